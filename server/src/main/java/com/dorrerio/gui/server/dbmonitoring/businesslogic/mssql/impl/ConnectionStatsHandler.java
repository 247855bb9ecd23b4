/*
 * Builds the MSSQL "Active Connections" panel for a monitoring dashboard, either live from an
 * admin command (real-time) or from stored test-run graph data (other modes).
 * getConnectionLoginStatData picks a default data source from the cached server-info map, then
 * takes one of two paths. The real-time path goes through getConnectionLoginStatDataCSV, which
 * fills connection details and one single-sample panel from calculateGraphDataForConnStatForCSV.
 * The stored-data path goes through getConnectionLoginStatDataDB, which works out granularity and
 * time window, sets navigation flags, and has processGraphForConnectionStat sum each database's
 * vectors into one series. Most failures are caught and reported as numeric error codes on the
 * returned objects instead of being thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionDetailResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStat;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStatDto;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ParseException;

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
 * @ClassName       ConnectionStatsHandler
 * @Purpose         This class is responsible for getting the MSSQL Connection Logins details
 */
public class ConnectionStatsHandler {
	/**
	 * Class label passed to every DBMonitoringExtLogger call in this class.
	 */
	private static final String className = "ConnectionStatsHandler";

	/*
	 * This method is used to get the MSSQL Connection Logins data from csv or database
	 * on the behalf of the parameter isRealTime
	 */
	public ConnectionLoginStatDto getConnectionLoginStatData(CommonParams commonParams) {
		long methodStartTime = System.currentTimeMillis();
		DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginStatData", "" ,"Method Called. commonParams = " + commonParams);
		// Cached server info keyed by test run; each value is a LinkedHashMap whose keys are the
		// data source names for that run.
		Map hmServerInfo = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo();

		// A data source of "NA" or empty is replaced by the first key of the insertion-ordered map
		// for this test run. This step runs before the try block, so a failure here is not turned
		// into an error code.
		if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")){
			commonParams.setDataSourceName("" + ((LinkedHashMap) hmServerInfo.get(commonParams.getTestRun())).keySet().toArray()[0]);
		}
		// A new DTO is created on every call; the real-time branch below reads any current data
		// only from this object.
		ConnectionLoginStatDto connStatDto = new ConnectionLoginStatDto() ;
		try{
			long tsUpdate = commonParams.getUpdateRealTimeStamp(); // time upto which user have seen graphs
			ConnectionLoginStat connStat = null;
			DBMonitoringExtLogger.log(5000, "", "", className, "getConnectionLoginStatData", "" ,"tsUpdate = " + tsUpdate);
			// Configured value is in seconds with default "10", so the default timeout is 10 *
			// 1000 = 10000 ms.
			long timeOutForMonitorConnection = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L; //converted to milliseconds because RTG takes timeout in milliseconds
			if(commonParams.isRealTime()){
				DBMonitoringExtLogger.log(5000, "", "", className, "getConnectionLoginStatData", "" ,"timeOut = " + timeOutForMonitorConnection );
		
				/*for first time call and if new data available to send*/
				if (connStatDto.getCurrentRealTimeData() != null && tsUpdate > 0 ) {
					connStat = connStatDto.getCurrentRealTimeData();
					long lastSampleTS = connStat.getTimeStampForRealTimeData();
					DBMonitoringExtLogger.log(5000, "", "", className, "getConnectionLoginStatData", "" ,"tsUpdate = " + tsUpdate + ", lastSampleTS = " + lastSampleTS);

					// The freshness check runs only when the DTO already holds a sample and the
					// client reports tsUpdate > 0. A new sample is fetched only when the held
					// sample is not newer than what the client has seen. Example: lastSampleTS
					// 1000 and tsUpdate 1000 give diff 0, so it refetches; tsUpdate 900 gives diff
					// 100, so the held sample is kept.
					long timeDiff = lastSampleTS - tsUpdate;
					if(timeDiff <=0){
						getConnectionLoginStatDataCSV(commonParams, connStatDto, timeOutForMonitorConnection);
					}
				}else{
					// With no held sample, or tsUpdate of zero or less, a live sample is always
					// fetched.
					getConnectionLoginStatDataCSV(commonParams, connStatDto, timeOutForMonitorConnection);
				}
			}else{
				// for C & R mode
				connStat = this.getConnectionLoginStatDataDB(commonParams);
				// Stored-data results go into query data, not into current real-time data, so the
				// client can tell the two modes apart.
				connStatDto.setQueryData(connStat);
			}
			DBMonitoringExtLogger.log(10000, "", "", className,"getConnectionLoginStatData", "" ,"tsUpdate = " + tsUpdate);

		}catch(Exception e){
			DBMonitoringExtLogger.log(40000, "", "", className,"getConnectionLoginStatData", "" ,"error while fetching data. Resaon:" + e.getMessage(), e);
			// Error 101 marks a failure anywhere in the mode selection or in the stored-data call.
			connStatDto.setErrorCode(101);
		}
		/* Printing method time */
		DBMonitoringExtLogger.log(10000, "", "", className,"getConnectionLoginStatData", "" ,"methodTime = " + (System.currentTimeMillis() - methodStartTime));
		return connStatDto;
	}


	/**
	 * This method is used to get the MSSQL Connection Logins data for csv. On the behalf of this data
	 * it creates the PanelData and set into the ConnectionStatDataDto
	 */
	public void getConnectionLoginStatDataCSV(CommonParams commonParams,ConnectionLoginStatDto dto, long timeOutForMonitorConnection) {
		long methodStartTime = System.currentTimeMillis();
		DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginStatDataCSV", "" ,"Method Called, timeOutForMonitorConnection=" + timeOutForMonitorConnection);
		// If the DTO already holds a real-time object, its fields are overwritten in place;
		// otherwise a fresh object is filled.
		ConnectionLoginStat connStat = new ConnectionLoginStat();
		if (dto.getCurrentRealTimeData() != null)
			connStat = dto.getCurrentRealTimeData();
		// The client's progress interval is passed to the detail handler along with the timeout.
		long progressInterval = commonParams.getRealTimeProgressInterval() ;
		// A single timestamp is taken here and reused for the table range, the sample time and the
		// panel's only timestamp, so all three agree.
		long startTimeStampForConnStat = System.currentTimeMillis() ;
		try {
			//Render some extra informations
			connStat.setEnableForward(false);
			// Live data is a single point with no history, so both navigation flags are turned
			// off.
			connStat.setEnableRewind(false);
			
			// The range starts at "0" and ends at the formatted current time; the same array is
			// reused as the graph range further down.
			String[] arrStartAndEndTimeForTable = {"0" , ExecutionDateTime.getDateInFormattedString(startTimeStampForConnStat)};
			ConnectionDetailHandler obj = new ConnectionDetailHandler();
			ConnectionDetailResultant  conDetailResultant=new ConnectionDetailResultant();
			 
			 //This method will fill conDetailResultant data
			obj.getConnectionDetailRealTime(commonParams,conDetailResultant, timeOutForMonitorConnection, progressInterval);
			// conDetailResultant was filled by the handler call just above and is attached as is.
			connStat.setConnectionDetailResultant(conDetailResultant);
			connStat.setTimeStampForRealTimeData(startTimeStampForConnStat);
			connStat.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);

			// The live view carries exactly one panel.
			PanelData[] arrPanelData = new PanelData[1];
			// Creating PanelData for Active Connection Stats
			arrPanelData[0] =calculateGraphDataForConnStatForCSV(commonParams, startTimeStampForConnStat);
			connStat.setArrPanelData(arrPanelData);
			connStat.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForTable);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "",className, "getConnectionLoginStatDataCSV", "" , "EXCEPTION_IN_GETTING_MSSQL_DATA. Resaon:" + e.getMessage(), e);
			// Error 1207 is set on the stat, but the stat is still stored in the DTO below. The
			// client therefore receives whatever fields were filled before the exception.
			connStat.setErrorCode(1207);
		}
		//adding ConnectionStat data to ConnectionStatDto
		dto.setCurrentRealTimeData(connStat);
		/* Printing method time */
		DBMonitoringExtLogger.log(10000, "", "", className,"getConnectionLoginStatDataCSV", "" ,"methodTime = " + (System.currentTimeMillis() - methodStartTime));
	}


	/**
	 * This method is used to calculate connection Details for active session
	 * for single timestamp
	 */
	private PanelData calculateGraphDataForConnStatForCSV(CommonParams commonParams, long startTimeStampForConnStat) {
		// Builds a one-timestamp panel from a live admin-command result, with one graph line per
		// database.
		long methodStartTime = System.currentTimeMillis();
		PanelData panelData = new PanelData();
		try{
			DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForConnStatForCSV", "" , "Method Called. timeStamp= " + startTimeStampForConnStat);
			//Get the Live data
			String timeRangeString=null;
			
			long progressInterval = commonParams.getRealTimeProgressInterval() ;
			int ix = -1;
			// Graph name handed to the admin command to select connection-stat lines.
			String graphNameFromACAppType ="sql_db_connection_stats";
			// Same property and conversion as in getConnectionLoginStatData: seconds times 1000,
			// default 10000 ms.
			long timeOutForMonitorConnection = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000L;

			// Called with a null time range; each returned line follows the format shown in the
			// loop below.
			List<String> arrStrDBAllSessionData = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, graphNameFromACAppType,timeOutForMonitorConnection,progressInterval,timeRangeString);
			if(arrStrDBAllSessionData!= null){
				//{Map<DBName, ConnectionCount>}
				Map<String, Integer> hmDBNameWithConn = new LinkedHashMap<String, Integer>();
				for(int iterator = 0 ; iterator < arrStrDBAllSessionData.size() ; ++ iterator) {
					// Split DataPortion like
					// MON>MSSQL>{server}_{port}>SERVER>{client}_{port}>{dbName}>{clientHost}|{count}
					String[] tempArrForDBName = arrStrDBAllSessionData.get(iterator).split(">");
					// Lines with fewer than three '>'-separated fields are skipped.
					if (tempArrForDBName.length > 2) {
						// The database name is the second-to-last '>' field, and the count is the
						// text after the last '|'. Example:
						// "MON>MSSQL>srv_1433>SERVER>cli_5000>sales>host1|4" gives dbName "sales"
						// and count 4.
						String dbName = tempArrForDBName[tempArrForDBName.length -2];
						int connCount = CommonUtility.parseIntVal(arrStrDBAllSessionData.get(iterator).
												substring(arrStrDBAllSessionData.get(iterator).lastIndexOf("|") +1));

						// The data-source filter is a plain substring test on the whole line, so
						// the name may match in any field.
						if(arrStrDBAllSessionData.get(iterator).contains(commonParams.getDataSourceName())){
							if(hmDBNameWithConn.containsKey(dbName)){
								// Several clients or hosts for one database are summed. Example:
								// two "sales" lines with 4 and 3 give 7.
								hmDBNameWithConn.put(dbName, connCount + hmDBNameWithConn.get(dbName)); // sum up the connection value if mutiple key with same db name appear
							}else{
								hmDBNameWithConn.put(dbName, connCount);
							}
						}					
					}
				}
				DBMonitoringExtLogger.log(5000, "", "",className, "calculateGraphDataForConnStatForCSV", "" , "hmDBNameWithConn = " + hmDBNameWithConn);
								
				// One graph per database, in first-seen order because the map is a LinkedHashMap.
				PanelGraphData[] arrPanelGraphData = new PanelGraphData[hmDBNameWithConn.size()];
				ix = -1;
				for (Map.Entry<String, Integer> entry : hmDBNameWithConn.entrySet()) {
					ix++;
					PanelGraphData panelGraphData = new PanelGraphData();
					String dbName = entry.getKey(); // get graph name
					double count = hmDBNameWithConn.get(dbName);
					double[] graphDataArray= new double [1];
					graphDataArray[0] = count;
					// The color comes from the position ix, so a database's color depends on its
					// order in the map.
					panelGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(ix).getRGB() & 0x00ffffff)); // increase color index for differnt graph line 

					// Uses the same groupId-graphId-dbName key format as the stored-data path, so
					// the client can split either one the same way.
					panelGraphData.setGgv(MsSqlConstants.MSSQL_CONNECTION_GROUP_ID + "-" + MsSqlConstants.MSSQL_CONNECTION_GRAPH_ID+ "-"+ dbName); // due to this format (groupId-graphId-vectorName) we can get name by splitting this property.
					panelGraphData.setGraphData(graphDataArray);
					panelGraphData.setAvg(count);
					panelGraphData.setGraphName(dbName);
					arrPanelGraphData[ix] = panelGraphData;
				}
				panelData.setPanelGraphArr(arrPanelGraphData);
				panelData.setNumOfGraphs(arrPanelGraphData.length);
				// The single timestamp matches graphDataArray, which also holds exactly one value
				// per graph.
				long[] arrTimestamps = new long[1];
				arrTimestamps[0] = startTimeStampForConnStat;
				panelData.setArrTimestamp(arrTimestamps);
				if (commonParams.isFirstCall()) {// only at the time of request graph panel to create graphs.
													// panel will be rendered only at first call on client
					panelData.setRefreshPanelGraphs(true);
				}
				// Same caption as the stored-data panel, so both modes show the same title.
				panelData.setPanelCaption("Active Connections");// setting panel name
			} else {
				// A null command result leaves the panel with no graphs and error 101.
				panelData.setErrorCode(101);
				DBMonitoringExtLogger.log(40000, "", "",
						className, "calculateGraphDataForConnStatForCSV", "",
						"arrGraphDataFromCSV is null for " + graphNameFromACAppType);
			}

		} catch(Exception e){
			DBMonitoringExtLogger.log(40000, "", "", className,"calculateGraphDataForConnStatForCSV", "" ,"error while fetching data. Resaon:" + e.getMessage(), e);
			// Error 102 marks an exception during parsing or panel building; graphs filled before
			// the failure remain.
			panelData.setErrorCode(102);
		}
		/* Printing method time */
		DBMonitoringExtLogger.log(10000, "", "", className,"calculateGraphDataForConnStatForCSV", "" ,"methodTime = " + (System.currentTimeMillis() - methodStartTime));
		return panelData;
	}


	/**
	 *  This method is used to get the MSSQL Connection Logins data for database. On the behalf of this data
	 *  it creates the PanelData and set into the ConnectionLoginStat 
	 */
	public ConnectionLoginStat getConnectionLoginStatDataDB(CommonParams commonParams){
		DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginStatDataDB", "" ,"Method Called. commonParams = " + commonParams);
		// Returned in every case; failures show up as error code 102 on it.
		ConnectionLoginStat connStat = new ConnectionLoginStat();
		try {
			// Stored-data mode also carries exactly one panel.
			PanelData panelData[] = new PanelData[1];
			
			int viewBy = -1;
			// viewBy ends up in seconds. A missing value, or a non-numeric one without a minutes or
			// hours unit, falls back to the configured progress interval, default 60.
			if (commonParams.getViewBy() == null || (!PartitionInfoUtils.isNumeric(commonParams.getViewBy())
					&& !commonParams.getViewBy().toLowerCase().contains("min") && !commonParams.getViewBy().toLowerCase().contains("hour"))) {
				viewBy = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}else{
				// Unit strings are split on spaces or underscores, and the first token is the
				// number. Examples: "5 min" becomes ["5","min"] and gives 300; "2 hours" gives
				// 7200; a plain "120" gives 120.
				String strViewBy = commonParams.getViewBy();
				if(strViewBy.trim().toLowerCase().contains("min") || strViewBy.trim().toLowerCase().contains("hour")) {
					  String[] saViewBy=rptUtilsBean.split(strViewBy.trim().replaceAll(" ","_"),"_");
					  if((saViewBy[saViewBy.length - 1]).trim().toLowerCase().contains("min"))
						  viewBy=Integer.parseInt(saViewBy[0])*60;				//make in secs
					  else
					  if((saViewBy[saViewBy.length - 1]).trim().toLowerCase().contains("hour"))
						  viewBy=Integer.parseInt(saViewBy[0])*60*60;
				  }
				else
					viewBy = Integer.parseInt(strViewBy);
			}
			// The preset string selects the time window and is later used by
			// processGraphForConnectionStat to build the start time.
			String preset = CommonUtility.getPresetForGraph(commonParams);

			DBMonitoringExtLogger.log(10000, "", "", className,"getConnectionLoginStatDataDB", "" ,"preset = " + preset + ", viewBy = " + viewBy);
			CommonUtils commUtil = new CommonUtils();

			//Render some extra informations
			Long [] startEndTime = commUtil.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), preset);
			// startEndTime holds the window start and end in milliseconds, at index 0 and 1.
			DBMonitoringExtLogger.log(5000, "", "", className, "getConnectionLoginStatDataDB", "" , "startEndTime = " + startEndTime[0] + " and " + startEndTime[1]);

			// Following method will render some flags for forward and rewind
			enableDisableFlagsForForwardRewind(commonParams, connStat, startEndTime);
			// Data granularity is chosen from the preset together with the viewBy seconds computed
			// above.
			TestRunDataType type = commUtil.getTestRunDataTypeForGranularityByDataKey(preset, viewBy);
			// Graph names (vectors and available keys) are looked up for the partitions covering
			// this window.
			GraphNames graphNames = commUtil.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), startEndTime[0], startEndTime[1]);
			// Creating Panel Data for Connection Stat
			panelData[0] = processGraphForConnectionStat(graphNames, type, commonParams, connStat, preset);
			// If processGraphForConnectionStat hits an exception it returns null, and that null is
			// stored as the only panel with error code 102.
			if (panelData[0] == null) {
				connStat.setErrorCode(102);
			}
			// The panel array is stored even when its only entry is null.
			connStat.setArrPanelData(panelData);
			DBMonitoringExtLogger.log(10000, "", "", className,"getConnectionLoginStatDataDB", "" ,"startEndTime = " + startEndTime[0] + " and " + startEndTime[1]);
		}catch(Exception e){
			// Error 102 is used both for exceptions here and for a null panel, so the client
			// cannot tell the two apart.
			connStat.setErrorCode(102);
			DBMonitoringExtLogger.log(40000, "", "", className,"getConnectionLoginStatDataDB", "" ,"error while fetching data. Resaon:" + e.getMessage(), e);
		}		

		return connStat;
	}


	/*
	 * Sets the forward and rewind flags depending on the requested time window
	 * compared with the test run (or custom preset) start and end time.
	 */
	private void enableDisableFlagsForForwardRewind(CommonParams commonParams, ConnectionLoginStat connStat, Long[] startEndTime) {
		try {
			// Test-run bounds in milliseconds that the window is compared against when custom
			// preset does not apply.
			long testRunStartTimeInMillis = CommonUtility.getTestRunStartTime(commonParams.getTestRun());
			long testRunEndTimeInMillis = CommonUtility.getTestRunEndTime(commonParams);
			DBMonitoringExtLogger.log(10000, "", "", className, "enableDisableFlagsForForwardRewind", "", "testRunStartTimeInMillis = " + testRunStartTimeInMillis + ", testRunEndTimeInMillies = " + testRunEndTimeInMillis);
			// Custom start and end in milliseconds, read from the shared MSSQL cache, at index 0
			// and 1.
			Long[] startAndEndTimeForCustom = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
			DBMonitoringExtLogger.log(5000, "", "", className, "enableDisableFlagsForForwardRewind", "", "Start Time For Custom = " + startAndEndTimeForCustom[0] + ", End Time For Custom = " + startAndEndTimeForCustom[1]);

			// A custom preset starts with forward off and rewind on; the blocks below may override
			// this, and later blocks win.
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom")) {
				connStat.setEnableForward(false);
				connStat.setEnableRewind(true);
			}
			// A forward request keeps forward enabled only while the window end is before the
			// limit: the custom end for custom presets, the test-run end otherwise. Example:
			// window end 5000 and limit 5000 disable forward and set 1208.
			if (commonParams.isForward()) {
				if (commonParams.getSelectedPreset().toLowerCase().equals("custom")) {
					if (startEndTime[1] >= startAndEndTimeForCustom[1]) {
						connStat.setEnableForward(false);
						connStat.setErrorCode(1208);
					} else {
						connStat.setEnableForward(true);
					}
				} else if (startEndTime[1] >= testRunEndTimeInMillis) {
					connStat.setEnableForward(false);
					connStat.setErrorCode(1208);
				} else {
					connStat.setEnableForward(true);
				}
			}
			// Any rewind re-enables forward, and any forward re-enables rewind, since the user can
			// always step back the way they came.
			if (commonParams.isRewind()) {
				connStat.setEnableForward(true);
			}
			if (commonParams.isForward()) {
				connStat.setEnableRewind(true);
			}
			// A rewind whose window starts before the test-run start disables rewind with error
			// 1208. Both preset branches use the test-run start.
			if (commonParams.isRewind() && startEndTime[0] < testRunStartTimeInMillis) {
				if (commonParams.getSelectedPreset().toLowerCase().equals("custom")) {
					connStat.setEnableRewind(false);
					connStat.setErrorCode(1208);
				} else if (startEndTime[0] < testRunStartTimeInMillis) {
					connStat.setEnableRewind(false);
					connStat.setErrorCode(1208);
				}
			}
			// A current-time request is checked last, so it overrides every earlier flag: rewind
			// on, forward off.
			if (commonParams.isCurrentTime()) {
				connStat.setEnableRewind(true);
				connStat.setEnableForward(false);
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "enableDisableFlagsForForwardRewind", "", "testRunStartTimeInMillis = " + testRunStartTimeInMillis + ", testRunEndTimeInMillies = " + testRunEndTimeInMillis + "Start Time For Custom = " + startAndEndTimeForCustom[0] + ", End Time For Custom = " + startAndEndTimeForCustom[1]);
		} catch (Exception e) {
			// Exceptions are only logged, and the flags keep whatever values were set before the
			// failure.
			DBMonitoringExtLogger.log(40000, "", "", className, "enableDisableFlagsForForwardRewind", "", "error while fetching data. Resaon:" + e.getMessage(), e);
		}
	}


	/*
	 * It processes the GraphData and based on user demand it fill the
	 * new sample or full sample in the graph data.
	 * If user demand new sample then it fills the new sample else it fills full sample in GraphData for further graph rendering.
	 */
	@SuppressWarnings("unused")
	private PanelData processGraphForConnectionStat(GraphNames graphNames, TestRunDataType type, CommonParams commonParams
			,ConnectionLoginStat connStat, String preset) {
		// Returned with an error code on early exits, or with full data; the catch at the end
		// returns null instead.
		PanelData panelData = new PanelData();
		try {
			DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"Method Called.");
			boolean isRunning = false;
			// isRunning is true only when a listener exists and reports this test run as running.
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null) {
				if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun()))) { // Check if test run running
					isRunning = true; //Reset the flag.
				}
			}
			// If not S mode return and set error code in DTO
			if (!isRunning && commonParams.isUpdate()) {
				// Error 122: an incremental update was asked for on a test run that is not
				// running, so there is no new data to send.
				panelData.setErrorCode(122);
				DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForConnectionStat", "", "Test Run is not running in -S gui mode for=" + commonParams.getTestRun());
				return panelData;
			}

			// dataIndex is the first sample to send and numberOfPacketsToUpdate is how many; both
			// stay 0 unless the update branch further down sets them.
			int dataIndex = 0;
			int numberOfPacketsToUpdate = 0;

			// Vectors of the connection-stats group; a null result ends the method with error
			// 1206.
			String []vectorNamesArr = graphNames.getVectorNamesArrByGroupId(MsSqlConstants.MSSQL_CONNECTION_GROUP_ID); // 10796 = group id of connection stats
			// Only one graph id is queried per vector.
			int [] graphIdArr = {MsSqlConstants.MSSQL_CONNECTION_GRAPH_ID};
			ArrayList<GraphUniqueKeyDTO> arrGroupAndGraphId = new ArrayList<GraphUniqueKeyDTO>();
			// Maps a database name to every graph key of its vectors; insertion order sets the
			// order of graph lines.
			Map<String, ArrayList<GraphUniqueKeyDTO>> mapSeriesNameVsGraphUniqueKeyDTO = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
			
			if (vectorNamesArr == null) {
				DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForConnectionStat", "" , "vector for group id = 10796 not present in the gdf. Testrun: " + commonParams.getTestRun() + " partition: "+ graphNames.getPartitionName() + " partition dir: "+ graphNames.getPartitionDirName());
				panelData.setErrorCode(1206);
				return panelData;
			}
			ArrayList<GraphUniqueKeyDTO> arrTempGUKDTO = new ArrayList<GraphUniqueKeyDTO>();

			for (int iteratorForVectors = 0; iteratorForVectors < vectorNamesArr.length; iteratorForVectors++) {
				String vectorNameInArray = vectorNamesArr[iteratorForVectors];
				//MON>MSSQL>{server}_{port}>SERVER>{client}_{port}>{dbName}>{clientHost}|{count}
				// dbName may have this position -2
				String[] tempArrays = vectorNameInArray.split(">");
				// Same position rule as the live path. A vector name with no '>' makes the index
				// negative, and the outer catch then returns null.
				String dbName = tempArrays[tempArrays.length -2];

				// The same substring filter on the data source as in the live path.
				if (vectorNameInArray.contains(commonParams.getDataSourceName())) {
					for (int iteratorForGraphId = 0; iteratorForGraphId < graphIdArr.length; iteratorForGraphId++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MSSQL_CONNECTION_GROUP_ID, graphIdArr[iteratorForGraphId], vectorNamesArr[iteratorForVectors]	,graphNames);
						// Only keys the partition really holds are queried and grouped; the others
						// are only logged.
						if (graphNames.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) { // making sure that GroupAndGraph Vector contains Combination of 10796(GroupId), 1(GraphId),  vectorNameInArray, partitionDirName
							arrGroupAndGraphId.add(graphUniqueKeyDTO);

							// Keys are grouped by database so that several client vectors of one
							// database can be summed into one line.
							if(mapSeriesNameVsGraphUniqueKeyDTO.containsKey(dbName)){
								ArrayList<GraphUniqueKeyDTO> arrTempForDatabase = mapSeriesNameVsGraphUniqueKeyDTO.get(dbName);
								arrTempForDatabase.add(graphUniqueKeyDTO);
								mapSeriesNameVsGraphUniqueKeyDTO.put(dbName, arrTempForDatabase);
							}else{
								ArrayList<GraphUniqueKeyDTO> arrTempForDatabase = new ArrayList<GraphUniqueKeyDTO>();
								arrTempForDatabase.add(graphUniqueKeyDTO);
								mapSeriesNameVsGraphUniqueKeyDTO.put(dbName, arrTempForDatabase);
								
							}
						} else {
							DBMonitoringExtLogger.log(5000, "", "", className,"processGraphForConnectionStat", "" ,"Graph Unique Key DTO not avavilable for " + graphIdArr[iteratorForGraphId]);
						}
					}
				}
			}
			double[] graphDataArray = null;
			// It contains sample time of avg file, if null passed then returns new TimeBasedTestRunData, else it returns the new samples
			long tsLastAvgSampleTime = Long.parseLong(commonParams.getLastAvgSampleTime()); 
			TimeBasedTestRunData tbtrdForAllKey = null;
			// Update mode on a running test asks only for a new data packet. Every other case
			// loads the full window for the collected keys and always refreshes the panel.
			if(isRunning && commonParams.isUpdate()){
				tbtrdForAllKey = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(DashboardServerStartup.webDashboard, panelData, commonParams, null, null,connStat);
				if(tsLastAvgSampleTime < 0){
					panelData.setRefreshPanelGraphs(true);
				}
			}else{
				tbtrdForAllKey = (new WebGraphTimeReqHandler()).getTimeBasedTestRunDataByAppliedArgs( new WebDashboardDataDTO(), type, Integer.parseInt(commonParams.getTestRun()), arrGroupAndGraphId, null);
				panelData.setRefreshPanelGraphs(true);
			}
			// Error 108 covers both a missing data object and a negative item count.
			if(tbtrdForAllKey == null) {
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"TBTRD is null for SQL Lock data request.");
				return panelData;
			} else if(tbtrdForAllKey.getDataItemCount() < 0) {
				panelData.setErrorCode(108);
				DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"DataItemCount is not available for SQL Lock data request.");
				return panelData;
			}
			// Records the data key of the granularity that was actually used.
			connStat.setGraphTime(tbtrdForAllKey.getTestRunDataTypeObj().getHMapKey());

			if(isRunning && commonParams.isUpdate()){
				// Get data index from last sample time, it returns the index of array of timestamp
				// to send sample which is newer than last sampling time
				if(!panelData.isRefreshPanelGraphs()){
					// dataIndex is found from the last sample time the client holds. When the time
					// is positive but dataIndex is not above 0, numberOfPacketsToUpdate stays 0.
					// Example: 10 items and dataIndex 7 give 3 new packets, indices 7 to 9.
					dataIndex = DBActivityUtility.getDataIndexFromLastSampleTime(tbtrdForAllKey.arrTimeStamp, tbtrdForAllKey.getDataItemCount(), tsLastAvgSampleTime, panelData);
					if (tsLastAvgSampleTime > 0) {
						if (dataIndex > 0) {
							numberOfPacketsToUpdate = tbtrdForAllKey.getDataItemCount() - dataIndex;
							DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"dataIndex = " + dataIndex + "   ,sending only new samples = " + numberOfPacketsToUpdate);
						}
					} else {
						// A last sample time of 0 means the client holds nothing, so every sample
						// is sent starting at index 0.
						dataIndex = 0;
						numberOfPacketsToUpdate = tbtrdForAllKey.getDataItemCount(); // no last sample time, send all samples
						DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"Sending all samples to client. numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
					}
				}else{
					// On a refresh dataIndex stays 0, so all items are sent.
					numberOfPacketsToUpdate = tbtrdForAllKey.getDataItemCount(); // full refresh, send all samples
					DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"Need to Send all samples . numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);

				}
			}

			// Chart type 0 and an empty time format are sent the same way in every stored-data
			// response.
			panelData.setChartType((byte) 0);
			panelData.setNumOfGraphs(mapSeriesNameVsGraphUniqueKeyDTO.size());
			panelData.setPanelCaption("Active Connections"); // setting panel name
			panelData.setTimeFormat("");
			
			// One entry per database, filled in map order by position ix.
			PanelGraphData[] arrPanelGraphData = new PanelGraphData[ mapSeriesNameVsGraphUniqueKeyDTO.size() ];
			int ix = -1;
			for ( Map.Entry<String, ArrayList<GraphUniqueKeyDTO> > entry : mapSeriesNameVsGraphUniqueKeyDTO.entrySet()) {
				ix++;
				PanelGraphData panelGraphData = new PanelGraphData();
				String graphLabelName = entry.getKey(); // get graph name
				ArrayList<GraphUniqueKeyDTO> arrTempGroupGraphUniqueKEy = mapSeriesNameVsGraphUniqueKeyDTO.get(graphLabelName);
				
				// Stats of all vectors of one database are summed, so the avg, min, max and stdDev
				// shown are totals across its vectors.
				double sum_avg = 0, sum_min = 0, sum_max = 0, sum_lastSample = 0, sum_gcount = 0, sum_stdDev = 0.0;
				ArrayList<double[]> arrGraphDataList = new ArrayList<double[]>();
				DBMonitoringExtLogger.log(5000, "", "", className,"processGraphForConnectionStat", "", "Size of arrTempGUKDTO = " + arrTempGroupGraphUniqueKEy.size() + " for graph = " + graphLabelName);
				
				for(int iterator =0 ; iterator < arrTempGroupGraphUniqueKEy.size() ; iterator++){
					GraphUniqueKeyDTO temGroupGraphUniqueKeyObjt = arrTempGroupGraphUniqueKEy.get(iterator);
					GraphStats grphstats = tbtrdForAllKey.getGraphStatByGraphUniqueKeyDTO(temGroupGraphUniqueKeyObjt);
					
					// NaN stats are left out of the sums instead of making them NaN.
					if (!(Double.isNaN(grphstats.getAvgData()))) {
						sum_avg += grphstats.getAvgData();
					}
					if (!(Double.isNaN(grphstats.getLastSample()))) {
						sum_lastSample += grphstats.getLastSample();
					}
					if (!(Double.isNaN(grphstats.getMaxData()))) {
						sum_max += grphstats.getMaxData();
					}
					if (!(Double.isNaN(grphstats.getMinData()))) {
						sum_min += grphstats.getMinData();
					}
					if (!(Double.isNaN(grphstats.getCount()))) {
						sum_gcount += grphstats.getCount();
					}
					if (!(Double.isNaN(grphstats.getStdDev()))) {
						sum_stdDev += grphstats.getStdDev();
					}
					
					// Color and key are set again for each vector, so the last vector of the
					// database decides them.
					int seriesIndex = CommonUtils.getSeriesColorIndexByGraphDTO(temGroupGraphUniqueKeyObjt, graphNames);
					panelGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(seriesIndex).getRGB() & 0x00ffffff)); // increase color index for differnt graph line
					panelGraphData.setGgv(temGroupGraphUniqueKeyObjt.getGroupId() + "-" + temGroupGraphUniqueKeyObjt.getGraphId() + "-" + graphLabelName); // due to this format (groupId-graphId-vectorName) we can get name by splitting this property.

					if(isRunning && commonParams.isUpdate()){
						// A negative packet count sets error 110 and adds no array for this
						// vector.
						if (numberOfPacketsToUpdate < 0 ) { //no sample to update for this panel, only inform user
							DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + " no sample to update. So returning. for Panel Index = " + iterator);
							panelData.setErrorCode(110);
						} else {
							DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"In Graphs Loop: numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + ", dataIndex = " + dataIndex + ", dataItemCount = " + tbtrdForAllKey.getDataItemCount() + ", dataIndex = " + dataIndex);
							// With dataIndex 0 the array is resized to the full count, which
							// matches the loop range. Example: 10 items and dataIndex 7 give an
							// array of 3, with samples 7 to 9 stored at 0 to 2.
							graphDataArray = new double[numberOfPacketsToUpdate];// holds only the new samples
							if (dataIndex == 0) {
								graphDataArray = new double[tbtrdForAllKey.getDataItemCount()]; // starting from the first sample, so hold all samples
							}
							
							double[] arrGraphData= null;
							arrGraphData = DBActivityUtility.getArrSamples(tbtrdForAllKey.getTimeBasedDTO(temGroupGraphUniqueKeyObjt), temGroupGraphUniqueKeyObjt, tbtrdForAllKey.getDataItemCount(), graphNames, panelGraphData);
							
							DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"Size of arrSamples = " + arrGraphData.length + ", dataIndex = " + dataIndex + ", DataItemCount = " + tbtrdForAllKey.getDataItemCount());
							for (int iteratorForDataCount = dataIndex; iteratorForDataCount < tbtrdForAllKey.getDataItemCount(); iteratorForDataCount++) {
								if (!Double.isNaN(arrGraphData[iteratorForDataCount])) {
									graphDataArray[iteratorForDataCount - dataIndex] = arrGraphData[iteratorForDataCount];
								} else {
									// NaN samples are replaced by the fixed value -1.23456789E08,
									// so the array sent holds no NaN.
									graphDataArray[iteratorForDataCount - dataIndex] = -1.23456789E08;
								}
							}
							arrGraphDataList.add(graphDataArray);
						}
					} else { // when csv view table request comes. So we need to fill all data
						
						// Outside update mode every vector gets the full sample range from index
						// 0.
						int dataItemCount = tbtrdForAllKey.getDataItemCount();
						graphDataArray = new double[dataItemCount];// here we are creating the arr to hold whole data size because for first call we need to whole data.
						double[] arrGraphData= null;
						
						
						arrGraphData = DBActivityUtility.getArrSamples(tbtrdForAllKey.getTimeBasedDTO(temGroupGraphUniqueKeyObjt), temGroupGraphUniqueKeyObjt, dataItemCount, graphNames, panelGraphData);
						for (int iteratorForDataCount = 0; iteratorForDataCount < dataItemCount; iteratorForDataCount++) {
							if (!Double.isNaN(arrGraphData[iteratorForDataCount])) {
								graphDataArray[iteratorForDataCount] = arrGraphData[iteratorForDataCount];
							} else {
								graphDataArray[iteratorForDataCount] = -1.23456789E08;
							}
						}
						arrGraphDataList.add(graphDataArray);
					}
				}
				
				// sum up the samples of all vectors of this database
				double[] arrGraphData0 = new double[arrGraphDataList.get(0).length];
				// Sums element by element over every vector array of this database, with the
				// length taken from the first array. Example: {1,2} and {3,4} give {4,6}. If no
				// array was added, get(0) throws and the method returns null.
				for(int i=0 ; i<arrGraphDataList.get(0).length ; i++){
					double total = 0.0;
					for(int j=0;j<arrGraphDataList.size();j++){
						total += arrGraphDataList.get(j)[i];
					}
					arrGraphData0[i] = total;
				}
				
				panelGraphData.setGraphData(arrGraphData0);
				panelGraphData.setAvg(sum_avg);
				panelGraphData.setLastSample(sum_lastSample);
				panelGraphData.setMax(sum_max);
				panelGraphData.setMin(sum_min);
				panelGraphData.setSampleCount(sum_gcount);
				panelGraphData.setStdDev(sum_stdDev);
				panelGraphData.setGraphName(graphLabelName);
				
				if (tbtrdForAllKey.getDataItemCount() >= 1) 
					connStat.setLastAvgSampleTime(tbtrdForAllKey.arrTimeStamp[tbtrdForAllKey.getDataItemCount() - 1]);
				
				// These run once per database but read the same data object, so each pass writes
				// the same values.
				connStat.setLastSampleTime(tbtrdForAllKey.getAbsTimeStamp());
				
				connStat.setAvgCount(tbtrdForAllKey.getAvgCount());
				connStat.setAvgCounter(tbtrdForAllKey.getAvgCounter());
				
				// Graphs are placed in the order of the database map.
				arrPanelGraphData[ix] = panelGraphData;
			}

			// It will create the timestamp array.
			long[] arrTimestamps = new long[tbtrdForAllKey.getDataItemCount()];

			// In update mode only the timestamps from dataIndex on are sent, which matches the
			// length of the graph arrays.
			if (isRunning && commonParams.isUpdate()) {
				arrTimestamps = new long[tbtrdForAllKey.getDataItemCount() - dataIndex];
				for (int iterator = dataIndex; iterator < tbtrdForAllKey.getDataItemCount(); iterator++) {
					arrTimestamps[iterator - dataIndex] = tbtrdForAllKey.arrTimeStamp[iterator];
				}
			} else {
				// Outside update mode the array already has the full item count and is copied from
				// index 0.
				for (int iterator = 0; iterator < tbtrdForAllKey.getDataItemCount(); iterator++) {
					arrTimestamps[iterator] = tbtrdForAllKey.arrTimeStamp[iterator];
				}
			}
			
			// Index 0 is the start and index 1 the end; an entry stays null when no rule below
			// sets it.
			String [] strArrForStartAndEndTimeStamps = new String[2];
			if (isRunning && commonParams.isUpdate()) {
				 // The end is the last timestamp sent; the start is set only for presets beginning
				 // with "last".
				 strArrForStartAndEndTimeStamps[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamps[arrTimestamps.length - 1]);
				 
				 long startTimeStampInLong = arrTimestamps[arrTimestamps.length - 1];
				
				 
				 if(preset.trim().toLowerCase().startsWith("last")){
					 // For a last X minutes preset the start time is the end time minus X minutes
					  String preSetsArr[]=rptUtilsBean.split(preset,"_");
					  // The second '_' field is read as minutes. Example: a field of 15 moves the
					  // start 15 * 60 * 1000 = 900000 ms before the end.
					  strArrForStartAndEndTimeStamps[0]=ExecutionDateTime.getDateInFormattedString(startTimeStampInLong-Long.parseLong(preSetsArr[1])*60*1000);
				 }
				 
				 
			} else {
					 // With no samples, only a "SPECIFIED" preset gives a range: its third and
					 // fourth '_' fields are read as start and end milliseconds.
					 if(arrTimestamps.length<=0){//setting startEndTimeStamp from the specified timerange preset when no data is received from server
					  
					  if(preset.trim().startsWith("SPECIFIED")) {
					  // preset parts are separated with _
				      String preArr[]=rptUtilsBean.split(preset, "_");
				      strArrForStartAndEndTimeStamps[0] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(preArr[2]));
					  strArrForStartAndEndTimeStamps[1] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(preArr[3]));
				  }
				  
				  
			  }else if(arrTimestamps.length==1){
				  //only one sample, so there is no interval and start time stays null
				  strArrForStartAndEndTimeStamps[0]=null;
					strArrForStartAndEndTimeStamps[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamps[arrTimestamps.length - 1]);
			  }else{
				  // Two or more samples: the first and last timestamps bound the range.
				  strArrForStartAndEndTimeStamps[0] = ExecutionDateTime.getDateInFormattedString(arrTimestamps[0]);
				  strArrForStartAndEndTimeStamps[1] = ExecutionDateTime.getDateInFormattedString(arrTimestamps[arrTimestamps.length - 1]);
			  }
			} 
			// The formatted range goes on the stat object, while the raw timestamps go on the
			// panel.
			connStat.setArrStartAndEndTimeForGraph(strArrForStartAndEndTimeStamps);
			
			panelData.setArrTimestamp(arrTimestamps);
			panelData.setPanelGraphArr(arrPanelGraphData);
			
			DBMonitoringExtLogger.log(10000, "", "", className,"processGraphForConnectionStat", "" ,"method end");
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className,"processGraphForConnectionStat", "" , "error while processing data. Resaon:" + e.getMessage(), e);
			// The null return is turned into error 102 by getConnectionLoginStatDataDB.
			return null;
		}
		return panelData;
	}
	
	/**
	 * Runs the same column-sum loop as processGraphForConnectionStat on four fixed arrays. The
	 * result is {58.0, 27.0, 30.0}, for example 12.5 + 10.5 + 16.5 + 18.5 = 58.0, and it is
	 * neither printed nor returned.
	 */
	public static void main(String[] args) throws ParseException{
		
		ArrayList<Double[]> arrGraphData = new ArrayList<Double[]>();

		Double [] arrGraphData1 = {12.5 , 13.5 , 11.5};
		
		Double [] arrGraphData2 = {10.5 , 7.5 , 11.5};
		
		
		Double [] arrGraphData3 = {16.5 , 3.5 , 1.5};

		Double [] arrGraphData4 = {18.5 , 2.5 , 5.5};
		
		arrGraphData.add(arrGraphData1);
		arrGraphData.add(arrGraphData2);
		arrGraphData.add(arrGraphData3);
		arrGraphData.add(arrGraphData4);

		Double [] arrGraphData0 = new Double[arrGraphData.get(0).length];
		for(int i=0 ; i<arrGraphData.get(0).length ; i++){
			double total = 0.0;
			for(int j=0;j<arrGraphData.size();j++){
				total += arrGraphData.get(j)[i];
			}
			arrGraphData0[i] = total;
		}
	}
}
