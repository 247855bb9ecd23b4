package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.ExternalAlertMapping;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Every load metric index a rule holds is backed by one vector ref count and one tier rule ref
 * count. Index 0 of a tier's load vector list is the group entry and is used when no vector
 * matches.
 */
public class AlertEngine implements AlertDataPacketObserver
{
	private String className = "AlertEngine";
	private NetstormListener nsListener;
	
	// Arraylist that stores the Latest calculated average and mean.
	private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
	private GraphNames graphNamesObj;
	private AlertExInfo alertExInfo = new AlertExInfo();

	// HashMap to get the reference of object using Load Tier Name //
	private HashMap<String, LoadTierConfiguration> loadTierMap = null;
	
  //dest id and info is stored in this
	public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping(); 
  
  
 
  /**
   * Copies a rule under a new rule ID. With isLoadBase true, the copy also takes the baseline tier
   * index and counts each shared load metric index again, so the counts include both holders.
   * Returns null only when cloning is unsupported.
   */
  private RuleInfo getLoadBaseTierIndexClone(boolean isLoadBase, RuleInfo loadBaseTierIndex, int ruleID, byte baselineTierIdx) {
    String methodName = "getLoadBaseTierIndexClone";
    
    if(AlertSetting.alertDebugLevel > 0) 
      Log.debugLogAlways(className, methodName, "", "", "Method called. isLoadBase = " + isLoadBase + ", ruleID = " + ruleID + ", baselineTierIdx = " + baselineTierIdx + ", loadBaseTierIndex = " + loadBaseTierIndex);

    try {
      RuleInfo clone_loadBaseTierIndex = (RuleInfo)loadBaseTierIndex.clone();
      clone_loadBaseTierIndex.setRuleID(ruleID);

      if(isLoadBase) {
        clone_loadBaseTierIndex.setBaselineDataTierIndex(baselineTierIdx);

        // With isLoadBase true, the source rule's load tier name must be in loadTierMap. Only
        // CloneNotSupportedException is caught, so a missing tier reaches the caller as an
        // exception.
        LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadBaseTierIndex.getLoadTierName());
        ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
        int size = clone_loadBaseTierIndex.getAlIoadMetricIndex().size();

        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "size = " + size);

        // the clone points to the same load vectors, so their ref counts are increased
        for (int i = 0; i < size; i++) {
          int baseIndex = clone_loadBaseTierIndex.getAlIoadMetricIndex().get(i);
          alLoadPerVector.get(baseIndex).addRefCount();
          loadTierConfiguration.incRuleRefCount();
        }
      } //isLoadBase
      return clone_loadBaseTierIndex;
    }
    catch(CloneNotSupportedException e){
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }
  
  
  /**
   * Builds a fresh RuleInfo for a rule ID. When isLoadBase is nonzero, only the rule ID is set.
   * Exceptions are logged, and the partly filled object is still returned.
   */
  private RuleInfo getRuleInfoObj(byte isLoadBase, int ruleID, String loadTierName, GraphUniqueKeyDTO graphUniqueKeyDTO, byte baselineTierIdx)
  {
    String methodName = "getRuleInfoObj";
    
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Method Called. isLoadBase = " + isLoadBase + ", ruleID = " + ruleID + ", loadTierName = " + loadTierName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", baselineTierIdx = " + baselineTierIdx);

    RuleInfo rule_info = new RuleInfo();
    rule_info.setRuleID(ruleID);

    try {
      if(isLoadBase == 0) // load base is off
      {
	// Indexes are bound before the baseline index and tier name are set. A tier name absent from
	// loadTierMap passes null, which adds no index at all.
	setIndexForRuleInfoAndLoadVector(loadTierMap.get(loadTierName), graphUniqueKeyDTO, rule_info, loadTierName, baselineTierIdx, false);	
	rule_info.setBaselineDataTierIndex(baselineTierIdx);
	rule_info.setLoadTierName(loadTierName);
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Final Updated Rule Info = " + rule_info + "\n Load Tier Map = " + loadTierMap);
    return rule_info;
  }

  /**
   * Binds a rule to every load vector whose name starts with the rule's vector name, and falls
   * back to the group entry at index 0. A null configuration returns with no index added. An empty
   * list throws at get(0), and that exception is caught and logged.
   */
  private void setIndexForRuleInfoAndLoadVector(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo rule_info, String loadTierName, byte baselineTierIdx, boolean isAdjust)
  {
    String methodName = "setIndexForRuleInfoAndLoadVector";
    boolean found;

    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "method called. loadTierConfiguration = " + loadTierConfiguration + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Rule Info = " + rule_info + ", loadTierName = " + loadTierName + ", baselineTierIdx = " + baselineTierIdx);

    try
    {
      if(loadTierConfiguration == null) return;

      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      String generatedVectorName = graphUniqueKeyDTO.getVectorName();

      // here vector count will be greater than 1 as if 1 then vector is not mapped in load base //
      //i=1 because 0th is always group
      found = false;		//to check if any match found or not
      if(alLoadPerVector.size()>1) {
	for (int i = 1; i < alLoadPerVector.size(); i++)
	{
	  if (AlertSetting.alertDebugLevel > 0)
	    Log.debugLogAlways(className, methodName, "", "", "vectorName in rule = " + generatedVectorName + ", vector in load metric = " + alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());

          GraphUniqueKeyDTO loadBaseGraphUniqueDTO = alLoadPerVector.get (i).getGraphUniqueDTO();

      	  // With isAdjust, indexes the rule already holds are skipped so their counts are not
      	  // raised twice. These skips leave found unchanged, so a rule whose only matches are
      	  // already held also gets index 0.
      	  if (isAdjust && rule_info.getAlIoadMetricIndex().contains(i)) continue;

      	  // This is a prefix match: the rule vector "Tier1" matches "Tier1>Srv1" and also
      	  // "Tier10".
      	  if (loadBaseGraphUniqueDTO.getVectorName ().startsWith (generatedVectorName))
      	  {
      	    found = true;

	   if(AlertSetting.alertDebugLevel > 0)
	     Log.debugLogAlways(className, methodName, "", "", "Vector in load metric is added newly so going to set Index in RuleInfo.");

	   // Each match adds one index plus one vector ref and one tier rule ref, which keeps the
	   // counts in step with the indexes held.
	   rule_info.addLoadMetricIndexInList(i);
	   alLoadPerVector.get(i).addRefCount();
	   loadTierConfiguration.incRuleRefCount();
	  }
	 } // all vector loop
      }
		//no vector matched, so the group entry is used
      if(found == false) //vector multi and any scalar vector
      {
	      rule_info.addLoadMetricIndexInList(0); //set group id
        alLoadPerVector.get(0).addRefCount(); 
	      loadTierConfiguration.incRuleRefCount();
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }
    

//first search that if vectorName of graphUniqueKeyDTO is already present in loadPerVector list or not
//only those vector is mapped which are already not present else select one from load base if no other match is found
 private void setIndexForRuleInfoAndLoadVectorCopy(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo rule_info, String loadTierName, byte baselineTierIdx)
  {
    String methodName = "setIndexForRuleInfoAndLoadVectorCopy";
    // isAllAlreadyPointed is overwritten for every entry, so after the loop it only describes the
    // last entry examined.
    boolean isVectorMatched = false;
    boolean isAllAlreadyPointed = false;
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "method called. loadTierConfiguration = " + loadTierConfiguration + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Rule Info = " + rule_info + ", loadTierName = " + loadTierName + ", baselineTierIdx = " + baselineTierIdx);

    try
    {
      // A null configuration throws here. The exception is caught and logged, and nothing is
      // bound.
      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "alLoadPerVector = " + alLoadPerVector);
      String generatedVectorName = graphUniqueKeyDTO.getVectorName();

      // With only the group entry present, this returns without adding index 0, unlike
      // setIndexForRuleInfoAndLoadVector.
      if(alLoadPerVector.size() == 1) return; //only group info is found in existing loadTierConfiguration in load base

      // here vector count will be greater than 1 as if 1 then vector is not mapped in load base //
      //i=1 because 0th is always group
      for (int i = 1; i < alLoadPerVector.size(); i++)
      {
        if(AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, methodName, "", "", "vectorName in rule = " + generatedVectorName + ", vector in load metric = " + alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());
        GraphUniqueKeyDTO loadBaseGraphUniqueDTO = alLoadPerVector.get(i).getGraphUniqueDTO();

        // Entries with a negative graph data index, or already held by the rule, are skipped. Once
        // the rule holds index 0, every entry is skipped. Each skip counts as a match, so index 0
        // is added only when nothing was skipped and nothing matched, and it is never added twice.
        if(loadBaseGraphUniqueDTO.getGraphDataIndex() < 0 || rule_info.getAlIoadMetricIndex().contains(i) || rule_info.getAlIoadMetricIndex().contains(0)) {
          isVectorMatched = true;   //do not assign group
          isAllAlreadyPointed = true;
        }
        else {
	  isAllAlreadyPointed = false;

	  if(loadBaseGraphUniqueDTO.getVectorName().startsWith(generatedVectorName))
          {
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Vector in load metric is added newly so going to set Index in RuleInfo.");

            isVectorMatched = true;

	    rule_info.addLoadMetricIndexInList(i);
            alLoadPerVector.get(i).addRefCount(); 
	    loadTierConfiguration.incRuleRefCount();
          }
        }
      }

      if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "isVectorMatched = " + isVectorMatched + ", isAllAlreadyPointed = " + isAllAlreadyPointed);
      if(isVectorMatched == false && isAllAlreadyPointed == false) //vector multi and any scalar vector which is not assigned
      {
        rule_info.addLoadMetricIndexInList(0); //set group id
        alLoadPerVector.get(0).addRefCount(); 
	loadTierConfiguration.incRuleRefCount();
     }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the vector names of a group by vector type:
   * 0 - the first given vector, 1 - all vectors of the group,
   * 3 - vectors of the group matching the given filters ("all" means "*"),
   * any other - the given vectors.
   */
  public String[] getVectorListByGroupGraphID(int groupId, int graphId, ArrayList<AlertRule.VectorWithMode> alVectorName, byte vector_type)
  {
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Method Called. Metric = " + groupId + "." + graphId+ "." +vector_type);

    String[] tempVectorListArray = null;

    long startTime = System.currentTimeMillis();

    try 
    {
      // Returns null when graph names are unavailable, when type 1 finds no group, or when type 3
      // matches nothing. An exception is logged and also leaves null as the result.
      if (graphNamesObj == null)
      {
        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Graph names object is null, so return null for array list");
        return null;
      }
      
      //Vector type 0: only the first given vector is used
      if(vector_type == 0)
      {
         if(AlertSetting.alertDebugLevel > 1)
           Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Scalar Graph . alVectorName.get(0).getVectorName() = " + alVectorName.get(0).getVectorName());
         //For Scalar Graph
         tempVectorListArray = new String[]{alVectorName.get(0).getVectorName()};
      }
      //Vector type 1: all vectors of the group
      else if(vector_type == 1)
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Vector List For All");
        tempVectorListArray = graphNamesObj.getVectorNamesArrByGroupId(groupId);

        if(tempVectorListArray == null)
        {
          if(AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupId + ", Graph Id:" + graphId);
          return null;
        }
        else
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Number of vectors = " + tempVectorListArray.length);
        }
      }
      else if(vector_type != 3)
      {
    	  if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "getting specified vectors");
    	  String[] specifiedVectors = new String[alVectorName.size()];

  		  for(int i=0; i<alVectorName.size(); i++) {
  			  specifiedVectors[i] = alVectorName.get(i).getVectorName();
  		  }
  		  tempVectorListArray = specifiedVectors;
      }
      // Vector type 3: vectors matching the given filters
      else {
    	  if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "alVectorName.size() = " + alVectorName.size());
          ArrayList<String> filters = new ArrayList<String>();
          for(int i=0; i<alVectorName.size(); i++) {
                String zName = alVectorName.get(i).getVectorName();
                // Only the "all" check is case-insensitive and trimmed. Other filter names go to
                // RuleUtility exactly as given.
                if (zName.toLowerCase().trim().equals("all")) {
                        zName = "*";
                }
                filters.add(zName);
          }
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "filters = " + filters);
          Vector<String> vecStr = RuleUtility.getVectorLists(filters, groupId, graphNamesObj);
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "vecStr = " + vecStr);

          if(vecStr == null || vecStr.size() == 0) {
                if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupId + ", Graph Id:" + graphId);
                return null;
          } else {
                tempVectorListArray = new String[vecStr.size()];
                for(int i = 0; i < vecStr.size(); i++) {
                        tempVectorListArray[i] = vecStr.get(i);
                }
          }
			 
      }

    } catch (Exception e) {
        Log.stackTraceLog(className, "getVectorListByGroupGraphId", "", "", "Exception - ", e);
    }
    // Early returns skip this timing log.
    if(AlertSetting.alertProfilingLogLevel > 1) 
      Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Total time taken to getVectorListByGroupGraphId is - " + (System.currentTimeMillis() - startTime) + " ms.");
   
    return tempVectorListArray;
  }

  
  /**
   * This method will clear all alerts.
   */
  private void clearAllAlerts()
  {
    try
    {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "clearAllAlerts", "", "", "method called.");
      
      // Capacity alerts are cleared before behavior alerts. The summary goes to the GUI only after
      // both, so it shows the cleared state. Per-alert exceptions are caught inside those methods,
      // so the summary update still runs.
      clearAllCapacityAlert();
      clearAllBehaviorAlert();
      
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());    //To update summary window in GUI//
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "clearAllAlerts", "", "", "Exception - ", e);
    }
  }
  
  
  /**
   * This method will clear all active capacity alerts.
   */
  public void clearAllCapacityAlert()
  {
    if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "method called.");
      
    
    ArrayList<ActiveAlerts> activeCapacityAlerts = alertExInfo.getActiveCapacityAlerts();
    
    if(activeCapacityAlerts != null)
    {
      int activeCapacityAlertsSize = activeCapacityAlerts.size();
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Total Capacity Alerts = " + activeCapacityAlertsSize);
      
      for(int idx = 0; idx < activeCapacityAlertsSize; idx++)
      {
        try
        {
          ActiveAlerts active_capacityAlert = activeCapacityAlerts.get(idx);
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Capacity Alert[" + idx + "] = " + active_capacityAlert);
          
          AlertRulePerVector capacityAlertRulePerVector = active_capacityAlert.getAlertRulePerVector();
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Capacity AlertRulePerVector = " + capacityAlertRulePerVector);
            
          // An entry with no rule per vector stays in the list, and the loop moves past it.
          if(capacityAlertRulePerVector != null)
          {
            // Relies on deleteCapacityAlertAndCounter removing exactly this entry from
            // activeCapacityAlerts. The index and size adjustment below assume one removal per
            // call.
            deleteCapacityAlertAndCounter(capacityAlertRulePerVector, (byte) 6);

            // the deleted alert is gone from the list, so stay on the same index
            idx--;
            // Shrinking the bound along with the list keeps get(idx) from running past the end.
            activeCapacityAlertsSize = activeCapacityAlertsSize - 1;
            capacityAlertRulePerVector.setActiveAlertsCapacity(null);
            
            // The moving index must be a valid position in arrMovingGraphData. The vector's moving
            // data is reset together with its cleared alert.
            MovingGraphData movingGraphData = arrMovingGraphData.get(capacityAlertRulePerVector.getMovingIndex());
            movingGraphData.resetMGD();
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "clearAllCapacityAlert", "", "", "Exception - ", e);
        }
      } // For loop ends here
    }
    
  }
  
  
  /**
   * This method will clear all active behavior alerts.
   */
  private void clearAllBehaviorAlert()
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "method called.");
      
    ArrayList<ActiveAlerts> activeBehaviourAlerts = alertExInfo.getActiveBehaviouralAlerts();

    if(activeBehaviourAlerts != null)
    {
      int activeBehavioralAlerts = activeBehaviourAlerts.size();
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Total Behavior Alerts = " + activeBehavioralAlerts);

      for(int idx = 0; idx < activeBehavioralAlerts; idx++)
      {
        try
        {
          ActiveAlerts activeBehaviouralAlerts = activeBehaviourAlerts.get(idx);
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Behavior Alert[" + idx + "] = " + activeBehaviouralAlerts);

          AlertRulePerVector behaviourAlertRulePerVector = activeBehaviouralAlerts.getAlertRulePerVector();
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Behavior AlertRulePerVector = " + behaviourAlertRulePerVector);
          
          if(behaviourAlertRulePerVector != null)
          {
            // Same contract as the capacity loop: the delete call must remove this entry, and the
            // index and size adjustment below depend on that.
            deleteBehaviouralAlertAndCounter(behaviourAlertRulePerVector, (byte) 6);

            // the deleted alert is gone from the list, so stay on the same index
            idx--;
            activeBehavioralAlerts = activeBehavioralAlerts - 1;
            behaviourAlertRulePerVector.setActiveAlertsBehavioural(null);
            
            MovingGraphData movingGraphData = arrMovingGraphData.get(behaviourAlertRulePerVector.getMovingIndex());
            movingGraphData.resetMGD();
          }          
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "clearAllBehaviorAlert", "", "", "Exception - ", e);
        }
      } // For loop ends here
    }
    
  }

  
  /**
   * This method is used to clear all alerts which are mapped to external destination.
   * @param mapId passed on to forceClearAlerts
   */
  private void clearAllExternalAlert(String mapId)
  {
    if(externalAlertMappingObj == null)
    {
      Log.errorLog(className, "clearAllExternalAlert", "", "", "externalAlertMappingObj is NULL or not present");
      return;
    }
        
    // An empty destination map clears nothing, even for alerts with rule ID -2, because the inner
    // loop never runs.
    ConcurrentHashMap<Integer, ?> destDetailsMap = externalAlertMappingObj.getDestDetailsMap();
    
    ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList<ActiveAlerts>();
    ArrayList<Integer> destinationList = new ArrayList<Integer>();

    ArrayList<ActiveAlerts> externalActiveCapacityAlerts = alertExInfo.getActiveCapacityAlerts();
    int destId = -1;
    //here this is checking if alert mapped to external present in destDetailsMap or not
    //alertid of active alert should present in destination map
    for(ActiveAlerts activeAlt : externalActiveCapacityAlerts)
    {
      for(Map.Entry<Integer, ?> entry : destDetailsMap.entrySet())
      {
        destId = entry.getKey();
        // Rule IDs must be numeric strings. A NumberFormatException is not caught anywhere in this
        // method.
        int ruleId = Integer.parseInt(activeAlt.getRuleId());
        if(activeAlt.getAlertID()== destId || ruleId == -2)  //may be either for all alert or for single alert marked for active alert
        {
          activeAlertsToClear.add(activeAlt);
          destinationList.add(destId);
          break;
        }
      }
    }
    
    if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllExternalAlert", "", "", "activeAlertsToClear = " + activeAlertsToClear);
    
    // Behavior alerts are appended after capacity alerts in both lists, which keeps the pairing by
    // position.
    ArrayList<ActiveAlerts> behaviouralActiveAlerts = alertExInfo.getActiveBehaviouralAlerts();
    //here this is checking if alert mapped to external present in destDetailsMap or not
    for(ActiveAlerts activeBehaviouralAlert : behaviouralActiveAlerts)
    {
      for(Map.Entry<Integer, ?> entry : destDetailsMap.entrySet())
      {
        destId = entry.getKey();
        int ruleId = Integer.parseInt(activeBehaviouralAlert.getRuleId());
        if(activeBehaviouralAlert.getAlertID()== destId || ruleId == -2)
        {
          activeAlertsToClear.add(activeBehaviouralAlert);
          destinationList.add(destId);
          break;
        }
      }
    }
    
    if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllExternalAlert", "", "", "Total alert to clear = " + activeAlertsToClear.size() + ",activeAlertsToClear = " + activeAlertsToClear);
    
    if(activeAlertsToClear.size() > 0)
    {
      // Destination entries are removed only when forceClearAlerts reports success. removeMapEntry
      // is called once per pairing, so a destination shared by several alerts is passed more than
      // once.
      if(forceClearAlerts(activeAlertsToClear, 2, mapId))
      {
        for(int i=0; i<destinationList.size(); i++)
          externalAlertMappingObj.removeMapEntry(destinationList.get(i));
      }
    }
  }


}
