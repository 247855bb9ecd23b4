package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Vector;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the HTML pages of a performance report: the main index page, the onload script,
 * the analysis summary page, and the query that fetches page data.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc {

  private static String className = "HTMLReportProcessor";

  private int numTestRun = -1;

  private String reportName = null;
  private String startDateTime = null;
  private String endDateTime = null;

  private String phaseName = null;

  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;

  private String executiveSummary = null;
  private String htmlReportNameDir = null;

  private boolean isContiniousMode = false;

  private GraphNames graphNames = null;

  private ReportDataDTO reportDataDTO = null;
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private ReportTemplateDTO rptTempDTOPerSummary = null;
  private String conclusion = "";
  private long testRunDuration = -1;
  private ReportSettingDTO reportSetting = null;
  private boolean isTestMetricDisabled = false;

  private CmdExec cmdExec = new CmdExec();
  private Vector<String> vecCmdOut_product = null;

  /**
   * Returns null for null input; otherwise replaces &, <, >, " and ' with entities so text can sit
   * in element content or a quoted attribute.
   */
  private static String escapeHtml(String text) {
    if(text == null)
      return null;
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch(c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  //first index html page
  private boolean createMainPage() {
    // Writes index.html, the frame page: a header, a left menu of report links and an empty right
    // pane that loadFile fills. The summary pages are generated while their links are written.
    // Returns false when there is no time-based data or when any step throws.
    PrintWriter printWriter;
    BufferedOutputStream out;
    File outputFile;

    try{
      // Above 0, entry into each method is logged. Above 3, each step is logged too.
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createMainPage", "", "", "Method called ,  File path = " + htmlReportNameDir);

      if(timeBasedTestRunData == null)
        return false;

      outputFile = new File(htmlReportNameDir + "/index.html");
      //create buffered stream over a FileOutputStream
      out = new BufferedOutputStream(new FileOutputStream(outputFile));
      //create an object of PrintWriter
      printWriter = new PrintWriter(out);

      printWriter.println("<html><head>");
      printWriter.println("<title>HTML Reports</title>");
      printWriter.println("<meta charset='utf-8'>");
      printWriter.println("<meta name='viewport' content='width=device-width, initial-scale=1'>");
      printWriter.println("<link rel='stylesheet' href='CSS/report-style.css'>");
      // A report name containing "/" adds one directory level, so the shared asset path climbs six
      // levels instead of five.
      if(reportName.indexOf("/") > -1)
        printWriter.println("<link href='../../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");
      else
        printWriter.println("<link href='../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");

      // Alert reports always use the six-level path, whatever the name.
      if(reportDataDTO.isFromAlert())
        printWriter.println("<script src='../../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      else if(reportName.indexOf("/") > -1)
        printWriter.println("<script src='../../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      else
        printWriter.println("<script src='../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");

      printWriter.println("<script src='js/reportFilter.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportTableSortable.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportFreezeTable.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportCommonUtils.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/jquery.blockUI.js' type='text/javascript'></script>");

      printWriter.println("</head>");

      // This writes the opening body tag, so it must run after the head is closed and before any
      // visible markup.
      createOnloadMethod(printWriter);

      // Start and end are epoch-millisecond strings. A non-numeric value throws here and the whole
      // page returns false.
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime), "MM/dd/yy HH:mm:ss", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime), "MM/dd/yy HH:mm:ss", null);

      //start header
      printWriter.println("<div class='top-header d-flex justify-content-between'>");
      printWriter.println("<div>");
      printWriter.println("<div class='slide-left-menu' onclick='onToggleClick()'></div>");
      printWriter.println("<div class='logo-nav'><img src='../../../../../../ProductUI/images/cavi_logo_white.png'  alt=''></div>");
      printWriter.println("</div>");
      if(reportDataDTO.isReportsFromSchduler())
      {
        // Scheduler report names carry extra fields after "@^@", and only the first is shown. For
        // example, "Daily@^@x" gives "Daily".
        String[] reports = rptUtilsBean.split(reportName, "@^@");
        printWriter.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reports[0]) + "</div>");
      }
      else if(reportDataDTO.isFromPanel())
      {
        // Panel names drop everything after the last "!" and turn "*_percentage_*" back into "%".
        // For example, "CPU *_percentage_*!2" gives "CPU %".
        int panelSubReportIndex = reportName.lastIndexOf("!");
        if(panelSubReportIndex != -1)
            printWriter.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName.substring(0, panelSubReportIndex).replace("*_percentage_*", "%")) + "</div>");
       else
          printWriter.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName.replace("*_percentage_*", "%")) + "</div>");
      }
      else
        printWriter.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName) + "</div>");

      printWriter.println("<div class='p-2 fnt-12 fnt-weight500'>" + startTime + " to " + endTime + "</div>");
      printWriter.println("</div>");
      //end header    
      
      //////////////////////////////////////////////Main Report Menu Start///////////////////////////////////////////

      printWriter.println("<div class='report-wrapper'>");
      //start left sidebar
      printWriter.println("<div class='left-sidebar'>");
      // With no settings, the whole performance section is skipped and only the metrics section
      // below is written.
      if(reportSetting != null)
      {       
        if(reportSetting.isAnalysisSummaryEnabled() || reportSetting.isPerformanceSummaryEnable())
        {
          printWriter.println("<h3 class='headerbar fnt-14 p-1 m-0 fnt-weight600'> Performance Report</h3>");
        }

        printWriter.println("<ul class='left-menu-bar'>"); 
        
        if(reportSetting.isAnalysisSummaryEnabled())
        {
          if(debugLevel > 3)
            Log.debugLogAlways(className, "createMainPage", "", "", "going to create analysis summary.");
          // A failed page is only logged. Its link is still written, so the link can point to a
          // missing file.
          if(!createAnalysisSummary())
            Log.errorLog(className, "createMainPage", "", "", "status is false for createAnalysisSummary");
          printWriter.println("<li class='rpt-hover'><a onclick='loadFile(\"analysisSummary.html\")' ><i class='fa fa-bar-chart mr-1'></i>Analysis Summary</a></li>");
        }

       
        if(reportSetting.isPerformanceSummaryEnable())
        {
          // Percentiles come as a comma list, are parsed and sorted ascending, so "99,50,90"
          // becomes [50, 90, 99]. A non-numeric entry throws and aborts the whole index page.
          String percentilesStr = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");

          String percentiles[] = rptUtilsBean.split(percentilesStr, ",");

          double percentileAsDouble[] = new double[percentiles.length];

          for (int i = 0; i < percentiles.length; i++) {
            percentileAsDouble[i] = Double.parseDouble(percentiles[i]);
          }

          Arrays.sort(percentileAsDouble);

          printWriter.println("<li ><a style='cursor:default' ><i class='fa fa-file-text-o mr-1'></i>Performance Summary</a></li>");

          if(reportSetting.isOverviewEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to add link for overview summary.");
            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"overviewSummary.html\")' ><i class='fa fa-eye mr-1'></i>Overview</a></li>");
          }

          
          // Sessions, transactions and network pages are suppressed when test metrics are
          // disabled. Pages and errors are not.
          if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create sessions summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"sessionsSummary.html\")' ><i class='fa fa-life-bouy mr-1'></i>Sessions</a></li>");
            // Sessions and transactions share one table writer. Only the data source and the
            // target file name differ.
            String sessionStr[][] = ReportGraphUtils.getSessionsDataForPerformanceSummary(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud());

            if(!createTransactionsSessionsSummaryTable(sessionStr, "sessionsSummary.html", percentileAsDouble))
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Sessions Summary");
          } 

          if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create tansacations summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"transactionsSummary.html\")'><span><img src='../../../../../../ProductUI/images/NS-transaction.svg'  style='width: 15px;' alt=''></span><span><div style='margin-top: -16px;padding-left: 20px;'>Transactions</div></span></a></li>");

            String trxStr[][] = ReportGraphUtils.getTransactionDataForPerformanceSummary(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud());

            if(!createTransactionsSessionsSummaryTable(trxStr, "transactionsSummary.html", percentileAsDouble))
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Transactions Summary");
          }

          //for pages
          if(reportSetting.isPagesEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "adding  pages summary in left pane.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"pagesSummary.html\")'><i class='fa fa-file-o mr-1'></i>Pages</a></li>");
          }

          if(reportSetting.isNetworkEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create network summary.");

            printWriter.println("<li  class='ml-3 rpt-hover'><a onclick='loadFile(\"networkSummary.html\")'><i class='fa fa-sitemap mr-1'></i>Network</a></li>");

            if(!createNetworkSummary())
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Network Summary");
          } 

          if(reportSetting.isErrorsEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create errors summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"errorsSummary.html\")'><i class='fa fa-times-circle  mr-1'></i>Errors</a></li>");

            // The result of the errors page is not checked.
            createErrorsSummary();
          }
        }
      
        printWriter.println("</ul> ");
      }   

      // The metrics section is written when there are no settings or when either metrics option is
      // on. The summary link has its own check below.
      if(reportSetting == null || reportSetting.isMetricsSummaryEnabled() || reportSetting.isMetricsChartsEnabled())
      {
        if(debugLevel > 3)
          Log.debugLogAlways(className, "createMainPage", "", "", "going to create Metrics summary and metrics charts.");

        printWriter.println("<h3 class='headerbar fnt-14 p-1 m-0 fnt-weight600'> Metrics Report</h3>");
        printWriter.println("<ul class='left-menu-bar'>");

        //metrics summary link, then metrics summary and charts
        if(reportSetting == null || reportSetting.isMetricsSummaryEnabled())
          printWriter.println("<li class='rpt-hover'><a onclick='loadFile(\"metricsSummary.html\")'><i class='fa fa-line-chart mr-1'></i>Metrics Summary</a></li>");

        // This call receives the writer so it can add the chart links to this same menu.
        if(!createMetricsSummaryAndMetricsCharts(printWriter))
          Log.errorLog(className, "createMainPage", "", "", "status is false for createMetricsSummaryAndMetricsCharts");

        printWriter.println("</ul>"); 
      }

      printWriter.println("</div>");
      //end left sidebar

      printWriter.println("<div class='main-content p-2' id='rightPane'>");   
      printWriter.println("</div>");

      printWriter.println("</div>");
      
      // The loading overlay starts hidden.
      printWriter.println("<div id ='loading' style='position:fixed;  z-index:99999; top:40%; left:54%;display:none;''>");
      printWriter.println("<img  src = '/netstorm/images/loading.gif' style='width:120px;'/>");
      printWriter.println("</div>");

      printWriter.println("</body>");
      printWriter.println("</html>");
      // Closing flushes the buffered stream. Without it, index.html can be left empty or cut
      // short.
      printWriter.close();

      return true;
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createMainPage", "", "", "Exception-", e);
    }
    return false;
  }

  /**
   * Chooses the page shown first by emitting the body tag with an onload call. The choice follows
   * the menu order: analysis, then the performance pages in menu order, then metrics summary, then
   * the first chart. With no settings, the metrics summary opens.
   */
  private void createOnloadMethod(PrintWriter printWriter)
  {
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createOnloadMethod", "", "", "");
      
      if (reportSetting != null) {
        if (reportSetting.isAnalysisSummaryEnabled()) {
          printWriter.println("<body onload='loadFile(\"analysisSummary.html\")'>");
        } else if (reportSetting.isPerformanceSummaryEnable()) {
          if(reportSetting.isOverviewEnabled())
        printWriter.println("<body onload='loadFile(\"overviewSummary.html\")'>");
      else if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
        printWriter.println("<body onload='loadFile(\"sessionsSummary.html\")'>");
      else if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
        printWriter.println("<body onload='loadFile(\"transactionsSummary.html\")'>");
      else if(reportSetting.isPagesEnabled())
        printWriter.println("<body onload='loadFile(\"pagesSummary.html\")'>");
      else if(reportSetting.isNetworkEnabled())
        printWriter.println("<body onload='loadFile(\"networkSummary.html\")'>");
      else if(reportSetting.isErrorsEnabled())
        printWriter.println("<body onload='loadFile(\"errorsSummary.html\")'>");
        } else if (reportSetting.isMetricsSummaryEnabled()) {
          printWriter.println("<body onload='loadFile(\"metricsSummary.html\")'>");
        } else if (reportSetting.isMetricsChartsEnabled()) {
          // When only charts are enabled, the first chart page opens.
          printWriter.println("<body onload='loadFile(\"" + "NSChart1_-1.html" + "\")'>");
        }
      } else {
        printWriter.println("<body onload='loadFile(\"metricsSummary.html\")'>");
      }
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createOnloadMethod", "", "", "Exception-", e);
    }
  }

  /**
   * Writes html/analysisSummary.html with four parts in order: analysis rows, executive summary,
   * conclusion and statistics. Returns false if any step throws.
   */
  private boolean createAnalysisSummary()
  {
    PrintWriter printWriter;

    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createAnalysisSummary", "", "", "");

      String analysisSummaryArr[][] = ReportGraphUtils.getAndSetAnalysisSummary(debugLevel, numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), isContiniousMode, reportDataDTO.isNDE(), false, testRunDuration, reportDataDTO);

      String statisticsSummary[][] = null;

      // Statistics are not fetched when test metrics are disabled, which also hides that section
      // below.
      if(!isTestMetricDisabled)
        statisticsSummary = ReportGraphUtils.getStatisticsSummary(timeBasedTestRunData, graphNames,reportDataDTO.isNetCloud());

      File outputFile = new File(htmlReportNameDir + "/html/analysisSummary.html");

      //create buffered stream over a FileOutputStream
      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
      //create an object of PrintWriter
      printWriter = new PrintWriter(out);

      //start analysis summary    
      printWriter.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Analysis Summary</div>");
      printWriter.println(" </div>");

      // A null or empty result gives a single placeholder row instead of a table.
      if(analysisSummaryArr != null && analysisSummaryArr.length != 0) 
      {
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left'>");

        for(int i=0; i<analysisSummaryArr.length; i++)
        { 
          printWriter.println("<tr>");

          for(int j=0; j< analysisSummaryArr[i].length; j++)
          {
            // Only the first cell sets a width, which fixes the label column at 20%.
            if(i == 0 && j == 0){
              printWriter.println("<td style='width: 20%' class='fnt-weight500'>" + analysisSummaryArr[0][0] + "</td>"); 
            }
            else if(j == 0)
              printWriter.println("<td  class='fnt-weight500'>" + analysisSummaryArr[i][j] + "</td>");  
            else
              printWriter.println("<td >" + analysisSummaryArr[i][j] + "</td>");
          }

          printWriter.println("</tr>");
        } 

        printWriter.println("</table>");
      } else {
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left' >");
        printWriter.println("<tr height='5'>");
        printWriter.println("<td width=20% class='fnt-weight500' align = left>No analysis summary present in testRun.</td>");
        printWriter.println("<tr height='5'>");
        printWriter.println("</tr></tr></table>");  
      }
      //analysis summary end

      //executive summary start
      printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
      printWriter.println("<div class='report-overview p-1'><i class='fa fa-file-text-o'></i></div>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Executive Summary</div>");
      
      printWriter.println(" </div>");
      printWriter.println(" <div class='fnt-11'>");

      // Each input line becomes one output line. The first line opens the paragraph, the last
      // closes it, and the lines between end in a break.
      String executiveSummaryArr[] = executiveSummary.split("\n");

      for(int i=0; i<executiveSummaryArr.length; i++)
      {
        if(i == 0)
          printWriter.println("<p style='word-break: break-all;'>" + escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else if(i != executiveSummaryArr.length-1)
          printWriter.println(escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else
          printWriter.println(escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "</p>");
      } 

      printWriter.println("</div>");
      //executive summary end

      //conclusion start
      printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
      printWriter.println("<div class='report-overview p-1'><i class='fa fa-calendar-check-o'></i></div>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Conclusion</div>");
      printWriter.println(" </div>");
      printWriter.println(" <div class='fnt-11'>");

      String conclusionSummaryArr[] = conclusion.split("\n");

      for(int i=0; i<conclusionSummaryArr.length; i++)
      {
        if(i == 0)
          printWriter.println("<p style='word-break: break-all;'>" + escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else if(i != conclusionSummaryArr.length-1)
          printWriter.println(escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else
          printWriter.println(escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "</p>");
      } 

      printWriter.println(" </div>");
      //conclusion summary end

      //statistics summary
      if(statisticsSummary != null && statisticsSummary.length >= 8)
      {
        printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
        printWriter.println("  <div class='report-overview p-1'><i class='fa fa-file-text-o'></i></div>");
        printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Statistics Summary</div>");
        printWriter.println(" </div>");
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left'>");

        for(int i=0; i<statisticsSummary.length; i++)
        { 
          printWriter.println("<tr>");

          for(int j=0; j< statisticsSummary[i].length; j++)
          {
            if(i == 0 && j == 0){
              printWriter.println("<td style='width: 20%' class='fnt-weight500'>" + statisticsSummary[0][0] + "</td>"); 
            }
            else if(j == 0)
              printWriter.println("<td  class='fnt-weight500'>" + statisticsSummary[i][j] + "</td>");
            else
              printWriter.println("<td >" + statisticsSummary[i][j] + "</td>");
          }

          printWriter.println("</tr>");
        } 
        printWriter.println("</table>");
      }

      printWriter.close();
      return true;
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createMainPage", "", "", "Exception-", e);
    }
    return false;
  }

  /**
   * Runs the page extended report command and keeps its output lines in vecCmdOut_product. Errors
   * are logged and leave that field unchanged.
   */
  public void runQueryForPagesData(double percentile[]){
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "runQueryForPagesData", "", "", "");

      String percentileStr = "";

      for(int i = 0; i < percentile.length; i++)
      {
        // Percentiles are passed as fractions, so [50, 95] becomes "0.5,0.95".
        double pct = percentile[i]/100;

        if(i == 0){
          percentileStr = pct + "";
        }
        else{
          percentileStr = percentileStr + "," + pct;
        }
      }

      String startTime = null;
      String endTime = null;

      // Whole-run phases, in any of these four spellings, use the full test run window: the
      // scenario start time plus the test duration. Other phases use the report's own start and
      // end.
      if(phaseName.equalsIgnoreCase("TotalRun") || phaseName.equalsIgnoreCase("Total Run") || phaseName.equalsIgnoreCase("Whole Scenario") || phaseName.equalsIgnoreCase("WholeScenario")) {  // Aggregated report case.
        // Double spaces in the stored start time are collapsed so it matches the "MM/dd/yy
        // HH:mm:ss" pattern.
        long startTimeStructForDB = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun).replace("  ", " "), "MM/dd/yy HH:mm:ss", null);
        long endTimeStructForDB = startTimeStructForDB + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(numTestRun), ":");
        startTime = String.valueOf(startTimeStructForDB);
        endTime = String.valueOf(endTimeStructForDB);
      } else {
        startTime = startDateTime;
        endTime = endDateTime;
      }

      vecCmdOut_product = cmdExec.getResultByCommand("nsi_db_get_page_extended_report", " --testrun "+ numTestRun + " --percentiles "+ percentileStr + " --abs_starttime "+ startTime + " --abs_endtime "+ endTime + "", 0, "dorrerio", "root");
      }
      catch(Exception e){
        Log.stackTraceLog(className, "runQueryForPagesData", "", "", "Exception-", e);
      }
    }
}
