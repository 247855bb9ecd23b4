/*
 * Helper methods for the web dashboard that work out test run timing and build graph panel labels.
 * The timing methods first look up the test run's cached TestRunData from
 * DashboardServerStartup.nsListener by test run number and source id, then read its packet cache
 * (partition list, partition properties, last data packet). When that is absent they fall back to
 * partition files on disk, SessionReportData or Scenario. Label methods turn a TestRunDataType
 * selection into text, using getStringFromMinutes for last-N-minute windows and genTitleAbs for
 * start and end times, while the chart helpers map numeric chart/view types to graph limits,
 * filter flags and caption suffixes. Failures are logged and turned into fallback returns such as
 * 0, null or false rather than thrown.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * The class keeps no fields; all shared data comes from static sources such as
 * DashboardServerStartup.nsListener and Scenario, and ModuleDebugLevel.webDashboardLogs sets how
 * much is logged, most messages needing a level above 0, 1 or 2.
 */
public class CommonUtils 
{
  	/**
	 * Returns the time stamp of the first data packet of the test run.
	 */
	public long getFirstDataPacketTimeStamp(int testRun, String sourceId) 
	{
		// Stays 0 when an exception is thrown, so callers get 0 rather than an error.
		long firstPacketTime = 0;
		
		try {
		        if (ModuleDebugLevel.webDashboardLogs > 0)    Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "Method called ", "testRun" + " = " + testRun);
		        
		        String firstPartition = null;
		        
		        PartitionDataProperties partitionDataProps = null;
		        TestRunData partitionData = null;
		        TestRunPacketCache testRunPacketCache=null;
		        
		        // The cached entry may be null when the listener holds nothing for this test run;
		        // every cache use below is guarded so the method can still work from files.
		        partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null) {
		        	
		        	testRunPacketCache = partitionData.getTestRunPacketCacheObj();
		        	
		        	if(testRunPacketCache != null) {
		        		// The cached list holds partition numbers; the first is turned into its
		        		// string name to key the properties map, and an empty list leaves
		        		// firstPartition null so the lookup by test run number is tried.
		        		firstPartition = (testRunPacketCache.getArrPartitionFileList().size() > 0)? testRunPacketCache.getArrPartitionFileList().get(0)+"": null;
		        		partitionDataProps = (PartitionDataProperties) testRunPacketCache.getHmPartitionPropsList().get(firstPartition);
		        	}
		        }
		        
		        PartitionInfoUtils piu = new PartitionInfoUtils();
		        
		        if(firstPartition==null) {
		        	firstPartition = piu.getFirstPartitionNameByTestRunNumber(testRun);
		        }
		        
		        // No partition at all: fall back to the scenario's start time string, parsed as
		        // MM/dd/yy HH:mm:ss.
		        if(firstPartition==null)	return ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
		        
		        // Partition directories sit under the work path as
		        // webapps/logs/TR<testRun>/<partition>, e.g. TR1234/<partition name> for test run
		        // 1234.
		        String partitonDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/"+firstPartition;
		        
		        // If the directory is gone, the partition name itself is parsed as a date, so the
		        // result is the partition's start rather than the first packet's time.
		        if(!new File(partitonDirPath).exists()) {
		            return ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
		        }
		        
		        if(ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "partitonDirPath = " + partitonDirPath);
		                
				//read partition data properties
				if(partitionDataProps == null) {
					
					partitionDataProps = piu.getPartitionDataPropertiesFromPartitionDir(partitonDirPath);
					
		            if(testRunPacketCache!=null) {
		            	
		            	// The last entry in the cached list is the latest partition; the
		            	// properties just read are stored in the cache only when that differs from
		            	// the first partition, so a run still in its first partition never has
		            	// them cached here.
		            	String currentParition = (testRunPacketCache.getArrPartitionFileList().size() > 0)? testRunPacketCache.getArrPartitionFileList().get(testRunPacketCache.getArrPartitionFileList().size()-1)+"": null;
		            	
		                if(currentParition!=null && !currentParition.equals(firstPartition)) {
		    	        	if(ModuleDebugLevel.webDashboardLogs > 0)		    	        	    Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "Caching partition data for partition = " + firstPartition + ", testRun = " + testRun + ", currentPartition = " + currentParition);
		    	        	testRunPacketCache.getHmPartitionPropsList().put(firstPartition, partitionDataProps);
		                }
		            }                
				}
				
				//set first Packet TimeStamp
				
				String firstPacketTimeStamp = piu.getFirstDataPacketTimeStampFomRTGFile(partitionDataProps, firstPartition, testRun);
				
				// The RTG lookup yields a numeric string; when it gives null, the start date taken
				// from the partition name is used instead.
				if (firstPacketTimeStamp != null) {
					firstPacketTime = Long.parseLong(firstPacketTimeStamp);
				} else
					firstPacketTime=ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				
				if(ModuleDebugLevel.webDashboardLogs > 0)			    	Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "Getting first Packet TimeStamp from rtg ", "firstPacketTimeStamp = "+firstPacketTimeStamp + "firstPacketTime.."+firstPacketTime);

		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "Exception = ", ex);
		}
		
		return firstPacketTime;
	}
  	
  	/**
  	 * Returns the test run start time, taken from the first partition when available.
    */
    public  String getStartTimeForTestRun(int pTestRun , String sourceId){
    	try {
    		
    	        if (ModuleDebugLevel.webDashboardLogs > 1)      Log.debugLogAlways("CommonUtils", "getStartTimeForTestRun", "","", "Method called with test run number = "+pTestRun);
    	        
		        String startTime = null;
		        
		        // 0 marks that no partition was found; both lookups below leave it at 0 when their
		        // lists are empty.
		        long firstPartition = 0;
		        
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(pTestRun,sourceId);
		        
		        if(partitionData != null)
		        {
		        	TestRunPacketCache testRunPacketCacheObj = partitionData.getTestRunPacketCacheObj();
		        
		        	// Entries are cast to Long, so the cached list must hold Long partition
		        	// numbers; any other type raises ClassCastException and the method returns
		        	// null.
		        	if(testRunPacketCacheObj != null) 
		        		firstPartition = (testRunPacketCacheObj.getArrPartitionFileList().size() > 0)? (Long) testRunPacketCacheObj.getArrPartitionFileList().get(0): 0;
		        }
		        
		        if(firstPartition <= 0) {
		        	// Second source, used only when the cache gave no partition: the partition
		        	// list SessionReportData builds for the test run.
		        	ArrayList partitionFileList = new SessionReportData(pTestRun).getArrPartitionFileList();
		        	if(partitionFileList != null && partitionFileList.size() > 0)
		        		firstPartition = (Long) partitionFileList.get(0);
		        }
		        
		        if(firstPartition <= 0) {
		            // With no partition known, the start time comes from getTestRunStartTime with
		            // the same test run and source id.
		            startTime = getTestRunStartTime(pTestRun,sourceId);
		        } else {
		            // The partition number is parsed as a date in PARTITION_FILE_START_DATE_FORMAT
		            // and re-formatted as MM/dd/yy HH:mm:ss, the format
		            // getFirstDataPacketTimeStamp uses when parsing Scenario start times.
		            startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition+"", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null), "MM/dd/yy HH:mm:ss", null);
		        }
		        
		        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getStartTimeForTestRun", "","", "first Partition = " + firstPartition + ", start Time = "+startTime+", testRun = " + pTestRun);
		        
		        return startTime;
		        
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getStartTimeForTestRun", "", "", "Exception: testNum = "+ pTestRun, ex);
		}

		// Reached only after an exception.
		return null;
    }

	/**
	 * Returns the test run duration, from the cached last data packet or else from the partition files.
	 */
	public long getTestRunDuration(int testRun, int partition, String sourceId) 
	{
		try {
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null)
		        {
		        	TestRunPacketCache testRunPacketCacheObj = partitionData.getTestRunPacketCacheObj();

		        	if(testRunPacketCacheObj != null) 
		        	{
				        // The cached path needs a first partition, a last data packet and a
				        // positive packet time; any gap drops to the file-based calculation below.
				        long firstPartition = (testRunPacketCacheObj.getArrPartitionFileList().size() > 0)? (Long) testRunPacketCacheObj.getArrPartitionFileList().get(0) : 0;
				        
				        if(firstPartition > 0) {
				            long firstParitionMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition+"", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				            
				            data lastDataPacket = testRunPacketCacheObj.getLastDataPacket();
				            
				            if(lastDataPacket!=null) {
				                long lastPktTimeStamp = (long)lastDataPacket.getAbsTimeStamp();
				                
				                if(lastPktTimeStamp > 0) {
				                    // Duration is measured from the start of the first partition,
				                    // not from the first packet: e.g. a partition starting at
				                    // 1,000,000 ms and a last packet at 1,600,000 ms gives
				                    // 600,000.
				                    long testRunDuration = (lastPktTimeStamp - firstParitionMilliseconds) ;
				                    if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getTestRunDuration", "", "", "Calculated TestRun duration = "+testRunDuration +", firstPartition = "+firstPartition+", lastPktTS = "+lastPktTimeStamp+", testRun = "+testRun);
				                    return testRunDuration;
				                }
				            }
				        }
		        	}			    	
			    }		        
		     
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getTestRunDuration", "", "", "Calculating TestRun duration using files for testRun = "+testRun);
			// The partition argument is consulted only on this file-based path.
			return new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partition);
			
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getTestRunDuration", "", "", "Exception: testNum = "+ testRun, ex);
		}

		// 0 is returned only after an exception.
		return 0;
	}
  
	/**
	 * This will return partition type for each test run data.
	 * It currently always returns 1.
	 */
	public  int getTestRunPartitionType(int testRun,String sourceId)
	{
		return 1;
	}
  
	/**
	 * Returns the interval recorded on the cached TestRunData when it is positive, otherwise
	 * Scenario's progress interval for the test run; 0 after an exception.
	 */
	public  long getTestRunProgressInterval(int testRun ,String sourceId)
	{
		try {
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null && partitionData.interval > 0)
		        	return partitionData.interval;
		     
	            // Fall back to the progress interval of the scenario
			    return Scenario.getProgressInterval(testRun);
			
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getTestRunProgressInterval", "", "", "Exception = ", ex);
		}
		return 0;		
	}
	
	/**
	 * Reads the NDE continuous mode flag held statically by TestRunDataType, so the result is the
	 * same for every test run and source id; an exception leaves it false.
	 */
	public  boolean isNdeContinuousMode(int testRun ,String sourceId)
	{
		boolean ndeContinuousMode = false;
		try {

			ndeContinuousMode = TestRunDataType.isNDE_Continuous_Mode();
					    	
	    } catch(Exception ex) {
		Log.stackTraceLog("CommonUtils", "getTestRunProgressInterval", "", "", "Exception = ", ex);
	    }
		return ndeContinuousMode;		
	}

	
	/**
	 * Runs chown on the file with the owner written as ownerName plus ".netstorm", user and group
	 * joined by a dot, and waits for it to end. Returns true only when chown exits with 0; a
	 * non-zero exit or any exception, including an interrupted wait, gives false.
	 */
	public static boolean ChangeOwnerOfFile(String fileName, String ownerName) {
    	try {
    		Log.debugLog("CommonUtils", "ChangeOwnerOfFile", "", "", "method called");
			String[] command = {"chown", ownerName+".netstorm", fileName};
			Process p = Runtime.getRuntime().exec(command);
			int res = p.waitFor();
			if(res !=0)
				return false;
			else
				return true;
		} catch (Exception e) {
			Log.stackTraceLog("CommonUtils", "ChangeOwnerOfFile", "", "", "Exception = ", e);
		}
		return false;
		
	}

	/**
	 * Type 1 windows read as "Last " plus getStringFromMinutes, e.g. 120 minutes gives "Last 2
	 * Hours"; other non-zero types become "<start> To <end>", each passed through the
	 * five-argument genTitleAbs with abstimeFlg. Returns null for a null selection or when an
	 * exception is thrown.
	 */
	public String getGraphTimeLabel (int testRun, TestRunDataType testRunDataTypeObj, boolean abstimeFlg){
		String graphTimeLabel = null;
		try{
			//Null Check for TestRunDataType type object
			if (testRunDataTypeObj == null){
				Log.errorLog("CommonUtils", "getGraphTimeLabel", "", "", "testRunDataTypeObj is null. So returning..");
				return graphTimeLabel;
			}

			// 0 = whole scenario, 1 = last N minutes, others = specified time
			if (testRunDataTypeObj.getType() == 0){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Whole Scenario Data on Panel.");

				graphTimeLabel = "Whole Scenario";
			}
			else if(testRunDataTypeObj.getType() == 1){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Last N Minute Data on Panel.");

				graphTimeLabel = "Last " + getStringFromMinutes(testRunDataTypeObj.getLastNMinutesValue());
			}
			else {
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Specified Time Data on Panel.");

				String strStartTime="";
					String strEndTime ="";

					strStartTime = testRunDataTypeObj.getStartDateTime();
					strEndTime = testRunDataTypeObj.getEndDateTime();
					graphTimeLabel = genTitleAbs(testRun, strStartTime,null,null, abstimeFlg) + " To " + genTitleAbs(testRun, strEndTime,null,null, abstimeFlg);
			}

		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getGraphTimeLabel", "", "", "Exception = ", e);
		}
		return graphTimeLabel;
	}

	/**
	 * Same labels as the three-argument overload, except that type 6 also reads "Whole Scenario"
	 * and the start and end times go through the two-argument genTitleAbs, i.e. default formats
	 * and abstimeFlg false.
	 */
	public String getGraphTimeLabel (int testRun, TestRunDataType testRunDataTypeObj){
		String graphTimeLabel = null;
		try{
			//Null Check for TestRunDataType type object
			if (testRunDataTypeObj == null){
				Log.errorLog("CommonUtils", "getGraphTimeLabel", "", "", "testRunDataTypeObj is null. So returning..");
				return graphTimeLabel;
			}

			// 0 and 6 are shown as whole scenario, 1 = last N minutes, others = specified time
			if ((testRunDataTypeObj.getType() == 0) || (testRunDataTypeObj.getType() == 6)){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Whole Scenario Data on Panel.");

				graphTimeLabel = "Whole Scenario";
			}
			else if(testRunDataTypeObj.getType() == 1){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Last N Minute Data on Panel.");

				graphTimeLabel = "Last " + getStringFromMinutes(testRunDataTypeObj.getLastNMinutesValue());
			}
			else {
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Specified Time Data on Panel.");

				String strStartTime="";
					String strEndTime ="";

					strStartTime = testRunDataTypeObj.getStartDateTime();
					strEndTime = testRunDataTypeObj.getEndDateTime();
					graphTimeLabel = genTitleAbs(testRun, strStartTime) + " To " + genTitleAbs(testRun, strEndTime);
			}

		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getGraphTimeLabel", "", "", "Exception = ", e);
		}
		return graphTimeLabel;
	}

  	/**
  	 * Delegates with default date and time formats and abstimeFlg false.
  	 */
  	public String genTitleAbs(int testNum, String strTime) {
		String retStr = genTitleAbs(testNum, strTime, null, null ,false);
		return retStr;
	}
  	
  	public String genTitleAbs(int testNum, String strTime, boolean abstimeFlg) {
		String retStr = genTitleAbs(testNum, strTime, null, null ,false);
		return retStr;
	}
	
	/**
	* Returns time formatted with the given date and time formats, e.g. MM/dd/yy HH:mm:ss
	*/
	public String genTitleAbs(int testNum, String strTime , String dateFormat, String timeFormat, boolean abstimeFlg) {
		try
		{
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils", "genTitleAbs", "", "", "Method called strTime = "+strTime);

			// Null formats default to MM/dd/yy and HH:mm:ss, joined by a space into "MM/dd/yy
			// HH:mm:ss".
			if (dateFormat==null)
				dateFormat = "MM/dd/yy";

			if (timeFormat==null)
				timeFormat = "HH:mm:ss";

			long retVal = 0;
			// With getTestRunPartitionType returning 1, the absolute branch below is the one
			// taken.
			int partitionType = getTestRunPartitionType(testNum,null);
			// strTime is either an HH:MM:SS value, converted to milliseconds, or a plain number;
			// anything else makes parseLong throw and the method return "00:00:00".
			if(ExecutionDateTime.isTimeString(strTime) && ExecutionDateTime.isValidTimeFormatInHHMMSS(strTime))
				retVal = ExecutionDateTime.convertFormattedTimeToMillisecond(strTime, ":");
			else
				retVal = Long.parseLong(strTime);

			// With a partition type, time is absolute
			if(partitionType > 0)
			{
				// Absolute case: retVal is formatted directly as a timestamp in the server's
				// default time zone.
				return ExecutionDateTime.convertDateTimeStampToFormattedString(retVal, dateFormat+" "+timeFormat, TimeZone.getDefault());
			}else if(abstimeFlg){
				return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(getTestRunStartTime(testNum, null),"MM/dd/yy HH:mm:ss", TimeZone.getDefault())+retVal, dateFormat+ " " + timeFormat, TimeZone.getDefault());
			} else
			{
				return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(getTestRunStartTime(testNum, null),"MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + retVal, timeFormat, TimeZone.getDefault());
			}
		}
		catch (Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "genTitleAbs", "", "", "Exception" , ex);
			return "00:00:00";
		}
	}


	/**
	 * Uses the largest fitting unit with 30-day months and 360-day years, truncating by integer
	 * division: 1441 gives "1 Day", 2880 "2 Days", 20000 "1 Week", 90 "1 Hour", 1 "1 Minute", 0 "0
	 * Minutes".
	 */
	public String getStringFromMinutes(int totalMinutes){
		String newstrHost = " ";
		String residule = " Minutes";
		int minutesInYear 	= 12*30*24*60;
		int minutesInMonth	= 30*24*60;
		int minutesInWeek 	= 7*24*60;
		int minutesInOneDay	= 24*60;
		
		if (totalMinutes >= minutesInYear){
			newstrHost = String.valueOf(totalMinutes/minutesInYear);
			if (newstrHost.equals("1")){
				residule = " Year";
			}else{
				residule = " Years";
			}
		}
		else if (totalMinutes >= minutesInMonth){
			newstrHost = String.valueOf(totalMinutes/minutesInMonth);
			if (newstrHost.equals("1")){
				residule = " Month";
			}else{
				residule = " Months";
			}
		}
		else if (totalMinutes >= minutesInWeek){
			newstrHost = String.valueOf(totalMinutes/minutesInWeek);
			if (newstrHost.equals("1")){
				residule = " Week";
			}else{
				residule = " Weeks";
			}
		}
		else if (totalMinutes > minutesInOneDay){
			newstrHost = String.valueOf(totalMinutes/minutesInOneDay);
			if (newstrHost.equals("1")){
				residule = " Day";
			}else{
				residule = " Days";
			}
		}
		else if (totalMinutes == minutesInOneDay){
			newstrHost = "24";
			residule = " Hours";
		}else if (totalMinutes >= 60) {
			newstrHost = String.valueOf(totalMinutes/60);
			if ((totalMinutes/60) == 1)
				residule = " Hour";
			else
				residule = " Hours";
		}else if (totalMinutes == 1) {
			newstrHost = String.valueOf(totalMinutes);
			residule = " Minute";
		}else {
			// Zero and negative counts also land here, e.g. -5 gives "-5 Minutes".
			newstrHost = String.valueOf(totalMinutes);
			residule = " Minutes";
		}
		return newstrHost + residule;
	}

	/**
	 * Takes the graph's position in graphNames, wrapped to the length of NSColor.b so later
	 * positions reuse earlier indices; e.g. with 10 entries, position 12 gives 2. A null key gives
	 * 0, a key not found a random index within that length, and any exception, such as a null
	 * graphNames, gives -1.
	 */
	public static int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames)
	{
		try{
			if(ModuleDebugLevel.webDashboardLogs > 2)	Log.debugLogAlways("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "Method Called. GraphUniqueKeyDTO = " + graphUniqueKeyDTO);

			if(graphUniqueKeyDTO == null)	return 0;
			
			int colorIndex = graphNames.getIndexOfGraphUniqueKeyDTO(graphUniqueKeyDTO);
			if(colorIndex == -1)	return (int)(Math.random() * NSColor.b.length);
			
			if(ModuleDebugLevel.webDashboardLogs > 2)	Log.debugLogAlways("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "indexOfGraphUniqueKeyDTO = " + colorIndex);

			return colorIndex % NSColor.b.length;
		
		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "Exception = ", e);	
			return -1;
		}
	}

	/**
	 * Limits the number of graphs for top/bottom N chart types and filters the graphs
	 * by graph mode (avg/last) and by top/bottom.
	 */
	public static PanelGraphJsonInfo[] calcPieAndBarValues(int chartType, PanelJsonInfo panelJsonInfo, PanelGraphJsonInfo[] fullGraphs, TimeBasedTestRunData timeBasedTestRunData, WebDashboardPanelIDataDTO panel) 
	{
		
    	try
    	{
    		if(ModuleDebugLevel.webDashboardLogs > 0)  Log.debugLogAlways("CommonUtils", "calcPieAndBarValues", "", "", "Method Called. chartType = " + chartType +", panelJsonInfo.getNumOfGraphs() = "+panelJsonInfo.getNumOfGraphs());

    	      // Top/bottom 10 chart types show at most 10 graphs
    	      if (((chartType == 26)||(chartType == 22)||(chartType == 27)||(chartType == 23)||(chartType == 31)||(chartType == 30)) && (panelJsonInfo.getNumOfGraphs()> 10)) {
    	    	  // setNumOfGraphs changes the caller's panelJsonInfo, so the reduced count stays
    	    	  // after this returns; counts already at or below the limit are left alone.
    	    	  panelJsonInfo.setNumOfGraphs(10);
    	      }
    	      
    	      // Top/bottom 5 chart types show at most 5 graphs
    	      if (((chartType == 14)||(chartType == 35)||(chartType == 13)||(chartType == 34)||(chartType == 29)) && (panelJsonInfo.getNumOfGraphs()> 5)) {
    	    	  panelJsonInfo.setNumOfGraphs(5);
    	      }
    	      
    		//For Avg/Last
    		boolean last = false;
    		boolean avg = false;

    		//for top/bottom n for bar charts
    		boolean bottom = false;
    		
    		// Flag sets: last for 26, 34, 22, 13; avg for 27, 35, 23, 14, 31, 30, 29; bottom for
    		// 26, 27, 34, 35, 31. E.g. type 27 with 15 graphs is capped at 10 and filtered as avg
    		// and bottom, while a type in no set passes all flags false.
    		if((chartType == 26)||(chartType == 34)||(chartType == 22)||(chartType == 13))
    			last = true;

    		if((chartType == 27)||(chartType == 35)||(chartType == 23)||(chartType == 14)||(chartType == 31)||(chartType == 30)||(chartType == 29))
    			avg = true;

    		if((chartType == 26)||(chartType == 27)||(chartType == 34)||(chartType == 35)||(chartType == 31))
    		    bottom = true;
    		
    		// filterGraphs does the selection with these flags and the panel data; null is
    		// returned instead if anything here throws.
    		return filterGraphs(fullGraphs, timeBasedTestRunData, last, avg,bottom,panelJsonInfo, panel);
    	}
    	catch(Exception ex)
    	{
    		Log.stackTraceLog("CommonUtils", "", "calcPieAndBarValues", "", "Exception - ", ex);
    	}
    	return null;
    }
	
	
	
	/**
	 * Appends a suffix chosen by view type, e.g. 26 turns "CPU" into "CPU - Last (Bottom10)", and
	 * 25 and 28 both add " - Avg". Unlisted types return the caption unchanged, and a null caption
	 * with a listed type becomes "null" plus the suffix through string concatenation.
	 */
	public static String enhancedPanelCaption (int viewType, String strCaption)
    {
    	try{
    		if ( ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "setPanelCaption", "", "", "Method Called. chartType = " + viewType);
    	if (viewType  == 25)
    		strCaption+= " - Avg";
    	else if(viewType == 24)
    		strCaption+= " - Last";
    	else if(viewType == 22)
    		strCaption+= " - Last (Top10)";
    	else if(viewType == 23)
    		strCaption+= " - Avg (Top10)";
    	else if(viewType == 13)
    		strCaption+= " - Last (Top5)";
    	else if(viewType == 14)
    		strCaption+= " - Avg (Top5)";
    	else if(viewType == 26)
    		strCaption+= " - Last (Bottom10)";
    	else if(viewType == 27)
    		strCaption+= " - Avg (Bottom10)";
    	else if(viewType == 34)
    		strCaption+= " - Last (Bottom5)";
    	else if(viewType == 35)
    		strCaption+= " - Avg (Bottom5)";
    	else if(viewType == 28)
    		strCaption+= " - Avg";
    	else if(viewType == 29)
    		strCaption+= " - Avg (Top5)";
    	else if(viewType == 30)
    		strCaption+= " - Avg (Top10)";
    	else if(viewType == 31)
    		strCaption+= " - Avg (Bottom10)";
    	}catch(Exception ex)
    	{
    		Log.stackTraceLog("CommonUtils", "setPanelCaption", "", "", "Exception - " , ex);
    		return "";
    	}
    	return strCaption;
    }
	
	
}
