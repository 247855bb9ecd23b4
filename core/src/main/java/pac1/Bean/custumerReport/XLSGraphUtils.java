package pac1.Bean.custumerReport;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/** Data of the customer XLS reports. */
public class XLSGraphUtils
{
  private static String className = "XLSGraphUtils";

  /**
   * Time based data of the request's window for its graphs (all the test run's graphs when none),
   * with its derived graphs computed, from the packets of the test run. Null without test run data.
   */
  public static TimeBasedTestRunData createTBTRD(XLSDerivedDataRequestDTO requestObj, TestRunData testRunData)
  {
    try
    {
      Log.debugLog(className, "createTBTRD", "", "", "Method called. requestObj = " + requestObj);
      if(testRunData == null)
      {
        Log.errorLog(className, "createTBTRD", "", "", "Test run data is not available for test run " + requestObj.getTestNum());
        return null;
      }
      TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, requestObj.getStartTime() + "", requestObj.getEndTime() + "", true, false);
      TimeBasedTestRunData timeBasedTestRunData = new TimeBasedTestRunData(testRunData, TestRunDataType.SPECIFIED_TIME_KEY_PREFIX + requestObj.getStartTime() + "_" + requestObj.getEndTime(), testRunDataType);
      testRunData.getTBTRDFromCache(timeBasedTestRunData, testRunDataType, -1, requestObj.getStartTime(), requestObj.getEndTime(), requestObj.getGraphUniqueKeyDTOs(), requestObj.getDerivedDataDTO());
      return timeBasedTestRunData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createTBTRD", "", "", "Exception - ", e);
      return null;
    }
  }
}
