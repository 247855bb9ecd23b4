/*
 * Serves web dashboard requests about one favorite and its panels: it refreshes the common sample
 * info when a new packet arrives, builds incremental or full updates for one panel, loads a
 * favorite from storage or from the client's cache, and loads one panel's full data. Each request
 * method first finds the client by connection key in the server-wide WebDashboard, then works from
 * that client's FavoriteJsonDTO. Failures are reported as an error code on the returned DTO, and
 * exceptions are caught and logged rather than thrown. The graphNames field is state shared across
 * calls: it is filled lazily, replaced during panel updates, and read by getDataForFavoritePanel.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardAlertOverlayDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.SavedCompareInfoValidationUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;
import java.util.TimeZone;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.data;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Instances hold only the two fields below, and every request method creates its own helper
 * handlers per call. The graphNames field, once filled, is therefore the only thing one call on an
 * instance passes to the next.
 */
public class WebDashboardDataReqHandlerForSelectedPanel {
  private static final String className = "WebDashboardDataReqHandlerForSelectedPanel";

  /**
   * Set only through the constructors. getPanelDataFromLastSampleTime declares a local of the same
   * name taken from the request, so inside that method the request's flag decides, not this field.
   */
  boolean isMultiDCEnv = false;

  /**
   * Graph-name catalogue shared by this instance's methods. It stays null unless a constructor
   * supplies it. handlesDBGraphs... and getPanelDataFromLastSampleTime fill it from
   * CommonUtils.getGraphNameObj when it is null, and getPanelDataFromLastSampleTime then replaces
   * it with the catalogue bound to the fetched data, so a later call on the same instance reuses
   * that object.
   */
  public GraphNames graphNames = null;

  public WebDashboardDataReqHandlerForSelectedPanel() {
    super();
  }

  public WebDashboardDataReqHandlerForSelectedPanel(boolean isMultiDCEnv) {
    super();
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * Lets a caller hand in a catalogue it already has. While the catalogue is non-null, the lazy
   * lookups in the request methods are skipped.
   */
  public WebDashboardDataReqHandlerForSelectedPanel(GraphNames graphNames, boolean isMultiDCEnv) {
    super();
    this.graphNames = graphNames;
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * This method id used to check whether test run is in running state or completed, fetch the lastDataPacket and using this packet fill all the needed params in datadto. And also called method to check if we need to update favorite
   * graphs or not.
   * 
   * @param requestParamDTO
   * @param commonDataDTO
   * @return the filled data DTO
   */
  public WebDashboardDataDTO checkAndLoadFavOnNewSample(WebDashboardTRDParams requestParamDTO, WebDashboardDataDTO commonDataDTO) {
    // Checks run in a fixed order, and each failure returns at once with only an error code set:
    // missing client, missing favorite (202), missing test run data (102), missing last packet
    // (101). A finished test run or a paused one is not a failure; each only sets its flag, and
    // filling continues.
    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // The connection key is trimmed before lookup, so surrounding whitespace in the request
      // still matches the stored client.
      WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(requestParamDTO.getClient_connection_key().trim());

      if (dashboardClient == null) {
        Log.errorLog(className, "checkAndLoadFavOnNewSample", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + requestParamDTO.getClient_connection_key());
        commonDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return commonDataDTO;
      }

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if (favoriteJsonDTO == null) {
        commonDataDTO.setErrorCode(202);
        return commonDataDTO;
      }

      WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler();
      // The running check only marks the DTO as over. The rest of the method still fills sample
      // info from the cached last packet, so a completed run still reports its final sample.
      if (!dataReqHandler.isTestRunInRunningState(requestParamDTO.getTestRun(), webDashboard)) {
        commonDataDTO.setTestRunOver(true);
      }

      // The test run number arrives as text. A non-numeric value throws NumberFormatException, and
      // the catch below returns the DTO without an error code.
      TestRunData testRunData = webDashboard.getNetstormListenerObj().getTestRunData(Integer.parseInt(requestParamDTO.getTestRun()), dashboardClient.getClient_connection_key());
      if (testRunData == null) {
        commonDataDTO.setErrorCode(102);
        return commonDataDTO;
      }

      // All current-sample values come from the packet cache's last packet, not from a fresh read,
      // so they reflect whatever the listener stored most recently.
      data lastDataPacket = testRunData.getTestRunPacketCacheObj().getLastDataPacket();
      if (lastDataPacket == null) {
        Log.errorLog(className, "checkAndLoadFavOnNewSample", "", "", "Last packet not available in cache. DTO = " + requestParamDTO);
        commonDataDTO.setErrorCode(101);
        return commonDataDTO;
      }

      // A pause is logged at error level but is not treated as a failure; the DTO is flagged and
      // the method continues.
      if (testRunData.testCtrlData.isPaused()) {
        Log.errorLog(className, "checkAndLoadFavOnNewSample", "", "", "Test Run is Paused. for test run =" + requestParamDTO.getTestRun() + ", graphTimeKey = " + favoriteJsonDTO.getGraphTime());
        commonDataDTO.setPause(true);
      }

      // The packet's absolute time stamp is cast to long. Partition file name and version are
      // concatenated with an empty string, which turns any value into its text form.
      commonDataDTO.setLastSampleTime((long) lastDataPacket.getAbsTimeStamp());
      commonDataDTO.setActivePartitionName(lastDataPacket.getPartitionFileName() + "");
      commonDataDTO.setGdfVersion(lastDataPacket.getPartitionFileVersion() + "");
      // Set flag if need to update graphs in favorite
      commonDataDTO.setNeedToUpdateGraphsInFavorite(dataReqHandler.isNeedToUpdateFavoriteGraphs(dashboardClient, commonDataDTO));

      // favorite name and description from the favorite
      commonDataDTO.setFavoriteName(favoriteJsonDTO.getFavName());
      commonDataDTO.setFavoriteDesc(favoriteJsonDTO.getFavDesc());
      // Relative path and favorite name are joined with a slash; for example, path "a/b" and name
      // "Fav1" give "a/b/Fav1".
      commonDataDTO.setFavRelPath(favoriteJsonDTO.getFavRelPath() + "/" + favoriteJsonDTO.getFavName());
      // Current server time in epoch milliseconds, sent as decimal text.
      commonDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");

      commonDataDTO.setNumPanels(favoriteJsonDTO.getNumOfPanels());
      commonDataDTO.setShowDiscontinuedEnable(favoriteJsonDTO.isShowDiscontinuedGraphs());
      commonDataDTO.setGraphTimeMode(favoriteJsonDTO.getGraphTimeMode());
      commonDataDTO.setParameteriazationMode(favoriteJsonDTO.isParameteriazationMode());
      commonDataDTO.setBackToHealthWidget(favoriteJsonDTO.isBackToHealthWidget());
      commonDataDTO.setPageInfo(favoriteJsonDTO.getPageInfo());
      commonDataDTO.setLayoutInfo(favoriteJsonDTO.getLayoutInfo());
      commonDataDTO.setGraphTimeMode(favoriteJsonDTO.getGraphTimeMode());
      commonDataDTO.setNumPanels(favoriteJsonDTO.getNumOfPanels());
      // Zone id of the server JVM's default time zone, independent of the requesting client.
      commonDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
    } catch (Exception ex) {
      Log.stackTraceLog(className, "checkAndLoadFavOnNewSample", "", "", "Exception = ", ex);
    }
    return commonDataDTO;
  }
  
  /**
   * This Method Will check If Is it Required to Update only Selected Panel graph that is In Case of On New Sample Arrival
   * 
   * @param panelWiseCommonDataDTO
   * @param testRunData
   * @param dataReqParamDTO
   * @param dashboardClient
   * @param selPanelIndex
   * @param isNeedToUpdateGraphsInFavorite
   * @param isMultiDC
   * @return value greater than 0 if all samples of the panel graphs need to be sent
   */
  private int handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel(WebDashboardPanelIDataDTO panelWiseCommonDataDTO, TimeBasedTestRunData testRunData, WebUpdateReqParamDTO dataReqParamDTO, WebDashboardClient dashboardClient, int selPanelIndex, boolean isNeedToUpdateGraphsInFavorite, boolean isMultiDC) {
    // Returns 0 in three cases: the test run has a DB-graph processor; no favorite update was
    // requested or the favorite handler returned 0 or less; or an exception occurred. Only a
    // positive value from the favorite handler is passed back. In that case the panel DTO is also
    // marked for full refresh, and the request copy's last packet time is reset to "0".
    int IS_UPADTE_HEALTHY_BREAKDOWN = 0;
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel", "", "", "testRun = " + dataReqParamDTO.getTestRun() + ", selPanelIndex = " + selPanelIndex + ", client_Con_Key = " + dataReqParamDTO.getClientConnectionKey() + " ,isNeedToUpdateGraphsInFavorite = " + isNeedToUpdateGraphsInFavorite + " , isMultiDC = " + isMultiDC);

      // A DB-graph processor switches the method to the DB path, which never asks the favorite
      // handler about panel graphs and always returns 0.
      if (testRunData.getDbGraphsDataProcessor() != null) {
        // The update decision is read before the metadata fetch, so it reflects the processor's
        // state on entry, not whether the fetch below succeeds.
        boolean updateDBGraph = testRunData.getDbGraphsDataProcessor().checkToUpdateDBGraphs();
        if (ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel", "", "", "updateDBGraph = " + updateDBGraph);

        MetaDataOutput outputList[] = null;
        try {
          // The DB query window comes from the test run's graph-time data type: element 0 is the
          // start time and element 1 the end time, and both are copied into the query input.
          long dbGraphTime[] = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(dataReqParamDTO.getTestRun()), testRunData.getTestRunDataTypeObj());
          CommonParamInput paramInput = new CommonParamInput();
          paramInput.setStartTime(dbGraphTime[0]);
          paramInput.setEndTime(dbGraphTime[1]);
          paramInput.setTestRun(Integer.parseInt(dataReqParamDTO.getTestRun()));

          outputList = BTInfoUtils.getBTMetaData(paramInput);
        } catch (Exception ex) {
          Log.stackTraceLog(className, "handlesDBGraphsAndDynamicWDDataOnDataPackat", "", "", "Exception - ", ex);
        }

        if (updateDBGraph) {
          testRunData.getDbGraphsDataProcessor().updateDBGraphsData(testRunData, dataReqParamDTO.getTestRun(), outputList);
        }
        return IS_UPADTE_HEALTHY_BREAKDOWN;
      } else {
        int IS_UPADTE_PANEL_GRAPH = 0;

        if (isNeedToUpdateGraphsInFavorite) {
          // The shared catalogue is looked up only when a favorite update is needed, so the
          // no-update path does no lookup.
          if (graphNames == null)
            graphNames = CommonUtils.getGraphNameObj(dashboardClient, Integer.parseInt(dataReqParamDTO.getTestRun()));

          // Multi-DC requests build the favorite handler with the catalogue and true; single-DC
          // requests use the default constructor. Both call the same selected-panel check with the
          // user, test run, graph time key, time-based data and panel index.
          if (isMultiDC) // for multi-dc, check partofderived graph case
            IS_UPADTE_PANEL_GRAPH = new WebFavoriteRequestHandler(graphNames, true).checkIsEnableDynamicWDAndUpdateFavoriteGraphsForSelectedPanel(dashboardClient, dataReqParamDTO.getUserName(), dataReqParamDTO.getTestRun(), dataReqParamDTO.getGraphTimeKey(), testRunData, selPanelIndex);
          else
            IS_UPADTE_PANEL_GRAPH = new WebFavoriteRequestHandler().checkIsEnableDynamicWDAndUpdateFavoriteGraphsForSelectedPanel(dashboardClient, dataReqParamDTO.getUserName(), dataReqParamDTO.getTestRun(), dataReqParamDTO.getGraphTimeKey(), testRunData, selPanelIndex);
        }

        // A result of 0 or less means the panel's graphs are still valid, so the caller goes on
        // sending only new samples.
        if (IS_UPADTE_PANEL_GRAPH <= 0)
        {
          if (ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel", "", "", "IS_UPADTE_PANEL_GRAPH = " + IS_UPADTE_PANEL_GRAPH);
          
          return IS_UPADTE_HEALTHY_BREAKDOWN;
        }
        else
        {
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel", "", "", "ForceFully Update Panel Graphs With All Available Sample");
        }

        // These two side effects happen only for a positive result. The panel DTO asks the client
        // to redraw, and a last packet time of "0" makes the request copy look as if the client
        // has received nothing yet.
        panelWiseCommonDataDTO.setRefreshPanelGraphs(true);

        // If previous graphs got invalid then we will send all samples
        dataReqParamDTO.setLastPktTimeStamp("0");

        return IS_UPADTE_PANEL_GRAPH;
      }
    } catch (Exception ex) {
      // On failure it returns 0, so an exception here never forces a full refresh by itself.
      Log.stackTraceLog(className, "handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel", "", "", "Exception = ", ex);
      return IS_UPADTE_HEALTHY_BREAKDOWN;
    }
  }
  
  /**
   * This method id used to fill data for selected panel after new sample arrived.
   * 
   * @param dto
   */
  public WebDashboardPanelIDataDTO getPanelDataFromLastSampleTime(WebUpdateReqParamDTO dto) {
    // Builds an update for one panel. It validates the client, favorite, panel index and panel
    // entry, then fetches time-based data using that panel's own time settings. It then decides
    // between resending every sample and sending only the samples after the client's last averaged
    // sample time, and fills chart data, view-by list, sample filter, widget and an optional alert
    // overlay into the panel DTO. webDashboardDataDTO is scratch space for the helpers; only the
    // panel DTO is returned.
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    WebDashboardPanelIDataDTO panelWiseCommonDataDTO = new WebDashboardPanelIDataDTO();
    WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler();

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Method Called.   " + dto);

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(dto.getClientConnectionKey().trim());

      if (dashboardClient == null) {
        Log.errorLog(className, "getPanelDataFromLastSampleTime", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + dto.getClientConnectionKey());
        panelWiseCommonDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return panelWiseCommonDataDTO;
      }

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();

      if (favoriteJsonDTO == null) {
        panelWiseCommonDataDTO.setErrorCode(202);
        return panelWiseCommonDataDTO;
      }

      // A negative panel index is rejected with 123 before any lookup. An index at or past the end
      // of the panel array leaves panelJsonInfo null and is reported as 203 further down.
      int panelIndex = dto.getPanelNumber();

      if (panelIndex < 0) {
        panelWiseCommonDataDTO.setErrorCode(123);
        return panelWiseCommonDataDTO;
      }

      int startIndexToUpdate = 0;
      int numberOfPacketToUpdate = 0;
      PanelJsonInfo panelJsonInfo = null;

      // The shared catalogue must be set before getDataForFavoritePanel runs, because that method
      // reads the field to build the graph key list.
      if (graphNames == null)
        graphNames = CommonUtils.getGraphNameObj(dashboardClient, Integer.parseInt(dto.getTestRun()));

      // Colour rules and the colour manager are read once here and passed to the chart-filling
      // helper near the end.
      ArrayList colorRules = favoriteJsonDTO.getColorRules();
      ColorManager colorManager = dashboardClient.getColorManager();

      // to identify whether current object is for sending data to multi-dc env or not
      boolean isMultiDCEnv = dto.isMultiDc();

      // Initializing WebDashboard ChartUtils class to check chart type, graph etc.
      WebDashboardChartUtils webDashbaordChartUtils = new WebDashboardChartUtils();

      if (isMultiDCEnv)
        dataReqHandler.setMultiDCEnv(true);

      String dcInfoArray = dto.getDcArray();
      // Derived favorite data for the selected panel is updated against the requested DC list
      // before the panel entry is read from the favorite.
      if (isMultiDCEnv) {
        // set derived favorite data for the selected panel
        DerivedGraphOperations.updateDerivedFavDataForPanel(favoriteJsonDTO, graphNames, dcInfoArray, panelIndex);
      }

      boolean isNeedToUpdateGraphsInFavorite = dto.isNeedToUpdateGraphsInFavorite();

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Favorite GraphTimeMode =    " + favoriteJsonDTO.getGraphTimeMode() + ", Client Graph Time mode = " + dto.getGraphTimeMode());

      // check whether PanelJsonInfo exists or not in FavoriteJsonDTO for the given index
      if (favoriteJsonDTO != null && favoriteJsonDTO.getPanelArr() != null && favoriteJsonDTO.getPanelArr().length > 0 && favoriteJsonDTO.getPanelArr().length > panelIndex) {
        panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelIndex];
      }

      if (panelJsonInfo == null) {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "panelJsonInfo is null for PanelIndex = " + dto.getPanelNumber());

        panelWiseCommonDataDTO.setErrorCode(203);
        return panelWiseCommonDataDTO;
      }

      // filling params in panelDTO
      panelWiseCommonDataDTO.setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
      panelWiseCommonDataDTO.setMultiDialCount(panelJsonInfo.getMultiDialCount());
      panelWiseCommonDataDTO.setTrendMode(panelJsonInfo.getTrendMode());
      panelWiseCommonDataDTO.setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "panelJsonInfo for " + dto.getPanelNumber() + " is => " + panelJsonInfo);

      panelWiseCommonDataDTO.setPanelNumber(panelIndex);
      panelWiseCommonDataDTO.setChartType(panelJsonInfo.getChartType());

      panelWiseCommonDataDTO.setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());

      panelWiseCommonDataDTO.setWidgetMonoColor(panelJsonInfo.getPanelWiseMonochromaticTheme());

      // Preparing DTO
      WebUpdateReqParamDTO reqParamDto = new WebUpdateReqParamDTO();
      reqParamDto.setTestRun(dto.getTestRun());
      reqParamDto.setClientConnectionKey(dto.getClientConnectionKey());
      reqParamDto.setUserName(dto.getUserName());
      reqParamDto.setAllNecessUpdateParamsForWidget(dto);

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "WidgetWise GraphTimeMode Detected. panelReqParamDTO = " + reqParamDto);

      // The data is fetched for this panel's time settings, and webDashboardDataDTO receives
      // whatever the time handler writes into it. A null result is reported as 102 and an empty
      // one as 101.
      TimeBasedTestRunData fetchedTestRunData = getDataForFavoritePanel(dashboardClient, webDashboardDataDTO, panelIndex, favoriteJsonDTO, Integer.parseInt(dto.getTestRun()), dto.isMultiDc());

      if (fetchedTestRunData == null) {
        Log.errorLog(className, "getPanelDataFromLastSampleTime", "", "", "TBTRD is getting null for web dashboard data request. DTO = " + dto + ", graphTimeKey = " + dto.getGraphTimeKey());
        panelWiseCommonDataDTO.setErrorCode(102);
        return panelWiseCommonDataDTO;
      }

      if (fetchedTestRunData.getDataItemCount() <= 0) {
        Log.errorLog(className, "getPanelDataFromLastSampleTime", "", "", "TBTRD is getting blank for web dashboard data request. DTO = " + dto);
        panelWiseCommonDataDTO.setErrorCode(101);
        return panelWiseCommonDataDTO;
      }

      // A resume flag on the request marks the scratch DTO as paused. This is logged at error
      // level, but processing continues.
      if (dto.isResume()) {
        Log.errorLog(className, "getPanelDataFromLastSampleTime", "", "", "Test Run is Paused. for =" + dto + ", graphTimeKey = " + dto.getGraphTimeKey());
        webDashboardDataDTO.setPause(true);
      }

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Graph Time Of TBTRD = "+ fetchedTestRunData.getTestRunDataTypeObj().getHMapKey() + ", Last Sample = " + ExecutionDateTime.getDateInFormattedString(fetchedTestRunData.getAbsTimeStamp()));
      
      //if avg count is changed in widget then send refresh all samples
      if (Integer.parseInt(dto.getAvgCount()) != fetchedTestRunData.getAvgCount()) {
        panelWiseCommonDataDTO.setRefreshPanelGraphs(true);
      }
      
      // Time of the newest averaged sample; with 60 items this is arrTimeStamp[59].
      if(fetchedTestRunData.getDataItemCount() > 0)
        panelWiseCommonDataDTO.setLastAvgSampleTime(fetchedTestRunData.arrTimeStamp[fetchedTestRunData.getDataItemCount()-1]);
      
      // A client already at or past the newest absolute time stamp gets error 107; for example,
      // client 1000 against fetched 1000 sets it. The method still continues, so the panel DTO is
      // filled as usual.
      if (Long.parseLong(dto.getLastPktTimeStamp()) >= fetchedTestRunData.getAbsTimeStamp()) {
        panelWiseCommonDataDTO.setErrorCode(107);
      }

      // Replaces the shared catalogue with the one bound to the fetched data. The helpers below,
      // and later calls on this instance, use that object.
      graphNames = fetchedTestRunData.getGraphNamesObj();

      // Runs after error 107 and the averaging-count refresh may already have been set. A positive
      // result forces a full refresh below.
      int IS_UPADTE_PANEL_GRAPH = handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel(panelWiseCommonDataDTO, fetchedTestRunData, reqParamDto, dashboardClient, panelIndex, isNeedToUpdateGraphsInFavorite, isMultiDCEnv);

      // Read from the request copy. A missing or non-numeric value throws and ends the method
      // through the catch, and a negative value forces a full refresh.
      long lastAvgSampleTime = Long.parseLong(reqParamDto.getLastAvgSampleTime());
      
      // IS_UPADTE_PANEL_GRAPH > 0 means need to send all samples
      if(IS_UPADTE_PANEL_GRAPH > 0 || lastAvgSampleTime < 0)
        panelWiseCommonDataDTO.setRefreshPanelGraphs(true);
      
      // multi-dc panel without graphs does not refresh all samples
      if(isMultiDCEnv)
      {
          if(panelJsonInfo.getPanelGraphArr() == null || panelJsonInfo.getPanelGraphArr().length == 0)
              panelWiseCommonDataDTO.setRefreshPanelGraphs(false);
      }

      // Partial path. With a positive last averaged sample time, the helper finds the first index
      // to send; for example, 60 items and index 57 send 3 samples. An index of 0 or less leaves
      // the count at 0, which sets error 110 below. A time of exactly 0 sends all items from index
      // 0 without setting the refresh flag.
      if (panelWiseCommonDataDTO.isRefreshPanelGraphs() == false) { // do partial data
        if (lastAvgSampleTime > 0) {
          startIndexToUpdate = dataReqHandler.getDataIndexFromLastSampleTime(fetchedTestRunData.arrTimeStamp, fetchedTestRunData.getDataItemCount(), lastAvgSampleTime, webDashboardDataDTO);
          if (startIndexToUpdate > 0) {
            numberOfPacketToUpdate = fetchedTestRunData.getDataItemCount() - startIndexToUpdate;

            if (ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "dataIndex = " + startIndexToUpdate + "   ,sending only new samples = " + numberOfPacketToUpdate);
          }
        }else{
          startIndexToUpdate = 0;
          numberOfPacketToUpdate = fetchedTestRunData.getDataItemCount();

          if (ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Sending all samples to client with panel wise graph time. numberOfPacketsToUpdate = " + numberOfPacketToUpdate);
        }
      } else {
        // A full refresh keeps startIndexToUpdate at 0 and sends every fetched item.
        numberOfPacketToUpdate = fetchedTestRunData.getDataItemCount();
        
        if (ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Need to send all samples  = " + startIndexToUpdate + "   ,  numberOfPacketsToUpdate = " + numberOfPacketToUpdate);
      }

      // Having nothing to send is reported as 110, but the panel DTO is still filled below with a
      // total of 0 samples.
      if (numberOfPacketToUpdate <= 0) {
        panelWiseCommonDataDTO.setErrorCode(110);
      }

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "In case of Widget Wise Graph Time: numberOfPacketsToUpdate = " + numberOfPacketToUpdate + ", dataIndex = " + startIndexToUpdate + ", graphTimeKey = " + dto.getGraphTimeKey() + "   , for panelNum = " + panelIndex);

      // Check for PercentileGraph
      if (webDashbaordChartUtils.isPercentileGraph(panelWiseCommonDataDTO.getChartType()) || webDashbaordChartUtils.isSlabCountGraph(panelWiseCommonDataDTO.getChartType())) {
        WebDashboardPercentileDataRequestHandler handler = new WebDashboardPercentileDataRequestHandler(dashboardClient);
        handler.setTbtrdUsedForOtherData(fetchedTestRunData);
        handler.getPercentileDataForWebDashboard(favoriteJsonDTO, fetchedTestRunData, graphNames, graphNames.getTestRun(), false, panelIndex);
      }

      // fill common data here in panelDTO
      panelWiseCommonDataDTO.setGraphTime(fetchedTestRunData.getTestRunDataTypeObj().getHMapKey());
      panelWiseCommonDataDTO.setMaxSample(fetchedTestRunData.getMaxSampleInGraph());
      panelWiseCommonDataDTO.setTotalSamples(numberOfPacketToUpdate);
      panelWiseCommonDataDTO.setLastSampleTime(fetchedTestRunData.getAbsTimeStamp());
      
      // filling panel wise graph time info for custom graphtime and panel-wise mode
      dataReqHandler.fillPanelGraphTimeSettings(webDashboardDataDTO, panelWiseCommonDataDTO, favoriteJsonDTO, panelJsonInfo, fetchedTestRunData.getGraphNamesObj().getTestRun(), fetchedTestRunData.getTestRunDataTypeObj(), fetchedTestRunData.getGraphNamesObj().getInterval());

      // forming view by list here
      CommonUtils commonUtils = new CommonUtils();
      // The suggested view-by list depends on the panel's preset, label, graph time, current-data
      // and running flags, and on the product type sent in the request.
      ArrayList<String> viewByList = commonUtils.getSuggestedViewByList(panelJsonInfo.getPreset(), panelJsonInfo.getGraphTimeLabel(), panelJsonInfo.getGraphTime(), dashboardClient.getClient_connection_key(), dto.getProdType(), panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), Integer.parseInt(dto.getTestRun()));
      panelWiseCommonDataDTO.setViewByList(viewByList);

      // The helper is handed the start index and count chosen above. For a partial update it
      // therefore gets only the tail of the fetched data; for example, start 57 and count 3 out of
      // 60 items cover items 57 to 59.
      dataReqHandler.createAndFillPanelDataDTOForNewDataPacket(panelJsonInfo, panelWiseCommonDataDTO, startIndexToUpdate, numberOfPacketToUpdate, fetchedTestRunData, webDashboardDataDTO, dashboardClient, colorManager, colorRules, graphNames, reqParamDto.isUpdate());

      // get last package time
      long lTime = (new WebDashboardWidgetDataReqHandler()).getLastSampleTime(webDashboard, true, Integer.parseInt(dto.getTestRun().trim()), dashboardClient.getClient_connection_key());

      // Setting last sample time in webDashboardDataDTO
      webDashboardDataDTO.setLastSampleTime(lTime);

      // apply graph sample functionality
      CommonUtils util = new CommonUtils();
      // The sample filter runs after the data fill, so it acts on the filled panel data, and
      // before the widget is copied.
      util.applyGraphSampleFilterOnPanelData(panelJsonInfo, panelWiseCommonDataDTO);

      // Apply widget info from panel JSON Info to panel DTO.
      panelWiseCommonDataDTO.setWidget(panelJsonInfo.getWidget());

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "setting active panel graph time label for PanelNum = " + panelIndex);

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Dashboard Load JSON = " + webDashboardDataDTO);

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getPanelDataFromLastSampleTime", "", "", "Dashboard Load JSON = " + webDashboardDataDTO);

      // The overlay runs only when the favorite enables it and the panel has overlay info. If the
      // scratch DTO has no panel array, a one-element array holding this panel DTO is created, so
      // overlay data placed through the scratch DTO reaches the returned DTO. The scratch DTO also
      // takes the panel's sample count and time stamps, and the overlay handler gets the timeout
      // from the dashboard config.
      int threadTimoutForAlertOverlay = webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();
      if (favoriteJsonDTO.isEnableAlertOverlay() && panelJsonInfo.getPanelGraphAlertOverlayInfo() != null) {
        WebDashboardAlertOverlayDTO dtoForAlert = new WebDashboardAlertOverlayDTO();
        dtoForAlert.setAllGraphs(true);
        dtoForAlert.setArrSeverity(panelJsonInfo.getPanelGraphAlertOverlayInfo().getArrSeverity());
        dtoForAlert.setGraphId(panelJsonInfo.getPanelGraphAlertOverlayInfo().getGraphId());
        dtoForAlert.setGroupId(panelJsonInfo.getPanelGraphAlertOverlayInfo().getGroupId());
        dtoForAlert.setMetaData(panelJsonInfo.getPanelGraphAlertOverlayInfo().getMetaData());
        dtoForAlert.setPanelNumber(dto.getPanelNumber());
        if (webDashboardDataDTO.getPanelData() == null) {
          WebDashboardPanelIDataDTO[] panelDTOArray = new WebDashboardPanelIDataDTO[1];
          panelDTOArray[0] = panelWiseCommonDataDTO;
          webDashboardDataDTO.setPanelData(panelDTOArray);
        }
        webDashboardDataDTO.setTotalSamples(panelWiseCommonDataDTO.getTotalSamples());
        webDashboardDataDTO.setArrTimestamp(panelWiseCommonDataDTO.getArrTimeStamp());
        panelWiseCommonDataDTO.setArrOfSeverity(panelJsonInfo.getPanelGraphAlertOverlayInfo().getArrSeverity());
        new WebDashboardAlertOverlayRequestHandler().setAlertHistoryDataForOverlay(dtoForAlert, null, dto.getTestRun(), favoriteJsonDTO, panelIndex, webDashboardDataDTO, fetchedTestRunData, threadTimoutForAlertOverlay, false, null, null, null);
      }
    } catch (Exception ex) {
      Log.errorLog(className, "getPanelDataFromLastSampleTime", "", "", "Exception in Getting JSON object from last packet time." + ex);
      Log.stackTraceLog(className, "getPanelDataFromLastSampleTime", "", "", "Exception - ", ex);
    }
    
    return panelWiseCommonDataDTO;
  }

  /**
   * This Method used to get fetched data for selected panel.
   * 
   * @param dashboardClient
   * @param webDashboardDataDTO
   * @param panelIndex
   * @param favoriteJsonDTO
   * @param testRun
   * @param isMultiDcData
   * @return TimeBasedTestRunData
   */
  public TimeBasedTestRunData getDataForFavoritePanel(WebDashboardClient dashboardClient, WebDashboardDataDTO webDashboardDataDTO, int panelIndex, FavoriteJsonDTO favoriteJsonDTO, int testRun, boolean isMultiDcData) {
    // Returns null when no test run data type matches the panel's time settings, or on any
    // exception; getPanelDataFromLastSampleTime reports that null as 102. Time settings are
    // resolved for the panel index passed as text, so panel-specific graph time, view-by and
    // preset apply.
    TimeBasedTestRunData fetchedTestRunData = null;
    try {
      // Getting the view by in seconds
      TimeSettings timeSettingsInfo = new CommonUtils().getTimeSettings(favoriteJsonDTO, panelIndex + "", testRun);
      String graphTime = timeSettingsInfo.getGraphTimeKey();
      int viewByIntValue = timeSettingsInfo.getViewByInSec();

      // Getting data according given graph time and viewby
      TestRunDataType trdObject = null;
      WebFavoriteRequestHandler dataReqHandler = new WebFavoriteRequestHandler();
     
      // Use preset information to get the resolution value for moving presets.
      // In Case of fixed time, view by is used for resolution.
      if (dataReqHandler.isMovingTestRunDataType(timeSettingsInfo.getPreset())) {
        trdObject = dataReqHandler.getTestRunDataTypeForGranularityByPreset(graphTime, viewByIntValue, timeSettingsInfo.getPreset());
      } else {
        trdObject = dataReqHandler.getTestRunDataTypeForGranularityByDataKey(dashboardClient, graphTime, viewByIntValue);
      }

      if (trdObject == null) {
        return fetchedTestRunData;
      }

      // Setting the resolution at the time of Get data on web dashboard and add the view by label as Resoultion value for Auto.
      if (timeSettingsInfo.getViewByString() != null && !timeSettingsInfo.getViewByString().equals("")) {
        trdObject.setResolutionString(timeSettingsInfo.getViewByString());
      }

      WebFavoriteUtils favoriteUtils = new WebFavoriteUtils(isMultiDcData);

      // Only the selected panel's graphs and derived graphs are requested, whereas
      // getFavDataForPanel rebuilds data for every graph in the favorite. The graphNames field is
      // passed here as is, so callers must have set it.
      ArrayList listOfAllGraphUniqueKeyDTO = favoriteUtils.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, graphNames, panelIndex);

      DerivedDataDTO derivedDataDTO = favoriteUtils.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, panelIndex);

      // get time based data
      WebGraphTimeReqHandler timeHandler = new WebGraphTimeReqHandler();
      fetchedTestRunData = timeHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, trdObject, testRun, listOfAllGraphUniqueKeyDTO, derivedDataDTO);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "fillGraphTimeLabel", "", "", "Exception - ", ex);
    }
    return fetchedTestRunData;
  }

  /**
   * This method used to fill graph time label on web dashboard load
   * 
   * @param webDashboardDataDTO
   * @param favoriteJsonDTO
   * @param totalItemsCount
   * @param trdObject
   * @param lastSampleTime
   */
  public void fillGraphTimeLabel(WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteJsonDTO, int totalItemsCount, TestRunDataType trdObject, long lastSampleTime) {
    // Picks the graph time label and view-by label for the dashboard header. The graph time label
    // comes from the favorite when the product is netstorm or netcloud and the time format is
    // elapsed, or when the stored label is still a valid preset. Otherwise it is computed from the
    // item count and data type.
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "fillGraphTimeLabel", "", "", "Method Called..");

      String graphTimeLabel = null;
      // Short product codes are mapped case-insensitively, "NS" to "netstorm" and "NC" to
      // "netcloud"; any other name is left unchanged and does not count as either product.
      String productType = WebFavoriteUtils.getProductName();
      if (productType != null && productType.equalsIgnoreCase("NS"))
        productType = "netstorm";
      else if (productType != null && productType.equalsIgnoreCase("NC"))
        productType = "netcloud";
      
      boolean isPPorNS = false;
      if (productType.equals("netcloud") || productType.equals("netstorm")) {
        isPPorNS = true;
      }

      // In case of elapsed time format, the favorite's graph time label is used as it is.
      if(isPPorNS && (favoriteJsonDTO.getTimeFormat() != null) && favoriteJsonDTO.getTimeFormat().toLowerCase().equals("elapsed")){
        graphTimeLabel = favoriteJsonDTO.getGraphTimeLabel().trim();
      }
      else if (favoriteJsonDTO.getGraphTimeLabel() != null && !favoriteJsonDTO.getGraphTimeLabel().isEmpty() && ViewByUtils.isSelectedPresetPresentInPresetOpt(favoriteJsonDTO.getGraphTimeLabel(), productType, lastSampleTime)) {
        graphTimeLabel = favoriteJsonDTO.getGraphTimeLabel().trim();
      } else {
        graphTimeLabel = new CommonUtils().getGraphTimeLabel(totalItemsCount, trdObject).trim();
      }

      // Getting viewby label
      if (favoriteJsonDTO.getViewBy().isEmpty() || favoriteJsonDTO.getViewBy().equals("Auto") || favoriteJsonDTO.getViewBy().equals("NA")) {
        // In Case of Auto we are setting Auto only in the label.
        webDashboardDataDTO.setViewByLabel("Auto");
      } else {
        // A non-numeric view-by throws here into the catch. Because the graph time label is set
        // last, neither label is then set on the DTO.
        String viewByLabel = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(favoriteJsonDTO.getViewBy().trim()));
        webDashboardDataDTO.setViewByLabel(viewByLabel);
      }

      // Setting the label in the webDashbaordDTO.
      webDashboardDataDTO.setGraphTimeLabel(graphTimeLabel);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "fillGraphTimeLabel", "", "", "Exception - ", ex);
    }
  }
 
  /**
   * Loads a favorite for the dashboard. Time settings are taken from the selected panel in graph
   * time mode 1, or from the favorite otherwise. In single-DC mode with trend enabled and a path
   * given, the favorite is read by path; otherwise the client's current favorite is used. Missing
   * layout info is filled, panels are sorted for some rule types, and loading is delegated to
   * WebFavoriteRequestHandler, with global rule info added afterwards. Any exception sets 103.
   */
  public WebDashboardDataDTO getFavoriteData(WebDashboardTRDParams requestParamDTO) {
    WebDashboardDataDTO commonDataDTO = new WebDashboardDataDTO();

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getFavoriteData", "", "", "Method Called. DTO = " + requestParamDTO);

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(requestParamDTO.getClient_connection_key());

      if (dashboardClient == null) {
        Log.errorLog(className, "getFavoriteData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + requestParamDTO.getClient_connection_key());
        commonDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return commonDataDTO;
      }

      com.dorrerio.gui.server.webdashboard.utils.CommonUtils commonUtils = new com.dorrerio.gui.server.webdashboard.utils.CommonUtils();

      String graphTimeKey = null;
      String viewBy = null;
      String strResolution = null;
      String graphTimeLabel = null;
      String preset = null;
      ComparedJSONDTO compareJSONDTO = null;
      String timeFormat = null;
      boolean compareCall = false;
      // -1 means no panel is selected. Both null and the browser text "undefined" keep -1; any
      // other text must parse as an int, or the catch sets 103.
      int reqSelPanelIndex =-1; 
      boolean trendDisabled = requestParamDTO.isIsDisabled();
      String selPanelIndex = requestParamDTO.getSelPanelIndex();
      if (selPanelIndex!=null && !selPanelIndex.equals("undefined")) {
        reqSelPanelIndex = Integer.parseInt(selPanelIndex);
      }
      
      // The client's cloned favorite is cleared before anything is loaded for this request.
      dashboardClient.setClonedJsonFavDTO(null);       

      if (requestParamDTO.isCompared()) {
        compareCall = true;
      }

      // With a panel selected and graph time mode 1, every time setting comes from that panel's
      // entry, and compareJSONDTO stays null. Only the favorite-level branch picks up compare
      // settings. An index past the panel array throws, and the catch sets 103.
      if (reqSelPanelIndex != -1 && dashboardClient.getFavoriteJsonDTO() != null && dashboardClient.getFavoriteJsonDTO().getGraphTimeMode() == 1) {
        graphTimeKey = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getGraphTime();
        viewBy = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getViewBy();
        strResolution = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getStrResolution();
        graphTimeLabel = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getGraphTimeLabel();
        preset = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getPreset();
        timeFormat = dashboardClient.getFavoriteJsonDTO().getPanelArr()[reqSelPanelIndex].getTimeFormat();
      } else if(dashboardClient.getFavoriteJsonDTO() != null) {
        graphTimeKey = dashboardClient.getFavoriteJsonDTO().getGraphTime();
        viewBy = dashboardClient.getFavoriteJsonDTO().getViewBy();
        strResolution = dashboardClient.getFavoriteJsonDTO().getStrResolution();
        graphTimeLabel = dashboardClient.getFavoriteJsonDTO().getGraphTimeLabel();
        preset = dashboardClient.getFavoriteJsonDTO().getPreset();
        compareJSONDTO = dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
        timeFormat = dashboardClient.getFavoriteJsonDTO().getTimeFormat();
        
        // With trend disabled, trend comparison is turned off on the compare DTO obtained from the
        // client's favorite before it reaches the handler.
        if(trendDisabled && compareJSONDTO != null){
          compareJSONDTO.setTrendCompare(false);
        }
      }

      // The handler is built from the time settings collected above, the compare DTO, the user and
      // the multi-DC flag; it performs the actual load further down.
      WebFavoriteRequestHandler favoriteRequestHandler = new WebFavoriteRequestHandler(graphTimeKey, viewBy, strResolution, graphTimeLabel, preset, compareJSONDTO, timeFormat,
              requestParamDTO.getUserName(), requestParamDTO.isMultiDc());

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();

      WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler();
      if (requestParamDTO.isMultiDc()) {
        dataReqHandler.setMultiDCEnv(true);
      }

      // Getting params of load favorite
      String toLoadFavRelPath = requestParamDTO.getFavNameWithRelPath();
      String toLoadfavName = requestParamDTO.getFavName();
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.errorLog(className, "getFavoriteData", "", "", "inappropriate reqSelPanelIndex = "+reqSelPanelIndex + " favNameWithRelPath = "+ toLoadFavRelPath + " favName = "+ toLoadfavName);
      if (!requestParamDTO.isMultiDc() && !trendDisabled && toLoadFavRelPath != null && !toLoadFavRelPath.equals("")) {
          favoriteJsonDTO = new FavoriteJsonData(Integer.parseInt(requestParamDTO.getTestRun()), toLoadFavRelPath, toLoadfavName, Byte.parseByte(ModuleDebugLevel.webDashboardLogs + ""), true, requestParamDTO.isMultiDc(),false).getFavoriteJsonDTOObj();
      }

      // favorite is not available for this client
      if (favoriteJsonDTO == null) {
        Log.errorLog(className, "getFavoriteData", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + requestParamDTO.getClient_connection_key());
        commonDataDTO.setErrorCode(209);
        return commonDataDTO;
      }
      
      // In multi-DC mode, a favorite whose error message reports it unavailable at a location is
      // rejected with 226. A null message throws, and the catch sets 103.
      if(requestParamDTO.isMultiDc())
      {
        if(favoriteJsonDTO.getErrMsg().contains("Favorite is not available at "))
        {
          Log.errorLog(className, "getFavoriteData", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + requestParamDTO.getClient_connection_key());
          commonDataDTO.setErrorCode(226);
          return commonDataDTO;
        }
      }

      String favName = favoriteJsonDTO.getFavName();

      String favRelPath = favoriteJsonDTO.getFavRelPath();
      // Relative path and name are joined with a slash, as in checkAndLoadFavOnNewSample.
      String favNameWithRelPath = favRelPath + "/" + favName;

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getFavoriteData", "", "", "Loading Favorite = " + favName + ", at relative path = " + favNameWithRelPath + "  ,isCompared =" + compareCall);

      // load layout data if favorite has no layout info, falling back to the default layout
      if (favoriteJsonDTO.getLayoutInfo() == null) {
        Log.debugLogAlways(className, "getFavoriteData", "", "", "getting layout data with layoutName = "+ webDashboard.getWebDashboardConfig().getLayoutName());
        DashboardLayoutDTO dashboardLayoutInfoDto = com.dorrerio.gui.server.webdashboard.utils.JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), favoriteJsonDTO.getLayoutId()+"", favName);
        if(dashboardLayoutInfoDto == null)
        {
          dashboardLayoutInfoDto = com.dorrerio.gui.server.webdashboard.utils.JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), "1");
        }
        favoriteJsonDTO = dataReqHandler.getLayoutDataInFavorite(dashboardLayoutInfoDto, commonDataDTO, favoriteJsonDTO);
      }
      
      //sort array according to row and col value 
      if(favoriteJsonDTO.getRuleType()==0 || favoriteJsonDTO.getRuleType()==2){
        favoriteJsonDTO.setPanelArr(commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTO.getPanelArr(), favoriteJsonDTO.getPageInfo()));
      }
      
      // Loading Favorite Data
      commonDataDTO = favoriteRequestHandler.loadFavoriteWebDashBoardData(requestParamDTO.getUserName(), requestParamDTO.getClient_connection_key(), Integer.parseInt(requestParamDTO.getTestRun()), favoriteJsonDTO, favName, favNameWithRelPath, commonDataDTO, compareCall, requestParamDTO.isIsDisabled());

      // set rule info data to commondataDTO 
      if(dashboardClient.getFavoriteJsonDTO()!=null){
        if(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo()!=null){
          
          if(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList() != null && dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().size() > 0)
            commonDataDTO.setMetaDataInfoList(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().get(0));
          
          commonDataDTO.setGlobalRuleStartPanelIndex(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getGlobalRuleStartIndex());
        }
      }
    } catch (Exception ex) {
      Log.errorLog(className, "getFavoriteData", "", "", "Exception in Getting JSON object on dashboard load.");
      Log.stackTraceLog(className, "getFavoriteData", "", "", "Exception - ", ex);
      commonDataDTO.setErrorCode(103);
    }

    return commonDataDTO;
  }
 
  /**
   * Builds the dashboard response from the favorite the client already holds, instead of loading
   * one by path. In multi-DC mode derived data is updated for the requested DCs. When the client
   * has compare enabled and the saved compare info validates with more than one row, compare data
   * is built; otherwise the common favorite data is filled. The pause state, layout and global
   * rule info are then added, and any exception sets 103.
   */
  public WebDashboardDataDTO getCachedLoadFavoriteData(WebDashboardTRDParams requestParamDTO) {
    WebDashboardDataDTO commonDataDTO = new WebDashboardDataDTO();

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCachedLoadFavoriteData", "", "", "Method Called. DTO = " + requestParamDTO);

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(requestParamDTO.getClient_connection_key());

      if (dashboardClient == null) {
        Log.errorLog(className, "getCachedLoadFavoriteData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + requestParamDTO.getClient_connection_key());
        commonDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return commonDataDTO;
      }

      // The client's favorite is used directly. If it is null, the next line throws and the catch
      // returns 103.
      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      String favName = favoriteJsonDTO.getFavName();
      String favRelPath = favoriteJsonDTO.getFavRelPath();
      String favNameWithRelPath = favRelPath + "/" + favName;
      // Both flags are Boolean wrappers and are unboxed in the if tests below.
      Boolean isCompareEnabled = dashboardClient.isCompareEnable();
      Boolean isTrendCompareEnabled = dashboardClient.isTrendCompareEnable();

      int testRun = Integer.parseInt(requestParamDTO.getTestRun());

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCachedLoadFavoriteData", "", "", "Loading Favorite = " + favName + ", at relative path = " + favNameWithRelPath);

      WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler();
      com.dorrerio.gui.server.webdashboard.utils.CommonUtils commonUtils = new com.dorrerio.gui.server.webdashboard.utils.CommonUtils();

      // if isMultiDc update derived favorite data for the given dc array
      if (requestParamDTO.isMultiDc()) {
        dataReqHandler.setMultiDCEnv(true);
        GraphNames graphNames = CommonUtils.getGraphNameObj(dashboardClient, testRun);
        DerivedGraphOperations.updateDerivedFavData(favoriteJsonDTO, graphNames, requestParamDTO.getDcArray());
      }

      // sorts panel array based on row and col of panel
      if (favoriteJsonDTO.getRuleType() == 0) {
        favoriteJsonDTO.setPanelArr(commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTO.getPanelArr(), favoriteJsonDTO.getPageInfo()));
      }

      if (isCompareEnabled) {
        // Update the compare table according to the data in the FavoriteDTO.
        Object[] objArr = new Object[3];
        if(favoriteJsonDTO.getCompareJsonDTO()!= null && favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData() != null){
          Log.debugLogAlways(className, "getCachedLoadFavoriteData", "", "", "compare json dto  is not null ");
          objArr = new SavedCompareInfoValidationUtils().validateCompareInfo(favoriteJsonDTO, Integer.parseInt(requestParamDTO.getTestRun()), requestParamDTO.getClient_connection_key());
        }
        
        CompareBean bean = (CompareBean) objArr[0];
        String message = null;
        // A compare table with one row or none cannot be compared. The saved time-based compare
        // data is cleared from the favorite and element 0 is nulled, so the plain fill runs, and
        // the message is logged.
        if (bean != null && bean.getCompareWinTableDTO().size() <= 1) {
          Log.errorLog(className, "getCachedFavoriteData", "", "", "Only one valid data for compare. So compare can not be apply");
          if(favoriteJsonDTO.getCompareJsonDTO() != null && favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData() != null){
            favoriteJsonDTO.getCompareJsonDTO().setArrTimeBasedCompareData(null);
          }
          objArr[0] = null;
          message = "Favorite containing compare information is not valid for compare.";
        }

        // In the compare path, the bean is tagged with this request's connection key and test run
        // before WebDashboardCompareData builds the response, which replaces commonDataDTO.
        if (isCompareEnabled && objArr[0] != null) {
          Log.errorLog(className, "getCachedLoadFavoriteData", "", "", "Compare mode is true and comparebean object is not null.");
          bean.setClientConnectionKey(requestParamDTO.getClient_connection_key());
          bean.setTestRun(Integer.parseInt(requestParamDTO.getTestRun()));
          commonDataDTO = new WebDashboardCompareData().init(bean);
          commonDataDTO.setToUpdateComp((Boolean) objArr[1]);
          commonDataDTO.setIsTrendCompareData(isTrendCompareEnabled);          
        } else {
          Log.errorLog(className, "getCachedLoadFavoriteData", "", "", "Compare data not applied. " + message);
          commonDataDTO = dataReqHandler.fillCommonFavoriteDataInWebDashboardData(commonDataDTO, dashboardClient, Integer.parseInt(requestParamDTO.getTestRun()));
        }
      } else {
        commonDataDTO = dataReqHandler.fillCommonFavoriteDataInWebDashboardData(commonDataDTO, dashboardClient, Integer.parseInt(requestParamDTO.getTestRun()));
      }

      // Pause state is read from the listener using the fixed key "WebDashboard" instead of the
      // client's connection key. A null result just leaves pause unset.
      TestRunData trd = webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
      if (trd != null && trd.testCtrlData.isPaused()) {
        commonDataDTO.setPause(true);
      }
      // The layout is attached on every cached load, using the favorite's layout id and falling
      // back to id "1". Global rule info is added in the same way as in getFavoriteData.
      if (dashboardClient.getFavoriteJsonDTO() != null) {
        DashboardLayoutDTO dashboardLayoutInfoDto = com.dorrerio.gui.server.webdashboard.utils.JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), dashboardClient.getFavoriteJsonDTO().getLayoutId() + "", favName);
        if (dashboardLayoutInfoDto == null) {
          dashboardLayoutInfoDto = com.dorrerio.gui.server.webdashboard.utils.JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), "1");
        }
        if(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo()!=null){
          if(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList() != null && dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().size() > 0)
            commonDataDTO.setMetaDataInfoList(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().get(0));
          
          commonDataDTO.setGlobalRuleStartPanelIndex(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getGlobalRuleStartIndex());
        }
        commonDataDTO.setDashboardLayoutData(dashboardLayoutInfoDto);
      }
    } catch (Exception ex) {
      Log.errorLog(className, "getCachedLoadFavoriteData", "", "", "Exception in Getting JSON object on dashboard load.");
      Log.stackTraceLog(className, "getCachedLoadFavoriteData", "", "", "Exception - ", ex);
      commonDataDTO.setErrorCode(103);
    }

    return commonDataDTO;
  }
  
  /**
   * Loads one panel's full data when the dashboard loads. It uses the cached time-based data for
   * the favorite's graph time key when present; otherwise it rebuilds that data for every graph in
   * the favorite. It then picks a fill path by graph time mode and multi-DC derived graphs, and
   * adds the view-by list, sample filter, widget rule info and optional baseline data. Exceptions
   * are logged, and the DTO is returned without an error code.
   */
  public WebDashboardPanelIDataDTO getFavDataForPanel(WebDashboardTRDParams requestParamDTO){
    WebDashboardPanelIDataDTO dto = new WebDashboardPanelIDataDTO();
    try {
        WebDashboard webDashboard = DashboardServerStartup.webDashboard;

        WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(requestParamDTO.getClient_connection_key());

        if (dashboardClient == null) {
          Log.errorLog(className, "getTestRunDataOnWebDashboardLoadForCommon", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + requestParamDTO.getClient_connection_key());
          dto.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return dto;
        }

        FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();

        // favorite is not available for this client
        if (favoriteJsonDTO == null) {
          Log.errorLog(className, "getTestRunDataOnWebDashboardLoadForCommon", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + requestParamDTO.getClient_connection_key());
          dto.setErrorCode(209);
          return dto;
        }

        if(requestParamDTO.isMultiDc())
        {
          // Same multi-DC availability check as getFavoriteData, rejecting with 226.
          if(dashboardClient.getFavoriteJsonDTO().getErrMsg().contains("Favorite is not available at "))
          {
            Log.errorLog(className, "getTestRunDataOnWebDashboardLoadForCommon", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + requestParamDTO.getClient_connection_key());
            dto.setErrorCode(226);
            return dto;
          }
        }

        ArrayList colorRules = favoriteJsonDTO.getColorRules();
        ColorManager colorManager = dashboardClient.getColorManager();

        // Initializing WebDashboard ChartUtils class to check chart type, graph etc.
        WebDashboardChartUtils webDashbaordChartUtils = new WebDashboardChartUtils();
        
        int panelNum = requestParamDTO.getPanelNum();
        // A null entry at the index gives 203. An index outside the panel array throws, and the
        // catch returns the DTO without an error code.
        PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNum];
        
        if(panelJsonInfo == null){
          Log.errorLog(className, "getTestRunDataOnWebDashboardLoadForCommon", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + requestParamDTO.getClient_connection_key());
          dto.setErrorCode(203);
          return dto;
        }
            
        dto.setPanelNumber(panelNum);

        int testRun = Integer.parseInt(requestParamDTO.getTestRun());

        WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler();

        TimeBasedTestRunData tbtrd = null;

        WebDashboardDataDTO commonDataDTO = new WebDashboardDataDTO();

        // The cache is keyed by the favorite-level graph time and the test run, not by the panel's
        // own graph time.
        tbtrd = webDashboard.getTBTRDForWebDashboardByKey(favoriteJsonDTO.getGraphTime(), testRun);

        if (tbtrd == null) {

          Log.debugLogAlways(className, "getCachedFavoriteData", "", "", "TBTRD For Time Key = " + favoriteJsonDTO.getGraphTime() + ", Connection Key = " + requestParamDTO.getClient_connection_key()
                  + " and TestRun = " + testRun + " is not available in cache. Creating New Time Based Object again.");
           int viewByValue = -1;
          // View-by is used only when it is numeric text; anything else, such as "Auto", passes
          // -1.
          if (favoriteJsonDTO.getViewBy() != null && PartitionInfoUtils.isNumeric(favoriteJsonDTO.getViewBy())) {

            viewByValue = Integer.parseInt(favoriteJsonDTO.getViewBy());
          }

          // Getting data according given graph time and viewby
          CommonUtils commonUtils = new CommonUtils();
          TestRunDataType trdObject = commonUtils.getTestRunDataTypeForGranularityByDataKey(favoriteJsonDTO.getGraphTime(), viewByValue);

          if (trdObject == null) {
            Log.errorLog(className, "getCachedFavoriteData", "", "", "TestRunDataType is null for web dashboard data request.");
            dto.setErrorCode(108);
            return dto;
          }

          // A non-null stored resolution string overrides the one on the new type object.
          if (favoriteJsonDTO.getStrResolution() != null) {
            trdObject.setResolutionString(favoriteJsonDTO.getStrResolution());
          }

          // get time based data
          WebGraphTimeReqHandler timeHandler = new WebGraphTimeReqHandler();

          WebFavoriteUtils favoriteUtils = null;
          // In multi-DC mode, both the data request handler and the favorite utilities are
          // switched to multi-DC for the rebuild.
          if (requestParamDTO.isMultiDc()) {
            dataReqHandler.setMultiDCEnv(true);
            favoriteUtils = new WebFavoriteUtils(true);
          } else
            favoriteUtils = new WebFavoriteUtils();

          // The rebuild requests keys for every graph in the client's favorite, using the
          // catalogue that the favorite utilities return for this test run, together with all
          // available derived graphs.
          ArrayList listOfAllGraphUniqueKeyDTO = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.webDashboardLogs, dashboardClient.getFavoriteJsonDTO(), favoriteUtils.getGraphNamesByTestRun(testRun));

          DerivedDataDTO derivedDataDTO = favoriteUtils.getDerivedDataDTOForAllAvailDerivedGraphs((byte) ModuleDebugLevel.webDashboardLogs, dashboardClient.getFavoriteJsonDTO());

          tbtrd = timeHandler.getTimeBasedTestRunDataByAppliedArgs(commonDataDTO, trdObject, testRun, listOfAllGraphUniqueKeyDTO, derivedDataDTO);

          // A rebuilt object is checked for null (102) and for zero items (101) before any panel
          // filling.
          if (tbtrd == null) {
            Log.errorLog(className, "getCachedFavoriteData", "", "", "TBTRD is getting null for web dashboard data request.");
            dto.setErrorCode(102);
            return dto;
          }

          if (tbtrd.getDataItemCount() <= 0) {
            Log.errorLog(className, "getCachedFavoriteData", "", "", "TBTRD is getting blank for web dashboard data request.");
            dto.setErrorCode(101);
            return dto;
          }
        }

        // A local catalogue for this test run, hiding the field; the fill helpers and view-by
        // interval below use it.
        GraphNames graphNames = CommonUtils.getGraphNameObj(dashboardClient, testRun);

        // In graph time mode 1, percentile data is fetched for this panel before the time settings
        // and the panel fill, using the same time-based data.
        if (favoriteJsonDTO.getGraphTimeMode() == 1) {
          WebDashboardPercentileDataRequestHandler webDashboardPercentileDataRequestHandler = new WebDashboardPercentileDataRequestHandler(dashboardClient);
          webDashboardPercentileDataRequestHandler.getPercentileDataForWebDashboard(favoriteJsonDTO, tbtrd, graphNames, testRun, false, panelNum);
          dataReqHandler.fillPanelGraphTimeSettings(commonDataDTO, dto, favoriteJsonDTO, panelJsonInfo, testRun, tbtrd.getTestRunDataTypeObj(), graphNames.getInterval());
          dataReqHandler.fillPanelWiseWebDashboardPanelDataDTO(panelJsonInfo, dto, commonDataDTO, tbtrd, graphNames, dashboardClient, colorManager, colorRules, dataReqHandler.isMultiDCEnv);
        } else {
          TimeBasedTestRunData tbtrdForLoadData = tbtrd;
          // In multi-DC mode, a panel holding derived graphs swaps to data built for the default
          // view-by. Time settings and the panel fill then both use whichever object was chosen.
          if (dataReqHandler.isMultiDCEnv) { // case of multi-dc , if panel has derived then do required operations
            boolean isPartOfDerivedGraph = dataReqHandler.checkWhetherPanelHasDerivedGraphOrNotForMultiDc(panelJsonInfo, webDashbaordChartUtils);
            if (isPartOfDerivedGraph) {
              tbtrdForLoadData = DerivedGraphOperations.getTimeBasedTestRunDataForDefaultViewBy(commonDataDTO, favoriteJsonDTO, tbtrd, panelNum);
            }
            dataReqHandler.fillPanelGraphTimeSettings(commonDataDTO, dto, favoriteJsonDTO, panelJsonInfo, testRun, tbtrdForLoadData.getTestRunDataTypeObj(), graphNames.getInterval());
            dataReqHandler.fillPanelWiseWebDashboardPanelDataDTO(panelJsonInfo, dto, commonDataDTO, tbtrdForLoadData, graphNames, dashboardClient, colorManager, colorRules, dataReqHandler.isMultiDCEnv);
          } else {
            dataReqHandler.fillPanelGraphTimeSettings(commonDataDTO, dto, favoriteJsonDTO, panelJsonInfo, testRun, tbtrd.getTestRunDataTypeObj(), graphNames.getInterval());
            dataReqHandler.fillPanelWiseWebDashboardPanelDataDTO(panelJsonInfo, dto, commonDataDTO, tbtrd, graphNames, dashboardClient, colorManager, colorRules, dataReqHandler.isMultiDCEnv);
          }
        }

        // forming view by list here
        CommonUtils commonUtils = new CommonUtils();
        // Unlike getPanelDataFromLastSampleTime, the product type comes from the data request
        // handler's producName field rather than from the request.
        ArrayList<String> viewByList = commonUtils.getSuggestedViewByList(panelJsonInfo.getPreset(), panelJsonInfo.getGraphTimeLabel(), panelJsonInfo.getGraphTime(), dashboardClient.getClient_connection_key(), dataReqHandler.producName, panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), testRun);

        // Setting view by list in panel DTO
        dto.setViewByList(viewByList);

        // Apply Graph Sample Feature.
        com.dorrerio.gui.server.webdashboard.utils.CommonUtils utils = new com.dorrerio.gui.server.webdashboard.utils.CommonUtils();
        utils.applyGraphSampleFilterOnPanelData(panelJsonInfo, dto);

        // Apply to panel JSON Info from panel DTO.
        panelJsonInfo.setViewByList(dto.getViewByList());

        if (panelJsonInfo.getWidgetRuleInfo() != null)
          dto.setWidgetRuleInfo(panelJsonInfo.getWidgetRuleInfo());

        Log.debugLogAlways(className, "fillFavoriteDataInWebDashboardDataDTO", "", "", "  isCompareBaselineEnable in panelJsonInfo is = " + panelJsonInfo.isCompareBaselineEnable());
        // Baseline data uses the data type and start time stamp of tbtrd itself, even when a
        // derived-graph object was used for the fill above.
        if (panelJsonInfo.isCompareBaselineEnable()) {
          // baseline data for panel.
          dataReqHandler.fillDTOForBaselineData(dto, testRun, panelJsonInfo, tbtrd.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(), tbtrd.getAbsStartTimeStamp());
        }
    } catch (Exception ex) {
      Log.errorLog(className, "getFavDataForPanel", "", "", "Exception in Getting Panel JSON object on dashboard load.");
      Log.stackTraceLog(className, "getFavDataForPanel", "", "", "Exception - ", ex);
    }
    return dto;
  }
}
