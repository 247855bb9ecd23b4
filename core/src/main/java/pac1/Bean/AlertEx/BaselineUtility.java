package pac1.Bean.AlertEx;



/**
 * Time helpers of the baselines.
 */
public class BaselineUtility
{

  /** Progress interval of the running test, in minutes and in seconds. */
  public static double PROGRESS_INTERVAL_MINUTE_PM = 1;
  public static double PROGRESS_INTERVAL_SEC_PS = 60;

  /** Midnight after the day of the time stamp. */
  public static long nextDayTimeStamp(long timeStamp)
  {
    return AlertUtility.getDateTS(timeStamp) + 86400000L;
  }

  /** Start of the hour before the given time stamp. */
  public static long getPrevHrTimeStamp(long timeStamp)
  {
    return (timeStamp / 3600000L) * 3600000L - 3600000L;
  }

  /** Start of the hour before now, moved back by the given hours. */
  public static long getPrevHrTimeStamp(int hoursBack)
  {
    return getPrevHrTimeStamp(System.currentTimeMillis()) - hoursBack * 3600000L;
  }

  /** Next sync time of a rule: the time stamp moved up to the next multiple of syncIntervalSecs. */
  public static long getSyncTime(int syncIntervalSecs, long timeStamp, boolean isNext)
  {
    if (syncIntervalSecs <= 0)
      return timeStamp;
    long interval = syncIntervalSecs * 1000L;
    long sync = (timeStamp / interval) * interval;
    return isNext ? sync + interval : sync;
  }
}
