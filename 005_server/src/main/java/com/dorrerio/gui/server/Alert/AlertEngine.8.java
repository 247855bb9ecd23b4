package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertGenerator;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertEngine implements AlertDataPacketObserver
{  
  private String className = "AlertEngine";
  
  private int testRunNum = -1;

  
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  private GraphNames graphNamesObj;

  private AlertExInfo alertExInfo = new AlertExInfo();
  
  private AlertExInfo alertInfoHistory = null;
  
  public AlertSetting alertSettingObj = null;

  private AlertGenerator alertGenerator;
  
  private AlertRule[] arrAlertRules = null;
  /**
   * Highest rule ID in use. arrAlertRules is indexed by rule ID and may contain null holes.
   */
  int maxRuleId = -1;
    
  private BaselineContainer baselineContainer;
  
  public static AlertDBHistory alertDBHistoryObj;
  
  private double lastPktTS = 0;
  
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  
  /**
   * Passed to the maintenance check together with the tier ID and current hour.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new  HashMap<Integer, ArrayList<Byte>>();

  /**
   * 1024 * 1000 = 1,024,000, passed as the size argument on every activealert.log write.
   */
  private long alertLogFileSize = 1024 * 1000;
  
  /**
   * Evaluates every rule against its moving graph data for one sample and raises, continues or
   * ends capacity and behavioural alerts. Each rule runs in its own try block, so one failing rule
   * does not stop the others.
   */
  public void generateEvent(long curSampleTimeMS, long curSampleTimeSecInLong)
  {
    long startGenerateEventTime = System.currentTimeMillis();
    int rulesCount = 0;
    // Adds the whole part of lastPktTS, because the cast drops the fraction. For example, 5000 +
    // (long)12.7 gives 5012.
    long sampleTimeSeconds = curSampleTimeMS + (long)lastPktTS;
    if (arrAlertRules == null) 
    {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "generateEvents", "", "","Method Called. No rule is present in file");
      
      return;
    }
    if(AlertSetting.alertDebugLevel > 2)
    Log.debugLogAlways(className, "generateEvents", "", "", " Number of Rules = " + arrAlertRules.length + ", maxRuleId = " + maxRuleId);
    RuleInfo ruleInfoObj = new RuleInfo();
    // If some rule is deleted with some rule id and same rule id not used for other rule then || holes || remains in arrAlertRules that should be avoidable.
    for (int ruleCounter = 0; ruleCounter < maxRuleId + 1; ruleCounter++) 
    {
      AlertRule rule = arrAlertRules[ruleCounter];
      try
      {
        if (rule == null) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule is deleted (means hole) ");

          continue;
        }
        // If capacity and behaviour alerts are off then no need to check rules.
        if(!alertSettingObj.isCapacityAlertOn() && !alertSettingObj.isBehaviorAlertOn()) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Capacity and Behaviour both alert are disabled of Global setting. So continuing...");

          continue;
        }
        // If rule is inactive or both alerts are off then no need to check rule.
        if(rule.isInActive() || (!rule.isCapacityCondition() && !rule.isBehaviorCondition())) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule is inactive or Capacity and Behaviour both alert are disabled in Rule setting. So continuing...");

          continue;
        }
        if(rule.getAlertRulePerVectorList() == null) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "No Vector is present for this Rule.");

          continue;
        }
        // If rule threshold is fixed and check is this is a good time or not for alert.
        if (rule.getThreshType() == 2) 
        {
          if(!isFixedAlertReady(rule, sampleTimeSeconds, (long)lastPktTS)) 
          {
            if(AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "generateEvents", "", "", "Time not matched so continuining... ");

            continue;
          }
        }
          
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "generateEvents", "", "", "Numbers of vector = " + rule.getAlertRulePerVectorList().size());          

        for(int vecRuleCntr = 0; vecRuleCntr < rule.getAlertRulePerVectorList().size(); vecRuleCntr++) 
        {
          AlertRulePerVector vector = (AlertRulePerVector) rule.getAlertRulePerVectorList().get(vecRuleCntr);

          // If graph is invalid for this TR then continue.
          if((rule.getGraphType() != 2) && vector.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) 
          {

            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "generateEvents", "", "", "Graph is not valid for this test run mumber. Graph Name = " + vector.getGraphUniqueKeyDTO());     

            continue;
          }
          int moveGraphDataIdx = vector.getMovingIndex();
          if(AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "generateEvents", "", "", "movingIndex = " + moveGraphDataIdx);
          // The moving index must be valid for arrMovingGraphData, otherwise the get throws and
          // the rule is abandoned.
          MovingGraphData movingGraphDataObj = arrMovingGraphData.get(moveGraphDataIdx);
          
          // Alert will not be generated if current time is under maintenance.
          if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap)) 
          {
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule name = " + rule.getRuleName() + " is under maintenance so continuing..."); 
            // Even under maintenance the baseline timestamp and previous moving/fixed state still
            // advance, the same as on the other skip paths below.
            baselineContainer.setBaselineTS(curSampleTimeSecInLong, rule.getRuleID());
            setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
            continue;
          }
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "MGD Ready State = " + movingGraphDataObj.getMGDReadyState() + ", Graph Key in Rule " + rule.getRuleName() + ", GraphUniqueKeyDTO = " + movingGraphDataObj.getGraphUniqueKeyDTO() + ", DerivedGraphInfo = " + movingGraphDataObj.getDerivedGraphInfo());
          // Threshold types 3 and 4 bypass the readiness, good-sample and minimum capacity checks.
          if((rule.getThreshType() != 3) && (rule.getThreshType() != 4))
          {
            if((rule.getThreshType() == 1) && (movingGraphDataObj.getMGDReadyState() == 0)) 
            {
              if(AlertSetting.alertDebugLevel > 1) 
                Log.debugLogAlways(className, "generateEvents", "", "", movingGraphDataObj.getNumSamples() + " samples are required to generate alert. Graph Info = " + movingGraphDataObj.getGraphUniqueKeyDTO());

              // Type 1 with data not yet ready leaves the vector loop, so the remaining vectors of
              // this rule are not checked for this sample.
              break;
            }
          
            if(AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "generateEvent", "", "", "good sample count = "+ movingGraphDataObj.getGoodSampleCount() + ", total moving sample = " + movingGraphDataObj.getNumSamples() + ", Required sample count = " + rule.getReqGoodSample());
            
            // Operator 5 bypasses the good-sample, negative-average and minimum capacity checks.
            if(rule.getCapacityOperator() != 5)
            {
              // Checking minimum good sample count  
              if((movingGraphDataObj.getGoodSampleCount()) < rule.getReqGoodSample()) 
              {
                if(AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(className, "generateEvent", "", "", "We are not going to generate alert for " + vector.getGraphUniqueKeyDTO() + " time window due to NaN value.");
                  
                setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
                continue;
              }
    
              if(movingGraphDataObj.getMovingAvg() < 0) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvents", "", "", "Moving average is -ve so ignoring it. Number of samples = " + movingGraphDataObj.getNumSamples() + "\n Graph Unique DTO Info = " + movingGraphDataObj.getGraphUniqueKeyDTO());
                
                // Unlike the other skips here, this one leaves the previous moving/fixed state
                // untouched.
                continue;
              }
              
              // Operator 4 is exempt from the minimum. The value must be strictly greater than the
              // minimum, so with a minimum of 10 an average of exactly 10 is skipped.
              if((rule.getCapacityOperator() != 4) && (rule.isMinCapacityValue()) && (movingGraphDataObj.getMovingAvg() <= rule.getMinCapacityValue())) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvents", "", "", "Moving average: " + movingGraphDataObj.getMovingAvg() + " is not greater than minimum capacity alert value: " +  rule.getMinCapacityValue() + " of rule so alert will not be generated for this rule, continueing for next rule.");
                  
                setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
                
                continue;
              }
            
            }
          }
          
          ActiveAlerts activeAlertObjForChange = null;
          if((alertSettingObj.isCapacityAlertOn()) && (rule.isCapacityCondition())) 
          {
            ActiveAlerts activeAlertsCpacityObj = null;
            activeAlertsCpacityObj = alertGenerator.generateCapacityAlert(movingGraphDataObj, rule, vecRuleCntr, alertExInfo);
            if(activeAlertsCpacityObj != null)
            {
              if (activeAlertsCpacityObj.isAlertModified()) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvent", "", "", "For Capacity - New Alerts or change in severity");
                
                String info = activeAlertsCpacityObj.getAlertMsg();
                if(movingGraphDataObj.getDerivedGraphInfo() == null)
                  activeAlertsCpacityObj.setMetaData(graphNamesObj.getHirarchicalComponentByGroupId(vector.getGraphUniqueKeyDTO().getGroupId()));
      
                // Status 3 ends the alert, so the vector stops holding it and the reported message
                // names the severity it had before.
                if(activeAlertsCpacityObj.getEventStatus() == 3) 
                {
                  vector.setActiveAlertsCapacity(null);
                  activeAlertsCpacityObj.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlertsCpacityObj.getPreviousSeverity()) + " Alert - " + activeAlertsCpacityObj.getAlertMsg());
                }
                else
                {
                  vector.setActiveAlertsCapacity(activeAlertsCpacityObj);
                }
                ActiveAlertDataClient.getInstance().updateAlert(activeAlertsCpacityObj);
                
                // Only status 1 is appended to activealert.log, as time, rule, vector and severity
                // joined by "$#$".
                if(activeAlertsCpacityObj.getEventStatus() == 1) 
                {
                  String activeAlertData = activeAlertsCpacityObj.getAlertTime() + "$#$" + activeAlertsCpacityObj.getRuleName() + "$#$" + activeAlertsCpacityObj.getVectorName() + "$#$" + activeAlertsCpacityObj.getSeverity() ;
                  AlertUtility.writeToFile(AlertConstants.ALERT_LOG_FILE_PATH, testRunNum, "activealert.log", activeAlertData, alertLogFileSize);
                }
                
                alertInfoHistory.getActiveCapacityAlerts().add(activeAlertsCpacityObj);
                // The prefixed message exists only for the history record. Putting the base text
                // back stops prefixes from piling up when the same alert object is reported again.
                activeAlertsCpacityObj.setAlertMsg(info);
              }
              else
              {
                // check for alert status.
                if(rule.isCheckStatus() && (startGenerateEventTime >= (rule.getCheckStatus() + activeAlertsCpacityObj.getCheckAlertStatusTime()))) 
                {
                  activeAlertsCpacityObj.setEventStatus((byte) 2);
                  activeAlertsCpacityObj.setEventState((byte) 1);
                  activeAlertsCpacityObj.setCheckAlertStatusTime(curSampleTimeSecInLong);
                  String info = activeAlertsCpacityObj.getAlertMsg();
                  activeAlertsCpacityObj.setAlertMsg("Continue alert - Alert generated at time = " + activeAlertsCpacityObj.getAlertTime() + ". " + info );
                  alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertsCpacityObj, vecRuleCntr);
                  
                  alertInfoHistory.getActiveCapacityAlerts().add(activeAlertsCpacityObj);
                  activeAlertsCpacityObj.setAlertMsg(info);
                }
              }
            }
          }
          // Runs after the capacity check and before the behavioural one, for every vector that
          // reaches this point.
          setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
          if((alertSettingObj.isBehaviorAlertOn()) && (rule.isBehaviorCondition())) 
          {
            ActiveAlerts activeAlertsBehaviouralObj = null;
            ruleInfoObj.setRuleID(rule.getRuleID());
            // With only the rule ID set on the probe, the lookup depends on RuleInfo equality
            // matching on that ID. If nothing matches, indexOf gives -1, the get throws, and the
            // catch below abandons the rest of this rule.
            RuleInfo ruleInfoObjFromMgd = (RuleInfo) movingGraphDataObj.getALRuleInfo().get(movingGraphDataObj.getALRuleInfo().indexOf(ruleInfoObj));
            // The flags are read from arrAlertRules at the rule ID, which assumes each rule sits
            // at the index equal to its ID. A result of 1 skips this vector, 0 marks a load based
            // baseline, and any other value goes on as a plain baseline.
            byte isBaseLoadBased = isValidRuleForLoadBased(arrAlertRules[rule.getRuleID()].isBehaviorCondition(), arrAlertRules[rule.getRuleID()].getBehaviorBaselineName());
            if(isBaseLoadBased == 1)
            {
              Log.errorLog(className, "generateEvent", "", "", "Load Based Trend is only applicable for NDE and NV so continuing.");
              continue;
            }
            
            // Bucket index -1 or -10 marks NaN in the load metric, so no baseline lookup or alert
            // is made for this vector.
            if((isBaseLoadBased == 0) && ((ruleInfoObjFromMgd.getBucketIndex() == -1) || (ruleInfoObjFromMgd.getBucketIndex() == -10)))
            {
              Log.errorLog(className, "generateEvent", "", "", "For Load Based Trend, Vector(s) in Load Metric Map having NaN Value so not generating Alert. ");
            }  
            else
            {
              double baselineAvg = baselineContainer.getBaselineAvg(rule.getRuleID(), rule.getBehaviorOperator(), ruleInfoObjFromMgd.getBaselineDataTierIndex(), (byte) ruleInfoObjFromMgd.getBucketIndex());
              if(AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "generateEvent", "", "", "Baseline Avg = " + baselineAvg);
              // Skip when baseline data is missing or not above the minimum required alert value.
              if(((movingGraphDataObj.getMovingAvg() == 0) && (baselineAvg == alertSettingObj.getMinReqAlertValue())) || (baselineAvg <= alertSettingObj.getMinReqAlertValue()))
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvent", "", "", "For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
              }
              else
              {  
                activeAlertsBehaviouralObj = alertGenerator.generateBehavioralAlert(movingGraphDataObj, rule, vecRuleCntr, alertExInfo, baselineAvg);
                if(activeAlertsBehaviouralObj == null)
                  continue;
                
                if (activeAlertsBehaviouralObj.isAlertModified()) 
                {
                  String info = activeAlertsBehaviouralObj.getAlertMsg();
                  if(isBaseLoadBased == 0)
                  {
                    activeAlertsBehaviouralObj.setLoadAvgValue(ruleInfoObjFromMgd.getLoadAvgValue());
                    activeAlertsBehaviouralObj.setLoadTierName(ruleInfoObjFromMgd.getLoadTierName());
                    // Taking one vector for now.
                    int vecSize = loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().size();
                    int vecIdx = 0;
                    // If we have more than one vector then take 2nd one.
                    if(vecSize > 1)
                      vecIdx = 1;
                    if(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO() != null)
                    {
                      activeAlertsBehaviouralObj.setLoadGroupId(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO().getGroupId());
                      activeAlertsBehaviouralObj.setLoadGraphId(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO().getGraphId());
                    }
                    activeAlertsBehaviouralObj.setAlertMsg(info + " (Load Value: "+ rptUtilsBean.convertTodecimal(activeAlertsBehaviouralObj.getLoadAvgValue(), 3) + ")");
                  }
                  if(AlertSetting.alertDebugLevel > 0)
                    Log.debugLogAlways(className, "generateEvent", "", "", "For Behavioural - New Alerts or change in severity");
                  if(movingGraphDataObj.getDerivedGraphInfo() == null)
                    activeAlertsBehaviouralObj.setMetaData(graphNamesObj.getHirarchicalComponentByGroupId(vector.getGraphUniqueKeyDTO().getGroupId()));
  
                  // The baseline name must not be null, since equals is called on it.
                  if(rule.getBehaviorBaselineName().equals("Default Baseline")) 
                  {
                    if(AlertSetting.alertDebugLevel > 0)
                      Log.debugLogAlways(className, "generateEvent", "", "", "Rule[" + rule.getRuleID() + "] is using Default Baseline.");
                  
                    activeAlertsBehaviouralObj.setBaselineName(baselineContainer.getBaselineName(rule.getBaselineConfigIdx()));
                  }

                  vector.setActiveAlertsBehavioural(activeAlertsBehaviouralObj);
                  
                  if(activeAlertsBehaviouralObj.getEventStatus() == 3) 
                  {
                    vector.setActiveAlertsBehavioural(null);
                    activeAlertsBehaviouralObj.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlertsBehaviouralObj.getPreviousSeverity()) + " Alert - " + activeAlertsBehaviouralObj.getAlertMsg());
                  }
                  else
                  {
                    vector.setActiveAlertsBehavioural(activeAlertsBehaviouralObj);
                  }
                  
                    ActiveAlertDataClient.getInstance().updateAlert(activeAlertsBehaviouralObj);
                    
                    if(activeAlertsBehaviouralObj.getEventStatus() == 1) 
                    {
                      String activeAlertData = activeAlertsBehaviouralObj.getAlertTime() + "$#$" + activeAlertsBehaviouralObj.getRuleName() + "$#$" + activeAlertsBehaviouralObj.getVectorName() + "$#$" + activeAlertsBehaviouralObj.getSeverity() ;
                      AlertUtility.writeToFile(AlertConstants.ALERT_LOG_FILE_PATH, testRunNum, "activealert.log", activeAlertData, alertLogFileSize);
                    }
    
                    // A deep copy goes into history, so the history entry keeps the "Ended ..." or
                    // load-suffixed text after the live alert's message is put back.
                    ActiveAlerts activeAlertsForHis = (ActiveAlerts)DeepCopy.copy(activeAlertsBehaviouralObj, "activeAlertsForHis");
                    alertInfoHistory.getActiveBehaviouralAlerts().add(activeAlertsForHis);
                    // Restores the base message on the live alert, as on the capacity path.
                    activeAlertsBehaviouralObj.setAlertMsg(info);
                  
                }
                else
                {
                  if(rule.isCheckStatus() && (startGenerateEventTime >= (rule.getCheckStatus() + activeAlertsBehaviouralObj.getCheckAlertStatusTime())))
                  {
                    activeAlertsBehaviouralObj.setEventStatus((byte) 2);
                    activeAlertsBehaviouralObj.setEventState((byte) 1);
                    activeAlertsBehaviouralObj.setCheckAlertStatusTime(curSampleTimeSecInLong);
                    
                    String info = activeAlertsBehaviouralObj.getAlertMsg();
                    String loadMessage = "";
                    if(isBaseLoadBased == 0)
                    {
                      activeAlertsBehaviouralObj.setLoadAvgValue(ruleInfoObjFromMgd.getLoadAvgValue());
                      activeAlertsBehaviouralObj.setLoadTierName(ruleInfoObjFromMgd.getLoadTierName());
                      // Taking one vector for now.
                      int vecSize = loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().size();
                      int vecIdx = 0;
                      // If we have more than one vector then take 2nd one.
                      if(vecSize > 1)
                        vecIdx = 1;
                      if(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO() != null)
                      {
                        activeAlertsBehaviouralObj.setLoadGroupId(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO().getGroupId());
                        activeAlertsBehaviouralObj.setLoadGraphId(((LoadPerVector) loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx)).getGraphUniqueDTO().getGraphId());
                      }
                      loadMessage+=" (Load Value: "+ rptUtilsBean.convertTodecimal(activeAlertsBehaviouralObj.getLoadAvgValue(), 3) + ")";
                    }
                    activeAlertsBehaviouralObj.setAlertMsg("Continue alert - Alert generated at time = " + activeAlertsBehaviouralObj.getAlertTime() + ". " + info + loadMessage);
                    // This history append receives the rule index, while the capacity path passes
                    // the vector index.
                    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertsBehaviouralObj, ruleCounter);
                    
                    alertInfoHistory.getActiveBehaviouralAlerts().add(activeAlertsBehaviouralObj);
                    activeAlertsBehaviouralObj.setAlertMsg(info);
                  }
                }
              }
            }
          }
        }
        rulesCount++;
      }
      catch(Exception ex)
      { 
        // Counted neither in rulesCount nor retried. The next rule index is evaluated normally.
        Log.stackTraceLog(className, "generateEvent", "", "", "Exception for rule " + rule.getRuleName() + ", id = " + rule.getRuleID() + " - ", ex);
      }
      
      // Reached only when the rule's try block ran to its end or threw. Every continue above jumps
      // straight to the next rule index, so holes and skipped rules never get here.
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      
      // With nothing collected, only the history is written. Otherwise changes are processed and
      // active alerts saved.
      if(alertInfoHistory.getActiveCapacityAlerts().size() <= 0 && alertInfoHistory.getActiveBehaviouralAlerts().size() <= 0)
      {
        if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "generateEvent", "", "", "Alerts not generated....");

        alertDBHistoryObj.writeAlertHistory();
      }
      else 
      {
        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "generateEvent","", "", "New Alerts are generating so Calling processAlertChanges ...");
          
        processAlertChanges(false, alertInfoHistory);
        
        saveActiveAlerts();
      }
    }
    
    // The elapsed time covers all rule indexes, while rulesCount counts only rules whose try block
    // finished.
    long endGenerateEventTime = System.currentTimeMillis();
    if(AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, "generateEvent","", "", "Total time taken to execute " + rulesCount + " rules = " +  (endGenerateEventTime - startGenerateEventTime) + "(ms)");
  }
  
  private void entityAlertManagerUpdateAlerts(AlertExInfo encapsulatedData)
  {
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "entityAlertManagerUpdateAlerts", "", "", "method caleed.");
    
    try
    {
      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "entityAlertManagerUpdateAlerts", "", "", "Calling nsListener.updateAlertMetaInfo()" );
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "entityAlertManagerUpdateAlerts", "", "", "Exception - ", ex);
    }
  }
}
