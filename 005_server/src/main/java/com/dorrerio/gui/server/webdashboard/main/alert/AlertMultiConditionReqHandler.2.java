package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertSorter;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds dashboard panels and data for graphs of active capacity and behavioral multi-condition
 * alerts. Graphs are grouped by alert id and then by alert time.
 */
public class AlertMultiConditionReqHandler {
  static private final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
 
  // for storing TimeWindow with ArrayList of GraphUniqueKeyDTO
  public class ObjectForGUKDtoAndTimeWindow {
    /**
     * Graphs of one alert at one alert time, with the time window of that alert in minutes.
     */
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto; // arraylist of graphUniqueKeyDTO
    int timeWindow; // timewindow

    /**
     * Starts with an empty list and a window of 0. getGraphUniqueKeyDTOLIst always replaces both.
     */
    public ObjectForGUKDtoAndTimeWindow() {
      this.listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
      this.timeWindow = 0;
    }

    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto() {
      return listOfGUKDto;
    }

    public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto) {
      this.listOfGUKDto = listOfGUKDto;
    }

    public int getTimeWindow() {
      return timeWindow;
    }

    public void setTimeWindow(int timeWindow) {
      this.timeWindow = timeWindow;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
      builder.append(listOfGUKDto);
      builder.append(", timeWindow=");
      builder.append(timeWindow);
      builder.append("]");
      return builder.toString();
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
      // Chart type 0 is the default. The panel index is cast to byte, so it holds only up to 127.
      panelJsonInfoObj.setChartType((byte) 0); // Default value of chart type

      panelJsonInfoObj.setNumOfGraphs(arrPanelGraphObj.length);
      panelJsonInfoObj.setCurPanelIndex((byte) panelJsonLen);

      // Minutes to millis is computed in int before the subtraction, so it fits only while
      // timeWindow is at most 35791. Example: a timeWindow of 5 puts the start 300000 ms before
      // the alert time.
      panelJsonInfoObj.setAlertSTime(alertTimeLong - (timeWindow * 60 * 1000)); // Fill start time for this alert
      panelJsonInfoObj.setAlertETime(alertTimeLong); // Fill end time for this alert (i.e. alert time)

      // checking that endTime should not grater than maximum time and also startTime should not less than minimum time available.
      // here before calculating we convert the minute to milies second.
      long newEndTime = alertTimeLong + (minOffsetTime * 60 * 1000);
      long newStartTime = alertTimeLong - (minOffsetTime * 60 * 1000);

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
      String startTimeFormatted = ExecutionDateTime.convertDateTimeStampToFormattedString(newStartTime, "MM/dd/yyyy HH:mm", null);
      String endTimeFormatted = ExecutionDateTime.convertDateTimeStampToFormattedString(newEndTime, "MM/dd/yyyy HH:mm", null);
      panelJsonInfoObj.setGraphTimeLabel(startTimeFormatted + " To " + endTimeFormatted);
      panelJsonInfoObj.setGraphTime(graphTime);

      panelJsonInfoObj.setPreset("Custom");
      panelJsonInfoObj.setViewBy((actualInterval)+"");
      panelJsonInfoObj.setStrResolution(interval); // resolution as per the test run interval
      
      TestRunDataType trdt = new TestRunDataType(2, actualInterval, -1, newStartTime + "", newEndTime + "", true, false); // true for alert time range
      trdt.setStartTimeInMillis(newStartTime);
      trdt.setEndTimeInMillis(newEndTime);
      // Overwrites the SPECIFIED_TIME_ string set a few lines above, so the panel ends up keyed by
      // trdt.getHMapKey(), not by that string.
      panelJsonInfoObj.setGraphTime(trdt.getHMapKey());
      trdt.setResolutionString(interval);

      WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();

      // The caption below reads graph names from the DTO returned here, so this call must come
      // first.
      webDashboardDataDtoObj = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDtoObj, trdt, testRunNum, arrGraphUniqueKeyDTOList, null);

      // panel caption is the name of the first graph
      GraphNames graphNameObj = webDashboardDataDtoObj.getGraphNamesObj();
      // The caption needs at least one graph. An empty list throws here, the catch logs it, and no
      // panel is added for this alert.
      String strGraphName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOList.get(0), true); 
      panelJsonInfoObj.setPanelCaption(strGraphName);

      // The panel is added only after every step above succeeds. Any exception leaves arrPanelJson
      // unchanged for this alert.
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
    // Any exception stops the remaining alerts of this list, but entries already added to the set
    // stay.
    try{
     
    for (ActiveAlerts alerts : alertList) {
      if(alerts == null)
        continue;

      ArrayList<ConditionDTO> conditionList = alerts.getConditionList();
      if(conditionList == null|| conditionList.size() < 1)
        continue;

      boolean flag = true; // only for percentile
      for (ConditionDTO conditionObj : conditionList) {
        if(conditionObj == null)
          continue;
        // for percentile graph, take all those GraphUniqueKeyDTO from expressionString
        if(conditionObj.getGraphType() == 2){
          // For percentile conditions the expression graphs depend only on the alert's vector
          // name. The flag adds them once per alert, however many percentile conditions it has.
          if(flag){ // execute only once.
            // getting GraphUniqueKeyDTO from expression string, expression string should be available
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = AutoActiveHandler.getExpressionGraphNumbers(alerts.getVectorName(), graphNamesObj);
            for (GraphUniqueKeyDTO graphUniqueKeyDTOObj : arrGraphUniqueKeyDTO) {
              AlertSorter alerSorterObj = new AlertSorter();
              alerSorterObj.setSeverity(alerts.getSeverity());
              alerSorterObj.setAlert_id(alerts.getAlertID());
              alerSorterObj.setAlert_time(alerts.getAlertTimeLong());
              alerSorterObj.setGraphUniqueKeyDTO(graphUniqueKeyDTOObj);
              alerSorterObj.setTimeWindow(alerts.getTimeWindow());
              // Duplicate graphs per alert are dropped only as far as AlertSorter's equals and
              // hashCode treat them as equal.
              set.add(alerSorterObj);
            }
            flag = false; // will not execute for other conditions of same alert
          }
        } else {
          // for all Vector aggregate condition add GraphUniqueKeyDTO
          
          NavigableMap<Long, ConditonCommonVectorData> commonVectorMap = conditionObj.getConditionCommonVectorMap();
          if(commonVectorMap == null)
            continue;

          // for each common vector, check if it satisfied then store GraphUniqueKeyDTO for all vector
          for (Map.Entry<Long, ConditonCommonVectorData> map : commonVectorMap.entrySet()) {
            ConditonCommonVectorData conditionCommonVectorDataObj = map.getValue();
            // satisfied then store
            if(conditionCommonVectorDataObj.isSatisfied()){
              HashMap<String, Boolean> perVectorMap = conditionCommonVectorDataObj.getPerVectorMap();
              if(perVectorMap != null){
                for (Map.Entry<String, Boolean> vectorMap : perVectorMap.entrySet()) {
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
    
    logger.info("method called. testRunNum : {}", testRunNum);
    
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> listOfGUKDto = null;
    try {
      
      // Alerts are read from the object returned by copyAlertExInfo, not from the engine's own
      // AlertExInfo.
      AlertExInfo mcAlertExInfoObj = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(true); // make copy of alertexinfo object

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
      
      Set<AlertSorter> aSetForAllAlerts = new HashSet<AlertSorter>();
      ArrayList<AlertSorter> arrAllAlerts = new ArrayList<AlertSorter>();
         
      // Capacity and behavioral alerts go into one set, so a graph repeated across both lists is
      // handled by the same duplicate rule.
      updateUniqueGUKDTOinSet(aSetForAllAlerts, capacityAlertsList, graphNamesObj);
      updateUniqueGUKDTOinSet(aSetForAllAlerts, behaviouralAlertList, graphNamesObj);
      
      
      logger.trace("Before sorting length : {}, arrAllAlerts : {}",arrAllAlerts.size() ,arrAllAlerts);
      //  storing all (capacity + behavioral) alerts in arraylist for further sorting
      
      
      for (final AlertSorter alerSorterObj : aSetForAllAlerts) {
        arrAllAlerts.add(alerSorterObj);
      }
      
      // sorting Alert list
      Collections.sort(arrAllAlerts);
      
      if(arrAllAlerts.size() > 0){
        // With no alert graphs the map stays null, so the method returns null both for "no alerts"
        // and on error.
        listOfGUKDto = new HashMap<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>>();
      }     
      
      // iterating arraylist and store that in map for further use where alertid is key i.e. Map<alertID, Map<alertTime, list<GraphUniqueKeyDTO>>>
      for (final AlertSorter alerSorterObj : arrAllAlerts) {
        long alertTimeLong = alerSorterObj.getAlert_time(); // get alert time
        long alertID = alerSorterObj.getAlert_id(); // get alert id
        int timeWindow = alerSorterObj.getTimeWindow();
        GraphUniqueKeyDTO graphUniqueKeyDTOObj = alerSorterObj.getGraphUniqueKeyDTO();

        // if map is null, then store graph dto's object in map with alert time
        if(listOfGUKDto.get(alertID) == null){
          //Step.1 first alert id add So add alert id with its id and alert time in map->map->arraylist.
          Map<Long, ObjectForGUKDtoAndTimeWindow> alertTimeWiseTimeWindow = new HashMap<Long, ObjectForGUKDtoAndTimeWindow>();
          ArrayList<GraphUniqueKeyDTO> arrayGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
          arrayGraphUniqueKeyDTO.add(graphUniqueKeyDTOObj);
          
          ObjectForGUKDtoAndTimeWindow obj = new ObjectForGUKDtoAndTimeWindow();
          obj.setListOfGUKDto(arrayGraphUniqueKeyDTO);
          obj.setTimeWindow(alerSorterObj.getTimeWindow());
 
          
          alertTimeWiseTimeWindow.put(alertTimeLong, obj);
          listOfGUKDto.put(alertID, alertTimeWiseTimeWindow);
        } else { 

          // Step 2. Look already target alert id array with there alert for array
          if(listOfGUKDto.get(alertID).get(alertTimeLong) == null){

            ArrayList<GraphUniqueKeyDTO> arrayGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
            arrayGraphUniqueKeyDTO.add(graphUniqueKeyDTOObj);

            ObjectForGUKDtoAndTimeWindow obj = new ObjectForGUKDtoAndTimeWindow();
            obj.setListOfGUKDto(arrayGraphUniqueKeyDTO);
            obj.setTimeWindow(timeWindow);
            
            listOfGUKDto.get(alertID).put(alertTimeLong, obj);
          } else{

            // Step 3.look already array has same time stamp
            listOfGUKDto.get(alertID).get(alertTimeLong).getListOfGUKDto().add(graphUniqueKeyDTOObj);
          }

        }

      }
      logger.debug("Unique list : {}, arrGraphUniqueKeyDTOList : {}" , listOfGUKDto.size(), listOfGUKDto );
    } catch (Exception ex) {
      logger.error("Exception:",ex);
      listOfGUKDto = null;
    }
    
    return listOfGUKDto;
  }
  
  /*
   * This method create TestRunDataType object from panelType and testRun
   * and returns the object
   */
  public TestRunDataType getTestRunDataType(String panelDataType, int testRun){
    TestRunDataType testRunDataTypeObj = null;
    try {
      logger.debug("Method Called for panelDataTypeKey:{}", panelDataType);
      
      String panelDataTypeArr[] =  rptUtilsBean.split(panelDataType, "_");  // splitting panelDataTypeKey
      
      // panelDataType must be blank or start with WholeScenario, SPECIFIED_TIME_ or Last_. Any
      // other prefix leaves the object null when it is used below. A null panelDataType throws
      // inside the try and falls back to the whole-scenario object.
      if ((panelDataType.trim().startsWith("WholeScenario")) || (panelDataType.trim().equals(""))) {  // WholeScenario
        
        if(testRun == -1 && panelDataTypeArr.length > 1) {
          testRun = Integer.parseInt(panelDataTypeArr[1]);
        }
        testRunDataTypeObj = new TestRunDataType(0, testRun, -1, "NA", "NA", false, false);
      }else if (panelDataType.trim().startsWith("SPECIFIED_TIME_")) {  // SPECIFIED_TIME_<startTime>_<endTime>_<testRun>...
        
        // testRun is taken from the key only when the caller passes -1. Example:
        // "SPECIFIED_TIME_1000_2000_5" splits into SPECIFIED, TIME, 1000, 2000, 5, so indexes 2
        // and 3 are the times and index 4 is the test run.
        if(testRun == -1 && panelDataTypeArr.length > 4) { 
          testRun = Integer.parseInt(panelDataTypeArr[4]);
        }
        testRunDataTypeObj = new TestRunDataType(2, testRun, -1, panelDataTypeArr[2], panelDataTypeArr[3], false, false);
        
      } else if (panelDataType.trim().startsWith("Last_")) {  // Last_<period>_..._<testRun>
        // For Last_ keys, index 1 is the period and index 3 is the test run.
        if(testRun == -1 && panelDataTypeArr.length > 3) {
          testRun = Integer.parseInt(panelDataTypeArr[3]);
        }
       
        testRunDataTypeObj = new TestRunDataType(1, testRun, Integer.parseInt(panelDataTypeArr[1].trim()), "NA", "NA", false, false);
      }

    } catch (Exception e) {
      logger.error("Exception:",e);
      testRunDataTypeObj = new TestRunDataType(0, testRun, -1, "NA", "NA", false, false);
    }
    
    long startTimeStampInMillies = 0; // start time in milliseconds
    long endTimeStampInMillies = 0; // end time in milliseconds
    
    // Numeric strings are taken as millis, as with the times built in fillPanelJsonInfoList. If
    // either time is "NA", both millis stay 0. Other values are parsed as MM/dd/yyyy HH:mm:ss in
    // the default time zone.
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
  public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int testRunNum, String wdRequestString, String startDateTime, String endDateTime, String dataType, boolean isCompare, String graphTimeLabel, int incTodayStr) {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {},fromDate : {}, toDate : {}, graphKey : {},isCompare : {}, preset : {}, includeTodays : {}",testRunNum, wdRequestString, startDateTime, endDateTime, dataType, isCompare, graphTimeLabel, incTodayStr);
    
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> listOfGUKDto = null;
    try{
      listOfGUKDto = getGraphUniqueKeyDTOLIstForHistory(testRunNum, dataType); // From all capacity and behavioral alert get GraphUniqueKeyDTO arraylist for each alert and store in list

      // The early returns here and below skip setClientConnectionKey at the end. Only the normal
      // path and the catch path set it.
      if(listOfGUKDto == null) {  // If list is null 
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        webDashboardDTO.setErrorCode(210); 
        return webDashboardDTO;
      } 
      // Entire arraylist of objectForGUKDtoAndTimeWindow arraylist is handled here; 
      ArrayList<GraphUniqueKeyDTO> finalGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>(); 
      // All graphs of all alerts are flattened into one list, in HashMap iteration order.
      for (Iterator<Map.Entry<Long,Map<Long, ObjectForGUKDtoAndTimeWindow>>> outerIterator = listOfGUKDto.entrySet().iterator(); outerIterator.hasNext();) {
        Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> iExtIterator = outerIterator.next();
        for (Iterator<Map.Entry<Long,ObjectForGUKDtoAndTimeWindow>> innerIterator = iExtIterator.getValue().entrySet().iterator(); innerIterator.hasNext();) {
          Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> iIntIterator = innerIterator.next();
          finalGraphUniqueKeyDTO.addAll(iIntIterator.getValue().getListOfGUKDto());  // Get graph unique key arrayList for each alert
        }
      }

      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(wdRequestString);
      if (webDashboardClient == null){
        logger.error("Error in Getting Dashboard Client for Client. Connection Key :{}", wdRequestString);
        webDashboardDTO.setErrorCode(106); 
        return webDashboardDTO;
      }
      
      FavoriteJsonDTO favJsonDTOObj = webDashboardClient.getFavoriteJsonDTO();
      if (favJsonDTOObj == null){
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202); 
        return webDashboardDTO;
      }

      // The favorite json is filled before it is stored on the client, because the data fill below
      // reads it from the client.
      fillFavJsonDTOOoj(favJsonDTOObj, listOfGUKDto, testRunNum, webDashboardDTO, wdRequestString, false);
      
      webDashboardClient.setFavoriteJsonDTO(favJsonDTOObj);
      logger.trace("favJsonDTOObj : {}", favJsonDTOObj);
        
      if (isCompare) {
        // With compare requested but no compare json on the favorite, the DTO is returned without
        // data and without an error code.
        if((favJsonDTOObj.getCompareJsonDTO() != null)){   // get compare json

            GraphUniqueKeyDTO[] arrConfigNRTableGUKDTO = new GraphUniqueKeyDTO[finalGraphUniqueKeyDTO.size()];
            for(int i = 0; i < finalGraphUniqueKeyDTO.size(); ++i){
              arrConfigNRTableGUKDTO[i] = finalGraphUniqueKeyDTO.get(i);
            }
            // main logic which handle for time based compare
            WebDashboardCompareData compareDataObj = new WebDashboardCompareData();
            compareDataObj.UpdateCompareTBTRD(webDashboardClient, arrConfigNRTableGUKDTO, null);

            ArrayList arrTimeBasedCompareInfo = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();

            WebDashboardCompareDataRequestHandler webDashboardCompareDataRequestHandlerObj = new WebDashboardCompareDataRequestHandler();

            webDashboardDTO = webDashboardCompareDataRequestHandlerObj.fillDTOForCompare(webDashboardDTO, webDashboardClient, arrTimeBasedCompareInfo, testRunNum); 
          }
      } else {
        webDashboardDTO = (new WebDashboardDataRequestHandler()).fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, testRunNum);
      }


      for (WebDashboardPanelIDataDTO panelDataObj : webDashboardDTO.getPanelData()) {

        logger.trace("isAlertGGVNotInCurPartition : {}", panelDataObj.isAlertGGVNotInCurPartition());
        if(panelDataObj.isAlertGGVNotInCurPartition()) {
          
          ArrayList<PanelGraphDataDTO> panelDataObjList = panelDataObj.getPanelGraphs(); 
          for (PanelGraphDataDTO panelDataObjObj : panelDataObjList) {

            // The first part of a graph name is taken from the panel caption when it is blank.
            // Example: " -Avg" under the caption "Tier1-Server" becomes "Tier1-Avg". A blank name
            // with no "-" throws, and the request ends with error code 102.
            String[] graphName = panelDataObjObj.getGraphName().split("-");
            
            if(graphName[0].trim().equals("")) // take the missing first part of the name from the panel caption
             panelDataObjObj.setGraphName(panelDataObj.getPanelCaption().split("-")[0] + "-" + graphName[1]); 
          }
        }
      }
      
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
        
        // Merged graph names are created only when the client has none yet, so later calls reuse
        // the first ones.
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
    webDashboardDTO.setClientConnectionKey(wdRequestString);
    
    return webDashboardDTO;
  }
}
