package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;

/**
 * Alert engine fed as an AlertDataPacketObserver. Each rule's per-vector entries refer into
 * arrMovingGraphData by moving index, where -1 means the vector has no graph entry.
 */
public class AlertEngine implements AlertDataPacketObserver
{
	
 private String className = "AlertEngine";
 
 private String strProductName = "NS";
 private BaselineContainer baselineContainer;

 /* Moving Graph Data List.*/
 private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
 private GraphNames graphNamesObj;
 public AlertSetting alertSettingObj = null;
 /**
  * The array position is the rule index passed to baselineContainer. Null slots are skipped.
  */
 private AlertRule[] arrAlertRules = null;
 
 /**
  * Keyed by load tier name. Rule infos look up their tier config here through getLoadTierName.
  */
 private HashMap<String, LoadTierConfiguration> loadTierMap = null;
 
 private byte alertMode = 0;
 
 private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>> ();
 
 
 /**
  * Moves rules off prevTierName: for each rule that qualifies, vectors whose rule info is bound to
  * that tier are removed along with their baseline tier data. The tier config is then swapped in
  * loadTierMap, and structures are built for newTierName.
  */
 private void editLoadTierFromBaselineConfig(String prevTierName,String newTierName,short totalBucket, LoadTierConfiguration loadTierConfig)
 {

   if(AlertSetting.alertDebugLevel > 1)
     Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Method called. prevTierName = "+ prevTierName + ", newTierName = " + newTierName + ", totalBucket = " + totalBucket);

   try
   {
	  RuleInfo prevTierRuleInfo = new RuleInfo();  

	  for(int aRule = 0; aRule < arrAlertRules.length; aRule++)
	  {
	    AlertRule alertRuleObj = arrAlertRules[aRule];
	    if(alertRuleObj == null)
	      continue;

	    byte isLoadBase = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
	    if(AlertSetting.alertDebugLevel > 2)
	      Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","RuleId = " + alertRuleObj.getRuleID() + ", isLoadBase = " + isLoadBase);

	    // Only rules for which isValidRuleForLoadBased returns 0 go on. A result of 1 and every
	    // other value are skipped, each with its own log message.
	    if(isLoadBase == 1)
	    {
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Rule is Load Baseline but product " + strProductName + ", is not supported to be used Load Baseline.");
	      continue;
	    }

	    if(isLoadBase != 0)
	    {
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Rule is not Load Baseline. RuleName = " + alertRuleObj.getRuleName());
	      continue;
	    }

	    ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList();
	    if(alertRulePerVectorList == null)
	    {
	      if(AlertSetting.alertDebugLevel > 3)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","No vector present in rule. Rule id = " + alertRuleObj.getRuleID());
	      continue;
	    }

	    // Only the rule ID is set before the lookup, so matching in indexOf goes through
	    // RuleInfo.equals.
	    prevTierRuleInfo.setRuleID(alertRuleObj.getRuleID());

	    // Iterate backwards because matching vectors are removed from the list
	    for(int vIndex = alertRulePerVectorList.size() - 1; vIndex >= 0; vIndex--)
	    {
	      if(!alertRulePerVectorList.get(vIndex).getTier().equals(prevTierName))
	        continue;

	      int movingIndex = alertRulePerVectorList.get(vIndex).getMovingIndex();
	      if(movingIndex == -1)
	        continue;

	      MovingGraphData movingGraphData = arrMovingGraphData.get(movingIndex);
	      ArrayList<RuleInfo> arrRuleInfo = movingGraphData.getALRuleInfo();
	      int rIndex = arrRuleInfo.indexOf(prevTierRuleInfo);
	      if(rIndex <= -1)
	        continue;

	      prevTierRuleInfo = arrRuleInfo.get(rIndex);
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Before removing prevTierName -" + prevTierName + ",rIndex = " + rIndex + ", Rule Info Object in per vector = " + prevTierRuleInfo + "\n from arrRuleInfo = " + arrRuleInfo);

	      // A vector on the old tier is dropped only when its rule info is itself bound to that
	      // tier. Otherwise the vector and its info stay.
	      if(prevTierRuleInfo.getLoadTierName().equals(prevTierName))
	      {
	        baselineContainer.deleteBaselineTierData(aRule, prevTierName);
	        arrRuleInfo.remove(rIndex);
	        // Once the last rule info is gone, the moving graph data is reset.
	        if(arrRuleInfo.size() == 0)
	          movingGraphData.resetMGD();

	        if(alertRuleObj.isBehaviorCondition())
	        {
	          if(AlertSetting.alertDebugLevel > 1)
	            Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Going to decrement Behavior Counter.");
	          // Must run before the vector is removed below, because the vector is fetched again
	          // by vIndex from the same list.
	          deleteBehaviouralAlertAndCounter(alertRulePerVectorList.get(vIndex), (byte)7);
	        }
	        alertRulePerVectorList.remove(vIndex);
	      }

	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","After removing, Rule Info from arrRuleInfo = " + arrRuleInfo);
	    }
	  }

	  if(AlertSetting.alertDebugLevel > 1)
	    Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Going to remove. Before Removing Tier - " + prevTierName + " from loadTierMap = " + loadTierMap);

	  // Removing before putting keeps the entry when a tier is edited in place. If prevTierName
	  // equals newTierName, the put restores it under the same key with the new configuration.
	  loadTierMap.remove(prevTierName);
	  loadTierMap.put(newTierName, loadTierConfig);

	  if(AlertSetting.alertDebugLevel > 1)
	    Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","After Adding New Tier -" + newTierName + " from loadTierMap = " + loadTierMap);

	  // Reached only after loadTierMap holds the new tier, and only if no rule threw an exception.
	  addLoadTierStructure(newTierName, totalBucket);
   }
   catch(Exception ex)
   {
	  // The exception is logged and not rethrown. Changes already made to earlier rules stay in
	  // place.
	  Log.stackTraceLog(className ,"editLoadTierFromBaselineConfig", "", "","Exception: ", ex);
   }
 }

  private void resetDSOnChangeDefaultBaseline (String tierName)
  {
    if(AlertSetting.alertDebugLevel > 1)

      Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Method Called.");

    try
    {
      RuleInfo ruleInfo = new RuleInfo();
     
      for(int aRule = 0; aRule < arrAlertRules.length; aRule++)
      {
          AlertRule alertRuleObj = arrAlertRules[aRule];
           if(alertRuleObj == null || !alertRuleObj.getBehaviorBaselineName().equals("Default Baseline"))
            continue;
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "", "Rule = "+alertRuleObj + ", is using Default Baseline.");

            // The rule is pointed at the current default baseline index before its old baseline
            // data is deleted.
            alertRuleObj.setBaselineConfigIdx(baselineContainer.getDefaultBaselineIdx());
          baselineContainer.deleteBaselineData(aRule);

          // For threshold type 0 the work stops after the baseline reset, and no moving graph
          // structures are rebuilt.
          if(alertRuleObj.getThreshType() == 0)
          {
            if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Thread type is Average, so no need to create MGD fro rule - "+alertRuleObj.toString());
            continue;
          }
        
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Rule Info "+alertRuleObj.toString());
  
          if(alertRuleObj.isInActive() || (! alertRuleObj.isBehaviorCondition()))
          {
            if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Capacity and Behavioural both alert are disable");
            continue;
          }
          
          
            ruleInfo.setRuleID(alertRuleObj.getRuleID());
            
            ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList();
            
            if(alertRulePerVectorList == null)
            {
              if(AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","No vector present in rule.");
              continue;
            }
            
            byte isLoadBase = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","isLoadBase = "+ isLoadBase);
            
            // Results 0 and 1 share the normal-baseline path. Any other value goes to load-index
            // handling.
            if((isLoadBase == 0) || (isLoadBase == 1))
            {
              createStructureForNormalBaseline(alertRulePerVectorList, alertRuleObj, aRule, ruleInfo);
            }
            else  // Load Index 
            {
              createStructureForLoadIndexBased(alertRulePerVectorList, alertRuleObj, aRule, ruleInfo);
            }
      }
    }
    catch (Exception e)
    {
 
      Log.errorLog(className ,"resetDSOnChangeDefaultBaseline", "", "", "Exception - "+e.getMessage());
    }
  }

  private void createStructureForNormalBaseline(ArrayList<AlertRulePerVector> alertRulePerVectorList,
      AlertRule alertRuleObj,int aRule,RuleInfo ruleInfo)
  {
    if(AlertSetting.alertDebugLevel > 1)
    
      Log.debugLogAlways(className ,"createStructureForNormalBaseline", "", "","Method called. ruleId = "+aRule+", RuleInfo = " + ruleInfo);
    try
    {
      AlertRulePerVector alertRulePerVector = null;
      ArrayList<RuleInfo> arrRuleInfo = null;
      

        for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
        {
            alertRulePerVector = alertRulePerVectorList.get(vIndex);
            
            if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
            {
              arrRuleInfo = arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo();
              int rIndex = arrRuleInfo.indexOf(ruleInfo);
              if(rIndex <= -1)
                continue;
              ruleInfo = arrRuleInfo.get(rIndex);
              for(int lpvIndx = 0; lpvIndx < ruleInfo.getAlIoadMetricIndex().size(); lpvIndx++)
              {
                // Decrement Ref Count
               ((LoadPerVector) loadTierMap.get(ruleInfo.getLoadTierName()).getAlLoadPerVector().get((Integer) ruleInfo.getAlIoadMetricIndex().get(lpvIndx))).decRefCount();
               // The tier's rule count drops once per load metric index, not once per rule: a rule
               // info with three indexes lowers it by three. A tier missing from loadTierMap
               // throws here, and the catch ends the whole loop.
               loadTierMap.get(ruleInfo.getLoadTierName()).decRuleRefCount();
              }
              ruleInfo.resetDefaultValue();
            }
        }
       // Runs once per rule, after every vector's rule info has been reset. The day type and hour
       // are then taken from the current time.
       baselineContainer.getBaselineIdxIncRefCount(aRule, alertRuleObj.getBehaviorBaselineName());
       baselineContainer.setCurrentDayTypeAndHour(aRule, System.currentTimeMillis());
    }
    catch(Exception ex)
    {
      Log.errorLog(className ,"createStructureForNormalBaseline", "", "", "Exception - "+ex.getMessage());
    }
  }
  
  
  
  
  private void createStructureForLoadIndexBased(ArrayList<AlertRulePerVector> alertRulePerVectorList,
      AlertRule alertRuleObj,int aRule,RuleInfo ruleInfo)
  {
    if(AlertSetting.alertDebugLevel > 1)
    
    Log.debugLogAlways(className ,"createStructureForNormalBaseline", "", "","Method called. ruleId = "+aRule+", RuleInfo = " + ruleInfo);
    
    try
    {
      AlertRulePerVector alertRulePerVector = null;
      ArrayList<RuleInfo> arrRuleInfo = null;
      MovingGraphData movingGraphData  = null;
      ArrayList<String> alUsedTierList = new ArrayList<String>();

        for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
        {
            alertRulePerVector = alertRulePerVectorList.get(vIndex);
            
            if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
            {
              movingGraphData = arrMovingGraphData.get(alertRulePerVector.getMovingIndex());
              arrRuleInfo = movingGraphData.getALRuleInfo();
              int rIndex = arrRuleInfo.indexOf(ruleInfo);
              if(rIndex > -1)
            {
              ruleInfo = arrRuleInfo.get(rIndex);
              LoadTierConfiguration loadTierConfig = loadTierMap.get(ruleInfo.getLoadTierName());
              if(loadTierConfig == null)
              {
                // A rule that also has a capacity condition keeps its info in the moving graph
                // data even when its load tier no longer exists.
                if(alertRuleObj.isCapacityCondition()== false) // if both true, then dont delete this ruleInfo
                {
                  arrRuleInfo.remove(rIndex);
                  if(arrRuleInfo.size() == 0)
                  {
                    movingGraphData.resetMGD();
                  }
                }
                continue;
              }
              
              // The last argument is the number of distinct tiers seen before this vector. For
              // vectors on tiers A, A, B it is 0, 1, 1. It is cast to byte, so past 127 tiers the
              // value wraps negative.
              ruleInfo = getLoadBaseTierIndexClone(true,ruleInfo, alertRuleObj.getRuleID(), (byte)alUsedTierList.size());
              
              if(! alUsedTierList.contains(alertRulePerVectorList.get(vIndex).getTier()))
                alUsedTierList.add(alertRulePerVectorList.get(vIndex).getTier());
            }
            if(AlertSetting.alertDebugLevel > 2)  
              Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Going to decrement alertCounter for -"+alertRulePerVectorList.get(vIndex).getVectorName());
          // Called for every vector that has a moving index, whether or not this rule's info was
          // found there. Only the missing-tier branch above skips it.
          deleteBehaviouralAlertAndCounter(alertRulePerVectorList.get(vIndex), (byte)7);
            }
        }
        
        if(alertRuleObj.isBehaviorCondition() && (! strProductName.equals("NS")) )
            alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
        
        // Receives the tiers in the order they were first seen, which matches the counts passed to
        // getLoadBaseTierIndexClone.
        baselineContainer.createBDForMappedTier(alUsedTierList,alertRuleObj.getRuleID(), false);
    }
    catch(Exception ex)
    {
      Log.errorLog(className ,"createStructureForNormalBaseline", "", "", "Exception - "+ex.getMessage());
    }
  }

  
  
  private void onGDFChangeForRule(int ruleIndex)
  {
    if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className ,"onGDFChangeForRule", "", "","ruleId = " + ruleIndex);
   
    long ts1 = System.currentTimeMillis();
    try
    {

    AlertRule alertRuleObj = arrAlertRules[ruleIndex];
    boolean isLoadBase = false;
    
    // A result of 2 selects load-index handling. Those rules skip marking invalid vectors here and
    // skip resetLoadVectorIndexInMoving below.
    if(isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName()) == 2) { // If load index then no need to mark invalid vectors here
      isLoadBase =  true;
    } else {
      markInvalidVectorAndLoadNewVector(true, ruleIndex) ;
    }
  if(alertRuleObj.getGraphType() == 2) // Derived graph
  {
    onGDFChangeForDerived(ruleIndex);
    // This return still runs the finally block, so the maintenance map is rebuilt for derived
    // graphs too. The total-time log at the end is skipped.
    return;
  }
    
    ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList(); 
    
    long ts  = System.currentTimeMillis();
    for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
    {
      AlertRulePerVector alertRulePerVector = alertRulePerVectorList.get(vIndex);
        if(alertRulePerVector == null)
          continue;
      if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
      {
        GraphUniqueKeyDTO uniqueKeyForGraphWithOldTopIndexForUI = arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getGraphUniqueKeyDTO();
        int newGraphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(uniqueKeyForGraphWithOldTopIndexForUI);
        // Read before the key is passed to setGraphDataFormulaAndDataTypeIndex with the new index.
        // The check below therefore compares against the index held before this GDF change.
        int oldGraphDataIndex = uniqueKeyForGraphWithOldTopIndexForUI.getGraphDataIndex();
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, uniqueKeyForGraphWithOldTopIndexForUI, newGraphDataIndex);
        
        if(! isLoadBase)
        {
          resetLoadVectorIndexInMoving(true,arrMovingGraphData.get(alertRulePerVector.getMovingIndex()), oldGraphDataIndex, newGraphDataIndex, ruleIndex);
        }
        // Iff Once graph found from graph index --> Later it is disabled(Not defined)
        if(newGraphDataIndex < 0 && oldGraphDataIndex >= 0)
        {
          for(int r =0; r < arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo().size(); r++)
          {
            removeRuleIDFromMGD(true, alertRulePerVector.getMovingIndex(), ((RuleInfo) arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo().get(r)).getRuleID());  
          }
        }
      }

    }//per vector map loop end
    
      
       if((AlertSetting.alertProfilingLogLevel > 0) ) 
        Log.debugLogAlways(className ,"onGDFChangeForRule", "", "","Total time to loop through per vector = "+ (System.currentTimeMillis() - ts) + " ms., total vector = "+ alertRulePerVectorList.size());

    /******** Code for picking Vector for Group and graph Combination from current report ********/
	    if( (alertRuleObj.getGraphType()== 0) && (alertRuleObj.getThreshType() != 0) && (alertRuleObj.getAlertRulePerVectorList() != null || alertRuleObj.getVectorMode() > 0) )
	    {
	      if(AlertSetting.alertDebugLevel > 0)
	        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","Rule = "+ alertRuleObj );
			    String arrTemp[] = getVectorListByGroupGraphID(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), alertRuleObj.getAlVectorList(), alertRuleObj.getVectorMode());
			    if(arrTemp == null)
			    {
			      if(AlertSetting.alertDebugLevel > 0)
			        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","arrTemp is null.");
            // Returning here still runs the finally block.
            return;
			    }
			    addNewVector(alertRuleObj, arrTemp);
	    }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className ,"onGDFChangeForRule", "","","Exception -", ex);
    }
    finally
    {
        // Runs on every exit, including early returns and caught exceptions. The maintenance map
        // is rebuilt from the bad time data for the current date whenever alertMode is 1 or more.
        if(alertMode >= 1)
        {
            maintenanceTimeMap.clear(); 
            long currTS = System.currentTimeMillis();
            updateMaintenanceTimeMap(AlertUtility.getDateTS(currTS), alertSettingObj.getBadTimeData(), false); 
        }
    }
    

    if((AlertSetting.alertProfilingLogLevel > 0) ) 
        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","Total time taken on GDF change for rule - "+ (System.currentTimeMillis()- ts1)+" ms.");
  }

}
