package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.entity.EntityAlertManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertHistory;
import pac1.Bean.AlertEx.AlertObjectInputStream;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineData;
import pac1.Bean.AlertEx.BaselineTierData;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.ManagerAlertExRules;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertEngine implements AlertDataPacketObserver {

  private String className = "AlertEngine";
  private String strProductName = "NS";
  private int intervalInSecs = 10;
  private GraphNames graphNamesObj;
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Static, so one history is shared by all engine instances.
   */
  private static AlertHistory alertHistory = new AlertHistory();
  private EntityAlertManager entityAlertManager = null;
  public ManagerAlertExRules managerAlertRules = null;
  private AlertRule[] arrAlertRules = null;
  /**
   * This is the starting capacity of the rule array; 0.2 is the growth factor used when a rule ID
   * does not fit.
   */
  int ruleArrSize = 1000;
  double incrRuleArrISize = 0.2;
  int maxRuleId = -1;
  private BaselineContainer baselineContainer;
  private double goodSamplePct = 0.5;

  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  public int getAlertDebugLevel() {
    return AlertSetting.alertDebugLevel;
  }

  public ArrayList<AlertRule> getArrAlertRules() {
    return managerAlertRules.getRuleUtilityObj().getRules(arrAlertRules);
  }

  public AlertRule getAlertRuleById(int ruleId) {
    // ruleId must be within the array bounds; the slot may be null when no rule has that ID.
    return arrAlertRules[ruleId];
  }

  public EntityAlertManager getEntityAlertManager() {
    return entityAlertManager;
  }

  @SuppressWarnings("resource")
  public AlertRule[] loadAlertRules(CreateBaselineData createBaselineData) {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "loadAlertRules", "", "", "method called \n Total Rules = " + ruleArrSize);
    // calStart is today at 00:00:00 local time; calEnd is the current time.
    Calendar calStart = Calendar.getInstance();
    calStart.setTimeInMillis(System.currentTimeMillis());
    calStart.set(Calendar.HOUR_OF_DAY, 0);
    calStart.set(Calendar.MINUTE, 0);
    calStart.set(Calendar.SECOND, 0);

    Calendar calEnd = Calendar.getInstance();

    AlertRule[] arrayRules = new AlertRule[ruleArrSize];
    String fileName = AlertConstants.ALERT_WORK_PATH + "alertRules.obj";
    // With no rule directory or file, the result is an empty array of ruleArrSize slots.
    if (!(RuleUtility.isRuleDirExist()))
      return arrayRules;

    File f = new File(fileName);

    if (!f.exists()) {
      Log.debugLogAlways(className, "loadAlertRules", "", "", "Alert Rule file doesn't exist, so creating new AlertRule array");
      return arrayRules;
    }

    FileInputStream fis = null;
    AlertObjectInputStream alertObjectInputStream = null;
    Object object;

    int cnt = 0;
    try {

      fis = new FileInputStream(f);
      alertObjectInputStream = new AlertObjectInputStream(fis);

      // Reading stops when the underlying file stream reports no bytes left.
      while (fis.available() > 0) {
        object = alertObjectInputStream.readObject();

        if (object == null) {
          Log.errorLog(className, "loadAlertRules", "", "", "AlertRule object is null. So skipping...");
          continue;
        }
        if (!(object instanceof AlertRule)) {
          Log.errorLog(className, "loadAlertRules", "", "", "Found object not instance of AlertRule:" + "--Object Number: " + cnt + "---" + object);
          continue;
        }
        AlertRule alertRuleObj = (AlertRule) object;
        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "loadAlertRules", "", "", "Counter " + cnt + ",  Alert Rule Id - " + alertRuleObj.getRuleID());

        // The array is grown before the rule is stored at the index equal to its ID.
        if (alertRuleObj.getRuleID() >= arrayRules.length) {
          Log.debugLogAlways(className, "loadAlertRules", "", "", "Rule ID = " + alertRuleObj.getRuleID() + ", Increasing Array size " + arrayRules.length + "  by factor of " + incrRuleArrISize);
          arrayRules = (AlertRule[]) getResizedArray(arrayRules, incrRuleArrISize);
        }
        // Baseline setup runs only for behavior rules, and is skipped while the product name is
        // "NS".
        if (alertRuleObj.isBehaviorCondition() && (!strProductName.equals("NS"))) {

          alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
          baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleObj.getRuleID());
          if (createBaselineData != null) {
            if (AlertSetting.alertDebugLevel > 2) {
              Log.debugLogAlways(className, "loadAlertRules", "", "", "Behavior Alert is ON for Rule ID = " + alertRuleObj.getRuleID());
            }
            // Check Alert is active,if rule active the add it for timeSeris
            if (!alertRuleObj.isInActive()) {
              // Inactive rules still get their start and end timestamps initialized, with the flag
              // set to false.
              createBaselineData.initStartEndTSForRTG(intervalInSecs, alertRuleObj.getRuleID(), calStart, calEnd, true);
            }else {
              createBaselineData.initStartEndTSForRTG(intervalInSecs, alertRuleObj.getRuleID(), calStart, calEnd, false);
            }           
          }
        }

        // Every loaded rule gets the same good-sample percentage.
        alertRuleObj.setGoodSamplePct(goodSamplePct);
        arrayRules[alertRuleObj.getRuleID()] = alertRuleObj;
        // maxRuleId only ever increases; it is not reset between calls.
        if (maxRuleId < alertRuleObj.getRuleID())
          maxRuleId = alertRuleObj.getRuleID();

        cnt++;
      }
    } catch (Exception ex) {
      // Any read error ends loading, and the rules read so far are returned.
      return arrayRules;
    } finally {
      // Close errors are logged and not rethrown.
      try {
        alertObjectInputStream.close();
        fis.close();
      } catch (Exception ex) {
        Log.stackTraceLog(className, "loadAlertRules", "", "", "Exception - ", ex);
      }

      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "loadAlertRules", "", "", "method end.");
    }

    return arrayRules;
  }

  public AlertExInfo getAlertInfoClone() {
    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getAlertInfoClone", "", "", "Method called");
    // Now clone it and return cloned object
    AlertExInfo alertInfoClone = null;
    // The copy is made under the same lock that guards alertExInfo, so it sees a consistent state.
    synchronized (alertExInfo) {
      alertInfoClone = (AlertExInfo) (DeepCopy.copy(alertExInfo, "alertExInfo"));
    }

    return alertInfoClone;
  }

  public static AlertHistory getAlertHistory() {
    return alertHistory;
  }

  public static void main(String args[]) {
    NetstormListener nsListener = new NetstormListener();
    // The first argument must be an integer test run number. If it is missing or not numeric, the
    // call throws before the engine is built.
    nsListener.getTestRunList().add(Integer.parseInt(args[0]));
    new AlertEngine(nsListener);

  }

  private void setReqGoodSample(AlertRule rule) {
    long stTime = System.currentTimeMillis();
    int timeWindow = rule.getTimeWindow();

    // timeWindow / intervalInSecs is integer division, so it truncates before the percentage is
    // applied. With a 95 s window, 10 s interval and 0.5: 95/10 = 9, 9 * 0.5 = 4.5, ceil gives 5.
    int reqGoodSamples = (int) Math.ceil((timeWindow / intervalInSecs) * goodSamplePct);
    rule.setReqGoodSample(reqGoodSamples);
    if (AlertSetting.alertProfilingLogLevel > 2)
      Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Total time taken to setReqGoodSample is - " + (System.currentTimeMillis() - stTime) + " ms.");
  }

  // Deletes the load tier given in the DTO unless a load baseline rule still uses it
  private boolean deleteLoadTierFromBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO) {
    // The tier name comes from the first special day configuration. This runs before the try, so
    // an empty list or missing DTO part throws straight to the caller.
    String tierName = ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();

    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Method called. tierName = " + tierName + ", loadTierMap = " + loadTierMap);

    try {
      boolean isUsed = false;
      int numOfrulesUsingTier = 0;
      // A null map means load baseline is not supported. The method returns false without touching
      // the DTO status.
      if (loadTierMap == null) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Product " + strProductName + " is not supported to be used Load Baseline. So Nothing will happen.");
        return false;
      }

      // The tier counts as used only when its rule reference count is positive.
      if (loadTierMap.get(tierName) != null) {
        if (loadTierMap.get(tierName).getNumRuleRefCount() > 0)
          isUsed = true;
      }

      if (isUsed == false) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", tierName + " is not used by any rule so going to delete.");

        baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
        // The map entry is removed only when the container reported success through the DTO
        // status.
        if (alertExRuleManageDTO.isStatus()) loadTierMap.remove(tierName);

        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "loadTierMap = " + loadTierMap);

        return true;
      } else // isUsed == true
      {
        BaselineData arrBD[] = baselineContainer.getArrBaselineData();
        BaselineTierData[] arrBaselineTierData;
        StringBuffer rulesName = new StringBuffer();
        if (arrBD != null) {

          for (int i = 0; i < arrAlertRules.length; i++) {
            AlertRule rule = arrAlertRules[i];
            if (rule == null)
            {
              continue;
            }

            // 0 denotes a continuous load based rule
            int isBase = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());
            if (isBase != 0) {
              if (AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Rule is not Load Baseline.");
              continue;
            }

            // Baseline data is indexed the same way as the rule array, by rule ID.
            if (arrBD[i] == null) {
              if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "array of baseline data for rule " + rule.getRuleName() + " is NULL.");
              continue;
            }

            arrBaselineTierData = arrBD[i].getArrBaselineTierData();

            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "BaselineTierData list = " + Arrays.toString(arrBaselineTierData));

            if (arrBaselineTierData == null) {
              if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", " array of BaselineTierData is NULL.");
              continue;
            }

            for (int k = 0; k < arrBaselineTierData.length; k++) {
              if (arrBaselineTierData[k] != null && arrBaselineTierData[k].getTierName() != null && arrBaselineTierData[k].getTierName().equals(tierName)) {
                if (rulesName.toString().equals(""))
                  rulesName.append(arrAlertRules[i].getRuleName());
                else
                  rulesName.append(", " + arrAlertRules[i].getRuleName());
                numOfrulesUsingTier++;
              }
            }

            // The scan stops once more than two matches are counted, and "..." marks the name list
            // as cut short.
            if (numOfrulesUsingTier > 2) {
              rulesName.append("...");
              break;
            }
          }
        }
        // Even with a positive reference count, the tier is deleted when no load baseline rule's
        // tier data names it.
        if (rulesName.toString().equals("")) {
          baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
          if (alertExRuleManageDTO.isStatus()) loadTierMap.remove(tierName);

          return true;
        } else {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", tierName + " is used by " + rulesName.toString() + " rule(s) so not deleting.");

          // A refusal is reported to the caller through the DTO status and message as well as the
          // return value.
          alertExRuleManageDTO.setStatus(false);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + tierName + "' is already used by '" + rulesName.toString() + "' rule(s)."));

          return false;
        }
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "deleteLoadTierFromBaselineConfig", "", "", "Exception - ", e);
    }
    // On an exception the result is false and the DTO status is left as it was.
    return false;
  }

  // Input -- tierName, is TBA tier
  private void addLoadTierStructure(String tierName, short totalNumOfBuckets) {
    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Method called. tierName = " + tierName + ", totalBucket = " + totalNumOfBuckets + ", arrAlertRules = " + arrAlertRules);

    long stTime = System.currentTimeMillis();
    AlertRulePerVector alertRulePerVector;
    // The temporary moving-graph map lives only for this call; the finally block sets it back to
    // null.
    createTmpMovingGraphDataMap();

    try {
      byte isLoadBase;
      String vectorListInGraphGroupGraph[] = null;
      String vector = null;
      String oneTierNameRlatedVect[] = null;

      for (int i = 0; i < arrAlertRules.length; i++) {
        AlertRule rule = arrAlertRules[i];
        if (rule == null) {
          continue;
        }

        // 0 denotes continuous load based, 1 non continuous load based
        isLoadBase = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());

        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "addLoadTierStructure", "", "", "isLoadBase = " + isLoadBase + ", NON_CONTINUOUS_LOAD_BASED - " + 1 + ", CONTINUOUS_LOAD_BASED - " + 0);

        // Only 0 (continuous load based) goes on; 1 and any other value skip the rule.
        if (isLoadBase == 1) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Rule is Load Baseline but product " + strProductName + ", is not supported to be used Load Baseline.");
          continue;
        }

        if (isLoadBase != 0) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Rule is not Load Baseline.");
          continue;
        }

        ArrayList<String> uniqueTierList = baselineContainer.getAllTierListFromBaselineTierData(i);

        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Group Id = " + rule.getGroupID() + ", Tier list in BaselineTierDataArra = " + uniqueTierList);

        vectorListInGraphGroupGraph = getVectorListByGroupGraphID(rule.getGroupID(), rule.getGraphID(), rule.getAlVectorList(), rule.getVectorMode());

        boolean isUseTier = false;

        if (vectorListInGraphGroupGraph == null) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Vector list in rule is null.");
          continue;
        }

        // This is the position of the tier field in a vector name split by vectorSeperator; each
        // vector below is indexed with it.
        int tierIndex = RuleUtility.getTierIndexInMetaData(rule.getGroupID(), graphNamesObj, RuleUtility.vectorSeperator);
        if (tierIndex == -1) {
          Log.errorLog(className, "addLoadTierStructure", "", "", "No Tier present in Rule as tierIndex is -1 so continueing..");
          continue;
        }

        // The tier slot is the first "null" entry if there is one, else one past the end.
        // ["T1","null","T2"] gives 1, ["T1","T2"] gives 2, and no tier data gives 0.
        int tierIdx = -1; // -1 denotes not tier idx avl, calculate from BDA

        if (uniqueTierList != null) {
          // A tier named "null" marks a free slot in the baseline tier data
          for (int idx = 0; idx < uniqueTierList.size(); idx++) {
            if (uniqueTierList.get(idx).equals("null")) {
              tierIdx = idx;
              break;
            }
          }

          if (tierIdx == -1) {
            tierIdx = uniqueTierList.size();
          }
        } else {
          tierIdx = 0;
        }

        for (int j = 0; j < vectorListInGraphGroupGraph.length; j++) {
          vector = vectorListInGraphGroupGraph[j];

          oneTierNameRlatedVect = rptUtilsBean.split(vector, RuleUtility.vectorSeperator);

          // A vector whose tier already has baseline data is skipped, so only tiers new to this
          // rule are added.
          int tierIndexInPresentBaselineData = uniqueTierList == null ? -1 : uniqueTierList.indexOf(oneTierNameRlatedVect[tierIndex]);

          if (tierIndexInPresentBaselineData > -1) {
            if (AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Tier - " + oneTierNameRlatedVect[tierIndex] + " is already in used.");
            continue;
          }

          // The slot index is narrowed to a byte here, so it must fit in a byte.
          alertRulePerVector = addVectorInMGD(rule, vectorListInGraphGroupGraph[j], (byte) tierIdx, (byte) 0);

          if (alertRulePerVector != null) {
            rule.getAlertRulePerVectorList().add(alertRulePerVector);
            isUseTier = true;
          }
        }

        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "isUseTier = " + isUseTier);

        // Tier data is set up and the baseline rebuilt only when at least one vector was added for
        // this rule.
        if (isUseTier) {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Tier is used in rule so going to update data structure.");

          baselineContainer.initilizeTierDataObj(tierName, i, totalNumOfBuckets);
          // rebuild baseline data of the rule with the new tier
          recreateBaselineData(rule);
        }
      }

      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Method End. Total time to add tier = " + (System.currentTimeMillis() - stTime) + "(ms).");
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "addLoadTierStructure", "", "", "Exception -", e);
    }
    finally {
      printLocalMapAndMGDSize("addLoadTierStructure");
      tempMovingGraphDataMap = null;
    }
  }

  /**
   * The order matters: the non-null tier list is read before the rule's baseline data is deleted,
   * since it cannot be read afterwards. The baseline index is then taken again (adding a
   * reference), data is rebuilt for those tiers, and RTG data is set last. Any exception is only
   * logged.
   */
  private void recreateBaselineData(AlertRule alertRuleObj) {
    try {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Method called alertRuleObj = " + alertRuleObj);

      long stTime = System.currentTimeMillis();
      ArrayList<String> uniqueTierList = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Before deleting BD uniqueTierList = " + uniqueTierList);
      baselineContainer.deleteBaselineData(alertRuleObj.getRuleID());
      alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
      baselineContainer.createBDForMappedTier(uniqueTierList, alertRuleObj.getRuleID(), false);
      setRTGDataforAddRule(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Method end. Total time to create Data for rule Id = " + alertRuleObj.getRuleID() + " is - " + (System.currentTimeMillis() - stTime) + "(ms).");
    } catch (Exception e) {
      Log.stackTraceLog(className, "recreateBaselineData", "", "", "Exception", e);
    }

  }

}
