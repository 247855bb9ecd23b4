package pac1.Bean.multiConditionAlert;



/**
 * Time helpers of the multi-condition baselines.
 */
public class BaselineUtility
{

  /** Progress interval of the running test, in minutes and in seconds. */
  public static double PROGRESS_INTERVAL_MINUTE_PM = 1;
  public static double PROGRESS_INTERVAL_SEC_PS = 60;

  public static long nextDayTimeStamp(long timeStamp)
  {
    return pac1.Bean.AlertEx.BaselineUtility.nextDayTimeStamp(timeStamp);
  }

  /** The last millisecond of the day of the time stamp. */
  public static long getCurrentDayLastTimeStamp(long timeStamp)
  {
    return nextDayTimeStamp(timeStamp) - 1;
  }

  /** Start of the hour after the time stamp. */
  public static long getNextHourTimeStamp(long timeStamp)
  {
    return (timeStamp / 3600000L) * 3600000L + 3600000L;
  }

  public static long getPrevHrTimeStamp(int hoursBack)
  {
    return pac1.Bean.AlertEx.BaselineUtility.getPrevHrTimeStamp(hoursBack);
  }

  /**
   * With sync on, the time stamp moved to a multiple of the window (timeWindowSecs), shifted by
   * offsetSecs; the next one when isNext.
   */
  public static long getSyncTime(int timeWindowSecs, long timeStamp, boolean isSyncEnable, int offsetSecs, boolean isNext)
  {
    if (!isSyncEnable || timeWindowSecs <= 0)
      return timeStamp;
    long interval = timeWindowSecs * 1000L;
    long offset = offsetSecs * 1000L;
    long sync = ((timeStamp - offset) / interval) * interval + offset;
    return isNext ? sync + interval : sync;
  }
}
