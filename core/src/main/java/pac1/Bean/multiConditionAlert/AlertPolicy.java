package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import pac1.Bean.Log;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

/**
 * Policies and actions of the multi-condition alerts. Both lists are indexed by id (a deleted
 * policy leaves a null slot) and kept in AlertConstants.ALERT_WORK_PATH as alertPolicy.json and
 * alertAction.json. Each rule (and prediction rule) carries the policies that apply to it: a
 * policy of rule type 1 applies to its specified rules, one of rule type 0 to all rules of its
 * alert type (0 capacity, 1 behavior, 2 both).
 */
public class AlertPolicy
{
  private static String className = "AlertPolicy";
  public static final String POLICY_FILE = "alertPolicy.json";
  public static final String ACTION_FILE = "alertAction.json";

  private static ArrayList<PolicyDTO> policyList = new ArrayList<PolicyDTO>();
  private static ArrayList<AlertAction> actionList = new ArrayList<AlertAction>();

  public static synchronized ArrayList<PolicyDTO> getPolicyList()
  {
    return policyList;
  }

  public static synchronized ArrayList<AlertAction> getActionList()
  {
    return actionList;
  }

  public static synchronized void setActionList(ArrayList<AlertAction> actions)
  {
    actionList = actions == null ? new ArrayList<AlertAction>() : actions;
  }

  private static <T> ArrayList<T> readList(String fileName, Type type)
  {
    File file = new File(AlertConstants.ALERT_WORK_PATH + fileName);
    if (!file.exists())
      return null;
    try (Reader reader = new FileReader(file))
    {
      return new Gson().fromJson(reader, type);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readList", "", "", "Error in reading " + file, e);
      return null;
    }
  }

  /** Reads the policies and puts each one on the rules and prediction rules it applies to. */
  public static synchronized void loadPolicies(RuleDataDTO[] arrAlertRules, HashMap<Integer, PredictionConfig> predictionConfig)
  {
    ArrayList<PolicyDTO> list = readList(POLICY_FILE, new TypeToken<ArrayList<PolicyDTO>>(){}.getType());
    policyList = list == null ? new ArrayList<PolicyDTO>() : list;
    Log.debugLog(className, "loadPolicies", "", "", "Number of policies = " + policyList.size());

    if (arrAlertRules != null)
      for (RuleDataDTO rule : arrAlertRules)
        if (rule != null)
          rule.setRulePolicyList(policiesOfRule(rule.getRuleId(), rule.getAlertType(), false));
    if (predictionConfig != null)
      for (Map.Entry<Integer, PredictionConfig> entry : predictionConfig.entrySet())
        if (entry.getValue() != null)
          entry.getValue().setRulePolicyList(policiesOfRule(entry.getValue().getRuleId(), (byte) 0, true));
  }

  public static synchronized void loadActions()
  {
    ArrayList<AlertAction> list = readList(ACTION_FILE, new TypeToken<ArrayList<AlertAction>>(){}.getType());
    actionList = list == null ? new ArrayList<AlertAction>() : list;
    Log.debugLog(className, "loadActions", "", "", "Number of actions = " + actionList.size());
  }

  private static boolean appliesTo(PolicyDTO policy, int ruleId, byte alertType, boolean predictive)
  {
    if (policy == null || policy.isOnlyForRestAPI() || policy.isForPredictiveAlert() != predictive)
      return false;
    if (policy.getPolicyRuleType() == 1)
    {
      if (policy.getRuleList() != null)
        for (SpecifiedRule rule : policy.getRuleList())
          if (rule != null && rule.getRuleID() == ruleId)
            return true;
      return false;
    }
    return predictive || policy.getAlertType() == 2 || policy.getAlertType() == alertType;
  }

  private static ArrayList<RuleCorrespondendPolicy> policiesOfRule(int ruleId, byte alertType, boolean predictive)
  {
    ArrayList<RuleCorrespondendPolicy> list = new ArrayList<RuleCorrespondendPolicy>(0);
    for (PolicyDTO policy : policyList)
    {
      if (!appliesTo(policy, ruleId, alertType, predictive))
        continue;
      RuleCorrespondendPolicy rulePolicy = new RuleCorrespondendPolicy();
      rulePolicy.setId(policy.getId());
      rulePolicy.setName(policy.getName());
      list.add(rulePolicy);
    }
    return list;
  }

  /**
   * Sets the rule's policies anew and updates the rule's name and alert type in the policies that
   * name it. Tells whether a policy changed (then the caller saves the policies).
   */
  public static synchronized boolean updatePolicyRuleInfoList(RuleDataDTO rule)
  {
    rule.setRulePolicyList(policiesOfRule(rule.getRuleId(), rule.getAlertType(), false));
    return updateSpecifiedRules(rule.getRuleId(), rule.getName(), rule.getAlertType(), false);
  }

  public static synchronized boolean updatePredPolicyRuleInfoList(PredictionConfig config)
  {
    config.setRulePolicyList(policiesOfRule(config.getRuleId(), (byte) 0, true));
    return updateSpecifiedRules(config.getRuleId(), config.getName(), (byte) -1, true);
  }

  private static boolean updateSpecifiedRules(int ruleId, String name, byte alertType, boolean predictive)
  {
    boolean changed = false;
    for (PolicyDTO policy : policyList)
    {
      if (policy == null || policy.getRuleList() == null || policy.isForPredictiveAlert() != predictive)
        continue;
      for (SpecifiedRule rule : policy.getRuleList())
      {
        if (rule == null || rule.getRuleID() != ruleId)
          continue;
        if (name != null && !name.equals(rule.getName()))
        {
          rule.setName(name);
          changed = true;
        }
        if (alertType >= 0 && rule.getAlertType() != 2 && rule.getAlertType() != alertType)
        {
          rule.setAlertType(alertType);
          changed = true;
        }
      }
    }
    return changed;
  }

  /** Takes a deleted rule out of the policies that name it; tells whether one did. */
  public static synchronized boolean removeRuleFromPolicy(int ruleId)
  {
    boolean changed = false;
    for (PolicyDTO policy : policyList)
    {
      if (policy == null || policy.getRuleList() == null)
        continue;
      for (int i = policy.getRuleList().size() - 1; i >= 0; i--)
      {
        SpecifiedRule rule = policy.getRuleList().get(i);
        if (rule != null && rule.getRuleID() == ruleId)
        {
          policy.getRuleList().remove(i);
          changed = true;
        }
      }
    }
    return changed;
  }

  /** A copy of the actions (null slots kept), for display with the extensions' display names. */
  public static synchronized ArrayList<AlertAction> copyActionList(boolean forDisplay, ArrayList<ExtensionProperty> extList)
  {
    ArrayList<AlertAction> copy = new ArrayList<AlertAction>(actionList.size());
    for (AlertAction action : actionList)
      copy.add(action == null ? null : action.copyAlertAction(forDisplay, extList));
    return copy;
  }
}
