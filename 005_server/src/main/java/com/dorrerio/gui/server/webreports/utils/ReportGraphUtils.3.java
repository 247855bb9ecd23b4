package com.dorrerio.gui.server.webreports.utils;
import java.io.File;
import java.util.ArrayList;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.TimeSeriesCollection;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers that build report charts. Charts go either into PhantomJS json batches or are
 * drawn directly, and the batch directories are removed afterwards.
 */
@SuppressWarnings({"rawtypes"})
public class ReportGraphUtils
{
  public static String className = "ReportGraphUtils";
  // Captured once when the class is initialised.
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  
  //It will return true if charts are created successfully.
  public static boolean createChartsForReports(byte debugLogLevel, TimeBasedTestRunData txnData, String resSet, GraphNames graphNames, ReportTemplateDTO reportTemplateDTO, int testRun, String reportDirName, boolean useRuntime, int reportType)
  {
    try
    {
      if(debugLogLevel > 0)
        Log.debugLogAlways(className, "createChartsForReports", "", "", "method called.");  
      //Entries drawn per index are split into one entry per graph
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateDTO.getReportTemplateGraphInfoList(), graphNames, reportType, null, true);
      
      PercentileDataDTO arrPercentileDataDTO[] = reportTemplateDTO.getArrPercentileDataDTO();
      String timestampType = "Elapsed";
      if(!useRuntime)
        timestampType = "Absolute";
      // The first two tokens are joined as date and time and parsed as MM/dd/yy HH:mm:ss in the
      // system time zone. Fewer than two tokens throws, and the catch below makes the method
      // return false.
      String arr[] = rptUtilsBean.split(Scenario.getTestRunStartTime(testRun), "\t \t\b");
      long startTimeMilli = ExecutionDateTime.convertFormattedDateToMilliscond(arr[0] + " " + arr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      
      // Path where the charts are generated
      String reportFilePath;
      if (reportTemplateDTO.isFromAlert())
        reportFilePath = getReportFilePathForAlert(testRun, reportDirName, reportType);
      else
        reportFilePath = getReportFilePath(testRun, reportDirName, reportType);

      //Used to check phantomJS is enabled or not
      PhantomJSInfoUtils objphantomjs = new PhantomJSInfoUtils(debugLogLevel, reportTemplateGraphInfoList.size());
      // Only V1 is turned off, and only for Word and CompareWord reports. Other versions stay
      // enabled for every type.
      if(objphantomjs.isPhantomJSEnabled() && objphantomjs.getPhantomVersionType().trim().equalsIgnoreCase("V1"))
      {
        if(reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.Cmp_WORD_Report)
        {
          //PhantomJS V1 is not supported for Word/CompareWord reports, hence disabling it
          String msg = "Phantom JS is now disabled as it is not supported for Word/CompareWord Reports";
          Log.debugLogAlways(className, "createChartsForReports", "", "", msg);
          objphantomjs.setPhantomJSEnabled(false);
        }
      }

      String graphName = null;
      ReportTemplateGraphInfo rptInfo = null;
      // Charts share one batch counter across every branch below. It is incremented before the
      // check and reset to 0 on overflow. With a limit of 3, json1 gets charts 1 to 3, and json2
      // and later files get 4 each (json2 holds charts 4 to 7).
      int requestPerThread = 0; // requests added to the current json
      // numJson always holds the highest json index handed out. The batch call after the loop
      // renders json1 to numJson from it, so it stays 1 even if no chart was queued.
      int numJson = 1; // json number to create another json
      for(int index = 0;index < reportTemplateGraphInfoList.size(); index++)
      {
        rptInfo =  reportTemplateGraphInfoList.get(index); 
        graphName = rptInfo.getGraphName();
        // An entry with neither a name nor graphs is skipped. One with graphs but no name is still
        // drawn, under "NA".
        if(graphName == null && rptInfo.getGraphInformationList().size() == 0)
        {
          Log.errorLog(className, "createChartsForReports", "", "", "no graph in reportSet number " +index);
          continue;
        }
        int graphType = rptInfo.getGraphType();
        int chartType = rptInfo.getChartType();
        if(graphName == null)
        {
          Log.errorLog(className, "createChartsForReports", "", "", "having graphs but templateGraphName is null for reportset " +index);
          graphName = "NA";
        }
        if(debugLogLevel > 0)
          Log.debugLogAlways(className, "createChartsForReports", "", "", "ReportSetName = "+rptInfo.getGraphName() + ", graphType = " + graphType + ", chartType = " + chartType);

        String replacedGraphName = rptUtilsBean.doReplaceName(graphName);

        // Multi layout chart in word report: one chart for each part, without PhantomJS
        if (chartType == ReportUtils.MULTILAYOUT_CHART && reportType == ReportUtils.WORD_REPORT)
        {
          // Once set, PhantomJS stays off for every later entry, and the batch call after the loop
          // is skipped.
          objphantomjs.setPhantomJSEnabled(false);
          ArrayList graphInfoMultiList = rptInfo.getGraphInfoMultiList();
          for (int part = 0; part < graphInfoMultiList.size(); part++)
          {
            ReportTemplateGraphInfo partInfo = new ReportTemplateGraphInfo();
            partInfo.setGraphInformationList((ArrayList) graphInfoMultiList.get(part));
            // Each part gets its own file name by suffixing the part index. For example, "X" gives
            // netstorm_X0, netstorm_X1.
            String partGraphName = "netstorm_" + replacedGraphName + part;
            // Each part needs at least one graph info, since its first element's key gives the
            // name. An empty part throws, and the method returns false.
            HighchartCreatorFactoryReports.getWidthAndHeight(reportType, false, ReportUtils.getReportChartWidth(graphInfoMultiList.size(), part), ReportUtils.getReportChartHeight(graphInfoMultiList.size(), part), chartType, graphNames.getGraphNameByGraphUniqueKeyDTO(((GraphInformation) ((ArrayList) graphInfoMultiList.get(part)).get(0)).getGraphUniqueKeyDTO(), true), rptInfo.getReportHighChartOptions());
            if (objphantomjs.isPhantomJSEnabled())
            {
              requestPerThread++;
              if (requestPerThread > objphantomjs.getRequestPerThread())
              {
                numJson++; // number of json to store current graph
                requestPerThread = 0;
              }
              ReportHighchartUtils.createChart(getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert()), reportTemplateDTO, txnData, arrPercentileDataDTO, partInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, partGraphName, reportType, false);
            }
            else
            {
              ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, partInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, partGraphName, reportType, false);
            }
          }
          // Parts replace the single chart for this entry, so the normal path below is skipped.
          continue;
        }

            // Multi layout chart is drawn as line chart
            if (chartType == ReportUtils.MULTILAYOUT_CHART)
              rptInfo.setChartType(ReportUtils.LINE_CHART);
            
            // Generate chart
            int graphCount = 0;
            if(rptInfo.getGraphInformationList() != null)
            {
              graphCount = rptInfo.getGraphInformationList().size();
            }
           
            int chartWidth =  getChartWidth(graphCount, rptInfo.getChartType(), reportType);
            int chartHeight = getChartHeight(graphCount, rptInfo.getChartType(), reportType);
            // graphName from here on is the chart file base name, not the display name.
            graphName = "netstorm_"+ replacedGraphName;
            if(reportType == ReportUtils.CUSTOM_PDF_REPORT)
            {
              // Custom PDF reports draw only graph widget sections. Any other widget is logged and
              // no chart is made.
              if(rptInfo.getWidgetType() != ReportUtils.GRAPH_TYPE_WIDGET_SECTION)
              {
                Log.errorLog(className, "createChartsForReports", "", "", "report type is custom pdf and widget type" +  rptInfo.getWidgetType());
              }
              else if(objphantomjs.isPhantomJSEnabled())
              {
                requestPerThread++;
                if(requestPerThread > objphantomjs.getRequestPerThread())
                {
                  requestPerThread = 0;
                  numJson++; // number of json to store current graph 
                }
                String jsonPath = getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert());
                ReportHighchartUtils.createChart(jsonPath, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
              else
              {
                ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
            }
            else // CmpHtmlReports, WordReports, HtmlReports, Heir.Reports, TopReports(Compare Reports), PerformanceTestHTMLReports, WordPerformaceTest
            {
              if(objphantomjs.isPhantomJSEnabled())
              {
                requestPerThread++;
                if(requestPerThread > objphantomjs.getRequestPerThread())
                {
                  requestPerThread = 0;
                  numJson++; // number of json to store current graph 
                }
                String jsonPath = getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert());
                ReportHighchartUtils.createChart(jsonPath, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
              else
              {
                ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
            }
        }
      // All queued json files are rendered in one pass after every entry is processed.
      if(objphantomjs.isPhantomJSEnabled())
      {
        // pass the json into phantomJS performance happens here
       objphantomjs.createChartsFromJson(reportType, testRun, reportDirName, numJson, reportTemplateDTO.isFromAlert(), debugLogLevel, false , false);
      }
      // True even when some entries were skipped. False only when an exception escapes.
      return true;
    }catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartsForReports", "", "", "Exception - " , e);
    }
    return false;
  }
  
  /**
   * Returns the report template graph info list in which every entry drawn per index
   * (for stats, word and html reports) is split into one entry per graph.
   * @param reportTemplateGraphInfoList
   * @param graphNames
   * @param reportType
   * @param reportName
   * @return
   */
  
  public static  ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoListBasedOnChartPerIndices(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList, GraphNames graphNames,  int reportType, String reportName )
  {
    // Names are never given the _graphType_chartType suffix here.
    return getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateGraphInfoList, graphNames, reportType, reportName, false);
  }
  


  public static  ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoListBasedOnChartPerIndices(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList, GraphNames graphNames, int reportType, String reportName, boolean appendTypeSuffix)
  {
    try
    {
      ArrayList<ReportTemplateGraphInfo> finalGraphInfoList  =  new ArrayList<ReportTemplateGraphInfo>();

          for(int i = 0; i < reportTemplateGraphInfoList.size(); i++)
          {
        		ReportTemplateGraphInfo info_temp = reportTemplateGraphInfoList.get(i);
             // Splitting applies only to chart-per-indices entries in stats, word and html
             // reports. Every other entry is passed through as the same object.
             if( info_temp.getReportHighChartOptions().isChartPerIndices() && (reportType == ReportUtils.STATS_REPORT  || reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.HTML_REPORT ))
					{
						int graphType = info_temp.getGraphType();
						int chartType = info_temp.getChartType();
						boolean isInclude = info_temp.getIsInclude();
						int pctOrSlabValue = info_temp.getPctOrSlabValue();
						String formulaType = info_temp.getFormulaType();
						ArrayList<GraphInformation> graphInformationList = info_temp.getGraphInformationList();
						for (int index1 = 0; index1 < graphInformationList.size(); index1++)
						{
							GraphUniqueKeyDTO arrGraphUniqueKeyDTO2[] = new GraphUniqueKeyDTO[1];
							// This assumes the key array has at least as many entries as the graph
							// info list. Each split entry keeps just the key at the same index.
							arrGraphUniqueKeyDTO2[0] = info_temp.getArrGraphUniqueKeyDTO()[index1];

							ReportTemplateGraphInfo rpt_graphInfo = new ReportTemplateGraphInfo();
							ArrayList<GraphInformation> arrList = new ArrayList<GraphInformation>();
							arrList.add(graphInformationList.get(index1));

							GraphInformation graphInformation = arrList.get(0);

							rpt_graphInfo.setGraphInformationList(arrList);
							rpt_graphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO2);
							rpt_graphInfo.setChartType(chartType);
							rpt_graphInfo.setGraphType(graphType);
							rpt_graphInfo.setIsInclude(isInclude);
							rpt_graphInfo.setPctOrSlabValue(pctOrSlabValue);
							rpt_graphInfo.setFormulaType(formulaType);

							String templateGraphName = "";
							if(graphInformation.isDerived())
							{
								templateGraphName = graphInformation.getDerGraphName();
							}
							else
							{
								GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
								if(graphUniqueKeyDTO != null)
									templateGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
								else
								{
									Log.errorLog(className, "enterFirstChapter", "", "", "graphUniqueKeyDTO is null.");
									// A graph with no unique key is dropped, so the split list can
									// hold fewer entries than there are graphs.
									continue;
								}
							}
							//when name comes null or empty
							if(templateGraphName == null || templateGraphName.equalsIgnoreCase(""))
							{
								// The fallback is the template name as validated, used when the
								// lookup gives null or an empty name.
								templateGraphName = ReportGraphUtils.validateTemplateGraphName(info_temp.getGraphName());
							}							

							if(templateGraphName.indexOf("-")!= -1 && reportName != null )
							{
								// Only the first hyphen splits the name. For example, "Cpu -
								// Host1" with reportName "R1" becomes "Cpu-R1 >Host1".
								templateGraphName = templateGraphName.substring(0, templateGraphName.indexOf("-")).trim()+ "-" + reportName + " >" + templateGraphName.substring(templateGraphName.indexOf("-")+1).trim() ;
								rpt_graphInfo.setGraphName(templateGraphName);
							}
							else
							{
								//name is appended with _graphType_chartType when asked
								if(appendTypeSuffix)
									rpt_graphInfo.setGraphName(templateGraphName + "_" + graphType + "_" + chartType);
								else
									rpt_graphInfo.setGraphName(templateGraphName);
							}
				     	rpt_graphInfo.setReportHighChartOptions(info_temp.getReportHighChartOptions());		
							finalGraphInfoList.add(rpt_graphInfo);
						}
					} else
						finalGraphInfoList.add(info_temp);
          }
        return finalGraphInfoList;
    }catch(Exception e)
    {
      // Any exception discards the partial list and returns null.
      return null;
    }
  }

  // Deletes the json directories and the files in them
  public static void deleteJsonFiles(String jsonDirPath, int numJson, boolean fromAlert)
  {
    try
    {
      // Outside alerts there is one directory per batch, json1 to jsonN. Alerts use a single json
      // directory.
      if (!fromAlert)
      {
        for (int i = 1; i <= numJson; i++)
        {
          String jsonPath = jsonDirPath + "/json" + i;
          // Each directory has its own catch, so one failure does not stop removal of the rest.
          try
          {
            File dirFile = new File(jsonPath);
            if (dirFile.exists())
            {
              if (dirFile.isDirectory())
              {
                File f[] = dirFile.listFiles();
                for (int j = 0; j < f.length; j++)
                {
                  if (f[j].exists())
                    f[j].delete();
                }
                // Only direct children were deleted, so a directory that still holds a
                // subdirectory is not removed and nothing is logged.
                boolean success = dirFile.delete();
                if (success && debugLevel > 2)
                {
                  Log.debugLog(className, "deleteJsonFiles", "", "", "json directory is deleted with name:" + "json" + i + ", no. of files:" + f.length);
                }
              }
            }
            else
            {
              Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
            }

          } catch (Exception e)
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonPath + " exception:" + e);
          }
        }
      }
      else
      {
        jsonDirPath = jsonDirPath + "/json";
        try
        {
          File dirFile = new File(jsonDirPath);
          if (dirFile.exists())
          {
            if (dirFile.isDirectory())
            {
              File f[] = dirFile.listFiles();
              for (int j = 0; j < f.length; j++)
              {
                if (f[j].exists())
                  f[j].delete();
              }
              boolean success = dirFile.delete();
              if (success && debugLevel > 2)
              {
                Log.debugLog(className, "deleteJsonFiles", "", "", "json directory is deleted with name:" + "json" + ", no. of files:" + f.length);
              }
            }
          }
          else
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
          }

        } catch (Exception e)
        {
          Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonDirPath + " exception:" + e);
        }
      }
    } catch (Exception e)
    {
      Log.errorLog(className, "deleteJsonFiles", "", "", "exception - " + e);
    }
  }

  /**
   * delete json file from directory
   * @param jsonDirPath
   * @param numJson
   * @param jsonFileName
   */
  public static void deleteJsonFile(String jsonDirPath, int numJson, String jsonFileName)
  {
    try
    {

      for (int i = 1; i <= numJson; i++)
      {
        String jsonPath = jsonDirPath + "/json" + i;
        try
        {
          File dirFile = new File(jsonPath);
          if (dirFile.exists())
          {
            if (dirFile.isDirectory())
            {
              File f[] = dirFile.listFiles();
              for (int j = 0; j < f.length; j++)
              {
                // Matching uses the part of jsonFileName from its first "_". For example,
                // "abc_CPU.json" matches any name containing "_CPU.json". A name without "_"
                // throws here, which is caught and logged for that directory.
                if (f[j].isFile() && f[j].getName().contains(jsonFileName.substring(jsonFileName.indexOf("_"))))
                {
                  f[j].delete();
                  // Only the first match in each directory is deleted.
                  break;
                }
              }


              // This logs whether or not a file matched.
              if (debugLevel > 2)
              {
                Log.debugLog(className, "deleteJsonFiles", "", "", "json file is deleted with name:" + "json" + i + ", no. of files:" + f.length);
              }
            }
          }
          else
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
          }

        } catch (Exception e)
        {
          Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonPath + " exception:" + e);
        }

      }
    } catch (Exception e)
    {
      Log.errorLog(className, "deleteJsonFile", "", "", "exception - " + e);
    }
  }
  /**
   * to get only chart file path
   * @param testRun
   * @return
   */
  public static String getJsonFilePathOnlyChart(int testRun )
  {
    try{
      String jsonConfPath = Config.getWorkPath()+"/webapps/common/unifiedConfig/alert/charts";

      // A positive test run gives a per-run subdirectory with a trailing slash. Otherwise the base
      // charts path is returned without one. The directory is created if absent.
      if (testRun > 0)
        jsonConfPath = jsonConfPath + "/json" + testRun + "/";

      File dir = new File(jsonConfPath);
      if(!dir.exists())
        dir.mkdirs(); 
      return jsonConfPath;
    }catch(Exception e)
    {
      Log.errorLog(className, "deleteJsonFiles", "", "", "exception - " +e);
    }
    return null;

  }
  
  public static String getReportFilePath(int testRun, String reportDirName, int reportType)
  {
    String reportFilePath = null;
    if(reportType == ReportUtils.HTML_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/htmlReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.WORD_REPORT )
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/wordReports/" + reportDirName + "/";
    else if(reportType == ReportUtils.STATS_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/statsReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.CUSTOM_PDF_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/customPdfReport/" + reportDirName ;
    else if(reportType == ReportUtils.PERFORMANCE_TEST_HTML_REPORT)
      reportFilePath =  ReportUtils.getWordReportDirPath(testRun) + "/performanceTestHTMLReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.HIERARCHICAL_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/hierarchicalReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.Cmp_WORD_Report)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareWordReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.Cmp_HTML_Report)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareHTMLReports/" + reportDirName +"/";
    else if((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.COMPARE_TREND))
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareReports/" + reportDirName + "/";

    // Null for any report type not listed above. HTML and stats charts go under images/, and the
    // custom PDF path has no trailing slash.
    return reportFilePath;
  }
  
  public static String getReportFilePathForAlert(int testRun, String reportDirName, int reportType)
  {
    String reportFilePath = null;
    if(reportType == ReportUtils.HTML_REPORT)
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/htmlReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.WORD_REPORT )
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/wordReports/" + reportDirName + "/";
    else if(reportType == ReportUtils.STATS_REPORT)
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/statsReports/" + reportDirName + "/images/";

    // Only HTML, Word and stats are handled for alerts. Any other type gives null.
    return reportFilePath;
  }

  private static int getChartHeight(int graphCount, int chartType, int reportType)
  {
    
    int chartHeight = 500;
    // Only tile charts with more than two graphs grow beyond 500.
    if(graphCount > 2 && chartType == ReportUtils.TILE_CHART)
    {
      // for word report height is 200 per graph, at most 1000
      if(reportType == ReportUtils.WORD_REPORT)
      {
        // For example, 3 graphs give 600 and 6 graphs give 1200, capped to 1000.
        chartHeight = (graphCount * 200); 
        if(chartHeight > 1000 && reportType != ReportUtils.HTML_REPORT)
          chartHeight = 1000;
     
     } 
      // for HTML and Stats report height is 500 per graph
      else if (reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.STATS_REPORT)
      {
        // There is no cap here. For example, 4 graphs give 2000.
        chartHeight = (graphCount * 500);
      }
    }
    return chartHeight;
  }

  private static int getChartWidth(int graphCount, int chartType, int reportType)
  {
    int width = 700;
    if(graphCount > 2 && chartType == ReportUtils.TILE_CHART)
    {
      if (reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.STATS_REPORT)
        width = 1000;
      //width for Stats Report is 1200
      if(reportType == ReportUtils.STATS_REPORT)
        width = 1200;
    }
    // Whatever the tile check set, the result is 1000 for HTML, 1200 for stats and 700 for every
    // other type.
    if(reportType == ReportUtils.HTML_REPORT)
      width = 1000;
    else if(reportType == ReportUtils.STATS_REPORT)
      width = 1200;
    
    return width;
  }
  
  public static JFreeChart createChart(TimeBasedTestRunData txnData, PercentileDataDTO arrPercentileDataDTO[], ReportTemplateGraphInfo rptInfo, String resSet, GraphNames graphNames, String timestampType, long startTimeMilli, String reportFilePath, int reportType, int chartType, int graphType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "method called.");
      
      boolean graphsFromSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(rptInfo);
      
      ReportChartDataSetGenerator reportChartDataSetGen = new ReportChartDataSetGenerator((byte)debugLevel);
      ReportChartGenerator graphGen = new ReportChartGenerator((byte)debugLevel);
      
      boolean isElaspedView = true;
      // Sorting the Average values based on the statistics,sampling
      sortAvgValuesForGraph(rptInfo, txnData, false, isElaspedView);
      graphGen.setPercentile(false);
      
      // Only tile charts are generated here
      if(chartType != ReportUtils.TILE_CHART)
        return null;
      
      TimeSeriesCollection[] tileDataSet = reportChartDataSetGen.createDataSetForTimeSeriesGraph(rptInfo, txnData, graphNames, graphsFromSameGroupAndGraph);
      if (tileDataSet == null)
      {
        Log.errorLog(className, "createChart", "", "", "dataSet is null. So can't generate Tile Graph.");
        return null;
      }
      
      JFreeChart chart = graphGen.createTileTimeChart(createGraphNamesArray(rptInfo, graphNames, false), tileDataSet, timestampType, false, startTimeMilli);
      
      return chart;
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "createChart", "", "", "Exception - ", e);
    }
    return null;
  }
}
