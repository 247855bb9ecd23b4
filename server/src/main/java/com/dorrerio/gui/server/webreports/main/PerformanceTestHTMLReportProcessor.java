/*
 * Builds a framed HTML performance report for one test run: a summary page, a sortable transaction
 * table with threshold colouring, and a chart section per transaction, all written into a
 * directory under the run's reports folder. Control runs through the overridden lifecycle. init
 * copies request values from the ReportDataDTO into fields, and preProcessing creates the output
 * directory, the graph names and the parsed template. generateTBTRD then loads the time-based
 * data, and postProcessing draws charts and writes the pages. Each step reads fields set by the
 * earlier ones, so they must run in that order, and failures are logged and returned as false
 * rather than thrown.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import org.apache.commons.io.FileUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.TransSummaryData;
import pac1.Bean.rptUtilsBean;

/**
 * State passes between the lifecycle steps only through the instance fields below, and init reads
 * the DTO handed to the constructor, so one instance is tied to one report request.
 */
public class PerformanceTestHTMLReportProcessor extends ReportProcessor {

	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	private static  String className = "PerformanceTestHTMLReportProcessor";
	
	/**
	 * Stays -1 until init runs; it selects the TR<n> folder for the output and is the run number
	 * for graph names, template parsing and data loading.
	 */
	private int numTestRun = -1;
	private String reportName =  null;
	private String startDateTime =  null;
	private String endDateTime = null;
	private String phaseName = null; 
	
	/**
	 * Taken from ModuleDebugLevel.reportLogs when the object is built; above 0 logs method entry,
	 * above 1 adds the detailed trace lines.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	
	/**
	 * Nothing in this class assigns it, so createChartsForReports always receives false and init
	 * logs false.
	 */
	private boolean isElapsed = false;
	
	/**
	 * Set only after the report path passes the containment check in
	 * createPerformanceTestHTMLReportDirectory; while null, preProcessing stops and returns false.
	 */
	private String htmlReportNameDir = null;
	/**
	 * Filled from reportDataDTO.isNDE(); it feeds the graph list built in generateTBTRD and the
	 * analysis summary, while getTransactionData branches on a different flag, isCountinousMode().
	 */
	private boolean isContiniousMode = false; 
	/**
	 * Filled by getSummaryAndtransactionData; makeSummaryFileUpper reads rows 0 to 8 as [label,
	 * value] pairs.
	 */
	private String[][] analysisSummary = null;
	/**
	 * Statistics summary rows as [label, value]; the page writer needs at least 8 rows and picks
	 * its layout from the exact count.
	 */
	private String[][] stasticsSumarryData = null;
	/**
	 * One row per transaction, sorted by name, plus a totals row last; columns 0 name, 1 count, 2
	 * to 4 rate per second, hour and day, 5 failures, 6 failure percent, 7 to 10 average, min, max
	 * and deviation in ms, then one column per configured percentile.
	 */
	private String[][] transactionData = null;

	/**
	 * Built in preProcessing from the time window, phase and view settings; its HMapKey keys both
	 * the chart drawing and the percentile lookups.
	 */
	private TestRunDataType testRunDataType = null;
	private boolean isShowChart = false;
	
	GraphNames graphNames = null;
	GraphUniqueKeyDTO[] graphUniqueKeyDTOs = null;
	/**
	 * Combined with && across the page writers in postProcessing and makeContentHTML, so once one
	 * writer fails the final result stays false.
	 */
	private boolean reportStatus = true;
	private ReportDataDTO reportDataDTO = null;
	private ReportTemplateParser reportTemplateParser = null;
	/**
	 * Null until generateTBTRD succeeds; createMainPage checks it, so no pages are written when
	 * loading the data failed.
	 */
	private TimeBasedTestRunData timeBasedTestRunData = null;
	/**
	 * Fixed value passed to getAllGraphListOfGraphUniqueKeyDTOs; the default-graph branch in
	 * generateTBTRD and the product check in getSummaryAndtransactionData read the DTO's product
	 * instead.
	 */
	private String product = "NS";
	private ReportTemplateDTO reportTemplateDTO = null;
	private Vector<String> reportSetInfo = null;
	private byte reportOptions = -1;
	private String viewBy = null;
	private int viewByValue = -1;
	
	/**
	 * Passed to the analysis summary through getTestRunDuration, so a caller must set it before
	 * postProcessing for it to take effect; otherwise -1 is passed.
	 */
	private long testRunDuration = -1;
	
	public void setTestRunDuration(long testRunDuration) {
		this.testRunDuration = testRunDuration;
	}


	public long getTestRunDuration() {
		return testRunDuration;
	}

	//group and graph ids of the transaction stats
	private int TRANSACTION_GROUP_ID = 102;
	/**
	 * Graph ids inside group 102: 1 gives count and run times, 2 completions per second, 4 is read
	 * as failures per second only when its graph name matches, and 7 gives the success count used
	 * otherwise.
	 */
	private int TRANSACTION_TIME_GRAPH_ID = 1 ;
	private int TRANSACTION_COM_PER_SEC = 2;
	private int TRANSACTION_FAIL_PER = 4;
	private int TRANSACTION_SUCC_TIME = 7;

	
	/**
	 * The DTO is kept both in the base class and in this field; every later step reads the request
	 * through this field.
	 */
	public PerformanceTestHTMLReportProcessor(ReportDataDTO reportDataDTO) {
		super(reportDataDTO);
		this.reportDataDTO = reportDataDTO;
	}
	
	
	/**
	 * Method that reads the reportDataDTO.
	 */
	@Override
	public void init(){
		// Any exception is only logged, leaving later fields at their defaults, such as numTestRun
		// at -1 and the date strings at null.
		try{
		    if(debugLevel > 0){
			    Log.debugLogAlways(className, "init", "", "", "method started");
		    }
		    numTestRun = reportDataDTO.getNumTestRun();
		    reportName = reportDataDTO.getReportName();
			startDateTime = reportDataDTO.getStartDateTime();
			endDateTime = reportDataDTO.getEndDateTime();
		    phaseName = reportDataDTO.getPhaseName();
		    isShowChart  =reportDataDTO.getIncludechart();
		    reportSetInfo = reportDataDTO.getReportSetInfo();
		    reportOptions = reportDataDTO.getReportOptions();
		    viewBy = reportDataDTO.getViewBy();
		    viewByValue = reportDataDTO.getViewByValue();
		    // The continuous-mode field comes from isNDE(), not from isCountinousMode(), which
		    // getTransactionData checks separately.
		    isContiniousMode = reportDataDTO.isNDE();
		    if(debugLevel > 0){
		    	Log.debugLogAlways(className, "init", "", "", "numTestRun = "+numTestRun+", reportName = "+reportName+", startDateTime = "+startDateTime+
		    			", endDateTime = "+endDateTime+", phaseName = "+phaseName+", viewBy = "+viewBy+", viewByValue = "+viewByValue+
		    			", isShowChart = "+isShowChart+", isElapsed = "+isElapsed+", reportOptions = "+reportOptions);
		    }
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
	
	
	
	
	/**
	 * Creates the report directory and the graph names, then reads and parses the report template
	 * and its percentile data.
	 * @return boolean
	 */
	@Override
	public boolean preProcessing(){
		// Every step below writes a field that generateTBTRD or postProcessing reads, so a false
		// return here means the later steps have nothing to work on.
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
			}
			
			//create dir for reports.
			createPerformanceTestHTMLReportDirectory();
			// A null directory means the report name was rejected or the directory could not be
			// prepared; the method stops before any template work.
			if(htmlReportNameDir == null){
				return false;
			}
			
			//create all Graph names objects.
			graphNames = createGraphNames();
			
			
			// Start and end stay strings here; createGraphNames and getSummaryAndtransactionData
			// parse them with Long.parseLong, so they must hold numeric values.
			testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime,
					phaseName, viewBy, viewByValue, reportDataDTO.isFromPanel(), reportDataDTO.isRunningChk());
		
			if(debugLevel > 0){
				Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = "+reportOptions+". Going to parse the template.");
			}
				
			// The parser is driven in a fixed sequence: read the template file, override filters,
			// parse graph info, compute percentiles, and only then hand out the template DTO.
			reportTemplateParser = new ReportTemplateParser(debugLevel, "", reportSetInfo, reportOptions, null, numTestRun);
			   reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
			   reportTemplateParser.readtemplateFile();

		    // Filter values from the request replace those read from the template file, and this
		    // happens before the graph info is parsed below.
		    reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(),
		    		reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());

		    // Graph info is resolved against the graph names built above, which is why
		    // createGraphNames must run first.
		    reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false ,null, 1, reportDataDTO.isFromPanel());

			// Percentile data computed here is stored with the template; getTransactionData later
			// looks up per-transaction and overall percentiles in getArrPercentileDataDTO.
			reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun,testRunDataType, null);
			// Read last, so the DTO carries the parsed graph list, derived data and percentile
			// data used by generateTBTRD and the page writers.
			reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
		}catch(Exception e){
			// Any parser or I/O failure ends preprocessing with false; partly set fields are left
			// as they are.
			Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
			return false;
		}
		return true;
	}
	
	

	/**
	 * Method that generates TBTRD of all required graphs by client as per his request.
	 * @return boolean
	 */
	@Override
	public boolean generateTBTRD() {
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");
			}
			// Derived graph definitions from the parsed template are passed through to data
			// loading unchanged.
			DerivedDataDTO derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
			
			ArrayList allGraphUniqueKeyDTOList = reportTemplateDTO.getAllGraphUniqueKeyDTOList();
			// Turns the template's graph keys into the full key list for the run, taking the
			// continuous-mode flag, the fixed product code and the net-cloud flag into account.
			ArrayList allGraphListOfGraphUniqueKeyDTOs = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(graphNames, allGraphUniqueKeyDTOList, isContiniousMode, product, reportDataDTO.isNetCloud());
			// For the three product codes matched case-insensitively, the default graph list is
			// appended, so those graphs are loaded even when the template omits them.
			if(reportDataDTO.getProduct().equalsIgnoreCase("netdiagnostics") || reportDataDTO.getProduct().equalsIgnoreCase("ND") || reportDataDTO.getProduct().equalsIgnoreCase("NDE")){
				ArrayList defaultGraphDTOList = ReportGraphUtils.getDefaultGraphDTOList(graphNames, reportDataDTO.isNetCloud());
				for(int i=0;i<defaultGraphDTOList.size();i++){
					allGraphListOfGraphUniqueKeyDTOs.add(defaultGraphDTOList.get(i));
				}
			}
			// The loader takes an array, so the combined list is converted once here after all
			// additions are done.
			GraphUniqueKeyDTO[] allGraphUniqueKeyDTOs = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(allGraphListOfGraphUniqueKeyDTOs);
			ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
			if (debugLevel > 1)
		    {
		      Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");
		    }
			// Loads data for every collected key over the window, using the online flag and the
			// graph interval; postProcessing, getTransactionData and getStatisticsSummary all read
			// this result.
			timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, allGraphUniqueKeyDTOs,
					 testRunDataType, reportDataDTO.isIsonline(), graphNames.getInterval());	
			if (debugLevel > 1)
		    {
		      Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");
		    }
		}catch(Exception e){
			// On failure timeBasedTestRunData stays null, which later makes createMainPage return
			// false.
			Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
			return false;
		}
		return true;
	}

	

	/**
	 * Creates the charts for the TBTRD and then the html files of the report.
	 * @return boolean
	 */
	@Override
	public boolean postProcessing(){
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "postProcessing", "", "", "Method called");
			}
			
			// Charts are drawn before any page is written; the pages only reference image files by
			// name.
			ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(), 
          	      graphNames, reportTemplateDTO, numTestRun, reportName, isElapsed , ReportUtils.PERFORMANCE_TEST_HTML_REPORT);
			//change reportStatus to false if error comes in any above method.
			reportStatus = createMainPage();
			// Runs whatever the main page returned; its arrays are used only when makeContentHTML
			// runs below.
			getSummaryAndtransactionData();
			if(reportStatus){
				reportStatus = makeContentHTML();
			}
			
		}catch(Exception e){
		   // An exception returns false directly, ignoring whatever reportStatus held.
		   Log.stackTraceLog(className, "postProcessing", "", "", "Exception", e);
		   return false; 
		}
		return reportStatus;
	}


	/**
	 * @return The created GraphName object
	 */
	private GraphNames createGraphNames(){
		// A parse failure of the start or end string, or any other exception, is logged and gives
		// null.
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "createGraphNames", "", "", "PhaseName : "+phaseName+" , endDateTime : "+endDateTime);
			}
			GraphNames graphNames = null;
				// Offline, not-discontinued runs build names from the stored run data; online or
				// discontinued runs take them from the cache for the exact window and phase.
				if(!reportDataDTO.isIsonline() && !reportDataDTO.isDiscontinue())
				graphNames = new ReportData(this.numTestRun).createGraphNamesObj();
				else{
				graphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(this.numTestRun, Long.parseLong(this.startDateTime), Long.parseLong(this.endDateTime), this.phaseName, reportDataDTO.isDiscontinue());
			   }
			return graphNames;
		}catch(Exception e){
			Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", e);
		}
		return null;
	}

	
	
	/**
	 * Returns false without writing anything when time-based data is missing, which also keeps
	 * makeContentHTML from running.
	 */
	private boolean createMainPage(){
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "createMainPage", "", "", "Method called ,  File path = "+htmlReportNameDir);
			}
			if(timeBasedTestRunData == null){
				return false;
			}
			
			// index.html is only a frameset; the visible content comes from html/anlsJS.html in
			// the first frame.
			File outFileName = new File(htmlReportNameDir+"/index.html");
	  	  
   	  BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(outFileName));
   	  PrintWriter printWriter = new PrintWriter(outStream);
   	  
   	  printWriter.println("<HTML><HEAD><TITLE>Analysis Report</TITLE>");
   	  printWriter.println("</HEAD>");
   	  printWriter.println("<frameset cols='100%,*' frameborder=no border=0>");
  	  printWriter.println("<frame src='html/anlsJS.html'>");
  	  printWriter.println("<frame src='html/anlsSkinBlank.html' noresize>");
   	  printWriter.println("</FRAMESET></html>");
   	  printWriter.close();
   	  
   	  // Static resources come from a shared folder under the work path and are copied into the new
   	  // report's CSS, images and html folders.
   	  String copyIndexFilePath = Config.getWorkPath()+"/webapps/netstorm/Analysis/images/ToCopy";
   	  // copyDirectory takes destination first and source second, so the report folder is the first
   	  // argument here.
   	  copyDirectory(new File(htmlReportNameDir+"/CSS/"), new File(copyIndexFilePath+"/CSS/"));
   	  copyDirectory(new File(htmlReportNameDir+"/images/"), new File(copyIndexFilePath+"/images/"));
   	  copyDirectory(new File(htmlReportNameDir+"/html/"), new File(copyIndexFilePath+"/html/"));
   	  return true;
		}catch(Exception e){
			Log.stackTraceLog(className, "createMainPage", "", "", "Exception-", e);
		}
		return false;
	}
	
	
	
		
	/**
	 * Writes the frameset page, the summary page, the transaction page and the navigation pane;
	 * the summary writer stays open across the other files and is closed last.
	 */
	private boolean makeContentHTML(){
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "makeContentHTML", "", "", "Making file other than index.html");
			}
			// The method call comes before && so it runs even when reportStatus is already false.
			reportStatus = makeJSHtmlReport() && reportStatus;
			
	  	  // The summary page is written in two parts: the upper part now, the closing tags by
	  	  // makeSummaryFileLower at the end of this method.
	  	  File outFileName = new File(htmlReportNameDir+"/html/NSSummary.html");
	  	  BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(outFileName));
    	  PrintWriter printWriter = new PrintWriter(outStream);
      	  reportStatus = makeSummaryFileUpper(printWriter) && reportStatus;
    	  // Writes NSTransSummary.html, which the navigation pane links to below.
    	  reportStatus = makeTransSummaryForTransactionReport() && reportStatus;
			
			// The navigation pane is written inline here rather than by a helper method.
			File outFileNameLeftPane = new File(htmlReportNameDir+"/html/NSLeftPane.html");
      	  BufferedOutputStream outStreamLeftPane = new BufferedOutputStream(new FileOutputStream(outFileNameLeftPane));
        	  PrintWriter printWriterLeftPane = new PrintWriter(outStreamLeftPane);
			
			printWriterLeftPane.println("<HTML><HEAD>");
			printWriterLeftPane.println("<TITLE>Reports List</TITLE>");
			printWriterLeftPane.println("<style type='text/css'>");
			// Each page embeds nearly the same stylesheet inline, so a style change has to be
			// repeated in every copy.
			printWriterLeftPane.println(".arrowlistmenu,.tabl,.tabl1{width:100%}.arrowlistmenu .headerbar,.arrowlistmenu .headerbar2{font:700 13px Arial;color:#fff;background-color:#5580a0;padding:4px 0 4px 10px}.arrowlistmenu .headerbar{margin-bottom:8px}.arrowlistmenu .headerbar2{margin-bottom:6px}.arrowlistmenu ul{list-style-type:none;margin:0 0 8px;padding:0}.arrowlistmenu ul li{padding-bottom:2px}.arrowlistmenu ul li a{color:#050e68;background:url(../images/bullet.png) center left no-repeat;display:inline;padding:2px 0 2px 19px;text-decoration:none;font-weight:700;font-size:96%}a img,body,form,html,img{padding:0;border:0;margin:0}.arrowlistmenu ul li a:visited{color:#050e68}.arrowlistmenu ul li a:hover{color:#088995;background-color:#dde2ff}body,html{height:100%}a img,form,img{text-decoration:none}body,div,html,p,span,table{font-family:Arial,sans-serif;font-style:normal;font-variant:normal;font-weight:400;font-size:11px;line-height:normal;text-align:justify;color:#474747;word-break:break-all}.TableLower,.fntColor1{font-weight:700}.TableLower{border-width:1px;border-spacing:0;border-style:solid;border-color:#818590;border-collapse:collapse;background-color:#F6FCFC;color:#fff}.fntColor1,.fntColor2{color:#450311}.row1{background-color:#FDF9F0}.row2{background-color:#FEFFF9}.rowHeader{background-color:#3B5998;height:20px}.fntColorHeaderFont{color:#fff}strong{font-weight:bolder}body{text-align:center}.screenTitle{width:100%;background:url(../images/more_arrow1.gif) center left no-repeat #e8effa;color:#073991;margin:0;height:28px;font:14px Arial,Helvetica,sans-serif;text-decoration:none;font-weight:700;display:block;padding:0 0 0 23px}BODY,body.main{SCROLLBAR-FACE-COLOR:#F4F8FF;SCROLLBAR-HIGHLIGHT-COLOR:#e9ebf0;SCROLLBAR-SHADOW-COLOR:#fff;SCROLLBAR-ARROW-COLOR:#293f6f;SCROLLBAR-TRACK-COLOR:#e5e7e8;FONT-FAMILY:Verdana,Arial;SCROLLBAR-DARKSHADOW-COLOR:#073FA0;SCROLLBAR-BASE-COLOR:#7f8ca9}.tabl tr,.tableTitle{padding-left:10px;text-align:left}.tableHeader{color:#052660;font-size:10px;font-weight:700;height:30px;background-color:#073FA0}.tableTitle{color:#073991;background-color:#E8EFFA;font-size:11px;font-weight:700;height:20px}tr.tableInputRow td{border-bottom:1px solid #073FA0}.tableRowWithHeight{height:20px}.tableRowOdd{background-color:#FFFFF9;color:#000;height:20px}.tableRowEven{background-color:#FFF9EC;color:#000;height:20px}td.borderBottom,tr.border td{FONT-SIZE:18px;FONT-WEIGHT:bold;COLOR:#54658c}tr.borderTop td{border-top:1px solid #C0D0EC;height:18px}tr.borderLeft td{border-left:medium solid #C0D0EC}tr.borderBottom td{border-bottom:1px solid #C0D0EC}td.borderBottom,tr.border td,tr.borderBottom_Analyze td{border-bottom:#073FA0 2px solid}tr.borderRight td{border-right:1px solid #C0D0EC}td.borderBottom{HEIGHT:25px}tr.border td{HEIGHT:20px;font-size:10px;border-top:#073FA0 2px solid}.bor,.fieldValue,.tabl,.tabl1{font-size:11px}.fieldLable{color:#545454;font-weight:700}.fieldValue{color:#373737}.backGroundOfLeftPane{background:url(data:image/svg+xml;base64,PD94bWwgdmVyc2lvbj0iMS4wIiA/Pgo8c3ZnIHhtbG5zPSJodHRwOi8vd3d3LnczLm9yZy8yMDAwL3N2ZyIgd2lkdGg9IjEwMCUiIGhlaWdodD0iMTAwJSIgdmlld0JveD0iMCAwIDEgMSIgcHJlc2VydmVBc3BlY3RSYXRpbz0ibm9uZSI+CiAgPGxpbmVhckdyYWRpZW50IGlkPSJncmFkLXVjZ2ctZ2VuZXJhdGVkIiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSIgeDE9IjAlIiB5MT0iMCUiIHgyPSIwJSIgeTI9IjEwMCUiPgogICAgPHN0b3Agb2Zmc2V0PSIwJSIgc3RvcC1jb2xvcj0iI2YyZjVmNiIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjM3JSIgc3RvcC1jb2xvcj0iI2UzZWFlZCIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjEwMCUiIHN0b3AtY29sb3I9IiNjOGQ3ZGMiIHN0b3Atb3BhY2l0eT0iMSIvPgogIDwvbGluZWFyR3JhZGllbnQ+CiAgPHJlY3QgeD0iMCIgeT0iMCIgd2lkdGg9IjEiIGhlaWdodD0iMSIgZmlsbD0idXJsKCNncmFkLXVjZ2ctZ2VuZXJhdGVkKSIgLz4KPC9zdmc+);background:-moz-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-webkit-gradient(linear,left top,left bottom,color-stop(0,#f2f5f6),color-stop(37%,#e3eaed),color-stop(100%,#c8d7dc));background:-webkit-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-o-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-ms-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:linear-gradient(to bottom,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);filter:progid:DXImageTransform.Microsoft.gradient( startColorstr='#f2f5f6', endColorstr='#c8d7dc', GradientType=0 )}.top_color,BODY.top{BACKGROUND-COLOR:#F4F8FF}body.main{margin:1%}BODY.top{MARGIN:0;TEXT-ALIGN:left}BODY{MARGIN:0;WORD-BREAK:keep-all;BACKGROUND-COLOR:#fff}.tabl a:link{color:#2c2c2c;font-weight:700;text-decoration:none}.tabl a:visited{color:#3a3a3a;font-weight:700;text-decoration:none}.tabl a:active,.tabl a:hover{color:#bd5a35;text-decoration:none}.tabl{font-family:Arial,sans-serif;letter-spacing:normal;color:#4e4e4e;background:#eaebec;border:1px solid #eaeaea;-moz-border-radius:3px;-webkit-border-radius:3px;border-radius:3px}.tabl tr td:first-child{text-align:left;border-left:0}.tabl tr td,.tabl tr th{border-top:1px solid #fff;border-bottom:1px solid #e0e0e0;border-left:1px solid #e0e0e0}.tabl tr td{padding:2px 0 2px 10px;background:#fff}.tabl tr th{padding:2px 0 0 10px;background:#5580a0;color:#fff}.tabl tr.even td{background:#ebf3f5}.tabl tr:last-child td{border-bottom:0}.tabl tr:last-child td:first-child{-moz-border-radius-bottomleft:3px;-webkit-border-bottom-left-radius:3px;border-bottom-left-radius:3px}.tabl tr:last-child td:last-child{-moz-border-radius-bottomright:3px;-webkit-border-bottom-right-radius:3px;border-bottom-right-radius:3px}.bor,.tabl1 tr td{border:1px solid #ccc}.tabl tr:hover td{background:#dadada;color:#000}#custom{background-color:#dadada}.tabl1{border-collapse:collapse;color:#4e4e4e}.tabl1 tr td{padding:3px 0 3px 10px;background:#fff;border-collapse:collapse}.tabl1 tr:hover td{background:#dadada;color:#000}.bor{color:#450311;padding:3px;font-weight:400}.txtright{text-align:right}.txtleft{text-align:left}");
			printWriterLeftPane.println("</style>");
			printWriterLeftPane.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWriterLeftPane.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
			printWriterLeftPane.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			printWriterLeftPane.println("</HEAD>");
			printWriterLeftPane.println("<body style='background:#e8effa'>");
			printWriterLeftPane.println("<table border='0' cellspacing='5' cellpadding='0' style='width:100%'>");
			printWriterLeftPane.println("<tr>");
			// The logo path is relative to the html folder and climbs six levels, so it depends on
			// where the report folder sits.
			printWriterLeftPane.println("<td colspan='2' align='left'><img src='../../../../../../ProductUI/images/cav_logo_large.png' alt='' height='22px' width='110px' border='0'><br>");
			printWriterLeftPane.println("</td>");
			printWriterLeftPane.println("</tr>");
			printWriterLeftPane.println("<tr>");
			printWriterLeftPane.println("<td>");
			printWriterLeftPane.println("<div class ='arrowlistmenu'>");
			printWriterLeftPane.println("<h3 class ='headerbar'> ANALYSIS REPORTS </h3>");
			printWriterLeftPane.println("<ul>");
			// The target name must match the frame name 'Main_Frame' that makeJSHtmlReport gives
			// the content frame, or the links open elsewhere.
			printWriterLeftPane.println("<li><a href='NSSummary.html' target='Main_Frame'>Analysis Summary</a></li>");
			printWriterLeftPane.println("<li><a href='NSTransSummary.html' target='Main_Frame'>Transaction Summary</a></li>");
			printWriterLeftPane.println("</ul>");
			printWriterLeftPane.println("</div>");
			printWriterLeftPane.println("</td>");
			printWriterLeftPane.println("</tr>");
			printWriterLeftPane.println("</table>");
			printWriterLeftPane.println("</body></html>");
			printWriterLeftPane.close();
		
    	  
    	  // Appends the closing tags to the still-open summary writer; its boolean result is not
    	  // combined into reportStatus.
    	  makeSummaryFileLower(printWriter);
    	  printWriter.close();

    	  return reportStatus;
		}catch(Exception e){
			Log.stackTraceLog(className, "makeContentHTML", "", "", "Exception-", e);
		}
		return false;
	}
	
	/**
	 * Writes the sortable transaction table and the chart sections from transactionData; returns
	 * true once the file is closed, false on any exception.
	 */
	private boolean makeTransSummaryForTransactionReport(){
		try{			
				if(debugLevel > 1){
				Log.debugLogAlways(className, "makeTransSummaryForTransactionReport", "", "", "Method Called");	
   	  }
   	   File outFileName = new File(htmlReportNameDir+"/html/NSTransSummary.html");
   	   BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(outFileName));
       	   PrintWriter printWriter = new PrintWriter(outStream);
       	   
   		printWriter.println("<html>");
   		printWriter.println("<head>");
   		printWriter.println("<style type='text/css'>");
   		printWriter.println(".arrowlistmenu,.tabl,.tabl1{width:100%}.arrowlistmenu .headerbar,.arrowlistmenu .headerbar2{font:700 13px Arial;color:#fff;background-color:#5580a0;padding:4px 0 4px 10px}.arrowlistmenu .headerbar{margin-bottom:8px}.arrowlistmenu .headerbar2{margin-bottom:6px}.arrowlistmenu ul{list-style-type:none;margin:0 0 8px;padding:0}.arrowlistmenu ul li{padding-bottom:2px}.arrowlistmenu ul li a{color:#050e68;background:url(../images/bullet.png) center left no-repeat;display:inline;padding:2px 0 2px 19px;text-decoration:none;font-weight:700;font-size:96%}a img,body,form,html,img{padding:0;border:0;margin:0}.arrowlistmenu ul li a:visited{color:#050e68}.arrowlistmenu ul li a:hover{color:#088995;background-color:#dde2ff}body,html{height:100%}a img,form,img{text-decoration:none}body,div,html,p,span,table{font-family:Arial,sans-serif;font-style:normal;font-variant:normal;font-weight:400;font-size:11px;line-height:normal;text-align:justify;color:#474747;word-break:break-all}.TableLower,.fntColor1{font-weight:700}.TableLower{border-width:1px;border-spacing:0;border-style:solid;border-color:#818590;border-collapse:collapse;background-color:#F6FCFC;color:#fff}.fntColor1,.fntColor2{color:#450311}.row1{background-color:#FDF9F0}.row2{background-color:#FEFFF9}.rowHeader{background-color:#3B5998;height:20px}.fntColorHeaderFont{color:#fff}strong{font-weight:bolder}body{text-align:center}.screenTitle{width:100%;background:url(../images/more_arrow1.gif) center left no-repeat #e8effa;color:#073991;margin:0;height:28px;font:14px Arial,Helvetica,sans-serif;text-decoration:none;font-weight:700;display:block;padding:0 0 0 23px}BODY,body.main{SCROLLBAR-FACE-COLOR:#F4F8FF;SCROLLBAR-HIGHLIGHT-COLOR:#e9ebf0;SCROLLBAR-SHADOW-COLOR:#fff;SCROLLBAR-ARROW-COLOR:#293f6f;SCROLLBAR-TRACK-COLOR:#e5e7e8;FONT-FAMILY:Verdana,Arial;SCROLLBAR-DARKSHADOW-COLOR:#073FA0;SCROLLBAR-BASE-COLOR:#7f8ca9}.tabl tr,.tableTitle{padding-left:10px;text-align:left}.tableHeader{color:#052660;font-size:10px;font-weight:700;height:30px;background-color:#073FA0}.tableTitle{color:#073991;background-color:#E8EFFA;font-size:11px;font-weight:700;height:20px}tr.tableInputRow td{border-bottom:1px solid #073FA0}.tableRowWithHeight{height:20px}.tableRowOdd{background-color:#FFFFF9;color:#000;height:20px}.tableRowEven{background-color:#FFF9EC;color:#000;height:20px}td.borderBottom,tr.border td{FONT-SIZE:18px;FONT-WEIGHT:bold;COLOR:#54658c}tr.borderTop td{border-top:1px solid #C0D0EC;height:18px}tr.borderLeft td{border-left:medium solid #C0D0EC}tr.borderBottom td{border-bottom:1px solid #C0D0EC}td.borderBottom,tr.border td,tr.borderBottom_Analyze td{border-bottom:#073FA0 2px solid}tr.borderRight td{border-right:1px solid #C0D0EC}td.borderBottom{HEIGHT:25px}tr.border td{HEIGHT:20px;font-size:10px;border-top:#073FA0 2px solid}.bor,.fieldValue,.tabl,.tabl1{font-size:11px}.fieldLable{color:#545454;font-weight:700}.fieldValue{color:#373737}.backGroundOfLeftPane{background:url(data:image/svg+xml;base64,PD94bWwgdmVyc2lvbj0iMS4wIiA/Pgo8c3ZnIHhtbG5zPSJodHRwOi8vd3d3LnczLm9yZy8yMDAwL3N2ZyIgd2lkdGg9IjEwMCUiIGhlaWdodD0iMTAwJSIgdmlld0JveD0iMCAwIDEgMSIgcHJlc2VydmVBc3BlY3RSYXRpbz0ibm9uZSI+CiAgPGxpbmVhckdyYWRpZW50IGlkPSJncmFkLXVjZ2ctZ2VuZXJhdGVkIiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSIgeDE9IjAlIiB5MT0iMCUiIHgyPSIwJSIgeTI9IjEwMCUiPgogICAgPHN0b3Agb2Zmc2V0PSIwJSIgc3RvcC1jb2xvcj0iI2YyZjVmNiIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjM3JSIgc3RvcC1jb2xvcj0iI2UzZWFlZCIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjEwMCUiIHN0b3AtY29sb3I9IiNjOGQ3ZGMiIHN0b3Atb3BhY2l0eT0iMSIvPgogIDwvbGluZWFyR3JhZGllbnQ+CiAgPHJlY3QgeD0iMCIgeT0iMCIgd2lkdGg9IjEiIGhlaWdodD0iMSIgZmlsbD0idXJsKCNncmFkLXVjZ2ctZ2VuZXJhdGVkKSIgLz4KPC9zdmc+);background:-moz-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-webkit-gradient(linear,left top,left bottom,color-stop(0,#f2f5f6),color-stop(37%,#e3eaed),color-stop(100%,#c8d7dc));background:-webkit-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-o-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-ms-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:linear-gradient(to bottom,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);filter:progid:DXImageTransform.Microsoft.gradient( startColorstr='#f2f5f6', endColorstr='#c8d7dc', GradientType=0 )}.top_color,BODY.top{BACKGROUND-COLOR:#F4F8FF}body.main{margin:1%}BODY.top{MARGIN:0;TEXT-ALIGN:left}BODY{MARGIN:0;WORD-BREAK:keep-all;BACKGROUND-COLOR:#fff}.tabl a:link{color:#2c2c2c;font-weight:700;text-decoration:none}.tabl a:visited{color:#3a3a3a;font-weight:700;text-decoration:none}.tabl a:active,.tabl a:hover{color:#bd5a35;text-decoration:none}.tabl{font-family:Arial,sans-serif;letter-spacing:normal;color:#4e4e4e;background:#eaebec;border:1px solid #eaeaea;-moz-border-radius:3px;-webkit-border-radius:3px;border-radius:3px}.tabl tr td:first-child{text-align:left;border-left:0}.tabl tr td,.tabl tr th{border-top:1px solid #fff;border-bottom:1px solid #e0e0e0;border-left:1px solid #e0e0e0}.tabl tr td{padding:2px 0 2px 10px;background:#fff}.tabl tr th{padding:2px 0 0 10px;background:#5580a0;color:#fff}.tabl tr.even td{background:#ebf3f5}.tabl tr:last-child td{border-bottom:0}.tabl tr:last-child td:first-child{-moz-border-radius-bottomleft:3px;-webkit-border-bottom-left-radius:3px;border-bottom-left-radius:3px}.tabl tr:last-child td:last-child{-moz-border-radius-bottomright:3px;-webkit-border-bottom-right-radius:3px;border-bottom-right-radius:3px}.bor,.tabl1 tr td{border:1px solid #ccc}.tabl tr:hover td{background:#dadada;color:#000}#custom{background-color:#dadada}.tabl1{border-collapse:collapse;color:#4e4e4e}.tabl1 tr td{padding:3px 0 3px 10px;background:#fff;border-collapse:collapse}.tabl1 tr:hover td{background:#dadada;color:#000}.bor{color:#450311;padding:3px;font-weight:400}.txtright{text-align:right}.txtleft{text-align:left}");
   		printWriter.println("</style>");
   		printWriter.println("<title>Analysis Transaction Summary Report</title>");
   		printWriter.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
   		printWriter.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
   		printWriter.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
          	printWriter.println("</head>");
	    printWriter.println("<body class='main' topmargin=0 leftmargin=1 >");
	    printWriter.println("<script type='text/javascript'></script>");
	    // Script paths are relative to the report's html folder and climb six levels, like the
	    // logo.
	    printWriter.println("<script src='../../../../../../netstorm/js/jquery-1.7.2.min.js' type='text/javascript'></script>");
	    printWriter.println("<script src='../../../../../../netstorm/js/reportTableSortable.js' type='text/javascript'></script>");
	    printWriter.println("<script>");
	    // The function points the element with id chartImage at the chart of the given
	    // transaction, retitles the header and retargets the back link to the row anchor.
	    printWriter.println("function transactionNameClicked(tranName,rowId){document.getElementById('chartImage').src = '../netstorm_'+tranName+'.jpg';");
	    printWriter.println("document.getElementById('titleTransaction').innerHTML =tranName;");
	    printWriter.println("document.getElementById('backTotable').href ='#'+rowId}");
	    printWriter.println("</script>");
	    printWriter.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
	    printWriter.println("<tr>");
	    printWriter.println("<td></td>");
	    printWriter.println("</tr>");
	    printWriter.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
	    printWriter.println("<tr >");
	    printWriter.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Transaction Summary</td>");
	    printWriter.println("</tr>");
	    printWriter.println("</table>");
	    printWriter.println("<br>");
	    printWriter.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
	    printWriter.println("<tr >");
	    // The class markers on this table and its header cells choose the sort type per column:
	    // alphanumeric for names, numeric for the rest.
	    printWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl table-autosort:-1'>");
   			
	    		  // A single row is only the totals row, so one row or none counts as no
	    		  // transactions and just a message is written.
	    		  if(transactionData == null || (transactionData != null && transactionData.length <= 1)){
	    				printWriter.println("<tr height='5'>");
	    				printWriter.println("<td class='fieldLable' align = left>No Transaction Detail available for this test run</td>");
	    				printWriter.println("</tr>");
	    				printWriter.println("<br>");
	    				printWriter.println("</table>");
	    				printWriter.println("</tr>");
	    				printWriter.println("</table>");
	    				 printWriter.println("<br>");
	    					
	    		   }else{	    		  
	    			//create Transaction summary table. 
	    			if(transactionData != null){
	    				// The percentile list is read, split and sorted exactly as in
	    				// getTransactionData, so header columns line up with the data columns;
	    				// with the default 50,80,90,95,99 that gives P50 to P99.
	    				String[] percentileValueStr = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles","50,80,90,95,99"), ",");
	    				int[] percentileValues = rptUtilsBean.strArrayToIntArray(percentileValueStr);
	    				Arrays.sort(percentileValues);
	    				// Thresholds come from a CSV file named by the request; a null map, for
	    				// example when the run has no transactions or parsing fails, leaves every
	    				// cell uncoloured.
	    				HashMap<String, HashMap<String,String[]>> thresholdData = processColorCodingCSV(Config.getWorkPath()+"/webapps/templates/thresholdTemplates/"+reportDataDTO.getThresholthresholdCsvFile());
	    				
	    				//string to check with csv
	    				String[] statsList =  new String[4+percentileValues.length];
	    				statsList[0] = "Avg";
	    				statsList[1] = "Min";
	    				statsList[2] = "Max";
	    				statsList[3] = "Dev";
	    				
	    				printWriter.println("<thead>");
	    				printWriter.println("<tr class = tableHeader>");
	    				// The id Overview is the target of the overall chart section's back link.
	    				printWriter.println("<th   class='table-sortable:alphanumeric'  id ='Overview'  rowspan='2' title='Click to sort' style='text-align: center;cursor:pointer'><a  href='#chartArea' style='color:white'><div style='text-align: center;color:white'>Transaction Name</div></a><br></th>");
	    				printWriter.println("<th   colspan='4' style='text-align: center;font-size:11px'>Count</th>");
	    				printWriter.println("<th   colspan='2' style='text-align: center;font-size:11px'>Errors</th> ");
	    				printWriter.println("<th  colspan='4'style='text-align: center;font-size:11px' >Runtime (ms)</th> ");
	    				// The percentile group spans as many columns as there are configured
	    				// percentiles.
	    				printWriter.println("<th   colspan='"+percentileValueStr.length+"' style='text-align: center;font-size:11px'>Runtime Percentiles (ms)</th> ");
	    				printWriter.println("</tr> ");
	    				
	    				printWriter.println("<tr class='tableHeader'>");
	    				printWriter.println("<th    class='table-sortable:numeric' title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>Total</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric' title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>1/s</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>1/h*</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>1/d*</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort'style='text-align: center;cursor:pointer;font-size:11px'>Total</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>%</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>Avg.</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>Min.</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>Max.</th> ");
	    				printWriter.println("<th    class='table-sortable:numeric'  title='Click to sort' style='text-align: center;cursor:pointer;font-size:11px'>Dev.</th> ");
	    				// Fills statsList[4] onwards with names such as P95, so threshold CSV
	    				// columns must use the same names.
	    				for(int i =0 ; i< percentileValues.length; i++){
	    					statsList[i+4] = "P"+percentileValues[i];
	    					printWriter.println("<th   class='table-sortable:numeric'   title='Click to sort' style='text-align: center;font-size:11px;cursor:pointer'>P"+percentileValues[i]+"</th> ");
	    				}
	    				printWriter.println("</thead>");
	    				
	    				printWriter.println("</tr> ");
	 	    				   
	    				printWriter.println("<tbody>");
	    				for(int row =0; row < transactionData.length; row++){
			    			  // The last row is the totals row: it goes into tfoot in bold, and
			    			  // its cells use the id custom instead of row colouring.
			    			  if(row == (transactionData.length-1)){
		 			    		 printWriter.println("<tfoot>");
		 			    		  printWriter.println("<tr class='tableRowEven' style='font-weight: 600'>");

			    			  }else
			    				  printWriter.println("<tr class='tableRowEven'>");
			    			  
			    			  // Column count is taken from row 0; getTransactionData makes every
			    			  // row the same width and fills missing cells with empty strings.
			    			  for(int column=0; column<transactionData[0].length; column++){
			    				  String dataValue = transactionData[row][column];
			    				  double colorCodeStat = 0.0;
			    				  // Column 0 holds the name and "-" marks a missing percentile;
			    				  // both skip number parsing, so colorCodeStat stays 0.0 for them.
			    				  if(column != 0 && !"-".equals(dataValue)){
			    					  colorCodeStat = Double.parseDouble(dataValue);
			    					  // colorCodeStat keeps the raw number for colour checks while
			    					  // dataValue becomes the formatted text.
			    					  dataValue = ReportUtils.getCommaSepratedData(Double.parseDouble(dataValue));
			    					  // Column 6 is the failure percent, padded to two decimals:
			    					  // 12.5 becomes 12.50 and 3 becomes 3.00, while any value
			    					  // with integer part 0 or less, such as 0.5, becomes 0.00.
			    					  if(column == 6){
			    						  String[] splittedDataValue = rptUtilsBean.split(dataValue,".");

			    						   if(Double.parseDouble(splittedDataValue[0])<=0){
			    							  dataValue = "0.00";		
			    						  }else{
			    							  if(splittedDataValue.length == 1)dataValue = splittedDataValue[0]+".00";
			        						   else if(splittedDataValue[1].length() == 1)dataValue = splittedDataValue[0]+"."+splittedDataValue[1]+"0";
			    						  }
			    					  }
			    				  }
			    				  
			    				  // A null cell is logged and printed as 0.
			    				  if (dataValue == null) {
			    							Log.errorLog(className, "makeTransSummaryForTransactionReport", "", "", "dataValue is null ."+"("+transactionData[row][column]+")");
			    							dataValue = "0";
			    					  }
			    		    	   
			    				  
			    				  // Totals row: failure count and failure percent turn red when
			    				  // above zero; other cells print plainly without threshold
			    				  // colouring.
			    				  if(row == (transactionData.length-1)){
				    					  if(column == 0){  
				    						  printWriter.println("<td style=' text-align:right' vAlign='middle' width=20%  id='custom'>&nbsp;&nbsp;"+dataValue+"&nbsp;&nbsp;</th>"); 
				    						 
				    							
				    					  }
				    					  else if(column == 6){
					    					  if(colorCodeStat <= 0){
		   			    					   printWriter.println("<td align = 'right' vAlign='middle' id='custom'>"+dataValue+"%&nbsp;&nbsp;</td>");
		   			    				        }
		   			    				        else{
		   			    				        printWriter.println("<td align = 'right' vAlign='middle' id='custom'  style='color:#fe2202'>"+dataValue+"%&nbsp;&nbsp;</td>");
		   			    				        }
					    					  }
   			    				        else if(column ==5){
   			    				        	 // Here the colour test parses the raw cell, not
   			    				        	 // colorCodeStat.
   			    				        	 if(Double.parseDouble(transactionData[row][column]) >0)
   			    		                        printWriter.println("<td align = 'right' id='custom' vAlign='middle' style='color:#fe2202'>"+dataValue+"&nbsp;&nbsp;</td>");
   			    				        	 else
   			    				        		printWriter.println("<td align = 'right' vAlign='middle' id='custom'>"+dataValue+"&nbsp;&nbsp;</td>") ;
   			    				        }
			    							    
			    				        else{
			    				        	printWriter.println("<td align = 'right' vAlign='middle' id='custom'>"+dataValue+"&nbsp;&nbsp;</td>") ;
				    				           
			    				        }
				    					  
			    				  }
			    				  else if ((row + 1) % 2 == 0) {
				    					   // (row + 1) % 2 == 0 picks rows 1, 3, 5, and so on,
				    					   // which get a light blue background; rows 0, 2, 4 stay
				    					   // white.
				    					   if(column == 0){
				    						   // The name cell carries anchor id transaction_<row>
				    						   // for the back link and links down to that row's
				    						   // chart section chartArea_<row>.
				    						   printWriter.println("<td vAlign=\"middle\"  width=20%  id=transaction_"+row+" style='background-color: #e9f0f6;'><a  href='#chartArea_"+row+"'><div>&nbsp;&nbsp;"+dataValue+"</div></a></td>");
				    						  
			    					  		}
				    					  else if(column == 6){
					    					  if(colorCodeStat <= 0){
		   			    					   printWriter.println("<td align = 'right' vAlign='middle'  style='background-color: #e9f0f6;'>"+dataValue+"%&nbsp;&nbsp;</td>");
		   			    				        }
		   			    				        else{
		   			    				        printWriter.println("<td align = 'right' vAlign='middle'  style='color:#fe2202;background-color: #e9f0f6;'>"+dataValue+"%&nbsp;&nbsp;</td>");
		   			    				        }
					    					  }
					    					  else if(column ==5){
		   			    				        	 if(colorCodeStat >0)
		   			    		                        printWriter.println("<td align = 'right' vAlign='middle' style='color:#fe2202;background-color: #e9f0f6;'>"+dataValue+"&nbsp;&nbsp;</td>");
		   			    				        	 else
		   			    				        		printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+dataValue+"&nbsp;&nbsp;</td>") ;
		   			    				        }
				    				           else if(column >6 && thresholdData != null && thresholdData.get(transactionData[row][0].trim()) != null){
				    				        	   // Only columns after the failure percent are
				    				        	   // coloured, and only when the transaction's trimmed
				    				        	   // name has an entry in the threshold map; column 8
				    				        	   // looks up statsList[1], Min.
				    				        	   colorTableCellAccToThreshouldEven(printWriter, thresholdData.get(transactionData[row][0].trim()), statsList[column-7], colorCodeStat, dataValue) ;

				    				        	   
				    				          }
				    				           else{
				    				           // Without a matching threshold entry, the cell keeps
				    				           // the row's background.
				    				           printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+dataValue+"&nbsp;&nbsp;</td>") ;
				    				           
				    				          } 
				    					}else{
				    						
				    			    			// White rows repeat the same column rules as the
				    			    			// blue rows, calling the Odd colouring helper.
				    			    			if(column == 0){
				    								 printWriter.println("<td vAlign=\"middle\"  width=20%  id=transaction_"+row+"><a  href='#chartArea_"+row+"'><div>&nbsp;&nbsp;"+transactionData[row][column]+"</div></a></td>");
				    							  
				    							}
				    							else if(column == 6){
			    				        	 // The failure percent is red when the raw value is
			    				        	 // above zero.
			    				        	 if(Double.parseDouble(transactionData[row][column]) <=0)
			    		                        printWriter.println("<td align = 'right' vAlign='middle' >"+dataValue+"%&nbsp;&nbsp;</td>");
			    				        	 else
			    			                        printWriter.println("<td align = 'right' vAlign='middle'  style='color:#fe2202;'>"+dataValue+"%&nbsp;&nbsp;</td>") ;
			    					}
				    							else if(column ==5){
			    					        	 // A failure count above zero is shown in red.
			    					        	 if(colorCodeStat >0)
			    			                        printWriter.println("<td align = 'right' vAlign='middle' style='color:#fe2202'>"+dataValue+"&nbsp;&nbsp;</td>");
			    					        	 else
			    			                        printWriter.println("<td align = 'right' vAlign='middle'>"+dataValue+"&nbsp;&nbsp;</td>") ;
			    					        	 
			    					        }
			    									
			    				    				else if(column >6 && thresholdData != null && thresholdData.get(transactionData[row][0].trim()) != null){
			    				        	   // The Odd variant's uncoloured cells carry no
			    				        	   // background, matching the white rows.
			    				        	   colorTableCellAccToThreshouldOdd(printWriter, thresholdData.get(transactionData[row][0].trim()), statsList[column-7], colorCodeStat, dataValue) ;
			    				          }
			    				    		else
			    			                        printWriter.println("<td align = 'right' vAlign='middle'>"+dataValue+"&nbsp;&nbsp;</td>");
			    					}
			    			  }
			    			  printWriter.println("</tr>");
    				   if(row == (transactionData.length-1)){
	    				 printWriter.println("</tfoot>");
	    			  }
	    			
	    			}
    				// Closes the transaction table before the chart sections are written.
    				printWriter.println("</table>");
    				 printWriter.println("<br>");
    				 
    			    //generate graphs
    			  
    			  //for padding around the chart
    			  printWriter.println("<div style='border: 1 px solid !important;' id='chartArea'>");
    				
    				//header for the section having chart.
    				  printWriter.println("<table style='height: 25px;background-color: #5580a0;width:100%'><tr>");
    				  // The overall chart section starts titled Overall; its back link goes to the
    				  // header cell with id Overview.
    				  printWriter.println("<td style='font-weight: 700;color:white' id='titleTransaction'>Overall</td>");
    				  printWriter.println("<td style='width: 50%;'>");
    				  printWriter.println("<a id='backTotable' href='#Overview' style=' float: right;color:white'>Back to table</a>");
    				  printWriter.println(" </td></tr>");
    				  printWriter.println("</table>");
    				//create an empty line
    				  printWriter.println("<br>");
    				  
    				  
    				  // The chart files are expected one folder above html; the overall section
    				  // shows three images: run time, errors and error percent.
    				  printWriter.println("<img id ='chartImage' src='../netstorm_Overview.jpg' style=' width: 100%;border: 1px solid #bbb;' >");

    				  printWriter.println("<img id ='chartImage' src='../netstorm_Overview_Errors.jpg' style=' width: 100%;border: 1px solid #bbb;margin-top:4px' >");
    					 
    					 printWriter.println("<img id ='chartImage' src='../netstorm_Overview_Errors_Per.jpg' style=' width: 100%;border: 1px solid #bbb;margin-top:4px' >");
    					 
    					  printWriter.println("</div>");
    				
    				// length-1 leaves out the totals row, so each real transaction gets its own
    				// chart section.
    				for(int row=0; row<transactionData.length-1;row++){
    					//creates an empty line		
    					printWriter.println("<br>");

    					
    					//for padding around the chart
	    				printWriter.println("<div style='border: 1 px solid !important;' id='chartArea_"+row+"'>");

	    				//header for the section having chart.
	    				  printWriter.println("<table style='height: 25px;background-color: #5580a0;width:100%'><tr>");
	    				  // The section title is the raw transaction name, as stored in column 0.
	    				  printWriter.println("<td style='font-weight: 700;color:white' id='titleTransaction'>"+transactionData[row][0]+"</td>");
	    				  printWriter.println("<td style='width: 50%;'>");
	    				  // The back link returns to that transaction's name cell in the table.
	    				  printWriter.println("<a id='backTotable' href='#transaction_"+row+"' style=' float: right;color:white'>Back to table</a>");
	    				  printWriter.println(" </td></tr>");
	    				  printWriter.println("</table>");

    					
	    				 
	    				//create an empty line
	    				  printWriter.println("<br>");

	    				  // Image names are built from the raw transaction name, so they must
	    				  // match the file names the chart step produced.
	    				  printWriter.println("<img id ='chartImage' src='../netstorm_"+transactionData[row][0]+".jpg' style=' width: 100%;border: 1px solid #bbb;' >");

	    					 printWriter.println("<img id ='chartImage' src='../netstorm_"+transactionData[row][0]+"_Errors_Count.jpg' style=' width: 100%;border: 1px solid #bbb;margin-top:4px' >");
	    					 
	    					 printWriter.println("<img id ='chartImage' src='../netstorm_"+transactionData[row][0]+"_Errors_Per.jpg' style=' width: 100%;border: 1px solid #bbb;margin-top:4px' >");
	    					 
	    					 printWriter.println("</div>");


    				}	

    	   }
   		  }
	    	   // The closing tags are written in both branches, after either the message or the
	    	   // table and charts.
	    	   printWriter.println("</body>");
	    	   printWriter.println("</html>");
	    	   printWriter.close();
			return true;
		}catch(Exception e){
			Log.stackTraceLog(className, "makeTransSummaryForTransactionReport", "", "", "Exception", e);
		}
		return false;
	}
	
	
	/**
	 * Writes the head and upper body of the summary page into the caller's writer without closing
	 * it; makeSummaryFileLower finishes the same writer.
	 */
	private boolean makeSummaryFileUpper(PrintWriter printWriter){
		try{	
			if(debugLevel>1){
				Log.debugLogAlways(className, "makeSummaryFileUpper", "", "", "Method start");
			}
			
			printWriter.println("<html>");
			printWriter.println("<head>");
			printWriter.println("<style type='text/css'>");
			printWriter.println(".arrowlistmenu,.tabl,.tabl1{width:100%}.arrowlistmenu .headerbar,.arrowlistmenu .headerbar2{font:700 13px Arial;color:#fff;background-color:#5580a0;padding:4px 0 4px 10px}.arrowlistmenu .headerbar{margin-bottom:8px}.arrowlistmenu .headerbar2{margin-bottom:6px}.arrowlistmenu ul{list-style-type:none;margin:0 0 8px;padding:0}.arrowlistmenu ul li{padding-bottom:2px}.arrowlistmenu ul li a{color:#050e68;background:url(../images/bullet.png) center left no-repeat;display:inline;padding:2px 0 2px 19px;text-decoration:none;font-weight:700;font-size:96%}a img,body,form,html,img{padding:0;border:0;margin:0}.arrowlistmenu ul li a:visited{color:#050e68}.arrowlistmenu ul li a:hover{color:#088995;background-color:#dde2ff}body,html{height:100%}a img,form,img{text-decoration:none}body,div,html,p,span,table{font-family:Arial,sans-serif;font-style:normal;font-variant:normal;font-weight:400;font-size:11px;line-height:normal;text-align:justify;color:#474747;word-break:break-all}.TableLower,.fntColor1{font-weight:700}.TableLower{border-width:1px;border-spacing:0;border-style:solid;border-color:#818590;border-collapse:collapse;background-color:#F6FCFC;color:#fff}.fntColor1,.fntColor2{color:#450311}.row1{background-color:#FDF9F0}.row2{background-color:#FEFFF9}.rowHeader{background-color:#3B5998;height:20px}.fntColorHeaderFont{color:#fff}strong{font-weight:bolder}body{text-align:center}.screenTitle{width:100%;background:url(../images/more_arrow1.gif) center left no-repeat #e8effa;color:#073991;margin:0;height:28px;font:14px Arial,Helvetica,sans-serif;text-decoration:none;font-weight:700;display:block;padding:0 0 0 23px}BODY,body.main{SCROLLBAR-FACE-COLOR:#F4F8FF;SCROLLBAR-HIGHLIGHT-COLOR:#e9ebf0;SCROLLBAR-SHADOW-COLOR:#fff;SCROLLBAR-ARROW-COLOR:#293f6f;SCROLLBAR-TRACK-COLOR:#e5e7e8;FONT-FAMILY:Verdana,Arial;SCROLLBAR-DARKSHADOW-COLOR:#073FA0;SCROLLBAR-BASE-COLOR:#7f8ca9}.tabl tr,.tableTitle{padding-left:10px;text-align:left}.tableHeader{color:#052660;font-size:10px;font-weight:700;height:30px;background-color:#073FA0}.tableTitle{color:#073991;background-color:#E8EFFA;font-size:11px;font-weight:700;height:20px}tr.tableInputRow td{border-bottom:1px solid #073FA0}.tableRowWithHeight{height:20px}.tableRowOdd{background-color:#FFFFF9;color:#000;height:20px}.tableRowEven{background-color:#FFF9EC;color:#000;height:20px}td.borderBottom,tr.border td{FONT-SIZE:18px;FONT-WEIGHT:bold;COLOR:#54658c}tr.borderTop td{border-top:1px solid #C0D0EC;height:18px}tr.borderLeft td{border-left:medium solid #C0D0EC}tr.borderBottom td{border-bottom:1px solid #C0D0EC}td.borderBottom,tr.border td,tr.borderBottom_Analyze td{border-bottom:#073FA0 2px solid}tr.borderRight td{border-right:1px solid #C0D0EC}td.borderBottom{HEIGHT:25px}tr.border td{HEIGHT:20px;font-size:10px;border-top:#073FA0 2px solid}.bor,.fieldValue,.tabl,.tabl1{font-size:11px}.fieldLable{color:#545454;font-weight:700}.fieldValue{color:#373737}.backGroundOfLeftPane{background:url(data:image/svg+xml;base64,PD94bWwgdmVyc2lvbj0iMS4wIiA/Pgo8c3ZnIHhtbG5zPSJodHRwOi8vd3d3LnczLm9yZy8yMDAwL3N2ZyIgd2lkdGg9IjEwMCUiIGhlaWdodD0iMTAwJSIgdmlld0JveD0iMCAwIDEgMSIgcHJlc2VydmVBc3BlY3RSYXRpbz0ibm9uZSI+CiAgPGxpbmVhckdyYWRpZW50IGlkPSJncmFkLXVjZ2ctZ2VuZXJhdGVkIiBncmFkaWVudFVuaXRzPSJ1c2VyU3BhY2VPblVzZSIgeDE9IjAlIiB5MT0iMCUiIHgyPSIwJSIgeTI9IjEwMCUiPgogICAgPHN0b3Agb2Zmc2V0PSIwJSIgc3RvcC1jb2xvcj0iI2YyZjVmNiIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjM3JSIgc3RvcC1jb2xvcj0iI2UzZWFlZCIgc3RvcC1vcGFjaXR5PSIxIi8+CiAgICA8c3RvcCBvZmZzZXQ9IjEwMCUiIHN0b3AtY29sb3I9IiNjOGQ3ZGMiIHN0b3Atb3BhY2l0eT0iMSIvPgogIDwvbGluZWFyR3JhZGllbnQ+CiAgPHJlY3QgeD0iMCIgeT0iMCIgd2lkdGg9IjEiIGhlaWdodD0iMSIgZmlsbD0idXJsKCNncmFkLXVjZ2ctZ2VuZXJhdGVkKSIgLz4KPC9zdmc+);background:-moz-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-webkit-gradient(linear,left top,left bottom,color-stop(0,#f2f5f6),color-stop(37%,#e3eaed),color-stop(100%,#c8d7dc));background:-webkit-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-o-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:-ms-linear-gradient(top,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);background:linear-gradient(to bottom,#f2f5f6 0,#e3eaed 37%,#c8d7dc 100%);filter:progid:DXImageTransform.Microsoft.gradient( startColorstr='#f2f5f6', endColorstr='#c8d7dc', GradientType=0 )}.top_color,BODY.top{BACKGROUND-COLOR:#F4F8FF}body.main{margin:1%}BODY.top{MARGIN:0;TEXT-ALIGN:left}BODY{MARGIN:0;WORD-BREAK:keep-all;BACKGROUND-COLOR:#fff}.tabl a:link{color:#2c2c2c;font-weight:700;text-decoration:none}.tabl a:visited{color:#3a3a3a;font-weight:700;text-decoration:none}.tabl a:active,.tabl a:hover{color:#bd5a35;text-decoration:none}.tabl{font-family:Arial,sans-serif;letter-spacing:normal;color:#4e4e4e;background:#eaebec;border:1px solid #eaeaea;-moz-border-radius:3px;-webkit-border-radius:3px;border-radius:3px}.tabl tr td:first-child{text-align:left;border-left:0}.tabl tr td,.tabl tr th{border-top:1px solid #fff;border-bottom:1px solid #e0e0e0;border-left:1px solid #e0e0e0}.tabl tr td{padding:2px 0 2px 10px;background:#fff}.tabl tr th{padding:2px 0 0 10px;background:#5580a0;color:#fff}.tabl tr.even td{background:#ebf3f5}.tabl tr:last-child td{border-bottom:0}.tabl tr:last-child td:first-child{-moz-border-radius-bottomleft:3px;-webkit-border-bottom-left-radius:3px;border-bottom-left-radius:3px}.tabl tr:last-child td:last-child{-moz-border-radius-bottomright:3px;-webkit-border-bottom-right-radius:3px;border-bottom-right-radius:3px}.bor,.tabl1 tr td{border:1px solid #ccc}.tabl tr:hover td{background:#dadada;color:#000}#custom{background-color:#dbdbdb}.tabl1{border-collapse:collapse;color:#4e4e4e}.tabl1 tr td{padding:3px 0 3px 10px;background:#fff;border-collapse:collapse}.tabl1 tr:hover td{background:#dadada;color:#000}.bor{color:#450311;padding:3px;font-weight:400}.txtright{text-align:right}.txtleft{text-align:left}");
			printWriter.println("</style>");
			printWriter.println("<title>Analysis Summary Report</title>");
			printWriter.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWriter.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
			printWriter.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			printWriter.println("</head>");
			printWriter.println("<body class='main' topmargin=0 leftmargin=1 >");
			printWriter.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			printWriter.println("<tr>");
			printWriter.println("<td></td>");
			printWriter.println("</tr>");
			printWriter.println("<table>");
			printWriter.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
			printWriter.println("<tr >");
			printWriter.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Analysis Summary</td>");
			printWriter.println("</tr>");
			printWriter.println("</table>");
    		// A null or empty analysis summary prints a fixed message in place of the table.
    		if(analysisSummary == null || (analysisSummary != null && analysisSummary.length == 0)){
    			printWriter.println("<br>");
    			printWriter.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");
    			printWriter.println("<tr height='5'>");
    			printWriter.println("<td width=33% class='fieldLable' align = left>No analysis summry present in case of continious mode.</td>");
    			printWriter.println("<tr height='5'>");
    			printWriter.println("</tr>");
    		  }else{
    			//intentionally put a blank line between the table and above tag.
    			printWriter.println("<br>");
    			
    			//create starting tag of table
    			printWriter.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");
				  	  		 
	    		printWriter.println("<tr height='5'>");
	   			printWriter.println("<td width=33% class='fieldLable' align = left>Scenario Name </td>");
	   			// Row 0's label is replaced by the fixed text Scenario Name, and only its value is
	   			// used.
	   			printWriter.println("<td headers='LraScenarioName' class='fieldValue' align = left >"+analysisSummary[0][1]+"</td>");
	    		printWriter.println("</tr>");
	    		
	    		// Rows 1 and 2 are shown only when row 1's label is neither null nor empty;
	    		// otherwise both are skipped.
	    		if(!(analysisSummary[1][0] == null)){
	    			if(!analysisSummary[1][0].equalsIgnoreCase("")){
		    			printWriter.println("<tr>");
		    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[1][0]+"</td>");
		    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[1][1]+"</td>");
		    			printWriter.println("</tr>");
		    			printWriter.println("<tr>");
		    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[2][0]+"</td>");
		    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[2][1]+"</td>");
		    			printWriter.println("</tr>");
		    			printWriter.println("<tr>");
	    			}
	    		}

    			// Rows 3 and 4 are always printed once the summary is present.
    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[3][0]+"</td>");
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[3][1]+"</td>");
    			printWriter.println("</tr>");
    			
    			printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[4][0]+"</td>");
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[4][1]+"</td>");
    			printWriter.println("</tr>");
	    		// Row 5 is left out when its value is exactly Custom.
	    		if(!analysisSummary[5][1].equals("Custom")){
	    			printWriter.println("<tr>");
	    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[5][0]+"</td>");
	    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[5][1]+"</td>");
	    			printWriter.println("</tr>");
	    	    }
	    		printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[6][0]+"</td>");
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[6][1]+"</td>");
    			printWriter.println("</tr>");
    			
	    		printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>"+analysisSummary[7][0]+"</td>");
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+analysisSummary[7][1]+"</td>");
    			printWriter.println("</tr>");
	    			
	    		printWriter.println("<tr>");
	    		printWriter.println("<td class='fieldLable'>"+analysisSummary[8][0]+"</td>");
	    		printWriter.println("<td headers='LraDuration' class='fieldValue'>"+analysisSummary[8][1]+"</td>");
	    		printWriter.println("</tr>");

    			//To close table.
     			printWriter.println("</table>");
     			}
    		
    		// The statistics block needs at least 8 rows; with fewer, the executive summary,
    		// conclusion and statistics are all left out.
    		if(stasticsSumarryData != null && stasticsSumarryData.length >= 8){

    			printWriter.println("<br>");
	    		printWriter.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
	    		printWriter.println("<tr>");
	    		printWriter.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Executive Summary&nbsp;</td>");
	    		printWriter.println("</tr>");
	    		printWriter.println("</table>");
	    		//intentionally put a blank line.
                printWriter.println("<br>");	 
	    		printWriter.println("<table width = 100% height='20' summary='Executive summary '  >");
		    		printWriter.println("<tr height='5'>");
		   			// The executive summary and conclusion pass through
		   			// HTMLReportProcessor.escapeHtml before being written; all other values are
		   			// written as they are.
		   			printWriter.println("<td width=100% class='fieldLable' align = left>"+HTMLReportProcessor.escapeHtml(reportDataDTO.getExecutiveSummary())+"</td>");
		    		printWriter.println("<tr height='5'>");
	    		printWriter.println("<tr>");
	    		printWriter.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Conclusion&nbsp;</td>");
	    		printWriter.println("</tr>");
	    		printWriter.println("</table>");
	    		//intentionally put a blank line.
                printWriter.println("<br>");
	    		printWriter.println("<table width = 100% height='20' summary='Conclusion '  >");
		    		printWriter.println("<tr height='5'>");
		   			printWriter.println("<td width=100% class='fieldLable' align = left>"+HTMLReportProcessor.escapeHtml(reportDataDTO.getConclusion())+"</td>");
		    		printWriter.println("<tr height='5'>");
	    		printWriter.println("<tr>");
    			printWriter.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Statistics Summary&nbsp;</td>");
    			printWriter.println("</tr>");
    			printWriter.println("</table>");
    			//intentionally put a blank line.
    			printWriter.println("<br>");
    			
    			//create starting tag of table
    			printWriter.println("<table height='20' summary='Statistics summary table'   class='tabl1' style='width: 100%' >");

	    		printWriter.println("<tr height='5'>");
	   			printWriter.println("<td width=33% class='fieldLable' align = left>Max Running Virtual Users</td>");
	   			
	   			// The row count picks the layout: exactly 8 rows have no received-total or
	   			// sent-total rows, and any other count reads rows 7 and 9 as those totals.
	   			int totalText = stasticsSumarryData.length;
	   			
	   			String value = stasticsSumarryData[0][1];
	   			
	   			printWriter.println("<td headers='LraScenarioName' class='fieldValue' align = left >"+value+"</td>");
	    		printWriter.println("</tr>");

    			printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>URL Average Time(ms)</td>");
    			// Row 1 holds seconds and is shown in ms: 0.25 becomes 250 before comma
    			// formatting.
    			value =ReportUtils.getCommaSepratedData(Double.parseDouble(stasticsSumarryData[1][1])*1000);
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>URL Total</td>");
    			value = stasticsSumarryData[2][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>URL Success</td>");
   			value =stasticsSumarryData[3][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			printWriter.println("<tr>");
    			printWriter.println("<td align='left' ><span class='fieldLable'>URL Failures</td>");
    			value =stasticsSumarryData[4][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			printWriter.println("<tr>");
    			printWriter.println("<td class='fieldLable'>Average Session/Minute</td>");
    			value = stasticsSumarryData[5][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			printWriter.println("<tr>");
    			printWriter.println("<td class='fieldLable'>TCP Received Throughput (Kbps)</td>");
				value = stasticsSumarryData[6][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			// With exactly 8 rows, the received-total row is not printed.
    			if(totalText != 8){
    			printWriter.println("<tr>");
    			printWriter.println("<td class='fieldLable'>TCP Received Total (GB)</td>");
				value = stasticsSumarryData[7][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			}
    			printWriter.println("<tr>");
    			printWriter.println("<td class='fieldLable'>TCP Sent Throughput (Kbps)</td>");
    			//without the received total row the sent throughput is one row earlier
    			int count =8;
    			if(totalText == 8)
    				count = count -1;
    			value = stasticsSumarryData[count][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			// The sent total is printed only in the longer layout, from row 9.
    			if(totalText != 8){
    			printWriter.println("<tr>");
    			printWriter.println("<td class='fieldLable'>TCP Sent Total (Bytes)</td>");
				value = stasticsSumarryData[9][1];
    			printWriter.println("<td headers='LraResultsInSession' class='fieldValue'>"+value+"</td>");
    			printWriter.println("</tr>");
    			}

    			
    			//To close table.
     			printWriter.println("</table>");
     			printWriter.println("<br>");
    		}
			
			// Reaching here means the upper part was written; the page stays open for the
			// navigation and lower parts.
			return true;
			
		}catch(Exception e){
			Log.stackTraceLog(className, "makeSummaryFileUpper", "", "", "Exception-", e);
		}
		return false;
	}
	

	
	
	
	/**
	 * Writes a two-frame page that loads NSLeftPane.html on the left and NSSummary.html on the
	 * right, in the frame named Main_Frame.
	 */
	private boolean makeJSHtmlReport(){
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "makeJSHtmlReport", "", "", "method start");
			}
			File outFileName = new File(htmlReportNameDir+"/html/anlsJS.html");
			BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(outFileName));
			PrintWriter printWriter = new PrintWriter(outStream);
   	    printWriter.println("<html>");
   	    printWriter.println("<head>");
   	    printWriter.println("<title>NetStorm Analysis HTML Report</title>");
   	    printWriter.println("</head>");
   	    // The left frame is 260 pixels wide; the right frame takes the rest.
   	    printWriter.println("<frameset id='anlsHtmlFrameSet' cols='260,*' framespacing=3 border=3 bordercolor=#818282>");
   	    printWriter.println("<noframes><p>Your browser does not support frames.</p><p>To view the report without frames click on this<a href='NSLeftPane.html'>hyperlink.</a></p></noframes>");
   	    printWriter.println("<frame src='NSLeftPane.html' title='navigation pane' name='navigation pane' scrolling='auto'>");
   	    printWriter.println("<frame src='NSSummary.html' title='Main_Frame' name='Main_Frame' scrolling='yes'>");
   	    printWriter.println("</frameset>");
   	    printWriter.println("</html>");
   	    printWriter.close();
			return true;
		}catch(Exception e){
			Log.stackTraceLog(className, "MakeAnlsJSHtmlReport", "", "", "Exception", e);
		}
		return false;
	}
	
	
	
	/**
	 * This method is used to copy the source folder to specified destination.
	 * @param dest is the destination folder 
	 * @param src is the source folder
	 */
	private void copyDirectory(File dest, File src) throws IOException {
		// Copies the tree under src into dest recursively, file by file; any exception is logged
		// and not passed to the caller despite the throws clause.
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "copyDirectory", "", "", "Method called , Destination file = "+dest.getName()+", Source file = "+src.getName());
			}
			// When both names equal the fixed literal, that folder is skipped together with
			// everything under it.
			if(src.getName().equals("CVS") && dest.getName().equals("CVS")){
				Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name is CVS so returning");
				return;
			}
		    // listFiles gives null when src is missing or is not a directory, so nothing is copied
		    // and only a debug line is logged.
		    File[] content = src.listFiles();
		    if(content != null){
		    	for (int i=0; i < content.length; i++) {
		    		String filename = content[i].getName();
		    		File destFile = new File(dest, filename);
		    		// Subdirectories are created in dest before recursing, so copyFile always has
		    		// an existing parent folder.
		    		if (content[i].isDirectory()) {
		    			destFile.mkdirs();
		    			copyDirectory(destFile, content[i]);
		    		}else {
		    			copyFile(content[i], destFile);
		    		}
		    	}
		    }else{
		    	if(debugLevel > 0){
		    		Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name may be CVS");
		    	}
		    }
		}catch(Exception e){
			Log.stackTraceLog(className, "copyDirectory", "", "", "Exception - ", e);
		}
	}
	
	
	
	/**
	 * This method is used to copy source file to destination file. 
	 * @param src is the source file
	 * @param dst is the destination file 
	 */
	private void copyFile(File src, File dst) throws IOException {
		// Copies one file byte for byte; an existing dst is overwritten because FileOutputStream
		// truncates it on open.
		if(debugLevel > 0){
			Log.debugLogAlways(className, "copyFile", "", "", "Method called , Destination file = "+dst.getName()+", Source file = "+src.getName());
		}
		// Creates the destination file when it is missing, before the streams are opened.
		if (!dst.exists()) {
			dst.createNewFile();
		}
		InputStream in = null;
		OutputStream out = null;
		try{
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// A 1 KB buffer is reused; the loop ends when read returns -1 at end of file.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}finally{
			in.close();
			out.close();
		}
	}
	

	
	/**
	 * Prepares an empty report folder with CSS, html and images subfolders; on a rejected name or
	 * an exception, htmlReportNameDir stays null.
	 */
	private void createPerformanceTestHTMLReportDirectory(){
		try{
			if(debugLevel > 1){
				Log.debugLogAlways(className, "createPerformanceTestHTMLReportDirectory", "", "", "method start.");
			}
			// Reports sit under the run's own TR<n> folder, in a fixed performance-report
			// subfolder.
			String reportsBaseDir = Config.getWorkPath()+"/webapps/logs/TR"+this.numTestRun+"/reports/performanceTestHTMLReports";
			String reportDir = reportsBaseDir+"/"+this.reportName;
			// Names that resolve outside the base folder, for example one made of ../ parts, are
			// rejected before any folder is deleted or created.
			if(!isInsideDirectory(new File(reportsBaseDir), new File(reportDir))){
				Log.errorLog(className, "createPerformanceTestHTMLReportDirectory", "", "", "Report name "+this.reportName+" does not resolve to a directory inside "+reportsBaseDir);
				return;
			}
			// Assigned only after the containment check, so a rejected name leaves the field null.
			htmlReportNameDir = reportDir;
			File htmlReportNameDirFile = new File(htmlReportNameDir);
			boolean deleteStatus = false;
			// An existing folder with the same name is deleted first, so regenerating a report
			// replaces all its old files.
			if(htmlReportNameDirFile.exists()){
				deleteStatus = FileUtils.deleteQuietly(htmlReportNameDirFile);
				Log.errorLog(className, "createPerformanceTestHTMLReportDirectory", "", "", "htmlReportNameDir="+htmlReportNameDir+
	            " is already exists hence we first delet then create a new directory . Previously created directory deleted status is "+deleteStatus);
			}
			//make new dir.
			new File(htmlReportNameDir+"/CSS").mkdirs();
			// These three folders are where createMainPage copies static files and where the pages
			// are written.
			new File(htmlReportNameDir+"/html").mkdirs();
			new File(htmlReportNameDir+"/images").mkdirs();
			
			if(debugLevel > 0){
				Log.debugLogAlways(className, "createPerformanceTestHTMLReportDirectory", "", "", "method started "+" htmlReportNameDir="+htmlReportNameDir);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "createPerformanceTestHTMLReportDirectory", "", "", "Exception - ", e);
		}
	}
	
	
	/**
	 * Canonical paths resolve . and .. segments and symbolic links, and Path.startsWith compares
	 * whole name elements, so a sibling such as reportsX is not counted as inside reports.
	 */
	private boolean isInsideDirectory(File baseDir, File file) throws IOException {
		return file.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath());
	}
	
	
	/**
	 * Fills the three arrays the page writers read; an exception in one call leaves the later
	 * arrays null, which the writers then treat as empty or missing.
	 */
	public void getSummaryAndtransactionData() {
		try
	    {
	      if (debugLevel > 0) {
	        Log.debugLogAlways(className, "getSummaryAndtransactionData", "", "", "methad callled.");
	      }

	      // Transaction rows come first; processColorCodingCSV and the transaction page also
	      // depend on graphNames and timeBasedTestRunData being loaded.
	      transactionData = getTransactionData();
	      stasticsSumarryData = ReportGraphUtils.getStatisticsSummary(this.timeBasedTestRunData, graphNames,reportDataDTO.isNetCloud());

			
			// The same three product codes as in generateTBTRD mark the run for the analysis
			// summary.
			boolean isNDE = false;
			if(reportDataDTO.getProduct().equalsIgnoreCase("netdiagnostics") || reportDataDTO.getProduct().equalsIgnoreCase("ND") || reportDataDTO.getProduct().equalsIgnoreCase("NDE")){
				isNDE = true;
			}
			
			// Start and end are parsed as numbers here; a non-numeric string throws and leaves
			// analysisSummary unset.
			analysisSummary = ReportGraphUtils.getAndSetAnalysisSummary(debugLevel, numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), isContiniousMode, isNDE, false, getTestRunDuration(), reportDataDTO);

	      if (debugLevel > 1) {
	        Log.debugLogAlways(className, "getSummaryAndtransactionData", "", "", "transactionData = " + transactionData + ",analysisSummary=" + analysisSummary);
	      }
	    }
	    catch (Exception e)
	    {
	      Log.stackTraceLog(className, "getSummaryAndtransactionData", "", "", "Exception - ", e);
	    }
	}
	
	
	
	//creates the transaction data for the dto, one row per transaction and a totals row at the end
	private String[][] getTransactionData(){

		// Returns null when the run has no transaction group or no transaction names, or on any
		// exception.
		try{
			if(debugLevel > 0){
				Log.debugLogAlways(className, "getTransactionData", "", "", "Method Called.");
			}
			  //check  Transaction group for the test run Exits or not
			if(!graphNames.isGroupIdExist(TRANSACTION_GROUP_ID))  {
				Log.errorLog(className, "getTransactionData", "", "", "test run not having any transaction group."); 
				return null;
				}
			    
			    // Non-continuous runs compute every row from the time-based data loaded in
			    // generateTBTRD.
			    if (!this.reportDataDTO.isCountinousMode())
			    {
				    // Each name is one transaction in group 102; sorting puts the rows in name
				    // order.
				    String[] vecNames = this.graphNames.getVectorNamesArrByGroupId(TRANSACTION_GROUP_ID); //Get trnsasction ids present in group 102...
			      	if (vecNames == null || vecNames.length == 0)  //if vecNames is null.
				    {
			      		Log.errorLog(className, "getTransactionData", "", "", "vecNames is null ,test run not having any transaction."); 
				      return null;
				    }

			      		//sort the array of trans names...
				      Arrays.sort(vecNames);

				      //get list of percentile in ascending order 
				      String[] percentileValueStr = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
				      // Sorted so the percentile columns run in ascending order, in the same order
				      // the table header is built.
				      int[] percentileValues = rptUtilsBean.strArrayToIntArray(percentileValueStr);
				      Arrays.sort(percentileValues);

				      //last graph template of the report
				      ReportTemplateGraphInfo elapsedTimeTemplate = this.reportTemplateDTO.getReportTemplateGraphInfoList().get(this.reportTemplateDTO.getReportTemplateGraphInfoList().size() - 1);

				      //get list of GraphUniqueKeyDTO
				      GraphUniqueKeyDTO[] elapsedGuks = elapsedTimeTemplate.getArrGraphUniqueKeyDTO();
				      // Overall percentiles come from the last template graph; if it has more than
				      // one group-6 key, the last one wins, and if none, the key stays null.
				      GraphUniqueKeyDTO percentileElapsedTimeGUK = null;
				      
				      //the overall percentiles are taken from the graph of group 6
				      for (int col = 0; col < elapsedGuks.length; col++) 
				      {
				        if (elapsedGuks[col].getGroupId() == 6)//Present in Elapsed time group
				        {
				          percentileElapsedTimeGUK = elapsedGuks[col];
				        }
				      }
				      // The pipe separates fields while rows are built as text, and the same
				      // character splits them back into columns at the end.
				      String percentileSeparatedBy = "|";
				      // Start values for the running min and max across all transactions.
				      double minRunTime = Double.MAX_VALUE;
				      double maxRunTime = Double.MIN_VALUE;
				      double totalFailPer = 0.0D;
				      double totalAvgPerSec = 0.0D;
				      double totalCount = 0.0D;
				      double totalRow = 0.0D;
				      double totalFinalFailCount = 0.0D;
				      double totalAvgPerDay = 0.0D;
				      double totalAvgPerHour = 0.0D;
				      double avgRunTimeXCountSum = 0.0D;
				      String[] strPercentile = null;
				      // Collects each transaction's run-time key so the standard deviation across
				      // all transactions can be computed once after the loop.
				      ArrayList guks = new ArrayList();
				      StringBuilder transactionSummaryData = new StringBuilder();
				      
				      //iterate vecnames for each transaction...get the transaction data for each vectorname...
				      for (int row = 0; row < vecNames.length; row++) 
				      {
				        String vecName = vecNames[row];
				        String percentilesStr = "";
				        if (debugLevel > 1) {
				          Log.debugLogAlways(className, "getTransactionData", "", "", "vecName = " + vecName);
				        }
				        guks.add(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, this.TRANSACTION_TIME_GRAPH_ID, vecName,this.graphNames));
				        
				        //get graph stat by guk...
				        GraphStats transCountGraphStats = this.timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, this.TRANSACTION_TIME_GRAPH_ID, vecName,this.graphNames));
				        // Graph 1's sample count is the transaction count.
				        double transCount = transCountGraphStats.getCount();
				        double totalCount1 = transCountGraphStats.getCount();
		
				        // Graph 2's average is completions per second.
				        double avgCompletionPerSec = this.timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, this.TRANSACTION_COM_PER_SEC, vecName,this.graphNames)).getAvgData();
				        double totalCount2 = ReportUtils.getTrimedFormatData(transCount);
				        double avgPerSec = ReportUtils.getTrimedFormatData(avgCompletionPerSec);
				        // Rates are scaled from the per-second value: 0.5/s gives 1800/h and
				        // 43200/d.
				        double avgPerHour = ReportUtils.getTrimedFormatData(avgPerSec * 3600.0D);
				        double avgPerDay = ReportUtils.getTrimedFormatData(avgPerHour * 24.0D);
		        
				        totalAvgPerSec += avgPerSec;
				        totalCount += totalCount2;
				        totalAvgPerHour += avgPerHour;
				        totalAvgPerDay += avgPerDay;
				        GraphStats succTransCountGraphStats = this.timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, this.TRANSACTION_COM_PER_SEC, vecName,this.graphNames));
				        double avgTransCompletionPerSec = succTransCountGraphStats.getAvgData();
				        double completionCount = succTransCountGraphStats.getCount();
		
				        double failPer;
				        double succCount;
				        // When graph 4 is named Transaction Failures/Sec, the failure percent
				        // comes from rates; otherwise it comes from counts of graph 7.
				        if (graphNames.getGraphNameByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, TRANSACTION_FAIL_PER, vecName,graphNames),false).equalsIgnoreCase("Transaction Failures/Sec"))
				        {
				          // Failure percent is the failure rate over the completion rate: 0.1 over
				          // 2.0 gives 5%.
				          failPer = this.timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, TRANSACTION_FAIL_PER, vecName,this.graphNames)).getAvgData() / avgTransCompletionPerSec * 100.0D;
				          // Success count is derived from that percent: 1000 completions at 5%
				          // give |50 - 1000| = 950, and the int cast drops any fraction.
				          succCount = (int) Math.abs(completionCount * failPer / 100.0D - completionCount);
				        }
				        else
				        {
				          succCount = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, TRANSACTION_SUCC_TIME, vecName, graphNames)).getCount();
				          // Count-based percent: 200 started with 190 succeeded gives (200 - 190)
				          // / 200 * 100 = 5%.
				          failPer = (totalCount1 - succCount) / totalCount1 * 100.0D;
				        }
		        
				        // Failure count is the graph-1 count minus the success count from either
				        // branch.
				        double countFail = totalCount1 - succCount;
				        double trimmedFailPer = ReportUtils.getTrimValueDouble(failPer, 2);
				        totalFinalFailCount += countFail;
				        totalFailPer += trimmedFailPer;
		
				        GraphStats transRunTimeCountGraphStats = this.timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, this.TRANSACTION_TIME_GRAPH_ID, vecName,this.graphNames));
				        // Run times are stored in seconds, trimmed to three decimals, then
				        // converted: 0.1234 s gives 0.123, then 123 ms.
				        double avgruntime = ReportUtils.getTrimValueDouble(transRunTimeCountGraphStats.getAvgData(), 3) * 1000.0D;
				        double minruntime = ReportUtils.getTrimValueDouble(transRunTimeCountGraphStats.getMinData(), 3) * 1000.0D;
				        double maxruntime = ReportUtils.getTrimValueDouble(transRunTimeCountGraphStats.getMaxData(), 3) * 1000.0D;
				        double stdDev = ReportUtils.getTrimValueDouble(transRunTimeCountGraphStats.getStdDev(), 3) * 1000.0D;
		
				        // Avg times count is summed so the totals row can show a count-weighted
				        // average.
				        avgRunTimeXCountSum += avgruntime * totalCount2;
				        minRunTime = minRunTime > minruntime ? minruntime : minRunTime;
				        maxRunTime = maxRunTime < maxruntime ? maxruntime : maxRunTime;
				        // Per-transaction percentiles are looked up with the run's HMapKey and the
				        // transaction's graph-1 key.
				        PercentileInfo pInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, this.timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(this.TRANSACTION_GROUP_ID, 1, vecName,graphNames), null, false, "CONTROLLER"), this.reportTemplateDTO.getArrPercentileDataDTO());
		
				        // The overall percentiles are computed only once, during the first
				        // transaction, since they do not depend on the row.
				        if (strPercentile == null) {
				          strPercentile = new String[percentileValueStr.length];
		
				          PercentileInfo pInfoAll = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, this.timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), percentileElapsedTimeGUK, null, false, "CONTROLLER"), this.reportTemplateDTO.getArrPercentileDataDTO());
		
				          if (pInfoAll != null) {
				            double[] arrPercentile = pInfoAll.getArrPercentileData();
				            if (arrPercentile != null) {
				              for (int col = 0; col < percentileValues.length; col++) {
				                // The percentile array is indexed by the percentile itself, so P95
				                // reads arrPercentile[95].
				                strPercentile[col] = (ReportUtils.getTrimValueDouble(arrPercentile[percentileValues[col]], 3) * 1000.0D + "");
				              }
				            }
				          }
				        }
		
				        // A missing percentile array, or missing info, writes "-" for each
				        // percentile so the row keeps its column count.
				        if (pInfo != null) {
				          double[] arrPercentile = pInfo.getArrPercentileData();
				          for (int col = 0; col < percentileValues.length; col++) {
				            int percentile = percentileValues[col];
				            if (arrPercentile != null) {
				              double aData = arrPercentile[percentile];
		
				              if (col == percentileValues.length - 1) {
				                percentilesStr = percentilesStr + ReportUtils.getTrimValueDouble(aData, 3) * 1000.0D;
				              }
				              else
				                percentilesStr = percentilesStr + ReportUtils.getTrimValueDouble(aData, 3) * 1000.0D + percentileSeparatedBy;
				            }
				            else {
				              if (col == percentileValues.length - 1) {
				                percentilesStr = percentilesStr + "-";
				              }
				              else
				                percentilesStr = percentilesStr + "-" + percentileSeparatedBy;
				            }
				          }
				        }
				        else
				        {
				          for (int col = 0; col < percentileValues.length; col++)
				          {
				            if (col == percentileValues.length - 1)
				            {
				              percentilesStr = percentilesStr + "-";
		
				            }
				            else {
				              percentilesStr = percentilesStr + "-" + percentileSeparatedBy;
				            }
				          }
				        }
		
				        // Fields are written in the same order as the table columns, name first
				        // and percentiles last.
				        transactionSummaryData.append(vecName + 
				          percentileSeparatedBy + 
				          totalCount2 + 
				          percentileSeparatedBy + 
				          avgPerSec + 
				          percentileSeparatedBy + 
				          avgPerHour + 
				          percentileSeparatedBy + 
				          avgPerDay + 
				          percentileSeparatedBy);
				        transactionSummaryData.append(countFail + percentileSeparatedBy + trimmedFailPer + percentileSeparatedBy + avgruntime + percentileSeparatedBy + minruntime + percentileSeparatedBy + maxruntime + percentileSeparatedBy+stdDev);
				        transactionSummaryData.append(percentileSeparatedBy + percentilesStr);
				        transactionSummaryData.append("\n");
		
				        // Counts rows for the average failure percent; set to 1 below when zero to
				        // avoid a division by zero.
				        totalRow += 1.0D;
				      }
		
				      if (totalRow == 0.0D) {
				        totalRow = 1.0D;
				      }
		
				      // The totals row's deviation is computed over all the transactions' run-time
				      // keys together.
				      double standderd = new TransactionsDataUtils().getStanderdDeviationByGraphStat(this.timeBasedTestRunData, guks, this.TRANSACTION_TIME_GRAPH_ID);
		
				      // Count-weighted average: 100 ms over 10 and 200 ms over 30 give (1000 +
				      // 6000) / 40 = 175 ms.
				      double respTimeDivByCount = ReportUtils.getTrimedFormatData(avgRunTimeXCountSum / totalCount);
				      // The total failure percent is an unweighted mean of the rows' percents: 5%
				      // and 15% give 10%.
				      double avgFailPer = ReportUtils.getTrimValueDouble(totalFailPer / totalRow, 2);
		
				      // The totals row label includes how many transactions were summed.
				      transactionSummaryData.append("Totals ( " + vecNames.length + " entries )" + percentileSeparatedBy + totalCount + percentileSeparatedBy + totalAvgPerSec);
				      transactionSummaryData.append(percentileSeparatedBy + totalAvgPerHour + percentileSeparatedBy + totalAvgPerDay);
				      transactionSummaryData.append(percentileSeparatedBy + totalFinalFailCount + percentileSeparatedBy + avgFailPer);
				      transactionSummaryData.append(percentileSeparatedBy + respTimeDivByCount + percentileSeparatedBy + minRunTime);
				      transactionSummaryData.append(percentileSeparatedBy + maxRunTime + percentileSeparatedBy + ReportUtils.getTrimValueDouble(standderd, 3) * 1000.0D);
		
				      // Missing overall percentiles print as "-".
				      for (int col = 0; col < percentileValueStr.length; col++) {
				        if ((strPercentile != null) && (strPercentile[col] != null))
				          transactionSummaryData.append(percentileSeparatedBy + strPercentile[col]);
				        else
				          transactionSummaryData.append(percentileSeparatedBy + "-");
				      }
		        transactionSummaryData.append("\n");
		
				      Vector allLines = ReportGraphUtils.convertStringBuilderToVector(transactionSummaryData);
		
				      // Width is 11 fixed columns plus one per percentile: five percentiles give
				      // 16.
				      String[][] dataArray = new String[allLines.size()][11 + percentileValueStr.length];
		
				      for (int row = 0; row < allLines.size(); row++) {
				        String aLine = ((String)allLines.elementAt(row)).toString();
				        // Each line is split on the pipe and copied into the grid; shorter lines
				        // are padded with empty strings.
				        String[] data = rptUtilsBean.strToArrayData(aLine, "|");
				        for (int col = 0; col < dataArray[0].length; col++) {
				          if (col < data.length) {
				            dataArray[row][col] = data[col];
				          }
				          else {
				            dataArray[row][col] = "";
				          }
		
				        }
				      }
			      return dataArray;
			    }
			    else{
				    // The continuous-mode branch fetches the transaction summary through
				    // TransSummaryData, using a host description list built below.
				    Vector trnsRawData = null;
				    StringBuffer statusData = new StringBuffer();
					
					TransSummaryData transSummaryData = new TransSummaryData();
					Vector hostInfo = new Vector();
					// Fields are request type, run number, loopback host, the configured port,
					// online or offline, and a fixed last value.
					hostInfo.add("TRANS_SUMMARY_DATA");
					hostInfo.add(reportDataDTO.getNumTestRun()+"");
					hostInfo.add("127.0.0.1");
					hostInfo.add(Config.getValue("portNetstorm"));
					if(reportDataDTO.isIsonline()){
						hostInfo.add("online");
					}else{
						hostInfo.add("offline");
					}
					hostInfo.add("netstorm");
					trnsRawData = transSummaryData.getTransSummaryData(hostInfo,statusData);
					
					
					// The first element is removed because it is a header line.
					if(trnsRawData != null && trnsRawData.size() > 0){//remove header data because summary data not contains the header data.	
						trnsRawData.remove(0);	
					}else{
						// No data gives an empty array, which the table writer treats like having
						// no transactions.
						return new String[0][0];
					}
					
			    }

		}catch(Exception e){
			Log.stackTraceLog(className, "getTransactionData", "", "", "Exception - ", e);
		}
		return null;
	}
	

	
	
	//parses the threshold CSV into transaction name -> (column name -> threshold values).
	//the first valid row holds the column names, the first column of other rows is a regex of transaction names.
		private  HashMap<String, HashMap<String, String[]>> processColorCodingCSV(String csvFilePath) {
			// Returns null when the run has no transactions or on any exception, including a data
			// row with more fields than the header, which indexes past keyRow.
			try{
			if(debugLevel > 1)
				Log.debugLogAlways(className, "processColorCodingCSV", "","","Method Called with path of csv file "+csvFilePath);

			// Lines starting with # are skipped below, and lines with fewer than two
			// comma-separated fields are logged and skipped.
			Vector csvFileDataInfoVector = rptUtilsBean.readReport(csvFilePath);
			HashMap<String, HashMap<String, String[]>> csvData = new HashMap<String, HashMap<String, String[]>>();
			String[] keyRow = null;
			String[] transactionName = graphNames.getVectorNamesArrByGroupId(TRANSACTION_GROUP_ID);
				
			if (transactionName == null || transactionName.length < 1) {
				Log.errorLog(className, "processColorCodingCSV", "","","there is no transactions in test run  "+numTestRun);
					return null;
			}		
			for (int count = 0; count < csvFileDataInfoVector.size(); count++) {
			String row = (String) csvFileDataInfoVector.get(count);

			//if row startWith #
			if (row.startsWith("#")) {
			    	 Log.errorLog(className, "processColorCodingCSV", "","","row is commented in file "+csvFilePath); 
					continue;
			}

			//splitting with ,
			String[] listOfValuesInRow = row.split(",");

			//checking number of element in row
			 if (listOfValuesInRow.length < 2) {
				Log.errorLog(className, "processColorCodingCSV", "","","row is incomplete "+Arrays.toString(listOfValuesInRow));
					continue;
			}

			 // The first valid line is the header; its names become the keys of each transaction's
			 // map.
			 if (keyRow == null) {
					keyRow = listOfValuesInRow;
					continue;
			}

			// The first field is a regular expression, and Pattern.matches needs it to match the
			// whole trimmed name: Login.* matches Login_Home.
			String pattern = listOfValuesInRow[0].trim();

		
			//check names matching with regex pattern
			for ( int index = 0; index < transactionName.length;  index++) {
			    String transName = transactionName[index].trim();
			    if (Pattern.matches(pattern, transName)) {
					HashMap<String, String[]> trans = new HashMap<String, String[]>();
			    		
			    	// Each later field is split on spaces: with header Name,Operator,Avg and row
			    	// Login.*,>,100 200 300, Login_Home gets Operator -> [>] and Avg -> [100, 200,
			    	// 300].
			    	for (int ix = 1; ix < listOfValuesInRow.length; ix++) {
						String[] value = rptUtilsBean.split(listOfValuesInRow[ix], " ");
					trans.put(keyRow[ix].trim(), value);
				}
					// A later line matching the same transaction replaces the earlier map, so the
					// last matching line wins.
					csvData.put(transName, trans);
				}
			}
		   }
		
		    return csvData;
		 
		}catch(Exception e){
			Log.stackTraceLog(className, "processColorCodingCSV", "", "", "Exception-", e);
		}
		return null;
		 
	} 

	/**
	 * Writes one cell for a white row, coloured by where statValue falls among three thresholds;
	 * with no usable threshold entry, the cell stays plain.
	 */
	private void colorTableCellAccToThreshouldOdd(PrintWriter printWriter,HashMap<String, String[]> thresholdData ,String criteria, double statValue, String writableValue){
		try{
			if(debugLevel>0){
				Log.debugLogAlways(className, "colorTableCellAccToThreshouldOdd", "", "", "method called ");
			}
			String operator[] = null;
			// Without an Operator column the comparison defaults to >, and only the first token of
			// Operator is used.
			String comparator = ">";
			
			if(thresholdData.get("Operator") != null){
				operator = thresholdData.get("Operator");
				comparator = operator[0];
			}
			
				// The lookup key is the stat name from statsList, such as Avg or P95; a missing
				// entry prints an uncoloured cell.
				if(thresholdData.get(criteria) != null){ 
				String[] valuesWRTcriteria = thresholdData.get(criteria);
				double[] thresholdValue = new double[valuesWRTcriteria.length];
			
				for(int index = 0; index < thresholdValue.length; index++){
					// Non-numeric threshold tokens count as 0.
					if(PartitionInfoUtils.isNumeric(valuesWRTcriteria[index])){
						thresholdValue[index] = Double.parseDouble(valuesWRTcriteria[index].trim());
					}	
					else
						thresholdValue[index] = 0;
				}
				
				// Only exactly three thresholds enable colouring; any other count prints an
				// uncoloured cell.
				if(valuesWRTcriteria.length != 3){
					printWriter.println("<td align = 'right' vAlign='middle' >"+writableValue+"&nbsp;&nbsp;</td>"); 
				}else if(comparator.equals(">")){
					if(valuesWRTcriteria.length == 3){
						// With > and thresholds 100 200 300: above 300 is red, above 200 up to 300
						// amber, above 100 up to 200 green, 100 or below uncoloured.
						if (thresholdValue[2] < statValue){
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						}
						else if((thresholdValue[1] < statValue) && (statValue <= thresholdValue[2])){
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						}
						else if((thresholdValue[0] < statValue) && (statValue <= thresholdValue[1])){
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						}
						else{ 
							printWriter.println("<td align = 'right' vAlign='middle' >"+writableValue+"&nbsp;&nbsp;</td>") ;
						}
					}
				}else if(comparator.equals(">=")){
					// >= uses the same bands with the boundaries shifted: exactly 300 is red,
					// exactly 200 is amber.
					if(valuesWRTcriteria.length == 3){
						if (thresholdValue[2] <= statValue){
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						}
						else if((thresholdValue[1] <= statValue) && (statValue <thresholdValue[2])){
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); }
						else if((thresholdValue[0] <= statValue) && (statValue <thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' >"+writableValue+"&nbsp;&nbsp;</td>") ;	
					}
				}else if(comparator.equals("<=")){
					// <= reverses the scale: at or below the first threshold is red, then amber
					// and green bands above it, and above the third is uncoloured.
					if(valuesWRTcriteria.length == 3){
						if (statValue <= thresholdValue[0])
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue > thresholdValue[0]) && (statValue <= thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue > thresholdValue[1]) && (statValue <= thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' >"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}
				else if(comparator.equals("<")){
					// With < and thresholds 10 20 30, 5 is red, 15 amber, 25 green and 30 or above
					// uncoloured.
					if(valuesWRTcriteria.length == 3){
						if (statValue < thresholdValue[0])
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue >= thresholdValue[0]) && (statValue <thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue >= thresholdValue[1]) && (statValue <thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}else{
					// An operator other than the four handled prints an uncoloured cell.
					printWriter.println("<td align = 'right' vAlign='middle'>"+writableValue+"&nbsp;&nbsp;</td>"); 
				}
			
			}else{
				printWriter.println("<td align = 'right' vAlign='middle' >"+writableValue+"&nbsp;&nbsp;</td>"); 
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "colorTableCellAccToThreshouldOdd", "", "", "Exception-", e);
		}
	}
	
	/**
	 * Same banding as colorTableCellAccToThreshouldOdd, but every uncoloured case keeps the
	 * blue-row background.
	 */
	private void colorTableCellAccToThreshouldEven(PrintWriter printWriter,HashMap<String, String[]> thresholdData ,String criteria,double statValue, String writableValue){
		try{
			if(debugLevel>0){
				Log.debugLogAlways(className, "colorTableCellAccToThreshouldEven", "", "", "method called ");
			}
			String operator[] = null;
			String comparator = ">";
			
			if(thresholdData.get("Operator") != null){
				operator = thresholdData.get("Operator");
				comparator = operator[0];
			}
			
			if(thresholdData.get(criteria) != null){ 
				String[] valuesWRTcriteria = thresholdData.get(criteria);
				double[] thresholdValue = new double[valuesWRTcriteria.length];
			
				for(int index = 0; index < thresholdValue.length; index++){
					if(PartitionInfoUtils.isNumeric(valuesWRTcriteria[index]))
						thresholdValue[index] = Double.parseDouble(valuesWRTcriteria[index].trim());	
					else
						thresholdValue[index] = 0;
				}
				
				// Wrong threshold count keeps the blue background instead of colouring.
				if(valuesWRTcriteria.length != 3){
					printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
				}else if(comparator.equals(">")){
					if(valuesWRTcriteria.length == 3){
						if (thresholdValue[2] < statValue)
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((thresholdValue[1] < statValue) && (statValue <=thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>");
						else if((thresholdValue[0] < statValue) && (statValue <=thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}else if(comparator.equals(">=")){
					if(valuesWRTcriteria.length == 3){
						if (thresholdValue[2] <=statValue)
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((thresholdValue[1] <=statValue) && (statValue <thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>");
						else if((thresholdValue[0] <=statValue) && (statValue <thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}else if(comparator.equals("<=")){
					if(valuesWRTcriteria.length == 3){
						if (statValue <= thresholdValue[0])
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue > thresholdValue[0]) && (statValue <= thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue > thresholdValue[1]) && (statValue <= thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color:#76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}
				else if(comparator.equals("<")){
					if(valuesWRTcriteria.length == 3){
						if (statValue < thresholdValue[0])
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fe2202;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue >=thresholdValue[0]) && (statValue <thresholdValue[1]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #fb0;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else if((statValue >=thresholdValue[1]) && (statValue <thresholdValue[2]))
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #76bd58;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
						else
							printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}else{
						printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
					}
				}else{
					printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
				}
			}else{
				printWriter.println("<td align = 'right' vAlign='middle' style='background-color: #e9f0f6;'>"+writableValue+"&nbsp;&nbsp;</td>"); 
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "colorTableCellAccToThreshouldEven", "", "", "Exception-", e);
		}
	}
	

	
	/**
	 * Closes the summary page opened by makeSummaryFileUpper, adding an empty Filters table before
	 * the end tags; the writer is closed by the caller.
	 */
	private boolean makeSummaryFileLower(PrintWriter printWriter){
		try{
			if(debugLevel>0){
				Log.debugLogAlways(className, "makeSummaryFileLower", "", "", "method called ");
			}
			
			printWriter.println("</table>");
			printWriter.println("<br>");
	
			printWriter.println("<table  width='100%' height='20' summary='Filters'>");
			printWriter.println("</table>");
			printWriter.println("<br>");
			
			printWriter.println("</body></html>");
			
		}catch(Exception e){
			Log.stackTraceLog(className, "makeSummaryFileLower", "", "", "Exception", e);
			return false;
		}
		return true;
	}


}
