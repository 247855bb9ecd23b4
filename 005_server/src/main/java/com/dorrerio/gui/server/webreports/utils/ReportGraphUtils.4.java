package com.dorrerio.gui.server.webreports.utils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Report helpers: summary table rows, report start times, graph ordering by stats, and chart and
 * legend output. Every public method logs exceptions instead of throwing.
 */
public class ReportGraphUtils {

    public static String className = "ReportGraphUtils";
    /**
     * Read once when the class loads, so later changes to ModuleDebugLevel.reportLogs are not seen
     * here.
     */
    private static int debugLevel = ModuleDebugLevel.reportLogs;
    private static String filterValue = null;
    private static String filterValueBy = null;

    /**
     * Builds a 9-row table of {label, value} pairs for the report summary and returns null if any
     * step throws. The debugLevel parameter hides the static field of the same name inside this
     * method.
     */
    public static String[][] getAndSetAnalysisSummary(byte debugLevel, int testRun, long startTime, long endTime, boolean isContinuousMode, boolean isNDE, boolean isOnline, long duration, ReportDataDTO rDTO) {
        try {
            if(debugLevel > 1)
                Log.debugLogAlways(className, "getAndSetAnalysisSummary", "", "", "numTestRun = " + testRun + ", startDateTime = " + startTime + ", endDateTime = " + endTime
                     + ", isContiniousMode = " + isContinuousMode + ", isNDE = " + isNDE + ", isOnline = " + isOnline);
            String viewBy = rDTO.getViewBy();
            int viewByValues = rDTO.getViewByValue();

            String scenarioName = Scenario.getScenarioName(testRun);
            String startTimeStr = null;
            String endTimeStr = null;
            startTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", null);
            endTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null);

            // Rows of {label, value} for the summary table
            String[][] analysisParameterValue = new String [9][2];

            analysisParameterValue[0][0] = "Scenario Name";
            analysisParameterValue[0][1] = scenarioName;

            if(isNDE)
              analysisParameterValue[1][0] = "Session Name";
            else
              analysisParameterValue[1][0] = "Test Name";

            analysisParameterValue[1][1] = Scenario.getTestName(testRun);

            if(isNDE)
              analysisParameterValue[2][0] = "Session Number";
            else
              analysisParameterValue[2][0] = "Test Run Number";

            analysisParameterValue[2][1] = testRun + "";

            analysisParameterValue[3][0] = "View By";

            String viewBy2 = viewBy.trim();
            int index = -1;
            // Everything from the last "(" onward is removed. For example, "Minute(s)" with a
            // view-by value of 5 gives "5 Minute".
            if (viewBy.contains("(")) {
              index = viewBy.lastIndexOf("(");
            }

            if (index != -1) {
              viewBy2 = viewBy.substring(0, index);
            }
            String viewBy3 = null;
            // "Auto" is shown as is, without the numeric view-by value in front.
            if (viewBy.equalsIgnoreCase("Auto")) {
              viewBy3 = viewBy;
            } else {
              viewBy3 = viewByValues + " " + viewBy2;
            }
            analysisParameterValue[3][1] = viewBy3;


            analysisParameterValue[4][0] = "Report Time Period";
            analysisParameterValue[4][1] = startTimeStr + " to " + endTimeStr;

            analysisParameterValue[5][0] = "Phase Name";
            analysisParameterValue[5][1] = rDTO.getPhaseName() + " (" + startTimeStr + " to " + endTimeStr + ")";

            analysisParameterValue[6][0] = "Test Run Start Date Time";
            // Session wording replaces test run wording for NDE.
            if(isNDE)
              analysisParameterValue[6][0] = "Session Start Date Time";

            CommonUtils utils = new CommonUtils();
            int partitionType = utils.getTestRunPartitionType(testRun, null);

            long duration1;
            String testRunStartTime;
            if(rDTO.isAutoStatsReport()) {
              testRunStartTime = getTestRunStartTimeForAutoGeneratedReport(testRun, null);
              duration1 = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partitionType);
            } else {  
              testRunStartTime = utils.getTestRunStartTime(testRun, null);
              duration1 = utils.getTestRunDuration(testRun, partitionType, null);
            }

            // Double spaces are collapsed before the string is parsed with the single-space
            // pattern MM/dd/yy HH:mm:ss.
            String startTime2 = testRunStartTime.replace("  ", " ");
            analysisParameterValue[6][1] = startTime2;

            // For online runs the row is labelled as a target completion time, whatever the value
            // of isNDE.
            if (isOnline) {
              analysisParameterValue[7][0] = "Target Completion Time";

            } else {
              analysisParameterValue[7][0] = "Test Run End Date Time";
              if(isNDE)
                analysisParameterValue[7][0] = "Session End Date Time";
            }

            // The end time is the parsed start plus the run duration, so duration1 must be in the
            // same unit as the parsed start. It is computed before the cap below, so the shown end
            // time never reflects the passed-in duration.
            long startTime1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTime2, "MM/dd/yy HH:mm:ss", null);
            String endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime1 + duration1, "MM/dd/yy HH:mm:ss", null);
            analysisParameterValue[7][1] = endTime2;

            analysisParameterValue[8][0] = "Duration (hh:mm:ss)";
            // Cap the test run duration by the given duration (-1 means no limit)
            if(duration1 > duration && duration != -1) {
              duration1 = duration;
            }
            String elapsedtime = ExecutionDateTime.convertTimeToFormattedString(duration1, ":");
            analysisParameterValue[8][1] = elapsedtime;
            
            return analysisParameterValue;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getAndSetAnalysisSummary", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Returns text in one of two forms. When there is no first partition, or its directory is
     * missing, it returns epoch milliseconds as decimal text. Otherwise it returns a date
     * formatted as MM/dd/yy HH:mm:ss. Returns null if anything throws.
     */
    public static String getTestRunStartTimeForAutoGeneratedReport(int testRun, String scenarioGroupName) {
    
      long ts = 0;

      PartitionDataProperties props = null;
      String trStartTime = null;
      TestRunPacketCache tpCache = null;

      try {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "Method called ", "testRun = " + testRun);
    
        PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
  
        String firstPartition = partitionInfoUtils.getFirstPartitionNameByTestRunNumber(testRun);
  
        if(firstPartition == null) {
          
          String startTime = Scenario.getTestRunStartTime(testRun);
  
          ts = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null);
          return "" + ts;
        } else {
          String partitonDirPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + firstPartition;
          
          if(new File(partitonDirPath).exists() == false) {
            // With no partition directory on disk there is nothing to read, so the partition name
            // itself is parsed as the start date.
            ts = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
            return ts + "";
          }
          if(debugLevel > 2)
            Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "partitonDirPath = " + partitonDirPath);
    
          String firstPacketTimeStamp = null;
    
          if(props == null) {
            props = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(partitonDirPath);
    
            if(tpCache != null) {
              String currentPartition = tpCache.getArrPartitionFileList().size() > 0 ? "" + tpCache.getArrPartitionFileList().get(tpCache.getArrPartitionFileList().size() -1) : null;
    
              //try to make cache of next partition
              if(currentPartition != null && currentPartition.equals(firstPartition) == false){
                if(debugLevel > 0)
                  Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "Caching partition data for partition = " + firstPartition
                                                + ", testRun = " + testRun + ", currentPartition = " + currentPartition);
                tpCache.getHmPartitionPropsList().put(firstPartition, props);
              }
            }
          } 
          // The first data packet time from the partition is preferred. If there is none, the
          // start is taken by parsing the partition name with the partition file date format.
          firstPacketTimeStamp = partitionInfoUtils.getFirstDataPacketTimeStampFomRTGFile(props, firstPartition, testRun); 
          if(firstPacketTimeStamp != null) {
            ts = Long.parseLong(firstPacketTimeStamp);
          } else {
            ts = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
          }

          if(debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "Getting first Packet TimeStamp from rtg " , "firstPacketTimeStamp = " + firstPacketTimeStamp + "firstPacketTime.." + ts);
  
          // A non-positive timestamp is treated as unusable, and the scenario's recorded start
          // time string is used instead.
          if(ts > 0) {
            trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ts, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            if(debugLevel > 0)
              Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "trFirstPacketTS = " + ts + ", trStartTime = " + trStartTime);
          } else {
            trStartTime = Scenario.getTestRunStartTime(testRun);
          }
        }
      } catch(Exception ex) {
      Log.stackTraceLog(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "Exception = ", ex);
      }
      return trStartTime;
    }

    /**
     * The chart is written to dirName + reportGraphName + ".png", so dirName must end with a path
     * separator. An existing dirName is deleted first, but File.delete fails on a non-empty
     * directory, so its files remain.
     */
    private static void saveChart(JFreeChart chart, String dirName, String reportGraphName, int width, int height) {
        try {
          if(debugLevel > 1)
            Log.debugLogAlways(className, "saveChart", "", "", "Generating chart at path = " + dirName + ", reportGraphName = " + reportGraphName);
            if(chart == null) {
              Log.errorLog(className, "saveChart", "", "", "chart obj is null. So can't save it. reportGraphName = " + reportGraphName);
              return;
            }
            File f = new File(dirName);
            if (f.exists()) {
                f.delete();
            }
            f.mkdirs();
            reportGraphName = dirName + reportGraphName + ".png";
            ChartUtilities.saveChartAsJPEG(new File(reportGraphName), chart, width, height);
        } catch (Exception e) {
            Log.stackTraceLog(className, "saveChart", "", "", "Exception - ", e);
        }
    }

    /**
     * Builds one template graph entry per unique key, each holding a single GraphInformation.
     * Returns null when there are no keys or when anything throws, including a null key array.
     */
    public static ReportTemplateDTO getDataForAllGraphReports(GraphNames objGraphNames,String chartType, ReportDataDTO rDTO) {

        try {
            if(debugLevel > 0)
               Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");
            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = objGraphNames.getGraphUniqueKeyDTO();
            ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(arrGraphUniqueKeyDTO));
            if(debugLevel > 0)
               Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "size  " + graphUniqueKeyDTOList.size());
            ReportTemplateDTO objReportTemplateDTO = new ReportTemplateDTO();
            if(graphUniqueKeyDTOList == null || graphUniqueKeyDTOList.size() < 1) {
                Log.errorLog(className, "getDataForAllGraphReports", "", "", "graphUniqueKeyDTOList is null or size is zero for all graph report.");
                return null;
            } else {
                ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(graphUniqueKeyDTOList.size());
                for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                    GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO1 = new GraphUniqueKeyDTO[1];
                    ReportTemplateGraphInfo objReportTemplateGraphInfo = new ReportTemplateGraphInfo();
                    arrGraphUniqueKeyDTO1[0] = arrGraphUniqueKeyDTO[i];
                    String graphName = objGraphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1[0], true);
                    objReportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1);
                    ArrayList<GraphInformation> graphInfoList = new ArrayList();
                    GraphInformation graphInformation = new GraphInformation();
                    if (arrGraphUniqueKeyDTO1 != null) {
                        graphInformation.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1[0]);
                    }
                    graphInfoList.add(graphInformation);
                    objReportTemplateGraphInfo.setGraphInformationList(graphInfoList);
                    // A null or empty chart type defaults to a line chart.
                    if (chartType != null && !chartType.equalsIgnoreCase("")) {
                        objReportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
                    } else {
                        objReportTemplateGraphInfo.setChartType(ReportUtils.LINE_CHART);
                    }
                    objReportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
                    objReportTemplateGraphInfo.setGraphName(graphName);
                    reportTemplateGraphInfoList.add(objReportTemplateGraphInfo);
                }
                objReportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
                // Filter settings are copied from the request so that later sorting can apply
                // them.
                objReportTemplateDTO.setFilterValue(rDTO.getFilterValue());
                objReportTemplateDTO.setFilterValueOperator(rDTO.getFilterValueOperator());
                objReportTemplateDTO.setFilterValueFrom(rDTO.getFilterValueFrom());
                objReportTemplateDTO.setFilterValueTo(rDTO.getFilterValueTo());
                objReportTemplateDTO.setFilterValueBy(rDTO.getFilterValueBy());
                objReportTemplateDTO.setFilterValueCriteria(rDTO.getFilterValueCriteria());
                objReportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOList);
                return objReportTemplateDTO;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
            return null;
        }
    }

    /**
     * Note that isAsc picks the metric, not the direction: average when true, last sample
     * otherwise. isDescending alone decides the direction. Returns null if anything throws.
     */
    public static ArrayList<SortedRowData> sortAvgValuesForGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, TimeBasedTestRunData objTimeBasedTestRunData, boolean isDescending, boolean isAsc) {
        try {

            ArrayList<SortedRowData> sortedRowDataList = new ArrayList<SortedRowData>();         

            for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];
                if (graphUniqueKeyDTO == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphUniqueKeyDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                    continue;
                }
                GraphStats objGraphStats = objTimeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                if (objGraphStats == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphStatsObj is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                    continue;
                }

  
                SortedRowData objSortedRowData = new SortedRowData();
                // [0] = value to sort by, [1] = original index
                double[] dataValues = new double[2];
                if (isAsc) {
                    dataValues[0] = objGraphStats.getAvgData();
                } else {
                    dataValues[0] = objGraphStats.getLastSample();
                }
                // Empty or NaN samples are ranked as zero so that they still take part in the
                // sort.
                if (TimeBasedDataUtils.isEmptyORNaNSample(dataValues[0])) {
                    dataValues[0] = 0;
                }
                // The stored index is the position in the input array, counting skipped null
                // entries, so it can be mapped back to arrGraphUniqueKeyDTO.
                dataValues[1] = i;
                objSortedRowData.setDataValues(dataValues);
                sortedRowDataList.add(objSortedRowData);
            }
            // Descending order is made by reversing the ascending sort, so equal values also end
            // up in reverse order.
            if (isDescending) {
                Collections.sort(sortedRowDataList);
                Collections.reverse(sortedRowDataList);
            } else {
                Collections.sort(sortedRowDataList);
            }          
            return sortedRowDataList;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
            return null;
        }
    }

    /**
     * Reorders the template's graph list in place by each graph's stats. Graphs with no key, no
     * stats, or a "continue" filter result are removed. On an exception the list is left
     * unchanged.
     */
    public static void sortAvgValuesForGraph(ReportTemplateGraphInfo objReportTemplateGraphInfo, TimeBasedTestRunData objTimeBasedTestRunData, boolean isDescending, boolean isAsc) {
        try {
            int cnt = 0;
            ArrayList<SortedRowData> sortedRowDataList = new ArrayList<SortedRowData>();
            ArrayList<GraphInformation> graphInformationList = objReportTemplateGraphInfo.getGraphInformationList();
            ArrayList<GraphInformation> graphInfoList2 = new ArrayList();
            // The derived data processor is bound to this data before any derived graph stats are
            // looked up below.
            objTimeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(objTimeBasedTestRunData);
            GraphStats objGraphStats = null;
            for (int i = 0; i < graphInformationList.size(); i++) {
                GraphInformation graphInformation = graphInformationList.get(i);
                if (graphInformation.isDerived()) {
                    objGraphStats = objTimeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
                } 
                else {
                    GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
                    if (graphUniqueKeyDTO == null) {
                        Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphUniqueKeyDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }
                    objGraphStats = objTimeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                }
                if (objGraphStats == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphStatsObj is null for graph.");
                    continue;
                }
                SortedRowData objSortedRowData = new SortedRowData();
                double[] dataValues = new double[2];

                int filterByCriteria = ReportUtils.AVG;

                // The filter branch runs when filterValue is set or the template enables its own
                // filter. Otherwise graphs are ranked by average.
                if(filterValue == null && !objReportTemplateGraphInfo.getEnableFilter())
                {
                    dataValues[0] = objGraphStats.getAvgData();
                }
                else
                {
                    // "true" = top filter (descending), "false" = bottom filter (ascending), "continue" = skip graph
                    String res = filterValueOperations(objGraphStats, objReportTemplateGraphInfo);
                    if(debugLevel > 0)
                        Log.debugLogAlways(className, "sortAvgValuesForGraph", "", "", "res.  " + res);
                    // The filter result overrides the isDescending argument. Because it is
                    // reassigned on every graph, the result for the last filtered graph decides
                    // the direction for the whole list.
                    if(res.equalsIgnoreCase("true"))
                    {
                        isDescending = true;
                        // The template's own criteria take precedence over the class-level
                        // filterValueBy.
                        if(objReportTemplateGraphInfo.getEnableFilter())
                            filterByCriteria = Integer.parseInt(objReportTemplateGraphInfo.getFilterByCriteria());
                        else
                            filterByCriteria = Integer.parseInt(filterValueBy);

                        if (filterByCriteria == ReportUtils.MAX) {
                            dataValues[0] = objGraphStats.getMaxData();
                        } else if (filterByCriteria == ReportUtils.MIN) {
                            dataValues[0] = objGraphStats.getMinData();
                        } else if (filterByCriteria == ReportUtils.COUNT)
                        {
                            dataValues[0] = objGraphStats.getCount();
                        }else {
                            dataValues[0] = objGraphStats.getAvgData();
                        }
                        // Under the top filter, graphs whose chosen value is zero or negative are
                        // dropped before being added to graphInfoList2. The "false" branch below
                        // keeps them.
                        if(dataValues[0] <= 0)
                        {
                            Log.errorLog(className, "sortAvgValuesForGraph", "", "", "bottom filter is applied in reportset "+objReportTemplateGraphInfo.getGraphName()+",data value is "+dataValues[0]+",GraphUniqueKeyDTO is "+graphInformation.getGraphUniqueKeyDTO());
                            continue;
                        }

                    }
                    else if (res.equalsIgnoreCase("false"))
                    {
                        isDescending = false;
                        if(objReportTemplateGraphInfo.getEnableFilter())
                            filterByCriteria = Integer.parseInt(objReportTemplateGraphInfo.getFilterByCriteria());
                        else
                            filterByCriteria = Integer.parseInt(filterValueBy);
                        if (filterByCriteria == ReportUtils.MAX) {
                            dataValues[0] = objGraphStats.getMaxData();
                        } else if (filterByCriteria == ReportUtils.MIN) {
                            dataValues[0] = objGraphStats.getMinData();
                        } else if (filterByCriteria == ReportUtils.COUNT)
                        {
                            dataValues[0] = objGraphStats.getCount();
                        }else {
                            dataValues[0] = objGraphStats.getAvgData();
                        }
                    }
                    else if(res.equalsIgnoreCase("continue"))
                        continue;
                    else
                    {
                        dataValues[0] = objGraphStats.getAvgData();
                    }
                }
                // Only graphs that survive filtering are added here, and cnt counts only those. So
                // dataValues[1] indexes graphInfoList2, not the original list, which keeps the
                // indices valid for generateSortGraphInformationlIst.
                graphInfoList2.add(graphInformation);
                if (TimeBasedDataUtils.isEmptyORNaNSample(dataValues[0])) {
                    dataValues[0] = 0;
                }
                dataValues[1] = cnt;
                cnt++;
                objSortedRowData.setDataValues(dataValues);
                sortedRowDataList.add(objSortedRowData);
            }
            if (isDescending) {
                Collections.sort(sortedRowDataList);
                Collections.reverse(sortedRowDataList);
            } else {
                Collections.sort(sortedRowDataList);
            }
            objReportTemplateGraphInfo.setGraphInformationList(generateSortGraphInformationlIst(sortedRowDataList, graphInfoList2));
            return;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
        }
    }

    /**
     * Each row's dataValues[1] is an index into graphInformationList. For example, rows (9,2),
     * (5,0), (1,1) produce items 2, 0, 1. On any error the unsorted input list is returned.
     */
    public static ArrayList<GraphInformation> generateSortGraphInformationlIst(ArrayList<SortedRowData> sortedRowDataList, ArrayList<GraphInformation> graphInformationList)
    {
        try
        {
            ArrayList<GraphInformation> sortGraphInformationList = new ArrayList<GraphInformation>();
            for(int i = 0;i < sortedRowDataList.size();i++){
               SortedRowData sortedRowData = sortedRowDataList.get(i);
               int j = (int)sortedRowData.getDataValues()[1];
               GraphInformation graphInformation = graphInformationList.get(j);
               sortGraphInformationList.add(graphInformation);
            }
            return sortGraphInformationList;
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
            return graphInformationList;
        }
    }
    
    /**
     * Builds a bar chart, replaces its title with a bold 16-point title in the chart title color,
     * and saves it at 800x700. Errors are logged, not thrown.
     */
    public static void createAndSaveTimeSeriesChartForHierarchical(DefaultCategoryDataset dataset, String absolutePath, String gName) {
      try {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "createAndSaveTimeSeriesChartForHierarchical", "", "", "method called.");
      
        JFreeChart chart = new ReportChartGenerator((byte)debugLevel).createBarChart(dataset, gName, gName, "");
        
        Font mFont = new Font("Courier New",Font.BOLD, 16);
        TextTitle scientificChartTitle = new TextTitle(gName ,mFont);
        scientificChartTitle.setPaint(NSColor.chartTitleColor());
        chart.setTitle(scientificChartTitle);
        
        ReportUtils.saveChart(chart, absolutePath, gName, 800, 700);
        
      } catch(Exception ex) {
          Log.stackTraceLog(className, "createAndSaveTimeSeriesChartForHierarchical", "", "", "Exception - ", ex);
      }
    }

    /**
     * Each label's color comes from its index in labels, so a null label is skipped but leaves a
     * gap in the color sequence. Returns null if anything throws, including a null array.
     */
    public static LegendItemCollection getLegendItemCollection(String[] labels) {
      try {

        LegendItemCollection lic = new LegendItemCollection();
        LegendItem legendItem = null;

        for(int i = 0; i < labels.length; i++){
          String msg = labels[i];

          if(msg != null) {

            if(debugLevel > 0)
              Log.debugLogAlways(className, "getLegendItemCollection", "", "", "index = " + i + ", msg = " + msg);

            Color c = NSColor.lineColor(i);

            legendItem = new LegendItem(msg, c);

            lic.add(legendItem);
          }
        }
        return lic;
      } catch(Exception ex) {
        Log.stackTraceLog(className, "getLegendItemCollection", "", "", "Exception - ", ex);
      }
      return null;
    }

}
