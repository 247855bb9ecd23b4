/*
 * Serves JAX-RS GET endpoints under "graphTimeService" that let the dashboard choose, remember,
 * check and apply a time period and a view-by for the graphs of a test run. Most endpoints first
 * call updateTestRun, so a missing or non-positive test run falls back to the client's primary
 * one. They then read the test run's start text, partition type, duration and progress interval
 * through CommonUtils, and adjust the duration from the offline cache or from the last received
 * sample. Window-data endpoints turn a preset, a favorite's saved graph time key or a saved event
 * file into a GraphTimeWinDataDTO; data endpoints build a TestRunDataType, fetch time-based data
 * and fill a WebDashboardDataDTO. State is shared through the static
 * DashboardServerStartup.webDashboard and through each client's FavoriteJsonDTO, which several
 * endpoints change in place, and failures surface as numeric error codes on the DTO or as a null
 * response after logging.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardAlertOverlayDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardAlertOverlayRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardWidgetDataReqHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * REST Web Service to get data on Applying Graph Time
 */
@Path("graphTimeService")
public class GraphTimeServiceResource 
{
  @Context
  private UriInfo context;
  /**
   * Read once when the resource instance is created; the guards below compare it with 0, 1 and 2,
   * so each higher level turns on more verbose logging.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;
  /**
   * Passed as the class argument of every Log call in this resource.
   */
  private final String className = "GraphTimeServiceResource";
  
  //Fills in the client's primary test run when the requested test run is missing or not positive
  private GraphTimeBeanParam updateTestRun(GraphTimeBeanParam graphTimeBeanObj)
  {
    // A failure here, such as a test run string that is not a number, is only logged and the bean
    // is returned as it came, so the caller's own Integer.parseInt of the same value throws next.
    try 
    {
      // A null bean is handed back unchanged; every caller then fails on its first getter call and
      // reports that through its own error path.
      if (graphTimeBeanObj == null)
        return graphTimeBeanObj;

      // -1 means no usable test run, so an absent or empty value falls into the client lookup
      // below.
      int primaryTR = -1;
      
      if (graphTimeBeanObj.getTestRun() != null && !graphTimeBeanObj.getTestRun().isEmpty())
      {
        // Example: "1234" parses to 1234 and is kept as it is; "0" or "-5" parse to a non-positive
        // number and trigger the lookup.
        primaryTR = Integer.parseInt(graphTimeBeanObj.getTestRun());
      }

      // Zero and negative values are treated the same as a missing test run.
      if (primaryTR <= 0) 
      {
        // The client is found by its connection key in the static dashboard; if webDashboard is
        // not set this throws and is caught below.
        WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(graphTimeBeanObj.getClient_connection_key());

        // Without a client the bean keeps whatever test run it had, possibly empty, and the
        // caller's parse then fails.
        if (dashboardClient != null) 
        {
          // The primary test run held by the client replaces the missing value.
          primaryTR = dashboardClient.getPrimaryTestRun();
          // Stored back as text because the bean carries the test run as a string.
          graphTimeBeanObj.setTestRun(primaryTR + "");
        }
      }
    } catch (Exception ex) 
    {
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
    }
    
    // The same instance is returned after being changed in place; callers ignore the return value
    // and read the bean afterwards.
    return graphTimeBeanObj;
    
  }

  /**
   * Builds the time period window data for the preset the user picked: reads the test run's
   * timing, caps the duration to what data exists, checks the user's access level for "Time
   * Period", and lets SelectedPresetWinData produce the DTO together with the list of saved user
   * events.
   */
  @GET
  @Compress
  @Path("presetWinData")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getPresetWindowDataBySelectedPreset(@BeanParam GraphTimeBeanParam graphTimeBeanObj) {
    // Any exception, including a test run that still cannot be parsed, is logged and answered with
    // null instead of a DTO.
    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "Method Called.");

      // Must run before the parse on the next line so an empty or non-positive test run is
      // replaced by the client's primary one.
      this.updateTestRun(graphTimeBeanObj);
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      String eventDay = graphTimeBeanObj.getEventDay();
      String eventYear = graphTimeBeanObj.getEventYear();
      // Boolean.parseBoolean yields false for null or for any text other than "true" in any case,
      // so missing flags mean offline, not running and no current data.
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      boolean isRunning = Boolean.parseBoolean(graphTimeBeanObj.getIsRunning());
      boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBeanObj.getIsIncludeCurrentData());
      String productName = graphTimeBeanObj.getProductName();
      String selTimeFormat = graphTimeBeanObj.getSelTimeFormat();
      
      CommonUtils commonObj = new CommonUtils();
      
      // Logged unconditionally, not behind debugLevel, so every call records its preset, product
      // and time format.
      Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "selectedPreset = " + selectedPreset  + ", productName = " + productName + ", selTimeFormat = "+selTimeFormat);
      
      // A null preset is rejected with error 300 before any test run lookups are done.
      if (selectedPreset == null) 
      {
        Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "comming selectedPreset = " + selectedPreset);
        GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
        graphTimeWinData.setErrorCode(300);
        graphTimeWinData.setErrorMessage("Selected Preset is comming null.");
        return graphTimeWinData;
      }

      // The start time arrives as "MM/dd/yy HH:mm:ss" text, the pattern used when it is converted
      // to milliseconds below.
      String startTime = commonObj.getTestRunStartTime(testRun, client_Connection_Key);
      int partitionType = commonObj.getTestRunPartitionType(testRun, client_Connection_Key);
      // The duration is used as milliseconds: it is added to the start timestamp in milliseconds
      // further down.
      long testDuration = commonObj.getTestRunDuration(testRun, partitionType, client_Connection_Key);
      // Also in milliseconds; other endpoints divide it by 1000 to get seconds.
      long progressInterval = commonObj.getTestRunProgressInterval(testRun, client_Connection_Key);

      //In offline mode, get hmOfflineTBTRD and update testDuration
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && isOnline == false)
      {
        // The offline map is keyed by test run number; a test run absent from the map gives null
        // and the log branch below.
        LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
        {
          // A result of 0 means the map yielded no duration, so the value from CommonUtils is
          // kept.
          long tmpTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, startTime, testRun);
          
          if(tmpTestDuration != 0) //testDuration Updated successfully
            testDuration = tmpTestDuration;
        }
        else
        {
          if (debugLevel > 1)
            Log.errorLog(className, "getPresetWindowDataBySelectedPreset", "", "", "hmOfflineTBTRD is not available for testRun ="+testRun);
        }
      }

      // Online, the duration is capped at the last received sample. Example: start 10:00:00 with a
      // 2-hour duration gives end 12:00:00; a last sample at 11:30:00 is earlier, so the duration
      // becomes 1 hour 30 minutes. A last sample time of 0 or less leaves the duration alone.
      if (isOnline) {
        // Parsed in the JVM default time zone, the same zone used for every start-time conversion
        // in this method.
        long tRStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long lastSampleTime = commonObj.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testRunEndTimestamp = tRStartTimeInlong + testDuration;
        // Only shrinks the duration; if the samples already reach beyond the computed end, the
        // configured duration stays.
        if (testRunEndTimestamp  > lastSampleTime && lastSampleTime > 0) {
          testDuration = lastSampleTime - tRStartTimeInlong;
          if (debugLevel > 2) {
            Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = " + testRunEndTimestamp + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong + " ,testDuration = " + testDuration);
          }
        }
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", " after validating testRun duration : testRun = " + testRun + ", testStartTime = " + startTime + ", testDuration = " + testDuration + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong);
        }
      }
      
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", " testRun = " + testRun + ", client_Connection_Key = " + client_Connection_Key + ", userName = " + userName + ", selectedPreset =" + selectedPreset 
                + ", eventDay = " + eventDay + ", eventYear = " + eventYear + ", testStartTime = " + startTime + ", testDuration = " + testDuration + ", progressInterval = " + progressInterval);
      }

      // The user's access level for the "Time Period" feature of "WebDashboard" is passed into the
      // window data so it reflects what the user may change.
      int accessLevel = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");

      // All timing values computed above feed this object; the adjusted testDuration is what
      // limits the presets it can offer.
      SelectedPresetWinData selectPresetWinDataObj = new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startTime, partitionType, progressInterval, productName, testRun, accessLevel);
      // A null DTO here means the preset could not be turned into window data and the endpoint
      // answers null.
      GraphTimeWinDataDTO selectPrestWinData = selectPresetWinDataObj.createJsonForPresetWinDataByAppliedArgs( selectedPreset, progressInterval, selTimeFormat);
      
      if(selectPrestWinData == null)
      {
        Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "selectPrestWinData is null or empty.");
        return null;
      }

      // Adds the saved user events so the client can offer them next to the built-in presets.
      selectPrestWinData.setUserPresetOption(selectPresetWinDataObj.getUserEventList());
      
      return selectPrestWinData;
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getPresetWindowDataBySelectedPreset", "", "", "Exception = ", e);
      
      return null;
    }
  }
  
  /**
   * Records the master test run and its start and end on the client, then delegates the whole
   * graph-time and view-by request to a new WebGraphTimeReqHandler.
   */
  @GET
  @Compress
  @Path("graphData")
  @Produces({"application/json"})
  public WebDashboardDataDTO getCurrentVisibleGraphsDataByGraphTimeAndViewBy(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    this.updateTestRun(graphTimeBeanObj); //Update TR if missing or invalid
    //Put master test run and its start/end time in the client
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(graphTimeBeanObj.getClient_connection_key());

    // With no client for the key, the master values are simply not stored and the request still
    // goes to the handler.
    if (dashboardClient != null) 
    {
      // The three master values are copied from the request as given, with no parsing or checks.
      dashboardClient.setNsTestRun(graphTimeBeanObj.getMasterTR());
      dashboardClient.setNsTestST(graphTimeBeanObj.getMasterTRST());
      dashboardClient.setNsTestET(graphTimeBeanObj.getMasterTRET());
    }
    
    // The handler receives the bean after updateTestRun has filled in the test run.
    return new WebGraphTimeReqHandler().getCurrentVisibleGraphsDataByGraphTimeAndViewBy(graphTimeBeanObj);
  }
  
  /**
   * Returns the index names for one group and graph as seen during the selected window: a base
   * GraphNames from the latest partition is combined with a difference object for the window's
   * start and end, and the merged object is queried by group and graph id.
   */
  @GET
  @Path("graphNamesObjForDiscGraphs")
  @Produces({"application/json"})
  public String[] getGraphNamesObjForDiscontinuousGraphs(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "Method called");
    // Stays null on any exception, so failures reach the client as a JSON null.
    String[] obj = null;
    try 
    {
      this.updateTestRun(graphTimeBeanObj);
      
      // Throws if updateTestRun could not supply a number, which ends in the null response.
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String startTime = graphTimeBeanObj.getStartTime();
      String startDate = graphTimeBeanObj.getStartDate();
      String endTime = graphTimeBeanObj.getEndTime();
      String endDate = graphTimeBeanObj.getEndDate();
      String productName = graphTimeBeanObj.getProductName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      String selTimeFormat = graphTimeBeanObj.getSelTimeFormat();
      String viewByValue = graphTimeBeanObj.getViewByValue();
      String viewBy = graphTimeBeanObj.getViewBy();
      // Missing flags parse to false, as with Boolean.parseBoolean elsewhere.
      Boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBeanObj.getIsIncludeCurrentData());
      Boolean isRunning = Boolean.parseBoolean(graphTimeBeanObj.getIsRunning());
      int groupId = graphTimeBeanObj.getGroupId();
      int graphId = graphTimeBeanObj.getGraphId();
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "testRun=" + testRun + ",client_Connection_Key=" + client_Connection_Key + ",startTime=" + startTime + ",startDate=" + startDate 
      + ",endTime=" + endTime + ",endDate=" + endDate + ",productName=" + productName + ",selectedPreset=" + selectedPreset + ",selTimeFormat=" + selTimeFormat + ",viewByValueinSec=" + viewByValue + ",viewBy=" + viewBy + ",isIncludeCurrentData=" + isIncludeCurrentData + ",isRunning=" + isRunning);
      TestRunDataType testRunDataTypeObj = null;
      
      // The "MM/dd/yy HH:mm:ss" start text is needed only for the elapsed-time conversion below.
      String startDateTimeOfTR = new CommonUtils().getTestRunStartTime(testRun, client_Connection_Key);
      
      // True only for the two product names the code lists, compared case-insensitively; a null
      // product name gives false.
      boolean isNonContiMode = productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"));
      // A null preset throws here and the endpoint answers null; "custom" and anything beginning
      // with "specified" count as custom time.
      boolean iscustomTime = selectedPreset.toLowerCase().equals("custom") || selectedPreset.toLowerCase().startsWith("specified");

      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "isNonContiMode=" + isNonContiMode + ", iscustomTime=" + iscustomTime);
      //Elapsed custom times are converted to absolute timestamps from the test run start
      if (isNonContiMode && iscustomTime && selTimeFormat != null && selTimeFormat.toLowerCase().equals("elapsed")) 
      {
        Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "in if check.....");
        long startTimeInMillisecond = 0;
        // Elapsed start times are offsets from the test run start. Example: with the run starting
        // at 10:00:00, an elapsed "00:30:00" becomes the timestamp for 10:30:00, which is passed
        // on as text.
        startTimeInMillisecond= ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeOfTR, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
        long endTimeInMillisecond = 0;
        endTimeInMillisecond= ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeOfTR, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
        // viewByValue must be an integer string here; a value such as "Auto" throws and the
        // endpoint answers null.
        testRunDataTypeObj = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, startDate, startTimeInMillisecond + "", endDate, endTimeInMillisecond + "", Integer.parseInt(viewByValue), viewBy, isIncludeCurrentData, isRunning, selTimeFormat);
      } 
      else 
      {
        // For all other cases the dates and times are passed on exactly as the request gave them.
        testRunDataTypeObj = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, startDate, startTime, endDate, endTime, Integer.parseInt(viewByValue), viewBy, isIncludeCurrentData, isRunning, selTimeFormat);
      }
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "testRunDataType...." + testRunDataTypeObj);
      GraphNames graphObjBASE = null, graphObjDIFF = null;
      // The handler is bound to this test run and supplies both the base and the window-specific
      // graph names.
      DiscontinuedGraphDataHandler graphHandler = new DiscontinuedGraphDataHandler(testRun);

      // The base object is the graph names of the latest partition of the test run.
      graphObjBASE = graphHandler.getLastestPartitionGraphNamesObject();
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "graphObjBASE...." + graphObjBASE);
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "startTime...." + testRunDataTypeObj.getStartTimeInMillis() + ", endTime...." + testRunDataTypeObj.getEndTimeInMillis());
      // The window's start and end in milliseconds select which changes are applied on top of the
      // base.
      graphObjDIFF = graphHandler.getGraphNamesObject(testRunDataTypeObj.getStartTimeInMillis(), testRunDataTypeObj.getEndTimeInMillis());
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "graphObjDIFF...." + graphObjDIFF);
      
      // apply differential file over base file
      GraphNames graphNames = GraphNameRequestHandler.applyDiff(ModuleDebugLevel.webDashboardLogs, graphObjBASE, graphObjDIFF);
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "graphObjMERGED...." + graphObjDIFF);

      // The lookup runs on the merged object, so index names that existed only during the window
      // are included.
      obj = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
      
      Log.debugLogAlways(className, "DiscontinuousGraphs", "", "", "Vector List...." + Arrays.toString(obj));
    } 
    catch (Exception e) 
    {
      Log.errorLog(className, "DiscontinuousGraphs", "", "", "Error in returning GraphNames Object");
      Log.stackTraceLog(className, "DiscontinuousGraphs", "", "", "Exception = ", e);
    }
    return obj;
  }

  /**
   * Used to throw away an empty cached Last_ entry of a running online test run so a later lookup
   * does not find it; for offline requests it delegates to the offline cache check. It has no HTTP
   * annotation, so it is called as a plain method, and all failures are only logged.
   */
  public void validateTbtrdForLastNKey(boolean isOnline, boolean isRunning, int testRun, String selectedLastNKey, WebDashboard webDashboardObj)
  {
    try
    {     
      if(debugLevel > 2)
      {
        Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", ",method called : isOnline = "+isOnline+" ,isRunning ="+isRunning+" ,graphTimeKey ="+selectedLastNKey);
      }
      
      // All three conditions must hold; a null key throws NullPointerException here, which is
      // caught and logged.
      if(isOnline == true && isRunning == true && selectedLastNKey.startsWith("Last_"))
      {
        TestRunData testRunData = null;
        
        if(debugLevel > 2)
        {
          Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", " going to check tbtrd is avail or not for graphTimeKey  ="+selectedLastNKey);
        }
        
        // Needs the listener object to exist; without it the call throws and the catch below only
        // logs.
        testRunData = webDashboardObj.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
                
        if(testRunData != null)
        {
          // The map key is the requested Last_ key itself, so only that one entry is examined.
          if(testRunData.hMapTimeBasedTestRunData.containsKey(selectedLastNKey))
          {
            TimeBasedTestRunData timeBasedTestRunData = testRunData.hMapTimeBasedTestRunData.get(selectedLastNKey);
            
            // An entry with at least one data item is kept; zero or fewer items marks it empty.
            if(timeBasedTestRunData.getDataItemCount() <= 0)
            {
              if(debugLevel > 2)
              {
                Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", "removing tbtrd from map for Last_N_ Key  & then again creating new tbtrd for = "+selectedLastNKey);
              }
              
              // The entry's state is logged before it is dropped from the map.
              timeBasedTestRunData.logInfo();
              // Only the map entry is removed; nothing else of the test run data is touched here.
              testRunData.hMapTimeBasedTestRunData.remove(selectedLastNKey); //removing tbtrd from map for Last_N_ Key  & then again creating new tbtrd  
            } 
          }
        }
      }
      
      //check TBTRD in Offline TBTRD MAP
      if(isOnline == false)
      {
        // At most one of the two blocks runs per call, because the first needs isOnline true and
        // this one needs it false; an empty string is passed as the client key.
        new CommonUtils().validateTBTRDInOfflineCache(testRun, "", isOnline, selectedLastNKey);
      }
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "validateTbtrdForLastNKey", "", "", "Error in validating Tbtrd For Last_N_ Key .");
      Log.stackTraceLog(className, "validateTbtrdForLastNKey", "", "", "Exception = ", ex);
    }
  }
  
  /**
   * Rebuilds the time period window the client last applied, taken from the client's current
   * favorite rather than from the request. In widget-wise mode with a widget selected whose panel
   * has its own graph time, the work is handed to getRemWidgetPresetWindowData. Otherwise the
   * favorite's preset, graph time key, time format and phase label decide the preset and dates,
   * and a best view-by map and the user events are added to the result.
   */
  @GET
  @Compress
  @Path("remPresetWinData")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getRememberPresetWindowDataBySelectedPreset(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Method Called.");
      
      this.updateTestRun(graphTimeBeanObj);
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      // Both flags start false and are replaced by the favorite's values before use.
      boolean isIncludeCurrentData = false;
      boolean isRunning = false;
      String eventDay = graphTimeBeanObj.getEventDay();
      String eventYear = graphTimeBeanObj.getEventYear();
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      String productName = graphTimeBeanObj.getProductName();
      
      CommonUtils commonUtilsObj = new CommonUtils();
      
      String selPanelIndex = graphTimeBeanObj.getSelPanelIndex();
      // The panel index must be numeric here; null or "undefined" throws and the endpoint answers
      // null, while the widget endpoints map "undefined" to -1.
      int panelIndex = Integer.parseInt(selPanelIndex.trim()); 
      
      String startDate = null;
      String endDate = null;
      String startTime = null;
      String endTime = null;
      String timeFormat = null; // only set for netstorm / netcloud
      int isPhaseSelected = 0; // if zero means current selected phase not present in the test

      // The same four test run values as in getPresetWindowDataBySelectedPreset, read with the
      // client's connection key.
      String startDateTime = commonUtilsObj.getTestRunStartTime(testRun, client_Connection_Key);
      int partitionType = commonUtilsObj.getTestRunPartitionType(testRun, client_Connection_Key);
      long testDuration = commonUtilsObj.getTestRunDuration(testRun, partitionType, client_Connection_Key);
      long progressInterval = commonUtilsObj.getTestRunProgressInterval(testRun, client_Connection_Key);
      
      //In offline mode, get hmOfflineTBTRD and update testDuration
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && isOnline == false)
      {
        LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
        {
          // The same offline duration update as in the preset endpoint: a non-zero result replaces
          // the duration.
          long tmpTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, startDateTime, testRun);
          
          if(tmpTestDuration != 0) //testDuration Updated successfully
            testDuration = tmpTestDuration;
        }
        else
        {
          if (debugLevel > 1)
            Log.errorLog(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "hmOfflineTBTRD is not available for testRun ="+testRun);
        }
      }
      
      if (isOnline) //check if timestamp is greater than the last packet timestamp. If yes then update duration by last received packet
      {
        // Same cap as in the preset endpoint: the duration is cut back to the last received sample
        // when the computed end lies beyond it.
        long tRStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long lastSampleTime = commonUtilsObj.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testRunEndTimestamp = tRStartTimeInlong + testDuration;
        if (testRunEndTimestamp  > lastSampleTime && lastSampleTime > 0) {
          testDuration = lastSampleTime - tRStartTimeInlong;
          if (debugLevel > 2) {
            Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = " + testRunEndTimestamp + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong + " ,testDuration = " + testDuration);
          }
        }
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", " after validating testRun duration : testRun = " + testRun + ", testStartTime = " + startDateTime + ", testDuration = " + testDuration + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong);
        }
      }      
      
      Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "selectedPreset = " + selectedPreset  + ", productName = " + productName + ", selPanelIndex = "+panelIndex);
      
      // Built with only the product name, first to read the user event list; the non-custom branch
      // below replaces it with a fully argued instance.
      SelectedPresetWinData preWinObj = new SelectedPresetWinData(productName);
      // Entries are event file names ending in ".json", which is why the checks below append
      // ".json" to the preset.
      HashSet userEventListSet = preWinObj.getUserEventList();
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_Connection_Key);
      FavoriteJsonDTO currentFavDTO = null;
      // Without a client there is no favorite to read, so only the error code
      // WEB_DASHBOARD_CLIENT_NOT_AVAILABLE is returned.
      if (webDashboardClient == null)
      {
        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "webDashboardClient is null for  client_Connection_Key = " + client_Connection_Key);
        GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
        graphTimeWinData.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return graphTimeWinData;
      }
      else
      {
        currentFavDTO = webDashboardClient.getFavoriteJsonDTO();
        
        // A client without a favorite is answered with error 209 and no window data.
        if (currentFavDTO == null) 
        {
          Log.errorLog(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "currentFavDTO is null for client_connection_key = " + client_Connection_Key);
          GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
          graphTimeWinData.setErrorCode(209);
          return graphTimeWinData;
        }
        
        //1 = widget wise graph time mode
        if(currentFavDTO.getGraphTimeMode() == 1 && panelIndex != -1 && currentFavDTO.getPanelArr()[panelIndex].getGraphTime() != null)
        {
          // This branch needs a panel index other than -1 and a panel graph time, so the widget
          // method's fallbacks back to this method do not apply for the same favorite state.
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "widget wise Mode detected.  selPanelIndex = "+panelIndex+" , so getting graph time from favorite panel on selPanelIndex ");
          return this.getRemWidgetPresetWindowData(graphTimeBeanObj);
        }
        
        // From here on the favorite's own running and include-current-data flags are used, not the
        // request's.
        isRunning = currentFavDTO.isRunning();
        isIncludeCurrentData = currentFavDTO.isIncludeCurrentData();
        String favPreset = currentFavDTO.getPreset();
        // The time format is read only for the two listed product names; for others it stays null
        // and the absolute date handling is used.
        if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) 
        {
          timeFormat = currentFavDTO.getTimeFormat();
        }
        //online Last_N graph times are treated as running
        if (currentFavDTO.getGraphTime().startsWith("Last_") && isOnline == true) 
        {
          // An online favorite whose key begins with "Last_" is treated as running regardless of
          // the saved flag.
          isRunning = true;
        }
        
        if (debugLevel > 0){
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "comming favPreset = " + favPreset + ", selTimeFormat = " + timeFormat + ", productName= " + productName + ", isRunning = " + isRunning + ", isIncludeCurrentData = " + isIncludeCurrentData);
        }
        
        // Preset reconstruction runs for a saved preset that is non-empty and does not start with
        // "whole", or for a moving preset matched by a MOVING_TIME key; otherwise the else branch
        // derives a label from the graph time key.
        if(((favPreset != null && !favPreset.isEmpty() && !favPreset.toLowerCase().startsWith("whole")) || (ViewByUtils.isMovingTestRunDataType(selectedPreset) && currentFavDTO.getGraphTime().startsWith("MOVING_TIME"))))
        {
          if (debugLevel > 0){
            Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "favPreset = " + favPreset);
          }
          
          // From here the saved preset replaces whatever the request asked for.
          selectedPreset = favPreset;
          //presets that are neither known options nor saved user events fall back to Custom
          if(!ViewByUtils.isSelectedPresetPresentInPresetOpt(selectedPreset, productName, progressInterval))
          {
            // With a null user event list an unknown preset is kept as saved; with a list, only a
            // preset matching "<name>.json" in it survives.
            if(userEventListSet != null && !userEventListSet.contains(selectedPreset.trim()+".json")) //new user events
            {
              selectedPreset = "Custom";
            }
          }
          
          // Either the preset itself or the favorite's label can mark an Event Days period.
          if (selectedPreset.equals("Event Days") || ViewByUtils.isPresetIsEventDay(currentFavDTO.getGraphTimeLabel())) 
          {
            selectedPreset = "Event Days";
            // The third "_" part of the key (index 2) is read as the start timestamp in
            // milliseconds and formatted as "MM/dd/yyyy HH:mm:ss".
            String startDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(currentFavDTO.getGraphTime().split("_")[2].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            String[] dateTime = startDateTimeStamp.trim().split(" ");
            // The year is the text after the last '/' of the date; for "MM/dd/yyyy" that is the
            // four-digit year.
            eventYear = Integer.parseInt(dateTime[0].substring(dateTime[0].lastIndexOf("/") + 1, dateTime[0].length())) + "";
            // The special day is looked up from the date part only.
            eventDay = Event_Days.getSpecialDay(dateTime[0]);
          } 
          
          //moving
          else if(ViewByUtils.isMovingTestRunDataType(selectedPreset))
          {
            // A moving preset gets its current start and end from ViewByUtils as "date time"
            // strings.
            String[] strArr = new ViewByUtils().getStartAndEndDateByPreset(selectedPreset);
            String startDateVal = strArr[0];
            String endDateVal = strArr[1];
            
            String startDateTemp[]=startDateVal.split(" ");
            String endDateTemp[]=endDateVal.split(" ");
            
            startDate = startDateTemp[0].trim();
            endDate = endDateTemp[0].trim();
            
            startTime = startDateTemp[1].trim();
            endTime = endDateTemp[1].trim();
            
            String startTimeTemp[]=startTime.split(":");
            // Seconds are dropped: "14:05:30" becomes "14:05".
            startTime = startTimeTemp[0] + ":" + startTimeTemp[1];
            String endTimeTemp[]=endTime.split(":");
            endTime = endTimeTemp[0] + ":" + endTimeTemp[1];
          }
          else 
          {
            if (debugLevel > 0)
              Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Favorite Graph Time Key = " + currentFavDTO.getGraphTime());
            String startTimetemp = "";
            String endTimetemp = "";

            // The saved preset is kept for running Last N minute, hour or day presets, or when the
            // key begins with "last_" or "whole" in any case. The leading Custom check covers the
            // whole alternative, so a Custom preset always takes the date-rebuilding branch.
            if(!selectedPreset.equals("Custom") && (isRunning && selectedPreset.contains("Last") && (selectedPreset.contains("Minutes") || selectedPreset.contains("Hour") || selectedPreset.toLowerCase().contains("days")) || currentFavDTO.getGraphTime().toLowerCase().startsWith("last_") || currentFavDTO.getGraphTime().toLowerCase().startsWith("whole")))
            {              
              selectedPreset = favPreset;
            }
            else
            {
              // The key is split on "_"; index 2 holds the start and index 3 the end, both as
              // millisecond timestamps.
              String []graphTimeKeyArr=currentFavDTO.getGraphTime().split("_");
              boolean isElapsedTime = true;
              // isElapsedTime becomes false unless the time format is "elapsed" in any case; a
              // null format means absolute times.
              if (timeFormat == null || !timeFormat.toLowerCase().equals("elapsed")) {
                isElapsedTime = false;
              }
              if(isElapsedTime)
              {
                // Elapsed values are offsets from this test run start in milliseconds.
                long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                long tmpStartMillis = Long.parseLong(graphTimeKeyArr[2].trim());
                long tmpEndMillis = Long.parseLong(graphTimeKeyArr[3].trim());

                //Convert timeStamp into elapsed time
                tmpStartMillis = tmpStartMillis - trStartTimeInlong;
                tmpEndMillis = tmpEndMillis - trStartTimeInlong;
                
                //elapsed time must not be negative
                if(tmpStartMillis < 0)
                {
                  // A key time before the test run start is mirrored: 60000 ms before the start
                  // becomes an offset of 60000 ms.
                  tmpStartMillis = -tmpStartMillis;
                }
                if(tmpEndMillis <0)
                {
                  tmpEndMillis = -tmpEndMillis;
                }

                // The offsets are formatted as time text by rptUtilsBean.
                startTimetemp = rptUtilsBean.convMilliSecToStr(tmpStartMillis);
                endTimetemp = rptUtilsBean.convMilliSecToStr(tmpEndMillis);
                
                if (debugLevel > 0)
                Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Elapsed Time Format :  stTime = " + Long.parseLong(graphTimeKeyArr[2].trim()) + ", enTime = " + Long.parseLong(graphTimeKeyArr[3].trim()) + ", elpsedSTime = " +  tmpStartMillis + ", elapsedEnTime = " +  tmpEndMillis + ", trStartTimeInlong = " + trStartTimeInlong + ", startTimetemp = " + startTimetemp + ", endTimetemp = " + endTimetemp);
              }
              else
              {
                // Absolute keys are formatted in the default zone as "MM/dd/yyyy HH:mm:ss" and
                // split at the space into date and time.
                String startDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(graphTimeKeyArr[2].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                String endDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(graphTimeKeyArr[3].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

                String[] startDateTimeStr = startDateTimeStamp.split(" ");
                String[] endDateTimeStr = endDateTimeStamp.split(" ");
                startDate = startDateTimeStr[0].trim();
                endDate = endDateTimeStr[0].trim();
                startTimetemp = startDateTimeStr[1].trim();
                endTimetemp = endDateTimeStr[1].trim();
              }
              
              // Here the product name is matched case-sensitively, and only the phase preset is
              // checked against the test run's phases.
              if (productName != null && selectedPreset.equals("Specified Phase") && (productName.equals("netstorm") || productName.equals("netcloud"))) 
              {
                startTime = startTimetemp;
                endTime = endTimetemp;
                // Phases come from the test run's scenario and are resolved with the progress
                // interval.
                ArrayList<TestRunPhaseInfo.Phases> phases = ViewByUtils.getPhaseList(testRun, Scenario.getScenarioName(testRun), progressInterval);

                // A test run without phases cannot match a saved phase, so the preset becomes
                // Custom.
                if (phases == null || phases.isEmpty()) 
                {
                  selectedPreset = "Custom";
                } 
                else
                {
                  // The preset ends as Custom unless some phase matches, because the loop breaks
                  // on a match and every non-matching phase sets Custom.
                  for (int i = 0; i < phases.size(); ++i) 
                  {
                    TestRunPhaseInfo.Phases phaseObj = phases.get(i);
                    if(phaseObj != null)
                    {
                      // For phase presets the favorite's graph time label holds the phase name; it
                      // is compared ignoring case and surrounding spaces.
                      String phaseNameFromFav = currentFavDTO.getGraphTimeLabel().trim();
                      if(phaseNameFromFav.equalsIgnoreCase(phaseObj.getphaseName().trim()))
                      {
                        long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                        // Phase start = test run start + the phase's start offset, read as
                        // "HH:mm:ss" text split on ':'.
                        long phaseStartTimeInMills = trStartTimeInlong + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseObj.getstartTime().trim(), ":");
                        long phaseEndTimeInMills = 0;

                        // In elapsed mode the first phase whose name matches wins; its own offsets
                        // are shown and its name becomes eventDay.
                        if(isElapsedTime) 
                        {
                          isPhaseSelected = 1;
                          selectedPreset = "Specified Phase";
                          eventDay = phaseNameFromFav;

                          // "NA" marks an unknown phase time; the start then stays as derived from
                          // the key.
                          if(phaseObj.getstartTime() != null && !phaseObj.getstartTime().equals("NA"))
                          {
                            startTimetemp = phaseObj.getstartTime();
                          }

                          // A known phase end is used directly; an "NA" end on a duration or ramp
                          // phase is replaced by the whole test duration, other "NA" ends keep the
                          // key-derived value.
                          if (phaseObj.getendTime() != null && !phaseObj.getendTime().equals("NA")) 
                          {                         
                            endTimetemp = phaseObj.getendTime();                                                      
                          } 
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("duration") && phaseObj.getendTime().equals("NA"))
                          {
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          } 
                          else if (phases.size() == 1 && phaseObj.getphaseName().toLowerCase().startsWith("ramp") &&
                                                phaseObj.getphaseName().toLowerCase().contains("up") && phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA in ramp up
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("duration") && 
                                  phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA duration type
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("ramp") && 
                                  phaseObj.getphaseName().toLowerCase().contains("down") && phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA in ramp down
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }
                          break; //no need to iterate on next phase
                        }
                        // For absolute times an "NA" end on a duration, sole ramp-up or ramp-down
                        // phase becomes test start + duration; any other phase end is parsed as an
                        // offset from the test start.
                        if(phaseObj.getphaseName().toLowerCase().startsWith("duration") && phaseObj.getendTime().equals("NA")) 
                        {
                          //endtime cannot be NA duration type
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        } 
                        else if(phases.size() == 1 && phaseObj.getphaseName().toLowerCase().startsWith("ramp") &&
                                  phaseObj.getphaseName().toLowerCase().contains("up") && phaseObj.getendTime().equals("NA")) 
                        {
                          //endtime cannot be NA in ramp up
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        }
                        else if(phaseObj.getphaseName().toLowerCase().startsWith("ramp") && 
                                phaseObj.getphaseName().toLowerCase().contains("down") && phaseObj.getendTime().equals("NA")) 
                        {
                          //endtime cannot be NA in ramp down
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        }
                        else
                        {
                          phaseEndTimeInMills = trStartTimeInlong + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseObj.getendTime().trim(), ":");
                        }
                  
                        // A saved window matches when its start equals the phase start exactly and
                        // its end is not later than the phase end. Example: phase
                        // 10:05:00–10:35:00 with a saved 10:05:00–10:30:00 matches; a saved start
                        // of 10:06:00 does not.
                        if(phaseStartTimeInMills == Long.parseLong(graphTimeKeyArr[2].trim()) && phaseEndTimeInMills >= Long.parseLong(graphTimeKeyArr[3].trim())) 
                        {
                          selectedPreset = "Specified Phase";
                          String startDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(phaseStartTimeInMills, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                          String endDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(phaseEndTimeInMills, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

                          // isPhaseSelected = 1 later sets the phase label on the response instead
                          // of custom dates.
                          isPhaseSelected = 1;
                          eventDay = currentFavDTO.getGraphTimeLabel().trim();
                          startDate = startDateTimeStamp.split(" ")[0];
                          startTime = startDateTimeStamp.split(" ")[1];

                          endDate = endDateTimeStamp.split(" ")[0];
                          endTime = endDateTimeStamp.split(" ")[1];
                          break;
                        }
                      
                        else if(!isElapsedTime)
                        {
                          // A phase with the right name but a different window turns the preset
                          // into Custom; the loop goes on to the next phase.
                          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Phase time is not matched, May be saved phase time is chenged in online TR So making selectedPreset to Custom");
                          selectedPreset = "Custom";
                        }
                      }
                      else
                      {
                        // Every phase with another name also sets Custom, which only a later match
                        // can undo.
                        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Phase name is not matched, May be saved phase name is not available in current TR So making selectedPreset to Custom");
                        selectedPreset = "Custom";
                      }
                    }
                  }
                }
              }
              
              // This runs after the phase loop, so the times come from startTimetemp and
              // endTimetemp even after a matched absolute phase set startTime and endTime above;
              // the dates set there are kept.
              if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) 
              {
                startTime = startTimetemp;
                endTime = endTimetemp;
              } 
              else
              {
                // Other products show minutes only: "09:15:42" becomes "09:15".
                String startDateTemp[] = startTimetemp.split(":");
                startTime = startDateTemp[0] + ":" + startDateTemp[1];
                
                String endDateTemp[] = endTimetemp.split(":");
                endTime = endDateTemp[0] + ":" + endDateTemp[1];
              }
              if (debugLevel > 0)
                Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Custom StartDate = " + startDate + ", Custom StartTime = " + startTime + ", Custom EndDate = " + endDate  + ", Custom endTime = " + endTime  + ", startTimetemp = " + startTimetemp + ", endTimetemp = " + endTimetemp);
            }
          }
        }
        else
        {
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "favPreset is either null or empty. So going to create graph time lable by graph time key");
          
          // With no usable saved preset, the label is rebuilt from the graph time key and the
          // favorite's view-by.
          String panelDataKey = currentFavDTO.getGraphTime();
          String viewBy = currentFavDTO.getViewBy();
          
          // "auto" in any case maps to -1; any other view-by must be an integer string or the
          // parse below throws and the endpoint answers null.
          if(viewBy != null && viewBy.equalsIgnoreCase("auto"))
            viewBy = "-1";
          
          TestRunDataType testRunDataTypeObj = commonUtilsObj.getTestRunDataTypeForGranularityByDataKey(panelDataKey, Integer.parseInt(viewBy));
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "testRunDataTypeObj = " + testRunDataTypeObj.getLastNMinutesValue());

          // The generated label becomes the preset for the window data built below.
          selectedPreset = commonUtilsObj.getGraphTimeLabel(testRun, testRunDataTypeObj); //converting to lable
        }
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "favorite GraphTimeKey = " + currentFavDTO.getGraphTime() + ", selectedPreset = " + selectedPreset + ", selectedEventDay = " + eventDay + ", selectedEventYear = " + eventYear);
      }
      
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", " testRun = " + testRun + ", client_Connection_Key = " + client_Connection_Key + ", userName = " + userName + ", selectedPreset =" + selectedPreset 
                  + ", eventDay = " + eventDay + ", eventYear = " + eventYear + ", testStartTime = " + startDateTime + ", testDuration = " + testDuration + ", progressInterval = " + progressInterval);
      }
      
      GraphTimeWinDataDTO selectPrestWinData = null;
      int accessLevel = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
      // Custom, in any case and with spaces trimmed, or a saved user event, builds a custom
      // window; every other preset builds a preset window from the full argument list.
      if(selectedPreset != null && (selectedPreset.toLowerCase().trim().equals("custom") || (userEventListSet != null && userEventListSet.contains(selectedPreset+".json"))))// applied user events
      {
        // All timing values computed above are set on the instance created earlier before the
        // custom window is built.
        preWinObj.setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startDateTime, partitionType, progressInterval, testRun, timeFormat, accessLevel);
        if(!selectedPreset.toLowerCase().trim().equals("custom")) // get time from user events json file
        {
          // The event file path is the work path, the fixed Events folder, the preset name trimmed
          // and ".json".
          String strEventFileP = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/" + selectedPreset.trim() + ".json";

          // The reader is closed in the finally block below even when parsing throws.
          JsonReader jReader = new JsonReader(new FileReader(strEventFileP));
          JsonParser jParser = new JsonParser();

          JsonObject jObjMain = null;
          try
          {
            jObjMain = (JsonObject) jParser.parse(jReader);
          }
          finally
          {
            jReader.close();
          }

          jObjMain.get("eventName").getAsString();

          // The file must hold startDate, endDate, startTime and endTime as strings; these replace
          // any dates set above.
          startDate = jObjMain.get("startDate").getAsString();

          endDate = jObjMain.get("endDate").getAsString();

          startTime = jObjMain.get("startTime").getAsString();

          endTime = jObjMain.get("endTime").getAsString();
        }
        // The custom window uses the dates and times resolved above, which stay null if no branch
        // set them.
        selectPrestWinData = preWinObj.createCustomPresetWinData(selectedPreset, progressInterval, timeFormat, startDate, startTime, endDate, endTime);
      }
      else
      {
        // A fresh instance replaces the one used for the user event list; userEventListSet still
        // refers to the earlier list.
        preWinObj = new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startDateTime, partitionType, progressInterval, productName, testRun, accessLevel);
        selectPrestWinData = preWinObj.createJsonForPresetWinDataByAppliedArgs( selectedPreset, progressInterval, timeFormat);
      }
      
      if(selectPrestWinData == null)
      {
        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "selectPrestWinData is null or empty.");
        return null;
      }
      
      //Best view by
      LinkedHashMap bestViewByMap = new LinkedHashMap<>();
      // The best view-by map gets two keys, "viewBy" with the unit and "viewByValue" with the
      // label, each a one-element list or none.
      ArrayList<String> viewByList = new ArrayList<String>();
      // The favorite's view-by may be "auto", "-1", a number of seconds as text, or null.
      String viewBy = currentFavDTO.getViewBy();
      String viewByLabel = "";
      
      // Milliseconds to seconds: 300000 becomes 300.
      int tempProgressInterval = (int) (progressInterval / 1000);
      
      int isNetstormFlag = 0;
      // This flag matches four product names, the two short forms included, while the time format
      // check above matches only two.
      if(productName.toLowerCase().equals("ns") || productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("nc") || productName.toLowerCase().equals("netcloud"))
        isNetstormFlag = 1;
      // For these products an automatic view-by is reported as "Auto" in both lists.
      if(isNetstormFlag == 1 && (viewBy.equalsIgnoreCase("auto") || viewBy.trim().equals("-1")))
      {
        ArrayList<String> viewByValTemp = new ArrayList<String>();
        viewByValTemp.add("Auto");
        bestViewByMap.put("viewBy", viewByValTemp);
        viewByList.add("Auto");
        bestViewByMap.put("viewByValue", viewByList);
      }
      else if(isNetstormFlag == 0 && (viewBy == null || viewBy.equalsIgnoreCase("auto")))
      {
        viewBy = "" + tempProgressInterval;
        viewByLabel = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(viewBy.trim()));
        ArrayList<String> viewByVal = new ArrayList<String>();
        viewByList.add(viewByLabel);

        if(tempProgressInterval < 60)
        {
          viewByVal.add("Second");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
        else if (tempProgressInterval >= 60 && tempProgressInterval <= 3600)
        {
          viewByVal.add("Minute");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
        else if (tempProgressInterval >= 3600 && tempProgressInterval <= 86400)
        {
          viewByVal.add("Hour");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
      }
      else
      {
        // An explicit view-by is a number of seconds whose label comes from ViewByUtils.
        viewByLabel = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(viewBy.trim()));
        ArrayList<String> viewByVal = new ArrayList<String>();
        
        // A "Last 4 Hours" preset whose key begins with "whole" gets a view-by derived from the
        // test length instead of the saved one.
        if(selectedPreset.equals("Last 4 Hours") && currentFavDTO.getGraphTime().toLowerCase().startsWith("whole"))
        {
          // Short tests use the progress interval. Example: a 30000 ms interval and a 60000 ms
          // duration give 60000 < 90000, so "30 Sec" with "Second"; longer tests get "10 Min".
          if(testDuration < 3 * progressInterval)
          {
            if(progressInterval < 60000)
            {
              int tmpViewByVal = (int) progressInterval / 1000;
              viewByList.add(tmpViewByVal + " Sec");
              viewByVal.add("Second");
            }
            else if(progressInterval < 3600000)
            {
              int tmpViewByVal = (int) progressInterval / 1000 / 60;
              viewByList.add(tmpViewByVal + " Min");
              viewByVal.add("Minute");
            }
            else
            {
              int tmpViewByVal = (int) progressInterval / 1000 / 3600;
              viewByList.add(tmpViewByVal + " Hour");
              viewByVal.add("Hour");
            }
          }
          else
          {
            viewByList.add("10 Min");
            viewByVal.add("Minute");
          }
        }
        else
        {
          viewByList.add(viewByLabel);
          // The unit comes from the favorite's resolution string, trimmed.
          viewByVal.add(currentFavDTO.getStrResolution().trim());
        }

        bestViewByMap.put("viewBy", viewByVal);
        bestViewByMap.put("viewByValue", viewByList);
      }
      if (debugLevel > 1){
        Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "bestViewBy = " + bestViewByMap + ", ViewBy = " + viewBy + ", ViewByString = " + currentFavDTO.getStrResolution() + ", viewByVal = " + viewByLabel);
      }
      // Set here for every preset; the Custom branch below sets the same map again.
      selectPrestWinData.setBestViewBy(bestViewByMap);
      
      if(selectedPreset.equals("Custom") || selectedPreset.equals("Specified Phase"))
      {
        // A matched phase is shown by its name, taken from the favorite's label.
        if (isPhaseSelected != 0) 
        {
          selectPrestWinData.setSelectedPhase(currentFavDTO.getGraphTimeLabel()); 
          selectPrestWinData.setSelectedPreset(selectedPreset);
        } 
        else if (isNetstormFlag == 1 && timeFormat != null && timeFormat.toLowerCase().equals("elapsed") )  
        {
          String strLabel = currentFavDTO.getGraphTimeLabel();

          if(strLabel.contains("To"))
          {
            String strLbl[] = rptUtilsBean.split(strLabel, "To");

            startTime = strLbl[0].trim();
            endTime = strLbl[1].trim();
          }
          else
          {
            String []graphTimeKeyArr = currentFavDTO.getGraphTime().split("_");
            long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            long tmpStartMillis = Long.parseLong(graphTimeKeyArr[2].trim());
            long tmpEndMillis = Long.parseLong(graphTimeKeyArr[3].trim());

            //Convert timeStamp into elapsed time
            tmpStartMillis = tmpStartMillis - trStartTimeInlong;
            tmpEndMillis = tmpEndMillis - trStartTimeInlong;

            // As above, an offset before the test start is mirrored to a positive value.
            if(tmpStartMillis < 0)
            {
              tmpStartMillis = -tmpStartMillis;
            }
            if(tmpEndMillis < 0)
            {
              tmpEndMillis = -tmpEndMillis;
            }

            startTime = rptUtilsBean.convMilliSecToStr(tmpStartMillis);
            endTime = rptUtilsBean.convMilliSecToStr(tmpEndMillis);
          }

          if (debugLevel > 1)
          Log.debugLogAlways(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "startTime = " + startTime + ",  endTime = " + endTime + ", selTimeFormat = " + timeFormat + ", graphTimeLebel = " + strLabel );
        }
        else 
        {
          // An absolute custom period gets the label "startDate startTime To endDate endTime",
          // written into the client's shared favorite, not only into the response.
          String favFromDate = startDate + " " + startTime + " To " + endDate + " " + endTime;
          currentFavDTO.setGraphTimeLabel(favFromDate);
        }
        // Dates come from the branches above and may be null for elapsed periods, which carry only
        // times.
        selectPrestWinData.setStartDate(startDate);
        selectPrestWinData.setEndDate(endDate);
        if(isNetstormFlag == 1 && timeFormat != null && timeFormat.toLowerCase().equals("elapsed") && selectedPreset.equals("Specified Phase"))
        {
          selectPrestWinData.setStartTime(startTime);
          selectPrestWinData.setEndTime(endTime);
        }
        else
        {
          selectPrestWinData.setStartTime(startTime);
          selectPrestWinData.setEndTime(endTime);
        }
        selectPrestWinData.setBestViewBy(bestViewByMap);
      }
      else
      {
        // Presets beginning with "Whole" are always sent as not running and without current data;
        // all others keep the favorite's flags.
        if(selectedPreset.startsWith("Whole"))
        {
          selectPrestWinData.setIsRunning(false);
          selectPrestWinData.setIsIncludeCurrentData(false);
        }
        else
        {
          selectPrestWinData.setIsRunning(isRunning);
          selectPrestWinData.setIsIncludeCurrentData(isIncludeCurrentData);
        }
      }
      // The discontinued-graphs setting shown is the favorite's.
      selectPrestWinData.setShowDiscontinuedGraphs(currentFavDTO.isShowDiscontinuedGraphs());
      
      // The user event list is attached only when it has at least one entry.
      if(userEventListSet != null && userEventListSet.size() != 0)
      {
        selectPrestWinData.setUserPresetOption(userEventListSet);
      }
      
      return selectPrestWinData;
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "getRememberPresetWindowDataBySelectedPreset", "", "", "Exception = ", e);
      
      return null;
    }
  }
  
  /**
   * Applies a new view-by to a single widget: converts the view-by to seconds, lets a widget data
   * handler fill the response for that panel and writes an audit entry. Any failure, also after
   * the fill, replaces the response with an empty DTO carrying error 102.
   */
  @GET
  @Compress
  @Path("widgetChangeViewBy")
  @Produces({"application/json"})
  public WebDashboardDataDTO widgetChangeViewBy(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    WebDashboardDataDTO webDashboardData = null;
    
    try 
    {
      // Start time for the duration logged at level 2 and above.
      long startTime = System.currentTimeMillis();

      if (debugLevel > 0)
        Log.debugLogAlways(className, "widgetChangeViewBy", "", "", "Method Called. graphTimeBeanObj = " + graphTimeBeanObj);
      
      this.updateTestRun(graphTimeBeanObj); //Update TR
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String viewBy = graphTimeBeanObj.getViewBy();
      String viewByValue = graphTimeBeanObj.getViewByValue();
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      String productName = graphTimeBeanObj.getProductName();
      String productKey = graphTimeBeanObj.getProductKey();
      String dcArray = graphTimeBeanObj.getDcArray();
      
      boolean isMultiDc = graphTimeBeanObj.isMultiDc();
      
      String selPanelIndexStr = graphTimeBeanObj.getSelPanelIndex();
      
      int selPanelIndex = -1;
      // The client sends "undefined" when no widget is selected, which maps to -1; other text must
      // be an integer.
      if(selPanelIndexStr != null && !selPanelIndexStr.equals("undefined"))
        selPanelIndex = Integer.parseInt(selPanelIndexStr.trim());
      
      int viewByInSec = -1; //keep the default as Auto

      // A null view-by value throws here and ends in error 102; anything other than "auto" is
      // converted to seconds by ViewByUtils.
      if(!viewByValue.toLowerCase().equals("auto"))
        viewByInSec = ViewByUtils.convertViewByValueInSeconds(viewByValue);
      
      // A missing client is not checked here and is passed to the handler as null.
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_Connection_Key);      
      
      webDashboardData = new WebDashboardDataDTO();
     
      WebDashboardWidgetDataReqHandler widgetDataReqHandlerObj = null;
      
      // Multi-DC requests use the product-aware handler variant.
      if(isMultiDc)
        widgetDataReqHandlerObj = new WebDashboardWidgetDataReqHandler(productName, true);
      else
        widgetDataReqHandlerObj = new WebDashboardWidgetDataReqHandler();
      
      // The handler fills the response in place; the view-by is passed as seconds in text, "-1"
      // for Auto.
      widgetDataReqHandlerObj.createAndFillWidgetDataOnChangeViewByReq(productName, webDashboardData, testRun, dashboardClient, viewByInSec + "", viewBy, selPanelIndex, dcArray);

      long ts = System.currentTimeMillis();
      
      if(debugLevel > 1 )
      {
        Log.debugLogAlways(className, "widgetChangeViewBy", "", "", "Total Time Taken to widget ChangeViewby = "+(ts - startTime)+" MS");
      }
      
      String moduleName = "Dashboard";
      String featureName = "Change view by";
      String activtyName = ActivityName.WIDGET_WISE_VIEW_BY_APPLY.getActivityName();
      // The widget number in the audit text is 1-based: panel index 0 is reported as widget 1.
      String activityDescription = "Widget wise view by '" + graphTimeBeanObj.getViewByValue() + "' for widget " + (selPanelIndex+1) + " is applied successfully";
      
      moduleName = rptUtilsBean.getModuleNameForAuditLog(null, moduleName, featureName);
      
      // The audit entry is written only after the fill succeeded, with the user and product key
      // from the request.
      CavAuditLogger.log(3, userName, productKey, moduleName, activtyName, activityDescription);
    } catch (Exception e) 
    {
      // A new DTO replaces whatever was filled. So a failure after the fill, such as in the
      // audit logging, also yields only error 102.
      webDashboardData = new WebDashboardDataDTO();
      webDashboardData.setErrorCode(102);
      Log.stackTraceLog(className, "widgetChangeViewBy", "", "", "Exception = ", e);
    }
    
    return webDashboardData;
  }

  /**
   * Applies a new view-by to the whole favorite. The view-by is stored in the client's favorite
   * first; in compare mode the compare data is refetched for the favorite's period and the
   * favorite updated, otherwise all favorite graphs are refilled through
   * WebDashboardDataRequestHandler, and an audit entry is written.
   */
  @GET
  @Compress
  @Path("changeViewBy")
  @Produces({"application/json"})
  public WebDashboardDataDTO changeViewBy(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    // Looked up before updateTestRun and outside the try block, so a missing webDashboard throws
    // to the JAX-RS runtime; a null client throws at the first use below and ends in error 102.
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(graphTimeBeanObj.getClient_connection_key());

    this.updateTestRun(graphTimeBeanObj);
    
    WebDashboardDataDTO webDashboardData = new WebDashboardDataDTO();
    String productName = graphTimeBeanObj.getProductName();
    String productKey = graphTimeBeanObj.getProductKey();
    String userName = graphTimeBeanObj.getUserName();
    
    try 
    {
      boolean isMultiDc = graphTimeBeanObj.isMultiDc();
      String dcArray = graphTimeBeanObj.getDcArray();
      
      FavoriteJsonDTO alterFavJsonObj = dashboardClient.getFavoriteJsonDTO();
      
      // "Auto" is stored as given and other values as seconds in text; this changes the client's
      // favorite before any data is fetched, so the new view-by stays even when later steps fail.
      if(graphTimeBeanObj.getViewByValue().equalsIgnoreCase("Auto"))
      {
        alterFavJsonObj.setViewBy(graphTimeBeanObj.getViewByValue());
      }
      else
      {
        int tmpviewByInSec = ViewByUtils.convertViewByValueInSeconds(graphTimeBeanObj.getViewByValue());
        alterFavJsonObj.setViewBy(tmpviewByInSec+"");
      }
      
      /**Get GraphNames Object - Changes for Derived Graphs*********************************/
      GraphNames graphNames = null;
      
      // The graph names are resolved for the client and the test run from the request.
      graphNames = CommonUtils.getGraphNameObj(dashboardClient, Integer.parseInt(graphTimeBeanObj.getTestRun()));
      
      WebFavoriteUtils webFavUtils = null;
      
      if (isMultiDc) 
      {
        webFavUtils = new WebFavoriteUtils(true); 
        // In multi-DC mode the favorite's derived graph data is updated for the given DC list
        // before the graph keys are collected.
        DerivedGraphOperations.updateDerivedFavData(alterFavJsonObj, graphNames, dcArray);
      } 
      else 
      {
        webFavUtils = new WebFavoriteUtils(); 
      }
      
      /*************************************************************************************/
      
      ArrayList arrGraphUniqueKeyDTO = webFavUtils.getListOfAllGraphUniqueKeyDTO(debugLevel, alterFavJsonObj, graphNames);

      if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.size() == 0) 
      {
        webDashboardData.setErrorCode(206);
        return webDashboardData;
      }
      

      // Compare mode recomputes the favorite's period instead of using dates from the request.
      if (graphTimeBeanObj.isCompared()) 
      {        
        boolean isIncludeCurrentData = false;

        String preset = alterFavJsonObj.getPreset();
        isIncludeCurrentData = alterFavJsonObj.isIncludeCurrentData();
        boolean isRunning = alterFavJsonObj.isRunning();
        String startDate = null;
        String endDate = null;
        String startTime = null;
        String endTime = null;
        String graphTimeLabel = alterFavJsonObj.getGraphTimeLabel();
        // eventYear stays 1 unless the preset is Event Days.
        int eventYear = 1;
        int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
        
        if (preset.equals("Event Days")) 
        {
          String graphTimeKey = alterFavJsonObj.getGraphTime();
          Log.debugLogAlways(className, "changeViewBy", "", "", "graphTime =" + graphTimeKey);
          //Checks here are being done for uneven date formats when preset is Event Days    
          String startDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(graphTimeKey.split("_")[2]), "MM/dd/yyyy HH:mm:ss", null);
          Log.debugLogAlways(className, "changeViewBy", "", "", "startDT =" + graphTimeKey);
          String[] dateTime = startDateTimeStamp.trim().split(" ");
          // The year is the text after the last '/' of the formatted start date.
          eventYear = Integer.parseInt(dateTime[0].substring(dateTime[0].lastIndexOf("/") + 1, dateTime[0].length()));
          Log.debugLogAlways(className, "changeViewBy", "", "", "eventYear =" + graphTimeKey);
        }

        // Start and end dates and times are derived again from the favorite's preset, flags and
        // label; a null result is error 102.
        SelectedPresetWinData selectPrestWinData = new CommonUtils().getStartDateTimeEndDateTimeFromPreset(preset, isIncludeCurrentData, isRunning, graphTimeLabel, eventYear, testRun, "");

        if (selectPrestWinData == null) 
        {
          webDashboardData.setErrorCode(102);
          return webDashboardData;
        }

        // The bean is overwritten with the favorite's period so the compare update below uses that
        // period with the new view-by.
        graphTimeBeanObj.setSelectedPreset(preset);
        graphTimeBeanObj.setIsIncludeCurrentData(String.valueOf(isIncludeCurrentData));
        graphTimeBeanObj.setIsRunning(String.valueOf(isRunning));
        graphTimeBeanObj.setEventDay(graphTimeLabel);
        graphTimeBeanObj.setEventYear(eventYear + "");

        graphTimeBeanObj.setStartDate(selectPrestWinData.getStartDate());
        graphTimeBeanObj.setStartTime(selectPrestWinData.getStartTime());
        graphTimeBeanObj.setEndDate(selectPrestWinData.getEndDate());
        graphTimeBeanObj.setEndTime(selectPrestWinData.getEndTime());
        graphTimeBeanObj.setViewByValue(graphTimeBeanObj.getViewByValue());
        graphTimeBeanObj.setViewBy(CommonUtils.getViewByUnitsFromViewByValue(graphTimeBeanObj.getViewByValue()));
        // Marks the bean as a view-by change for the code that reads it next.
        graphTimeBeanObj.setChangeViewByReq(true);
        
        // For a Custom preset the dates and times come from the first compare entry; an empty
        // compare list is error 102.
        if(preset.equalsIgnoreCase("Custom"))
        {
          ArrayList arr = alterFavJsonObj.getCompareJsonDTO().getArrTimeBasedCompareData();
          TimeBasedCompareData tBTCData = null;

          if(arr.size() <= 0)
          {
            webDashboardData.setErrorCode(102);
            return webDashboardData;
          }
          
          tBTCData = (TimeBasedCompareData)arr.get(0);
          
          // The favorite's time format is copied into both time format fields of the bean.
          graphTimeBeanObj.setSelTimeFormat(alterFavJsonObj.getTimeFormat());
          graphTimeBeanObj.setTimeFormat(alterFavJsonObj.getTimeFormat());
          
          graphTimeBeanObj.setStartDate(tBTCData.getStrStartDate());
          graphTimeBeanObj.setStartTime(tBTCData.getStrStartTime());
          graphTimeBeanObj.setEndDate(tBTCData.getStrEndDate());
          graphTimeBeanObj.setEndTime(tBTCData.getStrEndTime());
        }

        Log.debugLogAlways(className, "changeViewBy", "", "", "For compare we get parameters =" + graphTimeBeanObj);

        ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = alterFavJsonObj.getCompareJsonDTO().getArrTimeBasedCompareData();
        
        // Must run before the fill below, which reads the compare data this call updates.
        new WebDashboardCompareData().updateTBTRDOnGraphTime(alterFavJsonObj.getCompareJsonDTO(), graphTimeBeanObj);
        
        // The returned DTO replaces the one created at the start of the method.
        webDashboardData = new WebDashboardCompareDataRequestHandler().fillDTOForCompareForCommom(webDashboardData, dashboardClient, arrTimeBasedCompareData, testRun);
        webDashboardData.setGraphTimeLabel(alterFavJsonObj.getPreset());

        startTime = selectPrestWinData.getStartTime();
        endTime = selectPrestWinData.getEndTime();
        startDate = selectPrestWinData.getStartDate();
        endDate = selectPrestWinData.getEndDate();
        
        boolean isNetstormFlag = false;
        if(productName != null && (productName.toLowerCase().equals("netstorm")|| productName.toLowerCase().equals("netcloud")))
          isNetstormFlag = true;
        
        try
        {
          //Custom elapsed and absolute custom times are taken from the favorite instead of the preset
          if(isNetstormFlag && preset.equalsIgnoreCase("Custom") && graphTimeBeanObj.getSelTimeFormat().equalsIgnoreCase("Elapsed"))
          {
            // The label is split on spaces, e.g. "00:10:00 To 00:40:00" gives parts "00:10:00",
            // "To", "00:40:00", so indexes 0 and 2 are the times.
            String startEndTime[] = rptUtilsBean.split(graphTimeLabel, " ");
            startTime = startEndTime[0];
            endTime = startEndTime[2];
            if(debugLevel > 0)
            {
              Log.debugLogAlways(className, "changeViewBy", "", "", "setting startEnd date/time for Custom Elapse Time : startDate = "+startDate+" ,  StartTime="+startTime+"  , EndDate= "+endDate+"  , EndTime"+endTime+" ,graphTimeLabel = "+graphTimeLabel+" ,timeFormat "+graphTimeBeanObj.getSelTimeFormat());
            }
          }
          else if (alterFavJsonObj.getGraphTime() != null && alterFavJsonObj.getGraphTime().startsWith("SPECIFIED_TIME")) //Absolute time custom preset start / End Time from GraphTime key
          {
            // Parts 2 and 3 of a SPECIFIED_TIME key are the start and end timestamps in
            // milliseconds, formatted in the default zone.
            String strArr[] = rptUtilsBean.split(alterFavJsonObj.getGraphTime(), "_");
            String startEndDateTime_AbsoluteTimeCust = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strArr[2].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault()) ;
            String endEndDateTime_AbsoluteTimeCust = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strArr[3].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            String startDateTimeArr[]= startEndDateTime_AbsoluteTimeCust.split(" ");
            String endDateTimeArr[] = endEndDateTime_AbsoluteTimeCust.split(" ");
            startDate = startDateTimeArr[0].trim();
            endDate = endDateTimeArr[0].trim();
            startTime = startDateTimeArr[1].trim();
            endTime = endDateTimeArr[1].trim();
            if(debugLevel > 0)
            {
              Log.debugLogAlways(className, "changeViewBy", "", "", "setting startEnd date/time for Custom Absolute Time : startDate = "+startDate+" ,  StartTime="+startTime+"  , EndDate= "+endDate+"  , EndTime"+endTime+" ,graphTimeLabel = "+graphTimeLabel+" ,timeFormat "+graphTimeBeanObj.getSelTimeFormat()+" GraphTimeKey = "+alterFavJsonObj.getGraphTime());
            }
          }            
        }
        catch (Exception e) 
        {
          // If parsing fails here, the times from the preset computed above are kept.
          Log.stackTraceLog(className, "changeViewBy", "", "", "Exception in getting time from favorite  = ", e);
        }
        // The favorite takes its key, granularity and resolution from the first compare entry; the
        // list has at least one entry for Custom, as checked above.
        new WebFavoriteRequestHandler().updateFavoriteOnGraphTime(webDashboardData, alterFavJsonObj, arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey(), alterFavJsonObj.getPreset(), arrTimeBasedCompareData.get(0).getGranularity(), arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getResolutionString(), isRunning, isIncludeCurrentData, startDate, startTime, endDate, endTime, graphTimeLabel, graphTimeBeanObj.getSelTimeFormat());
        //set the viewBy label according to the applied viewBy
        if(!(alterFavJsonObj.getViewBy()).isEmpty() && !(alterFavJsonObj.getViewBy()).equals("Auto") && !(alterFavJsonObj.getViewBy()).equals("NA"))
          webDashboardData.setViewByLabel(ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(alterFavJsonObj.getViewBy().trim())));
        
        // Compare mode returns here, before the audit entry at the end of the method is written.
        return webDashboardData;
      }
      else
      {
        WebDashboardDataRequestHandler dataReqHandlerObj = null; 
        
        if(isMultiDc)
          dataReqHandlerObj = new WebDashboardDataRequestHandler(true);
        else
          dataReqHandlerObj = new WebDashboardDataRequestHandler();
    

        // The non-compare path refills every graph collected above for the client.
        dataReqHandlerObj.fillFavoriteDataOnParameterizationReq(arrGraphUniqueKeyDTO, webDashboardData, graphTimeBeanObj.getTestRun(), dashboardClient, false, graphTimeBeanObj.getUpdateWidgetPerPanel());

      }
      
      String moduleName = "Dashboard";
      String featureName = "Change view by";
      String activtyName = ActivityName.VIEW_BY_APPLY.getActivityName();
      String activityDescription = "View by" + " '" + graphTimeBeanObj.getViewByValue() + "' " + "is applied successfully";
      
      moduleName = rptUtilsBean.getModuleNameForAuditLog(null, moduleName, featureName);
      
      CavAuditLogger.log(3, userName, productKey, moduleName, activtyName, activityDescription);
    } 
    catch (Exception e) 
    {
      Log.errorLog(className, "changeViewBy", "", "", "Error in changing viewby in Web Dashboard.");
      Log.stackTraceLog(className, "changeViewBy", "", "", "Exception = ", e);
      
      // Error 102 is set on the same DTO, which may already be partly filled.
      webDashboardData.setErrorCode(102);
    }

    return webDashboardData;
  }

  /**
   * Returns the test run start text and its end, start plus duration, both as "MM/dd/yy HH:mm:ss",
   * read without a client connection key.
   */
  @GET
  @Compress
  @Path("getStartAndEndDateTimeForNS")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getStartAndEndDateTimeForNS(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    GraphTimeWinDataDTO graphTimeWinDataDTO = new GraphTimeWinDataDTO();
    try 
    {
      this.updateTestRun(graphTimeBeanObj);
      int testRunId = Integer.parseInt(graphTimeBeanObj.getTestRun());
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getStartAndEndDateTimeForNS", "", "", "graphTimeKey =  " + graphTimeBeanObj.getGraphTimeKey() + ", testRun = " + testRunId);
      }
      CommonUtils commonObj = new CommonUtils();
      // A null connection key is passed to every CommonUtils call here.
      String startDateTimeOfTR = commonObj.getTestRunStartTime(testRunId, null); 
      int partitionType = commonObj.getTestRunPartitionType(testRunId, null);
      long testDuration = commonObj.getTestRunDuration(testRunId, partitionType, null);
      // Example: a start of 10:00:00 and a duration of 5400000 ms give an end of 11:30:00.
      long endTimeStampInLong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeOfTR, "MM/dd/yy HH:mm:ss", null)+testDuration;
      
      String endTimeStampInFormatedDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStampInLong, "MM/dd/yy HH:mm:ss", null);
      
      graphTimeWinDataDTO.setStartTime(startDateTimeOfTR);
      graphTimeWinDataDTO.setEndTime(endTimeStampInFormatedDateTime);
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getStartAndTimeAccordingToCurrentView", "", "", "Exception = ", e);
    }
    // On failure the empty DTO is returned without an error code.
    return graphTimeWinDataDTO;
  }
  
  
  /**
   * Returns the start and end of the data window behind a graph time key as "MM/dd/yy HH:mm:ss"
   * text. The cached time-based data for the key decides how: last N minutes counts back from the
   * end, whole test run spans the test, type 4 starts at the first cached timestamp, and any other
   * type uses the data type's own start and end.
   */
  @GET
  @Compress
  @Path("getStartAndEndDateTime")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getStartAndTimeAccordingToCurrentView(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    GraphTimeWinDataDTO graphTimeWinDataDTO = new GraphTimeWinDataDTO();
    try 
    {
      this.updateTestRun(graphTimeBeanObj);
      int testRunId = Integer.parseInt(graphTimeBeanObj.getTestRun());
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getStartAndTimeAccordingToCurrentView", "", "", "graphTimeKey =  " + graphTimeBeanObj.getGraphTimeKey() + ", testRun = " + testRunId);
      }
      long startTimeStampInLong = 0, endTimeStampInLong = 0; 
      
      TimeBasedTestRunData timeBasedTestRunData = null; //must be local since from this method we know which key is selected
      // The cached data is looked up by key and test run; a missing entry is error 112.
      timeBasedTestRunData = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(graphTimeBeanObj.getGraphTimeKey(), testRunId);
      
      if(timeBasedTestRunData == null)
      {
        Log.errorLog(className, "getStartAndTimeAccordingToCurrentView", "", "", "TestRunDataType is null for web dashboard data request.");
        graphTimeWinDataDTO.setErrorCode(112);
        return graphTimeWinDataDTO;
      }

      int isTestRunActive = 0;
      //for a running TR the end time is taken from the last received packet
      if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRunId))
      {
        isTestRunActive = 1;
      }
      //Based on the Test Run Data Type Create the Start Time Stamp and End Time Stamp
      if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 1) //last N minutes
      {
        // For a running test the last absolute timestamp is the end; otherwise start + duration
        // from the test run data.
        if(isTestRunActive == 1 || timeBasedTestRunData.getTestRunDataObj() == null) //for those TRs where init complete data not received till now
          endTimeStampInLong = timeBasedTestRunData.getAbsTimeStamp();
        else
          endTimeStampInLong = timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedTestRunData.getTestRunDataObj().testDuration, ":");
        // Example: an end of 11:00:00 with a last-N value of 30 gives a start of 10:30:00; the 60L
        // and 1000L keep the arithmetic in long.
        startTimeStampInLong = endTimeStampInLong - timeBasedTestRunData.getTestRunDataTypeObj().getLastNMinutesValue() * 60L * 1000L;
        
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getStartAndTimeAccordingToCurrentView", "", "", "startTime  = " + startTimeStampInLong + "  EndTime:"+endTimeStampInLong);
      }
      else if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 0) //whole test run
      {
        // The start comes from the test run data when present, else from the start text parsed in
        // the default zone.
        if(timeBasedTestRunData.getTestRunDataObj() != null)
          startTimeStampInLong = timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp;
        else
          startTimeStampInLong = ExecutionDateTime.convertFormattedDateToMilliscond(new CommonUtils().getTestRunStartTime(testRunId, null), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        if(isTestRunActive == 1 || timeBasedTestRunData.getTestRunDataObj() == null) //for those TRs where init complete data not received till now
          endTimeStampInLong = timeBasedTestRunData.getAbsTimeStamp();
        else
          endTimeStampInLong = startTimeStampInLong + ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedTestRunData.getTestRunDataObj().testDuration, ":");
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getStartAndTimeAccordingToCurrentView", "", "", "startTime  = " + startTimeStampInLong + "  EndTime:"+endTimeStampInLong);
      }
      else if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 4)
      {
        // Type 4 starts at the first cached timestamp if there is one, else at the data type's
        // start text parsed as milliseconds; the end is the last absolute timestamp.
        if(timeBasedTestRunData.arrTimeStamp != null && timeBasedTestRunData.arrTimeStamp.length > 0)
        {
          startTimeStampInLong  = timeBasedTestRunData.arrTimeStamp[0];
        }
        else
        {
          startTimeStampInLong = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
        }

        endTimeStampInLong = timeBasedTestRunData.getAbsTimeStamp();
      }
      else
      {
        // Any other type carries its start and end as millisecond text; text that is not a number
        // throws and an empty DTO is returned.
        startTimeStampInLong    = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
        endTimeStampInLong      = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
      }
      
      // Both values are formatted in the system time zone from ExecutionDateTime.
      String startTimeStampInFormatedDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStampInLong, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String endTimeStampInFormatedDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStampInLong, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      
      graphTimeWinDataDTO.setStartTime(startTimeStampInFormatedDateTime);
      graphTimeWinDataDTO.setEndTime(endTimeStampInFormatedDateTime);
      
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getStartAndTimeAccordingToCurrentView", "", "", "Exception = ", e);
    }
    return graphTimeWinDataDTO;
  }
  
  /**
   * Applies a time period and view-by to one widget. The request's times are completed to seconds,
   * a Custom period is checked against the test run, the favorite's rules and discontinued-graph
   * setting are updated, time-based data for that panel's graphs is fetched and stored into the
   * panel's graph time settings, and the panel is filled. Alert overlays and an audit entry
   * follow.
   */
  @GET
  @Compress
  @Path("widgetGraphData")
  @Produces({"application/json"})
  public WebDashboardDataDTO getwidgetGraphsDataByGraphTimeAndViewBy(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    // Start of the total time logged in the finally block.
    long stTime = System.currentTimeMillis();
    WebDashboardDataDTO webDashboardData = new WebDashboardDataDTO();
    
    // Runs outside the try block; a null bean throws to the JAX-RS runtime.
    this.updateTestRun(graphTimeBeanObj);
    
    try 
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Method Called.");
      
      // Reset after input checks to time the data phase separately.
      long endTimeNS = System.currentTimeMillis();
      
      boolean isMultiDc = graphTimeBeanObj.isMultiDc();
      
      String szTestRun = graphTimeBeanObj.getTestRun();
      int testRun = Integer.parseInt(szTestRun);
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String productKey = graphTimeBeanObj.getProductKey();
      
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      String startDate = graphTimeBeanObj.getStartDate();
      String startTime = graphTimeBeanObj.getStartTime();
      String endDate = graphTimeBeanObj.getEndDate();
      String endTime = graphTimeBeanObj.getEndTime();
      String viewBy = graphTimeBeanObj.getViewBy();
      String viewByValue = graphTimeBeanObj.getViewByValue();
      String eventDay = graphTimeBeanObj.getEventDay();
      String eventYear = graphTimeBeanObj.getEventYear();
      boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBeanObj.getIsIncludeCurrentData());
      boolean iscurrentDataIncluded = isIncludeCurrentData;
      boolean isRunning = Boolean.parseBoolean(graphTimeBeanObj.getIsRunning());
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      String productName = graphTimeBeanObj.getProductName();
      
      boolean showDiscontinuedGraphs = graphTimeBeanObj.isShowDiscontinuedGraphs();
      String strStTime = "", strEdTime = "";
      String selTimeFormat = graphTimeBeanObj.getSelTimeFormat();
      String selPanelIndexStr = graphTimeBeanObj.getSelPanelIndex();
      String eventName = graphTimeBeanObj.getEventName();
      int selPanelIndex = -1;
      // "undefined" means no widget selected and maps to -1.
      if(selPanelIndexStr != null && !selPanelIndexStr.equals("undefined"))
        selPanelIndex = Integer.parseInt(selPanelIndexStr.trim());
      
      // For the two listed products the times arrive with seconds; for others ":00" is added to
      // the start, while strEdTime stays empty and the end is computed below.
      if(productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
      {
        strStTime = startTime;
        strEdTime = endTime;
      }
      else
      {
        strStTime = startTime+":00";
      }
      
      CommonUtils commonUtilsObj = new CommonUtils();
      
      String testRunStartTime = commonUtilsObj.getTestRunStartTime(testRun, client_Connection_Key);
      
      int partitionType = commonUtilsObj.getTestRunPartitionType(testRun, client_Connection_Key);
      long testRunDuration = commonUtilsObj.getTestRunDuration(testRun, partitionType, client_Connection_Key);
      //In offline mode, get hmOfflineTBTRD and update testDuration
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && isOnline == false)
      {
        LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
        {
          long tmpTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, testRunStartTime, testRun);
          
          if(tmpTestDuration != 0) //testDuration Updated successfully
            testRunDuration = tmpTestDuration;
        }
        else
        {
          if (debugLevel > 1)
            Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "hmOfflineTBTRD is not available for testRun ="+testRun);
        }
      }
      // Same last-sample cap as in the window endpoints.
      if (isOnline) //check if timestamp is greater than the last packet timestamp. If yes then update duration by last received packet
      {
        long tRStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long lastSampleTime = commonUtilsObj.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testRunEndTimestamp = tRStartTimeInlong + testRunDuration;
        if (testRunEndTimestamp  > lastSampleTime && lastSampleTime > 0) {
          testRunDuration = lastSampleTime - tRStartTimeInlong;
          if (debugLevel > 2) {
            Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = " + testRunEndTimestamp + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong + " ,testDuration = " + testRunDuration);
          }
        }
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", " after validating testRun duration : testRun = " + testRun + ", testStartTime = " + testRunStartTime + ", testDuration = " + testRunDuration + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong);
        }
      }
      long progressInterval = commonUtilsObj.getTestRunProgressInterval(testRun, client_Connection_Key);
      // The continuous mode flag is passed to the Custom validation below.
      boolean isNdeContinuousMode = commonUtilsObj.isNdeContinuousMode(testRun, client_Connection_Key);
      
      String strEdTime1 = null;
      if(productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
      {
        strEdTime1 = strEdTime;
      }
      else
      {
        //an end time on minute 59 is extended to the end of that minute
        try
        {
          if(endTime != null)
          {
            String endTimeTemp[] = endTime.split(":");
            // An end containing letters or one of the listed symbols just gets ":00" appended.
            Pattern p = Pattern.compile("[A-Za-z]");
            Pattern p1 = Pattern.compile("[-!$%^&*()+|~=`{}/<>?,.@# ]");
            Matcher m1 = p.matcher(endTime.trim());
            Matcher m2 = p1.matcher(endTime.trim());

            if(m1.find() || m2.find()) 
            {
              strEdTime1 = endTime.trim()+":00";
            }
            else
            {
              // An end on minute 59 covers the whole minute: "10:59" becomes "10:59:59", while
              // "10:30" becomes "10:30:00".
              if((Integer.parseInt(endTimeTemp[1])) == 59)
                strEdTime1 = endTime+":59";
              else
                strEdTime1 = endTime.trim()+":00";

            }
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Exception = ", e);
          // On a parse failure, e.g. an end with no ':' so index 1 is missing, ":00" is appended
          // instead.
          strEdTime1 = endTime.trim()+":00";
        }
      }
    
      // Called with the completed start and end before the Custom check below, so it runs whatever
      // that check decides.
      CommonUtils.saveEventTimePeriod(eventName, startDate, strStTime, endDate, strEdTime1, viewBy, viewByValue, showDiscontinuedGraphs);
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Applying Graph Time. DTO = "+graphTimeBeanObj.toString());
      
      // The default view-by is the progress interval in seconds, e.g. 60000 ms gives 60; "auto"
      // gives -1, and "undefined" keeps the default.
      int tempViewByInSec = (int)progressInterval/1000; //Default viewBy = progress interval
      if(viewByValue != null && viewByValue.toLowerCase().equals("auto"))
        tempViewByInSec = -1;
      else if(viewByValue != null && !viewByValue.equals("undefined"))
        tempViewByInSec = ViewByUtils.convertViewByValueInSeconds(viewByValue);
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", " testStartTime = "+testRunStartTime+", testDuration in long = "+testRunDuration+", partitionType = "+partitionType+", progressInterval = "+progressInterval+", isNDEContinuousMode = "+isNdeContinuousMode+", selectedPreset = " + selectedPreset);
      
      webDashboardData.setGraphTime(selectedPreset);
      
      // Only Custom periods are validated here; other presets go straight to data fetching.
      if(selectedPreset.equals("Custom"))
      {
        long currentTimeMillis = 0;
        
        // For a running online test the current time is the last data packet's absolute timestamp;
        // otherwise 0 is passed.
        if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline)
        {
          TestRunData testRunData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
        
          if(testRunData != null && testRunData.getTestRunPacketCacheObj() != null && testRunData.getTestRunPacketCacheObj().getLastDataPacket() != null)
          {
            currentTimeMillis = (long)testRunData.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
          }
        }
        
        GraphTimeWinDataDTO webDashData = new SelectedPresetWinData(productName, selTimeFormat, progressInterval).validateApplyingGraphTime(isOnline, isNdeContinuousMode, testRunStartTime, currentTimeMillis, testRunDuration,
                                                                                        startDate, strStTime, endDate, strEdTime1, tempViewByInSec + "", productName);
        // The validation's error code and message are copied to the response; a null result is
        // error 101.
        if(webDashData != null)
        {
          webDashboardData.setErrorCode(webDashData.getErrorCode());
          webDashboardData.setErrorMessage(webDashData.getErrorMessage());
        }
        else
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "message json Object is either null or data is not availablel.");
          webDashboardData.setErrorCode(101);
        }
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Processing and validating Inputs = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - endTimeNS) + ".");
      
      endTimeNS = System.currentTimeMillis();
      
      // && binds tighter than ||, so this runs for a Custom period with error code 0 or for any
      // other preset.
      if(selectedPreset.equals("Custom") && webDashboardData.getErrorCode() == 0 || !selectedPreset.equals("Custom"))
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_Connection_Key);
               
        // Without a client the response carries WEB_DASHBOARD_CLIENT_NOT_AVAILABLE and no data.
        if (webDashboardClient == null) 
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "WebDashboardClient is not available for client_connection_key = " + client_Connection_Key);
          webDashboardData.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return webDashboardData;
        }

        FavoriteJsonDTO currentFavDTO = webDashboardClient.getFavoriteJsonDTO();

        // A client without a favorite is answered with error 209.
        if (currentFavDTO == null) 
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "currentFavDTO is null for client_connection_key = " + client_Connection_Key);
          webDashboardData.setErrorCode(209);
          return webDashboardData;
        }
        
        //a global (1) or related metrics (3) rule is reset to no rule
        if(currentFavDTO.getRuleType() == 1)
        {
          currentFavDTO.setRuleType((byte) 0);
          currentFavDTO.setGlobalRuleInfo(null);
        }
        else if(currentFavDTO.getRuleType() == 3)
        {
          currentFavDTO.setRuleType((byte) 0);
          currentFavDTO.setRelatedMetricsRuleInfo(null);
        }
        
        WDConfigurationDTO wDConfigurationDTO = null;
        
        // The client's own configuration wins over the global dashboard configuration.
        if(webDashboardClient.getwDConfigurationDTO() != null)
          wDConfigurationDTO = webDashboardClient.getwDConfigurationDTO();
        else
          wDConfigurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
               
        int dynamicWebDashboardFlag = wDConfigurationDTO.getEnableDynamicWebDashboard();
        
        TestRunDataType testRunDataType = null;
        TimeBasedTestRunData timeBasedTestRunData = null;
        webDashboardData.setFavoriteName(currentFavDTO.getFavName());
        WebFavoriteUtils webFavUtils = null;
        if(isMultiDc)
          webFavUtils = new WebFavoriteUtils(true);
        else
          webFavUtils = new WebFavoriteUtils();
        
        boolean isNetstormFlag = false, isPresetIsNonContiAndCustomTime = false;
        if(productName != null && (productName.toLowerCase().equals("netstorm")|| productName.toLowerCase().equals("netcloud")))
          isNetstormFlag = true;
        // "custom" or anything beginning with "specified", in any case, is a custom time.
        if(selectedPreset.toLowerCase().equals("custom") || selectedPreset.toLowerCase().startsWith("specified"))
          isPresetIsNonContiAndCustomTime = true;
        //Elapsed custom times are converted to absolute timestamps from the test run start
        if(isNetstormFlag && isPresetIsNonContiAndCustomTime && selTimeFormat != null && selTimeFormat.toLowerCase().equals("elapsed") ) 
        {
          long startDateInMilisecond=0,endDateInMilisecond=0;
      
          // Elapsed offsets are added to the test start. Example: a 10:00:00 start and "00:15:00"
          // become the timestamp for 10:15:00, passed on as text.
          startDateInMilisecond = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(strStTime, ":");
          endDateInMilisecond = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(strEdTime1, ":");
      
          testRunDataType = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, startDate, startDateInMilisecond + "",  endDate, endDateInMilisecond + "", tempViewByInSec, viewBy, isIncludeCurrentData, isRunning,selTimeFormat);
        } 
        else 
        {
          // Otherwise the completed times from above are passed as given.
          testRunDataType = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, startDate, strStTime, endDate, strEdTime1, tempViewByInSec, viewBy, iscurrentDataIncluded, isRunning,selTimeFormat);
        }
        
        // A period that yields no data type is error 108.
        if (testRunDataType == null) 
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "testRunDataType is  null.");
          webDashboardData.setErrorCode(108);
          return webDashboardData;
        }
        
        currentFavDTO.setShowDiscontinuedGraphs(showDiscontinuedGraphs);
        
        // The graph names are rebuilt for the window's start and end so that discontinued graphs
        // match the period.
        GraphNames graphNames = new CommonUtils().createGraphNamesForDisconinueGraph(testRun, webDashboardClient, testRunDataType.getStartTimeInMillis(), testRunDataType.getEndTimeInMillis());
        webDashboardClient.getFavoriteJsonDTO().setShowDiscontinuedGraphs(showDiscontinuedGraphs);
        
        WebFavoriteRequestHandler webFavReqHandlerObj = null;
        if (isMultiDc)  
        {
          webFavReqHandlerObj = new WebFavoriteRequestHandler(graphNames, isMultiDc);
          DerivedGraphOperations.updateDerivedFavData(currentFavDTO, graphNames, graphTimeBeanObj.getDcArray());
        } 
        else 
          webFavReqHandlerObj = new WebFavoriteRequestHandler(graphNames, isMultiDc);
        
        webFavReqHandlerObj.setUserName(userName);
        // Both rule updates change the favorite before its panel graphs are collected below.
        webFavReqHandlerObj.modifyFavoriteJsonDTOByDerivedAllRule(currentFavDTO);
        webFavReqHandlerObj.modifyFavoriteJsonDTOBySavedRule(currentFavDTO, testRun, dynamicWebDashboardFlag);
            
        if(isOnline == false)
        {
          // Offline, the cache entry for this period's map key is checked before data is fetched.
          new CommonUtils().validateTBTRDInOfflineCache(testRun, client_Connection_Key, isOnline, testRunDataType.getHMapKey());
        }

        // Data is fetched only for the selected panel's graphs and its derived graphs.
        timeBasedTestRunData = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardData, testRunDataType, testRun, webFavUtils.getGraphUniqueKeyDTOForSelectedPanel(debugLevel, currentFavDTO, graphNames, selPanelIndex), webFavUtils.getDTOForDerivedGraphsForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs, currentFavDTO, selPanelIndex));

        if(timeBasedTestRunData == null)
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "TBTRD is getting null for web dashboard data request.");
          webDashboardData.setErrorCode(102);
          return webDashboardData;
        }
                    
        // Data with no items is error 101, meaning the test run has no data for the period.
        if(timeBasedTestRunData.getDataItemCount() <= 0)
        {
          Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "TBTRD is getting blank for web dashboard data request.");
          webDashboardData.setErrorCode(101); //Error Message will contain TR no data available
          return webDashboardData;
        }
        
        //now here we have tbtrd obj according to filtered graph
        webFavReqHandlerObj.filterGraphAndUpdateToFavorite(currentFavDTO, timeBasedTestRunData, selPanelIndex);
        
        currentFavDTO.setGraphTimeMode((byte) 1);//Set GtMode as Widget wise mode
        WebDashboardPanelIDataDTO graphTimePanelData = new WebDashboardPanelIDataDTO();
        // Stores the period, key, granularity and resolution into the selected panel of the
        // favorite; graphTimePanelData is a fresh object created for this call.
        new WebFavoriteRequestHandler().updateFavPanelGraphTimeSettingsOnGraphTime(graphTimePanelData, currentFavDTO, testRunDataType.getHMapKey(), selectedPreset, testRunDataType.getGranularity(), testRunDataType.getResolutionString(), isRunning, iscurrentDataIncluded, startDate, strStTime, endDate, strEdTime1, eventDay, selTimeFormat, selPanelIndex);
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Updated Panel Graph Time Settings: graphTime = "+currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime()+", graphTimeLabel = " + currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel());
        
        WebDashboardDataRequestHandler dataReqHandlerObj = new WebDashboardDataRequestHandler();
        if(isMultiDc)
          dataReqHandlerObj.setMultiDCEnv(true);
        dataReqHandlerObj.setProducName(productName);
    
        // The returned DTO replaces the one built so far.
        webDashboardData = dataReqHandlerObj.fillDTOForSelectedPanelGraphTimeReq(webDashboardData, webDashboardClient, timeBasedTestRunData, selPanelIndex, null, -1, false, true);
        webDashboardData.setGraphTimeMode(currentFavDTO.getGraphTimeMode());//Set GtMode as Widget wise mode
      }
      
      //Changes for Alert overlays
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_Connection_Key);
               
      // The overlay step sits outside the data branch, so it also runs after a failed Custom
      // validation.
      if (webDashboardClient != null) 
      {
        FavoriteJsonDTO currentFavDTO = webDashboardClient.getFavoriteJsonDTO();

        if (currentFavDTO != null && currentFavDTO.isEnableAlertOverlay() == true) 
        {
          // The timeout for overlay threads comes from the dashboard configuration.
          int threadTimeout = DashboardServerStartup.webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();
          WebDashboardAlertOverlayRequestHandler alertReqHandlerObj = null;
          WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO = new WebDashboardAlertOverlayDTO();
          // Only a panel with its own overlay info gets overlay data, filled into the response for
          // that panel.
          if(currentFavDTO.getPanelArr()[selPanelIndex].getPanelGraphAlertOverlayInfo() != null)
          {
            webDashboardAlertOverlayDTO.setAllGraphs(true);
            webDashboardAlertOverlayDTO.setArrSeverity(currentFavDTO.getPanelArr()[selPanelIndex].getPanelGraphAlertOverlayInfo().getArrSeverity());
            webDashboardAlertOverlayDTO.setGraphId(currentFavDTO.getPanelArr()[selPanelIndex].getPanelGraphAlertOverlayInfo().getGraphId());
            webDashboardAlertOverlayDTO.setGroupId(currentFavDTO.getPanelArr()[selPanelIndex].getPanelGraphAlertOverlayInfo().getGroupId());
            webDashboardAlertOverlayDTO.setMetaData(currentFavDTO.getPanelArr()[selPanelIndex].getPanelGraphAlertOverlayInfo().getMetaData());
            webDashboardAlertOverlayDTO.setPanelNumber(selPanelIndex);
            alertReqHandlerObj = new WebDashboardAlertOverlayRequestHandler();
            alertReqHandlerObj.setAlertHistoryDataForOverlay(webDashboardAlertOverlayDTO, null, testRun +"", currentFavDTO, selPanelIndex, webDashboardData, null, threadTimeout, false, null, null, null);
          }
        }
      }
      
      String moduleName = "Dashboard";
      String featureName = "TimePeriod";
      String activtyName = ActivityName.WIDGET_WISE_TIME_PERIOD_APPLY.getActivityName();
      String activityDescription = "Widget wise time period" + " '" + selectedPreset + "'" + " with view by " + "'" + viewByValue + "'" + " for widget "+(selPanelIndex+1) +"with eventname '"+eventName+"' is applied successfully.";
      
      moduleName = rptUtilsBean.getModuleNameForAuditLog(null, moduleName, featureName);
      
      // Written after the data and overlay steps succeeded.
      CavAuditLogger.log(3, userName, productKey, moduleName, activtyName, activityDescription);
    } 
    catch (Exception ex) 
    {
      Log.errorLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Error in applying Time Period in Web Dashboard.");
      Log.stackTraceLog(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Exception = ", ex);
      // The response is returned as filled so far; this catch adds no error code.
      return webDashboardData;
    } 
    finally
    {
      long endTimeMS = System.currentTimeMillis();
      // Runs on every path, the early returns included, and logs the total request time.
      Log.debugLogAlways(className, "getwidgetGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Processing Time Period Request = " + ExecutionDateTime.getTimeInFormattedString(endTimeMS - stTime));
    }
    
    return webDashboardData;
  }

  /**
   * Returns the time period window data remembered for the selected widget; falls back to the favorite's settings when the widget has none.
   */
  @GET
  @Compress
  @Path("widgetRemPresetWinData")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getRemWidgetPresetWindowData(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    try
    {
      // Same checks as the favorite-level method, but the saved values are read from the selected
      // panel of the favorite.
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Method Called.");
      
      this.updateTestRun(graphTimeBeanObj);
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      boolean isIncludeCurrentData = false;
      boolean isRunning = false;
      String eventDay = graphTimeBeanObj.getEventDay();
      String eventYear = graphTimeBeanObj.getEventYear();
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      String productName = graphTimeBeanObj.getProductName();
      String selPanelIndexStr = graphTimeBeanObj.getSelPanelIndex();
      
      int selPanelIndex = -1;
      // "undefined" maps to -1, which makes the method use the favorite-level settings further
      // down.
      if(selPanelIndexStr != null && !selPanelIndexStr.equals("undefined"))
        selPanelIndex = Integer.parseInt(selPanelIndexStr.trim());
      
      
      String startDate = null;
      String endDate = null;
      String startTime = null;
      String endTime = null;
      String timeFormat = null; // only set for netstorm / netcloud
      int isPhaseSelected = 0; // if zero means current selected phase not present in the test

      CommonUtils commonUtilsObj = new CommonUtils();
      
      String startDateTime = commonUtilsObj.getTestRunStartTime(testRun, client_Connection_Key);
      int partitionType = commonUtilsObj.getTestRunPartitionType(testRun, client_Connection_Key);
      long testDuration = commonUtilsObj.getTestRunDuration(testRun, partitionType, client_Connection_Key);
      long progressInterval = commonUtilsObj.getTestRunProgressInterval(testRun, client_Connection_Key);

      //In offline mode, get hmOfflineTBTRD and update testDuration
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && isOnline == false)
      {
        LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
        {
          long tmpTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, startDateTime, testRun);
          
          if(tmpTestDuration != 0) //testDuration Updated successfully
            testDuration = tmpTestDuration;
        }
        else
        {
          if (debugLevel > 1)
            Log.errorLog(className, "getRemWidgetPresetWindowData", "", "", "hmOfflineTBTRD is not available for testRun ="+testRun);
        }
      }      
      // Created before the checks so the user event list is available to both branches.
      SelectedPresetWinData preWinObj = new SelectedPresetWinData(productName);
      HashSet userEventListSet = preWinObj.getUserEventList();
      
      if (isOnline) //check if timestamp is greater than the last packet timestamp. If yes then update duration by last received packet
      {
        long tRStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long lastSampleTime = commonUtilsObj.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testRunEndTimestamp = tRStartTimeInlong + testDuration;
        if (testRunEndTimestamp  > lastSampleTime && lastSampleTime > 0) {
          testDuration = lastSampleTime - tRStartTimeInlong;
          if (debugLevel > 1) {
            Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = " + testRunEndTimestamp + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong + " ,testDuration = " + testDuration);
          }
        }
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", " after validating testRun duration : testRun = " + testRun + ", testStartTime = " + startDateTime + ", testDuration = " + testDuration + ", lastSampleTime = " + lastSampleTime + ", tRStartTime = " + tRStartTimeInlong);
        }
      }
      Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "selectedPreset = " + selectedPreset  + ", productName = " + productName);
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_Connection_Key);
      FavoriteJsonDTO currentFavDTO = null;
      if (webDashboardClient == null)
      {
        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "webDashboardClient is null for  client_Connection_Key = " + client_Connection_Key);
        // Without a client the favorite-level method answers, which itself returns
        // WEB_DASHBOARD_CLIENT_NOT_AVAILABLE.
        return this.getRememberPresetWindowDataBySelectedPreset(graphTimeBeanObj);
      }
      else
      {
        currentFavDTO = webDashboardClient.getFavoriteJsonDTO();
        if (currentFavDTO == null) 
        {
          Log.errorLog(className, "getRemWidgetPresetWindowData", "", "", "currentFavDTO is null for client_connection_key = " + client_Connection_Key);
          GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
          graphTimeWinData.setErrorCode(209);
          return graphTimeWinData;
        }
        
        // A selected panel that is null in the favorite is error 203.
        if(selPanelIndex != -1 && currentFavDTO.getPanelArr()[selPanelIndex] == null)
        {
          Log.errorLog(className, "getRemWidgetPresetWindowData", "", "", "PanelJsonInfo is null for client_connection_key = " + client_Connection_Key+", for selPanelIndex = "+selPanelIndex);
          GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
          graphTimeWinData.setErrorCode(203);
          return graphTimeWinData;
        }
        
        if(selPanelIndex == -1 || currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime() == null)
        {
          //no graph time on the panel, so the favorite settings are used
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Graphtime is not avail on panel for index = "+selPanelIndex+" , so getting graph time  from from favorite");
          // The favorite-level method hands back to this one only for widget-wise mode with a
          // panel graph time, which this check excludes, so the calls do not repeat.
          return this.getRememberPresetWindowDataBySelectedPreset(graphTimeBeanObj); 
        }
        // Running and include-current-data flags come from the panel, not from the favorite.
        isRunning = currentFavDTO.getPanelArr()[selPanelIndex].isRunning();
        isIncludeCurrentData = currentFavDTO.getPanelArr()[selPanelIndex].isIncludeCurrentData();
        String favPreset = currentFavDTO.getPanelArr()[selPanelIndex].getPreset();
        if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) 
        {
          timeFormat = currentFavDTO.getPanelArr()[selPanelIndex].getTimeFormat();
        }
        //online Last_N graph times are treated as running
        if (currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().startsWith("Last_") && isOnline == true) 
        {
          isRunning = true;
        }
        if (debugLevel > 0){
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "comming favPreset = " + favPreset + ", selTimeFormat = " + timeFormat + ", productName= " + productName + ", isRunning = " + isRunning + ", isIncludeCurrentData = " + isIncludeCurrentData);
        }
        // The same conditions as in the favorite-level method, applied to the panel's preset and
        // key.
        if(((favPreset != null && !favPreset.isEmpty() && !favPreset.toLowerCase().startsWith("whole")) || (ViewByUtils.isMovingTestRunDataType(selectedPreset) && currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().startsWith("MOVING_TIME"))))
        {
          if (debugLevel > 0){
            Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "favPreset = " + favPreset);
          }
          
          selectedPreset = favPreset;
          //presets that are neither known options nor saved user events fall back to Custom
          if(!ViewByUtils.isSelectedPresetPresentInPresetOpt(selectedPreset, productName, progressInterval))
          {
            // Unknown presets not found among the user events become Custom, as at the favorite
            // level.
            if(userEventListSet != null && !userEventListSet.contains(selectedPreset.trim()+".json")) //new user events
            {
              selectedPreset = "Custom";
            }
          }
          
          if (selectedPreset.equals("Event Days") || ViewByUtils.isPresetIsEventDay(currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel())) 
          {
            selectedPreset = "Event Days";
            // Index 2 of the panel's key is the start timestamp in milliseconds; the year and
            // special day come from its date.
            String tmpDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().split("_")[2].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            String[] strStartDate = tmpDateTime.trim().split(" ");
            eventYear = Integer.parseInt(strStartDate[0].substring(strStartDate[0].lastIndexOf("/") + 1, strStartDate[0].length())) + "";
            eventDay = Event_Days.getSpecialDay(strStartDate[0]);
          } 

          //moving
          else if(ViewByUtils.isMovingTestRunDataType(selectedPreset))
          {
            String[] strArr = new ViewByUtils().getStartAndEndDateByPreset(selectedPreset);
            String startDateVal = strArr[0];
            String endDateVal = strArr[1];
            
            String startDateTemp[]=startDateVal.split(" ");
            String endDateTemp[]=endDateVal.split(" ");
            
            startDate = startDateTemp[0].trim();
            endDate = endDateTemp[0].trim();
            
            startTime = startDateTemp[1].trim();
            endTime = endDateTemp[1].trim();

            String startTimeTemp[]=startTime.split(":");
            startTime = startTimeTemp[0] + ":" + startTimeTemp[1];
            String endTimeTemp[]=endTime.split(":");
            // Seconds are dropped: "14:05:30" becomes "14:05".
            endTime = endTimeTemp[0] + ":" + endTimeTemp[1];
          }
          else 
          {
            if (debugLevel > 0)
              Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "selectedPreset = " + selectedPreset);
            String startTimetemp = "";
            String endTimetemp = "";

            // Same grouping as at the favorite level: Custom never keeps the saved preset, and
            // Last N or whole periods do.
            if(!selectedPreset.equals("Custom") && (isRunning && selectedPreset.contains("Last") && (selectedPreset.contains("Minutes") || selectedPreset.contains("Hour") || selectedPreset.toLowerCase().contains("days"))|| currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().toLowerCase().startsWith("last_") || currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().toLowerCase().startsWith("whole")))
            {              
              selectedPreset = favPreset;
            }
            else
            {
              String []graphTimeKeyArr = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().split("_");
              boolean isElapsedTime = true;
              if (timeFormat == null || !timeFormat.toLowerCase().equals("elapsed")) {
                isElapsedTime = false;
              }
              if(isElapsedTime)
              {
                long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                long tmpStartMillis = Long.parseLong(graphTimeKeyArr[2].trim());
                long tmpEndMillis = Long.parseLong(graphTimeKeyArr[3].trim());

                //Convert timeStamp into elapsed time
                tmpStartMillis = tmpStartMillis - trStartTimeInlong;
                tmpEndMillis = tmpEndMillis - trStartTimeInlong;
                
                //elapsed time must not be negative
                if(tmpStartMillis < 0)
                {
                  // An offset before the test start is mirrored to a positive value.
                  tmpStartMillis = -tmpStartMillis;
                }
                if(tmpEndMillis <0)
                {
                  tmpEndMillis = -tmpEndMillis;
                }

                startTimetemp = rptUtilsBean.convMilliSecToStr(tmpStartMillis);
                endTimetemp = rptUtilsBean.convMilliSecToStr(tmpEndMillis);
                
                if (debugLevel > 0)
                Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Elapsed Time Format :  stTime = " + Long.parseLong(graphTimeKeyArr[2].trim()) + ", enTime = " + Long.parseLong(graphTimeKeyArr[3].trim()) + ", elpsedSTime = " +  tmpStartMillis + ", elapsedEnTime = " +  tmpEndMillis + ", trStartTimeInlong = " + trStartTimeInlong + ", startTimetemp = " + startTimetemp + ", endTimetemp = " + endTimetemp);
              }
              else
              {
                // Absolute times are formatted in the default zone and split into date and time.
                String tmpStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(graphTimeKeyArr[2].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                String tmpEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(graphTimeKeyArr[3].trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

                String[] start = tmpStartDateTime.split(" ");
                String[] end = tmpEndDateTime.split(" ");
                startDate = start[0].trim();
                endDate = end[0].trim();
                startTimetemp = start[1].trim();
                endTimetemp = end[1].trim();
              }
              
              if (productName != null && selectedPreset.equals("Specified Phase") && (productName.equals("netstorm") || productName.equals("netcloud"))) 
              {
                startTime = startTimetemp;
                endTime = endTimetemp;
                // Phases from the test run's scenario are matched by the panel's label in the loop
                // below.
                ArrayList<TestRunPhaseInfo.Phases> phases = ViewByUtils.getPhaseList(testRun, Scenario.getScenarioName(testRun), progressInterval);

                if (phases == null || phases.isEmpty()) 
                {
                  selectedPreset = "Custom";
                } 
                else
                {
                  for (int i = 0; i < phases.size(); ++i) 
                  {
                    TestRunPhaseInfo.Phases phaseObj = phases.get(i);
                    if(phaseObj != null)
                    {
                      String phaseNameFromFav = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel().trim();
                      // The panel's graph time label holds the phase name to match, ignoring case
                      // and spaces.
                      if(phaseNameFromFav.equalsIgnoreCase(phaseObj.getphaseName().trim()))
                      {
                        long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                        long phaseStartTimeInMills = trStartTimeInlong + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseObj.getstartTime().trim(), ":");
                        long phaseEndTimeInMills = 0;

                        if(isElapsedTime) 
                        {
                          isPhaseSelected = 1;
                          selectedPreset = "Specified Phase";
                          eventDay = phaseNameFromFav;

                          if(phaseObj.getstartTime() != null && !phaseObj.getstartTime().equals("NA"))
                          {
                            startTimetemp = phaseObj.getstartTime();
                          }

                          if (phaseObj.getendTime() != null && !phaseObj.getendTime().equals("NA")) 
                          {                         
                            endTimetemp = phaseObj.getendTime();                                                      
                          } 
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("duration") && phaseObj.getendTime().equals("NA"))
                          {
                            // An unknown end on a duration or ramp phase is replaced by the whole
                            // test duration.
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          } 
                          else if (phases.size() == 1 && phaseObj.getphaseName().toLowerCase().startsWith("ramp") &&
                                                phaseObj.getphaseName().toLowerCase().contains("up") && phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA in ramp up
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("duration") && 
                                  phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA duration type
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }
                          else if (phaseObj.getphaseName().toLowerCase().startsWith("ramp") && 
                                  phaseObj.getphaseName().toLowerCase().contains("down") && phaseObj.getendTime().equals("NA")) 
                          {
                            //endtime cannot be NA in ramp down
                            endTimetemp = rptUtilsBean.convMilliSecToStr(testDuration);
                          }                            
                          break; //no need to iterate on next phase                           
                        }                        
                        if(phaseObj.getphaseName().toLowerCase().startsWith("duration") && phaseObj.getendTime().equals("NA")) 
                        {
                          //endtime cannot be NA duration type
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        }
                        else if(phases.size() == 1 && phaseObj.getphaseName().toLowerCase().startsWith("ramp") &&
                                  phaseObj.getphaseName().toLowerCase().contains("up") && phaseObj.getendTime().equals("NA"))
                        {
                          //endtime cannot be NA in ramp up
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        }

                        else if(phaseObj.getphaseName().toLowerCase().startsWith("ramp") && 
                                phaseObj.getphaseName().toLowerCase().contains("down") && phaseObj.getendTime().equals("NA")) 
                        {
                          //endtime cannot be NA in ramp down
                          phaseEndTimeInMills = trStartTimeInlong + testDuration;
                        }                         
                        else 
                        {
                          phaseEndTimeInMills = trStartTimeInlong +  ExecutionDateTime.convertFormattedTimeToMillisecond(phaseObj.getendTime().trim(), ":");
                        }                         
                        
                        // As at the favorite level: the start must match exactly and the saved end
                        // must not be later than the phase end.
                        if(phaseStartTimeInMills == Long.parseLong(graphTimeKeyArr[2].trim()) && phaseEndTimeInMills >= Long.parseLong(graphTimeKeyArr[3].trim())) 
                        {                        
                          selectedPreset = "Specified Phase";
                          String tmpStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(phaseStartTimeInMills, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                          String tmpEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(phaseEndTimeInMills, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                          
                          isPhaseSelected = 1;
                          eventDay = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel().trim();
                          startDate = tmpStartDateTime.split(" ")[0];
                          startTime = tmpStartDateTime.split(" ")[1];

                          endDate = tmpEndDateTime.split(" ")[0];
                          endTime = tmpEndDateTime.split(" ")[1];
                          break;
                        }
                      
                        else if(!isElapsedTime)
                        {
                          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Phase time is not matched, May be saved phase time is chenged in online TR So making selectedPreset to Custom");
                          selectedPreset = "Custom";
                        }
                      }
                      else
                      {
                        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Phase name is not matched, May be saved phase name is not available in current TR So making selectedPreset to Custom");
                        selectedPreset = "Custom";
                      }
                    }
                  }
                }
              }
              
              // Runs after the phase loop; the two listed products keep seconds, others are shown
              // as HH:mm.
              if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) 
              {
                startTime = startTimetemp;
                endTime = endTimetemp;
              } 
              else
              {
                String startDateTemp[] = startTimetemp.split(":");
                startTime = startDateTemp[0] + ":" + startDateTemp[1];
                
                String endDateTemp[] = endTimetemp.split(":");
                endTime = endDateTemp[0] + ":" + endDateTemp[1];
              }
              if (debugLevel > 0)
                Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "Custom StartDate = " + startDate + ", Custom StartTime = " + startTime + ", Custom EndDate = " + endDate  + ", Custom endTime = " + endTime  + ", startTimetemp = " + startTimetemp + ", endTimetemp = " + endTimetemp);
            }
          }
        }
        else
        {
          //panelDataKey = graphTime Key , viewBy = granularity from panelJsonInfo.viewBy
          String panelDataKey = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime();
          String viewBy = currentFavDTO.getPanelArr()[selPanelIndex].getViewBy();
          
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "favPreset is either null or empty. So going to create graph time lable by graph time key for panel ="+selPanelIndex+"  , panelDataKey = "+panelDataKey+" , viewBy =  "+viewBy);
          
          if(viewBy != null && viewBy.equalsIgnoreCase("auto"))
            viewBy = "-1";
          
          // The panel's view-by must be an integer string after the "auto" mapping, or the
          // endpoint answers null.
          TestRunDataType testRunDataTypeObj = commonUtilsObj.getTestRunDataTypeForGranularityByDataKey(panelDataKey, Integer.parseInt(viewBy));
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "testRunDataTypeObj = " + testRunDataTypeObj.getLastNMinutesValue()+"   , viewBy = "+viewBy);

          selectedPreset = commonUtilsObj.getGraphTimeLabel(testRun, testRunDataTypeObj); //converting to lable
        }    
      }
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", " testRun = " + testRun + ", client_Connection_Key = " + client_Connection_Key + ", userName = " + userName + ", selectedPreset =" + selectedPreset 
                  + ", eventDay = " + eventDay + ", eventYear = " + eventYear + ", testStartTime = " + startDateTime + ", testDuration = " + testDuration + ", progressInterval = " + progressInterval);
      }
      GraphTimeWinDataDTO selectPrestWinData = null;
      
      int accessLevel = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
      
      // Only Custom builds a custom window here; unlike the favorite-level method, a saved user
      // event preset goes through the preset path.
      if(selectedPreset != null && (selectedPreset.toLowerCase().trim().equals("custom")))
      {
        preWinObj = new SelectedPresetWinData(productName);
        preWinObj.setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startDateTime, partitionType, progressInterval, testRun, timeFormat, accessLevel);
        
        selectPrestWinData = preWinObj.createCustomPresetWinData(selectedPreset, progressInterval, timeFormat, startDate, startTime, endDate, endTime);
      }
      else
      {
        preWinObj = new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startDateTime, partitionType, progressInterval, productName, testRun, accessLevel);
        selectPrestWinData = preWinObj.createJsonForPresetWinDataByAppliedArgs( selectedPreset, progressInterval, timeFormat);
      }
      if(selectPrestWinData == null)
      {
        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "selectPrestWinData is null or empty.");
        return null;
      }
      
      //Best view by
      LinkedHashMap bestViewByMap = new LinkedHashMap<>();
      ArrayList<String> viewByList = new ArrayList<String>();
      // The panel index is not -1 here, because that case returned early above.
      String viewBy = currentFavDTO.getPanelArr()[selPanelIndex].getViewBy();
      String viewByLabel = "";
      
      int tempProgressInterval = (int) (progressInterval / 1000);
      
      int isNetstormFlag = 0;
      // The same four product names as at the favorite level set the flag.
      if(productName.toLowerCase().equals("ns") || productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("nc") || productName.toLowerCase().equals("netcloud"))
        isNetstormFlag = 1;
      // An automatic view-by is reported as "Auto" for these products.
      if(isNetstormFlag == 1 && (viewBy.equalsIgnoreCase("auto") || viewBy.trim().equals("-1")))
      {
        ArrayList<String> viewByValTemp = new ArrayList<String>();
        viewByValTemp.add("Auto");
        bestViewByMap.put("viewBy", viewByValTemp);
        viewByList.add("Auto");
        bestViewByMap.put("viewByValue", viewByList);
      }
      else if(isNetstormFlag == 0 && (viewBy == null || viewBy.equalsIgnoreCase("auto")))
      {
        viewBy = "" + tempProgressInterval;
        viewByLabel = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(viewBy.trim()));
        ArrayList<String> viewByVal = new ArrayList<String>();
        viewByList.add(viewByLabel);

        if(tempProgressInterval < 60)
        {
          viewByVal.add("Second");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
        else if (tempProgressInterval >= 60 && tempProgressInterval <= 3600)
        {
          viewByVal.add("Minute");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
        else if (tempProgressInterval >= 3600 && tempProgressInterval <= 86400)
        {
          viewByVal.add("Hour");
          bestViewByMap.put("viewBy", viewByVal);
          bestViewByMap.put("viewByValue", viewByList);
        }
      }
      else
      {
        viewByLabel = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(viewBy.trim()));
        ArrayList<String> viewByVal = new ArrayList<String>();
        
        if(selectedPreset.equals("Last 4 Hours") && currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().toLowerCase().startsWith("whole"))
        {
          // As at the favorite level, short tests base the view-by on the progress interval
          // instead of "10 Min".
          if(testDuration < 3 * progressInterval)
          {
            if(progressInterval < 60000)
            {
              int tmpViewByVal = (int) progressInterval / 1000;
              viewByList.add(tmpViewByVal + " Sec");
              viewByVal.add("Second");
            }
            else if(progressInterval < 3600000)
            {
              int tmpViewByVal = (int) progressInterval / 1000 / 60;
              viewByList.add(tmpViewByVal + " Min");
              viewByVal.add("Minute");
            }
            else
            {
              int tmpViewByVal = (int) progressInterval / 1000 / 3600;
              viewByList.add(tmpViewByVal + " Hour");
              viewByVal.add("Hour");
            }
          }
          else
          {
            viewByList.add("10 Min");
            viewByVal.add("Minute");
          }
        }
        else
        {
          viewByList.add(viewByLabel);
          
          // A panel without a resolution leaves the unit list empty.
          if(currentFavDTO.getPanelArr()[selPanelIndex].getStrResolution() != null)
            viewByVal.add(currentFavDTO.getPanelArr()[selPanelIndex].getStrResolution().trim());
        }

        bestViewByMap.put("viewBy", viewByVal);
        bestViewByMap.put("viewByValue", viewByList);
      }
      if (debugLevel > 1){
        Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "bestViewBy = " + bestViewByMap + ", ViewBy = " + viewBy + ", ViewByString = " + currentFavDTO.getStrResolution() + ", viewByVal = " + viewByLabel);
      }
      selectPrestWinData.setBestViewBy(bestViewByMap);
      
      if(selectedPreset.equals("Custom") || selectedPreset.equals("Specified Phase"))
      {
        // A matched phase is shown by the panel's label.
        if (isPhaseSelected != 0) 
        {
          selectPrestWinData.setSelectedPhase(currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel()); 
          selectPrestWinData.setSelectedPreset(selectedPreset);
        } 
        else if (isNetstormFlag == 1 && timeFormat != null && timeFormat.toLowerCase().equals("elapsed") )  
        {
          String strLabel = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel();

          // As at the favorite level, elapsed times come from a "To" label or are rebuilt from the
          // key.
          if(strLabel.contains("To"))
          {
            String strLbl[] = rptUtilsBean.split(strLabel, "To");

            startTime = strLbl[0].trim();
            endTime = strLbl[1].trim();
          }
          else
          {
            String []graphTimeKeyArr = currentFavDTO.getPanelArr()[selPanelIndex].getGraphTime().split("_");
            long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            long tmpStartMillis = Long.parseLong(graphTimeKeyArr[2].trim());
            long tmpEndMillis = Long.parseLong(graphTimeKeyArr[3].trim());

            //Convert timeStamp into elapsed time
            tmpStartMillis = tmpStartMillis - trStartTimeInlong;
            tmpEndMillis = tmpEndMillis - trStartTimeInlong;

            if(tmpStartMillis < 0)
            {
              tmpStartMillis = -tmpStartMillis;
            }
            if(tmpEndMillis < 0)
            {
              tmpEndMillis = -tmpEndMillis;
            }

            startTime = rptUtilsBean.convMilliSecToStr(tmpStartMillis);
            endTime = rptUtilsBean.convMilliSecToStr(tmpEndMillis);
          }

          if (debugLevel > 1)
          Log.debugLogAlways(className, "getRemWidgetPresetWindowData", "", "", "startTime = " + startTime + ",  endTime = " + endTime + ", selTimeFormat = " + timeFormat + ", graphTimeLebel = " + strLabel );
        }
        else 
        {
          // The label is written into the panel of the shared favorite.
          String favFromDate = startDate + " " + startTime + " To " + endDate + " " + endTime;
          currentFavDTO.getPanelArr()[selPanelIndex].setGraphTimeLabel(favFromDate);
        }
          
        selectPrestWinData.setStartDate(startDate);
        selectPrestWinData.setEndDate(endDate);
        if(isNetstormFlag == 1 && timeFormat != null && timeFormat.toLowerCase().equals("elapsed") && selectedPreset.equals("Specified Phase"))
        {
          selectPrestWinData.setStartTime(startTime);
          selectPrestWinData.setEndTime(endTime);
        }
        else
        {
          selectPrestWinData.setStartTime(startTime);
          selectPrestWinData.setEndTime(endTime);
        }
        selectPrestWinData.setBestViewBy(bestViewByMap);
      }
      else
      {
        if(selectedPreset.startsWith("Whole"))
        {
          selectPrestWinData.setIsRunning(false);
          selectPrestWinData.setIsIncludeCurrentData(false);
        }
        else
        {
          selectPrestWinData.setIsRunning(isRunning);
          selectPrestWinData.setIsIncludeCurrentData(isIncludeCurrentData);
        }
      }
      selectPrestWinData.setShowDiscontinuedGraphs(currentFavDTO.isShowDiscontinuedGraphs());
      // Tells the client that this window applies only to the selected widget.
      selectPrestWinData.setApplyGraphTimeOnAllWidgets(false);
      if(userEventListSet != null && userEventListSet.size() != 0)
      {
        selectPrestWinData.setUserPresetOption(userEventListSet);
      }
      
      return selectPrestWinData;
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "getRemWidgetPresetWindowData", "", "", "Exception = ", e);
    }
    return null;
  }

  /**
   * Checks a custom period against the test run as an offline request and answers a JSON text with
   * "errCode" and "errMsg".
   */
  @GET
  @Compress
  @Path("customValidation")
  @Produces({"application/json"})
  public String getCustomValidation(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    try
    {
      this.updateTestRun(graphTimeBeanObj);
      
      JsonObject  jObjMain = new JsonObject();
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String userName = graphTimeBeanObj.getUserName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      
      String productName = graphTimeBeanObj.getProductName();
      String timeFormat = graphTimeBeanObj.getSelTimeFormat();
      String startDate = graphTimeBeanObj.getStartDate();
      String startTime = graphTimeBeanObj.getStartTime();
      String endDate = graphTimeBeanObj.getEndDate();
      String endTime = graphTimeBeanObj.getEndTime();
      CommonUtils commonUtilsObj = new CommonUtils();
      GraphTimeWinDataDTO webDashData = null;

      // Every CommonUtils call here is made without a connection key.
      String startDateTime = commonUtilsObj.getTestRunStartTime(testRun,  null);
      long testDuration = commonUtilsObj.getTestRunDuration(testRun, commonUtilsObj.getTestRunPartitionType(testRun, null), null);
      long progressInterval = commonUtilsObj.getTestRunProgressInterval(testRun, null);
      boolean isNdeContinuousMode  = commonUtilsObj.isNdeContinuousMode(testRun, null);
      // Offline, a current time of 0 and view-by "-1" are passed; the dates and times are passed
      // exactly as the request gave them.
      webDashData = new SelectedPresetWinData(productName, timeFormat, progressInterval).validateApplyingGraphTime(false, isNdeContinuousMode, startDateTime, 0, testDuration, startDate,startTime, endDate, endTime, "-1",productName);
      
      // A null validation result is answered as errCode 101 with an empty message.
      if(webDashData == null)
      {
        webDashData = new GraphTimeWinDataDTO();
        
        webDashData.setErrorCode(101);
        
        jObjMain.addProperty("errCode", webDashData.getErrorCode());
        jObjMain.addProperty("errMsg", "");
        return jObjMain.toString();
      }
      
      // Only code 300 is reported with its message; any other code is answered as errCode 0.
      if(webDashData.getErrorCode() == 300)
      {
        Log.errorLog(className, "getCustomValidation", "", "", "message json Object is either null or data is not availablel.");
        
        int code = webDashData.getErrorCode();
        String message = webDashData.getErrorMessage();
        
        jObjMain.addProperty("errCode", code);
        jObjMain.addProperty("errMsg", message);
        return jObjMain.toString();
      }
      
      jObjMain.addProperty("errCode", 0);
      jObjMain.addProperty("errMsg", (""));
      return jObjMain.toString();
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getCustomValidation", "", "", "Exception = ", e);
    }
    // Exceptions are logged and the response is null.
    return null;
  }

  /**
   * Checks and builds window data for a custom period. The times are completed to seconds and
   * validated against the test run unless any value is "NA"; a named event file then replaces the
   * dates and times, and SelectedPresetWinData builds the DTO with the user events attached.
   */
  @GET
  @Compress
  @Path("customPresetWinData")
  @Produces({"application/json"})
  public GraphTimeWinDataDTO getCustomPresetWindowData(@BeanParam GraphTimeBeanParam graphTimeBeanObj) 
  {
    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", "Method Called.");
      
      this.updateTestRun(graphTimeBeanObj);
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      String userName = graphTimeBeanObj.getUserName();
      String selectedPreset = graphTimeBeanObj.getSelectedPreset();
      String eventDay = graphTimeBeanObj.getEventDay();
      String eventYear = graphTimeBeanObj.getEventYear();
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanObj.getIsOnline());
      boolean isRunning = Boolean.parseBoolean(graphTimeBeanObj.getIsRunning());
      boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBeanObj.getIsIncludeCurrentData());
      String productName = graphTimeBeanObj.getProductName();
      String timeFormat = graphTimeBeanObj.getSelTimeFormat();
      String startDate = graphTimeBeanObj.getStartDate();
      String startTime = graphTimeBeanObj.getStartTime();
      String endDate = graphTimeBeanObj.getEndDate();
      String endTime = graphTimeBeanObj.getEndTime();
      String eventName = graphTimeBeanObj.getEventName();
      
      CommonUtils commonUtilsObj = new CommonUtils();
      GraphTimeWinDataDTO webDashData = null;
      
      Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", "selectedPreset = " + selectedPreset  + ", productName = " + productName + ", selTimeFormat = "+timeFormat + " , startDate ="+startDate+" ,startTime ="+startTime+" , endDate="+endDate+"  ,endTime="+endTime);
      
      // A null preset is error 300 with a message, before any test run lookups.
      if (selectedPreset == null) 
      {
        Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", "comming selectedPreset = " + selectedPreset);
        GraphTimeWinDataDTO graphTimeWinData = new GraphTimeWinDataDTO();
        graphTimeWinData.setErrorCode(300);
        graphTimeWinData.setErrorMessage("Selected Preset is null");
        return graphTimeWinData;
      }
      String startDateTime = commonUtilsObj.getTestRunStartTime(testRun, client_Connection_Key);
      int partitionType = commonUtilsObj.getTestRunPartitionType(testRun, client_Connection_Key);
      long testDuration = commonUtilsObj.getTestRunDuration(testRun, partitionType, client_Connection_Key);
      long progressInterval = commonUtilsObj.getTestRunProgressInterval(testRun, client_Connection_Key);
      boolean isNdeContinuousMode  = commonUtilsObj.isNdeContinuousMode(testRun, client_Connection_Key);

      //In offline mode, get hmOfflineTBTRD and update testDuration
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && isOnline == false)
      {
        // The same offline duration update as in the other window endpoints.
        LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
        {
          long tmpTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, startDateTime, testRun);
          
          if(tmpTestDuration != 0) //testDuration Updated successfully
            testDuration = tmpTestDuration;
        }
        else
        {
          if (debugLevel > 1)
            Log.errorLog(className, "getCustomPresetWindowData", "", "", "hmOfflineTBTRD is not available for testRun ="+testRun);
        }
      }
      //for a running online TR the duration is measured up to the last received packet
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline)
      {
        TestRunData testRunData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
        if(testRunData != null && testRunData.getTestRunPacketCacheObj() != null && testRunData.getTestRunPacketCacheObj().getLastDataPacket() != null) {
          long lastPacketTime = (long) testRunData.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
          long trStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          // For a running online test the duration is measured up to the last data packet, whether
          // that is longer or shorter than the computed duration.
          testDuration = lastPacketTime - trStartTimeInlong;
        } 
      }
     if (debugLevel > 0) {
        Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", " testRun = " + testRun + ", client_Connection_Key = " + client_Connection_Key + ", userName = " + userName + ", selectedPreset =" + selectedPreset
                + ", eventDay = " + eventDay + ", eventYear = " + eventYear + ", testStartTime = " + startDateTime + ", testDuration = " + testDuration + ", progressInterval = " + progressInterval);
      }
      // True when any of the four values is "NA", which skips validation; a null date or time
      // throws and the endpoint answers null.
      boolean isRunningTRAndNotStartDateAndEndDate = !startDate.equals("NA") && !endDate.equals("NA") && !startTime.equals("NA") && !endTime.equals("NA") ? false : true;
      
      if (!isRunningTRAndNotStartDateAndEndDate)//to validate apply graph for custom presets 
      {
        if(productName == null || (!productName.toLowerCase().equals("netstorm") && !productName.toLowerCase().equals("netcloud")))//time comes as hh:mm, so seconds are appended
        {
          try
          {
            // The start always gets ":00"; the end follows the same rules as in widgetGraphData,
            // so "10:59" becomes "10:59:59".
            startTime = startTime+":00";
            if(endTime != null)
            {
              String endTimeTemp[] = endTime.split(":");
              Pattern p = Pattern.compile("[A-Za-z]");
              Pattern p1 = Pattern.compile("[-!$%^&*()+|~=`{}/<>?,.@# ]");
              Matcher m1 = p.matcher(endTime.trim());
              Matcher m2 = p1.matcher(endTime.trim());

              if(m1.find() || m2.find()) 
              {
                endTime = endTime.trim()+":00";
              }
              else
              {
                if((Integer.parseInt(endTimeTemp[1])) == 59)
                  endTime = endTime+":59";
                else
                  endTime = endTime.trim()+":00";

              }
            }
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "getCustomPresetWindowData", "", "", "Exception = ", e);
            // On a parse failure the end gets ":00" instead.
            endTime = endTime.trim()+":00";
          }
        }

        if (debugLevel > 1){
          Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", " testStartTime = " + startDateTime+ ", testDuration in long = " + testDuration + ", partitionType = " + partitionType + ", progressInterval = " + progressInterval + ", selectedPreset = " + selectedPreset);
        }
        long currentTimeMillis = 0;
        if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline)
        {
         TestRunData testRunData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
         if(testRunData != null && testRunData.getTestRunPacketCacheObj() != null && testRunData.getTestRunPacketCacheObj().getLastDataPacket() != null)
         {
           currentTimeMillis = (long)testRunData.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
         } 
        }
        // Validated with view-by "-1" and the current time from the last packet of a running
        // online test, else 0.
        webDashData = new SelectedPresetWinData(productName, timeFormat, progressInterval).validateApplyingGraphTime(isOnline, isNdeContinuousMode, startDateTime, currentTimeMillis, testDuration, startDate, startTime, endDate, endTime, "-1",productName);
        
        // A null validation result is error 101.
        if(webDashData == null)
        {
          webDashData = new GraphTimeWinDataDTO();
          webDashData.setErrorCode(101);
          return webDashData;
        }

        // Only error 300 stops here; other codes go on to build the window.
        if(webDashData.getErrorCode() == 300)
        {
          Log.errorLog(className, "getCustomPresetWindowData", "", "", "message json Object is either null or data is not availablel.");
          return webDashData;
        }
      }
      
      int accessLevel = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
      
      // A named event replaces the request's dates and times; "NA" and "undefined" mean no event.
      if(eventName != null && !eventName.trim().equals("NA") && !eventName.trim().equals("undefined"))
      {
        File eventDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/Events");
        // The file is the trimmed event name plus ".json" inside the Events folder under the work
        // path.
        File eventFile = new File(eventDir, eventName.trim() + ".json");

        //event name must not point outside the events directory
        if (!eventFile.getCanonicalFile().toPath().startsWith(eventDir.getCanonicalFile().toPath()))
        {
          // The canonical path resolves ".." and links, so a name such as "../x" ends outside the
          // Events folder and gets a null response.
          Log.errorLog(className, "getCustomPresetWindowData", "", "", "Invalid event name = " + eventName);
          return null;
        }

        // Closed in the finally block below even when parsing throws.
        JsonReader jReader = new JsonReader(new FileReader(eventFile));
        JsonParser jParser = new JsonParser();

        JsonObject jObjMain = null;
        try
        {
          jObjMain = (JsonObject) jParser.parse(jReader);
        }
        finally
        {
          jReader.close();
        }

        // The file must hold startDate, endDate, startTime and endTime as strings.
        startDate = jObjMain.get("startDate").getAsString();

        endDate = jObjMain.get("endDate").getAsString();

        startTime = jObjMain.get("startTime").getAsString();

        endTime = jObjMain.get("endTime").getAsString();
      }

      SelectedPresetWinData preWinObj = new SelectedPresetWinData(productName);
      // All timing values computed above, including the adjusted duration, are set before the
      // custom window is built.
      preWinObj.setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, startDateTime, partitionType, progressInterval, testRun, timeFormat, accessLevel);

      GraphTimeWinDataDTO selectPrestWinData = preWinObj.createCustomPresetWinData(selectedPreset, progressInterval, timeFormat, startDate, startTime, endDate, endTime);
      
      if(selectPrestWinData == null)
      {
        Log.debugLogAlways(className, "getCustomPresetWindowData", "", "", "selectPrestWinData is null or empty.");
        return null;
      }
      
      // The event list is read from the same instance that built the window and attached only when
      // non-empty.
      HashSet userEventListSet = preWinObj.getUserEventList();
      if(userEventListSet != null && userEventListSet.size() != 0)
      {
        selectPrestWinData.setUserPresetOption(userEventListSet);
      }
      
      return selectPrestWinData;
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "getCustomPresetWindowData", "", "", "Exception = ", e);
    }
    return null;
  }
    
  /**
   * Returns the last sample time of the test run in milliseconds as reported by CommonUtils, or 0
   * when any step fails.
   */
  @GET
  @Path("testRunEndTime")
  @Produces({"application/json"})
  public long getTestRunEndTime(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    long testRunEndTimeIncltrStartTimeInMills = 0;
    try
    {
      Log.debugLogAlways(className, "getTestRunEndTime", "", "", "method called. ");
      
      this.updateTestRun(graphTimeBeanObj);
      
      int testRun = Integer.parseInt(graphTimeBeanObj.getTestRun());
      String client_Connection_Key = graphTimeBeanObj.getClient_connection_key();
      CommonUtils commonUtilsObj = new CommonUtils();
      
      String startDateTime = commonUtilsObj.getTestRunStartTime(testRun, client_Connection_Key);
      long tRStartTimeInlong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      // The result is the last sample time itself, not the start plus the duration.
      testRunEndTimeIncltrStartTimeInMills = commonUtilsObj.getTestRunLastSampleTime( DashboardServerStartup.webDashboard, testRun); 
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTestRunEndTime", "", "", "Exception = ", e);
    }
    
    return testRunEndTimeIncltrStartTimeInMills;
  }
  
  /**
   * Deletes a saved event file named in the request and writes an audit entry before deleting;
   * answers true when the file is missing or after the delete call, and false on an invalid name
   * or an exception.
   */
  @GET
  @Path("deleteEvent")
  @Produces({"application/json"})
  public boolean deleteEventData(@BeanParam GraphTimeBeanParam graphTimeBeanObj)
  {
    try
    {
      this.updateTestRun(graphTimeBeanObj);
      
      String productKey = graphTimeBeanObj.getProductKey();
      String userName = graphTimeBeanObj.getUserName();
      
      String eventName = graphTimeBeanObj.getEventName();
      
      Log.debugLogAlways(className, "deleteEventData", "", "", "method called. eventName - " + eventName);
      
      //event name must not point outside the events directory
      if (eventName.contains("/") || eventName.contains("\\"))
      {
        Log.errorLog(className, "deleteEventData", "", "", "Invalid event name = " + eventName);
        return false;
      }
      
      // The path is the trimmed event name plus ".json" in the Events folder under the work path.
      String strEventFileP = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/" + eventName.trim() + ".json";
        File existingFile = new File(strEventFileP);
        
        // A missing file counts as done: true, with no audit entry.
        if (!existingFile.exists()) 
        {
          Log.debugLogAlways(className, "deleteEventData", "", "", "file = " + eventName + " does not exist.");
          return true;
        }
        else
        {
          String moduleName = "Dashboard";
          String featureName = "EventName";
          String activtyName = ActivityName.DELETE_EVENT.getActivityName();
          String activityDescription = "'"+ eventName + "' deleted successfully";
          moduleName = rptUtilsBean.getModuleNameForAuditLog(null, moduleName, featureName);
          
          // The audit entry is written before the file is deleted.
          CavAuditLogger.log(3, userName, productKey, moduleName, activtyName, activityDescription);
        }
        
        // Returns true after this call whatever File.delete reports.
        existingFile.delete();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "deleteEventData", "", "", "Exception = ", e);
      return false;
    }
    
    return true;
  }
  
  /**
   * Maps PUT requests with an XML body on the resource path; the method body is empty and no
   * entity is returned.
   */
  @PUT
  @Consumes("application/xml")
  public void putXml(String content) {}
}
