/*
 * Turns a dashboard request to start, stop or restart monitors into one runtime command keyword
 * and returns a message for the user. getMonitorStatus maps the request's numeric hierarchy level,
 * operation type and operation mode to text, builds the keyword, and passes it to
 * executeRuntimeCmd, which applies it through FileBean for the request's test run. The returned
 * pair of success flag and text becomes the message, and an exception in either method ends in a
 * null return.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.params.StartStopMonitorParam;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class StartStopMonitorHandler 
{
	private static final String className = "StartStopMonitorHandler";
	/**
	 * Numeric codes kept as strings; each comparison below parses them with Integer.parseInt
	 * before matching them against the request's int fields.
	 */
	public static String START = "0";
	public static String STOP = "1";
	public static String RESTART = "2";
	
	public static String OPERATION_MODE_ALL = "0";
	public static String OPERATION_MODE_SELECTED = "1";
	
	public static String HM_TIER = "0";
	public static String HM_SERVER = "1";
	public static String HM_INSTANCE = "2";
	public static String HM_DOMAIN = "3";
	public static String HM_REGION = "4";
	
	/**
	 * Returns the message to show, with failMsg in front when the command reports failure, or null
	 * when any step throws.
	 */
	public String getMonitorStatus(StartStopMonitorParam startStopMonitorParam)
	{
		String monKeyword = "";
		String failMsg = "";
		String successMsg = "";
		String message = null;
		Object[] strResultObj = null;
		String []monKeywordArr = new String[1];
		String hierarchyLevel = "NA";
		String operationType = "NA";
		String hierarchy = "NA";
		
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getMonitorStatus", "", "", "Method Called. startStopMonitorParam = " + startStopMonitorParam);
			
			// Example: "T1>S1>I1" splits into three segments; an instance-level request (2) keeps
			// all three, and a server-level one (1) keeps "T1>S1". If the string has fewer
			// segments than the level needs, indexing throws and the method returns null.
			String[] arrSplitHierarchy = startStopMonitorParam.getVectorHierarchy().split(">");
			
			if(startStopMonitorParam.getHmLevel() == Integer.parseInt(HM_TIER))
			{
				hierarchyLevel = "Tier";
				hierarchy = arrSplitHierarchy[0];
			}
			else if(startStopMonitorParam.getHmLevel() == Integer.parseInt(HM_SERVER))
			{
				hierarchyLevel = "Server";
				hierarchy = arrSplitHierarchy[0] + ">" + arrSplitHierarchy[1];
			}
			else if(startStopMonitorParam.getHmLevel() == Integer.parseInt(HM_INSTANCE))
			{
				hierarchyLevel = "Instance";
				hierarchy = arrSplitHierarchy[0] + ">" + arrSplitHierarchy[1] + ">" + arrSplitHierarchy[2];
			}
			else if(startStopMonitorParam.getHmLevel() == Integer.parseInt(HM_DOMAIN))
			{
				hierarchyLevel = "Domain";
				hierarchy = arrSplitHierarchy[0];
			}
			else if(startStopMonitorParam.getHmLevel() == Integer.parseInt(HM_REGION))
			{
				hierarchyLevel = "Region";
				hierarchy = arrSplitHierarchy[0] + ">" + arrSplitHierarchy[1];
			}
			else
				Log.errorLog(className, "getMonitorStatus", "", "", "Operation mode " + startStopMonitorParam.getHmLevel() + " is invalid.");
			
			
			
			// An unknown operation code leaves operationType as "NA", and that text is still
			// placed in the command.
			if(startStopMonitorParam.getOperationType() == Integer.parseInt(START))
				operationType = "START_MONITOR";
			else if(startStopMonitorParam.getOperationType() == Integer.parseInt(STOP))
				operationType = "STOP_MONITOR";
			else if(startStopMonitorParam.getOperationType() == Integer.parseInt(RESTART))
				operationType = "RESTART_MONITOR";
			//******** OPERATION TYPE DONE ********
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getMonitorStatus", "", "", "hierarchy = "+ hierarchy + ", operationType = " + operationType);
			
			// The keyword is laid out as operation, scope, group id or NA, NA, hierarchy. For
			// start, all monitors and hierarchy "T1>S1" it is "START_MONITOR AllMon NA NA T1>S1";
			// selected mode with group 7 gives "START_MONITOR GroupMon 7 NA T1>S1".
			if(startStopMonitorParam.getOperationMode() == Integer.parseInt(OPERATION_MODE_ALL))
			{
				failMsg = "All monitors on selected " + hierarchyLevel + " not started successfully due to :";
				successMsg = "All monitors on selected " + hierarchyLevel + " started successfully.";
				monKeyword = operationType + " AllMon NA NA " + hierarchy;
				monKeywordArr[0] = monKeyword;
			}
			else if(startStopMonitorParam.getOperationMode() == Integer.parseInt(OPERATION_MODE_SELECTED))
			{
				failMsg = "Selected monitor on selected " + hierarchyLevel +  " not started successfully due to :";
				successMsg = "Selected monitor on selected " + hierarchyLevel +  " started successfully.";
				monKeyword = operationType + " GroupMon " + startStopMonitorParam.getGroupId() + " NA " + hierarchy;
				monKeywordArr[0] = monKeyword;
			}
			else
				Log.errorLog(className, "", "", "", "Operation mode " + startStopMonitorParam.getOperationMode() + " is invalid.");
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getMonitorStatus", "", "", "Command = " + monKeywordArr[0] + ", failMsg = " + failMsg + ", successMsg = " + successMsg);
			
			strResultObj = executeRuntimeCmd(monKeywordArr, failMsg, successMsg, startStopMonitorParam.getTestRun(), startStopMonitorParam.getUserName(), startStopMonitorParam.getUserRole());
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getMonitorStatus", "", "", "resultObj = " + strResultObj);
			
			// Index 0 holds the success flag, read through its string form, and index 1 holds the
			// text. A null or too-short result array throws here and leads to the null return.
			if(!Boolean.parseBoolean(strResultObj[0].toString()))
				message = failMsg + "\n" + strResultObj[1].toString();
			else 
				message = strResultObj[1].toString();
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getMonitorStatus", "", "", "message = " + message);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getMonitorStatus", "", "", "Exception - ", e);
			return null;
		}
		
		return message;
	}
	
	/**
	 * Applies the command keywords to the given test run as the given user and role, and returns
	 * FileBean's result array, or null when anything throws.
	 */
	public Object[] executeRuntimeCmd(String[] monKeyword, String failMsg, String successMsg, String testRun, String userName, String userRole)	
	{
		Object[] vecResultObj = null;
		
		try	
		{
			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, "executeRuntimeCmd", "", "", "Method Called. monKeyword = " + monKeyword + ", failMsg = " + failMsg + ", successMsg = " + successMsg + ", userName = " + userName);
			
			StringBuffer ret = null;
			ret = new StringBuffer();

			FileBean fobj = new FileBean("2", userName);
			fobj.setUserRole(userRole);
			// Logs go under the work path at webapps/logs/TR<testRun>/; for example, test run
			// "1234" gives ".../webapps/logs/TR1234/". testRun must also parse as an int,
			// otherwise the method returns null.
			vecResultObj = fobj.applyRunTimeChanges(Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/", monKeyword, Integer.parseInt(testRun),"", false,"","","",ret);

			if(ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, "executeRuntimeCmd", "", "", "Size of vecResultObj = " + vecResultObj.length + ", vecResultObj = " + vecResultObj);
			
			// An empty result is only logged; it is still returned to the caller.
			if(vecResultObj.length == 0)
				Log.errorLog(className, "executeRuntimeCmd", "", "", "Result from command execution is null.");
		}
		catch(Exception e)	{
				Log.stackTraceLog(className, "executeRuntimeCmd", "", "", "Exception - ", e);
				return null;
			}
		
		return vecResultObj;
	}
}//class
