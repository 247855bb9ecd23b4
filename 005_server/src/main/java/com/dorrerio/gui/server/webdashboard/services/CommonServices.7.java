package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.correlation.main.CorrelationRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.DataAndInfoForGen;
import com.dorrerio.gui.server.webdashboard.dto.TestInitializationStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CorrelationBeanParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;

@Path("/commons")
public class CommonServices {

	@Context
	private UriInfo context;
	
	/**
	 * Returns dash board data dto with health widget data for the affected graphs
	 * of the given webdashboard panels.
	 *
	 * @param webDashboardDTRParams for query param of data mapping.
	 * @param panelDataArr panels to process
	 * @return webdashboard data DTO
	 */
	@POST
	@Compress
	@Path("/convertHealthWidgetInLineAffectedGrph")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO convertHealthInLineForAffectedGrphs(@BeanParam WebDashboardTRDParams webDashboardDTRParams,
																																	WebDashboardPanelIDataDTO[] panelDataArr) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		WebDashboardClient webDashBoardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardDTRParams.getClient_connection_key());
		webDashboardDTRParams.setTestRun(getTestRun(webDashboardDTRParams.getTestRun(), webDashboardDTRParams.getClient_connection_key()));

		//Create dash board data request handler object and get data for webdashboard panel
		WebDashboardDataRequestHandler webDashBoardRequestHandler = new WebDashboardDataRequestHandler();
		webDashboardDataDTO = webDashBoardRequestHandler.getHealthWidgetDataForAffectedGrph(webDashBoardRequestHandler.getTestRunDataOnWebDashboardLoad(webDashboardDTRParams),webDashBoardClient, panelDataArr);

		return webDashboardDataDTO;
	}

	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/storeViewFavParameterizedData")
	public WebDashboardDataDTO getFavParameterizationDataForStoreView(@BeanParam WebDashboardPanelParams webDashboardParamDTO) {
		WebDashboardDataDTO webDashboardDataDTO;
		webDashboardDataDTO = new WebDashboardDataDTO();
		int errorCode=0;
		
		try
		{
			if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "webDashboardParamDTO = " + webDashboardParamDTO);
			
			if (webDashboardParamDTO == null)
			{
				Log.errorLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Error in gettng FavParam obj.So returning.");
				errorCode = 111;
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}

			webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(), webDashboardParamDTO.getClient_connection_key()));
			
			String testRun = webDashboardParamDTO.getTestRun();
			boolean isMultiDCEnv = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
			String selectedMetaData = webDashboardParamDTO.getSelectedMetaData();
			int panelNum = 0;
			boolean singledcRequest = Boolean.parseBoolean(webDashboardParamDTO.getSingleDcFavReq());
			String dataCenterForRequest = webDashboardParamDTO.getDataCenter();
			String[] dataCenterIdArr = null;
			
			if(isMultiDCEnv)
			{
				Boolean.parseBoolean(webDashboardParamDTO.getShowTogether());
				if(webDashboardParamDTO.isFilterReq())
				{
					dataCenterIdArr = dataCenterForRequest.split("@");
				}
				else
				{
					dataCenterIdArr = dataCenterForRequest.split("\\$!");
				}
				
				//drop the first entry and join the rest with "$!"
				String str = "";
				String newStr = "$!";
				String[] selectedVectorArr = selectedMetaData.split("\\$!");
				if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "selectedVectorArr=" + Arrays.toString(selectedVectorArr));

				for(int i=0; i<selectedVectorArr.length; i++)
				{
					if(i==0)continue;

					if(i == selectedVectorArr.length-1)
					{
						newStr = " ";
					}
					str = str + selectedVectorArr[i] + newStr;
				}
				if(str.isEmpty())
				{
					//nothing selected, passed on as the literal "null"
					selectedMetaData = "null";	
				}
				else
				{
					selectedMetaData = str.trim();
				}
			}
			if(ModuleDebugLevel.webDashboardLogs >1)
			Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "isMultiDCEnv = " + isMultiDCEnv + " , selectedMetaData = " + selectedMetaData + " ,dataCenter = " + dataCenterForRequest);

			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			WebDashboardClient webDashBClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
			FavoriteJsonDTO lastFavJsonDTOFromStack = webDashBClient.getFavoriteJsonDTO();
			
			//Case: single data center in multiDC request - no need to load favorite, only clear graphs of the favorite already loaded for the client.
			if(isMultiDCEnv && (dataCenterIdArr != null) && (dataCenterIdArr.length == 1) && !(dataCenterIdArr[0].toLowerCase()).equals("all") && !singledcRequest)
			{
				if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "No need to filter in this case...");
				
				PanelJsonInfo panelJsonInfoArr[] = lastFavJsonDTOFromStack.getPanelArr();
				if(panelJsonInfoArr != null && panelJsonInfoArr.length != 0)
				{
					if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Need to set empty graphs in all panels ...");

					for(int i = 0; i < panelJsonInfoArr.length; i++)
					{
						PanelJsonInfo tmpPanelJson = panelJsonInfoArr[i];
						if(tmpPanelJson == null)
						{
							Log.errorLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Getting panelJsonInfo null so continuing for panel =" + i);
							continue;
						}
						tmpPanelJson.setPanelGraphArr(null);
						tmpPanelJson.setNumOfGraphs(0);
						tmpPanelJson.setFilterByValue(null);
					}
				}

				lastFavJsonDTOFromStack.setRuleType((byte)0);
				lastFavJsonDTOFromStack.setErrMsg("This is a multiDC Favorite");
				errorCode = 101;
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}
			
			FavParameterizationHandler favParamProcessor = webDashBClient.getFavParamHandler();

			lastFavJsonDTOFromStack = null;
			if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "else :  fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);
			//load fav and get filled favJsonDTO
			lastFavJsonDTOFromStack = new FavoriteJsonData(Integer.parseInt(webDashboardParamDTO.getTestRun()),webDashboardParamDTO.getFavNameWithRelPath(),webDashboardParamDTO.getFavName(),(byte)2,true).getFavoriteJsonDTOObj();
			webDashBClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
			
			Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "processing request for single dataCenter  =" + dataCenterForRequest);

			//filter webDashboardDataDTO and set required data into it
			WebFavoriteRequestHandler handleFavRequest = new WebFavoriteRequestHandler(lastFavJsonDTOFromStack.getGraphTime(), lastFavJsonDTOFromStack.getViewBy(),lastFavJsonDTOFromStack.getViewBy(),
					lastFavJsonDTOFromStack.getGraphTimeLabel(), lastFavJsonDTOFromStack.getPreset(),null, lastFavJsonDTOFromStack.getTimeFormat(),webDashboardParamDTO.getUserName(),false);
			handleFavRequest.loadFavoriteWebDashBoardDataDTO(webDashboardParamDTO.getUserName(),webDashboardParamDTO.getClient_connection_key(),Integer.parseInt(testRun),lastFavJsonDTOFromStack,webDashboardParamDTO.getFavName(),webDashboardParamDTO.getFavNameWithRelPath(),webDashboardDataDTO,false,false);

			if(favParamProcessor == null)
			{
				if(ModuleDebugLevel.webDashboardLogs >3) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "either favParamProc or selectedMetaData is null = " + favParamProcessor + "  , selectedMetaData=" + selectedMetaData);
				
				//make fav proc here from the tree data of the test run
				int testRunNum = Integer.parseInt(testRun);
				ConcurrentHashMap<Integer,HashMap<Integer,WebTreeStructure>> testRunStruc = webDashboard.getTreeDataStructureMap();
				HashMap<Integer, WebTreeStructure> panelNumberAndTreeStructure = testRunStruc.get(testRunNum);
				WebTreeStructure webTreeStructure = panelNumberAndTreeStructure.get(panelNum);
				
				favParamProcessor = new FavParameterizationHandler(webTreeStructure.getGraphNamesObj(),webDashboardParamDTO.isFilterReq(), selectedMetaData);
				//save param pattern and level
				favParamProcessor.setFavParamPatternAndLevel(DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel()); // send parm pattern and level
				//set proc at client connection key
				webDashBClient.setFavParamHandler(favParamProcessor);
			}

			//set dashboard layout of the loaded favorite
			DashboardLayoutDTO dashBLayoutDTO = JsonUtils.getDashobardLayout("NA", lastFavJsonDTOFromStack.getLayoutId()+"");
			if(webDashboardDataDTO != null)webDashboardDataDTO.setDashboardLayoutData(dashBLayoutDTO);

			TimeSettings timeSettings = new CommonUtils().getTimeSettings(lastFavJsonDTOFromStack,webDashboardParamDTO.getSelectedPanelNum(),Integer.parseInt(testRun));			
			lastFavJsonDTOFromStack.setGraphTime(timeSettings.getGraphTimeKey());
			lastFavJsonDTOFromStack.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
			lastFavJsonDTOFromStack.setViewBy(""+timeSettings.getViewByInSec());
			lastFavJsonDTOFromStack.setPreset(timeSettings.getPreset());
			lastFavJsonDTOFromStack.setStrResolution(timeSettings.getViewByString());
			lastFavJsonDTOFromStack.setErrMsg("object is available for loading");
			
			//modify and load fav
			ArrayList modifiedLastPacketList = favParamProcessor.updateFavoriteByParamRule(selectedMetaData, lastFavJsonDTOFromStack);
			if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Modifying lastFavJsonDTOFromStack =" + lastFavJsonDTOFromStack);
			//Go for filling Data here
			new WebDashboardDataRequestHandler().fillFavoriteDataOnParameterizationReq(modifiedLastPacketList,webDashboardDataDTO,webDashboardParamDTO.getTestRun(),webDashBClient,webDashboardParamDTO.isGeoMapRequest(),panelNum);
			
			if(webDashboardDataDTO != null && webDashboardDataDTO.getErrorCode() <= 0)
			{
				return webDashboardDataDTO;
			}
			else
			{
				errorCode = 102;
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}
		} catch (Exception e) {
			Log.stackTraceLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Exception:-", e);
			errorCode = 102;
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(errorCode);
			return webDashboardDataDTO;

		}
	}
	
	@POST
	@Path("/fetchGraphName")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public String fetchGraphName(String topGroupsResult) {
		// Define method level variables
		JSONObject jsonObject = null;
		JSONParser parser = new JSONParser();
		JsonObject result = new JsonObject();

		// Request values, empty string by default
		String testRun = "", groupId = "", graphId = "";
		String groupName = "", graphName = "";

		try {
			// take object of jsonParser
			jsonObject = (JSONObject) parser.parse(topGroupsResult);
			try {
				testRun = jsonObject.get("testRun").toString();
				groupId = jsonObject.get("groupId").toString();
				graphId = jsonObject.get("graphId").toString();
				int groupIdInt = Integer.parseInt(groupId);
				int graphIdInt = Integer.parseInt(graphId);
				int testRunInt = Integer.parseInt(testRun);

				result.addProperty("testRun", testRunInt);
				result.addProperty("graphId", graphIdInt);
				result.addProperty("groupId", groupIdInt);
			} catch (Exception e) {
				result.addProperty("testRun", testRun);
				result.addProperty("graphId", graphId);
				result.addProperty("groupId", groupId);
				result.addProperty("groupName", "");
				result.addProperty("graphName", "");
				result.addProperty("status", "testRun,graphId,groupId must be numeric");
				Log.errorLog("CommonServices", "fetchGraphName", "", "", "graphId,groupId must be numeric for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "] ");
				return result.toString();
			}
			GraphNames graphNames = new ReportData(Integer.parseInt(testRun)).createGraphNamesObj();
			if(graphNames == null)
			{
				result.addProperty("groupName", "");
				result.addProperty("graphName", "");
				result.addProperty("status","No Data Found");
				Log.errorLog("CommonServices", "fetchGraphName", "", "", "graphNames is null for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "] ");
				return result.toString();
			}
			
			graphName = graphNames.getGraphNameByGroupIdGraphId(Integer.parseInt(groupId), Integer.parseInt(graphId));
			groupName = graphNames.getGroupNameByGroupId(Integer.parseInt(groupId));
			
			result.addProperty("groupName", groupName != null ? groupName : "");
			result.addProperty("graphName", graphName != null ? graphName : "");
			result.addProperty("status","Success");
			
			return result.toString();

		} catch (Exception ex) {
			Log.stackTraceLog("CommonServices", "fetchGraphName", "", "", "Exception for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "]   - ", ex);
			result.addProperty("groupName", "");
			result.addProperty("graphName", "");
			result.addProperty("status", "Error while fetching data");
			return result.toString();

		} finally {
			jsonObject = null;
			parser = null;
			result = null;
		}
	}

	
	/**
	 * This is generate graph data for multi dc enviuronment.
	 *
	 * @param correlationBeanParam
	 * @param viewByForCase request body
	 * @return WebDashboardDataDTO .
	 */
	@POST
	@Compress
	@Path("/generateGraphDataForMultiDC")
	@Produces(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO generateGraphDataForMultiDC(@BeanParam CorrelationBeanParam correlationBeanParam,  String viewByForCase) {
		WebDashboardDataDTO webDashboardDataDTO;

		
		try 
		{			
			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Method Called.");

			//Check for queryParam null.If it is, then return with error code.
			if (correlationBeanParam == null)
			{
				Log.errorLog("CommonServices", "generateGraphDataForMultiDC", "", "", "Error in Getting Query Paramaters for generating graph data");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}

			correlationBeanParam.setTestRun(getTestRun(correlationBeanParam.getTestRun(), correlationBeanParam.getClient_connection_key()));

			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Query Parameters = " + correlationBeanParam);

			webDashboardDataDTO = new CorrelationRequestHandler().getGraphDataForMultiDC(correlationBeanParam, viewByForCase);				
			
			//If received object is not null,then return it to user.
			if (ModuleDebugLevel.webDashboardLogs > 3) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Resultant webDashboardDataDTO = " + webDashboardDataDTO);
			
			if (webDashboardDataDTO != null)
				return webDashboardDataDTO;
			else		//If not. return with error code.
			{
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				return webDashboardDataDTO;
			}
		}catch(Exception e){
			Log.stackTraceLog("CommonServices", "generateGraphDataForMultiDC", "", "", "Exception - ", e);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * Collects controller or generator init status data, session warning count
	 * and netstorm keywords of the test run.
	 *
	 * @return TestInitializationStatusDTO
	 */
	@GET
	@Path("/dataForController")
	@Produces(MediaType.APPLICATION_JSON)
	public TestInitializationStatusDTO dataForController() {
		try {
			File statusFile;
			String statusFileName = "";
			Vector<String> topGroupsResult = new Vector<String>();

			String testRun = context.getQueryParameters().getFirst("testRun");
			Log.debugLogAlways("CommonServices", "dataForController", "", "", "testRun------" + testRun);
			String productName = context.getQueryParameters().getFirst("productName");
			String userName = context.getQueryParameters().getFirst("userName");
			String lgName = context.getQueryParameters().getFirst("generatorName");
			String seqList = context.getQueryParameters().getFirst("seqNumList");

			TestInitializationStatusDTO testInitializationStatusDTO = new TestInitializationStatusDTO();			
			String readyReportDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "" + "/ready_reports/TestInitStatus";
			if (!isInsideDir(Config.getWorkPath() + "/webapps/logs", Config.getWorkPath() + "/webapps/logs/TR" + testRun)) {
				Log.errorLog("CommonServices", "dataForController", "", "", "Invalid testRun [" + testRun + "]");
				return null;
			}
			String cmd = "";
			DataAndInfoForGen testInitializationStatusGenDTO = new DataAndInfoForGen();
			DataAndInfoForGen testInitializationStatusCtrlDTO = new DataAndInfoForGen();
			Log.debugLogAlways("CommonServices", "getDataForSplashScr", "", "", "Path------" + readyReportDir);

			if(!lgName.equals("")) {
				String genDirName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "" + "/ready_reports/TestInitStatus/Generators/"+lgName.trim();
				Log.debugLogAlways("CommonServices", "getDataForSplashScr", "", "", "genPath------" + genDirName);
				if (!isInsideDir(readyReportDir + "/Generators", genDirName)) {
					Log.errorLog("CommonServices", "dataForController", "", "", "Invalid generatorName [" + lgName + "]");
					return null;
				}
				File dir = new File(genDirName);
				if (dir.exists()) {
					testInitializationStatusGenDTO = getData(genDirName, seqList, testRun);
				}
			} else {
				testInitializationStatusCtrlDTO = getData(readyReportDir, seqList, testRun);
			}

			testInitializationStatusDTO.setControllerData(testInitializationStatusCtrlDTO);
			testInitializationStatusDTO.setGeneratorData(testInitializationStatusGenDTO);

			if(!lgName.equals(""))
				statusFileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/ready_reports/TestInitStatus/Generators/"+lgName.trim()+"/sess_warning.log";
			else
				statusFileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/ns_logs/sess_warning.log";

			statusFile = new File(statusFileName);
			int errorCount = 0;
			if(statusFile.exists())
			errorCount = getWarningCount(statusFileName);
			int warningCount = 0;
			warningCount = errorCount;
			testInitializationStatusDTO.setWarningCount(warningCount);
			final String cmdFile = "nsu_show_netstorm";
			cmd = "-n " + testRun;

			topGroupsResult.clear();
			topGroupsResult = new CmdExec().getResultByCommand(topGroupsResult, cmdFile, cmd, 0, userName, null);
			testInitializationStatusDTO.setNcKeyword(topGroupsResult);
			return testInitializationStatusDTO;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isInsideDir(String baseDir, String targetPath) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath() + File.separator;
		return new File(targetPath).getCanonicalPath().startsWith(basePath);
	}
		
}
