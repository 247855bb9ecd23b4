package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

public class AlertMultiConditionReqHandler {

  // Graphs of one alert panel together with the alert's time window in seconds.
  public class ObjectForGUKDtoAndTimeWindow
  {
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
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
   * The alert debug level comes from the multi-condition engine when the engine state is 1,
   * otherwise from the other engine. The value must parse as a byte, from -128 to 127.
   */
  public AlertMultiConditionReqHandler() 
  {
    if(DashboardServerStartup.getAlertEngineState()==1)
      AlertSetting.alertDebugLevel = Byte.parseByte(DashboardServerStartup.mcAlertEngine.getAlertDebugLevel() + "");
    else
      AlertSetting.alertDebugLevel = Byte.parseByte(DashboardServerStartup.alertEngine.getAlertDebugLevel() + "");
  }
  
  /**
   * The start time is parsed as "MM/dd/yy HH:mm:ss" in the default time zone, and the duration is
   * added to it as milliseconds.
   */
  private long getTestEndTime(int trNumber, String clientConnectionKey) 
  {
    logger.trace("Method called. trNumber : {}", trNumber);
    
    CommonUtils commonUtilsObj = new CommonUtils();
    String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
    long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    String trPartitionType = commonUtilsObj.getTestRunPartitionType(trNumber, clientConnectionKey);
    long testRunDuration = commonUtilsObj.getTestRunDuration(trNumber, trPartitionType, clientConnectionKey);

    return testRunStartTimeInMillis + testRunDuration;
  }  
  
  /**
   * Returns the alert history view mode, which defaults to "0", and the test run start and end as
   * millisecond strings. The end is worked out the same way as getTestEndTime.
   */
  public HashMap getHistoryViewMode(int trNumber, String clientConnectionKey) 
  {
    HashMap<String, String> infoMap = new HashMap<String, String>();
    
    String viewMode = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("alertHistoryViewMode", "0");
    infoMap.put("viewMode", viewMode);
    
    CommonUtils commonUtilsObj = new CommonUtils();
    String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
    long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    
    String trPartitionType = commonUtilsObj.getTestRunPartitionType(trNumber, clientConnectionKey);
    long testRunDuration = commonUtilsObj.getTestRunDuration(trNumber, trPartitionType, clientConnectionKey);
    long testRunEndTimeInMillis = testRunStartTimeInMillis + testRunDuration;    
    
    infoMap.put("trStartTime", testRunStartTimeInMillis + "");
    infoMap.put("trEndTime", testRunEndTimeInMillis + "");
    
    return infoMap;
  }
  
  public WebDashboardDataDTO getWebDashboardDataDTO(int trNumber, String clientConnectionKey, boolean isProjectView, String userName, String sessionID) {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {},isCompare : {}", trNumber, clientConnectionKey, isProjectView);
    
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    try {
      // The outer map groups entries, and each inner key is an alert time in milliseconds. A null
      // map gives error code 210.
      Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> arrGraphUniqueKeyDTOList = getGraphUniqueKeyDTOLIst(trNumber);

      if(arrGraphUniqueKeyDTOList == null) {
        logger.error("arrGraphUniqueKeyDTOList is not available.");

        webDashboardDTO.setErrorCode(210);
        return webDashboardDTO;
      }

      // all graphs of all alert panels in one list
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
      // This flattens every panel's graphs into one list for a single data fetch. Duplicates
      // across panels are kept.
      for (Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> entry : arrGraphUniqueKeyDTOList.entrySet()) {
        for (Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> entry1 : entry.getValue().entrySet()) {
          graphUniqueKeyDTOList.addAll(entry1.getValue().getListOfGUKDto());
        }
      }

      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      // A missing client gives error code 106 and a missing favorite gives 202.
      if(webDashboardClient == null) {
        logger.error("Error in Getting Dashboard Client for Client. Connection Key :{}", clientConnectionKey);

        webDashboardDTO.setErrorCode(106);
        return webDashboardDTO;
      }

      FavoriteJsonDTO favJsonDTOObj = webDashboardClient.getFavoriteJsonDTO();

      if(favJsonDTOObj == null) {
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202);
        return webDashboardDTO;
      }
      
      // isProjectView is passed as false, so this call always sets graph time mode 1. Exceptions
      // inside are logged, not thrown, so the flow continues with whatever was filled.
      fillFavJsonDTOOoj(favJsonDTOObj, arrGraphUniqueKeyDTOList, trNumber, webDashboardDTO, clientConnectionKey, false);
      
      // The filled favorite is stored on the client before the data fetch. The compare path reads
      // it back from the client below.
      webDashboardClient.setFavoriteJsonDTO(favJsonDTOObj);
      
      String graphTime = favJsonDTOObj.getGraphTime();
      String viewBy = favJsonDTOObj.getViewBy();
      String viewByString = favJsonDTOObj.getStrResolution();
      logger.info("Favorite graphTime : {}, and ViewBy : {}, viewByString : {}", graphTime, viewBy, viewByString);

      // "auto" maps to viewBy -1 with an empty resolution string. A null viewBy makes parseInt
      // throw, which ends in error code 102.
      if(viewBy != null && viewBy.equalsIgnoreCase("auto"))
      {
        viewBy = "-1";
        viewByString = "";
      }
      
      TestRunDataType trDataTypeObj = getTestRunDataType(graphTime, Integer.parseInt(viewBy));
      trDataTypeObj.setResolutionString(viewByString);
      
      WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
      
      TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, trDataTypeObj, trNumber, graphUniqueKeyDTOList, null);
      // A null result gives error code 102 and an empty result gives 101. Both return before the
      // audit entry.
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
      // In project view, data is filled only when a compare favorite exists. Otherwise the DTO is
      // returned without favorite data.
      if(isProjectView) {
        if(favJsonDTOObj.getCompareJsonDTO() != null) {
          GraphUniqueKeyDTO[] arrGukDto = new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()];
          for(int i = 0; i < graphUniqueKeyDTOList.size(); i ++)
            arrGukDto[i] = graphUniqueKeyDTOList.get(i);
          WebDashboardCompareData webDashComaprObj = new WebDashboardCompareData();
          webDashComaprObj.UpdateCompareTBTRD(webDashboardClient, arrGukDto, null);
          ArrayList arrTimeBasedCompareData = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();
          WebDashboardCompareDataRequestHandler webDashCompDataReqHandlerObj = new WebDashboardCompareDataRequestHandler();
          webDashboardDTO = webDashCompDataReqHandlerObj.fillDTOForCompare(webDashboardDTO, webDashboardClient, arrTimeBasedCompareData, trNumber);
          String productName = WebFavoriteUtils.getProductName();

          // The short product codes are turned into the full names used for the preset lookup.
          if(productName != null && productName.equalsIgnoreCase("NS"))
            productName = "netstorm";
          else if(productName != null && productName.equalsIgnoreCase("NC"))
            productName = "netcloud";

          latestFavoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

          GraphNames graphNamesObj = timeBasedTestRunData.getGraphNamesObj();

          String  graphTimeLabel = null;
          // A computed label is used when the stored label is missing, empty or not a valid preset
          // for this interval.
          if(latestFavoriteJsonDTO.getGraphTimeLabel() == null || latestFavoriteJsonDTO.getGraphTimeLabel().isEmpty() || 
            !ViewByUtils.isSelectedPresetPresentInPresetOpt(latestFavoriteJsonDTO.getGraphTimeLabel(), productName, graphNamesObj.getInterval())) {
            CommonUtils commonUtilsObj = new CommonUtils();
            TestRunDataType testRunDataType = timeBasedTestRunData.getTestRunDataTypeObj(); 
            graphTimeLabel = commonUtilsObj.getGraphTimeLabel(trNumber, testRunDataType).trim();
          } else {
            graphTimeLabel = latestFavoriteJsonDTO.getGraphTimeLabel().trim();
          }
          webDashboardDTO.setGraphTimeLabel(graphTimeLabel);
          webDashboardDTO.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
        }
      }
      else {
        WebDashboardDataRequestHandler webDashDataReqHandlerObj = new WebDashboardDataRequestHandler();
        webDashboardDTO = webDashDataReqHandlerObj.fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, trNumber);
      }
      
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
    } catch(Exception ex) {
      logger.error("Error in Getting data for SPECIFIED TIME period:", ex);
      webDashboardDTO.setErrorCode(102);
    }
    // The early returns above skip this and the audit entry. The catch path still reaches both,
    // with error code 102 set.
    webDashboardDTO.setClientConnectionKey(clientConnectionKey);
    
    String dashBoardName = webDashboardDTO.getFavoriteName();
    CavAuditLogger.log(3, sessionID, userName, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Favorite"), ActivityName.ACTIVE_ALERT_GRAPH_LOAD_FAVOURITE.getActivityName(), "Dashboard '" + dashBoardName + "' is loaded successfully");
    
    return webDashboardDTO;
  }
  

  /**
   * Builds one panel per inner entry, keyed by alert time, and numbers the panels in iteration
   * order across all outer entries. Exceptions are logged, not rethrown.
   */
  private void fillFavJsonDTOOoj(FavoriteJsonDTO favJsonDTOObj, Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> arrGraphUniqueKeyDTOList, int trNumber, WebDashboardDataDTO webDashboardDTO, String clientConnectionKey, boolean isProjectView) {
    try {
      PanelGraphJsonInfo[] panelGraphJsonArr;
      int panelCount = 0;
      
      CommonUtils commonUtilsObj = new CommonUtils();
      String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
      long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      long testEndTime = getTestEndTime(trNumber, clientConnectionKey);
      
      // minutes shown before and after the alert time
      int graphTime = DashboardServerStartup.mcAlertEngine.alertSettingObj.getGraphTime();
      
      ArrayList<PanelJsonInfo> panelJsonInfoArr = new ArrayList<PanelJsonInfo>();
      Iterator iterator = arrGraphUniqueKeyDTOList.entrySet().iterator();
      while (iterator.hasNext()) 
      {
        Map<Long, ObjectForGUKDtoAndTimeWindow> value = (Map<Long, ObjectForGUKDtoAndTimeWindow>) ((Map.Entry) iterator.next()).getValue();
        for (Map.Entry<Long,ObjectForGUKDtoAndTimeWindow> entry1 : value.entrySet()) 
        {
          PanelJsonInfo panelJsonInfoObj = new PanelJsonInfo();
          panelGraphJsonArr = panelJsonInfoObj.getPanelGraphArr();
          panelGraphJsonArr = new PanelGraphJsonInfo[entry1.getValue().getListOfGUKDto().size()];
          int index = 0;
          for(GraphUniqueKeyDTO gukDto : entry1.getValue().getListOfGUKDto())
          { 
            panelGraphJsonArr[index] = new PanelGraphJsonInfo();
            panelGraphJsonArr[index].setGraphUniqueKeyDTO(gukDto);
            index++;
          }  
          panelJsonInfoObj.setPanelGraphArr(panelGraphJsonArr);
          panelJsonInfoObj.setChartType((byte)0);
          panelJsonInfoObj.setNumOfGraphs(panelGraphJsonArr.length);
          // The panel index is stored as a byte.
          panelJsonInfoObj.setCurPanelIndex((byte) panelCount);
          // Alert start is the alert time minus the time window, which is in seconds. For example,
          // key 600000 with timeWindow 60 gives 540000 to 600000 ms.
          panelJsonInfoObj.setAlertSTime(entry1.getKey()-1000*entry1.getValue().getTimeWindow());
          panelJsonInfoObj.setAlertETime(entry1.getKey());
          // The graph spans graphTime minutes on each side of the alert time, clamped to the test
          // run. For example, graphTime 5 gives key ± 300000 ms, but never before the run start or
          // after the run end.
          long startTime = entry1.getKey() - (60000*graphTime);
          if(startTime < testRunStartTimeInMillis)
            startTime = testRunStartTimeInMillis;
          
          long endTime = entry1.getKey() + (60000*graphTime);
          if(endTime > testEndTime)
            endTime = testEndTime;
          
          long partitionName = AlertUtility.getPartitionNameForSpecifiedTime(entry1.getKey(), trNumber);
          logger.trace("partitions: {}",partitionName);
          GraphNames multiplePartitionGraphNames = AlertUtility.createGraphNamesForSpecifiedTime(partitionName + "",trNumber);
          // The partition interval is in milliseconds and viewBy is in seconds. For example, 60000
          // gives viewBy 60 and the resolution string "60Seconds".
          int viewBy = multiplePartitionGraphNames.getInterval()/1000;
          String viewByString = viewBy +"Seconds";
          // The name encodes start, end and viewBy, for example SPECIFIED_TIME_540000_900000_60.
          String customPresetNameInGraphTime = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + viewBy;          
          // The label is built at minute precision, as "from To to".
          String fromDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yyyy HH:mm", null);
          String toDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yyyy HH:mm",null);
          String customTimeLabelName = fromDate + " To " + toDate ;
          panelJsonInfoObj.setGraphTimeLabel(customTimeLabelName);
          panelJsonInfoObj.setGraphTime(customPresetNameInGraphTime);
          panelJsonInfoObj.setPreset("Custom");
          panelJsonInfoObj.setViewBy(viewBy+"");
          panelJsonInfoObj.setStrResolution(viewByString);
          
          TestRunDataType trDataTypeObj = new TestRunDataType(2, viewBy, -1,startTime+"",endTime+"", true, false);
          trDataTypeObj.setStartTimeInMillis(startTime);
          trDataTypeObj.setEndTimeInMillis(endTime);
          // This replaces the SPECIFIED_TIME_ name set above with the data type's map key, which
          // is the value the panel keeps.
          panelJsonInfoObj.setGraphTime(trDataTypeObj.getHMapKey());
          
          trDataTypeObj.setResolutionString(viewByString);
          WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
          // The data is fetched for this panel's own time range only to take a caption from the
          // first graph. This needs a non-empty graph list, and any exception here ends the whole
          // fill through the catch below.
          String panelName = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, trDataTypeObj, trNumber, entry1.getValue().getListOfGUKDto(), null).getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(entry1.getValue().getListOfGUKDto().get(0), true);
          panelJsonInfoObj.setPanelCaption(panelName);
          // graph not found in the current partition: take its name from the alert's partition
          if(panelJsonInfoObj.getPanelCaption().split("-")[0].trim().equals("")) {
            panelName = multiplePartitionGraphNames.getGraphNameByGraphUniqueKeyDTO(entry1.getValue().getListOfGUKDto().get(0), true);
            panelJsonInfoObj.setPanelCaption(panelName);
            panelJsonInfoObj.setAlertGGVNotInCurPartition(true);
          }
          panelJsonInfoArr.add(panelJsonInfoObj);
          panelCount++;
        }
      }

      PanelJsonInfo[] panelJsonInfoObjArr = new PanelJsonInfo[panelJsonInfoArr.size()];
      panelJsonInfoObjArr = panelJsonInfoArr.toArray(panelJsonInfoObjArr);
      // The favorite takes its time label and graph time from the first panel. With no panels the
      // index throws, the catch logs it, and favJsonDTOObj keeps its old panels.
      favJsonDTOObj.setGraphTimeLabel(panelJsonInfoObjArr[0].getGraphTimeLabel());
      favJsonDTOObj.setGraphTime(panelJsonInfoObjArr[0].getGraphTime());
      favJsonDTOObj.setPanelArr(panelJsonInfoObjArr);
      favJsonDTOObj.setNumOfPanels(panelJsonInfoObjArr.length);
      favJsonDTOObj.setFavName("_ActiveAlerts");

       // The layout is chosen by panel count: 1→20, 2→21, 3→22, 4→2, more than 4→1. Zero panels
       // leave the layout id unchanged.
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

        // Only the non-project view switches graph time mode to 1.
        if(!isProjectView)
          favJsonDTOObj.setGraphTimeMode((byte)1);
        favJsonDTOObj.setShowDiscontinuedGraphs(true);
        DashboardLayoutDTO dashboardLayoutDTOObj = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId()+"");
        WebDashboardDataRequestHandler webDashDataRequestHanlderObj = new WebDashboardDataRequestHandler();
        webDashDataRequestHanlderObj.getLayoutDataInFavorite(dashboardLayoutDTOObj, webDashboardDTO, favJsonDTOObj);
        
    }catch(Exception ex) {
      logger.error("Error in filling favorite information: ", ex);
    }
  }
  
  /**
   * Like fillFavJsonDTOOoj, but the outer key is a "_"-separated string that carries the interval
   * and a one-panel-per-graph flag. This method does not set the favorite's own graph time or
   * label.
   */
  private void fillFavJsonDTOOojForFavLink(FavoriteJsonDTO favJsonDTOObj, Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> arrGraphUniqueKeyDTOList, int trNumber, WebDashboardDataDTO webDashboardDTO, String clientConnectionKey) {
    try {
      int panelCount = 0;
      
      CommonUtils commonUtilsObj = new CommonUtils();
      String testRunStartTime = commonUtilsObj.getStartTimeForTestRun(trNumber, clientConnectionKey); 
      long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      long testEndTime = getTestEndTime(trNumber, clientConnectionKey);
      
      ArrayList<PanelJsonInfo> panelJsonInfoArr = new ArrayList<PanelJsonInfo>();
      
      for (Map.Entry<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> entry2 : arrGraphUniqueKeyDTOList.entrySet()) {
        for (Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> entry : entry2.getValue().entrySet()) {
          // key parts: [2] interval, [3] one panel per graph
          String[] timeArr = entry2.getKey().split("_");
          int interval = Integer.parseInt(timeArr[2]);
          // With "true", each graph gets its own panel and every panel shares the entry's alert
          // time and window. Otherwise the whole list becomes one panel.
          if(timeArr[3].equals("true")) {
            for(GraphUniqueKeyDTO gukDto : entry.getValue().getListOfGUKDto()) {
              ArrayList<GraphUniqueKeyDTO> tmpList = new ArrayList<GraphUniqueKeyDTO>();
              tmpList.add(gukDto);
              fillPanelJsonInfoList(webDashboardDTO, panelJsonInfoArr, tmpList, trNumber, panelCount, interval, entry.getKey(), testRunStartTimeInMillis, testEndTime, entry.getValue().getTimeWindow());
              
              panelCount++;
            }
          } else {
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
       
       // Graph time mode 1 is set here whatever the view.
       favJsonDTOObj.setGraphTimeMode((byte)1);
       DashboardLayoutDTO dashboardLayoutDTOObj = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId()+"");
       WebDashboardDataRequestHandler webDashDataRequestHanlderObj = new WebDashboardDataRequestHandler();
       webDashDataRequestHanlderObj.getLayoutDataInFavorite(dashboardLayoutDTOObj, webDashboardDTO, favJsonDTOObj);
        
    }catch(Exception ex) {
      logger.error("Error in filling favorite information.", ex);
    }
  }
}
