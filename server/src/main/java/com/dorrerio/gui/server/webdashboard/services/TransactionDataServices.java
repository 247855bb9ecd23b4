/*
 * Serves the web dashboard's transaction-detail data as JAX-RS endpoints under "txDataService".
 * Every endpoint that takes a WebTDBeanParam first passes it through updateTestRun, which swaps a
 * missing or non-positive test run for the client's primary one. The endpoint then either hands
 * the request to WebTransactionsDataReqHandler or gathers test-run facts itself through
 * CommonUtils and TransactionsDataUtils. Compare-mode calls read the client's saved compare JSON
 * to choose the measurement's test run. Outcomes go back as an errorCode on the returned DTO,
 * though some exception paths return null. The only state used besides the injected UriInfo is the
 * static DashboardServerStartup.webDashboard.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.WebTDBeanParam;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebTransactionsDataReqHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.dorrerio.gui.server.webdashboard.wizardDto.FileDataDTO;
import com.dorrerio.gui.server.webdashboard.wizardDto.RequestDataDTO;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.CompareTableDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransDetailWinDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransErrorDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransactionsDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

@Path("txDataService")
public class TransactionDataServices 
{
  /**
   * Injected by JAX-RS; it is read only by gettxnDetail, to take the first "testRun" query
   * parameter.
   */
  @Context
  private UriInfo context;
	
  /**
   * Source tag passed to every Log call in this class; some calls pass a different method-name
   * string than the method they sit in.
   */
  private String className = "TransactionDataServices";
  /**
   * Read once when the instance is built; when greater than zero, the method-entry and detail
   * debug lines are written.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;

  /**
   * Resolves the "primary" test run in place and returns the same object. A test run of "3201" is
   * returned untouched, while "-1", "0", null or "" is replaced by the client's primary run, e.g.
   * "4512". A null argument comes back as null, so the caller's own getTestRun call throws and
   * ends in that caller's catch.
   */
  public WebTDBeanParam updateTestRun(WebTDBeanParam transBeanParamObj)
  {
    try
    {
      if (transBeanParamObj == null)
        return transBeanParamObj;

      // The -1 default makes a null or empty test run string take the primary path below, the same
      // as an explicit 0 or a negative number.
      int testRun = -1;
      if (transBeanParamObj.getTestRun() != null && !transBeanParamObj.getTestRun().isEmpty())
        testRun = Integer.parseInt(transBeanParamObj.getTestRun());

      // If testrun is Primary and -1 is set in request then setting the primary in testrun variable

      if (testRun > 0) // not a primary case return the transBeanParamObj as is
        return transBeanParamObj;

      // Assumes DashboardServerStartup.webDashboard is set; if it is not, the NullPointerException
      // is caught below and the object comes back unchanged. The key is used here without
      // trimming, while the compare branches elsewhere trim it.
      WebDashboardClient webDashboardClient =  DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(transBeanParamObj.getClient_connection_key());
      // An unknown client leaves the test run as it came, so a caller's parseInt then either
      // throws on "" or carries on with a non-positive number.
      if(webDashboardClient != null)
        transBeanParamObj.setTestRun(webDashboardClient.getPrimaryTestRun() + "");
    }
    catch (Exception ex)
    {
      // A non-numeric test run such as "abc" throws NumberFormatException here; it is only logged,
      // and the unchanged object is still returned.
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
    }
    return transBeanParamObj;
  }

  /**
   * Reports whether transaction stats can be shown for a test run. Error code 503 means no graph
   * names could be found or an exception happened. Error code 508 means the "Transaction Stats"
   * group is absent or the product is nvsm. On success no error code is set.
   */
  @GET
  @Compress
  @Path("chkTxStatAval")
  @Produces(MediaType.APPLICATION_JSON)
  public TransactionsDataDTO checkTransactionStatsIsAval(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    // Built before the try so that the catch can set 503 on the same object that is returned.
    TransactionsDataDTO transactionsDataDTO = new TransactionsDataDTO();
    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);

      // This parse throws when updateTestRun could not replace an empty test run (unknown client)
      // or got a non-numeric one. The catch then returns the DTO with error code 503.
      int testRun = Integer.parseInt(transBeanParamObj.getTestRun());
      // The connection key and user name are read only for the debug line below.
      String client_connection_key = transBeanParamObj.getClient_connection_key();
      String userName = transBeanParamObj.getUserName();
      boolean isOnline = Boolean.parseBoolean(transBeanParamObj.getIsOnline());
      String productName = transBeanParamObj.getProduct();

      if(debugLevel > 0) Log.debugLogAlways(className, "checkTransactionStatsIsAval", "", "", " Method Called. testRun = " + testRun + ", isOnline = " + isOnline + ", productName = " + productName + ", client_Connection_Key = " + client_connection_key + ", userName = " + userName);

      // Graph names are looked up in order and each later source is tried only when the earlier
      // one gave null. First comes the live data of a running test, which needs isOnline. Then
      // comes the cached tree structure for the test run. Last, ReportData builds them from the
      // test run itself.
      GraphNames graphNamesObj = null;

      // Checking if test is running and we need time based object
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null 
                && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline)
      {
        Log.debugLogAlways(className, "checkTransactionStatsIsAval", "", "", "Requested Test Run is running. Checking for Time Based Data availability.");
        graphNamesObj = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard").graphNames;
      }
      else if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun) != null)
      {
        // Each tree map value is a map whose Integer key 0 holds the WebTreeStructure; a missing
        // key 0 makes getGraphNamesObj throw, which ends as 503.
        graphNamesObj = ((WebTreeStructure) ((HashMap) DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun)).get(0)).getGraphNamesObj();
      }
      if(graphNamesObj == null)
        graphNamesObj = new ReportData(testRun).createGraphNamesObj();

      // Reached only when ReportData also returned null.
      if(graphNamesObj == null)
      {
        Log.errorLog(className, "checkTransactionStatsIsAval", "", "", "graphNamesObj is null. So returning..");
        transactionsDataDTO.setErrorCode(503);
        return transactionsDataDTO;
      }

      // -1 is the value that marks an absent group.
      int txStatGroupId = graphNamesObj.getGroupIdByGroupName("Transaction Stats");
      // Because && binds tighter than ||, this reads as: group missing, or product non-null and
      // equal to "nvsm" ignoring case. So product "NVSM" gets 508 even when the group exists.
      if(txStatGroupId == -1 || productName != null && productName.toLowerCase().equals("nvsm"))
        transactionsDataDTO.setErrorCode(508);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "checkTransactionStatsIsAval", "", "", "Exception = ", ex);
      transactionsDataDTO.setErrorCode(503);
    }
    return transactionsDataDTO;
  }
  
  /**
   * Checks whether at least two selected measurements come from the same test-run session. It
   * returns the untouched DTO on success. Error codes: WEB_DASHBOARD_CLIENT_NOT_AVAILABLE for an
   * unknown client, 507 with no compare JSON, 312 with no time-based data, 506 with no selected
   * names, and 510 when the check fails or an exception is thrown.
   */
  @GET
  @Compress
  @Path("chkTwoMSRFromSameTRSession")
  @Produces(MediaType.APPLICATION_JSON)
  public CompareTableDataDTO checkEitherTwoMeasurementsFromSameTRSession(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    CompareTableDataDTO compareTableDataDTO = new CompareTableDataDTO();
    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);

      // testRun, isOnline and productName are used only in the debug line, but a test run that
      // will not parse still sends the request to the catch and 510.
      int testRun = Integer.parseInt(transBeanParamObj.getTestRun());
      String client_connection_key = transBeanParamObj.getClient_connection_key();
      String userName = transBeanParamObj.getUserName();
      boolean isOnline = Boolean.parseBoolean(transBeanParamObj.getIsOnline());
      String productName = transBeanParamObj.getProduct();

      if(debugLevel > 0) Log.debugLogAlways(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", " Method Called. testRun = " + testRun + ", isOnline = " + isOnline + ", productName = " + productName + ", client_Connection_Key = " + client_connection_key + ", userName = " + userName);

      //Checking the compared JSONDTO before processing further
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key.trim());
      // A null connection key throws on trim before this check and also ends as 510.
      if (webDashboardClient == null)
      {
        Log.errorLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "webDashboardClient Object is null. So cann't create Compare Data ");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return compareTableDataDTO;
      }
      // getFavoriteJsonDTO is used without a null check; a null there is caught and becomes 510.
      ComparedJSONDTO comparedJSONDTO = webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
      if (comparedJSONDTO == null)
      {
        Log.errorLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(507);
        return compareTableDataDTO;
      }
      // Extracting time based compare data from comparedJSONDTO
      ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTO.getArrTimeBasedCompareData();
      // Both null and an empty list give 312, since the check below needs measurements to compare
      // against.
      if (arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0)
      {
        Log.errorLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(312);
        return compareTableDataDTO;
      }
      //Revealing the selected gen names (Test_Run_Number) from selectedGensWithComaSep
      String selectedGensWithComaSep = transBeanParamObj.getSelectedGensWithComaSep();
      String[] selGenNameArr = null;
      // The selection is a comma-separated string of measurement names; with nothing selected
      // there is nothing to test, so 506.
      if (selectedGensWithComaSep == null || selectedGensWithComaSep.length() == 0)
      {
        Log.errorLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "selectedGensWithComaSep is null or empty. So not able to create tx Compare Data.");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(506);

        return compareTableDataDTO;
      }
      selGenNameArr = rptUtilsBean.split(selectedGensWithComaSep, ",");
      // The split result is checked too, so a string that splits into nothing is also reported as
      // 506.
      if (selGenNameArr == null || selGenNameArr.length == 0)
      {
        Log.errorLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "selGenNameArr is null or empty. So not able to create tx Compare Data.");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(506);

        return compareTableDataDTO;
      }
      // The session test is left to TransactionsDataUtils. True returns the DTO made at the top
      // with no error code set, which the client reads as success.
      boolean isAtLeastTwoMeasurementsFromSameTRSession = new TransactionsDataUtils().isAtLeastTwoMeasurementsFromSameTRSession(arrTimeBasedCompareData, selGenNameArr);
      if(isAtLeastTwoMeasurementsFromSameTRSession)
        return compareTableDataDTO;
      else
        Log.debugLogAlways(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "selGenNameArr is null or empty. So not able to create tx Compare Data.");
      // A false result falls through to a fresh DTO carrying 510.
      compareTableDataDTO = new CompareTableDataDTO();
      compareTableDataDTO.setErrorCode(510);

      return compareTableDataDTO;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "checkEitherTwoMeasurementsFromSameTRSession", "", "", "Exception = ", ex);
      // The catch sets 510 on whichever DTO the variable holds, which is the one created at the
      // top, because every early return builds and returns its own.
      compareTableDataDTO.setErrorCode(510);
    }
    return compareTableDataDTO;
  }

  /**
   * Returns transaction detail rows built by WebTransactionsDataReqHandler after it checks the
   * inputs; a null result becomes 504. On success an audit entry at level 3 records the time
   * period applied. For example, a "custom" period with filter mode "FAILURE" is logged as
   * "<startDate> <startTime> To <endDate> <endTime>" followed by " for Failure Transactions".
   */
  @GET
  @Compress
  @Path("txDetailData")
  @Produces(MediaType.APPLICATION_JSON)
  public TransactionsDataDTO getTransactionData(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    // Stays null if an exception is thrown before the handler returns, so the client then gets a
    // null body.
    TransactionsDataDTO transactionsDataDTO = null;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTransactionData", "", "", " Method Called. transBeanParamObj =" + transBeanParamObj);

    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);
      transactionsDataDTO = new WebTransactionsDataReqHandler().getTransactionDataByValidatingInputs(transBeanParamObj);
      if(transactionsDataDTO == null)
      {
        transactionsDataDTO = new TransactionsDataDTO();
        transactionsDataDTO.setErrorCode(504);
      }
      else
      {
        // A null graph time or filter mode throws NullPointerException at the comparisons below.
        // The catch keeps the already built DTO, so the data is still returned but no audit entry
        // is written.
        String appliedTimePeriod = transBeanParamObj.getSelectedGraphTime();
        String filterMode = transBeanParamObj.getFilterMode();
        String auditFilterMode = "";
        // Matching ignores case, so "Custom" and "CUSTOM" also turn the period into the explicit
        // start/end text.
        if(appliedTimePeriod.equalsIgnoreCase("custom"))
          appliedTimePeriod = transBeanParamObj.getStartDate() + " " + transBeanParamObj.getStartTime() + " To " + transBeanParamObj.getEndDate() + " " + transBeanParamObj.getEndTime();

        // Any filter mode other than success or failure leaves the audit suffix empty.
        if(filterMode.equalsIgnoreCase("success"))
          auditFilterMode = " for Success Transactions";
        else if(filterMode.equalsIgnoreCase("failure"))
          auditFilterMode = " for Failure Transactions";

        // Written only once the data DTO exists, so failed requests leave no audit entry here.
        CavAuditLogger.log(3, transBeanParamObj.getUserName(), transBeanParamObj.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Details"), ActivityName.TRANSACTION_DETAILS.getActivityName(), "Time period '" + appliedTimePeriod + "' is applied successfully for Transaction Details" + auditFilterMode);
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTransactionData", "", "", "Exception = ", ex);
    }
    return transactionsDataDTO;
  }

  /**
   * Returns compare-table data from createNCCompareDataByValidatingInputs; a null result becomes
   * 504, and an exception returns null.
   */
  @GET
  @Compress
  @Path("txNetCloudCompareData")
  @Produces(MediaType.APPLICATION_JSON)
  public CompareTableDataDTO getNetCloudTransactionCompareData(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    CompareTableDataDTO compareTableDataDTO = null;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getNetCloudTransactionCompareData", "", "", " Method Called. transBeanParamObj =" + transBeanParamObj);

    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);
      compareTableDataDTO = new WebTransactionsDataReqHandler().createNCCompareDataByValidatingInputs(transBeanParamObj);
      if(compareTableDataDTO == null)
      {
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(504);
      }
    }      
    catch (Exception ex)
    {
    Log.stackTraceLog(className, "getNetCloudTransactionCompareData", "", "", "Exception = ", ex);
  }
  return compareTableDataDTO;
}

  /**
   * Returns the compare table for compare mode from
   * createCompTableDataInCompModeByValidatingInputs. A null result is logged and becomes 504; an
   * exception returns null.
   */
  @GET
  @Compress
  @Path("txCompareModeData")
  @Produces(MediaType.APPLICATION_JSON)
  public CompareTableDataDTO getTransactionDataWhenWebDashboardInCompareMode(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    CompareTableDataDTO compareTableDataDTO = null;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTransactionDataWhenWebDashboardInCompareMode", "", "", " Method Called. transBeanParamObj =" + transBeanParamObj);

    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);
      compareTableDataDTO = new WebTransactionsDataReqHandler().createCompTableDataInCompModeByValidatingInputs(transBeanParamObj);
      if(compareTableDataDTO == null)
      {
        Log.errorLog(className, "getTransactionDataWhenWebDashboardInCompareMode", "", "", "compareTableData is null. So cann't create Compare Data ");
        compareTableDataDTO = new CompareTableDataDTO();
        compareTableDataDTO.setErrorCode(504);
      }
    }      
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTransactionDataWhenWebDashboardInCompareMode", "", "", "Exception = ", ex);
    }
    return compareTableDataDTO;
  }

  /**
   * Builds the time-window options for the transaction detail window. In compare calls it first
   * swaps the test run, and possibly isOnline, for those of the chosen measurement. It then
   * gathers the start time, partition type, duration, progress interval and, for a running online
   * test, its initial timestamp. All of these go to getTDTimeWinDataDTO; a null result is 504, and
   * an exception returns null.
   */
  @GET
  @Compress
  @Path("txGraphOptionData")
  @Produces(MediaType.APPLICATION_JSON)
  public TransDetailWinDataDTO getTxGraphTimeOptionData(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    TransDetailWinDataDTO transDetailWinDataDTO = null;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTxGraphTimeOptionData", "", "", " Method Called. transBeanParamObj =" + transBeanParamObj);

    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);

      // A test run that updateTestRun could not resolve throws here, and the method then returns
      // null.
      int testRun = Integer.parseInt(transBeanParamObj.getTestRun());
      String client_connection_key = transBeanParamObj.getClient_connection_key();

      String userName = transBeanParamObj.getUserName();
      boolean isOnline = Boolean.parseBoolean(transBeanParamObj.getIsOnline());
      String productName = transBeanParamObj.getProduct();
      String selectedGraphTime = transBeanParamObj.getSelectedGraphTime();
      String selectedTimeFormat = transBeanParamObj.getSelectedTimeFormat();
      String selectedEventDayOrPhase = transBeanParamObj.getSelectedEventDayOrPhase();
      String selectedEventYear = transBeanParamObj.getSelectedEventYear();
      boolean isCompareCall = transBeanParamObj.getIsCompareCall();
      String selectedTabName = transBeanParamObj.getSelectedTabName();

      // Creating CommonUtils Object
      CommonUtils commonUtils = new CommonUtils();

      // These error codes match the compare check above: client missing, no compare JSON (507), no
      // time-based data (312).
      if(isCompareCall)
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key.trim());
        if (webDashboardClient == null)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "webDashboardClient Object is null. So cann't create Compare Data ");
          transDetailWinDataDTO = new TransDetailWinDataDTO();
          transDetailWinDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return transDetailWinDataDTO;
        }
        ComparedJSONDTO comparedJSONDTO = webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
        if (comparedJSONDTO == null)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
          transDetailWinDataDTO = new TransDetailWinDataDTO();
          transDetailWinDataDTO.setErrorCode(507);
          return transDetailWinDataDTO;
        }
        // Extracting time based compare data from comparedJSONDTO
        ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTO.getArrTimeBasedCompareData();
        if (arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
          transDetailWinDataDTO = new TransDetailWinDataDTO();
          transDetailWinDataDTO.setErrorCode(312);
          return transDetailWinDataDTO;
        }
        // deciding the testRun and isOnline for Compare Mode
        String measurementName = selectedTabName;
        // In case of "Compare" popup the first selected gen name is used as measurement name, and if its testRun differs then "isOnline" is set to false.
        // selectedTabName = Compare
          if (selectedTabName.equals("Compare"))
          {
            // Reached only when the tab name is exactly "Compare"; a null tab name has already
            // thrown on equals and the method returns null.
            String selectedGensWithComaSep = transBeanParamObj.getSelectedGensWithComaSep();
            String[] selGenNameArr = rptUtilsBean.split(selectedGensWithComaSep, ",");
            // With no selected names there is no measurement to look up, so 506.
            if (selGenNameArr == null || selGenNameArr.length == 0)
            {
              Log.errorLog(className, "createCompTableDataInCompModeByValidatingInputs", "", "", "selGenNameArr is null or empty. So not able to create tx Compare Data.");
              transDetailWinDataDTO = new TransDetailWinDataDTO();
              transDetailWinDataDTO.setErrorCode(506);
              return transDetailWinDataDTO;
            }
          measurementName = selGenNameArr[0];
        }
        // comparing measurement
        for (TimeBasedCompareData timeBasedCompareData : arrTimeBasedCompareData)
        {
          // The first measurement whose name matches ignoring case wins; only the requested name
          // is trimmed. For example, request run 3201 online and matched run 3150 gives testRun
          // 3150 with isOnline false. A match on 3201 stays online, and no match leaves both
          // unchanged.
          if(timeBasedCompareData.getMeasurementName().toLowerCase().equals(measurementName.trim().toLowerCase()))
          {
            if (testRun != timeBasedCompareData.getTestRun())
              isOnline = false;
            testRun = timeBasedCompareData.getTestRun();

            break;
          }
        }
      }
      // Getting test start time
      String testRunStartTime = commonUtils.getTestRunStartTime(testRun, client_connection_key);
  
      // Getting Test Run Paritition type
      int partitionType = commonUtils.getTestRunPartitionType(testRun, client_connection_key);

      // The duration is read after the compare branch, so a measurement from another run is
      // measured as offline.
      long totalTestDuration = commonUtils.getTestDurationInOnlineAndOfflineMode(testRun, client_connection_key, isOnline);

      // Fetching Test Run Progress Interval
      long progressInterval = commonUtils.getTestRunProgressInterval(testRun, client_connection_key);

      // Stays 0 unless the run is still executing and the request is online. Only then is the
      // absolute timestamp of the default time-based data used.
      long initialTestTimeStamp = 0l;
      if(DashboardServerStartup.webDashboard == null || DashboardServerStartup.webDashboard.getNetstormListenerObj() == null || !DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) || !isOnline)
      {
      }
      else
        initialTestTimeStamp = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard").getDefaultTimeBasedTestRunData().getAbsTimeStamp();

      // The result depends on the values worked out above, including any compare-mode swap of
      // testRun and isOnline.
      transDetailWinDataDTO = new TransactionsDataUtils().getTDTimeWinDataDTO(selectedGraphTime, selectedEventDayOrPhase, selectedEventDayOrPhase, selectedEventYear, isOnline, totalTestDuration, testRunStartTime, partitionType, progressInterval, productName, testRun, initialTestTimeStamp, selectedTimeFormat);

      if(transDetailWinDataDTO == null)
      {
        transDetailWinDataDTO = new TransDetailWinDataDTO();
        transDetailWinDataDTO.setErrorCode(504);
      }
    }
    catch (Exception ex)
    {
  Log.stackTraceLog(className, "getTxGraphTimeOptionData", "", "", "Exception = ", ex);
}
return transDetailWinDataDTO;
}


  /**
   * Takes a raw JSON string body and hands it to ExportDataUtils for export. Error codes: 111 for
   * an empty body or a missing required key, 102 when the export returns null, 152 on a non-null
   * export result, 103 on any exception.
   */
  @POST
  @Compress
  @Path("/download")
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardStatusDTO downloadTransactionData(String webTDBeanParam)
  {
    JSONObject downLoadDataParam = null;
    WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "downloadTransactionData", "", "", "webTDBeanParam = " + webTDBeanParam);

      // This check comes before parsing because new JSONObject would throw on an empty string and
      // the request would end as 103 instead of 111.
      if (webTDBeanParam == null || webTDBeanParam.length() == 0)
      {
        Log.errorLog(className, "downloadTransactionData", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(111);

        return webDashboardStatusDTO;
      }
      //getting json object from the request body
      downLoadDataParam = new JSONObject(webTDBeanParam);

      // org.json's JSONObject.opt returns null for a missing key, so a body without one of these
      // four keys returns 111.
      if (downLoadDataParam == null || downLoadDataParam.opt("downloadType") == null || downLoadDataParam.opt("filteredColDefs") == null || downLoadDataParam.opt("filteredRowData") == null || downLoadDataParam.opt("filteredLastRowData") == null)
      {
    	Log.errorLog(className, "downloadTransactionData", "", "", "downLoadDataParam is either null or empty.");
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(111);

        return webDashboardStatusDTO;
      }
      // The export receives the parsed object holding downloadType and the filtered column, row
      // and last-row data.
      webDashboardStatusDTO = new ExportDataUtils().downloadTransactionData(downLoadDataParam);
      if (webDashboardStatusDTO == null)
      {
        WebDashboardStatusDTO errorwebDashboardStatusDTO = new WebDashboardStatusDTO();
        errorwebDashboardStatusDTO.setErrorCode(102);
        return errorwebDashboardStatusDTO;
      }
      else
      {
        // Any code set by the export is overwritten with 152 whenever it returns a DTO.
        webDashboardStatusDTO.setErrorCode(152);
        if (debugLevel > 0)
          Log.debugLogAlways(className, "downloadTransactionData", "", "", "final webDashboardStatusDTO=" + webDashboardStatusDTO);

        return webDashboardStatusDTO;
      }
    }
    catch (Exception e)
    {
      // A body that is not valid JSON makes the JSONObject constructor throw, and it ends here
      // with 103.
      Log.stackTraceLog(className, "downloadTransactionData", "", "", "Exception - ", e);
      webDashboardStatusDTO = new WebDashboardStatusDTO();
      webDashboardStatusDTO.setErrorCode(103);
    }
    return webDashboardStatusDTO;
  }

  /**
   * Builds error chart data for the selected transaction, honoring topN. In compare calls the test
   * run is taken from the measurement whose name equals the tab name, ignoring case. It then
   * builds a time-window DTO and a test-run data type object from the time arguments, and passes
   * both to createErrorsDataByAppliedArgs. A null result is 511; an exception returns null.
   */
  @GET
  @Compress
  @Path("chartData")
  @Produces(MediaType.APPLICATION_JSON)
  public TransErrorDataDTO getErrorsDataForChartCreation(@BeanParam WebTDBeanParam tdBeanParamOBJ)
  {
    TransErrorDataDTO transErrorDataDTO = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getErrorsDataForChartCreation", "", "", " Method Called.  tdBeanParamOBJ = " + tdBeanParamOBJ);

      tdBeanParamOBJ = updateTestRun(tdBeanParamOBJ);

      int testRun = Integer.parseInt(tdBeanParamOBJ.getTestRun());
      String client_connection_key = tdBeanParamOBJ.getClient_connection_key();

      String userName = tdBeanParamOBJ.getUserName();
      boolean isOnline = Boolean.parseBoolean(tdBeanParamOBJ.getIsOnline());
      String productName = tdBeanParamOBJ.getProduct();
      boolean isCompareCall = tdBeanParamOBJ.getIsCompareCall();
      String selectedGraphTime = tdBeanParamOBJ.getSelectedGraphTime();
      String selectedTimeFormat = tdBeanParamOBJ.getSelectedTimeFormat();
      // topN and getSelTransaction are passed straight to the handler, which chooses how many
      // errors and which transaction to report.
      int topN = tdBeanParamOBJ.getTopN();
      String startDate = tdBeanParamOBJ.getStartDate();
      String startTime = tdBeanParamOBJ.getStartTime();
      String endDate = tdBeanParamOBJ.getEndDate();
      String endTime = tdBeanParamOBJ.getEndTime();
      String selectedEventDayOrPhase = tdBeanParamOBJ.getSelectedEventDayOrPhase();
      String selectedEventYear = tdBeanParamOBJ.getSelectedEventYear();
      String selectedTabName = tdBeanParamOBJ.getSelectedTabName();

      TransactionsDataUtils transactionsDataUtilsObj = new TransactionsDataUtils();
      WebTransactionsDataReqHandler webTransactionsDataReqHandlerObj = new WebTransactionsDataReqHandler();

      if(isCompareCall)
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key.trim());
        if (webDashboardClient == null)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "webDashboardClient Object is null. So cann't create Compare Data ");
          transErrorDataDTO = new TransErrorDataDTO();
          transErrorDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return transErrorDataDTO;
        }
        ComparedJSONDTO comparedJSONDTO = webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
        if (comparedJSONDTO == null)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
          transErrorDataDTO = new TransErrorDataDTO();
          transErrorDataDTO.setErrorCode(507);
          return transErrorDataDTO;
        }
        // Extracting time based compare data from comparedJSONDTO
        ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTO.getArrTimeBasedCompareData();
        if(arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0)
        {
          Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "comparedJSONDTO is null. So cann't create Compare Data ");
          transErrorDataDTO = new TransErrorDataDTO();
          transErrorDataDTO.setErrorCode(312);
          return transErrorDataDTO;
        }
        // deciding the testRun and isOnline for Compare Mode
        for (TimeBasedCompareData timeBasedCompareData : arrTimeBasedCompareData)
        {
          // Unlike getTxGraphTimeOptionData, the tab name is neither trimmed nor replaced by the
          // first selected name, so a "Compare" tab only matches a measurement named that way.
          if(timeBasedCompareData.getMeasurementName().toLowerCase().equals(selectedTabName.toLowerCase()))
          {
            // A measurement from a different run turns the request offline, so the duration and
            // end timestamp below are the stored offline values.
            if (testRun != timeBasedCompareData.getTestRun())
              isOnline = false;
            testRun = timeBasedCompareData.getTestRun();
            break;
          }
        }
      }
      // Creating CommonUtils Object
      CommonUtils commonUtils = new CommonUtils();

      // Getting test start time
      String testRunStartTime = commonUtils.getTestRunStartTime(testRun, client_connection_key);

      // Getting Test Run Paritition type
      int partitionType = commonUtils.getTestRunPartitionType(testRun, client_connection_key);

      long totalTestDuration = commonUtils.getTestDurationInOnlineAndOfflineMode(testRun, client_connection_key, isOnline);

      // Fetching Test Run Progress Interval
      long progressInterval = commonUtils.getTestRunProgressInterval(testRun, client_connection_key);

      // The handler's end timestamp for the test run goes where getTxGraphTimeOptionData passes
      // the running test's initial timestamp.
      TransDetailWinDataDTO timeMenuDataDTO = transactionsDataUtilsObj.getTDTimeWinDataDTO(selectedGraphTime, selectedEventDayOrPhase, selectedEventDayOrPhase, selectedEventYear, isOnline, totalTestDuration, testRunStartTime, partitionType, progressInterval, productName, testRun, webTransactionsDataReqHandlerObj.getEndTimeStampByTestRun(testRun, isOnline), selectedTimeFormat);

      // This match is case-sensitive, unlike the "custom" checks in the other endpoints. Only the
      // times are overridden with the request's raw values; the dates go separately to the call
      // below. A null timeMenuDataDTO with "Custom" throws, and the method then returns null.
      if (selectedGraphTime != null && selectedGraphTime.equals("Custom"))
      {
        timeMenuDataDTO.setStartTime(startTime);
        timeMenuDataDTO.setEndTime(endTime);
      }

      // The inner call runs first and builds the test-run data type from the time arguments and
      // timeMenuDataDTO. Its result decides the window that createErrorsDataByAppliedArgs reads.
      transErrorDataDTO = webTransactionsDataReqHandlerObj.createErrorsDataByAppliedArgs(testRun, webTransactionsDataReqHandlerObj.getTestRunDataTypeObjByAppliedArgs(productName, testRunStartTime, totalTestDuration, selectedGraphTime, selectedTimeFormat, startDate, startTime, endDate, endTime, timeMenuDataDTO, isOnline, progressInterval), tdBeanParamOBJ.getSelTransaction(), topN, client_connection_key, isOnline);

      if(transErrorDataDTO == null)
      {
        Log.errorLog(className, "getErrorsDataForChartCreation", "", "", "transErrorDataDTO is null");
        transErrorDataDTO = new TransErrorDataDTO();
        transErrorDataDTO.setErrorCode(511);
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getErrorsDataForChartCreation", "", "", "Exception = ", ex);
    }
    return transErrorDataDTO;
  }


  /**
   * Returns transaction error rows from createErrorDatabyArgs; a null result becomes 511. On
   * success it writes a TRANSACTION_ERROR audit entry with the applied period; unlike
   * getTransactionData, no filter-mode suffix is added.
   */
  @GET
  @Compress
  @Path("txErrorData")
  @Produces(MediaType.APPLICATION_JSON)
  public TransactionsDataDTO getErrorDataDto(@BeanParam WebTDBeanParam transBeanParamObj)
  {
    TransactionsDataDTO transactionsDataDTO = null;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getErrorDataDto", "", "", " Method Called. transBeanParamObj =" + transBeanParamObj);

    try
    {
      transBeanParamObj = updateTestRun(transBeanParamObj);

      transactionsDataDTO = new WebTransactionsDataReqHandler().createErrorDatabyArgs(transBeanParamObj);
      if(transactionsDataDTO == null)
      {
        transactionsDataDTO = new TransactionsDataDTO();
        transactionsDataDTO.setErrorCode(511);
      }
      else
      {
        String appliedTimePeriod = transBeanParamObj.getSelectedGraphTime();
        // A null graph time throws here; the catch keeps the built DTO but skips the audit entry.
        if(appliedTimePeriod.equalsIgnoreCase("custom"))
          appliedTimePeriod = transBeanParamObj.getStartDate() + " " + transBeanParamObj.getStartTime() + " To " + transBeanParamObj.getEndDate() + " " + transBeanParamObj.getEndTime();
        CavAuditLogger.log(3, transBeanParamObj.getUserName(), transBeanParamObj.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Details"), ActivityName.TRANSACTION_ERROR.getActivityName(), "Time period '"+ appliedTimePeriod + "' is applied successfully for Transaction Errors");
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTransactionData", "", "", "Exception = ", ex);
    }
    return transactionsDataDTO;
  }

  /**
   * Retrieves representation of an instance of TransactionDataServices
   *
   * @return an instance of java.lang.String
   */
  @GET
  @Produces("application/xml")
  public String getXml()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * PUT method for updating or creating an instance of TransactionDataServices
   * @param content representation for the resource
   */
  @PUT
  @Consumes("application/xml")
  public void putXml(String content)
  {
  }
  
  /**
   * Get for gettxnData
   *
   * @return an instance of java.lang.String
   */
  @GET
  @Path("getTxnDetail")
  @Produces(MediaType.APPLICATION_JSON)
  public String gettxnDetail()
  {
      // getFirst gives the first "testRun" value, or null when the parameter is absent, and that
      // value goes to TrancsactionDetail unchecked.
      try{
          String testRun = context.getQueryParameters().getFirst("testRun");
          TrancsactionDetail txnDetail = new TrancsactionDetail();
          HashMap data = txnDetail.getTransactionData(testRun);
          // Only the map's values are sent, in the map's iteration order, as a JSON array built by
          // Gson; a null map throws and ends in the catch.
          ArrayList tnxArray = new ArrayList<>(data.values());
          return new Gson().toJson(tnxArray);
      }catch(Exception e){
          e.printStackTrace();
          Log.stackTraceLog(className, "gettxnDetail", "", "", "Exception = ", e);
      }
      // Failures still return a JSON array, "[]", so the client can always parse the response as
      // an array.
      return new JSONArray().toString();
  }
  
  
  
  /**
   * Post for TxnData
   *
   * @return an instance of java.lang.String
   */
  @POST
  @Path("getTxnData")
  @Produces(MediaType.APPLICATION_JSON)
  public String getTxnData(RequestDataDTO data)
  {
      // The POST body is bound to RequestDataDTO. Its pid and log suffix are copied into a new
      // FileDataDTO, which TrancsactionDetail fills in before Gson serialises it back.
      try{
          String testRun = data.getTestRun();
          FileDataDTO fl = new FileDataDTO();
          fl.setLogFileSfx(data.getLogFileSfx());
          fl.setPid(data.getPid());
          TrancsactionDetail txnDetail = new TrancsactionDetail();
          // If either value reads back as an empty string, both are looked up from the session
          // instance, page instance and child index before the file is read. A null value throws
          // here, and the method returns "{}".
          if(fl.getLogFileSfx().equals("") || fl.getPid().equals("")){
              txnDetail.getPidAndLogSfx(fl, testRun, data.getSsnInstance(), data.getPgInstance(), data.getChildidx());
          }
          // Runs after any pid/suffix lookup, since it reads the file through the values held in
          // fl; isFor is passed through to choose what is read.
          txnDetail.getFileData(fl, testRun, data.getIsFor());
          return new Gson().toJson(fl);
      }catch(Exception e){
          e.printStackTrace();
          Log.stackTraceLog(className, "getTxnData", "", "", "Exception = ", e);
      }
      // Failures return an empty JSON object, "{}", instead of an error DTO.
      return new JSONObject().toString();
  }
  
}
