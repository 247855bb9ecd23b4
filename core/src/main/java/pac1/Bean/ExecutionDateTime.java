package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time conversions. A null time zone means the system's default.
 */
public class ExecutionDateTime
{
  private static final String className = "ExecutionDateTime";

  private static SimpleDateFormat getFormat(String format, TimeZone timeZone)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    sdf.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
    return sdf;
  }

  /** Milliseconds of a date text in the given format; -1 when the text does not fit it. */
  public static long convertFormattedDateToMilliscond(String date, String format, TimeZone timeZone)
  {
    if (date == null)
      return -1;
    try
    {
      return getFormat(format, timeZone).parse(date.trim()).getTime();
    }
    catch (Exception e)
    {
      Log.debugLog(className, "convertFormattedDateToMilliscond", "", "", "Invalid date = " + date + " for format = " + format);
      return -1;
    }
  }

  public static String convertDateTimeStampToFormattedString(long timeStamp, String format, TimeZone timeZone)
  {
    return getFormat(format, timeZone).format(new Date(timeStamp));
  }

  /** "MM/dd/yy HH:mm:ss" of the time. */
  public static String getDateInFormattedString(long timeStamp)
  {
    return convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", null);
  }

  /** "HH:MM:SS" (hours may exceed 24, ".mmm" allowed; also "MM:SS" or "SS") to milliseconds. */
  public static long convertFormattedTimeToMillisecond(String time, String separator)
  {
    if (time == null || time.trim().equals(""))
      return 0;
    String[] fields = rptUtilsBean.split(time.trim(), separator);
    double seconds = 0;
    for (String field : fields)
      seconds = seconds * 60 + Double.parseDouble(field.trim());
    return Math.round(seconds * 1000);
  }

  /** Milliseconds to "HH:MM:SS" with the given separator. */
  public static String convertTimeToFormattedString(long milliSec, String separator)
  {
    long totalSec = milliSec / 1000;
    return String.format("%02d%s%02d%s%02d", totalSec / 3600, separator, (totalSec % 3600) / 60, separator, totalSec % 60);
  }

  /** Microseconds to "HH:MM:SS.mmm", or rounded to whole seconds "HH:MM:SS". */
  public static String convertTimeToFormattedStringFromMicro(long microSec, String separator, boolean rounded)
  {
    long milliSec = microSec / 1000;
    if (rounded)
      return convertTimeToFormattedString(Math.round(microSec / 1000000.0) * 1000, separator);
    return convertTimeToFormattedString(milliSec, separator) + String.format(".%03d", milliSec % 1000);
  }

  /** An elapsed time in milliseconds as "HH:MM:SS.mmm". */
  public static String getTimeInFormattedString(long milliSec)
  {
    return convertTimeToFormattedString(milliSec, ":") + String.format(".%03d", Math.abs(milliSec % 1000));
  }

  public static TimeZone getSystemTimeZone()
  {
    return TimeZone.getDefault();
  }

  /** The system's zone as a fixed GMT offset (e.g. GMT+05:30). */
  public static TimeZone getSystemTimeZoneGMTOffset()
  {
    int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    String id = String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
    return TimeZone.getTimeZone(id);
  }

  /** The system's zone id (e.g. "Asia/Kolkata"). */
  public static String getSystemTimeZoneInStr()
  {
    return TimeZone.getDefault().getID();
  }

  /** Seconds from the Unix epoch to 1 January 00:00:00 of the year, in the zone. */
  public static long getEpochTimeStamp(String year, TimeZone timeZone)
  {
    Calendar cal = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone);
    cal.clear();
    cal.set(Integer.parseInt(year.trim()), Calendar.JANUARY, 1, 0, 0, 0);
    return cal.getTimeInMillis() / 1000;
  }

  public static boolean isValidDate(String date, String format)
  {
    if (date == null || format == null)
      return false;
    try
    {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      sdf.setLenient(false);
      sdf.parse(date.trim());
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** True for a text of digits separated by ':' (such as 10:05:00). */
  public static boolean isTimeString(String time)
  {
    return time != null && time.trim().matches("\\d+(:\\d+)*");
  }

  /** True for HH:MM:SS with minutes and seconds below 60. */
  public static boolean isValidTimeFormatInHHMMSS(String time)
  {
    return time != null && time.trim().matches("\\d{1,}:[0-5]\\d:[0-5]\\d");
  }
}
