/*
 * Serializable carrier of audit log entries with module names, session and user counts, and LOB,
 * environment and URL names, filled through setters and read through getters with no other logic.
 */
package pac1.Bean.AuditLog.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Audit log entries of a time period, with the active sessions and the LOB/environment of the
 * controller, as sent to the web client.
 */
public class AuditLogDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The lists start empty and the strings as "", so their getters return non-null values unless a
   * setter was given null.
   */
  private ArrayList<UserActivityLogs> logs = new ArrayList<UserActivityLogs>();
  private ArrayList<String> moduleList = new ArrayList<String>();
  private int errorCode = 0;
  private int numberOfActiveSessions = 0;
  private ArrayList<String> activeUserList = new ArrayList<String>();
  /**
   * Set independently of activeUserList and numberOfActiveSessions; nothing here keeps these
   * counts equal to the list size.
   */
  private int activeUsers = 0;
  private String lobName = "";
  private String envName = "";
  private String appUrl = "";
  // DC name -> {lobName, envName, appUrl}
  private HashMap<String, HashMap<String, String>> dcWiseEnvInfo = null;

  public ArrayList<UserActivityLogs> getLogs() { return logs; }
  /**
   * Stores the given list itself rather than a copy, so later changes by the caller show in this
   * object.
   */
  public void setLogs(ArrayList<UserActivityLogs> logs) { this.logs = logs; }
  public ArrayList<String> getModuleList() { return moduleList; }
  public void setModuleList(ArrayList<String> moduleList) { this.moduleList = moduleList; }
  public int getErrorCode() { return errorCode; }
  public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
  public int getNumberOfActiveSessions() { return numberOfActiveSessions; }
  public void setNumberOfActiveSessions(int numberOfActiveSessions) { this.numberOfActiveSessions = numberOfActiveSessions; }
  public ArrayList<String> getActiveUserList() { return activeUserList; }
  public void setActiveUserList(ArrayList<String> activeUserList) { this.activeUserList = activeUserList; }
  public int getActiveUsers() { return activeUsers; }
  public void setActiveUsers(int activeUsers) { this.activeUsers = activeUsers; }
  public String getLobName() { return lobName; }
  public void setLobName(String lobName) { this.lobName = lobName; }
  public String getEnvName() { return envName; }
  public void setEnvName(String envName) { this.envName = envName; }
  public String getAppUrl() { return appUrl; }
  public void setAppUrl(String appUrl) { this.appUrl = appUrl; }
  /**
   * Null unless setDcWiseEnvInfo was called, unlike the other collections, which start empty.
   */
  public HashMap<String, HashMap<String, String>> getDcWiseEnvInfo() { return dcWiseEnvInfo; }
  public void setDcWiseEnvInfo(HashMap<String, HashMap<String, String>> dcWiseEnvInfo) { this.dcWiseEnvInfo = dcWiseEnvInfo; }
}
