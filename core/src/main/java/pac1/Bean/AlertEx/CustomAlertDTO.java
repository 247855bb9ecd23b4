package pac1.Bean.AlertEx;

import java.io.Serializable;

public class CustomAlertDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String alertId;
  private String alertMessage;
  private String alertSeverity;
  private String alertTime;
  private String alertTimeLong;
  private String alertType;
  private String alertValue;
  private String condition;
  private String criticalThreshold;
  private String endTime;
  private String eventType;
  private String filePath;
  private String graphID;
  private String graphType;
  private String groupID;
  private String loadAvgValue;
  private String loadGraphId;
  private String loadGroupId;
  private String majorThreshold;
  private String minorThreshold;
  private String numSamples;
  private String policyName;
  private String prevAlertValue;
  private String prevSeverity;
  private String ruleName;
  private String sourceIP;
  private String sourcePort;
  private String startTime;
  private String state;
  private String status;
  private String threshType;
  private String thresholdValue;
  private String timeWindow;
  private String trNum;
  private String vectorName;

  public String getAlertId()
  {
    return alertId;
  }

  public void setAlertId(String alertId)
  {
    this.alertId = alertId;
  }

  public String getAlertMessage()
  {
    return alertMessage;
  }

  public void setAlertMessage(String alertMessage)
  {
    this.alertMessage = alertMessage;
  }

  public String getAlertSeverity()
  {
    return alertSeverity;
  }

  public void setAlertSeverity(String alertSeverity)
  {
    this.alertSeverity = alertSeverity;
  }

  public String getAlertTime()
  {
    return alertTime;
  }

  public void setAlertTime(String alertTime)
  {
    this.alertTime = alertTime;
  }

  public String getAlertTimeLong()
  {
    return alertTimeLong;
  }

  public void setAlertTimeLong(String alertTimeLong)
  {
    this.alertTimeLong = alertTimeLong;
  }

  public String getAlertType()
  {
    return alertType;
  }

  public void setAlertType(String alertType)
  {
    this.alertType = alertType;
  }

  public String getAlertValue()
  {
    return alertValue;
  }

  public void setAlertValue(String alertValue)
  {
    this.alertValue = alertValue;
  }

  public String getCondition()
  {
    return condition;
  }

  public void setCondition(String condition)
  {
    this.condition = condition;
  }

  public String getCriticalThreshold()
  {
    return criticalThreshold;
  }

  public void setCriticalThreshold(String criticalThreshold)
  {
    this.criticalThreshold = criticalThreshold;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getEventType()
  {
    return eventType;
  }

  public void setEventType(String eventType)
  {
    this.eventType = eventType;
  }

  public String getFilePath()
  {
    return filePath;
  }

  public void setFilePath(String filePath)
  {
    this.filePath = filePath;
  }

  public String getGraphID()
  {
    return graphID;
  }

  public void setGraphID(String graphID)
  {
    this.graphID = graphID;
  }

  public String getGraphType()
  {
    return graphType;
  }

  public void setGraphType(String graphType)
  {
    this.graphType = graphType;
  }

  public String getGroupID()
  {
    return groupID;
  }

  public void setGroupID(String groupID)
  {
    this.groupID = groupID;
  }

  public String getLoadAvgValue()
  {
    return loadAvgValue;
  }

  public void setLoadAvgValue(String loadAvgValue)
  {
    this.loadAvgValue = loadAvgValue;
  }

  public String getLoadGraphId()
  {
    return loadGraphId;
  }

  public void setLoadGraphId(String loadGraphId)
  {
    this.loadGraphId = loadGraphId;
  }

  public String getLoadGroupId()
  {
    return loadGroupId;
  }

  public void setLoadGroupId(String loadGroupId)
  {
    this.loadGroupId = loadGroupId;
  }

  public String getMajorThreshold()
  {
    return majorThreshold;
  }

  public void setMajorThreshold(String majorThreshold)
  {
    this.majorThreshold = majorThreshold;
  }

  public String getMinorThreshold()
  {
    return minorThreshold;
  }

  public void setMinorThreshold(String minorThreshold)
  {
    this.minorThreshold = minorThreshold;
  }

  public String getNumSamples()
  {
    return numSamples;
  }

  public void setNumSamples(String numSamples)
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

  public String getPrevAlertValue()
  {
    return prevAlertValue;
  }

  public void setPrevAlertValue(String prevAlertValue)
  {
    this.prevAlertValue = prevAlertValue;
  }

  public String getPrevSeverity()
  {
    return prevSeverity;
  }

  public void setPrevSeverity(String prevSeverity)
  {
    this.prevSeverity = prevSeverity;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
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

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getState()
  {
    return state;
  }

  public void setState(String state)
  {
    this.state = state;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getThreshType()
  {
    return threshType;
  }

  public void setThreshType(String threshType)
  {
    this.threshType = threshType;
  }

  public String getThresholdValue()
  {
    return thresholdValue;
  }

  public void setThresholdValue(String thresholdValue)
  {
    this.thresholdValue = thresholdValue;
  }

  public String getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(String timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  public String getTrNum()
  {
    return trNum;
  }

  public void setTrNum(String trNum)
  {
    this.trNum = trNum;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

}
