package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The special (event) days of a year, by name, as dates "MM/dd/yyyy": New Years Day (Jan 1),
 * Valentines Day (Feb 14), President's Day (3rd Monday of February), Good Friday (2 days before
 * Easter Sunday), Thanks Giving Day (4th Thursday of November), Black Friday (the day after),
 * Cyber Monday (the Monday after), Christmas Day (Dec 25).
 */
public class Event_Days
{
  private static final String DATE_FORMAT = "MM/dd/yyyy";

  private static String format(Calendar cal)
  {
    return new SimpleDateFormat(DATE_FORMAT).format(cal.getTime());
  }

  private static Calendar date(int year, int month, int day)
  {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(year, month, day);
    return cal;
  }

  // The nth given weekday of the month.
  private static Calendar nthWeekday(int year, int month, int weekday, int n)
  {
    Calendar cal = date(year, month, 1);
    while (cal.get(Calendar.DAY_OF_WEEK) != weekday)
      cal.add(Calendar.DAY_OF_MONTH, 1);
    cal.add(Calendar.DAY_OF_MONTH, 7 * (n - 1));
    return cal;
  }

  // Easter Sunday (Gregorian calendar, anonymous algorithm).
  private static Calendar easterSunday(int year)
  {
    int a = year % 19, b = year / 100, c = year % 100, d = b / 4, e = b % 4;
    int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
    int i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7;
    int m = (a + 11 * h + 22 * l) / 451;
    int month = (h + l - 7 * m + 114) / 31;
    int day = ((h + l - 7 * m + 114) % 31) + 1;
    return date(year, month - 1, day);
  }

  /** Event name -> date of the year. */
  public static LinkedHashMap<String, String> setEventDays(int year)
  {
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    map.put("New Years Day", format(date(year, Calendar.JANUARY, 1)));
    map.put("Valentines Day", format(date(year, Calendar.FEBRUARY, 14)));
    map.put("President's Day", format(nthWeekday(year, Calendar.FEBRUARY, Calendar.MONDAY, 3)));
    Calendar goodFriday = easterSunday(year);
    goodFriday.add(Calendar.DAY_OF_MONTH, -2);
    map.put("Good Friday", format(goodFriday));
    Calendar thanksGiving = nthWeekday(year, Calendar.NOVEMBER, Calendar.THURSDAY, 4);
    map.put("Thanks Giving Day", format(thanksGiving));
    Calendar blackFriday = (Calendar) thanksGiving.clone();
    blackFriday.add(Calendar.DAY_OF_MONTH, 1);
    map.put("Black Friday", format(blackFriday));
    Calendar cyberMonday = (Calendar) thanksGiving.clone();
    cyberMonday.add(Calendar.DAY_OF_MONTH, 4);
    map.put("Cyber Monday", format(cyberMonday));
    map.put("Christmas Day", format(date(year, Calendar.DECEMBER, 25)));
    return map;
  }

  /** The event name of a date "MM/dd/yyyy"; null when it is no event day. */
  public static String getSpecialDay(String date)
  {
    try
    {
      int year = Integer.parseInt(date.trim().substring(date.trim().lastIndexOf('/') + 1));
      for (Map.Entry<String, String> entry : setEventDays(year).entrySet())
        if (entry.getValue().equals(date.trim()))
          return entry.getKey();
    }
    catch (Exception e)
    {
      Log.errorLog("Event_Days", "getSpecialDay", "", "", "Invalid date = " + date);
    }
    return null;
  }
}
