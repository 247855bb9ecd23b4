/*
 * Turns active capacity and behavior alerts into the actions their policies set.
 * manageAlertActions picks alert lists by rule ID from two maps that callers fill through the
 * setters. performAction filters each alert by alert type, event status, severity change and
 * predictive category, and manageActionsToPerform sends each passing alert to SNMP, extension, tcp
 * dump, thread dump, heap dump, JFR, CPU profiling and run-command work by the position of each
 * action type. Mail and SMS go out once per action for all alerts that passed. All this work runs
 * on one bounded pool that the constructor builds from config values kept in an AlertTDModel,
 * which the executors also share. Settings replaced later apply from the next call onward.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.gui.server.TD.AlertTDExecutor;
import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.multiConditionAlert.TD.AlertTDManager;
import com.dorrerio.gui.server.multiConditionAlert.jfrdump.AlertJFRExecutor;
import com.dorrerio.gui.server.multiConditionAlert.tcpdump.AlertTcpDumpManager;
import com.dorrerio.gui.server.tcpdump.AlertTcpDumpExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.ConcurrentLruCache;
import pac1.Bean.Config;
import pac1.Bean.NDMetaData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.RunCommandAction;
import pac1.Bean.multiConditionAlert.SpecifiedRule;
import pac1.Bean.multiConditionAlert.mailApi.SetExMailProperty;

public class AlertActionManager {
	
  private static final Logger logger = LogManager.getLogger(AlertActionManager.class);
  /**
   * Read again on each decision, so a setting replaced through updateAlertSetting or
   * updateSmtpSetting changes what later calls do without rebuilding the pool.
   */
  AlertSetting alertSetting = null;
  AlertTDManager alertTDManager;
  AlertTcpDumpManager alertTcpDumpManager;
  AlertSNMPManager alertSNMPManager;
  TopologyDirectoryWatcher topologyDirectoryWatcher;
  AlertExtensionManager alertExtensionManager;
  
  private ThreadFactory threadFactory;
  private ThreadPoolExecutor executorPool;
  /**
   * Holds futures of tasks given through submit; finished ones are pruned at the start of each
   * manageAlertActions call.
   */
  private ArrayList<Future<Object>> arrFutureList = new ArrayList<Future<Object>>();
  /**
   * The constructor always overwrites this default.
   */
  private String productName = "NDE";
  private SetExMailProperty setMailProperty = null;
  /**
   * Built in loadAllVariableValuesFromConfigFile and shared with the thread dump manager and the
   * JFR and run-command executors, so its values reach work outside this class.
   */
  private AlertTDModel modelObj = null;
  /**
   * Active capacity and prediction alerts keyed by rule ID; key -2 gets special handling in
   * all-rule policies.
   */
  private HashMap<Integer, ArrayList<ActiveAlerts>> hmCapacityActiveAlert = new HashMap<Integer, ArrayList<ActiveAlerts>>();
  /**
   * Active behavior alerts keyed by rule ID, with the same -2 handling as the capacity map.
   */
  private HashMap<Integer, ArrayList<ActiveAlerts>> hmBehaviorActiveAlert = new HashMap<Integer, ArrayList<ActiveAlerts>>();
  
  /**
   * All setup runs here, and any failure is logged rather than thrown, so the returned object can
   * hold a null pool or null managers.
   */
  public AlertActionManager(AlertSetting alertSetting, String productName) {
    this.alertSetting = alertSetting;
    this.productName = productName;
    initActionServices();
  }
  private void initActionServices() {
    try {
      // Must run first, because the pool sizes and keep-alive time below come from modelObj.
      loadAllVariableValuesFromConfigFile();

      threadFactory = Executors.defaultThreadFactory();
      // A rejected task is logged, cancelled and dropped without an exception.
      RejectedExecutionHandler handler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
          logger.error("Thread pool is full, task is discarded: {}", runnable);
          // submit wraps a task in the Future it returns, so only submitted tasks arrive here as a
          // Future and get cancelled; tasks given to execute are logged and dropped as they are.
          if(runnable instanceof Future)
            ((Future<?>) runnable).cancel(false);
        }
      };
      // With a queue of 2, tasks first start up to core threads, then fill the queue, then start
      // threads up to max. With core 2 and max 4, for example, six tasks can be held at once and a
      // seventh is rejected. The constructor throws if max is below core or any size or time is
      // invalid.
      executorPool = new ThreadPoolExecutor(modelObj.getNumOfCoreThreads(), modelObj.getNumOfMaxConThreads(), modelObj.getPoolKeepAliveTime(), TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2), threadFactory, handler);
      setMailProperty = new SetExMailProperty(productName);
      // SMTP settings are applied once here; updateSmtpSetting applies them again when they
      // change.
      setMailProperty.setSmtpProperty(alertSetting);
      alertTDManager = new AlertTDManager(modelObj);
      alertTcpDumpManager = new AlertTcpDumpManager();
      alertSNMPManager = new AlertSNMPManager();
      topologyDirectoryWatcher = new TopologyDirectoryWatcher();
      alertExtensionManager = new AlertExtensionManager();
      // The field is static, so each new manager replaces the cache for every user of that field.
      NDMetaData.testRunDataMetaDataMap = new ConcurrentLruCache(10);
    } 
      catch(Exception ex) {
      // If a config value still makes the pool constructor throw, the pool and every manager
      // after it stay null.
      logger.error("Error in creating Thread pool executor : ", ex);
    }
  }
  
  /**
   * An empty config value keeps the model default. A value that fails to parse gives -1 through
   * the helpers below, which is not stored for the pool sizes and keep-alive time, while timeout
   * is parsed directly, so a bad timeout throws into the catch.
   */
  private void loadAllVariableValuesFromConfigFile(){
   
    try{
      String value = "";
      int intValue;
      long longValue;
      // Created before any parse, so modelObj exists even when a later step throws. Keys read
      // before the throw keep their values, and the rest keep the model defaults.
      modelObj = new AlertTDModel();
      
      //Get Configuration values
      value = Config.getValue("netstorm.alert.td.initialThreadCountInPool");
      // The helper returns -1 both for a bad value and for a literal "-1", so "abc" and "-1" both
      // leave the default in place.
      if(!value.equals("") && (intValue = getIntegerValFromStr(value)) != -1)
        modelObj.setNumOfCoreThreads(intValue);
      
      value = Config.getValue("netstorm.alert.td.numOfMaxConThreads");
      if(!value.equals("") && (intValue = getIntegerValFromStr(value)) != -1)
        modelObj.setNumOfMaxConThreads(intValue);
      
      value = Config.getValue("netstorm.alert.td.intervalBetweenTwoThreadDumpRequest");
      if(!value.equals(""))
        modelObj.setTwoTDScheduleInterval(getLongValFromStr(value));
      
      value = Config.getValue("netstorm.alert.td.poolKeepAliveTime");
      if(!value.equals("") && (longValue = getLongValFromStr(value)) != -1)
        modelObj.setPoolKeepAliveTime(longValue);
      
      value = Config.getValue("netstorm.alert.td.tdPoolMonitorSleepInterval");
      if(!value.equals(""))
        modelObj.setTdPoolMonitorSleepInterval(getLongValFromStr(value));
      
      value = Config.getValue("netstorm.alert.td.traceLevel");
      if(!value.equals(""))
        modelObj.setTraceLevel(getIntegerValFromStr(value));
      // Goes to standard output, not the logger, and shows the raw config text next to the stored
      // trace level.
      System.out.println("modelObj.KEY_WORD_PREFIX + modelObj.KEY_WORD_TRACE_LEVEL "+value+", " + modelObj.getTraceLevel());
     
      value = Config.getValue("netstorm.alert.td.traceFileName");
      if(!value.equals(""))
        modelObj.setTraceFileName(value);
      
      value = Config.getValue("netstorm.alert.td.timeout");
      if(!value.equals(""))
        modelObj.setTimeout(Long.parseLong(value));
      
    }catch(Exception ex){
      ex.printStackTrace();
    }
  } 
  
  /**
   * Parses a decimal int, for example "12" gives 12. On failure it prints the stack trace and
   * returns -1 without throwing.
   */
  private int getIntegerValFromStr(String value){
    int intValue = -1;
    
    try{
      intValue = Integer.parseInt(value);
    }catch(Exception ex){
      ex.printStackTrace();
    }
    
    return intValue;
  }
  
  /**
   * Same as getIntegerValFromStr but for long values, so "30" gives 30 and "x" gives -1.
   */
  private long getLongValFromStr(String value){
    long longValue = -1;
    
    try{
      longValue = Long.parseLong(value);
    }catch(Exception ex){
      ex.printStackTrace();
    }
    
    return longValue;
  }
  
  // Event status: 1 started, 2 continuous, 3 ended, 6 force clear, 7 cleared due to rule change.
  // Severity: 1 minor, 2 major, 3 critical.
  private boolean isEventSatisfied(ActiveAlerts activeAlerts, PolicyDTO alertPolicy) {
    
	logger.debug("Method Called.with policy : {},  event  :   {},force clear : {},Severity   :  {}",alertPolicy,activeAlerts.getEventStatus(),(byte) 6, activeAlerts.getSeverity());

	logger.debug("AlertPolicyForceClear  {}, events:  {}",alertPolicy.isForceClear(),activeAlerts.getEventStatus() == 6);
     // Checks run in order and the first match returns true, so an event counts if any one enabled
     // policy flag fits. Started events compare the current severity.
     if (alertPolicy.isStartedMinor() && activeAlerts.getEventStatus() == 1 && activeAlerts.getSeverity() == 1) {
      logger.debug("Event Type is started->Minor");
      return true;
    }
    
    if (alertPolicy.isStartedMajor() && activeAlerts.getEventStatus() == 1 && activeAlerts.getSeverity() == 2) {
      logger.debug("Event Type is started->Major");
      return true;
    }
    
    if (alertPolicy.isStartedCritical() && activeAlerts.getEventStatus() == 1 && activeAlerts.getSeverity() == 3) {
      logger.debug("Event Type is started->Critical");
      return true;
    }
    
    //In case of Ended check for previous severity not the current
    if (alertPolicy.isEndedMinor() && activeAlerts.getEventStatus() == 3 && activeAlerts.getPreviousSeverity() == 1) {
      logger.debug("Event Type is Ended->Minor");
      return true;
    }
    
    if (alertPolicy.isEndedMajor() && activeAlerts.getEventStatus() == 3 && activeAlerts.getPreviousSeverity() == 2) {
      logger.debug("Event Type is Ended->Major");
      return true;
    }
    
    if (alertPolicy.isEndedCritical() && activeAlerts.getEventStatus() == 3 && activeAlerts.getPreviousSeverity() == 3) {
      logger.debug("Event Type is Ended->Critical");
      return true;
    }
    
   if (alertPolicy.isForceClear() && activeAlerts.getEventStatus() == 6) {
      logger.debug("Event Type is Force clear");
      return true;
    }
   
   if (alertPolicy.isClearDueToRuleChange() && activeAlerts.getEventStatus() == 7) {
     logger.debug("Event Type is ClearDueToRuleChange");
     return true;
   }
    
    // A continuous event matches only through this flag, because the upgrade and downgrade checks
    // below skip status 2.
    if (alertPolicy.isContinuous() && activeAlerts.getEventStatus() == 2) {
      logger.debug("Event Type is Continuous");
      return true;
    }
    
    //Downgrade and upgrade only when alert is not continued
    if (activeAlerts.getEventStatus() != 2) {
      // Upgrades can match on a started or ended event too. For example, status 1 with previous
      // severity 1 and severity 2 matches a policy that sets only minorToMajor, because every
      // check above fails and this one passes.
      if (alertPolicy.isMinorToMajor() && activeAlerts.getPreviousSeverity() == 1 && activeAlerts.getSeverity() == 2) {
        logger.debug("Event Type is Upgrade->Minor->Major");
        return true;
      }
      
      if (alertPolicy.isMinorToCritical() && activeAlerts.getPreviousSeverity() == 1 && activeAlerts.getSeverity() == 3) {
        logger.debug("Event Type is Upgrade->Minor->Critical");
        return true;
      }
      
      if (alertPolicy.isMajorToCritical() &&activeAlerts.getPreviousSeverity() == 2 && activeAlerts.getSeverity() == 3) {
        logger.debug("Event Type is Upgarde->Critical->Major");
        return true;
      }
      
      if (alertPolicy.isCriticalToMajor() && activeAlerts.getPreviousSeverity() == 3 && activeAlerts.getSeverity() == 2) {
        logger.debug("Event Type is Downgrade->Critical->Major");
        return true;
      }
      
      if (alertPolicy.isCriticalToMinor() && activeAlerts.getPreviousSeverity() == 3 && activeAlerts.getSeverity() == 1) {
        logger.debug("Event Type is Downgrade->Critical->Minor");
        return true;
      }
      
      if (alertPolicy.isMajorToMinor() && activeAlerts.getPreviousSeverity() == 2 && activeAlerts.getSeverity() == 1) {
        logger.debug("Event Type is Downgrade->Major->Minor");
        return true;
      }
    }
    // Reached when no enabled flag fits, for example when a continuous event has a policy without
    // isContinuous.
    return false;
  }
  
  /**
   * Runs one pass over all policies against the current alert maps. Tasks are queued on the pool,
   * and the method returns without waiting for them.
   */
  public void manageAlertActions(){
    ArrayList<PolicyDTO> alertPolicyList = AlertPolicy.getPolicyList();
    
    logger.trace("Method Called. Alert Policy List : {}", alertPolicyList);
    // Finished tasks are dropped from the future list, so it holds only pending ones.
    for (int i = arrFutureList.size() - 1; i >= 0; i--)
      if (arrFutureList.get(i).isDone())
        arrFutureList.remove(i);
    
    try{
      for (PolicyDTO alertPolicy : alertPolicyList) {
        if (!alertPolicy.isEnable()) {
          logger.trace("Policy is disable");
          continue;
        }
        
        // Rule type 1 acts only on the policy's listed rules. Any other type acts on every key in
        // the maps.
        if(alertPolicy.getPolicyRuleType() == 1) {
          //perform action for specific rule
          ArrayList<SpecifiedRule> specifiedRuleList = alertPolicy.getRuleList();
          logger.trace("specifiedRuleList : {}", specifiedRuleList);
          
          for(SpecifiedRule specifiedRule : specifiedRuleList){
            int ruleID = specifiedRule.getRuleID();
            
            logger.trace("ruleID : {}", ruleID);
            
            // Capacity and prediction alerts share the capacity map. performAction later separates
            // them by rule category.
            if (alertSetting.isCapacityAlertOn() || alertSetting.isPredictionAlert()) {
              logger.trace("Going to perform alert based action for capacity alert");
              // A rule ID with no map entry gives null, which performAction handles by returning
              // early.
              performAction(hmCapacityActiveAlert.get(ruleID), alertPolicy, specifiedRule);
            }
            if (alertSetting.isBehaviorAlertOn()){
              logger.trace("Going to perform alert based action for behavour alert");
              performAction(hmBehaviorActiveAlert.get(ruleID), alertPolicy, specifiedRule);
              
            }            
          }
        }
        else {
          //perform action for capacity all rule and behavior all rule
          logger.trace("Going to perform actions for All Rules. Policy Name : {}", alertPolicy.getName());
          // Taken before the loops because the loops clear the flag on the policy object. Both
          // loops therefore decide on the -2 key from this copy.
          boolean isCustomPolicy = alertPolicy.isCustomAlertPolicy();
          if (alertSetting.isCapacityAlertOn() || alertSetting.isPredictionAlert()) {
            logger.trace("Going to perform alert based action for capacity alert");
            
            for (Integer k : hmCapacityActiveAlert.keySet())
            {
              // k is unboxed, so the comparison is by value. For example, with keys {-2, 5} a
              // non-custom policy skips -2 and acts on 5, while a custom policy acts on both in
              // this call.
              if(k == Integer.parseInt("-2")  && !isCustomPolicy)
              {
                logger.trace("continue for next action in capacity list as Rule id : {}, and policy is custom policy : {}, is present.", k, alertPolicy.isCustomAlertPolicy());
                continue;
              }
              
              // This clears the flag on the shared policy object once any key passes the check
              // above, so later calls do not act on the -2 entry again. The checks in this loop and
              // the behavior loop below read the flag taken before the loops.
              alertPolicy.setCustomAlertPolicy(false);
              
              // For a policy only for the REST API, only the -2 key goes on. If such a policy is
              // not custom, -2 is already skipped above, so no key gets an action.
              if(alertPolicy.isOnlyForRestAPI() && k != Integer.parseInt("-2"))
              {
                logger.trace("Policy : {}, is only applicable for REST based alert.", alertPolicy.getName());
                continue;
              }
              
              // The null rule is fine here when the policy rule type is 0, because
              // validateAlertType then uses the policy's own alert type.
              performAction(hmCapacityActiveAlert.get(k), alertPolicy,null);
            }
          }

          if (alertSetting.isBehaviorAlertOn()){
            logger.trace("Going to perform alert based action for behavior alert");
            
            for (Integer behaviorRuleID : hmBehaviorActiveAlert.keySet())
            {
              if(behaviorRuleID == Integer.parseInt("-2")  && !isCustomPolicy)
              {
                logger.trace("continue for next action in brhavior list as Rule id : {}, and policy is custom policy : {}, is present.", behaviorRuleID, alertPolicy.isCustomAlertPolicy());
                continue;
              }
              
              alertPolicy.setCustomAlertPolicy(false);
              
              if(alertPolicy.isOnlyForRestAPI() && behaviorRuleID != Integer.parseInt("-2"))
              {
                logger.trace("Policy : {}, is only applicable for REST based alert.", alertPolicy.getName());
                continue;
              }
            
              performAction(hmBehaviorActiveAlert.get(behaviorRuleID), alertPolicy,null);
            }
          }
        }
      }
    }
    catch(Exception e){
      // The catch is outside the policy loop, so an exception stops the remaining policies for
      // this call. Tasks already queued still run.
      logger.error("Exception - ", e);
    }
  }
   
  /**
   * Filters one alert list for one policy, runs the per-alert actions, then the SNMP and batched
   * mail/SMS steps, all of which read the same action ID list.
   */
  private void performAction(ArrayList<ActiveAlerts> arrActiveAlerts, PolicyDTO alertPolicy, SpecifiedRule specifiedRule) {
    
    logger.trace("Method Called. arrActiveAlerts: {}, alertPolicy: {}, specifiedRule: {}", arrActiveAlerts, alertPolicy, specifiedRule);
    
    ArrayList<Integer> actionIdList = alertPolicy.getActionIdList();
    ArrayList<ActiveAlerts> arrFilteredActiveAlert = new ArrayList<ActiveAlerts>();

    // The email list is built only after this check, so a missing list does nothing at all.
    if (arrActiveAlerts == null) {
      logger.trace("arrActiveAlerts is null");
      return;
    }

    String listEmailRecipient = null;
    
    // Joins the receivers of every action whose first type is 1 with commas. Actions with
    // receivers "a" and "b" give "a,b", which is later passed to run commands.
    for (int i = 0; i < actionIdList.size(); i++) {
    AlertAction alertAction = AlertPolicy.getActionList().get(actionIdList.get(i));
    
    if (alertAction.getActionTypeList().get(0).byteValue() == 1) {
      if (listEmailRecipient == null)
        listEmailRecipient = alertAction.getEmailReceiver();
      else
        listEmailRecipient = listEmailRecipient + "," + alertAction.getEmailReceiver();
    }
  }

    for (ActiveAlerts activeAlerts : arrActiveAlerts) {
      boolean validateAlertType = validateAlertType(alertPolicy, specifiedRule, activeAlerts);
      if(!validateAlertType){
        logger.trace("No Policy Action Event Satisfied so returning");
        continue;
      }
      
      // An alert passes only if the event matches and its category fits the policy. A predictive
      // policy takes only category 1, and any other policy takes every category except 1.
      boolean isEventSatisfied = isEventSatisfied(activeAlerts, alertPolicy);
      if (!isEventSatisfied) {
        logger.trace("No Policy Action Event Satisfied so returning");
        continue;
      } else if(!alertPolicy.isForPredictiveAlert() && activeAlerts.getRuleCategory() == 1)
      {
        logger.trace("For prediction alert this policy is not configured so continuing");
        continue;
      }else if(alertPolicy.isForPredictiveAlert() && activeAlerts.getRuleCategory() != 1)
      {
        logger.trace("For prediction alert this policy is configured so continuing");
        continue;
      }
      // Added before its actions run, so the mail/SMS step below sees every alert that passed,
      // even if one of its actions does nothing.
      arrFilteredActiveAlert.add(activeAlerts);
      for (int i = 0; i < actionIdList.size(); i++) {
        AlertAction alertAction = AlertPolicy.getActionList().get(actionIdList.get(i));
        manageActionsToPerform(alertPolicy, activeAlerts, alertAction, listEmailRecipient);
      }
    }
    // for Snmp
    if (alertSNMPManager.hmBusyServers.size() > 0)
      for (int i = 0; i < actionIdList.size(); i++) {
        AlertAction alertAction = AlertPolicy.getActionList().get(actionIdList.get(i));
        // The busy-server size is tested once, before this loop. The map is cleared after the
        // executors of an SNMP action are submitted, but only when that action returned a non-null
        // list.
        logger.debug("Condition SNMP: {}", alertSetting.isSNMPOn() && alertAction.getActionTypeList().get(0).byteValue() == 7);
        if (alertSetting.isSNMPOn() && (alertAction.getActionTypeList().get(0).byteValue() == 7)) {
          logger.trace("SNMP is on so going to take TRAP.");
          ArrayList arrAlertSNMPExecutor = alertSNMPManager.getSNMPExecutor(alertAction.getSnmpSettings(), alertPolicy, alertAction);
          if (arrAlertSNMPExecutor != null) {
            for (int j = 0; j < arrAlertSNMPExecutor.size(); j++) {
              // Each trap task's future is kept so that the next manageAlertActions call can drop
              // it once done.
              Future snmpExecutorFuture = executorPool.submit((Runnable) arrAlertSNMPExecutor.get(j));
              arrFutureList.add(snmpExecutorFuture);
            }
            alertSNMPManager.hmBusyServers.clear();
          }
        }
      }
    // Mail and SMS are batched: if three alerts pass and the policy has two mail actions, two
    // executors run, each given all three alerts.
    if (arrFilteredActiveAlert.size() > 0) {
      logger.debug("arrFilteredActiveAlert : {}", arrFilteredActiveAlert.size());
      for (int i = 0; i < actionIdList.size(); i++) {
        AlertAction alertAction = AlertPolicy.getActionList().get(actionIdList.get(i));

        if ((alertSetting.isMailOn() && alertAction.getActionTypeList().get(0).byteValue() == 1) ||
            (alertSetting.isSMSOn() && alertAction.getActionTypeList().get(0).byteValue() == 2)) {
          logger.debug("Alert Mail is ON and in action mail is enable. Mail to {}", alertAction.getEmailReceiver());
          AlertMailAndSmsExecutor actionExecutor = new AlertMailAndSmsExecutor(arrFilteredActiveAlert, alertAction, alertPolicy, alertSetting);
          // Given to execute, so no future is tracked, and if the pool is full it is dropped as it
          // is.
          executorPool.execute(actionExecutor);
        }
      }
    }
  }

  /**
   * Each action type counts only at its position: index 0 takes 7 or 10, index 1 takes 6, 4, 8, 11
   * or 9, and index 2 takes 5. For example, types [7, 4, 5] give an SNMP trap, a thread dump and a
   * run command, while [4] gives nothing. Types 1 and 2 are handled in performAction.
   */
  private void manageActionsToPerform(PolicyDTO alertPolicy, ActiveAlerts activeAlerts, AlertAction alertAction, String listEmailRecipient) {
    logger.trace("Method Called. Active Alert - {}, Policy - {}, listEmailRecipient : {},\n actionTypelist: {}", activeAlerts, alertPolicy, listEmailRecipient, alertAction.getActionTypeList());
    
    for (int i = 0; i < alertAction.getActionTypeList().size(); i++) {
      byte actionType = alertAction.getActionTypeList().get(i);

      if (i == 0) {
        if (alertSetting.isSNMPOn() && actionType == 7) {
          logger.trace("SNMP is on so going to take TRAP.");
          if(alertAction.isFavLink())
          {
            if(alertAction.getSnmpSettings().isAtRuleLevel())
            {
              // The alert's message is changed in place, so once the placeholder is replaced,
              // later actions on the same alert see the replaced text.
              activeAlerts.setAlertMsg(activeAlerts.getAlertMsg().replaceAll("\\$FAV_LINK", AlertUtility.getFavlink(activeAlerts, alertAction, alertPolicy, false)));              
            }
            else
              activeAlerts.setAlertMsg(activeAlerts.getAlertMsg().replaceAll("\\$FAV_LINK", AlertUtility.getFavlink(activeAlerts, alertAction, alertPolicy, true)));
          }
          else
            activeAlerts.setAlertMsg(activeAlerts.getAlertMsg().replaceAll("\\$FAV_LINK", ""));
          
          // The rule-level setting is passed on to the SNMP manager along with the alert.
          alertSNMPManager.getSNMPExecutorProcess(activeAlerts, alertAction.getSnmpSettings().isAtRuleLevel());
        } else if (alertSetting.isAlertToExtOn() && actionType == 10) {
          logger.trace("Send Alert To Extension is enable in setting and action. Extension Name in action : {}, Selected Extensions - {}", alertAction.getExtensionName(), alertSetting.getSelectedExtensions());
          if(alertAction.isFavLink())
            activeAlerts.setAlertMsg(activeAlerts.getAlertMsg().replaceAll("\\$FAV_LINK", AlertUtility.getFavlink(activeAlerts, alertAction, alertPolicy, true)));            
          else
            activeAlerts.setAlertMsg(activeAlerts.getAlertMsg().replaceAll("\\$FAV_LINK", ""));
          
          AlertExtensionExecutor alertExtensionExecutor = alertExtensionManager.getAlertExtensionExecutor(activeAlerts, alertAction.getExtensionName(), alertPolicy, alertAction);
          if (alertExtensionExecutor != null) {
            // Tracked like the SNMP futures so that finished ones are pruned on the next pass.
            Future alertExtensionExecutorFuture = executorPool.submit(alertExtensionExecutor);
            arrFutureList.add(alertExtensionExecutorFuture);
          }
        }
      }
      if(i == 1) { 
        if (alertSetting.isTcpDumpOn() && (actionType == 6)) {
          logger.info("Tcp dump is on and in action tcp dump is enable. Tcp dump DTO:{}", alertAction.getAlertTcpDumpDTO());
          // Reads the topology name from the static DTO on TopologyDirectoryWatcher, so that DTO
          // must be set by then.
          ArrayList<AlertTcpDumpExecutor> alertTcpDumpExecutorList = alertTcpDumpManager.getTcpDumpExecutorProcessList(TopologyDirectoryWatcher.topologyDTO.getTopologyName(), activeAlerts, alertAction.getAlertTcpDumpDTO(), alertPolicy, alertAction);
          if (alertTcpDumpExecutorList != null) {
            for (AlertTcpDumpExecutor alertTcpDumpExecutor : alertTcpDumpExecutorList) {
              Future tcpDumpExecutorFuture = executorPool.submit(alertTcpDumpExecutor);
              arrFutureList.add(tcpDumpExecutorFuture);
            }
          }
        } else if (alertSetting.isThreadDumpOn() && (actionType == 4)) {
          logger.trace("Thread dump is on and in action thread dump is enable");
          // The label joins the policy name and action name with the model's separator. Heap dump
          // and CPU profiling build the same label.
          ArrayList alertTDExecutorList = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlerts, alertAction.getAlertThreadDumpDTO(), actionType, alertPolicy.getName() + modelObj.getVecSeparator() + alertAction.getName(), alertPolicy, alertAction);
          if (alertTDExecutorList != null) {
            // Queued as they are, so that clearTDFromPool finds them in the pool's queue.
            for (int j = 0; j < alertTDExecutorList.size(); j++) {
              executorPool.execute((Runnable) alertTDExecutorList.get(j));
            }
          }
        }  
        else if (alertSetting.isHeapDumpOn() && (actionType == 8)) {
          logger.trace("Heap dump is on and in action heap dump is enable");
          ArrayList alertTDExecutorList = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlerts, alertAction.getAlertThreadDumpDTO(), actionType, alertPolicy.getName() + modelObj.getVecSeparator() + alertAction.getName(), alertPolicy, alertAction);
          if (alertTDExecutorList != null) {
            for (int j = 0; j < alertTDExecutorList.size(); j++) {
              // Heap dump tasks go through submit and sit in the queue wrapped in a Future, so
              // clearTDFromPool does not take them out.
              Future alertTDExecutorFuture = executorPool.submit((Runnable) alertTDExecutorList.get(j));
              arrFutureList.add(alertTDExecutorFuture);
            }
          }
        }
        else if (alertSetting.isJfrOn() && (actionType == 11)) {
          // JFR runs only when the collector mode for the alert's test run is above zero;
          // otherwise the action is silently skipped.
          int collectorMode = RuleUtility.getNDCollectorMode(activeAlerts.getTestRun());
          logger.trace("Java Flight Recorder is enable for policy : {}, action : {}, ndCollectorMode : {}", alertPolicy.getName(), alertAction.getName(), collectorMode);
          if(collectorMode > 0)
          {
            AlertJFRExecutor actionExecutor = new AlertJFRExecutor(activeAlerts, alertAction, alertPolicy, alertSetting, modelObj);
            executorPool.execute(actionExecutor);
          }
        }
        else if (alertSetting.isCpuProfilingOn() && (actionType == 9)) {
          logger.trace("CPU Profiling is on and in action cpu profiling is enable");
          ArrayList alertTDExecutorList = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlerts, alertAction.getAlertThreadDumpDTO(), actionType, alertPolicy.getName() + modelObj.getVecSeparator() + alertAction.getName(), alertPolicy, alertAction);
          if (alertTDExecutorList != null) {
            for (int j = 0; j < alertTDExecutorList.size(); j++) {
              Future alertTDExecutorFuture = executorPool.submit((Runnable) alertTDExecutorList.get(j));
              arrFutureList.add(alertTDExecutorFuture);
            }
          }
        }
      }
      if(i == 2) {
        if (alertSetting.isRunScriptOn() && (actionType == 5)) {
          logger.trace("Run Command is enable for policy : {}", alertPolicy.getName());
          // Reached only at index 2, which runCommand relies on when it reads the third action
          // type.
          runCommand(activeAlerts, alertAction.getRunCommandAction(), listEmailRecipient, alertAction.isForSingleVector(), alertPolicy, alertAction);
        }
      }
    }
  }

  /**
   * Returns false when the alert type differs from the type the policy or rule is for, with 2
   * meaning both. For example, a rule-type-0 policy for type 0 turns away an alert of type 1. Rule
   * type 0 reads the policy, any other type reads specifiedRule.
   */
  private boolean validateAlertType(PolicyDTO alertPolicy, SpecifiedRule specifiedRule, ActiveAlerts activeAlert) {

    if(alertPolicy.getPolicyRuleType() == 0){
      if(alertPolicy.getAlertType() == 2)
        logger.trace("Applicable for both capacity and behavioural");
       else if(activeAlert.getAlertType() != alertPolicy.getAlertType()){
         logger.trace("Policy is applicable for : {}", activeAlert.getAlertType());
         return false;
       }
    }else{
      logger.trace(" specifiedRule : {}",specifiedRule);
      if(specifiedRule.getAlertType() == 2)
        logger.trace(" Policy is applicable for both");
      else if(activeAlert.getAlertType() != specifiedRule.getAlertType()){
        logger.trace("Policy is applicable for : {}", specifiedRule.getAlertType());
        return false;
      }
    }
    return true;
  }
  
  /**
   * Replaces every setting at once. The pool and managers stay as they are, and already queued
   * tasks keep the settings object they were given.
   */
  public void updateAlertSetting(AlertSetting alertSetting) {
    // update alert setting property with changes and global setting should work accordingly.
    this.alertSetting = alertSetting;
    // This branch only logs. No mail already queued is taken out.
    if (alertSetting.isMailOn() == false && alertSetting.isClearAllMail() == 1){
      logger.trace("Mail");
    
    }
    
    //If Thread Dump is disabled by user then clear current thread dumps
    if(alertSetting.isThreadDumpOn() == false){
      logger.trace("Thread Dump is off in Global Setting.So going to clear Thread Pool of Thread Dump");
      clearTDFromPool();
    }
  }
  
  /**
   * Only tasks queued through execute can match here. Submitted tasks sit in the queue as Futures
   * and stay.
   */
  private void clearTDFromPool() {
    // Thread dumps still waiting in the pool's queue are taken out without waiting on any task; a
    // thread dump already started runs to its end.
    for (Runnable runnable : executorPool.getQueue()) {
      // The pool's queue iterator is weakly consistent, so removing during this loop does not
      // throw.
      if(runnable instanceof AlertTDExecutor){
        AlertTDExecutor alertTDExecutor = (AlertTDExecutor) runnable;
        executorPool.remove(alertTDExecutor);
      }
    }
  }
  
  /**
   * Only refreshes the server IPs held by the directory watcher.
   */
  public void onNewTestRun(){
    topologyDirectoryWatcher.fillServerIP();
    
  }
  
  /**
   * Builds the action log entry and queues the command without tracking a future.
   */
  private void runCommand(ActiveAlerts activeAlerts, RunCommandAction runCommandAction, String listEmailRecipient, boolean isForSingleVector, PolicyDTO alertPolicy, AlertAction alertAction) {
    logger.info("Method Called. Active Alert: {},\n Rum Commad : {}, listEmailRecipient : {}", activeAlerts, runCommandAction, listEmailRecipient);
    ActionLoggerDTO actionLog = new ActionLoggerDTO();
    // Reads index 2 of the action type list, which needs at least three types;
    // manageActionsToPerform calls this only at that index.
    actionLog.fillActionLoggerDTOMultiCondition(activeAlerts, alertPolicy, alertAction.getActionTypeList().get(2), activeAlerts.getVectorName());
    RunCommandExecutor runCommandExecutor = new RunCommandExecutor(activeAlerts, runCommandAction, alertSetting, listEmailRecipient, TopologyDirectoryWatcher.topologyDTO, modelObj, isForSingleVector);
    runCommandExecutor.setActionLogger(actionLog);
    executorPool.execute(runCommandExecutor);
  }

  public static void main(String[] args) {

    Runnable runnable1 = new Thread("thdump") {
      public void run() {
        System.out.println("Thread:" + this.getName());
      }
    };
    
    Runnable runnable2 = new Thread("mail") {
      public void run() {
        System.out.println("Thread Dump:" + this.getName());
      }
    };
    
  }
  /**
   * Returns the live map, so changes made by the caller are what the next manageAlertActions call
   * reads.
   */
  public HashMap<Integer, ArrayList<ActiveAlerts>> getHmCapacityActiveAlert() {
    return hmCapacityActiveAlert;
  }
  /**
   * Replaces the whole map read by manageAlertActions. Keys are rule IDs, with -2 handled apart
   * for all-rule policies.
   */
  public void setHmCapacityActiveAlert(HashMap<Integer, ArrayList<ActiveAlerts>> hmCapacityActiveAlert) {
    this.hmCapacityActiveAlert = hmCapacityActiveAlert;
  }
  public HashMap<Integer, ArrayList<ActiveAlerts>> getHmBehaviorActiveAlert() {
    return hmBehaviorActiveAlert;
  }
  public void setHmBehaviorActiveAlert(HashMap<Integer, ArrayList<ActiveAlerts>> hmBehaviorActiveAlert) {
    this.hmBehaviorActiveAlert = hmBehaviorActiveAlert;
  }
 
  /**
   * Also replaces the full alert setting, so every feature flag changes here, not only SMTP.
   */
  public void updateSmtpSetting(AlertSetting alertSetting){
    this.alertSetting = alertSetting;
    setMailProperty.setSmtpProperty(alertSetting);
  }
}
