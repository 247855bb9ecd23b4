/*
 * Carries an alert raised by a rule over several conditions as a serializable bean: the rule's id,
 * name, expression, category and description, the list of ConditionDTO entries that make it up,
 * severity, level and event state, thresholds and values, times, and where it arose (tier, server,
 * instance, vector, topology, source address). Accessors store and return values unchanged, with
 * no checks or side effects; unset fields keep 0, false or null, and the condition list has no
 * initializer.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable like the DTOs it holds; ConditionDTO's maps, their value types and
 * MetricInformation all implement Serializable.
 */
public class MultiConditionAlert implements Serializable
{
  /**
   * Fixed at 1L, so streams carrying that UID are read even when fields differ: fields absent from
   * the stream take defaults and unknown ones are dropped.
   */
  private static final long serialVersionUID = 1L;
  private int actionFlag;
  private double alertGenValue;
  /**
   * alertGenValueStr is kept apart from alertGenValue; setting the double does not format the
   * string, so a caller needing both sets both.
   */
  private String alertGenValueStr;
  /**
   * A long here and an int in Alert; moving a value into Alert narrows it, so 2147483648L would
   * become -2147483648.
   */
  private long alertID;
  /**
   * A plain flag; nothing in this class sets it when another field changes.
   */
  private boolean alertModified;
  private String alertMsg;
  /**
   * alertTime and alertTimeLong, like startTime and endTime, are independent; nothing converts
   * between the String and long forms.
   */
  private String alertTime;
  private long alertTimeLong;
  /**
   * A byte here but an int in Alert; going from Alert to this class needs a cast, and (byte) 300
   * becomes 44.
   */
  private byte alertType;
  private long checkAlertStatusTime;
  /**
   * Null until setConditionList is called, so callers iterating it must check first.
   */
  private ArrayList<ConditionDTO> conditionList;
  /**
   * criticalThreshHold, majorThreshHold, minorThreshHold and thresholdValue are separate doubles
   * with no ordering checks.
   */
  private double criticalThreshHold;
  private String derivedExpression;
  private String endTime;
  private byte eventState;
  private byte eventStatus;
  private byte eventType;
  /**
   * Absent from Alert; of the two alert classes only this one carries the extension name.
   */
  private String extensionName;
  private String idcName;
  private String instance;
  /**
   * level, severity and severityLevel are three independent bytes; no accessor derives one from
   * another.
   */
  private byte level;
  private double majorThreshHold;
  private double minorThreshHold;
  private int numSamples;
  private String policyName;
  private double prevAlertValue;
  /**
   * A byte here and an int in Alert, so copying from Alert needs a cast that wraps values outside
   * -128 to 127.
   */
  private byte previousSeverity;
  /**
   * recommendation, ruleExpression and derivedExpression are plain strings stored as given; this
   * class does not parse or evaluate them.
   */
  private String recommendation;
  private byte ruleCategory;
  private String ruleDesc;
  private String ruleExpression;
  /**
   * An int here and a String in Alert; converting an Alert ruleId with Integer.parseInt throws
   * NumberFormatException on non-numeric text.
   */
  private int ruleId;
  private String ruleName;
  private String server;
  private String serverIP;
  private byte severity;
  private byte severityLevel;
  /**
   * sourcePort is text, as in Alert, so a non-numeric port is stored as given.
   */
  private String sourceIP;
  private String sourcePort;
  private String sourceProtocol;
  private byte specialCase;
  private String startTime;
  private int testRun;
  private byte threshType;
  private double thresholdValue;
  private String tier;
  /**
   * timeWindow and numSamples take any int, including 0 or negative values.
   */
  private int timeWindow;
  private String timeZone;
  private String topologyName;
  private String vectorName;

  public int getActionFlag()
  {
    return actionFlag;
  }

  public void setActionFlag(int actionFlag)
  {
    this.actionFlag = actionFlag;
  }

  public double getAlertGenValue()
  {
    return alertGenValue;
  }

  public void setAlertGenValue(double alertGenValue)
  {
    this.alertGenValue = alertGenValue;
  }

  public String getAlertGenValueStr()
  {
    return alertGenValueStr;
  }

  public void setAlertGenValueStr(String alertGenValueStr)
  {
    this.alertGenValueStr = alertGenValueStr;
  }

  public long getAlertID()
  {
    return alertID;
  }

  /**
   * Accepts the full long range; no id is generated here.
   */
  public void setAlertID(long alertID)
  {
    this.alertID = alertID;
  }

  /**
   * Boolean getter with the is prefix that JavaBeans introspection uses, naming the property
   * alertModified.
   */
  public boolean isAlertModified()
  {
    return alertModified;
  }

  public void setAlertModified(boolean alertModified)
  {
    this.alertModified = alertModified;
  }

  public String getAlertMsg()
  {
    return alertMsg;
  }

  public void setAlertMsg(String alertMsg)
  {
    this.alertMsg = alertMsg;
  }

  public String getAlertTime()
  {
    return alertTime;
  }

  public void setAlertTime(String alertTime)
  {
    this.alertTime = alertTime;
  }

  public long getAlertTimeLong()
  {
    return alertTimeLong;
  }

  public void setAlertTimeLong(long alertTimeLong)
  {
    this.alertTimeLong = alertTimeLong;
  }

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public long getCheckAlertStatusTime()
  {
    return checkAlertStatusTime;
  }

  public void setCheckAlertStatusTime(long checkAlertStatusTime)
  {
    this.checkAlertStatusTime = checkAlertStatusTime;
  }

  /**
   * Returns the stored list itself, so adding to it changes this alert's conditions.
   */
  public ArrayList<ConditionDTO> getConditionList()
  {
    return conditionList;
  }

  /**
   * Keeps the caller's list by reference rather than copying it.
   */
  public void setConditionList(ArrayList<ConditionDTO> conditionList)
  {
    this.conditionList = conditionList;
  }

  public double getCriticalThreshHold()
  {
    return criticalThreshHold;
  }

  public void setCriticalThreshHold(double criticalThreshHold)
  {
    this.criticalThreshHold = criticalThreshHold;
  }

  public String getDerivedExpression()
  {
    return derivedExpression;
  }

  public void setDerivedExpression(String derivedExpression)
  {
    this.derivedExpression = derivedExpression;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public byte getEventState()
  {
    return eventState;
  }

  public void setEventState(byte eventState)
  {
    this.eventState = eventState;
  }

  public byte getEventStatus()
  {
    return eventStatus;
  }

  public void setEventStatus(byte eventStatus)
  {
    this.eventStatus = eventStatus;
  }

  public byte getEventType()
  {
    return eventType;
  }

  public void setEventType(byte eventType)
  {
    this.eventType = eventType;
  }

  public String getExtensionName()
  {
    return extensionName;
  }

  public void setExtensionName(String extensionName)
  {
    this.extensionName = extensionName;
  }

  public String getIdcName()
  {
    return idcName;
  }

  public void setIdcName(String idcName)
  {
    this.idcName = idcName;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public byte getLevel()
  {
    return level;
  }

  public void setLevel(byte level)
  {
    this.level = level;
  }

  public double getMajorThreshHold()
  {
    return majorThreshHold;
  }

  public void setMajorThreshHold(double majorThreshHold)
  {
    this.majorThreshHold = majorThreshHold;
  }

  public double getMinorThreshHold()
  {
    return minorThreshHold;
  }

  public void setMinorThreshHold(double minorThreshHold)
  {
    this.minorThreshHold = minorThreshHold;
  }

  public int getNumSamples()
  {
    return numSamples;
  }

  public void setNumSamples(int numSamples)
  {
    this.numSamples = numSamples;
  }

  public String getPolicyName()
  {
    return policyName;
  }

  public void setPolicyName(String policyName)
  {
    this.policyName = policyName;
  }

  public double getPrevAlertValue()
  {
    return prevAlertValue;
  }

  public void setPrevAlertValue(double prevAlertValue)
  {
    this.prevAlertValue = prevAlertValue;
  }

  public byte getPreviousSeverity()
  {
    return previousSeverity;
  }

  public void setPreviousSeverity(byte previousSeverity)
  {
    this.previousSeverity = previousSeverity;
  }

  public String getRecommendation()
  {
    return recommendation;
  }

  public void setRecommendation(String recommendation)
  {
    this.recommendation = recommendation;
  }

  public byte getRuleCategory()
  {
    return ruleCategory;
  }

  public void setRuleCategory(byte ruleCategory)
  {
    this.ruleCategory = ruleCategory;
  }

  public String getRuleDesc()
  {
    return ruleDesc;
  }

  public void setRuleDesc(String ruleDesc)
  {
    this.ruleDesc = ruleDesc;
  }

  public String getRuleExpression()
  {
    return ruleExpression;
  }

  public void setRuleExpression(String ruleExpression)
  {
    this.ruleExpression = ruleExpression;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getServerIP()
  {
    return serverIP;
  }

  public void setServerIP(String serverIP)
  {
    this.serverIP = serverIP;
  }

  public byte getSeverity()
  {
    return severity;
  }

  public void setSeverity(byte severity)
  {
    this.severity = severity;
  }

  public byte getSeverityLevel()
  {
    return severityLevel;
  }

  /**
   * Takes a byte, so int callers cast; the value is stored without range checks.
   */
  public void setSeverityLevel(byte severityLevel)
  {
    this.severityLevel = severityLevel;
  }

  public String getSourceIP()
  {
    return sourceIP;
  }

  public void setSourceIP(String sourceIP)
  {
    this.sourceIP = sourceIP;
  }

  public String getSourcePort()
  {
    return sourcePort;
  }

  public void setSourcePort(String sourcePort)
  {
    this.sourcePort = sourcePort;
  }

  public String getSourceProtocol()
  {
    return sourceProtocol;
  }

  public void setSourceProtocol(String sourceProtocol)
  {
    this.sourceProtocol = sourceProtocol;
  }

  public byte getSpecialCase()
  {
    return specialCase;
  }

  public void setSpecialCase(byte specialCase)
  {
    this.specialCase = specialCase;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public byte getThreshType()
  {
    return threshType;
  }

  public void setThreshType(byte threshType)
  {
    this.threshType = threshType;
  }

  public double getThresholdValue()
  {
    return thresholdValue;
  }

  public void setThresholdValue(double thresholdValue)
  {
    this.thresholdValue = thresholdValue;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  public String getTimeZone()
  {
    return timeZone;
  }

  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }

  public String getTopologyName()
  {
    return topologyName;
  }

  public void setTopologyName(String topologyName)
  {
    this.topologyName = topologyName;
  }

  /**
   * Returns null until set, as do all String getters here.
   */
  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

}
