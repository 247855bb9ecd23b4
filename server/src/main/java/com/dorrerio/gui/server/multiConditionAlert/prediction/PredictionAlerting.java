/*
 * Keeps predictive alert rules in memory and, for each graph vector they cover, a rolling sample
 * window that alerts are raised from. Rules come from a JSON file or from add, edit, activate,
 * inactivate and delete requests; each enabled rule is expanded into GraphUniqueKeyDTO keys, and
 * hmPrediction maps each key to one PredictionData per rule id. Packets from the primary running
 * test's packet cache feed samples in, and layout (GDF) changes prune deleted graphs and add newly
 * matching vectors. generatePredictiveAlert then turns ready data into new, changed, cleared or
 * periodic continue alerts. A PredictionAlgorithm thread gets this object and can block on its
 * monitor through sleepThread until notifyThread.
 */
package com.dorrerio.gui.server.multiConditionAlert.prediction;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.multiConditionAlert.prediction.PredictionData;
import pac1.Bean.multiConditionAlert.prediction.PredictiveCondition;

public class PredictionAlerting {
	private static final Logger logger = LogManager.getLogger(PredictionAlerting.class);

	/**
	 * Rule id to rule. It stays null until initPredictionConfig or the setter runs, and several
	 * methods below read it without a null check, so it must be initialised first. Keys whose
	 * value is null are ids that assignPredRuleID may hand out again.
	 */
	private HashMap<Integer, PredictionConfig> predictionConfig = null;
	/**
	 * Set to 0 at the start of each updatePredictionData pass; the getter and setter expose it to
	 * other code.
	 */
	private byte dataProcessedState = 0;
	/**
	 * Each key holds at most one PredictionData per rule id, because addVectorsInDataStructure
	 * adds one only when indexOf finds none. Lookups build a probe PredictionData that carries
	 * just the rule id and search with indexOf. onGDFChange can leave a key mapped to null, so
	 * every reader skips null lists.
	 */
	private HashMap<GraphUniqueKeyDTO, ArrayList<PredictionData>> hmPrediction = new HashMap<GraphUniqueKeyDTO, ArrayList<PredictionData>>();
	/**
	 * Set only by createAndStartPredictionThread, which hands it this instance.
	 */
	private PredictionAlgorithm predictionAlgorithm;
	/**
	 * Seconds between data packets. updatePredictionStructure and onGDFChange set it, and it is 0
	 * until one of them runs. addVectorsInDataStructure divides by it to size the sample window,
	 * and getAletrtInterval uses it as a floor.
	 */
	private int progressInterval = 0;

	/**
	 * These fields drive assignPredRuleID. maxPredRuleId starts one below predRuleStartId, so the
	 * first id handed out is 10000. Plain counting continues while maxPredRuleId is below 10000 +
	 * predRuleArrSize. After that the range is widened by incrPredRuleArrSize, a fraction of the
	 * current size.
	 */
	int predRuleStartId = 10000;
	int predRuleArrSize = 512;
	int maxPredRuleId = 9999;
	double incrPredRuleArrSize = 0.2;

	public HashMap<Integer, PredictionConfig> getPredictionConfig() {
		return this.predictionConfig;
	}

	public void setPredictionConfig(HashMap<Integer, PredictionConfig> config) {
		this.predictionConfig = config;
	}

	public byte getDataProcessedState() {
		return this.dataProcessedState;
	}

	public void setDataProcessedState(byte state) {
		this.dataProcessedState = state;
	}

	/**
	 * Returns the live map itself, so callers share the state that the update and alert methods
	 * change.
	 */
	public HashMap<GraphUniqueKeyDTO, ArrayList<PredictionData>> getHmPrediction() {
		return this.hmPrediction;
	}

	public void setHmPrediction(HashMap<GraphUniqueKeyDTO, ArrayList<PredictionData>> hmPred) {
		this.hmPrediction = hmPred;
	}

	public int getProgressInterval() {
		return this.progressInterval;
	}

	/**
	 * This method loads predictive alerts configurations from predictionConfig.json and saves it in
	 * hashmap 'predictionConfig'.
	 */
	public void initPredictionConfig() {
		try {
			// The one-element array only tells readJsonFileToObject which array type to build from
			// the file.
			String strPredictionFilePath = AlertConstants.ALERT_WORK_PATH + "predictionConfig.json";
			PredictionConfig[] predictionConfigObj = (PredictionConfig[]) AlertUtility.readJsonFileToObject(new PredictionConfig[1],
					strPredictionFilePath);
			// A missing, unreadable or empty file still leaves an empty map. Later code can then
			// iterate predictionConfig without a null check.
			if (predictionConfigObj == null || predictionConfigObj.length == 0) {
				logger.error("Exception in gettin prediction configuration at path : {}", strPredictionFilePath);
				this.predictionConfig = new HashMap<Integer, PredictionConfig>();
				return;
			}

			Integer predRuleId;
			predictionConfig = new HashMap<Integer, PredictionConfig>();
			for (int i = 0; i < predictionConfigObj.length; i++) {
				// key is a newly assigned rule id
				predRuleId = assignPredRuleID();
				// Any id present in the file is overwritten by the newly assigned one. The rule
				// category is forced to 1 for every loaded rule.
				predictionConfigObj[i].setRuleId(predRuleId);
				predictionConfigObj[i].setRuleCategory((byte) 1);
				// An id that already maps to a non-null rule is logged and skipped, so an existing
				// entry is never overwritten here.
				if (predictionConfig.get(predRuleId) == null) {
					// validate configuration
					if (validPredictionConfig(predictionConfigObj[i])) {
						this.predictionConfig.put(predRuleId, predictionConfigObj[i]);
						// Fills the display text (conditionInfo and conditionExp) only for rules
						// that were accepted.
						updatePredRuleInfoShow(predictionConfigObj[i]);
					} else {
						logger.error("Prediction configuration is not valid for id : {}", predRuleId);
					}
				} else {
					logger.error("Duplicate prediction alert configuration is present corresponding to id : {}",
							predRuleId);
				}
			}
		} catch (Exception ex) {
			logger.error("Exception -", ex);
		}
		// If reading throws before the map is created, the field may still be null at this point;
		// it then becomes an empty map. Rules added before a mid-loop exception are kept.
		if (predictionConfig == null)
			predictionConfig = new HashMap<Integer, PredictionConfig>();

		logger.debug("Prediction Alert configuration : {}", predictionConfig);
	}

	public ArrayList<PredictionConfig> getCopyArrPredAlertRule() {
		ArrayList<PredictionConfig> arrPredAlertRule = new ArrayList<PredictionConfig>();
		// A null or empty rule map gives an empty list, never null.
		if (predictionConfig == null || predictionConfig.size() == 0)
			return arrPredAlertRule;

		for (Map.Entry<Integer, PredictionConfig> entry : predictionConfig.entrySet()) {
			// Null values are reserved ids, not rules, so they are left out of the result.
			if (entry.getValue() == null)
				continue;

			arrPredAlertRule.add(entry.getValue().copyPredConfig());
		}

		return arrPredAlertRule;
	}

	/**
	 * This method is used to add user defined new Prediction Rule Alert.
	 */
	public void addPredRuleInConfig(AlertRulesReqDTO alertRuleReqDTO, GraphNames graphNamesObj,
			AlertDBHistory outAlertHistory, AlertExInfo info) {
		long startTS = System.currentTimeMillis();

		// Every entry of the request gets this single id. Because put overwrites, the map ends up
		// holding the last entry of arrPredRules under it.
		int predRuleId = assignPredRuleID();
		Iterator<PredictionConfig> itArrPredAlertRule = alertRuleReqDTO.getArrPredRules().iterator();
		while (itArrPredAlertRule.hasNext()) {
			PredictionConfig predictionConfigObj = itArrPredAlertRule.next();
			predictionConfigObj.setRuleId(predRuleId);
			predictionConfigObj.setRuleCategory((byte) 1);
			predictionConfig.put(predRuleId, predictionConfigObj);
		}

		// A disabled rule is stored and logged to history, but no vectors or data are built for
		// it. activePredRuleConfig builds them when the rule is enabled later.
		if (predictionConfig.get(predRuleId).isEnable() == false) {
			outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1,
					(byte) 6, predictionConfig.get(predRuleId).getName(),
					predictionConfig.get(predRuleId).getRuleId(), "Prediction rule is added by user "
							+ alertRuleReqDTO.getUserName() + ". " + predictionConfig.get(predRuleId).getPredDescription(),
					"-", (byte) 1));
			
			outAlertHistory.writeAlertHistory();

			alertRuleReqDTO.setStatus(200);
			alertRuleReqDTO.setMsg("Prediction rule is added successfully");
			// The response list is replaced by copyPredConfig of the stored rule, which carries
			// the newly assigned id back to the caller.
			alertRuleReqDTO.getArrPredRules().clear();
			alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(predRuleId).copyPredConfig());
			return;
		} else {
			// The vector field holds ';'-separated patterns. RuleUtility resolves them, for the
			// rule's group and vector mode, into concrete vector names, and returns null when none
			// resolve.
			String appliesPattern = predictionConfig.get(predRuleId).getVectorName();
			String[] arrAppliedTiers = appliesPattern.split(";");
			String[] listAppliedPatterns = RuleUtility.getVectorsForIndividual(predictionConfig.get(predRuleId).getGroupInfo().getId(),arrAppliedTiers,predictionConfig.get(predRuleId).getVectorMode(),graphNamesObj);
			// With no matching vectors the rule stays in the map but is switched to disabled, and
			// the caller gets status 400.
			if (listAppliedPatterns == null) {
				alertRuleReqDTO.setStatus(400);
				alertRuleReqDTO.setMsg(
						"Prediction rule structure can not be created as applied pattern in indices is invalid");
				predictionConfig.get(predRuleId).setEnable(false);
				alertRuleReqDTO.getArrPredRules().clear();
				alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(predRuleId).copyPredConfig());
				return;
			}
			// The group's hierarchy is stored on the rule; getConditionList later copies it into
			// each alert's condition.
			predictionConfig.get(predRuleId).setMetaHierarchy(
					graphNamesObj.getHirarchicalComponentByGroupId(predictionConfig.get(predRuleId).getGroupInfo().getId()));
			// Keys must exist before data is replayed, because readAndUpdateDataInStructure with
			// isSingleRule true only updates keys already in this rule's list. The replay covers
			// the last timeWindow seconds of cached packets.
			this.addVectorsInDataStructure(graphNamesObj, predictionConfig.get(predRuleId),
					Arrays.asList(listAppliedPatterns));
			readAndUpdateDataInStructure(graphNamesObj, getStartTSToReadData(predictionConfig.get(predRuleId)),
					outAlertHistory, info, true, predictionConfig.get(predRuleId));

			this.updatePredRuleInfoShow(predictionConfig.get(predRuleId));
			outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1,
					(byte) 6, predictionConfig.get(predRuleId).getName(),
					predictionConfig.get(predRuleId).getRuleId(), "Prediction rule is added by user "
							+ alertRuleReqDTO.getUserName() + ". " + predictionConfig.get(predRuleId).getPredDescription(),
					"-", (byte) 1));
			
			outAlertHistory.writeAlertHistory();
			alertRuleReqDTO.getArrPredRules().clear();
			alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(predRuleId).copyPredConfig());
			alertRuleReqDTO.setStatus(200);
			alertRuleReqDTO.setMsg("Prediction rule is added successfully");
			// The elapsed time is logged at warn level so it appears with the other timing lines.
			logger.warn("Taime taken to add Rule: {}", (System.currentTimeMillis() - startTS));
		}
	}

	/**
	 * Builds the readable rule text through AlertUtility.createPredRuleInfo and stores the same
	 * string as both conditionInfo and conditionExp. A failure is only logged, which leaves both
	 * fields as they were.
	 */
	private void updatePredRuleInfoShow(PredictionConfig predictionConfigObj) {
		try {
			StringBuilder predRuleInfoExp = new StringBuilder(0);
			AlertUtility.createPredRuleInfo(predictionConfigObj, predRuleInfoExp);
			predictionConfigObj.setConditionInfo(predRuleInfoExp.toString());
			predictionConfigObj.setConditionExp(predRuleInfoExp.toString());
		} catch (Exception e) {
			logger.error("Exception e: ", e);
		}

	}

	/**
	 * This method is used to edit existing Prediction Rule Alert.
	 */
	public void editPredRuleInConfig(AlertRulesReqDTO alertRuleReqDTO, GraphNames graphNamesObj,
			AlertDBHistory outAlertHistory, AlertExInfo info) {
		long startTS = System.currentTimeMillis();

		// Only the first rule in the request is used, and its id must already exist. oldConfig is
		// dereferenced below without a null check.
		int predRuleId = alertRuleReqDTO.getArrPredRules().get(0).getRuleId();
		PredictionConfig oldConfig = predictionConfig.get(predRuleId);
		// The new object replaces the old one first. The old one is still needed to clear its
		// alerts, to carry its keys over, or to restore it on failure.
		predictionConfig.put(predRuleId, alertRuleReqDTO.getArrPredRules().get(0));
		boolean isClearActiveAlert = false;
		 
		// There are three outcomes. A change to enable state, window, data type, group, graph or
		// vector pattern rebuilds the structure. A change only to tuning factor, max value or
		// condition ETAs clears alerts but keeps the keys. Anything else keeps the keys and
		// hierarchy and just refreshes the alert texts.
		if (isNeedToDeleteDataStructureAndConfig(oldConfig, predictionConfig.get(predRuleId)) == true) {
			//if old config state is true need to clare active alert and remove hmprediction map data structure
			if(oldConfig.isEnable() == true) {
				cleareActivePredictionAlert(oldConfig,outAlertHistory,info); // clear old alerts
				removeConfigEntryFromHmPred(oldConfig);
			}
			// If the new rule is disabled, it is stored without any structure, like a disabled
			// rule added through addPredRuleInConfig.
			if(predictionConfig.get(predRuleId).isEnable() == true) {
				predictionConfig.get(predRuleId).setMetaHierarchy(graphNamesObj.getHirarchicalComponentByGroupId(predictionConfig.get(predRuleId).getGroupInfo().getId()));
				String appliesPattern = predictionConfig.get(predRuleId).getVectorName();
				String[] arrAppliedTiers = appliesPattern.split(";");
				String[] listAppliedPatterns = RuleUtility.getVectorsForIndividual(predictionConfig.get(predRuleId).getGroupInfo().getId(),arrAppliedTiers,predictionConfig.get(predRuleId).getVectorMode(),graphNamesObj);
				if (listAppliedPatterns == null) {
					alertRuleReqDTO.setStatus(400);
					alertRuleReqDTO.setMsg("Prediction rule can not be updated as applied pattern in indices is invalid");
					// If the new pattern matches no vectors, the old config is put back. The old
					// config's structure, removed above when it was enabled, is built again.
					predictionConfig.put(predRuleId, oldConfig);
					// Restoring a previously enabled rule means resolving its old pattern again
					// and replaying its window. If that pattern no longer matches anything, the
					// rule is restored with no keys.
					if (oldConfig.isEnable() == true) {
						String[] oldAppliedPatterns = RuleUtility.getVectorsForIndividual(oldConfig.getGroupInfo().getId(), oldConfig.getVectorName().split(";"), oldConfig.getVectorMode(), graphNamesObj);
						if (oldAppliedPatterns != null) {
							this.addVectorsInDataStructure(graphNamesObj, oldConfig, Arrays.asList(oldAppliedPatterns));
							readAndUpdateDataInStructure(graphNamesObj, getStartTSToReadData(oldConfig), outAlertHistory, info, true, oldConfig);
						}
					}
					alertRuleReqDTO.getArrPredRules().clear();
					// On failure the response carries the restored old rule, so the caller sees
					// what is actually in effect.
					alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(predRuleId).copyPredConfig());
					return;
				}
				//read and update data in data strcture with vector
				this.addVectorsInDataStructure(graphNamesObj, predictionConfig.get(predRuleId), Arrays.asList(listAppliedPatterns));
				readAndUpdateDataInStructure(graphNamesObj, getStartTSToReadData(predictionConfig.get(predRuleId)),	outAlertHistory, info, true, predictionConfig.get(predRuleId));
			}
			// The display text is rebuilt even for a disabled new rule, because its fields may
			// have changed.
			this.updatePredRuleInfoShow(predictionConfig.get(predRuleId));
			
			isClearActiveAlert = true;
		} else if(isNeedToUpdateConfig(oldConfig, predictionConfig.get(predRuleId)) == true) {
			//clear all old alert
			cleareActivePredictionAlert(oldConfig,outAlertHistory,info); // clear old alerts
			
			// The keys and their PredictionData stay valid, since the data is found by rule id and
			// the key list lives on the config object. So the list moves to the new object.
			predictionConfig.get(predRuleId).setGaphUniqueKeyDTOList(oldConfig.getGaphUniqueKeyDTOList());
			this.updatePredRuleInfoShow(predictionConfig.get(predRuleId));
			isClearActiveAlert = true;
		} else {
			predictionConfig.get(predRuleId).setGaphUniqueKeyDTOList(oldConfig.getGaphUniqueKeyDTOList());
			// The hierarchy is carried over too, because this branch never recomputes it.
			predictionConfig.get(predRuleId).setMetaHierarchy(oldConfig.getMataHierarchy());
		}
		
		//need to update name, message, recommendation and description of active alerts
		if(isClearActiveAlert == false)
			updatePredActiveAlert(predRuleId);
		
		outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1, (byte) 7,
				predictionConfig.get(predRuleId).getName(), predictionConfig.get(predRuleId).getRuleId(), "Prediction rule is updated by user " + alertRuleReqDTO.getUserName() + ". " +
				predictionConfig.get(predRuleId).getPredDescription(), "-", (byte) 1));

		outAlertHistory.writeAlertHistory();
		
		// Policies that refer to this rule get its new info. The policy file is rewritten only
		// when something in it changed.
		boolean updatedPredPolicyList = AlertPolicy.updatePredPolicyRuleInfoList(predictionConfig.get(predRuleId));
		if (updatedPredPolicyList)
			AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(),
					AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");

		//fill the status for gui
		alertRuleReqDTO.getArrPredRules().clear();
		alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(predRuleId).copyPredConfig());
		alertRuleReqDTO.setStatus(200);
		alertRuleReqDTO.setMsg("Prediction rule is updated successfully");
		logger.warn("Time taken to edit prediction rule: {}", (System.currentTimeMillis() - startTS));
	}

	/**
	 * For each key of the rule, finds the rule's PredictionData and refreshes the active alert's
	 * name, message, recommendation and description. The texts go through
	 * getURLEncoderDecoderFoeNewLine_UTF8 but not through updateVariableInformation, so
	 * $P_MAX_VALUE and $P_ETA stay as written until setActiveAlert rebuilds the alert.
	 */
	private void updatePredActiveAlert(int predRuleId) {
		if(predictionConfig.get(predRuleId).getGaphUniqueKeyDTOList() == null)
			return;

		Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfig.get(predRuleId).getGaphUniqueKeyDTOList().iterator();
		while (itGraphUniqueKeyList.hasNext()) {
			GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
			PredictionData predictionDataObj = new PredictionData();
			predictionDataObj.setConfigId(predRuleId);
			ArrayList<PredictionData> predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
			// A key that was dropped on a layout change, or has no data for this rule, is skipped.
			if (predictionDataList == null)
				continue;
			int index = predictionDataList.indexOf(predictionDataObj);
			if (index < 0) {
				continue;
			}

			PredictionData predictionData = predictionDataList.get(index);
			if (predictionData == null)
				continue;

			ActiveAlerts activeAlerts = predictionData.getActiveAlert();// Active alert object of the current rule
			if (activeAlerts == null)
				continue;

			activeAlerts.setRuleName(predictionConfig.get(predRuleId).getName());
			activeAlerts.setAlertMsg(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(predictionConfig.get(predRuleId).getMessage()));
			activeAlerts.setRecommendation(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(predictionConfig.get(predRuleId).getRecommendation()));
			activeAlerts.setRuleDesc(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(predictionConfig.get(predRuleId).getPredDescription()));
		}	
	}

	private boolean isNeedToUpdateConfig(PredictionConfig oldPredictionConfig, PredictionConfig newPredictionConfig) {
		
		// Any change to these threshold-like values means existing alerts were raised under
		// different rules, so editPredRuleInConfig clears them.
		if(oldPredictionConfig.getTuningFactor()!=newPredictionConfig.getTuningFactor())
			return true;
		
		if(oldPredictionConfig.getMaxValue()!=newPredictionConfig.getMaxValue())
			return true;
		
		// Conditions are compared by position and by ETA only, and sev is not compared. For
		// example, old ETAs [30, 60] and new [60, 30] count as a change.
		if(oldPredictionConfig.getCondition().size()!=newPredictionConfig.getCondition().size())
			return true;
		
		for (int i = 0; i < oldPredictionConfig.getCondition().size(); i++) {
			if(oldPredictionConfig.getCondition().get(i).getEta()!=newPredictionConfig.getCondition().get(i).getEta())
				return true;
		}
		
		return false;
	}

	/**
	 * Each checked field changes which vectors are tracked or how samples are built, so a
	 * difference means the rule's keys and data must be rebuilt.
	 */
	private boolean isNeedToDeleteDataStructureAndConfig(PredictionConfig oldPredictionConfig, PredictionConfig newPredictionConfig) {
		
		if(oldPredictionConfig.isEnable()!=newPredictionConfig.isEnable())
			return true;

		if(oldPredictionConfig.getTimeWindow()!=newPredictionConfig.getTimeWindow())
			return true;
		
		if(oldPredictionConfig.getDataType()!=newPredictionConfig.getDataType())
			return true;
		
		if(oldPredictionConfig.getGroupInfo().getId()!= newPredictionConfig.getGroupInfo().getId())
			return true;
		
		if(oldPredictionConfig.getGraphInfo().getId()!= newPredictionConfig.getGraphInfo().getId())
			return true;
		
		// equals is called on the old vector name, so that value must not be null.
		if(oldPredictionConfig.getVectorName().equals(newPredictionConfig.getVectorName()) == false)
			return true;
		
		return false;
	}

	/**
	 * This method will clear perticular predicrionConfiguation all active predictive alert
	 * @param predictionConfigObj
	 * @param outAlertHistory 
	 * @param info
	 */
	private void cleareActivePredictionAlert(PredictionConfig predictionConfigObj, AlertDBHistory outAlertHistory, AlertExInfo info) {
		try{
			// A rule with no key list (disabled, or already removed) has no alerts to clear.
			if(predictionConfigObj.getGaphUniqueKeyDTOList() == null)
				return;

			Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfigObj.getGaphUniqueKeyDTOList().iterator();
			while (itGraphUniqueKeyList.hasNext()) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
				PredictionData predictionDataObj = new PredictionData();
				predictionDataObj.setConfigId(predictionConfigObj.getRuleId());

				ArrayList<PredictionData> predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
				if (predictionDataList == null)
					continue;

				int index = predictionDataList.indexOf(predictionDataObj);
				if (index < 0) {
					continue;
				}

				PredictionData predictionData = predictionDataList.get(index);
				if (predictionData == null)
					continue;

				ActiveAlerts activeAlerts = predictionData.getActiveAlert();// Active alert object of the current rule
																																					
				if (activeAlerts == null)
					continue;

				long currentTimeStamp = System.currentTimeMillis();
				// Status 7 and the prefixed message are what the history entry written by
				// updateActiveAlert will show. That call zeroes the severity, removes the alert
				// from the active list and detaches it from the data.
				activeAlerts.setEventStatus((byte) 7);
				activeAlerts.setAlertMsg("Alert severity " + AlertUtility.getAlertSeverity(activeAlerts.getSeverity()) + " at time " + activeAlerts.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlerts.getAlertMsg());
				// The five-argument overload acts only when the data's alert id equals the given
				// alert's id; here it is the same object, so it always acts.
				updateActiveAlert(predictionData, activeAlerts, outAlertHistory, info, currentTimeStamp);
			}
		} catch(Exception ex) {
			// The whole rule object is logged, and the loop stops at the first failing key.
			logger.error("Error throughs for prediction rule Id: {}, Exception e: ", predictionConfigObj, ex);	
		}
	}
	
	/**
	 * Activate selected prediction rule
	 */
	public void activePredRuleConfig(AlertRulesReqDTO alertRuleReqDTO, GraphNames graphNamesObj, AlertDBHistory outAlertHistory, AlertExInfo info) {
		// The response list is rebuilt to hold only the rules that this call processed.
		alertRuleReqDTO.getArrPredRules().clear();// Clear rule list

		StringBuilder activePredRuleErrMsg = new StringBuilder(0);
		boolean isModifiedPredPolicyConfig = false;
		int[] predRuleIds = alertRuleReqDTO.getSelectedPredRuleIds();
		Iterator<Integer> selectedPredRuleIds = Arrays.stream(predRuleIds).boxed().iterator();
		while (selectedPredRuleIds.hasNext()) {// Iterate over all rules one by onw
			Integer ruleId = selectedPredRuleIds.next();
			// Rules that are already enabled are skipped and not echoed back. Every selected id
			// must exist in the map, because get is dereferenced directly.
			if (predictionConfig.get(ruleId).isEnable() == false) {
				predictionConfig.get(ruleId).setMetaHierarchy(graphNamesObj.getHirarchicalComponentByGroupId(predictionConfig.get(ruleId).getGroupInfo().getId()));
				String appliesPattern = predictionConfig.get(ruleId).getVectorName();
				String[] arrAppliedTiers = appliesPattern.split(";");
				String[] listAppliedPatterns = RuleUtility.getVectorsForIndividual(predictionConfig.get(ruleId).getGroupInfo().getId(),arrAppliedTiers,predictionConfig.get(ruleId).getVectorMode(),graphNamesObj);
				if (listAppliedPatterns == null) {
					// A failing rule sets the overall status to 400, and it stays 400 even if
					// other rules succeed. Names of all failing rules are joined into one message.
					alertRuleReqDTO.setPredStatus(400);
					if (activePredRuleErrMsg.length() == 0) {
						activePredRuleErrMsg.append("Prediction rule can not be enabled as applied pattern in indices field is invalid for rule ").append(predictionConfig.get(ruleId).getName());
					} else {
						activePredRuleErrMsg.append(", ").append(predictionConfig.get(ruleId).getName());
					}
					alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(ruleId).copyPredConfig());
				} else {
					this.addVectorsInDataStructure(graphNamesObj, predictionConfig.get(ruleId), Arrays.asList(listAppliedPatterns));
					readAndUpdateDataInStructure(graphNamesObj, getStartTSToReadData(predictionConfig.get(ruleId)), outAlertHistory, info, true, predictionConfig.get(ruleId));
					// The enable flag is set only after keys and data are built. A rule whose
					// vectors do not resolve therefore stays disabled.
					predictionConfig.get(ruleId).setEnable(true);
					outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1, (byte) 9,
							predictionConfig.get(ruleId).getName(), predictionConfig.get(ruleId).getRuleId(), "Prediction rule is activated by user " + alertRuleReqDTO.getUserName() +
							". " + predictionConfig.get(ruleId).getPredDescription(), "-", (byte) 1));
					
					if (AlertPolicy.updatePredPolicyRuleInfoList(predictionConfig.get(ruleId)))
						isModifiedPredPolicyConfig = true;

					alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(ruleId).copyPredConfig());
				}
			}
		}

		// The policy file and the history are each written once after the loop, not once per rule.
		if (isModifiedPredPolicyConfig)
			AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(),
					AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
		outAlertHistory.writeAlertHistory();
					
		if (activePredRuleErrMsg.length() != 0) {
			alertRuleReqDTO.setMsg(activePredRuleErrMsg.toString());
		} else {
			alertRuleReqDTO.setPredStatus(200);
			alertRuleReqDTO.setMsg("Prediction rule is enabled successfully");
		}		
	}

	/**
	 * This method removes/delete selected prediction Alerts Rules from the in-memory config and
	 * from the alert policies.
	 */
	public void deletePredRuleFromConfig(AlertRulesReqDTO alertRuleReqDTO, AlertDBHistory outAlertHistory, AlertExInfo info) {
		alertRuleReqDTO.getArrPredRules().clear();// Clear rule list
		boolean isModifiedPredPolicyConfig = false;
		int[] predRuleIds = alertRuleReqDTO.getSelectedPredRuleIds();
		Iterator<Integer> selectedPredRuleIds = Arrays.stream(predRuleIds).boxed().iterator();
		while (selectedPredRuleIds.hasNext()) {// Iterate over all rules one by onw
			Integer ruleId = selectedPredRuleIds.next();
			// Alerts and structure are cleared before the rule is removed from the map, because
			// the key list lives on the rule object and would be lost with it.
			if(predictionConfig.get(ruleId).isEnable()) {
				cleareActivePredictionAlert(predictionConfig.get(ruleId), outAlertHistory, info);
				removeConfigEntryFromHmPred(predictionConfig.get(ruleId));
			}
			
			if (AlertPolicy.removeRuleFromPolicy(ruleId))
				isModifiedPredPolicyConfig = true;
			
			outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1, (byte) 8,
					predictionConfig.get(ruleId).getName(), predictionConfig.get(ruleId).getRuleId(), "Prediction rule is deleted by user " + alertRuleReqDTO.getUserName() +
					". " + predictionConfig.get(ruleId).getPredDescription(), "-", (byte) 1));
			
			// The stored object itself is returned here, not a copyPredConfig result, since it
			// leaves the map on the next line.
			alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(ruleId));
			// remove deletes the key outright instead of mapping it to null. assignPredRuleID only
			// reuses keys mapped to null, so it will not reuse this id.
			predictionConfig.remove(ruleId);
		}

		if (isModifiedPredPolicyConfig) 
			AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(),
					AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");				
		
		outAlertHistory.writeAlertHistory();
	}

	/**
	 * Inactivate selected prediction rule from alert generation
	 */
	public void inActivePredRuleConfig(AlertRulesReqDTO alertRuleReqDTO, AlertDBHistory outAlertHistory, AlertExInfo info) {
		alertRuleReqDTO.getArrPredRules().clear();// Clear rule list
		boolean isModifiedPredPolicyConfig = false;
		int[] predRuleIds = alertRuleReqDTO.getSelectedPredRuleIds();
		Iterator<Integer> selectedPredRuleIds = Arrays.stream(predRuleIds).boxed().iterator();
		while (selectedPredRuleIds.hasNext()) {// Iterate over all rules one by onw
			Integer ruleId = selectedPredRuleIds.next();
			// Only enabled rules are changed and echoed. Disabled ones are left alone and do not
			// appear in the response.
			if (predictionConfig.get(ruleId).isEnable()) {
				// need to clear active alert and also need to remove entry from hmPrediction
				cleareActivePredictionAlert(predictionConfig.get(ruleId), outAlertHistory, info);
				removeConfigEntryFromHmPred(predictionConfig.get(ruleId));

				// need to remove map of metaHierarchy
				predictionConfig.get(ruleId).setMetaHierarchy(null);
				
				predictionConfig.get(ruleId).setEnable(false);
				outAlertHistory.appendAlertToAlertHistoryBuf(outAlertHistory.createAlertObj((byte) 1, (byte) 10,
						predictionConfig.get(ruleId).getName(), predictionConfig.get(ruleId).getRuleId(), "Prediction rule is inactivated by user " + alertRuleReqDTO.getUserName()+
						". " + predictionConfig.get(ruleId).getPredDescription(), "-", (byte) 1));
				
				if (AlertPolicy.updatePredPolicyRuleInfoList(predictionConfig.get(ruleId)))
					isModifiedPredPolicyConfig = true;

				alertRuleReqDTO.getArrPredRules().add(predictionConfig.get(ruleId).copyPredConfig());
			}
		}

		if (isModifiedPredPolicyConfig)
			AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(),
					AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
		outAlertHistory.writeAlertHistory();
	}

	/**
	 * Return id for a perticuler rule to store on perdiction structure
	 */
	private int assignPredRuleID() {
		// Ids count upward from 10000 while maxPredRuleId is below 10000 + predRuleArrSize. With
		// the starting size of 512, that hands out 10000 through 10512.
		if(maxPredRuleId < (predRuleStartId + predRuleArrSize)) {
			maxPredRuleId++;
			return maxPredRuleId;
		}
		
		
		// Once the range is used up, the first key mapped to null is reused. HashMap order decides
		// which one, and such a key is returned without moving the counter.
		Iterator<Entry<Integer, PredictionConfig>> predictionRuleIter = predictionConfig.entrySet().iterator();
		while (predictionRuleIter.hasNext()) {
			Entry<Integer, PredictionConfig> predRuleElm = predictionRuleIter.next();
			if (predRuleElm.getValue() == null)
				return predRuleElm.getKey();
		}
		// Otherwise the range grows by 20% (512 + 102.4 truncates to 614) and counting resumes.
		// This call returns 10513, and later calls go up to 10614 before the next scan.
		predRuleArrSize = (int) (predRuleArrSize + (predRuleArrSize * incrPredRuleArrSize));
		maxPredRuleId++;
		return maxPredRuleId;
	}

	/**
	 * This will remove the rule's entries from Prediction structure vector table
	 * @param predictionConfigObj
	 */
	private void removeConfigEntryFromHmPred(PredictionConfig predictionConfigObj) {
		try {
			// A missing key list means nothing was built for the rule, so there is nothing to
			// remove.
			if(predictionConfigObj.getGaphUniqueKeyDTOList() == null)
				return;

			Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfigObj.getGaphUniqueKeyDTOList().iterator();
			while (itGraphUniqueKeyList.hasNext()) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
				PredictionData predictionDataObj = new PredictionData();
				predictionDataObj.setConfigId(predictionConfigObj.getRuleId());

				ArrayList<PredictionData> predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
				if (predictionDataList == null)
					continue;

				int index = predictionDataList.indexOf(predictionDataObj);
				if (index < 0) {
					continue;
				}

				// Only this rule's entry is removed. Other rules sharing the key keep theirs, and
				// the key itself goes only once its list is empty.
				predictionDataList.remove(index);
				if (predictionDataList.size() == 0) {
					hmPrediction.remove(graphUniqueKeyDTO);
				}
			}
			// Clearing the list makes later clear or remove calls for this rule return early.
			predictionConfigObj.setGaphUniqueKeyDTOList(null);
		} catch (Exception ex) {
			logger.error("  {}, Exception e: ", predictionConfigObj.getRuleId(),ex);
		}
	}

	/**
	 * Validation of predictive config tempInstance
	 * 
	 * @param tempInstance
	 */
	private boolean validPredictionConfig(PredictionConfig tempInstance) {
		// Called only from initPredictionConfig. Rules that arrive through add or edit requests
		// are stored without these checks.
		if (tempInstance.getRuleId() < 0)
			return false;

		if (tempInstance.getName() == null || tempInstance.getName().length() < 1)
			return false;

		if (tempInstance.getCondition() == null)
			return false;

		if (tempInstance.getCondition() != null) {
			for (PredictiveCondition condition : tempInstance.getCondition()) {
				// Each condition needs an ETA of at least 1.
				if (condition.getEta() < 1) {
					return false;
				}
			}
		}
			if (tempInstance.getMaxValue() < 0)
				return false;
	
			if (tempInstance.getTuningFactor() < 0)
				return false;
			
			if (tempInstance.getType() < 0 || tempInstance.getType() > 1)
				return false;
	
			if (tempInstance.getGraphInfo().getId() < 1)
				return false;
	
			if (tempInstance.getGraphInfo().getId() < 1)
				return false;
			
			if (tempInstance.getVectorName() == null || tempInstance.getVectorName().length() == 0)
				return false;
								
			// Data types 0 to 4 are exactly the cases that updatePredictionDataStructure turns
			// into samples.
			if (tempInstance.getDataType() < 0 || tempInstance.getDataType() > 4)
				return false;
		return true;
	}

	/**
	 * This will create and start prediction algorithm thread.
	 */
	public void createAndStartPredictionThread() {
		logger.debug("Going to start PridictionAlgorithm thread");
		// Each call creates and starts a new thread, and the field keeps only the latest
		// PredictionAlgorithm.
		predictionAlgorithm = new PredictionAlgorithm(this);
		Thread threadObj = new Thread(predictionAlgorithm, "PredictionAlgorithmThread");
		threadObj.start();
	}

	public synchronized void sleepThread() {
		logger.trace("Method called. Thread Name : {}", Thread.currentThread().getName());
		try {
			// Blocks the calling thread on this object's monitor. It returns after notifyThread,
			// after an interrupt (which is logged), or after a spurious wakeup.
			wait();
		} catch (InterruptedException ex) {
			logger.error("Exception in sleeping thread", ex);
		}
	}

	public synchronized void notifyThread() {
		logger.trace("Method called. Thread Name : {}", Thread.currentThread().getName());
		// notify wakes at most one thread waiting in sleepThread; with none waiting, the signal is
		// lost.
		notify();
	}

	/**
	 * Returns the rule's time window (never negative) in milliseconds.
	 */
	private long getStartTSToReadData(PredictionConfig predictiveConfig) {
		long dataTimeWindow = 0L;

		// A negative window is treated as 0.
		if (dataTimeWindow < predictiveConfig.getTimeWindow()) {
			dataTimeWindow = predictiveConfig.getTimeWindow();
		}

		// Converts seconds to milliseconds, for example 300 to 300000. The result is a duration,
		// and readAndUpdateDataInStructure subtracts it from the current time.
		dataTimeWindow = dataTimeWindow * 1000L;
		return dataTimeWindow;
	}

	public void updatePredictionStructure(GraphNames graphNamesObj, int intervalInSecs,
			AlertDBHistory outAlertHistory, AlertExInfo info) {
		long startTS = System.currentTimeMillis();

		logger.debug("Method called. graphName:{}", graphNamesObj);

		try {
			// This is a full rebuild, and any active alerts held in PredictionData are dropped
			// with the map. setActiveAlertToPredictivePerVector can later attach an alert again by
			// vector name and rule id.
			hmPrediction.clear();
			// The interval must be set before addVectorsInDataStructure runs, because the sample
			// count per vector is computed from it.
			this.progressInterval = intervalInSecs;

			Iterator<Map.Entry<Integer, PredictionConfig>> predictionConfigIterator = predictionConfig.entrySet()
					.iterator();
			while (predictionConfigIterator.hasNext()) {
				PredictionConfig predictionConfigObj = predictionConfigIterator.next().getValue();
				// Every rule's key list is reset, including disabled ones, so no list still points
				// at keys from the cleared map.
				predictionConfigObj.setGaphUniqueKeyDTOList(null);

				if (predictionConfigObj.isEnable() == false)
					continue;

				long dataTimeWindow = getStartTSToReadData(predictionConfigObj);
				predictionConfigObj.setMetaHierarchy(graphNamesObj.getHirarchicalComponentByGroupId(predictionConfigObj.getGroupInfo().getId()));
				String appliesPattern = predictionConfigObj.getVectorName();
				String[] arrAppliedTiers = appliesPattern.split(";");
				String[] listAppliedPatterns = RuleUtility.getVectorsForIndividual(predictionConfigObj.getGroupInfo().getId(),arrAppliedTiers,predictionConfigObj.getVectorMode(),graphNamesObj);
				if (listAppliedPatterns == null)
					continue;

				this.addVectorsInDataStructure(graphNamesObj, predictionConfigObj, Arrays.asList(listAppliedPatterns));

				// Each enabled rule replays the cached packets on its own, with isSingleRule true,
				// so only that rule's data takes samples.
				readAndUpdateDataInStructure(graphNamesObj, dataTimeWindow, outAlertHistory, info, true, predictionConfigObj);
			}
			logger.debug("Prediction structure hmPrediction : {}", hmPrediction);

		} catch (Exception ex) {
			logger.error("Exception - ", ex);
		}
		logger.warn("Time taken on updatre prediction data structure on tomcat restart/on new test run: {}", (System.currentTimeMillis() - startTS));
	}

	private void readAndUpdateDataInStructure(GraphNames graphNamesObj, long dataTimeWindowInSecs,
																			AlertDBHistory outAlertHistory, AlertExInfo info, boolean isSingleRule, PredictionConfig config) {
		long startTS = System.currentTimeMillis();

		// The window passed in is in milliseconds, as returned by getStartTSToReadData.
		long startTime = System.currentTimeMillis() - dataTimeWindowInSecs;
		logger.info("startTime : {}", new Date(startTime));
		// Packets come from the cache of the primary running test run.
		TestRunPacketCache packetCacheObj = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(),"PredictionAlerting").getTestRunPacketCacheObj();
		Stack<data> gdfPacketStack = packetCacheObj.getDataPacketsFromTime(startTime);
		int gdfVersion = -1;
		// -1 stands for an unknown layout version, so the first packet with any real version
		// counts as a layout change.
		if (graphNamesObj != null && graphNamesObj.getGDFVersion() != null && !graphNamesObj.getGDFVersion().equals(""))
			gdfVersion = Integer.parseInt(graphNamesObj.getGDFVersion());
		long partitionName = Long.parseLong(graphNamesObj.getPartitionName());
	
		Iterator<data> dataIterator = gdfPacketStack.iterator();
		while (dataIterator.hasNext()) {
			boolean isGdfChange = false;
			data gdfPktObj = dataIterator.next();
			// Only transitions count. The tracked version and partition move to the packet's
			// values, so later packets from the same layout are not treated as changes.
			if (gdfVersion != gdfPktObj.getPartitionFileVersion() || partitionName != gdfPktObj.getPartitionFileName()) {
				isGdfChange = true;
				gdfVersion = gdfPktObj.getPartitionFileVersion();
				partitionName = gdfPktObj.getPartitionFileName();
			}
			logger.debug(" Opcode : {}, Sequence number : {}, Time stamp : {}", gdfPktObj.getOpcode(),gdfPktObj.getSeqNum(), (long) gdfPktObj.getAbsTimeStamp());
			// Packets with opcode 0 or 2 are skipped unless they are where the layout changes.
			if ((gdfPktObj.getOpcode() == 0 || gdfPktObj.getOpcode() == 2) && isGdfChange == false)
				continue;

			if (isGdfChange) {	
				GraphNames graphNamesObjToUseForOnGdfChange = packetCacheObj.getGraphNamesObjectByPartitionAndVersion(gdfPktObj.getPartitionFileName() + "", gdfPktObj.getPartitionFileVersion() + "");
				// If the cache has no layout for the new version, this packet gets no sample. The
				// tracked version has already moved on, so following packets of that layout are
				// processed without change handling.
				if (graphNamesObjToUseForOnGdfChange == null) {
					logger.error("graphNamesObj is coming null for partitionName: {}, gdfVersion: {}, Time stamp : {}",
							partitionName, gdfVersion, (long) gdfPktObj.getAbsTimeStamp());
					continue;
				} else {
					if(isSingleRule == false)
						onGDFChange(graphNamesObjToUseForOnGdfChange, (int) (gdfPktObj.getInterval() / 1000) , outAlertHistory, info);
					else
						onGDFChangeForSingleRule(graphNamesObjToUseForOnGdfChange, (int) (gdfPktObj.getInterval() / 1000) , outAlertHistory, info, config);
				}
			}
			if(isSingleRule == false)
				updatePredictionData(gdfPktObj);
			else
				updatePredictionDataForSingleRule(gdfPktObj , config);
		}
		logger.warn("Time taken to read and update data structure: {}", (System.currentTimeMillis() - startTS));
	}

	public void addVectorsInDataStructure(GraphNames graphNamesObj, PredictionConfig predictionConfig,
			List<String> appliedVectorList) {
		long startTS = System.currentTimeMillis();
		logger.trace("intervalInSecs : {}, predictionConfig : {}, appliedVectorList : {}", this.progressInterval, predictionConfig, appliedVectorList);
		// The window holds the alert interval divided by the packet interval, rounded. For
		// example, a 300 s window with 60 s packets gives 5 samples, and 90 s with 60 s gives 1.5,
		// which rounds to 2.
		short maxNumSamples = (short) Math.round((double) getAletrtInterval(predictionConfig.getTimeWindow()) / this.progressInterval); // in case of less time window, eg. data receieved in every 20 sec but alert will made for 10 secs, then n of sample will be 2
		
		Iterator<String> vectorIterator = appliedVectorList.iterator();
		while (vectorIterator.hasNext()) {
			String vectorName = vectorIterator.next();
			// A key is identified by group id, graph id and vector name, resolved against the
			// given layout.
			GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(predictionConfig.getGroupInfo().getId(), predictionConfig.getGraphInfo().getId(), vectorName, graphNamesObj);

			// Set and store GraphDataFormula and graph is derived or not in GraphUniqueDTO
			TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO,graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
			logger.trace("groupId : {}, graphId : {}, graphUniqueKeyDTO : {}",predictionConfig.getGroupInfo(), predictionConfig.getGraphInfo(), graphUniqueKeyDTO);

			// Vectors with no data index, or whose graph is marked deleted, are not registered at
			// all.
			if (graphUniqueKeyDTO.getGraphDataIndex() == -1 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO)) {
				continue;
			}

			graphUniqueKeyDTO.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(),graphUniqueKeyDTO.getGraphId()));
			// Parse derived formula if derived
			if (graphUniqueKeyDTO.getGraphState() == 2 && graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null) {
				// Make DerivedGraphFormulaInfo
				GraphDerivedFormulaParser parser = new GraphDerivedFormulaParser(graphNamesObj);
				parser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
			}

			// The setter can leave the map null, so it is created here on demand.
			if (hmPrediction == null)
				hmPrediction = new HashMap<GraphUniqueKeyDTO, ArrayList<PredictionData>>();

			ArrayList<PredictionData> predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
			if (predictionDataList == null) {
				predictionDataList = new ArrayList<PredictionData>();
				hmPrediction.put(graphUniqueKeyDTO, predictionDataList);
				predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
			}

			PredictionData predictionDataObj = new PredictionData();
			predictionDataObj.setConfigId(predictionConfig.getRuleId());
			// If this rule already has data under the key, its samples and alert are kept. Only a
			// new entry gets the data type, sample count and init.
			if (predictionDataList.indexOf(predictionDataObj) < 0) {
				predictionDataObj.setDataType(predictionConfig.getDataType());
				predictionDataObj.setNumSample(maxNumSamples);
				predictionDataObj.init();
				predictionDataList.add(predictionDataObj);
			}
			
			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = predictionConfig.getGaphUniqueKeyDTOList();
			if(graphUniqueKeyDTOList == null) {
				graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
				predictionConfig.setGaphUniqueKeyDTOList(graphUniqueKeyDTOList);
			}
			
			// The key is appended even when the data already existed. The layout-change paths pass
			// only vector names that are not already in the rule's list.
			graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
		}
		logger.warn("Time taken to add vector in data structure: {}", (System.currentTimeMillis() - startTS));
	}

	/**
	 * Returns the alert interval, at least twice the progress interval when it is shorter.
	 * @param intervalInSec
	 */
	private int getAletrtInterval(int intervalInSec) {
		logger.trace("Alert Interval time  {}, sec(s) Progress Interval : {}", intervalInSec, this.progressInterval);
		// For example, a 15 s window with 60 s packets becomes 120 s, so the window always spans
		// at least two packets.
		if ((intervalInSec) < this.progressInterval) {
			logger.trace("Alert Interval time  {}, sec(s) is less than Progress Interval : {}, so new alert Interval is double of progress interval (2 * Progress Interval)", intervalInSec,this.progressInterval);
			return this.progressInterval * 2;
		}
		return intervalInSec;
	}

	/**
	 * Read current progress interval sample(graph data) and process it on rule data structure
	 * @param gdfPktObj
	 */
	public void updatePredictionDataForSingleRule(data gdfPktObj, PredictionConfig predictionConfig) {
		if(predictionConfig.getGaphUniqueKeyDTOList() == null)
			return;
		
		// One GraphStats object is reused, and getGraphStats refills it for each key.
		GraphStats graphStats = new GraphStats();
		Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfig.getGaphUniqueKeyDTOList().iterator();
		while (itGraphUniqueKeyList.hasNext()) {
			GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
			// Every key in the rule's list must still map to a non-null list here, because indexOf
			// is called on it directly.
			ArrayList<PredictionData> predictionDataList = hmPrediction.get(graphUniqueKeyDTO);
			PredictionData predictionData = new PredictionData();
			predictionData.setConfigId(predictionConfig.getRuleId());
			int index = predictionDataList.indexOf(predictionData);
			if (index > -1) {
				gdfPktObj.getGraphStats(graphUniqueKeyDTO, graphStats);
				updatePredictionDataStructure(graphStats, predictionDataList.get(index), gdfPktObj, predictionConfig);
			}	
		}
	}

	public void updatePredictionData(data dataPacketList) {

		long startTS = System.currentTimeMillis();
		logger.debug("dataPacketList : {}", dataPacketList);
		try {
			// The state is reset before the pass starts.
			setDataProcessedState((byte) 0);
			GraphStats graphStats = new GraphStats();

			Iterator<Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>>> predictionDataIterator = hmPrediction.entrySet().iterator();
			while (predictionDataIterator.hasNext()) {
				Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> pair = predictionDataIterator.next();
				GraphUniqueKeyDTO graphUniqueKeyDTO = pair.getKey();

				ArrayList<PredictionData> predictionDataList = pair.getValue();
				if(predictionDataList == null)
					continue;
				// Stats are read once per key and shared by every rule's data under that key.
				dataPacketList.getGraphStats(pair.getKey(), graphStats);
				for (int configIdx = 0; configIdx < predictionDataList.size(); configIdx++) {
					PredictionData predictionData = predictionDataList.get(configIdx);
					// The rule must still exist for each stored config id; a missing one makes the
					// exception handler end the pass early.
					PredictionConfig predictionConfigObj = predictionConfig.get(predictionData.getConfigId());
					updatePredictionDataStructure(graphStats, predictionData, dataPacketList, predictionConfigObj);

					logger.trace("vectorName:{},configIdx : {},graphStats : {}, predictionData : {}, arrDataPacketTS : {}",
							graphUniqueKeyDTO.getVectorName(),predictionConfigObj.getRuleId(),
							graphStats, Arrays.toString(predictionData.getArrDataValues()), Arrays.toString(predictionData.getArrDataPktTS()));
				}
			}
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
		}
		logger.warn("Time taken to update Prediction data structure: {}", (System.currentTimeMillis() - startTS));
	}

	private void updatePredictionDataStructure(GraphStats graphStats, PredictionData predictionData, data dataPacketList,
			PredictionConfig predictionConfigObj) {
		// An empty or NaN value still adds a NaN sample with the packet time, which keeps the
		// window in step with the packets.
		if (TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getGraphValue())) {
			predictionData.addSample(Double.NaN, (long) dataPacketList.getAbsTimeStamp());
		} else {
			double sample = 0.0;
			// Types 0 and 2 store value divided by count (for example 500 / 4 = 125, or 0 when
			// count is 0). Type 1 stores the count, 3 the minimum and 4 the maximum. Any other
			// type adds no sample.
			switch (predictionConfigObj.getDataType()) {
				case 0:
					sample = 0.0;
					if (graphStats.getCount() != 0) {
						sample = (graphStats.getGraphValue() / graphStats.getCount());
					}
					predictionData.addSample(sample, (long) dataPacketList.getAbsTimeStamp());
					break;
	
				case 1:
					predictionData.addSample(graphStats.getCount(),(long) dataPacketList.getAbsTimeStamp());
					break;
					
				case 2:					
					sample = 0.0;
					if (graphStats.getCount() != 0) {
						sample = (graphStats.getGraphValue() / graphStats.getCount());
					}
					predictionData.addSample(sample, (long) dataPacketList.getAbsTimeStamp());
					break;
					
				case 3:
					predictionData.addSample(graphStats.getMinData(), (long) dataPacketList.getAbsTimeStamp());
					break;
					
				case 4:
					predictionData.addSample(graphStats.getMaxData(), (long) dataPacketList.getAbsTimeStamp());
					break;
			}
		}
	}
	
	public void onGDFChangeForSingleRule(GraphNames graphNamesObjToUseForOnGdfChange, int i, AlertDBHistory outAlertHistory, AlertExInfo info, PredictionConfig predictionConfig) {
		if(predictionConfig.getGaphUniqueKeyDTOList() == null)
			return;

		for (int j = 0; j < predictionConfig.getGaphUniqueKeyDTOList().size(); j++) {
			int newIdx = graphNamesObjToUseForOnGdfChange.getGraphDataIndexByGraphUniqueKeyDTO(predictionConfig.getGaphUniqueKeyDTOList().get(j));//j is index of (arraylist)predictionConfigObj.getGaphUniqueKeyDTOList()
			int oldIdx = predictionConfig.getGaphUniqueKeyDTOList().get(j).getGraphDataIndex();
			// Set and store GraphDataFormula and graph is derived or not in GraphUniqueDTO
			TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObjToUseForOnGdfChange, predictionConfig.getGaphUniqueKeyDTOList().get(j),newIdx);
			// A graph counts as gone when its index turns negative after having been valid, or
			// when the new layout marks it deleted.
			if ((newIdx < 0 && oldIdx >= 0)|| graphNamesObjToUseForOnGdfChange.getGraphDeletedStatusByGraphUniqueKeyDTO(predictionConfig.getGaphUniqueKeyDTOList().get(j))) {// graph deleted
				// Graph deleted, remove and from hmPrediction, add active alert clear if it is severe
        ArrayList <PredictionData> predictionDataList = hmPrediction.get(predictionConfig.getGaphUniqueKeyDTOList().get(j));
				PredictionData predictionData = new PredictionData();
				predictionData.setConfigId(predictionConfig.getRuleId());
				int index = predictionDataList.indexOf(predictionData);
				if (index > -1) {
					ActiveAlerts activeAlerts = predictionDataList.get(index).getActiveAlert();// Active alert object of the current
																																						 // predRUle object
					if (activeAlerts != null) {
						long currentTimeStamp = System.currentTimeMillis();
						activeAlerts.setEventStatus((byte) 7);
						activeAlerts.setAlertMsg("Alert severity " + AlertUtility.getAlertSeverity(activeAlerts.getSeverity()) + " at time " + activeAlerts.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlerts.getAlertMsg());
						updateActiveAlert(predictionDataList.get(index), activeAlerts, outAlertHistory, info,currentTimeStamp);
					}
					// Only this rule's data goes. Unlike removeConfigEntryFromHmPred, the key
					// stays in hmPrediction even if its list becomes empty.
					predictionDataList.remove(index);
				}
				predictionConfig.getGaphUniqueKeyDTOList().remove(j);
				// remove shifts later elements left by one, so stepping back makes the loop look
				// at the element that moved into slot j.
				j--;//to check next
				continue;
			}
		}

		// The names of the surviving vectors are collected, so that only newly matching names are
		// added below.
		HashMap<String, Byte> prevVectorList = new HashMap<String, Byte>();
		if (predictionConfig.getGaphUniqueKeyDTOList() != null) {
			Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfig.getGaphUniqueKeyDTOList().iterator();
			while (itGraphUniqueKeyList.hasNext()) {
				GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
				prevVectorList.put(graphUniqueKeyDTO.getVectorName(), (byte) 1);
			}
		}	
		
		// add new vectors
		String appliesPattern = predictionConfig.getVectorName();
		String[] arrAppliedTiers = appliesPattern.split(";");
		// The pattern is resolved against the new layout, so vectors that appear with it join the
		// rule.
		String[] arrAppliedPattern = RuleUtility.getVectorsForIndividual(predictionConfig.getGroupInfo().getId(),arrAppliedTiers,predictionConfig.getVectorMode(),graphNamesObjToUseForOnGdfChange);
		if (arrAppliedPattern != null) {
			Vector<String> newAppliedVector = new Vector<String>();
			for (String vectorName : arrAppliedPattern) {
				if (prevVectorList.containsKey(vectorName)) {
					continue;
				} else {
					newAppliedVector.add(vectorName);
				}
			}
			if (newAppliedVector.size() > 0) {
				addVectorsInDataStructure(graphNamesObjToUseForOnGdfChange, predictionConfig, newAppliedVector);
			}
		}	
	}

	public void onGDFChange(GraphNames graphNamesObjToUseForOnGdfChange, int intervalInSecs,
			AlertDBHistory outAlertHistory, AlertExInfo info) {
		long startTS = System.currentTimeMillis();
		if (graphNamesObjToUseForOnGdfChange == null) {
			logger.error("graphNamesObj is null so returning");
			return;
		}

		try {
			// Vectors added after this point size their windows with the new interval; existing
			// PredictionData keep their sample counts.
			this.progressInterval = intervalInSecs;
			logger.info("intervalInSecs : {}, gdfHeader : {}, gdfHeader : {}", intervalInSecs,graphNamesObjToUseForOnGdfChange.getGDFHeader(), graphNamesObjToUseForOnGdfChange.getGDFVersion());
			Iterator<Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>>> predictionDataIterator = hmPrediction.entrySet().iterator();
		
		// For vectors whose graph is deleted, clear active alerts and drop their prediction data
		while (predictionDataIterator.hasNext()) {
			Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> pair = predictionDataIterator.next();
			GraphUniqueKeyDTO graphUniqueKeyDTO = pair.getKey();
			// The old index is read before the call below, which is passed the new index.
			int oldIdx = graphUniqueKeyDTO.getGraphDataIndex();
			int newIdx = graphNamesObjToUseForOnGdfChange.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
			
			// Set and store GraphDataFormula and graph is derived or not in GraphUniqueDTO
			TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObjToUseForOnGdfChange, graphUniqueKeyDTO, newIdx);
			
			if ((newIdx < 0 && oldIdx >= 0)|| graphNamesObjToUseForOnGdfChange.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO)) {// Graph is deleted				
				ArrayList<PredictionData> predictionDataList = pair.getValue();

				if(predictionDataList == null)
					continue;

				Iterator<PredictionData> predictionDataListIter = predictionDataList.iterator();
				while (predictionDataListIter.hasNext()) {
					PredictionData predictionData = predictionDataListIter.next();
					// Only data with an active alert needs clearing; the rest is discarded along
					// with the key's list.
					if (predictionData.getActiveAlert() == null) {
						continue;
					}
					ActiveAlerts activeAlerts = predictionData.getActiveAlert();// Active alert object of the current rule
						long currentTimeStamp = System.currentTimeMillis();
						activeAlerts.setEventStatus((byte) 7);
						activeAlerts.setAlertMsg("Alert severity " + AlertUtility.getAlertSeverity(activeAlerts.getSeverity()) + " at time " + activeAlerts.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlerts.getAlertMsg());
						updateActiveAlert(predictionData, activeAlerts, outAlertHistory, info, currentTimeStamp);
				}
				// Replacing the value of an existing key is not a structural change to the
				// HashMap, so the iteration goes on. The key stays, mapped to null, and all
				// readers skip it.
				hmPrediction.put(graphUniqueKeyDTO, null);
								
				// The deleted key is also removed from every rule's key list. Scanning from the
				// end and breaking removes only the last matching occurrence.
				Iterator<Map.Entry<Integer, PredictionConfig>> predictionConfigIterator = predictionConfig.entrySet().iterator();
				while (predictionConfigIterator.hasNext()) {
					PredictionConfig predictionConfigObj = predictionConfigIterator.next().getValue();
					ArrayList<GraphUniqueKeyDTO> allvectorList = predictionConfigObj.getGaphUniqueKeyDTOList();
					if(allvectorList == null)
						continue;

					for (int i = allvectorList.size() - 1; i >= 0; i--) {
						if(allvectorList.get(i).equals(graphUniqueKeyDTO)){
							allvectorList.remove(i);
							break;
						};
					}
				}
			}
		}

		// add new vectors
		Iterator<Map.Entry<Integer, PredictionConfig>> predictionConfigIterator = predictionConfig.entrySet().iterator();
		while (predictionConfigIterator.hasNext()) {
			PredictionConfig predictionConfigObj = predictionConfigIterator.next().getValue();

			// Disabled rules have no structure, so no vectors are added for them.
			if (predictionConfigObj.isEnable() == false)
				continue;

			
			HashMap<String, Byte> prevVectorList = new HashMap<String, Byte>();
			if(predictionConfigObj.getGaphUniqueKeyDTOList() != null) {
				Iterator<GraphUniqueKeyDTO> itGraphUniqueKeyList = predictionConfigObj.getGaphUniqueKeyDTOList().iterator();
				while (itGraphUniqueKeyList.hasNext()) {
					GraphUniqueKeyDTO graphUniqueKeyDTO = itGraphUniqueKeyList.next();
					prevVectorList.put(graphUniqueKeyDTO.getVectorName(), (byte) 1);
				}
			}
		
			String appliesPattern = predictionConfigObj.getVectorName();
			String[] arrAppliedTiers = appliesPattern.split(";");
			// New vectors are found by resolving each enabled rule's pattern against the new
			// layout and keeping only names the rule does not already track.
			String[] arrAppliedPattern = RuleUtility.getVectorsForIndividual(predictionConfigObj.getGroupInfo().getId(),arrAppliedTiers,predictionConfigObj.getVectorMode(),graphNamesObjToUseForOnGdfChange);
			if(arrAppliedPattern != null) {
				Vector<String> newAppliedVector = new Vector<String>();
				for (String vectorName : arrAppliedPattern) {
					if (prevVectorList.containsKey(vectorName)) {
						continue;
					} else {
						newAppliedVector.add(vectorName);
					}
				}
				if (newAppliedVector.size() > 0) {
					addVectorsInDataStructure(graphNamesObjToUseForOnGdfChange, predictionConfigObj, newAppliedVector);
				}

			}

			logger.trace("Method End. hmPrediction : {}", hmPrediction);
		}

		} catch (Exception ex) {
			logger.error("Exception -", ex);
		}
		logger.warn("Time taken to GDF Change in Prediction data structure: {}", (System.currentTimeMillis() - startTS));
	}

	public void generatePredictiveAlert(GraphNames graphNamesObj, AlertGenerator alertGenerator, AlertExInfo outInfo, AlertExInfo activeInfo,
	                                    AlertDBHistory outAlertHistory, int testRunNum, long currSampleTS, byte predictionType, boolean isSingleRowVector, HashMap<Integer, ArrayList<Byte>> hmPathMatcher) {

		long startTS = System.currentTimeMillis();
		logger.debug("Method Called. testRunNum:{}, currSampleTS : {}", testRunNum, new Date(currSampleTS));

		Iterator<Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>>> predictionDataIterator = hmPrediction.entrySet().iterator();
		while (predictionDataIterator.hasNext()) {
			Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> pair = predictionDataIterator.next();
			GraphUniqueKeyDTO graphUniqueKeyDTO = pair.getKey();
			ArrayList<PredictionData> predictionDataList = pair.getValue();
			// If vector is under maintenance, skip the vector and don't create respective alerts
			if (AlertUtility.isMaintenanceTime(graphUniqueKeyDTO.getVectorName().hashCode(), predictionType,
					isSingleRowVector, hmPathMatcher)) {
				logger.info("vector name : {}, is under maintenance so continuing... ", graphUniqueKeyDTO.getVectorName());
				continue;
			}

			if(predictionDataList == null){
				logger.debug("predictionDataList is null.");
				continue;
			}
			Iterator<PredictionData> predictionDataListIter = predictionDataList.iterator();
			while (predictionDataListIter.hasNext()) {
				PredictionData predictionData = predictionDataListIter.next();
				// Get PredictionConfiguration from config array predictionConfig.get(index)
				PredictionConfig predictionConfigObj = predictionConfig.get(predictionData.getConfigId());
				// Data whose ready state is 0 does not raise, change or clear an alert yet.
				if (predictionData.getDataReadyState() == 0) {
					continue;
				}
				logger.trace("predictionData.isSatisfied : {}, alertGenerator.getAlertID() : {}", predictionData.isSatisfied(), alertGenerator.getAlertID());

				ActiveAlerts activeAlerts = predictionData.getActiveAlert();// Active alert object of the current predRUle object
				if (predictionData.isSatisfied()) {
					// Condition satisfied
					if (activeAlerts == null) {
						// new alert
						activeAlerts = new ActiveAlerts();// Creating new object
						setActiveAlert(graphNamesObj, graphUniqueKeyDTO, activeAlerts, predictionConfigObj, predictionData, testRunNum);
						activeAlerts.setCheckAlertStatusTime(currSampleTS);
						activeAlerts.setEventStatus((byte) 1);
						activeAlerts.setAlertID(alertGenerator.getAlertID());
						// The current id goes to the new alert, and the generator moves on.
						// saveAlertID then stores the next id so numbering continues after a
						// restart.
						alertGenerator.setAlertID(alertGenerator.getAlertID() + 1);// Increment it
						logger.debug("alertGenerator.getAlertID : {}, After setting new activeAlert : {}", alertGenerator.getAlertID(), activeAlerts);
						// New alerts go into the active list, while outInfo below gets the copy
						// that is sent out.
						activeInfo.getActiveCapacityAlerts().add(activeAlerts);
						AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), activeInfo.getAlertSummary(), activeAlerts.getEventStatus());
						AlertUtility.saveAlertID(testRunNum, alertGenerator.getAlertID());
						// Setting the active alert of current object
						predictionData.setActiveAlert(activeAlerts);
					} else {
						updateActiveAlert(graphNamesObj, graphUniqueKeyDTO, activeAlerts, activeInfo, predictionConfigObj, predictionData, testRunNum);
					}
				} else {// Else Condition not satisfied
					if (activeAlerts == null)
						continue;
					activeAlerts.setPreviousSeverity(activeAlerts.getSeverity());
					// With the data's severity at 0, updateActiveAlert takes its clear path and
					// sets status 3, unless the alert already had severity 0.
					predictionData.setSeverity((byte) 0);
					updateActiveAlert(graphNamesObj, graphUniqueKeyDTO, activeAlerts, activeInfo, predictionConfigObj, predictionData, testRunNum);
				}

				// setActiveAlert marks every new or changed alert as modified, so it is sent out
				// on the same pass.
				if (activeAlerts.isAlertModified()) {
					ActiveAlerts outAlerts = activeAlerts.copyActiveAlert(true);

					// Status 3 is what updateActiveAlert sets on a clear. The data is then reset,
					// so the next satisfied pass creates a new alert with a new id.
					if (activeAlerts.getEventStatus() == 3) {
						outAlerts.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlerts.getPreviousSeverity())
								+ " Alert - " + activeAlerts.getAlertMsg());
						predictionData.setSatisfied(false);
						predictionData.setActiveAlert(null);
					}

					outInfo.getActiveCapacityAlerts().add(outAlerts);
				}else {	
          //Write in alert_history for every 0.5 hr. if alert is not modified
					if (currSampleTS >= 1800000L + activeAlerts.getCheckAlertStatusTime()) {
						activeAlerts.setEventStatus((byte) 2);
						activeAlerts.setEventState((byte) 1);
						activeAlerts.setCheckAlertStatusTime(currSampleTS);
						ActiveAlerts outAlerts = activeAlerts.copyActiveAlert(true);
						outAlerts.setAlertMsg("Continue alert - " + "Alert generated at time " + activeAlerts.getAlertTime() + ". " + activeAlerts.getAlertMsg());
						outAlertHistory.appendAlertToAlertHistoryBuf(outAlerts);
						outInfo.getActiveCapacityAlerts().add(outAlerts);
					}
				}
			}// -- while
		}
		logger.warn("Time taken to generate prediction alert: {}",  (System.currentTimeMillis() - startTS));
	}


	/**Updae alert object if it is already exist
	 * @param graphNamesObj
	 * @param graphUniqueKeyDTO
	 * @param activeAlerts
	 * @param activeInfo
	 * @param predictionConfigObj
	 * @param predictionData
	 * @param testRunNum
	 */
	private void updateActiveAlert(GraphNames graphNamesObj, GraphUniqueKeyDTO graphUniqueKeyDTO, ActiveAlerts activeAlerts, AlertExInfo activeInfo, 
			PredictionConfig predictionConfigObj, PredictionData predictionData, int testRunNum) {
		// A snapshot is taken before setActiveAlert overwrites the live object, so the old
		// severity and value are still available to record.
		ActiveAlerts oldAlertObj = activeAlerts.copyActiveAlert(true);
		logger.debug("Current severity: {}, old severity:{}", predictionData.getSeverity(), oldAlertObj.getSeverity());
		// An unchanged severity is not reported. generatePredictiveAlert then only does its
		// periodic continue write.
		if (oldAlertObj.getSeverity() == predictionData.getSeverity()) {
			activeAlerts.setAlertModified(false);
		} else {// Update only if current severity differs from the one before
			try {
				// need to set active alert and it will overwrite old active alert
				setActiveAlert(graphNamesObj, graphUniqueKeyDTO, activeAlerts, predictionConfigObj, predictionData, testRunNum);
				activeAlerts.setPreviousSeverity(oldAlertObj.getSeverity());
				activeAlerts.setPrevAlertValue(oldAlertObj.getAlertGenValue());
				logger.debug("After setting updated activeAlert : {}", activeAlerts);

				// Clear the alert
				if (predictionData.getSeverity() == 0) {// Mark as cleared
					// Severity 0 marks the alert cleared and removes it from the active list.
					// generatePredictiveAlert then detaches it from the data.
					activeAlerts.setEventStatus((byte) 3);
					activeAlerts.setEventState((byte) 2);
					activeInfo.getActiveCapacityAlerts().remove(activeAlerts);

					AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), activeInfo.getAlertSummary(), activeAlerts.getEventStatus());

				} else {// Existing
					// For example, going from severity 1 to 2 gives status 4, and from 2 to 1
					// gives status 5.
					if (oldAlertObj.getSeverity() < predictionData.getSeverity()) {
						activeAlerts.setEventStatus((byte) 4);
					} else {
						activeAlerts.setEventStatus((byte) 5);
					}

					activeAlerts.setEventState((byte) 1);
					logger.debug("Before removing capacity list size : {}", activeInfo.getActiveCapacityAlerts().size());
					// The old entry is removed by equality with the snapshot, then the live object
					// is added back.
					activeInfo.getActiveCapacityAlerts().remove(oldAlertObj);// remove old object
					logger.debug("After removing capacity list size : {}", activeInfo.getActiveCapacityAlerts().size());
					activeInfo.getActiveCapacityAlerts().add(activeAlerts);
					logger.debug("After adding capacity list size : {}", activeInfo.getActiveCapacityAlerts().size());
					AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), activeInfo.getAlertSummary(), activeAlerts.getEventStatus());
				}
			} catch (Exception ex) {
				logger.error("Exception in updatin alert - ", ex);
			}
		}
	}


	/**
	 * Load the Active Alert Structure with additional details.
	 */

	public void setActiveAlert(GraphNames graphNamesObj, GraphUniqueKeyDTO graphUniqueKeyDTO,
			ActiveAlerts activeAlerts, PredictionConfig predictionConfigObj, PredictionData predictionData,
			int testRunNum) {
		activeAlerts.setLevel((byte) 3);// difault vector alert
		activeAlerts.setRuleId(predictionConfigObj.getRuleId());
		activeAlerts.setRuleCategory((byte) 1);
		activeAlerts.setSpecialCase((byte) -1);
		activeAlerts.setRuleName(predictionConfigObj.getName());
		activeAlerts.setThreshType((byte) 1);
		// The rule id is stored in the critical threshold field.
		// setActiveAlertToPredictivePerVector reads it back to find the alert's data.
		activeAlerts.setCriticalThreshHold(predictionData.getConfigId());

		String updatedVariablContent = "-";
		// Empty or missing texts become "-". Otherwise $P_MAX_VALUE and $P_ETA are filled in
		// before encoding.
		if (predictionConfigObj.getMessage() != null && predictionConfigObj.getMessage().length() > 0)
			updatedVariablContent = updateVariableInformation(predictionConfigObj.getMessage(), predictionConfigObj, predictionData);
		activeAlerts.setAlertMsg(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(updatedVariablContent));

		updatedVariablContent = "-";
		if (predictionConfigObj.getPredDescription() != null && predictionConfigObj.getPredDescription().length() > 0)
			updatedVariablContent = updateVariableInformation(predictionConfigObj.getPredDescription(), predictionConfigObj,predictionData);
		activeAlerts.setRuleDesc(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(updatedVariablContent));

		updatedVariablContent = "-";
		if (predictionConfigObj.getRecommendation() != null && predictionConfigObj.getRecommendation().length() > 0)
			updatedVariablContent = updateVariableInformation(predictionConfigObj.getRecommendation(), predictionConfigObj,predictionData);
		activeAlerts.setRecommendation(AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(updatedVariablContent));
		
		
		long startTimeLongValue = predictionData.getStartTSLong();
		long endTimeLongValue = predictionData.getEndTSLong();
		activeAlerts.setStartTime(
				ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeLongValue, "MM/dd/yy HH:mm:ss", null));
		activeAlerts.setEndTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeLongValue, "MM/dd/yy HH:mm:ss", null));
		activeAlerts.setNumSamples(predictionData.getNumSample());
		activeAlerts.setTimeWindow(predictionConfigObj.getTimeWindow());
		activeAlerts.setRuleExpression("Predictive Condition");
		activeAlerts.setVectorName(graphUniqueKeyDTO.getVectorName());
		
		// The first part of the vector name is the tier and the second the server. All remaining
		// parts are joined back with the same separator as the instance; for example, parts A, B,
		// C, D give tier A, server B and instance C, separator, D.
		String[] arrVetorParts = graphUniqueKeyDTO.getVectorName().split(RuleUtility.vectorSeperator);
		int length = arrVetorParts.length;
		if(length > 0) {
			activeAlerts.setTier(arrVetorParts[0]);
		}
		if(length > 1) {
			activeAlerts.setServer(arrVetorParts[1]);
		}
		if(length > 2) {
			StringBuilder instancesStrBuilder = new StringBuilder();
			for (int i = 2; i < length; i++) {
				if (i == 2) {
					instancesStrBuilder.append(arrVetorParts[i]);
				}else {
					instancesStrBuilder.append(RuleUtility.vectorSeperator).append(arrVetorParts[i]);	
				}	
			}
			activeAlerts.setInstance(instancesStrBuilder.toString());
		}

		activeAlerts.setSeverity(predictionData.getSeverity());
		activeAlerts.setSeverityLevel((byte)-1);
		// The threshold shown is the ETA of the first condition whose sev equals the alert's
		// severity. If none match, the previous threshold stays.
		Iterator<PredictiveCondition> predictiveConditionList = predictionConfigObj.getCondition().iterator();
		while(predictiveConditionList.hasNext()) {
			PredictiveCondition predictiveCondition = predictiveConditionList.next();
			if(predictiveCondition.getSev() == activeAlerts.getSeverity()) {
				activeAlerts.setThresholdValue(predictiveCondition.getEta());
				break;
			}
		}

		// Only a live alert (non-zero severity) gets the predicted-value text; a cleared alert
		// keeps its last one.
		if (activeAlerts.getSeverity() != 0) {
			activeAlerts.setAlertGenValue(-1D);
			activeAlerts.setAlertGenValueStr("Predicted value " + predictionConfigObj.getMaxValue() + " can reach after " + predictionData.getPredictiveEta() + " Minute(s)");
		}

		activeAlerts.setEventType((byte) 0);
		activeAlerts.setAlertType((byte) 0);

		activeAlerts.setAlertModified(true);
		// AlertID should not be changed here. It will be generated at first time
		// generation of the event
		activeAlerts.setAlertTimeLong(endTimeLongValue);
		activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
		activeAlerts.setAlertTime(activeAlerts.getEndTime());

		activeAlerts.setTimeZone(TimeZone.getDefault().getID());
		activeAlerts.setTestRun(testRunNum);

		activeAlerts.setSourceProtocol(AlertUtility.getSourceProtocol());
		activeAlerts.setSourceIP(AlertUtility.getSourceIP());
		activeAlerts.setSourcePort(AlertUtility.getSourcePort());
		activeAlerts.setBusinessHealthGeoMap(false);
		activeAlerts.setConditionList(getConditionList(graphNamesObj, graphUniqueKeyDTO, predictionConfigObj, predictionData));

		logger.trace("isBusinessHealthGeoMap : {}", activeAlerts.isBusinessHealthGeoMap());
	}

	/**
	 * Replaces $P_MAX_VALUE and $P_ETA variables in the given message.
	 * @param message
	 * @param predictionConfigObj
	 * @param predictionData
	 */
	private String updateVariableInformation(String message, PredictionConfig predictionConfigObj, PredictionData predictionData) {
		String updatedData = message;
		// The '$' is escaped because replaceAll treats the pattern as a regex.
		updatedData = updatedData.replaceAll("\\$P_MAX_VALUE", predictionConfigObj.getMaxValue()+"");
		Iterator<PredictiveCondition> predictiveConditionList = predictionConfigObj.getCondition().iterator();
		while(predictiveConditionList.hasNext()) {
			PredictiveCondition predictiveCondition = predictiveConditionList.next();
			// The ETA comes from the first condition whose sev matches the data's severity, or
			// from the first condition at all when the severity is 0. For example, with conditions
			// (sev 1, ETA 60) and (sev 2, ETA 30), severity 2 gives 30. If nothing matches, $P_ETA
			// stays in the text.
			if(predictiveCondition.getSev() == predictionData.getSeverity() || predictionData.getSeverity() == 0) {
				updatedData = updatedData.replaceAll("\\$P_ETA", predictiveCondition.getEta()+"");
				break;
			}
		}
		return updatedData;
	}

	private ArrayList<ConditionDTO> getConditionList(GraphNames graphNamesObj, GraphUniqueKeyDTO graphUniqueKeyDTO, PredictionConfig predictionConfigObj, PredictionData predictionData) {
		ArrayList<ConditionDTO> conditionDTOList = new ArrayList<ConditionDTO>();
		try {
			// The alert carries one synthetic condition for its vector, with the rule's max value
			// as the threshold.
			ConditionDTO conditionDTO = new ConditionDTO();
			conditionDTO.setName("Predictive Condition");
			conditionDTO.setConditionId(0);
			conditionDTO.setGroupInfo(predictionConfigObj.getGroupInfo());
			conditionDTO.setGraphInfo(predictionConfigObj.getGraphInfo());
			if(predictionConfigObj.getMataHierarchy()!=null)
				conditionDTO.setMetaData(predictionConfigObj.getMataHierarchy());
			conditionDTO.setDataType(predictionConfigObj.getDataType());
			conditionDTO.setConditionType(predictionConfigObj.getType());
			conditionDTO.setThreshold(predictionConfigObj.getMaxValue());
			conditionDTO.setVectorMode((byte)4);
			String vectorName = graphUniqueKeyDTO.getVectorName();
			conditionDTO.setVectorName(vectorName);

			TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap = new TreeMap<String, ConditonCommonVectorData>();
			ConditonCommonVectorData conditonCommonVectorData = new ConditonCommonVectorData();
			conditonCommonVectorData.setPrevValue(conditonCommonVectorData.getCurrentValue());
			// The common entry shows the predicted ETA, while the per-vector entry below shows the
			// predicted value.
			conditonCommonVectorData.setCurrentValue(predictionData.getPredictiveEta());
			conditonCommonVectorData.setTotalVector(1D);
			conditonCommonVectorData.setSatisfied(true);

			HashMap<String, ConditionPerVectorData> condPerVectorDate = new HashMap<String, ConditionPerVectorData>();
			ConditionPerVectorData peConditionPerVectorData = new ConditionPerVectorData();
			peConditionPerVectorData.setSatisfied(true);
			peConditionPerVectorData.setCurrentValue(predictionData.getPredictiveValue());
			condPerVectorDate.put(vectorName, peConditionPerVectorData);
			conditonCommonVectorData.setPerVectorMap(condPerVectorDate);
			conditionCommonVectorMap.put(vectorName, conditonCommonVectorData);
			conditionDTO.setConditionCommonVectorMap(conditionCommonVectorMap);
			conditionDTOList.add(conditionDTO);
		} catch (Exception e) {
			// On failure the list may be empty, and the alert is still built with it.
			logger.error("Exception - ", e);
		}
		logger.debug("conditionDTO - {}", conditionDTOList);
		return conditionDTOList;
	}

	/**
	 * This method set active alert to predictive conditoon perticular vector
	 * @param activeAlerts
	 * @return true if the alert was set on a matching prediction data
	 */
	public boolean setActiveAlertToPredictivePerVector(ActiveAlerts activeAlerts) {
		// The rule id is read from the critical threshold field, where setActiveAlert stores it.
		int ruleId = activeAlerts.getCriticalThreshHold();

		Iterator<Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>>> predictionDataIterator = hmPrediction.entrySet().iterator();
		while (predictionDataIterator.hasNext()) {
			Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> pair = predictionDataIterator.next();
			ArrayList<PredictionData> predictionDataList = pair.getValue();
			if(predictionDataList == null)
				continue;

			GraphUniqueKeyDTO graphUniqueKeyDTO = pair.getKey();
			// Keys are matched by vector name only, not by group or graph. The first key and rule
			// match found in HashMap order gets the alert.
			if(graphUniqueKeyDTO.getVectorName().equals(activeAlerts.getVectorName()) == false)
				continue;

			Iterator<PredictionData> predictionDataListIter = predictionDataList.iterator();
			while (predictionDataListIter.hasNext()) {
				PredictionData predictionData = predictionDataListIter.next();
				if (predictionData.getConfigId() == ruleId) {
					predictionData.setActiveAlert(activeAlerts);
					return true;
				} else {
					continue;
				}
			}
		}
		return false;
	}

	public void forceClearActiveAlert(ActiveAlerts activeAlerts, AlertDBHistory outAlertDBHistory, AlertExInfo info, long currTimeStamp) {
		Iterator<Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>>> predictionDataIterator = hmPrediction.entrySet().iterator();
		while (predictionDataIterator.hasNext()) {
			Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> pair = predictionDataIterator.next();
			ArrayList<PredictionData> predictionDataList = pair.getValue();
			if(predictionDataList == null)
				continue;

			Iterator<PredictionData> predictionDataListIter = predictionDataList.iterator();
			while (predictionDataListIter.hasNext()) {
				PredictionData predictionData = predictionDataListIter.next();
				// A null alert clears nothing. Data without an alert is skipped because the update
				// below reads its alert id.
				if(activeAlerts == null || predictionData.getActiveAlert() == null) 
					continue;
				
				// The update acts only where the stored alert has the same alert id, so only the
				// matching data is cleared.
				updateActiveAlert(predictionData, activeAlerts, outAlertDBHistory, info, currTimeStamp);
			}
		}
	}

	private void updateActiveAlert(PredictionData predictionData, ActiveAlerts activeAlerts, AlertDBHistory outAlertDBHistory, AlertExInfo info, long currTimeStamp) {
		try {
			// This guard means an alert is cleared only through the data that actually holds it.
			if (predictionData.getActiveAlert().getAlertID() != activeAlerts.getAlertID())
				return;

			activeAlerts.setEventType((byte) 0);
			activeAlerts.setCheckAlertStatusTime(currTimeStamp);
			activeAlerts.setAlertTimeLong(currTimeStamp);
			// The history entry is appended before the severity is zeroed, so it records the prior
			// severity and whatever status the caller set, such as 7 in the rule-change paths.
			outAlertDBHistory.appendAlertToAlertHistoryBuf(activeAlerts);

			// The counters are moved from the old severity to 0, and then the alert leaves the
			// active list.
			activeAlerts.setPreviousSeverity(activeAlerts.getSeverity());
			activeAlerts.setSeverity((byte) 0);
			AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), info.getAlertSummary(), activeAlerts.getEventStatus());
			info.getActiveCapacityAlerts().remove(activeAlerts);
			// Detaching the alert and resetting satisfied means the next satisfied sample raises a
			// new alert with a new id.
			predictionData.setActiveAlert(null);
			predictionData.setSatisfied(false);
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
		}
	}

}
