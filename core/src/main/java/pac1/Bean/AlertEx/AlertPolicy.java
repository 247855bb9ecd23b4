/*
 * Describes one alert policy as a serializable bean and, through static members, keeps the shared
 * list of all policies. loadAlertPolicies replaces that list with what the policy file holds;
 * addPolicy, removePolicies, editPolicy and enableDisablePolicy change the list in memory and then
 * write the whole list back, returning whether the write worked. Policies are matched by name
 * only. The public static methods are synchronized on the class, and because a save writes just
 * the in-memory list, a change made before loading overwrites the file with that list alone.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.Log;

/**
 * An alert policy: which alert changes (started, severity changed, ended) of which rules fire its
 * actions. All policies are kept in policyList and saved in AlertConstants.ALERT_WORK_PATH.
 */
public class AlertPolicy implements Serializable
{
  /**
   * Fixed serialized version, needed because whole policy lists are written to a file and read
   * back.
   */
  private static final long serialVersionUID = 1L;
  private byte alertType;
  private boolean continuousRule;
  private boolean criticalToMajorEnabled;
  private boolean criticalToMinorEnabled;
  private boolean customAlertPolicy;
  private boolean endedCriticalEnabled;
  private boolean endedMajorEnabled;
  private boolean endedMinorEnabled;
  private boolean forceClearEnabled;
  private boolean majorToCriticalEnabled;
  private boolean majorToMinorEnabled;
  private boolean minorToCriticalEnabled;
  private boolean minorToMajorEnabled;
  /**
   * Name the policy had before an edit; editPolicy looks it up first so a renamed policy replaces
   * its old entry.
   */
  private String oldPolicyName;
  private boolean onlyForRestAPI;
  /**
   * Starts as an empty list, as rulesList does, so the getter is non-null unless a setter stores
   * null.
   */
  private ArrayList<AlertAction> policyActionList = new ArrayList<AlertAction>();
  private boolean policyEnabled;
  private String policyName;
  private byte rulePolicyType;
  private ArrayList<SpecifiedRule> rulesList = new ArrayList<SpecifiedRule>();
  private boolean startedCriticalEnabled;
  private boolean startedMajorEnabled;
  private boolean startedMinorEnabled;

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public boolean getContinuousRule()
  {
    return continuousRule;
  }

  public void setContinuousRule(boolean continuousRule)
  {
    this.continuousRule = continuousRule;
  }

  public boolean isCriticalToMajorEnabled()
  {
    return criticalToMajorEnabled;
  }

  public void setCriticalToMajorEnabled(boolean criticalToMajorEnabled)
  {
    this.criticalToMajorEnabled = criticalToMajorEnabled;
  }

  public boolean isCriticalToMinorEnabled()
  {
    return criticalToMinorEnabled;
  }

  public void setCriticalToMinorEnabled(boolean criticalToMinorEnabled)
  {
    this.criticalToMinorEnabled = criticalToMinorEnabled;
  }

  public boolean isCustomAlertPolicy()
  {
    return customAlertPolicy;
  }

  public void setCustomAlertPolicy(boolean customAlertPolicy)
  {
    this.customAlertPolicy = customAlertPolicy;
  }

  public boolean isEndedCriticalEnabled()
  {
    return endedCriticalEnabled;
  }

  public void setEndedCriticalEnabled(boolean endedCriticalEnabled)
  {
    this.endedCriticalEnabled = endedCriticalEnabled;
  }

  public boolean isEndedMajorEnabled()
  {
    return endedMajorEnabled;
  }

  public void setEndedMajorEnabled(boolean endedMajorEnabled)
  {
    this.endedMajorEnabled = endedMajorEnabled;
  }

  public boolean isEndedMinorEnabled()
  {
    return endedMinorEnabled;
  }

  public void setEndedMinorEnabled(boolean endedMinorEnabled)
  {
    this.endedMinorEnabled = endedMinorEnabled;
  }

  public boolean isForceClearEnabled()
  {
    return forceClearEnabled;
  }

  public void setForceClearEnabled(boolean forceClearEnabled)
  {
    this.forceClearEnabled = forceClearEnabled;
  }

  public boolean isMajorToCriticalEnabled()
  {
    return majorToCriticalEnabled;
  }

  public void setMajorToCriticalEnabled(boolean majorToCriticalEnabled)
  {
    this.majorToCriticalEnabled = majorToCriticalEnabled;
  }

  public boolean isMajorToMinorEnabled()
  {
    return majorToMinorEnabled;
  }

  public void setMajorToMinorEnabled(boolean majorToMinorEnabled)
  {
    this.majorToMinorEnabled = majorToMinorEnabled;
  }

  public boolean isMinorToCriticalEnabled()
  {
    return minorToCriticalEnabled;
  }

  public void setMinorToCriticalEnabled(boolean minorToCriticalEnabled)
  {
    this.minorToCriticalEnabled = minorToCriticalEnabled;
  }

  public boolean isMinorToMajorEnabled()
  {
    return minorToMajorEnabled;
  }

  public void setMinorToMajorEnabled(boolean minorToMajorEnabled)
  {
    this.minorToMajorEnabled = minorToMajorEnabled;
  }

  public String getOldPolicyName()
  {
    return oldPolicyName;
  }

  public void setOldPolicyName(String oldPolicyName)
  {
    this.oldPolicyName = oldPolicyName;
  }

  public boolean isOnlyForRestAPI()
  {
    return onlyForRestAPI;
  }

  public void setOnlyForRestAPI(boolean onlyForRestAPI)
  {
    this.onlyForRestAPI = onlyForRestAPI;
  }

  public ArrayList<AlertAction> getPolicyActionList()
  {
    return policyActionList;
  }

  public void setPolicyActionList(ArrayList<AlertAction> policyActionList)
  {
    this.policyActionList = policyActionList;
  }

  public boolean isPolicyEnabled()
  {
    return policyEnabled;
  }

  public void setPolicyEnabled(boolean policyEnabled)
  {
    this.policyEnabled = policyEnabled;
  }

  public String getPolicyName()
  {
    return policyName;
  }

  public void setPolicyName(String policyName)
  {
    this.policyName = policyName;
  }

  public byte getRulePolicyType()
  {
    return rulePolicyType;
  }

  public void setRulePolicyType(byte rulePolicyType)
  {
    this.rulePolicyType = rulePolicyType;
  }

  public ArrayList<SpecifiedRule> getRulesList()
  {
    return rulesList;
  }

  public void setRulesList(ArrayList<SpecifiedRule> rulesList)
  {
    this.rulesList = rulesList;
  }

  public boolean isStartedCriticalEnabled()
  {
    return startedCriticalEnabled;
  }

  public void setStartedCriticalEnabled(boolean startedCriticalEnabled)
  {
    this.startedCriticalEnabled = startedCriticalEnabled;
  }

  public boolean isStartedMajorEnabled()
  {
    return startedMajorEnabled;
  }

  public void setStartedMajorEnabled(boolean startedMajorEnabled)
  {
    this.startedMajorEnabled = startedMajorEnabled;
  }

  public boolean isStartedMinorEnabled()
  {
    return startedMinorEnabled;
  }

  public void setStartedMinorEnabled(boolean startedMinorEnabled)
  {
    this.startedMinorEnabled = startedMinorEnabled;
  }

  private static String className = "AlertPolicy";
  public static final String POLICY_FILE = "alertPolicies.obj";
  /**
   * The single shared list of all policies; loadAlertPolicies swaps in a new list object, so a
   * reference taken earlier from getPolicyList no longer sees later changes.
   */
  private static ArrayList<AlertPolicy> policyList = new ArrayList<AlertPolicy>();

  /**
   * Returns the live list, not a copy; callers that read or change it after this returns do so
   * outside the class lock.
   */
  public static synchronized ArrayList<AlertPolicy> getPolicyList()
  {
    return policyList;
  }

  @SuppressWarnings("unchecked")
  public static synchronized void loadAlertPolicies()
  {
    // Any result that is not an ArrayList, null included, gives an empty list; the elements of a
    // list that is read are not checked to be AlertPolicy.
    Object obj = AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + POLICY_FILE);
    policyList = (obj instanceof ArrayList) ? (ArrayList<AlertPolicy>) obj : new ArrayList<AlertPolicy>();
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "loadAlertPolicies", "", "", "Total policies loaded = " + policyList.size());
  }

  /**
   * Writes the whole list, not just the change, and its result becomes the result of every public
   * change method.
   */
  private static boolean savePolicies()
  {
    return AlertUtility.writeObjectToFile(policyList, AlertConstants.ALERT_WORK_PATH + POLICY_FILE);
  }

  /**
   * Linear search returning the index of the first policy whose name equals the argument, or -1.
   * Policies with a null name are skipped and a null argument never matches, so indexOf(null) is
   * always -1.
   */
  private static int indexOf(String policyName)
  {
    for (int i = 0; i < policyList.size(); i++)
      if (policyList.get(i).getPolicyName() != null && policyList.get(i).getPolicyName().equals(policyName))
        return i;
    return -1;
  }

  public static synchronized boolean addPolicy(AlertPolicy alertPolicy)
  {
    // Null or an already used name is refused without saving. A policy whose name is null passes
    // the check, since indexOf(null) is -1, so several such policies can be added.
    if (alertPolicy == null || indexOf(alertPolicy.getPolicyName()) >= 0)
      return false;
    policyList.add(alertPolicy);
    return savePolicies();
  }

  public static synchronized boolean removePolicies(ArrayList<AlertPolicy> policies)
  {
    if (policies == null)
      return false;
    // Names not in the list are ignored, and the list is saved even when nothing was removed.
    for (AlertPolicy policy : policies)
    {
      int idx = indexOf(policy.getPolicyName());
      if (idx >= 0)
        policyList.remove(idx);
    }
    return savePolicies();
  }

  /** Replaces the policy of the same name, or of its old name when it was renamed. */
  public static synchronized boolean editPolicy(AlertPolicy alertPolicy)
  {
    if (alertPolicy == null)
      return false;
    // Example: renaming policy A to B sets oldPolicyName A and policyName B, and idx finds A. With
    // no oldPolicyName, or when A is not in the list, the search falls back to B.
    int idx = indexOf(alertPolicy.getOldPolicyName() != null ? alertPolicy.getOldPolicyName() : alertPolicy.getPolicyName());
    if (idx < 0)
      idx = indexOf(alertPolicy.getPolicyName());
    if (idx < 0)
      return false;
    // Refuses a rename onto a name another entry already has: if B exists at a different index,
    // the edit returns false and nothing is saved.
    int sameNameIdx = indexOf(alertPolicy.getPolicyName());
    if (sameNameIdx >= 0 && sameNameIdx != idx)
      return false;
    // The passed object itself takes the place of the stored one, so the caller's reference
    // becomes the stored policy.
    policyList.set(idx, alertPolicy);
    return savePolicies();
  }

  /** operation 31 enables, 32 disables the given policies. */
  public static synchronized boolean enableDisablePolicy(ArrayList<AlertPolicy> policies, byte operation)
  {
    // Exactly 31 sets the flag to true; every other operation value, not only 32, sets it to
    // false. The stored policies with matching names are changed, not the passed objects.
    if (policies == null)
      return false;
    for (AlertPolicy policy : policies)
    {
      int idx = indexOf(policy.getPolicyName());
      if (idx >= 0)
        policyList.get(idx).setPolicyEnabled(operation == 31);
    }
    return savePolicies();
  }
}
