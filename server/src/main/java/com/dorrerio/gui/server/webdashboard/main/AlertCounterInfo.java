/*
 * Builds a JSON snapshot of capacity and behavioural alert counts, by severity, for the running
 * test run. getCounterJson refreshes the count and enable fields from the listener's alert summary
 * and from whichever alert engine is active. It then has Gson serialize this object's own instance
 * fields. The refresh only happens when the requested run is the primary running one; otherwise
 * the current field values are serialized unchanged (zeros and false on a new instance).
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class AlertCounterInfo 
{
	/**
	 * Static, so Gson leaves it out of the JSON by default; it is used only as the log tag.
	 */
	private static String className = "AlertCounterInfo";
	int cpCriticalCount;
	int cpMajorCount;
	int cpMinorCount;
	
	int bhCriticalCount;
	int bhMajorCount;
	int bhMinorCount;
	
	boolean enableCapacity;
	boolean enableBehaviour;
	
	/**
	 * Captured once when the object is built; getCounterJson does not refresh it, so the JSON
	 * reports creation time.
	 */
	long  systemTimeInMills = System.currentTimeMillis();
	
	/**
	 * Returns this object as JSON, or "" if anything inside throws. For example, a non-numeric
	 * trNum makes Integer.parseInt throw NumberFormatException, which is caught here.
	 */
	public String getCounterJson(String trNum)
	{
		String methodName = "getCounterJson";
		if(ModuleDebugLevel.webDashboardLogs > 2)
			Log.debugLogAlways(className, methodName, "", "", "Method Called. nsListener trNum = "+ DashboardServerStartup.nsListener.getPrimaryRunningTR());
		
		try
		{
			// On a run mismatch the fields are left as they are and are still serialized below.
			if(DashboardServerStartup.nsListener.getPrimaryRunningTR() == Integer.parseInt(trNum))
			{
				AlertSummary alertSummary = DashboardServerStartup.nsListener.getAlertSummary();
				if(ModuleDebugLevel.webDashboardLogs > 2)
					Log.debugLogAlways(className, methodName, "", "", "alertSummary = " + alertSummary);
			
				AlertSetting alertSettingObj = null;
				
				// Engine state 1 selects the multi-condition alert engine
				if(DashboardServerStartup.getAlertEngineState() == 1)
					alertSettingObj = DashboardServerStartup.mcAlertEngine.alertSettingObj;
				else
					alertSettingObj = DashboardServerStartup.alertEngine.alertSettingObj;
				
				// With a null summary, the counts and both enable flags keep their earlier values.
				if(alertSummary != null)
				{
					cpCriticalCount = alertSummary.getCapacityCriticalCount();
					cpMajorCount = alertSummary.getCapacityMajorCount();
					cpMinorCount = alertSummary.getCapacityMinorCount();
						
					bhCriticalCount = alertSummary.getBehaviouralCriticalCount();
					bhMajorCount = alertSummary.getBehaviouralMajorCount();
					bhMinorCount = alertSummary.getBehaviouralMinorCount();
					
					if(alertSettingObj != null)
					{
						if(alertSettingObj.isAlertOn())
						{
							// Capacity is enabled by either capacity or prediction alerts. Both
							// flags are forced to false when alerts are off or no setting object
							// exists.
							if(alertSettingObj.isCapacityAlertOn() || alertSettingObj.isPredictionAlert())
								enableCapacity = true;
							else
								enableCapacity = false;
							
							if(alertSettingObj.isBehaviorAlertOn())	
								enableBehaviour = true;
							else
								enableBehaviour = false;
						}
						else
						{
							enableCapacity = false;
							enableBehaviour = false;
						}
					}
					else
					{
						enableCapacity = false;
						enableBehaviour = false;
					}
					
					if(ModuleDebugLevel.webDashboardLogs > 0)
						Log.debugLogAlways(className, methodName, "", "", "cpCriticalCount = " + cpCriticalCount + ", cpMajorCount = " + cpMajorCount + 
																	", cpMinorCount = " + cpMinorCount + ", bhCriticalCount = " + bhCriticalCount + 
																		", bhMajorCount = " + bhMajorCount + ", bhMinorCount = " + bhMinorCount);
				}
				else
				{
					if(ModuleDebugLevel.webDashboardLogs > 0)
						Log.debugLogAlways(className, methodName, "", "", "alertSummary is null. ");
				}
			}
			
			Gson gson = new GsonBuilder().create();
			
			return gson.toJson(this);
		}
		catch(Exception ex)
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.errorLog(className, methodName, "", "", "Exception - "+ ex);
		}
		return "";
	}
}
