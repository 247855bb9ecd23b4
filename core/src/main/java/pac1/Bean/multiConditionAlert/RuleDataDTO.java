/*
 * Carries one multi-condition alert rule as plain state: identity, enable and schedule flags,
 * severities with their conditions, thresholds, tiers or pattern, sample requirements, NaN
 * handling, timing values and the policies tied to it. Besides storing and returning fields, the
 * class only makes deep copies, by writing itself to an in-memory Java serialization stream and
 * reading it back. Every field defaults to zero, false or null except scheduleEnable, which starts
 * true.
 */
package pac1.Bean.multiConditionAlert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * A multi-condition alert rule: its severities (each a list of conditions joined by an expression),
 * the tiers or pattern it applies to, its schedule and policies.
 */
public class RuleDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * A TreeMap iterates in key order: the strings' natural order, unless the map set here was built
   * with its own comparator.
   */
  private TreeMap<String,AlertRuleCommonVector> alertLevelMap;
  private byte alertType;
  private boolean autoScaleSkipSamples;
  private boolean businessHealthGeoMap;
  private int checkDataPtType;
  private boolean checkStatus;
  private long checkStatusTime;
  private String conditionExp;
  private String conditionInfo;
  /**
   * The three thresholds are separate ints. Nothing here checks their order against one another.
   */
  private int criticalThreshold;
  /**
   * Declared only as List, so copyRuleDataDTO needs the runtime list class to be Serializable as
   * well as its TimeDuration elements.
   */
  private List<TimeDuration> currDayTimeDurationList;
  private boolean enable;
  private boolean generateAlertForNaN;
  private long lastChkContinuousAlertTime;
  private byte level;
  private int majorThreshold;
  private String message;
  private int minorThreshold;
  /**
   * Keyed by string. A HashMap gives no fixed order when iterated. Its ActiveAlerts values must be
   * Serializable for a copy.
   */
  private HashMap<String, ActiveAlerts> naNDataVectorMap;
  private String name;
  private byte nanSeverity;
  private String pattern;
  private float pctCheckDataPoint;
  private String recommendation;
  private int reqGoodSample;
  private int reqNumSample;
  private byte ruleCategory;
  private String ruleDescription;
  private int ruleId;
  /**
   * RuleCorrespondendPolicy matches by id alone, so contains, indexOf and remove on this list find
   * a policy whatever name it carries.
   */
  private ArrayList<RuleCorrespondendPolicy> rulePolicyList;
  private byte ruleType;
  /**
   * Like currDayTimeDurationList, both the list class and its ScheduleConfiguration elements must
   * be Serializable for copyRuleDataDTO.
   */
  private List<ScheduleConfiguration> scheduleConfigurationList;
  /**
   * The only field with an initializer. A rule whose setScheduleEnable is never called reads as
   * enabled.
   */
  private boolean scheduleEnable = true;
  private byte scheduleEnableForSpecified;
  private int severity;
  private int severityLevel;
  /**
   * Each SeverityDTO is written into the copy's stream, so it must be Serializable.
   */
  private ArrayList<SeverityDTO> severityList;
  private boolean syncEnable;
  private long syncTime;
  private byte threshType;
  private ArrayList<String> tiers;
  private int timeWindow;
  private int vectorMode;

  public TreeMap<String,AlertRuleCommonVector> getAlertLevelMap()
  {
    // Returns the stored map itself. Callers that change it change the rule.
    return alertLevelMap;
  }

  public void setAlertLevelMap(TreeMap<String,AlertRuleCommonVector> alertLevelMap)
  {
    // Keeps the caller's map object, so the rule and the caller share it.
    this.alertLevelMap = alertLevelMap;
  }

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public boolean isAutoScaleSkipSamples()
  {
    return autoScaleSkipSamples;
  }

  public void setAutoScaleSkipSamples(boolean autoScaleSkipSamples)
  {
    this.autoScaleSkipSamples = autoScaleSkipSamples;
  }

  public boolean isBusinessHealthGeoMap()
  {
    return businessHealthGeoMap;
  }

  public void setBusinessHealthGeoMap(boolean businessHealthGeoMap)
  {
    this.businessHealthGeoMap = businessHealthGeoMap;
  }

  public int getCheckDataPtType()
  {
    return checkDataPtType;
  }

  public void setCheckDataPtType(int checkDataPtType)
  {
    this.checkDataPtType = checkDataPtType;
  }

  public boolean isCheckStatus()
  {
    return checkStatus;
  }

  public void setCheckStatus(boolean checkStatus)
  {
    this.checkStatus = checkStatus;
  }

  public long getCheckStatusTime()
  {
    return checkStatusTime;
  }

  public void setCheckStatusTime(long checkStatusTime)
  {
    this.checkStatusTime = checkStatusTime;
  }

  public String getConditionExp()
  {
    return conditionExp;
  }

  public void setConditionExp(String conditionExp)
  {
    this.conditionExp = conditionExp;
  }

  public String getConditionInfo()
  {
    return conditionInfo;
  }

  public void setConditionInfo(String conditionInfo)
  {
    this.conditionInfo = conditionInfo;
  }

  public int getCriticalThreshold()
  {
    return criticalThreshold;
  }

  public void setCriticalThreshold(int criticalThreshold)
  {
    this.criticalThreshold = criticalThreshold;
  }

  public List<TimeDuration> getCurrDayTimeDurationList()
  {
    return currDayTimeDurationList;
  }

  public void setCurrDayTimeDurationList(List<TimeDuration> currDayTimeDurationList)
  {
    this.currDayTimeDurationList = currDayTimeDurationList;
  }

  public boolean isEnable()
  {
    return enable;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }

  public boolean isGenerateAlertForNaN()
  {
    return generateAlertForNaN;
  }

  public void setGenerateAlertForNaN(boolean generateAlertForNaN)
  {
    this.generateAlertForNaN = generateAlertForNaN;
  }

  public long getLastChkContinuousAlertTime()
  {
    return lastChkContinuousAlertTime;
  }

  public void setLastChkContinuousAlertTime(long lastChkContinuousAlertTime)
  {
    this.lastChkContinuousAlertTime = lastChkContinuousAlertTime;
  }

  public byte getLevel()
  {
    return level;
  }

  public void setLevel(byte level)
  {
    this.level = level;
  }

  public int getMajorThreshold()
  {
    return majorThreshold;
  }

  public void setMajorThreshold(int majorThreshold)
  {
    this.majorThreshold = majorThreshold;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public int getMinorThreshold()
  {
    return minorThreshold;
  }

  public void setMinorThreshold(int minorThreshold)
  {
    this.minorThreshold = minorThreshold;
  }

  public HashMap<String, ActiveAlerts> getNaNDataVectorMap()
  {
    // Hands back the live map. Entries added through it become part of this rule.
    return naNDataVectorMap;
  }

  public void setNaNDataVectorMap(HashMap<String, ActiveAlerts> naNDataVectorMap)
  {
    this.naNDataVectorMap = naNDataVectorMap;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public byte getNanSeverity()
  {
    return nanSeverity;
  }

  public void setNanSeverity(byte nanSeverity)
  {
    this.nanSeverity = nanSeverity;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public float getPctCheckDataPoint()
  {
    return pctCheckDataPoint;
  }

  public void setPctCheckDataPoint(float pctCheckDataPoint)
  {
    this.pctCheckDataPoint = pctCheckDataPoint;
  }

  public String getRecommendation()
  {
    return recommendation;
  }

  public void setRecommendation(String recommendation)
  {
    this.recommendation = recommendation;
  }

  public int getReqGoodSample()
  {
    return reqGoodSample;
  }

  public void setReqGoodSample(int reqGoodSample)
  {
    this.reqGoodSample = reqGoodSample;
  }

  public int getReqNumSample()
  {
    return reqNumSample;
  }

  public void setReqNumSample(int reqNumSample)
  {
    this.reqNumSample = reqNumSample;
  }

  public byte getRuleCategory()
  {
    return ruleCategory;
  }

  public void setRuleCategory(byte ruleCategory)
  {
    this.ruleCategory = ruleCategory;
  }

  public String getRuleDescription()
  {
    return ruleDescription;
  }

  public void setRuleDescription(String ruleDescription)
  {
    this.ruleDescription = ruleDescription;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public ArrayList<RuleCorrespondendPolicy> getRulePolicyList()
  {
    // Hands back the live list. Removing a policy through it, matched by id, changes this rule.
    return rulePolicyList;
  }

  public void setRulePolicyList(ArrayList<RuleCorrespondendPolicy> rulePolicyList)
  {
    // Keeps the caller's list. A null list stays null.
    this.rulePolicyList = rulePolicyList;
  }

  public byte getRuleType()
  {
    return ruleType;
  }

  public void setRuleType(byte ruleType)
  {
    this.ruleType = ruleType;
  }

  public List<ScheduleConfiguration> getScheduleConfigurationList()
  {
    return scheduleConfigurationList;
  }

  public void setScheduleConfigurationList(List<ScheduleConfiguration> scheduleConfigurationList)
  {
    this.scheduleConfigurationList = scheduleConfigurationList;
  }

  public boolean isScheduleEnable()
  {
    return scheduleEnable;
  }

  public void setScheduleEnable(boolean scheduleEnable)
  {
    this.scheduleEnable = scheduleEnable;
  }

  public byte getScheduleEnableForSpecified()
  {
    return scheduleEnableForSpecified;
  }

  public void setScheduleEnableForSpecified(byte scheduleEnableForSpecified)
  {
    this.scheduleEnableForSpecified = scheduleEnableForSpecified;
  }

  public int getSeverity()
  {
    return severity;
  }

  public void setSeverity(int severity)
  {
    this.severity = severity;
  }

  public int getSeverityLevel()
  {
    return severityLevel;
  }

  public void setSeverityLevel(int severityLevel)
  {
    this.severityLevel = severityLevel;
  }

  public ArrayList<SeverityDTO> getSeverityList()
  {
    // Returns the stored list, not a copy.
    return severityList;
  }

  public void setSeverityList(ArrayList<SeverityDTO> severityList)
  {
    // Keeps the caller's list object, so later changes to it show in the rule.
    this.severityList = severityList;
  }

  public boolean isSyncEnable()
  {
    return syncEnable;
  }

  public void setSyncEnable(boolean syncEnable)
  {
    this.syncEnable = syncEnable;
  }

  public long getSyncTime()
  {
    return syncTime;
  }

  public void setSyncTime(long syncTime)
  {
    this.syncTime = syncTime;
  }

  public byte getThreshType()
  {
    return threshType;
  }

  public void setThreshType(byte threshType)
  {
    this.threshType = threshType;
  }

  public ArrayList<String> getTiers()
  {
    return tiers;
  }

  public void setTiers(ArrayList<String> tiers)
  {
    // Keeps the caller's list of tier names. A null list stays null.
    this.tiers = tiers;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  public int getVectorMode()
  {
    return vectorMode;
  }

  public void setVectorMode(int vectorMode)
  {
    this.vectorMode = vectorMode;
  }

  /** A deep copy of the rule. */
  public RuleDataDTO copyRuleDataDTO()
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Writes the whole object graph: this rule with its maps, lists and their elements.
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(this);
      // Closing flushes the buffered bytes before the array is taken. Without it the bytes could
      // be incomplete.
      oos.close();
      // The round trip copies nested maps and lists too. An entry put into the copy's
      // naNDataVectorMap or alertLevelMap does not appear in the original's.
      return (RuleDataDTO) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      // IOException, for example from an element that is not Serializable, and
      // ClassNotFoundException are rethrown unchecked with their cause. A null name shows as null
      // in the message.
      throw new IllegalStateException("Rule " + name + " could not be copied", e);
    }
  }
}
