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
        Set<String> validCondition = new HashSet<String>();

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

}
