/*
 * Holds a multi-condition alert policy as plain fields: id, name, enable flags, action ids and
 * info, event info, the rules it covers, and flags for severities starting, ending or changing
 * between minor, major and critical. Only copyPolicyList does more than store and return a value:
 * it builds an independent copy through Java serialization.
 */
package pac1.Bean.multiConditionAlert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A multi-condition alert policy: which alert changes of which rules fire which actions.
 */
public class PolicyDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * No field here has an initializer, so both lists start null and every flag starts false until a
   * setter runs.
   */
  private ArrayList<Integer> actionIdList;
  private String actionInfo;
  private int alertType;
  private boolean clearDueToRuleChange;
  private boolean continuous;
  private boolean criticalToMajor;
  private boolean criticalToMinor;
  private boolean customAlertPolicy;
  private boolean enable;
  private boolean endedCritical;
  private boolean endedMajor;
  private boolean endedMinor;
  private String eventInfo;
  private boolean forPredictiveAlert;
  private boolean forceClear;
  private int id;
  private boolean majorToCritical;
  private boolean majorToMinor;
  private boolean minorToCritical;
  private boolean minorToMajor;
  private String name;
  private boolean onlyForRestAPI;
  private int policyRuleType;
  /**
   * These SpecifiedRule objects go into copyPolicyList's stream, so they must be Serializable for
   * a copy to succeed.
   */
  private ArrayList<SpecifiedRule> ruleList;
  /**
   * The started, ended and from-to flags are independent booleans. Nothing here keeps them
   * consistent with one another.
   */
  private boolean startedCritical;
  private boolean startedMajor;
  private boolean startedMinor;

  public ArrayList<Integer> getActionIdList()
  {
    // Returns the stored list itself, so changes made through it change this policy.
    return actionIdList;
  }

  public void setActionIdList(ArrayList<Integer> actionIdList)
  {
    // Keeps the caller's list object, so the caller's later changes to it show in the policy.
    this.actionIdList = actionIdList;
  }

  public String getActionInfo()
  {
    return actionInfo;
  }

  public void setActionInfo(String actionInfo)
  {
    this.actionInfo = actionInfo;
  }

  public int getAlertType()
  {
    return alertType;
  }

  public void setAlertType(int alertType)
  {
    this.alertType = alertType;
  }

  public boolean isClearDueToRuleChange()
  {
    return clearDueToRuleChange;
  }

  public void setClearDueToRuleChange(boolean clearDueToRuleChange)
  {
    this.clearDueToRuleChange = clearDueToRuleChange;
  }

  public boolean isContinuous()
  {
    return continuous;
  }

  public void setContinuous(boolean continuous)
  {
    this.continuous = continuous;
  }

  public boolean isCriticalToMajor()
  {
    return criticalToMajor;
  }

  public void setCriticalToMajor(boolean criticalToMajor)
  {
    this.criticalToMajor = criticalToMajor;
  }

  public boolean isCriticalToMinor()
  {
    return criticalToMinor;
  }

  public void setCriticalToMinor(boolean criticalToMinor)
  {
    this.criticalToMinor = criticalToMinor;
  }

  public boolean isCustomAlertPolicy()
  {
    return customAlertPolicy;
  }

  public void setCustomAlertPolicy(boolean customAlertPolicy)
  {
    this.customAlertPolicy = customAlertPolicy;
  }

  public boolean isEnable()
  {
    return enable;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }

  public boolean isEndedCritical()
  {
    return endedCritical;
  }

  public void setEndedCritical(boolean endedCritical)
  {
    this.endedCritical = endedCritical;
  }

  public boolean isEndedMajor()
  {
    return endedMajor;
  }

  public void setEndedMajor(boolean endedMajor)
  {
    this.endedMajor = endedMajor;
  }

  public boolean isEndedMinor()
  {
    return endedMinor;
  }

  public void setEndedMinor(boolean endedMinor)
  {
    this.endedMinor = endedMinor;
  }

  public String getEventInfo()
  {
    return eventInfo;
  }

  public void setEventInfo(String eventInfo)
  {
    this.eventInfo = eventInfo;
  }

  public boolean isForPredictiveAlert()
  {
    return forPredictiveAlert;
  }

  public void setForPredictiveAlert(boolean forPredictiveAlert)
  {
    this.forPredictiveAlert = forPredictiveAlert;
  }

  public boolean isForceClear()
  {
    return forceClear;
  }

  public void setForceClear(boolean forceClear)
  {
    this.forceClear = forceClear;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public boolean isMajorToCritical()
  {
    return majorToCritical;
  }

  public void setMajorToCritical(boolean majorToCritical)
  {
    this.majorToCritical = majorToCritical;
  }

  public boolean isMajorToMinor()
  {
    return majorToMinor;
  }

  public void setMajorToMinor(boolean majorToMinor)
  {
    this.majorToMinor = majorToMinor;
  }

  public boolean isMinorToCritical()
  {
    return minorToCritical;
  }

  public void setMinorToCritical(boolean minorToCritical)
  {
    this.minorToCritical = minorToCritical;
  }

  public boolean isMinorToMajor()
  {
    return minorToMajor;
  }

  public void setMinorToMajor(boolean minorToMajor)
  {
    this.minorToMajor = minorToMajor;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isOnlyForRestAPI()
  {
    return onlyForRestAPI;
  }

  public void setOnlyForRestAPI(boolean onlyForRestAPI)
  {
    this.onlyForRestAPI = onlyForRestAPI;
  }

  public int getPolicyRuleType()
  {
    return policyRuleType;
  }

  public void setPolicyRuleType(int policyRuleType)
  {
    this.policyRuleType = policyRuleType;
  }

  public ArrayList<SpecifiedRule> getRuleList()
  {
    // Hands back the live list. Callers that must not disturb the policy should work on
    // copyPolicyList's result.
    return ruleList;
  }

  public void setRuleList(ArrayList<SpecifiedRule> ruleList)
  {
    // Keeps the caller's list object. A null list stays null.
    this.ruleList = ruleList;
  }

  public boolean isStartedCritical()
  {
    return startedCritical;
  }

  public void setStartedCritical(boolean startedCritical)
  {
    this.startedCritical = startedCritical;
  }

  public boolean isStartedMajor()
  {
    return startedMajor;
  }

  public void setStartedMajor(boolean startedMajor)
  {
    this.startedMajor = startedMajor;
  }

  public boolean isStartedMinor()
  {
    return startedMinor;
  }

  public void setStartedMinor(boolean startedMinor)
  {
    this.startedMinor = startedMinor;
  }

  /** A deep copy of the policy. */
  public PolicyDTO copyPolicyList()
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Writes the whole object graph: this policy, its lists and their elements.
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(this);
      // Closing flushes the stream's buffered bytes. Taking the array before this could give
      // incomplete data.
      oos.close();
      // Reading the bytes back builds new lists, so adding to or removing from the copy's lists
      // leaves the original's as they are.
      return (PolicyDTO) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      // IOException, for example from an element that is not Serializable, and
      // ClassNotFoundException both end here. They leave as an unchecked exception that keeps the
      // cause. A null name shows as null in the message.
      throw new IllegalStateException("Policy " + name + " could not be copied", e);
    }
  }
}
