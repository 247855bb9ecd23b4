/*
 * Turns report graph data into the nested arrays and maps that a chart template consumes. The
 * outputs cover time series, pie slices, percentile curves, slab and frequency distributions,
 * bucketed x/y correlations, and series fetched over HTTP from a query service. Each builder walks
 * the graph list of a ReportTemplateGraphInfo and reads samples from TimeBasedTestRunData or
 * precomputed arrays from the PercentileDataDTO array. It maps empty or NaN samples to null or 0
 * and returns an Object[] of series, or null after logging any exception. Beside the return value,
 * builders write per-series colours, names or legends into instance fields that callers read
 * through the getters afterwards, so each getter shows whatever the last builder to write that
 * field stored.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class ReportHighchartDataGenerator {

    public static String className = "ReportHighchartDataGenerator";
    /**
     * Read once per instance from the report module's level. Values above 0 log entry into the
     * main builders, above 1 also into the small series helpers, and above 2 dump whole data
     * arrays.
     */
    private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
    /**
     * Colour strings of the last built chart, each of the form '#rrggbb' with the single quotes
     * included, one per series in result order. Each builder replaces the whole array rather than
     * appending to it.
     */
    private String[] seriesColor = null;
    /**
     * Series names, written only by the two time series builders and the normal percentile
     * builder; every other builder leaves the previous value in place.
     */
    private String[] graphNameArr = null;
    /**
     * Legend labels, written by the percentile pie, percentile, category percentile and slab count
     * builders; the slab builder first fills it by list position and then replaces it with a
     * compacted copy.
     */
    private String[] legendArr = null;

    /**
     * Builds one map per graph with keys data, name and marker, where data is a list of
     * [timestamp, value] pairs over the run's sample count. It returns null on any exception or
     * when the per-summary failure check rejects the chart. On success it also leaves seriesColor
     * and graphNameArr with the same length as the result.
     */
    public Object[] createDataForTimeSeriesGraph(ReportTemplateGraphInfo reportTemplateGraphInfo,
            TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, boolean legendOnlyWithSameGroupAndGraphName, ReportChartDataSetGenerator reportChartDataSetGenerator, int chartType) {

        if (debugLevel > 0) {
            Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "method called.");
        }

        try {
            // Timestamps and the sample count are shared by every series; each series array is
            // read from index 0 to the sample count minus one, so it must be at least that long.
            long[] arrTimeStamp = timeBasedTestRunData.getTimeStampArray();
            int arrayLength = timeBasedTestRunData.getDataItemCount();
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);//saving timeBasedTestRunData in derivedDataProcessor
            
            // Sorting is skipped for charts opened from an alert, for dual-axis bar/line charts
            // and for per-summary report sets, where the list order is used as given. For
            // dual-axis charts that order decides which graph becomes the column (index 0) and
            // which the scaled line (index 1).
            if (!reportTemplateGraphInfo.isFromAlert() && !(chartType == (ReportUtils.DUAL_AXIS_BAR_LINE)) && !(reportTemplateGraphInfo.getReportHighChartOptions().isRptSetPerSumm())) {

                ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);
            }

            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
            // Used only for alert charts, where entry k supplies the percentile suffix of series
            // k.
            String[] arrZoomPercentileIndex = reportTemplateGraphInfo.getZoomPercentileIndex();

            // limit the number of series for top/bottom filters
            int top = graphInfoList.size();

            // A template filter with operator "5" or "6" caps the count at its filter value;
            // otherwise a TOP or BOTTOM operator held in ReportGraphUtils caps it at its parsed
            // 'from' value. Neither applies to per-summary sets. An enabled template filter with
            // any other operator leaves the count uncapped and the ReportGraphUtils filter is not
            // consulted. Example: 12 graphs and a filter value of 5 give top = 5.
            if (reportTemplateGraphInfo.getEnableFilter() && !(reportTemplateGraphInfo.getReportHighChartOptions().isRptSetPerSumm())) {
                if (reportTemplateGraphInfo.getFilterOperator().equals("5") || reportTemplateGraphInfo.getFilterOperator().equals("6")) {
                    double limit = reportTemplateGraphInfo.getFilterValue();
                    if (top > limit) {
                        // The cast truncates a fractional limit, so a filter value of 4.9 keeps
                        // four series.
                        top = (int) limit;
                    }
                }
            } else if (ReportGraphUtils.getFilterValueOperator() != null && !(reportTemplateGraphInfo.getReportHighChartOptions().isRptSetPerSumm())) {
                // Both strings are parsed without a guard, so a non-numeric value throws and the
                // outer catch makes the method return null.
                int limitByFilterValue = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());

                float valueLimit = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

                if ((limitByFilterValue == ReportUtils.TOP) || (limitByFilterValue == ReportUtils.BOTTOM)) {

                    if (top > valueLimit) {
                        top = (int) valueLimit;
                    }
                }
            }
            double[] data = null;
            String graphName = "";

            // All three arrays are sized to the capped count, so graphs past the limit get no
            // slot; every slot is filled because the loop never skips an entry.
            Object[] finalFirstObj = new Object[top];
            seriesColor = new String[top];
            graphNameArr = new String[top];
            for (int k = 0; k < top; k++) {
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "graphInfoList =." + ((GraphInformation) graphInfoList.get(k)).isDerived());
                }
                // A plain HashMap, so the order of the keys data, name, marker, type and yAxis in
                // the output is not fixed.
                HashMap hm = new HashMap();

                // Derived graphs take their samples and name from the derived graph number and
                // bypass the failure check, the vector-name choice and the alert percentile suffix
                // applied to normal graphs.
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    data = reportChartDataSetGenerator.getArrDerivedSampleData(timeBasedTestRunData, ((GraphInformation) graphInfoList.get(k)).getDerGraphNum());

                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                } else {
                    GraphUniqueKeyDTO graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    data = reportChartDataSetGenerator.getArrGraphSamplesData(timeBasedTestRunData, graphUniqueKeyDTO);
                    // failure graphs without failures are not shown in the per summary report set
                    if (reportTemplateGraphInfo.isRptSetPerSumm() && ((graphUniqueKeyDTO.getGroupId() == ReportUtils.HTTP_FAILURES_GROUP_ID) || (graphUniqueKeyDTO.getGroupId() == ReportUtils.SESSION_FAILURES_GROUP_ID) || (graphUniqueKeyDTO.getGroupId() == ReportUtils.TRANSACTION_FAILURES_GROUP_ID) || (graphUniqueKeyDTO.getGroupId() == ReportUtils.PAGE_FAILURES_GROUP_ID)) && ((graphUniqueKeyDTO.getGraphId() == ReportUtils.HTTP_FAILURES_GRAPH_ID) || (graphUniqueKeyDTO.getGraphId() == ReportUtils.SESSION_FAILURES_GRAPH_ID) || (graphUniqueKeyDTO.getGraphId() == ReportUtils.TRANSACTION_FAILURES_GRAPH_ID) || (graphUniqueKeyDTO.getGraphId() == ReportUtils.PAGE_FAILURES_GRAPH_ID))) {
                        GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                        // A last sample that is present but not above zero, such as 0, makes the
                        // whole method return null, dropping the chart rather than a single
                        // series; an empty or NaN last sample does not trigger this.
                        if (!(TimeBasedDataUtils.isEmptyORNaNSample(graphStat.getLastSample())) && !(graphStat.getLastSample() > 0)) {
                            return null;
                        }
                    }

                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    // The bare vector name is kept as the label only when the caller asks for
                    // short legends and the vector is not "NA"; otherwise the full name from
                    // GraphNames replaces it, and the stats type decorates whichever form is
                    // chosen.
                    if (!legendOnlyWithSameGroupAndGraphName || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                    // add percentile index in graph name in case chart is from alert
                    if (reportTemplateGraphInfo.isFromAlert()) {
                        // Example: an index entry of "95" turns a name "Hits" into "Hits(95%)";
                        // the index array is read at k, so alert charts need one entry per series.
                        graphName = graphName + "(" + arrZoomPercentileIndex[k] + "%)";
                    }
                }
                // The panel sample filter is applied after the name is chosen, so the pairs below
                // are built from the filtered array, not the raw one.
                data = ReportGraphUtils.applyGraphSampleFilterOnPanelData(reportTemplateGraphInfo, ((GraphInformation) graphInfoList.get(k)), data);
                // Configuration value read once per series: "0", the default, turns empty or NaN
                // samples into 0 and any other value turns them into null so the chart draws a
                // gap.
                String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
                List dataList_Child = new ArrayList();
                Object[] miniArrData;
                for (int i = 0; i < arrayLength; i++) {

                    miniArrData = new Object[2];

                    // Each point is a two-element array; a timestamp t with sample 12.5 gives [t,
                    // 12.5].
                    miniArrData[0] = arrTimeStamp[i];

                    // The value -1.23456789e8 becomes null whatever the gap setting, since &&
                    // binds tighter than || and the test reads (empty and gap mode) or that exact
                    // value.
                    if (TimeBasedDataUtils.isEmptyORNaNSample(data[i]) && !handleSeriesGapBy.equals("0") || data[i] == -1.23456789e8) {
                        miniArrData[1] = null;
                    } else if (TimeBasedDataUtils.isEmptyORNaNSample(data[i]) && handleSeriesGapBy.equals("0")) {
                        miniArrData[1] = 0;
                    } else {
                        // In a dual-axis chart the second series is multiplied by 1000, for
                        // example 0.42 becomes 420, in step with the "(ms)" rename below; the
                        // first series, drawn as columns, keeps its values.
                        if(chartType==ReportUtils.DUAL_AXIS_BAR_LINE && k==1){
                        miniArrData[1] = data[i]*1000;
                        }else{
                        miniArrData[1] = data[i];
                        }
                    }

                    dataList_Child.add(miniArrData);
                }
                if (graphName == "") {
                    graphName = " ";
                }
                // The marker switch comes from the graph's own setting and is stored as a map such
                // as {enabled=false}.
                HashMap markerMap = new HashMap();
                markerMap.put("enabled", ((GraphInformation) graphInfoList.get(k)).isEnableMarker());
                hm.put("data", dataList_Child);
                hm.put("name", graphName);
                hm.put("marker", markerMap);


                // Dual-axis charts draw index 0 as columns; the yAxis value k gives each series
                // its own axis in multi-axis and dual-axis charts.
                if (chartType == ReportUtils.DUAL_AXIS_BAR_LINE && k == 0) {
                    hm.put("type", "column");
                }
                if (chartType == (ReportUtils.MultiAxis_CHART) || (chartType == ReportUtils.DUAL_AXIS_BAR_LINE)) {
                    // this is used for multiaxis true 
                    hm.put("yAxis", k);
                }


                finalFirstObj[k] = hm;
                // The colour is chosen by list position k, not by graph identity. Example: an RGB
                // value printed as "ff1f77b4" loses its first two hex digits and becomes
                // "'#1f77b4'", quotes included.
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";
                if (chartType == (ReportUtils.DUAL_AXIS_BAR_LINE)) {
                    // The rename runs after the name was stored in the map, so only graphNameArr
                    // carries the "(ms)" label while the series map keeps the original text.
                    graphName = graphName.replace("(Sec)", "(ms)").replace("(Secs)", "(ms)");
                }
                seriesColor[k] = color;
                graphNameArr[k] = graphName;

            }
            // The fields already point at the arrays created before the loop, so after an early
            // null return they hold partly filled arrays; these calls store the same references
            // again.
            setSeriesColor(seriesColor);
            setGraphNameArr(graphNameArr);
            return finalFirstObj;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForTimeSeriesGraph", "", "", "Exception - ", ex);
        }
        return null;
    }
    
    /**
     * Plots only the first graph of the list: its samples as one series and, when percentile data
     * exists, a second flat series at the value stored at index 95 of its percentile array. Group
     * ids and graph ids choose the label and the scaling of every point. Returns null on any
     * exception and leaves seriesColor and graphNameArr with one or two entries.
     */
    public Object[] createDataForNormalPercentileGraph(ReportTemplateGraphInfo reportTemplateGraphInfo,
            TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, boolean legendOnlyWithSameGroupAndGraphName, 
            ReportChartDataSetGenerator reportChartDataSetGenerator, String testRunNum, PercentileDataDTO[] percentileDataDTOArr, int chartType) {

        if (debugLevel > 0) {
            Log.debugLogAlways(className, "createDataForNormalPercentileGraph", "", "", "method called.");
        }

        try {

            long[] arrTimeStamp = timeBasedTestRunData.getTimeStampArray();
            int arrayLength = timeBasedTestRunData.getDataItemCount();
            // The run data is handed to its own derived processor before any sample is read, as
            // the time series builder also does.
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);//saving timeBasedTestRunData in derivedDataProcessor

            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
            double[] data = null;
            String graphName = "";

            // Fixed at 0, so every graph after the first in the list is ignored.
            int selGraphIndex = 0;

            String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

            GraphUniqueKeyDTO graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(selGraphIndex)).getGraphUniqueKeyDTO();  
            // A fresh key is built from the group id, graph id and vector name together with
            // GraphNames for the lookup; its first argument 0 matches the other percentile
            // builders, while the slab and frequency builders pass 1.
            GraphUniqueKeyDTO newGraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), graphUniqueKeyDTO.getVectorName(), graphNames);
            PercentileDataKey ptk = new PercentileDataKey(0, testRunNum, newGraphUniqueKeyDTO, "", false, "CONTROLLER");
            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);

            // sample series plus 95th percentile series, only the sample series if no percentile data is available
            int firstObjLength = 2;
            if (percentileInfo == null || percentileInfo.getArrPercentileData() == null || percentileInfo.getArrPercentileData().length == 0) {
                firstObjLength = 1;
            }
            Object[] finalFirstObj = new Object[firstObjLength];
            seriesColor = new String[firstObjLength];
            graphNameArr = new String[firstObjLength];

            // Overwritten before use in every pass: by the index 95 value for the percentile
            // series and by each sample for the sample series.
            double samplePercentileData = -1.0d;

            for (int k = 0; k < firstObjLength; k++) {
                HashMap hm = new HashMap();


                if (k == 1) {

                    // Reached only when firstObjLength is 2, so the percentile array is known to
                    // be non-empty; it must still hold at least 96 values for index 95.
                    samplePercentileData = percentileInfo.getArrPercentileData()[95];

                } else {

                    // Samples are fetched only on the first pass; the percentile pass leaves data
                    // untouched and plots samplePercentileData instead.
                    data = reportChartDataSetGenerator.getArrGraphSamplesData(timeBasedTestRunData, graphUniqueKeyDTO);
                }
                // The label starts from the full graph name and is replaced below for session,
                // transaction and HTTP-request graphs according to the template's graph name.
                graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "createDataForNormalPercentileGraph", "", "", "groupID =" + graphUniqueKeyDTO.getGroupId() + " ,graphName = " + graphName);
                }

                // Example: on the session group a template name containing "_Arrival_Rate" gives
                // "Arrival Rate/h", one containing "_Count_Per_Sec" gives "Session Counts", and
                // anything else "Session Duration(ms)".
                if (graphUniqueKeyDTO.getGroupId() == ReportUtils.SESSION_GROUP_ID) {
                    if (reportTemplateGraphInfo.getGraphName().contains("_Arrival_Rate")){
                        graphName = "Arrival Rate/h";
                        }
                    else if(reportTemplateGraphInfo.getGraphName().contains("_Count_Per_Sec")){
                       graphName = "Session Counts"; 
                    }
                    else{
                    graphName = "Session Duration(ms)";
                    }
                } else if (graphUniqueKeyDTO.getGroupId() == ReportUtils.TRANSACTION_STATS_GROUP_ID || graphUniqueKeyDTO.getGroupId() == ReportUtils.TRANSACTIONS_GROUP_ID) {
                    if (reportTemplateGraphInfo.getGraphName().contains("_Count_Per_Sec")) {
                    graphName = "Transaction Counts";
                    } else {
                    graphName = "Transaction Response Time (ms)";
                    }
                } else if (graphUniqueKeyDTO.getGroupId() == ReportUtils.HTTP_REQUESTS_GROUP_ID && graphUniqueKeyDTO.getGraphId() == ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID) {
                    graphName = "Request Per Second";
                }
                // Example: "Session Duration(ms)" becomes "Session Duration(ms)(95th Percentile)"
                // for the flat series.
                if (k == 1) {
                    graphName = graphName + "(95th Percentile)";
                }

                List dataList_Child = new ArrayList();
                Object[] miniArrData;

                for (int i = 0; i < arrayLength; i++) {
                    // the percentile series keeps the same value at every time stamp
                    if (k != 1) {
                        samplePercentileData = data[i];
                    }

                    miniArrData = new Object[2];
                    miniArrData[0] = arrTimeStamp[i];

                    if (TimeBasedDataUtils.isEmptyORNaNSample(samplePercentileData) && !handleSeriesGapBy.equals("0")) {
                        miniArrData[1] = null;

                    } else if (TimeBasedDataUtils.isEmptyORNaNSample(samplePercentileData) && handleSeriesGapBy.equals("0")) {
                        miniArrData[1] = 0;

                    } else if (graphUniqueKeyDTO.getGraphId() == ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID && graphUniqueKeyDTO.getGroupId() == ReportUtils.SESSION_GROUP_ID) {
                        if (reportTemplateGraphInfo.getGraphName().contains("Arrival_Rate")) {
                        miniArrData[1] = samplePercentileData * 60;
                        }
                        else{
                      miniArrData[1] = samplePercentileData /60;
                        }
                    } else if ((reportTemplateGraphInfo.getGraphName().contains("Count_Per_Sec")) || (graphUniqueKeyDTO.getGroupId() == ReportUtils.VUSERS_GROUP_ID) || (graphUniqueKeyDTO.getGroupId() == ReportUtils.HTTP_REQUESTS_GROUP_ID && graphUniqueKeyDTO.getGraphId() == ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID)) {
                        miniArrData[1] = samplePercentileData;
                    } else {

                        // Graphs whose full name is one of the two "(ms)" names pass through
                        // unchanged; every other value is multiplied by 1000, so 0.35 becomes 350,
                        // in line with the "(ms)" labels chosen above.
                        if ((graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false)).equals("Transaction Time (ms)")) {

                        if (debugLevel > 2) {
                                Log.debugLogAlways(className, "createDataForNormalPercentileGraph", "", "", "metric is already in ms " + graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false) + ":" + graphUniqueKeyDTO);
                            }
                            miniArrData[1] = samplePercentileData;
                        } else if ((graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false)).equals("Session Response Time (ms)")) {
                            if (debugLevel > 2) {
                                Log.debugLogAlways(className, "createDataForNormalPercentileGraph", "", "", "metric is already in ms " + graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false) + ":" + graphUniqueKeyDTO);
                         }

                            miniArrData[1] = samplePercentileData;
                        } else {
                            miniArrData[1] = samplePercentileData * 1000;

                         }
                    }

                    dataList_Child.add(miniArrData);
                }

                if (graphName == "") {
                    graphName = " ";
                }

                hm.put("data", dataList_Child);
                hm.put("name", graphName);

                finalFirstObj[k] = hm;
                // Colours come from list position, so the sample series always gets colour 0 and
                // the percentile series colour 1.
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";

                seriesColor[k] = color;
                graphNameArr[k] = graphName;

            }
            setSeriesColor(seriesColor);
            setGraphNameArr(graphNameArr);
            return finalFirstObj;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataForNormalPercentileGraph", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * Produces one pie series: an array whose single element is a map with key data, holding one
     * {name, y} map per slice up to the filter limit. Each slice value is one statistic of the
     * whole run, not a time series. The sum of non-empty slice values is stored in the template's
     * chart options. Only seriesColor is replaced; graphNameArr and legendArr keep earlier values.
     */
    public Object[] createDataSetForPieGraph(TimeBasedTestRunData timeBasedTestRunData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames, int chartType, String testRunNum) {

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForPieGraph", "", "", "method called.");
            }
            // bydefault keeping top
            ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);

            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
            // limit the number of slices for top/bottom filters
            int top = graphInfoList.size();
            // Same cap as in the time series builder, except that per-summary sets are not exempt
            // here.
            if (reportTemplateGraphInfo.getEnableFilter()) {
                if (reportTemplateGraphInfo.getFilterOperator().equals("5") || reportTemplateGraphInfo.getFilterOperator().equals("6")) {
                    double limit = reportTemplateGraphInfo.getFilterValue();
                    if (top > limit) {
                        top = (int) limit;
                    }
                }
            } else if (ReportGraphUtils.getFilterValueOperator() != null) {
                int limitByFilterValue = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());

                float valueLimit = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

                if ((limitByFilterValue == ReportUtils.TOP) || (limitByFilterValue == ReportUtils.BOTTOM)) {

                    if (top > valueLimit) {
                        top = (int) valueLimit;
                    }
                }
            }
            String graphName = "";
            Object[] series = new Object[1];  // for pie,doughnut array size 1
            HashMap firstObj = new HashMap(1);

            // A slot stays null when its graph has no unique key, because that branch skips the
            // rest of the pass; seriesColor gets the same hole.
            Object[] finalFirstObj = new Object[top];


            // When every graph shares group and graph ids, the vector name alone tells slices
            // apart, so the full graph name is looked up only otherwise or for the "NA" vector.
            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            double totalDataForPieLegend = 0;
            double avgData = 0;
            seriesColor = new String[top];
            String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
            for (int k = 0; k < top; k++) {



                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    GraphStats graphStat = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(((GraphInformation) graphInfoList.get(k)).getDerGraphNum());

                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName(); //graph name as it is

                    avgData = graphStat.getAvgData();

                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    if (graphUniqueKeyDTO == null) {
                        Log.errorLog(className, "createDataSetForPieGraph", "", "", "graphUniqueKeyDTO is null.");
                        continue;
                    }

                    GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);

                    // value of the selected stats type
                    if (2 == graphUniqueKeyDTO.getGraphStatsType()) {
                        avgData = graphStat.getMaxData();
                    } else if (1 == graphUniqueKeyDTO.getGraphStatsType()) {
                        avgData = graphStat.getMinData();
                    } else if (5 == graphUniqueKeyDTO.getGraphStatsType()) {
                        avgData = graphStat.getLastSample();
                    } else {
                        avgData = graphStat.getAvgData();
                    }
                }
                // Only non-empty values count towards the legend total; slices 30, empty and 20
                // give 50, while the middle slice becomes null or 0 by the gap setting.
                if (!TimeBasedDataUtils.isEmptyORNaNSample(avgData)) {
                    totalDataForPieLegend = avgData + totalDataForPieLegend;
                }

                HashMap miniArrData = new HashMap();

                // The placeholder is overwritten once the blank-name rule below has run.
                miniArrData.put("name", "");

                if (TimeBasedDataUtils.isEmptyORNaNSample(avgData) && !handleSeriesGapBy.equals("0")) {
                    miniArrData.put("y", null);

                } else if (TimeBasedDataUtils.isEmptyORNaNSample(avgData) && handleSeriesGapBy.equals("0")) {
                    miniArrData.put("y", 0);

                } else {
                    miniArrData.put("y", avgData);
                }
                if (graphName == "") {
                    graphName = " ";
                }
                miniArrData.put("name", graphName);

                finalFirstObj[k] = miniArrData;
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";

                seriesColor[k] = color;
                // The same array is stored on every pass, so the map ends up pointing at the full
                // slice array including any null slots; when top is 0 the loop never runs and
                // series[0] stays null.
                firstObj.put("data", finalFirstObj);
                series[0] = firstObj;
            }
            // The options object is read, updated and set back on the template, so the caller
            // reads the total through the template after this returns.
            ReportHighchartOptionsDTO options = reportTemplateGraphInfo.getReportHighChartOptions();
            options.setTotalDataForPieLegend(totalDataForPieLegend);
            reportTemplateGraphInfo.setReportHighChartOptions(options);
            setSeriesColor(seriesColor);

            return series;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataSetForPieGraph", "", "", "Exception", e);
        }

        return null;
    }

    /**
     * Builds one pie series whose slices are each graph's count in one chosen slab, read from
     * precomputed data keyed with first argument 1. Graphs without data are skipped, so slices,
     * colours and the legend total cover only graphs with data, while each colour still follows
     * the graph's list position. No sorting or top/bottom cap is applied here.
     */
    public Object[] createDataSetForPieGraphSlabCount(TimeBasedTestRunData timeBasedTestRunData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames, String testRunNum, PercentileDataDTO[] percentileDataDTOArr) {

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForPieGraphSlabCount", "", "", "method called.");
            }
            String graphName = "";
            Object[] series = new Object[1];  // for pie,doughnut array size 1
            HashMap firstObj = new HashMap(1);
            double totalDataForPieLegend = 0;
           
            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
            PercentileDataKey ptk = null;
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            PercentileInfo percentileInfo = null;
            ArrayList finalFirstObj = new ArrayList();
            ArrayList colorList = new ArrayList();
            for (int k = 0; k < graphInfoList.size(); k++) {

                // form different type of key for both normal and derived graph
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    ptk = new PercentileDataKey(1, testRunNum, null, derFormula, true, "CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    ptk = new PercentileDataKey(1, testRunNum, graphUniqueKeyDTO, "", false, "CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }


                // fetching data from calculated percentile data
                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);

                // if percentileInfo is null or does not contain percentile data, we continue
                if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }

                double[] slabGraphData = percentileInfo.getArrPercentileData();

                if (slabGraphData == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
                    continue;
                }
                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "slabGraphData = " + Arrays.toString(slabGraphData));
                }

                double data = 0.0d;
                // get data according to selected slab
                if (reportTemplateGraphInfo.getPctOrSlabValue() == -1) {
                    //default data:: for pie data from starting index of percentile array
                    data = slabGraphData[0];
                } else {
                    // The slab number is 1-based here: a value of 3 reads slabGraphData[2]; a
                    // number beyond the array length throws and the whole method returns null.
                    data = slabGraphData[reportTemplateGraphInfo.getPctOrSlabValue() - 1];
                }

                if (!TimeBasedDataUtils.isEmptyORNaNSample(data)) {
                    totalDataForPieLegend = data + totalDataForPieLegend;
                }
                HashMap miniArrData = new HashMap();


                // The gap setting is not consulted here: an empty slab value always becomes null.
                if (TimeBasedDataUtils.isEmptyORNaNSample(data)) {
                    miniArrData.put("y", null);
                } else {
                    miniArrData.put("y", data);
                }

                if (graphName == "") {
                    graphName = " ";
                }

                miniArrData.put("name", graphName);
                finalFirstObj.add(miniArrData);
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());
                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";

                colorList.add(color);
               // Rebuilt from the list on each pass so the stored array matches the slices added
               // so far; if no graph has data the map stays empty and series[0] stays null.
               firstObj.put("data", finalFirstObj.toArray(new Object[finalFirstObj.size()]));
                series[0] = firstObj;
            }
            ReportHighchartOptionsDTO options = reportTemplateGraphInfo.getReportHighChartOptions();
            options.setTotalDataForPieLegend(totalDataForPieLegend);
            reportTemplateGraphInfo.setReportHighChartOptions(options);
            Object[] color=colorList.toArray();
            // Copies the colour list into a String[] of the same length, so seriesColor lines up
            // with the slices rather than with the graph list.
            seriesColor = Arrays.copyOf(color,color.length,String[].class);
            setSeriesColor(seriesColor);

            return series;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataSetForPieGraph", "", "", "Exception", e);
        }

        return null;
    }

    /**
     * Follows the slab pie flow but keys the lookup with first argument 0 and reads one percentile
     * index per graph; it also records legends in the same compacted order as the colours.
     */
    public Object[] createDataSetForPieGraphPercentile(TimeBasedTestRunData timeBasedTestRunData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames, String testRunNum, PercentileDataDTO[] percentileDataDTOArr) {


        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForPieGraphSlabCount", "", "", "method called.  " + reportTemplateGraphInfo.getPctOrSlabValue());
            }
            String graphName = "";
            Object[] series = new Object[1];  // for pie,doughnut array size 1
            HashMap firstObj = new HashMap(1);
            double totalDataForPieLegend = 0;

            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
            PercentileDataKey ptk = null;
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            PercentileInfo percentileInfo = null;
            ArrayList finalFirstObj = new ArrayList();
            ArrayList colorList = new ArrayList();
            ArrayList legendList = new ArrayList();
            for (int k = 0; k < graphInfoList.size(); k++) {

                // form different type of key for both normal and derived graph
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    ptk = new PercentileDataKey(0, testRunNum, null, derFormula, true, "CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    ptk = new PercentileDataKey(0, testRunNum, graphUniqueKeyDTO, "", false, "CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }


                // fetching data from calculated percentile data
                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);

                // if percentileInfo is null or does not contain percentile data, we continue
                if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }

                double[] slabGraphData = percentileInfo.getArrPercentileData();

                if (slabGraphData == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
                    continue;
                }
                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "slabGraphData = " + Arrays.toString(slabGraphData));
                }

                double data = 0.0d;
                // get data according to selected percentile index
                if (reportTemplateGraphInfo.getPctOrSlabValue() == -1) {
                    // no index selected, use the value at index 0
                    data = slabGraphData[0];
                } else {

                    // Here pctOrSlabValue is a 0-based index, unlike in the slab pie: 90 reads
                    // slabGraphData[90], and -1 falls back to index 0.
                    data = slabGraphData[reportTemplateGraphInfo.getPctOrSlabValue()];
                }

                if (!TimeBasedDataUtils.isEmptyORNaNSample(data)) {
                    totalDataForPieLegend = data + totalDataForPieLegend;
                }
                HashMap miniArrData = new HashMap();


                if (TimeBasedDataUtils.isEmptyORNaNSample(data)) {
                    miniArrData.put("y", null);
                } else {
                    miniArrData.put("y", data);
                }

                if (graphName == "") {
                    graphName = " ";
                }

                miniArrData.put("name", graphName);
                finalFirstObj.add(miniArrData);


                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());
                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";

                colorList.add(color);
                legendList.add(graphName);
                firstObj.put("data", finalFirstObj.toArray(new Object[finalFirstObj.size()]));
                series[0] = firstObj;
            }
            ReportHighchartOptionsDTO options = reportTemplateGraphInfo.getReportHighChartOptions();
            options.setTotalDataForPieLegend(totalDataForPieLegend);
            reportTemplateGraphInfo.setReportHighChartOptions(options);

            setSeriesColor((String[]) colorList.toArray(new String[colorList.size()]));
            // The array is sized from colorList, which has the same length as legendList because
            // both grow in the same pass.
            setLegendArr((String[]) legendList.toArray(new String[colorList.size()]));
            return series;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataSetForPieGraph", "", "", "Exception", e);
        }

        return null;
    }

    /**
     * Returns an array whose slot 0 holds x values and slot 1 y values, with empty or NaN samples
     * as null; slot 2 stays null. With labels, x is each label and data is read only up to the
     * label count, so it must be at least that long. Without labels, x is the position 0 to n-1
     * over the whole data array.
     */
    public Object[] createXYSeries(double[] data, String seriesLabel, String[] labels) {
        Object[] miniArr = null;
        Object[] milisecTimeArr;
        Object[] valueArr;

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createXYSeries", "", "", "method called.");
            }

            miniArr = new Object[3];

            if (this.debugLevel > 1) {
                Log.debugLogAlways(className, "createXYSeries", "", "", "method called.");
            }
            if (this.debugLevel > 2) {
                Log.debugLogAlways(className, "createXYSeries", "", "", "data = " + Arrays.toString(data));
            }

            if (labels != null) {
                milisecTimeArr = new Object[labels.length];
                valueArr = new Object[labels.length];
                for (int i = 0; i < labels.length; i++) {
                    milisecTimeArr[i] = labels[i];
                    if (TimeBasedDataUtils.isEmptyORNaNSample(data[i])) {
                        valueArr[i] = null;
                    } else {
                        valueArr[i] = data[i];
                    }
                }
            } else {

                milisecTimeArr = new Object[data.length];
                valueArr = new Object[data.length];
                for (int i = 0; i < data.length; i++) {
                    milisecTimeArr[i] = i;
                    if (TimeBasedDataUtils.isEmptyORNaNSample(data[i])) {
                        valueArr[i] = null;
                    } else {
                        valueArr[i] = data[i];
                    }
                }
            }


            miniArr[0] = milisecTimeArr;
            miniArr[1] = valueArr;

            return miniArr;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createXYSeries", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * Same [x, y] shape as createXYSeries, but without labels the int array picks which points
     * appear: {50, 90, 99} gives x values 50, 90, 99 with y values data[50], data[90], data[99].
     * An index outside data throws and the method returns null.
     */
    public Object[] createXYSeriesForCompareCategoryPercentile(double[] data, String seriesLabel, String[] labels, int arr[]) {
        Object[] miniArr = null;
        Object[] milisecTimeArr;
        Object[] valueArr;

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createXYSeriesForCompareCategoryPercentile", "", "", "method called.");
            }

            miniArr = new Object[2];

            if (this.debugLevel > 1) {
                Log.debugLogAlways(className, "createXYSeriesForCompareCategoryPercentile", "", "", "method called.");
            }
            if (this.debugLevel > 2) {
                Log.debugLogAlways(className, "createXYSeriesForCompareCategoryPercentile", "", "", "data = " + Arrays.toString(data));
            }
           

            if (labels != null) {
                milisecTimeArr = new Object[labels.length];
                valueArr = new Object[labels.length];
                for (int i = 0; i < labels.length; i++) {
                    milisecTimeArr[i] = labels[i];
                    if (TimeBasedDataUtils.isEmptyORNaNSample(data[i])) {
                        valueArr[i] = null;
                    } else {
                        valueArr[i] = data[i];
                    }
                }
            } else {

                milisecTimeArr = new Object[arr.length];
                valueArr = new Object[arr.length];
                for (int i = 0; i < arr.length; i++) {
                    milisecTimeArr[i] = arr[i];
                    if (TimeBasedDataUtils.isEmptyORNaNSample(data[arr[i]])) {
                        valueArr[i] = null;
                    } else {
                        valueArr[i] = data[arr[i]];
                    }
                }
            }


            miniArr[0] = milisecTimeArr;
            miniArr[1] = valueArr;

            return miniArr;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createXYSeriesForCompareCategoryPercentile", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * method is used to create data set for Percentile Graph
     * @param timeBasedTestRunData - time based graph data of the test run
     * @param percentileDataDTOArr - array of PercentileDataDTO which contains percentileInfo of the graphs
     * @param testRunNum - test run number for which percentile graph data is required
     * @param graphNames - graph detail information
     * @param reportTemplateGraphInfo - configuration of the graph
     * @param allGraphsHaveSameGroupAndGraph - true, if all the items have same group and graph
     * @return one x/y series for each graph having percentile data
     */
    public Object[] createDataSetForPercentileGraph(TimeBasedTestRunData timeBasedTestRunData,
            PercentileDataDTO[] percentileDataDTOArr, String testRunNum,
            GraphNames graphNames, ReportTemplateGraphInfo reportTemplateGraphInfo,
            boolean allGraphsHaveSameGroupAndGraph) {
        double[] percentileGraphData = null;//hold percentile data of a graph
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        PercentileInfo percentileInfo = null;//hold percentile data with other parameter
        PercentileDataKey ptk = null;//to hold PercentileDataKey

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForPercentileGraph", "", "", "method called.");
            }

            // Used only for the zoom helper below.
            ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel);
            String graphName = "";
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();//hold graphinfo use for legend as graph name

            //create object arr of size of graphInfoList
            Object[] returnObj = new Object[graphInfoList.size()];

            ArrayList legendList = new ArrayList();
            ArrayList colorList = new ArrayList();
            // Colours and legends are added only for graphs that reach the end of the loop body,
            // so they line up with the compacted series; each colour still comes from the graph's
            // list position k.
            for (int k = 0; k < graphInfoList.size(); k++) {
                
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    ptk = new PercentileDataKey(0, testRunNum, null, derFormula, true, "CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();
                    
                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    ptk = new PercentileDataKey(0, testRunNum, graphUniqueKeyDTO, "", false, "CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }
                // If legend is empty then assign blank space to avoid blank in place of legend
                if (graphName == "") {
                    graphName = " ";
                }
                
                // fetching data from calculated percentile data
                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);
                
                if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }
                percentileGraphData = percentileInfo.getArrPercentileData();
                if (percentileGraphData == null) {
                    Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
                    continue;
                }
                
                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
                }
                
                // only the zoomed percentile range is shown if one is selected
                if (reportTemplateGraphInfo.getZoomPercentileIndex() != null) {

                    // The zoom helper's list holds the String[] of x labels at position 0 and the
                    // double[] of values at position 1, as the casts on the next line expect.
                    ArrayList bothData = reportChartDataSetGenerator.zoomedDataForPercentile(reportTemplateGraphInfo.getZoomPercentileIndex(), percentileGraphData);
                    //zoom data
                    returnObj[k] = createXYSeries((double[]) bothData.get(1), graphName, (String[]) bothData.get(0));
                } else {
                    
                    // Without zoom the x values are positions 0 to n-1 of the percentile array.
                    returnObj[k] = createXYSeries(percentileGraphData, graphName, null);
                }
                //add selected colors in array list to pass to template;
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";
                colorList.add(color);

                //add legend in array list to pass to template;
                legendList.add(graphName);
                
            }
            // drop entries of graphs without data

            ArrayList newArr = new ArrayList();
            // Graphs skipped above left null slots; compacting keeps the remaining series in their
            // original relative order.
            for (int i = 0; i < returnObj.length; i++) {

                if (returnObj[i] != null) {
                    newArr.add(returnObj[i]);
                }
            }

            //update returnObj list
            returnObj = newArr.toArray(new Object[newArr.size()]);
            
            setSeriesColor((String[]) colorList.toArray(new String[colorList.size()]));
            setLegendArr((String[]) legendList.toArray(new String[legendList.size()]));
            return returnObj;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForPercentileGraph", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * method is used to create data set for Category Percentile Graph
     * @param timeBasedTestRunData - time based graph data of the test run
     * @param percentileDataDTOArr - array of PercentileDataDTO which contains percentileInfo of the graphs
     * @param testRunNum - test run number for which percentile graph data is required
     * @param graphNames - graph detail information
     * @param reportTemplateGraphInfo - configuration for category percentile graph
     * @param allGraphsHaveSameGroupAndGraph - true, if all the items have same group and graph
     * @return one category data set for each graph having percentile data
     */
   public Object[] createDataSetForPercentileCategoryGraph(TimeBasedTestRunData timeBasedTestRunData,
            PercentileDataDTO[] percentileDataDTOArr, String testRunNum,
            GraphNames graphNames, ReportTemplateGraphInfo reportTemplateGraphInfo,
            boolean allGraphsHaveSameGroupAndGraph) {
        double[] percentileGraphData = null;//hold percentile data of a graph
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        PercentileInfo percentileInfo = null;//hold percentile data with other parameter
        PercentileDataKey ptk = null;//to hold PercentileDataKey
        

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForPercentileCategoryGraph", "", "", "method called.");
            }

            ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel);

            String graphName = "";
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();//hold graphinfo use for legend as graph name

            //create object arr of size of graphInfoList
            Object[] returnObj = new Object[graphInfoList.size()];

            ArrayList colorList = new ArrayList();
            ArrayList legendList = new ArrayList();
            // Colours and legends are appended only for graphs that produce a data set, matching
            // the compacted result; colours still follow list position k.
            for (int k = 0; k < graphInfoList.size(); k++) {
                
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    ptk = new PercentileDataKey(0, testRunNum, null, derFormula, true, "CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();
                    
                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();

                    ptk = new PercentileDataKey(0, testRunNum, graphUniqueKeyDTO, "", false, "CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }
                 if (graphName == "") {
                    graphName = " ";
                }
                // fetching data from calculated percentile data
                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);
                if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForPercentileCategoryGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }
                
                percentileGraphData = percentileInfo.getArrPercentileData();
                if (percentileGraphData == null) {
                    Log.errorLog(className, "createDataSetForPercentileCategoryGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
                    continue;
                }

                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForPercentileCategoryGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
                }
               
                // Picks values at the indices in row 0 of the template's percentile selection:
                // {50, 90, 99} gives percentileGraphData[50], [90] and [99]. This runs for every
                // chart type, including stacked area charts that then plot the full array instead.
                double[] percentilesSelected = new double[reportTemplateGraphInfo.getArrPercentile()[0].length];
                for (int i = 0; i < reportTemplateGraphInfo.getArrPercentile()[0].length; i++) {

                    percentilesSelected[i] = percentileGraphData[reportTemplateGraphInfo.getArrPercentile()[0][i]];
                }
                 // Stacked area charts plot the whole percentile array, or its zoomed part, with
                 // labels "1" to "100"; the unzoomed case needs at least 100 values because one
                 // value is read per label.
                 if (reportTemplateGraphInfo.getChartType() == ReportUtils.STACKED_AREA_CHART) {
                    // if template has zoomPercentileIndex then we compute percentile graph data only with zoom % of array
                    if (reportTemplateGraphInfo.getZoomPercentileIndex() != null) {
                        ArrayList bothData = reportChartDataSetGenerator.zoomedDataForPercentile(reportTemplateGraphInfo.getZoomPercentileIndex(), percentileGraphData);
                        
                        returnObj[k] = createCategoryDataSet((double[]) bothData.get(1), graphName, (String[]) bothData.get(0));
                    } else {
                        
                        returnObj[k] = createCategoryDataSet(percentileGraphData, graphName, getPercetileCountArr(null));
                    }
                } else {
                    // other charts use only the selected percentiles
                    returnObj[k] = createCategoryDataSet(percentilesSelected, graphName, getPercetileCountArr(reportTemplateGraphInfo.getArrPercentile()[0]));
                } 

                //add legend in array list to pass to template;
                legendList.add(graphName);

                //add selected colors in array list to pass to template;
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";
                colorList.add(color);
               
            }
            // Both lists hold only graphs that had data, so they stay in the same order as the
            // compacted series below.
            setSeriesColor((String[]) colorList.toArray(new String[colorList.size()]));
            setLegendArr((String[]) legendList.toArray(new String[colorList.size()]));
            // drop entries of graphs without data

            ArrayList newArr = new ArrayList();
            for (int i = 0; i < returnObj.length; i++) {
                if (returnObj[i] != null) {
                    newArr.add(returnObj[i]);
                }
            }

            //update returnObj list
            returnObj = newArr.toArray(new Object[newArr.size()]);
            return returnObj;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForPercentileCategoryGraph", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * Without a selection returns the labels "1" to "100", so label i+1 names array index i; with
     * a selection returns each selected index as text, so {50, 90} gives "50" and "90".
     */
    private String[] getPercetileCountArr(int[] selectedArr) {
        String[] percentileCountArr = new String[100];

        if (selectedArr != null) {
            percentileCountArr = new String[selectedArr.length];
        }
        for (int i = 0; i < percentileCountArr.length; i++) {

            if (selectedArr != null) {
                percentileCountArr[i] = selectedArr[i] + "";
            } else {
                percentileCountArr[i] = (i + 1) + "";
            }
        }
        return percentileCountArr;
    }

    /**
     * Returns [labels, values] with one entry per label, reading data at the same position and
     * turning empty or NaN samples into null. The label count drives the loop, so data shorter
     * than the labels, or null labels, throws and the method returns null.
     */
    public Object[] createCategoryDataSet(double[] data, String seriesLabel, String[] arrPercentileCount) {
        Object[] miniArr = null;
        Object[] percentileIndexArr = null;
        Object[] dataSetArr = null;

        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createCategoryDataSet", "", "", "method called.");
            }
            if (debugLevel > 2) {
                Log.debugLogAlways(className, "createCategoryDataSet", "", "", "graphName = " + seriesLabel + ", data = " + Arrays.toString(data));
            }

            miniArr = new Object[2];

            percentileIndexArr = new Object[arrPercentileCount.length];
            dataSetArr = new Object[arrPercentileCount.length];
            for (int i = 0; i < arrPercentileCount.length; i++) {

                // filling percentile index data
                percentileIndexArr[i] = arrPercentileCount[i];
                
                if (TimeBasedDataUtils.isEmptyORNaNSample(data[i])) {

                    dataSetArr[i] = null;
                } else {

                   dataSetArr[i] = data[i];
                }
            }

            miniArr[0] = percentileIndexArr;
            miniArr[1] = dataSetArr;

            return miniArr;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createCategoryDataSet", "", "", "Exception - ", ex);
        }
        return null;
    }

    /**
     * method is used to create data set for Slab Count Graph
     * @param timeBasedTestRunData - time based graph data of the test run
     * @param percentileDataDTOArr - array of PercentileDataDTO which contains slab data of the graphs
     * @param testRunNum - test run number for which slab graph data is required
     * @param graphNames - graph detail information
     * @param reportTemplateGraphInfo - configuration of the graph
     * @return one category data set for each graph having slab data
     */
    public Object[] createDataSetForSlabCountGraph(TimeBasedTestRunData timeBasedTestRunData,
            PercentileDataDTO[] percentileDataDTOArr, String testRunNum,
            GraphNames graphNames, ReportTemplateGraphInfo reportTemplateGraphInfo) {

        PercentileDataKey ptk = null;//to hold PercentileDataKey
        PercentileInfo percentileInfo = null;//to hold percentile data with other parameter
        double[] slabGraphData = null;//hold slab data of a graph
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "method called.");
            }

            // Computed once for the list; when true, legends can use bare vector names.
            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);
            String slabLabel[] = null;//contains slab label data of x -axis
            String graphName = "";
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();

            //create object arr of size of graphInfoList
            Object[] series = new Object[graphInfoList.size()];
            // Both arrays are sized to the whole graph list and indexed by list position, so the
            // slots of graphs without data stay null. The returned series, colours and legends are
            // compacted together.
            seriesColor = new String[graphInfoList.size()];
            legendArr = new String[graphInfoList.size()];
            for (int k = 0; k < graphInfoList.size(); k++) {

                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    // First key argument 1, as in the slab pie and frequency builders, while the
                    // percentile builders pass 0.
                    ptk = new PercentileDataKey(1, testRunNum, null, derFormula, true, "CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    ptk = new PercentileDataKey(1, testRunNum, graphUniqueKeyDTO, "", false, "CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }
                if (graphName == "") {
                    graphName = " ";
                }

                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);
                if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }
                slabGraphData = percentileInfo.getArrPercentileData();
                if (slabGraphData == null) {
                    Log.errorLog(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
                    continue;
                }

                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "slabGraphData = " + Arrays.toString(slabGraphData));
                }

                // all series share the x axis, so the slab labels are taken once
                if (slabLabel == null) {
                    // The key passed is whatever the latest non-derived entry left in
                    // graphUniqueKeyDTO, which is still null when only derived entries have been
                    // visited.
                    slabLabel = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
                }

                series[k] = createCategoryDataSet(slabGraphData, graphName, slabLabel);
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());
                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";
                seriesColor[k] = color;
                legendArr[k] = graphName;
            }
            // drop entries of graphs without data
            ArrayList newArr = new ArrayList();
            ArrayList colorList = new ArrayList();
            ArrayList legendList = new ArrayList();
            // Series, colours and legends are filtered by the same null test on the series slot,
            // so the three stay in step.
            for (int i = 0; i < series.length; i++) {
                if (series[i] != null) {
                    newArr.add(series[i]);
                    colorList.add(seriesColor[i]);
                    legendList.add(legendArr[i]);
                }
            }

            Object[] returnObj = newArr.toArray(new Object[newArr.size()]);
            setSeriesColor((String[]) colorList.toArray(new String[colorList.size()]));
            setLegendArr((String[]) legendList.toArray(new String[legendList.size()]));
            return returnObj;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForSlabCountGraph", "", "", "Exception - ", ex);
        }
        return null;
    }
    
    /**
     * method is used to create data set for Frequency Distribution Graph, showing for each slab the number of samples
     * falling into that slab
     * @param timeBasedTestRunData - time based graph data of the test run
     * @param percentileDataDTOArr - array of PercentileDataDTO which contains slab data of the graphs
     * @param testRunNum - test run number for which graph data is required
     * @param graphNames - graph detail information
     * @param reportTemplateGraphInfo - configuration of the graph
     * @return one series for each graph, null for graphs without data
     */
    public Object[] createDataSetForFrequencyDistributionDGraph(TimeBasedTestRunData timeBasedTestRunData,
                                                               PercentileDataDTO[] percentileDataDTOArr, String testRunNum,
                                                               GraphNames graphNames, ReportTemplateGraphInfo reportTemplateGraphInfo){

        PercentileDataKey ptk=null;//to hold PercentileDataKey
        PercentileInfo percentileInfo=null;//to hold percentile data with other parameter
        double[] frequencyGraphData = null;//hold percentile data of a graph
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        
        try{
            
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForFrequencyDistributionDGraph", "", "", "method called.");
            } 
            
            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);//check flag if true then for group graph name show graph name only
            Object[] series = null;//contains series data
            String slabLabel[] = null;//contains slab label data of x -axis
            String graphName="";
            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();//hold graph info of each graph
            
            //create object arr of size of graphInfoList
            series = new Object[graphInfoList.size()];
            // Nothing is compacted here: the result keeps a null for each graph without data, and
            // seriesColor holds null at the same index.
            seriesColor = new String[graphInfoList.size()];
            for (int k = 0; k < graphInfoList.size(); k++) {
                
                if (((GraphInformation) graphInfoList.get(k)).isDerived()) {
                    String derFormula = ((GraphInformation) graphInfoList.get(k)).getDerGraphFormula();
                    ptk = new PercentileDataKey(1, testRunNum, null, derFormula, true,"CONTROLLER");
                    graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                } else {
                    graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                    ptk = new PercentileDataKey(1, testRunNum, graphUniqueKeyDTO, "", false,"CONTROLLER");
                    String vectorName = graphUniqueKeyDTO.getVectorName();
                    if (!allGraphsHaveSameGroupAndGraph || vectorName.equals("NA")) {
                        vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);
                }
                //fetching data from calculated percentile data. This method returns percentileInfo instance with all other data 
                //like slab count ,slab info etc
                 percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(ptk, percentileDataDTOArr);
                 if (percentileInfo == null) {
                    Log.errorLog(className, "createDataSetForFrequencyDistributionDGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
                    continue;
                }
                 frequencyGraphData = percentileInfo.getArrPercentileData();
                if (frequencyGraphData == null) {
                    Log.errorLog(className, "createDataSetForFrequencyDistributionDGraph", "", "", "frequencyGraphData is null for graphName = " + graphName);
                    continue;
                }

                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "createDataSetForFrequencyDistributionDGraph", "", "", "percentileGraphData = " + Arrays.toString(frequencyGraphData));
                }
                
                  //To get Slab label from percentile info. All series have common x axis, so get the slab info label only once
                if (slabLabel== null) {
                    slabLabel = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
                }
               
            //create series data
            series[k] = createFDXYSeries(frequencyGraphData, graphName);
            String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

            rgbColor = rgbColor.substring(2);
            String color = "'#" + rgbColor + "'";
            seriesColor[k] = color;
            }
                // Only seriesColor is written; graphNameArr and legendArr keep their earlier
                // values.
                return series;
           
            }catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForFrequencyDistributionDGraph", "", "", "Exception - ", ex);
        }
        return null;
    }

    
    
    /**
     * Returns [x, y] where x is the 1-based slab number and y the value stored for that slab, with
     * empty values as null: data {4, 7} gives points (1, 4) and (2, 7).
     */
    public Object[] createFDXYSeries(double[] data, String seriesLabel) {
        Object[] miniArr = null;
        Object[] percentileIndexArr = null;
        Object[] dataSetArr = null;
       

        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createFDXYSeries", "", "", "method called.");
            }
            if (debugLevel > 2) {
                Log.debugLogAlways(className, "createFDXYSeries", "", "", "data = " + Arrays.toString(data));
            }

            miniArr = new Object[2];

            percentileIndexArr = new Object[data.length];
            dataSetArr = new Object[data.length];
            for (int i = 0; i < data.length; i++) {

                // slab numbers start from 1
                percentileIndexArr[i] = i + 1;
                if (TimeBasedDataUtils.isEmptyORNaNSample(data[i])) {

                    dataSetArr[i] = null;
                } else {

                    dataSetArr[i] = data[i];
                }
            }

            miniArr[0] = percentileIndexArr;
            miniArr[1] = dataSetArr;

            return miniArr;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createFDXYSeries", "", "", "Exception - ", ex);
        }
        return null;
    }
    
    /**
     * Creates x/y series where the first graph gives the x values and the other graph gives the y values.
     * @param timeBasedTestRunData - time based graph data of the test run
     * @param reportTemplateGraphInfo - configuration of the graph
     * @param graphNames - graph detail information
     * @return one series per graph
     */
    public Object[] createDataSetForCorrelatedXYSeries(TimeBasedTestRunData timeBasedTestRunData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames) {
        try {
        
            if(debugLevel>1){
                Log.debugLogAlways(className,"createDataSetForCorrelatedXYSeries", "", "","method called.");
            }
        ArrayList xyAxisNames=new ArrayList();
        double[] dataXArr = null;
        double[] dataYArr = null;
        String xAxixName="";
        String yAxixName="";
        String xGraphName = "";
        String yGraphName = "";

        // The list is sorted before use, so which graph supplies the x axis depends on the order
        // this call leaves.
        ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);

        ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
        Object[] series = new Object[graphInfoList.size()];
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;

         seriesColor = new String[graphInfoList.size()];
        //calculate x and y series name
        for (int k = 0; k < graphInfoList.size(); k++) {
            graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();            
            TimeBasedDTO timeBasedDTOObj = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
            // A graph missing from the run is skipped, leaving dataXArr or dataYArr at its
            // previous value, possibly null.
            if (timeBasedDTOObj == null) {
                Log.errorLog(className, "createDataSetForCorrelatedXYSeries", "", "", "timeBasedDTOObj is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO+". May be graph is not present in test.");
                continue;
            }

            if (k == 0) {
                xGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                xAxixName=xGraphName;
                xyAxisNames.add(xAxixName);
                
                    dataXArr = timeBasedDTOObj.getArrGraphSamplesData();
                    
                     // The axis names are written to static fields of the factory class, shared by
                     // all callers rather than kept per instance.
                     HighchartCreatorFactoryReports.correlatedXAxisName = xAxixName;

                if (dataXArr == null || dataXArr.length == 0) {
                    Log.debugLogAlways(className, "createDataSetForCorrelatedXYSeries", "", "", "data is null in timeBasedTestRunData for " + graphUniqueKeyDTO);
                }
            } else {
                yGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                // graph name includes the graph stat type such as max, min, avg, last
                yGraphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), yGraphName);
                dataYArr = timeBasedDTOObj.getArrGraphSamplesData();
               yAxixName= yGraphName;
               xyAxisNames.add(yAxixName);
                HighchartCreatorFactoryReports.correlatedYAxisName = yAxixName;

                if (dataYArr == null || dataYArr.length == 0) {
                    Log.debugLogAlways(className, "createDataSetForCorrelatedXYSeries", "", "", "data is null in timeBasedTestRunData for " + graphUniqueKeyDTO);
                }
            }
                
        }
                // sort dataXArr in ascending order, moving the y value at the same index along
                for (int i = 0; i < dataXArr.length; i++) {
                    // Bubble sort by x that swaps the y value at the same index, so each pair
                    // stays together; a pair also moves right whenever its left neighbour's x is
                    // empty, pushing empty samples towards the end. Example: x {5, 3, 8} with y
                    // {a, b, c} ends as x {3, 5, 8} and y {b, a, c}.
                    for (int j = dataXArr.length - 1; j > i; j--){
                        // empty samples are moved to the end
                        if((TimeBasedDataUtils.isEmptyORNaNSample(dataXArr[j-1])) ||(dataXArr[j] < dataXArr[j - 1])){
                            double t = dataXArr[j];
                            dataXArr[j] = dataXArr[j-1];
                            dataXArr[j-1] = t;
                       
                            double t2 = dataYArr[j];
                            dataYArr[j] = dataYArr[j-1];
                            dataYArr[j-1] = t2;
                        }
                    }
                }
            
                double[] xDataArr = null;
                double[] yDataArr = null;
                
            // Bucketing runs only when the chart options name a bucket count; otherwise the sorted
            // raw pairs are plotted, copied below.
            if (reportTemplateGraphInfo.getReportHighChartOptions() != null) {
                if (reportTemplateGraphInfo.getReportHighChartOptions().getTotalBuckets() != null) {
                int userBuckets = Integer.parseInt(reportTemplateGraphInfo.getReportHighChartOptions().getTotalBuckets());
                    int buckets;
                    double increment = 0;
                    double minVal = 0;
                    double maxVal = 0;

                    // find min and max values, skipping empty samples
                    for (int i = 0; i < dataXArr.length; i++) {
                        // After the sort the first and last non-empty x values are the minimum and
                        // maximum; both stay 0 if every sample is empty.
                        if (!(TimeBasedDataUtils.isEmptyORNaNSample(dataXArr[i]))) {
                            minVal = dataXArr[i];
                            break;
                        }
                    }
                    for (int i = dataXArr.length - 1; i >= 0; i--) {
                        if (!(TimeBasedDataUtils.isEmptyORNaNSample(dataXArr[i]))) {
                            maxVal = dataXArr[i];
                            break;
                        }
                    }
                    // The bucket count is capped by the x range: min 2 and max 6.5 with 10
                    // requested buckets give floor(4.5) = 4 buckets.
                    if((maxVal-minVal)<userBuckets)
                    {
                        userBuckets = (int) (Math.floor(maxVal-minVal));
                    }
                    
                    // Example: min 2, max 10 and 5 buckets give an increment of (10 - 2) / 4 = 2.
                    if (userBuckets > 1) {
                        increment = (maxVal - minVal) / (userBuckets - 1);

                    } else {
                        // if only one value then we keep same value as interval to avoid dividing problem
                        increment = 1;
                    }

                    xDataArr = new double[userBuckets];
                    yDataArr = new double[userBuckets];
                    // A range of at most 1 forces the step back to 1, overriding the division
                    // above.
                    if (Math.floor(maxVal-minVal) <= 1) {
                        increment = 1;
                    }
                    // The first bucket edge is the minimum plus one step, so min 2 with step 2
                    // gives 4.0.
                    xDataArr[0] = minVal + increment;

                    // number of decimal places used to round off bucket values
                    buckets = 1;
                    // Example: a step of 0.05 rounds edges to two places and 0.005 to three; any
                    // step of 0.1 or more uses one.
                    if (increment < 0.01) {
                        buckets = 3;
                    } else if (increment < 0.1) {
                        buckets = 2;
                    }   
                    
                    xDataArr[0] = new BigDecimal(xDataArr[0]).setScale(buckets, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The loop below rewrites this slot on its last pass with the previous edge
                    // plus the step, rounded to a whole number.
                    xDataArr[userBuckets - 1] = maxVal;          // series for last reading should have last data
                    for (int i = 1; i < userBuckets; i++) {
                        xDataArr[i] = xDataArr[i - 1] + increment;
                        
                       
                        // second last bucket is set to maxVal
                            if (i == userBuckets - 2) {
                                xDataArr[i] = (float) (new BigDecimal(maxVal).setScale(buckets, BigDecimal.ROUND_HALF_UP).doubleValue());
                               
                            }
                        // The last edge is rounded with Math.round to a whole number; the others
                        // are rounded half-up to the chosen places and then narrowed to float
                        // precision.
                        if (i == userBuckets - 1) {
                            xDataArr[i] = Math.round(xDataArr[i]);
                        } else {
                            xDataArr[i] = (float) (new BigDecimal(xDataArr[i]).setScale(buckets, BigDecimal.ROUND_HALF_UP).doubleValue());
                        }
                    }

                    int[] count = new int[xDataArr.length];

                    // average of the y values whose x value falls into each bucket
                    for (int j = 0; j < yDataArr.length; j++) {

                        for (int i = 0; i < dataYArr.length; i++) {
                            // Relies on the x values being sorted: sample i joins bucket j when
                            // its x is below edge j and not below edge j-1, and the scan stops at
                            // the first x at or past edge j; the last bucket takes every x at or
                            // past the previous edge. Example: edges {4, 6} and x {3, 5, 7} put 3
                            // in bucket 0 and 5 and 7 in bucket 1.
                            if (j == yDataArr.length - 1 || !(dataXArr[i] >= xDataArr[j])) {

                                if (j > 0 && dataXArr[i] < xDataArr[j - 1]) {
                                    continue;
                                }

                                yDataArr[j] += dataYArr[i];
                                count[j]++;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    // Buckets that received no sample keep 0 as their y value.
                    for (int i = 0; i < yDataArr.length; i++) {
                        if (count[i] > 0) {
                            yDataArr[i] = (yDataArr[i]) / (double) (count[i]);
                        }
                    }
                }
            }
                // Without bucketing the sorted arrays are copied, so the zeroing below writes into
                // the copies rather than into dataXArr and dataYArr.
                if (yDataArr == null) {
                    yDataArr = new double[dataYArr.length];
                    for (int i = 0; i < yDataArr.length; i++) {
                        yDataArr[i] = dataYArr[i];
                    }
                }
                if (xDataArr == null) {
                    xDataArr = new double[dataXArr.length];
                    for (int i = 0; i < xDataArr.length; i++) {
                        xDataArr[i] = dataXArr[i];
                    }
                }

        String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
        // Every entry of the graph list gets a series built from the same x and y arrays, so all
        // series here carry identical points, and the maps hold only the key data.
        for (int k = 0; k < graphInfoList.size(); k++) {
            HashMap hm = new HashMap();
            List dataList_Parent = new ArrayList();
            for (int i = 0; i < xDataArr.length; i++) {

                // Empty x and y values are replaced by 0 in the arrays before the point is built.
                if(TimeBasedDataUtils.isEmptyORNaNSample(xDataArr[i]))
                { 
                  xDataArr[i]=0;
                }
                if(TimeBasedDataUtils.isEmptyORNaNSample(yDataArr[i]))
                {
                   yDataArr[i] =0;
                }
               Object miniArrData[] = new Object[2];
               miniArrData[0] = xDataArr[i];
               if ((TimeBasedDataUtils.isEmptyORNaNSample(yDataArr[i]) && !handleSeriesGapBy.equals("0"))) {
                   miniArrData[1] = null;
               } else if((TimeBasedDataUtils.isEmptyORNaNSample(yDataArr[i]) && !handleSeriesGapBy.equals("0"))) {
                   miniArrData[1] = 0.0d;
               }else{
                   miniArrData[1] = yDataArr[i];
               }

                dataList_Parent.add(miniArrData);
            }

            hm.put("data", dataList_Parent);

            series[k] = hm;
            
                String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                rgbColor = rgbColor.substring(2);
                String color = "'#" + rgbColor + "'";
                seriesColor[k] = color;
            }
         setSeriesColor(seriesColor);
          
               return series;

        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForCorrelatedXYSeries", "", "", " Exception - ", ex);
        }
        return null;
    }
    
   
    

     /**
      * Builds time series like createDataForTimeSeriesGraph, but with timestamps chosen by
      * ReportGraphUtils for the chart type and run. Each series map keeps the insertion order
      * data, name, marker. The first series stores its points under "zIndexdata1" and every other
      * under "nonzIndexdata2", and name and marker are each wrapped in a one-element list holding
      * a one-element array. A null unique key leaves a null slot in the result and in seriesColor.
      */
     public Object[] createStackedLineBarData(TimeBasedTestRunData timeBasedTestRunData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames, int chartType, String testRunNum){
        
        try {
             if (debugLevel > 0) {
                Log.debugLogAlways(className, "createStackedLineBarData", "", "", "method called.");
            }
             
             ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);

            ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();

            // limit the number of series for top/bottom filters
            int top = graphInfoList.size();
            // Same top/bottom cap as the pie builder, without the per-summary exemption used by
            // the time series builder.
            if (reportTemplateGraphInfo.getEnableFilter()) {
                if (reportTemplateGraphInfo.getFilterOperator().equals("5") || reportTemplateGraphInfo.getFilterOperator().equals("6")) {
                    double limit = reportTemplateGraphInfo.getFilterValue();
                    if (top > limit) {
                        top = (int) limit;
                    }
                }
            } else if (ReportGraphUtils.getFilterValueOperator() != null) {
                int limitByFilterValue = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());

                float valueLimit = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

                if ((limitByFilterValue == ReportUtils.TOP) || (limitByFilterValue == ReportUtils.BOTTOM)) {

                    if (top > valueLimit) {
                        top = (int) valueLimit;
                    }
                }
            }
                
            double[] data = null;
            String graphName = "";

            Object[] firstObj = new Object[top];

            boolean allGraphsHaveSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo);
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            
            // This array is indexed up to the run's sample count below, so it must be at least
            // that long.
            long[] arrTimeStamp = ReportGraphUtils.getTimeToDisplayInHighcharts(timeBasedTestRunData, chartType, testRunNum);
                
                seriesColor = new String[top];
                for (int k = 0; k < top; k++) {
                    LinkedHashMap hm = new LinkedHashMap();

                    if (((GraphInformation) graphInfoList.get(k)).isDerived()) {

                        // Derived samples come straight from the derived graph info rather than
                        // through a ReportChartDataSetGenerator.
                        DerivedGraphInfo derivedGraphInfoByDerivedGraphNumber = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(((GraphInformation) graphInfoList.get(k)).getDerGraphNum());

                        graphName = ((GraphInformation) graphInfoList.get(k)).getDerGraphName();

                        data = derivedGraphInfoByDerivedGraphNumber.getArrDerivedSampleData();

                    } else {
                        graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(k)).getGraphUniqueKeyDTO();
                        if (graphUniqueKeyDTO == null) {
                            Log.errorLog(className, "createStackedLineBarData", "", "", "graphUniqueKeyDTO is null.");
                            continue;
                        }

                        //call method to fetch data according to group and graph 
                        TimeBasedDTO timeBasedDTOObj = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

                        // A graph missing from the run gives a null DTO, and this call then
                        // throws, ending the whole method with null.
                        data = timeBasedDTOObj.getArrGraphSamplesData();

                        String vectorName = graphUniqueKeyDTO.getVectorName();
                        if (!allGraphsHaveSameGroupAndGraph|| vectorName.equals("NA")) {
                            vectorName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                        }
                        graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), vectorName);

                    }

                    data = ReportGraphUtils.applyGraphSampleFilterOnPanelData(reportTemplateGraphInfo, ((GraphInformation) graphInfoList.get(k)), data);

                    List dataList_Child = new ArrayList();
                    Object[] miniArrData;
                    for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {

                        miniArrData = new Object[2];

                        miniArrData[0] = arrTimeStamp[i];

                        String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
                        // "0" writes 0 and any other setting writes null; the -1.23456789e8 value
                        // gets no special case here.
                        if (TimeBasedDataUtils.isEmptyORNaNSample(data[i]) && !handleSeriesGapBy.equals("0")) {
                            miniArrData[1] = null;
                        } else if (TimeBasedDataUtils.isEmptyORNaNSample(data[i]) && handleSeriesGapBy.equals("0")) {
                            miniArrData[1] = 0;
                        } else {
                            miniArrData[1] = data[i];
                        }

                        dataList_Child.add(miniArrData);
                    }
                    
                    // the first series is stored under its own key
                    if(k==0){
                        hm.put("zIndexdata1", dataList_Child);
                    }else{
                        hm.put("nonzIndexdata2", dataList_Child);
                    }
                    
                    ArrayList innerName = new ArrayList();
                    Object[] miniArrName;
                    miniArrName = new Object[1];
                    ArrayList innerMarker = new ArrayList();
                    Object[] miniArrMarker;
                    miniArrMarker = new Object[1];
                    if (graphName == "") {
                        graphName = " ";
                    }

                    // Example of a finished first-series map: {zIndexdata1=[[t0, v0], ...],
                    // name=[["Hits"]], marker=[[true]]}.
                    miniArrMarker[0] = ((GraphInformation) graphInfoList.get(k)).isEnableMarker();
                    innerMarker.add(miniArrMarker);
                   
                    miniArrName[0] = graphName;
                    innerName.add(miniArrName);
                    hm.put("name", innerName);
                    hm.put("marker", innerMarker);

                    firstObj[k] = hm;

                        String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());
                        rgbColor = rgbColor.substring(2);
                        String color = "'#" + rgbColor + "'";
                        seriesColor[k] = color;
             
                }
                setSeriesColor(seriesColor);
                return firstObj;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createStackedLineBarData", "", "", "Exception", ex);
        }

        return null;
    }

    /**
     * @return the seriesColor
     */
    public String[] getSeriesColor() {
        return seriesColor;
    }

    /**
     * @param seriesColor the seriesColor to set
     */
    public void setSeriesColor(String[] seriesColor) {
        this.seriesColor = seriesColor;
    }

    /**
     * @return the graphNameArr
     */
    public String[] getGraphNameArr() {
        return graphNameArr;
    }

    /**
     * @param graphNameArr the graphNameArr to set
     */
    public void setGraphNameArr(String[] graphNameArr) {
        this.graphNameArr = graphNameArr;
    }

    /**
     * @return the legendArr
     */
    public String[] getLegendArr() {
        return legendArr;
    }

    /**
     * @param legendArr the legendArr to set
     */
    public void setLegendArr(String[] legendArr) {
        this.legendArr = legendArr;
    }

    /**
     * Fetches series from an HTTP query service instead of the run's stored samples. It builds a
     * JSON request covering the run's first to last timestamp, posts it to the configured host,
     * and turns each returned visualization entry into a map like those of
     * createDataForTimeSeriesGraph. Any failure, including a status other than 200, is logged and
     * returns null, and a response that is not a JSON array also returns null.
     */
    public Object[] createDataForNFTimeSeriesGraph(ReportTemplateGraphInfo info, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, boolean legendOnlyWithSameGroupAndGraphName, ReportChartDataSetGenerator reportChartDataSetGenerator, int chartType) {

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "method called.");
            }

            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);//saving timeBasedTestRunData in derivedDataProcessor


            if (!info.isFromAlert() && !(chartType == (ReportUtils.DUAL_AXIS_BAR_LINE)) && !(info.getReportHighChartOptions().isRptSetPerSumm())) {

                // The sort reorders the template's list, yet the series below are built from the
                // response alone, so the list order does not shape them.
                ReportGraphUtils.sortAvgValuesForGraph(info, timeBasedTestRunData, false, true);
            }

            Object[] nfDataList = null;

            NFQueryParamReport nfQueryParamReport = info.getNfQueryParamReport();
            String environment = nfQueryParamReport.getEnvironment();
            String indexPattern = nfQueryParamReport.getIndexPattern();
            String query = nfQueryParamReport.getQuery();
            String metricAggField = nfQueryParamReport.getMetricAggregationField();
            String groupAggField = nfQueryParamReport.getGroupAggregationFields();
            String aggType = nfQueryParamReport.getGraphStatsType();
            String connectionKey = nfQueryParamReport.getClientconnectionkey();
            String queryHostPort = nfQueryParamReport.getHostPortValue();

            String timeZoneDefaultId = TimeZone.getDefault().getID();

            // The request range runs from the first to the last stored timestamp in their own
            // units; an empty timestamp array throws here.
            long timeMin = timeBasedTestRunData.arrTimeStamp[0];
            long timeMax = timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.arrTimeStamp.length - 1];

            // A live dashboard client for the connection key takes priority: view-by and host then
            // come from its settings; otherwise both come from the report's stored query
            // parameters.
            WebDashboardClient dClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
            String viewByValue = "";
            if (dClient != null) {
                viewByValue = dClient.getFavoriteJsonDTO().getViewBy();
            } else {
                viewByValue = nfQueryParamReport.getViewBy();
            }

            String viewByTime = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(viewByValue.trim()));

            // Example: a text of "5 Minutes" splits into "5" and "Minutes" and gives "5m", while
            // "1 Month" keeps the upper case and gives "1M"; a text without a space throws at
            // index 1.
            String[] arrViewByTime = viewByTime.split(" ");

            String nfViewBy = " ";

            // interval is the count followed by the first letter of the unit, months keep the upper case letter
            if (arrViewByTime[1].contains("Mon")) {
                nfViewBy = arrViewByTime[0].concat(Character.toString(arrViewByTime[1].charAt(0)));
            } else {
                nfViewBy = arrViewByTime[0].concat(Character.toString(arrViewByTime[1].toLowerCase().charAt(0)));
            }

            WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();

            JsonArray metricAggArr = new JsonArray();

            int idCount = 1;

            // Each comma-separated stats type becomes one metric aggregation with ids counting
            // from 1, and "NA" requests a single average. Example: "0,2" gives metric ids 1 and 2,
            // the timestamp bucket id "3" and, with a group field, a group bucket id "4". Metric
            // ids are JSON numbers, bucket ids strings.
            if (!aggType.equals("NA")) {
                for (String pair1st : aggType.split(",")) {
                        JsonObject metricAggObj1 = new JsonObject();
                        metricAggObj1.addProperty("id", idCount);
                        metricAggObj1.addProperty("aggType", webDashboardDataRequestHandler.getNFGraphStatsType(pair1st));
                        metricAggObj1.addProperty("field", metricAggField);
                        metricAggArr.add(metricAggObj1);
                        idCount++;
                }
            } else {
                    JsonObject metricAggObj1 = new JsonObject();
                    metricAggObj1.addProperty("id", idCount);
                    metricAggObj1.addProperty("aggType", "avg");
                    metricAggObj1.addProperty("field", metricAggField);
                    metricAggArr.add(metricAggObj1);
                    idCount++;

            }
            JsonObject bucketAggObj = new JsonObject(); // bucket aggregation    1
            bucketAggObj.addProperty("id", "" + idCount);
            bucketAggObj.addProperty("aggType", "terms");
            bucketAggObj.addProperty("field", "@timestamp");
            idCount++;

            JsonArray bucketAggArr = new JsonArray();    //array of bucket aggregation
            bucketAggArr.add(bucketAggObj);

            // A null or empty group field adds no second bucket, so the response is split by
            // timestamp only.
            if (!"".equals(groupAggField) && groupAggField != null) {
                JsonObject bucketAggObj1 = new JsonObject(); // bucket aggregation   2
                bucketAggObj1.addProperty("id", "" + idCount);
                bucketAggObj1.addProperty("aggType", "terms");
                bucketAggObj1.addProperty("field", groupAggField);
                idCount++;
                bucketAggArr.add(bucketAggObj1);
            }

            String nfHostPort = "";
            if (dClient != null) {
                WDConfigurationDTO wDConfigurationDTO = dClient.getwDConfigurationDTO();
                if (wDConfigurationDTO != null) {
                    nfHostPort = wDConfigurationDTO.getQueryHostPortValue();
                }
            } else {
                nfHostPort = queryHostPort;
            }

            // The host value becomes the URL prefix, so it must include a scheme for new URL to
            // accept it; a malformed value throws and the method returns null.
            String connectionUrlForNF = nfHostPort + "/unified_vis_data?isWebDashboard=true";

            HttpURLConnection nfConnectionUrl = (HttpURLConnection) new URL(connectionUrlForNF).openConnection();
            nfConnectionUrl.setRequestMethod("POST");
            nfConnectionUrl.setRequestProperty("Content-Type", "application/json");
            nfConnectionUrl.setRequestProperty("kbn-xsrf", "xyz"); // header value can be anything
            // setDoOutput(true) must be set before getOutputStream so the connection can send the
            // POST body.
            nfConnectionUrl.setDoOutput(true);

            JsonObject jsonobj = new JsonObject();

            jsonobj.addProperty("gte", timeMin);
            jsonobj.addProperty("lte", timeMax);
            jsonobj.addProperty("interval", nfViewBy);
            jsonobj.addProperty("env", environment);
            jsonobj.addProperty("query", query);
            jsonobj.addProperty("indexPattern", indexPattern);
            // for metric array
            jsonobj.add("metricAggregation", metricAggArr);
            jsonobj.add("bucketAggregation", bucketAggArr);
            jsonobj.addProperty("timeZone", timeZoneDefaultId);

            // Gson serialises the tree; getBytes below uses the platform default charset.
            String jsonrequest = new Gson().toJson(jsonobj);

            JsonElement element;
            // The nested finally blocks close the output stream and the reader and always
            // disconnect, even when the status check throws.
            try {
                OutputStream os = nfConnectionUrl.getOutputStream();
                try {
                    os.write(jsonrequest.getBytes());

                    os.flush();
                } finally {
                    os.close();
                }

                // The outer catch turns this exception into a logged null return.
                if (nfConnectionUrl.getResponseCode() != 200) {
                    throw new RuntimeException("Failed : HTTP error code : " + nfConnectionUrl.getResponseCode());
                }

                //For actual data.
                JsonParser parser = new JsonParser();

                // The reader also uses the platform default charset.
                InputStreamReader nfReader = new InputStreamReader(nfConnectionUrl.getInputStream());
                try {
                    element = parser.parse(nfReader);
                } finally {
                    nfReader.close();
                }
            } finally {
                nfConnectionUrl.disconnect();
            }

            // Only the first element of the response array is read: its arrTimeStamp gives the x
            // values and its visualizationData one entry per series, each with data and
            // vectorName. Each data array is indexed into the timestamp array, so it must not be
            // longer.
            if (element.isJsonArray()) {
                JsonArray jArray = element.getAsJsonArray();

                JsonArray timeStampJYArray = jArray.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();

                JsonElement visdata = jArray.get(0).getAsJsonObject().get("visualizationData");

                JsonArray graphArray = visdata.getAsJsonArray();

                long[] timeStampJArray = new long[timeStampJYArray.size()];

                String graphNameJ = "";

                int nfJDataLength = graphArray.size();

                // The result and the name and colour arrays are sized by the number of returned
                // series, not by the template's graph list.
                nfDataList = new Object[nfJDataLength];
                seriesColor = new String[nfJDataLength];
                graphNameArr = new String[nfJDataLength];

                for (int i = 0; i < timeStampJYArray.size(); i++) {
                    timeStampJArray[i] = timeStampJYArray.get(i).getAsLong();
                }

                for (int k = 0; k < visdata.getAsJsonArray().size(); k++) {

                    HashMap nfJDataListMap = new HashMap();

                    JsonArray nfDataArrJ = visdata.getAsJsonArray().get(k).getAsJsonObject().get("data").getAsJsonArray();

                    double dataJ[] = new double[nfDataArrJ.size()];

                    for (int i = 0; i < nfDataArrJ.size(); i++) {
                        dataJ[i] = nfDataArrJ.get(i).getAsDouble();
                    }
                    graphNameJ = visdata.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();

                    String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

                    List nfJDataList = new ArrayList();
                    Object[] nfJDataSet;

                    for (int i = 0; i < nfDataArrJ.size(); i++) {

                        nfJDataSet = new Object[2];

                        nfJDataSet[0] = timeStampJArray[i];

                        // Same value rules as the stored time series: the -1.23456789e8 value is
                        // always null, empty values follow the gap setting, and the second
                        // dual-axis series is multiplied by 1000.
                        if (TimeBasedDataUtils.isEmptyORNaNSample(dataJ[i]) && !handleSeriesGapBy.equals("0") || dataJ[i] == -1.23456789e8) {
                            nfJDataSet[1] = null;
                        } else if (TimeBasedDataUtils.isEmptyORNaNSample(dataJ[i]) && handleSeriesGapBy.equals("0")) {
                            nfJDataSet[1] = 0;
                        } else {
                            if (chartType == ReportUtils.DUAL_AXIS_BAR_LINE && k == 1) {
                                nfJDataSet[1] = dataJ[i] * 1000;
                            } else {
                                nfJDataSet[1] = dataJ[i];
                            }
                        }

                        nfJDataList.add(nfJDataSet);
                    }
                    if (graphNameJ == "") {
                        graphNameJ = " ";
                    }

                    nfJDataListMap.put("data", nfJDataList);
                    nfJDataListMap.put("name", graphNameJ);

                    if (chartType == ReportUtils.DUAL_AXIS_BAR_LINE && k == 0) {
                        nfJDataListMap.put("type", "column");
                    }
                    if (chartType == (ReportUtils.MultiAxis_CHART) || (chartType == ReportUtils.DUAL_AXIS_BAR_LINE)) {
                        // this is used for multiaxis true 
                        nfJDataListMap.put("yAxis", k);
                    }

                    nfDataList[k] = nfJDataListMap;

                    String rgbColor = Integer.toHexString(NSColor.lineColor(k).getRGB());

                    rgbColor = rgbColor.substring(2);
                    String color = "'#" + rgbColor + "'";
                    if (chartType == (ReportUtils.DUAL_AXIS_BAR_LINE)) {
                        // As in the stored time series, only graphNameArr gets the "(ms)" label;
                        // the map already holds the original name.
                        graphNameJ = graphNameJ.replace("(Sec)", "(ms)").replace("(Secs)", "(ms)");
                    }

                    seriesColor[k] = color;
                    graphNameArr[k] = graphNameJ;

                }
            }
            // When the response is not an array the fields were never reassigned, so these calls
            // store the previous builder's arrays again.
            setSeriesColor(seriesColor);
            setGraphNameArr(graphNameArr);
            return nfDataList;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createDataSetForTimeSeriesGraph", "", "", "Exception - ", ex);
        }
        return null;
    }
}
