package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;

public class AlertEngine implements AlertDataPacketObserver {

  private String className = "AlertEngine";

  private NetstormListener nsListener = null;

  /**
   * Per-vector moving indices point into this list, so its order has to stay stable while rules
   * refer to it.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList();

  TestRunData testRunDataObj;

  private GraphNames graphNamesObj = null;

  private AlertExInfo alertExInfo = new AlertExInfo();

  public AlertSetting alertSettingObj = null;

  /**
   * Indexed by rule id; holes are null and the loops skip them.
   */
  private AlertRule arrAlertRules[] = null;

  // Highest rule id in use; loops over the rules stop here
  int maxRuleId = -1;

  public static AlertDBHistory alertDBHistoryObj = null;

  private byte alertMode = 0;

  /**
   * Cleared and refilled from the bad time data after every GDF change when alertMode is 1 or
   * higher.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  // To store, temporary, MGD map. It is created during GDF change
  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  private String[] uniqueVectorListInGDF = null;

  // This particular method is to reset the current graph data index with the new updated graph data index
  private synchronized void onGDFChange(boolean isCallFromRTG)
  {
    try
    {
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "", "GDF Changed so going to update all graphDataIndex for all graphs used in alerts. isCallFromRTG = " + isCallFromRTG);

      long startUpdateGraphIndexTime = System.currentTimeMillis(); // Profiling
      // The temporary MGD map is built first and is always dropped in the finally block, even when
      // an exception occurs.
      createTmpMovingGraphDataMap();

      if(!isCallFromRTG)
      {
        // Only a call that does not come from RTG refreshes testRunDataObj from the primary
        // running test run.
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);
      }

      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);

      markInvalidVectorAndLoadNewVector(false, -1);

      // Active alert counts are taken before the derived and removal steps so the comparison after
      // them can tell whether any alert was cleared; active alerts are saved only in that case.
      int numActiveCapacityAlertsBeforeGDFChange = alertExInfo.getActiveCapacityAlerts().size();
      int numActiveBehaviouralAlertsBeforeGDFChange = alertExInfo.getActiveBehaviouralAlerts().size();

      // Derived graph change
      try
      {
        // Derived graphs get their own try so a failure there does not stop the index update of
        // the normal graphs below.
        onGDFChangeForDerived(-1);
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "onGDFChange", "", "", "Exception  in onGDFChangeForDerived", ex);
      }

      boolean isGraphRemovedFromGDF = false;
      try
      {
        long startTime = System.currentTimeMillis();

        int totalArrayListSize = arrMovingGraphData.size();

        for(int mgdIndex = 0; mgdIndex < totalArrayListSize; mgdIndex++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrMovingGraphData.get(mgdIndex).getGraphUniqueKeyDTO();
          if(graphUniqueKeyDTO == null) continue;

          int tempGraphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          // The old index is read before the DTO is passed to setGraphDataFormulaAndDataTypeIndex
          // with the new index; a negative new index with a non-negative old one means the graph
          // left the GDF.
          int lastGraphIndex = graphUniqueKeyDTO.getGraphDataIndex();
          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, tempGraphDataIndex);

          // Reset the vector loaded size with new graph data index
          resetLoadVectorIndexInMoving(false, arrMovingGraphData.get(mgdIndex), lastGraphIndex, tempGraphDataIndex, -1);

          // This is to remove the rule if it is no longer available in new GraphNames
          if(tempGraphDataIndex < 0 && lastGraphIndex >= 0)
          {
            for(int ruleIndex = 0; ruleIndex < arrMovingGraphData.get(mgdIndex).getALRuleInfo().size(); ruleIndex++)
            {
              removeRuleIDFromMGD(true, mgdIndex, arrMovingGraphData.get(mgdIndex).getALRuleInfo().get(ruleIndex).getRuleID());
            }

            isGraphRemovedFromGDF = true;
            if (AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange" , "", "", "Graph is no longer prsent in new GDF. Old graph data index = " + lastGraphIndex + ",  New index = " + tempGraphDataIndex + ", Graph = " + graphUniqueKeyDTO);
          }
          if (AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange" , "", "", "Graph change from old graph data index " + lastGraphIndex + " to new index " + tempGraphDataIndex + " for graph - " + graphUniqueKeyDTO);
        }

        if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "", "Total time to resetLoadVector = " + (System.currentTimeMillis() - startTime) + " ms.");
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "onGDFChange", "", "", "Exception outer loop- ", ex);
      }

      if(isGraphRemovedFromGDF)
      {
        // With -1, alerts are selected by a graph data index of -1 rather than by a rule id; both
        // alert kinds are cleared before the history is written and the summary is sent.
        capacityForceClearDeletedGraphs(-1);
        behaviouralForceClearDeletedGraphs(-1);
        alertDBHistoryObj.writeAlertHistory();

        // Send alertSummary to NetStorm
        nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      }

      if(numActiveCapacityAlertsBeforeGDFChange != alertExInfo.getActiveCapacityAlerts().size() || numActiveBehaviouralAlertsBeforeGDFChange != alertExInfo.getActiveBehaviouralAlerts().size())
      {
        saveActiveAlerts();
      }

      // Runs after the removals so that vectors which are valid in the new GDF are added back for
      // non-derived rules.
      checkALLRuleOnGDFChange();// Get graph on the bases of filter and add in new moving graph if it is valid
      long endUpdateGraphIndexTime = System.currentTimeMillis();  // Profiling
      if (AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "",  "Total time taken to set Graph Index = " + (endUpdateGraphIndexTime - startUpdateGraphIndexTime) + " ms.");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "onGDFChange", "", "", "Error in updating graph index on GDF changes... ", ex);
    }
    finally
    {
      // The maintenance time map is rebuilt here whenever alertMode is 1 or higher, even if the
      // update above failed.
      printLocalMapAndMGDSize("onGDFChange");

      tempMovingGraphDataMap = null;

      if(alertMode >= 1)
      {
        maintenanceTimeMap.clear();
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);
      }
    }
  }

  /**
   * With parentRuleId -1 all moving graph data are checked, otherwise only the vectors of that rule
   */
  private void onGDFChangeForDerived(int parentRuleId)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "Method called. rule Id =" + parentRuleId);
    HashSet<Integer> changedRuleIdSet = new HashSet<Integer>();

    int arrMovingSize = arrMovingGraphData.size();
    ArrayList<AlertRulePerVector> rulePerVectorList = null;
    MovingGraphData movingGraphData = null;
    ArrayList<GraphUniqueKeyDTO> arrGraphsList = null;

    try
    {
      // For a single rule, the loop walks that rule's per-vector list and reaches each MGD through
      // its moving index instead of scanning all MGDs.
      if(parentRuleId != -1)
      {
        rulePerVectorList = arrAlertRules[parentRuleId].getAlertRulePerVectorList();
        arrMovingSize = rulePerVectorList.size();
      }

      for(int inUseMov = 0; inUseMov < arrMovingSize; inUseMov++) 
      { 
        movingGraphData = null;
        arrGraphsList = null;
        
        if(parentRuleId != -1) 
        {
          movingGraphData = arrMovingGraphData.get(rulePerVectorList.get(inUseMov).getMovingIndex());
          arrGraphsList = movingGraphData.getDerivedGraphInfo().getArrGraphsList(); 
        }
        else
        {
          movingGraphData = arrMovingGraphData.get(inUseMov);
          
          if(movingGraphData.getDerivedGraphInfo() == null) continue;
          
          arrGraphsList = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
        }

        for(int dgIndex = 0; dgIndex < arrGraphsList.size(); dgIndex++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(dgIndex);
          int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          int lastGraphIndex = graphUniqueKeyDTO.getGraphDataIndex();

          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "graphUniqueKeyDTO vector Name = " + graphUniqueKeyDTO.getVectorName() + ", graphDataIndex = " + graphDataIndex + ", oldGraphDataIndex = " + lastGraphIndex);

          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphDataIndex);

          // A graph that had a valid index and now has none invalidates the whole derived moving
          // graph, so every rule on it is marked changed, its rule list is emptied and the MGD is
          // reset.
          if(graphDataIndex < 0 && lastGraphIndex >= 0)
          {
           // The graph is no longer present in current GraphNames so remove the MGD and all corresponding ruleIDs
            ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
            
            for(int index = 0; index < alRuleInfo.size(); index++)
            {
              changedRuleIdSet.add(alRuleInfo.get(index).getRuleID());
            }
            alRuleInfo.clear();// As all the rules corresponding to that moving is now changing, so clear that 

            movingGraphData.resetMGD();

            if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "onGDFChangeForDerived" , "", "", "Graph is no longer prsent in new GDF. Old graph data index = " + lastGraphIndex + ",  New index = " + graphDataIndex + ", Graph = " + graphUniqueKeyDTO);
          }
        }
      }

      // Derived rules whose expressions now resolve to extra vectors are added to the same set, so
      // they are also force-cleared and rebuilt below.
      updateRuleListOnAddVector(changedRuleIdSet, parentRuleId); 

      for(Integer ruleId : changedRuleIdSet) 
      { 
        if(ruleId == -2) continue;
        capacityForceClearDeletedGraphs(ruleId); 
        behaviouralForceClearDeletedGraphs(ruleId); 
      }

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "changedRuleIdSet after checking new vectors = " + changedRuleIdSet);

      // Per-vector lists are rebuilt only after the force clear, so the cleared alerts still refer
      // to the old per-vector objects.
      addDerivedGraphInfo(changedRuleIdSet);
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "onGDFChangeForDerived" , "", "", "Exception in GDF change for derived = ", e);
    }

  }

  private void updateRuleListOnAddVector(HashSet<Integer> changedRuleIdSet, int ruleID) 
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "Method Called. changedRuleIdSet = " + changedRuleIdSet + ", ruleID = " + ruleID);
    
    try
    {
      // With a single rule id, the loop below runs for indices 0 and 1 but checks that same rule
      // each time; with -1 it visits every id from 0 to maxRuleId inclusive.
      int numRule = 1;
      if(ruleID == -1) numRule = maxRuleId;

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "numRule = " + numRule);
      AlertRule oldRule = null;

      for(int ruleIndex = 0; ruleIndex <= numRule; ruleIndex++)
      {
        // Id of the rule checked in this iteration
        int currentRuleId;
        if(ruleID != -1)
        {
          oldRule = arrAlertRules[ruleID];
          currentRuleId = ruleID;
        }
        else
        {
          oldRule = arrAlertRules[ruleIndex];
          currentRuleId = ruleIndex;
        }

        // If Rule is for derived graph
        if(oldRule != null && oldRule.getGraphType() == 2 && changedRuleIdSet.contains(Integer.valueOf(currentRuleId)) == false)
        {
          ArrayList<AlertRulePerVector> rulePerVectorList = oldRule.getAlertRulePerVectorList();
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "rulePerVectorList = " + rulePerVectorList);
          if(rulePerVectorList == null) continue;

          // Get Old ParsedExpressionList
          ArrayList<String> oldParsedExpressionList = new ArrayList();
          for(int j = 0; j < rulePerVectorList.size(); j++)
          {
            oldParsedExpressionList.add(rulePerVectorList.get(j).getParsedDerivedExpression());
          }  

          // Get New ParsedExpressionList of Old Rule 
          StringBuffer tempStringBuff = new StringBuffer();
          ArrayList<String> newParsedExpressionList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(oldRule.getDerivedExpression(), tempStringBuff, graphNamesObj, false, false, true);
            
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "oldParsedExpressionList = " + oldParsedExpressionList + ", newParsedExpressionList = " + newParsedExpressionList);
             
          if(newParsedExpressionList != null)
          {
            boolean changeInList = false;
            for(String expression: newParsedExpressionList)
            {
              // Only expressions that are new to the rule mark it changed; a new list that is
              // shorter or equal to the old one leaves the rule unmarked.
              if(oldParsedExpressionList.contains(expression) != true)
              {
                changedRuleIdSet.add(currentRuleId);
                changeInList = true;
              }
              
              if(changeInList) break;
            }   
          }
          else 
          {
          	// On a null result the rule is not marked changed and the parser's message collected
          	// in tempStringBuff is logged.
          	Log.errorLog(className, "updateRuleListOnAddVector", "", "", "newParsedExpressionList is null. errMsg = " + tempStringBuff);
          continue;
          }
        }
        else
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "May be rule is delete or Hole is present / Rule has normal graph type/ Rule Id is already present in List.");
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateRuleListOnAddVector", "", "", "Excepion in updating ruleIdList on adding vector in GDF: ", ex);
    }
  }
    
  /**
   * This method rebuilds the RulePerVector list of each changed derived rule
   */
  private void addDerivedGraphInfo(HashSet<Integer> changedRuleIdList) 
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addDerivedGraphInfo", "", "", "Method Called. changedRuleIdList = " + changedRuleIdList);
    AlertRule alertRule = null;
    for(Integer ruleIndex : changedRuleIdList)
    {
      alertRule = arrAlertRules[ruleIndex];

      if(alertRule == null)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.errorLog(className, "addDerivedGraphInfo", "", "", "Rule Object is null so continuing for next rule.");
        continue;
      }

      // The old per-vector list is cleared before the rebuild, so if getVectorListFromRule returns
      // null the rule keeps an empty list rather than its stale vectors.
      if(alertRule.getAlertRulePerVectorList() != null)
      {
        alertRule.getAlertRulePerVectorList().clear();
      }

      ArrayList<AlertRulePerVector> rulePerVectorList = getVectorListFromRule(alertRule); 
      if(rulePerVectorList == null)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.errorLog(className, "addDerivedGraphInfo", "", "", "GraphNames Object is not yet set and Alert rulePerVectorList is not setting in rule object");
        continue;
      }
      alertRule.setAlertRulePerVectorList(rulePerVectorList);
    }
  }

  // For capacity Alerts, force clear all alerts whose graph is no longer present in new graph data format
  // or whose rule is the given rule
  private void capacityForceClearDeletedGraphs(int ruleID)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Method Called. ruleID = " + ruleID);
    int totalAlerts = alertExInfo.getActiveCapacityAlerts().size();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Total Alerts in Memory, Before removing alerts : " + totalAlerts);

    ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo tmpAlertEx = new AlertExInfo();
    
    for(int index = 0; index < totalAlerts; index++)
    {
      ActiveAlerts activeAlerts = activeCapacityAlertsList.get(index);
      AlertRulePerVector ruleInfo = activeAlerts.getAlertRulePerVector();

      // Alerts without a RulePerVector are never force-cleared and stay in the active list.
      if(ruleInfo == null) continue;

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Checking alert at index = " + index + ", totalAlerts = " + totalAlerts + ", severity = " + activeCapacityAlertsList.get(index).getSeverity() + ", RulePerVector = " + ruleInfo + ", Alert is = " + activeAlerts.toString());
      
      // Force clear the alert when graphDataIndex in RulePerVector is -1 (the graph is no longer available) or the alert belongs to the given rule
      if((ruleInfo.getGraphUniqueKeyDTO() != null &&  ruleInfo.getGraphUniqueKeyDTO().getGraphDataIndex() == -1) || Integer.parseInt(activeAlerts.getRuleId()) == ruleID)
      {
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Removing alert at index = " + index + ", totalAlerts before remove = " + totalAlerts);
       
        activeAlerts.setEventType((byte) 0);
        activeAlerts.setEventStatus((byte) 7);
      
        // The old alert time is copied into the check-status time before the alert time is
        // overwritten with now; swapping these two lines would lose the old time.
        activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
        activeAlerts.setAlertTimeLong(System.currentTimeMillis());
        activeAlerts.setAlertMsg("Alert severity " + getSeverityInString(activeAlerts.getCurrentSeverityInByte()) + " at time " + activeAlerts.getAlertTime() +  ". Alert - " + "Clear" + " Due to Rule change. " +  activeAlerts.getAlertMsg());
            
        // The alert is appended to the history buffer before deleteCapacityAlertAndCounter is
        // called, and the status 7 set above is the value handed to it.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlerts, index);
        
        deleteCapacityAlertAndCounter(ruleInfo, activeAlerts.getEventStatus());
  
        ruleInfo.setActiveAlertsCapacity(null);

        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", " totalAlerts after remove = " + alertExInfo.getActiveCapacityAlerts().size());
        
        totalAlerts--;
        index--;  // As element gets deleted, it will shift the element to new index so redeuce the index again in array 
        
        // Cleared alerts are collected and passed to entityAlertManagerUpdateAlerts in one batch
        // after the loop, even when none were cleared.
        tmpAlertEx.getActiveCapacityAlerts().add(activeAlerts);
      }
    }
    entityAlertManagerUpdateAlerts(tmpAlertEx);
  }
    
  // For behavioural Alerts, force clear all alerts whose graph is no longer present in new graph data format
  // or whose rule is the given rule
  private void behaviouralForceClearDeletedGraphs(int ruleID)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Method Called. ruleID = " + ruleID);
    int totalAlerts = alertExInfo.getActiveBehaviouralAlerts().size();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Total Alerts in Memory, Before removing alerts : " + totalAlerts);

    ArrayList<ActiveAlerts> activeBehaviouralAlertsList = alertExInfo.getActiveBehaviouralAlerts();
    AlertExInfo tmpAlertEx = new AlertExInfo();

    for(int index = 0; index < totalAlerts; index++)
    {
      ActiveAlerts activeAlerts = activeBehaviouralAlertsList.get(index);
      AlertRulePerVector ruleInfo = activeAlerts.getAlertRulePerVector();
  
      if(ruleInfo == null) continue;
      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Checking alert at index = " + index + ", totalAlerts = " + totalAlerts + ", severity = " + activeBehaviouralAlertsList.get(index).getSeverity() + ", RulePerVector = " + ruleInfo + ", Alert is = " + activeAlerts.toString());
      
      // Force clear the alert when graphDataIndex in RulePerVector is -1 (the graph is no longer available) or the alert belongs to the given rule
      if((ruleInfo.getGraphUniqueKeyDTO() != null && ruleInfo.getGraphUniqueKeyDTO().getGraphDataIndex() == -1) || Integer.parseInt(activeAlerts.getRuleId()) == ruleID)
      {
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Removing alert at index = " + index + ", totalAlerts before remove = " + totalAlerts);
        
        activeAlerts.setEventType((byte) 0);
        // The event status set here is the value passed to deleteBehaviouralAlertAndCounter below.
        activeAlerts.setEventStatus((byte) 7);

        activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
        activeAlerts.setAlertTimeLong(System.currentTimeMillis());
        activeAlerts.setAlertMsg("Alert severity " + getSeverityInString(activeAlerts.getCurrentSeverityInByte()) + " at time " + activeAlerts.getAlertTime() +  ". Alert - " + "Clear" + " Due to Rule change. " +  activeAlerts.getAlertMsg());

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlerts, index);
        
        deleteBehaviouralAlertAndCounter(ruleInfo, activeAlerts.getEventStatus());
        
        ruleInfo.setActiveAlertsBehavioural(null);


        totalAlerts--;
        index--;  // As element gets deleted, it will shift the element to new index so redeuce the index again in array 
        tmpAlertEx.getActiveBehaviouralAlerts().add(activeAlerts);
      }
    }
    entityAlertManagerUpdateAlerts(tmpAlertEx);
  }

  /**
   * This function is used to check if all alert rules can be used to create alert or not after GDF change
   */
  private void checkALLRuleOnGDFChange()
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Method Called");
    long startProfilingToGetAllVectors = System.currentTimeMillis();

    try
    {
      for(int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) 
      {
        AlertRule rule = arrAlertRules[ruleIndex];
        // Derived rules (graph type 2) are skipped here because onGDFChangeForDerived has already
        // handled them.
        if(rule == null || rule.getGraphType() == 2)
        {
          if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "May be rule is delete or Hole is present / Rule has derived graph.");
          continue;
        }
        
        if(rule.getThreshType() == 0 || (rule.getAlertRulePerVectorList() == null && rule.getVectorMode() <= 0) ) continue; // Skip rules without threshold type or without vectors
        
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Rule[" + ruleIndex + "] = " + rule + ", VectorList in rule = " + rule.getAlVectorList());

        String[] arrTemp = getVectorListByGroupGraphID(rule.getGroupID(), rule.getGraphID(), rule.getAlVectorList(), rule.getVectorMode());// Get valid/invalid all vectors of a graph in Rule per vector Object 
    
        if(arrTemp == null) 
        { 
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "arrTemp is null."); 
          // Returns rather than continues, so one null vector list ends the whole pass and later
          // rules are not checked for new vectors in this call.
          return; 
        }
    
        addNewVector(rule, arrTemp);
      }
      long endProfilingToGetAllVectors = System.currentTimeMillis();
      if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Total time taken to get All vector Graphs = " + (endProfilingToGetAllVectors - startProfilingToGetAllVectors) + "(ms)");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "checkALLRuleOnGDFChange", "", "", "Problem may be occured for invalid rule ", ex);
    }
  }
}
