/*
 * Carries one dump request for a single process, from the process listing through to the command
 * result. The constructor fixes the ten fields that describe the process as the server listed it,
 * and only logFileName among them can be changed later. Where the process runs, who asks, and the
 * dump mode, compression, type, agent, count and interval are filled in afterwards through setters
 * and keep their defaults until then. vecCmdResult starts empty and is either replaced or filled
 * once output exists, so readers must not assume it holds lines before that.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * One Java (or ND agent) process on a monitored server whose thread or heap dump is requested:
 * the process as listed by the server (PID, owner, start and CPU time, which dump methods work,
 * instance name, arguments, log file), where it runs and who asks, and, once the controller has
 * run the dump command, its output lines in vecCmdResult.
 */
public class TakeThreadDump implements Serializable
{
  /**
   * A fixed serialVersionUID keeps already serialized instances readable after changes that Java
   * serialization treats as compatible, such as added fields; changing the value makes them
   * unreadable.
   */
  private static final long serialVersionUID = -1730529442154069217L;

  /**
   * The process listing fields are set only by the constructor, which does no null check, so a
   * null argument stays null instead of the empty default.
   */
  private String PID = "";
  private String owner = "";
  private String startTime = "";
  private String CPUTime = "";
  private String TDUUsingPID = "";
  private String TDUUsingJMX = "";
  private String TDUUsingCMD = "";
  private String instance = "";
  private String processArgs = "";
  private String logFileName = "";

  private String serverName = "";
  private String testRunNum = "";
  private String userName = "";
  private String searchPattern = "";
  private String cavMonHome = "";
  private String strTierName = "";
  private String strServerDisplayName = "";
  private String strInstanceDisplayName = "";
  /**
   * These are the values used when a request never calls the setters: mode NS, compression 0 and a
   * thread dump; any other string is stored unchecked.
   */
  private String strThreadDumpMode = "NS";
  private String strCompression = "0";
  private String dumpType = "Thread";
  private String agentType = "";
  private String ndcPort = "";
  /**
   * These hold the number of dumps and the interval between them; both stay 0 unless set, and no
   * range is enforced here.
   */
  private int countForTD = 0;
  private int timeInterval = 0;

  /**
   * This is a raw Vector of the command's output lines, which is empty rather than null until it
   * is replaced.
   */
  private Vector vecCmdResult = new Vector();

  public TakeThreadDump(String PID, String owner, String startTime, String CPUTime, String TDUUsingPID, String TDUUsingJMX, String TDUUsingCMD, String instance, String processArgs, String logFileName)
  {
    this.PID = PID;
    this.owner = owner;
    this.startTime = startTime;
    this.CPUTime = CPUTime;
    this.TDUUsingPID = TDUUsingPID;
    this.TDUUsingJMX = TDUUsingJMX;
    this.TDUUsingCMD = TDUUsingCMD;
    this.instance = instance;
    this.processArgs = processArgs;
    this.logFileName = logFileName;
  }

  public String getPID() { return PID; }
  public String getOwner() { return owner; }
  public String getStartTime() { return startTime; }
  public String getCPUTime() { return CPUTime; }
  public String getTDUUsingPID() { return TDUUsingPID; }
  public String getTDUUsingJMX() { return TDUUsingJMX; }
  public String getTDUUsingCMD() { return TDUUsingCMD; }
  public String getInstance() { return instance; }
  public String getProcessArgs() { return processArgs; }
  public String getLogFileName() { return logFileName; }
  public void setLogFileName(String logFileName) { this.logFileName = logFileName; }
  public String getServerName() { return serverName; }
  public void setServerName(String serverName) { this.serverName = serverName; }
  public String getTestRunNum() { return testRunNum; }
  public void setTestRunNum(String testRunNum) { this.testRunNum = testRunNum; }
  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }
  public String getSearchPattern() { return searchPattern; }
  public void setSearchPattern(String searchPattern) { this.searchPattern = searchPattern; }
  public String getCavMonHome() { return cavMonHome; }
  /**
   * This setter writes the same field that getCavMonHome reads, even though the two method names
   * are capitalised differently.
   */
  public void setCavmonHome(String cavMonHome) { this.cavMonHome = cavMonHome; }
  public String getStrTierName() { return strTierName; }
  public void setStrTierName(String strTierName) { this.strTierName = strTierName; }
  public String getStrServerDisplayName() { return strServerDisplayName; }
  public void setStrServerDisplayName(String strServerDisplayName) { this.strServerDisplayName = strServerDisplayName; }
  public String getStrInstanceDisplayName() { return strInstanceDisplayName; }
  public void setStrInstanceDisplayName(String strInstanceDisplayName) { this.strInstanceDisplayName = strInstanceDisplayName; }
  public String getStrThreadDumpMode() { return strThreadDumpMode; }
  public void setStrThreadDumpMode(String strThreadDumpMode) { this.strThreadDumpMode = strThreadDumpMode; }
  public String getStrCompression() { return strCompression; }
  public void setStrCompression(String strCompression) { this.strCompression = strCompression; }
  public String getDumpType() { return dumpType; }
  public void setDumpType(String dumpType) { this.dumpType = dumpType; }
  public String getAgentType() { return agentType; }
  public void setAgentType(String agentType) { this.agentType = agentType; }
  public String getNdcPort() { return ndcPort; }
  public void setNdcPort(String ndcPort) { this.ndcPort = ndcPort; }
  public int getCountForTD() { return countForTD; }
  public void setCountForTD(int countForTD) { this.countForTD = countForTD; }
  public int getTimeInterval() { return timeInterval; }
  public void setTimeInterval(int timeInterval) { this.timeInterval = timeInterval; }
  /**
   * This returns the live Vector, not a copy, so lines a caller adds show up in this object; the
   * setter stores whatever it is given, including null.
   */
  public Vector getVecCmdResult() { return vecCmdResult; }
  public void setVecCmdResult(Vector vecCmdResult) { this.vecCmdResult = vecCmdResult; }

  /**
   * Only six identifying fields go into the text, so two requests for the same process and run can
   * print alike even when their mode, count or result differ.
   */
  public String toString()
  {
    return "PID = " + PID + ", instance = " + instance + ", server = " + serverName + ", tier = " + strTierName + ", dumpType = " + dumpType + ", testRun = " + testRunNum;
  }
}
