package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.SortedRowData;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Writes compare-report chapters (one per graph, with image and stats table) into a Word document.
 */
public class CompareWORDReportProcessor extends ReportProcessor
{
  /**
   * Used as the source name in every log call from this class.
   */
  public static String className = "CompareWORDReportProcessor";
  
  /**
   * Incremented before each heading is written, so the first chapter written here shows one more
   * than the starting value.
   */
  private int chapterNum = 1;
  
  /**
   * Compared without case to "NDE" and "NO". Either value hides the descriptions and the view
   * type.
   */
  private String product = "";
  
  /**
   * Above 0, method-level messages are logged; above 1, table-level messages; above 2, one message
   * per percentile column.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  
  /**
   * The directory where the chart PNG images are looked up.
   */
  String compareReportSetDir = "";
  
  /**
   * Supplies the panel and continuous-mode flags that choose the heading and hide the view type.
   */
  private ReportDataDTO reportDataDTO = null;
  
  /**
   * Index 0 is the reference run for names, slab labels and data type keys. Index cntTestRun
   * supplies each run's percentile data.
   */
  private CompareRequestInfo compareRequestInfo[] = null;
  
    /**
     * Writes one chapter for a graph: a new page, a numbered heading, optional descriptions and
     * view type, the chart image, then a stats table with rows for each run. A non-null
     * arrDerGraphName selects the derived-graph path, with arrDerGraphNumber parallel to it.
     * Exceptions are logged and not rethrown, so a chapter may end up partly written.
     */
    private void enterChapterForEachGraphInner(CompareRequestInfo compareReqInfoObj[], Document document, ReportTemplateGraphInfo templateGraphInfo, PercentileDataDTO pcntlDataDTO[], int grpCounter, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], int[] arrDerGraphNumber, String[] arrDerGraphName, String testRunKey) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "Method Called. templateGraphInfo = " + templateGraphInfo + ", reportCounter = " + grpCounter);

      String graphViewType = "";
      // Only row 0 is filled, with the view-type label and the chart type name.
      String base_key[][] = new String[2][2];
      String chartType = "";

      String baseGraphName = null;
      // Derived graphs take their base name from the first derived name. Other graphs resolve the
      // first key through the reference run (index 0).
      if (arrDerGraphName != null)
        baseGraphName = arrDerGraphName[0];
      else
        baseGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0], true);

      WebDashboardChartUtils wrc = new WebDashboardChartUtils();
      // The name is adjusted for the stat type of the key at grpCounter.
      String graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(templateGraphInfo.getArrGraphUniqueKeyDTO()[grpCounter].getGraphStatsType(), baseGraphName);

      String user_name = rptUtilsBean.doReplaceName(graphName);
      // The file name must match the name the chart image was saved under. If doReplaceName
      // returns "CPU" and the graph and chart types are 0 and 1, the file looked up is
      // Netstorm_CPU_0_1.png in compareReportSetDir.
      String graphUrl = "Netstorm_" + user_name + "_" + templateGraphInfo.getGraphType() + "_" + templateGraphInfo.getChartType();
      String imgPath = this.compareReportSetDir + "/" + graphUrl + ".png";

      File file = new File(imgPath);
      // With no image, nothing is written for this graph: no page, no heading, and chapterNum is
      // not changed.
      if (!file.exists()) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
        return;
      } else {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath);
      }

      // newpage and chapter name [START]
      // Add new page in document for New Chapter
      document.newPage();
      // Increased Chapter Counter
      chapterNum++;

      // Non-derived graphs in panel reports take the chapter heading from the template graph name.
      if (reportDataDTO.isFromPanel() && arrDerGraphName == null) {
        String graphNameFromPanel = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
        // heading for the chapter
        document.add(SaveWordReportUtils.mainHeading(debugLevel, " " + chapterNum + "   " + graphNameFromPanel));
      }
      else
        document.add(SaveWordReportUtils.mainHeading(debugLevel, " " + chapterNum + "   " + graphName));
      // newpage and chapter name [END]

      /* Note: For NDE, NO and continuous mode the graph view type is not displayed.*/
        if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && reportDataDTO.isCountinousMode() == false) {
          /* add graph descriptions for normal graphs */
          if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            // A LinkedHashSet keeps the sorted order and drops repeated "name: description" lines.
            // Metrics that share a name and description are therefore printed once.
            LinkedHashSet<String> hashSet = new LinkedHashSet<String>();

            // The keys are sorted by average value. getDataValues()[1] holds each entry's original
            // index into arrGraphUniqueKeyDTO, so the descriptions come out in sorted order.
            ArrayList sortedList = ReportGraphUtils.sortAvgValuesForGraph(arrGraphUniqueKeyDTO, compareReqInfoObj[0].getTimeBasedTestRunData(), false, true);
            int totalGrpToBeShown = 0;

            for (int s = 0; s < sortedList.size(); s++) {
              GraphUniqueKeyDTO graphUniqueKeyDTO = null;
              int sortedIndx = (int)((SortedRowData)sortedList.get(s)).getDataValues()[1];

              graphUniqueKeyDTO = arrGraphUniqueKeyDTO[sortedIndx];
              if(graphUniqueKeyDTO == null) {
                Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphUniqueKeyDTO is null.");
                continue;
              }

              totalGrpToBeShown++;
              String graphUniqueName = null;
              String graphDesc = null;
              graphUniqueName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

              // fall back to the template graph name when the graph name is missing
              if (graphUniqueName == null || graphUniqueName.equalsIgnoreCase(""))
                graphUniqueName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

              graphDesc = compareRequestInfo[0].getGraphNames().getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO);

              String showGraph = graphUniqueName + ": " + graphDesc;
              hashSet.add(showGraph);
           }

            //printing graph description after whole graph name printed
            if (hashSet != null) {
              Iterator it1= hashSet.iterator();
              int count=0;
              while (it1.hasNext()) {
                Object has_key = it1.next();
                document.add(SaveWordReportUtils.getCustomText((String)has_key, "Arial", 10, Color.black, 0));
                // A 4-point empty line is added after each description as spacing.
                if(count < hashSet.size()) {
                  document.add(SaveWordReportUtils.getCustomText("", "Arial", 4, Color.black, 0));
                }
                count++;
              }
            }
          } // END - if (arrDerGraphName == null) {

          // The chart type name is shown beside the "Graph View Type:" label.
          chartType = ReportUtils.getChartTypeName(templateGraphInfo.getChartType());

          graphViewType = "Graph View Type:";
          base_key[0][0] = graphViewType;
          base_key[0][1] = chartType;
        } // END - if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && continuous mode == false) 

      String graphDesc = templateGraphInfo.getGraphName();

      // This is the same condition as the block above, so the content text is only added when
      // base_key row 0 has been filled.
      if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && reportDataDTO.isCountinousMode() == false)
        document.add(SaveWordReportUtils.contentText(debugLevel, base_key));

      // ADD GRAPH IMAGE HERE
      Image img1;
      // If loading or adding the image fails, the failure is logged and the chapter goes on with
      // its table.
      try {
        img1 = Image.getInstance(imgPath);
        document.add(blankLineMinor());
        document.add(img1);
      } catch (Exception e) {
        Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
      }

      document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));

      /***************************************** Table In Doc [START]  *****************************************/
      String arrMinMax_child[][] = null;
      
      // idx counts the data rows filled so far, and a data row is always written at idx + 1
      // because row 0 is the header. A skipped metric does not advance idx, so rows stay packed.
      int idx = 0; //To manage row index of the table
      byte scale_flag = 0;
      // total_count is the number of data rows the table can hold; row 0 is the header. It is one
      // row per run, or one per derived graph per run. For example, 3 derived graphs and 2 runs
      // give 6 data rows, so the array has 7 rows.
      int total_count = compareReqInfoObj.length;
      if (arrDerGraphNumber != null)
        total_count = arrDerGraphNumber.length * compareReqInfoObj.length;

      // The table is built up across all runs and written to the document only on the last run's
      // iteration. arrMinMax_child therefore lives outside this loop, and each branch allocates it
      // only while it is still null.
      for (int cntTestRun = 0; cntTestRun < compareReqInfoObj.length; cntTestRun++) { /* Loop for all test run*/

        // The run index as text goes into column 0 of each row this run adds.
        String strCntTestRun = cntTestRun + "";
        if (arrDerGraphName != null) // Derived graphs
        {
          // For derived graphs, the graph type picks a min/max, a percentile or a slab table.
          if (templateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            // Min Max Table
            try {
              if(debugLevel > 1)
                Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

              String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};

              // With the Scale column, the name is in column 2 and the stats are in columns 3 to
              // 8. Without it, every column shifts one to the left.
              if (templateGraphInfo.getScaleValue() == 1) {
                scale_flag = templateGraphInfo.getScaleValue();
                
                if(arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][smpltable.length];

                for (int k = 0; k < smpltable.length; k++)
                  arrMinMax_child[0][k] = smpltable[k];
              } else {
                // If scale flag is not selected then remove "Scale" col from table.
                smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                if(arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][smpltable.length];

                for (int k = 0; k < smpltable.length; k++)
                  arrMinMax_child[0][k] = smpltable[k];
              }

              // The derived-data processor is bound to this run's data before any derived stats
              // are fetched, so each run's rows come from that run and not from the run handled
              // before it.
              compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareReqInfoObj[cntTestRun].getTimeBasedTestRunData());

              for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++) {
                int currDerGraphNum = arrDerGraphNumber[derIdx];
                // -1 marks a derived graph number with no graph behind it. It gets no row in the
                // table and idx is not advanced.
                if (currDerGraphNum == -1) {
                  Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "arrDerGraphNumber is null.");
                  continue;
                }
                GraphStats graphStats = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(currDerGraphNum);
                if (graphStats == null) {
                  Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for derGraphNum = " + arrDerGraphNumber[derIdx]);
                } else {
                  String cloneDerGraphName = arrDerGraphName[derIdx];

                  double min = graphStats.getMinData();
                  double max = graphStats.getMaxData();
                  double avg = graphStats.getAvgData();
                  double last = graphStats.getLastSample();
                  double sd = graphStats.getStdDev();
                  
                  // Column 0, under the Color header, holds the run index as text.
                  arrMinMax_child[idx + 1][0] = strCntTestRun;
                  
                  // Tile charts take the layout without a Scale column when filling rows.
                  if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.TILE_CHART) {
                    arrMinMax_child[idx + 1][1] = "1.000"; // scale factor
                    arrMinMax_child[idx + 1][2] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                    arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(min);
                    arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(max);
                    arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(avg);
                    arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(sd);
                    arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(last);
                    arrMinMax_child[idx + 1][8] = ReportUtils.getCommaSepratedData(graphStats.getCount());

                  } else {
                    // If scale flag is not selected then remove "Scale" col from table.
                    arrMinMax_child[idx + 1][1] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                    arrMinMax_child[idx + 1][2] = ReportUtils.getCommaSepratedData(min);
                    arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(max);
                    arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(avg);
                    arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(sd);
                    arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(last);
                    arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(graphStats.getCount());
                  }

                  idx++;
                } // END - else -> if (graphStats == null)
              } // End- for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++)

              // The table is written once, after the last run has added its rows.
              if ((compareReqInfoObj.length - 1) == cntTestRun) {
                document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
              }
            } catch (Exception e) {
              Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
            }

          } else if ((arrDerGraphName != null) && (templateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)) {
            /* For percentile graph it's data write here. */
            try {
              // The percentile table for derived graphs uses the same column layout as the
              // non-derived percentile table below.
              if (debugLevel > 1)
                Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", ".");

              int percentileTable[][] = templateGraphInfo.getArrPercentile();
              // percentileTable[0] lists the percentile numbers to show. The table has that many
              // value columns, plus 3 leading columns (Color, Scale, Metrics Name) or 2 leading
              // columns without Scale.
              int lengthOfPercentileTable = percentileTable[0].length;

              if (templateGraphInfo.getScaleValue() == 1) { // Table with Scale
                scale_flag = templateGraphInfo.getScaleValue();

                if (arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 3];

                arrMinMax_child[0][0] = "Color";
                arrMinMax_child[0][2] = "Metrics Name";
                arrMinMax_child[0][1] = "Scale";
              } else { // Table without Scale
                if (arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 2];

                arrMinMax_child[0][0] = "Color";
                arrMinMax_child[0][1] = "Metrics Name";
              }

              String percentilecount = null;

              for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++) {
                PercentileDataKey compareReportKey = null;
                PercentileInfo percentileInfo = null;

                // In the percentile branches keys are built with 0 as the first argument; the slab
                // branches build them with 1. This derived key carries testRunKey and no graph
                // key. The data type key always comes from the reference run, index 0.
                compareReportKey = new PercentileDataKey(0, compareRequestInfo[0].getTestRunDataType().getHMapKey(), null, testRunKey, true, "CONTROLLER");

                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(compareReportKey, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                if (percentileInfo == null)
                  Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                else {
                  double[] percentileGraphData = percentileInfo.getArrPercentileData();
                  if (percentileGraphData == null)
                    Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for derGraphNum = " + arrDerGraphName[derIdx]);
                  else {
                    arrMinMax_child[idx + 1][0] = strCntTestRun;

                    if (templateGraphInfo.getScaleValue() == 1) { //for scale value
                      arrMinMax_child[idx + 1][1] = "1.000"; //scale
                      arrMinMax_child[idx + 1][2] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                      //loop for number of percentile
                      for (int index = 0; index < percentileTable[0].length; index++) {
                        int numofpercentile = percentileTable[0][index];

                        percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                        if (debugLevel > 2)
                          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                        // The header label is rewritten on every row with the same value for the
                        // same index.
                        arrMinMax_child[0][index + 3] = percentilecount; //percentile in percentage

                        // Percentile data is indexed directly by the percentile number, so the
                        // 95th percentile is read from index 95. The data array must reach the
                        // largest number listed in percentileTable[0].
                        double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                        arrMinMax_child[idx + 1][index + 3] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                      }
                    } else { //for table without Scale: Scale column will be deleted
                      arrMinMax_child[idx + 1][1] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                      //loop for number of percentile
                      for (int index = 0; index < percentileTable[0].length; index++) {
                        int numofpercentile = percentileTable[0][index];

                        percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                        if (debugLevel > 2)
                          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                        arrMinMax_child[0][index + 2] = percentilecount; //percentile in percentage

                        double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                        arrMinMax_child[idx + 1][index + 2] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                      }
                    }
                    idx++;
                  }
                }
              }

              if (cntTestRun == compareReqInfoObj.length - 1) { //checking if for last test_run then print table
                document.add(ReportGraphUtils.AddLowerTableforpercentile(arrMinMax_child, true, lengthOfPercentileTable, scale_flag));
              }
            } catch (Exception e) {
              Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
            }
          } else if (arrDerGraphName != null && templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", ".");

               for (int derIdx = 0; derIdx < arrDerGraphName.length; derIdx++) {
                 String[] slabTableMetaInfo = null;
                 PercentileDataKey slabCompareReportKey = null;
                 PercentileInfo slabPercentileInfo = null;

                 // The slab key carries the test run key and no graph key. It is built for each
                 // derived graph.
                 slabCompareReportKey = new PercentileDataKey(1, compareRequestInfo[0].getTestRunDataType().getHMapKey(), null, testRunKey, true, "CONTROLLER");

                 slabPercentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(slabCompareReportKey, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                 if (slabPercentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] slabGraphData = slabPercentileInfo.getArrPercentileData();
                   if (slabGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "slabGraphData is null for derGraphNum = " + arrDerGraphName[derIdx]);
                   else {
                     // slabTableMetaInfo is reset for every derived graph, so the slab labels are
                     // fetched again each time from the reference run (index 0), not from the
                     // current run.
                     if (slabTableMetaInfo == null) {
                       slabPercentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(slabCompareReportKey, this.compareRequestInfo[0].getArrPercentileDataDTO());
                       // The slab labels come from the reference run's graph names and slab info.
                       slabTableMetaInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, this.compareRequestInfo[0].getGraphNames(), slabPercentileInfo.getArrSlabInfo());
                       if (templateGraphInfo.getScaleValue() == 1) {
                         scale_flag = templateGraphInfo.getScaleValue();

                         if (arrMinMax_child == null)
                           arrMinMax_child = new String[total_count + 1][13];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         if (arrMinMax_child == null)
                           arrMinMax_child = new String[total_count + 1][12];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }
                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) { //for scale file
                       arrMinMax_child[idx + 1][1] = "1.000"; // scale
                       arrMinMax_child[idx + 1][2] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];

                         // Slab labels longer than 40 characters are cut to their first 40 for the
                         // header. The header row is rewritten for every data row with the same
                         // labels.
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 3] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 3] = slabkey;
                         // The slab value is cast to int before formatting, which drops the
                         // fraction: 12.7 becomes "12".
                         arrMinMax_child[idx + 1][k + 3] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     } else { //for table without Scale
                       arrMinMax_child[idx + 1][1] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];

                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 2] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 2] = slabkey;
                         arrMinMax_child[idx + 1][k + 2] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     }
                     idx++;
                   }
                 }
               }

               if (cntTestRun == compareReqInfoObj.length - 1) { //checking if for last test_run then print table
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, true, scale_flag, 10));
               }

             } catch (Exception e) {
               Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
             }
           }
        } // END - if (arrDerGraphName != null)
          else {
            /* The geographic display graph has no table.*/
            if (graphDesc.indexOf("Average Page Response Time (Geographic Display) - GEO") != -1) {
              continue;
            } else if ((templateGraphInfo.getGraphType() != ReportUtils.PERCENTILE_GRAPH) && (templateGraphInfo.getGraphType() != ReportUtils.SLABCOUNT_GRAPH) && (arrDerGraphName == null)) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

               // Min Max Table
               String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
               if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.CORRELATED_CHART) {
                 scale_flag = templateGraphInfo.getScaleValue();
                 if (arrMinMax_child == null) {
                   arrMinMax_child = new String[total_count + 1][smpltable.length];
                 }

                 for (int k =0; k < smpltable.length; k++) {
                   arrMinMax_child[0][k] = smpltable[k];
                 }
               } else {
                 // If scale flag is not selected then remove "Scale" col from table.
                 smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                 if (arrMinMax_child == null) {
                   arrMinMax_child = new String[total_count + 1][smpltable.length];
                 }

                 for (int k = 0; k < smpltable.length; k++) {
                   arrMinMax_child[0][k] = smpltable[k];
                 }
               }

                 for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                   // skip once the table is full
                   if (idx == total_count)
                     continue;

                   GraphUniqueKeyDTO graphUniqueKeyDTO = null;

                   graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];
                   if(graphUniqueKeyDTO == null) {
                     Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
                     continue;
                   }

                   GraphStats graphStatsObj = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                   if (graphStatsObj == null) {
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for " +graphUniqueKeyDTO);
                   } else {
                     String defGraphName = null;
                     // Names are always resolved through the reference run (index 0), even for
                     // stats from other runs. Rows for the same key therefore share a name and
                     // differ only by the run's measurement-name suffix.
                     defGraphName =  compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                     String cloneGraphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), defGraphName);

                     // fall back to the template graph name when the graph name is missing
                     if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                       cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                     double min = graphStatsObj.getMinData();
                     double max = graphStatsObj.getMaxData();
                     double avg = graphStatsObj.getAvgData();
                     double last = graphStatsObj.getLastSample();
                     double sd = graphStatsObj.getStdDev();

                     //First Column Serial No.  
                     arrMinMax_child[idx + 1][0] = strCntTestRun;
                     
                     if (templateGraphInfo.getScaleValue() == 1) {
                       //if scale flag is selected then display smallest unit as scale factor
                       arrMinMax_child[idx + 1][1] = "1.000";
                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(min);
                       arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(max);
                       graphUniqueKeyDTO.getGraphDataType();
                       arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(avg);
                       arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(sd);
                       arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(last);
                       arrMinMax_child[idx + 1][8] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                     } else {
                       // If scale flag is not selected then remove "Scale" col from table.
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       arrMinMax_child[idx + 1][2] = ReportUtils.getCommaSepratedData(min);
                       arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(max);
                       graphUniqueKeyDTO.getGraphDataType();
                       arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(avg);
                       arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(sd);
                       arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(last);
                       arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                     }

                     idx++;
                   }
                 }

               if ((compareReqInfoObj.length - 1) == cntTestRun) {
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if ((arrDerGraphName != null)) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "graphViewType = Derived Graph");
               String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};

               if (templateGraphInfo.getScaleValue() == 1) {
                 scale_flag = templateGraphInfo.getScaleValue();
                 if (arrMinMax_child == null)
                   arrMinMax_child = new String[arrDerGraphNumber.length + 1][smpltable.length];
               } else {
                 // If scale flag is not selected then remove "Scale" col from table.
                 smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                 if (arrMinMax_child == null)
                   arrMinMax_child = new String[arrDerGraphNumber.length + 1][smpltable.length];
               }

               for (int k =0; k < smpltable.length; k++) {
                 arrMinMax_child[0][k] = smpltable[k];
               }

               GraphStats graphStatsObj = null;

               // Each derived row is written at the row matching derGraphNumIdx rather than at idx
               // + 1.
               for (int derGraphNumIdx = 1; derGraphNumIdx <= arrDerGraphNumber.length; derGraphNumIdx++) {
                 compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareReqInfoObj[cntTestRun].getTimeBasedTestRunData());

                 graphStatsObj = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(arrDerGraphNumber[derGraphNumIdx]);

                 if (graphStatsObj == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for derGraphNum = " + arrDerGraphNumber[derGraphNumIdx]);
                 else {
                   String cloneDerGraphName = arrDerGraphName[derGraphNumIdx];

                   double min = graphStatsObj.getMinData();
                   double max = graphStatsObj.getMaxData();
                   double avg = graphStatsObj.getAvgData();
                   double last = graphStatsObj.getLastSample();
                   double sd = graphStatsObj.getStdDev();
                     
                   arrMinMax_child[derGraphNumIdx][0] = strCntTestRun;
                   
                   if (templateGraphInfo.getScaleValue() == 1) {
                     arrMinMax_child[derGraphNumIdx][2] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                     arrMinMax_child[derGraphNumIdx][3] = ReportUtils.getCommaSepratedData(min);
                     arrMinMax_child[derGraphNumIdx][4] = ReportUtils.getCommaSepratedData(max);
                     arrMinMax_child[derGraphNumIdx][5] = ReportUtils.getCommaSepratedData(avg);
                     arrMinMax_child[derGraphNumIdx][6] = ReportUtils.getCommaSepratedData(sd);
                     arrMinMax_child[derGraphNumIdx][7] = ReportUtils.getCommaSepratedData(last);
                     arrMinMax_child[derGraphNumIdx][8] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                   } else {
                     // If scale flag is not selected then remove "Scale" col from table.
                     arrMinMax_child[derGraphNumIdx][1] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                     arrMinMax_child[derGraphNumIdx][2] = ReportUtils.getCommaSepratedData(min);
                     arrMinMax_child[derGraphNumIdx][3] = ReportUtils.getCommaSepratedData(max);
                     arrMinMax_child[derGraphNumIdx][4] = ReportUtils.getCommaSepratedData(avg);
                     arrMinMax_child[derGraphNumIdx][5] = ReportUtils.getCommaSepratedData(sd);
                     arrMinMax_child[derGraphNumIdx][6] = ReportUtils.getCommaSepratedData(last);
                     arrMinMax_child[derGraphNumIdx][7] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                   }
                 }
               }

               if ((compareReqInfoObj.length - 1) == cntTestRun) {
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
             try {
               if(debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "graphViewType = Percentile Graph");

               int percentileTable[][] = templateGraphInfo.getArrPercentile();
               int lengthOfPercentileTable = percentileTable[0].length;
               String percentilecount = null;

               // One row per key with percentile data, for each run.
               for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                 GraphUniqueKeyDTO graphUniqueKeyDTO = null;

                 graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];

                 if(graphUniqueKeyDTO == null) {
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphUniqueKeyDTO is null.");
                   continue;
                 }

                 String cloneGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                 // fall back to the template graph name when the graph name is missing
                 if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                   cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                 // Keys for non-derived percentile graphs carry the graph key and no test run key.
                 // The data type key comes from the reference run, and the data from the current
                 // run.
                 PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, this.compareRequestInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER"), this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());

                 if(percentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] percentileGraphData =   percentileInfo.getArrPercentileData();

                   if(percentileGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for graph = "+ cloneGraphName);
                   else {
                     // The table is allocated on the first row that has percentile data. If no run
                     // has any, it stays null and the check before writing skips the table.
                     if(arrMinMax_child == null) {
                       if (templateGraphInfo.getScaleValue() == 1) {
                         arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 3];
                         scale_flag = templateGraphInfo.getScaleValue();

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 2];
                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }

                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) {
                       arrMinMax_child[idx + 1][1] = "1.000"; //scale
                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       //loop for number of percentile
                       for(int index=0;index<percentileTable[0].length;index++) {
                         int numofpercentile = percentileTable[0][index];

                         percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                         if (debugLevel > 2)
                           Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                         arrMinMax_child[0][index + 3] = percentilecount; //percentile in percentage

                         double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                         arrMinMax_child[idx + 1][index + 3] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                       }
                     } else {
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       //loop for number of percentile
                       for(int index=0;index<percentileTable[0].length;index++) {
                         int numofpercentile = percentileTable[0][index];

                         percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                         if (debugLevel > 2)
                           Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                         arrMinMax_child[0][index + 2] = percentilecount; //percentile in percentage

                         double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                         arrMinMax_child[idx + 1][index + 2] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                       }
                     }

                     idx++;
                   }
                 }
               }

               if ((compareReqInfoObj.length - 1) == cntTestRun && arrMinMax_child != null) {
                 document.add(ReportGraphUtils.AddLowerTableforpercentile(arrMinMax_child, true, lengthOfPercentileTable, scale_flag));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {
             try {
               if(debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

               String slabTableMetaInfo[] = null;
               int slabCount = 0;

               for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                 GraphUniqueKeyDTO graphUniqueKeyDTO = null;
                 graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];
                 if (graphUniqueKeyDTO == null) {
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphUniqueKeyDTO is null.");
                   continue;
                 }

                 PercentileInfo percentileInfo = null;

                 String cloneGraphName = null;

                 // The slab key carries the graph key and no test run key.
                 PercentileDataKey pdk = new PercentileDataKey(1, this.compareRequestInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
                 cloneGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

                 // fall back to the template graph name when the graph name is missing
                 if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                   cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                 percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(pdk, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                 if (percentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] slabGraphData = percentileInfo.getArrPercentileData();

                   if (slabGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for graph = " + cloneGraphName);
                   else {
                     //for first slab chart information case
                     if (gp == 0) {
                       // The slab header and the column count come from the first key's slab info
                       // only, so every key in this graph is expected to share the same slabs.
                       slabTableMetaInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, this.compareRequestInfo[0].getGraphNames(), percentileInfo.getArrSlabInfo());
                       slabCount = slabTableMetaInfo.length;

                       if (templateGraphInfo.getScaleValue() == 1) {
                         scale_flag = templateGraphInfo.getScaleValue();
                         if(arrMinMax_child == null)
                           arrMinMax_child = new String[compareReqInfoObj.length + 1][slabCount + 3];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         if(arrMinMax_child == null)
                           arrMinMax_child = new String[compareReqInfoObj.length + 1][slabCount + 2];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }
                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) { //for scale file
                       arrMinMax_child[idx + 1][1] = "1.000"; //scale

                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 3] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 3] = slabkey;
                         arrMinMax_child[idx + 1][k + 3] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     } else {
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 2] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 2] = slabkey;
                         arrMinMax_child[idx + 1][k + 2] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     }
							idx++;
                   }
                 }
               }

               if (cntTestRun == compareReqInfoObj.length - 1) {
                 // slabCount tells the table writer how many slab value columns follow the leading
                 // columns.
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, true, scale_flag, slabCount));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
             }
           }
        } // END - else (arrDerGraphName == null)
      }

      /*************************************** Table In Doc [STOP]  ***************************************/
    } catch (DocumentException e) {
      // Errors raised while adding content to the document and all other exceptions are both
      // logged. Anything written before the failure stays in the document.
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", e);
    } catch (Exception e) {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", e);
    }
  }
  }
