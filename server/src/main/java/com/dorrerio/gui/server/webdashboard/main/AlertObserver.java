/*
 * Keeps a per-vector list of recent single-condition alerts in the DAO's alert map, separate from
 * the multi-condition map. One eagerly created instance registers with the AlertEx
 * ActiveAlertDataClient. Each updateActiveAlert callback needs a running primary test run and a
 * non-null dto, and it creates and stores the map if it is missing. For a vector that already has
 * a list, entries older than twice the progress interval are dropped, and then the dto is appended
 * only when its event status is 1.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlertDataDTO;
import pac1.Bean.AlertEx.ActiveAlertDataObserver;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;

/**
 * for Single condition Alert
 */
public class AlertObserver implements ActiveAlertDataObserver
{
	/**
	 * Eager creation means the constructor's client registration runs once, at class
	 * initialization.
	 */
	private volatile static AlertObserver alertObserver = new AlertObserver();
	private static String className = "AlertObserver";
	
	private AlertObserver()
	{
		ActiveAlertDataClient.getInstance().registerClient(this.getClass().getSimpleName(), this); 
	}

	public static AlertObserver getInstance()
	{
		return alertObserver;
	}
	
	/**
	 * Ending the process leaves the stored alert lists untouched.
	 */
	@Override
	public void processEnded() 
	{
	}
	
	@Override
	public void updateActiveAlert(ActiveAlertDataDTO dto) 
	{
		String methodName = "updateActiveAlert";
		if(ModuleDebugLevel.webDashboardLogs > 1)
			Log.debugLogAlways(className, methodName, "", "", "Method called");
		WebdashboardDataDAO webDashboardDataDAOObj  =  DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
		HashMap<String , ArrayList<ActiveAlertDataDTO>> alertHashMap =  webDashboardDataDAOObj.getAlertHashMap();
		int primaryTRRunning  = DashboardServerStartup.webDashboard.getNetstormListenerObj().getPrimaryRunningTR();
		if(primaryTRRunning == -1)
		{
			Log.errorLog(className, methodName, "", "", "No TestRun is running, so alert can not be generated " + primaryTRRunning);
			return;
		}
		long progressInterval = 0;
		if(primaryTRRunning  != -1)
			progressInterval = Scenario.getProgressInterval(primaryTRRunning);
		
		 if(dto == null)
		 {
			 Log.errorLog(className, methodName, "", "", "no alert data to add");
			 return;
		 }
		 
		 
		// First callback: the new map is saved into the DAO. A dto with status other than 1 still
		// creates an empty list for its vector.
		if(alertHashMap == null)
		{
			alertHashMap = new HashMap<String, ArrayList<ActiveAlertDataDTO>>();
			webDashboardDataDAOObj.setAlertHashMap(alertHashMap);
			String key = dto.getVectorName();
			ArrayList<ActiveAlertDataDTO> elementList = alertHashMap.get(key);
			if(elementList == null)
			{
				elementList = new ArrayList<ActiveAlertDataDTO>();
				// Event status 1 marks a new event
				if(dto.getEventStatus() == 1)
					elementList.add(dto);
				alertHashMap.put(key, elementList);
			}
		}
		else
		{
			String  key = dto.getVectorName();
			
			ArrayList<ActiveAlertDataDTO> list = alertHashMap.get(key);
			if(list == null)
			{
				list = new ArrayList<ActiveAlertDataDTO>();
				if(dto.getEventStatus() == 1)
					list.add(dto);
				alertHashMap.put(key, list);
			}
			else
			{
				// Drop alerts older than two progress intervals
				ListIterator<ActiveAlertDataDTO> it = list.listIterator();
				while(it.hasNext())
				{
					long alertTimeLong =  it.next().getAlertTimeLong();
					// Example: progressInterval 5000 gives a 10000 ms window, so an alert 12000 ms
					// old is removed and one 8000 ms old is kept.
					if((System.currentTimeMillis() - alertTimeLong) > (progressInterval *2))
					{
						it.remove();
					}
				}
				if(dto.getEventStatus() == 1)
					list.add(dto);
			}
		}
	}

}
