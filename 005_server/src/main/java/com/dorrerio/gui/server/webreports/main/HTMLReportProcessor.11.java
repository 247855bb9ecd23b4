package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Writes HTML metric tables for report template graphs. Percentile, slab count and time based
 * graphs each get their own column layout.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc{
  private static String className = "HTMLReportProcessor"; 
  
  private int numTestRun = -1;
  private String reportName = null;

  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private String htmlReportNameDir = null;
  
  private TestRunDataType testRunDataType = null;
  private boolean isShowChart = false;
  private GraphNames graphNames = null;
  private ReportDataDTO reportDataDTO = null;
  private TimeBasedTestRunData  timeBasedTestRunData = null;
  
  /**
   * Holds one map per image, with keys "rptSetName" and "imgPath", in the order the graphs are
   * processed. It is created on first use.
   */
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;

  /**
   * Writes the html for the metrics table of a report graph
   */
  private boolean createMetricsCharts(ReportTemplateGraphInfo graphTemplateInfo, PrintWriter out, PercentileDataDTO[] arrPercentileDataDTO)
  {
    try
    { 
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createMetricsCharts", "", "", "");
      ArrayList<GraphInformation> graphInformationList = graphTemplateInfo.getGraphInformationList(); // graph information list
      int graphType = graphTemplateInfo.getGraphType();                                       // graph type
      String fileName = rptUtilsBean.doReplaceName(graphTemplateInfo.getGraphName());     //File Name 
      // With charts per index, the type and chart type are appended, for example "CPU_2_3". The
      // same fileName is used for the existence check, the scheduler path and the img src, so all
      // three stay consistent.
      if(graphTemplateInfo.getReportHighChartOptions().isChartPerIndices())
        fileName = fileName + "_" + graphType + "_" + graphTemplateInfo.getChartType();

      String imgPath = htmlReportNameDir+"/images/netstorm_" + fileName + ".png";           // image path
      File imageFile = new File(imgPath);

      //If image file is not present in report directory for html report then give an error.
      if(imageFile.exists() == false && isShowChart)
         Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "image " + imgPath + " is not present.");

      //For scheduler reports, collect the image paths to add to the mail body
      if(reportDataDTO.isReportsFromSchduler() && reportDataDTO.getNumAddGraphImageInSchMailBody() != -1) 
      {
        HashMap<String,String> tempMap = new HashMap<String,String>();
        
        if(topNImagesPathForScheduler == null)
          topNImagesPathForScheduler = new ArrayList<HashMap<String, String>>();

        //For adding only the configured no. of graph images to the mail body.
        if (topNImagesPathForScheduler.size() != reportDataDTO.getNumAddGraphImageInSchMailBody())
        {
          // Unlike imgPath, this path is built from the test run number and report name, not
          // htmlReportNameDir. For example, run 1234, report "Daily" and file "CPU" give
          // "/logs/TR1234/reports/htmlReports/Daily/images/netstorm_CPU.png".
          String schImgPath  = "/logs/TR" + numTestRun + "/reports/htmlReports/" + reportName + "/images/netstorm_" + fileName + ".png";

          tempMap.put("rptSetName", graphTemplateInfo.getGraphName());
          tempMap.put("imgPath", schImgPath);
          topNImagesPathForScheduler.add(tempMap);
        }
      }

      /**
       * img for metrics table
       */
      if(graphInformationList.size() == 0)
        return false;
      out.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      out.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>"+graphTemplateInfo.getGraphName()+"</div>");
      out.println("</div>");
      out.println("<div class='d-flex p-2'>");
      out.println("<img src='images/netstorm_" + fileName + ".png'  onerror='recheckImgFunction(this);'  alt='" + fileName + "' alt='' class='graph-img'>");
      out.println("</div>");
      if(graphType == ReportUtils.PERCENTILE_GRAPH)
      {
        PercentileDataKey key = null;
        PercentileInfo percentileInfo = null;
        double[] percentileGraphData = null;
        String graphName = "";
        /**
         * metrics table str for Percentile Data 
         */
        out.println("<table class='reoprt-table table-color2 fnt-11'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Graph Name</th>");
        // Only the first row of the percentile array is used. Each value is both the header
        // ordinal and the index into percentileGraphData below. For example, 95 gives the header
        // "95th" and reads percentileGraphData[95], so the data array must be longer than the
        // largest configured percentile.
        for(int ind = 0; ind < graphTemplateInfo.getArrPercentile()[0].length; ind++)
        {
          String strPercentileName = PatternUtils.getOrdinalSuffixOf(graphTemplateInfo.getArrPercentile()[0][ind]);     //Getting percentile name.
          out.println(
          "<th style='width:8%' >"
          +strPercentileName+
            "</th>");
        }
        out.println(
          "</tr> </thead><tbody>");

        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String perctLineColor = "";
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

        /**
         * graph data for Percentile Graph
         */
        for(String setName : graphOrderInReportSet.keySet())
        {
          ArrayList<Integer>  graphNumList = graphOrderInReportSet.get(setName);
          // Spans the name column plus one column per percentile. For example, 3 percentiles give
          // colspan 4.
          out.println("<tr><td></td><td colspan='" + (graphTemplateInfo.getArrPercentile()[0].length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</tr></td>");
          for(int inx = 0; inx < graphNumList.size(); inx++)
          {
            int graphNum = graphNumList.get(inx);
            GraphInformation grapInfo = graphInformationList.get(graphNum);
            if(grapInfo.isDerived())
            {
              // Derived graphs are keyed by their formula with a null DTO, and normal graphs by
              // their DTO. The first argument is 0 here for percentile data and 1 in the slab
              // branch.
              key = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
              graphName = grapInfo.getDerGraphName();
            }
            else
            {
              graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern 
              key = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            }

            //getting graph name from report template graph if not present graph name 
            graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName()); 
            // getting percentile info for percentile data key  
            /**
             * get percentil data
             */
            percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);      // PercentileInfo percentileInfo

            // A graph without percentile data is logged and left out of the table, and the
            // remaining rows are still written.
            if(percentileInfo == null)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null for GraphName = " + graphName);
              continue;
            }
            else
              percentileGraphData = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo
          

            if(percentileGraphData == null || percentileGraphData.length == 0)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null..");
              continue;
            }
         
           // Assumes the colour's hex string has eight digits with the alpha byte first, so
           // substring(2) leaves six RGB digits for CSS. For example, 0xFF3366CC gives "ff3366cc"
           // and the cell gets "3366cc". A leading byte below 0x10 would give a shorter string and
           // shift the cut.
           perctLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());
           out.println("<tr>");
           out.println("<td style=' background-color:#" + perctLineColor.substring(2) + "'></td>"); 
           out.println(
           "<td>"+graphName +"</td>");
            for(int ind = 0; ind < graphTemplateInfo.getArrPercentile()[0].length; ind++)
            {
              String perData = ReportUtils.getCommaSepratedData(percentileGraphData[graphTemplateInfo.getArrPercentile()[0][ind]]);  
              out.println(
              "<td>"+perData+"</td>");
            }
            out.println("</tr>");
          } 
        } 
        out.println("</tbody>");
        out.println("</table>");
      } 
      else if(graphType == ReportUtils.SLABCOUNT_GRAPH)  // if graph type is SLABCOUNT_GRAPH
      {
        String[] arrSetSampleInKB = null;
        int numSlab;
        PercentileDataKey key = null;
        PercentileInfo percentileInfo = null;
        double[] slabCount = null;
        String graphName = "";
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String slabLineColor = "";
        String slabStr = "";


        /**
         * metrics table str for Slab Count Data
         */
        out.println("<table class='reoprt-table table-color2 fnt-12'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Metrics Name</th>");
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

        /**
         * SlabCount Graph data
         */
        for(String setName : graphOrderInReportSet.keySet())
        {
          ArrayList<Integer>  graphNumList = graphOrderInReportSet.get(setName);
          // For the first set this header row is skipped while arrSetSampleInKB is still null. The
          // set row is written after the slab headers close thead. If no graph in any set has
          // data, the headers, thead and tbody opening are never written.
          if(arrSetSampleInKB != null)
          {
            out.println("<tr><td></td><td colspan='" + (arrSetSampleInKB.length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</tr></td>");
          }

          // building slab info
          for(int inx = 0; inx < graphNumList.size(); inx++)
          {
            int graphNum = graphNumList.get(inx);
            GraphInformation grapInfo = graphInformationList.get(graphNum);
           

            if(grapInfo.isDerived())
            {
              key = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
              graphName = grapInfo.getDerGraphName();
            }
            else
            {
              graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern
              key = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            }

            //getting graph name from report template graph if not present graph name
            graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName());

            // getting percentile info for percentile data key
            percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);      // PercentileInfo percentileInfo

            if(percentileInfo == null)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null for GraphName = " + graphName);
              continue;
            }
            else
              slabCount = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo

            if(slabCount == null || slabCount.length == 0)
            {  
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for GraphName = " + graphName);
              continue;
            }

            // get Slab Info by GraphUniqueKeyDTO
            if(arrSetSampleInKB == null)
            {
              // Slab header columns come from the first graph that has data, and every later row
              // uses that count. The slabCount array of each graph must therefore be at least that
              // long. For a derived graph, graphUniqueKeyDTO is whatever an earlier iteration
              // left, or null.
              arrSetSampleInKB = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());  //setSampleInKB is slabInfo(like 0 to 5, ....)
              numSlab = arrSetSampleInKB.length; 

              for (int j=0; j < numSlab; j++)
              {
                slabStr=arrSetSampleInKB[j];
                out.println("<th width=6% align=center class='fntColorHeaderFont'>"+slabStr+"</th>");
              }
              out.println(
              "</tr> </thead><tbody>");
              out.println("<tr><td></td><td colspan='" + (arrSetSampleInKB.length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</tr></td>");
            }

            slabLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());

            out.println("<tr>");
            out.println("<td style='background-color:#" + slabLineColor.substring(2) + "'></td>");
            out.println("<td>" + graphName + "</td>");

            for(int ind = 0; ind < arrSetSampleInKB.length; ind++)
              out.println("<td>" + rptUtilsBean.convertNumberToCommaSeparate((int)slabCount[ind] + ""
) + "</td>");

            out.println(
            "</tr>");
          }
        }
        out.println("</tbody>");
        out.println("</table>");
      }
      else
      {

        /**
         * metrics table str for TimeBased Data
         */
        out.println("<table class='reoprt-table table-color2 fnt-12'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Metrics Name</th>");
        out.println("<th style='width: 8%'>Min</th>");
        out.println("<th style='width: 8%'>Max</th>");
        out.println("<th style='width: 8%'>Avg</th>");
        out.println("<th style='width: 8%'>Std-Dev</th>");
        out.println("<th style='width: 8%'>Last</th>");
        out.println("<th style='width: 8%'>Samples</th>");
        out.println(
        "</tr> </thead><tbody>");


        ReportGraphUtils.sortAvgValuesForGraph(graphTemplateInfo, timeBasedTestRunData, false, true);

        GraphStats graphStatsObj = null;
        double minData = 0;
        double maxData = 0;
        double avgData = 0;
        double lastSample = 0;
        double stdDev = 0;
        long testvalue =0;

        String perctLineColor = "";
        String graphName = "";
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;

        ArrayList<GraphInformation> graphInfoList = graphTemplateInfo.getGraphInformationList();
        int graphSize = graphInfoList.size();

        // The row count is capped only for operators "5"/"6" on the template, or for a global
        // TOP/BOTTOM filter. For example, 20 graphs with filter value 5 gives graphSize 5. A
        // fractional value is truncated, so 5.7 becomes 5.
        if(graphTemplateInfo.getEnableFilter())
        {
          if(graphTemplateInfo.getFilterOperator().equals("5") || graphTemplateInfo.getFilterOperator().equals("6"))
          {
            double count = graphTemplateInfo.getFilterValue();
            if(graphSize > count)
              graphSize = (int) count;
          }
        }
        else if(ReportGraphUtils.getFilterValueOperator() != null)
        {
          // A non-numeric operator or value throws here. The outer catch turns that into a false
          // return, after the thead has already been written.
          int filterOper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float filterVal = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

          if(filterOper == ReportUtils.TOP || filterOper == ReportUtils.BOTTOM)
            if(graphSize > filterVal)
              graphSize = (int) filterVal;
        }

        // graphSize limits which graph indices are placed into sets, so with a filter active only
        // the first graphSize entries are considered.
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphSize, graphNames); // function for getting graphOrderInReportSet      

        for(String setName : graphOrderInReportSet.keySet())
        {
            ArrayList<Integer> graphNumList = graphOrderInReportSet.get(setName);
            // NF query reports label the set row with the template name, not the set name. They
            // hand the rows to the helper and keep using the writer it returns.
            if(graphTemplateInfo.getNfQueryParamReport() != null)  
            {  
                String templateName = graphTemplateInfo.getGraphName();
              // colspan 7 covers the name column plus the six stat columns, after the empty colour
              // cell.
              out.println("<tr><td></td><td colspan='7' style='background-color:#FFF;font-weight: bold;'>"
                  + templateName + "</tr></td>");
              out = getGraphStatsCreateMetricsChartsHTMLReportByNF(graphTemplateInfo, out, graphStatsObj, graphNumList);
            }
            else
            {  
              out.println("<tr><td></td><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + setName + "</tr></td>");
              for(int inx = 0; inx < graphNumList.size(); inx++)
              {
                int graphNum = graphNumList.get(inx);
                perctLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());    // perctLineColor
                GraphInformation grapInfo = graphInfoList.get(graphNum);  //  get graph information list
                if(grapInfo.isDerived())  
                {
                  graphStatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(grapInfo.getDerGraphNum());
                  graphName = grapInfo.getDerGraphName();
                }
                else
                {
                  graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern 
                  // Only non-derived graphs are checked for a null key. A null key skips the row
                  // after logging.
                  if(graphUniqueKeyDTO == null){
                    Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
                    continue;
                  }
                  graphStatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO); //getting graph stat from graph unique key DTO

                  String strGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true); //getting graph name from graph Unique Key DTO
                  graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), strGraphName); //making graph name by graph stat type
                }

                // A missing stats object skips the row, so stale values from an earlier row are
                // never printed.
                if(graphStatsObj == null)
                {
                  Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphStatsObj is null for GraphName = " + graphName);
                  continue;
                }
                else
                {
                  minData = graphStatsObj.getMinData();                     // min value
                  maxData = graphStatsObj.getMaxData();                     // max value  
                  avgData = graphStatsObj.getAvgData();                     // avg value  
                  lastSample = graphStatsObj.getLastSample();               // last value 
                  stdDev = graphStatsObj.getStdDev();                       // std dev value
                  testvalue = graphStatsObj.getCount();               // samples
                }

                //getting graph name from report template graph if not present graph name 
                graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName()); 
                String minDataStr = ReportUtils.getCommaSepratedData(minData);
                String maxDataStr = ReportUtils.getCommaSepratedData(maxData);
                String avgDataStr = ReportUtils.getCommaSepratedData(avgData);
                String stdDevStr = ReportUtils.getCommaSepratedData(stdDev);
                String lastSampleStr = ReportUtils.getCommaSepratedData(lastSample);
                String testvalueStr = ReportUtils.getCommaSepratedData(testvalue);

                out.println("<tr>");
                out.println("<td  style='background-color:#" + perctLineColor.substring(2) + "'></td>"); 
                out.println(
                "<td>"+graphName +"</td>");
                out.println(
                "<td>"+ minDataStr +"</td>");
                out.println(
                "<td>"+ maxDataStr +"</td>");
                out.println(
                  "<td>"+ avgDataStr +"</td>");
                out.println("<td>"+stdDevStr+"</td>");
                out.println("<td>"+lastSampleStr+"</td>");
                out.println("<td>"+testvalueStr+"</td>");
                out.println(
                "</tr>");
              } 
            }
        } 
        out.println("</tbody>");
        out.println("</table>");
      }

      // closing file object
      out.close();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createMetricsCharts", "", "", "Exception-", ex);
      return false;
    }
    return true;
  }
  
  

  /**
   *  Function for making summary file for metrics table
   */
  private String createPercentileMetricsSummary(ReportTemplateGraphInfo graphTemplateInfo, String htmlReportFileName, PercentileDataDTO[] arrPercentileDataDTO)
  {
    StringBuilder perctTableStr = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createPercentileMetricsSummary", "", "", "");
      PercentileDataKey key = null;
      PercentileInfo percentileInfo = null;
      double[] percentileGraphData = null;
      String graphName = "";

      String displayName = validateTemplateGraphName(graphTemplateInfo.getGraphName());     // validating graphNameFromTemplateGraph
      ArrayList<GraphInformation> graphInformationList = graphTemplateInfo.getGraphInformationList(); // graph information list
      int[][] arrTemplatePercentile = graphTemplateInfo.getArrPercentile();
      String[] arrSetSampleInKB = new String[arrTemplatePercentile[0].length];
      String perName = "";
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      // string builder for building summary file
      if(htmlReportFileName != null)
        perctTableStr = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'>"
          + "<td vAlign='middle' style='min-width: 350px;'>"
        + "<a onclick=loadFile(\"" + htmlReportFileName + "\")>" + displayName +"</a></td>");
      else
        perctTableStr = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'>"
          + "<td vAlign='middle' style='min-width: 350px;'>"
        + "<a>" + displayName + "</a></td>");
      
      // Header ordinals come from the first percentile row, and the same values index the data
      // array in each row below.
      for(int ind = 0; ind < arrTemplatePercentile[0].length; ind++)
      {
        arrSetSampleInKB[ind] = PatternUtils.getOrdinalSuffixOf(arrTemplatePercentile[0][ind]);
        perctTableStr.append("<td style='min-width: 40px;' align='right' vAlign='middle'>"+arrSetSampleInKB[ind]+"</td>");
      }
      perctTableStr.append("</tr></thead><tbody>");  
   
      
      
      Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

      int graphNum = 0;
      for(String setName : graphOrderInReportSet.keySet())
      {
        ArrayList<Integer> graphNumList = graphOrderInReportSet.get(setName);
          perctTableStr.append("<tr><td colspan='" + (arrSetSampleInKB.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" +  setName + "</tr></td>");
        for(int inx = 0; inx < graphNumList.size(); inx++)
        {
          graphNum = graphNumList.get(inx);
          GraphInformation grapInfo = graphInformationList.get(graphNum);
          if(grapInfo.isDerived())
          {
            key = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
            graphName = grapInfo.getDerGraphName();
          }
          else
          {
            graphUniqueKeyDTO =  grapInfo.getGraphUniqueKeyDTO();
            if(graphUniqueKeyDTO == null)
            {
              Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
              continue;
            }
            key = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
  
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true); //getting graphName
          }
  
          // getting percentile info for percentile data key
          percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);
      
          if(percentileInfo == null)
          {
            Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "percentileInfo is null for GraphName = " + graphName);
            continue;
          }
          else
            percentileGraphData = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo
                         
          // Graphs with empty percentile data are skipped here without a log entry.
          if(percentileGraphData == null || percentileGraphData.length == 0)
            continue;
  
          // A template holding exactly one derived graph shows the template's name instead of the
          // derived graph name.
          if(graphInformationList.size() == 1 && graphInformationList.get(0).isDerived()) // if graph Information List size is 1 and derived
            graphName = graphTemplateInfo.getGraphName();  //Graph name from Template
  
          String validatedGraphName = validateTemplateGraphName(graphName); // Validate tkemplate graph name
          perctTableStr.append("<tr><td align='left' style='min-width: 350px;'>" + validatedGraphName + "</td>");
          for(int ind = 0; ind < arrSetSampleInKB.length; ind++)
          {
            perName = ReportUtils.getCommaSepratedData(percentileGraphData[arrTemplatePercentile[0][ind]]);
            perctTableStr.append("<td align='right' style='min-width: 40px;'>"+perName+"</td>");
          }
          perctTableStr.append("</tr>");
        } 
      }
      perctTableStr.append("</tbody></table></div>"); 
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createPercentileMetricsSummary", "", "", "Exception-", ex);
    } 
    // On an exception after the builder exists, the table built up to that point is returned
    // unterminated.
    return perctTableStr.toString();
  }

}
