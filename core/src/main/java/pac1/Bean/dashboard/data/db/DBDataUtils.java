package pac1.Bean.dashboard.data.db;

import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.data;

/**
 * Time ranges of windows for data read from a database (monitors).
 */
public class DBDataUtils
{
  /**
   * {start, end} in ms of the window for the test run: the specified range, or the last N minutes
   * or the whole run up to the test run's last packet.
   */
  public static long[] getStartAndEndTimeByGraphTimeKey(int testRun, TestRunDataType testRunDataType)
  {
    if(testRunDataType.getStartTimeInMillis() > 0 && testRunDataType.getEndTimeInMillis() > 0)
      return new long[]{testRunDataType.getStartTimeInMillis(), testRunDataType.getEndTimeInMillis()};
    TestRunPacketCache cache = new TestRunPacketCache(false);
    new SessionReportData(testRun).getDataPacketsOfSpecifiedTimeRange(new SessionDataInfo(0, Long.MAX_VALUE, null, null), cache);
    data first = cache.getFirstDataPacket();
    data last = cache.getLastDataPacket();
    long end = last == null ? System.currentTimeMillis() : (long)last.getAbsTimeStamp();
    long start = first == null ? end : (long)first.getAbsTimeStamp() - first.getInterval();
    if(testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES)
      start = end - testRunDataType.getLastNMinutesValue() * 60000L;
    return new long[]{start, end};
  }
}
