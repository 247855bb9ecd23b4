/*
 * Builds what the database-activity screens show for locks and for I/O by file, from three
 * sources: admin-command output for real-time views, database queries for past ranges, and stored
 * test-run graph data for the lock and latch panels. Each public entry point looks up a
 * DBActivityModel by global id in the LinkedHashMap held by MsSqlCacheDAO. It fills either the
 * model's real-time data or its query data, both DBActivityTableWithGraphData, and writes the map
 * back so later calls can reuse it. The query paths for both screens go through
 * getDBDataForSqlActivityScreens, which fills table rows, forward/rewind flags and display ranges.
 * For locks it also calls calculateGraphDataForLock to build the lock and latch panels. Most
 * failures are caught and turned into numeric error codes on the returned objects rather than
 * thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityModel;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlIOFileStatInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlIOFileStatImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlLockImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBActivityUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

/**
 * Has no state besides the name used as the log tag. Every method works only on its arguments, on
 * the MsSqlCacheDAO it is given, and on the dashboard object reached through the static
 * DashboardServerStartup.webDashboard field.
 */
public class DBActivityImpl
{
	/**
	 * Passed as the class-name argument in every log call this class makes.
	 */
	String className = "DBActivityImpl";

	/**
	 * Method to fill data in Lock data model object to be send to client for Real Time data
	 * @param commonParams
	 * @param mssqlCacheDAO
	 * @param currentTime
	 */
	public void getDBLockDataFromCSV(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO, long currentTime)
	{
		// Real-time lock path: run the lock-stats admin command, parse each comma-separated line
		// into a MsSQLLockStats using the column layout of the db type, and, for MSSQL only, add
		// lock and latch graph panels. The result is stored as the current real-time data of the
		// cached model for the request's global id.
		DBMonitoringExtLogger.log(5000, "", "", className, "getDBLockDataFromCSV", "", "Method Called, Getting Real Time Data");
		DBMonitoringExtLogger.log(10000, "", "", className, "getDBLockDataFromCSV", "", "");
		MsSQLLockStats msSQLLockStats;
		List<MsSQLLockStats> statsData;
		// This is the default target. It is replaced below by the cached real-time object when the
		// cached model for this global id already has one, so the flags and lists set later update
		// that same cached object.
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
		DBActivityModel dbActivityModel = new DBActivityModel();
		// A null or empty map gets a fresh map. A map that lacks the global id keeps the new model
		// made above. Only a model found under the id is reused.
		if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
		{
			if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
			{
				dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
				if(dbActivityModel.getCurrentRealTimeData() != null)
				{	
					dbActivityTableWithGraphData = dbActivityModel.getCurrentRealTimeData();
				}	
			}
		}
		else
		{
			// The fresh map is not stored anywhere until the end of the method, where it is put
			// back on the DAO with this call's model in it.
			hmDBActivityModel = new LinkedHashMap();
		}

		// The real-time progress interval is passed to the admin command together with currentTime
		// as its elapsed-time argument.
		long elapsedTimeMillis = commonParams.getRealTimeProgressInterval();
		// MSSQL runs the locks_stats_V2 command and every other db type runs locks_stats. Each
		// returned string is one lock row. A null list means no data, which sets error code 1207
		// further down.
		List<String> arrLockStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, commonParams.getDbType().equals("MSSQL") ? "locks_stats_V2" : "locks_stats", currentTime, elapsedTimeMillis);
		try
		{	
			// The real-time view has no forward or rewind, so both are switched off on every call,
			// whatever the cached object held before.
			dbActivityTableWithGraphData.setEnableForward(false);
			dbActivityTableWithGraphData.setEnableRewind(false);
			if(arrLockStatDataFromCSV != null)
			{	
				DBMonitoringExtLogger.log(5000, "", "", className, "getDBLockDataFromCSV", "", "arrLockStatDataFromCSV = " + arrLockStatDataFromCSV.size());
				statsData = new ArrayList<MsSQLLockStats>();
				// One timestamp is taken before the loop and stamped on every row. All rows of
				// this call therefore share it, and it also becomes the lock-stat timestamp and
				// the end of the table and graph range.
				long timestamp = System.currentTimeMillis();
				for(int i=0; i<arrLockStatDataFromCSV.size(); i++)
				{
					msSQLLockStats = new MsSQLLockStats();
					// Each row has its own try. A short or malformed line is logged and skipped
					// while the other rows are kept; for example, fewer fields than a branch reads
					// throws ArrayIndexOutOfBoundsException.
					try
					{
						DBMonitoringExtLogger.log(5000, "", "", className, "getDBLockDataFromCSV", "", "i = " + i + ", Value = " + arrLockStatDataFromCSV.get(i));
						String[] arrValue = arrLockStatDataFromCSV.get(i).split(",");
                        // The column layout depends on the db type. MSSQL rows carry session id,
                        // database name, request count, lock type, request mode, request status,
                        // login name and server name in columns 0 to 7.
                        if(commonParams.getDbType().equals("MSSQL")){
						msSQLLockStats.setSessionId(CommonUtility.parseLongVal(arrValue[0]));
						msSQLLockStats.setDatabaseName(arrValue[1]);
						msSQLLockStats.setRequestCount(CommonUtility.parseLongVal(arrValue[2]));
						msSQLLockStats.setLockType(arrValue[3]);
						msSQLLockStats.setRequestMode(arrValue[4]);
						// description for the request mode
						msSQLLockStats.setRequestModeDesc(DBActivityUtility.getRequestModeDescForLock(arrValue[4]));
						msSQLLockStats.setRequestStatus(arrValue[5]);
						msSQLLockStats.setLoginName(arrValue[6]);
						msSQLLockStats.setServerName(arrValue[7]);
                       }else if(commonParams.getDbType().equals("POSTGRES")){			   
						// POSTGRES rows order their columns differently: lock type in 0, database
						// in 1, mode name in 2, granted in 3, process id in 4 and state change in
						// 5. The fields are set here in a different order from the columns.
						msSQLLockStats.setProcessId(CommonUtility.parseLongVal(arrValue[4]));
						msSQLLockStats.setDatabaseName(arrValue[1]);
						msSQLLockStats.setStateChange(arrValue[5]);
						msSQLLockStats.setLockType(arrValue[0]);
						msSQLLockStats.setModeName(arrValue[2]);
						msSQLLockStats.setGranted(arrValue[3]);						
						}else if(commonParams.getDbType().equals("ORACLE"))
						{
							// ORACLE rows hold session id, ctime, a numeric lock type, a numeric
							// request mode, a numeric block flag, login name, a YES/NO category,
							// object name and description, in columns 0 to 8.
							msSQLLockStats.setSessionId(CommonUtility.parseLongVal(arrValue[0]));
							msSQLLockStats.setcTime(arrValue[1]);
							String lockType = null;
							// The numeric code becomes a label: for example 3 gives row-X (SX) and
							// 6 gives exclusive (X). Any value outside 0 to 6 gives an empty
							// string. What parseIntVal returns for text that is not a number is
							// decided by CommonUtility.
							switch(CommonUtility.parseIntVal(arrValue[2]))
							{
								case 0:
									lockType = "NONE";
									break;
								case 1:
									lockType = "-";
									break;
								case 2:
									lockType = "row-S (SS)";
									break;
								case 3:
									lockType = "row-X (SX)";
									break;
								case 4:
								    lockType = "share (S)";
									break;
								case 5:
									lockType = "S/Row-X (SSX)";
									break;
								case 6:
									lockType = "exclusive (X)";
									break;
								default:
									lockType = "";
									break;
							}
							msSQLLockStats.setLockType(lockType);
							
							String requestMode = null;
							// Column 3 goes through the same code-to-label mapping, but the result
							// is stored as the request mode instead of the lock type.
							switch(CommonUtility.parseIntVal(arrValue[3]))
							{
								case 0:
									requestMode = "NONE";
									break;
								case 1:
									requestMode = "-";
									break;
								case 2:
									requestMode = "row-S (SS)";
									break;
								case 3:
									requestMode = "row-X (SX)";
									break;
								case 4:
								    requestMode = "share (S)";
									break;
								case 5:
									requestMode = "S/Row-X (SSX)";
									break;
								case 6:
									requestMode = "exclusive (X)";
									break;
								default:
									requestMode = "";
									break;
							}
							msSQLLockStats.setRequestMode(requestMode);
							
							String block = null;
							// Column 4 holds a 0, 1 or 2 flag that is turned into a full sentence
							// for the table. Any other value gives an empty string.
							switch(CommonUtility.parseIntVal(arrValue[4]))
							{
								case 0:
									block = "The lock is not blocking any other processes";
									break;
								case 1:
									block = "The lock is blocking other processes";
									break;
								case 2:
									block = "The lock is not blocking any blocked processes on the local node, but it may or may not be blocking processes on remote nodes";
									break;
								default:
									block = "";
									break;
							}
							msSQLLockStats.setBlock(block);
							
							msSQLLockStats.setLoginName(arrValue[5]);
							// NO becomes SYSTEM and YES becomes USER. Any other text, including
							// lower-case forms, is passed through unchanged.
							String lockCategory = arrValue[6];
							if(lockCategory.equals("NO"))
							{
								lockCategory = "SYSTEM";
							}
							else if(lockCategory.equals("YES"))
							{
								lockCategory = "USER";
							}
							msSQLLockStats.setLockCategory(lockCategory);
							msSQLLockStats.setObjectName(arrValue[7]);
							msSQLLockStats.setDescription(arrValue[8]);
						}
						else
						{
							// Every other db type is read with the same column layout as POSTGRES:
							// lock type 0, database 1, mode 2, granted 3, process id 4, state
							// change 5.
							msSQLLockStats.setLockType(arrValue[0]);
							msSQLLockStats.setDatabaseName(arrValue[1]);
							msSQLLockStats.setModeName(arrValue[2]);
							msSQLLockStats.setGranted(arrValue[3]);						
							msSQLLockStats.setProcessId(CommonUtility.parseLongVal(arrValue[4]));
							msSQLLockStats.setStateChange(arrValue[5]);
						}	
						// The timestamp is set after the type-specific parsing, so rows of every
						// db type get it.
						msSQLLockStats.setTimestamp(timestamp);
						DBMonitoringExtLogger.log(5000, "", "", className, "getDBLockDataFromCSV", "", "msSQLLockStats == " + msSQLLockStats);
						statsData.add(msSQLLockStats);
					}
					catch(Exception ex)
					{	
						DBMonitoringExtLogger.log(40000, "", "", className, "getDBLockDataFromCSV", "", "error while fetching data. Resaon:" + ex.getMessage() + " for " + arrLockStatDataFromCSV.get(i), ex);
					}
				}
				DBMonitoringExtLogger.log(5000, "", "", className, "getDBLockDataFromCSV", "", "Size of statsData = " + statsData.size());
				// The new row list replaces any earlier list on the cached real-time object, so
				// the table shows only the rows from this call.
				dbActivityTableWithGraphData.setMsSqlLockStats(statsData);

				// Only MSSQL gets graph panels: slot 0 for lock types and slot 1 for latches, both
				// stamped with one shared display time. Other db types keep whatever panel array
				// the object already holds.
				if(commonParams.getDbType().equals("MSSQL")){				
				PanelData[] panelDataForLockStat = new PanelData[2];
				long timestampToDisplay = System.currentTimeMillis();
				panelDataForLockStat[0] = calculateGraphDataForLockTypeForCSV(commonParams, timestampToDisplay);
				// latches graph shown with the lock graph
				panelDataForLockStat[1]=calculateGraphDataForLatchesForCSV(commonParams,timestampToDisplay);
				dbActivityTableWithGraphData.setPanelDataForLockStat(panelDataForLockStat);
				}
				dbActivityTableWithGraphData.setTimeStampForLockStat(timestamp);
				// Table and graph share one two-element range array. The start is the literal
				// string "0" and the end is this sample's formatted timestamp.
				String[] tmpArr = new String[2];
				tmpArr[0] ="0";
				tmpArr[1] = ExecutionDateTime.getDateInFormattedString(timestamp);
				dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(tmpArr);
				dbActivityTableWithGraphData.setArrStartAndEndTimeForGraph(tmpArr);
			}
			else
			{
				// A null command result sets 1207 but still falls through to the code below, so
				// the object is cached with the error code on it.
				dbActivityTableWithGraphData.setErrorcode(1207);
			}
		}
		catch(Exception ex)
		{
			// A failure outside a single row, for example while building the graph panels, also
			// ends as error code 1207 on the object that is still cached below.
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBLockDataFromCSV", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
			dbActivityTableWithGraphData.setErrorcode(1207);
		}
		// These lines run after success and after failure. The object becomes the model's current
		// real-time data, and the model is put back under the global id.
		// getGraphDataForSelectedGraphForLock reads it from there when a request has isRealTime
		// set.
		dbActivityModel.setCurrentRealTimeData(dbActivityTableWithGraphData);
		hmDBActivityModel.put(commonParams.getGlobalId(), dbActivityModel);
		mssqlCacheDAO.setHmDBActivityModel(hmDBActivityModel);
	}

	// Gets real-time data for the latches graph shown with the lock graph
	public PanelData calculateGraphDataForLatchesForCSV(CommonParams commonParams,long timeStampToDisplay){
		// Returned in every case. Error code 101 is set when the command gives no data and 102 on
		// an exception; otherwise the panel holds one timestamp and two single-point graphs.
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForLatchesForCSV", "", "Method Called.");

		// serverStats is the config key for the admin command. The two counter names wanted are
		// joined with a comma and URL-encoded with UTF-8 before being passed as the group collect
		// argument.
		String configKey = "serverStats";

		String groupCollect = URLEncoder.encode("Latch Waits/sec,Average Latch Wait Time (ms)", "UTF-8");
		
		long progressInterval = commonParams.getRealTimeProgressInterval();
		
		// The timeout is read from netstorm.mssql.timeOut in seconds, default 10, and multiplied
		// by 1000, so the default is 10000. A setting that is not a number throws
		// NumberFormatException, which the catch turns into error 102.
		List<String> latchesData = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, configKey, Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10"))*1000,progressInterval, groupCollect);

		if (latchesData != null) {
			// group data follows the '|' separator
		    String latchStatGroup = rptUtilsBean.strToArrayData(latchesData.get(0), "|")[1];
		    //splitting each graph data based on space
			String[] latchStatGraph = latchStatGroup.split(" ");
			
			// variable for holding graph data for latches
			double numberOfLatchWaits=0;
			// Only the first returned line is read. Its second bar-separated field is split on
			// single spaces; the first value is latch waits and the second the wait-time counter.
			// Too few fields throw and end as error 102.
			double totalLatchWaitTime=0;
			// parsing graph Data into 'double' 
			numberOfLatchWaits=CommonUtility.parseDoubleVal(latchStatGraph[0]);
			totalLatchWaitTime=CommonUtility.parseDoubleVal(latchStatGraph[1]);
			
		
			 //defining Panel Graph Data to store data of each graph
            PanelGraphData[] panelGraphArr = new PanelGraphData[2];
            
            //Graph 1
            PanelGraphData graph1=new PanelGraphData();
           // For NaN the average is left unset and the single data point becomes -1.23456789E08
           // instead, so each graph still carries exactly one point.
           if (!Double.isNaN(numberOfLatchWaits))
					graph1.setAvg(numberOfLatchWaits);
            graph1.setGraphName("Latch Waits");
            double graphArray[] = new double[1];
           		if (!Double.isNaN(numberOfLatchWaits)) 
					graphArray[0] = numberOfLatchWaits;
				else 
					graphArray[0] = -1.23456789E08;
				graph1.setGraphData(graphArray);
              
            //Graph 2
            PanelGraphData graph2=new PanelGraphData();
            if (!Double.isNaN(totalLatchWaitTime))
					graph2.setAvg(totalLatchWaitTime);
            graph2.setGraphName("Total Latch Wait Time (ms)");
            double arr[] = new double[1];
           		if (!Double.isNaN(totalLatchWaitTime)) 
					arr[0] = totalLatchWaitTime;
				else 
					arr[0] = -1.23456789E08;
				if (!Double.isNaN(arr[0]))
					graph2.setGraphData(arr);
         
                
				//storing in panel graph Data
				panelGraphArr[0] = graph1;
				panelGraphArr[1] = graph2;
				
				//Adding panel graph data into panel data
				panelData.setPanelGraphArr(panelGraphArr);
				//for Real Time
				long[] arrtimeStamp =new long[1];
				// The panel gets exactly one timestamp, the display time from the caller, matching
				// the single data point in each graph.
				arrtimeStamp[0] = timeStampToDisplay;
				panelData.setArrTimestamp(arrtimeStamp);
				
				// Only the first call asks for the panel graphs to be rebuilt. Later calls leave
				// the flag at whatever value a new PanelData starts with.
				if(commonParams.isFirstCall())
				{
					panelData.setRefreshPanelGraphs(true);
				}

				//adding panel Caption which should be shown on the topside of Panel
				panelData.setPanelCaption("Latches");

			
		}
		else 
		{
			panelData.setErrorCode(101);
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForLatchesForCSV", "", "DATA_NOT_AVAILABLE");
		}
		}catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForLatchesForCSV", "", "error while calculating data. Resaon:" + ex.getMessage(), ex);
			panelData.setErrorCode(102);
		}
		
		return panelData;	
	}
	
	/**
	 * calculateGraphDataForLockTypeForCSV is used to calculate real-time graph data for the lock graph
	 * @param commonParams
	 * @param timeStampToDisplay
	 * @return
	 */
	private PanelData calculateGraphDataForLockTypeForCSV(CommonParams commonParams, long timeStampToDisplay)
	{	
		// Follows the same flow as calculateGraphDataForLatchesForCSV, but with three counters
		// (lock waits, lock timeouts and lock requests) and the caption Lock Types. Error codes
		// 101 and 102 are set in the same cases as there.
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForLockTypeForCSV", "", "Method Called.");

			String configKey = "serverStats";

			String groupCollect = URLEncoder.encode("Lock Waits/sec,Lock Timeouts/sec,Lock Requests/sec", "UTF-8");
			
			long progressInterval = commonParams.getRealTimeProgressInterval();
			
			// The timeout is worked out the same way: netstorm.mssql.timeOut seconds, default 10,
			// times 1000.
			List<String> lockStatData = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, configKey, Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10"))*1000,progressInterval, groupCollect);

			if (lockStatData != null) {
				// group data follows the '|' separator
				String graphData=lockStatData.get(0);
			    DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForLockTypeForCSV", "", "graphData = " + graphData);
			    // Only the first line is read. If the field after the bar is "2 0 350", the space
			    // split gives 2 lock waits, 0 lock timeouts and 350 lock requests. Fewer than
			    // three values throw and end as error 102.
			    String lockStatGroup = rptUtilsBean.strToArrayData(graphData, "|")[1];
			    //splitting each graph data based on space
				String[] lockStatGraph = lockStatGroup.split(" ");
				
				// variable for holding graph data from lock
				double lockWaits=0;
				double lockTimeouts=0;
				double lockRequests=0;
				
				// parsing graph Data into 'double' 
				lockWaits=CommonUtility.parseDoubleVal(lockStatGraph[0]);
				lockTimeouts=CommonUtility.parseDoubleVal(lockStatGraph[1]);
				lockRequests=CommonUtility.parseDoubleVal(lockStatGraph[2]);
				
			
				 //defining Panel Graph Data to store data of each graph
	            PanelGraphData[] panelGraphArr = new PanelGraphData[3];
	            
	            //Graph 1
	            PanelGraphData graph1=new PanelGraphData();
	           if (!Double.isNaN(lockWaits))
						graph1.setAvg(lockWaits);
	           graph1.setGraphName("Lock Waits");
	            double graphArray[] = new double[1];
	           		// NaN becomes the value -1.23456789E08 in the data point while the average
	           		// stays unset. The same rule applies to all three graphs.
	           		if (!Double.isNaN(lockWaits)) 
						graphArray[0] = lockWaits;
					else 
						graphArray[0] = -1.23456789E08;
					graph1.setGraphData(graphArray);
	              
	            //Graph 2
	            PanelGraphData graph2=new PanelGraphData();
	            if (!Double.isNaN(lockTimeouts))
						graph2.setAvg(lockTimeouts);
	            graph2.setGraphName("Lock Timeouts");
	            double arr[] = new double[1];
	           		if (!Double.isNaN(lockTimeouts)) 
						arr[0] = lockTimeouts;
					else 
						arr[0] = -1.23456789E08;
					graph2.setGraphData(arr);
	         
	                 
	          //Graph 3
	            PanelGraphData graph3=new PanelGraphData();
	            if (!Double.isNaN(lockRequests))
						graph3.setAvg(lockRequests);
	            graph3.setGraphName("Lock Requests");
	            double graphdata[] = new double[1];
	           		if (!Double.isNaN(lockRequests)) 
	           		graphdata[0] = lockRequests;
					else 
						graphdata[0] = -1.23456789E08;
					graph3.setGraphData(graphdata);
	         
					//storing in panel graph Data
					panelGraphArr[0] = graph1;
					panelGraphArr[1] = graph2;
					panelGraphArr[2]=graph3;
					
					//Adding panel graph data into panel data
					panelData.setPanelGraphArr(panelGraphArr);
					//for Real Time
					long[] arrtimeStamp =new long[1];
					arrtimeStamp[0] = timeStampToDisplay;
					panelData.setArrTimestamp(arrtimeStamp);
					
					// As in the latch method, only the first call sets the rebuild flag.
					if(commonParams.isFirstCall())
					{
						panelData.setRefreshPanelGraphs(true);
					}

					//adding panel Caption which should be shown on the topside of Panel
					panelData.setPanelCaption("Lock Types");

				
			}
			else 
			{
			  panelData.setErrorCode(101);
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForLockTypeForCSV", "", "DATA_NOT_AVAILABLE");
			}
			
		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForLockTypeForCSV", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
			panelData.setErrorCode(102);
		}
		return panelData;	
	}

	/**
	 * Method to fill Lock data model object to be send to client
	 * @param commonParams
	 * @param mssqlCacheDAO
	 */

	public DBActivityModel getDBLockDataFromDB(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO)
	{
		// Declared outside the try so both catch blocks can set error 1207 on it. When the cache
		// has query data for the id, this variable is replaced by that cached object.
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "getDBLockDataFromDB", "", "Method Called.");
			LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
			DBActivityModel dbActivityModel = new DBActivityModel();
			// The cached query data is reused when the id's model has it, and a new object is used
			// when that model has none. If the id is absent, a new model and a new data object are
			// used, and the cache changes only when the refresh branch below stores them.
			if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
			{
				if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
				{
					dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
					if(dbActivityModel.getQueryData()!= null)
						dbActivityTableWithGraphData = dbActivityModel.getQueryData();
					else
						dbActivityTableWithGraphData = new DBActivityTableWithGraphData();				
				}
			}
			else
			{
				hmDBActivityModel = new LinkedHashMap();
			}	

			long currentTime = System.currentTimeMillis();
			// The query progress interval is read in seconds, default 60, and turned into
			// milliseconds for the age test. The raw string is passed on unchanged to
			// getDBDataForSqlActivityScreens, which treats it as seconds.
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(sqlQueryProgressInterval)* 1000;
			DBMonitoringExtLogger.log(5000, "", "",className, "getDBLockDataFromDB", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			//calculate data only after default progress interval
			boolean whenDrilldown = commonParams.getDrillDownTime().trim().equals("");

			// A refresh runs on any of these: a current-time, rewind or forward request; cached
			// data older than the interval; a non-blank drill-down time (whenDrilldown is true
			// only for a blank one); a preset change; or a drill-down session id other than -1.
			// With the default 60 s, data refreshed 45 s ago is served from the cache unless one
			// of the flags is set.
			if(dbActivityTableWithGraphData == null || commonParams.isCurrentTime() || commonParams.isRewind() || commonParams.isForward() || currentTime - dbActivityTableWithGraphData.getTimeStampForLockStat() > progressInterval || !whenDrilldown || commonParams.isPresetChanged() || commonParams.getDrilldownSessionId()!= -1)
			{
				try 
				{
					// The error code is cleared before the query so a code from an earlier call
					// does not carry over. getDBDataForSqlActivityScreens may set a new one.
					dbActivityTableWithGraphData.setErrorcode(0);
					// Screen type 9 selects the lock branch. No DAO is passed because that branch
					// reads only the dashboard's shared DAO.
					getDBDataForSqlActivityScreens(commonParams, dbActivityTableWithGraphData, 9, sqlQueryProgressInterval,null);
					// The refresh time is stored after the query finishes. The age test above
					// compares against it on the next call.
					dbActivityTableWithGraphData.setTimeStampForLockStat(System.currentTimeMillis());
					dbActivityTableWithGraphData.setTimeZoneId(TimeZone.getDefault().getID());
					dbActivityModel.setQueryData(dbActivityTableWithGraphData);
					// Results for a drill-down session, meaning an id other than -1, are returned
					// but not put into the cache, so they do not replace the screen's normal
					// cached model.
					if(commonParams.getDrilldownSessionId().longValue()==-1)
					{
					hmDBActivityModel.put(commonParams.getGlobalId(), dbActivityModel);
					mssqlCacheDAO.setHmDBActivityModel(hmDBActivityModel);
					}
					return dbActivityModel;
				} 
				catch (Exception ex) 
				{
					DBMonitoringExtLogger.log(40000, "", "",className, "getDBLockDataFromDB", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
					dbActivityTableWithGraphData.setErrorcode(1207);
					// On failure the model cached earlier for the id is returned, which is null
					// when nothing was cached. The 1207 code is set on the local object, which is
					// the cached one only when it came from the cache.
					return mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());			
				}
			}
			else
			{
				// On a cache hit the stored model is returned as it is, except that rewind is
				// enabled and forward disabled on its query data.
				dbActivityModel = mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
				//when we got data from cache then we should set Forward/Rewind button manually
				dbActivityModel.getQueryData().setEnableRewind(true);
				dbActivityModel.getQueryData().setEnableForward(false);
			}
			return dbActivityModel;
		}
		catch(Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "getDBLockDataFromDB", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
			dbActivityTableWithGraphData.setErrorcode(1207);
			// Outer failures, such as a non-numeric interval setting, return the cached model in
			// the same way as the inner catch.
			return mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());		
		}
	}

	/*
	 * Gets graph data for the MSSQL lock type screen and returns the cached model.
	 */
	public DBActivityModel getSqlLockTypeGraphData(CommonParams commonParams)
	{
		DBMonitoringExtLogger.log(5000, "", "",className, "getSqlLockTypeGraphData", "", "Method Called. ");

		// The cache DAO is taken from the dashboard's shared data object instead of a parameter,
		// and the same DAO is set back there once the graph data is built.
		MsSqlCacheDAO mssqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
		DBActivityModel dbActivityModel = new DBActivityModel();
		try 
		{
			// A null DAO is turned into an exception, so the catch returns the new empty model
			// with error 102.
			if(mssqlCacheDAO == null)
			{
				throw new Exception("MsSqlCacheDAO should not be null");
			}
			LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
			if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
			{
				if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
				{
					dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());					
				}
			}
			else
			{
				hmDBActivityModel = new LinkedHashMap();
			}	
			// getGraphDataForSelectedGraphForLock sets the lock panel in place on the cached query
			// or real-time object when one exists. Reading the model from the map afterwards
			// therefore returns it with the new panel; the result is null when the id has no
			// cached model.
			getGraphDataForSelectedGraphForLock(commonParams, mssqlCacheDAO);
			DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(mssqlCacheDAO);
			dbActivityModel = mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
		} 
		catch (Exception ex) {
			DBMonitoringExtLogger.log(40000, "", "",className, "getSqlLockTypeGraphData", "", "error while fetching data. Resaon:", ex);
			dbActivityModel.setErrorCode(102);
		}
		return dbActivityModel;
	}

	/**
	 * Method to fill Lock data in Lock data model for lock graph 
	 * @param commonParams
	 * @param dbActivityTableWithGraphData
	 * @param startAndEndTimeForDB
	 * @param epochTime
	 */
	public void calculateGraphDataForLock(CommonParams commonParams, DBActivityTableWithGraphData dbActivityTableWithGraphData, Long[] startAndEndTimeForDB, long epochTime)
	{
		try 
		{
			// Builds both lock panels from stored test-run graph data for the requested window. It
			// works out the granularity and the preset key, picks the data type and graph names,
			// and then fills slot 0 with lock types and slot 1 with latches on the passed object.
			DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForLock", "", "Method Called. commonParams = " + commonParams);

			// Granularity is in seconds and comes from viewBy. A plain number is used as it is;
			// text with min or hour is converted; null or any other text falls back to the query
			// progress interval setting, default 60.
			int graphGranularity =-1;
			if(commonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(commonParams.getViewBy()) || commonParams.getViewBy().trim().toLowerCase().contains("min") || commonParams.getViewBy().trim().toLowerCase().contains("hour")))
			{
				String rawGranularity = commonParams.getViewBy();
				if(rawGranularity.trim().toLowerCase().contains("min")|| rawGranularity.trim().toLowerCase().contains("hour"))
				{
					// For "2 hours", spaces become underscores and the split gives ["2","hours"].
					// The last part sets the unit and the first part the count, giving 2*60*60 =
					// 7200. "5 min" gives 300 the same way.
					String[] tempStr =  rptUtilsBean.split(rawGranularity.trim().replaceAll(" ", "_"),"_");
					if(tempStr[tempStr.length-1].trim().toLowerCase().contains("min"))
					{
						graphGranularity = Integer.parseInt(tempStr[0])*60;	
					}
					else if(tempStr[tempStr.length-1].trim().toLowerCase().contains("hour"))
					{
						graphGranularity = Integer.parseInt(tempStr[0])*60*60;	
					}
				}
				else
				{
					graphGranularity = Integer.parseInt(commonParams.getViewBy());
				}					
			}
			else
			{
				graphGranularity = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}			

			CommonUtils commonUtils = new CommonUtils();
			String preset = null;
			String testRunDataTypePvalueKey = null;
			long startTime=0;
			long endTime=0;
			// at time of Rewind or Forward we are converting selected Date/Time to Epoch time stamp.
			preset = CommonUtility.getPresetValue(commonParams); 
			testRunDataTypePvalueKey = preset; 
			if(commonParams.isRewind())
			{
				String start[] =  rptUtilsBean.split(commonParams.getStartTime(),":");//time is either HH:mm:ss or HH:mm
				String end[] =  rptUtilsBean.split(commonParams.getEndTime(),":");
				// A time with fewer than three colon-separated parts is parsed with the HH:mm
				// pattern and any other with HH:mm:ss. So 10:15 takes the shorter pattern and
				// 10:15:30 the longer one.
				startTime = start.length<3 ?ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getStartDate()+" "+commonParams.getStartTime(),"MM/dd/yy HH:mm", null) :ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getStartDate()+" "+commonParams.getStartTime(),"MM/dd/yy HH:mm:ss", null);			
				endTime = end.length<3 ? ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getEndDate()+" "+commonParams.getEndTime(),"MM/dd/yy HH:mm",null) :ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getEndDate()+" "+commonParams.getEndTime(),"MM/dd/yy HH:mm:ss",null);
				//now getting pvalue start and end epoch by subtracting start/end time with sampling time
				String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				// Rewind moves both ends back by one query progress interval. With the default 60,
				// the window shifts 60000 ms earlier.
				startTime = startTime-(Long.parseLong(sqlQueryProgressInterval)* 1000);
				endTime = endTime-(Long.parseLong(sqlQueryProgressInterval)* 1000);
				// For a parsed start of 1000000 ms and end of 4600000 ms, the shifted key is
				// SPECIFIED_TIME_940000_4540000.
				testRunDataTypePvalueKey = "SPECIFIED_TIME_"+startTime+"_"+endTime;
			}
			else if(commonParams.isForward())
			{
				String start[] =  rptUtilsBean.split(commonParams.getStartTime(),":");
				String end[] =  rptUtilsBean.split(commonParams.getEndTime(),":");
				startTime = start.length<3 ? ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getStartDate()+" "+commonParams.getStartTime(),"MM/dd/yy HH:mm", null):ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getStartDate()+" "+commonParams.getStartTime(),"MM/dd/yy HH:mm:ss", null);
				endTime = end.length<3 ?  ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getEndDate()+" "+commonParams.getEndTime(),"MM/dd/yy HH:mm", null):ExecutionDateTime.convertFormattedDateToMilliscond(commonParams.getEndDate()+" "+commonParams.getEndTime(),"MM/dd/yy HH:mm:ss",null);
				//now getting pvalue start and end epoch by adding start/end time with sampling time
				String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				// Forward moves both ends later by the same interval, so with the default 60 the
				// same example gives SPECIFIED_TIME_1060000_4660000.
				startTime = startTime+(Long.parseLong(sqlQueryProgressInterval)* 1000);
				endTime = endTime+(Long.parseLong(sqlQueryProgressInterval)* 1000);
				testRunDataTypePvalueKey = "SPECIFIED_TIME_"+startTime+"_"+endTime;
			}
			//for convert into array, to find most  optimal start and end time
			Long arr[] = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), testRunDataTypePvalueKey);
			DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForLock", "", "preset = " + testRunDataTypePvalueKey + " start time: " + arr[0]+" end time: "+arr[1]);
			
			//getting TestRunDatatypeobject for given preset and graph granularity
			TestRunDataType testRunDataType = commonUtils.getTestRunDataTypeForGranularityByDataKey(testRunDataTypePvalueKey, graphGranularity);
			//getting GraphName object for given preset
			GraphNames graphName = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), arr[0], arr[1]);
			// Slot 0 holds lock types and slot 1 latches, the same order the real-time path uses
			// in getDBLockDataFromCSV.
			PanelData[] panelDataForLockStat = new PanelData[2];
			// processing for data for Lock graph
			panelDataForLockStat[0] = 	processGraphForLockTypes(graphName, testRunDataType, commonParams, testRunDataTypePvalueKey, dbActivityTableWithGraphData, epochTime);
			// now processing data for graph occurs with Lock Graph, named Latches
			panelDataForLockStat[1] = 	processGraphForLatches(graphName, testRunDataType, commonParams, testRunDataTypePvalueKey, dbActivityTableWithGraphData);
			// Either process method returns null on its own failure, so a slot can be null even
			// though the array is still stored.
			dbActivityTableWithGraphData.setPanelDataForLockStat(panelDataForLockStat);
		} 
		catch (Exception ex)
		{
			// Failures here are only logged. Whatever panel array the object held before the call
			// stays in place.
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForLock", "", "error while calculating data. Resaon:" , ex);
		}
	}
	
	// method for processing data for Latches (Graph Occurs with Lock Graph )
	private PanelData processGraphForLatches(GraphNames graphName, TestRunDataType testRunDataType, CommonParams commonParams,String preset, DBActivityTableWithGraphData dbActivityTableWithGraphData)
	{
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "Method Called.");

			// A test run counts as online only when the listener object exists and reports the run
			// as running.
			boolean isOnlineTest = false;
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun())))
			{
				isOnlineTest = true;
			} 
			// An update request asks only for new samples of a running test. For a run that is not
			// running it returns at once with error 122 and no graphs.
			if(!isOnlineTest && commonParams.isUpdate())
			{
				panelData.setErrorCode(122);
				DBMonitoringExtLogger.log(10000, "", "",className, "processGraphForLatches", "", "webDashboardClient is not available");
				return panelData;
			}

			int dataIndex = 0;
			int numberOfPacketsToUpdate = 0;
			// These are the vector names of the lock/latch group. A null array means the group is
			// absent for this test run and partition, and the method returns error 1206.
			String[] tmpArr = graphName.getVectorNamesArrByGroupId(MsSqlConstants.SQL_LOCK_LATCH_GROUP_ID);
	    		// Two graph ids are requested for each vector: latch waits per second and average
	    		// latch wait time.
	    		int[] graphIds = { MsSqlConstants.LATCH_WAIT_PER_SEC_GRAPH_ID, MsSqlConstants.AVG_LATCH_WAIT_TIME_GRAPH_ID};
			ArrayList<GraphUniqueKeyDTO> sqlGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
			if(tmpArr == null)
			{
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLatches", "", " lock stat graph group id = 10724 not present in the gdf. Testrun: "+commonParams.getTestRun()+" partition: "+graphName.getPartitionName()+" partition dir: "+graphName.getPartitionDirName());

				panelData.setErrorCode(1206);
				return panelData;
			}
			GraphUniqueKeyDTO uniqueKeyDTO;
			
			// filtering graph name with respect to sql server name = data source name
			for(int i=0;i<tmpArr.length;i++)
			{
				if(tmpArr[i].contains(commonParams.getDataSourceName()))
				{
					for(int j=0;j<graphIds.length;j++){
					uniqueKeyDTO= new GraphUniqueKeyDTO(MsSqlConstants.SQL_LOCK_LATCH_GROUP_ID, graphIds[j], tmpArr[i], graphName);
					if(graphName.getAllAvailableGroupAndGraphVectorDTO().contains(uniqueKeyDTO))
					{
					sqlGraphUniqueKeyDTOList.add(uniqueKeyDTO);
					}
					else{
					DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "Graph Unique Key DTO not avavilable for "+graphIds[j]);
					}
					}
					break;
				}
			}      

			TimeBasedTestRunData timeBasedTestRunDataObj = null;
			// lastAvgSampleTime arrives as a string in milliseconds. Text that is not a number
			// throws, and the method then returns null.
			long lastSampleTime = Long.parseLong(commonParams.getLastAvgSampleTime());//this is in milliseconds.
			// Online updates fetch only a new data packet, and a negative last sample time forces
			// a full rebuild. Every other request reads the whole range for testRunDataType and
			// always rebuilds the panel.
			if(isOnlineTest && commonParams.isUpdate())
			{
				timeBasedTestRunDataObj = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(DashboardServerStartup.webDashboard, panelData, commonParams, dbActivityTableWithGraphData, null, null);
				if(lastSampleTime < 0 )
				{
					panelData.setRefreshPanelGraphs(true);
				}
			}
			else
			{	
				 WebGraphTimeReqHandler objWebGraphTimeReqHandler = new WebGraphTimeReqHandler();
				 timeBasedTestRunDataObj = objWebGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataType, Integer.parseInt(commonParams.getTestRun()), sqlGraphUniqueKeyDTOList, null);

				panelData.setRefreshPanelGraphs(true);
			}			

			// A null data object and a negative item count both end with error 108 and no graphs.
			if(timeBasedTestRunDataObj == null)
			{
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLatches", "", "TBTRD is null for SQL Lock data request.");
				return panelData;
			}	

			if(timeBasedTestRunDataObj.getDataItemCount() < 0)
			{
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLatches", "", "DataItemCount is not available for SQL Lock data request.");
				return panelData;
			}

			// The data type's map key is stored on the shared object as its graph time.
			dbActivityTableWithGraphData.setGraphTime(timeBasedTestRunDataObj.getTestRunDataTypeObj().getHMapKey());

			// Decides how many samples an online update sends. Without a rebuild, the index of the
			// last sample time sets the start: with 50 items and index 47, 3 new samples go out. A
			// last sample time of 0 sends all samples. A positive time whose index is 0 or less
			// leaves the count at 0. A rebuild always sends all items.
			if(isOnlineTest && commonParams.isUpdate())
			{
				if(!panelData.isRefreshPanelGraphs())
				{	
					dataIndex = DBActivityUtility.getDataIndexFromLastSampleTime(timeBasedTestRunDataObj.arrTimeStamp, timeBasedTestRunDataObj.getDataItemCount(), lastSampleTime, panelData);
					if(lastSampleTime > 0)
					{
						if(dataIndex>0)
						{
							numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount() - dataIndex;
							DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "dataIndex = " + dataIndex + "   ,sending only new samples = "  + numberOfPacketsToUpdate);
						}	
					}
					else
					{
						dataIndex = 0;
						numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount();
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "Sending all samples to client. numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
					}
				}	
				else
				{
					numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount();
					DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "Need to Send all samples . numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
				}
			}	

			// The panel is captioned Latches and declares two graphs. The graph array itself is
			// sized by the number of graph keys found, which can be fewer than two.
			panelData.setChartType((byte) 0);
			int numOfGraphs = 2;
			panelData.setNumOfGraphs(numOfGraphs);
			panelData.setPanelCaption("Latches");
			panelData.setTimeFormat("");
			PanelGraphData[] panelGraphArr = new PanelGraphData[sqlGraphUniqueKeyDTOList.size()];
			for(int gIndex = 0 ; gIndex < sqlGraphUniqueKeyDTOList.size() ; gIndex++)
			{
				PanelGraphData tmpGraphData = new PanelGraphData();
				GraphUniqueKeyDTO tmpGguid = sqlGraphUniqueKeyDTOList.get(gIndex);  
				// Each found key becomes one graph. Statistics that are NaN are left unset on the
				// graph rather than copied.
				GraphStats graphStat = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(tmpGguid);

				if(!Double.isNaN(graphStat.getAvgData()))
					tmpGraphData.setAvg(graphStat.getAvgData());
				if(!Double.isNaN(graphStat.getLastSample()))
					tmpGraphData.setLastSample(graphStat.getLastSample());				
				if(!Double.isNaN(graphStat.getMaxData()))
					tmpGraphData.setMax(graphStat.getMaxData());
				if(!Double.isNaN(graphStat.getMinData()))
					tmpGraphData.setMin(graphStat.getMinData());
				if(!Double.isNaN(graphStat.getCount()))
					tmpGraphData.setSampleCount(graphStat.getCount());
				if(!Double.isNaN(graphStat.getStdDev()))
					tmpGraphData.setStdDev(graphStat.getStdDev());

				// ggv joins group id, graph id and vector name with dashes, giving a form like
				// 100-2-server1.
				String ggv = tmpGguid.getGroupId() +"-" + tmpGguid.getGraphId() + "-" + tmpGguid.getVectorName();
				// The colour is the line colour for the loop index written as six hex digits. The
				// alpha byte is masked off, so an RGB of 0xFF3366CC prints as #3366cc.
				tmpGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(gIndex).getRGB() & 0x00ffffff));
				// only the first part of the full graph name is shown, without the 'MSSQL ' prefix
				tmpGraphData.setGraphName(graphName.getGraphNameByGraphUniqueKeyDTO(tmpGguid, true).split(" - ")[0].replace("MSSQL ", ""));	
				tmpGraphData.setGgv(ggv);

				// For an online update, only samples from dataIndex onward are copied. With 50
				// items and dataIndex 47, three slots are filled from indexes 47 to 49. When
				// dataIndex is 0, the array is sized to all items. NaN samples become
				// -1.23456789E08.
				if(isOnlineTest && commonParams.isUpdate())
				{
					// A negative count sets error 110 on the panel and leaves this graph without
					// data, but the loop carries on with the remaining graphs.
					if(numberOfPacketsToUpdate <0)
					{
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + " no sample to update. So returning. for Panel Index = " + gIndex);
						panelData.setErrorCode(110);
					}
					else
					{
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLatches", "", "In Graphs Loop: numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + ", dataIndex = " + dataIndex +", dataItemCount = " + timeBasedTestRunDataObj.getDataItemCount() + ", dataIndex = " + dataIndex);			
						double[] tempData = new double[numberOfPacketsToUpdate];
						if(dataIndex == 0)
						{
							tempData = new double[timeBasedTestRunDataObj.getDataItemCount()];
						}
						double tmpArrData[] =  null;
						tmpArrData = DBActivityUtility.getArrSamples(timeBasedTestRunDataObj.getTimeBasedDTO(tmpGguid), tmpGguid, timeBasedTestRunDataObj.getDataItemCount(), graphName, tmpGraphData);

						int range = timeBasedTestRunDataObj.getDataItemCount();
						for(int j = dataIndex ; j < range ; j++)
						{
							if(!Double.isNaN(tmpArrData[j]))
								tempData[j - dataIndex] = tmpArrData[j];
							else
								tempData[j - dataIndex] = -1.23456789E08;
						}
						tmpGraphData.setGraphData(tempData);
					}
				}
				else
				{
					// For a full read every item is copied with the same NaN replacement, so each
					// graph's data array has the same length as the timestamp array.
					int arrLen = timeBasedTestRunDataObj.getDataItemCount();
					double tempData[] = new double [arrLen];
					double tmpArrData[] = null;
					tmpArrData = DBActivityUtility.getArrSamples(timeBasedTestRunDataObj.getTimeBasedDTO(tmpGguid), tmpGguid, timeBasedTestRunDataObj.getDataItemCount(), graphName, tmpGraphData);
					int len = timeBasedTestRunDataObj.getDataItemCount();
					for(int j = 0  ; j < len ; j++)
					{
						if(!Double.isNaN(tmpArrData[j]))
							tempData[j] = tmpArrData[j];
						else
							tempData[j] = -1.23456789E08;
					}
					tmpGraphData.setGraphData(tempData);
				}			
				// The newest timestamp is stored as the last average sample time. All graphs share
				// one timestamp array, so every pass of the loop writes the same value, along with
				// the absolute time and the average counts.
				if(timeBasedTestRunDataObj.getDataItemCount() > 0)
				{	
					//saving last sample time
					dbActivityTableWithGraphData.setLastAvgSampleTime(timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount()-1]);
				}
				dbActivityTableWithGraphData.setLastSampleTime(timeBasedTestRunDataObj.getAbsTimeStamp());
				dbActivityTableWithGraphData.setAvgCount(timeBasedTestRunDataObj.getAvgCount());	
				dbActivityTableWithGraphData.setAvgCounter(timeBasedTestRunDataObj.getAvgCounter());
				panelGraphArr[gIndex] = tmpGraphData;				
			}

			// Timestamps are cut the same way as the data: from dataIndex to the end for an online
			// update, otherwise all items.
			int arrTimeStampLength = timeBasedTestRunDataObj.getDataItemCount();
			long[] arrTimestamp = new long[arrTimeStampLength];

			if(isOnlineTest && commonParams.isUpdate())
			{
				arrTimestamp = new long[timeBasedTestRunDataObj.getDataItemCount() - dataIndex];			
				for(int i = dataIndex ; i < timeBasedTestRunDataObj.getDataItemCount() ; i++)
				{
					arrTimestamp[i-dataIndex] = timeBasedTestRunDataObj.arrTimeStamp[i];
				}
			}
			else
			{
				for(int j = 0 ; j < arrTimeStampLength ; j++)
					arrTimestamp[j] = timeBasedTestRunDataObj.arrTimeStamp[j];
			}
			panelData.setArrTimestamp(arrTimestamp);
			panelData.setPanelGraphArr(panelGraphArr);			
		}
		catch(Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLatches", "", "error while processing data. Reason:", ex);
			// Any exception returns null instead of a panel, so the caller's latch slot is null.
			return null;
		}
		return panelData;
	}
	
	//This method is common to get, process and cache data for all the graphs in Lock type drill
	public PanelData processGraphForLockTypes(GraphNames graphName, TestRunDataType testRunDataType, CommonParams commonParams,String preset, DBActivityTableWithGraphData dbActivityTableWithGraphData, long epochTimeStamp)
	{
		// Follows the same steps and error codes as processGraphForLatches, with three graph ids
		// (lock waits, timeouts and requests). It also sets the graph display range on the shared
		// object from the timestamps it sends.
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "Method Called.");
			boolean isOnlineTest = false;
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun())))
			{
				isOnlineTest = true;
			} 
			if(!isOnlineTest && commonParams.isUpdate())// update requests need a running test run
			{
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLockTypes", "", "Test Run is not running in -S gui mode for="+commonParams.getTestRun());
				panelData.setErrorCode(122);
				return panelData;
			}
			int dataIndex = 0;
			int numberOfPacketsToUpdate = 0;
			String[] tmpArr = graphName.getVectorNamesArrByGroupId(MsSqlConstants.SQL_LOCK_LATCH_GROUP_ID);
	    		// Three graph ids are looked up under the same lock/latch group id that the latch
	    		// panel uses, each paired with the matching vector.
	    		int[] graphIds = { MsSqlConstants.LOCk_WAIT_PER_SEC_GRAPH_ID, MsSqlConstants.LOCk_TIMEOUT_PER_SEC_GRAPH_ID, MsSqlConstants.LOCk_REQUEST_PER_SEC_GRAPH_ID};
			if(tmpArr == null)
			{
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLockTypes", "", " lock stat graph group id = 10724 not present in the gdf. Testrun: "+commonParams.getTestRun()+" partition: "+graphName.getPartitionName()+" partition dir: "+graphName.getPartitionDirName());

				panelData.setErrorCode(1206);
				return panelData;
			}
                        ArrayList<GraphUniqueKeyDTO> sqlGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
			GraphUniqueKeyDTO uniqueKeyDTO;
			// filtering graph name with respect to sql server name = data source name
			for(int i=0;i<tmpArr.length;i++)
			{
				// As in the latch method, only the first vector containing the data-source name is
				// used, and graph ids missing from the available set are skipped.
				if(tmpArr[i].contains(commonParams.getDataSourceName()))
				{
					for(int j=0;j<graphIds.length;j++){
					uniqueKeyDTO= new GraphUniqueKeyDTO(MsSqlConstants.SQL_LOCK_LATCH_GROUP_ID, graphIds[j], tmpArr[i], graphName);
					if(graphName.getAllAvailableGroupAndGraphVectorDTO().contains(uniqueKeyDTO))
					{
					sqlGraphUniqueKeyDTOList.add(uniqueKeyDTO);
					}
					else{
					DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "Graph Unique Key DTO not avavilable for "+graphIds[j]);
					}
					}
					break;
				}
			}    
			TimeBasedTestRunData timeBasedTestRunDataObj = null;
			// The string is parsed as milliseconds. Text that is not a number makes the method
			// return null from the catch.
			long lastSampleTime = Long.parseLong(commonParams.getLastAvgSampleTime());//this is in milliseconds.
			if(isOnlineTest && commonParams.isUpdate())
			{
				timeBasedTestRunDataObj = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(DashboardServerStartup.webDashboard, panelData, commonParams, dbActivityTableWithGraphData, null, null);
				if(lastSampleTime < 0 )
				{
					panelData.setRefreshPanelGraphs(true);
				}
			}
			else
			{	
				 WebGraphTimeReqHandler objWebGraphTimeReqHandler = new WebGraphTimeReqHandler();
				 timeBasedTestRunDataObj = objWebGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataType, Integer.parseInt(commonParams.getTestRun()), sqlGraphUniqueKeyDTOList, null);
	
				panelData.setRefreshPanelGraphs(true);
			}			
			if(timeBasedTestRunDataObj == null)
			{
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLockTypes", "", "TBTRD is null for SQL Lock data request.");
				return panelData;
			}	
			if(timeBasedTestRunDataObj.getDataItemCount() < 0)
			{
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLockTypes", "", "DataItemCount is not available for SQL Lock data request.");
				return panelData;
			}
			timeBasedTestRunDataObj.logInfo();
			dbActivityTableWithGraphData.setGraphTime(timeBasedTestRunDataObj.getTestRunDataTypeObj().getHMapKey());
			if(isOnlineTest && commonParams.isUpdate())
			{
				if(!panelData.isRefreshPanelGraphs())
				{	
					// The sample selection matches the latch method. With 30 items and a last
					// sample at index 28, numberOfPacketsToUpdate is 2.
					dataIndex = DBActivityUtility.getDataIndexFromLastSampleTime(timeBasedTestRunDataObj.arrTimeStamp, timeBasedTestRunDataObj.getDataItemCount(), lastSampleTime, panelData);
					if(lastSampleTime > 0)
					{
						if(dataIndex>0)
						{
							numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount() - dataIndex;
							DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "dataIndex = " + dataIndex + "   ,sending only new samples = "  + numberOfPacketsToUpdate);
						}	
					}
					else
					{
						dataIndex = 0;
						numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount();
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "Sending all samples to client. numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
					}
				}	
				else
				{
					numberOfPacketsToUpdate = timeBasedTestRunDataObj.getDataItemCount();
					DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "Need to Send all samples . numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
				}
			}
			panelData.setChartType((byte) 0);
			// Three graphs are declared, while the real count is the number of keys found.
			int numOfGraphs = 3;
			panelData.setNumOfGraphs(numOfGraphs);
			panelData.setPanelCaption("Lock Types");
			panelData.setTimeFormat("");
			PanelGraphData[] panelGraphArr = new PanelGraphData[sqlGraphUniqueKeyDTOList.size()];
			for(int gIndex = 0 ; gIndex < sqlGraphUniqueKeyDTOList.size() ; gIndex++)
			{
				PanelGraphData tmpGraphData = new PanelGraphData();
				GraphUniqueKeyDTO tmpGguid = sqlGraphUniqueKeyDTOList.get(gIndex);  
				GraphStats graphStat = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(tmpGguid);

				if(!Double.isNaN(graphStat.getAvgData()))
					tmpGraphData.setAvg(graphStat.getAvgData());
				if(!Double.isNaN(graphStat.getLastSample()))
					tmpGraphData.setLastSample(graphStat.getLastSample());				
				if(!Double.isNaN(graphStat.getMaxData()))
					tmpGraphData.setMax(graphStat.getMaxData());
				if(!Double.isNaN(graphStat.getMinData()))
					tmpGraphData.setMin(graphStat.getMinData());
				if(!Double.isNaN(graphStat.getCount()))
					tmpGraphData.setSampleCount(graphStat.getCount());
				if(!Double.isNaN(graphStat.getStdDev()))
					tmpGraphData.setStdDev(graphStat.getStdDev());

				String ggv = tmpGguid.getGroupId() +"-" + tmpGguid.getGraphId() + "-" + tmpGguid.getVectorName();
				tmpGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(gIndex).getRGB() & 0x00ffffff));
				// only the first part of the full graph name is shown, without the 'MSSQL ' prefix
				tmpGraphData.setGraphName(graphName.getGraphNameByGraphUniqueKeyDTO(tmpGguid, true).split(" - ")[0].replace("MSSQL ", ""));	
				tmpGraphData.setGgv(ggv);
				if(isOnlineTest && commonParams.isUpdate())
				{
					if(numberOfPacketsToUpdate <0)
					{
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + " no sample to update. So returning. for Panel Index = " + gIndex);
						panelData.setErrorCode(110);
					}
					else
					{
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "In Graphs Loop: numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + ", dataIndex = " + dataIndex +", dataItemCount = " + timeBasedTestRunDataObj.getDataItemCount() + ", dataIndex = " + dataIndex);			
						double[] tempData = new double[numberOfPacketsToUpdate];
						if(dataIndex == 0)
						{
							tempData = new double[timeBasedTestRunDataObj.getDataItemCount()];
						}
						double tmpArrData[] =  null;
						tmpArrData = DBActivityUtility.getArrSamples(timeBasedTestRunDataObj.getTimeBasedDTO(tmpGguid), tmpGguid, timeBasedTestRunDataObj.getDataItemCount(), graphName, tmpGraphData);
						DBMonitoringExtLogger.log(5000, "", "",className, "processGraphForLockTypes", "", "Size of arrSamples = " + tmpArrData.length + ", dataIndex = " + dataIndex + ", DataItemCount = " + timeBasedTestRunDataObj.getDataItemCount());
						int range = timeBasedTestRunDataObj.getDataItemCount();
						// Copies samples dataIndex to count-1 into slots starting at 0. NaN
						// samples become -1.23456789E08, as in the latch method.
						for(int j = dataIndex ; j < range ; j++)
						{
							if(!Double.isNaN(tmpArrData[j]))
								tempData[j - dataIndex] = tmpArrData[j];
							else
								tempData[j - dataIndex] = -1.23456789E08;
						}
						tmpGraphData.setGraphData(tempData);
							}
				}
				else
				{
					int arrLen = timeBasedTestRunDataObj.getDataItemCount();
					double tempData[] = new double [arrLen];
					double tmpArrData[] = null;
					tmpArrData = DBActivityUtility.getArrSamples(timeBasedTestRunDataObj.getTimeBasedDTO(tmpGguid), tmpGguid, timeBasedTestRunDataObj.getDataItemCount(), graphName, tmpGraphData);
					int len = timeBasedTestRunDataObj.getDataItemCount();
					for(int j = 0  ; j < len ; j++)
					{
						if(!Double.isNaN(tmpArrData[j]))
							tempData[j] = tmpArrData[j];
						else
							tempData[j] = -1.23456789E08;
					}
					tmpGraphData.setGraphData(tempData);
				}			
				// The newest timestamp and the absolute time and average counts are written on
				// each pass, with the same values for every graph.
				if(timeBasedTestRunDataObj.getDataItemCount() >= 1)
				{	
					//saving last sample time
					dbActivityTableWithGraphData.setLastAvgSampleTime(timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount()-1]);
				}
				dbActivityTableWithGraphData.setLastSampleTime(timeBasedTestRunDataObj.getAbsTimeStamp());
				dbActivityTableWithGraphData.setAvgCount(timeBasedTestRunDataObj.getAvgCount());	
				dbActivityTableWithGraphData.setAvgCounter(timeBasedTestRunDataObj.getAvgCounter());
				panelGraphArr[gIndex] = tmpGraphData;				
			}
			int arrTimeStampLength = timeBasedTestRunDataObj.getDataItemCount();
			long[] arrTimestamp = new long[arrTimeStampLength];

			if(isOnlineTest && commonParams.isUpdate())
			{
				arrTimestamp = new long[timeBasedTestRunDataObj.getDataItemCount() - dataIndex];			
				for(int i = dataIndex ; i < timeBasedTestRunDataObj.getDataItemCount() ; i++)
				{
					arrTimestamp[i-dataIndex] = timeBasedTestRunDataObj.arrTimeStamp[i];
				}
			}
			else
			{
				for(int j = 0 ; j < arrTimeStampLength ; j++)
					arrTimestamp[j] = timeBasedTestRunDataObj.arrTimeStamp[j];
			}
			//set start and end time for drill down in MSSQL
			String arrStartAndEndTimeForGraph[] = new String[2];
			// For an online update, the end of the range is the newest sample sent. A preset
			// starting with "last" sets the start to that time minus the minutes in its second "_"
			// part; for example last_30 gives the end minus 1800000 ms. Other presets leave the
			// start null.
			if(isOnlineTest && commonParams.isUpdate())
			{
				arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamp[arrTimestamp.length-1]);
				long startTimeMillis= arrTimestamp[arrTimestamp.length - 1];
				if(preset.trim().toLowerCase().startsWith("last"))
				{
					arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(startTimeMillis-Long.parseLong(rptUtilsBean.split(preset,"_")[1]) * 60 * 1000);
				}
			}
			else if(arrTimestamp.length<=0)
			{
				// no samples: take start and end from a specified-time preset

				if(preset.trim().startsWith("SPECIFIED"))
				{
					// With no samples and a SPECIFIED_TIME_<start>_<end> key, parts 2 and 3 are
					// the millisecond bounds. SPECIFIED_TIME_940000_4540000 therefore shows 940000
					// to 4540000. Other presets leave both ends null.
					String[] startEndTimeArr= rptUtilsBean.split(preset,"_");
					arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(startEndTimeArr[2]));
					arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(startEndTimeArr[3]));
				}
			}
			else if(arrTimestamp.length ==1)
			{
				// A single sample gives no start, only its own time as the end.
				arrStartAndEndTimeForGraph[0] = null;
				arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);
			}
			else
			{
				// Otherwise the range runs from the first timestamp sent to the last one.
				arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(arrTimestamp[0]);
				arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);
			}

			// The range is written to the shared object, not the panel, so it replaces any range
			// set earlier by getDBDataForSqlActivityScreens.
			dbActivityTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForGraph);
			panelData.setArrTimestamp(arrTimestamp);
			panelData.setPanelGraphArr(panelGraphArr);
		}
		catch(Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "processGraphForLockTypes", "", "error while processing data. Reason:", ex);
			return null;
		}
		return panelData;
	}


	/**
	 * Method for Fetching graph data for the lock type screen
	 * @param commonParams
	 * @param mssqlCacheDAO
	 */
	public void getGraphDataForSelectedGraphForLock(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO)
	{	
		// Works on the cached object for the id. Non-real-time requests use the query data and
		// real-time requests the real-time data; otherwise a new object is used. The lock panel is
		// set in place on that object, and a new object is not put into the map.
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		try
		{
			LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
			DBActivityModel dbActivityModel = new DBActivityModel();
			if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
			{
				if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
				{
					dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
					if(dbActivityModel.getQueryData()!= null && !commonParams.isRealTime())
					{
						dbActivityTableWithGraphData = dbActivityModel.getQueryData();
					}	
					else if(dbActivityModel.getCurrentRealTimeData()!= null &&  commonParams.isRealTime())
					{	
						dbActivityTableWithGraphData = dbActivityModel.getCurrentRealTimeData();	
					}	
					else
					{
						dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
					}
				}
			}
			else
			{
				hmDBActivityModel = new LinkedHashMap();
			}	
			long currentTime = System.currentTimeMillis();
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(sqlQueryProgressInterval)* 1000;
			DBMonitoringExtLogger.log(5000, "", "",className, "getGraphDataForSelectedGraphForLock", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);
			
			// These ranges are computed and logged only; the graph window itself comes from the
			// preset below.
			Long[] startAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
			Long[] startAndEndTimeForDB = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
			// The epoch time from rptUtilsBean is used unless it is 0. In that case the
			// CommonUtils epoch time divided by 1000 is used instead.
			long epochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
			if(epochTime == 0)
			{
				epochTime = CommonUtils.getEpocTime(null, commonParams.getTestRun()) / 1000;
			}

			DBMonitoringExtLogger.log(5000, "", "",className, "getGraphDataForSelectedGraphForLock", "", "unixEpochTime = " + epochTime + ", startTimeForDB = " + startAndEndTimeForDB[0] + ", endTimeForDB = " + startAndEndTimeForDB[1] + ", startTimeForTable = " + startAndEndTimeForTable[0] + ", endTimeForTable = " + startAndEndTimeForTable[1]);
			DBMonitoringExtLogger.log(5000, "", "",className, "getGraphDataForSelectedGraphForLock", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);

			// Granularity follows the same rules as in calculateGraphDataForLock: a plain number,
			// "N min" as N*60, "N hour" as N*3600, or the progress interval setting.
			int graphGranularity = -1;
			if(commonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(commonParams.getViewBy()) || commonParams.getViewBy().trim().toLowerCase().contains("min") || commonParams.getViewBy().trim().toLowerCase().contains("hour")))
			{
				String rawGranularity = commonParams.getViewBy();
				if(rawGranularity.trim().toLowerCase().contains("min")|| rawGranularity.trim().toLowerCase().contains("hour"))
				{
					String[] tempStr =  rptUtilsBean.split(rawGranularity.trim().replaceAll(" ", "_"),"_");
					if(tempStr[tempStr.length-1].trim().toLowerCase().contains("min"))
					{
						graphGranularity = Integer.parseInt(tempStr[0])*60;	
					}
					else if(tempStr[tempStr.length-1].trim().toLowerCase().contains("hour"))
					{
						graphGranularity = Integer.parseInt(tempStr[0])*60*60;	
					}
				}
				else
				{
					graphGranularity = Integer.parseInt(commonParams.getViewBy());
				}					
			}
			else
			{
				graphGranularity = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}

			CommonUtils commonUtils = new CommonUtils();
			// Unlike calculateGraphDataForLock, the preset is used as it is, with no rewind or
			// forward shift and no SPECIFIED_TIME key.
			String preset = CommonUtility.getPresetValue(commonParams); 
			DBMonitoringExtLogger.log(5000, "", "",className, "getGraphDataForSelectedGraphForLock", "", "preset == " + preset);

			//for convert into array, to find most  optimal start and end time
			Long arr[] = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), preset);
			//getting TestRunDatatypeobject for given preset and graph granularity
			TestRunDataType testRunDataType = commonUtils.getTestRunDataTypeForGranularityByDataKey(preset, graphGranularity);
			//getting GraphName object for given preset
			GraphNames graphName = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), arr[0], arr[1]);
			// Only slot 0, lock types, is filled. Slot 1 for latches is left null and replaces any
			// earlier latch panel on this object.
			PanelData[] panelDataForLockStat = new PanelData[2];
			panelDataForLockStat[0] = 	processGraphForLockTypes(graphName, testRunDataType, commonParams, preset, dbActivityTableWithGraphData,epochTime);
			dbActivityTableWithGraphData.setPanelDataForLockStat(panelDataForLockStat);
		} 
		catch (Exception ex) 
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "getGraphDataForSelectedGraphForLock", "", "error while fetching data. Resaon:", ex);
			// Error 101 is set on failure. It reaches the cache only when the object came from it.
			dbActivityTableWithGraphData.setErrorcode(101);
		}
	}


	/**
	 * Shared loader for the lock screen (screenType 9) and the I/O by file screen (screenType 10);
	 * it fills the passed object in place. Start and end times from CommonUtility are seconds
	 * relative to the test-run epoch, and adding the epoch and multiplying by 1000 gives absolute
	 * milliseconds. sqlQueryProgressInterval is a string in seconds. mssqlCacheDAO is read only by
	 * the I/O branch. Any exception sets error 102.
	 */
	public void getDBDataForSqlActivityScreens(CommonParams commonParams, DBActivityTableWithGraphData dbActivityTableWithGraphData, int screenType, String sqlQueryProgressInterval,MsSqlCacheDAO mssqlCacheDAO)
	{
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "getDBDataForSqlActivityScreens", "", "Method Called. Screen Type = " + screenType + ", commonParams = " + commonParams);
			Long[] startAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
			Long[] startAndEndTimeForGraph = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
			long epochTime = CommonUtility.getEpochTimeStamp( commonParams.getTestRun());
			// start and end times in milliseconds
			long tableStartTime = (startAndEndTimeForTable[0] + epochTime) * 1000;
			long tableEndTime = (startAndEndTimeForTable[1] + epochTime) * 1000;

			long graphStartTime = (startAndEndTimeForGraph[0] + epochTime) * 1000;
			long graphEndTime = (startAndEndTimeForGraph[1] + epochTime) * 1000;
			//getting test run start time from logs partition
			long startTimeOfTestRun = CommonUtility.getTestRunStartTime(commonParams.getTestRun());

			DBMonitoringExtLogger.log(5000, "", "",className, "getDBDataForSqlActivityScreens", "", "Table Start And End Time == " + tableStartTime + ", and " + tableEndTime + "Graph Start And End Time == " + graphStartTime + ", and " + graphEndTime);

			// remember the custom range for later rewind checks
			if(commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward())
			{
				// The custom range is stored only when it is first applied, not on rewind or
				// forward, so it stays the reference the rewind checks below compare against. It
				// is kept on the dashboard's shared DAO, not on the one passed in.
				Long[] startAndEndTimeForCustom = new Long[2];
				startAndEndTimeForCustom[0] = graphStartTime;
				startAndEndTimeForCustom[1] = graphEndTime;
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(startAndEndTimeForCustom);
			}
			//checking for fwd enabled or disabled.
			ForwardRewindModel forwardRewindModel = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, epochTime, startAndEndTimeForTable, startAndEndTimeForGraph);
			// The forward/rewind flags and the error code come from CommonUtility. This error code
			// is what both screen branches test, and 1208 skips them both.
			dbActivityTableWithGraphData.setEnableForward(forwardRewindModel.isEnableForward());
			dbActivityTableWithGraphData.setEnableRewind(forwardRewindModel.isEnableRewind());
			dbActivityTableWithGraphData.setErrorcode(forwardRewindModel.getErrorCode());
			String[] arrStartAndEndTimeForDisplay = new String[2];

			DBMonitoringExtLogger.log(5000, "", "",className, "getDBDataForSqlActivityScreens", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
			// Kept in seconds here, unlike the callers, which multiply the same setting by 1000
			// for their age test.
			long progressInterval = Long.parseLong(sqlQueryProgressInterval);
			if(screenType == 9 && dbActivityTableWithGraphData.getErrorcode() != 1208)// if there is a last record
			{
				// Lock rows are read for the table's time range, which can differ from the graph
				// range.
				List<MsSQLLockStats> statsData = new MsSqlLockImpl().getMsSqlLockFromDB(commonParams, startAndEndTimeForTable);
				if(statsData != null && statsData.size() != 0)
				{
					// When the first and last rows share a timestamp, the display range is the
					// requested table range. Otherwise it is one progress interval ending at the
					// last row. With a last row at 600 s, an epoch of 1000000 s and an interval of
					// 60, it shows 1000540000 to 1000600000 ms.
					if(statsData.get(0).getTimestamp() == statsData.get(statsData.size() - 1).getTimestamp())
					{	
						//This is the case when we got one data item so we are just setting this value manually
						arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(tableStartTime);
						arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(tableEndTime);
					}
					else
					{	
						arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString((statsData.get(statsData.size() - 1).getTimestamp() + epochTime - progressInterval) * 1000);
						arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString((statsData.get(statsData.size() - 1).getTimestamp() + epochTime) * 1000);
					}
					dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);
					// description for the request mode
					for (MsSQLLockStats lockStats : statsData) {
						// Rows from the database get the same request-mode description that the
						// real-time path sets. A null mode keeps a null description.
						lockStats.setRequestModeDesc(lockStats.getRequestMode() == null ? null : DBActivityUtility.getRequestModeDescForLock(lockStats.getRequestMode()));
					}
					
					dbActivityTableWithGraphData.setMsSqlLockStats(statsData);
				}
				else
				{	
					// With no rows, the range is the requested table range and the list is set to
					// an empty one rather than left as before.
					arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[0] + epochTime) * 1000);
					arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[1] + epochTime) * 1000);
					dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);
					dbActivityTableWithGraphData.setMsSqlLockStats(new ArrayList<MsSQLLockStats>());
				}
				
				// graph data is not recalculated when rewinding before the start of the range
				boolean isNVMReportBeforeTestRun=false;
				// A rewind counts as going before the range when the graph start is earlier than
				// the stored custom start (custom preset) or than the test-run start (other
				// presets). In that case the graph is not recalculated, and the panels already on
				// the object remain.
				if(commonParams.getSelectedPreset().toLowerCase().equals("custom"))
				{
					if(graphStartTime < DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom()[0])
					{
						isNVMReportBeforeTestRun = true;
					}
				}
				else if(graphStartTime < startTimeOfTestRun)
				{
					isNVMReportBeforeTestRun = true;
				}
				if(commonParams.isRewind() && isNVMReportBeforeTestRun)
				{
					DBMonitoringExtLogger.log(10000, "", "",className, "getDBDataForSqlActivityScreens", "", "As Start time of graph is less than the test run start time, so we are not calculating the data again, instead getting from the cache");
				}
				else
				{
					calculateGraphDataForLock(commonParams, dbActivityTableWithGraphData, startAndEndTimeForGraph, epochTime); // Graph part in lock screen
				}
				// When no panel array exists, the graph range is still filled from the requested
				// graph times, converted to absolute milliseconds.
				if(dbActivityTableWithGraphData.getPanelDataForLockStat() == null || dbActivityTableWithGraphData.getPanelDataForLockStat().length == 0)//it may be zero if data is not available
				{
					String[] arrStartAndEndTimeForGraph = new String[2];
					arrStartAndEndTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForGraph[0] + epochTime) * 1000);
					arrStartAndEndTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForGraph[1] + epochTime) * 1000);
					dbActivityTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForGraph);
				}
			}
			else if(screenType == 10 && dbActivityTableWithGraphData.getErrorcode() != 1208)
			{	
				//Panel Data for IO File Stats-> MSSQL-view : IO By File Screen
				MsSqlIOFileStatInterface msSqlIOFileStatInterface = new MsSqlIOFileStatImpl();
				PanelData[] panelDataForIOStat = new PanelData[1];
				PanelData panelDataForIOFileStat = new PanelData();
				// Same online test as the lock methods: the listener must exist and report the run
				// as running.
				boolean isOnlineTest = false;
				if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun())))
				{
					isOnlineTest = true;
				} 
				// For a run that is not running, an update request sets error 122 on the panel but
				// does not stop, unlike the lock methods; the fetch below still runs.
				if(!isOnlineTest && commonParams.isUpdate())// update requests need a running test run
				{
					DBMonitoringExtLogger.log(40000, "", "",className, "getDBDataForSqlActivityScreens", "", "Test Run is not running in -S gui mode for="+commonParams.getTestRun());
					panelDataForIOFileStat.setErrorCode(122);
				}
				// For example, a last sample time of 1000700000 ms with an epoch of 1000000 s
				// gives a new graph start of 1000700 - 1000000 = 700 s.
				if(isOnlineTest && commonParams.isUpdate() && !"undefined".equals(commonParams.getLastAvgSampleTime()) && !"0".equals(commonParams.getLastAvgSampleTime()))
				{		//for an online test only data after the last sample time is fetched
					startAndEndTimeForGraph[0] = Long.parseLong(commonParams.getLastAvgSampleTime())/1000 - epochTime;//in seconds
				}
				// The cached list for the id is the fallback kept when a rewind goes before the
				// range. It is null when nothing has been cached yet.
				ArrayList<MsSQLIOByFileStats> ioFileStatData = mssqlCacheDAO.getArrSqlIOFileStatData().get(commonParams.getGlobalId());// previous data from the cache
				// Uses the same before-the-range rule as the lock branch, with the custom start or
				// the test-run start as the reference.
				boolean isRewindAssociatedWithArrows = false;
				if(commonParams.getSelectedPreset().toLowerCase().equals("custom"))
				{
					if(graphStartTime < DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom()[0])
					{
						isRewindAssociatedWithArrows = true;
					}
				}
				else if(graphStartTime < startTimeOfTestRun)
				{
					isRewindAssociatedWithArrows = true;
				}
				if(commonParams.isRewind() && isRewindAssociatedWithArrows)
				{
					DBMonitoringExtLogger.log(10000, "", "",className, "getDBDataForSqlActivityScreens", "", "As Start time of graph is less than the test run start time, so we are not calculating the data again, instead getting from the cache");
				}
				else
				{
					ioFileStatData = msSqlIOFileStatInterface.getMsSqlIOFileStatFromDB(commonParams, startAndEndTimeForGraph);
				}
				// Non-empty data replaces the cache entry for the id. Online updates send the raw
				// rows and turn off the rebuild; other requests send only the rows chosen by
				// getDataToDisplayInTableForIOStat and turn the rebuild on. The flag is also kept
				// on the DAO, where getGraphDataForSelectedGraphForIOFile reads it.
				if(ioFileStatData != null && ioFileStatData.size() != 0) 
				{
					DBMonitoringExtLogger.log(5000, "", "",className, "getDBDataForSqlActivityScreens", "", "Size of ioFileStatData === " + ioFileStatData.size() + " for timestamp == " + startAndEndTimeForGraph[0] + " and " + startAndEndTimeForGraph[1]);
					mssqlCacheDAO.getArrSqlIOFileStatData().put(commonParams.getGlobalId(), ioFileStatData);
					DBMonitoringExtLogger.log(5000, "", "",className, "getDBDataForSqlActivityScreens", "", "isOnlineTest == " + isOnlineTest + ", commonParams.isUpdate() = " + commonParams.isUpdate());
					if(isOnlineTest && commonParams.isUpdate())
					{
						dbActivityTableWithGraphData.setMsSqlIOFileStats(ioFileStatData);
						panelDataForIOFileStat.setRefreshPanelGraphs(false);
						mssqlCacheDAO.setRefreshPanelGraphs(false);
					}
					else{
						ArrayList<MsSQLIOByFileStats> modifiedIOFileStatData = getDataToDisplayInTableForIOStat(ioFileStatData, startAndEndTimeForGraph, startAndEndTimeForTable, epochTime);
						DBMonitoringExtLogger.log(10000, "", "",className, "getDBDataForSqlActivityScreens", "", "Size of modifiedIOFileStatData == " + modifiedIOFileStatData.size());

						dbActivityTableWithGraphData.setMsSqlIOFileStats(modifiedIOFileStatData);
						panelDataForIOFileStat.setRefreshPanelGraphs(true);
						mssqlCacheDAO.setRefreshPanelGraphs(true);
					}		
					// The display range is one progress interval ending at the last row sent. With
					// a last row at 900 s, an epoch of 1000000 s and an interval of 60, it is
					// 1000840000 to 1000900000 ms.
					arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString((dbActivityTableWithGraphData.getMsSqlIOFileStats().get(dbActivityTableWithGraphData.getMsSqlIOFileStats().size()-1).getTimestamp() + epochTime - progressInterval) * 1000);
					arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString((dbActivityTableWithGraphData.getMsSqlIOFileStats().get(dbActivityTableWithGraphData.getMsSqlIOFileStats().size()-1).getTimestamp() + epochTime) * 1000);
					dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);

					// The I/O panel array is set on the object only when data was found. Its panel
					// carries just the error code and rebuild flag;
					// getGraphDataForSelectedGraphForIOFile fills the graphs.
					panelDataForIOStat[0] = panelDataForIOFileStat;
					dbActivityTableWithGraphData.setPanelDataForIOStat(panelDataForIOStat);		
				}
				else
				{
					// With no data the table range is the requested one. The row list and the
					// panels stay as they were.
					arrStartAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[0] + epochTime) * 1000);
					arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[1] + epochTime) * 1000);
					dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);
				}
			}//IoFileStat screen end
			DBMonitoringExtLogger.log(10000, "", "",className, "getDBDataForSqlActivityScreens", "", "start time for display = " + arrStartAndEndTimeForDisplay[0] + ", end time for display = " + arrStartAndEndTimeForDisplay[1]);

		}
		catch (Exception ex) 
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "getDBDataForSqlActivityScreens", "", "error while fetching data. Resaon:", ex);
			dbActivityTableWithGraphData.setErrorcode(102);
		}
	}

	//////////////////////////////--->IoByFile Screen<----///////////////////////////////////////////////////



	public DBActivityModel getIOFileStatDataFromDB(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO)
	{
		// Declared outside the try so the catch blocks can set 1207 on it. It is replaced by the
		// cached query data for the id when there is some.
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		try
		{
			DBMonitoringExtLogger.log(5000, "", "",className, "getIOFileStatDataFromDB", "", "Method Called.");
			long startingTime = System.currentTimeMillis();
			LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
			DBActivityModel dbActivityModel = new DBActivityModel();
			// Reuses the cached query data for the id when present. A model without query data
			// keeps the new local object.
			if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
			{
				if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
				{
					dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
					if(dbActivityModel.getQueryData()!= null)
						dbActivityTableWithGraphData = dbActivityModel.getQueryData();
				}
			}
			else
			{
				hmDBActivityModel = new LinkedHashMap();
			}	

			long currentTime = System.currentTimeMillis();
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(sqlQueryProgressInterval)* 1000;
			DBMonitoringExtLogger.log(10000, "", "",className, "getIOFileStatDataFromDB", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			//calculate data only after default progress interval
			boolean whenDrilldown = commonParams.getDrillDownTime().trim().equals("");

			// Same refresh rules as getDBLockDataFromDB, except there is no drill-down session
			// check. The age test reads the I/O timestamp, so lock data and I/O data age
			// separately even when they share one object.
			if(dbActivityTableWithGraphData == null || commonParams.isRewind() || commonParams.isForward() || commonParams.isCurrentTime() || currentTime - dbActivityTableWithGraphData.getTimeStampForIOFileStat() > progressInterval || !whenDrilldown || commonParams.isPresetChanged())
			{
				try 
				{
					dbActivityTableWithGraphData.setErrorcode(0);
					// Screen type 10 is the I/O branch, which needs the DAO for its per-id row
					// cache.
					getDBDataForSqlActivityScreens(commonParams, dbActivityTableWithGraphData, 10, sqlQueryProgressInterval,mssqlCacheDAO);
					// This sets the I/O timestamp, which the freshness check above reads.
					dbActivityTableWithGraphData.setTimeStampForIOFileStat(System.currentTimeMillis());
					dbActivityTableWithGraphData.setTimeZoneId(TimeZone.getDefault().getID());
					dbActivityModel.setQueryData(dbActivityTableWithGraphData);
					// Unlike the lock path, the result is always put back into the cache,
					// drill-down or not.
					hmDBActivityModel.put(commonParams.getGlobalId(), dbActivityModel);
					mssqlCacheDAO.setHmDBActivityModel(hmDBActivityModel);
					long endingTime = System.currentTimeMillis();
					DBMonitoringExtLogger.log(10000, "", "",className, "getIOFileStatDataFromDB", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
					return dbActivityModel;
				} 
				catch (Exception ex) 
				{
					DBMonitoringExtLogger.log(40000, "", "",className, "getIOFileStatDataFromDB", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
					dbActivityTableWithGraphData.setErrorcode(1207);
					return mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());			
				}
			}
			else
			{
				// A cache hit returns the stored model with rewind enabled and forward disabled,
				// as in the lock path.
				dbActivityModel = mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
				//when we got data from cache then we should set Forward/Rewind button manually
				dbActivityModel.getQueryData().setEnableRewind(true);
				dbActivityModel.getQueryData().setEnableForward(false);
			}
			return dbActivityModel;
		}
		catch(Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "getIOFileStatDataFromDB", "", "error while fetching data. Resaon:" , ex);
			dbActivityTableWithGraphData.setErrorcode(1207);
			return mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());		
		}
	}

	/**
	 * calculateGraphDataForIOFileStatForCSV is used to calculate real-time graph data for the file stat graph.
	 * @param commonParams
	 * @param timeStampToDisplay
	 * @param statsData
	 * @return PanelData
	 */
	private PanelData calculateGraphDataForIOFileStatForCSV(CommonParams commonParams, long timeStampToDisplay, ArrayList<MsSQLIOByFileStats> statsData)
	{
		// Builds one single-point graph for the metric named by commonParams.getGraphName, using
		// rows whose database name equals the data-source name. The loop overwrites on each match,
		// so the last matching row wins; with three matching files, the third file's value is
		// sent.
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStatForCSV", "", "Method Called.");
			long startingTime = System.currentTimeMillis();
			long[] timeStamp = new long[1];
			double[] totalWaitTimeData = new double[1];

			if (statsData != null) 
			{
				for (int i = 0; i < statsData.size(); i++) {
					if ((statsData.get(i).getDatabaseName()).equals(commonParams.getDataSourceName())) {
						// timestamp logic, we are sending latest time so that we dont have to keep track of index.
						switch(commonParams.getGraphName()){
							case "Total Wait Time":
								timeStamp[0] = statsData.get(i).getTimestamp();
								totalWaitTimeData[0] = statsData.get(i).getTotalWaitTime();
								break;
							case "Total I/O":	 
								timeStamp[0] = statsData.get(i).getTimestamp();
								// Total I/O is held as a BigDecimal and is converted to a double
								// for the graph.
								totalWaitTimeData[0] = statsData.get(i).getTotalIO().doubleValue();
								break;
							case "Current Wait Time":
								timeStamp[0] = statsData.get(i).getTimestamp();
								totalWaitTimeData[0] = statsData.get(i).getCurrentWaitTime();
								break;
							case "Read Rate":
								timeStamp[0] = statsData.get(i).getTimestamp();
								totalWaitTimeData[0] = statsData.get(i).getReadsRate();
								break;
							case "Write Rate":
								timeStamp[0] = statsData.get(i).getTimestamp();
								totalWaitTimeData[0] = statsData.get(i).getWriteRate();
								break;		
							case "Total I/O Rate":
								timeStamp[0] = statsData.get(i).getTimestamp();
								totalWaitTimeData[0] = statsData.get(i).getTotalIORate();
								break;											
						}
					}
				}

				PanelGraphData[] panelGraphData = new PanelGraphData[1];

				PanelGraphData graph = new PanelGraphData();
				graph.setGraphName(commonParams.getGraphName());
				// Data is set only when the value is not NaN. The timestamp array and caption are
				// set either way.
				if(!Double.isNaN(totalWaitTimeData[0]))
					graph.setGraphData(totalWaitTimeData);
				panelGraphData[0] = graph;

				panelData.setPanelGraphArr(panelGraphData);
				panelData.setArrTimestamp(timeStamp);
				// Only the first call sets the rebuild flag. getIOFileStatDataFromCSV copies this
				// flag to the DAO.
				if(commonParams.isFirstCall()){
					panelData.setRefreshPanelGraphs(true);
				}
				panelData.setPanelCaption("I/O By File: " + commonParams.getGraphName());

				long endingTime = System.currentTimeMillis();
				DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStatForCSV", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
			}
			else {
				panelData.setErrorCode(101);
				DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForIOFileStatForCSV", "", "DATA_NOT_AVAILABLE");
			}
		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForIOFileStatForCSV", "", "error while calculating data. Resaon:" + ex.getMessage(), ex);
			panelData.setErrorCode(102);
		}
		return panelData;
	}


	/**
	 * Method to fill ioFileStat data model object to be send to client for Real Time data
	 * @param commonParams
	 * @param mssqlCacheDAO
	 * @param currentTime
	 */
	public void getIOFileStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO, long currentTime)
	{
		// Real-time I/O path: run the file-stats admin command, parse each line for MSSQL or
		// ORACLE, and keep a per-id history of up to 40 samples keyed by sample time. The current
		// rows, a single-point panel and the display range are then stored as the model's
		// real-time data.
		DBMonitoringExtLogger.log(5000, "", "", className, "getIOFileStatDataFromCSV", "", "Method Called, Getting Real Time Data");
		long startingTime = System.currentTimeMillis();
		MsSQLIOByFileStats msSqlIOFileStats;
		ArrayList<MsSQLIOByFileStats> statsData;
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
		DBActivityModel dbActivityModel = new DBActivityModel();
		// Same cache lookup as the lock path: reuse the id's real-time object when present,
		// otherwise use a new object and, if needed, a new map.
		if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
		{
			if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
			{
				dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
				if(dbActivityModel.getCurrentRealTimeData() != null)
				{	
					dbActivityTableWithGraphData = dbActivityModel.getCurrentRealTimeData();
				}	
			}
		}
		else
		{
			hmDBActivityModel = new LinkedHashMap();
		}

		long elapsedTimeMils = commonParams.getRealTimeProgressInterval();
		// MSSQL runs io_by_file_V2 and every other type runs file_stats. Each returned line is one
		// file's comma-separated stats, and a null list sets error 1207.
		List<String> arrIOStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, commonParams.getDbType().equals("MSSQL") ? "io_by_file_V2" : "file_stats", currentTime, elapsedTimeMils);
		try
		{	
			dbActivityTableWithGraphData.setEnableForward(false);
			dbActivityTableWithGraphData.setEnableRewind(false);
			if(arrIOStatDataFromCSV != null)
			{	
				DBMonitoringExtLogger.log(5000, "", "", className, "getIOFileStatDataFromCSV", "", "arrIOStatDataFromCSV = " + arrIOStatDataFromCSV.size());
				statsData = new ArrayList<MsSQLIOByFileStats>();
				// One timestamp for the whole call. It is stamped on every row and is also the
				// history key for this sample.
				long timestamp = System.currentTimeMillis();
				// For each global id the DAO keeps a map from sample time to that sample's rows,
				// in insertion order. getGraphDataForSelectedGraphForIOFile reads it for real-time
				// chart conversion.
				LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>> hashMapIOFileStatData = mssqlCacheDAO.getArrListToStoreCSVDataForIOFileStat().get(commonParams.getGlobalId());
				if(hashMapIOFileStatData == null || hashMapIOFileStatData.size() == 0)
				{
					hashMapIOFileStatData = new LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>();
				}
				else 
				{
					// The last key is the newest sample time, because a LinkedHashMap keeps
					// insertion order.
					int lastIndex = 0;
					if(hashMapIOFileStatData.size() > 0){
						lastIndex = hashMapIOFileStatData.size() - 1;
					}
					long lastKey = (long) (hashMapIOFileStatData.keySet().toArray()[lastIndex]);
					DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "lastKey = " + lastKey);

					// cached samples are dropped when the last one is older than a minute
					if(timestamp - lastKey > 1*60*1000)
					{
						// For example, a newest key 90000 ms before now exceeds 60000, so the
						// history starts over with this sample.
						hashMapIOFileStatData = new LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>();
					}
				}

				for(int i=0; i<arrIOStatDataFromCSV.size(); i++)
				{
					try
					{
						// Each row has its own try, so a short or malformed line is logged and
						// skipped while the other rows are kept.
						msSqlIOFileStats = new MsSQLIOByFileStats();
						DBMonitoringExtLogger.log(5000, "", "", className, "getIOFileStatDataFromCSV", "", "i = " + i + ", Value = " + arrIOStatDataFromCSV.get(i));
						String[] arrValue = arrIOStatDataFromCSV.get(i).split(",");
						// MSSQL rows carry 17 fields, columns 0 to 16, from database name through
						// server name. Counts go through parseDoubleVal into BigDecimal and the
						// wait times are parsed as longs.
						if(commonParams.getDbType().equals("MSSQL")){
						msSqlIOFileStats.setDatabaseName(arrValue[0]);
						msSqlIOFileStats.setFileName(arrValue[1]);
						msSqlIOFileStats.setFileType(arrValue[2]);
						msSqlIOFileStats.setTotalIO(BigDecimal.valueOf(CommonUtility.parseDoubleVal(arrValue[3])));
						msSqlIOFileStats.setKbRead(BigDecimal.valueOf(CommonUtility.parseDoubleVal(arrValue[4])));
						msSqlIOFileStats.setKbWritten(BigDecimal.valueOf(CommonUtility.parseDoubleVal(arrValue[5])));
						msSqlIOFileStats.setKbOnDisk(BigDecimal.valueOf(CommonUtility.parseDoubleVal(arrValue[6])));
						msSqlIOFileStats.setTotalWaitTime(CommonUtility.parseLongVal(arrValue[7]));
						msSqlIOFileStats.setReadWaitTime(CommonUtility.parseLongVal(arrValue[8]));
						msSqlIOFileStats.setWriteWaitTime(CommonUtility.parseLongVal(arrValue[9]));
						msSqlIOFileStats.setCurrentReadWaitTime(CommonUtility.parseLongVal(arrValue[10]));
						msSqlIOFileStats.setCurrentWriteWaitTime(CommonUtility.parseLongVal(arrValue[11]));
						msSqlIOFileStats.setCurrentWaitTime(CommonUtility.parseLongVal(arrValue[12]));
						msSqlIOFileStats.setTotalIORate(CommonUtility.parseDoubleVal(arrValue[13]));
						msSqlIOFileStats.setReadsRate(CommonUtility.parseDoubleVal(arrValue[14]));
						msSqlIOFileStats.setWriteRate(CommonUtility.parseDoubleVal(arrValue[15]));
						msSqlIOFileStats.setServerName(arrValue[16]);
						}
						else if(commonParams.getDbType().equals("ORACLE")){										
							// ORACLE rows read up to column 41, with the tablespace name in column
							// 18. KB read and written use new BigDecimal, which throws on text
							// that is not a number and so skips the row. The database name is not
							// set for these rows.
							msSqlIOFileStats.setTableSpaceName(arrValue[18]);
							msSqlIOFileStats.setFileName(arrValue[0]);
							msSqlIOFileStats.setFileType(arrValue[1]);
							msSqlIOFileStats.setKbRead(new BigDecimal(arrValue[2]));
							msSqlIOFileStats.setKbWritten(new BigDecimal(arrValue[3]));
							msSqlIOFileStats.setLargeReadMb(CommonUtility.parseLongVal(arrValue[4]));
							msSqlIOFileStats.setLargeWriteMb(CommonUtility.parseLongVal(arrValue[5]));
							msSqlIOFileStats.setSmallReadReqs(CommonUtility.parseLongVal(arrValue[6]));
							msSqlIOFileStats.setSmallWriteReqs(CommonUtility.parseLongVal(arrValue[7]));
							msSqlIOFileStats.setSmallSyncReadReqs(CommonUtility.parseLongVal(arrValue[8]));
							msSqlIOFileStats.setLargeReadReqs(CommonUtility.parseLongVal(arrValue[9]));
							msSqlIOFileStats.setLargeWriteReqs(CommonUtility.parseLongVal(arrValue[10]));
							msSqlIOFileStats.setSmallReadServiceTime(arrValue[11]);
							msSqlIOFileStats.setSmallWriteServiceTime(arrValue[12]);
							msSqlIOFileStats.setSmallSyncReadLatency(CommonUtility.parseLongVal(arrValue[13]));
							msSqlIOFileStats.setLargeReadServiceTime(arrValue[14]);
							msSqlIOFileStats.setLargeWriteServiceTime(arrValue[15]);
							msSqlIOFileStats.setAsynchIo(arrValue[16]);
							msSqlIOFileStats.setRetriesOnError(CommonUtility.parseLongVal(arrValue[17]));
							msSqlIOFileStats.setBytes(CommonUtility.parseLongVal(arrValue[19]));
							msSqlIOFileStats.setBlocks(CommonUtility.parseLongVal(arrValue[20]));
							msSqlIOFileStats.setStatus(arrValue[21]);
							msSqlIOFileStats.setAutoExtensible(arrValue[22]);
							msSqlIOFileStats.setMaxBytes(CommonUtility.parseLongVal(arrValue[23]));
							msSqlIOFileStats.setMaxBlocks(CommonUtility.parseLongVal(arrValue[24]));
							msSqlIOFileStats.setIncrementBy(CommonUtility.parseLongVal(arrValue[25]));
							msSqlIOFileStats.setUserBytes(CommonUtility.parseLongVal(arrValue[26]));
							msSqlIOFileStats.setUserBlocks(CommonUtility.parseLongVal(arrValue[27]));
							msSqlIOFileStats.setOnlineStatus(arrValue[28]);
							msSqlIOFileStats.setPhyRds(CommonUtility.parseLongVal(arrValue[29]));
							msSqlIOFileStats.setPhyWrts(CommonUtility.parseLongVal(arrValue[30]));
							msSqlIOFileStats.setPhyBlkRd(CommonUtility.parseLongVal(arrValue[31]));
							msSqlIOFileStats.setPhyBlkWrt(CommonUtility.parseLongVal(arrValue[32]));
							msSqlIOFileStats.setSingleBlkRds(CommonUtility.parseLongVal(arrValue[33]));
							msSqlIOFileStats.setReadWaitTime(CommonUtility.parseLongVal(arrValue[34]));
							msSqlIOFileStats.setWriteWaitTime(CommonUtility.parseLongVal(arrValue[35]));
							msSqlIOFileStats.setSingleBlkRdTim(CommonUtility.parseLongVal(arrValue[36]));
							msSqlIOFileStats.setAvgIoTim(CommonUtility.parseLongVal(arrValue[37]));
							msSqlIOFileStats.setLstIoTim(CommonUtility.parseLongVal(arrValue[38]));
							msSqlIOFileStats.setMinIoTim(CommonUtility.parseLongVal(arrValue[39]));
							msSqlIOFileStats.setReadsRate(CommonUtility.parseDoubleVal(arrValue[40]));
							msSqlIOFileStats.setWriteRate(CommonUtility.parseDoubleVal(arrValue[41]));
							}
						// Rows of any other db type are still added, with only the timestamp set.
						msSqlIOFileStats.setTimestamp(timestamp);
						statsData.add(msSqlIOFileStats);
					}
					catch(Exception ex)
					{
						DBMonitoringExtLogger.log(40000, "", "", className, "getIOFileStatDataFromCSV", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
					}
				}
				// This call's rows go into the history under the shared timestamp. They are also
				// stored as the latest list for the id, which getDBDataForSqlActivityScreens and
				// the graph method read as cached rows.
				hashMapIOFileStatData.put(timestamp, statsData);
				mssqlCacheDAO.getArrSqlIOFileStatData().put(commonParams.getGlobalId(), statsData);

				DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "Size of statsData = " + statsData.size());
				dbActivityTableWithGraphData.setMsSqlIOFileStats(statsData);

				// At most 40 samples are kept. When a put makes 41, the oldest, first-inserted key
				// is removed.
				if(hashMapIOFileStatData.size() > 40)
				{
					DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "Size of hashmap has reached threshold, so removing element ");
					Object firstKey = (long) hashMapIOFileStatData.keySet().toArray()[0];
					DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "firstKey = " + firstKey);
					hashMapIOFileStatData.remove(firstKey);
					DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "Size of hashmap after removing element = " + hashMapIOFileStatData.size());
				}				
				mssqlCacheDAO.getArrListToStoreCSVDataForIOFileStat().put(commonParams.getGlobalId(), hashMapIOFileStatData);

				// collects all cached samples
				ArrayList<MsSQLIOByFileStats> listToCalculateGraphData = new ArrayList<MsSQLIOByFileStats>();
				for(Map.Entry<Long, ArrayList<MsSQLIOByFileStats>> entry : hashMapIOFileStatData.entrySet()) 
				{
					long key = entry.getKey();
					ArrayList<MsSQLIOByFileStats> arrIOFileStats = hashMapIOFileStatData.get(key);
					DBMonitoringExtLogger.log(5000, "", "", className, "getIOFileStatDataFromCSV", "", "Size of arrIOFileStats = " + arrIOFileStats.size() + " for key = " + key);
					listToCalculateGraphData.addAll(arrIOFileStats);
				}
				PanelData[] panelDataArr = new PanelData[1];
				// The real-time panel is built from this call's rows only, with the call's
				// timestamp as its display time.
				panelDataArr[0] = calculateGraphDataForIOFileStatForCSV(commonParams, timestamp, statsData);
				dbActivityTableWithGraphData.setPanelDataForIOStat(panelDataArr);
				dbActivityTableWithGraphData.setTimeStampForIOFileStat(timestamp);
				// The panel's first-call rebuild flag is copied to the DAO, where the graph method
				// reads it.
				mssqlCacheDAO.setRefreshPanelGraphs(panelDataArr[0].isRefreshPanelGraphs());

				// Same range form as the lock path: the literal "0" as start and this sample's
				// formatted time as end.
				String[] tmpArr = new String[2];
				tmpArr[0] = "0";
				tmpArr[1] = ExecutionDateTime.getDateInFormattedString(timestamp);
				dbActivityTableWithGraphData.setArrStartAndEndTimeForTable(tmpArr);
				dbActivityTableWithGraphData.setArrStartAndEndTimeForGraph(tmpArr);
			}
			else
			{
				dbActivityTableWithGraphData.setErrorcode(1207);
			}
		}
		catch(Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "", className, "getIOFileStatDataFromCSV", "", "error while fetching data. Resaon:", ex);
			dbActivityTableWithGraphData.setErrorcode(1207);
		}
		dbActivityModel.setCurrentRealTimeData(dbActivityTableWithGraphData);
		hmDBActivityModel.put(commonParams.getGlobalId(), dbActivityModel);
		// The map and DAO are written back here, as in the real-time lock path.
		mssqlCacheDAO.setHmDBActivityModel(hmDBActivityModel);
		// The DAO is also set back on the dashboard's shared data object, as in
		// getSqlLockTypeGraphData.
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(mssqlCacheDAO);
		long endingTime = System.currentTimeMillis();
		DBMonitoringExtLogger.log(10000, "", "", className, "getIOFileStatDataFromCSV", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
	}


	/**
	 * Method to fill Data to display in IO By File Stats Table
	 * @param ioFileStatData
	 * @param startAndEndTimeForGraph
	 * @param startAndEndTimeForTable
	 * @param epochTime
	 * @return ArrayList<MsSQLIOByFileStats>
	 */
	public ArrayList<MsSQLIOByFileStats> getDataToDisplayInTableForIOStat(List<MsSQLIOByFileStats> ioFileStatData, Long[] startAndEndTimeForGraph, Long[] startAndEndTimeForTable, long epochTime)
	{
		// Returns copies, never the input objects. It returns null on any exception, including an
		// empty input list, whose last-element lookup throws.
		ArrayList<MsSQLIOByFileStats> arrIOStatData = null;
		try
		{
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForIOStat", "", "Method Called.");
			long startingTime = System.currentTimeMillis();
			arrIOStatData = new ArrayList<MsSQLIOByFileStats>();
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForIOStat", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);

			// The interval stays in seconds, the same unit as the relative row timestamps it is
			// compared with.
			long progressInterval = Long.parseLong(sqlQueryProgressInterval);
			long tsOfLastDataAvailable = ioFileStatData.get(ioFileStatData.size() - 1).getTimestamp();
			// With the last row at 900 and an interval of 60, the fallback window keeps rows after
			// 840.
			long startTimeToGetData = tsOfLastDataAvailable - progressInterval;
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForIOStat", "", "tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = " + startTimeToGetData);

			for(MsSQLIOByFileStats iOByFileStats : ioFileStatData)
			{
				// Every field of both layouts, MSSQL and ORACLE, is copied, so rows of either db
				// type keep all their values through the filter.
				MsSQLIOByFileStats stats = new MsSQLIOByFileStats();
				// Rows strictly after the table start and up to and including its end are kept.
				// For a range of 600 to 900, a row at 600 is left out and a row at 900 is kept.
				if(iOByFileStats.getTimestamp() > startAndEndTimeForTable[0] && iOByFileStats.getTimestamp() <= startAndEndTimeForTable[1])
				{
					stats.setCurrentReadWaitTime(iOByFileStats.getCurrentReadWaitTime());
					stats.setCurrentWaitTime(iOByFileStats.getCurrentWaitTime());
					stats.setCurrentWriteWaitTime(iOByFileStats.getCurrentWriteWaitTime());
					stats.setDatabaseName(iOByFileStats.getDatabaseName());
					stats.setFileName(iOByFileStats.getFileName());
					stats.setFileType(iOByFileStats.getFileType());
					stats.setKbOnDisk(iOByFileStats.getKbOnDisk());
					stats.setKbRead(iOByFileStats.getKbRead());
					stats.setKbWritten(iOByFileStats.getKbWritten());
					stats.setReadWaitTime(iOByFileStats.getReadWaitTime());
					stats.setServerName(iOByFileStats.getServerName());
					stats.setTimestamp(iOByFileStats.getTimestamp());
					stats.setTotalIO(iOByFileStats.getTotalIO());
					stats.setTotalWaitTime(iOByFileStats.getTotalWaitTime());
					stats.setWriteWaitTime(iOByFileStats.getWriteWaitTime());
					stats.setTotalIORate(iOByFileStats.getTotalIORate());
					stats.setReadsRate(iOByFileStats.getReadsRate());
					stats.setWriteRate(iOByFileStats.getWriteRate());
					stats.setLargeReadMb(iOByFileStats.getLargeReadMb());
					stats.setLargeWriteMb(iOByFileStats.getLargeWriteMb());
					stats.setSmallReadReqs(iOByFileStats.getSmallReadReqs());
					stats.setSmallWriteReqs(iOByFileStats.getSmallWriteReqs());
					stats.setSmallSyncReadReqs(iOByFileStats.getSmallSyncReadReqs());
					stats.setLargeReadReqs(iOByFileStats.getLargeReadReqs());
					stats.setLargeWriteReqs(iOByFileStats.getLargeWriteReqs());
					stats.setSmallReadServiceTime(iOByFileStats.getSmallReadServiceTime());
					stats.setSmallWriteServiceTime(iOByFileStats.getSmallWriteServiceTime());
					stats.setSmallSyncReadLatency(iOByFileStats.getSmallSyncReadLatency());
					stats.setLargeReadServiceTime(iOByFileStats.getLargeReadServiceTime());
					stats.setLargeWriteServiceTime(iOByFileStats.getLargeWriteServiceTime());
					stats.setRetriesOnError(iOByFileStats.getRetriesOnError());
					stats.setTableSpaceName(iOByFileStats.getTableSpaceName());
					stats.setBytes(iOByFileStats.getBytes());
					stats.setBlocks(iOByFileStats.getBlocks());
					stats.setStatus(iOByFileStats.getStatus());
					stats.setAutoExtensible(iOByFileStats.getAutoExtensible());
					stats.setMaxBytes(iOByFileStats.getMaxBytes());
					stats.setMaxBlocks(iOByFileStats.getMaxBlocks());
					stats.setIncrementBy(iOByFileStats.getIncrementBy());
					stats.setUserBytes(iOByFileStats.getUserBytes());
					stats.setUserBlocks(iOByFileStats.getUserBlocks());
					stats.setOnlineStatus(iOByFileStats.getOnlineStatus());
					stats.setPhyRds(iOByFileStats.getPhyRds());
					stats.setPhyWrts(iOByFileStats.getPhyWrts());
					stats.setPhyBlkRd(iOByFileStats.getPhyBlkRd());
					stats.setPhyBlkWrt(iOByFileStats.getPhyBlkWrt());
					stats.setSingleBlkRds(iOByFileStats.getSingleBlkRds());
					stats.setSingleBlkRdTim(iOByFileStats.getSingleBlkRdTim());
					stats.setAvgIoTim(iOByFileStats.getAvgIoTim());
					stats.setLstIoTim(iOByFileStats.getLstIoTim());
					stats.setMinIoTim(iOByFileStats.getMinIoTim());
					stats.setAsynchIo(iOByFileStats.getAsynchIo());					
					arrIOStatData.add(stats);
				}
			}
			if(arrIOStatData.size() == 0)// fall back to the samples of the last progress interval
			{
				// Reached only when the table range matched nothing. The copy rule is the same,
				// but the test is the interval window before the last row.
				for(MsSQLIOByFileStats iOByFileStats : ioFileStatData)
				{
					MsSQLIOByFileStats stats = new MsSQLIOByFileStats();
					if(iOByFileStats.getTimestamp() > startTimeToGetData)
					{
						stats.setCurrentReadWaitTime(iOByFileStats.getCurrentReadWaitTime());
						stats.setCurrentWaitTime(iOByFileStats.getCurrentWaitTime());
						stats.setCurrentWriteWaitTime(iOByFileStats.getCurrentWriteWaitTime());
						stats.setDatabaseName(iOByFileStats.getDatabaseName());
						stats.setFileName(iOByFileStats.getFileName());
						stats.setFileType(iOByFileStats.getFileType());
						stats.setKbOnDisk(iOByFileStats.getKbOnDisk());
						stats.setKbRead(iOByFileStats.getKbRead());
						stats.setKbWritten(iOByFileStats.getKbWritten());
						stats.setReadWaitTime(iOByFileStats.getReadWaitTime());
						stats.setServerName(iOByFileStats.getServerName());
						stats.setTimestamp(iOByFileStats.getTimestamp());
						stats.setTotalIO(iOByFileStats.getTotalIO());
						stats.setTotalWaitTime(iOByFileStats.getTotalWaitTime());
						stats.setWriteWaitTime(iOByFileStats.getWriteWaitTime());
						stats.setTotalIORate(iOByFileStats.getTotalIORate());
						stats.setReadsRate(iOByFileStats.getReadsRate());
						stats.setWriteRate(iOByFileStats.getWriteRate());
						stats.setLargeReadMb(iOByFileStats.getLargeReadMb());
						stats.setLargeWriteMb(iOByFileStats.getLargeWriteMb());
						stats.setSmallReadReqs(iOByFileStats.getSmallReadReqs());
						stats.setSmallWriteReqs(iOByFileStats.getSmallWriteReqs());
						stats.setSmallSyncReadReqs(iOByFileStats.getSmallSyncReadReqs());
						stats.setLargeReadReqs(iOByFileStats.getLargeReadReqs());
						stats.setLargeWriteReqs(iOByFileStats.getLargeWriteReqs());
						stats.setSmallReadServiceTime(iOByFileStats.getSmallReadServiceTime());
						stats.setSmallWriteServiceTime(iOByFileStats.getSmallWriteServiceTime());
						stats.setSmallSyncReadLatency(iOByFileStats.getSmallSyncReadLatency());
						stats.setLargeReadServiceTime(iOByFileStats.getLargeReadServiceTime());
						stats.setLargeWriteServiceTime(iOByFileStats.getLargeWriteServiceTime());
						stats.setRetriesOnError(iOByFileStats.getRetriesOnError());
						stats.setTableSpaceName(iOByFileStats.getTableSpaceName());
						stats.setBytes(iOByFileStats.getBytes());
						stats.setBlocks(iOByFileStats.getBlocks());
						stats.setStatus(iOByFileStats.getStatus());
						stats.setAutoExtensible(iOByFileStats.getAutoExtensible());
						stats.setMaxBytes(iOByFileStats.getMaxBytes());
						stats.setMaxBlocks(iOByFileStats.getMaxBlocks());
						stats.setIncrementBy(iOByFileStats.getIncrementBy());
						stats.setUserBytes(iOByFileStats.getUserBytes());
						stats.setUserBlocks(iOByFileStats.getUserBlocks());
						stats.setOnlineStatus(iOByFileStats.getOnlineStatus());
						stats.setPhyRds(iOByFileStats.getPhyRds());
						stats.setPhyWrts(iOByFileStats.getPhyWrts());
						stats.setPhyBlkRd(iOByFileStats.getPhyBlkRd());
						stats.setPhyBlkWrt(iOByFileStats.getPhyBlkWrt());
						stats.setSingleBlkRds(iOByFileStats.getSingleBlkRds());
						stats.setSingleBlkRdTim(iOByFileStats.getSingleBlkRdTim());
						stats.setAvgIoTim(iOByFileStats.getAvgIoTim());
						stats.setLstIoTim(iOByFileStats.getLstIoTim());
						stats.setMinIoTim(iOByFileStats.getMinIoTim());
						stats.setAsynchIo(iOByFileStats.getAsynchIo());					
						arrIOStatData.add(stats);
					}
				}
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForIOStat", "", "Size of arrIOStatData = " + arrIOStatData.size());
			long endingTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForIOStat", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution>");
		}
		catch (Exception ex) 
		{
			DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForIOStat", "", "error while fetching data. Resaon:", ex);
			return null;
		}
		return arrIOStatData;	
	}



	/**
	 * calculateGraphDataForIOFileStat is used to calculate graph data for the file stat graph
	 * @param commonParams
	 * @param panelData
	 * @param ioFileStatData
	 * @return
	 */
	public PanelData calculateGraphDataForIOFileStat(CommonParams commonParams, PanelData panelData, List<MsSQLIOByFileStats> ioFileStatData)
	{
		// Fills the passed panel with six series for one database and file type, from rows whose
		// database name and file type equal the request's, in list order. Real-time timestamps are
		// used as stored; query timestamps are relative seconds turned into absolute milliseconds
		// using the epoch time. Returns the same panel, or null on any exception.
		try
		{
			DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStat", "", "Method Called. commonParams = " + commonParams);
			long startingTime = System.currentTimeMillis();
			panelData.setChartType((byte) 0);
			panelData.setNumOfGraphs(1);
			panelData.setPanelCaption("I/O By File");
			panelData.setTimeFormat(""); 


			// The epoch time from rptUtilsBean is used unless it is 0, then the CommonUtils epoch
			// time divided by 1000. Only the non-real-time branch uses it.
			long cavEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
			if (cavEpochTime == 0)
				cavEpochTime = CommonUtils.getEpocTime(null, commonParams.getTestRun()) / 1000;

			// The order of this array fixes each series' slot in the panel and its colour index, 0
			// to 5.
			String graphNames[] = {"Total Wait Time", "Total I/O", "Current Wait Time", "Read Rate", "Write Rate", "Total I/O Rate"};
			if(commonParams.isRealTime())
			{
				PanelGraphData[] panelGraphArr = new PanelGraphData[graphNames.length];
				ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
				DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStat", "", "Size of ioFileStatData = " + ioFileStatData.size());

				PanelGraphData totalWaitTime = new PanelGraphData(), currentWaitTime= new PanelGraphData(), totalIO=new PanelGraphData() , readRate = new PanelGraphData(), writeRate = new PanelGraphData(), totalIoRate= new PanelGraphData();
				ArrayList<Double> arrTotalWaitTime= new ArrayList<Double>(),arrCurrentWaitTime= new ArrayList<Double>(),arrTotalIO= new ArrayList<Double>(),arrReadRate= new ArrayList<Double>(),arrWriteRate= new ArrayList<Double>(), arrTotalIoRate= new ArrayList<Double>();
				for(int i=0; i<ioFileStatData.size(); i++)
				{
					// Each matching row appends one value to every series and rebuilds the
					// primitive arrays. The panel's graphs and timestamps are set only once a row
					// matches, so with no match they stay as they were.
					if(ioFileStatData.get(i).getDatabaseName().equals(commonParams.getDatabaseName()) && ioFileStatData.get(i).getFileType().equals(commonParams.getFileType()))
					{	
						arrTotalWaitTime.add(ioFileStatData.get(i).getTotalWaitTime().doubleValue());
						totalWaitTime.setGraphData(ArrayUtils.toPrimitive(arrTotalWaitTime.toArray(new Double[arrTotalWaitTime.size()])));
						totalWaitTime.setGraphColor(NSColor.getHexColorList().get(0));
						totalWaitTime.setGraphName(graphNames[0]);
						panelGraphArr[0] = totalWaitTime;

						arrTotalIO.add(ioFileStatData.get(i).getTotalIO().doubleValue());
						totalIO.setGraphData(ArrayUtils.toPrimitive(arrTotalIO.toArray(new Double[arrTotalIO.size()])));
						totalIO.setGraphColor(NSColor.getHexColorList().get(1));
						totalIO.setGraphName(graphNames[1]);
						panelGraphArr[1] = totalIO; 


						arrCurrentWaitTime.add(ioFileStatData.get(i).getCurrentWaitTime().doubleValue());
						currentWaitTime.setGraphData(ArrayUtils.toPrimitive(arrCurrentWaitTime.toArray(new Double[arrCurrentWaitTime.size()])));
						currentWaitTime.setGraphColor(NSColor.getHexColorList().get(2));
						currentWaitTime.setGraphName(graphNames[2]);
						panelGraphArr[2] = currentWaitTime;

						arrReadRate.add(ioFileStatData.get(i).getReadsRate());
						readRate.setGraphData(ArrayUtils.toPrimitive(arrReadRate.toArray(new Double[arrReadRate.size()])));
						readRate.setGraphColor(NSColor.getHexColorList().get(3));
						readRate.setGraphName(graphNames[3]);
						panelGraphArr[3] = readRate;

						arrWriteRate.add(ioFileStatData.get(i).getWriteRate());
						writeRate.setGraphData(ArrayUtils.toPrimitive(arrWriteRate.toArray(new Double[arrWriteRate.size()])));
						writeRate.setGraphColor(NSColor.getHexColorList().get(4));
						writeRate.setGraphName(graphNames[4]);
						panelGraphArr[4] = writeRate;

						arrTotalIoRate.add(ioFileStatData.get(i).getTotalIORate());
						totalIoRate.setGraphData(ArrayUtils.toPrimitive(arrTotalIoRate.toArray(new Double[arrTotalIoRate.size()])));
						totalIoRate.setGraphColor(NSColor.getHexColorList().get(5));
						totalIoRate.setGraphName(graphNames[5]);
						panelGraphArr[5] = totalIoRate;

						arrTimeStamp.add(ioFileStatData.get(i).getTimestamp());
						panelData.setArrTimestamp(ArrayUtils.toPrimitive(arrTimeStamp.toArray(new Long[arrTimeStamp.size()])));
						panelData.setPanelGraphArr(panelGraphArr);
					}
				}
				long endingTime = System.currentTimeMillis();
				DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStat", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution>");
				return panelData;
			}
			else
			{
			PanelGraphData[] panelGraphArr = new PanelGraphData[graphNames.length];
			ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
			PanelGraphData totalWaitTime = new PanelGraphData(), currentWaitTime= new PanelGraphData(), totalIO=new PanelGraphData() , readRate = new PanelGraphData(), writeRate = new PanelGraphData(), totalIoRate= new PanelGraphData();
			ArrayList<Double> arrTotalWaitTime= new ArrayList<Double>(),arrCurrentWaitTime= new ArrayList<Double>(),arrTotalIO= new ArrayList<Double>(),arrReadRate= new ArrayList<Double>(),arrWriteRate= new ArrayList<Double>(), arrTotalIoRate= new ArrayList<Double>();
	
			for(int i=0; i<ioFileStatData.size(); i++)
			{
				if(ioFileStatData.get(i).getDatabaseName().equals(commonParams.getDatabaseName()) && ioFileStatData.get(i).getFileType().equals(commonParams.getFileType()))
				{	
					arrTotalWaitTime.add(ioFileStatData.get(i).getTotalWaitTime().doubleValue());
					totalWaitTime.setGraphData(ArrayUtils.toPrimitive(arrTotalWaitTime.toArray(new Double[arrTotalWaitTime.size()])));
					totalWaitTime.setGraphColor(NSColor.getHexColorList().get(0));
					totalWaitTime.setGraphName(graphNames[0]);
					panelGraphArr[0] = totalWaitTime;

					arrTotalIO.add(ioFileStatData.get(i).getTotalIO().doubleValue());
					totalIO.setGraphData(ArrayUtils.toPrimitive(arrTotalIO.toArray(new Double[arrTotalIO.size()])));
					totalIO.setGraphColor(NSColor.getHexColorList().get(1));
					totalIO.setGraphName(graphNames[1]);
					panelGraphArr[1] = totalIO; 


					arrCurrentWaitTime.add(ioFileStatData.get(i).getCurrentWaitTime().doubleValue());
					currentWaitTime.setGraphData(ArrayUtils.toPrimitive(arrCurrentWaitTime.toArray(new Double[arrCurrentWaitTime.size()])));
					currentWaitTime.setGraphColor(NSColor.getHexColorList().get(2));
					currentWaitTime.setGraphName(graphNames[2]);
					panelGraphArr[2] = currentWaitTime;

					arrReadRate.add(ioFileStatData.get(i).getReadsRate());
					readRate.setGraphData(ArrayUtils.toPrimitive(arrReadRate.toArray(new Double[arrReadRate.size()])));
					readRate.setGraphColor(NSColor.getHexColorList().get(3));
					readRate.setGraphName(graphNames[3]);
					panelGraphArr[3] = readRate;

					arrWriteRate.add(ioFileStatData.get(i).getWriteRate());
					writeRate.setGraphData(ArrayUtils.toPrimitive(arrWriteRate.toArray(new Double[arrWriteRate.size()])));
					writeRate.setGraphColor(NSColor.getHexColorList().get(4));
					writeRate.setGraphName(graphNames[4]);
					panelGraphArr[4] = writeRate;

					arrTotalIoRate.add(ioFileStatData.get(i).getTotalIORate());
					totalIoRate.setGraphData(ArrayUtils.toPrimitive(arrTotalIoRate.toArray(new Double[arrTotalIoRate.size()])));
					totalIoRate.setGraphColor(NSColor.getHexColorList().get(5));
					totalIoRate.setGraphName(graphNames[5]);
					panelGraphArr[5] = totalIoRate;

					// For a row at 900 s and an epoch of 1000000 s, the stored timestamp is
					// 1000900000 ms.
					arrTimeStamp.add((ioFileStatData.get(i).getTimestamp() + cavEpochTime)*1000);// relative seconds to absolute milliseconds
					panelData.setArrTimestamp(ArrayUtils.toPrimitive(arrTimeStamp.toArray(new Long[arrTimeStamp.size()])));
					panelData.setPanelGraphArr(panelGraphArr);
				}
			}
			long endingTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "",className, "calculateGraphDataForIOFileStat", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution>");
			return panelData;
			}
		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "calculateGraphDataForIOFileStat", "", "error while calculating data. Resaon:" , ex);
		}
		// Reached only after an exception, since both branches return the panel.
		return null;
	}


	/**
	 * Method for fetching graph data for the IO By File screen and caching it
	 * @param commonParams
	 * @param mssqlCacheDAO
	 */
	public DBActivityModel getGraphDataForSelectedGraphForIOFile(CommonParams commonParams, MsSqlCacheDAO mssqlCacheDAO)
	{	
		// Declared outside the try so the catch can return it with error 102. It is replaced by
		// the cached model for the id when one exists.
		DBActivityModel dbActivityModel = new DBActivityModel();
		DBActivityTableWithGraphData dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
		try
		{
			DBMonitoringExtLogger.log(10000, "", "",className, "getGraphDataForSelectedGraphForIOFile", "", "Method Called.");
			long startingTime = System.currentTimeMillis();
			LinkedHashMap hmDBActivityModel = mssqlCacheDAO.getHmDBActivityModel();
			// The object is picked as in getGraphDataForSelectedGraphForLock: query data for
			// non-real-time requests, real-time data for real-time ones, otherwise a new object.
			if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) 
			{
				if(hmDBActivityModel.containsKey(commonParams.getGlobalId())) 
				{
					dbActivityModel = (DBActivityModel) hmDBActivityModel.get(commonParams.getGlobalId());
					if(dbActivityModel.getQueryData()!= null && !commonParams.isRealTime())
						dbActivityTableWithGraphData = dbActivityModel.getQueryData();
					else if(dbActivityModel.getCurrentRealTimeData()!= null &&  commonParams.isRealTime())
					{	
						dbActivityTableWithGraphData = dbActivityModel.getCurrentRealTimeData();
					}	
					else
					{
						dbActivityTableWithGraphData = new DBActivityTableWithGraphData();
					}
				}	
			}
			else
			{
				hmDBActivityModel = new LinkedHashMap();
			}
			// Passing false gives the same kind of time range as the graph times in
			// getDBDataForSqlActivityScreens. It is used only for the database query below.
			Long[] startAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
			MsSqlIOFileStatInterface msSqlIOFileStatInterface = new MsSqlIOFileStatImpl();

			PanelData[] panelDataForIOStat = new PanelData[1];
			PanelData panelDataForIOFileStat = new PanelData();

			ArrayList<MsSQLIOByFileStats> ioFileStatData = new ArrayList<MsSQLIOByFileStats>();
			// Chart conversion reloads the data. Real-time requests flatten the id's whole cached
			// CSV history, oldest sample first, and other requests query the database. Without
			// conversion, the rows cached when the table was built are reused.
			if(commonParams.isConvertChart())
			{
				if(commonParams.isRealTime())
				{
					// real-time data comes from the cached CSV samples
					LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>> hashMapIOFileStatData = mssqlCacheDAO.getArrListToStoreCSVDataForIOFileStat().get(commonParams.getGlobalId());

					// A missing history map for the id throws here, and the method returns a model
					// with error 102.
					for(Map.Entry<Long, ArrayList<MsSQLIOByFileStats>> entry : hashMapIOFileStatData.entrySet()) 
					{
						for(MsSQLIOByFileStats arrIOFileStat : hashMapIOFileStatData.get(entry.getKey()))
							ioFileStatData.add(arrIOFileStat);
					}
				}
				else
				{
					ioFileStatData = msSqlIOFileStatInterface.getMsSqlIOFileStatFromDB(commonParams, startAndEndTimeForTable);
				}
			}
			else
			{
				//taking values from cache, filled when the table was created
				ioFileStatData =  mssqlCacheDAO.getArrSqlIOFileStatData().get(commonParams.getGlobalId());
			}
			// With no rows, the cached model, or a new empty one, is returned without touching the
			// cache.
			if(ioFileStatData == null || ioFileStatData.size() == 0) 
			{
				return dbActivityModel;
			}
			// The panel is filled in place, so the return value is not needed here.
			calculateGraphDataForIOFileStat(commonParams, panelDataForIOFileStat, ioFileStatData);

			boolean isOnlineTest = false;
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun())))
			{
				isOnlineTest = true;
			}
			// As in the I/O branch of getDBDataForSqlActivityScreens, error 122 is set but the
			// method goes on.
			if(!isOnlineTest && commonParams.isUpdate())// update requests need a running test run
			{
				DBMonitoringExtLogger.log(40000, "", "",className, "getGraphDataForSelectedGraphForIOFile", "", "Test Run is not running in -S gui mode for="+commonParams.getTestRun());
				panelDataForIOFileStat.setErrorCode(122);
			}

			String [] arrStartAndEndTimeForDisplay=new String[2];

			// For an online update the end is the newest timestamp. A "last" preset such as "Last
			// 1 Hours" subtracts 1*60*60*1000 = 3600000 ms to give the start; any other preset
			// leaves the start null.
			if(isOnlineTest && commonParams.isUpdate())
			{
				arrStartAndEndTimeForDisplay[1]=ExecutionDateTime.getDateInFormattedString(panelDataForIOFileStat.getArrTimestamp()[panelDataForIOFileStat.getArrTimestamp().length-1]);
				long tmpSampleTime= panelDataForIOFileStat.getArrTimestamp()[panelDataForIOFileStat.getArrTimestamp().length-1];

				String preset =commonParams.getSelectedPreset();
				if(preset.trim().toLowerCase().startsWith("last"))
				{
					String[] tempStr =  rptUtilsBean.split(preset.trim().replaceAll(" ", "_"),"_");//e.g. ["Last","30","Minutes"] or ["Last","1","Hours"]
					if(tempStr[tempStr.length-1].trim().toLowerCase().contains("hour"))
					{
						tmpSampleTime = tmpSampleTime-(Long.parseLong(tempStr[1])*60*60*1000);
					}
					else if(tempStr[tempStr.length-1].trim().toLowerCase().contains("min"))
					{	
						tmpSampleTime = tmpSampleTime-(Long.parseLong(tempStr[1])*60*1000);	
					} 			            
					arrStartAndEndTimeForDisplay[0]=ExecutionDateTime.getDateInFormattedString(tmpSampleTime);   
				}
			}
			else
			{
				// Otherwise the range runs from the first timestamp to the last.
				arrStartAndEndTimeForDisplay[0]=ExecutionDateTime.getDateInFormattedString(panelDataForIOFileStat.getArrTimestamp()[0]);		
				arrStartAndEndTimeForDisplay[1]= ExecutionDateTime.getDateInFormattedString(panelDataForIOFileStat.getArrTimestamp()[panelDataForIOFileStat.getArrTimestamp().length-1]);
			}
			// The rebuild flag comes from the DAO, set by the last table load or CSV load. It is
			// forced on for rewind, forward and chart conversion.
			panelDataForIOFileStat.setRefreshPanelGraphs(mssqlCacheDAO.isRefreshPanelGraphs());
			if(commonParams.isRewind() || commonParams.isForward() || commonParams.isConvertChart())
				panelDataForIOFileStat.setRefreshPanelGraphs(true);

			panelDataForIOStat[0]=panelDataForIOFileStat;
			dbActivityTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForDisplay);
			// Both last-sample fields are set to the panel's newest timestamp.
			dbActivityTableWithGraphData.setLastSampleTime(panelDataForIOFileStat.getArrTimestamp()[panelDataForIOFileStat.getArrTimestamp().length-1]);
			dbActivityTableWithGraphData.setLastAvgSampleTime(panelDataForIOFileStat.getArrTimestamp()[panelDataForIOFileStat.getArrTimestamp().length-1]);
			dbActivityTableWithGraphData.setPanelDataForIOStat(panelDataForIOStat);
			// The object is stored as real-time data or as query data to match the request, so the
			// other kind stays untouched on the model.
			if(commonParams.isRealTime())
			{
				dbActivityModel.setCurrentRealTimeData(dbActivityTableWithGraphData);
			}
			else
			{
				dbActivityModel.setQueryData(dbActivityTableWithGraphData);
			}
			hmDBActivityModel.put(commonParams.getGlobalId(), dbActivityModel);
			mssqlCacheDAO.setHmDBActivityModel(hmDBActivityModel);
			DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(mssqlCacheDAO);
			long endingTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "",className, "getGraphDataForSelectedGraphForIOFile", "", "End of Method<Execution>" + (endingTime - startingTime) + " ms</Execution>");
			// The model is read back from the map, which now holds it under the id.
			return mssqlCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
		} 
		catch (Exception ex) 
		{
			DBMonitoringExtLogger.log(40000, "", "",className, "getGraphDataForSelectedGraphForIOFile", "", "error while fetching data. Resaon:", ex);
			dbActivityModel.setErrorCode(102);
			return dbActivityModel;
		}
	}
}
