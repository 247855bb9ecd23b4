/*
 * Builds a static multi-page HTML report on disk from a report data object. init copies the
 * settings and lower-pane metric data out of the JSON data DTO into fields. chartGeneration
 * creates the report folder tree and can have chart JSON and images produced. reportGeneration
 * copies shared CSS, image, HTML and script assets into that tree and writes index.html, whose
 * left menu loads the metrics summary and chart pages from the html folder into a right pane. The
 * three steps share state through the fields and must run in that order: htmlReportNameDir is only
 * set while the folder is created, and a failed path check there clears reportStatus. Most
 * failures are logged and turned into a false return instead of being thrown.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.google.gson.GsonBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Handles both the plain HTML report and the compare HTML report; reportType decides the base
 * folder and the time line shown in the page header.
 */
public class HTMLReportGeneration extends ReportGeneration{
 private static String className = "HTMLReportGeneration";
 /**
  * This empty instance is only a default: field initializers run after super() but before the rest
  * of the constructor body, so the constructor's assignment replaces it.
  */
 ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();
  public HTMLReportGeneration (ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);
    // Every setting that init reads later comes from this DTO.
    rportGenerationDataJsonDTO = reportDataDTO.getRptGenDataJsonDto();
  }
 /**
  * Gates the verbose logging: above 0 logs method entry, above 1 adds folder creation detail, and
  * above 3 adds the section and file-copy detail.
  */
 private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
 private boolean isElapsed = false;
 private boolean isTrend = false;
 /**
  * Passed unchanged to the chart utility together with the trend and elapsed flags.
  */
 private long[] arrTimeStampNormal = null;
 /**
  * Stays -1 until init runs, and -1 matches neither report type, so no base folder is chosen.
  */
 private int reportType = -1;
 private String reportName = "";
 /**
  * Becomes part of the test-run folder name; for example, 1234 gives
  * .../webapps/logs/TR1234/reportsMD/....
  */
 private int numTestRun = -1;
 /**
  * Absolute path of this report's folder. It is set only by createHTMLReportDirectory, and every
  * page and asset path below is built from it.
  */
 private String htmlReportNameDir = null;
 /**
  * Cleared when the report folder fails the containment check or when the main page cannot be
  * written; chartGeneration and reportGeneration both stop early once it is false.
  */
 private boolean reportStatus = true;
 /**
  * Controls whether chart images are generated, whether chart pages are written, and whether
  * summary headers link to those pages.
  */
 private boolean isIncludeChart = false;
 private boolean isFromPanel = false;
 private boolean isNDE = false;
 /**
  * One entry per report set. When it is null, no index page is written at all.
  */
 private ReportLowerPaneDataDTO[] arrLPD = null;
 private ReportChartDataDTO[] reportChartDataDTO = null;
 private String viewBy = "";
 /**
  * When this is null, every metrics section counts as enabled, and the first page shown is the
  * metrics summary.
  */
 private ReportSettingDTO reportSetting = null;
 /**
  * For HTML reports both values are numeric timestamps kept as strings, and they are parsed when
  * the header is written.
  */
 private String startDateTime = null;
 private String endDateTime = null;

 /**
  * Passed back to the DTO once the main page has been attempted, so that the caller can read it
  * from there.
  */
 private ArrayList<HashMap<String,String> > topNImagesPathForScheduler = null;

 @Override
 public void init(){
   try{

     if (debugLevel > 0)
     Log.debugLogAlways(className, "init","","", "method started");

     // Reads everything once, so later steps use fields only. If this throws, for example because
     // the DTO is null, the defaults above remain, including reportType -1.
     isElapsed = rportGenerationDataJsonDTO.isElasped();
     isTrend = rportGenerationDataJsonDTO.isTrend();
     arrTimeStampNormal = rportGenerationDataJsonDTO.getArrayTimeStamp();
     reportType = rportGenerationDataJsonDTO.getReportType();
     reportName = rportGenerationDataJsonDTO.getReportName();
     numTestRun = rportGenerationDataJsonDTO.getNumTestRun();
     arrLPD = rportGenerationDataJsonDTO.getArrayLowerPaneData();
     isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart();
     isFromPanel = rportGenerationDataJsonDTO.isFromPanel();
     isNDE = rportGenerationDataJsonDTO.isNDE();
     reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();
     viewBy = rportGenerationDataJsonDTO.getViewBy();
     startDateTime = rportGenerationDataJsonDTO.getStartDateTime();
     endDateTime = rportGenerationDataJsonDTO.getEndDateTime();

   }catch (Exception ex){
     Log.stackTraceLog(className, "init","","", "Exception - ", ex);
   }
 }
 @Override
 public boolean chartGeneration(){
 try{
     if (debugLevel > 0)
         Log.debugLogAlways(className, "chartGeneration", "","","Method called");

     // This call has to come first: it sets htmlReportNameDir and may clear reportStatus, and both
     // the check below and reportGeneration depend on that.
     createHTMLReportDirectory();

     if(!reportStatus)
         return false;

     // The shared utility writes the chart JSON and images from the chart data. When charts are
     // excluded, nothing is generated here, but the folder tree still exists and true is returned.
     if(isIncludeChart)
         ReportHighChartGenerateAndSave.createJsonFilesAndImages(reportChartDataDTO, numTestRun, reportType, isTrend, isElapsed, arrTimeStampNormal,reportName , viewBy, null, arrLPD);

   }catch (Exception ex){
   Log.stackTraceLog(className, "chartGeneration","","", "Exception", ex);
   return false;
  }
  return true;
 }
@Override
 public boolean reportGeneration(){
   try{
    if (debugLevel > 0)
      Log.debugLogAlways(className, "reportGeneration","","", "Method called");

    // If the folder check failed during chartGeneration, nothing is copied or written here.
    if(!reportStatus)
      return false;

    // The shared assets sit under the web app work path in ToCopy. Each of the four subfolders is
    // copied into the same-named folder of this report, with the destination passed first and the
    // source second.
    String toCopy = Config.getWorkPath()+"/webapps/netstorm/analyze/ToCopy";

    copyDirectory(new File(htmlReportNameDir+"/CSS/"),new File(toCopy+"/CSS/"));
    copyDirectory(new File(htmlReportNameDir+"/images/"),new File(toCopy+"/images/"));
    copyDirectory(new File(htmlReportNameDir+"/html/"),new File(toCopy+"/html/"));
    copyDirectory(new File(htmlReportNameDir+"/js/"),new File(toCopy+"/js/"));
     
    // A failed main page marks the whole report as failed, but the DTO still receives the
    // scheduler image list before the method returns.
    if(!createMainPage())
      reportStatus = false;
    rportGenerationDataJsonDTO.setTopNImagesPathForScheduler(topNImagesPathForScheduler);

   }catch (Exception ex){
      Log.stackTraceLog(className, "reportGeneration","","", "Exception", ex);
      return false;
    }
    return reportStatus;
  }

 private void createHTMLReportDirectory(){
  try{
      if (debugLevel > 1)
        Log.debugLogAlways(className,"createHTMLReportDirectory","","", "method start.");

      // The base folder depends on the report type. For example, work path /w, test run 7 and an
      // HTML report named R give base /w/webapps/logs/TR7/reportsMD/htmlReports and report folder
      // .../htmlReports/R.
      String baseReportDir = null;
      if(reportType == ReportUtils.HTML_REPORT)
      {
        baseReportDir = Config.getWorkPath() + "/webapps/logs/TR"+numTestRun+"/reportsMD/htmlReports";
        htmlReportNameDir = baseReportDir + "/" + reportName;
      }
      else if(reportType == ReportUtils.Cmp_HTML_Report)
      {
        // Compare reports follow the same layout under compareHTMLReports, so the relative links
        // in index.html work for both types.
        baseReportDir = Config.getWorkPath() + "/webapps/logs/TR"+numTestRun+"/reportsMD/compareHTMLReports";
        htmlReportNameDir = baseReportDir + "/" + reportName;
      }

      // reportName comes from the DTO and can hold path segments, so the resolved folder must lie
      // inside the base before anything is created. On failure the folder is cleared and
      // reportStatus is set to false, which stops both later steps.
      if(baseReportDir != null && !isInsideDirectory(new File(baseReportDir), new File(htmlReportNameDir)))
      {
        Log.errorLog(className, "createHTMLReportDirectory", "", "", "Report directory " + htmlReportNameDir + " is not inside " + baseReportDir);
        htmlReportNameDir = null;
        reportStatus = false;
        return;
      }

      // mkdirs also creates the report folder itself as a parent of each subfolder. A folder that
      // cannot be created shows up only later, when a file inside it fails to open.
      File cssDir = new File(htmlReportNameDir+"/CSS");
      cssDir.mkdirs();
      File htmlDir = new File(htmlReportNameDir+"/html");
      htmlDir.mkdirs();
      File imageDir = new File(htmlReportNameDir+"/images");
      imageDir.mkdirs();
      File jsDir = new File(htmlReportNameDir+"/js");
      jsDir.mkdirs();
      // This line is logged at every debug level, so the chosen folder always shows up in the log.
      Log.debugLogAlways(className,"createHTMLReportDirectory","","", "method started "+" htmlReportNameDir="+htmlReportNameDir);

     }catch (Exception ex){
        Log.stackTraceLog(className,"createHTMLReportDirectory","","", "Exception - ", ex);
     }
  }

 private boolean isInsideDirectory(File baseDir, File dir){
   try{
     // Canonical paths resolve .. segments and symbolic links before the comparison.
     String basePath = baseDir.getCanonicalPath();
     String dirPath = dir.getCanonicalPath();
     // The separator suffix stops a sibling with the same prefix from passing. With base
     // /b/htmlReports, /b/htmlReports/R passes, /b/htmlReportsX fails, and a name of ../x resolves
     // to /b/x and fails. The base itself also passes.
     return dirPath.equals(basePath) || dirPath.startsWith(basePath + File.separator);
   }catch (IOException ex){
     Log.stackTraceLog(className,"isInsideDirectory","","", "Exception - ", ex);
     // If the paths cannot be resolved, the folder is treated as outside the base.
     return false;
   }
 }

 /**
  * Escapes the five HTML-special characters so the report name can be shown as text in the header.
  */
 private static String escapeHtml(String s){
   if(s == null)
     return null;
   // & is replaced first so that the entities added by the later replacements are not escaped
   // again. For example, a<b&'c' becomes a&lt;b&amp;&#39;c&#39;.
   return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
 }

 /**
  * Writes index.html in this order: the head, the body tag chosen by createOnloadMethod, a header
  * bar with the title and time range, a left menu partly filled by
  * createMetricsSummaryAndMetricsCharts, and an empty right pane that the menu's loadFile calls
  * fill. Returns false when there is no lower-pane data or on any exception.
  */
 private boolean createMainPage() {
   PrintWriter pw = null;
   try
   {
     if (debugLevel > 0)
       Log.debugLogAlways(className, "createMainPage", "","","Method called ,  File path = " + htmlReportNameDir);

      // With no lower-pane data nothing is written, and reportGeneration then reports the report
      // as failed.
      if(arrLPD == null)
       return false;

      File mainPageFile = new File(htmlReportNameDir+"/index.html");
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mainPageFile));
      pw = new PrintWriter(bos);
      pw.println("<html><head>");
      pw.println("<title>HTML Reports</title>");
      pw.println("<meta charset='utf-8'>");
      pw.println("<meta name='viewport' content='width=device-width, initial-scale=1'>");
      pw.println("<link rel='stylesheet' href='CSS/report-style.css'>");

      // index.html sits in the report folder, five levels below the webapps folder (name,
      // htmlReports, reportsMD, TRn, logs), so five ../ reach webapps. A single / in reportName
      // adds one folder level and needs one more ../; for example, name a/b puts the page in
      // htmlReports/a/b.
      if(reportName.indexOf("/") > -1){
        pw.println("<link href='../../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");
      }else{
        pw.println("<link href='../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");
      }

      // The script link uses the same depth rule as the stylesheet link above.
      if(reportName.indexOf("/") > -1){
        pw.println("<script src='../../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      }else{
        pw.println("<script src='../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      }

      // These scripts are referenced relative to index.html and come from the js folder copied in
      // from ToCopy.
      pw.println("<script src='js/reportFilter.js' type='text/javascript'></script>");
      pw.println("<script src='js/reportTableSortable.js' type='text/javascript'></script>");
      pw.println("<script src='js/reportFreezeTable.js' type='text/javascript'></script>");
      pw.println("<script src='js/reportCommonUtils.js' type='text/javascript'></script>");
      pw.println("<script src='js/jquery.blockUI.js' type='text/javascript'></script>");
      pw.println("</head>");

      // This must follow </head>, because it prints the opening body tag. That tag's onload picks
      // the first page shown in the right pane.
      createOnloadMethod(pw);
      pw.println("<div class='top-header d-flex justify-content-between'>");
      pw.println("<div>");
      pw.println("<div class='slide-left-menu' onclick='onToggleClick()'></div>");
      pw.println("<div class='logo-nav'><img src='../../../../../../ProductUI/images/cavi_logo_white.png'  alt=''></div>");
      pw.println("</div>");

      // The title depends on where the report came from. Scheduler names carry extra data after
      // the @^@ separator, and only the part before it is shown; for example, Weekly@^@x shows
      // Weekly.
      if(rportGenerationDataJsonDTO.isReportFromScheduler())
      {
        String[] reportNameArr = rptUtilsBean.split(reportName, "@^@");
        pw.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>"+escapeHtml(reportNameArr[0])+"</div>");
      }
      else if(rportGenerationDataJsonDTO.isFromPanel())
      {
        // Panel names may end in !suffix, which is cut at the last !, and may contain
        // *_percentage_* for a percent sign. For example, Load*_percentage_*Test!12 shows
        // Load%Test.
        int lastIndex = reportName.lastIndexOf("!");
        if(lastIndex != -1)
        pw.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>"+escapeHtml(reportName.substring(0,lastIndex).replace("*_percentage_*", "%"))+"</div>");
        else
        pw.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>"+escapeHtml(reportName.replace("*_percentage_*", "%"))+"</div>");
      }
      else
        pw.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>"+escapeHtml(reportName)+"</div>");

      // For HTML reports the two timestamps are formatted as MM/dd/yy HH:mm:ss. A null or
      // non-numeric value throws NumberFormatException, which is caught below, and the main page
      // then counts as failed.
      if(reportType == ReportUtils.HTML_REPORT)
      {
        String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime),"MM/dd/yy HH:mm:ss" , null); 
        String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime),"MM/dd/yy HH:mm:ss" , null); 

        pw.println("<div class='p-2 fnt-12 fnt-weight500'>"+startTime+" to "+endTime+"</div>");
      }
      else if(reportType == ReportUtils.Cmp_HTML_Report && rportGenerationDataJsonDTO.getMsrInfor().length == 1)
      {
          // A compare report with exactly one measurement entry shows fields 4 to 7 of its
          // |-separated record as "f4 f5 to f6 f7". An entry with fewer than eight fields throws
          // and fails the page. All other cases print an empty line so the layout stays the same.
          String[] msrData = rportGenerationDataJsonDTO.getMsrInfor()[0].split("\\|"); 
        pw.println("<div class='p-2 fnt-12 fnt-weight500'>"+msrData[4]+" "+msrData[5]+" to "+msrData[6]+" "+msrData[7]+"</div>");
      }
      else
        pw.println("<div class='p-2 fnt-12 fnt-weight500'></div>");

      pw.println("</div>");
      pw.println("<div class='report-wrapper'>");
      pw.println("<div class='left-sidebar'>");
      // The metrics section appears when there are no settings or when either metrics option is
      // on. The summary menu item appears only when the summary is on; the chart items are added
      // by the helper, which also writes their pages.
      if(reportSetting == null || reportSetting.isMetricsSummaryEnabled() || reportSetting.isMetricsChartsEnabled())
      {
        if (debugLevel > 3)
          Log.debugLogAlways(className, "createMainPage","","", "going to create Metrics summary and metrics charts.");  
        pw.println("<h3 class='headerbar fnt-14 p-1 m-0 fnt-weight600'> Metrics Report</h3>");
        pw.println("<ul class='left-menu-bar'>");
        if(reportSetting == null || reportSetting.isMetricsSummaryEnabled())
          pw.println("<li class='rpt-hover'><a onclick='loadFile(\"metricsSummary.html\")'><i class='fa fa-line-chart mr-1'></i>Metrics Summary</a></li>");
        // A failing helper is only logged. The index is still finished and reported as written.
        if(!createMetricsSummaryAndMetricsCharts(pw))
          Log.errorLog(className, "createMainPage", "", "","status is false for createMetricsSummaryAndMetricsCharts");
        pw.println("</ul>");
      }

      pw.println("</div>");
      pw.println("<div class='main-content p-2' id='rightPane'>");
      pw.println("</div>");
      pw.println("</div>");
      pw.println("<div id ='loading' style='position:fixed;  z-index:99999; top:40%; left:54%;display:none;''>");
      pw.println("<img  src = '/netstorm/images/loading.gif' style='width:120px;'/>");
      pw.println("</div>");
      pw.println("</body>");
      pw.println("</html>");
      // The writer is closed here on success and again in finally. A second close of a PrintWriter
      // has no effect, and the finally covers the exception path.
      pw.close();

      return true;

    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "createMainPage", "", "", "Exception-",ex);
      return false;
    }
    finally
    {
      if(pw != null)
        pw.close();
    }
  }

   /**
    * pw1 is the index page writer and receives one menu item for each chart page written; the
    * local pw writes html/metricsSummary.html. The first pass over arrLPD writes chart pages when
    * charts are included and enabled. The second pass builds four summary groups and writes them.
    * Returns true unless an exception escapes.
    */
   private boolean createMetricsSummaryAndMetricsCharts(PrintWriter pw1) {
     try
     {
         if (debugLevel > 0)
         Log.debugLogAlways(className, "createMetricsSummaryAndMetricsCharts","","", "");

         // The summary file is created here, before either pass, so it exists even when summary
         // output is disabled.
         File mainPageFile = new File(htmlReportNameDir+"/html/metricsSummary.html");
         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mainPageFile));
         PrintWriter pw = new PrintWriter(bos);

         // Each string stays null until its first fragment arrives, and a string that is still
         // null later means that section is left out.
         String transSummary = null, pageSummary = null , slabSummary = null, frequencySummary = null;
         int headerCount = 0;

         if(isIncludeChart && (reportSetting == null || reportSetting.isMetricsChartsEnabled()))
         {
         for(int i = 0; i < arrLPD.length; i++)
         {
           ReportLowerPaneDataDTO lpd = arrLPD[i];
           int graphType = arrLPD[i].getGraphType();
           int chartType = arrLPD[i].getChartType();
           String[] arrayOfHeader = arrLPD[i].getArrayHeaderName();
           ReportLowerPaneDataDTO.GraphDataObject[] graphData = arrLPD[i].getArrayGraphDataObject();
           
           // Without per-indices charts a report set gets a single page named NSChart<i>_-1.html;
           // for example, the third set writes NSChart2_-1.html. createOnloadMethod can open
           // NSChart0_-1.html first, which relies on this naming.
           if (!(lpd.isChartPerIndices())) {
               String rptSetName = arrLPD[i].getReportSetName();
               String fileName = "NSChart" + i + "_-1" + ".html" ;
               File graphFile = new File(htmlReportNameDir + "/html/" + fileName +"/");
               BufferedOutputStream diskImageStream1 = new BufferedOutputStream(new FileOutputStream(graphFile));

               PrintWriter chartPW = new PrintWriter(diskImageStream1);
               boolean status = createMetricsCharts(graphType, chartType, arrayOfHeader, rptSetName, graphData, chartPW);
               chartPW.close();

               // The menu item is added only when createMetricsCharts wrote the page. A set with
               // no graph data still leaves an empty file behind.
               if(status== true)
            	   pw1.println("<li class='rpt-hover' title='"+rptSetName+"'><a onclick='loadFile(\""+fileName+"\")'><i class='fa fa-line-chart mr-1'></i>"+rptSetName+"</a></li>");

           } else {

             // In per-indices mode each non-null graph object gets its own page,
             // NSChart<i>_<j>.html; for example, set 1 with graph 3 gives NSChart1_3.html. The
             // one-element array passed on limits that page to that metric.
             for(int j=0; j<lpd.getArrayGraphDataObject().length; j++) {
                 if(lpd.getArrayGraphDataObject()[j] == null)
                 continue;

                 ReportLowerPaneDataDTO.GraphDataObject[] graphDataObj = {lpd.getArrayGraphDataObject()[j]};
                 String fileName = "NSChart" + i + "_"+ j + ".html";
                 File graphFile = new File(htmlReportNameDir + "/html/" + fileName +"/");
                 BufferedOutputStream diskImageStream1 = new BufferedOutputStream(new FileOutputStream(graphFile));
                 PrintWriter tempPW = new PrintWriter(diskImageStream1);

                 boolean status = createMetricsCharts(graphType, chartType, arrayOfHeader, lpd.getArrayGraphDataObject()[j].getMetricsName(), graphDataObj, tempPW);
                 tempPW.close();

                 if(status== true)
                     pw1.println("<li class='rpt-hover' title='"+lpd.getArrayGraphDataObject()[j].getMetricsName()+"'><a onclick='loadFile(\""+fileName+"\")'><i class='fa fa-line-chart mr-1'></i>"+lpd.getArrayGraphDataObject()[j].getMetricsName()+"</a></li>");

             }
           }
         }
         }
         
         // In the second pass, sets without graph data are logged and skipped. Every other set's
         // fragment is appended to one of four strings by type: percentile, slab count with a
         // scatter chart (frequency), any other slab count, and all remaining types (normal).
         if(reportSetting == null || reportSetting.isMetricsSummaryEnabled()) {
             for(int i = 0; i < arrLPD.length; i++)
             {
               int graphType = arrLPD[i].getGraphType();
               int chartType = arrLPD[i].getChartType();
               String[] arrayOfHeader = arrLPD[i].getArrayHeaderName();
               String reportSetName = arrLPD[i].getReportSetName();
               ReportLowerPaneDataDTO.GraphDataObject[] graphData =  arrLPD[i].getArrayGraphDataObject();
               if(graphData == null || graphData.length == 0)
               {
                 Log.debugLogAlways(className, "createMetricsSummaryAndMetricsCharts", "", "", "graphDataObject is "+ graphData + " for reportset "+ reportSetName);
                 continue;
               }
               // Per-indices sets have no single chart page, so their summary header gets no link.
               String fileName = arrLPD[i].isChartPerIndices() ? null : "NSChart" + i + "_-1" + ".html";
               if(graphType == ReportUtils.PERCENTILE_GRAPH)
               {
                 if(arrayOfHeader != null && headerCount == 0)
                   headerCount = arrayOfHeader.length;
                 if(pageSummary == null)
                   pageSummary = createPercentileMetricsSummary(arrayOfHeader,reportSetName,graphData,graphType,i,fileName);
                 else
                   pageSummary = pageSummary + createPercentileMetricsSummary(arrayOfHeader,reportSetName,graphData,graphType,i,fileName);
               }
           else if(graphType == ReportUtils.SLABCOUNT_GRAPH) {
            if(arrayOfHeader != null && headerCount == 0)
              headerCount = arrayOfHeader.length;

            if(chartType == ReportUtils.SCATTER_CHART) {  //SCATTER_CHART type graph can be Frequency distribution or Slab graph 
              if(frequencySummary == null)
                frequencySummary = createSlabAndFreqMetricsSummary(arrayOfHeader, reportSetName, graphData, graphType, i, fileName);
              else
                frequencySummary = frequencySummary + createSlabAndFreqMetricsSummary(arrayOfHeader, reportSetName, graphData, graphType, i, fileName);
            } else {
              if(arrayOfHeader != null && headerCount == 0)
                    headerCount = arrayOfHeader.length;
              if(slabSummary == null)
                slabSummary = createSlabAndFreqMetricsSummary(arrayOfHeader, reportSetName, graphData, graphType, i, fileName);
              else
                slabSummary = slabSummary + createSlabAndFreqMetricsSummary(arrayOfHeader, reportSetName, graphData, graphType, i, fileName);
            }
          } else {
                 if(transSummary == null)
                   transSummary = createNormalMetricsSummary(arrayOfHeader,reportSetName,graphData,graphType,i,fileName);
                 else
                   transSummary = transSummary + createNormalMetricsSummary(arrayOfHeader,reportSetName,graphData,graphType,i,fileName);
               }
             }

             // createNormalMetricsSummary leaves its table open, so the closing tags are appended
             // once, after all the normal fragments.
             if(transSummary != null && transSummary.length() > 0 )
             {
               transSummary = transSummary + "</tbody></table>";

               pw.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
               pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Metrics Summary</div>");
               pw.println("</div>");
               pw.println(transSummary);
             }

            // The percentile, slab and frequency sections each print a shared two-column header
            // table first, followed by their fragments, which bring their own tables.
            if(pageSummary != null)
            {
               pw.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
               pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Percentile Summary</div>");
               pw.println("</div>");
              pw.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
              pw.println("<th vAlign='middle' style='min-width: 691px'>Percentiles</th></tr></thead></table>");
              pw.println(pageSummary);
            }

           if(slabSummary != null)
            {
               pw.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
               pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Slab Graph Summary</div>");
               pw.println("</div>");
              pw.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
              pw.println("<th vAlign='middle' style='min-width: 691px'>Slab Counts</th></tr></thead></table>");
              pw.println(slabSummary);
            }

         if(frequencySummary != null)
            {
               pw.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
               pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Frequency Graph Summary</div>");
               pw.println("</div>");
              pw.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
              pw.println("<th vAlign='middle' style='min-width: 691px'>Frequency Distribution</th></tr></thead></table>");
              pw.println(frequencySummary);
            }
           // Closing the writer flushes the buffered summary text to the file.
           pw.close();
         }
         
         return true;
     }catch (Exception ex)
      {
      Log.stackTraceLog(className, "createMetricsSummaryAndMetricsCharts", "", "", "Exception-",ex);
      return false;
      }
   }

   /**
    * Returns one report set's percentile fragment. It starts with a header row holding the set
    * name, linked to the chart page when charts are included and a file name exists, then the
    * header labels. For each group from getGraphOrderInReportSet it adds a bold group row and then
    * one row per metric with its values. Returns an empty string when the headers are null; on an
    * exception it returns whatever was built so far.
    */
   private String createPercentileMetricsSummary(String[] arrayOfHeaders, String reportSetName, ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject, int graphType, int index, String fileName) {
    StringBuilder diskImageString = null;
    String gName = null;

    try
      {
         if (debugLevel > 0)
           Log.debugLogAlways(className, "createPercentileMetricsSummary" , "", "", "");

           if (isIncludeChart && fileName != null)
            diskImageString = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a onclick=loadFile(\""+fileName+"\")>"+reportSetName+"</a></td>");
           else
             diskImageString = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a>"+reportSetName+"</a></td>");

          if(arrayOfHeaders == null)
             return "";

          // Index 0 is skipped because the first column already shows the set name. For example,
          // headers {Name, 50, 90, 99} give three value columns.
          for(int j = 1; j < arrayOfHeaders.length; j++) 
            diskImageString.append("<td align='right' vAlign='middle' style='min-width: 40px;' id='custom'><b>"+arrayOfHeaders[j]+"</b></td>");

          diskImageString.append("</tr></thead><tbody>");

        // The map goes from a group name to indices into graphDataObject, and those indices, not
        // list positions, choose the rows, so a group can list its metrics in any order.
        Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);

        Iterator iterator = graphOrderList.keySet().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
          String str = (String)iterator.next();
          ArrayList list = (ArrayList)graphOrderList.get(str);
          // The group row spans the header count plus 7 columns, for example 12 for five headers,
          // which covers the whole row.
          diskImageString.append("<tr><td colspan='"+(arrayOfHeaders.length+7)+"' style='background-color:#FFF;font-weight: bold;'>"+str+"</td></tr>");

           int graphObjects = graphDataObject.length; 
           int size = list.size();
            for (int len = 0; len < size; len++)
            {
              int j = len;  
              if (list != null) j = ((Integer)list.get(len)).intValue();  

               // A metric with no data is skipped entirely, including its name cell.
               String[] tempStr = graphDataObject[j].getGraphData();
               if(tempStr == null)
                  continue;

                 diskImageString.append("<tr><td align='left' style='min-width: 350px;'>"+graphDataObject[j].getMetricsName()+"</td>");
                 int num = 1;
                 for(i = 0; i < tempStr.length; i++)
                   diskImageString.append("<td align='right' style='min-width: 40px;'>"+tempStr[i]+"</td>");
                 diskImageString.append("</tr>");
            }
        }
        diskImageString.append("</tbody></table></div>");

      } catch (Exception ex) {
        Log.stackTraceLog(className, "createPercentileMetricsSummary", "", "", "Exception-",ex);
      }
      return diskImageString.toString();
   }


   /**
    * Uses the same layout as the percentile fragment and serves both slab-count and frequency
    * sets. Unlike that method, an exception here returns an empty string, so a failed set drops
    * out of its section.
    */
   private String createSlabAndFreqMetricsSummary(String[] arrayOfHeaders, String reportSetName, ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject, int graphType, int index, String fileName) {
    StringBuilder diskImageString = null;
    PrintWriter pw = null;
    String gName = null;

    try
      {
         if (debugLevel > 0)
           Log.debugLogAlways(className, "createSlabAndFreqMetricsSummary" , "", "", "");

          if (isIncludeChart && fileName != null)
            diskImageString = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a onclick=loadFile(\""+fileName+"\")>"+reportSetName+"</a></td>");
          else
            diskImageString = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a>"+reportSetName+"</a></td>");

          if(arrayOfHeaders == null)
             return "";

          for(int j = 1; j < arrayOfHeaders.length; j++) 
            diskImageString.append("<td align='right' vAlign='middle' style='min-width: 40px;' id='custom'><b>"+arrayOfHeaders[j]+"</b></td>");

          diskImageString.append("</tr></thead><tbody>");

        // The grouping and index rules here are the same as in the percentile summary.
        Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);

        Iterator iterator = graphOrderList.keySet().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
          String str = (String)iterator.next();
          ArrayList list = (ArrayList)graphOrderList.get(str);
          if(diskImageString != null)
            diskImageString.append("<tr><td colspan='"+(arrayOfHeaders.length+7)+"' style='background-color:#FFF;font-weight: bold;'>"+str+"</td></tr>");

           int graphObjects = graphDataObject.length; 
           int size = list.size();
            for (int len = 0; len < size; len++)
            {
              int j = len;  
              if (list != null) j = ((Integer)list.get(len)).intValue();  

               String[] tempStr = graphDataObject[j].getGraphData();
               if(tempStr == null)
                  continue;
                 diskImageString.append("<tr><td align='left' style='min-width: 350px;'>"+graphDataObject[j].getMetricsName()+"</td>");
                 int num = 1;
                 for(i = 0; i < tempStr.length; i++)
                   diskImageString.append("<td align='right' style='min-width: 40px;'>"+tempStr[i]+"</td>");

                 if(diskImageString != null)
                 diskImageString.append("</tr>");
            }
        }
        diskImageString.append("</tbody></table></div>");
      } catch (Exception ex) {
        Log.stackTraceLog(className, "createSlabAndFreqMetricsSummary", "", "", "Exception-",ex);
        return "";
      }
      return diskImageString.toString();
   }


   /**
    * Builds a normal set's fragment. It opens a new table with fixed Min, Max, Avg, Std-Dev, Last
    * and Samples headers, adds a seven-column set row (linked to the chart page when charts are
    * included), then group rows and metric rows as in the other summaries. The table is left open
    * for the caller to close. On an exception the text built so far is returned.
    */
   private String createNormalMetricsSummary(String[] arrayOfHeaders, String reportSetName, ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject, int graphType, int index, String fileName) {
    StringBuilder diskImageString = new StringBuilder("");
    String gName = null;

    try
      {
         if (debugLevel > 0)
           Log.debugLogAlways(className, "createNormalMetricsSummary" , "", "", "");

          diskImageString = new StringBuilder("<table class='reoprt-table fnt-11'><thead><tr><th style='width: 40%'>Report Description, Metrics Name(s)</th><th style='width: 10%'>Min</th><th style='width: 10%'>Max</th><th style='width: 10%'>Avg</th> <th style='width: 10%'>Std-Dev</th><th style='width: 10%'>Last</th><th style='width: 10%'>Samples</th></tr> </thead><tbody>");

          // A null file name marks a per-indices set, which has no single page to link to.
          if(fileName == null || !isIncludeChart)
            diskImageString.append("<tr class='theadII'><td colspan='7'><a>"+reportSetName+"</a></td></tr>");
          else
            diskImageString.append("<tr class='theadII' style='cursor:pointer'><td colspan='7'><a onclick=loadFile(\""+fileName+"\")>"+reportSetName+"</a></td></tr>");

        Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);

        Iterator iterator = graphOrderList.keySet().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
          String str = (String)iterator.next();
          ArrayList list = (ArrayList)graphOrderList.get(str);

           int graphObjects = graphDataObject.length; 
           int size = list.size();
          diskImageString.append("<tr><td colspan='7' style='background-color:#FFF;font-weight: bold;'>"+str+"</td></tr>");

            for (int len = 0; len < size; len++)
            {
              int j = len;
              if (list != null) j = ((Integer)list.get(len)).intValue();

               String[] tempStr = graphDataObject[j].getGraphData();
               // Here a row also needs a metric name, unlike in the percentile and slab summaries.
               if(tempStr == null || graphDataObject[j].getMetricsName() == null)
                  continue;
                 diskImageString.append("<tr><td align='left' style='min-width: 350px;'>"+graphDataObject[j].getMetricsName()+"</td>");
               int num = 1;
                 // Values are written exactly as given, so the columns line up only when each data
                 // array holds six values in header order.
                 for(i = 0; i < tempStr.length; i++)
                 {
                    diskImageString.append("<td align='right' style='min-width: 40px;'>"+tempStr[i]+"</td>");
                 }
            diskImageString.append("</tr>");
            }
        }
      } catch (Exception ex) {
        Log.stackTraceLog(className, "createNormalMetricsSummary", "", "", "Exception-",ex);
      }
      return diskImageString.toString();
   }

   /**
    * Writes one chart page to pw1: a title, the chart image, and a legend table pairing a color
    * swatch with each metric's values. Percentile and slab tables use the header labels for their
    * columns; other types use fixed statistics columns. Returns false without writing anything
    * when there is no graph data, and closes pw1 before returning true.
    */
   private boolean createMetricsCharts(int graphType, int chartType, String[] arrayOfHeader, String reportSetName, ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject, PrintWriter pw1) {
     try
     {
         if (debugLevel > 0)
         Log.debugLogAlways(className, "createMetricsCharts","","", "");

         PrintWriter pw = pw1;
         String imageName = null;
         if(graphDataObject == null || graphDataObject.length == 0)
         {
           Log.debugLogAlways(className, "createMetricsCharts", "", "", "graphDataObject is "+ graphDataObject + " for report set "+ reportSetName);
           return false;
         }

         // The image file name is built from the set name after doReplaceName, cut to its first 63
         // characters when it is longer than 64, followed by the graph and chart type. For
         // example, a 70-character name keeps 63 characters, and one of exactly 64 stays whole.
         String reportSet = rptUtilsBean.doReplaceName(reportSetName);

         if(reportSet.length() > 64)
             reportSet = reportSet.substring(0, 63);

         imageName = "netstorm_" + reportSet + "_" + graphType + "_" + chartType + ".png";
         String filepath = htmlReportNameDir + "/" + imageName;
         File imgFile = new File(filepath);
         // A missing image is only logged. The page still references it, and the img tag carries
         // an onerror hook.
         if (!imgFile.exists() && isIncludeChart)
           Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "image " + filepath + " is not present.");
         
        pw.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
        pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>"+reportSetName+"</div>");
        pw.println("</div>");
        pw.println("<div class='d-flex p-2'>");
        pw.println("<img src='"+imageName+"'  onerror='recheckImgFunction(this);'  alt='"+reportSetName+"' alt='' class='graph-img'>");
        pw.println("</div>");

            if(graphType == ReportUtils.PERCENTILE_GRAPH)
            {
              pw.println("<table class='reoprt-table table-color2 fnt-11'>");
              pw.println("<thead><tr>");
              pw.println("<th style='width: 6%'>Color</th>");
              pw.println("<th style='width: 46%'>Graph Name</th>");
              for(int i = 1 ; i < arrayOfHeader.length; i++) {
                pw.println("<th style='width:8%' >"+arrayOfHeader[i]+"</th>");
              }
              pw.println("</tr> </thead><tbody>");

              String[] tempStr = null;
              String str = null;
            Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);


        Iterator iterator = graphOrderList.keySet().iterator();
        String gName = null;
        int i = 0;
        while (iterator.hasNext())
        {
          String baseMetricName = (String)iterator.next();
          ArrayList list = (ArrayList)graphOrderList.get(baseMetricName);

           pw.println("<tr><td></td><td colspan='"+(arrayOfHeader.length+1)+"' style='background-color:#FFF;font-weight: bold;'>"+baseMetricName+"</td></tr>");
           int size = list.size();
            for (int len = 0; len < size; len++)
            {
              // The graph's index in the report set is also used as its color index for the
              // swatch.
              int color = ((Integer)list.get(len)).intValue();
              int j = len;  
              if (list != null) j = ((Integer)list.get(len)).intValue();  

               String[] tempStr1 = graphDataObject[j].getGraphData();
               if(tempStr1 == null)
                  continue;
              pw.println("<tr>");
             // getRGB returns ARGB. For an opaque color toHexString gives eight digits, and
             // substring(2) drops the alpha pair; for example, 0xFFFF0000 becomes ffff0000 and
             // then ff0000.
             String hex = Integer.toHexString(NSColor.lineColor(color).getRGB());
                 pw.println("<td style=' background-color:#"+hex.substring(2)+"'></td>");
                 pw.println("<td>"+graphDataObject[j].getMetricsName()+"</td>");
                 for(i = 0; i < tempStr1.length; i++) {
                   pw.append("<td>"+tempStr1[i]+"</td>");
                 }
            pw.println("</tr>");
            }
        }
              pw.println("</tbody>");
              pw.println("</table>");
            }
             else if(graphType == ReportUtils.SLABCOUNT_GRAPH) {
              pw.println("<table class='reoprt-table table-color2 fnt-12'>");
              pw.println("<thead><tr>");
              pw.println("<th style='width: 6%'>Color</th>");
              pw.println("<th style='width: 46%'>Metrics Name</th>");
              for(int i = 1 ; i < arrayOfHeader.length; i++) {
                pw.println("<th style='width:8%' >"+arrayOfHeader[i]+"</th>");
              }
              pw.println("</tr> </thead><tbody>");
              String[] tempStr1 = null;
              String str = null;
            Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);

            Iterator iterator = graphOrderList.keySet().iterator();
            String gName = null;
            String str1 = "";
            int i = 0;
            while (iterator.hasNext())
            {
              String baseMetricName = (String)iterator.next();
              ArrayList list = (ArrayList)graphOrderList.get(baseMetricName);

               // In the slab table a group row is printed only when the group name is not null.
               if(baseMetricName != null)
                 pw.println("<tr><td></td><td colspan='"+(arrayOfHeader.length+1)+"' style='background-color:#FFF;font-weight: bold;'>"+baseMetricName+"</td></tr>");
               int size = list.size();
                for (int len = 0; len < size; len++)
                {
                  int color = ((Integer)list.get(len)).intValue();
                  int j = len;  
                  if (list != null) j = ((Integer)list.get(len)).intValue();  

                   tempStr1 = graphDataObject[j].getGraphData();
                   if(tempStr1 == null)
                      continue;
                  pw.println("<tr>");
                  String hex = Integer.toHexString(NSColor.lineColor(color).getRGB());
                     pw.println("<td style=' background-color:#"+hex.substring(2)+"'></td>");
                     pw.println("<td>"+graphDataObject[j].getMetricsName()+"</td>");
                     for(i = 0; i < tempStr1.length; i++) {
                           pw.append("<td>"+tempStr1[i]+"</td>");
                        }
                    pw.println("</tr>");
                }
            }
            } else {
              // All other graph types get the fixed statistics header. Their group rows span seven
              // columns after an empty swatch cell.
              pw.println("<table class='reoprt-table table-color2 fnt-12'>");
              pw.println("<thead><tr>");
              pw.println("<th style='width: 6%'>Color</th>");
              pw.println("<th style='width: 46%'>Metrics Name</th>");
              pw.println("<th style='width: 8%'>Min</th>");
              pw.println("<th style='width: 8%'>Max</th>");
              pw.println("<th style='width: 8%'>Avg</th>");
              pw.println("<th style='width: 8%'>Std-Dev</th>");
              pw.println("<th style='width: 8%'>Last</th>");
              pw.println("<th style='width: 8%'>Samples</th>");
              pw.println("</tr> </thead><tbody>");
              String[] tempStr1 = null;
              String str = null;
            Map<String, ArrayList<Integer>> graphOrderList = ReportsCommonUtility.getGraphOrderInReportSet(graphDataObject);

            Iterator iterator = graphOrderList.keySet().iterator();
            String gName = null;
            int i = 0;
            while (iterator.hasNext())
            {
              String baseMetricName = (String)iterator.next();
              ArrayList list = (ArrayList)graphOrderList.get(baseMetricName);
               pw.println("<tr><td></td><td colspan='7' style='background-color:#FFF;font-weight: bold;'>"+baseMetricName+"</td></tr>");
               int size = list.size();
                for (int len = 0; len < size; len++)
                {
                  int color = ((Integer)list.get(len)).intValue();
                  int j = len;  
                  if (list != null) j = ((Integer)list.get(len)).intValue();  

                   tempStr1 = graphDataObject[j].getGraphData();
                   if(tempStr1 == null)
                      continue;
                  pw.println("<tr>");
                  String hex = Integer.toHexString(NSColor.lineColor(color).getRGB());
                     pw.println("<td  style='background-color:#"+hex.substring(2)+"'></td>");
                     pw.println("<td>"+graphDataObject[j].getMetricsName()+"</td>");
                     for(i = 0; i < tempStr1.length; i++) {
                           pw.append("<td>"+tempStr1[i]+"</td>");
                        }
                    pw.println("</tr>");
                }
            }
              pw.println("</tbody>");
              pw.println("</table>");
            }

         // pw is the same object as pw1, so this closes the caller's writer, and the caller's own
         // close then has no effect.
         pw.close();

       } catch (Exception ex) {
        Log.stackTraceLog(className, "createMetricsCharts", "", "", "Exception-",ex);
        return false;
       }
       return true;
    }

  // create Onload method
 private void createOnloadMethod(PrintWriter pw) { 
    try{
         if (debugLevel > 0)
            Log.debugLogAlways(className, "createOnloadMethod","","","");

         // Chooses the first page shown in the right pane, in priority order: the analysis
         // summary; then the first enabled performance page (overview, pages, network, errors);
         // then the metrics summary; then the first chart page, NSChart0_-1.html. With no settings
         // the metrics summary is used.
         if(reportSetting != null)
         {
           if(reportSetting.isAnalysisSummaryEnabled())
             pw.println("<body onload='loadFile(\"analysisSummary.html\")'>");
           else if(reportSetting.isPerformanceSummaryEnable())
           {
             if(reportSetting.isOverviewEnabled())
               pw.println("<body onload='loadFile(\"overviewSummary.html\")'>");
             else if(reportSetting.isPagesEnabled())
               pw.println("<body onload='loadFile(\"pagesSummary.html\")'>");
             else if(reportSetting.isNetworkEnabled())
               pw.println("<body onload='loadFile(\"networkSummary.html\")'>");
             else if(reportSetting.isErrorsEnabled())
               pw.println("<body onload='loadFile(\"errorsSummary.html\")'>");
           }
           else if(reportSetting.isMetricsSummaryEnabled())
             pw.println("<body onload='loadFile(\"metricsSummary.html\")'>");
           else if(reportSetting.isMetricsChartsEnabled())
            pw.println("<body onload='loadFile(\"" + "NSChart0_-1.html" + "\")'>");
         }
         else
           pw.println("<body onload='loadFile(\"metricsSummary.html\")'>");
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createOnloadMethod", "", "", "Exception-", ex);
   }
  }

  /**
   * Copies the children of source into dest recursively, creating subfolders as it goes; note that
   * the destination is the first parameter. Exceptions are logged. IOExceptions are rethrown to
   * the caller, and any other exception is swallowed.
   */
  private void copyDirectory(File dest,File source) throws IOException{
  try{
  if (debugLevel > 0)
    Log.debugLogAlways(className, "copyDirectory", "","","Method called , Destination file = " + dest.getName() + ", Source file = " + source.getName());

   // The copy stops when both folder names are CVS. This check runs again on each recursive call,
   // so nested CVS folders are left out of the copy.
   if(source.getName().equals("CVS") && dest.getName().equals("CVS")){
    Log.debugLogAlways(className, "copyDirectory", "","","source name and destination name is CVS so returning");
     return ;
   }

    if(debugLevel > 3)
     Log.debugLogAlways(className, "copyDirectory", "","", 
                        "Error source exists : "+source.exists()+", source path : "+source.getPath()+", destination path : "+dest.getPath());

      // listFiles returns null when source is missing or is not a readable folder. That case
      // copies nothing and goes to the else branch below.
      File[] children = source.listFiles();
        
     if(debugLevel > 3){
      // Gson turns the File array into JSON for the log, and only at the highest debug level.
      String json = new GsonBuilder().create().toJson(children);
       Log.debugLogAlways(className, "copyDirectory", "","", "Error gitting children directory file :"+json);
      }
      
      if(children != null) {
        for(int i=0; i < children.length;i++) {
        
       String child = children[i].getName();
       File target = new File(dest,child);
       if(debugLevel > 3)
         Log.debugLogAlways(className, "copyDirectory", "","", "Error gitting children["+i+"] directory file :"+child+", destChild : "+target.getName());
        
        if(children[i].isDirectory())
        {
          // The target folder is created before the recursive call, so files can be opened inside
          // it.
          target.mkdirs();
          copyDirectory(target, children[i]);
        }
        else
          copyFile(children[i],target);
        }
    }else{
      if(debugLevel > 0)
      Log.debugLogAlways(className, "copyDirectory", "","", "source name and destination name may be CVS");
    }
  
 }catch (Exception ex){
      Log.stackTraceLog(className, "copyDirectory", "","", "Exception - ", ex);
      if(ex instanceof IOException)
        throw (IOException)ex;
    }
   }

  /**
   * Copies the bytes in 1024-byte chunks until read reports end of stream. FileOutputStream
   * truncates the target, so any existing content is replaced. The nested finally closes the
   * output stream even if closing the input throws.
   */
  private void copyFile(File source, File dest) throws IOException{
  if (debugLevel > 0)
     Log.debugLogAlways(className, "copyFile", "","","Method called , Destination file = " + dest.getName() + ", Source file = " + source.getName());

    if(!dest.exists())
      dest.createNewFile();

    InputStream in = null;
    OutputStream out = null;

    try{
      in = new FileInputStream(source);
      out = new FileOutputStream(dest);

      byte[] buf=new byte[1024];
      int len;
      // Only the len bytes actually read are written, so a short final chunk is not padded.
      while((len = in.read(buf)) > 0){
        out.write(buf,0,len);
      }
   }finally{
   try{
     if(in != null)
       in.close();
   }finally{
     if(out != null)
       out.close();
   }
  }

 }

  /**
   * Opens html/NSChart<index>_-1.html, writes the title block for repSetName, and returns the
   * writer still open for the caller to finish and close. Returns null if the file cannot be
   * opened.
   */
  private PrintWriter addFixedPart(int index, ReportLowerPaneDataDTO lpd, String repSetName) {
   File htmlFile;
   PrintWriter pw = null;
   try{
     htmlFile = new File(htmlReportNameDir + "/html/" + "NSChart" + index + "_-1" + ".html");
     BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(htmlFile));
     pw = new PrintWriter(bos);

      pw.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>"+repSetName+"</div>");
      pw.println("</div>");

   }catch(Exception ex) {
        Log.stackTraceLog(className, "addFixedPart", "", "", "Exception ", ex);
   }
   return pw;
 }

  // Writes one chart page per graph of the given lower pane data, returns the number of pages written
  private int addEntryForChartsPerIndices(ReportLowerPaneDataDTO lpd, int starPos ,PrintWriter htmlPW) {
    PrintWriter pw = null;
    int num = 0;
      try{
      // Graphs with no data, or a set with no headers, are skipped without writing a page.
      ReportLowerPaneDataDTO.GraphDataObject[] cdh = lpd.getArrayGraphDataObject();  
      for(int i = 0; i < cdh.length; i++) {
       String[] tempStr = cdh[i].getGraphData();
       if(tempStr == null)
        continue;

       if(lpd.getArrayHeaderName() == null) continue;

       // Pages are numbered from starPos; for example, starPos 4 and graph 2 write
       // NSChart6_-1.html. A null writer makes the next println throw, which ends the loop through
       // the catch and returns the count reached so far.
       pw = addFixedPart(i + starPos, lpd, cdh[i].getMetricsName());

        if(isIncludeChart)
        {
          // The image name follows the same rule as in createMetricsCharts but uses the metric
          // name instead of the set name.
          String reportSet = rptUtilsBean.doReplaceName(cdh[i].getMetricsName());

          if(reportSet.length() > 64)
              reportSet = reportSet.substring(0, 63);

          pw.println("<div><img src='" + "netstorm_" + reportSet + "_" + lpd.getGraphType() + "_" + lpd.getChartType() + ".png' alt='"+cdh[i].getMetricsName()+"'></div>");
        }

                pw.println("<table class='reoprt-table table-color2 fnt-11'>");
                pw.println("<thead><tr>");
                pw.println("<th style='width: 6%'>Color</th>");
        String[] arrayOfHeader = lpd.getArrayHeaderName();

        // Unlike the other legend tables, header 0 is printed here too, as a wide first column.
        for(int j = 0 ; j < arrayOfHeader.length; j++) {
          if(j == 0 )
            pw.println("<th style='min-width:350px' align=center class='fntColorHeaderFont'>"+arrayOfHeader[j]+"</th>");
          else
          pw.println("<th style='width:8%' >"+arrayOfHeader[j]+"</th>");
        }

        pw.println("</tr> </thead><tbody>");

         // The single data row always takes color index 0.
         String hex = Integer.toHexString(NSColor.lineColor(0).getRGB());
         pw.println("<td style=' background-color:#"+hex.substring(2)+"'></td>");
         pw.println("<td>"+cdh[i].getMetricsName()+"</td>");
          for(int k=0; k < tempStr.length; k++) {
           pw.println("<td>"+tempStr[k]+"</td>");
          } 

          pw.println("</tr>");
          pw.println("</tbody>");
          pw.println("</table>");

         // Only pages that were closed are counted in the result.
         if(pw != null) 
         {
           pw.close();
           num++;
         }
      }
      } catch(Exception e) {
       Log.stackTraceLog(className, "addEntryForChartsPerIndices", "", "", "Exception - " ,e);
    }
    return num;
  }

 /**
  * Writes two page skeletons into the html folder: NSSummary.html titled Analysis Summary and
  * NSTransSummary.html titled Transaction Summary. Both carry the same inline stylesheet and
  * no-cache meta tags. Returns false if either file cannot be written.
  */
 private boolean createAnalysisReport() {
   try
   {
     if (debugLevel > 0)
       Log.debugLogAlways(className, "createAnalysisReport","","","Method called ,  File path = " + htmlReportNameDir);

      File mainPageFile = new File(htmlReportNameDir+"/html/NSSummary.html");
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mainPageFile));
      PrintWriter pw = new PrintWriter(bos);
      pw.println("<html>");
      pw.println("<head>");
      pw.println("<style type='text/css'>");
      // The stylesheet refers to images relative to the html folder, which the images folder
      // copied from ToCopy sits beside.
      pw.println(".arrowlistmenu,.tabl,.tabl1{width:100%}.arrowlistmenu .headerbar,.arrowlistmenu .headerbar2{font:700 13px Arial;color:#fff;background-color:#358bbf;padding:4px 0 4px 10px}.arrowlistmenu .headerbar{margin-bottom:8px}.arrowlistmenu .headerbar2{margin-bottom:6px}.arrowlistmenu ul{list-style-type:none;margin:0 0 8px;padding:0}.arrowlistmenu ul li{padding-bottom:2px}.arrowlistmenu ul li a{color:#050e68;background:url(../images/bullet.png) center left no-repeat;display:inline;padding:2px 0 2px 19px;text-decoration:none;font-weight:700;font-size:96%}a img,body,form,html,img{padding:0;border:0;margin:0}.arrowlistmenu ul li a:visited{color:#050e68}.arrowlistmenu ul li a:hover{color:#088995;background-color:#dde2ff}body,html{height:100%}a img,form,img{text-decoration:none}body,div,html,p,span,table{font-family:Arial,sans-serif;font-style:normal;font-variant:normal;font-weight:400;font-size:11px;line-height:normal;text-align:justify;color:#474747;word-break:break-all}.TableLower,.fntColor1{font-weight:700}.TableLower{border-width:1px;border-spacing:0;border-style:solid;border-color:#818590;border-collapse:collapse;background-color:#F6FCFC;color:#fff}.fntColor1,.fntColor2{color:#450311}.row1{background-color:#FDF9F0}.row2{background-color:#FEFFF9}.rowHeader{background-color:#3B5998;height:20px}.fntColorHeaderFont{color:#fff}strong{font-weight:bolder}body{text-align:center}.screenTitle{width:100%;background:url(../images/more_arrow1.gif) center left no-repeat #e8effa;color:#073991;margin:0;height:28px;font:14px Arial,Helvetica,sans-serif;text-decoration:none;font-weight:700;display:block;padding:0 0 0 23px}BODY,body.main{SCROLLBAR-FACE-COLOR:#F4F8FF;SCROLLBAR-HIGHLIGHT-COLOR:#e9ebf0;SCROLLBAR-SHADOW-COLOR:#fff;SCROLLBAR-ARROW-COLOR:#293f6f;SCROLLBAR-TRACK-COLOR:#e5e7e8;FONT-FAMILY:Verdana,Arial;SCROLLBAR-DARKSHADOW-COLOR:#073FA0;SCROLLBAR-BASE-COLOR:#7f8ca9}.tabl tr,.tableTitle{padding-left:10px;text-align:left}.tableHeader{color:#052660;font-size:10px;font-weight:700;height:30px;background-color:#073FA0}.tableTitle{color:#073991;background-color:#E8EFFA;font-size:11px;font-weight:700;height:20px}tr.tableInputRow td{border-bottom:1px solid #073FA0}.tableRowWithHeight{height:20px}.tableRowOdd{background-color:#FFFFF9;color:#000;height:20px}.tableRowEven{background-color:#FFF9EC;color:#000;height:20px}td.borderBottom,tr.border td{FONT-SIZE:18px;FONT-WEIGHT:bold;COLOR:#54658c}tr.borderTop td{border-top:1px solid #C0D0EC;height:18px}tr.borderLeft td{border-left:medium solid #C0D0EC}tr.borderBottom td{border-bottom:1px solid #C0D0EC}td.borderBottom,tr.border td,tr.borderBottom_Analyze td{border-bottom:#073FA0 2px solid}tr.borderRight td{border-right:1px solid #C0D0EC}td.borderBottom{HEIGHT:25px}tr.border td{HEIGHT:20px;font-size:10px;border-top:#073FA0 2px solid}.bor,.fieldValue,.tabl,.tabl1{font-size:11px}.fieldLable{color:#545454;font-weight:700}.fieldValue{color:#373737}.backGroundOfLeftPane{background:url(data:image/svg+xml;base64,PD94bWwgdmVyc2lvbj0iMS4wIiA/Pgo8c3ZnIHhtbG5zPSJodHRwOi8vd3d3LnczLm9yZy8yMDAwL3N2ZyIgd2lkdGg9IjEwMCUiIGhlaWdodD0iMTAwJSIgdmlld0JveD0iMCAwIDEgMSIgcHJlc2VydmVBc3BlY3RSYXRpbz0ibm9uZSI+CiAgPGxpbmVhckdyYWRpZW50IGlkPSJncmFkLXVjZ2ctZ2VuZXJhdGVkIiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSIgeDE9IjAlIiB5MT0iMCUiIHgyPSIwJSIgeTI9IjEwMCUiPgogICAgPHN0b3Agb2Zmc2V0PSIwJSIgc3RvcC1jb2xvcj0iI2YyZjVmNiIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjM3JSIgc3RvcC1jb2xvcj0iI2UzZWFlZCIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjEwMCUiIHN0b3AtY29sb3I9IiNjOGQ3ZGMiIHN0b3Atb3BhY2l0eT0iMSIvPgogIDwvbGluZWFyR3JhZGllbnQ+CiAgPHJlY3QgeD0iMCIgeT0iMCIgd2lkdGg9IjEiIGhlaWdodD0iMSIgZmlsbD0idXJsKCNncmFkLXVjZ2ctZ2VuZXJhdGVkKSIgLz4KPC9zdmc+);background:-moz-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-webkit-gradient(linear,left top,left bottom,color-stop(0,#f2f5f6),color-stop(37%,#e3eaed),color-stop(100%,#c8d7dc));background:-webkit-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-o-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-ms-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:linear-gradient(to bottom,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);filter:progid:DXImageTransform.Microsoft.gradient( startColorstr='#f2f5f6', endColorstr='#c8d7dc', GradientType=0 )}.top_color,BODY.top{BACKGROUND-COLOR:#F4F8FF}body.main{margin:1%}BODY.top{MARGIN:0;TEXT-ALIGN:left}BODY{MARGIN:0;WORD-BREAK:keep-all;BACKGROUND-COLOR:#fff}.tabl a:link{color:#2c2c2c;font-weight:700;text-decoration:none}.tabl a:visited{color:#3a3a3a;font-weight:700;text-decoration:none}.tabl a:active,.tabl a:hover{color:#bd5a35;text-decoration:none}.tabl{font-family:Arial,sans-serif;letter-spacing:normal;color:#4e4e4e;background:#eaebec;border:1px solid #eaeaea;-moz-border-radius:3px;-webkit-border-radius:3px;border-radius:3px}.tabl tr td:first-child{text-align:left;border-left:0}.tabl tr td,.tabl tr th{border-top:1px solid #fff;border-bottom:1px solid #e0e0e0;border-left:1px solid #e0e0e0}.tabl tr td{padding:2px 0 2px 10px;background:#fff}.tabl tr th{padding:2px 0 0 10px;background:#358bbf;color:#fff}.tabl tr.even td{background:#ebf3f5}.tabl tr:last-child td{border-bottom:0}.tabl tr:last-child td:first-child{-moz-border-radius-bottomleft:3px;-webkit-border-bottom-left-radius:3px;border-bottom-left-radius:3px}.tabl tr:last-child td:last-child{-moz-border-radius-bottomright:3px;-webkit-border-bottom-right-radius:3px;border-bottom-right-radius:3px}.bor,.tabl1 tr td{border:1px solid #ccc}.tabl tr:hover td{background:#dadada;color:#000}#custom{background-color:#dadada}.tabl1{border-collapse:collapse;color:#4e4e4e}.tabl1 tr td{padding:3px 0 3px 10px;background:#fff;border-collapse:collapse}.tabl1 tr:hover td{background:#dadada;color:#000}.bor{color:#450311;padding:3px;font-weight:400}.txtright{text-align:right}.txtleft{text-align:left}");
      pw.println("</style>");
      pw.println("<title>Analysis Summary Report</title>");
      pw.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
      pw.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
      pw.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
      pw.println("</head>");
      pw.println("<body class='main' topmargin=0 leftmargin=1 >");
      pw.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
      pw.println("<tr>");
      pw.println("<td></td>");
      pw.println("</tr>");
      pw.println("<table>");
      pw.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
      pw.println("<tr >");
      pw.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Analysis Summary</td>");
      pw.println("</tr>");
      pw.println("</table>");
      pw.println("<br>");

      pw.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");

      // Panel reports get empty Executive Summary and Conclusion sections before the Statistics
      // Summary title.
      if(isFromPanel)
      {
        pw.println("<tr>");
        pw.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Executive Summary&nbsp;</td>");
        pw.println("</tr>");
        pw.println("</table>");
        pw.println("<br>");
        pw.println("<table width = 100% height='20' summary='Executive summary '  >");
        pw.println("<tr height='5'>");
        pw.println("<td width=100% class='fieldLable' align = left></td>");
        pw.println("<tr height='5'>");
        pw.println("<tr>");
        pw.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Conclusion&nbsp;</td>");
        pw.println("</tr>");
        pw.println("</table>");
        pw.println("<br>");
        pw.println("<table width = 100% height='20' summary='Conclusion '  >");
        pw.println("<tr height='5'>");
        pw.println("<td width=100% class='fieldLable' align = left></td>");
        pw.println("<tr height='5'>");
      }
      pw.println("<tr>");
      pw.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Statistics Summary&nbsp;</td>");
      pw.println("</tr>");
      pw.println("</table>");
      pw.println("<br>");
      // The first page is closed before the second is opened, so if opening the second fails, the
      // first is already complete on disk.
      pw.close();
      File mainPageFile2 = new File(htmlReportNameDir+"/html/NSTransSummary.html");
      BufferedOutputStream bos2 = new BufferedOutputStream(new FileOutputStream(mainPageFile2));
      PrintWriter pw2 = new PrintWriter(bos2);

      pw2.println("<html>");
      pw2.println("<head>");
      pw2.println("<style type='text/css'>");
      pw2.println(".arrowlistmenu,.tabl,.tabl1{width:100%}.arrowlistmenu .headerbar,.arrowlistmenu .headerbar2{font:700 13px Arial;color:#fff;background-color:#358bbf;padding:4px 0 4px 10px}.arrowlistmenu .headerbar{margin-bottom:8px}.arrowlistmenu .headerbar2{margin-bottom:6px}.arrowlistmenu ul{list-style-type:none;margin:0 0 8px;padding:0}.arrowlistmenu ul li{padding-bottom:2px}.arrowlistmenu ul li a{color:#050e68;background:url(../images/bullet.png) center left no-repeat;display:inline;padding:2px 0 2px 19px;text-decoration:none;font-weight:700;font-size:96%}a img,body,form,html,img{padding:0;border:0;margin:0}.arrowlistmenu ul li a:visited{color:#050e68}.arrowlistmenu ul li a:hover{color:#088995;background-color:#dde2ff}body,html{height:100%}a img,form,img{text-decoration:none}body,div,html,p,span,table{font-family:Arial,sans-serif;font-style:normal;font-variant:normal;font-weight:400;font-size:11px;line-height:normal;text-align:justify;color:#474747;word-break:break-all}.TableLower,.fntColor1{font-weight:700}.TableLower{border-width:1px;border-spacing:0;border-style:solid;border-color:#818590;border-collapse:collapse;background-color:#F6FCFC;color:#fff}.fntColor1,.fntColor2{color:#450311}.row1{background-color:#FDF9F0}.row2{background-color:#FEFFF9}.rowHeader{background-color:#3B5998;height:20px}.fntColorHeaderFont{color:#fff}strong{font-weight:bolder}body{text-align:center}.screenTitle{width:100%;background:url(../images/more_arrow1.gif) center left no-repeat #e8effa;color:#073991;margin:0;height:28px;font:14px Arial,Helvetica,sans-serif;text-decoration:none;font-weight:700;display:block;padding:0 0 0 23px}BODY,body.main{SCROLLBAR-FACE-COLOR:#F4F8FF;SCROLLBAR-HIGHLIGHT-COLOR:#e9ebf0;SCROLLBAR-SHADOW-COLOR:#fff;SCROLLBAR-ARROW-COLOR:#293f6f;SCROLLBAR-TRACK-COLOR:#e5e7e8;FONT-FAMILY:Verdana,Arial;SCROLLBAR-DARKSHADOW-COLOR:#073FA0;SCROLLBAR-BASE-COLOR:#7f8ca9}.tabl tr,.tableTitle{padding-left:10px;text-align:left}.tableHeader{color:#052660;font-size:10px;font-weight:700;height:30px;background-color:#073FA0}.tableTitle{color:#073991;background-color:#E8EFFA;font-size:11px;font-weight:700;height:20px}tr.tableInputRow td{border-bottom:1px solid #073FA0}.tableRowWithHeight{height:20px}.tableRowOdd{background-color:#FFFFF9;color:#000;height:20px}.tableRowEven{background-color:#FFF9EC;color:#000;height:20px}td.borderBottom,tr.border td{FONT-SIZE:18px;FONT-WEIGHT:bold;COLOR:#54658c}tr.borderTop td{border-top:1px solid #C0D0EC;height:18px}tr.borderLeft td{border-left:medium solid #C0D0EC}tr.borderBottom td{border-bottom:1px solid #C0D0EC}td.borderBottom,tr.border td,tr.borderBottom_Analyze td{border-bottom:#073FA0 2px solid}tr.borderRight td{border-right:1px solid #C0D0EC}td.borderBottom{HEIGHT:25px}tr.border td{HEIGHT:20px;font-size:10px;border-top:#073FA0 2px solid}.bor,.fieldValue,.tabl,.tabl1{font-size:11px}.fieldLable{color:#545454;font-weight:700}.fieldValue{color:#373737}.backGroundOfLeftPane{background:url(data:image/svg+xml;base64,PD94bWwgdmVyc2lvbj0iMS4wIiA/Pgo8c3ZnIHhtbG5zPSJodHRwOi8vd3d3LnczLm9yZy8yMDAwL3N2ZyIgd2lkdGg9IjEwMCUiIGhlaWdodD0iMTAwJSIgdmlld0JveD0iMCAwIDEgMSIgcHJlc2VydmVBc3BlY3RSYXRpbz0ibm9uZSI+CiAgPGxpbmVhckdyYWRpZW50IGlkPSJncmFkLXVjZ2ctZ2VuZXJhdGVkIiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSIgeDE9IjAlIiB5MT0iMCUiIHgyPSIwJSIgeTI9IjEwMCUiPgogICAgPHN0b3Agb2Zmc2V0PSIwJSIgc3RvcC1jb2xvcj0iI2YyZjVmNiIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjM3JSIgc3RvcC1jb2xvcj0iI2UzZWFlZCIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjEwMCUiIHN0b3AtY29sb3I9IiNjOGQ3ZGMiIHN0b3Atb3BhY2l0eT0iMSIvPgogIDwvbGluZWFyR3JhZGllbnQ+CiAgPHJlY3QgeD0iMCIgeT0iMCIgd2lkdGg9IjEiIGhlaWdodD0iMSIgZmlsbD0idXJsKCNncmFkLXVjZ2ctZ2VuZXJhdGVkKSIgLz4KPC9zdmc+);background:-moz-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-webkit-gradient(linear,left top,left bottom,color-stop(0,#f2f5f6),color-stop(37%,#e3eaed),color-stop(100%,#c8d7dc));background:-webkit-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-o-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-ms-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:linear-gradient(to bottom,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);filter:progid:DXImageTransform.Microsoft.gradient( startColorstr='#f2f5f6', endColorstr='#c8d7dc', GradientType=0 )}.top_color,BODY.top{BACKGROUND-COLOR:#F4F8FF}body.main{margin:1%}BODY.top{MARGIN:0;TEXT-ALIGN:left}BODY{MARGIN:0;WORD-BREAK:keep-all;BACKGROUND-COLOR:#fff}.tabl a:link{color:#2c2c2c;font-weight:700;text-decoration:none}.tabl a:visited{color:#3a3a3a;font-weight:700;text-decoration:none}.tabl a:active,.tabl a:hover{color:#bd5a35;text-decoration:none}.tabl{font-family:Arial,sans-serif;letter-spacing:normal;color:#4e4e4e;background:#eaebec;border:1px solid #eaeaea;-moz-border-radius:3px;-webkit-border-radius:3px;border-radius:3px}.tabl tr td:first-child{text-align:left;border-left:0}.tabl tr td,.tabl tr th{border-top:1px solid #fff;border-bottom:1px solid #e0e0e0;border-left:1px solid #e0e0e0}.tabl tr td{padding:2px 0 2px 10px;background:#fff}.tabl tr th{padding:2px 0 0 10px;background:#358bbf;color:#fff}.tabl tr.even td{background:#ebf3f5}.tabl tr:last-child td{border-bottom:0}.tabl tr:last-child td:first-child{-moz-border-radius-bottomleft:3px;-webkit-border-bottom-left-radius:3px;border-bottom-left-radius:3px}.tabl tr:last-child td:last-child{-moz-border-radius-bottomright:3px;-webkit-border-bottom-right-radius:3px;border-bottom-right-radius:3px}.bor,.tabl1 tr td{border:1px solid #ccc}.tabl tr:hover td{background:#dadada;color:#000}#custom{background-color:#dadada}.tabl1{border-collapse:collapse;color:#4e4e4e}.tabl1 tr td{padding:3px 0 3px 10px;background:#fff;border-collapse:collapse}.tabl1 tr:hover td{background:#dadada;color:#000}.bor{color:#450311;padding:3px;font-weight:400}.txtright{text-align:right}.txtleft{text-align:left}");
      pw2.println("</style>");
      pw2.println("<title>Analysis Transaction Summary Report</title>");
      pw2.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
      pw2.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
      pw2.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
      pw2.println("</head>");
      pw2.println("<body class='main' topmargin=0 leftmargin=1 >");
      pw2.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
      pw2.println("<tr>");
      pw2.println("<td></td>");
      pw2.println("</tr>");
      pw2.println("<table>");
      pw2.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
      pw2.println("<tr >");
      pw2.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Transaction Summary</td>");
      pw2.println("</tr>");
      pw2.println("</table>");
      pw2.println("<br>");
      pw2.close();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "createAnalysisReport", "", "", "Exception-",ex);
      return false;
    }
      return true;

  }
}
