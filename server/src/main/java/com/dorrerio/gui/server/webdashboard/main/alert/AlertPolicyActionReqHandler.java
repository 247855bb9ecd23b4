/*
 * Serves dashboard requests to list, add, edit, delete, enable and disable alert policies and
 * alert actions, and to export or import them as JSON files. Policies and actions sit in shared
 * lists reached through AlertPolicy, and each element's id is kept equal to its position, because
 * policies store action ids, actions store the ids of the policies that use them, and alert rules
 * and prediction configs hold RuleCorrespondendPolicy links back to policies. Read requests are
 * answered here directly, while other request types are wrapped in an AlertExRuleManageDTO and
 * passed to the alert engine. Every change rewrites alertPolicy.json and/or alertAction.json under
 * the alert work path and appends audit and history records. Imports run twice: a first call
 * without the copy flag validates the file and returns a confirmation report, and a second call
 * with the flag adds the actions before the policies and remaps their ids.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ExportImportPolicyActionDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertActionChartDTO;
import pac1.Bean.multiConditionAlert.AlertActionReqDTO;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertPolicyReqDTO;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleCorrespondendPolicy;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SpecifiedRule;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.rptUtilsBean;

public class AlertPolicyActionReqHandler {

  private static final Logger logger = LogManager.getLogger(AlertPolicyActionReqHandler.class);
  /**
   * Used only to build ActiveAlerts history entries through createAlertObj; the entries are
   * buffered and flushed through the engine's own history object in writeAlertHistory, not through
   * this instance.
   */
  AlertDBHistory alertDBHistory;

  public AlertPolicyActionReqHandler() {

    this.alertDBHistory = new AlertDBHistory();
  }

  /**
   * Dispatches on the request type. Type 24 fills in every policy, type 36 fills in one policy by
   * id, and any other value goes to the alert engine with the request type as its operation type.
   * Exceptions are logged and swallowed, so the caller always gets the same DTO back. After a
   * failure its status and message are whatever they were before the call, so callers must not
   * treat a returned DTO as a success without checking the status.
   */
  public AlertPolicyReqDTO managePolicyRequest(AlertPolicyReqDTO policyReqDTO) {
    try {
      logger.debug("Method called. reqType: {}", policyReqDTO.getReqType());
      if (policyReqDTO.getReqType() == 24) {
        getPolicies(policyReqDTO);
      } else if (policyReqDTO.getReqType() == 36) {
        getSinglePolicyInfo(policyReqDTO);
      } else {
        // The engine receives the whole request DTO and the operation type is a direct copy of the
        // request type, so new request types must be numbered to match what processAlertClientReq
        // expects.
        AlertExRuleManageDTO exDTO = new AlertExRuleManageDTO();

        exDTO.setAlertPolicyReqDTO(policyReqDTO);//setting alert Policy Request
        exDTO.setOperationType(policyReqDTO.getReqType());// setting Operation Type
        DashboardServerStartup.mcAlertEngine.processAlertClientReq(exDTO);
      }
    } catch (Exception e) {
      logger.error("Error coming in updating policy: ", e);
    }
    return policyReqDTO;
  }

  /**
   * Reads the policy at position polId in the shared list, which works because ids equal
   * positions. An out-of-range id throws IndexOutOfBoundsException, which managePolicyRequest
   * logs, and the response is then left without status 200. Unlike getPolicies, this path does not
   * call setPolicyInfo, so the event and action summaries are whatever the stored policy already
   * holds.
   */
  public void getSinglePolicyInfo(AlertPolicyReqDTO policyReqDTO) {

    // for specific modifying policy
    PolicyDTO policyDTO = AlertPolicy.getPolicyList().get(policyReqDTO.getPolId()).copyPolicyList();
    // A fresh one-element list replaces whatever the client sent, so the response carries only the
    // requested policy alongside the full rule lists the edit form needs.
    policyReqDTO.setPolicyList(new ArrayList<PolicyDTO>(0));
    policyReqDTO.getPolicyList().add(policyDTO);

    policyReqDTO.setRuleList(getAlertRuleList());
    policyReqDTO.setPredRuleList(getPredAlertRuleList());
    policyReqDTO.setMsg("Alert Policy loaded successfully");
    policyReqDTO.setStatus(200);
  }

  /**
   * Puts the shared policy list itself into the response and then recomputes each policy's event
   * and action summary strings. anyEdit is false, so no policy id is appended to the actions
   * again. Passing true here would add duplicate back-links to every action on each page load.
   */
  public void getPolicies(AlertPolicyReqDTO policyReqDTO) {
    policyReqDTO.setPolicyList(AlertPolicy.getPolicyList());

    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {
      setPolicyInfo(pd, false); // to show at the time of load
    }

    policyReqDTO.setRuleList(getAlertRuleList());
    policyReqDTO.setPredRuleList(getPredAlertRuleList());
    
      policyReqDTO.setMsg("Alert Policy loaded successfully");
      policyReqDTO.setStatus(200);
  }

  /**
   * Builds lightweight SpecifiedRule entries from the prediction configs, keyed by rule id, for
   * the policy editor. These entries always get rule type 0 and alert type 0, unlike
   * getAlertRuleList, which copies the alert type from each rule.
   */
  private ArrayList<SpecifiedRule> getPredAlertRuleList() { //get prediction config rule list
    ArrayList<SpecifiedRule> preAlertRuleList = new ArrayList<SpecifiedRule>();

    for (Map.Entry<Integer, PredictionConfig> entry : DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().entrySet()) { //here key is alert Rule ID
      // Skips defensively before reading the value. Only a null entry is skipped, so a null value
      // inside a non-null entry would still throw on getName below.
      if (entry == null) {
        continue;
      }

      SpecifiedRule sp = new SpecifiedRule();
      sp.setName(entry.getValue().getName());
      sp.setRuleID(entry.getValue().getRuleId());
      sp.setEnable(entry.getValue().isEnable());
      sp.setRuleType((byte) 0);
      sp.setAlertType((byte) 0);
      preAlertRuleList.add(sp);
    }
    return preAlertRuleList;
  }

  /**
   * To add policy in AlertPolicy, link it to its rules and actions and store it in
   * alertPolicy.json
   *
   */
  public void addPolicy(AlertPolicyReqDTO policyReqDTO) {
    ArrayList<ActiveAlerts> policyAlertList = new ArrayList<ActiveAlerts>(policyReqDTO.getPolicyList().size());
    HashMap<Integer, PredictionConfig> preConfig = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig();
    RuleDataDTO[] allRules = DashboardServerStartup.mcAlertEngine.getAllRuleList();


    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {
      // The size must be read before the add. Reading it after would give id 6 to a policy stored
      // at index 5 and break every id-as-index lookup.
      pd.setId(AlertPolicy.getPolicyList().size());
      AlertPolicy.getPolicyList().add(pd);
      // Passing true makes setPolicyActionsInfo append this policy's id to the policyIdList of
      // each action it uses. That is why the action file is rewritten below even though only
      // policies were requested.
      setPolicyInfo(pd, true);//setting event and action info of the policy
      addPolicyIdIntoRule(pd, preConfig, allRules);
      policyAlertList.add(alertDBHistory.createAlertObj((byte) 9, (byte) 1, pd.getName(), -1, "Policy added by user " + policyReqDTO.getUser(),"-")); 
    }

    // The files are written in order, and the second write is attempted only if the first
    // succeeds, so a failed policy write leaves alertAction.json as it was while the in-memory
    // lists are already changed.
    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {
      if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
        setPolicyResponse(policyReqDTO, "Added", "Alert Policy is added successfully", null);
      }
    }

    AlertPolicyActionReqHandler.writeAlertHistory(policyAlertList);
  }

  /**
   * To edit policy in AlertPolicy, relink it to its rules and actions and store it in
   * alertPolicy.json
   *
   */
  public void editPolicy(AlertPolicyReqDTO policyReqDTO) {
    ArrayList<ActiveAlerts> policyAlertList = new ArrayList<ActiveAlerts>(policyReqDTO.getPolicyList().size());
    HashMap<Integer, PredictionConfig> preConfig = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig();
    RuleDataDTO[] allRules = DashboardServerStartup.mcAlertEngine.getAllRuleList();
    String old_policy_name = null;

    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {

      PolicyDTO edit_policy = AlertPolicy.getPolicyList().get(pd.getId());
      old_policy_name = edit_policy.getName();
      // The stored old policy, not the incoming one, drives the unlinking, because its rule type,
      // alert type and rule list decide where the old links were placed.
      removeOldPolicyIdFromRule(edit_policy, preConfig, allRules);
      for (int i = 0; i < edit_policy.getActionIdList().size(); i++) {
        // indexOf returns -1 when the action does not hold this policy id, and the guard below
        // skips that case. The removal is by position, which matters because the list holds
        // Integer values and remove(Object) would look for a value instead.
        int index = AlertPolicy.getActionList().get(edit_policy.getActionIdList().get(i)).getPolicyIdList().indexOf(edit_policy.getId());
        if (index > -1) {
          AlertPolicy.getActionList().get(edit_policy.getActionIdList().get(i)).getPolicyIdList().remove(index); // removing policy id from the action list
        }
      }

      // After this set, lookups by this id, such as the policy names shown for an action, see the
      // edited policy.
      AlertPolicy.getPolicyList().set(pd.getId(), pd);
      addPolicyIdIntoRule(pd, preConfig, allRules);
      setPolicyInfo(pd, true);
      policyAlertList.add(alertDBHistory.createAlertObj((byte) 9, (byte) 2, pd.getName(), -1, "Policy edited by user " + policyReqDTO.getUser(),"-"));   
    }

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {
      if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
        setPolicyResponse(policyReqDTO, "Edited", "Alert Policy is edited successfully", old_policy_name);
      }
    }

    AlertPolicyActionReqHandler.writeAlertHistory(policyAlertList);
  }

  /**
   * Undoes what addPolicyIdIntoRule did for one policy. A new RuleCorrespondendPolicy is built
   * from the policy's id and name and removed with List.remove(Object), so finding the stored link
   * depends on how that class defines equals. A policy whose name or id changed since linking is
   * matched only if equals ignores those changes. Null link lists are skipped rather than created.
   */
  public void removeOldPolicyIdFromRule(PolicyDTO pd, HashMap<Integer, PredictionConfig> preConfig, RuleDataDTO[] allRules) {
    RuleCorrespondendPolicy rulePolCor = new RuleCorrespondendPolicy();
    rulePolCor.setId(pd.getId());
    rulePolCor.setName(pd.getName());

    // Predictive policies link to prediction configs keyed by rule id. Other policies link to the
    // engine's rule array, which is indexed by rule id.
    if (pd.isForPredictiveAlert()) { //check for predictive alert
      // Rule type 1 means the policy names specific rules, so only those rules are touched. Any
      // other type means the policy applies across rules, so every rule or config is scanned.
      if (pd.getPolicyRuleType() == 1) {
        for (SpecifiedRule sr : pd.getRuleList()) {
          if ((preConfig.get(sr.getRuleID()) != null) && (preConfig.get(sr.getRuleID()).getRulePolicyList() != null)) {
            preConfig.get(sr.getRuleID()).getRulePolicyList().remove(rulePolCor);
          }
        }
      } else {
        for (Map.Entry<Integer, PredictionConfig> entry : preConfig.entrySet()) {
          if ((entry.getValue() != null) && (entry.getValue().getRulePolicyList() != null)) {
            entry.getValue().getRulePolicyList().remove(rulePolCor);
          }
        }
      }
    } else { // for traditional alerts

      if (pd.getPolicyRuleType() == 1) {
        for (SpecifiedRule sr : pd.getRuleList()) {
          // The rule id is used directly as an array index, so a stored rule id beyond the array
          // length throws ArrayIndexOutOfBoundsException instead of being skipped.
          if ((allRules[sr.getRuleID()] != null) && (allRules[sr.getRuleID()].getRulePolicyList() != null)) {
            allRules[sr.getRuleID()].getRulePolicyList().remove(rulePolCor); // so we dont have to search one by one.
          }
        }
      } else {
        // For policies that apply across rules, alert type 2 matches every rule, while alert types
        // 0 and 1 match only rules of the same alert type. The same matching must stay in step
        // with addPolicyIdIntoRule, or links would be left behind.
        for (RuleDataDTO rd : allRules) {
          if (rd == null || rd.getRulePolicyList() == null) {
            continue;
          }
          if (pd.getAlertType() == 2) {
            rd.getRulePolicyList().remove(rulePolCor);
          } else if ((pd.getAlertType() == 0) && (rd.getAlertType() == 0)) {

            rd.getRulePolicyList().remove(rulePolCor);
          } else if ((pd.getAlertType() == 1) && (rd.getAlertType() == 1)) {

            rd.getRulePolicyList().remove(rulePolCor);
          }
        }
      }

    }
  }

  /**
   * Attaches a link to the policy onto each alert rule or prediction config that the policy
   * covers, so rule evaluation can find its policies without scanning all of them. Policies
   * flagged only for the REST API are never linked. Link lists are created lazily when null. One
   * RuleCorrespondendPolicy instance is shared by every rule it is added to.
   */
  public void addPolicyIdIntoRule(PolicyDTO pd, HashMap<Integer, PredictionConfig> preConfig, RuleDataDTO[] allRules) {
    
    if(pd.isOnlyForRestAPI())
    {
      return;
    }
    
    RuleCorrespondendPolicy rulePolCor = new RuleCorrespondendPolicy();
    rulePolCor.setId(pd.getId());
    rulePolCor.setName(pd.getName());

    if (pd.isForPredictiveAlert()) { //check for predictive alert
      if (pd.getPolicyRuleType() == 1) {
        for (SpecifiedRule sr : pd.getRuleList()) {
          // A named rule that no longer exists in the prediction configs is skipped silently. The
          // policy keeps the stale rule in its own list but gets no link.
          if (preConfig.get(sr.getRuleID()) == null) {
            continue;
          }
          if (preConfig.get(sr.getRuleID()).getRulePolicyList() == null) {
            preConfig.get(sr.getRuleID()).setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
          }
          preConfig.get(sr.getRuleID()).getRulePolicyList().add(rulePolCor);
        }
      } else {
        for (Map.Entry<Integer, PredictionConfig> entry : preConfig.entrySet()) {
          if (entry.getValue() == null) {
            continue;
          }
          if (entry.getValue().getRulePolicyList() == null) {
            entry.getValue().setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
          }
          entry.getValue().getRulePolicyList().add(rulePolCor);
        }
      }
    } else { // for traditional alerts

      if (pd.getPolicyRuleType() == 1) {
        for (SpecifiedRule sr : pd.getRuleList()) {
          // The rule array may hold null slots for deleted rule ids, and such rules are skipped.
          // An id past the end of the array still throws.
          if (allRules[sr.getRuleID()] == null) {
            continue;
          }
          if (allRules[sr.getRuleID()].getRulePolicyList() == null) {
            allRules[sr.getRuleID()].setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
          }

          allRules[sr.getRuleID()].getRulePolicyList().add(rulePolCor); // so we dont have to search one by one.
        }
      } else {
        // Example of the matching below: a policy with alert type 0 over rules with alert types 0,
        // 1 and 0 links to the first and third rule only. With alert type 2 it links to all three.
        for (RuleDataDTO rd : allRules) {
          if (rd == null) {
            continue;
          }

          if (rd.getRulePolicyList() == null) {
            rd.setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
          }
          if (pd.getAlertType() == 2) {
            rd.getRulePolicyList().add(rulePolCor);
          } else if ((pd.getAlertType() == 0) && (rd.getAlertType() == 0)) {

            rd.getRulePolicyList().add(rulePolCor);
          } else if ((pd.getAlertType() == 1) && (rd.getAlertType() == 1)) {

            rd.getRulePolicyList().add(rulePolCor);
          }
        }
      }
    }
  }

  /**
   * Deletes the requested policies by nulling their positions, then clears every back-link in
   * actions, rules and prediction configs, compacts the list and rebuilds all links from the
   * surviving policies. A full rebuild is needed because compaction renumbers ids. For example,
   * with policies 0 to 3 and policy 1 deleted, the old 2 and 3 become 1 and 2, and every stored
   * reference to them must change.
   */
  public void deletePolicies(AlertPolicyReqDTO policyReqDTO) {
    ArrayList<ActiveAlerts> policyAlertList = new ArrayList<ActiveAlerts>(policyReqDTO.getPolicyList().size());
    HashMap<Integer, PredictionConfig> preConfig = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig();
    RuleDataDTO[] allRules = DashboardServerStartup.mcAlertEngine.getAllRuleList();

    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {

      // Positions are nulled instead of removed inside this loop so the remaining request ids
      // still point at their original policies. Removing at once would shift later entries and
      // delete the wrong ones.
      PolicyDTO delPolicy = AlertPolicy.getPolicyList().get(pd.getId());

      for (int i = 0; i < delPolicy.getActionIdList().size(); i++) {
        int index = AlertPolicy.getActionList().get(delPolicy.getActionIdList().get(i)).getPolicyIdList().indexOf(delPolicy.getId());
        if (index > -1) // index -1, if policy not found.
        {
          AlertPolicy.getActionList().get(delPolicy.getActionIdList().get(i)).getPolicyIdList().remove(index); // removing policy id from the action list
        }
      }
      policyAlertList.add(alertDBHistory.createAlertObj((byte) 9, (byte) 3, delPolicy.getName(), -1, "Policy deleted by user " + policyReqDTO.getUser(),"-"));   
      // Requested ids must be distinct. A repeated id reads null from this slot on the next pass
      // and throws NullPointerException on getActionIdList.
      AlertPolicy.getPolicyList().set(pd.getId(), null);
    }

    // All action back-links are dropped here and rebuilt by linkActionToPolicy in the compaction
    // loop, since surviving policies may have new ids.
    for (AlertAction aa : AlertPolicy.getActionList()) {
      if (aa.getPolicyIdList() == null) {
        continue;
      }

      aa.getPolicyIdList().clear();
    }

    for (RuleDataDTO rd : allRules) {
      if (rd == null || rd.getRulePolicyList() == null) {
        continue;
      }
      rd.getRulePolicyList().clear();
    }

    for (Map.Entry<Integer, PredictionConfig> entry : preConfig.entrySet()) {
      if ((entry.getValue() != null) && (entry.getValue().getRulePolicyList() != null)) {
        entry.getValue().getRulePolicyList().clear();
      }
    }

    // i advances only when the slot is kept, because remove shifts the next policy into position i
    // and it must be examined before moving on.
    for (int i = 0; i < AlertPolicy.getPolicyList().size();) {
      if (AlertPolicy.getPolicyList().get(i) == null) {
        AlertPolicy.getPolicyList().remove(i);
        continue;
      }
      // The id is set before linking, so actions and rules receive the policy's new id, not its
      // old one.
      AlertPolicy.getPolicyList().get(i).setId(i); //setting id in policy list
      linkActionToPolicy(AlertPolicy.getPolicyList().get(i));  // setting action in action list
      addPolicyIdIntoRule(AlertPolicy.getPolicyList().get(i), preConfig, allRules);
      i++;
    }

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {
      if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
        setPolicyResponse(policyReqDTO, "Deleted", "Alert Policy is deleted successfully", null);
      }
    }
    // The response carries the compacted shared list, so the client sees the renumbered ids it
    // must use in later requests.
    policyReqDTO.setPolicyList(AlertPolicy.getPolicyList());
    AlertPolicyActionReqHandler.writeAlertHistory(policyAlertList);
  }

  /**
   * Appends the policy's id to the policy list of every action it references, creating the list if
   * needed. Each action id in the policy must be a valid index into the action list, or get
   * throws.
   */
  private void linkActionToPolicy(PolicyDTO pol) {
    for (int i = 0; i < pol.getActionIdList().size(); i++) {
      AlertAction aa = AlertPolicy.getActionList().get(pol.getActionIdList().get(i));
      if (aa.getPolicyIdList() == null) {
        aa.setPolicyIdList(new ArrayList<Integer>());
      }
      aa.getPolicyIdList().add(pol.getId());
    }
  }

  /**
   * Sets the flag on both the stored policy and the request copy so the response shows the new
   * state. Only alertPolicy.json is written, since no links change. The history entries are
   * written even if the file write fails, in which case the status stays unset.
   */
  public void enablePolicies(AlertPolicyReqDTO policyReqDTO) {
    ArrayList<ActiveAlerts> policyAlertList = new ArrayList<ActiveAlerts>(policyReqDTO.getPolicyList().size());
    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {
      AlertPolicy.getPolicyList().get(pd.getId()).setEnable(true);
      pd.setEnable(true);
      policyAlertList.add(alertDBHistory.createAlertObj((byte) 9, (byte) 4, pd.getName(), -1, "Policy enabled by user " + policyReqDTO.getUser(),"-")); 
    }

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {
      setPolicyResponse(policyReqDTO, "Enabled", "Alert Policy is enabled successfully", null);
    }
    AlertPolicyActionReqHandler.writeAlertHistory(policyAlertList);
  }

  /**
   * Mirror of enablePolicies with the flag cleared. The same id-as-index lookup applies, so an
   * unknown id throws and stops the loop part-way.
   */
  public void disablePolicies(AlertPolicyReqDTO policyReqDTO) {
    ArrayList<ActiveAlerts> policyAlertList = new ArrayList<ActiveAlerts>(policyReqDTO.getPolicyList().size());
    for (PolicyDTO pd : policyReqDTO.getPolicyList()) {
      AlertPolicy.getPolicyList().get(pd.getId()).setEnable(false);
      pd.setEnable(false);
      policyAlertList.add(alertDBHistory.createAlertObj((byte) 9, (byte) 5, pd.getName(), -1, "Policy disabled by user " + policyReqDTO.getUser(),"-")); 
    }

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {
      setPolicyResponse(policyReqDTO, "Disabled", "Alert Policy is disabled successfully", null);
    }
    AlertPolicyActionReqHandler.writeAlertHistory(policyAlertList);
  }

  /**
   * Recomputes both display strings for a policy. The anyEdit flag is passed through only to the
   * action part, where it decides whether back-links are added.
   */
  private void setPolicyInfo(PolicyDTO pd, boolean anyEdit) {
    setPolicyEventInfo(pd);
    setPolicyActionsInfo(pd, anyEdit);
  }

  /**
   * Joins the label of every enabled event flag with ", " and cuts the final separator with
   * substring. For example, minorToMajor plus forceClear gives "Minor To Major, Alert Rule
   * Violation Force Clear". When no flag is set, the builder is empty, substring(0, -2) throws
   * StringIndexOutOfBoundsException, and the exception reaches the caller.
   */
  private void setPolicyEventInfo(PolicyDTO copyPol) {
    StringBuilder s = new StringBuilder();

    if (copyPol.isMinorToMajor()) {
      s.append("Minor To Major, ");
    }
     
    if (copyPol.isMinorToCritical()) {
      s.append("Minor To Critical, ");
    }
    if (copyPol.isMajorToCritical()) {
      s.append("Major To Critical, ");
    }
    if (copyPol.isMajorToMinor()) {
      s.append("Major To Minor, ");
    }
    if (copyPol.isCriticalToMajor()) {
      s.append("Critical To Major, ");
    }
    if (copyPol.isCriticalToMinor()) {
      s.append("Critical To Minor, ");
    }
    if (copyPol.isContinuous()) {
      s.append("Alert Continues in the Same State, ");
    }
    if (copyPol.isForceClear()) {
      s.append("Alert Rule Violation Force Clear, ");
    }
    if (copyPol.isClearDueToRuleChange()) {
      s.append("Alert Rule Violation Rule Change, ");
    }

    if (copyPol.isStartedCritical()) {
      s.append("Alert Started with Severity - Critical, ");
    }
    if (copyPol.isStartedMajor()) {
      s.append("Alert Started with Severity - Major, ");
    }
    if (copyPol.isStartedMinor()) {
      s.append("Alert Started with Severity - Minor, ");
    }

    if (copyPol.isEndedCritical()) {
      s.append("Alert Ended with Severity - Critical, ");
    }
    if (copyPol.isEndedMajor()) {
      s.append("Alert Ended with Severity - Major, ");
    }
    if (copyPol.isEndedMinor()) {
      s.append("Alert Ended with Severity - Minor, ");
    }

    copyPol.setEventInfo(s.substring(0, s.length() - 2));
  }

  /**
   * Builds a summary such as "Action A :  Notification- EMail(list), Diagnostics- Thread
   * Dump(3)(10)" for each referenced action. The doubled space comes from the leading space of the
   * first group label. With anyEdit true it also appends this policy's id to each action's policy
   * list, so calling it twice with true for the same policy leaves duplicate ids.
   */
  private void setPolicyActionsInfo(PolicyDTO copyPol, boolean anyEdit) {
    StringBuilder s = new StringBuilder();
    AlertAction aa;

    for (int i = 0; i < copyPol.getActionIdList().size(); i++) {
      aa = AlertPolicy.getActionList().get(copyPol.getActionIdList().get(i));
      if (anyEdit) {
        if (aa.getPolicyIdList() == null) {
          aa.setPolicyIdList(new ArrayList<Integer>());
        }
        aa.getPolicyIdList().add(copyPol.getId());
      }

      if (i == 0) {
        s.append("Action " + aa.getName() + " : ");
      } else {
        s.append(", Action " + aa.getName() + " : ");
      }
      StringBuilder content = new StringBuilder();
      // The position in the action type list picks the group (0 notification, 1 diagnostics, 2
      // remediation), and the value picks the kind inside it. A value of 0 means the group is
      // unused. An unknown non-zero value still prints the group label, with no detail after it.
      for (int j = 0; j < aa.getActionTypeList().size(); j++) {
        byte value = aa.getActionTypeList().get(j);
        if (value == 0) {
          continue;
        }
        if (j == 0) {
          if (content.length() == 0) {
            content.append(" Notification- ");
          } else {
            content.append(", Notification- ");
          }
          if (value == 1) {
             content.append("EMail" + "(" + aa.getEmailReceiver() + ")");
          } else if (value == 2) {
            content.append("SMS" + "(" + aa.getSmsReceiver().toString() + ")");
          } else if(value == 7){
            content.append("SNMP Trap" + "(" + aa.getSnmpSettings().getSnmpServer() + ")"+"("+aa.getSnmpSettings().getPort()+")");
          } else if(value == 10){
            content.append("Send Alert to extension" + "(" + aa.getExtensionName()+ ")");
          }
        }
        if (j == 1) {
          if (content.length() == 0) {
            content.append(" Diagnostics- ");
          } else {
            content.append(", Diagnostics- ");
          }
          if (value == 4) {
            // Thread dump and heap dump details show the execution count followed by the interval,
            // both read from the thread dump DTO. CPU profiling reuses that DTO but shows only the
            // interval.
            content.append("Thread Dump" + "(" + aa.getAlertThreadDumpDTO().getNumExecute() +")" +  "(" + aa.getAlertThreadDumpDTO().getInterval() +")");
        } else if (value == 8) {
            content.append("Heap Dump" + "(" + aa.getAlertThreadDumpDTO().getNumExecute()+")" + "(" + aa.getAlertThreadDumpDTO().getInterval()+")");
        } else if (value == 9) {
            content.append("CPU Profiling" + "(" + aa.getAlertThreadDumpDTO().getInterval() +")");
        }
          else if (value == 6) {
            content.append("TCP Dump" + "(" + aa.getAlertTcpDumpDTO().getInterfaceName() + ")");
        } 
          else if (value == 11) {
            content.append("JFR"); 
        }
        }
        if (j == 2) {
          if (content.length() == 0) {
            content.append(" Remediation- ");
          } else {
            content.append(", Remediation- ");
          }
          if (value == 5) {
            content.append("Run Script" + "(" + aa.getRunCommandAction().getScriptName() + ")");
          }
        }
      }
      s.append(content);
    }
    copyPol.setActionInfo(s.toString());
  }

  /**
   * Summarises every non-null rule from the engine's rule copy for the policy editor. The rule
   * type shown to the client is the rule's alert type, which is what a policy's alert type is
   * matched against when it applies across rules.
   */
  public ArrayList<SpecifiedRule> getAlertRuleList() {
    ArrayList<SpecifiedRule> alertRuleList = new ArrayList<SpecifiedRule>();

    for (RuleDataDTO rd : DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule()) {
      if (rd == null) {
        continue;
      }

      SpecifiedRule sp = new SpecifiedRule();
      sp.setName(rd.getName());
      sp.setRuleID(rd.getRuleId());
      sp.setEnable(rd.isEnable());
      sp.setRuleType(rd.getAlertType());
      alertRuleList.add(sp);
    }
    return alertRuleList;
  }

  /**
   * Builds the audit text, then sets status 200 and the given message. If old_policy_name differs
   * from the first policy's current name, the text describes a rename, for example Policy "CPU" is
   * updated as "CPU High" successfully. Otherwise all names share one pair of quotes, for example
   * Policy "A, B" is Deleted. It is called only after the file writes succeed, so the status
   * reaches 200 only then.
   */
  private void setPolicyResponse(AlertPolicyReqDTO policyReqDTO, String operation, String respMessage, String old_policy_name) {
    StringBuilder userMsg = new StringBuilder();
    
    if (old_policy_name != null && !old_policy_name.equals(policyReqDTO.getPolicyList().get(0).getName())) {
	userMsg.append("Policy ").append("\"").append(old_policy_name).append("\"").append(" is updated as ").append("\"").append(policyReqDTO.getPolicyList().get(0).getName()).append("\"").append(" successfully.");
    } else {
      for (PolicyDTO pd : policyReqDTO.getPolicyList()) {
         if (userMsg.length() == 0) {
             userMsg.append("Policy ").append("\"").append(pd.getName());
         } else {
           userMsg.append(", ").append(pd.getName());
         }
      }
      userMsg.append("\"").append(" is ").append(operation).append(".");
   }

    // Additions that come from an import are not audited under policy creation. Edits, deletions
    // and state changes are audited whatever their source.
    if (operation == "Added" && policyReqDTO.isFromImport() == false) {
      CavAuditLogger.log(3, policyReqDTO.getUser(), policyReqDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Policy"), ActivityName.ALERT_POLICY_CREATION.getActivityName(), userMsg.toString());
    } else if (operation == "Edited") {
        CavAuditLogger.log(3, policyReqDTO.getUser(), policyReqDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Policy"), ActivityName.ALERT_POLICY_MODIFICATION.getActivityName(), userMsg.toString());
    } else if (operation == "Deleted") {
        CavAuditLogger.log(3, policyReqDTO.getUser(), policyReqDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Policy"), ActivityName.ALERT_POLICY_DELETION.getActivityName(), userMsg.toString());
    } else if (operation == "Enabled") {
        CavAuditLogger.log(3, policyReqDTO.getUser(), policyReqDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Policy"), ActivityName.ALERT_POLICY_ENABLED.getActivityName(), userMsg.toString());
    } else if (operation == "Disabled") {
        CavAuditLogger.log(3, policyReqDTO.getUser(), policyReqDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Policy"), ActivityName.ALERT_POLICY_DISABLED.getActivityName(), userMsg.toString());
    }

    policyReqDTO.setStatus(200);
    policyReqDTO.setMsg(respMessage);
  }


  /*
    To handle all request of Alert Action
   */
  public AlertActionReqDTO manageActionRequest(AlertActionReqDTO actionReqDTO) {
    logger.debug("Method called. reqType: {}", actionReqDTO.getReqType());
    try {
      if (actionReqDTO.getReqType() == 25) {
        getActions(actionReqDTO);
      } else {
        AlertExRuleManageDTO exDTO = new AlertExRuleManageDTO();
        exDTO.setAlertActionReqDTO(actionReqDTO);
        exDTO.setOperationType(actionReqDTO.getReqType());
        DashboardServerStartup.mcAlertEngine.processAlertClientReq(exDTO);
      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return actionReqDTO;
  }

  /**
   * Refreshes the summary strings on the live action objects, then returns copies made with the
   * extension property list, together with the extension display list for the form's drop-down.
   */
  public void getActions(AlertActionReqDTO actionReqDTO) {
    logger.trace("Method called.actionReqDTO: {}", actionReqDTO);
    actionReqDTO.setExtList(AlertAction.getDisplayList(TopologyDirectoryWatcher.extPropertyList));
    for (AlertAction ac : AlertPolicy.getActionList()) {
      setActionInfo(ac);
    }
    actionReqDTO.setActionList(AlertPolicy.copyActionList(true,TopologyDirectoryWatcher.extPropertyList));
    actionReqDTO.setMsg("Alert Action(s) loaded successfully");
    actionReqDTO.setStatus(200);
  }

  /**
   * Checks one address: a local part of letters, digits and _+&*- segments joined by dots, an @,
   * then dot-separated labels ending in 2 to 7 letters. Null returns false. The pattern is
   * compiled on every call. Because addAction splits on a bare comma, a receiver list with a space
   * after a comma fails, since the second address then starts with a space.
   */
  public static boolean isValid(String email) {
    Pattern pattern = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."
      + "[a-zA-Z0-9_+&*-]+)*@"
      + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
      + "A-Z]{2,7}$");
    if (email == null) {
      return false;
    }
    return pattern.matcher(email).matches();
  }

  /**
   * Adds each incoming action at the end of the shared action list, with its id set to the list
   * size. When the notification slot is email, every comma-separated receiver must pass isValid.
   * The first bad one sets status 400 and returns before any file write, though actions earlier in
   * the same request are already appended in memory. Exceptions are logged, and the status is then
   * left unset.
   */
  public void addAction(AlertActionReqDTO actionReqDTO) {
    try {
      ArrayList<ActiveAlerts> actionAlertList = new ArrayList<ActiveAlerts>(actionReqDTO.getActionList().size());
      for (AlertAction ac : actionReqDTO.getActionList()) {
        if (ac.getActionTypeList().get(0) == 1) {
          String[] emailRecevierList = ac.getEmailReceiver().split(",");
          for (String email : emailRecevierList) {
            if (!isValid(email)) {
              setErrorResponse(actionReqDTO, "Email id in Email receiver is either empty or invalid. Please enter valid email id in email reciecver.");
              return;
            }
          }
        }
        ac.setId(AlertPolicy.getActionList().size());

        // Extension actions are stored under the name resolved by getExtNameOfDisplay from the
        // client's display name. The export methods convert it back with getDisplayNameOfExt.
        if (ac.getActionTypeList().get(0) == 10) {
          ac.setExtensionName(AlertAction.getExtNameOfDisplay(ac.getExtensionName(), TopologyDirectoryWatcher.extPropertyList));
        }
        
        else if(ac.getActionTypeList().get(0) == 7 && ac.getSnmpSettings().getVersion() == 3){
           ac.getSnmpSettings().setAuthPassword(AlertUtility.getEncryptDecryptTxt(ac.getSnmpSettings().getAuthPassword(),(byte) 0));
            ac.getSnmpSettings().setPrivPassword(AlertUtility.getEncryptDecryptTxt(ac.getSnmpSettings().getPrivPassword(),(byte) 0));
             
        }
        AlertPolicy.getActionList().add(ac); // shown at last of the list
        setActionInfo(ac);
        actionAlertList.add(alertDBHistory.createAlertObj((byte) 10, (byte) 1, ac.getName(), -1, "Action added by user " + actionReqDTO.getUser(),"-")); 
        AlertAction copyAction = ac.copyAlertAction(true, TopologyDirectoryWatcher.extPropertyList);
        // The copy for the client always replaces element 0, so with several actions the response
        // holds only the copy of the last one. importActionBeforePolicy relies on the new action
        // being at the end of the shared list.
        actionReqDTO.getActionList().set(0, copyAction);

      }
      if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
        setActionResponse(actionReqDTO, "Added", "Alert Action is added successfully", null, null);

      }
      AlertPolicyActionReqHandler.writeAlertHistory(actionAlertList);
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }

  }

  /**
   * Replaces each stored action at its id with the edited one. It keeps the old policy links,
   * keeps the stored SNMP passwords when the client sends the masked placeholder, and moves the
   * catalogue link when chart pattern matching changes. Email receivers are checked as in
   * addAction. A failure returns 400, with any earlier actions in the request already replaced in
   * memory.
   */
  public void editAction(AlertExRuleManageDTO exRuleManageDTO) {
    AlertActionReqDTO actionReqDTO = exRuleManageDTO.getAlertActionReqDTO();
    ArrayList<ActiveAlerts> actionAlertList = new ArrayList<ActiveAlerts>(actionReqDTO.getActionList().size());
    String old_action_name = null;

    for (AlertAction edited_act : actionReqDTO.getActionList()) {
      if (edited_act.getActionTypeList().get(0) == 1) {
        String[] emailRecevierList = edited_act.getEmailReceiver().split(",");
        for (String email : emailRecevierList) {
          if (!isValid(email)) {
            setErrorResponse(actionReqDTO, "Email id in Email receiver is either empty or invalid. Please enter valid email id in email reciecver.");
            return;
          }
        }
      }

      AlertAction old_act = AlertPolicy.getActionList().get(edited_act.getId());
      old_action_name = old_act.getName();
      boolean isChartConfigOn = false;
      // The old chart state is read before the set below replaces the stored action, because after
      // that the old object is no longer reachable through the list.
      if ((old_act.getActionChartConfig() != null) && (old_act.getActionChartConfig().isChartConfigOn()) && (old_act.getActionChartConfig().isPatternMatching())) {
        isChartConfigOn = true;
      }
      // Policy ids are carried over from the stored action, so clients do not need to send them
      // and an edit cannot detach the action from its policies.
      edited_act.setPolicyIdList(old_act.getPolicyIdList());

      if (edited_act.getActionTypeList().get(0) == 10) {
        edited_act.setExtensionName(AlertAction.getExtNameOfDisplay(edited_act.getExtensionName(), TopologyDirectoryWatcher.extPropertyList));
      }
      else if(edited_act.getActionTypeList().get(0) == 7 && edited_act.getSnmpSettings().getVersion() == 3){
              //if auth or privacy password is $*$*$*$*$ from UI then keep old password,
        // means no change in password.
              if(edited_act.getSnmpSettings().getAuthPassword().equals("$*$*$*$*$"))
                  edited_act.getSnmpSettings().setAuthPassword(old_act.getSnmpSettings().getAuthPassword());
              else
                  edited_act.getSnmpSettings().setAuthPassword(AlertUtility.getEncryptDecryptTxt(edited_act.getSnmpSettings().getAuthPassword(),(byte) 0));
              
              // The privacy password is handled apart from the authentication password, so a
              // client can change one and leave the other masked.
              if(edited_act.getSnmpSettings().getPrivPassword().equals("$*$*$*$*$"))
                  edited_act.getSnmpSettings().setPrivPassword(old_act.getSnmpSettings().getPrivPassword());
              else
                  edited_act.getSnmpSettings().setPrivPassword(AlertUtility.getEncryptDecryptTxt(edited_act.getSnmpSettings().getPrivPassword(),(byte) 0));
      }
      AlertPolicy.getActionList().set(edited_act.getId(), edited_act);
      setActionInfo(edited_act);
      actionAlertList.add(alertDBHistory.createAlertObj((byte) 10, (byte) 2, edited_act.getName(), -1, "Action edited by user " + actionReqDTO.getUser(),"-")); 
      AlertAction copyAction = edited_act.copyAlertAction(true, TopologyDirectoryWatcher.extPropertyList);
      actionReqDTO.getActionList().set(0, copyAction); //setting one only.

      // The catalogue link key is "Action_" plus the action name. The old link is removed under
      // the old name and a new one is saved under the new name, which covers a rename, a catalogue
      // change and chart matching being switched off.
      if (isChartConfigOn) {
        AlertCommonUtility.saveCatalougeInfo(false, old_act.getActionChartConfig().getCatalogueName(), exRuleManageDTO, "Action" + "_" + old_act.getName());// to remove catalogue link from old catalogue
        if ((edited_act.getActionChartConfig() != null) && (edited_act.getActionChartConfig().isChartConfigOn()) && (edited_act.getActionChartConfig().isPatternMatching())) {
          AlertCommonUtility.saveCatalougeInfo(true, edited_act.getActionChartConfig().getCatalogueName(), exRuleManageDTO, "Action" + "_" + edited_act.getName()); // to save catalogue link in updated field 
        }
      } else if ((edited_act.getActionChartConfig() != null) && (edited_act.getActionChartConfig().isChartConfigOn()) && (edited_act.getActionChartConfig().isPatternMatching())) {
        AlertCommonUtility.saveCatalougeInfo(true, edited_act.getActionChartConfig().getCatalogueName(), exRuleManageDTO, "Action" + "_" + edited_act.getName()); // to save catalogue link in updated field 
      }
      logger.trace("After editing action: {}", edited_act);
    }

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
      setActionResponse(actionReqDTO, "Edited", "Alert Action is edited successfully", null, old_action_name);
    }
    AlertPolicyActionReqHandler.writeAlertHistory(actionAlertList);
  }

  /**
   * Deletes the selected actions that no policy uses and refuses the others, working on a list
   * from copyActionList and installing it only at the end. The survivors are compacted and
   * renumbered, and each policy's action id list is updated to the new positions. Both files are
   * written because policy lists change too. The message is built as HTML list items for the
   * dashboard.
   */
  public void deleteActions(AlertExRuleManageDTO exRuleManageDTO) {
    AlertActionReqDTO actionReqDTO = exRuleManageDTO.getAlertActionReqDTO();
    ArrayList<AlertAction> actionList = AlertPolicy.copyActionList(false, null);
    ArrayList<AlertAction> delAction = null; // not initializing it, so we can just check if it is null after those checks and remove some corner cases
    ArrayList<String> delctCatalogueName = new ArrayList<String>();
    ArrayList<String> delActionName = new ArrayList<String>();
    ArrayList<ActiveAlerts> actionAlertList = new ArrayList<ActiveAlerts>(actionReqDTO.getActionList().size());

    StringBuffer actNotDelMsg = new StringBuffer();
    StringBuffer actDelMsg = new StringBuffer();

    String respMsg = "";
    actDelMsg.append("<li class=\"alertunorderedList\">Successfully deleted action's ").append("\"");
    boolean isFirstDeletedAction = true;
    boolean isSuccess = true;

    for (int actID : actionReqDTO.getActionIdList()) {
      AlertAction ac = actionList.get(actID);

      // An action with any policy id is refused, but isSuccess turns false only when the
      // policy-name string is non-empty.
      if (ac.getPolicyIdList() != null && ac.getPolicyIdList().size() > 0) {
        actNotDelMsg.append("<li class=\"alertunorderedList\">Action ").append("\"").append(ac.getName()).append("\"").append(" can not be deleted. It is used by policies: ").append("\"");
        String policyStr = getPolicyNameStrInAction(ac);
        if (policyStr.length() > 0) {
          isSuccess = false;
          actNotDelMsg.append(policyStr);
        }
        actNotDelMsg.append("\".</li><br>");
      } else {
        if (delAction == null) {
          delAction = new ArrayList<AlertAction>();
        }
        delAction.add(actionList.get(actID));
        if (isFirstDeletedAction) {
          actDelMsg.append(ac.getName());
          isFirstDeletedAction = false;
        } else {
          actDelMsg.append(", ").append(ac.getName());
        }
        // Nulled rather than removed so the remaining requested ids still index the right actions
        // in this loop.
        actionList.set(actID, null);

        actionAlertList.add(alertDBHistory.createAlertObj((byte) 10, (byte) 3, ac.getName(), -1, "Action deleted by user " + actionReqDTO.getUser(),"-")); 
        if ((ac.getActionChartConfig() != null) && (ac.getActionChartConfig().isChartConfigOn()) && (ac.getActionChartConfig().isPatternMatching())) {
          delctCatalogueName.add(ac.getActionChartConfig().getCatalogueName());
          delActionName.add(ac.getName());
        }
      }
    }

    // Picks the message: a mix of deleted and refused actions reports both, only refusals report
    // the refusals, and only deletions report a generic success line.
    if (!isFirstDeletedAction && !isSuccess) {
      actDelMsg.append("\"").append(".</li><br>");
      actDelMsg.append(actNotDelMsg);
      respMsg = actDelMsg.toString();
    } else if (!isSuccess) {
      respMsg = actNotDelMsg.toString();
    } else if (!isFirstDeletedAction) {
      respMsg = "<li class=\"alertunorderedList\">Successfully deleted all selected action(s).</li><br>";
    }

    // No deletable action means nothing is written, and the client gets status 400 with the
    // refusal text.
    if (delAction == null) {
      actionReqDTO.setMsg(respMsg);
      actionReqDTO.setStatus(400);
      return;
    }

    int i = 0;
    // Example: with actions 0 to 3 and action 1 deleted, the old action 2 slides to index 1. A
    // policy with action ids [2, 3] becomes [1, 3], then the old action 3 at index 2 turns it into
    // [1, 2]. The lookup must use the old id, so setId runs after the remap.
    while (i < actionList.size()) {
      if (actionList.get(i) == null) {
        actionList.remove(i);
        continue;
      }

      if (i != actionList.get(i).getId()) {
        AlertAction ac = actionList.get(i);
        if (ac.getPolicyIdList() != null && ac.getPolicyIdList().size() > 0) {

          for (int policyID : ac.getPolicyIdList()) {

            // The policy ids stored in the action are assumed to be current policy indexes; this
            // lookup is not guarded.
            ArrayList<Integer> actionIdList = AlertPolicy.getPolicyList().get(policyID).getActionIdList();
            int index = actionIdList.indexOf(actionList.get(i).getId());
            logger.trace("index: {}, prevActionID: {}, actualIndex: {}", index, actionList.get(i).getId(), i);
            if (index > -1) // index -1, if action not found.
            {
              actionIdList.set(index, i); // setting actual position
            }
          }
        }
      }

      actionList.get(i).setId(i); // setting actual index
      i++;
    }
    AlertPolicy.setActionList(actionList);

    if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getActionList(), AlertConstants.ALERT_WORK_PATH + "alertAction.json")) {
      if (AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json")) {

        setActionResponse(actionReqDTO, "Deleted", respMsg, delAction, null);
        // Catalogue links of the deleted actions are removed only after both files are saved,
        // using the names gathered during the first loop.
        for (int k = 0; k < delctCatalogueName.size(); k++) {
          AlertCommonUtility.saveCatalougeInfo(false, delctCatalogueName.get(k), exRuleManageDTO, "Action" + "_" + delActionName.get(k)); // to remove catalogue link from old catalog
        }
      }
    }

    // The response always gets the current list, even when a file write failed and the status was
    // left unset.
    actionReqDTO.setActionList(AlertPolicy.copyActionList(true,TopologyDirectoryWatcher.extPropertyList));
    AlertPolicyActionReqHandler.writeAlertHistory(actionAlertList);

  }

  /**
   * Fills in the short type summary, for example types [1, 4, 0] give "Notification: EMail,
   * Diagnostics: ThreadDump". It also fills in the names of the policies using the action, or a
   * fixed text when there are none. Slot positions mean the same as in setPolicyActionsInfo.
   */
  private void setActionInfo(AlertAction copyAct) {
    StringBuilder s = new StringBuilder();

    for (int i = 0; i < copyAct.getActionTypeList().size(); i++) {
      byte value = copyAct.getActionTypeList().get(i);
      if (value == 0) {
        continue;
      }
      if (i == 0) { // notification
        if (s.length() == 0) {
          s.append("Notification: ");
        } else {
          s.append(", Notification: ");
        }
        if (value == 1) {
          s.append("EMail");
        } else if (value == 2) {
          s.append("SMS");
        } else if(value == 7){
          s.append("SNMPTrap");
        } else if(value == 10){
          s.append("AlertExtension");
        }
      }
      if (i == 1) { // diagnosis
        if (s.length() == 0) {
          s.append("Diagnostics: ");
        } else {
          s.append(", Diagnostics: ");
        }
        if (value == 4) {
          s.append("ThreadDump");
        } else if (value == 8) {
          s.append("HeapDump");
        } else if (value == 9) {
          s.append("CpuProfiling");
        } else if (value == 6) {
          s.append("TcpDump");
        } 
          else if (value == 11) {
            s.append("JFR"); 
        }
      }
      if (i == 2) { // remediation
        if (s.length() == 0) {
          s.append("Remediation: ");
        } else {
          s.append(", Remediation: ");
        }
        if (value == 5) { 
          s.append("RunScript");
        }
      }
    }
    copyAct.setActionTypes(s.toString());

    if (copyAct.getPolicyIdList() != null && copyAct.getPolicyIdList().size() > 0) {
      copyAct.setPolicyNameStr(getPolicyNameStrInAction(copyAct));
    } else {
      copyAct.setPolicyNameStr("No policy using this Action");
    }
  }

  /**
   * Joins the names of the policies that use the action with " , ". Each stored id is used as a
   * policy list index, so ids left stale by a failed relink throw or show the wrong name.
   */
  private String getPolicyNameStrInAction(AlertAction ac) {

    StringBuilder policyNameinfo = new StringBuilder();

    for (int i = 0; i < ac.getPolicyIdList().size(); i++) {
      if (i == 0) {
        policyNameinfo.append(AlertPolicy.getPolicyList().get(ac.getPolicyIdList().get(i)).getName());
      } else {
        policyNameinfo.append(" , " + AlertPolicy.getPolicyList().get(ac.getPolicyIdList().get(i)).getName());
      }
    }
    logger.trace("policyNameinfo: {}, actionIDList: {}", policyNameinfo, ac.getPolicyIdList());

    return policyNameinfo.toString();
  }

  private void setErrorResponse(AlertActionReqDTO aRDTO, String errorMsg) {
    aRDTO.setStatus(400);
    aRDTO.setMsg(errorMsg);

  }

  /**
   * Builds the audit text and sets status 200 with the given message. A null actionList means add
   * or edit, and names come from the request. Otherwise the deleted actions are named. A rename,
   * where old_action_name differs from the first action's name, produces a complete sentence. Only
   * then is the closing quote and " is <operation>." suffix left off.
   */
  private void setActionResponse(AlertActionReqDTO aRDTO, String operation, String msg, ArrayList<AlertAction> actionList, String old_action_name) {
    StringBuilder userMsg = new StringBuilder();
    if (actionList == null) { // for add and edit
      for (AlertAction a : aRDTO.getActionList()) {
        if (userMsg.length() == 0) {
          if (old_action_name != null && !old_action_name.equals(a.getName())) { // edit action case
              userMsg.append("Action ").append("\"").append(old_action_name).append("\"").append(" is Edited as ").append("\"").append(aRDTO.getActionList().get(0).getName()).append("\"").append(" successfully.");
          } else {
            userMsg.append("Action ").append("\"").append(a.getName());
          }
        } else {
          userMsg.append(", ").append(a.getName());
        }
      }
    } else { // delete case
    for (AlertAction a : actionList) {
      if (userMsg.length() == 0) {
        userMsg.append("Action ").append("\"").append(a.getName());
      } else {
        userMsg.append(", ").append(a.getName());
      }
    }
  }

  if (old_action_name == null || old_action_name.equals(aRDTO.getActionList().get(0).getName())) {
      userMsg.append("\"").append(" is ").append(operation).append(".");
  }
    
    // Imported additions are not audited as action creation, matching setPolicyResponse.
    if (operation == "Added" && aRDTO.isFromImport() == false) {
      CavAuditLogger.log(3, aRDTO.getUser(), aRDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"), ActivityName.ALERT_ACTION_CREATION.getActivityName(), userMsg.toString());
    } else if (operation == "Edited") {
      CavAuditLogger.log(3, aRDTO.getUser(), aRDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"), ActivityName.ALERT_ACTION_MODIFICATION.getActivityName(), userMsg.toString());
    } else if (operation == "Deleted") {
      CavAuditLogger.log(3, aRDTO.getUser(), aRDTO.getProdKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action"), ActivityName.ALERT_ACTION_DELETION.getActivityName(), userMsg.toString());
    }

    aRDTO.setStatus(200);
    aRDTO.setMsg(msg);
  }
  
    /**
     * Writes the selected policies and copies of the actions they use into one timestamped JSON
     * file under the work path's webapps/common folder. It either returns the file name for local
     * download or uploads the file to the given server and path. Actions keep their original ids
     * so an import can map policy action ids. Any exception sets error with a generic message.
     * tenantID is not used.
     */
    public AlertImportExportRequestDTO exportPolicyData(AlertImportExportRequestDTO alertImportExportDTO,String tenantID){
    try {
      logger.trace(" method called and number of data exported : {}",alertImportExportDTO.getIdList().size());
      ArrayList<AlertAction> newActionList = new ArrayList<AlertAction>();
      ArrayList<PolicyDTO> newPolicyList = new ArrayList<>();
      StringBuilder exportedPolicyNames = new StringBuilder();
      // collect the selected policies and copies of the actions they use
      for (int i = 0; i < alertImportExportDTO.getIdList().size(); i++) {
        // Each requested id is found by a linear scan, and the inner break stops after the first
        // match.
        for (PolicyDTO policyDTO : AlertPolicy.getPolicyList()) {
          if (alertImportExportDTO.getIdList().get(i) == policyDTO.getId()) {
            newPolicyList.add(policyDTO);
            if (exportedPolicyNames.length() == 0) {
              exportedPolicyNames.append(policyDTO.getName());
            } else {
              exportedPolicyNames.append(", ").append(policyDTO.getName());
            }
            for(int j = 0; j < policyDTO.getActionIdList().size(); j++){
              for(AlertAction actionDTO : AlertPolicy.getActionList()) {
                if(policyDTO.getActionIdList().get(j) == actionDTO.getId()){
                  // Duplicate detection compares live actions with the copies already collected,
                  // so it relies on AlertAction.equals matching a copy to its source.
                  if (!newActionList.contains(actionDTO)) {
                    AlertAction toExportAction = actionDTO.copyAlertAction(false, TopologyDirectoryWatcher.extPropertyList);
                    // The email subject is stored in ASCII-coded form via getReplacesCharsByASCII.
                    // Import restores it with getReplacesASCIIByChars.
                    if(toExportAction.getActionTypeList().get(0) == 1){
                      toExportAction.setTxtMailSubject(AlertUtility.getReplacesCharsByASCII(toExportAction.getTxtMailSubject()));
                    }
                    if(toExportAction.getActionTypeList().get(0) == 10){
                      toExportAction.setExtensionName(AlertAction.getDisplayNameOfExt(toExportAction.getExtensionName(),TopologyDirectoryWatcher.extPropertyList));
                    }
                    newActionList.add(toExportAction);
                  }
                  break;
                }
              }
            }
            break;
          }
        }
      }
      
      ExportImportPolicyActionDTO exportImportPolicyActionDTO = new ExportImportPolicyActionDTO();
      exportImportPolicyActionDTO.setPolicyList(newPolicyList);
      exportImportPolicyActionDTO.setActionList(newActionList);
      // The quoted '.json' in the pattern makes the formatter append the extension, giving names
      // like alertPolicy_ followed by fourteen digits of year to second, then .json.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss'.json'");
      String date = formatter.format(new Date());
      
      String fileName = "alertPolicy_" + date;
      String exportFileName = Config.getWorkPath()+ "/webapps/common/" + fileName;
      if(AlertUtility.writeObjectToJsonFile(exportImportPolicyActionDTO,exportFileName)){
        alertImportExportDTO.setElementImExported(exportedPolicyNames.toString());
        // Local exports return only the file name, which the client uses to fetch the file. Remote
        // exports return a sentence with the server and path.
        if(alertImportExportDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL){
          alertImportExportDTO.setMsg(fileName);
          alertImportExportDTO.setError(false);
        }
        else if(AlertUtility.uploadFileIntoServer(alertImportExportDTO.getServerIP(), exportFileName,alertImportExportDTO.getServerPath()))
        {
            alertImportExportDTO.setMsg(fileName + " successfully uploaded to "+ alertImportExportDTO.getServerIP()+" at path "+alertImportExportDTO.getServerPath());
            alertImportExportDTO.setError(false);
        }
        else{
          alertImportExportDTO.setMsg("Unable to export policy on given server");
          alertImportExportDTO.setError(true);
        }
      }
      else{
        alertImportExportDTO.setMsg("Error in creating json file for exporting policy.");
        alertImportExportDTO.setError(true);
      }
    } catch (Exception e) {
      logger.error("Exception in exporting policy: ",e);
      alertImportExportDTO.setMsg("Exception : Unable to export policy");
      alertImportExportDTO.setError(true);
    }
    return alertImportExportDTO;
    
  }
  
  /**
   * Writes copies of the selected actions, as a bare JSON array, into a timestamped file under
   * webapps/common, then returns the name or uploads it as exportPolicyData does. The result is
   * the array shape importActionData reads. tenantId is not used.
   */
  public AlertImportExportRequestDTO exportActionData(AlertImportExportRequestDTO alertImportExportDTO,String tenantId){
    try {
      logger.trace(" method called and number of data exported : {}",alertImportExportDTO.getIdList().size());
      ArrayList<AlertAction> newActionList = new ArrayList<AlertAction>();      
      StringBuilder exportedActionNames = new StringBuilder();
      
      // collect copies of the selected actions
      for (int i = 0; i < alertImportExportDTO.getIdList().size(); i++) {
        for (AlertAction actionDTO : AlertPolicy.getActionList()) {
          // A copy is made for every action scanned, before the id test, so each requested id
          // costs one copy per action until the match.
          AlertAction toExportAction = actionDTO.copyAlertAction(false, TopologyDirectoryWatcher.extPropertyList);
          if (alertImportExportDTO.getIdList().get(i) == actionDTO.getId()) {
            if (toExportAction.getActionTypeList().get(0) == 1) {
              toExportAction.setTxtMailSubject(AlertUtility.getReplacesCharsByASCII(toExportAction.getTxtMailSubject()));
            }
            if(toExportAction.getActionTypeList().get(0) == 10){
                toExportAction.setExtensionName(AlertAction.getDisplayNameOfExt(toExportAction.getExtensionName(), TopologyDirectoryWatcher.extPropertyList));
            }
            newActionList.add(toExportAction);
            if (exportedActionNames.length() == 0) {
              exportedActionNames.append(toExportAction.getName());
            } else {
              exportedActionNames.append(", ").append(toExportAction.getName());
            }
            break;
          }
        }

      }

      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss'.json'");
      String date = formatter.format(new Date());
      String fileName = "alertAction_" + date;
      String exportFileName = Config.getWorkPath()+ "/webapps/common/" + fileName;

      if(AlertUtility.writeObjectToJsonFile(newActionList,exportFileName)){
        alertImportExportDTO.setElementImExported(exportedActionNames.toString());
        if(alertImportExportDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL){
          alertImportExportDTO.setMsg(fileName);
          alertImportExportDTO.setError(false);
        }
        else if(AlertUtility.uploadFileIntoServer(alertImportExportDTO.getServerIP(), exportFileName,alertImportExportDTO.getServerPath()))
        {
            alertImportExportDTO.setMsg(fileName + " successfully uploaded to "+ alertImportExportDTO.getServerIP()+" at path "+alertImportExportDTO.getServerPath());
            alertImportExportDTO.setError(false);
        }
        else{
          alertImportExportDTO.setMsg("Unable to export action on given server");
          alertImportExportDTO.setError(true);
        }
      }
      else{
        alertImportExportDTO.setMsg("Error in creating file for exporting");
        alertImportExportDTO.setError(true);
      }
    } catch (Exception e) {
      logger.error("Exception in exporting action: ",e);
      alertImportExportDTO.setMsg("Exception : Unable to export action");
      alertImportExportDTO.setError(true);
    }
    return alertImportExportDTO;
    
  }
  
  /**
   * Imports policies and their actions from a JSON file in two calls. Without the copy flag, it
   * validates and returns a confirmation report with copy set true. With the flag, it adds the
   * actions and then each policy through the engine. Local names are resolved under webapps/common
   * and must stay inside it. Server imports use the given path as is. Outer exceptions set error
   * with a generic message.
   */
  public AlertImportExportRequestDTO importPolicyData(AlertImportExportRequestDTO importPolicyData, String tenantID){
    ArrayList<AlertAction> tmpActionList;
    ArrayList<PolicyDTO> tmpPolicyList;
    try {
      logger.trace(" method called and imported file name is : {}",importPolicyData.getImportPath());
      
      String fileName = importPolicyData.getImportPath();
      if (importPolicyData.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL) {
        File baseDir = new File(Config.getWorkPath() + "/webapps/common/");
        fileName = Config.getWorkPath() + "/webapps/common/" + fileName;
        // Rejects names that resolve outside the common folder, such as one that starts with
        // "../", before any file is opened.
        if (!isInsideFolder(baseDir, new File(fileName))) {
          logger.error("Alert Policy file name is invalid, so returning");
          importPolicyData.setError(true);
          importPolicyData.setMsg("Invalid file name '" + importPolicyData.getImportPath() + "'.");
          return importPolicyData;
        }
      }

      File file = new File(fileName);
      if (!file.exists()) {
        logger.error("Alert Policy file doesn't exist, so returning");
        importPolicyData.setError(true);
        importPolicyData.setMsg("File not available at '" + file.getAbsolutePath() + "'.");
        return importPolicyData;
      }
      
      StringBuffer errorMsg = new StringBuffer();
      StringBuilder importedPolicies = new StringBuilder();
      
      ExportImportPolicyActionDTO emptyExportImportPolicyActionDTO = new ExportImportPolicyActionDTO();
      ExportImportPolicyActionDTO exportImportPolicyActionDTO = null;
      try {
        exportImportPolicyActionDTO = (ExportImportPolicyActionDTO) AlertUtility.readJsonFileToObject(emptyExportImportPolicyActionDTO, fileName);
        tmpActionList = exportImportPolicyActionDTO.getActionList();
        tmpPolicyList = exportImportPolicyActionDTO.getPolicyList();
        // A file must hold at least one policy and one action. A policy-only file is rejected,
        // because importActionBeforePolicy fails when no action can be added or reused.
        if (tmpPolicyList == null || tmpPolicyList.size() <= 0 || tmpActionList == null || tmpActionList.size() <= 0) {
          importPolicyData.setError(true);
          importPolicyData.setCopy(false);
          importPolicyData.setMsg("Unable to read uploaded JSON file. Please verify JSON file.");
          return importPolicyData;
        }
      } catch (Exception e) {
        importPolicyData.setError(true);
        importPolicyData.setCopy(false);
        importPolicyData.setMsg("The json file cannot be imported due to exception :" + "  " + e.getMessage());
        logger.error("Exception in reading action and policy: ", e);
        return importPolicyData;
      }
      if (!importPolicyData.isCopy()) {
        boolean isActionValid = validationOfAction(tmpActionList,errorMsg);
        // The && short-circuit keeps policy validation from running after an action error, so
        // errorMsg holds only the action's message.
        boolean isPolicyValid = isActionValid && validationOfPolicies(tmpPolicyList,errorMsg);
        if(isActionValid && isPolicyValid){
          // Cleared because each validator leaves an "Error in ..." prefix in the buffer even when
          // everything passes.
          errorMsg.delete(0, errorMsg.length());
          boolean reportCreated = generateImportExportReportForPolicy(tmpActionList,tmpPolicyList,errorMsg,importPolicyData);
          if(!reportCreated){
            importPolicyData.setMsg(errorMsg.toString());
            importPolicyData.setError(true);
            importPolicyData.setCopy(false);
          }
          else{
            importPolicyData.setMsg(errorMsg.toString());
            importPolicyData.setError(false);
            importPolicyData.setCopy(true);
          }
        }
        else{
          importPolicyData.setMsg(errorMsg.toString());
          importPolicyData.setError(true);
        }
        return importPolicyData;
      } else {
        StringBuffer policyBuffer = new StringBuffer();
        // This step also rewrites each policy's action ids to current ids and drops policies left
        // with no action. importedPolicies gets the names of added actions followed by the "@!@"
        // marker.
        boolean isActionAdded = importActionBeforePolicy(tmpActionList,tmpPolicyList,policyBuffer,importPolicyData,tenantID,importedPolicies);
          if(!isActionAdded){
            importPolicyData.setMsg(policyBuffer.toString());
            importPolicyData.setError(true);
          }
        else{
          StringBuffer importPolicies = new StringBuffer();
          boolean isOneOrAllAdded = true;
          HashMap<String, String> policyHashMapName = new HashMap<String, String>();
          // The name set starts with every existing policy name and grows as imports succeed, so
          // two imported policies with the same name get distinct copy names.
          for (PolicyDTO policyDTO : AlertPolicy.getPolicyList()) {
            policyHashMapName.put(policyDTO.getName(), "");
          }
          for (int i = 0; i < tmpPolicyList.size(); i++) {
            tmpPolicyList.get(i).setName(AlertUtility.getReplacesASCIIByChars(tmpPolicyList.get(i).getName()));
            // Names are restored from the ASCII-coded form before the conflict check. Example:
            // with "P" and "P_copy_1" already present, an imported "P" becomes "P_copy_2" when
            // copyAllRules is set.
            if (importPolicyData.isCopy() && policyHashMapName.containsKey(tmpPolicyList.get(i).getName())) {
              if (importPolicyData.isCopyAllRules()) {
                int j = 1;
                while (true) {
                  String newCopyName = tmpPolicyList.get(i).getName() + "_copy_" + j;
                  if (!policyHashMapName.containsKey(newCopyName)) {
                    tmpPolicyList.get(i).setName(newCopyName);
                    break;
                  } else {
                    j++;
                  }
                }
              } else {
                // Without copyAllRules, a policy whose name exists is skipped. It does not appear
                // in the failure list, so the message can still say that all were added.
                continue;
              }
            }
            // Policies that name specific rules are remapped by rule name to the current rule ids.
            // Rules missing from this system are dropped, and a policy left with none is imported
            // disabled, matching the warnings in the confirmation report.
            if(tmpPolicyList.get(i).getPolicyRuleType() == 1){
              if(tmpPolicyList.get(i).getRuleList() == null  || tmpPolicyList.get(i).getRuleList().size() <= 0){
                tmpPolicyList.get(i).setEnable(false);
              }
              else{
                ArrayList<RuleDataDTO> ruleList = null;
                ArrayList<PredictionConfig> predJsonRuleList = null;
                if(!tmpPolicyList.get(i).isForPredictiveAlert()){
                  if(ruleList == null){
                    new ArrayList<RuleDataDTO>(0);
                  }
                  // getting current alert rule list
                  ruleList = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
                }
                else{
                  if(predJsonRuleList == null){
                    new ArrayList<PredictionConfig>(0);
                  }
                  predJsonRuleList = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule();
                }
                
                HashMap<String,Integer> ruleJsonNmID = new HashMap<String, Integer>();
                if(!tmpPolicyList.get(i).isForPredictiveAlert()){
                  for(RuleDataDTO rData : ruleList){
                    ruleJsonNmID.put(rData.getName(),rData.getRuleId());
                  }
                }
                else{
                  for(PredictionConfig predConfig : predJsonRuleList) {
                    ruleJsonNmID.put(predConfig.getName(), predConfig.getRuleId());
                  }
                }
                // The loop runs backwards so removing an entry does not skip the next one.
                // remove(Object) removes the first equal element, which is the current one when
                // SpecifiedRule equality matches identity.
                for(int j = tmpPolicyList.get(i).getRuleList().size() - 1; j >= 0;j--){
                  // map rule to its current id by name; rules not present now are dropped from the policy
                  tmpPolicyList.get(i).getRuleList().get(j).setName(AlertUtility.getReplacesASCIIByChars(tmpPolicyList.get(i).getRuleList().get(j).getName()));
                  if (ruleJsonNmID.containsKey(tmpPolicyList.get(i).getRuleList().get(j).getName())) {
                    tmpPolicyList.get(i).getRuleList().get(j).setRuleID(ruleJsonNmID.get(tmpPolicyList.get(i).getRuleList().get(j).getName()));
                  } else {
                    tmpPolicyList.get(i).getRuleList().remove(tmpPolicyList.get(i).getRuleList().get(j));
                  }
                }
                if(tmpPolicyList.get(i).getRuleList() == null ||tmpPolicyList.get(i).getRuleList().size() == 0){
                  tmpPolicyList.get(i).setEnable(false);
                }
              }
            }
            // Each policy is sent alone in its own engine request, so one failure does not block
            // the rest, and the status is read back from the same DTO after the call.
            AlertExRuleManageDTO exDTO = new AlertExRuleManageDTO();                                                                            
            exDTO.setOperationType((byte) 28);                                                            
            exDTO.setUserName(importPolicyData.getUserName()); 
            ArrayList<PolicyDTO> tmpPolicyToImport = new ArrayList<PolicyDTO>();
            tmpPolicyToImport.add(tmpPolicyList.get(i));
            
            AlertPolicyReqDTO policyReqDTO = new AlertPolicyReqDTO();
            policyReqDTO.setPolicyList(tmpPolicyToImport);
            policyReqDTO.setUser(importPolicyData.getUserName());
            policyReqDTO.setProdKey(tenantID);
            policyReqDTO.setFromImport(true);
            exDTO.setAlertPolicyReqDTO(policyReqDTO);  
            DashboardServerStartup.mcAlertEngine.processAlertClientReq(exDTO);
            
            if(exDTO.getAlertPolicyReqDTO().getStatus() != 200 ){
              isOneOrAllAdded = false;
              importPolicies.append(tmpPolicyList.get(i).getName()).append(",");
              continue;
            }
            else{
              // importedPolicies already holds the action names plus the "@!@" marker. split drops
              // trailing empty strings, so the length is 1 until a policy name follows the marker.
              // For example, "A1, A2@!@" takes "P1" with no comma, and the next name gets ", ".
              if(importedPolicies.toString().split("@!@").length == 1){
                importedPolicies.append(tmpPolicyList.get(i).getName());
              }
              else{
                importedPolicies.append(", ").append(tmpPolicyList.get(i).getName());
              }
              policyHashMapName.put(tmpPolicyList.get(i).getName(), "");
            }
          }
        if(isOneOrAllAdded == true){
          importPolicyData.setMsg("All imported policy are added successfully");
          importPolicyData.setError(false);
          importPolicyData.setCopy(false);
        }
        else {
          // A partial import still reports error false and lists the failed names, each followed
          // by a comma.
          importPolicyData.setError(false);
          importPolicyData.setCopy(false);
          importPolicyData.setMsg(importPolicies.toString() + " are not added either they are already present or due to some server error.");
        }
        importPolicyData.setElementImExported(importedPolicies.toString());
      }
    }
    } catch (Exception e) {
      logger.error("Exception in importing action and policy:", e);
      importPolicyData.setMsg("Error in importing policy." + "Please check JSON file.");
      importPolicyData.setError(true);
    }
    return importPolicyData;
   }
  
  /**
   * Adds the file's actions one by one through the engine and builds a map from each action id in
   * the file to its id here. The map holds the existing action's id for a reused name, the last
   * list index for a newly added action, or -1 for a failure. It then rewrites every policy's
   * action ids through that map. It returns true if any action was added, or if the last
   * reuse-or-failure outcome was a reuse. Exceptions leave it false with an error text.
   */
  public boolean importActionBeforePolicy(ArrayList<AlertAction> tmpActionList, ArrayList<PolicyDTO> tmpPolicyList, StringBuffer policyBuffer,AlertImportExportRequestDTO alertImportExportDTO, String tenantID,StringBuilder importedPolicies){
    boolean isOneOrAllActionAdded = false;
    try {
      logger.trace(" method called tmpActionList: {}, tmpPolicyList: {}",tmpActionList.size(),tmpPolicyList.size());
      HashMap<String, Integer> actionHashMapName = new HashMap<String, Integer>();
      for (AlertAction action : AlertPolicy.getActionList()) {
        actionHashMapName.put(action.getName(), action.getId());
      }
      int actionFromPolCount = 0;
      HashMap<Integer, Integer> actionIdMap = new HashMap<Integer, Integer>(); // maps action id from the JSON file to the id in the current action list
      // Comparing this size with the final size shows whether at least one action was appended.
      int actionAtLastIdx = AlertPolicy.getActionList().size(); // size of action before adding action
      boolean firstCopyWithCopyAll = false;
      for (int i = 0; i < tmpActionList.size(); i++) {
        tmpActionList.get(i).setName(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getName()));
        if(tmpActionList.get(i).getActionTypeList().get(0) == 1){
          if(tmpActionList.get(i).getPreText().length() > 0)
            tmpActionList.get(i).setPreText(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getPreText()));
          if(tmpActionList.get(i).getPostText().length() > 0)
            tmpActionList.get(i).setPostText(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getPostText()));
        }
        
        if(tmpActionList.get(i).getSnmpSettings() != null && tmpActionList.get(i).getSnmpSettings().getUserName() != null)
        {
            tmpActionList.get(i).getSnmpSettings().setUserName(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getSnmpSettings().getUserName()));
            tmpActionList.get(i).getSnmpSettings().setCommunity(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getSnmpSettings().getCommunity()));
        }
        if(tmpActionList.get(i).getAlertTcpDumpDTO() != null ){
            tmpActionList.get(i).getAlertTcpDumpDTO().setInterfaceName(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getAlertTcpDumpDTO().getInterfaceName()));
            if(tmpActionList.get(i).getAlertTcpDumpDTO().getTcpDumpCommand() != null && tmpActionList.get(i).getAlertTcpDumpDTO().getTcpDumpCommand().length() > 0)
                tmpActionList.get(i).getAlertTcpDumpDTO().setTcpDumpCommand(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getAlertTcpDumpDTO().getTcpDumpCommand()));
        }
        if(tmpActionList.get(i).getAlertJFRDTO() != null ){
            tmpActionList.get(i).getAlertJFRDTO().setPath(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getAlertJFRDTO().getPath()));
        }
        if(tmpActionList.get(i).getActionTypeList().get(2) == 5){
          if(tmpActionList.get(i).getRunCommandAction() != null || tmpActionList.get(i).getRunCommandAction().getScriptName() != null && tmpActionList.get(i).getRunCommandAction().getScriptName().length() > 0)
            tmpActionList.get(i).getRunCommandAction().setScriptName(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getRunCommandAction().getScriptName()));
          if(tmpActionList.get(i).getIndices_id().length() > 0)
            tmpActionList.get(i).setIndices_id(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getIndices_id()));
        }
        
        int idOfActionFromJson = tmpActionList.get(i).getId();
        // Policy links from the file refer to another system's ids. They are cleared here and
        // rebuilt when the policies are added.
        tmpActionList.get(i).setPolicyIdList(null);
        ArrayList<AlertAction> tmpActionTOImport = new ArrayList<AlertAction>();
        if (alertImportExportDTO.isCopy() && actionHashMapName.containsKey(tmpActionList.get(i).getName())) {
          if (alertImportExportDTO.isCopyAllRules()) {
            int j = 1;
            while (true) {
              String newCopyName = tmpActionList.get(i).getName() + "_copy_" + j;
              if (!actionHashMapName.containsKey(newCopyName)) {
                tmpActionList.get(i).setName(newCopyName);
                break;
              } else {
                j++;
              }
            }
          } else {
            // Without copyAllRules, an imported action whose name exists here is not added.
            // Policies that used it are pointed at the existing action instead.
            actionIdMap.put(idOfActionFromJson, actionHashMapName.get(tmpActionList.get(i).getName())); // reuse the existing action with the same name
            firstCopyWithCopyAll = true;
            continue;
          }
        }
        
        if(tmpActionList.get(i).getActionTypeList().get(0) == 1){
          tmpActionList.get(i).setTxtMailSubject(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getTxtMailSubject()));
        }

        // A chart pattern on an email action needs a non-Derived catalogue with the same name
        // here. Otherwise the chart config is replaced by a new default object, as the
        // confirmation report warned.
        if (tmpActionList.get(i).getActionTypeList().get(0) == 1 && tmpActionList.get(i).getActionChartConfig().isChartConfigOn() && tmpActionList.get(i).getActionChartConfig().isPatternMatching()) {
          boolean isCatlogueAvail = false;
          ArrayList<CatalogueDataDTO> arrCatalogueDetails = AlertCommonUtility.getArrCatalogueDetails();
          for (int m = 0; m < arrCatalogueDetails.size(); m++) {
            if (!arrCatalogueDetails.get(m).getCatalogueGraphType().equals("Derived")) {
              if (arrCatalogueDetails.get(m).getCatalogueName().equals(tmpActionList.get(i).getActionChartConfig().getCatalogueName())) {
                isCatlogueAvail = true;
                break;
              }
            }
          }        
          if(isCatlogueAvail == false){ 
            tmpActionList.get(i).setActionChartConfig(new AlertActionChartDTO());
          }
        }
        
        AlertExRuleManageDTO exDTO = new AlertExRuleManageDTO();
        exDTO.setOperationType((byte) 29);
        exDTO.setUserName(alertImportExportDTO.getUserName());
        tmpActionTOImport.add(tmpActionList.get(i));
        
        AlertActionReqDTO actionReqDTO = new AlertActionReqDTO();
        actionReqDTO.setReqType((byte) 29);
        actionReqDTO.setActionList(tmpActionTOImport);
        actionReqDTO.setUser(alertImportExportDTO.getUserName());
        actionReqDTO.setProdKey(tenantID);
        actionReqDTO.setFromImport(true);
        exDTO.setAlertActionReqDTO(actionReqDTO);  
        DashboardServerStartup.mcAlertEngine.processAlertClientReq(exDTO);
        
        if(exDTO.getAlertActionReqDTO().getStatus() != 200 ){
          // A failed action maps to -1 so the policy loop below drops it from every policy. The
          // flag is reset, so a failure after a reuse no longer counts as success.
          actionIdMap.put(idOfActionFromJson, -1); // we are not adding this action to any policy. so marked it as -1
          firstCopyWithCopyAll = false;
          if (policyBuffer.length() < 1) {
            policyBuffer.append("Action: " + tmpActionList.get(i).getName());
          } else {
            policyBuffer.append(", " + tmpActionList.get(i).getName());
          }
          actionFromPolCount++;
        }
        else{
          actionHashMapName.put(tmpActionList.get(i).getName(), tmpActionList.get(i).getId());
          // Assumes the engine's add appended the action at the end of the shared list, as
          // addAction does, so size minus one is its new id.
          actionIdMap.put(idOfActionFromJson, AlertPolicy.getActionList().size() - 1); // newly added action is last in the list
          if(importedPolicies.length() == 0){
            importedPolicies.append(tmpActionList.get(i).getName());
          }
          else{
            importedPolicies.append(", ").append(tmpActionList.get(i).getName());
          }
        }
      }
      
      // replace the action ids from the JSON file in each policy with the ids in the current action list
      StringBuffer unusedActionPolicy = new StringBuffer();
      for(int i = 0; i < tmpPolicyList.size(); i++){
        for(int k = 0; k < tmpPolicyList.get(i).getActionIdList().size(); k++){
          // Example: file actions 3 and 7, where 3 is reused as existing id 0 and 7 is added at
          // index 5, turn a policy's [3, 7] into [0, 5]. If 7 failed, the result is [0]. An id
          // missing from the file gives null here, and the comparison then throws
          // NullPointerException, caught below.
          if(actionIdMap.get(tmpPolicyList.get(i).getActionIdList().get(k)) == -1){ // action not added, so it is dropped from the policy
            tmpPolicyList.get(i).getActionIdList().remove(k);
            k--;
          }else{
            tmpPolicyList.get(i).getActionIdList().set(k, actionIdMap.get(tmpPolicyList.get(i).getActionIdList().get(k)));
          }
        }
        // Policies with no action left are removed from the import and named in the message. i
        // steps back because removal shifts the next policy into this slot.
        if(tmpPolicyList.get(i).getActionIdList().size() <= 0){
          PolicyDTO unusedPolicy = tmpPolicyList.get(i);
          tmpPolicyList.remove(unusedPolicy);
          if (unusedActionPolicy.length() < 1) {
            unusedActionPolicy.append(" Policy: " + unusedPolicy.getName());
          } else {
            unusedActionPolicy.append(", " + unusedPolicy.getName());
          }
          i--;
        }
      }
      
      // Marks where action names end, so importPolicyData can tell whether a policy name is the
      // first one after the marker.
      importedPolicies.append("@!@"); // using @!@ as unique key for parsing string 
      policyBuffer.append(unusedActionPolicy);
      if(actionAtLastIdx != AlertPolicy.getActionList().size()){
        isOneOrAllActionAdded =  true;
      }
      else if(firstCopyWithCopyAll == true){
        isOneOrAllActionAdded =  true;
      }
    } catch (Exception e) {
      policyBuffer.append("Error occured during importing action, hence policy cannot be imported.");
      logger.error("Exception:", e);
    }
    return isOneOrAllActionAdded;
  }
  
  /**
   * Stops at the first invalid policy and leaves "Error in Policy "name" - reason" in the buffer.
   * It rejects an empty name, no enabled criterion, a rule type other than 0 or 1, and an alert
   * type outside 0 to 2 for type 0. As a side effect it restores each name from its ASCII-coded
   * form. Exceptions are logged and the result is still true.
   */
  public boolean validationOfPolicies(ArrayList<PolicyDTO> tmpPolicyList, StringBuffer errorBuffer){
    try {
      boolean allValidateSuccess = true;
      for(int i = 0; i < tmpPolicyList.size(); i++){
        PolicyDTO validationPolicy = tmpPolicyList.get(i);
        errorBuffer.delete(0, errorBuffer.length());
        if(validationPolicy.getName() == null || validationPolicy.getName().length() == 0){
          errorBuffer.append("Policy name is invalid. Please rectify policy name.");
          allValidateSuccess = false;
          return allValidateSuccess;
        }
        validationPolicy.setName(AlertUtility.getReplacesASCIIByChars(validationPolicy.getName()));
        errorBuffer.append("Error in Policy \"").append(validationPolicy.getName()).append("\" - ");
        
        // clearDueToRuleChange is not in this list, so a policy whose only event is that one is
        // rejected here.
        if(!validationPolicy.isMinorToCritical() && !validationPolicy.isMinorToMajor() && !validationPolicy.isMajorToMinor() && 
                 !validationPolicy.isMajorToCritical() && !validationPolicy.isCriticalToMajor() && !validationPolicy.isCriticalToMinor() &&
                 !validationPolicy.isForceClear() && !validationPolicy.isContinuous() && 
                 !validationPolicy.isEndedMinor() && !validationPolicy.isEndedMajor() && !validationPolicy.isEndedCritical() && 
                 !validationPolicy.isStartedMinor() && !validationPolicy.isStartedMajor() && !validationPolicy.isStartedCritical()){
          errorBuffer.append("None of the criteria is enabled. Please rectify criterias.");
          allValidateSuccess = false;
          return allValidateSuccess;
        }
        else if(validationPolicy.getPolicyRuleType() != 1 && validationPolicy.getPolicyRuleType() != 0){
          errorBuffer.append("None of All type or Specified type are selected. Please rectify criterias.");
          allValidateSuccess = false;
          return allValidateSuccess;
        }
        else{
          if(validationPolicy.getPolicyRuleType() == 0 && !(validationPolicy.getAlertType() == 0 || validationPolicy.getAlertType() == 1 || validationPolicy.getAlertType() == 2)){
            errorBuffer.append("None of the alert type are selected in ALL type. Please rectify criterias.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
      }
      
    } catch (Exception e) {
      logger.error("Exception:", e);
    }
    return true;
  }
  
    /**
     * Imports a JSON array of actions in the same two calls as importPolicyData: first validation
     * and a report that sets copy true, then adding each action through the engine. Name conflicts
     * get a _copy_N suffix with copyAllRules and are skipped without it. Reading errors return the
     * exception message, and other exceptions set a generic error.
     */
    public AlertImportExportRequestDTO importActionData(AlertImportExportRequestDTO importActionData,String tenantID){
    AlertAction[] tmpActionList;
    try {
      logger.trace(" method called and imported file name is : {}",importActionData.getImportPath());
      
      String fileName = importActionData.getImportPath();
      if(importActionData.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL){
       File baseDir = new File(Config.getWorkPath() + "/webapps/common/");
       fileName = Config.getWorkPath() + "/webapps/common/" + fileName;
       if (!isInsideFolder(baseDir, new File(fileName))) {
         logger.error("Alert Action file name is invalid, so returning.");
         importActionData.setError(true);
         importActionData.setMsg("Invalid file name '" + importActionData.getImportPath() + "'.");
         return importActionData;
       }
      }
      
      File file = new File(fileName);
      if (!file.exists()) {
        logger.error("Alert Action file doesn't exist, so returning.");
        importActionData.setError(true);
        importActionData.setMsg("File not available at '" + file.getAbsolutePath() + "'.");
        return importActionData;
      }
      
      StringBuffer errorMsg = new StringBuffer();
      StringBuilder importedActionNames = new StringBuilder();
      
      AlertAction[] emptyActionList = new AlertAction[0];
      try {
        tmpActionList = (AlertAction[]) AlertUtility.readJsonFileToObject(emptyActionList, fileName);
        if (tmpActionList == null || tmpActionList.length <= 0) {
          importActionData.setError(true);
          importActionData.setCopy(false);
          importActionData.setMsg("Unable to read uploaded JSON file. Please verify JSON file");
          return importActionData;
        }
      } catch (Exception e) {
        importActionData.setError(true);
        importActionData.setCopy(false);
        importActionData.setMsg(e.getMessage());
        return importActionData;
      }
      
      if(!importActionData.isCopy()){ // first request: validate and build the confirmation report
        // new ArrayList copies the references, so the name changes made by validationOfAction land
        // on the array's own objects and are seen by the report built next.
        boolean isActionValid = validationOfAction(new ArrayList<AlertAction>(Arrays.asList(tmpActionList)),errorMsg);
        if(!isActionValid){
          importActionData.setMsg(errorMsg.toString());
          importActionData.setError(true);
        }
        else{
          errorMsg.delete(0, errorMsg.length());
          boolean reportCreated = generateImportExportReportForAction(tmpActionList,errorMsg,importActionData);
          if(!reportCreated){
            importActionData.setMsg(errorMsg.toString());
            importActionData.setError(true);
            importActionData.setCopy(false);
          }
          else{
            importActionData.setMsg(errorMsg.toString());
            importActionData.setError(false);
            importActionData.setCopy(true);
          }
        }
        return importActionData;
      }
      else{ // confirmed request: add the actions
        HashMap<String, String> actionHashMapName = new HashMap<String, String>();
        for (AlertAction action : AlertPolicy.getActionList()) {
          actionHashMapName.put(action.getName(), "");
        }
        StringBuffer actionBuffer = new StringBuffer();
        boolean isOneOrAllActionAdded = true;
          
        for(int i = 0; i < tmpActionList.length; i++){
          tmpActionList[i].setName(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getName()));
          if(tmpActionList[i].getActionTypeList().get(0) == 1){
          if(tmpActionList[i].getPreText().length() > 0)
            tmpActionList[i].setPreText(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getPreText()));
          if(tmpActionList[i].getPostText().length() > 0)
            tmpActionList[i].setPostText(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getPostText()));
        }
        if(tmpActionList[i].getSnmpSettings() != null && tmpActionList[i].getSnmpSettings().getUserName() != null)
        {
            tmpActionList[i].getSnmpSettings().setUserName(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getSnmpSettings().getUserName()));
            tmpActionList[i].getSnmpSettings().setCommunity(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getSnmpSettings().getCommunity()));
        }
        if(tmpActionList[i].getAlertTcpDumpDTO() != null ){
            tmpActionList[i].getAlertTcpDumpDTO().setInterfaceName(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getAlertTcpDumpDTO().getInterfaceName()));
            if(tmpActionList[i].getAlertTcpDumpDTO().getTcpDumpCommand() != null && tmpActionList[i].getAlertTcpDumpDTO().getTcpDumpCommand().length() > 0)
                tmpActionList[i].getAlertTcpDumpDTO().setTcpDumpCommand(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getAlertTcpDumpDTO().getTcpDumpCommand()));
        }
        if(tmpActionList[i].getAlertJFRDTO() != null ){
            tmpActionList[i].getAlertJFRDTO().setPath(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getAlertJFRDTO().getPath()));
          }
        // The script name is decoded only when the remediation slot is 5. Unlike
        // importActionBeforePolicy, the indices id is decoded for every action.
        if(tmpActionList[i].getActionTypeList().get(2) == 5 && tmpActionList[i].getRunCommandAction().getScriptName().length() > 0){
            tmpActionList[i].getRunCommandAction().setScriptName(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getRunCommandAction().getScriptName()));
        }
        if(tmpActionList[i].getIndices_id().length() > 0)
            tmpActionList[i].setIndices_id(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getIndices_id()));
        
        // Policy ids from the source system would point at unrelated policies here.
        tmpActionList[i].setPolicyIdList(null); // imported action is not linked to any policy yet
        ArrayList<AlertAction> tmpActionToImport = new ArrayList<AlertAction>();
        // Without copyAllRules, an action whose name exists is skipped and does not count as a
        // failure. With it, "A" becomes the first free "A_copy_N".
        if (importActionData.isCopy() && actionHashMapName.containsKey(tmpActionList[i].getName())) {
          if (importActionData.isCopyAllRules()) {
            int j = 1;
            while (true) {
              String newCopyName = tmpActionList[i].getName() + "_copy_" + j;
              if (!actionHashMapName.containsKey(newCopyName)) {
                tmpActionList[i].setName(newCopyName);
                break;
              } else {
                j++;
              }
            }
          } else {
            continue;
          }
        }
        
        if (tmpActionList[i].getActionTypeList().get(0) == 1 && tmpActionList[i].getActionChartConfig().isChartConfigOn() && tmpActionList[i].getActionChartConfig().isPatternMatching()) {
          boolean isCatlogueAvail = false;
          ArrayList<CatalogueDataDTO> arrCatalogueDetails = AlertCommonUtility.getArrCatalogueDetails();
          for (int m = 0; m < arrCatalogueDetails.size(); m++) {
            if (!arrCatalogueDetails.get(m).getCatalogueGraphType().equals("Derived")) {
              if (arrCatalogueDetails.get(m).getCatalogueName().equals(tmpActionList[i].getActionChartConfig().getCatalogueName())) {
                isCatlogueAvail = true;
                break;
              }
            }
          }        
          if(isCatlogueAvail == false){ 
            tmpActionList[i].setActionChartConfig(new AlertActionChartDTO());
          }
        }
        
        if(tmpActionList[i].getActionTypeList().get(0) == 1){
          tmpActionList[i].setTxtMailSubject(AlertUtility.getReplacesASCIIByChars(tmpActionList[i].getTxtMailSubject()));
        }
        
        AlertExRuleManageDTO exDTO = new AlertExRuleManageDTO();
        exDTO.setOperationType((byte) 29);
        exDTO.setUserName(importActionData.getUserName());
        tmpActionToImport.add(tmpActionList[i]);
        
        AlertActionReqDTO actionReqDTO = new AlertActionReqDTO();
        actionReqDTO.setReqType((byte) 29);
        actionReqDTO.setActionList(tmpActionToImport);
        actionReqDTO.setUser(importActionData.getUserName());
        actionReqDTO.setProdKey(tenantID);
        actionReqDTO.setFromImport(true);
        exDTO.setAlertActionReqDTO(actionReqDTO);  
        DashboardServerStartup.mcAlertEngine.processAlertClientReq(exDTO);
        
        if(exDTO.getAlertActionReqDTO().getStatus() != 200 ){
          isOneOrAllActionAdded = false;
          actionBuffer.append(tmpActionList[i].getName()).append(",");
        }
        else{
          if(importedActionNames.length() == 0){
            importedActionNames.append(tmpActionList[i].getName());
          }
          else{
            importedActionNames.append(", ").append(tmpActionList[i].getName());
          }
        }
        }
        if(isOneOrAllActionAdded == true){
          importActionData.setMsg("All imported actions are added successfully");
          importActionData.setError(false);
          importActionData.setCopy(false);
        }
        else {
          // Partial imports keep error false, so the client shows the failed names as information.
          importActionData.setMsg(actionBuffer.toString() + "These actions are not added due to some server error.");
          importActionData.setError(false);
          importActionData.setCopy(false);
        }
        importActionData.setElementImExported(importedActionNames.toString());
      }
      
    } catch (Exception e) {
      logger.error("Exception in exporting action:",e);
      importActionData.setMsg("Error in importing Action." + "Please check JSON file.");
      importActionData.setError(true);
    }
    return importActionData;
  }
  
  /**
   * Checks each action in order and stops at the first failure, leaving "Error in Action "name" -
   * reason" in the buffer. The three slots of the action type list are checked separately:
   * notification receivers, SNMP settings or extension name; diagnostic parameters; and the script
   * name. Any exception, such as a short action type list or a missing JFR object, returns false
   * with a generic message. It also restores names and email subjects from their ASCII-coded form.
   */
  public boolean validationOfAction(ArrayList<AlertAction> tmpActionList,StringBuffer errorBuffer){
    try {
      boolean allValidateSuccess = true;
      for(int i = 0; i < tmpActionList.size(); i++){
        AlertAction validAction = tmpActionList.get(i);
        errorBuffer.delete(0, errorBuffer.length());
        if(validAction.getName() == null || validAction.getName().length() < 1){
          errorBuffer.append("Action name is invalid. Please rectify action name.");
          allValidateSuccess = false;
          return allValidateSuccess;
        }
        validAction.setName(AlertUtility.getReplacesASCIIByChars(validAction.getName()));
        errorBuffer.append("Error in Action \"").append(validAction.getName()).append("\" - ");
        if(validAction.getActionTypeList().get(0) == 0 && validAction.getActionTypeList().get(1) == 0 && validAction.getActionTypeList().get(2) == 0){
          errorBuffer.append("None of notification, diagnostic or remediation type action are selected. please select at least one.");
          allValidateSuccess = false;
          return allValidateSuccess;
        }
        if(validAction.getActionTypeList().get(0) == 1){
          if(validAction.getEmailReceiver() == null || validAction.getEmailReceiver().length() < 1){
            errorBuffer.append("Email reciever field is empty. Please rectify email reciever.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          else{
            // Accepts addresses separated by ",", " , " or " ," followed by optional spaces, each
            // with a 2 to 4 letter ending. It is looser about spaces but stricter about the ending
            // than isValid, so a list that passes here can still be refused by addAction's
            // per-address check.
            boolean matched = Pattern.compile("(([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))(((,| , | ,){1}\\s*([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))*)").matcher(validAction.getEmailReceiver()).matches();
            if(!matched){
              errorBuffer.append("Email reciever field is invalid. Please rectify email reciever.");
              allValidateSuccess = false;
              return allValidateSuccess;
            }
            else{
              tmpActionList.get(i).setTxtMailSubject(AlertUtility.getReplacesASCIIByChars(tmpActionList.get(i).getTxtMailSubject()));
            }
          }
        }
        else if(validAction.getActionTypeList().get(0) == 2){
          if(validAction.getSmsReceiver() == null || validAction.getSmsReceiver().length() < 1){
            errorBuffer.append("SMS reciever field is empty. Please rectify SMS reciever.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          else{
            // Only lists containing a comma are checked. Each part must be ten digits starting 1
            // to 9, optionally followed by @ and a domain. A single receiver without a comma
            // passes whatever it contains.
            if(validAction.getSmsReceiver().contains(",")){ // for multiple SMS receiver
              String smsReciever = validAction.getSmsReceiver();
              String[] smsRecieverList = smsReciever.split(",");
              for(int j = 0; j < smsRecieverList.length; j++){
                boolean match = Pattern.compile("^(^[1-9][0-9]{9})$|^((^[1-9][0-9]{9})+\\@([A-Za-z0-9]{1,20})+\\.([A-Za-z0-9.]{1,120}))$").matcher(smsRecieverList[j]).matches();
                if(match == true){
                  continue;
                }
                else{
                  boolean match1 = Pattern.compile("^[1-9][0-9]{9}").matcher(smsRecieverList[j]).matches();
                  if(!match1){
                    errorBuffer.append("SMS reciever field is invalid. Please rectify SMS reciever.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
                  }
                }
              }
            }
          }
        }
        else if(validAction.getActionTypeList().get(0) == 7 ){
           if(validAction.getSnmpSettings() == null ){
               errorBuffer.append("SNMP object has error or is null. Please rectify SNMP object.");
               allValidateSuccess = false;
               return allValidateSuccess;
           }
           else{
               if(validAction.getSnmpSettings().getSnmpServer() == null || validAction.getSnmpSettings().getSnmpServer().length() < 1){
                    errorBuffer.append("SNMP server field is empty. Please rectify SNMP server.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
               }
               boolean matched = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(validAction.getSnmpSettings().getSnmpServer()).matches();
                if(!matched){
                    errorBuffer.append("SNMP server field is invalid. Please rectify SNMP server.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
                }
                if(validAction.getSnmpSettings().getPort() < 1 || validAction.getSnmpSettings().getPort() > 65535){
                    errorBuffer.append("SNMP port field is invalid. Please rectify SNMP port.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
                }
                // Versions 0 and 1 require a community string. Version 3 requires level 1 to 3 and
                // a user name. Levels 2 and 3 require auth protocol 0 or 1 with a password of at
                // least 7 characters. Level 3 also requires privacy protocol 0 or 2 with a
                // password of at least 7 characters.
                if(validAction.getSnmpSettings().getVersion() != 0 && validAction.getSnmpSettings().getVersion() != 1 && validAction.getSnmpSettings().getVersion() != 3 ){
                    errorBuffer.append("SNMP version field is invalid. Please rectify SNMP version.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
                }
                if((validAction.getSnmpSettings().getVersion() == 0 || validAction.getSnmpSettings().getVersion() == 1) &&(validAction.getSnmpSettings().getCommunity() == null || validAction.getSnmpSettings().getCommunity().length() < 1)){
                    errorBuffer.append("SNMP community field is empty. Please rectify SMNP community.");
                    allValidateSuccess = false;
                    return allValidateSuccess;
                }
                if(validAction.getSnmpSettings().getVersion() == 3){
                    if((validAction.getSnmpSettings().getLevel() != 1 && validAction.getSnmpSettings().getLevel() != 2 && validAction.getSnmpSettings().getLevel() != 3)){
                        errorBuffer.append("SNMP level field is invalid. Please rectify SMNP level.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if(validAction.getSnmpSettings().getUserName() == null || validAction.getSnmpSettings().getUserName().length() < 1){
                        errorBuffer.append("Username in SNMP field is empty. Please rectify SMNP user name.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 2 ) && (validAction.getSnmpSettings().getAuthProtocol() != 0 && validAction.getSnmpSettings().getAuthProtocol() != 1)){
                        errorBuffer.append("SNMP Authentication Protocol field is invalid. Please rectify SMNP Authentication Protocol.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 2 ) &&(validAction.getSnmpSettings().getAuthPassword() == null || validAction.getSnmpSettings().getAuthPassword().length() < 7)){
                        errorBuffer.append("SNMP Authentication Password field is invalid. Please rectify SMNP Authentication Password.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 3 ) && (validAction.getSnmpSettings().getAuthProtocol() != 0 && validAction.getSnmpSettings().getAuthProtocol() != 1)){
                        errorBuffer.append("SNMP Authentication Protocol field is invalid. Please rectify SMNP Authentication Protocol.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 3 ) &&(validAction.getSnmpSettings().getAuthPassword() == null || validAction.getSnmpSettings().getAuthPassword().length() < 7)){
                        errorBuffer.append("SNMP Authentication password field is invalid. Please rectify SMNP Authentication password.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 3 ) &&(validAction.getSnmpSettings().getPrivProtocol() != 0 && validAction.getSnmpSettings().getPrivProtocol() != 2)){
                        errorBuffer.append("SNMP Privacy Protocol field is invalid. Please rectify SMNP Privacy Protocol.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                    if((validAction.getSnmpSettings().getLevel() == 3 ) && (validAction.getSnmpSettings().getPrivPassword() == null || validAction.getSnmpSettings().getPrivPassword().length() < 7)){
                        errorBuffer.append("SNMP Privacy password field is invalid. Please rectify SMNP Privacy password.");
                        allValidateSuccess = false;
                        return allValidateSuccess;
                    }
                }
           }
        }
        else if(validAction.getActionTypeList().get(0) == 10){
          if(validAction.getExtensionName() == null || validAction.getExtensionName().length() < 1){
            errorBuffer.append("No Extension name is given. Please rectify extension name.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
        // Thread and heap dumps need a positive execution count and interval. CPU profiling, value
        // 9, needs only a positive interval from the same DTO.
        if(validAction.getActionTypeList().get(1) == 4 || validAction.getActionTypeList().get(1) == 8){
          if(validAction.getAlertThreadDumpDTO() == null){
            errorBuffer.append("Thread Dump object is invalid or null. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertThreadDumpDTO().getNumExecute() <= 0){
            errorBuffer.append("'Number of Thread dump' field is invalid. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertThreadDumpDTO().getInterval() <= 0){
            errorBuffer.append("Interval field is invalid in ThreadDumpDTO. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
        else if(validAction.getActionTypeList().get(1) == 9){
          if(validAction.getAlertThreadDumpDTO() == null || validAction.getAlertThreadDumpDTO().getInterval() <= 0){
            errorBuffer.append("Interval field is invalid in CPU Profiling. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
        else if(validAction.getActionTypeList().get(1) == 6){
          if(validAction.getAlertTcpDumpDTO() == null){
            errorBuffer.append("TCP Dump object is invalid or null. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertTcpDumpDTO().getInterfaceName() == null || validAction.getAlertTcpDumpDTO().getInterfaceName().length() < 1){
            errorBuffer.append("Interface Name field is invalid in TCP Dump. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          // The TCP dump limits reject only negative values, so 0 passes for duration, file size,
          // port and packet count.
          if(validAction.getAlertTcpDumpDTO().getDumpDuration() < 0){
            errorBuffer.append("Dump Duration field is invalid in TCP Dump. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertTcpDumpDTO().getFileSize() < 0){
            errorBuffer.append("File Size field is invalid in TCP Dump. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertTcpDumpDTO().getPort() < 0 || validAction.getAlertTcpDumpDTO().getPort() > 65535){
            errorBuffer.append("Port field is invalid in TCP Dump. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
          if(validAction.getAlertTcpDumpDTO().getPacketNum() < 0){
            errorBuffer.append("Packet Number field is invalid in TCP Dump. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
        else if (validAction.getActionTypeList().get(1) == 11) {
            // JFR needs a duration and a timeout of at least 1, a path ending in '/', and a file
            // size of at least 1. For example, "/tmp/jfr" fails and "/tmp/jfr/" passes.
            if (validAction.getAlertJFRDTO().getsTime() < 1) {
                errorBuffer.append("Time duration field is invalid in JFR. Please provide duration to take Java Flight Recorder(JFR)");
                allValidateSuccess = false;
                return allValidateSuccess;
            }
            if (validAction.getAlertJFRDTO().getTimeOut() < 1) {
                errorBuffer.append("Timeout field is invalid in JFR. Please provide timeout to take Java Flight Recorder(JFR)");
                allValidateSuccess = false;
                return allValidateSuccess;
            }
            if (validAction.getAlertJFRDTO().getPath().length() < 1) {
                errorBuffer.append("Path field is invalid in JFR. Please provide proper path to take Java Flight Recorder(JFR)");
                allValidateSuccess = false;
                return allValidateSuccess;
            }
            else if(validAction.getAlertJFRDTO().getPath().charAt(validAction.getAlertJFRDTO().getPath().length() - 1) != '/'){
              errorBuffer.append("Path field is invalid in JFR. Please provide proper path to take Java Flight Recorder(JFR)");
              allValidateSuccess = false;
              return allValidateSuccess;
            }
            if (validAction.getAlertJFRDTO().getFileSize() < 1) {
                errorBuffer.append("Filesize field is invalid in JFR. Please provide filesize to take Java Flight Recorder(JFR)");
                allValidateSuccess = false;
                return allValidateSuccess;
            }
        }
        if(validAction.getActionTypeList().get(2) == 5){
          if(validAction.getRunCommandAction() == null || validAction.getRunCommandAction().getScriptName() == null || validAction.getRunCommandAction().getScriptName().length() < 1){
            errorBuffer.append("Script name is invalid in Run Script. Please rectify invalid field.");
            allValidateSuccess = false;
            return allValidateSuccess;
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception", e);
      errorBuffer.append("Invalid or missing field found. Please rectify action.");
      return false;
    }
    return true;
  }
    
  /**
   * Canonical paths resolve ".." segments and symbolic links before the prefix test. Adding the
   * separator keeps a sibling folder whose name merely starts with the base name from passing, and
   * makes the base folder itself fail. Errors resolving a path propagate as IOException to the
   * caller's outer catch.
   */
  private static boolean isInsideFolder(File baseDir, File file) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * Buffers every entry in the engine's history object, then flushes once. The flush runs even for
   * an empty list.
   */
  public static void writeAlertHistory(ArrayList<ActiveAlerts> policyAlertList) {
    for (ActiveAlerts activeAlerts : policyAlertList) {
        DashboardServerStartup.mcAlertEngine.getAlertDBHistoryObj().appendAlertToAlertHistoryBuf(activeAlerts);
    }

    DashboardServerStartup.mcAlertEngine.getAlertDBHistoryObj().writeAlertHistory();
  }
  
  /**
   * Dry run for a policy import that builds the HTML confirmation report without touching the
   * shared lists. It predicts the _copy_N name for each conflicting action or policy, warns about
   * missing catalogues, and lists named rules that do not exist here. Names on the imported
   * objects are restored in place. It returns false only on an exception, and then replaces the
   * buffer with a generic error.
   */
  private boolean generateImportExportReportForPolicy(ArrayList<AlertAction> tmpActionList,ArrayList<PolicyDTO> tmpPolicyList, StringBuffer errorBuffer,AlertImportExportRequestDTO alertImportExportDTO){
    try {
      HashMap<String, Integer> actionHashMapName = new HashMap<String, Integer>();
      for (AlertAction action : AlertPolicy.getActionList()) {
        actionHashMapName.put(action.getName(), action.getId());
      }
      
      for(AlertAction actionDTO : tmpActionList)
      {
        actionDTO.setName(AlertUtility.getReplacesASCIIByChars(actionDTO.getName()));
        // A null chart config throws here, and the method then returns false with the generic
        // report error.
        actionDTO.getActionChartConfig().setCatalogueName(AlertUtility.getReplacesASCIIByChars(actionDTO.getActionChartConfig().getCatalogueName()));
        if(actionHashMapName.containsKey(actionDTO.getName())){
           int i = 1;
           while(true ){
            String newCopyName = actionDTO.getName() + "_copy_" + i;
            if(!actionHashMapName.containsKey(newCopyName)){
              errorBuffer.append("<li class=\"alertorderedList\">Conflict found in action name \"" + actionDTO.getName() + "\", will create a new action with name \"" + newCopyName + "\".</li><br>");
              break;
            }
            else{
              i++;
            }
          }
        }
        if (actionDTO.getActionTypeList().get(0) == 1 && actionDTO.getActionChartConfig().isChartConfigOn() && actionDTO.getActionChartConfig().isPatternMatching()) {
          boolean isCatlogueAvail = false;
          ArrayList<CatalogueDataDTO> arrCatalogueDetails = AlertCommonUtility.getArrCatalogueDetails();
          for (int m = 0; m < arrCatalogueDetails.size(); m++) {
            if (!arrCatalogueDetails.get(m).getCatalogueGraphType().equals("Derived")) {
              if (arrCatalogueDetails.get(m).getCatalogueName().equals(actionDTO.getActionChartConfig().getCatalogueName())) {
                isCatlogueAvail = true;
                break;
              }
            }
          }          
          if (isCatlogueAvail == false) {
            if(!actionHashMapName.containsKey(actionDTO.getName())){
              errorBuffer.append("<li class=\"alertorderedList\">Catalogue \"" + actionDTO.getActionChartConfig().getCatalogueName() + "\" is not available. So removing it from alert action \"" + actionDTO.getName() + "\".</li><br>");
              continue;
            }
            else{
              // For a name that conflicts, the note is a div, so it reads as part of the conflict
              // item added just above it, not as a separate list item.
              errorBuffer.append("<div class=\"confirmMsg1\">Catalogue \"" + actionDTO.getActionChartConfig().getCatalogueName() + "\" is not available. So removing it from above action.</div><br>");
            }
          }
        }
      }
      HashMap<String,Integer> policyHashMapName = new HashMap<String, Integer>();
      for(PolicyDTO policyDTO : AlertPolicy.getPolicyList())
      {
        policyHashMapName.put(policyDTO.getName(),policyDTO.getId());
      }
      
      for(PolicyDTO policyDTO : tmpPolicyList){
        StringBuffer policyBuffer = null;
        policyDTO.setName(AlertUtility.getReplacesASCIIByChars(policyDTO.getName()));
        // The copy name is only predicted here. importPolicyData applies it on the confirmed call,
        // and only when copyAllRules is set.
        if(policyHashMapName.containsKey(policyDTO.getName())){
           int i = 1;
           while(true){
            String newCopyName = policyDTO.getName() + "_copy_" + i;
            if(!policyHashMapName.containsKey(newCopyName)){
              errorBuffer.append("<li class=\"alertorderedList\">Conflict found in policy name \"" + policyDTO.getName() + "\", will create a new policy with name \"" + newCopyName + "\".</li><br>");
              break;
            }
            else{
              i++;
            }
          }
        }
        if(policyDTO.getPolicyRuleType() == 1){
          StringBuffer ruleBuffer = null;
          int countOfNonExistRule = 0;
          if(policyDTO.getRuleList() != null && policyDTO.getRuleList().size() > 0){
            if(policyBuffer == null){
              policyBuffer = new StringBuffer();
            }
            if (!policyHashMapName.containsKey(policyDTO.getName())) {
              policyBuffer.append("<li class=\"alertorderedList\">The rules \"");
            } else {
              policyBuffer.append("<div class=\"confirmMsg1\">The rules \"");
            }
            ArrayList<RuleDataDTO> ruleDataList = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
            HashMap<String,Integer> ruleJsonNameID = new HashMap<String, Integer>();
            // Predictive policies are checked against prediction config names, and others against
            // the engine's rule names. The result must match the name remapping in
            // importPolicyData so the report shows what will happen.
            if(policyDTO.isForPredictiveAlert()){
              for(PredictionConfig predConfig : DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule()){
                ruleJsonNameID.put(predConfig.getName(), predConfig.getRuleId());
              }
            }
            else if(ruleDataList != null && ruleDataList.size() > 0){
              for(RuleDataDTO ruleDTO : ruleDataList){
                ruleJsonNameID.put(ruleDTO.getName(), ruleDTO.getRuleId());
              }
            }
            
            for(SpecifiedRule rule : policyDTO.getRuleList()){
              rule.setName(AlertUtility.getReplacesASCIIByChars(rule.getName()));
              if(!ruleJsonNameID.containsKey(rule.getName())){
                countOfNonExistRule++;
                if(ruleBuffer == null){
                  ruleBuffer = new StringBuffer();
                }
                if(ruleBuffer.length() < 1){
                  ruleBuffer.append(rule.getName());
                }
                else{
                  ruleBuffer.append(", " + rule.getName());
                }
              }
            }
            if(ruleBuffer != null && ruleBuffer.length() > 0){
              policyBuffer.append(ruleBuffer);
              if (!policyHashMapName.containsKey(policyDTO.getName())) {
                policyBuffer.append("\" are not present in current alert rule list, so removing these from policy \"" + policyDTO.getName() + "\".");
              } else {
                policyBuffer.append("\" are not present in current alert rule list, so removing these from policy.");
              }
            }
            // When every named rule is missing, the report adds that the policy will be disabled,
            // which importPolicyData does when the remapped rule list ends up empty.
            if(countOfNonExistRule == policyDTO.getRuleList().size()){
              policyBuffer.append(" Since there are no valid rules present in the policy, it will be marked as disabled.");
            }
            if (!policyHashMapName.containsKey(policyDTO.getName())) {
              policyBuffer.append("</li><br>");
            } else {
              policyBuffer.append("</div><br>");
            }
            
            // The policy's note is added only when some rule is missing, so the opening and
            // closing tags written above are otherwise discarded.
            if(ruleBuffer != null && ruleBuffer.length() > 0){
              errorBuffer.append(policyBuffer);
            }
          }
        }
      }
      // With no warnings, the report is a single confirmation question. Otherwise the warnings are
      // wrapped in an ordered list and followed by a question.
      if(errorBuffer.length() < 1){
        String explanatoryName;
        // For server imports, only the text after the last '/' of the path is shown. Example: a
        // path ending in "/dir/alertPolicy_x.json" is shown as "alertPolicy_x.json".
        if(alertImportExportDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_TO_SERVER){
          explanatoryName = alertImportExportDTO.getImportPath().substring(alertImportExportDTO.getImportPath().lastIndexOf('/') + 1);
        }
        else{
          explanatoryName = alertImportExportDTO.getImportPath();
        }
        errorBuffer.append("Are you sure you want to apply \"" + explanatoryName + "\" configuration ?");
        return true;
      }
      else{
        errorBuffer.insert(0, "<ol>");
        errorBuffer.append("</ol>");
        errorBuffer.append("<div> Do you still want to apply these changes ?</div>");
        return true;
      }
    } catch (Exception e) {
      logger.error("Exception:", e);
      errorBuffer.setLength(0);
      errorBuffer.append("Some error occured during generation of report at server-side.");
      return false;
    }
  }
  
  /**
   * Same dry-run report for an action-only import. Names are not decoded here because
   * validationOfAction already restored them on these objects. Conflict names and missing
   * non-Derived catalogues are reported exactly as in the policy report, and only exceptions make
   * it return false.
   */
  private boolean generateImportExportReportForAction(AlertAction[] tmpActionList,StringBuffer errorBuffer,AlertImportExportRequestDTO alertImportExportDTO){
    try {
      HashMap<String,Integer> actionHashMapName = new HashMap<String, Integer>();
      for(AlertAction actionDTO : AlertPolicy.getActionList())
      {
        actionHashMapName.put(actionDTO.getName(),actionDTO.getId());
      }
      
      for(int i = 0; i < tmpActionList.length; i++){
        if(actionHashMapName.containsKey(tmpActionList[i].getName())){
          int j = 1;
          while(true)
          {
            String newCopyName = tmpActionList[i].getName() + "_copy_" + j;
            if(!actionHashMapName.containsKey(newCopyName)){
              errorBuffer.append("<li class=\"alertorderedList\">Conflict found in action name \"" + tmpActionList[i].getName() + "\", will create a new action with name \"" + newCopyName + "\".</li><br>");
              break;
            }
            else{
              j++;
            }
          }
        }
        if (tmpActionList[i].getActionTypeList().get(0) == 1 && tmpActionList[i].getActionChartConfig().isChartConfigOn() && tmpActionList[i].getActionChartConfig().isPatternMatching()) {
          boolean isCatlogueAvail = false;
          ArrayList<CatalogueDataDTO> arrCatalogueDetails = AlertCommonUtility.getArrCatalogueDetails();
          for (int m = 0; m < arrCatalogueDetails.size(); m++) {
            if (!arrCatalogueDetails.get(m).getCatalogueGraphType().equals("Derived")) {
              if (arrCatalogueDetails.get(m).getCatalogueName().equals(tmpActionList[i].getActionChartConfig().getCatalogueName())) {
                isCatlogueAvail = true;
                break;
              }
            }
          }          
          if (isCatlogueAvail == false) {
            if(!actionHashMapName.containsKey(tmpActionList[i].getName())){
              errorBuffer.append("<li class=\"alertorderedList\">Catalogue \"" + tmpActionList[i].getActionChartConfig().getCatalogueName() + "\" is not available. So removing it from alert action \"" + tmpActionList[i].getName() + "\".</li><br>");
              continue;
            }
            else{
              errorBuffer.append("<div class=\"confirmMsg1\">Catalogue \"" + tmpActionList[i].getActionChartConfig().getCatalogueName() + "\" is not available. So removing it from above action.</div><br>");
            }
          }
        }
      }
      if(errorBuffer.length() < 1){
        String explanatoryName;
        if(alertImportExportDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_TO_SERVER){
          explanatoryName = alertImportExportDTO.getImportPath().substring(alertImportExportDTO.getImportPath().lastIndexOf('/') + 1);
        }
        else{
          explanatoryName = alertImportExportDTO.getImportPath();
        }
        errorBuffer.append("Are you sure you want to apply \"" + explanatoryName + "\" configuration ?");
        return true;
      }
      else{
        errorBuffer.insert(0, "<ol>");
        errorBuffer.append("</ol>");
        errorBuffer.append("<div> Do you still want to apply these changes ?</div>");
        return true;
      }
    } catch (Exception e) {
      logger.error("Exception", e);
      errorBuffer.setLength(0);
      errorBuffer.append("Some error occured during generation of report at server-side.");
      return false;
    }
  }
}
