/*
 * Serves the web dashboard's alert views. It turns the alert engine's active alerts, or a caller's
 * history graph key, into an ordered list of graph keys, builds a one-graph-per-panel favorite
 * from them, and hands that favorite to the shared graph-time and dashboard-data handlers to load
 * samples. Other entry points read the engine's cloned alert state to produce active-alert lists,
 * severity counters and top-N picks; query the alert history store over preset or custom windows
 * and tally each row into counters; validate and raise custom alerts; force-clear alerts; and
 * apply maintenance windows. Many failures are caught and logged, and the caller sees them only as
 * an error code on a DTO, a message in a buffer, or a null result. The static
 * AlertSetting.alertDebugLevel is refreshed by every constructor call and gates the debug logging
 * throughout.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ActiveAlertEDDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang.math.NumberUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSeverityFilter;
import pac1.Bean.AlertEx.AlertSorter;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AlertEx.CustomAlertResponse;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Holds no per-request state apart from the log tag. Everything it reads or changes lives in the
 * static objects reached through DashboardServerStartup: the alert engine, the listener and the
 * web dashboard with its clients.
 */
public class AlertsGraphDataReqHandler {

    /**
     * Log tag passed as the first argument to every Log call in this class.
     */
    private String className = AlertsGraphDataReqHandler.class.getSimpleName();

    /**
     * Copies the engine's debug level into the static AlertSetting.alertDebugLevel, so
     * constructing any instance changes the level seen by every other reader of AlertSetting. The
     * value is turned into text and back through Byte.parseByte, so it must be an integer that
     * fits a byte, or the constructor throws NumberFormatException.
     */
    public AlertsGraphDataReqHandler() {
        AlertSetting.alertDebugLevel = Byte.parseByte(DashboardServerStartup.alertEngine.getAlertDebugLevel() + "");
    }

    /**
     * Computes the test run's end in epoch milliseconds as its start plus its duration. The start
     * arrives as text in MM/dd/yy HH:mm:ss and is read in the server's default time zone. The
     * duration is looked up with the run's partition type, so all three CommonUtils calls must use
     * the same run number and connection key. Example: a start that parses to 1,000,000 and a
     * duration of 60,000 give 1,060,000. The history callers pass a null connection key.
     */
    private long getTestEndTime(int trNumber, String clientConnectionKey) {
        if (AlertSetting.alertDebugLevel > 2) {
            Log.debugLogAlways(className, "getTrEndTime", "", "", "Method called. trNumber = " + trNumber);
        }
        CommonUtils commonUtils = new CommonUtils();
        String trStartTime = commonUtils.getTestRunStartTime(trNumber, clientConnectionKey);
        //change trStart Time to milliscond
        long trStartTime_ = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        int partitionType = commonUtils.getTestRunPartitionType(trNumber, clientConnectionKey);
        long trDuration = commonUtils.getTestRunDuration(trNumber, partitionType, clientConnectionKey);
        return trStartTime_ + trDuration;
    }

    
    /**
     * Answers the history view-mode request with three text entries. viewMode comes from the
     * dashboard config keyword alertHistoryViewMode and falls back to "0" when the keyword is
     * absent. trStartTime and trEndTime are computed as in getTestEndTime and stored as text. The
     * map is raw, so callers must read each value as a String.
     */
    public HashMap getHistoryViewMode(int trNumber, String clientConnectionKey){
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getHistoryViewMode", "", "", "method called.");
        }
        HashMap returnValue = new HashMap();
        String viewMode = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("alertHistoryViewMode","0");
        returnValue.put("viewMode",viewMode);
        CommonUtils comUtil = new CommonUtils();
        long trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(comUtil.getTestRunStartTime(trNumber, clientConnectionKey), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long trEndTime = trStartTime + comUtil.getTestRunDuration(trNumber, comUtil.getTestRunPartitionType(trNumber, clientConnectionKey), clientConnectionKey);
        returnValue.put("trStartTime", trStartTime+"");
        returnValue.put("trEndTime", trEndTime+"");
        return returnValue;
    }
    
    //this method will return web dashboard data dto for active alert graphs(i.e. graph favorite)
    public WebDashboardDataDTO getWebDashboardDataDTO(int trNumber, String clientConnectionKey, boolean isCompareRequested) {
        // Steps, in order: collect graph keys for every active alert, fetch the client's favorite,
        // build a TestRunDataType from the favorite's graph time, load samples, rebuild the
        // favorite as one panel per alert graph, store it back on the client, then fill either
        // compare data or normal data. Each early return sets a distinct error code (210, 202, 102
        // or 101) on an otherwise empty DTO, so the caller can tell which step stopped the
        // request.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getWebDashboardDataDTO", "", "", "method called. testRunNum = " + trNumber + ", "
                    + "clientConnectionKey = " + clientConnectionKey);
        }

        // Created before the try so that the NumberFormatException handler sets its error code on
        // the same object that is returned.
        WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
        try {
            // Returns null both when no alert is active and when building the list throws. An idle
            // test run therefore also ends with error code 210.
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = getGraphUniqueKeyDTOLIst(trNumber);

            if (arrGraphUniqueKeyDTOList == null) {
                Log.errorLog(className, "getWebdashboardDataDto", "", "", "arrGraphUniqueKeyDTOList is not available.");
                webDashboardDTO.setErrorCode(210);
                return webDashboardDTO;
            }
            //get dashboard client for active alert graphs
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
            if (dashboardClient == null) {
                Log.errorLog(className, "getWebdashboardDataDto", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
                webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
                return webDashboardDTO;
            }
            // The favorite already on the client supplies the graph time and view-by settings.
            // Further down, this method replaces its panels, name, layout and description but
            // keeps those settings.
            FavoriteJsonDTO favJsonDTOObj = dashboardClient.getFavoriteJsonDTO();
            if (favJsonDTOObj == null) {
                Log.errorLog(className, "getWebdashboardDataDto", "", "", "favJsonDTOObj is null");
                webDashboardDTO.setErrorCode(202);
                return webDashboardDTO;
            }
            // graphTime is a key that getTestRunDataType parses: WholeScenario, a Last_ key, or
            // SPECIFIED_TIME_ followed by its bounds. viewBy and strResolution describe the sample
            // granularity.
            String graphTime = favJsonDTOObj.getGraphTime();
            String viewByStr = favJsonDTOObj.getViewBy();
            String viewByString = favJsonDTOObj.getStrResolution();
            if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "Favorite graphTime = " + graphTime + ", and ViewBy = " + viewByStr + ", viewByString = " + viewByString);
            //ensures corrected sample retrieval
            if(viewByStr != null && viewByStr.equalsIgnoreCase("auto")){
                //If viewBy is auto then the viewByStr auto will set to -1.
                viewByStr = "-1";
                //If resolution is auto then the viewByString will set to empty.
                viewByString = "";
            }
            // Integer.parseInt throws NumberFormatException on a null or non-numeric view-by; the
            // catch below turns that into error code 102. The parsed value goes in as
            // getTestRunDataType's second argument. That method reads a run number out of the key
            // only when this argument is -1, as it is for auto view-by.
            int viewBy = Integer.parseInt(viewByStr);
            TestRunDataType testRunDataTypeObj = getTestRunDataType(graphTime, viewBy);
            // The resolution string is applied after construction; for auto view-by it is the
            // empty string set above.
            testRunDataTypeObj.setResolutionString(viewByString);
            // Loads samples for exactly the alert graph keys over the span held in
            // testRunDataTypeObj. The response DTO is passed in so the shared handler works on the
            // same object this method returns.
            TimeBasedTestRunData tbtrDataObj = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj, trNumber, arrGraphUniqueKeyDTOList, null);
            // A null result and an empty one are reported differently: null gives error code 102,
            // and zero data items gives 101.
            if (tbtrDataObj == null) {
                Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting null for web dashboard data request.");
                webDashboardDTO.setErrorCode(102);
                return webDashboardDTO;
            } else if (tbtrDataObj.getDataItemCount() <= 0) {
                Log.errorLog(className, "getWebdashboardDataDto", "", "", "TBTRD is getting blank for web dashboard data request.");
                webDashboardDTO.setErrorCode(101);
                return webDashboardDTO;
            }

            // Panels must be rebuilt before the layout lookup on the next line, because
            // fillFavJsonDTOOoj chooses the layout id from the panel count.
            fillFavJsonDTOOoj(favJsonDTOObj, arrGraphUniqueKeyDTOList, tbtrDataObj);
            // Loads the AlertLayout entry for the id chosen above; for example, two alert graphs
            // give layout 21.
            webDashboardDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId() + ""));
            //set favorite json dto on client for operations on favorites
            dashboardClient.setFavoriteJsonDTO(favJsonDTOObj);

            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "favJsonDTOObj = " + favJsonDTOObj);
            }
            // The compare path does work only when the favorite already carries compare settings.
            // Otherwise the DTO is returned with no data filled and no error code set.
            if (isCompareRequested) {
                ArrayList arrTimeBasedCompareData = null;
                if (favJsonDTOObj.getCompareJsonDTO() != null) {
                    //set graphs in arraylist of comparedata
                    GraphUniqueKeyDTO[] arrGUDObj = new GraphUniqueKeyDTO[arrGraphUniqueKeyDTOList.size()];
                    // Copies the list into an array because UpdateCompareTBTRD takes the graph
                    // keys as an array.
                    for (int i = 0; i < arrGraphUniqueKeyDTOList.size(); i++) {
                        arrGUDObj[i] = arrGraphUniqueKeyDTOList.get(i);
                    }
                    // Refreshes compare data for these graphs first. The compare list is read from
                    // the favorite only after this call.
                    new WebDashboardCompareData().UpdateCompareTBTRD(dashboardClient, arrGUDObj, null);
                    arrTimeBasedCompareData = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();
                    // fillDTOForCompare returns the DTO used from here on, and that return value
                    // replaces the local reference.
                    webDashboardDTO = new WebDashboardCompareDataRequestHandler().fillDTOForCompare(webDashboardDTO, dashboardClient, arrTimeBasedCompareData, trNumber);
                    //get productType
                    String productType = WebFavoriteUtils.getProductName(); //Product Type

                    // Maps the two short product codes to lowercase product names before they go
                    // to ViewByUtils. Any other value, including null, passes through unchanged.
                    if (productType != null && productType.equalsIgnoreCase("NS")) {
                        productType = "netstorm";
                    } else if (productType != null && productType.equalsIgnoreCase("NC")) {
                        productType = "netcloud";
                    }

                    //Update GraphPreset label on green chip
                    FavoriteJsonDTO newFavoriteObj = dashboardClient.getFavoriteJsonDTO();

                    String predefinedTimePeriod = "";
                    // Keeps the favorite's own label only if it is non-empty and ViewByUtils lists
                    // it among the presets for this product and sample interval. Otherwise a label
                    // is derived from the run and the applied time span. Example: a stored label
                    // that is not a listed preset falls back to the computed label. Either result
                    // is trimmed.
                    if ((newFavoriteObj.getGraphTimeLabel() != null) && !newFavoriteObj.getGraphTimeLabel().isEmpty() && ViewByUtils.isSelectedPresetPresentInPresetOpt(newFavoriteObj.getGraphTimeLabel(), productType, tbtrDataObj.getGraphNamesObj().getInterval())) {
                        predefinedTimePeriod = newFavoriteObj.getGraphTimeLabel().trim();
                    } else {
                        predefinedTimePeriod = new CommonUtils().getGraphTimeLabel(trNumber, tbtrDataObj.getTestRunDataTypeObj()).trim();
                    }

                    //set predefined time period into webDashboardDTO
                    webDashboardDTO.setGraphTimeLabel(predefinedTimePeriod);
                    //set graphTime information into webDashboardDTO
                    webDashboardDTO.setGraphTime(tbtrDataObj.getTestRunDataTypeObj().getHMapKey());
                }
            } else {
                // Normal mode: the shared handler fills graph data for the favorite held by the
                // client, which was stored just above.
                webDashboardDTO = new WebDashboardDataRequestHandler().fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, dashboardClient, tbtrDataObj, trNumber);
            }
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getWebdashboardDataDto", "", "", "webDashboardDTO = " + webDashboardDTO);
            }
        } catch (NumberFormatException nfe) {
            // Only NumberFormatException is caught here; any other runtime exception propagates to
            // the caller.
            Log.errorLog(className, "getWebdashboardDataDto", "", "", "Error in Getting data for SPECIFIED TIME period" + nfe.getMessage());
            webDashboardDTO.setErrorCode(102);
        }

        return webDashboardDTO;
    }

    /**
     * Rewrites the favorite's panels in place. It creates one panel per graph key, in list order;
     * each panel holds a single graph and is captioned with that graph's name from the loaded
     * GraphNames. The panel count then selects the layout id. An exception is logged and
     * swallowed, and the setters that already ran stay applied.
     */
    private void fillFavJsonDTOOoj(FavoriteJsonDTO favoriteObj, ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList, TimeBasedTestRunData tbtrDataObj) {
        try {
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways(className, "fillFavJsonDTOOoj", "", "", "method called.");
            }
            // Panel count equals the number of graph keys. The list builders in this class return
            // either null or a list with at least one key, so a non-null list here is never empty.
            int panelSize = arrGraphUniqueKeyDTOList.size();
            ArrayList<PanelJsonInfo> arrPanelJsonInfoList = new ArrayList<>();
            for (int i = 0; i < panelSize; i++) {
                PanelJsonInfo panelJsonInfoObj = new PanelJsonInfo();
                PanelGraphJsonInfo[] arrPanel = panelJsonInfoObj.getPanelGraphArr();
                arrPanel = new PanelGraphJsonInfo[1];
                arrPanel[0] = new PanelGraphJsonInfo();
                arrPanel[0].setGraphUniqueKeyDTO(arrGraphUniqueKeyDTOList.get(i));
                //set graphs into pannel
                panelJsonInfoObj.setPanelGraphArr(arrPanel);
                //set panel caption
                panelJsonInfoObj.setPanelCaption(tbtrDataObj.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOList.get(i), true));
                //set chart Type
                panelJsonInfoObj.setChartType((byte) 0);
                panelJsonInfoObj.setNumOfGraphs(arrPanel.length);
                // The panel index is cast to byte, so indexes past 127 wrap; for example, i = 128
                // is stored as -128.
                panelJsonInfoObj.setCurPanelIndex((byte) i);
                arrPanelJsonInfoList.add(panelJsonInfoObj);
            }

            PanelJsonInfo[] arrPanelJsonInfo = arrPanelJsonInfoList.toArray(new PanelJsonInfo[arrPanelJsonInfoList.size()]);
            //set panelArr into favorite
            favoriteObj.setPanelArr(arrPanelJsonInfo);
            favoriteObj.setNumOfPanels(arrPanelJsonInfo.length);
            //set favorite name
            favoriteObj.setFavName("_ActiveAlerts");

            // Layout id by panel count: 1 gives 20, 2 gives 21, 3 gives 22, 4 gives 2, and five or
            // more give 1. With zero panels no branch runs, and the favorite keeps its previous
            // layout id.
            if(panelSize > 4){
                favoriteObj.setLayoutId(1);
            }else if(panelSize == 1){
                favoriteObj.setLayoutId(20);
            }else if(panelSize == 2){
                favoriteObj.setLayoutId(21);
            }else if(panelSize == 3){
                favoriteObj.setLayoutId(22);
            }else if(panelSize == 4){
                favoriteObj.setLayoutId(2);
            }
            
            
            //set description
            favoriteObj.setFavDesc("Favorite contains graphs of all active alerts.");
        } catch (Exception e) {
            Log.errorLog(className, "fillFavJsonDTOOoj", "", "", "Error in filling favorite information." + e.getMessage());
        }
    }

    //this method will return array of graph Unique Key DTO for active alerts
    public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOLIst(int trNumber) {
        // Builds the graph key list from a clone of the engine's alert state. It makes one sorter
        // entry per active capacity alert, then one per behavioural alert, sorts them, then
        // removes duplicates. Several alerts on the same graph and vector collapse into one key,
        // kept at the position of its first entry after sorting.
        try {
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIst", "", "", "method called. testRunNum = " + trNumber);
            }
            AlertExInfo alertExInfoObj = DashboardServerStartup.alertEngine.getAlertInfoClone();
            // Graph names come from the running test run's data when the listener returns it.
            // Otherwise a GraphNames object is built for the run number, so keys can still be
            // created when the listener has no data for that run.
            TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(trNumber, "AlertEngine");
            GraphNames graphNames = null;
            if (testRunDataObj != null) {
                graphNames = testRunDataObj.graphNames;
            } else {
                graphNames = new GraphNames(trNumber);
            }
            // Stays null unless at least one alert exists; callers read null as no data.
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = null;
            ArrayList<ActiveAlerts> allCapAlerts = alertExInfoObj.getActiveCapacityAlerts();
            ArrayList<ActiveAlerts> allBehaviouralAlerts = alertExInfoObj.getActiveBehaviouralAlerts();
            ArrayList<AlertSorter> arrAllAlerts = new ArrayList<AlertSorter>();
            //get graphUniqueKEyDTO for each alert
            //add capacity alerts into graphAlerts
            for (ActiveAlerts rsObj : allCapAlerts) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(rsObj.getGroupId(), rsObj.getGraphId(),
                        rsObj.getVectorName(), graphNames);
                AlertSorter alertSorter = new AlertSorter();
                alertSorter.setSeverity(rsObj.getSeverity());
                alertSorter.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                arrAllAlerts.add(alertSorter);
            }
            //add all behaviour alerts into graphAlerts
            for (ActiveAlerts behavioural : allBehaviouralAlerts) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(behavioural.getGroupId(), behavioural.getGraphId(),
                        behavioural.getVectorName(), graphNames);
                AlertSorter alertSorter = new AlertSorter();
                alertSorter.setSeverity(behavioural.getSeverity());
                alertSorter.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                arrAllAlerts.add(alertSorter);
            }
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIst", "", "", "Before sorting length = " + arrAllAlerts.size() + ", arrAllAlerts = " + arrAllAlerts);
            }
            //sort array of alerts on basis of severity
            Collections.sort(arrAllAlerts);
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIst", "", "", "After Sorting length = " + arrAllAlerts.size() + ", arrAllAlerts = " + arrAllAlerts);
            }
            if (arrAllAlerts.size() > 0) {
                arrGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
            }
            //copy graphUniueKeyDTO from alertSorter to arrGraphUniqueKeyDTOList 
            for (AlertSorter alertSorter : arrAllAlerts) {
                // contains compares with GraphUniqueKeyDTO equality and scans the whole list, so
                // removing duplicates takes time quadratic in the number of alerts. Example:
                // sorted entries A, B, A give A, B.
                if (!arrGraphUniqueKeyDTOList.contains(alertSorter.getGraphUniqueKeyDTO())) {
                    arrGraphUniqueKeyDTOList.add(alertSorter.getGraphUniqueKeyDTO());
                }
            }
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIst", "", "", "Unique list = " + arrGraphUniqueKeyDTOList.size() + ", arrGraphUniqueKeyDTOList = " + arrGraphUniqueKeyDTOList);
            }
            return arrGraphUniqueKeyDTOList;
        } catch (Exception e) {
            // Any exception returns null rather than a partly built list.
            Log.errorLog(className, "getGraphUniqueKeyDTOLIst", "", "", "Exception - " + e.getMessage());
            return null;
        }
    }

    /**
     * Turns a graph-time key into a TestRunDataType and fills its start and end in milliseconds. A
     * key starts with WholeScenario (or is blank), with Last_, or with SPECIFIED_TIME_. The pieces
     * between underscores carry the minute count, the bounds and an optional trailing run number.
     * trNum is replaced from the key only when it is -1. Any exception while parsing falls back to
     * a whole-scenario object.
     */
    public TestRunDataType getTestRunDataType(String panelDataTypeKey, int trNum) {
        TestRunDataType testRunDataTypeObj = null;
        try {
            Log.debugLogAlways(className, "getTestRunDataType", "", "", "Method Called for panelDataTypeKey = " + panelDataTypeKey);
            // Example: SPECIFIED_TIME_1000_2000_7 splits into SPECIFIED, TIME, 1000, 2000 and 7,
            // so str[2] and str[3] are the bounds and str[4] is the run number.
            String str[] = rptUtilsBean.split(panelDataTypeKey, "_");

            // A blank key is treated as the whole scenario. WholeScenario_12 carries run 12 in its
            // second piece, which is read only when trNum is -1.
            if (panelDataTypeKey.trim().startsWith("WholeScenario") || panelDataTypeKey.trim().equals("")) {
                if (trNum == -1 && str.length > 1) {
                    trNum = Integer.parseInt(str[1]);
                }
                testRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, trNum, -1, "NA", "NA", false, false);
            } else if (panelDataTypeKey.trim().startsWith("Last_")) {
                if (trNum == -1 && str.length > 3) {
                    trNum = Integer.parseInt(str[3]);
                }
                // A Last_ key gives a last-n-minutes window whose n is str[1]; for example,
                // Last_30_x_5 gives 30 minutes and, when trNum is -1, run 5.
                testRunDataTypeObj = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, trNum, Integer.parseInt(str[1].trim()), "NA", "NA", false, false);
            } else if (panelDataTypeKey.trim().startsWith("SPECIFIED_TIME_")) {
                if (trNum == -1 && str.length > 4) {
                    trNum = Integer.parseInt(str[4]);
                }

                // The bounds stay as text here and are converted below. The -1 and the two false
                // flags are passed the same way for every kind of key.
                testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, trNum, -1, str[2], str[3], false, false);
            }
        } catch (Exception e) {
            // A malformed number in the key, or too few pieces, ends here. The result is a
            // whole-scenario object built with whatever trNum held at that point.
            Log.errorLog(className, "getTestRunDataType", "", "", "Exception = " + e);
            testRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, trNum, -1, "NA", "NA", false, false);
        }

        long _start = 0;
        long _end = 0;
        // Bounds that are already numbers are used as milliseconds. Formatted bounds are parsed as
        // MM/dd/yyyy HH:mm:ss in the default time zone. Whole-scenario and last-n objects carry
        // NA, so both values stay 0 and the NA message is logged for them.
        if (PartitionInfoUtils.isNumeric(testRunDataTypeObj.getStartDateTime()) && PartitionInfoUtils.isNumeric(testRunDataTypeObj.getEndDateTime())) {

            _start = Long.parseLong(testRunDataTypeObj.getStartDateTime());
            _end = Long.parseLong(testRunDataTypeObj.getEndDateTime());
        } else if (!testRunDataTypeObj.getStartDateTime().equals("NA") && !testRunDataTypeObj.getEndDateTime().equals("NA")) {
            _start = ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getStartDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            _end = ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getEndDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        } else {
            Log.errorLog(className, "getTestRunDataType", "", "", "Start or End Time has NA value.");
        }

        Log.debugLogAlways(className, "getTestRunDataType", "", "", "testRunDataTypeObj.getStartDateTime() = " + testRunDataTypeObj.getStartDateTime() + ", testRunDataTypeObj.getEndDateTime() = " + testRunDataTypeObj.getEndDateTime() + ", startTimeStampInMillies = " + _start + ", endTimeStampInMillies = " + _end);

        // Zero is stored when neither numeric nor formatted bounds applied.
        testRunDataTypeObj.setStartTimeInMillis(_start);
        testRunDataTypeObj.setEndTimeInMillis(_end);

        return testRunDataTypeObj;
    }

    /**
     * request coming from combo for view mode
     *
     * @param trNumber
     * @param clientConnectionKey
     * @param fromDate
     * @param toDate
     * @param graphKey
     * @param isCompareRequested
     * @param preset
     * @param includeTodays
     * @return
     */
    public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int trNumber, String clientConnectionKey, String fromDate, String toDate, String graphKey, boolean isCompareRequested, String preset, int includeTodays) {
        // Follows the same steps as getWebDashboardDataDTO, except that the graph keys come from
        // the caller's graphKey string and the span comes from preset, or from fromDate and
        // toDate, instead of the favorite's graph time. The resulting graph time, preset and label
        // are written into the client's favorite, so later requests on this connection see the new
        // span. This variant also stamps the connection key on the returned DTO.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "method called. testRunNum = " + trNumber + ", "
                    + "clientConnectionKey = " + clientConnectionKey + "," + "fromDate = " + fromDate + ", toDate = " + toDate + ", graphKey = " + graphKey + "isCompare = " + isCompareRequested + ", preset = " + preset + ", includeTodays = " + includeTodays);
        }

        WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
        try {
            // Null here means graphKey was empty or could not be parsed; it maps to error 210,
            // like an empty live alert list.
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = getGraphUniqueKeyDTOLIstForHistory(trNumber, graphKey);

            if (arrGraphUniqueKeyDTOList == null) {
                Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "arrGraphUniqueKeyDTOList is not available.");
                webDashboardDTO.setErrorCode(210);
                return webDashboardDTO;
            }
            //get dashboard client for active alert graphs
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
            if (dashboardClient == null) {
                Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
                webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
                return webDashboardDTO;
            }
            FavoriteJsonDTO favJsonDTOObj = dashboardClient.getFavoriteJsonDTO();
            if (favJsonDTOObj == null) {
                Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "favJsonDTOObj is null");
                webDashboardDTO.setErrorCode(202);
                return webDashboardDTO;
            }

            String viewByStr = favJsonDTOObj.getViewBy();
            String viewByString = favJsonDTOObj.getStrResolution();

            //ensures corrected sample retrieval
            if(viewByStr != null && viewByStr.equalsIgnoreCase("auto")){
                viewByStr = "-1";
                viewByString = "";
            }
            String graphTime = "";
            
            // A missing preset is treated as Custom, so the custom branch below then needs
            // fromDate and toDate.
            if (preset == null) {
                preset = "Custom";
            }

            //if user select custom then take start and end time and make a graphTime on basis of that.
            if (preset.equals("Custom") || preset.equals("null") || preset == null) {
                // In the custom branch, which the literal text "null" also selects, the bounds are
                // parsed as MM/dd/yyyy HH:mm with a null time-zone argument. The end is then
                // capped at the test run's end, so the span never reaches past the run. Example: a
                // toDate of 18:00 for a run that ended at 17:30 gives an end of 17:30.
                long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(fromDate, "MM/dd/yyyy HH:mm", null);
                long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(toDate, "MM/dd/yyyy HH:mm", null);

                long trEndTime = getTestEndTime(trNumber, clientConnectionKey);
                if (endTime > trEndTime) {
                    endTime = trEndTime;
                }

                // With auto or missing view-by the key has four pieces; otherwise a fifth piece
                // carries the view-by. Examples: SPECIFIED_TIME_1000_2000 and
                // SPECIFIED_TIME_1000_2000_60.
                if (viewByStr == null || viewByStr.equals("-1")) {
                    graphTime = "SPECIFIED_TIME_" + startTime + "_" + endTime;
                } else {
                    graphTime = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + viewByStr;
                }

                //string to make graphTimeLabel in dropdowm
                favJsonDTOObj.setGraphTime(graphTime);
                favJsonDTOObj.setPreset("Custom");
                // The label shows both ends in the shorter MM/dd/yy HH:mm form, joined by " To ".
                String strTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm", null);
                String endTime_ = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm", null);

                favJsonDTOObj.setGraphTimeLabel(strTime + " To " + endTime_);

                Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "Favorite graphTime = " + graphTime + ", and ViewBy = " + viewByStr + ", viewByString = " + viewByString + ", startTime = " + strTime + ", endTime = " + endTime_ + ", preset = " + preset);

            } else {
                // Preset branch: each named preset computes start and end in epoch milliseconds
                // from the current time. Fixed-length presets subtract a constant; calendar
                // presets build Calendar objects through AlertUtility.getCalObj. Unlike the custom
                // branch, this branch does not cap the end at the test run's end.
                long startTime = 0;
                long endTime = 0;

                if (preset.equals("Last 10 Minutes")) {
                    endTime = System.currentTimeMillis();
                    // 600000 ms is 10 × 60 × 1000. The following presets scale the same way, up to
                    // 86400000 for 24 hours.
                    startTime = endTime - 600000;
                } else if (preset.equals("Last 30 Minutes")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 1800000;
                } else if (preset.equals("Last 1 Hour")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 3600000;
                } else if (preset.equals("Last 2 Hours")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 7200000;
                } else if (preset.equals("Last 4 Hours")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 14400000;
                } else if (preset.equals("Last 6 Hours")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 21600000;
                } else if (preset.equals("Last 12 Hours")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 43200000;
                } else if (preset.equals("Last 24 Hours")) {
                    endTime = System.currentTimeMillis();
                    startTime = endTime - 86400000;
                } else if (preset.equals("Today")) {
                    // Start is getCalObj(0, 0, 0, 0, 0). End is the current instant with hour and
                    // minute moved to 23:59, while its seconds and milliseconds stay as they were.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                    endCal.set(Calendar.MINUTE, 59);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Yesterday")) {
                    // Both calendars come from getCalObj and are moved back one day, giving the
                    // pair for the previous date.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.DATE, -1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.add(Calendar.DATE, -1);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last 7 Days")) {
                    // Start is getCalObj(0, 0, 0, 0, 0) moved back seven days. End is the current
                    // instant, or, when includeTodays is 0, getCalObj(0, 23, 59, 0, 0) moved back
                    // one day. The 30-day and 90-day presets follow the same rule with their own
                    // day counts.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.DATE, -7);
                    Calendar endCal = Calendar.getInstance();
                    if (includeTodays == 0) {
                        endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal.add(Calendar.DATE, -1);
                    }
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last 30 Days")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.DATE, -30);
                    Calendar endCal = Calendar.getInstance();
                    if (includeTodays == 0) {
                        endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal.add(Calendar.DATE, -1);
                    }
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last 90 Days")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.DATE, -90);
                    Calendar endCal = Calendar.getInstance();
                    if (includeTodays == 0) {
                        endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal.add(Calendar.DATE, -1);
                    }
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("This Week")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    // DAY_OF_WEEK 1 is Calendar.SUNDAY, so the start moves to the Sunday of the
                    // current week as the default locale defines weeks. The end is the current
                    // instant.
                    startCal.set(Calendar.DAY_OF_WEEK, 1);
                    Calendar endCal = Calendar.getInstance();
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last Week")) {
                    // Start goes back n weeks (one here, two to four in the following presets) and
                    // then to that week's Sunday. End always goes to the Saturday, DAY_OF_WEEK 7,
                    // of the previous week. So Last 2 Weeks runs from the Sunday two weeks back to
                    // last Saturday.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.WEEK_OF_MONTH, -1);
                    startCal.set(Calendar.DAY_OF_WEEK, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    // Setting WEEK_OF_MONTH to one less than its current value moves the calendar
                    // back one week before the Saturday is chosen.
                    endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH) - 1);
                    endCal.set(Calendar.DAY_OF_WEEK, 7);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last 2 Weeks")) {

                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.WEEK_OF_MONTH, -2);
                    startCal.set(Calendar.DAY_OF_WEEK, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH) - 1);
                    endCal.set(Calendar.DAY_OF_WEEK, 7);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();

                } else if (preset.equals("Last 3 Weeks")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.WEEK_OF_MONTH, -3);
                    startCal.set(Calendar.DAY_OF_WEEK, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH) - 1);
                    endCal.set(Calendar.DAY_OF_WEEK, 7);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();

                } else if (preset.equals("Last 4 Weeks")) {

                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.WEEK_OF_MONTH, -4);
                    startCal.set(Calendar.DAY_OF_WEEK, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH) - 1);
                    endCal.set(Calendar.DAY_OF_WEEK, 7);
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();


                } else if (preset.equals("This Month")) {
                    // Start is day 1 of the current month; end is the month's last day from
                    // getActualMaximum, for example 30 for a 30-day month.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DATE));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last Month")) {
                    // Start goes back one month (two, three or six in the following presets) to
                    // day 1, and the end always lands on the last day of the previous month. add
                    // runs before getActualMaximum so that the maximum comes from the target
                    // month, for example 28 or 29 for February rather than the current month's
                    // count.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.MONTH, -1);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.add(Calendar.MONTH, -1);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();

                } else if (preset.equals("Last 2 Months")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.MONTH, -2);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.add(Calendar.MONTH, -1);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();

                } else if (preset.equals("Last 3 Months")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.MONTH, -3);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.add(Calendar.MONTH, -1);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();

                } else if (preset.equals("Last 6 Months")) {
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.MONTH, -6);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.add(Calendar.MONTH, -1);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("This Year")) {
                    // Start is day-of-year 1. End is month 11, which Calendar counts from zero, so
                    // December, on its last day.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.set(Calendar.DAY_OF_YEAR, 1);
                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.MONTH, 11);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else if (preset.equals("Last Year")) {
                    // Start moves back a year and then to January 1. End is first set to December
                    // 31 of the current year and then moved back one year.
                    Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                    startCal.add(Calendar.YEAR, -1);
                    startCal.set(Calendar.MONTH, 0);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar endCal = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                    endCal.set(Calendar.MONTH, 11);
                    endCal.set(Calendar.DAY_OF_MONTH, 31);
                    endCal.add(Calendar.YEAR, -1);

                    startTime = startCal.getTimeInMillis();
                    endTime = endCal.getTimeInMillis();
                } else {
                    //any other preset covers the whole test run
                    String trStartTime = new CommonUtils().getTestRunStartTime(trNumber, null);
                    // The run start is parsed as MM/dd/yy HH:mm, and both lookups pass a null
                    // connection key.
                    startTime = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm", null);
                    endTime = getTestEndTime(trNumber, null);
                    Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "startTimes = " + trStartTime);
                }

                // This branch always appends the view-by, so with auto view-by the key ends in
                // _-1; for example, SPECIFIED_TIME_1000_2000_-1.
                graphTime = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + viewByStr;
                String strTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm", null);
                String endTime_ = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm", null);

                // The favorite ends up labelled with the preset name, for example Last 7 Days,
                // because setGraphTimeLabel is called again with that name after the date range.
                favJsonDTOObj.setGraphTimeLabel(strTime + " To " + endTime_);
                favJsonDTOObj.setGraphTime(graphTime);
                favJsonDTOObj.setPreset(preset);
                favJsonDTOObj.setGraphTimeLabel(preset);
                Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "Favorite graphTime = " + graphTime + ", startTime = " + strTime + ", endTime = " + endTime_ + ", preset = " + preset + ", includeTodays = " + includeTodays);
            }

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "Favorite graphTime = " + graphTime + ", and ViewBy = " + viewByStr + ", viewByString = " + viewByString);
            }
            // Both branches reach here with a graph time that starts with SPECIFIED_TIME_, so
            // getTestRunDataType builds a specified-time object from it.
            int viewBy = Integer.parseInt(viewByStr);
            TestRunDataType testRunDataTypeObj = getTestRunDataType(graphTime, viewBy);
            testRunDataTypeObj.setResolutionString(viewByString);
            // Error codes match the live variant: 102 for no result and 101 for zero data items.
            TimeBasedTestRunData tbtrDataObj = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj, trNumber, arrGraphUniqueKeyDTOList, null);
            if (tbtrDataObj == null) {
                Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "TBTRD is getting null for web dashboard data request.");
                webDashboardDTO.setErrorCode(102);
                return webDashboardDTO;
            } else if (tbtrDataObj.getDataItemCount() <= 0) {
                Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "TBTRD is getting blank for web dashboard data request.");
                webDashboardDTO.setErrorCode(101);
                return webDashboardDTO;
            }

            fillFavJsonDTOOoj(favJsonDTOObj, arrGraphUniqueKeyDTOList, tbtrDataObj);
            webDashboardDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId() + ""));
            //set favorite json dto on client for operations on favorites
            dashboardClient.setFavoriteJsonDTO(favJsonDTOObj);

            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "favJsonDTOObj = " + favJsonDTOObj);
            }
            // Here the compare path only fills compare data. Unlike the live variant, it does not
            // recompute the preset label or graph time on the DTO.
            if (isCompareRequested) {
                ArrayList arrTimeBasedCompareData = null;
                if (favJsonDTOObj.getCompareJsonDTO() != null) {
                    //set graphs in arraylist of comparedata
                    GraphUniqueKeyDTO[] arrGUDObj = new GraphUniqueKeyDTO[arrGraphUniqueKeyDTOList.size()];
                    for (int i = 0; i < arrGraphUniqueKeyDTOList.size(); i++) {
                        arrGUDObj[i] = arrGraphUniqueKeyDTOList.get(i);
                    }
                    new WebDashboardCompareData().UpdateCompareTBTRD(dashboardClient, arrGUDObj, null);
                    arrTimeBasedCompareData = favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData();
                    webDashboardDTO = new WebDashboardCompareDataRequestHandler().fillDTOForCompare(webDashboardDTO, dashboardClient, arrTimeBasedCompareData, trNumber);
                }
            } else {
                webDashboardDTO = new WebDashboardDataRequestHandler().fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, dashboardClient, tbtrDataObj, trNumber);
            }
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "webDashboardDTO = " + webDashboardDTO);
            }
        } catch (NumberFormatException nfe) {
            Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "Error in Getting data for SPECIFIED TIME period" + nfe.getMessage());
            webDashboardDTO.setErrorCode(102);
        }

        // Set on every path that reaches the end, including the NumberFormatException path; the
        // early returns above skip it.
        webDashboardDTO.setClientConnectionKey(clientConnectionKey);
        return webDashboardDTO;
    }

    //this mehod will retuen array graph unique key Dto from graduniquekeys
    public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOLIstForHistory(int trNumber, String graphKey) {

        // Parses graphKey into graph keys. Entries are separated by ';', and each entry has six
        // fields separated by '$!': severity, group id, graph id, graph name, server and load
        // tier. Entries are sorted like the live alerts and duplicates are removed. Returns null
        // for a null or empty key, or when any entry fails to parse.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIstForHistory", "", "", "Method called. trNum = " + trNumber + ", graphKey = " + graphKey);
        }
        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = null;
        try {
            if (graphKey == null || graphKey.equals("")) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIstForHistory", "", "", "graphKey is not valid.");
                return arrGraphUniqueKeyDTOList;
            }
            String graphkeyArr[] = graphKey.split(";");

            ArrayList<AlertSorter> arrAllAlerts = new ArrayList<AlertSorter>();
            // The vector separator is looked up per run through RuleUtility and joins the name
            // parts below.
            String seprator = RuleUtility.getVectorSeparator(trNumber);
            TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(trNumber, "AlertEngine");
            GraphNames graphNames = null;
            if (testRunDataObj != null) {
                graphNames = testRunDataObj.graphNames;
            } else {
                graphNames = new GraphNames(trNumber);
            }
            for (int i = 0; i < graphkeyArr.length; i++) {

                // "\\$!" is a regular expression in which the backslash escapes $, so the split is
                // on the two-character text $!. Example: 3$!10$!5$!Cpu$!srv1$!- gives severity 3,
                // group 10 and graph 5, with vector Cpu joined to srv1 by the separator; the load
                // tier is left out because it is '-'.
                String single_graphKey[] = graphkeyArr[i].split("\\$!");

                AlertSorter alertSorter = new AlertSorter();
                // Fewer than six fields throw ArrayIndexOutOfBoundsException, and a non-numeric
                // number throws NumberFormatException. Both are caught below and discard the whole
                // list.
                byte severity = Byte.parseByte(single_graphKey[0]);
                int groupId = Integer.parseInt(single_graphKey[1]);
                int graphId = Integer.parseInt(single_graphKey[2]);
                String strGraphName = single_graphKey[3];
                String serverName = single_graphKey[4];
                String loadTier = single_graphKey[5];

                String vecctorName = strGraphName;

                // Blank or '-' parts are left out, so the vector is the graph name, then the
                // server, then the tier, joined by the separator.
                if (!serverName.trim().equals("") && !serverName.equals("-")) {
                    vecctorName = vecctorName + seprator + serverName;
                }

                if (!loadTier.trim().equals("") && !loadTier.equals("-")) {
                    vecctorName = vecctorName + seprator + loadTier;
                }

                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId,
                        vecctorName, graphNames);

                alertSorter.setSeverity(severity);
                alertSorter.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                arrAllAlerts.add(alertSorter);
            }
            Collections.sort(arrAllAlerts);
            if (arrAllAlerts.size() > 0) {
                arrGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
            }
            //copy graphUniueKeyDTO from alertSorter to arrGraphUniqueKeyDTOList 
            for (AlertSorter alertSorter : arrAllAlerts) {
                // Duplicates are dropped after sorting, keeping each key at its first position, as
                // in the live variant.
                if (!arrGraphUniqueKeyDTOList.contains(alertSorter.getGraphUniqueKeyDTO())) {
                    arrGraphUniqueKeyDTOList.add(alertSorter.getGraphUniqueKeyDTO());
                }
            }

            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOLIstForHistory", "", "", "graphKey = " + graphKey + ", arrGraphUniqueKeyDTOList = " + arrGraphUniqueKeyDTOList);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
            // The list is created only after the parsing loop, so any caught failure returns null
            // rather than a partial list.
            Log.errorLog(className, "getGraphUniqueKeyDTOLIstForHistory", "", "", "Exception - " + nfe.getMessage());
        }
        return arrGraphUniqueKeyDTOList;
    }

    /**
     * Queries the alert history store for alerts between fromDate and toDate, using a filter built
     * from alertType and the three severity flags. alertType holds one or more of newAlerts and
     * endedAlerts joined by '_'. A flag counts as set only when it is exactly "1". Returns null if
     * anything throws; otherwise it returns whatever the history object produces.
     */
    public ArrayList<ActiveAlerts> getAlertHistoryData(String trNumber, String fromDate, String toDate,
            String alertType, String critical, String major, String minor, String ruleName) {
        ArrayList<ActiveAlerts> arrActiveAlerts = null;
        try {
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getAlertHistoryData", "", "", "Method called."
                        + " trNumber = " + trNumber + ", fromDate = " + fromDate + ", toDate = " + toDate + ", alertType " + alertType + ", critical = " + critical + ", major = " + major + ", minor = " + minor);
            }
            AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
            alertHistoryDTO.setRuleName(ruleName);
            int key = 1;

            // History rows store times relative to an epoch. The running test run supplies it, and
            // a fixed UTC year is used when there is no run data. The same epoch goes into the DTO
            // and into initCavEpochDiffTime, so the two agree.
            TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(), "AlertEngine");
            long epochTimeStamp = 0;
            if (testRunDataObj == null) {
                epochTimeStamp = ExecutionDateTime.getEpochTimeStamp("2014",TimeZone.getTimeZone("UTC"));
            } else {
                epochTimeStamp = testRunDataObj.getEpochTimeStamp();
            }

            alertHistoryDTO.setEpochTimeStamp(epochTimeStamp);
            //to get timestamp from alert db 
            DashboardServerStartup.alertEngine.alertDBHistoryObj.initCavEpochDiffTime(epochTimeStamp);
            // Last-timestamp mode 2 is the mode paired with from and to texts elsewhere in this
            // class, as in getAlertHistoryData1's calendar presets.
            alertHistoryDTO.setLastTimeStamp((byte)2);
            alertHistoryDTO.setFromTimeStamp(fromDate);
            alertHistoryDTO.setToTimeStamp(toDate);
            alertHistoryDTO.setTestRun(trNumber);

            //query setting 
            alertHistoryDTO.setOperation((byte) 0);

            // The outer map is keyed by state number, which is always 0 here. The inner map is
            // keyed by 1 for newAlerts and 3 for endedAlerts.
            HashMap mapTypeStatusWithFilter = new HashMap();
            HashMap mapStatusFilter = new HashMap();
            //one filter list is shared by all alert types
            ArrayList<AlertSeverityFilter> statusTypeFilters = new ArrayList<AlertSeverityFilter>();
            int status = -1;
            int severity = -1;
            String arr[] = alertType.split("_");
            int state_number = 0;

            // Example: alertType newAlerts_endedAlerts with only critical set first adds a filter
            // with severity 3 and previous severity -1, then one with severity 0 and previous
            // severity 3. The inner map becomes {1: list, 3: list}, with both filters in that
            // list.
            for (int i = 0; i < arr.length; i++) {
                alertType = arr[i];
                if (alertType.equals("newAlerts")) {

                    key = 1;
                    boolean criticalFlag = critical.equals("1") ? true : false;
                    boolean majorFlag = major.equals("1") ? true : false;
                    boolean minorFlag = minor.equals("1") ? true : false;

                    // In this branch the constant is passed as status and the current severity
                    // variable as previous severity. Severity is -1 unless an earlier endedAlerts
                    // token in the same request changed it; for example, endedAlerts_newAlerts
                    // with all flags set gives the new-alert filters previous severity 1.
                    if (criticalFlag) {
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) 3, (byte) severity);
                    }
                    if (majorFlag) {
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) 2, (byte) severity);
                    }
                    if (minorFlag) {
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) 1, (byte) severity);
                    }

                } else if (alertType.equals("endedAlerts")) {
                    key = 3;
                    status = 0;
                    boolean criticalFlag = critical.equals("1") ? true : false;
                    boolean majorFlag = major.equals("1") ? true : false;
                    boolean minorFlag = minor.equals("1") ? true : false;
                    if (criticalFlag) {
                        severity = 3;
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) status, (byte) severity);
                    }
                    if (majorFlag) {
                        severity = 2;
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) status, (byte) severity);
                    }
                    if (minorFlag) {
                        severity = 1;
                        addFilterInArray(alertHistoryDTO, statusTypeFilters, (byte) status, (byte) severity);
                    }
                }
                // Runs once per token. A token that is neither name stores the list again under
                // the previous key, or under 1 if it comes first.
                mapStatusFilter.put(Integer.parseInt(key + ""), statusTypeFilters);
            }

            mapTypeStatusWithFilter.put(Integer.parseInt(state_number + ""), mapStatusFilter);
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, "getAlertHistoryData", "", "", "key = " + key + ", mapTypeStatusWithFilter = " + mapTypeStatusWithFilter);
            }
            alertHistoryDTO.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
            // The result comes straight from the history object. A null from it and the null left
            // by the catch look the same to the caller.
            arrActiveAlerts = DashboardServerStartup.alertEngine.alertDBHistoryObj.getFilterAlertFromHistory(alertHistoryDTO);

        } catch (Exception ex) {
            Log.stackTraceLog(className, "getAlertHistoryData", "", "", "Exception", ex);
        }
        return arrActiveAlerts;
    }

    /**
     * Records one filter: status is stored through setSeverity and severity through
     * setPrevSeverity.
     */
    private void addFilterInArray(AlertHistoryDTO alertHistoryDTO, ArrayList<AlertSeverityFilter> statusTypeFilters, byte status, byte severity) {
        AlertSeverityFilter severityFilter = new AlertSeverityFilter();
        severityFilter.setPrevSeverity(severity);
        severityFilter.setSeverity(status);
        statusTypeFilters.add(severityFilter);
    }

    /**
     * this method validates and generates a custom alert and returns the
     * message
     *
     * @param customAlertDTO
     * @param response
     * @return
     */
    public synchronized StringBuffer generateCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse response) {
        // synchronized on this instance, so custom-alert calls on the same handler run one at a
        // time; separate instances do not exclude each other. Validation uses the long year
        // format, because isShortTime is false. The returned buffer is the response's own error
        // buffer: empty after validation means the alert is valid, and after a 201 status the
        // engine's message is appended to it.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "generateCustomAlert", "", "", "method called.");
        }
        if (DashboardServerStartup.alertEngine.alertSettingObj.isExternalAlert()) {
            //check validation to generate custom alert
            validateCustomAlert(customAlertDTO, response, false);
            // validateCustomAlert appends at most one message and then stops, so a non-empty
            // buffer holds the first failed check.
            StringBuffer buffer = response.getErrorMessage();
            //if buffer lenght is not 0 then return error message.
            if (response.getErrorMessage().length() != 0) {
                return buffer;
            }
            // The engine returns a response object. buffer still refers to the error buffer of the
            // response passed in, so the message from the returned response is appended there. Any
            // other status adds nothing here.
            response = DashboardServerStartup.alertEngine.generateEventForCustomAlert(customAlertDTO, response);
            if (response.getStatusCode() == 201) {
                buffer.append(response.getMessage());
            }
            return buffer;
        } else {
            // When external alerts are disabled, only this message comes back; a StringBuffer
            // carries no status code.
            StringBuffer buffer = new StringBuffer();
            buffer.append("External alert is not enable. To generate external alert please enable external alert from alert setting.");

            return buffer;
        }
    }

    /**
     * this method will return message for single request and set status code
     * also.
     *
     * @param customAlertDTO
     * @param response
     * @return
     */
    public synchronized CustomAlertResponse genCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse response) {

        // Runs the same checks as generateCustomAlert but expects the short MM/dd/yy year format,
        // and gives the caller the response object itself, so status code and messages travel
        // together. When the setting is disabled it returns status 500, with the message appended
        // to any text already in the error buffer.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "genCustomAlert", "", "", "method called. customAlertDTO = " + customAlertDTO);
        }
        //check alert is enable 
        if (DashboardServerStartup.alertEngine.alertSettingObj.isExternalAlert()) {
            //check validation to generate custom alert
            validateCustomAlert(customAlertDTO, response, true);
            //if buffer lenght is not 0 then return error message.
            if (response.getErrorMessage().length() != 0) {
                return response;
            }
            return DashboardServerStartup.alertEngine.generateEventForCustomAlert(customAlertDTO, response);
        } else {
            response.setStatusCode(500);
            response.getErrorMessage().append("External alert is not enable. To generate external alert please enable external alert from alert setting.");
            return response;
        }
    }

    	
    /**
     * Checks the custom alert fields in a fixed order, appends one message for the first failure
     * and returns. An empty error buffer afterwards means every check passed. It also writes
     * defaults into the DTO: the test run number and the policy name. It returns the response that
     * was passed in, and the callers read only its buffer.
     */
    private CustomAlertResponse validateCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse response, boolean isShortTime) {
        //check validation, errors are appended into response error message
        int trNum = -1;

        // A missing run number (null, the text "null" or empty) resolves to the primary running
        // run when the alert mode is above 0, and to -1 otherwise. Either way the value is written
        // back as text, for example "-1".
        if (customAlertDTO.getTrNum() == null || customAlertDTO.getTrNum().equals("null") || customAlertDTO.getTrNum().length() == 0) {
            if (DashboardServerStartup.alertEngine.getAlertMode() > 0) {
                trNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
            }
            
            customAlertDTO.setTrNum(trNum+"");
        } else if (NumberUtils.isNumber(customAlertDTO.getTrNum())) {
            // Integer.parseInt throws NumberFormatException for a decimal such as 12.5, even
            // though NumberUtils.isNumber accepts it. A non-numeric text leaves trNum at -1.
            trNum = Integer.parseInt(customAlertDTO.getTrNum());
            
        }
        
         if (customAlertDTO.getPolicyName() == null || customAlertDTO.getPolicyName().length() == 0) {
            customAlertDTO.setPolicyName("Custom Policy");
        }
         
        StringBuffer buffer = response.getErrorMessage();
        // The run must be the one running on the server. -1 fails as well, so a request without a
        // run number passes only when the alert mode supplies one.
        if (trNum != -1) {
            if (DashboardServerStartup.nsListener.getPrimaryRunningTR() != trNum) {
                buffer.append("Test run number not matched with server test run number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
                return response;
            }
        } else {
            buffer.append("Test run number not matched with server test run number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
            return response;
        }
        if (customAlertDTO.getAlertMessage() == null || customAlertDTO.getAlertMessage().equals("")) {
            buffer.append("It is essential to specify the message field for generating an alert. Please provide a message field as a parameter in the URL.");
            return response;
        }
        // Severity must be 0 through 3. toInt falls back to -1, which the range check rejects.
        if (NumberUtils.isNumber(customAlertDTO.getAlertSeverity()) == false) {
            buffer.append("It is essential to specify severity field, please provide a valid severity value between 1 & 3 (both inclusive).");
            return response;
        } else {
            int value = NumberUtils.toInt(customAlertDTO.getAlertSeverity(), -1);
            if (value < 0 || value > 3) {
                buffer.append("Unable to find a suitable value for the severity field. Please provide a severity value between 0 & 3 (both inclusive).");
                return response;
            }
        }
        // The byte checks below (previous severity, condition, state, status, threshold type,
        // alert type, event type and graph type) parse with Byte.parseByte. Numeric text that is a
        // decimal or lies outside -128..127 therefore throws NumberFormatException out of this
        // method instead of adding a message.
        if (NumberUtils.isNumber(customAlertDTO.getPrevSeverity()) == false) {
            buffer.append("Please enter a valid prev Severity Value");
            return response;
        } else {
            byte value = Byte.parseByte(customAlertDTO.getPrevSeverity());
            // Previous severity accepts -1 through 3.
            if (value < -1 || value > 3) {
                buffer.append("Unable to find a suitable value for the severity field. Please provide a prev severity value between 0 & 3 (both inclusive).");
                return response;
            }
        }
        if (NumberUtils.isNumber(customAlertDTO.getThresholdValue()) == false) {
            buffer.append("Please enter a valid Threshold Value");
            return response;
        }
        if (NumberUtils.isNumber(customAlertDTO.getAlertValue()) == false) {
            buffer.append("Please enter a valid Alert Value");
            return response;
        }
        if (NumberUtils.isNumber(customAlertDTO.getPrevAlertValue()) == false) {
            buffer.append("Please enter a valid prev Alert Value");
            return response;
        }
        if (NumberUtils.isNumber(customAlertDTO.getCondition()) == false) {
            buffer.append("Please enter a valid Alert condition");
            return response;
        } else {
            byte value = Byte.parseByte(customAlertDTO.getCondition());
            // Condition accepts -1 through 12.
            if (value < -1 || value > 12) {
                buffer.append("Unable to find a suitable value for the condition field. Please provide a condition value between 0 & 12 (both inclusive).");
                return response;
            }
        }
        
         if (NumberUtils.isNumber(customAlertDTO.getState()) == false) {
            buffer.append("Please enter a valid Alert state");
            return response;
        } else {
            byte stateValue = Byte.parseByte(customAlertDTO.getState());
            // -1 skips the state range check; otherwise only 1 and 2 pass.
            if (stateValue != -1) {
                if (stateValue < 1 || stateValue > 2) {
                    buffer.append("Unable to find a suitable value for state field. Please provide a valid state value as 1 or 2.");
                    return response;
                }
            }
        }
         
        if (NumberUtils.isNumber(customAlertDTO.getStatus()) == false) {
            buffer.append("Please enter a valid Alert Status");
            return response;
        } else {
            byte value = Byte.parseByte(customAlertDTO.getStatus());
            
            if (value != -1) {
                // Status -1 skips the check. Otherwise 1, 3, 4, 5 and 6 pass; for example, 2 and 7
                // are rejected.
                if (value < 1 || value >= 7 || value == 2) {
                    buffer.append("Unable to find a suitable value for status field. Please provide a status value from 1, 3, 4, 5 or 6 only.");
                    return response;
                }
            }
        }
        


        if (NumberUtils.isNumber(customAlertDTO.getGroupID()) == false) {
            buffer.append("Please enter a valid Group ID");
            return response;
        }
        if (NumberUtils.isNumber(customAlertDTO.getGraphID()) == false) {
            buffer.append("Please enter a valid Graph ID");
            return response;
        }
        if (NumberUtils.isNumber(customAlertDTO.getAlertId()) == false) {
            buffer.append("Please enter a valid Alert ID");
            return response;
        }
        // The three time fields are optional: null skips them, while an empty string is still
        // handed to isValidDate. The format named in the message follows isShortTime: yy for
        // genCustomAlert, yyyy for generateCustomAlert.
        if (customAlertDTO.getAlertTime() != null) {
            if (AlertUtility.isValidDate(customAlertDTO.getAlertTime(), isShortTime) == false) {
                    if(isShortTime)
                         buffer.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
                    else 
                         buffer.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                    
                return response;
            }
        }
        if (customAlertDTO.getStartTime() != null) {
            if (AlertUtility.isValidDate(customAlertDTO.getStartTime(), isShortTime) == false) {
                if(isShortTime)    
                    buffer.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
                else 
                    buffer.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");

                return response;
            }
        }
         if (customAlertDTO.getEndTime() != null) {
            if (AlertUtility.isValidDate(customAlertDTO.getEndTime(), isShortTime) == false) {
                if(isShortTime)    
                    buffer.append("End time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
                else 
                    buffer.append("End time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                return response;
            }
        }
         //alertTimeLong
         if (customAlertDTO.getAlertTimeLong() != null) {
            // alertTimeLong is optional and only needs to be numeric when present.
            if (NumberUtils.isNumber(customAlertDTO.getAlertTimeLong()) == false) {
                buffer.append("Alert time(Long) is not valid. Please provide valid time in Long format.");
                return response;
            }
        }

        if (NumberUtils.isNumber(customAlertDTO.getThreshType()) == false) {
            buffer.append("Please enter a valid Thresh Type value");
            return response;
        } else {
            byte threshType = Byte.parseByte(customAlertDTO.getThreshType());
            // Threshold type -1 skips the check; otherwise it must be 1 through 4.
            if (threshType != -1) {
                if (threshType < 1 || threshType > 4) {
                    buffer.append("Unable to find a suitable value for Thresh Type. Please provide a valid value between 1 & 4 (both inclusive).");
                    return response;
                }
            }
        }

        if (NumberUtils.isNumber(customAlertDTO.getAlertType()) == false) {
            buffer.append("Please enter a valid Alert Type value");
            return response;
        } else {
            byte alertType = Byte.parseByte(customAlertDTO.getAlertType());
            // Alert type accepts -1 through 1; below, event type accepts -1 through 5 and graph
            // type -1 through 2.
            if (alertType < -1 || alertType > 1) {
                buffer.append("Unable to find a suitable value for Alert Type. Please provide a valid value between 0 & 1 (both inclusive).");
                return response;
            }
        }
        
        
         if (NumberUtils.isNumber(customAlertDTO.getEventType()) == false) {
            buffer.append("Please enter a valid Event Type value");
            return response;
        } else {
            byte alertType = Byte.parseByte(customAlertDTO.getEventType());
            if (alertType < -1 || alertType > 5) {
                buffer.append("Unable to find a suitable value for Event Type. Please provide a valid value between 0 & 5 (both inclusive).");
                return response;
            }
        }
         
          if (NumberUtils.isNumber(customAlertDTO.getGraphType()) == false) {
            buffer.append("Please enter a valid Graph Type value");
            return response;
        } else {
            byte alertType = Byte.parseByte(customAlertDTO.getGraphType());
            if (alertType < -1 || alertType > 2) {
                buffer.append("Unable to find a suitable value for Graph Type. Please provide a valid value between 0 & 2 (both inclusive).");
                return response;
            }
        }
         // The remaining fields only need to be numeric, with no range check; for example, a
         // negative time window passes.
         if (NumberUtils.isNumber(customAlertDTO.getMinorThreshold()) == false) {
            buffer.append("Please enter a valid Minor Threshold");
            return response;
        }
         
          if (NumberUtils.isNumber(customAlertDTO.getMajorThreshold()) == false) {
            buffer.append("Please enter a valid Major Threshold");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getCriticalThreshold()) == false) {
            buffer.append("Please enter a valid Critical Threshold");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getTimeWindow()) == false) {
            buffer.append("Please enter a valid Time window");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getNumSamples()) == false) {
            buffer.append("Please enter a valid value of Num samples");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getLoadAvgValue()) == false) {
            buffer.append("Please enter a valid Load Average value");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getLoadGroupId()) == false) {
            buffer.append("Please enter a valid Load Group ID value");
            return response;
        }
          
          if (NumberUtils.isNumber(customAlertDTO.getLoadGraphId()) == false) {
            buffer.append("Please enter a valid Load Graph ID value");
            return response;
        }
          
        // Reached only when every check passed and nothing was appended.
        return response;
    }

    /**
     * This method will give active capacity or behavioral alerts by filter of
     * alert type and severity
     *
     * @param trNum
     * @param alertType
     * @param severity
     * @return
     */
    public AlertDataDTO getActiveAlerts(int trNum, String alertType, byte severity) {
        // The test run must be the primary running one. For any other number, including -1, this
        // method sets no test run, counters or alert list on the DTO it returns.
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getActiveAlerts", "", "", "Method called. alertType = " + alertType);
        }
        AlertDataDTO activeAlertDataObj = new AlertDataDTO();

        //validate user request whether request is proper or not
        if (trNum != -1 && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) {
            activeAlertDataObj.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());
            //set alert counter(critical and major and minor count)
            setAlertCounter(activeAlertDataObj, alertType, severity);
            //generate and set active alert on dto
            setAlertInformation(activeAlertDataObj, alertType, severity);
        }
        return activeAlertDataObj;
    }

    /**
     * get count of critical major and minor type of alerts and set into dto
     *
     * @param activeAlertDataObj
     * @param alertType
     * @param severity
     */
    private void setAlertCounter(AlertDataDTO activeAlertDataObj, String alertType, byte severity) {
        // The counters come from the engine's alert summary rather than from counting the list, so
        // they cover every active alert of the chosen type regardless of the severity filter.
        // alertType all adds the capacity and behavioural counts, capacity takes capacity counts
        // only, and any other value takes behavioural counts.
        int critical = 0;
        int major = 0;
        int minor = 0;
        //get current alertSummary object
        AlertSummary alertSummaryObj = DashboardServerStartup.alertEngine.getAlertInfoClone().getAlertSummary();
        if (ModuleDebugLevel.webDashboardLogs > 0) {
            Log.debugLogAlways(className, "setAlertCounter", "", "", "Method called. alertType = " + alertType + ", alertSummary = " + alertSummaryObj);
        }
        try {
            // A null summary returns before any counter is set on the DTO.
            if (alertSummaryObj == null) {
                Log.errorLog(className, "setAlertCounter", "", "", "Alert data not available.");
                return;
            }
            if(alertType.equalsIgnoreCase("all")){
                 critical = alertSummaryObj.getCapacityCriticalCount();
                 major = alertSummaryObj.getCapacityMajorCount(); 
                 minor = alertSummaryObj.getCapacityMinorCount();
                 // Example: capacity counts 2, 1, 0 and behavioural counts 1, 0, 4 for critical,
                 // major and minor give critical 3, major 1 and minor 4.
                 critical+= alertSummaryObj.getBehaviouralCriticalCount();
                 major+= alertSummaryObj.getBehaviouralMajorCount(); 
                 minor+= alertSummaryObj.getBehaviouralMinorCount(); 
            }else if(alertType.equalsIgnoreCase("capacity")){
                 critical = alertSummaryObj.getCapacityCriticalCount();
                 major = alertSummaryObj.getCapacityMajorCount(); 
                 minor = alertSummaryObj.getCapacityMinorCount();
            }else{
                 critical = alertSummaryObj.getBehaviouralCriticalCount();
                 major = alertSummaryObj.getBehaviouralMajorCount(); 
                 minor = alertSummaryObj.getBehaviouralMinorCount();
            }
            
            //set count of critical major and minor into webdashboard alert dto
            activeAlertDataObj.setCritical(critical);
            activeAlertDataObj.setMajor(major);
            activeAlertDataObj.setMinor(minor);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "setAlertCounter", "", "", "Exception - ", ex);
        }
    }

    /**
     * This method will get capacity or behavioral alert data and according to
     * alert type set alert information into web dashboard data dto.
     *
     * @param activeAlertDataObj
     * @param alertType
     * @param severity
     */
    private void setAlertInformation(AlertDataDTO activeAlertDataObj, String alertType, byte severity) {
        // Chooses the capacity list, the behavioural list or both, sorts the alerts newest first
        // by alertTimeLong, and converts them, filtered by severity, into the DTO's list. For
        // alertType all, the behavioural alerts are appended onto the capacity list taken from the
        // clone before sorting. capacity selects capacity alerts only, and any other value is
        // treated as behaviour.
        try {
            if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className,  "setAlertInformation", "", "", "Method called. alertType = "+alertType+", severity = "+severity);
            //get activeAlertEx object from global
            AlertExInfo alertObj = DashboardServerStartup.alertEngine.getAlertInfoClone();
            //create arraylist of active alert dto object for active capacity alerts
            ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<ActiveAlertsDTO>();
            ArrayList<ActiveAlerts> arrCapaActiveAlerts = alertObj.getActiveCapacityAlerts();
            ArrayList<ActiveAlerts> arrBehvActiveAlerts = alertObj.getActiveBehaviouralAlerts();

            if (alertType.equalsIgnoreCase("all")) {
                activeAlertDataObj.setAlertType("all");
                arrCapaActiveAlerts.addAll(arrBehvActiveAlerts);
                  // Long.compare with o2 first sorts by descending time; for example, times 100,
                  // 300 and 200 come out as 300, 200, 100.
                  Collections.sort(arrCapaActiveAlerts, new Comparator<ActiveAlerts>() {
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
            });  

                if (arrCapaActiveAlerts != null) {                 
                    //copy all active alerts into arrActiveAlertsDTO
                    setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, arrCapaActiveAlerts, severity);
                }
            } else if (alertType.equalsIgnoreCase("capacity")) {
                activeAlertDataObj.setAlertType("Capacity");
                 Collections.sort(arrCapaActiveAlerts, new Comparator<ActiveAlerts>() {
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
                        
            });   
                if (arrCapaActiveAlerts != null) {
                    //copy active capacity alerts into arrActiveAlertsDTO
                    setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, arrCapaActiveAlerts, severity);
                }
            } else {
                activeAlertDataObj.setAlertType("Behavior");
                Collections.sort(arrBehvActiveAlerts, new Comparator<ActiveAlerts>() {
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
                        
            }); 
                if (arrBehvActiveAlerts != null) {
                    //copy active behavioural alerts into arrActiveAlertsDTO
                    setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, arrBehvActiveAlerts, severity);
                }
            }

            //set active alert into web dashboard data dto
            activeAlertDataObj.setAlertData(arrActiveAlertsDTO);
        } catch (Exception e) {
            // An exception leaves the alert list unset on the DTO, while the counters set earlier
            // remain.
            Log.stackTraceLog(className, "", "", "", "Exception in setting all alert information -", e);
        }
    }

    /**
     * Adds all capacity or behavioral alerts as per severity into active alerts
     * DTO array list
     *
     * @param arrActiveAlertsDTO
     * @param arrActiveAlertsVector
     * @param severity
     */
    private void setActiveAlertIntoArrActiveAlertsDTO(ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO, ArrayList<ActiveAlerts> arrActiveAlertsVector, byte severity) {
        // Appends one ActiveAlertsDTO per alert that passes the severity test, numbered in the
        // order of the input list, so any sorting must happen before this call. Numeric values are
        // rounded to three decimals through AlertUtility, and text fields that are empty or NA are
        // left unset. An exception stops the loop but keeps the entries already added.
        try {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "setActiveAlertIntoArrActiveAlertsDTO", "", "", "Method called. Total alert to add =" + arrActiveAlertsVector.size() + ", severity = " + severity);
            }
            // Only added alerts are counted, so skipped alerts leave no gaps; for example,
            // severities 3, 1, 3 filtered to 3 are numbered 1 and 2.
            int counter = 0;
            for (ActiveAlerts alertsObj : arrActiveAlertsVector) {
                //severity 4 and 5 take every alert, otherwise only matching severity
                if (severity != 4 && severity != 5 && severity != alertsObj.getSeverity()) {
                    continue;
                }
                ActiveAlertsDTO activeAlertsDTO = new ActiveAlertsDTO();
                ++counter;
                activeAlertsDTO.setSerialNum(counter);
                activeAlertsDTO.setAlertID(alertsObj.getAlertID());
                activeAlertsDTO.setAlertValue(AlertUtility.getUptoThreeDecimal(alertsObj.getAlertGenValue(), false));
                activeAlertsDTO.setRuleId(alertsObj.getRuleId());
                activeAlertsDTO.setRuleName(alertsObj.getRuleName());
                activeAlertsDTO.setAlertCondition(AlertUtility.getAlertOperator(alertsObj.getAlertType(), alertsObj.getAlertCondition()));

                if (alertsObj.getRuleDesc() != null && !alertsObj.getRuleDesc().trim().equals("")) {
                    activeAlertsDTO.setRuleDesc(alertsObj.getRuleDesc());
                }
                activeAlertsDTO.setAlertType(AlertUtility.getAlertTypeNew(alertsObj.getAlertType()));

                activeAlertsDTO.setSeverity(AlertUtility.getAlertSeverity(alertsObj.getSeverity()));
                
                
                activeAlertsDTO.setAlertTime(alertsObj.getAlertTime());
                // timeAgo is the time elapsed from the alert to now, formatted with ':'
                // separators. It is computed at request time, so the same alert shows a larger
                // value on each call.
                activeAlertsDTO.setTimeAgo(ExecutionDateTime.convertTimeToFormattedString(System.currentTimeMillis() - alertsObj.getAlertTimeLong(),":"));
               
                activeAlertsDTO.setAlertMsg(alertsObj.getAlertMsg());
                activeAlertsDTO.setStartTime(alertsObj.getStartTime());
                activeAlertsDTO.setEndTime(alertsObj.getEndTime());
                activeAlertsDTO.setGroupName(alertsObj.getGroupName());
                activeAlertsDTO.setGroupId(alertsObj.getGroupId());
                    
                activeAlertsDTO.setGraphNames(alertsObj.getGraphNames());
                activeAlertsDTO.setGraphId(alertsObj.getGraphId());
                activeAlertsDTO.setMetaData(alertsObj.getMetaData());
                
                activeAlertsDTO.setVectorName(alertsObj.getVectorName());
                activeAlertsDTO.setTier(alertsObj.getTier());

                activeAlertsDTO.setServer(alertsObj.getServer());
                // getInstance, getDrivedVectors and the three source fields are compared with
                // equals directly, so a null in any of them throws and ends the loop.
                if (!alertsObj.getInstance().equals("") && !alertsObj.getInstance().equals("NA")) {
                    activeAlertsDTO.setInstance(alertsObj.getInstance());
                }
                
                activeAlertsDTO.setBaselineIdx(alertsObj.getBaselineIndex());
                activeAlertsDTO.setBaselineName(alertsObj.getBaselineName());

                activeAlertsDTO.setLoadAvgValue(AlertUtility.getUptoThreeDecimal(alertsObj.getLoadAvgValue(), false));
                activeAlertsDTO.setLoadTierName(alertsObj.getLoadTierName());
                activeAlertsDTO.setLoadGroupId(alertsObj.getLoadGroupId());
                activeAlertsDTO.setLoadGraphId(alertsObj.getLoadGraphId());
                activeAlertsDTO.setCriticalThreshold(AlertUtility.getUptoThreeDecimal(alertsObj.getCriticalThreshHold(), false));
                activeAlertsDTO.setMajorThreshold(AlertUtility.getUptoThreeDecimal(alertsObj.getMajorThreshHold(), false));
                activeAlertsDTO.setMinorThreshold(AlertUtility.getUptoThreeDecimal(alertsObj.getMinorThreshHold(), false));
                activeAlertsDTO.setThresholdValue(AlertUtility.getUptoThreeDecimal(alertsObj.getThresholdValue(), false));
                activeAlertsDTO.setTimeWindow(alertsObj.getTimeWindow());
                activeAlertsDTO.setNumSamples(alertsObj.getNumSamples());

                // Status and state texts come from AlertUtility; the empty and NA results are the
                // ones skipped.
                String status = AlertUtility.getAlertStatus(alertsObj.getEventType(), alertsObj.getEventStatus());
                if (!status.equals("") && !status.equals("NA")) {
                    activeAlertsDTO.setStatus(status);
                }

                String eventState = AlertUtility.getEventState(alertsObj.getEventState());
                if (!eventState.equals("") && !eventState.equals("NA")) {
                    activeAlertsDTO.setState(eventState);
                }
                activeAlertsDTO.setGraphType(alertsObj.getGraphType());

                if (!alertsObj.getDrivedVectors().equals("") && !alertsObj.getDrivedVectors().equals("NA")) {
                    activeAlertsDTO.setDerivedVectors(alertsObj.getDrivedVectors());
                }
                if (!alertsObj.getSourceProtocol().equals("") && !alertsObj.getSourceProtocol().equals("NA")) {
                    activeAlertsDTO.setSourceProtocol(alertsObj.getSourceProtocol());
                }
                
                if (!alertsObj.getSourceIP().equals("") && !alertsObj.getSourceIP().equals("NA")) {
                    activeAlertsDTO.setSourceIP(alertsObj.getSourceIP());
                }
                
                if (!alertsObj.getSourcePort().equals("") && !alertsObj.getSourcePort().equals("NA")) {
                    activeAlertsDTO.setSourcePort(alertsObj.getSourcePort());
                }

                arrActiveAlertsDTO.add(activeAlertsDTO);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "setActiveAlertIntoArrActiveAlertsDTO", "", "", "Exception in adding alert information -", e);
        }
    }

    /**
     * This method will return an arraylist of top "numAlert" number of alerts
     *
     * @param trNum
     * @param numAlert
     * @param clientConnectionKey
     * @param alertType
     * @return
     */
    public ArrayList<ActiveAlertsDTO> getTopNumAlerts(int trNum, int numAlert, String clientConnectionKey, String alertType) {
        // Picks up to numAlert active alerts: critical first, then major, then minor, each group
        // newest first. They are converted with severity 4, so no further filtering happens. Only
        // severities 1 to 3 are grouped, so alerts with any other severity never appear. alertType
        // all, capacity or behavior selects the source lists, and any other value yields an empty
        // list. The topAlerts capacity hint does not cap the size, but a negative numAlert makes
        // that constructor throw IllegalArgumentException, which the catch turns into an empty
        // result.
        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Method called. trNum =" + trNum + ", numAlert = " + numAlert + ", clientConnectionKey = " + clientConnectionKey + ", alertType = " + alertType);
        }
        ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<ActiveAlertsDTO>();
        try {
            
            //create alert array list of numAlert size
            ArrayList<ActiveAlerts> topAlerts = new ArrayList<ActiveAlerts>(numAlert);
           
            ArrayList<ActiveAlerts> criticalAlerts = new ArrayList<ActiveAlerts>();
            ArrayList<ActiveAlerts> majorAlerts = new ArrayList<ActiveAlerts>();
            ArrayList<ActiveAlerts> minorAlerts = new ArrayList<ActiveAlerts>();

            AlertExInfo alertObj = DashboardServerStartup.alertEngine.getAlertInfoClone();
           
            if (alertType.equalsIgnoreCase("all")) {
                ArrayList<ActiveAlerts> tempAlerts = alertObj.getActiveCapacityAlerts();
                for (ActiveAlerts alertsObj : tempAlerts) {
                    //group alerts based on their severity
                    if (alertsObj.getSeverity() == 3) {
                        criticalAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 2) {
                        majorAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 1) {
                        minorAlerts.add(alertsObj);
                    }
                }
                //now for behavioural alerts 
                tempAlerts = alertObj.getActiveBehaviouralAlerts();
                for (ActiveAlerts alertsObj : tempAlerts) {
                    //group alerts based on their severity
                    if (alertsObj.getSeverity() == 3) {
                        criticalAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 2) {
                        majorAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 1) {
                        minorAlerts.add(alertsObj);
                    }
                }

            } else if (alertType.equalsIgnoreCase("capacity")) {
                //only capacity alerts
                ArrayList<ActiveAlerts> tempAlerts = alertObj.getActiveCapacityAlerts();
                for (ActiveAlerts alertsObj : tempAlerts) {
                    //group alerts based on their severity
                    if (alertsObj.getSeverity() == 3) {
                        criticalAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 2) {
                        majorAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 1) {
                        minorAlerts.add(alertsObj);
                    }
                }
            } else if (alertType.equalsIgnoreCase("behavior")) {
                //only behavioural alerts 
                ArrayList<ActiveAlerts> tempAlerts = alertObj.getActiveBehaviouralAlerts();
                for (ActiveAlerts alertsObj : tempAlerts) {
                    //group alerts based on their severity
                    if (alertsObj.getSeverity() == 3) {
                        criticalAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 2) {
                        majorAlerts.add(alertsObj);
                    } else if (alertsObj.getSeverity() == 1) {
                        minorAlerts.add(alertsObj);
                    }
                }
            }
            

            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Critical alerts before sorting = " + criticalAlerts);
            }
            //sort critical alerts, newest first
            Collections.sort(criticalAlerts, new Comparator<ActiveAlerts>() {
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
            });

            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Critical alerts after sorting = " + criticalAlerts);
            }
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Major alerts before sorting = " + majorAlerts);
            }
            //sort major alerts, newest first
            Collections.sort(majorAlerts, new Comparator<ActiveAlerts>() {
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
            });

            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Major alerts after sorting = " + majorAlerts);
            }
            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Minor alerts before sorting = " + minorAlerts);
            }
            //sort minor alerts, newest first
            Collections.sort(minorAlerts, new Comparator<ActiveAlerts>() {   
                @Override
                public int compare(ActiveAlerts o1, ActiveAlerts o2) {
                    return Long.compare(o2.getAlertTimeLong(),o1.getAlertTimeLong());
                }
            });

            if (AlertSetting.alertDebugLevel > 2) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Minor alerts after sorting = " + minorAlerts);
            }
            /*
             * copy top numAlert from critical and major or minor list of alerts 
             * using following condition
             * -- if criticalAlerts size >= numAlert then copy top numAlert 
                            critical alertsObj into arrActiveAlerts
               -- if criticalAlerts size + majorAlerts size >= numAlert 
                            then copy top (numAlert-criticalAlerts size) from majorAlerts and add 
                            criticalAlerts with majorAlerts
              -- otherwise add all critical and major alerts followed by as many 
                            minor alerts as available up to numAlert
             */
            if (criticalAlerts.size() >= numAlert) {
                // Example with numAlert 5: six critical alerts give the first five; two critical
                // and four major give both critical alerts and the first three major; one
                // critical, one major and two minor give all four and leave the last slot empty.
                // numAlert 0 takes nothing.
                for (int i = 0; i < numAlert; i++) {
                    topAlerts.add(criticalAlerts.get(i));
                }
            } else if ((criticalAlerts.size() + majorAlerts.size()) >= numAlert) {
                //copy top alert in order of their alert time
                for (int i = 0; i < numAlert; i++) {
                    // Indexes past the critical count move into the major list; for example, i = 2
                    // with two critical alerts reads majorAlerts.get(0).
                    if (i < criticalAlerts.size()) {
                        topAlerts.add(criticalAlerts.get(i));
                    } else {
                        topAlerts.add(majorAlerts.get(i - criticalAlerts.size()));
                    }
                }
            } else {
                //copy top alert in order of their alert time
                int sum = criticalAlerts.size() + majorAlerts.size();
                for (int i = 0; i < numAlert; i++) {
                    if (i < criticalAlerts.size()) {
                        topAlerts.add(criticalAlerts.get(i));
                    } else if (i < sum) {
                        topAlerts.add(majorAlerts.get(i - criticalAlerts.size()));
                    } else if (i < sum + minorAlerts.size()) {
                        // The bound on minor alerts stops the loop from reading past the end when
                        // fewer than numAlert alerts exist in total.
                        topAlerts.add(minorAlerts.get(i - sum));
                    }
                }
            }
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getTopNumAlerts", "", "", "Total alerts = " + topAlerts.size());
            }
            // Severity 4 passes every alert through and keeps the order built above.
            setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, topAlerts, (byte) 4);
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTopNumAlerts", "", "", "Exception -", e);
        }

        return arrActiveAlertsDTO;
    }

    /**
     * Collects the active alerts whose id matches any requested id, asks the engine to clear them,
     * and writes one audit entry listing them. alertType picks which lists to search and the type
     * code sent to the engine: 2 for all, 0 for capacity, 1 for behavior. Returns the engine's
     * result, or false when no ids are given or an exception occurs.
     */
    public boolean forceClear(String clientHost, int testRunNumber, String clientConnectionKey, long[] alertsId, String alertType, String userName) {
        String FUNCTION_NAME = "forceClear";
        StringBuilder logMsg = null;
        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Method called. trNum =" + testRunNumber + ", clientConnectionKey = " + clientConnectionKey + ", alertIds = " + alertsId + ", alertTypr = " + alertType + ", user = " + userName);
        }
        boolean forceClearStatus = false;
        try {
            ArrayList<ActiveAlerts> alertToClear = new ArrayList<ActiveAlerts>();
            byte alertTypeInt = 2;
            if (alertsId == null || alertsId.length == 0) {
                Log.errorLog(className, FUNCTION_NAME, "", "", "Alert Ids is not provided for force clear.");
                return false;
            }
            //convert alertsId from long to int
            int alertsIdInt[] = new int[alertsId.length];
            int counter = 0;
            for (long value : alertsId) {
                alertsIdInt[counter++] = (int) value;
            }

            AlertExInfo alertObjEx = DashboardServerStartup.alertEngine.getAlertInfoClone();

            if (alertType.equalsIgnoreCase("all")) {
                ArrayList<ActiveAlerts> tempAlerts = alertObjEx.getActiveCapacityAlerts();
                //first check capacity and than behavioural alerts
                for (ActiveAlerts alertsObjTemp : tempAlerts) {
                    // The inner break adds each alert at most once, even if its id is requested
                    // twice.
                    for (int j : alertsIdInt) {
                        if (alertsObjTemp.getAlertID() == j) {
                            alertToClear.add(alertsObjTemp);
                            if (logMsg == null) {
                                logMsg = new StringBuilder();
                                // Audit text example: Active Alert "v1_12.5_t1, v2_3.0_t2" is
                                // cleared forcefully. Each part is the vector name, the generated
                                // value and the alert time, joined by underscores.
                                logMsg.append("Active Alert ").append("\"").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            } else {
                                logMsg.append(", ").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            }

                            break;
                        }
                    }
                }
                tempAlerts = alertObjEx.getActiveBehaviouralAlerts();
                for (ActiveAlerts alertsObjTemp : tempAlerts) {
                    for (int j : alertsIdInt) {
                        if (alertsObjTemp.getAlertID() == j) {
                            alertToClear.add(alertsObjTemp);
                            if (logMsg == null) {
                                logMsg = new StringBuilder();
                                logMsg.append("Active Alert ").append("\"").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            } else {
                                logMsg.append(", ").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            }

                            break;
                        }
                    }
                }
                alertTypeInt = 2;
            } else if (alertType.equalsIgnoreCase("capacity")) {
                ArrayList<ActiveAlerts> tempAlerts = alertObjEx.getActiveCapacityAlerts();
                for (ActiveAlerts alertsObjTemp : tempAlerts) {
                    for (int j : alertsIdInt) {
                        if (alertsObjTemp.getAlertID() == j) {
                            if (logMsg == null) {
                                logMsg = new StringBuilder();
                                logMsg.append("Active Alert ").append("\"").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            } else {
                                logMsg.append(", ").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            }
                            alertToClear.add(alertsObjTemp);
                            break;
                        }
                    }
                }
                alertTypeInt = 0;
            } else if (alertType.equalsIgnoreCase("behavior")) {
                ArrayList<ActiveAlerts> tempAlerts = alertObjEx.getActiveBehaviouralAlerts();
                for (ActiveAlerts alertsObjTemp : tempAlerts) {
                    for (int j : alertsIdInt) {
                        if (alertsObjTemp.getAlertID() == j) {
                            if (logMsg == null) {
                                logMsg = new StringBuilder();
                                logMsg.append("Active Alert ").append("\"").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            } else {
                                logMsg.append(", ").append(alertsObjTemp.getVectorName()).append("_").append(alertsObjTemp.getAlertGenValue()).append("_").append(alertsObjTemp.getAlertTime());
                            }
                            alertToClear.add(alertsObjTemp);
                            break;
                        }
                    }
                }
                alertTypeInt = 1;
            }
            // The audit entry is written after the engine call, whether or not the clear
            // succeeded.
            logMsg.append("\"").append(" is cleared forcefully.");
            forceClearStatus = DashboardServerStartup.alertEngine.forceClearAlerts(alertToClear, alertTypeInt, userName);
            //log forceclear data for audit
            CavAuditLogger.log(3, userName, clientHost, "Alert", logMsg.toString(), "");
        } catch (Exception e) {
            Log.stackTraceLog(className, FUNCTION_NAME, "", "", "Exception - ", e);
        }
        return forceClearStatus;
    }

    /**
     * Produces a JSON description of the active-alert panels for a report, shaped as {"panelData":
     * [{"panelCaption": name, "panelGraphs": [{"gGV": key}]}, ...]}, with one entry per alert
     * graph in sorted order. A failure before the loop returns an empty object with no panelData
     * key.
     */
    public JSONObject getDTOForActiveAlertStatsReport(int trNumber, String clientConnectionKey) {
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getDTOForActiveAlertStatsReport", "", "", "method called. testRunNum = " + trNumber + ", "
                    + "clientConnectionKey = " + clientConnectionKey);
        }

        // Declared as Object and cast back on each return; it always holds a JSONObject.
        Object obj = new JSONObject();
        try {
            ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = getGraphUniqueKeyDTOLIst(trNumber);
            // This DTO serves only as the working object for the sample lookup and is not
            // returned.
            WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
            if (arrGraphUniqueKeyDTOList == null) {
                Log.errorLog(className, "getDTOForActiveAlertStatsReport", "", "", "arrGraphUniqueKeyDTOList is not available.");
                return (JSONObject) obj;
            }
            if (arrGraphUniqueKeyDTOList.size() == 0) {
                Log.errorLog(className, "getDTOForActiveAlertStatsReport", "", "", "arrGraphUniqueKeyDTOList is not available.");
                return (JSONObject) obj;
            }
            JSONArray panelData = new JSONArray();
            //get dashboard client for active alert graphs
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);

            if (dashboardClient == null) {
                Log.errorLog(className, "getDTOForActiveAlertStatsReport", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
                return (JSONObject) obj;
            }
            FavoriteJsonDTO favJsonDTOObj = dashboardClient.getFavoriteJsonDTO();
            String graphTime = favJsonDTOObj.getGraphTime();
            String viewByStr = favJsonDTOObj.getViewBy();
            //ensures corrected sample retrieval
            if(viewByStr != null && viewByStr.equalsIgnoreCase("auto")){
                viewByStr = "-1";
            }
            // Auto view-by becomes -1 as in the other paths, but no resolution string is applied
            // here.
            int viewBy = Integer.parseInt(viewByStr);
            TestRunDataType testRunDataTypeObj = getTestRunDataType(graphTime, viewBy);
            TimeBasedTestRunData tbtrDataObj = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj, trNumber, arrGraphUniqueKeyDTOList, null);

            // The time-based data is fetched here only for its GraphNames, which supply the
            // captions.
            GraphNames graphNames = tbtrDataObj.getGraphNamesObj();

            if (graphNames == null) {
                Log.errorLog(className, "getDTOForActiveAlertStatsReport", "", "", "graphNames is not available.");
                return (JSONObject) obj;
            }
            for (int j = 0; j < arrGraphUniqueKeyDTOList.size(); j++) {

                JSONObject hm = new JSONObject();
                JSONObject ggv = new JSONObject();
                JSONArray panelG = new JSONArray();
                GraphUniqueKeyDTO objDTO = arrGraphUniqueKeyDTOList.get(j);
                if (objDTO == null) {
                    Log.errorLog(className, "getDTOForActiveAlertStatsReport", "", "", "arrGraphUniqueKeyis not null.");
                    return (JSONObject) obj;
                }
                //update graph title in panelCaption using graph names object
                String panelCaption = graphNames.getGraphNameByGraphUniqueKeyDTO(objDTO, true);
                Log.debugLog(className, "getWebdashboardDataDto", "", "", "panele caption.    " + panelCaption);
                hm.put("panelCaption", panelCaption);
                // gGV joins group id, graph id and vector name with '-'; for example, group 10,
                // graph 5 and vector v1 give 10-5-v1.
                String str = objDTO.getGroupId() + "-" + objDTO.getGraphId() + "-" + objDTO.getVectorName();
                Log.debugLog(className, "getWebdashboardDataDto", "", "", "ggv..   " + str);
                ggv.put("gGV", str);
                panelG.add(ggv);
                hm.put("panelGraphs", panelG);
                panelData.add(hm);
            }
            ((JSONObject) obj).put("panelData", panelData);
        } catch (NumberFormatException nfe) {
            Log.stackTraceLog(className, "getWebdashboardDataDto", "Error in Getting data for SPECIFIED TIME period" + nfe.getMessage(), "", "", nfe);

        }
        return (JSONObject) obj;
    }

    /**
     * Returns the server's current time in epoch milliseconds, its default time-zone id, and the
     * rule names from the engine's rule list. On an exception the map holds whatever was put
     * before it.
     */
    public HashMap<String, Object> getTimeZoneAndRuleNames() {
        HashMap<String, Object> partialResponse = new HashMap<String, Object>();
        try {
            if (AlertSetting.alertDebugLevel > 1) {
                Log.debugLogAlways(className, "getTimeZoneAndRuleNames", "", "", "Method called.");
            }
            //get current time in server time zone
            partialResponse.put("time", Calendar.getInstance().getTimeInMillis());
            partialResponse.put("timeZone", Calendar.getInstance().getTimeZone().getID());
            partialResponse.put("rules", AlertUtility.getRuleNames(DashboardServerStartup.alertEngine.getArrAlertRules()));
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTimeZoneAndRuleNames", "", "", "Exception - ", e);
        }
        return partialResponse;
    }

    /**
     * Entry point for the history grid. Operation 22 runs the caller's delete query and records it
     * in the audit log. Any other operation may first turn a preset into a time window and then
     * runs the caller's select query through setAlertHistoryData. alertFilterDTO1 is a separate
     * DTO that carries only the operation and collects any error message from the history object.
     */
    public AlertHistoryDataDTO getAlertHistoryData1(String clientHost, String clientConnectionKey, AlertHistoryDTO alertFilterDTO) {
        String FUNCTION_NAME = "getAlertHistoryData1";
        StringBuilder audiLogMsg = null;
        if (AlertSetting.alertDebugLevel > 1) {
            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Method called. operation = " + alertFilterDTO.getOperation() + " TS = " + alertFilterDTO.getLastTimeStamp() + ", PRESET = " + alertFilterDTO.getPreset() + ", current data include = " + alertFilterDTO.getIncCurData());
        }

        //alert filter dto for deleted case to store set query to get query select data
        AlertHistoryDTO alertFilterDTO1 = new AlertHistoryDTO();
        //check operation of obtained filter if operation is delete then delete record
        if (alertFilterDTO.getOperation() == 22) {

            AlertHistoryDataDTO alertHistoryDataDTO = new AlertHistoryDataDTO();
            audiLogMsg = new StringBuilder();

            try {
                // The operation is set to the caller's delete code while the caller-supplied
                // delete query runs, and back to 0 straight after; the result set is not read.
                alertFilterDTO1.setOperation(alertFilterDTO.getOperation());
                //execute delete query                
                DashboardServerStartup.alertEngine.alertDBHistoryObj.getResultSet(alertFilterDTO.getDeleteQuery(), alertFilterDTO1);
                alertFilterDTO1.setOperation((byte) 0);

                //log deleted record in audit log db
                String msg = "Records deleted successfully. where PrimaryKey(s) {" + alertFilterDTO.getSelectedKeyToDelete() + "}";

                audiLogMsg.append("Alert History ").append("\"").append("PrimaryKey(s) ").append(alertFilterDTO.getSelectedKeyToDelete()).append("\"").append(" is deleted.");
                alertHistoryDataDTO.setErrorMsg(alertFilterDTO1.getErrorMessage());
                CavAuditLogger.log(3, clientHost, clientConnectionKey, "Alert", audiLogMsg.toString(), msg);

            } catch (Exception e) {
                Log.stackTraceLog(className, FUNCTION_NAME, "", "", "Exception - ", e);
            } finally {
                // Database resources are released on every delete path, failure included.
                DashboardServerStartup.alertEngine.alertDBHistoryObj.closeDBResources();
            }
            return alertHistoryDataDTO;
        }
        AlertHistoryDataDTO alertHistoryDataDTO = new AlertHistoryDataDTO();

        try {
            // Only last-timestamp mode 1 consults the preset. Minute presets store a count of
            // minutes back (for example, Last 2 Hours gives 120) and keep mode 1. Calendar presets
            // and Whole Scenario switch to mode 2, with from and to texts in MM/dd/yy HH:mm:ss. An
            // unknown preset changes nothing, and a null preset throws NullPointerException from
            // the string switch, which the catch below logs.
            if (alertFilterDTO.getLastTimeStamp() == 1) {
                switch (alertFilterDTO.getPreset()) {
                    case "Last 10 Minutes":
                        alertFilterDTO.setTimeStamp(10);
                        break;
                    case "Last 30 Minutes":
                        alertFilterDTO.setTimeStamp(30);
                        break;
                    case "Last 1 Hour":
                        alertFilterDTO.setTimeStamp(60);
                        break;
                    case "Last 2 Hours":
                        alertFilterDTO.setTimeStamp(120);
                        break;
                    case "Last 4 Hours":
                        alertFilterDTO.setTimeStamp(240);
                        break;
                    case "Last 6 Hours":
                        alertFilterDTO.setTimeStamp(360);
                        break;
                    case "Last 12 Hours":
                        alertFilterDTO.setTimeStamp(720);
                        break;
                    case "Last 24 Hours":
                        alertFilterDTO.setTimeStamp(1440);
                        break;
                    // The calendar presets compute the same windows as
                    // getWebDashboardDataDTOForHistory, with getIncCurData in the role of
                    // includeTodays.
                    case "Today":
                        Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(Calendar.HOUR_OF_DAY, 23);
                        endCal.set(Calendar.MINUTE, 59);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = TODAY Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Yesterday":
                        Calendar startCal1 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal1.add(Calendar.DATE, -1);
                        Calendar endCal1 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal1.add(Calendar.DATE, -1);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal1.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal1.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));

                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = YESTERDAY Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 7 Days":
                        Calendar startCal2 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal2.add(Calendar.DATE, -7);
                        Calendar endCal2 = Calendar.getInstance();
                        if (alertFilterDTO.getIncCurData() == 0) {
                            endCal2 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                            endCal2.add(Calendar.DATE, -1);
                        }
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal2.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal2.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_7_DAYS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp() + ", presetjordan = " + alertFilterDTO.getPreset() + "getIncCurData = " + alertFilterDTO.getIncCurData());
                        }
                        break;
                    case "Last 30 Days":
                        Calendar startCal3 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal3.add(Calendar.DATE, -30);
                        Calendar endCal3 = Calendar.getInstance();
                        if (alertFilterDTO.getIncCurData() == 0) {
                            endCal3 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                            endCal3.add(Calendar.DATE, -1);
                        }
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal3.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal3.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_30_DAYS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 90 Days":
                        Calendar startCal4 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal4.add(Calendar.DATE, -90);
                        Calendar endCal4 = Calendar.getInstance();
                        if (alertFilterDTO.getIncCurData() == 0) {
                            endCal4 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                            endCal4.add(Calendar.DATE, -1);
                        }
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal4.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal4.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_90_DAYS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "This Week":
                        Calendar startCal5 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal5.set(Calendar.DAY_OF_WEEK, 1);
                        Calendar endCal5 = Calendar.getInstance();
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal5.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal5.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = THIS_WEEK Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last Week":
                        Calendar startCal6 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal6.add(Calendar.WEEK_OF_MONTH, -1);
                        startCal6.set(Calendar.DAY_OF_WEEK, 1);
                        Calendar endCal6 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal6.set(Calendar.WEEK_OF_MONTH, endCal6.get(Calendar.WEEK_OF_MONTH) - 1);
                        endCal6.set(Calendar.DAY_OF_WEEK, 7);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal6.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal6.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_WEEK Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 2 Weeks":
                        Calendar startCal7 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal7.add(Calendar.WEEK_OF_MONTH, -2);
                        startCal7.set(Calendar.DAY_OF_WEEK, 1);
                        Calendar endCal7 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal7.set(Calendar.WEEK_OF_MONTH, endCal7.get(Calendar.WEEK_OF_MONTH) - 1);
                        endCal7.set(Calendar.DAY_OF_WEEK, 7);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal7.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal7.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_2_WEEKS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 3 Weeks":
                        Calendar startCal8 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal8.add(Calendar.WEEK_OF_MONTH, -3);
                        startCal8.set(Calendar.DAY_OF_WEEK, 1);
                        Calendar endCal8 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal8.set(Calendar.WEEK_OF_MONTH, endCal8.get(Calendar.WEEK_OF_MONTH) - 1);
                        endCal8.set(Calendar.DAY_OF_WEEK, 7);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal8.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal8.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_3_WEEKS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 4 Weeks":
                        Calendar startCal9 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal9.add(Calendar.WEEK_OF_MONTH, -4);
                        startCal9.set(Calendar.DAY_OF_WEEK, 1);
                        Calendar endCal9 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal9.set(Calendar.WEEK_OF_MONTH, endCal9.get(Calendar.WEEK_OF_MONTH) - 1);
                        endCal9.set(Calendar.DAY_OF_WEEK, 7);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                         alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal9.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal9.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_4_WEEKS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "This Month":
                        Calendar startCal10 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal10.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar endCal10 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal10.set(Calendar.DATE, endCal10.getActualMaximum(Calendar.DATE));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal10.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal10.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = THIS_MONTH Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last Month":
                        Calendar startCal11 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal11.add(Calendar.MONTH, -1);
                        startCal11.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar endCal11 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal11.add(Calendar.MONTH, -1);
                        endCal11.set(Calendar.DAY_OF_MONTH, endCal11.getActualMaximum(Calendar.DAY_OF_MONTH));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal11.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal11.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_MONTH Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 2 Months":
                        Calendar startCal12 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal12.add(Calendar.MONTH, -2);
                        startCal12.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar endCal12 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal12.add(Calendar.MONTH, -1);
                        endCal12.set(Calendar.DAY_OF_MONTH, endCal12.getActualMaximum(Calendar.DAY_OF_MONTH));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                         alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal12.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal12.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_2_MONTHS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 3 Months":
                        Calendar startCal13 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal13.add(Calendar.MONTH, -3);
                        startCal13.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar endCal13 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal13.add(Calendar.MONTH, -1);
                        endCal13.set(Calendar.DAY_OF_MONTH, endCal13.getActualMaximum(Calendar.DAY_OF_MONTH));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal13.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal13.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_3_MONTHS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last 6 Months":
                        Calendar startCal14 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal14.add(Calendar.MONTH, -6);
                        startCal14.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar endCal14 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal14.add(Calendar.MONTH, -1);
                        endCal14.set(Calendar.DAY_OF_MONTH, endCal14.getActualMaximum(Calendar.DAY_OF_MONTH));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal14.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                      alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal14.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_6_MONTHS Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "This Year":
                        Calendar startCal15 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal15.set(Calendar.DAY_OF_YEAR, 1);
                        Calendar endCal15 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal15.set(Calendar.MONTH, 11);
                        endCal15.set(Calendar.DAY_OF_MONTH, endCal15.getActualMaximum(Calendar.DAY_OF_MONTH));
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal15.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                      alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal15.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = THIS_YEAR Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    case "Last Year":
                        Calendar startCal16 = AlertUtility.getCalObj(0, 0, 0, 0, 0);
                        startCal16.add(Calendar.YEAR, -1);
                        startCal16.set(Calendar.MONTH, 0);
                        startCal16.set(Calendar.DAY_OF_MONTH, 1);

                        Calendar endCal16 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
                        endCal16.set(Calendar.MONTH, 11);
                        endCal16.set(Calendar.DAY_OF_MONTH, 31);
                        endCal16.add(Calendar.YEAR, -1);
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal16.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                       alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endCal16.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null));
                        
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = LAST_YEAR Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                    // The start is the run's start text as CommonUtils returns it, while the end
                    // is formatted here. Both lookups use a null connection key and the run number
                    // parsed from the DTO's text.
                    case "Whole Scenario":
                        CommonUtils commonObj = new CommonUtils();
                        alertFilterDTO.setLastTimeStamp((byte) 2);
                        alertFilterDTO.setFromTimeStamp(commonObj.getTestRunStartTime(Integer.parseInt(alertFilterDTO.getTestRun()), null));
                        alertFilterDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(getTestEndTime(Integer.parseInt(alertFilterDTO.getTestRun()), null), "MM/dd/yy HH:mm:ss",null));
                        
                        
                        if (AlertSetting.alertDebugLevel > 0) {
                            Log.debugLogAlways(className, FUNCTION_NAME, "", "", "Preset = Whole Scenario Start Time = " + alertFilterDTO.getFromTimeStamp() + ", End Time = " + alertFilterDTO.getToTimeStamp());
                        }
                        break;
                }
            }
            //get alert history data
            setAlertHistoryData(alertFilterDTO, alertHistoryDataDTO, alertFilterDTO1);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getAlertHistoryData1", "", "", "Exception - ", ex);
        }
        return alertHistoryDataDTO;
    }

    /**
     * Runs the filter DTO's select query, turns each row into an ActiveAlertsDTO, and tallies it
     * into the transition, type and change counters stored on alertHistoryDataDTO. Row times are
     * offsets from the epoch set up first, so the epoch must be in place before rows are read. The
     * finally block releases database resources on every path.
     */
    public void setAlertHistoryData(AlertHistoryDTO alertFilterDTO, AlertHistoryDataDTO alertHistoryDataDTO, AlertHistoryDTO alertFilterDTO1) {
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "setAlertHistoryData", "", "", "Method Called.");
        }

        try {
            // Chooses the epoch the same way as getAlertHistoryData.
            TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(), "AlertEngine");
            long epochTimeStamp = 0;
            if (testRunDataObj == null) {
                epochTimeStamp = ExecutionDateTime.getEpochTimeStamp("2014",TimeZone.getTimeZone("UTC"));
            } else {
                epochTimeStamp = testRunDataObj.getEpochTimeStamp();
            }

            alertFilterDTO.setEpochTimeStamp(epochTimeStamp);
            //to get timestamp from alert db 
            DashboardServerStartup.alertEngine.alertDBHistoryObj.initCavEpochDiffTime(epochTimeStamp);

            // Query errors are reported through alertFilterDTO1 rather than thrown, and are
            // checked below before the result set is used.
            ResultSet rs = DashboardServerStartup.alertEngine.alertDBHistoryObj.getResultSet(alertFilterDTO.getQuery(), alertFilterDTO1);

            //create array list of activeAlertDataDTO
            ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<ActiveAlertsDTO>();
            int serialNum = 0;

            //counter for actual alert value
            int newNormal = 0;
            int newMinor = 0;
            int newMajor = 0;
            int newCritical = 0;
            int continousMinor = 0;
            int continousMajor = 0;
            int continousCritical = 0;
            int normalMinor = 0;
            int normalMajor = 0;
            int normalCritical = 0;
            int minorMajor = 0;
            int minorCritical = 0;
            int majorCritical = 0;
            int criticalMajor = 0;
            int criticalMinor = 0;
            int majorMinor = 0;
            int forceclear = 0;
            int clearByRuleChage = 0;
            int capacity = 0;
            int behaviour = 0;
            int rulechange = 0;
            int baselinechange = 0;
            int settingchange = 0;
            int maintancewindowchange = 0;
            int tomcatrestartalert = 0;

            // Returns with only the error message set; the finally block still closes the
            // resources.
            if (alertFilterDTO1.getErrorMessage() != null) {
                alertHistoryDataDTO.setErrorMsg(alertFilterDTO1.getErrorMessage());
                Log.errorLog(className, "setAlertHistoryData", "", "", "Error - " + alertFilterDTO1.getErrorMessage());
                return;
            }

            // serialNum numbers the rows from 1 in the order the query returns them.
            while (rs.next()) {
                ActiveAlertsDTO alertsObj = new ActiveAlertsDTO();
                ++serialNum;
                // These four values are read once because they feed both the display texts and the
                // counters.
                byte status = rs.getByte("status");
                byte prevseverity = rs.getByte("prevseverity");
                byte severity = rs.getByte("severity");
                byte alerttype = rs.getByte("alerttype");
                
                  

                alertsObj.setSerialNum(serialNum);
                alertsObj.setPrimarykey(rs.getString("key"));
                alertsObj.setAlertID(rs.getInt("alertid"));
                alertsObj.setAlertValue(AlertUtility.getUptoThreeDecimal(rs.getDouble("alertvalue"), false));
                 
                alertsObj.setRuleId(rs.getString("ruleid"));
                alertsObj.setRuleName(AlertUtility.getReplacesASCIIByChars(rs.getString("rulename")));
                
                alertsObj.setAlertType(AlertUtility.getAlertTypeNew(alerttype));
                alertsObj.setAlertCondition(AlertUtility.getAlertOperator(alerttype, rs.getByte("alertcondition")));
                alertsObj.setSeverity(AlertUtility.getAlertSeverity(severity));
                

                // Alert time is the stored offset plus the epoch; for example, an offset of 5,000
                // ms on epoch E is shown as the moment E + 5,000 in MM/dd/yyyy HH:mm:ss, in the
                // default time zone.
                alertsObj.setAlertTime(ExecutionDateTime.convertDateTimeStampToFormattedString(rs.getLong("timestamp") + alertFilterDTO.getEpochTimeStamp(),"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault()));
               
                alertsObj.setAlertMsg(AlertUtility.getReplacesASCIIByChars(rs.getString("alertmessage")));
               

                alertsObj.setGroupId(rs.getInt("groupid"));
                alertsObj.setGraphId(rs.getInt("graphid"));
                
                alertsObj.setMetaData(rs.getString("metadata"));
                // The instance text is decoded through getReplacesASCIIByChars. The vector name is
                // always built as tier>server>instance, even when the instance is empty or NA and
                // therefore not set as a separate field.
                String vectorInstance = AlertUtility.getReplacesASCIIByChars(rs.getString("instance"));
                if (!vectorInstance.equals("") && !vectorInstance.equals("NA")) {
                    alertsObj.setInstance(vectorInstance);
                }
                alertsObj.setVectorName(rs.getString("tier") + ">" + rs.getString("server") + ">" + vectorInstance);
                alertsObj.setTier(rs.getString("tier"));            

                alertsObj.setServer(rs.getString("server"));

                alertsObj.setBaselineName(rs.getString("baseline"));

                alertsObj.setLoadAvgValue(AlertUtility.getUptoThreeDecimal(rs.getDouble("loadavgvalue"), false));
                
                alertsObj.setLoadTierName(rs.getString("loadtier"));
                alertsObj.setLoadGroupId(rs.getInt("loadgroupid"));
                alertsObj.setLoadGraphId(rs.getInt("loadgraphid"));
                alertsObj.setThresholdValue(AlertUtility.getUptoThreeDecimal(rs.getDouble("thresholdvalue"), false));

            String alertStatus = AlertUtility.getAlertStatus(rs.getByte("type"), status);
                if (!alertStatus.equals("") && !alertStatus.equals("NA")) {
                    alertsObj.setStatus(alertStatus);
                }

                String eventStatus = AlertUtility.getEventState(rs.getByte("state"));
                if (!eventStatus.equals("") && !eventStatus.equals("NA")) {
                    alertsObj.setState(eventStatus);
                }
                alertsObj.setPreviousSeverity(AlertUtility.getAlertSeverity(prevseverity));

                // type is the same column used for the status text above, read again for the
                // event-type text.
                byte type = rs.getByte("type");
                alertsObj.setEventType(AlertUtility.getEventType(type));

                alertsObj.setGraphType(rs.getByte("graphType"));

                String drivedVectors = rs.getString("drivedVectors");
                if ((drivedVectors != null) && !drivedVectors.equals("") && !drivedVectors.equals("NA")) {
                    alertsObj.setDerivedVectors(drivedVectors);
                }
                String sourceProtocol = rs.getString("sourceprotocol");
                if (sourceProtocol != null && !sourceProtocol.equals("") && !sourceProtocol.equals("NA")) {
                    alertsObj.setSourceProtocol(sourceProtocol);
                }
                String sourceIP = rs.getString("sourceip");
                if (sourceIP != null && !sourceIP.equals("") && !sourceIP.equals("NA")) {
                    alertsObj.setSourceIP(sourceIP);
                }

                String sourcePort = rs.getString("sourceport");
                if (sourcePort != null && !sourcePort.equals("") && !sourcePort.equals("NA")) {
                    alertsObj.setSourcePort(sourcePort);
                }

                //set active value for alert type
                byte statusType = AlertUtility.getStatusWithSeverity(type, status, prevseverity, severity);
                // getStatusWithSeverity folds event type, status and both severities into one
                // code. Each code listed here maps to exactly one counter, and any other code is
                // not counted.
                if (statusType == 50) {
                    ++newMinor;
                } else if (statusType == 49) {
                    ++newNormal;
                } else if (statusType == 51) {
                    ++newMajor;
                } else if (statusType == 52) {
                    ++newCritical;
                } else if (statusType == 53) {
                    ++continousMinor;
                } else if (statusType == 54) {
                    ++continousMajor;
                } else if (statusType == 55) {
                    ++continousCritical;
                } else if (statusType == 56) {
                    ++normalMinor;
                } else if (statusType == 57) {
                    ++normalMajor;
                } else if (statusType == 58) {
                    ++normalCritical;
                } else if (statusType == 59) {
                    ++minorMajor;
                } else if (statusType == 60) {
                    ++minorCritical;
                } else if (statusType == 61) {
                    ++majorCritical;
                } else if (statusType == 64) {
                    ++majorMinor;
                } else if (statusType == 63) {
                    ++criticalMinor;
                } else if (statusType == 62) {
                    ++criticalMajor;
                } else if (statusType == 80) {
                    ++forceclear;
                } else if (statusType == 81) {
                    ++clearByRuleChage;
                } else if (statusType == 82) {
                    ++rulechange;
                } else if (statusType == 83) {
                    ++baselinechange;
                } else if (statusType == 84) {
                    ++settingchange;
                } else if (statusType == 86) {
                    ++maintancewindowchange;
                } else if (statusType == 85) {
                    ++tomcatrestartalert;
                }

                //alert type 0 is capacity, 1 is behavioural
                if (alerttype == 0) {
                    ++capacity;
                }

                if (alerttype == 1) {
                    ++behaviour;
                }
                arrActiveAlertsDTO.add(alertsObj);
            }

            //set activeAlertData into alertHistoryDataDTO
            alertHistoryDataDTO.setAlertData(arrActiveAlertsDTO);

            alertHistoryDataDTO.setNewNorCtr(newNormal);
            alertHistoryDataDTO.setNewMinCtr(newMinor);
            alertHistoryDataDTO.setNewMajCtr(newMajor);
            alertHistoryDataDTO.setNewCriCtr(newCritical);
            alertHistoryDataDTO.setContiMinorCtr(continousMinor);
            alertHistoryDataDTO.setContiMajorCtr(continousMajor);
            alertHistoryDataDTO.setContiCriCtr(continousCritical);
            alertHistoryDataDTO.setEndCriCtr(normalCritical);
            alertHistoryDataDTO.setEndMajCtr(normalMajor);
            alertHistoryDataDTO.setEndMinCtr(normalMinor);
            alertHistoryDataDTO.setUpMinMajCtr(minorMajor);
            alertHistoryDataDTO.setUpMinCriCtr(minorCritical);
            alertHistoryDataDTO.setUpMajCriCtr(majorCritical);
            alertHistoryDataDTO.setDownMajMinCtr(majorMinor);
            alertHistoryDataDTO.setDownCriMinCtr(criticalMinor);
            alertHistoryDataDTO.setDownCriMajCtr(criticalMajor);
            alertHistoryDataDTO.setForceClearCtr(forceclear);
            alertHistoryDataDTO.setClearRuleChCtr(clearByRuleChage);
            alertHistoryDataDTO.setCapacityCtr(capacity);
            alertHistoryDataDTO.setBehaviorCtr(behaviour);
            // Example: 3 capacity rows, 2 behavioural rows, and one rule-change and one
            // baseline-change code give an all-other count of 2 and an all-alert total of 7. The
            // type tally and the change tally are independent, so one row can count in both.
            int allOtherAlertCounter = rulechange + baselinechange + settingchange + maintancewindowchange + tomcatrestartalert;
            alertHistoryDataDTO.setAllOtherCtr(allOtherAlertCounter);
            alertHistoryDataDTO.setAllAlertCtr(capacity + behaviour + allOtherAlertCounter);
            alertHistoryDataDTO.setRuleChCtr(rulechange);
            alertHistoryDataDTO.setBaselineChCtr(baselinechange);
            alertHistoryDataDTO.setSettingChCtr(settingchange);
            alertHistoryDataDTO.setMaintenanceChCtr(maintancewindowchange);
            alertHistoryDataDTO.setTomcatChCtr(tomcatrestartalert);

        } catch (Exception ex) {
            Log.stackTraceLog(className, "setAlertHistoryData", "", "", "Error in getting alert in history file", ex);
        } finally {
            DashboardServerStartup.alertEngine.alertDBHistoryObj.closeDBResources();
        }
    }

    /**
     * Validates and applies a maintenance window for a tier on the running test run, then saves
     * the alert settings to file. The returned buffer is empty on success and holds one message
     * otherwise. Only maintenance type 0, with both start and end given, reaches the apply step.
     */
    public StringBuffer applyMaintenancePeriod(String trNum, String tierName, String startTime, String endTime, String maintenanceType, String patternType, String userName) {
        String FUNCTION_NAME = "applyMaintenancePeriod";
        StringBuffer buffer = new StringBuffer();
        int trNumber = -1;
        try {
            if (AlertSetting.alertDebugLevel > 0) {
                Log.debugLogAlways(className, FUNCTION_NAME, "", "", "trNum = " + trNum + ", tierNames = " + ", startTime = " + startTime + ", endTime = " + endTime + ", maintenanceType = " + maintenanceType + ", patternType = " + patternType + ", userName = " + userName);
            }
            //trNumber must be a valid test runb number.
            trNumber = Integer.parseInt(trNum);
            // A non-numeric trNum throws NumberFormatException before this check, and the catch
            // turns it into the generic message.
            if (DashboardServerStartup.nsListener.getPrimaryRunningTR() != trNumber) {
                buffer.append("Test run number is not matched with server testrun number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
                return buffer;
            }

            if (tierName == null || tierName.length() == 0) {
                buffer.append("Please enter Tier Name");
                return buffer;
            }
            // validate maintenance type
            if (maintenanceType == null || maintenanceType.length() == 0) {
                buffer.append("Please enter the Maintenance Type.");
                return buffer;
            }

            // The type text must fit a byte. For example, 0 proceeds; 1 and 2 check their one date
            // and still refuse; 5 is refused at once.
            byte largeInt = Byte.parseByte(maintenanceType);
            /*
             * maintenanceType = 0 means start and end time both are given,
             * 1 means only start time, 2 means only end time.
             * Only type 0 is applied.
             */
            switch (largeInt) {
                case 0:
                    //system can take both time
                    if (AlertUtility.isValidDate(startTime, false) == false) {
                        buffer.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                        return buffer;
                    }

                    if (AlertUtility.isValidDate(endTime, false) == false) {
                        buffer.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                        return buffer;
                    }
                    long time1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
                    long time2 = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
                    // Equal start and end pass; only a start after the end is refused.
                    if (time1 > time2) {
                        buffer.append("End Time should be greater than Start Time.");
                        return buffer;
                    }

                    break;
                case 1:
                    if (AlertUtility.isValidDate(startTime, false) == false) {
                        buffer.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                        return buffer;
                    }
                    buffer.append("If you want to Start maintenance, Please provide start and end date and time");
                    return buffer;
                case 2:
                    if (AlertUtility.isValidDate(endTime, false) == false) {
                        buffer.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
                        return buffer;
                    }
                    buffer.append("If you want to Start maintenance, Please provide start and end date and time");
                    return buffer;
                default:
                    buffer.append("If you want to Start maintenance, Please provide start and end date and time");
                    return buffer;

            } //end of switch

            byte patternTypeLargeInt = 0;

            // A missing pattern type defaults to 0.
            if (patternType == null || patternType.length() == 0) {
                patternType = "0";
            }
            patternTypeLargeInt = Byte.parseByte(patternType);

            // Delete status 0 and schedule type 6 are fixed for windows created here, and the
            // times stay as MM/dd/yyyy HH:mm:ss text.
            MaintenanceSetting obj = new MaintenanceSetting();
            obj.setDeleteStatus((byte)0);
            obj.setStartTime(startTime);
            obj.setEndTime(endTime);
            obj.setTierName(tierName);
            obj.setScheduleType((byte)6);
            obj.setPatternType(patternTypeLargeInt);
            // A missing user name falls back to a fixed default before it goes to the engine.
            if (userName == null || userName.length() == 0) {
                userName = "netstorm";
            }
            // The new AlertSetting only wraps the one-window list for the engine call. The
            // settings written to file afterwards are the engine's own alertSettingObj.
            AlertSetting alertSettingObj = new AlertSetting();
            ArrayList<MaintenanceSetting> arrayList = new ArrayList<MaintenanceSetting>();
            arrayList.add(obj);
            alertSettingObj.setBadTimeData(arrayList);
            boolean status = DashboardServerStartup.alertEngine.addMaintenanceWindowAndUpdateSetting(alertSettingObj.getBadTimeData(), userName);
            if(status == false){
                buffer.append("No Indices available for applied Pattern/Indices.");
                return buffer;
            }
            // The file is written only after the engine accepted the window.
            AlertSetting.writeAlertSettingToFile(DashboardServerStartup.alertEngine.alertSettingObj);
        } catch (Exception e) {
            Log.stackTraceLog(className, "applyMaintenancePeriod", "", "", "", e);
            buffer.append("Unable to apply maintenance period. Please provide valid test run number, maintenance type and pattern type.");
        }

        return buffer;
    }

    /**
     * Builds a comma-separated filter summary. The first call on an empty buffer with a non-empty
     * filterType writes the prefix, and later calls add ", severity (n)". Example: Capacity,
     * Critical, 2 followed by Major, 1 gives Capacity: Critical (2), Major (1). On an empty buffer
     * with an empty filterType, the text starts with the comma.
     */
    private void uppendFilteredString(StringBuffer stringToAppend, String filterType, String severity, int numOfFilter) {

        if (stringToAppend.length() == 0 && filterType.length() != 0) {
            stringToAppend.append(filterType + ": " + severity + " (" + numOfFilter + ")");
        } else {
            stringToAppend.append(", " + severity + " (" + numOfFilter + ")");
        }
    }

    /**
     * Returns active capacity alerts, then behavioural ones, whose alert time lies within fromDate
     * and toDate inclusive, in the order the engine lists them, without sorting.
     */
    public ArrayList<ActiveAlertsDTO> getActiveAlertsInDuration(String fromDate, String toDate) {
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getFilterActive", "", "", "Method called. fromDate = " + fromDate + " toDate = " + toDate);
        }

        ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<ActiveAlertsDTO>();
        ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
        
        // Bounds are parsed as MM/dd/yyyy HH:mm, so toDate marks the start of its minute; an alert
        // 30 seconds into that minute is excluded.
        long fromDate_ = ExecutionDateTime.convertFormattedDateToMilliscond(fromDate, "MM/dd/yyyy HH:mm", null);
        long toDate_ = ExecutionDateTime.convertFormattedDateToMilliscond(toDate, "MM/dd/yyyy HH:mm", null);
        AlertExInfo alertObjEx = DashboardServerStartup.alertEngine.getAlertInfoClone();

        ArrayList<ActiveAlerts> tempAlerts = alertObjEx.getActiveCapacityAlerts();
        //first check capacity and than behavioural alerts
        for (ActiveAlerts alertsObjTemp : tempAlerts) {
            if (alertsObjTemp.getAlertTimeLong() >= fromDate_ && alertsObjTemp.getAlertTimeLong() <= toDate_) {
                arrActiveAlerts.add(alertsObjTemp);

            }
        }

        //now for behavioural alerts 
        tempAlerts = alertObjEx.getActiveBehaviouralAlerts();
        for (ActiveAlerts alertsObjTemp : tempAlerts) {
            if (alertsObjTemp.getAlertTimeLong() >= fromDate_ && alertsObjTemp.getAlertTimeLong() <= toDate_) {
                arrActiveAlerts.add(alertsObjTemp);
            }
        }
        
        // Severity 4 keeps every alert in the window.
        setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, arrActiveAlerts, (byte) 4);

        return arrActiveAlertsDTO;
    }

    /**
     * Filters the running test run's active alerts by tier name and severity, with the tiers named
     * through getStoreName. The counters cover every tier-matched alert, while the list holds only
     * those matching the first requested severity, where 4 means all. A run number other than the
     * primary running one leaves everything but the empty DTO unset.
     */
    public AlertDataDTO getActiveAlertsForED(ActiveAlertEDDTO activeAlertEDObj) {
        if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, "getActiveAlertsForED", "", "", "Method called. trNumber = " + activeAlertEDObj.getTestRun() + " activeAlertEDObj = " + activeAlertEDObj);
        }
        AlertDataDTO activeAlertDataObj = new AlertDataDTO();

        int critical = 0;
        int major = 0;
        int minor = 0;
        //validate user request whether request is proper or not
        if (activeAlertEDObj.getTestRun() != -1 && DashboardServerStartup.nsListener.getPrimaryRunningTR() == activeAlertEDObj.getTestRun()) {
            activeAlertDataObj.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());

            activeAlertDataObj.setAlertType(activeAlertEDObj.getAlertType());
            ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<ActiveAlertsDTO>();
            ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();
            ArrayList<ActiveAlerts> filterAlerts = new ArrayList<ActiveAlerts>();
            //get current active alert list
            AlertExInfo alertObj = DashboardServerStartup.alertEngine.getAlertInfoClone();
            ArrayList<ActiveAlerts> tempActiveCapacityAlerts = alertObj.getActiveCapacityAlerts();
            ArrayList<ActiveAlerts> tempActiveBehvAlerts = alertObj.getActiveBehaviouralAlerts();

            for (ActiveAlerts alertsObj : tempActiveCapacityAlerts) {
                // An alert is added once per matching name, so a tier listed twice in the request
                // adds its alerts twice.
                for (String name : activeAlertEDObj.getStoreName()) {
                    if (name.equals(alertsObj.getTier())) {
                        arrActiveAlerts.add(alertsObj);
                    }
                }
            }

            for (ActiveAlerts alertsObj : tempActiveBehvAlerts) {
                for (String name : activeAlertEDObj.getStoreName()) {
                    if (name.equals(alertsObj.getTier())) {
                        arrActiveAlerts.add(alertsObj);
                    }
                }
            }
            // Only the first severity in the list is used. An empty list throws
            // IndexOutOfBoundsException, which nothing in this method catches.
            byte severity = activeAlertEDObj.getSeverityList().get(0);
            for (ActiveAlerts alertsObj : arrActiveAlerts) {
                if (severity == 4 /*All*/) {
                    filterAlerts.add(alertsObj);
                } else if (severity == alertsObj.getSeverity()) {
                    filterAlerts.add(alertsObj);
                }

                // Example: tier-matched severities 3, 3, 1 with requested severity 3 give two
                // listed alerts and counters of critical 2, major 0 and minor 1.
                if (alertsObj.getSeverity() == 1) {
                    minor++;
                } else if (alertsObj.getSeverity() == 2) {
                    major++;
                } else if (alertsObj.getSeverity() == 3) {
                    critical++;
                }
            }

            //copy filtered alerts into arrActiveAlertsDTO
            setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO, filterAlerts, (byte) 4);

            //set counters into active alert date dto
            activeAlertDataObj.setCritical(critical);
            activeAlertDataObj.setMajor(major);
            activeAlertDataObj.setMinor(minor);
            //add active alert list into webdashboard data dto
            activeAlertDataObj.setAlertData(arrActiveAlertsDTO);
        }
        return activeAlertDataObj;
    }
}
