/*
 * Gathers the fields of one alert and the group, graph and vector it belongs to in a plain bean.
 * Every field starts with a default, so a new object never returns null from its getters until a
 * setter stores null. Setters take values as given, without checks.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * One alert shown as an overlay on a graph of the web dashboard: the alert as read from the alert
 * history (rule, type, severity, time, message, tier and server) and the graph it was matched to.
 */
public class AlertDetailDTO
{
  /**
   * Every String field starts as an empty string rather than null, so callers can concatenate or
   * compare them on a fresh object without a null check.
   */
  private String ruleName = "";
  private String alertType = "";
  private String severity = "";
  private String alertTime = "";
  /**
   * Defaults to 0; it is a number kept beside the text alertTime, and nothing in this class links
   * the two.
   */
  private long tmpTimeStamp = 0;
  private String alertMsg = "";
  private String alertValue = "";
  private String tier = "";
  private String server = "";
  private String instance = "";
  private String mcsatisfiedggv = "";
  /**
   * Both start at -1, so an alert that was never given a group or graph reads -1 from these
   * getters.
   */
  private int groupId = -1;
  private int graphId = -1;
  private String vectorName = "";
  private String metaData = "";

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getAlertType() {
    return alertType;
  }

  public void setAlertType(String alertType) {
    this.alertType = alertType;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public String getAlertTime() {
    return alertTime;
  }

  public void setAlertTime(String alertTime) {
    this.alertTime = alertTime;
  }

  public long getTmpTimeStamp() {
    return tmpTimeStamp;
  }

  public void setTmpTimeStamp(long tmpTimeStamp) {
    this.tmpTimeStamp = tmpTimeStamp;
  }

  public String getAlertMsg() {
    return alertMsg;
  }

  public void setAlertMsg(String alertMsg) {
    this.alertMsg = alertMsg;
  }

  public String getAlertValue() {
    return alertValue;
  }

  public void setAlertValue(String alertValue) {
    this.alertValue = alertValue;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getMcsatisfiedggv() {
    return mcsatisfiedggv;
  }

  public void setMcsatisfiedggv(String mcsatisfiedggv) {
    this.mcsatisfiedggv = mcsatisfiedggv;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  @Override
  public String toString() {
    // Prints every field except mcsatisfiedggv and metaData, so those two do not appear in logs.
    return "AlertDetailDTO [ruleName=" + ruleName + ", alertType=" + alertType + ", severity=" + severity + ", alertTime=" + alertTime + ", tmpTimeStamp=" + tmpTimeStamp + ", alertMsg=" + alertMsg + ", alertValue=" + alertValue + ", tier=" + tier + ", server=" + server + ", instance=" + instance + ", groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName + "]";
  }
}
