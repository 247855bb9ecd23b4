/*
 * Carries one alert as a plain serializable bean: rule identity and description, threshold
 * settings, generated, previous and load values, graph and group indexes, severity and event
 * state, start, end and alert times, mail text, and where it arose (tier, server, instance,
 * vector, topology, source address). Each private field has one getter and one setter that store
 * or return the value unchanged, with no checks or side effects, so a field never set keeps its
 * Java default of 0, false or null.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java object streams can write an instance without
 * marking anything else Serializable.
 */
public class Alert implements Serializable
{
  /**
   * The UID is fixed, so a stream whose class description carries 1L is accepted even when its
   * fields differ: fields absent from the stream get their defaults and unknown ones are dropped,
   * which means renaming a field loses its value when reading such a stream.
   */
  private static final long serialVersionUID = 1L;
  private int actionFlag;
  /**
   * Stored as a byte, so values must fit -128 to 127; an int caller has to cast, and (byte) 200
   * becomes -56.
   */
  private byte alertCondition;
  private double alertGenValue;
  /**
   * An int here, while MultiConditionAlert keeps alertID as a long; copying from there needs a
   * narrowing cast, and 3000000000L becomes -1294967296.
   */
  private int alertID;
  /**
   * alertMailMessage and alertMailSubject are kept apart from alertMsg; setting one does not fill
   * the others.
   */
  private String alertMailMessage;
  private String alertMailSubject;
  private boolean alertModified;
  private String alertMsg;
  /**
   * alertTime and alertTimeLong are independent fields: setting one leaves the other unchanged, so
   * a caller filling both must keep them consistent itself.
   */
  private String alertTime;
  private long alertTimeLong;
  private int alertType;
  private int baseLineTR;
  /**
   * A short, so indexes above 32767 do not fit; (short) 40000 becomes -25536.
   */
  private short baselineIndex;
  private String baselineName;
  /**
   * A long, unlike the String startTime and endTime, and it is not derived from them.
   */
  private long checkAlertStatusTime;
  /**
   * The critical, major and minor thresholds and thresholdValue are separate fields, and nothing
   * here checks their order or ties one to another.
   */
  private double criticalThreshHold;
  private String drivedVectors;
  private String endTime;
  /**
   * The three event bytes are independent; no setter changes any other field.
   */
  private byte eventState;
  private byte eventStatus;
  private byte eventType;
  private int graphDataIndex;
  /**
   * graphDataIndex and graphDataIndexBaseline are separate ints that default to 0, so a stored 0
   * cannot be told apart from an index never set.
   */
  private int graphDataIndexBaseline;
  private int graphId;
  private String graphNames;
  private int graphType;
  /**
   * groupId and groupName, like graphId and graphNames, are set separately; nothing checks that a
   * name matches its id.
   */
  private int groupId;
  private String groupName;
  private String idcName;
  private String instance;
  /**
   * The load figures (loadAvgValue, loadGraphId, loadGroupId, loadTierName) are kept apart from
   * the alert's own graph, group and tier fields; nothing copies between them.
   */
  private double loadAvgValue;
  private int loadGraphId;
  private int loadGroupId;
  private String loadTierName;
  private double majorThreshHold;
  private String metaData;
  private double minorThreshHold;
  /**
   * numSamples and timeWindow are plain ints with no lower bound enforced; 0 or a negative value
   * is stored as given.
   */
  private int numSamples;
  private String policyName;
  private double prevAlertValue;
  /**
   * An int while severity is a byte, so setPreviousSeverity(getSeverity()) compiles through
   * widening, but copying back needs a cast that wraps values outside -128 to 127.
   */
  private int previousSeverity;
  private String ruleDesc;
  /**
   * A String here, while MultiConditionAlert keeps ruleId as an int, so moving between them needs
   * Integer.toString or Integer.parseInt, the latter throwing NumberFormatException on non-numeric
   * text.
   */
  private String ruleId;
  private String ruleName;
  private byte ruleType;
  private String server;
  private String serverIP;
  private byte severity;
  private String sourceIP;
  /**
   * Held as text, so a non-numeric port is stored without complaint.
   */
  private String sourcePort;
  private String sourceProtocol;
  private String startTime;
  private int testRun;
  private byte threshType;
  private double thresholdValue;
  private String tier;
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

  public byte getAlertCondition()
  {
    return alertCondition;
  }

  public void setAlertCondition(byte alertCondition)
  {
    this.alertCondition = alertCondition;
  }

  public double getAlertGenValue()
  {
    return alertGenValue;
  }

  public void setAlertGenValue(double alertGenValue)
  {
    this.alertGenValue = alertGenValue;
  }

  public int getAlertID()
  {
    return alertID;
  }

  public void setAlertID(int alertID)
  {
    this.alertID = alertID;
  }

  public String getAlertMailMessage()
  {
    return alertMailMessage;
  }

  public void setAlertMailMessage(String alertMailMessage)
  {
    this.alertMailMessage = alertMailMessage;
  }

  public String getAlertMailSubject()
  {
    return alertMailSubject;
  }

  public void setAlertMailSubject(String alertMailSubject)
  {
    this.alertMailSubject = alertMailSubject;
  }

  /**
   * Uses the is prefix that JavaBeans introspection expects for a boolean, giving the property
   * name alertModified.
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

  public int getAlertType()
  {
    return alertType;
  }

  public void setAlertType(int alertType)
  {
    this.alertType = alertType;
  }

  public int getBaseLineTR()
  {
    return baseLineTR;
  }

  public void setBaseLineTR(int baseLineTR)
  {
    this.baseLineTR = baseLineTR;
  }

  public short getBaselineIndex()
  {
    return baselineIndex;
  }

  public void setBaselineIndex(short baselineIndex)
  {
    this.baselineIndex = baselineIndex;
  }

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  public long getCheckAlertStatusTime()
  {
    return checkAlertStatusTime;
  }

  public void setCheckAlertStatusTime(long checkAlertStatusTime)
  {
    this.checkAlertStatusTime = checkAlertStatusTime;
  }

  public double getCriticalThreshHold()
  {
    return criticalThreshHold;
  }

  public void setCriticalThreshHold(double criticalThreshHold)
  {
    this.criticalThreshHold = criticalThreshHold;
  }

  public String getDrivedVectors()
  {
    return drivedVectors;
  }

  public void setDrivedVectors(String drivedVectors)
  {
    this.drivedVectors = drivedVectors;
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

  public int getGraphDataIndex()
  {
    return graphDataIndex;
  }

  public void setGraphDataIndex(int graphDataIndex)
  {
    this.graphDataIndex = graphDataIndex;
  }

  public int getGraphDataIndexBaseline()
  {
    return graphDataIndexBaseline;
  }

  public void setGraphDataIndexBaseline(int graphDataIndexBaseline)
  {
    this.graphDataIndexBaseline = graphDataIndexBaseline;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public String getGraphNames()
  {
    return graphNames;
  }

  public void setGraphNames(String graphNames)
  {
    this.graphNames = graphNames;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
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

  public double getLoadAvgValue()
  {
    return loadAvgValue;
  }

  public void setLoadAvgValue(double loadAvgValue)
  {
    this.loadAvgValue = loadAvgValue;
  }

  public int getLoadGraphId()
  {
    return loadGraphId;
  }

  public void setLoadGraphId(int loadGraphId)
  {
    this.loadGraphId = loadGraphId;
  }

  public int getLoadGroupId()
  {
    return loadGroupId;
  }

  public void setLoadGroupId(int loadGroupId)
  {
    this.loadGroupId = loadGroupId;
  }

  public String getLoadTierName()
  {
    return loadTierName;
  }

  public void setLoadTierName(String loadTierName)
  {
    this.loadTierName = loadTierName;
  }

  public double getMajorThreshHold()
  {
    return majorThreshHold;
  }

  public void setMajorThreshHold(double majorThreshHold)
  {
    this.majorThreshHold = majorThreshHold;
  }

  public String getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String metaData)
  {
    this.metaData = metaData;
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

  public int getPreviousSeverity()
  {
    return previousSeverity;
  }

  public void setPreviousSeverity(int previousSeverity)
  {
    this.previousSeverity = previousSeverity;
  }

  public String getRuleDesc()
  {
    return ruleDesc;
  }

  public void setRuleDesc(String ruleDesc)
  {
    this.ruleDesc = ruleDesc;
  }

  public String getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(String ruleId)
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

  public byte getRuleType()
  {
    return ruleType;
  }

  public void setRuleType(byte ruleType)
  {
    this.ruleType = ruleType;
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
   * Returns null until setVectorName is called, as does every String getter here, so callers
   * building text from it should expect null.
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
