
/*
 * Serves the alert requests of the web dashboard on top of the multi-condition alert engine, the
 * test-run listener and the dashboard clients, all reached through static fields of
 * DashboardServerStartup. Graph keys of active alerts, of selected history rows or of history rows
 * matched by a link query are grouped by alert and alert time into ObjectForGUKDtoAndTimeWindow
 * holders, turned into one favorite panel each with a time range around the alert, stored back on
 * the client and then loaded as dashboard data. Other methods list, count, filter and force-clear
 * active alerts, build severity counter trees and value tips, read the history store with time
 * presets, and validate custom alerts, maintenance windows and import or export requests before
 * handing them to the engine or to other handlers. Calls change shared state in three places: the
 * static debug level set by the constructor, the client's favorite, and the engine's last posted
 * time per source.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ActiveAlertEDDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertCountPerIndicesDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertMaintenanceDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.DownloadAlertDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSeverityFilter;
import pac1.Bean.AlertEx.AlertSorter;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertLastIndicesSeverityCouter;
import pac1.Bean.multiConditionAlert.AlertOnRuleSeverityCounter;
import pac1.Bean.multiConditionAlert.AlertPerVectorSeverityCounter;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionInfoFromSatGGV;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

public class AlertMultiConditionReqHandler {

  // Graphs of one alert panel together with the alert's time window in seconds.
  public class ObjectForGUKDtoAndTimeWindow
  {
    /**
     * Keys of one alert id and alert time, in the order the grouping loops met them after sorting.
     * fillFavJsonDTOOoj and fillPanelJsonInfoList make one panel graph per element and read the
     * caption from element 0, so a holder that reaches them is expected to hold at least one key.
     */
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
    /**
     * Units depend on the reader: fillFavJsonDTOOoj multiplies it by 1000, so it is read as
     * seconds there, while fillPanelJsonInfoList multiplies it by 60 * 1000, reading minutes; the
     * fav-link path fills it from the history timewindow column divided by 60. For (alert id,
     * alert time) pairs the first key added decides this value.
     */
    int timeWindow = 0;

    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto()
    {
      return listOfGUKDto;
    }

    public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto)
    {
      this.listOfGUKDto = listOfGUKDto;
    }

    public int getTimeWindow()
    {
      return timeWindow;
    }

    public void setTimeWindow(int timeWindow)
    {
      this.timeWindow = timeWindow;
    }

    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
      builder.append(listOfGUKDto);
      builder.append(", timeWindow=");
      builder.append(timeWindow);
      builder.append("]");
      return builder.toString();
    }
  }

  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
  /**
   * Copies the debug level of whichever engine is running into the static
   * AlertSetting.alertDebugLevel, so every new handler overwrites that value for all code that
   * reads it. Engine state 1 selects mcAlertEngine; any other state reads the older alertEngine.
   * The level is turned into a string and parsed with Byte.parseByte, which throws
   * NumberFormatException when it is outside -128..127, so construction then fails.
   */
  public AlertMultiConditionReqHandler() 
  {
    if(DashboardServerStartup.getAlertEngineState()==1)
      AlertSetting.alertDebugLevel = Byte.parseByte(DashboardServerStartup.mcAlertEngine.getAlertDebugLevel() + "");
    else
      AlertSetting.alertDebugLevel = Byte.parseByte(DashboardServerStartup.alertEngine.getAlertDebugLevel() + "");
  }
  
  /**
   * End of a test run in epoch milliseconds, computed as start plus duration. The start is
   * returned as a two-digit-year string (MM/dd/yy HH:mm:ss) and parsed in the JVM's default time
   * zone; the duration depends on the run's partition type, which is therefore looked up first.
   * Used to clamp panel ranges in both favorite builders and as the end of the Whole Scenario
   * history preset.
   */
  private long getTestEndTime(int trNumber, String clientConnectionKey) 
  {
    logger.trace("Method called. trNumber : {}", trNumber);
    
    CommonUtils commonUtilsObj = new CommonUtils();
    // The client connection key is passed through to CommonUtils for each lookup; the history
    // preset passes null here.
    String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
    long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    int trPartitionType = commonUtilsObj.getTestRunPartitionType(trNumber, clientConnectionKey);
    long testRunDuration = commonUtilsObj.getTestRunDuration(trNumber, trPartitionType, clientConnectionKey);

    return testRunStartTimeInMillis + testRunDuration;
  }  
  
  /**
   * Returns three strings for the history page: the alertHistoryViewMode keyword from the
   * dashboard configuration (with "0" passed as the default), and the run's start and end in epoch
   * milliseconds. The end is built the same way as getTestEndTime, start plus the duration for the
   * run's partition type, but recomputed here rather than calling that method. Values are stored
   * as strings by appending to an empty string.
   */
  public HashMap getHistoryViewMode(int trNumber, String clientConnectionKey) 
  {
    HashMap<String, String> infoMap = new HashMap<String, String>();
    
    // The keyword value is returned unchanged; the caller interprets it.
    String viewMode = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("alertHistoryViewMode", "0");
    infoMap.put("viewMode", viewMode);
    
    CommonUtils commonUtilsObj = new CommonUtils();
    String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
    long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    
    int trPartitionType = commonUtilsObj.getTestRunPartitionType(trNumber, clientConnectionKey);
    long testRunDuration = commonUtilsObj.getTestRunDuration(trNumber, trPartitionType, clientConnectionKey);
    long testRunEndTimeInMillis = testRunStartTimeInMillis + testRunDuration;    
    
    infoMap.put("trStartTime", testRunStartTimeInMillis + "");
    infoMap.put("trEndTime", testRunEndTimeInMillis + "");
    
    return infoMap;
  }
  
  /**
   * Loads the active-alerts favorite for a client. It collects the graph keys of all active
   * alerts, rewrites the client's favorite into one panel per alert id and alert time, stores it
   * on the client, loads time-based data for all keys, and fills the DTO through the compare path
   * (project view with compare settings) or the normal favorite path. Failures set an error code
   * on the DTO instead of throwing. The connection key is always echoed back; the audit entry is
   * written on every path except the early returns.
   */
  public WebDashboardDataDTO getWebDashboardDataDTO(int trNumber, String clientConnectionKey, boolean isProjectView, String userName, String sessionID) {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {},isCompare : {}", trNumber, clientConnectionKey, isProjectView);
    
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    try {
      // Null means either that no active alert produced a graph key or that building the map
      // threw; both are answered with the same error code, so the UI cannot tell them apart.
      Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap = getGraphUniqueKeyDTOLIst(trNumber);

      if(graphUniqueKeyDTOMap == null) {
        logger.error("arrGraphUniqueKeyDTOList is not available.");

        webDashboardDTO.setErrorCode(210);
        return webDashboardDTO;
      }

      // all graphs of all alert panels in one list
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
      // Flattening follows the HashMap iteration order of alert ids and alert times, not the
      // sorted order; within each holder the keys keep their sorted order. The flat list is what
      // the time-based loader and the compare loader receive.
      for (Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> entry : graphUniqueKeyDTOMap.entrySet()) {
        for (Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> entry1 : entry.getValue().entrySet()) {
          graphUniqueKeyDTOList.addAll(entry1.getValue().getListOfGUKDto());
        }
      }

      // Without a client there is no favorite to rewrite, so the method stops before any data is
      // loaded.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(webDashboardClient == null) {
        logger.error("Error in Getting Dashboard Client for Client. Connection Key :{}", clientConnectionKey);

        webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDTO;
      }

      // The favorite object held by the client is edited in place by the next call, so its old
      // panels and layout are replaced rather than merged.
      FavoriteJsonDTO favJsonDTOObj = webDashboardClient.getFavoriteJsonDTO();

      if(favJsonDTOObj == null) {
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202);
        return webDashboardDTO;
      }
      
      // Rewrites favJsonDTOObj in place with panels, layout, the first panel's graph time and
      // label, and the fixed favorite name; the last argument is false, so graphTimeMode is set to
      // 1. Errors inside it are only logged, so the steps below still run on whatever was filled.
      fillFavJsonDTOOoj(favJsonDTOObj, graphUniqueKeyDTOMap, trNumber, webDashboardDTO, clientConnectionKey, false);
      
      // Storing the rewritten favorite on the client makes later panel, compare and layout
      // requests for this client work on the alert panels.
      webDashboardClient.setFavoriteJsonDTO(favJsonDTOObj);
      
      // After the rewrite these values come from the first alert panel, so the data loaded below
      // uses that panel's range and resolution.
      String graphTime = favJsonDTOObj.getGraphTime();
      String viewBy = favJsonDTOObj.getViewBy();
      String viewByString = favJsonDTOObj.getStrResolution();
      logger.info("Favorite graphTime : {}, and ViewBy : {}, viewByString : {}", graphTime, viewBy, viewByString);

      // "auto" resolution is turned into -1 with an empty resolution string; any other value must
      // be an integer string, otherwise Integer.parseInt throws and the catch answers with error
      // code 102.
      if(viewBy != null && viewBy.equalsIgnoreCase("auto"))
      {
        viewBy = "-1";
        viewByString = "";
      }
      
      // The parsed view-by value is passed as getTestRunDataType's int argument, which keeps it
      // unless it is -1; in that case a value is read from the graph-time key instead.
      TestRunDataType trDataTypeObj = getTestRunDataType(graphTime, Integer.parseInt(viewBy));
      trDataTypeObj.setResolutionString(viewByString);
      
      // Data for every alert graph is loaded with the requested time type. A null result and a
      // result with zero or fewer items are reported with different error codes.
      TimeBasedTestRunData timeBasedTestRunData = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, trDataTypeObj, trNumber, graphUniqueKeyDTOList, null);
      if(timeBasedTestRunData == null) {
        logger.error("TBTRD is getting null for web dashboard data request.");
        webDashboardDTO.setErrorCode(102);
        return webDashboardDTO;
      }
      
      if(timeBasedTestRunData.getDataItemCount() <= 0) {
        logger.error("TBTRD is getting blank for web dashboard data request.");
        webDashboardDTO.setErrorCode(101);
        return webDashboardDTO;
      }

      logger.trace("favJsonDTOObj : {}", favJsonDTOObj);
      FavoriteJsonDTO latestFavoriteJsonDTO;
      // Project view does further work only when the favorite carries compare settings; without
      // them the DTO is returned as filled by the loader, with no panel data from the favorite.
      if(isProjectView) {
        if(favJsonDTOObj.getCompareJsonDTO() != null) {
          // The compare loader takes an array, so the flattened list is copied element by element
          // into one of the same length.
          GraphUniqueKeyDTO[] arrGukDto = new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()];
          for(int i = 0; i < graphUniqueKeyDTOList.size(); i ++)
            arrGukDto[i] = graphUniqueKeyDTOList.get(i);
          new WebDashboardCompareData().UpdateCompareTBTRD(webDashboardClient, arrGukDto, null);
          ArrayList arrTimeBasedCompareData = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();
          webDashboardDTO = new WebDashboardCompareDataRequestHandler().fillDTOForCompare(webDashboardDTO, webDashboardClient, arrTimeBasedCompareData, trNumber);
          // Short product codes from WebFavoriteUtils are replaced by longer lowercase names; any
          // other value, or null, is passed on as is. The mapped name is what ViewByUtils receives
          // together with the graph interval when checking the preset label.
          String productName = WebFavoriteUtils.getProductName();

          if(productName != null && productName.equalsIgnoreCase("NS"))
            productName = "netstorm";
          else if(productName != null && productName.equalsIgnoreCase("NC"))
            productName = "netcloud";

          // The favorite is read from the client again after the compare fill instead of reusing
          // favJsonDTOObj, so the label check sees what the client holds now.
          latestFavoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

          GraphNames graphNamesObj = timeBasedTestRunData.getGraphNamesObj();

          // The favorite's label is kept only when it is non-empty and still a valid preset for
          // this product and the interval of the loaded graph names; otherwise a label is computed
          // from the run and the time type actually loaded, then trimmed.
          String  graphTimeLabel = null;
          if(latestFavoriteJsonDTO.getGraphTimeLabel() == null || latestFavoriteJsonDTO.getGraphTimeLabel().isEmpty() || 
            !ViewByUtils.isSelectedPresetPresentInPresetOpt(latestFavoriteJsonDTO.getGraphTimeLabel(), productName, graphNamesObj.getInterval())) {
            CommonUtils commonUtilsObj = new CommonUtils();
            TestRunDataType testRunDataType = timeBasedTestRunData.getTestRunDataTypeObj(); 
            graphTimeLabel = commonUtilsObj.getGraphTimeLabel(trNumber, testRunDataType).trim();
          } else {
            graphTimeLabel = latestFavoriteJsonDTO.getGraphTimeLabel().trim();
          }
          webDashboardDTO.setGraphTimeLabel(graphTimeLabel);
          // The graph time sent back is the map key of the time type the loader used, not the
          // favorite's own graph-time string.
          webDashboardDTO.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
        }
      }
      else {
        // Non-project view fills panels, layout and data from the favorite now stored on the
        // client; the DTO returned by that call replaces the local one.
        webDashboardDTO = new WebDashboardDataRequestHandler().fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, trNumber);
      }
      
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
    } catch(Exception ex) {
      logger.error("Error in Getting data for SPECIFIED TIME period:", ex);
      webDashboardDTO.setErrorCode(102);
    }
    // Set after the try so error responses also carry the key the client sent.
    webDashboardDTO.setClientConnectionKey(clientConnectionKey);
    
    String dashBoardName = webDashboardDTO.getFavoriteName();
    // The favorite name comes from the returned DTO, which may be unset when loading failed;
    // module and activity names are built the same way as in the other alert audit calls of this
    // class.
    CavAuditLogger.log(3, sessionID, userName, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Favorite"), ActivityName.ACTIVE_ALERT_GRAPH_LOAD_FAVOURITE.getActivityName(), "Dashboard '" + dashBoardName + "' is loaded successfully");
    
    return webDashboardDTO;
  }
  

  /**
   * Builds one favorite panel per alert id and alert time and writes the panel array, layout and
   * favorite-level graph time into the given favorite. Each panel shows graphTime minutes (from
   * the engine's alert settings) either side of the alert, clamped to the run's start and end,
   * with resolution taken from the graph names of the partition holding the alert time. Exceptions
   * are logged only, which can leave the favorite partly updated.
   */
  private void fillFavJsonDTOOoj(FavoriteJsonDTO favJsonDTOObj, Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap, int trNumber, WebDashboardDataDTO webDashboardDTO, String clientConnectionKey, boolean isProjectView) {
    try {
      PanelGraphJsonInfo[] panelGraphJsonArr;
      int panelCount = 0;
      
      // The run start is parsed with the same format and default time zone as getTestEndTime, so
      // both clamp bounds are in the same epoch milliseconds.
      String testRunStartTime = new CommonUtils().getStartTimeForTestRun(trNumber, clientConnectionKey); 
      long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      long testEndTime = getTestEndTime(trNumber, clientConnectionKey);
      
      // minutes shown before and after the alert time
      int graphTime = DashboardServerStartup.mcAlertEngine.alertSettingObj.getGraphTime();
      
      ArrayList<PanelJsonInfo> panelJsonInfoArr = new ArrayList<PanelJsonInfo>();
      // Outer keys are alert ids; only the inner maps are needed, since each inner key is the
      // alert time that positions the panel.
      Iterator iterator = graphUniqueKeyDTOMap.entrySet().iterator();
      while (iterator.hasNext()) 
      {
        Map<Long, ObjectForGUKDtoAndTimeWindow> value = (Map<Long, ObjectForGUKDtoAndTimeWindow>) ((Map.Entry) iterator.next()).getValue();
        for (Map.Entry<Long,ObjectForGUKDtoAndTimeWindow> entry1 : value.entrySet()) 
        {
          PanelJsonInfo panelJsonInfoObj = new PanelJsonInfo();
          panelGraphJsonArr = panelJsonInfoObj.getPanelGraphArr();
          // One PanelGraphJsonInfo per key, in the holder's list order; the array read from the
          // new PanelJsonInfo just above is replaced here.
          panelGraphJsonArr = new PanelGraphJsonInfo[entry1.getValue().getListOfGUKDto().size()];
          int index = 0;
          for(GraphUniqueKeyDTO gukDto : entry1.getValue().getListOfGUKDto())
          { 
            panelGraphJsonArr[index] = new PanelGraphJsonInfo();
            panelGraphJsonArr[index].setGraphUniqueKeyDTO(gukDto);
            index++;
          }  
          // Chart type 0 is the same default fillPanelJsonInfoList sets.
          panelJsonInfoObj.setPanelGraphArr(panelGraphJsonArr);
          panelJsonInfoObj.setChartType((byte)0);
          panelJsonInfoObj.setNumOfGraphs(panelGraphJsonArr.length);
          // Panel index is the running count over all alerts of the favorite, so indices are
          // consecutive in map iteration order.
          panelJsonInfoObj.setCurPanelIndex((byte) panelCount);
          // Alert range marks the time window before the alert, here read as seconds: an alert at
          // T with window 300 marks T - 300000 to T.
          panelJsonInfoObj.setAlertSTime(entry1.getKey()-1000*entry1.getValue().getTimeWindow());
          panelJsonInfoObj.setAlertETime(entry1.getKey());
          // Shown range is the alert time plus or minus graphTime minutes. With graphTime 10 and
          // an alert at T the start is T - 600000 and the end T + 600000; a run that started at T
          // - 120000 pulls the start up to T - 120000, and the end is likewise capped at the run's
          // end.
          long startTime = entry1.getKey() - (60000*graphTime);
          if(startTime < testRunStartTimeInMillis)
            startTime = testRunStartTimeInMillis;
          
          long endTime = entry1.getKey() + (60000*graphTime);
          if(endTime > testEndTime)
            endTime = testEndTime;
          
          // Graph names of the partition holding the alert time supply both the resolution below
          // and the fallback caption used when the graph is unknown in the current data.
          long partitionName = AlertUtility.getPartitionNameForSpecifiedTime(entry1.getKey(), trNumber);
          logger.trace("partitions: {}",partitionName);
          GraphNames multiplePartitionGraphNames = AlertUtility.createGraphNamesForSpecifiedTime(partitionName + "",trNumber);
          // Resolution is the partition's interval in milliseconds divided by 1000: an interval of
          // 60000 gives 60 and the string "60Seconds".
          int viewBy = multiplePartitionGraphNames.getInterval()/1000;
          String viewByString = viewBy +"Seconds";
          // This SPECIFIED_TIME string is set as the panel's graph time and then replaced a few
          // lines below by the TestRunDataType map key, so the key is what the favorite keeps.
          String customPresetNameInGraphTime = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + viewBy;          
          // The label shows minutes only, as "<from> To <to>" in MM/dd/yyyy HH:mm, and is what the
          // dashboard displays for the panel.
          String fromDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yyyy HH:mm", null);
          String toDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yyyy HH:mm",null);
          String customTimeLabelName = fromDate + " To " + toDate ;
          panelJsonInfoObj.setGraphTimeLabel(customTimeLabelName);
          panelJsonInfoObj.setGraphTime(customPresetNameInGraphTime);
          panelJsonInfoObj.setPreset("Custom");
          panelJsonInfoObj.setViewBy(viewBy+"");
          panelJsonInfoObj.setStrResolution(viewByString);
          
          // SPECIFIED_TIME type with the partition's resolution and the clamped range; the
          // constructor receives the range as strings, and the millisecond fields are set directly
          // as well.
          TestRunDataType trDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewBy, -1,startTime+"",endTime+"", true, false);
          trDataTypeObj.setStartTimeInMillis(startTime);
          trDataTypeObj.setEndTimeInMillis(endTime);
          panelJsonInfoObj.setGraphTime(trDataTypeObj.getHMapKey());
          
          trDataTypeObj.setResolutionString(viewByString);
          // Data is loaded here only to name the panel: the caption is the first key's graph name
          // in the data for this range.
          String panelName = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, trDataTypeObj, trNumber, entry1.getValue().getListOfGUKDto(), null).getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(entry1.getValue().getListOfGUKDto().get(0), true);
          panelJsonInfoObj.setPanelCaption(panelName);
          // graph not found in the current partition: take its name from the alert's partition
          if(panelJsonInfoObj.getPanelCaption().split("-")[0].trim().equals("")) {
            panelName = multiplePartitionGraphNames.getGraphNameByGraphUniqueKeyDTO(entry1.getValue().getListOfGUKDto().get(0), true);
            panelJsonInfoObj.setPanelCaption(panelName);
            // This flag makes getWebDashboardDataDTOForHistory fill the blank part of each graph
            // name in this panel with the first part of the caption.
            panelJsonInfoObj.setAlertGGVNotInCurPartition(true);
          }
          // The panel is added only after its caption is set; an exception before this point stops
          // the whole favorite update.
          panelJsonInfoArr.add(panelJsonInfoObj);
          panelCount++;
        }
      }

      // toArray fills the presized array. Element 0's graph time and label become the
      // favorite-level values, so the favorite opens on the first alert's range.
      PanelJsonInfo[] panelJsonInfoObjArr = new PanelJsonInfo[panelJsonInfoArr.size()];
      panelJsonInfoObjArr = panelJsonInfoArr.toArray(panelJsonInfoObjArr);
      favJsonDTOObj.setGraphTimeLabel(panelJsonInfoObjArr[0].getGraphTimeLabel());
      favJsonDTOObj.setGraphTime(panelJsonInfoObjArr[0].getGraphTime());
      favJsonDTOObj.setPanelArr(panelJsonInfoObjArr);
      favJsonDTOObj.setNumOfPanels(panelJsonInfoObjArr.length);
      // The same fixed favorite name is used by both favorite builders of this class.
      favJsonDTOObj.setFavName("_ActiveAlerts");

       // Layout by panel count: 1 gives 20, 2 gives 21, 3 gives 22, 4 gives 2 and more than 4
       // gives 1; with zero panels the favorite keeps its previous layout id. The id selects the
       // AlertLayout entry read from JsonUtils below.
       if(panelCount > 4)
         favJsonDTOObj.setLayoutId(1);
       else if(panelCount == 1)
         favJsonDTOObj.setLayoutId(20);
       else if(panelCount == 2)
         favJsonDTOObj.setLayoutId(21);
       else if(panelCount == 3)
         favJsonDTOObj.setLayoutId(22);
       else if(panelCount == 4)
         favJsonDTOObj.setLayoutId(2);
       favJsonDTOObj.setFavDesc("Favorite contains graphs of all active alerts.");

        // Both callers pass false, so graphTimeMode is set to 1 for every favorite built by this
        // method.
        if(!isProjectView)
          favJsonDTOObj.setGraphTimeMode((byte)1);
        favJsonDTOObj.setShowDiscontinuedGraphs(true);
        // The layout comes from the "AlertLayout" group for the chosen id, and
        // WebDashboardDataRequestHandler copies it into the DTO and the favorite.
        DashboardLayoutDTO dashboardLayoutDTOObj = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId()+"");
        new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDTOObj, webDashboardDTO, favJsonDTOObj);
        
    }catch(Exception ex) {
      logger.error("Error in filling favorite information: ", ex);
    }
  }
  
  /**
   * Favorite-link variant of fillFavJsonDTOOoj. The outer key is the string built by
   * fillMapOfGUKDTOAndTime; its third part is read as minutes shown either side of the alert and
   * its fourth part decides whether each graph gets its own panel. Panels are built by
   * fillPanelJsonInfoList and clamped to the run's start and end. Unlike fillFavJsonDTOOoj it
   * leaves the favorite-level graph time and label untouched and always sets graphTimeMode to 1.
   */
  private void fillFavJsonDTOOojForFavLink(FavoriteJsonDTO favJsonDTOObj, Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap, int trNumber, WebDashboardDataDTO webDashboardDTO, String clientConnectionKey) {
    try {
      int panelCount = 0;
      
      // Run start and end are computed once and passed to every panel as clamp bounds.
      String testRunStartTime = new CommonUtils().getStartTimeForTestRun(trNumber, clientConnectionKey); 
      long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      long testEndTime = getTestEndTime(trNumber, clientConnectionKey);
      
      ArrayList<PanelJsonInfo> panelJsonInfoArr = new ArrayList<PanelJsonInfo>();
      
      for (Map.Entry<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> entry2 : graphUniqueKeyDTOMap.entrySet()) {
        for (Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> entry : entry2.getValue().entrySet()) {
          // key parts: [2] interval, [3] one panel per graph
          String[] timeArr = entry2.getKey().split("_");
          // The key is parsed again for every inner entry; a non-numeric third part throws, and
          // the catch stops the favorite update after logging.
          int interval = Integer.parseInt(timeArr[2]);
          // Example: key "1234_10_360_true" shows 360 minutes either side of each alert, one panel
          // per graph; any fourth part other than "true" puts all graphs of the holder into one
          // panel.
          if(timeArr[3].equals("true")) {
            for(GraphUniqueKeyDTO gukDto : entry.getValue().getListOfGUKDto()) {
              ArrayList<GraphUniqueKeyDTO> tmpList = new ArrayList<GraphUniqueKeyDTO>();
              tmpList.add(gukDto);
              // A one-element list is built per key, and panelCount is the panel index; it is
              // advanced after each call whether or not a panel was added.
              fillPanelJsonInfoList(webDashboardDTO, panelJsonInfoArr, tmpList, trNumber, panelCount, interval, entry.getKey(), testRunStartTimeInMillis, testEndTime, entry.getValue().getTimeWindow());
              
              panelCount++;
            }
          } else {
            // The holder's own list is passed, so fillPanelJsonInfoList reads it but does not copy
            // it.
            fillPanelJsonInfoList(webDashboardDTO, panelJsonInfoArr, entry.getValue().getListOfGUKDto(), trNumber, panelCount, interval, entry.getKey(), testRunStartTimeInMillis, testEndTime, entry.getValue().getTimeWindow());
            panelCount++;
          }
        }
      }
      
      PanelJsonInfo[] panelJsonInfoObjArr = new PanelJsonInfo[panelJsonInfoArr.size()];
      panelJsonInfoObjArr = panelJsonInfoArr.toArray(panelJsonInfoObjArr);
      favJsonDTOObj.setPanelArr(panelJsonInfoObjArr);
      favJsonDTOObj.setNumOfPanels(panelJsonInfoObjArr.length);
      favJsonDTOObj.setFavName("_ActiveAlerts");

       // Same count-to-layout mapping as fillFavJsonDTOOoj; zero panels leaves the layout id as it
       // was.
       if(panelCount > 4)
         favJsonDTOObj.setLayoutId(1);
       else if(panelCount == 1)
         favJsonDTOObj.setLayoutId(20);
       else if(panelCount == 2)
         favJsonDTOObj.setLayoutId(21);
       else if(panelCount == 3)
         favJsonDTOObj.setLayoutId(22);
       else if(panelCount == 4)
         favJsonDTOObj.setLayoutId(2);
       favJsonDTOObj.setFavDesc("Favorite contains graphs of all active alerts.");
       
       favJsonDTOObj.setGraphTimeMode((byte)1);
       // Layout data is taken from the same "AlertLayout" group as the live favorite.
       DashboardLayoutDTO dashboardLayoutDTOObj = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId()+"");
       new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDTOObj, webDashboardDTO, favJsonDTOObj);
        
    }catch(Exception ex) {
      logger.error("Error in filling favorite information.", ex);
    }
  }
  
  /**
   * This method fills the graphs, the alert start and end time and the graph
   * time of one alert in a PanelJsonInfo object and adds that object to the list.
   * 
   * @param webDashboardDataDtoObj
   * @param arrPanelJson
   * @param arrGraphUniqueKeyDTOList
   * @param testRunNum
   * @param panelJsonLen
   * @param minOffsetTime
   * @param alertTimeLong
   * @param startTime
   * @param endTime
   * @param timeWindow
   */
  private void fillPanelJsonInfoList(WebDashboardDataDTO webDashboardDataDtoObj, ArrayList<PanelJsonInfo> arrPanelJson, ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList, int testRunNum, int panelJsonLen, int minOffsetTime, long alertTimeLong, long startTime, long endTime, int timeWindow) {

    // Each call appends at most one panel; any exception skips this panel only and is logged.
    try {

      PanelJsonInfo panelJsonInfoObj = new PanelJsonInfo();
      PanelGraphJsonInfo arrPanelGraphObj[] = panelJsonInfoObj.getPanelGraphArr();

      // Store graph name i.e. GUK in respective object and add that object in list
      arrPanelGraphObj = new PanelGraphJsonInfo[arrGraphUniqueKeyDTOList.size()];
      int i = 0;
      for (GraphUniqueKeyDTO graphUniqueKeyDTOObj : arrGraphUniqueKeyDTOList) {
        arrPanelGraphObj[i] = new PanelGraphJsonInfo();
        arrPanelGraphObj[i].setGraphUniqueKeyDTO(graphUniqueKeyDTOObj);
        i++;
      }

      panelJsonInfoObj.setPanelGraphArr(arrPanelGraphObj);
      panelJsonInfoObj.setChartType((byte) 0); // Default value of chart type

      panelJsonInfoObj.setNumOfGraphs(arrPanelGraphObj.length);
      // The byte cast keeps the panel index given by the caller.
      panelJsonInfoObj.setCurPanelIndex((byte) panelJsonLen);

      // Time window is read as minutes here: window 5 with alert time T marks T - 300000 to T. The
      // fav-link callers fill it from the history timewindow column divided by 60.
      panelJsonInfoObj.setAlertSTime(alertTimeLong - (timeWindow * 60 * 1000)); // Fill start time for this alert
      panelJsonInfoObj.setAlertETime(alertTimeLong); // Fill end time for this alert (i.e. alert time)

      // checking that endTime should not grater than maximum time and also startTime should not less than minimum time available.
      // here before calculating we convert the minute to milies second.
      long newEndTime = alertTimeLong + (minOffsetTime * 60 * 1000);
      // Example: minOffsetTime 15 and alert time T give T - 900000 to T + 900000 before clamping.
      long newStartTime = alertTimeLong - (minOffsetTime * 60 * 1000);

      // startTime and endTime are the run's start and end from the caller, not the panel's range,
      // and act only as clamp bounds.
      if (newStartTime < startTime)
        newStartTime = startTime;

      if (newEndTime > endTime) {
        newEndTime = endTime;
      }
      
      // test run interval in seconds
      int actualInterval = (getGraphNameObject(testRunNum).getInterval())/1000;
      String interval = actualInterval+""+"Seconds";


      // creating graphTime for panel captions
      String graphTime = "SPECIFIED_TIME_" + newStartTime + "_" + newEndTime + "_" + actualInterval;
      // Label in MM/dd/yyyy HH:mm without seconds, matching fillFavJsonDTOOoj.
      String startTimeFormatted = ExecutionDateTime.convertDateTimeStampToFormattedString(newStartTime, "MM/dd/yyyy HH:mm", null);
      String endTimeFormatted = ExecutionDateTime.convertDateTimeStampToFormattedString(newEndTime, "MM/dd/yyyy HH:mm", null);
      panelJsonInfoObj.setGraphTimeLabel(startTimeFormatted + " To " + endTimeFormatted);
      panelJsonInfoObj.setGraphTime(graphTime);

      panelJsonInfoObj.setPreset("Custom");
      panelJsonInfoObj.setViewBy((actualInterval)+"");
      panelJsonInfoObj.setStrResolution(interval); // resolution as per the test run interval
      
      // SPECIFIED_TIME type with the run interval; its map key replaces the SPECIFIED_TIME string
      // set just above as the panel's graph time.
      TestRunDataType trdt = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, actualInterval, -1, newStartTime + "", newEndTime + "", true, false); // true for alert time range
      trdt.setStartTimeInMillis(newStartTime);
      trdt.setEndTimeInMillis(newEndTime);
      panelJsonInfoObj.setGraphTime(trdt.getHMapKey());
      trdt.setResolutionString(interval);

      // Data is loaded only to resolve the caption; no fallback to another partition's graph names
      // is made here, unlike fillFavJsonDTOOoj.
      TimeBasedTestRunData timeBasedTestRunData = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDtoObj, trdt, testRunNum, arrGraphUniqueKeyDTOList, null);

      // panel caption is the name of the first graph
      GraphNames graphNameObj = timeBasedTestRunData.getGraphNamesObj();
      // Element 0 of the list names the panel, so an empty list throws and no panel is added for
      // it.
      String strGraphName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOList.get(0), true); 
      panelJsonInfoObj.setPanelCaption(strGraphName);

      arrPanelJson.add(panelJsonInfoObj);

    } catch (Exception ex) {
      logger.error("Exception:",ex);
    }

  }
  
  /*
   * This method fill GraphUniqueKeyDTO object in to a set and if percentile
   * graph is present it takes all graph number from percentile graph and store 
   * in set
   */
  private void updateUniqueGUKDTOinSet(Set<AlertSorter> set, ArrayList<ActiveAlerts> alertList, GraphNames graphNamesObj){
    // One try covers the whole loop, so an exception stops the remaining alerts while keeping the
    // entries already added. The set keeps one AlertSorter per equal entry, as decided by
    // AlertSorter.equals and hashCode.
    try{
     
    for (ActiveAlerts alerts : alertList) {
      if(alerts == null)
        continue;

      // Alerts without conditions add nothing.
      ArrayList<ConditionDTO> conditionList = alerts.getConditionList();
      if(conditionList == null|| conditionList.size() < 1)
        continue;

      boolean flag = true; // only for percentile
      // A null condition is skipped without affecting the once-per-alert flag.
      for (ConditionDTO conditionObj : conditionList) {
        if(conditionObj == null)
          continue;
        // for percentile graph, take all those GraphUniqueKeyDTO from expressionString
        if(conditionObj.getGraphType() == 2){
          if(flag){ // execute only once.
            // getting GraphUniqueKeyDTO from expression string, expression string should be available
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = AutoActiveHandler.getExpressionGraphNumbers(alerts.getVectorName(), graphNamesObj);
            for (GraphUniqueKeyDTO graphUniqueKeyDTOObj : arrGraphUniqueKeyDTO) {
              // Each key becomes its own AlertSorter with the alert's severity, id, time and
              // window; these are the fields getGraphUniqueKeyDTOLIst groups and sorts by.
              AlertSorter alerSorterObj = new AlertSorter();
              alerSorterObj.setSeverity(alerts.getSeverity());
              alerSorterObj.setAlert_id(alerts.getAlertID());
              alerSorterObj.setAlert_time(alerts.getAlertTimeLong());
              alerSorterObj.setGraphUniqueKeyDTO(graphUniqueKeyDTOObj);
              alerSorterObj.setTimeWindow(alerts.getTimeWindow());
              set.add(alerSorterObj);
            }
            flag = false; // will not execute for other conditions of same alert
          }
        } else {
          // for all Vector aggregate condition add GraphUniqueKeyDTO
          
          NavigableMap<String, ConditonCommonVectorData> commonVectorMap = conditionObj.getConditionCommonVectorMap();
          // For non-percentile conditions only the common-vector map is read; a null map skips
          // just this condition.
          if(commonVectorMap == null)
            continue;

          // for each common vector, check if it satisfied then store GraphUniqueKeyDTO for all vector
          for (Map.Entry<String, ConditonCommonVectorData> map : commonVectorMap.entrySet()) {
            ConditonCommonVectorData conditionCommonVectorDataObj = map.getValue();
            // satisfied then store
            if(conditionCommonVectorDataObj.isSatisfied()){
              HashMap<String, ConditionPerVectorData> perVectorMap = conditionCommonVectorDataObj.getPerVectorMap();
              if(perVectorMap != null){
                for (Map.Entry<String, ConditionPerVectorData> vectorMap : perVectorMap.entrySet()) {
                  // The key is built from the condition's group and graph ids and the per-vector
                  // name, resolved against the graph names passed in.
                  GraphUniqueKeyDTO graphUniqueKeyDTOObj = new GraphUniqueKeyDTO(conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), vectorMap.getKey(), graphNamesObj);
                  AlertSorter alerSorterObj = new AlertSorter();
                  alerSorterObj.setSeverity(alerts.getSeverity());
                  alerSorterObj.setAlert_id(alerts.getAlertID());
                  alerSorterObj.setAlert_time(alerts.getAlertTimeLong());
                  alerSorterObj.setTimeWindow(alerts.getTimeWindow());
                  alerSorterObj.setGraphUniqueKeyDTO(graphUniqueKeyDTOObj);
                  set.add(alerSorterObj);
                }
              }
            }
          }
        }
      }
    }
    } catch (Exception e){
      logger.error("Exception: ", e);
    }
  }
  
  /*
   * This method collects the GraphUniqueKeyDTOs of all active capacity and
   * behavioral alerts, grouped by alert id and alert time.
   * Returns null if there is no alert or on error.
   */
  public Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> getGraphUniqueKeyDTOLIst(int testRunNum) {
    
    // Example of the result: alert 12 raised at T1 and T2 gives {12: {T1: holder, T2: holder}},
    // each holder with its own key list and time window.
    logger.info("method called. testRunNum : {}", testRunNum);
    
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap = null;
    try {
      
      // Works on the object returned by copyAlertExInfo(true) rather than the engine's live
      // AlertExInfo.
      AlertExInfo mcAlertExInfoObj = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(true); // make copy of alertexinfo object

      // Graph names come from the live test run data when the listener has it for this run;
      // otherwise they are built for the run number.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRunNum, "mcAlertEngine");
      
      // take graph names from test run data if available, otherwise create them for the test run
      GraphNames graphNamesObj = null;
      if (testRunDataObj != null) {
         graphNamesObj = testRunDataObj.graphNames;  // get graph name object
      } else {
        graphNamesObj = new GraphNames(testRunNum);
      }

      ArrayList<ActiveAlerts> capacityAlertsList = mcAlertExInfoObj.getActiveCapacityAlerts();
      ArrayList<ActiveAlerts> behaviouralAlertList = mcAlertExInfoObj.getActiveBehaviouralAlerts();
      
      // Capacity and behavioral alerts go into one set, so an entry equal under AlertSorter.equals
      // from both lists is kept once.
      Set<AlertSorter> aSetForAllAlerts = new HashSet<AlertSorter>();
      ArrayList<AlertSorter> arrAllAlerts = new ArrayList<AlertSorter>();
         
      updateUniqueGUKDTOinSet(aSetForAllAlerts, capacityAlertsList, graphNamesObj);
      updateUniqueGUKDTOinSet(aSetForAllAlerts, behaviouralAlertList, graphNamesObj);
      
      
      logger.trace("Before sorting length : {}, arrAllAlerts : {}",arrAllAlerts.size() ,arrAllAlerts);
      //  storing all (capacity + behavioral) alerts in arraylist for further sorting
      
      
      for (final AlertSorter alerSorterObj : aSetForAllAlerts) {
        arrAllAlerts.add(alerSorterObj);
      }
      
      // sorting Alert list
      Collections.sort(arrAllAlerts);
      
      // With no keys the map stays null and the method ends up returning null, which callers treat
      // as "not available".
      if(arrAllAlerts.size() > 0){
        graphUniqueKeyDTOMap = new HashMap<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>>();
      }     
      
      // iterating arraylist and store that in map for further use where alertid is key i.e. Map<alertID, Map<alertTime, list<GraphUniqueKeyDTO>>>
      for (final AlertSorter alerSorterObj : arrAllAlerts) {
        // Each entry is placed under its alert id and then its alert time; entries for the same
        // pair share one holder.
        long alertTimeLong = alerSorterObj.getAlert_time(); // get alert time
        long alertID = alerSorterObj.getAlert_id(); // get alert id
        int timeWindow = alerSorterObj.getTimeWindow();
        GraphUniqueKeyDTO graphUniqueKeyDTOObj = alerSorterObj.getGraphUniqueKeyDTO();

        // if map is null, then store graph dto's object in map with alert time
        if(graphUniqueKeyDTOMap.get(alertID) == null){
          //Step.1 first alert id add So add alert id with its id and alert time in map->map->arraylist.
          Map<Long, ObjectForGUKDtoAndTimeWindow> alertTimeWiseTimeWindow = new HashMap<Long, ObjectForGUKDtoAndTimeWindow>();
          ArrayList<GraphUniqueKeyDTO> arrayGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
          arrayGraphUniqueKeyDTO.add(graphUniqueKeyDTOObj);
          
          ObjectForGUKDtoAndTimeWindow obj = new ObjectForGUKDtoAndTimeWindow();
          obj.setListOfGUKDto(arrayGraphUniqueKeyDTO);
          // The first entry of a new alert id sets the holder's window; later entries of the same
          // id and time do not change it.
          obj.setTimeWindow(alerSorterObj.getTimeWindow());
 
          
          alertTimeWiseTimeWindow.put(alertTimeLong, obj);
          graphUniqueKeyDTOMap.put(alertID, alertTimeWiseTimeWindow);
        } else { 

          // Step 2. Look already target alert id array with there alert for array
          if(graphUniqueKeyDTOMap.get(alertID).get(alertTimeLong) == null){

            ArrayList<GraphUniqueKeyDTO> arrayGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
            arrayGraphUniqueKeyDTO.add(graphUniqueKeyDTOObj);

            ObjectForGUKDtoAndTimeWindow obj = new ObjectForGUKDtoAndTimeWindow();
            obj.setListOfGUKDto(arrayGraphUniqueKeyDTO);
            obj.setTimeWindow(timeWindow);
            
            // A new time for a known alert id gets its own holder, so one alert raised at two
            // times yields two panels.
            graphUniqueKeyDTOMap.get(alertID).put(alertTimeLong, obj);
          } else{

            // Step 3.look already array has same time stamp
            graphUniqueKeyDTOMap.get(alertID).get(alertTimeLong).getListOfGUKDto().add(graphUniqueKeyDTOObj);
          }

        }

      }
      // Also reached with a null map when there were no keys; the catch then keeps the result
      // null.
      logger.debug("Unique list : {}, arrGraphUniqueKeyDTOList : {}" , graphUniqueKeyDTOMap.size(), graphUniqueKeyDTOMap );
    } catch (Exception ex) {
      logger.error("Exception:",ex);
      graphUniqueKeyDTOMap = null;
    }
    
    return graphUniqueKeyDTOMap;
  }
  
  /*
   * This method create TestRunDataType object from panelType and testRun
   * and returns the object
   */
  public TestRunDataType getTestRunDataType(String panelDataType, int testRun){
    // Stays null when the key matches none of the three prefixes handled below.
    TestRunDataType testRunDataTypeObj = null;
    try {
      logger.debug("Method Called for panelDataTypeKey:{}", panelDataType);
      
      // Split on underscores: "SPECIFIED_TIME_1000_2000_5" gives elements 2 and 3 as "1000" and
      // "2000", and element 4 ("5") replaces the int argument only when that argument is -1.
      String panelDataTypeArr[] =  rptUtilsBean.split(panelDataType, "_");  // splitting panelDataTypeKey
      
      // An empty key is treated as whole scenario; element 1 replaces an argument of -1, so
      // "WholeScenario_7" with -1 gives 7.
      if ((panelDataType.trim().startsWith("WholeScenario")) || (panelDataType.trim().equals(""))) {  // WholeScenario
        
        if(testRun == -1 && panelDataTypeArr.length > 1) {
          testRun = Integer.parseInt(panelDataTypeArr[1]);
        }
        // Whole scenario carries "NA" as start and end, so both millisecond fields below stay 0.
        testRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, testRun, -1, "NA", "NA", false, false);
      }else if (panelDataType.trim().startsWith("SPECIFIED_TIME_")) {  // SPECIFIED_TIME_<startTime>_<endTime>_<testRun>...
        
        if(testRun == -1 && panelDataTypeArr.length > 4) { 
          testRun = Integer.parseInt(panelDataTypeArr[4]);
        }
        // The start and end strings are passed as given and converted below, either as epoch
        // milliseconds or as formatted dates.
        testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, testRun, -1, panelDataTypeArr[2], panelDataTypeArr[3], false, false);
        
      } else if (panelDataType.trim().startsWith("Last_")) {  // Last_<period>_..._<testRun>
        if(testRun == -1 && panelDataTypeArr.length > 3) {
          testRun = Integer.parseInt(panelDataTypeArr[3]);
        }
       
        // "Last_60_x_7" gives 60 as the count of the LAST_N_MINUTES type, and element 3 (7)
        // replaces an argument of -1.
        testRunDataTypeObj = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, testRun, Integer.parseInt(panelDataTypeArr[1].trim()), "NA", "NA", false, false);
      }

    } catch (Exception e) {
      // Any parse failure falls back to whole scenario with the int argument as received.
      logger.error("Exception:",e);
      testRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, testRun, -1, "NA", "NA", false, false);
    }
    
    long startTimeStampInMillies = 0; // start time in milliseconds
    long endTimeStampInMillies = 0; // end time in milliseconds
    
    // Numeric strings are used directly as epoch milliseconds; "NA" in either one leaves both at 0
    // and logs an error; any other pair is parsed as MM/dd/yyyy HH:mm:ss in the default time zone.
    if (PartitionInfoUtils.isNumeric(testRunDataTypeObj.getStartDateTime()) && PartitionInfoUtils.isNumeric(testRunDataTypeObj.getEndDateTime())) { // times are already in milliseconds
      startTimeStampInMillies = Long.parseLong(testRunDataTypeObj.getStartDateTime());
      endTimeStampInMillies = Long.parseLong(testRunDataTypeObj.getEndDateTime());
     
    } else if (testRunDataTypeObj.getStartDateTime().equals("NA") || testRunDataTypeObj.getEndDateTime().equals("NA")) {
      logger.error("Start or End Time has NA value.");
    } else if (!testRunDataTypeObj.getStartDateTime().equals("NA") && !testRunDataTypeObj.getEndDateTime().equals("NA")) {
      startTimeStampInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getStartDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      endTimeStampInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getEndDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
    }

    logger.debug("testRunDataTypeObj.getStartDateTime(): {}, testRunDataTypeObj.getEndDateTime(): {}, startTimeStampInMillies: {}, endTimeStampInMillies: {}", testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(), startTimeStampInMillies, endTimeStampInMillies);

    // Both millisecond fields are always written, 0 when they could not be derived.
    testRunDataTypeObj.setStartTimeInMillis(startTimeStampInMillies); // set start time in millies
    testRunDataTypeObj.setEndTimeInMillis(endTimeStampInMillies); // set end time in millies
    
    return testRunDataTypeObj;
  }
  
  /**
   * Fetches data of the alert graphs for the requested history time period.
   * The GraphUniqueKeyDTOs of the alerts are filled in the favorite json of the
   * dashboard client, then the dashboard data (or compare data) is filled.
   * 
   * @param testRunNum
   * @param wdRequestString client connection key
   * @param startDateTime
   * @param endDateTime
   * @param dataType graph key
   * @param isCompare
   * @param graphTimeLabel preset
   * @param incTodayStr include todays
   * @return
   */
  public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int testRunNum, String clientConnectionKey, String startDateTime, String endDateTime, String graphKey, boolean isCompare, String graphTimeLabel, int incTodayStr) {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {},fromDate : {}, toDate : {}, graphKey : {},isCompare : {}, preset : {}, includeTodays : {}",testRunNum, clientConnectionKey, startDateTime, endDateTime, graphKey, isCompare, graphTimeLabel, incTodayStr);
    
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap = null;
    try{
      // Returns null for an empty key, for rows that produced no keys, or on error.
      graphUniqueKeyDTOMap = getGraphUniqueKeyDTOLIstForHistory(testRunNum, graphKey); // From all capacity and behavioral alert get GraphUniqueKeyDTO arraylist for each alert and store in list

      // All three null cases are answered with the same error code as the live path.
      if(graphUniqueKeyDTOMap == null) {  // If list is null 
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        webDashboardDTO.setErrorCode(210); 
        return webDashboardDTO;
      } 
      // Entire arraylist of objectForGUKDtoAndTimeWindow arraylist is handled here; 
      ArrayList<GraphUniqueKeyDTO> finalGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>(); 
      for (Iterator<Map.Entry<Long,Map<Long, ObjectForGUKDtoAndTimeWindow>>> outerIterator = graphUniqueKeyDTOMap.entrySet().iterator(); outerIterator.hasNext();) {
        Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> alertEntry = outerIterator.next();
        for (Iterator<Map.Entry<Long,ObjectForGUKDtoAndTimeWindow>> innerIterator = alertEntry.getValue().entrySet().iterator(); innerIterator.hasNext();) {
          Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> alertTimeEntry = innerIterator.next();
          finalGraphUniqueKeyDTO.addAll(alertTimeEntry.getValue().getListOfGUKDto());  // Get graph unique key arrayList for each alert
        }
      }

      // Same client and favorite checks as the live path; the history keys were already resolved
      // before this lookup.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if (webDashboardClient == null){
        logger.error("Error in Getting Dashboard Client for Client. Connection Key :{}", clientConnectionKey);
        webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE); 
        return webDashboardDTO;
      }
      
      FavoriteJsonDTO favJsonDTOObj = webDashboardClient.getFavoriteJsonDTO();
      if (favJsonDTOObj == null){
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202); 
        return webDashboardDTO;
      }

      // Same rewrite as the live path, but with the keys of the selected history rows, so panels
      // follow those rows' alert times and windows.
      fillFavJsonDTOOoj(favJsonDTOObj, graphUniqueKeyDTOMap, testRunNum, webDashboardDTO, clientConnectionKey, false);
      
      // Storing the favorite on the client happens before loading, so compare and panel requests
      // after this one see the history panels.
      webDashboardClient.setFavoriteJsonDTO(favJsonDTOObj);
      logger.trace("favJsonDTOObj : {}", favJsonDTOObj);
        
      // Compare runs only when the favorite has compare settings; without them the DTO is returned
      // without the plain fill as well.
      if (isCompare) {
        if((favJsonDTOObj.getCompareJsonDTO() != null)){   // get compare json

            // The compare loader takes an array, so the flattened keys are copied into one of
            // equal length.
            GraphUniqueKeyDTO[] arrConfigNRTableGUKDTO = new GraphUniqueKeyDTO[finalGraphUniqueKeyDTO.size()];
            for(int i = 0; i < finalGraphUniqueKeyDTO.size(); ++i){
              arrConfigNRTableGUKDTO[i] = finalGraphUniqueKeyDTO.get(i);
            }
            // main logic which handle for time based compare
            new WebDashboardCompareData().UpdateCompareTBTRD(webDashboardClient, arrConfigNRTableGUKDTO, null);

            ArrayList arrTimeBasedCompareInfo = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();

            webDashboardDTO = new WebDashboardCompareDataRequestHandler().fillDTOForCompare(webDashboardDTO, webDashboardClient, arrTimeBasedCompareInfo, testRunNum); 
          }
      } else {
        // The plain path fills panels, layout and data from the favorite stored on the client.
        webDashboardDTO = (new WebDashboardDataRequestHandler()).fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, testRunNum);
      }


      // Panels whose caption came from the alert's partition get their graph names patched: a name
      // whose part before the first '-' is blank gets the caption's first part, so caption "X - Y"
      // and name " - Z" give "X - Z".
      for (WebDashboardPanelIDataDTO panelDataObj : webDashboardDTO.getPanelData()) {

        logger.trace("isAlertGGVNotInCurPartition : {}", panelDataObj.isAlertGGVNotInCurPartition());
        if(panelDataObj.isAlertGGVNotInCurPartition()) {
          
          PanelGraphDataDTO[] panelDataObjList = panelDataObj.getPanelGraphs(); 
          for (PanelGraphDataDTO panelDataObjObj : panelDataObjList) {

            String[] graphName = panelDataObjObj.getGraphName().split("-");
            
            if(graphName[0].trim().equals("")) // take the missing first part of the name from the panel caption
             panelDataObjObj.setGraphName(panelDataObj.getPanelCaption().split("-")[0] + "-" + graphName[1]); 
          }
        }
      }
      
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
        
        // Merged graph names for discontinued graphs are built only when the client has none yet,
        // over the start and end derived from the returned graph time.
        if(webDashboardClient.getMergedGraphNameObj()==null){
          CommonUtils commonUtilsObj = new CommonUtils();
          Long[] startEndTimeInMilis = commonUtilsObj.getStartEndTimeForDiscontinueGraphs(testRunNum, webDashboardDTO.getGraphTime());
          commonUtilsObj.createGraphNamesForDisconinueGraph(testRunNum, webDashboardClient, startEndTimeInMilis[0], startEndTimeInMilis[1]);
          logger.trace("getMergedGraphNameObj : {}", webDashboardClient.getMergedGraphNameObj());
         }
    } catch (Exception ex) {
      logger.error("Error in Getting data for SPECIFIED TIME period:",ex);
      webDashboardDTO.setErrorCode(102);
    }
    webDashboardDTO.setClientConnectionKey(clientConnectionKey);
    
    return webDashboardDTO;
  }
  
  /**
   * Turns selected history rows into graph keys grouped by alert id and alert time. Rows are
   * separated by ';' and fields by "$!": alert id, indices with an optional GGV after "$@@", alert
   * type, severity, alert time as MM/dd/yyyy HH:mm:ss, and a time window read only when a GGV is
   * present. Without a GGV the keys come from the matching active alert in the engine; with one
   * they are decoded by AlertUtility.conditionInfoFromSatGGV. Keys are de-duplicated, sorted and
   * grouped like getGraphUniqueKeyDTOLIst.
   */
  public Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> getGraphUniqueKeyDTOLIstForHistory(int testRunNumber, String selectedHistoryRowsGraphkey) {
    // returns null if the key is invalid, nothing matched or an error occurred
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap = null;
    logger.info("Method called. trNum : {}, graphKey : {}", testRunNumber, selectedHistoryRowsGraphkey);
    try {
      if (selectedHistoryRowsGraphkey == null || selectedHistoryRowsGraphkey.equals(""))
      {
        logger.error("graphKey is not valid.");
        return null;
      }
      
      // Example for one row: "12$!NA$!Capacity$!3$!<time>$!300", with several rows joined by ';'.
      String[] selectedHistoryRowGraphKey = selectedHistoryRowsGraphkey.split(";");
      ArrayList<AlertSorter> alertSortedList = new ArrayList<>();

      for (int rwCnt = 0; rwCnt < selectedHistoryRowGraphKey.length; rwCnt++) {
        String[] slpStr = selectedHistoryRowGraphKey[rwCnt].split("\\$!");
        String ggv = null;
        // Field 0 must parse as a long; a bad value throws, and the catch returns the map as built
        // so far, null until the grouping step.
        long alert_id = Long.parseLong(slpStr[0]);
        String[] indices = slpStr[1].split("\\$@@"); // indices[0] contains "NA" or multiple indics, indices[1] contains ggv if exist other wise it is not
        if (indices.length > 1) ggv = indices[1];
        
        // Only "Capacity" selects the capacity list; any other type is searched among behavioral
        // alerts.
        String alertType = slpStr[2];
        byte severity = Byte.parseByte(slpStr[3]);
        
        String alertTime = slpStr[4];
        long alert_time = ExecutionDateTime.convertFormattedDateToMilliscond(alertTime, "MM/dd/yyyy HH:mm:ss", null);
        // Keys are built against the graph names of the partition containing the alert time, not
        // against the current data.
        long partitionName = AlertUtility.getPartitionNameForSpecifiedTime(alert_time, testRunNumber);
        
        logger.trace("partitions: {}, indicesAndGGV:{}, ggv : {}, alertType:{}, seperator {}", partitionName, Arrays.toString(indices), ggv, alertType, "$@@");        
        
      GraphNames graphNames = AlertUtility.createGraphNamesForSpecifiedTime(partitionName + "", testRunNumber);

        // No GGV in the row: the alert must still be active in the engine, otherwise the row adds
        // no key.
        if (ggv == null) {

          // The engine info is copied once per row without a GGV.
          AlertExInfo alertExObj = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(true);
          ArrayList<ActiveAlerts> activeAlertList;
          if (alertType.equals("Capacity")) {
            activeAlertList = alertExObj.getActiveCapacityAlerts();
          } else {
            activeAlertList = alertExObj.getActiveBehaviouralAlerts();
          }

          for (ActiveAlerts activeAlert : activeAlertList) {

            // Every active entry with this id contributes; the loop does not stop at the first
            // match.
            if (alert_id == activeAlert.getAlertID()) {
              ArrayList<ConditionDTO> condThTimeList = activeAlert.getConditionList();
              if (condThTimeList == null) {
                continue;
              }

              boolean checkForExpression = true;

              for (ConditionDTO cond : condThTimeList) {
                if (cond == null) {
                  continue;
                }

                if(cond.getGraphType() == 2 ) //Means it is Design Graph
                {
                  if(checkForExpression) // design graph plots are collected only once per alert
                  {
                    checkForExpression = false;
                    //In this condition you do not use cond.getconditionCommonVectorMap(EXE graph alert), you use vector list of DG in activeAlerts. These line iterate to all plot of designgraph (activeAlerts) and save in alertSortedList.
                    ArrayList<GraphUniqueKeyDTO> plotListDG =  AutoActiveHandler.getExpressionGraphNumbers(activeAlert.getVectorName(),graphNames);
                    
                    for(GraphUniqueKeyDTO gUK : plotListDG)
                    {
                      AlertSorter alertSorter = new AlertSorter();
                      // Severity and alert time come from the history row; only the time window is
                      // taken from the active alert.
                      alertSorter.setSeverity(severity);
                      alertSorter.setGraphUniqueKeyDTO(gUK);
                      alertSorter.setAlert_time(alert_time);
                      alertSorter.setAlert_id(alert_id);
                      alertSorter.setTimeWindow(activeAlert.getTimeWindow());
                      
                      // contains() compares with AlertSorter.equals()
                      if (!alertSortedList.contains(alertSorter)) {
                        alertSortedList.add(alertSorter);
                      }
                      
                    }
                  }
                }
                else
                {
                  ConditonCommonVectorData commonVectCondData = null;
                  
                  NavigableMap<String, ConditonCommonVectorData> conditionCommonVectorMap = cond.getConditionCommonVectorMap();
    
                  if (conditionCommonVectorMap == null) {
                    continue;
                  }
    
                  for (Map.Entry<String, ConditonCommonVectorData> commonEntry : conditionCommonVectorMap.entrySet()) {
                    commonVectCondData = commonEntry.getValue();
    
                    if (commonVectCondData == null) {
                      continue;
                    }
    
                    // Here both the common vector and each per-vector entry must be satisfied
                    // before a key is added.
                    if (commonVectCondData.isSatisfied()) {
                      HashMap<String, ConditionPerVectorData> perVectorMap = commonVectCondData.getPerVectorMap();
    
                      if (perVectorMap == null) {
                        continue;
                      }
    
                      for (Map.Entry<String, ConditionPerVectorData> entry : perVectorMap.entrySet()) {
                        ConditionPerVectorData perVectorCondData = entry.getValue();
    
                        if (perVectorCondData == null) {
                          continue;
                        }
    
                        if (perVectorCondData.isSatisfied()) {
                          AlertSorter alertSorter = new AlertSorter();
                          GraphUniqueKeyDTO gUK = new GraphUniqueKeyDTO(cond.getGroupInfo().getId(), cond.getGraphInfo().getId(), entry.getKey(), graphNames);
    
                          alertSorter.setSeverity(severity);
                          alertSorter.setGraphUniqueKeyDTO(gUK);
                          alertSorter.setAlert_time(alert_time);
                          alertSorter.setAlert_id(alert_id);
                          alertSorter.setTimeWindow(activeAlert.getTimeWindow());
                          
                          // contains() compares with AlertSorter.equals()
                          if (!alertSortedList.contains(alertSorter)) {
                            alertSortedList.add(alertSorter);
                          }
                        }
                      }
                    }
                  }
                }
              
              }
            }
          }
        } else {
          // collect the unique keys of the satisfied ggv
          ArrayList<ConditionInfoFromSatGGV> modifiedDataOfAlert = new ArrayList<>();// contain sat list based on ggv, condition id, groupid, graphid and vector list
          // Fills modifiedDataOfAlert from the GGV text, resolving names against the alert
          // partition's graph names.
          AlertUtility.conditionInfoFromSatGGV(ggv, modifiedDataOfAlert, graphNames);
          for (ConditionInfoFromSatGGV item : modifiedDataOfAlert) {
            // Conditions with a derived key list use it as is; others build one key per indices
            // entry from their group and graph ids.
            if(item.getDericevGUKList() != null) {
             for(GraphUniqueKeyDTO gUK: item.getDericevGUKList())
             {
              AlertSorter alertSorter = new AlertSorter();
              alertSorter.setSeverity(severity);
              alertSorter.setGraphUniqueKeyDTO(gUK);
              alertSorter.setAlert_time(alert_time);
              alertSorter.setAlert_id(alert_id);
              // Window comes from field 5 of the row; a row with a GGV but without that field
              // throws, and the catch returns the map as built so far, which is still null here.
              alertSorter.setTimeWindow(Integer.parseInt(slpStr[5]));
              
              // contains() compares with AlertSorter.equals()
              if (!alertSortedList.contains(alertSorter)) {
                alertSortedList.add(alertSorter);
              }
             }
            } else {
              for (Map.Entry<String, ArrayList<Integer>> entry : item.getIndicesList().entrySet()) {
              
              AlertSorter alertSorter = new AlertSorter();
              GraphUniqueKeyDTO gUK = new GraphUniqueKeyDTO(item.getGroupId(), item.getGraphId(), entry.getKey(), graphNames);
              alertSorter.setSeverity(severity);
              alertSorter.setGraphUniqueKeyDTO(gUK);
              alertSorter.setAlert_time(alert_time);
              alertSorter.setAlert_id(alert_id);
              alertSorter.setTimeWindow(Integer.parseInt(slpStr[5]));
              
              // contains() compares with AlertSorter.equals()
              if (!alertSortedList.contains(alertSorter)) {
                alertSortedList.add(alertSorter);
              }
              }
            }
          }
        }
      }
      // Same sort and grouping as getGraphUniqueKeyDTOLIst; when no row produced a key the map
      // stays null and null is returned.
      Collections.sort(alertSortedList);
      
      if(alertSortedList.size() > 0)
        graphUniqueKeyDTOMap = new HashMap<Long, Map<Long,ObjectForGUKDtoAndTimeWindow>>();
        
      // group the keys by alert id, then by alert time
      for (AlertSorter val : alertSortedList) 
      { 
        long alert_time = val.getAlert_time() ;
        long alert_id = val.getAlert_id();
         GraphUniqueKeyDTO graphUniqueKeyDTO = val.getGraphUniqueKeyDTO();
         if(graphUniqueKeyDTOMap.get(alert_id) == null)
         {
           Map<Long, ObjectForGUKDtoAndTimeWindow>  mapOfgUK = new HashMap<Long, ObjectForGUKDtoAndTimeWindow>();
           ArrayList<GraphUniqueKeyDTO> arrgUK = new ArrayList<GraphUniqueKeyDTO>();
           arrgUK.add(graphUniqueKeyDTO);
           ObjectForGUKDtoAndTimeWindow objForgUKAndTimeWindow = new ObjectForGUKDtoAndTimeWindow();
           // The first key of each (alert id, alert time) pair sets the holder's window.
           objForgUKAndTimeWindow.setTimeWindow(val.getTimeWindow());
           objForgUKAndTimeWindow.setListOfGUKDto(arrgUK);
            mapOfgUK.put(alert_time,objForgUKAndTimeWindow);
            graphUniqueKeyDTOMap.put(alert_id, mapOfgUK);
         }
         else if(graphUniqueKeyDTOMap.get(alert_id).get(alert_time) == null)
         {
           ArrayList<GraphUniqueKeyDTO> arrgUK = new ArrayList<GraphUniqueKeyDTO>();
           arrgUK.add(graphUniqueKeyDTO);
           ObjectForGUKDtoAndTimeWindow objForgUKAndTimeWindow = new ObjectForGUKDtoAndTimeWindow();
           objForgUKAndTimeWindow.setTimeWindow(val.getTimeWindow());
           objForgUKAndTimeWindow.setListOfGUKDto(arrgUK);
           graphUniqueKeyDTOMap.get(alert_id).put(alert_time, objForgUKAndTimeWindow);
         }
         else
         {
           graphUniqueKeyDTOMap.get(alert_id).get(alert_time).getListOfGUKDto().add(graphUniqueKeyDTO);
         }
       }
       logger.info("graphKey : {}, arrGraphUniqueKeyDTOList : {}",selectedHistoryRowsGraphkey, graphUniqueKeyDTOMap);
    } catch (Exception e) {
      // Errors are logged and whatever map exists is returned, null when the failure came before
      // grouping.
      logger.error("Exception", e);
    }
    return graphUniqueKeyDTOMap;
  }

  /**
   * Queries the alert history through the engine's history object for a test run, a from and to
   * range and a rule name. The alert-type string is split on '_', and each "newAlerts" or
   * "endedAlerts" token adds severity filters for the flags among critical, major and minor that
   * equal "1". Filters are stored as type 0, then status, then a list, and the engine returns the
   * matching alerts; any exception returns null.
   */
  public ArrayList<ActiveAlerts> getAlertHistoryData(String test_run, String from_date, String to_date, String newAlerts, String critical, String major, String minor, String rule) {
    ArrayList<ActiveAlerts> filterdAlertData = null;
    try {
      logger.info("Method called. trNumber : {}, fromDate : {}, toDate : {}, alertType {}, critical : {}, major : {}, minor : {}", test_run, from_date, to_date, newAlerts, critical, major, minor);
      AlertHistoryDTO alertHist = new AlertHistoryDTO();
      alertHist.setRuleName(rule);
      // The run's epoch time is set on the request and passed to the history object before the
      // query, so row timestamps can be related to it.
      long epTime = AlertUtility.getEpocTime(null, test_run);
      alertHist.setEpochTimeStamp(epTime);

      // getting the Epoch diff (Dorrerio-epoch time) and storing into AlertDBHistory Object
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.initCavEpochDiffTime(epTime);

      // Mode 2 is the same value getAlertHistoryData1 sets for presets that supply explicit from
      // and to strings; operation 0 is the value the delete path restores after deleting.
      alertHist.setLastTimeStamp((byte) 2);
      alertHist.setFromTimeStamp(from_date);
      alertHist.setToTimeStamp(to_date);
      alertHist.setTestRun(test_run);
      alertHist.setOperation((byte) 0);

      // Outer key is the alert type (only 0 is used here), inner key the status.
      HashMap<Integer, Map<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter = new HashMap<Integer, Map<Integer, ArrayList<AlertSeverityFilter>>>();
      Map<Integer, ArrayList<AlertSeverityFilter>> mapStatusWithFilter = new HashMap<Integer, ArrayList<AlertSeverityFilter>>();
      ArrayList<AlertSeverityFilter> arrAlertFilter = new ArrayList<AlertSeverityFilter>();

      int status = 1;
      int type = -1;
      int PREV_SEVERITY = -1;

      // Example: "newAlerts_endedAlerts" handles both tokens in that order; unknown tokens add no
      // filter but still store the list under the current status.
      String[] enableDisable = newAlerts.split("_");

      for (int j = 0; j < enableDisable.length; j++) {
        String key = enableDisable[j];
        // New alerts use status 1 with one filter per chosen severity (3, 2, 1), each with the
        // current PREV_SEVERITY.
        if (key.equals("newAlerts")) {
          status = 1;

          if (critical.equals("1")) {
            addFilterInArray(alertHist, arrAlertFilter, (byte) 3, (byte) PREV_SEVERITY);
          }
          if (major.equals("1")) {
            addFilterInArray(alertHist, arrAlertFilter, (byte) 2, (byte) PREV_SEVERITY);
          }
          if (minor.equals("1")) {
            addFilterInArray(alertHist, arrAlertFilter, (byte) 1, (byte) PREV_SEVERITY);
          }
        } else if (key.equals("endedAlerts")) {
          status = 3;

          // In case of end run, (is_cleared = 0) pass filter in prev_severity
          int severity = 0;

          // Ended alerts use status 3, severity 0 and the chosen level as previous severity:
          // critical "1" adds severity 0 with previous severity 3.
          if (critical.equals("1")) {
            PREV_SEVERITY = 3;
            addFilterInArray(alertHist, arrAlertFilter, (byte) severity, (byte) PREV_SEVERITY);
          }
          if (major.equals("1")) {
            PREV_SEVERITY = 2;
            addFilterInArray(alertHist, arrAlertFilter, (byte) severity, (byte) PREV_SEVERITY);
          }
          if (minor.equals("1")) {
            PREV_SEVERITY = 1;
            addFilterInArray(alertHist, arrAlertFilter, (byte) severity, (byte) PREV_SEVERITY);
          }
        }

        mapStatusWithFilter.put(Integer.parseInt(status + ""), arrAlertFilter);
      }

      mapTypeStatusWithFilter.put(Integer.parseInt("0"), mapStatusWithFilter); // conatain type:status:severity list

      logger.info("key : {}, mapTypeStatusWithFilter : {}", (byte) status, mapTypeStatusWithFilter);
      alertHist.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
      // The engine applies the filters and the range; this method only shapes the request.
      filterdAlertData = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getFilterAlertFromHistory(alertHist);
    } catch (Exception e) {
      logger.error("Exception", e);
    }
    return filterdAlertData;
  }

  private void addFilterInArray(AlertHistoryDTO alertHist, ArrayList<AlertSeverityFilter> arrAlertFilter, byte severity, byte prevSeverity) {
    // a new object per filter, since the list holds references
    AlertSeverityFilter alertSeverityFilterObj = new AlertSeverityFilter();
    alertSeverityFilterObj.setPrevSeverity(prevSeverity);
    alertSeverityFilterObj.setSeverity(severity);
    arrAlertFilter.add(alertSeverityFilterObj);
  }

  /**
   * Plain-text variant of custom alert generation. External alerts must be enabled in the alert
   * settings. The request is validated with four-digit-year dates (MM/dd/yyyy); on failure the
   * validation message plus a list of required fields is returned. On success the engine's message
   * is appended only when it answers status 201. The returned buffer is the response's own error
   * buffer. Synchronized on this handler instance, so only calls through the same instance wait
   * for each other.
   */
  public synchronized StringBuffer  generateCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse customAlertResponse)
  {

    if(!DashboardServerStartup.mcAlertEngine.alertSettingObj.isExternalAlert())
    {
      return new StringBuffer("External alert is not enable. To generate external alert please enable external alert from alert setting.");
    }
    else
    {
      // Validation fills customAlertResponse's error buffer and may write defaults for test run
      // and policy into the DTO.
      validateCustomAlert(customAlertDTO, customAlertResponse, false);
      StringBuffer sb = customAlertResponse.getErrorMessage();
      if(customAlertResponse.getErrorMessage().length()!=0)
      {
        sb.append("Compulsory  fields to generate Custom Alert Started/New Alert: 1. message, 2. groupID, 3. graphID, 4. vectorName, 5. alertValueStr,"
            + " 6. severity:(ex: Critical = 3, Major = 2, Minor = 1), 5. ruleName (optional) 6. alertType: (ex: CAPACITY_ALERT = 0, BEHAVIORAL_ALERT = 1), 7."
            + " policyName(if you want to take an action)");
        return sb; 
      }
      else
      {
        // The engine's returned object is read for status and message, but the buffer returned is
        // still the one from customAlertResponse.
        CustomAlertResponse customResponse  = DashboardServerStartup.mcAlertEngine.generateEventForCustomAlert(customAlertDTO, customAlertResponse);
        if(customResponse.getStatusCode() == 201)
        {
          sb.append(customResponse.getMessage());
        }
      
        return sb;
      }
    }
  }
  
  
  /**
   * Response-object variant: disabled external alerts give status 500 with the message in the
   * error buffer; validation uses two-digit-year dates (MM/dd/yy); any validation message stops
   * before the engine is called. Otherwise the engine's response replaces the given one and is
   * returned.
   */
  public synchronized CustomAlertResponse genCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse customAlertResponse)
  {

    if(!DashboardServerStartup.mcAlertEngine.alertSettingObj.isExternalAlert())
    {
      logger.error("External alert is not enable. To generate external alert please enable external alert from alert setting.");
      customAlertResponse.setStatusCode(500); 
      customAlertResponse.getErrorMessage().append("External alert is not enable. To generate external alert please enable external alert from alert setting."); 
      return customAlertResponse;
    }
    else
    {
      // true selects the two-digit year patterns for the optional date fields.
      validateCustomAlert(customAlertDTO, customAlertResponse, true);
      if(customAlertResponse.getErrorMessage().length()!=0)
      {
        logger.error("not generating custom alert due to error : {}", customAlertResponse.getErrorMessage());
        return customAlertResponse;
      }
      
      logger.debug("going to generate custom alert");
      customAlertResponse  = DashboardServerStartup.mcAlertEngine.generateEventForCustomAlert(customAlertDTO, customAlertResponse);
      return customAlertResponse;
    }
    
   
  }

  /**
   * Method to validate custom alert information sent via URL
   *
   * @param customAlert custom alert to validate
   * @param customAlertResponse response whose error message collects the first validation failure
   * @param systemYearFormat true for two-digit year dates, false for four-digit year dates
   * @return the given response
   */
  private CustomAlertResponse validateCustomAlert(CustomAlertDTO customAlert, CustomAlertResponse customAlertResponse, boolean systemYearFormat) {
    // Checks fields in a fixed order, appends only the first failure and returns at once; callers
    // detect failure by a non-empty error buffer. Numeric checks use commons-lang
    // NumberUtils.isNumber, which also accepts decimals, exponents and hex forms, and returns
    // false for null. The DTO may be changed: a default test run and policy name are written into
    // it.
    int testRun = -1;
    // A missing test run, including the literal string "null", becomes the primary running run
    // when the engine's alert mode is above 0, else -1, and is written back to the DTO; a
    // non-numeric value leaves testRun at -1.
    if (customAlert.getTrNum() == null || customAlert.getTrNum().equals("null") || customAlert.getTrNum().length() == 0) {
      if (DashboardServerStartup.mcAlertEngine.getAlertMode() > 0)
        testRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      customAlert.setTrNum(testRun + "");
    } else {
      if (NumberUtils.isNumber(customAlert.getTrNum())) {
        testRun = Integer.parseInt(customAlert.getTrNum());
      }
    }

    // An empty policy name is replaced by a fixed default written into the DTO.
    if (customAlert.getPolicyName() == null || customAlert.getPolicyName().length() == 0) {
      customAlert.setPolicyName("Custom Policy");
    }
    StringBuffer errorMessage = customAlertResponse.getErrorMessage();
    // Unless the engine's op code is 4, the run must equal the primary running run; -1 always
    // fails this check.
    if (DashboardServerStartup.mcAlertEngine.getOpCode() != 4) {
      if (testRun == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != testRun) {
        errorMessage.append("Test run number not matched with server test run number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
        return customAlertResponse;
      }
    }

    if (customAlert.getAlertMessage() == null || customAlert.getAlertMessage().equals("")) {
      errorMessage.append("It is essential to specify the message field for generating an alert. Please provide a message field as a parameter in the URL.");
      return customAlertResponse;
    }

    // Severity must be 0 to 3 or 6. A decimal such as "2.5" passes isNumber, but NumberUtils.toInt
    // returns the default -1 for it, so it is rejected.
    if (NumberUtils.isNumber(customAlert.getAlertSeverity())) {
      int severity = NumberUtils.toInt(customAlert.getAlertSeverity(), -1);
      if (severity != 6 && (severity < 0 || severity > 3)) {
        errorMessage.append("Unable to find a suitable value for the severity field. Please provide a severity value between 0 & 3 (both inclusive) and 6 to log info");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("It is essential to specify severity field, please provide a valid severity value between 1 & 3 (both inclusive).");
      return customAlertResponse;
    }

    // Previous severity accepts -1 to 3 after Byte.parseByte.
    if (NumberUtils.isNumber(customAlert.getPrevSeverity())) {
      byte prevSev = Byte.parseByte(customAlert.getPrevSeverity());
      if (prevSev < -1 || prevSev > 3) {
        errorMessage.append("Unable to find a suitable value for the severity field. Please provide a prev severity value between 0 & 3 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid prev Severity Value");
      return customAlertResponse;
    }

    // Threshold value, alert value and previous alert value are required and must be numeric.
    if (!NumberUtils.isNumber(customAlert.getThresholdValue())) {
      errorMessage.append("Please enter a valid Threshold Value");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getAlertValue())) {
      errorMessage.append("Please enter a valid Alert Value");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getPrevAlertValue())) {
      errorMessage.append("Please enter a valid prev Alert Value");
      return customAlertResponse;
    }

    // Status accepts -1, 1, 3, 4, 5 and 6; 2, values of 7 or more, and negative values other than
    // -1 are rejected.
    if (NumberUtils.isNumber(customAlert.getStatus())) {
      byte status = Byte.parseByte(customAlert.getStatus());
      if (status != -1 && (status < 1 || status >= 7 || status == 2)) {
        errorMessage.append("Unable to find a suitable value for status field. Please provide a status value from 1, 3, 4, 5 or 6 only.");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Alert Status");
      return customAlertResponse;
    }  
    
    // Alert id is required and numeric.
    if (!NumberUtils.isNumber(customAlert.getAlertId())) {
      errorMessage.append("Please enter a valid Alert ID");
      return customAlertResponse;
    }

    // Each date is checked only when present; systemYearFormat chooses the expected year width,
    // and the message names the matching pattern.
    if (customAlert.getAlertTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getAlertTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    if (customAlert.getStartTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getStartTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    if (customAlert.getEndTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getEndTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("End time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("End time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    // The long alert time is optional, but when given it must be numeric.
    if (customAlert.getAlertTimeLong() != null) {
      if (!NumberUtils.isNumber(customAlert.getAlertTimeLong())) {
        errorMessage.append("Alert time(Long) is not valid. Please provide valid time in Long format.");
        return customAlertResponse;
      }
    }

    // Threshold type allows -1 or 1 to 4, alert type -1 to 1 and event type -1 to 5; each must
    // first pass isNumber and then parse as a byte.
    if (NumberUtils.isNumber(customAlert.getThreshType())) {
      byte thresh = Byte.parseByte(customAlert.getThreshType());
      if (thresh != -1 && (thresh < 1 || thresh > 4)) {
        errorMessage.append("Unable to find a suitable value for Thresh Type. Please provide a valid value between 1 & 4 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Thresh Type value");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getAlertType())) {
      byte typ = Byte.parseByte(customAlert.getAlertType());
      if (typ < -1 || typ > 1) {
        errorMessage.append("Unable to find a suitable value for Alert Type. Please provide a valid value between 0 & 1 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Alert Type value");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getEventType())) {
      byte event = Byte.parseByte(customAlert.getEventType());
      if (event < -1 || event > 5) {
        errorMessage.append("Unable to find a suitable value for Event Type. Please provide a valid value between 0 & 5 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Event Type value");
      return customAlertResponse;
    }

    // The three severity thresholds, the time window and the sample count are required numeric
    // fields.
    if (!NumberUtils.isNumber(customAlert.getMinorThreshold())) {
      errorMessage.append("Please enter a valid Minor Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getMajorThreshold())) {
      errorMessage.append("Please enter a valid Major Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getCriticalThreshold())) {
      errorMessage.append("Please enter a valid Critical Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getTimeWindow())) {
      errorMessage.append("Please enter a valid Time window");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getNumSamples())) {
      errorMessage.append("Please enter a valid value of Num samples");
      return customAlertResponse;
    }

    // Reached only when every check passed; the error buffer is then still empty.
    return customAlertResponse;
  }

  /**
   * method return alert info for the user. fetches the active alert based on the severity and alertType.
   *
   * @param testrun
   * @param alertUserSelection (Capacity/behaviour/all)
   * @param severity (4 or 5 for all severities)
   * @return
   */
    public AlertDataDTO getActiveAlerts(int testrun, String alertUserSelection, byte severity) {
    AlertDataDTO alertDataDTO = new AlertDataDTO();
    // Answers with an empty DTO, without test run, counts or alerts, unless the request names the
    // primary running run.
    if (testrun == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != testrun) {
      return alertDataDTO;
    }
    alertDataDTO.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());
    // Counters and alert list are both read from this one AlertExInfo object, so they describe the
    // same moment.
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
    setAlertCounter(alertDataDTO, alertUserSelection, severity, alertExInfo.getAlertSummary());
    setAlertInformation(alertDataDTO, alertUserSelection, severity, alertExInfo);
    return alertDataDTO;
  }
  /**
   * Method set criticle,major and minor alert count
   *
   * @param alertDataDTO
   * @param alertUserSelection
   * @param alertSummary
   * @param severity
   */
  private void setAlertCounter(AlertDataDTO alertDataDTO, String alertUserSelection, byte severity, AlertSummary alertSummary) {
    // The capacity-named variables hold the returned counts for every selection; the behavioral
    // ones are used only to add them in for "all".
    int capacityCriticalAlertCount = 0;
    int capacityMajorAlertCount = 0;
    int capacityMinorAlertCount = 0;
    int behaviouralCriticalAlertCount = 0;
    int behaviouralMajorAlertCount = 0;
    int behaviouralMinorAlertCount = 0;
    try {
      if (alertSummary == null) {
        logger.error("Alert data not available.");
        return;
      }
      // "all" adds behavioral counts into each severity: capacity critical 2 and behavioral
      // critical 3 give critical 5. "capacity" uses capacity counts only; any other selection uses
      // behavioral counts.
      if (alertUserSelection.equalsIgnoreCase("all")) {
        capacityCriticalAlertCount = alertSummary.getCapacityCriticalCount();
        capacityMajorAlertCount =  alertSummary.getCapacityMajorCount();
        capacityMinorAlertCount = alertSummary.getCapacityMinorCount();
        behaviouralCriticalAlertCount = alertSummary.getBehaviouralCriticalCount();
        behaviouralMajorAlertCount = alertSummary.getBehaviouralMajorCount();
        behaviouralMinorAlertCount = alertSummary.getBehaviouralMinorCount();
        capacityCriticalAlertCount += behaviouralCriticalAlertCount;
        capacityMajorAlertCount += behaviouralMajorAlertCount;
        capacityMinorAlertCount += behaviouralMinorAlertCount;
      } else if (alertUserSelection.equalsIgnoreCase("capacity")) {
        capacityCriticalAlertCount = alertSummary.getCapacityCriticalCount();
        capacityMajorAlertCount = alertSummary.getCapacityMajorCount();
        capacityMinorAlertCount = alertSummary.getCapacityMinorCount();
      } else {
        capacityCriticalAlertCount = alertSummary.getBehaviouralCriticalCount();
        capacityMajorAlertCount = alertSummary.getBehaviouralMajorCount();
        capacityMinorAlertCount = alertSummary.getBehaviouralMinorCount();
      }

      alertDataDTO.setCritical(capacityCriticalAlertCount);
      alertDataDTO.setMajor(capacityMajorAlertCount);
      alertDataDTO.setMinor(capacityMinorAlertCount);
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Method Sets detailed alert information
   *
   * @param alertDataDTO
   * @param alertUserSelection
   * @param severity
   * @param alertExInfo
   */
  private void setAlertInformation(AlertDataDTO alertDataDTO, String alertUserSelection, byte severity, AlertExInfo alertExInfo) {
    try {
       logger.debug("Method called. alertType : {}, severity : {}",alertUserSelection, severity);
      // Filled by setActiveAlertIntoArrActiveAlertsDTO and set on the DTO at the end, empty when
      // nothing matched.
      ArrayList<ActiveAlertsDTO> alertDataArr = new ArrayList<ActiveAlertsDTO>();
      ArrayList<ActiveAlerts> capacityAlertList = alertExInfo.getActiveCapacityAlerts();
      ArrayList<ActiveAlerts> behaviorAlertList = alertExInfo.getActiveBehaviouralAlerts();
      // "all" appends the behavioral alerts onto the capacity list of the given AlertExInfo and
      // sorts the combined list by alert time, newest first; "capacity" and any other value sort
      // and use one list each, the latter labeled "Behavior".
      if (alertUserSelection.equalsIgnoreCase("all")) {
        alertDataDTO.setAlertType("all");
        capacityAlertList.addAll(behaviorAlertList);
        // sorting alert in order of their alert time, newest first
        Collections.sort(capacityAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (capacityAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, capacityAlertList, severity);
        }
      } else if (alertUserSelection.equalsIgnoreCase("capacity")) {
        alertDataDTO.setAlertType("Capacity");
        // sorting alert in order of their alert time, newest first
        Collections.sort(capacityAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (capacityAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, capacityAlertList, severity);
        }
      } else {
        alertDataDTO.setAlertType("Behavior");
        // sorting alert in order of their alert time, newest first
        Collections.sort(behaviorAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (behaviorAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, behaviorAlertList, severity);
        }
      }
      alertDataDTO.setAlertData(alertDataArr);
    } catch (Exception e) {
      logger.error("Exception in setting all alert information -",e);
    }
  }

  /**
   * Method get active alerts and set it into ArrActiveAlertsDTO (it is an ArrList of all alertDTO)
   *
   * @param arrActiveAlertsDTO (ArrList in which we add active alerts)
   * @param activeAlertList
   * @param severity (4 or 5 for all severities)
   */
  private void setActiveAlertIntoArrActiveAlertsDTO(ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO, ArrayList<ActiveAlerts> activeAlertList, byte severity) 
  {

    try 
    {
       // The severity argument is passed on unchanged; the listing below filters by it.
       logger.debug("Method called. Total alert to add :{}, severity : {}", activeAlertList.size(),severity);
      int arrIndex=0;
      for (ActiveAlerts activeAlert : activeAlertList) {//iterating all alerts of activeAlertList for getting individual active alerts
        // Severity 4 or 5 keeps every alert; any other value keeps only alerts of exactly that
        // severity.
        if (!(severity==4 || severity==5 || severity==activeAlert.getSeverity() ) ) continue;

        ActiveAlertsDTO activeAlertdata = new ActiveAlertsDTO();
        // Serial numbers start at 1 and count only the kept alerts, so they stay consecutive after
        // filtering.
        arrIndex++;
        activeAlertdata.setSerialNum(arrIndex);
        activeAlertdata.setAlertID(activeAlert.getAlertID());//setting alert id
        activeAlertdata.setRuleCategory(activeAlert.getRuleCategory());//setting rule category

        // Numeric values are rounded to at most three decimals by AlertUtility before being stored
        // as strings.
        activeAlertdata.setAlertValue(AlertUtility.getUptoThreeDecimal(activeAlert.getAlertGenValue(), false));//setting alert value
        if (activeAlert.getAlertGenValueStr() != null) {
          activeAlertdata.setAlertValueStr(activeAlert.getAlertGenValueStr());//setting alert value str
        }
        activeAlertdata.setRuleId(activeAlert.getRuleId() + "");//setting ruleId
        activeAlertdata.setRuleName(activeAlert.getRuleName());//setting ruleName
        if (activeAlert.getRuleDesc() != null && !activeAlert.getRuleDesc().trim().equals("")) {//checking rule desc is not blank
          activeAlertdata.setRuleDesc(activeAlert.getRuleDesc());//setting rule desc
        }
        activeAlertdata.setAlertType(AlertUtility.getAlertTypeNew(activeAlert.getAlertType()));//setting alert type
        activeAlertdata.setSeverity(AlertUtility.getAlertSeverity(activeAlert.getSeverity()));//setting severity
        activeAlertdata.setAlertTime(activeAlert.getAlertTime());//setting alert time

        // Time ago is now minus the alert time in milliseconds, formatted with ':' and then
        // adjusted by AlertUtility.updateTimeAgoField.
        long timeDiff = System.currentTimeMillis() - activeAlert.getAlertTimeLong();
        String timeAgo = ExecutionDateTime.convertTimeToFormattedString(timeDiff, ":");
        timeAgo = AlertUtility.updateTimeAgoField(timeAgo);//setting time ago
        activeAlertdata.setTimeAgo(timeAgo);

        activeAlertdata.setAlertMsg(activeAlert.getAlertMsg());//setting the alert message
        activeAlertdata.setStartTime(activeAlert.getStartTime());//setting the start time
        activeAlertdata.setEndTime(activeAlert.getEndTime());//setting the end time
        activeAlertdata.setVectorName(activeAlert.getVectorName());//setting the vector name
        activeAlertdata.setTier(activeAlert.getTier());//setting the tier
        activeAlertdata.setServer(activeAlert.getServer());//setting the server

        // Instance, the source fields, recommendation and expression are copied only when neither
        // empty nor "NA", leaving the DTO default otherwise.
        if (!activeAlert.getInstance().equals("") && !activeAlert.getInstance().equals("NA")) {
          activeAlertdata.setInstance(activeAlert.getInstance());//setting the instance
        }

        activeAlertdata.setCriticalThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getCriticalThreshHold(), false));//setting the critical threshold
        activeAlertdata.setMajorThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getMajorThreshHold(), false));//setting the major threshold
        activeAlertdata.setMinorThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getMinorThreshHold(), false));//setting the minor threshold
        activeAlertdata.setThresholdValue(AlertUtility.getUptoThreeDecimal(activeAlert.getThresholdValue(), false));//setting the threshold value
        activeAlertdata.setTimeWindow(activeAlert.getTimeWindow());//setting the time window
        activeAlertdata.setNumSamples(activeAlert.getNumSamples());//setting the numSamples

        // Status text combines event type and event status; state text comes from the event state
        // alone.
        String status = AlertUtility.getAlertStatus(activeAlert.getEventType(), activeAlert.getEventStatus());
        if (!status.equals("") && !status.equals("NA")) {
          activeAlertdata.setStatus(status);//setting the status
        }

        String state = AlertUtility.getEventState(activeAlert.getEventState());
        if (!state.equals("") && !state.equals("NA")) {
          activeAlertdata.setState(state);//setting the state
        }

        if (!activeAlert.getSourceProtocol().equals("") && !activeAlert.getSourceProtocol().equals("NA")) {
          activeAlertdata.setSourceProtocol(activeAlert.getSourceProtocol());//setting the source protocol
        }

        if (!activeAlert.getSourceIP().equals("") && !activeAlert.getSourceIP().equals("NA")) {
          activeAlertdata.setSourceIP(activeAlert.getSourceIP());//setting the source ip
        }

        if (!activeAlert.getSourcePort().equals("") && !activeAlert.getSourcePort().equals("NA")) {
          activeAlertdata.setSourcePort(activeAlert.getSourcePort());//setting the source port
        }

        if (activeAlert.getRecommendation() != null) {
          if (!activeAlert.getRecommendation().equals("") && !activeAlert.getRecommendation().equals("NA")) {
            activeAlertdata.setRuleRecom(activeAlert.getRecommendation());
          }
        }

        if (activeAlert.getRuleExpression() != null) {
          if (!activeAlert.getRuleExpression().equals("") && !activeAlert.getRuleExpression().equals("NA")) {
            activeAlertdata.setConditionExpression(activeAlert.getRuleExpression());
          }
        }

        activeAlertdata.setRuleLevel(activeAlert.getLevel());//setting the rule level

        if (activeAlert.getDerivedExpression() != null) {
          if (activeAlert.getDerivedExpression().length() != 0) {
            activeAlertdata.setDerivedExpression(activeAlert.getDerivedExpression());//setting the derived expression
          }
        }

        // Severity level is copied only for rule level 0, read from the DTO's rule level that was
        // just set.
        if (activeAlertdata.getRuleLevel() == 0) {
          activeAlertdata.setSeverityLevel(activeAlert.getSeverityLevel());//setting the severity Level
        }

        // Condition info: for rule category 0, one line per condition from createConditionInfo
        // joined by newlines; for other categories each condition adds "Predictive Rule: " plus
        // createPredRuleConInfo output, appended without a separator. Null conditions are skipped.
        if (activeAlert.getConditionList() != null) {
          if (activeAlert.getConditionList().size() != 0) {
            StringBuilder conInfo = null;
            for (ConditionDTO con : activeAlert.getConditionList()) {//iterating all the conditions of the alert
              if (con == null) continue;
              if (activeAlert.getRuleCategory() == 0) {
                if (conInfo == null) {
                  conInfo = new StringBuilder();
                  conInfo.append(AlertUtility.createConditionInfo(con));
                } else {
                  conInfo.append("\n").append(AlertUtility.createConditionInfo(con));
                }
              }
              else {

              StringBuilder predictiveConInfo = new StringBuilder(0);
              if (conInfo == null) {
                    conInfo = new StringBuilder(0);
                  }
                  conInfo.append("Predictive Rule").append(": ").append(AlertUtility.createPredRuleConInfo(predictiveConInfo,con.getGroupInfo().getName(),con.getGraphInfo().getName(),con.getDataType(),con.getThreshold(),activeAlert.getThresholdValue()));
               }
            }
            activeAlertdata.setConditionInformation(conInfo.toString());
          }
        }

        activeAlertdata.setScheduleStatus(activeAlert.getScheduleStatus());//initialise the scheduleStatus
        arrActiveAlertsDTO.add(activeAlertdata);//adds the alert to the result list
      }
    } catch (Exception e) {
       // An exception stops the loop; alerts already added stay in the caller's list.
       logger.error("Exception in adding alert information -",e);
    }
  } 
  
  /**
   * Returns up to numAlert active alerts of the selected type, taking severity 3 first, then 2,
   * then 1, newest first within each. Alerts of other severities are never chosen. An unknown type
   * gives an empty list. A negative numAlert makes the ArrayList constructor throw, and the empty
   * list is returned.
   */
  public ArrayList<ActiveAlertsDTO> getTopNumAlerts(int trNum, int numAlert,  String clientConnectionKey, String alertType) 
  {
    logger.debug("Method called. trNum :{}, numAlert : {}, clientConnectionKey : {}, alertType : {}", trNum, numAlert, clientConnectionKey, alertType);

    ArrayList<ActiveAlertsDTO> activeAlertDataDTOList = new ArrayList<>();

    try 
    {
      ArrayList<ActiveAlerts> activeAlertList = new ArrayList<ActiveAlerts>(numAlert);

      // Created array for higher severity
      ArrayList<ActiveAlerts> arrHighSeverity = new ArrayList<ActiveAlerts>();
      // Created array for medium severity
      ArrayList<ActiveAlerts> arrMediumSeverity = new ArrayList<ActiveAlerts>();
      // Created array for low severity
      ArrayList<ActiveAlerts> arrLowSeverity = new ArrayList<ActiveAlerts>();

      // The engine's info is copied with copyAlertExInfo(false) before reading.
      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      alertExInfo = alertExInfo.copyAlertExInfo(false);

      // "all" reads capacity then behavioral alerts into the same three severity lists.
      if(alertType.equalsIgnoreCase("all")) // all : both behavioral and capacity
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);

        }
        
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      else if(alertType.equalsIgnoreCase("capacity")) // capacity
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      else if(alertType.equalsIgnoreCase("behavior")) // behavioral
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      
      // Sorting reverse order of alert alertTimeLong to show latest alert first 
      Collections.sort(arrHighSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      Collections.sort(arrMediumSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      Collections.sort(arrLowSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      // Example: numAlert 5 with 2 of severity 3, 1 of severity 2 and 4 of severity 1 gives both
      // of the first, the one of the second and the first 2 of the third. When the three lists
      // together hold fewer than numAlert, all of them are returned.
      if (arrHighSeverity.size() >= numAlert) // If num of High Severity alerts more than number of alerts we want to fetch
      {
        for (int i = 0; i < numAlert; i++)
        {
          activeAlertList.add(arrHighSeverity.get(i));
        }
      }
      else //if HighSeverity alerts are less then number of alerts we want to fetch
      {
        int hiSeveritySize = arrHighSeverity.size();
        int mediumSeveritySize = arrMediumSeverity.size();

        // The high list is used up first, and index i - hiSeveritySize walks the medium list.
        if ((hiSeveritySize + mediumSeveritySize) >= numAlert)
        {
          for (int i = 0; i < numAlert; i++) 
          { 
            if (i < hiSeveritySize) 
            {
              activeAlertList.add(arrHighSeverity.get(i));
            } 
            else
            {
              activeAlertList.add(arrMediumSeverity.get(i - hiSeveritySize));
            }
          }
        }   
        else
        {
          // The low list continues at i - totalSizeHigh_Medium, and indices past all three lists
          // add nothing.
          int totalSizeHigh_Medium = hiSeveritySize + mediumSeveritySize;

          for (int i = 0; i < numAlert; i++) 
          { 
            if (i < hiSeveritySize) 
            {
              activeAlertList.add(arrHighSeverity.get(i));
            } 
            else if (i < totalSizeHigh_Medium) 
            {
              activeAlertList.add(arrMediumSeverity.get(i - hiSeveritySize));
            } 
            else if (i < totalSizeHigh_Medium + arrLowSeverity.size()) //If Low severtity alerts is more than i
            {
              activeAlertList.add(arrLowSeverity.get(i - totalSizeHigh_Medium));
            }
          }
        } 
      } 
      
      logger.debug("Total alerts : {}", activeAlertList.size());
      
      // Severity 4 turns off the builder's filter, since the choice is already made here.
      setActiveAlertIntoArrActiveAlertsDTO(activeAlertDataDTOList, activeAlertList, (byte)4);
      
    } 
    catch (Exception e) 
    {
      logger.error("Exception -", e);
    }
    return activeAlertDataDTOList;
  }
  
  /**
   * Finds the active alerts whose ids appear in alertIds among the capacity list, the behavioral
   * list or both, passes them to the engine's forceClearAlerts with a type code (0 capacity, 1
   * behavior, 2 for "all" or an unknown type) and the user, and writes one audit line naming every
   * matched alert. Returns the engine's result, or false when alertIds is null or empty or an
   * exception occurs.
   */
  public boolean forceClear(String ipAddress,int trNum,String clientConnectionKey,long[] alertIds,String alertType ,String user)
  {
    logger.debug("Method called. trNum :{}, clientConnectionKey : {}, alertIds : {}, alertTypr : {}, user : {}", trNum, clientConnectionKey, alertIds, alertType, user);
    
    boolean isForceCleared = false;
    
    ArrayList<ActiveAlerts> activeAlert = new ArrayList<>();
    StringBuilder stringBuilder = null;
    String ruleName = null;

    // Stays 2 when the type is neither "all", "capacity" nor "behavior"; the engine is then called
    // with an empty list.
    int caType = 2;
    try
    {
      if (alertIds == null || alertIds.length == 0)
      {
        logger.error("Alert Ids is not provided for force clear.");
        return false;
      }
      
      int intAlertIds[] = new int[alertIds.length];
      for(int j = 0; j < alertIds.length ; j++)
      {
        intAlertIds[j] = (int) alertIds[j];
      }
      
      // Matching reads the object returned by copyAlertExInfo(true), while clearing is done by the
      // engine.
      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      alertExInfo = alertExInfo.copyAlertExInfo(true);

      if(alertType.equalsIgnoreCase("all")) // all : both behavioral and capacity
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId) // match
            {
              ruleName = "";
              activeAlert.add( activeAlerts);
              // Capacity rule names: rule id -2 uses the alert's own name; ids of 0 or more with
              // rule category 0 use the engine's rule; any other id is looked up in the prediction
              // config. Engine and prediction names get a trailing '_', the alert's own name does
              // not.
              if (activeAlerts.getRuleId() != -2)
              {
                if (activeAlerts.getRuleId() >= 0 && activeAlerts.getRuleCategory() == 0)
                  ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
                else
                  ruleName = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(activeAlerts.getRuleId()).getName() + "_";
             } 
             else
             {
                ruleName = activeAlerts.getRuleName();
             }
      
             // Audit text for two matches: Active Alert "R_v1_5.0_t1, R_v2_7.0_t2" is cleared
             // forcefully, each part being rule name, vector, value and alert time.
             if(stringBuilder == null) 
             {
               stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
               stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
             } 
             else 
             {
               stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
             } 
             break; // break from alertIds loop
            }
          }
        } 

        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
              ruleName = "";
              activeAlert.add(activeAlerts);
              // Behavioral rule names: ids of 0 or more use the engine's rule, others the alert's
              // own name; there is no prediction lookup here.
              if (activeAlerts.getRuleId() >= 0)
                ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
              else
                ruleName = activeAlerts.getRuleName();
              
              if(stringBuilder == null) // if its null then create a new object
              {
                stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              else // otherwise append to it
              {
                stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              break;
            }
          }
        } 
        caType = 2;
      }
      else if(alertType.equalsIgnoreCase("capacity")) // capacity
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
                ruleName = "";
                activeAlert.add(activeAlerts);
                if (activeAlerts.getRuleId() != -2)
                {
                  if (activeAlerts.getRuleId() >= 0 && activeAlerts.getRuleCategory() == 0)
                    ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
                  else
                    ruleName = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(activeAlerts.getRuleId()).getName() + "_";
                } 
                else
                {
                  ruleName = activeAlerts.getRuleName();
                }
      
                if (stringBuilder == null) 
                {
                  stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                  stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
                } 
                else 
                {
                  stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
                } 
                break;
              }
            }
          }
          caType = 0;
      }
      else if(alertType.equalsIgnoreCase("behavior")) // behavioral
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
              ruleName = "";
              activeAlert.add(activeAlerts);
              if (activeAlerts.getRuleId() >= 0)
                ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
              else
                ruleName = activeAlerts.getRuleName();
      
              if(stringBuilder == null) // if its null then create a new object
              {
                stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              else
              {
                stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              break;
            }
          }
        }
        caType = 1;
      }
      
      // The closing quote and text are added only when something matched.
      if (stringBuilder != null) 
        stringBuilder.append("\"").append(" is cleared forcefully.");

      // Called even when nothing matched, with an empty list.
      isForceCleared = DashboardServerStartup.mcAlertEngine.forceClearAlerts(activeAlert,caType, user);

     // Audit is written only when at least one alert matched.
     if(stringBuilder != null) // log activity here
     {
       CavAuditLogger.log(3, user, ipAddress, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Active Alert"), ActivityName.ACTIVE_ALERT_CLEARED.getActivityName(), stringBuilder.toString());
     }
    } 
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    } 

    return isForceCleared;
  }
  
  /**
   * Delegates to AlertRuleRequestHandler with an empty starting name and returns its file name, or
   * "" when it throws.
   */
  public String downloadAlertReport(DownloadAlertDTO downloadAlertDTO) 
  {
    String fileName = "";
    
    try 
    {
      fileName = new AlertRuleRequestHandler().downloadAlertReport(downloadAlertDTO, fileName);
      
    } 
    catch (Exception e) 
    {
      logger.error("Exception - ", e);
    }
    return fileName;
  }
  
  /**
   * Builds a JSON object {panelData: [...]} with one panel per graph key of the active alerts.
   * Each caption is the graph name in the time type of the client's favorite, and each panel's
   * single graph entry is "group-graph-vector": group 10, graph 2 and vector v give "10-2-v".
   * Missing keys, missing graph names or any exception return the object without panelData, and a
   * null key stops the loop before panelData is set.
   */
  public JSONObject getDTOForActiveAlertStatsReport(int testRunNum, String clientConnectionKey)
  {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {}", testRunNum, clientConnectionKey);

    JSONObject panelsDTO = new JSONObject();
  
    try
    {
      // Uses the same key collection as the live favorite; null and empty maps both end the call
      // with an empty object.
      Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> graphUniqueKeyDTOMap = getGraphUniqueKeyDTOLIst(testRunNum);
      WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

      if(graphUniqueKeyDTOMap == null)
      {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        return panelsDTO;
      }
      
      if(graphUniqueKeyDTOMap.size() == 0)
      {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        return panelsDTO;
      }      

      // Keys of all alerts and times are flattened in map iteration order; the panel order follows
      // this list.
      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeys = new ArrayList<>();
      
      for (Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> alertEntry : graphUniqueKeyDTOMap.entrySet()) 
      {
        Map<Long, ObjectForGUKDtoAndTimeWindow> alertTimeMap = alertEntry.getValue();
        for(Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> alertTimeEntry : alertTimeMap.entrySet())
        {
          arrGraphUniqueKeys.addAll(alertTimeEntry.getValue().getListOfGUKDto());
        }
      } 
      JSONArray panelDataDTOArrayObj = new JSONArray();
      // The favorite of the client decides the time type used to resolve names; the client is
      // expected to exist.
      FavoriteJsonDTO favoriteJsonDTO = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
      String viewBy, graphTime;
      graphTime = favoriteJsonDTO.getGraphTime();
      viewBy = favoriteJsonDTO.getViewBy();
      
      // "auto" becomes -1 so that getTestRunDataType takes a value from the graph-time key; other
      // values must parse as an int.
      if (viewBy != null && viewBy.equalsIgnoreCase("auto"))
        viewBy = "-1";
        
      TestRunDataType testRunDataType = getTestRunDataType(graphTime, Integer.parseInt(viewBy));
      
      // Only the graph names of the loaded data are used.
      GraphNames graphNames = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, testRunDataType, testRunNum, arrGraphUniqueKeys, null).getGraphNamesObj();
      
      if(graphNames == null)
      {
        logger.error("graphNames is not available.");
        return panelsDTO;
      }

      for (int indx = 0; indx < arrGraphUniqueKeys.size(); indx++)
      {
        JSONObject panelDataDTOObj = new JSONObject();
        JSONObject panelGraphs = new JSONObject();

        JSONArray panelDataDTOArrayObj1 = new JSONArray();
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeys.get(indx);

        if(graphUniqueKeyDTO == null)
        {
          logger.error("arrGraphUniqueKeyis not null.");
          return panelsDTO;
        }
        
        String captionName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
         
        logger.debug("panele caption: {}", captionName );
        
        panelDataDTOObj.put("panelCaption", captionName);
        
        // The ids and vector are joined with '-', so a vector containing '-' makes the string
        // split differently later.
        String gGV = graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + graphUniqueKeyDTO.getVectorName();
        logger.trace("ggv: {}", gGV);
        panelGraphs.put("gGV", gGV);
        panelDataDTOArrayObj1.add(panelGraphs);
        panelDataDTOObj.put("panelGraphs", panelDataDTOArrayObj1);
        panelDataDTOArrayObj.add(panelDataDTOObj);
      }
      panelsDTO.put("panelData", panelDataDTOArrayObj);
      
    }
    catch(Exception e)
    {
      logger.error("Exception: ", e);
    }
    
    return panelsDTO;
  }
  
  /**
   * Returns the server's current time and time zone id, the run's start string, the run duration
   * formatted with ':' when RuleUtility's product name equals the code checked here, and the names
   * of all alert rules plus prediction configs. An exception leaves the keys filled so far.
   */
  public HashMap<String, Object> getTimeZoneAndRuleNames(int testRunNum)
  {
    HashMap<String, Object> hmTimeZoneAndRuleName = new HashMap<>();
    try
    {
      hmTimeZoneAndRuleName.put("time", Calendar.getInstance().getTimeInMillis());
      hmTimeZoneAndRuleName.put("timeZone", Calendar.getInstance().getTimeZone().getID());
      
      CommonUtils commonUtils = new CommonUtils();
      // Start string of the run as CommonUtils returns it, without a client connection key.
      String testRunStartTS = commonUtils.getStartTimeForTestRun(testRunNum, null);
      hmTimeZoneAndRuleName.put("firstPartitionTS", testRunStartTS);
      
      if(RuleUtility.getProductName().equals("NS"))
      {
        long trDurationInSec =  commonUtils.getTestRunDuration(testRunNum, commonUtils.getTestRunPartitionType(testRunNum, null), null);
	
        String formattedTime = ExecutionDateTime.convertTimeToFormattedString(trDurationInSec, ":");
          
        hmTimeZoneAndRuleName.put("trDuration", formattedTime);
      }
  
      // Prediction config names are appended after the rule names, skipping null configs.
      ArrayList<String> ruleNames =  AlertUtility.getRuleNames(DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule());
      if (DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj() != null && DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig() != null)
      {
        for (Map.Entry<Integer, PredictionConfig> entry : DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().entrySet()) 
        {
          if(entry.getValue() != null) 
            ruleNames.add(entry.getValue().getName());
        }
      }
      
      hmTimeZoneAndRuleName.put("rules", ruleNames);
    }
    catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
    
    return hmTimeZoneAndRuleName;
  }
  
  /**
   * Handles the alert history page. Operation 22 runs the request's delete query and writes an
   * audit entry. Otherwise, when lastTimeStamp is 1, the preset name is turned into a time range:
   * minutes for the Last N presets, explicit from and to strings with mode 2 for calendar presets,
   * run bounds with mode -1 for Whole Scenario, and offsets from the first timestamp for Elapsed.
   * The history is then read by setAlertHistoryData unless a validation message was produced.
   */
  public AlertHistoryDataDTO getAlertHistoryData1(String userName, String sessionId, AlertHistoryDTO objAlertHistoryDTO)
  {
    AlertHistoryDTO alertHistoryDTO = null;
    logger.debug("Method called. operation : {}, TS : {}, PRESET : {}, current data include : {}",objAlertHistoryDTO.getOperation(),
              objAlertHistoryDTO.getLastTimeStamp(),objAlertHistoryDTO.getPreset(),objAlertHistoryDTO.getIncCurData());
    // A fresh DTO carries the operation and collects the history object's error message; the
    // caller's DTO carries the query and the time settings.
    alertHistoryDTO = new AlertHistoryDTO();
    
    // Any non-empty message from the Elapsed checks skips the history read.
    String message = "";
    
    if (objAlertHistoryDTO.getOperation() == 22)// for delete the data from alert history
    {
      AlertHistoryDataDTO response = new AlertHistoryDataDTO();
      StringBuilder auditMessage = new StringBuilder();
      try
      {
        alertHistoryDTO.setOperation(objAlertHistoryDTO.getOperation());
        // The local DTO carries operation 22 into getResultSet and is reset to 0 afterwards.
        DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(objAlertHistoryDTO.getDeleteQuery(), alertHistoryDTO);
        alertHistoryDTO.setOperation((byte)0);
        String success = "Records deleted successfully. where RuleId(s) {"+objAlertHistoryDTO.getSelectedKeyToDelete()+"}";
        auditMessage.append("Alert History record(s) ").append("\"").append(objAlertHistoryDTO.getAppliedStrFilter()).append("\"");
        // A filter text containing ';' names several records, so the audit message uses the
        // plural.
        if(objAlertHistoryDTO.getAppliedStrFilter().contains(";"))
          auditMessage.append(" are deleted.");
        else
          auditMessage.append(" is deleted.");
        response.setErrorMsg(alertHistoryDTO.getErrorMessage());
        CavAuditLogger.log(3, userName, sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Alert History"), ActivityName.ALERT_HISTORY_DELETION.getActivityName(), auditMessage.toString());
      }
      catch (Exception e)
      {
        logger.error("Exception - ", e);
      }
      finally
      {
        // DB resources are closed on every outcome of the delete.
        DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
      }
      return response;
    }
    
    AlertHistoryDataDTO response = new AlertHistoryDataDTO();
    try
    {
      // Other lastTimeStamp values skip the switch and use the request's times as given.
      if(objAlertHistoryDTO.getLastTimeStamp() == 1)
      {
        // Last N presets keep mode 1 and set a minute count: 10, 30, 60, 120, 240, 360, 720 or
        // 1440; an unmatched preset name leaves the request unchanged.
        switch (objAlertHistoryDTO.getPreset())
        {
          case "Last 10 Minutes":
            objAlertHistoryDTO.setTimeStamp(10L);
            break;

          case "Last 30 Minutes":
            objAlertHistoryDTO.setTimeStamp(30L);
            break;

          case "Last 1 Hour":
            objAlertHistoryDTO.setTimeStamp(60L);
            break;

          case "Last 2 Hours":
            objAlertHistoryDTO.setTimeStamp(120L);
            break;
          case "Last 4 Hours":
            objAlertHistoryDTO.setTimeStamp(240L);
            break;
          case "Last 6 Hours":
            objAlertHistoryDTO.setTimeStamp(360L);
            break;

          case "Last 12 Hours":
            objAlertHistoryDTO.setTimeStamp(720L);
            break;

          case "Last 24 Hours":
            objAlertHistoryDTO.setTimeStamp(1440L);
            break;

          case "Today":
            // Today: from the getCalObj calendar for these arguments to 23:59 of the current day,
            // keeping the current seconds of the end calendar.
            Calendar today = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            
            // Presets that produce explicit from and to strings switch the mode to 2, and both
            // strings use the two-digit-year pattern.
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(today.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : TODAY Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Yesterday":
            // Yesterday: both ends come from getCalObj calendars and move back one calendar day.
            Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            startCal.add(Calendar.DATE, -1);
            Calendar endTime1 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            endTime1.add(Calendar.DATE, -1);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime1.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : YESTERDAY Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 7 Days":
            // Last 7, 30 and 90 days: the start moves back that many days; with getIncCurData 0
            // the end is the getCalObj(0, 23, 59, 0, 0) calendar moved back one day, otherwise it
            // is now.
            Calendar sevenDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            sevenDaysBack.add(Calendar.DATE, -7);
            Calendar endTimeNow = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sevenDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_7_DAYS Start Time : {}, End Time : {}, presetuttam : {},getIncCurData : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp(),objAlertHistoryDTO.getPreset(),objAlertHistoryDTO.getIncCurData());
            break;

          case "Last 30 Days":
            Calendar thirtyDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thirtyDaysBack.add(Calendar.DATE, -30);
            Calendar endTimeNow1 = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow1 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow1.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thirtyDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow1.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_30_DAYS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 90 Days":
            Calendar ninetyDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            ninetyDaysBack.add(Calendar.DATE, -90);
            Calendar endTimeNow2 = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow2 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow2.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(ninetyDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow2.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_90_DAYS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "This Week":
            Calendar thisWeek = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            // DAY_OF_WEEK 1 is Calendar.SUNDAY, so this week starts on Sunday; the end is now.
            thisWeek.set(Calendar.DAY_OF_WEEK, 1);
            Calendar thisWeekEnd = Calendar.getInstance();
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisWeek.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisWeekEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_WEEK Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last Week":
            // Last N weeks: the start goes back N weeks and then to Sunday; the end goes back one
            // week and to day 7, Calendar.SATURDAY, so each of these presets ends with the
            // previous week.
            Calendar lastWeekStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastWeekStart.add(Calendar.WEEK_OF_YEAR, -1);
            lastWeekStart.set(Calendar.DAY_OF_WEEK, 1);
            Calendar lastWeekEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastWeekEnd.set(Calendar.WEEK_OF_YEAR, lastWeekEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            lastWeekEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastWeekStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastWeekEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_WEEK Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 2 Weeks":
            Calendar twoWeeksAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            twoWeeksAgo.add(Calendar.WEEK_OF_YEAR, -2);
            twoWeeksAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar twoWeeksEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            twoWeeksEnd.set(Calendar.WEEK_OF_YEAR, twoWeeksEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            twoWeeksEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoWeeksAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoWeeksEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_2_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 3 Weeks":
            Calendar threeWeeksAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            threeWeeksAgo.add(Calendar.WEEK_OF_YEAR, -3);
            threeWeeksAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar threeWeeksEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            threeWeeksEnd.set(Calendar.WEEK_OF_YEAR, threeWeeksEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            threeWeeksEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeWeeksAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeWeeksEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_3_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 4 Weeks":
            Calendar fourWeekAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            fourWeekAgo.add(Calendar.WEEK_OF_YEAR, -4);
            fourWeekAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar fourWeekAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            fourWeekAgoEnd.set(Calendar.WEEK_OF_YEAR, fourWeekAgoEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            fourWeekAgoEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(fourWeekAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(fourWeekAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_4_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "This Month":
            // This Month: day 1 to the last day given by getActualMaximum.
            Calendar thisMonthStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thisMonthStart.set(Calendar.DAY_OF_MONTH, 1);
            Calendar thisMonthEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            thisMonthEnd.set(Calendar.DAY_OF_MONTH, thisMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisMonthStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisMonthEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_MONTH Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last Month":
            // Last N months: the start is day 1 of the month N back; the end is the last day of
            // the previous month, so the current month is left out.
            Calendar lastMonthStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastMonthStart.add(Calendar.MONTH, -1);
            lastMonthStart.set(Calendar.DAY_OF_MONTH, 1);
            Calendar lastMonthEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastMonthEnd.add(Calendar.MONTH, -1);
            lastMonthEnd.set(Calendar.DAY_OF_MONTH, lastMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastMonthStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastMonthEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_MONTH Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last 2 Months":
            Calendar twoMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            twoMonthAgo.add(Calendar.MONTH, -2);
            twoMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar twoMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            twoMonthAgoEnd.add(Calendar.MONTH, -1);
            twoMonthAgoEnd.set(Calendar.DAY_OF_MONTH, twoMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_2_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last 3 Months":
            Calendar threeMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            threeMonthAgo.add(Calendar.MONTH, -3);
            threeMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar threeMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            threeMonthAgoEnd.add(Calendar.MONTH, -1);
            threeMonthAgoEnd.set(Calendar.DAY_OF_MONTH, threeMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_3_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            case "Last 6 Months":
            Calendar sixMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            sixMonthAgo.add(Calendar.MONTH, -6);
            sixMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar sixMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            sixMonthAgoEnd.add(Calendar.MONTH, -1);
            sixMonthAgoEnd.set(Calendar.DAY_OF_MONTH, sixMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sixMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sixMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_6_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "This Year":
            // This Year: day 1 of the year to the last day of December.
            Calendar thisYear = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thisYear.set(Calendar.DAY_OF_YEAR, 1);
            Calendar thisYearEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            thisYearEnd.set(Calendar.MONTH, Calendar.DECEMBER);
            thisYearEnd.set(Calendar.DAY_OF_MONTH, thisYearEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisYear.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisYearEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_YEAR Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last Year":
            // Last Year: January 1 to December 31, with the month set before the year moves back.
            Calendar lastYear = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastYear.add(Calendar.YEAR, -1);
            lastYear.set(Calendar.MONTH, Calendar.JANUARY);
            lastYear.set(Calendar.DAY_OF_MONTH, 1);
            Calendar lastYearEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastYearEnd.set(Calendar.MONTH, Calendar.DECEMBER);
            lastYearEnd.set(Calendar.DAY_OF_MONTH, 31);
            lastYearEnd.add(Calendar.YEAR, -1);

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastYear.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastYearEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_YEAR Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "Whole Scenario":
            CommonUtils objCommonUtls = new CommonUtils();
            // Whole Scenario: mode -1, from is the run's start string, and to is getTestEndTime
            // formatted with a two-digit year.
            objAlertHistoryDTO.setLastTimeStamp((byte)-1);
            objAlertHistoryDTO.setFromTimeStamp(objCommonUtls.getStartTimeForTestRun(Integer.parseInt(objAlertHistoryDTO.getTestRun()), null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(getTestEndTime(Integer.parseInt(objAlertHistoryDTO.getTestRun()), null), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : Whole Scenario Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "Elapsed":
            long elapsedStTm = 0;
            long udpateElapsedEndTime = 0;
            // Elapsed: from and to hold HH:MM:SS offsets. A later failing check overwrites an
            // earlier message, so only the last failure is reported.
            if (!AlertUtility.validateTimeFormat(objAlertHistoryDTO.getFromTimeStamp().trim()))
            {
              message = "The Format of Start Time is not correct. Start Time format should be HH:MM:SS";
            }
            if (!AlertUtility.validateTimeFormat(objAlertHistoryDTO.getToTimeStamp().trim()))
            {
              message = "The Format of End Time is not correct. End Time format should be HH:MM:SS";
            }
            
            // elapsed offsets are relative to the test start time
            long testStTime = ExecutionDateTime.convertFormattedDateToMilliscond(objAlertHistoryDTO.getFirstTimeStamp(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            // Example: first timestamp S with "00:10:00" to "00:20:00" gives S + 600000 to S +
            // 1200000.
            elapsedStTm = testStTime + ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getFromTimeStamp().trim(), ":");
            udpateElapsedEndTime = testStTime + ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getToTimeStamp().trim(), ":");
            int testNo = Integer.parseInt(objAlertHistoryDTO.getTestRun());
            CommonUtils objCommonUtls1 = new CommonUtils();
            // The end offset must not exceed the run duration, compared in milliseconds.
            if (elapsedStTm >= udpateElapsedEndTime)
            {
              message = "Start Time should be less than End Time ";
            }
            else if (objCommonUtls1.getTestRunDuration(testNo, objCommonUtls1.getTestRunPartitionType(testNo,null), null) < ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getToTimeStamp().trim(), ":"))
            {
              message = "applying end time should be less than test run duration ";
            }
            
            logger.error("message === {}", message);
            // break leaves the switch with the message set, so the history read below is skipped
            // and the response carries the message.
            if (!message.equals(""))
            {
              response.setErrorMsg(message);
              break;
            }
            
            // On success the absolute times replace the offsets, formatted in the default time
            // zone, and mode 2 marks them as explicit.
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(elapsedStTm, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(udpateElapsedEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            break;
        }
      }

      if (message.equals(""))
      {
        // The local DTO passed last collects errors from the history object.
        setAlertHistoryData(objAlertHistoryDTO, response, alertHistoryDTO);
      }
    }
    catch (Exception e)
    {
      logger.error("Exception: ", e);
    }
    return response;
  }

  /**
   * Runs the request's query against the engine's history store and turns each row into an
   * ActiveAlertsDTO with serial numbers from 1, while counting rows per status type and per alert
   * type. Row timestamps are stored relative to the run's epoch, which is set on the request first
   * and added back for display. An error message from the history object ends the call with that
   * message, and DB resources are closed in every case.
   */
  public void setAlertHistoryData(AlertHistoryDTO alertHistoryObject, AlertHistoryDataDTO historyData, AlertHistoryDTO alertHistory)
  {
    try
    {
      String currRow = null;
      ActiveAlertsDTO activeAlerts = null;
      alertHistoryObject.setEpochTimeStamp(AlertUtility.getEpocTime(null, alertHistoryObject.getTestRun()));
      // get alert history result set
      ResultSet resultSet = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(alertHistoryObject.getQuery(), alertHistory);

      // Collected in result-set order and set on the response only after every row was read.
      ArrayList<ActiveAlertsDTO> dtoObjectList = new ArrayList<>();

      int counter = 0;
      int newNorCtr = 0;
      int newMinCtr = 0;
      int newMajCtr = 0;
      int newCriCtr = 0;
      int contiMinorCtr = 0;
      int contiMajorCtr = 0;
      int contiCriCtr = 0;
      int endMinCtr = 0;
      int endMajCtr = 0;
      int endCriCtr = 0;
      int upMinMajCtr = 0;
      int upMinCriCtr = 0;
      int upMajCriCtr = 0;
      int downCriMajCtr = 0;
      int downCriMinCtr = 0;
      int downMajMinCtr = 0;
      int forceClearCtr = 0;
      int clearRuleChCtr = 0;
      int baseLineChCtr = 0;
      int capacityCtr = 0;
      int behaviorCtr = 0;
      int allOtherCtr = 0;
      int ruleChCtr = 0;
      int baselineChCtr = 0;
      int settingChCtr = 0;
      int maintenanceChCtr = 0;
      int policyChCtr = 0;
      int actionChCtr = 0;
      int infoChCtr = 0;
      int tomcatChCtr = 0;

      // Checked after the query call, so a failed query returns without reading rows.
      if (alertHistory.getErrorMessage() != null)
      {
        historyData.setErrorMsg(alertHistory.getErrorMessage());
        logger.error("Error: {}", alertHistory.getErrorMessage());
        return;
      }

      while (resultSet.next())
      {
        activeAlerts = new ActiveAlertsDTO();
        counter++;

        byte status = resultSet.getByte("status");
        byte prevSeverity = resultSet.getByte("prevseverity");
        byte severity = resultSet.getByte("severity");
        byte alertType = resultSet.getByte("alerttype");

        activeAlerts.setSerialNum(counter);
        activeAlerts.setPrimarykey(resultSet.getString("key"));

        // Numeric columns are read by name; the column names must match the history table.
        activeAlerts.setAlertID(resultSet.getInt("alertid"));
        activeAlerts.setTimeWindow(resultSet.getInt("timewindow"));
        activeAlerts.setAlertValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("alertvalue"), false));
        activeAlerts.setRuleId(resultSet.getString("ruleid"));
        // Rule name, message and instance go through AlertUtility.getReplacesASCIIByChars before
        // display.
        activeAlerts.setRuleName(AlertUtility.getReplacesASCIIByChars(resultSet.getString("rulename")));
        activeAlerts.setAlertType(AlertUtility.getAlertTypeNew(alertType));
        activeAlerts.setSeverity(AlertUtility.getAlertSeverity(severity));
        // Example: stored timestamp 5000 with epoch E displays E + 5000 ms in the default time
        // zone as MM/dd/yyyy HH:mm:ss.
        currRow = ExecutionDateTime.convertDateTimeStampToFormattedString(resultSet.getLong("timestamp") + alertHistoryObject.getEpochTimeStamp(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        activeAlerts.setAlertTime(currRow);

        currRow = AlertUtility.getReplacesASCIIByChars(resultSet.getString("alertmessage"));
        // Text before "$@@" is the message; the rest, marker included, is the display part.
        // Without the marker the display part is "-".
        int index = currRow.indexOf("$@@");
        if (index >= 0)
        {
          activeAlerts.setAlertMsg(currRow.substring(0, index).trim());
          activeAlerts.setAlertMsgDsp(currRow.substring(index).trim());
        }
        else
        {
          activeAlerts.setAlertMsg(currRow);
          activeAlerts.setAlertMsgDsp("-");
        }
        activeAlerts.setGroupId(resultSet.getInt("groupid"));
        activeAlerts.setGraphId(resultSet.getInt("graphid"));
        activeAlerts.setMetaData(resultSet.getString("metadata"));
        // The instance is stored only when set, but the raw value, "NA" included, is still used
        // for the vector name.
        currRow = AlertUtility.getReplacesASCIIByChars(resultSet.getString("instance"));
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setInstance(currRow);
        // Built from tier, server and instance joined by '>'; the multi-condition indices column
        // can replace it further down.
        activeAlerts.setVectorName(getVectorName(resultSet.getString("tier"), resultSet.getString("server"), currRow));
        activeAlerts.setTier(resultSet.getString("tier"));
        activeAlerts.setServer(resultSet.getString("server"));
        activeAlerts.setBaselineName(resultSet.getString("baseline"));
        activeAlerts.setLoadAvgValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("loadavgvalue"), false));
        activeAlerts.setLoadTierName(resultSet.getString("loadtier"));
        activeAlerts.setLoadGroupId(resultSet.getInt("loadgroupid"));
        activeAlerts.setLoadGraphId(resultSet.getInt("loadgraphid"));
        activeAlerts.setThresholdValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("thresholdvalue"), false));

        // Status text needs both the type and the status columns.
        currRow = AlertUtility.getAlertStatus(resultSet.getByte("type"), status);
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setStatus(currRow);

        currRow = AlertUtility.getEventState(resultSet.getByte("state"));
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setState(currRow);

        activeAlerts.setPreviousSeverity(AlertUtility.getAlertSeverity(prevSeverity));
        byte currentType = resultSet.getByte("type");
        activeAlerts.setEventType(AlertUtility.getEventType(currentType));
        // Graph type is stored as read, without conversion.
        activeAlerts.setGraphType(resultSet.getByte("graphType"));
        
        currRow = resultSet.getString("drivedVectors");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setDerivedVectors(currRow);
        
        currRow = resultSet.getString("sourceprotocol");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourceProtocol(currRow);
        
        currRow = resultSet.getString("sourceip");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourceIP(currRow);
        
        currRow = resultSet.getString("sourceport");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourcePort(currRow);
        
        //Multi-condition fields: special case, rule level, indices and condition details
        activeAlerts.setMcSpecialCase(resultSet.getByte("mcSpecialCase"));
        activeAlerts.setRuleLevel(resultSet.getByte("mcRuleLevel"));
        // Multi-condition columns, when present, replace the vector name and the alert value built
        // above; "%2C" is turned back into ',' and, in value and condition info, "%09" into a
        // newline.
        currRow = resultSet.getString("mcIndices");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setVectorName(currRow.replaceAll("%2C", ","));
        
        currRow = resultSet.getString("mcAlertValue");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setAlertValue(currRow.replaceAll("%2C", ",").replaceAll("%09", "\n"));
        
        currRow = resultSet.getString("mcBaselineValue");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setMcBaselineVale(currRow.replaceAll("%2C", ","));
        
        currRow = resultSet.getString("mcConditionExp");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setConditionExpression(currRow.replaceAll("%2C", ","));
        
        currRow = resultSet.getString("mcConditionInfo");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setConditionInformation(currRow.replaceAll("%2C", ",").replaceAll("%09", "\n"));
        
        currRow = resultSet.getString("mcSatisfiedGGV");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setMcSatisfiedGGV(currRow.replaceAll("%2C", ","));
        
        activeAlerts.setSeverityLevel(resultSet.getByte("mcSeverityLevel"));

        // Each status-type code listed below increments one counter; codes outside the list count
        // nowhere, and alert types 0 and 1 are counted separately from the status.
        byte statusType = AlertUtility.getStatusWithSeverity(currentType, status, prevSeverity, severity);

        if (statusType == 50)
          newMinCtr++;
        else if (statusType == 49)
          newNorCtr++;
        else if (statusType == 51)
          newMajCtr++;
        else if (statusType == 52)
          newCriCtr++;
        else if (statusType == 53)
          contiMinorCtr++;
        else if (statusType == 54)
          contiMajorCtr++;
        else if (statusType == 55)
          contiCriCtr++;
        else if (statusType == 56)
          endMinCtr++;
        else if (statusType == 57)
          endMajCtr++;
        else if (statusType == 58)
          endCriCtr++;
        else if (statusType == 59)
          upMinMajCtr++;
        else if (statusType == 60)
          upMinCriCtr++;
        else if (statusType == 61)
          upMajCriCtr++;
        else if (statusType == 64)
          downMajMinCtr++;
        else if (statusType == 63)
          downCriMinCtr++;
        else if (statusType == 62)
          downCriMajCtr++;
        else if (statusType == 80)
          forceClearCtr++;
        else if (statusType == 81)
          clearRuleChCtr++;
        else if (statusType == 82)
          ruleChCtr++;
        else if (statusType == 83)
          baselineChCtr++;
        else if (statusType == 84)
          settingChCtr++;
        else if (statusType == 86)
          maintenanceChCtr++;
        else if (statusType == 87)
          policyChCtr++;
        else if (statusType == 88)
          actionChCtr++;
        else if (statusType == 85)
          tomcatChCtr++;
        else if (statusType == 89)
          infoChCtr++;

        // Rows of other alert types add only to the status counters.
        if (alertType == 0)
          capacityCtr++;
        if (alertType == 1)
          behaviorCtr++;

        dtoObjectList.add(activeAlerts);
      }
      historyData.setAlertData(dtoObjectList);
      historyData.setNewNorCtr(newNorCtr);
      historyData.setNewMinCtr(newMinCtr);
      historyData.setNewMajCtr(newMajCtr);
      historyData.setNewCriCtr(newCriCtr);
      historyData.setContiMinorCtr(contiMinorCtr);
      historyData.setContiMajorCtr(contiMajorCtr);
      historyData.setContiCriCtr(contiCriCtr);
      historyData.setEndCriCtr(endCriCtr);
      historyData.setEndMajCtr(endMajCtr);
      historyData.setEndMinCtr(endMinCtr);
      historyData.setUpMinMajCtr(upMinMajCtr);
      historyData.setUpMinCriCtr(upMinCriCtr);
      historyData.setUpMajCriCtr(upMajCriCtr);
      historyData.setDownMajMinCtr(downMajMinCtr);
      historyData.setDownCriMinCtr(downCriMinCtr);
      historyData.setDownCriMajCtr(downCriMajCtr);
      historyData.setForceClearCtr(forceClearCtr);
      historyData.setClearRuleChCtr(clearRuleChCtr);
      historyData.setCapacityCtr(capacityCtr);
      historyData.setBehaviorCtr(behaviorCtr);

      // allOtherCtr sums the change counters, and allAlertCtr adds capacity and behavioral rows: 4
      // capacity, 2 behavioral, 1 rule change and 1 setting change give 2 and 8. Force clear,
      // clear-rule and the severity counters are part of neither sum.
      allOtherCtr = ruleChCtr + baselineChCtr + settingChCtr + maintenanceChCtr + tomcatChCtr + policyChCtr + actionChCtr + infoChCtr;
      historyData.setAllOtherCtr(allOtherCtr);
      historyData.setAllAlertCtr(capacityCtr + behaviorCtr + allOtherCtr);
      historyData.setRuleChCtr(ruleChCtr);
      historyData.setBaselineChCtr(baselineChCtr);
      historyData.setSettingChCtr(settingChCtr);
      historyData.setMaintenanceChCtr(maintenanceChCtr);
      historyData.setPolicyChCtr(policyChCtr);
      historyData.setActionChCtr(actionChCtr);
      historyData.setTomcatChCtr(tomcatChCtr);
      historyData.setInfoChCtr(infoChCtr);
      
    }
    catch (Exception ex)
    {
      logger.error("Error in getting alert in history file", ex);
    }
    finally
    {
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
    }
  }

  /**
   * Joins tier, server and instance with '>' but stops at a part equal to "-": ("T", "S", "I")
   * gives "T>S>I", ("T", "S", "-") gives "T>S", and a tier of "-" gives "-".
   */
  private String getVectorName(String tier, String server, String instance)
  {
    StringBuilder vector = new StringBuilder();
    vector.append(tier);
    if (!tier.equals("-") && !server.equals("-"))
    {
      vector.append(">").append(server);
      if (!instance.equals("-"))
      {
        vector.append(">").append(instance);
      }
    }
    return vector.toString();
  }

  /**
   * Adds a maintenance window for the running test run from URL-style parameters and returns a
   * message. The run number, tier names, maintenance type, dates and a one-digit pattern type are
   * checked in that order, each failure returning its message. The window is handed to the engine,
   * and only when the engine accepts it are the engine's windows written to
   * maintenanceSetting.json under the alert work path and the alert settings saved. An exception
   * returns the empty buffer after logging.
   */
  public StringBuffer applyMaintenancePeriod(String testRunName, String tierName, String startTime, String endTime, String maintenanceType, String patternType, String user)
  {
    String maintenancePath =  AlertConstants.ALERT_WORK_PATH +"maintenanceSetting.json";
    StringBuffer strBuff = new StringBuffer();
    int errorCounter = -1;
    int codeCounter = 0;
    try {
      logger.info("trNum : {}, tierNames : {}, startTime : {}, endTime : {}, maintenanceType : {}, patternType : {}, userName : {}", testRunName, tierName, startTime, endTime, maintenanceType, patternType, user);

      // A non-numeric run number throws and the empty buffer is returned.
      int verifyTR = Integer.parseInt(testRunName);
      if (DashboardServerStartup.nsListener.getPrimaryRunningTR() != verifyTR) {
        return strBuff.append("Test run number is not matched with server testrun number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
      }

      if (tierName == null || tierName.length() == 0) {
          return strBuff.append("Please enter Tier Name");
      }

      if (maintenanceType == null || maintenanceType.length() == 0) {
          return strBuff.append("Please enter the Maintenance Type.");
      }

      // maintenanceType must be a byte-sized integer string; otherwise parseByte throws and the
      // empty buffer is returned.
      byte actionFlag = Byte.parseByte(maintenanceType);
      long maintenanceStartTime = -1;
      long maintenanceEndTime = -1;

        if (actionFlag == 1)
        { //selected menu start
          if(AlertUtility.isValidDate(startTime, false) == false) {// check valid startTime
              return strBuff.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

          endTime = "NA";

            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time" );
        }
        else if (actionFlag == 2)
        { //selected menu end
          if(AlertUtility.isValidDate(endTime, false) == false) {// check valid endTime
              return strBuff.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time" );
        }
        else if (actionFlag == 0)
        { //selected menu start and end 

          // Type 0 needs both dates valid in MM/dd/yyyy HH:mm:ss and the start not after the end.
          if(AlertUtility.isValidDate(startTime, false) == false) {// check valid startTime
              return strBuff.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }
          if(AlertUtility.isValidDate(endTime, false) == false) {// check valid endTime
              return strBuff.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

          long startDate = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
          long endDate = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);

          if (startDate > endDate) {
              return strBuff.append("End Time should be greater than Start Time.");
          }
          
          // The stored end is one second before the given end, so an end at 10:00:00 is kept as
          // 09:59:59.
          endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate - 1000, "MM/dd/yyyy HH:mm:ss", null);
          
        }else {
            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time");
        }

      ArrayList<Byte> ruleTypeList = new ArrayList<Byte>();
      // Pattern type must be a single digit character; it is repeated once per '>'-separated tier,
      // so "T1>T2" with "3" gives [3, 3].
      if (patternType != null && patternType.length() != 0 && patternType.length() == 1) {

        if (patternType.charAt(0) >= '0' && patternType.charAt(0) <= '9') {
          byte patternNum = Byte.parseByte(patternType);
          int tierCnt = 0;
          String[] tierAr = tierName.split(">");

          tierCnt = tierAr.length;
          for (int i = 0; i < tierCnt; i++) {
            ruleTypeList.add(patternNum);
          }
        } else {
            return strBuff.append("Entered pattern type is not number. Please provide correct pattern type in number.");
        }
      } else {
          return strBuff.append("Pattern type is empty or wrong. Please provide correct pattern type.");
      }

      MaintenanceSetting maintenanceObj = new MaintenanceSetting();
      //check data and set
        maintenanceObj.setStartTime(startTime);
        maintenanceObj.setEndTime(endTime);
      maintenanceObj.setTierName(tierName);
      // New windows start with delete status 0.
      maintenanceObj.setDeleteStatus((byte) 0);

      //set long value of above time
      maintenanceObj.setStartTimeLong(AlertUtility.convertToMili(maintenanceObj.getStartTime()));
      // Long times come from AlertUtility.convertToMili on the stored strings, so the shifted end
      // is the one converted.
      maintenanceObj.setEndTimeLong(AlertUtility.convertToMili(maintenanceObj.getEndTime()));
      maintenanceObj.setScheduleType((byte) 6);
      maintenanceObj.setPatternType(Byte.parseByte(patternType));
      maintenanceObj.setArrPatternType(ruleTypeList);
      
      // An empty user is replaced by a fixed default name before the engine call.
      if (user == null || user.length() == 0) {
        user = "netstorm";
      }

        AlertSetting alertSetting = new AlertSetting();
        ArrayList<MaintenanceSetting> arrMtSetObj = new ArrayList<MaintenanceSetting>();
        arrMtSetObj.add(maintenanceObj);

        alertSetting.setBadTimeData(arrMtSetObj);
        
        // The engine both adds the window and updates its settings; false is answered with the
        // no-indices message and nothing is written to disk.
        if(DashboardServerStartup.mcAlertEngine.addMaintenanceWindowAndUpdateSetting(alertSetting.getBadTimeData(), user) == false)
        {
          return strBuff.append("No Indices available for applied Pattern/Indices.");
        }
        
        //write array of maintenance to json
        AlertMaintenanceDTO maitenanceObject = new AlertMaintenanceDTO();
        // The file is written from the engine's current window list, not only from the new entry.
        maitenanceObject.setArrMSetting(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData());

        AlertUtility.writeObjectToJsonFile(maitenanceObject, maintenancePath);
        
        //write alert setting to file
        AlertSetting.writeAlertSettingToFile(DashboardServerStartup.mcAlertEngine.alertSettingObj);
        return strBuff.append("Maintenance added successfully. Check maintenance window for further detail.");
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return strBuff;
  }

    /**
   * It handles the request which are coming for EXPORT-IMPORT functionality for 
   * Multi Condition Based Alert Module
   * @param importExportObj : export/import request
   * @param loginName : name used for the audit log
   * @return
   */
  public AlertImportExportRequestDTO exportImportAlert(AlertImportExportRequestDTO importExportObj,String loginName)
  {
    // Dispatches by operation type and request type: 1 to rule handling, 3 to alert settings, 6 to
    // maintenance, 9 to policies and 10 to actions; type 2 and any unlisted type return the
    // request unchanged. Successful operations write an audit line naming the elements, in the
    // plural when the name list contains a comma. An unknown operation type or any exception marks
    // the request as an error with a message.
    try {
      if (importExportObj.getOperationType() == AlertConstants.ALERT_EXPORT) {
        if (importExportObj.getAlertReqType() == 1) {
          AlertImportExportRequestDTO exportObj = new AlertRuleRequestHandler().exportRule(importExportObj);
          if (!exportObj.isError()) {
            // Example: "a,b" gives Rule "a,b" are exported; "a" gives Rule "a" is exported.
            String message = "Rule \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Rule" ), ActivityName.ALERT_RULE_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        } else if (importExportObj.getAlertReqType() == 3) {
          // Settings export and import audit a fixed text instead of element names.
          AlertImportExportRequestDTO exportObj = new AlertConfigMapping().exportAlertSettingObject(importExportObj);
          if (!exportObj.isError())
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Settings" ), ActivityName.ALERT_SETTING_EXPORTED.getActivityName(),"Alert setting exported" );
          return exportObj;
        } else if (importExportObj.getAlertReqType() == 2) {
          return importExportObj;
        }
        else if (importExportObj.getAlertReqType() == 6) {
            AlertImportExportRequestDTO exportObj = new AlertMaintenanceHandler().exportMaintenanceSetting(importExportObj);
            
          if (!exportObj.isError()) {
            String message = "Maintenance \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Maintenance" ), ActivityName.ALERT_MAINTENANCE_EXPORTED.getActivityName(),message);
          }
          return exportObj;
        }
        else if(importExportObj.getAlertReqType() == 9){
          AlertImportExportRequestDTO exportObj = new AlertPolicyActionReqHandler().exportPolicyData(importExportObj,loginName);
          if(!exportObj.isError()) {
            String message = "Policy \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Policy" ), ActivityName.ALERT_POLICY_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        }
        else if(importExportObj.getAlertReqType() == 10){
          AlertImportExportRequestDTO exportObj = new AlertPolicyActionReqHandler().exportActionData(importExportObj,loginName);

          if(!exportObj.isError()) {
            String message = "Action \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        }
      } else if (importExportObj.getOperationType() == AlertConstants.ALERT_IMPORT) {
        if (importExportObj.getAlertReqType() == 1) {
          AlertImportExportRequestDTO importObj = new AlertRuleRequestHandler().importRule(importExportObj);
          // Rule imports are audited only when not an error, not a copy, and when some names were
          // recorded.
          if (!importObj.isError() && !importObj.isCopy() && importExportObj.getElementImExported().length() > 0) {
            String message = "Rule \"" + importExportObj.getElementImExported();
            //Todo: elementImExported should be an ArrayList to easily get number of attachment.
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Rule" ), ActivityName.ALERT_RULE_IMPORTED.getActivityName(),message );
          }

          return importObj;
        }
        else if (importExportObj.getAlertReqType() == 3) {
          AlertImportExportRequestDTO exportObj = new AlertConfigMapping().importAlertSettingObject(importExportObj, loginName);
          if (!exportObj.isError())
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Settings" ), ActivityName.ALERT_SETTING_IMPORTED.getActivityName(),"Alert setting imported" );
          return exportObj;
        }
        else if (importExportObj.getAlertReqType() == 2) {
          return importExportObj;
        }else if (importExportObj.getAlertReqType() == 6) {
          AlertImportExportRequestDTO exportObj = new AlertMaintenanceHandler().importMaintenanceSetting(importExportObj, loginName);

          // Maintenance imports are audited only when element names were recorded.
          if (!exportObj.isError() && importExportObj.getElementImExported().length() >0){
            String message = "Maintenance \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Maintenance" ), ActivityName.ALERT_MAINTENANCE_IMPORTED.getActivityName(),message);
          }
          return exportObj;
        }else if(importExportObj.getAlertReqType() == 9) {
          AlertImportExportRequestDTO importObj = new AlertPolicyActionReqHandler().importPolicyData(importExportObj,loginName);

          if (!importObj.isError() && importExportObj.getElementImExported().length() > 0) {
            // Policy import names hold action names and policy names separated by "@!@"; each part
            // is audited with its own activity and its own singular or plural form.
            String message[] = importExportObj.getElementImExported().split("@!@");
            if(message.length == 0)
              return importObj;
            String actionMessage = "Action \"" + message[0];
            String policyMessage = "Policy \"" + message[1];

            if (message[0].split(",").length > 1)
              actionMessage += "\" are imported";
            else
              actionMessage += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), actionMessage);

            if (message[1].split(",").length > 1)
              policyMessage += "\" are imported";
            else
              policyMessage += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Policy" ), ActivityName.ALERT_POLICY_IMPORTED.getActivityName(),policyMessage );
          }
          return importObj;
        }
        else if(importExportObj.getAlertReqType() == 10){
          AlertImportExportRequestDTO importObj = new AlertPolicyActionReqHandler().importActionData(importExportObj,loginName);

          if (!importObj.isError() && importExportObj.getElementImExported().length() > 0) {
            String message = "Action \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), message);
          }
          return importObj;
        }
      } else {
        importExportObj.setMsg("Invalid Request !! Please check request.");
        importExportObj.setError(true);
        return importExportObj;
      }
    } catch (Exception ex) {
      logger.error("Exception in ExportImport: ", ex);
      // The request object itself is returned with the error flag and message set.
      importExportObj.setMsg("Exception : Invalid Request !! Please check request.");
      importExportObj.setError(true);
    }
    return importExportObj;
  }

  // This method appended filter string message.
  private void uppendFilteredString(StringBuffer filterString, String prefix, String subStr, int countPerStr) {
    if (filterString.length() == 0 && prefix.length() != 0){
      filterString.append(prefix+": " + subStr+" (" + countPerStr + ")");
    } else{
      filterString.append(", "+subStr + " (" + countPerStr + ")");
    }
  }

  /**
   * Method retrieve alert between given time time duration 
   * @param startTime
   * @param endTime
   * @return
   */
  public ArrayList<ActiveAlertsDTO> getActiveAlertsInDuration(String startTime, String endTime){
    if(logger.isDebugEnabled())
      logger.debug("Method called. fromDate : {}, toDate : {}", startTime,endTime);
    ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<>();
    ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<>();
    // Both bounds are parsed as MM/dd/yyyy HH:mm and compared inclusively with each alert's time;
    // capacity alerts come before behavioral ones and are not sorted.
    long startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yyyy HH:mm", null);
    long endTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yyyy HH:mm", null);
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
    for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts()){
      if(activeAlerts.getAlertTimeLong() >= startTimeLong && activeAlerts.getAlertTimeLong() <= endTimeLong)
        arrActiveAlerts.add(activeAlerts);
    }
    for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts()){
      if(activeAlerts.getAlertTimeLong() >= startTimeLong && activeAlerts.getAlertTimeLong() <= endTimeLong)
        arrActiveAlerts.add(activeAlerts);
    }

    // Severity 4 keeps every alert in range.
    setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO,arrActiveAlerts,(byte)4);
    return arrActiveAlertsDTO;
  }
  
  /**
   * Return alert active for particular duration,tier and severity
   * @param activeAlertEDObj
   * @return
   */
  public AlertDataDTO getActiveAlertsForED(ActiveAlertEDDTO activeAlertEDObj){
    if(logger.isDebugEnabled())
      logger.debug("Method called. trNumber : {}, activeAlertEDObj : {}",activeAlertEDObj.getTestRun(), activeAlertEDObj);

    AlertDataDTO alertDataDTO = new AlertDataDTO();
    int criticalCount = 0;
    int majorCount    = 0;
    int minorCount    = 0;
    
    // Only the primary running run is served; otherwise the DTO comes back without run, counts or
    // alerts.
    if(activeAlertEDObj.getTestRun() == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != activeAlertEDObj.getTestRun()) // Case when test run is not active
      return alertDataDTO;

    alertDataDTO.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());
    alertDataDTO.setAlertType(activeAlertEDObj.getAlertType());
    ArrayList<ActiveAlertsDTO> arrayListActiveAlertsDTO = new ArrayList<>();
    ArrayList<ActiveAlerts> alertFilteredData= new ArrayList<>();
    ArrayList<ActiveAlerts> severityFilteredData = new ArrayList<>();
    
    // Reads from getAlertInfoClone, while most methods of this class use copyAlertExInfo.
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertInfoClone();

    // Tier filter: an alert is added once for each store name equal to its tier.
    for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
    {
      for(String store : activeAlertEDObj.getStoreName())
      {
        if(store.equals(activeAlerts.getTier()))
          alertFilteredData.add(activeAlerts);
      }
    }

    for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
    {
      for(String store : activeAlertEDObj.getStoreName())
      {
        if(store.equals(activeAlerts.getTier()))
          alertFilteredData.add(activeAlerts);
      }
    }

    // Only the first severity of the list is used; 4 keeps every tier-filtered alert.
    byte severityByte = activeAlertEDObj.getSeverityList().get(0);
    
    // Critical, major and minor counts cover every tier-filtered alert, independent of the
    // severity filter applied to the list.
    for(ActiveAlerts activeDto : alertFilteredData)
    {
      if(severityByte == 4)
        severityFilteredData.add(activeDto);
      else if(severityByte == activeDto.getSeverity())
        severityFilteredData.add(activeDto);
         
      //for critical,major,minor
      if(activeDto.getSeverity() == 1) minorCount++;
      else if(activeDto.getSeverity() == 2)  majorCount++;
      else if(activeDto.getSeverity() == 3)  criticalCount++;
    }

    setActiveAlertIntoArrActiveAlertsDTO(arrayListActiveAlertsDTO,severityFilteredData,(byte)4);
    alertDataDTO.setCritical(criticalCount);
    alertDataDTO.setMajor(majorCount);
    alertDataDTO.setMinor(minorCount);
    alertDataDTO.setAlertData(arrayListActiveAlertsDTO);

    return alertDataDTO;
  }

  /**
   * Updated new alert counts and returned : 
   * @param alertCountPerIndicesDTO
   * @return
   */
  public Map<String, Object> getNewAlertCountPerVector(AlertCountPerIndicesDTO alertCountPerIndicesDTO){
    Map<String, Object> data = new HashMap<>();

    try {
      // Only the primary running run is served; otherwise only a message is returned.
      if(alertCountPerIndicesDTO.getTrNumber() == -1 || (alertCountPerIndicesDTO.getTrNumber() != DashboardServerStartup.nsListener.getPrimaryRunningTR())){ // Case when test run is not active
        data.put("message", "ERROR: Test Run "+alertCountPerIndicesDTO.getTrNumber()+" is not available on server.");
        return data;
      }

      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
      Map<String, Object> categoryMap = null;

      // Categories 1 and 2 fill one branch; 3 fills both by setting the request's category to 1
      // and then 2, leaving it at 2; any other value puts the counter map's "data" entry at the
      // top level.
      if(alertCountPerIndicesDTO.getCategory() == 1){
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter( alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Infra", categoryMap);
      } else  if(alertCountPerIndicesDTO.getCategory() == 2){
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter( alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Business", categoryMap);
      } else if(alertCountPerIndicesDTO.getCategory() == 3){
        // Preparing for Infra
        categoryMap = new HashMap<>();
        alertCountPerIndicesDTO.setCategory((byte) 1);
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Infra", categoryMap);

        // Preparing for business case.
        categoryMap = new HashMap<>();
        alertCountPerIndicesDTO.setCategory((byte) 2);
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Business", categoryMap);
      }else {
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.putAll(categoryMap);
      }
      data.put("message", "SUCCESS: Alert counter is successfully calculated.");
    }catch(Exception ex){
      logger.error("Exception in Update Counter:",ex);
      data.put("message", "ERROR: unable to process alert data.");
    }
    return data;
  }

  // This methods compute condition wise counter  and prepared DTO Object for UI
  private void updateCategoryNewAlertCounter( AlertCountPerIndicesDTO alertCountPerIndicesDTO, Map<String, Object> categoryMap, AlertExInfo alertExInfo){
    // Only one of the two lists is created, chosen by onRule, and the other stays null for the
    // helpers.
    ArrayList<AlertPerVectorSeverityCounter> data = null;
    ArrayList<AlertOnRuleSeverityCounter> dataOnRule = null;
    if(alertCountPerIndicesDTO.getOnRule() == 1)
      dataOnRule = new ArrayList<>();
    else
      data = new ArrayList<>();

    // Capacity then behavioral alerts feed the same list, stored under "data".
    updateNewAlertCounter(alertCountPerIndicesDTO,dataOnRule, data, alertExInfo.getActiveCapacityAlerts());
    updateNewAlertCounter(alertCountPerIndicesDTO,dataOnRule, data, alertExInfo.getActiveBehaviouralAlerts());

    if(alertCountPerIndicesDTO.getOnRule() == 1)
      categoryMap.put("data", dataOnRule);
    else
      categoryMap.put("data",data);
  }

  // This method update counter at each level for ui.
  private void updateNewAlertCounter(AlertCountPerIndicesDTO alertCountPerIndicesDTO,ArrayList<AlertOnRuleSeverityCounter> dataOnRule, ArrayList<AlertPerVectorSeverityCounter> data, ArrayList<ActiveAlerts> allAlert){
    // Counts the alerts that pass the filter in this list only; it starts again at 0 for the
    // behavioral list.
    int counterCnt = 0;
    AlertOnRuleSeverityCounter counterOnRule = null;
    ArrayList<AlertPerVectorSeverityCounter> childDataList = null;
    // Only new, event type 0 alerts of the requested time range and category are counted
    for(ActiveAlerts alert : allAlert){
      // Category 1 keeps alerts not flagged isBusinessHealthGeoMap, 2 keeps flagged ones, any
      // other value keeps all; the time bounds are inclusive.
      if(alert.getEventStatus() == 1 && alert.getEventType() == 0 && alert.getAlertTimeLong() >= alertCountPerIndicesDTO.getStartTimeLong() && alert.getAlertTimeLong() <= alertCountPerIndicesDTO.getEndTimeLong() &&
          ((alertCountPerIndicesDTO.getCategory() == 1)?!alert.isBusinessHealthGeoMap():((alertCountPerIndicesDTO.getCategory()==2)?alert.isBusinessHealthGeoMap():true))){
        // Alerts with a derived expression are not counted, but still advance counterCnt
        if(alert.getDerivedExpression() == null || alert.getDerivedExpression().length() <= 1){
          // For the first counted alert with onRule 1, a new rule entry gets a new child list that
          // is filled before getCurrentAndParentObjectRefOnRule adds the entry when no equal one
          // exists; later alerts look up the entry for their rule name and add to its list.
          if(counterCnt == 0 && alertCountPerIndicesDTO.getOnRule() == 1){
            childDataList = new ArrayList<>();
            getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO, childDataList, alert);
            counterOnRule = new AlertOnRuleSeverityCounter();
            counterOnRule.setRuleName(alert.getRuleName());
            counterOnRule.setData(childDataList);
            getCurrentAndParentObjectRefOnRule(dataOnRule, counterOnRule);
          }else{
            if(alertCountPerIndicesDTO.getOnRule() == 1){
              counterOnRule = new AlertOnRuleSeverityCounter();
              counterOnRule.setRuleName(alert.getRuleName());
              counterOnRule = getCurrentAndParentObjectRefOnRule(dataOnRule, counterOnRule);
              if(counterOnRule.getData() == null)
                counterOnRule.setData(new ArrayList<>());
              getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO,counterOnRule.getData(), alert);
            }else
              getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO, data, alert);
          }
        }
        // Advanced for every alert passing the filter, including those skipped for a derived
        // expression.
        counterCnt++;
      }
    }
  }

  // This method builds the per-level severity counters of the alert's vector, alongside an "Overall" branch
  private void getAlertPerVectorSeverityCounterList(AlertCountPerIndicesDTO alertCountPerIndicesDTO, ArrayList<AlertPerVectorSeverityCounter> data, ActiveAlerts activeAlert){
    String[] splitNames = activeAlert.getVectorName().split(RuleUtility.vectorSeperator);
    // Vectors with fewer parts than the requested level count are skipped entirely.
    if(alertCountPerIndicesDTO.getIndicesLevel() > splitNames.length)
      return;
    AlertPerVectorSeverityCounter counterPerVector = null;
    AlertPerVectorSeverityCounter counterPerVector1 = null;
    // Example with level 2 and vector parts A and B: the list gets A and Overall, A's children get
    // B, and Overall's children get Overall; A, B and both Overall nodes each gain one count of
    // the alert's severity. Nodes are reused through indexOf, that is through
    // AlertPerVectorSeverityCounter.equals.
    for(int i = 0; i< alertCountPerIndicesDTO.getIndicesLevel() ; i++){
      AlertPerVectorSeverityCounter indexWiseData = new AlertPerVectorSeverityCounter();
      AlertPerVectorSeverityCounter indexWiseData1 = new AlertPerVectorSeverityCounter();
      if(i == 0){ // Case when First level counter and write data in structure
        indexWiseData.setName(splitNames[i]); // Set name
        indexWiseData = getCurrentAndParentObjectRef(data, indexWiseData); // extract object data
        incrementCounter(indexWiseData, activeAlert.getSeverity()); // update severity counter for respecitve level

        indexWiseData1.setName("Overall");
        indexWiseData1 = getCurrentAndParentObjectRef(data, indexWiseData1); // extract object data
        incrementCounter(indexWiseData1, activeAlert.getSeverity()); // update severity counter for respecitve level
        counterPerVector = indexWiseData; // update for future level
        counterPerVector1 = indexWiseData1; // update for future level

      }else{
        AlertPerVectorSeverityCounter indexWiseData2 = new AlertPerVectorSeverityCounter();
        AlertPerVectorSeverityCounter indexWiseData3 = new AlertPerVectorSeverityCounter();


        indexWiseData2.setName(splitNames[i]); // Keep name
        if(counterPerVector.getChild() == null)
          counterPerVector.setChield(new ArrayList<>()); // case when child is null.
        if(counterPerVector1.getChild() == null)
          counterPerVector1.setChield(new ArrayList<>()); // case when child is null.
        // Extract value from particular object
        counterPerVector = getCurrentAndParentObjectRef(counterPerVector.getChild(), indexWiseData2);
        incrementCounter(counterPerVector, activeAlert.getSeverity());

        indexWiseData3.setName("Overall"); // Keep name
        // Extract value from Overall object
        counterPerVector1 = getCurrentAndParentObjectRef(counterPerVector1.getChild(), indexWiseData3);
        incrementCounter(counterPerVector1, activeAlert.getSeverity());
      }
    }
  }

  // Returns the equal entry already in the list, otherwise adds and returns the given one
  private AlertOnRuleSeverityCounter getCurrentAndParentObjectRefOnRule(ArrayList<AlertOnRuleSeverityCounter> arrayList, AlertOnRuleSeverityCounter object){
    int index = arrayList.indexOf(object);
    if(index < 0){
      arrayList.add(object);
    }else
      object = arrayList.get(index);
    return object;
  }
  
  /*
   * This function is used for to get current and parent object reference
  */
  private AlertPerVectorSeverityCounter getCurrentAndParentObjectRef(ArrayList<AlertPerVectorSeverityCounter> listData, AlertPerVectorSeverityCounter newObj) {
    
    // Returns the list's equal entry when present, so counts accumulate on it; otherwise the new
    // object is added and returned, and later increments land in the list.
    int index = listData.indexOf(newObj);
    if(index < 0){
      listData.add(newObj);
    }else{
      newObj = listData.get(index);
    }
    return newObj;
  }

  /*
   * This function is used for increment the counter (3 = critical, 2 = major, 1 = minor)
   */
  private void incrementCounter(AlertPerVectorSeverityCounter perVectorObj, byte severity) {

    // Severities other than 3, 2 and 1 change no counter.
    if(severity == 3) 
      perVectorObj.incCritical();        
    else if (severity == 2) 
      perVectorObj.incMajor();         
    else if (severity == 1)
      perVectorObj.incMinor();     
  }

  /**
   * This method used for calculate active alert count on basis of unique component
   * @param obj
   * @return
   */
  public Map<String, Object> getNewAlertCountAtLeafNode(AlertCountPerIndicesDTO obj){
    
    Map<String, Object> returnObj = new HashMap<String, Object>();
    try {

      // Served only for the primary running run; the tree goes under "monData" with a message, and
      // the source's last posted time advances as a side effect.
      if (obj.getTrNumber() == -1 || obj.getTrNumber() != DashboardServerStartup.nsListener.getPrimaryRunningTR()) {
        returnObj.put("message", "ERROR: Test Run " + obj.getTrNumber() + " is not available on server.");
        return returnObj;
      }
      AlertExInfo exInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      AlertExInfo localexInfo = exInfo.copyAlertExInfo(false);
      this.updateNewAlertCountAtLeafNode(obj, returnObj, localexInfo);
      returnObj.put("message", "SUCCESS: Alert counter is successfully calculated.");
      return returnObj;
    } catch (Exception e) {
      logger.error("Exception in Update Counter:",e);
      returnObj.put("message", "ERROR: unable to process alert data.");
    } 
    return returnObj;
 }

  /**
   * This method is used for update count between given time interval
   * @param obj
   * @param returnObj
   * @param alertExInfo
   */
  private void updateNewAlertCountAtLeafNode(AlertCountPerIndicesDTO obj, Map<String, Object> returnObj, AlertExInfo alertExInfo) {
    
    ArrayList<AlertLastIndicesSeverityCouter> listData = new ArrayList<AlertLastIndicesSeverityCouter>();
    long currentTimeLong = 0; 
    // The window starts at the time last posted to this source, so each call returns only alerts
    // newer than the previous answer; a source seen for the first time starts 10 ms before the
    // requested start. The newest counted alert time is stored back for the source only when some
    // alert was counted.
    Map<String, Long> lastPostedTSofActiveAlert = DashboardServerStartup.mcAlertEngine.getLastPostedTSofActiveAlert();
    Long lastPostedAlertTime = lastPostedTSofActiveAlert.get(obj.getSource());
    if (lastPostedAlertTime != null) { 
      obj.setStartTimeLong(lastPostedAlertTime);
    }else{
      obj.setStartTimeLong(obj.getStartTimeLong() - 10);
    }

    // The running maximum is passed from the capacity pass to the behavioral pass, so the stored
    // time covers both lists.
    currentTimeLong = updateAlertCountAtLeafNode(obj, listData, alertExInfo.getActiveCapacityAlerts(), currentTimeLong);
    currentTimeLong = updateAlertCountAtLeafNode(obj, listData, alertExInfo.getActiveBehaviouralAlerts(),currentTimeLong);
    
    logger.debug("StartTimeLong : {}, currentTimeLong : {}, Source : {}", obj.getStartTimeLong(), currentTimeLong, obj.getSource());

    logger.trace("Before lastPostedTSofActiveAlert : {}", lastPostedTSofActiveAlert);
    if(currentTimeLong != 0) {
      DashboardServerStartup.mcAlertEngine.setLastPostedTSofActiveAlert(obj.getSource(), currentTimeLong);
    }
    logger.trace("After lastPostedTSofActiveAlert : {}", lastPostedTSofActiveAlert);

    returnObj.put("monData", listData);
  }

  /**
   * This method is used for internal calculation purpose and return max updated time
   * @param obj
   * @param listData
   * @param activeCapacityAlerts
   * @param currentTimeLong
   * @return 
   */
  private long updateAlertCountAtLeafNode(AlertCountPerIndicesDTO obj, ArrayList<AlertLastIndicesSeverityCouter> listData,
      ArrayList<ActiveAlerts> activeCapacityAlerts, long currentTimeLong) {
    
    AlertLastIndicesSeverityCouter curObject      = null;
    AlertLastIndicesSeverityCouter parentObject   = null;
    AlertLastIndicesSeverityCouter tempParentObject  = null;
    
    int parentObjectLevel = 1; 
    int alertCount = 0;
    
    for(ActiveAlerts alertObj : activeCapacityAlerts){

      // Counted alerts have event status 1, event type 0 and a time in (start, end]; category 1
      // drops business-flagged alerts, 2 drops the others, and derived alerts whose expression
      // starts with "$DERIVED_" are skipped.
      if(alertObj.getEventStatus() == 1 && alertObj.getEventType() == 0 && alertObj.getAlertTimeLong() > obj.getStartTimeLong() && alertObj.getAlertTimeLong() <= obj.getEndTimeLong()){
        if((obj.getCategory() == 1 && alertObj.isBusinessHealthGeoMap() ) || (obj.getCategory() == 2 && !alertObj.isBusinessHealthGeoMap())){
          continue;
        }
        if (alertObj.getDerivedExpression() != null && alertObj.getDerivedExpression().length() > 1
            && alertObj.getDerivedExpression().startsWith("$DERIVED_"))
          continue;

        String[] arrData = alertObj.getVectorName().split(RuleUtility.vectorSeperator);
        curObject = null;
        parentObject = null;
        tempParentObject = null;
        // Path state is reset per alert, so each alert walks the tree from the top.
        parentObjectLevel = 1;
        // Walks indicesLevel levels of the vector. Example with level 2 and parts A and B: the top
        // list gets A and Overall, A's children get Overall and B, and the top Overall gets an
        // Overall child; the alert is then counted on B with the rule breakdown, on Overall under
        // Overall, and on the Overall under A.
        for(int objIndex =0; objIndex < obj.getIndicesLevel(); objIndex++){

          if(objIndex == 0){
            AlertLastIndicesSeverityCouter tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName(arrData[objIndex]);
            parentObject = getCurrentAndParentObjectRefAtLeafNode(listData, tempObj);
            tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName("Overall");
            curObject = getCurrentAndParentObjectRefAtLeafNode(listData, tempObj);

            // With level 1 the count happens at the first level: on the named node with the rule
            // breakdown and on the top Overall without it.
            if((obj.getIndicesLevel() -1) == objIndex){
              getSeverityCouterCategoryOrRuleAtLeafNode(parentObject, obj, alertObj, true);
              getSeverityCouterCategoryOrRuleAtLeafNode(curObject, obj, alertObj, false);
            }
          } else{
            AlertLastIndicesSeverityCouter tempObj = new AlertLastIndicesSeverityCouter();

            // Vectors shorter than the level get placeholder names Level_<n>: level 3 on a
            // two-part vector names the third node Level_3.
            if(objIndex < arrData.length)
              tempObj.setName(arrData[objIndex]);
            else
              tempObj.setName("Level_"+(objIndex+1));

            if(parentObject.getChild() == null)
              parentObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

            if(tempParentObject == null)
              tempParentObject = new AlertLastIndicesSeverityCouter();

            // From the third level on, the helper node first steps into its own Overall child
            // before being matched by name under the previous named node.
            if(objIndex >= parentObjectLevel+1){
              if(tempParentObject.getChild() == null)
                tempParentObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

              AlertLastIndicesSeverityCouter obj1 = new AlertLastIndicesSeverityCouter();
              obj1.setName("Overall");
              tempParentObject = getCurrentAndParentObjectRefAtLeafNode(tempParentObject.getChild(), obj1);
              parentObjectLevel++;
            } 
            tempParentObject.setName("Overall");
            // The helper becomes the Overall entry under the previous named node, which is the
            // third node counted at the last level.
            tempParentObject = getCurrentAndParentObjectRefAtLeafNode(parentObject.getChild(), tempParentObject);
            parentObject = getCurrentAndParentObjectRefAtLeafNode(parentObject.getChild(), tempObj);

            tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName("Overall");            
            if(curObject.getChild() == null)
              curObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());
            curObject = getCurrentAndParentObjectRefAtLeafNode(curObject.getChild(), tempObj);

            if((obj.getIndicesLevel() -1) == objIndex){
              getSeverityCouterCategoryOrRuleAtLeafNode(parentObject, obj, alertObj, true);
              getSeverityCouterCategoryOrRuleAtLeafNode(curObject, obj, alertObj, false);
              getSeverityCouterCategoryOrRuleAtLeafNode(tempParentObject, obj, alertObj, false);
            }
          }
        }

        // Tracks the newest counted alert time for the last-posted update.
        if(currentTimeLong < alertObj.getAlertTimeLong()){
          currentTimeLong = alertObj.getAlertTimeLong();
        }
        alertCount++;
      } 
    }
    logger.debug("overAll active alerts: {} but monitor get active alerts: {}", activeCapacityAlerts.size(), alertCount);
    return currentTimeLong;
  }

  /**
   * This method is used for generate series data for Category(Infra,Business) and Rule
   * @param child
   * @param obj
   * @param alertObj
   * @param flag
   */
  private void getSeverityCouterCategoryOrRuleAtLeafNode(AlertLastIndicesSeverityCouter child, AlertCountPerIndicesDTO obj, ActiveAlerts alertObj, boolean flag) {

    // Categories 1, 2 and 3 insert a category level under the node: "Infra" or "Business" from the
    // request, and for 3 from the alert's isBusinessHealthGeoMap flag; other categories count on
    // the node itself.
    if(obj.getCategory() == 1 || obj.getCategory() == 2 || obj.getCategory() == 3){

      if(child.getChild() == null)
        child.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

      AlertLastIndicesSeverityCouter temp = new AlertLastIndicesSeverityCouter();

      if(obj.getCategory() == 1)
        temp.setName("Infra");
      
      if(obj.getCategory() == 2)
        temp.setName("Business");
      else if(obj.getCategory() == 3){
        if(alertObj.isBusinessHealthGeoMap())
          temp.setName("Business");
        else
          temp.setName("Infra");
      }
      child = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), temp);
    } 
    // The node passed on is the category child when one was inserted.
    getSeverityCouterAtLeafNode(child, obj, alertObj, flag);
  }

  /**
   * This method is used for generate series data for onRule
   * @param child
   * @param obj
   * @param alertObj
   * @param flag
   */
  private void getSeverityCouterAtLeafNode(AlertLastIndicesSeverityCouter child, AlertCountPerIndicesDTO obj, ActiveAlerts alertObj, boolean flag) {
    
    AlertLastIndicesSeverityCouter tempObj = null;
    // With onRule 1 an "Overall" child always counts, and a child named after the rule counts only
    // when flag is true, which is the named leaf; otherwise the node's own data counts.
    if(obj.getOnRule() == 1){

      if(child.getChild() == null)
        child.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

      tempObj = new AlertLastIndicesSeverityCouter();
      tempObj.setName("Overall");
      AlertLastIndicesSeverityCouter overallObj = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), tempObj);

      if(overallObj.getData() == null)
        overallObj.setData(new AlertPerVectorSeverityCounter());
      incrementCounter(overallObj.getData(), alertObj.getSeverity());

      if(flag){
        tempObj = new AlertLastIndicesSeverityCouter();
        tempObj.setName(alertObj.getRuleName());       
        AlertLastIndicesSeverityCouter ruleObj = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), tempObj);

        if(ruleObj.getData() == null)
          ruleObj.setData(new AlertPerVectorSeverityCounter());
        incrementCounter(ruleObj.getData(), alertObj.getSeverity());
      }

    } else {
      // Counter data is created on first use, so nodes that were only passed through have no data.
      if(child.getData() == null)
        child.setData(new AlertPerVectorSeverityCounter());
      incrementCounter(child.getData(), alertObj.getSeverity());
    }
  }

  /**
   * This method is used for getting child object reference form listdata
   * @param listData
   * @param newObj
   * @return
   */
  private AlertLastIndicesSeverityCouter getCurrentAndParentObjectRefAtLeafNode(ArrayList<AlertLastIndicesSeverityCouter> listData,
      AlertLastIndicesSeverityCouter newObj) {
    
    // Matching relies on AlertLastIndicesSeverityCouter.equals; the object returned is the one
    // held in the list.
    int index = listData.indexOf(newObj);
    
    if(index < 0){
      listData.add(newObj);
    }else{
      newObj = listData.get(index);
    }
    return newObj;
  }
  
  /**
   * This method gets the dashboard data for a favorite link.
   * 
   * @param testRunNum
   * @param userName
   * @param clientConnectionKey
   * @param queryData
   * @return
   */
  public WebDashboardDataDTO getWebDashboardDataDTOForFavLink (int testRunNum, String userName, String clientConnectionKey, String queryData){
    logger.info("method called. testRunNum : {}, clientConnectionKey : {}, historyQueryData : {}", testRunNum, clientConnectionKey, queryData);
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    
    try{
       //Getting all the Graph Unique Keys
      Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime = getGraphUniqueKeyDTOListForFavLink(queryData, userName, testRunNum);
      // queryData fields are split on '@' by listOfGGVFromAlertHistory, and the map is keyed by
      // the strings of fillMapOfGUKDTOAndTime.
      logger.trace("mapOfGUKDTOAndTime:{}",mapOfGUKDTOAndTime);
      
      // getGraphUniqueKeyDTOListForFavLink returns an empty map rather than null when nothing
      // matched.
      if (mapOfGUKDTOAndTime == null) {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        webDashboardDTO.setErrorCode(210);
        return webDashboardDTO;
      }
      
      //Fill all the data in webDashboardDTO
      webDashboardDTO = getWebDashboardDataDTO(webDashboardDTO, clientConnectionKey, testRunNum, mapOfGUKDTOAndTime);
      
    }catch(Exception e){
      logger.error("Error in Getting data for SPECIFIED TIME period:", e.getMessage());
      webDashboardDTO.setErrorCode(102);
    }
    webDashboardDTO.setClientConnectionKey(clientConnectionKey);
    
    return webDashboardDTO;
  }
  
  /**
   * Fav-link loading: rewrites the client's favorite with fillFavJsonDTOOojForFavLink, attaches
   * the AlertLayout layout for its layout id, stores the favorite on the client and fills data
   * with fillFavoriteDataInWebDashboardDataDTO. A missing client or favorite sets an error code;
   * exceptions set 102.
   */
  public WebDashboardDataDTO getWebDashboardDataDTO(WebDashboardDataDTO webDashboardDTO, String clientConnectionKey, int testRunNum, 
      Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime) {
    
    try{
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(client == null){
        logger.error("Error in Getting Dashboard Client for Client. Connection Key : ", clientConnectionKey);
        webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDTO;
      }
      
      FavoriteJsonDTO favJsonDTOObj = client.getFavoriteJsonDTO();
      if(favJsonDTOObj == null) {
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202);
        return webDashboardDTO;
      }
      
      //Fill all the data in favJsonDTOObj
      fillFavJsonDTOOojForFavLink(favJsonDTOObj, mapOfGUKDTOAndTime, testRunNum, webDashboardDTO, clientConnectionKey);
     
      // The layout is set on the DTO directly here, after the builder has chosen the layout id
      // from the panel count.
      webDashboardDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId() + ""));  // For Alert web dashbaord layout type must be AlertLayout
      //Set this in JSON object in the client because this is used when JSON data is changed
      client.setFavoriteJsonDTO(favJsonDTOObj);
      logger.trace("favJsonDTOObj : {}", favJsonDTOObj);
     
      //Now fill all the data like in JSON format
      webDashboardDTO = new WebDashboardDataRequestHandler().fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, client, null, testRunNum);
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
    }catch(Exception e){
      logger.error("Error in Getting data for SPECIFIED TIME period:", e.getMessage());
      webDashboardDTO.setErrorCode(102);
    }
    
    return webDashboardDTO;
  }

  
  public Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> getGraphUniqueKeyDTOListForFavLink(String queryData, String userName, int testRunNum) {
    
    // Always returns a map, empty when no history row matched or the lookup failed.
    Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime = new HashMap<>();
    listOfGGVFromAlertHistory(mapOfGUKDTOAndTime, queryData, testRunNum, userName);
    
    return mapOfGUKDTOAndTime;
  }
  
  /**
   * Reads the satisfied GGV and time window of alert-history rows for one rule and timestamp and
   * adds their graph keys to the map. queryData is '@'-separated: fields 0 and 1 go into the map
   * key, field 2 is subtracted from field 3 to get the compared timestamp, field 3 also picks the
   * partition and is the inner map key, field 4 is the rule id and field 5 the bit mask read by
   * getQueryForFavLink. DB resources are closed on every path.
   */
  private void listOfGGVFromAlertHistory(Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime, String queryData, int testRunNum, String userName){

    try{
      //split the queryData into parts
      String[] arrAlertHistoryQueryData = queryData.split("@");

      long stTime = Long.parseLong(arrAlertHistoryQueryData[3]) - Long.parseLong(arrAlertHistoryQueryData[2]);
      long ruleId = Long.parseLong(arrAlertHistoryQueryData[4].trim());
      // Start and end passed to getPartitionName are both field 3.
      ArrayList<String> partitions = AlertUtility.getPartitionName(Long.parseLong(arrAlertHistoryQueryData[3]) , Long.parseLong(arrAlertHistoryQueryData[3]), testRunNum);
      long partitionName = AlertUtility.getPartitionNameForSpecifiedTime(Long.parseLong(arrAlertHistoryQueryData[3]), testRunNum);
      // Keys are resolved against the graph names of the partition holding field 3's time.
      GraphNames graphNames     = AlertUtility.createGraphNamesForSpecifiedTime(partitionName+"", testRunNum);
      
      logger.trace("partitions: {}, partition: {}", partitions, partitionName);
      
      // Without partitions the base table alertHistory_<run> is queried; with partitions, one
      // select per table alertHistory_<run>_<partition> is joined by "union all".
      String query = "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + " where " + "timestamp" + " = " + stTime 
          + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ");";
        
      if(partitions.size() > 0){
        String partitionQuery = "";
        for(int i=0; i<partitions.size(); i++){
          if (partitionQuery.length() < 1)
            partitionQuery = "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + "_"+partitions.get(i) + " where "
                + "timestamp" + " = " + stTime + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ")";
          else
            partitionQuery = partitionQuery + " union all " + "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + "_"+partitions.get(i) + " where "
                + "timestamp" + " = " + stTime + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ")";
        }
        query = partitionQuery+";";
      }
      logger.debug("query : {}",query);
      
          
      AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
      ResultSet rs = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(query, alertHistoryDTO);
      
      // An error from the history object ends the call before any row is read.
      if (alertHistoryDTO.getErrorMessage() != null) {
        logger.error("Error: ", alertHistoryDTO.getErrorMessage());
        return;
      }
      
      //getting favorite privileges of user
      HashMap<String, Integer> privileges = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
      logger.trace("privilages : {}", privileges);
      while (rs.next()) {
        
        // Without Favorites privileges every row is skipped, so the map stays empty.
        if (privileges == null || privileges.size() == 0) {
          continue;
        }
       
        String mcSatisfiedGGVFromDB = rs.getString("mcSatisfiedGGV");
        logger.trace("mcSatisfiedGGV : {}", mcSatisfiedGGVFromDB);
        // The stored window is divided by 60, so a stored 300 becomes 5, which
        // fillPanelJsonInfoList reads as minutes.
        int timeWindow = rs.getInt("timewindow")/60;
        
        // Rows without a usable GGV add nothing.
        if (mcSatisfiedGGVFromDB == null || mcSatisfiedGGVFromDB.equals("") || mcSatisfiedGGVFromDB.equals("NA") || mcSatisfiedGGVFromDB.trim().equals("-")) {
          continue;
        }
        ArrayList<ConditionInfoFromSatGGV> conditionInfoFromSatGGVList = new ArrayList<ConditionInfoFromSatGGV>();
        
        AlertUtility.conditionInfoFromSatGGV(mcSatisfiedGGVFromDB, conditionInfoFromSatGGVList, graphNames);
        
        for(ConditionInfoFromSatGGV conditionObj : conditionInfoFromSatGGVList){
          // Derived key lists take each key's group id and header names from the group's
          // hierarchical component split on the vector separator; other conditions use their
          // metadata and add one key per indices entry.
          if (conditionObj.getDericevGUKList() != null) {
            for (GraphUniqueKeyDTO graphUniqueKeyDTOObj : (List<GraphUniqueKeyDTO>) (List) conditionObj.getDericevGUKList()) {
              String vectorName = graphUniqueKeyDTOObj.getVectorName();
              int groupId       = graphUniqueKeyDTOObj.getGroupId();
              String[] arrMetaDataName = graphNames.getHirarchicalComponentByGroupId(groupId).split(RuleUtility.vectorSeperator);
              fillMapOfGUKDTOAndTime(mapOfGUKDTOAndTime, arrAlertHistoryQueryData, timeWindow, groupId, graphUniqueKeyDTOObj.getGraphId(), arrMetaDataName, vectorName, graphNames, privileges);

            }
            continue;
          } 
          Set<Map.Entry> indicesList = (Set<Map.Entry>) (Set) conditionObj.getIndicesList().entrySet();
          for (Map.Entry indices : indicesList) {
            String[] metaDataName = conditionObj.getMetaData();
            fillMapOfGUKDTOAndTime(mapOfGUKDTOAndTime, arrAlertHistoryQueryData, timeWindow, conditionObj.getGroupId(), conditionObj.getGraphId(), metaDataName, (String) indices.getKey(), graphNames, privileges);
          }
        }
        
      }
  }catch(Exception e){
    logger.error("Exception in Update Counter: ", e);
    return;
    }finally{
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
    }
  }
  
  /**
   * This method is used to fill the map of GraphUniqueKeyDTO, keyed by groupId_graphId_timeWindow_group and then by time,
   * if the tier of the metric is allowed by the tier map.
   */
  private void fillMapOfGUKDTOAndTime(Map<String, Map<Long, ObjectForGUKDtoAndTimeWindow>> map, String[] tempArr, int timeWindowOrDurtaion, int groupId, int graphId, String[] headerName, String plotMetricKey, GraphNames graphNames, HashMap<String, Integer> tierMap) {

    try{
      // The vector is split on RuleUtility.vectorSeperator so its parts line up with headerName.
      String[] arrGroup = plotMetricKey.split(RuleUtility.vectorSeperator);

      // index is the first header containing "Tier", 0 when none does; that part of the vector is
      // the tier checked against the privileges map.
      int index = 0;
      if (headerName != null) {
        for (int i = 0; i < headerName.length; i++) {
          if (headerName[i].contains("Tier")) {
            index = i;
            break;
          }
        }
      }

      boolean allowTier = true;

      // A key is allowed when the map has "All", when its tier part is a key of the map, or when
      // the vector has too few parts to have one.
      if (tierMap.get("All") == null) {
        if (index < arrGroup.length) {
          if (tierMap.get(arrGroup[index]) == null) {
            allowTier = false;
          }
        }
      }

      if (allowTier) {
        // Key is groupId_graphId_(timeWindow + tempArr[0])_tempArr[1]. For example, groupId 1234,
        // graphId 10, window 300, tempArr[0] "60" and tempArr[1] "g1" give "1234_10_360_g1".
        String key = "" + groupId + "_" + graphId + "_" + (timeWindowOrDurtaion + (Integer.parseInt(tempArr[0]))) + "_" + tempArr[1];
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, plotMetricKey, graphNames);
        
        //checking if key is already present in Map
        if (map.get(key) == null) {
          // Inner key is field 3 of the query data; keys for the same outer key and time share one
          // holder whose window is set by the first key.
          Map<Long, ObjectForGUKDtoAndTimeWindow> loupTimeMap = new HashMap();
          ArrayList<GraphUniqueKeyDTO> GUKDtoList = new ArrayList<GraphUniqueKeyDTO>();
          GUKDtoList.add(graphUniqueKeyDTO);

          ObjectForGUKDtoAndTimeWindow gukTimeWindowObj = new ObjectForGUKDtoAndTimeWindow();
          gukTimeWindowObj.setListOfGUKDto(GUKDtoList);
          gukTimeWindowObj.setTimeWindow(timeWindowOrDurtaion);

          loupTimeMap.put(Long.parseLong(tempArr[3]), gukTimeWindowObj);
          map.put(key, loupTimeMap);
        } else if (map.get(key).get(Long.parseLong(tempArr[3])) == null) {
          ArrayList<GraphUniqueKeyDTO> GUKDtoList = new ArrayList<GraphUniqueKeyDTO>();
          GUKDtoList.add(graphUniqueKeyDTO);

          ObjectForGUKDtoAndTimeWindow gukTimeWindowObj = new ObjectForGUKDtoAndTimeWindow();
          gukTimeWindowObj.setListOfGUKDto(GUKDtoList);
          gukTimeWindowObj.setTimeWindow(timeWindowOrDurtaion);

          map.get(key).put(Long.parseLong(tempArr[3]), gukTimeWindowObj);
        } else {
          map.get(key).get(Long.parseLong(tempArr[3])).getListOfGUKDto().add(graphUniqueKeyDTO);
        }
      }
    }catch(Exception exp){
      logger.error("Exception: {}", exp);
    }
  }


  /**
   * This method is used to get query based on favouriteLink is selected.
   * @param favouriteLink
   * @return query String
   */
  private static String getQueryForFavLink(String favouriteLink){
    int favouriteLinkNum = Integer.parseInt(favouriteLink);
    logger.debug("queryParam num : {}",favouriteLinkNum);
    // Example: "5" is binary 101, so bits 0 and 2 give "( status = 1 AND severity =1)OR( status =
    // 1 AND severity =3)"; bits above 13 add nothing, and 0 or a negative value gives an empty
    // string.
    int bitNum = 0;
    StringBuilder query = new StringBuilder();
    // each set bit of the number selects one condition; selected conditions are joined with OR
    while(favouriteLinkNum>0){
      StringBuilder temp = new StringBuilder();
      if(favouriteLinkNum%2 == 1){
        switch (bitNum) {
          case 0:
            temp.append("( status = 1 AND severity =1)");
            break;

          case 1:
            temp.append("( status = 1 AND severity =2)");
            break;

          case 2:
            temp.append("( status = 1 AND severity =3)");
            break;

          case 3:
            temp.append("( status = 3 AND severity =0 AND prevseverity =1)");
            break;

          case 4:
            temp.append("( status = 3 AND severity =0 AND prevseverity =2)");
            break;

          case 5:
            temp.append("( status = 3 AND severity =0 AND prevseverity =3)");
            break;

          case 6:
            temp.append("( status = 6)") ;
            break;

          case 7:
            temp.append("( status = 2)");
            break;
          case 8:
            temp.append("( prevseverity =1 AND severity = 2 )");
            break;

          case 9:
            temp.append("( prevseverity =1 AND severity = 3 )");
            break;

          case 10:
            temp.append("( prevseverity =2 AND severity = 3 )");
            break;

          case 11:
            temp.append("( prevseverity =3 AND severity = 2 )");
            break;

          case 12:
            temp.append("( prevseverity =3 AND severity = 1 )");
            break;

          case 13:
            temp.append("( prevseverity =2 AND severity = 1 )");
            break;

          default:
            break;
        }
      }
      favouriteLinkNum = (favouriteLinkNum/2);
      bitNum ++;
      // Clauses are joined with "OR" without spaces; each clause is wrapped in parentheses, so the
      // text still separates.
      if(temp.length()>0){
        if(query.length()<1){
          query.append(temp.toString());
        }else{
          query.append("OR"+temp.toString());
        }
      }
    }
    return query.toString();
  }


  /**
   * This method is used to get GraphNames obj either from the test run data or, if that is not available, from the report data
   * @param testRun
   * @return GraphNames
   */
  private GraphNames getGraphNameObject(int testRun){
    // Test run data from the listener is used when present; otherwise graph names are created from
    // the report data.
    TestRunData testRunData  =  DashboardServerStartup.nsListener.getTestRunData(testRun, "mcAlertEngine");
    GraphNames graphNames;
    if(testRunData!=null){
      graphNames = testRunData.graphNames;
    }else{
      graphNames = new ReportData(testRun).createGraphNamesObj();
    }
    return graphNames;
  }


  // Builds the value tip (tree data and column headers) of an alert
  public HashMap<String ,ArrayList<Object>> getAlertValueTip(int testRun, int isMultiCondition, long alertID, ActiveAlertsDTO activeAlertDTO, boolean  isForSecondTab) {

    logger.debug("requestType:{}, trNumber:{}, alertId:{}, {}, isForDerivedIndices:{}",isMultiCondition, testRun, alertID, activeAlertDTO, isForSecondTab);
    try{
      // The result maps "data" to a tree of condition nodes and "header" to column definitions; it
      // is empty when no node was built and null when an exception escapes.
      LinkedHashMap<String ,ArrayList<Object>> root = new LinkedHashMap<String, ArrayList<Object>>();


      ArrayList<Object> dataTipObjs =new ArrayList<>();
      boolean isLoadIndexBasedBaseline = false;
      boolean isSuspectedLoadIncrease = false;
      boolean conditionHasThreshold = false;
      boolean alertFound = false;
      //alert is searched in the active alerts of the alert engine

      if(isMultiCondition == 1){

        // Type 1 reads the live alert from a copy of the engine's info, capacity alerts first,
        // then behavioral ones.
        AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();

        AlertExInfo copyAlertExInfo = alertExInfo.copyAlertExInfo(true);

        ArrayList<ActiveAlerts> activeCapacityAlerts = copyAlertExInfo.getActiveCapacityAlerts();

        //finding out the alert in the capacity alerts

        for(ActiveAlerts activeAlerts : activeCapacityAlerts){
          if(activeAlerts.getAlertID() == alertID){
            alertFound = true;
            // The second tab shows the alert's derived indices instead of the condition tree.
            if(isForSecondTab){
              getDerivedIndices(testRun, activeAlerts.getDerivedExpression(), activeAlerts.getVectorName(), dataTipObjs);
              break;
            }
            ArrayList<ConditionDTO> conditionList = activeAlerts.getConditionList();
            for(ConditionDTO condition : conditionList){
              if(condition.getBaselineName().equals("Load Index Based Baseline"))
                isLoadIndexBasedBaseline = true;
              // These flags decide the header columns: the load-index baseline name, operator
              // codes 0 to 5 or the percentage check for the baseline column, and condition type 2
              // for the threshold column.
              if((condition.getOperator() == 5) || (condition.getOperator() == 3) || (condition.getOperator() == 4) || (condition.getOperator() == 2) || (condition.getOperator() == 0) || (condition.getOperator() == 1) || RuleUtility.isPercentageOfAppliedForCapacity(condition.getOperator(), condition.getConditionType())){
                isSuspectedLoadIncrease = true;
              }
              if(condition.getConditionType() == 2){
                conditionHasThreshold = true;
              }

            }
            updateAlertValupTipInfo(conditionList, dataTipObjs);
            break;
          }
        }

        if(!alertFound){

          ArrayList<ActiveAlerts> activeBehaviouralAlerts = copyAlertExInfo.getActiveBehaviouralAlerts();

          //finding out the alert in the behavioural alerts
          outer:
          for(ActiveAlerts activeAlerts : activeBehaviouralAlerts){
            if(activeAlerts.getAlertID() == alertID){
              if(isForSecondTab){
                getDerivedIndices(testRun, activeAlerts.getDerivedExpression(), activeAlerts.getVectorName(), dataTipObjs);
                break outer;
              }
              ArrayList<ConditionDTO> conditionList = activeAlerts.getConditionList();
              for(ConditionDTO condition : conditionList){
                if(condition.getBaselineName().equals("Load Index Based Baseline"))
                  isLoadIndexBasedBaseline = true;
                if((condition.getOperator() == 5) || (condition.getOperator() == 3) || (condition.getOperator() == 4) || (condition.getOperator() == 2) || (condition.getOperator() == 0) || (condition.getOperator() == 1) || RuleUtility.isPercentageOfAppliedForCapacity(condition.getOperator(), condition.getConditionType())){
                  isSuspectedLoadIncrease = true;
                }
                if(condition.getConditionType() == 2){
                  conditionHasThreshold = true;
                }
              }
              updateAlertValupTipInfo(conditionList, dataTipObjs);
              break;
            }
          }
        }
      }else if(isMultiCondition == 2){

        try{

          // Type 2 rebuilds the tree from a history DTO: baseline names and condition names are
          // split per condition, and the satisfied GGV string per condition on "@@".
          String[] alertBaselineNames = activeAlertDTO.getBaselineName().split("%59");
          String[] alertConditionNames;
          String alertConditionExpression = activeAlertDTO.getConditionExpression();
          // An expression containing "AND" is split on " AND ", otherwise on " OR "; condition
          // names are matched to GGV parts by position.
          if(alertConditionExpression.contains("AND")){
            alertConditionNames = alertConditionExpression.split(" AND ");
          }else{
            alertConditionNames = alertConditionExpression.split(" OR ");
          }

          String mcGroupGGV =  activeAlertDTO.getMcSatisfiedGGV();
          logger.debug("requestType: {}, trNumber:{}, alertId:{}, activeAlertDTO:{}, isForDerivedIndices:{}, mcSatisfiedGGV:{}", isMultiCondition, testRun, alertID, activeAlertDTO,  isForSecondTab, mcGroupGGV);

          if(mcGroupGGV == null || mcGroupGGV.equals("") || mcGroupGGV.equals("NA")){
            //no satisfied GGV, nothing to show
          }else{
            String[] conditionGGVs = mcGroupGGV.split("\\@@");
            int conditionNumner = 0;
            for(String cGGV : conditionGGVs){

              // Each baseline entry is split on ':' and its second part compared with the
              // load-index baseline name.
              boolean isLoadIndexCondition = alertBaselineNames[conditionNumner].split(":")[1].equals("Load Index Based Baseline");

              if(isLoadIndexCondition){
                isLoadIndexBasedBaseline = true;
              }

              if(cGGV == null || cGGV.length() == 0 ){
                continue;
              }
              LinkedHashMap<String, Object> conditionNode = new LinkedHashMap<String, Object>();
              String[] arrIndOrType  = cGGV.split("\\:");
              // Parts with three or more ':' fields carry indices: field 4 when there are more
              // than four fields, else field 2.
              if(arrIndOrType.length > 2){
                String[] indicesArray = null;

                if (arrIndOrType.length > 4) {
                  indicesArray = arrIndOrType[4].split("\\%59");
                } else {
                  indicesArray = arrIndOrType[2].split("\\%59");
                }

                for(String indexValue : indicesArray){
                  if("Indices_Not_Available".equals(indexValue))
                    continue;
                  ArrayList<LinkedHashMap<String, Object>> children = null;
                  String threshInfo=null;
                  boolean indexHasThreshold = false;
                  // The children list is created on the first index, and the condition's name node
                  // on the first index that is not skipped.
                  if(conditionNode.get("children") == null){
                    children = new ArrayList<LinkedHashMap<String, Object>>();
                    conditionNode.put("children", children);
                  }else{
                    children = (ArrayList<LinkedHashMap<String, Object>>)conditionNode.get("children");
                  }

                  // Indices prefixed "$TAT_" become children named after the prefix with value
                  // "Always True".
                  if(indexValue.startsWith("$TAT_")){
                    LinkedHashMap<String, String> indexNode = null;
                    if(conditionNode.get("data") == null){
                      indexNode = new LinkedHashMap<String, String>();
                      indexNode.put("name", alertConditionNames[conditionNumner]);
                      conditionNode.put("data", indexNode);
                    }else{
                      indexNode = (LinkedHashMap<String, String>)conditionNode.get("data");
                    }


                    LinkedHashMap<String, Object> child = new LinkedHashMap<String, Object>();
                    LinkedHashMap<String, String> childData = new LinkedHashMap<String, String>();
                    childData.put("name", indexValue.split("\\$TAT_")[1]);
                    childData.put("cv", "Always True");

                    child.put("data", childData);

                    if(children.size() == 0)
                      child.put("expanded", true);
                    children.add(child);

                  }else {

                    if(indexValue.split("\\!@!").length > 1)
                      threshInfo=indexValue.split("\\!@!")[1];
                    if(threshInfo !=null && threshInfo.length()>0){
                      conditionHasThreshold = true;
                      indexHasThreshold = true;
                    }

                    String[] indexInfoArr = indexValue.split("\\!@!")[0].split("\\@!@"); //0 is index name 1 is alert value 2 is baseline value 3 is load metric value 4 is NaN cause

                    String indexName = indexInfoArr[0];
                    double indexAlertValue  = Double.parseDouble(indexInfoArr[1]);

                    LinkedHashMap<String, String> indexNode = null;

                    if(conditionNode.get("data") == null){
                      indexNode = new LinkedHashMap<String, String>();
                      indexNode.put("name", alertConditionNames[conditionNumner]);
                      conditionNode.put("data", indexNode);
                    }
                    else{
                      indexNode = (LinkedHashMap<String, String>)conditionNode.get("data");
                    }

                    LinkedHashMap<String, Object> child = new LinkedHashMap<String, Object>();
                    LinkedHashMap<String, Object> childData = new LinkedHashMap<String, Object>();

                    childData.put("name", indexName);
                    childData.put("cv", AlertUtility.skipZeroDecimal(indexAlertValue)); //alertValue
                    // NaN cause 0 shows the baseline and, for load-index conditions without
                    // threshold info, the load metric; other causes are labeled by
                    // updateBaselineDataForNanData.
                    if(Byte.parseByte(indexInfoArr[4]) == 0 ){

                      if(!(indexInfoArr[2].equals("NA"))){
                        childData.put("pv", indexInfoArr[2]);
                      }else
                        childData.put("pv", "NA");

                      if(!indexHasThreshold && isLoadIndexCondition ){
                        childData.put("liv", indexInfoArr[3]);
                      }
                    }else{
                      updateBaselineDataForNanData(childData,  Byte.parseByte(indexInfoArr[4]), isLoadIndexCondition, false);
                    }


                    // Threshold children are added only for NaN causes other than 1, 5 and 7 and
                    // when threshold info follows "!@!"; entries are split on their own separator
                    // and read like the index fields.
                    if(Byte.parseByte(indexInfoArr[4]) !=1 && Byte.parseByte(indexInfoArr[4]) !=7 && Byte.parseByte(indexInfoArr[4]) !=5 )
                    {

                      if(threshInfo !=null && threshInfo.length()>0)
                      {
                        ArrayList<LinkedHashMap<String, Object>> thresholdChildren = null;
                        if(child.get("children") == null){
                          thresholdChildren = new ArrayList<LinkedHashMap<String, Object>>();
                          child.put("children", thresholdChildren);
                        }else{
                          thresholdChildren = (ArrayList<LinkedHashMap<String, Object>>)child.get("children");

                        }

                        for(String threshIndexVal : threshInfo.split("\\%69")){

                          LinkedHashMap<String, Object> threshChild = new LinkedHashMap<String, Object>();
                          LinkedHashMap<String, Object> threshChildData = new LinkedHashMap<String, Object>();


                          String[] thresholdIndexInfoArr = threshIndexVal.split("\\@!@");  //  all Values
                          threshChildData.put("treshindname", thresholdIndexInfoArr[0]);

                          if(Byte.parseByte(thresholdIndexInfoArr[4]) == 0 ){
                            if(!thresholdIndexInfoArr[2].equals("NA")){
                              threshChildData.put("pv", thresholdIndexInfoArr[2]);

                            }else{
                              threshChildData.put("pv", "NA");

                            }
                            if(!thresholdIndexInfoArr[3].equals("NA") && isLoadIndexCondition){
                              threshChildData.put("liv", thresholdIndexInfoArr[3]);
                            }

                          }else{
                            updateBaselineDataForNanData(threshChildData, Byte.parseByte(thresholdIndexInfoArr[4]), isLoadIndexCondition, true);
                          }

                          threshChild.put("data", threshChildData);
                          if(thresholdChildren.size() == 0)
                            threshChild.put("expanded", true);
                          thresholdChildren.add(threshChild);

                        }
                      }
                    }

                    child.put("data", childData);

                    // Only the first child of a condition is marked expanded.
                    if(children.size() == 0)
                      child.put("expanded", true);
                    children.add(child);
                    // Any index without the "$TAT_" prefix turns on the baseline column.
                    isSuspectedLoadIncrease = true;
                  }
                }
                conditionNode.put("expanded", true);
                dataTipObjs.add(conditionNode);
              }
              conditionNumner++;
            }
          }

        }catch(Exception exception){
          logger.error("Error in getting alert in history file:", exception);
        }finally{
          DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
        }
      }

      // Header: the name column always, a threshold column when any threshold data was seen, and
      // outside the second tab the value column plus baseline and load metric columns as flagged.
      if(dataTipObjs.size() > 0){
        root.put("data" , dataTipObjs);

        ArrayList<Object> headerArr = new ArrayList<Object>();
        LinkedHashMap indexNameMap = new LinkedHashMap();
        indexNameMap.put("field","name");
        indexNameMap.put("header","Indices Name");
        headerArr.add(indexNameMap);
        if(conditionHasThreshold){
          LinkedHashMap thresholdColumnNameMap = new LinkedHashMap();
          thresholdColumnNameMap.put("field","treshindname");
          thresholdColumnNameMap.put("header", "Threshold Indices Name");
          headerArr.add(thresholdColumnNameMap);
        }
        if(!isForSecondTab){
          LinkedHashMap cvMap = new LinkedHashMap();
          cvMap.put("field","cv");
          cvMap.put("header","Alert Value");
          headerArr.add(cvMap);
          if(isSuspectedLoadIncrease){
            LinkedHashMap pvMap = new LinkedHashMap();
            pvMap.put("field","pv");
            pvMap.put("header","Baseline Value");
            headerArr.add(pvMap);
          }
          if(isLoadIndexBasedBaseline){
            LinkedHashMap lovcMap = new LinkedHashMap();
            lovcMap.put("field","liv");
            lovcMap.put("header","Load Metric Value");
            headerArr.add(lovcMap);
          }
        }
        root.put("header" , headerArr);
      }

      return root;
    }catch(Exception e){
      logger.error("Exception:", e);
      return null;
    }
  }



	/**
	 * Builds the value-tip tree of live conditions into tooltipInfo: one node per condition with
	 * its name, children for always-true indices, and for each satisfied common vector a child
	 * built from the first satisfied per-vector entry with current, baseline and load values or
	 * NaN labels. Per-vector entries named like the common vector only add threshold rows under
	 * it; others become their own children, with threshold rows for condition type 2. Returns true
	 * once a non-common per-vector entry added threshold rows.
	 */
	private boolean updateAlertValupTipInfo(ArrayList<ConditionDTO> conditionDTOList, ArrayList<Object> tooltipInfo)
	{
		boolean containTresholdData = false;
		for(ConditionDTO conditionDto : conditionDTOList){
			// condition type 2 carries threshold indices per vector
			final boolean isMultipleCondtionType = (conditionDto.getConditionType() == 2);
			LinkedHashMap<String, Object> conditioTipMap = new LinkedHashMap<>();
			// Showing always-true indices on tooltip
			if(conditionDto.getTreatedAsTrueIndices() != null)
			{
				// Each always-true index becomes a child with value "Always True"; the condition's
				// name node is created on the first one.
				for(String ctdti : conditionDto.getTreatedAsTrueIndices())
				{
					LinkedHashMap<String, Object> dataMap = null;
					if(conditioTipMap.get("data") == null) {
						dataMap = new LinkedHashMap<>();
						dataMap.put("name", conditionDto.getName());
						conditioTipMap.put("data", dataMap);
					} else {
						dataMap = (LinkedHashMap<String, Object>)conditioTipMap.get("data");
					}

					ArrayList<Object> ctdTipChildren = null;
					if(conditioTipMap.get("children") == null) {
						ctdTipChildren = new ArrayList<>();
						conditioTipMap.put("children",ctdTipChildren);
					} else {
						ctdTipChildren = (ArrayList<Object>)conditioTipMap.get("children");
					}
                    LinkedHashMap<String, Object> dataMapTwo = new LinkedHashMap<>();

						if(dataMapTwo.get("data") == null) {
							LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();

							dataMapThree.put("name",ctdti);
							dataMapThree.put("cv","Always True");

							dataMapTwo.put("data", dataMapThree);
							dataMapTwo.put("expanded", Boolean.valueOf(true));
						}else{
							LinkedHashMap<String, Object> dataMapThree = (LinkedHashMap<String, Object>)dataMapTwo.get("data");
						}
						if(dataMapTwo.size() > 0)
							ctdTipChildren.add(dataMapTwo);
					}
			}

			// Treated-as-true for NaN with no common vectors: the node is added only if
			// always-true children were built, and the loop goes on to the next condition.
			if(conditionDto.isTreatedAsTrueForNaN() && (conditionDto.getConditionCommonVectorMap() == null || conditionDto.getConditionCommonVectorMap().size() == 0)){
				if(conditioTipMap.size() > 0) {
					conditioTipMap.put("expanded", Boolean.valueOf(true));
					tooltipInfo.add(conditioTipMap);
				}
				continue;
			}

			for(Map.Entry<String,ConditonCommonVectorData> commonEntry : conditionDto.getConditionCommonVectorMap().entrySet()) {
				if(commonEntry.getValue().isSatisfied()){
					LinkedHashMap<String, Object> dataMap = null;
					if(conditioTipMap.get("data") == null) {
						dataMap = new LinkedHashMap<>();
						dataMap.put("name", conditionDto.getName());
						conditioTipMap.put("data", dataMap);
					} else {
						dataMap = (LinkedHashMap<String, Object>)conditioTipMap.get("data");
					}

					ArrayList<Object> commonDataChildren = null;
					if(conditioTipMap.get("children") == null) {
						commonDataChildren = new ArrayList<>();
						conditioTipMap.put("children",commonDataChildren);
					} else {
						commonDataChildren = (ArrayList<Object>)conditioTipMap.get("children");
					}
					LinkedHashMap<String, Object> dataMapTwo = new LinkedHashMap<>();
					// dataMapTwo's data is filled from the first satisfied per-vector entry, using
					// the common vector's name and values, so later entries only add children.
					for(Map.Entry<String,ConditionPerVectorData> perVectorEntry : commonEntry.getValue().getPerVectorMap().entrySet()) {
						if(perVectorEntry.getValue().isSatisfied()){
							if(dataMapTwo.get("data") == null) {
								LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
								dataMapThree.put("name",commonEntry.getKey());
								if(commonEntry.getValue().getNanStatus() == 0){
									dataMapThree.put("cv",AlertUtility.skipZeroDecimal(commonEntry.getValue().getCurrentValue()));
									// Baseline value only for operator codes 0 to 5 or when the
									// percentage check passes; load value only for conditions
									// other than type 2 on the load-index baseline.
									if(conditionDto.getOperator() == 5
											|| conditionDto.getOperator() == 3
											|| conditionDto.getOperator() == 4
											|| conditionDto.getOperator() == 2
											|| conditionDto.getOperator() == 0
											|| conditionDto.getOperator() == 1
											|| RuleUtility.isPercentageOfAppliedForCapacity(conditionDto.getOperator(), conditionDto.getConditionType()))
										dataMapThree.put("pv",AlertUtility.skipZeroDecimal(commonEntry.getValue().getPrevValue()));

									if(!isMultipleCondtionType && conditionDto.getBaselineName().equals("Load Index Based Baseline"))
										dataMapThree.put("liv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getLoadValue()));
								} else {
									updateBaselineDataForNanData(dataMapThree,commonEntry.getValue().getNanStatus(),false,false);
								}

								dataMapTwo.put("data", dataMapThree);
								dataMapTwo.put("expanded", Boolean.valueOf(true));
							} else {
								LinkedHashMap<String, Object> dataMapThree = (LinkedHashMap<String, Object>)dataMapTwo.get("data");
							}

							// A per-vector entry with the same name as the common vector adds only
							// threshold rows, directly under the common node.
							if(commonEntry.getKey().equals(perVectorEntry.getKey()))
							{
								ArrayList<Object> commonDataChildren1 = null;
								if(dataMapTwo.get("children") == null) {
									commonDataChildren1 = new ArrayList<>();
									dataMapTwo.put("children",commonDataChildren1);
								} else {
									commonDataChildren1 = (ArrayList<Object>)dataMapTwo.get("children");
								}

								if(isMultipleCondtionType && commonEntry.getValue().getNanStatus() == 0 )
								{
									for(Map.Entry<String,ConditionThresholdPerVectorData> thresholdVectorEntry : perVectorEntry.getValue().getThresholdPerVectorMap().entrySet())
									{
										LinkedHashMap<String, Object> thresPerVector = new LinkedHashMap<>();
										LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
										thresPerVector.put("treshindname",thresholdVectorEntry.getKey());
										if(thresholdVectorEntry.getValue().getNanStatus() == 0){
											thresPerVector.put("pv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getCurrentValue()));
											if(conditionDto.getBaselineName().equals("Load Index Based Baseline"))
												thresPerVector.put("liv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getLoadValue()));
										}else{
											updateBaselineDataForNanData(thresPerVector,thresholdVectorEntry.getValue().getNanStatus(),conditionDto.getBaselineName().equals("Load Index Based Baseline"),true);
										}
										dataMapThree.put("data", thresPerVector);
										commonDataChildren1.add(dataMapThree);
									}
								}
								continue;
							}
							
							ArrayList<Object> commonDataChildren1 = null;
							if(dataMapTwo.get("children") == null) {
								commonDataChildren1 = new ArrayList<>();
								dataMapTwo.put("children",commonDataChildren1);
							} else {
								commonDataChildren1 = (ArrayList<Object>)dataMapTwo.get("children");
							}

							LinkedHashMap<String, Object> thresPerVector = new LinkedHashMap<>();
							LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
							dataMapThree.put("name",perVectorEntry.getKey());
							if(perVectorEntry.getValue().getNanStatus() == 0){
								dataMapThree.put("cv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getCurrentValue()));
								if(conditionDto.getOperator() == 5
										|| conditionDto.getOperator() == 3
										|| conditionDto.getOperator() == 4
										|| conditionDto.getOperator() == 2
										|| conditionDto.getOperator() == 0
										|| conditionDto.getOperator() == 1
										|| RuleUtility.isPercentageOfAppliedForCapacity(conditionDto.getOperator(), conditionDto.getConditionType()))
									dataMapThree.put("pv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getPrevValue()));

								if(!isMultipleCondtionType && conditionDto.getBaselineName().equals("Load Index Based Baseline"))
									dataMapThree.put("liv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getLoadValue()));
							} else {
								updateBaselineDataForNanData(dataMapThree,perVectorEntry.getValue().getNanStatus(),false,false);
							}

							// thresPerVector is both the child node and its threshold container;
							// its rows go into its own "children" list.
							ArrayList<Object> thresList = null;
							if(thresPerVector.get("children") == null) {
								thresList = new ArrayList<>();
								thresPerVector.put("children",thresList);
							} else {
								thresList = (ArrayList<Object>)thresPerVector.get("children");
							}

							if(isMultipleCondtionType && perVectorEntry.getValue().getNanStatus() == 0 ) {
								containTresholdData = true;
								for(Map.Entry<String,ConditionThresholdPerVectorData> thresholdVectorEntry : perVectorEntry.getValue().getThresholdPerVectorMap().entrySet())
								{
									LinkedHashMap<String, Object> thresPerVector1 = new LinkedHashMap<>();
									LinkedHashMap<String, Object> dataMapThree1 = new LinkedHashMap<>();
									thresPerVector1.put("treshindname",thresholdVectorEntry.getKey());
									if(thresholdVectorEntry.getValue().getNanStatus() == 0){
										thresPerVector1.put("pv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getCurrentValue()));
										if(conditionDto.getBaselineName().equals("Load Index Based Baseline"))
											thresPerVector1.put("liv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getLoadValue()));
									}else{
										updateBaselineDataForNanData(thresPerVector1,thresholdVectorEntry.getValue().getNanStatus(),conditionDto.getBaselineName().equals("Load Index Based Baseline"),true);
									}
									dataMapThree1.put("data", thresPerVector1);
									thresList.add(dataMapThree1);
								}
							}

							thresPerVector.put("data", dataMapThree);

							// Only the first child of a type 2 common node is marked expanded.
							if(isMultipleCondtionType && commonDataChildren1.size() == 0)
								thresPerVector.put("expanded",true);
							commonDataChildren1.add(thresPerVector);
						}
					}

					// A common node is added only when at least one per-vector entry was
					// satisfied.
					if(dataMapTwo.size() > 0 )
						commonDataChildren.add(dataMapTwo);
				}
			}
			if(conditioTipMap.size() > 0){
				conditioTipMap.put("expanded",true);
				tooltipInfo.add(conditioTipMap);
			}
		}
		return containTresholdData;
	}
	/**
	 * Writes placeholder labels for a NaN status: 1 "No Data" and 4 "Under Maintenance" go to pv
	 * for threshold rows and to cv otherwise; 3 sets pv and, for load-index baselines, liv to "No
	 * Data"; 2 marks the baseline insufficient; 5 sets cv "NA" and explains pv; 6 and 8 set pv "No
	 * Data"; 7 sets cv "Always True"; other codes add nothing.
	 */
	public void updateBaselineDataForNanData(LinkedHashMap<String, Object> dataMap, byte nanStatus, boolean loadIndexBasedBaseline, boolean isThresHoldIndex) {
		if(nanStatus == 1){
			if(isThresHoldIndex)
				dataMap.put("pv","No Data");
			else
				dataMap.put("cv","No Data");
		}else if(nanStatus == 4){
			if(isThresHoldIndex)
				dataMap.put("pv","Under Maintenance");
			else
				dataMap.put("cv","Under Maintenance");
		}else if(nanStatus == 3){
			dataMap.put("pv","No Data");
			if(loadIndexBasedBaseline)				
				dataMap.put("liv","No Data");
		}else if(nanStatus == 2){
			dataMap.put("pv","Baseline value insufficient");
		}else if(nanStatus == 5){
			dataMap.put("cv","NA");
			dataMap.put("pv", "No threshold indices pointed");
		}else if(nanStatus == 6){
			dataMap.put("pv","No Data");
		}else if(nanStatus == 7){
			dataMap.put("cv","Always True");
		}else if(nanStatus == 8){
			dataMap.put("pv","No Data");
		}		
	}


	/**
	 * Builds the derived-indices tip: a header node named by headerVal with one child per distinct
	 * vector name among the graph keys AutoActiveHandler resolves from the graphNames string,
	 * sorted by AlertUtility.sortData. A headerVal of "-" adds nothing, and the run's graph names
	 * come from getGraphNameObject.
	 */
	public void getDerivedIndices(int testRun, String headerVal, String graphNames, ArrayList<Object> tooltipInfo) {
			logger.info("Testrun number is : {},Expression to be as header : {}, and calcaluting derivedgraph on basis of {}",testRun,headerVal,graphNames);
			if(headerVal.equalsIgnoreCase("-")){
				return;
			}
			ArrayList<GraphUniqueKeyDTO> graphList=AutoActiveHandler.getExpressionGraphNumbers(graphNames, getGraphNameObject(testRun));
			if(graphList != null) 
			{
				ArrayList<String> levelNames = new ArrayList<>();
				for(GraphUniqueKeyDTO uk : graphList) 
				{
					// contains keeps the first occurrence, so a vector shared by several graphs is
					// shown once.
					if(!levelNames.contains(uk.getVectorName()))
						levelNames.add(uk.getVectorName());
				}
	
				AlertUtility.sortData(levelNames);
	
				LinkedHashMap<String,Object> exhp = null;
				LinkedHashMap<String,Object> dt = null;
				ArrayList<Object> levels = new ArrayList<>();
				
				for(String objName : levelNames) 
				{
					LinkedHashMap<String,Object> lhm = new LinkedHashMap<>();
					lhm.put("name", objName);
					dt = new LinkedHashMap<>();
					dt.put("data", lhm);
					levels.add(dt);
				}
	
				// The header node is marked expanded and appended after any nodes already in
				// tooltipInfo.
				exhp = new LinkedHashMap<>();
				LinkedHashMap<String,Object> tmpHP = new LinkedHashMap<>();
				tmpHP.put("name", headerVal);
				exhp.put("data", tmpHP);
				exhp.put("children", levels);
				exhp.put("expanded",Boolean.valueOf(true));
				tooltipInfo.add(exhp);
				logger.trace("calculated tooltipinfo is : {}",tooltipInfo);
			}
	}
}
