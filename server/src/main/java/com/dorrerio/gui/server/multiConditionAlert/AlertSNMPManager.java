/*
 * Groups active alerts into batches and turns each batch into an AlertSNMPExecutor. The
 * constructor reads a MIB mapping file into an ordered map from alert field name to OID, and every
 * executor built later receives that same map. Callers first pass alerts one at a time to
 * getSNMPExecutorProcess, which files each under a group key, then call getSNMPExecutor to get one
 * executor per stored group. hmBusyServers is the state both calls share, and nothing in this
 * class clears it, so groups keep adding up across calls on the same instance.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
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
import pac1.Bean.Config;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.SNMPSettings;
import pac1.Bean.rptUtilsBean;

public class AlertSNMPManager {

	private static final Logger logger =
	LogManager.getLogger(AlertSNMPManager.class);
/**
 * Each key is a rule id when grouping at rule level, or a size-based key otherwise; the list holds
 * the alerts that one executor sends together.
 */
public HashMap<String,ArrayList<ActiveAlerts> > hmBusyServers;	

	

/*hmBusyServers<rule id or running index, related alerts>*/
	
///Field indices of entries in the MIB mapping file
private byte ALERT_FIELD_IDX = 0;	
/**
 * The name field at this index is never read; only the field name (index 0) and the OID (index 2)
 * go into oidMap.
 */
private byte ALERT_MIB_FIELD_NAME_IDX = 1;	
private byte ALERT_MIB_FIELD_OID_IDX = 2;

/**
 * Stays null when the mapping file cannot be read, and getSNMPExecutor then hands that null to
 * every executor; LinkedHashMap keeps the file's line order.
 */
private LinkedHashMap<String, String> oidMap = null;

	public AlertSNMPManager() {
		hmBusyServers = new HashMap<>();
		loadOIDfromSNMPMIBMappingFile();
	}
	
	private void loadOIDfromSNMPMIBMappingFile() 
	{
	  String filePath = null;
	  // filePath is decided on behalf of netstorm.alert.enableRuleLevelTrap keyword
	  if(Config.getIntValue("netstorm.alert.enableRuleLevelTrap", "1").equals("0"))
	    filePath = Config.getWorkPath() + "/webapps/sys/" + ".snmpMIBMapping.conf";
	  else
	    filePath = Config.getWorkPath() + "/webapps/sys/" + ".snmpMcMIBMapping.conf"; 
	  logger.debug("Method called. filePath : {}", filePath);
	  Vector snmpFieldLists = rptUtilsBean.readFileInVector(filePath);

	  logger.debug("snmpFieldLists : {}",snmpFieldLists);
	  // Returning here leaves oidMap null instead of an empty map.
	  if(snmpFieldLists == null)
	  {
	    logger.error("snmpFieldLists is comming null so returning ....");
	    return;
	  }

	  oidMap = new LinkedHashMap<>();
	  for(Object obj : snmpFieldLists)
	  {
	    String snmpFieldName = ((String)obj);
	    // Lines that do not start with "alert_" are ignored.
	    if(snmpFieldName.startsWith("alert_"))
	    {
	      String[] arrSnmpFieldName = rptUtilsBean.split(snmpFieldName, "|");

	      //Only entries with exactly three fields are used
	      if(arrSnmpFieldName.length != 3) 
	        continue;

	      // A line such as "alert_severity|severityName|1.3.6.1.4.1.1" maps "alert_severity" to
	      // "1.3.6.1.4.1.1"; a repeated field name overwrites the value but keeps its first
	      // position.
	      oidMap.put(arrSnmpFieldName[ALERT_FIELD_IDX].trim(), arrSnmpFieldName[ALERT_MIB_FIELD_OID_IDX].trim());
	    }
	  }

	  logger.trace("oidMap : {}", oidMap);
	}
	
	/**
	 * Appends the alert to the list under its key, creating the list on first use, so at rule
	 * level all alerts of one rule end up in a single executor.
	 */
	public void getSNMPExecutorProcess(ActiveAlerts relatedalertObj, boolean isAtRuleLevel) {
		try {
			String key = "-1";
			if(isAtRuleLevel)
			{
			  key = relatedalertObj.getRuleId() +"";
			}
			else
			{
    		// The key is the current number of groups, so with groups "0".."2" present the next
    		// alert gets key "3" and a list of its own.
    		key = hmBusyServers.size() + "";
			}
			logger.debug(" hmBusyServers before : {}", hmBusyServers);
    	
    	if(hmBusyServers.get(key) == null) {
    		ArrayList<ActiveAlerts>lstRelatedAlerts= new ArrayList<>();
    		lstRelatedAlerts.add(relatedalertObj);
    		hmBusyServers.put(key, lstRelatedAlerts);
    	} else {
    		logger.debug(" hmBusyServers at : {}", hmBusyServers.get(key));
    		hmBusyServers.get(key).add(relatedalertObj);
    	}
    	
    	logger.trace("isAtRuleLevel : {}, hmBusyServers : {}",isAtRuleLevel, hmBusyServers);
		}
		catch(Exception e) {
			logger.error("Exception:", e);
		}
	
	}
	
	/**
	 * All executors share oidMap and the action's indices id, and each logger DTO is filled from
	 * the first alert of its group; an exception stops the loop and only the executors built so
	 * far are returned.
	 */
	public ArrayList<AlertSNMPExecutor> 	getSNMPExecutor(SNMPSettings settings, PolicyDTO policy, AlertAction action)
	{
		ArrayList<AlertSNMPExecutor> listSNMPExecutor = new ArrayList<>();

		try 
		{
			for (Map.Entry<String, ArrayList<ActiveAlerts> > entry : hmBusyServers.entrySet()) 
			{
				AlertSNMPExecutor alertSNMPExecutor = new AlertSNMPExecutor(entry.getValue(), settings);
				alertSNMPExecutor.setOidMap(oidMap);
				alertSNMPExecutor.setIndices_id(action.getIndices_id());
				
				ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO(); 
				
				// The action's own SNMP settings, not the settings argument, choose rule-level or
				// per-alert logging, and only the first action type is logged.
				if(action.getSnmpSettings().isAtRuleLevel())
					actionLoggerDTO.fillActionLoggerDTOMultiConditionForRule(entry.getValue().get(0), policy, action.getActionTypeList().get(0), entry.getValue().get(0).getVectorName());
				else
					actionLoggerDTO.fillActionLoggerDTOMultiCondition(entry.getValue().get(0), policy, action.getActionTypeList().get(0), entry.getValue().get(0).getVectorName());
				
				alertSNMPExecutor.setActionLoggerDTO(actionLoggerDTO);
				listSNMPExecutor.add(alertSNMPExecutor);
			}
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
		return listSNMPExecutor;
	}
	
	/**
	 * Feeds the same alert five times at non-rule level, which gives keys "0" to "4" and five
	 * single-alert groups, then submits whatever executors come back to a pool.
	 */
	public static void main (String []args ) {
		System.out.println("hello");
		AlertSNMPManager asm = new AlertSNMPManager();
		ActiveAlerts relatedalertObj = new ActiveAlerts();
		SNMPSettings  snmpSettings = new SNMPSettings();
		
		ThreadFactory threadFactory = Executors.defaultThreadFactory();
		ArrayList<Future<?>> futures = new ArrayList<Future<?>>();
		RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler()
		{

			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			}
			
		};
		// The pool has 5 core threads, at most 100, and a queue of 2; the handler above drops
		// rejected tasks without any action.
		ThreadPoolExecutor executerServer = new ThreadPoolExecutor(5, 100, 300L, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(2), threadFactory, rejectHandler);
		for(int i=0; i < 5 ; i++) {
			if(i == 1) {
				relatedalertObj.setServer("hi");
			}
			asm.getSNMPExecutorProcess(relatedalertObj, false);
		}
		ArrayList<AlertSNMPExecutor> lst = asm.getSNMPExecutor(snmpSettings, null, null);
		System.out.println(lst);
		if(lst != null)
		{
			for (int i = 0; i < lst.size(); i++)
			{
				futures.add(executerServer.submit(lst.get(i)));
			}
		
		}
		executerServer.shutdown();
		
	}
}
