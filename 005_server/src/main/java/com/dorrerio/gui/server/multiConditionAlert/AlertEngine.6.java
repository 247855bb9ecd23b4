/*
 * Keeps the moving graph data (MGD) entries that back alert rules in step with a changed graph
 * definition (GDF). When the GDF changes, each tracked vector's graph data index, formula and data
 * type are looked up again in graphNamesObj. Vectors that vanished, or derived graphs whose
 * vectors changed, lose their rule links. A separate pass walks every enabled rule in
 * arrAlertRules, from 0 to maxRuleId, and adds vectors or parsed derived expressions that now
 * exist. Cleanup helpers remove per-vector condition data for MGD entries whose graphs are gone.
 * All of this shares arrMovingGraphData, arrAlertRules, graphNamesObj and derivedDataProcessor, so
 * graphNamesObj must already hold the new GDF before any handler runs.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver, and holds the rule and MGD state that
 * all the GDF change handlers below read and change.
 */
public class AlertEngine implements AlertDataPacketObserver {

	private static final Logger logger = LogManager.getLogger(AlertEngine.class);

	/**
	 * Moving graph data of all vectors which are part of alert rules
	 */
	private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
	
	/**
	 * Graph definition used for every index, formula, data type and deleted-status lookup here;
	 * the handlers assume it already reflects the new GDF.
	 */
	private GraphNames graphNamesObj;
	/**
	 * Indexed directly by rule id (arrAlertRules[ruleInfo.getRuleID()]), so slots up to maxRuleId
	 * may be null for deleted rules or holes and every loop checks for null.
	 */
	private RuleDataDTO[] arrAlertRules = null;
	
	/**
	 * Highest ruleId in active alert configuration
	 */
	int maxRuleId = -1;

	/**
	 * Builds a DerivedGraphInfo from one parsed derived expression; every call here passes the
	 * same fixed name and 350000 along with the expression.
	 */
	private DerivedDataProcessor derivedDataProcessor = null;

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
};
