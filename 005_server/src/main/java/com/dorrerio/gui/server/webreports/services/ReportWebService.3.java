package com.dorrerio.gui.server.webreports.services;

import TransactionTracingEX.jdbc.DBConnectionManager;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.Gson;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTStart;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * This web services provides rest call for functions to get/put configurations for reports.
 */

@Path("/ReportWebService")
public class ReportWebService {

  @Context private UriInfo info;
  String className = ReportWebService.class.getSimpleName();

  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Function to get start/end time by elapsed time
   * @param startElapsedTS start elapsed time
   * @param endElapsedTS end elapsed time
   * @param testRun
   */

  public String[] getStartEndTimeFromElapsed(String startElapsedTS, String endElapsedTS, int testRun) {
    try{

      CommonUtils commonUtils = new CommonUtils();

      Scenario.getTestRunStartTime(testRun);
      String tRStartTime = commonUtils. getTestRunStartTime(testRun, null);

      String testStartTimeAry[] = rptUtilsBean.split(tRStartTime, "\t \t\b");
      String strTestRunStartTime = testStartTimeAry[0]+" "+testStartTimeAry[1];

      long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strTestRunStartTime ,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());

      String strStartTime = (startTimeStamp + rptUtilsBean.convStrToMilliSec(startElapsedTS))+"";
      String strEndTime = (startTimeStamp + rptUtilsBean.convStrToMilliSec(endElapsedTS))+"";

      String arr[] = new String [2];
      arr[0] = strStartTime;
      arr[1] = strEndTime;

      return arr;
    }catch(Exception ex){
      Log.stackTraceLog(className, "", "", "", "Exception ---", ex);
    }
    return null;
  }

  /**
   * Function to modify group id in msr of graph wise
   * @param arr
   * @param testRun
   * @param singleStatus
   * @param measure
   * @param startTimestamp
   * @param endTimestamp
   * @param startElapsedTS
   * @param endElapsedTS
   * @param graphGroupID
   * @param type
   */

  public String[] modifyMsrForNC(String[] arr, String testRun, String singleStatus, String measure, String startTimestamp, String endTimestamp, String startElapsedTS, String endElapsedTS, String graphGroupID, String type){
    try{
      for(int idx = 0; idx < arr.length; idx++){
	if(measure.equals("Elapsed"))
	  arr[idx] = arr[idx].trim()+"|"+testRun+"|"+singleStatus+"|"+measure+"|"+startTimestamp+"|"+endTimestamp+"|"+startElapsedTS+"|"+endElapsedTS+"|"+graphGroupID+"|"+type;
	else
	  arr[idx] = arr[idx].trim()+"|"+testRun+"|"+singleStatus+"|"+measure+"|"+startTimestamp+"|"+endTimestamp+"|"+startElapsedTS+"|"+endElapsedTS;
      }
      return arr;
    }catch(Exception ex){
      Log.stackTraceLog(className, "modifyMsrForNC", "", "", "Exception - ", ex);
    }
    return null;
  }

  /*
   * Function to get the names of the predefined transaction error codes found in the failure data of a test run
   */

  @GET
  @Path("/getSummaryErrorTransactionErrorCodeList")
  public ArrayList<String> getSummaryErrorTransactionErrorCodeList() {
    ArrayList<String> transactionErrorCodeList = new ArrayList<String>();
    try {
      String functionName = "getSummaryErrorTransactionErrorCodeList";
      long startTime = System.currentTimeMillis ();
      String testRun = info.getQueryParameters().getFirst("testRun");
      HashMap<String, String> transactionErrorCodeNameMap = ReportUtils.getTransactionErrorCodeNameMap();
      if (transactionErrorCodeNameMap != null && transactionErrorCodeNameMap.size() > 0) {
        new CmdExec();
        String queryName = "nsi_db_get_failure_data";
        String argument = "testrun=" + testRun + "|object=2";
        String outputPath = Config.getWorkPath() + "/webapps/netstorm/analyze/reports/jdbq_templates";

        String fileTemplateName = "ERRORCODELIST";
        VTStart vtstart1 = new VTStart("dorrerio");
        long queryStartTime = System.currentTimeMillis ();
        Vector result = vtstart1.getQueryDataInVectorForTransactionErrorCode(argument,fileTemplateName,outputPath).getResult();
        long queryEndTime = System.currentTimeMillis ();
        if (ModuleDebugLevel.reportLogs > 2) {
          Log.debugLogAlways(className,functionName, "","", " total time taken by the query = " + (queryEndTime - queryStartTime));
        }
        if (result != null) {
          if (ModuleDebugLevel.reportLogs > 2) {
            Log.debugLogAlways(className,functionName, "","", " result of the query = " + Arrays.asList(result));
          }
          String transactionErrorCodeName = null;
          for (int i = 0; i < result.size(); i++) {
            String temp = (String) result.get(i);
            if (temp.contains("|")) {
              String errorCodeName[] = rptUtilsBean.split(temp, "|");
              transactionErrorCodeName = transactionErrorCodeNameMap.get(errorCodeName[0].trim());
              //adding only those transaction related error code whose error code is pre defined
              if (transactionErrorCodeName != null) {
                transactionErrorCodeList.add(transactionErrorCodeName);
              }
            }
          }
        }
      }
      long endTime = System.currentTimeMillis ();
      if (ModuleDebugLevel.reportLogs > 2) {
        Log.debugLogAlways(className,functionName, "","", " total time taken by the method = " + (endTime - startTime));
      }
      return transactionErrorCodeList;
    }catch(Exception ex){
      Log.stackTraceLog(className, "getSummaryErrorTransactionErrorCodeList", "", "", "Exception = ", ex);
      return null;
    }
  }

  @GET
  @Compress /*** Compressing the final data structure*/
  @Path("summaryReportPresetWinData")
  public HashMap<String, GraphTimeWinDataDTO> getPresetWindowDataBySummaryPreset(){
    try {
      String functionName = "getPresetWindowDataBySelectedPreset";
      if(debugLevel > 0)
	Log.debugLogAlways(className,functionName, "","", "Method Called.");
      GraphTimeWinDataDTO selectPrestWinDataObj = null;
      HashMap<String, GraphTimeWinDataDTO> selectPrestWinDataObjMap = new HashMap<String, GraphTimeWinDataDTO>();
      int testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
      String client_Connection_Key = info.getQueryParameters().getFirst("client_connection_key");
      String userName = info.getQueryParameters().getFirst("userName");
      String selectedPreset = info.getQueryParameters().getFirst("selectedPreset");
      String eventDay = info.getQueryParameters().getFirst("eventDay");
      String eventYear = info.getQueryParameters().getFirst("eventYear");
      boolean isOnline = Boolean.parseBoolean(info.getQueryParameters().getFirst("isOnline"));
      boolean isRunning = Boolean.parseBoolean(info.getQueryParameters().getFirst("isRunning"));
      boolean isIncludeCurrentData = Boolean.parseBoolean(info.getQueryParameters().getFirst("isIncludeCurrentData"));
      String productName = info.getQueryParameters().getFirst("product");
      String selTimeFormat = info.getQueryParameters().getFirst("selTimeFormat");
      CommonUtils commonUtils = new CommonUtils();
      String presetName = null;
      Log.debugLogAlways(className,functionName, "","", "selectedPreset = "+selectedPreset+", productName = "+productName+", selTimeFormat = "+selTimeFormat);
      if(selectedPreset == null) {
        Log.debugLogAlways(className,functionName, "","", "comming selectedPreset = "+selectedPreset);
        return null;
      }
      /***get test start time of test run*****/
      String testStartTime = commonUtils.getTestRunStartTime(testRun, client_Connection_Key);
      int testRunPartitionType = commonUtils.getTestRunPartitionType(testRun, client_Connection_Key);
      long testDuration = commonUtils.getTestRunDuration(testRun, testRunPartitionType, client_Connection_Key);
      long  progressInterval= commonUtils.getTestRunProgressInterval(testRun, client_Connection_Key);
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null) {
        if(!isOnline) {
          LinkedHashMap<String, String> hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);
          if(hmOfflineTBTRD == null || hmOfflineTBTRD.size() == 0) {
            if(debugLevel > 1)
              Log.errorLog(className,functionName, "","", "hmOfflineTBTRD is not available for testRun ="+testRun);
          }else{
            long llTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, testStartTime, testRun);
            if(llTestDuration != 0)
              testDuration = llTestDuration;
          }
        }
      }


      /**If testRun is online then testDuration is limited to lastSampleTime - TestRun Start time.** */
      if (isOnline) {
        long tRstartTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	/*************Calculating the testEnddTs of testRun***************/
        long lastSampleTime = commonUtils.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testEndTS =  tRstartTimestamp + testDuration;
        if(testEndTS > lastSampleTime){
          testDuration = lastSampleTime - tRstartTimestamp;
          if(debugLevel > 2)
            Log.debugLogAlways(className,functionName,"","","calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = "+testEndTS+", lastSampleTime = "+lastSampleTime+", tRStartTime = "+tRstartTimestamp+" ,testDuration = "+testDuration);
        }
        if(debugLevel > 0)
          Log.debugLogAlways(className,functionName, "","", " after validating testRun duration : testRun = "+testRun+", testStartTime = "+testStartTime+", testDuration = "+testDuration+", lastSampleTime = "+lastSampleTime+", tRStartTime = "+tRstartTimestamp);
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className,functionName, "","", " testRun = "+testRun+", client_Connection_Key = "+client_Connection_Key+", userName = "+userName+", selectedPreset ="+selectedPreset+", eventDay = "+eventDay+", eventYear = "+eventYear+", testStartTime = "+testStartTime+", testDuration = "+testDuration+", progressInterval = "+progressInterval);
      /********Access level of the user for the Time Period feature*******/
      int accessLvl = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
      String[] presetArray = rptUtilsBean.split(selectedPreset, ",");
      if(presetArray.length > 0 ) {
        for(int idx = 0; idx < presetArray.length; idx++){
          presetName = presetArray[idx];
          String specifedPhase = null;
          String specifedYear = null;
          if(presetName.equalsIgnoreCase("Total Run"))
            presetName = "Whole Scenario";
          else if(presetName.startsWith("Last") || presetName.equals("Today") || presetName.equals("Custom") ||presetName.startsWith("This") || presetName.equalsIgnoreCase("Yesterday")){
            specifedPhase = null;
            specifedYear = null;
          } else if(presetName.equals("Event Days")){
            specifedPhase = eventDay;
            specifedYear = eventYear;
          } else{
            specifedPhase = presetName;
            presetName = "Specified Phase";
          }
          SelectedPresetWinData selectPrestWinData = new SelectedPresetWinData(presetName ,isIncludeCurrentData, isRunning, specifedPhase, specifedYear, isOnline, testDuration, testStartTime, testRunPartitionType, progressInterval, productName, testRun, accessLvl);

          selectPrestWinDataObj = selectPrestWinData.createJsonForPresetWinDataByAppliedArgs(presetName, progressInterval, selTimeFormat);
          if(selectPrestWinDataObj == null){
            Log.debugLogAlways(className,functionName, "","", "selectPrestWinData is null or empty.");
            selectPrestWinDataObjMap.put(presetName, null);
          }
          selectPrestWinDataObjMap.put(presetArray[idx], selectPrestWinDataObj);
        }
      }

      return selectPrestWinDataObjMap;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getPresetWindowDataBySelectedPreset", "", "", "Exception = ", ex);
    }
    return null;
  }

  @GET
  @Path("/getcol")
  public String getDerivedGraph() {
    try {
      String methodName = "getDerivedGraph";
      if (debugLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Method Start");
      }
      String finalStatus = "";
      String jsonToJava = null;
      /***get required data from url***/
      String n_testRun = info.getQueryParameters().getFirst("testrunnumber");
      String graphGroupID = info.getQueryParameters().getFirst("groupNameID");
      String startTimestamp = info.getQueryParameters().getFirst("startDate");
      String startElapsedStamp = info.getQueryParameters().getFirst("startTime");

      String endTimestamp = info.getQueryParameters().getFirst("endDate");
      String endElapsedStamp = info.getQueryParameters().getFirst("endTime");
      String phase_name = info.getQueryParameters().getFirst("phaseName");
      String isDiscontinuedTR = info.getQueryParameters().getFirst("isDiscontinued");
      String tierserverapp = info.getQueryParameters().getFirst("request");
      String userName = info.getQueryParameters().getFirst("userName");
      GraphNames graphNames = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(n_testRun), startTimestamp, startElapsedStamp, endTimestamp, endElapsedStamp, phase_name, Boolean.parseBoolean(isDiscontinuedTR));
      int gID = Integer.parseInt(graphGroupID);
      String groupName = graphNames.getHirarchicalComponentByGroupId(gID);
      int isTier = 0;
      if (groupName.contains("Tier")) {
        isTier = 1;
      }
      HashMap<String, Integer> privilegeMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      if (tierserverapp.trim().equals("tiername")) {
        String level = info.getQueryParameters().getFirst("level");
        HashSet<String> hscol = new HashSet<String>();
        boolean[] arrCheckIndicesExistOrNot = ((GroupGraphInfo) graphNames.getGroupGraphMap().get(gID)).getGraphNameCommonInfo().getArrVectorStatus();
        String[] vectorNamesArr = graphNames.getVectorNamesArrByGroupId(gID);
        for (int i = 0; i < vectorNamesArr.length; i++) {
          Log.debugLogAlways(className, methodName, "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[i] + ", Vector name : " + vectorNamesArr[i]);
          if (!arrCheckIndicesExistOrNot[i]) {
            String vectorName = vectorNamesArr[i];
            String[] vectorArray = vectorName.split(">");
            if (Integer.parseInt(level) + 1 > vectorArray.length) {
              Log.errorLog(className, methodName, "", "", "Hirarchical level is greater than the requested level for group id = " + gID);
              continue;
            }
            if (isTier == 0) {
              hscol.add(vectorArray[Integer.parseInt(level)]);
            } else {
				/***creating tierName from info line******/
              String tierName = CommonUtils.getTierNameFromInfoLine(gID, vectorName, graphNames);
              if ((privilegeMap != null && privilegeMap.get("All") != null && privilegeMap.get("All") > 4) || (privilegeMap.get(tierName) != null && privilegeMap.get(tierName) > 4)) {
                hscol.add(vectorArray[Integer.parseInt(level)]);
              }
              continue;
            }
          }
        }
        jsonToJava = hscol.toString();
        return jsonToJava;
      } else {
        return groupName;
      }
    } catch (NumberFormatException e) {
      Log.stackTraceLog(className, "getDerivedGraph", "", "", "NumberFormatException---", e);
    }
    return null;
  }

  /**
   * Function to get entity tree complete entity like => tier, server, and app list
   * **/

  @GET
  @Path("/getTierServerApp")
  public String getTierServerAppNameList() {
    String testRun = info.getQueryParameters().getFirst("testRun");
    LinkedHashMap<String , HashMap<String, Vector<String>>> mapTierServerApp = new LinkedHashMap<String , HashMap<String, Vector<String>>>();
    try{
      // test run number goes into table names, so only an integer is accepted
      testRun = String.valueOf(Integer.parseInt(testRun));
      Connection conn = DBConnectionManager.getConnection("jdbc");
      PreparedStatement pstmt ;
      ResultSet rs;
      String query = "select ndtier_"+testRun+".tierid,ndtier_"+testRun+".tiername,ndappserver_"+testRun+".serverid,ndappserver_"+testRun+".servername,ndappinstance_"+testRun+".appid,ndappinstance_"+testRun+".appname from ndappinstance_"+testRun+",ndtier_"+testRun+",ndappserver_"+testRun+" where ndtier_"+testRun+".tierid=ndappinstance_"+testRun+".tierid and ndappserver_"+testRun+".serverid=ndappinstance_"+testRun+".serverid";
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      HashMap<String, Vector<String>> instance = null;
      while (rs.next()) {
        String tier = rs.getString("tiername")+"#"+rs.getString("tierid");
        String server = rs.getString("servername")+"#"+rs.getString("serverid");
        String instanceTmp = rs.getString("appname")+"#"+rs.getString("appid");
        if(mapTierServerApp.containsKey(tier)){
          instance = mapTierServerApp.get(tier);
          if(instance.containsKey(server)){
            Vector <String> instanceAry = instance.get(server);
            if(!instanceAry.contains(instanceTmp))
              instanceAry.add(instanceTmp);
          }else{
            Vector <String> instanceAry = new Vector<String>();
            instanceAry.add(instanceTmp);
            instance.put(server, instanceAry);
          }
        }else{
          Vector <String> instanceAry = new Vector<String>();
          instanceAry.add(instanceTmp);
          instance = new HashMap<String, Vector<String>>();
          instance.put(server, instanceAry);
          mapTierServerApp.put(tier, instance);
        }
      }
      conn.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTierServerAppNameList", "", "", "Exception = ", e);
    }

    Gson gson = new Gson();
    return gson.toJson(mapTierServerApp);
  }

  /**
   * Function to get BT names with their url index, sorted by name
   * **/

  @GET
  @Path("/getBT")
  public String getBTNameList() {
    String testRun = info.getQueryParameters().getFirst("testRun");
    HashMap<String , String> BT_List = new HashMap<String ,String>();
    String name = "";
    String index = "";
    TreeMap<String , String> BT_ListSorted =null;
    try{
      // test run number goes into the table name, so only an integer is accepted
      testRun = String.valueOf(Integer.parseInt(testRun));
      Connection conn = DBConnectionManager.getConnection("jdbc");
      PreparedStatement pstmt ;
      ResultSet rs;
      String query = "select urlname,urlindex from URLTable_"+testRun+" where urlindex >= 1073741824";
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        name = rs.getString("urlname");
        index = rs.getString("urlindex");
        BT_List.put(name, index);
      }
      BT_ListSorted = new TreeMap<String , String>(BT_List);
      conn.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBTNameList", "", "", "Exception = ", e);
    }

    Gson gson = new Gson();
    return gson.toJson(BT_ListSorted);
  }

  /*
   * Function to get the requested entities of a group that the user's privileges allow, comma separated
   */

  @GET
  @Path("/refill")
  public String reFillSelectBox() {
    try {
      String finalStatus = "";
      String jsonToJava = null;
      String methodName = "reFillSelectBox";
      if (debugLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Method called");
      }
      /***get required data from url***/
      String n_testRun = info.getQueryParameters().getFirst("testrunnumber");
      String graphGroupID = info.getQueryParameters().getFirst("groupNameID");
      String hierarchical_Comp_Data = info.getQueryParameters().getFirst("hierearchical_Comp_Data");

      String[] selected_Entity_List = rptUtilsBean.split(hierarchical_Comp_Data.trim(), ",");
      String startTimestamp = info.getQueryParameters().getFirst("startDate");
      String startElapsedStamp = info.getQueryParameters().getFirst("startTime");

      String endTimestamp = info.getQueryParameters().getFirst("endDate");
      String endElapsedStamp = info.getQueryParameters().getFirst("endTime");
      String phase_name = info.getQueryParameters().getFirst("phaseName");
      String isDiscontinuedTR = info.getQueryParameters().getFirst("isDiscontinued");
      String userName = info.getQueryParameters().getFirst("userName");
      ArrayList<String> reqAry = new ArrayList<String>();
      for (int idx = 0; idx < selected_Entity_List.length; idx++) {
        reqAry.add(selected_Entity_List[idx]);
      }
      GraphNames graphNames = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(n_testRun), startTimestamp, startElapsedStamp, endTimestamp, endElapsedStamp, phase_name, Boolean.parseBoolean(isDiscontinuedTR));
      int gID = Integer.parseInt(graphGroupID);
      HashSet<String> finalList = new HashSet<String>();
      String groupName = graphNames.getHirarchicalComponentByGroupId(gID);
      String[] reqEntity = rptUtilsBean.strToArrayData(groupName, ">");
      String[] nsStar = new String[groupName.length()];
      for (int idx = 0; idx < groupName.length(); idx++) {
        nsStar[idx] = "*";
      }
      HashMap<String, Integer> privilegeMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      PatternDataDTO patternDataObj = PatternUtils.getPatternDataDTO(gID, -1, reqEntity, nsStar, graphNames, privilegeMap);
      LinkedHashMap<String, Integer> multiGroupMap = patternDataObj.getPatternData();
      if (multiGroupMap == null) {
        multiGroupMap = new LinkedHashMap<String, Integer>();
        patternDataObj.setPatternData(multiGroupMap);
      }
      String[] key_level = PatternUtils.getEntityByMap(multiGroupMap);

      if (key_level != null || !key_level.equals("")) {
        String[] checkPrivilege = PatternUtils.getEntityArrByEntityNames(multiGroupMap, reqAry, privilegeMap);
        for (int i = 0; i < checkPrivilege.length; i++) {
          if (i == 0) {
            finalStatus = checkPrivilege[i];
          } else {
            finalStatus += "," + checkPrivilege[i];
          }
        }
      }
      finalList.add(finalStatus);
      jsonToJava = finalList.toString();
      return jsonToJava;
    } catch (NumberFormatException e) {
      Log.stackTraceLog(className, "reFillSelectBox", "", "", "NumberFormatException-", e);
    }
    return null;
  }

  }
