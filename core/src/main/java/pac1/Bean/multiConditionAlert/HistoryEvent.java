package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * Holds one history event's integer id as a serializable value with a getter and a setter.
 */
public class HistoryEvent implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int eventId;

  public int getEventId()
  {
    return eventId;
  }

  public void setEventId(int eventId)
  {
    this.eventId = eventId;
  }

}
