/*
 * Carries one externally reported alert as a set of string fields, each bound to a request query
 * parameter by @QueryParam, while the getters and setters let the same object be filled field by
 * field. Nothing here parses, checks or converts a value; numeric-looking fields stay text, and
 * fields without a default stay null when neither the request nor a setter supplies them.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

/**
 * An external (custom) alert: the query parameters of the GET request (message, severity, ...), or
 * the fields of the POSTed JSON; the numeric fields not given are -1 (not set) or 0 (a capacity alert).
 */
public class CustomAlertDTO implements Serializable
{
  /**
   * Fixed serial version: changing the fields or their types incompatibly makes stored or sent
   * instances unreadable.
   */
  private static final long serialVersionUID = 1L;
  @QueryParam("alertId") @DefaultValue("-1")
  private String alertId = "-1";
  /**
   * The request key is the annotation string, not the field name: this field reads the parameter
   * message and alertSeverity reads severity, so renaming a field leaves the request unchanged
   * while renaming the annotation value changes what clients must send.
   */
  @QueryParam("message")
  private String alertMessage;
  @QueryParam("severity")
  private String alertSeverity;
  /**
   * Two forms of the alert time, alertTime and alertTimeLong, are taken separately; this class
   * neither fills one from the other nor checks that they agree.
   */
  @QueryParam("alertTime")
  private String alertTime;
  @QueryParam("alertTimeLong")
  private String alertTimeLong;
  @QueryParam("alertType") @DefaultValue("0")
  private String alertType = "0";
  /**
   * alertValue and prevAlertValue default to "0", so an alert sent without values reads as zero
   * rather than null to whoever parses them.
   */
  @QueryParam("alertValue") @DefaultValue("0")
  private String alertValue = "0";
  @QueryParam("condition")
  private String condition;
  /**
   * The critical, major and minor thresholds and thresholdValue all default to "0", so a missing
   * threshold cannot be told apart here from one explicitly sent as 0.
   */
  @QueryParam("criticalThreshold") @DefaultValue("0")
  private String criticalThreshold = "0";
  @QueryParam("endTime")
  private String endTime;
  /**
   * eventType, prevSeverity, status and threshType default to "-1" instead of "0", which keeps an
   * absent value apart from a sent 0.
   */
  @QueryParam("eventType") @DefaultValue("-1")
  private String eventType = "-1";
  @QueryParam("filePath")
  private String filePath;
  @QueryParam("graphID")
  private String graphID;
  @QueryParam("graphType")
  private String graphType;
  @QueryParam("groupID")
  private String groupID;
  @QueryParam("loadAvgValue")
  private String loadAvgValue;
  @QueryParam("loadGraphId")
  private String loadGraphId;
  @QueryParam("loadGroupId")
  private String loadGroupId;
  @QueryParam("majorThreshold") @DefaultValue("0")
  private String majorThreshold = "0";
  @QueryParam("minorThreshold") @DefaultValue("0")
  private String minorThreshold = "0";
  /**
   * numSamples and timeWindow also default to the text "0", so callers parsing them get 0 when the
   * client leaves them out.
   */
  @QueryParam("numSamples") @DefaultValue("0")
  private String numSamples = "0";
  @QueryParam("policyName")
  private String policyName;
  @QueryParam("prevAlertValue") @DefaultValue("0")
  private String prevAlertValue = "0";
  @QueryParam("prevSeverity") @DefaultValue("-1")
  private String prevSeverity = "-1";
  @QueryParam("ruleName")
  private String ruleName;
  @QueryParam("sourceIP")
  private String sourceIP;
  /**
   * sourcePort has no default and stays text, so a missing port is null and any parsing by callers
   * must allow for that.
   */
  @QueryParam("sourcePort")
  private String sourcePort;
  @QueryParam("startTime")
  private String startTime;
  @QueryParam("state")
  private String state;
  @QueryParam("status") @DefaultValue("-1")
  private String status = "-1";
  @QueryParam("threshType") @DefaultValue("-1")
  private String threshType = "-1";
  @QueryParam("thresholdValue") @DefaultValue("0")
  private String thresholdValue = "0";
  @QueryParam("timeWindow") @DefaultValue("0")
  private String timeWindow = "0";
  /**
   * trNum has no default, so it is null unless the request or setTrNum supplies it.
   */
  @QueryParam("trNum")
  private String trNum;
  @QueryParam("vectorName")
  private String vectorName;

  public String getAlertId()
  {
    return alertId;
  }

  /**
   * Setters store the given value as is, including null, so a caller can turn a defaulted field
   * such as alertId back into null.
   */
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

  /**
   * Any string is accepted, even one that is not a number; nothing here validates it.
   */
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
