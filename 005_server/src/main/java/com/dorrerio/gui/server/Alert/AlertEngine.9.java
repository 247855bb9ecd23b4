package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertGenerator;
import pac1.Bean.AlertEx.AlertHistory;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;

/**
 * Receives alert data packets and keeps per-rule vector structures in step with the running test.
 * It reconciles saved active alerts against the current rules and pushes alert changes to policy
 * actions, the DB history, the in-memory history and the entity manager.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private String className = "AlertEngine";
  private NetstormListener nsListener;
  private int testRunNum = -1;
  private int intervalInSecs = 10;
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();

  TestRunData testRunDataObj;
  private GraphNames graphNamesObj;
  private AlertExInfo alertExInfo = new AlertExInfo();
  private static AlertHistory alertHistory = new AlertHistory();
  private AlertActionManager alertActionManager;
  public AlertSetting alertSettingObj = null;
  private AlertGenerator alertGenerator;
  private AlertRule[] arrAlertRules = null;
  int maxRuleId = -1;

  //load based baseline
  private BaselineContainer baselineContainer;

  public static AlertDBHistory alertDBHistoryObj;

  private double goodSamplePct = 0.5;

  //HashMap stores the groupID-graphID added in Moving Graph Data
  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  /**
   * Synchronized so that two batches never share the per-rule maps in alertActionManager. Steps
   * run in this order: group alerts by rule, run policy actions, write the DB, add to history,
   * update entities, then reset and clear. Any exception skips the remaining steps, including the
   * reset and the map clearing.
   */
  private synchronized void processAlertChanges(boolean skipEntityUpdate,AlertExInfo alertInfo) {
    // The summary pushed here is read from the field alertExInfo, not from the alertInfo argument.
    nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "processAlertChanges", "", "", "Method called. testRunNum = " + testRunNum);
    try {
      // One counter runs across both lists, capacity first and then behavioural. With 3 capacity
      // alerts they get IDs 0, 1 and 2, and the first behavioural alert gets 3.
      int alertID = 0;
      //Alerts => if  the changes is there in alert then add in alert history

      for (ListIterator<ActiveAlerts> iter1 = alertInfo.getActiveCapacityAlerts().listIterator(); iter1.hasNext();) {//Capacity
        ActiveAlerts activeAlertObj = iter1.next();
        // A non-numeric rule ID throws NumberFormatException, which is caught below and ends the
        // whole batch.
        int ruleId = Integer.parseInt(activeAlertObj.getRuleId());//ruleId

        activeAlertObj.setTopologyName(testRunDataObj.getTopologyName());  //setting topologyname

        if (AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "processAlertChanges", "", "", "Capacity Method called. ################ = " + AlertPolicy.getPolicyList().size());

        // Alerts are grouped by rule ID. The first alert seen for a rule creates its list.
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId)) {
          ((ArrayList) alertActionManager.getHmCapacityActiveAlert().get(ruleId)).add(activeAlertObj);
        } else {
          ArrayList ruleBasedActyiveAlertArr = new ArrayList();
          ruleBasedActyiveAlertArr.add(activeAlertObj);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, ruleBasedActyiveAlertArr);
        }

        if (AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "processAlertChanges", "", "", "Alert is added in History = " + activeAlertObj);
        }

        //Auto cleared alerts are not appended to the history buffer
        if (activeAlertObj.getEventStatus() != 2)
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, alertID);   //appened alerts to db buffer

        //calculate alert id
        alertID++;
      }
      for (ListIterator iter1 = alertInfo.getActiveBehaviouralAlerts().listIterator(); iter1.hasNext();) {//behaviour
        ActiveAlerts activeAlertObj = (ActiveAlerts) iter1.next();
        int ruleId = Integer.parseInt(activeAlertObj.getRuleId());//rule Id

        activeAlertObj.setTopologyName(testRunDataObj.getTopologyName());  //setting topology name

        if (AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "processAlertChanges", "", "", "Behaviour Method called. ################ = " + AlertPolicy.getPolicyList().size());

        if (alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))  //for policy
        {
          ((ArrayList) alertActionManager.getHmBehaviorActiveAlert().get(ruleId)).add(activeAlertObj);
        } else {
          ArrayList ruleBasedActyiveAlertArr = new ArrayList();
          ruleBasedActyiveAlertArr.add(activeAlertObj);
          alertActionManager.getHmBehaviorActiveAlert().put(ruleId, ruleBasedActyiveAlertArr);
        }

        if (AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "processAlertChanges", "", "", "Alert is added in History = " + activeAlertObj);
        }

        //Auto cleared alerts are not appended to the history buffer
        if (activeAlertObj.getEventStatus() != 2)
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, alertID);    //appened alerts to db buffer

        // Incremented even for auto-cleared alerts that were not appended, so an ID always
        // reflects the alert's position in the batch.
        alertID++;
      }

      //check for policy
      if (alertSettingObj.isPolicyEnable()) //handling for alert policy
        alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());

      //write alerts to DB
      alertDBHistoryObj.writeAlertHistory();

      alertHistory.addAlert(alertInfo);        //added in alertHistory
      
      if (!skipEntityUpdate)
      {
        entityAlertManagerUpdateAlerts(alertInfo);
      }
      // Reset and clearing come last because policy handling, history and the entity update all
      // read this batch first. The maps must be emptied before the next call or its alerts would
      // mix with this one.
      alertInfo.reset();
      alertActionManager.getHmCapacityActiveAlert().clear();  //clear for policy
      alertActionManager.getHmBehaviorActiveAlert().clear();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "processAlertChanges", "", "", "Exception - ", ex);
    }
  }

  /**
   * Returns early when no rules are loaded. Slots 0..maxRuleId inclusive are visited, so
   * arrAlertRules must be longer than maxRuleId. Null slots are holes left by removed rules.
   */
  public void createMovingAndBaselineDataStructure() {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Validate Rules and store in structure. Max rule ID" + maxRuleId);
    if (arrAlertRules == null) {
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "arrAlertRules is null.");
      return;
    }

    //Create the temporary moving graph data map used while building the structure
    createTmpMovingGraphDataMap();

    alertGenerator = new AlertGenerator(nsListener.getPrimaryRunningTR(), AlertSetting.alertDebugLevel);
    // Alert IDs continue from the last one generated for the primary running test run.
    alertGenerator.setAlertID(AlertUtility.getLastGeneratedAlertId(nsListener.getPrimaryRunningTR()));

    for (int i = 0; i <= maxRuleId; i++) {
      AlertRule alertRuleObj = arrAlertRules[i];
      //case handled for remove rule in between
      if (alertRuleObj == null) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "ruleID " + i + ", skipping index because of hole");
        continue;
      }

      // Rules with threshold type 0 get no moving graph data and keep whatever vector list they
      // already had.
      if (alertRuleObj.getThreshType() == 0) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Thread type is Average, so here we rae excuding rule to create MGD\n"+alertRuleObj.toString());
        }
        continue;
      }
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Rule Info " + alertRuleObj.toString());
      if (!alertRuleObj.isInActive() && (alertRuleObj.isCapacityCondition() || alertRuleObj.isBehaviorCondition())) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Add Graph in Moving graph data");
        ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleObj);
        if (alRulePerVector == null) {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "GraphNames Object is not yet set");
        }
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "alRulePerVector = "+alRulePerVector);
        // When graph names are not yet set, this stores null as the rule's vector list.
        alertRuleObj.setAlertRulePerVectorList(alRulePerVector);
      } 
      else  {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Capacity and Behavioural both alert are disable");
      }
    }
    
    // Must run after every rule has its vector list, because matching saved alerts reads those
    // lists.
    setActiveAlertToRulePerVector();  //Once all the rules are iterated, set the active alerts to rule per vector

    printLocalMapAndMGDSize("createMovingAndBaselineDataStructure");

    // The temporary map is only needed while building, so it is dropped here.
    tempMovingGraphDataMap = null;
  }

  //Sets the saved active alerts to their AlertRulePerVector and removes those that no longer match a rule
  //Also manages the capacity and behavioral alert counters
  private void setActiveAlertToRulePerVector() {
    boolean isActiveAlertFound;
    ArrayList activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();

    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set previous alert on tomcat restart, prev alertSummary = " + alertExInfo.getAlertSummary()+ ", activeCapacityAlertsList size = "+ activeCapacityAlertsList.size());

    try
    {
      // Iterates from the end so that remove(k) never shifts an element that has not been visited
      // yet.
      for (int k = activeCapacityAlertsList.size() - 1; k >= 0; k--) {
        isActiveAlertFound = false;
        ActiveAlerts acaObj = (ActiveAlerts) activeCapacityAlertsList.get(k);
        // Status 2 marks an auto-cleared alert, and its check time is restamped to now.
        if(acaObj.getEventStatus() == 2)
          acaObj.setCheckAlertStatusTime(System.currentTimeMillis());
        int alertRuleID = Integer.parseInt(acaObj.getRuleId());
        // The -2 check comes first, so arrAlertRules is never indexed with -2. Other negative IDs,
        // or IDs past the array, throw and end reconciliation. Alerts from another test run, or
        // whose rule slot is empty, are dropped; -2 alerts are left as they are.
        if (alertRuleID == -2 || arrAlertRules[alertRuleID] == null || acaObj.getTestRun() != nsListener.getPrimaryRunningTR())
        {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "active alert TRNum =" + acaObj.getTestRun() + ", nsListener trNum=" + nsListener.getPrimaryRunningTR());  
          if (alertRuleID != -2) // we are handling forecast alert different way 
          {
            activeCapacityAlertsList.remove(k);
            // Each removal is paired with a counter update on the summary, so the counters keep
            // following the list.
            AlertUtility.updateCapacityAlertCounter((byte) 0, acaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
          }
          continue;
        }

        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[alertRuleID].getAlertRulePerVectorList();
        
        for (AlertRulePerVector arpvObj : alertRulePerVectorList) {
          // A derived alert matches only if every comma-separated vector name appears among the
          // derived graph's keys. For example, "a,b" against keys [a,b,c] counts 2 of 2 and
          // matches. Every hit is counted, so duplicate names in either list change the count. The
          // first matching vector wins.
          if(acaObj.getGraphType() == 2) //derived graph
          {
            int matchCount = 0;
            String[] derivedVectors = acaObj.getDrivedVectors().split(",");
            int movingGraphDataIndex = arpvObj.getMovingIndex();
            MovingGraphData movingGrahObj = arrMovingGraphData.get(movingGraphDataIndex);
            // A rule-per-vector whose moving graph data slot is null is skipped.
            if(movingGrahObj == null) continue;
            for (int index = 0; index < movingGrahObj.getDerivedGraphInfo().getArrGraphsList().size(); index++) {
              GraphUniqueKeyDTO graphKey = (GraphUniqueKeyDTO) movingGrahObj.getDerivedGraphInfo().getArrGraphsList().get(index);
              for (int index2 = 0; index2 < derivedVectors.length; index2++) {
                if (derivedVectors[index2].equals(graphKey.getVectorName())) {
                  matchCount++;
                }
              }
            }
            if (matchCount == derivedVectors.length) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in derived rule " + arrAlertRules[alertRuleID].getRuleName());
              acaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsCapacity(acaObj);
              isActiveAlertFound = true;
            } else
              continue;
            break;
          }
          else
          {
            // For a normal graph, the key is rebuilt from the alert's group, graph and vector and
            // compared with equals().
            GraphUniqueKeyDTO graphKeyObj = new GraphUniqueKeyDTO(acaObj.getGroupId(), acaObj.getGraphId(), acaObj.getVectorName(), graphNamesObj);
            if (graphKeyObj.equals(arpvObj.getGraphUniqueKeyDTO())) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in rule " + arrAlertRules[alertRuleID].getRuleName() + ", for vector = " + graphKeyObj.getVectorName());
              acaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsCapacity(acaObj);
              isActiveAlertFound = true;
              break;
            }
          }
        }

        // An alert that matched no vector of its rule is dropped and counted out of the summary.
        if (!isActiveAlertFound) {
          activeCapacityAlertsList.remove(k);
          AlertUtility.updateCapacityAlertCounter((byte) 0, acaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
        }
      } //end of for loop

      //Set active behavioural alert object
      ArrayList activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();

      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "activeBehaviorAlertsList size = " + activeBehaviorAlertsList.size());

      for (int k = activeBehaviorAlertsList.size() - 1; k >= 0; k--) {
        isActiveAlertFound = false;
        ActiveAlerts bhaObj = (ActiveAlerts) activeBehaviorAlertsList.get(k);
        if(bhaObj.getEventStatus() == 2)
          bhaObj.setCheckAlertStatusTime(System.currentTimeMillis());

        int alertRuleID = Integer.parseInt(bhaObj.getRuleId());
        if (alertRuleID == -2 || arrAlertRules[alertRuleID] == null || bhaObj.getTestRun() != nsListener.getPrimaryRunningTR())
        {
          if (alertRuleID != -2) // we are handling forecast alert different way 
          {
            activeBehaviorAlertsList.remove(k);
            AlertUtility.updateBehaviorAlertCounter((byte) 0, bhaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
          }
          continue;
        }

        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[alertRuleID].getAlertRulePerVectorList();

        for (AlertRulePerVector arpvObj : alertRulePerVectorList) {
          if(bhaObj.getGraphType() == 2) //derived graph
          {
            int matchCount = 0;
            String[] derivedVectors = bhaObj.getDrivedVectors().split(",");
            int movingGraphDataIndex = arpvObj.getMovingIndex();
            MovingGraphData movingGrahObj = arrMovingGraphData.get(movingGraphDataIndex);
            if(movingGrahObj == null) continue;
            for (int index = 0; index < movingGrahObj.getDerivedGraphInfo().getArrGraphsList().size(); index++) {
              GraphUniqueKeyDTO graphKey = (GraphUniqueKeyDTO) movingGrahObj.getDerivedGraphInfo().getArrGraphsList().get(index);
              for (int index2 = 0; index2 < derivedVectors.length; index2++) {
                if (derivedVectors[index2].equals(graphKey.getVectorName())) {
                  matchCount++;
                }
              }
            }
            if (matchCount == derivedVectors.length) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in derived rule " + arrAlertRules[alertRuleID].getRuleName());
              bhaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsBehavioural(bhaObj);
              isActiveAlertFound = true;
            } else
              continue;
            break;
          }
          else
          {
            GraphUniqueKeyDTO graphKeyObj = new GraphUniqueKeyDTO(bhaObj.getGroupId(), bhaObj.getGraphId(), bhaObj.getVectorName(), graphNamesObj);
            if (graphKeyObj.equals(arpvObj.getGraphUniqueKeyDTO())) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in rule " + arrAlertRules[alertRuleID].getRuleName() + ", for vector = " + graphKeyObj.getVectorName());
              bhaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsBehavioural(bhaObj);
              isActiveAlertFound = true;
              break;
            }
          }
        }

        if (!isActiveAlertFound) {
          activeBehaviorAlertsList.remove(k);
          AlertUtility.updateBehaviorAlertCounter((byte) 0, bhaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
        }
      } //end of for loop
      // The summary is pushed once, after both lists are reconciled.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      
      //after the active alerts are set to rule per vector, save them
      saveActiveAlerts();
      
      //update active alert to other application/client(like entity client)
      updateActiveAlertToThirdParty();  //updates activealert of all clients
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "setActiveAlertToRulePerVector", "", "", "Exception in setting saved alerts to rulePerVector = ", ex);
    }
  }

  /**
   * Sends every remaining active alert to the client, then signals the end only after all of them.
   * The entity manager gets a fresh AlertExInfo whose lists hold the same alert objects, so
   * alertExInfo's own lists are not handed over.
   */
  private void updateActiveAlertToThirdParty() {
    ArrayList activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo alertExInfoObj = new AlertExInfo();
    int i = 0;
    //send each active alert to each active alert client .. it will take care of insertion/update
    for(i = 0; i < activeCapacityAlertsList.size(); i++)
    {
      ActiveAlerts acaObj = (ActiveAlerts) activeCapacityAlertsList.get(i);
      ActiveAlertDataClient.getInstance().updateAlert(acaObj);      
      alertExInfoObj.getActiveCapacityAlerts().add(acaObj);
    }
    
    ArrayList activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();
    for(i = 0; i < activeBehaviorAlertsList.size(); i++)
    {
      ActiveAlerts bhaObj = (ActiveAlerts) activeBehaviorAlertsList.get(i);
      ActiveAlertDataClient.getInstance().updateAlert(bhaObj);
      alertExInfoObj.getActiveBehaviouralAlerts().add(bhaObj);
    }
   
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    
    entityAlertManagerUpdateAlerts(alertExInfoObj);
  }
  
  
  //getVectorList from AlertRule
  private ArrayList<AlertRulePerVector> getVectorListFromRule(AlertRule alertRuleObj) 
  {
    // Runs before the graph-names check, so the required good sample is set even when null is
    // returned.
    setReqGoodSample(alertRuleObj);
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Method called. alertRuleObj = " + alertRuleObj.toString() 
      + ", goodSamplePct = " + goodSamplePct + ", intervalInSecs = " + intervalInSecs + ", reqGoodSample = " + alertRuleObj.getReqGoodSample() 
      +", requiredGoodSample =" +alertRuleObj.getReqGoodSample()+", intervalInSecs = "+intervalInSecs+", goodSamplePct = "+goodSamplePct);

    if (graphNamesObj == null) {
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Graph names object is null, so return null for array list");
      return null;
    }
    // Graph type 2 is a derived graph and is built separately.
    if (alertRuleObj.getGraphType() == 2) {
      return createDerivedGraphDataStructure(alertRuleObj);
    } else
     return createNormalGraphStructure(alertRuleObj);
  }

  //Creates the MGD structure for a rule on a normal graph
  private ArrayList<AlertRulePerVector> createNormalGraphStructure(AlertRule alertRuleObj) 
  {
    long startTime = System.currentTimeMillis();
    ArrayList<AlertRulePerVector> alRulePerVector = new ArrayList<AlertRulePerVector>();

    String methodName = "createNormalGraphStructure";

    // A null vector list yields an empty list here, not null.
    String[] arrVecTemp = getVectorListByGroupGraphID(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), alertRuleObj.getAlVectorList(), alertRuleObj.getVectorMode());
    if (arrVecTemp == null)
    {
      Log.errorLog(className, methodName, "", "", "vector list is null" + alertRuleObj.getRuleName());
      return alRulePerVector;  
    }

    ArrayList<String> uniqueTierList = null;
    byte isLoadBased = 0;
    //check for load based flag
    //if its TEST_TYPE_NON_CONTINUOUS mode than it should not create the deviation entry for rule. 
    isLoadBased = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, methodName, "", "", "isLoadBase = " + isLoadBased);
    // True only when the baseline container already held tiers for this rule before any vectors
    // were added.
    boolean tmptrFlag = false;
    // 1 means the load-based baseline cannot be used, so no vectors are created. Any value other
    // than 0 or 1 proceeds with uniqueTierList null and baselineIndex left at 0.
    if (isLoadBased == 1) {//Don't create the deviation entry for rule
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Test is running in Non Continuous Mode but Load Based is ON.");
      return alRulePerVector;
    } else if (isLoadBased == 0) {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Load All Previous Baseline Tier(s).");
      uniqueTierList = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Total Unique Tier = " + uniqueTierList.size() + ", Unique Tier(s) = " + uniqueTierList);
      if (uniqueTierList.size() > 0)
        tmptrFlag = true;
    }

    byte baselineIndex = 0;
    long startTime1 = System.nanoTime();

    for (int i = 0; i < arrVecTemp.length; i++) {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Going to add vector in Alert Rule per vector and MGD structure. arrVecTemp["+i+"]" + arrVecTemp[i]);

      if (isLoadBased == 0) {
        baselineIndex = calculateBaselineIndex(arrVecTemp[i], uniqueTierList);
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, methodName, "", "", "For Load Baseline, Baseline Tier data Index = " + baselineIndex);
      }

      AlertRulePerVector arpvObj = addVectorInMGD(alertRuleObj, arrVecTemp[i], baselineIndex, isLoadBased);
      if (arpvObj != null) {
        alRulePerVector.add(arpvObj);
        // Tiers of newly added vectors are appended, so the list covers both stored and newly seen
        // tiers.
        if (isLoadBased == 0 && !uniqueTierList.contains(arpvObj.getTier())) {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, methodName, "", "", "Going to add Tier in Unique Tier List = " + arpvObj.getTier());
          uniqueTierList.add(arpvObj.getTier());
        }
      }
    }
    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Total time taken to add vector in MGD = " + (System.currentTimeMillis() - startTime) + "(ms), in NAnos " + (System.nanoTime() - startTime1) + " ns. Total vectors are - "+arrVecTemp.length+"\n uniqueTierList = "+uniqueTierList);
    startTime = System.currentTimeMillis();

    // The null check covers every mode other than 0, where no tier list was loaded.
    if (uniqueTierList != null && uniqueTierList.size() > 0) {
      baselineContainer.createBDForMappedTier(uniqueTierList, alertRuleObj.getRuleID(), tmptrFlag);

      if (AlertSetting.alertProfilingLogLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Total time taken to intialize Load Baseline DS = " + (System.currentTimeMillis() - startTime) + "(ms)");
      }
    }
    return alRulePerVector;
  }
}
