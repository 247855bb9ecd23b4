/*
 * Serves alert-management requests from GUI clients, one at a time, on a single synchronized entry
 * point that branches on the request's operation type byte. Each branch either fills the same
 * AlertExRuleManageDTO with a result, status and message, or hands it to a rule, baseline,
 * load-tier, policy, action or setting routine. Rule, baseline and load-tier changes act on shared
 * state held by the engine: the rule array, the baseline container, the load-tier map and the
 * alert setting. Load-tier edits also write to alert history and catalogue data. Most branches
 * return early, so only a few reach the closing timing log.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertCommonUtility;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertPolicyActionReqHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SeverityDTO;
import pac1.Bean.multiConditionAlert.SpecialDayConfiguration;

/**
 * Holds the live alert state that the request handler reads and changes; because
 * processAlertClientReq is synchronized, client requests never interleave with each other on one
 * engine instance.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  
  /**
   * Gets the current alert summary before every request and supplies test-run data when a baseline
   * is deleted.
   */
  private NetstormListener nsListener;
  
  /**
   * Passed to the baseline container when baseline data is built for a client and when a load-tier
   * configuration is created.
   */
  private GraphNames graphNamesObj;
  
  /**
   * Its alert summary is sent to nsListener at the start of every request, whatever the operation.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();//Its for alert summary.
  
  /**
   * Supplies the alert data view mode for baseline data, the default baseline name for history
   * entries, and the maintenance-window (bad time) data that operations 41 and 42 change.
   */
  public AlertSetting alertSettingObj = null;
  
  /* Array of RuleData DTO, contains all the rules */
  private RuleDataDTO[] arrAlertRules = null;

  /* It's baseline container */
  private BaselineContainer baselineContainer;

  /**
   * Writes alert-history entries for baseline and load-tier changes and gives the history file
   * path to baseline deletion.
   */
  public AlertDBHistory alertDBHistoryObj;
  
  /* Map is to store LoadTierConfiguration with vector name. */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  
  /**
   * Only compared with 2, and that result is passed as a flag when baseline names and
   * load-baseline tiers are listed for a client.
   */
  private byte alertMode = 0; 
  
  /**
   * Only passed on when a load-tier configuration is created while adding or editing a tier.
   */
  private DerivedDataProcessor derivedDataProcessor = null;

  /**
   * Checked by operation 23: a rule id found here gets a status of 500 and a please-wait message
   * instead of baseline data.
   */
  private ArrayList<Integer> baselineRuleIdList = null;//Rule ids whose baseline data creation is in process.
  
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
    		tierName = ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();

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
    		LoadTierConfiguration loadTierConfig = baselineContainer.createLoadTierConfiguration(((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)), graphNamesObj, derivedDataProcessor, false);

    		if (loadTierConfig == null)
    		{
    			alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error: Load metric vectors are not present in gdf.So, Load Tier '"
    					+ ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier() + "' is not added."));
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
    		String newTierName = ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();

    		int result = baselineContainer.editTierInLoadBaseline(alertExRuleManageDTO);
    		// Branches on the status that editTierInLoadBaseline left in the DTO, not on its
    		// returned result.
    		if(alertExRuleManageDTO.isStatus())// Status is true
    		{
    			LoadTierConfiguration loadTierConfig = baselineContainer.createLoadTierConfiguration(((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)), graphNamesObj, derivedDataProcessor, false);
    			if (loadTierConfig == null)
    			{
    				alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error: Load metric vectors are not present in gdf.So, Load Tier '"
    						+ ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier() + "' is not edited."));
    				alertExRuleManageDTO.setStatus(false);
    				return;
    			}

    			//Old and new catalogue names of the edited tier.
    			String oldCatalogueName = ((SpecialDayConfiguration)((BaselineConfig)baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx())).getArrSpecialDayConfigurationList().get(alertExRuleManageDTO.getBaselineConfigIds()[0])).getCatalogueName();
    			// The old catalogue name is read from the stored entry before that entry is
    			// overwritten with the client's configuration, so updateCatalougeData gets both
    			// the old and the new names.
    			String tmpCatalogName = ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getCatalogueName();
    			
          ((BaselineConfig)baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx())).getArrSpecialDayConfigurationList().set(alertExRuleManageDTO.getBaselineConfigIds()[0] , alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0));
          // Runs only after the stored special-day entry has been replaced, moving the load-tier
          // data from the old tier name to the new one with the new LoadTierConfiguration.
          editLoadTierFromBaselineConfig(oldTierName, newTierName, loadTierConfig);
          updateCatalougeData(alertExRuleManageDTO, oldCatalogueName, tmpCatalogName);
        }
    		
    		// A result of -2 makes the response carry the stored load baseline config and a
    		// success message naming its first tier, with status true.
    		if(result == -2)
    		{
    		  alertExRuleManageDTO.setBaselineConfig((BaselineConfig) baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
    		  alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier() + "' is updated successfully."));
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

    		tierName = ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();

    		logger.trace("Deleting load baseline in memory. tierName : {}", tierName);
    		
    		// The && stops early, so catalogue info is saved only after the tier has been deleted
    		// from the baseline config; a success message and the updated config are returned only
    		// when both succeed.
    		if(deleteLoadTierFromBaselineConfig(alertExRuleManageDTO) && AlertCommonUtility.saveCatalougeInfo(false, ((SpecialDayConfiguration) alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getCatalogueName(), alertExRuleManageDTO,"Baseline_Load Index Based Baseline"))
    		{
          alertExRuleManageDTO.setStatus(true);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier() + "' is deleted successfully."));
          alertExRuleManageDTO.setBaselineConfig((BaselineConfig) baselineContainer.getArrBaselineConfig().get(baselineContainer.getLoadBaselineConfigIdx()));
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
}
