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
			
			BaselineConfig baselineConfigObj = (BaselineConfig) baselineContainer.getArrBaselineConfig().get(baselineDataObj.getBaselineIdx());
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
}
