/*
 * Turns active alerts into the actions their alert policies ask for: mails, SMS sent as mail,
 * thread dumps, heap dumps, CPU profiling, tcpdump, commands, SNMP traps and extension calls, each
 * run as a task on one bounded thread pool. The constructor reads pool and dump settings from
 * Config into an AlertTDModel, then builds the pool and the per-action managers, so it must
 * complete before manageAlertActions is called. Callers fill two maps of active alerts keyed by
 * rule id through the setters. manageAlertActions walks the enabled policies and picks alert lists
 * from those maps; performAction keeps alerts whose type and event or severity change match the
 * policy, then dispatches by action type. Shared state between calls is the two maps, the future
 * list, the SNMP manager's busy-server map, alertSetting (replaced by updateAlertSetting and
 * updateSmtpSetting) and topologyDTO (read again by onNewTestRun).
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.TD.AlertTDExecutor;
import com.dorrerio.gui.server.TD.AlertTDManager;
import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.tcpdump.AlertTcpDumpExecutor;
import com.dorrerio.gui.server.tcpdump.AlertTcpDumpManager;
import com.dorrerio.topology.bean.TopologyDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.RunCommandAction;
import pac1.Bean.AlertEx.SpecifiedRule;
import pac1.Bean.AlertEx.mailApi.AlertExMailInfo;
import pac1.Bean.AlertEx.mailApi.SetExMailProperty;
import pac1.Bean.Config;
import pac1.Bean.Log;

public class AlertActionManager {
	
	/**
	 * Passed as the class tag to the Log calls in this class.
	 */
	final String className = "AlertActionManager";
	/**
	 * Holds futures of tracked submissions; manageAlertActions drops the finished ones.
	 */
	private ArrayList<Future<Object>> arrFutureList = new ArrayList<Future<Object>>(); 
	/**
	 * Set in initActionServices to the JDK default factory and handed to the pool.
	 */
	private ThreadFactory threadFactory;
	/**
	 * Runs every action task; both submit and execute are used, and only submitted tasks get a
	 * future in arrFutureList. Stays unset if initActionServices throws before assigning it.
	 */
	private ThreadPoolExecutor executorPool;
	/**
	 * Global switches checked on each dispatch (mail, SMS, dumps, SNMP, commands, extensions);
	 * replaced whole by updateAlertSetting and updateSmtpSetting, so later calls see the new
	 * switches.
	 */
	AlertSetting alertSetting = null;
	/**
	 * The default is replaced by the constructor argument before use; it is passed to
	 * SetExMailProperty.
	 */
	private String productName = "NDE";
	private SetExMailProperty setMailProperty = null;
	/**
	 * Built by loadAllVariableValuesFromConfigFile; supplies the pool sizes and keep-alive time,
	 * the separator in action keys, and is shared with the dump managers and each
	 * RunCommandExecutor.
	 */
	private AlertTDModel modelObj = null;
	
	/**
	 * Builds the thread dump, heap dump and CPU profiling tasks; its map is cleared by
	 * onNewTestRun.
	 */
	AlertTDManager alertTDManager;
	
	/********** initialize topology********/
	TopologyDTO topologyDTO;
	
	/**
	 * Builds one tcpdump task per alert for type 6 actions.
	 */
	AlertTcpDumpManager alertTcpDumpManager;
	/**
	 * Its hmBusyServers map is read and cleared in performAction after the per-alert type 7 calls
	 * to getSNMPExecutorProcess.
	 */
	AlertSNMPManager alertSNMPManager;
	TopologyDirectoryWatcher topologyDirectoryWatcher;
	/**
	 * Builds one extension task per alert for type 10 actions.
	 */
	AlertExtensionManager alertExtensionManager;
	
	/**
	 * Key -2 gets special handling for all-rule policies in manageAlertActions: only custom or
	 * REST-only policies act on it.
	 */
	private HashMap<Integer, ArrayList<ActiveAlerts>> hmCapacityActiveAlert = new HashMap<Integer, ArrayList<ActiveAlerts>>();		// map used for capacity alerts
	/**
	 * Every list here is tried against all-rule policies without the -2 or REST checks used for
	 * the capacity map.
	 */
	private HashMap<Integer, ArrayList<ActiveAlerts>> hmBehaviorActiveAlert = new HashMap<Integer, ArrayList<ActiveAlerts>>();	// map used for behavior alerts
	
	/**
	 * Setup errors are logged inside initActionServices and never thrown, so a constructed object
	 * can have the pool or managers unset.
	 */
	public AlertActionManager(AlertSetting alertSetting, String productName) {
		this.alertSetting = alertSetting;
		this.productName = productName;
		initActionServices();
	}
	
	// initialize the thread pool and the managers of all actions
	private void initActionServices() {
		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "initActionServices", "", "", "Method called");
			
		
		try {
			// This must run before the pool is built, because the core size, maximum size and
			// keep-alive time come from modelObj. A non-numeric size becomes -1 and is not stored.
			// If the pool constructor still throws IllegalArgumentException, the catch below leaves
			// the pool and every manager after it unset.
			loadAllVariableValuesFromConfigFile();
			
			// Default factory threads are non-daemon and named by pool and thread number.
			threadFactory = Executors.defaultThreadFactory();
			
			// rejected tasks are logged, cancelled and dropped
			RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler()
			{
				@Override
				public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
					// submit wraps each task in a FutureTask, so the rejected runnable is usually
					// a Future; cancelling it makes its isDone true, so manageAlertActions drops
					// it, and any get on it throws CancellationException instead of waiting.
					Log.errorLog(className, "rejectedExecution", "", "", "Thread pool is full, task is discarded: " + runnable);
					if(runnable instanceof Future)
						((Future<?>) runnable).cancel(false);
				}
			};
			
			// The queue holds only 2 waiting tasks, so at most the maximum thread count runs plus
			// 2 wait. Any further task goes to the handler above, which logs and discards it without
			// an exception, including mails, commands and dumps.
			executorPool = new ThreadPoolExecutor(modelObj.getNumOfCoreThreads(), modelObj.getNumOfMaxConThreads(), modelObj.getPoolKeepAliveTime(), TimeUnit.SECONDS, 
					new ArrayBlockingQueue<Runnable>(2), threadFactory, rejectedExecutionHandler);
			
			setMailProperty = new SetExMailProperty(productName); // set product name
			setMailProperty.setSmtpProperty(alertSetting);   //sets the value of alert setting in smtp property
			
			// Both dump managers share the same model object, so its trace, timeout and interval
			// values apply to both.
			alertTDManager = new AlertTDManager(modelObj);
			alertTcpDumpManager = new AlertTcpDumpManager(modelObj);

			// These three are built after the pool; an exception in the pool or mail setup leaves
			// them null.
			alertSNMPManager = new AlertSNMPManager();
			
			topologyDirectoryWatcher = new TopologyDirectoryWatcher();
			
			alertExtensionManager = new AlertExtensionManager();
		} catch (Exception ex) {
			// The constructor still returns normally after this.
			Log.stackTraceLog(className, "initActionServices", "", "", "Error in creating Thread pool executor : ", ex);
		}		
	}
	
	/********* load all value from config file *********/
	private void loadAllVariableValuesFromConfigFile()
	{
		int intTemp;
		long longTemp;
		String strTemp = "";
		
		try
		{
			// A fresh model is created, so any key left empty keeps the default from the
			// AlertTDModel constructor. Each key is read as netstorm.alert.td followed by its
			// name.
			modelObj = new AlertTDModel();

			strTemp = Config.getValue("netstorm.alert.td." + "initialThreadCountInPool");
			
			if(!strTemp.equals("")) {
				// For example "abc" gives -1, the check below fails and the core thread count
				// keeps its default; a literal "-1" is treated the same way.
				intTemp = getIntegerValFromStr(strTemp);
				if(intTemp != -1)
					modelObj.setNumOfCoreThreads(intTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "numOfMaxConThreads");	
			if(!strTemp.equals("")) {
				intTemp = getIntegerValFromStr(strTemp);
				if(intTemp != -1)
					modelObj.setNumOfMaxConThreads(intTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "intervalBetweenTwoThreadDumpRequest");
			if(!strTemp.equals("")) {
				// No -1 check here: a non-numeric interval stores -1 in the model. The same holds
				// for the pool monitor sleep interval and the trace level below.
				longTemp = getLongValFromStr(strTemp);
				modelObj.setTwoTDScheduleInterval(longTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "poolKeepAliveTime");
			if(!strTemp.equals("")) {
				longTemp = getLongValFromStr(strTemp);
				// Checked because the pool constructor throws IllegalArgumentException on a
				// negative keep-alive time.
				if(longTemp != -1)
					modelObj.setPoolKeepAliveTime(longTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "tdPoolMonitorSleepInterval");
			if(!strTemp.equals("")) {
				longTemp = getLongValFromStr(strTemp);
				modelObj.setTdPoolMonitorSleepInterval(longTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "traceLevel");
			if(!strTemp.equals("")) {
				intTemp = getIntegerValFromStr(strTemp);
				modelObj.setTraceLevel(intTemp);
			}
			// Prints the raw trace level text read and the value now held by the model to standard
			// output.
			System.out.println("modelObj.KEY_WORD_PREFIX + modelObj.KEY_WORD_TRACE_LEVEL "+strTemp+", "+modelObj.getTraceLevel());
			
			strTemp = Config.getValue("netstorm.alert.td." + "traceFileName");
			if(!strTemp.equals("")) {
				modelObj.setTraceFileName(strTemp);
			}
			
			strTemp = Config.getValue("netstorm.alert.td." + "timeout");
			if(!strTemp.equals("")) {
				// Parsed directly, so a non-numeric timeout throws NumberFormatException into the
				// catch below and the model keeps its default timeout.
				longTemp = Long.parseLong(strTemp);
				modelObj.setTimeout(longTemp);
			}
		}
		catch(Exception ex) {
			// Any exception stops reading the remaining keys; the model keeps what was set before
			// it.
			ex.printStackTrace();
		}
	}
	
	/******** convert string to integer ********/
	private int getIntegerValFromStr(String str)
	{
		// A value that cannot be parsed gives -1 and a printed stack trace; callers that check for
		// -1 keep the model's value.
		int val = -1;
		try
		{
			val = Integer.parseInt(str);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return val;
	}
	
	/******** convert string to long ********/
	private long getLongValFromStr(String str)
	{
		// Same rule as getIntegerValFromStr: for example "30s" gives -1 and a printed stack trace.
		long val = -1;
		try
		{
			val = Long.parseLong(str);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return val;
	}
	
	// event status: 1 started, 2 continuous, 3 ended, 6 force clear
	// severity: 1 minor, 2 major, 3 critical
	private boolean isEventSatisfied(ActiveAlerts alert, AlertPolicy alertPolicy) {
		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "isEventSatisfied", "", "", "Method Called."+
					"with policy : "+alertPolicy + "  event  :   "+alert.getEventStatus()
					+ "force clear : "+ 6 + "Severity   :  "+alert.getSeverity()
					+"isContinuous : "+alertPolicy.getContinuousRule());

		// The branches are tried in order and the first match sets the result, so at most one case
		// is logged. Started cases test the current severity, ended cases test the previous
		// severity.
		boolean isPolicyAction = false;

		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "isEventSatisfied", "", "", "AlertPolicyForceClear  "
					+ alertPolicy.isForceClearEnabled() + " events:  "+ (alert.getEventStatus() == 6));

		if(alertPolicy.isStartedMinorEnabled() && (alert.getEventStatus() == 1) && (alert.getSeverity() == 1)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is started->Minor");
			isPolicyAction = true;
		}else if(alertPolicy.isStartedMajorEnabled() && (alert.getEventStatus() == 1) && (alert.getSeverity() == 2)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is started->Major");
			isPolicyAction = true;
		}else if(alertPolicy.isStartedCriticalEnabled() && (alert.getEventStatus() == 1) && (alert.getSeverity() == 3)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is started->Critical");
			isPolicyAction = true;
		}else if(alertPolicy.isEndedMinorEnabled() && (alert.getEventStatus() == 3) && (alert.getPreviousSeverity() == 1)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Ended->Minor");
			isPolicyAction = true;
		}else if(alertPolicy.isEndedMajorEnabled() && (alert.getEventStatus() == 3) && (alert.getPreviousSeverity() == 2)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Ended->Major");
			isPolicyAction = true;
		}else if(alertPolicy.isEndedCriticalEnabled() && (alert.getEventStatus() == 3) && (alert.getPreviousSeverity() == 3)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Ended->Critical");
			isPolicyAction = true;
		}else if(alertPolicy.isForceClearEnabled() && (alert.getEventStatus() == 6)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Force clear");
			isPolicyAction = true;
		}else if(alertPolicy.getContinuousRule() && (alert.getEventStatus() == 2)){
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Continuous");
			isPolicyAction = true;
		}else if(alert.getEventStatus() != 2){
			if(alertPolicy.isMinorToMajorEnabled() && (alert.getPreviousSeverity() == 1) && (alert.getSeverity() == 2)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Upgrade->Minor->Major");
				isPolicyAction = true;
			}else if(alertPolicy.isMinorToCriticalEnabled() && (alert.getPreviousSeverity() == 1) && (alert.getSeverity() == 3)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Upgrade->Minor->Critical");
				isPolicyAction = true;
			}else if(alertPolicy.isMajorToCriticalEnabled() && (alert.getPreviousSeverity() == 2) && (alert.getSeverity() == 3)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Upgarde->Critical->Major");
				isPolicyAction = true;
			}else if(alertPolicy.isCriticalToMajorEnabled() && (alert.getPreviousSeverity() == 3) && (alert.getSeverity() == 2)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Downgrade->Critical->Major");
				isPolicyAction = true;
			}else if(alertPolicy.isCriticalToMinorEnabled() && (alert.getPreviousSeverity() == 3) && (alert.getSeverity() == 1)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Downgrade->Critical->Minor");
				isPolicyAction = true;
			}else if(alertPolicy.isMajorToMinorEnabled() && (alert.getPreviousSeverity() == 2) && (alert.getSeverity() == 1)){
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "isEventSatisfied", "", "", "Event Type is Downgrade->Major->Minor");
				isPolicyAction = true;
			}
		}
		// False when no enabled case matches, including any status other than 1, 2, 3 or 6 with no
		// severity change.
		return isPolicyAction;
	}
	
	//manage actions to be performed
	public void manageAlertActions(ArrayList<AlertPolicy> arrPolicy)
	{
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "manageAlertActions", "", "", "Method Called. Alert Policy List = "+arrPolicy);
		// Finished tasks are dropped from the future list, so it holds only pending ones.
		for(int i = arrFutureList.size() - 1; i >= 0; i--)
			if(arrFutureList.get(i).isDone())
				arrFutureList.remove(i);
		
		// Holds the rule id of the rule being processed; looked up in both alert maps.
		int ruleID = -1;
		
		try
		{
			// A null policy list throws inside the try and is only logged by the catch below.
			for(AlertPolicy alertPolicy : arrPolicy)
			{
				if(!alertPolicy.isPolicyEnabled()) {
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "manageAlertActions", "", "", "Policy is disable");
					continue;
				}
				
				// Type 1 walks the policy's listed rules; any other value takes the all-rules
				// branch, which passes a null rule to performAction.
				if(alertPolicy.getRulePolicyType() == 1) //for rule
				{
					ArrayList<SpecifiedRule> arrSpecifiedRule = alertPolicy.getRulesList();
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "manageAlertActions", "", "", "arrSpecifiedRule = "+arrSpecifiedRule);
					for(SpecifiedRule specifiedRule : arrSpecifiedRule)
					{
						// A rule with no entry in a map gives a null list, and performAction
						// returns at once for it.
						ruleID = specifiedRule.getRuleID();
						
						if(AlertSetting.alertDebugLevel > 2)
							Log.debugLogAlways(className, "manageAlertActions", "", "", "ruleID = "+ruleID);
						
						// Capacity and behavior are checked separately, so one rule can trigger
						// actions from both maps in the same call.
						if(alertSetting.isCapacityAlertOn())
						{
							if(AlertSetting.alertDebugLevel > 2)
								Log.debugLogAlways(className, "manageAlertActions", "", "", "Going to perform alert based action for capacity alert");
							performAction(hmCapacityActiveAlert.get(ruleID), alertPolicy, specifiedRule);
						}
						
						if(alertSetting.isBehaviorAlertOn())
						{
							if(AlertSetting.alertDebugLevel > 2)
								Log.debugLogAlways(className, "manageAlertActions", "", "", "Going to perform alert based action for behavour alert");
							performAction(hmBehaviorActiveAlert.get(ruleID), alertPolicy, specifiedRule);
						}
					}
				}
				else //all rule
				{
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "manageAlertActions", "", "", "Going to perform actions for All Rules. Policy Name = "+alertPolicy.getPolicyName());
					// Read once before the loop because the loop clears the flag on the policy
					// itself.
					boolean isCustomPolicy = alertPolicy.isCustomAlertPolicy();
					
					if(alertSetting.isCapacityAlertOn())
					{
						if(AlertSetting.alertDebugLevel > 2)
							Log.debugLogAlways(className, "manageAlertActions", "", "", "Going to perform alert based action for capacity alert");
						
						for(Integer ruleKey : hmCapacityActiveAlert.keySet())
						{
							// Integer.parseInt("-2") is -2 and ruleKey is unboxed for the
							// comparison. A non-custom policy skips the -2 list; a custom one acts
							// on it.
							if((ruleKey == Integer.parseInt("-2")) && (!isCustomPolicy)) {
								if(AlertSetting.alertDebugLevel > 2)
									Log.debugLogAlways(className, "manageAlertActions", "", "", "continue for next action in capacity list as Rule id = "+
											ruleKey+", and policy is custom policy = "+alertPolicy.isCustomAlertPolicy()+" is present.");
								continue;
							}
							
							// This has a side effect on the shared policy: its custom flag becomes
							// false at the first key that passes, so the next call does not act on
							// the key -2 list again. The check above reads the flag taken before
							// the loop.
							alertPolicy.setCustomAlertPolicy(false);
							
							// A REST-only policy acts only on the -2 list; a list under key 5, for
							// example, is skipped.
							if((alertPolicy.isOnlyForRestAPI()) && (ruleKey != Integer.parseInt("-2"))) {
								if(AlertSetting.alertDebugLevel > 2)
									Log.debugLogAlways(className, "manageAlertActions", "", "", "Policy = "+alertPolicy.getPolicyName()+" is only applicable for REST based alert.");
								continue;
							}
							
							// With a null rule, validateAlertType compares each alert with the
							// policy's own alert type.
							performAction(hmCapacityActiveAlert.get(ruleKey), alertPolicy, null);
						}
					}
					
					if(alertSetting.isBehaviorAlertOn())
					{
						if(AlertSetting.alertDebugLevel > 2)
							Log.debugLogAlways(className, "manageAlertActions", "", "", "Going to perform alert based action for behavior alert");
						
						// Behavior lists are tried for every rule key, with the policy's custom
						// flag left as it is.
						for(Integer ruleKey : hmBehaviorActiveAlert.keySet())
							performAction(hmBehaviorActiveAlert.get(ruleKey), alertPolicy, null);
					}
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "manageAlertActions", "", "", "Exception - ", ex);
		}
	}
	
	private void performAction(ArrayList<ActiveAlerts> arrActiveAlerts, AlertPolicy alertPolicy, SpecifiedRule specifiedRule)
	{
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "performAction", "", "", "Method Called. arrActiveAlerts = "+arrActiveAlerts+", alertPolicy = "+alertPolicy+", specifiedRule"+specifiedRule);
		
		// The action list is walked three times: to gather mail receivers, to run per-alert
		// actions, and to send one mail or SMS per action.
		ArrayList<AlertAction> listPolicyAction = alertPolicy.getPolicyActionList();
		ArrayList<ActiveAlerts> arrFilteredActiveAlert = new ArrayList<ActiveAlerts>();
		
		// Returning here also skips the SNMP block below, so any busy servers gathered earlier
		// stay in the map until a later call reaches it.
		if(arrActiveAlerts == null) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "performAction", "", "", "arrActiveAlerts is null");
			return;
		}
		
		String listEmailRecipient = "";
		// Joins the receivers of every mail action (type 1), for example "a" and "b" give "a,b";
		// the result goes to each run-command task, not to the mails, which use their own
		// receiver.
		for(int j = 0; j < listPolicyAction.size(); j++)  {
			AlertAction alertAction = listPolicyAction.get(j);
			if(alertAction.getActionType() == 1)  {
				if(listEmailRecipient.equals(""))
					listEmailRecipient = alertAction.getEmailReceiver();
				else
					listEmailRecipient += ","+alertAction.getEmailReceiver();
			}
		}
		
		// Each alert must pass both the type check and the event check before any action runs for
		// it.
		for(ActiveAlerts activeAlert : arrActiveAlerts)
		{
			if(!validateAlertType(alertPolicy, specifiedRule, activeAlert)) {
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, "performAction", "", "", "No Policy Action Event Satisfied, so returning");
				continue;
			}
			
			if(!isEventSatisfied(activeAlert, alertPolicy)) {
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, "performAction", "", "", "No Policy Action Event Satisfied, so returning");
				continue;
			}
			
			// Gathered so each mail or SMS action below covers all matching alerts in one message.
			arrFilteredActiveAlert.add(activeAlert);
			
			for(int j = 0; j < listPolicyAction.size(); j++)  {
				AlertAction alertAction = listPolicyAction.get(j);
				// Mail and SMS types (1 and 2) match no branch in manageActionsToPerform, so they
				// are sent only once in the batch below.
				manageActionsToPerform(alertPolicy, activeAlert, alertAction, listEmailRecipient);
			}
		}
		
		// The per-alert type 7 calls above run first, so this block sees the busy servers from
		// this call's alerts.
		if(alertSNMPManager.hmBusyServers.size() > 0) {
			for(int j = 0; j < listPolicyAction.size(); j++)  {
				AlertAction alertAction = listPolicyAction.get(j);
				
				// Logged whatever the debug level.
				Log.debugLogAlways(className, "performAction", "",  "", "Condition SNMP: "+(alertSetting.isSNMPOn() && (alertAction.getActionType() == 7)));
				
				if(alertSetting.isSNMPOn() && (alertAction.getActionType() == 7))
				{
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "performAction", "", "", "SNMP is on so going to take TRAP.");
					ArrayList arrAlertSNMPExecutor = alertSNMPManager.getSNMPExecutor(alertAction.getSnmpSettings(), alertPolicy, alertAction);
					if(arrAlertSNMPExecutor != null) {
					    for(int i = 0; i < arrAlertSNMPExecutor.size(); i++) {
							// Each trap task is submitted and its future tracked like the other
							// dump and extension tasks.
							Future alertExtensionExecutorFuture = executorPool.submit((Runnable) arrAlertSNMPExecutor.get(i));							
							arrFutureList.add(alertExtensionExecutorFuture);				
					    }
					    // Cleared only when the SNMP manager returned a list, after that action's
					    // tasks are queued.
					    alertSNMPManager.hmBusyServers.clear();
			        }
				}
			}
		}
		
		// With no matching alert, no mail or SMS is sent.
		if(arrFilteredActiveAlert.size() > 0)
		{
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "performAction", "", "", "arrFilteredActiveAlert = "+arrFilteredActiveAlert.size());
			
			for(int j = 0; j < listPolicyAction.size(); j++)  {
				AlertAction alertAction = listPolicyAction.get(j);
				
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, "performAction", "", "", "Alert Mail is ON and in action mail is enable. Mail to "+alertAction.getEmailReceiver());
				
				// Type 1 needs the mail switch and type 2 the SMS switch; sendAlertMail then fills
				// the receivers for the matching type.
				if((alertSetting.isMailOn() && alertAction.getActionType() == 1) || (alertSetting.isSMSOn() && alertAction.getActionType() == 2))
					sendAlertMail(arrFilteredActiveAlert, alertAction, alertPolicy);
			}
		}
	}
	
	private String getSMSMailIds(String smsRecievers)
	{
		if(AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "getSMSMailIds", "", "", "SMS Recievers in action are = "+smsRecievers+", SMS carrier from setting: "+alertSetting.getSMSCarrier());
		
		// A comma-separated list of carrier domains from the global setting.
		String smsCarrierInfoFromSetting = alertSetting.getSMSCarrier();
		
		StringBuffer sbMailId = new StringBuffer();
		// Example: receivers "x@y,555" with carriers "c1,c2": "x@y" has an @ and is kept as is,
		// while "555" becomes "555@c1" and "555@c2", giving "x@y,555@c1,555@c2".
		String arrReceiver[] = smsRecievers.split(",");
		
		for(int i = 0; i < arrReceiver.length; i++)
		{	
			if(arrReceiver[i].contains("@"))
			{
				if(sbMailId.length() == 0)
					sbMailId.append(arrReceiver[i]);
				else
					sbMailId.append(","+arrReceiver[i]);
			}
			else
			{
				// plain number: build one address per configured carrier
				String[] arrCarrier = smsCarrierInfoFromSetting.split(",");
				for(int j = 0; j < arrCarrier.length; j++) {
					if(sbMailId.length() == 0)
						sbMailId.append(arrReceiver[i]+"@"+arrCarrier[j]);
					else
						sbMailId.append(","+arrReceiver[i]+"@"+arrCarrier[j]);
				}
			}
		}
		
		// An empty receiver string splits into one empty entry, which has no @ and so yields one
		// address per carrier.
		return sbMailId.toString();
	}
	
	/**
	 * Each action type is tested against its own global switch independently, so one action runs
	 * at most the branch for its type.
	 */
	private void manageActionsToPerform(AlertPolicy alertPolicy, ActiveAlerts activeAlert, AlertAction alertAction, String listEmailRecipient)
	{
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Method Called. Active Alert - "+activeAlert+", Policy - "+alertPolicy+", listEmailRecipient = "+listEmailRecipient);
		
		// Logged whatever the debug level.
		Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Action Type : "+alertAction.getActionType()+", Condition : "+(alertSetting.isTcpDumpOn() && (alertAction.getActionType() == 6)));
		
		if(alertSetting.isTcpDumpOn() && (alertAction.getActionType() == 6)) 
		{
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Tcp dump is on and in action tcp dump is enable. Tcp dump DTO:" + alertAction.getAlertTcpDumpDTO()); 
			
			AlertTcpDumpExecutor alertTcpDumpExecutor = alertTcpDumpManager.getTcpDumpExecutorProcess(activeAlert, alertAction.getAlertTcpDumpDTO(), alertPolicy, alertAction);

			// A null executor means nothing is queued for this alert.
			if (alertTcpDumpExecutor != null) {
				Future alertTcpDumpExecutorFuture = executorPool.submit(alertTcpDumpExecutor);
				arrFutureList.add(alertTcpDumpExecutorFuture);
			}
		}
		
		// For policy P and action A the key is P, the model's separator, then A; it is passed to
		// the dump manager for action types 4, 8 and 9.
		String key = alertPolicy.getPolicyName()+modelObj.getVecSeparator()+alertAction.getActionName();
		
		// Thread dump tasks (type 4) go through execute, so they add no future to arrFutureList.
		if (alertSetting.isThreadDumpOn() && (alertAction.getActionType() == 4)) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Thread dump is on and in action thread dump is enable");
			
			ArrayList alertTDExecutor = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlert, alertAction.getAlertThreadDumpDTO(), alertAction.getActionType(), key, alertPolicy, alertAction);
			if (alertTDExecutor != null) {
				// Queued as they are, so that clearTDFromPool finds them in the pool's queue.
				for(int i = 0; i < alertTDExecutor.size(); i++) {
					executorPool.execute((Runnable) alertTDExecutor.get(i));
				}
			}
		}
		
		// Heap dump (type 8) and CPU profiling (type 9) use the same manager call, told apart by
		// the action type passed in. Because submit wraps each task in a FutureTask,
		// clearTDFromPool does not find these in the queue.
		if (alertSetting.isHeapDumpOn() && (alertAction.getActionType() == 8)) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Heap dump is on and in action heap dump is enable");
			
			ArrayList alertTDExecutor = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlert, alertAction.getAlertThreadDumpDTO(), alertAction.getActionType(), key, alertPolicy, alertAction);
			if (alertTDExecutor != null) {
				for(int i = 0; i < alertTDExecutor.size(); i++) {
					Future alertTDExecutorFuture = executorPool.submit((Runnable) alertTDExecutor.get(i));
					arrFutureList.add(alertTDExecutorFuture);
				}
			}
		}
		
		if (alertSetting.isCpuProfilingOn() && (alertAction.getActionType() == 9)) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "CPU Profiling is on and in action cpu profiling is enable");
			
			ArrayList alertTDExecutor = alertTDManager.takeThreadDumpForGeneretedAlertRules(activeAlert, alertAction.getAlertThreadDumpDTO(), alertAction.getActionType(), key, alertPolicy, alertAction);
			if (alertTDExecutor != null) {
				for(int i = 0; i < alertTDExecutor.size(); i++) {
					Future alertTDExecutorFuture = executorPool.submit((Runnable) alertTDExecutor.get(i));
					arrFutureList.add(alertTDExecutorFuture);
				}
			}
		}
		
		// run script action
		if (alertSetting.isRunScriptOn() && (alertAction.getActionType() == 5)) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Run Command is enable for policy = "+alertPolicy.getPolicyName());
			
			// The command is started with execute and not tracked in arrFutureList.
			runCommand(activeAlert, alertAction.getRunCommandAction(),listEmailRecipient, alertPolicy, alertAction);
		}
		
		// Only records this alert with the SNMP manager; the trap tasks are queued later in
		// performAction.
		if (alertSetting.isSNMPOn() && (alertAction.getActionType() == 7))
		{
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "SNMP is on so going to take TRAP.");
			alertSNMPManager.getSNMPExecutorProcess(activeAlert);   
		}
		
		if (alertSetting.isAlertToExtOn() && (alertAction.getActionType() == 10)) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "manageActionsToPerform", "", "", "Send Alert To Extension is enable in setting and action. Extension Name in action = "+
                                                                                     alertAction.getExtensionName()+", Selected Extensions - "+alertSetting.getSelectedExtensions());
			
			// A null executor means no extension task is queued for this alert.
			AlertExtensionExecutor alertExtensionExecutor = alertExtensionManager.getAlertExtensionExecutor(activeAlert, alertAction.getExtensionName(), alertPolicy, alertAction);
			if (alertExtensionExecutor != null) {
				Future alertExtensionExecutorFuture = executorPool.submit(alertExtensionExecutor);
				arrFutureList.add(alertExtensionExecutorFuture);				
			}
		}
	}
	
	private boolean validateAlertType(AlertPolicy alertPolicy, SpecifiedRule specifiedRule, ActiveAlerts activeAlert) {
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "validateAlertType", "", "", "Method Called.");
		
		// Type 0 (all rules) checks the policy's alert type; otherwise the listed rule's alert
		// type is used. Alert type 2 matches either kind. Example: policy type 0 with alert type 1
		// and an active alert of type 2 returns false.
		if(alertPolicy.getRulePolicyType() == 0) 
		{
			if(alertPolicy.getAlertType() == 2) {
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, "validateAlertType", "", "", "Applicable for both capacity and behavioural");
			}
			else {
				if(activeAlert.getAlertType() != alertPolicy.getAlertType()) {
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "validateAlertType", "", "", "Policy is applicable for = "+activeAlert.getAlertType());
					return false;
				}
			}
		}
		else {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "validateAlertType", "", "", " specifiedRule = "+specifiedRule);
			
			if(specifiedRule.getAlertType() == 2) {
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, "validateAlertType", "", "", " Policy is applicable for both");
			} else {
				if(activeAlert.getAlertType() != specifiedRule.getAlertType()) {
					if(AlertSetting.alertDebugLevel > 2)
						Log.debugLogAlways(className, "validateAlertType", "", "", "Policy is applicable for = "+specifiedRule.getAlertType());
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * The setting is replaced before the checks, so the tests below read the new values.
	 */
	public void updateAlertSetting(AlertSetting alertSetting) {
		this.alertSetting = alertSetting;
		// Only logs; no mail state is changed here.
		if(!this.alertSetting.isMailOn() && (alertSetting.isClearAllMail() == 1))
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "updateAlertSetting", "", "", "Mail");
		 // Switching thread dumps off takes the waiting thread dumps out of the pool (see
		 // clearTDFromPool).
		 if(!this.alertSetting.isThreadDumpOn()) {
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, "updateAlertSetting", "", "", "Thread Dump is off in Global Setting.So, going to clear Thread Pool of Thread Dump");
			clearTDFromPool();
		}
	}
	
	private void clearTDFromPool() {
		if(AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "clearTDFromPool", "", "", "Method called");
		
		// Thread dumps still waiting in the pool's queue are taken out without waiting on any task;
		// a thread dump already started runs to its end.
		for(Runnable runnable : executorPool.getQueue()) {
			if(runnable instanceof AlertTDExecutor) {
				AlertTDExecutor alertTDExecutor = (AlertTDExecutor)runnable;
				// Only tasks queued with execute are found here, since submitted tasks sit in the
				// queue wrapped in a FutureTask.
				executorPool.remove(alertTDExecutor);
			}
		}  
	}
	
	private void sendSMS(AlertExInfo alertEx, AlertSetting alertSetting){
	}
	
	private void sendAlertMail(ArrayList<ActiveAlerts> arrActiveAlerts, AlertAction mailAction, AlertPolicy alertPolicy){
		// The list must not be empty; performAction calls this only when its filtered list has at
		// least one alert, and the test run comes from the first alert.
		AlertExMailInfo alertExMailInfo = new AlertExMailInfo(arrActiveAlerts.get(0).getTestRun(), mailAction.getActionType());
		
		alertExMailInfo.setActionObj(mailAction);
		alertExMailInfo.setAlertPolicy(alertPolicy);
		// Mail uses the action's receiver, subject, pre text and post text.
		if(alertSetting.isMailOn() && (mailAction.getActionType() == 1)) {
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "sendAlertMail", "", "", "Method Called. array Active Alert: "+arrActiveAlerts+", mail receiver = "+mailAction.getEmailReceiver()+", mailSubject = "+mailAction.getTxtMailSubject()+", preText = "+mailAction.getPreText()+",postText = "+mailAction.getPostText()+", actionType = "+mailAction.getActionType());
			
			alertExMailInfo.setSendToMail(mailAction.getEmailReceiver());
			alertExMailInfo.setMailSubject(mailAction.getTxtMailSubject());
			alertExMailInfo.setPreText(mailAction.getPreText());
			alertExMailInfo.setPostText(mailAction.getPostText());
		} 
		else if(alertSetting.isSMSOn() && mailAction.getActionType() == 2) {
			if(AlertSetting.alertDebugLevel > 0)
				Log.debugLogAlways(className, "sendAlertMail", "", "", "Method Called. array Active Alert: "+arrActiveAlerts+", mail receiver = "+getSMSMailIds(mailAction.getSMSReceiver())+", mailSubject = , preText = ,postText = , actionType = "+mailAction.getActionType());
			
			alertExMailInfo.setSendToMail(getSMSMailIds((mailAction.getSMSReceiver())));
			alertExMailInfo.setMailSubject("");
			alertExMailInfo.setPreText("");
			alertExMailInfo.setPostText("");
		}
		
		alertExMailInfo.setArrActiveAlerts(arrActiveAlerts);
		
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "sendAlertMail", "", "", "Going to send mail");
		// Queued with execute, so no future is kept for the mail.
		executorPool.execute(alertExMailInfo);
	}
	
	public void onNewTestRun()
	{
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "onNewTestRun", "", "", "Method called");
		
		// Cleared before the topology is read, so dump state from the previous test run does not
		// carry over.
		alertTDManager.clearTDMap();
		
		// The topology name comes from the primary running test run's data for the AlertEngine
		// component.
		String topologyName = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(), "AlertEngine").getTopologyName();
		// Nulling the held topology makes readTopology build a new one.
		topologyDTO = null;
		readTopology(topologyName); // re-read the topology
	}
	
	private void runCommand(ActiveAlerts activeAlert, RunCommandAction runCommandAction, String listEmailRecipient, AlertPolicy alertPolicy, AlertAction alertAction)
	{
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "runCommand", "", "", "Method Called. Active Alert: "+activeAlert+"\n Rum Commad = "+runCommandAction+", listEmailRecipient = "+listEmailRecipient);
			
		/*** create the thread for run command ***/
		String server = activeAlert.getServer();
		
		// A null, "-" or empty server name falls back to the topology name, which then goes into
		// the action log entry.
		if(activeAlert.getServer() == null || activeAlert.getServer().equals("-") || activeAlert.getServer().equals("")) {
			server = activeAlert.getTopologyName();
			if(AlertSetting.alertDebugLevel > 0)
				Log.errorLog(className, "runCommand", "", "", "Topology Name = "+activeAlert.getTopologyName()+", Sever Name is not compatible. "+activeAlert.getServer());
		}
		
		ActionLoggerDTO actionLoggerObj = new ActionLoggerDTO();
		actionLoggerObj.fillActionLoggerDTO(activeAlert, alertPolicy, alertAction, server);
		
		// The executor receives the topologyDTO held now, which is null until readTopology has
		// run.
		RunCommandExecutor runCommandExecutor = new RunCommandExecutor(activeAlert, runCommandAction, alertSetting, listEmailRecipient, topologyDTO, modelObj);
		runCommandExecutor.setActionLogger(actionLoggerObj);
		
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "runCommand", "", "", "Going to run command");
		// Queued with execute and not tracked, and still subject to the pool's rejection handler
		// when full.
		executorPool.execute(runCommandExecutor);
	}
	
	public static void main (String[] args)
	{
		Thread th = new Thread("thdump")
				{
					public void run()
					{
						System.out.println("Thread:"+this.getName());
					}
					
				};
		
		Thread tread = new Thread("mail")
		{
			public void run()
			{
				System.out.println("Thread Dump:"+this.getName());
			}
			
		};
	}
	
	
	/**
	 * Returns the map held by this object, so changes made through it are seen by
	 * manageAlertActions.
	 */
	public HashMap<Integer, ArrayList<ActiveAlerts>> getHmCapacityActiveAlert() {
		return hmCapacityActiveAlert;
	}

	/**
	 * Replaces the map outright; the next manageAlertActions call reads the new one.
	 */
	public void setHmCapacityActiveAlert(
			HashMap<Integer, ArrayList<ActiveAlerts>> hmCapacityActiveAlert) {
		this.hmCapacityActiveAlert = hmCapacityActiveAlert;
	}

	public HashMap<Integer, ArrayList<ActiveAlerts>> getHmBehaviorActiveAlert() {
		return hmBehaviorActiveAlert;
	}

	/**
	 * Same rule as the capacity setter: the new map is used from the next manageAlertActions call.
	 */
	public void setHmBehaviorActiveAlert(
			HashMap<Integer, ArrayList<ActiveAlerts>> hmBehaviorActiveAlert) {
		this.hmBehaviorActiveAlert = hmBehaviorActiveAlert;
	}

	/************** read topology *****************/
	public void readTopology(String topologyName)
	{
		try
		{
			// The topology object is built only when none is held. onNewTestRun clears it first,
			// so the topology is read again for each new test run.
			if(topologyDTO == null) {
				topologyDTO = new TopologyDTO();
				topologyDTO.setTopologyName(topologyName);
				topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
				topologyDTO.getTopologyObject();
			}
			
			if(AlertSetting.alertDebugLevel > 1)
				Log.debugLogAlways(className, "readToplogy", "", "", "topology has "+topologyDTO);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The new setting is stored first so the SMTP properties are set from it.
	 */
	public void updateSmtpSetting(AlertSetting alertSetting2) {
		this.alertSetting = alertSetting2;
		
		setMailProperty.setSmtpProperty(alertSetting);   //sets the value of alert setting in smtp property
	}
}
