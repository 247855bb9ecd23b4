package pac1.Bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A thread dump schedule profile sent by the client for a test run: its schedules by name, and the
 * operation asked for on it (NONE, SAVE, START, STOP, REFRESH). The server answers with the
 * profile's status (NONE, RUNNING, OVER) and a message. While a profile runs, the server keeps the
 * executor of its schedules with it (not sent to the client).
 */
public class ThreadDumpReqDTO implements Serializable
{
  private static final long serialVersionUID = -5566217010471418236L;

  private String testRun = "";
  private String userName = "";
  private String ownerName = "";
  private String schProfile = "";
  private String client_Connection_Key = "";
  private String schProfileOperation = "NONE";
  private String schProfileStatus = "NONE";
  private String messageInfo = "";
  private LinkedHashMap<String, ThreadDumpSchedule> threadDumpScheduleInfo = new LinkedHashMap<String, ThreadDumpSchedule>();
  private transient ExecuteScheduleThreadDump executeScheduleThreadDump = null;

  public ThreadDumpReqDTO(String testRun, String userName, String ownerName, String schProfile)
  {
    this.testRun = testRun;
    this.userName = userName;
    this.ownerName = ownerName;
    this.schProfile = schProfile;
  }

  public String getTestRun() { return testRun; }
  public String getUserName() { return userName; }
  public String getOwnerName() { return ownerName; }
  public String getSchProfile() { return schProfile; }
  public String getClient_Connection_Key() { return client_Connection_Key; }
  public void setClient_Connection_Key(String client_Connection_Key) { this.client_Connection_Key = client_Connection_Key; }
  public String getSchProfileOperation() { return schProfileOperation; }
  public void setSchProfileOperation(String schProfileOperation) { this.schProfileOperation = schProfileOperation; }
  public String getSchProfileStatus() { return schProfileStatus; }
  public void setSchProfileStatus(String schProfileStatus) { this.schProfileStatus = schProfileStatus; }
  public String getMessageInfo() { return messageInfo; }
  public void setMessageInfo(String messageInfo) { this.messageInfo = messageInfo; }
  public LinkedHashMap<String, ThreadDumpSchedule> getThreadDumpScheduleInfo() { return threadDumpScheduleInfo; }
  public void setThreadDumpScheduleInfo(LinkedHashMap<String, ThreadDumpSchedule> threadDumpScheduleInfo) { this.threadDumpScheduleInfo = threadDumpScheduleInfo; }
  public ExecuteScheduleThreadDump getExecuteScheduleThreadDump() { return executeScheduleThreadDump; }
  public void setExecuteScheduleThreadDump(ExecuteScheduleThreadDump executeScheduleThreadDump) { this.executeScheduleThreadDump = executeScheduleThreadDump; }

  public String toString()
  {
    return "ThreadDumpReqDTO [testRun = " + testRun + ", schProfile = " + schProfile + ", operation = " + schProfileOperation + ", status = " + schProfileStatus + ", schedules = " + threadDumpScheduleInfo.keySet() + ", message = " + messageInfo + "]";
  }
}
