/*
 * Evaluates multi-condition alert rules and turns the results into alert records. For each
 * severity, it combines every condition's values across that condition's common vectors and tests
 * the result. It stores each condition's true or false in the severity's expression map and folds
 * that map with AND or OR. It then asks the alert generator to start, continue or stop an alert.
 * Each changed alert is copied to the active-alert client and into alertInfoHistory, and
 * processAlertChanges must run afterwards to spread that batch to the action manager, the alert DB
 * history and the entity manager, then empty it.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.Server;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Alert engine. It evaluates rule conditions and generates, continues, ends
 * and updates alerts.
 */

public class AlertEngine implements AlertDataPacketObserver
{
  private final static Logger logger = LogManager.getLogger(AlertEngine.class);
  private NetstormListener nsListener;
  /**
   * Stays -1 until assigned elsewhere; here it is only written to the log.
   */
  private int testRunNum = -1;
  TestRunData testRunDataObj;

  /**
   * Live alert state handed to the alert generator on every call; its summary is pushed to the
   * listener at the start of processAlertChanges.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Batch of alert records produced since the last processAlertChanges; starts null, so it must be
   * assigned before any alert reaches updateAlertForEventStatus, and reset() empties it after each
   * flush.
   */
  private AlertExInfo alertInfoHistory = null;

  private AlertActionManager alertActionManager;

  public AlertSetting alertSettingObj = null;

  private AlertGenerator alertGenerator;
  private BaselineContainer baselineContainer;
  public AlertDBHistory alertDBHistoryObj;
  /**
   * Keyed by the hashCode of a vector name and checked with the current hour from
   * baselineContainer, so NaN alerts are skipped for vectors in a maintenance window.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

 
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
        ActiveAlerts activeAlert = (ActiveAlerts) (itr.next());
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
        ActiveAlerts activeAlert = (ActiveAlerts) (itr2.next());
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


}
