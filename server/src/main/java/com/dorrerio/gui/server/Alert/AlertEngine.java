package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDClientEntityDataProcessor;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineData;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import java.util.Arrays;
import java.util.Vector;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TestRunDataType;
import java.util.Collections;
import java.util.HashSet;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.data;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.ManagerAlertExRules;
import java.util.ListIterator;
import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.AlertGenerator;
import pac1.Bean.AlertEx.AlertHistory;
import pac1.Bean.TestRunData;
import java.util.Iterator;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.DeepCopy;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertConfigMapping;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.ExternalAlertMapping;
import pac1.Bean.PartitionData;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.io.File;
import java.io.FileInputStream;
import pac1.Bean.AlertEx.AlertObjectInputStream;
import pac1.Bean.AlertEx.BaselineTierData;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.CavLogger;
import java.util.Stack;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AlertEx.CustomAlertResponse;
import java.util.IllegalFormatException;

/**
 * Holds the alert rules, the baseline container and the maintenance map. Reads baseline data from
 * the aggregate cache, then the normal cache, filling gaps before each cache with session report
 * data.
 */
public class AlertEngine implements AlertDataPacketObserver
{
	private String className = "AlertEngine";
	private NetstormListener nsListener;// This is to get the data pkt from the Listener
	private int testRunNum = -1; 
	private int intervalInSecs = 10;
	private EntityAlertManager entityAlertManager = null;
	public AlertSetting alertSettingObj = null;
	private AlertRule[] arrAlertRules = null;
	private BaselineContainer baselineContainer;
	boolean isReadFromAggrRTG = false;// flag to read data from Aggregate RTG
	/**
	 * Keys are vector name hash codes. The map is cleared and rebuilt for a given date before each
	 * data read.
	 */
	private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();
	
	private boolean isAggrCacheAvailable = false;
	private boolean isNormalCacheAvailable = false;
	
	/*** 
	 * Hold all the unique vector used in rules from GDF.
	 */
	private String[] uniqueVectorListInGDF = null;
	private ExternalAlertCleaner externalAlertCleaner = null;
	
	/**
	 * This method is used to check that which rule is under maintenance.
	 * 
	 * Input
	 * @param isLoadOrNoTrendType	:- boolean value to check that is called when rule is being loaded or
	 * 								notrend type generation is done in case rule is under maintenance
	 */
	private void setRuleUnderMaintenance(boolean isLoadOrNoTrendType)
	{
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "setRuleUnderMaintenance", "", "", "Method Called. isLoadOrNoTrendType = " + isLoadOrNoTrendType);
		
		// Null entries in the rule array are skipped. The count is reset per rule, so repeated
		// calls do not accumulate.
		for (int i = 0; i < arrAlertRules.length; i++)
		{
			 AlertRule alr = arrAlertRules[i];
			 if (alr == null) 
			 {
				 if (AlertSetting.alertDebugLevel > 3) 
		          Log.debugLogAlways(className, "setRuleUnderMaintenance", "", "", "May be rule is deleted in past or Hole is present so continue for next rule");
		          continue;
		     }
			 
			 alr.resetNumVectorUnderMaintenance();
			 ArrayList<AlertRulePerVector> isAlert = alr.getAlertRulePerVectorList();
			 
			 if(isAlert != null)
			 {
				byte tableAlertTrendType = -1;
				 
				if(isLoadOrNoTrendType)
					tableAlertTrendType = baselineContainer.getBaselineTrendType(i);

				for(int j = 0; j < isAlert.size(); j++)
				{
					//Get combined vector for each alert rule per vector.
					int hasCode = isAlert.get(j).getVectorName().hashCode();
					
					if(AlertSetting.alertDebugLevel > 3)
						 Log.debugLogAlways(className, "setRuleUnderMaintenance", "", "", "vectorId = " + hasCode + ", vector name = " + isAlert.get(j).getVectorName());
					
					if(maintenanceTimeMap.containsKey(hasCode))
					{
						if(!isLoadOrNoTrendType)
							alr.incNumVectorUnderMaintenance();
					}
					else
					{
						// On load, a vector counts as under maintenance only when it is absent
						// from the map and the rule's baseline trend type is 4 or 0. Otherwise
						// only vectors present in the map count.
						if(isLoadOrNoTrendType  && (tableAlertTrendType == 4 || tableAlertTrendType == 0))
							alr.incNumVectorUnderMaintenance();
					}
			    }//end of for loop of isAlert.size()
				
				//Maintenance state: 0 -> not, 1 -> partially, 2 -> fully under maintenance
				if(alr.getNumVectorUnderMaintenance() == 0)
				{
					alr.setRuleMaintenanceState((byte)0);
				}
				 else if(alr.getNumVectorUnderMaintenance() == isAlert.size())
				 {
					 alr.setRuleMaintenanceState((byte)2);
				 }
				 else
				 {
					 alr.setRuleMaintenanceState((byte)1);
				 }
				
				 if(AlertSetting.alertDebugLevel > 0)
					 Log.debugLogAlways(className, "setRuleUnderMaintenance", "", "", "Rule name = " + alr.getRuleName() + ", number of vectors under maintenance are = " + alr.getNumVectorUnderMaintenance()
							 + ", rule maintenance state = " + alr.getRuleMaintenanceState());
			 }//end of if
		}//end of for loop of arrAlertRules.size()
	}

	/**
	 * Get as input, a vector pattern (vector pattern is defined at the time of creating
	 * Maintenance Window above).
	 * What we have to do is to find out exact vector patterns  based on GDF. 
	 * For example let TIER:SERVER vector is written in vector pattern.
	 * Now we will check TIER:SERVER in all vector present in GDF and find out the exact vectors that are covered 
	 * by above vector.
	 * 
	 * Input
	 * @param patternApplied		:- pattern applied type
	 * @param vectorPattern			:- Values : e.g. TIER:SERVER or TIER:*	
	 * @param isLoadOrNoTrendType	:- boolean value to check that is called when rule is being loaded or
	 * 								notrend type generation is done in case rule is under maintenance
	 * @return list of vectors from GDF selected by the pattern
	 */
	private ArrayList<String> getVectorListPerMaintenance(byte patternApplied, String vectorPattern, 
			 boolean isLoadOrNoTrendType)
	{
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "getTierListPerMaintenance", "", "", "patternApplied = " + patternApplied + ", vectorPattern = " + vectorPattern + ", isLoadOrNoTrendType = " + isLoadOrNoTrendType);
		

		// In load mode the result is inverted: it holds the vectors the pattern does not cover,
		// including vectors with fewer levels than the pattern. In that mode "*" returns an empty
		// list, because every vector is covered.
		ArrayList<String>  vectorList = new ArrayList<String>();
		//If load alert data for *. Return from here
		if(isLoadOrNoTrendType && vectorPattern.equals("*"))
		{
			return vectorList;
		}
				
		String [] vctrPattern;
		
		// Only * and + are rewritten. Any other regex characters in the pattern keep their regex
		// meaning.
		vectorPattern = vectorPattern.replace("*", ".*");//replacing * with .* for Regular Expression
		vectorPattern = vectorPattern.replace("+", ".+");
		vectorPattern = vectorPattern.trim(); // removing the spaces
		vctrPattern = vectorPattern.split(RuleUtility.vectorSeperator);
		
		Pattern p = null;
		Matcher matcher = null;
		String regex  = null;
		
		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "getVectorListPerMaintenance", "", "", "vectorPattern = " + regex);
		
		for(int i = 0; i < uniqueVectorListInGDF.length; i++)
		{
			String combinedVector = uniqueVectorListInGDF[i];
			String[] arrCombinedVector = combinedVector.split(RuleUtility.vectorSeperator);
			boolean isFound = false;
			
			if(arrCombinedVector.length >= vctrPattern.length)
			{
				for(int j = 0; j < vctrPattern.length; j++)
				{
					// Each level is matched with find(), which is unanchored. For example, a level
					// pattern of T1 also matches T10.
					p  = Pattern.compile(vctrPattern[j]);
					matcher = p.matcher(arrCombinedVector[j]);
					isFound = matcher.find();
					
					if(!isFound)
						break;
				}//for loop of vctrPattern.length
				
				
				// In case load alert data then we need to add all those rules on which this regular exp is not apply 
				if(isLoadOrNoTrendType)
				{
					if(!isFound)
					{
						vectorList.add(uniqueVectorListInGDF[i]);
					}
				}
				else if(isFound)
				{
					vectorList.add(uniqueVectorListInGDF[i]);
				}
			}
			else
			{
				if(isLoadOrNoTrendType)
					vectorList.add(uniqueVectorListInGDF[i]);
			}//end of if
		}

		if(AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, "getVectorListPerMaintenance", "", "", "vectorList = " + vectorList);
		
		return vectorList;
	}

	
	/**
	 * Each call builds a new CreateBaselineData that shares this engine's baseline container and
	 * bad-time data. This engine, an AlertDataPacketObserver, is passed to registory.
	 */
	public CreateBaselineData createBaselineObj()
	{
		
		CreateBaselineData createBaselineDataObj = new CreateBaselineData();
		createBaselineDataObj.setBadTimeData(alertSettingObj.getBadTimeData());
		createBaselineDataObj.setBaselineContainer(baselineContainer);
		createBaselineDataObj.registory(this);
		return createBaselineDataObj;
	}
	
	/**
	 * When isStopThread is true, either only the sleep time of the existing cleaner changes, or a
	 * new cleaner is created with its stop flag false and started. When it is false, the existing
	 * cleaner's stop flag is set.
	 */
	public void stopStartExternalAlertCleanerThread(boolean onlySleepTimeIsChabged, boolean isStopThread, int externalAlertClearTime)
	{
		Log.debugLogAlways(className, "stopStartExternalAlertCleanerThread", "", "", "onlySleepTimeIsChabged = " + onlySleepTimeIsChabged + ", isStopThread = " + isStopThread + ", externalAlertClearTime = " + externalAlertClearTime);
		try
		{	
			if(isStopThread)
			{
				if(onlySleepTimeIsChabged && externalAlertCleaner != null)
				{
					externalAlertCleaner.setSleepTime(externalAlertClearTime);
				}
				else
				{
					externalAlertCleaner = new ExternalAlertCleaner("ExternalAlertCleaner");
					externalAlertCleaner.setSleepTime(externalAlertClearTime);
					externalAlertCleaner.setStopThreadFlag(!isStopThread);
					Thread newTestThread = new Thread(externalAlertCleaner, "ExternalAlertCleaner");
					newTestThread.start();
				}
			}
			else
			{
				if(externalAlertCleaner != null)
					externalAlertCleaner.setStopThreadFlag(!isStopThread);
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "stopStartExternalAlertCleanerThread", "", "", "Exception - ", e);
		}
	}
	

	private void startClientEntityDataProcessorThread()
	{
		try
		{
			if(AlertSetting.alertDebugLevel > 0) 
				Log.debugLogAlways(className, "startClientEntityDataProcessorThread", "", "", "Method Called.");

			// The processor is handed to the entity alert manager before its thread starts.
			// Exceptions are only logged.
			NDClientEntityDataProcessor ndClientEntityDataProcessor = new NDClientEntityDataProcessor(AlertSetting.alertDebugLevel, entityAlertManager);
			entityAlertManager.setNdClientEntityDataProcessor(ndClientEntityDataProcessor); 

			Thread newTestThread = new Thread(ndClientEntityDataProcessor, "NDClientEntityDataProcessor");
			newTestThread.start();
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "startClientEntityDataProcessorThread", "", "", "Exception - ", e);
		}
	}
	
	private void checkTRNumberPresentInListener()
	{
		if(AlertSetting.alertDebugLevel > 0) 
			Log.debugLogAlways(className, "checkTRNumberPresentInListener", "", "", "Method Called.");

		try
		{
			if(AlertSetting.alertDebugLevel > 0) 
				Log.debugLogAlways(className, "checkTRNumberPresentInListener", "", "", "Waiting....");
			
			// waitForAlert is called while holding this engine's monitor, so other code
			// synchronizing on this engine waits until it returns.
			synchronized(this)
			{
				nsListener.waitForAlert();
			}
			
			if(AlertSetting.alertDebugLevel > 0) 
				Log.debugLogAlways(className, "checkTRNumberPresentInListener", "", "", "Waiting has done.");
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "checkTRNumberPresentInListener", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * This method will set the starting time form where RTG calculation need to be done for the specified rule
	 * @param specifedRuleId - index of the rule for which data need to be recovered
	 */
	private void setRTGDataforAddRule(int specifedRuleId)
	{
		// Reads data for one rule from midnight today (seconds zeroed) to now. The container's
		// rule index is set around the read so interval timestamps are computed for this rule,
		// then reset to -1.
		String methodName = "setRTGDataforAddRule";
		
		try
		{
			if(AlertSetting.alertProfilingLogLevel > 0) 
				Log.debugLogAlways(className, methodName, "", "", "Method called ruleId = " + specifedRuleId);
				
			Calendar startcal = Calendar.getInstance();
			startcal.set(Calendar.HOUR_OF_DAY,00);
			startcal.set(Calendar.MINUTE,00);
			startcal.set(Calendar.SECOND,00);
	
			Calendar endcal = Calendar.getInstance(); 
			
			CreateBaselineData createBaselineDataObj = createBaselineObj();
			createBaselineDataObj.initStartEndTSForRTG(intervalInSecs, specifedRuleId, startcal, endcal, true);
	
			baselineContainer.setRULE_INDEX(specifedRuleId); //Need to set rule index because need to calculate the interval TS for the specified ruleIndex
			createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR()); //Need to set the TR number
			
			long readStartTime = 0, readEndTime = 0, tempStart = 0;
			
			BaselineData baselineDataObj = baselineContainer.getArrBaselineData()[specifedRuleId];
			if(baselineDataObj == null)
			{
				Log.errorLog(className, methodName, "", "", "baselineData is not present so returning.");
				return;
			}
			readStartTime = baselineDataObj.getLastSampleTS();
			tempStart = readStartTime;
			
			BaselineConfig baselineConfigObj = baselineContainer.getArrBaselineConfig().get(baselineDataObj.getBaselineIdx());
			// For a custom time period (1), the configured start and end replace the rule's last
			// sample timestamp.
			if(baselineConfigObj.getTimePeriod() == 1) //custom time period
			{
				readStartTime = baselineConfigObj.getStartDateTimeSTR();
				readEndTime = baselineConfigObj.getEndDateTimeSTR();
			}
			
			maintenanceTimeMap.clear();
			updateMaintenanceTimeMap(AlertUtility.getDateTS(readStartTime), alertSettingObj.getBadTimeData(), false);
			
			long readDataUpTo = readBaselineData(baselineConfigObj, createBaselineDataObj, readStartTime, readEndTime, specifedRuleId, (byte)-1); // (byte)-1 means take the default value setted
	
			if(specifedRuleId != -1 && baselineConfigObj.getTimePeriod() == 1)
				baselineContainer.onDayChangeForSpecifiedBaseline(specifedRuleId, readDataUpTo, true);
			
			baselineContainer.setRULE_INDEX(-1); //Reset the rule index
			
			//Need to consider normal maintenance time or read Data Up To as maintenance time
			maintenanceTimeMap.clear();
			updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false); //now update the data again as RTG done
			
			if(AlertSetting.alertProfilingLogLevel > 0) 
				Log.debugLogAlways(className, methodName, "", "", "Data has beed recovered from = " + new Date(tempStart) + " to " + new Date(readEndTime));
				
		}
		catch (Exception e)
		{
			Log.errorLog(className, methodName, "", "", "Exception in generating data." + e.getMessage());
		}
	}

	/**
	 * Read the data for the updated baseline and calculate the baseline of the updated rules
	 * @param updatedRuleIdLists - List of rule ids whose baseline is updated
	 * @param baselineConfigObj - BaselineConfig object for which baseline will be calculated
	 */
	private void createBaselineDataOnUpdateBaseline(ArrayList<Integer> updatedRuleIdLists, BaselineConfig baselineConfigObj)
	{
		// Uses the testRunNum field, not the listener's primary test run. Start and end are
		// initialised for every updated rule before the shared start timestamp is taken.
		if(AlertSetting.alertDebugLevel > 1)
		{
			Log.debugLogAlways(className, "createBaselineDataOnUpdateBaseline", "", "", "Method called. updatedRuleIdLists = " + updatedRuleIdLists);
		}
	
		Calendar startcal = Calendar.getInstance();
		startcal.set(Calendar.HOUR_OF_DAY,00);
		startcal.set(Calendar.MINUTE,00);
		startcal.set(Calendar.SECOND,00);

		Calendar endcal = Calendar.getInstance(); 
		
		CreateBaselineData createBaselineDataObj = createBaselineObj();
		createBaselineDataObj.setTRNum(testRunNum);
		createBaselineDataObj.setArrAlertRules(arrAlertRules);

		for(int i = 0; i < updatedRuleIdLists.size(); i++)
			createBaselineDataObj.initStartEndTSForRTG(intervalInSecs, updatedRuleIdLists.get(i), startcal, endcal, true);
		
		long readStartTime = createBaselineDataObj.getStartTSToReadData(), readEndTime = 0;
		if(baselineConfigObj.getTimePeriod() == 1) //custom time period
		{
			readStartTime = baselineConfigObj.getStartDateTimeSTR();
			readEndTime = baselineConfigObj.getEndDateTimeSTR();
		}
		long readDataUpTo = readBaselineData(baselineConfigObj, createBaselineDataObj, readStartTime, readEndTime, -1, (byte)-1);
		
		// For a custom period each rule gets its own day change, with the rule index set and reset
		// around it. Otherwise the whole container is re-initialised for the current time.
		if(baselineConfigObj.getTimePeriod() == 1)
		{
			for(int i = 0; i < updatedRuleIdLists.size(); i++)
			{
				int ruleId = updatedRuleIdLists.get(i);
				baselineContainer.setRULE_INDEX(ruleId);
				baselineContainer.onDayChangeForSpecifiedBaseline(ruleId, readDataUpTo, false);
				baselineContainer.setRULE_INDEX(-1);
			}
		}
		else
		{
			baselineContainer.init(System.currentTimeMillis());
			baselineContainer.setCurrentHourForBaselineConfig();
		}

		baselineContainer.saveBaselineContainer(); //Save For backup purpose only
	}
	
	/**
	 * Read data from cache or nmon and create session report 
	 * @param baselineConfigObj - baseline configuration, may be null
	 * @param createBaselineDataPrepObj - Object of CreateBaselineData
	 * @param startTime - from where data need to read
	 * @param endTime - till where data need to read
	 * @param ruleId - rule id
	 * 				-1 -> means RTG need to be done for all rules
	 * 				any other value -> index of the rule
	 * @param isCallFromMaintenanceTime - -1 is taken as 0
	 * @return - the last data TS up to where data is read
	 */
	public long readBaselineData(BaselineConfig baselineConfigObj, CreateBaselineData createBaselineDataPrepObj, long startTime, long endTime, int ruleId, byte isCallFromMaintenanceTime)
	{
		String methodName = "readBaselineData";
		try
		{
			// -1 is taken as the default of 0 before it is passed to any reader.
			if(isCallFromMaintenanceTime == -1)
				isCallFromMaintenanceTime = 0;

			int ruleType = 1;//By default ruleType is 1
			if(ruleId == -1)
				ruleType = 0; //ruleType is 0 when all the rules need to read
			
			// For a non-custom period, an end of 0 means "up to now". For a custom period (time
			// period 1), an end of 0 is left as 0.
			if(endTime == 0 && baselineConfigObj != null && baselineConfigObj.getTimePeriod() != 1)
				endTime = System.currentTimeMillis();

			/***
			 * To check if start date is less than first packet of normal test run then read the data from normal test run's first packet ts
			 */
			PartitionInfoUtils partUtils = new PartitionInfoUtils();
			String firstPartitionName = partUtils.getTestRunFirstPacketTimeStamp(nsListener.getPrimaryRunningTR());
			
			Log.debugLogAlways(className, methodName, "", "", "Method Called. ruleId = " + ruleId + ", startTS = " + new Date(startTime) + ", endTS = " + new Date(endTime) + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime + ", firstPartitionName = " + firstPartitionName);

			// With no first-partition name, nothing is read and the unchanged start time is
			// returned as the read-up-to time.
			if(firstPartitionName == null)
			{
				Log.errorLog(className, methodName, "", "", "firstPartitionName = " + firstPartitionName + " So returning ....");
				return startTime;
			}
			
			
			if(PartitionInfoUtils.isNumeric(firstPartitionName))
			{
				long trStartPktTs = Long.parseLong(firstPartitionName);
				Log.debugLogAlways(className, methodName, "", "", " startTS = " + new Date(startTime) + ", trStartPktTs = " + new Date(trStartPktTs));

				// The start is clamped to the test run's first packet. The maintenance map is then
				// rebuilt for that later date, because maintenance windows are looked up by the
				// date where reading begins.
				if(startTime < trStartPktTs)
				{
					startTime = trStartPktTs;
					
					maintenanceTimeMap.clear();
					updateMaintenanceTimeMap(AlertUtility.getDateTS(startTime), alertSettingObj.getBadTimeData(), false); //This means reading of data start form that date
				}
			}
				
			//Set the currDayType on every method call
			createBaselineDataPrepObj.initAndSetCurrDayType(startTime);
			
			/*** If needs to read from aggrigate RTG cache **/
			if(isReadFromAggrRTG && isAggrCacheAvailable)
			{
				if(AlertSetting.alertDebugLevel > 1)
					Log.debugLogAlways(className, methodName, "", "", "Going to read data from aggrigate. ruleId = " + ruleId + ", startTS = " + new Date(startTime) + ", endTS = " + new Date(endTime) + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);

				TestRunPacketCache aggrTestRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getAggrTestRunPacketCacheObj();	
				
				//set the testrunPacketCacheObj in createBaselineDataObj so that packet come in listener is added there
				createBaselineDataPrepObj.setTestRunAggrPacketCache(aggrTestRunPacketCacheObj);

				long firstPktCacheTS = (long)aggrTestRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp();
				// Both ends are shifted by one second before being compared with the aggregate
				// cache bounds. For a non-custom period, endTime is later reset to the current
				// time, which drops this shift.
				startTime = startTime + 1000L; //add 1000 ms to the timestamp
				endTime = endTime + 1000L;	//add 1000 ms to the timestamp

				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Data need to read from startTS = " + new Date(startTime) + " to " + new Date(endTime) + ", Aggrigate first packet TS = " + new Date((long)aggrTestRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp()) + ", Aggrigate Last packet TS = " + new Date((long)aggrTestRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()));
				
				// A start after the last aggregate packet matches neither branch, so nothing is
				// read here and the normal-sample read below starts from the unchanged start.
				if(startTime >= firstPktCacheTS && startTime <= aggrTestRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()) // cache contains the start time, so data is available in cache from start time
				{   //read from cache
					startTime = createBaselineDataPrepObj.readFromTestRunCache((byte)ruleType, ruleId, endTime, startTime, isCallFromMaintenanceTime, isReadFromAggrRTG);
				}
				else if(startTime < firstPktCacheTS) //data is less than first cache packet
				{
					if(firstPktCacheTS > endTime && baselineConfigObj != null)
					{
						if(baselineConfigObj.getTimePeriod() == 1) //in case of custom time period read up to end time
							firstPktCacheTS = endTime;
					}

					if(endTime < firstPktCacheTS)
						firstPktCacheTS = endTime;
					
					long endReadPktTS = createBaselineDataPrepObj.createSessionReportData(isReadFromAggrRTG, ruleId, startTime, firstPktCacheTS, isCallFromMaintenanceTime);
					
					if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, methodName, "", "", "startTS = " + new Date(startTime) + ", firstPktCacheTS = " + new Date(firstPktCacheTS) + ", endReadPktTS = " + new Date(endReadPktTS));
					
					// Zero means nothing was read, so the later steps continue from the original
					// start.
					if(endReadPktTS == 0)
						endReadPktTS = startTime;
					else if(endTime < (endReadPktTS + 60 * 60 * 1000))
						return endReadPktTS; //Remaining data is less than one hour
					
					// Only a gap of more than one hour before the aggregate cache is filled from
					// non-aggregate session data (false flag), and only up to an hour before the
					// first cached packet. A smaller gap just moves the start to the end of what
					// was read.
					if(endReadPktTS < (firstPktCacheTS - 60 * 60 * 1000))
					{
						endReadPktTS = createBaselineDataPrepObj.createSessionReportData(false, ruleId, endReadPktTS, (firstPktCacheTS - 60 * 60 * 1000), isCallFromMaintenanceTime);
						if(endReadPktTS != 0)
							startTime = endReadPktTS;
					}
					else
					{
						startTime = endReadPktTS;
					}
					
					if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, methodName, "", "", "startTS = " + new Date(startTime) + ", firstPktCacheTS = " + new Date(firstPktCacheTS) + ", endReadPktTS = " + new Date(endReadPktTS) + ", endTS = " + endTime);
					
					if(endTime > startTime) //it's mean nmon last reported data is less than aggrigate first packet data
					{
						//Finally read from cache
						endReadPktTS = createBaselineDataPrepObj.readFromTestRunCache((byte)ruleType, ruleId, endTime, startTime, isCallFromMaintenanceTime, isReadFromAggrRTG);
						if(endReadPktTS != 0)
							startTime = endReadPktTS;
					}	
					
					if(AlertSetting.alertDebugLevel > 0)
						Log.debugLogAlways(className, methodName, "", "", "startTS = " + new Date(startTime) + ", firstPktCacheTS = " + new Date(firstPktCacheTS) + ", endReadPktTS = " + new Date(endReadPktTS) + ", endTS = " + new Date(endTime));
				}
			}
				
			//Read Data form normal cache after reading aggregate cache data
			if(baselineConfigObj != null && baselineConfigObj.getTimePeriod() != 1)
				endTime = System.currentTimeMillis(); //Setting endTime to system time if time period is not custom
			endTime  = readDataFormNormalSample(baselineConfigObj, createBaselineDataPrepObj, startTime, endTime, ruleId, isCallFromMaintenanceTime, (byte)ruleType);

			Log.debugLogAlways(className, methodName, "", "", "********* DATA HAS BEEN RECOVERED ********** startTS = " + new Date(startTime) + ", end Time = " + new Date(endTime));
		}
		catch(Exception e)
		{
			Log.errorLog(className, methodName, "", "", "Exception in generating data." + e.getMessage());
		}
		
		// On an exception, whatever endTime held at that point is returned.
		return endTime;
	}
	
	/**
	 * This API will read data from the normal cache obj,
	 * It will check wheter to read data directly from cache or fill GAP from legacy NMON
	 * @param baselineConfigObj - baseline configuration
	 * @param createBaselineDataPrepObj - Object of CreateBaselineData
	 * @param startTime - From where data need to be read
	 * @param endTime - UP to where data need to be read 
	 * @param ruleId - Rule Id -> depend on context
	 * @param isCallFromMaintenanceTime - maintenance flag passed to data reading
	 * @param ruleType - 0 -> all rules, 1 -> specified rule
	 * @return end reading time
	 */
	private long readDataFormNormalSample(BaselineConfig baselineConfigObj, CreateBaselineData createBaselineDataPrepObj, long startTime, long endTime, int ruleId, byte isCallFromMaintenanceTime, byte ruleType)
	{
		String methodName = "readDataFormNormalSample";
		try
		{
			Log.debugLogAlways(className, methodName, "", "", "Method Called. ruleId = " + ruleId + ", startTS = " + new Date(startTime) + ", endTS = " + new Date(endTime) + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime + ", ruleType =" + ruleType);

			//Read Data form normal cache
			if(isNormalCacheAvailable)
			{
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Going to read data from normal cache. ruleId = " + ruleId + ", startTS = " + new Date(startTime) + ", endTS = " + new Date(endTime) + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);

				TestRunPacketCache testRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj();	
				
				//set the testrunPacketCacheObj in createBaselineDataObj so that packet come in listener is added there
				createBaselineDataPrepObj.setTestRunPacketCache(testRunPacketCacheObj);
		
					
				// The cache read starts one minute after the first cached packet, so a start
				// inside that first minute is read from session report data instead. For example,
				// with a first packet at 10:00:00, a start of 10:00:30 is below 10:01:00 and takes
				// the gap-filling branch.
				long firstPktCacheTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp() + 60000L; //first packet + one minute
				if(AlertSetting.alertDebugLevel > 0)
					Log.debugLogAlways(className, methodName, "", "", "Data need to read from startTS = " + new Date(startTime) + " to " + new Date(endTime) + ", Normal first packet TS = " + new Date((long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp()) + ", Normal Last packet TS = " + new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()));
						
				if(startTime >= firstPktCacheTS && startTime <= testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()) // cache contains the start time, so data is available in cache from start time
				{   //read from cache
					createBaselineDataPrepObj.readFromTestRunCache(ruleType, ruleId, endTime, startTime, isCallFromMaintenanceTime, false);
				}
				else if(startTime < firstPktCacheTS ) //data is less than first cache packet
				{					
					if(endTime < firstPktCacheTS)
						firstPktCacheTS = endTime;
					
					long endReadNormalPktTS = createBaselineDataPrepObj.createSessionReportData(false, ruleId, startTime, firstPktCacheTS, isCallFromMaintenanceTime);
					// The first packet's interval is added to millisecond timestamps, so it is
					// used here as milliseconds.
					long msec = testRunPacketCacheObj.getFirstDataPacket().getInterval();
					if(endReadNormalPktTS == 0)
						endReadNormalPktTS = startTime;
					else if(endTime < (endReadNormalPktTS + msec))
						return endReadNormalPktTS; //Remaining data is less than one interval

					long firstPktNormalCacheTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp();
				    if(endTime < firstPktNormalCacheTS)
				    	firstPktNormalCacheTS = endTime;
					
				    Log.debugLogAlways(className, methodName, "", "", "CHECK Data need to read from startTS = " + new Date(startTime) + " to " + new Date(endTime) + ", Normal first packet TS = " + new Date((long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp()) + ", Normal Last packet TS = " + new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()));
					Log.debugLogAlways(className, methodName, "", "", "endTS = " + new Date(endTime) + ", endReadNormalPktTS =" + new Date(endReadNormalPktTS) + ", firstPktNormalCacheTS = " + new Date(firstPktNormalCacheTS));
					// The gap up to the real first packet is filled only when it is larger than
					// one interval. Otherwise reading resumes one second after the last report
					// sample, and the next cache read begins there.
					if(endTime > endReadNormalPktTS && endReadNormalPktTS < (firstPktNormalCacheTS - msec))
					{
						endReadNormalPktTS = createBaselineDataPrepObj.createSessionReportData(false, ruleId, endReadNormalPktTS, firstPktNormalCacheTS, isCallFromMaintenanceTime);
						if(endReadNormalPktTS != 0)
							startTime = endReadNormalPktTS;
					}
					else
					{
						startTime = endReadNormalPktTS + 1000;//To increment with one second
					}
					
					if(endTime > startTime) //it's mean nmon last reported data is less than first cache packet data
					{
						//Finally read from cache
						createBaselineDataPrepObj.readFromTestRunCache(ruleType, ruleId, endTime, startTime, isCallFromMaintenanceTime, false);
					}
				}
			}
			else
			{
				// With no normal cache, the whole range is read through session report data.
				createBaselineDataPrepObj.createSessionReportData(false, ruleId, startTime, endTime, isCallFromMaintenanceTime);
			}
		}
		catch (Exception e)
		{
			Log.errorLog(className, methodName, "", "", "Exception in generating data by reading normal sample." + e.getMessage());
		}
		
		return endTime;
	}

    private String strProductName = "NS";
    private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList(); // Moving Graph Data
    private GraphNames graphNamesObj = null;

    private AlertExInfo alertExInfo = new AlertExInfo();
    private AlertActionManager alertActionManager = null;
    /**
     * Growth factor for arrAlertRules when no slot is free: 0.2 adds 20% of the current length.
     */
    double incrRuleArrISize = 0.2;
    /**
     * -1 means no id assigned yet, so the first rule gets id 0.
     */
    int maxRuleId = -1;
    public static AlertDBHistory alertDBHistoryObj = null;

    boolean isReadFromRTG = false;

    /**
     * Maintenance windows are added only when this is 1 or more.
     */
    private byte alertMode = 0; //for updating Maintenance

    /**
     * Non-null only while addRule runs.
     */
    HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

    public void updateAlertConfig(AlertSetting alertSettingObj, String userName) {
        try {
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "updateAlertConfig", "", "", "Method called Old alertSetting Object = alertSettingObj" + this.alertSettingObj + "\n new alertSetting Obj= " + alertSettingObj);
            }

            ActiveAlerts alertEventData = null;
            boolean isLookForClearAlertAct = false;

            // Both sides are compared while this.alertSettingObj still holds the old setting; it
            // is replaced only after all comparisons. It must be non-null before the first call.
            if (this.alertSettingObj.isAlertOn() != alertSettingObj.isAlertOn()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);

                if (alertSettingObj.isAlertOn()) {
                    alertEventData.setAlertMsg("Alert going to ON by user " + userName + ".");
                } else {
                    alertEventData.setAlertMsg("Alert going to OFF by user " + userName + ".");
                }
            } else {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 0);
                alertEventData.setAlertMsg("Updating alert setting by user " + userName + ".");
            }
            alertEventData.setRuleName("-");
            alertEventData.setRuleId("-1");
            alertEventData.setBaselineName("-");
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);

            if (!alertSettingObj.isCapacityAlertOn() && alertSettingObj.isClearCapacityAlert()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllCapacityAlert();
                isLookForClearAlertAct = true;
                alertEventData.setAlertMsg("Alert is cleared on disabling capacity alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            if (!alertSettingObj.isBehaviorAlertOn() && alertSettingObj.isClearBehaviorAlert()) {
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllBehaviorAlert();
                isLookForClearAlertAct = true;
                alertEventData.setAlertMsg("Alert is cleared on disabling behavior alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            // if User is deselecting external alert and isClearExternalAlertOnDisable is set, clear all alert
            if (!alertSettingObj.isExternalAlert() && alertSettingObj.isClearExternalAlertOnDisable()){
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 1);
                clearAllExternalAlert(userName);
                alertEventData.setAlertMsg("Alert is cleared on disabling external alert by " + userName + ".");
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }
            nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

            // compare old external alert clear settings with the new ones
            boolean isOldClear = this.alertSettingObj.isExternalAlertClearOnInterval();
            int clearOldTime = this.alertSettingObj.getExternalAlertClearTimeInMin();
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "setExternalAlertClearFlags", "", "", "method called. isOldClear =" + isOldClear + ", clearOldTime = " + clearOldTime + ", clearTime = " + alertSettingObj.getExternalAlertClearTimeInMin());
            }
            boolean isTimeChanged = false;
            // isTimeChanged is true only when the clear-on-interval flag is unchanged and the
            // minutes differ. A flag change alone leaves it false.
            if (isOldClear == alertSettingObj.isExternalAlertClearOnInterval()) {
                if (clearOldTime != alertSettingObj.getExternalAlertClearTimeInMin()) {
                    isTimeChanged = true;
                }
            }
            stopStartExternalAlertCleanerThread(isTimeChanged, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());
            
            // Write for Bad TIme data
            if (this.alertSettingObj.isExcludeOn() != alertSettingObj.isExcludeOn()) {
                StringBuilder maintenanceMsg = new StringBuilder("Maintenance window is ");
                if (alertSettingObj.isExcludeOn()) {                    
                    maintenanceMsg.append("enabled by ").append(userName).append(".");
                    maintenanceTimeMap.clear();
                    // The time map is emptied first so the rebuild starts from nothing, not merged
                    // with stale hours.
                    updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), this.alertSettingObj.getBadTimeData(), false);
                } else {
                    maintenanceMsg.append("disabled by ").append(userName).append(".");
                }
                alertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 3, (byte) 3);
                alertEventData.setAlertMsg(maintenanceMsg.toString());
                alertEventData.setRuleName("-");
                alertEventData.setRuleId("-1");
                alertEventData.setBaselineName("-");
                alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertEventData, 2);
            }

            // whenever log alert is changed,save new alert event status with old packet
            alertDBHistoryObj.writeAlertHistory();

            // update the stored alert setting object
            this.alertSettingObj = alertSettingObj;
            this.alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());

            //we want to clear all existing alerts and
            //don't wnat to generate new alerts for rule violation
            if (!this.alertSettingObj.isAlertOn() && this.alertSettingObj.isClearAllAlerts() == 1) {
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, "updateAlertConfig", "", "", "Going to flush all Active Alerts [ Capcity And Behavior ]");
                }
                clearAllAlerts();
                isLookForClearAlertAct = true;
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, "updateAlertConfig", "", "", "All Active Alerts have been cleared successfully.");
                }
            }

            // Active alerts are saved only when capacity, behavior or all alerts were cleared
            // above.
            if (isLookForClearAlertAct) {
                saveActiveAlerts();
            }

            //update alert setting for alertAction Manager
            alertActionManager.updateAlertSetting(alertSettingObj);
        } catch (Exception ex) {
            // Any exception ends the update here. If it happens before the stored setting is
            // replaced, the old setting stays in effect.
            Log.stackTraceLog(className, "updateAlertConfig", "", "", "Exception -", ex);
        }
    }

    public boolean addMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> maintenanceList, String userName) {
        String method = "addMaintenanceWindowAndUpdateSetting";
        Log.debugLogAlways(className, method, "", "", "alertMode = " + alertMode + ", Maintenance Object List = " + maintenanceList + ", userName = " + userName);
        boolean response = false; // false represet the command execution failed

        try {
            Vector filteredVectorList = new Vector();
            // An empty list throws here. The catch below turns that into a false return with no
            // settings changed.
            RuleUtility.getAllIndicesForMaintenenceTest(maintenanceList.get(0).getTierName(), graphNamesObj, filteredVectorList);

            // No indices for the tier means nothing to apply. The method returns false and the
            // setting list is untouched.
            if (filteredVectorList == null || filteredVectorList.size() < 1) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, method, "", "", "alertMode = " + alertMode + ", Maintenance Object List = " + maintenanceList + ", filteredVectorList = " + filteredVectorList);
                }
                return response;
            }

            // Windows are added only when alertMode is 1 or more; otherwise the method returns
            // false without changes.
            if (alertMode >= 1 && maintenanceList != null) {
                if (alertSettingObj.getBadTimeData() == null) {
                    alertSettingObj.setBadTimeData(new ArrayList<MaintenanceSetting>());
                }
                for (MaintenanceSetting maintenanceObj : maintenanceList) {
                    // Each window's id is its index in getBadTimeData(). Deleting only marks
                    // entries (status 3) and never removes them, so ids stay valid as indexes for
                    // set/get on delete.
                    maintenanceObj.setId(alertSettingObj.getBadTimeData().size());
                    alertSettingObj.getBadTimeData().add(maintenanceObj);

                    String maintenanceBaselineStatusOn = "OFF";
                    byte maintenanceDateStatus = AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), maintenanceObj);                    
                    if(AlertSetting.alertDebugLevel > 2){
                        Log.debugLogAlways(className, method, "", "", "Maintenance date status = " + maintenanceDateStatus);
                    }
                    // Baseline data is rebuilt immediately only when exclusion is on and the date
                    // status is 0. The history message then reports ON, otherwise OFF.
                    if (alertSettingObj.isExcludeOn() && maintenanceDateStatus == 0) {
                        maintenanceBaselineStatusOn = "ON";
                        ArrayList<Integer> arrMaintenanceIds = new ArrayList();
                        deleteMaintenanceData(maintenanceObj, arrMaintenanceIds);
                        createMaintenanceBaselineData(maintenanceObj, arrMaintenanceIds, false);
                    }

                    StringBuilder maintenanceMsg = new StringBuilder("Maintenance is " + maintenanceBaselineStatusOn + " and ");
                    maintenanceMsg.append("it is schedule for Tier: ").append(maintenanceObj.getTierName()).append(" is addeed by user:").append(userName).append(".");
                    alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 0, "-", "-1", "-", maintenanceMsg.toString());
                }

                // Clearing current maintenanceTimeMap, and adding baselie maintenance is done at one place (consistent logic) 
                maintenanceTimeMap.clear();
                // The time map is rebuilt once from the whole list after the loop, starting at the
                // day timestamp from getDateTS.
                long newBaselineData = AlertUtility.getDateTS(System.currentTimeMillis());
                updateMaintenanceTimeMap(newBaselineData, alertSettingObj.getBadTimeData(), false);

                response = true;
            }

        } catch (Exception ex) {
            Log.stackTraceLog(className, method, "", "", "Exception - ", ex);
            response = false;
        }

        return response;
    }

    public boolean deleteMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> maintenanceObjList, String userName) {
        String method = "deleteMaintenanceWindowAndUpdateSetting";
        Log.debugLogAlways(className, method, "", "", "Method called. userName = " + userName);
        try {
            for (int i = 0; i < maintenanceObjList.size(); i++) {

                MaintenanceSetting maintenanceObj = maintenanceObjList.get(i);

                // The stored entry at index getId() is replaced by the passed object, so the get
                // below returns that same object. An id outside the list throws, and the catch
                // returns false with earlier entries already handled.
                alertSettingObj.getBadTimeData().set(maintenanceObj.getId(), maintenanceObj);

                MaintenanceSetting gMaintenanceSetting = alertSettingObj.getBadTimeData().get(maintenanceObj.getId());

                Log.debugLogAlways(className, method, "", "", "Going to delete for maintenanceObj = " + maintenanceObj + ", gMaintenanceSetting = " + gMaintenanceSetting);

                byte deleteStatus = maintenanceObj.getDeleteStatus();

                // Status 0 means no delete requested. 1 makes the schedule ineffective and
                // rebuilds baseline data if it is currently on. Any other nonzero value keeps the
                // schedule effective.
                if (deleteStatus != 0) {

                    ArrayList<Integer> arrMaintenanceIds = new ArrayList();

                    if (deleteStatus == 1) {

                        String maintenanceScheduleStatusOn = "OFF";
                        // check start and end date here
                        long currentTime = System.currentTimeMillis();
                        if (alertSettingObj.isExcludeOn() && AlertUtility.getMaintenanceDateStatus(currentTime, maintenanceObj) == 0) {
                            maintenanceScheduleStatusOn = "ON";
                            deleteMaintenanceData(maintenanceObj, arrMaintenanceIds);
                            createMaintenanceBaselineData(maintenanceObj, arrMaintenanceIds, false);
                        }

                        StringBuilder maintenanceMsg = new StringBuilder("Maintenance is " + maintenanceScheduleStatusOn + " and schedule for ");
                        maintenanceMsg.append("Tier: ").append(maintenanceObj.getTierName()).append(" is deleted by user:").append(userName).append(" and make schedule in-effective.");
                        alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 1, "-", "-1", "-", maintenanceMsg.toString());

                    } else {

                        StringBuilder maintenanceMsg = new StringBuilder("Maintenance schedule for ");
                        maintenanceMsg.append("Tier: ").append(maintenanceObj.getTierName()).append(" is deleted by user:").append(userName).append(" and keep schedule effective.");

                        alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 2, "-", "-1", "-", maintenanceMsg.toString());
                    }

                    // After handling, the entry is marked 3 with the delete time, so a repeated
                    // request sees it as already processed.
                    gMaintenanceSetting.setDeleteStatus((byte) 3);
                    gMaintenanceSetting.setDeleteTS(System.currentTimeMillis());
                    
                    AlertMaintenanceHandler.resetMaintenance(gMaintenanceSetting);
                }

            }
            // Clearing current maintenanceTimeMap, and adding baselie maintenance is done at one place (consistent logic)
            maintenanceTimeMap.clear();
            // Unlike the add path, the map is rebuilt from the raw current time, not a day
            // timestamp.
            long newBaselineData = System.currentTimeMillis(); // we getting a new uniq timestamp so next hour 24 hours will be consider from here            
            updateMaintenanceTimeMap(newBaselineData, alertSettingObj.getBadTimeData(), false);
            return true;

        } catch (Exception ex) {
            Log.stackTraceLog(className, method, "", "", "Exception - ", ex);
            return false;
        }
    }

    private int getAletInterval(int intAletInterval) {

        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getAletInterval", "", "", "Alert Interval time  " + intAletInterval + " sec(s), " + "Progress Interval = " + intervalInSecs);
        }

        // A requested interval below the progress interval is replaced by twice the progress
        // interval. With intervalInSecs 10, a request of 5 gives 20, while 10 stays 10.
        if (intAletInterval < intervalInSecs) {
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getAletInterval", "", "", "Alert Interval time  " + intAletInterval + " sec(s), " + "is less than Progress Interval = " + intervalInSecs + ", so new alert Interval is double of progress interval (2 * Progress Interval)");
            }
            return (2 * intervalInSecs);
        } else {
            return intAletInterval;
        }

    }

    private static long getMaxHistorySize() {
        String tempMaxLogSize = Config.getValue("maxLogSize");
        // A missing or non-numeric maxLogSize makes parseLong throw; nothing here catches it.
        long maxLogSize = Long.parseLong(tempMaxLogSize);
        //If value is 0, then use the default log size
        if (maxLogSize == 0) {
            // Zero selects the built-in default of 10240000.
            maxLogSize = 10240000L;
        }
        return maxLogSize;
    }

    //Increment the max RuleId by one on adding rule
    private int assignRuleID() {

        // A freed slot is searched for only once ids have reached the last index. Reusing a hole
        // leaves maxRuleId unchanged. Otherwise the array grows by incrRuleArrISize, e.g. length
        // 10 grows to 12 and the returned id is 10.
        if (maxRuleId >= arrAlertRules.length - 1) {
            //check for deleted rule        
            for (int i = 0; i < arrAlertRules.length; i++) {
                if (arrAlertRules[i] == null) {
                    return i;
                }
            }

            arrAlertRules = (AlertRule[]) getResizedArray(arrAlertRules, incrRuleArrISize);
            return ++maxRuleId;
        } else {
            return ++maxRuleId;
        }
    }

    private Object[] getResizedArray(Object[] resizedIArr, double factor) {

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getResizedArray", "", "", "Method Called. Increment size by factor of " + factor);
        }

        // The size is truncated to int, e.g. length 10 with factor 0.2 gives 12.
        int newSize = (int) (resizedIArr.length + (resizedIArr.length * factor));

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getResizedArray", "", "", "new size =" + newSize);
        }

        // Arrays.copyOf pads the new slots with null, which assignRuleID treats as free. The copy
        // keeps the AlertRule[] runtime type, so the caller's cast holds.
        resizedIArr = Arrays.copyOf(resizedIArr, newSize);
        return resizedIArr;
    }

    // for add rule only 
    private void getPerVectorListForRule(AlertRule rule) {

        // Threshold type 0 (average) needs no per-vector list. Any other type builds one.
        if ((rule.getThreshType() != 0)) {

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Threshhold Type MOVING_AVERAGE");
            }

            //if motype is MOVING_AVERAGE, then creating a list of alert rule per vector 
            ArrayList<AlertRulePerVector> ruleMutipleVectorList = getVectorListFromRule(rule);

            // system is still in init mode AND graph names object is not yet set
            if (ruleMutipleVectorList == null) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "GraphNames Object is not yet set");
                }
                return;
            }

            // This indexes arrAlertRules by the rule's id, so addRule must store the rule at that
            // id before calling.
            arrAlertRules[rule.getRuleID()].setAlertRulePerVectorList(ruleMutipleVectorList);

            if (arrAlertRules[rule.getRuleID()].isBehaviorCondition()) {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Behavior Alert is On. for rule = " + arrAlertRules[rule.getRuleID()]);
                }

                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG);
                }

                // In NDE continuous mode reading from RTG or aggregated RTG, baseline data for the
                // new rule is loaded from RTG. Otherwise only the current day type and hour are
                // set.
                if (TestRunDataType.isNDE_Continuous_Mode() && (isReadFromRTG || isReadFromAggrRTG)) {
                    setRTGDataforAddRule(rule.getRuleID());
                } else {
                    baselineContainer.setCurrentDayTypeAndHour(rule.getRuleID(), System.currentTimeMillis());
                }

                //Save updated baseline config into file (store behavior and reference count for baseline)                
                baselineContainer.saveBaselineContainer();
            }

        } else {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getPerVectorListForRule", "", "", "Threshhold Type AVERAGE");
            }
        }

    }

    private void createTmpMovingGraphDataMap() {

        int totalMGD = arrMovingGraphData.size();

        long startTime = System.currentTimeMillis();

        try {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "createTmpMovingGraphDataMap", "", "", "Method Called. MGD size = " + totalMGD);
            }

            // The map is rebuilt on every addRule call and maps each moving graph data key to its
            // index in arrMovingGraphData. For equal keys the later index wins.
            tempMovingGraphDataMap = new HashMap();

            for (int j = 0; j < totalMGD; ++j) {
                MovingGraphData existingMovingGraphData = arrMovingGraphData.get(j);
                MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(existingMovingGraphData.getTimeWindow(), existingMovingGraphData.getGraphUniqueKeyDTO(), existingMovingGraphData.getThreshType());
                movingGraphDataKey.setDerivedGraphInfo(existingMovingGraphData.getDerivedGraphInfo());

                tempMovingGraphDataMap.put(movingGraphDataKey, j);
            }
        } catch (Exception ex) {
            // On failure the map keeps whatever entries were added before the exception.
            Log.stackTraceLog(className, "createTmpMovingGraphDataMap", "", "", "Exception -", ex);
        }

        if (AlertSetting.alertProfilingLogLevel > 0) {
            Log.debugLogAlways(className, "createTmpMovingGraphDataMap", "", "", "Total Time take to create Tmperory map for MGD = " + (System.currentTimeMillis() - startTime) + " ms. MGD Size = " + arrMovingGraphData.size() + ", tempMovingGraphDataMap size = " + tempMovingGraphDataMap.size() + ", original size = " + totalMGD);
        }
    }

    private void printLocalMapAndMGDSize(String methodName) {

        if (tempMovingGraphDataMap != null) {
            if (AlertSetting.alertProfilingLogLevel > 0) {
                Log.debugLogAlways(className, methodName, "", "", "MGD Size = " + arrMovingGraphData.size() + ", tempMovingGraphDataMap size = " + tempMovingGraphDataMap.size());
            }
        }
    }

    /**
     * The temp map exists only for the duration of this call; the finally block always resets it
     * to null, including on early return.
     */
    private void addRule(RuleDTO ruleDTO, String userName) {

        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "addRule", "", "", "Method Called. Rule DTO = " + ruleDTO);
        }

        /*
       tempMovingGraphDataMap data structure is to get same Movinggraph data that we have created before
       we actually records is so huge can be 1000 in count 
         */
        createTmpMovingGraphDataMap();

        try {
            long startTime = System.currentTimeMillis();

            // The null check runs before assignRuleID, so a rejected DTO consumes no rule id.
            if (ruleDTO.getAlertRule() == null) {
                Log.errorLog(className, "addRule", "", "", "Got rule dto null from client.");
                return;
            }

            int assignRuleID = assignRuleID();

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "addRule", "", "", "Going to add rule id = " + assignRuleID);
            }

            ruleDTO.getAlertRule().setRuleID(assignRuleID); // Setting rule id in its AlertRule obj

            // The rule is stored at its id before getPerVectorListForRule, which looks it up by
            // id.
            arrAlertRules[assignRuleID] = ruleDTO.getAlertRule(); // Store rule at its rule id

            // Inactive rules, or rules with neither behavior nor capacity condition, are still
            // stored and logged but get no per-vector list.
            if (!ruleDTO.getAlertRule().isInActive()
                    && (ruleDTO.getAlertRule().isBehaviorCondition() || ruleDTO.getAlertRule().isCapacityCondition())) {

                // A baseline index with an incremented reference count is taken only for behavior
                // rules when the product is not "NS".
                if (ruleDTO.getAlertRule().isBehaviorCondition() && !strProductName.equals("NS")) {
                    ruleDTO.getAlertRule().setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(assignRuleID, ruleDTO.getAlertRule().getBehaviorBaselineName()));
                    baselineContainer.initNextDayTimeInBDforFirstTime(ruleDTO.getAlertRule().getRuleID());
                }
                 
               getPerVectorListForRule(ruleDTO.getAlertRule());
            } else {
                if (AlertSetting.alertDebugLevel > 0) {
                    Log.debugLogAlways(className, "addRule", "", "", "Capacity and behavioural both alert are disabled");
                }
            }
            // The add is recorded in history for every stored rule, whether or not it is active.
            ActiveAlerts activeAlertEventData = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 1);
            activeAlertEventData.setRuleName(ruleDTO.getAlertRule().getRuleName());
            activeAlertEventData.setRuleId(ruleDTO.getAlertRule().getRuleID() + "");
            activeAlertEventData.setBaselineName(ruleDTO.getAlertRule().getBehaviorBaselineName());
            activeAlertEventData.setInstance(ruleDTO.getAlertRule().getVectorName());

            String ruleDescription = ruleDTO.getAlertRule().getRuleDescription();
            
            activeAlertEventData.setAlertMsg("Rule is added by user " + userName + ". " + ruleDescription);

            alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertEventData, 0);

            // whenever rule is added/updated/deleted  save new alert event status with old packet
            alertDBHistoryObj.writeAlertHistory();
            if (AlertSetting.alertProfilingLogLevel > 0) {
                Log.debugLogAlways(className, "addRule", "", "", "Execution Time:" + (System.currentTimeMillis() - startTime) + " ms.");
            }
        } catch (Exception ex) {
            // The rule may already sit in arrAlertRules when an exception is logged here.
            Log.stackTraceLog(className, "", "", "", "Exception - ", ex);
        } finally {
            printLocalMapAndMGDSize("addRule");
            tempMovingGraphDataMap = null;
        }

    }
  private double lastPktTS = 0;

  // hashMap which will contain tier along with metric with tier name       
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  //Derived Data Processor for derived formulae
  private DerivedDataProcessor derivedDataProcessor = null;

  // Creates the load tier map and the unique vector list from the graph names
 public void createLoadMetricStructure()
 {
   String methodName = "createLoadMetricStructure";
   long startTS = System.currentTimeMillis();

    try
    { 
      // set Indexes to in baseline settings      
      baselineContainer.setLoadBaselineConfigIdx();

      loadTierMap = new HashMap<String, LoadTierConfiguration>();
      derivedDataProcessor = new DerivedDataProcessor();

      // method to fill load tier map
      baselineContainer.fillLoadTierMap(loadTierMap, graphNamesObj, derivedDataProcessor);
      
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);  
      
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className,methodName,"", "","Total time taken to Create Load Tier Hash Map = "+(System.currentTimeMillis()-startTS)+ "(ms)");
     }
    catch(Exception ex)
    {
      // On an exception, loadTierMap and the vector list may be left partly built.
      Log.stackTraceLog(className,methodName,"", "","Exception - ",ex);
    }
  }

  //this method creates the data for maintenance time
  private void createMaintenanceBaselineData(MaintenanceSetting maintenanceObj, ArrayList<Integer> ruleIdxList, boolean isLoadOrNoTrendType)
  {
    CreateBaselineData createBaselineDataObj;
    Calendar startCal, endCal;
    String methodName = "createMaintenanceBaselineData";
    // The caller's read flags are saved here and restored in the finally block, so they come back
    // even after an early return or an exception.
    boolean isReadFromAggrRTGTemp = isReadFromAggrRTG;
    boolean isReadFromRTGTemp = isReadFromRTG;

    // read from RTG while creating the data, the previous flags are restored at the end
    isReadFromAggrRTG = true;
    isReadFromRTG = true;

    try
    {
      // if no rule index then no need to create the data
      if(ruleIdxList == null || ruleIdxList.size() == 0)
        return;

      createBaselineDataObj = createBaselineObj();
      createBaselineDataObj.setArrAlertRules(arrAlertRules);
      // Set TR number running
      createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());

      int startHour, endHour;  
      long mainteDateTS;

      byte maintenanceScheduleType = maintenanceObj.getScheduleType();
      startHour = maintenanceObj.getFromHour();
      endHour = maintenanceObj.getToHour();
      long startTime = 0, endTime = 0;

      startCal = Calendar.getInstance();
      endCal = Calendar.getInstance();

      // Schedule type 6 uses its own start and end timestamps. Other types take a day from month,
      // week and day and cover whole hours.
      if(maintenanceScheduleType == 6)
      {
        startTime = maintenanceObj.getStartTimeLong();
        endTime = maintenanceObj.getEndTimeLong();        

        startCal.setTimeInMillis(startTime);
        endCal.setTimeInMillis(endTime);
          
        AlertUtility.getCurrentHourIdx(startTime);
        AlertUtility.getCurrentHourIdx(endTime);
      }  
      else  
      {
        mainteDateTS = AlertUtility.getTimeStampForSpecialDay(maintenanceObj.getScheduleType(), maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());

        startCal.setTimeInMillis(mainteDateTS);  //sets start time on that day
        // The start is set to HH:00:00.000 and the end below to HH:59:59.000. For example, hours 5
        // to 7 give 05:00:00 to 07:59:59.
        startCal.set(Calendar.HOUR_OF_DAY, startHour);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        endCal.setTimeInMillis(mainteDateTS);  //sets end time on that day
        endCal.set(Calendar.HOUR_OF_DAY, endHour);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 0);
      } 

      // Nothing has been read yet for a maintenance that starts in the future.
      if(startCal.getTimeInMillis() > System.currentTimeMillis())
      {
        Log.debugLogAlways(className,methodName,"", "","Start Maintenance time is of future so there is no need to create data.");
        return;
      }

      if(AlertSetting.alertDebugLevel > 0) 
      {
        Log.debugLogAlways(className,methodName,"", "","isLoadOrNoTrendType = " + isLoadOrNoTrendType + ", startCal Time = " + new Date(startCal.getTimeInMillis()) + ", ruleIdxList = " + ruleIdxList + ", endCal Time = " + new Date(endCal.getTimeInMillis()));
      }

      // no data is created when the maintenance time is not in any baseline day
       if(createBaselineDataObj.isReadDataForMaintenaceTime(startCal, endCal, ruleIdxList))
       {
         Log.errorLog(className,methodName,"", "","Start time is coming 0 means maintenace time is not in any baseline days so no need to create data.");
         return;
       }
     
      long startTs = startCal.getTimeInMillis();
      long endTs = endCal.getTimeInMillis();

      // do not read beyond the current time
      if(endTs > System.currentTimeMillis())
        endTs = System.currentTimeMillis();  

      Log.debugLogAlways(className,methodName,"", "", " DATA GOING TO CREATE FOR MAINTENANCE TIME with startTS = " + new Date(startTs) + ", endTS = " + new Date(endTs) + ", ruleIdxList = " + ruleIdxList);
      for(Integer ruleId: ruleIdxList)
      {
        // An index of -1 marks a rule that was already processed or whose delete failed.
        if(ruleId == -1){ 
          Log.debugLogAlways(className,methodName,"", "","ruleId is -1 so continueing...");
          continue;
        }
      
        //map is cleared for each rule because multiple rules can have the same vector.
        maintenanceTimeMap.clear(); 

        /*
        * For a non zero delete status and a trend type other than load or no trend, all configured maintenance times are filled in the map,
        * otherwise only the current maintenance setting.
        */
        if(maintenanceObj.getDeleteStatus() != 0 && !isLoadOrNoTrendType)
          updateMaintenanceTimeMap(AlertUtility.getDateTS(startTs), alertSettingObj.getBadTimeData(), isLoadOrNoTrendType);
        else  
          fillMaintenanceMap(AlertUtility.getDateTS(startTs), maintenanceObj, isLoadOrNoTrendType, false);
     
        Log.debugLogAlways(className,methodName,"", "","Going to read baseline data for rule Id = " + ruleId +", Rule Name = " + arrAlertRules[ruleId].getRuleName());

        // RULE_INDEX points at this rule only while its data is read, and it is reset to -1
        // afterwards.
        baselineContainer.setRULE_INDEX(ruleId); 

        // Mode 2 is used only for a load or no trend type whose delete status is 0; all other
        // cases use mode 1.
        if(isLoadOrNoTrendType && maintenanceObj.getDeleteStatus() == 0)
          readBaselineData(null, createBaselineDataObj, startTs, endTs, ruleId, (byte) 2);
        else    
          readBaselineData(null, createBaselineDataObj, startTs, endTs, ruleId, (byte) 1);       

        baselineContainer.setCurrentDayTypeAndHour(ruleId, (long)lastPktTS);
          
        baselineContainer.setRULE_INDEX(-1);
      }

      // This runs once after all rules, using the timestamp of the last packet, before the
      // container is saved.
      baselineContainer.init((long)lastPktTS);
      // it will put in the day Type map and hour map baseline config setting objects
      baselineContainer.setCurrentHourForBaselineConfig();

      //save in file
      baselineContainer.saveBaselineContainer();

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className,methodName,"", "", " DATA IS CREATED successfully FOR MAINTENAANCE TIME with startTS = " + new Date(startTs) + ", endTS = " + new Date(endTs) + ", lastPktTS = " + new Date((long)lastPktTS) + " GOING to fill map for today...");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
    }  
    finally
    {
      isReadFromAggrRTG = isReadFromAggrRTGTemp;
      isReadFromRTG = isReadFromRTGTemp;
    }
  }

  public void updateMaintenanceTimeMap(long currentDateTS, ArrayList<MaintenanceSetting> maintenanceList, boolean isLoadOrNoTrendType)
  {
    String methodName = "updateMaintenanceTimeMap";
    try
    {
      if(AlertSetting.alertDebugLevel > 0) 
        Log.debugLogAlways(className, methodName, "", "", "Method Called. currentDateTS = " + new Date(currentDateTS) + ", maintenanceTimeMap before filling = " + maintenanceTimeMap);

      // A null list leaves the map as it is and does not mark any rule.
      if(maintenanceList == null) {
        return;
      }

      for(int i = 0; i < maintenanceList.size() ; i++) {
        fillMaintenanceMap(currentDateTS, maintenanceList.get(i), isLoadOrNoTrendType, true);
      }

      // Rules are marked only when at least one vector has a maintenance hour.
      if(maintenanceTimeMap.size() > 0) {
        // mark rule in rule indexes through which hour we need not to  rule if come under maintenance
        setRuleUnderMaintenance(isLoadOrNoTrendType);
      }
    }
    catch(Exception e)
    {
     Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

  /*
  * this method fills for each vector, the hours list need not to raise violation alert . if some vectors are present in common hr then maintenance map is updated by common
  * maintenance map between different maintenance configured
  */
  private void fillMaintenanceMap(long currentDateTS, MaintenanceSetting maintenanceObj, boolean isLoadOrNoTrendType, boolean isNewAddedMaintenance) 
  {
    String methodName = "fillMaintenanceMap";
    try
    {
      // maintenance with delete status 3 is skipped
      if(maintenanceObj.getDeleteStatus() == 3)
        return;

      // look for which vectors having the same hour like 5 pm, 6 pm and take maintenance list for each vector
      ArrayList<MaintenanceSetting> maintenaceListPerTS = new ArrayList<MaintenanceSetting>();
      maintenaceListPerTS.add(maintenanceObj); 

      if(!isNewAddedMaintenance && !isLoadOrNoTrendType)
      {
        // The common hour search is done only when more than one maintenance is configured.
        if(alertSettingObj.getBadTimeData().size() > 1) {
          maintenaceListPerTS = getMaintenanceListCommonHr(currentDateTS, maintenanceObj, maintenaceListPerTS);
        }
      }

      if(AlertSetting.alertDebugLevel > 0) 
        Log.debugLogAlways(className, methodName, "","", "Map going to fill for maintenaceListPerTS = " + maintenaceListPerTS);

      MaintenanceSetting newMaintenanceObj;
      for(int j = 0; j < maintenaceListPerTS.size(); j++)
      { 
        newMaintenanceObj = maintenaceListPerTS.get(j);
        ArrayList<String> perMaintenanceVecList = getVectorListPerMaintenance(newMaintenanceObj.getPatternType(), newMaintenanceObj.getTierName(), isLoadOrNoTrendType);

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", "Maintenance Object = " + newMaintenanceObj + "perMaintenanceVecList = " + perMaintenanceVecList);

        for(int i = 0; i < perMaintenanceVecList.size(); i++)
        {
          // Entries are keyed by the hash code of the vector name, not by the name itself, so
          // names with equal hash codes share one hour list.
          int vecHashCode = perMaintenanceVecList.get(i).hashCode();
          ArrayList<Byte> vecBadHourList = maintenanceTimeMap.get(vecHashCode);
          if(vecBadHourList == null)
          {
            // The list stored here is the one that is filled below, so getHourListUnderMaintenance
            // updates the map entry in place.
            maintenanceTimeMap.put(vecHashCode, new ArrayList<Byte>());
            vecBadHourList = maintenanceTimeMap.get(vecHashCode);
          }

          AlertUtility.getHourListUnderMaintenance(vecBadHourList, newMaintenanceObj, currentDateTS, isLoadOrNoTrendType);

          if(!isNewAddedMaintenance)
          {
            //now for updating maintenance map by common maintenance list for multiple maintenances
            if((alertSettingObj.getBadTimeData().size() > 1) && (i == 0))
            {
              if(isLoadOrNoTrendType)
                updateMaintenanceMapByCommonTierHr(currentDateTS, vecBadHourList, newMaintenanceObj);
            }
          }

          //remove the vector from maintenance map when no hour of it is under maintenance
          if(vecBadHourList.size() == 0)
          {
            // This keeps only vectors that have at least one hour under maintenance in the map.
            maintenanceTimeMap.remove(vecHashCode);
          }
        }

        // A maintenance that matches no vector can still narrow the hours of vectors it shares
        // with other maintenances, for load or no trend types only.
        if((perMaintenanceVecList.size() == 0) && (!isNewAddedMaintenance))
        {
          if((alertSettingObj.getBadTimeData().size() > 1))
          {
            if(isLoadOrNoTrendType)
            {
              ArrayList<Byte> vecBadHourList = new ArrayList<Byte>();

              AlertUtility.getHourListUnderMaintenance(vecBadHourList, maintenanceObj, currentDateTS, true);

              updateMaintenanceMapByCommonTierHr(currentDateTS, vecBadHourList, newMaintenanceObj);
            }
          }
        }
      }

      if(AlertSetting.alertDebugLevel > 0)  
        Log.debugLogAlways(className,methodName,"", "","After filling Maintenance Map = " + maintenanceTimeMap);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
    } 
  }

  // method to updatre hour list for vector which is present in both the configured maintenances.
  private void updateMaintenanceMapByCommonTierHr(long currentDateTS, ArrayList<Byte> newVecBadHourList, MaintenanceSetting newMaintenanceObj)
  {
    String methodName = "updateMaintenanceMapByCommonTierHr";

    ArrayList<String> newMaintenanceVecList = getVectorListPerMaintenance(newMaintenanceObj.getPatternType(), newMaintenanceObj.getTierName(), false);
    ArrayList<MaintenanceSetting> arrMaintenanceTimes = alertSettingObj.getBadTimeData();
    MaintenanceSetting oldMaintenanceObj;

    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "","", " newMaintenanceVecList = " + newMaintenanceVecList);

    for(int op = 0; op < arrMaintenanceTimes.size(); op++)
    {
      oldMaintenanceObj = arrMaintenanceTimes.get(op);
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "","", " oldMaintenanceObj = "+ oldMaintenanceObj +", \n newMaintenanceObj = "+newMaintenanceObj);
      // The maintenance being applied is skipped so that it is not compared with itself.
      if(oldMaintenanceObj.equals(newMaintenanceObj))
        continue;

      ArrayList<String> oldMaintenanceVecList = getVectorListPerMaintenance(oldMaintenanceObj.getPatternType(), oldMaintenanceObj.getTierName(), false);
      ArrayList<Byte> commonHrList = AlertUtility.getCommonHrListInMaintenance(currentDateTS, oldMaintenanceObj, newVecBadHourList);
      // This returns on the first other maintenance that has no common hour, so the maintenances
      // after it are not checked.
      if(commonHrList.size() == 0)
        return;

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", " oldMaintenanceVecList = "+oldMaintenanceVecList + ", commonHrList = "+commonHrList);

      for(String maintenaceVectorName: newMaintenanceVecList)
      {
        if(oldMaintenanceVecList.contains(maintenaceVectorName))
          maintenanceTimeMap.put(maintenaceVectorName.hashCode(), commonHrList);
      }

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "maintenanceTimeMap ="+maintenanceTimeMap);
    }
  }

  // method to return maintenance list for the vector which get vector from middle maintenace time and get common hr in configured other schedule for this
  private ArrayList<MaintenanceSetting> getMaintenanceListCommonHr(long currentDateTS, MaintenanceSetting maintenanceObj, ArrayList<MaintenanceSetting> maintenaceListPerTS)
  {
    String methodName = "getMaintenanceListCommonHr";
    // This is the same list object as maintenaceListPerTS, so the maintenances added below show up
    // in the returned list. After an exception, the partly filled list is returned.
    ArrayList<MaintenanceSetting> commonMaintenanceList = maintenaceListPerTS;

    try
    { 
      ArrayList<Byte> newHrList = new ArrayList<Byte>();
      AlertUtility.getHourListUnderMaintenance(newHrList, maintenanceObj, currentDateTS, false); 

      MaintenanceSetting oldMaintenanceObj;
      for(int ip = 0; ip < alertSettingObj.getBadTimeData().size(); ip++)
      {
        oldMaintenanceObj = alertSettingObj.getBadTimeData().get(ip);
        // Maintenances with delete status 3 never take part in the common hour search.
        if(oldMaintenanceObj.getDeleteStatus() == 3)
          continue;  

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", " oldMaintenanceObject ="+oldMaintenanceObj+", maintenaceListPerTS = "+ maintenaceListPerTS);
        // The given maintenance is already first in the list, and this check keeps it and any
        // others from being added twice.
        if(!maintenaceListPerTS.contains(oldMaintenanceObj))
        {
          if(AlertUtility.isMaintenaceWithSameHour(currentDateTS, oldMaintenanceObj, newHrList))
            maintenaceListPerTS.add(oldMaintenanceObj);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Execption in getting maintenance list for common hour", ex);
    }
    return commonMaintenanceList;
  }

  /* this method deletes baseline data for the hours under the given maintenance time
     for all rules having any vector of that maintenance
    */
  private void deleteMaintenanceData(MaintenanceSetting maintenanceObj, ArrayList<Integer> ruleIdxList)
  {
    String methodName = "deleteMaintenanceData";
    try
    {
      boolean result = false;
      byte maintenanceScheduleType = maintenanceObj.getScheduleType();
      byte startHour, endHour;
      long startTimeLong, endTimeLong;
      long maintenaceDateTS;

      ArrayList<Byte> hourList = new ArrayList<Byte>();
      
      byte trendTypeData = -1;
      ArrayList<String> maintenanVecList = new ArrayList<String>();

      // A tier of "*" stands for every vector. The marker "all" makes getRuleListPerTierList take
      // every rule that has a vector list.
      if((maintenanceObj.getTierName().equals("*")) || ((maintenanceObj.getPatternType() == 1) && (maintenanceObj.getTierName().trim().equals("*"))))
        maintenanVecList.add("all");
      else
        maintenanVecList = getVectorListPerMaintenance(maintenanceObj.getPatternType(), maintenanceObj.getTierName(), false);
      
      // This fills the caller's ruleIdxList in place. Rule indexes already in the list are not
      // added again.
      getRuleListPerTierList(maintenanVecList, ruleIdxList);

      if(ruleIdxList.size() == 0)
        return;

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className,methodName,"", "", " ruleIdxList = " + ruleIdxList + ", Data going to delete for maintenanceObject = "+maintenanceObj);

      if(maintenanceScheduleType == 6)
      {
        startTimeLong = maintenanceObj.getStartTimeLong();
        endTimeLong = maintenanceObj.getEndTimeLong();

        //total number of days for which we need to delete the data
        maintenaceDateTS = AlertUtility.getDateTS(startTimeLong);
        // Whole days between the start date and the end date. For example, a start on day D at
        // 22:00 and an end on day D+2 at 03:00 gives 2, so days D, D+1 and D+2 are processed.
        int totDays = (int)((AlertUtility.getDateTS(endTimeLong) - maintenaceDateTS)/86400000L);
        // One row per day and one column per position in ruleIdxList. A cell stays 0 unless the
        // delete for that day and rule returned false, in which case it is set to -1.
        byte[][] arrDayWiseProcessedRules = new byte[totDays + 1][ruleIdxList.size()];

        for(int i = 0; i <= totDays ; i++)
        {
          // get the hour list of this custom day
          hourList = AlertUtility.getHourListForCustom(maintenaceDateTS, startTimeLong, endTimeLong, hourList, maintenanceObj.getDeleteStatus(), true);
          // The hours are sorted before the delete, for each day.
          Collections.sort(hourList);

          for(int ri = 0; ri < ruleIdxList.size(); ri++)
          { 
            int ruleId = ruleIdxList.get(ri);
            if(ruleId == -1)
              continue;

              //get data type for this rule index
            trendTypeData = baselineContainer.getBaselineTrendType(ruleId);

            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Baseline Data going to delete for rule = " + arrAlertRules[ruleId].getRuleName() + ", trendType = " + trendTypeData +", dayIdx = "+i+", ruleIdxList index = "+ri);

            // Trend types 4 and 0 are handled through createMaintenanceBaselineData. All other
            // trend types have their hours deleted for this day.
            if((trendTypeData == 4) || (trendTypeData == 0)) 
            {
              ArrayList<Integer> arrTempRuleIdxList = new ArrayList<Integer>();
              arrTempRuleIdxList.add(ruleId);

              createMaintenanceBaselineData(maintenanceObj, arrTempRuleIdxList, true);
              // After create maintenance baseline done make processed ruleId to -1 so that we not need to process this rule ID again in next day folders.
              ruleIdxList.set(ri, -1);
            }
            else
            {   
              result = baselineContainer.deleteBadTimeBaselineData(maintenaceDateTS, hourList, ruleId);
              if(!result)
                arrDayWiseProcessedRules[i][ri] = -1;
            }
          }

          // Moves to the next day. The loop stops once that day is after today's date, so the rows
          // for the remaining days keep 0.
          maintenaceDateTS = BaselineUtility.nextDayTimeStamp(maintenaceDateTS);
          if(AlertUtility.getDateTS(System.currentTimeMillis()) < maintenaceDateTS)
            break;

          // The list is cleared because getHourListForCustom receives it again for the next day.
          hourList.clear();
        }

        // A rule is marked -1 in ruleIdxList only if every row of its column is -1, meaning the
        // delete returned false on every processed day.
        boolean isAllNotProcessed = false;
        for(int index = 0; index < arrDayWiseProcessedRules[0].length; index++)
        {
          for(int ii = 0; ii < arrDayWiseProcessedRules.length; ii++)
          {
            if(arrDayWiseProcessedRules[ii][index] == -1)
              continue;

            if(AlertSetting.alertDebugLevel > 2) 
              Log.debugLogAlways(className, methodName, "", "", "For dayIdx : "+ii+", Status in arrDayWiseProcessedRules = " + Arrays.toString(arrDayWiseProcessedRules[ii]) + ", of ruleIdx = "+index+", ruleIdxList before processed = "+ ruleIdxList);
            isAllNotProcessed = true;
            break;
          }
          //rules whose data is not deleted on any of the days are marked -1
          if(!isAllNotProcessed)
            ruleIdxList.set(index, -1);

          isAllNotProcessed = false; 
        }
      }
      else
      {
        //day of maintenance for which we need to delete the data
        maintenaceDateTS = AlertUtility.getTimeStampForSpecialDay(maintenanceScheduleType, maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());
        maintenaceDateTS = AlertUtility.getDateTS(maintenaceDateTS);  

        startHour = maintenanceObj.getFromHour();
        endHour = maintenanceObj.getToHour();

        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", " mainteananceDateTS = " + new Date(maintenaceDateTS) + " , startHr = " + startHour + ", endHr = " + endHour);

        // The hours run from startHour to endHour inclusive. For example, 5 to 7 gives [5, 6, 7],
        // and a startHour above endHour gives an empty list.
        for(byte j = startHour; j <= endHour; j++)
        {
          if(!hourList.contains(j))
            hourList.add(j);
        }
        Collections.sort(hourList);

        for(int ind = 0; ind < ruleIdxList.size(); ind++)
        {
          int ruleId = ruleIdxList.get(ind);
          if(ruleId == -1)
            continue;

            //get data type for this rule index
          trendTypeData = baselineContainer.getBaselineTrendType(ruleId);

          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, methodName, "", "", "Baseline Data going to delete for rule = " + arrAlertRules[ruleId].getRuleName() + ", trendType = " + trendTypeData);

          // Rules with trend type 4 or 0 are not deleted by hour; their baseline data is created
          // again for the maintenance time instead.
          if((trendTypeData == 4) || (trendTypeData == 0)) 
          {
            ArrayList<Integer> arrTempRuleIdxList = new ArrayList<Integer>();
            arrTempRuleIdxList.add(ruleId);

            createMaintenanceBaselineData(maintenanceObj, arrTempRuleIdxList, true);
            // processed rule is marked -1
            ruleIdxList.set(ind, -1);
          }
          else 
          {
            result = baselineContainer.deleteBadTimeBaselineData(maintenaceDateTS, hourList, ruleId);
            if(!result)
              ruleIdxList.set(ind, -1);
          }   
        }
      }

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "**************DATA for maintenance record is deleted successfully for all rules which has any vector in " + maintenanVecList);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception in maintenance record deletion ", ex);
    }
  }   

  // method to get rule list on the basis of vector name passed
  private void getRuleListPerTierList(ArrayList<String> maintenanVecList, ArrayList<Integer> ruleIdxList)
  {
    for(String maintenaceVectorName: maintenanVecList)
    { 
      for(int i = 0; i < arrAlertRules.length; i++)
      {
        // This check stops a rule index from being added twice when several vector names match the
        // same rule.
        if(!ruleIdxList.contains(i))
        {
          AlertRule alertRuleObj = arrAlertRules[i];
          // Empty rule slots and rules without a vector list never match.
          if(alertRuleObj == null)
            continue;

          ArrayList alertRulePerVecListObj = alertRuleObj.getAlertRulePerVectorList();
          if(alertRulePerVecListObj == null)
            continue;

          if(maintenaceVectorName.equals("all"))
          {
            // all vectors: every rule having a vector list is taken
            ruleIdxList.add(i);
            continue;
          }
          for(AlertRulePerVector alertRulePerVectorObj: (ArrayList<AlertRulePerVector>) alertRulePerVecListObj)
          {
            HashSet<String> hsVectorNamesInLabelGraph = new HashSet<String>();
            // For graph type 2, the vector names of all graphs in the derived graph also count as
            // matches.
            if(alertRuleObj.getGraphType() == 2)
            {
              // to get derived graph list from Moving Graph data
              ArrayList<GraphUniqueKeyDTO> arrGraphsList = arrMovingGraphData.get(alertRulePerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
              if(arrGraphsList.size() != 1) //In the case of single vector, only the vector name of the rule is checked
              {
                for(GraphUniqueKeyDTO dto : arrGraphsList) 
                  hsVectorNamesInLabelGraph.add(dto.getVectorName());
              }
            }
            
            if(maintenaceVectorName.equals(alertRulePerVectorObj.getVectorName()) || hsVectorNamesInLabelGraph.contains(maintenaceVectorName))
            {
              ruleIdxList.add(i);  //rule index added is passed to delete baseline data by create this data for the ruleset
            
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "getRuleListPerTierList", "","", " ruleId = "+i+", rule name = "+alertRuleObj.getRuleName()+", maintenaceVectorName = "+maintenaceVectorName);
              break;  //for every rule, break the loop if vector name found in that rule
            }
          }
        }
      }  
    } 
  }
    
  /**
   * This function is used for create Derived graph Data Structure.
   * This function returns list of AlertRulePerVector Object. All vector are of 1 rule only.
   * 1. If any element of Derived Expression goes OTM case 1 or Case2, and baseline case is valid (defaul, same tier), then this api will return a list of size 1.
   * 2. If any element / all element of Derived Expression goes OTM case 3 or Case4, and baseline is of mapped tier or all tier,then not possible to send 1 group/graph for
   *    current obj , so this api will return a list of AlertRulePerVector Object having size >= 1.
   * 3. If any error occurs, it will return blank list.
   */
  private ArrayList<AlertRulePerVector> createDerivedGraphDataStructure(AlertRule alertRuleObj)
  {
    ArrayList<AlertRulePerVector> arrAlertRulePerVector = new ArrayList<AlertRulePerVector>();
    String methodName = "createDerivedGraphDataStructure";
    // 0 means load based in continuous mode, 1 means load based but not continuous, and 2 means
    // not load based.
    byte isLoadBased = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "isLoadBase = " + isLoadBased);
    /*
      Here we are processing for continuous load based and non-continuous.
      If alert is running in continuous and:
        1. If it's load based is off, then, it will process for all staus, MILD, SEVERE and VERY_SEVERE.
        2. If it's load based is on, then, it will process for content loaded expression.
         
      If alert is running in non-continuous and:
        1. If it's load based is off, then, it will process for all staus, MILD, SEVERE and VERY_SEVERE.
        2. If it's load based is on, then, it will not process this rule.
    */            
    if(isLoadBased == 1)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Test is running in Non Continuous Mode but Load Based is ON.");
      // A load based rule outside continuous mode gets no vectors; the caller sees an empty list.
      return arrAlertRulePerVector;
    }
        
    boolean contentLoadedVector = false;
    ArrayList<String> arrUniqueTier = null;          
    
    /*
      In Case of Load Based and All Previous Tier Baseline Type, we need to create Unique Tier List
      This List will have Tier Name and Delimiter(#) Tier Name. This List will be maintained at application Level.
    */
      
    if(isLoadBased == 0)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Load All Previous Baseline Tier(s).");

      // The tier list's order defines baseline tier indices. The list grows below and is passed
      // back to the baseline container.
      arrUniqueTier = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Total Unique Tier = "+arrUniqueTier.size()+", Unique Tier(s) = "+arrUniqueTier);

      // True only if the baseline already held tiers before this rule's vectors were added; tiers
      // appended below do not change it.
      if(arrUniqueTier.size() > 0)
         contentLoadedVector = true;
    }

    // Stays 0 for every vector unless the rule is load based.
    byte baselineTierIdx = 0;

    System.nanoTime();
    StringBuffer errMsg = new StringBuffer();
    /*
    here getDerivedExp has Meta data format exp so get the exp which contain GroupId and graphId 
    */
    ArrayList<String> parsedDerivedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(alertRuleObj.getDerivedExpression(), errMsg, graphNamesObj,false,false,true);
    // A parse failure yields an empty list; errMsg carries the reason.
    if(parsedDerivedList == null)
    {
      Log.errorLog(className, methodName, "", "", "Alert parsedDerivedList is null. errMsg = "+errMsg);
      return arrAlertRulePerVector;
    }

    // Position i here must match position i in parsedDerivedList, because the loop below pairs
    // them to set each vector's parsed expression.
    ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = new ArrayList<DerivedGraphInfo>(parsedDerivedList.size());
    for(int i = 0; i < parsedDerivedList.size(); i++)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Going to process parsed derived Element - "+parsedDerivedList.get(i));

      DerivedGraphInfo derivedGraphInfoObj = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, parsedDerivedList.get(i), graphNamesObj);
      for (int j = 0; j < derivedGraphInfoObj.getArrGraphsList().size(); j++) 
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Before Graph Unique Key DTO = " + derivedGraphInfoObj.getArrGraphsList().get(j));

        int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(derivedGraphInfoObj.getArrGraphsList().get(j));
        // Set graph data index, formula and data type in the GraphUniqueKeyDTO
        derivedGraphInfoObj.getArrGraphsList().get(j).setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(derivedGraphInfoObj.getArrGraphsList().get(j).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(j).getGraphId()), graphNamesObj.getDataTypeNum(derivedGraphInfoObj.getArrGraphsList().get(j).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(j).getGraphId()));
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "After Graph Unique Key DTO List = " + derivedGraphInfoObj.getArrGraphsList().get(j));
      } 

      arrDerivedGraphInfo.add(derivedGraphInfoObj);
    }

    for(int i = 0; i < arrDerivedGraphInfo.size(); i++)
    {
      /*
        Calculate Baseline Tier Data for all Derived Graph.
        If baseline is of type default baseline(of mapped tier, Load all previous tier), then data will not be shared by all derived graph.
        If baseline is of Load Index Baseline(all), then data can be shared by all derived graph.
      */
      if(isLoadBased == 0)
      {
        // Only the first graph's vector decides the baseline tier of a derived expression.
        baselineTierIdx = calculateBaselineIndex(arrDerivedGraphInfo.get(i).getArrGraphsList().get(0).getVectorName().split(RuleUtility.vectorSeperator)[0], arrUniqueTier);

        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "For Load Baseline, Baseline Tier data Index = "+baselineTierIdx);
      }

      // A null result is skipped, so the returned list can be shorter than the parsed expression
      // list.
      AlertRulePerVector arv = addVectorInMGDForDerivedGraph(alertRuleObj, arrDerivedGraphInfo.get(i), baselineTierIdx, isLoadBased);

      if(arv != null)
      {
        arv.setParsedDerivedExpression(parsedDerivedList.get(i));
        arrAlertRulePerVector.add(arv);        
     
        // Appending a new tier keeps later derived graphs of the same tier on the same baseline
        // index. An unknown tier was given the list size, which is where it lands here.
        if(isLoadBased == 0 && arrUniqueTier.contains(arv.getTier()) == false)
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Going to add Tier in Unique Tier List = "+arv.getTier());
          arrUniqueTier.add(arv.getTier());
        }
      }
   } 
   
   // arrUniqueTier is null unless the rule is load based, so baseline data is built only for load
   // based rules with at least one tier.
   if(arrUniqueTier != null && arrUniqueTier.size() > 0)
   {
      baselineContainer.createBDForMappedTier(arrUniqueTier, alertRuleObj.getRuleID(), contentLoadedVector);
   }    

   return arrAlertRulePerVector;
  } 

  /**
   * Adds the vector of a derived graph in MGD.
   * @param alertRuleObj
   * @param derivedGraphInfoObj
   * @param baselineTierIdx
   * @param isLoadBased
   * @return AlertRulePerVector, or null on error
   */
   private AlertRulePerVector addVectorInMGDForDerivedGraph(AlertRule alertRuleObj, DerivedGraphInfo derivedGraphInfoObj, byte baselineTierIdx, byte isLoadBased)
   {
      String methodName = "addVectorInMGDForDerivedGraph";
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Method called. derivedGraphInfoObj = " + derivedGraphInfoObj + ", baselineTierIdx = " + baselineTierIdx + ", isLoadBased = " + isLoadBased);
      long startTime = System.currentTimeMillis();
      try
      {
        ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = derivedGraphInfoObj.getArrGraphsList(); 

        Log.debugLogAlways(className, methodName, "", "", "before graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);
        
        // A derived graph (state 2) has its formula parsed only once; an existing parse is kept.
        for(int i = 0; i <  graphUniqueKeyDTOList.size(); i++ )
       {
        // update grapphState here.
          graphUniqueKeyDTOList.get(i).setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTOList.get(i).getGroupId(), graphUniqueKeyDTOList.get(i).getGraphId()));
          // parse graph formula if graph is of derived type
          if (graphUniqueKeyDTOList.get(i).getGraphState() == 2) 
          {
            if(graphUniqueKeyDTOList.get(i).getDerivedGraphFormulaInfo() == null)
            new GraphDerivedFormulaParser(graphNamesObj).getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTOList.get(i));
          }
        
       }
      Log.debugLogAlways(className, methodName, "", "", "after graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);
        AlertRulePerVector alertRulePerVector = new AlertRulePerVector();
      // For a single graph, split the vector name into tier, server and instance
     
      if(derivedGraphInfoObj.getArrGraphsList().size() == 1)
      {
        // Tier, server and instance are split out only when the expression uses a single graph.
        GraphUniqueKeyDTO graphUniqueKey = derivedGraphInfoObj.getArrGraphsList().get(0);
        if(!graphUniqueKey.getVectorName().equals("-") && !graphUniqueKey.getVectorName().equals("NA"))
        {
          String []vector = graphUniqueKey.getVectorName().split(RuleUtility.vectorSeperator);
          
          if(vector.length == 1)
            alertRulePerVector.setTier(vector[0]);
          else if(vector.length == 2)
          {
            alertRulePerVector.setTier(vector[0]);
            alertRulePerVector.setServer(vector[1]);
          }
          else if(vector.length > 2)
          {
            alertRulePerVector.setTier(vector[0]);
            alertRulePerVector.setServer(vector[1]);
            // The "-" is cleared on the first part, so whenever this branch runs the instance is
            // built from the parts only. For parts [T, S, A, B] the instance is A, the separator,
            // then B.
            StringBuffer instance = new StringBuffer("-");
            for(int i = 2; i < vector.length; i++)
            {  
              if(i == 2)
              {
                instance.setLength(0);
                instance.append(vector[i]);
              }
              else
                instance.append(RuleUtility.vectorSeperator).append(vector[i]); 
            }
            alertRulePerVector.setInstance(instance.toString());
          }
        }
        else
        {
          // A vector of "-" or "NA" has no hierarchy; the whole name becomes the instance and no
          // tier is set.
          alertRulePerVector.setInstance(graphUniqueKey.getVectorName());
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "meta data is - or NA. So, there is no Hirarchi present.");
         } 
        alertRulePerVector.setVectorName(graphUniqueKey.getVectorName());
      }else
      {
        // With several graphs no single vector exists. The tier is not set and the rule info gets
        // none.
        alertRulePerVector.setVectorName("NA");
      }
      
      MovingGraphData mGraphData = new MovingGraphData();
      mGraphData.setDerivedGraphInfo(derivedGraphInfoObj);
      // The rule's own time window is overwritten before it feeds the MGD and the key. Every
      // vector of the rule passes through here, so the value is replaced once per vector.
      alertRuleObj.setTimeWindow(getAletInterval(alertRuleObj.getTimeWindow()));
      mGraphData.setTimeWindow(alertRuleObj.getTimeWindow());      
      mGraphData.setThreshType(alertRuleObj.getThreshType());
      
      // A derived key carries no graph DTO, so sharing depends on the derived info, time window
      // and threshold type.
      MovingGraphDataKey movingGraphDataKeyObj = new MovingGraphDataKey(alertRuleObj.getTimeWindow(), null, alertRuleObj.getThreshType());
      movingGraphDataKeyObj.setDerivedGraphInfo(derivedGraphInfoObj);
      Integer movingGraphIndexObj = -1;
      int movingIndex = -1;

      // With a null or empty map no lookup happens. With a null map a new MGD is never registered
      // either, so no two rules share one.
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
         movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKeyObj);

         if(movingGraphIndexObj != null)
            movingIndex = movingGraphIndexObj.intValue();     
      }        
      
      // Samples per window, rounded to nearest. With a 10 s interval, a 60 s window gives 6, 64 s
      // gives 6 and 65 s gives 7.
      int numberOfSample = (int)Math.round(mGraphData.getTimeWindow()/intervalInSecs);

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Got Value of TempMovingGraphData as movingGraphIndexObj = "+movingGraphIndexObj+", movingIndex = "+movingIndex+ "Number of sample "+numberOfSample);

      // Reuse drops the MGD built above. The shared one keeps the window and threshold type it was
      // created with, and only gains this rule's info.
      if(movingIndex > -1)
      {
         if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Graph is already present, so we are adding rule id in the list");
          mGraphData = arrMovingGraphData.get(movingIndex);
      }
      else
      {
         if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "creating MGD for derivedGraphInfo " + derivedGraphInfoObj);

         mGraphData.init(numberOfSample);
 
         // The size before the add is the index the new MGD takes. Entries are only appended here,
         // so indices already handed out keep pointing at the same MGD.
         movingIndex = arrMovingGraphData.size();

        /*
           Register the new MGD so that another rule with the same key reuses it.
        */
         arrMovingGraphData.add(mGraphData);

         if(tempMovingGraphDataMap != null)
            tempMovingGraphDataMap.put(movingGraphDataKeyObj, movingIndex);
      }

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "movingIndex = " + movingIndex +", Going to add RuleInfo object in MGD");
      

      mGraphData.addRuleInfoInList(getRuleInfoObj(isLoadBased, alertRuleObj.getRuleID(), alertRulePerVector.getTier(), null, baselineTierIdx));
      
      alertRulePerVector.setMovingIndex(movingIndex);
      
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "mGraphData = " + mGraphData+", alertRulePerVector = "+alertRulePerVector);
             
      if(AlertSetting.alertProfilingLogLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Total time taken to add vector in MGD - " + (System.currentTimeMillis() - startTime) + " ms.");
      
      return alertRulePerVector;
     }catch(Exception e)
      { 
       Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
       return  null;
      }  
    }

    /**
     * Returns 0 when the vector has no ">" part. Otherwise it returns the position of the part
     * before the first ">" in arrUniqueTier, or the list size when that tier is absent. That size
     * is the slot the tier takes once the caller appends it. Positions above 127 wrap in the byte
     * cast, e.g. 128 becomes -128. On an exception the trace is printed and 0 is returned.
     */
    private byte calculateBaselineIndex(String tier, ArrayList<String> arrUniqueTier)
    {
    /*
       baseline index will be calcuated according to (>) used in vector name
       If we have passed Mapped Tier in vector, we will get tier and server/instance,
       so we need to extract the tier from vector. In case of Load Based, Baseline Type is all previous tier,
       then we will get tier in vector that is # demited, so we mapped this tier with unique tier list
    */
    byte baselineTierIdx = 0;
    String methodName = "calculateBaselineIndex";

    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called. vectorName = "+tier+", uniqueTierList = "+arrUniqueTier);

    try
    {                    
      String []vector = tier.split(">");

      if(vector.length > 1)
      {
          baselineTierIdx = (byte)arrUniqueTier.indexOf(vector[0]);

          if(AlertSetting.alertDebugLevel > 2)
          {
              Log.debugLogAlways(className, methodName, "", "", "baselineIdx = " +baselineTierIdx);
          }

          // indexOf's -1 survives the byte cast as -1, so this test still detects a missing tier.
          if(baselineTierIdx == -1)
          {
             baselineTierIdx = (byte)arrUniqueTier.size();
          }
      }

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Final baselineIdx = "+baselineTierIdx);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    return baselineTierIdx;
  }

  /*
     This api validates for load based.
     If load based is on, and test is running in continuous mode then it is
     a valid load based scenario Otherewise it is non-continuous.
  */

   private byte isValidRuleForLoadBased(boolean isBehaviour, String baselineName)
   {
      String methodName = "isValidRuleForLoadBased";

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Method called. ruleBehaviorCondition = "+isBehaviour+", baselineName = "+baselineName);

      try
      {
        if(baselineName.equals("Default Baseline"))
        {
           baselineName = baselineContainer.getBaselineName(baselineContainer.getDefaultBaselineIdx());
        }

        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "BaselineName = "+baselineName);

        if(baselineName.equals("Load Index Based Baseline") && isBehaviour == true)
        {
          if(alertMode == 2)
          {   
            if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "SUCCESS : Validation of Load Based is passed.");  

            return 0;
          }
          else
          {
             if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Non Continuous:Load Based.");

             return 1;
          }
        }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      }

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Not Load Based.");    

      return 2;
      
  }


  /**
   * Returns null when the graph has no data index, when the metadata and vector part counts
   * differ, when a load based tier is not in loadTierMap, or on any exception.
   */
  private AlertRulePerVector addVectorInMGD(AlertRule alertRuleObj, String vectorName, byte baselineTierIdx, byte isLoadBased)
  { 
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Method called. vectorName = " +vectorName+ ", baselineTierIdx = " + baselineTierIdx + ", isLoadBased = " + isLoadBased);
     
    long startTime = System.currentTimeMillis();

    try 
    {
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), vectorName, graphNamesObj);
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
      

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "alertRuleObj.getGroupID() = "+alertRuleObj.getGroupID()+", alertRuleObj.getGraphID() = "+alertRuleObj.getGraphID()+"Graph Data Index = "+graphUniqueKeyDTO.getGraphDataIndex()+", graphUniqueKeyDTO = "+graphUniqueKeyDTO);

      // -1 means no data exists for this group, graph and vector, so no MGD is made.
      if(graphUniqueKeyDTO.getGraphDataIndex() == -1)
      {
        return null;
      }

      // update grapphState here.
      graphUniqueKeyDTO.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
      // parse graph formula if graph is of derived type
      if (graphUniqueKeyDTO.getGraphState() == 2) 
      {
        if(graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null)
          new GraphDerivedFormulaParser(graphNamesObj).getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
      }

      AlertRulePerVector alertRulePerVector = new AlertRulePerVector();

      String metaData = graphNamesObj.getHirarchicalComponentByGroupId(alertRuleObj.getGroupID());

      if(!metaData.equals("-") && !metaData.equals("NA"))
      {
        String []metaDataArray = rptUtilsBean.split(metaData, RuleUtility.vectorSeperator);
        String []vectorArray = rptUtilsBean.split(vectorName, RuleUtility.vectorSeperator);

        // Each vector part must line up with a metadata level. For example, metadata with two
        // levels and a vector with three parts is rejected.
        if(metaDataArray.length != vectorArray.length)
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Warning : Mismatch in meta data and data length, so ignoring. Meta Data = "+metaData+", vector data = "+vectorName);
    
          return null;
        }
        
        // Only load based rules require the tier to be in loadTierMap. The map must be set by
        // then, otherwise the lookup throws and null is returned.
        if(isLoadBased == 0 && loadTierMap.get(vectorArray[0]) == null)
        {
            Log.errorLog(className, "addVectorInMGD", "", "", "Tier "+vectorArray[0]+" is not mapped in Load Metric Map. ");

            return null;
        }

        if(metaDataArray.length == 1)
          alertRulePerVector.setTier(vectorArray[0]);
        else if(metaDataArray.length == 2)
        {
          alertRulePerVector.setTier(vectorArray[0]);
          alertRulePerVector.setServer(vectorArray[1]);
        }
        else if(metaDataArray.length > 2)
        {
          // if there are multiple instances. we will handle it later
          // Ex : apache>10.10.30.22>ASWorker#1>EP, where instance is ASWorker#1>EP
          alertRulePerVector.setTier(vectorArray[0]);
          alertRulePerVector.setServer(vectorArray[1]);
          StringBuffer instance = new StringBuffer("-");
          for(int i = 2; i < vectorArray.length; i++)
          {  
            if(i == 2) // i.e first //
            {
              instance.setLength(0);
              instance.append(vectorArray[i]);
            }
            else
              instance.append(RuleUtility.vectorSeperator).append(vectorArray[i]); 
           }
          alertRulePerVector.setInstance(instance.toString());
      }
    }
      else
      {
        alertRulePerVector.setInstance(vectorName);
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "meta data is - or NA. So, there is no Hirarchi present.");
      }
    
      alertRulePerVector.setVectorName(vectorName);
            
      MovingGraphData mGraphData = new MovingGraphData();

      mGraphData.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

      alertRuleObj.setTimeWindow(getAletInterval(alertRuleObj.getTimeWindow()));

      mGraphData.setTimeWindow(alertRuleObj.getTimeWindow());      
      mGraphData.setThreshType(alertRuleObj.getThreshType());

      /*
         Precedence of Unique key basis on which MGD will be created or merge
         1. GraphUniqueKeyDTO
         2. Time Window
         3. Threshold Type
      */
      mGraphData.setTierID(alertRulePerVector.getVectorName().hashCode());

      MovingGraphDataKey movingGraphDataKeyObj = new MovingGraphDataKey(alertRuleObj.getTimeWindow(), graphUniqueKeyDTO, alertRuleObj.getThreshType());

      Integer movingGraphIndexObj = -1;
      int movingIndex = -1;

      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKeyObj);

        if(movingGraphIndexObj != null)
          movingIndex = movingGraphIndexObj.intValue();     
      }
        
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Got Value of TempMovingGraphData as movingGraphIndexObj = "+movingGraphIndexObj+", movingIndex = "+movingIndex);

      int numberOfSample = (int)Math.round(mGraphData.getTimeWindow()/intervalInSecs);

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Number of sample "+numberOfSample+", graph Data index = "+graphUniqueKeyDTO.getGraphDataIndex()+" \n info = "+graphUniqueKeyDTO);

      if(movingIndex > -1)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Graph is already present, so we are adding rule id in the list");
        mGraphData = arrMovingGraphData.get(movingIndex);
      }
      else
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "creating MGD for graph "+vectorName);

        mGraphData.init(numberOfSample);

        movingIndex = arrMovingGraphData.size();

        /*
           Register the new MGD so that another rule with the same key reuses it.
        */
        arrMovingGraphData.add(mGraphData);

        if(tempMovingGraphDataMap != null)
            tempMovingGraphDataMap.put(movingGraphDataKeyObj, movingIndex);
      }
      
      // When an existing MGD is reused, the vector takes that MGD's key DTO rather than the one
      // built above. The rule info below then refers to the shared DTO.
      alertRulePerVector.setGraphUniqueKeyDTO(mGraphData.getGraphUniqueKeyDTO());
        
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Going to add RuleInfo object in MGD. movingIndex = " + movingIndex);
      
      mGraphData.addRuleInfoInList(getRuleInfoObj(isLoadBased, alertRuleObj.getRuleID(), alertRulePerVector.getTier(), alertRulePerVector.getGraphUniqueKeyDTO(), baselineTierIdx));
      
      alertRulePerVector.setMovingIndex(movingIndex);
                
      if(AlertSetting.alertProfilingLogLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Total time taken to add vector in MGD - " + (System.currentTimeMillis() - startTime) + " ms.");
      
      return alertRulePerVector;

    } 
    catch(Exception e)
      { 
      Log.stackTraceLog(className, "addVectorInMGD", "", "", "Exception - ", e);
      return  null;
    } 
   }
  /** Graph Stats object which is used to get sample data from sample object for Moving Graph Data **/
  private GraphStats graphStatsObj = new GraphStats();

  /**
   * Processes one message packet in this order: derive the sample TS, reload the maintenance map
   * at a day change, advance the baseline container, refresh load values, and update each moving
   * graph and its baselines. Events are then generated, except for RTG reads.
   */
  private synchronized void updateMovingSample(data msgData, boolean readFromRtg, boolean isOffsetSample, byte isCallFromMaintenanceTime)
  {
    String methodName = "updateMovingSample";

    try
    {
      long intialExeTime = System.currentTimeMillis();
      int movingSize = arrMovingGraphData.size();

      int totalGraphWithValidMovingData = movingSize;

      int totalBaselineUpdateInCurrentSample = 0;
      boolean isBaselineUpdated = false;

      boolean isCurrentSample = true;

      // RTG and offset samples are not the current sample. This flag is passed to the baseline
      // container's onNewSample.
      if (readFromRtg || isOffsetSample)
        isCurrentSample = false;

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. intialExeTime = " + new Date(intialExeTime) + ", msgData' Timestamp = " + new Date((long)msgData.getAbsTimeStamp()) 
             + ", movingSize = " + movingSize + "Load information - loadTierMap = " + loadTierMap + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);

      // Get messaged data stamp (sample time stamps) of message packet in long
      long sampleTS = 0;

      if(isOffsetSample)
      {
        // Offset sample is one second before the actual time stamp
        sampleTS = (long)(msgData.getAbsTimeStamp() - 1000.0);
      }
      else
      {
        sampleTS = (long)msgData.getAbsTimeStamp();
      }

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Sample TS = " + new Date(sampleTS) + ", baselineContainer.getNextDayTS() = " + new Date(baselineContainer.getNextDayTS()));

      // On reaching next day reload MaintenanceTime parameter
      if (sampleTS >= baselineContainer.getNextDayTS() && alertMode >= 1)
      {	
        // Cleared first so that entries from the previous day cannot remain after the reload.
        maintenanceTimeMap.clear(); // make sure no old data in map
        // The last argument is true only when the call comes with maintenance flag 2.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(sampleTS), alertSettingObj.getBadTimeData(), isCallFromMaintenanceTime == (byte)2);
      }

      // call baseLineContainer onNewSample method to progress current hour, day etc..
      // call init method if call is from maintenance time
      if(isCallFromMaintenanceTime > 0)
      {
        // Maintenance calls reinitialise the container at the sample TS instead of progressing it.
        baselineContainer.init(sampleTS);
        baselineContainer.setCurrentHourForBaselineConfig();
      }
      else
      {
        baselineContainer.onNewSample(sampleTS, isCurrentSample, alertSettingObj.getAlertTestMode());	
      }

      // Update Load Values for each vector (if vector is used in load tier configuration)
      if(loadTierMap != null && (loadTierMap.size() > 0) && alertMode == 2)
      {
        // Load values per vector must be refreshed before the graph loop, because setBucketIndex
        // reads them for every behavior rule. This only runs in alert mode 2 with a non-empty load
        // tier map.
        updateAndCalculateLoadMetricIndex(msgData);
        if(AlertSetting.alertProfilingLogLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "Total time taken to Update Load Tier Hash Map Per Sample = " 
              + (System.currentTimeMillis() - intialExeTime) + "(ms)"); 
      }

      for (int graphCounter = 0; graphCounter < movingSize; graphCounter++)
      {
        //Update Moving Sample of Each Graph Data Object
        MovingGraphData movingGraph = arrMovingGraphData.get(graphCounter);
        try
        { 
          //If No rule is using this object of movingGraph (i.e it's refCount is zero) then skip it from updating moving sample
          int refCount = movingGraph.getALRuleInfo().size();
          // Graphs not used by any rule are skipped and are not counted as having valid moving
          // data.
          if (refCount <= 0)
          {
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Moving Data Graph DTO for" + movingGraph + " is not used. So skipping it"); 
            totalGraphWithValidMovingData -= 1;
            continue;
          }

          // Calculate Derived Graph Expression at Message Packet Level if
          // Derived Graph Info Applied to this Moving Graph Data is not null
          if(movingGraph.getDerivedGraphInfo() != null)
          {
            DerivedGraphInfo derivedGrpInfo = movingGraph.getDerivedGraphInfo();
            // Derived graphs get the maintenance map passed to the processor. The maintenance skip
            // in the else branch below is not applied to them.
            derivedDataProcessor.genSampleDataForDerived(graphNamesObj, derivedGrpInfo, msgData, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

            if(!readFromRtg && !isOffsetSample)
            {
              Log.debugLogAlways(className, methodName, "", "", "DERIVED GRAPH graphStatsObj = " + graphStatsObj);
            }
          }
          else
          {
            // if vector is in maintenance time so skipping it from adding samples in moving sample
            if(AlertUtility.isMaintenanceTime(movingGraph.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
            {
              Log.debugLogAlways(className, methodName, "", "", "vector name : " + movingGraph.getGraphUniqueKeyDTO().getVectorName() + " is under maintenance so continuing...");
              // Call The Baseline Data Container Set TS
              ArrayList arrRuleInfoList = movingGraph.getALRuleInfo();
              for (int baseTierIndex = 0; baseTierIndex < arrRuleInfoList.size(); baseTierIndex++)
              {
                int ruleId = ((RuleInfo)arrRuleInfoList.get(baseTierIndex)).getRuleID();
                // The rule ID indexes arrAlertRules directly. Rules that are missing or inactive
                // are left alone.
                if(arrAlertRules[ruleId] == null || arrAlertRules[ruleId].isInActive())
                {
                  continue;
                }

                // Move baseline TS for rules in maintenance state 2
                if(arrAlertRules[ruleId].getRuleMaintenanceState() == 2)
                {
                  // Only rules in maintenance state 2 have their baseline TS moved to this sample.
                  // The index passed is the position in this graph's rule info list.
                  baselineContainer.setBaselineTS(sampleTS, baseTierIndex); 
                }
              }

              // ignoring this sample, and continue next moving graph data object
              continue;
            }

            // Get Valid Unique Graph Object Index Into Graph Data Array List of Graph Names Object
            if(movingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() < 0)
            {
              if(AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, methodName, "", "", "Graph Unique key DTO is not longer valid. So skipping it");
              // A negative graph data index means the key no longer maps to graph data. The graph
              // is skipped and not counted.
              totalGraphWithValidMovingData -= 1;
              continue;
            }

            if(AlertSetting.alertDebugLevel > 2)
            {
              Log.debugLogAlways(className, methodName, "", "", "GKEYDTO = " + movingGraph.getGraphUniqueKeyDTO() +
                  ", graph Data Index = " + movingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() + 
                  ", Graph start Index = " + graphNamesObj.getStartIndex() + ", Graph Data Element Size = " + graphNamesObj.getDataElementSize());
                  
            }
            
            // Graphs in state 2 get their stats through AlertUtility. All others are copied
            // straight from the packet.
            if(movingGraph.getGraphUniqueKeyDTO().getGraphState() == 2)
            {
              AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraph.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
            }
            else
            {  
              msgData.getGraphStats(movingGraph.getGraphUniqueKeyDTO(), graphStatsObj); //Copying the sample data in Graph Stats Object
            }

            if(AlertSetting.alertDebugLevel > 2 && !readFromRtg && !isOffsetSample)
            {
              Log.debugLogAlways(className, methodName, "", "", "NORMAL GRAPH graphStatsObj = " + graphStatsObj);
            }
          }

          // graphStatsObj is one shared instance refilled for every graph. Its values belong to
          // the current graph only after the fill above. The method is synchronized partly because
          // of this shared object.
          graphStatsObj.setLastSample(sampleTS); //Set the Sample Time Stamp

          // These are static fields, overwritten from the packet for every graph processed.
          BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
          BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();
          // start adding samples 
          if (!readFromRtg)
          {
            movingGraph.addSample(graphStatsObj);
          }
          else 
          {
            // RTG reads go through the cumulative add path. Live and offset samples use the normal
            // one.
            movingGraph.addSampleForCum(graphStatsObj);
          }

          // If sample value contains NaN value, then we will set count and value as 0.0 for baseline curr HM container.
          if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, methodName, "", "", "Value of sample is NaN, it is not valid. curr sample value = " + graphStatsObj.getGraphValue());
            // The moving data has already received the raw sample. Only the baseline updates below
            // see the NaN or empty sample as value 0.0 with count 0.
            graphStatsObj.setGraphValue(0.0);
            graphStatsObj.setCount(0);
          }

          ArrayList arrRuleInfoList = movingGraph.getALRuleInfo();
          
          if(AlertSetting.alertDebugLevel > 2)
          {
            Log.debugLogAlways(className, methodName, "", "", "refCount = " + refCount + " rule(s) are using of time window = " + movingGraph.getTimeWindow() + ", arrRuleInfoList = " +  arrRuleInfoList);
          }
          if(arrRuleInfoList.size() > 0)
          {
            long startIterate = System.currentTimeMillis();
            
            for (int ruleInfoIndex = 0; ruleInfoIndex < arrRuleInfoList.size(); ruleInfoIndex++) // Iterate on rule info list
            {
              try
              {
                if(AlertSetting.alertDebugLevel > 2)
                {
                  Log.debugLogAlways(className, methodName, "", "", "Rule Id - " + ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID() + ", Baseline Tier Data= " 
                      + arrRuleInfoList.get(ruleInfoIndex) + ", Rule = " 
                      + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()]);
                }

                if(arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].isBehaviorCondition())
                {
                  // Baseline data is indexed by rule ID. A null entry means the rule's baseline
                  // was deleted, so it is skipped.
                  if(baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()] == null)
                  {
                    if(AlertSetting.alertDebugLevel > 2)
                      Log.debugLogAlways(className, methodName, "", "", "Baseline Data for Rule = "  
                          + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getRuleName() + " has been deleted."); 
                    continue;
                  }
                  else
                  {
                    // Guards against adding the same sample twice to a baseline, and applies only
                    // to normal calls (isCallFromMaintenanceTime 0). Before any baseline update in
                    // this call, a sample whose TS equals the baseline's last sample TS is
                    // skipped. Once any baseline has been updated, isBaselineUpdated relaxes the
                    // test to strictly older, so equal TS samples are accepted. The flag covers
                    // the whole call, across all graphs.
                    if((isCallFromMaintenanceTime == (byte)0) &&
                        (isBaselineUpdated ? // Condition to make sure sample is not added twice in baseline
                            (graphStatsObj.getLastSample() < baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getLastSampleTS()) 
                                : 
                                  (graphStatsObj.getLastSample() <= baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getLastSampleTS())))
                    {
                      continue;
                    }

                    // Must run before isAddLoadBaseline, which reads the bucket index stored into
                    // the RuleInfo here.
                    setBucketIndex(movingGraph, ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex))); // Bucket Index Set

                    if(isAddLoadBaseline(arrRuleInfoList, ruleInfoIndex)) // Check used for load based baseline data
                    {
                      baselineContainer.addSample(
                          graphStatsObj, 
                          ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID(),
                          ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getBaselineDataTierIndex(),
                          ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getBucketIndex(),
                          isCallFromMaintenanceTime); // Update the Baseline Data Container. 

                      isBaselineUpdated = true;
                      totalBaselineUpdateInCurrentSample++;
                    }
                  } //End TS check 
                }
              }
              catch(Exception e)
              {
                // Caught per rule so that one failing rule does not stop the remaining rules of
                // this graph.
                Log.stackTraceLog(className, methodName, "", "", "Exception in processing Graph = -  " + movingGraph.getGraphUniqueKeyDTO() + 
                    ", Rule Id - " + ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID() + ", Rule Name = " 
                    + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getRuleName(), e);
              }
            }

            if(AlertSetting.alertProfilingLogLevel > 2)
            {
              long endIterate = System.currentTimeMillis();
              Log.debugLogAlways(className, methodName, "", "", "Total time taken to Update Baseline Data Per Sample = " + (endIterate - startIterate) + "(ms)"); 
            }
          }

          if(AlertSetting.alertDebugLevel > 2) 
            Log.debugLogAlways(className, methodName, "", "", "After updating moving sample = " + movingGraph);
        }
        catch(Exception e)
        {
          // Caught per graph so that the other graphs still receive this sample.
          Log.stackTraceLog(className, methodName, "", "", "Exception in processing Graph = -  " + movingGraph.getGraphUniqueKeyDTO(), e);
        }
      }

      long updateMovingSampleEndTime = System.currentTimeMillis();

      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Total time taken for updating moving data for " 
        + totalGraphWithValidMovingData + " graphs and updating baseline for " + totalBaselineUpdateInCurrentSample + " graphs = " 
        + (updateMovingSampleEndTime - intialExeTime) + " ms. Sample Time Stamp = " + new Date(sampleTS) 
        + ", readFromRtg = " + readFromRtg + ", msgData' Timestamp = " + new Date((long)msgData.getAbsTimeStamp())); 

      // Events are generated only after all graphs are updated, and never for RTG reads.
      if(!readFromRtg)
      {
        //Now generate alert, after completing updating into moving sample
        generateEvent(msgData.getInterval(), sampleTS);
        long generateEventEndTime = System.currentTimeMillis();
        if(AlertSetting.alertProfilingLogLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "Total time taken for generating alert = " 
              + (generateEventEndTime - intialExeTime) + "(ms)");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - " , e);
    }
  }

  /**
   * Decides whether the current sample may go into the rule's baseline. It returns false when
   * isValidRuleForLoadBased gives 1. It also returns false when that gives 0 and the bucket index
   * is -1 (no load tier, or setBucketIndex failed) or -10 (no load value). Every other case
   * returns true.
   */
  private boolean isAddLoadBaseline(ArrayList<RuleInfo> arrRuleInfoList, int ruleInfoIndex)
  {
    //For load based baseline data check
    if(AlertSetting.alertDebugLevel > 2) 
      Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "Rule Checking - " + arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].isBehaviorCondition() + ",  Bucket Index at Ru = " + ruleInfoIndex + " = " + arrRuleInfoList.get(ruleInfoIndex).getBucketIndex());

    byte isValid = isValidRuleForLoadBased(arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].isBehaviorCondition(), arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].getBehaviorBaselineName());
    if(arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()] != null && 
        (isValid == 1))
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "FAILURE : Validation of Adding Sample in Load Baseline is failed.");
      return false;
    }

    //If no bucket index is found for simple baseline so not adding current sample in baseline container
    if((arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()] != null) && (isValid == 0))
    {
      // -1 comes from setBucketIndex when there is no load tier name or an exception occurred. -10
      // comes when the summed load value is zero.
      if((arrRuleInfoList.get(ruleInfoIndex).getBucketIndex() == -1) || (arrRuleInfoList.get(ruleInfoIndex).getBucketIndex() == -10))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "FAILURE : Validation of Adding Sample in Load Baseline is failed.");
        return false;
      }
    }

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "SUCCESS : Validation of Adding Sample in Load Baseline is succeed.");
    return true;
  }

  private void setBucketIndex(MovingGraphData movingGraph, RuleInfo ruleInfo)
  {
    String methodName = "setBucketIndex";
    long setLoadMetricStartTS = System.currentTimeMillis();

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, methodName, "", "", "Method called. loadBaseTierIndex = " + ruleInfo + ", GUK DTO = " + movingGraph.getGraphUniqueKeyDTO());
    try
    {
      //Check if load tier name exist in ruleInfo object or not, if not then simply set -1 bucket index without loading configuration
      if(ruleInfo.getLoadTierName() == null)
      {
        ruleInfo.setBucketIndex((byte) -1);
        return;
      }

      LoadTierConfiguration loadTierConfig = loadTierMap.get(ruleInfo.getLoadTierName());
      if(loadTierConfig == null)
      {
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Load Tier Configuration is null.");
        // Returns without touching the bucket index, so the RuleInfo keeps whatever index it had
        // before.
        return;
      }

      ArrayList<LoadPerVector> alLoadMetricValue = loadTierConfig.getAlLoadPerVector();
      ArrayList<Integer> alLoadMetricVectorIndex = ruleInfo.getAlIoadMetricIndex();

      int loadVectorIndex = -1;
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "alLoadVectorIndex.size()= " + alLoadMetricVectorIndex.size());

      // With a single vector, the bucket index is that vector's load metric value cast to byte. No
      // range calculation is done. The average is only updated when the count is non-zero, so a
      // zero count keeps the previous average.
      if(alLoadMetricVectorIndex.size() == 1)
      {
        ruleInfo.setBucketIndex((byte)(alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getLoadMetricValue()));
        if((alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrCount()) != 0)
        {
          // For example, a current value of 300 with count 3 gives an average of 100.0.
          double loadAverageValue = (alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrValue())/(alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrCount());
          ruleInfo.setLoadAvgValue(loadAverageValue);
        }

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", " Size 1 Bucket Index = " + ruleInfo.getBucketIndex() + ", loadAverageValue = " + ruleInfo.getLoadAvgValue());

        return;
      }

      double totalSumCurrValue = 0.0;
      int totalCount = 0;

      for(int arrayindex = 0; arrayindex < alLoadMetricVectorIndex.size(); arrayindex++)
      {
        int tempIndex = alLoadMetricVectorIndex.get(arrayindex);

        //Vector values marked as not found (-10) are left out of the sum
        if(alLoadMetricValue.get(tempIndex).getCurrValue() != -10.0)
        {
          totalSumCurrValue = totalSumCurrValue + (alLoadMetricValue.get(alLoadMetricVectorIndex.get(arrayindex))).getCurrValue();
          totalCount = (int) (totalCount + (alLoadMetricValue.get(alLoadMetricVectorIndex.get(arrayindex))).getCurrCount());
        }       
      }

      byte bucketIndexValue = -10;

      // A zero sum also covers the case where every vector was marked -10 and nothing was summed.
      // The bucket becomes -10 and the average 0.0.
      if(totalSumCurrValue == 0)
      {
        bucketIndexValue = -10;
        ruleInfo.setLoadAvgValue(totalSumCurrValue);
      }
      else //If load metric values are found then get bucket index for that load metric value
      {
        // For example, two vectors with current values 200 and 100 and counts 2 and 1 give 300 / 3
        // = 100.0.
        double loadAverageValue = totalSumCurrValue/totalCount;
        // The computed index is narrowed to a byte before being stored.
        bucketIndexValue = (byte)calculateBucketIndex(loadAverageValue, loadTierConfig.getMinUpperLimit(), 
            loadTierConfig.getMaxLimit(), loadTierConfig.getInterval(), loadTierConfig.getTotalBucket(), loadTierConfig.getMinLimit()); 
        ruleInfo.setLoadAvgValue(loadAverageValue);
      }

      ruleInfo.setBucketIndex(bucketIndexValue);

      long setLoadMetricEndTS = System.currentTimeMillis();
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "After Setting Load Metric Index = " + ruleInfo.getBucketIndex() + ", LoadAverageValue = " + ruleInfo.getLoadAvgValue() 
        + "\n Total time taken to setBucketIndex - " + (setLoadMetricEndTS - setLoadMetricStartTS) + " ms.");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - " , e);
      // Forces -1 so that isAddLoadBaseline rejects this sample for the baseline.
      ruleInfo.setBucketIndex((byte)-1);
    }
  }

  /**
   * This method check whether fixed alert time is ready or not
   * in case if rule is FIXED BASED
   * @param alertRuleObj
   * @return True, if its time has been matched for fixed based rule otherwise False
   */
  private boolean isFixedAlertReady(AlertRule alertRuleObj, long actualNextSampleTS, long sampleTS)
  {
    // A sync time <= 0 means none has been calculated yet. The first one is derived from the
    // current sample TS.
    long flagTS = alertRuleObj.getSyncTime();

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Method called.Rule Name = " + alertRuleObj.getRuleName() + ", sync time = " + new Date(flagTS) + ", Sample Time = " + new Date(sampleTS) + ", Next sample time = " + new Date(actualNextSampleTS));

    if(flagTS <= 0)
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "First time setting. Going to calculate Sync Time to generate Alerts.");

      //calculate rule check time first time
      flagTS = BaselineUtility.getSyncTime(alertRuleObj.getTimeWindow(), sampleTS, alertRuleObj.isSyncEnable());

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Synch TS = " + new Date(flagTS));

      alertRuleObj.setSyncTime(flagTS);
    }

    //Sync time reached: calculate next sync time and generate alerts
    if (flagTS <= sampleTS)
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Changing sync time. Going to calculate Sync Time to generate Alerts.");

      // The next sync time is calculated from the next expected sample TS, not the current one.
      // The method returns true once per reached sync time.
      long syncTime = BaselineUtility.getSyncTime(alertRuleObj.getTimeWindow(), actualNextSampleTS, alertRuleObj.isSyncEnable());

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Synch TS = " + new Date(syncTime));

      alertRuleObj.setSyncTime(syncTime);
      return true;
    }
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Time Window doesn't match so not generating alerts. Sample Time " + new Date(sampleTS));
    return false;
  }
  public ManagerAlertExRules managerAlertRules = null;

  /**
   * Handles one client request on rules, policies, baselines, load tiers or settings, chosen by
   * the operation type. Synchronized, so requests to this engine run one at a time over the shared
   * rule array, baseline container and tier map. Results go back through the DTO's status, message
   * buffer and data fields. Most branches return early and skip the final timing log.
   */
  public synchronized void processAlertClientReq(AlertExRuleManageDTO alertExRuleManageDTO) {
    long startTime = System.currentTimeMillis();

    try {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Method Called. Operator = " + alertExRuleManageDTO.getOperationType());

      byte operationType = alertExRuleManageDTO.getOperationType();

      //take decision according to operation type to work on
      if (alertExRuleManageDTO.getOperationType() == 0) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = ADD_RULE ");
        //add the rule in alert rules Manager's list
        addRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 2) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = DELETE_RULE ");
        //delete the rule
        deleteRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 5 || operationType == 1) {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = UPDATE_RULE/EDIT_RULE");
        //update the rule
        updateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getUserName());
      }
      else if (alertExRuleManageDTO.getOperationType() == 3) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation ACTIVE_RULE");
        //activate the rule
        activateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 4) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation INACTIVE_RULE");
        //deactivate the rule
        inActivateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 8) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = FORCE_CLEAR");
        //force clear the selected active alerts
        ArrayList arrForceClear = alertExRuleManageDTO.getArrForceClear();

        // An empty selection returns with status false before the summary push and the timing log.
        if (arrForceClear.size() == 0) { // There was no alert to be cleared for all selected type
          if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Nothing to force clear");
          alertExRuleManageDTO.setStatus(false);
          return; // No need to go further
        }
        // Status becomes true only if forceClearAlerts returns normally.
        forceClearAlerts(arrForceClear, alertExRuleManageDTO.getAlertType(), alertExRuleManageDTO.getUserName());
        alertExRuleManageDTO.setStatus(true);
      } //ALERT_BASELINE
      else if (alertExRuleManageDTO.getOperationType() == 23) {
        if (AlertSetting.alertDebugLevel > 1) 
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation Type = GET_BASELINE_DATA");
        
        // The rule id is used directly as an index into arrAlertRules. An id out of range or
        // pointing at a null slot throws and is swallowed by the outer catch. A result of 1
        // refuses the request, and only 0 is passed as true to getBaselineData.
        byte isLoadBase = isValidRuleForLoadBased(arrAlertRules[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()].isBehaviorCondition(), arrAlertRules[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()].getBehaviorBaselineName());
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "isLoadBase = " + isLoadBase);
        
        if (isLoadBase == 1) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("Baseline Data for Load Based Trend cannot be viewed.");
          alertExRuleManageDTO.setMessageBuffer(buffer);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
        
        baselineContainer.getBaselineData(alertExRuleManageDTO, isLoadBase == 0, alertSettingObj.getAlertTestMode(), alertSettingObj.getAlertDataViewMode());
        return;
      } else if (alertExRuleManageDTO.getOperationType() == 0) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation Type = GET_RULE_TIER_LIST.");
        baselineContainer.getRuleTierList(alertExRuleManageDTO);
      }
      

      //Update Alert Summary Memory
      
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      // Now to be done in case of add/delete/edit/active/inactie rule only
      if (operationType == 0 || operationType == 5 || operationType == 3 || operationType == 4 || operationType == 2 || operationType == 1) {
    	  //now close rule manager and reload rules and other object data
    	  managerAlertRules.manage(alertExRuleManageDTO, arrAlertRules);
      }

      //Handle policy operation
      //request to add policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 28) {
        AlertPolicy.addPolicy(alertExRuleManageDTO.getAlertPolicyObj());

      }
      
      //request to delete policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 26) {
        AlertPolicy.removePolicies(alertExRuleManageDTO.getAlertPolicyList());
      } 
      
      //request to edit policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 30) {
        AlertPolicy.editPolicy(alertExRuleManageDTO.getAlertPolicyObj());
      } 
      
      //assign policy request from UI
      else if (alertExRuleManageDTO.getOperationType() == 31) {
        // The operation code itself is passed on to tell assign from unassign.
        AlertPolicy.enableDisablePolicy(alertExRuleManageDTO.getAlertPolicyList(), (byte) 31);
      } 
      
      //unassign policy request from UI
      else if (alertExRuleManageDTO.getOperationType() == 32) {
        AlertPolicy.enableDisablePolicy(alertExRuleManageDTO.getAlertPolicyList(), (byte) 32);
      }      
      
      //Handle Baseline operation
      
 
      if (alertExRuleManageDTO.getOperationType() == 12) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Getting Baseline in Memory.");
        BaselineDTO baselineDTO = new BaselineDTO();
        baselineDTO.setArrBaselineConfig(baselineContainer.getArrBaselineConfig());
        baselineDTO.setAlertSetting(alertSettingObj);
        alertExRuleManageDTO.setBaselineDTO(baselineDTO);
      }
      
      if (alertExRuleManageDTO.getOperationType() == 13) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Adding Baseline in Memory.");
        //if this is the only baseline config, it becomes the default baseline
        
        boolean  isAdded = baselineContainer.addBaseline(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(isAdded);
        // Whenever the container holds exactly one config after the add, the default becomes the
        // name in this request.
        if(baselineContainer.getArrBaselineConfig().size() == 1){
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Only 1 Baseline Config is yet defined so update Default Baseline in AlertSettting also.");
          alertSettingObj.setDefaultBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        }
        // Rule name "-" and id "-1" record a baseline entry not tied to any rule. The entry is
        // appended and flushed whatever isAdded was.
        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 1);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        activeAlertObj.setAlertMsg("Adding baseline " + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName() + " by user " + alertExRuleManageDTO.getUserName() +".");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
        alertDBHistoryObj.writeAlertHistory();
        return;
      }
      //Section to Delete Baseline Config On Request From UI
      else if(alertExRuleManageDTO.getOperationType() == 15) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Deleting Baseline from Memory.");
        // The history file path goes into the DTO before deleteBaseline is called.
        alertExRuleManageDTO.setAlertFileNameWithPath(alertDBHistoryObj.getHistoryFilePath());
        // Set on the container before deleteBaseline runs, taken from the primary running test
        // run.
        baselineContainer.setEpochTime(nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className).getEpochTimeStamp());//Getting current running test epoc
        boolean isDeleted = baselineContainer.deleteBaseline(alertExRuleManageDTO);
        // The rules keep the index of their baseline too; it moved with the deleted ones.
        for (int i = 0; isDeleted && arrAlertRules != null && i < arrAlertRules.length && i < baselineContainer.getArrBaselineData().length; i++)
          if (arrAlertRules[i] != null && baselineContainer.getArrBaselineData()[i] != null)
            arrAlertRules[i].setBaselineConfigIdx(baselineContainer.getArrBaselineData()[i].getBaselineIdx());
        alertExRuleManageDTO.setStatus(isDeleted);
        return;
      }
      
    //Section to Add Load tier in Load Based
      else if(alertExRuleManageDTO.getOperationType() == 37) {
        long startTime1 = System.currentTimeMillis();
        String fromTime = "";
        // Only the first special-day config in the list is read, and an empty list throws into the
        // outer catch. Narrowing to short keeps the low 16 bits, so a bucket count of 40000
        // becomes -25536.
        short totalBucket = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getTotalBuckets();
        String tierName = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();
                
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Adding load baseline in loadTierMap. totalBucket = " + totalBucket + ", tierName =" + tierName + ", loadTierMap = " + loadTierMap.keySet());
        
        LoadTierConfiguration loadTierConfigurationObj = baselineContainer.createLoadTierConfiguration(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor);
        
        // Tier names are the map keys, so a second add of the same name is refused. The DTO
        // returns with status false and the error message, and the refusal is still recorded in
        // the alert history.
        if(loadTierMap.containsKey(tierName)){
          StringBuffer messageBuffer = new StringBuffer();
          messageBuffer.append("Error: Tier - " + tierName + " is already added by another user. Please add different Tier or refresh you GUI to get update data");
          alertExRuleManageDTO.setStatus(true);
          alertExRuleManageDTO.setMessageBuffer(messageBuffer);
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "Tier - " + tierName + " is already added in load tier please add different Tier or reload your GUI.");
          String failureMsg = "Tier - " + tierName + " is already added by another user.";
          alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5, "-", "-1", alertSettingObj.getDefaultBaseline(), failureMsg);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
        
        // The tier goes into loadTierMap before the container and the tier structure are updated.
        // If either later call throws, the key stays, and later adds of the same tier are refused
        // at the duplicate check above.
        loadTierMap.put(tierName, loadTierConfigurationObj);
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "After Adding load baseline in loadTierMap. totalBucket = " + totalBucket + ", tierName =" + tierName + ", loadTierMap = " + loadTierMap.keySet());

        
        baselineContainer.addTierInLoadBaselineConfig(alertExRuleManageDTO);
        addLoadTierStructure(tierName, totalBucket);

        alertExRuleManageDTO.setStatus(true);
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier() + "' is added successfully."));
        
        String logMsg = "Adding load Tier: " + tierName + " in " + "Load_Index_Based" + " baseline by user " + alertExRuleManageDTO.getUserName() + ".";     
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "", "", "", "Total tile to Add Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      
      //Section to Edit Load tier from Load based baseline
      else if(alertExRuleManageDTO.getOperationType() == 39) {
        long startTime1 = System.currentTimeMillis();
        // Captured before editTierInLoadBaseline runs, so it reflects the tier config at this
        // index as it stood before this request.
        String oldTierName = baselineContainer.getTierNameFromSpecialDayConfig(alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0]);
        
        LoadTierConfiguration loadTierConfigurationObj = baselineContainer.createLoadTierConfiguration(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor);
        
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Editing Tier baseline in memory.");
        String newTierName   = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();
        
        String logMsg = "";
        baselineContainer.editTierInLoadBaseline(alertExRuleManageDTO);
      
        // Engine-side tier structures change only when the container accepted the edit. The
        // history entry below is written either way.
        if(alertExRuleManageDTO.isStatus()){
          editLoadTierFromBaselineConfig(oldTierName, newTierName, alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getTotalBuckets(), loadTierConfigurationObj);
        }
        logMsg = "Editing load Tier from " + oldTierName + " to " + newTierName + " in " + "Load_Index_Based"+ " baseline by user " + alertExRuleManageDTO.getUserName() + ".";
          
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 6, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Total tile to Edit Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      //Section to delete load tier on request from UI
      else if(alertExRuleManageDTO.getOperationType() == 38) {
        long startTime1 = System.currentTimeMillis();
        String tierName = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Deleting load baseline in memory. tierName = " + tierName);
        deleteLoadTierFromBaselineConfig(alertExRuleManageDTO);

        // Relies on deleteLoadTierFromBaselineConfig leaving a message in the DTO; the history
        // entry reuses that text.
        String logMsg = alertExRuleManageDTO.getMessageBuffer().toString() + " : User " + alertExRuleManageDTO.getUserName() + ".";     
        
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 7, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "", "", "", "Total tile to Delete Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }

      else if (operationType == 11) {//for alert setting
       Log.debugLogAlways(className,"processAlertClientReq","","","APPLY_CONFIG_SETTING");
        updateAlertConfig(alertExRuleManageDTO.getAlertSetting(), alertExRuleManageDTO.getUserName());
        return;

      } else if (operationType == 41) {//for alert setting
        try {
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "ADD_MAINTENANCE_CONFIG_SETTING.");
          addMaintenanceWindowAndUpdateSetting(alertExRuleManageDTO.getAlertSetting().getBadTimeData(), alertExRuleManageDTO.getUserName());
          // Copies the engine's bad time data back into the reply, so the client sees the list as
          // it stands after the add.
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        } catch (Exception ex) {
          Log.errorLog(className, "processAlertClientReq", "", "", "Exception - " + ex);
          alertExRuleManageDTO.setStatus(false);
          return;
        }

      } else if (operationType == 42) {//for alert setting
        try {
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "DELETE_MAINTENANCE_CONFIG_SETTING.");
          // The client's list replaces the engine's first, and the delete then works on that list.
          alertSettingObj.setBadTimeData(alertExRuleManageDTO.getAlertSetting().getBadTimeData());
          deleteMaintenanceWindowAndUpdateSetting(alertSettingObj.getBadTimeData(), alertExRuleManageDTO.getUserName());
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        } catch (Exception ex) {
          Log.errorLog(className, "processAlertClientReq", "", "", "Exception - " + ex);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
      } 
      else if (alertExRuleManageDTO.getOperationType() == 14) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Updating Baseline in Memory. UPDATE_BASELINE_SETTING");
        int index = alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0];//Index from baselineArr to edit the config
        // The index from the request points into the container's config list. The old name is read
        // before updateBaseline runs.
        String oldBaselineName = baselineContainer.getArrBaselineConfig().get(index).getBaselineName();
        boolean saveRule = false;
        String newBaselineName = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName();
        boolean isBaselineChanged = baselineContainer.updateBaseline(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(isBaselineChanged);
        ArrayList arrRuleId = new ArrayList();
        boolean isNameChanged = !newBaselineName.equals(oldBaselineName);
        
        if(isBaselineChanged){
          // Collects the index of every non-null rule whose trimmed baseline name equals the old
          // name; only the rule side is trimmed. Renaming any rule sets saveRule, so the rule file
          // is rewritten once after the loop.
          for (int cntr = 0; cntr < arrAlertRules.length; cntr++) {
            AlertRule alertRuleToUpdate = arrAlertRules[cntr];
            
            if(alertRuleToUpdate != null && alertRuleToUpdate.getBehaviorBaselineName().trim().equals(oldBaselineName)){
              arrRuleId.add(cntr);
              if(isNameChanged){
                alertRuleToUpdate.setBehaviorBaselineName(newBaselineName);
                saveRule = true;
              }
            }
          }
          
          // Baseline data is rebuilt only when the update reported a change and at least one rule
          // uses this baseline.
          if(arrRuleId.size() > 0)
            createBaselineDataOnUpdateBaseline(arrRuleId, baselineContainer.getArrBaselineConfig().get(index));
        }
        
        
        
        
        //keep the default baseline in alert setting in sync with the updated config
        if(alertSettingObj.getDefaultBaseline().equals(oldBaselineName)){
          // From here oldBaselineName holds the name read after the update, so the log below
          // prints that name.
          oldBaselineName = baselineContainer.getArrBaselineConfig().get(index).getBaselineName();
          alertSettingObj.setDefaultBaseline(oldBaselineName);
          AlertSetting.writeAlertSettingToFile(alertSettingObj);
        }
        
        if(saveRule == true){
          RuleUtility ruleUtility = new RuleUtility();
          ruleUtility.writeRuleInFile(arrAlertRules);
        }
        
        Log.debugLogAlways(className, "processAlertClientReq", "", "", "UPDATE_BASELINE_SETTING isBaselineChanged - " + isBaselineChanged + ", saveRule - " + saveRule + ", newBaselineName = " + newBaselineName + ", oldBaselineName = " + oldBaselineName); 
        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 2);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        activeAlertObj.setAlertMsg("Updating baseline " + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName() + " by user " + alertExRuleManageDTO.getUserName() +".");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
        alertDBHistoryObj.writeAlertHistory();
        return;
      }
      else if (alertExRuleManageDTO.getOperationType() == 18) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Updating default baseline in memory.");
        long startTime1 = System.currentTimeMillis();
        
        // Captured before the change because resetDSOnChangeDefaultBaseline needs the previous
        // default.
        String previousDefaultBaselineName = alertSettingObj.getDefaultBaseline();
        
        // Asking for the current default returns at once. Nothing is written to history and the
        // DTO status is left as it was.
        if(alertSettingObj.getDefaultBaseline().equals(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline())){
          return;
        }

        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 4);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        activeAlertObj.setAlertMsg("Changing default baseline from " + alertSettingObj.getDefaultBaseline() + " to " + alertExRuleManageDTO.getAlertSetting().getDefaultBaseline() + " by user " + alertExRuleManageDTO.getUserName() +".");
       
        // The history entry is flushed before the default changes, so it is kept even if a later
        // step throws.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 3);
        alertDBHistoryObj.writeAlertHistory();
        
        alertSettingObj.setDefaultBaseline(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        // The name returned by the container replaces the requested one, so the stored default is
        // whatever setDefaultBaselineIdx resolved.
        String baselineName = baselineContainer.setDefaultBaselineIdx(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        alertSettingObj.setDefaultBaseline(baselineName);

        AlertSetting.writeAlertSettingToFile(alertSettingObj);//default baseline name is getting save in alert config
        alertExRuleManageDTO.setStatus(true);
        
       //Now set Default Baseline of data set
        resetDSOnChangeDefaultBaseline(previousDefaultBaselineName);
        
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("default baseline set successfully."));
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "", "", "", "Total tile to Set default baseline - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      
     
      
      
      //Handle baseline operation ends   
      
      
      if (alertExRuleManageDTO.getOperationType() == 7) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Setting alertExInfo in DTO --" + alertExInfo);
        alertExRuleManageDTO.setAlertInfo(alertExInfo);
        return;
      }
      else if (alertExRuleManageDTO.getOperationType() == 16) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Setting alertExInfo in DTO --" + alertExInfo);
        // Both lookups get the same alertMode == 2 flag, so the names and tiers returned are
        // chosen under one mode.
        alertExRuleManageDTO.setDataArray(baselineContainer.getBaselineNameList(alertMode == 2));
        alertExRuleManageDTO.setLoadBaselineTiers(baselineContainer.getLoadBaselineTierArr(alertMode == 2));
        alertExRuleManageDTO.setStatus(true);
        return;
      }     
    } catch (Exception ex) {
      // Exceptions are logged and swallowed. Status stays as set before the failure, and the
      // timing log below still runs.
      Log.stackTraceLog(className, "processAlertClientReq", "", "", "Exception in runtime changes - ", ex);
    }
    
    Log.debugLogAlways(className, "processAlertClientReq", "", "", "Total time taken to process processAlertClientReq method is - " + (System.currentTimeMillis() - startTime) + " ms.");
  }

  TestRunData testRunDataObj;
  private static AlertHistory alertHistory = new AlertHistory();
  private AlertGenerator alertGenerator;

  private double goodSamplePct = 0.5;

  /**
   * Synchronized so that two batches never share the per-rule maps in alertActionManager. Steps
   * run in this order: group alerts by rule, run policy actions, write the DB, add to history,
   * update entities, then reset and clear. Any exception skips the remaining steps, including the
   * reset and the map clearing.
   */
  private synchronized void processAlertChanges(boolean skipEntityUpdate,AlertExInfo alertInfo) {
    // The summary pushed here is read from the field alertExInfo, not from the alertInfo argument.
    nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "processAlertChanges", "", "", "Method called. testRunNum = " + testRunNum);
    try {
      // One counter runs across both lists, capacity first and then behavioural. With 3 capacity
      // alerts they get IDs 0, 1 and 2, and the first behavioural alert gets 3.
      int alertID = 0;
      //Alerts => if  the changes is there in alert then add in alert history

      for (ListIterator<ActiveAlerts> iter1 = alertInfo.getActiveCapacityAlerts().listIterator(); iter1.hasNext();) {//Capacity
        ActiveAlerts activeAlertObj = iter1.next();
        // A non-numeric rule ID throws NumberFormatException, which is caught below and ends the
        // whole batch.
        int ruleId = Integer.parseInt(activeAlertObj.getRuleId());//ruleId

        activeAlertObj.setTopologyName(testRunDataObj.getTopologyName());  //setting topologyname

        if (AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "processAlertChanges", "", "", "Capacity Method called. ################ = " + AlertPolicy.getPolicyList().size());

        // Alerts are grouped by rule ID. The first alert seen for a rule creates its list.
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId)) {
          ((ArrayList) alertActionManager.getHmCapacityActiveAlert().get(ruleId)).add(activeAlertObj);
        } else {
          ArrayList ruleBasedActyiveAlertArr = new ArrayList();
          ruleBasedActyiveAlertArr.add(activeAlertObj);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, ruleBasedActyiveAlertArr);
        }

        if (AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "processAlertChanges", "", "", "Alert is added in History = " + activeAlertObj);
        }

        //Auto cleared alerts are not appended to the history buffer
        if (activeAlertObj.getEventStatus() != 2)
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, alertID);   //appened alerts to db buffer

        //calculate alert id
        alertID++;
      }
      for (ListIterator iter1 = alertInfo.getActiveBehaviouralAlerts().listIterator(); iter1.hasNext();) {//behaviour
        ActiveAlerts activeAlertObj = (ActiveAlerts) iter1.next();
        int ruleId = Integer.parseInt(activeAlertObj.getRuleId());//rule Id

        activeAlertObj.setTopologyName(testRunDataObj.getTopologyName());  //setting topology name

        if (AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "processAlertChanges", "", "", "Behaviour Method called. ################ = " + AlertPolicy.getPolicyList().size());

        if (alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))  //for policy
        {
          ((ArrayList) alertActionManager.getHmBehaviorActiveAlert().get(ruleId)).add(activeAlertObj);
        } else {
          ArrayList ruleBasedActyiveAlertArr = new ArrayList();
          ruleBasedActyiveAlertArr.add(activeAlertObj);
          alertActionManager.getHmBehaviorActiveAlert().put(ruleId, ruleBasedActyiveAlertArr);
        }

        if (AlertSetting.alertDebugLevel > 1) {
          Log.debugLogAlways(className, "processAlertChanges", "", "", "Alert is added in History = " + activeAlertObj);
        }

        //Auto cleared alerts are not appended to the history buffer
        if (activeAlertObj.getEventStatus() != 2)
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, alertID);    //appened alerts to db buffer

        // Incremented even for auto-cleared alerts that were not appended, so an ID always
        // reflects the alert's position in the batch.
        alertID++;
      }

      //check for policy
      if (alertSettingObj.isPolicyEnable()) //handling for alert policy
        alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());

      //write alerts to DB
      alertDBHistoryObj.writeAlertHistory();

      alertHistory.addAlert(alertInfo);        //added in alertHistory
      
      if (!skipEntityUpdate)
      {
        entityAlertManagerUpdateAlerts(alertInfo);
      }
      // Reset and clearing come last because policy handling, history and the entity update all
      // read this batch first. The maps must be emptied before the next call or its alerts would
      // mix with this one.
      alertInfo.reset();
      alertActionManager.getHmCapacityActiveAlert().clear();  //clear for policy
      alertActionManager.getHmBehaviorActiveAlert().clear();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "processAlertChanges", "", "", "Exception - ", ex);
    }
  }

  /**
   * Returns early when no rules are loaded. Slots 0..maxRuleId inclusive are visited, so
   * arrAlertRules must be longer than maxRuleId. Null slots are holes left by removed rules.
   */
  public void createMovingAndBaselineDataStructure() {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Validate Rules and store in structure. Max rule ID" + maxRuleId);
    if (arrAlertRules == null) {
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "arrAlertRules is null.");
      return;
    }

    //Create the temporary moving graph data map used while building the structure
    createTmpMovingGraphDataMap();

    alertGenerator = new AlertGenerator(nsListener.getPrimaryRunningTR(), AlertSetting.alertDebugLevel);
    // Alert IDs continue from the last one generated for the primary running test run.
    alertGenerator.setAlertID(AlertUtility.getLastGeneratedAlertId(nsListener.getPrimaryRunningTR()));

    for (int i = 0; i <= maxRuleId; i++) {
      AlertRule alertRuleObj = arrAlertRules[i];
      //case handled for remove rule in between
      if (alertRuleObj == null) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "ruleID " + i + ", skipping index because of hole");
        continue;
      }

      // Rules with threshold type 0 get no moving graph data and keep whatever vector list they
      // already had.
      if (alertRuleObj.getThreshType() == 0) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Thread type is Average, so here we rae excuding rule to create MGD\n"+alertRuleObj.toString());
        }
        continue;
      }
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Rule Info " + alertRuleObj.toString());
      if (!alertRuleObj.isInActive() && (alertRuleObj.isCapacityCondition() || alertRuleObj.isBehaviorCondition())) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Add Graph in Moving graph data");
        ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleObj);
        if (alRulePerVector == null) {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "GraphNames Object is not yet set");
        }
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "alRulePerVector = "+alRulePerVector);
        // When graph names are not yet set, this stores null as the rule's vector list.
        alertRuleObj.setAlertRulePerVectorList(alRulePerVector);
      } 
      else  {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "createMovingAndBaselineDataStructure", "", "", "Capacity and Behavioural both alert are disable");
      }
    }
    
    // Must run after every rule has its vector list, because matching saved alerts reads those
    // lists.
    setActiveAlertToRulePerVector();  //Once all the rules are iterated, set the active alerts to rule per vector

    printLocalMapAndMGDSize("createMovingAndBaselineDataStructure");

    // The temporary map is only needed while building, so it is dropped here.
    tempMovingGraphDataMap = null;
  }

  //Sets the saved active alerts to their AlertRulePerVector and removes those that no longer match a rule
  //Also manages the capacity and behavioral alert counters
  private void setActiveAlertToRulePerVector() {
    boolean isActiveAlertFound;
    ArrayList activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();

    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set previous alert on tomcat restart, prev alertSummary = " + alertExInfo.getAlertSummary()+ ", activeCapacityAlertsList size = "+ activeCapacityAlertsList.size());

    try
    {
      // Iterates from the end so that remove(k) never shifts an element that has not been visited
      // yet.
      for (int k = activeCapacityAlertsList.size() - 1; k >= 0; k--) {
        isActiveAlertFound = false;
        ActiveAlerts acaObj = (ActiveAlerts) activeCapacityAlertsList.get(k);
        // Status 2 marks an auto-cleared alert, and its check time is restamped to now.
        if(acaObj.getEventStatus() == 2)
          acaObj.setCheckAlertStatusTime(System.currentTimeMillis());
        int alertRuleID = Integer.parseInt(acaObj.getRuleId());
        // The -2 check comes first, so arrAlertRules is never indexed with -2. Other negative IDs,
        // or IDs past the array, throw and end reconciliation. Alerts from another test run, or
        // whose rule slot is empty, are dropped; -2 alerts are left as they are.
        if (alertRuleID == -2 || arrAlertRules[alertRuleID] == null || acaObj.getTestRun() != nsListener.getPrimaryRunningTR())
        {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "active alert TRNum =" + acaObj.getTestRun() + ", nsListener trNum=" + nsListener.getPrimaryRunningTR());  
          if (alertRuleID != -2) // we are handling forecast alert different way 
          {
            activeCapacityAlertsList.remove(k);
            // Each removal is paired with a counter update on the summary, so the counters keep
            // following the list.
            AlertUtility.updateCapacityAlertCounter((byte) 0, acaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
          }
          continue;
        }

        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[alertRuleID].getAlertRulePerVectorList();
        
        for (AlertRulePerVector arpvObj : alertRulePerVectorList) {
          // A derived alert matches only if every comma-separated vector name appears among the
          // derived graph's keys. For example, "a,b" against keys [a,b,c] counts 2 of 2 and
          // matches. Every hit is counted, so duplicate names in either list change the count. The
          // first matching vector wins.
          if(acaObj.getGraphType() == 2) //derived graph
          {
            int matchCount = 0;
            String[] derivedVectors = acaObj.getDrivedVectors().split(",");
            int movingGraphDataIndex = arpvObj.getMovingIndex();
            MovingGraphData movingGrahObj = arrMovingGraphData.get(movingGraphDataIndex);
            // A rule-per-vector whose moving graph data slot is null is skipped.
            if(movingGrahObj == null) continue;
            for (int index = 0; index < movingGrahObj.getDerivedGraphInfo().getArrGraphsList().size(); index++) {
              GraphUniqueKeyDTO graphKey = movingGrahObj.getDerivedGraphInfo().getArrGraphsList().get(index);
              for (int index2 = 0; index2 < derivedVectors.length; index2++) {
                if (derivedVectors[index2].equals(graphKey.getVectorName())) {
                  matchCount++;
                }
              }
            }
            if (matchCount == derivedVectors.length) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in derived rule " + arrAlertRules[alertRuleID].getRuleName());
              acaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsCapacity(acaObj);
              isActiveAlertFound = true;
            } else
              continue;
            break;
          }
          else
          {
            // For a normal graph, the key is rebuilt from the alert's group, graph and vector and
            // compared with equals().
            GraphUniqueKeyDTO graphKeyObj = new GraphUniqueKeyDTO(acaObj.getGroupId(), acaObj.getGraphId(), acaObj.getVectorName(), graphNamesObj);
            if (graphKeyObj.equals(arpvObj.getGraphUniqueKeyDTO())) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in rule " + arrAlertRules[alertRuleID].getRuleName() + ", for vector = " + graphKeyObj.getVectorName());
              acaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsCapacity(acaObj);
              isActiveAlertFound = true;
              break;
            }
          }
        }

        // An alert that matched no vector of its rule is dropped and counted out of the summary.
        if (!isActiveAlertFound) {
          activeCapacityAlertsList.remove(k);
          AlertUtility.updateCapacityAlertCounter((byte) 0, acaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
        }
      } //end of for loop

      //Set active behavioural alert object
      ArrayList activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();

      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "activeBehaviorAlertsList size = " + activeBehaviorAlertsList.size());

      for (int k = activeBehaviorAlertsList.size() - 1; k >= 0; k--) {
        isActiveAlertFound = false;
        ActiveAlerts bhaObj = (ActiveAlerts) activeBehaviorAlertsList.get(k);
        if(bhaObj.getEventStatus() == 2)
          bhaObj.setCheckAlertStatusTime(System.currentTimeMillis());

        int alertRuleID = Integer.parseInt(bhaObj.getRuleId());
        if (alertRuleID == -2 || arrAlertRules[alertRuleID] == null || bhaObj.getTestRun() != nsListener.getPrimaryRunningTR())
        {
          if (alertRuleID != -2) // we are handling forecast alert different way 
          {
            activeBehaviorAlertsList.remove(k);
            AlertUtility.updateBehaviorAlertCounter((byte) 0, bhaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
          }
          continue;
        }

        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[alertRuleID].getAlertRulePerVectorList();

        for (AlertRulePerVector arpvObj : alertRulePerVectorList) {
          if(bhaObj.getGraphType() == 2) //derived graph
          {
            int matchCount = 0;
            String[] derivedVectors = bhaObj.getDrivedVectors().split(",");
            int movingGraphDataIndex = arpvObj.getMovingIndex();
            MovingGraphData movingGrahObj = arrMovingGraphData.get(movingGraphDataIndex);
            if(movingGrahObj == null) continue;
            for (int index = 0; index < movingGrahObj.getDerivedGraphInfo().getArrGraphsList().size(); index++) {
              GraphUniqueKeyDTO graphKey = movingGrahObj.getDerivedGraphInfo().getArrGraphsList().get(index);
              for (int index2 = 0; index2 < derivedVectors.length; index2++) {
                if (derivedVectors[index2].equals(graphKey.getVectorName())) {
                  matchCount++;
                }
              }
            }
            if (matchCount == derivedVectors.length) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in derived rule " + arrAlertRules[alertRuleID].getRuleName());
              bhaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsBehavioural(bhaObj);
              isActiveAlertFound = true;
            } else
              continue;
            break;
          }
          else
          {
            GraphUniqueKeyDTO graphKeyObj = new GraphUniqueKeyDTO(bhaObj.getGroupId(), bhaObj.getGraphId(), bhaObj.getVectorName(), graphNamesObj);
            if (graphKeyObj.equals(arpvObj.getGraphUniqueKeyDTO())) {
              if (AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, "setActiveAlertToRulePerVector", "", "", "Going to set active alert in rule " + arrAlertRules[alertRuleID].getRuleName() + ", for vector = " + graphKeyObj.getVectorName());
              bhaObj.setAlertRulePerVector(arpvObj);
              arpvObj.setActiveAlertsBehavioural(bhaObj);
              isActiveAlertFound = true;
              break;
            }
          }
        }

        if (!isActiveAlertFound) {
          activeBehaviorAlertsList.remove(k);
          AlertUtility.updateBehaviorAlertCounter((byte) 0, bhaObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
        }
      } //end of for loop
      // The summary is pushed once, after both lists are reconciled.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      
      //after the active alerts are set to rule per vector, save them
      saveActiveAlerts();
      
      //update active alert to other application/client(like entity client)
      updateActiveAlertToThirdParty();  //updates activealert of all clients
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "setActiveAlertToRulePerVector", "", "", "Exception in setting saved alerts to rulePerVector = ", ex);
    }
  }

  /**
   * Sends every remaining active alert to the client, then signals the end only after all of them.
   * The entity manager gets a fresh AlertExInfo whose lists hold the same alert objects, so
   * alertExInfo's own lists are not handed over.
   */
  private void updateActiveAlertToThirdParty() {
    ArrayList activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo alertExInfoObj = new AlertExInfo();
    int i = 0;
    //send each active alert to each active alert client .. it will take care of insertion/update
    for(i = 0; i < activeCapacityAlertsList.size(); i++)
    {
      ActiveAlerts acaObj = (ActiveAlerts) activeCapacityAlertsList.get(i);
      ActiveAlertDataClient.getInstance().updateAlert(acaObj);      
      alertExInfoObj.getActiveCapacityAlerts().add(acaObj);
    }
    
    ArrayList activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();
    for(i = 0; i < activeBehaviorAlertsList.size(); i++)
    {
      ActiveAlerts bhaObj = (ActiveAlerts) activeBehaviorAlertsList.get(i);
      ActiveAlertDataClient.getInstance().updateAlert(bhaObj);
      alertExInfoObj.getActiveBehaviouralAlerts().add(bhaObj);
    }
   
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    
    entityAlertManagerUpdateAlerts(alertExInfoObj);
  }
  
  
  //getVectorList from AlertRule
  private ArrayList<AlertRulePerVector> getVectorListFromRule(AlertRule alertRuleObj) 
  {
    // Runs before the graph-names check, so the required good sample is set even when null is
    // returned.
    setReqGoodSample(alertRuleObj);
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Method called. alertRuleObj = " + alertRuleObj.toString() 
      + ", goodSamplePct = " + goodSamplePct + ", intervalInSecs = " + intervalInSecs + ", reqGoodSample = " + alertRuleObj.getReqGoodSample() 
      +", requiredGoodSample =" +alertRuleObj.getReqGoodSample()+", intervalInSecs = "+intervalInSecs+", goodSamplePct = "+goodSamplePct);

    if (graphNamesObj == null) {
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Graph names object is null, so return null for array list");
      return null;
    }
    // Graph type 2 is a derived graph and is built separately.
    if (alertRuleObj.getGraphType() == 2) {
      return createDerivedGraphDataStructure(alertRuleObj);
    } else
     return createNormalGraphStructure(alertRuleObj);
  }

  //Creates the MGD structure for a rule on a normal graph
  private ArrayList<AlertRulePerVector> createNormalGraphStructure(AlertRule alertRuleObj) 
  {
    long startTime = System.currentTimeMillis();
    ArrayList<AlertRulePerVector> alRulePerVector = new ArrayList<AlertRulePerVector>();

    String methodName = "createNormalGraphStructure";

    // A null vector list yields an empty list here, not null.
    String[] arrVecTemp = getVectorListByGroupGraphID(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), alertRuleObj.getAlVectorList(), alertRuleObj.getVectorMode());
    if (arrVecTemp == null)
    {
      Log.errorLog(className, methodName, "", "", "vector list is null" + alertRuleObj.getRuleName());
      return alRulePerVector;  
    }

    ArrayList<String> uniqueTierList = null;
    byte isLoadBased = 0;
    //check for load based flag
    //if its TEST_TYPE_NON_CONTINUOUS mode than it should not create the deviation entry for rule. 
    isLoadBased = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, methodName, "", "", "isLoadBase = " + isLoadBased);
    // True only when the baseline container already held tiers for this rule before any vectors
    // were added.
    boolean tmptrFlag = false;
    // 1 means the load-based baseline cannot be used, so no vectors are created. Any value other
    // than 0 or 1 proceeds with uniqueTierList null and baselineIndex left at 0.
    if (isLoadBased == 1) {//Don't create the deviation entry for rule
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Test is running in Non Continuous Mode but Load Based is ON.");
      return alRulePerVector;
    } else if (isLoadBased == 0) {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Load All Previous Baseline Tier(s).");
      uniqueTierList = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Total Unique Tier = " + uniqueTierList.size() + ", Unique Tier(s) = " + uniqueTierList);
      if (uniqueTierList.size() > 0)
        tmptrFlag = true;
    }

    byte baselineIndex = 0;
    long startTime1 = System.nanoTime();

    for (int i = 0; i < arrVecTemp.length; i++) {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "Going to add vector in Alert Rule per vector and MGD structure. arrVecTemp["+i+"]" + arrVecTemp[i]);

      if (isLoadBased == 0) {
        baselineIndex = calculateBaselineIndex(arrVecTemp[i], uniqueTierList);
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, methodName, "", "", "For Load Baseline, Baseline Tier data Index = " + baselineIndex);
      }

      AlertRulePerVector arpvObj = addVectorInMGD(alertRuleObj, arrVecTemp[i], baselineIndex, isLoadBased);
      if (arpvObj != null) {
        alRulePerVector.add(arpvObj);
        // Tiers of newly added vectors are appended, so the list covers both stored and newly seen
        // tiers.
        if (isLoadBased == 0 && !uniqueTierList.contains(arpvObj.getTier())) {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, methodName, "", "", "Going to add Tier in Unique Tier List = " + arpvObj.getTier());
          uniqueTierList.add(arpvObj.getTier());
        }
      }
    }
    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Total time taken to add vector in MGD = " + (System.currentTimeMillis() - startTime) + "(ms), in NAnos " + (System.nanoTime() - startTime1) + " ns. Total vectors are - "+arrVecTemp.length+"\n uniqueTierList = "+uniqueTierList);
    startTime = System.currentTimeMillis();

    // The null check covers every mode other than 0, where no tier list was loaded.
    if (uniqueTierList != null && uniqueTierList.size() > 0) {
      baselineContainer.createBDForMappedTier(uniqueTierList, alertRuleObj.getRuleID(), tmptrFlag);

      if (AlertSetting.alertProfilingLogLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Total time taken to intialize Load Baseline DS = " + (System.currentTimeMillis() - startTime) + "(ms)");
      }
    }
    return alRulePerVector;
  }

  /**
   * Removes vectors of the rule that are absent from newVectorNames, along with their moving-data
   * link and active alerts. Returns true if any vector was removed.
   */
  private boolean deleteOldVector(AlertRule alertRule, String[] newVectorNames)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Method called");
    ArrayList vectorList = alertRule.getAlertRulePerVectorList();
    if (vectorList == null)
      return false;
    int size = vectorList.size();
    Boolean deleted = Boolean.valueOf(false);

    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Total old vector = " + size);
    for (int i = 0; i < size; i++)
    {
      Boolean matched = Boolean.valueOf(false);

      AlertRulePerVector vector = (AlertRulePerVector)vectorList.get(i);
      // A null newVectorNames matches nothing, so every old vector is deleted.
      if (newVectorNames != null)
      {
        for (int k = 0; k < newVectorNames.length; k++)
          if (newVectorNames[k].trim().equals(vector.getVectorName()))
          {
            if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Vector matched in old and new vector list, so skiiping to delete");
            matched = Boolean.valueOf(true);
            break;
          }
      }
      if (!matched.booleanValue())
      {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Going to delete vector from list and MGD structure. Vector Info = " + vector);
        deleted = Boolean.valueOf(true);

        // The rule is detached from the vector's moving data before its alerts are cleared and the
        // vector is dropped from the list.
        removeRuleIDFromMGD(false, vector.getMovingIndex(), alertRule.getRuleID());
        if (alertRule.isCapacityCondition())
        {
          deleteCapacityAlertAndCounter(vector, (byte)7);
          vector.setActiveAlertsCapacity(null);
        }
        if (alertRule.isBehaviorCondition())
        {
          deleteBehaviouralAlertAndCounter(vector, (byte)7);
          vector.setActiveAlertsBehavioural(null);
        }
        // Stepping i and size back after the removal keeps the next element from being skipped.
        // remove(i) shifts the later entries down by one.
        vectorList.remove(i);
        i--;
        size--;
      }
    }

    // Active alerts are saved only when at least one vector was removed.
    if (deleted.booleanValue())
      saveActiveAlerts();
    return deleted.booleanValue();
  }

  private void removeRuleIDFromMGD(boolean isGDFChangeForRule, int movingIndex, int ruleID)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "isGDFChangeForRule = " + isGDFChangeForRule + ", Methid called. Moving index = " + movingIndex + ",  Rule ID = " + ruleID);
    long startTime = System.currentTimeMillis();
    try {
      // The probe carries only the rule ID. indexOf therefore finds the stored entry only if
      // RuleInfo equality is decided by that field.
      RuleInfo searchInfo = new RuleInfo();
      searchInfo.setRuleID(ruleID);
      if (movingIndex > -1)
      {
        MovingGraphData movingGraphData = this.arrMovingGraphData.get(movingIndex);
        ArrayList ruleInfoList = movingGraphData.getALRuleInfo();
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "Before deleting alertRuleInfo from arrRuleInfo = " + ruleInfoList);
        int index = ruleInfoList.indexOf(searchInfo);
        if (index > -1)
        {
          RuleInfo ruleInfo = (RuleInfo)ruleInfoList.get(index);
          // A null, empty or "NA" tier name means the rule is not load based, so no load
          // references exist to release.
          if ((ruleInfo.getLoadTierName() != null) && (!ruleInfo.getLoadTierName().equals("")) && (!ruleInfo.getLoadTierName().equals("NA")))
            for (int j = 0; j < ruleInfo.getAlIoadMetricIndex().size(); j++)
            {
              this.loadTierMap.get(ruleInfo.getLoadTierName()).getAlLoadPerVector().get(ruleInfo.getAlIoadMetricIndex().get(j).intValue()).decRefCount();

              this.loadTierMap.get(ruleInfo.getLoadTierName()).decRuleRefCount();
            }
          // On a GDF change the RuleInfo is kept and only the moving data is reset. Otherwise the
          // entry is removed, and the moving data is reset once no rule uses it.
          if (!isGDFChangeForRule)
          {
            ruleInfoList.remove(index);
          }
          if ((ruleInfoList.size() == 0) || (isGDFChangeForRule))
            movingGraphData.resetMGD();
        }
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "After removing alertRuleInfo from arrRuleInfo " + ruleInfoList);
      }
      else {
        Log.errorLog(this.className, "removeRuleIDFromMGD", "", "", "MovingGraphData Index is changed.");
      }

      if (AlertSetting.alertProfilingLogLevel > 1)
        Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "Total Time taken removeRuleIDFromMGD -  " + (System.currentTimeMillis() - startTime) + " ms.");
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, "removeRuleIDFromMGD", "", "", "Exception - ", e);
    }
  }

  /**
   * Adds vectors named in newVectorNames that the rule does not yet hold. Returns true if any new
   * name was processed, even if addVectorInMGD returned null for it. Any exception, including a
   * null newVectorNames, is caught, and the method returns false.
   */
  private boolean addNewVector(AlertRule alertRule, String[] newVectorNames)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "addNewVector", "", "", "Method called");
    long startTime = System.currentTimeMillis();
    try
    {
      boolean added = false;

      ArrayList vectorList = alertRule.getAlertRulePerVectorList();
      if (vectorList == null) {
        return false;
      }
      int size = vectorList.size();
      // The map gives constant-time lookup of existing vector names; the stored byte value is
      // never read.
      HashMap oldVectorMap = new HashMap();
      int j = 0;
      while (j < size) {
        oldVectorMap.put(((AlertRulePerVector)vectorList.get(j)).getVectorName(), Byte.valueOf((byte)0));
        j++;
      }
      if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "addNewVector", "", "", "Total old Vectors in Rule id " + alertRule.getRuleID() + " is " + size + ", and in local Map =" + oldVectorMap.size() + ", new Vectors = " + newVectorNames.length);
      ArrayList uniqueTierList = null;
      byte loadBasedType = isValidRuleForLoadBased(alertRule.isBehaviorCondition(), alertRule.getBehaviorBaselineName());

      if (AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(this.className, "addNewVector", "", "", "isLoadBase = " + loadBasedType + "Constants : Non Continuous Load Based  = " + 1 + ", Continuous Load Based = " + 0 + ", Not Load Based = " + 2);
      }

      int oldTierCount = 0;
      // Type 1, non-continuous load based, adds no vectors. Type 0, continuous load based, also
      // tracks tiers. Type 2 is not load based.
      if (loadBasedType == 1)
        return false;
      if (loadBasedType == 0)
      {
        uniqueTierList = this.baselineContainer.getAllTierListFromBaselineTierData(alertRule.getRuleID());
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "addNewVector", "", "", "uniqueTierList = " + uniqueTierList);
        oldTierCount = uniqueTierList.size();
      }
      long startNanos = System.nanoTime();
      for (int m = 0; m < newVectorNames.length; m++) {
        String vectorName = newVectorNames[m];

        // Vectors are added only for rules with a capacity or behavior condition. Names are not
        // trimmed here.
        if ((oldVectorMap.get(vectorName) == null) && ((alertRule.isCapacityCondition()) || (alertRule.isBehaviorCondition())))
        {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(this.className, "addNewVector", "", "", "Going to add vector in the List of AlertRulePerVector and MGD structure. vectorName = " + vectorName);
          added = true;
          byte baselineIndex = -1;
          if (loadBasedType == 0)
            baselineIndex = calculateBaselineIndex(vectorName, uniqueTierList);
          AlertRulePerVector vector = addVectorInMGD(alertRule, vectorName, baselineIndex, loadBasedType);
          if (vector != null) {
            vectorList.add(vector);

            if ((loadBasedType == 0) && (!uniqueTierList.contains(vector.getTier())))
              uniqueTierList.add(vector.getTier());
          }
        }
      }
      // Baseline data is rebuilt for the tier list only when a new vector brought in a tier not
      // already present.
      if ((loadBasedType == 0) && (oldTierCount != uniqueTierList.size()))
      {
        this.baselineContainer.createBDForMappedTier(uniqueTierList, alertRule.getRuleID(), true);
      }

      if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "addNewVector", "", "", "Total time to add addNewVector - " + (System.currentTimeMillis() - startTime) + " ms., or " + (System.nanoTime() - startNanos) + " ns., Total Vector in arrMovingGraphData = " + this.arrMovingGraphData.size());
      return added;
    } catch (Exception e) {
      Log.stackTraceLog(this.className, "addNewVector", "", "", "Exception - ", e);
    }
    return false;
  }

  public void generateAlert(data dataObj)
  {
    try
    {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(this.className, "generateAlert", "", "", "Method called. maintenanceTimeMap = " + this.maintenanceTimeMap);
      long startTime = System.currentTimeMillis();
      // A new test run or progress interval rebuilds the rules' moving data; a new partition moves
      // the alert history to it.
      if (testRunNum != dataObj.getTestRun() || prevProgressInterval != dataObj.getInterval())
      {
        prevProgressInterval = dataObj.getInterval();
        onNewTestRun(dataObj);
      }
      if (currPartitionNum != dataObj.getPartitionFileName())
        createHistoryFile(dataObj, testRunDataObj.getEpochTimeStamp());
      // Exceptions are logged rather than rethrown, so one failing packet does not stop later
      // packets from being processed.
      updateMovingSample(dataObj, false, false, (byte)0);
      long timeTaken = System.currentTimeMillis() - startTime;
      // The elapsed time in milliseconds is compared with the packet's own interval. The warning
      // text reports intervalInSecs.
      if (timeTaken > dataObj.getInterval()) {
        Log.debugLogAlways(this.className, "generateAlert", "", "", "WARNING : Alert generation is taking more time than progress interval, Total Alert Generation Time = " + timeTaken + "(ms), Progress Interval = " + this.intervalInSecs);
      }
      else if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "generateAlert", "", "", "Method End. Total time taken to update moving data, baseline data and generate alerts = " + timeTaken + "(ms)");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(this.className, "generateAlert", "", "", "Exception - ", e);
    }
  }

  /**
   * Recomputes, for every load tier still used by a rule, the per-vector load metric and its
   * bucket index. Entry 0, the average bucket, is filled either from the other vectors or, when it
   * is the only entry, from the derived graphs.
   */
  private void updateAndCalculateLoadMetricIndex(data dataObj)
  {
    String methodName = "updateAndCalculateLoadMetricIndex";
    long startTime = System.currentTimeMillis();
    Iterator iterator = this.loadTierMap.keySet().iterator();
    while (iterator.hasNext())
      try {
        String tierName = (String)iterator.next();
        LoadTierConfiguration tierConfig = this.loadTierMap.get(tierName);
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, methodName, "", "", "tierName = " + tierName + ", loadTierConfiguration = " + tierConfig);
        // Tiers that no rule references are skipped entirely.
        if (tierConfig.getNumRuleRefCount() != 0)
        {
          ArrayList loadPerVectorList = tierConfig.getAlLoadPerVector();
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(this.className, methodName, "", "", "tierName = " + tierName + ", Value List = " + loadPerVectorList);

          int index = 0;
          try {
            // Entry 0 is the tier's average bucket
            int avgBucketRefCount = ((LoadPerVector)loadPerVectorList.get(0)).getRefCount();
            if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(this.className, methodName, "", "", "ruleRefCountOfAvgBucket = " + avgBucketRefCount);
            ((LoadPerVector)loadPerVectorList.get(0)).resetWithDefaultValues();
            if (loadPerVectorList.size() > 1) {
              for (index = 1; index < loadPerVectorList.size(); index++) {
                LoadPerVector loadPerVector = (LoadPerVector)loadPerVectorList.get(index);
                if (AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(this.className, methodName, "", "", "old loadPerVector = " + loadPerVector);
                loadPerVector.resetWithDefaultValues();

                // Vectors without a usable graph are skipped, as are vectors that neither they nor
                // the average bucket reference.
                if ((loadPerVector.getGraphUniqueDTO() == null) || (loadPerVector.getGraphUniqueDTO().getGraphDataIndex() < 0) || ((loadPerVector.getRefCount() == 0) && (avgBucketRefCount == 0)))
                {
                  Log.errorLog(this.className, methodName, "", "", "Error : Either Graph is not Valid or Graph is not used by any rule.");
                }
                else {
                  // graphStatsObj is one shared scratch object that each call overwrites, so its
                  // values must be read before the next fill.
                  dataObj.getGraphStats(loadPerVector.getGraphUniqueDTO(), this.graphStatsObj);
                  loadPerVector.setPrevValue(AlertUtility.updateGraphStatForCum(loadPerVector.getGraphUniqueDTO().getGraphFormula(), this.graphStatsObj, loadPerVector.getPrevValue()));

                  double graphValue = this.graphStatsObj.getGraphValue();
                  long count = this.graphStatsObj.getCount();
                  if (TimeBasedDataUtils.isEmptyORNaNSample(graphValue)) {
                    if (AlertSetting.alertDebugLevel > 1) {
                      Log.debugLogAlways(this.className, methodName, "", "", "Current Value is NaN so setting -10 for Graph = " + loadPerVector.getGraphUniqueDTO());
                    }
                    // An empty or NaN sample becomes the pair -10/-10. With count -10 the else
                    // branch below sets the load metric to -10. That negative metric then skips
                    // bucket calculation and is not summed into the average bucket.
                    graphValue = -10.0D;
                    count = -10L;
                  }
                  loadPerVector.setCurrValue(graphValue);
                  loadPerVector.setCurrCount(count);
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "New sample - graphVal = " + graphValue + ", Count = " + count);
                  }
                  // Count 0 gives -1, so no bucket is computed. A count above 1 gives the
                  // per-sample mean, so 300 over a count of 3 gives 100. A count of exactly 1 uses
                  // the value as is.
                  if (count == 0L)
                    loadPerVector.setLoadMetricValue(-1.0D);
                  else if (count > 1L)
                    loadPerVector.setLoadMetricValue(graphValue / count);
                  else {
                    loadPerVector.setLoadMetricValue(graphValue);
                  }
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Load Metric Value = " + loadPerVector.getLoadMetricValue());
                  }
                  if (loadPerVector.getLoadMetricValue() >= 0.0D)
                  {
                    double bucketIndex;
                    // A bucket is computed only for vectors a rule uses directly. On -1 the raw
                    // load metric is kept.
                    if (loadPerVector.getRefCount() > 0) {
                      bucketIndex = calculateBucketIndex(loadPerVector.getLoadMetricValue(), tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                      if (AlertSetting.alertDebugLevel > 1) {
                        Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex);
                      }
                      if (bucketIndex != -1.0D)
                        loadPerVector.setLoadMetricValue(bucketIndex);
                      else {
                        Log.errorLog(this.className, methodName, "", "", "Calculated Bucket Index is -1 for Graph = " + loadPerVector.getGraphUniqueDTO());
                      }
                    }

                    if (avgBucketRefCount > 0) {
                      if (AlertSetting.alertDebugLevel > 1) {
                        Log.debugLogAlways(this.className, methodName, "", "", avgBucketRefCount + " number of rules are using average bucket so need to sum up all the vectors.");
                      }

                      ((LoadPerVector)loadPerVectorList.get(0)).addCurrValue(loadPerVector.getCurrValue());
                      ((LoadPerVector)loadPerVectorList.get(0)).addCurrCount(loadPerVector.getCurrCount());
                    }
                  }
                }
              }
              if (avgBucketRefCount > 0) {
                // The average bucket only holds vectors with a nonnegative metric. For example,
                // values 300 and 100 with counts 3 and 1 give 400 / 4 = 100 before bucketing. If
                // no vector contributed, the count stays at its reset value and no average is set.
                if (((LoadPerVector)loadPerVectorList.get(0)).getCurrCount() > 0L) {
                  ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(((LoadPerVector)loadPerVectorList.get(0)).getCurrValue() / ((LoadPerVector)loadPerVectorList.get(0)).getCurrCount());

                  double avgBucketIndex = calculateBucketIndex(((LoadPerVector)loadPerVectorList.get(0)).getLoadMetricValue(), tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx for Average Bucket = " + avgBucketIndex);
                  }
                  if (avgBucketIndex != -1.0D)
                    ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(avgBucketIndex);
                  else {
                    Log.errorLog(this.className, methodName, "", "", "Calculated Bucket Index is -1 for Graph = " + ((LoadPerVector)loadPerVectorList.get(0)).getGraphUniqueDTO());
                  }

                  if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(this.className, methodName, "", "", avgBucketRefCount + " number of rules are using average bucket. Calculated Bucket Index = " + ((LoadPerVector)loadPerVectorList.get(0)).getLoadMetricValue());
                }
              }
            }
            else
            {
              // With only the average entry present, its value comes from derived graphs, and only
              // when some rule uses the average bucket.
              if (avgBucketRefCount <= 0) {
                Log.errorLog(this.className, methodName, "", "", "No Rule is using Derived Graph so skipping it.");
              } else {
                int graphCount = tierConfig.getDerivedGraphInfoList().size();
                if (AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(this.className, methodName, "", "", "derivedGraphSize = " + graphCount);
                double totalValue = 0.0D;
                double sampleValue = 0.0D;
                for (int derivedIndex = 0; derivedIndex < tierConfig.getDerivedGraphInfoList().size(); derivedIndex++) {
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Derived Graph Info = " + tierConfig.getDerivedGraphInfoList().get(derivedIndex));
                  }
                  sampleValue = this.derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, tierConfig.getDerivedGraphInfoList().get(derivedIndex), dataObj, this.graphStatsObj, this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Average Value = " + sampleValue);
                  }
                  // A derived sample of -1 is left out of both the total and the divisor. For
                  // example, samples 40, -1 and 60 give (40 + 60) / 2 = 50. If every sample is -1,
                  // graphCount reaches 0 and the average bucket gets -1.
                  if (sampleValue == -1.0D) {
                    graphCount--;
                  } else {
                    totalValue += sampleValue;
                    if (AlertSetting.alertDebugLevel > 1)
                      Log.debugLogAlways(this.className, methodName, "", "", "Overall Average Value = " + totalValue);
                  }
                }
                if (AlertSetting.alertDebugLevel > 1) {
                  Log.debugLogAlways(this.className, methodName, "", "", "Overall Average Value = " + totalValue + ", Number of Graphs = " + graphCount);
                }

                if (graphCount == 0) {
                  ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(-1.0D);
                }
                else {
                  double avgValue;
                  if (totalValue == 0.0D)
                    avgValue = 0.0D;
                  else {
                    avgValue = totalValue / graphCount;
                  }
                  double bucketIndex = calculateBucketIndex(avgValue, tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex + ", avg = " + avgValue);
                  }
                  if (bucketIndex != -1.0D) {
                    ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(bucketIndex);
                  }
                  ((LoadPerVector)loadPerVectorList.get(0)).setCurrValue(avgValue);
                  ((LoadPerVector)loadPerVectorList.get(0)).setCurrCount(1L);
                }
              }
            }
          } catch (Exception e) {
            Log.errorLog(this.className, methodName, "", "", "Couldn't process Graph = " + ((LoadPerVector)loadPerVectorList.get(index)).getGraphUniqueDTO() + ", for Tier = " + tierName);
          }
        }
      }
      catch (Exception ex) {
        Log.errorLog(this.className, methodName, "", "", "Could not preocess Tier.");
      }
    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(this.className, methodName, "", "", "Total time taken to update LoadMatricIndex - " + (System.currentTimeMillis() - startTime) + " ms.");
  }

  /**
   * Maps a load value to a bucket index in [0, totalBucket - 1]. position is the distance above
   * minUpperLimit in units of interval. It is clamped to 0 at or below minLimit and to the last
   * bucket at or above totalBucket - 1; otherwise it is rounded up. For example, with value 260,
   * minUpperLimit 100, interval 50, minLimit 0 and totalBucket 10, position is 3.2 and the bucket
   * is 4. A value of 250 gives exactly 3.0, which stays bucket 3. Any exception returns -1, which
   * every caller treats as "no bucket" and checks for.
   */
  private double calculateBucketIndex(double loadMetricValue, double minUpperLimit, double maxLimit, double interval, int totalBucket, double minLimit)
  {
    String methodName = "calculateBucketIndex";
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, methodName, "", "", "Load Metric Value = " + loadMetricValue + ", minUpperLimit = " + minUpperLimit + ", maxLimit = " + maxLimit + ", interval = " + interval + ", totalBucket = " + totalBucket + ", minLimit = " + minLimit);
    try
    {
      double bucketIndex;
      double position = loadMetricValue - minUpperLimit;
      position /= interval;

      if (position <= minLimit)
        bucketIndex = 0.0D;
      else if (position >= totalBucket - 1)
        bucketIndex = totalBucket - 1;
      else bucketIndex = Math.ceil(position);

      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex);
      return bucketIndex;
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, methodName, "", "", "Exception - ", e);
    }return -1.0D;
  }
  
  private AlertExInfo alertInfoHistory = null;

  /**
   * 1024 * 1000 = 1,024,000, passed as the size argument on every activealert.log write.
   */
  private long alertLogFileSize = 1024 * 1000;
  
  /**
   * Evaluates every rule against its moving graph data for one sample and raises, continues or
   * ends capacity and behavioural alerts. Each rule runs in its own try block, so one failing rule
   * does not stop the others.
   */
  public void generateEvent(long curSampleTimeMS, long curSampleTimeSecInLong)
  {
    long startGenerateEventTime = System.currentTimeMillis();
    int rulesCount = 0;
    // Adds the whole part of lastPktTS, because the cast drops the fraction. For example, 5000 +
    // (long)12.7 gives 5012.
    long sampleTimeSeconds = curSampleTimeMS + (long)lastPktTS;
    if (arrAlertRules == null) 
    {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "generateEvents", "", "","Method Called. No rule is present in file");
      
      return;
    }
    if(AlertSetting.alertDebugLevel > 2)
    Log.debugLogAlways(className, "generateEvents", "", "", " Number of Rules = " + arrAlertRules.length + ", maxRuleId = " + maxRuleId);
    RuleInfo ruleInfoObj = new RuleInfo();
    // If some rule is deleted with some rule id and same rule id not used for other rule then || holes || remains in arrAlertRules that should be avoidable.
    for (int ruleCounter = 0; ruleCounter < maxRuleId + 1; ruleCounter++) 
    {
      AlertRule rule = arrAlertRules[ruleCounter];
      try
      {
        if (rule == null) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule is deleted (means hole) ");

          continue;
        }
        // If capacity and behaviour alerts are off then no need to check rules.
        if(!alertSettingObj.isCapacityAlertOn() && !alertSettingObj.isBehaviorAlertOn()) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Capacity and Behaviour both alert are disabled of Global setting. So continuing...");

          continue;
        }
        // If rule is inactive or both alerts are off then no need to check rule.
        if(rule.isInActive() || (!rule.isCapacityCondition() && !rule.isBehaviorCondition())) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule is inactive or Capacity and Behaviour both alert are disabled in Rule setting. So continuing...");

          continue;
        }
        if(rule.getAlertRulePerVectorList() == null) 
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "No Vector is present for this Rule.");

          continue;
        }
        // If rule threshold is fixed and check is this is a good time or not for alert.
        if (rule.getThreshType() == 2) 
        {
          if(!isFixedAlertReady(rule, sampleTimeSeconds, (long)lastPktTS)) 
          {
            if(AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "generateEvents", "", "", "Time not matched so continuining... ");

            continue;
          }
        }
          
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "generateEvents", "", "", "Numbers of vector = " + rule.getAlertRulePerVectorList().size());          

        for(int vecRuleCntr = 0; vecRuleCntr < rule.getAlertRulePerVectorList().size(); vecRuleCntr++) 
        {
          AlertRulePerVector vector = rule.getAlertRulePerVectorList().get(vecRuleCntr);

          // If graph is invalid for this TR then continue.
          if((rule.getGraphType() != 2) && vector.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) 
          {

            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "generateEvents", "", "", "Graph is not valid for this test run mumber. Graph Name = " + vector.getGraphUniqueKeyDTO());     

            continue;
          }
          int moveGraphDataIdx = vector.getMovingIndex();
          if(AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "generateEvents", "", "", "movingIndex = " + moveGraphDataIdx);
          // The moving index must be valid for arrMovingGraphData, otherwise the get throws and
          // the rule is abandoned.
          MovingGraphData movingGraphDataObj = arrMovingGraphData.get(moveGraphDataIdx);
          
          // Alert will not be generated if current time is under maintenance.
          if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap)) 
          {
            Log.debugLogAlways(className, "generateEvents", "", "", "Rule name = " + rule.getRuleName() + " is under maintenance so continuing..."); 
            // Even under maintenance the baseline timestamp and previous moving/fixed state still
            // advance, the same as on the other skip paths below.
            baselineContainer.setBaselineTS(curSampleTimeSecInLong, rule.getRuleID());
            setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
            continue;
          }
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "generateEvents", "", "", "MGD Ready State = " + movingGraphDataObj.getMGDReadyState() + ", Graph Key in Rule " + rule.getRuleName() + ", GraphUniqueKeyDTO = " + movingGraphDataObj.getGraphUniqueKeyDTO() + ", DerivedGraphInfo = " + movingGraphDataObj.getDerivedGraphInfo());
          // Threshold types 3 and 4 bypass the readiness, good-sample and minimum capacity checks.
          if((rule.getThreshType() != 3) && (rule.getThreshType() != 4))
          {
            if((rule.getThreshType() == 1) && (movingGraphDataObj.getMGDReadyState() == 0)) 
            {
              if(AlertSetting.alertDebugLevel > 1) 
                Log.debugLogAlways(className, "generateEvents", "", "", movingGraphDataObj.getNumSamples() + " samples are required to generate alert. Graph Info = " + movingGraphDataObj.getGraphUniqueKeyDTO());

              // Type 1 with data not yet ready leaves the vector loop, so the remaining vectors of
              // this rule are not checked for this sample.
              break;
            }
          
            if(AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "generateEvent", "", "", "good sample count = "+ movingGraphDataObj.getGoodSampleCount() + ", total moving sample = " + movingGraphDataObj.getNumSamples() + ", Required sample count = " + rule.getReqGoodSample());
            
            // Operator 5 bypasses the good-sample, negative-average and minimum capacity checks.
            if(rule.getCapacityOperator() != 5)
            {
              // Checking minimum good sample count  
              if((movingGraphDataObj.getGoodSampleCount()) < rule.getReqGoodSample()) 
              {
                if(AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(className, "generateEvent", "", "", "We are not going to generate alert for " + vector.getGraphUniqueKeyDTO() + " time window due to NaN value.");
                  
                setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
                continue;
              }
    
              if(movingGraphDataObj.getMovingAvg() < 0) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvents", "", "", "Moving average is -ve so ignoring it. Number of samples = " + movingGraphDataObj.getNumSamples() + "\n Graph Unique DTO Info = " + movingGraphDataObj.getGraphUniqueKeyDTO());
                
                // Unlike the other skips here, this one leaves the previous moving/fixed state
                // untouched.
                continue;
              }
              
              // Operator 4 is exempt from the minimum. The value must be strictly greater than the
              // minimum, so with a minimum of 10 an average of exactly 10 is skipped.
              if((rule.getCapacityOperator() != 4) && (rule.isMinCapacityValue()) && (movingGraphDataObj.getMovingAvg() <= rule.getMinCapacityValue())) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvents", "", "", "Moving average: " + movingGraphDataObj.getMovingAvg() + " is not greater than minimum capacity alert value: " +  rule.getMinCapacityValue() + " of rule so alert will not be generated for this rule, continueing for next rule.");
                  
                setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
                
                continue;
              }
            
            }
          }
          
          ActiveAlerts activeAlertObjForChange = null;
          if((alertSettingObj.isCapacityAlertOn()) && (rule.isCapacityCondition())) 
          {
            ActiveAlerts activeAlertsCpacityObj = null;
            activeAlertsCpacityObj = alertGenerator.generateCapacityAlert(movingGraphDataObj, rule, vecRuleCntr, alertExInfo);
            if(activeAlertsCpacityObj != null)
            {
              if (activeAlertsCpacityObj.isAlertModified()) 
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvent", "", "", "For Capacity - New Alerts or change in severity");
                
                String info = activeAlertsCpacityObj.getAlertMsg();
                if(movingGraphDataObj.getDerivedGraphInfo() == null)
                  activeAlertsCpacityObj.setMetaData(graphNamesObj.getHirarchicalComponentByGroupId(vector.getGraphUniqueKeyDTO().getGroupId()));
      
                // Status 3 ends the alert, so the vector stops holding it and the reported message
                // names the severity it had before.
                if(activeAlertsCpacityObj.getEventStatus() == 3) 
                {
                  vector.setActiveAlertsCapacity(null);
                  activeAlertsCpacityObj.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlertsCpacityObj.getPreviousSeverity()) + " Alert - " + activeAlertsCpacityObj.getAlertMsg());
                }
                else
                {
                  vector.setActiveAlertsCapacity(activeAlertsCpacityObj);
                }
                ActiveAlertDataClient.getInstance().updateAlert(activeAlertsCpacityObj);
                
                // Only status 1 is appended to activealert.log, as time, rule, vector and severity
                // joined by "$#$".
                if(activeAlertsCpacityObj.getEventStatus() == 1) 
                {
                  String activeAlertData = activeAlertsCpacityObj.getAlertTime() + "$#$" + activeAlertsCpacityObj.getRuleName() + "$#$" + activeAlertsCpacityObj.getVectorName() + "$#$" + activeAlertsCpacityObj.getSeverity() ;
                  AlertUtility.writeToFile(AlertConstants.ALERT_LOG_FILE_PATH, testRunNum, "activealert.log", activeAlertData, alertLogFileSize);
                }
                
                alertInfoHistory.getActiveCapacityAlerts().add(activeAlertsCpacityObj);
                // The prefixed message exists only for the history record. Putting the base text
                // back stops prefixes from piling up when the same alert object is reported again.
                activeAlertsCpacityObj.setAlertMsg(info);
              }
              else
              {
                // check for alert status.
                if(rule.isCheckStatus() && (startGenerateEventTime >= (rule.getCheckStatus() + activeAlertsCpacityObj.getCheckAlertStatusTime()))) 
                {
                  activeAlertsCpacityObj.setEventStatus((byte) 2);
                  activeAlertsCpacityObj.setEventState((byte) 1);
                  activeAlertsCpacityObj.setCheckAlertStatusTime(curSampleTimeSecInLong);
                  String info = activeAlertsCpacityObj.getAlertMsg();
                  activeAlertsCpacityObj.setAlertMsg("Continue alert - Alert generated at time = " + activeAlertsCpacityObj.getAlertTime() + ". " + info );
                  alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertsCpacityObj, vecRuleCntr);
                  
                  alertInfoHistory.getActiveCapacityAlerts().add(activeAlertsCpacityObj);
                  activeAlertsCpacityObj.setAlertMsg(info);
                }
              }
            }
          }
          // Runs after the capacity check and before the behavioural one, for every vector that
          // reaches this point.
          setPrevMovingFixed(rule.getThreshType(), movingGraphDataObj);
          if((alertSettingObj.isBehaviorAlertOn()) && (rule.isBehaviorCondition())) 
          {
            ActiveAlerts activeAlertsBehaviouralObj = null;
            ruleInfoObj.setRuleID(rule.getRuleID());
            // With only the rule ID set on the probe, the lookup depends on RuleInfo equality
            // matching on that ID. If nothing matches, indexOf gives -1, the get throws, and the
            // catch below abandons the rest of this rule.
            RuleInfo ruleInfoObjFromMgd = movingGraphDataObj.getALRuleInfo().get(movingGraphDataObj.getALRuleInfo().indexOf(ruleInfoObj));
            // The flags are read from arrAlertRules at the rule ID, which assumes each rule sits
            // at the index equal to its ID. A result of 1 skips this vector, 0 marks a load based
            // baseline, and any other value goes on as a plain baseline.
            byte isBaseLoadBased = isValidRuleForLoadBased(arrAlertRules[rule.getRuleID()].isBehaviorCondition(), arrAlertRules[rule.getRuleID()].getBehaviorBaselineName());
            if(isBaseLoadBased == 1)
            {
              Log.errorLog(className, "generateEvent", "", "", "Load Based Trend is only applicable for NDE and NV so continuing.");
              continue;
            }
            
            // Bucket index -1 or -10 marks NaN in the load metric, so no baseline lookup or alert
            // is made for this vector.
            if((isBaseLoadBased == 0) && ((ruleInfoObjFromMgd.getBucketIndex() == -1) || (ruleInfoObjFromMgd.getBucketIndex() == -10)))
            {
              Log.errorLog(className, "generateEvent", "", "", "For Load Based Trend, Vector(s) in Load Metric Map having NaN Value so not generating Alert. ");
            }  
            else
            {
              double baselineAvg = baselineContainer.getBaselineAvg(rule.getRuleID(), rule.getBehaviorOperator(), ruleInfoObjFromMgd.getBaselineDataTierIndex(), ruleInfoObjFromMgd.getBucketIndex());
              if(AlertSetting.alertDebugLevel > 1)
                Log.debugLogAlways(className, "generateEvent", "", "", "Baseline Avg = " + baselineAvg);
              // Skip when baseline data is missing or not above the minimum required alert value.
              if(((movingGraphDataObj.getMovingAvg() == 0) && (baselineAvg == alertSettingObj.getMinReqAlertValue())) || (baselineAvg <= alertSettingObj.getMinReqAlertValue()))
              {
                if(AlertSetting.alertDebugLevel > 0)
                  Log.debugLogAlways(className, "generateEvent", "", "", "For Behavioural - Either Baseline Data is not available or Moving average and baseline data both are same.");
              }
              else
              {  
                activeAlertsBehaviouralObj = alertGenerator.generateBehavioralAlert(movingGraphDataObj, rule, vecRuleCntr, alertExInfo, baselineAvg);
                if(activeAlertsBehaviouralObj == null)
                  continue;
                
                if (activeAlertsBehaviouralObj.isAlertModified()) 
                {
                  String info = activeAlertsBehaviouralObj.getAlertMsg();
                  if(isBaseLoadBased == 0)
                  {
                    activeAlertsBehaviouralObj.setLoadAvgValue(ruleInfoObjFromMgd.getLoadAvgValue());
                    activeAlertsBehaviouralObj.setLoadTierName(ruleInfoObjFromMgd.getLoadTierName());
                    // Taking one vector for now.
                    int vecSize = loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().size();
                    int vecIdx = 0;
                    // If we have more than one vector then take 2nd one.
                    if(vecSize > 1)
                      vecIdx = 1;
                    if(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO() != null)
                    {
                      activeAlertsBehaviouralObj.setLoadGroupId(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO().getGroupId());
                      activeAlertsBehaviouralObj.setLoadGraphId(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO().getGraphId());
                    }
                    activeAlertsBehaviouralObj.setAlertMsg(info + " (Load Value: "+ rptUtilsBean.convertTodecimal(activeAlertsBehaviouralObj.getLoadAvgValue(), 3) + ")");
                  }
                  if(AlertSetting.alertDebugLevel > 0)
                    Log.debugLogAlways(className, "generateEvent", "", "", "For Behavioural - New Alerts or change in severity");
                  if(movingGraphDataObj.getDerivedGraphInfo() == null)
                    activeAlertsBehaviouralObj.setMetaData(graphNamesObj.getHirarchicalComponentByGroupId(vector.getGraphUniqueKeyDTO().getGroupId()));
  
                  // The baseline name must not be null, since equals is called on it.
                  if(rule.getBehaviorBaselineName().equals("Default Baseline")) 
                  {
                    if(AlertSetting.alertDebugLevel > 0)
                      Log.debugLogAlways(className, "generateEvent", "", "", "Rule[" + rule.getRuleID() + "] is using Default Baseline.");
                  
                    activeAlertsBehaviouralObj.setBaselineName(baselineContainer.getBaselineName(rule.getBaselineConfigIdx()));
                  }

                  vector.setActiveAlertsBehavioural(activeAlertsBehaviouralObj);
                  
                  if(activeAlertsBehaviouralObj.getEventStatus() == 3) 
                  {
                    vector.setActiveAlertsBehavioural(null);
                    activeAlertsBehaviouralObj.setAlertMsg("Ended " + AlertUtility.getAlertSeverity(activeAlertsBehaviouralObj.getPreviousSeverity()) + " Alert - " + activeAlertsBehaviouralObj.getAlertMsg());
                  }
                  else
                  {
                    vector.setActiveAlertsBehavioural(activeAlertsBehaviouralObj);
                  }
                  
                    ActiveAlertDataClient.getInstance().updateAlert(activeAlertsBehaviouralObj);
                    
                    if(activeAlertsBehaviouralObj.getEventStatus() == 1) 
                    {
                      String activeAlertData = activeAlertsBehaviouralObj.getAlertTime() + "$#$" + activeAlertsBehaviouralObj.getRuleName() + "$#$" + activeAlertsBehaviouralObj.getVectorName() + "$#$" + activeAlertsBehaviouralObj.getSeverity() ;
                      AlertUtility.writeToFile(AlertConstants.ALERT_LOG_FILE_PATH, testRunNum, "activealert.log", activeAlertData, alertLogFileSize);
                    }
    
                    // A deep copy goes into history, so the history entry keeps the "Ended ..." or
                    // load-suffixed text after the live alert's message is put back.
                    ActiveAlerts activeAlertsForHis = (ActiveAlerts)DeepCopy.copy(activeAlertsBehaviouralObj, "activeAlertsForHis");
                    alertInfoHistory.getActiveBehaviouralAlerts().add(activeAlertsForHis);
                    // Restores the base message on the live alert, as on the capacity path.
                    activeAlertsBehaviouralObj.setAlertMsg(info);
                  
                }
                else
                {
                  if(rule.isCheckStatus() && (startGenerateEventTime >= (rule.getCheckStatus() + activeAlertsBehaviouralObj.getCheckAlertStatusTime())))
                  {
                    activeAlertsBehaviouralObj.setEventStatus((byte) 2);
                    activeAlertsBehaviouralObj.setEventState((byte) 1);
                    activeAlertsBehaviouralObj.setCheckAlertStatusTime(curSampleTimeSecInLong);
                    
                    String info = activeAlertsBehaviouralObj.getAlertMsg();
                    String loadMessage = "";
                    if(isBaseLoadBased == 0)
                    {
                      activeAlertsBehaviouralObj.setLoadAvgValue(ruleInfoObjFromMgd.getLoadAvgValue());
                      activeAlertsBehaviouralObj.setLoadTierName(ruleInfoObjFromMgd.getLoadTierName());
                      // Taking one vector for now.
                      int vecSize = loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().size();
                      int vecIdx = 0;
                      // If we have more than one vector then take 2nd one.
                      if(vecSize > 1)
                        vecIdx = 1;
                      if(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO() != null)
                      {
                        activeAlertsBehaviouralObj.setLoadGroupId(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO().getGroupId());
                        activeAlertsBehaviouralObj.setLoadGraphId(loadTierMap.get(ruleInfoObjFromMgd.getLoadTierName()).getAlLoadPerVector().get(vecIdx).getGraphUniqueDTO().getGraphId());
                      }
                      loadMessage+=" (Load Value: "+ rptUtilsBean.convertTodecimal(activeAlertsBehaviouralObj.getLoadAvgValue(), 3) + ")";
                    }
                    activeAlertsBehaviouralObj.setAlertMsg("Continue alert - Alert generated at time = " + activeAlertsBehaviouralObj.getAlertTime() + ". " + info + loadMessage);
                    // This history append receives the rule index, while the capacity path passes
                    // the vector index.
                    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertsBehaviouralObj, ruleCounter);
                    
                    alertInfoHistory.getActiveBehaviouralAlerts().add(activeAlertsBehaviouralObj);
                    activeAlertsBehaviouralObj.setAlertMsg(info);
                  }
                }
              }
            }
          }
        }
        rulesCount++;
      }
      catch(Exception ex)
      { 
        // Counted neither in rulesCount nor retried. The next rule index is evaluated normally.
        Log.stackTraceLog(className, "generateEvent", "", "", "Exception for rule " + rule.getRuleName() + ", id = " + rule.getRuleID() + " - ", ex);
      }
      
      // Reached only when the rule's try block ran to its end or threw. Every continue above jumps
      // straight to the next rule index, so holes and skipped rules never get here.
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      
      // With nothing collected, only the history is written. Otherwise changes are processed and
      // active alerts saved.
      if(alertInfoHistory.getActiveCapacityAlerts().size() <= 0 && alertInfoHistory.getActiveBehaviouralAlerts().size() <= 0)
      {
        if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "generateEvent", "", "", "Alerts not generated....");

        alertDBHistoryObj.writeAlertHistory();
      }
      else 
      {
        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "generateEvent","", "", "New Alerts are generating so Calling processAlertChanges ...");
          
        processAlertChanges(false, alertInfoHistory);
        
        saveActiveAlerts();
      }
    }
    
    // The elapsed time covers all rule indexes, while rulesCount counts only rules whose try block
    // finished.
    long endGenerateEventTime = System.currentTimeMillis();
    if(AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, "generateEvent","", "", "Total time taken to execute " + rulesCount + " rules = " +  (endGenerateEventTime - startGenerateEventTime) + "(ms)");
  }
  
  private void entityAlertManagerUpdateAlerts(AlertExInfo encapsulatedData)
  {
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "entityAlertManagerUpdateAlerts", "", "", "method caleed.");
    
    try
    {
      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "entityAlertManagerUpdateAlerts", "", "", "Calling nsListener.updateAlertMetaInfo()" );
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "entityAlertManagerUpdateAlerts", "", "", "Exception - ", ex);
    }
  }

  // This particular method is to reset the current graph data index with the new updated graph data index
  private synchronized void onGDFChange(boolean isCallFromRTG)
  {
    try
    {
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "", "GDF Changed so going to update all graphDataIndex for all graphs used in alerts. isCallFromRTG = " + isCallFromRTG);

      long startUpdateGraphIndexTime = System.currentTimeMillis(); // Profiling
      // The temporary MGD map is built first and is always dropped in the finally block, even when
      // an exception occurs.
      createTmpMovingGraphDataMap();

      if(!isCallFromRTG)
      {
        // Only a call that does not come from RTG refreshes testRunDataObj from the primary
        // running test run.
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);
      }

      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);

      markInvalidVectorAndLoadNewVector(false, -1);

      // Active alert counts are taken before the derived and removal steps so the comparison after
      // them can tell whether any alert was cleared; active alerts are saved only in that case.
      int numActiveCapacityAlertsBeforeGDFChange = alertExInfo.getActiveCapacityAlerts().size();
      int numActiveBehaviouralAlertsBeforeGDFChange = alertExInfo.getActiveBehaviouralAlerts().size();

      // Derived graph change
      try
      {
        // Derived graphs get their own try so a failure there does not stop the index update of
        // the normal graphs below.
        onGDFChangeForDerived(-1);
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "onGDFChange", "", "", "Exception  in onGDFChangeForDerived", ex);
      }

      boolean isGraphRemovedFromGDF = false;
      try
      {
        long startTime = System.currentTimeMillis();

        int totalArrayListSize = arrMovingGraphData.size();

        for(int mgdIndex = 0; mgdIndex < totalArrayListSize; mgdIndex++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrMovingGraphData.get(mgdIndex).getGraphUniqueKeyDTO();
          if(graphUniqueKeyDTO == null) continue;

          int tempGraphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          // The old index is read before the DTO is passed to setGraphDataFormulaAndDataTypeIndex
          // with the new index; a negative new index with a non-negative old one means the graph
          // left the GDF.
          int lastGraphIndex = graphUniqueKeyDTO.getGraphDataIndex();
          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, tempGraphDataIndex);

          // Reset the vector loaded size with new graph data index
          resetLoadVectorIndexInMoving(false, arrMovingGraphData.get(mgdIndex), lastGraphIndex, tempGraphDataIndex, -1);

          // This is to remove the rule if it is no longer available in new GraphNames
          if(tempGraphDataIndex < 0 && lastGraphIndex >= 0)
          {
            for(int ruleIndex = 0; ruleIndex < arrMovingGraphData.get(mgdIndex).getALRuleInfo().size(); ruleIndex++)
            {
              removeRuleIDFromMGD(true, mgdIndex, arrMovingGraphData.get(mgdIndex).getALRuleInfo().get(ruleIndex).getRuleID());
            }

            isGraphRemovedFromGDF = true;
            if (AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange" , "", "", "Graph is no longer prsent in new GDF. Old graph data index = " + lastGraphIndex + ",  New index = " + tempGraphDataIndex + ", Graph = " + graphUniqueKeyDTO);
          }
          if (AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChange" , "", "", "Graph change from old graph data index " + lastGraphIndex + " to new index " + tempGraphDataIndex + " for graph - " + graphUniqueKeyDTO);
        }

        if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "", "Total time to resetLoadVector = " + (System.currentTimeMillis() - startTime) + " ms.");
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "onGDFChange", "", "", "Exception outer loop- ", ex);
      }

      if(isGraphRemovedFromGDF)
      {
        // With -1, alerts are selected by a graph data index of -1 rather than by a rule id; both
        // alert kinds are cleared before the history is written and the summary is sent.
        capacityForceClearDeletedGraphs(-1);
        behaviouralForceClearDeletedGraphs(-1);
        alertDBHistoryObj.writeAlertHistory();

        // Send alertSummary to NetStorm
        nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      }

      if(numActiveCapacityAlertsBeforeGDFChange != alertExInfo.getActiveCapacityAlerts().size() || numActiveBehaviouralAlertsBeforeGDFChange != alertExInfo.getActiveBehaviouralAlerts().size())
      {
        saveActiveAlerts();
      }

      // Runs after the removals so that vectors which are valid in the new GDF are added back for
      // non-derived rules.
      checkALLRuleOnGDFChange();// Get graph on the bases of filter and add in new moving graph if it is valid
      long endUpdateGraphIndexTime = System.currentTimeMillis();  // Profiling
      if (AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "onGDFChange", "", "",  "Total time taken to set Graph Index = " + (endUpdateGraphIndexTime - startUpdateGraphIndexTime) + " ms.");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "onGDFChange", "", "", "Error in updating graph index on GDF changes... ", ex);
    }
    finally
    {
      // The maintenance time map is rebuilt here whenever alertMode is 1 or higher, even if the
      // update above failed.
      printLocalMapAndMGDSize("onGDFChange");

      tempMovingGraphDataMap = null;

      if(alertMode >= 1)
      {
        maintenanceTimeMap.clear();
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);
      }
    }
  }

  /**
   * With parentRuleId -1 all moving graph data are checked, otherwise only the vectors of that rule
   */
  private void onGDFChangeForDerived(int parentRuleId)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "Method called. rule Id =" + parentRuleId);
    HashSet<Integer> changedRuleIdSet = new HashSet<Integer>();

    int arrMovingSize = arrMovingGraphData.size();
    ArrayList<AlertRulePerVector> rulePerVectorList = null;
    MovingGraphData movingGraphData = null;
    ArrayList<GraphUniqueKeyDTO> arrGraphsList = null;

    try
    {
      // For a single rule, the loop walks that rule's per-vector list and reaches each MGD through
      // its moving index instead of scanning all MGDs.
      if(parentRuleId != -1)
      {
        rulePerVectorList = arrAlertRules[parentRuleId].getAlertRulePerVectorList();
        arrMovingSize = rulePerVectorList.size();
      }

      for(int inUseMov = 0; inUseMov < arrMovingSize; inUseMov++) 
      { 
        movingGraphData = null;
        arrGraphsList = null;
        
        if(parentRuleId != -1) 
        {
          movingGraphData = arrMovingGraphData.get(rulePerVectorList.get(inUseMov).getMovingIndex());
          arrGraphsList = movingGraphData.getDerivedGraphInfo().getArrGraphsList(); 
        }
        else
        {
          movingGraphData = arrMovingGraphData.get(inUseMov);
          
          if(movingGraphData.getDerivedGraphInfo() == null) continue;
          
          arrGraphsList = movingGraphData.getDerivedGraphInfo().getArrGraphsList();
        }

        for(int dgIndex = 0; dgIndex < arrGraphsList.size(); dgIndex++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphsList.get(dgIndex);
          int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          int lastGraphIndex = graphUniqueKeyDTO.getGraphDataIndex();

          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "graphUniqueKeyDTO vector Name = " + graphUniqueKeyDTO.getVectorName() + ", graphDataIndex = " + graphDataIndex + ", oldGraphDataIndex = " + lastGraphIndex);

          TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphDataIndex);

          // A graph that had a valid index and now has none invalidates the whole derived moving
          // graph, so every rule on it is marked changed, its rule list is emptied and the MGD is
          // reset.
          if(graphDataIndex < 0 && lastGraphIndex >= 0)
          {
           // The graph is no longer present in current GraphNames so remove the MGD and all corresponding ruleIDs
            ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
            
            for(int index = 0; index < alRuleInfo.size(); index++)
            {
              changedRuleIdSet.add(alRuleInfo.get(index).getRuleID());
            }
            alRuleInfo.clear();// As all the rules corresponding to that moving is now changing, so clear that 

            movingGraphData.resetMGD();

            if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "onGDFChangeForDerived" , "", "", "Graph is no longer prsent in new GDF. Old graph data index = " + lastGraphIndex + ",  New index = " + graphDataIndex + ", Graph = " + graphUniqueKeyDTO);
          }
        }
      }

      // Derived rules whose expressions now resolve to extra vectors are added to the same set, so
      // they are also force-cleared and rebuilt below.
      updateRuleListOnAddVector(changedRuleIdSet, parentRuleId); 

      for(Integer ruleId : changedRuleIdSet) 
      { 
        if(ruleId == -2) continue;
        capacityForceClearDeletedGraphs(ruleId); 
        behaviouralForceClearDeletedGraphs(ruleId); 
      }

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onGDFChangeForDerived", "", "", "changedRuleIdSet after checking new vectors = " + changedRuleIdSet);

      // Per-vector lists are rebuilt only after the force clear, so the cleared alerts still refer
      // to the old per-vector objects.
      addDerivedGraphInfo(changedRuleIdSet);
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "onGDFChangeForDerived" , "", "", "Exception in GDF change for derived = ", e);
    }

  }

  private void updateRuleListOnAddVector(HashSet<Integer> changedRuleIdSet, int ruleID) 
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "Method Called. changedRuleIdSet = " + changedRuleIdSet + ", ruleID = " + ruleID);
    
    try
    {
      // With a single rule id, the loop below runs for indices 0 and 1 but checks that same rule
      // each time; with -1 it visits every id from 0 to maxRuleId inclusive.
      int numRule = 1;
      if(ruleID == -1) numRule = maxRuleId;

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "numRule = " + numRule);
      AlertRule oldRule = null;

      for(int ruleIndex = 0; ruleIndex <= numRule; ruleIndex++)
      {
        // Id of the rule checked in this iteration
        int currentRuleId;
        if(ruleID != -1)
        {
          oldRule = arrAlertRules[ruleID];
          currentRuleId = ruleID;
        }
        else
        {
          oldRule = arrAlertRules[ruleIndex];
          currentRuleId = ruleIndex;
        }

        // If Rule is for derived graph
        if(oldRule != null && oldRule.getGraphType() == 2 && changedRuleIdSet.contains(Integer.valueOf(currentRuleId)) == false)
        {
          ArrayList<AlertRulePerVector> rulePerVectorList = oldRule.getAlertRulePerVectorList();
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "rulePerVectorList = " + rulePerVectorList);
          if(rulePerVectorList == null) continue;

          // Get Old ParsedExpressionList
          ArrayList<String> oldParsedExpressionList = new ArrayList();
          for(int j = 0; j < rulePerVectorList.size(); j++)
          {
            oldParsedExpressionList.add(rulePerVectorList.get(j).getParsedDerivedExpression());
          }  

          // Get New ParsedExpressionList of Old Rule 
          StringBuffer tempStringBuff = new StringBuffer();
          ArrayList<String> newParsedExpressionList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(oldRule.getDerivedExpression(), tempStringBuff, graphNamesObj, false, false, true);
            
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "oldParsedExpressionList = " + oldParsedExpressionList + ", newParsedExpressionList = " + newParsedExpressionList);
             
          if(newParsedExpressionList != null)
          {
            boolean changeInList = false;
            for(String expression: newParsedExpressionList)
            {
              // Only expressions that are new to the rule mark it changed; a new list that is
              // shorter or equal to the old one leaves the rule unmarked.
              if(oldParsedExpressionList.contains(expression) != true)
              {
                changedRuleIdSet.add(currentRuleId);
                changeInList = true;
              }
              
              if(changeInList) break;
            }   
          }
          else 
          {
          	// On a null result the rule is not marked changed and the parser's message collected
          	// in tempStringBuff is logged.
          	Log.errorLog(className, "updateRuleListOnAddVector", "", "", "newParsedExpressionList is null. errMsg = " + tempStringBuff);
          continue;
          }
        }
        else
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "updateRuleListOnAddVector", "", "", "May be rule is delete or Hole is present / Rule has normal graph type/ Rule Id is already present in List.");
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateRuleListOnAddVector", "", "", "Excepion in updating ruleIdList on adding vector in GDF: ", ex);
    }
  }
    
  /**
   * This method rebuilds the RulePerVector list of each changed derived rule
   */
  private void addDerivedGraphInfo(HashSet<Integer> changedRuleIdList) 
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addDerivedGraphInfo", "", "", "Method Called. changedRuleIdList = " + changedRuleIdList);
    AlertRule alertRule = null;
    for(Integer ruleIndex : changedRuleIdList)
    {
      alertRule = arrAlertRules[ruleIndex];

      if(alertRule == null)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.errorLog(className, "addDerivedGraphInfo", "", "", "Rule Object is null so continuing for next rule.");
        continue;
      }

      // The old per-vector list is cleared before the rebuild, so if getVectorListFromRule returns
      // null the rule keeps an empty list rather than its stale vectors.
      if(alertRule.getAlertRulePerVectorList() != null)
      {
        alertRule.getAlertRulePerVectorList().clear();
      }

      ArrayList<AlertRulePerVector> rulePerVectorList = getVectorListFromRule(alertRule); 
      if(rulePerVectorList == null)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.errorLog(className, "addDerivedGraphInfo", "", "", "GraphNames Object is not yet set and Alert rulePerVectorList is not setting in rule object");
        continue;
      }
      alertRule.setAlertRulePerVectorList(rulePerVectorList);
    }
  }

  // For capacity Alerts, force clear all alerts whose graph is no longer present in new graph data format
  // or whose rule is the given rule
  private void capacityForceClearDeletedGraphs(int ruleID)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Method Called. ruleID = " + ruleID);
    int totalAlerts = alertExInfo.getActiveCapacityAlerts().size();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Total Alerts in Memory, Before removing alerts : " + totalAlerts);

    ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo tmpAlertEx = new AlertExInfo();
    
    for(int index = 0; index < totalAlerts; index++)
    {
      ActiveAlerts activeAlerts = activeCapacityAlertsList.get(index);
      AlertRulePerVector ruleInfo = activeAlerts.getAlertRulePerVector();

      // Alerts without a RulePerVector are never force-cleared and stay in the active list.
      if(ruleInfo == null) continue;

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Checking alert at index = " + index + ", totalAlerts = " + totalAlerts + ", severity = " + activeCapacityAlertsList.get(index).getSeverity() + ", RulePerVector = " + ruleInfo + ", Alert is = " + activeAlerts.toString());
      
      // Force clear the alert when graphDataIndex in RulePerVector is -1 (the graph is no longer available) or the alert belongs to the given rule
      if((ruleInfo.getGraphUniqueKeyDTO() != null &&  ruleInfo.getGraphUniqueKeyDTO().getGraphDataIndex() == -1) || Integer.parseInt(activeAlerts.getRuleId()) == ruleID)
      {
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", "Removing alert at index = " + index + ", totalAlerts before remove = " + totalAlerts);
       
        activeAlerts.setEventType((byte) 0);
        activeAlerts.setEventStatus((byte) 7);
      
        // The old alert time is copied into the check-status time before the alert time is
        // overwritten with now; swapping these two lines would lose the old time.
        activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
        activeAlerts.setAlertTimeLong(System.currentTimeMillis());
        activeAlerts.setAlertMsg("Alert severity " + getSeverityInString(activeAlerts.getCurrentSeverityInByte()) + " at time " + activeAlerts.getAlertTime() +  ". Alert - " + "Clear" + " Due to Rule change. " +  activeAlerts.getAlertMsg());
            
        // The alert is appended to the history buffer before deleteCapacityAlertAndCounter is
        // called, and the status 7 set above is the value handed to it.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlerts, index);
        
        deleteCapacityAlertAndCounter(ruleInfo, activeAlerts.getEventStatus());
  
        ruleInfo.setActiveAlertsCapacity(null);

        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "capacityForceClearDeletedGraphs", "", "", " totalAlerts after remove = " + alertExInfo.getActiveCapacityAlerts().size());
        
        totalAlerts--;
        index--;  // As element gets deleted, it will shift the element to new index so redeuce the index again in array 
        
        // Cleared alerts are collected and passed to entityAlertManagerUpdateAlerts in one batch
        // after the loop, even when none were cleared.
        tmpAlertEx.getActiveCapacityAlerts().add(activeAlerts);
      }
    }
    entityAlertManagerUpdateAlerts(tmpAlertEx);
  }
    
  // For behavioural Alerts, force clear all alerts whose graph is no longer present in new graph data format
  // or whose rule is the given rule
  private void behaviouralForceClearDeletedGraphs(int ruleID)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Method Called. ruleID = " + ruleID);
    int totalAlerts = alertExInfo.getActiveBehaviouralAlerts().size();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Total Alerts in Memory, Before removing alerts : " + totalAlerts);

    ArrayList<ActiveAlerts> activeBehaviouralAlertsList = alertExInfo.getActiveBehaviouralAlerts();
    AlertExInfo tmpAlertEx = new AlertExInfo();

    for(int index = 0; index < totalAlerts; index++)
    {
      ActiveAlerts activeAlerts = activeBehaviouralAlertsList.get(index);
      AlertRulePerVector ruleInfo = activeAlerts.getAlertRulePerVector();
  
      if(ruleInfo == null) continue;
      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Checking alert at index = " + index + ", totalAlerts = " + totalAlerts + ", severity = " + activeBehaviouralAlertsList.get(index).getSeverity() + ", RulePerVector = " + ruleInfo + ", Alert is = " + activeAlerts.toString());
      
      // Force clear the alert when graphDataIndex in RulePerVector is -1 (the graph is no longer available) or the alert belongs to the given rule
      if((ruleInfo.getGraphUniqueKeyDTO() != null && ruleInfo.getGraphUniqueKeyDTO().getGraphDataIndex() == -1) || Integer.parseInt(activeAlerts.getRuleId()) == ruleID)
      {
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "behaviouralForceClearDeletedGraphs", "", "", "Removing alert at index = " + index + ", totalAlerts before remove = " + totalAlerts);
        
        activeAlerts.setEventType((byte) 0);
        // The event status set here is the value passed to deleteBehaviouralAlertAndCounter below.
        activeAlerts.setEventStatus((byte) 7);

        activeAlerts.setCheckAlertStatusTime(activeAlerts.getAlertTimeLong());
        activeAlerts.setAlertTimeLong(System.currentTimeMillis());
        activeAlerts.setAlertMsg("Alert severity " + getSeverityInString(activeAlerts.getCurrentSeverityInByte()) + " at time " + activeAlerts.getAlertTime() +  ". Alert - " + "Clear" + " Due to Rule change. " +  activeAlerts.getAlertMsg());

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlerts, index);
        
        deleteBehaviouralAlertAndCounter(ruleInfo, activeAlerts.getEventStatus());
        
        ruleInfo.setActiveAlertsBehavioural(null);


        totalAlerts--;
        index--;  // As element gets deleted, it will shift the element to new index so redeuce the index again in array 
        tmpAlertEx.getActiveBehaviouralAlerts().add(activeAlerts);
      }
    }
    entityAlertManagerUpdateAlerts(tmpAlertEx);
  }

  /**
   * This function is used to check if all alert rules can be used to create alert or not after GDF change
   */
  private void checkALLRuleOnGDFChange()
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Method Called");
    long startProfilingToGetAllVectors = System.currentTimeMillis();

    try
    {
      for(int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) 
      {
        AlertRule rule = arrAlertRules[ruleIndex];
        // Derived rules (graph type 2) are skipped here because onGDFChangeForDerived has already
        // handled them.
        if(rule == null || rule.getGraphType() == 2)
        {
          if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "May be rule is delete or Hole is present / Rule has derived graph.");
          continue;
        }
        
        if(rule.getThreshType() == 0 || (rule.getAlertRulePerVectorList() == null && rule.getVectorMode() <= 0) ) continue; // Skip rules without threshold type or without vectors
        
        if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Rule[" + ruleIndex + "] = " + rule + ", VectorList in rule = " + rule.getAlVectorList());

        String[] arrTemp = getVectorListByGroupGraphID(rule.getGroupID(), rule.getGraphID(), rule.getAlVectorList(), rule.getVectorMode());// Get valid/invalid all vectors of a graph in Rule per vector Object 
    
        if(arrTemp == null) 
        { 
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "arrTemp is null."); 
          // Returns rather than continues, so one null vector list ends the whole pass and later
          // rules are not checked for new vectors in this call.
          return; 
        }
    
        addNewVector(rule, arrTemp);
      }
      long endProfilingToGetAllVectors = System.currentTimeMillis();
      if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "checkALLRuleOnGDFChange", "", "", "Total time taken to get All vector Graphs = " + (endProfilingToGetAllVectors - startProfilingToGetAllVectors) + "(ms)");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "checkALLRuleOnGDFChange", "", "", "Problem may be occured for invalid rule ", ex);
    }
  }
  int ruleArrSize = 1000;
  

  private long currPartitionNum = -1;
 
  private boolean isAggrCacheEnable = false;
  // long type to keep minutes in millisecond
  private long aggrCacheLimit = 0;
  private long normalCacheLimit = 0;
  long prevProgressInterval = -1;

  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();
  private PartitionData  partitionData = null;

  public AlertEngine(NetstormListener nsListener)
  {
    this.nsListener = nsListener;
    // settings, rules and caches are loaded by init on a thread of its own, since init waits
    // until the listener has a running test run
    Thread initThread = new Thread(this::init, "AlertEngineInit");
    initThread.setDaemon(true);
    initThread.start();
  }

  /**
   * Every step runs inside one try block. An exception stops the remaining steps and leaves fields
   * set only up to that point.
   */
  private void init()
  {
    try
    {
      Log.debugLogAlways(className, "init", "", "", "method called");

      // read alert settings from file and mail/SMS conf from json
      alertSettingObj = AlertSetting.readAlertSettingFromFile();
      alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());
      alertSettingObj.setAlertProfilingLevel(alertSettingObj.getAlertProfilingLevel());
      alertSettingObj.readAlertMailSMSConfFromJson(); 
      
      // JSON overrides are applied after the file settings so they take precedence, and before
      // updateMaintenanceId.
      AlertConfigMapping.readAndOverrideAlertSettingFromJson(alertSettingObj);
      AlertMaintenanceHandler.readAndOverrideMaintenanceConfFromJson(alertSettingObj);
      updateMaintenanceId();

      String defMsgAppend;

      try
      {
        // A missing keyword or a lookup failure both give an empty suffix.
        defMsgAppend = Config.getValue("netstorm.alert.msgAppend");
        if (defMsgAppend == null) 
          defMsgAppend = "";
      }
      catch (Exception e)
      {
        Log.errorLog(className, "init", "", "", "Error : netstorm.alert.msgAppend is not set.");
        defMsgAppend = "";
      }

      AlertUtility.setSourceInformation();
      alertSettingObj.setMailMsgAppend(defMsgAppend);

      // An empty value means "use the default" below. A non-numeric value throws, and the outer
      // catch then ends init here.
      String strSize = Config.getValue("netstorm.alert.maxAlertLogSize");
      if(strSize.equals("")) strSize ="0";
      alertLogFileSize = Long.parseLong(strSize);

      // set default rule alert log size 1MB 
      if (alertLogFileSize == 0)
      {
        // 1024 * 1024 = 1,048,576 bytes, replacing the field's initial 1,024,000.
        alertLogFileSize = 1024 * 1024; // Byte, MB = 1024 * 1024
      }

      Log.debugLogAlways(className, "init", "", "", "Debug Level : " + AlertSetting.alertDebugLevel + ", alertSettingObj = " + alertSettingObj);

      strProductName = RuleUtility.getProductName();
      // read active alert info from obj 
      alertExInfo = (AlertExInfo) AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj");
 
      // A null read result starts the engine with no active alerts.
      if(alertExInfo == null)
        alertExInfo = new AlertExInfo();

      // Must follow the product name lookup above; alertMode decides the tomcat-start record and
      // which load path runs below.
      setBaselineConfigMode(strProductName);
      
      managerAlertRules = new ManagerAlertExRules();
      alertInfoHistory = new AlertExInfo();

      // Initialization of alert db history  handler 
      alertDBHistoryObj = new AlertDBHistory();

      // initialize and start action manager thread
      alertActionManager = new AlertActionManager(alertSettingObj, strProductName);

      stopStartExternalAlertCleanerThread(false, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());

      baselineContainer = BaselineContainer.loadBaselineContainer();// create object of baseline
      baselineContainer.loadAlertBaselineConfigFromFile(strProductName);

      // When only one baseline config exists (outside NVSM), the default is forced to "Load Index
      // Based Baseline"; otherwise the configured default is resolved against the container. Both
      // branches write the setting back to file.
      if(baselineContainer.getArrBaselineConfig().size() == 1 && !strProductName.equals("NVSM"))// Load index based, if no other baseline
      {
        alertSettingObj.setDefaultBaseline("Load Index Based Baseline");
        AlertSetting.writeAlertSettingToFile(alertSettingObj);
      }
      else
      {
        String defaultBaseline = baselineContainer.setDefaultBaselineIdx(alertSettingObj.getDefaultBaseline());
        alertSettingObj.setDefaultBaseline(defaultBaseline);
        AlertSetting.writeAlertSettingToFile(alertSettingObj);
      }
     
      baselineContainer.checkBD(ruleArrSize);
      baselineContainer.init(System.currentTimeMillis());

      // get Vector Seperator.Use for group criteria evaluation of rule
      RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());

      try
      {
        // The keyword is a percent in (0, 100]; e.g. 75 becomes 0.75. Zero, negative, above 100,
        // missing or non-numeric all fall back to 0.5.
        goodSamplePct = Double.parseDouble(Config.getValue("netstorm.alert.goodSamplePct"));
        if((goodSamplePct <= 0) || (goodSamplePct >100))
          goodSamplePct = 0.5;
        else
          goodSamplePct /= 100; // Convert to fraction
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.goodSamplePct keyword is not set.");
        goodSamplePct = 0.5; // Default value , 50%
      }

      try
      {
        // Only the exact value 1 enables this; any other value or a parse failure leaves it false.
        int readFromRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromRTG")) ;
        if(readFromRTG == 1)
          isReadFromRTG = true;
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.readFromRTG keyword is not set.");
      }

      try
      {
        int readFromAggrRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG")) ;
        if(readFromAggrRTG == 1)
          isReadFromAggrRTG = true;
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.readFromAggregateRTG keyword is not set.");
      }

      // Must run before getAggregateCacheLimit, which only runs when the flag is set and may clear
      // it again.
      isAggregateCacheEnable();
      if(isAggrCacheEnable)
      {
        getAggregateCacheLimit();
      }
      getNormalCacheLimit(); 

      if (AlertSetting.alertProfilingLogLevel > 0)
      {
        Log.debugLogAlways(className, "init", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", netstorm.alert.readFromAggregateRTG = " + isReadFromAggrRTG + ", RuleUtility.vectorSeperator = " + RuleUtility.vectorSeperator + ", activateAggregateSamples = "+ isAggrCacheEnable + ", aggregateSampleCacheLimit = " + aggrCacheLimit + ", dashboardServerPacketCacheLimit = " + normalCacheLimit);
      }

      try
      {
        // Writes a "Tomcat started." record to the alert DB history only in modes 1 and 2, and
        // only when the test run has a current partition. The markers rule id "-1" and alert id -2
        // tie it to no real rule.
        if(alertMode >= 1)
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "init" ,"", "", "Starting tomcat and entry in data base Tr number = " + nsListener.getPrimaryRunningTR());

          int trNumber = nsListener.getPrimaryRunningTR();
          String partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(trNumber);
          if(partitionName != null)
          {
            testRunDataObj = nsListener.getTestRunData(trNumber, "AlertEngine");
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "init" ,"", "", "epoc Time = " + testRunDataObj.getEpochTimeStamp() + ", Partition Name = " + partitionName);

            alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath()+ "/webapps/logs/" + "TR" + trNumber, partitionName +"/", testRunDataObj.getEpochTimeStamp());
            ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 5, (byte) 1);
            activeAlertObj.setRuleName("-");
            activeAlertObj.setRuleId("-1");
            activeAlertObj.setBaselineName("-");
            activeAlertObj.setAlertMsg("Tomcat started.");
            activeAlertObj.setAlertID(-2);
            // Appended to the buffer first; writeAlertHistory then persists it.
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
            alertDBHistoryObj.writeAlertHistory();
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
      }

      // Continuous path: needs alertMode 1 or 2 and at least one RTG source enabled. It waits on
      // both cache checks before reading, which can add up to about 20 minutes to startup.
      if(alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG))
      {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init" ,"", "", "Test is running in Continuous Mode");
        CreateBaselineData bdObj = createBaselineObj(); // create baseline data obj

        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init", "", "", "Load rules in memory, set baselineConfigIdx and initializing baseline data");
        // Loading alert rules into memory and set baseLine config index in alert rules  
        arrAlertRules = loadAlertRules(bdObj);
        // Loading alert policy into memory      
        AlertPolicy.loadAlertPolicies();

        // Loading alert action into memory      
        AlertAction.loadActionList();
        // Rules must be loaded before the baseline data object receives them.
        bdObj.setArrAlertRules(arrAlertRules);
        baselineContainer.setCurrentDayType(null);
        baselineContainer.setCurrentHourForBaselineConfig();

        // Getting Test Run Number from Netstorm Listener
        checkTRNumberPresentInListener();
        // get Test Run Number  from Neststorm Listener
        int trNumber = nsListener.getPrimaryRunningTR();
        bdObj.setTRNum(trNumber);
        isAggrCacheAvailable = checkAggrigateCacheAvailable();
        // Reset first so a false result from the check never leaves an earlier true in place.
        isNormalCacheAvailable = false;
        if (checkNormalCacheAvailable())
        {
          isNormalCacheAvailable = true;
        }
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init" , "", "", "Got Test Run Number = " + trNumber + " from NSListener. TS list for BD = " + bdObj.alertTSRuleList + ", isAggrCacheAvailable = " + isAggrCacheAvailable + ", isNormalCacheAvailable = " + isNormalCacheAvailable);
        readFromRTGAndCache(bdObj);
      }
      else
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "init", "", "","Test is running in Non-Continuous Mode");

        // Loading alert rules into memory and set baseLine config index in alert rules  
        arrAlertRules = loadAlertRules(null);

        // Loading alert policy into memory      
        AlertPolicy.loadAlertPolicies();

        // Loading alert action into memory      
        AlertAction.loadActionList();

        baselineContainer.setCurrentDayType(null);
        baselineContainer.setCurrentHourForBaselineConfig();

        // Only mode 2 loads graph names and builds the load metric structure on this path.
        if (alertMode == 2)
        {
          // Getting Test Run Number from Netstorm Listener
          checkTRNumberPresentInListener();
          graphNamesObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").graphNames; 
          createLoadMetricStructure();
        }
      }

      // Load restarted partition properties of the running test
      partitionData = new PartitionData(nsListener.getPrimaryRunningTR(), alertSettingObj.getAlertDebugLevelObj());
      partitionData.initToGetRestartedPartitionProps();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }// end of init

  /**
   * Polls DashboardServerStartup.isCacheDataAvailable up to 20 times, 30 s apart, so it can block
   * init for about 10 minutes before returning false. totalSec counts attempts, not seconds.
   */
  private boolean checkNormalCacheAvailable()
  {
    boolean isNormalCacheAvailable = false;
    int maxRetries = 20;
    int waitTime = 30;  // Default is 30 seconds
    int totalSec = 0;
    try
    {
      TestRunPacketCache testRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj();
      while (totalSec < maxRetries)
      {
        try
        {
          if(AlertSetting.alertProfilingLogLevel > 0)
          {
            Date d = new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp());
            Log.debugLogAlways(className, "checkNormalCacheAvailable", "", "", "LAST PACKET TS OF NORMAL CACHE - " + d + ", DashboardServerStartup.isCacheDataAvailable = " + DashboardServerStartup.isCacheDataAvailable);
          }

          if(!DashboardServerStartup.isCacheDataAvailable)
          {
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.debugLogAlways(className, "checkNormalCacheAvailable", "", "", "Normal packet cache is not available so waiting .....");
            isNormalCacheAvailable = false;//if cache not available then wait for upper limit and then initialize TS list
            totalSec ++;
            Thread.sleep(waitTime * 1000);//wait before checking cache again
            continue;
          }
          else
          {
            isNormalCacheAvailable = true;
            break;
          }
        }
        catch (Exception e)
        {
          totalSec ++;
          Thread.sleep(10000);  // Sleep for 10 sec
          if(AlertSetting.alertProfilingLogLevel > 0)
            Log.errorLog(className, "checkNormalCacheAvailable", "" ,"" , "Exception in getting cache so waiting..");
          continue;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkNormalCacheAvailable", "", "", "Exception - ", e);
    }
    return isNormalCacheAvailable;
  }

  /**
   * Returns false at once when the aggregate cache is disabled; otherwise polls like
   * checkNormalCacheAvailable, up to 20 attempts 30 s apart.
   */
  private boolean checkAggrigateCacheAvailable()
  {
    boolean isAggregateAvailable = false;
    int maxRetries = 20;
    int waitTime = 30;  // Default is 30 seconds
    int totalSec = 0;
    try
    {
      if(isAggrCacheEnable)
      {
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
        testRunData.getAggrTestRunPacketCacheObj();
        while (totalSec < maxRetries)
        {
          try
          {
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.debugLogAlways(className, "checkAggrigateCacheAvailable", "", "", " testRunData.isAggregateCacheAvailable() = " + testRunData.isAggregateCacheAvailable());

            if(!testRunData.isAggregateCacheAvailable())
            {
              if(AlertSetting.alertProfilingLogLevel > 0)
                Log.debugLogAlways(className, "checkAggrigateCacheAvailable", "", "", "Aggrigate packet cache is not available so waiting .....");
              totalSec ++;
              isAggregateAvailable = false;//if cache not available then wait for upper limit and then initialize TS list
              Thread.sleep(waitTime * 1000);//wait before checking cache again
              continue;
            }
            else
            {
              isAggregateAvailable = true;
              break;
            }
          }
          catch (Exception e)
          {
            totalSec ++;
            Thread.sleep(10000);  // Sleep for 10 sec
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.errorLog(className, "checkAggrigateCacheAvailable", "" ,"" , "Exception in getting cache so waiting..");
            continue;
          }
        }
      } // End if where check agg cache enabled
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkAggrigateCacheAvailable", "", "", "Exception - ", e);
    }
    return isAggregateAvailable;
  }

  private void isAggregateCacheEnable()
  {
    int cacheEnable = 0;
    try
    {
      cacheEnable = Integer.parseInt(Config.getValue("netstorm.execution.activateAggregateSamples"));
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "isAggregateCacheEnable", "", "", "netstorm.execution.activateAggregateSamples - " + cacheEnable);
      if(cacheEnable == 1)
      {
        isAggrCacheEnable = true;
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "", "", "", "Error : netstorm.execution.activateAggregateSamples keyword is not set.");
    }
  }

  /**
   * Parses a value of the form "<word>_<count>_<unit>" into milliseconds in aggrCacheLimit, e.g.
   * "x_2_hours" gives 2 * 3600000 = 7,200,000. An unknown unit leaves the limit unchanged; fewer
   * than three parts is logged, then the index lookup throws and is caught, so the limit also
   * stays unchanged.
   */
  private void getAggregateCacheLimit()
  {
    try
    {
      String strAggrCacheLimit = Config.getValue("netstorm.execution.aggregateSampleCacheLimit");
      long value = -1;
      if(strAggrCacheLimit != null && !strAggrCacheLimit.equals(""))
      {
        String strArr[] = strAggrCacheLimit.split("_");
        if(strArr.length < 3)
        {
          Log.errorLog(className, "getAggregateCacheLimit", "", "", "Error : netstorm.execution.aggregateSampleCacheLimit keyword value is not correct.");
        }
        value = Long.parseLong(strArr[1]);
        if((strArr[2].toLowerCase().trim()).startsWith("minute"))
        {
          // Minute limits count only above 60 minutes, e.g. 90 gives 90 * 60000 = 5,400,000 ms; 60
          // or less turns the aggregate cache off entirely, so init then skips waiting for it.
          if(value > 60)
          {
            aggrCacheLimit = value * 60000L;
          }
          else
          {
            isAggrCacheEnable = false;
          }
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("hour"))//3600000
        {
          aggrCacheLimit = value * 3600000L;
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("day"))
        {
          aggrCacheLimit = value * 24 * 3600000L;
        }
      }
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "getAggregateCacheLimit", "", "", "netstorm.execution.aggregateSampleCacheLimit - " + strAggrCacheLimit + ", value - " + value + ", aggrCacheLimit - " + aggrCacheLimit);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getAggregateCacheLimit", "", "", "Error : netstorm.execution.aggregateSampleCacheLimit keyword is not set.");
    }
  }

  /**
   * Same "<word>_<count>_<unit>" format as the aggregate limit, but with no minimum for minutes,
   * e.g. "x_30_minutes" gives 1,800,000 ms. A missing or empty value leaves normalCacheLimit at 0.
   */
  private void getNormalCacheLimit()
  {
    try
    {
      String strAggrCacheLimit = Config.getValue("netstorm.execution.dashboardServerPacketCacheLimit");
      long value = -1;
      if(strAggrCacheLimit != null && !strAggrCacheLimit.equals(""))
      {
        String strArr[] = strAggrCacheLimit.split("_");
        if(strArr.length < 3)
        {
          Log.errorLog(className, "getNormalCacheLimit", "", "", "Error : netstorm.execution.dashboardServerPacketCacheLimit keyword value is not correct.");
        }
        value = Long.parseLong(strArr[1]);
        if((strArr[2].toLowerCase().trim()).startsWith("minute"))
        {
          normalCacheLimit = value  * 60000L;//60000
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("hour"))//3600000
        {
          normalCacheLimit = value * 3600000L;
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("day"))
        {
          normalCacheLimit = value * 24 * 3600000L;
        }
      }
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "getNormalCacheLimit", "", "", "netstorm.execution.dashboardServerPacketCacheLimit - " + strAggrCacheLimit + ", value = " + value + ", normalCacheLimit - " + normalCacheLimit);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getNormalCacheLimit", "", "", "Error : netstorm.execution.dashboardServerPacketCacheLimit keyword is not set.");
    }
  }

  /** 
    * Before calling this method set productName
    */
  public void setBaselineConfigMode(String facility)
  {
    String methodName = "setBaselineConfigMode";
    try 
    {
      Log.debugLogAlways(className, methodName, "", "", "method called. productName = " + facility);
      if(RuleUtility.isNDE_Continuous_Mode())
      {
        setBaselineConfigMode((byte)2);
      }
      else if(facility.equals("NVSM"))
      {
        setBaselineConfigMode((byte)1);
      }
      else
      {
        setBaselineConfigMode((byte)0);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "setBaselineConfigMode", "", "", "Exception - ", e);
    }
  }

  /** 
    * Parameterized method
    */
  private void setBaselineConfigMode(byte baselineConfigMode)
  {
    String methodName = "setBaselineConfigMode:Parameterized Method";
    try
    {
      Log.debugLogAlways(className, methodName, "", "", "method called. baselineConfigMode = " + baselineConfigMode + ", Before Setting baselineConfigMode = " + this.alertMode);
      alertMode = baselineConfigMode;  
      Log.debugLogAlways(className, methodName ,"", "", "After Setting baselineConfigMode = " + this.alertMode);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }
  
  /**
   * Updates a single rule with the one carried by the given DTO.
   */
  private void updateRule(RuleDTO ruleDTO, String userName)
  {
    Log.debugLogAlways(className, "updateRule", "", "", "Method Called.");  
  
    long curTime = System.currentTimeMillis();
    
    /* Creates the temporary moving graph data map used while the rule is updated. */
    createTmpMovingGraphDataMap();
    
    // The structural checks below are chained through isModified, so only the first one that
    // matches rebuilds the per-vector data. The order is activation, then baseline name, then
    // metric, then threshold type or time window. The counter resets and the copy of the old
    // vector list run only when none of them matched.
    try
    {
      AlertRule alertRuleObjOld = null;
      AlertRule alertRuleNewObj = null;
      
      int ruleIdx = ruleDTO.getAlertRule().getRuleID();
      boolean isModified = false;
      String reason = ""; // only use in alert history
      
      // The rule ID doubles as the index into the rule cache, so it must lie within the array
      // bounds. The same index is read here and written back at the end.
      alertRuleObjOld = arrAlertRules[ruleIdx];
      alertRuleNewObj = ruleDTO.getAlertRule();
      
      if(AlertSetting.alertDebugLevel > 1) //for a little detailed ruleinfo 
       Log.debugLogAlways(className, "updateRule", "", "", "alertRuleObjOld = " + alertRuleObjOld + ", \n alertRuleNewObj = " + alertRuleNewObj);
 
      // Any rule that is inactive, or has neither behavior nor capacity enabled, goes to the else
      // branch. That branch always tears down the old vectors and baseline data.
      if(!(alertRuleNewObj.isInActive()) && (alertRuleNewObj.isBehaviorCondition() || alertRuleNewObj.isCapacityCondition())) //New Rule is not inactive and either behavior is on or capacity is on
      {
        /*
         * if previously alert was off(inactive) or old one was both(behavior and capacity) and new one is either one of them or both, then we need to add new rule.
         */
        if(((!alertRuleNewObj.isInActive() && alertRuleObjOld.isInActive()) || 
             (alertRuleNewObj.isBehaviorCondition() != alertRuleObjOld.isBehaviorCondition()) || 
             (alertRuleNewObj.isCapacityCondition() != alertRuleObjOld.isCapacityCondition())) && 
             (alertRuleNewObj.isBehaviorCondition() || alertRuleNewObj.isCapacityCondition()))
        {
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "updateRule", "", "", "Previously Either Alerts were off or both, now Either one of them or both are Active, So Going to add. baselineConfigMode= " + alertMode);
          
          // The old vectors and baseline data are removed before new ones are built, so that the
          // two sets never exist together for the same rule.
          deleteOldVector(alertRuleObjOld, null);                  
          
          if(alertRuleObjOld.isBehaviorCondition())
          {
           
            baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
          }

          // A baseline index is taken here only when the product name is not "NS".
          // deleteOldDSAndCreateNewDS takes one for any behavior rule, whatever the product.
          if(alertRuleNewObj.isBehaviorCondition() && !strProductName.equals("NS"))
          {
            alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
            
            baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
          }
         
          /*
           * Changing all the graph-check value to vector value. 
           */
          ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);
          
          if(alRulePerVector == null &&  AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "updateRule", "", "", "GraphNames Objec is not yet set");
          
          alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
          reason = "Rule is active.";
          isModified = true;
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n Rule is added successfully, and corresponding Baseline data is created.");
        }
      }
      else //new rule is inactive / both alert or disabled alert, Corresponding ds should be cleaned
      {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Capacity and behavioural both are disabled, so we are going to remove alertrulepervectorlist");

        deleteOldVector(alertRuleObjOld, null);
        
        if(alertRuleObjOld.isBehaviorCondition())
          baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
        
        isModified = true;
        reason = "Rule is inactive.";
      }
      
      //if old rule is changed then is new rule using default baseline? is still default baseline then no need to change anything in ds, otherwise need to delete
      if(!isModified && !alertRuleObjOld.getBehaviorBaselineName().equals(alertRuleNewObj.getBehaviorBaselineName()))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Baseline Name is changed. So going to restructure data structure.");
        
        isModified = checkAndUpdateBaselineInRule(alertRuleObjOld, alertRuleNewObj);
        reason = "Baseline is changed from " + alertRuleObjOld.getBehaviorBaselineName() +" to " + alertRuleNewObj.getBehaviorBaselineName() + ".";
      }
      
      /*Group Id, Graph Name, vector name or derived expression is changed. */
      if (!isModified && (alertRuleObjOld.getGroupID() != alertRuleNewObj.getGroupID() || alertRuleObjOld.getGraphID() != alertRuleNewObj.getGraphID()
                        || RuleUtility.isAnyChangeInVector(alertRuleObjOld.getAlVectorList(), alertRuleNewObj.getAlVectorList(), alertRuleObjOld.getVectorMode(), alertRuleNewObj.getVectorMode())
                        || RuleUtility.isAnyChangeDerivedExpression(alertRuleObjOld.getGraphType(), alertRuleNewObj.getThreshType(), alertRuleObjOld.getDerivedExpression(), alertRuleNewObj.getDerivedExpression())))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Metrice(s) is changed. So going to restructure data structure.");
       
        isModified = deleteOldDSAndCreateNewDS(alertRuleObjOld, alertRuleNewObj);
                
        if(AlertSetting.alertDebugLevel > 1)  
         Log.debugLogAlways(className, "updateRule", "", "", "per vector in old = " + alertRuleObjOld.getAlertRulePerVectorList() + "\n per vector in new " + alertRuleNewObj.getAlertRulePerVectorList());
        
        reason = "Metric is changed.";
      }
      
      /* Threshold type or time window is changed */
      if (!isModified && (alertRuleNewObj.getThreshType() != alertRuleObjOld.getThreshType() || alertRuleNewObj.getTimeWindow() != alertRuleObjOld.getTimeWindow()))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Threshold type or time window is changed. So going to restructure data structure.");
        
        deleteOldVector(alertRuleObjOld, null);        
                
        if(alertRuleObjOld.isBehaviorCondition())
        {
          baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
        }

        // With threshold type 0, no new vector list is built and isModified stays false, so the
        // checks that follow in this method still apply to this update.
        if(alertRuleNewObj.getThreshType() == 0)
        {
          if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(className, "updateRule", "", "", "Threshold type is AVERAGE. So going to dellete all vector from mgd and also removing data structure.");
        }
        else
        {          
          if(alertRuleNewObj.isBehaviorCondition() && !strProductName.equals("NS"))
          {
            alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
            
            baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
          }
          
          /*
           * Changing all the graph-check value to vector value. 
           */
          ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);
          
          if(alRulePerVector == null &&  AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, "updateRule", "", "", "alRulePerVector is null.");
          
          alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
          
          reason = "Either Threshold Type is changed or Time Window is changed.";
          isModified = true;
          
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n Rule is added successfully, and corresponding Baseline data is created.");
        }
      }
      
      /*
       * Changes in check data point type or percentage of data points reset the sample counters of all vectors.
       */
      if(!isModified && (alertRuleObjOld.getCheckDataPtType() != alertRuleNewObj.getCheckDataPtType() || alertRuleObjOld.getPctCheckDataPoint() != alertRuleNewObj.getPctCheckDataPoint()))
      {
        // Counters are reset on the old rule's vectors, because that same list is carried into the
        // new rule further down.
        resetDataPointCounterInRuleInfo(alertRuleObjOld, true, true);
      }
      //one of capacity and behavioural thresholds is changed, so reset the corresponding sample counters.
      if(!isModified && ((alertRuleObjOld.getCapacityOperator() != alertRuleNewObj.getCapacityOperator() 
                             || alertRuleObjOld.getCapacityCritical() != alertRuleNewObj.getCapacityCritical()
                             || alertRuleObjOld.getCapacityMajor() != alertRuleNewObj.getCapacityMajor()
                             || alertRuleObjOld.getCapacityMinor() != alertRuleNewObj.getCapacityMinor()
                             || alertRuleObjOld.getBehaviorOperator() != alertRuleNewObj.getBehaviorOperator() 
                             || alertRuleObjOld.getBehaviorCritical() != alertRuleNewObj.getBehaviorCritical()
                             || alertRuleObjOld.getBehaviorMajor() != alertRuleNewObj.getBehaviorMajor()
                             || alertRuleObjOld.getBehaviorMinor() != alertRuleNewObj.getBehaviorMinor())))
      {
        Log.debugLogAlways(className, "updateRule", "", "", "Either CheckDataPointType of Percentage of data points is changed. So, going to reset sample counters in rule info."); 
     
        boolean isCapacityChanged = false;
        boolean isBehaviorChanged = false;
        
        if ((alertRuleObjOld.getCapacityOperator() != alertRuleNewObj.getCapacityOperator() 
                || alertRuleObjOld.getCapacityCritical() != alertRuleNewObj.getCapacityCritical()
                || alertRuleObjOld.getCapacityMajor() != alertRuleNewObj.getCapacityMajor()
                || alertRuleObjOld.getCapacityMinor() != alertRuleNewObj.getCapacityMinor()))
        {
          isCapacityChanged = true;
        }
        
        if ((alertRuleObjOld.getBehaviorOperator() != alertRuleNewObj.getBehaviorOperator() 
                || alertRuleObjOld.getBehaviorCritical() != alertRuleNewObj.getBehaviorCritical()
                || alertRuleObjOld.getBehaviorMajor() != alertRuleNewObj.getBehaviorMajor()
                || alertRuleObjOld.getBehaviorMinor() != alertRuleNewObj.getBehaviorMinor()))
        {
          isBehaviorChanged = true;
        }
        
        // Only the side whose operator or thresholds changed has its counters reset. For example,
        // a new capacity major value with the behavior thresholds left as they were resets only
        // the capacity counts.
        resetDataPointCounterInRuleInfo(alertRuleObjOld, isCapacityChanged, isBehaviorChanged);
      }
      
      /*
       * Nothing structural is changed, so the old vector list is kept in the new rule.
       */
      if (!isModified)
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "updateRule", "", "", "Some parameter is changed other then active, inactive, Metric(s), Threshold Type or Time Window. So coppying old mgd and in new rule.");
        
        // When nothing structural changed, the new rule takes over the old vector list. This keeps
        // the moving graph data, the active alerts and the counters reset just above.
        alertRuleNewObj.setAlertRulePerVectorList(alertRuleObjOld.getAlertRulePerVectorList());
        reason = "Changed in one of the components other then baselineName metricName thresholdType timeWindow.";
      }

      // The cache entry is replaced only after every teardown step has read the old rule's vectors
      // and baseline. Those steps take the old rule from the caller and never from this array.
      arrAlertRules[ruleIdx] = alertRuleNewObj;
      
      if (isModified)
      {
        /* Rule is modified, so the baseline data of a behavior rule is set again */        
        if (arrAlertRules[alertRuleNewObj.getRuleID()].isBehaviorCondition())
        {
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "Behavior Alert is On. for rule = " + arrAlertRules[alertRuleNewObj.getRuleID()]);
          
          if (AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "updateRule", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", netstorm.alert.readFromAggregateRTG = " + isReadFromAggrRTG );
  
          // In continuous mode, with reading from RTG or aggregate RTG switched on, baseline data
          // is loaded from RTG. Otherwise a load-based baseline has its current day type and hour
          // set from the present time.
          if (TestRunDataType.isNDE_Continuous_Mode() && (isReadFromRTG || isReadFromAggrRTG))
          {
            setRTGDataforAddRule(alertRuleNewObj.getRuleID());
          }
          else if (isValidRuleForLoadBased(alertRuleNewObj.isBehaviorCondition(), alertRuleNewObj.getBehaviorBaselineName()) != 0) //If baseline is on loadbased then it will come from this way
            baselineContainer.setCurrentDayTypeAndHour(alertRuleNewObj.getRuleID(), System.currentTimeMillis());
        }      
      }

      // The baseline container is saved on every update, including one where only non-structural
      // fields changed.
      baselineContainer.saveBaselineContainer();
      
      // The active alerts are refreshed from the new rule, because their name and message must
      // match what the history record below reports.
      updateActiveAlert(alertRuleNewObj);//updates rule name, message and other properties of the active alerts

      ActiveAlerts alertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 2);
      alertObj.setRuleName(alertRuleNewObj.getRuleName());
      alertObj.setRuleId(alertRuleNewObj.getRuleID()+"");
      alertObj.setBaselineName(alertRuleNewObj.getBehaviorBaselineName());
      alertObj.setInstance(alertRuleNewObj.getVectorName());
      alertObj.setAlertMsg("Rule is updated by user " +userName+ ". " + reason);
      // Every update adds a history record that carries the user name and the reason chosen above.
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj, 1);
      
      alertDBHistoryObj.writeAlertHistory();
      
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "updateRule", "", "", "Modified Alert Rule - arrAlertRules["+ruleIdx+"] = " + arrAlertRules[ruleIdx] + "\n loadTiermap = " + loadTierMap);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateRule", "", "", "Exception - ", ex);
    }
    finally
    {
      // The temporary moving graph data map is always dropped here, even after an exception, so
      // the next update starts from a fresh map.
      printLocalMapAndMGDSize("updateRule");
      tempMovingGraphDataMap = null;
    }
    
    if (AlertSetting.alertDebugLevel > 0) 
     Log.debugLogAlways(className, "updateRule", "", "", "Total time taken to update rule is " + (System.currentTimeMillis() - curTime)+"(ms).");
  }

  /**
   * Resets the capacity and/or behavior sample counters of the given rule on every moving graph
   * data slot used by its vectors.
   */
  private void resetDataPointCounterInRuleInfo(AlertRule alertRuleObjOld, boolean checkCapacity, boolean checkBehaviour)
  {
    try
    {
      ArrayList<AlertRulePerVector> arrRulePerVec = alertRuleObjOld.getAlertRulePerVectorList();
      
      // A rule without a vector list is logged as an error and has nothing reset.
      if(arrRulePerVec == null)
      {
        Log.errorLog(className, "resetDataPointCounterInRuleInfo", "", "", "No vectors are available to reset check data point.");
        return;
      }
      
      int totalVec = arrRulePerVec.size();
      
      Log.debugLogAlways(className, "resetDataPointCounterInRuleInfo", "", "", "totalVec = "+ totalVec +", arrRulePerVec = "+arrRulePerVec);
      
      for(int vecIdx = 0; vecIdx < totalVec; vecIdx++)
      {
        AlertRulePerVector aVec = arrRulePerVec.get(vecIdx);
        
        if(aVec == null)
          continue;
        
        int movingDataIdx = aVec.getMovingIndex();
        
        // A negative moving index means the vector has no moving graph data slot, so it is
        // skipped.
        if(movingDataIdx < 0)
          continue;
          
        MovingGraphData movingGraphData = arrMovingGraphData.get(movingDataIdx);
                
        // The probe object carries only the rule ID. A match therefore depends on RuleInfo
        // equality comparing that ID.
        RuleInfo ruleInfoObj = new RuleInfo();
                
        ruleInfoObj.setRuleID(alertRuleObjOld.getRuleID());

        int ruleIdx = movingGraphData.getALRuleInfo().indexOf(ruleInfoObj);
                
        if (ruleIdx >= 0)
        {
          RuleInfo ruleInfo = movingGraphData.getALRuleInfo().get(ruleIdx);
            
          if(checkCapacity)
            ruleInfo.resetAllCapCount();
          
          if(checkBehaviour)
            ruleInfo.resetAllBehCount();
                  
          // The moving graph data is reset only when this rule was found in its rule info list.
          movingGraphData.resetMGD();
        }
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "resetDataPointCounterInRuleInfo", "", "", "Exception - "+e);
    }
  }

  /**
   * Returns false when both rules resolve to the default baseline, so the caller goes on to the
   * metric and threshold checks. Otherwise the data structures are rebuilt and the result is
   * returned.
   */
  private boolean checkAndUpdateBaselineInRule(AlertRule alertRuleObjOld, AlertRule alertRuleNewObj)
  {
    
    try
    {
      String dummyMsg = baselineContainer.getBaselineName(baselineContainer.getDefaultBaselineIdx());
      
      if(
           ((alertRuleObjOld.getBaselineConfigIdx() == baselineContainer.getDefaultBaselineIdx()) && alertRuleNewObj.getBehaviorBaselineName().equals(dummyMsg))                  
                   || 
             (alertRuleNewObj.getBehaviorBaselineName().equals("Default Baseline") && alertRuleObjOld.getBehaviorBaselineName().equals(dummyMsg)
                  )
        )
      {
        //both rules use the default baseline
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "checkAndUpdateBaselineInRule", "", "", "Previous and New rule are using same baseline. So, no need to do anything for baseline changes.");

        return false;
      }

      return deleteOldDSAndCreateNewDS(alertRuleObjOld, alertRuleNewObj);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "checkAndUpdateBaselineInRule", "", "", "Exception - "+e);
      // A failure reports "not modified", so the later checks in updateRule still run.
      return false;
    }
  }

  /**
   * Tears down the old rule's vectors and baseline data and builds fresh ones for the new rule. It
   * returns true even after an exception, which stops the later checks in updateRule.
   */
  private boolean deleteOldDSAndCreateNewDS(AlertRule alertRuleObjOld, AlertRule alertRuleNewObj) 
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "Method Called.");  
    
    try
    {
      RuleInfo ruleInfo = new RuleInfo();
      ruleInfo.setRuleID(alertRuleNewObj.getRuleID());

      deleteOldVector(alertRuleObjOld, null);

      if(alertRuleObjOld.isBehaviorCondition())
      {
        baselineContainer.deleteBaselineData(alertRuleObjOld.getRuleID());
      }

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "Behavior condition = " + alertRuleNewObj.isBehaviorCondition() + ", baselineConfigMode = " + alertMode);


      // Unlike updateRule, this method takes a baseline index for any behavior rule, without
      // checking the product name.
      if(alertRuleNewObj.isBehaviorCondition())
      {
        alertRuleNewObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleNewObj.getRuleID(), alertRuleNewObj.getBehaviorBaselineName()));
        
        baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleNewObj.getRuleID());
      }


      /*
       * Changing all the graph-check value to vector value. 
       */
      ArrayList<AlertRulePerVector> alRulePerVector = getVectorListFromRule(alertRuleNewObj);

      if (alRulePerVector == null){
        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "deleteOldDSAndCreateNewDS", "", "", "GraphNames Objec is not yet set");
        }
      // A null list is stored as it is, so the rule ends up with no vectors until the graph names
      // are available.
      alertRuleNewObj.setAlertRulePerVectorList(alRulePerVector);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "deleteOldDSAndCreateNewDS", "", "", "Exception - "+e);
    }
    
    return true;
  }

  /**
   * Copies the new rule's name, messages and geo-map flag onto any capacity or behavioral active
   * alert held by its vectors. It also stamps the check-status time with the present time.
   */
  private void updateActiveAlert(AlertRule alertRuleNewObj)
  {
    try
    {
      if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "updateActiveAlert", "", "", "Method called. Rule = " + alertRuleNewObj);
        
      if(alertRuleNewObj.getAlertRulePerVectorList() != null)
      {
        for ( int vectIdx = 0; vectIdx < alertRuleNewObj.getAlertRulePerVectorList().size(); vectIdx++) 
        {
          AlertRulePerVector alertRuleVectorObj = alertRuleNewObj.getAlertRulePerVectorList().get(vectIdx);          
          
          ActiveAlerts alert = alertRuleVectorObj.getActiveAlertsCapacity();
          
          if (AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "updateActiveAlert", "", "", "AlertRulePerVector = " + alertRuleVectorObj + ", and Capacity Active Alert = " + alert);
          
          // A vector without an active alert on one side is left unchanged on that side.
          if (alert != null)
          {
            alert.setRuleName(alertRuleNewObj.getRuleName());
            alert.setAlertMsg(alertRuleNewObj.getCapacityAlertMsg());  
            alert.setCheckAlertStatusTime(System.currentTimeMillis());
            alert.setBusinessHealthGeoMap(alertRuleNewObj.isBusinessHealthGeoMap());
          }

          alert = alertRuleVectorObj.getActiveAlertsBehavioural();
          
          if (AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "updateActiveAlert", "", "", "Behavior Active Alert = " + alert);

          if (alert != null)
          {
            alert.setRuleName(alertRuleNewObj.getRuleName());
            alert.setAlertMsg(alertRuleNewObj.getBehaviorAlertMsg());
            alert.setCheckAlertStatusTime(System.currentTimeMillis());
            alert.setBusinessHealthGeoMap(alertRuleNewObj.isBusinessHealthGeoMap());
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateActiveAlert", "", "", "Exception - ", e);
    }
  }
  
  
 
  /**
   * Copies a rule under a new rule ID. With isLoadBase true, the copy also takes the baseline tier
   * index and counts each shared load metric index again, so the counts include both holders.
   * Returns null only when cloning is unsupported.
   */
  private RuleInfo getLoadBaseTierIndexClone(boolean isLoadBase, RuleInfo loadBaseTierIndex, int ruleID, byte baselineTierIdx) {
    String methodName = "getLoadBaseTierIndexClone";
    
    if(AlertSetting.alertDebugLevel > 0) 
      Log.debugLogAlways(className, methodName, "", "", "Method called. isLoadBase = " + isLoadBase + ", ruleID = " + ruleID + ", baselineTierIdx = " + baselineTierIdx + ", loadBaseTierIndex = " + loadBaseTierIndex);

    try {
      RuleInfo clone_loadBaseTierIndex = loadBaseTierIndex.clone();
      clone_loadBaseTierIndex.setRuleID(ruleID);

      if(isLoadBase) {
        clone_loadBaseTierIndex.setBaselineDataTierIndex(baselineTierIdx);

        // With isLoadBase true, the source rule's load tier name must be in loadTierMap. Only
        // CloneNotSupportedException is caught, so a missing tier reaches the caller as an
        // exception.
        LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadBaseTierIndex.getLoadTierName());
        ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
        int size = clone_loadBaseTierIndex.getAlIoadMetricIndex().size();

        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "size = " + size);

        // the clone points to the same load vectors, so their ref counts are increased
        for (int i = 0; i < size; i++) {
          int baseIndex = clone_loadBaseTierIndex.getAlIoadMetricIndex().get(i);
          alLoadPerVector.get(baseIndex).addRefCount();
          loadTierConfiguration.incRuleRefCount();
        }
      } //isLoadBase
      return clone_loadBaseTierIndex;
    }
    catch(CloneNotSupportedException e){
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }
  
  
  /**
   * Builds a fresh RuleInfo for a rule ID. When isLoadBase is nonzero, only the rule ID is set.
   * Exceptions are logged, and the partly filled object is still returned.
   */
  private RuleInfo getRuleInfoObj(byte isLoadBase, int ruleID, String loadTierName, GraphUniqueKeyDTO graphUniqueKeyDTO, byte baselineTierIdx)
  {
    String methodName = "getRuleInfoObj";
    
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Method Called. isLoadBase = " + isLoadBase + ", ruleID = " + ruleID + ", loadTierName = " + loadTierName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", baselineTierIdx = " + baselineTierIdx);

    RuleInfo rule_info = new RuleInfo();
    rule_info.setRuleID(ruleID);

    try {
      if(isLoadBase == 0) // load base is off
      {
	// Indexes are bound before the baseline index and tier name are set. A tier name absent from
	// loadTierMap passes null, which adds no index at all.
	setIndexForRuleInfoAndLoadVector(loadTierMap.get(loadTierName), graphUniqueKeyDTO, rule_info, loadTierName, baselineTierIdx, false);	
	rule_info.setBaselineDataTierIndex(baselineTierIdx);
	rule_info.setLoadTierName(loadTierName);
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "Final Updated Rule Info = " + rule_info + "\n Load Tier Map = " + loadTierMap);
    return rule_info;
  }

  /**
   * Binds a rule to every load vector whose name starts with the rule's vector name, and falls
   * back to the group entry at index 0. A null configuration returns with no index added. An empty
   * list throws at get(0), and that exception is caught and logged.
   */
  private void setIndexForRuleInfoAndLoadVector(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo rule_info, String loadTierName, byte baselineTierIdx, boolean isAdjust)
  {
    String methodName = "setIndexForRuleInfoAndLoadVector";
    boolean found;

    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "method called. loadTierConfiguration = " + loadTierConfiguration + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Rule Info = " + rule_info + ", loadTierName = " + loadTierName + ", baselineTierIdx = " + baselineTierIdx);

    try
    {
      if(loadTierConfiguration == null) return;

      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      String generatedVectorName = graphUniqueKeyDTO.getVectorName();

      // here vector count will be greater than 1 as if 1 then vector is not mapped in load base //
      //i=1 because 0th is always group
      found = false;		//to check if any match found or not
      if(alLoadPerVector.size()>1) {
	for (int i = 1; i < alLoadPerVector.size(); i++)
	{
	  if (AlertSetting.alertDebugLevel > 0)
	    Log.debugLogAlways(className, methodName, "", "", "vectorName in rule = " + generatedVectorName + ", vector in load metric = " + alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());

          GraphUniqueKeyDTO loadBaseGraphUniqueDTO = alLoadPerVector.get (i).getGraphUniqueDTO();

      	  // With isAdjust, indexes the rule already holds are skipped so their counts are not
      	  // raised twice. These skips leave found unchanged, so a rule whose only matches are
      	  // already held also gets index 0.
      	  if (isAdjust && rule_info.getAlIoadMetricIndex().contains(i)) continue;

      	  // This is a prefix match: the rule vector "Tier1" matches "Tier1>Srv1" and also
      	  // "Tier10".
      	  if (loadBaseGraphUniqueDTO.getVectorName ().startsWith (generatedVectorName))
      	  {
      	    found = true;

	   if(AlertSetting.alertDebugLevel > 0)
	     Log.debugLogAlways(className, methodName, "", "", "Vector in load metric is added newly so going to set Index in RuleInfo.");

	   // Each match adds one index plus one vector ref and one tier rule ref, which keeps the
	   // counts in step with the indexes held.
	   rule_info.addLoadMetricIndexInList(i);
	   alLoadPerVector.get(i).addRefCount();
	   loadTierConfiguration.incRuleRefCount();
	  }
	 } // all vector loop
      }
		//no vector matched, so the group entry is used
      if(found == false) //vector multi and any scalar vector
      {
	      rule_info.addLoadMetricIndexInList(0); //set group id
        alLoadPerVector.get(0).addRefCount(); 
	      loadTierConfiguration.incRuleRefCount();
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }
    

//first search that if vectorName of graphUniqueKeyDTO is already present in loadPerVector list or not
//only those vector is mapped which are already not present else select one from load base if no other match is found
 private void setIndexForRuleInfoAndLoadVectorCopy(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo rule_info, String loadTierName, byte baselineTierIdx)
  {
    String methodName = "setIndexForRuleInfoAndLoadVectorCopy";
    // isAllAlreadyPointed is overwritten for every entry, so after the loop it only describes the
    // last entry examined.
    boolean isVectorMatched = false;
    boolean isAllAlreadyPointed = false;
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "", "", "method called. loadTierConfiguration = " + loadTierConfiguration + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Rule Info = " + rule_info + ", loadTierName = " + loadTierName + ", baselineTierIdx = " + baselineTierIdx);

    try
    {
      // A null configuration throws here. The exception is caught and logged, and nothing is
      // bound.
      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "alLoadPerVector = " + alLoadPerVector);
      String generatedVectorName = graphUniqueKeyDTO.getVectorName();

      // With only the group entry present, this returns without adding index 0, unlike
      // setIndexForRuleInfoAndLoadVector.
      if(alLoadPerVector.size() == 1) return; //only group info is found in existing loadTierConfiguration in load base

      // here vector count will be greater than 1 as if 1 then vector is not mapped in load base //
      //i=1 because 0th is always group
      for (int i = 1; i < alLoadPerVector.size(); i++)
      {
        if(AlertSetting.alertDebugLevel > 0)
           Log.debugLogAlways(className, methodName, "", "", "vectorName in rule = " + generatedVectorName + ", vector in load metric = " + alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());
        GraphUniqueKeyDTO loadBaseGraphUniqueDTO = alLoadPerVector.get(i).getGraphUniqueDTO();

        // Entries with a negative graph data index, or already held by the rule, are skipped. Once
        // the rule holds index 0, every entry is skipped. Each skip counts as a match, so index 0
        // is added only when nothing was skipped and nothing matched, and it is never added twice.
        if(loadBaseGraphUniqueDTO.getGraphDataIndex() < 0 || rule_info.getAlIoadMetricIndex().contains(i) || rule_info.getAlIoadMetricIndex().contains(0)) {
          isVectorMatched = true;   //do not assign group
          isAllAlreadyPointed = true;
        }
        else {
	  isAllAlreadyPointed = false;

	  if(loadBaseGraphUniqueDTO.getVectorName().startsWith(generatedVectorName))
          {
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Vector in load metric is added newly so going to set Index in RuleInfo.");

            isVectorMatched = true;

	    rule_info.addLoadMetricIndexInList(i);
            alLoadPerVector.get(i).addRefCount(); 
	    loadTierConfiguration.incRuleRefCount();
          }
        }
      }

      if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "isVectorMatched = " + isVectorMatched + ", isAllAlreadyPointed = " + isAllAlreadyPointed);
      if(isVectorMatched == false && isAllAlreadyPointed == false) //vector multi and any scalar vector which is not assigned
      {
        rule_info.addLoadMetricIndexInList(0); //set group id
        alLoadPerVector.get(0).addRefCount(); 
	loadTierConfiguration.incRuleRefCount();
     }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the vector names of a group by vector type:
   * 0 - the first given vector, 1 - all vectors of the group,
   * 3 - vectors of the group matching the given filters ("all" means "*"),
   * any other - the given vectors.
   */
  public String[] getVectorListByGroupGraphID(int groupId, int graphId, ArrayList<AlertRule.VectorWithMode> alVectorName, byte vector_type)
  {
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Method Called. Metric = " + groupId + "." + graphId+ "." +vector_type);

    String[] tempVectorListArray = null;

    long startTime = System.currentTimeMillis();

    try 
    {
      // Returns null when graph names are unavailable, when type 1 finds no group, or when type 3
      // matches nothing. An exception is logged and also leaves null as the result.
      if (graphNamesObj == null)
      {
        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Graph names object is null, so return null for array list");
        return null;
      }
      
      //Vector type 0: only the first given vector is used
      if(vector_type == 0)
      {
         if(AlertSetting.alertDebugLevel > 1)
           Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Scalar Graph . alVectorName.get(0).getVectorName() = " + alVectorName.get(0).getVectorName());
         //For Scalar Graph
         tempVectorListArray = new String[]{alVectorName.get(0).getVectorName()};
      }
      //Vector type 1: all vectors of the group
      else if(vector_type == 1)
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Vector List For All");
        tempVectorListArray = graphNamesObj.getVectorNamesArrByGroupId(groupId);

        if(tempVectorListArray == null)
        {
          if(AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupId + ", Graph Id:" + graphId);
          return null;
        }
        else
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Number of vectors = " + tempVectorListArray.length);
        }
      }
      else if(vector_type != 3)
      {
    	  if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "getting specified vectors");
    	  String[] specifiedVectors = new String[alVectorName.size()];

  		  for(int i=0; i<alVectorName.size(); i++) {
  			  specifiedVectors[i] = alVectorName.get(i).getVectorName();
  		  }
  		  tempVectorListArray = specifiedVectors;
      }
      // Vector type 3: vectors matching the given filters
      else {
    	  if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "alVectorName.size() = " + alVectorName.size());
          ArrayList<String> filters = new ArrayList<String>();
          for(int i=0; i<alVectorName.size(); i++) {
                String zName = alVectorName.get(i).getVectorName();
                // Only the "all" check is case-insensitive and trimmed. Other filter names go to
                // RuleUtility exactly as given.
                if (zName.toLowerCase().trim().equals("all")) {
                        zName = "*";
                }
                filters.add(zName);
          }
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "filters = " + filters);
          Vector<String> vecStr = RuleUtility.getVectorLists(filters, groupId, graphNamesObj);
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "vecStr = " + vecStr);

          if(vecStr == null || vecStr.size() == 0) {
                if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Group Id:" + groupId + ", Graph Id:" + graphId);
                return null;
          } else {
                tempVectorListArray = new String[vecStr.size()];
                for(int i = 0; i < vecStr.size(); i++) {
                        tempVectorListArray[i] = vecStr.get(i);
                }
          }
			 
      }

    } catch (Exception e) {
        Log.stackTraceLog(className, "getVectorListByGroupGraphId", "", "", "Exception - ", e);
    }
    // Early returns skip this timing log.
    if(AlertSetting.alertProfilingLogLevel > 1) 
      Log.debugLogAlways(className, "getVectorListByGroupGraphId", "", "", "Total time taken to getVectorListByGroupGraphId is - " + (System.currentTimeMillis() - startTime) + " ms.");
   
    return tempVectorListArray;
  }

  
  /**
   * This method will clear all alerts.
   */
  private void clearAllAlerts()
  {
    try
    {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "clearAllAlerts", "", "", "method called.");
      
      // Capacity alerts are cleared before behavior alerts. The summary goes to the GUI only after
      // both, so it shows the cleared state. Per-alert exceptions are caught inside those methods,
      // so the summary update still runs.
      clearAllCapacityAlert();
      clearAllBehaviorAlert();
      
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());    //To update summary window in GUI//
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "clearAllAlerts", "", "", "Exception - ", e);
    }
  }
  
  
  /**
   * This method will clear all active capacity alerts.
   */
  public void clearAllCapacityAlert()
  {
    if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "method called.");
      
    
    ArrayList<ActiveAlerts> activeCapacityAlerts = alertExInfo.getActiveCapacityAlerts();
    
    if(activeCapacityAlerts != null)
    {
      int activeCapacityAlertsSize = activeCapacityAlerts.size();
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Total Capacity Alerts = " + activeCapacityAlertsSize);
      
      for(int idx = 0; idx < activeCapacityAlertsSize; idx++)
      {
        try
        {
          ActiveAlerts active_capacityAlert = activeCapacityAlerts.get(idx);
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Capacity Alert[" + idx + "] = " + active_capacityAlert);
          
          AlertRulePerVector capacityAlertRulePerVector = active_capacityAlert.getAlertRulePerVector();
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllCapacityAlert", "", "", "Capacity AlertRulePerVector = " + capacityAlertRulePerVector);
            
          // An entry with no rule per vector stays in the list, and the loop moves past it.
          if(capacityAlertRulePerVector != null)
          {
            // Relies on deleteCapacityAlertAndCounter removing exactly this entry from
            // activeCapacityAlerts. The index and size adjustment below assume one removal per
            // call.
            deleteCapacityAlertAndCounter(capacityAlertRulePerVector, (byte) 6);

            // the deleted alert is gone from the list, so stay on the same index
            idx--;
            // Shrinking the bound along with the list keeps get(idx) from running past the end.
            activeCapacityAlertsSize = activeCapacityAlertsSize - 1;
            capacityAlertRulePerVector.setActiveAlertsCapacity(null);
            
            // The moving index must be a valid position in arrMovingGraphData. The vector's moving
            // data is reset together with its cleared alert.
            MovingGraphData movingGraphData = arrMovingGraphData.get(capacityAlertRulePerVector.getMovingIndex());
            movingGraphData.resetMGD();
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "clearAllCapacityAlert", "", "", "Exception - ", e);
        }
      } // For loop ends here
    }
    
  }
  
  
  /**
   * This method will clear all active behavior alerts.
   */
  private void clearAllBehaviorAlert()
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "method called.");
      
    ArrayList<ActiveAlerts> activeBehaviourAlerts = alertExInfo.getActiveBehaviouralAlerts();

    if(activeBehaviourAlerts != null)
    {
      int activeBehavioralAlerts = activeBehaviourAlerts.size();
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Total Behavior Alerts = " + activeBehavioralAlerts);

      for(int idx = 0; idx < activeBehavioralAlerts; idx++)
      {
        try
        {
          ActiveAlerts activeBehaviouralAlerts = activeBehaviourAlerts.get(idx);
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Behavior Alert[" + idx + "] = " + activeBehaviouralAlerts);

          AlertRulePerVector behaviourAlertRulePerVector = activeBehaviouralAlerts.getAlertRulePerVector();
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "clearAllBehaviorAlert", "", "", "Behavior AlertRulePerVector = " + behaviourAlertRulePerVector);
          
          if(behaviourAlertRulePerVector != null)
          {
            // Same contract as the capacity loop: the delete call must remove this entry, and the
            // index and size adjustment below depend on that.
            deleteBehaviouralAlertAndCounter(behaviourAlertRulePerVector, (byte) 6);

            // the deleted alert is gone from the list, so stay on the same index
            idx--;
            activeBehavioralAlerts = activeBehavioralAlerts - 1;
            behaviourAlertRulePerVector.setActiveAlertsBehavioural(null);
            
            MovingGraphData movingGraphData = arrMovingGraphData.get(behaviourAlertRulePerVector.getMovingIndex());
            movingGraphData.resetMGD();
          }          
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "clearAllBehaviorAlert", "", "", "Exception - ", e);
        }
      } // For loop ends here
    }
    
  }

  
  /**
   * This method is used to clear all alerts which are mapped to external destination.
   * @param mapId passed on to forceClearAlerts
   */
  private void clearAllExternalAlert(String mapId)
  {
    if(externalAlertMappingObj == null)
    {
      Log.errorLog(className, "clearAllExternalAlert", "", "", "externalAlertMappingObj is NULL or not present");
      return;
    }
        
    // An empty destination map clears nothing, even for alerts with rule ID -2, because the inner
    // loop never runs.
    ConcurrentHashMap<Integer, ?> destDetailsMap = externalAlertMappingObj.getDestDetailsMap();
    
    ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList<ActiveAlerts>();
    ArrayList<Integer> destinationList = new ArrayList<Integer>();

    ArrayList<ActiveAlerts> externalActiveCapacityAlerts = alertExInfo.getActiveCapacityAlerts();
    int destId = -1;
    //here this is checking if alert mapped to external present in destDetailsMap or not
    //alertid of active alert should present in destination map
    for(ActiveAlerts activeAlt : externalActiveCapacityAlerts)
    {
      for(Map.Entry<Integer, ?> entry : destDetailsMap.entrySet())
      {
        destId = entry.getKey();
        // Rule IDs must be numeric strings. A NumberFormatException is not caught anywhere in this
        // method.
        int ruleId = Integer.parseInt(activeAlt.getRuleId());
        if(activeAlt.getAlertID()== destId || ruleId == -2)  //may be either for all alert or for single alert marked for active alert
        {
          activeAlertsToClear.add(activeAlt);
          destinationList.add(destId);
          break;
        }
      }
    }
    
    if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllExternalAlert", "", "", "activeAlertsToClear = " + activeAlertsToClear);
    
    // Behavior alerts are appended after capacity alerts in both lists, which keeps the pairing by
    // position.
    ArrayList<ActiveAlerts> behaviouralActiveAlerts = alertExInfo.getActiveBehaviouralAlerts();
    //here this is checking if alert mapped to external present in destDetailsMap or not
    for(ActiveAlerts activeBehaviouralAlert : behaviouralActiveAlerts)
    {
      for(Map.Entry<Integer, ?> entry : destDetailsMap.entrySet())
      {
        destId = entry.getKey();
        int ruleId = Integer.parseInt(activeBehaviouralAlert.getRuleId());
        if(activeBehaviouralAlert.getAlertID()== destId || ruleId == -2)
        {
          activeAlertsToClear.add(activeBehaviouralAlert);
          destinationList.add(destId);
          break;
        }
      }
    }
    
    if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "clearAllExternalAlert", "", "", "Total alert to clear = " + activeAlertsToClear.size() + ",activeAlertsToClear = " + activeAlertsToClear);
    
    if(activeAlertsToClear.size() > 0)
    {
      // Destination entries are removed only when forceClearAlerts reports success. removeMapEntry
      // is called once per pairing, so a destination shared by several alerts is passed more than
      // once.
      if(forceClearAlerts(activeAlertsToClear, 2, mapId))
      {
        for(int i=0; i<destinationList.size(); i++)
          externalAlertMappingObj.removeMapEntry(destinationList.get(i));
      }
    }
  }

  public int getAlertDebugLevel() {
    return AlertSetting.alertDebugLevel;
  }

  public ArrayList<AlertRule> getArrAlertRules() {
    return managerAlertRules.getRuleUtilityObj().getRules(arrAlertRules);
  }

  public AlertRule getAlertRuleById(int ruleId) {
    // ruleId must be within the array bounds; the slot may be null when no rule has that ID.
    return arrAlertRules[ruleId];
  }

  public EntityAlertManager getEntityAlertManager() {
    return entityAlertManager;
  }

  @SuppressWarnings("resource")
  public AlertRule[] loadAlertRules(CreateBaselineData createBaselineData) {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "loadAlertRules", "", "", "method called \n Total Rules = " + ruleArrSize);
    // calStart is today at 00:00:00 local time; calEnd is the current time.
    Calendar calStart = Calendar.getInstance();
    calStart.setTimeInMillis(System.currentTimeMillis());
    calStart.set(Calendar.HOUR_OF_DAY, 0);
    calStart.set(Calendar.MINUTE, 0);
    calStart.set(Calendar.SECOND, 0);

    Calendar calEnd = Calendar.getInstance();

    AlertRule[] arrayRules = new AlertRule[ruleArrSize];
    String fileName = AlertConstants.ALERT_WORK_PATH + "alertRules.obj";
    // With no rule directory or file, the result is an empty array of ruleArrSize slots.
    if (!(RuleUtility.isRuleDirExist()))
      return arrayRules;

    File f = new File(fileName);

    if (!f.exists()) {
      Log.debugLogAlways(className, "loadAlertRules", "", "", "Alert Rule file doesn't exist, so creating new AlertRule array");
      return arrayRules;
    }

    FileInputStream fis = null;
    AlertObjectInputStream alertObjectInputStream = null;
    Object object;

    int cnt = 0;
    try {

      fis = new FileInputStream(f);
      alertObjectInputStream = new AlertObjectInputStream(fis);

      // Reading stops when the underlying file stream reports no bytes left.
      while (fis.available() > 0) {
        object = alertObjectInputStream.readObject();

        if (object == null) {
          Log.errorLog(className, "loadAlertRules", "", "", "AlertRule object is null. So skipping...");
          continue;
        }
        if (!(object instanceof AlertRule)) {
          Log.errorLog(className, "loadAlertRules", "", "", "Found object not instance of AlertRule:" + "--Object Number: " + cnt + "---" + object);
          continue;
        }
        AlertRule alertRuleObj = (AlertRule) object;
        if (AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, "loadAlertRules", "", "", "Counter " + cnt + ",  Alert Rule Id - " + alertRuleObj.getRuleID());

        // The array is grown before the rule is stored at the index equal to its ID.
        if (alertRuleObj.getRuleID() >= arrayRules.length) {
          Log.debugLogAlways(className, "loadAlertRules", "", "", "Rule ID = " + alertRuleObj.getRuleID() + ", Increasing Array size " + arrayRules.length + "  by factor of " + incrRuleArrISize);
          arrayRules = (AlertRule[]) getResizedArray(arrayRules, incrRuleArrISize);
        }
        // Baseline setup runs only for behavior rules, and is skipped while the product name is
        // "NS".
        if (alertRuleObj.isBehaviorCondition() && (!strProductName.equals("NS"))) {

          alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
          baselineContainer.initNextDayTimeInBDforFirstTime(alertRuleObj.getRuleID());
          if (createBaselineData != null) {
            if (AlertSetting.alertDebugLevel > 2) {
              Log.debugLogAlways(className, "loadAlertRules", "", "", "Behavior Alert is ON for Rule ID = " + alertRuleObj.getRuleID());
            }
            // Check Alert is active,if rule active the add it for timeSeris
            if (!alertRuleObj.isInActive()) {
              // Inactive rules still get their start and end timestamps initialized, with the flag
              // set to false.
              createBaselineData.initStartEndTSForRTG(intervalInSecs, alertRuleObj.getRuleID(), calStart, calEnd, true);
            }else {
              createBaselineData.initStartEndTSForRTG(intervalInSecs, alertRuleObj.getRuleID(), calStart, calEnd, false);
            }           
          }
        }

        // Every loaded rule gets the same good-sample percentage.
        alertRuleObj.setGoodSamplePct(goodSamplePct);
        arrayRules[alertRuleObj.getRuleID()] = alertRuleObj;
        // maxRuleId only ever increases; it is not reset between calls.
        if (maxRuleId < alertRuleObj.getRuleID())
          maxRuleId = alertRuleObj.getRuleID();

        cnt++;
      }
    } catch (Exception ex) {
      // Any read error ends loading, and the rules read so far are returned.
      return arrayRules;
    } finally {
      // Close errors are logged and not rethrown.
      try {
        alertObjectInputStream.close();
        fis.close();
      } catch (Exception ex) {
        Log.stackTraceLog(className, "loadAlertRules", "", "", "Exception - ", ex);
      }

      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "loadAlertRules", "", "", "method end.");
    }

    return arrayRules;
  }

  public AlertExInfo getAlertInfoClone() {
    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getAlertInfoClone", "", "", "Method called");
    // Now clone it and return cloned object
    AlertExInfo alertInfoClone = null;
    // The copy is made under the same lock that guards alertExInfo, so it sees a consistent state.
    synchronized (alertExInfo) {
      alertInfoClone = (AlertExInfo) (DeepCopy.copy(alertExInfo, "alertExInfo"));
    }

    return alertInfoClone;
  }

  public static AlertHistory getAlertHistory() {
    return alertHistory;
  }

  public static void main(String args[]) {
    NetstormListener nsListener = new NetstormListener();
    // The first argument must be an integer test run number. If it is missing or not numeric, the
    // call throws before the engine is built.
    nsListener.getTestRunList().add(Integer.parseInt(args[0]));
    new AlertEngine(nsListener);

  }

  private void setReqGoodSample(AlertRule rule) {
    long stTime = System.currentTimeMillis();
    int timeWindow = rule.getTimeWindow();

    // timeWindow / intervalInSecs is integer division, so it truncates before the percentage is
    // applied. With a 95 s window, 10 s interval and 0.5: 95/10 = 9, 9 * 0.5 = 4.5, ceil gives 5.
    int reqGoodSamples = (int) Math.ceil((timeWindow / intervalInSecs) * goodSamplePct);
    rule.setReqGoodSample(reqGoodSamples);
    if (AlertSetting.alertProfilingLogLevel > 2)
      Log.debugLogAlways(className, "getVectorListFromRule", "", "", "Total time taken to setReqGoodSample is - " + (System.currentTimeMillis() - stTime) + " ms.");
  }

  // Deletes the load tier given in the DTO unless a load baseline rule still uses it
  private boolean deleteLoadTierFromBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO) {
    // The tier name comes from the first special day configuration. This runs before the try, so
    // an empty list or missing DTO part throws straight to the caller.
    String tierName = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();

    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Method called. tierName = " + tierName + ", loadTierMap = " + loadTierMap);

    try {
      boolean isUsed = false;
      int numOfrulesUsingTier = 0;
      // A null map means load baseline is not supported. The method returns false without touching
      // the DTO status.
      if (loadTierMap == null) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Product " + strProductName + " is not supported to be used Load Baseline. So Nothing will happen.");
        return false;
      }

      // The tier counts as used only when its rule reference count is positive.
      if (loadTierMap.get(tierName) != null) {
        if (loadTierMap.get(tierName).getNumRuleRefCount() > 0)
          isUsed = true;
      }

      if (isUsed == false) {
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", tierName + " is not used by any rule so going to delete.");

        baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
        // The map entry is removed only when the container reported success through the DTO
        // status.
        if (alertExRuleManageDTO.isStatus()) loadTierMap.remove(tierName);

        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "loadTierMap = " + loadTierMap);

        return true;
      } else // isUsed == true
      {
        BaselineData arrBD[] = baselineContainer.getArrBaselineData();
        BaselineTierData[] arrBaselineTierData;
        StringBuffer rulesName = new StringBuffer();
        if (arrBD != null) {

          for (int i = 0; i < arrAlertRules.length; i++) {
            AlertRule rule = arrAlertRules[i];
            if (rule == null)
            {
              continue;
            }

            // 0 denotes a continuous load based rule
            int isBase = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());
            if (isBase != 0) {
              if (AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "Rule is not Load Baseline.");
              continue;
            }

            // Baseline data is indexed the same way as the rule array, by rule ID.
            if (arrBD[i] == null) {
              if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "array of baseline data for rule " + rule.getRuleName() + " is NULL.");
              continue;
            }

            arrBaselineTierData = arrBD[i].getArrBaselineTierData();

            if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", "BaselineTierData list = " + Arrays.toString(arrBaselineTierData));

            if (arrBaselineTierData == null) {
              if (AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", " array of BaselineTierData is NULL.");
              continue;
            }

            for (int k = 0; k < arrBaselineTierData.length; k++) {
              if (arrBaselineTierData[k] != null && arrBaselineTierData[k].getTierName() != null && arrBaselineTierData[k].getTierName().equals(tierName)) {
                if (rulesName.toString().equals(""))
                  rulesName.append(arrAlertRules[i].getRuleName());
                else
                  rulesName.append(", " + arrAlertRules[i].getRuleName());
                numOfrulesUsingTier++;
              }
            }

            // The scan stops once more than two matches are counted, and "..." marks the name list
            // as cut short.
            if (numOfrulesUsingTier > 2) {
              rulesName.append("...");
              break;
            }
          }
        }
        // Even with a positive reference count, the tier is deleted when no load baseline rule's
        // tier data names it.
        if (rulesName.toString().equals("")) {
          baselineContainer.deleteTierfromLoadBaseline(alertExRuleManageDTO);
          if (alertExRuleManageDTO.isStatus()) loadTierMap.remove(tierName);

          return true;
        } else {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "deleteLoadTierFromBaselineConfig", "", "", tierName + " is used by " + rulesName.toString() + " rule(s) so not deleting.");

          // A refusal is reported to the caller through the DTO status and message as well as the
          // return value.
          alertExRuleManageDTO.setStatus(false);
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier '" + tierName + "' is already used by '" + rulesName.toString() + "' rule(s)."));

          return false;
        }
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "deleteLoadTierFromBaselineConfig", "", "", "Exception - ", e);
    }
    // On an exception the result is false and the DTO status is left as it was.
    return false;
  }

  // Input -- tierName, is TBA tier
  private void addLoadTierStructure(String tierName, short totalNumOfBuckets) {
    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Method called. tierName = " + tierName + ", totalBucket = " + totalNumOfBuckets + ", arrAlertRules = " + arrAlertRules);

    long stTime = System.currentTimeMillis();
    AlertRulePerVector alertRulePerVector;
    // The temporary moving-graph map lives only for this call; the finally block sets it back to
    // null.
    createTmpMovingGraphDataMap();

    try {
      byte isLoadBase;
      String vectorListInGraphGroupGraph[] = null;
      String vector = null;
      String oneTierNameRlatedVect[] = null;

      for (int i = 0; i < arrAlertRules.length; i++) {
        AlertRule rule = arrAlertRules[i];
        if (rule == null) {
          continue;
        }

        // 0 denotes continuous load based, 1 non continuous load based
        isLoadBase = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());

        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "addLoadTierStructure", "", "", "isLoadBase = " + isLoadBase + ", NON_CONTINUOUS_LOAD_BASED - " + 1 + ", CONTINUOUS_LOAD_BASED - " + 0);

        // Only 0 (continuous load based) goes on; 1 and any other value skip the rule.
        if (isLoadBase == 1) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Rule is Load Baseline but product " + strProductName + ", is not supported to be used Load Baseline.");
          continue;
        }

        if (isLoadBase != 0) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Rule is not Load Baseline.");
          continue;
        }

        ArrayList<String> uniqueTierList = baselineContainer.getAllTierListFromBaselineTierData(i);

        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Group Id = " + rule.getGroupID() + ", Tier list in BaselineTierDataArra = " + uniqueTierList);

        vectorListInGraphGroupGraph = getVectorListByGroupGraphID(rule.getGroupID(), rule.getGraphID(), rule.getAlVectorList(), rule.getVectorMode());

        boolean isUseTier = false;

        if (vectorListInGraphGroupGraph == null) {
          if (AlertSetting.alertDebugLevel > 3)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Vector list in rule is null.");
          continue;
        }

        // This is the position of the tier field in a vector name split by vectorSeperator; each
        // vector below is indexed with it.
        int tierIndex = RuleUtility.getTierIndexInMetaData(rule.getGroupID(), graphNamesObj, RuleUtility.vectorSeperator);
        if (tierIndex == -1) {
          Log.errorLog(className, "addLoadTierStructure", "", "", "No Tier present in Rule as tierIndex is -1 so continueing..");
          continue;
        }

        // The tier slot is the first "null" entry if there is one, else one past the end.
        // ["T1","null","T2"] gives 1, ["T1","T2"] gives 2, and no tier data gives 0.
        int tierIdx = -1; // -1 denotes not tier idx avl, calculate from BDA

        if (uniqueTierList != null) {
          // A tier named "null" marks a free slot in the baseline tier data
          for (int idx = 0; idx < uniqueTierList.size(); idx++) {
            if (uniqueTierList.get(idx).equals("null")) {
              tierIdx = idx;
              break;
            }
          }

          if (tierIdx == -1) {
            tierIdx = uniqueTierList.size();
          }
        } else {
          tierIdx = 0;
        }

        for (int j = 0; j < vectorListInGraphGroupGraph.length; j++) {
          vector = vectorListInGraphGroupGraph[j];

          oneTierNameRlatedVect = rptUtilsBean.split(vector, RuleUtility.vectorSeperator);

          // A vector whose tier already has baseline data is skipped, so only tiers new to this
          // rule are added.
          int tierIndexInPresentBaselineData = uniqueTierList == null ? -1 : uniqueTierList.indexOf(oneTierNameRlatedVect[tierIndex]);

          if (tierIndexInPresentBaselineData > -1) {
            if (AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Tier - " + oneTierNameRlatedVect[tierIndex] + " is already in used.");
            continue;
          }

          // The slot index is narrowed to a byte here, so it must fit in a byte.
          alertRulePerVector = addVectorInMGD(rule, vectorListInGraphGroupGraph[j], (byte) tierIdx, (byte) 0);

          if (alertRulePerVector != null) {
            rule.getAlertRulePerVectorList().add(alertRulePerVector);
            isUseTier = true;
          }
        }

        if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "isUseTier = " + isUseTier);

        // Tier data is set up and the baseline rebuilt only when at least one vector was added for
        // this rule.
        if (isUseTier) {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Tier is used in rule so going to update data structure.");

          baselineContainer.initilizeTierDataObj(tierName, i, totalNumOfBuckets);
          // rebuild baseline data of the rule with the new tier
          recreateBaselineData(rule);
        }
      }

      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "addLoadTierStructure", "", "", "Method End. Total time to add tier = " + (System.currentTimeMillis() - stTime) + "(ms).");
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "addLoadTierStructure", "", "", "Exception -", e);
    }
    finally {
      printLocalMapAndMGDSize("addLoadTierStructure");
      tempMovingGraphDataMap = null;
    }
  }

  /**
   * The order matters: the non-null tier list is read before the rule's baseline data is deleted,
   * since it cannot be read afterwards. The baseline index is then taken again (adding a
   * reference), data is rebuilt for those tiers, and RTG data is set last. Any exception is only
   * logged.
   */
  private void recreateBaselineData(AlertRule alertRuleObj) {
    try {
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Method called alertRuleObj = " + alertRuleObj);

      long stTime = System.currentTimeMillis();
      ArrayList<String> uniqueTierList = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Before deleting BD uniqueTierList = " + uniqueTierList);
      baselineContainer.deleteBaselineData(alertRuleObj.getRuleID());
      alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
      baselineContainer.createBDForMappedTier(uniqueTierList, alertRuleObj.getRuleID(), false);
      setRTGDataforAddRule(alertRuleObj.getRuleID());
      if (AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className, "recreateBaselineData", "", "", "Method end. Total time to create Data for rule Id = " + alertRuleObj.getRuleID() + " is - " + (System.currentTimeMillis() - stTime) + "(ms).");
    } catch (Exception e) {
      Log.stackTraceLog(className, "recreateBaselineData", "", "", "Exception", e);
    }

  }

  /**
   * Force-clears every alert in the list, runs its end actions, records it in history and removes
   * it from the active set. Returns true only if the whole list is processed; on an exception,
   * alerts already handled keep their changes and false is returned. An empty list still writes
   * history, saves active alerts and pushes the summary.
   */
  public synchronized boolean forceClearAlerts(ArrayList<ActiveAlerts> tempActiveAlertList, int operation, String strName)
  {
    boolean status = false;
    try
    {
      if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "method called. opeartion = " + operation + ", Total Alerts for force clear = " + tempActiveAlertList.size());
      
      int activeAlertCount = tempActiveAlertList.size();
      for(int i = 0; i < activeAlertCount; i++)
      {
        ActiveAlerts tempActiveAlert = tempActiveAlertList.get(i);
        tempActiveAlert.setEventType((byte) 0);
        // Status 6 must be set before the custom-alert branch, because forceClearCustomAlerts
        // picks the "cleared forcefully" message only when the status is 6.
        tempActiveAlert.setEventStatus((byte) 6);
        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Force Clear Active ALert = " + tempActiveAlert);

        //Custom alerts are cleared separately
        if(tempActiveAlert.getRuleId().equals("-2"))
        {
          forceClearCustomAlerts(tempActiveAlert, strName, operation, true);
          continue;
        }

        AlertRulePerVector tempAlertRulePerVector = tempActiveAlert.getAlertRulePerVector();

        // The rule id doubles as the index into arrAlertRules, so it must parse as an int within
        // the array bounds.
        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[Integer.parseInt(tempActiveAlert.getRuleId())].getAlertRulePerVectorList();
        // Uses the rule's own per-vector entry with the same moving index. If none matches, the
        // alert's own per-vector object is kept.
        for(int j = 0; j < alertRulePerVectorList.size(); j++)
        {
          if(alertRulePerVectorList.get(j).getMovingIndex() == tempAlertRulePerVector.getMovingIndex())
          {
            tempAlertRulePerVector = alertRulePerVectorList.get(j);
            break;
          }
        }

        // Keeps the previous alert time before it is overwritten with the clear time.
        tempActiveAlert.setCheckAlertStatusTime(tempActiveAlert.getAlertTimeLong());
        tempActiveAlert.setAlertTimeLong(System.currentTimeMillis());
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Force clear by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is cleared forcefully.");
        tempActiveAlert.setTestRun(testRunNum);

        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "After Force Clear Active ALert = " + tempActiveAlert);

        int ruleId = Integer.parseInt(tempActiveAlert.getRuleId());
        // execute alert action on Alert End
        if(tempActiveAlert.getAlertType() == 0)
        {
          tempActiveAlert.setGraphNames(tempAlertRulePerVector.getActiveAlertsCapacity().getGraphNames());
          tempActiveAlert.setAlertMailMessage(tempAlertRulePerVector.getActiveAlertsCapacity().getAlertMsg());
          if(alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          {
            ArrayList<ActiveAlerts> alertList = alertActionManager.getHmCapacityActiveAlert().get(ruleId);
            alertList.add(tempActiveAlert);
          }  
          else
          {
            ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
            alertList.add(tempActiveAlert);
            alertActionManager.getHmCapacityActiveAlert().put(ruleId, alertList);
          }
        }
        else if(tempActiveAlert.getAlertType() == 1)
        {
          tempActiveAlert.setGraphNames(tempAlertRulePerVector.getActiveAlertsBehavioural().getGraphNames());
          tempActiveAlert.setAlertMailMessage(tempAlertRulePerVector.getActiveAlertsBehavioural().getAlertMsg());
          if(alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))
          {
            ArrayList<ActiveAlerts> alertList = alertActionManager.getHmBehaviorActiveAlert().get(ruleId);
            alertList.add(tempActiveAlert);
          }
          else
          {
            ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
            alertList.add(tempActiveAlert);
            alertActionManager.getHmBehaviorActiveAlert().put(ruleId, alertList);
          }
        }

        // The maps are cleared right after the actions run, so each call sees only this one alert
        // and both maps are empty between alerts.
        alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());
        alertActionManager.getHmCapacityActiveAlert().clear();
        alertActionManager.getHmBehaviorActiveAlert().clear();

        //Appending the active alert to alert history... 'i' is the index of the alert in the given list
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);

        // update counter for alert type
        tempActiveAlert.setPreviousSeverity(tempActiveAlert.getSeverity());

        if(tempActiveAlert.getAlertType() == 0)
        {
          if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Removing Alerts for Rule = " + tempAlertRulePerVector.getActiveAlertsCapacity());
          deleteCapacityAlertAndCounter(tempAlertRulePerVector, tempActiveAlert.getEventStatus());
          tempActiveAlert.setSeverity((byte) 0);
          tempAlertRulePerVector.setActiveAlertsCapacity(null);
        }
        if(tempActiveAlert.getAlertType() == 1)
        {
          if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Removing Alerts for Rule = " + tempAlertRulePerVector.getActiveAlertsBehavioural());
          deleteBehaviouralAlertAndCounter(tempAlertRulePerVector, tempActiveAlert.getEventStatus());
          tempActiveAlert.setSeverity((byte) 0);
          tempAlertRulePerVector.setActiveAlertsBehavioural(null);
        }
        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "After Removing Alerts for Rule ");
      }

      // History is flushed and active alerts saved once, after the whole list.
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();

      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      status = true;
      return status;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "forceClearAlerts", "", "", "Exception - ", e);
      return status;
    }
  }

  /**
   * Clears or ends one custom alert (rule id -2). Unlike the list path, it writes history and
   * updates the summary on every call.
   */
  private synchronized boolean forceClearCustomAlerts(ActiveAlerts tempActiveAlert, String strName, int operation, boolean isClearDestAlert)
  {
    boolean status = false;
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearCustomAlerts", "", "", "Before Force Clear Active ALert = " + tempActiveAlert + ", userName = " + strName + ", operation = " + operation + ", isClearDestAlert = " + isClearDestAlert);

    try
    {
      // -2 is the key for custom alerts in the action maps and is also passed as the history
      // index.
      int ruleId = Integer.parseInt("-2");

      // update the external alert mapping when clearing on source is configured
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert)
        externalAlertMappingObj.updateMapOnForceClear(tempActiveAlert.getAlertID());

      tempActiveAlert.setAlertTimeLong(System.currentTimeMillis());
      // Status 6 means a forced clear. Any other status is reported as ended by the user.
      if(tempActiveAlert.getEventStatus() == 6)
      {    
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Force clear by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is cleared forcefully.");
      }
      else
      {
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Ended by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is ended successfully.");
      }
      // The mail text is the full rebuilt message, prefix included.
      tempActiveAlert.setAlertMailMessage(tempActiveAlert.getAlertMsg());
      tempActiveAlert.setEventType((byte) 0);
      if(tempActiveAlert.getAlertType() == 0)
      {
        if(alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
        {
          ArrayList<ActiveAlerts> alertList = alertActionManager.getHmCapacityActiveAlert().get(ruleId);
          alertList.add(tempActiveAlert);
        }
        else
        {
          ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
          alertList.add(tempActiveAlert);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, alertList);
        }
      }
      else if(tempActiveAlert.getAlertType() == 1)
      {
        if(alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))
        {
          ArrayList<ActiveAlerts> alertList = alertActionManager.getHmBehaviorActiveAlert().get(ruleId);
          alertList.add(tempActiveAlert);
        }
        else
        {
          ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
          alertList.add(tempActiveAlert);
          alertActionManager.getHmBehaviorActiveAlert().put(ruleId, alertList);
        }
      }

      alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();

      // write in alert history
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, ruleId);

      // update counter for alert type
      tempActiveAlert.setPreviousSeverity(tempActiveAlert.getSeverity());
      // previousSeverity has to be set first, because updateAlertAndCount zeroes the severity and
      // the counters move from previousSeverity to 0.
      updateAlertAndCount(tempActiveAlert);

      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      status = true;
      return status;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "forceClearCustomAlerts", "", "", "Exception - ", e);
      return status;
    }
  }

  /**
   * Zeroes the severity, adjusts the summary counters, notifies the client, then drops the alert
   * from its active list. Types other than 0 and 1 only get their severity zeroed.
   */
  private void updateAlertAndCount(ActiveAlerts tempActiveAlert)
  {
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "updateAlertAndCount", "", "", "Before Force Clear Cap ALert List size = " + alertExInfo.getActiveCapacityAlerts().size() + ", Beh ALert List size = " + alertExInfo.getActiveBehaviouralAlerts().size());
    tempActiveAlert.setSeverity((byte) 0);
    if(tempActiveAlert.getAlertType() == 0)
    {
      AlertUtility.updateCapacityAlertCounter(tempActiveAlert.getSeverity(), tempActiveAlert.getPreviousSeverity(), alertExInfo.getAlertSummary(), tempActiveAlert.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(tempActiveAlert);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveCapacityAlerts().remove(tempActiveAlert);
    }
    else if(tempActiveAlert.getAlertType() == 1)
    {
      AlertUtility.updateBehaviorAlertCounter(tempActiveAlert.getSeverity(), tempActiveAlert.getPreviousSeverity(), alertExInfo.getAlertSummary(), tempActiveAlert.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(tempActiveAlert);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(tempActiveAlert);
    }
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "updateAlertAndCount", "", "", "After Force Clear Cap ALert List size = " + alertExInfo.getActiveCapacityAlerts().size() + ", Beh ALert List size = " + alertExInfo.getActiveBehaviouralAlerts().size());
  }

  /**
   * Maps 3, 2 and 1 to Critical, Major and Minor. Every other value, including 0, gives "Normal".
   */
  private String getSeverityInString(byte severity)
  {
    String strSeverity = "Normal";
    if(severity == 3)
    {
      strSeverity = "Critical";
    }
    else if(severity == 2)
    {
      strSeverity = "Major";
    }
    else if(severity == 1)
    {
      strSeverity = "Minor";
    }
    return strSeverity;
  }

  /**
   * Activates the selected inactive rules that have at least one condition on. Rules already
   * active, or inactive with both conditions off, are skipped. Selected ids must parse as valid
   * indexes into arrAlertRules; a bad id throws out of the method and leaves the remaining rules
   * untouched.
   */
  private void activateRule(RuleDTO ruleObj, byte operation, String strName)
  {
    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "ActivateRule", "", "", "operation type is " + operation);
    long startTime = System.currentTimeMillis();

    // The temporary moving-graph map must exist before getPerVectorListForRule runs, and it is
    // dropped at the end of the method.
    createTmpMovingGraphDataMap();

    //this is the array of rules which are selected among all the rules
    String[] arrSelectedRules = ruleObj.getSelectedRuleIds();

    for(int i = 0; i < arrSelectedRules.length; i++)
    {
      AlertRule rule = arrAlertRules[Integer.parseInt(arrSelectedRules[i])];
      if(rule.isInActive() && !rule.isCapacityCondition() && !rule.isBehaviorCondition())
      {
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "If the Rule is active but no alert type is there");
      }
      else if(!rule.isInActive())
      {
        //The rule is already activated
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "Rule :" + rule.getRuleName() + " is already active so continue");
      }
      else 
      {
        if(rule.isCapacityCondition() || rule.isBehaviorCondition())//if both alert type are off then avoid creattion of vector list for this rule
        {
          if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "If both the alerts are on,create vectorList for Rule: " + rule.getRuleName());

          if(rule.isBehaviorCondition())//behaviour condition is on
          {
            // Baseline reference counting is done only when the product is not "NS". For other
            // products it takes an index and increments the count, then turns off the baseline's
            // active mode.
            if(!(strProductName.equals("NS")))//if not Netstorm then...
            {
              rule.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(rule.getRuleID(),rule.getBehaviorBaselineName()));
              baselineContainer.setActiveModeStatus(false, rule.getRuleID());
            }
          }
          getPerVectorListForRule(rule);
        }
        // Set even when no vector list was built, so that a later call treats the rule as already
        // active.
        rule.setInActive(false);
        //saving this activation info to AlertHistory file
        if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "activateRule", "", "", "Saving this info the Alert History");
        // Activation is recorded with status 4; inactivation below uses status 5.
        ActiveAlerts tempActiveAlert = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 4);
        tempActiveAlert.setRuleName(rule.getRuleName());
        tempActiveAlert.setRuleId(rule.getRuleID() + "");
        tempActiveAlert.setBaselineName(rule.getBehaviorBaselineName());
        tempActiveAlert.setInstance(rule.getVectorName());
        tempActiveAlert.setAlertMsg("Rule is Activated by user " + strName + ". " + rule.getRuleDescription());
        // History is flushed per rule, so rules activated before a failure stay recorded.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);
        alertDBHistoryObj.writeAlertHistory();
      }
    }

    printLocalMapAndMGDSize("activateRule");
  
    // Only non-null during activateRule.
    tempMovingGraphDataMap = null;

    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "activateRule", "", "", "Method End. Total time to activate selectd rule = " + (System.currentTimeMillis() - startTime) + "(ms).");
  }

  /**
   * Inactivates the selected active rules that have a condition on: their moving-graph data is
   * deleted and, for behaviour rules, the baseline is put back into active mode for every product.
   * Selected ids must be valid indexes into arrAlertRules.
   */
  private void inActivateRule(RuleDTO ruleObj, byte operation, String strName)
  {
    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "inActivateRule", "", "", "operation type is " + operation);
    //InActivate the selected rules
    String[] arrSelectedRules = ruleObj.getSelectedRuleIds();

    for(int i = 0; i < arrSelectedRules.length; i++)
    {
      AlertRule rule = arrAlertRules[Integer.parseInt(arrSelectedRules[i])];

      if(AlertSetting.alertDebugLevel > 3)Log.debugLogAlways(className, "inActivateRule", "", "", "Iterating Rule " + rule.getRuleName() + " CapacityCondition :" + rule.isCapacityCondition() + " Behavior condition :" + rule.isBehaviorCondition());

      if(rule.isInActive() || (!rule.isCapacityCondition() && !rule.isBehaviorCondition()))
      {
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "Rule is already inactive or if both of its alert types are off");
      }
      else 
      {
        if(rule.isCapacityCondition() || rule.isBehaviorCondition())
        {
          if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "either of capacity condition or behaviour condition is on,deleting the MGD(Moving Graph Data)");
          //either of capacity condition or behavior condition is on...
          deleteOldVector(rule, null);
          if(rule.isBehaviorCondition())
          {
            if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "Going to Inactive BaselineData.");
            baselineContainer.setActiveModeStatus(true, rule.getRuleID());
          }
        }

        // Set after the vectors are deleted, so that a later activation rebuilds them.
        rule.setInActive(true);

        //saving this inactivation info to AlertHistory file
        if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "inactivateRule", "", "", "Saving this info the Alert History");
        ActiveAlerts tempActiveAlert = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 5);
        tempActiveAlert.setRuleName(rule.getRuleName());
        tempActiveAlert.setRuleId(rule.getRuleID() + "");
        tempActiveAlert.setBaselineName(rule.getBehaviorBaselineName());
        tempActiveAlert.setInstance(rule.getVectorName());
        tempActiveAlert.setAlertMsg("Rule is InActivated by user " + strName + ". " + rule.getRuleDescription());
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);
        alertDBHistoryObj.writeAlertHistory();
      }
    }
  }
 
 
 /**
  * Moves rules off prevTierName: for each rule that qualifies, vectors whose rule info is bound to
  * that tier are removed along with their baseline tier data. The tier config is then swapped in
  * loadTierMap, and structures are built for newTierName.
  */
 private void editLoadTierFromBaselineConfig(String prevTierName,String newTierName,short totalBucket, LoadTierConfiguration loadTierConfig)
 {

   if(AlertSetting.alertDebugLevel > 1)
     Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Method called. prevTierName = "+ prevTierName + ", newTierName = " + newTierName + ", totalBucket = " + totalBucket);

   try
   {
	  RuleInfo prevTierRuleInfo = new RuleInfo();  

	  for(int aRule = 0; aRule < arrAlertRules.length; aRule++)
	  {
	    AlertRule alertRuleObj = arrAlertRules[aRule];
	    if(alertRuleObj == null)
	      continue;

	    byte isLoadBase = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
	    if(AlertSetting.alertDebugLevel > 2)
	      Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","RuleId = " + alertRuleObj.getRuleID() + ", isLoadBase = " + isLoadBase);

	    // Only rules for which isValidRuleForLoadBased returns 0 go on. A result of 1 and every
	    // other value are skipped, each with its own log message.
	    if(isLoadBase == 1)
	    {
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Rule is Load Baseline but product " + strProductName + ", is not supported to be used Load Baseline.");
	      continue;
	    }

	    if(isLoadBase != 0)
	    {
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Rule is not Load Baseline. RuleName = " + alertRuleObj.getRuleName());
	      continue;
	    }

	    ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList();
	    if(alertRulePerVectorList == null)
	    {
	      if(AlertSetting.alertDebugLevel > 3)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","No vector present in rule. Rule id = " + alertRuleObj.getRuleID());
	      continue;
	    }

	    // Only the rule ID is set before the lookup, so matching in indexOf goes through
	    // RuleInfo.equals.
	    prevTierRuleInfo.setRuleID(alertRuleObj.getRuleID());

	    // Iterate backwards because matching vectors are removed from the list
	    for(int vIndex = alertRulePerVectorList.size() - 1; vIndex >= 0; vIndex--)
	    {
	      if(!alertRulePerVectorList.get(vIndex).getTier().equals(prevTierName))
	        continue;

	      int movingIndex = alertRulePerVectorList.get(vIndex).getMovingIndex();
	      if(movingIndex == -1)
	        continue;

	      MovingGraphData movingGraphData = arrMovingGraphData.get(movingIndex);
	      ArrayList<RuleInfo> arrRuleInfo = movingGraphData.getALRuleInfo();
	      int rIndex = arrRuleInfo.indexOf(prevTierRuleInfo);
	      if(rIndex <= -1)
	        continue;

	      prevTierRuleInfo = arrRuleInfo.get(rIndex);
	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Before removing prevTierName -" + prevTierName + ",rIndex = " + rIndex + ", Rule Info Object in per vector = " + prevTierRuleInfo + "\n from arrRuleInfo = " + arrRuleInfo);

	      // A vector on the old tier is dropped only when its rule info is itself bound to that
	      // tier. Otherwise the vector and its info stay.
	      if(prevTierRuleInfo.getLoadTierName().equals(prevTierName))
	      {
	        baselineContainer.deleteBaselineTierData(aRule, prevTierName);
	        arrRuleInfo.remove(rIndex);
	        // Once the last rule info is gone, the moving graph data is reset.
	        if(arrRuleInfo.size() == 0)
	          movingGraphData.resetMGD();

	        if(alertRuleObj.isBehaviorCondition())
	        {
	          if(AlertSetting.alertDebugLevel > 1)
	            Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Going to decrement Behavior Counter.");
	          // Must run before the vector is removed below, because the vector is fetched again
	          // by vIndex from the same list.
	          deleteBehaviouralAlertAndCounter(alertRulePerVectorList.get(vIndex), (byte)7);
	        }
	        alertRulePerVectorList.remove(vIndex);
	      }

	      if(AlertSetting.alertDebugLevel > 2)
	        Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","After removing, Rule Info from arrRuleInfo = " + arrRuleInfo);
	    }
	  }

	  if(AlertSetting.alertDebugLevel > 1)
	    Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","Going to remove. Before Removing Tier - " + prevTierName + " from loadTierMap = " + loadTierMap);

	  // Removing before putting keeps the entry when a tier is edited in place. If prevTierName
	  // equals newTierName, the put restores it under the same key with the new configuration.
	  loadTierMap.remove(prevTierName);
	  loadTierMap.put(newTierName, loadTierConfig);

	  if(AlertSetting.alertDebugLevel > 1)
	    Log.debugLogAlways(className ,"editLoadTierFromBaselineConfig", "", "","After Adding New Tier -" + newTierName + " from loadTierMap = " + loadTierMap);

	  // Reached only after loadTierMap holds the new tier, and only if no rule threw an exception.
	  addLoadTierStructure(newTierName, totalBucket);
   }
   catch(Exception ex)
   {
	  // The exception is logged and not rethrown. Changes already made to earlier rules stay in
	  // place.
	  Log.stackTraceLog(className ,"editLoadTierFromBaselineConfig", "", "","Exception: ", ex);
   }
 }

  private void resetDSOnChangeDefaultBaseline (String tierName)
  {
    if(AlertSetting.alertDebugLevel > 1)

      Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Method Called.");

    try
    {
      RuleInfo ruleInfo = new RuleInfo();
     
      for(int aRule = 0; aRule < arrAlertRules.length; aRule++)
      {
          AlertRule alertRuleObj = arrAlertRules[aRule];
           if(alertRuleObj == null || !alertRuleObj.getBehaviorBaselineName().equals("Default Baseline"))
            continue;
          
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "", "Rule = "+alertRuleObj + ", is using Default Baseline.");

            // The rule is pointed at the current default baseline index before its old baseline
            // data is deleted.
            alertRuleObj.setBaselineConfigIdx(baselineContainer.getDefaultBaselineIdx());
          baselineContainer.deleteBaselineData(aRule);

          // For threshold type 0 the work stops after the baseline reset, and no moving graph
          // structures are rebuilt.
          if(alertRuleObj.getThreshType() == 0)
          {
            if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Thread type is Average, so no need to create MGD fro rule - "+alertRuleObj.toString());
            continue;
          }
        
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Rule Info "+alertRuleObj.toString());
  
          if(alertRuleObj.isInActive() || (! alertRuleObj.isBehaviorCondition()))
          {
            if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Capacity and Behavioural both alert are disable");
            continue;
          }
          
          
            ruleInfo.setRuleID(alertRuleObj.getRuleID());
            
            ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList();
            
            if(alertRulePerVectorList == null)
            {
              if(AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","No vector present in rule.");
              continue;
            }
            
            byte isLoadBase = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","isLoadBase = "+ isLoadBase);
            
            // Results 0 and 1 share the normal-baseline path. Any other value goes to load-index
            // handling.
            if((isLoadBase == 0) || (isLoadBase == 1))
            {
              createStructureForNormalBaseline(alertRulePerVectorList, alertRuleObj, aRule, ruleInfo);
            }
            else  // Load Index 
            {
              createStructureForLoadIndexBased(alertRulePerVectorList, alertRuleObj, aRule, ruleInfo);
            }
      }
    }
    catch (Exception e)
    {
 
      Log.errorLog(className ,"resetDSOnChangeDefaultBaseline", "", "", "Exception - "+e.getMessage());
    }
  }

  private void createStructureForNormalBaseline(ArrayList<AlertRulePerVector> alertRulePerVectorList,
      AlertRule alertRuleObj,int aRule,RuleInfo ruleInfo)
  {
    if(AlertSetting.alertDebugLevel > 1)
    
      Log.debugLogAlways(className ,"createStructureForNormalBaseline", "", "","Method called. ruleId = "+aRule+", RuleInfo = " + ruleInfo);
    try
    {
      AlertRulePerVector alertRulePerVector = null;
      ArrayList<RuleInfo> arrRuleInfo = null;
      

        for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
        {
            alertRulePerVector = alertRulePerVectorList.get(vIndex);
            
            if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
            {
              arrRuleInfo = arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo();
              int rIndex = arrRuleInfo.indexOf(ruleInfo);
              if(rIndex <= -1)
                continue;
              ruleInfo = arrRuleInfo.get(rIndex);
              for(int lpvIndx = 0; lpvIndx < ruleInfo.getAlIoadMetricIndex().size(); lpvIndx++)
              {
                // Decrement Ref Count
               loadTierMap.get(ruleInfo.getLoadTierName()).getAlLoadPerVector().get(ruleInfo.getAlIoadMetricIndex().get(lpvIndx)).decRefCount();
               // The tier's rule count drops once per load metric index, not once per rule: a rule
               // info with three indexes lowers it by three. A tier missing from loadTierMap
               // throws here, and the catch ends the whole loop.
               loadTierMap.get(ruleInfo.getLoadTierName()).decRuleRefCount();
              }
              ruleInfo.resetDefaultValue();
            }
        }
       // Runs once per rule, after every vector's rule info has been reset. The day type and hour
       // are then taken from the current time.
       baselineContainer.getBaselineIdxIncRefCount(aRule, alertRuleObj.getBehaviorBaselineName());
       baselineContainer.setCurrentDayTypeAndHour(aRule, System.currentTimeMillis());
    }
    catch(Exception ex)
    {
      Log.errorLog(className ,"createStructureForNormalBaseline", "", "", "Exception - "+ex.getMessage());
    }
  }
  
  
  
  
  private void createStructureForLoadIndexBased(ArrayList<AlertRulePerVector> alertRulePerVectorList,
      AlertRule alertRuleObj,int aRule,RuleInfo ruleInfo)
  {
    if(AlertSetting.alertDebugLevel > 1)
    
    Log.debugLogAlways(className ,"createStructureForNormalBaseline", "", "","Method called. ruleId = "+aRule+", RuleInfo = " + ruleInfo);
    
    try
    {
      AlertRulePerVector alertRulePerVector = null;
      ArrayList<RuleInfo> arrRuleInfo = null;
      MovingGraphData movingGraphData  = null;
      ArrayList<String> alUsedTierList = new ArrayList<String>();

        for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
        {
            alertRulePerVector = alertRulePerVectorList.get(vIndex);
            
            if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
            {
              movingGraphData = arrMovingGraphData.get(alertRulePerVector.getMovingIndex());
              arrRuleInfo = movingGraphData.getALRuleInfo();
              int rIndex = arrRuleInfo.indexOf(ruleInfo);
              if(rIndex > -1)
            {
              ruleInfo = arrRuleInfo.get(rIndex);
              LoadTierConfiguration loadTierConfig = loadTierMap.get(ruleInfo.getLoadTierName());
              if(loadTierConfig == null)
              {
                // A rule that also has a capacity condition keeps its info in the moving graph
                // data even when its load tier no longer exists.
                if(alertRuleObj.isCapacityCondition()== false) // if both true, then dont delete this ruleInfo
                {
                  arrRuleInfo.remove(rIndex);
                  if(arrRuleInfo.size() == 0)
                  {
                    movingGraphData.resetMGD();
                  }
                }
                continue;
              }
              
              // The last argument is the number of distinct tiers seen before this vector. For
              // vectors on tiers A, A, B it is 0, 1, 1. It is cast to byte, so past 127 tiers the
              // value wraps negative.
              ruleInfo = getLoadBaseTierIndexClone(true,ruleInfo, alertRuleObj.getRuleID(), (byte)alUsedTierList.size());
              
              if(! alUsedTierList.contains(alertRulePerVectorList.get(vIndex).getTier()))
                alUsedTierList.add(alertRulePerVectorList.get(vIndex).getTier());
            }
            if(AlertSetting.alertDebugLevel > 2)  
              Log.debugLogAlways(className ,"resetDSOnChangeDefaultBaseline", "", "","Going to decrement alertCounter for -"+alertRulePerVectorList.get(vIndex).getVectorName());
          // Called for every vector that has a moving index, whether or not this rule's info was
          // found there. Only the missing-tier branch above skips it.
          deleteBehaviouralAlertAndCounter(alertRulePerVectorList.get(vIndex), (byte)7);
            }
        }
        
        if(alertRuleObj.isBehaviorCondition() && (! strProductName.equals("NS")) )
            alertRuleObj.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(alertRuleObj.getRuleID(), alertRuleObj.getBehaviorBaselineName()));
        
        // Receives the tiers in the order they were first seen, which matches the counts passed to
        // getLoadBaseTierIndexClone.
        baselineContainer.createBDForMappedTier(alUsedTierList,alertRuleObj.getRuleID(), false);
    }
    catch(Exception ex)
    {
      Log.errorLog(className ,"createStructureForNormalBaseline", "", "", "Exception - "+ex.getMessage());
    }
  }

  
  
  private void onGDFChangeForRule(int ruleIndex)
  {
    if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className ,"onGDFChangeForRule", "", "","ruleId = " + ruleIndex);
   
    long ts1 = System.currentTimeMillis();
    try
    {

    AlertRule alertRuleObj = arrAlertRules[ruleIndex];
    boolean isLoadBase = false;
    
    // A result of 2 selects load-index handling. Those rules skip marking invalid vectors here and
    // skip resetLoadVectorIndexInMoving below.
    if(isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName()) == 2) { // If load index then no need to mark invalid vectors here
      isLoadBase =  true;
    } else {
      markInvalidVectorAndLoadNewVector(true, ruleIndex) ;
    }
  if(alertRuleObj.getGraphType() == 2) // Derived graph
  {
    onGDFChangeForDerived(ruleIndex);
    // This return still runs the finally block, so the maintenance map is rebuilt for derived
    // graphs too. The total-time log at the end is skipped.
    return;
  }
    
    ArrayList<AlertRulePerVector> alertRulePerVectorList = alertRuleObj.getAlertRulePerVectorList(); 
    
    long ts  = System.currentTimeMillis();
    for(int vIndex = 0; vIndex < alertRulePerVectorList.size(); vIndex++)
    {
      AlertRulePerVector alertRulePerVector = alertRulePerVectorList.get(vIndex);
        if(alertRulePerVector == null)
          continue;
      if(alertRulePerVector.getMovingIndex() >  -1) // Graph entry exists against this vector
      {
        GraphUniqueKeyDTO uniqueKeyForGraphWithOldTopIndexForUI = arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getGraphUniqueKeyDTO();
        int newGraphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(uniqueKeyForGraphWithOldTopIndexForUI);
        // Read before the key is passed to setGraphDataFormulaAndDataTypeIndex with the new index.
        // The check below therefore compares against the index held before this GDF change.
        int oldGraphDataIndex = uniqueKeyForGraphWithOldTopIndexForUI.getGraphDataIndex();
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, uniqueKeyForGraphWithOldTopIndexForUI, newGraphDataIndex);
        
        if(! isLoadBase)
        {
          resetLoadVectorIndexInMoving(true,arrMovingGraphData.get(alertRulePerVector.getMovingIndex()), oldGraphDataIndex, newGraphDataIndex, ruleIndex);
        }
        // Iff Once graph found from graph index --> Later it is disabled(Not defined)
        if(newGraphDataIndex < 0 && oldGraphDataIndex >= 0)
        {
          for(int r =0; r < arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo().size(); r++)
          {
            removeRuleIDFromMGD(true, alertRulePerVector.getMovingIndex(), arrMovingGraphData.get(alertRulePerVector.getMovingIndex()).getALRuleInfo().get(r).getRuleID());  
          }
        }
      }

    }//per vector map loop end
    
      
       if((AlertSetting.alertProfilingLogLevel > 0) ) 
        Log.debugLogAlways(className ,"onGDFChangeForRule", "", "","Total time to loop through per vector = "+ (System.currentTimeMillis() - ts) + " ms., total vector = "+ alertRulePerVectorList.size());

    /******** Code for picking Vector for Group and graph Combination from current report ********/
	    if( (alertRuleObj.getGraphType()== 0) && (alertRuleObj.getThreshType() != 0) && (alertRuleObj.getAlertRulePerVectorList() != null || alertRuleObj.getVectorMode() > 0) )
	    {
	      if(AlertSetting.alertDebugLevel > 0)
	        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","Rule = "+ alertRuleObj );
			    String arrTemp[] = getVectorListByGroupGraphID(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), alertRuleObj.getAlVectorList(), alertRuleObj.getVectorMode());
			    if(arrTemp == null)
			    {
			      if(AlertSetting.alertDebugLevel > 0)
			        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","arrTemp is null.");
            // Returning here still runs the finally block.
            return;
			    }
			    addNewVector(alertRuleObj, arrTemp);
	    }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className ,"onGDFChangeForRule", "","","Exception -", ex);
    }
    finally
    {
        // Runs on every exit, including early returns and caught exceptions. The maintenance map
        // is rebuilt from the bad time data for the current date whenever alertMode is 1 or more.
        if(alertMode >= 1)
        {
            maintenanceTimeMap.clear(); 
            long currTS = System.currentTimeMillis();
            updateMaintenanceTimeMap(AlertUtility.getDateTS(currTS), alertSettingObj.getBadTimeData(), false); 
        }
    }
    

    if((AlertSetting.alertProfilingLogLevel > 0) ) 
        Log.debugLogAlways(className ,"onGDFChangeForRule", "","","Total time taken on GDF change for rule - "+ (System.currentTimeMillis()- ts1)+" ms.");
  }

  /**
   * Rebuilds moving and baseline data from the last cached data packet; any exception is logged
   * and the method returns without rethrowing.
   */
  private void readFromRTGAndCache(CreateBaselineData createBaselineDataObj) {
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "readFromRTGAndCache", "", "", "method called.");
    
    try {
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
             
      // Appending "" turns the numeric partition and version into the string keys the cache lookup
      // takes.
      String partitionName = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName() + "";
      String partitionFileVersion = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion() + "";
      
      // graphNamesObj must be set for the current partition and version before the load metric and
      // moving data structures are built below.
      graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionName, partitionFileVersion);
      
      CavLogger.log(20000, className, "readFromRTGAndCache","Cache partition= "+ partitionName + ", partitionFileVersion= "+partitionFileVersion +
                    ", GraphName patition= "+ graphNamesObj.getPartitionName()+", gdfVersion= " +graphNamesObj.getGdfVersion() + 
                    ", graphName interval= "+graphNamesObj.getGDFHeader().getProgressInterval()+", cache interval= "+ testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval());
    
      createLoadMetricStructure();
      
      // Compute Maintenance time map for all rules
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);

      prevProgressInterval = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval();
      // The cast applies before the division, and the value is in milliseconds; 10000 gives 10
      // seconds, and anything under 1000 gives 0.
      intervalInSecs = (int)prevProgressInterval/1000;
      
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "readFromRTGAndCache", "", "", "Tomcat is restart now. So creating MGD structure. intervalInSecs = " + intervalInSecs);
      }
      
      createMovingAndBaselineDataStructure(); // create Datastructure
      
      // read data from start time up to the previous hour
      readBaselineData(null, createBaselineDataObj, createBaselineDataObj.getStartTSToReadData(), BaselineUtility.getPrevHrTimeStamp(0), -1, (byte)-1);
      // The container is saved only after the read succeeds; an exception skips the save and is
      // only logged.
      baselineContainer.saveBaselineContainer();
    } catch (Exception e) {
      Log.errorLog(className, "readFromRTGAndCache", "", "", "Exception in generating data on tomcat restart." +e.getMessage());
    }
  }
  
  private void createHistoryFile(data testRunInfo, long epocTimestampDiff)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "createHistoryFile", "", "", "Method called. Epoc time from test tun data " + epocTimestampDiff);
    //get partition name
    currPartitionNum = testRunInfo.getPartitionFileName();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "createHistoryFile", "", "", "currPartitionNum " + currPartitionNum);
    
    String partitionName = "";
    
    // A partition number of 0 or below adds no partition directory to the history path.
    if (currPartitionNum > 0) partitionName = testRunInfo.getPartitionFileName() + "/";
    
    alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR"+testRunInfo.getTestRun(), partitionName, epocTimestampDiff);
    
    // These static fields are shared by every AlertActionLogger user in the process.
    AlertActionLogger.trNumber = testRunInfo.getTestRun();
    AlertActionLogger.partitionName = currPartitionNum;
    AlertActionLogger.epochTimeStamp = epocTimestampDiff;
  }
  
  // method called on start of test
  private synchronized void onNewTestRun(data testRunInfo)
  {
    try {
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Method called. New test started. Test Run Number = " + testRunInfo.getTestRun());
      // The interval arrives in milliseconds; 10000 becomes 10 seconds.
      intervalInSecs = (int)testRunInfo.getInterval()/1000;
    
      testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      graphNamesObj = testRunDataObj.graphNames;

      if(AlertSetting.alertDebugLevel > 0)  
        Log.debugLogAlways(className, "onNewTestRun", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", testRunNum = " + testRunNum + ", nsListener.getPrimaryRunningTR() = " + nsListener.getPrimaryRunningTR());

      alertInfoHistory.reset();
      
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Test is not running in continous mode. so need to recreate Baseline Data.");

      // Structures are rebuilt when an earlier run left an interval and a test run number, when
      // alertMode is below 1, or when neither RTG read flag is set; otherwise the data built by
      // readFromRTGAndCache is kept.
      if((prevProgressInterval>0 && testRunNum > 0) || (alertMode < 1) || (isReadFromRTG == false && isReadFromAggrRTG == false))
      {
        arrMovingGraphData.clear();
        createMovingAndBaselineDataStructure();
      }

      alertGenerator.setTestRunNum(nsListener.getPrimaryRunningTR());
      alertActionManager.onNewTestRun();
      
      // testRunNum is updated only after every earlier step succeeds, so a failed start keeps the
      // previous number.
      this.testRunNum = testRunInfo.getTestRun();
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Method End.");
    }catch (Exception e) {
      Log.stackTraceLog(className, "onNewTestRun", "", "", "Exception - ", e);
      return;
    }
    finally
    {            
      // This runs even after the catch returns, so the maintenance map is rebuilt for alertMode 1
      // and above even when setup fails.
      if(alertMode >= 1)
      {
        maintenanceTimeMap.clear();
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);
      }
    }
  }
  
  private void markInvalidVectorAndLoadNewVector(boolean isCallFromGrapName, int ruleId)
  {
    // The local name shadows the field, so logs use this.className as the class and this value as
    // the method.
    String className = "markInvalidVectorAndLoadNewVector";
    
    long st = System.currentTimeMillis();
    
    try
    {
      // Load vector handling applies only when alertMode is above 1.
      if(alertMode <= 1)
         return;
      
      // For a rule, only the tiers with non-null baseline data for that rule are reset; otherwise
      // every tier in loadTierMap is.
      if(isCallFromGrapName)
      {
        ArrayList<String> tierList = baselineContainer.getNonNULLTierFromBaselineData(ruleId);
        
        for (String tierName : tierList)
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(this.className, className, "", "", "Called for rule: tierName = " + tierName + ", isGDFChangeForRule = " + isCallFromGrapName);

           resetGIndexInLTOnGDFChange(tierName);
        }
        
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, isCallFromGrapName, tierList);
      }
      else
      {
        for (String tierName : loadTierMap.keySet())
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(this.className, className, "", "", "tierName = " + tierName + ", isGDFChangeForRule = " + isCallFromGrapName);

          resetGIndexInLTOnGDFChange(tierName);
        }
          
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, false, null);
      }
      
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, className, "", "", "Total time taken - " + (System.currentTimeMillis()-st) + " ms.");
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, className, "", "", "Exception for rule - " + ruleId, e);
    }

  }
  
  private void resetGIndexInLTOnGDFChange(String tierName)
  {
    String className = "resetGIndexInLTOnGDFChange";
    
    LoadTierConfiguration loadTierConfiguration = loadTierMap.get(tierName);
    
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, className, "", "", "loadTierConfiguration = " + loadTierConfiguration);
    
    ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
    
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, className, "", "", "Total Number of Graphs = " + alLoadPerVector.size());
    
    if(alLoadPerVector.size() == 1)
    {
      // Only the average bucket is present, so load the derived graphs
      baselineContainer.setDerivedGraphs(loadTierConfiguration, graphNamesObj, null, derivedDataProcessor, tierName);
    }
    else
    {
      // Index 0 is the average bucket, so the loop starts at 1 and recomputes the graph data index
      // of each other vector against the current graph names.
      for (int i = 1; i < alLoadPerVector.size(); i++)
      {
        LoadPerVector loadPerVector = alLoadPerVector.get(i);
        
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(this.className, className, "", "", "loadPerVector = " + loadPerVector);

        GraphUniqueKeyDTO graphUniqueKeyDTO = loadPerVector.getGraphUniqueDTO();
        
        int graphIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO,graphIndex);
      }
    }
  }
  
  /**
   * Re-points the load metric indices of rules on a moving graph after its graph data index
   * changes, adjusting reference counts on the tier's vectors.
   */
  private void resetLoadVectorIndexInMoving(boolean isCallFromRule, MovingGraphData movingGraphData, int previndex, int g_index, int ruleId)
  {
    String className = "resetLoadVectorIndexInMoving";
    
    if(AlertSetting.alertDebugLevel > 0) 
      Log.debugLogAlways(this.className, className, "", "", "movingGraphData = " + movingGraphData + ", oldGraphDataIndex = " + previndex + ", newGraphDataIndex = " + g_index + ", isCallFromRule = " + isCallFromRule + ", ruleId = " + ruleId);
    
    long st = System.currentTimeMillis();
    
    try
    {
      if(alertMode <= 1)
         return;
      
      //get load tier name from the rule
      String tierName = null;
      // The first rule that names a load tier decides the tier for the whole graph.
      for (int loadTierIndex =0; loadTierIndex < movingGraphData.getALRuleInfo().size(); loadTierIndex++) 
      {
        if(movingGraphData.getALRuleInfo().get(loadTierIndex).getLoadTierName()!=null)
        {
          tierName = movingGraphData.getALRuleInfo().get(loadTierIndex).getLoadTierName();
          break;
        }
      }
      
      if(tierName == null)
      {
        if(AlertSetting.alertDebugLevel > 0) 
          Log.debugLogAlways(this.className, className, "", "", "No Behavior Rule is pointing to Graph = " + movingGraphData.getGraphUniqueKeyDTO() + ", so returning.");
        return;
      }
      
      // Get loadtier configuration from the load tier name
      LoadTierConfiguration loadTierConfiguration = loadTierMap.get(tierName);
      if(null == loadTierConfiguration)
      {
        if(AlertSetting.alertDebugLevel > 1) 
          Log.debugLogAlways(this.className, className, "", "", "No Details is found for Tier Name = " + tierName);
        return;
      }
      ArrayList<LoadPerVector> crossMetricVector = loadTierConfiguration.getAlLoadPerVector();
      
      ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
      
      if(AlertSetting.alertDebugLevel > 1) 
        Log.debugLogAlways(this.className, className, "", "", "loadTierName = " + tierName + ", alRuleInfo = " + alRuleInfo + "\nloadTierConfiguration = " + loadTierConfiguration);
      
      // A negative new index means the graph no longer resolves; references are released only if
      // it resolved before.
      if(g_index < 0)
      {
        if(previndex >= 0)
        {
          if(AlertSetting.alertDebugLevel > 0) 
            Log.debugLogAlways(this.className, className, "", "", "Going to decrement all Load Metric Vectors Counter this graph is pointing.");
          
          for (int i =0; i < alRuleInfo.size(); i++)
          {
            RuleInfo info = alRuleInfo.get(i);
            
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "ruleInfo = " + info);

            // A ruleId of -1 releases every rule on the graph whatever isCallFromRule says;
            // otherwise only the matching rule is released and the loop stops after it.
            if((isCallFromRule && info.getRuleID() == ruleId) || ruleId == -1)
            {
              ArrayList<Integer> alIoadMetricIndex = info.getAlIoadMetricIndex();
              
              // Each metric index releases one reference on its vector and one on the tier's rule
              // count, keeping the two counts in step before the list is cleared.
              for (int j = 0; j < alIoadMetricIndex.size(); j++)
              {
                (crossMetricVector.get(alIoadMetricIndex.get(j))).decRefCount();
                loadTierConfiguration.decRuleRefCount();
              }
              
              alIoadMetricIndex.clear();
              
              if(info.getRuleID() == ruleId)
                break;
            }
          }
        }
      }
      else
      {
        for (int i = 0; i < alRuleInfo.size(); i++)
        {
          RuleInfo info = alRuleInfo.get(i);
          // rules without a load tier are not load based, so skip them
          if(info.getLoadTierName() == null)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "Rule is Behavior but not Load Based so continuing... \n ruleInfo = " + info);
            
            continue;
          }
          
          if(isCallFromRule && info.getRuleID() != ruleId)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "RuleInfo is not valid for ruleId = " + ruleId + "\n ruleInfo = " + info);
            continue;
          }
          
          int index = baselineContainer.indexOfBaselineTier(tierName, info.getRuleID());
          
          if(index == -1)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "Baseline Tier Data Index is -1 so continuing... \n ruleInfo = " + info);
            continue;
          }
          
          setIndexForRuleInfoAndLoadVectorCopy(loadTierConfiguration, movingGraphData.getGraphUniqueKeyDTO(), info, tierName, (byte)index);
          ArrayList<Integer> alIoadMetricIndex = info.getAlIoadMetricIndex();
          
          int sizeRuleIDs = alIoadMetricIndex.size();
          
          if(AlertSetting.alertDebugLevel > 0) 
            Log.debugLogAlways(this.className, className, "", "", "Size Of Rule ID List = " + sizeRuleIDs + "\n ruleInfo = " + info);
          
          if(sizeRuleIDs == 1)
          {
            if((alIoadMetricIndex.get(0)) == 0)
            {
              if(AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(this.className, className, "", "", "Pointing to Average Bucket so returning.");
              // This return leaves the whole method, so later rules in the list and the profiling
              // log are skipped once a rule points only at the average bucket.
              return;
            }
            else
            {
              if((crossMetricVector.get(alIoadMetricIndex.get(0))).getGraphUniqueDTO().getGraphDataIndex() < 0)
              {
                (crossMetricVector.get(alIoadMetricIndex.get(0))).decRefCount();
                // After this set, the get(0) on the next line reads the new value 0, so the
                // reference moves from the invalid vector to the average bucket and the counts
                // stay balanced.
                info.getAlIoadMetricIndex().set(0, 0);
                (crossMetricVector.get(alIoadMetricIndex.get(0))).addRefCount();
              }
            }
          }
          else
          {
            int isAllLoadMapVctorInvalid = 0;
            for (int j = 0; j < sizeRuleIDs; j++)
            {
              if(crossMetricVector.get(alIoadMetricIndex.get(j)).getGraphUniqueDTO() != null)
              {
                if (crossMetricVector.get(alIoadMetricIndex.get(j)).getGraphUniqueDTO().getGraphDataIndex() < 0)
                {
                  (crossMetricVector.get(alIoadMetricIndex.get(j))).decRefCount();
                  loadTierConfiguration.decRuleRefCount();
                  isAllLoadMapVctorInvalid++;
                  alIoadMetricIndex.remove(new Integer(j));
                }
              }
            }
            
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(this.className, className, "", "", "isAllLoadMapVctorInvalid = " + isAllLoadMapVctorInvalid);
            
            // fall back to the average bucket when the other vectors are invalid
            if(isAllLoadMapVctorInvalid == (sizeRuleIDs - 1))
            {
              // With three indices of which two are invalid, the count is 2, which equals 3 - 1,
              // so index 0 is added and the tier rule count is raised to match the decrements
              // above.
              alIoadMetricIndex.add(0);
              loadTierConfiguration.incRuleRefCount();
            }
          }
          
          // When called for one rule, only the first matching load based rule is processed.
          if(isCallFromRule)
            break;
        }
      }
      
      if(AlertSetting.alertProfilingLogLevel > 1)
        Log.debugLogAlways(this.className, className, "", "", "Total time to reset load vector index = " + (System.currentTimeMillis()-st) + " ms.");
      
    }
    catch (Exception exception) {
      Log.stackTraceLog(this.className, className, "", "", "Exception - ", exception);
    }
  }

  /**
   * Feeds one rule's vectors from a data packet into their moving graphs and, for behavior rules,
   * into the baseline. ruleID indexes arrAlertRules directly, so it must be within the array, and
   * an empty slot only logs and returns.
   */
  private void updateMovingSampleOnRTG(data msgData, boolean isPreviousPkt, int ruleID, byte isCallFromMaintenanceTime) {
    String src = "updateMovingSampleOnRTG";
    long timeBeforeFunc = System.currentTimeMillis();

    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, src, "", "", "readFromAggr = " + isPreviousPkt + ", ruleId = " + ruleID + ", msgData' Timestamp = " + new Date((long) msgData.getAbsTimeStamp()) + ", msgData = " + msgData + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);
    }
    AlertRule alertRuleObj = arrAlertRules[ruleID];
    if(alertRuleObj == null) {
      Log.debugLogAlways(className, src, "", "", "No rule is present for rule id = " + ruleID);
      return;
    }

    long msTS = 0;

    if (isPreviousPkt) {
      // A previous packet is treated as one second older, e.g. an abs timestamp of 1,000,000 ms
      // gives a sample time of 999,000 ms.
      msTS = (long) (msgData.getAbsTimeStamp() - 1000);
    } else {
      msTS = (long) msgData.getAbsTimeStamp();
    }
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, src, "", "", "Sample TS = " + new Date(msTS) + ", baselineContainer.getNextDayTS() = " + new Date(baselineContainer.getNextDayTS()));
    }
    // Runs once the sample reaches the next-day timestamp. The maintenance map is cleared and
    // rebuilt for that day, but only when alertMode is 1 or more.
    if (msTS >= baselineContainer.getNextDayTS() && alertMode >= 1) {//Once in a day
      maintenanceTimeMap.clear();//Reseting map before refilling it

      if (isCallFromMaintenanceTime == 0) {//For non-maintenance
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), false);
      } else if (isCallFromMaintenanceTime == 1) {//For maintenance and remove
        byte baselineTrendType = baselineContainer.getBaselineTrendType(ruleID);
        // Trend types 4 and 0 rebuild the map with the flag set; every other trend type leaves it
        // unset.
        if (baselineTrendType == 4 || baselineTrendType == 0) {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), true);
        } else {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), false);
        }
      } else {//When isCallFromMaintenanceTime is 2 for removing exclude from map or false
        // Only the value 2 sets the flag; any other value here leaves it unset.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), (isCallFromMaintenanceTime == 2));
      }
    }

    // Maintenance calls re-initialise the container at this sample time and reset the hour bucket
    // instead of advancing it sample by sample.
    if (isCallFromMaintenanceTime > 0) {
      baselineContainer.init(msTS);
      baselineContainer.setCurrentHourForBaselineConfig();//This is called to set the Current Hour Bucket for Baseline
    } else {
      baselineContainer.onNewSample(msTS, false, alertSettingObj.getAlertTestMode());
    }

    // This is for calculating load metric index
    if (isValidRuleForLoadBased(arrAlertRules[ruleID].isBehaviorCondition(), arrAlertRules[ruleID].getBehaviorBaselineName()) == 0 && loadTierMap != null && loadTierMap.size() > 0) {
      updateAndCalculateLoadMetricIndex(msgData);
    }
    RuleInfo ruleInfoObj = new RuleInfo();
    ruleInfoObj.setRuleID(ruleID);
    ArrayList<AlertRulePerVector> arrAlertRulePerVector = alertRuleObj.getAlertRulePerVectorList();

    if(arrAlertRulePerVector == null) {
      return;
    }
    boolean isAlreadyAddSample = false;
    for (int i = 0; i < arrAlertRulePerVector.size(); i++) {
      AlertRulePerVector alertRulePerVector = arrAlertRulePerVector.get(i);
      if (alertRulePerVector == null) {//Skip empty entries
        continue;
      }
      int mIndex = alertRulePerVector.getMovingIndex();
      if (mIndex <= -1) {
        continue;
      }

      // mIndex points into arrMovingGraphData; a negative index means the vector has no moving
      // graph.
      MovingGraphData objMovingGraph = arrMovingGraphData.get(mIndex);
      int graphDataRefCount = objMovingGraph.getALRuleInfo().size();
      if (graphDataRefCount <= 0) {
        if (AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, src, "", "", "Moving Data Graph DTO for" + objMovingGraph + " is not used. So skipping it");
        }
        continue;
      }

      // Samples in a maintenance hour are not added. A live rule in maintenance state 2 still
      // moves its baseline timestamp forward.
      if (AlertUtility.isMaintenanceTime(objMovingGraph.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap)) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "Rule name = " + alertRuleObj.getRuleName() + " is under maintenance so continuing...");
        }

        //For maintenance_state = 2, we will continue with BD stats
        if (arrAlertRules[ruleID] != null && arrAlertRules[ruleID].isInActive() == false && arrAlertRules[ruleID].getRuleMaintenanceState() == 2) {
          baselineContainer.setBaselineTS(msTS, ruleID);
        }
        continue;
      }

      DerivedGraphInfo derivedGraphInfo = objMovingGraph.getDerivedGraphInfo();
      if (derivedGraphInfo == null) {
        // A negative data index means the graph is missing from the current graph names, so it
        // cannot be read.
        if (objMovingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) {
          if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, src, "", "", "Graph Unit DTO is not longer valid. So skipping it");
          }
          continue;
        }
        //Aggregated graph state
        if (objMovingGraph.getGraphUniqueKeyDTO().getGraphState() == 2) {
          AlertUtility.getGraphStatsObjectGraphTypeDerived(objMovingGraph.getGraphUniqueKeyDTO(), graphNamesObj, graphStatsObj, msgData);
        } else {
          msgData.getGraphStats(objMovingGraph.getGraphUniqueKeyDTO(), graphStatsObj);
        }

        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "NORMAL GRAPH graphStatsObj = " + graphStatsObj);
        }
      } else {
        derivedDataProcessor.genSampleDataForDerived(graphNamesObj, derivedGraphInfo, msgData, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "DERIVED GRAPH graphStatsObj = " + graphStatsObj);
        }
      }
      // graphStatsObj is one shared object that each vector overwrites, so nothing from a previous
      // vector's values may be relied on here.
      graphStatsObj.setLastSample(msTS);
      // These are static fields, so each packet's interval applies to all BaselineUtility users.
      BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
      BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

      // The cumulative sample is taken before an empty or NaN value is replaced, so it sees the
      // raw value.
      objMovingGraph.addSampleForCum(graphStatsObj);

      if (TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue())) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "Value of sample is NaN, it is not valid. curr sample value = " + graphStatsObj.getGraphValue());
        }
        // An empty or NaN value becomes 0 with count 0 before it can reach the baseline.
        graphStatsObj.setGraphValue(0);
        graphStatsObj.setCount(0);
      }

      ArrayList<RuleInfo> arrRuleLoadeTierList = objMovingGraph.getALRuleInfo();
      // Looks up this rule among the rules using the graph. The stored entry then replaces the
      // local one, so its tier and bucket indexes are the ones used.
      int ruleIndex = arrRuleLoadeTierList.indexOf(ruleInfoObj);
      if (AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, src, "", "", "refCount = " + graphDataRefCount + " rule(s) are using of time window = " + objMovingGraph.getTimeWindow() + ", arrRuleLoadeTierList = " + arrRuleLoadeTierList);
      }
      if (ruleIndex > -1) {//Only an associated rule updates its baseline data
        ruleInfoObj = arrRuleLoadeTierList.get(ruleIndex);

        if (AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, src, "", "", "BD TS = " + baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS() + "Graph satat TS= " + graphStatsObj.getLastSample() + ", Rule Id - " + ruleInfoObj.getRuleID() + ", Rule Info = " + ruleInfoObj + ", Rule = " + arrAlertRules[ruleInfoObj.getRuleID()]);
        }
        if (!arrAlertRules[ruleInfoObj.getRuleID()].isBehaviorCondition()) {
          //Rule is not anonaly so continue with next sample
          continue;
        }
        //This samples already added to baseline
        if (isCallFromMaintenanceTime == 0 && (isAlreadyAddSample ? graphStatsObj.getLastSample() < baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS() : graphStatsObj.getLastSample() <= baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS())) {
          continue;
        }
        setBucketIndex(objMovingGraph, ruleInfoObj);

        if (!isAddLoadBaseline(arrRuleLoadeTierList, ruleIndex)) {
          continue;
        }

        baselineContainer.addSample(graphStatsObj, ruleInfoObj.getRuleID(), ruleInfoObj.getBaselineDataTierIndex(), ruleInfoObj.getBucketIndex(), isCallFromMaintenanceTime);
        isAlreadyAddSample = true;
      }

      if (AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, src, "", "", "Toatal number vector - " + arrAlertRulePerVector.size() + "\n After updating moving sample = " + objMovingGraph);
      }
    }
    if (AlertSetting.alertProfilingLogLevel > 0) {
      Log.debugLogAlways(className, src, "", "", "Toatal number vector - " + arrAlertRulePerVector.size() + "\n Total time taken for updating moving data for - " + (System.currentTimeMillis() - timeBeforeFunc) + " ms. Sample Time Stamp = " + new Date(msTS));
    }
  }

  @Override
  public void processDataPacket(data msgData, boolean isPreviousPkt, int ruleID, byte isCallFromMaintenanceTime) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "processDataPacket", "", "", "Method called. data - " + msgData + ", ruleId = " + ruleID + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);
    }

    // A ruleID of -1 means the packet goes to all rules rather than to one rule.
    if (ruleID == -1) {
      if (prevProgressInterval != msgData.getInterval()) {
        prevProgressInterval = msgData.getInterval();
      }
      updateMovingSample(msgData, true, isPreviousPkt, isCallFromMaintenanceTime);
    } else {
      updateMovingSampleOnRTG(msgData, isPreviousPkt, ruleID, isCallFromMaintenanceTime);
    }
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "processDataPacket", "", "", "Method end.");
    }
  }

  @Override
  public void resetGraphDataIdxOnGDFChange(GraphNames graphNamesObj, int ruleID) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "resetGraphDataIdxOnGDFChange", "", "", "Method called. graphNames - " + graphNamesObj + ", ruleId = " + ruleID);
    }
    // The new graph names are stored first, because the index reset below reads them.
    this.graphNamesObj = graphNamesObj;
    if (ruleID == -1) {
      onGDFChange(true);
    } else {
      onGDFChangeForRule(ruleID);
    }
  }

  @Override
  public void postProcess(int ruleID, byte isCallFromMaintenanceTime) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "postProcess", "", "", "Method called. Resetting graph Name Object and Indexes.");
    }
    testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
    // Packets are taken from the last packet timestamp onward. With none, the graph names and
    // indexes stay unchanged.
    Stack<data> dataPackets = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime((long) lastPktTS);
    if (dataPackets.size() == 0) {
      return;
    }
    long pNo = dataPackets.get(0).getPartitionFileName();
    // Graph names come from the partition and version of the first packet in the stack.
    graphNamesObj = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(pNo + "", dataPackets.get(0).getPartitionFileVersion() + "");
    if (ruleID == -1) {
      onGDFChange(true);
    } else {
      // The per-rule path refreshes the vector list before the rule is reset, so the reset sees
      // the current vectors.
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      onGDFChangeForRule(ruleID);
    }
  }

  public void setGraphNames(GraphNames graphNamesObj) {
    this.graphNamesObj = graphNamesObj;
  }

  public void setIntervalInSec(int intervalInSecs) {
    this.intervalInSecs = intervalInSecs;
  }

  public void loadAlertRuleFromFile(CreateBaselineData cbd) {
    arrAlertRules = loadAlertRules(cbd);
  }

  public void loadBaselineContainer() {
    baselineContainer = BaselineContainer.loadBaselineContainer();
  }

  public BaselineContainer getBaselineContainer() {
    return baselineContainer;
  }

  public int getRuleArrSize() {
    return ruleArrSize;
  }

  public void setStrProductName(String strProductName) {
    this.strProductName = strProductName;
  }

  public byte getAlertMode() {
    return alertMode;
  }

  public HashMap<Integer, ArrayList<Byte>> getmaintenanceTimeMap() {
    return maintenanceTimeMap;
  }

  public String[] getUniqueVectorListInGDF() {
    return uniqueVectorListInGDF;
  }

  /**
   * Method is created to generate the Custom Alert as per the given input. This alert creation happens on the basis of severity and status.
   * @param custmAlertObj custom alert input
   * @param customAlertResp response to fill
   * @return the filled response
   */
  public synchronized CustomAlertResponse generateEventForCustomAlert(CustomAlertDTO custmAlertObj,CustomAlertResponse customAlertResp)
  {
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className,"generateEventForCustomAlert","","", " Method called.");

    if (testRunNum < 0)
    {
      Log.errorLog(className,"generateEventForCustomAlert","","", "testRunNum is not available. so returning.");
      customAlertResp.getErrorMessage().append("Test Run Number is not available. so returning.");
      return customAlertResp;
    }

    ActiveAlerts activeAlerts = null;
    AlertExInfo alertInfo;

    byte severity = Byte.parseByte(custmAlertObj.getAlertSeverity());
    byte alertState = Byte.parseByte(custmAlertObj.getStatus());
    int sourceAlertId = Integer.parseInt(custmAlertObj.getAlertId());

    try
    {
      //Means this is not first time. It needs to be updated otherwise generating a new Alert.
      if(sourceAlertId != -1 && alertState != 1)
      {
	ConcurrentHashMap<String, String> sourceDetailsMap = externalAlertMappingObj.getSourceDetailsMap();

        int destAlertId = -1;

        if(sourceDetailsMap == null || sourceDetailsMap.size() == 0)
        {
          customAlertResp.getErrorMessage().append(
            "sourceDetailsMap is blank means Alert with specified source alertId : " + sourceAlertId + " does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
          return customAlertResp;
        }

        if(sourceDetailsMap != null)
        {
	  String sourceMapKey = externalAlertMappingObj.getSourceMapKey(custmAlertObj.getSourceIP(), custmAlertObj.getSourcePort());

	  destAlertId = externalAlertMappingObj.getDestAlertID(sourceMapKey, sourceAlertId);
        }

        if(destAlertId != -1)
          activeAlerts = getActiveAlertByAlertID(destAlertId, Byte.parseByte(custmAlertObj.getAlertType()));

        if(activeAlerts == null)
        {
          Log.errorLog(className,"generateEventForCustomAlert","","", "Alert with specified alertId : " + sourceAlertId + " does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try."); 
          customAlertResp.getErrorMessage().append("Alert with specified alertId:" + sourceAlertId + "does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
          return customAlertResp;
        }

        // If Status = Ended or Force Clear then clear the alert.
        if(alertState == 6 || alertState == 3)
        {
	  Log.debugLogAlways(className,"generateEventForCustomAlert","","", " activeAlerts for Ended or ForceClear = " + activeAlerts );

          activeAlerts.setEventStatus(alertState);

          boolean autoGenerated = false;

          if(forceClearCustomAlerts(activeAlerts, "", activeAlerts.getAlertType(), autoGenerated))
	  {
	    externalAlertMappingObj.removeMapEntry(destAlertId);
            saveActiveAlerts();
	  }

	  customAlertResp.setMessage("Alert with source alertId: " + sourceAlertId + " and destination AlertId: " + destAlertId  + " is successfully force cleared or Ended with severity:" + severity + " and status:" + alertState );
          Log.debugLogAlways(className,"generateEventForCustomAlert","","","Alert with source alertId: " + sourceAlertId + " and destination AlertId: " + destAlertId  + " is successfully force cleared or Ended with severity:" + severity + " and status:" + alertState );

          AlertUtility.setAlertResponse(customAlertResp, activeAlerts);
          return customAlertResp;
	}

        // Handle to upgrade or downgrade the alert.
        if(alertState == 4 || alertState == 5)
        {
          // Severity must rise for an upgrade and fall for a downgrade.
          if((severity > activeAlerts.getSeverity() && alertState == 4)
              || (severity < activeAlerts.getSeverity() && alertState == 5))
          {
            alertGenerator.setCustomActiveAlert(activeAlerts, custmAlertObj);
      
            // Update the summary counters.
            if(activeAlerts.getAlertType() == 0)
              AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(),activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
            else if (activeAlerts.getAlertType() == 1)
              AlertUtility.updateBehaviorAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus());
          }
          else
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className,"generateEventForCustomAlert","","", "Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              customAlertResp.getErrorMessage().append("Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              return customAlertResp;
          }
          customAlertResp.setMessage("Severity of the alert with source alertId:" + sourceAlertId  + " and destination AlertId: " + destAlertId + " is changed successfully.");
          AlertUtility.setAlertResponse(customAlertResp, activeAlerts);
        }
        else
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className,"generateEventForCustomAlert","","", "An alert with alertId:" + sourceAlertId +" is already present with status:" + alertState + " , please change the status of the alert to make the changes effective."); 
          customAlertResp.getErrorMessage().append("An alert with alertId:" + sourceAlertId + " and destination AlertId: " + destAlertId + " is already present with status:" + alertState + " , please change the status of the alert to make the changes effective.");
          return customAlertResp;
        }
      }
      else // A new alert. Generate event.
      {
        activeAlerts = alertGenerator.generateCustomAlert(custmAlertObj, alertExInfo);

        if(activeAlerts.getTimeWindow() <= 0)
          activeAlerts.setTimeWindow(intervalInSecs);

	externalAlertMappingObj.fillAlertMappingInfo(activeAlerts.getAlertID(), custmAlertObj);

        ActiveAlertDataClient alertDataClient = ActiveAlertDataClient.getInstance();
        alertDataClient.updateAlert(activeAlerts);

        // Write to the file
        if(activeAlerts.getEventStatus() == 1)
        {
          String entry = activeAlerts.getAlertTime() + "$#$" + activeAlerts.getRuleName() + "$#$" + activeAlerts.getVectorName() + "$#$" + activeAlerts.getSeverity();
          AlertUtility.writeToFile(AlertConstants.ALERT_LOG_FILE_PATH, testRunNum, "activealert.log", entry, alertLogFileSize);
        }

        customAlertResp.setMessage("A custom alert with severity: " + severity + " and destination alertId: " + activeAlerts.getAlertID() + " is generated successfully. Use the specified alertId for updating any further details specific to this alert.");

        AlertUtility.setAlertResponse(customAlertResp, activeAlerts);
      }

      ArrayList<AlertPolicy> policyObj = AlertPolicy.getPolicyList();
      String[] policyNames = null;
      for(AlertPolicy element : policyObj)
      {
        policyNames = custmAlertObj.getPolicyName().split(",");

        for(String key : policyNames)
        {
          if(element.getPolicyName().equals(key))
          {
            element.setCustomAlertPolicy(true);
            String filePath = custmAlertObj.getFilePath();

            if(filePath != null && !filePath.equals(""))
            {
              StringBuffer fileText = AlertUtility.readFileInChunksWithBuffer(custmAlertObj.getFilePath(), 1024);

              if(AlertSetting.alertDebugLevel > 3)
                Log.debugLogAlways(className,"generateEventForCustomAlert","","", " fileText for preText is = " + fileText );

              if(fileText !=null && !fileText.equals("") )
              {
                for(AlertAction alertAction : element.getPolicyActionList())
                {
                  if(alertAction.getActionType() == 1)
                    alertAction.setPreText(fileText.toString().trim());
                }
              }
            }
          } // if ends that check equality
        }
      } //for each policy from getPolicyList()

      alertInfo = new AlertExInfo();

      if(activeAlerts.getAlertType() == 0)
        alertInfo.getActiveCapacityAlerts().add(activeAlerts);
      else if (activeAlerts.getAlertType() == 1)
        alertInfo.getActiveBehaviouralAlerts().add(activeAlerts);

      processAlertChanges(true, alertInfo);

      saveActiveAlerts();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"generateEventForCustomAlert","","","Exception in generating CUSTOM ALERT.", e);
      customAlertResp.getErrorMessage().append("Error while generating CUSTOM ALERT." + e);
      customAlertResp.setStatusCode(500);
    }
    return customAlertResp;
  }

  private ActiveAlerts getActiveAlertByAlertID(int alertId, byte alertType)
  { 
    ArrayList<ActiveAlerts> alertList = null;

    if(alertType == 0)
      alertList = alertExInfo.getActiveCapacityAlerts();
    else if(alertType == 1)
      alertList = alertExInfo.getActiveBehaviouralAlerts();
    
    // Only custom alerts (rule id "-2") are matched.
    for(ActiveAlerts activeAlerts : alertList)
    {
      if(activeAlerts.getAlertID() == alertId && "-2".equals(activeAlerts.getRuleId()))
        return activeAlerts;
    }

    return null;
  }

  private void setPrevMovingFixed(byte prevCheckTimeState, MovingGraphData mgd) {
        // Only the moving average state keeps the previous average.
        if (prevCheckTimeState == 2) {
            mgd.setPrevMovingAvg(mgd.getMovingAvg());
        } 
  }


  private void updateMaintenanceId()
  {


      ArrayList maintenanceSetList = alertSettingObj.getBadTimeData();
      
      if(maintenanceSetList == null)
        return; //here return as if no data is present for maintenanceSetList

      MaintenanceSetting mnts;

      for(int i = 0;i < maintenanceSetList.size();i++)
      {
          mnts = (MaintenanceSetting)maintenanceSetList.get(i);
          mnts.setId(i);
      }
  }
 
  /*Applies the current SMTP settings to the action manager*/
  public void updateMailSession()
  {
    this.alertActionManager.updateSmtpSetting(alertSettingObj);
  }

  private void saveActiveAlerts()
  {
    String activeAlertsFilePath = AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj";
                                                                                                                                   
    AlertUtility.saveObjectOnDisk(alertExInfo,activeAlertsFilePath);
    
    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className,"saveActiveAlerts","","","alertSummary = " + alertExInfo.getAlertSummary() );
  }

  // Operator 2 deletes the rule; otherwise the rule stays in arrAlertRules
  private void deleteRule(RuleDTO ruleDTO, int operator, String userName) {
    try {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteRule", "", "", "Method Called. operator = " + operator);

    ArrayList<AlertRulePerVector> alertRulePerVector;
    // One parsed id per selected id, so deleting several rules goes through one call and one save.
    int[] ruleIds = new int[ruleDTO.getSelectedRuleIds().length];

    try {
      for (int i = 0; i < ruleDTO.getSelectedRuleIds().length; i++) {
        ruleIds[i] = Integer.parseInt(ruleDTO.getSelectedRuleIds()[i]);
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "deleteRule", "", "", "Rule Id to be deleted = " + ruleIds[i]);
      }
    } catch (IllegalFormatException e) {
      Log.errorLog(className, "deleteRule", "", "", "parse Exception -Stack Trace" + e);
    }

    RuleInfo ruleInfoToLook = new RuleInfo();
    AlertRule rule;
    for (int i = 0; i < ruleIds.length; i++) {
      // Ids outside 0..maxRuleId are logged as not found and skipped, so they never index the
      // array.
      if (ruleIds[i] >= 0 && ruleIds[i] <= maxRuleId) {

        rule = arrAlertRules[ruleIds[i]];
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Rule to be deleted = " + rule);
        // A null slot means the rule was already removed by an earlier call or a duplicate id.
        if (rule == null) {
          Log.errorLog(className, "deleteRule", "", "", "Rule already deleted");
          continue;
        }

        ruleInfoToLook.setRuleID(rule.getRuleID());
        alertRulePerVector = rule.getAlertRulePerVectorList();

        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Vector List for Rule = " + alertRulePerVector + "\n loadTierMap = " + loadTierMap);
        if (alertRulePerVector == null) Log.errorLog(className, "deleteRule", "", "", "Alert Rule per vector is null");
        // Remove rule from group list if rule is deleted or disabled

        if (alertRulePerVector != null) {
          for (int j = 0; j < alertRulePerVector.size(); j++) {

            int movingIndex = alertRulePerVector.get(j).getMovingIndex();
            if (movingIndex > -1) {
              MovingGraphData movingGraphData = arrMovingGraphData.get(movingIndex);
              ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
              int index = alRuleInfo.indexOf(ruleInfoToLook);
              if (index > -1) {
                ruleInfoToLook = alRuleInfo.get(index);
                // Type 0 is load based: each load metric the rule uses gives back one vector
                // reference and one tier reference. With 3 metric indices, the tier's rule count
                // drops by 3.
                byte alertRuleType = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());
                if (alertRuleType == 0) {
                  for (int k = 0; k < ruleInfoToLook.getAlIoadMetricIndex().size(); k++) {
                    int loadMetricValIndex = ruleInfoToLook.getAlIoadMetricIndex().get(k);
                    // The tier name must be a key in loadTierMap. A missing key throws, and the
                    // outer catch then skips the remaining ids and the saves.
                    LoadPerVector loadPerVectorObj = loadTierMap.get(ruleInfoToLook.getLoadTierName()).getAlLoadPerVector().get(loadMetricValIndex);
                    loadPerVectorObj.decRefCount();
                    loadTierMap.get(ruleInfoToLook.getLoadTierName()).decRuleRefCount();
                  }
                }
                alRuleInfo.remove(index);
                // The last rule has left this moving graph data, so it is reset.
                if (alRuleInfo.size() == 0) movingGraphData.resetMGD();
              }
            }

            // Delete alert from active capacity alerts if rule is deleted or rule is associated with that alert
            if (rule.isCapacityCondition()) {
              if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Going to decrement Capacitive Counter.");
              deleteCapacityAlertAndCounter(alertRulePerVector.get(j), (byte) 7);
            }

            // Delete alert from active behavioural alerts if rule is deleted or rule is associated with that alert
            if (rule.isBehaviorCondition()) {
              if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Going to decrement Behavior Counter.");
              deleteBehaviouralAlertAndCounter(alertRulePerVector.get(j), (byte) 7);
            }
          }
        }
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "After decrement counter from loadTierMap = " + loadTierMap);

        // Record the rule change in alert history
        ActiveAlerts alObj = null;
        alObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 3);
        alObj.setRuleName(rule.getRuleName());
        alObj.setRuleId(rule.getRuleID() + "");
        alObj.setBaselineName(rule.getBehaviorBaselineName());
        alObj.setInstance(rule.getVectorName());
        alObj.setAlertMsg("Rule is deleted by user " + userName + ". " + rule.getRuleDescription());
        // Append into AlertHistoryBuffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(alObj, i);

        // Delete rule from alert rules
        if (operator == 2) {
          if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Setting Null for AlertRule. = " + arrAlertRules[ruleIds[i]] + ", as it is to be deleted.");
          // Baseline data is deleted while the rule can still be read, because the slot is cleared
          // just after.
          if (arrAlertRules[ruleIds[i]].isBehaviorCondition()) {
            if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Behavior Alert is ON so going to delete baseline Data.");
            this.baselineContainer.deleteBaselineData(ruleIds[i]);
          }

          arrAlertRules[ruleIds[i]] = null;
        }
      }

      // Rule not found
      else {
        Log.errorLog(className, "deleteRule", "", "", "Rule not found");
      }
    }
    // Saving happens once, after all ids are handled. An exception before this point skips every
    // save.
    saveActiveAlerts();
    this.baselineContainer.saveBaselineContainer();
    alertDBHistoryObj.writeAlertHistory();
    // Cleared top slots are trimmed only after deletions.
    if (operator == 2) resetMaxRuleId();
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteRule", "", "", "Exception - ", e);
    }
  }

  private void deleteCapacityAlertAndCounter(AlertRulePerVector alertRulePerVector, byte eventStatus) {

    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteCapacityAlertAndCounter", "", "", "Method Called.");
    ActiveAlerts alertObject;
    alertObject = alertRulePerVector.getActiveAlertsCapacity();
    if (alertObject == null) {
      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteCapacityAlertAndCounter", "", "", "No alert for this vector. Vector name = " + alertRulePerVector.getVectorName());
      return;
    }
    // The old severity is copied before severity is set to 0, so the counter update sees both the
    // old and the new value.
    alertObject.setPreviousSeverity(alertObject.getSeverity());
    alertObject.setSeverity((byte) 0);
    alertObject.setEventStatus(eventStatus);
    //Update alert counter
    AlertUtility.updateCapacityAlertCounter(alertObject.getSeverity(), alertObject.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObject.getEventStatus());
    //Send alert on client
    ActiveAlertDataClient.getInstance().updateAlert(alertObject);
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    alertExInfo.getActiveCapacityAlerts().remove(alertObject);
  }

  /**
   * Same steps as the capacity case, but for behavioral alerts. Exceptions are logged here instead
   * of stopping the caller.
   */
  private void deleteBehaviouralAlertAndCounter(AlertRulePerVector alertRulePerVector, byte eventStatus) {
    try {

      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "Method Called. alertRulePerVector = " + alertRulePerVector);
      ActiveAlerts alertObject;
      alertObject = alertRulePerVector.getActiveAlertsBehavioural();
      if (alertObject == null) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "No alert for this vector. Vector name = " + alertRulePerVector.getVectorName());
        return;
      }
      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "ActiveAlerts = " + alertObject);
      alertObject.setPreviousSeverity(alertObject.getSeverity());
      alertObject.setSeverity((byte) 0);
      alertObject.setEventStatus(eventStatus);
      // Update alert counter
      AlertUtility.updateBehaviorAlertCounter(alertObject.getSeverity(), alertObject.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObject.getEventStatus());
      // Send alert on client
      ActiveAlertDataClient.getInstance().updateAlert(alertObject);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(alertObject);
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteBehaviouralAlertAndCounter", "", "", "Exception - ", e);
    }

  }

  // Reset maxRuleId to proper value
  private void resetMaxRuleId() {
    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "resetMaxRuleId", "", "", "Method Called.");
    int maxRuleId = this.maxRuleId;
    // Step back past deleted rules at the top of the array
    while (this.maxRuleId >= 0 && arrAlertRules[this.maxRuleId] == null) {
      this.maxRuleId--;
      maxRuleId--;
    }
  }
}
