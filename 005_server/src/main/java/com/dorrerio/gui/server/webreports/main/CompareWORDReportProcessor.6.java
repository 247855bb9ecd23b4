package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareHighchartDatasetGenerator;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import java.util.ArrayList;
import java.util.Arrays;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeriesCollection;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Compare WORD report processor. Generates the report chart data for the
 * compare request: the main graph loop and the category and derived-graph helpers.
 */
public class CompareWORDReportProcessor extends ReportProcessor{

    public static String className = "CompareWORDReportProcessor";
    private int numTestRun = -1;
    private String reportName = null;
    private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
    String compareReportSetDir = "";
    private ReportDataDTO reportDataDTO = null;
    private CompareRequestInfo[] compareRequestInfo = null;
    private boolean includechart = false;
    private boolean isNetCloudTest = false;
    private boolean isFromAllMetrics = false;
    private CompareReportUtils compareReportUtils = null;

    private boolean genCompareReportData() {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareReportData", "", "", "method called.");
            }
            // The template graph list is taken from the first compare request only and applies to
            // all of them. An empty compareRequestInfo array throws here, and the catch returns
            // false.
            ArrayList reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
            if (reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {
                Log.errorLog(className, "genCompareReportData", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
                return false;
            } else {
                if (debugLevel > 1) {
                    Log.debugLogAlways(className, "genCompareReportData", "", "", "size of reportTemplateGraphInfoList = " + reportTemplateGraphInfoList.size());
                }
            }

            // The field is copied into a local once, so every generator call in the loop gets the
            // same directory.
            String compareReportSetDir = this.compareReportSetDir;

            ReportChartDataSetGenerator generator = new ReportChartDataSetGenerator(debugLevel, true);
            // The PhantomJS helper is sized by the number of template graphs, which matches the
            // number of loop passes.
            PhantomJSInfoUtils phantomJSInfoUtils = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());

            int instance = 0;
            int currentRequest = 0;
            ReportTemplateGraphInfo reportTemplateGraphInfo;
            int chartType;
            CompareHighchartDatasetGenerator compareHiCharDataSetGenrator;
             for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {
                reportTemplateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i);
                   // Threshold values are loaded only for normal graphs, before the dispatch
                   // below.
                   if (reportTemplateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
                     ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);
                }
            
                if (debugLevel > 1) {
                    Log.debugLogAlways(className, "genCompareReportData", "", "", "reportTemplateGraphInfo number of graphs = " + reportTemplateGraphInfo.getGraphInformationList().size());
                }

                 int graphType = reportTemplateGraphInfo.getGraphType();
                 chartType = reportTemplateGraphInfo.getChartType();

                // Spread the chart requests over the PhantomJS instances.
                if (phantomJSInfoUtils.isPhantomJSEnabled()) {
                    currentRequest++;

                    if (instance == 0) {
                        instance = 1;
                    }

                    // With R = getRequestPerThread() = 2, graphs 1-2 go to instance 1, graph 3
                    // pushes currentRequest to 3 so it opens instance 2 and resets the count to 0,
                    // graphs 3-5 share instance 2 and graph 6 opens instance 3. The first instance
                    // therefore takes R graphs and each later one R + 1. With PhantomJS disabled,
                    // instance stays 0 for every graph.
                    if (currentRequest > phantomJSInfoUtils.getRequestPerThread()) {
                        instance++;
                        currentRequest = 0;
                    }
                }

                // A new dataset generator is created for each template graph, so no state carries
                // from one graph to the next.
                compareHiCharDataSetGenrator = new CompareHighchartDatasetGenerator();

                 // Only normal, percentile and slab count graph types produce data. Any other
                 // type, or a normal graph with an unlisted chart type, is skipped without a log
                 // line.
                 if (graphType == ReportUtils.NORAMAL_GRAPH) {
                    if (chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.CORRELATED_CHART ||
                            chartType == ReportUtils.TILE_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART) {
                       compareHiCharDataSetGenrator.genCompareDataForSimpleGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, 0L, includechart, compareRequestInfo, isFromAllMetrics, isNetCloudTest, false, null, compareReportUtils, reportDataDTO.getReportName(), reportDataDTO.getNumTestRun(), ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART ||
                            chartType == ReportUtils.STACKED_BAR_CHART || chartType == ReportUtils.DONUT_CHART) {
                        compareHiCharDataSetGenrator.genCompareDataForCategoryGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, 0L, compareRequestInfo, includechart, null, compareReportUtils, isNetCloudTest, isFromAllMetrics, ReportUtils.Cmp_WORD_Report);
                    }else if(chartType == ReportUtils.SCATTER_CHART){                            
                            compareHiCharDataSetGenrator.genCompareDataForFrequencyDistributionGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, new ArrayList(), ReportUtils.Cmp_WORD_Report);
                        }
                    }                 
                 else if (graphType == ReportUtils.PERCENTILE_GRAPH) {
                    if (chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART || chartType == ReportUtils.STACKED_BAR_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileCategoryDataSet(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForCategoryGraphForPercentilePie(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);
                    } else {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_WORD_Report);
                    }
                } else if (graphType == ReportUtils.SLABCOUNT_GRAPH) {
                    // Scatter charts are generated as frequency distribution data for both normal
                    // and slab count graphs.
                    if(chartType == ReportUtils.SCATTER_CHART){                            
                            compareHiCharDataSetGenrator.genCompareDataForFrequencyDistributionGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, new ArrayList(), ReportUtils.Cmp_WORD_Report);
                    }else{
                        compareHiCharDataSetGenrator.genCompareDataForSlabCountGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);                      
                    }
                }
            }

            // Chart images are rendered once, after every graph has been queued, and only when
            // charts are requested. The final instance value tells the renderer how many instances
            // were used.
            if (phantomJSInfoUtils.isPhantomJSEnabled() && includechart) {
             phantomJSInfoUtils.createChartsFromJson(ReportUtils.Cmp_WORD_Report, this.numTestRun, this.reportName, instance, false, this.debugLevel, false, false);
            }

            // True means every template graph was dispatched. Any exception is logged and turns
            // the result into false.
            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareReportData", "", "", "Exception - ", ex);
            return false;
        }
    }

    /**
     * Builds one category or pie chart per graph key across all compare measurements. A null key,
     * or missing time data or stats for one measurement, skips only that key or measurement. An
     * exception stops the remaining keys and is only logged.
     */
    private void genCompareDataForCategoryGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOs, ReportChartDataSetGenerator generator, String compareReportSetDir, Long reportId, byte chartOption, String graphViewType, String graphName, String group) {
        String cmpDataLine = null;
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
            }

            String groupName;
            GraphStats graphStats;

            GraphUniqueKeyDTO graphUniqueKeyDTO;
            byte graphDataType;
            for (int grpNum = 0; grpNum < graphUniqueKeyDTOs.length; grpNum++) {
                graphUniqueKeyDTO = graphUniqueKeyDTOs[grpNum];
                if (graphUniqueKeyDTO == null) {
                    Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphUniqueKeyDTO is null.");
                    continue;
                }

                cmpDataLine = "|NA|NA|NA|NA";

                TimeBasedDTO timeBasedDTO;
                double[] arrGraphSamplesData;
                double avgData, maxData;
                String msrName;
                DefaultCategoryDataset graphData = new DefaultCategoryDataset();
                DefaultPieDataset graphData1 = new DefaultPieDataset();
                // One legend slot per compare request, indexed by msrNum.
                String[] strGraphNameLegendArr = new String[compareRequestInfo.length];
                ArrayList groupNames = new ArrayList();
                TimeBasedTestRunData timeBasedTestRunData;
                long[] allTestTimeStamp;
                String aggregate;
                String dtoGraphName;
                // NetCloud tests resolve names through the NC lookup on the first request's graph
                // names.
                if (isNetCloudTest) {
                    dtoGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
                    groupName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
                } else {
                    dtoGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    groupName = compareRequestInfo[0].getGraphNames().getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                }

                groupNames.add(groupName);

                for (int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++) {
                    timeBasedTestRunData = compareRequestInfo[msrNum].getTimeBasedTestRunData();
                    graphDataType = graphUniqueKeyDTO.getGraphDataType();
                    int dataItemCount = timeBasedTestRunData.getDataItemCount();
                    allTestTimeStamp = timeBasedTestRunData.getTimeStampArray();

                    timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                    if (timeBasedDTO == null) {
                        Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }

                    arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
                    graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                    if (graphStats == null) {
                        Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }

                    avgData = ReportUtils.getTrimValueDouble(graphStats.getAvgData(), 3);
                    maxData = ReportUtils.getTrimValueDouble(graphStats.getMaxData(), 3);

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(arrGraphSamplesData));
                    }

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + dtoGraphName + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
                    }

                    aggregate = "Avg";
                    msrName = compareRequestInfo[msrNum].getMsrName();

                    // Graph data type 2 labels the legend value as a Total instead of an Avg; the
                    // number shown is still the average.
                    if (graphDataType == 2) {
                        aggregate = "Total";
                    }

                    // Produces a legend such as "Run1 (Avg = x)", where x is the average trimmed
                    // to 3 decimals.
                    strGraphNameLegendArr[msrNum] = msrName + " (" + aggregate + " = " + ReportUtils.getTrimValue(avgData, 3) + ")";

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "time format = " + compareRequestInfo[msrNum].getTimeSelectionFormat(), "GraphViewType = " + graphViewType, "cmpDataLine = " + cmpDataLine + ", msrNum = " + msrNum + ", msrName = " + compareRequestInfo[msrNum].getMsrName());
                    }

                    // The comparison ignores case, and any view type other than "Pie Graph" takes
                    // the category path. A null graphViewType throws and ends the method.
                    if (!graphViewType.equalsIgnoreCase("Pie Graph")) {

                        // The array is sized to the timestamp array but filled only up to
                        // dataItemCount. dataItemCount must not exceed the timestamp or sample
                        // length, or the outer catch ends the whole method and no later group is
                        // charted.
                        String xAxicksArr[] = new String[allTestTimeStamp.length];
                        for (int j = 0; j < dataItemCount; j++) {
                            // Both branches label a point with its offset from the first
                            // timestamp. For j = 0 that offset is 0 either way, so timestamps
                            // 1000, 6000, 11000 give the labels for 0, 5000 and 10000.
                            if (compareRequestInfo[msrNum].getTimeSelectionFormat().equalsIgnoreCase("Elapsed")) {
                                xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(allTestTimeStamp[j] - allTestTimeStamp[0], ":");
                            } else {
                                if (j == 0) {
                                    xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(0L, ":");
                                } else {
                                    xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(allTestTimeStamp[j] - allTestTimeStamp[0], ":");
                                }
                            }
                            // The row key is the measurement name and the column key is the x
                            // label, so points at the same offset from different runs share a
                            // column. A repeated measurement name or label replaces the earlier
                            // value instead of adding a new one.
                            graphData.setValue(arrGraphSamplesData[j], compareRequestInfo[msrNum].getMsrName(), xAxicksArr[j]);
                        }
                    } else {
                        // A pie slice holds only the trimmed average of each measurement, and a
                        // repeated measurement name replaces the earlier slice.
                        graphData1.setValue(compareRequestInfo[msrNum].getMsrName(), avgData);
                    }
                }

                graphName = graphName + "_" + group;
                if (!graphViewType.equalsIgnoreCase("Pie Graph")) {
                    compareReportUtils.createAndSaveCategoryDefaultChart(graphData, compareReportSetDir, graphName, reportId, chartOption, graphViewType, 700, false);
                } else {
                    compareReportUtils.createAndSavePieChart(graphData1, compareReportSetDir, graphName, reportId, chartOption, graphViewType, 700, false);
                }
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareDataForCategoryGraph", "", "", "Exception - ", ex);
        }
    }

    /**
     * Builds one time-series chart per derived graph number, with one series per compare
     * measurement. graphNames must be at least as long as derGraphNums, and index i of each refers
     * to the same graph.
     */
    private void genCompareDataForSimpleDrivedGraph(int[] derGraphNums, String[] graphNames, String compareReportSetDir, ReportChartDataSetGenerator generator, String derivedGraphAbsoluteDir, long reportId, byte chartOption, String graphViewType, String group, boolean isScaleByTime) {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
            }

            ArrayList groupNames;
            TimeBasedTestRunData timeBasedTestRunData;
            String msrName;
            DerivedGraphInfo derivedGraphInfo;
            for (int i = 0; i < derGraphNums.length; i++) {
                groupNames = new ArrayList();
                String[] strGraphNameLegendArr = new String[compareRequestInfo.length];
                // Slots stay null for measurements with no run data, no derived info or no sample
                // data. The chart call still receives the full array.
                TimeSeriesCollection[] dataSet = new TimeSeriesCollection[compareRequestInfo.length];
                groupNames.add(graphNames[i]);

                for (int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++) {
                    timeBasedTestRunData = compareRequestInfo[msrNum].getTimeBasedTestRunData();
                    if (timeBasedTestRunData == null) {
                        continue;
                    }
                    // The derived processor is given this measurement's run data before its stats
                    // and derived info are read for the measurement.
                    timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);

                    int dataItemCount = timeBasedTestRunData.getDataItemCount();
                    GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derGraphNums[i]);
                    long[] allTestTimeStamp = timeBasedTestRunData.getTimeStampArray();
                    // graphStats is used without a null check. A null here ends all remaining
                    // derived graphs through the catch.
                    double avgData = graphStats.getAvgData();
                    double maxData = graphStats.getMaxData();
                    avgData = ReportUtils.getTrimedFormatData(avgData);
                    maxData = ReportUtils.getTrimedFormatData(maxData);
                    msrName = compareRequestInfo[msrNum].getMsrName();
                    derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derGraphNums[i]);
                    if (derivedGraphInfo == null) {
                        Log.errorLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "derivedGraphInfo is null for der graph num = " + derGraphNums[i] + ", DerGraphName = " + graphNames[i] + ", for measurment = " + msrName);
                        continue;
                    }

                    double[] arrDerivedSampleData = derivedGraphInfo.getArrDerivedSampleData();

                    if (debugLevel > 2) {
                        Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + derGraphNums[i] + ", Data = " + Arrays.toString(arrDerivedSampleData));
                    }

                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + derGraphNums[i] + ", graphName = " + graphNames[i] + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
                    }

                    String aggregate = "Avg";
                    if (0 == 2) {
                        aggregate = " (Total = ";
                    }

                    strGraphNameLegendArr[msrNum] = msrName + " (" + aggregate + " = " + ReportUtils.getTrimValue(avgData, 3) + ")";

                    if (arrDerivedSampleData != null) {
                        // When scaled by time, the series is based on the test run start time,
                        // parsed as "MM/dd/yy HH:mm:ss" in the system time zone. Otherwise it is
                        // based at 0.
                        if (isScaleByTime) {
                            //get the start time of the Test run & convert into milliseconds.
                            String startDate = Scenario.getTestRunStartTime(compareRequestInfo[msrNum].getTestRunNum());
                            Long startDateInMillisecond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());

                            dataSet[msrNum] = generator.createDataSetForSeries(arrDerivedSampleData, allTestTimeStamp, dataItemCount, strGraphNameLegendArr[msrNum], startDateInMillisecond);
                        } else {
                            dataSet[msrNum] = generator.createDataSetForSeries(arrDerivedSampleData, allTestTimeStamp, dataItemCount, strGraphNameLegendArr[msrNum], 0L);
                        }
                    }
                }

                // Derived charts are written under derivedGraphAbsoluteDir, not
                // compareReportSetDir, and are named after the derived graph and the group.
                compareReportUtils.createAndSaveTimeSeriesChart(dataSet, derivedGraphAbsoluteDir, graphNames[i] + "_" + group, reportId, strGraphNameLegendArr, chartOption, graphViewType, 700, false);
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "Exception - ", ex);
        }

    }
}
