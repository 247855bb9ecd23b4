/*
 * Serves the web dashboard's HTTP endpoints, rooted at the DashboardDataService path. Each
 * endpoint checks its request parameters and, where the request's test run is missing or not
 * positive, fills it in from the client session. It then passes the work to a request handler and
 * turns a null result or an exception into a DTO carrying an error code, so callers never get an
 * HTTP error for these cases. Client sessions are WebDashboardClient objects looked up by
 * client_connection_key in the shared DashboardServerStartup.webDashboard; /updateClientTestRun
 * sets the primary test run that the updateTestRun helpers later fall back on. loadFavorite and
 * getFavPanelData return JSON strings, which they replace with a key-minified form built by
 * generateCompressedJSONObject when the enableCmpTool query value is positive.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.ServiceStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.ShowGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WidgetDataUpdate;
import com.dorrerio.gui.server.webdashboard.dto.params.CompareDataInfoParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.GenerateShowGraphDataHandler;
import com.dorrerio.gui.server.webdashboard.main.MultiSeriesChartGenerator;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClientOperationsHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardConfig;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataReqHandlerForSelectedPanel;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CavEncryptingEngine;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * REST Web Service
 *
 */
@Path("DashboardDataService")
public class DashboardDataServiceResource
{

	/**
	 * Injected request URI info, used to read query parameters that are not bound to method
	 * arguments, such as enableCmpTool, isMultiDc, dcArray, update, userName, productKey and
	 * client_connection_key.
	 */
	@Context
	private UriInfo context;

	/**
	 * Passed as the class tag on every log and stack-trace call in this resource.
	 */
	private static final String className = "DashboardDataServiceResource";

	/**
	 * generateCompressedJSONObject fills both fields: inObj holds the parsed input and outObj the
	 * compressed output. Callers read outObj.toString() right after that call, so the value is
	 * only meaningful until the next compression on this instance.
	 */
	JsonObject inObj = null, outObj = null;
	/**
	 * Parses the serialized DTO string back into a Gson tree before compression.
	 */
	JsonParser parseObj = new JsonParser();
	/**
	 * Reused across compressions. Its keyMap is replaced before every run, and its minifiedKeySet
	 * becomes the "header" of the compressed output.
	 */
	CavEncryptingEngine encryptingEngine = new CavEncryptingEngine();

	/**
	 * Fills in the test run of a request bean from the client session when the request has none.
	 * For example, testRun "0" parses to 0, which is not positive, so a client whose primary test
	 * run is 1234 turns it into "1234". The same bean is returned so the call can be chained.
	 */
	public WebDashboardTRDParams updateTestRun(WebDashboardTRDParams paramsDTO) {
		try {
			// Returns null as it came. Endpoints that go on to use the bean must check for null
			// themselves.
			if (paramsDTO == null)
				return paramsDTO;
			int testRun = -1;
			// A null or empty testRun leaves the sentinel -1 in place, which forces the session
			// fallback below.
			if (paramsDTO.getTestRun() != null && !paramsDTO.getTestRun().isEmpty()) {
				testRun = Integer.parseInt(paramsDTO.getTestRun());
			}

			// Any value of zero or less counts as unset. If no client matches the connection key,
			// the bean keeps its original value.
			if (testRun <= 0) {
				WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
						.getDashboardClient(paramsDTO.getClient_connection_key());
				if (dashboardClient != null) {
					paramsDTO.setTestRun(dashboardClient.getPrimaryTestRun() + "");
				}
			}
		} catch (Exception e) {
			// A non-numeric testRun such as "abc" makes parseInt throw. That is only logged here,
			// and the bean is returned unchanged.
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e);
		}
		return paramsDTO;
	}

	/**
	 * Same fallback rule as the WebDashboardTRDParams overload, applied to the POST update bean.
	 * This bean exposes its key through getClientConnectionKey instead of
	 * getClient_connection_key.
	 */
	public WebUpdateReqParamDTO updateTestRun(WebUpdateReqParamDTO updateReqParamDTO) {
		try {
			if (updateReqParamDTO == null)
				return updateReqParamDTO;
			int testRun = -1;
			if (updateReqParamDTO.getTestRun() != null && !updateReqParamDTO.getTestRun().isEmpty()) {
				testRun = Integer.parseInt(updateReqParamDTO.getTestRun());
			}

			if (testRun <= 0) {
				WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
						.getDashboardClient(updateReqParamDTO.getClientConnectionKey());
				if (dashboardClient != null) {
					updateReqParamDTO.setTestRun(dashboardClient.getPrimaryTestRun() + "");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e);
		}
		return updateReqParamDTO;
	}
	
	/**
	 * Same fallback rule again, for the panel-level parameter bean used by the chart, zoom,
	 * configuration and layout endpoints.
	 */
	public WebDashboardPanelParams updateTestRun(WebDashboardPanelParams paramsDTO) {
		try {
			if (paramsDTO == null)
				return paramsDTO;
			int testRun = -1;
			if (paramsDTO.getTestRun() != null && !paramsDTO.getTestRun().isEmpty()) {
				testRun = Integer.parseInt(paramsDTO.getTestRun());
			}

			if (testRun <= 0) {
				WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
						.getDashboardClient(paramsDTO.getClient_connection_key());
				if (dashboardClient != null) {
					paramsDTO.setTestRun(dashboardClient.getPrimaryTestRun() + "");
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e);
		}
		return paramsDTO;
	}

	/**
	 * Loads the full dashboard data for a test run. A tab switch is served from the cached
	 * favorite, and any other request does a fresh load.
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/data")
	public WebDashboardDataDTO getWebDashboardData(@BeanParam WebDashboardTRDParams webDashboardTRDParams) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getWebDashboardData", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");
			}

			// A missing parameter bean is answered with error code 111 instead of an exception.
			if (webDashboardTRDParams == null) {
				Log.errorLog(className, "getWebDashboardData", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			// Runs before the handlers because they read the test run from the bean. A
			// session-level test run must already be in place by then.
			updateTestRun(webDashboardTRDParams);
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getWebDashboardData", "", "", "Query Parameters = " + webDashboardTRDParams );
			}

			// isTABChange selects the cached favorite path, so switching tabs avoids reloading the
			// whole favorite.
			if (webDashboardTRDParams.isTABChange()) {
				WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.getCachedFavoriteData(webDashboardTRDParams);
			} else {

				WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.getTestRunDataOnWebDashboardLoad(webDashboardTRDParams);
			}

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "getWebDashboardData", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);
			}

			// A handler that yields nothing is reported as error code 102.
			if (webDashboardDataDTO == null) {
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				return webDashboardDataDTO;
			}
			// The audit entry is written only after a non-null result, so failed loads leave no
			// "loaded successfully" record.
			CavAuditLogger.log(3, webDashboardTRDParams.getUserName(), webDashboardTRDParams.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_LOAD.getActivityName(), "Dashboard '" + webDashboardDataDTO.getFavoriteName() + "' is loaded successfully");
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getWebDashboardData", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}
	/**
	 * Returns a String instead of a DTO because the JSON may be replaced by its compressed form.
	 * Every exit serializes a DTO with CommonUtils.getJsonString and then picks plain or
	 * compressed output by enableCTool.
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/loadFavorite")
	public String loadFavorite(@BeanParam WebDashboardTRDParams webDashboardParamDTO) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		Log.debugLogAlways(className, "loadFavorite", "", "", "Method Called. webDashboardParamDTO = " + webDashboardParamDTO);
		// Read from the raw query because the parameter bean has no field for it.
		String toolVal = context.getQueryParameters().getFirst("enableCmpTool");

		int enableCTool = 0;
		if (null != toolVal){
			// Integer.decode accepts hex and octal prefixes: "1" gives 1, "0x2" gives 2 and "010"
			// gives 8. This runs before the try block, so a non-numeric value such as "yes" throws
			// out of the method instead of producing an error DTO.
			enableCTool = Integer.decode(toolVal);
		} else{
			Log.debugLogAlways(className, "loadFavorite", "", "", "the keyword not found in request for enablecompressing feature.");
		}
		// Values above 1 turn on the extra before-and-after compression logging, on top of
		// compression itself.
		if(enableCTool > 1){
			Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ....the toolVal : " + enableCTool);
		}
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "loadFavorite", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");
			}

			// A missing bean still produces a serialized error DTO with code 111, in plain or
			// compressed form as the flag requires.
			if (webDashboardParamDTO == null) {
				Log.errorLog(className, "loadFavorite", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				 	String opStr = CommonUtils.getJsonString(webDashboardDataDTO);  
			    	 // A value of zero or less, including the default when the parameter is
			    	 // absent, returns plain JSON.
			    	 if(enableCTool <= 0){
			    		 if(enableCTool > 1) { 
			    			 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ....oposite1...returning plain result .."); 
			    		 }                   
			    		 return opStr;
			    	 }
			    	 if(enableCTool > 1){
			    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ...1..before compression " + opStr); 
			    	 }
			    	 // Must run before outObj is read on the next line, since the output exists
			    	 // only in that instance field.
			    	 generateCompressedJSONObject(opStr);
			    	 String str = outObj.toString();
			    	 if(enableCTool > 1) {
			    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4B.....1.. after compression " + str); 
			    	 }
			    	 
			    	 return str;
			}

			// Fills the test run before the handlers below read it.
			updateTestRun(webDashboardParamDTO);
			WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
					.getDashboardClient(webDashboardParamDTO.getClient_connection_key());
					
			// When a session exists, the request's master test run, its start and end times and
			// the master DC type overwrite the session's values. Unlike getFavPanelData, this copy
			// is not limited to positive values.
			if(dashboardClient != null){
				dashboardClient.setNsTestRun(webDashboardParamDTO.getMasterTR());
				dashboardClient.setNsTestST(webDashboardParamDTO.getMasterTRST());
				dashboardClient.setNsTestET(webDashboardParamDTO.getMasterTRET());
				dashboardClient.setMasterDCType(webDashboardParamDTO.getMasterDCType());
						
				// for netstorm/netcloud with time based compare data, set the compare flag to true
				if(webDashboardParamDTO.isMultiDc() && webDashboardParamDTO.getProductType()!=null && 
						dashboardClient.getFavoriteJsonDTO()!=null && 
						dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO()!=null  && 
						(dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getArrTimeBasedCompareData()!=null && !dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getArrTimeBasedCompareData().isEmpty()) 
						){
					// The product type is trimmed and lowercased, so padded or mixed-case product
					// types still match the two accepted names. Only then is the request marked as
					// compared, and only if the favorite holds non-empty time-based compare data.
					String prodKey = webDashboardParamDTO.getProductType().trim().toLowerCase();
					if(prodKey.equals("netstorm") || prodKey.equals("netcloud")){
					  webDashboardParamDTO.setCompared(true);
					}				
				}
			}

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "loadFavorite", "", "", "Query Parameters = " + webDashboardParamDTO);
			}

			// A tab change reuses the cached favorite data, and any other request builds it fresh
			// from getFavoriteData.
			if (webDashboardParamDTO.isTABChange()) {
				WebDashboardDataReqHandlerForSelectedPanel webDashboardDTORequestHadlerObj = new WebDashboardDataReqHandlerForSelectedPanel();
				webDashboardDataDTO = webDashboardDTORequestHadlerObj.getCachedLoadFavoriteData(webDashboardParamDTO);
			} else {

				WebDashboardDataReqHandlerForSelectedPanel webDashboardDTORequestHadlerObj = new WebDashboardDataReqHandlerForSelectedPanel();
				webDashboardDataDTO = webDashboardDTORequestHadlerObj.getFavoriteData(webDashboardParamDTO);
			}

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "loadFavorite", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);
			}

			// A null result is sent as error code 102, through the same plain-or-compressed
			// choice.
			if (webDashboardDataDTO == null) {
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				String opStr = CommonUtils.getJsonString(webDashboardDataDTO);  
				 if(enableCTool <= 0){
		    		 if(enableCTool > 1) { 
		    			 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ....oposite2...returning plain result .."); 
		    			 }                   
		    		 return opStr;
		    	 }
		    	 if(enableCTool > 1){
		    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A....2... before compression " + opStr); 
		    	 }
		    	 generateCompressedJSONObject(opStr);
		    	 String str = outObj.toString();
		    	 if(enableCTool > 1) {
		    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4B.......2... after compression " + str); 
		    	 }
		    	 
		    	 return str;
			}
			// The audit entry names the loaded favorite and is written only on this success path.
			CavAuditLogger.log(3, webDashboardParamDTO.getUserName(), webDashboardParamDTO.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_LOAD.getActivityName(), "Dashboard '" + webDashboardDataDTO.getFavoriteName() + "' is loaded successfully");
			// Serializes the successful result, which then takes the same plain-or-compressed
			// branch as the error exits.
			String opStr = CommonUtils.getJsonString(webDashboardDataDTO);  
			 if(enableCTool <= 0){
	    		 if(enableCTool > 1) { 
	    			 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ....oposite2...returning plain result .."); 
	    			 }                   
	    		 return opStr;
	    	 }

	    	 if(enableCTool > 1){
	    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A.....3... before compression " + opStr); 
	    	 }
	    	 generateCompressedJSONObject(opStr);
	    	 String str = outObj.toString();
	    	 if(enableCTool > 1) {
	    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4B......3.. after compression " + str); 
	    	 }
	    	 
	    	 return str;
		} catch (Exception ex) {
			// An exception becomes error code 103. The response is still compressed when the flag
			// asks for it.
			Log.stackTraceLog(className, "loadFavorite", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			String opStr = CommonUtils.getJsonString(webDashboardDataDTO); 
			if(enableCTool <= 0){
	    		 if(enableCTool > 1) { 
	    			 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A ....oposite5...returning plain result .."); 
	    			 }                   
	    		 return opStr;
	    	 }
	    	 if(enableCTool > 1){
	    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4A.......5.. before compression " + opStr); 
	    	 }
	    	 generateCompressedJSONObject(opStr);
	    	 String str = outObj.toString();
	    	 if(enableCTool > 1) {
	    		 Log.debugLogAlways(className, "loadFavorite", "", "", "ONS4B......5... after compression " + str); 
	    	 }
	    	 return str;
		}
	}
	/**
	 * Returns favorite data for one panel given by panelNum, for example after the client picks a
	 * single widget.
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/getFavDataForSelectedPanel")
	public WebDashboardPanelIDataDTO getFavDataForSelectedPanel(@BeanParam WebDashboardTRDParams webDashboardParamDTO) {
		WebDashboardPanelIDataDTO webDashboardDataDTO = null;
		try {
			if (webDashboardParamDTO == null) {
				Log.errorLog(className, "getFavDataForSelectedPanel", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(webDashboardParamDTO);
			// A panel number of -1 or below is rejected with error code 115 before any handler
			// runs.
			if (webDashboardParamDTO.getPanelNum() <= -1) {
				Log.errorLog(className, "newDataPacketForWidget", "", "", "Error in getting panel number ");
				webDashboardDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardDataDTO.setErrorCode(115);
				return webDashboardDataDTO;
			}

				// Delegates the lookup to the selected-panel handler, using the test run filled in
				// above.
				WebDashboardDataReqHandlerForSelectedPanel webDashboardDTORequestHadlerObj = new WebDashboardDataReqHandlerForSelectedPanel();
				webDashboardDataDTO = webDashboardDTORequestHadlerObj.getFavDataForPanel(webDashboardParamDTO);

			if (webDashboardDataDTO != null) {
				return webDashboardDataDTO;
			}
			// A null handler result becomes error code 102.
			webDashboardDataDTO = new WebDashboardPanelIDataDTO();
			webDashboardDataDTO.setErrorCode(102);
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getNewDataPacketsForWebDashboard", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardPanelIDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * GET form of the incremental data request. It copies the query bean into a
	 * WebUpdateReqParamDTO so it can share the handler used by the POST /newDataPacket endpoint.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/dataPacket")
	public WebDashboardDataDTO getDataPacketsForWebDashboard(@BeanParam WebDashboardTRDParams webDashboardTRDParams) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 1) {
				Log.debugLogAlways(className, "getDataPacketsForWebDashboard", "", "", "Method Called. Getting Request For Web Dashboard.");
			}

			if (webDashboardTRDParams == null) {
				Log.errorLog(className, "getDataPacketsForWebDashboard", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(webDashboardTRDParams);

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getDataPacketsForWebDashboard", "", "", "Query Parameters = " + webDashboardTRDParams);
			}

			// setAllArgs moves every query value into the update bean, and the test run filled in
			// above goes with them.
			WebUpdateReqParamDTO webUpdateReqParamDTO = new WebUpdateReqParamDTO();
			webUpdateReqParamDTO.setAllArgs(webDashboardTRDParams);

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getDataPacketsForWebDashboard", "", "", "Query Parameters = " + webUpdateReqParamDTO);
			}
			WebDashboardDataRequestHandler webUpdateReqHandlerObj = new WebDashboardDataRequestHandler();
			// Returns only the samples after the last sample time the client reported. A null
			// result becomes error code 102.
			webDashboardDataDTO = webUpdateReqHandlerObj.getDataPacketsFromLastSampleTime(webUpdateReqParamDTO);
			if (webDashboardDataDTO != null) {
				return webDashboardDataDTO;
			}
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(102);
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getDataPacketsForWebDashboard", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}
	/**
	 * Asks whether a new sample has arrived and, if so, loads the favorite for it. The handler
	 * fills the DTO created first instead of creating its own.
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/checkAndLoadFavOnNewSample")
	public WebDashboardDataDTO checkAndLoadFavOnNewSample(@BeanParam WebDashboardTRDParams webDashboardParamDTO) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		try {
			// Created before the checks because the handler receives this same object to fill.
			webDashboardDataDTO = new WebDashboardDataDTO();
			if (webDashboardParamDTO == null) {
				Log.errorLog(className, "checkAndLoadFavOnNewSample", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(webDashboardParamDTO);
			// Runs after the session fallback, so "-1" survives only when no session supplied a
			// test run, and is then rejected with code 111. A null testRun skips this check. A
			// non-numeric value throws into the catch, which answers with code 102.
			if (webDashboardParamDTO.getTestRun() != null && Integer.parseInt(webDashboardParamDTO.getTestRun()) <= -1) {
				Log.errorLog(className, "checkAndLoadFavOnNewSample", "", "", "Error in getting test run ");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}

			WebDashboardDataReqHandlerForSelectedPanel web = new WebDashboardDataReqHandlerForSelectedPanel();
			return web.checkAndLoadFavOnNewSample(webDashboardParamDTO,webDashboardDataDTO);
		} catch (Exception ex) {
			// This catch reports code 102, where most other endpoints use 103 for exceptions.
			Log.errorLog(className, "getCommonValueForNewDataPacketForWidget", "", "", "Error in getting test run ");
			WebDashboardDataDTO webDashboardDatatObj = new WebDashboardDataDTO();
			webDashboardDatatObj.setErrorCode(102);
			return webDashboardDatatObj;
		}
	}
	
	/**
	 * POST endpoint for one panel's update data. It returns a String so the result can be
	 * compressed like loadFavorite, and it takes either the compare path or the last-sample-time
	 * path.
	 */
	@POST
	@Compress
	@Path("/getFavPanelData")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces("application/json")
	public String getFavPanelData(WebUpdateReqParamDTO updateReqParamDTO) {
		WebDashboardPanelIDataDTO webDashboardDataDTO = null;
		// These query values override fields of the JSON body, so the URL can change multi-DC
		// mode, the DC list and the update flag without rebuilding the body.
		String isMultiDc = context.getQueryParameters().getFirst("isMultiDc");
		String dcArray = context.getQueryParameters().getFirst("dcArray");
		String update = context.getQueryParameters().getFirst("update");
		// Skipped when absent or when the value is the literal "undefined". Any other value goes
		// through Boolean.parseBoolean, so "TRUE" gives true and "1" gives false.
		if (updateReqParamDTO != null && update != null && !update.equals("undefined")) updateReqParamDTO.setUpdate(Boolean.parseBoolean(update));
		
		if (updateReqParamDTO != null && isMultiDc != null && !isMultiDc.equals("undefined")) updateReqParamDTO.setMultiDc(Boolean.parseBoolean(isMultiDc));
		
		if (updateReqParamDTO != null && dcArray != null && !dcArray.equals("undefined")) updateReqParamDTO.setDcArray(dcArray);
		
		String toolVal = context.getQueryParameters().getFirst("enableCmpTool");

		int enableCTool = 0;
		if (null != toolVal){
			// Same decoding as in loadFavorite: "1" compresses and "2" also logs. Because this
			// sits outside the try, a non-numeric value throws out of the method.
			enableCTool = Integer.decode(toolVal);
		} else{
			if(ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5-the keyword not found in request for enablecompressing feature.");
			}
		}
		if(enableCTool > 1){
			Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5 ....the toolVal : " + enableCTool);
		}
		try {
			// A null body is answered with error code 111, serialized in the requested form.
			if (updateReqParamDTO == null) {
				Log.errorLog(className, "getFavPanelData", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				 String opStr = CommonUtils.getJsonString(webDashboardDataDTO);
				 if(enableCTool <= 0){
		    		 if(enableCTool > 1) { 
		    			 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A ....oposite5...returning plain result .."); 
		    			 }                   
		    		 return opStr;
		    	 }
		    	 if(enableCTool > 1){
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A.......5.. before compression " + opStr); 
		    	 }
		    	 generateCompressedJSONObject(opStr);
		    	 String str = outObj.toString();
		    	 if(enableCTool > 1) {
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5B......5... after compression " + str); 
		    	 }
		    	 
		    	 return str;
			}

			// Fills the test run from the session before the client lookup and the handlers.
			updateTestRun(updateReqParamDTO);
			WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
					.getDashboardClient(updateReqParamDTO.getClientConnectionKey());
			// The master test run is copied to the session only when positive, and its start and
			// end times only when each is positive. Zero values in the body therefore leave the
			// session's existing values alone.
			if(dashboardClient != null && updateReqParamDTO.getMasterTR() > 0){
				dashboardClient.setNsTestRun(updateReqParamDTO.getMasterTR());
				if(updateReqParamDTO.getMasterTRST() > 0)
					dashboardClient.setNsTestST(updateReqParamDTO.getMasterTRST());
				
				if(updateReqParamDTO.getMasterTRET() > 0)
					dashboardClient.setNsTestET(updateReqParamDTO.getMasterTRET());
			} 
			// A panel number of -1 or below is rejected with code 115 before any data is fetched.
			if (updateReqParamDTO.getPanelNumber() <= -1) {
				Log.errorLog(className, "getFavPanelData", "", "", "Error in getting panel number ");
				webDashboardDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardDataDTO.setErrorCode(115);
				String opStr = CommonUtils.getJsonString(webDashboardDataDTO);
				if(enableCTool <= 0){
		    		 if(enableCTool > 1) { 
		    			 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A ....oposite5...returning plain result .."); 
		    			 }                   
		    		 return opStr;
		    	 }
		    	 if(enableCTool > 1){
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A.......5.. before compression " + opStr); 
		    	 }
		    	 generateCompressedJSONObject(opStr);
		    	 String str = outObj.toString();
		    	 if(enableCTool > 1) {
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5B......5... after compression " + str); 
		    	 }
		    	 
		    	 return str;
			}

			if (updateReqParamDTO.getCompareBean() != null) { // in compare mode the panel data is taken from compare mode
				WebDashboardCompareDataRequestHandler webCompDataRequestHandlerObj = new WebDashboardCompareDataRequestHandler();
				webDashboardDataDTO = webCompDataRequestHandlerObj.getComparePanelData(updateReqParamDTO.getCompareBean(), updateReqParamDTO.getPanelNumber(), null);
			} else {
				WebDashboardDataReqHandlerForSelectedPanel webDashboardDTORequestHadlerObj = new WebDashboardDataReqHandlerForSelectedPanel();
				 webDashboardDataDTO = webDashboardDTORequestHadlerObj.getPanelDataFromLastSampleTime(updateReqParamDTO);
			}
			// The panel number is set on the error DTO so the client can tell which panel's
			// request failed with code 102.
			if (webDashboardDataDTO == null) {
				webDashboardDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardDataDTO.setPanelNumber(updateReqParamDTO.getPanelNumber());
				webDashboardDataDTO.setErrorCode(102);
				
				String opStr = CommonUtils.getJsonString(webDashboardDataDTO);
				if(enableCTool <= 0){
		    		 if(enableCTool > 1) { 
		    			 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A ....oposite5...returning plain result .."); 
		    			 }                   
		    		 return opStr;
		    	 }
		    	 if(enableCTool > 1){
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A.......5.. before compression " + opStr); 
		    	 }
		    	 generateCompressedJSONObject(opStr);
		    	 String str = outObj.toString();
		    	 if(enableCTool > 1) {
		    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5B......5... after compression " + str); 
		    	 }
		    	 return str;
			}
			/*
			 * This is to check that curr partition is not containing required alert for application as well as overall
			 * So we will split chart caption and use application name of partition.
			 */
			if(enableCTool > 1) {
				Log.debugLogAlways(className, "getFavPanelData", "", "", "isAlertGGVNotInCurPartition: " + webDashboardDataDTO.isAlertGGVNotInCurPartition());
			}
			// When the flag is set, graph names with an empty part before the first hyphen take
			// their prefix from the panel caption. For example, graph " - Throughput" splits into
			// " " and " Throughput". With caption "AppX-Main" it becomes "AppX- Throughput".
			if(webDashboardDataDTO.isAlertGGVNotInCurPartition()) {
				for(PanelGraphDataDTO pgDTO : webDashboardDataDTO.getPanelGraphs()) {
					
					String grArr[] = pgDTO.getGraphName().split("-");
					// Names with a non-blank first part are left unchanged. Only the text after
					// the first hyphen is kept, so any further hyphenated parts are dropped.
					if(grArr[0].trim().equals("")) {
						pgDTO.setGraphName(webDashboardDataDTO.getPanelCaption().split("-")[0] + "-" + grArr[1]);
					}
				}
			}

			// The final serialization happens after any renaming, so the renamed graph names are
			// what the client receives.
			String opStr = CommonUtils.getJsonString(webDashboardDataDTO);
			if(enableCTool <= 0){
	    		 if(enableCTool > 1) { 
	    			 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A ....oposite5...returning plain result .."); 
	    			 }                   
	    		 return opStr;
	    	 }
	    	 if(enableCTool > 1){
	    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A.......5.. before compression " + opStr); 
	    	 }
	    	 generateCompressedJSONObject(opStr);
	    	 String str = outObj.toString();
	    	 if(enableCTool > 1) {
	    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5B......5... after compression " + str); 
	    	 }
	    	 
	    	 return str;
		} catch (Exception ex) {
			// An exception becomes error code 103 and keeps the requested panel number.
			Log.stackTraceLog(className, "getFavPanelData", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardPanelIDataDTO();
			webDashboardDataDTO.setPanelNumber(updateReqParamDTO.getPanelNumber());
			webDashboardDataDTO.setErrorCode(103);
			String opStr = CommonUtils.getJsonString(webDashboardDataDTO);
			if(enableCTool <= 0){
	    		 if(enableCTool > 1) { 
	    			 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A ....oposite5...returning plain result .."); 
	    			 }                   
	    		 return opStr;
	    	 }
	    	 if(enableCTool > 1){
	    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5A.......5.. before compression " + opStr); 
	    	 }
	    	 generateCompressedJSONObject(opStr);
	    	 String str = outObj.toString();
	    	 if(enableCTool > 1) {
	    		 Log.debugLogAlways(className, "getFavPanelData", "", "", "ONS5B......5... after compression " + str); 
	    	 }
	    	 
	    	 return str;
		}
	}

	/**
	 * Builds a compact form of a JSON object string: the engine compresses the parsed tree, and
	 * the result is stored in outObj as "header" (the engine's minifiedKeySet) plus "d" (the
	 * compressed body). Nothing is returned; callers read outObj afterwards.
	 */
	void generateCompressedJSONObject(String opStr){
    	try{
    		// The cast requires a top-level JSON object. An array or primitive throws into the
    		// catch, where the failure is only logged.
    		inObj = (JsonObject)parseObj.parse(opStr);
    		
    		outObj = new JsonObject();
    		
    		// A fresh key map for every payload keeps key mappings from an earlier response out of
    		// this one.
    		encryptingEngine.keyMap = new HashMap<>();
    		
    		JsonObject compressedOut = encryptingEngine.compress(inObj);
    		// The header is added after compress runs, so it carries the key set that this
    		// compression produced.
    		outObj.add("header", encryptingEngine.minifiedKeySet);
    		outObj.add("d", compressedOut);
    	} catch(Exception ex) {
    		Log.stackTraceLog(className, "generateCompressedJSONObject", "", "", "Exception - ", ex);
    	}
    }
	
	/**
	 * POST endpoint for incremental updates. The body may carry a list of per-panel update
	 * requests, and in multi-DC mode some error codes trigger a recomputation of derived samples.
	 */
	@POST
	@Compress
	@Path("/newDataPacket")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO getNewDataPacketsForWebDashboard(WebUpdateReqParamDTO updateReqParamDTO) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 1) {
				Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Method Called. Getting Request For Web Dashboard.");
			}

			if (updateReqParamDTO == null) {
				Log.errorLog(className, "getNewDataPacketsForWebDashboard", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(updateReqParamDTO);
			// The list check only changes what is logged: multi-panel requests log through
			// logUpdateReqParams, and single requests log the bean itself.
			if (updateReqParamDTO.getUpdateReqParamList() != null && updateReqParamDTO.getUpdateReqParamList().size() != 0) {
				if (ModuleDebugLevel.webDashboardLogs > 2) {
					Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Mutiple Panels Query Parameters = " + updateReqParamDTO.logUpdateReqParams());
				}
			} else {
				if (ModuleDebugLevel.webDashboardLogs > 2) {
					Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Query Parameters = " + updateReqParamDTO);
				}
			}

			WebDashboardDataRequestHandler webUpdateReqHandlerObj = new WebDashboardDataRequestHandler();
			// A null result is reported as code 102 before the multi-DC step below is considered.
			webDashboardDataDTO = webUpdateReqHandlerObj.getDataPacketsFromLastSampleTime(updateReqParamDTO);
			if (webDashboardDataDTO == null) {
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				return webDashboardDataDTO;
			}

			boolean isMultiDc = updateReqParamDTO.isMultiDc();
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;

			if (ModuleDebugLevel.webDashboardLogs > 1) {
				Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "isMultiDc " + isMultiDc);
			}

			if (ModuleDebugLevel.webDashboardLogs > 1) {
				Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Error Code is " + webDashboardDataDTO.getErrorCode());
			}

			// Only in multi-DC mode, and only when the handler returned code 110 or 107, is the
			// DTO replaced by the result of updateDerivedSampleValueForMultiDc. Any other code is
			// returned as is.
			if (isMultiDc && (webDashboardDataDTO.getErrorCode() == 110 || webDashboardDataDTO.getErrorCode() == 107)) {
				Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Found Error Code to be either 110 or 107 ");
				webDashboardDataDTO = WebDashboardDataRequestHandler.updateDerivedSampleValueForMultiDc(webDashboardDataDTO, webDashboard, updateReqParamDTO);

				if (ModuleDebugLevel.webDashboardLogs > 2) {
					Log.debugLogAlways(className, "getNewDataPacketsForWebDashboard", "", "", "Updated webDashboardDataDTO" + webDashboardDataDTO);
				}
			}
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getNewDataPacketsForWebDashboard", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * Rebuilds a panel after its chart settings change. The request body is the widget JSON, and
	 * the compared flag picks the compare handler or the normal one.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes("application/json")
	@Path("/convertChart")
	public WebDashboardDataDTO getDataForSelectedPanel(@BeanParam WebDashboardPanelParams webDashboardParamDTO, String widgjet) {
		WebDashboardDataDTO webDashboardDataDTO = null;

		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getDataForSelectedPanel", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");
			}

			if (webDashboardParamDTO == null) {
				Log.errorLog(className, "getDataForSelectedPanel", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(webDashboardParamDTO);
			DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
			DashboardWidget dashboardW = null;
			// A null body leaves the widget null, and that null is passed on to the handlers. A
			// malformed body makes Gson throw, which ends in code 103.
			if(widgjet != null){
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				dashboardW = gson.fromJson(widgjet, DashboardWidget.class);
			}

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getDataForSelectedPanel", "", "", "Query Parameters = " + webDashboardParamDTO);
			}

			// In compare mode the chart-type change goes through the compare handler, so the
			// compared series stay in the rebuilt panel.
			if (webDashboardParamDTO.isCompared()) {
				WebDashboardCompareDataRequestHandler webDataRequestHandlerObj = new WebDashboardCompareDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.updateChatTypeForCompare(webDashboardParamDTO, dashboardW);

			} else {
				WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.getDTOForSelectedPanel(webDashboardParamDTO, dashboardW);
			}

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "getDataForSelectedPanel", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);
			}

			// A null handler result becomes code 102 and skips the audit entry.
			if (webDashboardDataDTO == null) {
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				return webDashboardDataDTO;
			}
			
			// The audit text counts widgets from one, so selectedPanelNum "2" is logged as widget
			// 3. A non-numeric value throws into the catch and the response becomes code 103.
			int panelNumber = Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum()) + 1;
			CavAuditLogger.log(3, webDashboardParamDTO.getUserName(), webDashboardParamDTO.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Widget Settings"), ActivityName.CHANGE_WIDGET_SETTINGS.getActivityName(), "Widget setting for widget " + panelNumber + " is updated successfully");
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getDataForSelectedPanel", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * Returns zoomed data for one panel, using the same compare-or-normal choice as convertChart.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/zoomChart")
	public WebDashboardDataDTO getDataForZoomPanel(@BeanParam WebDashboardPanelParams webDashboardParamDTO, String widjet) {
		WebDashboardDataDTO webDashboardDataDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getDataForZoomPanel", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");
			}

			if (webDashboardParamDTO == null) {
				Log.errorLog(className, "getDataForZoomPanel", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}
			updateTestRun(webDashboardParamDTO);
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getDataForZoomPanel", "", "", "Query Parameters = " + webDashboardParamDTO);
			}

			DashboardWidget dashboardW = null;
			// A null body leaves the widget null for the handlers. Unlike convertChart, this
			// endpoint declares no @Consumes, so the body is not limited to JSON.
			if(widjet != null){
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				dashboardW = gson.fromJson(widjet, DashboardWidget.class);
			}

			// The compared flag picks getZoomDataForCompare, which is always logged. Otherwise
			// getZoomDataForSelectedPanel is used.
			if (webDashboardParamDTO.isCompared()) {
				Log.debugLogAlways(className, "getDataForZoomPanel", "", "", "zoom in compare mode");
				WebDashboardCompareDataRequestHandler webDataRequestHandlerObj = new WebDashboardCompareDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.getZoomDataForCompare(webDashboardParamDTO, dashboardW);
			} else {
				WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
				webDashboardDataDTO = webDataRequestHandlerObj.getZoomDataForSelectedPanel(webDashboardParamDTO, dashboardW);
			}

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "getDataForZoomPanel", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);
			}

			// A non-null result is returned as is. A null result becomes code 102.
			if (webDashboardDataDTO != null) {
				return webDashboardDataDTO;
			}
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(102);
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getDataForZoomPanel", "", "", "Exception - ", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * Returns the raw data behind a panel's graphs and records a "show graph data" audit entry on
	 * success.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/showGraphData")
	public ShowGraphDataDTO getGraphDataOfPanel( @BeanParam WebDashboardPanelParams webDashboardTRDParams) {
		ShowGraphDataDTO showGraphDataDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getGraphDataOfPanel", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");
			}

			if (webDashboardTRDParams == null) {
				Log.errorLog(className, "getGraphDataOfPanel", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				showGraphDataDTO = new ShowGraphDataDTO();
				showGraphDataDTO.setErrorCode(111);
				return showGraphDataDTO;
			}
			updateTestRun(webDashboardTRDParams);
			// Read before the handler call so they are at hand for the audit entry at the end.
			String userName = webDashboardTRDParams.getUserName();
			String productKey = webDashboardTRDParams.getProductKey();
			String panelNumber = webDashboardTRDParams.getSelectedPanelNum();
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getGraphDataOfPanel", "", "", "Query Parameters = " + webDashboardTRDParams);
			}

			// The handler receives a null data array and builds the table itself.
			String[][] data = null;
			GenerateShowGraphDataHandler genShowGraphRequestHadlerObj = new GenerateShowGraphDataHandler();
			showGraphDataDTO = genShowGraphRequestHadlerObj.getShowGraphDataForPanel(webDashboardTRDParams, data);

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "getGraphDataOfPanel", "", "", "showGraphDataDTO = " + showGraphDataDTO);
			}

			if (showGraphDataDTO == null) {
				showGraphDataDTO = new ShowGraphDataDTO();
				showGraphDataDTO.setErrorCode(102);
				return showGraphDataDTO;
			}
			// Converts the zero-based selected panel to the one-based number shown in the audit
			// entry: "0" is logged as widget 1.
			int panelNum = Integer.parseInt(panelNumber) + 1;
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Show Graph Data"), ActivityName.SHOW_GRAPH_DATA.getActivityName(), "Show graph data for widget " + panelNum + " is applied successfully");
			return showGraphDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getGraphDataOfPanel", "", "", "Exception - ", ex);
			showGraphDataDTO = new ShowGraphDataDTO();
			showGraphDataDTO.setErrorCode(103);
			return showGraphDataDTO;
		}
	}

	/**
	 * Stores a text widget's content for one panel of a client session and answers {"success":
	 * true|false} with the handler's outcome. An exception also gives success false.
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/saveTextWidgetInfo")
	public String saveTextWidgetInfo(String widgetData, @QueryParam("client_connection_key") String client_connection_key,
			@QueryParam("panelNumber") String panelNumber) {
		JsonObject jsonObj = new JsonObject();
		try {
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "saveTextWidgetInfo", "", "", "Method called with panel number = " + panelNumber + " ,data = " + widgetData);
			}

			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			if (webDataRequestHandlerObj.saveTextWidgetInfo(widgetData, client_connection_key, panelNumber)) {
				jsonObj.addProperty("success", true);
			} else {
				jsonObj.addProperty("success", false);
			}
			return jsonObj.toString();

		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddModifyLay", "", "", "Exception - ", ex);
			jsonObj.addProperty("success", false);
			return jsonObj.toString();
		}
	}

	/**
	 * Works out the panel number that a newly added widget takes in the client's favorite and
	 * answers {"panelNumber": n}. An exception returns null instead of a JSON object.
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/panelNumberForNewWidgetAdded")
	public String getPanelNumberForNewAddedWidget(String widgetData, @QueryParam("client_connection_key") String client_connection_key) {

		try {

			JsonObject jObj = new JsonObject();
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getPanelNumberForNewAddedWidget", "", "", "Method called");
			}

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			// The body is mapped onto WidgetDataUpdate. Malformed JSON throws, and the response
			// becomes null.
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			int panelNo = webDataRequestHandlerObj.gettingPanelNumberFromFavorite(widgetDataObj, client_connection_key);
			jObj.addProperty("panelNumber", panelNo);
			return jObj.toString();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddedWidget", "", "", "Exception - ", ex);
			return null;
		}
	}
	/**
	 * @param widgetData
	 * @param client_connection_key
	 * @return
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/panelNumberForModifyLayout")
	public String getPanelNumberForNewAddModifyLay(String widgetData, @QueryParam("client_connection_key") String client_connection_key) {

		// Same steps as panelNumberForNewWidgetAdded: gettingPanelNumberFromFavorite runs on the
		// parsed widget data, and the result is wrapped as {"panelNumber": n}.
		try {

			JsonObject jObj = new JsonObject();
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getPanelNumberForNewAddModifyLay", "", "", "Method called");
			}

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			int panelNo = webDataRequestHandlerObj.gettingPanelNumberFromFavorite(widgetDataObj, client_connection_key);
			jObj.addProperty("panelNumber", panelNo);
			return jObj.toString();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddModifyLay", "", "", "Exception - ", ex);
			return null;
		}
	}

	/**
	 * Returns the handler's boolean for blanking the panels of the client's favorite in design
	 * mode. An exception gives false.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/blankPanelsInDesignMode")
	public boolean blankPanelsInDesignMode(@QueryParam("client_connection_key") String client_connection_key) {
		try {
			Log.debugLogAlways(className, "blankPanelsInDesignMode", "", "", "Method called");
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();

			return webDataRequestHandlerObj.blankPanelsInDesignMode(client_connection_key);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "blankPanelsInDesignMode", "", "", "Exception - ", ex);
			return false;
		}
	}

	/**
	 * Gets the panel numbers for a new layout from the favorite and copies the request's row
	 * height into the returned layout info. Any failure, including a null result from the handler,
	 * ends in the catch and returns null.
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/panelNumsForNewLayout")
	public WebDashboardDataDTO getPanelNumsForNewLayout(@QueryParam("client_connection_key") String client_connection_key,
			@QueryParam("testRun") String testRun, String widgetData) {

		try {
			JsonObject jObj = new JsonObject();
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getPanelNumsForNewLayout", "", "", "Method called");
			}
			// Read from the raw query for the audit entry. The updateWidgetPerPanel value read
			// here is not passed to the handler.
			String userName = context.getQueryParameters().getFirst("userName");
			String productKey = context.getQueryParameters().getFirst("productKey");
			String modifyLayForWidget = context.getQueryParameters().getFirst("updateWidgetPerPanel");

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			webDashboardDataDTO = webDataRequestHandlerObj.gettingPanelNumsFromFav(widgetDataObj, client_connection_key, testRun);
			// Runs after the handler so the row height sent by the client overrides whatever the
			// favorite held.
			webDashboardDataDTO.getLayoutInfo().setRowHeight(widgetDataObj.getRowHeight());
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Add New Layout"), ActivityName.ADD_NEW_LAYOUT.getActivityName(), "Add new layout sucessfully for the test run number = " + testRun );
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddedWidget", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	
	/**
	 * Method for deleting and updating favorite panels.
	 * 
	 * @param webDashboardPanelParams
	 * @return status of the operation
	 */
	@GET
	@Path("/deleteAndUpdateWidgetPanel")
	@Produces(MediaType.APPLICATION_JSON)
	@Compress
	public ServiceStatusDTO deleteAndUpdateWidgetPanel(@BeanParam WebDashboardPanelParams webDashboardPanelParams) {
		// Created before the try so the handler can fill it, and so the catch can still return it
		// with status 156.
		ServiceStatusDTO serviceStatusDTO = new ServiceStatusDTO();
		try {
			// A null bean passes through the helper unchanged, and the handler then decides what
			// that means.
			updateTestRun(webDashboardPanelParams);
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "deleteAndUpdateWidgetPanel", "", "", "Method called. Parameters = " + webDashboardPanelParams);
			}
			WebDashboardClientOperationsHandler WDCOHandlerObj = new WebDashboardClientOperationsHandler();
			WDCOHandlerObj.deleteAndUpdateFavoritePanels(webDashboardPanelParams, serviceStatusDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "deleteAndUpdateWidgetPanel", "", "", "Exception - ", e);
			serviceStatusDTO.setStatusCode(156);
		}
		return serviceStatusDTO;
	}

	/**
	 * Applies the widget data to the favorite when switching from design to monitor view. It
	 * returns true once the handler call completes without throwing, and false otherwise.
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/updateLayoutInfoDesignToMonitorView")
	public boolean updateLayoutInfoDesignToMonitorView(@QueryParam("client_connection_key") String client_connection_key,
			@QueryParam("testRun") String testRun, String widgetData) {

		try {

			Log.debugLogAlways(className, "updateLayoutInfoDesignToMonitorView", "", "", "Method called");
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			// This call is what makes the change. The WebDashboard and DTO locals created just
			// before it play no part in the result.
			webDataRequestHandlerObj.updateWidgetObjInFavorite(widgetDataObj, client_connection_key, testRun);

			return true;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "updateLayoutInfoDesignToMonitorView", "", "", "Exception - ", ex);
			return false;
		}
	}

	/**
	 * Returns the single-sign-on enable setting read through Config, with "0" as its default. On
	 * an exception the stack trace is printed and an empty string is returned.
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/getMachineDetailsForCopyLink")
	public String getMachineDetailsForCopyLink() {
		String returnJson = "";
		try {

			returnJson = Config.getIntValue("netstorm.execution.sso.isEnabled", "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnJson;

	}
	
	/**
	 * Method for getting WebDashboard Configuration information 
	 */
	@GET
	@Compress
	@Produces("application/json")
	@Path("/getConfigurationSettings")
	public WDConfigurationDTO getConfigurationSettings(@BeanParam WebDashboardPanelParams webDashboardPanelParams) {
		// Returns the dashboard configuration for a client, with its Configuration permission
		// resolved from the access control list for the requesting user.
		WDConfigurationDTO webDashboardConfigDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getConfigurationSettings", "", "", "Method Called.");
			}

			// A null bean or an unknown client key both give a fresh DTO with code 111. An
			// exception gives a fresh DTO with no error code set.
			if (webDashboardPanelParams == null) {
				Log.errorLog(className, "getConfigurationSettings", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
				webDashboardConfigDTO = new WDConfigurationDTO();
				webDashboardConfigDTO.setErrorCode(111);
				return webDashboardConfigDTO;
			}
			updateTestRun(webDashboardPanelParams);
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			WebDashboardConfig webDashboardConfig =  webDashboard.getWebDashboardConfig();

			WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
					.getDashboardClient(webDashboardPanelParams.getClient_connection_key());
			if (dashboardClient == null) {
				Log.errorLog(className, "getConfigurationSettings", "", "", "webdashboard client object is null.");
				webDashboardConfigDTO = new WDConfigurationDTO();
				webDashboardConfigDTO.setErrorCode(111);
				return webDashboardConfigDTO;
			}

			// Settings saved on the client session take precedence. Otherwise the server-wide
			// configuration object is used.
			if (dashboardClient.getwDConfigurationDTO() != null) {
				webDashboardConfigDTO = dashboardClient.getwDConfigurationDTO();

			} else {
				webDashboardConfigDTO = webDashboardConfig.getConfigurationObject();
			}
			AccessControlList aclObject = DashboardServerStartup.accessControlList;

			// Without an access control list the permission keeps whatever value the chosen DTO
			// already had.
			if (aclObject != null) {
				Log.debugLogAlways(className, "getConfigurationSettings", "", "", "aclObject is null.");
				AccessPrivileges accesObject = aclObject.getAccessPrivilegesForUser(webDashboardPanelParams.getUserName());
				if (accesObject == null) {
					// A user with no entry gets a new AccessPrivileges object, which is stored in
					// the list, so later calls find it.
					Log.debugLogAlways(className, "getConfigurationSettings", "", "", "previleges is null so creating new privileges for this user with userName = " + webDashboardPanelParams.getUserName());
					accesObject = new AccessPrivileges(webDashboardPanelParams.getUserName());
					aclObject.putAccessPrivilagesInMap(webDashboardPanelParams.getUserName(), accesObject);
				}
				// Privileges are looked up for the "WebDashboard" module and its "Configuration"
				// feature.
				HashMap accesPrivileges = accesObject.getPrivileges("WebDashboard", "Configuration");

				// if accessPrivilages is empty it means user is new or
				// first time configuration is executed .
				// default permission is set to 0.
				if ((accesPrivileges == null) || (accesPrivileges.isEmpty())) {
					Log.debugLogAlways(className, "getConfigurationSettings", "", "", "accesPrivileges is empty");
					webDashboardConfigDTO.setPermisson(0);
				} else if (accesPrivileges.get("All") != null) {
					Log.debugLogAlways(className, "getConfigurationSettings", "", "", "going to set accesPrivileges to setting window");
					// The stored value must be an Integer, or the cast throws into the catch.
					webDashboardConfigDTO.setPermisson((Integer) accesPrivileges.get("All"));
				}
			}
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getConfigurationSettings", "", "", "webDashboardConfigDTO = " + webDashboardConfigDTO.toString());
			}

			return webDashboardConfigDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getConfigurationSettings", "", "", "Exception - ", ex);
			webDashboardConfigDTO = new WDConfigurationDTO();
			return webDashboardConfigDTO;
		}
	}

	/**
	 * Putting the values of Configuration Setting into a config file.
	 * 
	 * @param configurationSettings
	 *            in request
	 * @return JsonObject
	 */
	@POST
	@Compress
	@Produces("application/json")
	@Path("/updateConfigurationSettings")
	public String setValuesIntoConfigFile(String configurationSettings, @BeanParam @QueryParam("client_connection_key")String client_connection_key, @QueryParam("userName")String userName, @QueryParam("productKey")String productKey) {
		// Applies new configuration settings sent as JSON. It may persist them to the config file
		// and shared config, and it always applies them to the client session and to the in-memory
		// values, answering a JSON status object.
		try {
			JsonObject statusObj = new JsonObject();
			// A null body and a body that Gson maps to null both give the same "ERROR" status
			// without touching any state.
			if (configurationSettings == null) {
				statusObj.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				return statusObj.toString();
			}
			if (ModuleDebugLevel.webDashboardLogs > 0) {

				Log.debugLogAlways(className, "setValuesIntoConfigFile", "", "", "configurationSettings = " + configurationSettings);
			}

			boolean saveAndUpdateConfigFile = false;
			CommonUtils comUtilsObj = new CommonUtils();
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;

			WDConfigurationDTO webDashboardConfigDTO = new Gson().fromJson(configurationSettings, WDConfigurationDTO.class);

			
			if(webDashboardConfigDTO == null){
				statusObj.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				return statusObj.toString();
			}
			
			WebDashboardConfig webDashboardConfig = DashboardServerStartup.webDashboard.getWebDashboardConfig();
			// Only with saveSettings set are the settings written to the file and installed as the
			// server-wide configuration. The status field reports whether that write succeeded.
			if (webDashboardConfigDTO.isSaveSettings()) {
				saveAndUpdateConfigFile = comUtilsObj.writeValueInConfigFile(webDashboardConfigDTO);
				webDashboardConfig.setWebDashboardConfigDTO(webDashboardConfigDTO);
			}
			
				// The client lookup comes after the file write. An unknown key therefore returns
				// an "Error" status even though saved settings were already persisted.
				WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
				if(webDashboardClient == null){
				 statusObj.addProperty("Error", "webdashboard client is null.");
				 return statusObj.toString();
				}
				
				 comUtilsObj.updateValuesInMemory(webDashboardConfigDTO);
				 // The client keeps its own copy of the settings, which getConfigurationSettings
				 // prefers over the server-wide object.
				 webDashboardClient.setwDConfigurationDTO(webDashboardConfigDTO); // set value in memory
				 // The query timeout is set on the class-level RunJavaQueryForDDR field, so the
				 // last client to save settings sets it for every query.
				 RunJavaQueryForDDR.queryTimeOut = webDashboardClient.getwDConfigurationDTO().getQueryTimeout();
				
				 
			// false here means either that saving was not requested or that the file write failed.
			statusObj.addProperty("saveAndUpdateConfigFile", saveAndUpdateConfigFile);
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Dashboard Setting"), ActivityName.DASHBOARD_SETTING.getActivityName(), "Configurations saved");
			return statusObj.toString();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setValuesIntoConfigFile", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	/**
	 * Method for pause and resume test run
	 */

	@GET
	@Path("/pauseResumeTest")
	@Produces(MediaType.APPLICATION_JSON)
	public String toPauseAndResumeTest(@BeanParam WebDashboardPanelParams paramsDTO) {
		// Pauses or resumes the test run, as paramsDTO.isPause() says, and wraps the command's
		// response as {"data": ...}. An exception returns an empty string.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "toPauseAndResumeTest", "", "", "Method called. Parameters = " + paramsDTO);
			}
			updateTestRun(paramsDTO);

			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			String responseFromCommand = webDataRequestHandlerObj.makeTestRunPauseAndResume(paramsDTO);
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "toPauseAndResumeTest", "", "", "Response of command is = " + responseFromCommand);
			}

			JsonObject jsn = new JsonObject();
			jsn.addProperty("data", responseFromCommand);
			// Both branches log the same activity name and differ only in the message text.
			if (paramsDTO.isPause()) {
				CavAuditLogger.log(3, paramsDTO.getUserName(), paramsDTO.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Test Pause/Resume"), ActivityName.TESTRUN_PAUSE.getActivityName(), "Test run paused.");
			} else {
				CavAuditLogger.log(3, paramsDTO.getUserName(), paramsDTO.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Test Pause/Resume"), ActivityName.TESTRUN_PAUSE.getActivityName(), "Test run resumed.");
			}
			return jsn.toString();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "toPauseAndResumeTest", "", "", "Exception - ", ex);
			return "";
		}
	}
	

	/**
	 * Answers a plain GET on the resource's base path with a fixed HTML notice.
	 */
	@GET
	@Produces(MediaType.TEXT_HTML)
	public String Error() {
		return "<h1>Dorrerio Web Dashboard. </h1><br><p>Unidentified Resource. Please check your resource URL. </p>";
	}
	
	/**
	 * Method for get Min Max Limit For BaseLine Graph
	 * 
	 * @param paramsDTO
	 * @return minMaxLimitForBaseLineGraph
	 */

	@GET
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getMinMaxLimitForBaseLineGraph")
	public String minMaxLimitForBaseLineGraphCorrelatedGraphType(@BeanParam WebDashboardPanelParams paramsDTO) {
		// Starts as an empty string, so a failure returns "" instead of null.
		String chartTypeName = new String();

		try {
			updateTestRun(paramsDTO);
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "minMaxLimitForBaseLineGraphCorrelatedGraphType", "", "", "Method Called.");
			}

			// The chart type must parse as an integer, since it selects the generator. A null bean
			// or a non-numeric chart type throws into the catch.
			chartTypeName = new MultiSeriesChartGenerator(Integer.parseInt(paramsDTO.getChartType())).getMinMaxBucketLimitOfBaseline(paramsDTO);
			return chartTypeName;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "minMaxLimitForBaseLineGraphCorrelatedGraphType", "", "", "Exception - ", ex);
			return chartTypeName;
		}
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/getCmpTrendData")
	public WebDashboardDataDTO getCmpTrendData(CompareDataInfoParam compareDataInfoParamDTO, @QueryParam("productKey")String productKey){
		// Builds compare trend data for the current test run of the client named in the body, then
		// records a "compare applied" audit entry.
		WebDashboardDataDTO webDashboardDataDTO = null;
		try{
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getCmpTrendData", "", "", "Method Called.");
			}

			// A null body gives an empty DTO with no error code, unlike the 111 used elsewhere. An
			// exception likewise gives an empty DTO.
			if (compareDataInfoParamDTO == null) {
				Log.debugLogAlways(className, "getCmpTrendData", "", "", "CompareDataInfoParam is null");
				webDashboardDataDTO = new WebDashboardDataDTO();
				return webDashboardDataDTO;
			}
			WebDashboardCompareData webDashboardCompareDataObj = new WebDashboardCompareData();
			// The client key and the current test run both come from the body, not from query
			// parameters.
			webDashboardDataDTO = webDashboardCompareDataObj.createCompareTrendAnalysisData(compareDataInfoParamDTO, compareDataInfoParamDTO.getClient_connection_key(), compareDataInfoParamDTO.getCurTestRun());
			CavAuditLogger.log(3, compareDataInfoParamDTO.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Compare"), ActivityName.COMPARE_APPLY.getActivityName(), "Compare operation is enabled successfully");
			return webDashboardDataDTO;
		}catch(Exception ex){
			Log.stackTraceLog(className, "", "", "", "Exception in creating compare data", ex);
			webDashboardDataDTO = new WebDashboardDataDTO();
			return webDashboardDataDTO;
		}
	}

	@POST
	@Path("/updateFavBlankWidget")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO getPanelNumberForNewAddedBlankWidget(@BeanParam WebDashboardPanelParams paramsDTO, String widgetData) {

		// Updates the favorite after blank panels are added and returns the rebuilt dashboard DTO.
		// A null bean passes through updateTestRun, fails at getUserName, and returns an empty DTO
		// from the catch.
		try {

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getPanelNumberForNewAddedBlankWidget", "", "", "Method called");
			}
			updateTestRun(paramsDTO);
			String userName = paramsDTO.getUserName();
			String productKey =paramsDTO.getProductKey();
			// Taken after the session fallback, so the audit entry shows the test run actually
			// used.
			String testRun = paramsDTO.getTestRun();
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			WebDashboardDataDTO webDashboardDataDTO = webDataRequestHandlerObj.gettingFavAfterAddingBlankPanels(paramsDTO, widgetData);
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Modify Layout"), ActivityName.LAYOUT_MODIFICATION.getActivityName(), "Modify layout update sucessfully for the test run number = " + testRun );
			return webDashboardDataDTO;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddedWidget", "", "", "Exception - ", ex);
			return new WebDashboardDataDTO();
		}
	}
	
	
	/**
	 * Updates the widget json in the favorite.
	 * @param widgetData
	 * @return
	 */

	@POST
	@Path("/updateWidgetInFavorite")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public boolean updateWidgetInFavorite( String widgetData) {

		// Applies the widget JSON to the client's favorite and returns the handler's boolean.
		// Malformed JSON or any other exception gives false.
		try {

			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "updateWidgetInFavorite", "", "", "Method called");
			}

			// Unlike the other widget endpoints, this one reads the connection key from the raw
			// query instead of a bound parameter.
			String client_connection_key= context.getQueryParameters().getFirst("client_connection_key");
			
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
		
			return webDataRequestHandlerObj.updateWidgetInFavorite(widgetDataObj,client_connection_key);

		} catch (Exception ex) {
			Log.stackTraceLog(className, "updateWidgetInFavorite", "", "", "Exception - ", ex);
			return false;
		}
		
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Compress
	@Path("/panelInformationToUpdateWidget")
	public String getPanelInformationToUpdatedWidget(String widgetData, @QueryParam("client_connection_key") String client_connection_key) {

		// Updates a panel's stored information for a changed widget and answers
		// {"isWidgetUpdated": true|false}. An exception returns null.
		try {

			JsonObject jObj = new JsonObject();
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				Log.debugLogAlways(className, "getPanelInformationForUpdateImageWidget", "", "", "Method called");
			}

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			WidgetDataUpdate widgetDataObj = gson.fromJson(widgetData, WidgetDataUpdate.class);
			WebDashboardDataRequestHandler webDataRequestHandlerObj = new WebDashboardDataRequestHandler();
			boolean isUpdatedWidget = webDataRequestHandlerObj.updatePanelInformationForWidget(widgetDataObj, client_connection_key);
			jObj.addProperty("isWidgetUpdated", isUpdatedWidget);
			return jObj.toString();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getPanelNumberForNewAddModifyLay", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	
	/**
	 * Sets the primary test run on a client session. The three updateTestRun helper overloads
	 * above use this value whenever a request carries no positive test run.
	 */
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Compress
	@Path("/updateClientTestRun")
	public String updateTestRun(@QueryParam("client_connection_key") String client_connection_key, @QueryParam("testRun") String testRun) {
		try {
			// Each failure is reported as a plain-text message, not as an HTTP error status.
			if (client_connection_key == null || client_connection_key.isEmpty()) {
				return "ERROR: client connection key is invalid. key = " + client_connection_key;
			}
			
			if (testRun == null || testRun.isEmpty()) {
				return "ERROR: testRun is invalid. testRun = " + testRun;
			}
			
			WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
			if (dashboardClient != null) {
				// A non-numeric testRun throws here, and the catch answers "ERROR: " followed by
				// the exception message.
				dashboardClient.setPrimaryTestRun(Integer.parseInt(testRun));
				return "Successfully updated testrun " + testRun;
			} else {
				// An unknown key leaves every session unchanged and says so in the response text.
				return "connection key is invalid. key = " + client_connection_key;
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
			return "ERROR: " + ex.getMessage();
		}
	}
	
	/**
	 * Answers the test run a client should start with, plus that run's start time as text and as
	 * milliseconds.
	 */
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getDefaultTestRun")
	public Map<String, String> getDefaultTestRun(@QueryParam("client_connection_key") String client_connection_key) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			int testRun = -1;
			// The session's primary test run wins when it is positive. Otherwise, and also when no
			// key is given, CommonUtils.getPrimaryTestRun supplies the value.
			if (client_connection_key != null && !client_connection_key.isEmpty()) {
				WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
				if (dashboardClient != null) {
					testRun = dashboardClient.getPrimaryTestRun();
				}
			
				if (testRun <= 0) {
					testRun = CommonUtils.getPrimaryTestRun();
				}
			} else {
				testRun = CommonUtils.getPrimaryTestRun();
			}

			map.put("testRun", "" + testRun);
			String testStartTime = Scenario.getTestRunStartTime(testRun);
			map.put("testStartTimeStr", testStartTime);
			// The start-time text is parsed with the pattern "MM/dd/yy HH:mm:ss": for example,
			// "03/15/21 10:00:00" becomes the epoch milliseconds of that local time.
			map.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", null) + "");
		} catch (Exception ex) {
			// On an exception the map is returned with whatever entries were already added,
			// possibly none.
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
		}
		
		return map;
	}
	
	/**
	 * Answers the start and end time of a test run, plus the favorite's graph time when the client
	 * has a favorite loaded.
	 */
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getTestRunInfo")
	public Map<String, String> getTestRunInfo(@QueryParam("testRun") String testRunStr, @QueryParam("client_connection_key")String clientConKey) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			Log.debugLogAlways(className, "getTestRunInfo", "", "", "Method Called. testRunStr = " + testRunStr);
			WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConKey);
			// A null or "-1" test run falls back to the client's primary test run. Without a
			// client the answer holds the original value and a null graphTime.
			if (testRunStr == null || testRunStr.trim().equals("-1")) {
				if (dashboardClient == null) {
					Log.errorLog(className, "getTestRunInfo", "", "", "Client not available for key = " + clientConKey);
					map.put("testRun", testRunStr);
					map.put("graphTime", null);
					return map;
				} else {
					testRunStr = dashboardClient.getPrimaryTestRun() + "";
				}
			}

			// A value such as "0" parses to 0 and stops here with a null graphTime. A non-numeric
			// value throws into the catch, which also sets graphTime to null.
			int testRun = Integer.parseInt(testRunStr);
			if (testRun <= 0) {
				map.put("testRun", testRunStr);
				map.put("graphTime", null);
				return map;
			}

			map.put("testRun", testRunStr);
			
			String testStartTime = Scenario.getTestRunStartTime(testRun);
			map.put("testStartTimeStr", testStartTime);
			map.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", null) + "");
			
			// The end time comes from CommonUtils as a timestamp and is also formatted with the
			// same pattern as the start time.
			long endTime = new CommonUtils().getTestRunEndTimeStamp(testRun);
			map.put("testEndTime", endTime + "");
			map.put("testEndTimeStr", ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null));
		
			// graphTime is added only when a client with a loaded favorite exists. Otherwise the
			// key is missing from the successful answer.
			if (dashboardClient != null && dashboardClient.getFavoriteJsonDTO() != null) {
    			map.put("graphTime", dashboardClient.getFavoriteJsonDTO().getGraphTime());
    		}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
			map.put("graphTime", null);
		}
		
		return map;
	}
}
