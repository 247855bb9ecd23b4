/*
 * Serves the dashboard's compare features as JSON web endpoints under /compare. It builds the
 * compare window rows, and it turns a graph-time preset or a custom range into start and end
 * strings plus a list of view-by choices. It also runs the compare itself and reads the scenario
 * and server-signature files of several test runs for side-by-side diffs. Endpoints that work on
 * one test run first resolve it through getTestRun or updateTestRun, which replace a missing or
 * non-positive number with the connected client's primary test run, and then call CommonUtils,
 * WebDashboardCompareUtils and the compare window and data classes. The only instance state is the
 * injected request context; clients and access rights come from the static registries on
 * DashboardServerStartup. Caught failures are logged and become a null body, an error code on the
 * DTO, false, or a dropped entry, depending on the endpoint.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardMultiCompareWindow;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardCompareUtils;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.CompareWindowDataDTO;
import com.dorrerio.webdashboard.compare.dto.CompareWindowTableDTO;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.WebComparePresetDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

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
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Each endpoint path below is relative to this base, so the preset endpoint answers at
 * /compare/comparePresetData.
 */
@Path("/compare")
public class WebDashboardCompare {

    /**
     * JAX-RS injects this from the current request. It is read only in getComparedData, to pull
     * the productKey query parameter, which is not a declared method parameter.
     */
    @Context
    private UriInfo context;
    /**
     * Tag passed as the class name to every Log call here. Its letter case differs from the class
     * name itself, so log searches must use this spelling.
     */
    private static final String className = "WebDashBoardCompare";

    /**
     * Update test run
     * @param graphTimeBean
     * @return the same bean, with the primary test run of the client filled in if none was given
     */
    public GraphTimeBeanParam updateTestRun(GraphTimeBeanParam graphTimeBean) {
        // Parsing errors and lookup failures are caught and logged, so a non-null bean is handed
        // back whether or not it was changed.
        try {
            if (graphTimeBean == null)
                return graphTimeBean;

            // -1 marks "no usable test run", so a null or empty string falls through to the client
            // lookup below. A non-numeric string throws in parseInt and leaves the bean untouched.
            int testRun = -1;
            if (graphTimeBean.getTestRun() != null && !graphTimeBean.getTestRun().isEmpty())
                testRun = Integer.parseInt(graphTimeBean.getTestRun());

            // Zero and negative numbers are treated like a missing one. Example: testRun "0" with
            // a connected client whose primary run is 4512 becomes "4512"; testRun "37" is kept as
            // it is.
            if (testRun <= 0) {
                // If no client matches the connection key, the bean keeps its original test run,
                // and later parsing of that value has to cope with it.
                WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(graphTimeBean.getClient_connection_key());
                if (client != null) {
                    graphTimeBean.setTestRun(client.getPrimaryTestRun() + "");
                }
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
        }
        return graphTimeBean;
    }

    /**
     * Update test run
     * @param compareBean
     * @return the same bean, with the primary test run of the client filled in if none was given
     */
    public CompareBean updateTestRun(CompareBean compareBean) {
        // Same resolution as the string-based overload, but CompareBean carries the test run as an
        // int, so there is no parse step and no format error to catch.
        try {
            if (compareBean == null)
                return compareBean;

            int testRun = -1;
            // Non-positive values are left at -1 so that the client lookup below replaces them; a
            // positive run number passes through untouched.
            if (compareBean.getTestRun() > 0)
                testRun = compareBean.getTestRun();

            if (testRun <= 0) {
                // The client is found by the connection key in the bean; when no client is found,
                // the bean's test run stays as it was.
                WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(compareBean.getClientConnectionKey());
                if (client != null) {
                    compareBean.setTestRun(client.getPrimaryTestRun());
                }
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
        }
        return compareBean;
    }

    /**
     * Returns the resolved test run as a string and builds a new value rather than changing a
     * bean. The parse runs first, so a non-numeric trNum throws and the catch returns it
     * unchanged, even when the key is empty. Example: a null trNum comes back as the string
     * "null".
     */
    private String getTestRun(String trNum, String clientConnectionKey) {
        try {
            int testRun = Integer.parseInt(trNum);
            // Without a connection key there is no client to ask, so the parsed run is returned as
            // given, including 0 or a negative number.
            if (clientConnectionKey == null || clientConnectionKey.isEmpty())
                return trNum;

            // Example: trNum "-1" with a client whose primary run is 4512 returns "4512"; if the
            // client lookup yields null, "-1" comes back.
            if (testRun <= 0) {
                WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
                if (client != null) {
                    testRun = client.getPrimaryTestRun();
                }
            }
            return testRun + "";
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", ex);
            // On any failure the caller gets its own input back, so a later Integer.parseInt on
            // the result can still throw and must sit inside the caller's own try.
            return trNum + "";
        }
    }

    /**
     * This API will receive data related to Compare window.
     * @param userName
     * @param trNum
     * @param clientConnectionKey
     * @param currMesurementName
     * @param productName
     * @param isOnline
     * @param isCompared
     * @param selCompPanle
     * @return CompareWindowDataDTO
     */

    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/defaultCompareWindowData")
    public CompareWindowDataDTO getCompareWindowData(@QueryParam("userName") String userName, @QueryParam("testRun") String trNum, @QueryParam("client_connection_key") String clientConnectionKey,
            @QueryParam("currMesurementName") String currMesurementName, @QueryParam("productName") String productName, @QueryParam("isOnline") boolean isOnline, @QueryParam("isCompared") boolean isCompared,
            @QueryParam("selPanelIndex") String selCompPanle) {
        // The incoming query is logged only when the web dashboard debug level is above zero.
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getCompareWindowData", "", "", "getCompareWindowData is called trNum = " + trNum + " clintConnectionKey = " + clientConnectionKey + " currMesurementName = " + currMesurementName + " , productName = " + productName + "isOnline = " + isOnline + ", selPanelIndex = " + selCompPanle);
        CompareWindowDataDTO compareWindowDataDTO = null;
        try {
            // The run is resolved first, so the window is built for the client's primary run when
            // the request carried none or a non-positive one.
            trNum = getTestRun(trNum, clientConnectionKey);
            // Looks up the user's access value for the dashboard's Time Period feature and hands
            // it to the window; getPresetData passes the same value to the view-by list builder.
            int userAccessibility = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
            WebDashboardMultiCompareWindow compareWindow = new WebDashboardMultiCompareWindow(trNum, clientConnectionKey, currMesurementName, productName, isOnline, isCompared, selCompPanle, userAccessibility);
            // init must run before getCompareWindowData reads the result. getCurrentInfo skips
            // init and only asks the window for its table rows and view-by lists.
            compareWindow.init();
            compareWindowDataDTO = compareWindow.getCompareWindowData();
        } catch (Exception e) {
            Log.stackTraceLog(className, "getCompareWindowData", "", "", "Exception in creating default compare window data", e);
            // Any failure, including an unknown user or a bad test run, yields a null body rather
            // than an error code.
            return null;
        }
        return compareWindowDataDTO;
    }

    /**
     * This API will receive testrun information and update Compare window information from caller.
     * @param userName
     * @param trNum
     * @param clientConnectionKey
     * @param currMesurementName
     * @param productName
     * @param minDuration
     * @param isOnline
     * @param isCompared
     * @param selCompPanel
     * @return CompareWindowDataDTO
     */

    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/currentInfo")
    public CompareWindowDataDTO getCurrentInfo(@QueryParam("userName") String userName, @QueryParam("testRun") String trNum, @QueryParam("client_connection_key") String clientConnectionKey,
            @QueryParam("currMesurementName") String currMesurementName, @QueryParam("productName") String productName, @QueryParam("minDuration") Long minDuration, @QueryParam("isOnline") boolean isOnline,
            @QueryParam("isCompared") boolean isCompared, @QueryParam("selPanelIndex") String selCompPanel) {
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getCurrentInfo", "", "", "getCurrentInfo method is called, trNum = " + trNum + " clintConnectionKey = " + clientConnectionKey + " currMesurementName = " + currMesurementName + " , productName = " + productName + "isOnline = " + isOnline + ", selPanelIndex = " + selCompPanel);
        try {
            // Same resolution and access lookup as getCompareWindowData, but the window is not
            // initialised; only its table rows and view-by lists are read.
            trNum = getTestRun(trNum, clientConnectionKey);
            int userAccessibility = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
            WebDashboardMultiCompareWindow compareWindow = new WebDashboardMultiCompareWindow(trNum, clientConnectionKey, currMesurementName, productName, isOnline, isCompared, selCompPanel, userAccessibility);
            // A fresh DTO is filled here, so fields other than the table, view-by list, best
            // view-by and minimum duration stay at their defaults.
            CompareWindowDataDTO compareWindowDataDTO = new CompareWindowDataDTO();
            ArrayList<CompareWindowTableDTO> arrayOfCompareWindowTableDTO = compareWindow.getArrayOfCompareWindowTableDTO();
            compareWindowDataDTO.setCompareWindowTableDTOarray(arrayOfCompareWindowTableDTO);
            // The view-by lists are rebuilt only when the caller knows no minimum yet (null or -1)
            // or when the first row is shorter than that minimum. Example: minDuration 3600000 and
            // a first-row duration of 1800000 set a new minimum of 1800000, while a first-row
            // duration of 7200000 returns the table alone. An empty table throws on get(0), and
            // the endpoint returns null.
            if (minDuration == null || minDuration == -1 || (arrayOfCompareWindowTableDTO.get(0).getDuration() < minDuration)) {
                LinkedHashMap<String, ArrayList<String>> viewByList = compareWindow.getAllViewBylist();
                compareWindowDataDTO.setViewByList(viewByList);
                compareWindowDataDTO.setBestViewBy(compareWindow.getBestViewBy());
                compareWindowDataDTO.setMinDuration(arrayOfCompareWindowTableDTO.get(0).getDuration());
            }
            return compareWindowDataDTO;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getCurrentInfo", "", "", "Exception in creating current TR information", e);
            return null;
        }
    }

    /*
     * This API is used to get preset data for the selected graph time.
     * @param graphTimeBean
     */

    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/comparePresetData")
    public WebComparePresetDTO getPresetData(@BeanParam GraphTimeBeanParam graphTimeBean) {
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getPresetData", "", "", "getPresetData method is called, graphTimeBean = " + graphTimeBean);
        // The DTO starts empty so that error paths can return it with only an error code and
        // message set.
        WebComparePresetDTO comparePresetDTO = new WebComparePresetDTO();
        try {
            // Fills in the test run on the bean itself, so the parse just below sees the client's
            // primary run when the request had none. A test run that is still non-numeric throws
            // there, and the NumberFormatException handler returns null.
            updateTestRun(graphTimeBean);
            int userAccessibility = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(graphTimeBean.getUserName()).getFeatureAccessibility("WebDashboard", "Time Period");
            int trNum = Integer.parseInt(graphTimeBean.getTestRun());
            String connectionKey = graphTimeBean.getClient_connection_key(); //client_Connection_Key
            String selectedPreset = graphTimeBean.getSelectedPreset(); //graph time
            String eventDay = graphTimeBean.getEventDay();
            String eventYear = graphTimeBean.getEventYear();
            boolean isOnline = Boolean.parseBoolean(graphTimeBean.getIsOnline());  // if in online then true.
            boolean isRunning = Boolean.parseBoolean(graphTimeBean.getIsRunning());  //if testRun is running then true.
            boolean includeCurrent = Boolean.parseBoolean(graphTimeBean.getIsIncludeCurrentData());  //if current data is to be included then true.
            String productName = graphTimeBean.getProductName();
            CommonUtils commonUtils = new CommonUtils();
            // These lookups describe the test run. The start time, partition type and duration
            // feed the named-preset branch, and the start time also feeds the custom branch; the
            // progress interval goes into every view-by list. The partition type must be read
            // before the duration, which takes it as an argument.
            String trStartTime = commonUtils.getTestRunStartTime(trNum, connectionKey);
            int partType = commonUtils.getTestRunPartitionType(trNum, connectionKey);
            long trDuration = commonUtils.getTestRunDuration(trNum, partType, connectionKey);
            long trPPInterval = commonUtils.getTestRunProgressInterval(trNum, connectionKey);
            WebDashboardCompareUtils webDashboardCompareUtils = new WebDashboardCompareUtils();
            String startDate = "";
            String startTime = "";
            String endDate = "";
            String endTime = "";

            // Three branches follow. Relative presets, matched by substring such as any label
            // containing "Hours Back" or "Last Week Same Day", get their range from
            // WebDashboardCompareUtils. Any other preset except "Custom" is resolved by
            // SelectedPresetWinData, and "Custom" uses the dates on the bean. A null preset throws
            // on the first contains call and ends in the generic catch with a null body.
            if (graphTimeBean.getSelectedPreset().contains("Hour Back") || graphTimeBean.getSelectedPreset().contains("Hours Back") || graphTimeBean.getSelectedPreset().contains("Day Back") || graphTimeBean.getSelectedPreset().contains("Days Back") || graphTimeBean.getSelectedPreset().contains("Week Back")
                    || graphTimeBean.getSelectedPreset().contains("Weeks Back") || graphTimeBean.getSelectedPreset().contains("Month Back") || graphTimeBean.getSelectedPreset().contains("Months Back") || graphTimeBean.getSelectedPreset().contains("Last Week Same Day") || graphTimeBean.getSelectedPreset().contains("Last Month Same Date")) {
                Log.debugLogAlways(className, "getPresetData", "", "", "Hour Back");
                // The helper returns a DTO that already carries the start and end strings; this
                // branch only adds the minimum duration and view-by fields to it.
                comparePresetDTO = webDashboardCompareUtils.getComparePresetData(graphTimeBean);
                startDate = comparePresetDTO.getStartDate();
                startTime = comparePresetDTO.getStartTime();
                endDate = comparePresetDTO.getEndDate();
                endTime = comparePresetDTO.getEndTime();
                long start = 0;
                long end = 0;
                // Two product names carry seconds in their times, so their strings are parsed with
                // HH:mm:ss. Every other product, including a null name, is parsed to the minute
                // with HH:mm.
                if (productName != null && (productName.equals("netstorm") || productName.equals("netcloud"))) {
                    start = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm:ss", null);
                    end = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
                } else {
                    start = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm", null);
                    end = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
                }
                // Span of the chosen range in the units returned by the converter. It decides
                // whether a new minimum is reported and is the first input to the view-by list.
                long timeDiff = end - start;
                if (ModuleDebugLevel.webDashboardLogs > 0)
                    Log.debugLogAlways(className, "getPresetData", "", "", "start = " + start + ", end = " + end + ", timeDiff = " + timeDiff + ", graphTimeBean.getMinDuration() = " + graphTimeBean.getMinDuration());
                // The view-by list is rebuilt only when the new span is shorter than the caller's
                // minimum or no minimum is known (null or -1). Example: a span of 1800000 against
                // a minimum of 3600000 sets minDuration 1800000 and a fresh list, while a span of
                // 7200000 leaves those fields unset.
                if (graphTimeBean.getMinDuration() == null || timeDiff < graphTimeBean.getMinDuration() || graphTimeBean.getMinDuration() == -1) {
                    comparePresetDTO.setMinDuration(timeDiff);
                    // The span, the run's progress interval, the product name and the user's
                    // access value are the inputs to the view-by list. getBestViewByMap is then
                    // read from the same helper instance with no arguments.
                    LinkedHashMap<String, ArrayList<String>> scaleList = webDashboardCompareUtils.getViweByList(timeDiff, trPPInterval, productName, userAccessibility);
                    comparePresetDTO.setViewByList(scaleList);
                    comparePresetDTO.setBestViewBy(webDashboardCompareUtils.getBestViewByMap());
                }
                return comparePresetDTO;
            } else if (graphTimeBean.getSelectedPreset() != null && !graphTimeBean.getSelectedPreset().equals("Custom")) {
                // Computes the range from the preset label and the test run facts gathered above.
                // isRunning, includeCurrent and isOnline come from request strings, where anything
                // but "true" in any letter case reads as false.
                SelectedPresetWinData selectedPWD = new SelectedPresetWinData(selectedPreset, includeCurrent, isRunning, eventDay, eventYear, isOnline, trDuration, trStartTime, partType, trPPInterval, productName, trNum);
                startDate = selectedPWD.getStartDate();
                startTime = selectedPWD.getStartTime();
                endDate = selectedPWD.getEndDate();
                endTime = selectedPWD.getEndTime();
                // Event-day ranges are written back onto the bean so that the shared validator can
                // check them like a custom range. A failed check returns the validator's code and
                // message with no dates set.
                if (graphTimeBean.getSelectedPreset().equals("Event Days")) {
                    graphTimeBean.setStartDate(startDate);
                    graphTimeBean.setStartTime(startTime);
                    graphTimeBean.setEndDate(endDate);
                    graphTimeBean.setEndTime(endTime);
                    WebDashboardStatusDTO status = new WebDashboardCompareUtils().validateDateAndTime(graphTimeBean);
                    if (status.isStatus() == false) {
                        Log.errorLog(className, "getPresetData", "", "", "Start or End Date is not valid");
                        comparePresetDTO.setErrorCode(status.getErrorCode());
                        comparePresetDTO.setErrorMsg(status.getErrormsg());
                        return comparePresetDTO;
                    }
                }

                // A null in any of the four parts means the preset gave no range. That path sets
                // error code 310 without a message, while a parse failure below sets 310 with one.
                if (startDate != null && startTime != null && endDate != null && endTime != null) {
                    if (ModuleDebugLevel.webDashboardLogs > 0)
                        Log.debugLogAlways(className, "getPresetData", "", "", "startDate = " + startDate + ", startTime = " + startTime + ", endDate = " + endDate + ", endTime = " + endTime);
                    // The dates are copied onto the DTO before parsing, so a parse failure still
                    // returns them alongside the error.
                    comparePresetDTO.setStartDate(startDate);
                    comparePresetDTO.setStartTime(startTime);
                    comparePresetDTO.setEndDate(endDate);
                    comparePresetDTO.setEndTime(endTime);
                    long start = 0;
                    long end = 0;
                    // A string that does not match the product's pattern lands in this catch and
                    // is reported as code 310 instead of a null body.
                    try {
                        if (productName != null && (productName.equals("netstorm") || productName.equals("netcloud"))) {
                            start = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm:ss", null);
                            end = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
                        } else {
                            start = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm", null);
                            end = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
                        }

                    } catch (Exception e) {
                        Log.stackTraceLog(className, "getPresetData", "", "", "getPresetData, start or end date and time in wrong - ", e);
                        comparePresetDTO.setErrorCode(310);
                        comparePresetDTO.setErrorMsg("Start or End Date Time Format is Wrong");
                        return comparePresetDTO;
                    }

                    long timeDiff = end - start;
                    if (ModuleDebugLevel.webDashboardLogs > 0)
                        Log.debugLogAlways(className, "getPresetData", "", "", "start = " + start + ", end = " + end + ", timeDiff = " + timeDiff + ", graphTimeBean.getMinDuration() = " + graphTimeBean.getMinDuration());
                    // Same minimum-duration rule as in the relative-preset branch.
                    if (graphTimeBean.getMinDuration() == null || timeDiff < graphTimeBean.getMinDuration() || graphTimeBean.getMinDuration() == -1) {
                        comparePresetDTO.setMinDuration(timeDiff);
                        LinkedHashMap<String, ArrayList<String>> scaleList = webDashboardCompareUtils.getViweByList(timeDiff, trPPInterval, productName, userAccessibility);
                        comparePresetDTO.setViewByList(scaleList);
                        comparePresetDTO.setBestViewBy(webDashboardCompareUtils.getBestViewByMap());
                    }
                } else {
                    Log.errorLog(className, "getPresetData", "", "", "start or end Date and time is empty startDate = " + startDate + ", startTime = " + startTime + ", endDate = " + endDate + ", endTime = " + endTime);
                    comparePresetDTO.setErrorCode(310);
                }
                return comparePresetDTO;
            } else {

                // The custom range is validated on the bean as sent, before any Elapsed
                // conversion; a failure returns only the validator's code and message.
                WebDashboardStatusDTO status = webDashboardCompareUtils.validateDateAndTime(graphTimeBean);
                if (status.isStatus() == false) {
                    Log.errorLog(className, "getPresetData", "", "", "Start or End Date is not valid");
                    comparePresetDTO.setErrorCode(status.getErrorCode());
                    comparePresetDTO.setErrorMsg(status.getErrormsg());
                    return comparePresetDTO;
                }
                long trStartDateAndTimeInSec = 0;
                long start = 0;
                long end = 0;
                // The test run start is stored with a two-digit year, unlike the four-digit year
                // of the range strings, so it is parsed with its own pattern. It is read even when
                // the range is absolute.
                trStartDateAndTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null);
                // Elapsed ranges hold offsets from the test run start rather than clock times.
                // They are added to the start and formatted back into absolute date and time
                // strings on the bean. Example: a run starting at 10:00:00 with an elapsed start
                // of 01:30:00 yields a start time of 11:30:00 on the run's day, or on the next day
                // if the sum passes midnight. A null time format throws here and the endpoint
                // returns null.
                if (graphTimeBean.getTimeFormat().equals("Elapsed")) {
                    long startElapsedInSec = trStartDateAndTimeInSec + ExecutionDateTime.convertFormattedTimeToMillisecond(graphTimeBean.getStartTime(), ":");
                    long endElapsedInSec = trStartDateAndTimeInSec + ExecutionDateTime.convertFormattedTimeToMillisecond(graphTimeBean.getEndTime(), ":");
                    String startElapsedDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startElapsedInSec, "MM/dd/yyyy HH:mm:ss", null);
                    String endElapsedDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endElapsedInSec, "MM/dd/yyyy HH:mm:ss", null);
                    // The formatted value is "date time" with one space, so index 0 is the date
                    // and index 1 the time.
                    String[] startElapsedDateAndTime = startElapsedDate.split(" ");
                    String[] endElapsedDateAndTime = endElapsedDate.split(" ");
                    graphTimeBean.setStartDate(startElapsedDateAndTime[0]);
                    graphTimeBean.setStartTime(startElapsedDateAndTime[1]);
                    graphTimeBean.setEndDate(endElapsedDateAndTime[0]);
                    graphTimeBean.setEndTime(endElapsedDateAndTime[1]);
                }
                // Parses the bean's range, now absolute in both cases, with the same product-based
                // pattern rule as the other branches.
                try {
                    if (productName != null && (productName.equals("netstorm") || productName.equals("netcloud"))) {
                        start = ExecutionDateTime.convertFormattedDateToMilliscond(graphTimeBean.getStartDate() + " " + graphTimeBean.getStartTime(), "MM/dd/yyyy HH:mm:ss", null);
                        end = ExecutionDateTime.convertFormattedDateToMilliscond(graphTimeBean.getEndDate() + " " + graphTimeBean.getEndTime(), "MM/dd/yyyy HH:mm:ss", null);
                    } else {
                        start = ExecutionDateTime.convertFormattedDateToMilliscond(graphTimeBean.getStartDate() + " " + graphTimeBean.getStartTime(), "MM/dd/yyyy HH:mm", null);
                        end = ExecutionDateTime.convertFormattedDateToMilliscond(graphTimeBean.getEndDate() + " " + graphTimeBean.getEndTime(), "MM/dd/yyyy HH:mm", null);
                    }

                } catch (Exception e) {
                    Log.stackTraceLog(className, "getPresetData", "", "", "Custom case, start or end date and time in wrong - ", e);
                    comparePresetDTO.setErrorCode(310);
                    comparePresetDTO.setErrorMsg("Start or End Date Time Format is Wrong");
                    return comparePresetDTO;
                }

                // The returned range is the bean's range after any Elapsed conversion. The format
                // is reported as Absolute because offsets have already been turned into clock
                // times.
                comparePresetDTO.setStartDate(graphTimeBean.getStartDate());
                comparePresetDTO.setStartTime(graphTimeBean.getStartTime());
                comparePresetDTO.setEndDate(graphTimeBean.getEndDate());
                comparePresetDTO.setEndTime(graphTimeBean.getEndTime());
                comparePresetDTO.setTimeFormat("Absolute"); //set always by default time format if preset is custom
                long timeDiff = end - start;
                if (ModuleDebugLevel.webDashboardLogs > 0)
                    Log.debugLogAlways(className, "getPresetData", "", "", "start = " + start + ", end = " + end + ", timeDiff = " + timeDiff + ", graphTimeBean.getMinDuration() = " + graphTimeBean.getMinDuration());
                // Same minimum-duration rule as in the other two branches.
                if (graphTimeBean.getMinDuration() == null || timeDiff < graphTimeBean.getMinDuration() || graphTimeBean.getMinDuration() == -1) {
                    comparePresetDTO.setMinDuration(timeDiff);
                    LinkedHashMap<String, ArrayList<String>> scaleList = webDashboardCompareUtils.getViweByList(timeDiff, trPPInterval, productName, userAccessibility);
                    comparePresetDTO.setViewByList(scaleList);
                    comparePresetDTO.setBestViewBy(webDashboardCompareUtils.getBestViewByMap());
                }
                return comparePresetDTO;
            }
        } catch (NumberFormatException e) {
            Log.stackTraceLog(className, "getPresetData", "", "", "Exception in parsing String to Number", e);
            return null;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getPresetData", "", "", "Exception in validating date and time", e);
            return null;
        }

    }

    /**
     * This API will receive testrun and give phaselist
     * @param trNum
     * @param client_connection_key
     * @return LinkedList<String>
     */

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/getPhaselist")
    public LinkedList<String> getPhaseList(@QueryParam("testRun") String trNum, @QueryParam("client_Connection_Key") String client_connection_key) {
        //creating phase list
        try {
            // The key is read from the query name client_Connection_Key; query names differ in
            // letter case between endpoints, so callers must send the exact spelling each one
            // declares.
            CommonUtils commonUtils = new CommonUtils();
            trNum = getTestRun(trNum, client_connection_key);
            // The phase list depends on the run's progress interval, so the interval is read first
            // for the resolved run. A non-numeric run throws in parseInt and the endpoint returns
            // null.
            long partitionInterval = commonUtils.getTestRunProgressInterval(Integer.parseInt(trNum), client_connection_key);
            return ViewByUtils.getPhaseNameListByTestRun(Integer.parseInt(trNum), partitionInterval);
        } catch (NumberFormatException e) {
            Log.stackTraceLog(className, "getPhaseList", "", "", "Exception in parsing String to Number", e);
            return null;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getPhaseList", "", "", "Exception in creating phase list", e);
            return null;
        }
    }

    /**
     * This API for give auto suggestion for preset data when start date and end date from UI.
     * @param trNum
     * @param selectedPreset
     * @param startDate
     * @param startTime
     * @param endDate
     * @param endTime
     * @param client_connection_key
     * @return WebComparePresetDTO
     */

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/autoPresetSuggestion")
    public WebComparePresetDTO autoPresetSuggestion(@QueryParam("testRun") String trNum, @QueryParam("selectedPreset") String selectedPreset, @QueryParam("startDate") String startDate, @QueryParam("startTime") String startTime, @QueryParam("endDate") String endDate,
            @QueryParam("endTime") String endTime, @QueryParam("client_Connection_Key") String client_connection_key) {
        // Only the "Custom" preset is processed; for any other preset the DTO comes back empty,
        // with no dates and no error code.
        WebComparePresetDTO webComparePresetDTO = new WebComparePresetDTO();

        try {

            Log.debugLog(className, "autoPresetSuggestion", "", "", "testRun : " + trNum + " selectedPreset : " + selectedPreset + " startDate : " + startDate + "  startTime  : " + startTime + "  endDate : " + endDate + "  endTime : " + endTime);

            CommonUtils commonUtils = new CommonUtils();
            String timeFormat = "HH:mm";
            String dateFormat = "MM/dd/yyyy";
            // A null preset throws here and is reported as code 546 with a generic message.
            if (selectedPreset.equalsIgnoreCase("Custom")) {
                int trNumber = Integer.parseInt(getTestRun(trNum, client_connection_key));
                TestRunDataType testRunDataType = new TestRunDataType();
                // The mode flag sets the precision: outside continuous mode the times carry
                // seconds (HH:mm:ss), and in it only hours and minutes. The same flag picks the
                // pattern used to parse the selected range below.
                boolean nde_Continuous_Mode_val = testRunDataType.isNDE_Continuous_Mode();
                if (!nde_Continuous_Mode_val)
                    timeFormat = "HH:mm:ss";
                // These lookups pass null instead of the request's connection key, while the run
                // number itself was resolved with that key.
                int partitionType = commonUtils.getTestRunPartitionType(trNumber, null);
                long testRunDuration = commonUtils.getTestRunDuration(trNumber, partitionType, null);
                String trStartTime = commonUtils.getTestRunStartTime(trNumber, null);
                long trStartTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", null);
                // The test run ends at its start plus its duration; the formatted end string is
                // used only for the log line below.
                long trEndTimeInSec = trStartTimeInSec + testRunDuration;
                String trEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trEndTimeInSec, dateFormat + " " + timeFormat, null);
                Log.debugLog(className, "autoPresetSuggestion", "", "", "testRun startTime is " + trStartTime + " & endTime is : " + trEndTime);

                // The selected range arrives as separate date and time strings and is joined with
                // one space to match the parse patterns.
                String trSelectedStartTime = startDate + " " + startTime;
                String trSelectedEndTime = endDate + " " + endTime;

                Log.debugLog(className, "autoPresetSuggestion", "", "", "Selected  startTime is " + trSelectedStartTime + " & endTime is : " + trSelectedEndTime);

                long trSelectedStartTimeInSec = 0;
                long trSelectedEndTimeInSec = 0;
                if (!nde_Continuous_Mode_val) {
                    trSelectedStartTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trSelectedStartTime, "MM/dd/yy HH:mm:ss", null);
                    trSelectedEndTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trSelectedEndTime, "MM/dd/yy HH:mm:ss", null);
                } else {
                    trSelectedStartTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trSelectedStartTime, "MM/dd/yy HH:mm", null);
                    trSelectedEndTimeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(trSelectedEndTime, "MM/dd/yy HH:mm", null);
                }

                // A selection that overlaps the run is clipped to it. Example: for a run from
                // 10:00 to 12:00, a selection of 09:00 to 11:00 becomes 10:00 to 11:00, 11:00 to
                // 13:00 becomes 11:00 to 12:00, and 09:00 to 13:00 becomes 10:00 to 12:00. A
                // selection wholly outside the run sets code 547 and is still returned unclipped.
                if ((trSelectedStartTimeInSec < trEndTimeInSec) && (trSelectedEndTimeInSec > trStartTimeInSec)) {
                    if (trSelectedStartTimeInSec < trStartTimeInSec) {
                        trSelectedStartTimeInSec = trStartTimeInSec;
                        if (trSelectedEndTimeInSec > trEndTimeInSec) {
                            trSelectedEndTimeInSec = trEndTimeInSec;
                        }
                    } else if (trSelectedEndTimeInSec > trEndTimeInSec) {
                        trSelectedEndTimeInSec = trEndTimeInSec;
                    }
                } else {
                    Log.debugLog(className, "autoPresetSuggestion", "", "", "testrun duration is not matching with given duration !");
                    webComparePresetDTO.setErrorCode(547);
                    webComparePresetDTO.setErrorMsg("testrun duration is not matching with given duration !");
                }

                // Formatting back with the answer's pattern and splitting on the single space
                // gives the separate date and time fields.
                String validStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trSelectedStartTimeInSec, dateFormat + " " + timeFormat, null);
                String validEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trSelectedEndTimeInSec, dateFormat + " " + timeFormat, null);
                Log.debugLog(className, "autoPresetSuggestion", "", "", "Valid startTime is " + validStartTime + " & endTime is : " + validEndTime);
                String[] validStartDateAndTime = validStartTime.split(" ");
                String[] validEndDateAndTime = validEndTime.split(" ");
                webComparePresetDTO.setStartDate(validStartDateAndTime[0]);
                webComparePresetDTO.setStartTime(validStartDateAndTime[1]);
                webComparePresetDTO.setEndDate(validEndDateAndTime[0]);
                webComparePresetDTO.setEndTime(validEndDateAndTime[1]);
            }
        } catch (Exception e) {
            webComparePresetDTO.setErrorCode(546);
            webComparePresetDTO.setErrorMsg("Exception occurred");
            Log.stackTraceLog(className, "autoPresetSuggestion", "", "", "Exception in getting valid time format", e);
            return webComparePresetDTO;
        }
        return webComparePresetDTO;
    }

    /**
     * This API will validate phase name from trNum.
     * @param trNum
     * @param client_connection_key
     * @param enteredPhase
     * @return boolean
     */

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/autoPhaseSuggestion")
    public boolean autoPhaseSuggestion(@QueryParam("testRun") String trNum, @QueryParam("client_Connection_Key") String client_connection_key, @QueryParam("testPhase") String enteredPhase) {
        try {
            Log.debugLog(className, "autoPhaseSuggestion", "", "", "testRun : " + trNum + "client_Connection_Key : " + client_connection_key + "  testPhase : " + enteredPhase);

            CommonUtils commonUtils = new CommonUtils();
            String phaseName = null;
            // true means the entered name is already used by a phase of this run once both are
            // trimmed. No match, an empty phase list or any failure yields false.
            boolean isPhaseDuplicate = false; //hold the value that this phase already exist or not
            int trNumber = Integer.parseInt(getTestRun(trNum, client_connection_key));
            long partitionInterval = commonUtils.getTestRunProgressInterval(trNumber, client_connection_key);
            LinkedList<String> phaseNameList = ViewByUtils.getPhaseNameListByTestRun(trNumber, partitionInterval);
            Iterator<String> itr = phaseNameList.listIterator();
            while (itr.hasNext()) {
                phaseName = itr.next().trim();
                // The entered name is trimmed again for each phase. A null entered phase throws
                // here only if the run has at least one phase, and the catch then returns false.
                enteredPhase = enteredPhase.trim();
                if (phaseName.equals(enteredPhase)) {
                    isPhaseDuplicate = true;
                    break;
                }
            }
            Log.debugLog(className, "autoPhaseSuggestion", "", "", " isPhaseDuplicate ; " + isPhaseDuplicate);
            return isPhaseDuplicate;
        } catch (NumberFormatException e) {
            Log.stackTraceLog(className, "autoPhaseSuggestion", "", "", "Exception in parsing String to Number", e);
            return false;
        } catch (Exception e) {
            Log.stackTraceLog(className, "autoPhaseSuggestion", "", "", "Exception in creating phase list", e);
            return false;
        }
    }

    /*
     * This API will receive testrun and phase data for comparison and return the compared data.
     * @param compareBean
     * @param isCompareMode
     * @param updateWidgetPerPanel
     */

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Compress
    @Path("/getCompareData")
    public WebDashboardDataDTO getComparedData(CompareBean compareBean, @QueryParam("isCompareMode") Boolean isCompareMode, @QueryParam("updateWidgetPerPanel") int updateWidgetPerPanel) {
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getComparedData", "", "", "getCompareData method is called");
        try {
            // The connection key is trimmed before the lookup. A null body or key throws and the
            // endpoint returns null, while an unknown key gets the client-not-available error
            // code.
            WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(compareBean.getClientConnectionKey().trim());
            WebDashboardDataDTO webdashBoardDataDTO = new WebDashboardDataDTO();
            if (client == null) {
                webdashBoardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
                return webdashBoardDataDTO;
            }

            // The run is resolved on the bean after the client check, so the compare works on the
            // client's primary run when the body had none.
            updateTestRun(compareBean);
            FavoriteJsonDTO favoriteJSONDTO = client.getFavoriteJsonDTO();
            if (favoriteJSONDTO != null) {
                // Only in graph time mode 1 are the favorite's graph time, label, preset,
                // resolution, view-by and time format overwritten from the time settings for the
                // selected panel and test run. Parameterisation is switched off whenever a
                // favorite exists.
                if (favoriteJSONDTO.getGraphTimeMode() == 1)
                {
                    // Updating Time Setting from Web time setting
                    CommonUtils commonUtils = new CommonUtils();
                    TimeSettings timeSettings = commonUtils.getTimeSettings(favoriteJSONDTO, compareBean.getSelPanelIndex() + "", compareBean.getTestRun());
                    favoriteJSONDTO.setGraphTime(timeSettings.getGraphTimeKey());
                    favoriteJSONDTO.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
                    favoriteJSONDTO.setPreset(timeSettings.getPreset());
                    favoriteJSONDTO.setStrResolution(timeSettings.getViewByString());
                    favoriteJSONDTO.setViewBy(timeSettings.getViewByInSec() + "");
                    favoriteJSONDTO.setTimeFormat(timeSettings.getTimeFormat());
                }
                favoriteJSONDTO.setParameteriazationMode(false);
            }
            
            // Zero means the query parameter was absent or zero, and the bean then keeps its own
            // value.
            if(updateWidgetPerPanel != 0){
                compareBean.setUpdateWidgetPerPanel(updateWidgetPerPanel);
            }

            WebFavoriteRequestHandler fav = new WebFavoriteRequestHandler();
            // The client's panel scaling info is updated first; the compare data is built only
            // after this step.
            fav.updatePanelJsonInfoForScaling(client);

            WebDashboardCompareData webDashboardCompareData = new WebDashboardCompareData();
            // init returns the DTO that is sent back, replacing the empty one created above; the
            // trend flag is then copied from the bean onto it.
            webdashBoardDataDTO = webDashboardCompareData.init(compareBean);
            webdashBoardDataDTO.setIsTrendCompareData(compareBean.getIsTrendCompare());

            String projectKey = context.getQueryParameters().getFirst("productKey");
            // The product key comes from the raw query rather than from a parameter, and its part
            // before the first colon is the product code for the audit log. Example: "ab:1234"
            // gives code "ab"; a missing key gives "" for the code and null for the key.
            String prodCode = projectKey == null ? "" : projectKey.split(":")[0].trim();
            // A null or false isCompareMode is logged as a newly applied compare, and true as an
            // update of an existing one.
            if (!Boolean.TRUE.equals(isCompareMode)) {
                CavAuditLogger.log(3, prodCode, projectKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Compare"), ActivityName.COMPARE_APPLY.getActivityName(), " Compare operation is applied successfully ");
            } else {
                CavAuditLogger.log(3, prodCode, projectKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Compare"), ActivityName.COMPARE_UPDATE.getActivityName(), " Compare operation is updated successfully ");
            }

            return webdashBoardDataDTO;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getComparedData", "", "", "", ex);
            return null;
        }

    }
    
   
    
    /*
     * This API will receive graph time of each test run and return the preset data for each of them.
     * @param arrAllGraphTimeBeanParam
     */
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Compress
    @Path("/getUpdatedPresetData")
    public ArrayList<WebComparePresetDTO> getUpdatedPresetData(ArrayList<GraphTimeBeanParam> arrAllGraphTimeBeanParam) {
        // The debug line and the catch below log under the getComparedData name, so entries from
        // this endpoint appear under that method in the logs.
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getComparedData", "", "", "getUpdatedPresetData method is called");
        try {
            ArrayList<WebComparePresetDTO> arrWebComparePresetDTO = new  ArrayList<WebComparePresetDTO>();
            int i = 0;
            Iterator<GraphTimeBeanParam> itr = arrAllGraphTimeBeanParam.iterator();
            // The server's product code is mapped to the lower-case name that getPresetData checks
            // when it picks its time pattern. Codes not listed keep the default set just below,
            // and two listed codes map to that same default. A null product name throws and the
            // endpoint returns null.
            String productName = new CommonUtils().getProductName();
            String product = "netstorm";
            
            if(productName.trim().equals("NDE"))
                product = "netdiagnostics";
            else if(productName.trim().equals("NS"))
                product = "netstorm";
            else if(productName.trim().equals("NC"))
                product = "netcloud";
            else if(productName.trim().equals("NS>NO"))
                product = "netstorm";
            else if(productName.trim().equals("NO"))
                product = "netocean";
            else if(productName.trim().equals("NF"))
                product = "netfunction";
            
           // The first bean gets its range from its own preset, and each later bean is given the
           // start and end computed for the bean before it, so the results are chained in list
           // order. The copied dates matter only where getPresetData reads the bean's own dates,
           // as in the Custom branch. A null result for any bean but the last makes the next step
           // throw, and the endpoint returns null.
           while(itr.hasNext()){
            GraphTimeBeanParam grapTimeBean = itr.next();
            WebComparePresetDTO dto = null;
            
            // Every bean's product name is overwritten with the server's, whatever the client
            // sent.
            grapTimeBean.setProductName(product);
            if(i==0)
            {
                dto = getPresetData(grapTimeBean);
                arrWebComparePresetDTO.add(dto);
            }
            else
            {
                grapTimeBean.setStartDate(arrWebComparePresetDTO.get(i-1).getStartDate());
                grapTimeBean.setStartTime(arrWebComparePresetDTO.get(i-1).getStartTime());
                grapTimeBean.setEndDate(arrWebComparePresetDTO.get(i-1).getEndDate());
                grapTimeBean.setEndTime(arrWebComparePresetDTO.get(i-1).getEndTime());
                dto = getPresetData(grapTimeBean);
                arrWebComparePresetDTO.add(dto);
            }
            i++;
           }
          return arrWebComparePresetDTO;
                   

        } catch (Exception ex) {
            Log.stackTraceLog(className, "getComparedData", "", "", "", ex);
            return null;
        }

    }
    
    
    /** This API will generate the compare data packet for the given compare bean.
     * @param compBean
     * @return WebDashboardDataDTO
     */

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Compress
    @Path("/comparedDataPacket")
    public WebDashboardDataDTO getCompareDataPacket(CompareBean compBean) {
        try {
            // The test run is resolved on the bean first; the request handler then builds the
            // data, and any exception becomes a null body.
            updateTestRun(compBean);
            WebDashboardCompareDataRequestHandler compareDataRequestHandler = new WebDashboardCompareDataRequestHandler();
            return compareDataRequestHandler.getUpdatedDataToCompare(compBean);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getCompareDataPacket", "", "", "Exception", ex);
            return null;
        }
    }

    /**
     * This api will read scenario file based on number of test run provided and send back the content of file
     * @param trNumberList
     * @return scenarioMap Map<String, String>
     */

    @GET
    @Path("/scenDiff")
    @Produces(MediaType.APPLICATION_JSON)
    public Map<String, String> getScenarioFileData(@QueryParam("testRunCompared") String trNumberList) {

        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getScenarioFileData", "", "", "getScenarioFileData method is called");
        // A null list throws here, and with no try around it the exception leaves the endpoint.
        // Entries are not trimmed and Integer.valueOf also runs outside the per-run try, so one
        // entry like " 5" or "x" fails the whole call.
        String trListArr[] = trNumberList.split(",");
        String scenDir = "";
        String scenario = "";
        File f = null;
        Map<String, String> scenarioMap = new HashMap<>();
        for (int i = 0; i < trListArr.length; i++) {
            scenario = Scenario.getScenarioName(Integer.valueOf(trListArr[i]));
            // The third "/"-separated segment of the scenario name is the file's base name.
            // Example: "a/b/c" gives "c", and the file read is TR<run>/c.conf under the work
            // path's webapps/logs directory. A name with fewer than three segments throws outside
            // the try.
            scenario = scenario.split("\\/")[2];
            scenDir = Config.getWorkPath() + "/webapps/logs/" + "TR" + trListArr[i] + "/" + scenario + ".conf";
            try {
                f = new File(scenDir);
                // Missing files are skipped silently, so the map holds only runs whose scenario
                // file exists, keyed by the run number as sent.
                if (f.exists()) {
                    FileInputStream in = new FileInputStream(f);
                    // The whole file is read into one byte array of its length and decoded as
                    // UTF-8; a read error for one run is logged and that run is left out.
                    byte[] fl = new byte[(int) f.length()];
                    in.read(fl);
                    in.close();
                    String str = new String(fl, "UTF-8");
                    scenarioMap.put(trListArr[i], str);
                }
            } catch (Exception ex) {
                Log.stackTraceLog(className, "getScenarioFileData", "", "", "", ex);
            }
        }
        return scenarioMap;
    }

    /**
     * Returns the compare data of the compare settings already applied for the client.
     * @param trNum
     * @param clientConnectionKey
     * @return WebDashboardDataDTO
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Compress
    @Path("/layoutChange")
    public WebDashboardDataDTO getAppliedComparedData(@QueryParam("testRun") String trNum, @QueryParam("client_connection_key") String clientConnectionKey) {

        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getAppliedComparedData", "", "", "getCompareWindowData is called trNum = " + trNum + " clintConnectionKey = " + clientConnectionKey);
        WebDashboardDataDTO webdashBoardDataDTO = new WebDashboardDataDTO();
        // There is no try in this method: a null key throws out of the endpoint, and an unknown
        // key returns the client-not-available code.
        WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey.trim());
        if (client == null) {
            webdashBoardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
            return webdashBoardDataDTO;
        }
        // The run is resolved after the client check and must be numeric, because it is parsed
        // when the handler is called below.
        trNum = getTestRun(trNum, clientConnectionKey);
        FavoriteJsonDTO favoriteJSONDTO = client.getFavoriteJsonDTO();
        if (favoriteJSONDTO == null) {
            Log.errorLog(className, "getAppliedComparedData", "", "", "FavorateJSON is not available");
            // 202 is returned for a client with no favorite and 312 for a favorite with no compare
            // data or no time-based list. In each case no other field is set.
            webdashBoardDataDTO.setErrorCode(202);
            return webdashBoardDataDTO;
        }
        ComparedJSONDTO compareDTO = favoriteJSONDTO.getCompareJsonDTO();
        if (compareDTO == null) {
            Log.errorLog(className, "getAppliedComparedData", "", "", "Error in Getting array of TimeBasedCompareData");
            webdashBoardDataDTO.setErrorCode(312);
            return webdashBoardDataDTO;
        }

        ArrayList arrayOfTimeBasedCompareDTO = compareDTO.getArrTimeBasedCompareData();
        if (arrayOfTimeBasedCompareDTO == null) {
            Log.errorLog(className, "getAppliedComparedData", "", "", "Error in Getting array of TimeBasedCompareData");
            webdashBoardDataDTO.setErrorCode(312);
            return webdashBoardDataDTO;
        }

        WebDashboardCompareDataRequestHandler compareDataRequestHandler = new WebDashboardCompareDataRequestHandler();
        // The favorite's stored time-based compare entries are used to fill the DTO for the
        // resolved run.
        webdashBoardDataDTO = compareDataRequestHandler.fillDTOForCompare(webdashBoardDataDTO, client, arrayOfTimeBasedCompareDTO, Integer.parseInt(trNum));
        return webdashBoardDataDTO;
    }

    /**
     * It will return server signature diff as per measurement selected for testruns  passed in parameter.
     * @param testRunList
     * @param measurementNameList
     * @return arrMapOfSig  ArrayList<LinkedHashMap<String, String>>
     */

    @GET
    @Path("/serverSignDiff")
    @Produces(MediaType.APPLICATION_JSON)
    public ArrayList<LinkedHashMap<String, String>> getServerSignatureDiffData(@QueryParam("testRunCompared") String testRunList, @QueryParam("measurementList") String measurementNameList) {
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getServerSignatureDiffData", "", "", "method is called");
        // The two lists are matched by position: the j-th measurement name labels the j-th test
        // run's column, so measurementList needs at least as many entries as testRunCompared.
        final String[] testRunAry = testRunList.split(",");
        String[] measurementNameAry = measurementNameList.split(",");
        ArrayList<LinkedHashMap<String, String>> arrMapOfSig = new ArrayList<LinkedHashMap<String, String>>();

        // First pass: collect the union of file names under each run's server_signatures
        // directory. Non-numeric entries are logged and skipped, and runs without the directory
        // add nothing.
        Set<String> sigSet = new HashSet();
        for (int i = 0; i < testRunAry.length; i++) {
            String trLogDir = getTestRunLogDir(testRunAry[i]);
            if (trLogDir == null) {
                Log.errorLog(className, "getServerSignatureDiffData", "", "", "Invalid test run number - " + testRunAry[i]);
                continue;
            }
            String sigDir = trLogDir + "/" + "server_signatures";
            File file = new File(sigDir);
            boolean dirExists = file.exists();
            if (dirExists) {
                File[] listOfFiles = file.listFiles();
                //maintain set with name of all the file list for passed test run list
                for (int j = 0; j < listOfFiles.length; j++) {
                    // The set removes duplicates, so a signature file found in several runs gives
                    // only one row.
                    sigSet.add(listOfFiles[j].getName());
                }
            }
        }
        //fetching file data based on the sig file name and test run. 
        for (String sigFileName : sigSet) {
            // Strips the last dot and what follows. Example: "cpu.sig" becomes "cpu", "a.b.txt"
            // becomes "a.b", and "noext" stays as it is.
            String sigName = sigFileName.replaceFirst("[.][^.]+$", "");
            // LinkedHashMap keeps the column order: the name first, then a data and content pair
            // for each run, then Change.
            LinkedHashMap<String, String> sigDiffMap = new LinkedHashMap();
            try {
                sigDiffMap.put("Signature Name", sigName);
                for (int j = 0; j < testRunAry.length; j++) {
                    String data = "";
                    String trLogDir = getTestRunLogDir(testRunAry[j]);
                    String sigFileDir = trLogDir + "/" + "server_signatures" + "/" + sigFileName;
                    File file = new File(sigFileDir);
                    String fileContent = "";
                    //marking a missing signature file of the test run with "-" sign.
                    if (trLogDir == null || !file.exists()) {
                        // A run without this file, or with an invalid number, gets "-" as data and
                        // an empty content string, so every row has both cells for every run.
                        data = "-";
                    } else {
                        //filling data for file of the test run with first 5 lines only.
                        BufferedReader br = new BufferedReader(new FileReader(sigFileDir));
                        int noOfLines = 5;
                        String read;
                        int lineCount = 0;
                        while ((read = br.readLine()) != null) {
                            if (lineCount < noOfLines)
                                data += read + "\n";
                            lineCount += 1;
                        }
                        br.close();
                        br = new BufferedReader(new FileReader(sigFileDir));
                        while ((read = br.readLine()) != null) {
                            fileContent += read + "\n";
                        }
                        br.close();
                    }
                    //key - measurement name, value -> first lines of the signature of the test run.
                    sigDiffMap.put(measurementNameAry[j], data);
                    // Content keys carry the run's position, so the first run's content is "File
                    // Content0". Two runs with the same measurement name share one data key, and
                    // the later run's preview wins.
                    sigDiffMap.put("File Content" + j, fileContent);
                }
                // The constant "View" is put last in every row.
                sigDiffMap.put("Change", "View");
                arrMapOfSig.add(sigDiffMap);
            } catch (IOException ex) {
                // An IO error drops only the current signature row; rows already built are kept.
                Log.stackTraceLog(className, "getServerSignatureDiffData", "", "", "", ex);
            }
        }
        return arrMapOfSig;
    }

    /**
     * Returns null for a non-numeric run so that callers can skip it; otherwise the path is built
     * without checking that it exists. Example: "42" gives <work path>/webapps/logs/TR42, while "
     * 42" with a leading space returns null.
     */
    private static String getTestRunLogDir(String testRun) {
        try {
            Integer.parseInt(testRun);
        } catch (NumberFormatException e) {
            return null;
        }
        return Config.getWorkPath() + "/webapps/logs/" + "TR" + testRun;
    }

    /**
     * Based on comma seprated test run list this api will return common list of phase between test run for trend analysis.
     * @param testRunCommaSeprated
     * @return arrList ArrayList<String>
     */

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/getCommonPhaselist")
    public ArrayList<String> getTrendPhaseList(@QueryParam("trendTestRun") final String testRunCommaSeprated) {
        try {
            if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "getTrendPhaseList", "", "", "method is called with test run list -" + testRunCommaSeprated);
            // The list is split on commas without trimming and handed over whole. The common
            // phases are computed by WebDashboardCompareData, and any failure, including a null
            // parameter, returns null after a log entry under the getPhaseList name.
            String[] testRunArr = testRunCommaSeprated.split(",");
            return new WebDashboardCompareData().getListOfCommonTestRunPhase(testRunArr);
        } catch (Exception e) {
            Log.stackTraceLog(className, "getPhaseList", "", "", "Exception in creating phase list", e);
            return null;
        }
    }

}
