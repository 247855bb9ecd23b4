/*
 * Loads alert rules from a JSON file into an array indexed by rule id, normalizes each rule, and
 * registers baseline data in the shared baselineContainer for conditions with behavior-type
 * operators. The load-tier methods keep loadTierMap, the rule array, the moving graph data list
 * and the baseline reference counts in step when a load tier is deleted, edited or re-added, or
 * when the default baseline changes. Rebuilds create tempMovingGraphDataMap first and set it to
 * null afterwards. Accumulated alert history is pushed through entityAlertManagerUpdateAlerts and
 * then reset.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver; its rule state lives in
 * arrAlertRules, with maxRuleId as the highest filled index.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  /**
   * Stays -1 until set; passed to CreateBaselineData when load tier baseline data is re-read.
   */
  private int testRunNum = -1;

  /**
   * Behavior-type conditions are treated as baseline conditions only when this differs from "NS".
   */
  private String strProductName = "NS";
  /**
   * Sample interval that setReqGoodSample divides the rule time window by.
   */
  private int intervalInSecs = 10;
  /**
   * Indexed by the moving index stored in each condition's per-vector entries; each entry keeps
   * the RuleInfo list of the rules that use it.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>(); 
  
  private GraphNames graphNamesObj;
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Holds alert changes collected during load tier rebuilds; it is flushed and reset after each
   * rebuild.
   */
  private AlertExInfo alertInfoHistory = null;
  public AlertSetting alertSettingObj = null;
  /**
   * Slot i holds the rule whose id is i; empty slots stay null and every loop skips them.
   */
  private RuleDataDTO[] arrAlertRules = null;
  /**
   * Starting capacity of the rule array built by loadAlertRules.
   */
  int ruleArrSize = 512;
  /**
   * Growth factor handed to AlertUtility.getResizedArray when a rule id does not fit.
   */
  double incrRuleArrSize = 0.2;
  /**
   * Only ever raised, never lowered, so it keeps the highest id seen across calls to
   * loadAlertRules.
   */
  int maxRuleId = -1;
  
  private BaselineContainer baselineContainer;

  public AlertDBHistory alertDBHistoryObj;
  
  /**
   * Fraction of the expected samples in a time window that must be good.
   */
  private double goodSamplePct = 0.50;
  
  /**
   * Keyed by tier name with vector; when null, load baselines are not supported and deleting a
   * load tier does nothing.
   */
  private HashMap<String,LoadTierConfiguration> loadTierMap = null;
  
  /**
   * Passed to AlertUtility.isValidRuleForLoadBased, which returns 0 for a load-based condition.
   */
  private byte alertMode = 0;

  /**
   * Exists only while a rebuild runs: createTmpMovingGraphDataMap sets it up before rules are
   * rebuilt and it is set to null afterwards.
   */
  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  // Ids of rules that have at least one baseline condition
  private ArrayList<Integer> baselineRuleIdList = null;
  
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
      AlertExInfo clone = alertExInfo.copyAlertExInfo(true);
      return clone;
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
  private void editLoadTierFromBaselineConfig(String prevTierName, String newTierName, LoadTierConfiguration totalBucket)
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
      loadTierMap.put(newTierName, totalBucket);
      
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
}
