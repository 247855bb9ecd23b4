/*
 * Builds a statistics report for one test run and writes it as a JSON array to stats.json in a
 * per-report directory. The lifecycle calls depend on each other in order: init copies the request
 * values into fields, preProcessing creates the directory and resolves graphNames, the time window
 * and the report template, generateTBTRD loads time-based data for every graph the template names,
 * and postProcessing optionally draws charts and then builds the tables. The table builders share
 * statsGraphReportSetDTOList, which receives one StatsOneTimeDataDTO of report-wide values and
 * then one StatsGraphReportSetDTO per report set. Each template entry is routed by graph type
 * (normal, percentile or slab count) and by whether sample-wise data was requested. A normal entry
 * that carries an NF query is filled from an HTTP aggregation request instead of the loaded
 * test-run data.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphReportSetDTO;
import com.dorrerio.gui.server.webreports.dto.StatsOneTimeDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.apache.commons.io.FileUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Holds one report request's state across the lifecycle calls. perHeader, perNumberIdxMap,
 * percentileHeaderSet and statsGraphReportSetDTOList are created lazily and never cleared, so a
 * second postProcessing call on the same instance would append to the earlier list and reuse the
 * earlier percentile columns.
 */
public class StatsReportProcessor extends ReportProcessor {
	
	/**
	 * Class tag passed as the first argument of every log call in this class.
	 */
	private static String className = StatsReportProcessor.class.getSimpleName();
	
	private int numTestRun = -1;
	private String reportName = null;
	private String templateName = null;
	private String startDateTime = null;
	private String endDateTime = null;
	private String phaseName = null;
	/**
	 * Fixed at construction from the report log module level; the methods log more detail as it
	 * rises, with checks at above 0, above 1, above 2 and above 3.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	private boolean isElapsed = false;
	private boolean isShowChart = false;
	/**
	 * Passed unchanged to ReportTemplateParser in both parser branches of preProcessing.
	 */
	private Vector<String> reportSetInfo = null;
	/**
	 * Stays -1 until init runs; preProcessing compares it against the ReportUtils option constants
	 * to choose how the template is obtained.
	 */
	private byte reportOptions = -1;
	private String viewBy = null;
	/**
	 * -1 means the view-by unit is used on its own, both in the report header text and when the NF
	 * query interval is built.
	 */
	private int viewByValue = -1;
	/**
	 * Set only after the report name passes the containment check in createStatsReportDirectory;
	 * preProcessing treats a null value here as failure.
	 */
	private String statsReportNameDir = null;
	private GraphNames graphNames = null;
	/**
	 * Read and written only through its getter and setter; no lifecycle step assigns it.
	 */
	private long testRunDuration = -1;
	private boolean isNetCloudTest = false;
	/**
	 * Ascending, duplicate-free union of the percentile numbers requested by all percentile graphs
	 * in the template. It stays null when the template has no percentile graph, and its order
	 * fixes the order of the percentile columns.
	 */
	private TreeSet<Integer> percentileHeaderSet = null;
	/**
	 * Maps each percentile number to its column index in perHeader, starting at 2; it is filled in
	 * the same loop that builds perHeader.
	 */
	private HashMap<Integer, Integer> perNumberIdxMap = null;
	/**
	 * Cached percentile header, built on first use so every percentile report set in the report
	 * shares the same columns.
	 */
	private String[] perHeader = null;
	private ReportTemplateDTO reportTemplateDTO = null;
	private ReportTemplateParser reportTemplateParser = null;
	private TimeBasedTestRunData timeBasedTestRunData = null;
	private String product = "NS";
	private boolean isContiniousMode = false;
	private TestRunDataType testRunDataType = null;
	private ReportDataDTO reportDataDTO = null;
	private String globalChartType = null;
	/**
	 * Raw list that holds two kinds of entries, StatsOneTimeDataDTO and StatsGraphReportSetDTO, in
	 * the order they were added; Gson serializes it as one array.
	 */
	private ArrayList statsGraphReportSetDTOList = null;
	/**
	 * Set to true in genStatsReportData only for the favorite option, then copied into the
	 * one-time data.
	 */
	private boolean isFromFavorite = false;
	private boolean isFromPatternMatching = false;
	private boolean isFromPanelWidget = false;

	
	/**
	 * Keeps its own reference to the request; no field is read from it until init.
	 */
	public StatsReportProcessor(ReportDataDTO reportDataDTO) {
		super(reportDataDTO);
		this.reportDataDTO = reportDataDTO;
	}
	
	/**
	 * Copies the request values into fields for the later steps. An exception is logged and
	 * swallowed, so any field not reached keeps its default (-1, null or false) and the next steps
	 * run with that value.
	 */
	@Override
	public void init() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "init", "", "", "method started");
			}
			this.numTestRun = reportDataDTO.getNumTestRun();
			this.reportName = reportDataDTO.getReportName();
			this.startDateTime = reportDataDTO.getStartDateTime();
			this.endDateTime = reportDataDTO.getEndDateTime();
			this.phaseName = reportDataDTO.getPhaseName();
			this.templateName = reportDataDTO.getTemplateName();
			this.isShowChart = reportDataDTO.getIncludechart();
			this.isElapsed = reportDataDTO.isElapsed();
			this.reportSetInfo = reportDataDTO.getReportSetInfo();
			this.reportOptions = reportDataDTO.getReportOptions();
			this.viewBy = reportDataDTO.getViewBy();
			this.viewByValue = reportDataDTO.getViewByValue();
			this.isNetCloudTest = reportDataDTO.isNetCloud();
			this.product = reportDataDTO.getProduct();
			this.isContiniousMode = reportDataDTO.isCountinousMode();
			this.globalChartType = reportDataDTO.getGlobalChartType();
			this.isFromPatternMatching = reportDataDTO.isFromPatternMatching();
			this.isFromPanelWidget = reportDataDTO.isFromPanel();
			
			if(debugLevel > 0){
				Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun
						+ ", reportName = " + reportName
						+ ", templateName = " + templateName
						+ ", startDateTime = " + startDateTime
						+ ", endDateTime = " + endDateTime
						+ ", phaseName = " + phaseName
						+ ", viewBy = " + viewBy
						+ ", viewByValue = " + viewByValue
						+ ", isShowChart = " + isShowChart
						+ ", isElapsed = " + isElapsed
						+ ", reportOptions = " + reportOptions 
						+ ", isNetCloudTest = " + isNetCloudTest
						+ ", product = " + product
						+ ", isContiniousMode = " + isContiniousMode);
			}
		} catch (Exception e) {
			// init has no return value, so the caller gets no sign that copying stopped early.
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}

	/**
	 * Prepares everything generateTBTRD and postProcessing need: the output directory, graphNames,
	 * testRunDataType and reportTemplateDTO. It returns false when the directory is not created or
	 * any step throws, and true otherwise.
	 */
	@Override
	public boolean preProcessing() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
			}			
			
			// The directory is created before any parsing, so a rejected report name stops the
			// report before graph names or templates are loaded.
			createStatsReportDirectory();
			// createStatsReportDirectory reports failure only by leaving statsReportNameDir null,
			// so this null check is the only way to detect it.
			if (statsReportNameDir == null) {
				Log.errorLog(className, "preProcessing", "", "", "Stats report directory could not be created for reportName = " + reportName);
				return false;
			}
			
			// createGraphNames logs and returns null on failure; the value is stored as is and
			// used by every branch below.
			graphNames = createGraphNames();
			
			// testRunDataType carries the time window, phase and view-by settings; its HMapKey is
			// used later to look up percentile data and to draw charts.
			testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName, viewBy, viewByValue,isFromPanelWidget,reportDataDTO.isRunningChk());
			
			// The all-graphs and all-transactions options build the template directly from
			// graphNames, so reportTemplateParser stays null for them.
			if(reportOptions == ReportUtils.ALL_GRAPH_REPORT){
				if(debugLevel > 0){
					Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + " .Getting all Graphs from testRun.gdf.");
				}
				reportTemplateDTO = ReportGraphUtils.getDataForAllGraphReports(graphNames,globalChartType,reportDataDTO);
				
			}else if(reportOptions == ReportUtils.ALL_TRANSACTION_REPORT){
				// Logged before the transaction list is built from graphNames, with the net-cloud
				// flag taken from the request.
				if(debugLevel > 0){
					Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOptions + " , Getting all transactions from testRun.gdf.");
				}
				reportTemplateDTO = ReportGraphUtils.getDataForAllTransactions(graphNames,isNetCloudTest,reportDataDTO);
			}else if(reportOptions == ReportUtils.Favorite_GRAPH_REPORT){
				if(debugLevel > 0){
					Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOptions + " , Going to parse the favorite.");
				}
				
				// Favorite branch: ReportGraphUtils parses the favorite and produces its own
				// template DTO, which is then passed to the parser so the percentile data is
				// fetched into it. Here the request filters are applied after the percentile
				// fetch, while the template branch below applies them before it.
				reportTemplateParser = new ReportTemplateParser(debugLevel,templateName,reportSetInfo,reportOptions,globalChartType,numTestRun);
				reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
				
				ReportGraphUtils reportGraphUtils = new ReportGraphUtils();
				reportGraphUtils.setGlobalChartType(globalChartType);
				reportGraphUtils.parseListOfFavoriteReportGraphInfo(graphNames, templateName, false, null, 7, reportDataDTO.isFromPanel(),numTestRun,reportDataDTO.isTrendCompareReport(),reportDataDTO.getUserName(),reportDataDTO.getClientConnectionKey());
				reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null,reportGraphUtils.getReportTemplateDTO());
				reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), 
						reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
				reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
				//store the filter value in reportTemplateDTO
				ReportGraphUtils.saveFilterValue(reportTemplateDTO);
			}else{
				if(debugLevel > 0){
					Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + ". Going to parse the template.");
				}
				
				// Covers every remaining option value, including TEMPLATE_GRAPH_REPORT. The
				// template file is read first, its graph list is then parsed against graphNames,
				// request filter overrides are applied, and finally the percentile data is
				// fetched.
				reportTemplateParser = new ReportTemplateParser(debugLevel,templateName,reportSetInfo,reportOptions,globalChartType,numTestRun);
				reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
				reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
				
                // The default-template flag is passed on only for the template option; for any
                // other value reaching this branch the parser keeps its own setting.
                if(reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT)
                    reportTemplateParser.setDefaultTempUsed(reportDataDTO.isDefaultTempUsed());
				reportTemplateParser.readtemplateFile();
				reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false,null,7,reportDataDTO.isFromPanel());
				reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(),
						reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
				//Parse the Graph Information mentioned in Template and fetched data for all the required percentiles and store them into reportTemplateDTO.
				
				reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);/*For percentile graph*/
				// The template DTO is taken from the parser after the percentile fetch, so it
				// already carries the percentile data used by the percentile and slab builders.
				reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
				//store the filter value in reportTemplateDTO
				ReportGraphUtils.saveFilterValue(reportTemplateDTO);
			}
			
			// Returns true even when graphNames is null or the template has no graphs; those cases
			// fail or are logged in later steps.
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
			return false;
		}						
	}
	
	/**
	 * Loads time-based data for every graph key in the template, plus its derived-graph
	 * definitions, over the requested window. The result is stored in timeBasedTestRunData, which
	 * postProcessing reads for charts, summary stats and samples. It needs reportTemplateDTO and
	 * graphNames from preProcessing; when either is null the exception is logged and false is
	 * returned.
	 */
	@Override
	public boolean generateTBTRD() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");
			}
					
			DerivedDataDTO derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
			// createTBTRD takes an array, so the template's key list is converted to one before
			// the call.
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
			
			ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
			if(debugLevel > 1){
				Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");
			}
			// The online flag and the sampling interval from graphNames go to the generator
			// together with the same window and testRunDataType used during preProcessing.
			timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, arrGraphUniqueKeyDTO, testRunDataType,reportDataDTO.isIsonline(),graphNames.getInterval());
			if(debugLevel > 1){
				Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");
			}
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
			return false;
		}
	}
	
	/**
	 * Optionally draws charts, then builds the table data and writes stats.json. Only an exception
	 * makes it return false; that includes a write failure, which writeDataInFileJsonFormat
	 * rethrows.
	 */
	@Override
	public boolean postProcessing() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "postProcessing", "", "", "Method called");
			}
			
			// Marks the template as an alert report before chart generation, which receives the
			// template DTO.
			if(reportDataDTO.isFromAlert())
			{	
				reportTemplateDTO.setFromAlert(true);
			}	
			// Charts are drawn only when the request asked for them, and they use the same
			// time-based data and template as the tables.
			if(isShowChart){
				//Generate charts for reports
				ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(), graphNames, reportTemplateDTO, numTestRun, reportName, isElapsed, ReportUtils.STATS_REPORT);
			}		
			
			//generate stats report data START
			genPercentileHeader();
			// Runs after genPercentileHeader so percentileHeaderSet is complete before any
			// percentile report set builds its header. Its boolean result is ignored, and the file
			// is written whatever it returned.
			genStatsReportData();
			//generate stats report data END
			writeDataInFileJsonFormat(statsGraphReportSetDTOList, this.statsReportNameDir);
			// True means the JSON write did not throw; it does not mean any report set was
			// produced.
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "postProcessing", "", "", "Exception", e);
			return false;
		}
	}
	
	
	
	/********PRIVATE METHODS START*******/
	
	/*
	 * This method will fill the percentile data include header
	 */
	private String[] fillPercentileDataArrray(){
		// Creates a percentile row sized to the shared header, with two leading cells for color
		// and name and one per collected percentile, all set to "-". Percentiles a graph did not
		// ask for therefore show as dashes. Example: header set {50, 90, 95} gives a 5-cell row of
		// dashes.
		try{
			
			String arrData[] = null;
			if (percentileHeaderSet != null && percentileHeaderSet.size() > 0)
				arrData = new String[percentileHeaderSet.size() + 2];
			
			for (int i = 0 ; i < arrData.length ; i++)
				arrData[i] = "-";
			
			return arrData;
		}catch(Exception e){
			Log.stackTraceLog(className, "Exception", "fillPercentileDataArrray", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Collects the percentile numbers of every percentile-type template entry into
	 * percentileHeaderSet. Example: entries asking for {90, 95} and {50, 90} give the set {50, 90,
	 * 95}. It returns false when the template or its graph list is missing or empty, and
	 * postProcessing ignores that result.
	 */
	private boolean genPercentileHeader() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "genPercentileHeader", "", "", "method called.");
			}
			
			if (reportTemplateDTO == null){
				Log.errorLog(className, "genPercentileHeader", "", "", "reportTemplateDTO  is null so can't generate report");
				return false;
			}
			
			ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
			if (reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {
				Log.errorLog(className, "genPercentileHeader", "", "", "reportTemplateGraphInfoList may be null or size zero so can't generate report");
				return false;
			}
			
			for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {
				ReportTemplateGraphInfo reportTemplateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i);
				
                // Only percentile graphs add numbers; normal and slab-count entries add none.
                if (reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
                	
                	// Created on the first percentile graph only, so the field stays null when the
                	// template has none.
                	if (percentileHeaderSet == null)
                		percentileHeaderSet = new TreeSet<Integer>();
                	
                	// Only row 0 of the per-graph percentile array is read, which is the same row
                	// getPercentileData later fills values from.
                	int arrPercentile[] = reportTemplateGraphInfo.getArrPercentile()[0];
                	for (int j = 0; j < arrPercentile.length; j++)
                		percentileHeaderSet.add(arrPercentile[j]);
                }
			}	
			
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "genPercentileHeader", "", "", "Exception - ", e);
			return false;
		}
	}
	
	/**
	 * Adds the report-wide header values first, then builds one report set per template entry by
	 * graph type. It returns false if any step throws or the template is missing; a report set
	 * that cannot be built is logged inside its own builder and skipped.
	 */
	private boolean genStatsReportData() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "genStatsReportData", "", "", "method called.");
			}
			
			// The run duration comes from partition info for this test run and is turned into
			// display text.
			String testRunDurationStr = rptUtilsBean.convMilliSecToStr(new PartitionInfoUtils().getTestRunDurationByTestRun(reportDataDTO.getNumTestRun(), TestRunDataType.getTestRunPartitionType(reportDataDTO.getNumTestRun())));
			// The request start and end are numeric timestamp strings; a value that does not parse
			// throws NumberFormatException, and the method returns false before adding anything.
			String formatStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportDataDTO.getStartDateTime()),"MM/dd/yy HH:mm:ss",null);
			String formatEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportDataDTO.getEndDateTime()),"MM/dd/yy HH:mm:ss",null);
			String statsTemplateName=reportDataDTO.getTemplateName();
			
			// The report label follows the option: fixed names for all-metrics, all-transactions
			// and select-metrics, and the template name otherwise.
			if (reportDataDTO.getReportOptions() == ReportUtils.ALL_GRAPH_REPORT) {
				statsTemplateName ="All Metrics";
			}else if (reportDataDTO.getReportOptions() == ReportUtils.ALL_TRANSACTION_REPORT){
				statsTemplateName ="All Transactions";
			}else if (reportDataDTO.getReportOptions() == ReportUtils.SELECT_GRAPH_REPORT){
				statsTemplateName ="Select Metrics";
			}
			// Checked last, so a null template name shows "-" even for the all-metrics and
			// all-transactions options.
			if (this.templateName == null)statsTemplateName ="-";
			String statsViewBy ="";
			// Example: value 5 with unit "Minutes" shows "5 Minutes"; value -1 shows only the unit
			// text.
			if (reportDataDTO.getViewByValue() == -1){
				statsViewBy =reportDataDTO.getViewBy();
			}else{
				statsViewBy =reportDataDTO.getViewByValue() + " " + reportDataDTO.getViewBy();
			}
			
			// The run's own start and end are shown next to the requested window; both are read
			// from the scenario start time.
			String actStartDateTime = getTestRunStartDateTime();
			String actEndDateTime = getTestRunEndDateTime();
			
			if (reportTemplateDTO == null){
				Log.errorLog(className, "genStatsReportData", "", "", "reportTemplateDTO  is null so can't generate report");
				return false;
			}
			//set one time data which is required in json File
			if (reportOptions == ReportUtils.Favorite_GRAPH_REPORT) {
				isFromFavorite = true;
			}
			// The report name goes into the one-time data only for alert reports; it is empty
			// otherwise.
			String rptNameForAlert = "";
			if (reportDataDTO.isFromAlert()) {
				rptNameForAlert = reportDataDTO.getReportName();
			}
			// The one-time entry is added before any report set, so it is the first JSON element
			// whenever the list starts empty.
			setStatsDataForGraphs(reportDataDTO.getIncludechart(), formatStartDateTime, formatEndDateTime, statsViewBy, testRunDurationStr, statsTemplateName,actStartDateTime,actEndDateTime, isFromFavorite,isFromPanelWidget,rptNameForAlert);
			
			ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
			if (reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {
				Log.errorLog(className, "genStatsReportData", "", "", "reportTemplateGraphInfoList may be null or size zero so can't generate report");
				return false;
			}
			// These stay -1 and null unless sample-wise data was requested; the sample-wise normal
			// builder is the only one that reads them.
			int dataItemCount =-1;
			long timeStampArr[] = null;
			
			if (reportDataDTO.isSampleWiseReportData()) {
				dataItemCount = timeBasedTestRunData.getDataItemCount();
				timeStampArr = timeBasedTestRunData.getTimeStampArray();
			}
			// Normal entries go to the NF builder when they carry an NF query, otherwise to the
			// sample-wise or the summary builder. Percentile and slab-count entries each have a
			// sample-wise and a summary variant. Other graph types add nothing.
			for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {
				
				ReportTemplateGraphInfo reportTemplateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i);
				int reportType = reportTemplateGraphInfo.getGraphType();
				
				if(reportType == ReportUtils.NORAMAL_GRAPH){
					if (reportTemplateGraphInfo.getNfQueryParamReport() != null) {
						genStatsDataForNFGraphs(reportTemplateGraphInfo);
					} else {
					/*Generate Stats data for normal graph*/
						if (reportDataDTO.isSampleWiseReportData()) {
							genStatsDataSampleWiseForGraphs(reportTemplateGraphInfo, dataItemCount, timeStampArr);
						} else {
							genStatsDataForGraphs(reportTemplateGraphInfo);
						}
					}
				}else{
					if(reportType == ReportUtils.PERCENTILE_GRAPH){
						if (reportDataDTO.isSampleWiseReportData()) {
							genStatsPercentileDataSampleWiseForGraphs(reportTemplateGraphInfo);
					    } else {
						/*generate stats report for percentile graph*/
							genStatsDataForPercentileGraph(reportTemplateGraphInfo);
					    }
					}else if(reportType == ReportUtils.SLABCOUNT_GRAPH){
						/*generate stats report for slab count graph*/
						if (reportDataDTO.isSampleWiseReportData()) {
							genStatsSlabDataSampleWiseForGraphs(reportTemplateGraphInfo);
					    } else {
							genStatsDataForSlabCountGraph(reportTemplateGraphInfo);
					    }	
					}
				}
			}		
		
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsReportData", "", "", "Exception - ", e);
			return false;
		}
	}
	
	/**
	 * Builds one slab-count report set. For each group from getGraphOrderInReportSet it adds a
	 * white separator row with the group name, then one row per graph holding its slab counts. The
	 * slab header is taken from the first graph that has data and shared by every row. Lookups use
	 * PercentileDataKey built with 1 as the first argument and the run's HMapKey.
	 */
	private void genStatsDataForSlabCountGraph(ReportTemplateGraphInfo reportTemplateGraphInfo) {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "genStatsDataForSlabCountGraph", "", "", "method called");
			}
			
			StatsGraphDataDTO statsGraphDataDTO = null;
			String slabHeader[] = null;
			StatsGraphReportSetDTO statsGraphReportSetDTO = null;
			double[] arrPercentileData = null;
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			String graphName = null;
			Integer color = null;
			PercentileInfo percentileInfo = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
			PercentileDataKey percentileDataKey = null;
			String arrSlabInfo[] = null;
			
			// Groups the indices of graphInformationList under sub-report-set names; groups are
			// visited in the map's iteration order.
			Map<String, ArrayList<Integer>> graphOrderMap = ReportGraphUtils.getGraphOrderInReportSet(reportTemplateGraphInfo,graphInformationList.size(),graphNames);
			
			Iterator<String> iter = graphOrderMap.keySet().iterator();
			while(iter.hasNext()){
				String	reportSetName = iter.next();
				ArrayList<Integer> graphOrderList = graphOrderMap.get(reportSetName);

				for(int i=0;i<graphOrderList.size();i++) {
					int j = graphOrderList.get(i);
					GraphInformation graphInformation = (GraphInformation) graphInformationList.get(j);
					// A derived graph is keyed by its formula and has no unique key;
					// graphUniqueKeyDTO keeps whatever value an earlier graph in the loop gave it.
					if (graphInformation.isDerived()) {
						percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(),true,"CONTROLLER");
						graphName = graphInformation.getDerGraphName();
					} else {	
						graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
						percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "",false,"CONTROLLER");
						graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
					}
					
					// Graphs without a display name are skipped without a log entry; graphs
					// without percentile info are logged and skipped.
					if (graphName != null && graphName.length() != 0) {
						percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
						
						if(percentileInfo == null){
							Log.errorLog(className, "genStatsDataForSlabCountGraph", "", "", "percentileInfo is null for graphName = " + graphName);
							continue;
						}
						
						arrPercentileData = percentileInfo.getArrPercentileData();
						
						if(debugLevel > 1){
							Log.debugLogAlways(className, "genStatsDataForSlabCountGraph", "", "", "Slab count data " + Arrays.toString(arrPercentileData) + " for percentileDataKey = " + percentileDataKey);
						}

						// Built once, from the first graph that has percentile info; later graphs
						// reuse the same header and the same report set.
						if (slabHeader == null) {
							arrSlabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
							if(debugLevel > 2){
								Log.debugLogAlways(className, "genStatsDataForSlabCountGraph", "", "", "slabHeader = " + Arrays.toString(slabHeader));
							}
							slabHeader = getSlabInfoHeader(arrSlabInfo,reportTemplateGraphInfo.getGraphName());
							if(statsGraphReportSetDTO == null)
								statsGraphReportSetDTO = new StatsGraphReportSetDTO();
							statsGraphReportSetDTO.setSlabHeader(slabHeader);
						}
							
						// The separator is added only when the first graph of a group produced
						// data; if that graph was skipped, the group has no separator row.
						if(slabHeader != null && i == 0)
						{	
							// creating dummy statsGraphDataDTO to specify sub header name like [Transactions], [Metrics]
							statsGraphDataDTO= new StatsGraphDataDTO();
							// The separator row is exactly as wide as the header: the color cell
							// is FFFFFF, the name cell holds the group name, and the rest are
							// blank.
							String[] values = new String[slabHeader.length];
							values[0] = "FFFFFF";
							values[1] = reportSetName;
							for(int k=2;k<slabHeader.length;k++)
							{
								values[k] = "";
							}
							statsGraphDataDTO.setSlabValues(values);
							statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
						}
						statsGraphDataDTO= new StatsGraphDataDTO();
						String chartNameOnLink = "";
						// With one chart per index, every row uses palette color 0 and carries a
						// link name of graph name, graph type and chart type joined by
						// underscores, such as "Hits_T_C". Otherwise the color comes from j, the
						// graph's position in graphInformationList, so it does not depend on
						// grouping.
						if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
							chartNameOnLink = graphName + "_" + reportTemplateGraphInfo.getGraphType() + "_" + reportTemplateGraphInfo.getChartType();
	                        statsGraphDataDTO.setChartNameOnLink(chartNameOnLink);
							color = NSColor.lineColor(0).getRGB();
							statsGraphDataDTO.setSlabValues(getSlabCountData(slabHeader, arrPercentileData, graphName, Integer.toHexString(color)));
						} else {
							color = NSColor.lineColor(j).getRGB();
							statsGraphDataDTO.setSlabValues(getSlabCountData(slabHeader, arrPercentileData, graphName, Integer.toHexString(color)));
						}
						statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
					}
				}
			}		
				
			// Stays null only when no graph in any group had both a name and percentile info; in
			// that case nothing is added to the list.
			if(statsGraphReportSetDTO == null){
				Log.errorLog(className, "genStatsDataForSlabCountGraph", "", "", "statsGraphReportSetDTO is null for ReportSetName = " + reportTemplateGraphInfo.getGraphName());
				return;
			}
			
			// Set-level fields are filled only after all rows exist; the view type is chosen for
			// multi-series display from the entry's graph and chart types.
			statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
			statsGraphReportSetDTO.setChartPerIndicesEnable(reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices());
			statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsDataForSlabCountGraph", "", "", "Exception - ", e);
		}
	}	

	/**
	 * Builds the slab header as "Color", then the report-set name, then one column per slab label.
	 * Example: labels {"A", "B"} give {"Color", name, "A", "B"}.
	 */
	private String[] getSlabInfoHeader(String arrSlabInfos[], String graphName) {
		try {
			String[] slabHeader = new String[arrSlabInfos.length + 2];
			slabHeader[0] = "Color";
			slabHeader[1] = graphName;
			int j=0;
			for (int i = 2; i < slabHeader.length; i++) {
				slabHeader[i] = arrSlabInfos[j];
				j++;			
			}
			return slabHeader;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getSlabInfoHeader", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Builds one slab row with the same width as the header. Counts are cut to int and passed
	 * through convertNumberToCommaSeparate, and any header column beyond the end of the counts
	 * gets "-". Example: three slab columns with counts [12.7, 1500.0] give cells from "12" and
	 * "1500", then "-".
	 */
	private String[] getSlabCountData(String[] slabHeader, double[] arrSlabCount, String graphName, String hexColor) {
		try {
			String values[] = new String[slabHeader.length];
			// getRGB returns an ARGB int, so the hex string carries the alpha byte first;
			// substring(2) leaves the six RGB digits. Example: opaque red 0xFFFF0000 becomes
			// "ffff0000", then "ff0000".
			values[0] = hexColor.substring(2);
			values[1] = graphName;
			int j = 0;
			for (int i=2; i<values.length; i++) {
				if(arrSlabCount.length <= j)
					values[i] = "-";
				else
					values[i] = rptUtilsBean.convertNumberToCommaSeparate((int) arrSlabCount[j] + "");
				j++;
			}
			return values;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getSlabCountData", "graphName:" + graphName, ",color:" + hexColor, "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Builds the shared percentile header once and caches it: "Color", "Percentile Metrics", then
	 * one ordinal label per collected percentile in ascending order. Each percentile's column is
	 * recorded in perNumberIdxMap. Example: {50, 90, 95} map to columns 2, 3 and 4.
	 */
	private String[] getPercentileHeader() {
		try {
			// Later calls return the cached array even if percentileHeaderSet has changed since it
			// was built.
			if (perHeader != null)
				return perHeader;

			if (perNumberIdxMap == null)
				perNumberIdxMap = new HashMap<Integer, Integer>();

			perHeader = new String[percentileHeaderSet.size() + 2];
			perHeader[0] = "Color";
			perHeader[1] = "Percentile Metrics";
			int i = 2;
			
			// The TreeSet iterates in ascending order, so columns grow with the percentile number.
			for (Iterator<Integer> it = percentileHeaderSet.iterator(); it.hasNext();) {
				int temp = it.next();
				perNumberIdxMap.put(temp, i);
				perHeader[i] = PatternUtils.getOrdinalSuffixOf(temp);
				i++;		
			}
		
			return perHeader;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPercentileHeader", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Fills one percentile row. It starts from a row of dashes, sets color and name, then writes
	 * each requested percentile into its shared column, trimmed by getTrimValue to 3. The data
	 * array is indexed by the percentile number itself. Example: a graph asking for {90} under
	 * header {50, 90, 95} gives [color, name, "-", value at index 90, "-"]. getPercentileHeader
	 * must have run first so that perNumberIdxMap exists.
	 */
	private String[] getPercentileData(int[] arrPercentile, double[] percentileData, String graphName, String hexColor) {
		try {
			
			String values[] = fillPercentileDataArrray();
			values[0] = hexColor.substring(2);
			values[1] = graphName;

			int k ;
			for (int i=0; i<arrPercentile.length; i++) {
				// Every number asked for here must be in perNumberIdxMap; this holds when it comes
				// from the same template row that genPercentileHeader collected.
				k = perNumberIdxMap.get(arrPercentile[i]);
				values[k] = ReportUtils.getTrimValue(percentileData[arrPercentile[i]], 3);
			}
			return values;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPercentileData", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Builds one percentile report set with the same group and separator layout as the slab-count
	 * builder. The shared percentile header is attached when the set is created on the first graph
	 * with data. Lookups use PercentileDataKey built with 0 as the first argument and the run's
	 * HMapKey.
	 */
	private void genStatsDataForPercentileGraph(ReportTemplateGraphInfo reportTemplateGraphInfo) {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "genStatsDataForPercentileGraph", "", "", "method called");
			}
			
			PercentileInfo percentileInfo = null;
			StatsGraphDataDTO statsGraphDataDTO = null;
			StatsGraphReportSetDTO statsGraphReportSetDTO = null;
			
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			String graphName = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
			PercentileDataKey percentileDataKey = null;	
			Integer color = null;
			String perHeader[] = null;
			
			// The full graph count is passed, so no filter limit applies to percentile sets.
			Map<String, ArrayList<Integer>> graphOrderMap = ReportGraphUtils.getGraphOrderInReportSet(reportTemplateGraphInfo, graphInformationList.size(),graphNames);
			Iterator<String> iter = graphOrderMap.keySet().iterator();
			double[] percentileData = null;

			String reportSetName = null;
			while (iter.hasNext()) {
				reportSetName = iter.next();
				ArrayList<Integer> graphOrderList = graphOrderMap.get(reportSetName);

				for (int i = 0; i < graphOrderList.size(); i++) {
					int j = graphOrderList.get(i);
					GraphInformation graphInformation = (GraphInformation) graphInformationList.get(j);
					if (graphInformation.isDerived()) {
						percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
						graphName = graphInformation.getDerGraphName();
					} else {
						graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
						// Non-derived graphs without a unique key are logged and skipped; derived
						// graphs never reach this check.
						if(graphUniqueKeyDTO == null){
							Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
							continue;
						}
						percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
						graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						
					}

					if (graphName != null && graphName.length() != 0) {
						percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
						
						if(percentileInfo == null){
							Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "percentileInfo is null for graphName = " + graphName);
							continue;
						}
						
						percentileData = percentileInfo.getArrPercentileData();
						
						if(debugLevel > 1){
							Log.debugLogAlways(className, "genStatsDataForPercentileGraph", "", "", "Percentile data " + Arrays.toString(percentileData) + " for percentileDataKey = " + percentileDataKey);
						}
						
						color = NSColor.lineColor(j).getRGB();
					
						// The report set, its name and the shared header are created together on
						// the first graph that has data, so the separator check below always has a
						// header to size against.
						if(statsGraphReportSetDTO == null){
							statsGraphReportSetDTO = new StatsGraphReportSetDTO();
							perHeader = getPercentileHeader();
							statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
							statsGraphReportSetDTO.setPctHeader(perHeader);								
						}
						
						// As in the slab builder, a group whose first graph was skipped gets no
						// separator row.
						if(perHeader != null && i == 0){
							// creating dummy statsGraphDataDTO to specify sub header name like [Transactions], [Metrics]
							statsGraphDataDTO= new StatsGraphDataDTO();
							String[] values = new String[perHeader.length];
							values[0] = "FFFFFF";
							values[1] = reportSetName;
							for(int k=2;k<perHeader.length;k++)
							{
								values[k] = "";
							}
							statsGraphDataDTO.setPerValues(values);
							statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
						}
						statsGraphDataDTO = new StatsGraphDataDTO();
						String chartNameOnLink = "";
						// Colors follow the same rule as the slab builder: palette color 0 with a
						// link name when there is one chart per index, otherwise color j by list
						// position.
						if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
							chartNameOnLink = graphName + "_" + reportTemplateGraphInfo.getGraphType() + "_" + reportTemplateGraphInfo.getChartType();
	                        statsGraphDataDTO.setChartNameOnLink(chartNameOnLink);
	                        
							color = NSColor.lineColor(0).getRGB();
							// Uses row 0 of the entry's percentile array, the same row
							// genPercentileHeader collected, so every number has a column.
							statsGraphDataDTO.setPerValues(getPercentileData(reportTemplateGraphInfo.getArrPercentile()[0], percentileData, graphName, Integer.toHexString(color)));
							
						} else {
							color = NSColor.lineColor(j).getRGB();
							statsGraphDataDTO.setPerValues(getPercentileData(reportTemplateGraphInfo.getArrPercentile()[0], percentileData, graphName, Integer.toHexString(color)));
						}
						statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);

					}

				}
			}
			
			if(statsGraphReportSetDTO == null){
				Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "statsGraphReportSetDTO is null for reportSetName = " + reportTemplateGraphInfo.getGraphName());
				return;
			}
			statsGraphReportSetDTO.setChartPerIndicesEnable(reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices());
			statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsDataForPercentileGraph", "", "", "Exception - ", e);
		}
	}

	/**
	 * Packs the report-wide values into one StatsOneTimeDataDTO and adds it to the shared list.
	 * The date parameters shadow the fields of the same names and hold formatted text, not raw
	 * timestamps. reportName here is the alert report name and is empty for non-alert reports.
	 */
	private void setStatsDataForGraphs(boolean includechart, String startDateTime, String endDateTime, String viewBy, String testRunDuration, String statsTemplateName,String actStartDateTime,String actEndDateTime,boolean isFromFavorite,boolean isFromPanel,String reportName) {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "setStatsDataForGraphs", "", "", "method called");
			}
			StatsOneTimeDataDTO statsOneTimeDataDTO = new StatsOneTimeDataDTO();
			
			statsOneTimeDataDTO.setInclude(includechart);
			statsOneTimeDataDTO.setStartDateTime(startDateTime);
			statsOneTimeDataDTO.setEndDateTime(endDateTime);
			statsOneTimeDataDTO.setTestRunDuration(testRunDuration);
			statsOneTimeDataDTO.setStatsTemplateName(statsTemplateName);
			statsOneTimeDataDTO.setViewBy(viewBy);
			statsOneTimeDataDTO.setTrStartDateTime(actStartDateTime);
			statsOneTimeDataDTO.setTrEndDateTime(actEndDateTime);
			statsOneTimeDataDTO.setFromFavorite(isFromFavorite);
			statsOneTimeDataDTO.setFromPanelWidget(isFromPanel);
			statsOneTimeDataDTO.setRptNameForAlert(reportName);
			 statsOneTimeDataDTO.setSampleWiseDataReport(reportDataDTO.isSampleWiseReportData());
			
			// Goes into the same list as the report sets; the kind of entry is the only thing that
			// tells them apart in the JSON.
			addStatsReportSetOneTimeDTOInList(statsOneTimeDataDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setStatsDataForGraphs", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Builds one summary report set for a normal graph entry, with rows of color, name, min, max,
	 * average, standard deviation, last sample and count. In pattern-matching mode every graph in
	 * the list becomes one row, with no groups, separators or filter limit. Otherwise the graphs
	 * are optionally sorted, limited by the filter, grouped, and each group gets a separator row.
	 */
	private void genStatsDataForGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo) {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "genStatsDataForGraphs", "", "", "method called");
			}

			StatsGraphDataDTO statsGraphDataDTO = null;
			StatsGraphReportSetDTO statsGraphReportSetDTO = null;
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			GraphStats graphStat = null;
			String graphName = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;			
			// Not read by getStatsDataForGraph; it is only passed along.
			boolean isDataType2 = false;
			
			// Colors here follow the list index i, and every row is multi-series.
			if (isFromPatternMatching) {
				for (int i = 0; i < graphInformationList.size(); i++) {
				
					GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);
					
					graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
					
					if(graphUniqueKeyDTO == null){
						Log.errorLog(className, "getGraphDataForGraph", "", "", "graphUniqueKeyDTO is null.");
						continue;
					}
					graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
					graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
					graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(),graphName);
					
					if(graphStat == null){
						Log.errorLog(className, "getGraphDataForGraph", "", "", "graphStats is null for GraphName = " + graphName);
						continue;
					}
					
					if(graphName != null && graphName.length() != 0){
						if(statsGraphReportSetDTO == null)
							statsGraphReportSetDTO = new StatsGraphReportSetDTO();
						statsGraphReportSetDTO.addStatsGraphDataDTO(getStatsDataForGraph(graphStat, graphName, i, ReportUtils.MULTI_SERIES,isDataType2));
					}
					
				}
				
			} else {

				// Sorting by averages happens only when charts are off; the list is fetched again
				// afterwards so the rows follow whatever order the sort leaves.
				if (!reportDataDTO.getIncludechart()) {
					ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);
				}
				graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
				
				// The number of graphs passed to grouping starts at the full count and can only
				// shrink. An enabled entry filter with operator "5" or "6" caps it at the filter
				// value. With no entry filter, a TOP or BOTTOM operator stored in ReportGraphUtils
				// caps it at the "from" value. Example: 20 graphs under TOP with "from" set to 5
				// give 5.
				int filterCriteriaNumOfValues = graphInformationList.size();
				if (reportTemplateGraphInfo.getEnableFilter()) {
				   //get filter value option
				   if(reportTemplateGraphInfo.getFilterOperator().equals("5") || reportTemplateGraphInfo.getFilterOperator().equals("6")){
					   double value = reportTemplateGraphInfo.getFilterValue(); 
					   if(filterCriteriaNumOfValues > value){
						   filterCriteriaNumOfValues = (int)value;
					   }
				   }
				}else{
					if(ReportGraphUtils.getFilterValueOperator() != null){
						 // A non-numeric operator or "from" value throws here; the outer catch
						 // logs it and no report set is added for this entry.
						 int filterOpeation = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
						 float number = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
						 if((filterOpeation == ReportUtils.TOP || filterOpeation == ReportUtils.BOTTOM) && filterCriteriaNumOfValues > number){
							 filterCriteriaNumOfValues = (int)number;
						 }
					}
				}
				
				
				// Only the first filterCriteriaNumOfValues positions are grouped, so graphs beyond
				// the cap never produce rows.
				Map<String, ArrayList<Integer>> graphOrderMap = ReportGraphUtils.getGraphOrderInReportSet(reportTemplateGraphInfo, filterCriteriaNumOfValues,graphNames);
				Iterator<String> iter = graphOrderMap.keySet().iterator();
				
			    String reportSetName = null;
				while (iter.hasNext()) {
					reportSetName = iter.next();
					ArrayList<Integer> graphOrderList = graphOrderMap.get(reportSetName);
					
					
					if(statsGraphReportSetDTO == null)
						statsGraphReportSetDTO = new StatsGraphReportSetDTO();	
					statsGraphDataDTO = new StatsGraphDataDTO();
					// The separator has 8 cells to match the width of rows from
					// getStatsDataForGraph.
					statsGraphDataDTO.setOtherData(new String [] {"FFFFFF", reportSetName, "", "","","","",""});
					statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
					
					for (int i = 0; i < graphOrderList.size(); i++) {
						int j = graphOrderList.get(i);
						// Reset for each graph because only a non-derived graph with data type 2
						// sets it.
						isDataType2 = false;
						
						GraphInformation graphInformation = (GraphInformation) graphInformationList.get(j);
						
						// Derived graphs read their stats by derived graph number and keep their
						// own name; non-derived names are passed through
						// getGraphNameByGraphStatType with the key's stats type.
						if (graphInformation.isDerived()) {
							graphStat = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
							graphName = graphInformation.getDerGraphName();
							
						} else {
							graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
							
							if(graphUniqueKeyDTO == null){
								Log.errorLog(className, "getGraphDataForGraph", "", "", "graphUniqueKeyDTO is null.");
								continue;
							}
							
							if(graphUniqueKeyDTO.getGraphDataType() == 2)
								isDataType2  = true;
							
							graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
							graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
							graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(),graphName);
						}

						if (graphStat == null) {
							Log.errorLog(className, "getGraphDataForGraph", "", "", "graphStats is null for GraphName = " + graphName);
							continue;
						}

						if (graphName != null && graphName.length() != 0) {
							if(statsGraphReportSetDTO == null)
								statsGraphReportSetDTO = new StatsGraphReportSetDTO();	
							// With one chart per index, every row uses palette color 0 and carries
							// a link name; otherwise the color follows j, the graph's position in
							// the list.
							if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
								statsGraphDataDTO = getStatsDataForGraph(graphStat, graphName, j, ReportUtils.SINGLE_SERIES,isDataType2);
								statsGraphDataDTO.setChartNameOnLink(graphName + "_" + reportTemplateGraphInfo.getGraphType() + "_"+ reportTemplateGraphInfo.getChartType());
								
							} else {
								statsGraphDataDTO = getStatsDataForGraph(graphStat, graphName, j, ReportUtils.MULTI_SERIES,isDataType2);
							}
							statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
						}

					}
					
				}
			}	
		
			// Stays null only when neither mode created a set; in grouped mode a set exists as
			// soon as one group exists, even if every graph in it was skipped.
			if(statsGraphReportSetDTO == null){
				Log.errorLog(className, "getGraphDataForGraph", "", "", "statsGraphReportSetDTO is null for ReportSet = " + reportTemplateGraphInfo.getGraphName());
				return;
			}

			// Only the first header cell is set, to the entry's name; the second stays null.
			String[] headers = new String[2];
			headers[0] = reportTemplateGraphInfo.getGraphName();
			statsGraphReportSetDTO.setOtherHeader(headers);
			statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
			
			if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
				statsGraphReportSetDTO.setChartPerIndicesEnable(true);
			}
			
			statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Serializes the whole mixed list with Gson and writes it to stats.json inside the report
	 * directory, replacing any earlier file. FileWriter uses the platform default charset. A
	 * failure is logged and rethrown as a RuntimeException, which postProcessing turns into a
	 * false result.
	 */
	private void writeDataInFileJsonFormat(ArrayList statsGraphReportSetDTOList, String statsReportNameDir2) {
		FileWriter msFile =  null;
		try {
			msFile = new FileWriter(statsReportNameDir2 + "/stats.json");
            // A null list is serialized as the JSON literal null.
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(statsGraphReportSetDTOList);
            msFile.write(json);
            msFile.flush();
		} catch (Exception e) {
			Log.stackTraceLog(className, "writeDataInFileJsonFormat", "", "", "Exception - ", e);
			throw new RuntimeException(e);
		}finally{
		   try{
			   msFile.flush();
			   msFile.close();
		   }catch(Exception e){
			   Log.stackTraceLog(className, "writeDataInFileJsonFormat() finally block", "", "", "Exception", e);
		   }
		}
	}


	/**
	 * Appends one report set, creating the list on first use; the order of calls across the
	 * builders is the order of the JSON array.
	 */
	private void addStatsReportSetDTOInList(StatsGraphReportSetDTO statsGraphReportSetDTO) {
		try {
			if(debugLevel > 3){
				Log.debugLogAlways(className, "addStatsReportSetDTOInList", "", "", "method called.");
			}
			
			if(statsGraphReportSetDTOList == null)
				statsGraphReportSetDTOList = new ArrayList();
			
			statsGraphReportSetDTOList.add(statsGraphReportSetDTO);
			
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "addStatsReportSetDTOInList", "", "", "Exception - ", e);
		}
	}
	

	/**
	 * Adds the one-time header entry to the same list as the report sets, creating the list if
	 * needed.
	 */
	private void addStatsReportSetOneTimeDTOInList(StatsOneTimeDataDTO statsOneTimeDataDTO) {
		try {
			if (debugLevel > 3) {
				Log.debugLogAlways(className, "addStatsReportSetOneTimeDTOInList", "", "", "method called.");
			}

			if (statsGraphReportSetDTOList == null)
				statsGraphReportSetDTOList = new ArrayList();

			statsGraphReportSetDTOList.add(statsOneTimeDataDTO);

		} catch (Exception e) {
			Log.stackTraceLog(className, "addStatsReportSetOneTimeDTOInList", "", "", "Exception - ", e);
		}
	}

	

	
	/**
	 * Turns one GraphStats into an 8-cell row: hex color, name, then min, max, average, standard
	 * deviation, last sample and count, each passed through getCommaSepratedData. SINGLE_SERIES
	 * always uses palette color 0; any other value uses the color at index counter. On an
	 * exception it logs and returns null.
	 */
	private StatsGraphDataDTO getStatsDataForGraph(GraphStats graphStats, String graphName, int counter, int applyOneColor,boolean isDataType2) {
		try {
			if(debugLevel > 2){
				Log.debugLogAlways(className, "getStatsDataForGraph", "", "", "method called.");
			}
	        
			StatsGraphDataDTO statsGraphDataDTO = new StatsGraphDataDTO();
			String values[] = new String[8];
			Integer color = null;
			String processedValue ="";

			
			if(applyOneColor == ReportUtils.SINGLE_SERIES)
				color = NSColor.lineColor(0).getRGB();
			else
				color =NSColor.lineColor(counter).getRGB();

			// Drops the alpha byte from the ARGB hex string; for example "ff00ff00" becomes
			// "00ff00".
			values[0] = Integer.toHexString(color).substring(2);
			values[1] = graphName;
			values[2] =ReportUtils.getCommaSepratedData(graphStats.getMinData());
			values[3] =ReportUtils.getCommaSepratedData(graphStats.getMaxData());
			values[4] =ReportUtils.getCommaSepratedData(graphStats.getAvgData());
			values[5] =ReportUtils.getCommaSepratedData(graphStats.getStdDev());
			values[6] =ReportUtils.getCommaSepratedData(graphStats.getLastSample());
			values[7] =ReportUtils.getCommaSepratedData(graphStats.getCount());
			
			statsGraphDataDTO.setOtherData(values);
			
			if(debugLevel > 3){
				Log.debugLogAlways(className, "getStatsDataForGraph", "", "", "statsGraphDataDTO = " + statsGraphDataDTO);
			}
			
			return statsGraphDataDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphDataForGraph", "", "", "Exception", e);
			return null;
		}
	}
	/**
	 * Builds a sample-wise table for a normal graph entry: one row per sample time and one column
	 * per graph. The graph data is first collected into a map from display name to sample array,
	 * and the filter limit is applied directly to the first positions of the list, without
	 * grouping. dataItemCount and timeStampArr come from genStatsReportData.
	 */
	private void genStatsDataSampleWiseForGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo, int dataItemCount, long timeStampArr[]) {
		try {
			if (debugLevel > 2) {
				Log.debugLogAlways(className, "genStatsDataSampleWiseForGraphs", "", "", "method called.");
			}

			ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
			StatsGraphDataDTO statsGraphDataDTO = null;
			ArrayList<String> headerName = new ArrayList<String>();
			String values[];
			// A HashMap, so column order is the map's iteration order; the map is not changed
			// while rows are built, so that order is the same for every row and for the header.
			HashMap<String, double[]> arrNameToDataMap = new HashMap<String, double[]>();
            double arrDerivedSampleData[] = null;
			StatsGraphReportSetDTO statsGraphReportSetDTO = new StatsGraphReportSetDTO();
			statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
			// The view type is set to a fixed text here instead of coming from
			// getGraphViewTypeForStats.
			statsGraphReportSetDTO.setGraphViewType("Multi Graph");
			
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			String graphName = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
			TimeBasedDTO timeBasedDTO = null;
		
			// Same cap rule as genStatsDataForGraphs: an entry filter with operator "5" or "6", or
			// a global TOP or BOTTOM operator, lowers the count.
			int size = graphInformationList.size();
			if (reportTemplateGraphInfo.getEnableFilter()) {
				// get filter value option
				if (reportTemplateGraphInfo.getFilterOperator().equals("5")
						|| reportTemplateGraphInfo.getFilterOperator().equals("6")) {
					double value = reportTemplateGraphInfo.getFilterValue();
					if (size > value) {
						size = (int) value;
					}
				}
			} else {
				if (ReportGraphUtils.getFilterValueOperator() != null) {
					int filterOpeation = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
					float number = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
					if ((filterOpeation == ReportUtils.TOP || filterOpeation == ReportUtils.BOTTOM) && size > number) {
						size = (int) number;
					}
				}
			}
			
			// Reads list positions 0 to size-1 directly, so the cap keeps the first graphs in the
			// template's own order.
			for (int i = 0; i < size; i++) {
				GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);
				if (graphInformation.isDerived()) {
					DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphInformation.getDerGraphNum());
					if (derivedGraphInfo == null) {
						Log.errorLog(className, "getArrDerivedSampleData", "", "", "derivedGraphInfo is null for graph = " + graphInformation.getDerGraphNum());
						continue;
					}
					arrDerivedSampleData = derivedGraphInfo.getArrDerivedSampleData();
					graphName = graphInformation.getDerGraphName();

				} else {
					graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

					if (graphUniqueKeyDTO == null) {
						Log.errorLog(className, "getGraphDataForGraph", "", "", "graphUniqueKeyDTO is null.");
						continue;
					}

					timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
					if (timeBasedDTO == null) {
						Log.errorLog(className, "getArrGraphSamplesData", "", "", "timeBasedDTO is null.");
						continue;
					}
					arrDerivedSampleData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), timeBasedTestRunData.getDataItemCount());
					graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
					graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(),graphName);
				}

				if (graphName != null && graphName.length() != 0) {
					// Keyed by display name, so a later graph with the same name replaces the
					// earlier graph's column.
					arrNameToDataMap.put(graphName, arrDerivedSampleData);
				}
			}
			
			// No row is built when no graph produced data; the entry then has no report set in the
			// output.
			if (arrNameToDataMap.size() == 0) {
				Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "data is not available for the report set: " + reportTemplateGraphInfo.getGraphName());
				return;
			}
			
			// Each sample array is read at every index below dataItemCount, so each must hold at
			// least that many samples.
			for (int i = 0; i < dataItemCount; i++) {
				statsGraphDataDTO = new StatsGraphDataDTO();

				// Column 0 holds the formatted sample time and the remaining columns hold one
				// graph each.
				values = new String[arrNameToDataMap.size() + 1];
				
				String dateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArr[i], "MM/dd/yy HH:mm:ss", null);
				values[0] = dateTime;
				int k=1;
		        // Header names are recorded only while building the first row, in the same order
		        // as the data cells.
		        for (String key : arrNameToDataMap.keySet()) {
		        	if(i == 0)
		        		headerName.add(key);
		        	values[k] = ReportUtils.getCommaSepratedData(arrNameToDataMap.get(key)[i]);
		            k++;
		        }

				statsGraphDataDTO.setOtherData(values);
				statsGraphDataDTOList.add(statsGraphDataDTO);
			}
			
			// The header holds only graph names; the time column has no header entry.
			String arrHeaderName[] = new String[headerName.size()];
			arrHeaderName = headerName.toArray(arrHeaderName);
			
			statsGraphReportSetDTO.setOtherHeader(arrHeaderName);
			statsGraphReportSetDTO.setStatsGraphDataDTOList(statsGraphDataDTOList);
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsDataSampleWiseForGraphs", "", "", "Exception", e);
		}
	}
	/**
	 * Builds a sample-wise percentile table: one row per percentile position from 1 to 100 and one
	 * column per graph. Data is looked up with PercentileDataKey built with 0 as the first
	 * argument, as in the summary percentile builder. Unlike that builder, every position is
	 * shown, not only the requested percentiles.
	 */
	private void genStatsPercentileDataSampleWiseForGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo) {
		try {
			if (debugLevel > 2) {
				Log.debugLogAlways(className, "genStatsPercentileDataSampleWiseForGraphs", "", "", "method called.");
			}

			ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
			StatsGraphDataDTO statsGraphDataDTO = null;
			ArrayList<String> headerName = new ArrayList<String>();
			String values[];
			HashMap<String, double[]> arrNameToDataMap = new HashMap<String, double[]>();
			PercentileDataKey percentileDataKey = null;	
			PercentileInfo percentileInfo = null;
			
			StatsGraphReportSetDTO statsGraphReportSetDTO = new StatsGraphReportSetDTO();
			statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
			statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
			
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			String graphName = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            double percentileData[] = null;
		
			// Every graph in the list is used; no filter cap applies here.
			for (int i = 0; i < graphInformationList.size(); i++) {
				GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);
				if (graphInformation.isDerived()) {
					percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
					graphName = graphInformation.getDerGraphName();
				} else {
					graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

					if (graphUniqueKeyDTO == null) {
						Log.errorLog(className, "genStatsPercentileDataSampleWiseForGraphs", "", "", "graphUniqueKeyDTO is null.");
						continue;
					}

					percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
					graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
				}
				
				if (graphName != null && graphName.length() != 0) {
					percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
					
					if(percentileInfo == null){
						Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "percentileInfo is null for graphName = " + graphName);
						continue;
					}
					
					percentileData = percentileInfo.getArrPercentileData();
					arrNameToDataMap.put(graphName, percentileData);
				}
			}
			
			if (arrNameToDataMap.size() == 0) {
				Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "data is not available for the report set: " + reportTemplateGraphInfo.getGraphName());
				return;
			}
			
			// Always 100 rows, so every percentile array must hold at least 100 values.
			for (int i = 0; i < 100; i++) {
				statsGraphDataDTO = new StatsGraphDataDTO();

				values = new String[arrNameToDataMap.size() + 1];
				
				// The row label is i+1 while the value is read from index i, so the row labelled 1
				// shows element 0.
				values[0] = (i+1)+"";
				int k=1;
		        // Header names are taken from the first row only, in the map's iteration order,
		        // matching the data columns.
		        for (String key : arrNameToDataMap.keySet()) {
		        	if(i == 0)
		        		headerName.add(key);
		        	values[k] = ReportUtils.getCommaSepratedData(arrNameToDataMap.get(key)[i]);
		            k++;
		        }

				statsGraphDataDTO.setPerValues(values);
				statsGraphDataDTOList.add(statsGraphDataDTO);
			}
			
			String arrHeaderName[] = new String[headerName.size()];
			arrHeaderName = headerName.toArray(arrHeaderName);
			
			statsGraphReportSetDTO.setPctHeader(arrHeaderName);
			statsGraphReportSetDTO.setStatsGraphDataDTOList(statsGraphDataDTOList);
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsPercentileDataSampleWiseForGraphs", "", "", "Exception", e);
		}
	}
	/**
	 * Builds a sample-wise slab table: one row per slab label and one column per graph. Counts are
	 * looked up with PercentileDataKey built with 1 as the first argument. The slab labels come
	 * from the first graph that has data.
	 */
	private void genStatsSlabDataSampleWiseForGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo) {
		try {
			if (debugLevel > 2) {
				Log.debugLogAlways(className, "genStatsSlabDataSampleWiseForGraphs", "", "", "method called.");
			}
			ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
			StatsGraphDataDTO statsGraphDataDTO = null;
			String arrSlabHeader[] = null;
			ArrayList<String> headerName = new ArrayList<String>();
			String values[];
			HashMap<String, double[]> arrNameToDataMap = new HashMap<String, double[]>();
			PercentileDataKey percentileDataKey = null;	
			PercentileInfo percentileInfo = null;
			
			StatsGraphReportSetDTO statsGraphReportSetDTO = new StatsGraphReportSetDTO();
			statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
			statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
			
			ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
			String graphName = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            double[] arrSlabCount  = null;
		
			for (int i = 0; i < graphInformationList.size(); i++) {
				GraphInformation graphInformation = (GraphInformation) graphInformationList.get(i);
				if (graphInformation.isDerived()) {
					percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
					graphName = graphInformation.getDerGraphName();
				} else {
					graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

					if (graphUniqueKeyDTO == null) {
						Log.errorLog(className, "genStatsPercentileDataSampleWiseForGraphs", "", "", "graphUniqueKeyDTO is null.");
						continue;
					}

					percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
					graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
				}
				
				if (graphName != null && graphName.length() != 0) {
					percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
					
					if(percentileInfo == null){
						Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "percentileInfo is null for graphName = " + graphName);
						continue;
					}
					
					arrSlabCount = percentileInfo.getArrPercentileData();

                       // Resolved once; later graphs are assumed to share the same slabs.
                       if (arrSlabHeader == null) {
                        	// The key is read again from the list at position i, so this lookup
                        	// uses the graph currently being processed.
                        	arrSlabHeader = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(((GraphInformation) graphInformationList.get(i)).getGraphUniqueKeyDTO(), graphNames, percentileInfo.getArrSlabInfo());
							if(debugLevel > 2){
								Log.debugLogAlways(className, "genStatsDataForSlabCountGraph", "", "", "slabHeader = " + Arrays.toString(arrSlabHeader));
							}
						}
					
					
					arrNameToDataMap.put(graphName, arrSlabCount);
				}
			}
			
			if (arrNameToDataMap.size() == 0) {
				Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "data is not available for the report set: " + reportTemplateGraphInfo.getGraphName());
				return;
			}
			
			// Rows follow the slab labels, and each graph's count array is read at the same index,
			// so it must be at least as long as the label list.
			for (int i = 0; i < arrSlabHeader.length; i++) {
				statsGraphDataDTO = new StatsGraphDataDTO();

				values = new String[arrNameToDataMap.size() + 1];
				
				// Column 0 holds the slab label and the rest hold each graph's comma-formatted
				// count for that slab.
				values[0] = arrSlabHeader[i];
				int k = 1;
				for (String key : arrNameToDataMap.keySet()) {
		        	if(i == 0)
		        		headerName.add(key);
		        	values[k] = ReportUtils.getCommaSepratedData(arrNameToDataMap.get(key)[i]);
		            k++;
		        }

				statsGraphDataDTO.setSlabValues(values);
				statsGraphDataDTOList.add(statsGraphDataDTO);
			}
			
			String arrHeaderName[] = new String[headerName.size()];
			arrHeaderName = headerName.toArray(arrHeaderName);
			
			statsGraphReportSetDTO.setSlabHeader(arrHeaderName);
			statsGraphReportSetDTO.setStatsGraphDataDTOList(statsGraphDataDTOList);
			addStatsReportSetDTOInList(statsGraphReportSetDTO);
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsSlabDataSampleWiseForGraphs", "", "", "Exception", e);
		}
	}
	/**
	 * Chooses the report directory under the work path for this test run. Alert reports go under
	 * an alert subtree with a name passed through getReplacesCharsByASCIIValue; others use the
	 * report name as is. A name that resolves outside the base directory leaves statsReportNameDir
	 * null. Otherwise any existing directory is deleted with its contents and an images
	 * subdirectory is created, so each run starts empty.
	 */
	private void createStatsReportDirectory() {
		try {
			if (debugLevel > 1) {
				Log.debugLogAlways(className, "createStatsReportDirectory", "", "", "method start.");
			}
			String statsReportBaseDir;
			String statsReportDirName;
			if(reportDataDTO.isFromAlert())
			{	
				statsReportBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/alert/reports/statsReports/";
				statsReportDirName = AlertUtility.getReplacesCharsByASCIIValue(this.reportName);
			}	
			else
			{
				statsReportBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reports/statsReports/";
				statsReportDirName = this.reportName;
			}
			// Example: a report name "../x" resolves to a sibling of statsReports and is rejected
			// before any file is touched.
			if (!isInsideDirectory(new File(statsReportBaseDir), new File(statsReportBaseDir + statsReportDirName))) {
				Log.errorLog(className, "createStatsReportDirectory", "", "", "Invalid report name = " + this.reportName + ", it does not resolve to a directory under " + statsReportBaseDir);
				return;
			}
			statsReportNameDir = statsReportBaseDir + statsReportDirName;
			File statsReportNameFileDir = new File(statsReportNameDir);

			// deleteQuietly reports failure only through its return value, which is logged;
			// creation continues either way.
			if (statsReportNameFileDir.exists()){
				boolean deleted = FileUtils.deleteQuietly(statsReportNameFileDir);//delete the directory
				Log.errorLog(className, "createStatsReportDirectory", "", "", "statsReportNameDir=" + statsReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + deleted);
			}
			// mkdirs also creates the report directory itself; its result is not checked, so a
			// failure shows up later when stats.json is written.
			new File(statsReportNameDir+"/images").mkdirs();

			if (debugLevel > 0) {
				Log.debugLogAlways(className, "createStatsReportDirectory", "", "", "method started  statsReportNameDir=" + statsReportNameDir);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createStatsReportDirectory", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Canonical paths resolve "." and ".." before comparing. Appending the separator keeps a
	 * sibling such as "statsReportsX" from matching the base "statsReports", and makes the base
	 * directory itself not count as inside. An IOException from path resolution goes to the
	 * caller's catch.
	 */
	private static boolean isInsideDirectory(File baseDir, File child) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String childPath = child.getCanonicalPath();
		return childPath.startsWith(basePath + File.separator);
	}
	
	/**
	 * Online or discontinued runs take graph names from the cache for the request window and
	 * phase; any other run builds them from the stored test-run data through ReportData. Logs and
	 * returns null on failure.
	 */
	public GraphNames createGraphNames() {
		try {
			if(debugLevel > 0){
				Log.debugLogAlways(className, "createGraphNames", "", "", "PhaseName : "+ this.phaseName+" , endDateTime : "+ this.endDateTime);
			}
			GraphNames graphNames = null;
			// The start and end strings are parsed as numbers only on this path; a bad value ends
			// in the catch and a null result.
			if (reportDataDTO.isIsonline()  || reportDataDTO.isDiscontinue())
				graphNames =ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName,reportDataDTO.isDiscontinue());	
			else {
				ReportData reportData = new ReportData(numTestRun);
				graphNames = reportData.createGraphNamesObj();
			}
			
			return graphNames;

		} catch (Exception e) {
			Log.stackTraceLog(className,"createGraphNames", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Plain accessors; nothing in the lifecycle reads or writes testRunDuration.
	 */
	public long getTestRunDuration() {
		
		return testRunDuration;
	}

	public void setTestRunDuration(long testRunDuration) {
		this.testRunDuration = testRunDuration;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public boolean isContiniousMode() {
		return isContiniousMode;
	}

	public void setContiniousMode(boolean isContiniousMode) {
		this.isContiniousMode = isContiniousMode;
	}
	
	/**
	 * Parses the scenario start time with the pattern MM/dd/yy HH:mm:ss, adds the run duration
	 * from partition info in milliseconds, and formats the sum in the same pattern. Example: a
	 * duration of 3,600,000 gives a time one hour after the start.
	 */
	public String getTestRunEndDateTime()
	{
		String trStartTime =Scenario.getTestRunStartTime(numTestRun);
		return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime,"MM/dd/yy HH:mm:ss",null) + new PartitionInfoUtils().getTestRunDurationByTestRun(numTestRun, TestRunDataType.getTestRunPartitionType(numTestRun)),"MM/dd/yy HH:mm:ss",null);
	}
	
	/**
	 * Parses the scenario start time and formats it again in the same pattern, so it matches the
	 * end-time text produced above.
	 */
	public String getTestRunStartDateTime()
	{
		String trStartTime =Scenario.getTestRunStartTime(numTestRun);
		return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime,"MM/dd/yy HH:mm:ss",null),"MM/dd/yy HH:mm:ss",null);
	}
	
	 /**
	  * Fills a normal entry from an NF query instead of loaded test-run data. For each group it
	  * adds a separator row, builds an aggregation request from the entry's query settings, POSTs
	  * it to the configured query host, and turns each vector in the response into one stats row.
	  * The request depends only on the entry, so every group sends the same query.
	  */
	 private void genStatsDataForNFGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo) {
			try {
				if(debugLevel > 0){
					Log.debugLogAlways(className, "genStatsDataForGraphs", "", "", "method called");
				}
				
				StatsGraphReportSetDTO statsGraphReportSetDTO = null;
				ArrayList graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
				String graphName = reportTemplateGraphInfo.getGraphName();
				GraphUniqueKeyDTO graphUniqueKeyDTO = null;
				// One GraphStats is reused for every vector; getStatsDataForGraph turns its values
				// into strings at once, so overwriting it later does not change rows already
				// added.
				GraphStats graphStats = new GraphStats();
				boolean isDataType2 = false;
				
				// Grouping still runs, but only the group count matters here; the graph indices in
				// each group are not read.
				Map<String, ArrayList<Integer>> graphOrderMap = ReportGraphUtils.getGraphOrderInReportSet(reportTemplateGraphInfo, graphInformationList.size(),graphNames);
				Iterator<String> iter = graphOrderMap.keySet().iterator();

				while (iter.hasNext()) {
					String reportSetName = iter.next();
					ArrayList<Integer> graphOrderList = graphOrderMap.get(reportSetName);
					if(statsGraphReportSetDTO == null)
						statsGraphReportSetDTO = new StatsGraphReportSetDTO();	
					StatsGraphDataDTO statsGraphDataDTO = new StatsGraphDataDTO();
					// The separator shows the entry's own name, not the group name.
					statsGraphDataDTO.setOtherData(new String [] {"FFFFFF", graphName, "", "","","","",""});
					statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
					
					NFQueryParamReport nfQueryParamReport = reportTemplateGraphInfo.getNfQueryParamReport();
					
					String ddcEnv = nfQueryParamReport.getEnvironment();
					String indexPattern = nfQueryParamReport.getIndexPattern();
					String jsonString = nfQueryParamReport.getQuery();
					String groupField = nfQueryParamReport.getMetricAggregationField();
					String bucketField = nfQueryParamReport.getGroupAggregationFields();
					String graphStatsType = nfQueryParamReport.getGraphStatsType();
					
					String rptQuery = "";
					double rptAvg = 0;
					double rptMax = 0;
					double rptMin = 0;
					double rptStdDev = 0;
					double rptLastSample = 0;
					
					Long rptSampleCount = 0l;
					int i = 0;
				
					// The server's default time zone is sent with the request.
					String timeZone = TimeZone.getDefault().getID();
					long startDateTime = Long.parseLong(reportDataDTO.getStartDateTime());
					long endDateTime = Long.parseLong(reportDataDTO.getEndDateTime());
					String clientConnectionKey = reportDataDTO.getClientConnectionKey();
	
					// The dashboard client is found through the request's connection key; its
					// configuration supplies the query host below.
					WebDashboardClient webDashbordClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
					
					int timeInt = reportDataDTO.getViewByValue();
					String timeString = reportDataDTO.getViewBy();
					// The interval is the view-by value followed by the lowercased first letter of
					// the view-by unit: 5 with "Minutes" gives "5m". A value of -1 (the unit alone,
					// as Auto) gives the window's own resolution in seconds.
					String timeUnit = Character.toString(timeString.toLowerCase().charAt(0));
					String interval = Integer.toString(timeInt).concat(timeUnit);
					if(timeInt == -1)
						interval = TestRunDataType.getResolutionBasedOnStartAndEndTime(startDateTime, endDateTime, graphNames.getInterval(), debugLevel) + "s";
					WebDashboardDataRequestHandler obj = new WebDashboardDataRequestHandler();
					
					JsonArray metricAggregation = new JsonArray();
					int id= 1;
					// One metric aggregation is added per comma-separated stats type, mapped
					// through getNFGraphStatsType, all on the metric field; "NA" adds a single
					// average. Ids count up from 1 through the metric and then the bucket
					// aggregations. Example: two stats types give metric ids 1 and 2, the
					// timestamp bucket 3 and an optional group bucket 4. Metric ids are sent as
					// numbers and bucket ids as strings.
					if(!graphStatsType.equals("NA"))
					{
					String NGST[] = graphStatsType.split(",");
					for(String t : NGST) {
					JsonObject jsonObj = new JsonObject();
					jsonObj.addProperty("id", id);
					String value = obj.getNFGraphStatsType(t);
					jsonObj.addProperty("aggType", value);
					jsonObj.addProperty("field", groupField);
					metricAggregation.add(jsonObj);
					id++;
					}
					}else{
						JsonObject jsonObj = new JsonObject();
						jsonObj.addProperty("id", id);
						jsonObj.addProperty("aggType", "avg");
						jsonObj.addProperty("field", groupField);
						metricAggregation.add(jsonObj);
						id++;
					}
					// The timestamp terms bucket is always first in the bucket list.
					JsonObject jsonObjAgg = new JsonObject();
					jsonObjAgg.addProperty("id", Integer.toString(id));
					jsonObjAgg.addProperty("aggType", "terms");
					jsonObjAgg.addProperty("field", "@timestamp");
					id++;
					JsonArray bucketAggregation = new JsonArray();
					bucketAggregation.add(jsonObjAgg);
					// A second bucket on the group field is added only when that field is
					// non-empty.
					if(!"".equals(bucketField) && bucketField != null)
					{
						JsonObject jsonObjAgg1 = new JsonObject();
						jsonObjAgg1.addProperty("id", Integer.toString(id));
						jsonObjAgg1.addProperty("aggType", "terms");
						jsonObjAgg1.addProperty("field", bucketField);
						id++;
						bucketAggregation.add(jsonObjAgg1);
					}
					// Without a configuration the host prefix is empty, and new URL rejects the
					// bare path; the outer catch then logs it and no report set is added.
					WDConfigurationDTO wd = webDashbordClient.getwDConfigurationDTO();
					String dDCEnv = "";
					if (wd != null)
						dDCEnv = wd.getQueryHostPortValue();
					String dataUrl = dDCEnv + "/unified_vis_data" + "?isWebDashboard=true";
					URL url = new URL(dataUrl);
					HttpURLConnection httpUrlConn = (HttpURLConnection) url.openConnection();
					JsonElement jsonElement = null;
					try {
					// The body carries the raw request timestamps as gte and lte, the interval
					// worked out above, the environment, the query text, the index pattern, both
					// aggregation lists and the time zone.
					httpUrlConn.setRequestMethod("POST");
					httpUrlConn.setRequestProperty("Content-Type", "application/json");
					httpUrlConn.setRequestProperty("kbn-xsrf", "xyz");
					httpUrlConn.setDoOutput(true);
					JsonObject obj1 = new JsonObject();
					obj1.addProperty("gte", startDateTime);
					obj1.addProperty("lte", endDateTime);
					obj1.addProperty("interval", interval);
					obj1.addProperty("env", ddcEnv);
					obj1.addProperty("query", jsonString);
					obj1.addProperty("indexPattern", indexPattern);
					obj1.add("metricAggregation", metricAggregation);
					obj1.add("bucketAggregation", bucketAggregation);
					obj1.addProperty("timeZone", timeZone);
					String json = new Gson().toJson(obj1);
					OutputStream os = httpUrlConn.getOutputStream();
					os.write(json.getBytes());
					os.flush();
					os.close();
					// Any status other than 200 throws; the finally block still disconnects, and
					// the outer catch ends the method without adding the set.
					if (httpUrlConn.getResponseCode() != 200) {
						throw new RuntimeException("Failed : HTTP error code : " + httpUrlConn.getResponseCode());
					}
					InputStreamReader responseReader = new InputStreamReader(httpUrlConn.getInputStream());
					jsonElement = new JsonParser().parse(responseReader);
					responseReader.close();
					} finally {
						// Runs on success and on failure, after the response has been read or the
						// exception thrown.
						httpUrlConn.disconnect();
					}
					// Only an array response is read, and only its first element's
					// visualizationData; any other shape leaves the group with just its separator
					// row.
					if (jsonElement.isJsonArray()) {
						JsonArray jsonArray1 = jsonElement.getAsJsonArray();
						JsonElement innerJsonElement = jsonArray1.get(0).getAsJsonObject();
						JsonElement datalement = innerJsonElement.getAsJsonObject().get("visualizationData");
						int vectorSize = 1;
						vectorSize = datalement.getAsJsonArray().size();

						int vectorCount = 1;
						// Each entry supplies the vector name, max, min, avg, stdDev, lastSample
						// and sampleCount for one row.
						for (int iv = 0; iv < vectorSize; iv++) {
							String vectorName = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("vectorName").getAsString();
							double max = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("max").getAsDouble();
							double min = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("min").getAsDouble();
							double avg = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("avg").getAsDouble();
							double stdDev = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("stdDev").getAsDouble();
							double lastSample = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("lastSample").getAsDouble();
							Long sampleCount = datalement.getAsJsonArray().get(iv).getAsJsonObject().get("sampleCount").getAsLong();

							graphStats.setAvgData(avg);
							graphStats.setMaxData(max);
							graphStats.setMinData(min);
							graphStats.setLastSample(lastSample);
							graphStats.setStdDev(stdDev);
							graphStats.setCount(sampleCount);
							graphStats.setGraphName(vectorName);

							String seriesName = vectorName;
							
							// Counter 0 is passed in both cases, so every NF row gets palette
							// color 0; only the link name differs with one chart per index.
							if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
								statsGraphDataDTO = getStatsDataForGraph(graphStats, seriesName, 0, ReportUtils.SINGLE_SERIES,isDataType2);
								statsGraphDataDTO.setChartNameOnLink(seriesName + "_" + reportTemplateGraphInfo.getGraphType() + "_"+ reportTemplateGraphInfo.getChartType());
							} else {
								statsGraphDataDTO = getStatsDataForGraph(graphStats, seriesName, 0, ReportUtils.MULTI_SERIES,isDataType2);
							}
							statsGraphReportSetDTO.addStatsGraphDataDTO(statsGraphDataDTO);
						}
					}
				}
					
				// Null only when the order map had no groups; a failed request leaves the method
				// earlier through the catch.
				if (statsGraphReportSetDTO == null) {
					Log.errorLog(className, "getGraphDataForGraph", "", "", "statsGraphReportSetDTO is null for ReportSet = " + reportTemplateGraphInfo.getGraphName());
					return;
				}

				// Set-level fields match those of genStatsDataForGraphs, so both kinds of normal
				// report sets share the same JSON layout.
				String[] headers = new String[2];
				headers[0] = reportTemplateGraphInfo.getGraphName();
				statsGraphReportSetDTO.setOtherHeader(headers);
				statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(ReportUtils.MULTI_SERIES,reportTemplateGraphInfo.getGraphType(),reportTemplateGraphInfo.getChartType(),false));
				
				if (reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices()) {
					statsGraphReportSetDTO.setChartPerIndicesEnable(true);
				}
				
				statsGraphReportSetDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
				addStatsReportSetDTOInList(statsGraphReportSetDTO);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", e);
		}
	}
	 
	
}
