package pac1.Bean.dashboard.data;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

/**
 * Brings the time based data of an NS_TOTAL_RUN window (a test run's data from one time to
 * another, see TestRunDataType) up to date: it takes the packets of the window that came after
 * its last sample from the test run's packet cache.
 */
public class NSTotalRunUpdate
{
  private static String className = "NSTotalRunUpdate";

  private TestRunData testRunData;
  private long fromTimeStamp;
  private long toTimeStamp;

  public NSTotalRunUpdate(TestRunData testRunData, long fromTimeStamp, long toTimeStamp)
  {
    this.testRunData = testRunData;
    this.fromTimeStamp = fromTimeStamp;
    this.toTimeStamp = toTimeStamp;
  }

  /** Puts into tbtrd the cached packets of the window newer than its last sample. */
  public void updateNSTotalRunTBTRD(int testRun, TimeBasedTestRunData tbtrd)
  {
    if(testRunData == null || tbtrd == null || testRunData.getTestRunPacketCacheObj() == null)
    {
      Log.errorLog(className, "updateNSTotalRunTBTRD", "", "", "Test run " + testRun + " or its time based data is not available.");
      return;
    }
    long last = tbtrd.getDataItemCount() == 0 ? fromTimeStamp - 1 : tbtrd.getAbsEndTimeStamp();
    for(data packet : testRunData.getTestRunPacketCacheObj().getPacketsOfSpecifiedRange(Math.max(fromTimeStamp, last + 1), toTimeStamp))
      tbtrd.putTimeBasedTestRunData(packet);
  }
}
