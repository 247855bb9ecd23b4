package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Reads a test run that is not held in memory (for reports and offline views): its graph names
 * and the time based data of a time range, from its files under the work path.
 */
public class ReportData
{
  private static String className = "ReportData";

  public int testRun;
  public GraphNames graphNames = null;
  /** Set when the data is read for a report. */
  public boolean reporting = false;
  private DerivedDataDTO derivedDataDTO = null;

  public ReportData(int testRun)
  {
    this.testRun = testRun;
  }

  /** isReporting: the data is read for a report. */
  public ReportData(int testRun, boolean isReporting)
  {
    this.testRun = testRun;
    this.reporting = isReporting;
  }

  /** Graph names of the test run's latest partition and GDF version (null if it has none). */
  public GraphNames createGraphNamesObj()
  {
    GraphNames obj = new GraphNames(testRun);
    if(obj.getGroupGraphMap().isEmpty())
    {
      Log.errorLog(className, "createGraphNamesObj", "", "", "Graph definitions not available for test run " + testRun);
      return null;
    }
    graphNames = obj;
    return graphNames;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  /** Duration of the test run in milliseconds (first packet to the end of the last one). */
  public long getTestRunDuration()
  {
    return new SessionReportData(testRun).getTotalDurationOfAllPartitions();
  }

  /**
   * Time in milliseconds since the epoch of a bound of a range: absolute milliseconds, an elapsed
   * time "HH:MM:SS" from the test run's start, or -1 for none ("NA", null or empty).
   */
  private static long toAbsoluteTime(String time, long testRunStartTime)
  {
    if(time == null || time.trim().equals("") || time.trim().equalsIgnoreCase("NA"))
      return -1;
    time = time.trim();
    if(PartitionInfoUtils.isNumeric(time))
      return (long)Double.parseDouble(time);
    if(ExecutionDateTime.isTimeString(time))
      return testRunStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(time, ":");
    return ExecutionDateTime.convertFormattedDateToMilliscond(time, "MM/dd/yy HH:mm:ss", null);
  }

  /**
   * Time based data of the test run for the range (start and end as absolute ms, elapsed
   * "HH:MM:SS" or "NA"), for the graphs given (all when null), at the granularity (seconds; the
   * test run's interval when not above it) of the window testRunDataType.
   */
  public TimeBasedTestRunData getReqTimeBasedTestRunData(boolean loadLatestData, String startTime, String endTime, String phaseName, long granularity, int type, boolean isTestOnline, long interval, int numPanels, String userName, GraphUniqueKeyDTO[] arrActiveGraphs, TestRunDataType testRunDataType)
  {
    return getReqTimeBasedTestRunData(loadLatestData, startTime, endTime, phaseName, granularity, type, isTestOnline, interval, numPanels, userName, arrActiveGraphs, testRunDataType, derivedDataDTO, graphNames);
  }

  /**
   * As above, with the samples of the NF metrics (see TimeBasedTestRunData.setNfTimeBasedTestRunData)
   * added; without derived graphs given, those of setDerivedDataDTO.
   */
  public TimeBasedTestRunData getReqTimeBasedTestRunData(boolean loadLatestData, String startTime, String endTime, String phaseName, long granularity, int type, boolean isTestOnline, long interval, int numPanels, String userName, GraphUniqueKeyDTO[] arrActiveGraphs, TestRunDataType testRunDataType, DerivedDataDTO derivedDataDTO, pac1.Bean.dashboard.data.nf.data.NFTimeBasedTestRunData nfData, GraphNames graphNamesObj)
  {
    TimeBasedTestRunData tbtrd = getReqTimeBasedTestRunData(loadLatestData, startTime, endTime, phaseName, granularity, type, isTestOnline, interval, numPanels, userName, arrActiveGraphs, testRunDataType, derivedDataDTO != null ? derivedDataDTO : this.derivedDataDTO, graphNamesObj);
    if(tbtrd != null)
      tbtrd.setNfTimeBasedTestRunData(nfData);
    return tbtrd;
  }

  public TimeBasedTestRunData getReqTimeBasedTestRunData(boolean loadLatestData, String startTime, String endTime, String phaseName, long granularity, int type, boolean isTestOnline, long interval, int numPanels, String userName, GraphUniqueKeyDTO[] arrActiveGraphs, TestRunDataType testRunDataType, DerivedDataDTO derivedDataDTO, GraphNames graphNamesObj)
  {
    try
    {
      if(graphNamesObj != null)
        graphNames = graphNamesObj;
      if(graphNames == null && createGraphNamesObj() == null)
        return null;
      if(testRunDataType == null)
        testRunDataType = new TestRunDataType(type, (int)granularity, -1, startTime, endTime, false, false);

      TestRunData testRunData = new TestRunData();
      testRunData.testNum = testRun;
      testRunData.graphNames = graphNames;
      testRunData.interval = graphNames.getInterval();
      TestRunPacketCache cache = new TestRunPacketCache(false);
      SessionReportData sessionReportData = new SessionReportData(testRun);
      sessionReportData.getDataPacketsOfSpecifiedTimeRange(new SessionDataInfo(0, Long.MAX_VALUE, null, null), cache);
      testRunData.setTestRunPacketCacheObj(cache);
      data first = cache.getFirstDataPacket();
      long trStart = first == null ? 0 : (long)first.getAbsTimeStamp() - first.getInterval();
      testRunData.trStartTimeStamp = trStart;
      if(first != null)
        testRunData.testDuration = ExecutionDateTime.convertTimeToFormattedString((long)cache.getLastDataPacket().getAbsTimeStamp() - trStart, ":");

      long start = toAbsoluteTime(startTime, trStart);
      long end = toAbsoluteTime(endTime, trStart);
      if(testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES && cache.getLastDataPacket() != null)
      {
        end = (long)cache.getLastDataPacket().getAbsTimeStamp();
        start = end - testRunDataType.getLastNMinutesValue() * 60000L + 1;
      }

      TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, testRunDataType.getHMapKey(), testRunDataType);
      testRunData.getTBTRDFromCache(tbtrd, testRunDataType, granularity, start, end, arrActiveGraphs, derivedDataDTO);
      testRunData.insertDataInHashMap(testRunDataType.getHMapKey(), tbtrd);
      return tbtrd;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getReqTimeBasedTestRunData", "", "", "Exception in reading test run " + testRun, e);
      return null;
    }
  }

  /**
   * The test run read from its files (see TestRunData(int, TestRunDataType)), with its whole
   * scenario at the granularity given.
   */
  /**
   * The test run read from its files with the time based data of the window (type and range,
   * start and end as in getReqTimeBasedTestRunData) for the graphs given.
   */
  public TestRunData getTestRunData(long granularity, int type, boolean isAutoActivate, int numPanels, String userName, String favoriteName, String startTime, String endTime, String phaseName, String interval, boolean isOnline, GraphUniqueKeyDTO[] arrActiveGraphs, TestRunDataType testRunDataType)
  {
    TestRunData testRunData = getTestRunData(granularity, type, isAutoActivate, numPanels, userName, isOnline);
    if(testRunData.graphNames == null)
      return testRunData;
    TimeBasedTestRunData tbtrd = getReqTimeBasedTestRunData(isAutoActivate, startTime, endTime, phaseName, granularity, type, isOnline, testRunData.interval, numPanels, userName, arrActiveGraphs, testRunDataType);
    if(tbtrd != null)
    {
      tbtrd.setTestRunDataObj(testRunData);
      testRunData.strTimeBasedTestRunDataKey = tbtrd.getKey();
      testRunData.insertDataInHashMap(tbtrd.getKey(), tbtrd);
    }
    return testRunData;
  }

  public TestRunData getTestRunData(long granularity, int type, boolean isAutoActivate, int numPanels, String userName, boolean isReporting)
  {
    TestRunData testRunData = new TestRunData(testRun, new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, (int)granularity, -1, "NA", "NA", false, true));
    testRunData.isEnableAutoActivate = isAutoActivate;
    if(testRunData.graphNames != null)
      graphNames = testRunData.graphNames;
    return testRunData;
  }
}
