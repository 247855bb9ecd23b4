/*
 * Serializable holder of a named event day with two long time values, date and futureDate, stored
 * and returned exactly as the setters give them.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class CustomEventDay implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long date;
  private String eventDay;
  private long futureDate;

  public long getDate()
  {
    return date;
  }

  public void setDate(long date)
  {
    this.date = date;
  }

  public String getEventDay()
  {
    return eventDay;
  }

  public void setEventDay(String eventDay)
  {
    this.eventDay = eventDay;
  }

  public long getFutureDate()
  {
    return futureDate;
  }

  public void setFutureDate(long futureDate)
  {
    this.futureDate = futureDate;
  }

}
