package pac1.Bean.AlertEx;

import java.util.HashMap;
import pac1.Bean.Event_Days;

/**
 * The event days (holidays) a baseline can be based on.
 */
public class AlertEventDays
{

  /** Event day name to its date (MM/dd/yyyy) in the given year. */
  public static HashMap<String, String> setEventDays(int year)
  {
    return Event_Days.setEventDays(year);
  }
}
