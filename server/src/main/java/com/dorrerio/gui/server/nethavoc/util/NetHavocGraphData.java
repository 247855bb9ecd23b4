/*
 * Turns one "@@"-separated fault record into a web dashboard response for a test run. It first
 * matches the fault's name against the run's graph vectors to get graph keys. It then fills the
 * client's favorite with panels, a time window and a layout, reads back the graph-time string it
 * wrote to pick the data type, and fetches time-based data for all keys. The key lookup must run
 * before the fill step, and the fill step before the data type is derived, since each reads what
 * the one before produced. The instance fields hold values from the last fill and carry over
 * between calls on the same object.
 */
package com.dorrerio.gui.server.nethavoc.util;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class NetHavocGraphData {

	/**
	 * Set for each panel from the graph-names interval divided by 1000 and kept on the instance,
	 * so a call that builds no panels writes the previous value (or 0) into the favorite's
	 * view-by.
	 */
	int viewByInSec;
	/**
	 * Written by the fill step: graphTimeKey holds the graph-time string stored in the favorite,
	 * and the four date and time fields hold the halves of the last panel's "MM/dd/yyyy HH:mm:ss"
	 * window bounds.
	 */
	String graphTimeKey, startDate, startTime, endDate, endTime;
	
	/**
	 * Parses a JSON object and builds the graph object from its "fault" and "machineType" values;
	 * a missing key becomes the text "null" through the string concatenation. A parse or build
	 * failure is printed and yields null.
	 */
	public NetHavocGraph netHavocgraph(String jsonString) {
		NetHavocGraph netHavocgraph = null;
		try {
			JSONObject jsonObj = new JSONObject();
			JSONParser parser = new JSONParser();
			jsonObj = (JSONObject) parser.parse(jsonString);
			String tier = jsonObj.get("tier") + "";
			String server = jsonObj.get("server") + "";
			String starttime = jsonObj.get("starttime") + "";
			String duration = jsonObj.get("duration") + "";
			String fault = jsonObj.get("fault") + "";
			String machineType = jsonObj.get("machineType") + "";

			netHavocgraph = NetHavocGraph.getGraphObj(fault, false, machineType);
			return netHavocgraph;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Picks fields by position: 8 and 2 are the fault start date and time joined by a space, 11
	 * the preset, 12 the graph-time mode, 3 the duration in minutes and 10 the test run number. A
	 * record with fewer than 13 fields or a non-numeric run number throws here, outside any catch,
	 * so the exception reaches the caller.
	 */
	public WebDashboardDataDTO netHavocgraphdata(String graphData, String dashJspClientId) {
		WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

		// fields of the graph data are separated by "@@"
		String[] splitName = graphData.split("@@");

		String hvocStartTimeDate = splitName[8].trim() + " " + splitName[2].trim();
		String preset = splitName[11].trim();
		String graphTimeMode = splitName[12].trim();
		String duration = splitName[3].trim();

		int testRunId = Integer.parseInt(splitName[10].trim());
		
		webDashboardDataDTO = getWebDashboardDataDTOForHistory(testRunId, dashJspClientId, splitName, hvocStartTimeDate, preset, graphTimeMode, duration);
		return webDashboardDataDTO;
	}
	/**
	 * Runs the steps in a fixed order: resolve graph keys, find the client and its favorite, fill
	 * the favorite, derive the data type, fetch data, then apply a layout. Each failure sets an
	 * error code and returns early: 210 when key lookup fails, 106 with no client, 202 with no
	 * favorite, the fill step's own code, and 102 for a bad number. Early returns skip the client
	 * connection key; only the normal path and the 102 path set it.
	 */
	public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int testRunId, String dashJspClientId, String[] graphInfo, String hvocStartTimeDate, String preset, String graphTimeMode, String duration) 
	{
		  WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
		  try 
		  {
		    Map<Long, ArrayList<GraphUniqueKeyDTO>> panelDetails = getGraphUniqueKeyDTOLIstForHistory(hvocStartTimeDate, graphInfo);
		    if (panelDetails == null) 
		    {
		      webDashboardDataDTO.setErrorCode(210);
		      return webDashboardDataDTO;
		    }
		    // The data fetch below takes every graph in one list, so the lists of all panels are
		    // merged.
		    ArrayList<GraphUniqueKeyDTO> finalGraphArrList = new ArrayList<GraphUniqueKeyDTO>();
		    for (Map.Entry<Long, ArrayList<GraphUniqueKeyDTO>> entry : panelDetails.entrySet())
		    {
		        finalGraphArrList.addAll(entry.getValue());
		    }
			WebDashboardClient dashClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dashJspClientId);
		    if (dashClient == null) 
		    {
		      webDashboardDataDTO.setErrorCode(106);
		      return webDashboardDataDTO;
		    }
		    FavoriteJsonDTO favJsonDTO = dashClient.getFavoriteJsonDTO();
		    if (favJsonDTO == null) {
		      webDashboardDataDTO.setErrorCode(202);
		      return webDashboardDataDTO;
		    }
			// Field 14 marks a two-graph fault; the flag reaches the fill step, which then widens
			// the panel caption, and field 13 passes the machine type.
			boolean checkMultipleGraph = false;
			if (graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH)) {
				checkMultipleGraph = true;
			}

			fillNetHavocFavJsonDTOOoj(favJsonDTO, panelDetails, testRunId, webDashboardDataDTO, dashJspClientId, false, hvocStartTimeDate, preset, graphTimeMode, duration,
					checkMultipleGraph, graphInfo[13]);
			// The fill step reports failure only through the response's error code, so this check
			// is where it is caught.
			if (webDashboardDataDTO.getErrorCode() != 0) {
				return webDashboardDataDTO;
			}

			String resolType = "Seconds";
			boolean isCustomRange = false;
			if (graphTimeMode.equals("2")) {
				isCustomRange = true;
			} else {
				resolType = "Custom";
			}

			// These are the values the fill step just wrote: its graph-time string and the view-by
			// in seconds. An empty or non-numeric view-by throws NumberFormatException here,
			// ending in error 102.
			String graphTimeStr = favJsonDTO.getGraphTime();
			String viewBy = favJsonDTO.getViewBy();
			TestRunDataType testRunDataType = getTestRunDataType(graphTimeStr, Integer.parseInt(viewBy));
			String strResolution = "Seconds";
			if (testRunDataType != null) {
				strResolution = testRunDataType.getResolutionString();
			}
			favJsonDTO.setStrResolution(strResolution);

			new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, testRunDataType, testRunId, finalGraphArrList, null);
			WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
			// The fill step already applied its own layout; this runs only if the favorite still
			// has no layout info, trying the "AlertLayout" entry for the same id and then the
			// one-by-one graph widget layout.
			if (dashClient.getFavoriteJsonDTO().getLayoutInfo() == null) {
				DashboardLayoutDTO dashboardLayout = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTO.getLayoutId() + "");
				if (dashboardLayout == null) {// send default layout as 1X1
					dashboardLayout = JsonUtils.getDashobardLayout("system/1X1_GRAPHWIDGET.layout", "1");
				}
				favJsonDTO = webDashboardDataRequestHandler.getLayoutDataInFavorite(dashboardLayout, webDashboardDataDTO, favJsonDTO);
			}
			// The favorite goes back on the client first, since the next step is handed the client
			// rather than the favorite.
			dashClient.setFavoriteJsonDTO(favJsonDTO);
			webDashboardDataDTO = new WebDashboardDataRequestHandler().fillCommonFavoriteDataInWebDashboardData(webDashboardDataDTO, dashClient, testRunId);

		} catch (NumberFormatException e) {
			webDashboardDataDTO.setErrorCode(102);
		}
		webDashboardDataDTO.setClientConnectionKey(dashJspClientId);
		return webDashboardDataDTO;
	}

	/**
	 * Builds one panel per map entry and writes the panels, graph time, preset, view-by, layout id
	 * and description into the favorite, then loads the layout. Mode "2" uses the preset window
	 * ending at the test end; any other mode uses a custom window around the fault start.
	 * gtFreezeTime carries the two-graph flag and machineType the machine type. Any exception is
	 * logged and becomes error 103 on the response.
	 */
	private void fillNetHavocFavJsonDTOOoj(FavoriteJsonDTO webDashboardFavJASONDTO, Map<Long, ArrayList<GraphUniqueKeyDTO>> panelDetails, int curTestRunNum, WebDashboardDataDTO webDashboardDataDTO, String dashJspClientId, boolean isAnalyzeDataAvailable, String startDateTime, String preset, String graphTimeMode, String duration,
			boolean gtFreezeTime, String machineType)
	 {
		try
		{
			if (ModuleDebugLevel.webDashboardLogs > 0) {
			}

			int panelCount = 0;
			//Setting GRAPH TIME
			long _lastTime = ExecutionDateTime.convertFormattedDateToMilliscond(new CommonUtils().getTestRunStartTime(curTestRunNum, dashJspClientId), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			// Test end, the right edge of the preset window.
			long _curTime = getTestEndTime(curTestRunNum, dashJspClientId);
			int viewByInMins = ViewByUtils.convertselectedPresetToMinutesForKey(preset);
			// Default window: the preset length ends at the test end time. The product is long
			// arithmetic, so long presets stay exact.
			long _lastTime1 = _curTime - viewByInMins * 60L * 1000;
			// Stays empty when the map has no entries; the favorite then gets an empty graph time,
			// which getTestRunDataType treats as the whole run.
			String trType = "";
			String _graphTimeLabel = "";
			ArrayList<PanelJsonInfo> pinfoArr = new ArrayList<PanelJsonInfo>();
			for(Map.Entry<Long, ArrayList<GraphUniqueKeyDTO>> uniqueKeyList : panelDetails.entrySet())
			{
				PanelJsonInfo pInfo = new PanelJsonInfo();
				pInfo.getPanelGraphArr();
				PanelGraphJsonInfo[] pannelArr = new PanelGraphJsonInfo[uniqueKeyList.getValue().size()];
				int index = 0;
				for(GraphUniqueKeyDTO graphUniquekDTO : uniqueKeyList.getValue())
				{
					pannelArr[index] = new PanelGraphJsonInfo();
					pannelArr[index].setGraphUniqueKeyDTO(graphUniquekDTO);
					index++;
				}
				pInfo.setPanelGraphArr(pannelArr);
				pInfo.setChartType((byte) 0);
				int size = pannelArr.length;
				pInfo.setNumOfGraphs(size);
				pInfo.setCurPanelIndex((byte) panelCount);
				// The preset window never starts before the test: a test from 10:00 to 10:30 with
				// a 60-minute preset gives 09:30, raised to 10:00. In the custom branch below
				// _lastTime1 is overwritten after this check, so the clamp does not apply there.
				if (_lastTime1 < _lastTime) {
					_lastTime1 = _lastTime;
				}

				GraphNames graphNames = getGraphNameObject(curTestRunNum);
				// An interval of 10000 gives a view-by of 10, which goes into the graph-time
				// string and the favorite.
				viewByInSec = graphNames.getInterval()/1000;
				String resolutionType = "Seconds";

				if (!graphTimeMode.equals("2")) 
				{
					String[] dateAndTime = startDateTime.split(" ");
					String startdate = dateAndTime[0];
					String timeNew = dateAndTime[1];

					// The incoming date is day first; swapping the first two parts turns "25/12/23
					// 10:00:00" into "12/25/23 10:00:00" to fit the month-first parse format.
					String[] splitDate = startdate.split("/");

					String newdate = splitDate[1] + "/" + splitDate[0] + "/" + splitDate[2];
					startdate = newdate + " " + timeNew;
					long currentTime = ExecutionDateTime.convertFormattedDateToMilliscond(startdate, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					long fiveminuteMil = 5 * 60 * 1000;
					// The window opens five minutes before the fault start and closes five minutes
					// after it ends, capped at the current time. Example: start 10:00 and duration
					// 15 give 09:55 to 10:20; if it is now 10:12, the end becomes 10:12. A
					// non-numeric duration throws into the catch, giving error 103.
					_lastTime1 = currentTime - fiveminuteMil;
					long currTimeSystem = System.currentTimeMillis();
					_curTime = _lastTime1 + fiveminuteMil + Integer.parseInt(duration) * 60 * 1000 + fiveminuteMil;
					if(currTimeSystem < _curTime)
						_curTime = currTimeSystem;
					// getTestRunDataType splits this on "_": tokens 2 and 3 are the start and end
					// in milliseconds and token 4 is the view-by.
					trType = "SPECIFIED_TIME_" + _lastTime1 + "_" + _curTime + "_" + viewByInSec;
					graphTimeKey = trType;
					pInfo.setGraphTimeLabel(trType);
					pInfo.setPreset("Custom");
				} else {
					// Split on "_", token 1 is the preset length in minutes and token 3 the
					// view-by; start and end are not numeric here and resolve to 0 later.
					trType = "Last_" + viewByInMins + "_Minutes_" + viewByInSec;
					graphTimeKey = trType;
					pInfo.setGraphTimeLabel(preset);
					pInfo.setPreset(preset);
					
				}

				String startTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(_lastTime1, "MM/dd/yy HH:mm:ss", null);
				String endTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(_curTime, "MM/dd/yy HH:mm:ss", null);
				
				String fullStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(_lastTime1, "MM/dd/yyyy HH:mm:ss", null);
				endTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(_curTime, "MM/dd/yyyy HH:mm:ss", null);
				
				// In both modes the panel's label ends up as the explicit window, replacing the
				// label set above.
				_graphTimeLabel = fullStartTimeStamp + " to " + endTimeStamp;
				pInfo.setGraphTimeLabel(_graphTimeLabel);

				//Setting Start and End date
				String[] start = fullStartTimeStamp.split(" ");
				startDate = start[0];
				startTime = start[1];
				
				String[] end = endTimeStamp.split(" ");
				endDate = end[0];
				endTime = end[1];
				
				pInfo.setGraphTime(trType);
				pInfo.setViewBy(viewByInSec + "");
				
				pInfo.setStrResolution(resolutionType);
				// The caption comes from the first graph of the panel. An empty list throws here,
				// and the catch below sets error 103, which the caller returns.
				String graphTitle = graphNames.getGraphNameByGraphUniqueKeyDTO(uniqueKeyList.getValue().get(0), true);
				System.out.println("panel caption ------->>>" + graphTitle);
				// With the two-graph flag the caption also names the second metric, chosen by
				// whether the machine type is the Linux constant.
				if(gtFreezeTime)
				{
					if(machineType.equals(NetHavocConstant.LINUX_MACHINE))
						graphTitle = "Disk Blocks Read/Sec and " + graphTitle;
					else
						graphTitle = "Read Operations/Sec and " + graphTitle;
				}

				pInfo.setPanelCaption(graphTitle);
				pinfoArr.add(pInfo);
				panelCount++;
			}
			//setting Panel and Graph Time information
			PanelJsonInfo[] panelJsonInfoArr = pinfoArr.toArray(new PanelJsonInfo[pinfoArr.size()]);
			webDashboardFavJASONDTO.setPanelArr(panelJsonInfoArr);
			webDashboardFavJASONDTO.setGraphTime(trType);
			webDashboardFavJASONDTO.setPreset(preset);
			if (!graphTimeMode.equals("2")) 
			{
				webDashboardFavJASONDTO.setGraphTimeLabel(_graphTimeLabel);
			}else {
				webDashboardFavJASONDTO.setGraphTimeLabel(preset);
			}
			webDashboardFavJASONDTO.setNumOfPanels(panelJsonInfoArr.length);
			
			webDashboardFavJASONDTO.setFavName("_NetHavoc");
			webDashboardFavJASONDTO.setViewBy(viewByInSec + "");
			// Layout id follows the panel count: 1, 2, 3 and 4 panels map to 20, 21, 22 and 2,
			// more than 4 to 1, and with no panels the favorite keeps its previous id. The map
			// from getGraphUniqueKeyDTOLIstForHistory has at most one entry, so from that path the
			// count is 0 or 1.
			if(panelCount > 4)
				webDashboardFavJASONDTO.setLayoutId(1);
			else if(panelCount ==1)
			{
			  webDashboardFavJASONDTO.setLayoutId(20);
			}
			else if(panelCount ==2)
			{
			  webDashboardFavJASONDTO.setLayoutId(21);
			}
			else if(panelCount ==3)
			{
			 	webDashboardFavJASONDTO.setLayoutId(22);
			}
			else if(panelCount ==4)
			{
			  webDashboardFavJASONDTO.setLayoutId(2);
			}
			webDashboardFavJASONDTO.setFavDesc("Favorite contains graphs of all NetHavoc.");
			webDashboardFavJASONDTO.setGraphTimeMode((byte)0);
			// getting layout information
			DashboardLayoutDTO dashboardLayoutDto = JsonUtils.getDashobardLayout("NetHavocLayOut", webDashboardFavJASONDTO.getLayoutId() + "");
			
			// The layout is looked up in the "NetHavocLayOut" set with the id chosen above and
			// merged into the favorite and the response.
			new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDto, webDashboardDataDTO, webDashboardFavJASONDTO);
		}catch(Exception e){
			NetHavocExtLogger.log(40000, "NetHavocGraphData", "fillNetHavocFavJsonDTOOoj", "Error in filling favorite information: " + e.getMessage(), e);
			webDashboardDataDTO.setErrorCode(103);
		}
	}
	/**
	 * Adds the run duration from CommonUtils to the parsed start time, treating the duration as
	 * milliseconds. The partition type is fetched first because the duration lookup takes it.
	 */
	private long getTestEndTime(int curTestRunNum, String dashJspClientId) {
		if (AlertSetting.alertDebugLevel > 2) {
		}

		CommonUtils commonUtils = new CommonUtils();
		String startTime = commonUtils.getTestRunStartTime(curTestRunNum, dashJspClientId);
		long tStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		int partitionType = commonUtils.getTestRunPartitionType(curTestRunNum, dashJspClientId);

		long testduration = commonUtils.getTestRunDuration(curTestRunNum, partitionType, dashJspClientId);
		
		
		return tStartTime + testduration;
	}

	/**
	 * Builds graph keys for one fault from the record: fields 0 and 1 form the vector name, 4 is
	 * the fault type, 5 the graph id, 7 the group id, 10 the test run, 13 the machine type, 14 the
	 * two-graph flag, 15 the second graph id and 16 an extra name level for disk-fill faults.
	 * Every put uses the same key, so the map has one entry once any branch runs and is empty
	 * otherwise. Any exception, such as a missing field, returns null.
	 */
	public Map<Long, ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKeyDTOLIstForHistory(String startTimeDate, String[] graphInfo) {
		Map<Long, ArrayList<GraphUniqueKeyDTO>> finalTemp = new HashMap<Long, ArrayList<GraphUniqueKeyDTO>>();
		try {
			GraphNames graphNameObject = getGraphNameObject(Integer.parseInt(graphInfo[10]));
			ArrayList<GraphUniqueKeyDTO> tempUniqueDTO = new ArrayList<GraphUniqueKeyDTO>();
			// The fault start is parsed day first, to the minute, and used as the map key.
			long timeInMs1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeDate, "dd/MM/yyyy HH:mm".trim(), null);
			String groupIdStr = graphInfo[7];
			String subIdStr = graphInfo[5];
			// Vector names are ">"-separated levels; the branches below match the fault's name
			// against this list for the group.
			String[] vectorArray = graphNameObject.getVectorNamesArrByGroupId(Integer.parseInt(groupIdStr));
			// For fault type "NH_AWS_TERM" the first vector containing the name is taken and the
			// method returns at once, skipping the machine-type branches.
			if(graphInfo[4].trim().equals("NH_AWS_TERM"))
			{	
				String vectorNamePart = graphInfo[0] + ">" + graphInfo[1];
				System.out.println("indess  for AWS ---->>" + vectorNamePart);
				for (int j = 0; j < vectorArray.length; j++)
				{
					if (vectorArray[j].contains(vectorNamePart)) {
						System.out.println("all vectro for AWS ---->>" + vectorArray[j]);
						tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						break;
					}
				}
				
				finalTemp.put(timeInMs1, tempUniqueDTO);
				return finalTemp;
			}
			
			if(graphInfo[13].equals(NetHavocConstant.LINUX_MACHINE))
			{
				String string = graphInfo[0] + ">" + graphInfo[1];
				if(graphInfo[4].trim().equals("NH_LINUX_FILL_DISK"))
				{
					string += ">" + graphInfo[16];
				}
				
				System.out.println("final indess------->>" + string);
				for (int j = 0; j < vectorArray.length; j++)
				{
					// For latency and loss faults a vector "x>y>B" is kept when its third level B
					// equals field 1, and every such vector is added, not just the first.
					if(graphInfo[4].trim().equals("NH_LINUX_NW_LATENCY") || graphInfo[4].trim().equals("NH_LINUX_NW_LOSS"))
					{
						String destinationIdSearch = "";
						String[] spitName = vectorArray[j].split(">");
						System.out.println("allindess length------->>" + spitName.length);
						
						if(spitName.length >= 3)
						{
							if(spitName[2].equals(graphInfo[1]))
							{
								destinationIdSearch = vectorArray[j];
							}
						}
						 System.out.println("all vector data ------>>>" + vectorArray[j]);
						 System.out.println("final indes s123------>>" + destinationIdSearch);
						 if (vectorArray[j].equals(destinationIdSearch)) {
							 tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						}
						 
					}
					else
					{
						 // Other faults need the whole name to be equal, and every equal vector is
						 // added.
						 System.out.println("all vector data ------>>>" + vectorArray[j]);
						 System.out.println("final indes s456------>>" + string);
						 if (vectorArray[j].equals(string)) {
							 tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						}
					}
					
				}
				finalTemp.put(timeInMs1, tempUniqueDTO);
				// For a two-graph fault the exactly matching vectors are added again under the
				// second graph id, into the list already in the map.
				if(graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH))
				{
					String multipleGraphId = graphInfo[15];
					for (int j = 0; j < vectorArray.length; j++)
					{
						if (vectorArray[j].equals(string)) {
							tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(multipleGraphId), vectorArray[j], graphNameObject));
						}
					}
					finalTemp.put(timeInMs1, tempUniqueDTO);
				}
				
				
			}
			
			if(graphInfo[13].equals(NetHavocConstant.WINDOWS_MACHINE) || graphInfo[13].equals(NetHavocConstant.PCF_MACHINE))
			{
				String string = graphInfo[0] + ">" + graphInfo[1];
				if(graphInfo[4].trim().equals("NH_LINUX_FILL_DISK"))
				{
					string += ">" + graphInfo[16];
				}
				
				// Windows names carry an instance level: CPU burn ends in ">CPU_Total" and IO burn
				// in ">_Total".
				if(graphInfo[13].equals(NetHavocConstant.WINDOWS_MACHINE) && graphInfo[4].trim().equals("NH_LINUX_BURN_CPU"))
				{
					string += ">CPU_Total" ;
				}
				if(graphInfo[13].equals(NetHavocConstant.WINDOWS_MACHINE) && graphInfo[4].trim().equals("NH_LINUX_BURN_IO"))
				{
					string += ">_Total" ;
				}
				
				System.out.println("final indess------->>" + string);
				for (int j = 0; j < vectorArray.length; j++)
				{
					// This loop ignores case and stops at the first hit, while the two-graph loop
					// below compares with exact case.
					if (vectorArray[j].equalsIgnoreCase(string)) {
						tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						break;
					}
				}
				finalTemp.put(timeInMs1, tempUniqueDTO);
				
				if(graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH))
				{
					String multipleGraphId = graphInfo[15];
					for (int j = 0; j < vectorArray.length; j++)
					{
						if (vectorArray[j].equals(string)) {
							tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(multipleGraphId), vectorArray[j], graphNameObject));
							break;
						}
					}
					finalTemp.put(timeInMs1, tempUniqueDTO);
				}
				
				
			}
			
			if(graphInfo[13].equals(NetHavocConstant.DOCKER_MACHINE))
			{
				String string = graphInfo[0] + ">" + graphInfo[1];
				System.out.println("final indess------->>" + string);
				for (int j = 0; j < vectorArray.length; j++)
				{
					if (vectorArray[j].equals(string)) {
						tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
					}
				}
				finalTemp.put(timeInMs1, tempUniqueDTO);
				if(graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH))
				{
					String multipleGraphId = graphInfo[15];
					for (int j = 0; j < vectorArray.length; j++)
					{
						if (vectorArray[j].equals(string)) {
							tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(multipleGraphId), vectorArray[j], graphNameObject));
						}
					}
					finalTemp.put(timeInMs1, tempUniqueDTO);
				}
				
				
			}
			
			
			System.out.println("all vector data ---->>>" + vectorArray + vectorArray.length);
			if(graphInfo[13].equals(NetHavocConstant.KUBER_MACHINE))
			{
				// The first pass finds the first vector containing the name and rebuilds the full
				// path from its leading levels: "a>b>c>n0>n1" gives "a>b>c>n0>n1", while for disk
				// fill only two leading levels are kept, from a vector of at least three. If no
				// vector qualifies, the short name stays and the exact match below needs a vector
				// equal to it.
				String string = graphInfo[0] + ">" + graphInfo[1];
				for (int j = 0; j < vectorArray.length; j++)
				{
					if (vectorArray[j].contains(string)) {
						System.out.println("vector name -------->>>>" + vectorArray[j]);
						String[] spitName = vectorArray[j].split(">");
						System.out.println("graph key value --->>" + graphInfo[4] + "     " + Arrays.toString(graphInfo));
						if(graphInfo[4].trim().equals("NH_LINUX_FILL_DISK"))
						{
							System.out.println("come in fill up disk havoc ");
							if(spitName.length >= 3)
							{	
								string = spitName[0] + ">" + spitName[1] + ">" + graphInfo[0] + ">" + graphInfo[1];
								System.out.println("final indicess ------->>>>>" + string);
								break;
							}
							
						}
						else{
							if(spitName.length >= 5)
							{
								string = spitName[0] + ">" + spitName[1] + ">" + spitName[2] +">" + graphInfo[0] + ">" + graphInfo[1];
								System.out.println("final indicess ------->>>>>" + string);
								break;
							}
						}
					}
					
				}
				
				
				// Only the first exact match is added.
				for (int j = 0; j < vectorArray.length; j++)
				{
					if (vectorArray[j].equals(string)) {
						System.out.println("count ------>>>>" + j);
						tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						break;
					}
				}
				finalTemp.put(timeInMs1, tempUniqueDTO);
				
				if(graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH))
				{
					String multipleGraphId = graphInfo[15];
					for (int j = 0; j < vectorArray.length; j++)
					{
						if (vectorArray[j].equals(string)) {
							tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(multipleGraphId), vectorArray[j], graphNameObject));
						}
					}
					finalTemp.put(timeInMs1, tempUniqueDTO);
				}
				
				
			}
			
			if (graphInfo[13].equals(NetHavocConstant.IBM_CF_MACHINE)) 
			{
				// Same name rule as the Linux branch without the latency case, but both loops stop
				// at the first exact match.
				String string = graphInfo[0] + ">" + graphInfo[1];
				if(graphInfo[4].trim().equals("NH_LINUX_FILL_DISK"))
				{
					string += ">" + graphInfo[16];
				}
				System.out.println("final indess------->>" + string);
				for (int j = 0; j < vectorArray.length; j++) 
				{
					System.out.println("all vector data ------>>>" + vectorArray[j]);
					System.out.println("final indes s456------>>" + string);
					if (vectorArray[j].equals(string)) 
					{
						tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(subIdStr), vectorArray[j], graphNameObject));
						break;
					}

				}
				finalTemp.put(timeInMs1, tempUniqueDTO);
				if (graphInfo[14].equals(NetHavocConstant.MULTIPLE_GRAPH)) {
					String multipleGraphId = graphInfo[15];
					for (int j = 0; j < vectorArray.length; j++) {
						if (vectorArray[j].equals(string)) {
							tempUniqueDTO.add(new GraphUniqueKeyDTO(Integer.parseInt(groupIdStr), Integer.parseInt(multipleGraphId), vectorArray[j], graphNameObject));
							break;
						}
					}
					finalTemp.put(timeInMs1, tempUniqueDTO);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return finalTemp;
	}

	private GraphNames getGraphNameObject(int testRunNum) {
		// use the cached test run data if present, else build graph names from the report data
		TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRunNum, "mcAlertEngine");
		GraphNames graphNameObject;
		if (testRunData != null) {
			graphNameObject = testRunData.graphNames;
		} else {
			ReportData reportData = new ReportData(testRunNum);
			graphNameObject = reportData.createGraphNamesObj();
		}
		return graphNameObject;
	}
	
	/**
	 * Picks the data type by prefix: blank or "WholeScenario" gives the whole run,
	 * "SPECIFIED_TIME_" takes tokens 2 and 3 as start and end, and "Last_" takes token 1 as
	 * minutes. A view-by of -1 is replaced from the string's own token. Any exception, including a
	 * null string, falls back to the whole run with the given view-by.
	 */
	public TestRunDataType getTestRunDataType(String graphTime, int viewBy) {
        TestRunDataType trType = null;
        try
        {
	        String token[] = rptUtilsBean.split(graphTime, "_");
	        if (graphTime.trim().startsWith("WholeScenario") || graphTime.trim().equals("")) 
	        { // to handle graphTimeStr is passed as blank from server to update url
	        	if(viewBy == -1 && token.length > 1)
	        		viewBy = Integer.parseInt(token[1]); 
	        	trType = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, viewBy, -1, "NA", "NA", false, false);
	        } else if (graphTime.trim().startsWith("SPECIFIED_TIME_")) 
	        {
	        	if(viewBy == -1 && token.length > 4)
	        		viewBy = Integer.parseInt(token[4]);
	          trType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewBy, -1, token[2], token[3], false, false);
	        } else if (graphTime.trim().startsWith("Last_")) 
	        {
	        	if(viewBy == -1 && token.length > 3)
	        		viewBy = Integer.parseInt(token[3]);
	          trType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, viewBy, Integer.parseInt(token[1].trim()), "NA", "NA", false, false);
	        }
        }
        catch(Exception e)
        {
         trType = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, viewBy, -1, "NA", "NA", false, false);
        }
        
        // Numeric bounds are used directly, formatted dates are parsed month first in the default
        // zone, and "NA" leaves both at 0. Example: "SPECIFIED_TIME_1000_2000_10" gives 1000 and
        // 2000; "Last_60_Minutes_10" gives 0 and 0.
        long startTimeInMillis = 0, endTimeInMillis = 0;
		if(PartitionInfoUtils.isNumeric(trType.getStartDateTime()) && PartitionInfoUtils.isNumeric(trType.getEndDateTime()))
        {
			startTimeInMillis = Long.parseLong(trType.getStartDateTime());
			endTimeInMillis = Long.parseLong(trType.getEndDateTime());
        }else if(!trType.getStartDateTime().equals("NA") && !trType.getEndDateTime().equals("NA")){
		startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(trType.getStartDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
		endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(trType.getEndDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        }
        
        trType.setStartTimeInMillis(startTimeInMillis);
        trType.setEndTimeInMillis(endTimeInMillis);
        
        return trType;
	}
}
