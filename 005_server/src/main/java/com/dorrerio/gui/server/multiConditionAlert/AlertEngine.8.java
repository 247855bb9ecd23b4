/*
 * Detects graphs that disappeared after a graph definition change and force-clears the in-memory
 * capacity and behavioural alerts built on them. For derived graph conditions,
 * gdfChangeForDerivedCondition re-resolves each member graph through graphNamesObj. It then strips
 * rule references from the affected moving graph data and clears alerts keyed by the derived
 * formula. The two force-clear scans and clearActiveAlertForRule walk the active alert lists in
 * alertExInfo and resolve each alert's rule from arrAlertRules by rule id. Each alert is keyed by
 * tier or vector name, and every clear first sets event status 7 and then hands off to the
 * capacity, behaviour or NaN clear method.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver 
{

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  /**
   * Moving graph data addressed by the moving index stored on per-vector conditions and on MGD
   * index entries; every lookup here is a direct get(index), so those indexes must lie inside this
   * list.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  /**
   * Graph names used to re-resolve graph data indexes and to read the deleted flag of a graph
   * after the definitions change.
   */
  private GraphNames graphNamesObj;
  /**
   * Holds the active capacity and behavioural alert lists that the force-clear methods scan.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Passed to processAlertChanges once clearActiveAlertForRule has cleared a rule's alerts.
   */
  private AlertExInfo alertInfoHistory = null;
  /**
   * Rules indexed directly by alert rule id; ids of -2 are filtered out before any lookup into
   * this array.
   */
  private RuleDataDTO[] arrAlertRules = null;
 
  
  /**
   * Returns true if any member graph of a derived condition vanished. Two blocks run, one for a
   * derived threshold graph and one for a derived condition graph. Each re-resolves every member
   * graph, updates its DTO with the new index and removes all rule infos from the owning moving
   * graph when the graph is gone. Only the second block records derived formulas, and active
   * alerts under those formulas are force-cleared. If the rule has no alert level map, false is
   * returned even when graphs changed.
   */
  private boolean gdfChangeForDerivedCondition(RuleDataDTO rule, int severityIndex, SeverityDTO severityDTO,ConditionDTO conditionDTO, boolean isRTGFile)
  {
    boolean isAnyGraphChanged = false;
    // Derived formulas whose graphs lost a member; each formula is also a key into the rule's
    // alert level map. The set is created lazily, so it stays null when nothing is deleted, and it
    // collapses repeats when several members of one derived graph go away.
    Set<String> derivedVectors = null;
    
    // graph type 2 is a derived graph
    if(conditionDTO.getThresholdConditionDTO() != null && conditionDTO.getThresholdConditionDTO().getGraphType() == 2)
    {
      logger.debug("ruleName: {}, severityIdx: {}," + " conditionName: {}", rule.getName(), severityIndex,conditionDTO.getName());
      
      // Threshold part of the condition; each per-vector entry reaches its moving graph data
      // through getMovingIndex.
      for(AlertConditionPerVector alertConditionPerVector: (ArrayList<AlertConditionPerVector>) (ArrayList) conditionDTO.getConditionThresholdPerVectorList())
      {//check each vector for change
        int mgdIndex = alertConditionPerVector.getMovingIndex();
        MovingGraphData movingGraphData = arrMovingGraphData.get(mgdIndex);
        // Member graphs whose values feed the derived formula; if any one of them is gone, the
        // derived graph is treated as changed.
        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
        
        for(int i=0;i<arrGraphUniqueKeyDTO.size();i++)
        {
          // RTG files resolve by graph DTO and other files by unique key; a negative result means
          // the graph was not found in the new definitions.
          int newRtgGraphIndex = -1;

          if(isRTGFile)
            newRtgGraphIndex = graphNamesObj.getRTGGraphDataIndexByGraphDTO(arrGraphUniqueKeyDTO.get(i));
          else
            newRtgGraphIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i));

          // Read before setGraphDataFormulaAndDataTypeIndex is applied to the same DTO, so the old
          // and new indexes can be compared.
          int oldGraphIndex = arrGraphUniqueKeyDTO.get(i).getGraphDataIndex();
          
          logger.trace("graphUniqueKeyDTO vector Name : {}, graphDataIndex : {}, oldGraphDataIndex : {}",arrGraphUniqueKeyDTO.get(i).getVectorName(),newRtgGraphIndex,oldGraphIndex);
          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, arrGraphUniqueKeyDTO.get(i), newRtgGraphIndex);

          // Deleted when a graph that used to resolve no longer does, e.g. old 12 and new -1. For
          // non-RTG files the graph's deleted flag also counts. A graph that was already
          // unresolved (old -1, new -1) is not reported again through the first test.
          boolean isGraphDeleted = (newRtgGraphIndex < 0 && oldGraphIndex>= 0)
                  || (!isRTGFile && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i)));

          // Rule infos are removed from the last one down to index 0, so the lower indexes stay
          // valid while the list shrinks and the moving graph ends with no rule references.
          if(isGraphDeleted)
          {
            //remove ruleInfo from mgdData if GDF change
            for(int j = movingGraphData.getRuleInfoList().size() - 1; j >= 0; j--)
            {
              logger.trace("Before deleting alertRuleInfo from arrRuleInfo : {}",arrMovingGraphData.get(mgdIndex).getRuleInfoList());
              removeRuleIDFromMGD(arrMovingGraphData.get(mgdIndex),j,-1,-1); 
              logger.trace("After removing alertRuleInfo from arrRuleInfo {}",arrMovingGraphData.get(mgdIndex).getRuleInfoList());
            }
            logger.info("Graph is no longer present in new GDF. Old graph data index : {},  New index : {}, Graph : {}",oldGraphIndex, newRtgGraphIndex, arrGraphUniqueKeyDTO.get(i));
            // This block marks a change but never adds to derivedVectors, so no active alert is
            // cleared on its account.
            isAnyGraphChanged = true;
          }
        }
      }
    }
    // Same member check as above, run over the alert per-vector list of a condition whose own
    // graph type is 2; deletions here also record the derived formula.
    if(conditionDTO.getGraphType() == 2)
    {
      logger.debug("ruleName: {}, severityIdx: {}," + " conditionName: {}", rule.getName(), severityIndex,conditionDTO.getName());
      
      for(AlertConditionPerVector alertConditionPerVector: (ArrayList<AlertConditionPerVector>) (ArrayList) conditionDTO.getAlertConditionPerVectorList())
      {//check each vector for change
        int mgdIndex = alertConditionPerVector.getMovingIndex();
        MovingGraphData movingGraphData = arrMovingGraphData.get(mgdIndex);
        // The formula string is the key later used to find the rule's common vector in the alert
        // level map.
        String derivedFormula = movingGraphData.getDerivedGraphInfo().getDerivedGraphFormula();
        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
        
        for(int i=0;i<arrGraphUniqueKeyDTO.size();i++)
        {
          int newRtgGraphIndex = -1;

          if(isRTGFile)
            newRtgGraphIndex = graphNamesObj.getRTGGraphDataIndexByGraphDTO(arrGraphUniqueKeyDTO.get(i));
          else
            newRtgGraphIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i));

          int oldGraphIndex = arrGraphUniqueKeyDTO.get(i).getGraphDataIndex();
          
          logger.trace("graphUniqueKeyDTO vector Name : {}, graphDataIndex : {}, oldGraphDataIndex : {}",arrGraphUniqueKeyDTO.get(i).getVectorName(),newRtgGraphIndex,oldGraphIndex);
          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, arrGraphUniqueKeyDTO.get(i), newRtgGraphIndex);

          boolean isGraphDeleted = (newRtgGraphIndex < 0 && oldGraphIndex>= 0)
                  || (!isRTGFile && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i)));

          if(isGraphDeleted)
          {
            if(derivedVectors == null)
              derivedVectors = new HashSet<String>();
            derivedVectors.add(derivedFormula);
            
            //remove ruleInfo from mgdData if GDF change
            for(int j = movingGraphData.getRuleInfoList().size() - 1; j >= 0; j--)
            {
              logger.trace("Before deleting alertRuleInfo from arrRuleInfo : {}",arrMovingGraphData.get(mgdIndex).getRuleInfoList());
              removeRuleIDFromMGD(arrMovingGraphData.get(mgdIndex),j,-1,-1); 
              logger.trace("After removing alertRuleInfo from arrRuleInfo {}",arrMovingGraphData.get(mgdIndex).getRuleInfoList());
            }
            logger.info("Graph is no longer present in new GDF. Old graph data index : {},  New index : {}, Graph : {}",oldGraphIndex, newRtgGraphIndex, arrGraphUniqueKeyDTO.get(i));
            isAnyGraphChanged = true;
          }
        }
      }
    }
    if(isAnyGraphChanged)
    {
      logger.debug("Going to perform GDF change for derived rule");
      //force clear active alert
      if(rule.getAlertLevelMap() == null)
      {
        // Nothing can be looked up without the map, so the method reports no change to its caller.
        return false;
      }
      if(derivedVectors != null) 
      {
        Iterator<String> vecItr = derivedVectors.iterator();
        while(vecItr.hasNext())
        {
          String alertKey = vecItr.next();
          logger.trace("alertKey : {}",alertKey);
          
          // Looks up the common vector stored under the derived formula; only a vector that
          // currently holds an active alert is cleared.
          AlertRuleCommonVector alertRuleCommVector = (AlertRuleCommonVector) rule.getAlertLevelMap().get(alertKey);
          ActiveAlerts activeAlert = alertRuleCommVector.getActiveAlert();
          long currentTimeMilli = System.currentTimeMillis();
          if(activeAlert == null)
            continue;
          
          // The message keeps the severity text, the original alert time and the prior message,
          // with the clear reason placed between them.
          String alertMsg = "Alert severity " + getSeverityInString(activeAlert.getCurrentSeverityInByte()) + " at time " + activeAlert.getAlertTime() + ". Alert - Clear Due to GDF change. " + activeAlert.getAlertMsg();
          // Event status 7 is set before every force-clear in this class.
          activeAlert.setEventStatus((byte) 7);
          // Alert type 0 goes down the capacity clear path; any other type goes down the behaviour
          // path.
          if (activeAlert.getAlertType() == 0) 
          {
            clearActiveCapacityAlert(alertRuleCommVector, activeAlert, alertMsg, currentTimeMilli);
          } else 
          {
            clearActiveBehaviorAlert(alertRuleCommVector, activeAlert, alertMsg, currentTimeMilli);
          }
          vecItr.remove();
        }
      }
    }
    logger.debug("isAnyGraphChanged : {}",isAnyGraphChanged);
    return isAnyGraphChanged;
  }
  
  
  /**
   * This method checks for all active capacity alerts loaded in mem whether the underline graph is deleted
   */
  private void capacityForceClearDeletedGraphs() 
  {  
    int ruleId;
    int ruleCategory;
    // One timestamp is used as the clear time for every alert cleared in this pass.
    long currentTimeMilli = System.currentTimeMillis();
    
    //clear all loaded alert in mem by force clear from underline graph is delete from gdf change
    ArrayList<ActiveAlerts> arrCapacityActiveAlert = alertExInfo.getActiveCapacityAlerts();
    logger.debug("Total Alerts in Memory Before removing alerts : {}",arrCapacityActiveAlert.size());
    // Walks from the end, so indexes still to be visited stay valid if a clear call removes
    // entries from this list.
    for(int i = arrCapacityActiveAlert.size()-1; i >= 0; i--)
    {  
      ActiveAlerts snapAlert = arrCapacityActiveAlert.get(i);
      
      ruleId = snapAlert.getRuleId();
      ruleCategory = snapAlert.getRuleCategory();
      // alerts with rule id -2 or rule category 1 are skipped
      if(ruleId == -2 || ruleCategory == 1)
        continue;
      // Rule id indexes the array directly. Alerts whose rule is missing or disabled are left
      // untouched.
      RuleDataDTO rule = arrAlertRules[ruleId];
      if(rule == null || !rule.isEnable())
        continue;
      
      // Picks the rule's severity entry. Level 0 always uses the first entry; otherwise severity 3
      // maps to index 0, 2 to index 1 and 1 to index 2. For example, severity 2 reads
      // getSeverityList().get(1), and any other value leaves it null.
      SeverityDTO snapSeverity = null;
      if(snapAlert.getLevel() == 0)
      {
        snapSeverity = (SeverityDTO) rule.getSeverityList().get(0);
      }
      else
      {
        if(snapAlert.getSeverity() == 3)
        {
          snapSeverity = (SeverityDTO) rule.getSeverityList().get(0);
        }
        else if(snapAlert.getSeverity() == 2)
        {
          snapSeverity = (SeverityDTO) rule.getSeverityList().get(1);
        }
        else if(snapAlert.getSeverity() == 1)
        {
          snapSeverity = (SeverityDTO) rule.getSeverityList().get(2);
        }
      }
      
      // Tier for level-0 alerts and vector name otherwise. The same key selects both the common
      // vector in the alert level map and the per-key condition map of the severity.
      String key = null;
      if(snapAlert.getLevel() == 0)
      {
        key = snapAlert.getTier();
      }
      else
      {
        key = snapAlert.getVectorName();
      }
      
      if(rule.getAlertLevelMap() != null)
      {
        AlertRuleCommonVector alertRuleCommVector = (AlertRuleCommonVector) rule.getAlertLevelMap().get(key);
                  
        // Acts only when the vector's current active alert has this alert's ID; an entry in the
        // list whose ID differs from it is left alone.
        if(alertRuleCommVector != null && alertRuleCommVector.getActiveAlert() != null && alertRuleCommVector.getActiveAlert().getAlertID() == snapAlert.getAlertID() )
        {
          //Alert is loaded alert in memory or not
          //Sorted TreeMap by key CDTs Index
          TreeMap<Integer, ArrayList<ConditionData>> treeMap = (TreeMap<Integer, ArrayList<ConditionData>>) (TreeMap) snapSeverity.getSeverityAlertMap().get(key);
          
          // The label lets the first deleted graph end the whole scan for this alert, so it is
          // cleared at most once.
          deletedGraphCheck:
          for(Map.Entry<Integer, ArrayList<ConditionData>> entry : treeMap.entrySet())
          {
            ArrayList<ConditionData> cond = entry.getValue();
            //check the graph is deleted or not
            for(int j = 0; j < cond.size(); j++)
            {
              // Each condition lists the MGD indexes of the moving graphs it reads, and each is
              // checked in turn.
              List<MGDIndexData> mgdIndexDataList = (List<MGDIndexData>) (List) cond.get(j).getMgdIndexDataList();
              for(MGDIndexData mgdIndexData : mgdIndexDataList)
              {
                MovingGraphData movingGraphData = arrMovingGraphData.get(mgdIndexData.getMgdIndex());
                logger.trace("alertKey : {}", key);

                // Plain graph: it counts as deleted when its data index is -1 or graph names flag
                // it as deleted.
                if(movingGraphData.getGraphUniqueKeyDTO() != null &&  
                        (movingGraphData.getGraphUniqueKeyDTO().getGraphDataIndex() == -1 
                        || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(movingGraphData.getGraphUniqueKeyDTO())))
                {
                  snapAlert.setEventStatus((byte) 7);
                  String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
                  clearActiveCapacityAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
                  break deletedGraphCheck;
                }
                // No unique key means a derived graph, so each member graph gets the same -1 or
                // deleted-flag test.
                if(movingGraphData.getGraphUniqueKeyDTO() == null)
                {
                  ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
                  for(int k = 0; k < arrGraphUniqueKeyDTO.size(); k++)
                  {
                    if(arrGraphUniqueKeyDTO.get(k).getGraphDataIndex() == -1 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(k)))
                    {
                      snapAlert.setEventStatus((byte) 7);
                      String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
                      clearActiveCapacityAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
                      break deletedGraphCheck;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    logger.debug("Total Alerts in Memory After removing alerts : {}", arrCapacityActiveAlert.size());
  }
  /**
   * This method checks for all active behavioural alerts loaded in mem whether the underline graph is deleted
   */
  private void behaviouralForceClearDeletedGraphs() {  
    int ruleId;
    int ruleCategory;
    // One timestamp is used as the clear time for every behavioural alert cleared in this pass.
    long currentTimeMilli = System.currentTimeMillis();
    
    //clear all loaded alert in mem by force clear from underline graph is delete from gdf change
    ArrayList<ActiveAlerts> arrActiveBehaviouralAlerts = alertExInfo.getActiveBehaviouralAlerts();
    logger.info("Total Alerts in Memory Before removing alerts : {}",arrActiveBehaviouralAlerts.size());
    // Walks from the end, so indexes still to be visited stay valid if a clear call removes
    // entries from this list.
    for(int i = arrActiveBehaviouralAlerts.size()-1; i >= 0; i--)
    {  
      ActiveAlerts snapAlert = arrActiveBehaviouralAlerts.get(i);
      ruleId = snapAlert.getRuleId();
      ruleCategory = snapAlert.getRuleCategory();
      // alerts with rule id -2 or rule category 1 are skipped
      if(ruleId == -2 || ruleCategory == 1)
        continue;
      // Same rule lookup as the capacity scan; missing or disabled rules keep their alerts.
      RuleDataDTO rule = arrAlertRules[ruleId];
      if(rule == null || !rule.isEnable())
        continue;
      
      if(rule.getAlertLevelMap() != null)
      {
        // Same severity mapping as the capacity scan: level 0 uses the first entry; otherwise 3
        // maps to 0, 2 to 1 and 1 to 2.
        SeverityDTO snapSeverity = null;
        if(snapAlert.getLevel() == 0)
        {
          snapSeverity = (SeverityDTO) rule.getSeverityList().get(0);
        }
        else
        {
          if(snapAlert.getSeverity() == 3)
          {
            snapSeverity = (SeverityDTO) rule.getSeverityList().get(0);
          }
          else if(snapAlert.getSeverity() == 2)
          {
            snapSeverity = (SeverityDTO) rule.getSeverityList().get(1);
          }
          else if(snapAlert.getSeverity() == 1)
          {
            snapSeverity = (SeverityDTO) rule.getSeverityList().get(2);
          }
        }

        String key = null;
        if(snapAlert.getLevel() == 0)
        {
          key = snapAlert.getTier();
        }
        else
        {
          key = snapAlert.getVectorName();
        }
        AlertRuleCommonVector alertRuleCommVector = (AlertRuleCommonVector) rule.getAlertLevelMap().get(key);
                  
        // Only an alert that is still the vector's current active alert, matched by ID, is
        // examined.
        if(alertRuleCommVector != null && alertRuleCommVector.getActiveAlert() != null && alertRuleCommVector.getActiveAlert().getAlertID() == snapAlert.getAlertID()) //Alert is loaded alert in memory or not
        {
          //Sorted TreeMap by key CDTs Index
          TreeMap<Integer, ArrayList<ConditionData>> treeMap = (TreeMap<Integer, ArrayList<ConditionData>>) (TreeMap) snapSeverity.getSeverityAlertMap().get(key);
          // Breaking out at the first deleted graph clears the alert once and moves on to the next
          // list entry.
          deletedGraphCheck:
          for(Map.Entry<Integer, ArrayList<ConditionData>> entry : treeMap.entrySet())
          {
            ArrayList<ConditionData> cond = entry.getValue();
            for(int j = 0; j < cond.size(); j++)
            {
              List<MGDIndexData> mgdIndexDataList = (List<MGDIndexData>) (List) cond.get(j).getMgdIndexDataList();
              for(MGDIndexData mgdIndexData : mgdIndexDataList)
              {
                MovingGraphData movingGraphData = arrMovingGraphData.get(mgdIndexData.getMgdIndex());

                // Plain graph test: a data index of -1 or the deleted flag from graph names.
                if(movingGraphData.getGraphUniqueKeyDTO() != null &&  
                        (movingGraphData.getGraphUniqueKeyDTO().getGraphDataIndex() == -1 
                        || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(movingGraphData.getGraphUniqueKeyDTO())))
                {
                  snapAlert.setEventStatus((byte) 7);
                  String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
                  clearActiveBehaviorAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
                  break deletedGraphCheck;
                }
                // Derived graph: any member graph that is unresolved or flagged deleted clears the
                // alert.
                if(movingGraphData.getGraphUniqueKeyDTO() == null)
                {
                  ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
                  for(int k = 0; k < arrGraphUniqueKeyDTO.size(); k++)
                  {
                    if(arrGraphUniqueKeyDTO.get(k).getGraphDataIndex() == -1 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(k)))
                    {
                      snapAlert.setEventStatus((byte) 7);
                      String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
                      clearActiveBehaviorAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
                      break deletedGraphCheck;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    logger.info("Total Alerts in Memory After removing alerts : {}",arrActiveBehaviouralAlerts.size());
  }
  
  
  /**
   * Force-clears the capacity and behaviour alerts of one rule, or of every rule when ruleID is
   * -1, and then calls processAlertChanges once. Unlike the deleted-graph scans, it does not check
   * whether the rule is enabled or whether the alert ID matches. Any vector that holds an active
   * alert has it cleared.
   */
  private void clearActiveAlertForRule(int ruleID)
  {    
    // One timestamp is shared by every alert cleared by this call.
    long currentTimeMilli = System.currentTimeMillis();
    
    //Capacity Section
    ArrayList<ActiveAlerts> arrCapacityActiveAlert = alertExInfo.getActiveCapacityAlerts();
    logger.info("Method Called. ruleID : {}, Total Capacity Alerts in Memory Before removing alerts : {}",ruleID,arrCapacityActiveAlert.size());
    // Walks from the end, so indexes still to be visited stay valid if a clear call removes
    // entries from this list.
    for(int i = arrCapacityActiveAlert.size()-1; i > -1; i--)
    {  
      ActiveAlerts snapAlert = arrCapacityActiveAlert.get(i);
      // ruleID -1 means all rules; alerts with rule id -2 or rule category 1 are skipped
      if((ruleID != -1 && snapAlert.getRuleId() != ruleID) || snapAlert.getRuleId() == -2 || snapAlert.getRuleCategory() == 1)
        continue;
      // Rule id indexes arrAlertRules directly; alerts whose rule slot is null are skipped.
      RuleDataDTO rule = arrAlertRules[snapAlert.getRuleId()];
      if(rule == null)
        continue;
      
      String key = null;
      if(snapAlert.getLevel() == 0)
      {
        key = snapAlert.getTier();
      }
      else
      {
        key = snapAlert.getVectorName();
      }
      // alerts generated with value -20 (NaN) are cleared from the NaN vector map
      if(snapAlert.getAlertGenValue() == -20.0)
      {
        // NaN alerts are cleared from the rule's NaN data vector map by key, so they do not depend
        // on the alert level map being present.
        snapAlert.setEventStatus((byte) 7);
        clearNaNCapacityAlert(snapAlert,rule.getNaNDataVectorMap(),key,currentTimeMilli);
      }
      else
      { 
        if(rule.getAlertLevelMap() != null)
        {  
          AlertRuleCommonVector alertRuleCommVector = (AlertRuleCommonVector) rule.getAlertLevelMap().get(key);
          // A vector that is missing or holds no active alert is skipped, and the alert's event
          // status is left unchanged.
          if(alertRuleCommVector == null || alertRuleCommVector.getActiveAlert() == null)
            continue;

          snapAlert.setEventStatus((byte) 7);
          String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
          clearActiveCapacityAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
        }
      }
    }
    logger.info("Total Capacity Alerts in Memory After removing capacity alerts : {}", arrCapacityActiveAlert.size());
    //Behavior Section
    ArrayList<ActiveAlerts> arrBehaviouralAlert = alertExInfo.getActiveBehaviouralAlerts();
    logger.info("Total Behavior Alerts in Memory Before removing alerts : {}",arrBehaviouralAlert.size());
    // The behaviour section has no NaN branch; every matching alert goes through the alert level
    // map.
    for(int i = arrBehaviouralAlert.size()-1; i > -1; i--)
    {
      ActiveAlerts snapAlert = arrBehaviouralAlert.get(i);
      // ruleID -1 means all rules; alerts with rule id -2 or rule category 1 are skipped
      if((ruleID != -1 && snapAlert.getRuleId() != ruleID) || snapAlert.getRuleId() == -2 || snapAlert.getRuleCategory() == 1)
        continue;
      RuleDataDTO rule = arrAlertRules[snapAlert.getRuleId()];
      if(rule == null)
        continue;
      
      String key = null;
      if(snapAlert.getLevel() == 0)
      {
        key = snapAlert.getTier();
      }
      else
      {
        key = snapAlert.getVectorName();
      }
      
      if(rule.getAlertLevelMap() != null)
      {
        AlertRuleCommonVector alertRuleCommVector = (AlertRuleCommonVector) rule.getAlertLevelMap().get(key);
        if(alertRuleCommVector == null || alertRuleCommVector.getActiveAlert() == null)
          continue;

        snapAlert.setEventStatus((byte) 7);
        String alertMsg = "Alert severity "+ getSeverityInString(snapAlert.getCurrentSeverityInByte()) + " at time " + snapAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + snapAlert.getAlertMsg();
        clearActiveBehaviorAlert(alertRuleCommVector, snapAlert, alertMsg, currentTimeMilli);
      }
    }
    logger.info("Total Behavior Alerts in Memory After removing behavior alerts : {}",arrBehaviouralAlert.size());
    // Runs once, after both lists have been processed, with false and the alert history as
    // arguments.
    processAlertChanges(false, alertInfoHistory);
  }
}
