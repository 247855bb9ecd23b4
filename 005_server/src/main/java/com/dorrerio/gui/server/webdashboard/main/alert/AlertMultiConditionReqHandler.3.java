package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSeverityFilter;
import pac1.Bean.AlertEx.AlertSorter;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionInfoFromSatGGV;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;

public class AlertMultiConditionReqHandler {

  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);


  /**
   * Holds the graph keys and the time window for one alert id and alert time. It is a non-static
   * inner class, so an instance needs an enclosing handler.
   */
  public class ObjectForGUKDtoAndTimeWindow
  {
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
    int timeWindow = 0;

    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto () {
      return listOfGUKDto;
    }

    public void setListOfGUKDto (ArrayList<GraphUniqueKeyDTO> listOfGUKDto) {
      this.listOfGUKDto = listOfGUKDto;
    }

    public int getTimeWindow () {
      return timeWindow;
    }

    public void setTimeWindow (int timeWindow) {
      this.timeWindow = timeWindow;
    }

    public String toString()
    {
      StringBuilder str = new StringBuilder();
      str.append("ObjectForGUKDtoAndTimeWindow [");
      str.append("listOfGUKDto=").append(listOfGUKDto);
      str.append(", timeWindow=").append(timeWindow).append("]");
      return str.toString();
    }
  }
  
  /**
   * Each ";"-separated row is "$!"-separated: [0] alert id, [1] indices optionally followed by
   * "$@@" and a ggv, [2] alert type, [3] severity, [4] time as "MM/dd/yyyy HH:mm:ss", and [5] time
   * window, which is read only when a ggv is present. The result maps alert id to alert time in
   * milliseconds to the keys plotted for that pair.
   */
  public Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> getGraphUniqueKeyDTOLIstForHistory(int testRunNumber, String selectedHistoryRowsGraphkey) {
    // returns null if the key is invalid, nothing matched or an error occurred
    Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> arrGraphUniqueKeyDTOList = null;
    logger.info("Method called. trNum : {}, graphKey : {}", testRunNumber, selectedHistoryRowsGraphkey);
    try {
      if (selectedHistoryRowsGraphkey == null || selectedHistoryRowsGraphkey.equals(""))
      {
        logger.error("graphKey is not valid.");
        return null;
      }
      
      String[] selectedHistoryRowGraphKey = selectedHistoryRowsGraphkey.split(";");
      ArrayList<AlertSorter> alertSortedList = new ArrayList<>();

      for (int rwCnt = 0; rwCnt < selectedHistoryRowGraphKey.length; rwCnt++) {
        // The "$" in each separator is escaped because a bare "$" is an end anchor in a regex. A
        // row with too few fields throws here or below, and the outer catch then returns null for
        // every row, not just the bad one.
        String[] slpStr = selectedHistoryRowGraphKey[rwCnt].split("\\$!");
        String ggv = null;
        long alert_id = Long.parseLong(slpStr[0]);
        String[] indices = slpStr[1].split("\\$@@"); // indices[0] contains "NA" or multiple indics, indices[1] contains ggv if exist other wise it is not
        // String.split drops trailing empty strings, so "NA$@@" yields one part and is treated as
        // having no ggv.
        if (indices.length > 1) ggv = indices[1];
        
        String alertType = slpStr[2];
        // The severity must fit in a byte, -128 to 127, or the parse throws.
        byte severity = Byte.parseByte(slpStr[3]);
        
        String alertTime = slpStr[4];
        long alert_time = ExecutionDateTime.convertFormattedDateToMilliscond(alertTime, "MM/dd/yyyy HH:mm:ss", null);
        long partitions = AlertUtility.getPartitionNameForSpecifiedTime(alert_time, testRunNumber);
        
        logger.trace("partitions: {}, indicesAndGGV:{}, ggv : {}, alertType:{}, seperator {}", partitions, Arrays.toString(indices), ggv, alertType, "$@@");        
        
      GraphNames graphNames = AlertUtility.createGraphNamesForSpecifiedTime(partitions + "", testRunNumber);

        // Without a ggv, keys come from the engine's active alerts, so a history row whose alert
        // id is not in the active list contributes nothing.
        if (ggv == null) {

          AlertExInfo alertExObj = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(true);
          ArrayList<ActiveAlerts> activeAlertList;
          // The match is exact and case-sensitive. Any other type, including "capacity", reads the
          // behavioural list.
          if (alertType.equals("Capacity")) {
            activeAlertList = alertExObj.getActiveCapacityAlerts();
          } else {
            activeAlertList = alertExObj.getActiveBehaviouralAlerts();
          }

          for (ActiveAlerts activeAlert : activeAlertList) {

            if (alert_id == activeAlert.getAlertID()) {
              ArrayList<ConditionDTO> condThTimeList = activeAlert.getConditionList();
              if (condThTimeList == null) {
                continue;
              }

              // The flag is cleared at the first design-graph condition, so later design-graph
              // conditions of the same alert add no plots.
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
                    
                    // The list scan in contains() makes each insert linear in the list size, so
                    // collecting n keys costs about n squared comparisons.
                    for(GraphUniqueKeyDTO gUK : plotListDG)
                    {
                      AlertSorter alertSorter = new AlertSorter();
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
                  
                  HashMap<String, ConditonCommonVectorData> conditionCommonVectorMap = cond.getConditionCommonVectorMap();
    
                  if (conditionCommonVectorMap == null) {
                    continue;
                  }
    
                  for (Map.Entry<String, ConditonCommonVectorData> commonEntry : conditionCommonVectorMap.entrySet()) {
                    commonVectCondData = commonEntry.getValue();
    
                    if (commonVectCondData == null) {
                      continue;
                    }
    
                    // A vector is kept only when both the common condition data and its own
                    // per-vector data are satisfied.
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
          AlertUtility.conditionInfoFromSatGGV(ggv, modifiedDataOfAlert, graphNames);
          for (ConditionInfoFromSatGGV item : modifiedDataOfAlert) {
            if(item.getDericevGUKList() != null) {
             for(GraphUniqueKeyDTO gUK: item.getDericevGUKList())
             {
              AlertSorter alertSorter = new AlertSorter();
              alertSorter.setSeverity(severity);
              alertSorter.setGraphUniqueKeyDTO(gUK);
              alertSorter.setAlert_time(alert_time);
              alertSorter.setAlert_id(alert_id);
              // Rows that carry a ggv must also have a sixth field holding the time window. When
              // the row had no ggv, the window came from the active alert instead.
              alertSorter.setTimeWindow(Integer.parseInt(slpStr[5]));
              
              // contains() compares with AlertSorter.equals()
              if (!alertSortedList.contains(alertSorter)) {
                alertSortedList.add(alertSorter);
              }
             }
            } else {
              // Only the map keys are used here, as vector names. The index lists held in the
              // values are ignored.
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
      // The sort sets the order of keys inside each grouped list below. The outer and inner
      // HashMaps do not keep that order.
      Collections.sort(alertSortedList);
      
      // The map exists only when at least one key was collected, so an empty result is returned as
      // null. The loop below then does not run, so it never touches the null map.
      if(alertSortedList.size() > 0)
        arrGraphUniqueKeyDTOList = new HashMap<Long, Map<Long,ObjectForGUKDtoAndTimeWindow>>();
        
      // group the keys by alert id, then by alert time
      for (AlertSorter val : alertSortedList) 
      { 
        long alert_time = val.getAlert_time() ;
        long alert_id = val.getAlert_id();
         GraphUniqueKeyDTO graphUniqueKeyDTO = val.getGraphUniqueKeyDTO();
         if(arrGraphUniqueKeyDTOList.get(alert_id) == null)
         {
           Map<Long, ObjectForGUKDtoAndTimeWindow>  mapOfgUK = new HashMap<Long, ObjectForGUKDtoAndTimeWindow>();
           ArrayList<GraphUniqueKeyDTO> arrgUK = new ArrayList<GraphUniqueKeyDTO>();
           arrgUK.add(graphUniqueKeyDTO);
           ObjectForGUKDtoAndTimeWindow objForgUKAndTimeWindow = new ObjectForGUKDtoAndTimeWindow();
           // The time window comes from the first sorted entry for this alert id and time. Later
           // entries with the same id and time only add their key.
           objForgUKAndTimeWindow.setTimeWindow(val.getTimeWindow());
           objForgUKAndTimeWindow.setListOfGUKDto(arrgUK);
            mapOfgUK.put(alert_time,objForgUKAndTimeWindow);
            arrGraphUniqueKeyDTOList.put(alert_id, mapOfgUK);
         }
         else if(arrGraphUniqueKeyDTOList.get(alert_id).get(alert_time) == null)
         {
           ArrayList<GraphUniqueKeyDTO> arrgUK = new ArrayList<GraphUniqueKeyDTO>();
           arrgUK.add(graphUniqueKeyDTO);
           ObjectForGUKDtoAndTimeWindow objForgUKAndTimeWindow = new ObjectForGUKDtoAndTimeWindow();
           objForgUKAndTimeWindow.setTimeWindow(val.getTimeWindow());
           objForgUKAndTimeWindow.setListOfGUKDto(arrgUK);
           arrGraphUniqueKeyDTOList.get(alert_id).put(alert_time, objForgUKAndTimeWindow);
         }
         else
         {
           arrGraphUniqueKeyDTOList.get(alert_id).get(alert_time).getListOfGUKDto().add(graphUniqueKeyDTO);
         }
       }
       logger.info("graphKey : {}, arrGraphUniqueKeyDTOList : {}",selectedHistoryRowsGraphkey, arrGraphUniqueKeyDTOList);
    } catch (Exception e) {
      logger.error("Exception", e);
    }
    return arrGraphUniqueKeyDTOList;
  }

  /**
   * The newAlerts argument holds "_"-separated tokens, "newAlerts" and/or "endedAlerts", and any
   * other token adds no filters. The critical, major and minor flags are on only when equal to
   * "1". A null argument throws, and the method then returns null.
   */
  public ArrayList<ActiveAlerts> getAlertHistoryData(String test_run, String from_date, String to_date, String newAlerts, String critical, String major, String minor, String rule) {
    ArrayList<ActiveAlerts> filterdAlertData = null;
    try {
      logger.info("Method called. trNumber : {}, fromDate : {}, toDate : {}, alertType {}, critical : {}, major : {}, minor : {}", test_run, from_date, to_date, newAlerts, critical, major, minor);
      AlertHistoryDTO alertHist = new AlertHistoryDTO();
      alertHist.setRuleName(rule);
      long epTime = AlertUtility.getEpocTime(null, test_run);
      alertHist.setEpochTimeStamp(epTime);

      // getting the Epoch diff (Dorrerio-epoch time) and storing into AlertDBHistory Object
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.initCavEpochDiffTime(epTime);

      alertHist.setLastTimeStamp((byte) 2);
      alertHist.setFromTimeStamp(from_date);
      alertHist.setToTimeStamp(to_date);
      alertHist.setTestRun(test_run);
      alertHist.setOperation((byte) 0);

      HashMap<Integer, Map<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter = new HashMap<Integer, Map<Integer, ArrayList<AlertSeverityFilter>>>();
      Map<Integer, ArrayList<AlertSeverityFilter>> mapStatusWithFilter = new HashMap<Integer, ArrayList<AlertSeverityFilter>>();
      ArrayList<AlertSeverityFilter> arrAlertFilter = new ArrayList<AlertSeverityFilter>();

      // Status 1 is used for new alerts and 3 for ended ones. PREV_SEVERITY stays -1 for new-alert
      // filters unless an "endedAlerts" token earlier in the string changed it.
      int status = 1;
      int type = -1;
      int PREV_SEVERITY = -1;

      String[] enableDisable = newAlerts.split("_");

      for (int j = 0; j < enableDisable.length; j++) {
        String key = enableDisable[j];
        if (key.equals("newAlerts")) {
          status = 1;

          // Severity codes: critical 3, major 2, minor 1.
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

        // The key is rewritten on every token. All statuses point to the one arrAlertFilter list,
        // so each call to addFilterInArray above adds to the same list.
        mapStatusWithFilter.put(Integer.parseInt(status + ""), arrAlertFilter);
      }

      // All filters are stored under type 0.
      mapTypeStatusWithFilter.put(Integer.parseInt("0"), mapStatusWithFilter); // conatain type:status:severity list

      // Only the status of the last token is logged.
      logger.info("key : {}, mapTypeStatusWithFilter : {}", (byte) status, mapTypeStatusWithFilter);
      alertHist.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
      filterdAlertData = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getFilterAlertFromHistory(alertHist);
    } catch (Exception e) {
      logger.error("Exception", e);
    }
    return filterdAlertData;
  }

  /**
   * The filter is appended to the caller's list, and the alertHist argument is not read.
   */
  private void addFilterInArray(AlertHistoryDTO alertHist, ArrayList<AlertSeverityFilter> arrAlertFilter, byte severity, byte prevSeverity) {
    // a new object per filter, since the list holds references
    AlertSeverityFilter alertSeverityFilterObj = new AlertSeverityFilter();
    alertSeverityFilterObj.setPrevSeverity(prevSeverity);
    alertSeverityFilterObj.setSeverity(severity);
    arrAlertFilter.add(alertSeverityFilterObj);
  }

  /**
   * Both generate methods are synchronized, so on one handler instance only one custom alert is
   * validated and generated at a time. The buffer returned on failure or success is the error
   * buffer of the passed response, so text appended here also shows up in customAlertResponse.
   */
  public synchronized StringBuffer  generateCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse customAlertResponse)
  {

    if(!DashboardServerStartup.mcAlertEngine.alertSettingObj.isExternalAlert())
    {
      return new StringBuffer("External alert is not enable. To generate external alert please enable external alert from alert setting.");
    }
    else
    {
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
        CustomAlertResponse customResponse  = DashboardServerStartup.mcAlertEngine.generateEventForCustomAlert(customAlertDTO, customAlertResponse);
        // Only a 201 status adds the engine's message. Any other status returns the buffer as
        // validation left it, which is empty at this point.
        if(customResponse.getStatusCode() == 201)
        {
          sb.append(customResponse.getMessage());
        }
      
        return sb;
      }
    }
  }
  
  
  public synchronized CustomAlertResponse genCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse customAlertResponse)
  {

    if(!DashboardServerStartup.mcAlertEngine.alertSettingObj.isExternalAlert())
    {
      logger.error("External alert is not enable. To generate external alert please enable external alert from alert setting.");
      // When external alerts are disabled, the status is 500 and nothing is validated or
      // generated.
      customAlertResponse.setStatusCode(500); 
      customAlertResponse.getErrorMessage().append("External alert is not enable. To generate external alert please enable external alert from alert setting."); 
      return customAlertResponse;
    }
    else
    {
      validateCustomAlert(customAlertDTO, customAlertResponse, true);
      if(customAlertResponse.getErrorMessage().length()!=0)
      {
        logger.error("not generating custom alert due to error : {}", customAlertResponse.getErrorMessage());
        return customAlertResponse;
      }
      
      logger.debug("going to generate custom alert");
      // The engine's returned response replaces the caller's object, so callers must use the
      // return value rather than the argument.
      customAlertResponse  = DashboardServerStartup.mcAlertEngine.generateEventForCustomAlert(customAlertDTO, customAlertResponse);
      return customAlertResponse;
    }
    
   
  }
}
