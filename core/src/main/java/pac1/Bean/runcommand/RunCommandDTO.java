/*
 * Carries one command run on one server, both the request and its result. runCommand reads the
 * detail, server name and user, then replaces output and errMsg and sets status and serverTime on
 * the same object. The defaults let a new DTO be sent before any run: empty strings, "NA" as the
 * filter keyword, false status and empty vectors.
 */
package pac1.Bean.runcommand;

import java.io.Serializable;
import java.util.Vector;

/**
 * One run of a command on one server: what to run (the command's details, the server, the user,
 * the test run, an output filter and head/tail lines) and what came back (status, output, errors
 * and the server's time).
 */
public class RunCommandDTO implements Serializable
{
  private static final long serialVersionUID = 3358061917362447520L;

  /**
   * When null, runCommand runs nothing and adds "Command is not given." to the errors.
   */
  private RunCommandDetailInfoDTO runCmdInfoDto = null;
  /**
   * Left empty, runCommand treats the server as this machine and runs the command through the
   * local shell.
   */
  private String serverName = "";
  private String serverDisplayName = "";
  /**
   * Filled by runCommand in the form MM/dd/yy HH:mm:ss, for example 03/07/24 14:05:09.
   */
  private String serverTime = "";
  private String userName = "";
  private String testRun = "";
  /**
   * runCommand does not read this filter, nor the sub-output option and value, so the output comes
   * back whole.
   */
  private String filerKeyword = "NA";
  private String subOutputOption = "";
  private int subOutputValue = 0;
  private boolean outPutSaveOnServer = false;
  private boolean userDefindCommad = false;
  /**
   * Becomes true only when the command finished within the timeout with exit code 0.
   */
  private boolean status = false;
  /**
   * Replaced by runCommand with new vectors that its reader threads fill line by line.
   */
  private Vector<String> output = new Vector<String>();
  private Vector<String> errMsg = new Vector<String>();

  public RunCommandDetailInfoDTO getRunCmdInfoDto() { return runCmdInfoDto; }
  public void setRunCmdInfoDto(RunCommandDetailInfoDTO runCmdInfoDto) { this.runCmdInfoDto = runCmdInfoDto; }
  public String getServerName() { return serverName; }
  public void setServerName(String serverName) { this.serverName = serverName; }
  public String getServerDisplayName() { return serverDisplayName; }
  public void setServerDisplayName(String serverDisplayName) { this.serverDisplayName = serverDisplayName; }
  public String getServerTime() { return serverTime; }
  public void setServerTime(String serverTime) { this.serverTime = serverTime; }
  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }
  public String getTestRun() { return testRun; }
  public void setTestRun(String testRun) { this.testRun = testRun; }
  /**
   * Stores the number as its decimal text, so getTestRun always returns a String.
   */
  public void setTestRun(int testRun) { this.testRun = String.valueOf(testRun); }
  public String getFilerKeyword() { return filerKeyword; }
  public void setFilerKeyword(String filerKeyword) { this.filerKeyword = filerKeyword; }
  public String getSubOutputOption() { return subOutputOption; }
  public void setSubOutputOption(String subOutputOption) { this.subOutputOption = subOutputOption; }
  public int getSubOutputValue() { return subOutputValue; }
  public void setSubOutputValue(int subOutputValue) { this.subOutputValue = subOutputValue; }
  public boolean isOutPutSaveOnServer() { return outPutSaveOnServer; }
  public void setOutPutSaveOnServer(boolean outPutSaveOnServer) { this.outPutSaveOnServer = outPutSaveOnServer; }
  public boolean isUserDefindCommad() { return userDefindCommad; }
  public void setUserDefindCommad(boolean userDefindCommad) { this.userDefindCommad = userDefindCommad; }
  /** "true" or "false", as the web service's parameters give it. */
  public void setUserDefindCommad(String userDefindCommad) { this.userDefindCommad = Boolean.parseBoolean(userDefindCommad); }
  public boolean isStatus() { return status; }
  public void setStatus(boolean status) { this.status = status; }
  /**
   * Returns the list itself, so changes made by the caller show in this DTO.
   */
  public Vector<String> getOutput() { return output; }
  public void setOutput(Vector<String> output) { this.output = output; }
  public Vector<String> getErrMsg() { return errMsg; }
  public void setErrMsg(Vector<String> errMsg) { this.errMsg = errMsg; }
}
