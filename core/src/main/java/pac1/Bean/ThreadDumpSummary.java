/*
 * Carries one thread dump summary exchange as a plain serializable bean. Every field starts with a
 * default, so a no-argument instance is already complete. Accessors only store and return values.
 * The class does no checking and keeps no link between the time pairs, the selections and the
 * result lists.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request and answer for the thread dump summary of a test run. The client sets the test run,
 * the time range or partition choice and the selected tier/server/instance; the server fills the
 * partition list, the list of thread dumps found, and the status with an error message.
 * Start and end times are in milliseconds, -1 meaning no range.
 */
public class ThreadDumpSummary implements Serializable
{
  /**
   * Fixed so that serialized summaries stay compatible between builds; changing it breaks
   * deserialization of older instances.
   */
  private static final long serialVersionUID = 6914206532217743960L;

  /**
   * Left empty when the no-argument constructor is used.
   */
  private String client_connection_Id = "";
  /**
   * A value of -1 means no test run is set; getTestRun returns this same field.
   */
  private int tRNum = -1;
  private long partitionMode = 0;
  /**
   * The default asks for the whole scenario rather than a partition or time range.
   */
  private String partitionReq = "WholeScenario";
  /**
   * Three separate start/end pairs, all -1 by default; the class never copies values from one pair
   * to another, so each must be set on its own.
   */
  private long startTime = -1;
  private long endTime = -1;
  private long startTimeSpecified = -1;
  private long endTimeSpecified = -1;
  private long startTimeLastSpecified = -1;
  private long endTimeLastSpecified = -1;
  /**
   * Starts true; only the setter changes it.
   */
  private boolean initializeGui = true;
  /**
   * The defaults are placeholder labels rather than names of a real tier, server or instance.
   */
  private String selectedTier = "--Select Tier--";
  private String selectedServer = "--Select Server--";
  private String selectedInstance = "--Select Instance--";
  /**
   * Raw list with no element type, so readers must cast what they take out.
   */
  private ArrayList arrPartitionList = new ArrayList();
  private ArrayList<ThreadDumpSummaryInfo> threadDumpSummaryInfo = new ArrayList<ThreadDumpSummaryInfo>();
  /**
   * The status stays true with an empty message unless the server sets both.
   */
  private boolean status = true;
  private String errorMsg = "";

  public ThreadDumpSummary()
  {
  }

  public ThreadDumpSummary(String client_connection_Id)
  {
    this.client_connection_Id = client_connection_Id;
  }

  public String getClient_connection_Id() { return client_connection_Id; }
  public void setClient_connection_Id(String client_connection_Id) { this.client_connection_Id = client_connection_Id; }
  public int getTRNum() { return tRNum; }
  public void setTRNum(int tRNum) { this.tRNum = tRNum; }
  /**
   * Read-only alias of getTRNum; there is no matching setter.
   */
  public int getTestRun() { return tRNum; }
  public long getPartitionMode() { return partitionMode; }
  public void setPartitionMode(long partitionMode) { this.partitionMode = partitionMode; }
  public String getPartitionReq() { return partitionReq; }
  public void setPartitionReq(String partitionReq) { this.partitionReq = partitionReq; }
  public long getStartTime() { return startTime; }
  public void setStartTime(long startTime) { this.startTime = startTime; }
  public long getEndTime() { return endTime; }
  public void setEndTime(long endTime) { this.endTime = endTime; }
  public long getStartTimeSpecified() { return startTimeSpecified; }
  public void setStartTimeSpecified(long startTimeSpecified) { this.startTimeSpecified = startTimeSpecified; }
  public long getEndTimeSpecified() { return endTimeSpecified; }
  public void setEndTimeSpecified(long endTimeSpecified) { this.endTimeSpecified = endTimeSpecified; }
  public long getStartTimeLastSpecified() { return startTimeLastSpecified; }
  public void setStartTimeLastSpecified(long startTimeLastSpecified) { this.startTimeLastSpecified = startTimeLastSpecified; }
  public long getEndTimeLastSpecified() { return endTimeLastSpecified; }
  public void setEndTimeLastSpecified(long endTimeLastSpecified) { this.endTimeLastSpecified = endTimeLastSpecified; }
  public boolean isInitializeGui() { return initializeGui; }
  public void setInitializeGui(boolean initializeGui) { this.initializeGui = initializeGui; }
  public String getSelectedTier() { return selectedTier; }
  public void setSelectedTier(String selectedTier) { this.selectedTier = selectedTier; }
  public String getSelectedServer() { return selectedServer; }
  public void setSelectedServer(String selectedServer) { this.selectedServer = selectedServer; }
  public String getSelectedInstance() { return selectedInstance; }
  public void setSelectedInstance(String selectedInstance) { this.selectedInstance = selectedInstance; }
  /**
   * Returns the live list, so adding to it changes this summary.
   */
  public ArrayList getArrPartitionList() { return arrPartitionList; }
  public void setArrPartitionList(ArrayList arrPartitionList) { this.arrPartitionList = arrPartitionList; }
  public ArrayList<ThreadDumpSummaryInfo> getThreadDumpSummaryInfo() { return threadDumpSummaryInfo; }
  public void setThreadDumpSummaryInfo(ArrayList<ThreadDumpSummaryInfo> threadDumpSummaryInfo) { this.threadDumpSummaryInfo = threadDumpSummaryInfo; }
  public boolean getStatus() { return status; }
  public void setStatus(boolean status) { this.status = status; }
  public String getErrorMsg() { return errorMsg; }
  public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

  /**
   * Leaves out the selections, the specified time pairs and both lists.
   */
  public String toString()
  {
    return "TestRun = " + tRNum + ", partitionMode = " + partitionMode + ", partitionReq = " + partitionReq + ", startTime = " + startTime + ", endTime = " + endTime + ", status = " + status + ", errorMsg = " + errorMsg;
  }
}
