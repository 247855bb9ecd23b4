/*
 * Feeds graph samples into baseline data for alert rules and keeps the engine's moving graph data,
 * rules and baseline container in step with one another. Samples reach updateBaselineDataPerMGD
 * together with a per-pass map of processed keys, so each baseline key takes at most one sample
 * per pass. The rule array, the MovingGraphData list and the baseline container are shared by all
 * methods. Rule IDs index straight into the rule array, and MGDIndexData entries index into the
 * MovingGraphData list. Other methods reset baseline data for one rule condition, expand tier
 * patterns, rebuild vector assignments when sampling flags change, and pass topology and alert
 * updates to the entity alert manager.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertCommonUtility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.BaselineTierData;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MGDProcessedInfoKey;
import pac1.Bean.multiConditionAlert.MovingBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver, and holds the state that the baseline
 * and vector-assignment methods share.
 */
public class AlertEngine implements AlertDataPacketObserver {
    private static final Logger logger = LogManager.getLogger(AlertEngine.class);
    private NetstormListener nsListener;

    /**
     * Stays -1 until a run is set; it is used to list the run's tiers and to fetch its
     * TestRunData.
     */
    private int testRunNum = -1;

    /**
     * Sampling interval in seconds, used as the divisor when a rule's time window is turned into a
     * sample count.
     */
    private int intervalInSecs = 10;

    /**
     * Shared list that MGDIndexData.getMgdIndex() positions point into; getMGDData copies it while
     * holding its lock.
     */
    private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<>();

    private EntityAlertManager entityAlertManager = null;

    /**
     * Looked up directly by rule ID, so a rule's ID must equal its position in this array.
     */
    private RuleDataDTO[] arrAlertRules = null;

    /**
     * Owns the map from MovingBaselineDataKey to MovingBaselineData that every baseline read,
     * reset and sample add goes through.
     */
    private BaselineContainer baselineContainer;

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
        currentTierList = AlertCommonUtility.getIndicesList(currentTierList, testRunNum, true);
        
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
    
    /**
     * Passed to every isValidRuleForLoadBased call, so its value affects which conditions count as
     * load-based.
     */
    private byte alertMode = 0;
}
