/*
 * Command-line tool that runs alert engine operations against a stored test run instead of a live
 * one. main parses four numeric arguments: the test run added to a fresh NetstormListener, an
 * operation selector (named trNumber), a rule ID and a data view mode. Each operation reloads
 * alert settings from file into the private AlertEngine and loads rules before working on it. It
 * then prints rule details, reads baseline data for one rule, or builds baseline data from stored
 * RTG data. Baseline creation keeps the static BaselineContainer.isOffline flag true while it
 * works and clears it after success or failure.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.Arrays;

import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.ManagerAlertExRules;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;

public class AlertOfflineTool
{
	/**
	 * Passed as the class tag in every Log call made here.
	 */
	private String className = "AlertOfflineTool";
	/**
	 * Built once in the constructor; each operation replaces its alertSettingObj from file before
	 * use, so settings are never carried from the constructor.
	 */
	private AlertEngine alertEngineObj = null;
	private NetstormListener nsListener = null;
	
	//Setting by default true. 
	boolean isReadFromRTG = true;
	/**
	 * Becomes true only when netstorm.alert.readFromAggregateRTG parses to 1; because
	 * isReadFromRTG starts true and is never changed here, the RTG part of the baseline-creation
	 * condition passes either way.
	 */
	boolean isReadFromAggrRTG = false;

	/**
	 * The listener supplies the test run number through getPrimaryRunningTR to every operation and
	 * is also handed to the engine.
	 */
	public AlertOfflineTool(NetstormListener nsListener){
		
		this.nsListener = nsListener;
		alertEngineObj = new AlertEngine(nsListener);
	}
	
	/**
	 * Acts on the engine held by DashboardServerStartup rather than alertEngineObj, printing the
	 * level before and after so the change can be checked on the console.
	 */
	private void setAlertDebugLevel(byte debugLevel){
		
		Log.debugLogAlways(className, "setAlertDebugLevel", "", "", "Method called.");
		System.out.println("Currently debug level is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj());
		DashboardServerStartup.alertEngine.alertSettingObj.setAlertDebugLevelObj(debugLevel);
		System.out.println("After setting debug level is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj());
		Log.debugLogAlways(className, "", "", "", "Method end. Debug level set to - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj() + ", in AlertSetting - " + AlertSetting.alertDebugLevel);
	}

	/**
	 * Like setAlertDebugLevel, this changes the view mode on DashboardServerStartup's engine, not
	 * on alertEngineObj; main calls it for operation 4.
	 */
	private void setAlertDataViewMode(byte dataViewMode){
		
		Log.debugLogAlways(className, "setAlertDataViewMode", "", "", "Method called.");
		System.out.println("Currently Data view mode is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
		DashboardServerStartup.alertEngine.alertSettingObj.setAlertDataViewMode(dataViewMode);
		System.out.println("After Data view mode is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
		Log.debugLogAlways(className, "", "", "", "Method end. Data view mode set to - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
	}

	/**
	 * Lists every loaded rule with its ID, name, baseline name and resolved vectors, without
	 * reading or creating any baseline data.
	 */
	private void showRuleDetailOffline() 
	{

    	String methodName = "showRuleDetailOffline";
    	Log.debugLogAlways(className, methodName, "", "", "Method called.");
		// Settings, a fresh rule manager and a baseline object are set up in that order so
		// loadAlertRuleFromFile has all three in place.
		alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();
		alertEngineObj.managerAlertRules = new ManagerAlertExRules();
		CreateBaselineData createBaselineDataObj = alertEngineObj.createBaselineObj();
		alertEngineObj.loadAlertRuleFromFile(createBaselineDataObj);
		
		TestRunDataType testRunDataType = new TestRunDataType();
		// Graph names from the stored run must reach the engine before the loop, since each rule's
		// vectors are resolved against them.
		TestRunData testRunData = new TestRunData(nsListener.getPrimaryRunningTR(), testRunDataType);
		alertEngineObj.setGraphNames(testRunData.graphNames);

		for (AlertRule tempRule : alertEngineObj.getArrAlertRules()) 
		{
		  // Empty slots in the rule array are skipped.
		  if (tempRule == null)
			continue;

		  // Turns the rule's group, graph, vector list and vector mode into concrete vector names
		  // for printing.
		  String[] alVectorList = alertEngineObj.getVectorListByGroupGraphID(tempRule.getGroupID(), tempRule.getGraphID(), 
				  tempRule.getAlVectorList(), tempRule.getVectorMode());
		  
		  System.out.println("RuleId = " + tempRule.getRuleID() + ", Rule Name = " + tempRule.getRuleName()+ ", Baseline Name = " + tempRule.getBehaviorBaselineName() + ", vector name = " + Arrays.toString(alVectorList));
		}
    	Log.debugLogAlways(className, methodName, "", "", "Method called.");
	}
	
	/**
	 * Builds baseline data offline: loads settings, product name and baseline configs, picks the
	 * default baseline, then, if alert mode and read flags allow, loads rules and reads the stored
	 * RTG data. Any failure clears isOffline and is rethrown as a RuntimeException.
	 */
	private void loadSettingsAndCreateOfflineBD()
	{
		try 
		{
	    	String methodName = "loadSettingsAndCreateOfflineBD";
	    	Log.debugLogAlways(className, methodName, "", "", "Method called.");
	    	CreateBaselineData createBaselineDataObj;
	    	alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();
			// Passes the debug level read from file back through its setter before
			// AlertSetting.alertDebugLevel is logged below.
			alertEngineObj.alertSettingObj.setAlertDebugLevelObj(alertEngineObj.alertSettingObj.getAlertDebugLevelObj());

			Log.debugLogAlways(className, methodName, "", "", "Debug Level : " + AlertSetting.alertDebugLevel+", Baseline Name - "+alertEngineObj.alertSettingObj.getDefaultBaseline()+", TR number = "+nsListener.getPrimaryRunningTR());

			String productName = RuleUtility.getProductName();
			alertEngineObj.setStrProductName(productName);

			// The baseline config mode is chosen from the product name before the rule manager and
			// baseline container are created.
			alertEngineObj.setBaselineConfigMode(productName);
			alertEngineObj.managerAlertRules = new ManagerAlertExRules();

	  		//Loading Baseline Container
			BaselineContainer.isOffline = true;
	  		// isOffline is already true here, so the container loads and later reads in offline
	  		// mode.
	  		alertEngineObj.loadBaselineContainer();
	  		alertEngineObj.getBaselineContainer().loadAlertBaselineConfigFromFile(productName);
	  		
	  		// With exactly one baseline config and a product other than NVSM, the default is
	  		// forced to "Load Index Based Baseline"; with, say, three configs, the configured
	  		// default name is resolved to a config ID by setDefaultBaselineIdx and stored.
	  		if((alertEngineObj.getBaselineContainer().getArrBaselineConfig().size() == 1) && !productName.equals("NVSM"))
	  		 	alertEngineObj.alertSettingObj.setDefaultBaseline("Load Index Based Baseline");
	  		else
	  		{
	  		 	String baselineConfigID = alertEngineObj.getBaselineContainer().setDefaultBaselineIdx(alertEngineObj.alertSettingObj.getDefaultBaseline());
	  		 	alertEngineObj.alertSettingObj.setDefaultBaseline(baselineConfigID);
	  		}
	  		//Must be called after setting the default baseline
	  		alertEngineObj.getBaselineContainer().checkBD(alertEngineObj.getRuleArrSize());
	  		
	  		// Initialises the container with the current time after checkBD has sized it against
	  		// the rule count.
	  		alertEngineObj.getBaselineContainer().init(System.currentTimeMillis());

			//Reading Aggregate RTG parameter from Config files.
	  		RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());
			// A missing or non-numeric key lands in the catch and is only logged; "1" sets
			// isReadFromAggrRTG true, any other number such as "0" leaves it false.
			try
	  		{
	  			int isReadAggrRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG"));
	  			if((isReadAggrRTG == 1)) isReadFromAggrRTG = true;
	  		}
			catch(Exception e) 
			{
				Log.errorLog(className, methodName, "", "", "Error : netstorm.alert.readFromAggregateRTG keyword is not set.");
			}
			
			// Records the mode and read flags that decide the branch below when profiling is on.
			if(AlertSetting.alertProfilingLogLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "Alert mode = " + alertEngineObj.getAlertMode() + ",netstorm.alert.readFromRTG = " +isReadFromRTG + ", netstorm.alert.readFromAggregateRTG = " + isReadFromAggrRTG + ", RuleUtility.vectorSeperator = " + RuleUtility.vectorSeperator);

	        try 
	        {
	        	if (alertEngineObj.getAlertMode() >= 1)
				{
				}
	        } 
	        catch (Exception e) 
	        {
				Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			}

			// Baseline creation happens only when alert mode is 1 or more and at least one read
			// flag is true.
			if (alertEngineObj.getAlertMode() >= 1 && (isReadFromRTG || isReadFromAggrRTG))
			{
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, methodName, "", "", "Test is running in Continuous Mode");
				
				createBaselineDataObj = alertEngineObj.createBaselineObj();
				if(AlertSetting.alertDebugLevel > 2)
					Log.debugLogAlways(className, methodName, "", "", "Load rules in memory, set baselineConfigIdx and initializing baseline data");

				// Rules are loaded with the baseline object, then the day type is reset to null
				// and the hour set so the container points at the current baseline slot before
				// data is read.
				alertEngineObj.loadAlertRuleFromFile(createBaselineDataObj);
				alertEngineObj.getBaselineContainer().setCurrentDayType(null);
				alertEngineObj.getBaselineContainer().setCurrentHourForBaselineConfig();

				// Tells the baseline object which stored run to read.
				createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());
				System.out.println("offline flag in baseline container - " + BaselineContainer.isOffline);
				readRTGDataForOfflineTest(createBaselineDataObj);
				// Cleared only after the read returns normally; a failure is handled by the outer
				// catch instead.
				BaselineContainer.isOffline = false;
				System.out.println("offline flag in baseline container - " + BaselineContainer.isOffline);
			}
		} 
		catch (Exception e) 
		{
			// Clearing here too means isOffline never stays true after an exception; the wrap lets
			// main report the failure.
			BaselineContainer.isOffline = false;
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reloads settings and the baseline container, resolves the default baseline, loads rules and
	 * then reads one rule's baseline data in the given view mode. Exceptions are printed and
	 * swallowed, and isOffline is left unchanged.
	 */
	private void readBaselineDataOffline(int ruleID, byte mode)
	{
		  	CreateBaselineData createBaselineDataObj;
	        try 
	        {
	        	String methodName = "readBaselineDataOffline";
	        	Log.debugLogAlways(className, methodName, "", "", "method called. ruleId = " +ruleID + ", dataViewMode = " + mode);
	            //Load alert settings from file into alertSettingObj
	        	alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();
	        	alertEngineObj.alertSettingObj.setAlertDebugLevelObj(alertEngineObj.alertSettingObj.getAlertDebugLevelObj());
	        	alertEngineObj.loadBaselineContainer();
		        String productName = RuleUtility.getProductName();
		        alertEngineObj.getBaselineContainer().loadAlertBaselineConfigFromFile(productName);
		        
		           // Unlike baseline creation, there is no single-config case here: the configured
		           // default name is always resolved through setDefaultBaselineIdx.
		           String baselineConfigID = alertEngineObj.getBaselineContainer().setDefaultBaselineIdx(alertEngineObj.alertSettingObj.getDefaultBaseline());
		           alertEngineObj.alertSettingObj.setDefaultBaseline(baselineConfigID);

		        alertEngineObj.getBaselineContainer().checkBD(alertEngineObj.getRuleArrSize());
		        createBaselineDataObj = alertEngineObj.createBaselineObj();
		        alertEngineObj.loadAlertRuleFromFile(createBaselineDataObj);
		        alertEngineObj.getBaselineContainer().readBaselineDataForRuleInOffline(ruleID, mode);
	        	
		        Log.debugLogAlways(className, methodName, "", "", "method end.");
	        	
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	}

	/**
	 * Reads the stored run's graph metadata and builds the engine's metric, moving and baseline
	 * structures, then feeds RTG data into baseline creation. The data runs from the baseline
	 * object's start timestamp up to the timestamp returned by getPrevHrTimeStamp(0).
	 */
	private  void readRTGDataForOfflineTest(CreateBaselineData createBaselineDataObj) 
	{
		try 
		{
			String methodName = "readRTGDataForOfflineTest";
			Log.debugLogAlways(className, methodName, "", "", "method called.");
			TestRunDataType testRunDataType = new TestRunDataType();
			TestRunData testRunData = new TestRunData(nsListener.getPrimaryRunningTR(), testRunDataType);
			alertEngineObj.setGraphNames(testRunData.graphNames);
			alertEngineObj.createLoadMetricStructure();
			// The cast applies before the division, so an interval of 15500 ms becomes 15500/1000
			// = 15 seconds, with the remainder dropped.
			alertEngineObj.setIntervalInSec((int)testRunData.interval/1000);
			if(AlertSetting.alertDebugLevel > 2)
				Log.debugLogAlways(className, methodName, "", "", "interval = " + testRunData.interval);

			alertEngineObj.createMovingAndBaselineDataStructure();
			long startTS = createBaselineDataObj.getStartTSToReadData();
			long endTS = BaselineUtility.getPrevHrTimeStamp(0);
			// A null first argument and -1 values are passed for the remaining selectors, and the
			// time window is startTS to endTS.
			alertEngineObj.readBaselineData(null, createBaselineDataObj, startTS, endTS, -1, (byte) -1);
			Log.debugLogAlways(className, methodName, "", "", "method end.");
		} 
		catch (Exception e) 
		{
			// Rethrown so loadSettingsAndCreateOfflineBD's catch clears isOffline.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Expects args as: test run number, operation (0 rules, 1 read baseline, 2 create baseline, 4
	 * set view mode), rule ID, data view mode. All four are parsed before the operation is chosen,
	 * so even operation 0 needs four numbers. A missing or non-numeric argument, or a view mode
	 * above 127, is caught and printed.
	 */
	public static void main(String[] args) 
	{
		try
		{
			int trNumber = Integer.parseInt(args[1]);
			
			int ruleID = Integer.parseInt(args[2]);
			byte dataViewMode = Byte.parseByte(args[3]);
			NetstormListener nsListener = new NetstormListener();
			// The run from args[0] is the one the operations read through getPrimaryRunningTR.
			nsListener.getTestRunList().add(Integer.parseInt(args[0]));
			AlertOfflineTool alertOfflineTool = new AlertOfflineTool(nsListener);		
			
			if(trNumber == 0)
			{ 
				System.out.println("Going to read Rule Info. \n") ;
			    alertOfflineTool.showRuleDetailOffline();
				System.out.println("Reading Rule Info completed.");
			}
			else if (trNumber == 1 )
			{
				System.out.println("Going to read Baseline Data. \n");
				alertOfflineTool.readBaselineDataOffline(ruleID, dataViewMode);
			}
			else if (trNumber == 2 )
			{
				System.out.println("Going to create Baseline Data.");
				alertOfflineTool.loadSettingsAndCreateOfflineBD();
				// loadSettingsAndCreateOfflineBD rethrows a failure, so this line prints only
				// after a successful run.
				System.out.println("Baseline Data is created successfully.");
			}	 
			else if (trNumber == 3 )
			{
				System.out.println("This mode is not supported.");
			}	            
            else if (trNumber == 4)
            {
    			// Changes the view mode on DashboardServerStartup's engine, yet still reports the
    			// mode as not supported.
    			alertOfflineTool.setAlertDataViewMode(dataViewMode);
    			System.out.println("This mode is not supported.");
            }
			else
			{
		 		System.out.println("This mode is not supported.");
			}
			
		}
		 catch(Exception e)
		{
			 e.printStackTrace();
		}		 
       }
}
