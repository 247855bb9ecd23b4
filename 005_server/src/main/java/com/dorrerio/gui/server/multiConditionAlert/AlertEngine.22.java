/*
 * Builds the runtime alert structures for a multi-condition rule, one severity at a time.
 * createAlertStructure first calls getMinHierarchyFromSeverity, which validates every condition,
 * joins the condition expression, parses derived expressions into DerivedGraphInfo lists and finds
 * the shallowest group hierarchy depth. It then sends each condition to createNormalGraphStructure
 * or createDerivedGraphStructure, which register vectors through addVectorInMGD or
 * addVectorInMGDForDerivedGraph. These two builders call each other when a threshold sub-condition
 * uses the other graph type. All of them share the rule array, graph names, baseline container,
 * alert mode and derived processor held in fields.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * The builders index arrAlertRules with ruleDataDTO.getRuleId(), while createAlertStructure
 * indexes it with its own ruleId argument, so a rule's id is expected to match its slot in the
 * array.
 */
public class AlertEngine implements AlertDataPacketObserver{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  /**
   * Resolves baseline names to indices, builds keys for baseline tier data and creates the load
   * baseline structures used by behavior-type conditions.
   */
  private BaselineContainer baselineContainer;


  /**
   * Rule table read and updated by every method here; it stays null until it is assigned
   * elsewhere.
   */
  private RuleDataDTO arrAlertRules[] = null;
  private GraphNames graphNamesObj;
  /**
   * Passed with each baseline index to AlertUtility.isValidRuleForLoadBased, whose result decides
   * whether the load baseline approach applies (0), is unsupported (1) or is not used.
   */
  private byte alertMode = 0;
  /**
   * Creates the DerivedGraphInfo objects for derived expressions, so it must be set before any
   * derived condition or derived threshold is parsed.
   */
  private DerivedDataProcessor derivedDataProcessor = null;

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
      SeverityDTO severityDTO = (SeverityDTO)ruleDataDTO.getSeverityList().get(severityIdx);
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


          String mbdKey = null;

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
}
