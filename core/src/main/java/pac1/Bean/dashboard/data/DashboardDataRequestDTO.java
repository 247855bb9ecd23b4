/*
 * A serializable object that travels both ways: the client fills the request fields, and the
 * answer is written into the same instance through its setters. Every field keeps its declared
 * default until set.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

/**
 * A request of a client to the dashboard server for a test run's data, and its answer: the test
 * run (TEST_RUN_DATA_REQUEST) or the time based data of a window (TIME_BASED_DATA_REQUEST), either
 * as the object or compressed into bytes, plus the packets since the client's last one.
 */
public class DashboardDataRequestDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Values for requestType, passed to the constructor.
   */
  public static final byte TEST_RUN_DATA_REQUEST = 0;
  public static final byte TIME_BASED_DATA_REQUEST = 1;

  /**
   * Key of the client connection; unlike the request type, it can be changed later through its
   * setter.
   */
  private String client_connection_key;
  private byte requestType;
  /**
   * Test run and granularity start at -1, not 0, until set.
   */
  private int testRun = -1;
  private long granularity = -1;
  private boolean autoActivateEnabled = false;
  private int numPanels = 0;
  private String userName = null;
  /**
   * Start, end and phase are kept as text and start as "NA" rather than null, so readers must
   * handle that value before parsing a time from them.
   */
  private String startTime = "NA";
  private String endTime = "NA";
  private String phaseName = "NA";
  private long interval = 0;
  private boolean testOnline = false;
  /**
   * Null until set, so a request that never sets it carries no graph list at all.
   */
  private GraphUniqueKeyDTO[] arrActivateGraphs = null;
  private TestRunDataType testRunDataTypeObj = null;
  private DerivedDataDTO derivedDataDTO = null;
  /**
   * The flag and the byte array have separate setters, so whoever fills the answer must set both
   * together for a reader to know which form holds the data.
   */
  private boolean compressedObject = false;
  private byte[] arrObjectInBytes = null;
  /**
   * Both object forms start null, so a reader must check for null before using whichever one the
   * answer filled.
   */
  private TimeBasedTestRunData timeBasedTRD = null;
  private TestRunData testRunDataObj = null;
  /**
   * Null, not an empty array, until set.
   */
  private data[] dataPackets = null;
  /**
   * The timestamp starts at 0 and the three status flags below at false, so an unanswered object
   * reads as no packet, test not running, no new sample and no state change.
   */
  private long lastPacketTimeStamp = 0;
  private boolean testRunning = false;
  private boolean newSampleAvailable = false;
  private boolean serverStateChange = false;
  /**
   * Null means no error was reported; the setter is the only way one is recorded.
   */
  private String errMsg = null;

  /**
   * Takes only the connection key and request type. The type has no setter, so it stays fixed for
   * the life of the object, and it is stored without being checked against the two constants.
   */
  public DashboardDataRequestDTO(String client_connection_key, byte requestType)
  {
    this.client_connection_key = client_connection_key;
    this.requestType = requestType;
  }

  public String getClient_connection_key()
  {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }

  public byte getRequestType()
  {
    return requestType;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public long getGranularity()
  {
    return granularity;
  }

  public void setGranularity(long granularity)
  {
    this.granularity = granularity;
  }

  public boolean isAutoActivateEnabled()
  {
    return autoActivateEnabled;
  }

  public void setAutoActivateEnabled(boolean autoActivateEnabled)
  {
    this.autoActivateEnabled = autoActivateEnabled;
  }

  public int getNumPanels()
  {
    return numPanels;
  }

  public void setNumPanels(int numPanels)
  {
    this.numPanels = numPanels;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  public boolean isTestOnline()
  {
    return testOnline;
  }

  public void setTestOnline(boolean testOnline)
  {
    this.testOnline = testOnline;
  }

  public GraphUniqueKeyDTO[] getArrActivateGraphs()
  {
    return arrActivateGraphs;
  }

  public void setArrActivateGraphs(GraphUniqueKeyDTO[] arrActivateGraphs)
  {
    this.arrActivateGraphs = arrActivateGraphs;
  }

  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }

  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj)
  {
    this.testRunDataTypeObj = testRunDataTypeObj;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public boolean isCompressedObject()
  {
    return compressedObject;
  }

  public void setCompressedObject(boolean compressedObject)
  {
    this.compressedObject = compressedObject;
  }

  public byte[] getArrObjectInBytes()
  {
    return arrObjectInBytes;
  }

  public void setArrObjectInBytes(byte[] arrObjectInBytes)
  {
    this.arrObjectInBytes = arrObjectInBytes;
  }

  public TimeBasedTestRunData getTimeBasedTRD()
  {
    return timeBasedTRD;
  }

  public void setTimeBasedTRD(TimeBasedTestRunData timeBasedTRD)
  {
    this.timeBasedTRD = timeBasedTRD;
  }

  public TestRunData getTestRunDataObj()
  {
    return testRunDataObj;
  }

  public void setTestRunDataObj(TestRunData testRunDataObj)
  {
    this.testRunDataObj = testRunDataObj;
  }

  public data[] getDataPackets()
  {
    return dataPackets;
  }

  public void setDataPackets(data[] dataPackets)
  {
    this.dataPackets = dataPackets;
  }

  public long getLastPacketTimeStamp()
  {
    return lastPacketTimeStamp;
  }

  public void setLastPacketTimeStamp(long lastPacketTimeStamp)
  {
    this.lastPacketTimeStamp = lastPacketTimeStamp;
  }

  public boolean isTestRunning()
  {
    return testRunning;
  }

  public void setTestRunning(boolean testRunning)
  {
    this.testRunning = testRunning;
  }

  public boolean isNewSampleAvailable()
  {
    return newSampleAvailable;
  }

  public void setNewSampleAvailable(boolean newSampleAvailable)
  {
    this.newSampleAvailable = newSampleAvailable;
  }

  public boolean isServerStateChange()
  {
    return serverStateChange;
  }

  public void setServerStateChange(boolean serverStateChange)
  {
    this.serverStateChange = serverStateChange;
  }

  public String getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
  }
}
