/*
 * Keeps a per-vector list of recent multi-condition alerts in the dashboard DAO. A single instance
 * registers itself with ActiveAlertDataClient when the class is first initialized and receives
 * updateActiveAlert callbacks. Each callback requires a running primary test run, stores the map
 * back into the DAO if none existed, and appends the alert only when its event status is 1. Before
 * that append, an existing list for the same vector drops entries older than twice the run's
 * progress interval.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlertDataDTO;
import pac1.Bean.multiConditionAlert.ActiveAlertDataObserver;

public class AlertMultiConditionObserver implements ActiveAlertDataObserver
{
	/**
	 * Created eagerly, so the constructor's registration happens once, at class initialization.
	 */
	private volatile static AlertMultiConditionObserver alertMultiConditionObserver = new AlertMultiConditionObserver();
	private static String className = "AlertMultiConditionObserver";
	
	private AlertMultiConditionObserver()
	{
		ActiveAlertDataClient.getInstance().registerClient(this.getClass().getSimpleName(), this); 
	}

	public static AlertMultiConditionObserver getInstance()
	{
		return alertMultiConditionObserver;
	}
	
	/**
	 * Nothing is done when the alert process ends; the stored lists stay in the DAO.
	 */
	@Override
	public void processEnded() 
	{
	}
	
	/**
	 * The running-run check comes before the null check on dto, so with no run active even a null
	 * dto only logs the no-run message.
	 */
	@Override
	public void updateActiveAlert(ActiveAlertDataDTO dto) 
	{
		String methodName = "updateActiveAlert";
		if(ModuleDebugLevel.webDashboardLogs > 1)
			Log.debugLogAlways(className, methodName, "", "", "Method called");
		
		WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
		HashMap<String , ArrayList<ActiveAlertDataDTO>> mulAlertHashMap =  webDashboardDataDAOObj.getMulAlertHashMap();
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
		// On the first callback a new map is stored in the DAO. A dto whose status is not 1 still
		// leaves an empty list under its vector name.
		if(mulAlertHashMap == null)
		{
			mulAlertHashMap = new HashMap<String, ArrayList<ActiveAlertDataDTO>>();
			webDashboardDataDAOObj.setMulAlertHashMap(mulAlertHashMap);
			String key = dto.getVectorName();
			ArrayList<ActiveAlertDataDTO> elementList = mulAlertHashMap.get(key);
			if(elementList == null)
			{
				elementList = new ArrayList<ActiveAlertDataDTO>();
				// Event status 1 marks a new event
				if(dto.getEventStatus() == 1)
					elementList.add(dto);
				mulAlertHashMap.put(key, elementList);
			}
		}
		else
		{
			String  key = dto.getVectorName();
			
			ArrayList<ActiveAlertDataDTO> list = mulAlertHashMap.get(key);
			if(list == null)
			{
				list = new ArrayList<ActiveAlertDataDTO>();
				if(dto.getEventStatus() == 1)
					list.add(dto);
				mulAlertHashMap.put(key, list);
			}
			else
			{
				// Drop alerts older than two progress intervals
				ListIterator<ActiveAlertDataDTO> it = list.listIterator();
				while(it.hasNext())
				{
					long alertTimeLong =  it.next().getAlertTimeLong();
					// Example: with progressInterval 10000, an alert 25000 ms old is removed
					// (25000 > 20000), while one 15000 ms old stays. Only the incoming vector's
					// list is pruned.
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
