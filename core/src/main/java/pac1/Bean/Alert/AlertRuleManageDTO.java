/*
 * Carries one alert rule or alert mail settings request to a running test and its outcome back.
 * The fields are plain values set and read through accessors, with no checks between them.
 */
package pac1.Bean.Alert;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request of an alert rule or alert mail settings change of a test run, sent to the running test
 * (operation type: 6 updates the alert mail keywords), and its answer (status).
 */
public class AlertRuleManageDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String testRunNum = null;
  /**
   * Stays -1 until setOperationType is called, matching none of the operation codes.
   */
  private int operationType = -1;
  private boolean offLine = false;
  private String ruleId = null;
  private String ruleData = null;
  private String oldRuleData = null;
  private String narFileName = null;
  /**
   * Null until set; the getter returns the list itself, so changes by a caller show in this
   * object.
   */
  private ArrayList<String[]> alertMailSettings = null;
  /**
   * False until the receiving side calls setStatus, so an unprocessed request reads as failed.
   */
  private boolean status = false;

  public String getTestRunNum() { return testRunNum; }
  public void setTestRunNum(String testRunNum) { this.testRunNum = testRunNum; }
  public int getOperationType() { return operationType; }
  public void setOperationType(int operationType) { this.operationType = operationType; }
  public boolean isOffLine() { return offLine; }
  public void setOffLine(boolean offLine) { this.offLine = offLine; }
  public String getRuleId() { return ruleId; }
  public void setRuleId(String ruleId) { this.ruleId = ruleId; }
  public String getRuleData() { return ruleData; }
  public void setRuleData(String ruleData) { this.ruleData = ruleData; }
  public String getOldRuleData() { return oldRuleData; }
  public void setOldRuleData(String oldRuleData) { this.oldRuleData = oldRuleData; }
  public String getNarFileName() { return narFileName; }
  public void setNarFileName(String narFileName) { this.narFileName = narFileName; }
  public ArrayList<String[]> getAlertMailSettings() { return alertMailSettings; }
  public void setAlertMailSettings(ArrayList<String[]> alertMailSettings) { this.alertMailSettings = alertMailSettings; }
  public boolean isStatus() { return status; }
  public void setStatus(boolean status) { this.status = status; }
}
