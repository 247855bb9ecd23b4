/*
 * Evaluates alert rules against the vectors in a graph set, and keeps the rule table, the shared
 * moving graph data, the maintenance windows and the active alerts consistent as rules and windows
 * change. Rules sit in an array indexed by rule id. Each rule's per-vector conditions point, by
 * index, into arrMovingGraphData, whose entries list the rules that use them. The synchronized
 * maintenance methods rewrite entries in alertSettingObj's bad time data. When a window is in
 * effect now, they undo its maintenance data and rebuild baselines, exposing the affected
 * conditions through conditionUnderMaintenanceMap only during that rebuild. Rule deletion detaches
 * a rule from moving graph data, load-tier counts, baselines, active alerts and policies, then
 * saves the changed state.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * class to calculate alerts on vector
 */
public class AlertEngine implements AlertDataPacketObserver {
  private  static final Logger logger = LogManager.getLogger(AlertEngine.class);//log
  /**
   * Lower bound for alert intervals: getAletrtInterval replaces any shorter interval with twice
   * this value.
   */
  private int intervalInSecs = 10; //Progress interval in seconds, initially set 10 sec
  /**
   * Per-vector conditions store positions in this list, so deletion resets entries in place
   * instead of removing them, which keeps those stored indices valid.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();//List of alert per vector
  private GraphNames graphNamesObj;//graphNames containes reference of all available vectors
  /**
   * Holds the alert summary counters and the active capacity and behavioural alert lists that the
   * delete*AlertAndCounter methods update.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();//Live reference of supportability details
  /**
   * Passed to entityAlertManagerUpdateAlerts and then reset at the end of every deleteRule call.
   */
  private AlertExInfo alertInfoHistory = null;//history of supportability details
  public  AlertSetting alertSettingObj = null;//All alert settings are included in this object

  /**
   * Indexed by rule id. A null slot is a deleted or never-used rule, and assignRuleID can hand
   * that slot out again.
   */
  private RuleDataDTO[] arrAlertRules = null;//collection of rule information at vector level rule

  /**
   * Growth setting handed to AlertUtility.getResizedArray when the rule array has no free slot.
   */
  double incrRuleArrSize = 0.2;
  /**
   * Highest rule index handed out so far, with -1 meaning none. deleteRule treats ids above it as
   * unknown.
   */
  int maxRuleId = -1;
  //Pair <uniqueKey, baseline data list for graph attribute for repective rule
  private BaselineContainer baselineContainer;

  /**
   * Data base for storing alert history for rule and vector
   */
  public AlertDBHistory alertDBHistoryObj;  

  /**
   * Keyed by the load tier name stored in a RuleInfo, and holds per-vector and per-rule reference
   * counts for load conditions.
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  /**
   * Maintenance effects are undone and baselines rebuilt only when this is at least 1.
   */
  private byte alertMode = 0;

  // temp map for check validation
  HashMap <MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  /**
   * Non-null only between assignment and the createMaintenanceBaselineData call in the maintenance
   * methods, after which it is set back to null.
   */
  HashMap <Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;

  /**
   * Editing maintenance window functionality.
   * 
   * @param alMaintenanceObj
   * @param userName
   * @return true on success, false otherwise
   */
  public synchronized boolean editMaintenanceRecord(ArrayList<MaintenanceSetting> alMaintenanceObj, String userName) {
    // Will hold the stored record before the edit, whose tier, schedule and description form the
    // "from" half of the history message.
    MaintenanceSetting gMaintenanceSetting = null;
    logger.info("Method called. userName : {}", userName);
    try {
      Vector filteredVectorList = new Vector();
      // Only the first record's tier name and pattern types are matched against vectors. If none
      // match, the edit is rejected before any setting changes.
      RuleUtility.getAllIndicesForMaintenenceTest(alMaintenanceObj.get(0).getTierName(), graphNamesObj, filteredVectorList, alMaintenanceObj.get(0).getArrPatternType());
      if(filteredVectorList == null || filteredVectorList.size() < 1) {
        logger.info("alertMode : {}, Updated Maintenance List : {},\n filteredVectorList : {}", alertMode, alMaintenanceObj, filteredVectorList);
        return false;
      }
      for(int i = 0; i < alMaintenanceObj.size(); i++) {
        MaintenanceSetting maintenanceObj = alMaintenanceObj.get(i);
        for(int j = 0; j < alertSettingObj.getBadTimeData().size(); j++) {
          // Records are matched by id. The old record is marked with delete status 1 and, if its
          // window is in effect, its maintenance effects are reversed.
          if(maintenanceObj.getId() == ((MaintenanceSetting) alertSettingObj.getBadTimeData().get(j)).getId()) {
            gMaintenanceSetting = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(j);
            gMaintenanceSetting.setDeleteStatus((byte)1);
            logger.debug("Going to delete for maintenanceObj : {}", gMaintenanceSetting);
            //if it is active means it is already present at repective vector, and it is in effect so changes will take place. 
            if(alertSettingObj.isExcludeOn() && AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), gMaintenanceSetting) == 0 && alertMode >= 1) {
              // This will create a map to store condition id of condition under maintenance.
              HashMap <Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = new HashMap <Integer, Set<ConditionUnderMaintenanceInfo>>();
              // Fills the local map with the conditions affected by this window. Baselines are
              // rebuilt only when at least one condition was found.
              deleteMaintenanceData(gMaintenanceSetting, conditionUnderMaintenanceMap);
              if(conditionUnderMaintenanceMap.size() > 0) {
                this.conditionUnderMaintenanceMap = conditionUnderMaintenanceMap;
                createMaintenanceBaselineData(gMaintenanceSetting, false);
              }
              this.conditionUnderMaintenanceMap = null;
            }
            // Stops at the first record with a matching id.
            break;
          }
        }
        // The new record is stored at the list position equal to its id, so ids double as
        // positions in the bad time data.
        alertSettingObj.getBadTimeData().set(maintenanceObj.getId(), maintenanceObj);
        MaintenanceSetting updatedMaintenanceSetting = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(maintenanceObj.getId());
        if(updatedMaintenanceSetting != null) {
          String gmStatus = "OFF";
          // Status 0 is the value this class treats as "window in effect now".
          byte maintenanceDateStatus = AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), updatedMaintenanceSetting);
          logger.trace("Maintenance date status : {}", maintenanceDateStatus);
          if(alertSettingObj.isExcludeOn()) {
            gmStatus = "ON";
            // Applies the same rebuild to the edited window, so a changed schedule takes effect
            // immediately.
            if(maintenanceDateStatus == 0 && alertMode >= 1) {
              // This will create a map to store condition id of condition under maintenance.
              HashMap <Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = new HashMap <Integer, Set<ConditionUnderMaintenanceInfo>>();
              deleteMaintenanceData(updatedMaintenanceSetting, conditionUnderMaintenanceMap);
              if(conditionUnderMaintenanceMap.size() > 0) {
                // create moving graph data baseline for the conditions under maintenance
                this.conditionUnderMaintenanceMap = conditionUnderMaintenanceMap;
                createMaintenanceBaselineData(updatedMaintenanceSetting, false);
              }
              this.conditionUnderMaintenanceMap = null;
            }
          }

          // Builds the schedule string that getSchStr returns for the message below.
          AlertUtility.initializeScheduleStr(updatedMaintenanceSetting);
          String message = "Maintenance is " + gmStatus + " and maintenance schedule updated from 'Indices " + gMaintenanceSetting.getTierName() + " is under maintenance for duration " + gMaintenanceSetting.getSchStr() + 
              " with Description " + gMaintenanceSetting.getDescription() 
            + "' to 'Indices " + updatedMaintenanceSetting.getTierName() + " is under maintenance for duration " + updatedMaintenanceSetting.getSchStr() + 
              " with Description " + updatedMaintenanceSetting.getDescription() + "' by user: " + userName + ".";
          // History codes 6/4 mark an edit. Deletion logs 6/1 or 6/2.
          alertDBHistoryObj.logInAlertHistory((byte)6, (byte)4, "-", -1, "-", message); 
        }
      }
      // updaring the Map for Maintanance Window on Alert start time key
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
    } catch(Exception ex) {
      // Any exception gives false. Settings already replaced earlier in the loop stay as they are.
      return false;
    }
    return true;
  }

  /**
   * Deleting maintenance window functionality.
   * 
   * @param alMaintenanceObj
   * @param userName
   * @return true on success, false otherwise
   */
  public synchronized boolean deleteMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> alMaintenanceObj, String userName) {
    logger.info("Method called. userName : {}", userName);
    try {
      for(int i = 0; i < alMaintenanceObj.size(); i++) {
        MaintenanceSetting maintenanceObj = alMaintenanceObj.get(i);
        // Same storage rule as editing: the record replaces the entry at the position equal to its
        // id.
        alertSettingObj.getBadTimeData().set(maintenanceObj.getId(), maintenanceObj);
        MaintenanceSetting gMaintenanceSetting = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(maintenanceObj.getId());
        logger.debug("Going to delete for maintenanceObj : {}, gMaintenanceSetting : {}", maintenanceObj, gMaintenanceSetting);
        String gMStatus = "OFF";
        // Status 0 skips the record. Status 1 makes the schedule ineffective and, if its window is
        // in effect, reverses its effects. Status 2 or any other value only logs that the schedule
        // stays effective.
        byte deleteStatus = maintenanceObj.getDeleteStatus();
        switch(deleteStatus) {
          case 0:
            // Skips this record entirely, including the deleted-status stamp and the maintenance
            // reset at the end of the loop body.
            continue;
          case 1:
            if(alertSettingObj.isExcludeOn()) {
              gMStatus = "ON";
              // Maintenance data is reversed only for a window in effect now and when alertMode is
              // at least 1.
              if(AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), maintenanceObj) == 0 && alertMode >= 1) {
                // This will create a map to store condition id of condition under maintenance.
                HashMap <Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = new HashMap <Integer, Set<ConditionUnderMaintenanceInfo>>();
                deleteMaintenanceData(maintenanceObj, conditionUnderMaintenanceMap);
                if(conditionUnderMaintenanceMap.size() > 0) {
                  this.conditionUnderMaintenanceMap = conditionUnderMaintenanceMap;
                  createMaintenanceBaselineData(maintenanceObj, false);
                }
                this.conditionUnderMaintenanceMap = null;
              }
            }
            // Declared here but usable in later cases, because the whole switch body is one block.
            // Case 2 assigns it before use.
            String message = "Maintenance is " + gMStatus + " and schedule for Indices: " + maintenanceObj.getTierName() + " is deleted by user: " + userName + " and make schedule in-effective.";
            alertDBHistoryObj.logInAlertHistory((byte)6, (byte)1, "-", -1, "-", message); 
            break;
          case 2:
          default:
            message = "Maintenance schedule for Indices: " + maintenanceObj.getTierName() + " is deleted by user: " + userName + " and keep schedule effective.";
            alertDBHistoryObj.logInAlertHistory((byte)6, (byte)2, "-", -1, "-", message);
            break;
        }
        // Every processed record ends with status 3 and a deletion time, whichever branch logged
        // it.
        gMaintenanceSetting.setDeleteStatus((byte)3);
        gMaintenanceSetting.setDeleteTS(System.currentTimeMillis());
        // reset time when remove the Maintenance 
        AlertMaintenanceHandler.resetMaintenance(gMaintenanceSetting);
      }
      // updaring the Map for Maintanance Window on Alert start time key
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
    } catch(Exception ex) {
      // Any exception gives false. Records handled before it keep their changes.
      return false;
    }
    return true;
  }

  // return adjusted aletr interval (double of progress interval) when alert interval is less than progress interval
  private int getAletrtInterval(int alertIntervalTime) {
    // For example, with a 10 s progress interval an alert interval of 5 becomes 20, while 30 stays
    // 30.
    logger.trace("Alert Interval time  {}, sec(s) Progress Interval : {}", alertIntervalTime, intervalInSecs);
    if(alertIntervalTime < intervalInSecs) {
      logger.trace("Alert Interval time  {}, sec(s) is less than Progress Interval : {}, so new alert Interval is double of progress interval (2 * Progress Interval)", alertIntervalTime, intervalInSecs);
      return intervalInSecs * 2;
    }
    return alertIntervalTime;

  }

  /**
   * @return the maxHistorySize
   */
  private static long getMaxHistorySize() {
    // A config value that is not numeric makes Long.parseLong throw, and the exception propagates
    // to the caller.
    long maxHistorySize = Long.parseLong(Config.getValue("maxLogSize"));

    // A configured 0 falls back to 10240000.
    if(maxHistorySize == 0) //If max size not found set the default value that is 10 MB
      maxHistorySize = 10240000;

    return maxHistorySize;
  }

  /**
   * Method to assign rule id.
   * @return the assigned rule id
   */
  private int assignRuleID(){
    // While unused slots remain above maxRuleId, the next one is taken. For example, with length
    // 10 and maxRuleId 4 the result is 5. Once maxRuleId reaches 9, a null slot such as 3 is
    // returned without moving maxRuleId.
    if (maxRuleId < (arrAlertRules.length - 1)){
      return ++maxRuleId;
    } else{
      // reuse a free slot if any, otherwise grow the array
      for (int i = 0; i < arrAlertRules.length; i++)
        if (arrAlertRules[i] == null)
          return i;

      // After resizing, ++maxRuleId equals the old length, the first new slot.
      this.arrAlertRules = (RuleDataDTO[]) AlertUtility.getResizedArray(this.arrAlertRules, incrRuleArrSize);
      return ++maxRuleId;
    }
  }

  /**
   * Maps each moving graph data key (time window, graph key, threshold type, auto-scale skip flag,
   * derived graph info) to its list index. Entries with equal keys overwrite earlier ones, so the
   * map can be smaller than the list, which the final log compares.
   */
  private void createTmpMovingGraphDataMap() {
    int oldMGDSize = arrMovingGraphData.size(); // these are needed to print validation message 
    long stTime = System.currentTimeMillis();
    try{
      logger.trace("Method Called. MGD size : {}", oldMGDSize);
      tempMovingGraphDataMap = new HashMap<MovingGraphDataKey, Integer>();
      for(int i = 0; i < oldMGDSize; i++) {
        MovingGraphData mgdObj = arrMovingGraphData.get(i);
        MovingGraphDataKey mgdKey = new MovingGraphDataKey(mgdObj.getTimeWindow(), mgdObj.getGraphUniqueKeyDTO(), mgdObj.getThreshType(), mgdObj.getSkipSampleOnAutoScale());
        mgdKey.setDerivedGraphInfo(mgdObj.getDerivedGraphInfo());
        tempMovingGraphDataMap.put(mgdKey, i);
      }
    }catch(Exception e) {logger.error("Exception -", e);}
    // Runs even after an exception. The map was created before the loop, so its size is always
    // available here.
    logger.warn("Total Time take to create Tmperory map for MGD : {}, ms. MGD Size : {}, tempMovingGraphDataMap size : {}, original size : {}", (System.currentTimeMillis() - stTime), arrMovingGraphData.size(), tempMovingGraphDataMap.size(), oldMGDSize);
  }

  /**
   * Needs tempMovingGraphDataMap to have been built first, since its size is read.
   */
  private void printLocalMapAndMGDSize(String methodName) {
    logger.warn("methodName: {}, MGD Size : {}, tempMovingGraphDataMap size : {}", methodName, arrMovingGraphData.size(), tempMovingGraphDataMap.size());
  }

  /**
   * Meathod to delete rule on the baiss of ruleID
   * @param ruleIds
   * @param userName
   */
  private boolean deleteRule(int[] ruleIds, String userName){
    try{
      logger.debug("Method Called. userName : {}", userName);
      boolean isPolicyChanged = false;
      for(int m = 0; m < ruleIds.length; m++){
        // Ids outside 0..maxRuleId are logged and skipped, and the remaining ids are still
        // processed.
        if (ruleIds[m] < 0 || (ruleIds[m] > maxRuleId)){
          logger.error("Rule not found");
          continue;
        }
        RuleDataDTO ruleDataDTOObj = arrAlertRules[ruleIds[m]];
        logger.debug("Going to delete rule : {}", ruleDataDTOObj);
        // A null slot means the rule was already deleted, so repeated ids in the input are
        // harmless.
        if(ruleDataDTOObj == null) {
          logger.error("Rule already deleted");
          continue;
        }

        // Only enabled rules are detached from moving graph data, with both load-tier and baseline
        // counts decremented.
        if(ruleDataDTOObj.isEnable()) 
          deleteFromMGDAndUpdateBDRefCount(ruleDataDTOObj, true, true);          

        // Records the deletion as a history alert carrying the rule's name, id, description and
        // level.
        ActiveAlerts alert = alertDBHistoryObj.createAlertObj((byte)1, (byte)3, ruleDataDTOObj.getName(), ruleDataDTOObj.getRuleId(), "Rule is deleted by user " + userName + ". " + ruleDataDTOObj.getRuleDescription(), "-", ruleDataDTOObj.getLevel());
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(alert);
        
        //To checking whether rule is available in any of poliy or not
        if(AlertPolicy.removeRuleFromPolicy(ruleIds[m]))
          isPolicyChanged = true;

        logger.debug("Setting Null as AlertRule : {}, is deleted.", ruleDataDTOObj.getName());
        // Frees the slot so assignRuleID can reuse it.
        arrAlertRules[ruleIds[m]] = null;
      }
      // The policy file is rewritten once, after the loop, only if some policy actually lost a
      // rule.
      if(isPolicyChanged) {   
        AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
      }

      // Active alerts, baselines and history are saved once for the whole batch.
      saveActiveAlerts();
      baselineContainer.saveBaselineContainer();
      alertDBHistoryObj.writeAlertHistory();

      // Runs after the slots are nulled, so trailing deleted ids are trimmed from maxRuleId.
      resetMaxRuleId();
    }catch(Exception e){logger.error("Exception - ", e); return false;}
    finally {
      // Runs on both success and failure, so the history info is always pushed and then reset.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      alertInfoHistory.reset();
    }
    return true;
  }

  private void deleteFromMGDAndUpdateBDRefCount(RuleDataDTO ruleDataDTOObj, boolean isLoadTest, boolean changeBDRefCount) {
    logger.info("Method called. ruleName :{}, ruleId : {}", ruleDataDTOObj.getName(), ruleDataDTOObj.getRuleId());
    // Active alerts for the rule are cleared before its conditions and moving graph links are
    // reset.
    clearActiveAlertForRule(ruleDataDTOObj.getRuleId());
    ArrayList ruleInfolist = null;
    // Probe carrying only the rule id, used with indexOf to find this rule's entry in each moving
    // graph data rule list.
    RuleInfo ruleInfoObj = new RuleInfo();
    ruleInfoObj.setRuleID(ruleDataDTOObj.getRuleId());

    for(int i = 0 ; i < ruleDataDTOObj.getSeverityList().size(); i++) {
      SeverityDTO severityDTOObj = (SeverityDTO)ruleDataDTOObj.getSeverityList().get(i);
      for(ConditionDTO conditionDTO : (ArrayList<ConditionDTO>) (ArrayList) severityDTOObj.getConditionList()) {
        ArrayList alconPerVectorlist = conditionDTO.getAlertConditionPerVectorList();
        if(alconPerVectorlist == null) {
          logger.error("Alert Rule per vector is null");
          continue;
        }
        for(int j = 0; j < alconPerVectorlist.size(); j++) {
          int mgdIndex = ((AlertConditionPerVector) alconPerVectorlist.get(j)).getMovingIndex();
          if(mgdIndex > -1) {
            MovingGraphData mgdObj = arrMovingGraphData.get(mgdIndex);
            ruleInfolist = mgdObj.getRuleInfoList();
            int ruleInfoIndex = ruleInfolist.indexOf(ruleInfoObj);
            if(ruleInfoIndex > -1) {
              ruleInfoObj = (RuleInfo) ruleInfolist.get(ruleInfoIndex);
              if(isLoadTest && ruleInfoObj.getLoadTierName() != null) {
                // Each load metric index of the found entry has its vector count, and the tier's
                // rule count, lowered by the number of load conditions in that entry.
                int numberOfLoadCondition = getNumLoadConditionInRuleInfo(ruleInfoObj);
                for(int k = 0; k < ruleInfoObj.getAlIoadMetricIndex().size(); k++) {
                  ((LoadPerVector) loadTierMap.get(ruleInfoObj.getLoadTierName()).getAlLoadPerVector().get((Integer) ruleInfoObj.getAlIoadMetricIndex().get(k))).decRefCount(numberOfLoadCondition);
                  loadTierMap.get(ruleInfoObj.getLoadTierName()).decRuleRefCount(numberOfLoadCondition);
                }
              }
              // When no rule uses the entry any more, it is reset rather than removed, keeping
              // other conditions' moving indices valid.
              ruleInfolist.remove(ruleInfoIndex);
              if(ruleInfolist.size() == 0) {
                mgdObj.resetMGD();
              }
            }
          }
        }
        // Baseline reference counts apply only to behaviour-type operators, and only when the
        // caller asks for them to change.
        if(RuleUtility.isBehaviorType(conditionDTO.getOperator()) && changeBDRefCount) {
          decrementBaselineDataRefCount(ruleDataDTOObj, conditionDTO);
        }
        conditionDTO.resetCondition();
        // Second pass over the threshold per-vector list, which unlinks the rule without touching
        // load-tier counts.
        alconPerVectorlist = conditionDTO.getConditionThresholdPerVectorList();
        if(alconPerVectorlist == null) {
          logger.error("Alert Rule per vector is null");
          continue;
        }
        for(int j = 0; j < alconPerVectorlist.size(); j++) {
          int mgdIndex = ((AlertConditionPerVector) alconPerVectorlist.get(j)).getMovingIndex();
          if(mgdIndex > -1) {
            MovingGraphData mgdObj = arrMovingGraphData.get(mgdIndex);
            ruleInfolist = mgdObj.getRuleInfoList();
            int ruleInfoIndex = ruleInfolist.indexOf(ruleInfoObj);
            if(ruleInfoIndex > -1) {
              ruleInfoObj = (RuleInfo) ruleInfolist.get(ruleInfoIndex);
              ruleInfolist.remove(ruleInfoIndex);
              if(ruleInfolist.size() == 0) {
                mgdObj.resetMGD();
              }
            }
          }
        }
        conditionDTO.resetThresholdCondition();
      }
      // Resets the severity after all its conditions have been detached.
      severityDTOObj.resetSeverity();
    }
    // Drops the rule's alert level map once every severity is reset.
    ruleDataDTOObj.setAlertLevelMap(null);
    logger.debug("After decrement counter from loadTierMap : {}", loadTierMap);
  }

  private void deleteCapacityAlertAndCounter(ActiveAlerts alert, byte tag) {
    logger.debug("Method Called.");
    if(alert == null)
      return;
    // The old severity is kept as previous and the current one set to 0, so the counter update
    // below sees an ending transition. A null alert is a no-op.
    alert.setPreviousSeverity(alert.getSeverity());
    alert.setSeverity((byte)0);
    alert.setEventStatus(tag);
    // Counters are updated and the client notified before the alert leaves the active capacity
    // list.
    AlertUtility.updateCapacityAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
    ActiveAlertDataClient.getInstance().updateAlert(alert);
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    alertExInfo.getActiveCapacityAlerts().remove(alert);
  }
  
  private void deleteBehaviouralAlertAndCounter(ActiveAlerts alert, byte tag) {
    logger.debug("Method Called.");
    if(alert == null)
      return;
    // Same ending sequence as for capacity alerts, applied to the behavioural counters and list.
    alert.setPreviousSeverity(alert.getSeverity());
    alert.setSeverity((byte)0);
    alert.setEventStatus(tag);
    AlertUtility.updateBehaviorAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
    ActiveAlertDataClient.getInstance().updateAlert(alert);
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    alertExInfo.getActiveBehaviouralAlerts().remove(alert);
  }

  /**
   * Moves maxRuleId back past trailing deleted rules.
   */
  private void resetMaxRuleId()  {
    // For example, with maxRuleId 5 and slots 4 and 5 null, it ends at 3. The loop never goes
    // below 0, even when slot 0 is null.
    logger.debug("Method Called.");
    int currentMaxRuleId = maxRuleId;
    while(maxRuleId > 0 && arrAlertRules[currentMaxRuleId] == null) {
      --maxRuleId;
      --currentMaxRuleId;
    }
  }

}
