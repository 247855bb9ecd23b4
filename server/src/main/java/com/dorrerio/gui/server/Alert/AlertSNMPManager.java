/*
 * Queues active alerts and turns each one into an SNMP executor task. The constructor loads a MIB
 * mapping file into an ordered map from alert field name to OID, and that one map is handed to
 * every executor. getSNMPExecutorProcess stores alerts in hmBusyServers under keys "0", "1", and
 * so on. getSNMPExecutor then builds one AlertSNMPExecutor per stored alert, with the SNMP
 * settings, the OID map and an action log record. main exercises this with a small thread pool.
 */
package com.dorrerio.gui.server.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;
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
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.SNMPSettings;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertSNMPManager
 
{
	private final String className = "AlertSNMPManager";
	/**
	 * Keys are the map size at insertion, as text; since nothing here removes entries, they run
	 * "0", "1", "2" without gaps.
	 */
	public  HashMap<String, ActiveAlerts> hmBusyServers;//key = insertion index, value = active alert
	/**
	 * Column positions in a mapping line of the form field|mibName|oid.
	 */
	private byte ALERT_FIELD_IDX = 0;
	private byte ALERT_MIB_FIELD_NAME_IDX = 1;
	private byte ALERT_MIB_FIELD_OID_IDX = 2;
	private LinkedHashMap<String, String> oidMap = null;

	public AlertSNMPManager()
	{
		hmBusyServers = new HashMap<String, ActiveAlerts>();
		loadOIDfromSNMPMIBMappingFile();
	}
	
	/**
	 * Keeps only lines that start with "alert_" and split into exactly three "|" fields; for
	 * example "alert_x | nameX | 1.2.3" maps "alert_x" to "1.2.3", and the middle field is not
	 * stored.
	 */
	private void loadOIDfromSNMPMIBMappingFile()
	{
	  String filePath = Config.getWorkPath()+"/webapps/sys/"+".snmpMIBMapping.conf";
		if (AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "loadOIDfromSNMPMIBMappingFile", "", "", "Method called. filePath = " + filePath);
	  
	  Vector<String> snmpFieldLists = rptUtilsBean.readFileInVector(filePath);
	  if (AlertSetting.alertDebugLevel > 2)
			Log.debugLogAlways(className, "loadOIDfromSNMPMIBMappingFile", "", "", "snmpFieldLists = " + snmpFieldLists);

	  oidMap = new LinkedHashMap<String, String>();
	  String[] mibRowLine;
	  for(String lines: snmpFieldLists)
	  {
		if(!lines.startsWith("alert_"))
			continue;
		
		mibRowLine = rptUtilsBean.split(lines, "|");
		if(mibRowLine.length != 3)
			continue;
		oidMap.put(mibRowLine[ALERT_FIELD_IDX].trim(), mibRowLine[ALERT_MIB_FIELD_OID_IDX].trim());
	  }
	  if (AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "loadOIDfromSNMPMIBMappingFile", "", "", "oidMap = "+oidMap);
	}
	public void getSNMPExecutorProcess(ActiveAlerts objYourTask)
	{
		try {
		// With three alerts already stored the new key is "3"; adding the same alert object again
		// creates a new entry rather than replacing one.
		String serverKey = hmBusyServers.size()+"";
		hmBusyServers.put(serverKey, objYourTask); //Adding active alert to map
		if (AlertSetting.alertDebugLevel > 3)
			Log.debugLogAlways(className, "getSNMPExecutorProcess", "", "", "serverKey = " + serverKey+", hmBusyServers = "+hmBusyServers);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTcpDumpExecutorProcess", "", "", "Exception - ", e);
			
		}
	}
	/**
	 * Iterates HashMap keys, so executors come out in hash order, not insertion order. An
	 * exception stops the loop and returns the executors built so far, and every executor gets the
	 * same OID map.
	 */
	public  ArrayList<AlertSNMPExecutor> getSNMPExecutor(SNMPSettings snmpSetting, AlertPolicy policy, AlertAction root_action)
	{
	  ArrayList<AlertSNMPExecutor> commandList = null;
	  try
	  {
		commandList = new ArrayList<AlertSNMPExecutor>();
		for(String serverKey : hmBusyServers.keySet())
		{
				String tempServerKey = serverKey.toString();
				AlertSNMPExecutor alertSNMPObj ;
				
				Log.debugLogAlways(className, "getSNMPExecutor", "", "", "serverKey = "+ tempServerKey);
				alertSNMPObj = new AlertSNMPExecutor(hmBusyServers.get(tempServerKey),snmpSetting);
				alertSNMPObj.setOidMap(this.oidMap); 
				ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
				// The log record is filled from the alert, the policy, the root action and the
				// alert's vector name.
				actionLoggerDTO.fillActionLoggerDTO(hmBusyServers.get(tempServerKey), policy, root_action, hmBusyServers.get(tempServerKey).getVectorName());
				alertSNMPObj.setActionLoggerDTO(actionLoggerDTO);
				commandList.add(alertSNMPObj);			
		
		}
	  
	  }
	  catch(Exception e)
	  {
		Log.stackTraceLog(className, "getSNMPExecutor", "", "", "Exception - ", e);
	  }
	  return commandList;
	}
	/**
	 * Queues one ActiveAlerts object five times; setting its server at i == 1 affects all five
	 * entries because they share it. Null policy and action are passed to getSNMPExecutor.
	 */
	public static void main(String[] args)
	{
		System.out.println("hello");
		AlertSNMPManager as = new AlertSNMPManager();
		ActiveAlerts objYourTask = new ActiveAlerts();

		SNMPSettings settings = new SNMPSettings();
		
		ThreadFactory namedThreadFactory = Executors.defaultThreadFactory();
		ArrayList<Future<?>> ls = new ArrayList<Future<?>>();
		RejectedExecutionHandler rh = new RejectedExecutionHandler() {
			
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			}
		} ;
		
		// Core size 5, maximum 100, idle timeout 300 seconds, and a queue of 2; the empty handler
		// drops rejected tasks without any error.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 100, 300, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2),namedThreadFactory,rh);
		
		
		for(int i =0; i<5;i++)
		{
			if(i == 1)
				objYourTask.setServer("hi");
			
			as.getSNMPExecutorProcess(objYourTask);
		}
		
		ArrayList<AlertSNMPExecutor> a = as.getSNMPExecutor(settings,null,null);
		System.out.println(a);
		if(a != null)
		{
			for(int i=0; i< a.size(); i++)
				ls.add(executor.submit((Runnable) a.get(i)));
		}
		// Already submitted tasks still run, but no new ones are accepted.
		executor.shutdown();
			
	}

}
