package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * A test run as the server holds it: its graph names, its data packets (cache) and the time based
 * data of the windows asked for (by key, see TestRunDataType). It is read from the test run's
 * directory under the work path (see GraphNameUtils); new packets of a running test are put in
 * with putNewDataPacket.
 */
public class TestRunData implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;
  private static String className = "TestRunData";

  /** Group of the transactions' graphs. */
  public static final int TRANSACTION_GROUP_ID = 102;
  /** Separator of the levels of a hierarchical vector name (Tier>Server>Instance). */
  public static final String VECTOR_SEPARATOR = ">";

  public int testNum = -1;
  public transient GraphNames graphNames = null;
  public HashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new HashMap<String, TimeBasedTestRunData>();
  public String strTimeBasedTestRunDataKey = TestRunDataType.WHOLE_SCENARIO_KEY;
  public TestControlData testCtrlData = new TestControlData();

  // test run information
  public long interval = 0;
  public long trStartTimeStamp = 0;
  public String trStartTime = null;
  public Date startDate = null;
  public TimeZone trTimeZone = null;
  public String testDuration = "00:00:00";
  public String testName = "";
  public String scenarioName = "";
  public String baseLineScenarioName = "";
  public int baseLineTR = -1;
  public String targetCompTime = "";
  public boolean debugTraceLogFlag = false;
  public TestRunAdfInfo testRunAdfInfo = null;
  public boolean isEnableAutoActivate = false;
  public String errorMsg = null;
  public boolean bolError = false;
  public Properties globalScenarioProp = null;
  public HashMap<String, String> favNameList = new HashMap<String, String>();
  public ArrayList arrListTestRunPhasesObj = null;
  public DashboardConfig dashboardConfig = new DashboardConfig();
  public UserProp objUserProp = null;
  public int testRunState = 0;
  public int testRunDataType = 0;
  public int reportingLevel = 0;
  public int wanEnv = 0;
  public int readerRunMode = 0;

  private transient TestRunPacketCache testRunPacketCacheObj = new TestRunPacketCache(false);
  private transient GraphNames diffGraphNamesObj = null;
  /** The transaction info data that the web dashboard's thread prepares for this test run. */
  private transient TransInfoTbtrdDAO transinfoTbtrdDAO = null;
  private String[][] testRunGDF = null;
  private Vector testRunPDF = null;
  private String activePartitionDirName = null;
  private int currentGDFVersion = 0;
  private int testRun_Partition_Type = -1;
  private boolean testRunIsOver = true;
  private boolean dependencyUpdateFlag = false;
  private boolean testRunStateChange = false;
  private String warningMsg = null;
  private ArrayList<String> baseLineTrackingFileData = null;
  private boolean transDetailExist = false;
  private int hierarchicalMode = 0;
  private String topologyName = null;
  private boolean dataAvailable = false;
  // hierarchical tree icon colour settings by level (values are the client's TreeIconColorDTO)
  private HashMap hmHieararchicalTreeSettingData = null;

  /**
   * Holds the (empty) time based data of the whole scenario, which a running test run's packets fill,
   * the users' default favorites, which the client's profile reads, and this machine's time zone.
   */
  public TestRunData()
  {
    trTimeZone = TimeZone.getDefault();
    hMapTimeBasedTestRunData.put(strTimeBasedTestRunDataKey, new TimeBasedTestRunData(this, strTimeBasedTestRunDataKey, new TestRunDataType()));
    objUserProp = new UserProp();
    objUserProp.readFile();
  }

  /**
   * Reads the test run: graph names of its latest partition and GDF version, all its data packets,
   * and the time based data of the window (whole scenario when testRunDataType is null) with all
   * graphs active.
   */
  public TestRunData(int testRun, TestRunDataType testRunDataType)
  {
    this.testNum = testRun;
    trTimeZone = TimeZone.getDefault(); // the test run's samples are stamped in this machine's zone
    try
    {
      testRun_Partition_Type = TestRunDataType.getTestRunPartitionType(testRun);
      graphNames = new GraphNames(testRun);
      activePartitionDirName = graphNames.getPartitionDirName();
      currentGDFVersion = Integer.parseInt(graphNames.getGDFVersion());
      testRunGDF = graphNames.getGdfData();
      testRunPDF = graphNames.getPdfData();
      interval = graphNames.getInterval();
      transDetailExist = graphNames.isGroupIdExist(TRANSACTION_GROUP_ID);
      for(pac1.Bean.GraphName.GroupGraphInfo groupGraphInfo : graphNames.getGroupGraphMap().values())
        if(!"NA".equals(groupGraphInfo.getGroupInfoBean().getHierarchicalComponent()))
          hierarchicalMode = 1;
      String[] hierarchicalView = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun); // mode, topology name, vector separator
      topologyName = hierarchicalView != null && hierarchicalView.length > 1 ? hierarchicalView[1] : "";
      objUserProp = new UserProp(); // the users' default favorites, which the client's profile reads
      objUserProp.readFile();

      SessionReportData sessionReportData = new SessionReportData(testRun);
      sessionReportData.getDataPacketsOfSpecifiedTimeRange(new SessionDataInfo(0, Long.MAX_VALUE, null, null), testRunPacketCacheObj);
      data first = testRunPacketCacheObj.getFirstDataPacket();
      data last = testRunPacketCacheObj.getLastDataPacket();
      if(first != null)
      {
        trStartTimeStamp = (long)first.getAbsTimeStamp() - first.getInterval();
        startDate = new Date(trStartTimeStamp);
        trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trStartTimeStamp, "MM/dd/yy HH:mm:ss", trTimeZone);
        testDuration = ExecutionDateTime.convertTimeToFormattedString((long)last.getAbsTimeStamp() - trStartTimeStamp, ":");
      }
      else if(graphNames.getTestRunStartDateTime() != null)
      {
        trStartTime = graphNames.getTestRunStartDateTime();
      }

      if(testRunDataType == null)
        testRunDataType = new TestRunDataType();
      strTimeBasedTestRunDataKey = testRunDataType.getHMapKey();
      TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(this, strTimeBasedTestRunDataKey, testRunDataType);
      tbtrd.setArrGraphUniqueKeyDTO(graphNames.getGraphUniqueKeyDTO());
      fillTBTRD(tbtrd, testRunDataType, testRunPacketCacheObj.getArrDataPackets());
      hMapTimeBasedTestRunData.put(strTimeBasedTestRunDataKey, tbtrd);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "TestRunData", "", "", "Exception in reading test run " + testRun, e);
      errorMsg = "Error in reading test run " + testRun + ": " + e;
      bolError = true;
    }
  }

  /** Puts into the time based data the packets that fall in its window (relative to the last). */
  private void fillTBTRD(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, data[] packets)
  {
    long[] range = getTimeRange(testRunDataType, packets);
    for(data packet : packets)
    {
      long time = (long)packet.getAbsTimeStamp();
      if(time >= range[0] && time <= range[1])
        tbtrd.putTimeBasedTestRunData(packet);
    }
  }

  /** Start and end (ms) of the window among the packets. */
  private long[] getTimeRange(TestRunDataType testRunDataType, data[] packets)
  {
    long start = 0, end = Long.MAX_VALUE;
    if(testRunDataType == null)
      return new long[]{start, end};
    int type = testRunDataType.getType();
    if(type == TestRunDataType.LAST_N_MINUTES && packets.length > 0)
    {
      end = (long)packets[packets.length - 1].getAbsTimeStamp();
      start = end - testRunDataType.getLastNMinutesValue() * 60000L + 1;
    }
    else if(type == TestRunDataType.SPECIFIED_TIME || type == TestRunDataType.PRESET || type == TestRunDataType.NS_TOTAL_RUN)
    {
      if(testRunDataType.getStartTimeInMillis() > 0)
        start = testRunDataType.getStartTimeInMillis();
      if(testRunDataType.getEndTimeInMillis() > 0)
        end = testRunDataType.getEndTimeInMillis();
    }
    return new long[]{start, end};
  }

  /**
   * Fills the time based data with the packets of the cache in the range (start and end in ms;
   * 0 or less for no bound), for the graphs given, at the granularity of its window.
   */
  public void getTBTRDFromCache(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, long granularity, long startTime, long endTime, GraphUniqueKeyDTO[] arrActivateGraphs, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      tbtrd.setTestRunDataObj(this);
      if(tbtrd.getGraphNamesObj() == null)
        tbtrd.setGraphNamesObj(graphNames);
      tbtrd.setArrGraphUniqueKeyDTO(getGraphsWithDerivedSources(arrActivateGraphs == null ? graphNames.getGraphUniqueKeyDTO() : arrActivateGraphs, derivedDataDTO));
      // keys sent with their index reset (baseline tracking) take it from this run's graph names
      tbtrd.invalidateGraphDataIndex();
      for(data packet : testRunPacketCacheObj.getArrDataPackets())
      {
        long time = (long)packet.getAbsTimeStamp();
        if((startTime <= 0 || time >= startTime) && (endTime <= 0 || time <= endTime))
          tbtrd.putTimeBasedTestRunData(packet);
      }
      tbtrd.checkAndUpdateLastAveragedSample();
      genDerivedData(tbtrd, derivedDataDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTBTRDFromCache", "", "", "Exception - ", e);
    }
  }

  public void getTBTRDFromCache(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, long granularity, long startTime, long endTime, ArrayList<GraphUniqueKeyDTO> activateGraphs, DerivedDataDTO derivedDataDTO)
  {
    getTBTRDFromCache(tbtrd, testRunDataType, granularity, startTime, endTime, TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(activateGraphs), derivedDataDTO);
  }

  /**
   * As getTBTRDFromCache, with the packets read from the test run's partitions (sessions) of the
   * range rather than from the cache.
   */
  public void processAndGetTBTRDFromCache(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, SessionReportData sessionReportData, long granularity, long startTime, long endTime, GraphUniqueKeyDTO[] arrActivateGraphs, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      TestRunPacketCache cache = new TestRunPacketCache(false);
      sessionReportData.getDataPacketsOfSpecifiedTimeRange(new SessionDataInfo(startTime <= 0 ? 0 : startTime, endTime <= 0 ? Long.MAX_VALUE : endTime, null, null), cache);
      tbtrd.setTestRunDataObj(this);
      if(tbtrd.getGraphNamesObj() == null)
        tbtrd.setGraphNamesObj(graphNames);
      tbtrd.setArrGraphUniqueKeyDTO(getGraphsWithDerivedSources(arrActivateGraphs == null ? graphNames.getGraphUniqueKeyDTO() : arrActivateGraphs, derivedDataDTO));
      tbtrd.invalidateGraphDataIndex();
      for(data packet : cache.getArrDataPackets())
        tbtrd.putTimeBasedTestRunData(packet);
      tbtrd.checkAndUpdateLastAveragedSample();
      genDerivedData(tbtrd, derivedDataDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "processAndGetTBTRDFromCache", "", "", "Exception - ", e);
    }
  }

  public void processAndGetTBTRDFromCache(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, SessionReportData sessionReportData, long granularity, long startTime, long endTime, ArrayList<GraphUniqueKeyDTO> activateGraphs, DerivedDataDTO derivedDataDTO)
  {
    processAndGetTBTRDFromCache(tbtrd, testRunDataType, sessionReportData, granularity, startTime, endTime, TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(activateGraphs), derivedDataDTO);
  }

  /** The graphs given and the source graphs of the derived graphs' formulas. */
  private GraphUniqueKeyDTO[] getGraphsWithDerivedSources(GraphUniqueKeyDTO[] arrGraphs, DerivedDataDTO derivedDataDTO)
  {
    if(derivedDataDTO == null || derivedDataDTO.getArrDerivedGraphFormula() == null)
      return arrGraphs;
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(arrGraphs));
    DerivedDataProcessor processor = new DerivedDataProcessor();
    for(String formula : derivedDataDTO.getArrDerivedGraphFormula())
      for(GraphUniqueKeyDTO dto : processor.createDerivedGraphInfoObj(null, -1, formula, graphNames).getArrGraphsList())
        if(!list.contains(dto))
          list.add(dto);
    return list.toArray(new GraphUniqueKeyDTO[list.size()]);
  }

  /** Computes the derived graphs of the request in the time based data. */
  private void genDerivedData(TimeBasedTestRunData tbtrd, DerivedDataDTO derivedDataDTO)
  {
    if(derivedDataDTO == null || derivedDataDTO.getArrDerivedGraphFormula() == null)
      return;
    String[] formulas = derivedDataDTO.getArrDerivedGraphFormula();
    for(int i = 0; i < formulas.length; i++)
    {
      String name = derivedDataDTO.getArrDerivedGraphName() == null ? formulas[i] : derivedDataDTO.getArrDerivedGraphName()[i];
      int number = derivedDataDTO.getArrDerivedGraphNumber() == null ? i : derivedDataDTO.getArrDerivedGraphNumber()[i];
      // graphs without a pattern have no entry there, so these lists may be shorter
      String patternFormula = derivedDataDTO.getArrPatternFormula() == null || derivedDataDTO.getArrPatternFormula().length <= i ? null : derivedDataDTO.getArrPatternFormula()[i];
      String pattern = derivedDataDTO.getArrPattern() == null || derivedDataDTO.getArrPattern().length <= i ? null : derivedDataDTO.getArrPattern()[i];
      tbtrd.getDerivedDataProcessor().genDerivedDataByTBTRD(name, number, formulas[i], patternFormula, pattern);
    }
  }

  /** The test run's sessions: its partitions as the cache knows them. */
  public SessionReportData getSessionObjectForNormalPartitions()
  {
    return new SessionReportData(testNum, testRunPacketCacheObj.getArrPartitionFileList(), testRunPacketCacheObj.getHmPartitionPropsList());
  }

  /** Adds a new packet of a running test to the cache and to all time based data. */
  public synchronized void putNewDataPacket(data packet, GraphNames graphNames)
  {
    if(graphNames != null)
      this.graphNames = graphNames;
    testRunPacketCacheObj.addDataPacket(packet.copy());
    putTestRunData(packet);
  }

  /** Puts the packet into every time based data of the test run. */
  public synchronized void putTestRunData(data packet)
  {
    testRunIsOver = packet.getOpcode() == DataPacketInfo.OPCODE_END;
    dataAvailable = true;
    if(packet.getInterval() > 0)
      interval = packet.getInterval();
    for(TimeBasedTestRunData tbtrd : hMapTimeBasedTestRunData.values())
      tbtrd.putTimeBasedTestRunData(packet);
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataByKey(String key)
  {
    return hMapTimeBasedTestRunData.get(key);
  }

  public TimeBasedTestRunData getDefaultTimeBasedTestRunData()
  {
    return hMapTimeBasedTestRunData.get(strTimeBasedTestRunDataKey);
  }

  public void setDefaultTimeBasedTestRunDataMsgData(data msgData)
  {
    TimeBasedTestRunData tbtrd = getDefaultTimeBasedTestRunData();
    if(tbtrd != null)
      tbtrd.msgData = msgData;
  }

  public HashMap<String, TimeBasedTestRunData> getAllAvailableTestRunData()
  {
    return hMapTimeBasedTestRunData;
  }

  public synchronized void insertDataInHashMap(String key, TimeBasedTestRunData tbtrd)
  {
    hMapTimeBasedTestRunData.put(key, tbtrd);
  }

  public synchronized void updateTBRDObject(TimeBasedTestRunData tbtrd, String key)
  {
    hMapTimeBasedTestRunData.put(key, tbtrd);
  }

  /** Sequence number of the last packet in the time based data of the key, -1 if none. */
  public long getLastSeqNumber(String key)
  {
    TimeBasedTestRunData tbtrd = hMapTimeBasedTestRunData.get(key);
    return tbtrd == null ? -1 : tbtrd.getSeqNumber();
  }

  public int getTestRun()
  {
    return testNum;
  }

  public void setTestNum(int testNum)
  {
    this.testNum = testNum;
  }

  public TestRunPacketCache getTestRunPacketCacheObj()
  {
    return testRunPacketCacheObj;
  }

  public void setTestRunPacketCacheObj(TestRunPacketCache testRunPacketCacheObj)
  {
    this.testRunPacketCacheObj = testRunPacketCacheObj;
  }

  public GraphNames getDiffGraphNamesObj()
  {
    return diffGraphNamesObj;
  }

  public void setDiffGraphNamesObj(GraphNames diffGraphNamesObj)
  {
    this.diffGraphNamesObj = diffGraphNamesObj;
  }

  public String[][] getTestRunGDF()
  {
    return testRunGDF;
  }

  public void setTestRunGDF(String[][] testRunGDF)
  {
    this.testRunGDF = testRunGDF;
  }

  public Vector getTestRunPDF()
  {
    return testRunPDF;
  }

  public void setTestRunPDF(Vector testRunPDF)
  {
    this.testRunPDF = testRunPDF;
  }

  public String getActivePartitionDirName()
  {
    return activePartitionDirName;
  }

  public void setActivePartitionDirName(String activePartitionDirName)
  {
    this.activePartitionDirName = activePartitionDirName;
  }

  public int getCurrentGDFVersion()
  {
    return currentGDFVersion;
  }

  public void setCurrentGDFVersion(int currentGDFVersion)
  {
    this.currentGDFVersion = currentGDFVersion;
  }

  public int getTestRun_Partition_Type()
  {
    return testRun_Partition_Type;
  }

  public boolean isTestRunIsOver()
  {
    return testRunIsOver;
  }

  public void setTestRunIsNotRunning()
  {
    testRunIsOver = true;
  }

  public void setDependencyUpdateFlag(boolean dependencyUpdateFlag)
  {
    this.dependencyUpdateFlag = dependencyUpdateFlag;
  }

  public boolean isDependencyUpdateFlag()
  {
    return dependencyUpdateFlag;
  }

  public void setTestRunStateChange(boolean testRunStateChange)
  {
    this.testRunStateChange = testRunStateChange;
  }

  public boolean isTestRunStateChange()
  {
    return testRunStateChange;
  }

  /**
   * Makes the object ready for the packets of a newly started test run (testNum): its partition
   * type and graph names, and the time based data of the whole scenario with all graphs active.
   */
  public void initForNewTestRun()
  {
    testRun_Partition_Type = TestRunDataType.getTestRunPartitionType(testNum);
    graphNames = new GraphNames(testNum);
    hMapTimeBasedTestRunData.clear();
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(this, strTimeBasedTestRunDataKey, new TestRunDataType());
    tbtrd.setArrGraphUniqueKeyDTO(graphNames.getGraphUniqueKeyDTO());
    hMapTimeBasedTestRunData.put(strTimeBasedTestRunDataKey, tbtrd);
    testRunPacketCacheObj = new TestRunPacketCache(false);
    testRunIsOver = false;
    errorMsg = null;
    bolError = false;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
    this.bolError = errorMsg != null;
  }

  public String getWarningMsg()
  {
    return warningMsg;
  }

  public void setWarningMsg(String warningMsg)
  {
    this.warningMsg = warningMsg;
  }

  public ArrayList<String> getBaseLineTrackingFileData()
  {
    return baseLineTrackingFileData;
  }

  public void setBaseLineTrackingFileData(ArrayList<String> baseLineTrackingFileData)
  {
    this.baseLineTrackingFileData = baseLineTrackingFileData;
  }

  /** Start of the test run in seconds since the epoch. */
  public long getEpochTimeStamp()
  {
    return trStartTimeStamp / 1000;
  }

  public HashMap getHieararchicalTreeSettingData()
  {
    return hmHieararchicalTreeSettingData;
  }

  public void setHieararchicalTreeSettingData(HashMap hmHieararchicalTreeSettingData)
  {
    this.hmHieararchicalTreeSettingData = hmHieararchicalTreeSettingData;
  }

  public boolean isnDE_Continuous_Mode()
  {
    return TestRunDataType.isNDE_Continuous_Mode();
  }

  /** True if the test run has transaction graphs. */
  public boolean isTransDetailExist()
  {
    return transDetailExist;
  }

  /** 1 if the test run has groups with hierarchical vector names (Tier>Server>...), else 0. */
  public int getHierarchicalMode()
  {
    return hierarchicalMode;
  }

  public String getVectorSeperator()
  {
    return VECTOR_SEPARATOR;
  }

  public String getTopologyName()
  {
    return topologyName;
  }

  /** Vector names by index, as the graph names of the test run map them. */
  public java.util.Map<String, String> getVectorMappingList()
  {
    HashMap<String, String> map = new HashMap<String, String>();
    if(graphNames != null)
      for(Integer idx : graphNames.getVectorMappingMap().keySet())
        map.put(idx + "", graphNames.getVectorMappingMap().get(idx));
    return map;
  }

  /** Generators of a NetCloud test run (see NetCloudData.getNetCloudData), null if it is none. */
  public Vector getNetCloudData()
  {
    return NetCloudData.getNetCloudData(testNum);
  }

  /** No aggregated (per minute) packet cache is kept: null. */
  public TestRunPacketCache getAggrTestRunPacketCacheObj()
  {
    return null;
  }

  public boolean isAggregateCacheAvailable()
  {
    return getAggrTestRunPacketCacheObj() != null;
  }

  /** Per minute aggregated data is not kept, so it never applies. */
  public boolean isMinutesAggrApplicable(long viewBy)
  {
    return isAggregateCacheAvailable();
  }

  /** Fills the time based data from the packets (averaged to its granularity), see getTBTRDFromCache. */
  public void fetchDataFromMinutesBasedAggregation(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, long granularity, long startTime, long endTime, GraphUniqueKeyDTO[] arrActivateGraphs, DerivedDataDTO derivedDataDTO)
  {
    getTBTRDFromCache(tbtrd, testRunDataType, granularity, startTime, endTime, arrActivateGraphs, derivedDataDTO);
  }

  public void fetchDataFromMinutesBasedAggregation(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, long granularity, long startTime, long endTime, ArrayList<GraphUniqueKeyDTO> activateGraphs, DerivedDataDTO derivedDataDTO)
  {
    getTBTRDFromCache(tbtrd, testRunDataType, granularity, startTime, endTime, activateGraphs, derivedDataDTO);
  }

  public void generateTBTRDFromAggregatePartition(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, long granularity, long startTime, long endTime, GraphUniqueKeyDTO[] arrActivateGraphs, DerivedDataDTO derivedDataDTO)
  {
    processAndGetTBTRDFromCache(tbtrd, testRunDataType, getSessionObjectForNormalPartitions(), granularity, startTime, endTime, arrActivateGraphs, derivedDataDTO);
  }

  public boolean isCacheEnabled()
  {
    return testRunPacketCacheObj != null;
  }

  public boolean testRunIsOver()
  {
    return testRunIsOver;
  }

  public boolean isDataAvailable()
  {
    return dataAvailable;
  }

  public void resetDataAvailableFlag()
  {
    dataAvailable = false;
  }

  /** Transaction details are read from the test run's transaction graphs; this checks they are there. */
  public void checkStatusOfTransFile()
  {
    if(graphNames != null)
      transDetailExist = graphNames.isGroupIdExist(TRANSACTION_GROUP_ID);
  }

  /** Start of the window of the key in ms since the test run started (0 for the whole run). */
  public long getElapsedStartTime(String key)
  {
    TimeBasedTestRunData tbtrd = hMapTimeBasedTestRunData.get(key);
    if(tbtrd == null || tbtrd.getDataItemCount() == 0)
      return 0;
    return Math.max(0, tbtrd.getAbsStartTimeStamp() - trStartTimeStamp);
  }

  /** End of the window of the key in ms since the test run started. */
  public long getElapsedEndTime(String key)
  {
    TimeBasedTestRunData tbtrd = hMapTimeBasedTestRunData.get(key);
    if(tbtrd == null || tbtrd.getDataItemCount() == 0)
      return 0;
    return Math.max(0, tbtrd.getAbsEndTimeStamp() - trStartTimeStamp);
  }

  /** A copy that shares the packets and time based data of this object. */
  public TestRunData clone()
  {
    try
    {
      TestRunData obj = (TestRunData)super.clone();
      obj.graphNames = graphNames;
      obj.testRunPacketCacheObj = testRunPacketCacheObj;
      obj.hMapTimeBasedTestRunData = new HashMap<String, TimeBasedTestRunData>(hMapTimeBasedTestRunData);
      return obj;
    }
    catch(CloneNotSupportedException e)
    {
      return null;
    }
  }

  public String toString()
  {
    return "TestRunData [testRun=" + testNum + ", interval=" + interval + ", startTime=" + trStartTime + ", partition=" + activePartitionDirName + ", gdfVersion=" + currentGDFVersion + ", keys=" + hMapTimeBasedTestRunData.keySet() + "]";
  }
  public TransInfoTbtrdDAO getTransinfoTbtrdDAO()
  {
    return transinfoTbtrdDAO;
  }

  public void setTransinfoTbtrdDAO(TransInfoTbtrdDAO transinfoTbtrdDAO)
  {
    this.transinfoTbtrdDAO = transinfoTbtrdDAO;
  }
}
