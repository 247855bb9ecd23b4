/*
 * Cleans up multi-condition alert rule state when monitored vectors are deleted or deselected.
 * removeMGDIdFromAlertLevelMapPerRule walks each severity's nested alert map of ConditionData and
 * asks removeMGDIdxFromMGDIndexDataList to drop moving graph indices, threshold indices first and
 * then the data index. It then prunes threshold-per-vector entries whose graphs are gone and
 * removes emptied conditions and map levels, resetting the matching alert level. The auto scale
 * path removes a rule from a moving graph that is not yet ready, releases load tier reference
 * counts, and delegates to removeConditionPerVector or its derived variant, which strip the
 * matching AlertConditionPerVector from the ConditionDTO. All paths index arrMovingGraphData by
 * moving graph index.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver {

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  /**
   * Moving graph data indexed by moving graph index; every MGDIndexData index, threshold index and
   * AlertConditionPerVector moving index used here is a position in this list, and an index out of
   * range makes get throw.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<>();
  /**
   * Consulted only for a graph key's deleted status, and only when the deletion is not in SR.
   */
  private GraphNames graphNamesObj;

  /**
   * Load tier configurations by tier name; it starts null, so it must be populated before the auto
   * scale path removes a rule that has a load tier name.
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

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

}
