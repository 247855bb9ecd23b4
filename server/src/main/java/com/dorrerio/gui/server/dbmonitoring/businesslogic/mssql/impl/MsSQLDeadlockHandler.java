/*
 * Turns SQL Server deadlock records into a screen response that holds the deadlock rows, a
 * victim/process tree, a date window, forward/rewind flags and a graph panel. getDataFromDataBase
 * serves a stored time window, computes the navigation flags from the test run bounds and builds
 * the panel from test-run graph data through getDataFromGraph and processGraphForDeadLockType.
 * getDataFormCMOn serves live rows from a server admin command and builds a one-point panel. Both
 * paths decode each row's plan and parse it with parseDeadlockXMLPlan before
 * makeTreeDataForDeadlock runs, because the tree reads the victim ids and process lists that
 * parsing fills. The only shared state is the static log label.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLProcess;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlDeadLockDto;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlDeadlockImp;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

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

/**
 * Holds no instance fields, so each request can use a new instance. Every method builds its own
 * DAO, parser and helper objects.
 */
public class MsSQLDeadlockHandler
{
	/**
	 * Label passed as the class argument of every log call. Nothing in the class reassigns it.
	 */
	private static String className = "MsSQLDeadloackmain";
	/**
	 * Returns a filled dto, or null when any exception escapes. The table offsets are added to the
	 * epoch and scaled by 1000 to get milliseconds. For example, epoch 1,000 with offsets 200 and
	 * 260 gives dbstartTime 1,200,000 and dbendTime 1,260,000. These values are compared against
	 * the test run start and end to set the navigation flags.
	 */
	public MsSqlDeadLockDto getDataFromDataBase(CommonParams msSqlCommonParams)
	{
		DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDataBase", "","msSqlCommonParams = "+msSqlCommonParams);
		MsSqlDeadLockDto msSqlDeadLockDto = null;
		List<MsSQLDeadlockStats> listForDeadlock	= null;
		
		msSqlDeadLockDto = new MsSqlDeadLockDto();
		try
		{
			// The two offsets are passed raw to the DAO below and only scaled here for the bound
			// checks and date strings, so they and the epoch are treated as seconds.
			Long startEndTime[] = CommonUtility.getStartAndEndTimeForDB(msSqlCommonParams, true);
			long testRunStartTimeInMillis = CommonUtility.getTestRunStartTime(msSqlCommonParams.getTestRun());
			long epochTimeStamp = CommonUtility.getEpochTimeStamp(msSqlCommonParams.getTestRun());
			long testRunEndTimeInMillis = CommonUtility.getTestRunEndTime(msSqlCommonParams);
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDataBase", "","testRunStartTimeInMillis = "+testRunStartTimeInMillis+", testRunEndTimeInMillies = "+testRunEndTimeInMillis);
			long dbstartTime = (epochTimeStamp+startEndTime[0])*1000;
			long dbendTime = (epochTimeStamp+startEndTime[1])*1000;
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDataBase", "","Table Start And End Time == "+dbstartTime+", and "+dbendTime);
			
			// Forward stays enabled only while the window ends before the test run end. With
			// dbendTime 1,260,000 and a run end of 1,260,000, the equal case also disables forward
			// and sets 1208.
			if(msSqlCommonParams.isForward())
			{
				if(dbendTime >= testRunEndTimeInMillis)
				{
					msSqlDeadLockDto.setEnableForward(false);
					msSqlDeadLockDto.setErrorcode(1208); //Upper-Bound crossed.
				}					
				else
					msSqlDeadLockDto.setEnableForward(true);
			}
			
			// The custom preset enables both directions, but the rewind lower-bound check and the
			// current-time check run after this and can still switch a direction off, so their
			// order matters.
			if(msSqlCommonParams.getSelectedPreset().toLowerCase().equals("custom"))
			{
				msSqlDeadLockDto.setEnableForward(true);
				msSqlDeadLockDto.setEnableRewind(true);
			}
			//Forward - Rewind logic.
			if(msSqlCommonParams.isRewind())
				msSqlDeadLockDto.setEnableForward(true);
			// Moving one way always makes the opposite direction available again, whatever the
			// bounds.
			if(msSqlCommonParams.isForward())
				msSqlDeadLockDto.setEnableRewind(true);
			if(msSqlCommonParams.isRewind())
			{
				// Rewind is refused once the window starts before the run. For example,
				// dbstartTime 1,190,000 against a run start of 1,200,000 disables rewind and sets
				// 1208.
				if(dbstartTime < testRunStartTimeInMillis)
				{
					msSqlDeadLockDto.setEnableRewind(false);
					msSqlDeadLockDto.setErrorcode(1208); //Lower-Bound crossed.
				}
			}
			// Runs last, so a current-time request always ends with rewind on and forward off. It
			// does not clear an error code set earlier.
			if(msSqlCommonParams.isCurrentTime())
			{
				msSqlDeadLockDto.setEnableRewind(true);
				msSqlDeadLockDto.setEnableForward(false);
			}
			//Forward - Rewind logic end.
			
			if(msSqlDeadLockDto.getErrorcode()!=1208)
			{
				// Rows are fetched only when no bound was crossed. Otherwise the rows, tree and
				// dates stay unset, but the panel at the end is still built.
				MsSqlDeadlockImp msSqlDeadlock = new MsSqlDeadlockImp();
				listForDeadlock = msSqlDeadlock.getDataFromDB(msSqlCommonParams,startEndTime[0],startEndTime[1]);
				long startTime = 0;
				long endTime = 0;
				// A null list means the fetch failed. Only the two dates from the requested window
				// are set, and no rows or tree are placed on the dto.
				if(listForDeadlock == null)
				{
					listForDeadlock = new ArrayList<MsSQLDeadlockStats>();
					DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDataBase", "","List is null for MsSQLDeadlock,  not able to get the data from database, method [getDataFromDB]");
					startTime = (epochTimeStamp+startEndTime[0])*1000;
					endTime = (epochTimeStamp+startEndTime[1])*1000;
					msSqlDeadLockDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,"MM/dd/yy HH:mm:ss", null));
					msSqlDeadLockDto.setEndDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null));
				}
				else
				{
					// The time and decoded plan are stored on the row before parsing because
					// parseDeadlockXMLPlan copies getTime and getPlan into every process it
					// builds.
					for(MsSQLDeadlockStats msSQLDeadlockStats : listForDeadlock)
					{
						msSQLDeadlockStats.setCreate(CommonUtility.timeStampConverterInFormatWithEpoch(msSQLDeadlockStats.getCreationDate(), msSqlCommonParams.getTestRun()));
						msSQLDeadlockStats.setTime(msSQLDeadlockStats.getEventTime());
						String planDecode = CommonUtility.urlDecoder(msSQLDeadlockStats.getPlan());
						msSQLDeadlockStats.setPlan(planDecode);
						parseDeadlockXMLPlan(planDecode, msSQLDeadlockStats);
					}
					DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDataBase", "","Size of listForDeadlock = "+listForDeadlock.size());
					// Interval in seconds from config, default 60. A non-numeric value throws,
					// which is caught below and turns the result into null.
					long progressInteval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
					// The last row gives the window. For example, timestamp 500, interval 60 and
					// epoch 1,000 give startTime 1,500,000 and endTime 1,440,000. An empty list
					// uses the requested table window instead.
					if(listForDeadlock.isEmpty())
					{
						startTime = (epochTimeStamp+startEndTime[1])*1000;
						endTime = (epochTimeStamp+startEndTime[0])*1000;
					}
					else
					{
						startTime = (listForDeadlock.get((listForDeadlock.size()-1)).getTimestamp()+epochTimeStamp)*1000;
						endTime = (listForDeadlock.get((listForDeadlock.size()-1)).getTimestamp()-progressInteval+epochTimeStamp)*1000;
					}
					// The same dto is kept, so the forward and rewind flags set above are carried
					// into the result of this branch.
					msSqlDeadLockDto.setMsSQLDeadlock(listForDeadlock);
					// The list must already be on the dto, since the tree reads it from there.
					makeTreeDataForDeadlock(msSqlDeadLockDto);
					// In both branches endTime holds the earlier instant, so it is formatted as
					// the start date and startTime as the end date.
					msSqlDeadLockDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,"MM/dd/yy HH:mm:ss", null));
					msSqlDeadLockDto.setEndDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", null));
				}
			}
			
			// Built even when 1208 was set or the list was null. Failures inside getDataFromGraph
			// give an empty PanelData rather than null.
			msSqlDeadLockDto.setPanelData(getDataFromGraph(msSqlCommonParams, msSqlDeadLockDto));
		}
		catch(Exception e)
		{
			// Any failure, including a null preset or an unparseable config value, makes the
			// caller receive null.
			DBMonitoringExtLogger.log(40000,"","",className,"getDataFromDataBase","","Exception:-",e);
			e.printStackTrace();
			msSqlDeadLockDto= null;
		}
		return msSqlDeadLockDto;
	}
	
	/**
	 * Derives the granularity and preset, shifts the preset by one progress interval for rewind or
	 * forward, and resolves the graph window and graph names. It also stores the graph window
	 * dates on the dto before delegating to processGraphForDeadLockType. If that callee hits an
	 * exception it returns null, and this method passes the null through; its own failures return
	 * an empty panel.
	 */
	private PanelData getDataFromGraph(CommonParams msSqlCommonParams, MsSqlDeadLockDto msSQLDeadLockDto)
	{
		PanelData panelData = null;
		try
		{
			DBMonitoringExtLogger.log(10000,"","",className,"getDataFromGraph","","Method Called. msSqlCommonParams = "+msSqlCommonParams);
			
			int granularityInSec = -1;
			// A numeric view-by is taken as seconds. Text containing "min" or "hour" has spaces
			// turned into underscores, its first token read as the count and its last token used
			// to pick the unit, so "5 min" gives 300 and "2 hour" gives 7200.
			if(msSqlCommonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(msSqlCommonParams.getViewBy()) || msSqlCommonParams.getViewBy().trim().toLowerCase().contains("min") || msSqlCommonParams.getViewBy().trim().toLowerCase().contains("hour")))
			{
				String strVal = msSqlCommonParams.getViewBy();
				if( (strVal.trim().toLowerCase()).contains("min") || (strVal.trim().toLowerCase()).contains("hour"))
				{
					String[] arrValInfo = rptUtilsBean.split((strVal.trim().replaceAll(" ", "_")), "_");
					if(arrValInfo[arrValInfo.length-1].trim().toLowerCase().contains("min"))
						granularityInSec = Integer.parseInt(arrValInfo[0])*60;
					else if(arrValInfo[arrValInfo.length-1].trim().toLowerCase().contains("hour"))
						granularityInSec = Integer.parseInt(arrValInfo[0])*60*60;
				} else{
					granularityInSec = Integer.parseInt(strVal);
				}
			}
			else // no view-by given, use the configured progress interval
			{
				granularityInSec = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}
			
			CommonUtils commonUtils = new CommonUtils();
			long startTime=0;
			long endTime=0;
			// This default preset is replaced below by a SPECIFIED_TIME key when the request is a
			// rewind or a forward.
			String presetValue = CommonUtility.getPresetValue(msSqlCommonParams);
			//if rewind, then update the preset
			if(msSqlCommonParams.isRewind())
			{
				String startTimeHM = "", endTimeHM = "";
				startTimeHM = msSqlCommonParams.getStartDate()+" "+msSqlCommonParams.getStartTime();
				endTimeHM = msSqlCommonParams.getEndDate()+" "+msSqlCommonParams.getEndTime();
				String arr1[] = rptUtilsBean.split(msSqlCommonParams.getStartTime(), ":");
				String arr2[] = rptUtilsBean.split(msSqlCommonParams.getEndTime(), ":");
				long dtMillis1 ;long dtMillis2;
				if(arr1.length < 3)
				{
					dtMillis1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeHM, "MM/dd/yy HH:mm", null);
				}
				else{
					dtMillis1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeHM, "MM/dd/yy HH:mm:ss", null);
				}
				if(arr2.length < 3)
				{
					dtMillis2 = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeHM, "MM/dd/yy HH:mm", null);	
				}
				else{
					dtMillis2 = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeHM, "MM/dd/yy HH:mm:ss", null);
				}
				String quartzTimeInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				startTime = dtMillis1 - Long.parseLong(quartzTimeInterval) * 1000;
				endTime = dtMillis2 - Long.parseLong(quartzTimeInterval) * 1000;
				presetValue = "SPECIFIED_TIME" + "_" + startTime + "_" + endTime;
			}
			//if forward, then update the preset
			else if(msSqlCommonParams.isForward())
			{
				String startTimeHM = "", endTimeHM = "";
				startTimeHM = msSqlCommonParams.getStartDate()+" "+msSqlCommonParams.getStartTime();
				endTimeHM = msSqlCommonParams.getEndDate()+" "+msSqlCommonParams.getEndTime();
				String arr1[] = rptUtilsBean.split(msSqlCommonParams.getStartTime(), ":");
				String arr2[] = rptUtilsBean.split(msSqlCommonParams.getEndTime(), ":");
				long dtMillis1 ;long dtMillis2;
				if(arr1.length < 3)
				{
					dtMillis1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeHM, "MM/dd/yy HH:mm", null);
				}
				else{
					dtMillis1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeHM, "MM/dd/yy HH:mm:ss", null);
				}
				if(arr2.length < 3)
				{
					dtMillis2 = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeHM, "MM/dd/yy HH:mm", null);	
				}
				else{
					dtMillis2 = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeHM, "MM/dd/yy HH:mm:ss", null);
				}
				String quartzTimeInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				startTime = dtMillis1 + Long.parseLong(quartzTimeInterval) * 1000;
				endTime = dtMillis2 + Long.parseLong(quartzTimeInterval) * 1000;
				presetValue = "SPECIFIED_TIME" + "_" + startTime + "_" + endTime;
			}
			DBMonitoringExtLogger.log(10000,"","",className,"getDataFromGraph","","preset = "+presetValue);
			// Index 0 is the window start and index 1 the window end, both formatted as timestamps
			// for the label and the dto.
			Long[] startEndTimePerTimePreset = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(msSqlCommonParams.getTestRun()), presetValue);
			String graphTimeLabel = ExecutionDateTime.convertDateTimeStampToFormattedString(startEndTimePerTimePreset[0], "MM/dd/yy HH:mm:ss", null)+" To "+ExecutionDateTime.convertDateTimeStampToFormattedString(startEndTimePerTimePreset[1], "MM/dd/yy HH:mm:ss", null);
			// The granularity chosen above decides which stored data type is read for this preset.
			TestRunDataType testRunDataType = commonUtils.getTestRunDataTypeForGranularityByDataKey(presetValue, granularityInSec);
			GraphNames graphNames = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(msSqlCommonParams.getTestRun()), startEndTimePerTimePreset[0], startEndTimePerTimePreset[1]);
			
			//generate Panel Data
			panelData = new PanelData();
			panelData.setGraphTimeLabel(graphTimeLabel);
			// These graph dates are separate from the row window dates that getDataFromDataBase
			// sets on the same dto.
			msSQLDeadLockDto.setStartDateTimeforGraph(ExecutionDateTime.convertDateTimeStampToFormattedString(startEndTimePerTimePreset[0], "MM/dd/yy HH:mm:ss", null));
			msSQLDeadLockDto.setEndDateTimeforGraph(ExecutionDateTime.convertDateTimeStampToFormattedString(startEndTimePerTimePreset[1], "MM/dd/yy HH:mm:ss", null));
			panelData = processGraphForDeadLockType(graphNames, testRunDataType, msSqlCommonParams, presetValue, panelData);
		}
		catch (Exception e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"getDataFromGraph","","Exception- ",e);
			panelData = new PanelData();
		}
		return panelData;
	}
	
	/**
	 * Fills the panel with statistics and samples for graph 94 of group 10724, one graph per
	 * vector name. An update for a running test sends only samples newer than the client's last
	 * sample time; any other request sends the full series. Early exits return the panel carrying
	 * error code 122 or 108, and an exception returns null.
	 */
	private PanelData processGraphForDeadLockType(GraphNames graphNames, TestRunDataType testRunDataType, CommonParams msSqlCommonParams, String presetValue, PanelData panelData)
	{
		try
		{
			DBMonitoringExtLogger.log(10000,"","",className,"processGraphForDeadLockType","","Method Called.");
			// Stays false when no listener object exists, which routes the request to the
			// full-fetch path.
			boolean isRunningTestRun = false;
			
			// check whether test is running test run or not in netstorm listener
			if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null) 
			{
				isRunningTestRun = DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(msSqlCommonParams.getTestRun()));
			}
			
			// An update request for a run that is not live cannot be served incrementally. It
			// returns 122 with nothing else filled in.
			if(!isRunningTestRun && msSqlCommonParams.isUpdate())
			{
				DBMonitoringExtLogger.log(40000,"","",className,"processGraphForDeadLockType","","Test Run is not running in -S gui mode for="+msSqlCommonParams.getTestRun());
				panelData.setErrorCode(122);
				return panelData;
			}
			
			TimeBasedTestRunData testRunData = null; 
			int numberOfPacketsToUpdate = 0;
			int dataIndex = 0;
			GraphNames graphNamesObj = graphNames;
			
			// Builds one key per vector of the group for the single graph id, and each key becomes
			// one entry in panelGraphArr.
			String[] vectorNames = graphNamesObj.getVectorNamesArrByGroupId(10724);
			int graphIds[] = new int[1];					// for get data for deadlock
			graphIds[0] = 94;
			ArrayList<GraphUniqueKeyDTO> listGroupGraphIds = new ArrayList<GraphUniqueKeyDTO>();
			
			for(int g = 0; g < graphIds.length; g++) {
				for(int v = 0; v < vectorNames.length; v++) {
					listGroupGraphIds.add(new GraphUniqueKeyDTO(10724, graphIds[g], vectorNames[v], graphNamesObj));
				}
			}
			
			WebDashboardDataDTO requestDTO = null;
			// A non-numeric value throws and makes this method return null. A negative value
			// forces a full refresh in update mode.
			long lastSampleTime = Long.parseLong(msSqlCommonParams.getLastAvgSampleTime());
			if(isRunningTestRun && msSqlCommonParams.isUpdate())
			{
				testRunData = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(DashboardServerStartup.webDashboard, panelData, msSqlCommonParams, null, null, null);
				if(lastSampleTime < 0)
					panelData.setRefreshPanelGraphs(true);
			}
			else
			{
				// The full fetch always asks the client to redraw its graphs.
				requestDTO = new WebDashboardDataDTO();
				WebGraphTimeReqHandler reqHandler = new WebGraphTimeReqHandler();
				testRunData = reqHandler.getTimeBasedTestRunDataByAppliedArgs(requestDTO, testRunDataType, Integer.parseInt(msSqlCommonParams.getTestRun()), listGroupGraphIds, null);
				panelData.setRefreshPanelGraphs(true);
			}
			
			if(testRunData == null)
			{
				DBMonitoringExtLogger.log(40000,"","",className,"processGraphForDeadLockType","","TBTRD is null for SQL Lock data request.");
				panelData.setErrorCode(108);	//error in graph data
				return panelData;
			}
			// Only a negative count counts as an error; zero items passes through and yields empty
			// arrays.
			if(testRunData.getDataItemCount() < 0)
			{
				DBMonitoringExtLogger.log(40000,"","",className,"processGraphForDeadLockType","","DataItemCount is not available for SQL Lock data request.");
				panelData.setErrorCode(108);	//error in graph data
				return panelData;
			}
			// if test is running in gui mode and an update request comes, send only the samples after the last sample time
			if(isRunningTestRun && msSqlCommonParams.isUpdate()) 
			{
				// dataIndex is the first sample newer than lastSampleTime. With 50 items and index
				// 45, five samples are sent. A last sample time of 0 or less sends everything,
				// while a positive time that maps to index 0 or below leaves the count at 0.
				if(!panelData.isRefreshPanelGraphs())
				{
					dataIndex = DBActivityUtility.getDataIndexFromLastSampleTime(testRunData.arrTimeStamp, testRunData.getDataItemCount(), lastSampleTime, panelData);
					if(lastSampleTime > 0)
					{
						if(dataIndex > 0) 
						{
							numberOfPacketsToUpdate = testRunData.getDataItemCount() - dataIndex;
							DBMonitoringExtLogger.log(10000,"","",className,"processGraphForDeadLockType","","dataIndex = "+dataIndex+"   ,sending only new samples = "+numberOfPacketsToUpdate);
						}	
					}
					else
					{
						dataIndex = 0;
						numberOfPacketsToUpdate = testRunData.getDataItemCount();
						DBMonitoringExtLogger.log(10000,"","",className,"processGraphForDeadLockType","","Sending all samples to client. numberOfPacketsToUpdate = "+numberOfPacketsToUpdate);					
					}
				} else {
					numberOfPacketsToUpdate = testRunData.getDataItemCount();
					DBMonitoringExtLogger.log(10000,"","",className,"processGraphForDeadLockType","","Need to Send all samples . numberOfPacketsToUpdate = "+numberOfPacketsToUpdate);
				}
			}
			
			panelData.setChartType((byte) 0); 
			panelData.setNumOfGraphs(1);		// set number of graphs
			panelData.setPanelCaption("DeadLock");
			panelData.setTimeFormat("");
			PanelGraphData panelGraphArr[] = new PanelGraphData[listGroupGraphIds.size()];
			
			for(int i = 0; i < listGroupGraphIds.size(); i++) 
			{
				PanelGraphData panelGraphData = new PanelGraphData();
				GraphUniqueKeyDTO panelGraphUniqueKeyinfo = listGroupGraphIds.get(i);
				GraphStats graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(panelGraphUniqueKeyinfo);
				
				if(!Double.isNaN(graphStats.getAvgData())) { panelGraphData.setAvg(graphStats.getAvgData()); }
				if(!Double.isNaN(graphStats.getLastSample())) { panelGraphData.setLastSample(graphStats.getLastSample()); }
				if(!Double.isNaN(graphStats.getMaxData())) { panelGraphData.setMax(graphStats.getMaxData()); }
				if(!Double.isNaN(graphStats.getMinData())) { panelGraphData.setMin(graphStats.getMinData()); }
				if(!Double.isNaN(graphStats.getCount())) { panelGraphData.setSampleCount(graphStats.getCount()); }
				if(!Double.isNaN(graphStats.getStdDev())) { panelGraphData.setStdDev(graphStats.getStdDev()); }
				String graphKey = panelGraphUniqueKeyinfo.getGroupId()+"-"+panelGraphUniqueKeyinfo.getGraphId()+"-"+panelGraphUniqueKeyinfo.getVectorName();
				// The colour is masked to 24 bits and printed as six hex digits. For example, RGB
				// 0xFFFF0000 becomes "#ff0000".
				panelGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(i).getRGB() & 0x00ffffff));
				// Keeps the text before the first " - " and drops "MSSQL ", so "MSSQL Deadlocks -
				// x" becomes "Deadlocks".
				panelGraphData.setGraphName(graphNamesObj.getGraphNameByGraphUniqueKeyDTO(panelGraphUniqueKeyinfo, true).split(" - ")[0].replace("MSSQL ", ""));
				panelGraphData.setGgv(graphKey);

				if(isRunningTestRun && msSqlCommonParams.isUpdate()) 
				{
					// A negative count marks error 110 for this graph, but the loop continues with
					// the remaining graphs.
					if(numberOfPacketsToUpdate < 0) 
					{
						DBMonitoringExtLogger.log(40000,"","",className,"processGraphForDeadLockType","","In Graphs Loop, numberOfPacketsToUpdate = "+numberOfPacketsToUpdate+" no sample to update. So returning. for Panel Index = "+i);
						panelData.setErrorCode(110);	//error in graph data
					} 
					else
					{
						DBMonitoringExtLogger.log(10000,"","",className,"processGraphForDeadLockType","","In Graphs Loop: numberOfPacketsToUpdate = "+numberOfPacketsToUpdate+", dataIndex = "+dataIndex+", dataItemCount = "+testRunData.getDataItemCount()+", dataIndex = "+dataIndex);
						// A dataIndex of 0 means the whole series is sent, so the buffer is
						// resized to the full count. Otherwise samples are shifted down by
						// dataIndex; with index 45 of 50, dataArr[0..4] receive samples 45..49.
						// NaN samples become a fixed marker value.
						double dataArr[] = new double[numberOfPacketsToUpdate];

						if(dataIndex == 0)
							dataArr = new double[testRunData.getDataItemCount()];
						double dataArray[] = DBActivityUtility.getArrSamples(testRunData.getTimeBasedDTO(panelGraphUniqueKeyinfo), panelGraphUniqueKeyinfo, testRunData.getDataItemCount(),graphNamesObj, panelGraphData);
						for(int d = dataIndex; d < testRunData.getDataItemCount(); d++) 
						{
							if(!Double.isNaN(dataArray[d]))
							{
								dataArr[d-dataIndex] = dataArray[d];
							}
							else
							{
								dataArr[d-dataIndex] = -1.23456789E08;
							}
						}
						panelGraphData.setGraphData(dataArr);
					}
				} 
				else
				{
					// The full-fetch path copies every sample, replacing NaN with the same marker
					// used in the update path.
					int sampleSize = testRunData.getDataItemCount();
					double dataArr[] = new double[sampleSize];
					double dataArray[] = DBActivityUtility.getArrSamples(testRunData.getTimeBasedDTO(panelGraphUniqueKeyinfo), panelGraphUniqueKeyinfo, sampleSize,graphNamesObj, panelGraphData);
					for(int d = 0; d < sampleSize; d++) 
					{
						if(!Double.isNaN(dataArray[d]))
						{
							dataArr[d] = dataArray[d];
						}
						else
						{
							dataArr[d] = -1.23456789E08;
						}
					}
					panelGraphData.setGraphData(dataArr);
				}
				
				// With no data items the slot stays null, while the array length still matches the
				// number of keys.
				if(testRunData.getDataItemCount() > 0)
					panelGraphArr[i] = panelGraphData;
			}
			
			int dataItemCount = testRunData.getDataItemCount();
			
			//set data Time Stamps
			long dataArr[] = new long[dataItemCount];

			// Timestamps are sliced from the same dataIndex so they line up one to one with the
			// graph arrays.
			if(isRunningTestRun && msSqlCommonParams.isUpdate()) 
			{
				dataArr = new long[(testRunData.getDataItemCount() - dataIndex)];
				for(int d = dataIndex; d < testRunData.getDataItemCount(); d++) 
				{
					dataArr[d-dataIndex] = testRunData.arrTimeStamp[d];
				}
			} 
			else
			{
				for(int d = 0; d < dataItemCount; d++) 
				{
					dataArr[d] = testRunData.arrTimeStamp[d];
				}
			}
			panelData.setArrTimestamp(dataArr);
			panelData.setPanelGraphArr(panelGraphArr);
		}
		catch(Exception e)
		{
			DBMonitoringExtLogger.log(40000,"","",className,"processGraphForDeadLockType","","Exception - ",e);
			// Unlike getDataFromGraph, which returns an empty panel, this method returns null on
			// failure.
			panelData = null;
		}	
		return panelData;
	}
	
	
	/**
	 * Builds a live snapshot from the server admin command for the deadlock_stats_V2 report,
	 * starting at startTimeStamp and covering one progress interval. Each line is read as event
	 * time, plan and server name separated by commas. A line that fails is logged and skipped, and
	 * its index is not reused as a serial number, so serial numbers can have gaps. Null command
	 * output returns null.
	 */
	public MsSqlDeadLockDto getDataFormCMOn(CommonParams msSqlCommonParams, long startTimeStamp)
	{
		MsSqlDeadLockDto msSqlDeadLockDto = null;
		List<String> listDeadlockData = null;
		List<MsSQLDeadlockStats> listForDeadlock	= null;
		try
		{
			Long progressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			listDeadlockData = NsuServerUtility.runNsuServerAdminCmd(msSqlCommonParams, "deadlock_stats_V2", startTimeStamp, progressInterval);
			if(listDeadlockData == null)
			{
				DBMonitoringExtLogger.log(40000,"","",className,"getDataFormCMOn","","Server data is null for deadlock.");
				return null;
			}
			else
			{
				listForDeadlock = new ArrayList<MsSQLDeadlockStats>();
				for(int i = 0; i < listDeadlockData.size(); i++)
				{
					// A line with fewer than three fields throws an index error, which the inner
					// catch turns into a skipped line.
					String[] str = rptUtilsBean.split(listDeadlockData.get(i), ",");
					MsSQLDeadlockStats msSQLDeadlockStats = new MsSQLDeadlockStats();
					try
					{
						msSQLDeadlockStats.setSerialNo(i);
						msSQLDeadlockStats.setEventTime(str[0]);
						msSQLDeadlockStats.setTime(str[0]);
						msSQLDeadlockStats.setPlan(str[1]);
						msSQLDeadlockStats.setServerName(str[2]);
						String planDecode = CommonUtility.urlDecoder(msSQLDeadlockStats.getPlan());
						msSQLDeadlockStats.setPlan(planDecode);
						// A missing attribute in the XML raises an exception that parsing does not
						// catch, so it lands in the inner catch and drops the whole line.
						parseDeadlockXMLPlan(planDecode, msSQLDeadlockStats);
						listForDeadlock.add(msSQLDeadlockStats);
					}
					catch(Exception e)
					{
						DBMonitoringExtLogger.log(40000,"","",className,"getDataFormCMOn","","Exception - "+e.getMessage()+" for "+listDeadlockData.get(i));
					}
				}
			}
			msSqlDeadLockDto = new MsSqlDeadLockDto();
			msSqlDeadLockDto.setMsSQLDeadlock(listForDeadlock);
			
			// A single reading of the clock feeds the panel point and both dates, so they agree.
			long currentTime = System.currentTimeMillis();
			
			msSqlDeadLockDto.setPanelData(getGraphDataForDeadlockForRealtime(msSqlCommonParams, currentTime, listForDeadlock));
			makeTreeDataForDeadlock(msSqlDeadLockDto);
			msSqlDeadLockDto.setEndDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime,"MM/dd/yy HH:mm:ss", null));
			// The window runs from one interval before now up to now. With interval 60, it covers
			// the last 60,000 ms.
			msSqlDeadLockDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString((currentTime-(progressInterval*1000)),"MM/dd/yy HH:mm:ss", null));
			// Live data has no navigation, so both directions are always off.
			msSqlDeadLockDto.setEnableForward(false);
			msSqlDeadLockDto.setEnableRewind(false);
		}
		catch (Exception e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"getDataFormCMOn","", "Exception- ", e);
			msSqlDeadLockDto = null;
		}
		return msSqlDeadLockDto;
	}
	
	/**
	 * Parses the deadlock XML into victim ids and process details of the given stats.
	 */
	public static void parseDeadlockXMLPlan(String plan, MsSQLDeadlockStats msSQLDeadlockStats)
	{
		DBMonitoringExtLogger.log(10000,"","",className,"parseDeadlockXMLPlan","","Method Called.");
		List<String> listVictims = new ArrayList<String>();
		List<MsSQLProcess> listProcess = new ArrayList<MsSQLProcess>();
		// Uses a fresh factory per call, so no parser state is shared between rows.
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		Document doc = null;
		try 
		{
			// reject DOCTYPE declarations so no external entities are resolved
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dBuilder = dbFactory.newDocumentBuilder();
			// The plan is turned into bytes with the platform default charset. A null plan throws
			// an exception that none of the catches below handle, so it propagates to the caller.
			doc = dBuilder.parse(new ByteArrayInputStream(plan.getBytes()));
			Element eElement = doc.getDocumentElement();
			// Only direct children of the root are checked for victim-list and process-list. Text
			// nodes have null attributes, so the checks below skip them.
			NodeList nodeListForDeadlock = eElement.getChildNodes();
	        for(int i = 0; i < nodeListForDeadlock.getLength(); i++)
	        {
	        	Node nodeDeadlock = nodeListForDeadlock.item(i);
	        	if(nodeDeadlock.getNodeName().equals("victim-list"))
	        	{
	        		 NodeList nodeVictimProcessList = nodeDeadlock.getChildNodes();
	        		 for(int j = 0; j < nodeVictimProcessList.getLength(); j++)
	        		 {
	        			 Node victimNode = nodeVictimProcessList.item(j);
	        			 NamedNodeMap  map = victimNode.getAttributes();
	        			 if(map != null)
	        			 {
	        				 // Each element child of victim-list adds its id. A missing id throws,
	        				 // and the exception escapes this method.
	        				 Node id = map.getNamedItem("id");
	        				 listVictims.add(id.getNodeValue());
	        			 }
	        		 }
	        	}
	        	else if(nodeDeadlock.getNodeName().equals("process-list"))
	        	{
	        		NodeList nodeDeadlockProcessList = nodeDeadlock.getChildNodes();
	        		for(int j = 0; j < nodeDeadlockProcessList.getLength(); j++)
	        		{
	        			Node processNode = nodeDeadlockProcessList.item(j);
	        			MsSQLProcess msSQLProcess = new MsSQLProcess();
	        			NamedNodeMap map = processNode.getAttributes();
	        			// Every attribute read below must be present. If one is missing, the
	        			// exception escapes the method, and neither list is stored on the stats
	        			// object.
	        			if(map != null)
	        			{
	        				Node clientApp = map.getNamedItem("clientapp");
	        				msSQLProcess.setClientApp(clientApp.getNodeValue());
	        				
	        				Node hostname = map.getNamedItem("hostname");
	        				msSQLProcess.setHostName(hostname.getNodeValue());
	        				
	        				Node id = map.getNamedItem("id");
	        				msSQLProcess.setId(id.getNodeValue());
	        				
	        				Node isolationlevel = map.getNamedItem("isolationlevel");
	        				msSQLProcess.setIsolationLevel(isolationlevel.getNodeValue());
	        				
	        				Node lastbatchcompleted = map.getNamedItem("lastbatchcompleted");
	        				// Replaces every "T" with a space, so an ISO-style "<date>T<time>"
	        				// becomes "<date> <time>".
	        				msSQLProcess.setLastBatchCompleted(lastbatchcompleted.getNodeValue().replace("T", " "));
	        				
	        				Node lastbatchstarted = map.getNamedItem("lastbatchstarted");
	        				msSQLProcess.setLastBatchStarted(lastbatchstarted.getNodeValue().replace("T", " "));
	        				
	        				Node lockMode = map.getNamedItem("lockMode");
	        				msSQLProcess.setLockMode(lockMode.getNodeValue());
	        				
	        				Node loginname = map.getNamedItem("loginname");
	        				msSQLProcess.setLoginName(loginname.getNodeValue());
	        				
	        				Node spid = map.getNamedItem("spid");
	        				msSQLProcess.setSpid(spid.getNodeValue());
	        				
	        				Node transactionname = map.getNamedItem("transactionname");
	        				msSQLProcess.setTransactionName(transactionname.getNodeValue());
	        				
	        				// wait time is given in milliseconds, stored in seconds
	        				Node waittime = map.getNamedItem("waittime");
	        				// Integer division truncates toward zero, so 2,500 ms is stored as 2.
	        				long waitInSec = Long.parseLong(waittime.getNodeValue())/1000;
	        				msSQLProcess.setWaittime(waitInSec+"");
	        				
	        				Node status = map.getNamedItem("status");
	        				msSQLProcess.setStatus(status.getNodeValue());
	        				// Copies values the caller set on the stats object, so they must be
	        				// set before this call.
	        				msSQLProcess.setTime(msSQLDeadlockStats.getTime());
	        				msSQLProcess.setPlan(msSQLDeadlockStats.getPlan());
	        				
	        				NodeList nodeExecutionList = processNode.getChildNodes();
	        				for(int k = 0; k < nodeExecutionList.getLength(); k++)
	        				{
	        					Node node = nodeExecutionList.item(k);
	        					// Within a process, the sqlhandle comes from the first frame of
	        					// executionStack and the query from the inputbuf text.
	        					if(node.getNodeName().equals("executionStack"))
	        					{
	        						NodeList nodeForFExcecutionStackList = node.getChildNodes();
	        						for(int t = 0; t < nodeForFExcecutionStackList.getLength(); t++)
	        						{
	        							Node frameNode = nodeForFExcecutionStackList.item(t);
	        							// only the first frame of the stack is used
	        							if(frameNode.getNodeName().equals("frame"))
	        							{
	        								NamedNodeMap frameNodeMap = frameNode.getAttributes();
	    	        						if(frameNodeMap != null)
	    	        						{
	    	        							Node sqlhandleNode = frameNodeMap.getNamedItem("sqlhandle");
	    	        							msSQLProcess.setSqlHandle(sqlhandleNode.getNodeValue());
	    	        						}
	        								break;
	        							}
	        						}
	        					}
	        					else if(node.getNodeName().equals("inputbuf"))
	        					{
	        						msSQLProcess.setQuery(node.getTextContent());
	        					}
	        				}
	        				listProcess.add(msSQLProcess);
	        			}
	        		}
	        		// The process list is set only when a process-list element exists. The victim
	        		// list below is set on every successful parse, even when it is empty.
	        		msSQLDeadlockStats.setProcessList(listProcess);
	        	}
	        }
	        msSQLDeadlockStats.setVictimProcessIdList(listVictims);
		} 
		catch (ParserConfigurationException e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"parseDeadlockXMLPlan","","Exception- ",e);
		} 
		catch (SAXException e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"parseDeadlockXMLPlan","","Exception- ",e);
		} 
		catch (IOException e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"parseDeadlockXMLPlan","","Exception- ",e);
		}
	}

	/**
	 * Builds tree data per deadlock: the victim process as the node, the other processes as its children.
	 */
	@SuppressWarnings("unchecked")
	public static void makeTreeDataForDeadlock(MsSqlDeadLockDto msSqlDeadLockDto)
	{
		JSONArray jsonHolderArrayForAllDeadlock = new JSONArray();
		for(int i = 0; i < msSqlDeadLockDto.getMsSQLDeadlock().size(); i++)
		{
			MsSQLDeadlockStats msSQLDeadlockStats = msSqlDeadLockDto.getMsSQLDeadlock().get(i);
			JSONObject jsonObjectForDeadlock = new JSONObject();//create data for deadlock node
			JSONArray jsonArrayforChildOfDeadlock = new JSONArray();// create array  for child of deadlock node
			// A process whose id is in the victim list becomes the node's data, and when several
			// match, the last one wins. With no victim the node has only "children".
			for(int h = 0; h < msSQLDeadlockStats.getProcessList().size(); h++)
			{
				if(msSQLDeadlockStats.getVictimProcessIdList().contains(msSQLDeadlockStats.getProcessList().get(h).getId()))
				{
					jsonObjectForDeadlock.put("data", msSQLDeadlockStats.getProcessList().get(h));
				}
				else
				{
					JSONObject jsonObjectForProcess = new JSONObject();
					jsonObjectForProcess.put("data", msSQLDeadlockStats.getProcessList().get(h));
					jsonArrayforChildOfDeadlock.add(jsonObjectForProcess);
				}
			}
			jsonObjectForDeadlock.put("children", jsonArrayforChildOfDeadlock);
			jsonHolderArrayForAllDeadlock.add(jsonObjectForDeadlock);
		}
		msSqlDeadLockDto.setTreeData(jsonHolderArrayForAllDeadlock);
	}
	
	
	/**
	 * Builds a one-point panel at currentTime whose value is the row count, or 0 when the list is
	 * null. Failures set error 102 but still return the panel.
	 */
	private static PanelData getGraphDataForDeadlockForRealtime(CommonParams msSqlCommonParams, long currentTime, List<MsSQLDeadlockStats> listForDeadlock)
	{
		PanelData panelData = new PanelData();
		try
		{
			DBMonitoringExtLogger.log(10000,"","",className,"getGraphDataForDeadlockForRealtime","","Method Called.");
			// Taken only to log how long the method took.
			long testStartTimeInSec = System.currentTimeMillis();
			long timeStamp[] = new long[1];
			double dataArr[] = new double[1];
			if(listForDeadlock != null)
			{
				timeStamp[0] = currentTime;
				dataArr[0] = listForDeadlock.size();
			}
			else
			{
				timeStamp[0] = currentTime;
				dataArr[0] = 0 ;
			}
			PanelGraphData[] panelGraphDataArr = new PanelGraphData[1];
			PanelGraphData panelGraphData = new PanelGraphData();
			panelGraphData.setGraphName("Deadlocks");
			if(!Double.isNaN(dataArr[0])) { panelGraphData.setGraphData(dataArr); }
			panelGraphDataArr[0] = panelGraphData;
			panelData.setPanelGraphArr(panelGraphDataArr);
			panelData.setArrTimestamp(timeStamp);
			
			
			// On the first call, the panel asks the client to redraw its graphs.
			if(msSqlCommonParams.isFirstCall()) { panelData.setRefreshPanelGraphs(true);}
			
			panelData.setChartType((byte) 0);
			panelData.setNumOfGraphs(1);		// set number of graphs
			panelData.setPanelCaption("DeadLock");
			panelData.setTimeFormat("");
			long currentTime1 = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000,"","",className,"getGraphDataForDeadlockForRealtime","","End of Method<Execution>"+(currentTime1-testStartTimeInSec)+" ms</Execution> <dbName>"+msSqlCommonParams.getDataSourceName()+"</dbName>");
		}
		catch (Exception e) 
		{
			DBMonitoringExtLogger.log(40000,"","",className,"getGraphDataForDeadlockForRealtime","","error while calculating data.",e);
			panelData.setErrorCode(102);
		}
		return panelData;
	}
	
}
