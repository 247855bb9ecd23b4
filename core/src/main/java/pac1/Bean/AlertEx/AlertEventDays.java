package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertEventDays implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static int eventDays;

  public static int getEventDays()
  {
    return eventDays;
  }

  public static void setEventDays(int eventDays)
  {
    AlertEventDays.eventDays = eventDays;
  }

}
