/*
 * Builds WebDashboardDataDTO responses for dashboard tree operations: opening or merging tree
 * nodes into widgets, dropping a node onto one widget, and derived or open-all-member requests.
 * The constructors pick the mode by setting one flag and store the connection key, test run and
 * panel. getWebdashboardDataDtoWrapper then loads the client's favorite, resolves time settings
 * into a TestRunDataType, and takes one of two paths. In one it builds PanelJsonInfo arrays, with
 * value or Top/Bottom filters, and splices them into the favorite's panel array. In the other it
 * fetches time-based test-run data and fills a single panel through
 * fillWebDashboardDataForSelectedPanel. The favorite from the client is changed through its
 * setters along the way, page info is recomputed last, and failures come back as error codes on
 * the returned DTO.
 */
package com.dorrerio.gui.server.webdashboard.tree.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapCountryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.GraphScaleDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.GeoMapDataProcessor;
import com.dorrerio.gui.server.webdashboard.main.MultiSeriesChartGenerator;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardAlertOverlayRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardConfig;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardPercentileDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardWidgetDataReqHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.FavoriteGraphDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.GeoMapDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.JsonFavKeywords;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.SlabInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.db.DBDataContainer;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.MergedNodeInfo;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Holds per-request state. The mode flags set by the constructor decide which branch
 * getWebdashboardDataDtoWrapper takes, and fields such as graphTime and objWebdashboardTreeBean
 * are rewritten while a request runs.
 */
public class WebTreeOperationsHandler {
	
	/**
	 * Passed as the class tag to every Log call in this class.
	 */
	private static String className = "WebTreeOperationsHandler";
	
	/**
	 * Request bean for the drop-node and derived modes. It stays null in tree-operation mode until
	 * the merge-into-widget branch of the wrapper creates one. Its nullness decides whether the
	 * wrapper reads the active panel and test run from it or from objTreeOperationDTO.
	 * fillWebDashboardDataForSelectedPanel reads chart type, leaf flag and multi-DC flag from it.
	 */
	private WebdashboardTreeBean objWebdashboardTreeBean = null;
	/**
	 * Set only by the TreeOperationDTO constructors, so it is null in drop-node and derived modes.
	 * The page-info step at the end of the wrapper tests it for null to tell the modes apart.
	 */
	private TreeOperationDTO objTreeOperationDTO = null;
	/**
	 * Key that looks up this caller's WebDashboardClient in the server's client registry. The
	 * wrapper and both open-merge panel builders repeat that lookup.
	 */
	private String client_connection_key = null;
	/**
	 * Graph-time key for the request. The wrapper first takes it from the favorite, then replaces
	 * it with the key from the active panel's TimeSettings. That second value is the one written
	 * back into the favorite or panel.
	 */
	private String graphTime = null;
	private int testRun = -1;
	/**
	 * Panel chosen by a drop-node or derived request. -1, the default and the value in
	 * tree-operation mode, means no panel, and the drop branch of the page-info step then leaves
	 * panel widgets untouched.
	 */
	private int selectedPanel = -1;
	private String selectedNode = null;
	/**
	 * Mode flags. Each constructor sets exactly one of these three to true, and the wrapper tests
	 * them in the order tree operation, drop node, derived.
	 */
	private boolean requestForDropNodeOnWidget = false;
	private boolean requestForTreeOperations = false;
	private boolean derivedRequestFlag = false;
	/**
	 * Filter keywords compared with String.equals, so the request text must match exactly,
	 * including case; only IN_BETWEEN is compared ignoring case. MIN to COUNT select the
	 * GraphStats figure, while TOP and BOTTOM switch the wrapper to ranking mode.
	 */
	private String MIN = "Min";
	private String MAX = "Max";
	private String AVG = "Avg";
	private String COUNT = "Count";
	private String TOP = "Top";
	private String BOTTOM = "Bottom";
	private String IN_BETWEEN = "In-between";
	/**
	 * True when the operation DTO carries related-metrics data. Its only effect here is the
	 * favorite name "_RelatedMetrics" instead of "_OpenMerge" when panels open in a new layout.
	 */
	private boolean isRelatedMetricsReq = false;
	/**
	 * Graph name lookup passed in by the TreeOperationDTO constructors and null for the bean
	 * constructors. The open-merge builders check it for null before using it for captions.
	 */
	private GraphNames graphNames = null;
	/**
	 * Set only by the three-argument constructor. When true, the wrapper uses the multi-DC
	 * variants of WebDashboardDataRequestHandler and empties the active panel when no panels could
	 * be built.
	 */
	private boolean isMultiDc = false;
	
	/**
	 * This constructor is for handling tree operations.
	 * @param objTreeOperationDTO
	 */
	public WebTreeOperationsHandler(TreeOperationDTO objTreeOperationDTO, GraphNames graphNames,boolean multiDc) {
		// Tree-operation mode: the wrapper turns the requested widget graph lists into
		// PanelJsonInfo objects and splices them into the client's favorite, instead of filling a
		// single panel.
		this.objTreeOperationDTO = objTreeOperationDTO;
		this.client_connection_key = objTreeOperationDTO.getClientConnectionKey();
		this.testRun = objTreeOperationDTO.getTestRun();
		this.requestForTreeOperations = true;
		// Only the presence of related-metrics data is recorded here; the DTO itself is kept in
		// objTreeOperationDTO.
		if(objTreeOperationDTO.getRelatedMetricsDTO()!= null){
			this.isRelatedMetricsReq = true;
		}
		this.graphNames = graphNames;
		this.isMultiDc = multiDc;
	}
	
	/**
	 * This constructor is for handling Drop Node On Widget Operation.
	 * @param objWebdashboardTreeBean
	 */
	public WebTreeOperationsHandler(WebdashboardTreeBean objWebdashboardTreeBean) {
		// Drop-node mode: the wrapper fetches data for the dropped graphs and fills only the
		// selected panel through fillWebDashboardDataForSelectedPanel.
		this.objWebdashboardTreeBean = objWebdashboardTreeBean;
		this.client_connection_key = objWebdashboardTreeBean.getClient_connection_key();
		// The test run arrives as text. Integer.parseInt throws NumberFormatException for a
		// non-numeric value, and this constructor does not catch it, so the caller receives the
		// exception.
		this.testRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun());
		this.selectedPanel = objWebdashboardTreeBean.getSelectedPanel();
		this.selectedNode = objWebdashboardTreeBean.getSelectedNode();
		this.requestForDropNodeOnWidget = true;
	}
	
	/**
	 * This constructor is for handling derived requests; the flag is always enabled.
	 * @param objWebdashboardTreeBean
	 * @param derivedRequestFlag
	 */
	public WebTreeOperationsHandler(WebdashboardTreeBean objWebdashboardTreeBean,boolean derivedRequestFlag) {
		// With only derivedRequestFlag set, the page-info step at the end of the wrapper takes
		// neither branch. objTreeOperationDTO is null and requestForDropNodeOnWidget is false, so
		// no page info is recomputed there for derived requests.
		this.objWebdashboardTreeBean = objWebdashboardTreeBean;
		this.client_connection_key = objWebdashboardTreeBean.getClient_connection_key();
		this.testRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun());
		this.selectedPanel = objWebdashboardTreeBean.getSelectedPanel();
		this.selectedNode = objWebdashboardTreeBean.getSelectedNode();
		this.derivedRequestFlag = true;
	}
	
	/**
	 * Same as the three-argument tree constructor, except that isMultiDc keeps its default false,
	 * so the single-DC handlers are used.
	 */
	public WebTreeOperationsHandler(TreeOperationDTO objTreeOperationDTO, GraphNames graphNames) {
		this.objTreeOperationDTO = objTreeOperationDTO;
		this.client_connection_key = objTreeOperationDTO.getClientConnectionKey();
		this.testRun = objTreeOperationDTO.getTestRun();
		this.requestForTreeOperations = true;
		if(objTreeOperationDTO.getRelatedMetricsDTO()!= null){
			this.isRelatedMetricsReq = true;
		}
		this.graphNames = graphNames;
	}
	
	/**
	 * Builds the web dashboard data for the given widget graph lists.
	 * @param widgetGraphList
	 * @param panelCaptionList
	 * @return
	 */
	public WebDashboardDataDTO getWebdashboardDataDto(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, ArrayList<String> panelCaptionList) {
		// Entry point without derived data or a node list. The wrapper reports failures through
		// error codes on the DTO, but an exception reaching this catch yields null, so callers
		// must also handle a null result.
		try {	
			return getWebdashboardDataDtoWrapper(widgetGraphList,null,null,panelCaptionList);
		} catch (Exception e) {
			Log.errorLog(className, "getWebdashboardDataDto", "", "", "Exception in Getting JSON object for selected panel.");
			Log.stackTraceLog(className, "getWebdashboardDataDto", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Builds the web dashboard data for tree operations, drop node on widget and derived requests.
	 * @param widgetGraphList
	 * @param derivedDataDTO
	 * @param commonNodeList
	 * @param panelCaptionList
	 * @return
	 */
	public WebDashboardDataDTO getWebdashboardDataDtoWrapper(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, DerivedDataDTO derivedDataDTO,ArrayList<CommonNodeInfo> commonNodeList, ArrayList<String> panelCaptionList) {
		// Created before the try so the catch block can still stamp error code 121 on it and
		// return it. Several branches replace this reference with a DTO returned by another
		// handler.
		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		try {
			if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "Method Called.");
			
			// All widget lists are flattened into one list, skipping null inner lists. This flat
			// list is the set of graphs whose data is fetched; for example, widgets [[A,B],[C]]
			// give [A,B,C].
			ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
			
			if (widgetGraphList != null && widgetGraphList.size() > 0)
				for (int i = 0; i < widgetGraphList.size(); i++) {
					ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = widgetGraphList.get(i);
					if (listGraphUniqueKeyDTO != null) {
						listGraphUniqueKeyDTOs.addAll(listGraphUniqueKeyDTO);
					}
				}
			
			// Checking whether Dashboard is enable or not.
			if (DashboardServerStartup.webDashboard == null) {
				Log.errorLog(className, "getWebdashboardDataDto", "", "", "Web Dashboard is Disabled by configuration. You can enable it by putting entry netstorm.dashboard.enableWebDashboard=1 in config.ini.");
				return JsonUtils.getWebDashboardDTOForTest();
			}
			
			// Getting Web Dashboard Client
			WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
			
			// Without a client for the key there is no favorite to work on, so the DTO goes back
			// carrying only the client-not-available code.
			if (webDashboardClient == null) {
				Log.errorLog(className, "getWebdashboardDataDto", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + client_connection_key);
				webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE); // Dashboard Client not found.
				return webDashboardDTO;
			}
			
			// panelJsonInfoArr is captured here, before any branch below installs a new panel
			// array on the favorite; the page-info step reads widget assignments from it. The
			// graphTime and viewBy read here are overwritten from TimeSettings a few steps later.
			FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
			PanelJsonInfo[] panelJsonInfoArr = favoriteJsonDTO.getPanelArr();
			graphTime = favoriteJsonDTO.getGraphTime();
			String viewBy = favoriteJsonDTO.getViewBy();
			
			int viewByInSec = -1;
			int activePanelNo = -1;
			int nTestRun = -1;
			// The active panel and test run come from whichever request object the constructor
			// stored. The bean holds the test run as text, hence the parse.
			if (objWebdashboardTreeBean != null) {
				activePanelNo = objWebdashboardTreeBean.getSelectedPanel();
				nTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun());
			} else {
				activePanelNo = objTreeOperationDTO.getActivePanelNo();
				nTestRun = objTreeOperationDTO.getTestRun();
			}
				
			CommonUtils commonutils=new CommonUtils();
			
			// Time settings are resolved for the active panel, so in widget-wise time mode a
			// request uses that panel's own graph time and view-by rather than the favorite's.
			TimeSettings timeSettings = commonutils.getTimeSettings(favoriteJsonDTO, activePanelNo + "", nTestRun);
            
			graphTime = timeSettings.getGraphTimeKey();
            // Concatenation turns a null view-by into the text "null". That text and "auto" both
            // map to -1 below, meaning no fixed view-by; any other value must parse as whole
            // seconds or the outer catch reports code 121.
            viewBy = timeSettings.getViewByInSec()+ "";
            
            if (viewBy == null || viewBy.equals("null")) {
                viewByInSec = -1;
            } else {
                if (viewBy.equalsIgnoreCase("auto")) {
                    viewByInSec = -1;
                } else {
                    viewByInSec = Integer.parseInt(viewBy);
                }
            }
            if(ModuleDebugLevel.webDashboardLogs>2)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "graphTime = " + graphTime +"  , viewBy = " + viewByInSec+" , objTreeOperationDTO = "+objTreeOperationDTO);
			
			// Variables required for Time Based Test Run Data.
			TestRunDataType testRunDataTypeObj = null;
			WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler();
			
			// A moving preset derives the test-run data type from the preset itself. Otherwise the
			// type is derived from the graph-time key through the client. Either way it carries
			// the view-by chosen above.
			if(webFavoriteRequestHandler.isMovingTestRunDataType(timeSettings.getPreset()))
				testRunDataTypeObj = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByPreset(graphTime,viewByInSec,timeSettings.getPreset());
			else
				testRunDataTypeObj = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByDataKey(webDashboardClient,graphTime,viewByInSec);
			// Resolution label. Below 60 seconds, including the -1 auto value, it is "Second".
			// Otherwise whole minutes go to rptUtilsBean.getStringFromMinutes: a view-by of 300
			// seconds gives 5, and 90 seconds gives 1 through integer division.
			String resString="Second";
            if(viewByInSec>=60){
            	int s = viewByInSec/60;
				resString=rptUtilsBean.getStringFromMinutes(s);
            }
            testRunDataTypeObj.setResolutionString(resString);
            	
			// In widget-wise time mode (graph time mode 1), a tree operation that merges several
			// graphs or a whole group switches the favorite to global time with the current
			// settings. It also adds every graph already in the favorite to the fetch list, so new
			// and existing widgets share one time range.
			if(favoriteJsonDTO.getGraphTimeMode()==1 && objTreeOperationDTO!=null){
				String[] arrGraphId = null;
				boolean isGroupId = false;
				// An empty graph id means none was given. Otherwise it is a comma-separated list,
				// and more than one id, such as "3,5", counts as a multi-graph request.
				if(!objTreeOperationDTO.getGraphId().equals("")){
					arrGraphId=rptUtilsBean.split(objTreeOperationDTO.getGraphId(), ",");
				}
				if(objTreeOperationDTO.getGroupId()!=-1){
					isGroupId=true;
				}
				
				if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "graphIdArr = . " + arrGraphId+"  ,  isGroupIdExist = " + isGroupId);
				// Requires either several graph ids, or no ids together with a group id. It also
				// requires either the "merge metrics" operation (trimmed, any case) or every
				// metadata entry marked show-together.
				if(((arrGraphId!=null && arrGraphId.length>1) || (arrGraphId==null && isGroupId)) && 
						 ((objTreeOperationDTO.getOperationType()!=null && objTreeOperationDTO.getOperationType().toLowerCase().trim().equals("merge metrics")) || isAllShowTogetherOnwidget(objTreeOperationDTO)) ){
					if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "activating global graph time setting while merge operation . ");
					favoriteJsonDTO.setGraphTimeMode((byte)0);
					favoriteJsonDTO.setGraphTime(graphTime);
					favoriteJsonDTO.setViewBy(viewByInSec + "");
					favoriteJsonDTO.setStrResolution(resString);
					favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
					favoriteJsonDTO.setPreset(timeSettings.getPreset());
					favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
					
					ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeys = new ArrayList<GraphUniqueKeyDTO>();
					WebFavoriteUtils favoriteUtils = new WebFavoriteUtils();
					
					// Graph keys for every panel of the favorite are collected using the test
					// run's graph names and appended after the requested ones.
					allGraphUniqueKeys = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, CommonUtils.getGraphNameObj(webDashboardClient, nTestRun));
					
					if(allGraphUniqueKeys!=null){
						listGraphUniqueKeyDTOs.addAll(allGraphUniqueKeys);
					}
				}
			}
			// A zoomed drop replaces the time range with the zoom window. Start and end are
			// epoch-millisecond text parsed to long; Long.parseLong throws on anything else, which
			// the outer catch turns into code 121.
			if (objWebdashboardTreeBean != null && requestForDropNodeOnWidget
					&& objWebdashboardTreeBean.isZoomed()) {
				String startTime = objWebdashboardTreeBean.getZoomStartTime();
				String endTime = objWebdashboardTreeBean.getZoomEndTime();
				long startValue = Long.parseLong(startTime);
				long endValue = Long.parseLong(endTime);
		
				long difference = endValue - startValue;
				// View-by is the test run's sample interval in seconds; for example, 10000 ms
				// gives 10. Windows of a day or more (86,400,000 ms) use one hour instead, so a
				// 25-hour zoom is viewed at 3600 seconds.
				viewByInSec = CommonUtils.getGraphNameObj(webDashboardClient, nTestRun).getInterval() / 1000;
				
				if (difference >= 1000 * 60 * 60 * 24) {
					viewByInSec = 60 * 60;
				}
				
				// A specified-time data type, with explicit start and end in milliseconds,
				// replaces the one built above.
				testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewByInSec, -1, startTime, endTime, false, false);
				testRunDataTypeObj.setStartTimeInMillis(startValue);
				testRunDataTypeObj.setEndTimeInMillis(endValue);
			}
			
			// Fetching Time Based Test Run Data.
			TimeBasedTestRunData timeBasedTestRunData = null;
			
			// Tree-operation mode builds panel descriptions first and fills data afterwards
			// through the favorite handlers. The other modes fetch time-based data directly in the
			// else branch.
			if(requestForTreeOperations) {
				
				FilterByValue filterByValue = objTreeOperationDTO.getFilterByValue();
				int activePannelNo=objTreeOperationDTO.getActivePanelNo();
				String operator = filterByValue.getFilterOperator();
				boolean isTopOrBottom = false;
				// Top/Bottom ranking applies only when filtering is enabled and the operator
				// equals "Top" or "Bottom" exactly. Every other operator goes to the value-filter
				// builder.
				if (filterByValue.getEnableFilter() && operator != null && !operator.equals("null") && (operator.equals(TOP) || operator.equals(BOTTOM))) {
					isTopOrBottom = true;
				}
				
				PanelJsonInfo[] panelJsonInfoArrTemp = null;
				
				// In case of Top or Bottom filter
				if(isTopOrBottom){
					// In the ranking path, isTopOrBottom is passed as isSkipFiltering, so after
					// pruning by rank no value filter runs. The ranking also sets pruned entries
					// of widgetGraphList to null in place.
					panelJsonInfoArrTemp = getPanelJsonInfoForTopBottom(listGraphUniqueKeyDTOs, widgetGraphList, favoriteJsonDTO, filterByValue, panelCaptionList,isTopOrBottom,webDashboardDTO,testRunDataTypeObj,nTestRun,derivedDataDTO);
				}else{
					panelJsonInfoArrTemp = getFilterPanelJsonInfoForOpenMergeMembers(widgetGraphList, favoriteJsonDTO, filterByValue, panelCaptionList,isTopOrBottom,webDashboardDTO,testRunDataTypeObj,nTestRun,listGraphUniqueKeyDTOs,derivedDataDTO);
				}
				
				// A null or empty result, for example when every graph was filtered out, goes to
				// the else branch at the end of this block, which reports code 121.
				if(panelJsonInfoArrTemp != null && panelJsonInfoArrTemp.length > 0){
					PanelJsonInfo[] newPanelJsonInfoArr = null;
					webDashboardDTO.setNewOpenMergeLayout(objTreeOperationDTO.isOpenWithNewLayout());
					// Opening in a new layout replaces the whole panel array with the new panels
					// under global time and names the favorite. The panels are then laid out with
					// the system layout named in the request.
					if(objTreeOperationDTO.isOpenWithNewLayout()){
						favoriteJsonDTO.setGraphTimeMode((byte)0);
						favoriteJsonDTO.setGraphTime(graphTime);
						favoriteJsonDTO.setViewBy(viewByInSec + "");
						favoriteJsonDTO.setStrResolution(resString);
						favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
						favoriteJsonDTO.setPreset(timeSettings.getPreset());
						favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
						
						favoriteJsonDTO.setPanelArr(panelJsonInfoArrTemp);
						favoriteJsonDTO.setNumOfPanels(panelJsonInfoArrTemp.length);
						if(isRelatedMetricsReq){
							favoriteJsonDTO.setFavName("_RelatedMetrics");
						}else{
							favoriteJsonDTO.setFavName("_OpenMerge");
						}
						// Both names assigned just above pass this test, so the system layout is
						// loaded on every new-layout request. getLayoutDataInFavorite returns the
						// favorite that replaces the local reference.
						if((favoriteJsonDTO.getFavName().equals("_OpenMerge") || favoriteJsonDTO.getFavName().equals("_RelatedMetrics")) && objTreeOperationDTO.isOpenWithNewLayout()){
							DashboardLayoutDTO dashboardLayoutDto = JsonUtils.getDashobardLayout("system/"+objTreeOperationDTO.getLayoutName(),"NA");

							webDashboardDTO.setFavoriteName(favoriteJsonDTO.getFavName());
							favoriteJsonDTO = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDto, webDashboardDTO, favoriteJsonDTO);
						}
					}else{
						
						// Otherwise the new panels are spliced into the current favorite starting
						// at the active panel, in one of three ways depending on how many slots
						// remain.
						PanelJsonInfo[] tempPanelJsonInfoArr = favoriteJsonDTO.getPanelArr();
						if (activePannelNo < tempPanelJsonInfoArr.length) {
							// Slots from the active panel to the end of the array. Example: 6
							// panels with active panel 2 leave 4 slots. Then 3 new panels fit into
							// slots 2, 3 and 4, while 5 new panels need the enlarging branch.
							int maxWidgetToFitInCurrFav = tempPanelJsonInfoArr.length - activePannelNo;
							Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "maxWidgetToFitInCurrFav =" + maxWidgetToFitInCurrFav + "  , panelJsonInfos =" + panelJsonInfoArrTemp.length);
							if (maxWidgetToFitInCurrFav >= panelJsonInfoArrTemp.length) {
								Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "maxWidgetToFitInCurrFav is greater than panelJsonInfos =" + panelJsonInfoArrTemp.length);
								// Fit case: the existing array is written in place. Each new panel
								// takes the display settings of the panel it replaces (chart type,
								// scale, legend, alert overlay, trend rules, widget, baseline
								// flag) but keeps its own graphs and caption. A null slot first
								// gets a blank PanelJsonInfo so the getters have something to
								// read.
								newPanelJsonInfoArr = tempPanelJsonInfoArr;
								for (int i = 0, temPanel = activePannelNo; i < panelJsonInfoArrTemp.length; i++, temPanel++) {
									if (newPanelJsonInfoArr[temPanel] == null) {
										newPanelJsonInfoArr[temPanel] = new PanelJsonInfo();
									}
									byte currentChartType = newPanelJsonInfoArr[temPanel].getChartType();
									panelJsonInfoArrTemp[i].setPctOrSlabValue(newPanelJsonInfoArr[temPanel].getPctOrSlabValue());
									panelJsonInfoArrTemp[i].setChartType(currentChartType);
									panelJsonInfoArrTemp[i].setScaleMode(newPanelJsonInfoArr[temPanel].getScaleMode());
									panelJsonInfoArrTemp[i].setDial_Meter_Exp(newPanelJsonInfoArr[temPanel].getDial_Meter_Exp());								
									panelJsonInfoArrTemp[i].setPanelGraphAlertOverlayInfo(newPanelJsonInfoArr[temPanel].getPanelGraphAlertOverlayInfo());
									panelJsonInfoArrTemp[i].setShowChartValue(newPanelJsonInfoArr[temPanel].isShowChartValue());//To check whether to show chart values on widget.
									panelJsonInfoArrTemp[i].setShowLegendOnWidget(newPanelJsonInfoArr[temPanel].isShowLegendOnWidget());
									panelJsonInfoArrTemp[i].setShowLegendPosition(newPanelJsonInfoArr[temPanel].getShowLegendPosition());
                                                                        panelJsonInfoArrTemp[i].setSelectedPanelTimeDelay(newPanelJsonInfoArr[temPanel].getSelectedPanelTimeDelay());
									panelJsonInfoArrTemp[i].setEnableMultiDial(newPanelJsonInfoArr[temPanel].isEnableMultiDial());
									// The multi-dial count is not copied; it is reset to the
									// number of graphs in the new panel.
									panelJsonInfoArrTemp[i].setMultiDialCount(Integer.toString(panelJsonInfoArrTemp[i].getNumOfGraphs()));
									panelJsonInfoArrTemp[i].setMapKey(newPanelJsonInfoArr[temPanel].getMapKey());
									panelJsonInfoArrTemp[i].setWidget(newPanelJsonInfoArr[temPanel].getWidget());
									if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "isCompareBaselineEnable  = "+newPanelJsonInfoArr[temPanel].isCompareBaselineEnable());
									panelJsonInfoArrTemp[i].setCompareBaselineEnable(newPanelJsonInfoArr[temPanel].isCompareBaselineEnable());//To check enable baseline data on widget.
                                                                        panelJsonInfoArrTemp[i].setTrendMode(newPanelJsonInfoArr[temPanel].getTrendMode());
                                                                        //trend rules
                                                                        panelJsonInfoArrTemp[i].setbCritical(newPanelJsonInfoArr[temPanel].getbCritical());
                                                                        panelJsonInfoArrTemp[i].setbMajor(newPanelJsonInfoArr[temPanel].getbMajor());
                                                                        panelJsonInfoArrTemp[i].setbMinor(newPanelJsonInfoArr[temPanel].getbMinor());
                                                                        // Auto-suggest requests keep the new panel's own
                                                                        // monochromatic theme instead of inheriting the
                                                                        // replaced panel's.
                                                                        if(!objTreeOperationDTO.isAutoSuggest())
                                                                              panelJsonInfoArrTemp[i].setPanelWiseMonochromaticTheme(newPanelJsonInfoArr[temPanel].getPanelWiseMonochromaticTheme());
									// The new panel takes over the slot, and its curPanelIndex is
									// set to that slot so index and position agree.
									newPanelJsonInfoArr[temPanel] = panelJsonInfoArrTemp[i];
									newPanelJsonInfoArr[temPanel].setCurPanelIndex(temPanel);
								}
							} else {
								// Enlarging case: the array grows to active panel plus new count.
								// Old panels are copied first, then new panels overwrite from the
								// active panel on. Example: 6 panels, active 2 and 7 new panels
								// give 9 slots, with slots 2 to 8 replaced.
								PanelJsonInfo[] panelInfos = null;
								int maxWidgetToBeCreated = activePannelNo + panelJsonInfoArrTemp.length;
								panelInfos = new PanelJsonInfo[maxWidgetToBeCreated];
								Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "maxWidgetToBeCreated =" + maxWidgetToBeCreated + ", activePanelNo =" + activePannelNo + ", panelJsonInfos.length =" + panelJsonInfoArrTemp.length);
								System.arraycopy(tempPanelJsonInfoArr, 0, panelInfos, 0, tempPanelJsonInfoArr.length);
								int temPanel = activePannelNo;
								for (int i = 0; i < panelJsonInfoArrTemp.length; i++) {
									// Here chart type, theme, map key, percentile or slab value
									// and widget come from the old panel at list position i,
									// counted from slot 0, not from the destination slot. New
									// panels past the old length get the "auto" theme when the
									// client enables monochromatic colors.
									if (i < tempPanelJsonInfoArr.length) {
										panelJsonInfoArrTemp[i].setPanelWiseMonochromaticTheme(tempPanelJsonInfoArr[i].getPanelWiseMonochromaticTheme());
										byte currentChartType = tempPanelJsonInfoArr[i].getChartType();
										panelJsonInfoArrTemp[i].setChartType(currentChartType);
										panelJsonInfoArrTemp[i].setMapKey(tempPanelJsonInfoArr[i].getMapKey());
										panelJsonInfoArrTemp[i].setPctOrSlabValue(tempPanelJsonInfoArr[i].getPctOrSlabValue());
										panelJsonInfoArrTemp[i].setWidget(tempPanelJsonInfoArr[i].getWidget());
									} else {
										if(webDashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable())
											panelJsonInfoArrTemp[i].setPanelWiseMonochromaticTheme("auto");
									}
									panelInfos[temPanel] = panelJsonInfoArrTemp[i];
									// Post-increment: the panel is stored at temPanel, then
									// temPanel advances, so temPanel - 1 is the slot just written.
									panelInfos[temPanel++].setCurPanelIndex(temPanel - 1);
								}
								favoriteJsonDTO.setPanelArr(panelInfos);
								favoriteJsonDTO.setNumOfPanels(panelInfos.length);
							}
						} else {
							// Active panel at or beyond the array end: the array grows to active
							// panel plus new count, and slots between the old end and the active
							// panel stay null. Example: 4 panels, active panel 6 and 2 new panels
							// give 8 slots; slots 4 and 5 are null and 6 and 7 hold the new
							// panels.
							PanelJsonInfo[] panelInfos = null;
							int maxWidgetToBeCreated = activePannelNo + panelJsonInfoArrTemp.length;
							panelInfos = new PanelJsonInfo[maxWidgetToBeCreated];
							Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "activePanelNo =" + activePannelNo + ", panelJsonInfos.length =" + panelJsonInfoArrTemp.length + ", maxWidgetToBeCreated =" + maxWidgetToBeCreated + ", newPanelJsonInfoArr length = " + panelInfos.length);
							System.arraycopy(tempPanelJsonInfoArr, 0, panelInfos, 0, tempPanelJsonInfoArr.length);
							int temPanel = activePannelNo;
							for (int i = 0; i < panelJsonInfoArrTemp.length; i++) {
								panelInfos[temPanel] = panelJsonInfoArrTemp[i];
								panelInfos[temPanel++].setCurPanelIndex(temPanel - 1);
							}
							favoriteJsonDTO.setPanelArr(panelInfos);
							favoriteJsonDTO.setNumOfPanels(panelInfos.length);
						}
					}
					
					//check for compare JSON
					if(webDashboardClient.isCompareEnable() && favoriteJsonDTO.getCompareJsonDTO()!=null && favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData()!=null){
						favoriteJsonDTO.setGraphTimeMode((byte)0);
						favoriteJsonDTO.setGraphTime(graphTime);
						favoriteJsonDTO.setViewBy(viewByInSec + "");
						favoriteJsonDTO.setStrResolution(resString);
						favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
						favoriteJsonDTO.setPreset(timeSettings.getPreset());
						favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
						if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "in compare mode");
						WebDashboardCompareData compareDataObj=new WebDashboardCompareData();
						compareDataObj.UpdateCompareTBTRD(webDashboardClient,TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listGraphUniqueKeyDTOs), derivedDataDTO);
						WebDashboardCompareDataRequestHandler comparehandler = new WebDashboardCompareDataRequestHandler();
						webDashboardDTO=comparehandler.fillDTOForCompareForCommom(webDashboardDTO, webDashboardClient, favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData(), nTestRun);
						webDashboardDTO.setGraphTimeMode((byte)0);
						webDashboardDTO.setViewByLabel(favoriteJsonDTO.getCompareJsonDTO().getViewByValue());
						if (favoriteJsonDTO.getGraphTimeLabel()!=null && !favoriteJsonDTO.getGraphTimeLabel().isEmpty()) {
							webDashboardDTO.setGraphTimeLabel(favoriteJsonDTO.getGraphTimeLabel().trim());
						} else {
							CommonUtils objCommonUtils = new CommonUtils();
							webDashboardDTO.setGraphTimeLabel(objCommonUtils.getGraphTimeLabel(nTestRun, objCommonUtils.getTestRunDataTypeForGranularityByDataKey(graphTime, -1)));
						}
					}else{
						// Merge into a widget-wise favorite. This is reached only while graph time
						// mode is still 1, that is, when neither the earlier switch to global time
						// nor the new-layout branch changed it. Only the active panel gets the
						// resolved time settings, so the favorite stays widget-wise.
						if(isWidgetRuleOpInCaseOfWidgetWiseTimeMode(favoriteJsonDTO,objTreeOperationDTO)){	
							if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "Merge All Operation: timeSettings = "+timeSettings +", for panelnum = "+activePannelNo);
							if(activePannelNo != -1){
								// A bean is created on the field with chart type -1, the value
								// fillWebDashboardDataForSelectedPanel treats as keeping the
								// panel's own chart type.
								objWebdashboardTreeBean = new WebdashboardTreeBean();
								objWebdashboardTreeBean.setSelectedPanel(activePannelNo);
								objWebdashboardTreeBean.setLeafNode(objTreeOperationDTO.getIsLeafNode());
								objWebdashboardTreeBean.setChartType((byte)-1);
								if(favoriteJsonDTO.getPanelArr()!=null && activePannelNo < favoriteJsonDTO.getPanelArr().length){
									if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "Merge All Operation: timeSettings = "+timeSettings +", for panelnum = "+activePannelNo);
									favoriteJsonDTO.getPanelArr()[activePannelNo].setGraphTime(graphTime);
									favoriteJsonDTO.getPanelArr()[activePannelNo].setGraphTimeLabel(timeSettings.getGraphTimeLabel());
									favoriteJsonDTO.getPanelArr()[activePannelNo].setPreset(timeSettings.getPreset());
									favoriteJsonDTO.getPanelArr()[activePannelNo].setViewBy(timeSettings.getViewByInSec()+ "");
									favoriteJsonDTO.getPanelArr()[activePannelNo].setStrResolution(timeSettings.getViewByString());
									favoriteJsonDTO.getPanelArr()[activePannelNo].setTimeFormat(timeSettings.getTimeFormat());
									if(favoriteJsonDTO.getPanelArr()[activePannelNo].getArrOfGraphUniqueKeyDTOs()==null){
										if(ModuleDebugLevel.webDashboardLogs > 0)Log.errorLog(className, "getWebdashboardDataDto", "", "", "Favoriote panel graph array is null for panel index = "+activePannelNo +", favorite = "+favoriteJsonDTO.getFavName());
										GraphUniqueKeyDTO[] graphUniqueDTO = new GraphUniqueKeyDTO[1];
										graphUniqueDTO[0]=listGraphUniqueKeyDTOs.get(0);								
									}
									
									// isTopOrBottom already implies an enabled filter, so this
									// condition skips the cache step exactly for ranking requests.
									if (!isTopOrBottom || !filterByValue.getEnableFilter()) {
										FavoriteGraphDataUtils favGraphDataUtils = new FavoriteGraphDataUtils();
										// Ensures time-based data for the favorite's graphs exists
										// for the requested range before the common favorite fill
										// reads it.
										favGraphDataUtils.checkAndCreateTBTRDIfOutsideCache(webDashboardDTO, favoriteJsonDTO,webDashboardClient, testRunDataTypeObj, nTestRun, isMultiDc);
									}
									
									if(isMultiDc){
										webDashboardDTO = new WebDashboardDataRequestHandler(true).fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, nTestRun);
									}else{
										webDashboardDTO = new WebDashboardDataRequestHandler().fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, nTestRun);
									}
								}
							}
						} else {
							// Outside the merge-into-widget case, a widget-wise favorite that is
							// not being replaced by a new layout switches to global time, so the
							// spliced panels share one range.
							if(favoriteJsonDTO.getGraphTimeMode() == 1 && objTreeOperationDTO!=null && !objTreeOperationDTO.isOpenWithNewLayout()){
								if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "activating global graphTime in case of open with new layout disabled  .="+graphTime +" openWithNewLayout="+objTreeOperationDTO.isOpenWithNewLayout());
								favoriteJsonDTO.setGraphTimeMode((byte)0);
								favoriteJsonDTO.setGraphTime(graphTime);
								favoriteJsonDTO.setViewBy(viewByInSec + "");
								favoriteJsonDTO.setStrResolution(resString);
								favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
								favoriteJsonDTO.setPreset(timeSettings.getPreset());
								favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
							}
							if (!isTopOrBottom || !filterByValue.getEnableFilter()) {
								FavoriteGraphDataUtils favGraphDataUtils = new FavoriteGraphDataUtils();
								favGraphDataUtils.checkAndCreateTBTRDIfOutsideCache(webDashboardDTO, favoriteJsonDTO,webDashboardClient, testRunDataTypeObj, nTestRun, isMultiDc);
							}
							
							if(isMultiDc){
								webDashboardDTO = new WebDashboardDataRequestHandler(true).fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, nTestRun);
							}else{
								webDashboardDTO = new WebDashboardDataRequestHandler().fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, nTestRun);
							}
						}
					}
				} else {
					// No panels were produced. In multi-DC mode without a new layout, the active
					// panel is emptied: no graphs and a blank caption. The index must lie inside
					// the panel array, otherwise the outer catch handles the exception. Code 121
					// marks the result.
					if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLog(className, "getWebdashboardDataDto", "", "", "panelJsonInfo created for selected panel - "+activePannelNo +"  . So making it null from favorite. ");
					if(isMultiDc && !objTreeOperationDTO.isOpenWithNewLayout()){
						PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[activePannelNo];
						panelJsonInfo.setNumOfGraphs(0);
						panelJsonInfo.setPanelGraphArr(null);
						panelJsonInfo.setPanelCaption("");
					}
					webDashboardDTO.setErrorCode(121);
				}
			}
			else {
				
				// Merging into the selected panel fetches data for the panel's existing graphs
				// plus the dropped ones, so both are covered by one fetch.
				if(objWebdashboardTreeBean!=null && objWebdashboardTreeBean.isForMergeSelectedPanel()){
					ArrayList<GraphUniqueKeyDTO>  listOfGraphUniqueKeyDto=null;
					if (objWebdashboardTreeBean.isMultiDc()) {
						listOfGraphUniqueKeyDto = new WebFavoriteUtils(true).getGraphUniqueKeyDTOForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, graphNames,activePanelNo);
					}else{
						listOfGraphUniqueKeyDto = new WebFavoriteUtils().getGraphUniqueKeyDTOForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, graphNames,activePanelNo);
					}
					if(listOfGraphUniqueKeyDto!=null){
						listOfGraphUniqueKeyDto.addAll(listGraphUniqueKeyDTOs);
					}else{
						listOfGraphUniqueKeyDto=new ArrayList<GraphUniqueKeyDTO>(listGraphUniqueKeyDTOs);
					}
					WebGraphTimeReqHandler objGraphTimeRequestHandler = new WebGraphTimeReqHandler(true);
					timeBasedTestRunData = objGraphTimeRequestHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj,nTestRun, listOfGraphUniqueKeyDto,derivedDataDTO);
				} else {
					timeBasedTestRunData = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO,testRunDataTypeObj,nTestRun, listGraphUniqueKeyDTOs,derivedDataDTO);
				}
			
				
				// Null data gives code 102 and zero samples gives 101. Both return before any
				// panel is filled.
				if(timeBasedTestRunData == null) { // Error in getting Time Based Test Run Data.
					Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting null for web dashboard data request.");
					webDashboardDTO.setErrorCode(102);
					return webDashboardDTO;
				}
				else if(timeBasedTestRunData.getDataItemCount() <= 0) {
					Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting blank for web dashboard data request.");
					webDashboardDTO.setErrorCode(101);
					return webDashboardDTO;
				}
				// A paused test is flagged on the response; filling continues normally.
				if(timeBasedTestRunData.testRunData.testCtrlData.isPaused()){
					if(ModuleDebugLevel.webDashboardLogs > 1)Log.errorLog(className, "loadFavoriteInWebDashBoardDataDTO", "", "", " test is in pause state =  "+graphTime);
					webDashboardDTO.setPause(true);
				}
			
				//Filling Web Dashboard Data from Time Based Test Run Data.
			
				if (requestForDropNodeOnWidget) {
					
					// A drop without a selected panel (-1) returns the DTO without panel data.
					if (objWebdashboardTreeBean.getSelectedPanel() != -1)
					{
						webDashboardDTO = fillWebDashboardDataForSelectedPanel(webDashboardDTO, webDashboardClient,timeBasedTestRunData, nTestRun, objWebdashboardTreeBean.getSelectedPanel(), objWebdashboardTreeBean.getSelectedNode(),TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listGraphUniqueKeyDTOs), objWebdashboardTreeBean.getMapKey(), commonNodeList , objWebdashboardTreeBean.isForMergeSelectedPanel(),derivedDataDTO,objWebdashboardTreeBean.getWidgetLegendPosition(),objWebdashboardTreeBean.isShowLegend(),objWebdashboardTreeBean.isMultiDc());

					} 
					
				} 
				else if(derivedRequestFlag){
					FavoriteJsonDTO newFavJsonDTO = null;
					// Open-all with tree nodes applies global time and builds one panel per node
					// that passes the operation's filter. Without nodes, each flattened graph key
					// becomes its own panel.
					if(commonNodeList!=null && commonNodeList.size()>0){
						favoriteJsonDTO.setGraphTimeMode((byte)0);
						favoriteJsonDTO.setGraphTime(graphTime);
						favoriteJsonDTO.setViewBy(viewByInSec + "");
						favoriteJsonDTO.setStrResolution(resString);
						favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
						favoriteJsonDTO.setPreset(timeSettings.getPreset());
						favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
						newFavJsonDTO = fillDataForOpenAllMember(timeBasedTestRunData, favoriteJsonDTO, commonNodeList);
					}else{
						newFavJsonDTO=fillDataForOpenMergeDerivedMembers(timeBasedTestRunData, favoriteJsonDTO, listGraphUniqueKeyDTOs);
					}
					// The derived result always uses the fixed "3X3_GRAPHWIDGET" layout with
					// version "1".
					DashboardLayoutDTO dashboardLayoutDto = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET","1");
					favoriteJsonDTO = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDto, webDashboardDTO, newFavJsonDTO);
					//check for CompareJSON
					if(webDashboardClient.isCompareEnable() && favoriteJsonDTO.getCompareJsonDTO()!=null && favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData()!=null){
						favoriteJsonDTO.setGraphTimeMode((byte)0);
						favoriteJsonDTO.setGraphTime(graphTime);
						favoriteJsonDTO.setViewBy(viewByInSec + "");
						favoriteJsonDTO.setStrResolution(resString);
						favoriteJsonDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
						favoriteJsonDTO.setPreset(timeSettings.getPreset());
						favoriteJsonDTO.setTimeFormat(timeSettings.getTimeFormat());
						if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "in compare mode");
						WebDashboardCompareData compareDataObj=new WebDashboardCompareData();
						compareDataObj.UpdateCompareTBTRD(webDashboardClient,TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listGraphUniqueKeyDTOs),  derivedDataDTO);
						WebDashboardCompareDataRequestHandler comparehandler = new WebDashboardCompareDataRequestHandler();
						webDashboardDTO=comparehandler.fillDTOForCompare(webDashboardDTO, webDashboardClient, favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData(), nTestRun);
						webDashboardDTO.setGraphTimeMode((byte)0);
						webDashboardDTO.setViewByLabel(favoriteJsonDTO.getCompareJsonDTO().getViewByValue());
						String graphTimeLabel =null;
						if (favoriteJsonDTO.getGraphTimeLabel()!=null && !favoriteJsonDTO.getGraphTimeLabel().isEmpty()) {
							webDashboardDTO.setGraphTimeLabel(favoriteJsonDTO.getGraphTimeLabel().trim());
						} else {
							CommonUtils objCommonUtils = new CommonUtils();
							String graphTimeKey = graphTime;
							graphTimeLabel = objCommonUtils.getGraphTimeLabel(nTestRun, objCommonUtils.getTestRunDataTypeForGranularityByDataKey(graphTimeKey, -1));
							webDashboardDTO.setGraphTimeLabel(graphTimeLabel);
						}
						
					}else if(favoriteJsonDTO.getGraphTimeMode() == 1 && (commonNodeList==null || commonNodeList.size()==0)){
						webDashboardDTO = fillWebDashboardDataForSelectedPanel(webDashboardDTO, webDashboardClient,timeBasedTestRunData, nTestRun, objWebdashboardTreeBean.getSelectedPanel(), objWebdashboardTreeBean.getSelectedNode(),TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listGraphUniqueKeyDTOs), objWebdashboardTreeBean.getMapKey(), commonNodeList , objWebdashboardTreeBean.isForMergeSelectedPanel(),derivedDataDTO,objWebdashboardTreeBean.getWidgetLegendPosition(),objWebdashboardTreeBean.isShowLegend(),objWebdashboardTreeBean.isMultiDc());
						if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "fillDataForDerivedMergeMember", "", "", "webDashboardDTO ==" + webDashboardDTO);
					}else {
						webDashboardDTO = new WebDashboardDataRequestHandler().fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, webDashboardClient, timeBasedTestRunData, nTestRun);
						if(ModuleDebugLevel.webDashboardLogs>1)Log.debugLogAlways(className, "fillDataForOpenAllMember", "", "", "webDashboardDTO ==" + webDashboardDTO);
					}
					// The derived view is labeled as an open-merge favorite, with its rule type
					// reset to 0 and global rules cleared.
					favoriteJsonDTO.setFavName("_OpenMerge");
					favoriteJsonDTO.setRuleType((byte) 0);
					favoriteJsonDTO.setGlobalRuleInfo(null);
					
					webDashboardDTO.setFavoriteName("_OpenMerge");
				}
			}
			/*
			 * Recomputing page info and setting widget number of each panel page wise.
			 */
			if (!requestForDropNodeOnWidget && objTreeOperationDTO != null) {
			    if(!objTreeOperationDTO.isOpenWithNewLayout()){
                                if (favoriteJsonDTO.getPageInfo() != null) {
                                    // The first entry of the old page info is passed as the old
                                    // count. The first entry of the new page info is used below as
                                    // panels per page.
                                    int oldTotalPanel = favoriteJsonDTO.getPageInfo().get(0);
                                    ArrayList<Integer> pageInfo = new WebFavoriteRequestHandler().getNewPageInfo(favoriteJsonDTO.getPanelArr().length, oldTotalPanel);
                                            favoriteJsonDTO.setPageInfo(pageInfo);
                                            webDashboardDTO.setPageInfo(favoriteJsonDTO.getPageInfo());
                                            int idx=0;
                                            int numOfPanelsInPage = pageInfo.get(0);
                                            int panelLen = favoriteJsonDTO.getPanelArr().length;
                                            for (int i=0;i<panelLen;i++) {
                                                            PanelJsonInfo pJsonInfo=favoriteJsonDTO.getPanelArr()[i];
                                                            // Widgets repeat page by page: panel i takes the
                                                            // widget of original panel i modulo panels per page.
                                                            // Example: 4 per page and 10 panels give widgets
                                                            // 0-3, 0-3, 0, 1. panelJsonInfoArr must hold at
                                                            // least that many entries. A per-page count of zero
                                                            // throws ArithmeticException, reported as code 121.
                                                            if(i%numOfPanelsInPage == 0) {
                                                                idx=0;
                                                            }
                                                            pJsonInfo.setWidget(panelJsonInfoArr[idx].getWidget());
                                                            // Panel data can be shorter than the panel array, so
                                                            // only existing entries take the widget.
                                                            if(i<webDashboardDTO.getPanelData().length) {
                                                                    webDashboardDTO.getPanelData()[i].setWidget(panelJsonInfoArr[idx].getWidget());
                                                            }
                                                            idx++;
                                            }
                                }
                            }else{
                                // With a new layout, page info comes from running the system
                                // layout through getLayoutDataInFavorite again, this time with an
                                // empty version string.
                                DashboardLayoutDTO dashboardLayoutDto = JsonUtils.getDashobardLayout("system/"+objTreeOperationDTO.getLayoutName(),"");
                                webDashboardDTO.setPageInfo(new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDto, webDashboardDTO, favoriteJsonDTO).getPageInfo());
                            }
			}else if (requestForDropNodeOnWidget) {
				if(favoriteJsonDTO.getPageInfo()!=null){
					webDashboardDTO.setPageInfo(favoriteJsonDTO.getPageInfo());
				}
				// The single panel-data entry of a drop response takes the widget of the selected
				// panel in the favorite.
				if (selectedPanel != -1) {
					PanelJsonInfo pJsonInfo=favoriteJsonDTO.getPanelArr()[selectedPanel];
					webDashboardDTO.getPanelData()[0].setWidget(pJsonInfo.getWidget());
				}
			}
		} catch(Exception e) {
			Log.errorLog(className, "getWebdashboardDataDto", "", "", "Exception in Getting JSON object for selected panel.");
			Log.stackTraceLog(className, "getWebdashboardDataDto", "", "", "Exception - ", e);
			webDashboardDTO.setErrorCode(121);
		}
		return webDashboardDTO;
	}
	
	/**
	 * True only when the favorite is in widget-wise time mode (1) and the operation is "merge
	 * metrics" (trimmed, any case) or every metadata entry is show-together. A null operation type
	 * throws inside the try and yields false.
	 */
	private boolean isWidgetRuleOpInCaseOfWidgetWiseTimeMode(FavoriteJsonDTO favoriteJsonDTO, TreeOperationDTO treeOperationDTO){
		boolean status = false;
		try {
			if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "isWidgetRuleOpInCaseOfWidgetWiseTimeMode", "", "", "GraphTimeMode = "+favoriteJsonDTO.getGraphTimeMode() + ", operationType = "+treeOperationDTO.getOperationType());
			if(favoriteJsonDTO.getGraphTimeMode() == 1 && (treeOperationDTO.getOperationType().toLowerCase().trim().equals("merge metrics") || isAllShowTogetherOnwidget(treeOperationDTO))){
				status = true;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "isWidgetRuleOpInCaseOfWidgetWiseTimeMode", "", "", "Exception = ", e);
		}
		return status;
	}
	
	/**
	 * True only when the metadata list is non-empty and every entry is flagged show-together. For
	 * example, 3 of 3 flagged gives true, 2 of 3 gives false, and a null or empty list gives
	 * false.
	 */
	private boolean isAllShowTogetherOnwidget(TreeOperationDTO treeOperationDTO){
		boolean status = false;
		try {
			if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "isAllShowTogetherOnwidget", "", "", "isGraphShowTogether = "+treeOperationDTO.isGraphShowTogether() + " MetaInfoList = "+treeOperationDTO.getMetaDataInfoList());
			if(treeOperationDTO.getMetaDataInfoList() != null && treeOperationDTO.getMetaDataInfoList().size() != 0){
			int showTogethercount = 0;
			int metaDataInfoSize = treeOperationDTO.getMetaDataInfoList().size();
				for(int index = 0; index < metaDataInfoSize; index++){
					if(treeOperationDTO.getMetaDataInfoList().get(index).getIsShowTogether()){
						showTogethercount++;
					}
				}
				if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "isAllShowTogetherOnwidget", "", "", "showTogethercount = "+showTogethercount + " metaDataInfoSize = "+ metaDataInfoSize + ", isGraphShowTogether = "+ treeOperationDTO.isGraphShowTogether());
				if(showTogethercount == metaDataInfoSize){
					status = true;
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "isAllShowTogetherOnwidget", "", "", "Exception = ", e);
		}
		return status;
	}
	
	/**
	 * Builds one panel per widget list. Null keys, which the ranking step leaves for pruned
	 * graphs, are skipped. Unless isSkipFiltering is set, each key must also pass the value filter
	 * against testRunData. Widgets left empty are dropped, but curPanelIndex keeps the list index,
	 * so indices can have gaps, e.g. 0 and 2 when widget 1 lost all its graphs.
	 */
	private PanelJsonInfo[] getPanelJsonInfoForOpenMergeMembers(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, FavoriteJsonDTO favoriteJsonDTO, TimeBasedTestRunData testRunData, FilterByValue filterByValue, ArrayList<String> panelCaptionList, boolean isSkipFiltering) {
		try {

			Log.debugLogAlways(className, "updateFavorite", "", "", "widgetGraphList =" + widgetGraphList.size()+ "panelCaptionList size =" + panelCaptionList.size());

			ArrayList<PanelJsonInfo> panelJsonInfoList = new ArrayList<PanelJsonInfo>();
			WebDashboardClient webDBClientUtilsObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

			for (int len = 0; len < widgetGraphList.size(); len++) {
				PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
				// This array, sized to the raw list, is replaced below when the panel keeps
				// graphs; panels with no graphs are not returned at all.
				panelJsonInfo.setPanelGraphArr(new PanelGraphJsonInfo[widgetGraphList.get(len).size()]);

				ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = widgetGraphList.get(len);
				panelJsonInfo.setChartType((byte) 0);

				if (!objTreeOperationDTO.isAutoSuggest() && objTreeOperationDTO.isOpenWithNewLayout()) {
					if (webDBClientUtilsObj.getwDConfigurationDTO().isMonochromaticColorEnable()) {
						panelJsonInfo.setPanelWiseMonochromaticTheme("auto");
					}
				}
				ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList = new ArrayList<PanelGraphJsonInfo>();
				PanelGraphJsonInfo panelGraphJsonInfo;
				for (int counter = 0; counter < listGraphUniqueKeyDTO.size(); counter++) {
					boolean isToAddInGraphList = true;
					panelGraphJsonInfo = new PanelGraphJsonInfo();
					// Each entry takes the graph stats type requested by the operation.
					panelGraphJsonInfo.setGraphStatsType(objTreeOperationDTO.getGraphStatsType());
					GraphUniqueKeyDTO graphUniqueDTO = listGraphUniqueKeyDTO.get(counter);
					if (graphUniqueDTO == null) {
						Log.debugLogAlways(className, "updateFavorite", "", "", "Getting GraphUniqueDTO null.So continuing the loop for widget =" + len);
						continue;
					}

					if (filterByValue.getEnableFilter() && !isSkipFiltering) {
						String operator = filterByValue.getFilterOperator();
						double filterValue = filterByValue.getFilterValue();
						double secondFilterValue = filterByValue.getFilterSecondValue();
						String filterCriteria = filterByValue.getFilterByCriteria();
						boolean isIncude = filterByValue.getIsInclude();
						
						if (ModuleDebugLevel.webDashboardLogs > 0)
							Log.debugLogAlways(className, "updateFavorite", "", "", "operator =" + operator + " ,filterValue =" + filterValue + " ,filterSecondValue =" + secondFilterValue + " ,filterCriteria =" + filterCriteria + " ,isIncude =" + isIncude);

						double actualData = getGraphDataByGraphUniqueDTO(testRunData, graphUniqueDTO, filterCriteria);
						isToAddInGraphList = istoAddGraphsInFilteredList(operator, actualData, filterValue, secondFilterValue, isIncude);
					}
					if (isToAddInGraphList) {
						if (ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "updateFavorite", "", "", "Adding Graph in PanelGraphJsonInfo list.");
						if (graphUniqueDTO != null)panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueDTO);

						panelGraphJsonInfoList.add(panelGraphJsonInfo);
					}
					// The panel's stats type is overwritten for each key, so it ends with the type
					// of the last non-null key.
					panelJsonInfo.setGraphStatsType(graphUniqueDTO.getGraphStatsType() + "");
				}
				
				PanelGraphJsonInfo[] newPanelGraphJsonInfoArr = new PanelGraphJsonInfo[panelGraphJsonInfoList.size()];
				panelGraphJsonInfoList.toArray(newPanelGraphJsonInfoArr);

				if (panelGraphJsonInfoList.size() != 0) {
					panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfoArr);
					// When the caption list does not line up with the widget lists, the caption is
					// the first kept graph's full name. Otherwise the caption at the widget's
					// index is used.
					if (panelCaptionList.size() != widgetGraphList.size() && graphNames != null) {
						panelJsonInfo.setPanelCaption(graphNames.getGraphNameByGraphUniqueKeyDTO(newPanelGraphJsonInfoArr[0].getGraphUniqueKeyDTO(), true));
					} else {
						panelJsonInfo.setPanelCaption(panelCaptionList.get(len));
					}
					panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfoArr.length);
					panelJsonInfo.setCurPanelIndex(len);
					panelJsonInfoList.add(panelJsonInfo);
				}
			}
			
			PanelJsonInfo[] newPanelJsonInfoArr = new PanelJsonInfo[panelJsonInfoList.size()];
			panelJsonInfoList.toArray(newPanelJsonInfoArr);

			return newPanelJsonInfoArr;
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateFavorite", "", "", "Exception :-", e);
			return null;
		}
	}
	
	private PanelJsonInfo[] getFilterPanelJsonInfoForOpenMergeMembers(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, FavoriteJsonDTO favoriteJsonDTO, FilterByValue filterByValue, ArrayList<String> panelCaptionList, boolean isSkipFiltering,WebDashboardDataDTO webDashboardDTO,TestRunDataType tfrange,int nTestRun,ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs,DerivedDataDTO derivedDataDTO) {
		// Value-filter path. It does the same per-widget building as
		// getPanelJsonInfoForOpenMergeMembers, but fetches time-based data itself, and only when
		// the filter is enabled. If that fetch gives nothing it returns null with 102 or 101 set.
		// A null or empty widget list also returns null, which the wrapper reports as 121.
		try {

			if(widgetGraphList != null && widgetGraphList.size() > 0)Log.debugLogAlways(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "widgetGraphList =" + widgetGraphList.size()+ "panelCaptionList size =" + panelCaptionList.size());

			ArrayList<PanelJsonInfo> panelJsonInfoList = new ArrayList<PanelJsonInfo>();
			PanelJsonInfo[] newPanelJsonInfoArr = null;
			WebDashboardClient webDBClientUtilsObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
			
			TimeBasedTestRunData timeBasedTestRunData=null;
			// The fetch covers the whole flattened list so each graph's statistic can be read
			// while building panels. With the filter disabled, nothing is fetched and no statistic
			// is read.
			if(filterByValue.getEnableFilter()){
				timeBasedTestRunData=new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, tfrange, nTestRun, listGraphUniqueKeyDTOs,derivedDataDTO);
				if(timeBasedTestRunData == null) {
					Log.errorLog(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "TBTRD is getting null for web dashboard data request.");
					webDashboardDTO.setErrorCode(102);
					return null;
				}else if(timeBasedTestRunData.getDataItemCount() <= 0) {
					Log.errorLog(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "TBTRD is getting blank for web dashboard data request.");
					webDashboardDTO.setErrorCode(101);
					return null;
				}
			}
			
			if(widgetGraphList != null && widgetGraphList.size() > 0){
				for (int len = 0; len < widgetGraphList.size(); len++) {
					PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
					panelJsonInfo.setPanelGraphArr(new PanelGraphJsonInfo[widgetGraphList.get(len).size()]);
		
					ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = widgetGraphList.get(len);
					panelJsonInfo.setChartType((byte) 0);
		
					if (!objTreeOperationDTO.isAutoSuggest() && objTreeOperationDTO.isOpenWithNewLayout()) {
						if (webDBClientUtilsObj.getwDConfigurationDTO().isMonochromaticColorEnable()) {
							panelJsonInfo.setPanelWiseMonochromaticTheme("auto");
						}
					}
					ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList = new ArrayList<PanelGraphJsonInfo>();
					PanelGraphJsonInfo panelGraphJsonInfo;
					for (int counter = 0; counter < listGraphUniqueKeyDTO.size(); counter++) {
						boolean isToAddInGraphList = true;
						panelGraphJsonInfo = new PanelGraphJsonInfo();
						panelGraphJsonInfo.setGraphStatsType(objTreeOperationDTO.getGraphStatsType());
						GraphUniqueKeyDTO graphUniqueDTO = listGraphUniqueKeyDTO.get(counter);
						if (graphUniqueDTO == null) {
							Log.debugLogAlways(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "Getting GraphUniqueDTO null.So continuing the loop for widget =" + len);
							continue;
						}
		
						if (filterByValue.getEnableFilter() && !isSkipFiltering) {
							String operator = filterByValue.getFilterOperator();
							double filterValue = filterByValue.getFilterValue();
							double secondFilterValue = filterByValue.getFilterSecondValue();
							String filterCriteria = filterByValue.getFilterByCriteria();
							boolean isIncude = filterByValue.getIsInclude();
							
							if (ModuleDebugLevel.webDashboardLogs > 0)
								Log.debugLogAlways(className, "updateFavorite", "", "", "operator =" + operator + " ,filterValue =" + filterValue + " ,filterSecondValue =" + secondFilterValue + " ,filterCriteria =" + filterCriteria + " ,isIncude =" + isIncude);
		
							// The statistic named by the criteria (Min, Max, Avg or Count) is
							// compared with the filter values. For example, an Avg of 12.5 with
							// operator ">" and value 10 keeps the graph.
							double actualData = getGraphDataByGraphUniqueDTO(timeBasedTestRunData, graphUniqueDTO, filterCriteria);
							isToAddInGraphList = istoAddGraphsInFilteredList(operator, actualData, filterValue, secondFilterValue, isIncude);
						}
						if (isToAddInGraphList) {
							if (ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "Adding Graph in PanelGraphJsonInfo list.");
							if (graphUniqueDTO != null)panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueDTO);
		
							panelGraphJsonInfoList.add(panelGraphJsonInfo);
						}
						panelJsonInfo.setGraphStatsType(graphUniqueDTO.getGraphStatsType() + "");
					}
					
					PanelGraphJsonInfo[] newPanelGraphJsonInfoArr = new PanelGraphJsonInfo[panelGraphJsonInfoList.size()];
					panelGraphJsonInfoList.toArray(newPanelGraphJsonInfoArr);
		
					if (panelGraphJsonInfoList.size() != 0) {
						panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfoArr);
						if (panelCaptionList.size() != widgetGraphList.size() && graphNames != null) {
							panelJsonInfo.setPanelCaption(graphNames.getGraphNameByGraphUniqueKeyDTO(newPanelGraphJsonInfoArr[0].getGraphUniqueKeyDTO(), true));
						} else {
							panelJsonInfo.setPanelCaption(panelCaptionList.get(len));
						}
						panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfoArr.length);
						panelJsonInfo.setCurPanelIndex(len);
						panelJsonInfoList.add(panelJsonInfo);
					}
				}
				newPanelJsonInfoArr = new PanelJsonInfo[panelJsonInfoList.size()];
				panelJsonInfoList.toArray(newPanelJsonInfoArr);
			}
			return newPanelJsonInfoArr;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFilterPanelJsonInfoForOpenMergeMembers", "", "", "Exception :-", e);
			return null;
		}
	}
	
	/**
	 * Method to get array of PanelJsonInfo to be set in favorite json dto in case of operations like top and bottom.
	 * @param listGraphUniqueKeys
	 * @param widgetGraphList
	 * @param favoriteJsonDTO
	 * @param filterByValue
	 * @param panelCaptionList
	 * @param isSkipFiltering
	 * @return
	 */
	private PanelJsonInfo[] getPanelJsonInfoForTopBottom(ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeys,ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList,FavoriteJsonDTO favoriteJsonDTO, FilterByValue filterByValue, ArrayList<String> panelCaptionList ,boolean isSkipFiltering, WebDashboardDataDTO webDashboardDTO,TestRunDataType tfrange,int nTestRun,DerivedDataDTO derivedDataDTO) {
		// Ranking path. The requested count is the filter value truncated to int, so 5.9 gives 5;
		// 0 is rejected with null. Values are read for every flattened key; NaN values are
		// dropped, and for Bottom zero values are dropped too. Keys outside the first N after
		// sorting are set to null inside widgetGraphList itself. The lists are then turned into
		// panels with value filtering skipped.
		try {
			Log.debugLogAlways(className, "updateFavoriteForTopOrBottom", "", "", "method called.");
			int filterValue = (int)filterByValue.getFilterValue();
			if(filterValue == 0 ) {
				Log.errorLog(className, "updateFavoriteForTopOrBottom", "", "", "Invalid Top/Bottom nValue is entered.");
				return null;
			}
			
			TimeBasedTestRunData timeBasedTestRunData = null;
			// isTopOrBottom requires an enabled filter, so in the wrapper's ranking call this
			// fetch always runs. With no data, the method returns null with code 102 or 101 on the
			// DTO.
			if (filterByValue.getEnableFilter()) {
				timeBasedTestRunData = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, tfrange, nTestRun, listGraphUniqueKeys, derivedDataDTO);

				if (timeBasedTestRunData == null) {
					Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting null for web dashboard data request.");
					webDashboardDTO.setErrorCode(102);
					return null;
				} else if (timeBasedTestRunData.getDataItemCount() <= 0) {
					Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting blank for web dashboard data request.");
					webDashboardDTO.setErrorCode(101);
					return null;
				}
			}
			
			// A LinkedHashMap keeps the flattened order. A key that appears twice keeps one entry,
			// holding the last value read.
			HashMap<GraphUniqueKeyDTO,Double> DtoMap = new LinkedHashMap<GraphUniqueKeyDTO, Double>();	
			String operator = filterByValue.getFilterOperator();
			double actualData;
			GraphUniqueKeyDTO graphKey;
			for (int counter = 0; counter < listGraphUniqueKeys.size(); counter++) {
				graphKey = listGraphUniqueKeys.get(counter);
				actualData = getGraphDataByGraphUniqueDTO(timeBasedTestRunData, graphKey,filterByValue.getFilterByCriteria());
				if(Double.isNaN(actualData)) continue;
				// A zero, including the 0 that getGraphDataByGraphUniqueDTO returns on failure,
				// never takes part in a Bottom ranking.
				if(actualData == 0 && operator.equals(BOTTOM)) continue;
				DtoMap.put(graphKey, actualData);
			}
			
			if(DtoMap.size()==0){
				Log.errorLog(className, "updateFavoriteForTopOrBottom", "", "", "Getting DtoMap of size zero, so returning.");
				return null;
			}
			else{
				List<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>(DtoMap.keySet());
				List<Double> values = new ArrayList<Double>(DtoMap.values());
				
				//Sort by graph stat value.
				ArrayList<SortByValue> sortByValueList = new ArrayList<SortByValue>();
				// keys and values are copied from the same map, so index i pairs each key with its
				// own value.
				for (int i=0;i<values.size();i++) {
					SortByValue sortByValue = new SortByValue();
					sortByValue.setKey(keys.get(i));
					sortByValue.setValue(values.get(i));
					Log.debugLogAlways(className, "", "", "", "GraphUniqueKeyDTO =" + keys.get(i) + " ,value =" + values.get(i));
					
					// Top sorts with the descending flag and Bottom without it. The order itself
					// comes from SortByValue's comparison, and the first N entries after the sort
					// are treated as the result.
					if(operator.equals(TOP)){
						sortByValue.setSortOrderDescend(true);
					} else {
						sortByValue.setSortOrderDescend(false);
					}
					
					sortByValueList.add(sortByValue);
				}

				Collections.sort(sortByValueList);
				
				// N is capped at the number of ranked graphs; for example, Top 5 over 3 graphs
				// keeps all 3.
				int top = filterValue; // Top value entered by user. Ex - entered 5 --> Top 5 graphs
				
				if(sortByValueList.size() <= filterValue){
					top = sortByValueList.size();
				}
				
				// Removing all other graphs not required in top.
				for (int counter1 = 0; counter1 < widgetGraphList.size(); counter1++) {
					ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = widgetGraphList.get(counter1);
					for (int counter2 = 0; counter2 < listGraphUniqueKeyDTO.size(); counter2++) {
						boolean isAvailable = false;
						GraphUniqueKeyDTO graphUniqueKeyDTO = listGraphUniqueKeyDTO.get(counter2);
						// A key is kept when it equals one of the first N ranked keys. The null is
						// written only after the last of those comparisons fails. Example: ranked
						// B, A, C with N of 2 turns C's slot to null and leaves A and B.
						for (int counter3 = 0; counter3 < top; counter3++) {
							SortByValue sortByValue = sortByValueList.get(counter3);
							if(sortByValue.getKey().equals(graphUniqueKeyDTO)){
								isAvailable = true;
								break;
							}
							if (counter3 == top - 1 && !isAvailable) {
								listGraphUniqueKeyDTO.set(counter2, null);
							}
						}
					}
					widgetGraphList.set(counter1, listGraphUniqueKeyDTO);
				}
			}
			// The pruned lists go through the common builder, where the null slots are skipped and
			// fully pruned widgets disappear.
			return getPanelJsonInfoForOpenMergeMembers(widgetGraphList, favoriteJsonDTO, timeBasedTestRunData, filterByValue, panelCaptionList, isSkipFiltering);
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateFavoriteForTopOrBottom", "", "", "Exception -", e);
			return null;
		}
	}
	
	/**
	 * Method to get requested graph stat from time based test run data corresponding to perticular graphUniqueKeyDTO.
	 * @param timeBasedTestRunData
	 * @param graphUniqueKeyDTO
	 * @param filterCriteria
	 * @return
	 */
	private double getGraphDataByGraphUniqueDTO(TimeBasedTestRunData timeBasedTestRunData,GraphUniqueKeyDTO graphUniqueKeyDTO,String filterCriteria) {
		// Returns the statistic named by filterCriteria; any other criteria yields 0. A failure,
		// such as missing statistics for the key or null test-run data, is logged and also yields
		// 0.
		double actualData = 0;
		try {
			Log.debugLogAlways(className, "getGraphDataByGraphUniqueDTO", "", "", "Method called.");
			
			GraphStats gs = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
			if(filterCriteria.equals(MIN)) {
				actualData = gs.getMinData();
			} else if(filterCriteria.equals(MAX)) {
				actualData = gs.getMaxData();
			} else if(filterCriteria.equals(AVG)) {
				actualData = gs.getAvgData();		
			} else if(filterCriteria.equals(COUNT)) {
				actualData = gs.getCount();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphDataByGraphUniqueDTO", "", "", "Exception -",e);
		}
		return actualData;
	}
	
	/**
	 * Method to get list of PanelJsonInfo resized to the new widget count.
	 * @param favoriteJsonDTO
	 * @param newWidgetListSize
	 * @param currentWidgetListSize
	 * @return
	 */
	private ArrayList<PanelJsonInfo> getRequiredPanelJsonInfoList(FavoriteJsonDTO favoriteJsonDTO, int newWidgetListSize,int currentWidgetListSize) {
		// Returns the favorite's panels resized to newWidgetListSize. Extra panels are removed
		// from the end; missing ones are added as null for the caller to fill. Example: 5 panels
		// and size 3 remove indices 4 and 3, while 2 panels and size 4 add two nulls.
		try {
			Log.debugLogAlways(className, "getRequiredPanelJsonInfoList", "", "", "method called.");
			
			PanelJsonInfo[] panelJsonInfoArr = favoriteJsonDTO.getPanelArr();
			ArrayList<PanelJsonInfo> panelJsonInfoList = new ArrayList<PanelJsonInfo>(Arrays.asList(panelJsonInfoArr));

			Log.debugLogAlways(className, "getRequiredPanelJsonInfoList", "", "", "No. of panels available in old favorite =" + panelJsonInfoList.size() + " ,new no. of panels to be updated in favorite =" + newWidgetListSize);

			if(panelJsonInfoList.size() > newWidgetListSize) {
				int maxNoOfIteration = panelJsonInfoList.size() - 1;
				Log.debugLogAlways(className, "getRequiredPanelJsonInfoList", "", "", "size of widgetGraphList is less than panelJsonArr length so trimming panelJsonArr to new widget list size =" + maxNoOfIteration);
				// Removing from the highest index downward keeps lower indices stable while the
				// list shrinks.
				for (int i = maxNoOfIteration; i >= newWidgetListSize; i--) {
					Log.debugLogAlways(className, "", "", "", "i =" + i + " ,widgetGraphList = " + newWidgetListSize + " , loop len i =" + maxNoOfIteration);
					panelJsonInfoList.remove(i);
				}
				
				Log.debugLogAlways(className, "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size =" + panelJsonInfoList.size());
			} else {
				// Null placeholders are replaced by new PanelJsonInfo objects in
				// fillDataForOpenAllMember and fillDataForOpenMergeDerivedMembers.
				for (int i = panelJsonInfoList.size(); i < newWidgetListSize; i++) {
					panelJsonInfoList.add(null);
				}
				Log.debugLogAlways(className, "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size =" + panelJsonInfoList.size());
			}
			return panelJsonInfoList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getRequiredPanelJsonInfoList", "", "", "Exception -", e);
			return null;
		}
	}
	
	private String getPanelCaption() {
		return null;
	}
	
	/**
	 * Decides whether a graph stays under a value filter, comparing the value after
	 * WebFavoriteUtils.getTrimValue with 3. In-between is exclusive at both ends: bounds 10 and 20
	 * keep 15 but not 10. An unknown operator matches nothing.
	 */
	private boolean istoAddGraphsInFilteredList(String operator, double actualData, double filterValue,double filterSecondValue, boolean isIncude) {
		try {
			
			Log.debugLogAlways(className, "istoAddGraphsInFilteredList", "", "", "method called." + "Operator =" + operator + ",actualData =" + actualData + ",filterValue =" + filterValue + ",filterSecondValue =" + filterSecondValue + ",isInclude =" + isIncude);
			boolean isToAddInGraphList = false;
			WebFavoriteUtils favUtils = new WebFavoriteUtils();
			double trimAcutalData = favUtils.getTrimValue(actualData,3);
			
			//This is applied when IN_BETWEEN operator is selected and second value is not entered
			if(operator.equalsIgnoreCase(IN_BETWEEN) && filterSecondValue == -1)	{
				Log.debugLogAlways(className, "istoAddGraphsInFilteredList", "", "", "IN_BETWEEN operator is change >= ");
				operator = ">";
			}
			
			if (operator.equals("=") && trimAcutalData == filterValue) {
				isToAddInGraphList = true;
			} else if (operator.equals(">") && trimAcutalData > filterValue) {
				isToAddInGraphList = true;
			} else if (operator.equals("<") && trimAcutalData < filterValue) {
				isToAddInGraphList = true;
			} else if (operator.equals(">=") && trimAcutalData >= filterValue) {
				isToAddInGraphList = true;
			} else if (operator.equals("<=") && trimAcutalData <= filterValue) {
				isToAddInGraphList = true;
			} else if(operator.equalsIgnoreCase(IN_BETWEEN) && filterValue < trimAcutalData && filterSecondValue > trimAcutalData)	{
				isToAddInGraphList = true;
			} 
			
			// With isIncude false, the result is inverted, so matching graphs are excluded. An
			// unknown operator then keeps every graph.
			if (!isIncude) {
				if(isToAddInGraphList)	
					isToAddInGraphList = false;
				else
					isToAddInGraphList = true;
			}
			Log.debugLogAlways(className, "istoAddGraphsInFilteredList", "", "", "isToAddInGraphList =" + isToAddInGraphList);
			return isToAddInGraphList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "istoAddGraphsInFilteredList", "", "", "Exception :- ", e);
			return false;
		}
	}
	
	/**
	 * Method for filling web dashboard data in Web Dashboard DTO for the selected panel.
	 * @param dashboardDataDTO
	 * @param client
	 * @param timeBasedTestRunData
	 * @param testRunNumber
	 * @param activePanelNum
	 * @param selectedNode
	 * @param graphUniqueKeyDTO
	 * @param mapKey
	 * @param commonNodeList
	 * @param mergeSelectedPanel
	 * @param derivedDataDTO
	 * @param widgetLegendPosition
	 * @param showLegend
	 * @param isMultiDC
	 * @return
	 */
	public WebDashboardDataDTO fillWebDashboardDataForSelectedPanel(WebDashboardDataDTO dashboardDataDTO, WebDashboardClient client, TimeBasedTestRunData timeBasedTestRunData, int testRunNumber, int activePanelNum, String selectedNode, GraphUniqueKeyDTO graphUniqueKeyDTO[], String mapKey, ArrayList<CommonNodeInfo> commonNodeList,boolean mergeSelectedPanel,DerivedDataDTO derivedDataDTO, String widgetLegendPosition, boolean showLegend, boolean isMultiDC) {
		// Fills the response for the one panel named by activePanelNum and stores the changed
		// panel in the client's favorite. It reads chart type, leaf flag and multi-DC flag from
		// objWebdashboardTreeBean, so that field must be set. The compare, geo-map and extended
		// geo-map paths return early. All other chart types fill per-graph series, statistics,
		// colors and scaling.
		try {
			Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "", "Method Called");
		
			if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "", "Method Called. ");
		
			// Cleared below for the geo chart types, so the compare branch is never taken for
			// them.
			int COMPARE_ENABLE_FLAG = 1;
			
			// Checking client.
			if(client == null) {
				Log.errorLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "webDashboardClient is not available");
				dashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
				return dashboardDataDTO;
			}
			
			if(timeBasedTestRunData == null) {
				Log.errorLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "timeBasedTestRunData is not available");
				dashboardDataDTO.setErrorCode(101);
				return dashboardDataDTO;
			}
			
			if(client.getFavoriteJsonDTO() == null) {
				Log.errorLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "FavoriteJsonDTO is not available");
				dashboardDataDTO.setErrorCode(202);
				return dashboardDataDTO;
			}
			
			FavoriteJsonDTO favoriteJsonDTO = client.getFavoriteJsonDTO();
			ArrayList colorRules=favoriteJsonDTO.getColorRules();
			ColorManager colorManager = client.getColorManager();
			
			GraphNames graphNames = CommonUtils.getGraphNameObj(client, testRunNumber);
			dashboardDataDTO.setFavoriteName(favoriteJsonDTO.getFavName());
			// Current server time in milliseconds, sent as text.
			dashboardDataDTO.setCurrentDateTime(System.currentTimeMillis() +""); // Getting current time in milli sec.
			dashboardDataDTO.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
			dashboardDataDTO.setMaxSample(timeBasedTestRunData.getMaxSampleInGraph());
			dashboardDataDTO.setTotalSamples(timeBasedTestRunData.getDataItemCount());
			dashboardDataDTO.setGraphTimeMode(favoriteJsonDTO.getGraphTimeMode());
			CommonUtils commonUtils = new CommonUtils();
			
			// The response holds only this panel, at index 0; its real position is sent separately
			// as the panel number.
			WebDashboardPanelIDataDTO[] arrPanelData = new WebDashboardPanelIDataDTO[1];
			dashboardDataDTO.setPanelData(arrPanelData);
			// Sample count of the fetched data. Sample and timestamp arrays below are sized from
			// it, except for database-sourced graphs, which use their own length.
			int samlpeCnt=timeBasedTestRunData.getDataItemCount();
			int activePannelNo = activePanelNum;
			
			// Ensures the favorite has a panel at activePanelNum, adding blank panels when the
			// array is too short.
			PanelJsonInfo[] panelJsonInfoArrTemp = checkAndCreatePanelJsonArr(favoriteJsonDTO,activePannelNo);
			
			arrPanelData[0] = new WebDashboardPanelIDataDTO();
			PanelJsonInfo panelJsonInfo = panelJsonInfoArrTemp[activePannelNo];
			
			Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "", "chart type from favorite =" + panelJsonInfo.getChartType() + ", chart type from client =" +  objWebdashboardTreeBean.getChartType());
				
			// -1 keeps the favorite's chart type; any other value from the request replaces it.
			if(objWebdashboardTreeBean.getChartType() != -1){
				panelJsonInfo.setChartType(objWebdashboardTreeBean.getChartType());
			}
			
			// Chart types 16, 15, 67 and 84 are checked against the configured geo-map group list,
			// and groups 3, 4 and 6 are accepted only with graph id 3. Anything else returns code
			// 120. The client's configuration is preferred over the server default.
			if( (panelJsonInfo.getChartType() == 16 || panelJsonInfo.getChartType() == 15 || panelJsonInfo.getChartType() == 67 || panelJsonInfo.getChartType() == 84)){
				int groupId = graphUniqueKeyDTO[0].getGroupId();
				short graphId = graphUniqueKeyDTO[0].getGraphId();
				
				WebDashboardConfig webDashboardConfig = DashboardServerStartup.webDashboard.getWebDashboardConfig();
				WDConfigurationDTO wdConfigurationDTO = new WDConfigurationDTO();
				if(client.getwDConfigurationDTO() != null){
					wdConfigurationDTO = client.getwDConfigurationDTO();
				}else{
					wdConfigurationDTO = webDashboardConfig.getConfigurationObject();
				}

				if(!wdConfigurationDTO.getArrGeoMapGroupIdValue().contains(groupId))  {
					dashboardDataDTO.setErrorCode(120);
					return dashboardDataDTO;
				}else if((groupId ==3 || groupId ==4 || groupId ==6) && graphId != 3){
					dashboardDataDTO.setErrorCode(120);
					return dashboardDataDTO;
				}
			}
			
			// Chart types 65, 64 and 66 must use a group from the extended geo-map list, otherwise
			// code 120 is returned.
			if((panelJsonInfo.getChartType() == 65 || panelJsonInfo.getChartType() == 64 || panelJsonInfo.getChartType() == 66)) {
				int groupId = graphUniqueKeyDTO[0].getGroupId();
				WebDashboardConfig webDashboardConfig = DashboardServerStartup.webDashboard.getWebDashboardConfig();
				WDConfigurationDTO wdConfigurationDTO = new WDConfigurationDTO();
				if(client.getwDConfigurationDTO() != null){
					wdConfigurationDTO = client.getwDConfigurationDTO();
				}else{
					wdConfigurationDTO = webDashboardConfig.getConfigurationObject();
				}

				if(!wdConfigurationDTO.getArrGeoMapExtendedGroupIdValue().contains(groupId)) {
					dashboardDataDTO.setErrorCode(120);
					return dashboardDataDTO;
				}
			}
			// Caption for a plain drop: the selected node's name when given. Otherwise a leaf uses
			// the graph name, and other nodes use the vector name for a vector group or else the
			// group name. Merges keep the existing caption.
			if(!mergeSelectedPanel) {
				String graphName;
				if (objWebdashboardTreeBean.isLeafNode()) {
						if (selectedNode != null) {
							graphName = selectedNode;
						} else {
							graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0],true);
						}
					} else {
						if (selectedNode != null) {
							graphName = selectedNode;
						} else {
							if (graphNames.isGroupTypeVector(graphUniqueKeyDTO[0].getGroupId()))
								graphName = graphUniqueKeyDTO[0].getVectorName();
							else
								graphName = graphNames.getGroupNameByGroupId(graphUniqueKeyDTO[0].getGroupId());
						}
					}
					panelJsonInfo.setPanelCaption(graphName);
					panelJsonInfo.setScaleBySelectedGraph("NA");
				}
			
			WebDashboardPercentileDataRequestHandler webDBDataPercentilObj;
			
			// Chart types 17 to 20 keep only the first graph unless multi-dial is enabled. The
			// caption is the node name for node drops; otherwise it is the first graph's name from
			// the tree structure stored for this test run under key 0.
			if(panelJsonInfo.getChartType() == 17 || panelJsonInfo.getChartType() == 18 || panelJsonInfo.getChartType() == 20 || panelJsonInfo.getChartType() == 19) {
				if(!panelJsonInfo.isEnableMultiDial()) { // Selecting Single/First Graph On Widget
					GraphUniqueKeyDTO[] singleGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
					singleGraphUniqueKeyDTO[0] = new GraphUniqueKeyDTO();
					singleGraphUniqueKeyDTO[0] = graphUniqueKeyDTO[0];
					graphUniqueKeyDTO = singleGraphUniqueKeyDTO;
				}
				
				if (commonNodeList != null && commonNodeList.size()>0) {
					panelJsonInfo.setPanelCaption(selectedNode);
				} else {
					panelJsonInfo.setPanelCaption(((WebTreeStructure) ((HashMap) DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRunNumber)).get(0)).getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0], true));
				}
			}
			else if(panelJsonInfo.getChartType() == 80 || panelJsonInfo.getChartType() == 81|| panelJsonInfo.getChartType() == 82 || panelJsonInfo.getChartType() == 83 || panelJsonInfo.getChartType() == 89 || panelJsonInfo.getChartType() == 90) {
				if((graphUniqueKeyDTO.length < 2 && !mergeSelectedPanel) || (((commonNodeList != null && commonNodeList.size() < 2) )) ) { // Validation
					panelJsonInfo.setChartType((byte) 0);
				}
			}else if(panelJsonInfo.getChartType() == 4 || panelJsonInfo.getChartType() == 3){
				if((graphUniqueKeyDTO.length < 2) || ((commonNodeList != null && commonNodeList.size() < 2))){
					panelJsonInfo.setChartType((byte) 0);
				}else{
					GraphUniqueKeyDTO[] twoGraphUniqueKeyDTO = new GraphUniqueKeyDTO[2];
					twoGraphUniqueKeyDTO[0] = graphUniqueKeyDTO[0];
					twoGraphUniqueKeyDTO[1] = graphUniqueKeyDTO[1];
					graphUniqueKeyDTO = twoGraphUniqueKeyDTO;
					String graphName1 = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0], false);
					String graphName2 = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[1], false);	
					panelJsonInfo.setPanelCaption(graphName1 + " Vs " + graphName2);
				}
				
			}else if(panelJsonInfo.getChartType() == 5 && !mergeSelectedPanel) {
				if(graphUniqueKeyDTO.length==1){
					panelJsonInfo.setChartType((byte) 0);
				}
			} else if (panelJsonInfo.getChartType() == 21) {
				panelJsonInfo.setChartType((byte) 0);
			}
			
			if(panelJsonInfo.getChartType() == 16 || panelJsonInfo.getChartType() == 15 || panelJsonInfo.getChartType() == 67 || panelJsonInfo.getChartType() == 84){
					COMPARE_ENABLE_FLAG = 0;
			}
			if(panelJsonInfo.getChartType() == 65 || panelJsonInfo.getChartType() == 64 || panelJsonInfo.getChartType() == 66){
				COMPARE_ENABLE_FLAG = 0;
			}
			
			// A merge appends the dropped graphs to the panel's list and clears both y-axis
			// labels. With multi-dial, the stored count grows by one per request regardless of how
			// many graphs were added, e.g. "3" becomes "4".
			if(mergeSelectedPanel) {
				mergeForSelectedPanel(panelJsonInfo, graphUniqueKeyDTO, timeBasedTestRunData, commonNodeList);
				panelJsonInfo.setCurPanelIndex(activePannelNo);
				arrPanelData[0].setGraphStatsType(panelJsonInfo.getGraphStatsType());
				panelJsonInfo.setPrimaryYAxisLabel(null);
				panelJsonInfo.setSecondaryYAxisLabel(null);
				
				//incrementing multi dial count
				if(panelJsonInfo.isEnableMultiDial()){
					int dialCount = Integer.parseInt((panelJsonInfo.getMultiDialCount()));
					dialCount += 1;
					arrPanelData[0].setMultiDialCount(Integer.toString(dialCount));	
					panelJsonInfo.setMultiDialCount(Integer.toString(dialCount));
				}
				
			} else {
				// A plain drop replaces the panel's graphs, and the multi-dial count becomes the
				// new graph count.
				setpanelJsonForRequestedPanel(panelJsonInfo, graphUniqueKeyDTO ,commonNodeList, timeBasedTestRunData.getGraphNamesObj(),objWebdashboardTreeBean.isMultiDc());
				panelJsonInfo.setCurPanelIndex(activePannelNo);
				if(panelJsonInfo.isEnableMultiDial()){
					arrPanelData[0].setMultiDialCount(Integer.toString(panelJsonInfo.getNumOfGraphs()));
					panelJsonInfo.setMultiDialCount(Integer.toString(panelJsonInfo.getNumOfGraphs()));
				}
			}
			
			
			// The possibly enlarged array goes back to the favorite before either fill path runs.
			favoriteJsonDTO.setPanelArr(panelJsonInfoArrTemp);
			favoriteJsonDTO.setNumOfPanels(panelJsonInfoArrTemp.length);
			
			// Compare mode, except for geo charts, returns the compare handler's DTO for this
			// panel instead of the one built here, so the alert-overlay and baseline steps at the
			// end are skipped.
			if(client.isCompareEnable() && favoriteJsonDTO.getCompareJsonDTO()!=null && favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData()!=null && COMPARE_ENABLE_FLAG!=0){
				WebDashboardCompareData compareDataObj=new WebDashboardCompareData();
				compareDataObj.UpdateCompareTBTRD(client,graphUniqueKeyDTO, derivedDataDTO);
				WebDashboardCompareDataRequestHandler comparehandler = new WebDashboardCompareDataRequestHandler();
				
				// The active panel's percentile or slab value and pie-data flag are passed to the
				// compare handler.
				dashboardDataDTO = comparehandler.getComparedTreeDropData(client, favoriteJsonDTO, activePannelNo, testRunNumber,panelJsonInfoArrTemp[activePannelNo].getPctOrSlabValue(), panelJsonInfoArrTemp[activePannelNo].isShowPieData());
				return dashboardDataDTO;
			}else{
				dashboardDataDTO.setNumPanels(favoriteJsonDTO.getNumOfPanels());
				
				arrPanelData[0].setChartType(panelJsonInfo.getChartType());					
				arrPanelData[0].setPanelNumber(activePannelNo);
				arrPanelData[0].setShowLegends(false);
				arrPanelData[0].setShowChartValue(panelJsonInfo.isShowChartValue());
				arrPanelData[0].setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
				arrPanelData[0].setNumGraphs(graphUniqueKeyDTO.length);
				arrPanelData[0].setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
				arrPanelData[0].setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
				arrPanelData[0].setBtSplitInfo(panelJsonInfo.getBtSplitInfo());
				arrPanelData[0].setShowPieDataValues(panelJsonInfo.isShowPieData());
				arrPanelData[0].setPanelFavName(panelJsonInfo.getPanelFavName());
				arrPanelData[0].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
				arrPanelData[0].setDisableParametrization(panelJsonInfo.isDisableParametrization());
				arrPanelData[0].setSelectedFavLevel(panelJsonInfo.getSelectedFavLevel());
                                arrPanelData[0].setSelectedPanelTimeDelay(panelJsonInfo.getSelectedPanelTimeDelay());
				arrPanelData[0].setWidget(panelJsonInfo.getWidget());

				// Scale mode and scale-by graph are passed on only when graph scaling is enabled
				// and the panel's mode is 1 or 2.
				if(client.getwDConfigurationDTO().getEnableGraphScaling() == 1){
					if(panelJsonInfo.getScaleMode()  == 1 || panelJsonInfo.getScaleMode()  == 2){
						arrPanelData[0].setScaleMode(panelJsonInfo.getScaleMode() );
						arrPanelData[0].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
					}
				}
				
				WebDashboardDataRequestHandler webDBDataReqHandlerObj = new WebDashboardDataRequestHandler();
				// Panel time settings are filled using the data type of the fetched range and the
				// test run's sample interval.
				webDBDataReqHandlerObj.fillPanelGraphTimeSettings(dashboardDataDTO, arrPanelData[0], favoriteJsonDTO, panelJsonInfo, testRunNumber, timeBasedTestRunData.getTestRunDataTypeObj(), graphNames.getInterval());
				
				arrPanelData[0].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
				arrPanelData[0].setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
				arrPanelData[0].setMaxSample(timeBasedTestRunData.getMaxSampleInGraph());				
				arrPanelData[0].setTotalSamples(timeBasedTestRunData.getDataItemCount());
				
				// The suggested view-by list is stored on both the response and the favorite
				// panel.
				arrPanelData[0].setViewByList(commonUtils.getSuggestedViewByList(panelJsonInfo.getPreset(),panelJsonInfo.getGraphTimeLabel(), panelJsonInfo.getGraphTime(),client.getClient_connection_key(), webDBDataReqHandlerObj.getProducName(),panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(),testRunNumber));
				panelJsonInfo.setViewByList(arrPanelData[0].getViewByList());
				
				// A non-empty commonNodeList sets the min/max flag from its first node.
				if(commonNodeList != null && commonNodeList.size() > 0) {
					arrPanelData[0].setIsMinMaxGraph(commonNodeList.get(0).isMinMaxGrph());
				} else {
					arrPanelData[0].setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
				}
				
				// Geo-map chart types build one panel-graph entry from the first graph. For a
				// derived first graph, group, graph and vector are parsed from its formula. This
				// branch always returns.
				if((arrPanelData[0].getChartType() == 16 || arrPanelData[0].getChartType() == 15 || arrPanelData[0].getChartType() == 67 || arrPanelData[0].getChartType() == 84)) {
					int chartType = arrPanelData[0].getChartType();
					PanelGraphJsonInfo[] arrPanelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
					if(arrPanelGraphJsonInfo != null && arrPanelGraphJsonInfo.length >= 1) {
						if(arrPanelGraphJsonInfo[0].isDerived()){
							String derFormula = arrPanelGraphJsonInfo[0].getDerFormula();
							if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "setDerivedDataToArrayPanelGraphJsonInfo", "", "", " derived graph formula = " + derFormula);
							// When an underscore comes before the first dot, the part after the
							// first underscore is split on dots; otherwise the whole formula is.
							// Example: "X_12.3.NA" gives 12, 3 and NA. "avg(12.3.[v1])" gives
							// group 12 from the text after "(", graph 3, and vector v1 from
							// between the brackets.
							int index2 = derFormula.indexOf("_");
							String derivedGraphFormulaArr[] = null;

							if(index2 != -1 && index2 < derFormula.indexOf("."))
								derivedGraphFormulaArr = rptUtilsBean.strToArrayData(rptUtilsBean.strToArrayData(derFormula, "_")[1], ".");
							else
								derivedGraphFormulaArr = rptUtilsBean.strToArrayData(derFormula, ".");

							int index = derivedGraphFormulaArr[0].indexOf("(");
							int groupId =-1 ;
							if (index != -1)
								groupId = Integer.parseInt(derivedGraphFormulaArr[0].substring(index + 1));
							else
								groupId= Integer.parseInt(derivedGraphFormulaArr[0]);
								
							int graphId=Integer.parseInt(derivedGraphFormulaArr[1]);
							String vecName="NA";
							
							if (derivedGraphFormulaArr[2].indexOf("[") != -1) {
								vecName = derFormula.substring(derFormula.indexOf("[") + 1, derFormula.indexOf("]"));								
							}else if(derivedGraphFormulaArr[2].indexOf("NA")!=-1){
								vecName="NA";
							} else {
								vecName = derivedGraphFormulaArr[2];
							}
							
							arrPanelGraphJsonInfo[0].setGroupId(groupId);
							arrPanelGraphJsonInfo[0].setGraphId(graphId);
							arrPanelGraphJsonInfo[0].setVecName(vecName);
						}
						
						int groupId = arrPanelGraphJsonInfo[0].getGroupId();
						int graphId = arrPanelGraphJsonInfo[0].getGraphId();
						// GGV identifier as group-graph-vector, e.g. "12-3-NA". The lookup key
						// below uses vector "NA", so the name is the graph-level name.
						String graphNumber = groupId + "-" + graphId + "-"	+ arrPanelGraphJsonInfo[0].getVecName();
						GraphUniqueKeyDTO graphUniqueKeyDto = new GraphUniqueKeyDTO(groupId, graphId, "NA",graphNames);
						String derivedGroupName;

						if(arrPanelGraphJsonInfo[0].isDerived()){
							derivedGroupName=arrPanelGraphJsonInfo[0].getDerGroupName();
						}else{
							derivedGroupName=graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDto,false);
						}
						String derivedGroupName1 = derivedGroupName; 
						String newGraphName = "";
						// Caption suffix per chart type: 16 gives Avg, 67 gives Max, 84 gives Max
						// of Avg, and the remaining type 15 gives Last.
						if (chartType == 16) {
							newGraphName = derivedGroupName + "(Avg)";
						} else if (chartType == 67) {
							newGraphName = derivedGroupName + "(Max)";
						} else if(chartType == 84){
							newGraphName = derivedGroupName + "(Max of Avg)";
						} else {
							newGraphName = derivedGroupName + "(Last)";
						}
						
						arrPanelData[0].setPanelCaption(newGraphName);
						arrPanelData[0].setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
						arrPanelData[0].setColorOptionForGeoMap(panelJsonInfo.getColorOptionForGeoMap());
						arrPanelData[0].setMonochronicColorBandHighToLow(panelJsonInfo.isMonochronicColorBandHighToLow());
						arrPanelData[0].setGeoMapThreshold(panelJsonInfo.getGeoMapThreshold());
						arrPanelData[0].setMapData(panelJsonInfo.getMapData());
						
						HashMap<String, GeoMapCountryDataDTO> geoMapCountryDataMap=new HashMap<String,GeoMapCountryDataDTO>();
				
						GeoMapDataProcessor geoMapDataProcessor= new GeoMapDataProcessor();
						geoMapDataProcessor.init(dashboardDataDTO, testRunNumber, groupId, graphId, timeBasedTestRunData, arrPanelGraphJsonInfo, chartType,mapKey);
						double scaleBarValue=0.0, weightedScale=0.0;
						double[] arrayofInterval=null;
						double tickInterval=0.0;
						boolean geoMapThreshold=false;
						
						// A threshold other than "" or "0" fixes the scale from its value.
						// Otherwise the scale is twice the processor's scale-bar value, so 50
						// gives 100.
						if(!panelJsonInfo.getGeoMapThreshold().equals("") && !panelJsonInfo.getGeoMapThreshold().equals("0"))  {
							geoMapThreshold=true;
						}
						
						// Timestamps of all samples are copied to both the panel and the response.
						int timstampLen = timeBasedTestRunData.getDataItemCount();
						if(timstampLen > 0){
							long[] arrTimeStamp = new long[timstampLen];
							for (int j=0;j<timstampLen;j++)  {
								arrTimeStamp[j] = timeBasedTestRunData.arrTimeStamp[j];
							}
							arrPanelData[0].setArrTimeStamp(arrTimeStamp);	
							dashboardDataDTO.setArrTimestamp(arrTimeStamp);
						}
						
						// Groups 3, 4 and 6 with graph 3 use the list-based geo processing. A null
						// list returns code 120 with an empty country map, but still stores the
						// processor's geo-map DTO on the client.
						if((groupId ==3 || groupId ==4 || groupId ==6) && graphId == 3){
							ArrayList nsGeoMapStatistics= geoMapDataProcessor.getNSGeoMapList();
							if(nsGeoMapStatistics == null){
								dashboardDataDTO.setErrorCode(120);
								PanelGraphDataDTO[] arrPanelGraphData = new PanelGraphDataDTO[1]; 
								arrPanelData[0].setPanelGraphs(arrPanelGraphData);
								
								arrPanelGraphData[0]= new PanelGraphDataDTO();
								arrPanelGraphData[0].setGeoMapDataMap(geoMapCountryDataMap);
								client.setGeoMapGraphDTO(geoMapDataProcessor.getGeoMapGraphDTO());
								
								arrPanelGraphData[0].setGGV(graphNumber);
								arrPanelGraphData[0].setMapKey(mapKey);
								return dashboardDataDTO;	
							}
							geoMapDataProcessor.processNSGeoMapData(nsGeoMapStatistics, derivedGroupName1);
							geoMapCountryDataMap= geoMapDataProcessor.getGeoMapCountryDataMap();
							if(geoMapThreshold){
								scaleBarValue=Double.parseDouble(panelJsonInfo.getGeoMapThreshold());
								arrayofInterval=GeoMapDataUtils.getArrayofInterval(scaleBarValue, true);
							}else{
								scaleBarValue=(geoMapDataProcessor.getScaleBarValue(mapKey,chartType)*2);
								arrayofInterval=GeoMapDataUtils.getArrayofInterval(scaleBarValue, false);
							}
							if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "","scale bar value = "+scaleBarValue);
							// The weighted scale is the last interval boundary, and the tick is
							// the gap between the last two, so at least two boundaries are needed.
							// The tick is rounded half-up to 4 places below 0.01, 3 below 0.1, 2
							// below 1 and 0 otherwise. For example, boundaries ending 40 and 50
							// give a tick of 10, and 0.15 and 0.2 give 0.05.
							weightedScale = arrayofInterval[arrayofInterval.length-1];
							tickInterval=arrayofInterval[arrayofInterval.length-1 ]- arrayofInterval[arrayofInterval.length-2 ];
							int fractionalValue=0;
							if(tickInterval<0.01){
								fractionalValue=4;
							}else if(tickInterval<0.1){
								fractionalValue=3;
							}else if(tickInterval<1){
								fractionalValue=2;	
							}
							BigDecimal valueToRoundOff = new BigDecimal( tickInterval );
							tickInterval=valueToRoundOff.setScale( fractionalValue, BigDecimal.ROUND_HALF_UP ).doubleValue();
							if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "", "tickInterval value = "+tickInterval);
							
							PanelGraphDataDTO[] arrPanelGraphData = new PanelGraphDataDTO[1]; 
							arrPanelData[0].setPanelGraphs(arrPanelGraphData);
							
							arrPanelGraphData[0]= new PanelGraphDataDTO();
							arrPanelGraphData[0].setWeightedScaleValue(weightedScale);
							arrPanelGraphData[0].setGeoMapDataMap(geoMapCountryDataMap);
							client.setGeoMapGraphDTO(geoMapDataProcessor.getGeoMapGraphDTO());
							arrPanelGraphData[0].setScaleInterval(tickInterval);
							arrPanelGraphData[0].setGGV(graphNumber);
							arrPanelGraphData[0].setMapKey(mapKey);
						}else{
							// Other geo groups use the general processing. Afterwards the panel's
							// graph list is replaced by the processor's entries, and the graph
							// count follows it.
							geoMapDataProcessor.processGeoMapData();
							geoMapCountryDataMap= geoMapDataProcessor.getGeoMapCountryDataMap();
							if(geoMapThreshold){
								scaleBarValue=(Double.parseDouble(panelJsonInfo.getGeoMapThreshold()));
								arrayofInterval=GeoMapDataUtils.getArrayofInterval(scaleBarValue, true);
							}else{
								scaleBarValue=(geoMapDataProcessor.getScaleBarValue(mapKey,chartType)*2);
								arrayofInterval=GeoMapDataUtils.getArrayofInterval(scaleBarValue, false);
							}
							
							if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "","scale bar value = "+scaleBarValue);
							weightedScale = arrayofInterval[arrayofInterval.length-1];
							tickInterval=arrayofInterval[arrayofInterval.length-1 ]- arrayofInterval[arrayofInterval.length-2 ];
							int fractionalValue=0;
							if(tickInterval<0.01){
								fractionalValue=4;
							}else if(tickInterval<0.1){
								fractionalValue=3;
							}else if(tickInterval<1){
								fractionalValue=2;	
							}
							BigDecimal valueToRoundOff = new BigDecimal( tickInterval );
							tickInterval=valueToRoundOff.setScale( fractionalValue, BigDecimal.ROUND_HALF_UP ).doubleValue();
							if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillDTOForSelectedPanel", "", "", "tickInterval = "+tickInterval);

							PanelGraphDataDTO[] arrPanelGraphData = new PanelGraphDataDTO[1]; 
							arrPanelData[0].setPanelGraphs(arrPanelGraphData);
							
							arrPanelGraphData[0]= new PanelGraphDataDTO();
							arrPanelGraphData[0].setWeightedScaleValue(weightedScale);
							arrPanelGraphData[0].setGeoMapDataMap(geoMapCountryDataMap);
							client.setGeoMapGraphDTO(geoMapDataProcessor.getGeoMapGraphDTO());
							arrPanelGraphData[0].setScaleInterval(tickInterval);
							arrPanelGraphData[0].setGGV(graphNumber);
							arrPanelGraphData[0].setMapKey(mapKey);
							
							if(arrPanelGraphJsonInfo[0].isDerived()){
								arrPanelGraphData[0].setDerived(true);
							}
							panelJsonInfo.setPanelGraphArr(geoMapDataProcessor.getArrPanelGraphJsonInfo());
							panelJsonInfo.setNumOfGraphs(geoMapDataProcessor.getArrPanelGraphJsonInfo().length);
							arrPanelData[0].setNumGraphs(panelJsonInfo.getNumOfGraphs());
						}
						return dashboardDataDTO;
					} else {
						// Without graph entries, the error goes on the panel data rather than on
						// the response.
						Log.errorLog(className, "createGeoMapExtData", "", "", "arrPanelGraphJsonInfo is empty or null");
						arrPanelData[0].setErrorCode(120);
						return dashboardDataDTO;
					}
				}else if((arrPanelData[0].getChartType() == 65 || arrPanelData[0].getChartType() == 64 || arrPanelData[0].getChartType() == 66)) {
					WebDashboardDataRequestHandler webDataRequestHandler = new WebDashboardDataRequestHandler();
					webDataRequestHandler.createGeoMapExtData(arrPanelData[0], panelJsonInfo, graphNames, dashboardDataDTO, timeBasedTestRunData, testRunNumber, client);
					return dashboardDataDTO;
				}
				
				int chartType = arrPanelData[0].getChartType();
				PanelGraphJsonInfo[] arrPanelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
				boolean isPieBar = true;
				// Types 24 and 25 get the enhanced caption but skip the pie and bar value
				// calculation.
				if(chartType == 25 || chartType == 24)	{
					isPieBar = false;
				}	
				
					// Arrays.binarySearch gives a reliable answer only when PIE_CHART and
					// BAR_CHART are sorted in ascending order.
					if(Arrays.binarySearch(JsonFavKeywords.PIE_CHART, chartType) >= 0 || Arrays.binarySearch(JsonFavKeywords.BAR_CHART, chartType) >= 0) {
						String panelCaption = CommonUtils.enhancedPanelCaption(chartType, panelJsonInfo.getPanelCaption());
						arrPanelData[0].setPanelCaption(panelCaption);
					if(isPieBar){	
						arrPanelGraphJsonInfo = CommonUtils.calcPieAndBarValues(chartType, panelJsonInfo, arrPanelGraphJsonInfo, timeBasedTestRunData, arrPanelData[0]);
					}
				}
								
				arrPanelData[0].setNumGraphs(panelJsonInfo.getNumOfGraphs());	
				
				// One data entry per graph. The loop indexes arrPanelGraphJsonInfo up to the graph
				// count, so that array must be at least as long.
				PanelGraphDataDTO[] arrPanelGraphDataDTO = new PanelGraphDataDTO[panelJsonInfo.getNumOfGraphs()];
				arrPanelData[0].setPanelGraphs(arrPanelGraphDataDTO);
								
				webDBDataPercentilObj = new WebDashboardPercentileDataRequestHandler(client);
				// Percentile data for the favorite is requested before the loop, which reads the
				// test-run data's percentile map.
				webDBDataPercentilObj.getPercentileDataForWebDashboard(favoriteJsonDTO, timeBasedTestRunData, graphNames,testRunNumber, false,activePannelNo);
				
				double maxScale = 0;
				
				String newGraphName="";
				MultiSeriesChartGenerator multiSeriesChartGenerator=null;
				// Multi-series types 85 to 87 need more than one graph. The dial meter expression
				// is read as min_max_buckets_impact, so "0_100_10_2" gives range 0-100, 10 buckets
				// and impact 2. A single graph falls back to type 0, which also keeps the
				// generator null and unused in the loop.
				if (chartType == 85 || chartType == 87|| chartType == 86) {//multi series charts
					if (panelJsonInfo.getNumOfGraphs() > 1) {	
						panelJsonInfo.setDial_Meter_Exp(panelJsonInfo.getDial_Meter_Exp());
						String[] str = rptUtilsBean.split(panelJsonInfo.getDial_Meter_Exp(), "_");
						float minRange=Float.parseFloat(str[0]);
						float maxRange=Float.parseFloat(str[1]);	
						int noOfbuckets=Integer.parseInt(str[2]);
						int impact=Integer.parseInt(str[3]);	
						multiSeriesChartGenerator=new MultiSeriesChartGenerator(minRange, maxRange, noOfbuckets, impact,timeBasedTestRunData,graphNames);
						float[] arrBuckets = multiSeriesChartGenerator.creatingBucketArray();
						multiSeriesChartGenerator.processAndGenerateMultiSeriesChartData(panelJsonInfo);					
						arrPanelData[0].setArrTimestampBuckets(arrBuckets);	
						dashboardDataDTO.setPanelData(arrPanelData);
					} else{
						chartType=0;
						arrPanelData[0].setChartType(0);
						dashboardDataDTO.setPanelData(arrPanelData);
					}
				}
				GraphStats graphStats;
				HashMap<GraphScaleDTO, Double> graphKeyMaxGraphDataMap = new HashMap<GraphScaleDTO, Double>();
				// Derived graphs outside multi-DC go through the derived filler. All others are
				// keyed by group, graph, vector, stats type and data source and filled from
				// time-based or database data. Each graph gets a color, a GGV id and visibility
				// flags, then feeds the scaling map.
				for (int counter = 0; counter < panelJsonInfo.getNumOfGraphs(); counter++) {
					PanelGraphJsonInfo panelGraphJsonInfo = arrPanelGraphJsonInfo[counter];
					arrPanelGraphDataDTO[counter] = new PanelGraphDataDTO();
					arrPanelGraphDataDTO[counter].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
					
					WebDashboardChartUtils dashboardChartUtils=new WebDashboardChartUtils();
					
					if (panelGraphJsonInfo.isDerived() && !isMultiDC) {
						if(panelJsonInfo.getChartType() == 5)
							newGraphName=panelGraphJsonInfo.getDerReportName();
						
						if (dashboardChartUtils.isPercentileGraph(arrPanelData[0].getChartType()) || dashboardChartUtils.isSlabCountGraph(arrPanelData[0].getChartType())) {
							// Retrieve mode 0 reads percentiles and mode 1 reads slab counts.
							int percentileGraphDataRetreiveMode = 1;

							if (dashboardChartUtils.isPercentileGraph(arrPanelData[0].getChartType()))
								percentileGraphDataRetreiveMode = 0;

							arrPanelData[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
							new WebDashboardDataRequestHandler().fillPercentileData(timeBasedTestRunData, null, graphNames,arrPanelGraphDataDTO[counter], panelGraphJsonInfo, (byte) percentileGraphDataRetreiveMode, true);
						} else {
							arrPanelGraphDataDTO[counter] = new WebDashboardDataRequestHandler().fillDerivedDataInPanelGraphDataDTO(arrPanelGraphDataDTO[counter], panelGraphJsonInfo,timeBasedTestRunData, 0, samlpeCnt, chartType);
							
							if(chartType == 85 || chartType == 87 || chartType == 86) {
								double sampleData[]=multiSeriesChartGenerator.fillPanelJsonInfo(counter);
								if(sampleData!=null){					
									arrPanelGraphDataDTO[counter].setGraphData(sampleData);
								}
							}
						}
						// Derived graphs are identified as group name-report name-graph number
						// instead of by numeric ids.
						String GGV_USERINPUTID=panelGraphJsonInfo.getDerGroupName()+"-"+panelGraphJsonInfo.getDerReportName()+"-"+panelGraphJsonInfo.getDerGraphNumber();
						arrPanelGraphDataDTO[counter].setGGV(GGV_USERINPUTID);				
						arrPanelGraphDataDTO[counter].setDerived(true);
						String colorName = null;
						// An explicit graph color becomes lowercase hex of its RGB bits, so pure
						// red gives "#ff0000". The manager's color index still advances by one.
						if(panelGraphJsonInfo.getColor() != null){
							int colorName1 = colorManager.getColorIndex();
							colorManager.setColorIndex(colorName1 + 1);
							colorName = String.format("#%06x",panelGraphJsonInfo.getColor().getRGB() & 0xffffff);
						}
						else{ 
						colorName = colorManager.getColorForGraph(panelGraphJsonInfo,colorRules,(byte) chartType,client.getwDConfigurationDTO().isMonochromaticColorEnable(),DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(),panelJsonInfo,client.getFavoriteJsonDTO(),counter);
						}
						arrPanelGraphDataDTO[counter].setGraphColor(colorName);
						arrPanelGraphDataDTO[counter].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
						arrPanelGraphDataDTO[counter].setVisible(panelGraphJsonInfo.isVisible());
						arrPanelGraphDataDTO[counter].setSelected(panelGraphJsonInfo.isSelected());
						WebDashboardGraphStatsDataDTO gsdto = new WebDashboardGraphStatsDataDTO();
						gsdto.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
						gsdto.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
						gsdto.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
						gsdto.setDerivedGroupDesc(panelGraphJsonInfo.getDerGraphDesc());
						gsdto.setGroupBy(panelGraphJsonInfo.isGroupBy());
						gsdto.setGroupByLevel(panelGraphJsonInfo.getGroupByMetaData());
						arrPanelGraphDataDTO[counter].setWebGraphDTO(gsdto);
					} else {
						int groupId = panelGraphJsonInfo.getGroupId();
						int graphId = panelGraphJsonInfo.getGraphId();
						String vectorName = panelGraphJsonInfo.getVecName();
						String graphNumber = groupId + "-" + graphId + "-"+ panelGraphJsonInfo.getVecName();
						// Field info marks the graph as database-sourced (data source type 1).
						// That selects the database statistics, sample array and timestamps below.
						GraphUniqueKeyDTO graphKeyDTO = new GraphUniqueKeyDTO(groupId, (short)graphId, vectorName, panelGraphJsonInfo.getGraphStatsType(),graphNames);
						graphKeyDTO.setDataSourceType(panelGraphJsonInfo.getDataSourceType());
						
						if(panelGraphJsonInfo.getArrPanelGraphFieldInfo()!=null){
							graphKeyDTO.setGraphFieldInfo(BTInfoUtils.getGraphFieldInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
							graphKeyDTO.setDataSourceType((byte) 1);
						}
						String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphKeyDTO, true);
					
						graphName =WebDashboardChartUtils.getGraphNameByGraphStatType(graphKeyDTO.getGraphStatsType(), graphName);
						graphName = BTInfoUtils.getGraphNameByDataSourceType(graphName, panelGraphJsonInfo);
						arrPanelGraphDataDTO[counter].setGraphName(graphName);
						arrPanelGraphDataDTO[counter].setGraphStatType(graphKeyDTO.getGraphStatsType());
						
						
						// In multi-DC, derived graphs take this keyed path and only carry their
						// derived flags and properties.
						if(panelGraphJsonInfo.isDerived() && isMultiDC){
							arrPanelGraphDataDTO[counter].setTavgSet(panelGraphJsonInfo.getTavgSet());
							arrPanelGraphDataDTO[counter].setDerived(true);
							colorManager.setMultiDcEnv(true);
							arrPanelGraphDataDTO[counter].setDerivedArithmeticMultiDcProperty(panelGraphJsonInfo.getDerivedArithmeticMultiDcProperty());
						}
						
						// The type 5 caption collects names across the loop: graphs A, B and C
						// give "A Vs B,C,".
						if(panelJsonInfo.getChartType() == 5){
							if(counter==0)
								newGraphName=graphNames.getGraphNameByGraphUniqueKeyDTO(graphKeyDTO, false)+" Vs ";
							else
								newGraphName=newGraphName+graphNames.getGraphNameByGraphUniqueKeyDTO(graphKeyDTO, false)+",";
						}
						
						TimeBasedDTO tmpTimeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphKeyDTO);
						// A graph without time-based data is skipped. Its data entry stays empty
						// and is left out of the scaling map.
						if(tmpTimeBasedDTO == null) {
							Log.errorLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "Time Based Data not available for Graph = "+ graphKeyDTO);
							continue;
						}
						
						arrPanelGraphDataDTO[counter].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
						
						// Database-sourced timestamps are taken once, for the first such graph,
						// from the database processor's list.
						if(graphKeyDTO.getDataSourceType() == 1 && arrPanelData[0].getArrTimeStamp()==null){
							Long [] tempTimeStamp = new Long[timeBasedTestRunData.getDbGraphsDataProcessor().getArrTimeStamp().size()];
							Long [] resultTimeStamp = timeBasedTestRunData.getDbGraphsDataProcessor().getArrTimeStamp().toArray(tempTimeStamp);
							arrPanelData[0].setArrTimeStamp(ArrayUtils.toPrimitive(resultTimeStamp));
						}
						
						if(dashboardChartUtils.isPercentileGraph(arrPanelData[0].getChartType()) || dashboardChartUtils.isSlabCountGraph(arrPanelData[0].getChartType())) {
							// Percentile and slab charts read from the percentile map with a key
							// built from the mode, the graph-time key, the graph key and
							// "CONTROLLER". A missing entry leaves the graph without data.
							HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
							if(percentileDataMap != null && percentileDataMap.size() != 0) {
								int percentileGraphDataRetreiveMode = 1;

								if(dashboardChartUtils.isPercentileGraph(arrPanelData[0].getChartType()))
									percentileGraphDataRetreiveMode = 0;

								arrPanelData[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
								PercentileDataKey percentileDataKey = new PercentileDataKey(percentileGraphDataRetreiveMode, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), graphKeyDTO,null, false, "CONTROLLER");
								PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
								
								if(percentileInfo == null) {
									if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "data not available");
								} else { // if data exists
									double arrPercentileData[] = percentileInfo.getArrPercentileData();

									if(arrPercentileData == null) {
										Log.debugLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "percentileGraphData is null for "+ percentileDataKey);
										continue;
									} else {
										if(percentileGraphDataRetreiveMode == 1) {
											String[] arrSlabInfo = null;

											// Slab names come from the stored info, or else from
											// the slab definitions of the graph's PDF id. A PDF id
											// of -1 leaves them null.
											if(percentileInfo.getArrSlabInfo() == null){
												short pdfId = -1;

												if(graphKeyDTO != null){
													pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(graphKeyDTO);
												}

												if(pdfId != -1){
													SlabInfo[] objSlabInfo = graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
													arrSlabInfo = new String[objSlabInfo.length];
													for(int objSlabsIndex = 0; objSlabsIndex < objSlabInfo.length; objSlabsIndex++) {
														arrSlabInfo[objSlabsIndex] = objSlabInfo[objSlabsIndex].getSlabName();
													}
												}
											} else {
												arrSlabInfo = percentileInfo.getArrSlabInfo();
											}

											arrPanelGraphDataDTO[counter].setSlabName(arrSlabInfo);
											arrPanelGraphDataDTO[counter].setGraphData(arrPercentileData);
										} else {
											// Percentile mode drops the first element, e.g. [a, b,
											// c] becomes [b, c].
											arrPanelGraphDataDTO[counter].setGraphData(Arrays.copyOfRange(arrPercentileData, 1, arrPercentileData.length));
										}
									}
								}
							} else {
								Log.debugLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "percentileDataMap is empty");
							}
						}else{ // for non percentileGraph
							
							// NaN statistics are not set, so the data entry keeps its defaults for
							// them. Database graphs take statistics from their DBDataContainer and
							// others from GraphStats, which alone supplies standard deviation.
							if (graphKeyDTO.getDataSourceType()==1) {
								DBDataContainer dbDataC = timeBasedTestRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphKeyDTO);
								if (!Double.isNaN(dbDataC.getAvg())) {
									arrPanelGraphDataDTO[counter].setAvg(dbDataC.getAvg());
								}
								if (!Double.isNaN(dbDataC.getMin())) {
									arrPanelGraphDataDTO[counter].setMin(dbDataC.getMin());
								}

								if (!Double.isNaN(dbDataC.getMax())) {
									arrPanelGraphDataDTO[counter].setMax(dbDataC.getMax());
								}
								if (!Double.isNaN(dbDataC.getLast())) {
									arrPanelGraphDataDTO[counter].setLastSample(dbDataC.getLast());
								}
								if (!Double.isNaN(dbDataC.getCount())) {
									arrPanelGraphDataDTO[counter].setSampleCount(dbDataC.getCount());
								}

							} else {
								graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphKeyDTO);
								if (!Double.isNaN(graphStats.getAvgData())) {
									arrPanelGraphDataDTO[counter].setAvg(graphStats.getAvgData());
								}
								if (!Double.isNaN(graphStats.getMinData())) {
									arrPanelGraphDataDTO[counter].setMin(graphStats.getMinData());
								}

								if (!Double.isNaN(graphStats.getMaxData())) {
									arrPanelGraphDataDTO[counter].setMax(graphStats.getMaxData());
								}
								if (!Double.isNaN(graphStats.getStdDev())) {
									arrPanelGraphDataDTO[counter].setStdDev(graphStats.getStdDev());
								}
								if (!Double.isNaN(graphStats.getLastSample())) {
									arrPanelGraphDataDTO[counter].setLastSample(graphStats.getLastSample());
								}
								if (!Double.isNaN(graphStats.getCount())) {
									arrPanelGraphDataDTO[counter].setSampleCount(graphStats.getCount());
								}
							}
							
							// Default sample buffer for the time-based series; the database case
							// reallocates it to its own sample length.
							double dialGraphData[] = new double[samlpeCnt];
							double arrGraphSamplesData[];
							
							// Database graphs use their own sample array and length. Others get
							// samlpeCnt samples from WebDashboardChartUtils.getArrSamples.
							if (graphKeyDTO.getDataSourceType()==1) {
								arrGraphSamplesData= tmpTimeBasedDTO.getArrGraphSamplesData();
								
							} else {
								arrGraphSamplesData= WebDashboardChartUtils.getArrSamples(tmpTimeBasedDTO, graphKeyDTO, samlpeCnt, graphNames, arrPanelGraphDataDTO[counter]);
							}
							
							int sampleCount = samlpeCnt;
							if (graphKeyDTO.getDataSourceType()==1) {
								sampleCount = arrGraphSamplesData.length;
								dialGraphData = new double[sampleCount];
							}
							// NaN samples are replaced by a marker value.
							for (int idx = 0; idx < sampleCount; idx++) {
								if(!Double.isNaN(arrGraphSamplesData[idx])) 
									dialGraphData[idx] = arrGraphSamplesData[idx];
								else
									dialGraphData[idx] = -1.23456789E08;
							}
							arrPanelGraphDataDTO[counter].setGraphData(dialGraphData);
							
							if(chartType == 85 || chartType == 87 || chartType == 86) {
								double sampleData[]=multiSeriesChartGenerator.fillPanelJsonInfo(counter);
								if(sampleData!=null){					
									arrPanelGraphDataDTO[counter].setGraphData(sampleData);
								}
							}
						}
						
						String colorName = null;
						if(panelGraphJsonInfo.getColor() != null){
							int colorName1 = colorManager.getColorIndex();
							colorManager.setColorIndex(colorName1+1);
							colorName = String.format("#%06x",panelGraphJsonInfo.getColor().getRGB() & 0xffffff);
						}
						else if(graphKeyDTO.getDataSourceType()==1){
							colorName = String.format("#%06x",NSColor.lineColor(counter).getRGB() & 0xffffff);
						}else{ 
							colorName = colorManager.getColorForGraph(panelGraphJsonInfo,colorRules,(byte) chartType,client.getwDConfigurationDTO().isMonochromaticColorEnable(),DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(),panelJsonInfo,client.getFavoriteJsonDTO(),counter);
						}
						arrPanelGraphDataDTO[counter].setGraphColor(colorName);
						arrPanelGraphDataDTO[counter].setGGV(graphNumber);	
						arrPanelGraphDataDTO[counter].setVisible(panelGraphJsonInfo.isVisible());
						arrPanelGraphDataDTO[counter].setSelected(panelGraphJsonInfo.isSelected());
						//min, max and count data for derived graphs
						if(arrPanelGraphDataDTO[counter].isDerived())
						{
						    double[] arrMinGraphDataForDerivedGraph = tmpTimeBasedDTO.getArrMinData();
						    double[] arrMaxGraphDataForDerivedGraph = tmpTimeBasedDTO.getArrMaxData();
						    long[] arrCountGraphDataForDerivedGraph = tmpTimeBasedDTO.getArrCountData();
						    
						    arrMinGraphDataForDerivedGraph = DerivedGraphOperations.getArrDataForNanValues(arrMinGraphDataForDerivedGraph);
						    arrMaxGraphDataForDerivedGraph = DerivedGraphOperations.getArrDataForNanValues(arrMaxGraphDataForDerivedGraph);
						    WebDashboardGraphStatsDataDTO gsdto = new WebDashboardGraphStatsDataDTO();
						    gsdto.setMaxData(arrMaxGraphDataForDerivedGraph);
						    gsdto.setMinData(arrMinGraphDataForDerivedGraph);
						    gsdto.setCountData(arrCountGraphDataForDerivedGraph);
						    gsdto.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
						    gsdto.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
						    gsdto.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
						    gsdto.setDerivedGroupDesc(panelGraphJsonInfo.getDerGroupDesc());
						    arrPanelGraphDataDTO[counter].setWebGraphDTO(gsdto);
						    
						}
					}
					
					// A positive maximum is stored for scaling. The running maximum across graphs
					// is kept in maxScale and graphKeyMaxGraphDataMap for the scaling step after
					// the loop.
					double graphMaxValueForScaling = new CommonUtils().getmaxValueForGraphScaling(arrPanelGraphDataDTO[counter].getGraphData());
					
					if(graphMaxValueForScaling > 0){
						arrPanelGraphDataDTO[counter].setGraphMaxValueForScaling(graphMaxValueForScaling);
					}
					//comparing all graph data to get maximum value for graph scaling
					maxScale = new WebDashboardDataRequestHandler().fillGraphMaxValueMapForScaling(client.getwDConfigurationDTO().getEnableGraphScaling(), arrPanelData[0].getScaleMode(), arrPanelData[0].getScaleBySelectedGraph(), arrPanelGraphDataDTO[counter], graphKeyMaxGraphDataMap, maxScale, arrPanelData[0].getChartType());
					
				}
				//applying scaling on all graph data
				commonUtils.getScaledData(arrPanelData[0], graphKeyMaxGraphDataMap, maxScale, panelJsonInfo.getPanelGraphArr());
				
				// Type 5 takes the caption assembled in the loop.
				if(panelJsonInfo.getChartType() == 5){
					panelJsonInfo.setPanelCaption(newGraphName);
				}
					
				arrPanelData[0].setPanelCaption(panelJsonInfo.getPanelCaption());				
				// Timestamps are copied for samlpeCnt samples, so the fetched timestamp array must
				// hold at least that many.
				long[] arrTimeStamp=new long[samlpeCnt];
				for (int x=0;x<samlpeCnt;x++)  {
					arrTimeStamp[x] = timeBasedTestRunData.arrTimeStamp[x];
				}			
				dashboardDataDTO.setArrTimestamp(arrTimeStamp);
				arrPanelData[0].setArrTimeStamp(arrTimeStamp);
				// The response carries the server's default time zone id.
				TimeZone timeZone=TimeZone.getDefault();
				String tmZone=timeZone.getID();
				dashboardDataDTO.setTimeZoneId(tmZone);
				
				// In widget-wise mode, the last sample time comes from the widget handler for this
				// test run; otherwise it comes from the fetched data.
				if (favoriteJsonDTO.getGraphTimeMode()==1) {
					dashboardDataDTO.setLastSampleTime(new WebDashboardWidgetDataReqHandler().getLastSampleTime(DashboardServerStartup.webDashboard,true, testRunNumber, client.getClient_connection_key()));
				}else{
					dashboardDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());	
				}
							
				arrPanelData[0].setLastAvgSampleTime(timeBasedTestRunData.getAbsTimeStamp());	
				
				dashboardDataDTO.setInterval(graphNames.getInterval());
				arrPanelData[0].setAvgCount(timeBasedTestRunData.getAvgCount());
				arrPanelData[0].setAvgCounter(timeBasedTestRunData.getAvgCounter());
				arrPanelData[0].setIsMovingGraph(timeBasedTestRunData.isMovingGraph());
				arrPanelData[0].setRefreshPanelGraphs(false);
				dashboardDataDTO.setAvgCount(timeBasedTestRunData.getAvgCount());
				dashboardDataDTO.setAvgCounter(timeBasedTestRunData.getAvgCounter());
				dashboardDataDTO.setIsMovingGraph(timeBasedTestRunData.isMovingGraph());
				dashboardDataDTO.setRefreshPanelGraphs(false);
				dashboardDataDTO.setShowDiscontinuedEnable(favoriteJsonDTO.isShowDiscontinuedGraphs());
				if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "","Dashboard Load JSON = " + dashboardDataDTO);
			}        	
		
			// Alert overlay data is added only when the active panel has overlay settings.
			PanelJsonInfo[] panelJsonInfoArr = favoriteJsonDTO.getPanelArr();
			if(panelJsonInfoArr[activePannelNo].getPanelGraphAlertOverlayInfo() != null)
				new WebDashboardAlertOverlayRequestHandler().getAlertOverlayDataForSinglePanel(client.getClient_connection_key(), testRunNumber +"", dashboardDataDTO, activePannelNo);
			
			//setting baseline data for widget
			if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "fillWebDashboardDataForSelectedPanel", "", "", "CompareBaselineEnable flag in panelJsonInfo "+panelJsonInfo.isCompareBaselineEnable());
			// Baseline data uses the panel's own graph list and the data type of the fetched
			// range.
			if(panelJsonInfo.isCompareBaselineEnable())
				new WebDashboardDataRequestHandler().fillDTOForBaselineData(dashboardDataDTO.getPanelData()[0], testRunNumber, panelJsonInfo, timeBasedTestRunData.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(), timeBasedTestRunData.getAbsTimeStamp());
		} catch(Exception e) {
			// Exceptions are logged, and the DTO is returned as filled so far without an error
			// code.
			Log.stackTraceLog(className, "fillWebDashboardDataForSelectedPanel", "", "", "Exception = ", e);
		}        	
		return dashboardDataDTO;        			
	}
	
	/**
	 * Method to merge graph properties with widget.
	 * @param panelJsonInfo
	 * @param graphUniqueKeyDTO
	 * @param timeBasedTestRunData
	 * @param commonNodeList
	 */
	private void mergeForSelectedPanel(PanelJsonInfo panelJsonInfo, GraphUniqueKeyDTO graphUniqueKeyDTO[], TimeBasedTestRunData timeBasedTestRunData,ArrayList<CommonNodeInfo> commonNodeList) {
		// Appends graphs to a panel. Existing entries come first. Then, when a node list is given,
		// one derived or merged entry is added per tree node; otherwise one entry per dropped key.
		// Example: 2 existing graphs and 3 dropped keys give 5. An empty caption is filled from
		// the first entry.
		try {
			Log.debugLogAlways(className, "mergeForSelectedPanel", "", "", "Method Called.");
			PanelGraphJsonInfo[] currentPanelGraphArr = panelJsonInfo.getPanelGraphArr();
			ArrayList<PanelGraphJsonInfo> finalPanelGraphJsonList = new ArrayList<PanelGraphJsonInfo>();
			if(currentPanelGraphArr != null) {
				for(int counter=0;counter<currentPanelGraphArr.length;counter++) {
					finalPanelGraphJsonList.add(currentPanelGraphArr[counter]);
				}
			}
			
			//adding new entries in existing favorite arr json
			if(commonNodeList!=null){
				PanelGraphJsonInfo[] newPanelGraphJsonInfoArr=new PanelGraphJsonInfo[commonNodeList.size()];
				for(int idx2=0;idx2<commonNodeList.size();idx2++){
					CommonNodeInfo commonNodeInfo = commonNodeList.get(idx2);
					DerivedNodeInfo selectedDerivedNodeInfo = commonNodeInfo.getDerNodeInfo();
					MergedNodeInfo selectedMergeNodeInfo = commonNodeInfo.getMerNodeInfo();
					
					newPanelGraphJsonInfoArr[idx2] = new PanelGraphJsonInfo();
					if (selectedDerivedNodeInfo != null) {
						Log.debugLogAlways(className, "mergeForSelectedPanel", "", "", "Sets properties for Derived Graph =" + selectedDerivedNodeInfo.getDerivedGraphName());
						newPanelGraphJsonInfoArr[idx2].setDerGroupName(selectedDerivedNodeInfo.getDerivedGroupName());
						newPanelGraphJsonInfoArr[idx2].setDerReportName(selectedDerivedNodeInfo.getDerivedReportName());
						newPanelGraphJsonInfoArr[idx2].setDerived(true);
						newPanelGraphJsonInfoArr[idx2].setDerGraphName(selectedDerivedNodeInfo.getDerivedGraphName());
						newPanelGraphJsonInfoArr[idx2].setDerGraphId(selectedDerivedNodeInfo.getDerivedGraphId());
						newPanelGraphJsonInfoArr[idx2].setDerGraphNumber(selectedDerivedNodeInfo.getDerivedNumber());
						newPanelGraphJsonInfoArr[idx2].setDerGraphDesc(selectedDerivedNodeInfo.getDerivedGraphDesc());
						newPanelGraphJsonInfoArr[idx2].setDerFormula(selectedDerivedNodeInfo.getDerivedFormula());
						newPanelGraphJsonInfoArr[idx2].setOriginalFormula(selectedDerivedNodeInfo.getOriginalFormula());
						if(selectedDerivedNodeInfo.getColor() != null){
						newPanelGraphJsonInfoArr[idx2].setColor(new Color(selectedDerivedNodeInfo.getColor().intValue()));
						}
						newPanelGraphJsonInfoArr[idx2].setPatternFormula(selectedDerivedNodeInfo.getPatternFormula());
						
						newPanelGraphJsonInfoArr[idx2].setMetaDataInfo(selectedDerivedNodeInfo.getMetaDataInfo());
						
					}else{
						newPanelGraphJsonInfoArr[idx2].setDerived(false);
						// Merged nodes get a key built with the fetched data's graph names,
						// carrying their data source type.
						GraphUniqueKeyDTO newSelectedGraphUniqueKeyDTO = new GraphUniqueKeyDTO(selectedMergeNodeInfo.getGroupId().intValue(),selectedMergeNodeInfo.getGraphId().shortValue(), selectedMergeNodeInfo.getVeectorName(),selectedMergeNodeInfo.getGraphStatsType(),timeBasedTestRunData.getGraphNamesObj());
						newSelectedGraphUniqueKeyDTO.setDataSourceType(selectedMergeNodeInfo.getDataSourceType());
						
						newPanelGraphJsonInfoArr[idx2].setGraphUniqueKeyDTO(newSelectedGraphUniqueKeyDTO);							
					}		
					
					finalPanelGraphJsonList.add(newPanelGraphJsonInfoArr[idx2]);
				}
			}else {
				PanelGraphJsonInfo[] newPanelGraphJsonInfoArr=new PanelGraphJsonInfo[graphUniqueKeyDTO.length];
				for (int x=0; x<newPanelGraphJsonInfoArr.length; x++) {
					newPanelGraphJsonInfoArr[x]= new PanelGraphJsonInfo();
					newPanelGraphJsonInfoArr[x].setGraphUniqueKeyDTO(graphUniqueKeyDTO[x]);							
					finalPanelGraphJsonList.add(newPanelGraphJsonInfoArr[x]);
				}
			}
			
			PanelGraphJsonInfo[] panelGraphJsonArray = new PanelGraphJsonInfo[finalPanelGraphJsonList.size()];
			panelJsonInfo.setPanelGraphArr(finalPanelGraphJsonList.toArray(panelGraphJsonArray));
			// From the first entry: a non-derived graph with a key gives its full graph name,
			// anything else gives the derived graph name.
			if (panelJsonInfo.getPanelCaption() == null || panelJsonInfo.getPanelCaption().isEmpty()) {
				if(panelGraphJsonArray[0].getGraphUniqueKeyDTO() != null && panelGraphJsonArray[0].isDerived() == false)
					panelJsonInfo.setPanelCaption(timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(panelGraphJsonArray[0].getGraphUniqueKeyDTO(),true));
				else
					panelJsonInfo.setPanelCaption(panelGraphJsonArray[0].getDerGraphName());
			}
			panelJsonInfo.setNumOfGraphs(finalPanelGraphJsonList.size());		
		} catch(Exception e) {
			Log.stackTraceLog(className, "mergeForSelectedPanel", "", "", "Exception = " ,e);
		}
	}
	
	/**
	 * Method to check required panel json info array size and create that many blank panelJsonInfo objects in the panel array.
	 * @param favoriteJsonDTO
	 * @param activePannelNo
	 * @return
	 */
	private PanelJsonInfo[] checkAndCreatePanelJsonArr(FavoriteJsonDTO favoriteJsonDTO,int activePannelNo){
		// Guarantees a panel at activePannelNo. A short array grows to activePannelNo + 1 with
		// blank panels (chart type 0, empty caption); for example, 3 panels and active 5 add
		// panels 3, 4 and 5. When the index is inside the array, only a null slot there is filled.
		try {
			Log.debugLogAlways(className, "checkAndCreatePanelJsonArr", "", "", "method called.");
			
			PanelJsonInfo[] panelJsonInfoArr = null;
			PanelJsonInfo[] newPanelJsonInfoArr = null;
			
			if (favoriteJsonDTO.getPanelArr().length <= activePannelNo) {
				Log.debugLogAlways(className, "checkAndCreatePanelJsonArr", "", "", "Available panel length " + favoriteJsonDTO.getPanelArr().length + " is less than or equalto active panelnum." + activePannelNo);
				panelJsonInfoArr = favoriteJsonDTO.getPanelArr();
				
				newPanelJsonInfoArr = new PanelJsonInfo[activePannelNo + 1];
				System.arraycopy(panelJsonInfoArr, 0, newPanelJsonInfoArr, 0, panelJsonInfoArr.length);
				PanelJsonInfo panelJsonInfo;
				int extraPanelLength = activePannelNo - favoriteJsonDTO.getPanelArr().length;
				
				Log.debugLogAlways(className, "checkAndCreatePanelJsonArr", "", "", "Number of blank panel length " + extraPanelLength);
				// The loop runs extra + 1 times and reads the old length through getPanelArr().
				// That stays correct because the new array is stored only after the loop.
				for (int i = 0; i <= extraPanelLength; i++) {
					int panelNo = favoriteJsonDTO.getPanelArr().length + i;
					Log.debugLogAlways(className, "checkAndCreatePanelJsonArr", "", "", "New Panel No is blank panel length " + panelNo);
					newPanelJsonInfoArr[panelNo] = new PanelJsonInfo();
					panelJsonInfo = newPanelJsonInfoArr[panelNo];
					panelJsonInfo.setChartType((byte) 0);
					panelJsonInfo.setCurPanelIndex((byte) panelNo);
					panelJsonInfo.setPanelCaption("");
				}
			} else {
				Log.debugLogAlways(className, "", "", "", "Active Panel number(" + activePannelNo +")lies within panel list available in favorite.i.e " + favoriteJsonDTO.getPanelArr().length);
				newPanelJsonInfoArr = favoriteJsonDTO.getPanelArr();
				if(newPanelJsonInfoArr[activePannelNo] == null) {
					newPanelJsonInfoArr[activePannelNo] = new PanelJsonInfo();
					newPanelJsonInfoArr[activePannelNo].setChartType((byte) 0);
				}
			}
			favoriteJsonDTO.setPanelArr(newPanelJsonInfoArr);
			return newPanelJsonInfoArr;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkAndCreatePanelJsonArr", "", "", "Exception -", e);
			return null;
		}
	}
	
	/**
	 * Method to check whether derived property, of dragged graph exists in the widget.
	 * @param panelJsonInfo
	 * @param panelGraphJsonInfo
	 * @param selectedGraphUniqueKeyDTO
	 */
	private void checkWhetherDerivedPropertyExistOrNot(PanelJsonInfo panelJsonInfo,PanelGraphJsonInfo panelGraphJsonInfo,GraphUniqueKeyDTO selectedGraphUniqueKeyDTO) {
		// Multi-DC drop: if the widget already holds a derived graph with the same group, graph
		// and vector as the dropped key, the new entry copies its derived properties. The first
		// match ends the search.
		try {
			PanelGraphJsonInfo[] arrPanelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();

			if(arrPanelGraphJsonInfo != null) {
				for(int counter = 0; counter < arrPanelGraphJsonInfo.length; counter++) {
					if (arrPanelGraphJsonInfo[counter].isDerived()) {
						int groupId = arrPanelGraphJsonInfo[counter].getGroupId();
						int graphId = arrPanelGraphJsonInfo[counter].getGraphId();
						String vectorName = arrPanelGraphJsonInfo[counter].getVecName();
						// The key's id text is split on dots into group, graph and vector, e.g.
						// "10.2.v1".
						String[] temp = selectedGraphUniqueKeyDTO.getGroupIdGraphIdVectName().split("\\.");
						if (groupId == Integer.parseInt(temp[0])&& graphId == Integer.parseInt(temp[1]) && vectorName.equals(temp[2]))	{
							panelGraphJsonInfo.setDerived(true);
							panelGraphJsonInfo.setOriginalFormula(arrPanelGraphJsonInfo[counter].getOriginalFormula());
							panelGraphJsonInfo.setDerReportName(arrPanelGraphJsonInfo[counter].getDerReportName());
							panelGraphJsonInfo.setDataCenterName(arrPanelGraphJsonInfo[counter].getDataCenterName());
							panelGraphJsonInfo.setDerGroupName(arrPanelGraphJsonInfo[counter].getDerGroupName());
							panelGraphJsonInfo.setDerGraphName(arrPanelGraphJsonInfo[counter].getDerGraphName());
							panelGraphJsonInfo.setTavgSet(arrPanelGraphJsonInfo[counter].getTavgSet());
							return;
						} 			
					}				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "checkWhetherDerivedPropertyExistOrNot", "", "", "Exception -", e);
		}
	}
	
	/**
	 * Method to set values of requested widget.
	 * @param panelJsonInfo
	 * @param graphUniqueKeyDTO
	 * @param commonNodeList
	 * @param graphNames
	 * @param isMultiDC 
	 */
	private void setpanelJsonForRequestedPanel(PanelJsonInfo panelJsonInfo, GraphUniqueKeyDTO graphUniqueKeyDTO[],ArrayList<CommonNodeInfo> commonNodeList,GraphNames graphNames, boolean isMultiDC) {
		// Replaces the panel's graphs. Without a node list, each key becomes an entry; in
		// multi-DC, checkWhetherDerivedPropertyExistOrNot runs while the panel still holds its old
		// graphs, because the array is replaced only after the loop. With a node list, each node
		// becomes a derived or merged entry, and the min/max flag ends as the last node's.
		try {
			Log.debugLogAlways(className, "setpanelJsonForRequestedPanel", "", "", "Method Called.");
			
			if (commonNodeList == null) {
				Log.debugLogAlways(className, "setpanelJsonForRequestedPanel", "", "", "Normal graphs are going to set in panel.");
				PanelGraphJsonInfo[] newPanelGraphJsonInfoArr = new PanelGraphJsonInfo[graphUniqueKeyDTO.length];
				for (int x = 0; x < newPanelGraphJsonInfoArr.length; x++) {
					newPanelGraphJsonInfoArr[x] = new PanelGraphJsonInfo();
					newPanelGraphJsonInfoArr[x].setGraphUniqueKeyDTO(graphUniqueKeyDTO[x]);
					if (isMultiDC) {
						checkWhetherDerivedPropertyExistOrNot(panelJsonInfo, newPanelGraphJsonInfoArr[x], graphUniqueKeyDTO[x]);
					} else {
						newPanelGraphJsonInfoArr[x].setDerived(false);
					}
				}
				
				panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfoArr);
				panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfoArr.length);
				panelJsonInfo.setIsMinMaxGraph(false);
			} else {
				PanelGraphJsonInfo[] newPanelGraphJsonInfoArr = new PanelGraphJsonInfo[commonNodeList.size()];
				panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfoArr);
				
				Log.debugLogAlways(className, "setpanelJsonForRequestedPanel", "", "", "Graphs from custom metrics are going to set in panel.Graphs size =" + commonNodeList.size());

				for (int idx2 = 0; idx2 < commonNodeList.size(); idx2++) {
					CommonNodeInfo commonNodeInfo = commonNodeList.get(idx2);
					
					panelJsonInfo.setIsMinMaxGraph(commonNodeInfo.isMinMaxGrph());
					
					DerivedNodeInfo selectedDerivedNodeInfo = commonNodeInfo.getDerNodeInfo();
					MergedNodeInfo selectedMergeNodeInfo = commonNodeInfo.getMerNodeInfo();

					newPanelGraphJsonInfoArr[idx2] = new PanelGraphJsonInfo();

					if (selectedDerivedNodeInfo != null) {
						Log.debugLogAlways(className, "setpanelJsonForRequestedPanel", "", "", "Sets properties for Derived Graph =" + selectedDerivedNodeInfo.getDerivedGraphName());
						newPanelGraphJsonInfoArr[idx2].setDerGroupName(selectedDerivedNodeInfo.getDerivedGroupName());
						newPanelGraphJsonInfoArr[idx2].setDerReportName(selectedDerivedNodeInfo.getDerivedReportName());
						newPanelGraphJsonInfoArr[idx2].setDerived(true);
						newPanelGraphJsonInfoArr[idx2].setDerGraphName(selectedDerivedNodeInfo.getDerivedGraphName());
						newPanelGraphJsonInfoArr[idx2].setOriginalFormula(selectedDerivedNodeInfo.getOriginalFormula());
						newPanelGraphJsonInfoArr[idx2].setDerGraphId(selectedDerivedNodeInfo.getDerivedGraphId());
						newPanelGraphJsonInfoArr[idx2].setDerGraphNumber(selectedDerivedNodeInfo.getDerivedNumber());
						newPanelGraphJsonInfoArr[idx2].setDerGraphDesc(selectedDerivedNodeInfo.getDerivedGraphDesc());
						newPanelGraphJsonInfoArr[idx2].setDerFormula(selectedDerivedNodeInfo.getDerivedFormula());
						if (selectedDerivedNodeInfo.getColor() != null) {
							newPanelGraphJsonInfoArr[idx2].setColor(new Color(selectedDerivedNodeInfo.getColor().intValue()));
						}
						newPanelGraphJsonInfoArr[idx2].setPatternFormula(selectedDerivedNodeInfo.getPatternFormula());

						newPanelGraphJsonInfoArr[idx2].setMetaDataInfo(selectedDerivedNodeInfo.getMetaDataInfo());
						
						newPanelGraphJsonInfoArr[idx2].setGroupBy(selectedDerivedNodeInfo.isGroupBy());
						newPanelGraphJsonInfoArr[idx2].setGroupByMetaData(selectedDerivedNodeInfo.getGroupByMetaData());
					} else if ( selectedMergeNodeInfo != null ) {
						Log.debugLogAlways(className, "setpanelJsonForRequestedPanel", "", "", "Sets properties for Normal Graph =" + selectedMergeNodeInfo.getGraphName());
						Short graphId = selectedMergeNodeInfo.getGraphId();
						int groupId = selectedMergeNodeInfo.getGroupId();
						String vectorName = selectedMergeNodeInfo.getVeectorName();

						newPanelGraphJsonInfoArr[idx2].setDerived(false);
						newPanelGraphJsonInfoArr[idx2].setGraphId(graphId.shortValue());
						newPanelGraphJsonInfoArr[idx2].setVecName(vectorName);
						newPanelGraphJsonInfoArr[idx2].setGroupId(groupId);
						if (selectedMergeNodeInfo.getColor() != null) {
							newPanelGraphJsonInfoArr[idx2].setColor(new Color(selectedMergeNodeInfo.getColor().intValue()));
						}
						GraphUniqueKeyDTO selectedGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId.shortValue(), vectorName, selectedMergeNodeInfo.getGraphStatsType(), graphNames);
						newPanelGraphJsonInfoArr[idx2].setGraphUniqueKeyDTO(selectedGraphUniqueKeyDTO);
						newPanelGraphJsonInfoArr[idx2].setGraphStatsType(selectedGraphUniqueKeyDTO.getGraphStatsType());
					}
				}
				
				panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfoArr.length);
			}
		} catch(Exception e) {
			Log.stackTraceLog(className, "setpanelJsonForRequestedPanel", "", "", "Exception = " ,e);
		}
	}
	
	/**
	 * Method to build one panel per node selected by the open all member operation.
	 * @param timeBasedTestRunData
	 * @param favoriteJsonDTO
	 * @param commonNodeInfoList
	 * @return
	 */
	private FavoriteJsonDTO fillDataForOpenAllMember(TimeBasedTestRunData timeBasedTestRunData,	FavoriteJsonDTO favoriteJsonDTO, ArrayList<CommonNodeInfo> commonNodeInfoList) {
		// Opens each chosen node as its own panel. OpenAllNonZeroMember keeps averages above 0,
		// OpenAllZeroMember keeps averages of exactly 0, OpenAllMember keeps all, and any other
		// operation keeps none. Example: averages 0, 2.5 and 0 with OpenAllZeroMember give two
		// panels. Existing panels are reused in order and missing ones created, each with one
		// graph and chart type 0.
		try {
			ArrayList<CommonNodeInfo> finalCommonNodeList = new ArrayList<CommonNodeInfo>();
			if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "fillDataForOpenAllMember", "", "", "objWebdashboardTreeBean.getOperation() =" + objWebdashboardTreeBean.getOperation());
			GraphStats graphStats = null;
			for (int idx = 0; idx < commonNodeInfoList.size(); idx++) {
				
				if (commonNodeInfoList.get(idx).getDerNodeInfo() != null) {
					graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(commonNodeInfoList.get(idx).getDerNodeInfo().getDerivedNumber());
				} else {
					MergedNodeInfo info = commonNodeInfoList.get(idx).getMerNodeInfo();
					GraphNames graphNames = timeBasedTestRunData.getGraphNamesObj();
					GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(info.getGroupId().intValue(), info.getGraphId().shortValue(), info.getVeectorName(), info.getGraphStatsType(), graphNames);
					graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				}
				
				if (objWebdashboardTreeBean.getOperation().equals("OpenAllNonZeroMember")) {
					if (graphStats.getAvgData() >0) {
						finalCommonNodeList.add(commonNodeInfoList.get(idx));
					}
				} else if (objWebdashboardTreeBean.getOperation().equals("OpenAllZeroMember")) {
					if (graphStats.getAvgData() ==0) {
						finalCommonNodeList.add(commonNodeInfoList.get(idx));
					}
				} else if (objWebdashboardTreeBean.getOperation().equals("OpenAllMember")) {
					finalCommonNodeList.add(commonNodeInfoList.get(idx));
				}
			}
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenAllMember", "", "", "finalCommonNodeList ==" + finalCommonNodeList);
			// Panels beyond the kept count are removed, so an empty selection leaves an empty
			// panel array.
			ArrayList<PanelJsonInfo> panelJsonInfoList = getRequiredPanelJsonInfoList(favoriteJsonDTO, finalCommonNodeList.size(),-1);
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenAllMember", "", "", "panelJsonInfoList.size() ==" + panelJsonInfoList.size());
			PanelJsonInfo panelJsonInfo = null;
			PanelGraphJsonInfo[] newPanelGraphJsonInfo = null;
			for (int idx1 = 0; idx1 < panelJsonInfoList.size(); idx1++) {
				panelJsonInfo = panelJsonInfoList.get(idx1);
				if (panelJsonInfo == null) {
					panelJsonInfo = new PanelJsonInfo();
					panelJsonInfoList.set(idx1, panelJsonInfo);
				}
				CommonNodeInfo commonNodeInfo = finalCommonNodeList.get(idx1);
				DerivedNodeInfo derivedNodeInfo = commonNodeInfo.getDerNodeInfo();
				// Derived nodes are captioned with their derived graph name. Merged nodes get
				// group, graph, vector and a key, and are captioned with the full graph name.
				if (derivedNodeInfo != null) {
					newPanelGraphJsonInfo = new PanelGraphJsonInfo[1];
					newPanelGraphJsonInfo[0] = new PanelGraphJsonInfo();
					newPanelGraphJsonInfo[0].setDerived(derivedNodeInfo.getIsDerived());
					newPanelGraphJsonInfo[0].setDerGraphName(derivedNodeInfo.getDerivedGraphName());
					newPanelGraphJsonInfo[0].setDerGraphId(derivedNodeInfo.getDerivedGraphId());
					newPanelGraphJsonInfo[0].setDerGraphNumber(derivedNodeInfo.getDerivedNumber());
					newPanelGraphJsonInfo[0].setDerGraphDesc(derivedNodeInfo.getDerivedGraphDesc());
					newPanelGraphJsonInfo[0].setDerFormula(derivedNodeInfo.getDerivedFormula());
					newPanelGraphJsonInfo[0].setPatternFormula(derivedNodeInfo.getPatternFormula());
					newPanelGraphJsonInfo[0].setDerGroupName(derivedNodeInfo.getDerivedGroupName());
					newPanelGraphJsonInfo[0].setDerReportName(derivedNodeInfo.getDerivedReportName());
					newPanelGraphJsonInfo[0].setMetaDataInfo(derivedNodeInfo.getMetaDataInfo());
					panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfo);
					panelJsonInfo.setPanelCaption(newPanelGraphJsonInfo[0].getDerGraphName());
				} else {
					newPanelGraphJsonInfo = new PanelGraphJsonInfo[1];
					newPanelGraphJsonInfo[0] = new PanelGraphJsonInfo();
					MergedNodeInfo merNodeInfo = commonNodeInfo.getMerNodeInfo();
					newPanelGraphJsonInfo[0].setGraphId(merNodeInfo.getGraphId().shortValue());
					newPanelGraphJsonInfo[0].setGroupId(merNodeInfo.getGroupId());
					newPanelGraphJsonInfo[0].setVecName(merNodeInfo.getVeectorName());
					newPanelGraphJsonInfo[0].setDerived(false);
					panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfo);
					GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(merNodeInfo.getGroupId().intValue(),merNodeInfo.getGraphId().shortValue(), merNodeInfo.getVeectorName(),merNodeInfo.getGraphStatsType(),timeBasedTestRunData.getGraphNamesObj());
					panelJsonInfo.setPanelCaption(timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true));
					newPanelGraphJsonInfo[0].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
					
				}
				panelJsonInfo.setChartType((byte) 0);
				panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfo.length);
			}
			
			PanelJsonInfo newPanelJsonInfoArray[] = panelJsonInfoList.toArray(new PanelJsonInfo[panelJsonInfoList.size()]);
			favoriteJsonDTO.setNumOfPanels(newPanelJsonInfoArray.length);
			favoriteJsonDTO.setPanelArr(newPanelJsonInfoArray);
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenAllMember", "", "", "favoriteJSONDTO ==" + favoriteJsonDTO.toString());
		} catch (Exception e) {
			Log.stackTraceLog(className, "fillDataForOpenAllMember", "", "", "Exception = ", e);
		}
		return favoriteJsonDTO;
	}
/**
 * Opens each flattened key as its own panel. Existing panels are reused in order and extras
 * trimmed; each panel gets one graph, chart type 0 and the key's full graph name as caption.
 */
public FavoriteJsonDTO fillDataForOpenMergeDerivedMembers(TimeBasedTestRunData timeBasedTestRunData,	FavoriteJsonDTO favoriteJsonDTO, ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs) {
		try {
			
			
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenMergeDerivedMembers", "", "", "fillDataForOpenMergeDerivedMembers method called ...");
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenMergeDerivedMembers", "", "", "listGraphUniqueKeyDTOs="+listGraphUniqueKeyDTOs);
			ArrayList<PanelJsonInfo> panelJsonInfoList = getRequiredPanelJsonInfoList(favoriteJsonDTO, listGraphUniqueKeyDTOs.size(),-1);
			if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "fillDataForOpenMergeDerivedMembers", "", "", "panelJsonInfoList.size() ==" + panelJsonInfoList.size());
			PanelJsonInfo panelJsonInfo = null;
			PanelGraphJsonInfo[] newPanelGraphJsonInfo = null;
			for (int idx1 = 0; idx1 < panelJsonInfoList.size(); idx1++) {
				panelJsonInfo = panelJsonInfoList.get(idx1);
				if (panelJsonInfo == null) {
					panelJsonInfo = new PanelJsonInfo();
					panelJsonInfoList.set(idx1, panelJsonInfo);
				}
				newPanelGraphJsonInfo = new PanelGraphJsonInfo[1];
				newPanelGraphJsonInfo[0] = new PanelGraphJsonInfo();
				panelJsonInfo.setPanelGraphArr(newPanelGraphJsonInfo);
				newPanelGraphJsonInfo[0].setGraphUniqueKeyDTO(listGraphUniqueKeyDTOs.get(idx1));
				panelJsonInfo.setPanelCaption(timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(listGraphUniqueKeyDTOs.get(idx1),true));				
				panelJsonInfo.setChartType((byte) 0);
				panelJsonInfo.setNumOfGraphs(newPanelGraphJsonInfo.length);
			}
			PanelJsonInfo newPanelJsonInfoArray[] = panelJsonInfoList.toArray(new PanelJsonInfo[panelJsonInfoList.size()]);
			favoriteJsonDTO.setNumOfPanels(newPanelJsonInfoArray.length);
			favoriteJsonDTO.setPanelArr(newPanelJsonInfoArray);
		} catch (Exception e) {
			Log.stackTraceLog(className, "fillDataForOpenMergeDerivedMembers", "", "", "Exception = ", e);
		}
		return favoriteJsonDTO;
	}
}
