package pac1.Bean.Reporting;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jfree.data.time.Millisecond;

import pac1.Bean.Config;

/**
 * Helpers of the reports made from templates: the work path and chart times.
 */
public class ReportingUtils
{
  /** The work path the reports read their settings, data and images from. */
  public static String workPath = Config.getWorkPath();

  /** Time of a sample (ms, plus an offset in ms) as a chart point in the given time zone. */
  public static Millisecond getTimeInMillisecondFormat(long timeStamp, long offset, TimeZone timeZone)
  {
    return new Millisecond(new Date(timeStamp + offset), timeZone == null ? TimeZone.getDefault() : timeZone, Locale.getDefault());
  }
}
