package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

public class AlertEngine implements AlertDataPacketObserver{
  private String className = "AlertEngine";
    
  private String strProductName = "NS";

   private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<>();
 
  private AlertRule arrAlertRules[] = null; //Local cache for all the rules
  
  private BaselineContainer baselineContainer;

  public static AlertDBHistory alertDBHistoryObj;

  boolean isReadFromRTG = false;
  boolean isReadFromAggrRTG = false;

  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  private byte alertMode = 0;

  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;
  
  /**
   * Updates a single rule with the one carried by the given DTO.
   */
  private void updateRule(RuleDTO ruleDTO, String userName)
  {
    Log.debugLogAlways(className, "updateRule", "", "", "Method Called.");  
  
    long curTime = System.currentTimeMillis();
    
    /* Creates the temporary moving graph data map used while the rule is updated. */
    createTmpMovingGraphDataMap();
    
    // The structural checks below are chained through isModified, so only the first one that
    // matches rebuilds the per-vector data. The order is activation, then baseline name, then
    // metric, then threshold type or time window. The counter resets and the copy of the old
    // vector list run only when none of them matched.
    try
    {
      AlertRule alertRuleObjOld = null;
      AlertRule alertRuleNewObj = null;
      
      int ruleIdx = ruleDTO.getAlertRule().getRuleID();
      boolean isModified = false;
      String reason = ""; // only use in alert history
      
      // The rule ID doubles as the index into the rule cache, so it must lie within the array
      // bounds. The same index is read here and written back at the end.
      alertRuleObjOld = arrAlertRules[ruleIdx];
      alertRuleNewObj = ruleDTO.getAlertRule();
      
      if(AlertSetting.alertDebugLevel > 1) //for a little detailed ruleinfo 
       Log.debugLogAlways(className, "updateRule", "", "", "alertRuleObjOld = " + alertRuleObjOld + ", \n alertRuleNewObj = " + alertRuleNewObj);
 
      // Any rule that is inactive, or has neither behavior nor capacity enabled, goes to the else
      // branch. That branch always tears down the old vectors and baseline data.
      if(!(alertRuleNewObj.isInActive()) && (alertRuleNewObj.isBehaviorCondition() || alertRuleNewObj.isCapacityCondition())) //New Rule is not inactive and either behavior is on or capacity is on
      {
        /*
         * if previously alert was off(inactive) or old one was both(behavior and capacity) and new one is either one of them or both, then we need to add new rule.
         */
        if(((!alertRuleNewObj.isInActive() && alertRuleObjOld.isInActive()) || 
             (alertRuleNewObj.isBehaviorCondition() != alertRuleObjOld.isBehaviorCondition()) || 
             (alertRuleNewObj.isCapacityCondition() != alertRuleObjOld.isCapacityCondition())) && 
             (alertRuleNewObj.isBehaviorCondition() || alertRuleNewObj.isCapacityCondition()))
        {
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "updateRule", "", "", "Previously Either Alerts were off or both, now Either one of them or both are Active, So Going to add. baselineConfigMode= " + alertMode);
          
          // The old vectors and baseline data are removed before new ones are built, so that the
          // two sets never exist together for the same rule.
          deleteOldVector(alertRuleObjOld, null);                  
          
          if(alertRuleObjOld.isBehaviorCondition())
          {
           
            baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
          }

          // A baseline index is taken here only when the product name is not "NS".
          // deleteOldDSAndCreateNewDS takes one for any behavior rule, whatever the product.
          if(alertRuleNewObj.isBehaviorCondition() && !strProductName.equals("NS"))
          {
            alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
            
            baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
          }
         
          /*
           * Changing all the graph-check value to vector value. 
           */
          ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);
          
          if(alRulePerVector == null &&  AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "updateRule", "", "", "GraphNames Objec is not yet set");
          
          alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
          reason = "Rule is active.";
          isModified = true;
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n Rule is added successfully, and corresponding Baseline data is created.");
        }
      }
      else //new rule is inactive / both alert or disabled alert, Corresponding ds should be cleaned
      {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Capacity and behavioural both are disabled, so we are going to remove alertrulepervectorlist");

        deleteOldVector(alertRuleObjOld, null);
        
        if(alertRuleObjOld.isBehaviorCondition())
          baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
        
        isModified = true;
        reason = "Rule is inactive.";
      }
      
      //if old rule is changed then is new rule using default baseline? is still default baseline then no need to change anything in ds, otherwise need to delete
      if(!isModified && !alertRuleObjOld.getBehaviorBaselineName().equals(alertRuleNewObj.getBehaviorBaselineName()))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Baseline Name is changed. So going to restructure data structure.");
        
        isModified = checkAndUpdateBaselineInRule(alertRuleObjOld, alertRuleNewObj);
        reason = "Baseline is changed from " + alertRuleObjOld.getBehaviorBaselineName() +" to " + alertRuleNewObj.getBehaviorBaselineName() + ".";
      }
      
      /*Group Id, Graph Name, vector name or derived expression is changed. */
      if (!isModified && (alertRuleObjOld.getGroupID() != alertRuleNewObj.getGroupID() || alertRuleObjOld.getGraphID() != alertRuleNewObj.getGraphID()
                        || RuleUtility.isAnyChangeInVector(alertRuleObjOld.getAlVectorList(), alertRuleNewObj.getAlVectorList(), alertRuleObjOld.getVectorMode(), alertRuleNewObj.getVectorMode())
                        || RuleUtility.isAnyChangeDerivedExpression(alertRuleObjOld.getGraphType(), alertRuleNewObj.getThreshType(), alertRuleObjOld.getDerivedExpression(), alertRuleNewObj.getDerivedExpression())))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Metrice(s) is changed. So going to restructure data structure.");
       
        isModified = deleteOldDSAndCreateNewDS(alertRuleObjOld, alertRuleNewObj);
                
        if(AlertSetting.alertDebugLevel > 1)  
         Log.debugLogAlways(className, "updateRule", "", "", "per vector in old = " + alertRuleObjOld.getAlertRulePerVectorList() + "\n per vector in new " + alertRuleNewObj.getAlertRulePerVectorList());
        
        reason = "Metric is changed.";
      }
      
      /* Threshold type or time window is changed */
      if (!isModified && (alertRuleNewObj.getThreshType() != alertRuleObjOld.getThreshType() || alertRuleNewObj.getTimeWindow() != alertRuleObjOld.getTimeWindow()))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Threshold type or time window is changed. So going to restructure data structure.");
        
        deleteOldVector(alertRuleObjOld, null);        
                
        if(alertRuleObjOld.isBehaviorCondition())
        {
          baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
        }

        // With threshold type 0, no new vector list is built and isModified stays false, so the
        // checks that follow in this method still apply to this update.
        if(alertRuleNewObj.getThreshType() == 0)
        {
          if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "updateRule", "", "", "Threshold type is AVERAGE. So going to dellete all vector from mgd and also removing data structure.");
        }
        else
        {          
          if(alertRuleNewObj.isBehaviorCondition() && !strProductName.equals("NS"))
          {
            alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
            
            baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
          }
          
          /*
           * Changing all the graph-check value to vector value. 
           */
          ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);
          
          if(alRulePerVector == null &&  AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "updateRule", "", "", "alRulePerVector is null.");
          
          alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
          
          reason = "Either Threshold Type is changed or Time Window is changed.";
          isModified = true;
          
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n Rule is added successfully, and corresponding Baseline data is created.");
        }
      }
      
      /*
       * Changes in check data point type or percentage of data points reset the sample counters of all vectors.
       */
      if(!isModified && (alertRuleObjOld.getCheckDataPtType() != alertRuleNewObj.getCheckDataPtType() || alertRuleObjOld.getPctCheckDataPoint() != alertRuleNewObj.getPctCheckDataPoint()))
      {
        // Counters are reset on the old rule's vectors, because that same list is carried into the
        // new rule further down.
        resetDataPointCounterInRuleInfo(alertRuleObjOld, true, true);
      }
      //one of capacity and behavioural thresholds is changed, so reset the corresponding sample counters.
      if(!isModified && ((alertRuleObjOld.getCapacityOperator() != alertRuleNewObj.getCapacityOperator() 
                             || alertRuleObjOld.getCapacityCritical() != alertRuleNewObj.getCapacityCritical()
                             || alertRuleObjOld.getCapacityMajor() != alertRuleNewObj.getCapacityMajor()
                             || alertRuleObjOld.getCapacityMinor() != alertRuleNewObj.getCapacityMinor()
                             || alertRuleObjOld.getBehaviorOperator() != alertRuleNewObj.getBehaviorOperator() 
                             || alertRuleObjOld.getBehaviorCritical() != alertRuleNewObj.getBehaviorCritical()
                             || alertRuleObjOld.getBehaviorMajor() != alertRuleNewObj.getBehaviorMajor()
                             || alertRuleObjOld.getBehaviorMinor() != alertRuleNewObj.getBehaviorMinor())))
      {
        Log.debugLogAlways(className, "updateRule", "", "", "Either CheckDataPointType of Percentage of data points is changed. So, going to reset sample counters in rule info."); 
     
        boolean isCapacityChanged = false;
        boolean isBehaviorChanged = false;
        
        if ((alertRuleObjOld.getCapacityOperator() != alertRuleNewObj.getCapacityOperator() 
                || alertRuleObjOld.getCapacityCritical() != alertRuleNewObj.getCapacityCritical()
                || alertRuleObjOld.getCapacityMajor() != alertRuleNewObj.getCapacityMajor()
                || alertRuleObjOld.getCapacityMinor() != alertRuleNewObj.getCapacityMinor()))
        {
          isCapacityChanged = true;
        }
        
        if ((alertRuleObjOld.getBehaviorOperator() != alertRuleNewObj.getBehaviorOperator() 
                || alertRuleObjOld.getBehaviorCritical() != alertRuleNewObj.getBehaviorCritical()
                || alertRuleObjOld.getBehaviorMajor() != alertRuleNewObj.getBehaviorMajor()
                || alertRuleObjOld.getBehaviorMinor() != alertRuleNewObj.getBehaviorMinor()))
        {
          isBehaviorChanged = true;
        }
        
        // Only the side whose operator or thresholds changed has its counters reset. For example,
        // a new capacity major value with the behavior thresholds left as they were resets only
        // the capacity counts.
        resetDataPointCounterInRuleInfo(alertRuleObjOld, isCapacityChanged, isBehaviorChanged);
      }
      
      /*
       * Nothing structural is changed, so the old vector list is kept in the new rule.
       */
      if (!isModified)
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Some parameter is changed other then active, inactive, Metric(s), Threshold Type or Time Window. So coppying old mgd and in new rule.");
        
        // When nothing structural changed, the new rule takes over the old vector list. This keeps
        // the moving graph data, the active alerts and the counters reset just above.
        alertRuleNewObj.setAlertRulePerVectorList(alertRuleObjOld.getAlertRulePerVectorList());
        reason = "Changed in one of the components other then baselineName metricName thresholdType timeWindow.";
      }

      // The cache entry is replaced only after every teardown step has read the old rule's vectors
      // and baseline. Those steps take the old rule from the caller and never from this array.
      arrAlertRules[ruleIdx] = alertRuleNewObj;
      
      if (isModified)
      {
        /* Rule is modified, so the baseline data of a behavior rule is set again */        
        if (arrAlertRules[alertRuleNewObj.getRuleID()].isBehaviorCondition())
        {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Behavior Alert is On. for rule = " + arrAlertRules[alertRuleNewObj.getRuleID()]);
          
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", netstorm.alert.readFromAggregateRTG = " + isReadFromAggrRTG );
  
          // In continuous mode, with reading from RTG or aggregate RTG switched on, baseline data
          // is loaded from RTG. Otherwise a load-based baseline has its current day type and hour
          // set from the present time.
          if (TestRunDataType.isNDE_Continuous_Mode() && (isReadFromRTG || isReadFromAggrRTG))
          {
            setRTGDataforAddRule(alertRuleNewObj.getRuleID());
          }
          else if (isValidRuleForLoadBased(alertRuleNewObj.isBehaviorCondition(), alertRuleNewObj.getBehaviorBaselineName()) != 0) //If baseline is on loadbased then it will come from this way
            baselineContainer.setCurrentDayTypeAndHour(alertRuleNewObj.getRuleID(), System.currentTimeMillis());
        }      
      }

      // The baseline container is saved on every update, including one where only non-structural
      // fields changed.
      baselineContainer.saveBaselineContainer();
      
      // The active alerts are refreshed from the new rule, because their name and message must
      // match what the history record below reports.
      updateActiveAlert(alertRuleNewObj);//updates rule name, message and other properties of the active alerts

      ActiveAlerts alertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 2);
      alertObj.setRuleName(alertRuleNewObj.getRuleName());
      alertObj.setRuleId(alertRuleNewObj.getRuleID()+"");
      alertObj.setBaselineName(alertRuleNewObj.getBehaviorBaselineName());
      alertObj.setInstance(alertRuleNewObj.getVectorName());
      alertObj.setAlertMsg("Rule is updated by user " +userName+ ". " + reason);
      // Every update adds a history record that carries the user name and the reason chosen above.
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj, 1);
      
      alertDBHistoryObj.writeAlertHistory();
      
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n loadTiermap = " + loadTierMap);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateRule", "", "", "Exception - ", ex);
    }
    finally
    {
      // The temporary moving graph data map is always dropped here, even after an exception, so
      // the next update starts from a fresh map.
      printLocalMapAndMGDSize("updateRule");
      tempMovingGraphDataMap = null;
    }
    
    if (AlertSetting.alertDebugLevel > 0) 
     Log.debugLogAlways(className, "updateRule", "", "", "Total time taken to update rule is " + (System.currentTimeMillis() - curTime)+"(ms).");
  }

  /**
   * Resets the capacity and/or behavior sample counters of the given rule on every moving graph
   * data slot used by its vectors.
   */
  private void resetDataPointCounterInRuleInfo(AlertRule alertRuleObjOld, boolean checkCapacity, boolean checkBehaviour)
  {
    try
    {
      ArrayList<AlertRulePerVector> arrRulePerVec = alertRuleObjOld.getAlertRulePerVectorList();
      
      // A rule without a vector list is logged as an error and has nothing reset.
      if(arrRulePerVec == null)
      {
        Log.errorLog(className, "resetDataPointCounterInRuleInfo", "", "", "No vectors are available to reset check data point.");
        return;
      }
      
      int totalVec = arrRulePerVec.size();
      
      Log.debugLogAlways(className, "resetDataPointCounterInRuleInfo", "", "", "totalVec = "+ totalVec +", arrRulePerVec = "+arrRulePerVec);
      
      for(int vecIdx = 0; vecIdx < totalVec; vecIdx++)
      {
        AlertRulePerVector aVec = arrRulePerVec.get(vecIdx);
        
        if(aVec == null)
          continue;
        
        int movingDataIdx = aVec.getMovingIndex();
        
        // A negative moving index means the vector has no moving graph data slot, so it is
        // skipped.
        if(movingDataIdx < 0)
          continue;
          
        MovingGraphData movingGraphData = arrMovingGraphData.get(movingDataIdx);
                
        // The probe object carries only the rule ID. A match therefore depends on RuleInfo
        // equality comparing that ID.
        RuleInfo ruleInfoObj = new RuleInfo();
                
        ruleInfoObj.setRuleID(alertRuleObjOld.getRuleID());

        int ruleIdx = movingGraphData.getALRuleInfo().indexOf(ruleInfoObj);
                
        if (ruleIdx >= 0)
        {
          RuleInfo ruleInfo = (RuleInfo) movingGraphData.getALRuleInfo().get(ruleIdx);
            
          if(checkCapacity)
            ruleInfo.resetAllCapCount();
          
          if(checkBehaviour)
            ruleInfo.resetAllBehCount();
                  
          // The moving graph data is reset only when this rule was found in its rule info list.
          movingGraphData.resetMGD();
        }
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "resetDataPointCounterInRuleInfo", "", "", "Exception - "+e);
    }
  }

  /**
   * Returns false when both rules resolve to the default baseline, so the caller goes on to the
   * metric and threshold checks. Otherwise the data structures are rebuilt and the result is
   * returned.
   */
  private boolean checkAndUpdateBaselineInRule(AlertRule alertRuleObjOld, AlertRule alertRuleNewObj)
  {
    
    try
    {
      String dummyMsg = baselineContainer.getBaselineName(baselineContainer.getDefaultBaselineIdx());
      
      if(
           ((alertRuleObjOld.getBaselineConfigIdx() == baselineContainer.getDefaultBaselineIdx()) && alertRuleNewObj.getBehaviorBaselineName().equals(dummyMsg))                  
                   || 
             (alertRuleNewObj.getBehaviorBaselineName().equals("Default Baseline") && alertRuleObjOld.getBehaviorBaselineName().equals(dummyMsg)
                  )
        )
      {
        //both rules use the default baseline
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "checkAndUpdateBaselineInRule", "", "", "Previous and New rule are using same baseline. So, no need to do anything for baseline changes.");

        return false;
      }

      return deleteOldDSAndCreateNewDS(alertRuleObjOld, alertRuleNewObj);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "checkAndUpdateBaselineInRule", "", "", "Exception - "+e);
      // A failure reports "not modified", so the later checks in updateRule still run.
      return false;
    }
  }

  /**
   * Tears down the old rule's vectors and baseline data and builds fresh ones for the new rule. It
   * returns true even after an exception, which stops the later checks in updateRule.
   */
  private boolean deleteOldDSAndCreateNewDS(AlertRule alertRuleObjOld, AlertRule alertRuleNewObj) 
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "Method Called.");  
    
    try
    {
      RuleInfo ruleInfo = new RuleInfo();
      ruleInfo.setRuleID(alertRuleNewObj.getRuleID());

      deleteOldVector(alertRuleObjOld, null);

      if(alertRuleObjOld.isBehaviorCondition())
      {
        baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
      }

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "Behavior condition = " + alertRuleNewObj.isBehaviorCondition() + ", baselineConfigMode = " + alertMode);


      // Unlike updateRule, this method takes a baseline index for any behavior rule, without
      // checking the product name.
      if(alertRuleNewObj.isBehaviorCondition())
      {
        alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
        
        baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
      }


      /*
       * Changing all the graph-check value to vector value. 
       */
      ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);

      if (alRulePerVector == null){
        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "GraphNames Objec is not yet set");
        }
      // A null list is stored as it is, so the rule ends up with no vectors until the graph names
      // are available.
      alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "deleteOldDSAndCreateNewDS", "", "", "Exception - "+e);
    }
    
    return true;
  }

  /**
   * Copies the new rule's name, messages and geo-map flag onto any capacity or behavioral active
   * alert held by its vectors. It also stamps the check-status time with the present time.
   */
  private void updateActiveAlert(AlertRule alertRuleNewObj)
  {
    try
    {
      if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "updateActiveAlert", "", "", "Method called. Rule = " + alertRuleNewObj);
        
      if(alertRuleNewObj.getAlertRulePerVectorList() != null)
      {
        for ( int vectIdx = 0; vectIdx < alertRuleNewObj.getAlertRulePerVectorList().size(); vectIdx++) 
        {
          AlertRulePerVector alertRuleVectorObj = (AlertRulePerVector) alertRuleNewObj.getAlertRulePerVectorList().get(vectIdx);          
          
          ActiveAlerts alert = alertRuleVectorObj.getActiveAlertsCapacity();
          
          if (AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "updateActiveAlert", "", "", "AlertRulePerVector = " + alertRuleVectorObj + ", and Capacity Active Alert = " + alert);
          
          // A vector without an active alert on one side is left unchanged on that side.
          if (alert != null)
          {
            alert.setRuleName(alertRuleNewObj.getRuleName());
            alert.setAlertMsg(alertRuleNewObj.getCapacityAlertMsg());  
            alert.setCheckAlertStatusTime(System.currentTimeMillis());
            alert.setBusinessHealthGeoMap(alertRuleNewObj.isBusinessHealthGeoMap());
          }

          alert = alertRuleVectorObj.getActiveAlertsBehavioural();
          
          if (AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "updateActiveAlert", "", "", "Behavior Active Alert = " + alert);

          if (alert != null)
          {
            alert.setRuleName(alertRuleNewObj.getRuleName());
            alert.setAlertMsg(alertRuleNewObj.getBehaviorAlertMsg());
            alert.setCheckAlertStatusTime(System.currentTimeMillis());
            alert.setBusinessHealthGeoMap(alertRuleNewObj.isBusinessHealthGeoMap());
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateActiveAlert", "", "", "Exception - ", e);
    }
  }

}
