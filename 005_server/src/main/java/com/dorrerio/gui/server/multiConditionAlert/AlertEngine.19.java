/*
 * Manages the in-memory alert rules and baseline configurations behind multi-condition alerts, and
 * receives alert data packets as an AlertDataPacketObserver. Rules sit in arrAlertRules, indexed
 * by rule id up to maxRuleId, and baseline configurations sit in baselineContainer's list, indexed
 * by baseline config id; empty slots in both are null. Baseline edits first change the counts and
 * keys in the container, then rebuild the rules they touch, then save the rules file and the
 * container and append a record to alertDBHistoryObj. Read methods hand callers either the live
 * rule array or copies of it.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertCommonUtility;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DeepCopy;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;
import pac1.Bean.multiConditionAlert.SpecialDayConfiguration;

public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  /**
   * Behavior-type conditions are handled only when this differs from "NS"; while it holds its
   * default "NS", the rule loops in updateBaselineSetting skip every condition.
   */
  private String strProductName = "NS";

  private AlertExInfo alertInfoHistory = null;

  private EntityAlertManager entityAlertManager = null;
  
  /**
   * Indexed by rule id, with null for unused ids; the getters below also lock on this array.
   */
  private RuleDataDTO[] arrAlertRules = null;
  
  /**
   * Highest rule index, scanned inclusively by updateBaselineSetting; at -1 those loops run zero
   * times.
   */
  int maxRuleId = -1;

  private BaselineContainer baselineContainer;
  
  public AlertDBHistory alertDBHistoryObj ;
  
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  /**
   * Filled by createTmpMovingGraphDataMap during the rebuild in updateBaselineSetting and set back
   * to null after it, even when the rebuild throws.
   */
  HashMap <MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;
  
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
}
