package pac1.Bean;

import java.text.SimpleDateFormat;

import pac1.Bean.GraphName.GraphNames;

/**
 * Request for the time based data of a test run over a window at its end (the last N minutes, or
 * the last day): the window (absolute ms), its data type and key, the graphs and derived graphs
 * asked, the sample interval and the granularity.
 */
public class ReportTimeBasedRequest
{
  private static String className = "ReportTimeBasedRequest";
  private static final int ONE_DAY_IN_MINUTES = 24 * 60;

  private int testRun = -1;
  private long startTime = 0;
  private long endTime = 0;
  private long interval = 0;
  private int granularity = 0;
  private TestRunDataType testRunDataTypeObj = null;
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
  private DerivedDataDTO derivedDataDTO = null;

  public ReportTimeBasedRequest(int testRun)
  {
    this.testRun = testRun;
  }

  /** End (ms) of the test run's data: its start plus its duration. */
  private long getTestRunEndTime() throws Exception
  {
    String start = new GraphNames(testRun).getTestRunStartDateTime();
    long startOfRun = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(start).getTime();
    return startOfRun + Math.max(new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, 1), 0);
  }

  /** The last minutes of the test run, in samples of the given interval (ms). */
  public void initLastNMinutesRequest(int minutes, long interval)
  {
    try
    {
      this.interval = interval;
      endTime = getTestRunEndTime();
      startTime = endTime - minutes * 60000L;
      testRunDataTypeObj = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, granularity, minutes, startTime + "", endTime + "", true, false);
      testRunDataTypeObj.setStartTimeInMillis(startTime);
      testRunDataTypeObj.setEndTimeInMillis(endTime);
      if (ModuleDebugLevel.reportLogs > 1)
        Log.debugLogAlways(className, "initLastNMinutesRequest", "", "", "testRun = " + testRun + ", key = " + getRequestKey());
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "initLastNMinutesRequest", "", "", "Exception - ", e);
    }
  }

  /** The last day of the test run. */
  public void initTimeBasedRequestForLastDay()
  {
    initLastNMinutesRequest(ONE_DAY_IN_MINUTES, interval);
  }

  /** Key of the request: the key of its window. */
  public String getRequestKey()
  {
    return (testRunDataTypeObj == null) ? null : testRunDataTypeObj.getHMapKey();
  }

  /** Start of the window (ms), as text. */
  public String getStartTime()
  {
    return startTime + "";
  }

  public String getEndTime()
  {
    return endTime + "";
  }

  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
  {
    return arrGraphUniqueKeyDTO;
  }

  public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  public int getGranularity()
  {
    return granularity;
  }

  /** Granularity (s) of the samples; it is part of the window's key. */
  public void setGranularity(int granularity)
  {
    this.granularity = granularity;
    if (testRunDataTypeObj != null)
      testRunDataTypeObj.setGranularity(granularity);
  }
}
