/*
 * Carries the values a client needs to start on a test run, through plain getters and setters that
 * do no checks or copying, so callers share the arrays, lists and vector they pass in. One side
 * fills an instance with setters, and the other side reads it after Java serialization. Only the
 * graph names object is left out of that serialization, so after a transfer its GDF and PDF fields
 * are what remain of it. Until they are set, numeric ids hold -1, flags hold false, other numbers
 * hold 0 and references hold null.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;
import pac1.Bean.GraphName.GraphNames;

/**
 * The parameters a client starts with for a test run: the test run, its times, interval, graph
 * names (sent as their GDF and PDF records), partition, and the server's settings.
 */
public class ParamInitializerDTO implements Serializable
{
  /**
   * Fixed so that serialized instances stay readable after compatible field changes; changing the
   * value makes streams written with the old value fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Stays -1 until setTestRunNum is called, which keeps an unset run apart from any run number a
   * caller sets.
   */
  private int testRunNum = -1;
  /**
   * Starts false, so a reader sees failure unless the sender explicitly calls setSuccess(true).
   */
  private boolean success = false;
  private long absTimeStamp;
  private String activePartitionName;
  private String elapsedTime;
  private String client_connection_Id;
  private long epochTS;
  /**
   * Transient, so serialization skips it and a deserialized instance holds null here even if the
   * sender had set it.
   */
  private transient GraphNames graphNames;
  /**
   * Serialized in place of graphNames; it is shared by reference with whatever array the caller
   * passed to the setter.
   */
  private String[][] graphNamesGdfData;
  private Vector graphNamesPdfData;
  private ArrayList<String[]> groupDetails;
  private int hierarchicalMode;
  private long interval;
  /**
   * Boxed Booleans that start false, but their setters accept null, so a caller that unboxes
   * getIsOver or getIsPaused can get a NullPointerException.
   */
  private Boolean isOver = false;
  private Boolean isPaused = false;
  private String multiConditionSettingEnable;
  /**
   * Holds -1 until a port is set, so a caller can test for -1 before using it.
   */
  private int netstorm_Port = -1;
  private String oldAlertSettingEnable;
  private String scenarioName;
  private long seqNum;
  private long testRunDuration;
  /**
   * Also -1 until set, like testRunNum and netstorm_Port.
   */
  private int testRun_Partition_Type = -1;
  private String topologyName;
  private String trDuration;
  private String trStartTime;
  /**
   * Serialized along with the instance because TimeZone is Serializable.
   */
  private TimeZone trTimeZone;
  private String vectorSeparator;

  public ParamInitializerDTO()
  {
  }

  public int getTestRunNum()
  {
    return testRunNum;
  }

  public void setTestRunNum(int testRunNum)
  {
    this.testRunNum = testRunNum;
  }

  public boolean isSuccess()
  {
    return success;
  }

  public void setSuccess(boolean success)
  {
    this.success = success;
  }

  public long getAbsTimeStamp()
  {
    return absTimeStamp;
  }

  public void setAbsTimeStamp(long absTimeStamp)
  {
    this.absTimeStamp = absTimeStamp;
  }

  public String getActivePartitionName()
  {
    return activePartitionName;
  }

  public void setActivePartitionName(String activePartitionName)
  {
    this.activePartitionName = activePartitionName;
  }

  public String getClient_connection_Id()
  {
    return client_connection_Id;
  }

  public void setClient_connection_Id(String client_connection_Id)
  {
    this.client_connection_Id = client_connection_Id;
  }

  public long getEpochTS()
  {
    return epochTS;
  }

  public void setEpochTS(long epochTS)
  {
    this.epochTS = epochTS;
  }

  /**
   * Returns the instance passed to the setter on the same side, but null on a deserialized copy,
   * since the field is transient.
   */
  public GraphNames getGraphNames()
  {
    return graphNames;
  }

  public void setGraphNames(GraphNames graphNames)
  {
    this.graphNames = graphNames;
  }

  public String[][] getGraphNamesGdfData()
  {
    return graphNamesGdfData;
  }

  public void setGraphNamesGdfData(String[][] graphNamesGdfData)
  {
    this.graphNamesGdfData = graphNamesGdfData;
  }

  /**
   * Returns a raw Vector; callers must cast its elements themselves, because the type does not say
   * what it holds.
   */
  public Vector getGraphNamesPdfData()
  {
    return graphNamesPdfData;
  }

  public void setGraphNamesPdfData(Vector graphNamesPdfData)
  {
    this.graphNamesPdfData = graphNamesPdfData;
  }

  public ArrayList<String[]> getGroupDetails()
  {
    return groupDetails;
  }

  public void setGroupDetails(ArrayList<String[]> groupDetails)
  {
    this.groupDetails = groupDetails;
  }

  public int getHierarchicalMode()
  {
    return hierarchicalMode;
  }

  public void setHierarchicalMode(int hierarchicalMode)
  {
    this.hierarchicalMode = hierarchicalMode;
  }

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  /**
   * May return null if setIsOver was given null; otherwise it is the default false or the last
   * value set.
   */
  public Boolean getIsOver()
  {
    return isOver;
  }

  public void setIsOver(Boolean isOver)
  {
    this.isOver = isOver;
  }

  public Boolean getIsPaused()
  {
    return isPaused;
  }

  public void setIsPaused(Boolean isPaused)
  {
    this.isPaused = isPaused;
  }

  public String getMultiConditionSettingEnable()
  {
    return multiConditionSettingEnable;
  }

  public void setMultiConditionSettingEnable(String multiConditionSettingEnable)
  {
    this.multiConditionSettingEnable = multiConditionSettingEnable;
  }

  public int getNetstorm_Port()
  {
    return netstorm_Port;
  }

  public void setNetstorm_Port(int netstorm_Port)
  {
    this.netstorm_Port = netstorm_Port;
  }

  public String getOldAlertSettingEnable()
  {
    return oldAlertSettingEnable;
  }

  public void setOldAlertSettingEnable(String oldAlertSettingEnable)
  {
    this.oldAlertSettingEnable = oldAlertSettingEnable;
  }

  public String getScenarioName()
  {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName)
  {
    this.scenarioName = scenarioName;
  }

  public long getSeqNum()
  {
    return seqNum;
  }

  public void setSeqNum(long seqNum)
  {
    this.seqNum = seqNum;
  }

  public long getTestRunDuration()
  {
    return testRunDuration;
  }

  public void setTestRunDuration(long testRunDuration)
  {
    this.testRunDuration = testRunDuration;
  }

  public int getTestRun_Partition_Type()
  {
    return testRun_Partition_Type;
  }

  public void setTestRun_Partition_Type(int testRun_Partition_Type)
  {
    this.testRun_Partition_Type = testRun_Partition_Type;
  }

  public String getTopologyName()
  {
    return topologyName;
  }

  public void setTopologyName(String topologyName)
  {
    this.topologyName = topologyName;
  }

  public String getTrDuration()
  {
    return trDuration;
  }

  public void setTrDuration(String trDuration)
  {
    this.trDuration = trDuration;
  }

  public String getTrStartTime()
  {
    return trStartTime;
  }

  public void setTrStartTime(String trStartTime)
  {
    this.trStartTime = trStartTime;
  }

  public TimeZone getTrTimeZone()
  {
    return trTimeZone;
  }

  public void setTrTimeZone(TimeZone trTimeZone)
  {
    this.trTimeZone = trTimeZone;
  }

  public String getVectorSeparator()
  {
    return vectorSeparator;
  }

  public void setVectorSeparator(String vectorSeparator)
  {
    this.vectorSeparator = vectorSeparator;
  }

  public String getElapsedTime()
  {
    return elapsedTime;
  }

  public void setElapsedTime(String elapsedTime)
  {
    this.elapsedTime = elapsedTime;
  }
}
