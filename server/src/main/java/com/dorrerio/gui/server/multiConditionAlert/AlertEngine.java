/*
 * Evaluates the configured multi-condition alert rules against the moving graph data of each
 * sample, and turns the outcome into alert events. generateEvent walks the rule slots. For each
 * usable rule it walks the alert level keys, then the severities in list order, then the common
 * vectors and then the conditions. For each condition it visits the moving graph data referenced
 * by MGDIndexData. It filters out vectors that are in maintenance, not ready or NaN, and folds the
 * rest into a ConditonCommonVectorData. The results go to generateAlertForAggregate or
 * generateAlertEvent, followed by NaN-alert, predictive-alert and active-alert persistence steps.
 * Shared state (moving graph data list, baseline container, alert history, maintenance map) must
 * be populated before generateEvent is called.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;
import com.dorrerio.gui.server.NetstormListener;
import java.util.Calendar;
import java.util.Collections;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.CavLogger;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.BaselineUtility;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.ScheduleConfiguration;
import pac1.Bean.multiConditionAlert.TimeDuration;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.DeepCopy;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.GraphStats;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.MGDProcessedInfoKey;
import java.io.File;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertCommonUtility;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertPolicyActionReqHandler;
import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;
import pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.ParseDerivedExp;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import java.util.LinkedHashMap;
import pac1.Bean.multiConditionAlert.MovingBaselineData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.AlertEx.CustomAlertDTO;
import java.util.ListIterator;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertConfigMapping;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import pac1.Bean.PartitionInfoUtils;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;
import com.dorrerio.gui.server.entity.NDClientEntityDataProcessor;
import java.util.regex.Pattern;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.SessionReportData;
import pac1.Bean.multiConditionAlert.BaselineTierData;
import java.util.Stack;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;
import pac1.Bean.multiConditionAlert.PolicyDTO;

public class AlertEngine implements AlertDataPacketObserver {

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  /**
   * Interval passed to isFixedAlertReady when deciding whether a fixed-threshold rule is due for
   * the current sample. Nothing in generateEvent changes it.
   */
  private int intervalInSecs = 10;

  /**
   * Addressed by position: each MGDIndexData.getMgdIndex() is used as an index into this list, so
   * its order must stay aligned with the indices stored in the rules' condition data. The whole
   * list is also handed to comparableThresholdValue.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();

  /**
   * Read here only when predictive alerting is switched on, as an argument to
   * generatePredictiveAlert.
   */
  private GraphNames graphNamesObj;
  /**
   * Passed to the predictive alert step together with alertInfoHistory. generateEvent does not
   * otherwise touch it.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Starts as null, but generateEvent dereferences it unconditionally after the rule loop to check
   * for active capacity and behavioural alerts. It therefore has to be assigned before
   * generateEvent first runs.
   */
  private AlertExInfo alertInfoHistory = null;
  /**
   * Global alert settings read for every rule: the capacity and behaviour switches, the
   * maintenance exclusion flag, the minimum required alert value, the auto-scale skip duration and
   * the prediction switch. It must be non-null once rules exist.
   */
  public AlertSetting alertSettingObj = null;
  private AlertGenerator alertGenerator;

  /**
   * Rule slots indexed by position. A null slot is a hole left by a deleted rule and is skipped.
   * Only slots 0 through maxRuleId are read, so maxRuleId must stay below the array length.
   */
  private RuleDataDTO[] arrAlertRules = null;
  /**
   * Highest rule slot to evaluate. A negative value, including the initial -1, makes generateEvent
   * return before doing any work.
   */
  int maxRuleId = -1;
  /**
   * Source of the baseline keys, the baseline values, the current hour for the maintenance checks,
   * and the baseline timestamp updated when a vector is under maintenance.
   */
  private BaselineContainer baselineContainer;
  public AlertDBHistory alertDBHistoryObj;
  /**
   * Passed unchanged to isValidRuleForLoadBased and comparableThresholdValue; generateEvent never
   * inspects it itself.
   */
  private byte alertMode = 0;
  /**
   * Consulted through AlertUtility.isMaintenanceTime with a moving graph data's tier ID and the
   * baseline container's current hour. It is also forwarded to the threshold and prediction
   * helpers.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();
  /**
   * Stays null unless assigned elsewhere, and is used only when the settings enable prediction
   * alerts.
   */
  private PredictionAlerting predictionAlertingObj = null;
  /**
   * Cleared after active alerts have been saved at the end of a sample that had active alerts.
   */
  private boolean isNeedToDumpActiveAlert = false;

  /*
   * Evaluates every enabled rule against the current sample and raises, updates or ends the alerts.
   * sampleTS : timestamp of the current sample
   * */
  public void generateEvent(long startTimeStamp, long sampleTS) {

    // This log runs before the null check below, which is why the rule count is guarded inline.
    logger.debug("sampleTS : {}, Number of Rules : {}, maxRuleId : {}", new Date(sampleTS),
        arrAlertRules == null ? 0 : arrAlertRules.length, maxRuleId);

    // Wall-clock start used only for the duration logged at the end of the method.
    long startTime = System.currentTimeMillis();
    int countOfProcessedRules = 0;

    // Without a rule array or with no valid maximum slot there is nothing to evaluate. Returning
    // here also skips the predictive and active-alert steps at the end.
    if (arrAlertRules == null || maxRuleId < 0) {
      logger.trace("No rule is present in file");
      return;
    }

    // The bound is inclusive, so maxRuleId is the index of the last slot rather than a count. For
    // example, maxRuleId 2 reads slots 0, 1 and 2.
    for (int ruleCount = 0; ruleCount <= maxRuleId; ruleCount++) {
      RuleDataDTO rule = arrAlertRules[ruleCount];
      // Skips holes, disabled rules and rules whose schedule is off. A scheduleEnableForSpecified
      // value of 1 or 3 also excludes the rule. These skips happen outside the try, so the finally
      // block below does not run for them.
      if (rule == null || !rule.isEnable() || !rule.isScheduleEnable() || rule.getScheduleEnableForSpecified() == 1
          || rule.getScheduleEnableForSpecified() == 3) {
        logger.trace("Rule is deleted (means hole) ");
        continue;
      }
      // Becomes true only when a fixed-threshold rule is due on this sample. It then gates the
      // setPrevMovingFixed calls and the continuous-alert time update in the finally block.
      boolean isSampleReady = false;
      // A continue inside this try still runs the finally block. Rules skipped for global
      // settings, for a fixed rule that is not yet due, or for a missing level map therefore still
      // get their continuous-alert time advanced. Alert type 0 follows the capacity switch and
      // type 1 the behaviour switch, and with both switches off every rule is skipped.
      try {
        //checking the settings from GUI (global setting of capacity/behaviour alerts)
        if ((!alertSettingObj.isCapacityAlertOn() && !alertSettingObj.isBehaviorAlertOn())
            || (!alertSettingObj.isCapacityAlertOn() && rule.getAlertType() == 0)
            || (!alertSettingObj.isBehaviorAlertOn() && rule.getAlertType() == 1)) {
          logger.trace("Capacity or Behaviour alerts are disabled from Global setting for alertType {}, So continuing...", rule.getAlertType());
          continue;
        }

        if (!rule.isEnable()) {
          logger.trace("Rule is disabled. So continuing...");
          continue;
        }

        //checking the fixed Alert case
        if (rule.getThreshType() == 2) {
          // Even when a fixed rule is not due, level-0 rules update the bookkeeping of their data
          // type 5 conditions. This keeps the per-sample vector counts accumulating between due
          // samples.
          if (!isFixedAlertReady(rule, sampleTS, intervalInSecs)) {
            logger.debug("Time not matched so continuining... ");

            // Only the first severity's condition list is handled here. If an entry was flagged by
            // the last due evaluation (see where fixedMovingUpdated is set to 1 below), its moving
            // average indices count becomes the previous average and the flag is cleared. Every
            // entry then counts one more sample.
            if (rule.getLevel() == 0) {
              for (ConditionDTO conditionDTO : rule.getSeverityList().get(0).getConditionList()) {
                if (conditionDTO.getDataType() != 5) {
                  continue;
                }
                for (Map.Entry<String, ConditonCommonVectorData> entry : conditionDTO.getConditionCommonVectorMap().entrySet()) {
                  if (entry.getValue().getFixedMovingUpdated() == 1) {
                    entry.getValue().setPrevIndicesCountAvg(entry.getValue().getMovingAvgIndicesCount());
                    entry.getValue().setFixedMovingUpdated((byte) 0);
                  }
                  entry.getValue().addVectorCountEachSample();
                }
              }
            }

            // The rule is not due, so nothing else is evaluated for it this sample, and
            // processForNaNAlerts is not reached either.
            continue;
          }
          isSampleReady = true;
          // When consolidation of continuous alerts is set to 1 and the stored check time has been
          // reached, it is moved to this sample first. The finally block then adds the rule's
          // check status time to it.
          if (Config.getIntValue("netstorm.alert.consolidateContinuesAlert", "0").equals("1")
              && sampleTS >= rule.getLastChkContinuousAlertTime()) {
            rule.setLastChkContinuousAlertTime(sampleTS);
          }
        }
        logger.debug("GOING GENERATE alert for rule {}", rule.getName());

        // Collects the IDs of conditions judged true for the current severity. It is cleared at
        // the start of each severity and handed to the alert generators.
        Set<Integer> validCondition = new HashSet<Integer>();

        // A rule without an alert level map cannot be evaluated. This continue also skips
        // processForNaNAlerts for the rule.
        if (rule.getAlertLevelMap() == null) {
          logger.debug("Alert Level Map is not available for this rule so continuing... ");
          continue;
        }
        // Both are taken from the first moving graph data met anywhere in this rule. Because they
        // are only set while still zero, they are shared by all later keys and severities and then
        // passed to processForNaNAlerts.
        long temp_startTS = 0;
        long temp_endTS = 0;
        Iterator<Map.Entry<String, AlertRuleCommonVector>> itAlertLevelMap = rule.getAlertLevelMap().entrySet().iterator();
        while (itAlertLevelMap.hasNext()) {
          Map.Entry<String, AlertRuleCommonVector> pairs = itAlertLevelMap.next();
          String alertLevelKey = pairs.getKey();
          AlertRuleCommonVector alertRuleCommonVector = pairs.getValue();
          // Runs once per alert level key, before the severity loop evaluates that key.
          updateConditionMapForAlertKey(alertLevelKey, rule);

          //severity list (Critical -> Major -> Minor)
          for (int severityIdx = 0; severityIdx < rule.getSeverityList().size(); severityIdx++) {
            SeverityDTO severityObj = rule.getSeverityList().get(severityIdx);
            // The expression map holds the true or false result of each named condition. Clearing
            // it per severity keeps results from an earlier key or severity out of
            // isExpressionSatisfied.
            severityObj.getExpMap().clear();
            logger.debug("GOING TO PROCESS FOR GENERATING ALERT OF alertLevelKey: {}, for severityIdx: {}", alertLevelKey, severityIdx);

            // Nested by alert level key, then by common vector key, down to the condition data
            // lists whose moving graph indices are evaluated below.
            TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap = severityObj.getSeverityAlertMap();
            if (severityAlertMap == null) {
              logger.debug("SeverityIdx {}, has not entry for alertLevelKey {}", severityIdx, alertLevelKey);
              continue;
            }

            ArrayList<ConditionDTO> conditionList = severityObj.getConditionList();
            boolean isNeedToCalAggregate = false;
            validCondition.clear();
            TreeMap<String, ArrayList<ConditionData>> commonVectorMap = severityAlertMap.get(alertLevelKey);
            if (commonVectorMap == null) {
              continue;
            }
            // These counters are only incremented for non-aggregate rules of severity level 0 or
            // 1, once per common vector. They are passed to generateAlertEvent.
            int countOfValidCondition = 0;
            int countOfSatisfiedCondition = 0;
            // Holds the averaged value of the last satisfied condition for level-1 or
            // severity-level-3 rules. It is set to -50.0 when such a rule's expression does not
            // hold.
            double individualValue = 0.0;
            StringBuilder alertValue = new StringBuilder();
            StringBuilder combinedAlertValue = null;
            // Like the timestamps above, these two take the values of the first moving graph data
            // seen in this severity and are passed on to the alert generators.
            int numSamplesTemp = 0;
            int previousIndex = -1;
            String alertValueStr = "";

            //normal server rule with per condition severity, or basic case treated as group, is evaluated as aggregate
            if ((rule.getLevel() == 0 && rule.getSeverityLevel() == 2) || severityObj.getSpecialCase() == 0) {
              isNeedToCalAggregate = true;
            }
            // Stays false unless some condition reached a decision, was counted as true for NaN,
            // or hit an active alert or advanced rule in the not-ready path. If it stays false, no
            // generator is called for this severity. reqVector records the first common vector
            // that contributed in aggregate mode.
            boolean isAlertCheckRequired = false;
            String reqVector = null;

            for (Map.Entry<String, ArrayList<ConditionData>> commonVectorMapentry : commonVectorMap.entrySet()) {
              String commonVectorKey = commonVectorMapentry.getKey();
              ArrayList<ConditionData> conditionsDataList = commonVectorMapentry.getValue();
              logger.trace("commonVectorKey: {}, conditionsDataList size: {}", commonVectorKey, conditionsDataList.size());
              // Every condition that reaches a decision resets this to 0. After the condition
              // loop, a value of 0 lets this common vector count toward countOfValidCondition.
              int allTrueCheckToFalse = 0;

              for (int conditionCount = 0; conditionCount < conditionList.size(); conditionCount++) {
                StringBuilder loadAvgValue = null;
                ConditionDTO conditionDTO = conditionList.get(conditionCount);
                if (conditionDTO == null) {
                  continue;
                }

                // The probe carries only the condition ID. indexOf can find the stored entry only
                // when ConditionData equality matches on that ID.
                ConditionData conditionDataKey = new ConditionData();
                conditionDataKey.setConditionID(conditionDTO.getConditionId());
                int conditionListIdx = conditionsDataList.indexOf(conditionDataKey);
                // A condition flagged to treat NaN as true counts as satisfied when it has no data
                // at all for this common vector. Its expression entry is set to true, the key is
                // remembered in treatedAsTrueIndices, and the alert text is extended. The ID goes
                // into validCondition only in non-aggregate mode, where conditions are judged one
                // by one.
                if (conditionDTO.isTreatedAsTrueForNaN()) {
                  if (conditionListIdx < 0) {
                    if (!isNeedToCalAggregate) {
                      validCondition.add(conditionDTO.getConditionId());
                    }
                    severityObj.getExpMap().put(conditionDTO.getName(), true);
                    allTrueCheckToFalse = 0;

                    //set a condition list for entry when conditionNaN treated as true
                    if (conditionDTO.getTreatedAsTrueIndices() == null) {
                      conditionDTO.setTreatedAsTrueIndices(new ArrayList<>());
                    }
                    conditionDTO.getTreatedAsTrueIndices().add(commonVectorKey);

                    alertValueStr = AlertUtility.updateAlertValueStrForNaN(rule, conditionDTO, alertValue, alertValueStr,
                        commonVectorKey, severityObj);
                  } else {
                    severityObj.getExpMap().put(conditionDTO.getName(), false);
                  }
                } else {
                  severityObj.getExpMap().put(conditionDTO.getName(), false);
                }

                // The expression entry has already been recorded above, so a condition without
                // data for this common vector is simply passed over.
                if (conditionListIdx < 0) {
                  continue;
                }

                List<MGDIndexData> movingIndexSet = conditionsDataList.get(conditionListIdx).getMgdIndexDataList();

                // An empty index list means the rule's vector data and the moving graph data are
                // out of step, so the condition cannot be evaluated for this vector.
                if (movingIndexSet.size() == 0) {
                  logger.trace("MGD and RULE UNIQUE VECTOR is not in SYNC as movingIndexSet is blank");
                  continue;
                }

                // Per-vector evaluation state keyed by the common vector key. The code below
                // assumes an entry exists for every common vector that reaches this point.
                ConditonCommonVectorData conditionCommonVectorDataTmp = conditionDTO.getConditionCommonVectorMapUsedForGenEve().get(commonVectorKey);

                // For level-0 rules, data type 5 conditions count one sample per evaluation,
                // matching the counting done when a fixed rule is not due.
                if (rule.getLevel() == 0 && conditionDTO.getDataType() == 5) {
                  conditionCommonVectorDataTmp.addVectorCountEachSample();
                }

                // For data types 0 to 2 these sums are later divided by nonNaNVectorCount to give
                // an average. For type 3 they keep the minimum and for type 4 the maximum. The End
                // variants only collect vectors that already belong to the active alert, and they
                // are used when no vector is valid.
                double validVectorValueSum = 0.0;
                double validVectorPrevValueSum = 0.0;
                boolean isItBehaviouralCondition = RuleUtility.isBehaviorType(conditionDTO.getOperator());
                boolean isChangeCond = conditionDTO.getConditionType() == 2;
                double validVectorEndValueSum = 0.0;
                double validVectorEndPrevValueSum = 0.0;
                int nonNaNVectorCount = 0;
                int endVectorCount = 0;
                // isCondsionReady is set once any vector reaches a decision, even a not-satisfied
                // one. isVectorEvaluated is set once any vector passes the maintenance and
                // readiness filters, and it decides the handling of the not-ready path after the
                // loop.
                boolean isCondsionReady = false;
                boolean isVectorEvaluated = false;

                for (MGDIndexData mgdIndexData : movingIndexSet) {
                  MovingGraphData movingGraphData = arrMovingGraphData.get(mgdIndexData.getMgdIndex());
                  // Each of these is filled from the first moving graph data met and is then left
                  // alone. This is because zero and -1 act as the "unset" markers.
                  if (temp_startTS == 0) {
                    temp_startTS = movingGraphData.getStartTimeLong();
                  }
                  if (temp_endTS == 0) {
                    temp_endTS = movingGraphData.getEndTimeLong();
                  }
                  if (numSamplesTemp == 0) {
                    numSamplesTemp = movingGraphData.getNumSamples();
                  }
                  if (previousIndex == -1) {
                    previousIndex = movingGraphData.getPreviousIndex();
                  }
                  // A change condition whose vector points at no threshold vectors records status
                  // 5. It still counts as ready, so the condition is judged even though this
                  // vector adds nothing to the sums.
                  if (isChangeCond && mgdIndexData.getMgdIndexOfThresholdSet().size() == 0) {
                    AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 5);
                    isCondsionReady = true;
                    continue;
                  }

                  MovingBaselineDataKey baselineDataKey = null;
                  byte baselineDataTierIndex = 0;
                  byte bucketIndexLoadRule = -1;
                  // Behavioural non-change conditions need a baseline key. Level-0 rules build it
                  // from the alert level key, and other rules build it from the condition's own
                  // indices name.
                  if (!isChangeCond && isItBehaviouralCondition) {
                    if (rule.getLevel() == 0) {
                      String indicesName;
                      // With severity level 3 the key holds several parts joined by the vector
                      // separator, and only the first part names the indices.
                      if (rule.getSeverityLevel() == 3) {
                        indicesName = alertLevelKey.split(RuleUtility.vectorSeperator)[0];
                      } else {
                        indicesName = alertLevelKey;
                      }
                      baselineDataKey = baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(),
                          indicesName, conditionDTO.getBaselineName(), rule.getScheduleConfigurationList());
                    } else {
                      baselineDataKey = baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(),
                          AlertUtility.getIndicesName(conditionDTO), conditionDTO.getBaselineName(), rule.getScheduleConfigurationList());
                    }
                    // For load-based baselines the tier index and bucket index come from this
                    // rule's entry in the moving graph data. The severity position severityIdx
                    // must line up with the order of that entry's severity lists.
                    if (AlertUtility.isValidRuleForLoadBased(isItBehaviouralCondition, conditionDTO.getBaselineConfigIdx(), alertMode,
                        baselineContainer) == 0) {
                      // Like the condition probe above, this RuleInfo carries only the rule ID for
                      // the indexOf lookup.
                      RuleInfo ruleInfoKey = new RuleInfo();
                      ruleInfoKey.setRuleID(rule.getRuleId());
                      int ruleInfoIdx = movingGraphData.getRuleInfoList().indexOf(ruleInfoKey);
                      if (ruleInfoIdx > -1) {
                        RuleInfo ruleInfoObj = movingGraphData.getRuleInfoList().get(ruleInfoIdx);
                        ConditionInfo conditionInfoObj = new ConditionInfo(conditionDTO.getConditionId());
                        int conditionInfoIdx = ruleInfoObj.getSeverityList().get(severityIdx).indexOf(conditionInfoObj);
                        if (conditionInfoIdx > -1) {
                          baselineDataTierIndex = ruleInfoObj.getSeverityList().get(severityIdx).get(conditionInfoIdx).getBaselineDataTierIndex();
                          bucketIndexLoadRule = ruleInfoObj.getBucketIndex();
                          // When a bucket was found, the load average text grows by one value per
                          // vector, joined with ", ", and the value is also stored on the matching
                          // per-vector entry.
                          if (bucketIndexLoadRule >= 0) {
                            if (loadAvgValue == null) {
                              loadAvgValue = new StringBuilder();
                              loadAvgValue.append(AlertUtility.skipZeroDecimal(ruleInfoObj.getLoadAvgValue()));
                            } else {
                              loadAvgValue.append(", ").append(AlertUtility.skipZeroDecimal(ruleInfoObj.getLoadAvgValue()));
                            }
                            if (conditionCommonVectorDataTmp.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              conditionCommonVectorDataTmp.getPerVectorMap().get(movingGraphData.getGraphUniqueKeyDTO().getVectorName()).setLoadValue(ruleInfoObj.getLoadAvgValue());
                            }
                          }
                        }
                      }
                      //no baseline bucket available for this vector
                      if (bucketIndexLoadRule == -1 || bucketIndexLoadRule == -10) {
                        // Only the bucket values -1 and -10 are excluded here. Any other bucket
                        // index goes on to the baseline lookup below.
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 3);
                        continue;
                      }
                    }
                  }

                  // A vector under maintenance refreshes its baseline timestamp (for behavioural
                  // conditions), still advances the previous fixed values, and records status 4.
                  // It takes no further part in this sample.
                  if (AlertUtility.isMaintenanceTime(movingGraphData.getTierID(), baselineContainer.getCurrHour(),
                      alertSettingObj.isExcludeOn(), maintenanceTimeMap)) {
                    logger.debug("Rule name : {}, condition name : {}, is under maintenance so continuing... ", rule.getName(), conditionDTO.getName());
                    if (baselineDataKey != null) {
                      baselineContainer.setBaselineTS(baselineDataKey, sampleTS, (byte) 1, true);
                    }
                    setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                    AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 4);
                    continue;
                  }

                  // Rules with threshold type 1 wait until the moving graph data is ready. No NaN
                  // status is recorded for these skipped vectors.
                  if (rule.getThreshType() == 1 && movingGraphData.getMGDReadyState() == 0) {
                    logger.trace("{} samples are required to generate alert. MGD is not ready yet for Graph Info: {}",
                        movingGraphData.getNumSamples(), movingGraphData.getGraphUniqueKeyDTO());
                    continue;
                  }

                  // Advanced rules that skip samples on auto-scale ignore a flagged vector until
                  // its skipped count passes the total to skip. For example, with a total of 3,
                  // the counts 0 through 3 are all skipped.
                  if (rule.getThreshType() == 4 && rule.isAutoScaleSkipSamples() && movingGraphData.getSkipSampleOnAutoScale() == 1
                      && alertSettingObj.getAutoScaleSkipDuration() > 0
                      && movingGraphData.getNoOfSampleSkipedOfAutoScaled() <= movingGraphData.getTotalSkipSampleForAutoScale()) {
                    logger.trace("sample skiped for auto scaled indices in run time for Advanced thresh type case");
                    continue;
                  }

                  // Every case except level-0 data type 5 is handled in this branch, which always
                  // ends with continue. The code after it therefore only runs for the
                  // percentage-of-indices case.
                  if (rule.getLevel() != 0 || conditionDTO.getDataType() != 5) {
                    isVectorEvaluated = true;

                    //mark which NaN vectors still keep their NaN alert
                    HashMap<String, ActiveAlerts> naNDataVectorMap = rule.getNaNDataVectorMap();
                    // The NaN vector map is only maintained once the data is ready or the rule has
                    // a fixed threshold. A derived graph contributes the vector names of all its
                    // member graphs.
                    if (naNDataVectorMap != null && (movingGraphData.getMGDReadyState() > 0 || rule.getThreshType() == 2)) {
                      ArrayList<String> vectorNames;
                      if (conditionDTO.getGraphType() == 1) {
                        vectorNames = new ArrayList<>(1);
                        vectorNames.add(movingGraphData.getGraphUniqueKeyDTO().getVectorName());
                      } else {
                        vectorNames = new ArrayList<>(movingGraphData.getDerivedGraphInfo().getArrGraphsList().size());
                        for (GraphUniqueKeyDTO graphUniqueKeyDTO : movingGraphData.getDerivedGraphInfo().getArrGraphsList()) {
                          vectorNames.add(graphUniqueKeyDTO.getVectorName());
                        }
                      }
                      for (String vectorName : vectorNames) {
                        ActiveAlerts activeAlerts = naNDataVectorMap.get(vectorName);
                        // Among threshold types other than 1 and 2, only type 4 is examined. Its
                        // NaN count comes either from the last NaN sample run or from numSamples
                        // minus good samples. For example, 10 samples with 7 good give 3, and with
                        // reqNumSample 3 the vector stays marked NaN: a new name is mapped to
                        // null, and an existing alert is marked as not modified.
                        if (rule.getThreshType() != 1 && rule.getThreshType() != 2) {
                          if (rule.getThreshType() == 4) {
                            int nanSampleCount = 0;
                            if (rule.getCheckDataPtType() == 0) {
                              nanSampleCount = movingGraphData.getLastNANSampleCount();
                            } else if (rule.getCheckDataPtType() == 1) {
                              nanSampleCount = movingGraphData.getNumSamples() - movingGraphData.getGoodSampleCount();
                            }
                            if (nanSampleCount >= rule.getReqNumSample()) {
                              if (activeAlerts == null) {
                                naNDataVectorMap.put(vectorName, null);
                                continue;
                              }
                              activeAlerts.setAlertModified(false);
                              continue;
                            }
                            if (activeAlerts != null) {
                              activeAlerts.setAlertModified(true);
                            }
                          }
                          continue;
                        }
                        // For threshold types 1 and 2 a vector stays NaN only when it has no good
                        // sample at all. Any good sample marks its existing NaN alert as modified.
                        if (movingGraphData.getGoodSampleCount() == 0) {
                          if (activeAlerts == null) {
                            naNDataVectorMap.put(vectorName, null);
                            continue;
                          }
                          activeAlerts.setAlertModified(false);
                          continue;
                        }
                        if (activeAlerts != null) {
                          activeAlerts.setAlertModified(true);
                        }
                      }
                    }

                    // Change operators on non-advanced rules need data that is past ready state 1,
                    // and enough good samples in the previous window unless NaN counts as true.
                    // The good sample count is stored each time, so the next sample compares
                    // against this one. For example, with reqGoodSample 5 and a previous count of
                    // 3, the vector is skipped.
                    if (!isChangeCond && RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator())
                        && rule.getThreshType() != 4
                        && (movingGraphData.getMGDReadyState() <= 1
                            || (movingGraphData.getPrevMovingGoodSampleCount() < rule.getReqGoodSample() && !conditionDTO.isTreatedAsTrueForNaN()))) {
                      movingGraphData.setPrevMovingGoodSampleCount(movingGraphData.getGoodSampleCount());
                      logger.trace("{} samples are required to generate alert. MGD is not ready for changes operator(Increases Decreases and Changes) yet for Graph Info:{} ",
                          movingGraphData.getNumSamples(), movingGraphData.getGraphUniqueKeyDTO());
                      if (isSampleReady) {
                        setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                      }
                      continue;
                    }

                    // When the active alert holds this condition with NaN treated as true but has
                    // no vector data yet, it gets this common vector's data. The key is removed
                    // from its treatedAsTrueIndices because real values now exist for it.
                    int activeConditionIdx = -1;
                    ConditionDTO activeConditionDTO = null;
                    if (alertRuleCommonVector.getActiveAlert() != null) {
                      activeConditionIdx = alertRuleCommonVector.getActiveAlert().getConditionList().indexOf(conditionDTO);
                      if (activeConditionIdx > -1) {
                        activeConditionDTO = alertRuleCommonVector.getActiveAlert().getConditionList().get(activeConditionIdx);
                        if (activeConditionDTO.isTreatedAsTrueForNaN()
                            && (activeConditionDTO.getConditionCommonVectorMap() == null || activeConditionDTO.getConditionCommonVectorMap().size() == 0)) {
                          activeConditionDTO.setConditionCommonVectorMap(new TreeMap<>());
                          activeConditionDTO.getConditionCommonVectorMap().put(commonVectorKey,
                              conditionDTO.getConditionCommonVectorMapUsedForGenEve().get(commonVectorKey));
                          if (activeConditionDTO.getTreatedAsTrueIndices().contains(commonVectorKey)) {
                            activeConditionDTO.getTreatedAsTrueIndices().remove(commonVectorKey);
                          }
                        }
                      }
                    }

                    // Non-advanced rules need at least reqGoodSample good samples. Otherwise the
                    // vector is marked status 1, or for NaN-as-true conditions it is recorded as
                    // satisfied with -10.0 values and status 7. Either way an aggregate still gets
                    // a reqVector.
                    if (rule.getThreshType() != 4) {
                      if (movingGraphData.getGoodSampleCount() < rule.getReqGoodSample()) {
                        if (movingGraphData.getGraphUniqueKeyDTO() == null) {
                          logger.trace("We are not going to generate alert for {}, due to NaN values. As Good sample count are not enough to generate alert",
                              movingGraphData.getDerivedGraphInfo().getDerivedGraphFormula());
                        } else {
                          logger.trace("We are not going to generate alert for {}, due to NaN values. As Good sample count are not enough to generate alert",
                              movingGraphData.getGraphUniqueKeyDTO().getVectorName());
                        }
                        setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        if (!conditionDTO.isTreatedAsTrueForNaN()) {
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 1);
                        } else {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, -10.0, -10.0);
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 7);
                        }
                        if (isNeedToCalAggregate && reqVector == null) {
                          reqVector = commonVectorKey;
                        }
                        continue;
                      }
                      // A negative moving average is ignored without any status update, so the
                      // vector is neither satisfied nor counted.
                      if (movingGraphData.getMovingAvg() < 0.0) {
                        logger.trace("Moving average is -ve so ignoring it. Number of samples : {},\n Graph Unique DTO Info : {}",
                            movingGraphData.getNumSamples(), movingGraphData.getGraphUniqueKeyDTO());
                        continue;
                      }
                    } else if (movingGraphData.isCurrentSampleNAN()) {
                      logger.trace("count of the current MGD data is less than equal to 0 so ignoring it for moving advanced case.");
                      if (!conditionDTO.isTreatedAsTrueForNaN()) {
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 1);
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, -10.0, -10.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 7);
                      }
                      if (isNeedToCalAggregate && reqVector == null) {
                        reqVector = commonVectorKey;
                      }
                      continue;
                    }

                    // Data type 0 compares the current sample (advanced rules) or the moving
                    // average against a baseline. The baseline is the stored baseline, the change
                    // threshold, the previous sample or the previous moving average, depending on
                    // the rule.
                    if (conditionDTO.getDataType() == 0) {
                      double[] thresholdValue = null;
                      double currSampleValue;
                      if (rule.getThreshType() == 4) {
                        currSampleValue = movingGraphData.getCurrSampleValue();
                      } else {
                        currSampleValue = movingGraphData.getMovingAvg();
                      }
                      double baselineValue;
                      if (isItBehaviouralCondition) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = baselineContainer.getBaselineData(baselineDataKey, (byte) 0, baselineDataTierIndex, bucketIndexLoadRule);
                        }
                        // A baseline at or below the minimum required alert value cannot support a
                        // behavioural judgement, so the vector is marked unsatisfied with status
                        // 2. Vectors already in the active alert still add their value to the End
                        // sum, so the alert can be updated or ended.
                        if ((movingGraphData.getMovingAvg() == 0.0 && baselineValue == alertSettingObj.getMinReqAlertValue())
                            || baselineValue <= alertSettingObj.getMinReqAlertValue()) {
                          logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currSampleValue, baselineValue);
                          if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += currSampleValue;
                              endVectorCount++;
                            }
                          }
                          if (isSampleReady) {
                            setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                          }
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 2);
                          isCondsionReady = true;
                          continue;
                        }
                      } else if (rule.getThreshType() == 4) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = movingGraphData.getPrevSampleValue();
                        }
                      } else if (isChangeCond) {
                        thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                            maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                            alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                        baselineValue = thresholdValue[0];
                      } else {
                        baselineValue = movingGraphData.getPrevMovingAvg();
                      }
                      // Change operators need a non-negative earlier value. A negative one records
                      // the current value against 0.0 with status 8, while the condition still
                      // counts as ready.
                      if (RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && !isChangeCond && baselineValue < 0.0) {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currSampleValue, 0.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 8);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      // The second element of the threshold array being 0.0 means every threshold
                      // vector pointed at was NaN, so this vector is recorded with status 6 and
                      // kept out of the sums.
                      if (isChangeCond && thresholdValue[1] == 0.0) {
                        logger.trace("all pointed threshold vectors are nan hence not considering this vector as considerable vector to generate alert");
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currSampleValue, baselineValue);
                        if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                          ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                          if (activeCommonVectorData != null
                              && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                            validVectorEndValueSum += currSampleValue;
                            endVectorCount++;
                          }
                        }
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 6);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      // In non-aggregate mode a failing vector only feeds the End sums, and only
                      // when an active alert exists and already contains it. In aggregate mode
                      // every vector is summed, so the group is judged as a whole later.
                      if (!isNeedToCalAggregate && !AlertUtility.isValidVector(conditionDTO, currSampleValue, baselineValue)) {
                        if (alertRuleCommonVector.getActiveAlert() != null) {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currSampleValue, baselineValue);
                          if (activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += currSampleValue;
                              validVectorEndPrevValueSum += baselineValue;
                              endVectorCount++;
                            }
                          }
                        }
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, currSampleValue, baselineValue);
                        // For example, current values 10 and 20 against baselines 8 and 12 leave
                        // sums of 30 and 20 with two vectors counted. These later average to 15
                        // and 10.
                        validVectorValueSum += currSampleValue;
                        validVectorPrevValueSum += baselineValue;
                        nonNaNVectorCount++;
                      }
                    } else if (conditionDTO.getDataType() == 1) {
                      double[] thresholdValue = null;
                      double currCount;
                      if (rule.getThreshType() == 4) {
                        currCount = movingGraphData.getCount();
                      } else {
                        currCount = movingGraphData.getMovingSumCount();
                      }
                      double baselineValue;
                      if (isItBehaviouralCondition) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = baselineContainer.getBaselineData(baselineDataKey, (byte) 1, baselineDataTierIndex, bucketIndexLoadRule);
                        }
                        if (movingGraphData.getMovingSumCount() == 0 || baselineValue <= alertSettingObj.getMinReqAlertValue()) {
                          logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currCount, baselineValue);
                          if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += currCount;
                              endVectorCount++;
                            }
                          }
                          if (isSampleReady) {
                            setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                          }
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 2);
                          isCondsionReady = true;
                          continue;
                        }
                      } else if (rule.getThreshType() == 4) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = movingGraphData.getPrevCount();
                        }
                      } else if (isChangeCond) {
                        thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                            maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                            alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                        baselineValue = thresholdValue[0];
                      } else {
                        baselineValue = movingGraphData.getPrevMovingSumCount();
                      }
                      if (RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && !isChangeCond && baselineValue < 0.0) {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currCount, 0.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 8);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (isChangeCond && thresholdValue[1] == 0.0) {
                        logger.trace("all pointed threshold vectors are nan hence not considering this vector as considerable vector to generate alert");
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currCount, baselineValue);
                        if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                          ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                          if (activeCommonVectorData != null
                              && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                            validVectorEndValueSum += currCount;
                            endVectorCount++;
                          }
                        }
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 6);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (!isNeedToCalAggregate && !AlertUtility.isValidVector(conditionDTO, currCount, baselineValue)) {
                        if (alertRuleCommonVector.getActiveAlert() != null) {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, currCount, baselineValue);
                          if (activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += currCount;
                              validVectorEndPrevValueSum += baselineValue;
                              endVectorCount++;
                            }
                          }
                        }
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, currCount, baselineValue);
                        validVectorValueSum += currCount;
                        validVectorPrevValueSum += baselineValue;
                        nonNaNVectorCount++;
                      }
                    } else if (conditionDTO.getDataType() == 2) {
                      double[] thresholdValue = null;
                      double baselineValue;
                      if (isItBehaviouralCondition) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = baselineContainer.getBaselineData(baselineDataKey, (byte) 2, baselineDataTierIndex, bucketIndexLoadRule);
                        }
                        if ((movingGraphData.getMovingSumValue() == 0.0 && baselineValue == alertSettingObj.getMinReqAlertValue())
                            || baselineValue <= alertSettingObj.getMinReqAlertValue()) {
                          logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMovingSumValue(), baselineValue);
                          if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += movingGraphData.getMovingSumValue();
                              endVectorCount++;
                            }
                          }
                          if (isSampleReady) {
                            setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                          }
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 2);
                          isCondsionReady = true;
                          continue;
                        }
                      } else if (isChangeCond) {
                        thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                            maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                            alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                        baselineValue = thresholdValue[0];
                      } else {
                        baselineValue = movingGraphData.getPrevMovingSumValue();
                      }
                      if (RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && !isChangeCond && baselineValue < 0.0) {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMovingSumValue(), 0.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 8);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (isChangeCond && thresholdValue[1] == 0.0) {
                        logger.trace("all pointed threshold vectors are nan hence not considering this vector as considerable vector to generate alert");
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMovingSumValue(), baselineValue);
                        if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                          ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                          if (activeCommonVectorData != null
                              && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                            validVectorEndValueSum += movingGraphData.getMovingSumValue();
                            endVectorCount++;
                          }
                        }
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 6);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (!isNeedToCalAggregate && !AlertUtility.isValidVector(conditionDTO, movingGraphData.getMovingSumValue(), baselineValue)) {
                        if (alertRuleCommonVector.getActiveAlert() != null) {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMovingSumValue(), baselineValue);
                          if (activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              validVectorEndValueSum += movingGraphData.getMovingSumValue();
                              validVectorEndPrevValueSum += baselineValue;
                              endVectorCount++;
                            }
                          }
                        }
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, movingGraphData.getMovingSumValue(), baselineValue);
                        validVectorValueSum += movingGraphData.getMovingSumValue();
                        validVectorPrevValueSum += baselineValue;
                        nonNaNVectorCount++;
                      }
                    } else if (conditionDTO.getDataType() == 3) {
                      double[] thresholdValue = null;
                      double baselineValue;
                      if (isItBehaviouralCondition) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = baselineContainer.getBaselineData(baselineDataKey, (byte) 3, baselineDataTierIndex, bucketIndexLoadRule);
                        }
                        if ((movingGraphData.getMinValue() == 0.0 && baselineValue == alertSettingObj.getMinReqAlertValue())
                            || baselineValue <= alertSettingObj.getMinReqAlertValue()) {
                          logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMinValue(), baselineValue);
                          if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              // The End value also keeps the smallest minimum. Its first entry is
                              // taken while endVectorCount is still 0.
                              if (validVectorEndValueSum > movingGraphData.getMinValue() || endVectorCount == 0) {
                                validVectorEndValueSum = movingGraphData.getMinValue();
                              }
                              endVectorCount++;
                            }
                          }
                          if (isSampleReady) {
                            setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                          }
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 2);
                          isCondsionReady = true;
                          continue;
                        }
                      } else if (isChangeCond) {
                        thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                            maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                            alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                        baselineValue = thresholdValue[0];
                      } else {
                        baselineValue = movingGraphData.getPrevMinValue();
                      }
                      if (RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && !isChangeCond && baselineValue < 0.0) {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMinValue(), 0.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 8);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (isChangeCond && thresholdValue[1] == 0.0) {
                        logger.trace("all pointed threshold vectors are nan hence not considering this vector as considerable vector to generate alert");
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMinValue(), baselineValue);
                        if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                          ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                          if (activeCommonVectorData != null
                              && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                            if (validVectorEndValueSum > movingGraphData.getMinValue() || endVectorCount == 0) {
                              validVectorEndValueSum = movingGraphData.getMinValue();
                            }
                            endVectorCount++;
                          }
                        }
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 6);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (!isNeedToCalAggregate && !AlertUtility.isValidVector(conditionDTO, movingGraphData.getMinValue(), baselineValue)) {
                        if (alertRuleCommonVector.getActiveAlert() != null) {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMinValue(), baselineValue);
                          if (activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              if (validVectorEndValueSum > movingGraphData.getMinValue() || endVectorCount == 0) {
                                validVectorEndValueSum = movingGraphData.getMinValue();
                              }
                              if (validVectorEndPrevValueSum > baselineValue || validVectorEndPrevValueSum == 0.0) {
                                validVectorEndPrevValueSum = baselineValue;
                              }
                              endVectorCount++;
                            }
                          }
                        }
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, movingGraphData.getMinValue(), baselineValue);
                        if (validVectorValueSum > movingGraphData.getMinValue() || nonNaNVectorCount == 0) {
                          validVectorValueSum = movingGraphData.getMinValue();
                        }
                        // A previous value of exactly 0.0 is taken to mean "not yet set", so the
                        // next baseline replaces it.
                        if (validVectorPrevValueSum > baselineValue || validVectorPrevValueSum == 0.0) {
                          validVectorPrevValueSum = baselineValue;
                        }
                        nonNaNVectorCount++;
                      }
                    } else if (conditionDTO.getDataType() == 4) {
                      double[] thresholdValue = null;
                      double baselineValue;
                      if (isItBehaviouralCondition) {
                        if (isChangeCond) {
                          thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                              maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                              alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                          baselineValue = thresholdValue[0];
                        } else {
                          baselineValue = baselineContainer.getBaselineData(baselineDataKey, (byte) 4, baselineDataTierIndex, bucketIndexLoadRule);
                        }
                        if ((movingGraphData.getMaxValue() == 0.0 && baselineValue == alertSettingObj.getMinReqAlertValue())
                            || baselineValue <= alertSettingObj.getMinReqAlertValue()) {
                          logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMaxValue(), baselineValue);
                          if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              if (validVectorEndValueSum < movingGraphData.getMaxValue()) {
                                validVectorEndValueSum = movingGraphData.getMaxValue();
                              }
                              endVectorCount++;
                            }
                          }
                          if (isSampleReady) {
                            setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                          }
                          AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 2);
                          isCondsionReady = true;
                          continue;
                        }
                      } else if (isChangeCond) {
                        thresholdValue = AlertUtility.comparableThresholdValue(movingGraphData, mgdIndexData, baselineContainer, alertSettingObj,
                            maintenanceTimeMap, conditionDTO, conditionCommonVectorDataTmp, alertMode, isItBehaviouralCondition, rule,
                            alertLevelKey, arrMovingGraphData, severityIdx, sampleTS);
                        baselineValue = thresholdValue[0];
                      } else {
                        baselineValue = movingGraphData.getPrevMaxValue();
                      }
                      if (RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && !isChangeCond && baselineValue < 0.0) {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMaxValue(), 0.0);
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 8);
                        isCondsionReady = true;
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        continue;
                      }
                      if (isChangeCond && thresholdValue[1] == 0.0) {
                        logger.trace("all pointed threshold vectors are nan hence not considering this vector as considerable vector to generate alert");
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMaxValue(), baselineValue);
                        if (alertRuleCommonVector.getActiveAlert() != null && activeConditionIdx != -1) {
                          ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                          if (activeCommonVectorData != null
                              && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                            if (validVectorEndValueSum < movingGraphData.getMaxValue()) {
                              validVectorEndValueSum = movingGraphData.getMaxValue();
                            }
                            endVectorCount++;
                          }
                        }
                        if (isSampleReady) {
                          setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                        }
                        AlertUtility.updateNANStatusPerIndices(movingGraphData, conditionCommonVectorDataTmp, (byte) 6);
                        isCondsionReady = true;
                        continue;
                      }
                      if (!isNeedToCalAggregate && !AlertUtility.isValidVector(conditionDTO, movingGraphData.getMaxValue(), baselineValue)) {
                        if (alertRuleCommonVector.getActiveAlert() != null) {
                          updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, false, movingGraphData.getMaxValue(), baselineValue);
                          if (activeConditionIdx != -1) {
                            ConditonCommonVectorData activeCommonVectorData = activeConditionDTO.getConditionCommonVectorMap().get(commonVectorKey);
                            if (activeCommonVectorData != null
                                && activeCommonVectorData.getPerVectorMap().containsKey(movingGraphData.getGraphUniqueKeyDTO().getVectorName())) {
                              if (validVectorEndValueSum < movingGraphData.getMaxValue()) {
                                validVectorEndValueSum = movingGraphData.getMaxValue();
                              }
                              if (validVectorEndPrevValueSum < baselineValue) {
                                validVectorEndPrevValueSum = baselineValue;
                              }
                              endVectorCount++;
                            }
                          }
                        }
                      } else {
                        updateConditionPerVector(conditionCommonVectorDataTmp, movingGraphData, true, movingGraphData.getMaxValue(), baselineValue);
                        if (validVectorValueSum < movingGraphData.getMaxValue()) {
                          validVectorValueSum = movingGraphData.getMaxValue();
                        }
                        if (validVectorPrevValueSum < baselineValue) {
                          validVectorPrevValueSum = baselineValue;
                        }
                        nonNaNVectorCount++;
                      }
                    }
                    // Every data-type branch that gets this far has decided this vector. Fixed
                    // rules due on this sample roll their previous values forward before the next
                    // moving graph data is visited.
                    if (isSampleReady) {
                      setPrevMovingFixed(rule.getThreshType(), movingGraphData);
                    }
                    isCondsionReady = true;
                    continue;
                  }

                  //percentage of indices (normal server): only the first moving graph data is evaluated
                  if (rule.getThreshType() != 1 || conditionCommonVectorDataTmp.getCommonVecReadyState() != 0) {
                    previousIndex = conditionCommonVectorDataTmp.getPreviousIndex();
                    if (isItBehaviouralCondition) {
                      // A behavioural baseline at or below the minimum required alert value breaks
                      // out with the condition still not ready, so the not-ready path below
                      // handles it.
                      validVectorPrevValueSum = baselineContainer.getBaselineData(baselineDataKey, (byte) 5, baselineDataTierIndex, bucketIndexLoadRule);
                      if ((conditionCommonVectorDataTmp.getCurrIndicesCountAvg() == 0.0 && validVectorPrevValueSum == alertSettingObj.getMinReqAlertValue())
                          || validVectorPrevValueSum <= alertSettingObj.getMinReqAlertValue()) {
                        logger.trace("For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
                        break;
                      }
                    } else if (rule.getThreshType() == 4) {
                      validVectorPrevValueSum = conditionCommonVectorDataTmp.getPrevIndicesCount();
                    } else {
                      validVectorPrevValueSum = conditionCommonVectorDataTmp.getPrevIndicesCountAvg();
                    }
                    if (rule.getThreshType() == 4) {
                      validVectorValueSum = conditionCommonVectorDataTmp.getCurrIndicesCount();
                    } else {
                      validVectorValueSum = conditionCommonVectorDataTmp.getCurrIndicesCountAvg();
                    }
                    // Sets the flag that the not-due branch near the top checks, so the next
                    // non-due sample copies the moving average count into the previous average.
                    if (isSampleReady && rule.getThreshType() == 2) {
                      conditionCommonVectorDataTmp.setFixedMovingUpdated((byte) 1);
                    }
                    nonNaNVectorCount++;
                    isCondsionReady = true;
                  }
                  break;
                }

                // No vector reached a decision. If at least one was evaluated, advanced rules
                // shift the current value into the previous value. A NaN-as-true condition counts
                // as satisfied with status 7. An active alert has its values cleared so the
                // generator can judge whether to end it.
                if (!isCondsionReady) {
                  logger.debug("Condition {}, is not having required samples to generate alert for rule {}, continue for next common vector...",
                      conditionDTO.getName(), rule.getName());
                  if (isVectorEvaluated) {
                    if (rule.getThreshType() == 4) {
                      conditionCommonVectorDataTmp.setPrevValue(0.0);
                      conditionCommonVectorDataTmp.updatePrevValue(conditionCommonVectorDataTmp.getCurrentValue(), conditionDTO.getDataType());
                      conditionCommonVectorDataTmp.setCurrentValue(0.0);
                      conditionCommonVectorDataTmp.setTotalVector(nonNaNVectorCount);
                    }
                    if (conditionDTO.isTreatedAsTrueForNaN()) {
                      isAlertCheckRequired = true;
                      validCondition.add(conditionDTO.getConditionId());
                      conditionCommonVectorDataTmp.setSatisfied(true);
                      conditionCommonVectorDataTmp.setNanStatus((byte) 7);
                      allTrueCheckToFalse = 0;
                      severityObj.getExpMap().put(conditionDTO.getName(), true);
                      alertValueStr = AlertUtility.updateAlertValueStrForNaN(rule, conditionDTO, alertValue, alertValueStr,
                          commonVectorKey, severityObj);
                    } else if (alertRuleCommonVector.getActiveAlert() != null) {
                      conditionCommonVectorDataTmp.setPrevValue(0.0);
                      conditionCommonVectorDataTmp.updatePrevValue(conditionCommonVectorDataTmp.getCurrentValue(), conditionDTO.getDataType());
                      conditionCommonVectorDataTmp.setCurrentValue(0.0);
                      conditionCommonVectorDataTmp.setTotalVector(nonNaNVectorCount);
                      isAlertCheckRequired = true;
                    } else if (rule.getThreshType() == 4) {
                      isAlertCheckRequired = true;
                    }
                    // allTrueCheckToFalse only turns into 1 here if it is already non-zero.
                    // Otherwise it stays as it was, and the common vector still counts as valid.
                    if (conditionCount > 0 && allTrueCheckToFalse != 0) {
                      allTrueCheckToFalse = 1;
                    }
                  }
                  continue;
                }

                isAlertCheckRequired = true;
                logger.trace("validVectorValueSum: {}, validVectorPrevValueSum: {}, movingIndexSet size: {}, nonNaNVectorCount : {}",
                    validVectorValueSum, validVectorPrevValueSum, movingIndexSet.size(), nonNaNVectorCount);
                if (nonNaNVectorCount == 0) {
                  logger.trace("validVectorEndValueSum: {}, validVectorEndPrevValueSum: {}, movingIndexSet size: {}, nonNaNVectorCount : {}",
                      validVectorEndValueSum, validVectorEndPrevValueSum, movingIndexSet.size(), nonNaNVectorCount);
                }
                // The per-vector values are rebuilt from scratch for this sample. When no vector
                // was valid, the End values of the vectors already in the active alert are used
                // instead, and non-behavioural conditions store -1.0 as the baseline.
                conditionCommonVectorDataTmp.reset();
                //when no vector is valid, the values of the vectors of the active alert are kept
                if (nonNaNVectorCount == 0) {
                  conditionCommonVectorDataTmp.incTotalVector(endVectorCount);
                  conditionCommonVectorDataTmp.updateCurrentValue(validVectorEndValueSum, conditionDTO.getDataType());
                  conditionCommonVectorDataTmp.updatePrevValue(validVectorEndPrevValueSum, conditionDTO.getDataType());
                  if (isItBehaviouralCondition) {
                    conditionCommonVectorDataTmp.setBaselineValue(validVectorEndPrevValueSum);
                  } else {
                    conditionCommonVectorDataTmp.setBaselineValue(-1.0);
                  }
                  conditionCommonVectorDataTmp.setTotalVector(nonNaNVectorCount);
                } else {
                  conditionCommonVectorDataTmp.incTotalVector(nonNaNVectorCount);
                  conditionCommonVectorDataTmp.updateCurrentValue(validVectorValueSum, conditionDTO.getDataType());
                  conditionCommonVectorDataTmp.updatePrevValue(validVectorPrevValueSum, conditionDTO.getDataType());
                  if (isItBehaviouralCondition) {
                    conditionCommonVectorDataTmp.setBaselineValue(validVectorPrevValueSum);
                  } else {
                    conditionCommonVectorDataTmp.setBaselineValue(-1.0);
                  }
                }
                logger.trace("After updating conditionCommonVectorData : {}, isNeedToCalAggregate: {}, movingIndexSet size: {}",
                    conditionCommonVectorDataTmp, isNeedToCalAggregate, movingIndexSet.size());

                // Advanced rules with change operators skip the judgement until the common vector
                // data is ready or the previous index moves past 0.
                if (!isChangeCond && RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator())
                    && rule.getThreshType() == 4 && alertRuleCommonVector.getDataReadyState() == 0 && previousIndex == 0) {
                  logger.trace(" samples are required to generate alert. MGD is not ready for changes operator(Increases Decreases and Changes) in case of advanced");
                  continue;
                }

                // In aggregate mode the per-condition judgement is left to
                // generateAlertForAggregate, which only needs the first contributing common vector
                // key.
                if (isNeedToCalAggregate) {
                  if (reqVector == null) {
                    reqVector = commonVectorKey;
                  }
                } else {
                  // With no valid vector the condition is false for this common vector. Its
                  // allTrueCheckToFalse reset keeps the vector counting as valid.
                  if (nonNaNVectorCount == 0) {
                    severityObj.getExpMap().put(conditionDTO.getName(), false);
                    conditionCommonVectorDataTmp.setSatisfied(false);
                    allTrueCheckToFalse = 0;
                    continue;
                  }
                  // Sums become averages only for data types 0 to 2, since types 3 and 4 already
                  // hold the minimum and maximum. For example, a sum of 30 over 2 vectors gives
                  // 15.
                  if (conditionDTO.getDataType() == 0 || conditionDTO.getDataType() == 2 || conditionDTO.getDataType() == 1) {
                    validVectorValueSum /= (double) nonNaNVectorCount;
                    validVectorPrevValueSum /= (double) nonNaNVectorCount;
                  }
                  if (AlertUtility.isValidVector(conditionDTO, validVectorValueSum, validVectorPrevValueSum)) {
                    validCondition.add(conditionDTO.getConditionId());
                    severityObj.getExpMap().put(conditionDTO.getName(), true);
                    conditionCommonVectorDataTmp.setSatisfied(true);
                    // Only level-1 rules and severity-level-3 rules carry the averaged value of
                    // the satisfied condition on to generateAlertEvent.
                    if (rule.getLevel() == 1 || rule.getSeverityLevel() == 3) {
                      individualValue = validVectorValueSum;
                    }
                    alertValueStr = AlertUtility.updateAlertValueStrForNormalIndices(rule, conditionDTO, isItBehaviouralCondition, alertValue,
                        loadAvgValue, alertValueStr, commonVectorKey, severityObj, validVectorValueSum, validVectorPrevValueSum);
                    logger.debug("individualAlertValue : {}", individualValue);
                  } else {
                    severityObj.getExpMap().put(conditionDTO.getName(), false);
                    conditionCommonVectorDataTmp.setSatisfied(false);
                  }
                }
                allTrueCheckToFalse = 0;
              }

              // Severity levels 0 and 1 evaluate the whole condition expression once per common
              // vector. With rule operator 1, the alert texts of satisfied vectors are joined line
              // by line into combinedAlertValue.
              if (!isNeedToCalAggregate && (rule.getSeverityLevel() == 1 || rule.getSeverityLevel() == 0)) {
                boolean expressionSatisfied = isExpressionSatisfied(severityObj);
                if (expressionSatisfied) {
                  countOfSatisfiedCondition++;
                  if (severityObj.getRuleOperator() == 1) {
                    if (combinedAlertValue == null) {
                      combinedAlertValue = new StringBuilder();
                    }
                    if (combinedAlertValue.length() > 0) {
                      combinedAlertValue.append("\n").append(alertValue);
                    } else {
                      combinedAlertValue.append(alertValue);
                    }
                  }
                }
                if (allTrueCheckToFalse == 0 || expressionSatisfied) {
                  countOfValidCondition++;
                }
              }
            }

            // A severity that produced nothing to check is passed over, and the next severity for
            // the same key is tried.
            if (!isAlertCheckRequired) {
              logger.debug("No need to generate alert for alertLevelKey : {}, so going to generate alert for next alertLevelKey", alertLevelKey);
            } else if (isNeedToCalAggregate) {
              // A true result from the aggregate generator stops the severity loop, so severities
              // listed after this one are not evaluated for this alert level key.
              if (generateAlertForAggregate(conditionList, severityObj, reqVector, alertLevelKey, alertRuleCommonVector, rule, validCondition,
                  temp_startTS, temp_endTS, numSamplesTemp, previousIndex, severityIdx, sampleTS)) {
                break;
              }
            } else {
              if (combinedAlertValue != null && combinedAlertValue.length() > 0) {
                alertValue = combinedAlertValue;
              }
              String alertValueString = null;
              // Level-1 and severity-level-3 rules pass alert text only when their expression
              // holds. Otherwise -50.0 marks the value as unsatisfied, and the event is still
              // generated when an active alert exists or the rule is advanced.
              if ((rule.getLevel() != 1 && rule.getSeverityLevel() != 3) || isExpressionSatisfied(severityObj)) {
                alertValueString = alertValue.toString();
              } else {
                individualValue = -50.0;
              }
              // For non-advanced rules, a successful event ends the severity loop for this key.
              // Advanced rules always go on through every severity.
              if ((rule.getThreshType() == 4 || individualValue != -50.0 || alertRuleCommonVector.getActiveAlert() != null)
                  && generateAlertEvent(severityObj.getSpecialCase(), rule.getAlertType(), alertRuleCommonVector, rule, alertLevelKey,
                      severityObj.getConditionExp(), temp_startTS, temp_endTS, numSamplesTemp, previousIndex, countOfSatisfiedCondition,
                      countOfValidCondition, individualValue, severityIdx, validCondition, alertValueString, sampleTS)
                  && rule.getThreshType() != 4) {
                break;
              }
            }
          }
        }
        // Runs once per rule after all alert level keys have been processed, using the first
        // timestamps collected above.
        processForNaNAlerts(rule, startTimeStamp, sampleTS, temp_startTS, temp_endTS);
      } catch (Exception e) {
        //a failure of one rule does not stop the evaluation of the other rules
      } finally {
        // With consolidation set to 1, the next check time becomes this sample plus the check
        // status time. For example, sample 1000 and a check status time of 300 give 1300, and
        // samples before 1300 leave it alone. Fixed rules only move it when they were due, or when
        // it was never set.
        if (Config.getIntValue("netstorm.alert.consolidateContinuesAlert", "0").equals("1")) {
          if (sampleTS >= rule.getLastChkContinuousAlertTime()) {
            if (rule.getThreshType() == 2) {
              //for fixed rules the check status time is moved only once the rule was ready for this sample
              if (isSampleReady || rule.getLastChkContinuousAlertTime() == 0) {
                rule.setLastChkContinuousAlertTime(sampleTS + rule.getCheckStatusTime());
              }
            } else {
              rule.setLastChkContinuousAlertTime(sampleTS + rule.getCheckStatusTime());
            }
          }
        }
      }
    }
    // Called once after every rule has been processed, whatever the outcome.
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    //this code to generate predictive alerts
    if (alertSettingObj.isPredictionAlert()) {
      // Predictive alerts share the generator, alert history and maintenance map with the rule
      // alerts, and use the current primary test run and the baseline container's current hour.
      predictionAlertingObj.generatePredictiveAlert(graphNamesObj, alertGenerator, alertInfoHistory, alertExInfo, alertDBHistoryObj,
          DashboardServerStartup.nsListener.getPrimaryRunningTR(), sampleTS, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(),
          maintenanceTimeMap);
    }

    // Alert changes are processed and saved only when the history holds active capacity or
    // behavioural alerts. Otherwise a separate entity-manager thread is started when the public
    // key or the client keyword is set.
    if (alertInfoHistory.getActiveCapacityAlerts().size() > 0 || alertInfoHistory.getActiveBehaviouralAlerts().size() > 0) {
      logger.info("Alerts are generating so Calling processAlertChanges ...");
      processAlertChanges(false, alertInfoHistory);
      saveActiveAlerts();
      isNeedToDumpActiveAlert = false;
    } else {
      logger.info("Alerts are not generated for current sample....");
      if (Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled()) {
        seperateEntityManagerThread(null);
      }
    }
    // The logged duration covers every rule and the steps after the loop.
    long endTime = System.currentTimeMillis();
    logger.warn("rules {}, Total time taken to execute : {},(ms)", countOfProcessedRules, (endTime - startTime));
  }


  private NetstormListener nsListener;
  /**
   * Partition of the last packet passed to createHistoryFile; it stays -1 until the first call,
   * which is how that call is recognised.
   */
  private long currPartitionNum = -1; 
  /**
   * Set by readFromRTGAndCache to the previous-hour timestamp up to which baseline data was read
   * at startup.
   */
  private double lastPktTS = 0;
  /**
   * When this and isSchedulerPreviousDay are both true, checkSchedulingOfRule keeps a schedule
   * window open until the next-hour timestamp after its end.
   */
  boolean isReadFromAggrRTG = false;
  boolean isSchedulerPreviousDay = false;
  /**
   * Interval of the last cached packet in milliseconds, captured at restart.
   */
  long prevProgressInterval = -1;
  /**
   * True makes readDataFormNormalSample read the test run packet cache, using the session report
   * only for the gap before it; false makes it read the session report alone.
   */
  private boolean isNormalCacheAvailable = false;
  /**
   * Set to null by readFromRTGAndCache when getStartTSToReadData returns a negative start.
   */
  private ArrayList<Integer> baselineRuleIdList = null; 

  /**
   * Builds the time range list of the current day for a rule from all its schedules in current and future dates.
   * @param timeStamp 
   * @param ruleIndex 
   */
  private void updateCurrDayTimeDurationList(long timeStamp, int ruleIndex) 
  {
    RuleDataDTO ruleObj= arrAlertRules[ruleIndex];   
    // A null rule is skipped, and a disabled rule is skipped unless its specified-schedule flag is
    // 15.
    if(ruleObj == null || (ruleObj.getScheduleEnableForSpecified() != 15 && !ruleObj.isEnable()))
      return;
    
    List<ScheduleConfiguration> arrScheduleConfig = ruleObj.getScheduleConfigurationList();
    // Without schedule configurations, the rule's current-day list is left as it is.
    if(arrScheduleConfig == null)
    {
      return;
    }
    
    // Three working lists: windows from schedules whose dates cover the sample day (tag 2),
    // windows projected onto the sample day from schedules starting on a later date (tag 1), and
    // the merged form of the latter.
    List<TimeDuration> arrCurDayTimeDurationList = new ArrayList<TimeDuration>(), sortedFutureScheduleConfigList = new ArrayList<TimeDuration>(), sortedCurDayTimeDurationListWithOverlapping = new ArrayList<TimeDuration>();
          
    for(ScheduleConfiguration scheduleConfig : arrScheduleConfig)
    {
      long startDateTS, endDateTS, sampleDate;
      // For type 6, start and end are full timestamps; getDateTS reduces them and the sample to
      // day values, so the comparisons below are by date.
      if(scheduleConfig.getScheduleType() == 6)
      {
        startDateTS = AlertUtility.getDateTS(scheduleConfig.getStartTime()); endDateTS = AlertUtility.getDateTS(scheduleConfig.getEndTime());
        sampleDate = AlertUtility.getDateTS(timeStamp);
        
        if(sampleDate >= startDateTS && sampleDate <= endDateTS) //EvryDay
        {
          long curDayStartTime = 0, curDayEndTime = 0;
          // The first day starts at the configured time and later days at the day timestamp; the
          // last day ends at the configured time and earlier days at the day's last timestamp.
          // E.g. 10:00 on day D to 18:00 on D+2 gives D from 10:00, D+1 whole, and D+2 up to
          // 18:00.
          if(sampleDate == startDateTS)
          {
            curDayStartTime = scheduleConfig.getStartTime();
          }
          else
            curDayStartTime = sampleDate;
          if(sampleDate == endDateTS)
          {
            curDayEndTime = scheduleConfig.getEndTime();
          }
          else
            curDayEndTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);

          updatePerDayTimeDurationList(arrCurDayTimeDurationList, curDayStartTime, curDayEndTime, (byte) 2);
        }
        else if(sampleDate < startDateTS && sampleDate < endDateTS)       //future day-Every Day
        {
          logger.debug("curDateTS: {}, startDateTS: {}, endDateTS: {}", new Date(sampleDate), new Date(startDateTS), new Date(endDateTS));
          // A same-day future schedule has its times of day shifted onto the sample day, e.g.
          // 09:00–11:00 on a later date becomes 09:00–11:00 today with tag 1.
          if(startDateTS == endDateTS){
            long startTime = sampleDate + (scheduleConfig.getStartTime() - startDateTS) , endTime = sampleDate + (scheduleConfig.getEndTime() - endDateTS);

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
          }
          else if(endDateTS > startDateTS && (endDateTS - startDateTS) == 86400000L){
            long startTime = sampleDate, endTime = sampleDate + (scheduleConfig.getEndTime() - endDateTS) ;

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
            startTime = sampleDate + (scheduleConfig.getStartTime() - startDateTS);
            endTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);
            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);

          }
          else{// end date is more than one day after start date
            // A longer span covers every hour of a day, so the whole sample day is added.
            long startTime = sampleDate, endTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
          }
        }
        else
        {
          //schedule period does not cover current or future date
          ruleObj.setScheduleEnableForSpecified((byte) 3);
        }
      }
      else //Specail Day eg- "EVERY_FIRST_WEEK_OF_YEAR" etc.
      {
        // For other types the date is derived from type, month, week and day, then reduced with
        // getDateTS for comparison with the sample day.
        sampleDate = AlertUtility.getTimeStampForSpecialDay(timeStamp, scheduleConfig.getScheduleType(), scheduleConfig.getMonth(),
                scheduleConfig.getWeek(), scheduleConfig.getDay()); //get timestamp for a specialDay in Year
        sampleDate = AlertUtility.getDateTS(sampleDate);
        long curDateTS = AlertUtility.getDateTS(timeStamp);
        if(sampleDate == curDateTS) //specail day is matched
        {
          // Here the configured start and end are added to the day timestamp, so they act as
          // offsets within that day rather than full timestamps.
          updatePerDayTimeDurationList(arrCurDayTimeDurationList, sampleDate + scheduleConfig.getStartTime(), sampleDate + scheduleConfig.getEndTime(), (byte) 2);
        }
      } 
    }

    // With no window for the sample day, the rule keeps its existing current-day list.
    if(arrCurDayTimeDurationList.size() == 0 && sortedFutureScheduleConfigList.size() == 0){
        return;
      }
    if(ruleObj.getCurrDayTimeDurationList() == null)
    {
      ruleObj.setCurrDayTimeDurationList(new ArrayList<TimeDuration>());
    }
    // Emptied before refilling so that windows from an earlier build do not remain.
    ruleObj.getCurrDayTimeDurationList().clear();
    //Sort and add for current day
    if(arrCurDayTimeDurationList.size() > 1)
    {
      // Sorting first lets the merge compare each window only with windows already merged; the
      // result is written into the rule's list.
      Collections.sort(arrCurDayTimeDurationList, AlertUtility.getTimeComparator());//sorting for current day
      logger.trace("sortedCurDayTimeDurationList: {}",arrCurDayTimeDurationList);
      updateSortedCurDayTimeDurationListWithOverlapping(arrCurDayTimeDurationList, ruleObj.getCurrDayTimeDurationList());
      logger.trace("Updated sortedCurDayTimeDurationList with overlapping: {}",ruleObj.getCurrDayTimeDurationList());
    }
    else{//at most one element so no need to sort 
      // Zero or one window needs no merge, so the local list itself becomes the rule's list.
      ruleObj.setCurrDayTimeDurationList(arrCurDayTimeDurationList);
    }

    if(sortedFutureScheduleConfigList.size() > 1)
    {
      Collections.sort(sortedFutureScheduleConfigList, AlertUtility.getTimeComparator());//sorting for future day 
      logger.trace("sortedFutureScheduleConfigList: {}",sortedFutureScheduleConfigList);
      // Future windows are merged the same way, into the third working list.
      updateSortedCurDayTimeDurationListWithOverlapping(sortedFutureScheduleConfigList, sortedCurDayTimeDurationListWithOverlapping);
      logger.trace("Updated sortedFutureScheduleConfigList with overlapping: {}",sortedFutureScheduleConfigList);
    }
    else{//at most one element so no need to sort 
      sortedCurDayTimeDurationListWithOverlapping = sortedFutureScheduleConfigList;
    }
    if(arrCurDayTimeDurationList.size() == 0){//All scheduling for only next days or maybe for remaining part of future date
      // No window covers the sample day, so the merged future windows become the whole list.
      ruleObj.setCurrDayTimeDurationList(sortedCurDayTimeDurationListWithOverlapping);
      logger.trace("currDayTimeDurationList with size 1: {}",ruleObj.getCurrDayTimeDurationList());
      return;
    }

    List<TimeDuration> currDayTimeDurationList= ruleObj.getCurrDayTimeDurationList();
    // The count is taken before the loop, so windows appended inside it are never used as
    // obstacles; only the original tag-2 windows are.
    int arrCurDayTimeDurationCount = currDayTimeDurationList.size();
    // 0 means nothing pending. 1 means the remainder of the future window lies after the last
    // inspected tag-2 window and is appended after the loop. It turns to 2 at the next inner step,
    // so a later tag-2 window that handles the remainder stops the append.
    int addFlag = 0;
    for(TimeDuration futureScheduleConfig : sortedCurDayTimeDurationListWithOverlapping)
    {
      logger.trace("sortedFutureScheduleConfigList size: {}" ,sortedCurDayTimeDurationListWithOverlapping.size());
      addFlag = 0;//to check if need to add startTime and endTime for this schedule  futureScheduleConfig
      for(int i = 0; i < arrCurDayTimeDurationCount; i++)
      {
        if(addFlag == 1) //addFlag set after 1st time of inner loop
          addFlag = 2;
        TimeDuration currDayTimeDuration = currDayTimeDurationList.get(i);
        //1) future scheduling is later than this current day schedule, so check the next one
        if(futureScheduleConfig.getStartTime() >= currDayTimeDuration.getEndTime() && futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime())
        {
          addFlag = 1;//set before coming to next iteration
          continue;
        }
        //2) future scheduling is before this current day schedule then stop.no need of futher inner loop
        else if((futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime()) && (futureScheduleConfig.getEndTime() <= currDayTimeDuration.getStartTime()))
        {
          // Added whole with its own tag, e.g. future 08:00–09:00 before a 10:00–12:00 tag-2
          // window.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), futureScheduleConfig.getEndTime(), futureScheduleConfig.getSpecifiedSchedule());
          break;
        }
        //3) future scheduling starts before and ends inside this current day schedule, so add only the part before it
        else if((futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime()) && (futureScheduleConfig.getEndTime() <= currDayTimeDuration.getEndTime()) && (futureScheduleConfig.getEndTime() > currDayTimeDuration.getStartTime()))
        {
          // Only the part before the tag-2 window is added, so the shared time keeps tag 2.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), currDayTimeDuration.getStartTime(), futureScheduleConfig.getSpecifiedSchedule());
          break;//Break the inner loop as schedule in range of futore is added
        }
        //4) future scheduling starts inside and ends after this current day schedule
        else if((futureScheduleConfig.getStartTime() >= currDayTimeDuration.getStartTime() && futureScheduleConfig.getStartTime() <= currDayTimeDuration.getEndTime()) && (futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime()))
        {
          //set start time to end time of current day schedule and continue. Added before going out 
          futureScheduleConfig.setStartTime(currDayTimeDuration.getEndTime());
          addFlag = 1;
          continue;
        }
        else if(futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime() && futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime())
        {//future scheduling covers this current day schedule, so add the part before it and keep the part after it
          // E.g. future 09:00–14:00 over a 10:00–12:00 tag-2 window adds 09:00–10:00 and keeps
          // 12:00–14:00 for later windows or the final append.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), currDayTimeDuration.getStartTime(), futureScheduleConfig.getSpecifiedSchedule());
          futureScheduleConfig.setStartTime(currDayTimeDuration.getEndTime());
          addFlag = 1;
        }
      }
      // The pending remainder was not handled by any later tag-2 window, so it is appended now.
      if(addFlag == 1)
      {
        updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), futureScheduleConfig.getEndTime(), futureScheduleConfig.getSpecifiedSchedule());
      }
    }

    // Appended pieces go to the end, so a final sort restores time order for
    // checkSchedulingOfRule.
    Collections.sort(currDayTimeDurationList, AlertUtility.getTimeComparator());
    logger.trace("currDayTimeDurationList: {}",currDayTimeDurationList);
  }

  /**
   * Merges windows already sorted by AlertUtility's time comparator into the target list. A window
   * inside a kept one is dropped, one starting at or before a kept window's end extends that end,
   * and any other is appended. E.g. 09–11, 10–13, 14–15 become 09–13 and 14–15. Kept windows are
   * the input objects themselves, so extending one also changes the input list.
   */
  private void updateSortedCurDayTimeDurationListWithOverlapping(List<TimeDuration> sortedCurDayTimeDurationList, List<TimeDuration> sortedCurDayTimeDurationListWithOverlapping) 
  {
    boolean isNotOverlappingSchedule = false;
    for(TimeDuration schedule : sortedCurDayTimeDurationList)
    {
      isNotOverlappingSchedule = true;
      for(TimeDuration overlappingSchedule : sortedCurDayTimeDurationListWithOverlapping)
      {
        if((overlappingSchedule.getStartTime() <= schedule.getStartTime() && overlappingSchedule.getEndTime() >= schedule.getEndTime()))//same or part of scheduling is already added
        {
          isNotOverlappingSchedule = false;
          break;
        }
        else if(overlappingSchedule.getEndTime() >= schedule.getStartTime())//partly overlapping, so just extend the endTime of the already added schedule
        {
          isNotOverlappingSchedule = false;
          overlappingSchedule.setEndTime(schedule.getEndTime());
          break;
        }
      }
      if(isNotOverlappingSchedule)
      {
        sortedCurDayTimeDurationListWithOverlapping.add(schedule);
      }
    }
  }

  /**
   * Appends a new tagged window with no sorting or overlap check; ordering is left to the callers.
   */
  private static void updatePerDayTimeDurationList(List<TimeDuration> arrCurDayTimeDurationList, long startTime, long endTime, byte specifiedSchedule)
  {
    TimeDuration currentSchedule= new TimeDuration();
    currentSchedule.setStartTime(startTime);
    currentSchedule.setEndTime(endTime);
    currentSchedule.setSpecifiedSchedule(specifiedSchedule);
    arrCurDayTimeDurationList.add(currentSchedule);
  }

  
  /**
   * Checks the scheduling of every rule for the given sample timestamp.
   * @param timeStamp 
   */
  private void checkScheduling(long timeStamp) 
  {
    // checkSchedulingOfRule catches its own exceptions, so one failing rule does not stop the
    // remaining rules.
    for(int i = 0 ; i <= maxRuleId ; i++)
    {
      checkSchedulingOfRule(timeStamp, i);
    }
  }
  
  /**
   * Sets the rule's scheduling flags for the sample. The first current-day window containing the
   * timestamp decides: tag 2 enables the rule with flag 2, and any other tag disables it with flag
   * 1. Each window passed before that, and a timestamp outside all windows, disables it with flag
   * 3.
   */
  private void checkSchedulingOfRule(long timeStamp, int ruleIndex) 
  {
    try{
      RuleDataDTO ruleObj= arrAlertRules[ruleIndex];
      if(ruleObj == null || !ruleObj.isEnable())
        return;

      // An empty list alongside schedule configurations means no window is left for the day, so
      // the rule is turned off.
      if(ruleObj.getCurrDayTimeDurationList() == null || ruleObj.getCurrDayTimeDurationList().size() == 0)
      {
        if(ruleObj.getScheduleConfigurationList() != null)
        {
          //All scheduling inside given time added in curDayTimeDurationList for current day are expired
          processScheduleStatus(timeStamp, ruleObj);
          ruleObj.setScheduleEnableForSpecified((byte) 3);
          return;
        }
      }

      List<TimeDuration> currDayTimeDurationList = ruleObj.getCurrDayTimeDurationList();
      
      logger.trace("sampleTS: {}, rule schedule flag: {}, currDayTimeDurationList: {}",new Date(timeStamp), ruleObj.isScheduleEnable(), currDayTimeDurationList);
      // Null here means the rule has no schedule configurations at all.
      if(currDayTimeDurationList == null)
      {//there is no any schedule
        return;
      }
        for (TimeDuration currDayTimeDuration : currDayTimeDurationList) 
        { //check for each scheduling time period for current day
          // A timestamp counts as outside the window unless aggregated RTG data for the previous
          // day is being read, where the window stays open up to getNextHourTimeStamp of its end.
          if((timeStamp < currDayTimeDuration.getStartTime() || timeStamp > currDayTimeDuration.getEndTime()) && (!isReadFromAggrRTG || !isSchedulerPreviousDay || timeStamp < currDayTimeDuration.getStartTime() || timeStamp > BaselineUtility.getNextHourTimeStamp(currDayTimeDuration.getEndTime())))//next hour timestamp for moving baseline for data generated on hourly rtg
          {//sample is outside this schedule so disable scheduling and check the next one
            
            // Repeated for every passed window; after the first call the rule is already disabled,
            // so later calls only reset baseline timestamps again.
            processScheduleStatus(timeStamp, ruleObj);
            ruleObj.setScheduleEnableForSpecified((byte) 3);
            continue;
          }

          //time slot found so enable/disable scheduling according to specifiedSchedule in currDayTimeDuration
          if(currDayTimeDuration.getSpecifiedSchedule() == 2)
          {
            ruleObj.setScheduleEnable(true);
            ruleObj.setScheduleEnableForSpecified((byte) 2);
          }
          else
          {
            processScheduleStatus(timeStamp, ruleObj);
            ruleObj.setScheduleEnableForSpecified((byte) 1);
          }
          // The first matching window wins; later windows are not examined.
          break;
        }//for loops end
        logger.trace("After setting schedule flag rule {}, scheduling is {}, specifiedSchedule: {} ",ruleObj.getName(), ruleObj.isScheduleEnable(), ruleObj.getScheduleEnableForSpecified());
    }catch(Exception ex){
      logger.error("Exception- ",ex);
    }
  }

  /**
   * Disables scheduling of the rule. If scheduling was enabled, the active alerts of the rule are marked as schedule disabled.
   * Then the baseline timestamps of the rule are updated.
   * @param timeStamp 
   */
  private void processScheduleStatus(long timeStamp, RuleDataDTO ruleObj) {
    // Alerts are marked only on the change from enabled to disabled, so this test must run before
    // the flag is cleared below.
    if(ruleObj.isScheduleEnable()){
      //Reset schedule flag in active alerts of alert level map
      if(ruleObj.getAlertLevelMap() != null){
        Set<Map.Entry<String, AlertRuleCommonVector>> set = ruleObj.getAlertLevelMap().entrySet();
        Iterator<Map.Entry<String, AlertRuleCommonVector>> iterator = set.iterator();
        Map.Entry<String, AlertRuleCommonVector> entry = null;
        ActiveAlerts alert = null;
        while(iterator.hasNext()) 
        {
          entry = iterator.next();
          alert = entry.getValue().getActiveAlert();
          if(alert != null){
            alert.setScheduleStatus((byte) 2);
          }
        }
      }
      
      //Reset schedule flag in alerts of NaN data vector map
      if(ruleObj.getNaNDataVectorMap() != null){
        Set<Map.Entry<String, ActiveAlerts>> set = ruleObj.getNaNDataVectorMap().entrySet();
        Iterator<Map.Entry<String, ActiveAlerts>> iterator = set.iterator();
        Map.Entry<String, ActiveAlerts> entry = null;
        ActiveAlerts alert = null;
        while(iterator.hasNext()) 
        {
          entry = iterator.next();
          alert = entry.getValue();
          if(alert!= null){
            alert.setScheduleStatus((byte) 2);
          }
        }
      }
      
      logger.trace("After setting schedule flag in alert of rule {}, alertMap: {}",ruleObj.getName(), ruleObj.getAlertLevelMap());
    }
    ruleObj.setScheduleEnable(false);
      
    // Baseline timestamps are reset on every call, whether or not the rule was enabled.
    setMBDLastSmpleTSForRule(timeStamp, ruleObj);
  }

  
  /**
   * Sets the baseline timestamp of all moving baseline keys used in the conditions of the rule.
   * 
   * @param timeStamp
   * @param ruleObj
   */
  private void setMBDLastSmpleTSForRule(long timeStamp, RuleDataDTO ruleObj) {
    // Only rules whose type is above 0 have moving baseline keys to reset.
    if(ruleObj.getRuleType() > 0) {
      ArrayList<MovingBaselineDataKey> mbdKeyList;
      for(SeverityDTO tempSeverities : ruleObj.getSeverityList()) {
        
        for(ConditionDTO tempCondition : tempSeverities.getConditionList()) {
          
          // Keys are looked up per condition, and each gets the sample timestamp at the rule's
          // level.
          mbdKeyList = (ArrayList<MovingBaselineDataKey>) (ArrayList) baselineContainer.getMBDKeyListInRuleCondition(ruleObj, tempCondition);
          for(MovingBaselineDataKey mbdKey : mbdKeyList) {
            baselineContainer.setBaselineTS(mbdKey, timeStamp, ruleObj.getLevel(), false);
          }
        }
      }
    }
  }

  /**
   * Moves currentTS to the next hour boundary by filling the gap from the session report. On an
   * exact hour it returns currentTS plus one second. Otherwise, if the gap is at least the first
   * cached packet's interval, the gap is filled and the boundary plus one second is returned; if
   * not, currentTS is returned unchanged. E.g. 10:40:00 with a 60000 ms interval fills 10:40–11:00
   * and returns 11:00:01.
   */
  private long readRemainingDataFromNormalSample(CreateBaselineData baselineData, int ruleId, long currentTS, byte ruleType)
  {
    Calendar newCal = Calendar.getInstance();
    newCal.setTimeInMillis(currentTS);
    int minute = newCal.get(Calendar.MINUTE);
    int second = newCal.get(Calendar.SECOND);
    if(minute == 0 && second == 0) {
      return currentTS + 1000;
    }
    // Next hour boundary, with minutes and seconds set to zero.
    newCal.set(Calendar.HOUR, newCal.get(Calendar.HOUR) + 1);
    newCal.set(Calendar.MINUTE, 0);
    newCal.set(Calendar.SECOND, 0);
    long newTS = newCal.getTimeInMillis(); 
    
    // need to fill remaining data from session report
    if((newTS - currentTS) >= DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj().getFirstDataPacket().getInterval())
    {
      baselineData.createSessionReportData(false, ruleId, currentTS, newTS, ruleType);
      newCal.set(Calendar.SECOND, 1);
      currentTS = newCal.getTimeInMillis();
    }
    return currentTS;
  }

  
  /**
   * Reads baseline data for startTS to endTS and returns the timestamp it read up to. A start
   * inside the cache reads the cache only. A start before the cache fills the gap from the session
   * report and then continues from the cache. A start after the last cached packet reads nothing.
   * Any exception still returns endTS, so the caller treats the range as read.
   */
  private long readDataFormNormalSample(CreateBaselineData baselineData, long startTS, long endTS, int ruleId, byte isCallFromMaintenanceTime, byte ruleType)
  {
    try
    {
      logger.info("Method Called. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}, ruleType :{}, isNormalCacheAvailable:{}", ruleId, new Date(startTS), new Date(endTS), isCallFromMaintenanceTime, ruleType, isNormalCacheAvailable);
      //If normal cache is not available then read data from session report else from normal test run cache
      if(isNormalCacheAvailable)
      {
        logger.info("Going to read data from normal cache. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}", ruleId, new Date(startTS), new Date(endTS), isCallFromMaintenanceTime);
        TestRunPacketCache testRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj();
        baselineData.setTestRunPacketCache(testRunPacketCacheObj);
        
        long tempStartTS;
        // The cache is taken to begin one interval after its first packet, e.g. a first packet at
        // 10:00:00 with a 60000 ms interval gives 10:01:00.
        long normalCacheFirstPktTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp() + testRunPacketCacheObj.getFirstDataPacket().getInterval();//Added expected interval to first packet of normal test run
        logger.info("Data need to read from startTS : {}, to {}, Normal first packet TS : {}, Normal Last packet TS : {}", new Date(startTS), new Date(endTS), new Date((long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp()), new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()));
        if(startTS >= normalCacheFirstPktTS && startTS <= testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp())
        {
          baselineData.readFromTestRunCache(ruleType, ruleId, endTS, startTS, isCallFromMaintenanceTime, false);
          return endTS;
        }
        else if(startTS < normalCacheFirstPktTS)
        {
          tempStartTS = startTS;
          if(endTS < normalCacheFirstPktTS)//there is no need to read upto first packet as endTS is less than normalCacheFirstPktTS
          {
            normalCacheFirstPktTS = endTS;
          }
          // A return of 0 means the session report added nothing.
          long sessionReportLastTS = baselineData.createSessionReportData(false, ruleId, tempStartTS, normalCacheFirstPktTS, isCallFromMaintenanceTime);//fill data from session report upto first packet of normal cache

          long cacheInterval = testRunPacketCacheObj.getFirstDataPacket().getInterval();
          if(sessionReportLastTS == 0)
          {
            sessionReportLastTS = startTS;//there is no data present in session report so set sessionReportLastTS is startTS so that calculation endTime will be first packet in cache
          }
          else
          {//it means we have added data till sessionReportLastTS
            // If the next cache packet would fall after endTS, there is nothing more to read.
            if(endTS < (sessionReportLastTS + cacheInterval)){ //As there is no requirement of adding any more packet 
              return sessionReportLastTS; //return last added TS for data added in session report
            }
          }
          long firstPktTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp();
          if(endTS < firstPktTS){
            firstPktTS = endTS;
          }
          // The session report is read again only when it stopped more than one interval before
          // the first packet. E.g. with a session report ending 10:00:00, a first packet at
          // 10:00:00 and a 60000 ms interval, 10:00:00 is not before 09:59:00, so the cache read
          // starts at 10:00:01.
          if(endTS > sessionReportLastTS && sessionReportLastTS < (firstPktTS - cacheInterval))//Condition to check enddate has been finished or not.
          {
            sessionReportLastTS = baselineData.createSessionReportData(false, ruleId, sessionReportLastTS, firstPktTS, isCallFromMaintenanceTime);
            if(sessionReportLastTS != 0)
            {
              startTS = sessionReportLastTS;
            }
          }
          else
          {
            startTS = sessionReportLastTS+ 1000;
          }
          
          //Now there is no need to read from session report for remaining data
          if(endTS > startTS)
          {
            baselineData.readFromTestRunCache(ruleType, ruleId, endTS, startTS, isCallFromMaintenanceTime, false);
            return endTS;
          }
        }
        // Reached when the start is past the last cached packet, or when nothing remains before
        // endTS.
        return endTS;
      }
      else
      {
        baselineData.createSessionReportData(false, ruleId, startTS, endTS, isCallFromMaintenanceTime);
        return endTS; 
      }
    }catch(Exception ex){
      return endTS;
    }
  }
  
  /**
   * Rebuilds alert state after a restart from the last cached packet. It sets up graph names, load
   * metric and maintenance structures, the interval, and the moving and baseline structures, then
   * reads baseline data up to the previous hour and saves it. Exceptions are logged and end the
   * rebuild early.
   */
  private void readFromRTGAndCache(CreateBaselineData baselineData)
  {
    try
    {  
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      data lastPacket = testRunData.getTestRunPacketCacheObj().getLastDataPacket();//get last data packet
      // Partition and version are the packet's numbers cast to long and turned into strings, the
      // form the cache lookup takes.
      String partition = lastPacket.getPartitionFileName() + "";
      String fileVersion = (long)lastPacket.getPartitionFileVersion() + "";
      long progressInterval = lastPacket.getInterval();
      logger.info("partition: {} and partitionFileVersion:{}, cache interval: {}", partition, fileVersion, progressInterval);
      
      try
      {//If GraphName object can not be taken from cache then create it from last packet
        // If the cache has no graph names for this partition and version, the catch below builds
        // one from the last packet's test run, partition and version.
        graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partition, fileVersion);
        CavLogger.log(20000, "AlertEngine", "readFromRTGAndCache", "Cache partition= " + partition +  ", partitionFileVersion= " + fileVersion + ", GraphName patition= " + graphNamesObj.getPartitionName() + ", gdfVersion= " + graphNamesObj.getGdfVersion() + ", graphName interval= " + graphNamesObj.getGDFHeader().getProgressInterval() + ", cache interval= " + progressInterval);
      }
      catch(Exception ex)
      {
        graphNamesObj = new GraphNames(false, 
                lastPacket.getTestRun(), 
                (String[][])null, 
                null, null, 
                partition, 
                fileVersion, false, false);
        logger.error("Exception in creating graphName Object from last packet of TestRunPacketCache: ", ex);
      }

      createLoadMetricStructure();
      // Maintenance windows are built for the current day from the configured bad-time data.
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
      prevProgressInterval = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval();
      intervalInSecs = (int)prevProgressInterval/1000;
      logger.info("Tomcat is restart now. So creating MGD structure. intervalInSecs : {}", intervalInSecs);
      createMovingAndBaselineDataStructure(false);

      //Find startTime to read data from
      long startTS = baselineData.getStartTSToReadData(graphNamesObj, alertSettingObj.isIncrementalBaselineData());
      
      if(startTS < 0)//behavior rule is not present so no need to create baseline data.
      {  
        baselineRuleIdList = null;
        logger.info("There is no behavior rule present so no need to create baseline data.");
        return;
      }
      // Reading stops at the previous-hour timestamp, which is also kept in lastPktTS.
      long currRunningTS = BaselineUtility.getPrevHrTimeStamp(0);
      
      lastPktTS = currRunningTS;
      readBaselineData(baselineData, startTS, currRunningTS, -1, (byte) -1, false);

      // Baseline data is written to file only after the whole range has been read.
      baselineContainer.saveBaselineContainer();//Save baseline Data to file   
    }
    catch(Exception ex)
    {
      logger.error("Exception in generating data on tomcat restart- ", ex);
    }
  }
  
  /**
   * Creates the history file and initializes the alert action logger for the partition of the given data packet.
   * On first call in normal alert mode, a tomcat started event is written to alert history.
   * @param dataPkt 
   */
  private void createHistoryFile(data dataPkt, long epocTimeStamp)
  {
    logger.info("Method called. Epoc time from test tun data {}", epocTimeStamp);
          
    // The previous partition is kept so the first call, where it is still -1, can be recognised
    // below.
    long lastPartitionNum = currPartitionNum;
    currPartitionNum =  dataPkt.getPartitionFileName();
    logger.info("currPartitionNum {}", currPartitionNum);

    String partition = "";
    // Partition 0 or below gives an empty subpath; otherwise, e.g. partition 5 gives "5/".
    if(currPartitionNum > 0){
      partition = dataPkt.getPartitionFileName() + "/";
    }

    // These static fields of AlertActionLogger are shared, so setting them here changes them for
    // every user of that class.
    AlertActionLogger.trNumber = dataPkt.getTestRun();
    AlertActionLogger.partitionName = currPartitionNum;
    AlertActionLogger.epochTimeStamp = epocTimeStamp;
    // The epoch difference is set up under the test run's log folder in the work path, inside the
    // partition subfolder when there is one.
    alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + dataPkt.getTestRun(), partition, epocTimeStamp);

    //if lastPartitionNum == -1 => tomcat is started, so in normal alert mode need to log tomcat started
    if(lastPartitionNum == -1 && (alertMode == 0))
    {
      ActiveAlerts alertObj = alertDBHistoryObj.createAlertObj((byte) 5, (byte) 1, "-", -1, "Tomcat started.", "-");      
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj);
      alertDBHistoryObj.writeAlertHistory();
    }
  }
  
  /**
  * Name : testRunNum
  * Description : If testRunNum is changed then reseting few objects and structures to initial state.
  */
  private int testRunNum = -1;
  
  /**
   * Name : testRunDataObj
   * Why  : Test run data of the running test
   */
  TestRunData testRunDataObj ;

  /**
  * Name          : alertActionManager
  */
  private AlertActionManager alertActionManager;
  
  /**
  * Name        : isReadFromRTG
  * Description : whether netstorm is reading from JTL or RTG
  */
  boolean isReadFromRTG = false;
  
  /**
   * Name: loadTierMap
   * This has load tier name and list of data to be used at run time while giving value to moving graph data
   * for load condition. loadTierName is key to this map
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  
  /**
   * Name:derivedDataProcessor
   * Description:This will be used to process derived formula.
   */
  private DerivedDataProcessor derivedDataProcessor = null;
  
  /**
   * Name:tempMovingGraphDataMap
   * Description:Temporary map used in on GDF change
   */
  HashMap<MovingGraphDataKey,Integer> tempMovingGraphDataMap = null;
  
  /**
   * Name:uniqueVectorListInGDF
   * Description:It stores all the unique vector in GDF
   */
  private String[] uniqueVectorListInGDF = null;
  
  /**
   * Name:isGDFChangeToUpdateMaintenanceMap
   * Description:Set when GDF changes, so that the maintenance map gets updated.
   */
  private boolean isGDFChangeToUpdateMaintenanceMap = false;
  
  /**
   * Name:isGDFChange
   * Description:If set, onGDFChange() is called again on the first new test run.
   */
  private boolean isGDFChange = false;
  
  /**
   * Resets the per-run alert state. The interval from the packet is in milliseconds, and the cast
   * binds before the division, so 15500 gives 15 seconds and anything under 1000 gives 0.
   */
  private synchronized void onNewTestRun(data packet) {
    try {
      intervalInSecs = (int)packet.getInterval()/1000;
      
      // The test run data comes from the static listener in DashboardServerStartup, but the run
      // number comes from this instance's nsListener.
      testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      logger.info("Test Run Number : {}, netstorm.alert.readFromRTG : {}, testRunNum : {}, nsListener.trNum : {}", packet.getTestRun(), isReadFromRTG, testRunNum, nsListener.getPrimaryRunningTR());
      
      // if new test run is started when evaluation is running then we need to clear all the active alert
      alertInfoHistory.reset();

      logger.info("Either new test run detucted or there is a change in progress interval. Going to recreate data structure. alertGenerator : {}, nsListener : {}", alertGenerator, nsListener);
  
      // Structures are kept only when no run has been seen yet (testRunNum is still -1), alertMode
      // is at least 1 and data comes from RTG or aggregated RTG. In that case only a pending GDF
      // change is replayed, and its flag is cleared so it runs once. Every other case rebuilds
      // from scratch.
      if(testRunNum == -1 && alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG)) 
      { 
        if(isGDFChange){
          onGDFChange(false, true);
          isGDFChange = false;
        }
      }
      else
      {
        // Must run before the clear below, because it finds the rules to reset by walking
        // arrMovingGraphData. Once the list is cleared, those rules would keep their old
        // condition, severity and baseline reference state.
        resetRuleMovingDSAndUpdateRefCount();
        arrMovingGraphData.clear();
        //Baseline data structure and graph Index added and rule Enabled
        createMovingAndBaselineDataStructure(alertMode >= 1); 
      }
  
      alertGenerator.setTestRunNum(nsListener.getPrimaryRunningTR());
  
      alertActionManager.onNewTestRun();
  
      //to update testRunNum var
      testRunNum = packet.getTestRun();
  
      // Topology is created only when the ND public key is available or the ND client keyword is
      // enabled. It is created after testRunNum takes the new run number.
      if(Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
        nsListener.getTestRunData(testRunNum, "AlertEngine");
        logger.debug("Creating topology.");
        seperateCreateTopology(false);
      }

      // Hands on the lifecycle events gathered during the reset, then empties the history so the
      // next evaluation starts with no stale events.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      alertInfoHistory.reset();
    } 
    catch (Exception e) {
      logger.error("Exception - ", e);
    }
    finally
    {
      // Runs even when the reset failed, so the maintenance time map is refreshed with the current
      // timestamp and the configured bad-time data on every new run.
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()),alertSettingObj.getBadTimeData());
    }
  }

  /*****************************************************************************************************/
  private void resetRuleMovingDSAndUpdateRefCount() {

    // Resets each rule linked to any moving graph data entry, along with its severities,
    // conditions and alert level map. It also lowers baseline reference counts for the qualifying
    // conditions and resets load tiers. Finally it resets every moving graph data entry.
    logger.debug("Method called. GOING to reset MGD related data structure in rule object");
    
    // Rule ids already reset. A rule shared by several graphs, for example rule 5 on two graphs,
    // is reset on the first graph and skipped on the second, so its baseline reference count is
    // decremented only once.
    ArrayList<Integer> resetedDSRuleIdList = new ArrayList<Integer>();
    
    RuleInfo ruleInfo = null;
    RuleDataDTO currRuleDTO = null;
    SeverityDTO severityObj = null;
    ConditionDTO conditionObj = null;
    ArrayList<RuleInfo> alRuleInfo = null;
    
    int sevLvl = -1, condLvl = -1;
    boolean isBehaviorType = false, isBaselineDSReset = false;
    byte isVaidForLoadBase = 0;
    
    // Walks the current list; it must not have been cleared yet.
    for (MovingGraphData movingGraphData: arrMovingGraphData) {

      alRuleInfo = movingGraphData.getRuleInfoList();
      try
      {
        // Cleared per graph, so load tiers are reset only when a rule of this graph had a
        // condition that released baseline references.
        isBaselineDSReset = false;
        for(int r = 0; r < alRuleInfo.size(); r++)
        {
          ruleInfo = alRuleInfo.get(r);
          
          //1. If this RULE-ID is already(has been reinitialized and ref count updated) then continue
          if(resetedDSRuleIdList.contains(ruleInfo.getRuleID())){
            continue;
          }
          
          //2. If not
          //   a. Reset associated conditions and its sevirty
          //   b. And decrement the baseline reference count of conditions which are load based
          currRuleDTO = arrAlertRules[ruleInfo.getRuleID()];
          
          // Walks every severity and, within each, every condition of the rule.
          for(sevLvl = 0; sevLvl < currRuleDTO.getSeverityList().size(); sevLvl++){
            
            severityObj = currRuleDTO.getSeverityList().get(sevLvl);
            
            for(condLvl = 0; condLvl < severityObj.getConditionList().size(); condLvl++){
             conditionObj = severityObj.getConditionList().get(condLvl);
              
             isBehaviorType = RuleUtility.isBehaviorType(conditionObj.getOperator());

             // This conditions baseline in base config idx
             isVaidForLoadBase = AlertUtility.isValidRuleForLoadBased(isBehaviorType, conditionObj.getBaselineConfigIdx(), alertMode, baselineContainer);
             
             // Only a 0 from the load-based check releases the condition's baseline reference
             // count. Every condition is still reset below, whatever the check returned.
             if(isVaidForLoadBase == 0){
               isBaselineDSReset = true;
               baselineContainer.resetBDRefCount(currRuleDTO, conditionObj);
              }
             
             // The threshold part is reset only when a threshold condition is attached, since the
             // plain condition reset does not cover it.
             conditionObj.resetCondition();
             if(conditionObj.getThresholdConditionDTO() != null){
               conditionObj.resetThresholdCondition();
             }
            }
            severityObj.resetSeverity();
          }
          
          // Drops the rule's alert level map and records the rule id, so later graphs sharing this
          // rule skip it.
          currRuleDTO.setAlertLevelMap(null);
          resetedDSRuleIdList.add(ruleInfo.getRuleID());
        }
        
        // Resets every tier in loadTierMap and each of its per-vector entries, not only the tiers
        // of this graph. Null tier entries and null vector lists are skipped.
        if(isBaselineDSReset)
        {
          Map.Entry<String, LoadTierConfiguration> loadTierConfObjEntry = null;
          LoadTierConfiguration loadTierConfObj = null;
          ArrayList<LoadPerVector> loadPerVectorList = null;
          LoadPerVector loadPerVectorObj = null;
          
          Iterator<Map.Entry<String, LoadTierConfiguration>> entryIterator = loadTierMap.entrySet().iterator();
          while(entryIterator.hasNext()) {
                
            loadTierConfObjEntry = entryIterator.next();
            
            logger.debug("Going to reset loadTierConf and load perVector refCont for tier: {}", loadTierConfObjEntry.getKey());
            
            loadTierConfObj = loadTierConfObjEntry.getValue();
            if(loadTierConfObj == null){
              continue;
            }
            loadTierConfObj.reset();
                
            loadPerVectorList = loadTierConfObj.getAlLoadPerVector();
            if(loadPerVectorList == null){
              continue;
            }
            
            for(int p = 0; p < loadPerVectorList.size(); p++) {
              loadPerVectorObj = loadPerVectorList.get(p);
              loadPerVectorObj.reset();
            }
          }
        }
      }catch(Exception e){
      }
      finally
      {
        // In finally, so each graph's moving data is reset even when resetting one of its rules
        // threw.
        movingGraphData.resetMGD(); 
      }
    }
    
    logger.debug("DS is updated of rules in resetedDSRuleIdList : {}", resetedDSRuleIdList);
  }
  
  /*****************************************************************************************************/
  
  private void markInvalidVectorAndLoadNewVector(boolean isGDFChangeForRule, int ruleId, boolean isFromRTG) {

    // Re-resolves the load tiers after a GDF change, either for the tiers reached by one rule's
    // baseline data or for all tiers, and then asks the baseline container to load the new graphs.
    long startTime = System.currentTimeMillis();
    
    logger.debug("Method called. isGDFChangeForRule:{}, ruleId:{}, alertMode:{}",  isGDFChangeForRule, ruleId, alertMode);
    
    try{
      // Load tiers are handled only when alertMode is above 1. At modes 0 and 1 nothing is reset.
      if(alertMode <= 1){
         return;
      }
      
      // Rule path: gathers the tier names from this rule's baseline data keys, so only those tiers
      // are re-resolved. The other path covers every tier in loadTierMap.
      if(isGDFChangeForRule) {
        
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        
        SeverityDTO severityObj = null;
        ConditionDTO condDTO = null;
        boolean isBehaviorType = false;
        byte isLoadBased = 0;
        
        ArrayList<MovingBaselineDataKey> alMovBsKey = null;
        MovingBaselineDataKey mbDataKey = null;
        // Number of baseline keys built per condition: one per tier for a level-0 rule, otherwise
        // one.
        int noOfConfigurationForThreshold = 1;
        
        ArrayList<String> tierList = null;
        ArrayList alTier = null;
        String tierName = null;
        // A set, so a tier named by several conditions or keys is re-resolved only once.
        Set<String> tierNames = new HashSet<String>(10,(float)0.5);
        
        //to process all severity and all thresholds
        for(int i = 0; i < ruleDTO.getSeverityList().size(); i++) {
           
          severityObj = ruleDTO.getSeverityList().get(i);
           
          for(int j = 0; j < severityObj.getConditionList().size(); j++) {
            
            condDTO = severityObj.getConditionList().get(j);
            
            isBehaviorType = RuleUtility.isBehaviorType(condDTO.getOperator());
            isLoadBased = AlertUtility.isValidRuleForLoadBased(isBehaviorType, condDTO.getBaselineConfigIdx(), alertMode, baselineContainer); 
            logger.debug("isLoadBase : {}", isLoadBased);
            // Conditions for which the load-based check returns 1 add no tiers.
            if (isLoadBased == 1) {
               continue;
            }
            
            // A level-0 rule spans its configured tiers, so it needs one key per tier. For
            // example, tiers [T1, T2] give two keys and a capacity of 2.
            if(ruleDTO.getLevel() == 0)
            {
              tierList = (ArrayList<String>) (ArrayList) ruleDTO.getTiers();
               
              noOfConfigurationForThreshold = tierList.size();
            }
            else
            {
              tierList = null;
              noOfConfigurationForThreshold = 1;
            }
            
            //it is fixed size, so that it does not increae and decrease in size 
            alMovBsKey = new ArrayList<MovingBaselineDataKey>(noOfConfigurationForThreshold);
            
            if(ruleDTO.getLevel() == 0){
              for(int tI = 0; tI < tierList.size(); tI++)
              {
                tierName = tierList.get(tI);
                  
                // Each key combines group id, graph id, tier name, baseline name and the rule's
                // schedule configuration.
                mbDataKey = baselineContainer.createMBDKey(condDTO.getGroupInfo().getId(), condDTO.getGraphInfo().getId(), tierName, condDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
                alMovBsKey.add(mbDataKey);
              }
            }
            else {
              // For other levels the single key uses the condition's indices name in place of a
              // tier name.
              mbDataKey = baselineContainer.createMBDKey(condDTO.getGroupInfo().getId(), condDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(condDTO), condDTO.getBaselineName() , ruleDTO.getScheduleConfigurationList());
              alMovBsKey.add(mbDataKey);
            }
            
            for(int k = 0; k < alMovBsKey.size(); k++){
              mbDataKey = alMovBsKey.get(k);
              // Only tiers that have non-null baseline data for the key are collected.
              alTier = baselineContainer.getNonNULLTierFromBaselineData(mbDataKey);
              for(int tierIdx = 0; tierIdx < alTier.size(); tierIdx++){
                tierNames.add((String) alTier.get(tierIdx));
              }
            }
          }
        }
        
        // Resets the graph indices of each collected tier before loading new graphs, so the load
        // uses the current GDF positions.
        for(String loadTierName : tierNames)
        {
          logger.info("Called for rule: tierName : {}, isGDFChangeForRule : {}", loadTierName, isGDFChangeForRule);
          resetGIndexInLTOnGDFChange(loadTierName, isFromRTG);
        }
        
        // Passes the collected tier set with the rule flag, which limits the load to those tiers.
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, isGDFChangeForRule, tierNames, isFromRTG);
      }
      else
      {
        //For ALL the rule
        for(String loadTierName : loadTierMap.keySet())
        {
          logger.info("tierName : {}, isGDFChangeForRule : {}", loadTierName, isGDFChangeForRule);
          resetGIndexInLTOnGDFChange(loadTierName, isFromRTG);
        }
        
        // false and a null tier set ask the container to load graphs for all tiers.
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, false, null, isFromRTG);
      }
      
      long timeTaken = System.currentTimeMillis() - startTime;
      logger.warn("Total time taken - {}, ms.", timeTaken);
    }catch(Exception e){
    }
  }
  
  /**
   * Recomputes the graph data index of every load vector in one tier against the current GDF.
   * Depending on isFromRTG it uses either the RTG lookup or the plain lookup, and then updates the
   * formula and data type index to match.
   */
  private void resetGIndexInLTOnGDFChange(String tierName, boolean isFromRTG) {
    
    LoadTierConfiguration loadTierConfiguration =  loadTierMap.get(tierName);
    
    ArrayList<LoadPerVector> alLoadPerVectorInLoadTierConfObj = loadTierConfiguration.getAlLoadPerVector();
    GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    LoadPerVector loadPerVector = null;
    int gIndex = -1;
    
    logger.debug("Total Number of Graphs : {}, loadTierConfiguration : {}", alLoadPerVectorInLoadTierConfObj.size(), loadTierConfiguration);
    
    // A list of exactly one entry holds only slot 0, so derived graphs are set up for the tier.
    if(alLoadPerVectorInLoadTierConfObj.size() == 1)
    {
      baselineContainer.setDerivedGraphs(loadTierConfiguration, graphNamesObj, null, derivedDataProcessor, tierName, isFromRTG);
    }
    
    // Starts at 1 because slot 0 is the average bucket, which has no graph key to resolve.
    for(int lpv = 1; lpv < alLoadPerVectorInLoadTierConfObj.size(); lpv++) 
    {
      loadPerVector = alLoadPerVectorInLoadTierConfObj.get(lpv);
      
      if(logger.isTraceEnabled()) logger.trace("loadPerVector : {}", loadPerVector);
      
      graphUniqueKeyDTO = loadPerVector.getGraphUniqueDTO();
      
      // RTG reads use the RTG graph data index, other reads use the plain index. Mixing them would
      // point the vectors at the wrong data slot.
      if(isFromRTG){
        gIndex = graphNamesObj.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO);
        }else{
          gIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
      // Applies the new index to the key, along with its formula and data type.
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, gIndex);
    }                 
  }
  

  /**
   * After a GDF change, fixes the load metric vector ids that this graph's rule infos point to,
   * keeping each vector's and the tier's reference counts in step. With ruleId -1, all rules are
   * processed. With isCallFromRule, only the matching rule is processed.
   */
  private void resetLoadVectorIndexInMovingOnGDFChange(boolean isCallFromRule, MovingGraphData movingGraphData, boolean isVectorDeleted, int ruleId, boolean forceIndexReset){

    if (logger.isInfoEnabled()) logger.info("mgd gukDTO: {}, isVectorDeleted: {}, isCallFromRule: {}, ruleId: {}", movingGraphData.getGraphUniqueKeyDTO(), isVectorDeleted, isCallFromRule, ruleId);

    long startTime = System.currentTimeMillis();
    
    try{
      
      // Same guard as the tier reset: load vectors exist only when alertMode is above 1.
      if(alertMode <= 1){
        return;
      }

    // Search for the rule info pointing to this graph and modify its load vectors
    String tierName = null;
    
    RuleInfo ruleInfo = null;
    LoadTierConfiguration loadTierConfiguration = null;
    ArrayList<LoadPerVector> alLoadPerVector = null;
    
    ArrayList<Integer> vIdList = null;
    int noOfLoadCondition = 0;
    
    //to get loadTierName 
    for(int ruleIdx = 0; ruleIdx < movingGraphData.getRuleInfoList().size(); ruleIdx++){
      // The first rule info with a load tier name fixes the tier for every rule info of this
      // graph.
      if(movingGraphData.getRuleInfoList().get(ruleIdx).getLoadTierName() != null){
        tierName = movingGraphData.getRuleInfoList().get(ruleIdx).getLoadTierName();
      		break;
    	}
    }
    // Without any load-based rule on this graph there are no vector references to adjust.
    if(tierName == null){
      if (logger.isInfoEnabled()) logger.info("No LoadIndexBased condition is pointing to Graph : {}, so returning.", movingGraphData.getGraphUniqueKeyDTO());
      return;
    }
    loadTierConfiguration = loadTierMap.get(tierName);
    if(loadTierConfiguration == null)
    {
      if (logger.isInfoEnabled()) logger.info("No Details is found for Tier Name : {}", tierName);
      return;
    }
    
    alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
    

    ArrayList<RuleInfo> alRuleInfo = movingGraphData.getRuleInfoList();
    
    logger.debug("loadTierName : {}, alRuleInfo : {},\nloadTierConfiguration : {}", tierName, alRuleInfo, loadTierConfiguration);
    
    // The graph's vector was deleted, so every reference is released. For example, a rule with 3
    // load conditions and vector ids [2, 5] takes 3 off vectors 2 and 5 and 6 off the tier's rule
    // count, then empties its list.
    if(isVectorDeleted)
    {
      logger.info("Going to decrement all Load Metric Vectors Counter this graph is pointing.");
      
      for(int ruleIdx = 0; ruleIdx < alRuleInfo.size(); ruleIdx++)
      {
        ruleInfo = alRuleInfo.get(ruleIdx);
        
        if(logger.isDebugEnabled()) logger.debug("ruleInfo : {}", ruleInfo);
        
        // Only the given rule is processed, or all rules when ruleId is -1
        if(!((isCallFromRule && ruleInfo.getRuleID() == ruleId) || ruleId == -1)){
          continue;
        }
        
        //get IdList
        vIdList = ruleInfo.getAlIoadMetricIndex();
        // Rules with no vector ids hold no references to release.
        if(vIdList.size() == 0) {
          continue;
        }
        
        // Reference counts move in steps of the number of load conditions in the rule, not by one.
        noOfLoadCondition = getNumLoadConditionInRuleInfo(ruleInfo);
        for(int vIdx = 0; vIdx < vIdList.size(); vIdx++) {
          alLoadPerVector.get(vIdList.get(vIdx)).decRefCount(noOfLoadCondition);
          loadTierConfiguration.decRuleRefCount(noOfLoadCondition);
        }
        
        vIdList.clear();
      }
    }
    else
    {
      for(int ruleIdx = 0; ruleIdx < alRuleInfo.size(); ruleIdx++)
      {
        ruleInfo = alRuleInfo.get(ruleIdx);
        
        // Only load-based rule infos have vector ids to check.
        if(ruleInfo.getLoadTierName() == null)
        {
          if(logger.isInfoEnabled()) logger.info("Rule is not Load Based so continuing... \n ruleInfo : {}", ruleInfo);
          continue;
        }
            
        if(isCallFromRule && ruleInfo.getRuleID() != ruleId ){
          if(logger.isInfoEnabled()) logger.info("RuleInfo is not valid for ruleId : {},\n ruleInfo : {}", ruleId, ruleInfo);
          continue;
        }
        
        //In case baseline data index is -1 we should not mark it for load vectors
        noOfLoadCondition = getNumLoadConditionInRuleInfo(ruleInfo);
        
        // With no load conditions (baseline tier data index of -1), there is nothing to count, so
        // the vectors are left untouched.
        if(noOfLoadCondition == 0){
          if(logger.isInfoEnabled()) logger.info("Baseline Tier Data Index is -1 so continuing... \n ruleInfo : {}", ruleInfo);
          continue;
        }
        
        // Sets the rule info's vector ids and the tier's vector entries for this graph. The
        // invalid entries are then pruned below.
        setIndexForRuleInfoAndLoadVectorCopy(loadTierConfiguration, movingGraphData.getGraphUniqueKeyDTO(), ruleInfo, tierName, noOfLoadCondition, forceIndexReset);
        
        vIdList = ruleInfo.getAlIoadMetricIndex();
        int vSize = vIdList.size();
        
        logger.info("Size Of Rule ID List : {},\n ruleInfo : {}", vSize, ruleInfo);
        // With one vector, an invalid entry is swapped for the average bucket, slot 0, instead of
        // being removed.
        if(vSize == 1) {
          //If the graph is mapped to Average bucket
          if(vIdList.get(0) == 0) {
            // Leaves the whole method, not just this rule, once a single-vector rule already
            // points at the average bucket. Later rule infos and the timing log are skipped.
            if(logger.isInfoEnabled()) logger.info("Pointing to Average Bucket so returning.");
            return;
          }
          // A vector is invalid when its graph data index is negative or, unless forceIndexReset
          // is set, when the GDF marks its graph as deleted. Its references move from the vector
          // to slot 0.
          if(alLoadPerVector.get(vIdList.get(0)).getGraphUniqueDTO().getGraphDataIndex() < 0 || 
              ((forceIndexReset == false) && (graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(alLoadPerVector.get(vIdList.get(0)).getGraphUniqueDTO()) == true))) {
            alLoadPerVector.get(vIdList.get(0)).decRefCount(noOfLoadCondition);
            //Point to Average Bucket
            ruleInfo.getAlIoadMetricIndex().set(0, 0);
            alLoadPerVector.get(0).addRefCount(noOfLoadCondition);
        }}
        else
        {
          // Walks backwards so that remove(int) never shifts an entry not yet visited. For
          // example, [1, 3, 4] with 3 invalid visits 4, removes 3 leaving [1, 4], then visits 1.
          for(int vIdx = vSize-1; vIdx >= 0; vIdx--) {
            if(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO() != null)
            {
              if(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO().getGraphDataIndex() < 0 || (forceIndexReset == false) && 
                  (graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO()) == true)){
                alLoadPerVector.get(vIdList.get(vIdx)).decRefCount(noOfLoadCondition);
                loadTierConfiguration.decRuleRefCount(noOfLoadCondition);
                vIdList.remove(vIdx);
              }
            }
          }
          logger.info("loadMetricList size in ruleInfo : {}", vIdList.size());
          // If every vector was removed, the rule falls back to the average bucket, and both the
          // bucket and the tier rule counts go up by the load condition count.
          if(vIdList.size() == 0)
          {
            //Point to Average Bucket
            vIdList.add(0);
            alLoadPerVector.get(0).addRefCount(noOfLoadCondition);
            loadTierConfiguration.incRuleRefCount(noOfLoadCondition);
          }
        }
        
        //if called from Rule, only one rule info is processed
        if(isCallFromRule){
          // A rule call handles only the one matching rule info.
          break;
        }
      }
    }
    long timeTaken = System.currentTimeMillis() - startTime;
    logger.warn("Total time to reset load vector index : {}, ms.", timeTaken);
    }catch(Exception e){
    }
  }
  

  /**
   * Re-indexes everything used in alerts after a GDF change. isCallFromRTG skips the test run data
   * refresh and the topology rebuild. isRuleUpdateRequired is passed through to the per-rule
   * update at the end.
   */
  private synchronized void onGDFChange(boolean isCallFromRTG, boolean isRuleUpdateRequired) {
    
    try{
      
      logger.info("GDF Changed so going to update all graphDataIndex for all graphs used in alerts. isCallFromRTG : {}, graphNamesObj - {}, gdfVersion: {}, patitionName: {}", isCallFromRTG, graphNamesObj, graphNamesObj.getGdfVersion(), graphNamesObj.getPartitionDirName());
      
      long startTime = System.currentTimeMillis();
      
      //Creating a temp object of moving data structure
      createTmpMovingGraphDataMap();
      
      // Only non-RTG callers reload the test run data.
      if (!isCallFromRTG) {
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      }
      
      // Returns after the temp map is built. The finally block still clears it and logs the sizes.
      if(graphNamesObj == null){
        CavLogger.log(40000, "AlertEngine", "onGDFChange", "graphNamesObj is null so returning.");
        return;
      }
      
      // Counts taken before prediction alerting and the force-clears, so any change caused by this
      // GDF update can be detected afterwards.
      int prevActiveCapacityAlertCount = alertExInfo.getActiveCapacityAlerts().size();
      int prevActiveBehaviouralAlertCount = alertExInfo.getActiveBehaviouralAlerts().size();
      
      predictionAlertingObj.onGDFChange(graphNamesObj, intervalInSecs, alertDBHistoryObj, alertExInfo);
      
      //Getting all the unique vector
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      // Makes the next maintenance map update rebuild against the new vector list.
      isGDFChangeToUpdateMaintenanceMap = true;

      //This should be before we go to onGDFChange of MGD
      markInvalidVectorAndLoadNewVector(false, -1, isCallFromRTG);
      
      // Alerts on deleted graphs are cleared, and history is written and forwarded, only when some
      // graph reported a deleted vector.
      if(onGDFChangeForAllMGD(isCallFromRTG))
      {
        // Capacity and behavioural alerts are force-cleared separately. Afterwards the graph ids
        // are removed from every rule's alert level map (-1 means all rules).
        capacityForceClearDeletedGraphs();
        behaviouralForceClearDeletedGraphs();
        removeMGDIdFromAlertLevelMap(-1, isCallFromRTG);
          
        // Writes the history before the lifecycle events are forwarded and the event list is
        // reset.
        alertDBHistoryObj.writeAlertHistory();
        
        entityAlertManagerUpdateAlerts(alertInfoHistory);
        
        alertInfoHistory.reset();
      }
      
      // The summary is pushed and the active alerts saved only when the number of active capacity
      // or behavioural alerts changed.
      if(prevActiveCapacityAlertCount != alertExInfo.getActiveCapacityAlerts().size() || prevActiveBehaviouralAlertCount != alertExInfo.getActiveBehaviouralAlerts().size())
      { 
        nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
        //To save active alerts in case of any change in the active alert map 
        saveActiveAlerts();
      }
      
      // Runs after every graph has been re-indexed, so the rules see the new graph state.
      onGDFChangeForAllRule(isRuleUpdateRequired);

      // Topology is rebuilt only for non-RTG calls, and only when the ND key or keyword is
      // present.
      if(!isCallFromRTG)
      {
        if(Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
        {
          logger.debug("Creating topology. isGDFChange : true");
          seperateCreateTopology(true);
        }
      }
      
      long timeTaken = System.currentTimeMillis() - startTime;
      logger.warn("Total time taken to set Graph Index : {}, ms.", timeTaken);
    }catch(Exception e){
      logger.error("Error in updating graph index on GDF changes... ", e);
    }
    finally{
      // The temp map is needed only during this change and is always released afterwards, even
      // after an error or an early return.
      printLocalMapAndMGDSize("onGDFChange");
      tempMovingGraphDataMap = null;
    }
  }
  
  /**
   * Applies the GDF change to each moving graph data entry in order. It returns true if any entry
   * reported a deleted vector. An exception stops the remaining entries but keeps any deletion
   * already seen.
   */
  private boolean onGDFChangeForAllMGD(boolean isCallFromRTG){
    
    boolean vectorIsDeleted = false;
    try{
        long startTime = System.currentTimeMillis();
        
        // The size is read once, so entries appended during the loop are not visited.
        int mgdSize = arrMovingGraphData.size();

        for (int mgdIdx = 0; mgdIdx < mgdSize; mgdIdx ++)
        {
          if(onGDFChangePerMGD(isCallFromRTG, arrMovingGraphData.get(mgdIdx)))
            vectorIsDeleted = true;
        }

        long timeTaken = System.currentTimeMillis() - startTime;
        logger.warn("Total time to resetLoadVector : {}, ms.", timeTaken);

    }catch (Exception e)
    {
      logger.error("Exception outer loop- ", e);
    }

    return vectorIsDeleted;
  }

    /**
     * Replaces the rule stored at the new rule's id and returns true on success. On false, message
     * holds the reason: the validation text from isDeleteDataStructureOnUpdateRule, whatever
     * createAlertStructure appended, or the generic server error added after an exception. message
     * must be empty on entry, because a non-empty buffer after the change check is read as a
     * rejection.
     */
    private boolean updateRule(RuleDataDTO newRuleDataDTO, String userName, StringBuffer message) {
        logger.debug("Method Called. userName : {}", userName);

        long t1 = System.currentTimeMillis();

        createTmpMovingGraphDataMap();

        try {
            int ruleId = newRuleDataDTO.getRuleId();
            // The current rule is read before anything is overwritten; both branches compare the
            // new rule with it and copy state from it.
            RuleDataDTO oldRuleDataDTO = arrAlertRules[ruleId];

            logger.debug("oldRuleDataDTO : {}, \n newRuleDataDTO : {}", oldRuleDataDTO, newRuleDataDTO);

            // True means the per-vector structures can't be reused and the rule is rebuilt from
            // scratch; false means only in-place changes are needed.
            if(isDeleteDataStructureOnUpdateRule(oldRuleDataDTO, newRuleDataDTO, message)) {
              // A non-empty message here means the check rejected the edit, for example a derived
              // metric against Load Index Based Baseline, so nothing has been changed yet.
              if(message.length() > 0) {
                return false;
              }
              
              // Only an enabled rule has structures and baseline references to release; a disabled
              // old rule is just replaced.
              if(oldRuleDataDTO.isEnable())
              {
                //Delete Non-Load based data structure and decrease baseline reference count.
                deleteFromMGDAndUpdateBDRefCount(oldRuleDataDTO , true, true);
              }
              
              // A deep copy of the current rule is kept so the slot can be restored if building
              // structures for the new rule fails.
              RuleDataDTO backupNewRuleDataDTO = (RuleDataDTO)DeepCopy.copy(arrAlertRules[newRuleDataDTO.getRuleId()], "RuleDataDTO");
              arrAlertRules[newRuleDataDTO.getRuleId()] = newRuleDataDTO;

              // A rule being disabled stops here: its structures were already removed above and
              // the new object is simply stored.
              if(newRuleDataDTO.isEnable()) {
                if(!createAlertStructure(newRuleDataDTO.getRuleId(), true, message)) { //Add Non-Load based data structure and increase baseline reference count.
                  arrAlertRules[newRuleDataDTO.getRuleId()] = backupNewRuleDataDTO;
                  // newRuleDataDTO now points at the restored copy, so the loop below empties the
                  // condition vector lists of the rule left in the array, not of the rejected one.
                  newRuleDataDTO = arrAlertRules[newRuleDataDTO.getRuleId()]; //Restore the old state of the rule.
                  
                  //Reset the condition vectors list if alert is not enable successfully.
                  for(int i = 0; i < newRuleDataDTO.getSeverityList().size(); i++) {
                    SeverityDTO severityDTO = newRuleDataDTO.getSeverityList().get(i);

                    for (int j = 0; j < severityDTO.getConditionList().size(); j++) {
                      ConditionDTO conditionDTO = severityDTO.getConditionList().get(j);
                      conditionDTO.setAlertConditionPerVectorList(new ArrayList<>());
                      conditionDTO.setConditionThresholdPerVectorList(new ArrayList<>());
                    }
                  }
                  
                  return false;
                }
                
                // The policy list is copied from the old rule so the rebuild keeps the rule's
                // policy links; a null old list leaves the new rule's list as it arrived.
                if(oldRuleDataDTO.getRulePolicyList() != null)
                  newRuleDataDTO.setRulePolicyList(oldRuleDataDTO.getRulePolicyList());//To set Policy list as it is.
                // These steps run only after createAlertStructure succeeded, in this order:
                // condition ids first, then real-time graph data registration.
                createNonLoadBDStructureAndSetMaxConditionId(newRuleDataDTO);
                setRTGDataforAddRule(newRuleDataDTO.getRuleId());
              }
            } else {
              // Set once this update has cleared all active alerts of the rule; later steps check
              // it so the alerts aren't cleared twice and the on-the-fly rewrite of active alerts
              // is skipped.
              boolean isClearCapacityAlertOnNaNComputationFlagChanges = false;
              //If check data point type changed or severity level is changed, clear old active alert objects for this rule.
              if(oldRuleDataDTO.getCheckDataPtType() != newRuleDataDTO.getCheckDataPtType() || oldRuleDataDTO.getSeverityLevel() != newRuleDataDTO.getSeverityLevel()) {
                clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                isClearCapacityAlertOnNaNComputationFlagChanges = true;
              }
              
              /*
               * If generate alert for NaN value is changed from True to False in rule, clear active alert object
               * and remove NaNDataVectorMap from AlertRuleDTO.
               * If from False to True, create new NaNDataVectorMap and add it to AlertRuleDTO.
              */
              if(oldRuleDataDTO.isGenerateAlertForNaN() != newRuleDataDTO.isGenerateAlertForNaN()) {
                if(newRuleDataDTO.isGenerateAlertForNaN()) {
                  //new map to store all nan active alert obj.
                  HashMap<String, ActiveAlerts> nanDataVectorMap = new HashMap<String, ActiveAlerts>();
                  // The map is set on the old rule because the old rule's NaN map is copied onto
                  // the new one further down, so the change reaches the new rule through that
                  // copy.
                  oldRuleDataDTO.setNaNDataVectorMap(nanDataVectorMap);
                } else {
                  //if nan checkbox true to false and nan state of rule changes from True to False, clear the nan alerts from ative capacity list
                  if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                    // Skipped when clearActiveAlertForRule already ran for this rule earlier in
                    // this update.
                    clearNanAlertsForRule(newRuleDataDTO.getRuleId());
                  }
                  oldRuleDataDTO.setNaNDataVectorMap(null);
                }
              }

              //If alert severity is changed, clear the active alerts for that rule and, for deviation rules, reset the alert level map too.
              if(oldRuleDataDTO.getSeverity() != newRuleDataDTO.getSeverity()) {
                if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                  clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                }

                // For threshold type 4 every entry of the old alert level map is reset as well,
                // and that map is the one the new rule takes over below.
                if (newRuleDataDTO.getThreshType() == 4) {
                  for (Map.Entry<String, AlertRuleCommonVector> entry : oldRuleDataDTO.getAlertLevelMap().entrySet()) {
                    entry.getValue().reset();
                  }
                }
              }
              
              //set the attribute required for baseline vector list.
              if(newRuleDataDTO.getThreshType() == 4) {
                setMovingAdvanceReqNumSample(newRuleDataDTO);
              }

              boolean isUpdateActiveAlertOnRuleChanges = true;//By default activeAlert update on fly need to be done.
              if(isClearCapacityAlertOnNaNComputationFlagChanges) {
                isUpdateActiveAlertOnRuleChanges = false;
              }

              // Skipped when the rule's alerts were cleared earlier in this update, so only
              // surviving alerts get renamed and re-encoded.
              if(isUpdateActiveAlertOnRuleChanges) {
                updateActiveAlertOnRuleChanges(oldRuleDataDTO, newRuleDataDTO);
              }
              
              //Carry over the runtime data structures of the old rule
              newRuleDataDTO.setAlertLevelMap(oldRuleDataDTO.getAlertLevelMap());
              newRuleDataDTO.setNaNDataVectorMap(oldRuleDataDTO.getNaNDataVectorMap());
              
              // Rule type and alert type always come from the old rule, so an in-place edit never
              // changes them.
              newRuleDataDTO.setRuleType(oldRuleDataDTO.getRuleType());//will pick old rule type as it is updating.
              newRuleDataDTO.setAlertType(oldRuleDataDTO.getAlertType());//will pick old rule alert type as it is updating.
              newRuleDataDTO.setCurrDayTimeDurationList(oldRuleDataDTO.getCurrDayTimeDurationList());
              
              // Severities and conditions are paired by index, which stays in range because
              // isDeleteDataStructureOnUpdateRule returned false, proving both rules have the same
              // number of severities and of conditions in each.
              for(int i = 0; i < newRuleDataDTO.getSeverityList().size(); i++) {
                SeverityDTO newSeverityDto = newRuleDataDTO.getSeverityList().get(i);
                SeverityDTO oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(i);
                
                //If the rule operator of a severity is changed, clear the active alerts once
                if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                  // Clears at most once: after the first operator change the flag is set and later
                  // severities skip this check.
                  if(oldSeverityDTO.getRuleOperator() != newSeverityDto.getRuleOperator()) {
                    clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                    isClearCapacityAlertOnNaNComputationFlagChanges = true;
                  }
                }
                
                // Each severity and condition of the new rule takes over the runtime state of its
                // counterpart, so evaluation in progress continues without a rebuild.
                newSeverityDto.setSeverityAlertMap(oldSeverityDTO.getSeverityAlertMap());
                newSeverityDto.setSpecialCase(oldSeverityDTO.getSpecialCase());
                newSeverityDto.setMaxConditionId(oldSeverityDTO.getMaxConditionId());
                newSeverityDto.setFirstTierKey(oldSeverityDTO.getFirstTierKey());
                
                for(int j = 0; j < newSeverityDto.getConditionList().size(); j++) {
                  ConditionDTO newConditiondDTO = newSeverityDto.getConditionList().get(j);
                  ConditionDTO oldConditionDTO = oldSeverityDTO.getConditionList().get(j);

                  newConditiondDTO.setThresholdConditionDTO(oldConditionDTO.getThresholdConditionDTO());
                  newConditiondDTO.setConditionCommonVectorMap(oldConditionDTO.getConditionCommonVectorMap());
                  newConditiondDTO.setAlertConditionPerVectorList(oldConditionDTO.getAlertConditionPerVectorList());
                  newConditiondDTO.setConditionThresholdPerVectorList(oldConditionDTO.getConditionThresholdPerVectorList());
                  newConditiondDTO.setBaselineConfigIdx(oldConditionDTO.getBaselineConfigIdx());
                  newConditiondDTO.setDerivedGraphInfoList(oldConditionDTO.getDerivedGraphInfoList());
                  newConditiondDTO.setDerivedThresholdGraphInfoList(oldConditionDTO.getDerivedThresholdGraphInfoList());
                  newConditiondDTO.setNumVectorUnderMaintenance(oldConditionDTO.getNumVectorUnderMaintenance());
                  newConditiondDTO.setConditionMaintenanceState(oldConditionDTO.getConditionMaintenanceState());
                }
              }
              
              // For level 0 rules with a non-zero vector mode the tier list is recomputed from the
              // pattern instead of taken from the request.
              if(newRuleDataDTO.getLevel() == 0 && newRuleDataDTO.getVectorMode() != 0) {
                newRuleDataDTO.getTiers().clear();
                getAllTierListFromPattern(newRuleDataDTO.getTiers(), newRuleDataDTO.getPattern());
              }

              if(oldRuleDataDTO.getRulePolicyList() != null)
                newRuleDataDTO.setRulePolicyList(oldRuleDataDTO.getRulePolicyList());//To set Policy list as it is.
              // The new rule goes live only after it holds all the old runtime state.
              arrAlertRules[newRuleDataDTO.getRuleId()] = newRuleDataDTO;

              //If autoScale skip sample flag changed from true to false, reset the index for all vector in local map and moving graph map
              if(oldRuleDataDTO.isAutoScaleSkipSamples() != newRuleDataDTO.isAutoScaleSkipSamples()) {
                if(!newRuleDataDTO.isAutoScaleSkipSamples())
                {
                  resetMGDIndexOnSkipSampleFlagChange(newRuleDataDTO);
                }
              }
            }
            
            //Update Rule Display String in condition, for display string of alerting UI.
            updateRuleDisplayString(newRuleDataDTO);
            
            // The policy file is rewritten only when updatePolicyRuleInfoList reports a change.
            if (AlertPolicy.updatePolicyRuleInfoList(newRuleDataDTO)) {
              AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
            }
            
            //Save the baseline data to local file
            baselineContainer.saveBaselineContainer();
  
            // The history text describes the differences between old and new rule and is appended
            // after the name of the user who made the update.
            String ruleUpdateMsg = AlertUtility.createHistoryMessageOnRuleUpdate(oldRuleDataDTO, newRuleDataDTO);
            
            ActiveAlerts newActiveAlert = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 2, newRuleDataDTO.getName(), newRuleDataDTO.getRuleId(), "Rule is updated by user " + userName + ". " + ruleUpdateMsg, "-", newRuleDataDTO.getLevel());
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(newActiveAlert);
           
            // Writing the history after appending persists the update entry before the method
            // reports success.
            alertDBHistoryObj.writeAlertHistory();

            logger.info("Modified Alert Rule - arrAlertRules[{},] : {},\n loadTiermap : {}", ruleId, arrAlertRules[ruleId], loadTierMap);
          // The finally block still runs after this return and after the early false returns
          // inside the try.
          return true;
        }catch (Exception e) {
          // Any exception ends the update; the code after the finally block then adds the generic
          // error to message. State already changed, such as the array slot, stays as it is.
          logger.error("Exception - ", e);
        }finally {
          printLocalMapAndMGDSize("updateRule");
          // Dropping the scratch map here keeps it from outliving this call, on success or
          // failure.
          tempMovingGraphDataMap = null;
          
          //updating changed alerts
          entityAlertManagerUpdateAlerts(alertInfoHistory); 
          // Emptied after it is forwarded so the next update starts with no changed alerts.
          alertInfoHistory.reset();
        }
        
        // Reached only when an exception was caught, since every path inside the try returns.
        logger.info("Total time taken to update rule is {},(ms).", System.currentTimeMillis() - t1);
        message.append("Rule is not updated due to some error occured at server.");
        return false;
    }

    /*
     * Updates the active alerts of the rule on the fly with the changed rule name, alert message,
     * recommendation, rule description, NaN severity and condition names.
    */
    private void updateActiveAlertOnRuleChanges(RuleDataDTO oldRuleDataDTO, RuleDataDTO newRuleDataDTO){
        logger.info("Method Called. ruleName : {}", newRuleDataDTO.getName());

        // NaN alerts are kept per vector name; map entries with a null value are skipped.
        if(oldRuleDataDTO.getNaNDataVectorMap() != null) {
          for (Map.Entry<String, ActiveAlerts>  entry : oldRuleDataDTO.getNaNDataVectorMap().entrySet()) {
            ActiveAlerts activeAlerts = entry.getValue();
            if(activeAlerts == null) {
              continue;
            }
            
            // The summary counters are moved from the alert's current severity to the new NaN
            // severity before the alert itself is changed, so the counter update still sees the
            // old value.
            if(oldRuleDataDTO.getNanSeverity() != newRuleDataDTO.getNanSeverity()) {
              AlertUtility.updateCapacityAlertCounter(newRuleDataDTO.getNanSeverity(), activeAlerts.getSeverity(), alertExInfo.getAlertSummary(), (byte) 5);
              activeAlerts.setSeverity(newRuleDataDTO.getNanSeverity());
            }

            activeAlerts.setRuleName(newRuleDataDTO.getName());

            // Message, recommendation and description are re-encoded from the new rule for every
            // alert, even when only the name changed.
            String ruleMsg = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getMessage());
            activeAlerts.setAlertMsg(ruleMsg);

            String recommendation = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRecommendation());
            activeAlerts.setRecommendation(recommendation);

            String ruleDesc = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRuleDescription());
            activeAlerts.setRuleDesc(ruleDesc);
            
            activeAlerts.setBusinessHealthGeoMap(newRuleDataDTO.isBusinessHealthGeoMap());
          }
        }

        // Without an alert level map there are no per-vector alerts to rewrite; returning here
        // also skips saveActiveAlerts.
        if(oldRuleDataDTO.getAlertLevelMap() == null) {
          return;
        }

        for (Map.Entry<String, AlertRuleCommonVector>  entry : oldRuleDataDTO.getAlertLevelMap().entrySet()) {
          AlertRuleCommonVector alertRuleCommonVector =  entry.getValue();

          ActiveAlerts activeAlerts = alertRuleCommonVector.getActiveAlert();
          
          if(activeAlerts == null) {
            continue;
          }

          activeAlerts.setRuleName(newRuleDataDTO.getName());

          String ruleMsg = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getMessage());
          activeAlerts.setAlertMsg(ruleMsg);

          String recommendation = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRecommendation());
          activeAlerts.setRecommendation(recommendation);

          String ruleDesc = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRuleDescription());
          activeAlerts.setRuleDesc(ruleDesc);
          
          activeAlerts.setBusinessHealthGeoMap(newRuleDataDTO.isBusinessHealthGeoMap());

          SeverityDTO newSeverityDTO;
          SeverityDTO oldSeverityDTO;
          // Empty lists are the default, so an alert whose level and severity match none of the
          // branches gets no condition renaming.
          ArrayList<ConditionDTO> newConditionList = new ArrayList<>();
          ArrayList<ConditionDTO> oldConditionList = new ArrayList<>();

          // Picks the severity entry for the alert: level 0 alerts and severity 3 use index 0,
          // severity 2 uses index 1, severity 1 uses index 2; for example, a severity 1 alert
          // above level 0 reads getSeverityList().get(2). Both rules must have a severity at that
          // index.
          if(activeAlerts.getLevel() == 0 || activeAlerts.getSeverity() == 3) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(0);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(0);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList(); 
          } else if(activeAlerts.getSeverity() == 2) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(1);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(1);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList();
          } else if(activeAlerts.getSeverity() == 1) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(2);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(2);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList(); 
          }

          // Conditions are paired by position; a renamed condition rewrites the value string and
          // expression, so with old name C1 and new name Cpu, "C1:75" becomes "Cpu:75". replaceAll
          // reads the old name as a regular expression.
          for (int i = 0; i < oldConditionList.size(); i++) {
            ConditionDTO newConditionDTO = newConditionList.get(i);
            ConditionDTO oldConditionDTO = oldConditionList.get(i);
            
            activeAlerts.setAlertGenValueStr(activeAlerts.getAlertGenValueStr().replaceAll(oldConditionDTO.getName() + ":", newConditionDTO.getName() + ":"));
            activeAlerts.setRuleExpression(activeAlerts.getRuleExpression().replaceAll(oldConditionDTO.getName(), newConditionDTO.getName()));

            // indexOf relies on ConditionDTO equality to find the old condition in the alert's own
            // list; -1 means it isn't there and nothing is renamed.
            int positionInAlertCondList = activeAlerts.getConditionList().indexOf(oldConditionDTO);
            if(positionInAlertCondList >= 0) {
              activeAlerts.getConditionList().get(positionInAlertCondList).setName(newConditionDTO.getName());
            }
          }

        }
        // Persists the rewritten alerts once, after all of them have been changed.
        saveActiveAlerts();
    }

    //Clear Nan alerts for the given rule ID (-1 for all rules).
    private void clearNanAlertsForRule(int ruleID) {
      // Clears NaN capacity alerts of one rule, or of every rule when ruleID is -1, then pushes
      // the updated summary to the listener.
      logger.info("Method Called. ruleID : {}", ruleID);

      ArrayList<ActiveAlerts> activeCapacityAlertList = alertExInfo.getActiveCapacityAlerts();
      long currentTimeWithoutSec = System.currentTimeMillis();
      logger.info("Total Capacity Alerts in Memory Before NaN removing alerts : {}", activeCapacityAlertList.size());
      
      // Iterates from the end so that if an entry is removed from the list during the call below,
      // the indices still to be visited are not shifted.
      for(int i = activeCapacityAlertList.size() - 1; i > -1; i--) {
        ActiveAlerts alertObj = activeCapacityAlertList.get(i);
        //Skip alerts of other rules and entity alerts
        if((ruleID != -1 && alertObj.getRuleId() != ruleID) || alertObj.getRuleId() == -2 || alertObj.getRuleCategory() == 1) {
          continue;
        }
        // The alert's rule id indexes arrAlertRules directly; a null slot leaves the alert alone.
        RuleDataDTO ruleDTO = arrAlertRules[alertObj.getRuleId()];
        // Only alerts whose generated value equals -20.0 are cleared here; their event status is
        // set to 7 before clearNaNCapacityAlert runs.
        if(ruleDTO != null && alertObj.getAlertGenValue() == -20.0) {
          alertObj.setEventStatus((byte) 7);

          clearNaNCapacityAlert(alertObj, ruleDTO.getNaNDataVectorMap(), alertObj.getVectorName(), currentTimeWithoutSec);
        }
      }
      logger.info("Total Capacity Alerts in Memory After removing NaN capacity alerts : {}", activeCapacityAlertList.size());
      // The listener gets the summary once per call, after the whole list has been processed.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
    }
    
    /**
     * Decides whether an edit changes something the per-vector structures depend on, returning
     * true at the first difference found. It also validates derived metrics: a graph type 2
     * condition, or threshold condition for condition type 2, using Load Index Based Baseline
     * appends an error to message and returns true, which updateRule reads as a rejection. False
     * means the old structures can be kept.
     */
    private boolean isDeleteDataStructureOnUpdateRule(RuleDataDTO oldRuleDataDTO, RuleDataDTO newRuleDataDTO, StringBuffer message) {
      if(oldRuleDataDTO.isEnable() != newRuleDataDTO.isEnable()) {
        logger.info("Rule is going to disable or enable.");
        return true;
      }
      
      if(oldRuleDataDTO.getThreshType() != newRuleDataDTO.getThreshType()){
        logger.info("Threshold Type is changed.");
        return true;
      }

      if(oldRuleDataDTO.getTimeWindow() != newRuleDataDTO.getTimeWindow()){
        logger.info("Time Window is changed");
        return true;
      }

      if(oldRuleDataDTO.getLevel() != newRuleDataDTO.getLevel()) {
        logger.info("Alerting Level is changed.");
        return true;
      }
      
      if(oldRuleDataDTO.getSeverityLevel() != newRuleDataDTO.getSeverityLevel()) {
        logger.info("Tier Severity decision level is changed.");
        return true;
      }
      
      if(oldRuleDataDTO.getLevel() == 0 
          && (newRuleDataDTO.getSeverityLevel() == 3 && oldRuleDataDTO.getSeverityLevel() != 3
          || oldRuleDataDTO.getSeverityLevel() == 3 && newRuleDataDTO.getSeverityLevel() != 3)) {
        logger.info("Tier Severity decision level is changed for individual indices alert generation.");
        return true;
      }

      if(!oldRuleDataDTO.getTiers().equals(newRuleDataDTO.getTiers())) {
        logger.info("Tier list is changed.");
        return true;
      }

      // These size checks are what keep updateRule's index-based pairing of severities and
      // conditions in range.
      if(oldRuleDataDTO.getSeverityList().size() != newRuleDataDTO.getSeverityList().size()) {
        logger.info("Number of severity is changed.");
        return true;
      }

      // Null on one side and non-null on the other counts as a change; two non-null schedule lists
      // are compared with equals.
      if (oldRuleDataDTO.getScheduleConfigurationList() == null && newRuleDataDTO.getScheduleConfigurationList() != null ||
      oldRuleDataDTO.getScheduleConfigurationList() != null && newRuleDataDTO.getScheduleConfigurationList() == null
      || oldRuleDataDTO.getScheduleConfigurationList() != null && newRuleDataDTO.getScheduleConfigurationList() != null && !oldRuleDataDTO.getScheduleConfigurationList().equals(newRuleDataDTO.getScheduleConfigurationList()))
      {
        logger.info("Schedule Configuration is changed.");
        return true;
      }
      
      for(int i = 0; i < oldRuleDataDTO.getSeverityList().size(); i++) {
        SeverityDTO oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(i);
        SeverityDTO newSeverityDTO = newRuleDataDTO.getSeverityList().get(i);
        
        if(oldSeverityDTO.getConditionList().size() != newSeverityDTO.getConditionList().size()) {
          logger.info("Condition list is changed");
          return true;
        }
        
        for(int j = 0; j < oldSeverityDTO.getConditionList().size(); j++) {
          ConditionDTO oldConditionDTO = oldSeverityDTO.getConditionList().get(j);
          ConditionDTO newConditionDTO = newSeverityDTO.getConditionList().get(j);
          // For condition type 2 the graph type checked is the threshold condition's, so that
          // threshold condition must be non-null here; other types check the condition's own graph
          // type.
          if(newConditionDTO.getConditionType() == 2) {
            // The baseline check runs on every condition before any old/new comparison, so even an
            // otherwise unchanged rule is rejected while this combination is present.
            if (newConditionDTO.getThresholdConditionDTO().getGraphType() == 2 && newConditionDTO.getBaselineName().equals("Load Index Based Baseline")) {
              message.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
              return true;
            }
          } else {
            if(newConditionDTO.getGraphType() == 2 && newConditionDTO.getBaselineName().equals("Load Index Based Baseline")) {
              message.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
              return true;
            }
          }
          
          if(oldConditionDTO.getGroupInfo().getId() != newConditionDTO.getGroupInfo().getId()){
            logger.info("Group information is changed.");
            return true;
          }

          if(oldConditionDTO.getGraphInfo().getId() != newConditionDTO.getGraphInfo().getId()){
            logger.info("Graph Information is changed.");
            return true;
          }

          if(oldConditionDTO.getDataType() != newConditionDTO.getDataType()){
            logger.info("Condition data type is changed.");
            return true;
          }

          if(oldConditionDTO.getOperator() != newConditionDTO.getOperator()){
            logger.info("Condition operator is changed.");
            return true;
          }

          if(oldConditionDTO.getConditionType() != newConditionDTO.getConditionType()){
            logger.info("Condition type is changed.");
            return true;
          }

          // Any change of the threshold value forces a rebuild rather than an in-place update.
          if(oldConditionDTO.getThreshold() != newConditionDTO.getThreshold()){
            logger.info("Condition threshold is changed.");
            return true;
          }

          if(!oldConditionDTO.getVectorName().equals(newConditionDTO.getVectorName())){
            logger.info("Vector name is changed.");
            return true;
          }
          
          if(!oldConditionDTO.getBaselineName().equals(newConditionDTO.getBaselineName())){
            logger.info("Baseline name is changed.");
            return true;
          }
          
          if(oldConditionDTO.getGraphType() != newConditionDTO.getGraphType()){
            logger.info("Condition Graph type is changed.");
            return true;
          }

          // Derived expressions are compared only for graph type 2; for other types a changed
          // expression alone doesn't force a rebuild.
          if(newConditionDTO.getGraphType() == 2) {
            if(!oldConditionDTO.getDerivedExpression().equals(newConditionDTO.getDerivedExpression())){
              logger.info("Derived expression is changed.");
              return true;
            }
          }
          
          if(newConditionDTO.isTreatedAsTrueForNaN() != oldConditionDTO.isTreatedAsTrueForNaN())
          {
            logger.info("Consider as true when data is not present for a common indices enable/disable");
            return true;
          }
          
          // Exactly one side having a threshold condition counts as a change; when both have one,
          // its group, graph, vector, graph type and, for type 2, derived expression are compared
          // in the same way as the condition's own fields.
          if((oldConditionDTO.getThresholdConditionDTO() == null && newConditionDTO.getThresholdConditionDTO() != null) 
            || (oldConditionDTO.getThresholdConditionDTO() != null && newConditionDTO.getThresholdConditionDTO() == null)) {
            logger.info("ThresholdConditionDTO is null so it is changed.");
            return true;
          }
          
          if((oldConditionDTO.getThresholdConditionDTO() != null && newConditionDTO.getThresholdConditionDTO() != null)) {
            if(oldConditionDTO.getThresholdConditionDTO().getGroupInfo().getId() != newConditionDTO.getThresholdConditionDTO().getGroupInfo().getId()){
              logger.info("Group information is changed.");
              return true;
            }

            if(oldConditionDTO.getThresholdConditionDTO().getGraphInfo().getId() != newConditionDTO.getThresholdConditionDTO().getGraphInfo().getId()){
              logger.info("Graph Information is changed.");
              return true;
            }

            if(!oldConditionDTO.getThresholdConditionDTO().getVectorName().equals(newConditionDTO.getThresholdConditionDTO().getVectorName())) {
              logger.info("Vector name is changed.");
              return true;
            }
          
            if(oldConditionDTO.getThresholdConditionDTO().getGraphType() != newConditionDTO.getThresholdConditionDTO().getGraphType()){
              logger.info("Condition Graph type is changed.");
              return true;
            }
  
            if(newConditionDTO.getThresholdConditionDTO().getGraphType() == 2) {
              if(!oldConditionDTO.getThresholdConditionDTO().getDerivedExpression().equals(newConditionDTO.getThresholdConditionDTO().getDerivedExpression())){
                logger.info("Derived expression is changed.");
                return true;
              }
            }
          }
        }
      }
      // Reaching here means every compared field matched, so updateRule takes the in-place branch.
      logger.info("There is no change in rule object which is needed to deal with data structure");
      return false;
    }
  
  /**
   * Registers one vector of a graph for a rule condition. Returns false when the graph has no data
   * index, is marked deleted, or any step throws. With isThresholdSetObj the ids come from the
   * condition's threshold-set DTO and the position goes to the threshold per-vector list. A
   * non-null mgdIndexDataThresholdSet receives the position instead of the alert level map.
   */
  private boolean addVectorInMGD(int ruleId, SeverityDTO severityObj, int severityId, ConditionDTO conditionObj, String tmpVectorStr, int timeWindow, byte threshType, String vectorName, String tierName, byte isTierVectorRuleApplied, byte alertDataIndex, boolean isPrimary, boolean isAutoScale, boolean isThresholdSetObj, MGDIndexData mgdIndexDataThresholdSet)
  {
    logger.debug("Method called. severityId:{}, conditionId:{}, tmpVectorStr:{}, timeWindow:{}, threshType:{}, tierName:{}, baselineTierDataIndex:{}, isLoadBased:{}", severityId, conditionObj.getConditionId(), tmpVectorStr, timeWindow, threshType, tierName, alertDataIndex, isTierVectorRuleApplied);
    long startTime = System.currentTimeMillis();
    try
    {
      MovingGraphData movingGraphObj;
      // get GraphUniqueKeyDTO object
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      // Threshold-set registrations read group and graph ids from the nested threshold DTO, while
      // primary registrations read them straight from the condition.
      if(isThresholdSetObj)
        graphUniqueKeyDTO = new GraphUniqueKeyDTO(conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), conditionObj.getThresholdConditionDTO().getGraphInfo().getId(), vectorName, graphNamesObj);
      else
        graphUniqueKeyDTO = new GraphUniqueKeyDTO(conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), vectorName, graphNamesObj);
      // Resolves the graph data index first, because that value (-1 when missing) decides the
      // early return below.
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
      if(isThresholdSetObj)
        logger.debug("groupId : {}, graphId : {}, Graph Data Index : {}, graphUniqueKeyDTO : {}", conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), conditionObj.getThresholdConditionDTO().getGraphInfo().getId(), graphUniqueKeyDTO.getGraphDataIndex(), graphUniqueKeyDTO);
      else
        logger.debug("groupId : {}, graphId : {}, Graph Data Index : {}, graphUniqueKeyDTO : {}", conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), graphUniqueKeyDTO.getGraphDataIndex(), graphUniqueKeyDTO);
      // Nothing has been written to any map or list yet, so returning here leaves all shared state
      // unchanged.
      if(graphUniqueKeyDTO.getGraphDataIndex() == -1 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO))
      {
         return false;
      }
      //If graph is a Derived graph,get Derived Expression and also update graph state
      graphUniqueKeyDTO.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
      // State 2 marks a derived graph. Its formula is parsed only while the key has no formula
      // info yet, so a key that is already parsed is not parsed again.
      if(graphUniqueKeyDTO.getGraphState() == 2)
      {
        if(graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null)
        {
          GraphDerivedFormulaParser graphDerivedFormulaParser = new GraphDerivedFormulaParser(graphNamesObj);
          graphDerivedFormulaParser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
        }
      }
      //RatioRule pn time window resolver
      if(threshType == 2)
      {      
        if (arrAlertRules[ruleId].isSyncEnable())
          threshType = 5;
        else
          threshType = 6;
      }    
      
      //used to avoid duplication of ConditonCommonVectorData for the same vector
      if(!isThresholdSetObj && mgdIndexDataThresholdSet == null)
      {
        TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap = conditionObj.getConditionCommonVectorMap();
        // Vectors with the same tmpVectorStr share one ConditonCommonVectorData. Each vector name
        // gets its own ConditionPerVectorData, and a repeated name replaces its earlier entry.
        if(conditionCommonVectorMap.containsKey(tmpVectorStr))//already created for this graph
        {
          conditionCommonVectorMap.get(tmpVectorStr).getPerVectorMap().put(vectorName, new ConditionPerVectorData());
        }
        else
        {
          ConditonCommonVectorData conditonCommonVectorDataObj = new ConditonCommonVectorData();
          conditonCommonVectorDataObj.getPerVectorMap().put(vectorName, new ConditionPerVectorData());
          // For data type 5 the count structure is sized in samples: the interval from
          // getAletrtInterval divided by intervalInSecs and rounded. For example, 60 gives 6
          // samples.
          if(conditionObj.getDataType() == 5)
          {  
            //for base line case condition is based on number of samples, some time wind width  interval.
            conditonCommonVectorDataObj.initVectorCountStructure(((int)Math.round((double)(getAletrtInterval(timeWindow)) / intervalInSecs)), threshType);
          }
          conditionCommonVectorMap.put(tmpVectorStr, conditonCommonVectorDataObj);
        }
      }
      
      movingGraphObj = new MovingGraphData(); 
      movingGraphObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

      //if auto scale and Skip auto scale check box in alert rule is used then condition is verified
      if(isAutoScale && arrAlertRules[ruleId].isAutoScaleSkipSamples() && alertSettingObj.getAutoScaleSkipDuration() > 0)
        movingGraphObj.setSkipSampleOnAutoScale((byte) 1);
      else
        movingGraphObj.setSkipSampleOnAutoScale((byte) 0);
      
      
      // From here on, timeWindow holds the resolved interval. That value goes into both the buffer
      // and the dedup key.
      timeWindow =  getAletrtInterval(timeWindow);
      movingGraphObj.setTimeWindow(timeWindow);
      movingGraphObj.setThreshType(threshType);
      // The tier id is taken from the vector name's hash code, not from tierName.
      movingGraphObj.setTierID(vectorName.hashCode());
      
      //for checking in temp table we need key for searching
      MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(timeWindow, graphUniqueKeyDTO, threshType, movingGraphObj.getSkipSampleOnAutoScale());
      // -1 means no existing buffer. It stays -1 when the map is null or empty, which skips the
      // lookup.
      Integer movingGraphIndexObj = -1;
      int movingGraphIndex = -1;
      //avoid to check every time when graph or derived graph object don;t found in map
      
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        // The lookup depends on MovingGraphDataKey equality. A hit gives the position of an
        // earlier buffer with the same window, graph key, threshold type and skip flag.
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKey);
        if (movingGraphIndexObj != null) 
          movingGraphIndex = movingGraphIndexObj;
      }
      
      logger.info("Got Value of TempMovingGraphData as movingGraphIndexObj : {}, movingIndex : {}", movingGraphIndexObj, movingGraphIndex);
      
      // move ahead if moving graph object  is already present in the vector
      if (movingGraphIndex > -1) 
      {
        logger.trace("Graph is already present so we are adding rule id in the list");
        // On reuse, the object built above is dropped and the existing buffer receives this rule.
        // Apart from the auto-scale counters below, its settings are not overwritten.
        movingGraphObj  = arrMovingGraphData.get(movingGraphIndex);
      }
      else
      {
        // A new buffer holds window / interval samples, rounded. For example, 300 / 10 gives 30,
        // and a 4 s window rounds to 0.
        int noOfSample = ((int)Math.round((double)movingGraphObj.getTimeWindow()/intervalInSecs));
        logger.trace("creating MGD for graph {}, Number of sample {}", vectorName, noOfSample);
        // make entry in the TempMovingGraph to avoid duplication
      
        movingGraphObj.init(noOfSample);//init all hist lists
        
        // The position is read before the add, so it equals the index the new element lands at.
        movingGraphIndex = arrMovingGraphData.size(); // got new index  of moving graph
        arrMovingGraphData.add(movingGraphObj);
        //add moving graph, derived graph index in temp list
        if(tempMovingGraphDataMap != null)
          tempMovingGraphDataMap.put(movingGraphDataKey, movingGraphIndex);
      }
      
      //updating field after  setting SkipSampleOnAutoScale
      if(isAutoScale && arrAlertRules[ruleId].isAutoScaleSkipSamples() && alertSettingObj.getAutoScaleSkipDuration() > 0)
      {
        // calculating total number of sample to skip for auto-scale
        movingGraphObj.setTotalSkipSampleForAutoScale((short) (Math.ceil((double) alertSettingObj.getAutoScaleSkipDuration() / intervalInSecs)));
        // The samples to skip are ceil(duration / interval), so a 25 s duration gives ceil(2.5) =
        // 3. The skipped-sample counter restarts at 0, also when an existing buffer is reused.
        movingGraphObj.setNoOfSampleSkipedOfAutoScaled((short) 0);
      }
      
      logger.info("Going to add RuleInfo object in MGD. movingIndex : {}", movingGraphIndex);
      
      //add rule info in moving graph data
      RuleInfo ruleInfoObj = new RuleInfo(),oldRuleInfoObj = null;//create this object to get index
      // indexOf compares with equals, so a probe carrying only the rule id finds an existing entry
      // only through RuleInfo equality on that id.
      ruleInfoObj.setRuleID(ruleId);
      int ruleInfoIndex = movingGraphObj.getRuleInfoList().indexOf(ruleInfoObj);
      
      if(ruleInfoIndex > -1)
      {
        //found so add this vector to that list
        updateRuleInfo(movingGraphObj.getRuleInfoList().get(ruleInfoIndex), isTierVectorRuleApplied, ruleId, severityId, conditionObj.getConditionId(), tierName, graphUniqueKeyDTO, alertDataIndex, isPrimary);
      }
      else
      {
        // With no entry for this rule, updateRuleInfo is given null, and whatever it returns is
        // appended to the buffer's rule list.
        movingGraphObj.addRuleInfoInList(updateRuleInfo(oldRuleInfoObj, isTierVectorRuleApplied, ruleId, severityId, conditionObj.getConditionId(), tierName, graphUniqueKeyDTO, alertDataIndex, isPrimary));
      }
      // add Vectors permission in conditionObj
      AlertConditionPerVector permObj = new AlertConditionPerVector();
      permObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
      // Stores the buffer's position on the condition, which is how later code reaches this buffer
      // from the condition.
      permObj.setMovingIndex(movingGraphIndex);
      
      if(isThresholdSetObj)
      {
        updateAlertConditionPerVectorInList(conditionObj.getConditionThresholdPerVectorList(), permObj);
      
      }  
      else
      {
        updateAlertConditionPerVectorInList(conditionObj.getAlertConditionPerVectorList(), permObj);
      
        // When the caller supplies an MGDIndexData, the position is handed back through it and the
        // alert level map is not updated.
        if(mgdIndexDataThresholdSet != null)
        {
          mgdIndexDataThresholdSet.setMgdIndex(movingGraphIndex);
        }
        else
          updateAlertLevelMap(ruleId, severityId, conditionObj.getConditionId(), movingGraphIndex, tmpVectorStr, tierName, movingGraphObj.getNumSamples());
      }
        // Logged at warn level on every successful registration, not only on slow ones.
        logger.warn("Total time taken to add vector in MGD - {}, ms.", (System.currentTimeMillis() - startTime));
      
      
      return true;
    }
    catch(Exception ex)
    {
      
    }
    // An exception lands here. Changes made before the throw, such as the common-vector entry, the
    // appended buffer or the temp map entry, are kept.
    return false;
  }
  
  /**
   * Derived-graph counterpart of addVectorInMGD. It parses each member graph's formula and takes
   * the time window and threshold type from the rule, not from parameters. It always passes tier
   * flag 2 with no tier name, graph key or data index. The resulting position goes to the
   * threshold list, or to the primary list plus the alert level map.
   */
  private boolean addVectorInMGDForDerivedGraph (int ruleId, SeverityDTO severityObj, int severityId, ConditionDTO conditionObj, DerivedGraphInfo derivedGraphInfoObj, boolean isThresholdSetObj)
  {
    logger.debug("Method called. derivedGraphInfoObj : {}", derivedGraphInfoObj);
    long startTime = System.currentTimeMillis();
    try
    {
      MovingGraphData movingGraphObj;
      // get GraphUniqueKeyDTO object
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = derivedGraphInfoObj.getArrGraphsList();
      
      //If graph is a Derived graph,get Derived Expression and also update graph state
      for(int i = 0 ; i< graphUniqueKeyDTOList.size(); i++)
      {
        // get GraphUniqueKeyDTO object
        GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(i);
        // Each member graph gets its current state. A member in state 2 is itself derived and gets
        // its formula parsed once, when none is attached yet.
        graphUniqueKeyDTO1.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO1.getGroupId(), graphUniqueKeyDTO1.getGraphId()));
        if(graphUniqueKeyDTO1.getGraphState() == 2)
        {
          if(graphUniqueKeyDTO1.getDerivedGraphFormulaInfo() == null)
          {
            GraphDerivedFormulaParser graphDerivedFormulaParser = new GraphDerivedFormulaParser(graphNamesObj);
            graphDerivedFormulaParser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO1);
          }
        }
      } 
      
      movingGraphObj = new MovingGraphData();
      movingGraphObj.setDerivedGraphInfo(derivedGraphInfoObj);
      
      // The buffer's window comes from the rule's time window after getAletrtInterval.
      movingGraphObj.setTimeWindow(getAletrtInterval(arrAlertRules[ruleId].getTimeWindow()));
      //RatioRule pn time window resolver
      byte threshType =   arrAlertRules[ruleId].getThreshType();
      
      if(threshType == 2)
      {      
        if (arrAlertRules[ruleId].isSyncEnable())
          threshType = 5;
        else
          threshType = 6;
      }      
      // Same ratio split as for plain graphs: type 2 becomes 5 with sync enabled, otherwise 6.
      movingGraphObj.setThreshType(threshType);
      
      //for checking in temp table we need key for searching 
      MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(arrAlertRules[ruleId].getTimeWindow(), null, threshType, movingGraphObj.getSkipSampleOnAutoScale());
      movingGraphDataKey.setDerivedGraphInfo(derivedGraphInfoObj);
      
      Integer movingGraphIndexObj = -1;
      int movingGraphIndex = -1;
      //avoid to check every time when graph or derived graph object don;t found in map
      
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKey);
        if (movingGraphIndexObj != null) 
          movingGraphIndex = movingGraphIndexObj;
      }
    
      // move ahead if moving graph object  is already present in the vector
      if (movingGraphIndex > -1) 
      {
        logger.trace("Graph is already present so we are adding rule id in the list");
        movingGraphObj  = arrMovingGraphData.get(movingGraphIndex);
      }
      else
      {
        // Sample count as for plain graphs, e.g. 120 / 10 gives 12.
        int noOfSample = ((int)Math.round((double)movingGraphObj.getTimeWindow()/intervalInSecs));
        logger.trace("Got Value of TempMovingGraphData as movingGraphIndexObj : {}, movingIndex : {},Number of sample {}, creating MGD for derivedGraphInfo {}", movingGraphIndexObj, movingGraphIndex, noOfSample, derivedGraphInfoObj);
        // make entry in the TempMovingGraph to avoid duplication
      
        movingGraphObj.init(noOfSample);//init all hist lists
        
        movingGraphIndex = arrMovingGraphData.size(); // got new index  of moving graph
        arrMovingGraphData.add(movingGraphObj);
        //add moving graph, derived graph index in temp list
        if(tempMovingGraphDataMap != null)
          tempMovingGraphDataMap.put(movingGraphDataKey, movingGraphIndex);
      }
      
      logger.info("movingIndex : {}, Going to add RuleInfo object in MGD", movingGraphIndex);
      
      //add rule info in moving graph data
      RuleInfo ruleInfoObj = new RuleInfo(),oldRuleInfoObj = null;//create this object to get index
      ruleInfoObj.setRuleID(ruleId);
      int ruleInfoIndex = movingGraphObj.getRuleInfoList().indexOf(ruleInfoObj);
      
      if(ruleInfoIndex > -1)
      {
        //found so add this vector to that list
        RuleInfo ruleInfo = movingGraphObj.getRuleInfoList().get(ruleInfoIndex);
        // Derived registrations always pass flag 2, no tier name, no graph key, data index 0 and
        // non-primary to updateRuleInfo.
        updateRuleInfo(ruleInfo, (byte)2, ruleId, severityId, conditionObj.getConditionId(), null, null, (byte)0, false);
      }
      else
      {
        movingGraphObj.addRuleInfoInList(updateRuleInfo(oldRuleInfoObj, (byte)2, ruleId, severityId, conditionObj.getConditionId(), null, null, (byte)0, false));
      }
      // add Vectors permission in conditionObj
      AlertConditionPerVector permObj = new AlertConditionPerVector();
      // A null graph key marks the entry as derived. updateMGDIndexOfThresholdSet tests for this
      // null to choose the formula instead of a vector name.
      permObj.setGraphUniqueKeyDTO(null);
      permObj.setMovingIndex(movingGraphIndex);
      
      if(isThresholdSetObj)
      {
        permObj.setParsedDerivedExpression(derivedGraphInfoObj.getDerivedGraphFormula());
        updateAlertConditionPerVectorInList(conditionObj.getConditionThresholdPerVectorList(), permObj);
      
      }  
      else
      {
        permObj.setParsedDerivedExpression(derivedGraphInfoObj.getDerivedGraphFormula());
        updateAlertConditionPerVectorInList(conditionObj.getAlertConditionPerVectorList(), permObj);
        // The formula string stands where a plain graph would pass its vector string, so it
        // becomes the vector key in the severity map.
        updateAlertLevelMap(ruleId, severityId, conditionObj.getConditionId(), movingGraphIndex, derivedGraphInfoObj.getDerivedGraphFormula(), null, movingGraphObj.getNumSamples());
      }
        logger.warn("Total time taken to add vector in MGD - {}, ms.", (System.currentTimeMillis() - startTime));
      return true;
    }
    catch(Exception ex)
    {
      
    }
    return false;
  }
  
  /**
   * Records a buffer position in the rule's alert level map and the severity's alert map, creating
   * either map on first use. Both maps are keyed by the same tier or vector key, and the severity
   * map has a second level keyed by tmpVectorStr. Exceptions are logged and do not reach the
   * caller.
   */
  private void updateAlertLevelMap(int ruleId, int severityId, int conditionId, int movingGraphIndex, String tmpVectorStr, String tierName, int numOfSample)
  {
    try
    {
      RuleDataDTO ruleDataObj = this.arrAlertRules[ruleId];
      logger.debug ("method called. conditionId : {}, movingIndex : {}, tmpVectorStr : {}, ruleLevel : {}, tierName : {}", conditionId, movingGraphIndex, tmpVectorStr, ruleDataObj.getLevel(), tierName);
      SeverityDTO severityObj = ruleDataObj.getSeverityList().get(severityId);
      
      TreeMap<String, AlertRuleCommonVector> hmAlertLevel = ruleDataObj.getAlertLevelMap();
      // Both top-level maps are created lazily and stored back on their owners, so later calls for
      // the same rule or severity add to the same maps.
      if(hmAlertLevel == null)
      {
        hmAlertLevel = new TreeMap<String, AlertRuleCommonVector>();
        ruleDataObj.setAlertLevelMap(hmAlertLevel);
      }
      
      TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> hmRuleSeverityAlertMap = severityObj.getSeverityAlertMap();
      if(hmRuleSeverityAlertMap == null)
      {
        hmRuleSeverityAlertMap = new TreeMap<String, TreeMap<String, ArrayList<ConditionData>>>();
        logger.info("firstTierKey : {}", severityObj.getFirstTierKey());
        severityObj.setSeverityAlertMap(hmRuleSeverityAlertMap);
      }
      TreeMap<String, ArrayList<ConditionData>> hmTierVectorConditionDataMap;
      
      //check the key , in case of alert rule is not global no need to create object as rule level based on tierName
      String key = "";
      // Level 0 rules whose severity level is not 3 are keyed by tierName; for example, tier "T1"
      // gives key "T1". All others use the severity's first tier key when its special case is 0,
      // else the vector string.
      if(ruleDataObj.getLevel() == 0 && ruleDataObj.getSeverityLevel() != 3)
      {
        key = tierName;
      }  
      else 
      {
        if(severityObj.getSpecialCase() == 0)
          key = severityObj.getFirstTierKey();
        else
          key = tmpVectorStr;
      }
      AlertRuleCommonVector alertRuleCommonVectorObj = hmAlertLevel.get(key);
      if(alertRuleCommonVectorObj == null)
      {
        alertRuleCommonVectorObj = new AlertRuleCommonVector();
        // Only threshold type 4 sizes the common-vector structure with the buffer's sample count;
        // other types get an uninitialized one.
        if(ruleDataObj.getThreshType() == 4)
          {
             alertRuleCommonVectorObj.init(numOfSample);
          }
        hmAlertLevel.put(key, alertRuleCommonVectorObj);
      }
     
      
      // All three branches below end in updateConditionDataAndMGDIndexData. They differ only in
      // whether the tier map and the per-vector list must be created first.
      hmTierVectorConditionDataMap = hmRuleSeverityAlertMap.get(key);
      if(hmTierVectorConditionDataMap == null)
      {
        hmTierVectorConditionDataMap = new TreeMap<String, ArrayList<ConditionData>>();
        hmRuleSeverityAlertMap.put(key, hmTierVectorConditionDataMap);
        
        ArrayList<ConditionData> conditionDataList = new ArrayList<ConditionData>();
        //add in the map
        updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
        
        hmTierVectorConditionDataMap.put(tmpVectorStr, conditionDataList);
      }
      else
      {
        ArrayList<ConditionData> conditionDataList = hmTierVectorConditionDataMap.get(tmpVectorStr);
        if(conditionDataList == null)
        {
          conditionDataList = new ArrayList<ConditionData>();
          updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
          hmTierVectorConditionDataMap.put(tmpVectorStr, conditionDataList);
        }
        else //entry is already created 
        {
          //add in the map
          updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
         }  
      }      
      logger.trace("method end. Updated info for alertLevelKey : {}, alertLevelMap : {},\n severityAlertMap: {}", key, hmAlertLevel, hmRuleSeverityAlertMap);
    }
    catch(Exception ex)
    {
      logger.error("Exception : ",ex);
    }
  }

  /**
   * Takes the ConditionData for conditionId through getUpdatedConditonData, then the MGDIndexData
   * for movingGraphIndex through getUpdatedMGDIndexData, and passes it on to link the threshold
   * set.
   */
  private void updateConditionDataAndMGDIndexData(ArrayList<ConditionDTO> conditionList, ArrayList<ConditionData> conditionDataList, int conditionId, int movingGraphIndex, String tmpVectorStr) 
  {
   MGDIndexData mgdIndexData = getUpdatedMGDIndexData(getUpdatedConditonData(conditionDataList, conditionId).getMgdIndexDataList(), movingGraphIndex);
   
   updateMGDIndexOfThresholdSet(conditionId, conditionList, mgdIndexData, tmpVectorStr);
  }

  //Process other graph, having set rule so processing in threshold set
  private void updateMGDIndexOfThresholdSet(int conditionId, ArrayList<ConditionDTO> conditionList, MGDIndexData mgdIndexData, String tmpVectorStr)
  {
    // Links the just-registered buffer to the buffers of the condition's threshold set. The
    // condition is found by equals on a probe built from its id, and an unknown id does nothing.
    int index = conditionList.indexOf(new ConditionDTO(conditionId));
    if (index > -1) 
    {
      ConditionDTO conditionObj = conditionList.get(index);
      // Conditions without a threshold set stop here, leaving mgdIndexData without a threshold-set
      // index.
      if (conditionObj.getConditionThresholdPerVectorList().size() > 0) 
      {
        // The root buffer is the one just registered. Its graph key is null when it was created
        // for a derived graph, which selects the branches below.
        MovingGraphData mgd = arrMovingGraphData.get(mgdIndexData.getMgdIndex());
        GraphUniqueKeyDTO rootGraphUniqueKeyDTO = mgd.getGraphUniqueKeyDTO();
        DerivedGraphInfo rootDerivedGraphInfoObj = mgd.getDerivedGraphInfo();
        //here first vector is from MovingGraphData, and second vector come from list for which this is  dependent
        
        
        nextVector:
        for (int j = 0; j < conditionObj.getConditionThresholdPerVectorList().size() ; j++) 
        {
          AlertConditionPerVector alertConditionPerVectorObj = conditionObj.getConditionThresholdPerVectorList().get(j);

          //if codition exist in this map and contains only one graph/derived graph then create its totalVectorMap and its key for getting value should be vector_tierName
          if (conditionObj.getConditionThresholdPerVectorList().size() == 1) 
          {
            // With one threshold entry, its buffer position is taken directly without matching
            // vectors. The four branches only choose a vector name or a formula for each side of
            // the per-vector map.
            mgdIndexData.setMgdIndexOfThresholdSet(alertConditionPerVectorObj.getMovingIndex());
            //both are not derived
            if (mgd.getGraphUniqueKeyDTO() != null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() != null)
            {
              updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
            } 
            else if (mgd.getGraphUniqueKeyDTO() != null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() == null) //condition 2 is derived graph
            {
              updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
            } 
            else if (mgd.getGraphUniqueKeyDTO() == null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() != null)//condition 1 is derived graph
            {
              updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
            } 
            else//both  are derived graph
            {
              updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(), alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
            }
          } 
          else   //threshold set For Multiple graph(>=2)
          {
            
            // With two or more entries, a pairing is recorded only when updateMGDThresholdSet
            // accepts a pair of vector names. The first accepted pair per entry ends the search.
            if (alertConditionPerVectorObj.getParsedDerivedExpression() != null) //Second graph/Derived graph is Derived Graph.
            {
              
              if (rootDerivedGraphInfoObj == null)//this graph is graph
              {
                // The root is a plain graph and the threshold entry is derived, so the root's
                // vector is tried against each member of the threshold's derived graph.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = arrMovingGraphData.get(alertConditionPerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  :: {},graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO2 = graphUniqueKeyDTOList.get(k);
                  if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), rootGraphUniqueKeyDTO.getVectorName(), graphUniqueKeyDTO2.getVectorName(), true)) //if mgdIndex is found for first graph
                  {
                    updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(),alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
                    break;
                  }
                }
              } 
              else //first graph is Derived Graph
              {
                // Both sides are derived, so every root member is tried against every threshold
                // member. continue nextVector leaves both loops at the first match.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = rootDerivedGraphInfoObj.getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  ::>>>>>>>>>?????? {}, graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(k);
                  ArrayList<GraphUniqueKeyDTO> thresholdGraphUniqueKeyDTOList = arrMovingGraphData.get(alertConditionPerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                  logger.debug("graphUniqueKeyDTOList size  :: {},graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                  for (int p = 0; p < thresholdGraphUniqueKeyDTOList.size(); p++)  //search in grapgUniqueKeyDTOList
                  {
                    GraphUniqueKeyDTO graphUniqueKeyDTO2 = thresholdGraphUniqueKeyDTOList.get(p);
                    if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), graphUniqueKeyDTO1.getVectorName(), graphUniqueKeyDTO2.getVectorName(), true)) //if mgdIndex is found for first graph
                    {
                      updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(),alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
                      continue nextVector;
                    }
                  }
                }
              }
            } 
            else  //i.e second graph is a Graph. 
            {
              if (rootDerivedGraphInfoObj == null) //First Graph also not derived graph,i.e   Both are Graph.
              {
                // Both sides are plain graphs, so there is a single attempt with the two vector
                // names.
                if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), true)) //if mgdIndex is found for first graph
                {
                  updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(),alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
                }
              } 
              else //First graph is a Derived Graph,i.e Graph is a dependent GAF
              {
                // The root is derived and the threshold entry is plain, so each root member's
                // vector is tried against the threshold's vector name.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = rootDerivedGraphInfoObj.getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  ::>>>>>>>>>?????? {}, graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(k);
                  if(updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), graphUniqueKeyDTO1.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), true)) //if mgdIndex is found for first graph
                  {
                    updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(),alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  /**
   * Rule id mapped to the conditions of that rule that the maintenance path processes; when null,
   * that path returns without doing anything.
   */
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;

  private void updateMovingSampleOnRTG(data msgData, boolean isCallFromMaintenanceTime, int ruleId, byte timeZoneType) 
  {    
    // Start time kept only for the elapsed-time log at the end of the method.
    long methodStartTime = System.currentTimeMillis();

    logger.debug("readFromAggr : {}, ruleId : {}, msgData' Timestamp : {}, msgData : {}, isCallFromMaintenanceTime : {}", 
                          isCallFromMaintenanceTime, ruleId, new Date((long)msgData.getAbsTimeStamp()), msgData, timeZoneType);    

    // A rule id beyond the array length throws here rather than returning.
    RuleDataDTO rule = arrAlertRules[ruleId];
    
    if(rule == null)
      return;

    long currentSampleTS = 0L;

    // Calls from maintenance time move the sample back by one second. For example, with a next-day
    // timestamp of T and an absolute timestamp of exactly T, the sample becomes T-1000, which is
    // below T, so no day rollover is triggered for it.
    if(isCallFromMaintenanceTime)
      currentSampleTS = (long)(msgData.getAbsTimeStamp() - 1000);
    else
      currentSampleTS = (long)(msgData.getAbsTimeStamp());
    
    logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(currentSampleTS), new Date(baselineContainer.getNextDayTS()));

    // A day change takes priority: the hour check runs only when the day boundary has not been
    // crossed.
    if(currentSampleTS >= baselineContainer.getNextDayTS())
    {
      //Next day TS is exceeded, so update maintenance map and baseline container for the rule
      if(alertMode >= 1)
      {
        // The baseline container and maintenance map are rebuilt for this rule only when alertMode
        // is 1 or more; the current-day duration list below is updated in every mode.
        initContainerAndUpdateMaintenanceMap(currentSampleTS, rule, timeZoneType);
      }

      updateCurrDayTimeDurationList(currentSampleTS, ruleId);  
    }
    else if(currentSampleTS >= baselineContainer.getNextHourTS())
    { // Only hour changes here
      baselineContainer.checkForHourChangeOnNewSampleOnRTG(currentSampleTS); 
    }

    //setting rule scheduling values
    checkSchedulingOfRule(currentSampleTS, ruleId);
    
    // Scheduling is evaluated just before this point, so the flags read here reflect the current
    // sample. A rule is skipped only when both scheduling is off and the specified-schedule value
    // is 3.
    if(!rule.isScheduleEnable() && rule.getScheduleEnableForSpecified() == 3)
      return;
    
    // Applied after the scheduling check, so a skipped rule leaves the flag set for a later
    // sample.
    if(isGDFChangeToUpdateMaintenanceMap && (alertMode >= 1))
    {
      updateMaintenanceForRule(currentSampleTS, rule, timeZoneType);
      isGDFChangeToUpdateMaintenanceMap  = false;
    }
        
    //Load based tier rule, update load metric index
    if((loadTierMap != null && loadTierMap.size() > 0) && rule.getRuleType() == 2) 
      updateAndCalculateLoadMetricIndex(msgData, true); 
    
    //Since doing same thing for each condition will be costly we are using following map
    HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition = new HashMap<>();
    
    // Visits every severity, then every common-vector map, then every vector's condition list. The
    // processed-MGD map above is shared across all of them within this one sample.
    for(int severityIdx = 0; severityIdx < rule.getSeverityList().size(); severityIdx++)
    {
      SeverityDTO severityObj = rule.getSeverityList().get(severityIdx);
  
      // A severity without an alert map has no vectors to feed, so it contributes nothing for this
      // sample.
      if(severityObj.getSeverityAlertMap() == null)      
      {
        logger.trace("severityAlertMap is not available so continueing...");
        continue;
      }
      
      //iterating condition to fill Baseline for the same
      for (Map.Entry<?, ? extends TreeMap<?, ? extends ArrayList<ConditionData>>> currentEntry : severityObj.getSeverityAlertMap().entrySet()) 
      {
        TreeMap<?, ? extends ArrayList<ConditionData>> alertCommonVectorMap = currentEntry.getValue();
        
        if(alertCommonVectorMap == null)
        {
          logger.trace("alertCommonVectorMap is not available so continueing...");
          continue;
        }
        
        logger.trace("Going to add baseline data for severityIdx: {}, commonVector: {}", severityIdx, currentEntry.getKey());
        
        for(Map.Entry<?, ? extends ArrayList<ConditionData>> entryConditionVector : alertCommonVectorMap.entrySet())
        {
          ArrayList<ConditionData> conditionList = entryConditionVector.getValue(); 
          
          for(int conditionIdx = 0; conditionIdx < conditionList.size(); conditionIdx++)
          {
            ConditionData conditionObj = conditionList.get(conditionIdx);
            
            // The probe carries only the condition id. indexOf relies on ConditionDTO equality to
            // find the full configured condition, and conditions missing from the severity's list
            // are skipped.
            ConditionDTO conditionDTO = new ConditionDTO(conditionObj.getConditionID());
            
            int index = severityObj.getConditionList().indexOf(conditionDTO);
            
            if(index < 0)
              continue;
            
            conditionDTO = severityObj.getConditionList().get(index);
            
            List<MGDIndexData> listMGDIndex = conditionObj.getMgdIndexDataList();
            
            // Only behavior-type operators keep baselines, so any other condition is passed over
            // without reading graph data.
            if(RuleUtility.isBehaviorType(conditionDTO.getOperator()))
            {
              for(MGDIndexData mgdIndexDataObj : listMGDIndex)
              {
                // When a threshold condition is attached, each moving index in the threshold set
                // is fed; otherwise the MGD's own moving index is fed.
                if(conditionDTO.getThresholdConditionDTO() != null)
                {
                  for(Integer thresholdMgdIndex : mgdIndexDataObj.getMgdIndexOfThresholdSet())
                  {
                    updateBaselineDataPerMGDOrThresholdPerMGD(thresholdMgdIndex, rule, conditionDTO, currentSampleTS, msgData, 
                        isCallFromMaintenanceTime, mgdOfProcessedCondition, severityIdx, timeZoneType);
                  }
                }
                else
                {
                  updateBaselineDataPerMGDOrThresholdPerMGD(mgdIndexDataObj.getMgdIndex(), rule, conditionDTO, currentSampleTS, msgData,
                      isCallFromMaintenanceTime, mgdOfProcessedCondition, severityIdx, timeZoneType);
                }
              }
            }            
          } 
        }
      }
    }
    
    logger.warn("Total time taken for updating moving data for rule is - {}, ms. on Sample Time Stamp : {}", 
                           (System.currentTimeMillis() - methodStartTime), new Date(currentSampleTS));
  }
  
  /**
   * Reads one moving graph's sample for one rule condition and forwards it to
   * updateBaselineDataPerMGD, unless the graph is in maintenance, invalid, or not linked to the
   * rule.
   */
  private void updateBaselineDataPerMGDOrThresholdPerMGD(Integer movingIdx, RuleDataDTO ruleObj, ConditionDTO conditionDTO, long currentSampleTS, 
      data msgData, boolean isCallFromMaintenanceTime, HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition, int severityIdx, byte timeZoneType)
  {
    // An index outside arrMovingGraphData throws here.
    MovingGraphData movingGraphDataObj = arrMovingGraphData.get(movingIdx);
    GraphStats graphStatsObj = new GraphStats();
    
    // During maintenance no sample is read. Instead, the baseline timestamps of the rule
    // condition's keys may be advanced, and the method always returns.
    if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
    {
      logger.trace("Rule name : {}, is under maintenance so continuing... ", ruleObj.getName());
      if(arrAlertRules[ruleObj.getRuleId()] != null)
      {
        // Timestamps are marked only for an enabled rule whose condition has maintenance state 2,
        // or whose level is 0.
        if(arrAlertRules[ruleObj.getRuleId()].isEnable() && 
            (  conditionDTO.getConditionMaintenanceState() == 2 ||      
              (arrAlertRules[ruleObj.getRuleId()].getLevel() == 0) ) )
        {
          ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(arrAlertRules[ruleObj.getRuleId()], conditionDTO);
                             
          for(MovingBaselineDataKey mbdKey : mbdKeyList)
          {
            // The final false is passed for every key; the rule level is passed through as is.
            baselineContainer.setBaselineTS(mbdKey, currentSampleTS, arrAlertRules[ruleObj.getRuleId()].getLevel(), false);
          }
        }  
      }      
    
      return;
    }

    // A moving graph without derived info is read straight from the packet; one with derived info
    // is computed by the derived data processor, which also receives the maintenance map.
    if(movingGraphDataObj.getDerivedGraphInfo() == null)
    {
      int graphDataIndex  = movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex();

      // A negative graph data index means the graph key no longer maps to data, so nothing is fed
      // for it.
      if(graphDataIndex < 0)
      {
        logger.info("GUK DTO is not longer valid. So skipping it");
        return;
      }

      logger.trace("GKEYDTO : {}, graph Data Index : {}", movingGraphDataObj.getGraphUniqueKeyDTO(), movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex());

      // Graph state 2 is read through the derived-graph helper rather than directly from the
      // packet.
      if(movingGraphDataObj.getGraphUniqueKeyDTO().getGraphState() == 2)
      {
        AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraphDataObj.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
      }
      else 
      {
        msgData.getGraphStats(movingGraphDataObj.getGraphUniqueKeyDTO(), graphStatsObj);
      }

      logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, movingIdx);
    }
    else
    {
      DerivedGraphInfo derivedGraphInfoObj = movingGraphDataObj.getDerivedGraphInfo();
      derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfoObj, msgData, graphStatsObj, 
                                          baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

      logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, movingIdx);
    }

    // setting last sample ts
    graphStatsObj.setLastSample(currentSampleTS);
    
    // These are static fields, so every caller shares them and the interval of the latest sample
    // processed wins.
    BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
    BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();
        
    //Adding sample for cum graph
    movingGraphDataObj.addSampleForCum(graphStatsObj);
    
    // The cumulative sample above is added before this reset, so it receives the value as read.
    // Only the baseline update below sees a NaN or empty value replaced by value 0 and count 0.
    if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
    {
      logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", graphStatsObj.getGraphValue());
      graphStatsObj.setGraphValue(0);
      graphStatsObj.setCount(0);
    }
    
    // The probe carries only the rule id. If this moving graph has no entry for the rule, the
    // sample is dropped.
    RuleInfo ruleInfoObj = new RuleInfo();
    ruleInfoObj.setRuleID(ruleObj.getRuleId());
    
    int ruleInfoIndex = movingGraphDataObj.getRuleInfoList().indexOf(ruleInfoObj);
    
    if(ruleInfoIndex < 0)
      return;
    
    ruleInfoObj = movingGraphDataObj.getRuleInfoList().get(ruleInfoIndex);
    
    updateBaselineDataPerMGD(isCallFromMaintenanceTime, ruleInfoObj, movingGraphDataObj, conditionDTO, mgdOfProcessedCondition, severityIdx, 
                 timeZoneType, graphStatsObj);           
  }

  /**
   * Collects the baseline keys of the rule's behavior conditions, one per tier for level 0 and one
   * per indices name otherwise. The map is refreshed for the sample's date using the setting's bad
   * time data only when at least one such key exists.
   */
  private void updateMaintenanceForRule(long sampleTS, RuleDataDTO ruleObj, byte timeZoneType)
  {
    logger.info("Method called on sampleTS : {}", new Date(sampleTS));

    Set<MovingBaselineDataKey> mbdKeySet = new HashSet<>();

    for(int severityIndex = 0; severityIndex < ruleObj.getSeverityList().size(); severityIndex++)
    {
      SeverityDTO severityDTO =  ruleObj.getSeverityList().get(severityIndex);

      for(int conditionIdx = 0; conditionIdx < severityDTO.getConditionList().size(); ++conditionIdx)
      {
        ConditionDTO conditionObj = severityDTO.getConditionList().get(conditionIdx);

        if(RuleUtility.isBehaviorType(conditionObj.getOperator())){ 

          if(ruleObj.getLevel()  == 0)
          {            
            // A level-0 rule yields one key per configured tier. A threshold condition is not
            // consulted here, unlike in initContainerAndUpdateMaintenanceMap.
            for(String teirName : ruleObj.getTiers())
            {
              mbdKeySet.add(baselineContainer.createMBDKey(
                                                           conditionObj.getGroupInfo().getId(), 
                                                           conditionObj.getGraphInfo().getId(),
                                                           teirName, 
                                                           conditionObj.getBaselineName(), 
                                                           ruleObj.getScheduleConfigurationList()) );               
            }
          }
          else 
          {
            mbdKeySet.add(baselineContainer.createMBDKey(
                                                         conditionObj.getGroupInfo().getId(), 
                                                         conditionObj.getGraphInfo().getId(),
                                                         AlertUtility.getIndicesName(conditionObj), 
                                                         conditionObj.getBaselineName(), 
                                                         ruleObj.getScheduleConfigurationList()));
          }
        }                  
      }            
    }

    logger.info("mbdKeySet: {}", mbdKeySet);

    // The key set only decides whether the refresh happens; the refresh itself is not limited to
    // these keys.
    if(mbdKeySet.size() > 0)
      updateMaintenanceTimeMap(AlertUtility.getDateTS(sampleTS), alertSettingObj.getBadTimeData());    
  }

  //Processes a sample for the conditions that are under maintenance
  private void updateMovingSampleOnRTGForMaintenance(data msgData, boolean isCallFromMaintenanceTime, byte timeZoneType) 
  {    
    // Unlike the per-rule path, this walks every rule in conditionUnderMaintenanceMap and only the
    // listed conditions, reading each vector of a condition directly instead of going through MGD
    // index data.
    long methodStartTime = System.currentTimeMillis();

    logger.debug("readFromAggr : {}, msgData' Timestamp : {}, msgData : {}, isCallFromMaintenanceTime : {}", 
                          isCallFromMaintenanceTime, new Date((long)msgData.getAbsTimeStamp()), msgData, timeZoneType);    

    long currentSampleTS = 0L;

    // The one-second step-back follows the same rule as the per-rule path.
    if(isCallFromMaintenanceTime)
      currentSampleTS = (long)(msgData.getAbsTimeStamp() - 1000);
    else
      currentSampleTS = (long)(msgData.getAbsTimeStamp());

    logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(currentSampleTS), new Date(baselineContainer.getNextDayTS()));

    //Since doing same thing for each condition will be costly we are using following map
    HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition = new HashMap<>();
    
    // The timestamp and processed map are prepared before this null check, but nothing else
    // happens when the map is null.
    if(this.conditionUnderMaintenanceMap == null)
    {
      logger.debug("conditionUnderMaintenanceMap is null");
      return;
    }
    
    // The flag is consumed here without the per-rule key check: the map is refreshed for the
    // sample's date whenever alertMode is 1 or more.
    if(isGDFChangeToUpdateMaintenanceMap && (alertMode >= 1))
    {
      updateMaintenanceTimeMap(AlertUtility.getDateTS(currentSampleTS), alertSettingObj.getBadTimeData());
      isGDFChangeToUpdateMaintenanceMap  = false;
    }

    // Called before the day comparison on the next line, so that comparison sees whatever next-day
    // value this call leaves in the container.
    baselineContainer.setNextDayTSOnSample(currentSampleTS);
    
    if(currentSampleTS >= baselineContainer.getNextDayTS())
    {
      // The duration list is updated for every rule id in the maintenance map at once.
      updateCurrDayTimeDurationList(currentSampleTS, conditionUnderMaintenanceMap.keySet());  
    }
    
    // Load metrics are computed here only for time zone type 3 with load tiers configured and
    // alertMode exactly 2, and false is passed where the per-rule path passes true.
    if(timeZoneType == 3 && (loadTierMap != null &&  loadTierMap.size() > 0 && alertMode == 2))
      updateAndCalculateLoadMetricIndex(msgData, false);

    //We have to check rule is scheduled or not

    for(Map.Entry<Integer, Set<ConditionUnderMaintenanceInfo>> maintenanceRuleEntry :   conditionUnderMaintenanceMap.entrySet())
    {
      // Scheduling must be evaluated before isScheduleEnable is read on the following lines.
      checkSchedulingOfRule(currentSampleTS, maintenanceRuleEntry.getKey());

      RuleDataDTO ruleObj = arrAlertRules[maintenanceRuleEntry.getKey()];
      
      // This path is stricter than the per-rule path: a null, disabled or unscheduled rule is
      // skipped, and so is any rule whose specified-schedule value is 3.
      if(ruleObj == null || !ruleObj.isEnable() || !ruleObj.isScheduleEnable())
        continue;
      
      if(ruleObj.getScheduleEnableForSpecified() == 3)
        continue;
        
      //iterating condition to fill Baseline for the same
      for(ConditionUnderMaintenanceInfo conditionUnderMaintenanceObj : maintenanceRuleEntry.getValue())
      {
        // The stored severity index must be valid for the rule's current severity list; otherwise
        // get throws.
        SeverityDTO severityObj = ruleObj.getSeverityList().get(conditionUnderMaintenanceObj.getSeverityIdx());

        // This is a probe by condition id, as in the per-rule path; conditions no longer present
        // in the severity are skipped.
        ConditionDTO conditionDTO = new ConditionDTO();
        conditionDTO.setConditionId(conditionUnderMaintenanceObj.getConditionIdx());

        int conditionIndex = severityObj.getConditionList().indexOf(conditionDTO);

        if(conditionIndex < 0)
          continue;

        conditionDTO = severityObj.getConditionList().get(conditionIndex);                                    

        logger.trace("Rule name: {}, conditionName: {}", ruleObj.getName(), conditionDTO.getName());
        ArrayList<AlertConditionPerVector> expressionList = conditionDTO.getAlertConditionPerVectorList();

        // Each expression vector names its own moving graph. Each one gets a fresh GraphStats so
        // that values from one vector do not carry over to the next.
        for(int i = 0; i < expressionList.size(); ++i)
        {
          GraphStats graphStatsObj = new GraphStats();
          AlertConditionPerVector alertConditionObj = expressionList.get(i);

          MovingGraphData movingGraphDataObj = arrMovingGraphData.get(alertConditionObj.getMovingIndex());

          // The rule was already checked as enabled above, so maintenance here only needs the
          // state-2 or level-0 test before marking timestamps. The loop then moves on to the next
          // vector instead of returning.
          if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
          {
            logger.trace("Rule name: {}, conditionName: {}, is under maintenance so continuing... ", ruleObj.getName(), conditionDTO.getName());
            //Mark baseline TS only for condition maintenance state 2 or rule level 0
            if(conditionDTO.getConditionMaintenanceState() == 2 || ruleObj.getLevel() == 0)
            {
              ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleObj, conditionDTO);
                                 
              for(MovingBaselineDataKey mbdKey : mbdKeyList)
              {
                baselineContainer.setBaselineTS(mbdKey, currentSampleTS, ruleObj.getLevel(), false);
              }
            }   

            continue;
          }

          if(movingGraphDataObj.getDerivedGraphInfo() == null)
          {
            int graphDataIndex  = movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex();

            // An invalid graph key skips only this vector; the condition's remaining vectors are
            // still processed.
            if(graphDataIndex < 0)
            {
              logger.info("Graph Unit DTO is not longer valid. So skipping it");
              continue;
            }

            logger.trace("GKEYDTO : {}, graph Data Index : {}", movingGraphDataObj.getGraphUniqueKeyDTO(), movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex());

            // Graph state 2 is read through the derived-graph helper, matching the per-MGD method.
            if(movingGraphDataObj.getGraphUniqueKeyDTO().getGraphState() == 2)
            {
              AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraphDataObj.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
            }
            else 
            {
              msgData.getGraphStats(movingGraphDataObj.getGraphUniqueKeyDTO(), graphStatsObj);
            }

            logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, alertConditionObj.getMovingIndex());
          }
          else
          {
            DerivedGraphInfo derivedGraphInfoObj = movingGraphDataObj.getDerivedGraphInfo();
            derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfoObj, msgData, graphStatsObj, 
                                                baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

            logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, alertConditionObj.getMovingIndex());
          }

          // setting last sample ts
          graphStatsObj.setLastSample(currentSampleTS);

          // The same shared static interval fields are overwritten once per vector.
          BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
          BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

          //Adding sample for cum graph
          movingGraphDataObj.addSampleForCum(graphStatsObj);

          // As in the per-MGD method, the cumulative sample keeps the raw value and only the
          // baseline update sees zeros.
          if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
          {
            logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", graphStatsObj.getGraphValue());
            graphStatsObj.setGraphValue(0);
            graphStatsObj.setCount(0);
          }

          // A vector whose moving graph is not linked to this rule id is skipped.
          RuleInfo ruleInfoObj = new RuleInfo();
          ruleInfoObj.setRuleID(ruleObj.getRuleId());

          int ruleInfoIndex = movingGraphDataObj.getRuleInfoList().indexOf(ruleInfoObj);

          if(ruleInfoIndex < 0)
            continue;

          ruleInfoObj = movingGraphDataObj.getRuleInfoList().get(ruleInfoIndex);
                                                            
          // The severity index comes from the maintenance entry, not from a loop position.
          updateBaselineDataPerMGD(isCallFromMaintenanceTime, ruleInfoObj, movingGraphDataObj, conditionDTO, mgdOfProcessedCondition, 
                       conditionUnderMaintenanceObj.getSeverityIdx(), timeZoneType, graphStatsObj);             
        }
      }         
    }
    
    logger.warn("Total time taken for updating moving data for rule is - {}, ms. on Sample Time Stamp : {}", 
                           (System.currentTimeMillis() - methodStartTime), new Date(currentSampleTS));      
  }
  
  /**
   * Acts only when the time zone type is 0. The maintenance map is refreshed and a day-change
   * check is run once for each non-null key, so several keys repeat the same map refresh.
   */
  private void initContainerAndUpdateMaintenancePerMBDKey(long currentSampleTS, Set<MovingBaselineDataKey> mbdKeySet, byte timeZoneType)
  {
    boolean isModifyMBDKey = false;
    
    for(MovingBaselineDataKey mbdKey : mbdKeySet)
    {        
      if(mbdKey != null)
      {
        if(timeZoneType == 0)
        {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(currentSampleTS), alertSettingObj.getBadTimeData());
          //On new calendar day check for day change
          baselineContainer.checkForDayChangeOnNewSampleOnRTG(mbdKey, currentSampleTS);
          // Records that at least one key went through the day change, so the container-wide
          // update below runs once for the whole set.
          isModifyMBDKey = true;
        }        
      }
    }

    // With an empty set, only null keys, or a non-zero time zone type, the next-day timestamp and
    // baseline configuration are left unchanged.
    if(isModifyMBDKey)
    {
      baselineContainer.setNextDayTSOnSample(currentSampleTS);                                                    
      
      // The full key set is passed, not only the keys processed in the loop.
      baselineContainer.updateBaselineConfigForRule(mbdKeySet, currentSampleTS);
    }    
  }
  
  
  /**
   * Builds the baseline keys for the rule's behavior conditions that are due for a day change,
   * then hands them to initContainerAndUpdateMaintenancePerMBDKey.
   */
  private void initContainerAndUpdateMaintenanceMap(long currentSampleTS, RuleDataDTO ruleObj, byte timeZoneType)
  {
    logger.info("Method called on sampleTS : {}", new Date(currentSampleTS));
       
    Set<MovingBaselineDataKey> mbdKeySet = new HashSet<>();
    
    for(int severityIndex = 0; severityIndex < ruleObj.getSeverityList().size(); severityIndex++)
    {
      SeverityDTO severityDTO =  ruleObj.getSeverityList().get(severityIndex);
      
      for(int conditionIdx = 0; conditionIdx < severityDTO.getConditionList().size(); ++conditionIdx)
      {
        ConditionDTO conditionObj = severityDTO.getConditionList().get(conditionIdx);
        
        if(RuleUtility.isBehaviorType(conditionObj.getOperator())){ 
          
          if(ruleObj.getLevel()  == 0)
          {            
            // A level-0 rule gets one key per tier. When a threshold condition is attached, its
            // group and graph ids are used instead of the condition's own ids.
            for(String teirName : ruleObj.getTiers())
            {
              MovingBaselineDataKey mbdKeyObj = null; 
              
              if(conditionObj.getThresholdConditionDTO() != null)
              {
                mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), 
                                                          conditionObj.getThresholdConditionDTO().getGraphInfo().getId(),
                                                          teirName, 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
              }
              else
              {
                mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getGroupInfo().getId(), 
                                                          conditionObj.getGraphInfo().getId(),
                                                          teirName, 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());               
              }
              
              // A key is kept only if baseline data exists for it and its last sample is not newer
              // than this sample. For example, a last sample at 12:00 with a current sample at
              // 12:01 is kept, while data already fed a sample at 12:05 is left out.
              if(baselineContainer.getBaselineDataMap().get(mbdKeyObj) != null && baselineContainer.getBaselineDataMap().get(mbdKeyObj).getLastSampleTS() <= currentSampleTS)
                mbdKeySet.add(mbdKeyObj);
            }
          }
          else 
          {
            MovingBaselineDataKey mbdKeyObj = null;
            // For a non-zero level the key uses an indices name: the threshold's indices when a
            // threshold condition is attached, otherwise the condition's own.
            if(conditionObj.getThresholdConditionDTO() != null)
            {
              mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), 
                                                          conditionObj.getThresholdConditionDTO().getGraphInfo().getId(),
                                                          AlertUtility.getThresholdIndicesName(conditionObj.getThresholdConditionDTO()), 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
            }
            else
            {
              mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getGroupInfo().getId(), 
                                                          conditionObj.getGraphInfo().getId(),
                                                          AlertUtility.getIndicesName(conditionObj), 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
            }

            // The same existence and last-sample filter applies here as for level-0 keys.
            if(baselineContainer.getBaselineDataMap().get(mbdKeyObj) != null && baselineContainer.getBaselineDataMap().get(mbdKeyObj).getLastSampleTS() <= currentSampleTS)
              mbdKeySet.add(mbdKeyObj);
          }          
        }
      }            
    }

    logger.info("mbdKeySet: {}", mbdKeySet);
    
    // The set may be empty, in which case the callee changes nothing.
    initContainerAndUpdateMaintenancePerMBDKey(currentSampleTS, mbdKeySet, timeZoneType);    
  }

  /**
   * Behavior-type conditions are treated as baseline conditions only when this differs from "NS".
   */
  private String strProductName = "NS";
  /**
   * Starting capacity of the rule array built by loadAlertRules.
   */
  int ruleArrSize = 512;
  /**
   * Growth factor handed to AlertUtility.getResizedArray when a rule id does not fit.
   */
  double incrRuleArrSize = 0.2;
  
  /**
   * Fraction of the expected samples in a time window that must be good.
   */
  private double goodSamplePct = 0.50;
  
  /**
   * Builds and returns a new array without assigning the field, so the caller must store the
   * result. A missing work directory or rule file, a null parse result or an exception all return
   * the array as built so far, which is empty or partly filled. Enabled rules get their tier list
   * and baseline data set up, and every rule gets its display strings before being stored at its
   * id.
   */
  public RuleDataDTO[] loadAlertRules()
  {
    logger.trace("method called. Total Rules : {}", ruleArrSize);

    RuleDataDTO[] arrAlertRules = new RuleDataDTO[ruleArrSize];

    String jsonRuleFileName = AlertConstants.ALERT_WORK_PATH + "alertRules.json";
    
    // Return an empty rule array if the alert work directory doesn't exist.
    if(!RuleUtility.isAlertConfDirExist())
    {
      return arrAlertRules;
    }
    
    if(!(new File(jsonRuleFileName).exists()))
    {
      logger.debug("Alert Rule file doesn't exist so creating new AlertRule array");
      return arrAlertRules;
    }
    else
    {
      try
      {
        // Retrive Array of Alert Rule.
        RuleDataDTO[] tmpAlertRules = (RuleDataDTO[])AlertUtility.readJsonFileToObject(arrAlertRules, jsonRuleFileName);
        
        if(tmpAlertRules != null)
        {
          int i = 0;
          for(RuleDataDTO tmpRuleDto : tmpAlertRules)
          {
            if(tmpRuleDto != null)
            {
              // Grow arrAlertRules when the rule id doesn't fit
              if(tmpRuleDto.getRuleId() >= arrAlertRules.length)
              {
                logger.debug("Rule ID : {}, Increasing Array size {},  by factor of {}", tmpRuleDto.getRuleId(), arrAlertRules.length, incrRuleArrSize);
                arrAlertRules = (RuleDataDTO[])AlertUtility.getResizedArray(arrAlertRules, incrRuleArrSize);
              }
              
              if(tmpRuleDto.isEnable()) // if Rule is enable, only then do this stuff otherwise leave as it is
              {
                // For level 0 rules with a nonzero vector mode, the tier list is rebuilt from the
                // pattern; clearing it first keeps a reload from adding the same tiers twice.
                if(tmpRuleDto.getLevel() == 0 && tmpRuleDto.getVectorMode() != 0)
                {
                  tmpRuleDto.getTiers().clear(); // if tier list contains any tier then first delete them.
                  this.getAllTierListFromPattern(tmpRuleDto.getTiers(), tmpRuleDto.getPattern());
                }
                // Only enabled rules register baseline data and get their severity max condition
                // ids set; disabled rules are kept unchanged.
                createNonLoadBDStructureAndSetMaxConditionId(tmpRuleDto);
              }
              
              // Replace "All" with "ALL" in specific vector names of level 1 rules
              if(tmpRuleDto.getLevel() == 1)
              {
                for(SeverityDTO tmpSeverityDto : tmpRuleDto.getSeverityList())
                {
                  for(ConditionDTO tmpConditionDto : tmpSeverityDto.getConditionList())
                  {
                    // A vector mode 3 name is a ';'-separated list; for example "All;T1" becomes
                    // "ALL;T1", and the name is rewritten only if some element was exactly "All".
                    if(tmpConditionDto.getVectorMode() == 3)
                    {
                      String []vectorNames = tmpConditionDto.getVectorName().split(";");
                      boolean isAllFound = false;
                      for(int j = 0; j < vectorNames.length; j++)
                      {
                        if(vectorNames[j].equals("All"))
                        {
                          vectorNames[j] = "ALL";
                          isAllFound = true;
                        }
                      }
                      
                      if(isAllFound)
                      {
                        // Rejoins the elements with ';'; String.split drops trailing empty
                        // elements, so a trailing separator is not restored.
                        StringBuilder sb = new StringBuilder(0);
                        for(String vector : vectorNames)
                        {
                          if(sb.length() > 0)
                            sb.append(";"); 
                          sb.append(vector);
                        }
                        tmpConditionDto.setVectorName(sb.toString());
                      }
                    }
                  }
                }
              }
              // Applied to every loaded rule, enabled or not.
              tmpRuleDto.setAlertType((byte) 1);
              tmpRuleDto.setRuleCategory((byte) 0);
              
              updateRuleDisplayString(tmpRuleDto);

              // A later rule in the file with the same id replaces the earlier one.
              arrAlertRules[tmpRuleDto.getRuleId()] = tmpRuleDto;
              logger.trace("Counter {}, RuleDataDTO after loading rule : {}", i, tmpRuleDto);
              
              if(maxRuleId < tmpRuleDto.getRuleId())
                maxRuleId = tmpRuleDto.getRuleId();
              
              i++;
            }
          }
          return arrAlertRules;
        }
        else
        {
          logger.error("AlertRule array is null. So returning...");
          return arrAlertRules;
        }
      }
      catch(Exception ex)
      {
        logger.error("Exception - ", ex);
        return arrAlertRules;
      }
    }
    
  }
  
  /**
   * Has AlertUtility fill an expression builder and a tooltip builder from the rule, then stores
   * both strings on the rule.
   */
  private void updateRuleDisplayString(RuleDataDTO tmpRuleDto) 
  {
    StringBuilder ruleExp = new StringBuilder();
    StringBuilder ruleToolTip  = new StringBuilder();
    // build rule expression and tooltip text
    AlertUtility.createRuleInformation(tmpRuleDto, ruleExp, ruleToolTip);
    tmpRuleDto.setConditionExp(ruleExp.toString());
    tmpRuleDto.setConditionInfo(ruleToolTip.toString()); 
  }

  // Creates non-load baseline data for baseline conditions and updates the max condition id of each severity.
  private void createNonLoadBDStructureAndSetMaxConditionId(RuleDataDTO rule) 
  {
    //set flag to add rule id only once in baseline rule id list
    boolean needToAddRule = true;
    
    // Walks every condition of every severity; baseline work happens only for behavior-type
    // conditions, while the max condition id is tracked for all of them.
    for(SeverityDTO tmpSeverityDto : rule.getSeverityList())
    {
      for(ConditionDTO tmpConditionDto : tmpSeverityDto.getConditionList())
      {
        // The same test is used in resetDSOnChangeDefaultBaseline, so the two methods agree on
        // which conditions hold baseline references.
        boolean isBaselineRule = RuleUtility.isBehaviorType(tmpConditionDto.getOperator()) && !strProductName.equals("NS");
        
        if(isBaselineRule)
        {
          //baseline rule, so add rule id to baseline rule id list
          if(needToAddRule)
          {
            //create list on first use
            if(baselineRuleIdList == null)
              baselineRuleIdList = new ArrayList<Integer>();
            
            // Added once per call, so each later call for the same rule, as in
            // addLoadTierStructure or resetDSOnChangeDefaultBaseline, adds the id again.
            baselineRuleIdList.add(rule.getRuleId());
            needToAddRule = false;
          }
          
          // Level 0 rules pass the rule's whole tier list as the indices; level 1 rules pass a
          // one-element list built from the condition itself.
          if(rule.getLevel() == 0)
          {
            int newBDIndex = -1;
            
            short baselineIdx = -1;
            
            // When a threshold condition is attached, its group and graph ids are used instead of
            // the condition's own.
            if (tmpConditionDto.getThresholdConditionDTO() != null)
            {
              baselineIdx = baselineContainer.createBDForNonLoadBaseline(tmpConditionDto.getThresholdConditionDTO().getGroupInfo().getId(),
                                                                                     tmpConditionDto.getThresholdConditionDTO().getGraphInfo().getId(), 
                                                                                     rule.getTiers(), tmpConditionDto.getBaselineName(), rule.getScheduleConfigurationList());
            }
            else
            {
              baselineIdx = baselineContainer.createBDForNonLoadBaseline(tmpConditionDto.getGroupInfo().getId(),
                  tmpConditionDto.getGraphInfo().getId(), 
                  rule.getTiers(), tmpConditionDto.getBaselineName(), rule.getScheduleConfigurationList());
            }
            
            /*
             * Hint -  If baseline Indeces Name passed to baselineContainer is not exist like the the baseline was deleted by other user
             * Case - If Default Baseline is passed but it was deleted then there is no baseline index will match with default baseline in the List of BaselineConfiguration.
             * Then get baseline index is default baseline index and store it in conditionDto.
             */            
            if(baselineIdx == -1)
            {
              tmpConditionDto.setBaselineName(baselineContainer.getDefaultBaselineName());
              baselineIdx = baselineContainer.getDefaultBaselineIdx();
            }
            
             // This index is what isValidRuleForLoadBased later reads to decide whether the
             // condition is load-based.
             tmpConditionDto.setBaselineConfigIdx(baselineIdx);
          }
          else // Level 1 rule
          {
            // Holds the single index for this condition: the derived expression when the graph
            // type is 2, otherwise the vector name.
            ArrayList<String> indicesList = new ArrayList<String>(1);
                        
            if(tmpConditionDto.getThresholdConditionDTO() != null)
            {
              if(tmpConditionDto.getThresholdConditionDTO().getGraphType() == 2)
                indicesList.add(tmpConditionDto.getThresholdConditionDTO().getDerivedExpression());
              else  
                indicesList.add(tmpConditionDto.getThresholdConditionDTO().getVectorName());
            }
            else
            {
              if(tmpConditionDto.getGraphType() == 2)
                indicesList.add(tmpConditionDto.getDerivedExpression());
              else  
                indicesList.add(tmpConditionDto.getVectorName());
            }
                        
            int newBDIndex = -1;
            
            short baselineIdx = -1;
            
           
            if (tmpConditionDto.getThresholdConditionDTO() != null)
            {
              baselineIdx = baselineContainer.createBDForNonLoadBaseline(tmpConditionDto.getThresholdConditionDTO().getGroupInfo().getId(),
              		tmpConditionDto.getThresholdConditionDTO().getGraphInfo().getId(), 
                    indicesList, tmpConditionDto.getBaselineName(), rule.getScheduleConfigurationList());
            }
            else
            {
              baselineIdx = baselineContainer.createBDForNonLoadBaseline(tmpConditionDto.getGroupInfo().getId(),
                  tmpConditionDto.getGraphInfo().getId(), 
                  indicesList, tmpConditionDto.getBaselineName(), rule.getScheduleConfigurationList());
            }
           
             /*
             * Hint -  If baseline Indeces Name passed to baselineContainer is not exist like the the baseline was deleted by other user
             * Case - If Default Baseline is passed but it was deleted then there is no baseline index will match with default baseline in the List of BaselineConfiguration.
             * Then get baseline index is default baseline index and store it in conditionDto.
             */            
            if(baselineIdx == -1)
            {
              tmpConditionDto.setBaselineName(baselineContainer.getDefaultBaselineName());
              baselineIdx = baselineContainer.getDefaultBaselineIdx();
            }
            tmpConditionDto.setBaselineConfigIdx(baselineIdx); 
          }//ends else 
        } //ends isBehaviour if
        // Keeps the severity's max condition id at least as large as any condition id seen; for
        // example, ids 1, 4 and 2 leave it at 4.
        if(tmpSeverityDto.getMaxConditionId() < tmpConditionDto.getConditionId())
        {
          tmpSeverityDto.setMaxConditionId(tmpConditionDto.getConditionId());
        }
      }//ends conditionList for loop
    }//ends severityList for loop
  }
  
  /**
   * Copies alertExInfo while holding its monitor, so the copy is not taken during another thread's
   * synchronized update.
   */
  public AlertExInfo getAlertInfoClone() 
  {
    logger.debug("Method called");
    synchronized (alertExInfo)
    {
      return alertExInfo.copyAlertExInfo(true);
    }
  }
  
  /**
   * The monitor is released on return, so it does not guard the caller's later use of the shared
   * object.
   */
  public AlertExInfo getAlertExInfo() 
  { 
    synchronized(alertExInfo)
    { 
      return alertExInfo; 
    }
  }
  
  /**
   * alertDBHistoryObj must be set before this is called, because synchronizing on null throws
   * NullPointerException.
   */
  public AlertDBHistory getAlertDBHistoryObj() 
  { 
    synchronized(alertDBHistoryObj)
    {
      return alertDBHistoryObj;
    }
  }
  
  
  /**
   * Only constructs an engine around a new NetstormListener; the instance is not used afterwards.
   */
  @SuppressWarnings("unused")
  public static void main(String arg[])
  {
    NetstormListener nsListener = new NetstormListener();
    AlertEngine alertObj = new AlertEngine(nsListener);
  }
  
  private void setReqGoodSample(RuleDataDTO rule)
  {
    // For example, a 60-second window at a 10-second interval gives 6 samples, and 50% of that
    // rounds up to 3 required good samples.
    rule.setReqGoodSample((int)Math.ceil(((rule.getTimeWindow() / intervalInSecs) * goodSamplePct)));
  }
  
  /*
   * Return - true in case of success
   * return - false in case of error
   */
  private boolean deleteLoadTierFromBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    // Runs before the try, so an empty special-day list or a null config throws to the caller
    // instead of returning false.
    String tierNameWithVector = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();
    logger.debug("Method called. tierName : {}, loadTierMap : {}", tierNameWithVector, loadTierMap);
    try
    {
      boolean isCanBeDeletedLoadTier = false;
      
      if(loadTierMap == null) // not supported
      {
        logger.trace("Product {}, is not supported to be used Load Baseline. So Nothing will happen.", strProductName);
        return false;
      }
      
      
      // The flag is set when the tier has a positive rule reference count; that case goes to the
      // per-rule scan below instead of direct deletion.
      if(loadTierMap.get(tierNameWithVector) != null && loadTierMap.get(tierNameWithVector).getNumRuleRefCount() > 0)
      { 
        isCanBeDeletedLoadTier = true;
      }
      
      // With no references, the tier is deleted straight away; the map entry is dropped only if
      // the container marked the request as successful.
      if(!isCanBeDeletedLoadTier)
      {
        logger.trace("tierName{}", " is not used by any rule so going to delete.");

        baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
        
        if(alertExRuleManageDTO.isStatus()) // remove from LoadTier Map only when BL Config is deleted
          loadTierMap.remove(tierNameWithVector);
        
        logger.trace("loadTierMap : {}", loadTierMap);
        return true;
      }
      else
      {
        StringBuffer strBuffUsedByRules = new StringBuffer();

        // Collects the names of rules whose level 1 load-based conditions still have this tier
        // among their non-null baseline data tiers, for example "R1, R2".
        for(int i = 0; i < arrAlertRules.length; i++)
        {
          RuleDataDTO rule = arrAlertRules[i];
          if(rule == null)
            continue;

          boolean isTierFound = false;
          for(int j = 0; j < rule.getSeverityList().size(); j++)
          {
            for(ConditionDTO conditionDto : rule.getSeverityList().get(j).getConditionList())
            {
              // A result of 0 marks the condition as load-based; only level 1 rules are checked.
              if(AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDto.getOperator()), 
                  conditionDto.getBaselineConfigIdx(), alertMode, baselineContainer) == 0
                  && rule.getLevel() == 1)
              { 
                ArrayList<String> arrUniqueRuleTierList = baselineContainer.getNonNULLTierFromBaselineData(
                    baselineContainer.createMBDKey(conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDto),
                        conditionDto.getBaselineName(), rule.getScheduleConfigurationList()));


                // note : arrUniqueRuleTierList contain only those tiers which are non NULL
                if(arrUniqueRuleTierList.indexOf(tierNameWithVector) >= 0)
                {
                  isTierFound = true;
                }
              }
              else
              {
                logger.trace("Rule is not Load Baseline.");
              }
            }

          }// end of severity loop

          if(isTierFound)
          {
            if(strBuffUsedByRules.length() == 0)
            {
              strBuffUsedByRules.append(rule.getName());
            }
            else
              strBuffUsedByRules.append(", " +rule.getName());
          }
        }

        // If tierNameVector are not used by any rule then prepare for deletation
        if(strBuffUsedByRules.toString().equals(""))
        {
          baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
          
          if(alertExRuleManageDTO.isStatus())
            loadTierMap.remove(tierNameWithVector);
          
          return true;
        }
        else
        {
          logger.trace("tierName{},usedByRules.toString(){}", " is used by ", " rule(s) so not deleting.");

          // Marks the request as failed and names the rules that use the tier, so the caller can
          // show why nothing was deleted.
          alertExRuleManageDTO.setStatus(false);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + tierNameWithVector + "' is already used by '" + strBuffUsedByRules.toString() + "' rule(s)."));
        }
      }
      return false;
    }
    catch(Exception ex)
    {
      logger.error("Exception - ", ex);
      return false;
    }    
  }
  
  /**
   * Rebuilds each listed rule that is enabled and has rule type 2: its moving graph data and
   * baseline references are cleared, then its alert structure and baseline data are created again.
   * If any rule was rebuilt, baseline data for "Load Index Based Baseline" is re-read over the
   * container's time range and the container is saved. The finally block always clears the
   * temporary map and flushes the alert history.
   */
  private void addLoadTierStructure(String loadTierName, ArrayList<Integer> loadTierRuleIdList)  
  {
    logger.info("Method called. tierName: {}, loadTierRuleIdList: {}", loadTierName, loadTierRuleIdList);
    long startTime = System.currentTimeMillis();
     
    // Must come before the rebuild calls below; finally sets it back to null.
    createTmpMovingGraphDataMap();
    
    try
    {
      boolean baselineDataUpdateNeeded = false;
      for(int i = 0; i < loadTierRuleIdList.size(); i++)
      {
        // The list holds array indices, which equal rule ids because rules are stored at their
        // ids.
        RuleDataDTO rule = arrAlertRules[loadTierRuleIdList.get(i).intValue()];
        if(rule == null || !rule.isEnable() || rule.getRuleType() != 2)
          continue;


        // Clear all stuff from MGD and Ref Count Also because old structure is changed so data is out of date
        deleteFromMGDAndUpdateBDRefCount(rule, false, true);

        // Create a new Alert Structure and update Baseline Ref Count
        createAlertStructure(rule.getRuleId(), false, new StringBuffer());

        createNonLoadBDStructureAndSetMaxConditionId(rule);
        baselineDataUpdateNeeded = true;
      }

      if(baselineDataUpdateNeeded)
      { 
        CreateBaselineData createBlDataObj = createBaselineObj();
        createBlDataObj.setArrAlertRules(arrAlertRules);
        createBlDataObj.setTRNum(testRunNum);

        long []startEndTS = baselineContainer.getStartEndTSForByBaselineName("Load Index Based Baseline", alertSettingObj.isIncrementalBaselineData());
        // Without a time range nothing is re-read or saved; the finally block still runs.
        if(startEndTS == null)
        {
          return;
        }

        readBaselineData(createBlDataObj, startEndTS[0], startEndTS[1], -1, (byte) -1, false);
        baselineContainer.saveBaselineContainer();
      }
      logger.trace("Method End. Total time to add tier : {},(ms).", (System.currentTimeMillis() - startTime));
    }
    catch(Exception ex)
    {
      logger.error("Exception -", ex);

    }
    finally
    {
      printLocalMapAndMGDSize("addLoadTierStructure");
      tempMovingGraphDataMap = null;
      // Pushes the alert changes gathered during the rebuild, then empties the history for the
      // next operation.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      alertInfoHistory.reset();
    }
  }
  
  /**
   * Releases the old tier's references only when the name changes, then re-keys loadTierMap and
   * rebuilds every rule that points at the new tier.
   */
  private void editLoadTierFromBaselineConfig(String prevTierName, String newTierName, LoadTierConfiguration loadTierConfig)
  {  
    logger.debug("Method called. prevTierName : {}, newTierName : {}, totalBucket : {}", prevTierName, newTierName);
    try
    {
      //Decrement Baseline Data ref count if new tier is not equal to old tier,
      //otherwise re-adding the tier structure would count baseline data twice.
      if(!prevTierName.equals(newTierName))
      {
        decBDRefCountForLoadTier(prevTierName);
      }
      
      logger.debug("Going to remove. Before Removing Tier - {}, from loadTierMap : {}", prevTierName, loadTierMap);
      // When both names are equal, the put simply replaces the entry with the new configuration.
      loadTierMap.remove(prevTierName);
      loadTierMap.put(newTierName, loadTierConfig);
      
      logger.debug("After Adding New Tier -{}, from loadTierMap : {}", newTierName, loadTierMap);
      addLoadTierStructure(newTierName, getLoadTierRuleIdList(newTierName));
      
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      alertInfoHistory.reset();

    }
    catch(Exception ex)
    {
      logger.error("Exception: ", ex);
    }
  }
  
  /**
   * For every enabled rule type 2 load-based condition that points at the tier, active alerts are
   * cleared. Then each rule-info load metric index is released from the tier's per-vector and rule
   * reference counts, and behavior-type conditions also release their baseline data.
   */
  private void decBDRefCountForLoadTier(String loadTierName)
  {
    logger.debug("Method called. loadTierName: {}", loadTierName);
    for(int i = 0; i < arrAlertRules.length; i++)
    {
      RuleDataDTO rule = arrAlertRules[i];
      if(rule == null || !rule.isEnable() || rule.getRuleType() != 2)
        continue;
      
      for(int j = 0; j < rule.getSeverityList().size(); j++) 
      {
        for(ConditionDTO conditionDto : rule.getSeverityList().get(j).getConditionList())
        {
          boolean isLoadRule = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDto.getOperator()), 
                                                                    conditionDto.getBaselineConfigIdx(), alertMode, baselineContainer)==0;
          
          if(!isLoadRule)
          {
            continue;
          }
          
          boolean isRulePointToLoadTier = isRulePointToLoadTier(loadTierName, conditionDto, rule, graphNamesObj);
          //check weather the tierName is presented in the rule or not.
          if(isRulePointToLoadTier)
          {
            // Clear all active alert details to update alert event history 
            clearActiveAlertForRule(rule.getRuleId());
            
            // Probe carrying only the rule id, used to find this rule's entry in each moving graph
            // data list through indexOf.
            RuleInfo ruleToUpdate = new RuleInfo();
            ruleToUpdate.setRuleID(rule.getRuleId());
            
            for(int k = 0; k < conditionDto.getAlertConditionPerVectorList().size(); k++) 
            {
              
              int movingIndex =  conditionDto.getAlertConditionPerVectorList().get(k).getMovingIndex();
              // A negative moving index means the vector has no moving graph data entry.
              if(movingIndex > -1)
              {
                ArrayList<RuleInfo> arrRuleInfo = arrMovingGraphData.get(movingIndex).getRuleInfoList();
                int ruleIndex = arrRuleInfo.indexOf(ruleToUpdate);
                
               if(ruleIndex > -1)
                {
                  ruleToUpdate = arrRuleInfo.get(ruleIndex);
                  
                  for(int l = 0; l < ruleToUpdate.getAlIoadMetricIndex().size(); l++) 
                  {
                    // Looks up the tier through the name stored on the RuleInfo; each metric index
                    // lowers that vector's count and the tier's rule count by one.
                    loadTierMap.get(ruleToUpdate.getLoadTierName()).getAlLoadPerVector().get(ruleToUpdate.getAlIoadMetricIndex().get(l).intValue()).decRefCount();
                    loadTierMap.get(ruleToUpdate.getLoadTierName()).decRuleRefCount();
                  }
                }
              }
            }

            // remove baseline data reference for baseline conditions
            if(RuleUtility.isBehaviorType(conditionDto.getOperator()))
            {
              decrementBaselineDataRefCount(rule, conditionDto);
            }
          }
        }
      }
    }
  }
  
  /**
   * Returns the indices of enabled rule type 2 rules with at least one load-based condition
   * pointing at the tier; the labeled break adds each rule at most once.
   */
  private ArrayList<Integer> getLoadTierRuleIdList(String loadTierName)
  {
    ArrayList<Integer> loadTierRuleIdList = new ArrayList<Integer>();
    for(int i = 0; i < arrAlertRules.length; i++)
    {
      RuleDataDTO rule = arrAlertRules[i];
      if(rule == null || !rule.isEnable() || rule.getRuleType() != 2)
        continue;
      
      severityLoop:
      for(int j = 0; j < rule.getSeverityList().size(); j++) 
      {
        for(ConditionDTO conditionDto : rule.getSeverityList().get(j).getConditionList())
        {
          //Check alertRespMode is loadBased or not
          boolean loadBased = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDto.getOperator()), 
                                                                                  conditionDto.getBaselineConfigIdx(), alertMode, baselineContainer) == 0;
          // check whether tierName exist in rule or not.
          if(loadBased && isRulePointToLoadTier(loadTierName, conditionDto, rule, graphNamesObj))
          {
            // Add Rule Id
            loadTierRuleIdList.add(i);
            break severityLoop;
          }
        }
      }
    }
    return loadTierRuleIdList;
  }
  
  /**
   * The previous path is only logged. Baseline conditions named "Default Baseline" release their
   * old baseline data and are pointed at the container's current default index. Each changed rule
   * is rebuilt, and the rule file and container are saved once at the end if anything changed.
   */
  private void resetDSOnChangeDefaultBaseline(String prevDftBaselinePath)
  {
    logger.debug("Method Called. previousBaseline: {}", prevDftBaselinePath);
    //assumption: we are taking that new Default baseline path already set.
    try
    {
      boolean isRulesChanged = false;
      boolean isRuleWritten = false;
      createTmpMovingGraphDataMap();
   
      // Runs to maxRuleId inclusive, so arrAlertRules must have at least maxRuleId + 1 slots.
      for(int i = 0; i <= maxRuleId; i++) 
      {
        RuleDataDTO rule = arrAlertRules[i];
        if(rule == null || !rule.isEnable())
          continue;
        
        // Reset for each rule so that only rules with a changed condition are rebuilt.
        isRulesChanged = false;
        
        for(int j = 0; j < rule.getSeverityList().size(); j++) 
        {
          for(ConditionDTO conditionDto : rule.getSeverityList().get(j).getConditionList())
          {
            boolean isBaselineRule = RuleUtility.isBehaviorType(conditionDto.getOperator()) && !strProductName.equals("NS");
            
            if(isBaselineRule)
            {
              // Exact string match; a condition whose name was replaced with the container's
              // default name at load is caught here only if that name is this string.
              if(conditionDto.getBaselineName().equals("Default Baseline"))
              {
                decrementBaselineDataRefCount(rule, conditionDto);

                //Point the condition to the current default baseline index
                conditionDto.setBaselineConfigIdx(baselineContainer.getDefaultBaselineIdx());
                isRulesChanged = true;
                isRuleWritten = true;
              }
            }
          }
        }
        if(isRulesChanged)
        {
          // Rebuild order: alert structure, then baseline data and index, then the real-time graph
          // data for the rule.
          createAlertStructure(rule.getRuleId(), false, new StringBuffer());
          createNonLoadBDStructureAndSetMaxConditionId(rule);
          setRTGDataforAddRule(rule.getRuleId());
        }
      }
      // Set if any rule changed, so the file write and container save happen once for the whole
      // pass.
      if(isRuleWritten)
      {
        RuleUtility.writeRuleInFile(arrAlertRules);
        baselineContainer.saveBaselineContainer();
      }
    }
    catch(Exception ex)
    {
      logger.error("Exception- ", ex);
    }
    // Reached after both a normal finish and a caught exception, so the temporary map never
    // outlives this call.
    tempMovingGraphDataMap = null;
  }  
  
  /**
   * Runs one client operation and reports back by changing the DTO it was given; there is no
   * return value, so callers must read status, message buffer and data fields from the DTO
   * afterwards.
   */
  public synchronized void processAlertClientReq(AlertExRuleManageDTO alertExRuleManageDTO) // alertExRuleManageDTO is Data Transfer Object
  {
    long startTime = System.currentTimeMillis();
    
    try
    {
    	logger.debug("Method Called. Operator : {}", alertExRuleManageDTO.getOperationType());

    	// Kept in a local variable and used by the 5/1, 11, 41 and 42 branches; the other branches
    	// call the getter again and get the same value.
    	byte operationType = alertExRuleManageDTO.getOperationType();//Catch operator type.

    	//Going to send alert summary. Alert summary should be current (Live).
    	nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
    	// Operation 13 is matched here first, so every request of type 13 gets the rule list,
    	// baseline names and load-baseline tiers back with status true.
    	if (alertExRuleManageDTO.getOperationType() == 13)
    	{
    		if (DashboardServerStartup.debugLevel >1)
    			logger.debug("Operation type is GET_RULES");

    		alertExRuleManageDTO.setArrAlertRules(getCopyArrAlertRule());//Given existing rules to client.
    		alertExRuleManageDTO.setDataArray(baselineContainer.getBaselineNameList(alertMode == 2));

    		alertExRuleManageDTO.setLoadBaselineTiers(baselineContainer.getLoadBaselineTierArr(alertMode == 2));
    		alertExRuleManageDTO.setStatus(true);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 0)
    	{
    		logger.debug("OperationType : ADD_RULE ");
    		// A fresh buffer is set so addRule can write a failure reason into it.
    		alertExRuleManageDTO.setMessageBuffer(new StringBuffer());//Intiliaze Message Buffer.

    		//Add rule.
    		boolean isRuleAdded = addRule(alertExRuleManageDTO.getRuleDataDTO(), alertExRuleManageDTO.getUserName(), alertExRuleManageDTO.getMessageBuffer(), alertExRuleManageDTO);

    		// The generic server-error text is used only when addRule failed without writing a
    		// reason, so a specific reason from addRule is kept.
    		if(!isRuleAdded && alertExRuleManageDTO.getMessageBuffer().length() == 0)
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Rule is not added due to some error occured at server."));

    		alertExRuleManageDTO.setStatus(isRuleAdded);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 2)
    	{
    		logger.debug("OperationType : DELETE_RULE ");

    		// Deletion, inactivation and activation all take the selected rule ids and the user
    		// name; the status reflects only the boolean each routine returns.
    		boolean isRuleDeleted = deleteRule(alertExRuleManageDTO.getSelectedRuleIds(), alertExRuleManageDTO.getUserName());
    		alertExRuleManageDTO.setStatus(isRuleDeleted);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 4)
    	{
    		logger.debug("Operation INACTIVE_RULE");
    		boolean isRuleInactivate = inActivateRule(alertExRuleManageDTO.getSelectedRuleIds(), alertExRuleManageDTO.getUserName());
    		alertExRuleManageDTO.setStatus(isRuleInactivate);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 3)
    	{
    		logger.debug("Operation ACTIVE_RULE");
    		
    		//Active Rule
    		boolean isRuleActivate = activateRule(alertExRuleManageDTO.getSelectedRuleIds(), alertExRuleManageDTO.getUserName());
    		alertExRuleManageDTO.setStatus(isRuleActivate);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 5 || operationType == 1)
    	{
    		logger.debug("OperationType : UPDATE_RULE/EDIT_RULE");
    		alertExRuleManageDTO.setMessageBuffer(new StringBuffer());

    		alertExRuleManageDTO.setStatus(updateRule(alertExRuleManageDTO.getRuleDataDTO(), alertExRuleManageDTO.getUserName(), alertExRuleManageDTO.getMessageBuffer()));
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 23)
    	{
    		logger.debug("Operation Type : GET_BASELINE_DATA");

    		// Existing buffer and baseline-data object are kept if the client sent them; new ones
    		// are created only when they are null, because getBaselineDataForClient writes into
    		// both.
    		if(alertExRuleManageDTO.getMessageBuffer() == null)
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer());

    		if(alertExRuleManageDTO.getMulticonditionBaselineDataDTO() == null)
    			alertExRuleManageDTO.setMulticonditionBaselineDataDTO(new AlertRuleBaselineDataDTO());

    		// Only the first selected id is used, and it indexes arrAlertRules directly, so rule
    		// ids are taken as positions in that array.
    		int ruleId = alertExRuleManageDTO.getSelectedRuleIds()[0];

    		// A rule whose baseline data is still being built is answered at once with status 500,
    		// and no data is fetched for it.
    		if(baselineRuleIdList != null && baselineRuleIdList.contains(ruleId))
    		{
    			alertExRuleManageDTO.getMulticonditionBaselineDataDTO().setMsg("Data Creation is under process Please wait...");
    			alertExRuleManageDTO.getMulticonditionBaselineDataDTO().setStatus(500);
    			return;
    		}

    		RuleDataDTO rule = arrAlertRules[ruleId];

    		// Maps a severity id to the condition ids wanted under it; each severity id is also
    		// used as an index into the rule's severity list.
    		HashMap<Integer, ArrayList<Integer>> selectedCondition = alertExRuleManageDTO.getConditionPerSevInfo();

    		//List of moving baseline key for which data want to fetch.
    		SortedSet<MovingBaselineDataKey> mowBaseDataKeyList = new TreeSet<MovingBaselineDataKey>();
    		int sevId;

    		// Example: {1: [4, 7]} on a level-0 rule with tiers [T1, T2] finds condition 4 in
    		// severity 1, builds keys for T1 and T2, and makes one client-data call; then it does
    		// the same for condition 7.
    		for(Map.Entry<Integer, ArrayList<Integer>> map : selectedCondition.entrySet())
    		{
    			sevId = map.getKey();
    			ArrayList<Integer> condition = map.getValue();
    			
    			SeverityDTO sevDTO = rule.getSeverityList().get(sevId);

    			for(int k = 0; k < condition.size(); k++)
    			{
    				int conditionId = condition.get(k);

    				ArrayList<ConditionDTO> condDTOList = sevDTO.getConditionList();
    				
    				for(int conditionidx = 0; conditionidx < condDTOList.size(); conditionidx++)
    				{
    					ConditionDTO condDTOObj = condDTOList.get(conditionidx);
    					// Cleared at the start of every scan step, so each
    					// getBaselineDataForClient call sees only the keys built for the one
    					// condition it serves.
    					mowBaseDataKeyList.clear();
    					
    					//To find first matching condition only.
    					if (condDTOObj.getConditionId() != conditionId)
    					  continue;

    					MovingBaselineDataKey movBaseDataKeyObj = null;
    					/************For AbsoluteLevel OR TierLevel*****************/
    					if(rule.getLevel() == 0)//if its AbsoluteLevel->0
    					{
    						for(int tierIdx = 0; tierIdx < rule.getTiers().size(); tierIdx++) //Contain tierName or ServerName, which is used to create MovingBaseDataKeyObj
    						{
    							String tierName = rule.getTiers().get(tierIdx);
    							
    							// When the condition has a threshold condition, the group and
    							// graph ids come from that object instead of from the condition
    							// itself.
    							if (condDTOObj.getThresholdConditionDTO() != null)
    				            {
    							  movBaseDataKeyObj = baselineContainer.createMBDKey(condDTOObj.getThresholdConditionDTO().getGroupInfo().getId(), 
    								         condDTOObj.getThresholdConditionDTO().getGraphInfo().getId(), tierName, 
    								         condDTOObj.getBaselineName().trim(), rule.getScheduleConfigurationList());
    				            }
    				            else
    				            {
    				              movBaseDataKeyObj = baselineContainer.createMBDKey(condDTOObj.getGroupInfo().getId(), condDTOObj.getGraphInfo().getId(), 
    				                  tierName, condDTOObj.getBaselineName().trim(), rule.getScheduleConfigurationList());
    				            }
    							
    							// A TreeSet keeps the keys sorted and drops any that compare as
    							// equal, such as two keys built for the same tier name.
    							mowBaseDataKeyList.add(movBaseDataKeyObj);//With different level same baseline can be differentiated from one another and key in map is made.
    						}
    					}
    					/**********************ForAbsoluteIndices*********************************/
    					else//SystemIndicesLevel->other then 0
    					{
    					  // The indices name comes from AlertUtility, from the threshold condition
    					  // if there is one and from the condition otherwise.
    					  if (condDTOObj.getThresholdConditionDTO() != null)
  			            {
    						  movBaseDataKeyObj = baselineContainer.createMBDKey(condDTOObj.getThresholdConditionDTO().getGroupInfo().getId(), 
    						      condDTOObj.getThresholdConditionDTO().getGraphInfo().getId(), AlertUtility.getThresholdIndicesName(condDTOObj.getThresholdConditionDTO()) , 
    						      condDTOObj.getBaselineName().trim(), rule.getScheduleConfigurationList());
  			            }
  			            else
  			            {
  			              movBaseDataKeyObj = baselineContainer.createMBDKey(condDTOObj.getGroupInfo().getId(), condDTOObj.getGraphInfo().getId(), 
  			                  AlertUtility.getIndicesName(condDTOObj), condDTOObj.getBaselineName().trim(), rule.getScheduleConfigurationList());
  			            }
    					  
    						mowBaseDataKeyList.add(movBaseDataKeyObj);
    					}

    					// Each call adds the data and messages for one condition to the shared
    					// AlertRuleBaselineDataDTO and message buffer, so a request for several
    					// conditions builds up all their results in those two objects.
    					baselineContainer.getBaselineDataForClient(graphNamesObj, alertExRuleManageDTO.getMulticonditionBaselineDataDTO(), condDTOObj.getName(), mowBaseDataKeyList, alertSettingObj.getAlertDataViewMode(), alertExRuleManageDTO.getMessageBuffer(), condDTOObj.getDataType(),rule.getLevel());
    					// Stops after the first condition whose id matches, so a repeated id in
    					// the severity's list is served only once for each time it is requested.
    					break;
    				}
    			}
    		}

    		// Returns inside the try, so this branch, like the others that return, skips the
    		// closing timing log.
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 28)
    	{
    		// Policy operations 26, 28, 30, 31 and 32 pass only the policy request object to a new
    		// AlertPolicyActionReqHandler; their results travel in that object, not in the DTO's
    		// status.
    		new AlertPolicyActionReqHandler().addPolicy(alertExRuleManageDTO.getAlertPolicyReqDTO());
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 26)
    	{
    		new AlertPolicyActionReqHandler().deletePolicies(alertExRuleManageDTO.getAlertPolicyReqDTO());
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 30)
    	{
    		new AlertPolicyActionReqHandler().editPolicy(alertExRuleManageDTO.getAlertPolicyReqDTO());
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 31)
    	{
    		new AlertPolicyActionReqHandler().enablePolicies(alertExRuleManageDTO.getAlertPolicyReqDTO());
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 32)
    	{
    		new AlertPolicyActionReqHandler().disablePolicies(alertExRuleManageDTO.getAlertPolicyReqDTO());
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 29)
    	{
    		// After an action is added, catalogue info named "Action_" plus the first action's
    		// name is saved only when the add reported 200 and that action's chart config is on
    		// with pattern matching set.
    		new AlertPolicyActionReqHandler().addAction(alertExRuleManageDTO.getAlertActionReqDTO());
    		
        //Save catalogue info when the added action has a pattern matching chart.
        if(alertExRuleManageDTO.getAlertActionReqDTO().getStatus() == 200 && alertExRuleManageDTO.getAlertActionReqDTO().getActionList().get(0).getActionChartConfig().isChartConfigOn() && alertExRuleManageDTO.getAlertActionReqDTO().getActionList().get(0).getActionChartConfig().isPatternMatching())
          AlertCommonUtility.saveCatalougeInfo(true,alertExRuleManageDTO.getAlertActionReqDTO().getActionList().get(0).getActionChartConfig().getCatalogueName(), alertExRuleManageDTO, "Action_" + alertExRuleManageDTO.getAlertActionReqDTO().getActionList().get(0).getName());     
        return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 27)
    	{
    		// Edit and delete of actions get the whole DTO rather than only the action request
    		// object.
    		new AlertPolicyActionReqHandler().editAction(alertExRuleManageDTO);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 33)
  	{
    		new AlertPolicyActionReqHandler().deleteActions(alertExRuleManageDTO);
    		return;
    	}

    	if (alertExRuleManageDTO.getOperationType() == 12)
    	{
    		logger.trace("Getting Baseline in Memory.");
    		
    		ArrayList<BaselineConfig> arrbaselineConfig = new ArrayList<BaselineConfig>();
    		// Read through DashboardServerStartup.mcAlertEngine rather than this instance's
    		// container; null slots are skipped, so the client gets only the configs that are
    		// filled in.
    		ArrayList<BaselineConfig> arrBaselineConfig = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getArrBaselineConfig();
        for (BaselineConfig config: arrBaselineConfig) 
        {
          if (config == null)
            continue;
          arrbaselineConfig.add(config);
        }    		
    		alertExRuleManageDTO.setArrbaselineConfig(arrbaselineConfig);
    		alertExRuleManageDTO.getBaselineDTO().setAlertSetting(alertSettingObj);
    		
    		alertExRuleManageDTO.setStatus(true);
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 13)
    	{
    		logger.trace("Adding Baseline in Memory.");
    		boolean isAdded = baselineContainer.addBaseline(alertExRuleManageDTO);
    		if (isAdded)
    		{
    			String message = "Adding baseline " + alertExRuleManageDTO.getBaselineConfig().getBaselineName() + " by user " + alertExRuleManageDTO.getUserName() + ".";
  	      ActiveAlerts activeAlertObj = alertDBHistoryObj.createAlertObj((byte) 2, (byte) 1, alertExRuleManageDTO.getBaselineConfig().getBaselineName(), -1, message, alertExRuleManageDTO.getBaselineConfig().getBaselineName());
  	      alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj);
  	      alertDBHistoryObj.writeAlertHistory();
  	      
    			alertExRuleManageDTO.setStatus(true);
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration is added successfully."));
    			return;
    		}
    		else
    		{
    			alertExRuleManageDTO.setStatus(false);
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration is not added due to some error occur in server."));
    			return;
    		}
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 15)
    	{
    		logger.trace("Deleting Baseline from Memory.");
    		// The history file path and the epoch time of the primary running test run are both
    		// set before deleteBaseline runs, which then gets this setup along with the alert
    		// setting.
    		alertExRuleManageDTO.setAlertFileNameWithPath(alertDBHistoryObj.getHistoryFilePath());
    		baselineContainer.setEpochTime(nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getEpochTimeStamp());      
    		boolean isDeleted = deleteBaseline(alertExRuleManageDTO, alertSettingObj);

    		alertExRuleManageDTO.setStatus(isDeleted);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 37)
    	{
    		long tempTime = System.currentTimeMillis();
    		String tierName = "";

    		// The tier name is the first special-day configuration's vector name with tier, and it
    		// is also the key into loadTierMap.
    		tierName = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();

    		logger.trace("Adding load baseline in loadTierMap. tierName :{}, loadTierMap : {}", tierName, loadTierMap.keySet());
    		// A tier already in loadTierMap is refused. The refusal message is written, a history
    		// entry is logged and the final status is false.
    		if (loadTierMap.containsKey(tierName))
    		{
    			StringBuffer tempMessageBuffer = new StringBuffer();
    			tempMessageBuffer.append("Error: Tier - " + tierName + " is already added. " + "Please add different Tier or refresh your GUI to get updated data");

    			alertExRuleManageDTO.setStatus(true);
    			alertExRuleManageDTO.setMessageBuffer(tempMessageBuffer);
    			logger.debug("Tier - {}, is already added in load tier. Please add different Tier or reload your GUI.", tierName);

    			//alertDBHistory : start
    			final String message = "Tier - " + tierName + " is already added.";
    			alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5,alertExRuleManageDTO.getBaselineConfig().getBaselineName(),
    	  		                                -1, alertSettingObj.getDefaultBaseline(), message);
    			//alertDBHistory : end
    			alertExRuleManageDTO.setStatus(false);
    			return;
    		}

    		// Returns null when the tier's load metric vectors are not in the gdf; the tier is
    		// then refused and nothing is stored.
    		LoadTierConfiguration loadTierConfig = baselineContainer.createLoadTierConfiguration(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor, false);

    		if (loadTierConfig == null)
    		{
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error: Load metric vectors are not present in gdf.So, Load Tier '"
    					+ alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not added."));
    			alertExRuleManageDTO.setStatus(false);
    			return;
    		}
    		
    		// A second presence check, made through the baseline container; when it finds the
    		// tier, the branch returns without touching loadTierMap, leaving the DTO as that check
    		// left it.
    		boolean isPresent = baselineContainer.isPresentTierInloadTierMap(alertExRuleManageDTO, tierName);
    		if(isPresent)
    		  return;

    		// The map entry is added first, then the tier goes into the load baseline config, and
    		// only then are the rules that use this tier found and their load-tier structures
    		// built.
    		loadTierMap.put(tierName, loadTierConfig);
    		logger.trace("After Adding load baseline in loadTierMap.tierName :{}, loadTierMap : {}", tierName, loadTierMap.keySet());

    		addTierInLoadBaselineConfig(alertExRuleManageDTO);

    		ArrayList<Integer> loadRuleIdList = getLoadTierRuleIdList(tierName);
    		addLoadTierStructure(tierName, loadRuleIdList);

    		final String message = "Adding load Tier: " + tierName + " in Load_Index_Based baseline by user " + alertExRuleManageDTO.getUserName() + ".";
    		alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5,alertExRuleManageDTO.getBaselineConfig().getBaselineName(),
      		                                -1, alertSettingObj.getDefaultBaseline(), message);

    		tempTime = System.currentTimeMillis() - tempTime;
    		logger.debug("Total tile to Add Tier - {},ms.", tempTime);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 39)
    	{
    		long tempTime = System.currentTimeMillis();

    		logger.trace("Editing Tier baseline in memory. baselineConfigIds: {}", Arrays.toString(alertExRuleManageDTO.getBaselineConfigIds()));

    		// Read before editTierInLoadBaseline runs, from the special-day configuration at the
    		// first selected config id, so the history message and editLoadTierFromBaselineConfig
    		// get the name from before the edit.
    		String oldTierName = baselineContainer.getTierNameFromSpecialDayConfig(alertExRuleManageDTO.getBaselineConfigIds()[0]);
    		String newTierName = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();

    		int result = baselineContainer.editTierInLoadBaseline(alertExRuleManageDTO);
    		// Branches on the status that editTierInLoadBaseline left in the DTO, not on its
    		// returned result.
    		if(alertExRuleManageDTO.isStatus())// Status is true
    		{
    			LoadTierConfiguration loadTierConfig = baselineContainer.createLoadTierConfiguration(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor, false);
    			if (loadTierConfig == null)
    			{
    				alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error: Load metric vectors are not present in gdf.So, Load Tier '"
    						+ alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is not edited."));
    				alertExRuleManageDTO.setStatus(false);
    				return;
    			}

    			//Old and new catalogue names of the edited tier.
    			String oldCatalogueName = baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()).getArrSpecialDayConfigurationList().get(alertExRuleManageDTO.getBaselineConfigIds()[0]).getCatalogueName();
    			// The old catalogue name is read from the stored entry before that entry is
    			// overwritten with the client's configuration, so updateCatalougeData gets both
    			// the old and the new names.
    			String tmpCatalogName = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getCatalogueName();
    			
          baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()).getArrSpecialDayConfigurationList().set(alertExRuleManageDTO.getBaselineConfigIds()[0] , alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0));
          // Runs only after the stored special-day entry has been replaced, moving the load-tier
          // data from the old tier name to the new one with the new LoadTierConfiguration.
          editLoadTierFromBaselineConfig(oldTierName, newTierName, loadTierConfig);
          updateCatalougeData(alertExRuleManageDTO, oldCatalogueName, tmpCatalogName);
        }
    		
    		// A result of -2 makes the response carry the stored load baseline config and a
    		// success message naming its first tier, with status true.
    		if(result == -2)
    		{
    		  alertExRuleManageDTO.setBaselineConfig(baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
    		  alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is updated successfully."));
    		  alertExRuleManageDTO.setStatus(true);
    		}

    		//alertDBHistory : start
    		final String message = "Editing load Tier from " + oldTierName + " to " + newTierName + " in Load_Index_Based baseline by user " + alertExRuleManageDTO.getUserName() + ".";
    		// Logged whether or not the edit succeeded, with both the old and new tier names in
    		// the message.
    		alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 6,alertExRuleManageDTO.getBaselineConfig().getBaselineName(),
    	  		                                -1, alertSettingObj.getDefaultBaseline(), message);
    		//alertDBHistory : end

    		tempTime = System.currentTimeMillis() - tempTime;
    		logger.debug("Total tile to Edit Tier - {},ms.", tempTime);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 38)
    	{
    		long tempTime = System.currentTimeMillis();

    		String tierName = "";

    		tierName = alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();

    		logger.trace("Deleting load baseline in memory. tierName : {}", tierName);
    		
    		// The && stops early, so catalogue info is saved only after the tier has been deleted
    		// from the baseline config; a success message and the updated config are returned only
    		// when both succeed.
    		if(deleteLoadTierFromBaselineConfig(alertExRuleManageDTO) && AlertCommonUtility.saveCatalougeInfo(false, alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getCatalogueName(), alertExRuleManageDTO,"Baseline_Load Index Based Baseline"))
    		{
          alertExRuleManageDTO.setStatus(true);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is deleted successfully."));
          alertExRuleManageDTO.setBaselineConfig(baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
    		}
    				
    		//alertDBHistory : start
    		final String message = alertExRuleManageDTO.getMessageBuffer().toString() + " : User " + alertExRuleManageDTO.getUserName() + ".";
    		// The history message is built from whatever is in the message buffer, so after a
    		// failure it records the text the delete or catalogue step left there.
    		alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 7,alertExRuleManageDTO.getBaselineConfig().getBaselineName(),
    	  		                                -1, alertSettingObj.getDefaultBaseline(), message);
    		//alertDBHistory : end

    		tempTime = System.currentTimeMillis() - tempTime;
    		logger.debug("Total time to Delete Tier - {},ms.", tempTime);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 14)
    	{
    		logger.trace("Updating Baseline in Memory. UPDATE_BASELINE_SETTING");
    		// Baseline setting updates and default-baseline changes are done wholly by their
    		// helpers, which report through the DTO.
    		updateBaselineSetting(alertExRuleManageDTO);
    		return;
    	}
    	else if (alertExRuleManageDTO.getOperationType() == 18)
    	{
    		setDefaultBaselineToBaselineConfigAndCreateBD(alertExRuleManageDTO);
    		return;
    	}
    	else if (operationType == 11) 
    	{
    		logger.debug("APPLY_CONFIG_SETTING");
    		// Applies the client's alert setting together with the user name; this branch sets no
    		// status here.
    		updateAlertConfig(alertExRuleManageDTO.getAlertSetting(),alertExRuleManageDTO.getUserName());
    		return;
    	}
      else if (operationType == 41)
      {
        try
        { 
          logger.debug("ADD_MAINTENANCE_CONFIG_SETTING.");
          // After the window is added, the response gets the engine's bad time data back, so the
          // client sees the list as stored on the server; any failure is caught here and sets
          // status false.
          addMaintenanceWindowAndUpdateSetting(alertExRuleManageDTO.getAlertSetting().getBadTimeData(), alertExRuleManageDTO.getUserName());
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        }
        catch(Exception e)
        {
          logger.error("Exception - ",e);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
      }    	
      else if (operationType == 42)
      {
        try
        {        
          logger.debug("DELETE_MAINTENANCE_CONFIG_SETTING.");
          // The engine's bad time data is first replaced with the client's list, and the delete
          // works on that replaced list; the result is then copied back into the response.
          alertSettingObj.setBadTimeData(alertExRuleManageDTO.getAlertSetting().getBadTimeData());
          deleteMaintenanceWindowAndUpdateSetting(alertSettingObj.getBadTimeData(), alertExRuleManageDTO.getUserName());
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        }
        catch(Exception e){
          logger.error("Exception - {}",e);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
      }

    	else if (alertExRuleManageDTO.getOperationType() == 16)
    	{
    		logger.trace("Setting alertExInfo in DTO --{}", alertExInfo);
    		// Returns baseline names and load-baseline tiers in the same way as the rule-list
    		// operation, but without the rules.
    		alertExRuleManageDTO.setDataArray(baselineContainer.getBaselineNameList(alertMode == 2));
    		alertExRuleManageDTO.setLoadBaselineTiers(baselineContainer.getLoadBaselineTierArr(alertMode == 2));
    		alertExRuleManageDTO.setStatus(true);
    		return;
    	}
    }
    catch (Exception e)
    {
    	// Any exception is only logged; the DTO keeps whatever status and message were set before
    	// the failure.
    	logger.error("Exception in runtime changes - ", e);
    }

    // Reached only by branches that do not return, and after an exception caught by the outer
    // catch, so the total time is logged just for those paths.
    long totalTime = System.currentTimeMillis() - startTime;
    logger.warn("Total time taken to process processAlertClientReq method is - {}, ms.", totalTime);
  }

  // This method will create structure like current date/timewindow list, NaN vector map, Severity list, Condition list
  // Condition list will have MGD, BD, DGI
  // Please Note, We have different MGD for each condition
  private boolean createAlertStructure(int ruleId, boolean isManual, StringBuffer errorBuffer){
    // Returns false as soon as one severity fails validation, and earlier severities keep whatever
    // was built for them. A severity with no conditions is only logged, and the rule still returns
    // true.
    RuleDataDTO ruleDataDTO = arrAlertRules[ruleId];
    logger.info("ruleId : {}, setConditionId : {}", ruleId, isManual);

    // severityIdx is passed to every builder so vector data is kept separately for each severity
    // of the same rule.
    for(int severityIdx = 0; severityIdx < ruleDataDTO.getSeverityList().size(); severityIdx++){
      SeverityDTO severityDTO = ruleDataDTO.getSeverityList().get(severityIdx);
      ArrayList<ConditionDTO> conditionsList = severityDTO.getConditionList();

      if(conditionsList != null && conditionsList.size() != 0){
        //Rebuilding tiers of ruleDataDTO from its pattern
        if(ruleDataDTO.getLevel() == 0 && ruleDataDTO.getVectorMode() != 0){
          ruleDataDTO.getTiers().clear();
          getAllTierListFromPattern(ruleDataDTO.getTiers(), ruleDataDTO.getPattern());
        }

        // 1. Here, we are checking, have minHir, all threshold derived exp and derived exp is correct or not
        // 2. We have added parsedDerivedLisst to cdto
        int minHir = getMinHierarchyFromSeverity(ruleId, severityDTO, conditionsList, errorBuffer);

        // A result of 0 is not rejected: it occurs when every condition is derived or no group had
        // hierarchy metadata.
        if(minHir == -1){
          logger.debug("Condition is not valid for rule : {}", ruleDataDTO.getName());
          return false;
        }

        // Moving-advance sampling is set up before any vector is added, and this happens once per
        // severity that has conditions.
        if(ruleDataDTO.getThreshType() == 4){
          setMovingAdvanceReqNumSample(ruleDataDTO);
        }

        for(int conditionIdx = 0; conditionIdx < conditionsList.size(); conditionIdx++){
          ConditionDTO cdto = conditionsList.get(conditionIdx);

          // A normal-graph condition whose group has no hierarchy metadata is skipped entirely, so
          // no vector structure is built for it.
          if(cdto.getGraphType() == 1){
            String groupHirarchyMetaData = graphNamesObj.getHirarchicalComponentByGroupId(cdto.getGroupInfo().getId());
            if(groupHirarchyMetaData == null) continue;
            cdto.setMetaData(groupHirarchyMetaData);
          }

          // Note, We need to avoid setConditionId as it will be called from Edit
          if(isManual){
            cdto.setConditionId(conditionIdx);
          }

          // Graph type 1 is normal and 2 is derived; any other value builds nothing. minHir is
          // passed as vectorLevel so that every normal condition of this severity trims its vector
          // keys to the same depth.
          if(cdto.getGraphType() == 1){
            createNormalGraphStructure(ruleDataDTO.getRuleId(), severityIdx, severityDTO, cdto, minHir, false, false);
          }else if(cdto.getGraphType() == 2){
            createDerivedGraphStructure(ruleDataDTO.getRuleId(), severityIdx, severityDTO, cdto, false);
          }
        }
      }else{
        logger.debug("Condition is not available for rule : {}", ruleDataDTO.getName());
      }
    }

    // The NaN vector map is created only when the rule raises alerts for NaN and has no map yet,
    // so an existing map is kept.
    HashMap naNDataVectorMap = ruleDataDTO.getNaNDataVectorMap();
    if(ruleDataDTO.isGenerateAlertForNaN() && naNDataVectorMap == null) ruleDataDTO.setNaNDataVectorMap(new HashMap<>());

    //Setting maxGoodSample and reqGoodSample per ruleDTO onlt one time
    setReqGoodSample(ruleDataDTO);
    // The current-day time window list is built from the current wall-clock time, after all
    // severities are in place.
    updateCurrDayTimeDurationList(System.currentTimeMillis(), ruleId);
    logger.trace("After creating alert structure ruleDataDTO : {}", ruleDataDTO);
    return true;
  }

  /**
   * Find out minimum hierarchy out of applied conditions groups and also check expression compatibility will all conditions and its groups and graph
   * @param conditionsList
   * @param errorBuffer - error message is appended here
   * @return min hirarchy, -1 if conditions are not valid
   */

  private int getMinHierarchyFromSeverity(int ruleId, SeverityDTO severityDTO, ArrayList<ConditionDTO> conditionsList, StringBuffer errorBuffer){
    // A single pass over the conditions collects the severity's max condition id, the rule and
    // alert types, the joined expression, the parsed derived lists and the shallowest hierarchy
    // depth.
    logger.trace("Method called. ruleid : {}", ruleId);
    // 0 means "no depth found yet", so the first normal condition with metadata always sets it.
    int minHirarchy = 0;
    StringBuilder condExp = new StringBuilder();
    try{
      boolean isDerived = false;
      int nSinglerHir = 0;
      for(ConditionDTO condDTO : conditionsList){
        if(condDTO == null) continue;//this condition can be removed due to some error

        // The severity's max condition id only grows here and is never lowered.
        if(severityDTO.getMaxConditionId() < condDTO.getConditionId()) severityDTO.setMaxConditionId(condDTO.getConditionId());
        // Behavior-type operators need a baseline. The name is resolved to an index only while the
        // index is still -1. The rule is rejected only when the load check returns 0 and the
        // condition's tier is missing from the load baseline tiers.
        if(RuleUtility.isBehaviorType(condDTO.getOperator())){
          //replace name to index with each condition
          if(condDTO.getBaselineConfigIdx() == -1) condDTO.setBaselineConfigIdx(baselineContainer.getBaselineIdxByName(condDTO.getBaselineName()));
          if(AlertUtility.isValidRuleForLoadBased(true, condDTO.getBaselineConfigIdx(), alertMode, baselineContainer) == 0 && !RuleUtility.isTierAvailableInLoadBaselineTiers(arrAlertRules[ruleId], condDTO, errorBuffer, graphNamesObj, baselineContainer)) return -1;//if any baseline is invalid then give error
          // Rule type becomes 1 for a behavior condition unless it is already 2, so a type 2 is
          // never overwritten.
          if(arrAlertRules[ruleId].getRuleType() != 2) arrAlertRules[ruleId].setRuleType((byte) 1);
        }else{
          // Any non-behavior condition sets the rule's alert type to 0, whatever earlier
          // conditions set.
          arrAlertRules[ruleId].setAlertType( (byte) 0);
        }

        // Names are joined with " OR " when the severity rule operator is 0, and with " AND "
        // otherwise. For example, conditions C1, C2 and C3 with operator 1 give "C1 AND C2 AND
        // C3".
        if(condExp.length() == 0){
          condExp.append(condDTO.getName());
        }else{

            if (severityDTO.getRuleOperator() == 0) {
              condExp.append(" OR ").append(condDTO.getName());
            } 
            else {
              condExp.append(" AND ").append(condDTO.getName());
            }
        }

        // Note: derivedGraphInfoList will be null when we are open edit
        if(condDTO.getConditionType() == 2 && condDTO.getThresholdConditionDTO().getGraphType() == 2 && condDTO.getDerivedThresholdGraphInfoList() == null)
          condDTO.setDerivedThresholdGraphInfoList(new ArrayList<DerivedGraphInfo>());

        // The list is created empty only when absent, so the parsing below can append to it.
        if(condDTO.getGraphType() == 2 && condDTO.getDerivedGraphInfoList() == null)
          condDTO.setDerivedGraphInfoList(new ArrayList<DerivedGraphInfo>());

        logger.error("RuleName : {}, DerivedThresholdGraphInfoList : {}, DerivedGraphInfoList : {}", arrAlertRules[ruleId].getName(), condDTO.getDerivedThresholdGraphInfoList(), condDTO.getDerivedGraphInfoList());
        //Note: Here, we are creating all threshold derived list
        if(!createParsedThresholdDerivedList(condDTO, errorBuffer)) return -1;

        // Each parsed sub-expression of a derived condition becomes one DerivedGraphInfo. Each of
        // its operand graphs is bound to its data index, graph formula and data type from
        // graphNamesObj.
        if(condDTO.getGraphType() == 2){
          isDerived = true;
          //parse & validate derived exp and create ArrayList<DerivedGraphInfo> derivedGraphInfo;
          ArrayList<String> derivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(condDTO.getDerivedExpression(), errorBuffer, graphNamesObj, false, false, true); 
          // A null parse result means the expression is invalid, and errorBuffer already holds the
          // parser's message.
          if(derivedExpList == null) return -1;

          ArrayList<DerivedGraphInfo> derivedGraphInfo = condDTO.getDerivedGraphInfoList();
          for(int expIdx = 0; expIdx < derivedExpList.size(); expIdx++){
            // "Derived Graph - Rule" and 350000 are passed to the processor unchanged for every
            // sub-expression.
            DerivedGraphInfo derivedGraphInfoObj = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, derivedExpList.get(expIdx), graphNamesObj);//From this conditon we have multiple operand
            for( int idx = 0; idx < derivedGraphInfoObj.getArrGraphsList().size(); idx++){
              int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO((derivedGraphInfoObj.getArrGraphsList().get(idx)));
              derivedGraphInfoObj.getArrGraphsList().get(idx).setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(derivedGraphInfoObj.getArrGraphsList().get(idx).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(idx).getGraphId()), graphNamesObj.getDataTypeNum(derivedGraphInfoObj.getArrGraphsList().get(idx).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(idx).getGraphId()));
            }

            derivedGraphInfo.add(derivedGraphInfoObj);
          }

          // A derived condition that yields exactly one output graph counts as a single-output
          // condition.
          if(derivedGraphInfo.size() == 1) nSinglerHir++;
        }else{
          // Normal conditions need graph metadata, so the whole severity is rejected with a
          // message when graphNamesObj is null.
          if(graphNamesObj == null){
            errorBuffer.append("Test Run is not running. Please start Test for adding Rule(s).");
            return -1;
          }
          String groupHirarchyMetaData = graphNamesObj.getHirarchicalComponentByGroupId(condDTO.getGroupInfo().getId());
          // A group without hierarchy metadata does not affect the minimum depth.
          if(groupHirarchyMetaData == null) continue;
          String[] groupHeirarchyList = groupHirarchyMetaData.split(RuleUtility.vectorSeperator);

          // Example: metadata splitting into 3 parts followed by one splitting into 2 parts gives
          // 3, then 2. A later 4-part group leaves 2.
          if(groupHeirarchyList.length < minHirarchy || minHirarchy == 0) minHirarchy = groupHeirarchyList.length;

          // On an individual-level rule, a normal condition with vector mode 2 that names one
          // vector (no ';') counts as single-output.
          if(arrAlertRules[ruleId].getLevel() == 1 && condDTO.getVectorMode() == 2 && (condDTO.getVectorName().split(";").length == 1)) nSinglerHir++;
        }
      }

      // Once any derived condition is present, several conditions are allowed only when all of
      // them are single-output. For example, 3 conditions with nSinglerHir 2 are rejected.
      if(isDerived){
        if(conditionsList.size() > 1 && conditionsList.size() != nSinglerHir){
          errorBuffer.append("Applied conditions is having multiple outputs. Please validate given vector information to process.");
          return -1;
        }
      }

      // specialCase is set to 0 only when there are several conditions and all are single-output;
      // otherwise its prior value stays.
      if(conditionsList.size() > 1 && conditionsList.size() == nSinglerHir) severityDTO.setSpecialCase((byte) 0);

      if(condExp.length() != 0) severityDTO.setConditionExp(condExp.toString());

    }catch(Exception ex){
      // An exception returns the depth found so far instead of -1, so the caller proceeds with
      // whatever state was set before it.
      return minHirarchy;
    } 

    logger.trace("Method end. minHierarchy : {}, specialCase:{}", minHirarchy, severityDTO.getSpecialCase());
    return minHirarchy;
  }

  /**
   * Acts only on threshold conditions (type 2) whose threshold uses a derived graph, appending to
   * a list that getMinHierarchyFromSeverity has made non-null just before. It returns false only
   * when parsing fails; other conditions return true untouched.
   */
  private boolean createParsedThresholdDerivedList(ConditionDTO cdto, StringBuffer errorBuffer){
    if(cdto.getConditionType() == 2 && cdto.getThresholdConditionDTO().getGraphType() == 2){
      //parse & validate derived exp and create ArrayList<DerivedGraphInfo> derivedGraphInfo;
      ArrayList<String> derivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(cdto.getThresholdConditionDTO().getDerivedExpression(), errorBuffer, graphNamesObj, false, false, true); 
      if(derivedExpList == null) return false;

      ArrayList<DerivedGraphInfo> derivedGraphInfo = cdto.getDerivedThresholdGraphInfoList();
      for(int expIdx = 0; expIdx < derivedExpList.size(); expIdx++){
        // Parses threshold expressions the same way as derived conditions, binding each operand
        // graph's data index, formula and data type.
        DerivedGraphInfo derivedGraphInfoObj = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, derivedExpList.get(expIdx), graphNamesObj);//From this conditon we have multiple operand
        for( int idx = 0; idx < derivedGraphInfoObj.getArrGraphsList().size(); idx++){
          int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO((derivedGraphInfoObj.getArrGraphsList().get(idx)));
          derivedGraphInfoObj.getArrGraphsList().get(idx).setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(derivedGraphInfoObj.getArrGraphsList().get(idx).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(idx).getGraphId()), graphNamesObj.getDataTypeNum(derivedGraphInfoObj.getArrGraphsList().get(idx).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(idx).getGraphId()));
        }

        derivedGraphInfo.add(derivedGraphInfoObj);
      }
    }
    return true;
  }
  /*
   * Adds threshold and condition vectors of a normal graph condition into MGD
   * and creates the load based baseline structure when needed
   */
  private boolean createNormalGraphStructure(int ruleId, int severityIdx,  SeverityDTO severityDTO, ConditionDTO conditionDTO, int vectorLevel, boolean isEdit, boolean validateThresholdOnly){
    logger.trace("Method called. ruleId : {}, severityIdx: {}, vectorSeperator: {}, conditionType: {}", ruleId, severityIdx, RuleUtility.vectorSeperator, conditionDTO.getConditionType());

    long startTime = System.currentTimeMillis();
    try{

      String[] vectorList = null;
      boolean isVectorCommon = false;
      ArrayList<String> tiersList = null;
      boolean isLoadBased = false;

      // 1 aborts this condition, 0 selects the load baseline approach, and other values add
      // vectors without any load baseline structure.
      byte ruleApproachType = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDTO.getOperator()), conditionDTO.getBaselineConfigIdx(), alertMode, baselineContainer);
      if(ruleApproachType == 1){
        logger.debug("Alert mode is not supporting LoadIndexBased baseline so continuing...");
        return false;
      }
    
      // Per-vector tier tracking applies only to individual-level rules (level 1). Tier-level
      // rules fall back to the rule's own tier list when the baseline structure is built.
      isLoadBased = (ruleApproachType == 0 && arrAlertRules[ruleId].getLevel() == 1);

      // A type 2 condition carries a threshold sub-condition, and its vectors are registered
      // before the main condition's vectors.
      if(conditionDTO.getConditionType() == 2) {
        if(conditionDTO.getThresholdConditionDTO().getGraphType() == 2){
          // A derived threshold is handed to createDerivedGraphStructure with
          // validateThresholdOnly true, which returns after registering only the threshold
          // outputs.
          if(!createDerivedGraphStructure(ruleId, severityIdx, severityDTO, conditionDTO, true)){
            logger.trace("Threshold Condition VectorList  is not available so returning...");
            return false;
          }
        }else{
          // Threshold vectors are resolved by the same tier-or-individual rule as the main
          // condition, using the threshold's group, vector names and vector mode.
          vectorList = getVectorsForTierOrIndividual(ruleId, conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getVectorName().split(";"), conditionDTO.getThresholdConditionDTO().getVectorMode(), graphNamesObj);
          if(vectorList == null){
            logger.trace("Threshold Condition VectorList  is not available so returning...");
            return false;
          }


          MovingBaselineDataKey mbdKey = null;

          // Tiers already present in the baseline data are fetched under a key built from the
          // threshold's group, graph, indices, the baseline name and the rule's schedule.
          if(isLoadBased){
            //Tiers already available in baseline data of this key
            mbdKey = baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), AlertUtility.getThresholdIndicesName(conditionDTO.getThresholdConditionDTO()), conditionDTO.getBaselineName(), arrAlertRules[ruleId].getScheduleConfigurationList());
            tiersList = baselineContainer.getAllTierListFromBaselineTierData(mbdKey);
          }

          for(String vectorName : vectorList){
            logger.trace("Threshold VectorName:{}", vectorName);

            String[] groupHirarchy = vectorName.split(RuleUtility.vectorSeperator);
            byte tierNo = 0;
            if(isLoadBased){
              // The tier index comes from the first hierarchy part of the vector and the tiers
              // known so far.
              tierNo = getBaselineIndexForLoadTier(groupHirarchy[0], tiersList);
            }

            // Threshold vectors are keyed by their full vector name rather than a trimmed key.
            // They pass true in the position where main-condition vectors pass false.
            addVectorInMGD(ruleId, severityDTO, severityIdx, conditionDTO, vectorName, arrAlertRules[ruleId].getTimeWindow(), arrAlertRules[ruleId].getThreshType(), vectorName, groupHirarchy[0], ruleApproachType, tierNo,  false,  false, true, null);
            // to avoid adding duplicate tier entry update the list on first vector add
            if(isLoadBased && !tiersList.contains(groupHirarchy[0])) tiersList.add(groupHirarchy[0]);
          }

          // For the load approach, the baseline structure is built once from the threshold. It
          // uses the collected tiers with flag false, or the rule's tiers with flag true when none
          // were collected. isVectorCommon then makes the main vectors below use approach 2 and
          // tier 0, and skip a second baseline build.
          if(ruleApproachType == 0){
            if(tiersList != null && tiersList.size() > 0)
              baselineContainer.createBDStructureForLoad(false, conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), conditionDTO.getThresholdConditionDTO().getVectorName(), conditionDTO.getBaselineName(), tiersList, isEdit, arrAlertRules[ruleId].getScheduleConfigurationList());
            else
              baselineContainer.createBDStructureForLoad(true, conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), conditionDTO.getThresholdConditionDTO().getVectorName(), conditionDTO.getBaselineName(), arrAlertRules[ruleId].getTiers(), isEdit, arrAlertRules[ruleId].getScheduleConfigurationList());
            //baseline structure is already created from threshold vectors
            isVectorCommon = true;
          }

          // The derived builder reaches this return when a derived condition has a normal
          // threshold.
          if(validateThresholdOnly){
            return true;
          }
        }
      }

      // The main condition's own vectors are resolved after the threshold, with the same
      // level-based rule.
      vectorList = getVectorsForTierOrIndividual(ruleId, conditionDTO.getGroupInfo().getId(), conditionDTO.getVectorName().split(";"), conditionDTO.getVectorMode(), graphNamesObj);
      if(vectorList == null){
       logger.debug("vector list is not available so returning...");
       return false;
      }

      // The common-vector map is created once per condition and reused by later severities or
      // calls.
      if(conditionDTO.getConditionCommonVectorMap() == null) conditionDTO.setConditionCommonVectorMap(new TreeMap<String, ConditonCommonVectorData>());

      if(isLoadBased){
        tiersList = baselineContainer.getAllTierListFromBaselineTierData(baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDTO), conditionDTO.getBaselineName(), arrAlertRules[ruleId].getScheduleConfigurationList()));
      }

      for(String vectorName : vectorList){
        logger.trace("vectorName:{}", vectorName);
        String[] groupHirarchy = vectorName.split(RuleUtility.vectorSeperator);
        // A vector with fewer hierarchy parts than vectorLevel cannot form a key of the shared
        // depth, so it is logged and skipped.
        if(vectorLevel > groupHirarchy.length ){
          String errorMsg = "Mismatch in meta data and Hierarcial level of indices - "+vectorName+", Condition Name - "+conditionDTO.getName()+", Group Name - "+conditionDTO.getGroupInfo().getName()+", Graph Name - "+conditionDTO.getGraphInfo().getName();// vector is not sufficient according to min hir
          logger.error(errorMsg);
          continue;
        }
        // The key is the first vectorLevel parts joined by the separator. For example, parts T1,
        // S1, I1 with vectorLevel 2 give T1 and S1 joined, so instances of the same server share
        // one key.
        StringBuilder vector = new StringBuilder();
        for( int j = 0; j < vectorLevel ; j++){
          if(vector.length() == 0){
            vector.append(groupHirarchy[j]);
          }else{
            vector.append(RuleUtility.vectorSeperator).append(groupHirarchy[j]);
          }
        }
        
        String vectorKey = vector.toString();

        // The severity's first tier key is set only once, by the first vector key reached across
        // all its conditions.
        if(severityDTO.getFirstTierKey() == null) severityDTO.setFirstTierKey(vectorKey);

        if(isVectorCommon){
          addVectorInMGD(ruleId, severityDTO, severityIdx, conditionDTO, vectorKey, arrAlertRules[ruleId].getTimeWindow(), arrAlertRules[ruleId].getThreshType(), vectorName, groupHirarchy[0], (byte)2, (byte)0,  false,  false,  false, null);
        }else{
          byte tierNo = 0;
          if(isLoadBased){
            tierNo = getBaselineIndexForLoadTier(groupHirarchy[0], tiersList);
          }
          addVectorInMGD(ruleId, severityDTO, severityIdx, conditionDTO, vectorKey, arrAlertRules[ruleId].getTimeWindow(), arrAlertRules[ruleId].getThreshType(), vectorName, groupHirarchy[0], ruleApproachType, tierNo,  false,  false,  false, null);
          // to avoid adding duplicate tier entry update the list on first vector add
          if(isLoadBased && !tiersList.contains(groupHirarchy[0])) tiersList.add(groupHirarchy[0]);
        }
      }

      //vector is not common and rule is load based
      if(!isVectorCommon && ruleApproachType == 0){
        // The baseline structure is built here only when the threshold path did not already build
        // it, using the same rule: collected tiers if any, else the rule's tiers.
        if(tiersList != null && tiersList.size() > 0)
          baselineContainer.createBDStructureForLoad(false, conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), conditionDTO.getVectorName(), conditionDTO.getBaselineName(), tiersList, isEdit, arrAlertRules[ruleId].getScheduleConfigurationList());
        else
          baselineContainer.createBDStructureForLoad(true, conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), conditionDTO.getVectorName(), conditionDTO.getBaselineName(), arrAlertRules[ruleId].getTiers(), isEdit, arrAlertRules[ruleId].getScheduleConfigurationList());
      }
    }catch(Exception ex){

    } 

    // Elapsed milliseconds are logged on every path that reaches the end, including after an
    // exception.
    logger.warn("Total tile taken : {},ms.", (System.currentTimeMillis() - startTime));
    return true;
  }

  /**
   * Level 0 rules take every vector of the group under the rule's tiers. Other levels take the
   * named vectors according to the vector mode. Both calls read the graphNamesObj field.
   */
  private  String[] getVectorsForTierOrIndividual(int ruleId, int groupId ,String[] vectorNames, byte vectorMode, GraphNames graphNames){
    String[] vectorList ;

    if(arrAlertRules[ruleId].getLevel() == 0){
      vectorList = RuleUtility.getVectorsForGroupTiers(arrAlertRules[ruleId].getTiers(), groupId, graphNamesObj);
    }else{
      vectorList = RuleUtility.getVectorsForIndividual(groupId, vectorNames, vectorMode, graphNamesObj);
    }
    return vectorList;
  }

  /**
   * Registers the threshold side first, then one entry per derived output. A normal threshold is
   * delegated to createNormalGraphStructure in threshold-only mode with vectorLevel -1. False is
   * returned only when that delegation fails.
   */
  private boolean createDerivedGraphStructure(int ruleId, int severityIdx, SeverityDTO severityDTO, ConditionDTO conditionDTO, boolean validateThresholdOnly){
    logger.trace("Method called. ruleId : {}, severityIdx:{}, conditionDTO : {}", ruleId, severityIdx, conditionDTO);
    long startTime = System.nanoTime();

    if(conditionDTO.getThresholdConditionDTO() != null){
      //Creating threshold derived data structure
      if(conditionDTO.getThresholdConditionDTO().getGraphType() == 2){
        // The derived threshold list was already filled by createParsedThresholdDerivedList; each
        // output is added with the threshold flag true.
        for(int index = 0; index < conditionDTO.getDerivedThresholdGraphInfoList().size(); index++){
          addVectorInMGDForDerivedGraph(ruleId, severityDTO, severityIdx, conditionDTO, conditionDTO.getDerivedThresholdGraphInfoList().get(index), true);
        }

        // Threshold-only calls come from createNormalGraphStructure, which then goes on to handle
        // the main normal vectors itself.
        if(validateThresholdOnly)  return true;
      }else if(conditionDTO.getThresholdConditionDTO().getGraphType() == 1){
        if(!createNormalGraphStructure(ruleId, severityIdx, severityDTO, conditionDTO, -1, false, true)){
          logger.debug("Threshold Condition VectorList  is not available so returning...");
          return false;
        }

      }
    }

    // Keyed by derived graph formula, so there is one common-vector entry per distinct formula.
    TreeMap<String/*derivedGraphFormula*/, ConditonCommonVectorData> conditionCommonVectorMap = conditionDTO.getConditionCommonVectorMap();

    if(conditionCommonVectorMap == null){
      conditionCommonVectorMap = new TreeMap<String, ConditonCommonVectorData>();
      conditionDTO.setConditionCommonVectorMap(conditionCommonVectorMap);
    }

    try{
      for(int index = 0; index < conditionDTO.getDerivedGraphInfoList().size(); index++){
        DerivedGraphInfo derivedGraphInfo = conditionDTO.getDerivedGraphInfoList().get(index);

        //first vector
        if(severityDTO.getFirstTierKey() == null) severityDTO.setFirstTierKey(derivedGraphInfo.getDerivedGraphFormula());
        logger.trace("derivedGraphInfo : {},\nconditionCommonVectorMap : {}", derivedGraphInfo, conditionCommonVectorMap);
        // A repeated formula reuses its existing entry without resetting it, while
        // addVectorInMGDForDerivedGraph is still called for every output.
        if(!conditionCommonVectorMap.containsKey(derivedGraphInfo.getDerivedGraphFormula())){
          conditionCommonVectorMap.put(derivedGraphInfo.getDerivedGraphFormula(), new ConditonCommonVectorData());
          // The formula itself is also added as a vector key of its common vector data
          conditionCommonVectorMap.get(derivedGraphInfo.getDerivedGraphFormula()).getPerVectorMap().put(derivedGraphInfo.getDerivedGraphFormula(), new ConditionPerVectorData());
        }

        // false marks this as a main-condition output rather than a threshold output.
        addVectorInMGDForDerivedGraph(ruleId, severityDTO, severityIdx, conditionDTO, derivedGraphInfo, false);
      }
    }catch(Exception ex){

    } 

    // Elapsed time here is in nanoseconds, unlike the millisecond log in
    // createNormalGraphStructure.
    logger.warn("Total time taken : {},ns.", (System.nanoTime() - startTime));
    return true;
  }

  private EntityAlertManager entityAlertManager = null;
  
  /**
   * Deletes each selected baseline config only if no rule references it, writes an HTML message
   * into the DTO, and replaces the DTO's id list with just the deleted ids. Returns true if at
   * least one config was deleted; any exception is logged and gives false with the DTO's ids left
   * unchanged.
   */
  public boolean deleteBaseline(AlertExRuleManageDTO alertExRuleManageDTO, AlertSetting alertSettingObj)
  {
    logger.debug("Method called. baselineConfigIds: {}", Arrays.toString(alertExRuleManageDTO.getBaselineConfigIds()));
    boolean isSuccess = false;

    try{
      
      StringBuffer successFule = new StringBuffer();
      StringBuffer failFule = new StringBuffer();

      ArrayList<Integer> deletedConfigIds = new ArrayList<Integer>();
      
      int[] baselineIds = alertExRuleManageDTO.getBaselineConfigIds();
      boolean isFirst = true;
      boolean isFirstFail = true;
      // The success item opens with a quote here; the quote and item are closed only when some
      // deletions also failed. Otherwise this buffer is replaced by a generic message.
      successFule.append("<li class=\"alertunorderedList\">Successfully deleted baseline configuration's ").append("\"");
      for(int i = 0;i < baselineIds.length;i++)
      {
        int baselineConfigId = baselineIds[i];
       
        // The config id is used directly as the list index; an id whose slot is already null
        // throws here, and the catch turns that into a false return.
        BaselineConfig tmpBaselineConfig = baselineContainer.getArrBaselineConfig().get(baselineConfigId);
        if(tmpBaselineConfig.getRuleRefCount() == 0)
        {
          logger.debug("refrence count is 0. so deleting baseline from memory tmpBaselineConfig : {}", tmpBaselineConfig);
          
          baselineContainer.addInHistory(tmpBaselineConfig.getBaselineName(), alertSettingObj, alertExRuleManageDTO.getUserName(), alertExRuleManageDTO.getAlertFileNameWithPath());
          // The slot is set to null rather than removed, so every other config keeps its index as
          // its id.
          baselineContainer.getArrBaselineConfig().set(baselineConfigId, null);
          if(isFirst){
            
            successFule.append(tmpBaselineConfig.getBaselineName());
            isFirst = false;
          }else{
            successFule.append(", ").append(tmpBaselineConfig.getBaselineName());
          }
          deletedConfigIds.add(baselineConfigId);
          isSuccess = true;
        }else{
          
          // Set back to true for each baseline that cannot be deleted, so the rule list in each
          // failure item begins with its own opening quote.
          isFirstFail = true;
          failFule.append("<li class=\"alertunorderedList\">Baseline ").append("\"").append(tmpBaselineConfig.getBaselineName()).append("\"").append(" can not be deleted. It is used by rules: ");
          for(int j = 0;j < arrAlertRules.length;j ++)
          {
            RuleDataDTO tmpAlertRuleDTO = arrAlertRules[j];
            if(tmpAlertRuleDTO != null)
            {
              for(int k = 0;k < tmpAlertRuleDTO.getSeverityList().size();k++)
              {
                // Reset for each severity. When a condition matches, it stops both the condition
                // loop and the severity loop, so each rule is named at most once per baseline.
                boolean isFound = false;
                for(ConditionDTO tmpCondition: tmpAlertRuleDTO.getSeverityList().get(k).getConditionList())
                {
                  if(tmpBaselineConfig.getBaselineName().equals(tmpCondition.getBaselineName())) 
                  {
                    logger.trace("Rule is not pointing to Baseline: {}", tmpBaselineConfig.getBaselineName());
                    if(isFirstFail)
                    {
                      failFule.append("\"").append(tmpAlertRuleDTO.getName());
                      isFirstFail = false;
                    }else{
                      failFule.append(", ").append(tmpAlertRuleDTO.getName());
                    }
                    isFound = true;
                    break;
                  }
                }//end conditionlist
                if(isFound)
                {
                  break;
                }
              }//end severity list
            }
          }//end AlertRule
          failFule.append("\".</li><br>");
        }
      }//end of for row selected
      
      // Picks the message. With both outcomes, the closed success item is followed by the failure
      // items. With only failures, only the failure items. With only successes, one generic line.
      // If nothing happened, the DTO's buffer is left as it was. Example: ids [3,5] where only 5
      // is referenced by rule R gives the success text naming 3's baseline, then "Baseline "B5"
      // can not be deleted. It is used by rules: "R"."
      if(isFirst == false && isFirstFail == false)
      {
        //both success and fail delete
        successFule.append("\"").append(".</li><br>");
        successFule.append(failFule);
        alertExRuleManageDTO.setMessageBuffer(successFule);
        
      } else if(isFirstFail == false)
      {
        alertExRuleManageDTO.setMessageBuffer(failFule);
      }
      else if(isFirst == false)
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer().append("<li class=\"alertunorderedList\">Successfully deleted all selected baseline configuration.</li><br>"));
      
      logger.debug("deleted deletedConfigIds :: {}", deletedConfigIds);
      // Copies the deleted ids back into an int array for the DTO; for the example above, [3,5]
      // becomes [3].
      int[] tmpBaseIds = new int[  deletedConfigIds.size() ];
      for(int i = 0; i < deletedConfigIds.size(); i++)
        tmpBaseIds[ i ] = deletedConfigIds.get(i);
      
      logger.debug("deleted arrConfigIds :: {}", Arrays.toString(tmpBaseIds)); 
      alertExRuleManageDTO.setBaselineConfigIds(tmpBaseIds);
      return isSuccess;
      
    }catch(Exception ex){
      logger.error("Exception in deleting rule - ", ex);
      return false;
    }
  }
  
  //Only for the load Baseline
  public void addTierInLoadBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    // Appends the DTO's first special-day entry to the load baseline config in memory before the
    // catalogue save. That append stays in place even when the save returns false or throws.
    logger.trace("Method called.Start Adding load in load baseline config. arrBaselineConfig of Load : {}", baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
       
    try{
      baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()).getArrSpecialDayConfigurationList().add(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0));
      
      // Only when saving the catalogue returns true is the DTO marked successful and its baseline
      // config swapped for the container's full load config. Otherwise status and message stay as
      // they were.
      if(AlertCommonUtility.saveCatalougeInfo(true, alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getCatalogueName(), alertExRuleManageDTO, "Baseline_Load Index Based Baseline")){
        alertExRuleManageDTO.setStatus(true);
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '").append(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier()).append("' is added successfully."));
        alertExRuleManageDTO.setBaselineConfig(baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
      }
    
      logger.trace("End of Add load in baseline completed. new arrBaselineConfig : {}", baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
        
     }catch(Exception ex)
    {
      logger.error("Exception in adding load tier ", ex);
      // On an exception the status is left unchanged and only an error message is set. It reads
      // the same first special-day entry, so an empty list would throw again here.
      alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '").append(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier()).append("' is not added due to some error."));
    }
  }
  
  /**
   * When the catalogue name changed, it calls saveCatalougeInfo with false and the old name, then
   * with true and the new name. The second call runs only if the first returns true, and success
   * is set only if both do. An unchanged name reports success without calling either. A null old
   * name throws.
   */
  public void updateCatalougeData(AlertExRuleManageDTO alertExRuleManageDTO, String oldCatalougeName, String newCatalougeName)
  {
    logger.debug("oldCatalougeName: {}, newCatalougeName:{}", oldCatalougeName, newCatalougeName);
    
    if(!oldCatalougeName.equals(newCatalougeName)){
      
      if(AlertCommonUtility.saveCatalougeInfo(false, oldCatalougeName, alertExRuleManageDTO, "Baseline_Load Index Based Baseline")){
        
        if(AlertCommonUtility.saveCatalougeInfo(true, newCatalougeName, alertExRuleManageDTO, "Baseline_Load Index Based Baseline")){
          alertExRuleManageDTO.setStatus(true);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '").append(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier()).append("' is updated successfully."));
          alertExRuleManageDTO.setBaselineConfig(baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
        }
      }
    }
    else{
      alertExRuleManageDTO.setStatus(true);
      alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '").append(alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier()).append("' is updated successfully."));
      alertExRuleManageDTO.setBaselineConfig(baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
    }
  }
  
  /**
   * Applies an edited baseline config through baselineContainer.updateBaseline, which reports
   * whether rules still reference it. With references, the affected rules are rebuilt. Without
   * references but with a new name, rule conditions and container keys are renamed. Otherwise only
   * success is reported. A history record is always appended and written at the end.
   */
  private void updateBaselineSetting(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    logger.trace("Method Called.");
    int baselineConfigIdx = alertExRuleManageDTO.getBaselineConfig().getBaselineId();
    
    //Old baselineName which is going to be changed
    String previousBaselineName = baselineContainer.getArrBaselineConfig().get(baselineConfigIdx).getBaselineName().trim();
    
    String baselineName = alertExRuleManageDTO.getBaselineConfig().getBaselineName().trim();
    
    boolean shouldRewriteAlert = false;
    boolean isRefExist = baselineContainer.updateBaseline(alertExRuleManageDTO);
    
    boolean isBaselineChanged= !baselineName.equals(previousBaselineName);
    
    if(isRefExist)
    {
      try{
        //To hold the list of keys and their reference 
        HashMap<MovingBaselineDataKey, long[]> arrPerMBDKeyMap = new LinkedHashMap<MovingBaselineDataKey, long[]>();
        
        // Taken before the rebuild and written back after each rule is rebuilt, so the config's
        // rule count after the loop equals its count before it.
        int refCount = baselineContainer.getArrBaselineConfig().get(baselineConfigIdx).getRuleRefCount();
        
        createTmpMovingGraphDataMap();       
        
        for(int j = 0;j <= maxRuleId ; j++)
        { 
          RuleDataDTO tmpAlertRuleDTO = arrAlertRules[j];
          if(tmpAlertRuleDTO != null && tmpAlertRuleDTO.isEnable())
          {
            for(int k = 0; k < tmpAlertRuleDTO.getSeverityList().size(); k++)
            {
              for(ConditionDTO tmpCondition: tmpAlertRuleDTO.getSeverityList().get(k).getConditionList())
              {
                if(RuleUtility.isBehaviorType(tmpCondition.getOperator()) && !strProductName.equals("NS"))
                {
                  if(tmpCondition.getBaselineName().trim().equals(previousBaselineName))
                  {
                     // Passing the map records, for each key, the first rule id and that key's
                     // condition count before it is decremented.
                     decrementBaselineDataRefCount(tmpAlertRuleDTO, tmpCondition, arrPerMBDKeyMap);

                    
                    //need to change the baselineName in mapkey, if there
                    if(isBaselineChanged) {
                      
                      // Only the key at the last position in the LinkedHashMap's insertion order
                      // is renamed. Example: with 3 keys, arrPerMBDKeyMapSize is 2, so only the
                      // third key gets the new name.
                      Set<MovingBaselineDataKey> arrKeyInArrPerMBDKeyMap = arrPerMBDKeyMap.keySet();
                      
                      int arrPerMBDKeyMapCounter = 0;
                      int arrPerMBDKeyMapSize = arrKeyInArrPerMBDKeyMap.size()-1;
                      for(MovingBaselineDataKey tmpKeyObj : arrKeyInArrPerMBDKeyMap )
  {
                        if(arrPerMBDKeyMapCounter == arrPerMBDKeyMapSize)
                      tmpKeyObj.setBaselineName(baselineName);
                        
                        arrPerMBDKeyMapCounter++;
                      }
                      
                      
                      // The condition takes the new name here, and the rules file is flagged for
                      // rewriting at the end of the method.
                      tmpCondition.setBaselineName(baselineName);
                      shouldRewriteAlert = true;
                    }
                  }
                }
              }
            }
          }
        }
        
        logger.trace("arrPerMBDKeyMap : {}" , arrPerMBDKeyMap);
        
        //Rebuild the structures of the affected rules and restore the saved reference counts
        for(Map.Entry<MovingBaselineDataKey, long[]> entry : arrPerMBDKeyMap.entrySet())
        {
          //{ "ruleId", "conditionRefCount" })
          long[] arrIDAndMBDRefCount = entry.getValue();
          
          logger.trace("arrIDAndMBDRefCount : {}", Arrays.toString(arrIDAndMBDRefCount));
          
          RuleDataDTO alertRuleDTO =  arrAlertRules[(int) arrIDAndMBDRefCount[0]];
          logger.trace("GOING to delete create structure & read baseline data of rule : {}", alertRuleDTO.getName());
        
          deleteFromMGDAndUpdateBDRefCount(alertRuleDTO, true, false);
          
          createAlertStructure(alertRuleDTO.getRuleId(), false, new StringBuffer());
          createNonLoadBDStructureAndSetMaxConditionId(alertRuleDTO);
          
          baselineContainer.getArrBaselineConfig().get(baselineConfigIdx).setRuleRefCount(refCount);
                  
          setRTGDataforAddRule(alertRuleDTO.getRuleId());
          
          MovingBaselineData movingBaselineObjTemp = baselineContainer.getBaselineDataMap().get(entry.getKey());
          // Puts back the count saved before the decrements. Example: a saved [7, 2] rebuilds rule
          // 7 and sets this key's count to 2. If no entry exists for the key after the rebuild,
          // this throws into the catch below.
          movingBaselineObjTemp.setConditionRefCount(arrIDAndMBDRefCount[1]);
          
          logger.trace("MBDObj conditionRefCount: {}", movingBaselineObjTemp.getConditionRefCount());
        }

        alertExRuleManageDTO.setStatus(isRefExist);
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration is updated successfully."));
        
        // Passes the alerts gathered during the rebuild to the entity manager, then clears them so
        // the next update starts empty.
        entityAlertManagerUpdateAlerts(alertInfoHistory);
                  
        //Reset the AlertExInfo after Usage
        alertInfoHistory.reset();
        
        logger.trace("After updating baselineConfig : {}", baselineContainer.getArrBaselineConfig().get(baselineConfigIdx));
      
      }catch(Exception ex)
      {
        logger.error("Exception - ", ex);
      }
      
      tempMovingGraphDataMap = null;
    }
    else if(isBaselineChanged)
    {
      baselineContainer.updateBaselineConfigName(alertExRuleManageDTO);
                
      for(int j = 0;j <= maxRuleId ; j++)
      {
        RuleDataDTO tmpAlertRuleDTO = arrAlertRules[j];
        if(tmpAlertRuleDTO != null)
        {
          SortedSet<MovingBaselineDataKey> arrMovingBaselineDataKeyByRule = new TreeSet<>(); 
          
          for(int k = 0;k < tmpAlertRuleDTO.getSeverityList().size();k++)
          {
            for(ConditionDTO tmpCondition: tmpAlertRuleDTO.getSeverityList().get(k).getConditionList())
            { 
              if(RuleUtility.isBehaviorType(tmpCondition.getOperator()) && !strProductName.equals("NS")) 
              {
                if(tmpCondition.getBaselineName().trim().equals(previousBaselineName))
                {
                  if(tmpAlertRuleDTO.isEnable())
                  {
                    // Cleared for each matching condition, so each rename call gets only that
                    // condition's keys: one per tier for a level-0 rule, otherwise one built from
                    // the condition's indices.
                    arrMovingBaselineDataKeyByRule.clear();
                    if(tmpAlertRuleDTO.getLevel() == 0)
                    {
                      //Behavior Applied on all tiers
                      for(int tierIdx = 0 ; tierIdx < tmpAlertRuleDTO.getTiers().size(); tierIdx++)
                      {
                        String selectedTier = tmpAlertRuleDTO.getTiers().get(tierIdx);
                        MovingBaselineDataKey movingBaselineDataKey = baselineContainer.createMBDKey(tmpCondition.getGroupInfo().getId(), tmpCondition.getGraphInfo().getId(), selectedTier, tmpCondition.getBaselineName().trim(), tmpAlertRuleDTO.getScheduleConfigurationList());
                        arrMovingBaselineDataKeyByRule.add(movingBaselineDataKey);
                      }
                    }else
                    {
                      MovingBaselineDataKey movingBaselineDataKey = baselineContainer.createMBDKey(tmpCondition.getGroupInfo().getId(), tmpCondition.getGraphInfo().getId(), AlertUtility.getIndicesName(tmpCondition) , tmpCondition.getBaselineName().trim(), tmpAlertRuleDTO.getScheduleConfigurationList()); 
                      arrMovingBaselineDataKeyByRule.add(movingBaselineDataKey);
                    }
                    baselineContainer.updateBaselineNameInBaselinContainerKey(arrMovingBaselineDataKeyByRule, baselineName, tmpAlertRuleDTO.getScheduleConfigurationList());
                    shouldRewriteAlert = true;
                  }
                  tmpCondition.setBaselineName(baselineName);
                }
              }
            }
          }
        }
      }
      alertExRuleManageDTO.setStatus(isBaselineChanged);
      alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration name is updated successfully."));
    } else if(!isRefExist) {
      alertExRuleManageDTO.setStatus(!isRefExist);
      alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Baseline Configuration is updated successfully."));
    }
    
    // The rules file and container are saved only when some condition's baseline name was changed
    // above.
    if(shouldRewriteAlert) {

      RuleUtility.writeRuleInFile(arrAlertRules);
      baselineContainer.saveBaselineContainer();
    } 
    
    // The history record is appended and written on every path, including after an exception in
    // the rebuild.
    String message = "Updating baseline "+alertExRuleManageDTO.getBaselineConfig().getBaselineName()+" by user "+alertExRuleManageDTO.getUserName()+".";         
    ActiveAlerts activeAlert = alertDBHistoryObj.createAlertObj((byte) 2, (byte) 2, alertExRuleManageDTO.getBaselineConfig().getBaselineName(), -1, message, alertExRuleManageDTO.getBaselineConfig().getBaselineName());
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);      
    
    alertDBHistoryObj.writeAlertHistory();
  }
  
  /**
   * Switches the default baseline. It writes a history record naming the previous default before
   * the switch, then lets resetDSOnChangeDefaultBaseline adjust state for the previous name.
   * Status is set to true without checking the name returned by setDefaultBaselineIdx, which is
   * only logged.
   */
  private void setDefaultBaselineToBaselineConfigAndCreateBD(AlertExRuleManageDTO alertExRuleManageDTO) 
  {
    logger.trace("Updating default baseline in memory.");
    
    long startTime = System.currentTimeMillis();
    
    //Finding the previous baseline name
    String previousBaselineName = baselineContainer.getArrBaselineConfig().get(baselineContainer.getDefaultBaselineIdx()).getBaselineName();
    
    logger.debug("Updating default baseline in memory. previousBaselineName:{}", previousBaselineName);
    
    String message = "Changing default baseline from "+previousBaselineName+" to "+alertExRuleManageDTO.getBaselineConfig().getBaselineName()+" by user "+alertExRuleManageDTO.getUserName()+".";         
    
    ActiveAlerts activeAlert = alertDBHistoryObj.createAlertObj((byte) 2, (byte) 4, alertExRuleManageDTO.getBaselineConfig().getBaselineName(), -1, message, previousBaselineName);
    
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);
    
    alertDBHistoryObj.writeAlertHistory();
    
    String baselineName = baselineContainer.setDefaultBaselineIdx(alertExRuleManageDTO.getBaselineConfig().getBaselineName().trim());
    
    logger.debug("Updating default baseline in memory. baselineName:{}", baselineName);
    
    alertExRuleManageDTO.setStatus(true);
    
    resetDSOnChangeDefaultBaseline(previousBaselineName);
         
    alertExRuleManageDTO.setMessageBuffer(new StringBuffer("default baseline configuration set Successfully."));
    
    logger.debug("Total tile to Set default baseline - {},ms.",(System.currentTimeMillis() - startTime));
  }
  
  /**
   * A null map means no keys or counts are saved before decrementing.
   */
  private void decrementBaselineDataRefCount(RuleDataDTO ruleDTO , ConditionDTO conditionDTO)
  {
    //just calling the another method
    decrementBaselineDataRefCount(ruleDTO , conditionDTO, null);
  }
  //When a map is given, the first rule id and reference count seen for each key are saved in it
  private void decrementBaselineDataRefCount(RuleDataDTO ruleDTO , ConditionDTO conditionDTO, HashMap <MovingBaselineDataKey, long[]> arrPerMBDKeyMap)
  {
    // Builds the same keys that were created for the condition and decrements each one. When a
    // threshold condition is attached, its group and graph ids and indices are used instead of the
    // condition's own.
    MovingBaselineDataKey movingBaselineDataKeyObj = null;
    
    if(ruleDTO.getLevel() == 0)
    {
      //Behavior Applied on all tiers
      for(int tierIdx = 0 ; tierIdx < ruleDTO.getTiers().size() ; tierIdx++)
      {
        if(conditionDTO.getThresholdConditionDTO()!= null){
          movingBaselineDataKeyObj = baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), ruleDTO.getTiers().get(tierIdx), conditionDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
          saveInfoOnBaselineUpdate(arrPerMBDKeyMap, movingBaselineDataKeyObj, ruleDTO);
          baselineContainer.decrementBaselineDataRefCount(movingBaselineDataKeyObj);
        }else{
          movingBaselineDataKeyObj = baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), ruleDTO.getTiers().get(tierIdx), conditionDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
          saveInfoOnBaselineUpdate(arrPerMBDKeyMap, movingBaselineDataKeyObj, ruleDTO);
          baselineContainer.decrementBaselineDataRefCount(movingBaselineDataKeyObj);
        }
      }
      // Decremented once per condition, not once per tier. Example: a level-0 rule with 3 tiers
      // decrements 3 data keys and this config count once.
      baselineContainer.decBaselineConfigConditionRefCount(conditionDTO.getBaselineConfigIdx());
    }
    else
    {
      if(conditionDTO.getThresholdConditionDTO()!= null){
        movingBaselineDataKeyObj = baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), AlertUtility.getThresholdIndicesName(conditionDTO.getThresholdConditionDTO()), conditionDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
        saveInfoOnBaselineUpdate(arrPerMBDKeyMap, movingBaselineDataKeyObj, ruleDTO);
        baselineContainer.decrementBaselineDataRefCount(movingBaselineDataKeyObj);
      }else{
        movingBaselineDataKeyObj = baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDTO), conditionDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
        saveInfoOnBaselineUpdate(arrPerMBDKeyMap, movingBaselineDataKeyObj, ruleDTO);
        baselineContainer.decrementBaselineDataRefCount(movingBaselineDataKeyObj);
      }
      baselineContainer.decBaselineConfigConditionRefCount(conditionDTO.getBaselineConfigIdx());
    }
  }
  
  /**
   * First write wins. Because it runs before the decrement, the saved count is the count before
   * it. A key with no data entry saves a count of 0. Example: a key first seen for rule 4 with
   * count 3 stores [4, 3]; rule 9 using the same key later leaves that entry unchanged.
   */
  private void saveInfoOnBaselineUpdate(HashMap <MovingBaselineDataKey, long[]> arrPerMBDKeyMap, MovingBaselineDataKey movingBaselineDataKeyObj, RuleDataDTO tmpAlertRuleDTO)
  {
    if(arrPerMBDKeyMap == null)
    {
      return;
    }
    
    if(arrPerMBDKeyMap.get(movingBaselineDataKeyObj) == null)
    {
      //{ "ruleId", "conditionRefCount" }
      long[] arrIDAndMBDRefCount =new long[2];
      
      arrIDAndMBDRefCount[0] = tmpAlertRuleDTO.getRuleId();
      MovingBaselineData movingBaselineData = baselineContainer.getBaselineDataMap().get(movingBaselineDataKeyObj);
      if(movingBaselineData != null)
      {
        arrIDAndMBDRefCount[1] = movingBaselineData.getConditionRefCount();
      }
       
      arrPerMBDKeyMap.put(movingBaselineDataKeyObj, arrIDAndMBDRefCount);
    }
  }
  
  public int getAlertDebugLevel()
  {
    return AlertSetting.alertDebugLevel;
  }
  
  public HashMap<String, LoadTierConfiguration> getLoadTierMap()
  {
    return loadTierMap;
  }
  
  /**
   * Returns the live array itself; the lock covers only reading the reference, not later use by
   * the caller.
   */
  public RuleDataDTO[] getAllRuleList()
  {
    synchronized(arrAlertRules)
    {
      return arrAlertRules;
    }
  }
  
  public ArrayList<RuleDataDTO> getArrAlertRules()
  { 
    synchronized(arrAlertRules)
    {
      // A deep copy, so the tier edits below and any changes by the caller leave the live rules
      // untouched.
      RuleDataDTO tmpRuleDataDTOArr[] = (RuleDataDTO[]) DeepCopy.copy(arrAlertRules, "alertRules");
      ArrayList<RuleDataDTO> arrAlertRules = new ArrayList<RuleDataDTO>();
      
      for(int idx = 0; idx < tmpRuleDataDTOArr.length; idx++)
      {
        RuleDataDTO ruleDataDTO = tmpRuleDataDTOArr[idx];
        
        if(ruleDataDTO != null)
        {
          // For level-0 rules with a nonzero vector mode, the tier list in the copy is replaced by
          // the single entry "Select Pattern".
          if(ruleDataDTO.getLevel() == 0 && ruleDataDTO.getVectorMode() != 0 )
          {
            ruleDataDTO.getTiers().clear();
            ruleDataDTO.getTiers().add("Select Pattern");
          }
          // Null slots are skipped, so a position in the returned list does not match the rule id.
          arrAlertRules.add(ruleDataDTO); 
        }
      }   
      return arrAlertRules;
    }
  }
  
  /**
   * Copies each non-null rule with copyRuleDataDTO; as above, list positions do not match rule
   * ids.
   */
  public ArrayList<RuleDataDTO> getCopyArrAlertRule()
  { 
    synchronized(arrAlertRules)
    {
      ArrayList<RuleDataDTO> arrAlertRules = new ArrayList<RuleDataDTO>();
      
      for(int idx = 0; idx < this.arrAlertRules.length; idx++)
      {
        RuleDataDTO ruleDataDTO = this.arrAlertRules[idx];
        if(ruleDataDTO != null)
          arrAlertRules.add(ruleDataDTO.copyRuleDataDTO()); 
      }   
      return arrAlertRules;
    }
  }
  
  public RuleDataDTO getCopyOfSingleRule(int ruleId)
  { 
    // An id beyond the array, or one whose slot is null, throws.
    return this.arrAlertRules[ruleId].copyRuleDataDTO();
  }
  
  public RuleDataDTO getAlertRuleById(int alertRuleIdx )
  { 
    // Returns the live rule object, or null for an unused id.
    return arrAlertRules[alertRuleIdx];  
  }
  
  public EntityAlertManager getEntityAlertManager() {
    return entityAlertManager;
  }
  
  // Method: This method will be calculating bucket index
  private void updateAndCalculateLoadMetricIndex(data dataObj, boolean alwaysGetCurrentValue)
  {
    // For each tier, slot 0 is the average bucket and slots 1 onward are single load vectors. Each
    // vector is reset and read from dataObj, and its value per count becomes the load metric,
    // which is replaced by a bucket index when rules use that vector. Raw values and counts are
    // also summed into slot 0 so the average bucket is total value over total count. When slot 0
    // is the only vector, the average comes from the tier's derived graph list. When
    // alwaysGetCurrentValue is true, the deleted-graph check is skipped.
    long startTime = System.currentTimeMillis();

    String tierName;
    LoadTierConfiguration loadTierConfiguration;
    ArrayList<LoadPerVector> loadPerVectorList;
    int ruleRefCountOfAvgBucket;
    
    
    // Some Common Variable Definition to be used in Average Bucket when only one vector of average bucket is selected.
    // It is used for debugging purpose and for finding the count of Valid graphs
    int derivedGraphSize; 
    // These are declared outside the tier loop and reused for every tier; derivedGraphSum is reset
    // before each derived-graph pass.
    double avg = 0;
    GraphStats graphStatsObj = new GraphStats();
    double derivedGraphSum = 0.0; // sum of values of derived graph.
    double valueToCalculateAvgBucket = 0;  // Will hold the average to be used to calculate the bucket index in Average Bucket 
    
    Iterator<String> iterator = loadTierMap.keySet().iterator();
    
    // Iterate over all tier.
    while (iterator.hasNext()) 
    {
      // Any failure in one tier is swallowed here, so the remaining tiers are still processed.
      try  
      {
        tierName = iterator.next();
        loadTierConfiguration = loadTierMap.get(tierName); 
        logger.debug("tierName : {}, loadTierConfiguration : {}", tierName, loadTierConfiguration);
        // Tiers that no rule refers to are skipped before any reset, so their vectors keep the
        // values from the previous call.
        if(loadTierConfiguration.getNumRuleRefCount() == 0) // if rule is not using the tier then do not calculate the bucket of the tier.
          continue;
        

        loadPerVectorList = loadTierConfiguration.getAlLoadPerVector(); // get number vectors of that tier/loads
        logger.debug("tierName : {}, loadPerVectorList : {}", tierName, loadPerVectorList);
        
        // get(0) throws on an empty vector list, and the inner catch then skips the tier.
        try  // If index does not exist for the loadPerVector list skip the tier
        {
          // The average bucket's reference count is read before the reset, and it decides below
          // whether vectors are summed into slot 0.
          ruleRefCountOfAvgBucket = loadPerVectorList.get(0).getRefCount(); // ruleRefCount of Average Bucket of that tier
          logger.debug("ruleRefCountOfAvgBucket : {}", ruleRefCountOfAvgBucket);
          // Clears slot 0 so the sums added below start fresh for this sample instead of building
          // on the previous one.
          loadPerVectorList.get(0).resetWithDefaultValues(); // reset the average bucket values for this tier of the GraphUniqueKey
          
        
          if(loadPerVectorList.size() > 1) // if only vector of Average Bucket is selected then control does not go inside this if else block
          {
            //process by only those vectors having ref count
            for(int s=1; s<loadPerVectorList.size(); s++) 
            {
              LoadPerVector loadPerVector = loadPerVectorList.get(s);
              logger.debug("old loadPerVector : {}", loadPerVector);
              // Every vector is reset even when it is skipped below, so a skipped vector keeps
              // default values rather than last sample's numbers.
              loadPerVector.resetWithDefaultValues(); // it will reset current, previous values and count
              
              // A vector is read when a rule uses it directly, or when any rule uses the average
              // bucket, because the average needs every vector of the tier.
              if((loadPerVector.getGraphUniqueDTO() != null) && ((loadPerVector.getRefCount() != 0) || (ruleRefCountOfAvgBucket != 0)))
              {
                // skip vectors with invalid data index or deleted graphs
                if((loadPerVector.getGraphUniqueDTO().getGraphDataIndex() < 0) || (!alwaysGetCurrentValue && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(loadPerVector.getGraphUniqueDTO())))
                  continue;
                
                
                GraphStats graphStatsObject = new GraphStats();
                // get the value of the vector from sample data received
                if(loadPerVector.getGraphUniqueDTO().getGraphState() == 2) // Derived graph
                  AlertUtility.getGraphStatsObjectGraphTypeDerived(loadPerVector.getGraphUniqueDTO(), graphNamesObj, graphStatsObject, dataObj);
                else
                {  
                  dataObj.getGraphStats(loadPerVector.getGraphUniqueDTO(), graphStatsObject);
                }
                
                logger.trace("LOAD graphStatsObj graphValue: {}, count: {}", graphStatsObject.getGraphValue(), graphStatsObject.getCount());
                
                // update the previous and current value and calculate the load matric of the vector in all the rules using this loads Vector
                double tmp = AlertUtility.updateGraphStatForCum(loadPerVector.getGraphUniqueDTO().getGraphFormula(), graphStatsObject, loadPerVector.getPrevValue());
                loadPerVector.setPrevValue(tmp);

                double graphV = graphStatsObject.getGraphValue();
                long graphC = graphStatsObject.getCount();
                // An empty or NaN sample becomes -10 for both value and count. With count -10, the
                // metric below is -10, so the vector is neither bucketed nor added to slot 0.
                // setBucketIndexForLoad also skips it by this -10.
                if(TimeBasedDataUtils.isEmptyORNaNSample(graphV))
                {
                  logger.debug("Current Value is NaN so setting -10 for Graph : {}", loadPerVector.getGraphUniqueDTO());
                  graphV = -10;
                  graphC = -10;
                }
                loadPerVector.setCurrValue(graphV);
                loadPerVector.setCurrCount(graphC);

                logger.debug("New sample - graphVal : {}, Count : {}", graphV, graphC);
                
                // Count 0 gives metric -1. A count above 1 gives the per-count average, so value
                // 3600 with count 2 gives 1800. Count 1 (or the -10 marker) keeps the value
                // itself.
                if(graphC == 0)
                  loadPerVector.setLoadMetricValue(-1);
                else if(graphC > 1)
                  loadPerVector.setLoadMetricValue(AlertUtility.applyPrecision((graphV / graphC)));
                else
                  loadPerVector.setLoadMetricValue(graphV);
                
                logger.debug("Load Metric Value : {}", loadPerVector.getLoadMetricValue());
                
                // Only non-negative metrics are turned into buckets or summed, so the -1 and -10
                // markers stay on the vector as they are.
                if(loadPerVector.getLoadMetricValue() >= 0)
                {
                  if(loadPerVector.getRefCount() > 0)
                  {
                    //calculate bucket index for current vector and set in to vector
                    double bucketIdx = calculateBucketIndex(loadPerVector.getLoadMetricValue(),loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                    logger.debug("Calculated bucketIdx : {}", bucketIdx);
                    if (bucketIdx != -1)
                      loadPerVector.setLoadMetricValue(bucketIdx);
                  }
            
                  if(ruleRefCountOfAvgBucket > 0)
                  {
                    logger.debug("ruleRefCountOfAvgBucket{}"," number of rules are using average bucket so need to sum up all the vectors.");
                    //update value and count in throughput vector when any graph is selected which is used in average bucket
                    loadPerVectorList.get(0).addCurrValue(loadPerVector.getCurrValue());
                    loadPerVectorList.get(0).addCurrCount(loadPerVector.getCurrCount());
                  }
                }
              }
            } // end-for(int s=1; s<loadPerVectorList.size(); s++) {

            //after processed all vector, check if ref count of throughput > 0 (Is any rule using Average bucket or not) then only need to calculate bucket of average bucket
        
            if(ruleRefCountOfAvgBucket > 0)
            {
              // With no counted samples, slot 0 keeps its reset metric. Otherwise, for example
              // (3000, count 2) plus (900, count 1) gives 3900/3 = 1300, which becomes bucket 1
              // with limits 1000 and 500.
              if(loadPerVectorList.get(0).getCurrCount() > 0)
              {
                //calculate the average of the average bucket from the current value and count
                loadPerVectorList.get(0).setLoadMetricValue(loadPerVectorList.get(0).getCurrValue() / loadPerVectorList.get(0).getCurrCount());
            
                //now using this average, we need to calculate the bucket index
                double bucketIdx = calculateBucketIndex(loadPerVectorList.get(0).getLoadMetricValue(),loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                logger.debug("Calculated bucketIdx for Average Bucket : {}", bucketIdx);
            
                if (bucketIdx != -1)
                  loadPerVectorList.get(0).setLoadMetricValue(bucketIdx);
            
                logger.debug("ruleRefCountOfAvgBucket{},alLoadPerVector.get(0).getLoadMetricValue()", " number of rules are using average bucket. Calculated Bucket Index = "); 
              }
            }      
            
          } // end-if(loadPerVectorList.size() > 1)
          else // When only vector of Average Bucket is selected
          {
            // With no individual vectors, the average bucket is built only when some rule uses it;
            // otherwise the tier is skipped.
            if(ruleRefCountOfAvgBucket > 0)
            {
              // Below code to iterate the derivedGraphList and calculate the bucket index
              derivedGraphSize = loadTierConfiguration.getDerivedGraphInfoList().size();
              logger.debug("derivedGraphSize : {}", derivedGraphSize);
              derivedGraphSum = 0.0;
              
              for (int j = 0; j< loadTierConfiguration.getDerivedGraphInfoList().size(); j++) // Derived Graph size
              {
                logger.debug("Derived Graph Info : {}", loadTierConfiguration.getDerivedGraphInfoList().get(j));
                // get the value of average bucket for this particular test run, derived graph and hour wise.
                
                // this object is created just to match the argument of genSampleDataForDerived
                graphStatsObj = new GraphStats();
                 
                // A return of -1 means the derived graph was not found; it is then left out of
                // both the sum and the divisor.
                avg = derivedDataProcessor.genSampleDataForDerived(graphNamesObj, loadTierConfiguration.getDerivedGraphInfoList().get(j), dataObj, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);
                logger.debug("Average Value : {}", avg);
                if(avg == -1) // If derived graph not found in test run, then do nothing. Decrease derived graph size = derived graph size - 1
                  derivedGraphSize--;
                else
                {
                  derivedGraphSum = derivedGraphSum + avg;
                  logger.debug("Overall Average Value : {}", derivedGraphSum);
                }
              }
              
              logger.debug("Overall Average Value : {}, Number of Graphs : {}", derivedGraphSum, derivedGraphSize);
              
              // When no derived graph gave a value, slot 0 gets metric -1, and the continue also
              // skips the trace log below.
              if(derivedGraphSize == 0) // Then count average bucket as Invalid bucket in Rule Processor
              {
                loadPerVectorList.get(0).setLoadMetricValue(-1);
                continue;
              }
              else
              {
                if (derivedGraphSum == 0.0)
                  valueToCalculateAvgBucket = 0.0;
                else
                {
                  valueToCalculateAvgBucket = derivedGraphSum / derivedGraphSize;
                }
              
                // The bucket is taken from the plain mean of the found derived graphs. If the
                // calculation returns -1, slot 0 keeps its reset metric.
                double bucketIdx = calculateBucketIndex(valueToCalculateAvgBucket,loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                logger.debug("Calculated bucketIdx : {}, avg : {}", bucketIdx, valueToCalculateAvgBucket);
              
                if (bucketIdx != -1)
                  loadPerVectorList.get(0).setLoadMetricValue(bucketIdx);
                
                // Storing the mean with count 1 lets setBucketIndexForLoad's value/count give back
                // the same mean as the load average.
                loadPerVectorList.get(0).setCurrValue(valueToCalculateAvgBucket);
                loadPerVectorList.get(0).setCurrCount(1);
              }
            }
            else
              continue;
          }
        } 
        catch (Exception e) 
        {
          // skip this tier
          continue;
        }

        logger.trace("Finally updated loadTierConfiguration for tier {}, is {}", tierName, loadTierConfiguration);
      }
      catch (Exception ex) 
      {
        //Do Nothing
      }
    }
    
    // Logged at warn level on every call, so it appears even when debug logging is off.
    logger.warn("Total time taken to update LoadMatricIndex - {}, ms.", (System.currentTimeMillis() - startTime));
    
  }


    /********************************************************************
   For Calculating Bucket Index
   ********************************************************************/
  private double calculateBucketIndex(double loadMetricValue, double minUpperLimit, double maxLimit, double interval, int totalBucket, double minLimit) 
  {
    // Values up to minUpperLimit fall in bucket 0. Above that, the index is ceil((value -
    // minUpperLimit) / interval), capped at totalBucket - 1. With minUpperLimit 1000, interval 500
    // and 5 buckets: 1000 gives 0, 1001 gives 1, 1800 gives 2, and 4500 (7.0) is capped at 4.
    // maxLimit and minLimit are only logged. A zero interval does not throw in double arithmetic,
    // so a value above minUpperLimit reaches the cap.
    logger.debug("Load Metric Value : {}, minUpperLimit : {}, maxLimit : {}, interval : {}, totalBucket : {}, minLimit : {}", loadMetricValue, minUpperLimit, maxLimit, interval, totalBucket, minLimit);
    try
    {
      double serviceTimeBucketIdx = (loadMetricValue - minUpperLimit) / interval; // (1800 - 1000) / 500 = 1.6
      double bucket;
      if (loadMetricValue <= minUpperLimit) {
        bucket = 0;
      } else if (serviceTimeBucketIdx >= totalBucket - 1) {
        bucket = totalBucket - 1;
      } else {
        bucket = Math.ceil(serviceTimeBucketIdx);
      }
      logger.debug("Calculated bucketIdx : {}", bucket);
      return bucket;
    }
    catch(Exception ex)
    {
      // Callers treat -1 as the signal to keep the unbucketed load metric.
      return -1; //Set this to -1 so that bucket index is calculated on behalf of value
    }
  }
  
  /********************************************************************
  Some Common Methods
  ********************************************************************/
  // Following method is used for validation of whether sample is to be added in load baseline buffer or not.
  private boolean isAddLoadBaseline(ConditionDTO conditionObj, RuleInfo ruleInfo)
  {
    // Checking Bucket Validation and Rule Type Validation
    logger.trace("ruleName: {}, conditionName: {}, bucketIndex: {}, baselineName:{}",
        arrAlertRules[ruleInfo.getRuleID()].getName(), conditionObj.getName(), ruleInfo.getBucketIndex(),
        conditionObj.getBaselineName());

    // The trace call above indexes arrAlertRules even when tracing is off, because Java evaluates
    // the arguments first. Status 1 always rejects the sample. Status 0 accepts it only when the
    // rule's bucket is a real index, not -1 (invalid) or -10 (no usable samples). Any other status
    // accepts it whatever the bucket.
    byte status = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionObj.getOperator()),
        conditionObj.getBaselineConfigIdx(), alertMode, baselineContainer);

    if (status == 1) // Not valid for load based
    {
      logger.debug("FAILURE : Validation of Adding Sample in Load Baseline is failed.");
      return false;
    }
    else if (status == 0) // Valid only with a valid bucket index
    {
      if (ruleInfo.getBucketIndex() == -1 
          || ruleInfo.getBucketIndex() == -10)
      {
        logger.debug("FAILURE : Validation of Adding Sample in Load Baseline is failed.");
        return false;
      }
    }
    
    logger.debug("SUCCESS : Validation of Adding Sample in Load Baseline is succeed.");
    return true;
  }
  
  /*
   * Set bucket index (Load Index) and get interval wise value from loadPerVector.
   */
  private void setBucketIndexForLoad(MovingGraphData genGraphData, RuleInfo ruleInfo) 
  {
    // Reads the vector values written by updateAndCalculateLoadMetricIndex for the rule's tier and
    // chooses vectors by the rule's index list. One vector gives its stored metric directly.
    // Several vectors are combined as total value over total count, and that average is bucketed
    // here. The result is cast to byte, which drops any fraction.
    long startTime = System.currentTimeMillis();
    int totalCount = 0;

    try 
    {
      
      // Rules without a load tier get bucket -1, which isAddLoadBaseline rejects.
      if(ruleInfo.getLoadTierName() == null) // If not using load baseline, mark the bucket as invalid.
      {
        ruleInfo.setBucketIndex((byte) -1);
        return;
      }
      
      LoadTierConfiguration loadTierConfiguration = loadTierMap.get(ruleInfo.getLoadTierName());
      // An unknown tier returns without touching the rule, so its bucket index and load average
      // stay as they were.
      if(loadTierConfiguration == null)
      {
        logger.debug("Load Tier Configuration is null.");
        return;
      }
        
      ArrayList<LoadPerVector> loadPerVectorList = loadTierConfiguration.getAlLoadPerVector(); // get number vectors of that tier
      ArrayList<Integer> loadVectorIndexList = ruleInfo.getAlIoadMetricIndex();

      // An empty index list skips the loop below and ends with totalCount 0, giving bucket -10.
      int numVector = loadVectorIndexList.size();
      
      double avgLoadPerVector = 0;
      
      logger.debug("ruleInfo loadVectorIndexList size: {}", numVector);
      
      // With one vector, its stored metric may be a bucket index, -1, -10, or the raw metric when
      // bucketing returned -1. The load average is updated only when the vector's count is
      // non-zero.
      if (numVector == 1) 
      {
        // assign bucket index of load matric
        ruleInfo.setBucketIndex((byte) loadPerVectorList.get(loadVectorIndexList.get(0)).getLoadMetricValue());
        // set the load index value which is used to print in load trace
        if(loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrCount() != 0)
          ruleInfo.setLoadAvgValue(loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrValue() / loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrCount());
        logger.debug("After updating ruleInfo Bucket Index: {}, loadAverageValue : {}", ruleInfo.getBucketIndex(), ruleInfo.getLoadAvgValue());
        return;
      }
      
      for (int i = 0; i < numVector; i++) 
      {
        // Vectors marked -10 or with zero count are left out. For example, (3000, 2), a NaN vector
        // and (900, 1) average to 3900/3 = 1300.
        if(loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrValue() != -10
            && loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrCount() != 0)
        {
          avgLoadPerVector += loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrValue();
          totalCount += loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrCount();// Load index average = (Sum of all samples in all vectors)/(count of all samples in all vectors)
        }
      }
      
      // Bucket -10 marks a rule whose vectors gave no counted samples; the load average then holds
      // the uncounted sum.
      if (totalCount == 0) // When nan and 0 sample was received, then count become 0
      {
        ruleInfo.setBucketIndex((byte) -10);  
        ruleInfo.setLoadAvgValue(avgLoadPerVector);
      }
      else
      {
        avgLoadPerVector = AlertUtility.applyPrecision(avgLoadPerVector / totalCount);
        double bucketIdx = calculateBucketIndex(avgLoadPerVector,loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
        
        // The double index is cast to byte; with the cap at totalBucket - 1, it fits whenever
        // totalBucket stays within byte range.
        ruleInfo.setBucketIndex((byte) bucketIdx);
        ruleInfo.setLoadAvgValue(avgLoadPerVector);
      }
      logger.debug("After taking average ruleInfo Bucket Index: {}, LoadAverageValue : {},\n Total time taken to setBucketIndex - {}, ms.", ruleInfo.getBucketIndex(), ruleInfo.getLoadAvgValue(), (System.currentTimeMillis() - startTime));
    }
    catch (Exception e)
    {
      // On any exception mark the bucket index as invalid
      ruleInfo.setBucketIndex((byte)-1);
    }
  }
  
  /*
   * Checks whether the rule's sync time has been reached. The sync time is
   * calculated on the first call and moved forward each time it is reached.
   */
  private boolean isFixedAlertReady(RuleDataDTO rule, long currentTS, int firstSyncMode) 
  {
    // A sync time of zero or less means none is set yet, so the first one is computed with the
    // last getSyncTime argument true. When the stored sync time is at or before the sample time,
    // the next one is computed with that argument false and the method returns true. A first call
    // whose new sync time has already passed therefore returns true straight away.
    long syncTS = rule.getSyncTime();
    logger.debug("Method called.Rule Name : {}, sync time : {}, Sample Time : {}", rule.getName(), new Date(syncTS), new Date(currentTS));
    
    if (syncTS <= 0) 
    {
      logger.debug("First time setting. Going to calculate Sync Time to generate Alerts.");
      syncTS = BaselineUtility.getSyncTime(rule.getTimeWindow(), currentTS, rule.isSyncEnable(), firstSyncMode, true);
      logger.debug("Synch TS : {}", new Date(syncTS));
      rule.setSyncTime(syncTS);
    }
    
    if (syncTS <= currentTS) 
    {
      logger.debug("Changing sync time. Going to calculate Sync Time to generate Alerts.");
      syncTS = BaselineUtility.getSyncTime(rule.getTimeWindow(), currentTS, rule.isSyncEnable(), firstSyncMode, false);
      logger.debug("Synch TS : {}", new Date(syncTS));
      rule.setSyncTime(syncTS);
      return true;
    }
    logger.debug("Time Window doesn't match so not generating alerts. Sample Time {}", new Date(currentTS));
    return false;
  }
  /*
   * Update All comman vector objects's values in case of fixed alert. Set it 0 because nothing should not be carry forward.
   */
  private void updateConditionMapForAlertKey(String alertKey, RuleDataDTO rule) 
  {
    // For each severity that has entries under alertKey, every condition's gen-event map and
    // treated-as-true indices are cleared first. Then, for each vector key under alertKey, each
    // condition linked to that key has its common, per-vector and per-threshold data reset. That
    // common vector is then registered in the condition's gen-event map, so nothing carries over
    // into the next fixed-alert window.
    long startTime = System.nanoTime();
    for (int severityIdx = 0; severityIdx < rule.getSeverityList().size(); severityIdx++) 
    {
      SeverityDTO alertSeverity = rule.getSeverityList().get(severityIdx);
      TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> alertTree = alertSeverity.getSeverityAlertMap();
      // Severities with no alert tree are skipped, and their conditions keep their current maps.
      if (alertTree == null) //It happens when multiple severity and at any of them has data then condition index list is 0
        continue;
      TreeMap<String, ArrayList<ConditionData>> tree = alertTree.get(alertKey);
      if (tree == null)
        continue;
      
      ArrayList<ConditionDTO> conditionList = alertSeverity.getConditionList();
      
      // Clearing comes before the rebuild, so a condition that matches no vector below is left
      // with a null gen-event map.
      for(ConditionDTO condition : conditionList)
      {
        //set null to this map
        condition.setConditionCommonVectorMapUsedForGenEve(null);
        //Setting treeAsTrueIndex null
        if(condition.getTreatedAsTrueIndices() != null)
          condition.setTreatedAsTrueIndices(null);
      }      
      
      for (Map.Entry<String, ArrayList<ConditionData>> entry : tree.entrySet())  // iterating on all the vector of this load tier.
      {
        // get all the conditions using this perticular vector.
        ArrayList<ConditionData> conditionDataList = entry.getValue(); 
        
        // iterate over all the conditions to check if this vector is used in that condition then update its conditionCommonVectorMapUsedForGenEve List
        for(int index=0;index < conditionList.size();index++)
        {
          ConditionDTO condition = conditionList.get(index);
          
          if(condition == null)
            continue;
          
          // The match uses indexOf with a ConditionData that carries only the condition ID, so it
          // depends on how ConditionData defines equality.
          ConditionData conditionData = new ConditionData();
          conditionData.setConditionID(condition.getConditionId());
          
          int result = conditionDataList.indexOf(conditionData);
          // If vector is used in current condition then only set the values.
          if(result >= 0) // vector is used in this condition. So as we are taking fixed alert. So need to set 0 value for commonvector
          {
            // A condition with no common vector under this key is neither reset nor added to the
            // gen-event map.
            ConditonCommonVectorData commonVector = condition.getConditionCommonVectorMap().get(entry.getKey());
            if(commonVector != null)
            {
              commonVector.reset();
              //need to iterate over all condition per vector data and call reset function after that
              for (Map.Entry<String, ConditionPerVectorData> entryPerVectorData : commonVector.getPerVectorMap().entrySet())
              {
                //call reset to perVectorData
                entryPerVectorData.getValue().reset();
                
                for (Map.Entry<String, ConditionThresholdPerVectorData> entryThresholdPerVectorData : entryPerVectorData.getValue().getThresholdPerVectorMap().entrySet())
                {
                  entryThresholdPerVectorData.getValue().reset();
                }
              }
              
              // The map is created only when the first matching vector is found and is keyed by
              // the same vector key as the alert tree.
              if(condition.getConditionCommonVectorMapUsedForGenEve() == null)
                condition.setConditionCommonVectorMapUsedForGenEve(new TreeMap<String, ConditonCommonVectorData>());
              condition.getConditionCommonVectorMapUsedForGenEve().put(entry.getKey(), commonVector);
            }
          }
        }
      }
    }
    // Logged at warn level in nanoseconds on every call.
    logger.warn("Time taken : {}, (ns)", (System.nanoTime() - startTime));
  }

  /**
   * Registers an empty ConditionThresholdPerVectorData for thresholdVec under conditionPerVector.
   * The per-vector entry is created when absent. conditionCommonVec must already be a key of the
   * condition's common-vector map, or the lookup yields null. A repeated thresholdVec replaces its
   * earlier entry with a fresh empty one.
   */
  private void updateThresholdPerVectorMap(String conditionPerVector, String thresholdVec, String conditionCommonVec, ConditionDTO conditionDTO)
  {
    logger.trace("thresholdVec: {}, conditionPerVector: {}, conditopnCommonVec: {}", thresholdVec, conditionPerVector, conditionCommonVec);
    if (conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec).getPerVectorMap().containsKey(conditionPerVector))
    {
      ConditionPerVectorData conditionPerVD = conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec).getPerVectorMap().get(conditionPerVector);

      conditionPerVD.getThresholdPerVectorMap().put(thresholdVec, new ConditionThresholdPerVectorData());
    }
    else {
      ConditionPerVectorData condPerVector = new ConditionPerVectorData();
      condPerVector.getThresholdPerVectorMap().put(thresholdVec, new ConditionThresholdPerVectorData());

      conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec).getPerVectorMap().put(conditionPerVector, condPerVector);
    }
  }

  /**
   * Matches a threshold vector against a moving-graph vector by splitting both names on
   * RuleUtility.vectorSeperator. It compares the component at the last index of the shorter split
   * and requires the threshold name to start with the moving name. Example: moving parts [A, B]
   * and threshold parts [A, B, C] give length 1, so B is compared and the prefix check passes. The
   * result is true on a match whether or not isToUpdateIndex records movingIdx.
   */
  private boolean updateMGDThresholdSet(MGDIndexData mgdIndexData, int movingIdx, String movingGraphVectorName, String thresholdGraphVectorName, boolean isToUpdateIndex)
  {
    String[] thresholdVectors = thresholdGraphVectorName.split(RuleUtility.vectorSeperator);
    String[] mgdVectors = movingGraphVectorName.split(RuleUtility.vectorSeperator);

    // The two branches cover every case, so length always ends as the last index of the shorter
    // split; equal lengths use the moving vector's last index.
    int length = -1;
    if (thresholdVectors.length >= mgdVectors.length)
    
      length = mgdVectors.length - 1;
    else if (mgdVectors.length > thresholdVectors.length)
    {
      length = thresholdVectors.length - 1;
    }

    if ((thresholdVectors[length].equals(mgdVectors[length])) && (thresholdGraphVectorName.startsWith(movingGraphVectorName)))
    {
      if (isToUpdateIndex)
      {
        mgdIndexData.setMgdIndexOfThresholdSet(movingIdx);
        return true;
      }
      return true;
    }
    return false;
  }

  /**
   * Find-or-insert: a probe holding only movingIdx is looked up with indexOf, which uses
   * MGDIndexData.equals. The list's own element is returned when one exists, so the caller's
   * changes land in the list.
   */
  private MGDIndexData getUpdatedMGDIndexData(List<MGDIndexData> mgdIndexList, int movingIdx)
  {
    MGDIndexData mgdIndexData = new MGDIndexData();

    mgdIndexData.setMgdIndex(movingIdx);

    int index = mgdIndexList.indexOf(mgdIndexData);
    if (index < 0)
    {
      mgdIndexList.add(mgdIndexData);
    }
    else {
      mgdIndexData = mgdIndexList.get(index);
    }
    return mgdIndexData;
  }

  /**
   * Same find-or-insert pattern keyed by condition ID: a missing ConditionData is appended, and
   * the stored instance is returned for the caller to mutate.
   */
  private ConditionData getUpdatedConditonData(ArrayList<ConditionData> conditionDataList, int conditionID)
  {
    ConditionData conditionData = new ConditionData();
    conditionData.setConditionID(conditionID);

    int index = conditionDataList.indexOf(conditionData);

    if (index < 0)
    {
      conditionDataList.add(conditionData);
    }
    else {
      conditionData = conditionDataList.get(index);
    }
    return conditionData;
  }

  /**
   * Lookup-only form of getUpdatedConditonData: it returns null instead of appending when no entry
   * equals the probe for conditionID.
   */
  private ConditionData getConditonDataFromConditionList(ArrayList<ConditionData> conditionDataList, int conditionID)
  {
    ConditionData conditionData = new ConditionData();
    conditionData.setConditionID(conditionID);

    int index = conditionDataList.indexOf(conditionData);

    if (index < 0)
    {
      return null;
    }

    conditionData = conditionDataList.get(index);
    return conditionData;
  }

  /**
   * Looks up a ConditionDTO by an equality probe carrying only conditionId, and returns null when
   * none matches.
   */
  private ConditionDTO getConditonDTOForConditionId(ArrayList<ConditionDTO> conditionList, int conditionId)
  {
    ConditionDTO conditionDTO = new ConditionDTO();

    conditionDTO.setConditionId(conditionId);

    int index = conditionList.indexOf(conditionDTO);

    if (index < 0)
    {
      return null;
    }
    return conditionList.get(index);
  }

  /**
   * Returns the already-listed equal element instead of the argument when one exists, so callers
   * must use the returned object rather than the one they passed in.
   */
  private AlertConditionPerVector updateAlertConditionPerVectorInList(ArrayList<AlertConditionPerVector> alertConditionPerVecList, AlertConditionPerVector alertCondPerVec)
  {
    int index = alertConditionPerVecList.indexOf(alertCondPerVec);

    if (index < 0)
    {
      alertConditionPerVecList.add(alertCondPerVec);
    }
    else
    {
      alertCondPerVec = alertConditionPerVecList.get(index);
    }

    return alertCondPerVec;
  }

  /**
   * Processes one sample end to end. readFromRtg marks a replay: prediction is skipped, samples go
   * through addSampleForCum, deletion checks are skipped and no event is generated.
   * isCallFromMaintenanceTime shifts the sample time back by one second. timeInterval is passed
   * through to baseline updates.
   */
  private synchronized void updateMovingSample(data msgData, boolean readFromRtg, boolean isCallFromMaintenanceTime, byte timeInterval)
  {
    // Any exception escaping the steps below is swallowed here, so steps already done for this
    // sample stay applied and the remaining ones are skipped.
    try {
      if (!readFromRtg)
      {
        // Prediction data is updated before its thread is notified, so the woken thread sees this
        // sample.
        this.predictionAlertingObj.updatePredictionData(msgData);
        
        this.predictionAlertingObj.notifyThread();
      }
      
      long initalExeTime = System.currentTimeMillis();
      long msgTimeStamp = 0L;
      int movingSize = this.arrMovingGraphData.size();
      int totalActiveGraph = movingSize;

      boolean isNewSample = true;

      // isNewSample is passed to baselineContainer.onNewSample and is true only for a live call
      // that does not come from maintenance time.
      if ((readFromRtg) || (isCallFromMaintenanceTime)) {
        isNewSample = false;
      }

      logger.debug("Method Called. intialExeTime : {}, msgData' Timestamp : {}, movingSize : {}, isCallFromMaintenanceTime : {}", new Object[] { new Date(initalExeTime), new Date((long)msgData.getAbsTimeStamp()), Integer.valueOf(movingSize), Byte.valueOf(timeInterval) });


      if (isCallFromMaintenanceTime)
      {
        // The timestamp is moved back 1000 ms; for example, an absolute time of 60000 becomes
        // 59000, and that shifted value is used for every later step, including generateEvent.
        msgTimeStamp = (long)(msgData.getAbsTimeStamp() - 1000.0D);
      } else {
        msgTimeStamp = (long)msgData.getAbsTimeStamp();
      }

      logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(msgTimeStamp), new Date(this.baselineContainer.getNextDayTS()));

      // The maintenance map is rebuilt for the sample's date when the rebuild flag is set or the
      // sample reaches the container's next-day timestamp. The current-day duration list is
      // refreshed only on that day rollover.
      if ((isGDFChangeToUpdateMaintenanceMap) || (msgTimeStamp >= this.baselineContainer.getNextDayTS()))
      {
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msgTimeStamp), this.alertSettingObj.getBadTimeData());

        isGDFChangeToUpdateMaintenanceMap = false;
        if (msgTimeStamp >= this.baselineContainer.getNextDayTS()) {
          updateCurrDayTimeDurationList(msgTimeStamp);
        }
      }

      // Runs before the per-graph loop, which reads baselineContainer.getCurrHour() for
      // maintenance checks.
      this.baselineContainer.onNewSample(null, msgTimeStamp, isNewSample, false);

      checkScheduling(msgTimeStamp);

      if ((this.loadTierMap != null) && (this.loadTierMap.size() > 0) && 
        (this.alertMode == 2)) {
        updateAndCalculateLoadMetricIndex(msgData, readFromRtg);
      }
      // Created fresh for each sample and shared by all graphs, so a baseline key processed for
      // one graph is not fed again by another graph in the same sample.
      HashMap bucketIndexMap = new HashMap();
      for (int movingIdx = 0; movingIdx < movingSize; movingIdx++)
      {
        MovingGraphData mgd = this.arrMovingGraphData.get(movingIdx);
        GraphStats graphStatsDTO = new GraphStats();
        try
        {
          if (mgd.getRuleInfoList().size() <= 0) {
            logger.trace("Moving Data Graph DTO for{}, is not used as not pointing to any rule. So skipping it", mgd);

            totalActiveGraph--;
          }
          else {
            // When the fixed-moving flag is 1, the current aggregates are copied into the
            // previous-value fields before this sample is added. Resetting the flag to 0 makes
            // that snapshot happen once per flag set.
            if (mgd.getFixedMovingUpdated() == 1)
            {
              mgd.setPrevMovingAvg();
              mgd.setPrevMaxValue();
              mgd.setPrevMinValue();
              mgd.setPrevMovingSumValue();
              mgd.setPrevMovingSumCount();
              mgd.setFixedMovingUpdated((byte) 0);

              logger.trace("Previous MGD avg : {}, max: {}, min: {}, sum : {}, count : {}" , mgd.getPrevMovingAvg(), mgd.getPrevMaxValue(), mgd.getPrevMinValue(), mgd.getPrevMovingSumValue(), mgd.getPrevMovingSumCount());

            }

            // Only plain graphs are checked here for maintenance and validity; derived graphs get
            // the maintenance map and current hour passed into genSampleDataForDerived instead.
            if (mgd.getDerivedGraphInfo() == null)
            {
              boolean isInMaintenance = AlertUtility.isMaintenanceTime(mgd.getTierID(), this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);

              if (isInMaintenance)
              {
                logger.info("vector name : {}, is under maintenance so continuing... " , mgd.getGraphUniqueKeyDTO().getVectorName());

                // A graph in maintenance gets no sample, but the baselines of its rules' behavior
                // conditions in maintenance state 2 still have their timestamp moved to this
                // sample. It stays counted as active.
                setLastSampleTSInBaselineData(mgd.getRuleInfoList(), msgTimeStamp);

                continue; }
              // A negative graph data index always skips the graph; the deleted-status lookup runs
              // only for live samples.
              if ((mgd.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) || (
                ((!readFromRtg) && (this.graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(mgd.getGraphUniqueKeyDTO()))))) {
                logger.info("Graph Unique key DTO is not longer valid. So skipping it");

                totalActiveGraph--;
                continue;
              }
              else
              {
                logger.trace("GKEYDTO : {}, Graph start Index : {}, Graph Data Element Size : {}, partition Name : {}, gdf version : {}" ,mgd.getGraphUniqueKeyDTO(),  this.graphNamesObj.getStartIndex() ,this.graphNamesObj.getDataElementSize() ,this.graphNamesObj.getPartitionDirName(), this.graphNamesObj.getGDFVersion());

                if (mgd.getGraphUniqueKeyDTO().getGraphState() == 2) 
                {
                 AlertUtility.getGraphStatsObjectGraphTypeDerived(mgd.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsDTO, msgData);// If Derived group exist.
                }
                else
                {
                  // Sample is read again for every message, as it may differ each time
                  msgData.getGraphStats(mgd.getGraphUniqueKeyDTO(), graphStatsDTO);
                }

                logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsDTO, movingIdx);
              }
            } else {
              DerivedGraphInfo derivedGraphInfo = mgd.getDerivedGraphInfo();
              this.derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfo, msgData, graphStatsDTO, this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);
            
              logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsDTO, movingIdx);
            }

            // The sample time is stamped before adding, because updateBaselineData compares
            // getLastSample() with each baseline's last sample timestamp.
            graphStatsDTO.setLastSample(msgTimeStamp);

            // These are static fields, so each sample overwrites the interval values seen by every
            // user of BaselineUtility.
            BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
            BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

            if (readFromRtg) {
              mgd.addSampleForCum(graphStatsDTO);
            }
            else {
              mgd.addSample(graphStatsDTO);
            }
            // An empty or NaN sample is passed on to the baseline as zero
            if (TimeBasedDataUtils.isEmptyORNaNSample(graphStatsDTO.getGraphValue()))
            {
              logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", Double.valueOf(graphStatsDTO.getGraphValue()));

              // This reset runs after the sample has been added to the moving window, so only the
              // baseline update sees the 0 value with count 0.
              graphStatsDTO.setGraphValue(0.0D);
              graphStatsDTO.setCount(0L);
            }
            updateBaselineData(mgd, bucketIndexMap, timeInterval, isCallFromMaintenanceTime, graphStatsDTO);

            logger.trace("After updating moving sample : {}", mgd);
          }
        }
        catch (Exception ex)
        {
          // An exception from one graph only skips that graph; the rest of the loop continues.
          continue;
        }
      }

      long exeTime = System.currentTimeMillis();

      logger.warn("Total time taken for updating moving data for {}, graphs : {}, ms. Sample Time Stamp : {}, readFromRtg : {}, msgData' Timestamp : {}", totalActiveGraph, Long.valueOf(exeTime - initalExeTime), new Date(msgTimeStamp), Boolean.valueOf(readFromRtg), new Date((long)msgData.getAbsTimeStamp()));

      if (!readFromRtg) {
        // Events are raised only after every graph and baseline has taken this sample.
        generateEvent(msgData.getInterval(), msgTimeStamp);

        long alertTime = System.currentTimeMillis();

        logger.warn("Total time taken for generating alert : {},(ms)", Long.valueOf(alertTime - initalExeTime));
      } 
    } catch (Exception ex) {
      ;
    }
  }

  /**
   * Advances baseline timestamps without adding samples, for graphs under maintenance. It covers
   * enabled rules with rule type at least 1. The RuleInfo severity lists are matched by position
   * to the rule's SeverityDTO list. Only behavior-type conditions whose maintenance state is 2 are
   * touched, and every MovingBaselineDataKey of such a condition gets msgTimeStamp.
   */
  private void setLastSampleTSInBaselineData(ArrayList<RuleInfo> ruleInfoList, long msgTimeStamp)
  {
    for (int ruleIdx = 0; ruleIdx < ruleInfoList.size(); ruleIdx++)
    {
      int ruleID = ruleInfoList.get(ruleIdx).getRuleID();

      if ((this.arrAlertRules[ruleID] != null) && (this.arrAlertRules[ruleID].isEnable()) && (this.arrAlertRules[ruleID].getRuleType() >= 1))
      {
        ArrayList sevList = ruleInfoList.get(ruleIdx).getSeverityList();

        for (int sevIdx = 0; sevIdx < sevList.size(); sevIdx++)
        {
          ArrayList conditionList = (ArrayList)sevList.get(sevIdx);
          logger.trace("conditionInfoList : {}", conditionList);

          if (conditionList.size() != 0)
          {
            // Relies on sevIdx addressing the same severity in both the RuleInfo and the rule's
            // own severity list.
            SeverityDTO newSeverityDTO = this.arrAlertRules[ruleID].getSeverityList().get(sevIdx);

            for (int cIdx = 0; cIdx < conditionList.size(); cIdx++)
            {
              ConditionInfo conInfoDTO = (ConditionInfo)conditionList.get(cIdx);
              ConditionDTO condDTO = new ConditionDTO(conInfoDTO.getConditionId());

              // Conditions in RuleInfo that are absent from the rule's current severity are
              // ignored.
              int index = newSeverityDTO.getConditionList().indexOf(condDTO);

              if (index >= 0)
              {
                ConditionDTO conditionDTO = newSeverityDTO.getConditionList().get(index);

                if (!RuleUtility.isBehaviorType(conditionDTO.getOperator()))
                {
                  continue;
                }
                if (conditionDTO.getConditionMaintenanceState() != 2) {
                  continue;
                }
                logger.trace("Condition is capacity so continueing...");

                // Every baseline key tied to this rule condition gets the same timestamp, at the
                // rule's level.
                List MBDKeyList = this.baselineContainer.getMBDKeyListInRuleCondition(this.arrAlertRules[ruleID], conditionDTO);
                if (MBDKeyList.size() > 0)
                {
                  Iterator itr = MBDKeyList.iterator();
                  while (itr.hasNext())
                  {
                    MovingBaselineDataKey mbdKey = (MovingBaselineDataKey)itr.next();
                    this.baselineContainer.setBaselineTS(mbdKey, msgTimeStamp, this.arrAlertRules[ruleID].getLevel(), false);
                  }
                }
              } } 
          }
        }
      }
    }
  }
  
  /**
   * Feeds one graph's sample into the baselines of its rules' behavior-type conditions. Rules and
   * conditions are matched as in setLastSampleTSInBaselineData. The baseline index key depends on
   * the rule level: a tier name at level 0, otherwise names from the threshold or condition
   * definition. bucketIndexMap ensures each MGDProcessedInfoKey is added at most once per sample.
   */
  private void updateBaselineData(MovingGraphData mgd, HashMap<MGDProcessedInfoKey, Byte> bucketIndexMap, byte timeInterval, boolean isCallFromMaintenanceTime, GraphStats graphStatsDTO)
  {
    ArrayList ruleInfoList = mgd.getRuleInfoList();

    logger.trace("{} rule(s) are using of time window: {}" ,ruleInfoList.size(), mgd.getTimeWindow());
    
    if (ruleInfoList.size() > 0)  
    {
      long startTime = System.currentTimeMillis();

      for (int ruleIdx = 0; ruleIdx < ruleInfoList.size(); ruleIdx++)
      {
        try {
          RuleInfo ruleInfoObj = (RuleInfo)ruleInfoList.get(ruleIdx);

          if (this.arrAlertRules[ruleInfoObj.getRuleID()] == null)
          {
            continue;
          }

          logger.trace("Rule Id- {}, Rule name: {}, is Rule enable: {}, is Rule Schedule: {}, ScheduleEnableForSpecified: {}" , ruleInfoObj.getRuleID(), this.arrAlertRules[ruleInfoObj.getRuleID()].getName()  ,this.arrAlertRules[ruleInfoObj.getRuleID()].isEnable() , this.arrAlertRules[ruleInfoObj.getRuleID()].isScheduleEnable(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleEnableForSpecified());

          // A rule is skipped when disabled, when its type is below 1, or when its schedule is off
          // and getScheduleEnableForSpecified() returns 3.
          if ((!this.arrAlertRules[ruleInfoObj.getRuleID()].isEnable()) || (this.arrAlertRules[ruleInfoObj.getRuleID()].getRuleType() < 1) || ((!this.arrAlertRules[ruleInfoObj.getRuleID()].isScheduleEnable()) && (this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleEnableForSpecified() == 3)))
          {
            continue;
          }

          ArrayList sevList = ruleInfoObj.getSeverityList();
          for (int sevIdx = 0; sevIdx < sevList.size(); sevIdx++)
          {
            ArrayList conditionList = (ArrayList)sevList.get(sevIdx);
            logger.trace("conditionInfoList : {}", conditionList);

            if (conditionList.size() == 0)
            {
              continue;
            }

            SeverityDTO newSeverityDTO = this.arrAlertRules[ruleInfoObj.getRuleID()].getSeverityList().get(sevIdx);

            for (int cIdx = 0; cIdx < conditionList.size(); cIdx++)
            {
              ConditionInfo conInfoDTO = (ConditionInfo)conditionList.get(cIdx);
              ConditionDTO condDTO = new ConditionDTO(conInfoDTO.getConditionId());

              int index = newSeverityDTO.getConditionList().indexOf(condDTO);

              if (index >= 0)
              {
                ConditionDTO conditionDTO = newSeverityDTO.getConditionList().get(index);
                try
                {
                  if (!RuleUtility.isBehaviorType(conditionDTO.getOperator()))
                  {
                    logger.trace("Condition is capacity so continueing...");
                  }
                  else {
                    String indexKey = null;

                    // At level 0 the key is the rule tier equal to the graph vector's first
                    // component; with no match indexKey stays null and the condition is skipped.
                    if (this.arrAlertRules[ruleInfoObj.getRuleID()].getLevel() == 0)
                    {
                      String[] vectors = mgd.getGraphUniqueKeyDTO().getVectorName().split(RuleUtility.vectorSeperator);

                      ArrayList tierList = this.arrAlertRules[ruleInfoObj.getRuleID()].getTiers();
                      Iterator itr = tierList.iterator();

                      while (itr.hasNext())
                      {
                        String tier = (String)itr.next();
                        if (tier.equals(vectors[0]))
                        {
                          indexKey = tier;
                          break;
                        }
                      }
                    }
                    else if (conditionDTO.getThresholdConditionDTO() != null) {
                      indexKey = AlertUtility.getThresholdIndicesName(conditionDTO.getThresholdConditionDTO());
                    } else {
                      indexKey = AlertUtility.getIndicesName(conditionDTO);
                    }
                    if (indexKey != null) {
                      MGDProcessedInfoKey mgdInfoKeyObj = createMGDProcessedKey(conditionDTO, mgd, indexKey);

                      // A key already fed this sample gets no second sample; only its load bucket
                      // index is refreshed when the rule is load based.
                      if (bucketIndexMap.containsKey(mgdInfoKeyObj))
                      {
                        logger.trace("Baseline Data is already added for mgd vector : {}, so continueing....", mgdInfoKeyObj.getMgdVector());
                        // A return of 0 from isValidRuleForLoadBased marks the load-based case,
                        // the only case in which setBucketIndexForLoad runs.
                        if(AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), this.alertMode, this.baselineContainer) == 0)
                        setBucketIndexForLoad(mgd, ruleInfoObj);
                      }
                      else
                      {
                        // -1 is the bucket index passed to addSample when the rule is not load
                        // based.
                        byte bucketIdx = -1;
                        MovingBaselineDataKey mbdKey = null;

                        if (conditionDTO.getThresholdConditionDTO() != null)
                        {
                          // Threshold conditions build the baseline key from the threshold
                          // definition's group and graph IDs, so they share baselines keyed by
                          // that definition.
                          mbdKey = this.baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), indexKey, conditionDTO.getBaselineName(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleConfigurationList());
                        }
                        else {
                          mbdKey = this.baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), indexKey, conditionDTO.getBaselineName(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleConfigurationList());
                        }

                        MovingBaselineData movingBaselineDataObj = this.baselineContainer.getBaselineDataMap().get(mbdKey);

                        // A sample older than the baseline's last timestamp is dropped when
                        // timeInterval is 0. For example, with last sample 120000 and sample 60000
                        // nothing is added, while any nonzero timeInterval adds it. A key absent
                        // from the baseline map is always skipped.
                        if ((movingBaselineDataObj != null) && ((timeInterval != 0) || (graphStatsDTO.getLastSample() >= movingBaselineDataObj.getLastSampleTS())))
                        {
                          if((AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), this.alertMode, this.baselineContainer) == 0))
                          {
                            setBucketIndexForLoad(mgd, ruleInfoObj);
                            bucketIdx = ruleInfoObj.getBucketIndex();
                          }

                          // The key is recorded in bucketIndexMap only when the sample is actually
                          // added, so a later graph with the same key can still feed it in this
                          // sample.
                          if(isAddLoadBaseline(conditionDTO, ruleInfoObj))
                          {
                            this.baselineContainer.addSample(graphStatsDTO, mbdKey, conInfoDTO.getBaselineDataTierIndex(), bucketIdx, timeInterval, isCallFromMaintenanceTime, this.arrAlertRules[ruleInfoObj.getRuleID()].getLevel());
                            bucketIndexMap.put(mgdInfoKeyObj, Byte.valueOf((byte)1));
                          }  
                        }
                      }
                    }
                  }
                }
                catch (Exception ex)
                {
                }
              }
            }
          }
        }
        catch (Exception e)
        {
        }
      }

      // The timing covers only graphs with at least one rule, since the enclosing check skips
      // empty rule lists.
      long endTime = System.currentTimeMillis();

      logger.warn("Total time taken to Update Baseline Data Per Sample : {},(ms)", Long.valueOf(endTime - startTime));
    }
  }
  
  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();

  // If rule vector matches a load metric vector (exactly or by prefix) then set its index in Rule Info
  // Otherwise keep vector index at 0 in Rule Info
  private void setIndexForRuleInfoAndLoadVectorCopy(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo ruleInfo, String loadTierName, int numLoadBaseedCondition, boolean isCheckDelete)
  {
    // Index 0 of the tier's load-per-vector list is the default entry. Every time an index is
    // added to the rule, that LoadPerVector and the tier's rule counter both go up by
    // numLoadBaseedCondition. When the default 0 is replaced, both go down by the same amount, so
    // the counts always mirror the indices held by the rule.
    logger.info("method called. loadTierConfiguration : {}, graphUniqueKeyDTO : {}, Rule Info : {}, loadTierName : {}, numLoadBaseedCondition :{}", loadTierConfiguration, graphUniqueKeyDTO, ruleInfo, loadTierName, numLoadBaseedCondition);

    LoadPerVector loadPerVect;
    try
    {
      // A raw ArrayList whose entries are cast to LoadPerVector one at a time; position 0 is
      // always the default.
      ArrayList alLoadPerVector = (ArrayList)loadTierConfiguration.getAlLoadPerVector(); 
      logger.info("alLoadPerVector : {}", alLoadPerVector);
      String vectorNameInRule = graphUniqueKeyDTO.getVectorName();
      boolean isVectorMatched = false;

      if(alLoadPerVector.size() == 1)//only default index present, nothing to set for rule info
      {
        return;
      }

      //creating generic load metric vector list
      ArrayList loadVecNameList = getLoadMetricVectorList(loadTierConfiguration);

      // Starts at 1 so the default entry is never treated as a match candidate.
      for(int i = 1; i < alLoadPerVector.size(); i++)//Exculuding Index 0
      {
        logger.info("vectorName in rule : {}, vector in load metric : {}", vectorNameInRule, ((LoadPerVector)alLoadPerVector.get(i)).getGraphUniqueDTO().getVectorName());
        loadPerVect = (LoadPerVector)alLoadPerVector.get(i);// Getting Tier Vector Details
        GraphUniqueKeyDTO loadTierGraphUniqueKeyDTO = loadPerVect.getGraphUniqueDTO();
 
        //Check if Rule Vector Exact Match with Index Vector OR Generic Vector Starting Match then Set Index according to Vector, else Equate Index 0
        boolean graphDeleteStatus = (loadTierGraphUniqueKeyDTO.getGraphDataIndex() >= 0 && (isCheckDelete || !graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(loadTierGraphUniqueKeyDTO)))? false : true;
        // A vector counts as deleted when its graph data index is negative, or when isCheckDelete
        // is false and the graph names report it deleted. Both that case and an index the rule
        // already holds set isVectorMatched, which stops the rule from falling back to index 0 at
        // the end.
        if(graphDeleteStatus || ruleInfo.getAlIoadMetricIndex().contains(i))//if vector deleted or index already set, then treat as matched and do not process it 
        {
            isVectorMatched = true;
            continue;
        }

        // The lookup does not depend on i, so an exact match is found on the first iteration that
        // is not skipped. Its position is then used directly as an index into alLoadPerVector,
        // which relies on the generic list having the same order as that list.
        int matchPosOfLoadMetricVector = loadVecNameList.indexOf(vectorNameInRule);
        if(matchPosOfLoadMetricVector > -1 )//Exact Vector Matching
        {
          isVectorMatched = true;
          if(ruleInfo.getAlIoadMetricIndex().contains(matchPosOfLoadMetricVector))//if already set
          {
              //already set do nothing
              break;
          }

          logger.trace("Vector in load metric is exactly matched & added newly so going to set Index in RuleInfo. loadVecNameList: {}, index: {}", loadVecNameList, matchPosOfLoadMetricVector);

          // Passing an Integer object selects remove(Object), which removes the value 0 rather
          // than the element at position 0. It returns true only if the rule held the default
          // index, and only then are the default's counts decremented.
          if(ruleInfo.getAlIoadMetricIndex().remove(new Integer(0))) // removing previously set metric
          {
           ((LoadPerVector)alLoadPerVector.get(0)).decRefCount(numLoadBaseedCondition);//Decreasing reference Count
           loadTierConfiguration.decRuleRefCount(numLoadBaseedCondition);

          }
          ruleInfo.addLoadMetricIndexInList(matchPosOfLoadMetricVector);//Adding Index
          ((LoadPerVector)alLoadPerVector.get(matchPosOfLoadMetricVector)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
          // An exact match ends the search, so one call adds at most one exact index.
          break;
        }
        //If NOT Exact match then perform search for generic vector
        else if(loadTierGraphUniqueKeyDTO.getVectorName().startsWith(vectorNameInRule))// Generic Vector Matching
        {
          logger.info("Vector in load metric is added newly so going to set Index in RuleInfo.");
          // A prefix match does not break, so every later vector sharing the prefix is added. For
          // example, with rule vector "T1" and load vectors "T1>A" at 1 and "T1>B" at 2, the rule
          // gets indices 1 and 2, each raising counts by numLoadBaseedCondition.
          isVectorMatched  = true; //As it is VectorName.startsWith(vectorNameInRule) case         
          if(ruleInfo.getAlIoadMetricIndex().remove(new Integer(0)))// Removing value already set as once
          {
            ((LoadPerVector)alLoadPerVector.get(0)).decRefCount(numLoadBaseedCondition);//Decreasing reference Count
            loadTierConfiguration.decRuleRefCount(numLoadBaseedCondition);
          }  
          ruleInfo.addLoadMetricIndexInList(i);
          ((LoadPerVector)alLoadPerVector.get(i)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
        }
      }
      logger.debug("isVectorMatched : {}",isVectorMatched);
      // The rule falls back to index 0 only when no vector matched or was skipped, and the check
      // for an existing 0 stops its counts from being raised twice.
      if(isVectorMatched == false)//if rule vector not matched any pre defined metric
      {
        //if not vector not added previously
        if(ruleInfo.getAlIoadMetricIndex().contains(0) == false)
        {
          ruleInfo.addLoadMetricIndexInList(0);//Adding Index
          ((LoadPerVector)alLoadPerVector.get(0)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
        }
      }
    }
    catch(Exception e)
   {
    return;
   }
 }
  
  private void clearAllAlerts()
  {
    logger.trace("method called.");
    try
    {
      // Capacity alerts are cleared before behaviour alerts, and the summary is pushed once after
      // both so it reflects the combined result.
      clearAllCapacityAlert();
      clearAllBehaviorAlert();
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary()); //Update Alert Summary after clearing alerts
    }
    catch(Exception ex)
    {
      logger.error("Exception - ",ex);
    }
    //predicted Alert not Handled
  }

  public void clearAllCapacityAlert()
  {
    logger.trace("method called.");
    ActiveAlerts activeAlert;
    AlertRuleCommonVector lastGeneratedVect;
    ArrayList alActiveAlerts = alertExInfo.getActiveCapacityAlerts();
    RuleDataDTO ruleData = null;
    long loadTs = System.currentTimeMillis();
    String key = null;

    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    // Walking from the end keeps the remaining indices valid if an entry leaves the list during
    // the pass.
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      // Alerts with rule id -2 have no slot in arrAlertRules. Category 1 alerts sit in this same
      // list but are cleared only by clearAllPredictiveAlert.
      if(activeAlert.getRuleId() == -2)
        continue;
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        continue;
      }
      ruleData = arrAlertRules[activeAlert.getRuleId()];

      if(ruleData == null)
        continue;

      lastGeneratedVect = null;

      // The alert-level map is keyed by tier for level 0 alerts and by vector name otherwise. For
      // example, a level 0 alert on tier "T1" looks up "T1".
      if(activeAlert.getLevel() == 0)//Check Tier Specific Alert
        key = activeAlert.getTier();
      else// Check Vector Specific Alert
        key = activeAlert.getVectorName();

      //Handle NaN VALUE ALERT
      if(activeAlert.getAlertGenValue() == -20.0) 
      {
        // NaN alerts are matched against the rule's NaN data vector map instead of the alert-level
        // map.
        activeAlert.setEventStatus((byte) 7);
        clearNaNCapacityAlert(activeAlert, ruleData.getNaNDataVectorMap(), key, loadTs);
         }
      else
      {
        if(ruleData.getAlertLevelMap() != null)
        {
          lastGeneratedVect = ruleData.getAlertLevelMap().get(key);
          // An alert is cleared only while its rule's map entry still holds an active alert;
          // otherwise it is left untouched.
          if(lastGeneratedVect != null)
            if(lastGeneratedVect.getActiveAlert() != null)
            {
              activeAlert.setEventStatus((byte) 7);
              clearActiveCapacityAlert(lastGeneratedVect, activeAlert, "Alert severity " + getSeverityInString(activeAlert.getCurrentSeverityInByte()) + " at time " + activeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlert.getAlertMsg(), loadTs);
            }
        }
      }  //else close
    } // Active Alert for loop Close
    // All cleared alerts are sent in one batch after the loop, then the buffer is reset so the
    // next pass starts empty.
    entityAlertManagerUpdateAlerts(alertInfoHistory);//Once all rules Processed for Capacity then Send for update
    alertInfoHistory.reset();
  }

  private void clearAllBehaviorAlert()
  {
    logger.trace("method called.");
    ActiveAlerts activeAlert;
    AlertRuleCommonVector lastGeneratedVect;
    // Same pass as clearAllCapacityAlert over the behaviour list, but with no NaN branch: every
    // alert goes through the alert-level map.
    ArrayList alActiveAlerts = alertExInfo.getActiveBehaviouralAlerts();
    RuleDataDTO ruleData = null;
    long loadTs = System.currentTimeMillis();
    String key = null;

    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      if(activeAlert.getRuleId() == -2)
        continue;
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        continue;
      }
      ruleData = arrAlertRules[activeAlert.getRuleId()];

      if(ruleData == null)
        continue;

      lastGeneratedVect = null;

      if(activeAlert.getLevel() == 0)//Check Tier Specific Alert
        key = activeAlert.getTier();
      else// Check Vector Specific Alert
        key = activeAlert.getVectorName();

      if(ruleData.getAlertLevelMap() != null)
      {
        lastGeneratedVect = ruleData.getAlertLevelMap().get(key);
        if(lastGeneratedVect != null)
          if(lastGeneratedVect.getActiveAlert() != null)
          {
            activeAlert.setEventStatus((byte) 7);
            clearActiveBehaviorAlert(lastGeneratedVect, activeAlert, "Alert severity " + getSeverityInString(activeAlert.getCurrentSeverityInByte()) + " at time " + activeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlert.getAlertMsg(), loadTs);
          }
      }
    } // Active Alert for loop Close
    entityAlertManagerUpdateAlerts(alertInfoHistory);//Once all rules Processed for Behaviour Alerts then Send for update
    alertInfoHistory.reset();
  }

  private void clearAllPredictiveAlert() {
    ActiveAlerts activeAlert;
    // Prediction alerts are stored in the capacity list, so that list is scanned and only category
    // 1 entries are touched.
    ArrayList alActiveAlerts = alertExInfo.getActiveCapacityAlerts();
    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    long loadTs = System.currentTimeMillis();
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        activeAlert.setEventStatus((byte) 7);
        // Each clear goes through the prediction object, which receives the history object and
        // alertExInfo; the summary is pushed once after the loop.
        predictionAlertingObj.forceClearActiveAlert(activeAlert, this.alertDBHistoryObj, alertExInfo, loadTs);
      }
    }
    nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
    logger.info("Total Alerts in Memory After removing alerts : {}", alActiveAlerts.size());
  }


  private void clearAllExternalAlert(String username) {
      if(externalAlertMappingObj == null)
      {
        logger.error("externalAlertMappingObj is NULL or not present");
        return;
      }
      // Keys of this map are alert ids, and each active alert is compared against every key.
      ConcurrentHashMap<Long, Long> map = externalAlertMappingObj.getDestDetailsMap(); 
      ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList();
      ArrayList<Long> alertIdOfRemoveList = new ArrayList();
      ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
      Set<Map.Entry<Long, Long>> setOfMap = null;
      Iterator iterator = null;
      Map.Entry<Long, Long> entryOfInnerMap = null;
      long alertID = -1;
      int ruleID =-1;
      // For each alert the scan stops at the first matching key, and that key is recorded
      // alongside the alert so both lists stay the same length and order.
      for(ActiveAlerts activeAlert: activeCapacityAlertsList) {
        setOfMap = map.entrySet(); 
        iterator = setOfMap.iterator();
        while(iterator.hasNext())
        {
          entryOfInnerMap =(Map.Entry<Long, Long>)iterator.next(); 
          alertID = entryOfInnerMap.getKey();
          ruleID = activeAlert.getRuleId();
          // An alert with rule id -2 matches on the first key the iterator returns, whatever its
          // id, so it is collected with that key. If the map is empty, no alert is collected at
          // all.
          if((activeAlert.getAlertID() == alertID) || (ruleID == -2))
          {
            activeAlertsToClear.add(activeAlert);
            alertIdOfRemoveList.add(alertID);
            break;
          }
        }
      }
    
      logger.debug("activeAlertsToClear : {}",activeAlertsToClear);
      ArrayList<ActiveAlerts> activeBehaviourAlertsList = alertExInfo.getActiveBehaviouralAlerts();
      for(ActiveAlerts activeAlert: activeBehaviourAlertsList) {
        setOfMap = map.entrySet(); 
        iterator = setOfMap.iterator();
        while(iterator.hasNext())
        {
          entryOfInnerMap =(Map.Entry<Long, Long>)iterator.next(); 
          alertID = entryOfInnerMap.getKey();
          ruleID = activeAlert.getRuleId();
          if((activeAlert.getAlertID() == alertID) || (ruleID == -2))
          {
            activeAlertsToClear.add(activeAlert);
            alertIdOfRemoveList.add(alertID);
            break;
          }
        }
      }
      logger.debug("Total alert to clear : {},activeAlertsToClear : {}",activeAlertsToClear.size(),activeAlertsToClear);
      // Nothing is cleared when the list is empty, and mapping entries are removed only when
      // forceClearAlerts reports success.
      if(activeAlertsToClear.size() > 0)
      if(forceClearAlerts(activeAlertsToClear,2,username)) {
        for(int i = 0; i < alertIdOfRemoveList.size(); i++)
        {
          externalAlertMappingObj.removeMapEntry(alertIdOfRemoveList.get(i));
        }
      }
  }

  public void updateAlertConfig(AlertSetting updatedAlertSettingObj, String username)
  {
    try
    {
      logger.trace("Method called Old alertSetting Object : alertSettingObj{},\n new alertSetting Obj: {}", alertSettingObj, updatedAlertSettingObj);
      ActiveAlerts actAlert;
      boolean isAlertSettingChange;
      // The history object receives the new settings before any event below is created.
      alertDBHistoryObj.setAlertSettingObj(updatedAlertSettingObj);
      // The change text compares old and new settings, so it must be built before alertSettingObj
      // is replaced further down.
      String changeBuf = AlertUtility.createHistoryMsgForSetting(alertSettingObj, updatedAlertSettingObj);

      // A change to the master switch gets an ON or OFF message; any other update is logged as a
      // plain settings update.
      if(alertSettingObj.isAlertOn() != updatedAlertSettingObj.isAlertOn())
      { 
        String statusMsg = "Alert going to ON by user " + username + "."; 
        if(!updatedAlertSettingObj.isAlertOn())
        {
          statusMsg ="Alert going to OFF by user " + username + ".";
        }
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,statusMsg + changeBuf, "-");
      }
      else
      {   
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 0, "-", -1,"Updating alert setting by user " + username + ". "+ changeBuf, "-");
      }

      alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);

      //Clear alerts of each type that is disabled with clear option set
      isAlertSettingChange = false;
      // A type is cleared only when it is being disabled and its clear flag is set; disabling
      // without the flag leaves its active alerts in place.
      if((!updatedAlertSettingObj.isCapacityAlertOn()) && (updatedAlertSettingObj.isClearCapacityAlert() == true))
      {
        clearAllCapacityAlert();
        isAlertSettingChange = true; 

        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling capacity alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      if((!updatedAlertSettingObj.isBehaviorAlertOn())  && updatedAlertSettingObj.isClearBehaviorAlert() == true)
      {
        clearAllBehaviorAlert();
        isAlertSettingChange = true;
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling behavior alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      if((!updatedAlertSettingObj.isPredictionAlert()) && (updatedAlertSettingObj.isClearPredictionAlert() == true)) {
        clearAllPredictiveAlert();
        isAlertSettingChange = true;
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling prediction alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // Unlike the other types, clearing external alerts does not set isAlertSettingChange, so on
      // its own it does not trigger saveActiveAlerts.
      if((!updatedAlertSettingObj.isExternalAlert()) && (updatedAlertSettingObj.isClearExternalAlertOnDisable() == true)) {
        clearAllExternalAlert(username);
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"External Alert is cleared on disabling external alert by " + username + "." + changeBuf, "-");
        //Append event in History Buffer

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // The summary is refreshed once after all the per-type clears.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      boolean isOldClear = alertSettingObj.isExternalAlertClearOnInterval();
      int clearOldTime = alertSettingObj.getExternalAlertClearTimeInMin();
       logger.trace("method called. isOldClear :{}, clearOldTime : {}, clearTime : {}", isOldClear, clearOldTime, updatedAlertSettingObj.getExternalAlertClearTimeInMin());
      boolean clearParamsUpdated = false;
      // True only when interval clearing keeps the same on/off state but its minutes change. For
      // example, old on/30 and new on/60 give true; old off and new on give false.
      if((isOldClear == updatedAlertSettingObj.isExternalAlertClearOnInterval()) && (clearOldTime != updatedAlertSettingObj.getExternalAlertClearTimeInMin()))
      {
        clearParamsUpdated = true;
      }
      stopStartExternalAlertCleanerThread(clearParamsUpdated, updatedAlertSettingObj.isExternalAlertClearOnInterval(), updatedAlertSettingObj.getExternalAlertClearTimeInMin());
      
      if(alertSettingObj.isExcludeOn() != updatedAlertSettingObj.isExcludeOn()) {
         StringBuilder maintenanceHistoryMsgBuff = new StringBuilder("Maintenance window is ");
         if(updatedAlertSettingObj.isExcludeOn()) {
                // The flag is copied onto the old settings object, and that object's bad-time list
                // is used to rebuild the map before the swap below.
                alertSettingObj.setExcludeOn(updatedAlertSettingObj.isExcludeOn());
                maintenanceHistoryMsgBuff.append("enabled by ").append(username).append(".");
                long currentTimeMillis = System.currentTimeMillis();
                long dateTS = AlertUtility.getDateTS(currentTimeMillis); 
                updateMaintenanceTimeMap(dateTS,alertSettingObj.getBadTimeData());
         } else {
                // Turning maintenance off empties the map, so no window applies until it is
                // rebuilt.
                maintenanceTimeMap.clear();
                maintenanceHistoryMsgBuff.append("disabled by ").append(username).append(".");
         }
         actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 3, "-", -1,maintenanceHistoryMsgBuff.append(changeBuf).toString(), "-");
         alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // From here on the new settings object is the current one, so every later check reads it.
      alertSettingObj = updatedAlertSettingObj;
      alertSettingObj.setAlertDebugLevelObj(updatedAlertSettingObj.getAlertDebugLevelObj());    //For enable alert debug level on or off
      // isClearAllAlerts returns a number, and only the value 1 requests the full clear. That
      // clear covers capacity and behaviour alerts only.
      if((updatedAlertSettingObj.isAlertOn() == false) && (updatedAlertSettingObj.isClearAllAlerts() == 1))// if whole alert is turned off with clear all option then flush all alerts        
      {
        logger.trace("Going to flush all Active Alerts [ Capcity And Behavior ]");
        clearAllAlerts();
        isAlertSettingChange = true;
        logger.trace("All Active Alerts have been cleared successfully.");
        ActiveAlerts dbAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"All alerts are cleared on disabling alert by " + username + changeBuf, "-");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(dbAlert);
      }

      //Save history on updating record
      alertDBHistoryObj.writeAlertHistory();

      // Active alerts are saved only when a capacity, behaviour, prediction or full clear actually
      // ran.
      if(isAlertSettingChange)
      {
        saveActiveAlerts();
      }

      // The action manager receives the final settings after the swap.
      alertActionManager.updateAlertSetting(alertSettingObj);
    }
    catch(Exception e)
    {
      logger.error("Exception -",e);
    }
  }

  public synchronized boolean addMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> maintenanceList, String username)
  {
     boolean isAdded = false;
     logger.info("alertMode : {}, Maintenance Object List : {}, userName : {}", alertMode, maintenanceList, username);

     try
     {
        Vector<Object> filteredVectorList = new Vector<Object>();
        // Indices are found from the first window's tier name and pattern types only. An empty
        // result returns false before any window is stored.
        RuleUtility.getAllIndicesForMaintenenceTest(maintenanceList.get(0).getTierName(), graphNamesObj, filteredVectorList, maintenanceList.get(0).getArrPatternType());
        if(filteredVectorList == null || filteredVectorList.size() < 1)
        {
           logger.info("alertMode : {}, Maintenance Object List : {}, filteredVectorList : {}", alertMode, maintenanceList, filteredVectorList);
           return false;
        }
      
        String paused = "-";
        if(maintenanceList != null)
        {
          if(alertSettingObj.getBadTimeData() == null)
          {
            alertSettingObj.setBadTimeData(new ArrayList<MaintenanceSetting>());
          }
          for(MaintenanceSetting setting:maintenanceList)  
          {
            // Each window's id is the list size before it is added, so ids run 0, 1, 2 and so on.
            // For example, with two stored windows, the new one gets id 2.
            setting.setId(alertSettingObj.getBadTimeData().size());
            alertSettingObj.getBadTimeData().add(setting);
            // Logged as OFF unless exclusion is on, in which case it is logged as ON.
            paused = "OFF";

            byte checkMaintenanceDate = AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), setting);
            logger.trace("Maintenance date status : {}", checkMaintenanceDate);
  
            if(alertSettingObj.isExcludeOn() == true) {
              paused = "ON";
              //If Maintenance time is current and test is running then add paused condition in Baseline
              if(checkMaintenanceDate == 0 && alertMode >= 1)
              {
                // Conditions under the window are gathered into a temporary map first, and the
                // field is published only when that map is not empty, so
                // createMaintenanceBaselineData never sees an empty set.
                HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMapTemp = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
                deleteMaintenanceData(setting, conditionUnderMaintenanceMapTemp);
                if(conditionUnderMaintenanceMapTemp.size() > 0)
                { 
                  conditionUnderMaintenanceMap = conditionUnderMaintenanceMapTemp;
                  createMaintenanceBaselineData(setting, false);
                }
                  // Runs whether or not baseline data was built, so the field is null again before
                  // the next window is processed.
                  conditionUnderMaintenanceMap = null;
              }
            }
            String message = "Maintenance is " + paused + " and it is schedule for Indices: " + setting.getTierName() + " is added by user: " + username + ".";
            alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 0, "-", -1,"-", message);
          }
          // The time map is rebuilt once, after every window has been appended, from today's date
          // timestamp.
          long currentTimeMillis = System.currentTimeMillis();
          long dateTS = AlertUtility.getDateTS(currentTimeMillis); 
          updateMaintenanceTimeMap(dateTS,alertSettingObj.getBadTimeData());
          isAdded = true;
        }
      }
      catch(Exception e)
      {
        // failure leaves isAdded false
      }
      return isAdded;
   }
 
  /**
   * Order matters here. Rule structures are built first, then baseline data not referenced by any
   * rule is pruned, then the baseline hour is reset and prediction is updated. Saved alerts are
   * reattached only after that, so they find the freshly built per-vector objects. When
   * isOldTRRunning is true, cleared copies of all saved alerts are sent to the client before
   * reattachment.
   */
  public void createMovingAndBaselineDataStructure(boolean isOldTRRunning)
  {
    logger.trace("Validate Rules and store in structure. Max rule ID{}, needToEndActiveAlert:{}", maxRuleId, isOldTRRunning);

    // A new generator is bound to the current primary test run on every rebuild, even when no
    // rules exist.
    alertGenerator = new AlertGenerator(nsListener.getPrimaryRunningTR());

    // With no rules, only the baseline pruning runs. Prediction, the temporary map and the saved
    // active alerts are left untouched.
    if(arrAlertRules ==  null || maxRuleId < 0) 
    { 
      logger.info("arrAlertRules is null or Rule is not available.");
      baselineContainer.removeBDNotPointingToRule(); //remove all entry as there is no rule in current/next test
      
      return;
    }
    createTmpMovingGraphDataMap(); //create tmp movingGraphDataMap
    // The alert id continues from the last id generated for this test run, so new alerts do not
    // reuse old ids.
    alertGenerator.setAlertID(AlertUtility.getLastGeneratedAlertId(nsListener.getPrimaryRunningTR()));
    //validate rule's details 
    for(int i = 0; i <= maxRuleId; i++)
    {
      // The loop is inclusive of maxRuleId because the array is indexed by rule id; null slots are
      // holes.
      RuleDataDTO ruleDatadto = arrAlertRules[i]; 

      if(ruleDatadto != null && ruleDatadto.isEnable())//if Rule is enable 
      {
         createAlertStructure(ruleDatadto.getRuleId(), false, new StringBuffer());  // build alert structures for this rule
      }
      else
      {
        logger.trace("ruleID {}, skipping index because of hole or Alert Rule is disable", i);
      }
    }
   
    logger.trace("goodSamplePct : {}, intervalInSecs : {}", goodSamplePct, intervalInSecs); 
    
    // Runs after every enabled rule has built its structures, so only data that no rule references
    // is removed.
    baselineContainer.removeBDNotPointingToRule(); //remove entry of baseline data which are not pointed by any rule to avoid memory leak.
    
    // The day type is cleared first so that the next call recomputes the hour index from scratch
    // after rules are added or deleted.
    baselineContainer.setCurrentDayType(null);  //reset day type before the current hour index is set
    baselineContainer.setCurrentHourForBaselineConfig(); //set proper index values if rule created / delete
    
    predictionAlertingObj.updatePredictionStructure(graphNamesObj, intervalInSecs, alertDBHistoryObj , alertExInfo); //Now create prediction structure

    if(isOldTRRunning){
      updateActiveAlertToThirdPartyOnTomcatRestart();
    }
  
    setActiveAlertToRulePerVector();
  
    printLocalMapAndMGDSize("createMovingAndBaselineDataStructure");
    tempMovingGraphDataMap = null;
  }

  /**
   * Both loops walk backwards so that remove(index) never shifts an entry not yet visited; for
   * example, removing index 2 of 3 leaves indexes 0 and 1 in place. Each alert is either
   * reattached (its rule's per-vector object or NaN map points at it and a copy goes to history)
   * or force-cleared (counter updated with severity 0 and status 6, then removed). Afterwards the
   * summary, history, saved alerts and client are updated, and an exception anywhere skips all of
   * these final steps.
   */
  private void setActiveAlertToRulePerVector()
  {
    ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    String confMSG;
    
    logger.info("Going to set previous alert on tomcat restart prev alertSummary : {}, activeCapacityAlertsList size : {}", alertExInfo.getAlertSummary(), activeCapacityAlertsList.size());  
    
    try
    { 
      //Go to each active alert and set to Rule Per vector
      for(int alertCounter = activeCapacityAlertsList.size()-1; alertCounter >= 0; alertCounter--)
      { 
        ActiveAlerts activeAlertObj = activeCapacityAlertsList.get(alertCounter);
       
        int ruleId = activeAlertObj.getRuleId();
        // event status 2: continuing alert; rule id -2: undefined rule; rule category 1: predictive
        if(activeAlertObj.getEventStatus()==2){
                          
          // The consolidation setting is read on every alert. When it is "1", a continuing alert
          // seeds the rule's next continuous check time only if none is set yet: check time 1000
          // plus rule check-status time 300 gives 1300. The alert's own check time is then reset
          // to now.
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()==0)                     
           arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
           activeAlertObj.setCheckAlertStatusTime(System.currentTimeMillis());           
         }else{
          // For a non-continuing alert, the rule time is moved forward only when it is earlier
          // than the alert's check time, so the latest saved alert wins.
          if(ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()<activeAlertObj.getCheckAlertStatusTime())                     
            arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
        }
        if(activeAlertObj.getRuleCategory() == 1) 
        {
          // Predictive alerts are kept only when they belong to the primary test run and the
          // prediction structure accepts them. Otherwise they are counted as cleared and removed,
          // without a client notification.
          if(activeAlertObj.getTestRun() != nsListener.getPrimaryRunningTR() ||  (!predictionAlertingObj.setActiveAlertToPredictivePerVector(activeAlertObj)))
          { 
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
            activeCapacityAlertsList.remove(alertCounter);
          }
        }  
        else if(ruleId != -2 && arrAlertRules[ruleId] != null  && (activeAlertObj.getTestRun() == nsListener.getPrimaryRunningTR())) //alert of a defined rule in the current test run
        {
          RuleDataDTO ruleDatadto = arrAlertRules[ruleId]; 

          if(ruleDatadto != null && ruleDatadto.isEnable())//if Rule is enable 
          {
            AlertRuleCommonVector objectCV1 = null;
            String key;

            // The lookup key matches how per-vector objects are keyed: the tier name for level 0
            // rules, and the vector name otherwise.
            if(activeAlertObj.getLevel() == 0) //tier level
            {
              key = activeAlertObj.getTier();
            }
            else
              key = activeAlertObj.getVectorName();

            // No-data alerts go straight into the rule's NaN map keyed by tier or vector, with no
            // level-map lookup, and are still copied to history below.
            if(activeAlertObj.getAlertGenValue() == -20.0){ //no data alert
              
              ruleDatadto.getNaNDataVectorMap().put(key, activeAlertObj);
              
            }else{
              
              // A rule without a level map cannot hold the alert, so the alert is cleared and
              // removed.
              if(ruleDatadto.getAlertLevelMap() == null)
              {   
                AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

                notifyToClearAlertClients(activeAlertObj); 

                activeCapacityAlertsList.remove(alertCounter);
                continue;
              }

              objectCV1 = ruleDatadto.getAlertLevelMap().get(key); //Find AlertRuleCommonVector using key which is found by tier/vector name
                    
              if(objectCV1 == null)
              {
                AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

                notifyToClearAlertClients(activeAlertObj);

                activeCapacityAlertsList.remove(alertCounter);
                continue;
              }

              objectCV1.setActiveAlert(activeAlertObj);
            }
           
            // The history copy starts with previous severity 0.
            ActiveAlerts tempAlertObj = activeAlertObj.copyActiveAlert(true);
            tempAlertObj.setPreviousSeverity((byte) 0);
            alertInfoHistory.getActiveCapacityAlerts().add(tempAlertObj);
          }
          else
          {
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeCapacityAlertsList.remove(alertCounter);
          }
        }
        else
        {
          // Reached for alerts of another test run or of the undefined rule -2. Only the first
          // kind is cleared and removed; -2 alerts stay in the list. Both kinds are still mapped
          // for external clients, using the object that was just removed.
          confMSG = "active alert TRNum :"+activeAlertObj.getTestRun()+", nsListener trNum:"+nsListener.getPrimaryRunningTR();
          logger.info(confMSG);
          if(ruleId != -2)
          {
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeCapacityAlertsList.remove(alertCounter);
          }
          CustomAlertDTO objFor3rdPartyClient =  AlertUtility.convertActiveAlertToCustomAlert(activeAlertObj);
          if(objFor3rdPartyClient != null) externalAlertMappingObj.fillAlertMappingInfo(activeAlertObj.getAlertID(), objFor3rdPartyClient);
        }
      }  
       
      // Behavioural alerts follow the same steps as capacity alerts, except that there is no
      // predictive or no-data branch. A missing level map is treated like a disabled rule.
      ArrayList<ActiveAlerts> activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();
      logger.info("activeBehaviorAlertsList size : {}", activeBehaviorAlertsList.size());
      //Go to each active alert and set to Rule Per vector
    
      for(int alertCounter = activeBehaviorAlertsList.size()-1; alertCounter >= 0; alertCounter--)
      { 
        ActiveAlerts activeAlertObj = activeBehaviorAlertsList.get(alertCounter);
        int ruleId = activeAlertObj.getRuleId();
        if(activeAlertObj.getEventStatus()==2){
                          
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()==0)                     
           arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
           activeAlertObj.setCheckAlertStatusTime(System.currentTimeMillis());           
         }else{
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1  && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()<activeAlertObj.getCheckAlertStatusTime())                     
            arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
        } 

        if(ruleId != -2 && arrAlertRules[ruleId] != null && (activeAlertObj.getTestRun() == nsListener.getPrimaryRunningTR())) //alert of a defined rule in the current test run
        {
          RuleDataDTO ruleDatadto = arrAlertRules[ruleId]; 

          // Requiring a non-null level map here lets the lookup below skip the null check that the
          // capacity loop does separately.
          if(ruleDatadto != null && ruleDatadto.isEnable() && ruleDatadto.getAlertLevelMap() != null)
          {

            AlertRuleCommonVector objectCV = null;
            String key;

            if(activeAlertObj.getLevel() == 0) //tier level
            {
              key = activeAlertObj.getTier();
            }
            else
              key = activeAlertObj.getVectorName();

                    
            objectCV = ruleDatadto.getAlertLevelMap().get(key); //Find AlertRuleCommonVector using key which is found by tier/vector name
           
            if(objectCV == null)
            {
              AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

              notifyToClearAlertClients(activeAlertObj);

              activeBehaviorAlertsList.remove(alertCounter);
              continue;
            }            

            objectCV.setActiveAlert(activeAlertObj); 
            ActiveAlerts tempAlertObj = activeAlertObj.copyActiveAlert(true);
            tempAlertObj.setPreviousSeverity((byte) 0);
            alertInfoHistory.getActiveBehaviouralAlerts().add(tempAlertObj);
            }
          else
          {
            AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeBehaviorAlertsList.remove(alertCounter);
          }
        }
        else
        { 
          if(ruleId != -2)
          {
            AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);
            activeBehaviorAlertsList.remove(alertCounter);
          }
          CustomAlertDTO objFor3rdPartyClient =  AlertUtility.convertActiveAlertToCustomAlert(activeAlertObj);
          if(objFor3rdPartyClient != null) externalAlertMappingObj.fillAlertMappingInfo(activeAlertObj.getAlertID(), objFor3rdPartyClient);
        }
      }  
   
      // Runs only after both lists are final, so the summary, history and saved alerts all reflect
      // the removals.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();
      //send updated active alerts to 3rd party client
      updateActiveAlertToThirdParty();     
    }
    catch (Exception ex)
    {
      logger.error("Exception in setting saved alerts to rulePerVector : ", ex);
    }
  }
  
  /**
   * Sends every alert still active after reattachment to the client, then signals the end of the
   * batch.
   */
  private void updateActiveAlertToThirdParty()
  {
    //send updated active alerts to 3rd party client
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo  temp =  new AlertExInfo();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      ActiveAlerts aObj = activeCapAlert.get(j); 
      ActiveAlertDataClient.getInstance().updateAlert(aObj);
      temp.getActiveCapacityAlerts().add(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      ActiveAlerts aObj = activeCapAlert.get(j);
      ActiveAlertDataClient.getInstance().updateAlert(aObj);
      temp.getActiveBehaviouralAlerts().add(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }

  private void notifyToClearAlertClients(ActiveAlerts activeAlert)
  {   
    // Mutates the alert in place: the message is prefixed, the old severity is kept as the
    // previous severity, and severity becomes 0 with event status 6. Because of this, callers
    // remove the alert from its list afterwards. The alert is also appended to the history buffer.
    activeAlert.setAlertMsg("Alert severity "+getSeverityInString(activeAlert.getCurrentSeverityInByte())+" at time "+activeAlert.getAlertTime()+". Alert - Forcefully Clear due to Test run changes or tomcat restart. "+activeAlert.getAlertMsg());
    activeAlert.setPreviousSeverity(activeAlert.getSeverity());
    activeAlert.setSeverity((byte) 0);
    activeAlert.setEventStatus((byte) 6);

    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);
    ActiveAlertDataClient.getInstance().updateAlert(activeAlert); 
  }
  
  private void notifyToClearAlertClientsOnTomcatRestart(ActiveAlerts activeAlert)
  {
    
    // Works on a copy, so the saved alert keeps its real severity and can still be reattached
    // later. Nothing is written to history.
    ActiveAlerts tempA_Alert = activeAlert.copyActiveAlert(false);
    tempA_Alert.setPreviousSeverity(tempA_Alert.getSeverity());
    tempA_Alert.setSeverity((byte) 0);
    tempA_Alert.setEventStatus((byte) 6);

    ActiveAlertDataClient.getInstance().updateAlert(tempA_Alert);
  } 
  
  /**
   * Clears every saved alert in place and records each one in history. The lists themselves are
   * not emptied here.
   */
  private void updateActiveAlertToThirdPartyOnNewTest()
  {
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    ActiveAlerts aObj;
    
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = activeCapAlert.get(j); 
      notifyToClearAlertClients(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = activeCapAlert.get(j);
      notifyToClearAlertClients(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }
  
  /**
   * Sends only cleared copies, leaving the saved alerts intact for setActiveAlertToRulePerVector.
   */
  private void updateActiveAlertToThirdPartyOnTomcatRestart()
  {
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    ActiveAlerts aObj;
    
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = activeCapAlert.get(j); 
      notifyToClearAlertClientsOnTomcatRestart(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = activeCapAlert.get(j);
      notifyToClearAlertClientsOnTomcatRestart(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }
  
  //find index for current loadTier in uniqueTierList. If not available return the list size as index
  private byte getBaselineIndexForLoadTier(String loadTierName, ArrayList<String> uniqueTierList)
  {
    logger.trace("method called. tierName : {}, uniqueTierList : {}", loadTierName, uniqueTierList);
    byte baselineIdx = 0;
    // The result is cast to byte, so it fits only while the list has fewer than 128 entries. For
    // example, with list [A, B], tier C is not found and gets 2, while tier B gets 1.
    baselineIdx = (byte) uniqueTierList.indexOf(loadTierName);
    if(baselineIdx == -1)
    {
      baselineIdx = (byte) uniqueTierList.size(); //not found, so use the next index
    }
    logger.trace("Final baselineIdx : {}", baselineIdx);
    return baselineIdx;
  }

  /**
   * Builds the RuleInfo lazily. A tier-level rule gets one severity slot and any other rule gets
   * three, so sevIdx must stay within that count. Conditions are deduplicated with indexOf, which
   * relies on ConditionInfo equality. Any exception leaves the object as built so far, and it is
   * still returned.
   */
  private RuleInfo updateRuleInfo(RuleInfo ruleInfo, byte isLoadBase, int ruleId, int sevIdx, int conditionId, String loadTierName, GraphUniqueKeyDTO graphUniqueKeyDTO, byte baselineTierIdx, boolean loadTier)
  {
    logger.info("Method Called. isLoadBase : {}, ruleId : {}, loadTierName : {}, graphUniqueKeyDTO : {}, baselineTierIdx : {}", isLoadBase, ruleId, loadTierName, graphUniqueKeyDTO, baselineTierIdx);
    try
    {
      ArrayList<ConditionInfo> conditionList = null;
      ArrayList<ArrayList<ConditionInfo>> severityList = null;
      if(ruleInfo == null)
      {
        ruleInfo = new RuleInfo();
        ruleInfo.setRuleID(ruleId);
        
        if((arrAlertRules[ruleId].getLevel()) == 0) //tier level
        {
          severityList = new ArrayList<ArrayList<ConditionInfo>>(1);
          severityList.add(new ArrayList<ConditionInfo>());
        }
        else
        {
          severityList = new ArrayList<ArrayList<ConditionInfo>>(3);
          severityList.add(new ArrayList<ConditionInfo>());
          severityList.add(new ArrayList<ConditionInfo>());
          severityList.add(new ArrayList<ConditionInfo>());
        }

        ruleInfo.setSeverityList(severityList);
      } else
        severityList = ruleInfo.getSeverityList();

      conditionList = severityList.get(sevIdx);
      ConditionInfo conditionInfo = new ConditionInfo(conditionId);
      int index = conditionList.indexOf(conditionInfo);
      if(index == -1)
      {
        conditionList.add(conditionInfo);
      }
      else
      {
        conditionInfo = conditionList.get(index);
      }

      // A value of 0 marks a load-based condition, which is linked to load metric vectors before
      // the tier name is stored.
      if(isLoadBase == 0) //load based
      {
        setIndexForRuleInfoAndLoadVector(graphUniqueKeyDTO, ruleInfo, loadTierName, loadTier);
        ruleInfo.setLoadTierName(loadTierName);
      }
      
      conditionInfo.setBaselineDataTierIndex(baselineTierIdx);
    }
    catch(Exception e)
    {
      
    }
    logger.info("Final Updated Rule Info : {}", ruleInfo);
    return ruleInfo;
  }
  
  
  
  /**
   * Links the rule to load metric vectors by position. An exact name match adds that position,
   * bumps its reference counts and stops. A prefix match adds the current position and keeps
   * scanning, so a rule vector "App" with load vectors App1 and App2 links positions 1 and 2 and
   * raises the tier count by 2. If nothing matches, position 0 (total load) is used.
   */
  private void setIndexForRuleInfoAndLoadVector(GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo ruleInfo, String loadTierName, boolean loadTier)
  {
    LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadTierName);
    logger.info("method called. loadTierConfiguration : {},\n graphUniqueKeyDTO : {}, Rule Info : {}, loadTierName : {}", loadTierConfiguration, graphUniqueKeyDTO, ruleInfo, loadTierName);

    try
    {
      // An unknown tier leaves the rule without any load metric index.
      if(loadTierConfiguration == null)
      {
        return; 
      }
      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      boolean loadMetrixVectorPresent = false;
      String vecNameInRule = graphUniqueKeyDTO.getVectorName();
      // Position 0 always holds total load, so vector matching only makes sense when more entries
      // exist.
      if(alLoadPerVector.size() > 1)//0th index contains total load
      {
        ArrayList<String> loadVecNameList = getLoadMetricVectorList(loadTierConfiguration);
        for(int i = 1; i < alLoadPerVector.size(); i++)//0th index contains total load
        {
          logger.info("vectorName in rule : {}, vector in load metric : {}", vecNameInRule, alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());
          GraphUniqueKeyDTO graphUniqueDTO = alLoadPerVector.get(i).getGraphUniqueDTO();
          // A vector counts as deleted when its graph data index is negative or the graph is
          // marked deleted; such vectors are never prefix-matched.
          boolean isDeleted = graphUniqueDTO.getGraphDataIndex() < 0 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueDTO); 
          if(isDeleted) continue; //skip deleted vector
          {
            // The name list is aligned with alLoadPerVector, so the found index can be used
            // directly on both lists.
            int index = loadVecNameList.indexOf(vecNameInRule);
            logger.trace("loadVecNameList: {}, index: {}", loadVecNameList, index);
            if(index > -1)//vector exactly matched
            {
              loadMetrixVectorPresent = true;
              logger.trace("Vector in load metric is exactly matched & added newly so going to set Index in RuleInfo.");
              if(ruleInfo.getAlIoadMetricIndex().indexOf(new Integer(index)) < 0)//do not add duplicate entry
                ruleInfo.addLoadMetricIndexInList(index);
              
              alLoadPerVector.get(index).addRefCount();
              loadTierConfiguration.incRuleRefCount();
              break;
            }
            //check if vector name in load metric starts with the rule's vector name
            else if (graphUniqueDTO.getVectorName().startsWith(vecNameInRule))
            {
              loadMetrixVectorPresent = true;
              logger.info("Vector in load metric is added newly so going to set Index in RuleInfo.");
              if(ruleInfo.getAlIoadMetricIndex().indexOf(new Integer(i)) < 0)//do not add duplicate entry
                ruleInfo.addLoadMetricIndexInList(i);
              
              alLoadPerVector.get(i).addRefCount();
              loadTierConfiguration.incRuleRefCount();
            }
          }
        }
      }

      if(!loadMetrixVectorPresent)//then set it to Total Load
      {
        // The duplicate check keeps one rule from listing total load twice, but the reference
        // counts are still raised on every call.
        if(!ruleInfo.getAlIoadMetricIndex().contains(0))//do not add duplicate entry
          ruleInfo.addLoadMetricIndexInList(0);
        alLoadPerVector.get(0).addRefCount(); //0th index is for Total Load
        loadTierConfiguration.incRuleRefCount();
      }
      logger.info("method ended. loadTierConfiguration : {}", loadTierConfiguration);
    }
    catch(Exception ex)// may be Index out of bound
    {
      
    }
  }

  /**
   * Returns null when only the total load entry exists; the caller calls it only when there is
   * more than that entry.
   */
  private ArrayList<String> getLoadMetricVectorList(LoadTierConfiguration loadTierConfiguration)
  {
    if(loadTierConfiguration.getAlLoadPerVector().size() > 1)
    {
      //Create array list with size of loadmetric vectors which is current loaded.
      ArrayList<String> loadVecNameList = new ArrayList<String>(loadTierConfiguration.getAlLoadPerVector().size());
      // The placeholder at position 0 keeps indexes aligned with alLoadPerVector, where position 0
      // is total load.
      loadVecNameList.add("");//empty string at 0 index so indexes match alLoadPerVector
      //Create list of vectornames which is currently load for this tier.
      for(int i = 1; i < loadTierConfiguration.getAlLoadPerVector().size(); i++)//0th index contains total load
      {
        loadVecNameList.add(loadTierConfiguration.getAlLoadPerVector().get(i).getGraphUniqueDTO().getVectorName());
      }
      return loadVecNameList;
    }
    return null;
  }

 
  /**
   * Stamped on capacity alerts in processAlertChanges; behavioural alerts take the topology from
   * testRunDataObj instead.
   */
  private String topologyName = "";

  

  

  /**
   * Copies one vector's latest result into its per-vector entry, so that
   * updateLoadMetricValueInBuilder later picks up only satisfied vectors. The entry is looked up
   * by derived-graph formula or by vector name; if there is no entry, nothing is updated.
   */
  private void updateConditionPerVector(ConditonCommonVectorData conditonCommonVectorData, MovingGraphData mgd,
      boolean isSatisfied, double currentValue, double prevValue)
  {
    // A moving graph without a unique key is a derived graph, so its entry is keyed by the formula
    // text.
    if (mgd.getGraphUniqueKeyDTO() == null)
    {
      if (conditonCommonVectorData.getPerVectorMap().get(mgd.getDerivedGraphInfo().getDerivedGraphFormula()) != null)
      {
        conditonCommonVectorData.getPerVectorMap().get(mgd.getDerivedGraphInfo().getDerivedGraphFormula()).setSatisfied(isSatisfied);
        conditonCommonVectorData.getPerVectorMap().get(mgd.getDerivedGraphInfo().getDerivedGraphFormula()).setCurrentValue(currentValue);
        conditonCommonVectorData.getPerVectorMap().get(mgd.getDerivedGraphInfo().getDerivedGraphFormula()).setPrevValue(prevValue);
      }
    }
    else
    {
      if (conditonCommonVectorData.getPerVectorMap().get(mgd.getGraphUniqueKeyDTO().getVectorName()) != null)
      {
        conditonCommonVectorData.getPerVectorMap().get(mgd.getGraphUniqueKeyDTO().getVectorName()).setSatisfied(isSatisfied);
        conditonCommonVectorData.getPerVectorMap().get(mgd.getGraphUniqueKeyDTO().getVectorName()).setCurrentValue(currentValue);
        conditonCommonVectorData.getPerVectorMap().get(mgd.getGraphUniqueKeyDTO().getVectorName()).setPrevValue(prevValue);
      }
    }
  }

  /**
   * Runs NaN alerts for rules that enable them. Each vector in the NaN map that has no alert yet,
   * or whose alert was modified, goes through generateAlertForNaN. Every vector, new or not, is
   * then passed to updateAlertForEventStatus, so unchanged alerts can still emit continue records.
   */
  private void processForNaNAlerts(RuleDataDTO dto, long startTime, long eventTime, long alertTime, long absStartTime)
  {
    logger.debug("Method called. Before generating nan alerts nanDataVectorMap: {}", dto.getNaNDataVectorMap());
    if (dto.isGenerateAlertForNaN() && dto.getNaNDataVectorMap() != null && (dto.getNaNDataVectorMap().size() > 0))
    {
      HashMap<String, ActiveAlerts> naNDataVectorMap = dto.getNaNDataVectorMap();
      Iterator<Map.Entry<String, ActiveAlerts>> itr = naNDataVectorMap.entrySet().iterator();
      ActiveAlerts activeAlerts;
      while (itr.hasNext())
      {
        String naNDataVector = null;
        Map.Entry<String, ActiveAlerts> entry = itr.next();
        naNDataVector = entry.getKey();
        // Maintenance is checked first, so a vector in its window gets neither a new alert nor a
        // continue record this pass.
        if (AlertUtility.isMaintenanceTime(naNDataVector.hashCode(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
        {
          logger.info("naNDataVector: {}, is under maintenance so continuing... ", naNDataVector);
          continue;
        }
        activeAlerts = entry.getValue();

        // A null value means the vector has reported NaN but no alert has been made for it yet.
        if (activeAlerts == null || activeAlerts.isAlertModified() == true)
        {
          activeAlerts = alertGenerator.generateAlertForNaN(alertExInfo, naNDataVector, entry.getValue(), dto, startTime, alertTime, absStartTime);
          // The put only fills a slot whose value was null, which replaces a value and does not
          // change the map's structure, so the open iterator stays valid; a modified existing
          // entry keeps its old reference.
          if (naNDataVectorMap.get(naNDataVector) == null)
            naNDataVectorMap.put(naNDataVector, activeAlerts);
          if (activeAlerts.getEventStatus() == 3)// means alert ended
          {
            // Ended alerts must leave through the iterator; calling naNDataVectorMap.remove here
            // would break the iteration.
            itr.remove();
          }
          // Called even after removal, so the ended alert's final record is still published and
          // added to the history batch.
          updateAlertForEventStatus(activeAlerts, dto, eventTime);
        }
        else
        {
          updateAlertForEventStatus(activeAlerts, dto, eventTime);
        }
      }
    }
  }

  /**
   * Evaluates one severity of a rule for one tier or for all common vectors. Each condition's
   * aggregated current and previous values are tested with isValidVector, and the condition's name
   * goes into the severity's expression map as true or false, with its values added to the
   * message. Returns false when nothing needs to be generated, otherwise the result of
   * generateAlertEvent.
   */
  private boolean generateAlertForAggregate(ArrayList<ConditionDTO> condDTOList, SeverityDTO severityDTO, String conditionFirstTierKey, String tier, AlertRuleCommonVector alertRuleCommonVector, RuleDataDTO dto, Set<Integer> triggeredConditionSet, long startTime, long alertTime, int eventTime, int isNanAlert, int AlertCount, long absStartTime)
  {
    StringBuilder alertMsg = new StringBuilder();
    StringBuilder loadMetricValueBuilder = null;
    StringBuilder alertMsgLocalBuilder = null;

    for (int i = 0; i < condDTOList.size(); i++)
    {
      ConditionDTO conditionDTO = condDTOList.get(i);
      TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap;
      String commonVectorKey;
      String stopMsg = null;
      // Change operators need enough samples; on an advanced rule whose data is not ready the
      // condition is skipped entirely, so it never enters the expression map. NaN alerts are not
      // held back.
      if (conditionDTO.getConditionType() != 2 && RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) && dto.getThreshType() == 4 && alertRuleCommonVector.getDataReadyState() == 0 && isNanAlert == 0)
      {
        logger.debug(" samples are required to generate alert. MGD is not ready for changes operator(Increases Decreases and Changes) in case of advanced");
        continue;
      }
      conditionCommonVectorMap = conditionDTO.getConditionCommonVectorMap();
      // A nonzero special case walks only the keys of one tier, starting at conditionFirstTierKey;
      // otherwise the walk starts at the first key and covers the whole map.
      if (severityDTO.getSpecialCase() != 0)
      {
        commonVectorKey = conditionFirstTierKey;
      }
      else {
        // A condition with no common vectors counts as true only if it is treated as true for NaN;
        // otherwise it is skipped with no expression-map entry, so it cannot affect the AND or OR
        // result.
        if (conditionCommonVectorMap.size() == 0) {
          if(conditionDTO.isTreatedAsTrueForNaN()){
            triggeredConditionSet.add(conditionDTO.getConditionId());
            severityDTO.getExpMap().put(conditionDTO.getName(), true);
            
           if(alertMsg.length() > 0)
              alertMsg.append("\n");
           alertMsg.append(conditionDTO.getName()).append(": Always True");
          }
          continue;
        }
        commonVectorKey = conditionCommonVectorMap.firstKey();
      }

      double currentAggrvalue = 0;
      double prevAggrValue = 0;
      double totalCount = 0;
      int commonVectorCount = 0;
      // Walks keys in sorted order with higherKey and stops at the end of the map or at the first
      // key outside the tier. With tier T1, the keys T1 and T1>S1 match but T10 does not.
      while (true) {
        logger.trace("conditionFirstTierKey:{}", commonVectorKey);
        if (commonVectorKey == null) {
          break;
        }
        boolean isTierSame = false;
        if (severityDTO.getSpecialCase() == 0) {
          isTierSame = true;
        }
        else
          isTierSame = commonVectorKey.startsWith(tier + ">") || commonVectorKey.equals(tier);

        if (!isTierSame)
          break;

        ConditonCommonVectorData conditonCommonVectorData = conditionCommonVectorMap.get(commonVectorKey);
        logger.trace("conditonCommonVectorData:{}, aggrCurrentValue : {}", conditonCommonVectorData, currentAggrvalue);
        if (conditonCommonVectorData == null) {
          commonVectorKey = conditionCommonVectorMap.higherKey(commonVectorKey);
          logger.trace("continuing to next common vector...");
          continue;
        }
        // Only common vectors with at least one vector are counted. Marking them satisfied here is
        // what lets updateLoadMetricValueInBuilder list their load values, even if the condition
        // then fails.
        if (conditonCommonVectorData.getTotalVector() > 0)
        {
          conditonCommonVectorData.setSatisfied(true);
          totalCount++;
          // These data types are summed here and divided by totalCount later. Example: current
          // values 10, 20 and 30 give 60 / 3 = 20.
          if ((conditionDTO.getDataType() == 0 || conditionDTO.getDataType() == 2 || conditionDTO.getDataType() == 1 || conditionDTO.getDataType() == 5)) {
            currentAggrvalue += conditonCommonVectorData.getCurrentValue();
            prevAggrValue += conditonCommonVectorData.getPrevValue();
          }
          else if (conditionDTO.getDataType() == 3) {
            if (currentAggrvalue > conditonCommonVectorData.getCurrentValue() || currentAggrvalue == 0) {
              currentAggrvalue = conditonCommonVectorData.getCurrentValue();
            }
            if (prevAggrValue > conditonCommonVectorData.getPrevValue() || prevAggrValue == 0) {
              prevAggrValue = conditonCommonVectorData.getPrevValue();
            }
          }
          else if (conditionDTO.getDataType() == 4) {
            if (currentAggrvalue < conditonCommonVectorData.getCurrentValue()) {
              currentAggrvalue = conditonCommonVectorData.getCurrentValue();
            }
            if (prevAggrValue < conditonCommonVectorData.getPrevValue()) {
              prevAggrValue = conditonCommonVectorData.getPrevValue();
            }
          }
        }

        commonVectorKey = conditionCommonVectorMap.higherKey(commonVectorKey);
      }
      // A treated-as-true condition that had no counted vectors stays true if it was already
      // triggered in an earlier pass; triggeredConditionSet is owned by the caller.
      if (conditionDTO.isTreatedAsTrueForNaN() && totalCount == 0 && triggeredConditionSet.contains(conditionDTO.getConditionId()))
      {
        severityDTO.getExpMap().put(conditionDTO.getName(), true);
        if(alertMsg.length() > 0)
          alertMsg.append("\n");
        alertMsg.append(conditionDTO.getName()).append(": Always True");
        continue;
      }

      logger.trace("aggrCurrentValue:{}, aggrPrevValue:{}, totalCount : {}", currentAggrvalue, prevAggrValue, totalCount);
      // Averaging applies only to the summed data types, and the totalCount check avoids dividing
      // by zero.
      if (totalCount != 0 && (conditionDTO.getDataType() == 0 || conditionDTO.getDataType() == 2 || conditionDTO.getDataType() == 1 || conditionDTO.getDataType() == 5))
      {
        currentAggrvalue = currentAggrvalue / totalCount;
        prevAggrValue = prevAggrValue / totalCount;
      }
      // With no counted vectors the condition is false, whatever isValidVector would say.
      if (totalCount != 0 && AlertUtility.isValidVector(conditionDTO, currentAggrvalue, prevAggrValue))
      {
        triggeredConditionSet.add(conditionDTO.getConditionId());
        severityDTO.getExpMap().put(conditionDTO.getName(), true);

        // add to alarm string and count
        updateLoadMetricValueInBuilder(conditionDTO, conditionDTO.getConditionCommonVectorMap(), alertMsg, loadMetricValueBuilder, currentAggrvalue, prevAggrValue);
      }
      else
      {
        // Failing conditions are written to a separate builder, which is used only when an
        // existing alert is being stopped.
        severityDTO.getExpMap().put(conditionDTO.getName(), false);
        if (alertMsgLocalBuilder == null)
          alertMsgLocalBuilder = new StringBuilder();
        updateLoadMetricValueInBuilder(conditionDTO, conditionDTO.getConditionCommonVectorMap(), alertMsgLocalBuilder, loadMetricValueBuilder, currentAggrvalue, prevAggrValue);
        loadMetricValueBuilder = null;
      }

    }

    double stopFlag = 0;
    boolean needToCreateAlert = true;

    boolean isExpSatisfied = isExpressionSatisfied(severityDTO);

    if (isExpSatisfied == false)
    {
      // An alert is skipped only when all three hold: the expression is false, no alert is active,
      // and the rule is not advanced. Otherwise the generator is called, with stopFlag -50
      // whenever the expression failed.
      if (alertRuleCommonVector.getActiveAlert() == null)// if alert doesnot exist then just compare the severity
      {
        if (dto.getThreshType() != 4)// if rule is not advance then just return
        {
          needToCreateAlert = false;
        }
      }
      else// otherwise generate stopping alert
      {
        // The stop message lists the failing conditions first, then any satisfied ones.
        if(alertMsg.length() > 0)
          alertMsg = alertMsgLocalBuilder.append("\n").append(alertMsg);
        else
          alertMsg = alertMsgLocalBuilder;
      }
      stopFlag = -50;
    }
    if (needToCreateAlert == false) {
      return false;
    }

    if (generateAlertEvent(severityDTO.getSpecialCase(), dto.getAlertType(), alertRuleCommonVector, dto, tier, severityDTO.getConditionExp(), startTime, alertTime, eventTime, isNanAlert, 0, 0, stopFlag, AlertCount, triggeredConditionSet, alertMsg.toString(), absStartTime))
      return true;
    return false;
  }

  /**
   * Adds one line per condition in the form "name: AV-20; BV-15; LMV-3, 4". BV is added only for
   * behaviour, change or percentage-of-capacity operators. LMV lists the non-negative load values
   * of satisfied per-vectors inside satisfied common vectors, skipping NaN status 7.
   */
  private void updateLoadMetricValueInBuilder(ConditionDTO conditionDTO, TreeMap<String, ConditonCommonVectorData> conditionCommVectMap, StringBuilder alertMsg, StringBuilder loadMetricValueBuilder, double currentAggrvalue, double prevAggrValue) {
    Iterator<Map.Entry<String, ConditonCommonVectorData>> commonVectorIterator = conditionCommVectMap.entrySet().iterator();
    while (commonVectorIterator.hasNext()) {
      Map.Entry<String, ConditonCommonVectorData> commonEntry = commonVectorIterator.next();
      if (commonEntry.getValue().isSatisfied() == false)
        continue;
      Set<Map.Entry<String, ConditionPerVectorData>> perVectorSet = commonEntry.getValue().getPerVectorMap().entrySet();
      Iterator<Map.Entry<String, ConditionPerVectorData>> perVectorIterator = perVectorSet.iterator();
      while (perVectorIterator.hasNext())
      {
        Map.Entry<String, ConditionPerVectorData> perEntry = perVectorIterator.next();
        if (perEntry.getValue().isSatisfied() == true && perEntry.getValue().getNanStatus() != 7)// load metric value is added only for satisfied vectors with a non-negative load value
        {
          if (perEntry.getValue().getLoadValue() >= 0)
          {
            if (loadMetricValueBuilder == null)
            {
              loadMetricValueBuilder = new StringBuilder();
              loadMetricValueBuilder.append(AlertUtility.skipZeroDecimal(perEntry.getValue().getLoadValue()));
            }
            else
            {
              loadMetricValueBuilder.append(", ").append(AlertUtility.skipZeroDecimal(perEntry.getValue().getLoadValue()));
            }
          }
        }
      }
    }

    // Conditions are separated by newlines, so the first line has no leading break.
    if (alertMsg.length() > 0)
      alertMsg.append("\n");
    alertMsg.append(conditionDTO.getName()).append(": AV-").append(AlertUtility.skipZeroDecimal(currentAggrvalue));
    if(RuleUtility.isBehaviorType(conditionDTO.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(conditionDTO.getOperator()) || RuleUtility.isPercentageOfAppliedForCapacity(conditionDTO.getOperator(), conditionDTO.getConditionType()))
      alertMsg.append("; BV-").append(AlertUtility.skipZeroDecimal(prevAggrValue));
    if (loadMetricValueBuilder != null)
    {
      alertMsg.append("; LMV-").append(loadMetricValueBuilder.toString());
    }

  }

 

  /**
   * Folds the expression map left to right: the first entry sets the result and each later one is
   * combined with OR when the rule operator is 0, otherwise with AND. Example: {A: true, B: false}
   * gives true with OR and false with AND. An empty map or any exception gives false.
   */
  private boolean isExpressionSatisfied(SeverityDTO severityDTO)
  {
    try {

      int i = 0;
      boolean isSatisfied = false;
      logger.trace("severity expMap: {}, operator: {}", severityDTO.getExpMap(), severityDTO.getRuleOperator());
      for (Map.Entry<String, Boolean> e : severityDTO.getExpMap().entrySet())
      {
        if (severityDTO.getRuleOperator() == 0)// OR
        {
          if (i == 0)
            isSatisfied = e.getValue();
          else
            isSatisfied = isSatisfied || e.getValue();
        }
        else// AND
        {
          if (i == 0)
            isSatisfied = e.getValue();
          else
            isSatisfied = isSatisfied && e.getValue();
        }
        i++;
      }

      return isSatisfied;

    }
    catch (Exception e)
    {
      logger.error("Exception in parsing script - ", e);
      return false;
    }
  }

  /**
   * Passes the vector group's current alert to the generator and stores what comes back. Returns
   * false only for level-1 rules when the generator returns null; other levels return true even
   * then.
   */
  public boolean generateAlertEvent(byte specialCase, byte level, AlertRuleCommonVector alertRuleCommonVector, RuleDataDTO dto, String commVectorKey, String conditionExp, long startTime, long alertTime, int eventTime, int isNanAlert, int isRuleAlert, int alertGenType, double stopFlag, int AlertCount, Set<Integer> triggeredConditionSet, String alertMsg, long absStartTime)
  {
    logger.debug("method called. alertValStr : {}", alertMsg);

    ActiveAlerts activeAlert = alertRuleCommonVector.getActiveAlert();

    ActiveAlerts localActiveAlert = alertGenerator.generateAlert(specialCase, level, dto, commVectorKey, conditionExp, startTime, alertTime, eventTime, isNanAlert, isRuleAlert, alertGenType, stopFlag, activeAlert, alertExInfo, AlertCount, triggeredConditionSet, alertMsg);
    if (dto.getLevel() == 1 && localActiveAlert == null) {
      return false;
    }

    {
      if (alertRuleCommonVector.getActiveAlert() == null)
      {
        alertRuleCommonVector.setActiveAlert(localActiveAlert);
      }

      // updateAlertForEventStatus returns null once the alert has ended, which clears the slot so
      // the next satisfied pass starts a fresh alert.
      alertRuleCommonVector.setActiveAlert(updateAlertForEventStatus(localActiveAlert, dto, absStartTime));
    }
    return true;
  }

  /**
   * A modified alert is copied, sent to ActiveAlertDataClient and added to the history batch. An
   * ended one (status 3) gets an "Ended <severity> Alert" message and comes back as null. An
   * unmodified alert may instead emit a continue record. Exceptions are logged, and the alert
   * passed in is returned.
   */
  private ActiveAlerts updateAlertForEventStatus(ActiveAlerts activeAlert, RuleDataDTO dto, long alertTime)
  {
    if (activeAlert != null)
    {
      logger.debug("method called. isAlertModified : {}", activeAlert.isAlertModified());

      try
      {
        if (activeAlert.isAlertModified() == true)
        {
          ActiveAlerts localAlert = activeAlert.copyActiveAlert(true);
          String message = activeAlert.getAlertMsg();

          if (activeAlert.getEventStatus() == 3)
          {
            // A message of "-" means there is no detail text, so no " - " suffix is added.
            if (message.equals("-") == false)
            {
              localAlert.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlert.getPreviousSeverity()) + " Alert - " + activeAlert.getAlertMsg());
            }
            else
            {
              localAlert.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlert.getPreviousSeverity()) + " Alert");
            }
            activeAlert = null;
          }

          ActiveAlertDataClient.getInstance().updateAlert(localAlert);
          if (localAlert.getAlertType() == 0)
            alertInfoHistory.getActiveCapacityAlerts().add(localAlert);
          else
            alertInfoHistory.getActiveBehaviouralAlerts().add(localAlert);
        }
        else
        {
          activeAlert.setScheduleStatus((byte) 1);
          // if check_status is enabled then create a copy of the alert in alert history with a Continue alert message and status as Open.
          String firstAlertMessage = "Continue alert - Alert generated at time = ";

          // The setting is compared as a string: "0" spaces continue records by the rule's check
          // interval, "1" uses the rule's last continuous-check time, and any other value produces
          // no continue records.
          String consolidateContinuesAlert = Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0");
          if (dto.isCheckStatus())
          {
            // Example for mode "0": check interval 300 and last check at 1000 give a record once
            // alertTime is 1300 or more; storing 1300 makes the next one due at 1600.
            if( (consolidateContinuesAlert .equals("0") && alertTime >= (dto.getCheckStatusTime() + activeAlert.getCheckAlertStatusTime())) ||
              (consolidateContinuesAlert .equals("1") && alertTime >= dto.getLastChkContinuousAlertTime()) )          
            
            {
              // The status is set before the copy is taken. processAlertChanges skips status 2
              // when writing to the DB buffer, so this record, already appended below, is not
              // written twice.
              activeAlert.setEventStatus((byte) 2);
              activeAlert.setEventState((byte) 1);
              activeAlert.setCheckAlertStatusTime(alertTime);
              ActiveAlerts localAlert = activeAlert.copyActiveAlert(true);

              if (activeAlert.getAlertMsg().equals("-") == false)
                localAlert.setAlertMsg(firstAlertMessage + activeAlert.getAlertTime() + ". " + activeAlert.getAlertMsg());
              else
                localAlert.setAlertMsg(firstAlertMessage + activeAlert.getAlertTime() + ".");

              // add the continue alert to the alert history buffer
              alertDBHistoryObj.appendAlertToAlertHistoryBuf(localAlert);
              if (activeAlert.getAlertType() == 0)
                alertInfoHistory.getActiveCapacityAlerts().add(localAlert);
              else
                alertInfoHistory.getActiveBehaviouralAlerts().add(localAlert);
            }
          }
        }
      }
      catch (Exception ex)
      {
        logger.error("Exception - ", ex);
      }
    }
    return activeAlert;
  }

  /**
   * Runs only when the ND public key is available or the client keyword is enabled. It hands
   * seperateEntityManagerThread a copy, so the later reset of the batch does not affect it.
   */
  private void entityAlertManagerUpdateAlerts(AlertExInfo alertInfoHistory)
  {
    logger.info("method called.");
    try
    {
      if (Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
        logger.info("As alerts are generated so need to  update alerts...");
        // Add alerts to entity alert manager for the topology page, working on a copy of the alerts
        seperateEntityManagerThread(alertInfoHistory.copyAlertExInfo(true));
      }
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    }
  }

  /**
   * Flushes one batch of alert changes, and is synchronized so that two flushes never interleave.
   * Every alert is grouped by rule id in the action manager. Alerts whose status is not 2 are also
   * appended to the DB history buffer and gathered for the entity manager.
   */
  private synchronized void processAlertChanges(boolean needClearAlerts, AlertExInfo alertInfoHistory)
  {
    nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

    logger.info("Method called. testRunNum : {}", testRunNum);
    try
    {
      AlertExInfo alertExInfoNew = null;
      ListIterator<ActiveAlerts> itr = alertInfoHistory.getActiveCapacityAlerts().listIterator();
      alertExInfoNew = new AlertExInfo();

      while(itr.hasNext())
      {
        ActiveAlerts activeAlert = itr.next();
        int ruleId = activeAlert.getRuleId();
        activeAlert.setTopologyName(topologyName);
        logger.info("Capacity Method called. ################ : {}", AlertPolicy.getPolicyList().size());
       
        
        // Groups all alerts of one rule into one list, so policy actions see each rule's changes
        // together.
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
        {
        
        	alertActionManager.getHmCapacityActiveAlert().get(ruleId).add(activeAlert);
         }
        else
        {
          ArrayList<ActiveAlerts> list= new ArrayList();
          list.add(activeAlert);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, list);
        }

       
        logger.debug("Alert is added in History : {}", activeAlert);
        
        // Status-2 continue records were already appended to the DB buffer by
        // updateAlertForEventStatus, so they only take part in grouping here.
        if (activeAlert.getEventStatus() != 2)
        {
        	alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);
        	 
        	alertExInfoNew.getActiveCapacityAlerts().add(activeAlert);
        }      
      }

      ListIterator<ActiveAlerts> itr2 = alertInfoHistory.getActiveBehaviouralAlerts().listIterator();

      while (itr2.hasNext())
      {
        ActiveAlerts activeAlert = itr2.next();
        int ruleId = activeAlert.getRuleId();
        activeAlert.setTopologyName(testRunDataObj.getTopologyName());
        logger.info("Behaviour Method called. ################ : {}", AlertPolicy.getPolicyList().size());

      

        if (alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))
        {
        	alertActionManager.getHmBehaviorActiveAlert().get(ruleId).add(activeAlert);
         }
        else
        {
          ArrayList<ActiveAlerts> list= new ArrayList();
          list.add(activeAlert);
          alertActionManager.getHmBehaviorActiveAlert().put(ruleId, list);
        }
      
        logger.debug("Alert is added in History : {}", activeAlert);
        
        if (activeAlert.getEventStatus() != 2)
        {
        	alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);
        	 
        	alertExInfoNew.getActiveBehaviouralAlerts().add(activeAlert);
        }

              }
      // Actions read the grouped maps, so this must run before the maps are cleared below.
      if(alertSettingObj.isPolicyEnable()){
      alertActionManager.manageAlertActions();
      }
      
      alertDBHistoryObj.writeAlertHistory();
      // Entity-manager updates are skipped when the caller is clearing alerts.
      if (needClearAlerts == false)
        entityAlertManagerUpdateAlerts(alertExInfoNew);

      // Emptying the batch and the grouped maps lets the next pass start fresh; this happens only
      // if no exception was thrown earlier in the try.
      alertInfoHistory.reset();
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();

    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }
  /**
   * Passed as the caller tag in every getTestRunData call made here.
   */
  private static final String className = "AlertEngine";

  // Whether aggregate samples are activated
  private boolean isAggrCacheEnable = false;

  /**
   * This flag and the next are set only in init's continuous branch, from the blocking cache
   * checks.
   */
  private boolean isAggrCacheAvailable = false;
  /**
   * Started or stopped through stopStartExternalAlertCleanerThread, using the clear-on-interval
   * flag and the clear time in minutes from alertSettingObj.
   */
  private ExternalAlertCleaner externalAlertCleaner = null;

  /**
   * Looked up by the name "JavaScript"; ScriptEngineManager returns null when no engine of that
   * name is installed.
   */
  ScriptEngine scriptEngine = null;

  /**
   * Keyed by alert key with a time per key; reads and writes go through methods that lock on the
   * map itself.
   */
  private Map<String, Long> lastPostedTSofActiveAlert = new HashMap<String, Long>();

  /**
   * Stays 1 in the code here and is only read through getOpCode.
   */
  private int opCode = 1;

  /**
   * Held in milliseconds and defaults to one minute; init replaces it with a value read in
   * minutes, e.g. the default "30" gives 30 * 60 * 1000 = 1,800,000.
   */
  private int customthresholdTS = 1 * 60 * 1000;
  private long lastTSOfCustomAlert = 0;

  public int getOpCode() {
    return opCode;
  }

  public PredictionAlerting getPredictionAlertingObj() {
    synchronized (predictionAlertingObj) {
      return predictionAlertingObj;
    }
  }

  /**
   * The lock is held only while the reference is returned, so it does not cover what the caller
   * later does with the live map.
   */
  public Map<String, Long> getLastPostedTSofActiveAlert() {
    synchronized (lastPostedTSofActiveAlert) {
      return lastPostedTSofActiveAlert;
    }
  }

  /**
   * A second put for the same alert key replaces the earlier time.
   */
  public void setLastPostedTSofActiveAlert(String alertKey, long time) {
    synchronized (lastPostedTSofActiveAlert) {
      lastPostedTSofActiveAlert.put(alertKey, time);
    }
  }

  public AlertEngine(NetstormListener nsListener) {
    this.nsListener = nsListener;
    // settings, rules and caches are loaded by init on a thread of its own, since init waits
    // until the listener has a running test run
    Thread initThread = new Thread(this::init, "AlertEngineInit");
    initThread.setDaemon(true);
    initThread.start();
  }

  /**
   * The order of steps matters: settings come first because almost every later object takes
   * alertSettingObj, and alertMode must be set before the mode-dependent branches. Any exception
   * is logged and ends init, leaving the remaining fields at their defaults.
   */
  private void init() {
    try {
      logger.debug("method called");

      alertSettingObj = AlertSetting.readAlertSettingFromFile();
      alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());// update program global;
      alertSettingObj.setAlertProfilingLevel(alertSettingObj.getAlertProfilingLevel());// update profiling global
      alertSettingObj.readAlertMailSMSConfFromJson();
      
      // The JSON overrides are applied after the settings file is read, so JSON values win;
      // maintenance ids are updated only after the maintenance configuration is in place.
      AlertConfigMapping.readAndOverrideAlertSettingFromJson(alertSettingObj);
      AlertMaintenanceHandler.readAndOverrideMaintenanceConfFromJson(alertSettingObj);
      updateMaintenanceId();
      AlertUtility.setSourceInformation();
      
      // Custom alert save interval is configured in minutes
      customthresholdTS = Integer.parseInt(AlertUtility
          .getConfigValue("netstorm.alert.customAlertSaveInterval", "30")) * 60 * 1000;

      // Remains an empty string if the key is missing or null, or if reading it throws.
      String msgAppend = "";
      try
      {
        msgAppend = Config.getValue("netstorm.alert.msgAppend");
        if (msgAppend == null)
          msgAppend = "";
      }
      catch (Exception ex)
      {
        logger.error("Error : netstorm.alert.msgAppend is not set.");
      }
      alertSettingObj.setMailMsgAppend(msgAppend); 
      
      ScriptEngineManager sem = new ScriptEngineManager();
      scriptEngine =  sem.getEngineByName("JavaScript");
      
      logger.debug("alertSettingObj : {}", alertSettingObj);
     
      // The product name feeds both the mode choice below and AlertActionManager.
      strProductName = RuleUtility.getProductName();
     
      // to read any existing alerts
      alertExInfo = (AlertExInfo) AlertUtility
          .readObjectFromFile(AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj");

      if (alertExInfo == null)  // If not read, instantiate
        alertExInfo = new AlertExInfo();

      // Must run before any alertMode test further down, since it is what assigns alertMode.
      setBaselineConfigMode(strProductName);
      
      alertInfoHistory = new AlertExInfo();
      alertDBHistoryObj = new AlertDBHistory();
      alertDBHistoryObj.setAlertSettingObj(alertSettingObj);
      alertActionManager = new AlertActionManager(alertSettingObj, strProductName);
    
      // Setting alert clear on based on alertSettingObj
      stopStartExternalAlertCleanerThread(false, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());
      
      // Entity alerts are handled only when ND public key is available or ND client keyword is enabled
      if (Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
        logger.debug("Creating instance of EntityAlertManager.");
        entityAlertManager = new EntityAlertManager(nsListener, this);
        startClientEntityDataProcessorThread();
      }

      // The container is loaded, its MBD map is built, it is initialised with the current time,
      // and only then is the product's baseline configuration read into it.
      baselineContainer = BaselineContainer.loadBaselineContainer();
      baselineContainer.createMBDMap();
      baselineContainer.init(System.currentTimeMillis());
      baselineContainer.loadAlertBaselineConfigFromFile(strProductName);

      derivedDataProcessor = new DerivedDataProcessor();

      //common/Vector separator changes
      RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());

      try
      {
        // The value is a percentage and is turned into a fraction: 80 gives 0.8, while 0, a
        // negative number or 150 falls back to 50 and gives 0.5; a value that cannot be parsed
        // also gives 0.5.
        goodSamplePct = Double.parseDouble(Config.getValue("netstorm.alert.goodSamplePct"));
        if (goodSamplePct <= 0 || goodSamplePct > 100)
          goodSamplePct = 50.0;
        goodSamplePct /= 100;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.goodSamplePct keyword is not set.");
        goodSamplePct = 0.5;
      }

      try
      {
        // Only the exact value 1 turns RTG reading on; any other number leaves it false.
        int intVal = Integer.parseInt(Config.getValue("netstorm.alert.readFromRTG"));
        if (intVal == 1)
          isReadFromRTG = true;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.readFromRTG keyword is not set.");
      }

      try
      {
        int intVal = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG"));
        if (intVal == 1)
          isReadFromAggrRTG = true;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.readFromAggregateRTG keyword is not set.");
      }
      
      // Check whether aggregate samples are activated
      isAggregateCacheEnable();
      
      // A failure here is logged, and init still goes on to the mode-specific setup.
      try
      {
        predictionAlertingObj = new PredictionAlerting();
        predictionAlertingObj.initPredictionConfig();
        predictionAlertingObj.createAndStartPredictionThread();
      }
      catch(Exception ex)
      {
        logger.error("Exception e: ", ex);
      }
      
      logger.info("netstorm.alert.readFromRTG : {}, netstorm.alert.readFromAggregateRTG : {}, RuleUtility.vectorSeperator : {}, isAggrCacheEnable : {},alertMode :{}",
          isReadFromRTG, isReadFromAggrRTG, RuleUtility.vectorSeperator, isAggrCacheEnable, alertMode);

      try
      {
        // Add tomcat start entry in alert history
        if (alertMode >= 1)
        {
          int trNum = nsListener.getPrimaryRunningTR();
          
          logger.info("Starting tomcat and entry in data base Tr number : {}", trNum);
          String partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(trNum);
          if (partitionName != null)
          {
            testRunDataObj = nsListener.getTestRunData(trNum, className);
            logger.info("epoch Time : {}, Partition Name : {}",testRunDataObj.getEpochTimeStamp(), partitionName);
            // Uses the test run's log directory, the partition directory with a trailing slash,
            // and the epoch time of the test run.
            alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + trNum, partitionName + "/", AlertUtility.getEpocTime(null, trNum + ""));
            // The start entry is appended to the history buffer and then written out at once
            // rather than waiting for buffered writes.
            ActiveAlerts alertObj = alertDBHistoryObj.createAlertObj((byte)5, (byte)0x01, "-", -1, "Tomcat started.", "-");
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj);
            alertDBHistoryObj.writeAlertHistory(); //forcefully write

          }

        }
      }catch(Exception ex)
      {
        logger.error("Exception - ", ex);
      }
      
      // For Continuous Mode
      if (alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG))
      {
        logger.info("Test is running in Continuous Mode");
        // The baseline object is created first so that it can receive the final rule array once
        // vendor rules have been merged into it.
        CreateBaselineData createBaselineDataObj = createBaselineObj();

        arrAlertRules = loadAlertRules();
        loadVendorDefaultAlertRules();

        //Create alertPolicy tree of complete rules, which will be used in mappingBDToRule
        AlertPolicy.loadPolicies(arrAlertRules, getPredictionAlertingObj().getPredictionConfig());

        //Load Action of all Rule in alert action Map
        AlertPolicy.loadActions();

        //gave reference of array of rules to create baseline
        createBaselineDataObj.setArrAlertRules(arrAlertRules);

        // Called before the primary test run number is read and given to the baseline object.
        checkTRNumberPresentInListener();
        int trNum = nsListener.getPrimaryRunningTR();
        createBaselineDataObj.setTRNum(trNum);

        // Each check can block init for up to 20 tries of 30 seconds, i.e. about 10 minutes, when
        // its cache never becomes available.
        isAggrCacheAvailable = checkAggrigateCacheAvailable();
        isNormalCacheAvailable = checkNormalCacheAvailable();

        logger.trace("Got Test Run Number : {}, isAggrCacheAvailable : {}, isNormalCacheAvailable : {}", trNum, isAggrCacheAvailable, isNormalCacheAvailable);

        readFromRTGAndCache(createBaselineDataObj);

      }
      else
      {
        logger.info("Test is running in Non-Continuous Mode");
        
        // Rules are loaded before the policy tree because loadPolicies is built from the complete
        // rule array.
        arrAlertRules = loadAlertRules();
        
        //Loading the vendor default rules if alert mode is not threshold alert
        if(alertMode != 0)
          loadVendorDefaultAlertRules();
        
        //Create alertPolicy tree of complete rules, which will be used in mappingBDToRule
        AlertPolicy.loadPolicies(arrAlertRules, getPredictionAlertingObj().getPredictionConfig());

        //Load Action of all Rule in alert action Map
        AlertPolicy.loadActions();

        //Read GDF by partition and version of last data packet from TestRunPacketCache
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className); 
        
        // The cast to long gives an integer string, so a numeric value such as 5.0 is written as
        // "5"; partition and version strings pick the GDF that matches the last cached packet.
        String partitionName = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName() + "";        
        String versionStr = (long) testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion() + "";
        
        graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionName, versionStr); 
        
        // Mode 2 needs the load-tier map as well as the vector list; other modes only need the
        // vector list.
        if(alertMode == 2)  //ND Alert
        {         
          checkTRNumberPresentInListener();
          createLoadMetricStructure(); 
        }
        else
        {          
          uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);         
        }
        // Uses the current date together with the configured bad-time data.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
      }
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }

  }

  /**
   * Adds each vendor rule whose name is not already used by a configured rule, giving it a new id
   * and storing it at that index; rules with a duplicate name are skipped. Relies on arrAlertRules
   * having been loaded first.
   */
  private void loadVendorDefaultAlertRules()
  {  
    // The empty array only serves as the target type for the JSON conversion.
    RuleDataDTO[] ruleObjTemp = new RuleDataDTO[0];
    String vendorRuleFilePath = AlertConstants.VENDOR_DEFAULT_ALERT_WORK_PATH + "alertRules.json";
    // A missing vendor file leaves the rule array and the rule file untouched.
    if(!(new File(vendorRuleFilePath).exists()))
    {
      logger.error("Vender Alert Rule file doesn't exist so return.");
      return;  
    }
    
    try
    {
      //Read the json file , and convert into RuleDataDTO Array object
      RuleDataDTO[] vendorRuleArr = (RuleDataDTO[]) AlertUtility.readJsonFileToObject(ruleObjTemp, vendorRuleFilePath);
      if(vendorRuleArr == null) 
      {
        logger.error("Vender AlertRule array is null...");
        return;
      }
      
      boolean isChanged = false;
      
      // checking if the rule is already present
      for(int i = 0; i < vendorRuleArr.length; i++)
      {
        RuleDataDTO vendorRuleObj = vendorRuleArr[i];
        boolean isRuleExist = false;
      
        // Linear search by name over the whole rule array for each vendor rule.
        for(int j = 0; j < arrAlertRules.length; j++)
        {
          RuleDataDTO ruleObjFrmRuleArr = arrAlertRules[j];
          // Slots without a rule are null because the array is indexed by rule id, so these gaps
          // are skipped.
          if(ruleObjFrmRuleArr == null)
            continue;
          
          if(ruleObjFrmRuleArr.getName().equals(vendorRuleObj.getName()))
          {
            isRuleExist = true; 
            break;
          }
        }
        
        if(!isRuleExist)
        {
          // assign new rule id to the vendor rule
          int newRuleID = assignRuleID();
          // setting the new rule id to the vendor rule obj
          vendorRuleObj.setRuleId(newRuleID);
          if(vendorRuleObj.isEnable())
          {            
            // For a level-0 rule with a non-zero vector mode, the tier list is rebuilt from the
            // rule's pattern instead of being taken from the file.
            if(vendorRuleObj.getLevel() == 0 && vendorRuleObj.getVectorMode() != 0)
            {
              // Test level rule: clear the tiers and add all tiers that are present in the pattern
              vendorRuleObj.getTiers().clear();
              getAllTierListFromPattern(vendorRuleObj.getTiers(), vendorRuleObj.getPattern());              
            }
            // Only enabled vendor rules get BD structures and update the max condition id;
            // disabled ones are still added to the array.
            createNonLoadBDStructureAndSetMaxConditionId(vendorRuleObj); 
          }
          
          // These two values are set on every newly added vendor rule, whether or not it is
          // enabled.
          vendorRuleObj.setAlertType((byte) 1);
          vendorRuleObj.setRuleCategory((byte) 0);
          updateRuleDisplayString(vendorRuleObj);         
          // Stored at the index equal to its id, so assignRuleID must return an index that fits in
          // arrAlertRules.
          arrAlertRules[newRuleID] = vendorRuleObj;
          
          isChanged = true;
          logger.trace("RuleDataDTO after loading rule : {}", vendorRuleObj);
        }
      }
      
      // The rule file is rewritten only when at least one vendor rule was added; if every vendor
      // name already exists, nothing is written.
      if(isChanged)
        RuleUtility.writeRuleInFile(arrAlertRules);
    }catch(Exception ex)
    {
      logger.error("Exception: ", ex);
    }
  }

  /**
   * Polls the normal cache flag up to 20 times and returns true as soon as it is set. A check that
   * finds it not ready waits 30 seconds, while an exception waits 10 seconds. After 20 failed
   * tries, or if getting the test run data fails, it returns false.
   */
  private boolean checkNormalCacheAvailable()
  {
    int maxCount = 20;
    int count = 0;
    boolean isAvailable = false;
    try
    {
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);

      TestRunPacketCache testRunPacketCacheObj = testRunData.getTestRunPacketCacheObj();

      while (count < maxCount)
      {
        try
        {
          // This log line dereferences the last data packet, so if no packet is present the try
          // counts as a failure with a 10-second wait, even when the flag is already set.
          logger.info("LAST PACKET TS OF NORMAL CACHE - {}, DashboardServerStartup.isCacheDataAvailable : {}", new Date((long) testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()),
              DashboardServerStartup.isCacheDataAvailable);

          if (!DashboardServerStartup.isCacheDataAvailable)
          {
            logger.info("Normal packet cache is not available so waiting .....");
            count++; // increasing count
            isAvailable = false;
            Thread.sleep(30000l); // Sleep for 30 sec and again check for cache
                                  // is available
            continue;
          }
          else
            return true;

        }
        catch (Exception ex)
        {
          count++; // increasing count
          Thread.sleep(10000l); // Sleep for 10 seconds again check for cache
                                // invalid
          logger.error("Exception in getting cache so waiting..", ex);
        }
      }

    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
    
    return isAvailable;

  }

  /**
   * Returns false at once when aggregate samples are not activated, so isAggregateCacheEnable must
   * run first; otherwise it polls the same way as the normal cache check.
   */
  private boolean checkAggrigateCacheAvailable()
  {
    int maxCount = 20;
    int count = 0;
    boolean isAvailable = false;

    try
    {
      if (isAggrCacheEnable)
      {
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);

        TestRunPacketCache aggrTestRunPacketCacheObj = testRunData.getAggrTestRunPacketCacheObj();

        while (count < maxCount)
        {
          try
          {
            logger.info("LAST PACKET TS - {}, testRunData.isAggregateCacheAvailable() : {}", new Date((long) aggrTestRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()), testRunData.isAggregateCacheAvailable());
            
            if (!testRunData.isAggregateCacheAvailable())
            {
              logger.info("Aggrigate packet cache is not available so waiting .....");
              count++;// increasing count
              isAvailable = false;
              Thread.sleep(30000l);// Sleep for 30 sec and again check for cache
                                   // is available
              continue;
            }
            else
            {
              return true;
            }

          }
          catch (Exception ex)
          {
            count++;// increasing count
            Thread.sleep(10000l);// Sleep for 10 seconds again check for cache
                                 // invalid
            logger.error("Exception in getting cache so waiting..");
          }

        }
      }
    }catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
    
    return isAvailable; 
  }

  /**
   * Sets the flag only when the keyword is exactly 1 and never resets it to false; a missing or
   * unparsable value is logged.
   */
  private void isAggregateCacheEnable()
  {
    try
    {
      int intVal = Integer.parseInt(Config.getValue("netstorm.execution.activateAggregateSamples"));
      logger.info("netstorm.execution.activateAggregateSamples - {}", intVal);
      if (intVal == 1)
        isAggrCacheEnable = true;
    }
    catch (Exception ex)
    {
      logger.error("Error : netstorm.execution.activateAggregateSamples keyword is not set.");
    }

  }
  
  /**
   *  This method sets the mode of baseline
   * @param productName
   */
  public void setBaselineConfigMode(String productName)
  {
    try
    {
      logger.info("method called. productName : {}", productName);

      // The continuous-mode check comes first, so it takes priority over the product name; any
      // product other than NVSM falls through to mode 0.
      if(RuleUtility.isNDE_Continuous_Mode())
        setBaselineConfigMode((byte) 2); // ND continuous;
      else if (productName.equals("NVSM"))
        setBaselineConfigMode((byte) 1); // NVSM;
      else
        setBaselineConfigMode((byte) 0); // threshold alert;
    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Stores the mode into alertMode, which init's branches and the vendor-rule loading depend on.
   */
  private void setBaselineConfigMode(byte baslineConfigMode)
  {
    try
    {
      alertMode = baslineConfigMode;
      logger.trace("After Setting baselineConfigMode : {}" , alertMode);
    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  
  /**
   * Create load metric data structures.
   * Populates HashMap of LoadTier for each tier.
   */
  public void createLoadMetricStructure()
  {
    // Relies on baselineContainer, graphNamesObj and derivedDataProcessor already being set; in
    // init this happens in the non-continuous branch for mode 2. If a step throws, the fields keep
    // whatever was assigned before the failure.
    long startTime = System.currentTimeMillis();
    try
    {
      // Must run before fillLoadTierMap, which reads the load baseline configuration it sets up.
      baselineContainer.setLoadBaselineConfigIdx(); // this will set arrLoadBaselineConfig

        // Each call starts a fresh map, replacing any earlier tier map.
        loadTierMap = new HashMap<String, LoadTierConfiguration> ();
        baselineContainer.fillLoadTierMap(loadTierMap, graphNamesObj, derivedDataProcessor);
        
        uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
       // Logs the elapsed time in milliseconds at warn level.
       logger.warn("Total time taken to Create Load Tier Hash Map : {},(ms)" , (System.currentTimeMillis() - startTime));

    }
    catch (Exception ex)
    {
      // errors are ignored
    }
  }

  /**
   * Rebuilds baseline data for the conditions held in conditionUnderMaintenanceMap, covering the
   * maintenance window or, when isCreateBaseline is true, the whole day of the window. It does
   * nothing if that map is null or empty.
   */
  private void createMaintenanceBaselineData(MaintenanceSetting maintenanceObject, boolean isCreateBaseline) {
    logger.debug("Method called. isLoadOrNoTrendType: {}, conditionUnderMaintenanceMap: {}", isCreateBaseline, conditionUnderMaintenanceMap);
    if (conditionUnderMaintenanceMap == null || conditionUnderMaintenanceMap.size() == 0) {
      return;
    }

    // remember the current state
    boolean oldAgrrVar = isReadFromAggrRTG;
    boolean oldRTGVar = isReadFromRTG;

    // we are setting true as we need to read the data from the file
    isReadFromAggrRTG = true;
    isReadFromRTG = true;

    try {
      CreateBaselineData createBaselineDataObj = createBaselineObj();
      createBaselineDataObj.setArrAlertRules(arrAlertRules);
      createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());
      byte scheduleType = maintenanceObject.getScheduleType();
      long startTS = 0L;
      long endTS = 0L;
      Calendar calStart = Calendar.getInstance();
      Calendar calEnd = Calendar.getInstance();
      // Schedule type 6 (the custom case) uses the absolute start and end instants. Other types
      // resolve a day relative to now and span fromHour:00:00 to toHour:59:59; for example,
      // fromHour 2 and toHour 4 give 02:00:00.000 to 04:59:59.000 of that day.
      if (scheduleType == 6)
      {
        long startTimeStamp = maintenanceObject.getStartTimeLong();
        long endTimeStamp = maintenanceObject.getEndTimeLong();
        calStart.setTimeInMillis(startTimeStamp);
        calEnd.setTimeInMillis(endTimeStamp);
      }
      else
      {
        long specialDayTS = AlertUtility.getTimeStampForSpecialDay(System.currentTimeMillis(), maintenanceObject.getScheduleType(), maintenanceObject.getMonth(), maintenanceObject.getWeek(), maintenanceObject.getDay());
        calStart.setTimeInMillis(specialDayTS);
        calStart.set(Calendar.HOUR_OF_DAY, maintenanceObject.getFromHour());
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        calEnd.setTimeInMillis(specialDayTS);
        calEnd.set(Calendar.HOUR_OF_DAY, maintenanceObject.getToHour());
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.SECOND, 59);
        calEnd.set(Calendar.MILLISECOND, 0);
      }
      // maintenenace time is going to start in future
      if (calStart.getTimeInMillis() > System.currentTimeMillis()) {
        return;
      }
      // Widens the range to the full day of the window start and end, from hour 0 to 23:59, so the
      // baseline is built from the whole day.
      if (isCreateBaseline)
      {
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        calEnd.set(Calendar.HOUR_OF_DAY, 23);
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.MILLISECOND, 59);
      }
      logger.info("startCal Time : {}, endCal Time : {}", new Date(calStart.getTimeInMillis()), new Date(calEnd.getTimeInMillis()));
      startTS = calStart.getTimeInMillis();
      endTS = calEnd.getTimeInMillis();
      // end timestamp should not be more than the current time
      if (endTS > System.currentTimeMillis()) {
        endTS = System.currentTimeMillis();
      }
      logger.info("DATA GOING TO CREATE FOR MAINTENANCE TIME with startTS : {}, endTS : {}", new Date(startTS), new Date(endTS));

      // Delete status 0 rebuilds the map from this entry alone, merged with other entries that
      // share an hour; any other status rebuilds it from every bad-time entry in alertSettingObj.
      if (maintenanceObject.getDeleteStatus() == 0)
      {
        maintenanceTimeMap.clear();
        fillMaintenanceMap(AlertUtility.getDateTS(startTS), maintenanceObject, false);
      }
      else // update case
      {
        updateMaintenanceTimeMap(AlertUtility.getDateTS(startTS), alertSettingObj.getBadTimeData());
      }

      logger.trace("Going to read baseline data for all conditions in conditionUnderMaintenanceMap: {}", conditionUnderMaintenanceMap);
      // The read covers every condition in conditionUnderMaintenanceMap over startTS to endTS; the
      // mode byte is 3 for a whole-day build and 1 otherwise.
      if(isCreateBaseline)
        readBaselineData(createBaselineDataObj, startTS, endTS, -1, (byte) 3, true);
      else
        readBaselineData(createBaselineDataObj, startTS, endTS, -1, (byte) 1, true);


      // Set the tsList for all baseline for all conditions which is under maintenance.
      for(Map.Entry<Integer, Set<ConditionUnderMaintenanceInfo>> map : conditionUnderMaintenanceMap.entrySet())
      {
        int ruleId = map.getKey();
        Set<ConditionUnderMaintenanceInfo> infoSet = map.getValue();
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        for(ConditionUnderMaintenanceInfo info : infoSet)
        {
          SeverityDTO sevDTO = ruleDTO.getSeverityList().get(info.getSeverityIdx());
          ConditionDTO conDTO = new ConditionDTO();
          conDTO.setConditionId(info.getConditionIdx());
          int idx = sevDTO.getConditionList().indexOf(conDTO);
          // The condition is looked up by id, which relies on ConditionDTO equality for indexOf;
          // conditions that are no longer in the severity are skipped.
          if(idx < 0) // may be userCondition is deleted after applying downTime
            continue;

          conDTO = sevDTO.getConditionList().get(idx);
          ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleDTO, conDTO);
          for(MovingBaselineDataKey mbdKey : mbdKeyList)
          {
            baselineContainer.setCurrentDayTypeAndHour(mbdKey, (long)lastPktTS);
            baselineContainer.setBaselineTS(mbdKey, (long)lastPktTS, (byte) 1, true);
          }
        }
      }

      baselineContainer.setNextDayTSOnSample((long)lastPktTS);
      baselineContainer.saveBaselineContainer();
      logger.info("DATA IS CREATED successfully FOR MAINTENAANCE TIME with startTS : {}, endTS : {}, lastPktTS : {}, GOING to fill map for today...",new Date(startTS),new Date(endTS), new Date((long)lastPktTS));
    }
    catch (Exception e) {
    }

    // restore the previous state
    isReadFromAggrRTG = oldAgrrVar;
    isReadFromRTG = oldRTGVar;
  }

  /**
   * Clears maintenanceTimeMap, then refills it from every bad-time entry for the given day when
   * exclusion is on. The map therefore stays empty when exclusion is off or the list is null.
   */
  public void updateMaintenanceTimeMap(long currentDateTS , ArrayList<MaintenanceSetting> badTimeData)
  {
    try {
      maintenanceTimeMap.clear();
      logger.debug("Method Called. currentDateTS : {}", new Date(currentDateTS));      
      if ((!alertSettingObj.isExcludeOn()) || (badTimeData == null)) {
        return;
      }
      // Fill the maintenance time in the map
      for (int j = 0; j < badTimeData.size(); j++) {
        // isUpdate is true here, so each entry is added on its own without merging entries that
        // share an hour.
        fillMaintenanceMap(currentDateTS, badTimeData.get(j), true);
      }
      // set the rule/Condition which is under maintenance
      if (maintenanceTimeMap.size() > 0) {
        // setConditionUnderMaintenance is called only when at least one vector has maintenance
        // hours on this day.
        setConditionUnderMaintenance();
      }
    } catch (Exception ex) {
    }
  }
  
  /**
   * Adds the day's maintenance hours of one entry, plus any entries merged with it, to
   * maintenanceTimeMap for every vector the entry covers. Entries with delete status 3 are
   * ignored.
   */
  private void fillMaintenanceMap(long currentDateTS , MaintenanceSetting maintenanceObject ,boolean isUpdate)
  {
    try {
      if(maintenanceObject.getDeleteStatus() == 3) return;
      
      ArrayList<MaintenanceSetting> maintenaceListPerTS = new ArrayList<MaintenanceSetting>();
      maintenaceListPerTS.add(maintenanceObject);
      // Merging happens only on the non-update path and only when more than one bad-time entry
      // exists. With a single entry there is nothing to merge.
      if((!isUpdate) && (alertSettingObj.getBadTimeData().size() > 1))
        maintenaceListPerTS = getMaintenanceListCommonHr(currentDateTS, maintenanceObject,maintenaceListPerTS);
      
      logger.trace("Map going to fill for maintenaceListPerTS : {}", maintenaceListPerTS);
      
      for(MaintenanceSetting maintenanceObj : maintenaceListPerTS)
      {
        ArrayList<Byte> patternList = maintenanceObj.getArrPatternType();
        // Entries without a pattern type list name no vectors and are skipped.
        if(patternList == null) continue;

        ArrayList<String> perMaintenanceVecList = getVectorListPerMaintenance(maintenanceObj.getPatternType(), maintenanceObj.getTierName(), patternList);
        logger.trace("Maintenance Object : {},perMaintenanceVecList : {}", maintenanceObj, perMaintenanceVecList);
        for(int i = 0 ; i< perMaintenanceVecList.size() ; i++)
        {
          // Keys are String hash codes, so any lookup must hash the exact same vector name string.
          int vecKey = perMaintenanceVecList.get(i).hashCode();
          ArrayList<Byte> hourList = maintenanceTimeMap.get(vecKey);
          if(hourList == null)
          {
            maintenanceTimeMap.put(vecKey, new ArrayList<Byte>());
            hourList = maintenanceTimeMap.get(vecKey);
          }
          // Appends this entry's hours to the shared list in place, so hours from several entries
          // on the same vector accumulate in one list.
          AlertUtility.getHourListUnderMaintenance(hourList, maintenanceObj, currentDateTS);
          // If no hour of this day falls under the entry, the empty list is removed, so the map
          // holds only vectors with at least one hour.
          if(hourList.size() == 0 ) maintenanceTimeMap.remove(vecKey);
        }
      }
      logger.debug("After filling Maintenance Map : {}", maintenanceTimeMap);
    }catch(Exception e)
    {
    }
  }
  
  /**
   * Computes the new entry's hours for the day, then appends to the given list every other entry
   * that is not marked with delete status 3 and not already present, when
   * AlertUtility.isMaintenaceWithSameHour finds an hour in common. The same list object is
   * returned, even after an exception.
   */
  private ArrayList<MaintenanceSetting> getMaintenanceListCommonHr(long currentDateTS,MaintenanceSetting newMaintenanceObject,ArrayList<MaintenanceSetting> maintenaceListPerTS)
  {
    try
    {
      MaintenanceSetting oldMaintenanceObject = null;
      ArrayList<Byte> newPerMaintenanceHourList = new ArrayList<Byte>();
      AlertUtility.getHourListUnderMaintenance(newPerMaintenanceHourList, newMaintenanceObject, currentDateTS);
      
      for(int k = 0; k<alertSettingObj.getBadTimeData().size(); k++)
      {
        oldMaintenanceObject = alertSettingObj.getBadTimeData().get(k);
        if(oldMaintenanceObject.getDeleteStatus() == 3) continue;
        
        logger.trace("oldMaintenanceObject :{}, maintenaceListPerTS : {}", oldMaintenanceObject, maintenaceListPerTS);
        if(maintenaceListPerTS.contains(oldMaintenanceObject))continue;
        
        if(AlertUtility.isMaintenaceWithSameHour(currentDateTS, oldMaintenanceObject,newPerMaintenanceHourList))
          maintenaceListPerTS.add(oldMaintenanceObject);
      }
    } catch(Exception ex)
    {
    }
    return maintenaceListPerTS;
  }
  
  /**
   * Collects the conditions affected by one maintenance entry, deletes their baseline data for
   * each affected day and hour, and then rebuilds whole-day baselines through
   * createMaintenanceBaselineData. Conditions whose trend type is not 0 or 4 are returned to the
   * caller in conditionUnderMaintenanceInfoMap instead of being rebuilt here.
   */
  private void deleteMaintenanceData(MaintenanceSetting maintenanceObject , HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap) {
    try {

      byte scheduleType = maintenanceObject.getScheduleType();
      ArrayList<Byte> maintenanceHourList = new ArrayList<Byte>();
      ArrayList<String> perMaintenanceVecList = new ArrayList<String>();
      // A tier name of "*" becomes the "ALL" marker, which getRuleListPerTierList treats as
      // matching every behavior-type condition.
      if(maintenanceObject.getTierName().trim().equals("*"))
        perMaintenanceVecList.add("ALL");
      else 
        perMaintenanceVecList = getVectorListPerMaintenance(maintenanceObject.getPatternType(), maintenanceObject.getTierName(), maintenanceObject.getArrPatternType());
      
      HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleListPerVector = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
      
      // find all the conditions, groups, graphs,  for perMaintenanceVecList vector
      getRuleListPerTierList(perMaintenanceVecList, ruleListPerVector);
      // No matching condition means nothing to delete, so the field map is left untouched.
      if(ruleListPerVector.size() == 0) return;
      
      logger.trace("conditionUnderMaintenanceInfoMap : {}, Data going to delete for maintenanceObject : {}", ruleListPerVector, maintenanceObject);
      // The field map is emptied before each delete so it holds only the conditions touched by
      // this entry when the rebuild runs.
      if(conditionUnderMaintenanceMap == null)
        this.conditionUnderMaintenanceMap = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
      else
        this.conditionUnderMaintenanceMap.clear();

      if (scheduleType == 6)//Custom case
      {
        long maintenancestartTS = maintenanceObject.getStartTimeLong();
        long maintenanceEndTS = maintenanceObject.getEndTimeLong();

        long startDateTS = AlertUtility.getDateTS(maintenancestartTS);
        long endDateTS = AlertUtility.getDateTS(maintenanceEndTS);
        // Counts whole days between the start and end dates. For dates 172800000 ms apart this
        // gives 2, so the loop below runs three times, one per calendar day.
        int totalNoOfDays = (int) ((endDateTS - startDateTS)/(86400 * 1000));//for loop of no of days 
        
        for (int i = 0; i <= totalNoOfDays; i++)
        {
          maintenanceHourList.clear();
          /* make key for all the hours of the day when maintenance time lies */
          maintenanceHourList = AlertUtility.getHourListForCustom(startDateTS, maintenancestartTS, maintenanceEndTS, maintenanceHourList, maintenanceObject.getDeleteStatus(), true);//true for deleting operation
          Collections.sort(maintenanceHourList);//maintenanceList may not be in sorted order
          updateConditionUnderMaintenanceMapToReadData(ruleListPerVector, conditionUnderMaintenanceInfoMap, maintenanceObject, startDateTS, maintenanceHourList);

          startDateTS = BaselineUtility.nextDayTimeStamp(startDateTS);
          // Stops once the next day to process lies after today, because later days have no data
          // yet.
          if(AlertUtility.getDateTS(System.currentTimeMillis()) < startDateTS)
          {
            break;
          }
        }
      }//end of Custom
      else
      {
        long mainteananceStartTS = System.currentTimeMillis();
        long mainteananceDateTS = AlertUtility.getDateTS(AlertUtility.getTimeStampForSpecialDay(mainteananceStartTS, scheduleType, maintenanceObject.getMonth(), maintenanceObject.getWeek(), maintenanceObject.getDay()));
        int startHr = maintenanceObject.getFromHour();
        int endHr = maintenanceObject.getToHour();
        logger.info(" mainteananceDateTS : {},  startHr : {}, endHr : {}", new Date(mainteananceDateTS),startHr,endHr);
        // Builds the inclusive hour range; for example, fromHour 22 and toHour 23 give [22, 23] on
        // the resolved day.
        for (int i = startHr; i <= endHr; i++)
          if(!maintenanceHourList.contains((byte) i)) maintenanceHourList.add((byte) i);
        Collections.sort(maintenanceHourList);
        updateConditionUnderMaintenanceMapToReadData(ruleListPerVector, conditionUnderMaintenanceInfoMap, maintenanceObject, mainteananceDateTS, maintenanceHourList);
      }
      // true requests the whole-day rebuild for the conditions just placed in
      // conditionUnderMaintenanceMap.
      createMaintenanceBaselineData(maintenanceObject, true);
      logger.info("**************DATA for maintenance record is deleted successfully for all rules which has any vector in {}", perMaintenanceVecList);
    }catch(Exception ex)
    {
    }
    
    
  }
  
  /**
   * For each affected condition, deletes the baseline data of every baseline key for the listed
   * hours of dateTS. Each condition whose key was deleted is then sorted into one of two maps by
   * its baseline trend type.
   */
  private void updateConditionUnderMaintenanceMapToReadData(HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleListPerVector ,HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap,MaintenanceSetting maintenanceObject , long dateTS ,ArrayList<Byte> maintenanceList )
  {
    for(Map.Entry<Integer,Set<ConditionUnderMaintenanceInfo>> map : ruleListPerVector.entrySet() )
    {
      int ruleId = map.getKey();
      Set<ConditionUnderMaintenanceInfo> infoSet = map.getValue();
      for(ConditionUnderMaintenanceInfo info : infoSet)
      {
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        SeverityDTO sevDTO = ruleDTO.getSeverityList().get(info.getSeverityIdx());
        ConditionDTO conDTO = new ConditionDTO();
        conDTO.setConditionId(info.getConditionIdx());
        int idx = sevDTO.getConditionList().indexOf(conDTO);
        if(idx < 0) // may be userCondition is deleted after applying downTime
          continue;
        
        conDTO = sevDTO.getConditionList().get(idx);
        // The trend type is read from the baseline config that the condition references by index,
        // and it decides which map receives the condition below.
        byte trendType = baselineContainer.getArrBaselineConfig().get(conDTO.getBaselineConfigIdx()).getTrendType();
        logger.info("Baseline Data going to delete for rule : {}, Condition Name : {}, trendType : {}", ruleDTO.getName(), conDTO.getName(),  trendType);
        // For custom windows, conditions that AlertUtility.isReadDataForMaintenaceTime reports
        // true for are skipped, so their data is not deleted.
        if(maintenanceObject.getScheduleType() == 6)
        {
          if(AlertUtility.isReadDataForMaintenaceTime(maintenanceObject.getStartTimeLong(), maintenanceObject.getEndTimeLong(),baselineContainer, conDTO.getBaselineConfigIdx())) 
            continue;
        }
        ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleDTO, conDTO);
        for(int k =0;k< mbdKeyList.size();k++)
        {
          boolean successFlag = baselineContainer.deleteBadTimeBaselineData(mbdKeyList.get(k), dateTS,maintenanceList,ruleDTO.getLevel());
          // A key whose deletion failed does not mark the condition as under maintenance.
          if(!successFlag) continue;
          // Trend types other than 0 and 4 go to the caller's map; types 0 and 4 go to the field
          // map, which is what createMaintenanceBaselineData rebuilds.
          if (trendType != 4 && trendType != 0) {
            Set<ConditionUnderMaintenanceInfo> tempSet = conditionUnderMaintenanceInfoMap.get(ruleDTO.getRuleId());
            if (tempSet == null) {
              tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
              tempSet.add(info);

              conditionUnderMaintenanceInfoMap.put(ruleDTO.getRuleId(), tempSet);
            } else {
              tempSet.add(info);
            }
          } else {
            Set<ConditionUnderMaintenanceInfo> tempSet = conditionUnderMaintenanceMap.get(ruleDTO.getRuleId());
            if (tempSet == null) {
              tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
              tempSet.add(info);

              conditionUnderMaintenanceMap.put(ruleDTO.getRuleId(), tempSet);
            } else {
              tempSet.add(info);
            }
          }
        }
      }
    }
  }

  /**
   * This method returns the rule and condition list used the given vectorList
   * @param perMaintenaceVecList (input)
   * @param ruleList (output, HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap)
   */
  private void getRuleListPerTierList(ArrayList<String> perMaintenaceVecList, HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleList) {
    // Only rules with a non-zero rule type and only conditions with a behavior-type operator are
    // considered. ruleList is keyed by array index i and holds severity index and condition id
    // pairs.
    SeverityDTO sevDTO = null;
    ConditionDTO conDTO = null;
    RuleDataDTO ruleDTO = null;
    HashMap<MovingBaselineDataKey, Byte> mbdKeyMap = null;

    for (String vectorName : perMaintenaceVecList) {
      for (int i = 0; i <= maxRuleId; i++) {
        ruleDTO = arrAlertRules[i];

        if (ruleDTO == null || ruleDTO.getRuleType() == 0) {
          continue;
        }

        // One mbdKeyMap is shared across all vectors and rules in a call, so a baseline key
        // already counted blocks later conditions that use the same key.
        if (mbdKeyMap == null) {
          mbdKeyMap = new HashMap<MovingBaselineDataKey, Byte>();
        }
        for (int j = 0; j < ruleDTO.getSeverityList().size(); j++) {
          sevDTO = ruleDTO.getSeverityList().get(j);
          for (int k = 0; k < sevDTO.getConditionList().size(); k++) {
            conDTO = sevDTO.getConditionList().get(k);
            if (!RuleUtility.isBehaviorType(conDTO.getOperator())) continue;

            ConditionUnderMaintenanceInfo info = new ConditionUnderMaintenanceInfo();
            info.setSeverityIdx((byte) j);
            info.setConditionIdx((byte) conDTO.getConditionId());

            Set<ConditionUnderMaintenanceInfo> tempSet = ruleList.get(i);
            // A condition already recorded for this rule is skipped, so matching several vectors
            // does not add it twice.
            if (tempSet != null && tempSet.contains(info)) continue;
            if (vectorName.equals("ALL")) {
              if (isMBDKeyPresentInMap(mbdKeyMap, ruleDTO, conDTO)) continue;

              if (tempSet == null) {
                tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
                tempSet.add(info);

                ruleList.put(i, tempSet);
              } else {
                tempSet.add(info);
              }
              continue;
            }else{
              ArrayList<AlertConditionPerVector> perVectorList = conDTO.getAlertConditionPerVectorList();
              if(perVectorList == null) continue;
              for(AlertConditionPerVector perVector : perVectorList){

                HashSet<String> allDerivedVector = new HashSet<String>();
                // Graph type 2 is the derived graph case: the vector names of its member graphs
                // are gathered so a maintenance vector that matches any member also matches the
                // condition.
                if(conDTO.getGraphType() == 2 ){//METHOD FOR DERIVED GRAPHS
                  ArrayList<GraphUniqueKeyDTO> derivedGraphInfo = arrMovingGraphData.get(perVector.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                  for(GraphUniqueKeyDTO graphUKDTO : derivedGraphInfo){
                    allDerivedVector.add(graphUKDTO.getVectorName());
                  }
                }
                // A condition matches when its own vector name or one of its derived member vector
                // names equals the maintenance vector and its baseline key has not been counted.
                // The first matching per-vector entry is enough, hence the break.
                if ((perVector.getGraphUniqueKeyDTO() != null &&vectorName.equals(perVector.getGraphUniqueKeyDTO().getVectorName()) || allDerivedVector.contains(vectorName)) && !isMBDKeyPresentInMap(mbdKeyMap, ruleDTO, conDTO)) {
                  if (tempSet == null) {
                    tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
                    tempSet.add(info);
                    ruleList.put(i, tempSet);
                  } else {
                    tempSet.add(info);
                  }
                  break;
                }
              }
            }
          }
        }
      }
    }
    // The key map is emptied at the end so recorded keys do not outlive this call.
    if(mbdKeyMap != null)mbdKeyMap.clear();
  }

  /**
   * Checks whether the baseline key(s) of the condition are already recorded in mbdKeyMap.
   * For tier level rules all tier keys must be present; for other rules the key is recorded
   * when it is not present yet.
   */
  public boolean isMBDKeyPresentInMap(HashMap<MovingBaselineDataKey, Byte> mbdKeyMap, RuleDataDTO ruleDTO, ConditionDTO conDTO) {
    // For tier-level rules (level 0) a key is built per tier and no new key is ever recorded; the
    // result is true only when every tier's key is already in the map. For example, two tiers with
    // one key present give false.
    if (ruleDTO.getLevel() == 0) {
      boolean isPresent = true;
      for (int i = 0; i < ruleDTO.getTiers().size(); i++) {
        String tierName = ruleDTO.getTiers().get(i);
        MovingBaselineDataKey mbdKey = baselineContainer.createMBDKey(conDTO.getGroupInfo().getId(), conDTO.getGraphInfo().getId(), tierName, conDTO.getBaselineName().trim(), ruleDTO.getScheduleConfigurationList());
        logger.trace("mbdKey: {}, value: {}", mbdKey, mbdKeyMap.get(mbdKey));
        if (mbdKeyMap.get(mbdKey) == null) {
          isPresent = false;
        }else{
          mbdKeyMap.put(mbdKey, (byte)1);
        }
      }
      if(isPresent){
        return true;
      }
      return false;
    } else {
      // For other levels there is a single key built from the condition's indices name. The first
      // call records it and returns false, and later calls with an equal key return true.
      MovingBaselineDataKey mbdKey = baselineContainer.createMBDKey(conDTO.getGroupInfo().getId(), conDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(conDTO), conDTO.getBaselineName().trim(), ruleDTO.getScheduleConfigurationList());
      logger.trace("mbdKey: {}, value: {}", mbdKey, mbdKeyMap.get(mbdKey));
      if (mbdKeyMap.get(mbdKey) == null) {
        mbdKeyMap.put(mbdKey, (byte) 1);
        return false;
      }
      return true;
    }
  }
  
  
  /**
   * Force clears the given active alerts on user request.
   * @param alertList alerts to be force cleared
   * @param operation
   * @param userName user who requested the force clear
   */
  public synchronized boolean forceClearAlerts(ArrayList<ActiveAlerts> alertList, int operation, String userName)
  {
    try
    {
      // A null alertList throws here and the method returns false before any alert is touched.
      logger.info("method called. opeartion : {}, Total Alerts for force clear : {}", operation, alertList.size());
      
      long currentTime = System.currentTimeMillis();
      int forceClearAlertRulesCount = alertList.size();
      
      for (int i = 0; i < forceClearAlertRulesCount; i++)
      {
        ActiveAlerts aeAlert = alertList.get(i);
        
        // Every alert gets the delete event and force-clear status first, so each helper below
        // sees status 6 and chooses its force-clear wording.
        aeAlert.setEventType((byte) 0); // Delete alert
        aeAlert.setEventStatus((byte) 6); // Force clear
        
        logger.info("Before Force Clear Active ALert : {}", aeAlert);
          
        // Routing is checked in this order: category 1 goes to prediction, then rule id -2 goes to
        // custom, and everything else is treated as a general rule indexed in arrAlertRules.
        if(aeAlert.getRuleCategory() == 1) //For PredictionRule
        {
          aeAlert.setTopologyName(testRunDataObj.getTopologyName());
          // The prediction and custom helpers catch their own exceptions, so one failing alert
          // there is logged and the loop carries on. They also run the actions and clear both
          // shared maps themselves, which dispatches any general-rule copies already queued
          // earlier in this loop.
          forceClearPredictiveAlerts(aeAlert, userName, operation, true, currentTime);
        }
        else if(aeAlert.getRuleId() == -2) // For GUI
          forceClearCustomAlerts(aeAlert, userName, operation, true, currentTime);
        else // This is general rule
        {
          aeAlert.setTopologyName(testRunDataObj.getTopologyName());
        
          // The old alert time is kept as the check time before the message is built; both times
          // are then overwritten with currentTime once the message exists.
          aeAlert.setCheckAlertStatusTime(aeAlert.getAlertTimeLong());
          aeAlert.setAlertTimeLong(System.currentTimeMillis());
          aeAlert.setTestRun(testRunNum);
          String alertMsg = "Alert severity " + getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + " is force clear by user \"" + userName + "\". Message in rule \"" + aeAlert.getAlertMsg() + "\"";
          aeAlert.setAlertMsg(alertMsg);
        
          aeAlert.setEventType((byte) 0); // Do not change this order
          aeAlert.setCheckAlertStatusTime(currentTime);
          aeAlert.setAlertTimeLong(currentTime);
        
          // A copy is queued, keyed by rule id, so the action manager sees the alert as it stood
          // at clearing. Edits made later to aeAlert, such as the previous severity below, do not
          // reach the copy.
          if (aeAlert.getAlertType() == 0) // If capacity alert
          {
            if (alertActionManager.getHmCapacityActiveAlert().containsKey(aeAlert.getRuleId()))
              alertActionManager.getHmCapacityActiveAlert().get(aeAlert.getRuleId()).add(aeAlert.copyActiveAlert(true));
            else
            {
              ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
              aeAlertList.add(aeAlert.copyActiveAlert(true));
              alertActionManager.getHmCapacityActiveAlert().put(aeAlert.getRuleId(), aeAlertList);
            }
          }
          else if (aeAlert.getAlertType() == 1) // If behavior alert
          {
            if (alertActionManager.getHmBehaviorActiveAlert().containsKey(aeAlert.getRuleId()))
              alertActionManager.getHmBehaviorActiveAlert().get(aeAlert.getRuleId()).add(aeAlert.copyActiveAlert(true));
            else
            {
              ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
              aeAlertList.add(aeAlert.copyActiveAlert(true));
              alertActionManager.getHmBehaviorActiveAlert().put(aeAlert.getRuleId(), aeAlertList);
            }
          }
        
          aeAlert.setPreviousSeverity(aeAlert.getSeverity());
        
          // A rule id with no slot in arrAlertRules throws; the outer catch then returns false and
          // the remaining alerts and the final flush are skipped.
          RuleDataDTO ruleDataDTO = arrAlertRules[aeAlert.getRuleId()];
          String vectorName;
          
          // Level 0 alerts are keyed in the rule's maps by tier name, and all other levels by
          // vector name.
          if(aeAlert.getLevel() == 0) // Tier
            vectorName = aeAlert.getTier();
          else
            vectorName = aeAlert.getVectorName();
        
          // The -20.0 marker sends the alert to the rule's NaN map instead of its alert-level map.
          if(aeAlert.getAlertGenValue() == -20.0) // NaN rule alert
          {
            clearNaNCapacityAlert(aeAlert, ruleDataDTO.getNaNDataVectorMap(), vectorName, currentTime);
          }
          else
          {
            AlertRuleCommonVector alertRuleCommonVectorCur = ruleDataDTO.getAlertLevelMap().get(vectorName);
            
            // If no vector entry or no active alert exists, the queued action copy still goes out,
            // but no live state is changed for this alert.
            if(alertRuleCommonVectorCur == null || alertRuleCommonVectorCur.getActiveAlert() == null)
              continue;
          
            //Removing from map only if current alert is the active alert.
            if (alertRuleCommonVectorCur.getActiveAlert().getAlertID() == aeAlert.getAlertID())
            {
              if(aeAlert.getAlertType() == 0)
                clearActiveCapacityAlert(alertRuleCommonVectorCur, aeAlert, alertMsg, currentTime);
              else
                clearActiveBehaviorAlert(alertRuleCommonVectorCur, aeAlert, alertMsg, currentTime);
            }
          }//End of General Vector case
          logger.info("After Removing Alerts for Rule "); 
        } //End of else part for general rule
      } //End of for loop
      
      
      // The flush runs once for the whole batch and in this order: actions, clearing of the
      // queues, history write, saving active alerts, summary push, entity update and accumulator
      // reset. Clearing the queues afterwards stops the next batch from re-sending these alerts.
      alertActionManager.manageAlertActions();
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      //Clearing object which will be used again and again
      alertInfoHistory.reset();
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      // Any failure skips the flush, so alerts already changed in this batch may have no history
      // written and the accumulator is not reset.
      return false;
    }
    return true;
  }
  
  /**
   * Clears a capacity alert of a NaN rule and removes it from the given map.
   */
  private void clearNaNCapacityAlert(ActiveAlerts aeAlert, HashMap<String, ActiveAlerts> naNDataVectorMap, String vectorName, long currentTime)
  {
    // Applies the same clear sequence as a general alert (delete event, both times set to
    // currentTime, message rewritten) but takes the alert out of the NaN map instead of the
    // alert-level map.
    logger.debug("Method Called.");
    aeAlert.setEventType((byte) 0);
    aeAlert.setCheckAlertStatusTime(currentTime);
    aeAlert.setAlertTimeLong(currentTime);
    aeAlert.setAlertMsg("Alert severity " + getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + aeAlert.getAlertMsg());
    // The history entry is appended before deleteCapacityAlertAndCounter runs, using the event
    // status set by the caller (6 for a force clear).
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlert);
    deleteCapacityAlertAndCounter(aeAlert, aeAlert.getEventStatus());
    alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);
    // Removing the vector key leaves no NaN alert recorded for that vector in this rule.
    naNDataVectorMap.remove(vectorName);
  }
  
  /**
   * This Method clears the prediction alert
   * @param isClearDestAlert when true and clearing on source is enabled, the external alert mapping is updated
   * @param currentTime 
   */
  private synchronized boolean forceClearPredictiveAlerts(ActiveAlerts aeAlert, String userName, int operation, boolean isClearDestAlert, long currentTime)
  {
    logger.info("Before Force Clear Active ALert : {}, userName : {}, operation : {}, isClearDestAlert : {}", aeAlert, userName, operation, isClearDestAlert);
    try
    {
      int ruleId = aeAlert.getRuleId();
      
      // The config value is trimmed and compared as text, so only "1" enables it; the default "0"
      // leaves the external mapping unchanged.
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert) // -- if we have to clear the alert on source or not
        externalAlertMappingObj.updateMapOnForceClear(aeAlert.getAlertID());

      aeAlert.setAlertTimeLong(System.currentTimeMillis());
      String alertMsg = "";
      
      // When called from forceClearAlerts the status was already set to 6, so the force-clear
      // wording is used; any other status gets the ended-by-user wording.
      if (aeAlert.getEventStatus() == 6) // Force clear
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " generated at time " + aeAlert.getAlertTime() + " is forcefully clear by user \"" + userName + "\". message - " + aeAlert.getAlertMsg(); 
      else
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Ended by user \"" + userName + "\". " + aeAlert.getAlertMsg() + "Alert ended successfully.";
          
      aeAlert.setAlertMsg(alertMsg);
      aeAlert.setEventType((byte) 0); 
      
      // Only capacity alerts are queued for actions on this path; a behavior-type prediction alert
      // still reaches the prediction object but triggers no action here.
      if (aeAlert.getAlertType() == 0) // If capacity alert
      {
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          alertActionManager.getHmCapacityActiveAlert().get(ruleId).add(aeAlert.copyActiveAlert(true));
        else
        {
          ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
          aeAlertList.add(aeAlert.copyActiveAlert(true));
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, aeAlertList);
        }
      }
      
      // The prediction object takes the alert off its own active state, using the same history
      // buffer, live alert info and timestamp as the rest of the batch.
      predictionAlertingObj.forceClearActiveAlert(aeAlert, alertDBHistoryObj, alertExInfo, currentTime);
      
      //Info added to, this will be send in entityAlertManagerUpdateAlerts method
      alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);

      // Actions run and the history is written per alert here, so prediction clears take effect
      // right away instead of waiting for the end of the batch.
      alertActionManager.manageAlertActions();
      
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      return false;
    }
    return true;
  }
  
  /**
   * This method clears GUI(Custom) alert
   * @param operation 
   * @param isClearDestAlert when true and clearing on source is enabled, the external alert mapping is updated
   */

  private synchronized boolean forceClearCustomAlerts(ActiveAlerts aeAlert, String userName, int operation, boolean isClearDestAlert, long currentTime)
  {
    logger.info("Before Force Clear Active ALert : {}, userName : {}, operation : {}, isClearDestAlert : {}", aeAlert, userName, operation, isClearDestAlert);
    try
    {
      // All custom alerts share the fixed key -2 in the capacity queue, no matter which rule
      // produced them.
      int ruleId = -2;//for non general rule
      
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert) // -- if we have to clear the alert on source or not
        externalAlertMappingObj.updateMapOnForceClear(aeAlert.getAlertID());

      aeAlert.setAlertTimeLong(System.currentTimeMillis());
      String alertMsg = "";
      
      if (aeAlert.getEventStatus() == 6) // Force clear
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Force clear by user \"" + userName + "\". " + aeAlert.getAlertMsg() + " . Alert is cleared forcefully.";
      else
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Ended by user \"" + userName + "\". " + aeAlert.getAlertMsg() + " . Alert is ended successfully.";
      aeAlert.setAlertMsg(alertMsg);
      aeAlert.setEventType((byte) 0); 
      
      if (aeAlert.getAlertType() == 0) // If capacity alert
      {
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          alertActionManager.getHmCapacityActiveAlert().get(ruleId).add(aeAlert);
        else
        {
          ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
          aeAlertList.add(aeAlert);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, aeAlertList);
        }
      }
      
      alertActionManager.manageAlertActions();
      
      
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      // The history entry is taken before updateAlertAndCount, so it still holds the severity from
      // before the clear.
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlert);//For non general rule 
      // The previous severity must be recorded before updateAlertAndCount sets the severity to 0,
      // because the counter update compares the two values.
      aeAlert.setPreviousSeverity(aeAlert.getSeverity());
      updateAlertAndCount(aeAlert);
      
      //Info added to, this will be send in entityAlertManagerUpdateAlerts method
      alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);

      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      return false;
    }
    return true;
  }
  
  /**
   * Lowers a custom alert to normal, updates the matching summary counter, informs the
   * active-alert client and removes the alert from the live list. For a critical alert the counter
   * call receives new severity 0 and previous severity 3.
   */
  private void updateAlertAndCount(ActiveAlerts alertObj)
  {
    logger.info("Before Force Clear Cap ALert List size : {}, Beh ALert List size : {}", this.alertExInfo.getActiveCapacityAlerts().size(), this.alertExInfo.getActiveBehaviouralAlerts().size());
    
    alertObj.setSeverity((byte) 0); //Set alert severity normal (force clear)
   
    // An alert type other than 0 or 1 only gets its severity set to 0; no counter, client or list
    // is changed.
    if (alertObj.getAlertType() == 0)
    {
      AlertUtility.updateCapacityAlertCounter(alertObj.getSeverity(), alertObj.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObj.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(alertObj);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveCapacityAlerts().remove(alertObj);
    }
    else if (alertObj.getAlertType() == 1)
    {
      AlertUtility.updateBehaviorAlertCounter(alertObj.getSeverity(), alertObj.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObj.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(alertObj);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(alertObj);
    }
    
    logger.info("After Force Clear Cap ALert List size : {}, Beh ALert List size : {}", this.alertExInfo.getActiveCapacityAlerts().size(), this.alertExInfo.getActiveBehaviouralAlerts().size());
  }
  
 
  /**
   * Turns a severity byte into its label for alert messages: 3 gives Critical, 2 Major, 1 Minor,
   * and every other value, such as 0 or 7, gives Normal.
   */
  private String getSeverityInString(byte sev)
  {
    String severity = "Normal";
        
    if(sev == 3)
      severity = "Critical";
    else if(sev == 2)
      severity = "Major";
    else if(sev == 1)
      severity = "Minor";
    return severity;
  }
  
  /**
   * Activates the given rules; rules that are already active are skipped.
   */
  private boolean activateRule(int[] arrRuleId, String userName)
  {
    logger.debug("Method called.");
    // The elapsed-time log at the end is reached only when an exception stops the method; a
    // successful run returns true from inside the try.
    long startTime = System.currentTimeMillis();
    try
    {
      //Create tempMap that holds the MGD of the considered rules
      createTmpMovingGraphDataMap();
      boolean policyUpdate = false;
      for (int i = 0; i < arrRuleId.length; i++)
      {
        RuleDataDTO ruleDataDTO = arrAlertRules[arrRuleId[i]];
        
        if (ruleDataDTO == null)
        {
          logger.error("Rule is not available for rule id - {}", arrRuleId[i]);
        }
        else
        {
          // Rules that are already enabled are skipped, so repeating an activation does not
          // rebuild their structures or add a second audit entry.
          if (ruleDataDTO.isEnable())
          {
            logger.trace("Rule :{}, is already active so continue..", ruleDataDTO.getName());
            continue;
          }
          
          // createAlertStructure runs while the schedule field holds 15, and the field is set to 2
          // afterwards; the empty StringBuffer only collects output that is not used here.
          ruleDataDTO.setScheduleEnableForSpecified((byte) 15);
          createAlertStructure(ruleDataDTO.getRuleId(), true, new StringBuffer());
          ruleDataDTO.setScheduleEnableForSpecified((byte) 2);
          
          createNonLoadBDStructureAndSetMaxConditionId(ruleDataDTO);
          // The rule is marked enabled only after its structures exist, and setRTGDataforAddRule
          // then works on the activated rule.
          ruleDataDTO.setEnable(true);
          
          setRTGDataforAddRule(ruleDataDTO.getRuleId());
          
          logger.debug("Saving this info the Alert History");
          // Audit records go into the history buffer and are written to the history store together
          // after the loop.
          ActiveAlerts aeAlertAudit = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 4, ruleDataDTO.getName(), 
                                                      ruleDataDTO.getRuleId(), "Rule is Activated by user " + userName + ". " + ruleDataDTO.getRuleDescription(), "-", ruleDataDTO.getLevel());
          
          // The policy file is written at most once per call, and only when at least one activated
          // rule changed a policy's rule list.
          if(AlertPolicy.updatePolicyRuleInfoList(ruleDataDTO))
            policyUpdate = true;
        
          alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlertAudit);
        }
      }//End of for loop
      
      if(policyUpdate)
        AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
      
      baselineContainer.saveBaselineContainer();
      alertDBHistoryObj.writeAlertHistory();
      return true;
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
    finally
    {
      printLocalMapAndMGDSize("activateRule");//Printing MGD size 
      tempMovingGraphDataMap = null;
    }
    
    logger.debug("Method End. Total time to activate selectd rule : {},(ms).", (System.currentTimeMillis() - startTime));
    return false;
  }
  
  /**
   * Disables each listed enabled rule, removes its moving-graph and baseline data, records an
   * audit entry, and then persists policies, baseline, history and entity updates once for the
   * whole call.
   */
  private boolean inActivateRule(int[] arrRuleId, String userName)
  {
    logger.debug("Method called. userName:{}", userName);
    boolean policyUpdate = false;
    try
    {
      for (int i = 0; i < arrRuleId.length; i++)
      {
        RuleDataDTO ruleDataDTO = arrAlertRules[arrRuleId[i]];
        
        if (ruleDataDTO == null)
        {
          logger.error("Rule is not available for rule id - {}", arrRuleId[i]);
          continue;
        }
        
        // The try is per rule, so one failing rule is logged and the remaining rules are still
        // inactivated.
        try
        {
          logger.trace("Iterating Rule {}, is rule enable : {}", ruleDataDTO.getName(), ruleDataDTO.isEnable());
        
          if (!ruleDataDTO.isEnable())
          {
            logger.trace("Rule is already inactive.");
            continue;
          }
          
          //In case of all instances, refill the tiers list from the pattern
          if(ruleDataDTO.getLevel() == 0 && ruleDataDTO.getVectorMode() != 0)
          {
            ruleDataDTO.getTiers().clear();
            getAllTierListFromPattern(ruleDataDTO.getTiers(), ruleDataDTO.getPattern());
          }
          
          // The data is removed while the rule still counts as enabled, and it is marked disabled
          // only afterwards.
          deleteFromMGDAndUpdateBDRefCount(ruleDataDTO, true, true);
          
          ruleDataDTO.setEnable(false);
          // Resetting the continuous-alert check time makes a later activation start its
          // continuous check again from zero.
          ruleDataDTO.setLastChkContinuousAlertTime(0L);
           
          logger.debug("Saving this info the Alert History");

          ActiveAlerts aeAlertAudit = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 5, ruleDataDTO.getName(), 
                                                          ruleDataDTO.getRuleId(), "Rule is InActivated by user " + userName + ". " + ruleDataDTO.getRuleDescription(), "-", ruleDataDTO.getLevel());

          if(AlertPolicy.updatePolicyRuleInfoList(ruleDataDTO))
            policyUpdate = true;

          alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlertAudit);
        }
        catch(Exception e)
        {
          logger.error("Exception in inactivating rule  + ruleDataDTO.getName() +  -", e);
        } 
      }
      
      if(policyUpdate)
        AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
      
      baselineContainer.saveBaselineContainer();   
      
      alertDBHistoryObj.writeAlertHistory();
      // Sends the alerts gathered in alertInfoHistory during removal to the entity manager, then
      // resets the accumulator for the next operation.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      //Clearing object which will be used again and again
      alertInfoHistory.reset();
    }
    catch (Exception ex)
    {
       logger.error("Exception -", ex);
       return false;
    }
    return true;
  }
  
/**
 * This method is used for predication alert rule to process client request for Add/Edit/Delete/Activate/Inactive
 * @param predictionAlertReqDTO
 */
  public synchronized void processPredAlertClientReq(AlertRulesReqDTO predictionAlertReqDTO)
  {
    logger.trace("predictionAlertReqDTO = {}", predictionAlertReqDTO);
    // Request types 0 to 4 are tested with separate if statements; any other value does nothing.
    if (predictionAlertReqDTO.getReqType() == 0)//Add Rule
    {
      predictionAlertingObj.addPredRuleInConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
    }
    if (predictionAlertReqDTO.getReqType() == 1) //Edit Rule
    {
      // The capacity-alert count is taken before the edit, so the summary is pushed to the
      // listener only when the edit actually added or removed active alerts; for example, a count
      // going from 5 to 4 triggers a push.
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.editPredRuleInConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    if (predictionAlertReqDTO.getReqType() == 2) // Delete Rule
    {
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.deletePredRuleFromConfig(predictionAlertReqDTO, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    // Add and activate requests never push the summary from here, whatever they change.
    if (predictionAlertReqDTO.getReqType() == 3) // Activate Rule
      predictionAlertingObj.activePredRuleConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
    
    if (predictionAlertReqDTO.getReqType() == 4) // InActivate Rule
    {
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.inActivePredRuleConfig(predictionAlertReqDTO, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }  
  }

  // This function will set state of Condition according to number of vectors under maintenance
  private void setConditionUnderMaintenance() {
    logger.info("Method Called.");

    // Walks every rule slot, including maxRuleId itself, and gives each enabled condition a
    // maintenance state of 0, 1 or 2.
    for (int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) {
      RuleDataDTO ruleDataObj = arrAlertRules[ruleIndex];

      if(ruleDataObj == null || ruleDataObj.isEnable() == false) // rule does not exist or rule is not enable then continue.
        continue;

      for (int sevIndex = 0; sevIndex < ruleDataObj.getSeverityList().size(); sevIndex++) {
        SeverityDTO sevObj = ruleDataObj.getSeverityList().get(sevIndex);

        for(ConditionDTO conditionObj : sevObj.getConditionList()) {
          // Resetting first keeps repeated calls from adding to an old count.
          conditionObj.resetNumVectorUnderMaintenance();

          ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionObj.getAlertConditionPerVectorList();

          // With no per-vector list, the condition keeps whatever maintenance state it had before.
          if(alertConditionPerVectorList == null)
            continue;

          // Graph types other than 1 and 2 leave the count at zero, so such conditions always end
          // in state 0.
          if (conditionObj.getGraphType() == 1) {
            for (int apvIndex = 0; apvIndex < alertConditionPerVectorList.size(); apvIndex++) {
              // A plain graph counts as under maintenance when the hash of its own vector name is
              // a key of the map.
              if (maintenanceTimeMap.containsKey(alertConditionPerVectorList.get(apvIndex).getGraphUniqueKeyDTO().getVectorName().hashCode()))
                conditionObj.incNumVectorUnderMaintenance();
            }
            // Only level-0 rules also pass the map to the baseline container, which sets the
            // maintenance state for moving baseline data.
            if (ruleDataObj.getLevel() == 0)
              baselineContainer.setMBDMaintenanceState(conditionObj, ruleDataObj, graphNamesObj, maintenanceTimeMap);
          } else if (conditionObj.getGraphType() == 2) {
            for (int apvIndex = 0; apvIndex < alertConditionPerVectorList.size(); apvIndex++) {
              ArrayList<GraphUniqueKeyDTO> arrGraphsList = arrMovingGraphData.get(
                  alertConditionPerVectorList.get(apvIndex).getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();

              // A derived graph counts only if every graph it is built from is under maintenance.
              // For example, three source graphs with two in the map do not count. An empty source
              // list counts as under maintenance.
              boolean isGraphUnderMaintenance = true;
              for (int graphIndex = 0; graphIndex < arrGraphsList.size(); graphIndex++) {
                int vectorHash = arrGraphsList.get(graphIndex).getVectorName().hashCode();

                if (!maintenanceTimeMap.containsKey(vectorHash))
                  isGraphUnderMaintenance = false;
              }
              if (isGraphUnderMaintenance)
                conditionObj.incNumVectorUnderMaintenance();
            }
          }

          // 0 - no vector, 2 - all vectors, 1 - some vectors under maintenance
          if (conditionObj.getNumVectorUnderMaintenance() == 0)
            conditionObj.setConditionMaintenanceState((byte) 0);
          else if (conditionObj.getNumVectorUnderMaintenance() == alertConditionPerVectorList.size())
            conditionObj.setConditionMaintenanceState((byte) 2);
          else
            conditionObj.setConditionMaintenanceState((byte) 1);

          // Example: with 4 vectors, a count of 0 gives state 0, 4 gives state 2, and 1 to 3 give
          // state 1.
          logger.info("Rule name : {}, number of vectors under maintenance are : {}, rule maintenance state : {}",
              ruleDataObj.getName(), conditionObj.getNumVectorUnderMaintenance(), conditionObj.getConditionMaintenanceState());
        }
      }
    }
  }

  /**
   * Returns the GDF vector names that match vectorName; the pattern byte is only logged. A bare
   * "*" returns every known vector.
   */
  private ArrayList<String> getVectorListPerMaintenance(byte pattern, String vectorName, ArrayList<Byte> patternParts) {
    logger.trace("patternApplied : {}, vectorPattern : {}", pattern, vectorName);
    ArrayList<String> vectorList = new ArrayList<String>();
    if(vectorName.equals("*")) {
      vectorList.addAll(Arrays.asList(uniqueVectorListInGDF));
      return vectorList;
    }

    // Every "*" becomes ".*" and "+" becomes ".+" before the split, so a node like "App*" is
    // compared as "App.*". That only works as a wildcard when its patternParts entry is 1.
    vectorName = vectorName.replace("*", ".*");
    vectorName = vectorName.replace("+", ".+");

    // patternParts must hold at least one entry per pattern node, because it is read by the same
    // index.
    String[] vectorNodes = vectorName.trim().split(RuleUtility.vectorSeperator);
    int totalPatternMatchedVector = 0;
    Pattern[] patternArr = new Pattern[vectorNodes.length];

    // Each node is compiled once and reused for every vector.
    for (int i = 0; i < vectorNodes.length; i++) {
      patternArr[i] = Pattern.compile(vectorNodes[i]);
    }

    for (int index = 0; index < uniqueVectorListInGDF.length; index++) {
      String[] tempVectorName = uniqueVectorListInGDF[index].split(RuleUtility.vectorSeperator);
      boolean eachNodeMatched = false;

      // A vector with fewer nodes than the pattern is never matched. Extra trailing nodes are
      // ignored, so the pattern acts as a prefix. Example: nodes [Tier1, .*] with parts [0, 0]
      // match [Tier1, Srv2, Inst3].
      if (tempVectorName.length >= vectorNodes.length) {
        for (int node = 0; node < vectorNodes.length; node++) {
          if(patternParts.get(node) == 1) { // regex pattern
            // Regex nodes must match the whole vector node, because matches() is used and not
            // find().
            eachNodeMatched = patternArr[node].matcher(tempVectorName[node]).matches();

            if (eachNodeMatched == true)
              continue;
            else
              break;
          }
          else if (vectorNodes[node].equals(tempVectorName[node]) || vectorNodes[node].equals(".*")) {
            // A literal node matches on exact equality, or when the node became ".*" from a lone
            // "*".
            eachNodeMatched = true;
            continue;// means still not get mismatched node
          }
          // means not matched
          eachNodeMatched = false;
          break;
        }
        if (eachNodeMatched == true) //means Regex key contain complete vectorList name
        {
          vectorList.add(uniqueVectorListInGDF[index]);
        }
      }
    }
    logger.trace("vectorList : {}", vectorList);
    return vectorList;
  }

  // function used to create object for CreateBaselineData and put it into observer list
  // and set object of BaselineContainer which is declared in AlertEngine in CreateBaselineData
  public CreateBaselineData createBaselineObj() {
    // Each call returns a new reader that shares this engine's BaselineContainer, so baselines
    // built through any reader land in the same container.
    CreateBaselineData obj = new CreateBaselineData();

    obj.setBaselineContainer(baselineContainer);
    obj.registory(AlertEngine.this);
    return obj;
  }

  /**
   * Passing true for isStopThread starts the cleaner, because its stop flag is set to
   * !isStopThread, which is false. It can also just change the sleep time. Passing false sets the
   * stop flag on an existing cleaner. The reference is kept, so a later true call only changes the
   * sleep time, and only when onlySleepTimeIsChabged is true.
   */
  public void stopStartExternalAlertCleanerThread(boolean onlySleepTimeIsChabged, boolean isStopThread, int externalAlertClearTime) {
    logger.debug("onlySleepTimeIsChabged : {}, isStopThread : {}, externalAlertClearTime : {}", onlySleepTimeIsChabged, isStopThread, externalAlertClearTime);

    try {
      if(isStopThread) { 
        if(externalAlertCleaner == null) {
          externalAlertCleaner = new ExternalAlertCleaner("ExternalAlertCleaner");
          externalAlertCleaner.setSleepTime(externalAlertClearTime);
          externalAlertCleaner.setStopThreadFlag(!isStopThread);
          new Thread(externalAlertCleaner, "ExternalAlertCleaner").start();
        }
        else if(onlySleepTimeIsChabged) {
          externalAlertCleaner.setSleepTime(externalAlertClearTime);
        }
      } else {
        if(externalAlertCleaner != null)
          externalAlertCleaner.setStopThreadFlag(!isStopThread);
      }
    } catch(Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  private void startClientEntityDataProcessorThread() {
    try {
      // entityAlertManager must be set first. If it is still null the exception is logged and no
      // thread starts.
      NDClientEntityDataProcessor ndClientEntityDataProcessor = new NDClientEntityDataProcessor(AlertSetting.alertDebugLevel,entityAlertManager);
      // The manager gets the processor before the thread starts, so it can reach the processor as
      // soon as it runs.
      entityAlertManager.setNdClientEntityDataProcessor(ndClientEntityDataProcessor);

      Thread ndClientEntityThread = new Thread(ndClientEntityDataProcessor, "NDClientEntityDataProcessor");
      ndClientEntityThread.start();

      logger.info("Method Called. thread started: {}", ndClientEntityThread.getName());
    } catch(Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  private void checkTRNumberPresentInListener() {
    logger.info("Method Called.");
    try {
      logger.info("Waiting....");
      // Holds this engine's monitor for the whole wait, so other code that locks this engine
      // blocks until the listener releases it.
      synchronized (this) {
        // wait till the listener signals that alerts can proceed
        nsListener.waitForAlert();
      }
      logger.info("Waiting has done.");
    } catch (Exception ex)
    {
      // Any failure, an interrupt included, is only logged, and the caller goes on as if the wait
      // had ended.
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Rebuilds baseline data for the rule at condIndex. It works out a start time, reads data from
   * there up to the specified end or now, and builds the specified baselines up to the timestamp
   * the read reached.
   */
  private void setRTGDataforAddRule(int condIndex) {
    try {
      logger.info("Method called ruleId : {}", condIndex);
      CreateBaselineData obj = createBaselineObj();  // create object of CreateBaselineData

      // initalize start and end timestamp
      long startTimeStamp = obj.initStartEndTSForRTG(arrAlertRules[condIndex], true);
      if (startTimeStamp == -1) // no valid start time, nothing to read
        return;

      long endTimeStamp = 0;
      boolean isEndTimePresent = false;

      // Both -1 and 0 mean no end time was specified, so the read runs up to the current time.
      if ((obj.getSpecifiedEndTime() != -1) && (obj.getSpecifiedEndTime() != 0)) {
        isEndTimePresent = true;
        endTimeStamp = obj.getSpecifiedEndTime();
        logger.info("specified endTS : {}", endTimeStamp);
      }

      // For incremental baselines, each moving-baseline key is first brought to the current day.
      // The read then starts at the earliest time any of those keys still needs.
      if (alertSettingObj.isIncrementalBaselineData())
      {
        for (MovingBaselineDataKey mbdObj : obj.getAllMBDKeySet())
          baselineContainer.onDayChangeForIncrementalBD(mbdObj, alertSettingObj.isIncrementalBaselineData());

        startTimeStamp = baselineContainer.getStartTimeToReadBDAmongMBD(obj.getAllMBDKeySet());
      }
      obj.setTRNum(nsListener.getPrimaryRunningTR());

      long tmpStartTohandle = 0, tmpTS = startTimeStamp;

      // updating maintenance time map
      updateMaintenanceTimeMap(AlertUtility.getDateTS(tmpTS), alertSettingObj.getBadTimeData());

      // The maintenance map was loaded for the start day just before this call, so windows for
      // that day apply while old data is read. After the read it is reloaded for today.
      long resultTS = readBaselineData(obj, startTimeStamp, endTimeStamp, condIndex, (byte) -1, isEndTimePresent);

      // make baseline from obj.mbdKeySet
      for (MovingBaselineDataKey mbdObj : obj.getSpecifiedMBDKeySet())
        baselineContainer.onDayChangeForSpecifiedBaseline(mbdObj, resultTS, true);

      // Both key sets are cleared once the baselines are built, so this throwaway reader holds no
      // keys afterwards.
      obj.getSpecifiedMBDKeySet().clear();

      obj.getAllMBDKeySet().clear();

      // setting time
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());

      // Logs the rebuilt range, from the possibly moved start time to the timestamp the read
      // returned.
      logger.info("Data has beed recovered from : {}, to {}", new Date(tmpTS), new Date(resultTS));
    } catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Returns the timestamp up to which data was read. The cursor currTS moves through aggregate
   * partitions, the aggregate cache and normal samples in time order, and each source starts where
   * the last one stopped. Exceptions are swallowed, and postProcess runs in every case except the
   * early return when no first partition exists.
   */
  public long readBaselineData(CreateBaselineData baseData, long startTimeStamp, long endTimeStamp, int condIndex, byte isCallFromMaintenanceTime, boolean isEndTimePresent)
  {
    long currTS = 0;
    long firstPartitionTS = 0;

    try
    {
      if (isCallFromMaintenanceTime == -1) // -1 is treated as 0
        isCallFromMaintenanceTime = 0;

      String firstPartitionName = new PartitionInfoUtils().getTestRunFirstPacketTimeStamp(nsListener.getPrimaryRunningTR());

      logger.info("Method called. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}, firstPartitionName : {}, isReadFromAggrRTG:{}, isAggrCacheAvailable:{}",
          condIndex, new Date(startTimeStamp), new Date(endTimeStamp), isCallFromMaintenanceTime, firstPartitionName, isReadFromAggrRTG, isAggrCacheAvailable);

      // With no first partition nothing is read and postProcess is skipped; the caller gets the
      // start time back unchanged.
      if (firstPartitionName == null)
      {
        return startTimeStamp;
      }

      // A numeric partition name is treated as the test run's first timestamp. A start earlier
      // than that is moved up to it, and the maintenance map is reloaded for that new day.
      if(PartitionInfoUtils.isNumeric(firstPartitionName))
      {
        firstPartitionTS = Long.parseLong(firstPartitionName);
        if (startTimeStamp < firstPartitionTS)
        {
          startTimeStamp = firstPartitionTS;
          updateMaintenanceTimeMap(AlertUtility.getDateTS(startTimeStamp), alertSettingObj.getBadTimeData());
        }
      }

      currTS = startTimeStamp;

      // condIndex -1 means the call comes from the baseline check, which gets index 0 instead of 1
      // for every reader call below.
      byte additionalRuleIndex = 1;
      if (condIndex == -1) // means function is called from check baseline value function of baseline tab
        additionalRuleIndex = 0;

      baseData.initAndSetCurrDayType(currTS, condIndex);

      // With condIndex -1 the duration lists of all rules are refreshed, not just one.
      if (condIndex == -1)
        updateCurrDayTimeDurationList(currTS);
      else
        updateCurrDayTimeDurationList(currTS, condIndex);

      // The incremental and load-index checks only run for a real rule. Short-circuit evaluation
      // keeps arrAlertRules from being indexed with -1.
      if ((isReadFromAggrRTG) && ((condIndex == -1) || !alertSettingObj.isIncrementalBaselineData() || !AlertUtility.isLoadIndexBasedBaselineUsedByCondition(arrAlertRules[condIndex])))
      { // means aggrigate cache is available
        if((isAggrCacheAvailable))
        {
          logger.info("Going to read data from aggrigate. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}",
              condIndex, new Date(currTS), new Date(endTimeStamp), isCallFromMaintenanceTime);
          // aggrCache is present and set to obj, aggrCache is baselineData Cache
          TestRunPacketCache aggrCache = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getAggrTestRunPacketCacheObj();
          baseData.setTestRunAggrPacketCache(aggrCache);

          // one hour before the first packet of aggregate cache
          long firstPktCacheTS = (long)aggrCache.getFirstDataPacket().getAbsTimeStamp() - 3600000L;

          // Both ends move one second forward. An end of 0 becomes the current time, unless the
          // caller gave an end time.
          if(currTS != 0)
            currTS += 1000;

          if(endTimeStamp != 0)
            endTimeStamp += 1000;
          else
          {
             if(!isEndTimePresent)
            endTimeStamp = System.currentTimeMillis();
          }

          logger.info("Data need to read from startTS : {}, to {}, Aggrigate first packet TS : {}, Aggrigate Last packet TS : {}",
              new Date(currTS), new Date(endTimeStamp), new Date(firstPktCacheTS), new Date((long)aggrCache.getLastDataPacket().getAbsTimeStamp()));

          // Start inside the cache window: finish the normal sample up to the current second, then
          // read the rest from the aggregate cache.
          if ((currTS >= firstPktCacheTS) && (currTS < aggrCache.getLastDataPacket().getAbsTimeStamp()))
          {
            long dataReadFromNormalSampleTS;

            // read remaining data of NC sample upto start of current second
            dataReadFromNormalSampleTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);
            currTS = baseData.readFromTestRunCache(additionalRuleIndex, condIndex, endTimeStamp, dataReadFromNormalSampleTS, isCallFromMaintenanceTime, isReadFromAggrRTG);
          }
          // if start time of read data is less than start time of aggrigate cache start time
          else if (currTS < firstPktCacheTS)
          {
            // Start before the cache window: read from the hourly aggregate RTG partitions,
            // starting at the first one.
            String aggrigateRTGDir = "aggr_1h";
            SessionReportData rtgObj = new SessionReportData(nsListener.getPrimaryRunningTR(), aggrigateRTGDir);
            PartitionDataProperties partitionDataProperties = rtgObj.getPartitionDataPropertiesOfPartition(rtgObj.getFirstParitionName());

            PartitionInfoUtils partitionInfo = new PartitionInfoUtils();
            // get first partition timeStamp
            String partitionFirstPktTimeStamp = partitionInfo.getFirstDataPacketTimeStampFomRTGFile(partitionDataProperties, aggrigateRTGDir + "/" + rtgObj.getFirstParitionName(), nsListener.getPrimaryRunningTR());

            // If no first-packet time can be read from the partition, the cache window start is
            // used instead. The two values then match, and the partition read below is skipped.
            long startAggregateRTGPartitionTS = firstPktCacheTS;
            // if first partition timestamp not found, take the aggregate cache start time
            if (partitionFirstPktTimeStamp != null)
              startAggregateRTGPartitionTS = Long.parseLong(partitionFirstPktTimeStamp);

            logger.info( " partitionFirstPktTimeStamp:{},startAggregateRTGPartitionTS: {},startTS: {}",
                partitionFirstPktTimeStamp, new Date(startAggregateRTGPartitionTS), new Date(currTS));
            //if start time of baseline is less than first packet of aggreagate partition
            if (currTS < startAggregateRTGPartitionTS){
              //read data upto one hour before the first partition of aggregate RTG
              Calendar c = Calendar.getInstance();
              // Ends the normal-sample read one hour before the first aggregate partition packet;
              // for example, 10:00 gives 09:00. Lenient Calendar rolls an hour below zero back
              // into the previous half-day.
              c.setTimeInMillis(startAggregateRTGPartitionTS);
              c.set(Calendar.HOUR, c.get(Calendar.HOUR) - 1);

              long dataReadFromNormalSampleTS = readDataFormNormalSample(baseData, currTS, c.getTimeInMillis(), condIndex, isCallFromMaintenanceTime, additionalRuleIndex);
              c.setTimeInMillis(dataReadFromNormalSampleTS);

              //make seconds as 1
              c.set(Calendar.SECOND,1);
              // The cursor goes back to second 1 of the minute where the normal-sample read
              // stopped, keeping milliseconds. Example: 08:59:37 becomes 08:59:01.
              currTS = c.getTimeInMillis();

              firstPktCacheTS = (long)aggrCache.getFirstDataPacket().getAbsTimeStamp() - 3600000L;
              logger.info("firstPktCacheTS: {}, startTS: {}",new Date(firstPktCacheTS), new Date(currTS));
            }
            else
              currTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);

            //This condition means that firstpartition of aggr should equal to first aggregate cache else it goes in loop
            if(startAggregateRTGPartitionTS != firstPktCacheTS)
            {
              // The partition read never goes past the requested end.
              if(endTimeStamp < firstPktCacheTS)
              {
                firstPktCacheTS = endTimeStamp;
              }
              // Returns the timestamp of the last partition packet it read, or 0 when nothing was
              // read.
              long endReadPktTS = baseData.createSessionReportData(isReadFromAggrRTG, condIndex, currTS, firstPktCacheTS, isCallFromMaintenanceTime);
              long progressInterval = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj().getFirstDataPacket().getInterval();
              logger.info("startTS : {}, firstPktCacheTS : {}, endReadPktTS : {}, progressInterval : {}", new Date(currTS), new Date(firstPktCacheTS), new Date(endReadPktTS), progressInterval);
              // 0 keeps the cursor where it was. If the end comes before the next expected packet,
              // which is one progress interval after the last one read, the range is finished and
              // the method returns early.
              if(endReadPktTS == 0)
                endReadPktTS = currTS;
              // it means all data has read no need to initiate for nc upto partition
              else if(endTimeStamp < (endReadPktTS + progressInterval)) {
                //handle old baseline
                postProcess(condIndex, isCallFromMaintenanceTime);

                return endReadPktTS;
              }
              //for remaining data of latest partition
              if(endReadPktTS < firstPktCacheTS)
              {
                // Any gap left between the partitions and the cache window is read with the
                // aggregate flag off. A 0 result leaves the cursor where it was.
                endReadPktTS = baseData.createSessionReportData(false, condIndex, endReadPktTS, firstPktCacheTS, isCallFromMaintenanceTime);
                if(endReadPktTS != 0)
                {
                 currTS = endReadPktTS;
                }
              }
              else
              {
                 currTS = endReadPktTS;
              }
              logger.info("startTS : {}, firstPktCacheTS : {}, endReadPktTS : {}, endTS : {}",new Date(currTS), new Date(firstPktCacheTS), new Date(endReadPktTS), endTimeStamp);
            }
            // again read data from NC sample, if last data read from NC sample's rtg is less than endTimeStamp
            if(endTimeStamp > currTS)
            {       
              // If the end is still ahead, the normal sample is finished and then the cache is
              // read. A cache result of 0 keeps the previous cursor.
              currTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);

              long cacheReadTS = baseData.readFromTestRunCache(additionalRuleIndex, condIndex, endTimeStamp, currTS, isCallFromMaintenanceTime, isReadFromAggrRTG);
              if(cacheReadTS != 0)
               currTS = cacheReadTS;
            }
            logger.info("startTS : {}, firstPktCacheTS : {}, endTS : {}",new Date(currTS), new Date(firstPktCacheTS), new Date(endTimeStamp));
          }
        }
      }

      if (!isEndTimePresent)
        endTimeStamp = System.currentTimeMillis();

      // Always ends by reading normal samples from the cursor to the end time; that method's
      // return value becomes this method's result.
      endTimeStamp = readDataFormNormalSample(baseData, currTS, endTimeStamp, condIndex, isCallFromMaintenanceTime, additionalRuleIndex);

    } catch(Exception ex) {

    }
    // handle old baseline
    postProcess(condIndex, isCallFromMaintenanceTime);
    // After a swallowed exception, endTimeStamp is whatever value it had reached, which can be the
    // unadjusted or one-second-shifted input.
    return endTimeStamp;
  }

  private void updateCurrDayTimeDurationList(long currTS) {
     logger.debug("Method called. currTS: {}", new Date(currTS));

     // Refreshes every rule slot from 0 through maxRuleId, matching the condIndex -1 case above.
     for(int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) {
       updateCurrDayTimeDurationList(currTS, ruleIndex);
     }
  }

  private void updateCurrDayTimeDurationList(long currTS, Set<Integer> condList) {
    // Applies the single-index overload to each condition index in the set, in the set's iteration
    // order.
    for(Integer condIndex : condList) {
      updateCurrDayTimeDurationList(currTS, condIndex.intValue());
    }
  }
 
  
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
          AlertRuleCommonVector alertRuleCommVector = rule.getAlertLevelMap().get(alertKey);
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
        snapSeverity = rule.getSeverityList().get(0);
      }
      else
      {
        if(snapAlert.getSeverity() == 3)
        {
          snapSeverity = rule.getSeverityList().get(0);
        }
        else if(snapAlert.getSeverity() == 2)
        {
          snapSeverity = rule.getSeverityList().get(1);
        }
        else if(snapAlert.getSeverity() == 1)
        {
          snapSeverity = rule.getSeverityList().get(2);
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
        AlertRuleCommonVector alertRuleCommVector = rule.getAlertLevelMap().get(key);
                  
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
          snapSeverity = rule.getSeverityList().get(0);
        }
        else
        {
          if(snapAlert.getSeverity() == 3)
          {
            snapSeverity = rule.getSeverityList().get(0);
          }
          else if(snapAlert.getSeverity() == 2)
          {
            snapSeverity = rule.getSeverityList().get(1);
          }
          else if(snapAlert.getSeverity() == 1)
          {
            snapSeverity = rule.getSeverityList().get(2);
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
        AlertRuleCommonVector alertRuleCommVector = rule.getAlertLevelMap().get(key);
                  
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
          AlertRuleCommonVector alertRuleCommVector = rule.getAlertLevelMap().get(key);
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
        AlertRuleCommonVector alertRuleCommVector = rule.getAlertLevelMap().get(key);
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
          if(maintenanceObj.getId() == alertSettingObj.getBadTimeData().get(j).getId()) {
            gMaintenanceSetting = alertSettingObj.getBadTimeData().get(j);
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
        MaintenanceSetting updatedMaintenanceSetting = alertSettingObj.getBadTimeData().get(maintenanceObj.getId());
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
        MaintenanceSetting gMaintenanceSetting = alertSettingObj.getBadTimeData().get(maintenanceObj.getId());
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
      SeverityDTO severityDTOObj = ruleDataDTOObj.getSeverityList().get(i);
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
                  loadTierMap.get(ruleInfoObj.getLoadTierName()).getAlLoadPerVector().get(ruleInfoObj.getAlIoadMetricIndex().get(k)).decRefCount(numberOfLoadCondition);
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

	/**
	 * Returns true when the MGD lost a vector or its derived inputs changed. Normal MGDs pass
	 * addNewVector as true, so the load vector index reset runs; derived MGDs pass false.
	 */
	private boolean onGDFChangePerMGD(boolean isRtg, MovingGraphData mgd) {
		boolean isVectorGetDeleted = false;
		GraphUniqueKeyDTO graphUniqueKeyDTO = mgd.getGraphUniqueKeyDTO();

		if (graphUniqueKeyDTO != null) {
			isVectorGetDeleted = onGDFChangeForNormalMGD(isRtg, mgd, graphUniqueKeyDTO, true);
		} else {//derived graph
			isVectorGetDeleted = onGDFChangeForDerivedMGD(isRtg, mgd, false);
		}
		return isVectorGetDeleted;
	}

	/**
	 * Looks up each component graph of a derived MGD again through the normal path and collects
	 * its vector names. The loop does not stop at the first deletion, so every component gets its
	 * new index. Only when nothing was deleted does it check the rule expressions for changed
	 * vectors; if any changed, every component index is forced to -1 and the result is reported as
	 * a deletion.
	 */
	private boolean onGDFChangeForDerivedMGD(boolean isRtg, MovingGraphData mgd, boolean addNewVector){

		boolean isVectorGetDeleted = false;

		List<String> vectorNames = new ArrayList<String>();
		ArrayList<GraphUniqueKeyDTO> arrGraphsList = mgd.getDerivedGraphInfo().getArrGraphsList();
		for(int idx = 0; idx < arrGraphsList.size(); idx++){
			GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(idx);	
			vectorNames.add(graphUniqueKeyDTO.getVectorName());
			if(onGDFChangeForNormalMGD(isRtg, mgd, graphUniqueKeyDTO, addNewVector))
				isVectorGetDeleted = true;
		}

		// If no vector got deleted, finding out any case of data type change
		if(!isVectorGetDeleted)
		{
			if(onGDFChangeForDerivedWithDataType(mgd, vectorNames))
			{
				// Regenerating data for vectors of derived formula for new dataType
				for(int idx = 0; idx < arrGraphsList.size(); idx++){
					GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(idx);
					// Index -1 with the unchanged formula and data type marks each component for
					// regeneration under the new data type.
					graphUniqueKeyDTO.setGraphDataIndex(-1, graphUniqueKeyDTO.getGraphFormula(), graphUniqueKeyDTO.getGraphDataType());
				}
				isVectorGetDeleted = true;
			}
		}

		return isVectorGetDeleted;
	}
	
	/**
	 * Walks the MGD's rule links from last to first and, for each condition of each severity,
	 * parses the rule's derived expression again against the new GDF. The ConditionDTO is found
	 * through the severity index, so the severity order in RuleInfo must match the rule DTO's.
	 * Returns true at the first vector name that the expression now resolves to but the MGD lacks.
	 */
	private boolean onGDFChangeForDerivedWithDataType(MovingGraphData mgd, List<String> vectorNames)
	{
		// No Vector got deleted but it might be possible that some vector change on data type
		// Rule -> Severity -> condition -> Parsing of derived
		// create derived -> get vectors of this derived formula -> check if all vectors of this derived formula are contained in this MGD
		for(int i = mgd.getRuleInfoList().size() - 1; i >= 0; i--){
			RuleInfo ruleInfo = mgd.getRuleInfoList().get(i);
			for(int sevIdx = 0; sevIdx < ruleInfo.getSeverityList().size(); sevIdx++){
				ArrayList<ConditionInfo> conditionInfos = ruleInfo.getSeverityList().get(sevIdx);
				for(int cIdx = 0; cIdx < conditionInfos.size(); cIdx++){
					// The condition id picks the matching ConditionDTO from the rule's own
					// severity; if none matches, the condition is skipped.
					ConditionDTO conditonDTOForConditionId = getConditonDTOForConditionId(arrAlertRules[ruleInfo.getRuleID()].getSeverityList().get(sevIdx).getConditionList(), conditionInfos.get(cIdx).getConditionId());
					if(conditonDTOForConditionId == null)
						continue;

					StringBuffer inValidGraphName = new StringBuffer();
					ArrayList<String> parsedExpression = null;
					// Only expressions that parse to exactly one result are compared; a failed
					// parse or a list of two or more results is skipped.
					if((parsedExpression = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(conditonDTOForConditionId.getDerivedExpression(), inValidGraphName, graphNamesObj, false, false, true)) == null || parsedExpression.size() > 1)
						continue;
					// Example: if the MGD holds vectors A and B and the expression now resolves to
					// A and C, C is missing from vectorNames, so the MGD is unlinked and true is
					// returned.
					DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, parsedExpression.get(0), graphNamesObj);

					for(int idx = 0; idx < derivedGraphInfo.getArrGraphsList().size(); idx++){
						String gVectorName = derivedGraphInfo.getArrGraphsList().get(idx).getVectorName();
						if(!vectorNames.contains(gVectorName)){
							// All rule links of the MGD are dropped, not only the current rule's,
							// before the MGD is reset.
							mgd.getRuleInfoList().clear();
							if (mgd.getRuleInfoList().size() == 0) {
								mgd.resetMGD();
							}
							return true;
						}
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Looks up the key's index again (RTG lookup or normal lookup), stores it with its formula and
	 * data type, and decides whether the graph was deleted. When addNewVector is set, it also
	 * resets the load vector index. On deletion it removes every rule link from the MGD.
	 */
	private boolean onGDFChangeForNormalMGD(boolean isRtg, MovingGraphData mgd, GraphUniqueKeyDTO graphUniqueKeyDTO, boolean addNewVector)
	{
		boolean isGraphGetDeleted = false;
		int newGraphDatIndex = -1;
		if (isRtg) {
			newGraphDatIndex = graphNamesObj.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO);	
		} else {
			newGraphDatIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);	
		}

		// Must be read before setGraphDataFormulaAndDataTypeIndex overwrites it. Old 12 and new -1
		// counts as deleted; old -1 and new -1 does not, because the graph never had an index.
		int oldGraphDatIndex = graphUniqueKeyDTO.getGraphDataIndex();

		// Setting new graph data index
		TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, newGraphDatIndex);

		// Graph is treated as deleted if it lost its index or is marked deleted in the new GDF
		if ((newGraphDatIndex < 0 && oldGraphDatIndex >= 0) || (!isRtg && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO))) {
			isGraphGetDeleted = true;
		}

		if (addNewVector) {
			// The reset gets the deletion flag and runs before rule links are removed, so it still
			// sees the MGD with its rules.
			resetLoadVectorIndexInMovingOnGDFChange(false, mgd, isGraphGetDeleted, -1, isRtg);
		}

		// If graph is no longer present in new GDF, deleting same graph from list
		if (isGraphGetDeleted) {

			// Iterates from the end so that removals by index do not shift entries not yet
			// visited.
			for(int i = mgd.getRuleInfoList().size() - 1; i >= 0; i--){
				logger.trace("Before deleting alertRuleInfo from arrRuleInfo : {}", mgd.getRuleInfoList());
				removeRuleIDFromMGD(mgd, i, -1, -1);//indexes not needed here
				logger.trace("After removing alertRuleInfo from arrRuleInfo {}", mgd.getRuleInfoList());
			}

			isGraphGetDeleted = true;

			// Resetting derivedGraphFormulaInfo of derived graph
			if (graphUniqueKeyDTO.getGraphState() == 2) {
				graphUniqueKeyDTO.setDerivedGraphFormulaInfo(null);
			}

			logger.debug("Graph is no longer present in new GDF. Old graph data index : {},  New index : {}, Graph : {}", oldGraphDatIndex, newGraphDatIndex, graphUniqueKeyDTO);
		}

		// Updating stats object of derived graph for new GDF
		if (!isGraphGetDeleted && graphUniqueKeyDTO.getGraphState() == 2) {
			AlertUtility.changeGraphStatsObjectGraphTypeDerivedKeyIndexONGDFChange(graphUniqueKeyDTO, graphNamesObj, isRtg);
		}

		logger.debug("Graph change from old graph data index {}, to new index {}, for graph - {}, gdfFileVersion : {}, partition name :{}", oldGraphDatIndex, newGraphDatIndex, graphUniqueKeyDTO, graphNamesObj.getGDFVersion(), graphNamesObj.getPartitionDirName());
		return isGraphGetDeleted;
	}
	
	/**
	 * Visits rule ids 0 through maxRuleId inclusive, so arrAlertRules must have at least maxRuleId
	 * + 1 slots; with maxRuleId -1 nothing runs. Null or disabled rules are skipped, and any
	 * exception ends the pass without the timing log.
	 */
	private void onGDFChangeForAllRule(boolean isRtg) {
		logger.debug("Method Called");
		long nStartTimeInMillis = System.currentTimeMillis();
		 
		try {
			for (int i = 0; i <= maxRuleId; i++) {
				RuleDataDTO ruleDto = arrAlertRules[i];
				// ruleDto is null means either rule is delete or Hole is present
				if ((ruleDto != null) && ruleDto.isEnable()) {
					onGDFChangeForRuleAddNewVector(ruleDto, isRtg);

				} else {
					logger.debug("May be rule is delete or Hole is present.");
				}
			}

			long nEndTimeInMillis = System.currentTimeMillis();
			logger.warn("Total time taken to get All vector Graphs : {},(ms)", (nEndTimeInMillis - nStartTimeInMillis));

		} catch (Exception ex) {
		}
	}

	/**
	 * For each severity and condition, finds what the condition now matches in the GDF and hands
	 * it to addNewVector or addNewParsedExpression: first the threshold part with the flag true,
	 * then the main condition with the flag false. A null condition entry returns from the whole
	 * method, so later conditions and severities are not processed.
	 */
	private void onGDFChangeForRuleAddNewVector(RuleDataDTO ruleDto, boolean isRtg){
		long startNsTime = System.nanoTime();



		for (int sIndex = 0; sIndex < ruleDto.getSeverityList().size(); sIndex++) {
			SeverityDTO severityDto = ruleDto.getSeverityList().get(sIndex);
			ArrayList<ConditionDTO> conditionList = severityDto.getConditionList();

			if (conditionList == null || conditionList.size() == 0) {
				logger.debug("Condition is not available for rule : {}", ruleDto.getName());
				continue;
			}
			for (int cIdx = 0; cIdx < conditionList.size(); cIdx++) {
				ConditionDTO conditionDTO = conditionList.get(cIdx);
				if (conditionDTO == null) {
					logger.debug("Condition is not available for rule : {}", ruleDto.getName());
					return;
				}
				
				String[] arrNewVectorsInGDF = null;
				ArrayList<String> arrNewParesedExpressionInGDF = null;

				// Threshold condition
				if(conditionDTO.getThresholdConditionDTO() != null ){
					// Graph type 1 resolves plain vectors; any other type resolves a derived
					// expression.
					if (conditionDTO.getThresholdConditionDTO().getGraphType() == 1) {
						logger.debug("Threshold Condition is Simple type for rule : {}, at cIdx : {}", ruleDto.getName(), conditionDTO.getConditionId());
						String[] temArrNewVectorsInGDF;
						// Level 0 resolves vectors by group tiers; when vector mode is nonzero the
						// tier list is cleared and rebuilt from the pattern, so repeated GDF
						// changes do not duplicate tiers. Otherwise the vector names are split on
						// ';', for example "a;b" gives ["a", "b"].
						if (ruleDto.getLevel() == 0) {
							if (ruleDto.getVectorMode() != 0) {
								ruleDto.getTiers().clear();
								getAllTierListFromPattern(ruleDto.getTiers(), ruleDto.getPattern());
							}
							temArrNewVectorsInGDF = RuleUtility.getVectorsForGroupTiers(ruleDto.getTiers(), conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), graphNamesObj);
						} else {
							temArrNewVectorsInGDF = RuleUtility.getVectorsForIndividual(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getVectorName().split(";"), conditionDTO.getThresholdConditionDTO().getVectorMode(), graphNamesObj);
						}

						// An empty threshold result only logs and falls through to the main
						// condition, unlike the main path, whose continue moves to the next
						// condition.
						if (temArrNewVectorsInGDF == null || temArrNewVectorsInGDF.length == 0) {
							logger.info("arrNewVectorsInGDF is null or blank so continueing");
						} else {
							addNewVector(ruleDto, severityDto, sIndex, conditionDTO, temArrNewVectorsInGDF, isRtg,true);
							temArrNewVectorsInGDF = null;
						}
					}else{
						StringBuffer inValidGraphName = new StringBuffer();
						ArrayList<String> temArrNewParesedExpressionInGDF = null;
						// A null parse result adds nothing; the invalid graph name buffer is not
						// read afterwards.
						if ((temArrNewParesedExpressionInGDF = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(conditionDTO.getThresholdConditionDTO().getDerivedExpression(), inValidGraphName, graphNamesObj, false, false, true)) != null) {
							addNewParsedExpression(ruleDto, severityDto, sIndex, conditionDTO, temArrNewParesedExpressionInGDF, true);
							temArrNewParesedExpressionInGDF = null;
						}
					}
				}

				if (conditionDTO.getGraphType() == 1) {
					logger.debug("Condition is Simple type for rule : {}, at cIdx : {}", ruleDto.getName(), conditionDTO.getConditionId());
					String[] temArrNewVectorsInGDF;
					if (ruleDto.getLevel() == 0) {
						if (ruleDto.getVectorMode() != 0) {
							ruleDto.getTiers().clear();
							getAllTierListFromPattern(ruleDto.getTiers(), ruleDto.getPattern());
						}
						temArrNewVectorsInGDF = RuleUtility.getVectorsForGroupTiers(ruleDto.getTiers(), conditionDTO.getGroupInfo().getId(), graphNamesObj);
					} else {
						temArrNewVectorsInGDF = RuleUtility.getVectorsForIndividual(conditionDTO.getGroupInfo().getId(), conditionDTO.getVectorName().split(";"), conditionDTO.getVectorMode(), graphNamesObj);
					}

					if (temArrNewVectorsInGDF == null || temArrNewVectorsInGDF.length == 0) {
						logger.info("arrNewVectorsInGDF is null or blank so continueing");
						continue;
					}
					addNewVector(ruleDto, severityDto, sIndex, conditionDTO, temArrNewVectorsInGDF, isRtg,false);
					temArrNewVectorsInGDF = null;

				} else {
					StringBuffer inValidGraphName = new StringBuffer();
					ArrayList<String> temArrNewParesedExpressionInGDF = null;
					if ((temArrNewParesedExpressionInGDF = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(conditionDTO.getDerivedExpression(), inValidGraphName, graphNamesObj, false, false, true)) != null) {
						addNewParsedExpression(ruleDto, severityDto, sIndex, conditionDTO, temArrNewParesedExpressionInGDF, false);
						temArrNewParesedExpressionInGDF = null;

						// Measured from method start, so each log shows time accumulated so far,
						// and only after a successful derived parse.
						logger.warn("Total time taken : {},ns.", System.nanoTime() - startNsTime);
					}
				}
			}
		}
	}

	/**
	 * Adds only parsed expressions that are not yet in the condition's per-vector list (threshold
	 * or main, by flag). For each new one it builds a DerivedGraphInfo, sets every component's
	 * index, formula and data type from the GDF, and appends it to the matching derived list. Main
	 * conditions also get a common vector entry keyed by the derived formula. Finally it registers
	 * the graph in the MGD; exceptions are swallowed.
	 */
	private void addNewParsedExpression(RuleDataDTO ruleDto, SeverityDTO severityDto, int sIndex, ConditionDTO conditionDTO, ArrayList<String> arrNewParesedExpressionInGDF, boolean isAddThresholdParsedExresssion) {
		try{
			logger.trace("isAddThresholdParsedExresssion : {}, arrNewParesedExpressionInGDF : {}, ConditionThresholdPerVectorList : {}", isAddThresholdParsedExresssion, arrNewParesedExpressionInGDF, conditionDTO.getConditionThresholdPerVectorList());
			
			TreeMap<String, ConditonCommonVectorData> treemapCommonVecData = conditionDTO.getConditionCommonVectorMap();
			// The common vector map is created on demand and only for main conditions; the
			// threshold path never reads it, so it may stay null there.
			if(!isAddThresholdParsedExresssion) {
				if(treemapCommonVecData == null) {
					treemapCommonVecData = new TreeMap<String, ConditonCommonVectorData>();
					conditionDTO.setConditionCommonVectorMap(treemapCommonVecData);
				}
			}
			
			ArrayList<DerivedGraphInfo> tmpDerivedGraphInfoList = null;
			ArrayList<AlertConditionPerVector> tmpOldAlertConditionPerVectorList = null;
			if (isAddThresholdParsedExresssion){
				tmpOldAlertConditionPerVectorList = conditionDTO.getConditionThresholdPerVectorList();
			}
			else{
				tmpOldAlertConditionPerVectorList = conditionDTO.getAlertConditionPerVectorList();
			}
			
			// Used as a set of existing parsed expressions; the byte value is ignored. Example:
			// existing [e1, e2] and new [e1, e3] means only e3 is processed.
			HashMap<String, Byte> tmpOldParesedExpressionMap = new HashMap<String, Byte>();
			for(int vIndex = 0; vIndex < tmpOldAlertConditionPerVectorList.size(); vIndex++){
				tmpOldParesedExpressionMap.put(tmpOldAlertConditionPerVectorList.get(vIndex).getParsedDerivedExpression(), (byte)0);
			}
			
			// Adding only a new parsed expression
			logger.trace("arrNewParesedExpressionInGDF : {}, tmpOldParesedExpressionMap : {}", arrNewParesedExpressionInGDF, tmpOldParesedExpressionMap);

			DerivedGraphInfo tmpDerivedGraphInfo = null;
			for(int idx = 0; idx < arrNewParesedExpressionInGDF.size(); idx++){
				String tmpParesedExpression = arrNewParesedExpressionInGDF.get(idx);
				if(tmpOldParesedExpressionMap.get(tmpParesedExpression) == null){
					logger.trace("Going to add paresedExpression in conditionPerVectorList and MGD structure. paresedExpression : {}", tmpParesedExpression);
					tmpDerivedGraphInfo = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, tmpParesedExpression, graphNamesObj);

					for(int gIndx = 0; gIndx < tmpDerivedGraphInfo.getArrGraphsList().size(); gIndx++) {
						logger.debug("Before Graph Unique Key DTO : {}", tmpDerivedGraphInfo.getArrGraphsList().get(gIndx));
						// Setting GraphDataIndex for each derive graph
						int newGraphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(tmpDerivedGraphInfo.getArrGraphsList().get(gIndx));

						tmpDerivedGraphInfo.getArrGraphsList().get(gIndx).setGraphDataIndex(newGraphDataIndex, graphNamesObj.getGraphFormula(tmpDerivedGraphInfo.getArrGraphsList().get(gIndx).getGroupId(), tmpDerivedGraphInfo.getArrGraphsList().get(gIndx).getGraphId()), graphNamesObj.getDataTypeNum(tmpDerivedGraphInfo.getArrGraphsList().get(gIndx).getGroupId(), tmpDerivedGraphInfo.getArrGraphsList().get(gIndx).getGraphId()));
						logger.debug("After Graph Unique Key DTO List : {}", tmpDerivedGraphInfo.getArrGraphsList().get(gIndx));
					}

					if (isAddThresholdParsedExresssion) {
						tmpDerivedGraphInfoList = conditionDTO.getDerivedThresholdGraphInfoList();
					} else {
						tmpDerivedGraphInfoList = conditionDTO.getDerivedGraphInfoList();
					}
					
					tmpDerivedGraphInfoList.add(tmpDerivedGraphInfo);
					
					if(isAddThresholdParsedExresssion == false){
						// The containsKey guard keeps existing common data when two added
						// expressions share the same derived formula.
						if(treemapCommonVecData.containsKey(tmpDerivedGraphInfo.getDerivedGraphFormula()) == false){
							treemapCommonVecData.put(tmpDerivedGraphInfo.getDerivedGraphFormula(), new ConditonCommonVectorData());
							treemapCommonVecData.get(tmpDerivedGraphInfo.getDerivedGraphFormula()).getPerVectorMap().put(tmpDerivedGraphInfo.getDerivedGraphFormula(), new ConditionPerVectorData());
						}
					}
					addVectorInMGDForDerivedGraph(ruleDto.getRuleId(), severityDto, sIndex, conditionDTO, tmpDerivedGraphInfo, isAddThresholdParsedExresssion);
					if(isAddThresholdParsedExresssion){
						// Threshold additions must also refresh the severity's alert map so the
						// new threshold vector is included.
						updateSeverityAlertMapForNewThresholdvector(severityDto, conditionDTO);
					}
				}
			}
		}catch(Exception ex){}
	}

	/**
	 * Removes MGD ids from alert level map for the given rule, or for all rules if ruleID is -1
	 */
	private void removeMGDIdFromAlertLevelMap(int ruleID, boolean isRtg) {
		logger.info("Method Called. ruleID : {}", ruleID);

		long nStartTimeInNanoSecond = System.nanoTime();
		RuleDataDTO arrRuleDTOCpy = null;
		// With ruleID -1 the range is 0 to maxRuleId; otherwise both bounds are 0, so the loop
		// runs once and uses arrAlertRules[ruleID]. Example: ruleID 5 gives one pass on rule 5;
		// ruleID -1 with maxRuleId 3 gives rules 0 to 3.
		int startId = 0, endId = 0;
		if(ruleID == -1) //delete all alert config
			endId = maxRuleId;
		
		for(int j = startId; j <= endId; j++){
			if(ruleID != -1)
				arrRuleDTOCpy = arrAlertRules[ruleID];
			else
				arrRuleDTOCpy = arrAlertRules[j];

			// Null slots and disabled rules are left alone, the same as in the GDF change pass.
			if(arrRuleDTOCpy != null && arrRuleDTOCpy.isEnable()){
				logger.debug("Before remove. ruleDataDTO : {}", arrRuleDTOCpy);
				removeMGDIdFromAlertLevelMapPerRule(arrRuleDTOCpy, isRtg);
			}
		}
		logger.warn("Total time taken : {},ns.", System.nanoTime() - nStartTimeInNanoSecond);
	}

	/**
	 * @param mgdIdx if not null, index of threshold MGD to remove, otherwise index is taken from mgdIndexData
	 */
	private boolean removeMGDIdxFromMGDIndexDataList(Map.Entry<String, ArrayList<ConditionData>> checkRuleIdAndSeverityOfOverlappedSevereEntry, MGDIndexData mgdIndexData, Integer mgdIdx, Set<Integer> mgdIndexAlreadyCleanUp, SeverityDTO severity, ConditionData conditionData, boolean isRtg){
		logger.debug("MGDIndexData : {}, thresholdIdx : {}", mgdIndexData, mgdIdx);
		MovingGraphData mgd = null;

		int tmpMgdIdx = -1;
		
		if(mgdIdx == null){
			tmpMgdIdx =mgdIndexData.getMgdIndex(); 
		}
		else
			tmpMgdIdx = mgdIdx;

		// tmpMgdIdx must be a valid position in arrMovingGraphData, or get throws.
		mgd = arrMovingGraphData.get(tmpMgdIdx);

		// Normal vectors
		if (mgd.getGraphUniqueKeyDTO() != null && (mgd.getGraphUniqueKeyDTO().getGraphDataIndex() == -1 || (!isRtg && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(mgd.getGraphUniqueKeyDTO())))) {
			// A non-null mgdIdx marks the threshold path, so the removal is told the vector
			// belongs to the threshold list.
			if (mgdIdx != null) { // delete ConditionPerVectorListofThresholdVectos
				if (removeConditionPerVector(checkRuleIdAndSeverityOfOverlappedSevereEntry, mgd, tmpMgdIdx, severity, conditionData, true)) {
					mgdIndexAlreadyCleanUp.add(tmpMgdIdx);
					return true;
				}
				
			} else {
				if (removeConditionPerVector(checkRuleIdAndSeverityOfOverlappedSevereEntry, mgd, tmpMgdIdx, severity, conditionData, false)) {
					return true;
				}
			}
		}
		else if (mgd.getDerivedGraphInfo() != null) {
			// Derived vectors whose graph got deleted
			ArrayList<GraphUniqueKeyDTO> arrGraphsList = mgd.getDerivedGraphInfo().getArrGraphsList();
			for (int idx = 0; idx < arrGraphsList.size(); idx++) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(idx);
				// Components are checked only when the MGD has no plain key, so an MGD with both a
				// plain key and derived info is never cleaned here.
				if (mgd.getGraphUniqueKeyDTO() == null && (graphUniqueKeyDTO.getGraphDataIndex() == -1 || (!isRtg && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO)))) {
					String derviedformula = mgd.getDerivedGraphInfo().getDerivedGraphFormula();
					if(mgdIdx != null){ // delete ConditionPerVector for threshold comparision derivedFormula
						if (removeConditionPerVectorForDerived(checkRuleIdAndSeverityOfOverlappedSevereEntry, mgd, tmpMgdIdx, severity, conditionData, true, derviedformula)) {
							mgdIndexAlreadyCleanUp.add(tmpMgdIdx);
							return true;
						}	
						// Stops after the first deleted component even when removal returned
						// false, so each call makes at most one derived removal attempt.
						break;
					}					
					else {
						if (removeConditionPerVectorForDerived(checkRuleIdAndSeverityOfOverlappedSevereEntry, mgd, tmpMgdIdx, severity, conditionData, false, derviedformula)) {
							return true;
						}
						break;
					}
				}
			}
		}
		return false;
	}	

    /**
     * Adds one graph sample to the baseline data for one rule condition and records the processed
     * key in mgdInfoProcessedMap. If no baseline index, baseline data or matching condition is
     * found, or the sample is stale, it returns without recording the key.
     */
    private void updateBaselineDataPerMGD(boolean isOverLappingLast, RuleInfo ruleInfo, MovingGraphData mgd, ConditionDTO conditionDTO, HashMap<MGDProcessedInfoKey, Byte> mgdInfoProcessedMap, int severityIdx, byte dataPtType, GraphStats graphStats) {
        // level 0 rules take the tier of the mgd vector, other levels take the condition's indices name
        String baselineIdx = null;
        
        // For a level 0 rule the baseline index is whichever rule tier equals the first segment of
        // the vector name. If no tier matches it stays null.
        if(arrAlertRules[ruleInfo.getRuleID()].getLevel() == 0) {
            for(String tier : arrAlertRules[ruleInfo.getRuleID()].getTiers()) {
                if(tier.equals(mgd.getGraphUniqueKeyDTO().getVectorName().split(RuleUtility.vectorSeperator)[0])) {
                    baselineIdx = tier;
                    break;
                }
            }
        } else if(conditionDTO.getThresholdConditionDTO() != null) {
            baselineIdx = AlertUtility.getThresholdIndicesName(conditionDTO.getThresholdConditionDTO());
        } else {
            baselineIdx = AlertUtility.getIndicesName(conditionDTO);
        }
        // A null index means the vector's tier is not covered by this rule, so nothing is added.
        if(baselineIdx == null)
            return;
        
        MGDProcessedInfoKey key = createMGDProcessedKey(conditionDTO, mgd, baselineIdx);
        logger.trace("mgdProcessedMap : {},\n mgdProcessedInfoKey:{}", mgdInfoProcessedMap, key);
        // add only one time for last/previous set
        if(mgdInfoProcessedMap.containsKey(key)) {
            logger.info("Baseline Data is already added for mgd vector : {}, so continueing....", key.getMgdVector());
            if(AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), alertMode, baselineContainer) == 0) {
                setBucketIndexForLoad(mgd, ruleInfo);
            }
            return;
        }
        MovingBaselineDataKey mbdKey = null;
        MovingBaselineData mbd = null;
        
        // The group and graph IDs come from the threshold condition when one exists, matching the
        // choice made in createMGDProcessedKey so that both keys describe the same graph.
        if(conditionDTO.getThresholdConditionDTO() != null) {
            mbdKey = baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), baselineIdx, conditionDTO.getBaselineName(), arrAlertRules[ruleInfo.getRuleID()].getScheduleConfigurationList());
        } else {
            mbdKey = baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), baselineIdx, conditionDTO.getBaselineName(), arrAlertRules[ruleInfo.getRuleID()].getScheduleConfigurationList());
        }
        mbd = baselineContainer.getBaselineDataMap().get(mbdKey);
        // With no baseline data for this key the method returns before marking it processed, so a
        // later call in the same pass can still try it.
        if(mbd == null) {
            return;
        }
        
        // Only data point type 0 is checked for age. For example, with a baseline last sample at
        // 1000 and a graph last sample at 990, the sample is dropped; other types skip this check.
        if(dataPtType == 0 && graphStats.getLastSample() < mbd.getLastSampleTS()) {
            return;
        }
        logger.info("BD TS : {}, GraphStat TS: {}, Rule Info : {}, Rule : {}, Condition : {}", mbd.getLastSampleTS(), graphStats.getLastSample(), ruleInfo, arrAlertRules[ruleInfo.getRuleID()].getName(), conditionDTO.getName());
        
        int baselineLoadIdx = -1;
        // Stays -1 unless the load-based check returns 0, and is passed to addSample unchanged.
        byte bucketIdx = -1;
        if(AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), alertMode, baselineContainer) == 0) {
            setBucketIndexForLoad(mgd, ruleInfo);
            bucketIdx = ruleInfo.getBucketIndex();
        }
        // A condition refused here is left unmarked in the processed map.
        if(!isAddLoadBaseline(conditionDTO, ruleInfo))
            return;
        
        ConditionInfo conditionInfo = new ConditionInfo(conditionDTO.getConditionId());
        
        // Finds the condition by its ID through indexOf; a result of -1 means this severity has no
        // such condition.
        int conditionIdx = ruleInfo.getSeverityList().get(severityIdx).indexOf(conditionInfo);
        if(conditionIdx < 0)
            return;
        conditionInfo = ruleInfo.getSeverityList().get(severityIdx).get(conditionIdx);
        
        // add the sample to the baseline data
        baselineContainer.addSample(graphStats, mbdKey, conditionInfo.getBaselineDataTierIndex(), bucketIdx, dataPtType, isOverLappingLast, arrAlertRules[ruleInfo.getRuleID()].getLevel());
        // The key is marked only after addSample, so each of the early returns above leaves it
        // free for another attempt.
        mgdInfoProcessedMap.put(key, (byte) 1);
    }
    
    /**
     * Builds the processed-key for a condition and vector from the threshold condition's IDs if
     * present, otherwise from the condition's own IDs. Graph type 1 keys on the vector name and
     * type 2 keys on the derived formula; any other type leaves the vector unset.
     */
    private MGDProcessedInfoKey createMGDProcessedKey(ConditionDTO conditionDTO, MovingGraphData mgd, String baselineIdx) {
        MGDProcessedInfoKey key = new MGDProcessedInfoKey();
        if(conditionDTO.getThresholdConditionDTO() != null) {
            key.setGroupId(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId());
            key.setGraphId(conditionDTO.getThresholdConditionDTO().getGraphInfo().getId());
            if (conditionDTO.getThresholdConditionDTO().getGraphType() == 1) {
                key.setMgdVector(mgd.getGraphUniqueKeyDTO().getVectorName());
            } else if(conditionDTO.getThresholdConditionDTO().getGraphType() == 2) {
                key.setMgdVector(mgd.getDerivedGraphInfo().getDerivedGraphFormula());
            }
        } else {
            key.setGroupId(conditionDTO.getGroupInfo().getId());
            key.setGraphId(conditionDTO.getGraphInfo().getId());
            if (conditionDTO.getGraphType() == 1) {
                key.setMgdVector(mgd.getGraphUniqueKeyDTO().getVectorName());
            } else if(conditionDTO.getGraphType() == 2) {
                key.setMgdVector(mgd.getDerivedGraphInfo().getDerivedGraphFormula());
            }
        }
        key.setMbdVector(baselineIdx);
        key.setBaselineName(conditionDTO.getBaselineName());
        return key;
    }
    
    /**
     * The rounded window-to-interval ratio gives the number of samples, and the percentage is then
     * rounded up. For example, an interval result of 300 with intervalInSecs 10 gives 30 samples,
     * and a pct of 75 gives ceil(22.5) = 23 required samples.
     */
    private void setMovingAdvanceReqNumSample(RuleDataDTO ruleDataDTO) {
        int numSamples = (int) Math.round(((double)getAletrtInterval(ruleDataDTO.getTimeWindow())) / intervalInSecs);
        float pct = ruleDataDTO.getPctCheckDataPoint();
        int minReqSamples = (int) Math.ceil((pct * numSamples)/100.0);
        ruleDataDTO.setReqNumSample(minReqSamples);
    }
    
    /**
     * Returns a deep copy taken under the list's lock, so callers can read it without holding the
     * lock. Any copy error is logged and null is returned.
     */
    public ArrayList<MovingGraphData> getMGDData() {
        try {
            synchronized (arrMovingGraphData) {
                return (ArrayList<MovingGraphData>) DeepCopy.copy(arrMovingGraphData, "MovingGraphData");
            }
        } catch (Exception e) {
            logger.error("Error coming at the time of MGDData: ", e);
        }
        return null;
    }
    
    /**
     * Copies the baseline map under its lock. Unlike getMGDData, it does not catch copy failures,
     * so they reach the caller.
     */
    public Map<MovingBaselineDataKey, MovingBaselineData> getMBDData() {
        synchronized (baselineContainer.getBaselineDataMap()) {
            return (Map<MovingBaselineDataKey, MovingBaselineData>) DeepCopy.copy(baselineContainer.getBaselineDataMap(), "MovingBaselineData");
        }
    }
    
    /**
     * Clears all stored baseline history for one rule condition and then sets the rule up again.
     * It returns null when the rule is missing or disabled, or when the severity or condition is
     * not found. A success string is returned after the reset, and a failure string on any
     * exception, including an out-of-range rule ID.
     */
    public String createMBDData(int ruleId, int severityIndex, int conditionId) {
        logger.debug("Method called. ruleID: {}, severityIdx: {}, conditionID: {}", ruleId, severityIndex, conditionId);
        try {
            RuleDataDTO ruleDataDTO = arrAlertRules[ruleId];
            if(ruleDataDTO == null || !ruleDataDTO.isEnable()) {
                return null;
            }
            SeverityDTO severityDTO = ruleDataDTO.getSeverityList().get(severityIndex);
            if(severityDTO == null || severityDTO.getConditionList() == null || severityDTO.getConditionList().size() == 0) {
                return null;
            }
            
            ConditionDTO conditionDTONew = new ConditionDTO(conditionId);
            int index = severityDTO.getConditionList().indexOf(conditionDTONew);
            if (index < 0) {
                return null;
            }
            ConditionDTO conditionDTO = severityDTO.getConditionList().get(index);
            
            // Every baseline key the condition maps to is cleared; keys with no data in the map
            // are skipped.
            ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleDataDTO, conditionDTO);
            for (MovingBaselineDataKey mbdKey : mbdKeyList) {
                MovingBaselineData mbd = baselineContainer.getBaselineDataMap().get(mbdKey);
                if(mbd == null)
                    continue;
                // Null tier slots are skipped. For each other tier, current-day, per-day (week by
                // day) and baseline (baseline by condition) buffers are all flushed.
                for (int idx = 0; idx < mbd.getArrBaselineTierData().length; idx++) {
                    BaselineTierData tierData = mbd.getArrBaselineTierData()[idx];
                    if (tierData == null) {
                        continue;
                    }
                    for(int x=0; x < tierData.getArrCurrDayData().length; x++) {
                        tierData.getArrCurrDayData()[x].flush();
                    }
                    for (int weekIdx = 0; weekIdx < tierData.getArrPerDayData().length; weekIdx++) {
                        for (int dayIdx = 0; dayIdx < tierData.getArrPerDayData()[weekIdx].length; dayIdx++) {
                            tierData.getArrPerDayData()[weekIdx][dayIdx].flush();
                        }
                    }
                    for (int blIdx = 0; blIdx < tierData.getArrBaselineData().length; blIdx++) {
                        for (int conIdx = 0; conIdx < tierData.getArrBaselineData()[blIdx].length; conIdx++) {
                            tierData.getArrBaselineData()[blIdx][conIdx].flush();
                        }
                    }
                    // Runs once per non-null tier of this baseline data.
                    mbd.reset();
                }
            }
            
            // Reached only if every key was cleared without an exception.
            setRTGDataforAddRule(ruleId);
            return "Baseline Data created successfully";
        } catch (Exception e) {
            logger.error("Exception- ", e);
            return "Data is not created successfully";
        }
    }

    /**
     * Tells whether a rule covers the given load tier. For level 1 rules it collects the first
     * segments of the load condition's resolved vectors. Otherwise it uses the rule's tier list.
     */
    private boolean isRulePointToLoadTier(String loadTierName, ConditionDTO loadConditionDTO, RuleDataDTO ruleDataDTO, GraphNames graphNames) {
        HashSet<String> ruleTierSet = new HashSet<>();
        if(ruleDataDTO.getLevel() == 1) {
            String vectors[] = RuleUtility.getVectorsForIndividual(loadConditionDTO.getGroupInfo().getId(), loadConditionDTO.getVectorName().split(";"), loadConditionDTO.getVectorMode(), graphNames);
            for(String vector : vectors) {
                String[] levels = vector.split(RuleUtility.vectorSeperator);
                ruleTierSet.add(levels[0]);
            }
        } else {
            // When vectorMode is not 0, the rule's own tier list is rebuilt in place from its
            // pattern, so this check also changes the rule.
            if(ruleDataDTO.getVectorMode() != 0) {
                ruleDataDTO.getTiers().clear();
                getAllTierListFromPattern(ruleDataDTO.getTiers(), ruleDataDTO.getPattern());
            }
            ruleTierSet.addAll(ruleDataDTO.getTiers());
        }
        
        logger.trace("ruleName: {}, loadTierName: {}, ruleTierSet: {}", ruleDataDTO.getName(), loadTierName, ruleTierSet);
        if(ruleTierSet.contains(loadTierName)) {
            ruleTierSet = null;
            return true;
        } else {
            ruleTierSet = null;
            return false;
        }
    }
    
    /**
     * Counts the conditions whose load-based check returns 0, across all severities. Conditions in
     * ruleInfo that the rule configuration no longer has are skipped.
     */
    private int getNumLoadConditionInRuleInfo(RuleInfo ruleInfo) {
        int numLoadCondition = 0;
        for(int i=0; i<ruleInfo.getSeverityList().size(); i++) {
            for(ConditionInfo conditionInfo : ruleInfo.getSeverityList().get(i)) {
                ConditionDTO conditionDTONew = new ConditionDTO(conditionInfo.getConditionId());
                int index = arrAlertRules[ruleInfo.getRuleID()].getSeverityList().get(i).getConditionList().indexOf(conditionDTONew);
                if (index < 0) {
                    continue;
                }
                ConditionDTO conditionDTO = arrAlertRules[ruleInfo.getRuleID()].getSeverityList().get(i).getConditionList().get(index);
                if (AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDTO.getOperator()), conditionDTO.getBaselineConfigIdx(), alertMode, baselineContainer) == 0) {
                    numLoadCondition++;
                }
            }
        }
        return numLoadCondition;
    }
    
    /**
     * Appends to patternTierList every tier of the current run whose whole name matches the
     * pattern. It does not clear the list first, so callers clear it when they need a fresh
     * result.
     */
    private void getAllTierListFromPattern(ArrayList<String> patternTierList, String pattern) {
        logger.info("previous tierList : {}, pattern :{}", patternTierList, pattern);
        String regex = "";
        // ALL matches every tier
        if(pattern.trim().equals("ALL")) {
            regex = ".*";
        }else {
            // turn the wildcard pattern into a regex
            regex = pattern.replace("*", ".*").replace("+", ".+");
        }
        ArrayList<String> currentTierList = new ArrayList<>();
        currentTierList = AlertCommonUtility.getIndicesList(new ArrayList<ArrayList<String>>(), testRunNum, true);
        
        logger.info("Total Tiers available : {}", currentTierList);
        Pattern p = Pattern.compile(regex);
        for (String tierName : currentTierList) {
            if (p.matcher(tierName).matches()) { // matches() requires the whole tier name to match
                patternTierList.add(tierName);
            }
        }
        logger.info("After tierList : {}", patternTierList);
    }
    
    /**
     * For each severity, walks every ConditionData in the alert map. Where an MGDIndexData entry
     * is removed, its vector is added back at the severity's minimum hierarchy level.
     */
    private void resetMGDIndexOnSkipSampleFlagChange(RuleDataDTO rdd) {
        try {
            for(int severityIdx = 0; severityIdx < rdd.getSeverityList().size(); severityIdx++) {
                SeverityDTO sDTO = rdd.getSeverityList().get(severityIdx);
                if(sDTO == null)
                    continue;
                int severityHierarchyMinLevel = -1;
                TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityMap = sDTO.getSeverityAlertMap();
                if(severityMap == null || severityMap.size() == 0)
                    continue;
                for(Map.Entry<String, TreeMap<String, ArrayList<ConditionData>>> priorityMap : severityMap.entrySet()) {
                    TreeMap<String, ArrayList<ConditionData>> conditionMap = priorityMap.getValue();
                    if(conditionMap == null)
                        continue;
                    for(Map.Entry<String, ArrayList<ConditionData>> conditionEntry : conditionMap.entrySet()) {
                        ArrayList<ConditionData> data = conditionEntry.getValue();
                        // The same position is used to read the ConditionData and the
                        // ConditionDTO, so this code relies on both lists being in the same order.
                        for(int condIdx = data.size() - 1; condIdx >= 0; condIdx--) {
                            ConditionDTO cDTO = sDTO.getConditionList().get(condIdx);
                            boolean toFind = true;
                            ConditionData cData = data.get(condIdx);
                            for(MGDIndexData mgdIndexData : cData.getMgdIndexDataList()) {
                                logger.debug("Before update MGDIndexData : {}", mgdIndexData);
                                if(removeMGDIdxFromMGDIndexDataListForAutoScale(rdd.getRuleId(), severityIdx, conditionEntry, mgdIndexData, null, sDTO, cData)) {
                                    // The minimum hierarchy level is computed only once per
                                    // severity, on the first removal, using -1 as the "not yet
                                    // computed" marker.
                                    if(toFind && severityHierarchyMinLevel == -1) {
                                        severityHierarchyMinLevel = getMinHierarchyFromSeverity(rdd.getRuleId(), sDTO, sDTO.getConditionList(), new StringBuffer());
                                        toFind = false;
                                    }
                                    // now apply hierarchy for the conditions
                                    MovingGraphData mgd = arrMovingGraphData.get(mgdIndexData.getMgdIndex());
                                    String mgdVector = mgd.getGraphUniqueKeyDTO().getVectorName();
                                    String mgdVectorArr[] = mgdVector.split(RuleUtility.vectorSeperator);
                                    
                                    // need to build new mgd vector
                                    StringBuilder sb = new StringBuilder();
                                    // Keeps the first severityHierarchyMinLevel segments of the
                                    // vector. For example, with level 2 and segments A, B, C the
                                    // result is A, the separator, then B.
                                    for(int hierCnt = 0; hierCnt < severityHierarchyMinLevel; hierCnt++) {
                                        if(sb.length() == 0)
                                            sb.append(mgdVectorArr[hierCnt]);
                                        else
                                            sb.append(RuleUtility.vectorSeperator).append(mgdVectorArr[hierCnt]);
                                    }
                                    String mgdVectorToAdd = sb.toString();
                                    String baselineVectorPart = null;
                                    byte validRuleForLdBased = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(cDTO.getOperator()), cDTO.getBaselineConfigIdx(), alertMode, baselineContainer);
                                    byte baselineIndexFromBaselineDataTier = 0;
                                    // Only level 1 rules whose load-based check returns 0 look up
                                    // a baseline tier index, found by matching the vector's first
                                    // segment against the tiers in the baseline data. All others
                                    // pass 0.
                                    if(validRuleForLdBased == 0 && rdd.getLevel() == 1) {
                                        ArrayList<String> allTierListFromBaselineTierData = baselineContainer.getAllTierListFromBaselineTierData(baselineContainer.createMBDKey(cDTO.getGroupInfo().getId(), cDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(cDTO), cDTO.getBaselineName(), rdd.getScheduleConfigurationList()));
                                        baselineIndexFromBaselineDataTier = getBaselineIndexForLoadTier(mgdVectorArr[0], allTierListFromBaselineTierData);
                                    }
                                    addVectorInMGD(rdd.getRuleId(), sDTO, severityIdx, cDTO, mgdVectorToAdd, rdd.getTimeWindow(), rdd.getThreshType(), mgd.getGraphUniqueKeyDTO().getVectorName(), mgdVectorArr[0],  validRuleForLdBased, baselineIndexFromBaselineDataTier, false, false, false, mgdIndexData);
                                }
                            }
                        }
                    }
                }
                logger.trace("After remove. ruleDataDTO : {}", rdd);
            }
        } catch(Exception e) {
            logger.error("Exception- ", e);
        }
    }
    
    /**
     * Fetches the TestRunData for the current run and has the entity alert manager build its
     * topology from it.
     */
    private void seperateCreateTopology(boolean topologyChanged){
        TestRunData testRunData = nsListener.getTestRunData(testRunNum, "AlertEngine");
        entityAlertManager.createTopology(testRunData, topologyChanged);
    }
    
    private void seperateEntityManagerThread(AlertExInfo alertExInfo) {
        entityAlertManager.updateAlerts(alertExInfo);
    }
  
  // This API is called on GraphChanges for onRule Update
  private void onGDFChangeForRule(int ruleId, boolean isOnLineGDFChanged) 
  {
    logger.info("ruleId : {}, graphNamesObj - {}, gdfVersion: {}, patitionName: {}", ruleId, graphNamesObj, graphNamesObj.getGdfVersion(), graphNamesObj.getPartitionDirName());
    long t1 = System.currentTimeMillis();

    try {
      createTmpMovingGraphDataMap();
      markInvalidVectorAndLoadNewVector(true, ruleId, isOnLineGDFChanged);
      
      isGDFChangeToUpdateMaintenanceMap = true;
      RuleDataDTO ruleObj = arrAlertRules[ruleId]; //take a reference of rule

      boolean isAnySourceChanged = false;
      
      for(int j = 0; j < ruleObj.getSeverityList().size(); j++) {
        SeverityDTO severityDTO = ruleObj.getSeverityList().get(j); 
        
        for(ConditionDTO cdtnDTO : severityDTO.getConditionList()) {
     
          if (cdtnDTO == null) continue;
          
         if(onGDFChangeForCondition(ruleObj, j, severityDTO, cdtnDTO, isOnLineGDFChanged)){
           isAnySourceChanged = true;
         }  
        }
      }
      
      if(isAnySourceChanged){
        removeMGDIdFromAlertLevelMapPerRule(ruleObj, isOnLineGDFChanged);
      }
      onGDFChangeForRuleAddNewVector(ruleObj, false);
      
    } catch(Exception ex){
      logger.error("Exception -", ex);
    }

    logger.debug("Total time taken on GDF change for rule - {}, ms.", (System.currentTimeMillis() - t1));
  }

  private boolean onGDFChangeForCondition(RuleDataDTO ruleObj, int severityIdx, SeverityDTO severityDTO, ConditionDTO cdtnDTO, boolean isOnLineGDFChanged) 
  {
    boolean isGraphChanged = false;
    
    for (AlertConditionPerVector aCond : cdtnDTO.getConditionThresholdPerVectorList()) 
    {   
      logger.debug("ruleName: {}, severityIdx: {}, conditionName: {}, GraphType: {}", ruleObj.getName(), severityIdx, cdtnDTO.getName(), cdtnDTO.getThresholdConditionDTO().getGraphType());
      
      if(onGDFChangeForConditionPerVector(aCond, isOnLineGDFChanged)) {
        isGraphChanged = true;
      }
    }
    
    for (AlertConditionPerVector aCond : cdtnDTO.getAlertConditionPerVectorList()) 
    {
      logger.debug("ruleName: {}, severityIdx: {}, conditionName: {}, GraphType: {}", ruleObj.getName(), severityIdx, cdtnDTO.getName(), cdtnDTO.getGraphType());
      
      if(onGDFChangeForConditionPerVector(aCond, isOnLineGDFChanged)){
        isGraphChanged = true;
      }
    }

    logger.debug("isAnyGraphChanged : {}", isGraphChanged);
    
    return isGraphChanged;
  }
  
  private boolean onGDFChangeForConditionPerVector(AlertConditionPerVector aCond, boolean isOnLineGDFChanged) 
  {
    boolean isGraphChanged = false;
    
    int movingIndex = aCond.getMovingIndex();
    MovingGraphData movingGraphDataObj = arrMovingGraphData.get(movingIndex);
   
    if (movingGraphDataObj.getGraphUniqueKeyDTO() != null) {//normal graph
      if(onGDFChangeForNormalMGD(isOnLineGDFChanged, movingGraphDataObj, movingGraphDataObj.getGraphUniqueKeyDTO(), true)){
        isGraphChanged = true;
      }
    } else {//derived graph
      if(onGDFChangeForDerivedMGD(isOnLineGDFChanged, movingGraphDataObj, false)){
        isGraphChanged = true;
      }
    }
    
    return isGraphChanged;
  }
  
  public void processDataPacket(data pkt, boolean onLineTest, int ruleId, byte isCallFromMaintenanceTime) 
  {
    if(logger.isDebugEnabled()) {
      logger.debug("Method called. data - {}, ruleId : {}, isCallFromMaintenanceTime : {}, isSchedulerPreviousDay: {}", pkt, ruleId, isCallFromMaintenanceTime, isSchedulerPreviousDay);
    }
    
    // marked on every packet, reset in postProcess
    this.isSchedulerPreviousDay = true;
    
    if(ruleId == -1)
    {
      if(isCallFromMaintenanceTime > 0) {
        updateMovingSampleOnRTGForMaintenance(pkt, onLineTest, isCallFromMaintenanceTime);
      } else {
        updateMovingSample(pkt, true, onLineTest, isCallFromMaintenanceTime);
      }
    }
    else
    {
      updateMovingSampleOnRTG(pkt, onLineTest, ruleId, isCallFromMaintenanceTime);
    }
    
    if(logger.isDebugEnabled()) {
      logger.debug("Method end.");
    }
  }
  
  public void resetGraphDataIdxOnGDFChange(GraphNames graphNamesObj, int ruleId) 
  {
    logger.debug("Method called. ruleId: {}", ruleId);
    
    this.graphNamesObj = graphNamesObj; // Initialize graph names object
    if(ruleId == -1){
      //this onGDFChange() while running 
      onGDFChange(true, false);
    } else {
      onGDFChangeForRule(ruleId, true); 
    }
  }
  
  // Post processing: reloads the graph names object from the cached data packets and updates the time duration lists.
  public void postProcess(int ruleId, byte isCallFromMaintenanceTime)
  {
    logger.debug("Method called. Resetting graph Name Object and Indexes. lastPktTS : {}, baselineRuleIdList: {}, isSchedulerPreviousDay: {}", lastPktTS, baselineRuleIdList, isSchedulerPreviousDay);
    baselineRuleIdList = null;
    isSchedulerPreviousDay = false;
    
    testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
    
    Stack dataPackets = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime((long)lastPktTS - intervalInSecs);// any data packet here to get GraphNames Object and update it again
    if(dataPackets.size() == 0) return;
    
    long partition = ((data)dataPackets.get(0)).getPartitionFileName();
    graphNamesObj = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion("" + partition, ((data)dataPackets.get(0)).getPartitionFileVersion() + "");
    initGraphNameObj((data)dataPackets.get(0));
    
    if(ruleId == -1){
      onGDFChange(false, false);
    } else {
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      onGDFChangeForRule(ruleId, false); 
    }
    
    if(isCallFromMaintenanceTime > 0){
      updateCurrDayTimeDurationList((long)lastPktTS, conditionUnderMaintenanceMap.keySet());
    } else {
      if(ruleId == -1){
        updateCurrDayTimeDurationList((long)lastPktTS);
      } else {
        updateCurrDayTimeDurationList((long)lastPktTS, ruleId);
      }
    }
  }

  public void setGraphNames(GraphNames graphNamesObj) 
  {
    this.graphNamesObj = graphNamesObj;
  }

  public void setIntervalInSec(int intervalInSecs) {
    this.intervalInSecs = intervalInSecs;
  }

  public void loadBaselineContainer() {
    baselineContainer = BaselineContainer.loadBaselineContainer();
  }
  public BaselineContainer getBaselineContainer() {
    return baselineContainer;
  }
  
  public void loadAlertRuleFromFile() {
    arrAlertRules = loadAlertRules();
  }
  
  public int getRuleArrSize() {
    return ruleArrSize;
  }

  public void setStrProductName(String strProductName) {
    this.strProductName = strProductName;
  }

  public byte getAlertMode() {
    return alertMode;
  }
  
  public HashMap<Integer, ArrayList<Byte>> getMaintenanceTimeMap() {
    synchronized (maintenanceTimeMap) {
      return maintenanceTimeMap;
    }
  }

  public String[] getUniqueVectorListInGDF() {
    return uniqueVectorListInGDF;
  }

  /*This method is called for creating a custom alert/generate an event with the event parameters stored in the CustomAlertDTO object.
   * - A new alert is generated when no source alertId is given or status is 1.
   * - Otherwise the existing alert mapped to the source alertId is ended/force cleared, upgraded or downgraded.
   */
  public synchronized CustomAlertResponse generateEventForCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse response)
  {
    // All opcodes except 4 need a live test running.
    if (opCode != 4 && nsListener.getPrimaryRunningTR() < 0) //when no testrun is there in progress then dont generate event
    {
      logger.error("testRunNum is not available. so returning.");
      response.getErrorMessage().append("Test Run Number is not available. so returning.");
      return response;  
    }
    
    byte alertSeverity = Byte.parseByte(customAlertDTO.getAlertSeverity());
    byte status = Byte.parseByte(customAlertDTO.getStatus());
    long sourceAlertId = Long.parseLong(customAlertDTO.getAlertId());

    try
    {
      //Checking or retrieving alertid based on sourceAlertId in map whether it exist then update its status as per given by tool else assign new alertId for passed information by tool and generate a alert
       ActiveAlerts activeAlerts = null;
      if(sourceAlertId == -1 || status == 1) //alert with sourceAlertId =-1 => assign a new alert ID and generate the new alert.
        { if(alertSeverity == 0) 
          {
            response.getErrorMessage().append("Alert severity is required while generate alert. Please change the severity value along with the critical/major/minor severity.");
            return response;
          }
          if(alertSeverity == 6) 
          {
            customAlertDTO.setEventType("12"); // For making it custom
            ActiveAlerts ae = new ActiveAlerts();
            alertGenerator.setCustomActiveAlert(ae, customAlertDTO);//this alert will not be genereated so no need to store in map with dorrerioAlertID
            ae.setSeverity((byte)6);
            ae.setEventStatus((byte)1);// for logging
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(ae);
            alertDBHistoryObj.writeAlertHistory();
            response.setMessage("An alert information is logged into alert history");
            AlertUtility.setAlertResponse(response, ae);
            return response;
           }
            activeAlerts = alertGenerator.generateCustomAlert(customAlertDTO, alertExInfo);
            int timeWindow = activeAlerts.getTimeWindow();
            if(timeWindow <= 0)  
              activeAlerts.setTimeWindow(intervalInSecs);
            externalAlertMappingObj.fillAlertMappingInfo(activeAlerts.getAlertID(), customAlertDTO);
            ActiveAlertDataClient.getInstance().updateAlert(activeAlerts);
            response.setMessage("A custom alert with severity: "+alertSeverity+" and destination alertId: "+ activeAlerts.getAlertID()+" is generated successfully. Use the specified alertId for updating any further details specific to this alert.");
            AlertUtility.setAlertResponse(response, activeAlerts);
          }
        else // we will update map with alert status as per given by the tool, and severity
        {
          ConcurrentHashMap sourceMap = externalAlertMappingObj.getSourceDetailsMap();
          long DestAlertId = -1;
          if(sourceMap == null || sourceMap.size() == 0)
          {
            response.getErrorMessage().append("sourceDetailsMap is blank means Alert with specified source alertId : " + sourceAlertId + " does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
            return response;
          }
          else // sourceMap has some entries
          {
            if (sourceMap != null)
            {
               String sourceMapKey = externalAlertMappingObj.getSourceMapKey(customAlertDTO.getSourceIP(), customAlertDTO.getSourcePort());
               DestAlertId = externalAlertMappingObj.getDestAlertID(sourceMapKey, sourceAlertId);
               //here we will get alert with dorrerioAlertId for the CustomAlert
            }
          }
 
          if(DestAlertId != -1)
            activeAlerts = getActiveAlertByAlertID(DestAlertId, Byte.parseByte(customAlertDTO.getAlertType()));

          if(activeAlerts == null)// if there is no stored information of earlier sourceAlertId from tool
          {
            logger.error("Alert with specified alertId : {}, does not exist so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.", sourceAlertId);
            response.getErrorMessage().append("Alert with specified alertId:" + sourceAlertId + "does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
            return response;
          }       
          if (status == 6 || status == 3)  // we consider event status value as 6=>'ended' or 3(force cleared), so force clear/end the alert and remove its mapping information.
          {
            logger.debug(" activeAlerts for Ended or ForceClear : {}",activeAlerts);
            activeAlerts.setEventStatus(status);
            long clearTime = System.currentTimeMillis();
            // we will force clear the alert
            boolean isForceClearAlert = forceClearCustomAlerts(activeAlerts, "", activeAlerts.getAlertType(), false, clearTime); 
            if(isForceClearAlert)
            {
              externalAlertMappingObj.removeMapEntry(DestAlertId);
              isNeedToDumpActiveAlert = true;
            }
            response.setMessage("Alert with source alertId: " + sourceAlertId + " and destination AlertId: " + DestAlertId + " is successfully force cleared or Ended with severity:"+ alertSeverity +" and status:"+ status);
            logger.debug("Alert with source alertId: {}, and destination AlertId: {}, is successfully force cleared or Ended with severity:{}, and status:{}",sourceAlertId, DestAlertId, alertSeverity, status);
            AlertUtility.setAlertResponse(response, activeAlerts);
            return response;
          }
          else if (status == 4 || status == 5) // we consider event status value as 4=>'upgraded', 5=>'downgraded'
          {
            if(!((alertSeverity > activeAlerts.getSeverity() && status == 4) || (alertSeverity < activeAlerts.getSeverity() && status == 5)))
            {
              logger.trace("Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              response.getErrorMessage().append("Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              return response;
            }
            
              alertGenerator.setCustomActiveAlert(activeAlerts, customAlertDTO);
              if(activeAlerts.getAlertType() == 0)
              {
                AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus()); // updating capacity alert summary for Testrun
              }
              else if(activeAlerts.getAlertType() == 1) 
              {
                AlertUtility.updateBehaviorAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus()); // updating behavior alert summary for Testrun
              }
              
              response.setMessage("Severity of the alert with source alertId:" + sourceAlertId + " and destination AlertId: " + DestAlertId + " is changed successfully.");  
              AlertUtility.setAlertResponse(response, activeAlerts);
          }
          else
          {
            logger.trace("An alert with alertId:{}, is already present with status:{},  please change the status of the alert to make the changes effective.", sourceAlertId, status);
            response.getErrorMessage().append("An alert with alertId:" + sourceAlertId + " and destination AlertId: " + DestAlertId + " is already present with status:" + status +" , please change the status of the alert to make the changes effective.");
            return response;
          }
        }      
      
       for(PolicyDTO policyDTO : AlertPolicy.getPolicyList())
       {
         for(String policyName:customAlertDTO.getPolicyName().split(","))
         {
           if (policyDTO.getName().equals(policyName))
           {
             policyDTO.setCustomAlertPolicy(true);
             if(customAlertDTO.getFilePath() != null && !customAlertDTO.getFilePath().equals(""))
             {
               StringBuffer fileText = AlertUtility.readFileInChunksWithBuffer(customAlertDTO.getFilePath(), 1024);
               logger.trace(" fileText for preText is : {}", fileText);
               if(fileText != null  && !fileText.equals(""))
               {
                 for(Integer SeverityId:policyDTO.getActionIdList())
                 {             
                   AlertAction alertActionObj = AlertPolicy.getActionList().get(SeverityId);
                   if (alertActionObj.getActionTypeList().get(0) == 1)
                   {
                     alertActionObj.setPreText(fileText.toString().trim());
                   }
                 }
               }
             }
           }
         }
       }
       
       AlertExInfo alertInfoObj = new AlertExInfo();
       if(activeAlerts.getAlertType() == 0)
       {
         alertInfoObj.getActiveCapacityAlerts().add(activeAlerts);
       }
       else if(activeAlerts.getAlertType() == 1)  
       {
         alertInfoObj.getActiveBehaviouralAlerts().add(activeAlerts);
       }   
      processAlertChanges(true, alertInfoObj);  
      isNeedToDumpActiveAlert = true;
      }
    catch(Exception ex)
    {
      logger.error("Exception in generating CUSTOM ALERT.", ex);
      response.getErrorMessage().append("Error while generating CUSTOM ALERT." + ex);
      response.setStatusCode(500);
    }
    return response;
  }
  /*
   * Returns the active alert of the given alert type (0 for capacity alerts, 1 for behavior alerts) matching the destination alertID
   * of a custom alert, or null if none is found.
   */

  private ActiveAlerts getActiveAlertByAlertID(long alertID, byte alertType)
  {
    ArrayList<ActiveAlerts> activeAlerts = null;
    if(alertType == 0)
    {
      activeAlerts = alertExInfo.getActiveCapacityAlerts();
    }
    else if(alertType == 1)  
    {
      activeAlerts = alertExInfo.getActiveBehaviouralAlerts();
    }
    for(ActiveAlerts alerts : activeAlerts)
      if(((alerts.getAlertID() == alertID) && (alerts.getRuleId() == -2)) || (alerts.getRuleCategory() == 1))
        return alerts;
    return null;
  }

  //Update previous fixed moving value
  private void setPrevMovingFixed(byte fixedMoving, MovingGraphData movingGraphDataObj)
  {
    logger.trace("Method called. fixedMovingUpdated: {}", movingGraphDataObj.getFixedMovingUpdated());
    
    if (fixedMoving == 2)
      movingGraphDataObj.setFixedMovingUpdated((byte)1);
  }
 
  private void updateMaintenanceId()
  {
    ArrayList<MaintenanceSetting> badTimeDataList = alertSettingObj.getBadTimeData();
    if (badTimeDataList == null)
      return;

    for (int i = 0; i <  badTimeDataList.size(); i++)
      badTimeDataList.get(i).setId(i);
  }
  
  public void updateMailSession()
  {
    //Update SMTP session only
    alertActionManager.updateSmtpSetting(alertSettingObj);
  }
  
  private void saveActiveAlerts() 
  { 
    String filePath = AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj";
    AlertUtility.saveObjectOnDisk(alertExInfo, filePath); 
    logger.info("alertSummary : {}", alertExInfo.getAlertSummary());
  }
  
  private boolean addRule(RuleDataDTO  ruleObj, String userName, StringBuffer errMsg, AlertExRuleManageDTO ruleManageDTO) 
  {
    logger.debug("Method Called. RuleData DTO : {}", ruleObj);
    createTmpMovingGraphDataMap();

    try {
      long t1 = System.currentTimeMillis();

      if(ruleObj == null) {
        logger.error("Got ruleData dto null from client.");
        errMsg.append("Rule is not added due to some error occured at server.");
        return false;
      }
      
      int ruleId = assignRuleID();
  
      logger.info("Going to add rule id : {}", ruleId);
  
      ruleObj.setRuleId(ruleId);
      ruleManageDTO.setRuleId(ruleId);//to send assigned rule id to the calling client 
      arrAlertRules[ruleId] = ruleObj;
 
      if(!ruleObj.isEnable()) 
      {    
    	logger.info("Capacity and behavioural both alert are disabled");//do nothing
      }
      else
      {
        if(!createAlertStructure(ruleObj.getRuleId(), true, errMsg)) {
          arrAlertRules[ruleId] = null;
          maxRuleId--; //decrement rule id in failure case
          return false;
        }
        
        createNonLoadBDStructureAndSetMaxConditionId(ruleObj);
        setRTGDataforAddRule(ruleObj.getRuleId());
      
        baselineContainer.saveBaselineContainer();//Save baseline container data.
      }

      //new Alert added in History File.
      ActiveAlerts ae = alertDBHistoryObj.createAlertObj((byte)1, (byte)1, ruleObj.getName(), ruleObj.getRuleId(), "Rule is added by user " + userName +". " + ruleObj.getRuleDescription(), "-", ruleObj.getLevel());
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(ae);
      alertDBHistoryObj.writeAlertHistory();

      updateRuleDisplayString(ruleObj);

      t1 = System.currentTimeMillis() - t1;
      logger.warn("Execution Time:{}, ms.", t1);

      return true;
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    } finally {
      printLocalMapAndMGDSize("addRule");
      tempMovingGraphDataMap = null;
    }

    maxRuleId--; //decrement rule id in failure case

    errMsg.append("Rule is not added due to some error occured at server.");
    return false;
  }

  /**
   * Removes one rule and its condition per vector from a moving graph that still skips samples on
   * auto scale and is not ready. Returns true only when removeConditionPerVector or its derived
   * variant removed an entry; a non-null thresholdIdx selects the threshold list, otherwise the
   * MGDIndexData's own index and the alert list are used.
   */
  private boolean removeMGDIdxFromMGDIndexDataListForAutoScale(int ruleId, int severityIndex,
      Map.Entry<String, ArrayList<ConditionData>> entry, MGDIndexData mgdIndexData, Integer thresholdIdx,
      SeverityDTO severityDto, ConditionData conditionData) {

    logger.debug("MGDIndexData : {}, thresholdIdx : {}", mgdIndexData, thresholdIdx);
    int mgdIdx = -1;
    // Example: thresholdIdx 7 uses moving graph 7 whatever mgdIndexData holds; thresholdIdx null
    // with getMgdIndex() returning 3 uses moving graph 3, and mgdIndexData must then be non-null.
    if(thresholdIdx != null)
      mgdIdx = thresholdIdx;
    else
      mgdIdx = mgdIndexData.getMgdIndex();

    MovingGraphData mgd = arrMovingGraphData.get(mgdIdx);
    // Only while the MGD skips samples on auto scale and has not yet become ready.
    if(mgd.getSkipSampleOnAutoScale() == 1 && mgd.getMGDReadyState() < 1 && mgd.getCurrIndex() == 0) {
      RuleInfo ri;
      // Scans from the end and stops at the first RuleInfo with this rule ID, so only one entry
      // goes even if the ID repeats; removeRuleIDFromMGD receives its position i.
      for(int i = mgd.getRuleInfoList().size() - 1; i >= 0; i--) {
        if(mgd.getRuleInfoList().get(i).getRuleID() == ruleId) {
          ri = mgd.getRuleInfoList().get(i);
          removeRuleIDFromMGD(mgd, i, severityIndex, conditionData.getConditionID());
          // Rules without a load tier name hold no load tier references. For each load metric
          // index the per-vector count and the tier's rule count each drop by one, so a rule with
          // two metric indices lowers the tier rule count by two.
          if(ri.getLoadTierName() != null) {
            for(int k = 0; k < ri.getAlIoadMetricIndex().size(); k++) { /* if there are multiple vec/metric associated with one rule */
              loadTierMap.get(ri.getLoadTierName()).getAlLoadPerVector().get(ri.getAlIoadMetricIndex().get(k)).decRefCount();
              loadTierMap.get(ri.getLoadTierName()).decRuleRefCount();
            }
          }
          break;
        }
      }
    }

    // The readiness check is repeated after the rule removal; removeThreshold is true exactly when
    // a threshold index was supplied.
    if(mgd.getSkipSampleOnAutoScale() == 1 && mgd.getMGDReadyState() < 1 && mgd.getCurrIndex() == 0) {
      if(thresholdIdx != null) {
        if(removeConditionPerVector(entry, mgd, mgdIdx, severityDto, conditionData, true))
          return true;
      } else { 
        if(removeConditionPerVector(entry, mgd, mgdIdx, severityDto, conditionData, false))
          return true;
      }
    } else {
      // For a moving graph that is ready or already sampling, a derived graph goes through the
      // derived removal keyed by its formula, and the loop returns on its first element; a plain
      // graph returns false with nothing removed.
      if(mgd.getDerivedGraphInfo() != null) {
        // Derived graph case.
        ArrayList<GraphUniqueKeyDTO> arrGraphsList = mgd.getDerivedGraphInfo().getArrGraphsList();
        for(int i = 0; i < arrGraphsList.size(); i ++) {
          if(mgd.getSkipSampleOnAutoScale() == 1 && mgd.getMGDReadyState() < 1 && mgd.getCurrIndex() == 0) {
            String parsedExpression = mgd.getDerivedGraphInfo().getDerivedGraphFormula();
            if(thresholdIdx != null) {
              if(removeConditionPerVectorForDerived(entry, mgd, mgdIdx, severityDto, conditionData, true, parsedExpression))
                return true;
            } else { 
              if(removeConditionPerVectorForDerived(entry, mgd, mgdIdx, severityDto, conditionData, false, parsedExpression))
                return true;
            }
          }
          return false;
        }
      }else {
        return false;
      }
    }
    return false;
  }

  /**
   * Removes the derived-graph condition per vector identified by moving index and parsed formula
   * from the matching ConditionDTO; returns false only when the condition ID is absent from the
   * severity's condition list.
   */
  private boolean removeConditionPerVectorForDerived(Map.Entry<String, ArrayList<ConditionData>> entry, MovingGraphData mgd,
      int mgdThresholdIdx, SeverityDTO severityDto, ConditionData conditionData, boolean removeThreshold,
      String parsedExpression) {

    logger.debug("mgdThresholdIdx : {}, parsedExpression : {}, isThresholdDerived : {}", mgdThresholdIdx,
        parsedExpression, removeThreshold);

    // Probe for List.remove(Object), which drops the first element equal to it under
    // AlertConditionPerVector's equals; the graph key is null because derived entries are keyed by
    // formula.
    AlertConditionPerVector acpv = new AlertConditionPerVector();
    acpv.setMovingIndex(mgdThresholdIdx);
    acpv.setGraphUniqueKeyDTO(null);
    acpv.setParsedDerivedExpression(parsedExpression);

    ConditionDTO condDTO = getConditonDTOForConditionId(severityDto.getConditionList(), conditionData.getConditionID());

    if(condDTO == null) {
      logger.error(
          "Condition is not present in list so conPerVector is not deleted on deleting vector from GDF continuing...");
      return false;
    }

    if(removeThreshold) {
      condDTO.getConditionThresholdPerVectorList().remove(acpv);
      // Need to remove corresponding entry from derived
      deleteDGraphInfoFromDerivedThresholdGraphInfoList(condDTO, parsedExpression, true);
      // remove threshold per vector from collected data map
      for(Map.Entry<String, ConditionPerVectorData> cpvDataEntry : condDTO.getConditionCommonVectorMap().get(entry.getKey())
          .getPerVectorMap().entrySet()) {
        // Collected threshold data is keyed by the derived formula inside each per-vector record
        // of this alert map key, which requires entry.getKey() to be present in the common vector
        // map.
        cpvDataEntry.getValue().getThresholdPerVectorMap().remove(parsedExpression);
      }
      logger.debug("Remove AlertConditionPerVector of {}, from ConditionThresholdPerVectorList", parsedExpression);
    } else {
      condDTO.getAlertConditionPerVectorList().remove(acpv); // remove condition per vector from list
      // Need to remove corresponding entry from derived
      deleteDGraphInfoFromDerivedThresholdGraphInfoList(condDTO, parsedExpression, false); 
      // The per-vector data for the formula is removed, and once no vector remains under this key
      // the whole common vector entry is dropped; removing the only formula leaves no entry for
      // entry.getKey().
      condDTO.getConditionCommonVectorMap().get(entry.getKey()).getPerVectorMap().remove(parsedExpression);
                                                     
      if(condDTO.getConditionCommonVectorMap().get(entry.getKey()).getPerVectorMap().size() == 0)
        condDTO.getConditionCommonVectorMap().remove(entry.getKey());
      logger.debug(
          "Remove ConditionPerVectorData & AlertConditionPerVector of {},"
          + " from AlertConditionPerVectorList & ConditionCommonVectorMap",
          parsedExpression);
    }
    return true;
  }
  
  /**
   * Removes only the first DerivedGraphInfo whose formula equals parsedExpression; breaking right
   * after remove also avoids skipping the element shifted into index i.
   */
  private void deleteDGraphInfoFromDerivedThresholdGraphInfoList(ConditionDTO condDTO, String parsedExpression,
      boolean removeThreshold) {
    
    ArrayList<DerivedGraphInfo> derivedGraphInfoList;
    if(removeThreshold)
      derivedGraphInfoList = condDTO.getDerivedThresholdGraphInfoList();
    else
      derivedGraphInfoList = condDTO.getDerivedGraphInfoList();
    
    for(int i = 0; i < derivedGraphInfoList.size(); i++) {
      String dGraphInfoDerFormula = derivedGraphInfoList.get(i).getDerivedGraphFormula();
      if(dGraphInfoDerFormula.equals(parsedExpression)) { // remove derivedGraphInfo from list
        derivedGraphInfoList.remove(i);
        logger.debug("Remove DerivedGraphInfo of derived formula {}, paresedExp : {}, from DerivedThresholdGraphInfoList", 
            dGraphInfoDerFormula, parsedExpression);
        break;
      }
    }
  }

  /**
   * Non-derived counterpart of removeConditionPerVectorForDerived: the probe carries the moving
   * graph's unique key, threshold data is keyed by vector name, and the non-threshold branch
   * removes only the list entry, leaving ConditionCommonVectorMap unchanged.
   */
  private boolean removeConditionPerVector(Map.Entry<String, ArrayList<ConditionData>> entry, MovingGraphData mgd,
      int mgdThresholdIdx, SeverityDTO severityDto, ConditionData conditionData, boolean removeThreshold) {

    GraphUniqueKeyDTO graphUniqueKeyDTO = mgd.getGraphUniqueKeyDTO();
    logger.debug("mgdThresholdIdx : {}, graphUniqueKeyDTO : {}, removeThresholdConditionPerVector : {}", mgdThresholdIdx, 
        graphUniqueKeyDTO, removeThreshold);

    AlertConditionPerVector acpv = new AlertConditionPerVector();
    acpv.setMovingIndex(mgdThresholdIdx);
    acpv.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

    ConditionDTO condDTO = getConditonDTOForConditionId(severityDto.getConditionList(), conditionData.getConditionID());
    
    if(condDTO == null){
      logger.error("Condition is not present in list so conPerVector is not deleted on deleting vector from GDF continuing...");
      return false;
    } 

    if(removeThreshold) {
      condDTO.getConditionThresholdPerVectorList().remove(acpv);
      // remove threshold per vector from collected data map
      for(Map.Entry<String, ConditionPerVectorData> cpvDataEntry : condDTO.getConditionCommonVectorMap().get(entry.getKey())
          .getPerVectorMap().entrySet()) {
        // graphUniqueKeyDTO must be non-null here, as its vector name is the key removed from
        // every per-vector threshold map.
        cpvDataEntry.getValue().getThresholdPerVectorMap().remove(graphUniqueKeyDTO.getVectorName());
      }
      logger.debug("Remove AlertConditionPerVector of {}, from ConditionThresholdPerVectorList", mgd.getGraphUniqueKeyDTO().getVectorName());
    } else {
      condDTO.getAlertConditionPerVectorList().remove(acpv); // remove condition per vector from list
      logger.debug("Remove ConditionPerVectorData & AlertConditionPerVector of {},"
          + " from AlertConditionPerVectorList & ConditionCommonVectorMap", mgd.getGraphUniqueKeyDTO().getVectorName());
    }
    return true;
  }

  /**
   * Removes the MGD indices of deleted or deselected vectors from the severity alert maps of the given rule.
   */
  private void removeMGDIdFromAlertLevelMapPerRule(RuleDataDTO ruleDataDTO, boolean isDeletionInSR) {
    // Any exception is logged and ends processing of all remaining severities of the rule.
    try {
      // The loop position i is the severity index later passed to resetWithSeverity.
      for(int i = 0; i < ruleDataDTO.getSeverityList().size(); i++) {
        SeverityDTO sDTO = ruleDataDTO.getSeverityList().get(i);
        
        TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> alMap = sDTO.getSeverityAlertMap();
        
        if(alMap != null) {
          Iterator<Map.Entry<String, TreeMap<String, ArrayList<ConditionData>>>> itr = alMap.entrySet().iterator();
          
          while(itr.hasNext()) {
            Map.Entry<String, TreeMap<String, ArrayList<ConditionData>>> entry = itr.next();
            
            String key = entry.getKey();
            
            TreeMap<String, ArrayList<ConditionData>> treeMap = entry.getValue();
            
            if(treeMap == null)
              continue;
            
            Iterator<Map.Entry<String, ArrayList<ConditionData>>> itr1 = treeMap.entrySet().iterator(); 
            while(itr1.hasNext()) {
              Map.Entry<String, ArrayList<ConditionData>> entry1 = itr1.next();  
              
              ArrayList<ConditionData> arrConditionDataList = entry1.getValue();
              
              // Walks backwards so remove(k) only shifts entries already visited: with three
              // conditions, removing k=2 and then k=1 leaves index 0 still to visit.
              for(int k = arrConditionDataList.size() - 1; k >= 0; k --){
                // A fresh set per condition is passed to every removeMGDIdxFromMGDIndexDataList
                // call for it and later read to skip threshold entries whose moving index it
                // holds.
                Set<Integer> movingGraphIdsAlreadyRemovedFromThresholdMap = new HashSet<>();
                ConditionData conditionData = arrConditionDataList.get(k);
                
                Iterator<MGDIndexData> itr2 = conditionData.getMgdIndexDataList().iterator();
                while(itr2.hasNext()) {
                  MGDIndexData mgdIndexData = itr2.next(); 
                  
                  logger.debug("Before update MGDIndexData : {}", mgdIndexData);
                  
                  // Threshold indices are tried before the data index of the same MGDIndexData;
                  // removals go through the iterators so the set and list can shrink while being
                  // walked.
                  Iterator<Integer> itrMgdThresholdIdxSet = mgdIndexData.getMgdIndexOfThresholdSet().iterator();
                  while(itrMgdThresholdIdxSet.hasNext()) {
                    Integer mgdThresholdIdx = itrMgdThresholdIdxSet.next();
                    boolean isRemoved = removeMGDIdxFromMGDIndexDataList(entry1, null, mgdThresholdIdx, movingGraphIdsAlreadyRemovedFromThresholdMap, sDTO, conditionData, isDeletionInSR);
                    if(isRemoved)
                      itrMgdThresholdIdxSet.remove();
                  }
                  
                  boolean isRemoved = removeMGDIdxFromMGDIndexDataList(entry1, mgdIndexData, null, movingGraphIdsAlreadyRemovedFromThresholdMap, sDTO, conditionData, isDeletionInSR);
                  if(isRemoved)
                    itr2.remove();
                }
                
                ConditionDTO condDTO = getConditonDTOForConditionId(sDTO.getConditionList(), conditionData.getConditionID());
                
                // Returning here leaves the remaining conditions, maps and severities of this rule
                // unprocessed.
                if(condDTO == null){
                  logger.error("Condition is not present in list so conPerVector is not deleted on deleting vector from GDF continuing...");
                  return;
                }
                
                Iterator<AlertConditionPerVector> itrAlertConditionPerVector = condDTO.getConditionThresholdPerVectorList().iterator();
                while(itrAlertConditionPerVector.hasNext()) { 
                  AlertConditionPerVector acpv = itrAlertConditionPerVector.next(); 
                  int mgdThresholdIdx = acpv.getMovingIndex();
                  if(movingGraphIdsAlreadyRemovedFromThresholdMap.contains(mgdThresholdIdx))
                    continue;
                  
                  MovingGraphData mgd1 = arrMovingGraphData.get(mgdThresholdIdx);
                  // A plain vector's threshold entry is dropped when its graph data index is -1
                  // or, outside SR deletion, when GraphNames reports the graph deleted.
                  if(mgd1.getGraphUniqueKeyDTO() != null && (mgd1.getGraphUniqueKeyDTO().getGraphDataIndex() == -1 || (! isDeletionInSR && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(mgd1.getGraphUniqueKeyDTO()))))
                  {
                    itrAlertConditionPerVector.remove();
                  }
                  else if(mgd1.getDerivedGraphInfo() != null)
                  {
                    ArrayList<GraphUniqueKeyDTO> arrGraphsList = mgd1.getDerivedGraphInfo().getArrGraphsList();
                    for(int j = 0; j < arrGraphsList.size(); j ++) {
                      GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(j);
                      // A derived threshold entry goes when any one constituent graph is gone;
                      // break ensures iterator.remove runs once per entry, since a second call
                      // would throw IllegalStateException.
                      if(mgd1.getGraphUniqueKeyDTO() == null && (graphUniqueKeyDTO.getGraphDataIndex() == -1 || (! isDeletionInSR && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO)))) {
                        deleteDGraphInfoFromDerivedThresholdGraphInfoList(condDTO, mgd1.getDerivedGraphInfo().getDerivedGraphFormula(), true);
                        itrAlertConditionPerVector.remove();
                        break;  
                      }
                    }
                  }
                }
                
                // If only one threshold vector remains, add its index to every MGDIndexData of the condition.
                if(condDTO.getConditionThresholdPerVectorList().size() == 1) {
                  // Example: entries at moving indices 4 and 9, with 9 pruned above, leave 4,
                  // which is then added to the threshold set of every MGDIndexData of this
                  // condition.
                  int mgdThresholdIdx = condDTO.getConditionThresholdPerVectorList().get(0).getMovingIndex(); 
                  Iterator<MGDIndexData> itr3 = conditionData.getMgdIndexDataList().iterator();
                  while(itr3.hasNext()) {
                    MGDIndexData mgdIndexData = itr3.next(); 
                    mgdIndexData.getMgdIndexOfThresholdSet().add(mgdThresholdIdx);
                  }
                }
                
                // A condition with no moving graph index left is removed from its list.
                if(conditionData.getMgdIndexDataList().size() == 0) {
                  arrConditionDataList.remove(k);
                }
              }
              
              // Once no condition remains under this inner key, the inner entry is removed and the
              // alert level for the outer key is cleared: level 0 calls reset(), any other level
              // resets only severity i, so the third severity resets with (byte) 2.
              if(arrConditionDataList.size() == 0) {
                itr1.remove();
                if(ruleDataDTO.getLevel() == 0)
                  ruleDataDTO.getAlertLevelMap().get(key).reset();
                else
                  ruleDataDTO.getAlertLevelMap().get(key).resetWithSeverity((byte) i);
              }
            }
            
            // An inner map with no entries left removes its outer key from the severity alert map.
            if(treeMap.size() == 0)
            {
              itr.remove();
            }
              
          }
          //If treemap alMap is empty then assign null to alMap;
          if(alMap.size() == 0)
            alMap = null;
          
          logger.trace("After remove. ruleDataDTO : {}", ruleDataDTO);
        }
      }
    } catch (Exception e) {
      logger.error("Exception- ", e);
    }
  }

  /**
   * Order matters: the history record is appended with the clearing time and message first, then
   * counters are updated from the rule's still-attached active alert and its event status, then
   * that alert is recorded in the capacity list, and only last is it detached so later evaluation
   * sees no active alert.
   */
  private void clearActiveCapacityAlert(AlertRuleCommonVector alertRule, ActiveAlerts alert, String alertMsg, long timestampForAlert) 
  {
    // event type 0 marks the alert as cleared
    alert.setEventType((byte) 0);
    alert.setCheckAlertStatusTime(timestampForAlert);
    alert.setAlertTimeLong(timestampForAlert);
    alert.setAlertMsg(alertMsg);
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(alert);
    // Must run before setActiveAlert(null), since it reads the active alert from the rule.
    deleteCapacityAlertAndCounter(alertRule.getActiveAlert(), alert.getEventStatus());
    alertInfoHistory.getActiveCapacityAlerts().add(alertRule.getActiveAlert());
    alertRule.setActiveAlert(null);
  }
  
  
  /**
   * Same sequence as the capacity clear, but it updates behavioural counters and the behavioural
   * alert list in alertInfoHistory.
   */
  private void clearActiveBehaviorAlert(AlertRuleCommonVector alertRule, ActiveAlerts alert, String alertMsg, long timestampForAlert) 
  {
    alert.setEventType((byte) 0);
    alert.setCheckAlertStatusTime(timestampForAlert);
    alert.setAlertTimeLong(timestampForAlert);
    alert.setAlertMsg(alertMsg);
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(alert);
    deleteBehaviouralAlertAndCounter(alertRule.getActiveAlert(), alert.getEventStatus());
    alertInfoHistory.getActiveBehaviouralAlerts().add(alertRule.getActiveAlert());
    alertRule.setActiveAlert(null);
  }
  
  /**
   * Removes one condition from one severity of the rule at index, drops the whole rule entry when
   * no severity still holds a condition, and resets the moving-graph data once no rules remain;
   * any exception, such as a bad index, is logged and swallowed.
   */
  private void removeRuleIDFromMGD(MovingGraphData movingGraphData, int index, int severity, int conditionId) 
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Method called. ruleInfoIdx :{}",index);
    try
     {
      RuleInfo ruleInfo = movingGraphData.getRuleInfoList().get(index);
      
      //Remove rule id from severity - condition - ruleIdList
      byte isEmpty = 1;
      for(int i = 0; i < ruleInfo.getSeverityList().size(); i++)
      {
        ArrayList<ConditionInfo> arrConditionInfo = ruleInfo.getSeverityList().get(i);
        //rule id not associated with any of the severity/condition
        if(severity == -1) continue;
        
        if(severity == i)
        {
          // Looks up a probe built from only the condition id, so a match depends on how
          // ConditionInfo compares instances.
          int idx = arrConditionInfo.indexOf(new ConditionInfo(conditionId));
          if(idx > -1)
            arrConditionInfo.remove(idx);
        }
        // Example: severities [[c1],[c2]], removing c2 from severity 1 leaves severity 0 with one
        // entry, so isEmpty becomes 0 and the rule is kept.
        if(arrConditionInfo.size() > 0) isEmpty = 0;
      }
      
      if(isEmpty == 1)
        movingGraphData.getRuleInfoList().remove(index);
      
      if(movingGraphData.getRuleInfoList().size() == 0)
        movingGraphData.resetMGD();
      long endTime = System.currentTimeMillis();
      logger.warn("Total Time taken removeRuleIDFromMGD -  {}, ms.", (endTime - startTime));
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }
  
  /**
   * Returns true when at least one new vector was registered; the threshold path always returns
   * false after delegating, and any exception also yields false.
   */
  private boolean addNewVector(RuleDataDTO ruleDto, SeverityDTO severityDto, int ruleInfoIdx, ConditionDTO conditionDto, String[] arrNewVectorsInGDF, boolean isNewGDF, boolean isThreshold) 
  {
    long startTime = System.currentTimeMillis();
    try
    {
      boolean addNewVectorSuccess = false;
      int hierarchyLevel = 0;
      
      if(isThreshold)
      {
        addVectorInMGDForThreshold(ruleDto, severityDto, ruleInfoIdx, conditionDto, arrNewVectorsInGDF, isNewGDF, isThreshold);
        return addNewVectorSuccess;
      }
      
      ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionDto.getAlertConditionPerVectorList();
      
      // Names of vectors this condition already tracks; only the keys are used, to skip vectors
      // already present.
      HashMap<String, Byte> tmpOldVectorMap = new HashMap();
      for(int i = 0; i < alertConditionPerVectorList.size(); i++)
      {
        tmpOldVectorMap.put(alertConditionPerVectorList.get(i).getGraphUniqueKeyDTO().getVectorName(), (byte) 0);
      }
      
      ArrayList<String> uniqueTierList = null;
      ArrayList<String> newTierList = new ArrayList<String>();
      byte vectorType;
      // Per the log labels, 1 means non-continuous load based, 0 continuous load based and 2 not
      // load based.
      vectorType = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDto.getOperator()), conditionDto.getBaselineConfigIdx(), alertMode, baselineContainer);
       
      String vectorName = null;
      logger.info("Total old Vectors in Condition {}, is {}, in tmpOldVectorMap: {},& in new GDF: {}, isLoadBase : {}," +
               "Constants : Non Continuous Load Based  : {}, Continuous Load Based : {}, Not Load Based : {}", conditionDto.getName(),alertConditionPerVectorList.size(), tmpOldVectorMap.size(), arrNewVectorsInGDF.length, vectorType, (byte) 1, (byte) 0, (byte) 2);
      
      // Non-continuous load-based conditions get no new vectors.
      if(vectorType == 1)
        return false;
      
      if(conditionDto.getConditionCommonVectorMap() == null)
        conditionDto.setConditionCommonVectorMap(new TreeMap<String, Byte>());
      
      // Tier-based baselines apply only to continuous load-based conditions on level-1 rules; the
      // known tier list is looked up once by the baseline key.
      boolean isLoadRule = vectorType == 0 && ruleDto.getLevel() == 1;
      if(isLoadRule)
      {
        MovingBaselineDataKey baselineKey = baselineContainer.createMBDKey(conditionDto.getGroupInfo().getId(), 
                conditionDto.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDto), 
                conditionDto.getBaselineName(), ruleDto.getScheduleConfigurationList());
        uniqueTierList = baselineContainer.getAllTierListFromBaselineTierData(baselineKey);
        logger.debug("uniqueTierList : {}",uniqueTierList);
      }

      int countNewVectorForHealth = 0;
      logger.trace("arrNewVectorsInGDF : {}, tmpOldVectorMap : {}", Arrays.toString(arrNewVectorsInGDF), tmpOldVectorMap);
      for(int i = 0; i < arrNewVectorsInGDF.length; i++)
      {
        vectorName = arrNewVectorsInGDF[i];
        
        if(tmpOldVectorMap.get(vectorName) != null) continue;
        // The first part of the split is treated as the tier name for load rules and is passed to
        // addVectorInMGD.
        String[] arrNewVector = vectorName.split(RuleUtility.vectorSeperator);

        // hierarchy level is the smallest meta data depth among the severity's conditions
        if(countNewVectorForHealth == 0)
        {
          // Runs only for the first new vector, since the counter is zero only then; later vectors
          // reuse the level. Groups with no hierarchical metadata are skipped, and if all are
          // skipped the level stays 0.
          for(ConditionDTO conditionDTO : severityDto.getConditionList())
          {
            String metaData = graphNamesObj.getHirarchicalComponentByGroupId(conditionDTO.getGroupInfo().getId());
            if(metaData == null)
              continue;
            
            String[] arrMetaData = metaData.split(RuleUtility.vectorSeperator);
            // A level of 0 takes the first depth found; after that only smaller depths win, e.g.
            // depths 3 then 2 give level 2.
            if(arrMetaData.length < hierarchyLevel || hierarchyLevel == 0)
            {
              hierarchyLevel = arrMetaData.length;
            }
          }
        }
        ++countNewVectorForHealth;
        
        // Vectors with fewer parts than the level are logged and skipped, so none of their parts
        // are read past the end.
        if(hierarchyLevel > arrNewVector.length)
        {
          logger.error("Mismatch in meta data and Hierarcial level of indices - {}, "
              + "Condition Name - {}, Group Name - {}, Graph Name - {}", vectorName, conditionDto.getName(), conditionDto.getGroupInfo().getName(), conditionDto.getGraphInfo().getName());
          continue;
        }
        // Keeps only the first hierarchyLevel parts, e.g. level 2 and parts A, B, C give A,
        // separator, B; with level 0 the key is empty.
        StringBuilder vectorStringBuilder = new StringBuilder();
        for(int strIdx = 0; strIdx < hierarchyLevel; strIdx++)
        {
          if(vectorStringBuilder.length() == 0)
          {
            vectorStringBuilder.append(arrNewVector[strIdx]);
            continue;
          }
          vectorStringBuilder.append(RuleUtility.vectorSeperator).append(arrNewVector[strIdx]);
        }
        String tmpVectorStr = vectorStringBuilder.toString();
        
        logger.trace("Going to add vector in conditionPerVectorList and MGD structure. vectorName : {}, and tmpVectorStr : {}, MetaData : {}",vectorName,tmpVectorStr, conditionDto.getMetaData());
      
        addNewVectorSuccess = true;
        byte baselineMode = 0;
        // Load rules pick a baseline index from the vector's tier against the known tier list;
        // other rules keep mode 0.
        if(isLoadRule)
          baselineMode = getBaselineIndexForLoadTier(arrNewVector[0], uniqueTierList);
        
        // The truncated string is the per-condition key while the full vectorName is passed
        // alongside it.
        addVectorInMGD(ruleDto.getRuleId(), severityDto, ruleInfoIdx, conditionDto, tmpVectorStr, ruleDto.getTimeWindow(), 
                ruleDto.getThreshType(), vectorName, arrNewVector[0], vectorType, baselineMode, true, isNewGDF, false, null);
        logger.debug("After adding new vector severityAlertMap: {},\nconditionCommonVectorMap: {},\nconditionPerVecList: {},\nalertLevelMap: {}",severityDto.getSeverityAlertMap(), conditionDto.getConditionCommonVectorMap(), conditionDto.getAlertConditionPerVectorList(), ruleDto.getAlertLevelMap());  
        
        if(!isLoadRule)
          continue;

        // Collects tiers absent from the baseline tier list without duplicates, so the baseline
        // structure is built only for them.
        if(!uniqueTierList.contains(arrNewVector[0]) && !newTierList.contains(arrNewVector[0]))
          newTierList.add(arrNewVector[0]);
      }

      // With new tiers, the baseline structure is built for just those with the first flag false;
      // otherwise it is built for all of the rule's tiers with the flag true.
      if(addNewVectorSuccess && vectorType == 0)
      {
        if(newTierList.size() > 0)
          baselineContainer.createBDStructureForLoad(false,conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), conditionDto.getVectorName(), conditionDto.getBaselineName(), newTierList, true, ruleDto.getScheduleConfigurationList());
        else
          baselineContainer.createBDStructureForLoad(true,conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), conditionDto.getVectorName(), conditionDto.getBaselineName(), ruleDto.getTiers(), true, ruleDto.getScheduleConfigurationList());
      }
      long endTime = System.currentTimeMillis();
      logger.warn("Total time to add addNewVector - {}, ms.{},(System.nanoTime() - stTime){}, Total Vector in arrMovingGraphData : {}", (endTime - startTime), " or ", " ns.", arrMovingGraphData.size());
      return (addNewVectorSuccess);
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
    return false; 
  }
  
  /**
   * Threshold conditions track vectors through the threshold per-vector list and use the full
   * vector name as key, with vector type 2, baseline mode 0 and no tier.
   */
  private void addVectorInMGDForThreshold(RuleDataDTO ruleDto, SeverityDTO severityDto, int ruleInfoIdx, ConditionDTO conditionDto, String[] arrNewVectorsInGDF, boolean isNewGDF, boolean isThreshold)
  {
    ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionDto.getConditionThresholdPerVectorList();
    
    HashMap<String, Byte> tmpOldVectorMap = new HashMap();
    byte checkNA = 0;
    for(int i = 0; i < alertConditionPerVectorList.size(); i++)
      tmpOldVectorMap.put(alertConditionPerVectorList.get(i).getGraphUniqueKeyDTO().getVectorName(), Byte.valueOf(checkNA));
    
    String vectorName = null;
    logger.trace("arrNewVectorsInGDF : {}, tmpOldVectorMap : {}", Arrays.toString(arrNewVectorsInGDF), tmpOldVectorMap);
    for(int i = 0; i < arrNewVectorsInGDF.length; i++)
    {
      vectorName = arrNewVectorsInGDF[i];
      
      if(tmpOldVectorMap.get(vectorName) != null) continue;
      
      logger.trace("Going to add vector in conditionPerVectorList and MGD structure. vectorName : {}, and tmpVectorStr : {}",vectorName,vectorName);
    
      byte vectorType = 2;
      byte baselineMode = 0;
      
      addVectorInMGD(ruleDto.getRuleId(), severityDto, ruleInfoIdx, conditionDto, vectorName, ruleDto.getTimeWindow(), ruleDto.getThreshType(), vectorName, null, vectorType, baselineMode, true, isNewGDF, true, null);
  
      // Runs once per added vector, so the threshold index sets are rebuilt after every addition.
      updateSeverityAlertMapForNewThresholdvector(severityDto, conditionDto);
    }
  }
  
  /*
   * Sync severity map from condition per vector. vector is already added in cond vec list and mgd structure.
   */
  private void updateSeverityAlertMapForNewThresholdvector(SeverityDTO severityDto, ConditionDTO conditionDto)
  {
    // Walks both levels of the severity map and, for every entry holding this condition, clears
    // and rebuilds each index's threshold set using the inner map key.
    TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap = severityDto.getSeverityAlertMap();
    if(severityAlertMap == null)
      return;
    
    TreeMap<String, ArrayList<ConditionData>> tmpMap = null;
    ConditionData conditionData = null;
    for(Map.Entry<String, TreeMap<String, ArrayList<ConditionData>>> entry : severityAlertMap.entrySet())
    {
      tmpMap = entry.getValue();
      if(tmpMap == null)
        continue;
      
      for(Map.Entry<String, ArrayList<ConditionData>> tmpEntry : tmpMap.entrySet())
      {
        conditionData = getConditonDataFromConditionList(tmpEntry.getValue(), conditionDto.getConditionId());
        if(conditionData == null) continue;
        for(MGDIndexData mgdIndexData : conditionData.getMgdIndexDataList())
        {
          mgdIndexData.getMgdIndexOfThresholdSet().clear();
          updateMGDIndexOfThresholdSet(conditionDto.getConditionId(),severityDto.getConditionList(), mgdIndexData, tmpEntry.getKey());
        }
      }
    }
  }
  
  /**
   * Entry point per packet: refresh graph names if needed, then update moving samples; timing is
   * logged and exceptions are logged and swallowed so one bad packet does not propagate.
   */
  public void generateAlert(data msgData)
  {
    try
    {

      long startTime = System.currentTimeMillis();
      // GDF-change handling runs only when the graph names object was just rebuilt, and before
      // samples are updated.
      if(initGraphNameObj(msgData))
      {
        onGDFChange(false, true);
      }

      // A new test run or progress interval rebuilds the rules' moving data; a new partition moves
      // the alert history to it.
      if(testRunNum != msgData.getTestRun() || prevProgressInterval != msgData.getInterval())
      {
        prevProgressInterval = msgData.getInterval();
        onNewTestRun(msgData);
      }
      if(currPartitionNum != msgData.getPartitionFileName())
        createHistoryFile(msgData, AlertUtility.getEpocTime(null, msgData.getTestRun() + ""));
      
      updateMovingSample(msgData, false, false, (byte) 0);
      long totalTImeTaken = System.currentTimeMillis() - startTime;
      // Elapsed milliseconds are compared with the packet interval; exceeding it only produces a
      // debug log.
      if(totalTImeTaken > msgData.getInterval())
      {
        logger.debug("WARNING : Alert generation is taking more time than progress interval{},totalTImeTaken{}, Progress Interval : {}", " Total Alert Generation Time = ", "(ms)", intervalInSecs);
      }
      logger.warn("Method End. Total time taken to update moving data baseline data and generate alerts : {},(ms)", totalTImeTaken);
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }
  
 /**
   * 
   * @return 'true' if graphNameObj is changed else false
   */
  //create object on first data pkt receive and on change of version or partition name or msgdataLength of msg data pkt
  public boolean initGraphNameObj(data msgData)
  {
    // Rebuilds when there is no object, no GDF header, or the stored version, partition name
    // (packet value cast to long then stringified) or message data length differs, e.g. stored
    // partition "123" and packet 124 force a rebuild.
    boolean changed = false;
    if(this.graphNamesObj == null || this.graphNamesObj != null && (this.graphNamesObj.getGDFHeader() == null ||
                  (!this.graphNamesObj.getGDFVersion().equals(msgData.getPartitionFileVersion() + "") || 
                  !this.graphNamesObj.getPartitionName().equals(msgData.getPartitionFileName() + "") || 
                  this.graphNamesObj.getSizeOfMsgData() != msgData.getMsgDataLength())))
    {
      changed = true;
      
      // Logging only distinguishes why the rebuild happens; every branch still ends in the same
      // rebuild.
      if(this.graphNamesObj != null)
      {
        if(this.graphNamesObj.getGDFHeader() != null)
        {
          CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "graphName gdf version = " +
                  this.graphNamesObj.getGDFVersion() + ", msgData file version = " + msgData.getPartitionFileVersion() 
                  + ", graph Name partition Nmae = " + this.graphNamesObj.getPartitionName() + ", msgData partition Name=" 
                  + msgData.getPartitionFileName() + ", graph Name MSGDataLength = " + this.graphNamesObj.getSizeOfMsgData() 
                  + ", msg data length = " + msgData.getMsgDataLength());
        }
        else
        {
          CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "Gdf header found null for partition name = " 
                  + this.graphNamesObj.getPartitionDirName() + ", gdf version =" + this.graphNamesObj.getGdfVersion());
        }
      }
      else
      {
        CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "Graph name object is null so recreating it.");
      }
      // Built from the packet's test run, partition name and partition version, with the remaining
      // arguments fixed.
      this.graphNamesObj = new GraphNames(false, msgData.getTestRun(), (String[][])null, null, null, msgData.getPartitionFileName() + "", msgData.getPartitionFileVersion() + "", false, false);
    }
    return changed;
  }
}
