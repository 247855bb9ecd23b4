package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

/**
 * Alert engine fed as an AlertDataPacketObserver. It keeps alert rules in an array indexed by rule
 * id, the current alert setting, and the maintenance time map.
 */
public class AlertEngine implements AlertDataPacketObserver {

    private String className = "AlertEngine";

    private NetstormListener nsListener = null;
    private String strProductName = "NS";

    /**
     * Also the lower bound used by getAletInterval.
     */
    private int intervalInSecs = 10;
    private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList(); // Moving Graph Data
    private GraphNames graphNamesObj = null;

    private AlertExInfo alertExInfo = new AlertExInfo();
    private AlertActionManager alertActionManager = null;
    
    public AlertSetting alertSettingObj = null;
 
    private AlertRule[] arrAlertRules = null;
    /**
     * Growth factor for arrAlertRules when no slot is free: 0.2 adds 20% of the current length.
     */
    double incrRuleArrISize = 0.2;
    /**
     * -1 means no id assigned yet, so the first rule gets id 0.
     */
    int maxRuleId = -1;
    private BaselineContainer baselineContainer = null;
    public static AlertDBHistory alertDBHistoryObj = null;

    boolean isReadFromRTG = false;
    boolean isReadFromAggrRTG = false;

    /**
     * Maintenance windows are added only when this is 1 or more.
     */
    private byte alertMode = 0; //for updating Maintenance
    //keep hour number  vs BadTimeIdList
    private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap();

    /**
     * Non-null only while addRule runs.
     */
    HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

    public void updateAlertConfig(AlertSetting alertSettingObj, String userName) {
        try {
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "updateAlertConfig", "", "", "Method called Old alertSetting Object = alertSettingObj" + this.alertSettingObj + "\n new alertSetting Obj= " + alertSettingObj);
            }

            ActiveAlerts alertEventData = null;
            boolean isLookForClearAlertAct = false;

            // Both sides are compared while this.alertSettingObj still holds the old setting; it
            // is replaced only after all comparisons. It must be non-null before the first call.
            if (this.alertSettingObj.isAlertOn() != alertSettingObj.isAlertOn()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);

                if (alertSettingObj.isAlertOn()) {
                    alertEventData.setAlertMsg("Alert going to ON by user " + userName + ".");
                } else {
                    alertEventData.setAlertMsg("Alert going to OFF by user " + userName + ".");
                }
            } else {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 0);
                alertEventData.setAlertMsg("Updating alert setting by user " + userName + ".");
            }
            alertEventData.setRuleName("-");
            alertEventData.setRuleId("-1");
            alertEventData.setBaselineName("-");
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);

            if (!alertSettingObj.isCapacityAlertOn() && alertSettingObj.isClearCapacityAlert()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllCapacityAlert();
                isLookForClearAlertAct = true;
                alertEventData.setAlertMsg("Alert is cleared on disabling capacity alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            if (!alertSettingObj.isBehaviorAlertOn() && alertSettingObj.isClearBehaviorAlert()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllBehaviorAlert();
                isLookForClearAlertAct = true;
                alertEventData.setAlertMsg("Alert is cleared on disabling behavior alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            // if User is deselecting external alert and isClearExternalAlertOnDisable is set, clear all alert
            if (!alertSettingObj.isExternalAlert() && alertSettingObj.isClearExternalAlertOnDisable()){
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllExternalAlert(userName);
                alertEventData.setAlertMsg("Alert is cleared on disabling external alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

            // compare old external alert clear settings with the new ones
            boolean isOldClear = this.alertSettingObj.isExternalAlertClearOnInterval();
            int clearOldTime = this.alertSettingObj.getExternalAlertClearTimeInMin();
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "setExternalAlertClearFlags", "", "", "method called. isOldClear =" + isOldClear + ", clearOldTime = " + clearOldTime + ", clearTime = " + alertSettingObj.getExternalAlertClearTimeInMin());
            }
            boolean isTimeChanged = false;
            // isTimeChanged is true only when the clear-on-interval flag is unchanged and the
            // minutes differ. A flag change alone leaves it false.
            if (isOldClear == alertSettingObj.isExternalAlertClearOnInterval()) {
                if (clearOldTime != alertSettingObj.getExternalAlertClearTimeInMin()) {
                    isTimeChanged = true;
                }
            }
            stopStartExternalAlertCleanerThread(isTimeChanged, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());
            
            // Write for Bad TIme data
            if (this.alertSettingObj.isExcludeOn() != alertSettingObj.isExcludeOn()) {
                StringBuilder maintenanceMsg = new StringBuilder("Maintenance window is ");
                if (alertSettingObj.isExcludeOn()) {                    
                    maintenanceMsg.append("enabled by ").append(userName).append(".");
                    maintenanceTimeMap.clear();
                    // The time map is emptied first so the rebuild starts from nothing, not merged
                    // with stale hours.
                    updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), this.alertSettingObj.getBadTimeData(), false);
                } else {
                    maintenanceMsg.append("disabled by ").append(userName).append(".");
                }
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 3);
                alertEventData.setAlertMsg(maintenanceMsg.toString());
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }

            // whenever log alert is changed,save new alert event status with old packet
            alertDBHistoryObj.writeAlertHistory();

            // update the stored alert setting object
            this.alertSettingObj = alertSettingObj;
            this.alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());

            //we want to clear all existing alerts and
            //don't wnat to generate new alerts for rule violation
            if (!this.alertSettingObj.isAlertOn() && this.alertSettingObj.isClearAllAlerts() == 1) {
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, "updateAlertConfig", "", "", "Going to flush all Active Alerts [ Capcity And Behavior ]");
                }
                clearAllAlerts();
                isLookForClearAlertAct = true;
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, "updateAlertConfig", "", "", "All Active Alerts have been cleared successfully.");
                }
            }

            // Active alerts are saved only when capacity, behavior or all alerts were cleared
            // above.
            if (isLookForClearAlertAct) {
                saveActiveAlerts();
            }

            //update alert setting for alertAction Manager
            alertActionManager.updateAlertSetting(alertSettingObj);
        } catch (Exception ex) {
            // Any exception ends the update here. If it happens before the stored setting is
            // replaced, the old setting stays in effect.
            Log.stackTraceLog(className, "updateAlertConfig", "", "", "Exception -", ex);
        }
    }

    public boolean addMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> badTimeObj, String userName) {
        String method = "addMaintenanceWindowAndUpdateSetting";
        Log.debugLogAlways(className, method, "", "", "alertMode = " + alertMode + ", Maintenance Object List = " + badTimeObj + ", userName = " + userName);
        boolean response = false; // false represet the command execution failed

        try {
            Vector filteredVectorList = new Vector();
            // An empty list throws here. The catch below turns that into a false return with no
            // settings changed.
            RuleUtility.getAllIndicesForMaintenenceTest(badTimeObj.get(0).getTierName(), graphNamesObj, filteredVectorList);

            // No indices for the tier means nothing to apply. The method returns false and the
            // setting list is untouched.
            if (filteredVectorList == null || filteredVectorList.size() < 1) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, method, "", "", "alertMode = " + alertMode + ", Maintenance Object List = " + badTimeObj + ", filteredVectorList = " + filteredVectorList);
                }
                return response;
            }

            // Windows are added only when alertMode is 1 or more; otherwise the method returns
            // false without changes.
            if (alertMode >= 1 && badTimeObj != null) {
                if (alertSettingObj.getBadTimeData() == null) {
                    alertSettingObj.setBadTimeData(new ArrayList<MaintenanceSetting>());
                }
                for (MaintenanceSetting maintenanceObj : badTimeObj) {
                    // Each window's id is its index in getBadTimeData(). Deleting only marks
                    // entries (status 3) and never removes them, so ids stay valid as indexes for
                    // set/get on delete.
                    maintenanceObj.setId(alertSettingObj.getBadTimeData().size());
                    alertSettingObj.getBadTimeData().add(maintenanceObj);

                    String maintenanceBaselineStatusOn = "OFF";
                    byte maintenanceDateStatus = AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), maintenanceObj);                    
                    if(AlertSetting.alertDebugLevel > 2){
                        Log.debugLogAlways(className, method, "", "", "Maintenance date status = " + maintenanceDateStatus);
                    }
                    // Baseline data is rebuilt immediately only when exclusion is on and the date
                    // status is 0. The history message then reports ON, otherwise OFF.
                    if (alertSettingObj.isExcludeOn() && maintenanceDateStatus == 0) {
                        maintenanceBaselineStatusOn = "ON";
                        ArrayList<Integer> arrMaintenanceIds = new ArrayList();
                        deleteMaintenanceData(maintenanceObj, arrMaintenanceIds);
                        createMaintenanceBaselineData(maintenanceObj, arrMaintenanceIds, false);
                    }

                    StringBuilder maintenanceMsg = new StringBuilder("Maintenance is " + maintenanceBaselineStatusOn + " and ");
                    maintenanceMsg.append("it is schedule for Tier: ").append(maintenanceObj.getTierName()).append(" is addeed by user:").append(userName).append(".");
                    alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 0, "-", "-1", "-", maintenanceMsg.toString());
                }

                // Clearing current maintenanceTimeMap, and adding baselie maintenance is done at one place (consistent logic) 
                maintenanceTimeMap.clear();
                // The time map is rebuilt once from the whole list after the loop, starting at the
                // day timestamp from getDateTS.
                long newBaselineData = AlertUtility.getDateTS(System.currentTimeMillis());
                updateMaintenanceTimeMap(newBaselineData, alertSettingObj.getBadTimeData(), false);

                response = true;
            }

        } catch (Exception ex) {
            Log.stackTraceLog(className, method, "", "", "Exception - ", ex);
            response = false;
        }

        return response;
    }

    public boolean deleteMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> maintenanceObjList, String userName) {
        String method = "deleteMaintenanceWindowAndUpdateSetting";
        Log.debugLogAlways(className, method, "", "", "Method called. userName = " + userName);
        try {
            for (int i = 0; i < maintenanceObjList.size(); i++) {

                MaintenanceSetting maintenanceObj = maintenanceObjList.get(i);

                // The stored entry at index getId() is replaced by the passed object, so the get
                // below returns that same object. An id outside the list throws, and the catch
                // returns false with earlier entries already handled.
                alertSettingObj.getBadTimeData().set(maintenanceObj.getId(), maintenanceObj);

                MaintenanceSetting gMaintenanceSetting = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(maintenanceObj.getId());

                Log.debugLogAlways(className, method, "", "", "Going to delete for maintenanceObj = " + maintenanceObj + ", gMaintenanceSetting = " + gMaintenanceSetting);

                byte deleteStatus = maintenanceObj.getDeleteStatus();

                // Status 0 means no delete requested. 1 makes the schedule ineffective and
                // rebuilds baseline data if it is currently on. Any other nonzero value keeps the
                // schedule effective.
                if (deleteStatus != 0) {

                    ArrayList<Integer> arrMaintenanceIds = new ArrayList();

                    if (deleteStatus == 1) {

                        String maintenanceScheduleStatusOn = "OFF";
                        // check start and end date here
                        long currentTime = System.currentTimeMillis();
                        if (alertSettingObj.isExcludeOn() && AlertUtility.getMaintenanceDateStatus(currentTime, maintenanceObj) == 0) {
                            maintenanceScheduleStatusOn = "ON";
                            deleteMaintenanceData(maintenanceObj, arrMaintenanceIds);
                            createMaintenanceBaselineData(maintenanceObj, arrMaintenanceIds, false);
                        }

                        StringBuilder maintenanceMsg = new StringBuilder("Maintenance is " + maintenanceScheduleStatusOn + " and schedule for ");
                        maintenanceMsg.append("Tier: ").append(maintenanceObj.getTierName()).append(" is deleted by user:").append(userName).append(" and make schedule in-effective.");
                        alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 1, "-", "-1", "-", maintenanceMsg.toString());

                    } else {

                        StringBuilder maintenanceMsg = new StringBuilder("Maintenance schedule for ");
                        maintenanceMsg.append("Tier: ").append(maintenanceObj.getTierName()).append(" is deleted by user:").append(userName).append(" and keep schedule effective.");

                        alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 2, "-", "-1", "-", maintenanceMsg.toString());
                    }

                    // After handling, the entry is marked 3 with the delete time, so a repeated
                    // request sees it as already processed.
                    gMaintenanceSetting.setDeleteStatus((byte) 3);
                    gMaintenanceSetting.setDeleteTS(System.currentTimeMillis());
                    
                    AlertMaintenanceHandler.resetMaintenance(gMaintenanceSetting);
                }

            }
            // Clearing current maintenanceTimeMap, and adding baselie maintenance is done at one place (consistent logic)
            maintenanceTimeMap.clear();
            // Unlike the add path, the map is rebuilt from the raw current time, not a day
            // timestamp.
            long newBaselineData = System.currentTimeMillis(); // we getting a new uniq timestamp so next hour 24 hours will be consider from here            
            updateMaintenanceTimeMap(newBaselineData, alertSettingObj.getBadTimeData(), false);
            return true;

        } catch (Exception ex) {
            Log.stackTraceLog(className, method, "", "", "Exception - ", ex);
            return false;
        }
    }

    private int getAletInterval(int intAletInterval) {

        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getAletInterval", "", "", "Alert Interval time  " + intAletInterval + " sec(s), " + "Progress Interval = " + intervalInSecs);
        }

        // A requested interval below the progress interval is replaced by twice the progress
        // interval. With intervalInSecs 10, a request of 5 gives 20, while 10 stays 10.
        if (intAletInterval < intervalInSecs) {
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getAletInterval", "", "", "Alert Interval time  " + intAletInterval + " sec(s), " + "is less than Progress Interval = " + intervalInSecs + ", so new alert Interval is double of progress interval (2 * Progress Interval)");
            }
            return (2 * intervalInSecs);
        } else {
            return intAletInterval;
        }

    }

    private static long getMaxHistorySize() {
        String tempMaxLogSize = Config.getValue("maxLogSize");
        // A missing or non-numeric maxLogSize makes parseLong throw; nothing here catches it.
        long maxLogSize = Long.parseLong(tempMaxLogSize);
        //If value is 0, then use the default log size
        if (maxLogSize == 0) {
            // Zero selects the built-in default of 10240000.
            maxLogSize = 10240000L;
        }
        return maxLogSize;
    }

    //Increment the max RuleId by one on adding rule
    private int assignRuleID() {

        // A freed slot is searched for only once ids have reached the last index. Reusing a hole
        // leaves maxRuleId unchanged. Otherwise the array grows by incrRuleArrISize, e.g. length
        // 10 grows to 12 and the returned id is 10.
        if (maxRuleId >= arrAlertRules.length - 1) {
            //check for deleted rule        
            for (int i = 0; i < arrAlertRules.length; i++) {
                if (arrAlertRules[i] == null) {
                    return i;
                }
            }

            arrAlertRules = (AlertRule[]) getResizedArray(arrAlertRules, incrRuleArrISize);
            return ++maxRuleId;
        } else {
            return ++maxRuleId;
        }
    }

    private Object[] getResizedArray(Object[] resizedIArr, double factor) {

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getResizedArray", "", "", "Method Called. Increment size by factor of " + factor);
        }

        // The size is truncated to int, e.g. length 10 with factor 0.2 gives 12.
        int newSize = (int) (resizedIArr.length + (resizedIArr.length * factor));

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getResizedArray", "", "", "new size =" + newSize);
        }

        // Arrays.copyOf pads the new slots with null, which assignRuleID treats as free. The copy
        // keeps the AlertRule[] runtime type, so the caller's cast holds.
        resizedIArr = Arrays.copyOf(resizedIArr, newSize);
        return resizedIArr;
    }

    // for add rule only 
    private void getPerVectorListForRule(AlertRule rule) {

        // Threshold type 0 (average) needs no per-vector list. Any other type builds one.
        if ((rule.getThreshType() != 0)) {

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Threshhold Type MOVING_AVERAGE");
            }

            //if motype is MOVING_AVERAGE, then creating a list of alert rule per vector 
            ArrayList<AlertRulePerVector> ruleMutipleVectorList = getVectorListFromRule(rule);

            // system is still in init mode AND graph names object is not yet set
            if (ruleMutipleVectorList == null) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "GraphNames Object is not yet set");
                }
                return;
            }

            // This indexes arrAlertRules by the rule's id, so addRule must store the rule at that
            // id before calling.
            arrAlertRules[rule.getRuleID()].setAlertRulePerVectorList(ruleMutipleVectorList);

            if (arrAlertRules[rule.getRuleID()].isBehaviorCondition()) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Behavior Alert is On. for rule = " + arrAlertRules[rule.getRuleID()]);
                }

                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG);
                }

                // In NDE continuous mode reading from RTG or aggregated RTG, baseline data for the
                // new rule is loaded from RTG. Otherwise only the current day type and hour are
                // set.
                if (TestRunDataType.isNDE_Continuous_Mode() && (isReadFromRTG || isReadFromAggrRTG)) {
                    setRTGDataforAddRule(rule.getRuleID());
                } else {
                    baselineContainer.setCurrentDayTypeAndHour(rule.getRuleID(), System.currentTimeMillis());
                }

                //Save updated baseline config into file (store behavior and reference count for baseline)                
                baselineContainer.saveBaselineContainer();
            }

        } else {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Threshhold Type AVERAGE");
            }
        }

    }

    private void createTmpMovingGraphDataMap() {

        int totalMGD = arrMovingGraphData.size();

        long startTime = System.currentTimeMillis();

        try {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "createTmpMovingGraphDataMap", "", "", "Method Called. MGD size = " + totalMGD);
            }

            // The map is rebuilt on every addRule call and maps each moving graph data key to its
            // index in arrMovingGraphData. For equal keys the later index wins.
            tempMovingGraphDataMap = new HashMap();

            for (int j = 0; j < totalMGD; ++j) {
                MovingGraphData existingMovingGraphData = arrMovingGraphData.get(j);
                MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(existingMovingGraphData.getTimeWindow(), existingMovingGraphData.getGraphUniqueKeyDTO(), existingMovingGraphData.getThreshType());
                movingGraphDataKey.setDerivedGraphInfo(existingMovingGraphData.getDerivedGraphInfo());

                tempMovingGraphDataMap.put(movingGraphDataKey, j);
            }
        } catch (Exception ex) {
            // On failure the map keeps whatever entries were added before the exception.
            Log.stackTraceLog(className, "createTmpMovingGraphDataMap", "", "", "Exception -", ex);
        }

        if (AlertSetting.alertProfilingLogLevel > 0) {
            Log.debugLogAlways(className, "createTmpMovingGraphDataMap", "", "", "Total Time take to create Tmperory map for MGD = " + (System.currentTimeMillis() - startTime) + " ms. MGD Size = " + arrMovingGraphData.size() + ", tempMovingGraphDataMap size = " + tempMovingGraphDataMap.size() + ", original size = " + totalMGD);
        }
    }

    private void printLocalMapAndMGDSize(String methodName) {

        if (tempMovingGraphDataMap != null) {
            if (AlertSetting.alertProfilingLogLevel > 0) {
                Log.debugLogAlways(className, methodName, "", "", "MGD Size = " + arrMovingGraphData.size() + ", tempMovingGraphDataMap size = " + tempMovingGraphDataMap.size());
            }
        }
    }

    /**
     * The temp map exists only for the duration of this call; the finally block always resets it
     * to null, including on early return.
     */
    private void addRule(RuleDTO ruleDTO, String userName) {

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "addRule", "", "", "Method Called. Rule DTO = " + ruleDTO);
        }

        /*
       tempMovingGraphDataMap data structure is to get same Movinggraph data that we have created before
       we actually records is so huge can be 1000 in count 
         */
        createTmpMovingGraphDataMap();

        try {
            long startTime = System.currentTimeMillis();

            // The null check runs before assignRuleID, so a rejected DTO consumes no rule id.
            if (ruleDTO.getAlertRule() == null) {
                Log.errorLog(className, "addRule", "", "", "Got rule dto null from client.");
                return;
            }

            int assignRuleID = assignRuleID();

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "addRule", "", "", "Going to add rule id = " + assignRuleID);
            }

            ruleDTO.getAlertRule().setRuleID(assignRuleID); // Setting rule id in its AlertRule obj

            // The rule is stored at its id before getPerVectorListForRule, which looks it up by
            // id.
            arrAlertRules[assignRuleID] = ruleDTO.getAlertRule(); // Store rule at its rule id

            // Inactive rules, or rules with neither behavior nor capacity condition, are still
            // stored and logged but get no per-vector list.
            if (!ruleDTO.getAlertRule().isInActive()
                    && (ruleDTO.getAlertRule().isBehaviorCondition() || ruleDTO.getAlertRule().isCapacityCondition())) {

                // A baseline index with an incremented reference count is taken only for behavior
                // rules when the product is not "NS".
                if (ruleDTO.getAlertRule().isBehaviorCondition() && !strProductName.equals("NS")) {
                    ruleDTO.getAlertRule().setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(assignRuleID, ruleDTO.getAlertRule().getBehaviorBaselineName()));
                    baselineContainer.initNextDayTimeInBDforFirstTime(ruleDTO.getAlertRule().getRuleID());
                }
                 
               getPerVectorListForRule(ruleDTO.getAlertRule());
            } else {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "addRule", "", "", "Capacity and behavioural both alert are disabled");
                }
            }
            // The add is recorded in history for every stored rule, whether or not it is active.
            ActiveAlerts activeAlertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 1);
            activeAlertEventData.setRuleName(ruleDTO.getAlertRule().getRuleName());
            activeAlertEventData.setRuleId(ruleDTO.getAlertRule().getRuleID() + "");
            activeAlertEventData.setBaselineName(ruleDTO.getAlertRule().getBehaviorBaselineName());
            activeAlertEventData.setInstance(ruleDTO.getAlertRule().getVectorName());

            String ruleDescription = ruleDTO.getAlertRule().getRuleDescription();
            
            activeAlertEventData.setAlertMsg("Rule is added by user " + userName + ". " + ruleDescription);

            alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertEventData, 0);

            // whenever rule is added/updated/deleted  save new alert event status with old packet
            alertDBHistoryObj.writeAlertHistory();
            if (AlertSetting.alertProfilingLogLevel > 0) {
                Log.debugLogAlways(className, "addRule", "", "", "Execution Time:" + (System.currentTimeMillis() - startTime) + " ms.");
            }
        } catch (Exception ex) {
            // The rule may already sit in arrAlertRules when an exception is logged here.
            Log.stackTraceLog(className, "", "", "", "Exception - ", ex);
        } finally {
            printLocalMapAndMGDSize("addRule");
            tempMovingGraphDataMap = null;
        }

    }

}
