/*
 * Builds a comparison HTML report that sets several measurements, such as test runs or generators,
 * side by side. init copies the request into fields. preProcessing creates the report folder,
 * builds one CompareRequestInfo per measurement, and fills their graph lists from all graphs, all
 * transactions or a parsed template, plus percentile data. generateTBTRD loads time-based data per
 * entry. postProcessing generates chart datasets and writes the frameset, summary, transaction,
 * graph-summary, left-pane and per-graph pages. The steps must run in that order because each
 * reads the compareRequestInfo array the earlier one filled, and entry 0 acts as the baseline
 * whose template, graph names and percentile data decide which rows and columns every page has.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareHTMLReportGraphs;
import com.dorrerio.gui.server.webreports.utils.CompareHighchartDatasetGenerator;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;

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
import java.util.LinkedHashSet;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.NetCloudData;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Most methods catch and log their own exceptions and then return false or nothing, so a failed
 * step does not stop later ones. The boolean results of preProcessing, generateTBTRD and
 * postProcessing are the only failure signals handed back to the caller.
 */
public class CompareHTMLReportProcessor extends ReportProcessor {

	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	public static String className = "CompareHTMLReportProcessor"; 
	
	/**
	 * Report-set folder under the test run's compare-report folder. It stays empty until
	 * createCompareReportDirectory has checked the report name, and every page this class writes
	 * is placed relative to it.
	 */
	String htmlCompareReportSetDir = "" ;
	/**
	 * Test run the report belongs to. It selects the TR<n> folder, the generator lookup in
	 * isNCTest and the run given to each template parser, and for net-cloud reports it is also the
	 * run used for percentile data.
	 */
	private int numTestRun = -1;
	/**
	 * Joined to the base folder as the report-set folder name, so after canonicalisation it must
	 * stay inside that folder or no report is written.
	 */
	private String reportName = null;			//reportName which user provided while generating report.
	private String templateName = null;
	
	private String product = "";
	/**
	 * Copied from reportDataDTO.isNDE() and passed along when graph lists are expanded in
	 * generateTBTRD.
	 */
	private boolean isContiniousMode = false;

	private String startDateTime = null;		//start Date Time
	private String endDateTime = null;			//end Date Time
	private String phaseName = null;
	private boolean isElapsed = false;

	/**
	 * Logging thresholds used throughout: above 0 logs method entry and exit, above 1 logs
	 * details, above 2 logs each graph key.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

	private String[] msrInfoArray = null;		//array of measurement names
	private ReportDataDTO reportDataDTO =  null;
	/**
	 * One entry per element of msrInfoArray, in the same order. Entry 0 holds the baseline
	 * template and graph names that the page writers read.
	 */
	private CompareRequestInfo[] compareRequestInfo = null;

	/**
	 * includechart and isShowChart both come from getIncludechart(). includechart is handed to the
	 * dataset generators and chart rendering, while isShowChart decides whether chart pages, chart
	 * links and graph-name labels are written.
	 */
	private boolean includechart = false;

	private Vector<String> reportSetInfo = null;

	/**
	 * Holds the folder result from preProcessing until postProcessing checks it, and is then
	 * reused for the outcome of each later writing step.
	 */
	private boolean reportStatus = false;

	/**
	 * Taken from the request. When false, isNCTest may still find generators and fill
	 * NCGeneratorList, which leads to a separate setup path in initMSRInfo and
	 * getDataForAllGraphReports.
	 */
	private boolean isNetCloudTest = false;
	private String viewBy = null;
	private int viewByValue = -1;
	private boolean isTrendCompareReport = false;
	/**
	 * A non-empty value replaces the default chart type in the all-graph and all-transaction
	 * modes, and is also given to the template parser and to favorite parsing.
	 */
	private String globalChartType = null;
	
	private boolean isShowChart = false;
	/**
	 * Set only by getDataForAllGraphReports. It switches graph-name lookup in
	 * MakeSummaryFileCenter and is passed to several dataset generators.
	 */
	private boolean isFromAllMetrics = false;
	/**
	 * Chooses how preProcessing gathers graphs: all graphs, all transactions, or template parsing,
	 * where the favorite option takes its own parsing path.
	 */
	private byte reportOption = 1;
	private CompareReportUtils compareReportUtils = null;

    /**
     * Null unless NetCloudData returned data for numTestRun. For reports that are not net-cloud, a
     * non-null list makes later entries reuse entry 0's graph names; the list is also passed to
     * the template parser.
     */
    private Vector<String> NCGeneratorList = null;

    /**
     * Grids filled by getSummaryAndtransactionData before makeContentHTML runs. A null grid makes
     * the page writers print a fallback message or leave the section out.
     */
    private String[][] transactionData = null;
	private String[][] stasticsSumarryData = null;
	private String[][] analysisSummary = null;
	private long testRunDuration = -1;

	ArrayList<TimeBasedTestRunData> tbtrdList = new ArrayList<TimeBasedTestRunData>();

	/**
	 * Only keeps the request; no field is read from it until init runs.
	 */
	public CompareHTMLReportProcessor(ReportDataDTO reportDataDTO) {

		super(reportDataDTO);
		this.reportDataDTO = reportDataDTO;
	}

	/**
	 * Copies every request value into fields so later steps read them without going back to the
	 * DTO. An exception is only logged, and fields not yet copied keep their defaults, such as
	 * numTestRun at -1.
	 */
	@Override
	public void init() {
		try {

			if( debugLevel > 0 ) Log.debugLogAlways(className, "init", "", "", "method called.");

			reportName = reportDataDTO.getReportName();
			templateName = reportDataDTO.getTemplateName();
			startDateTime = reportDataDTO.getStartDateTime();
			endDateTime = reportDataDTO.getEndDateTime();
			msrInfoArray = reportDataDTO.getMsrInfor();
			includechart = reportDataDTO.getIncludechart();
			numTestRun = reportDataDTO.getNumTestRun();
			phaseName = reportDataDTO.getPhaseName();
			isElapsed = reportDataDTO.isElapsed();
			viewBy = reportDataDTO.getViewBy();
			viewByValue = reportDataDTO.getViewByValue();
			product = reportDataDTO.getProductName();
			reportOption = reportDataDTO.getReportOptions();
			reportSetInfo = reportDataDTO.getReportSetInfo();
			isTrendCompareReport = reportDataDTO.isTrendCompareReport();
			isNetCloudTest = reportDataDTO.isNetCloud();
			globalChartType = reportDataDTO.getGlobalChartType();
			isShowChart = reportDataDTO.getIncludechart();
			isContiniousMode = reportDataDTO.isNDE();

			if( debugLevel > 1 ) Log.debugLogAlways(className, "init", "", "", "isNetCloudTest = "+isNetCloudTest +", numTestRun = "+numTestRun
								 +", reportName = "+reportName+", templateName = "+templateName+", startDateTime = "+startDateTime
								 +", endDateTime = "+ endDateTime+", phaseName = "+phaseName+", viewBy = "+viewBy
								 +", viewByValue = "+viewByValue+", isElapsed = "+isElapsed+", isTrendCompareReport = "+isTrendCompareReport
								 +", reportOption = "+reportOption + " ,isContiniousMode = " + isContiniousMode);

			if( debugLevel > 0 ) Log.debugLogAlways(className, "init", "", "", "method end.");

		}catch(Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}

	/**
	 * Runs in a fixed order: generator lookup, folder creation, per-measurement setup, graph-list
	 * building, then percentile data. It returns false only when an exception reaches this body;
	 * failures inside the helpers are logged there and preProcessing still returns true.
	 */
	@Override
	public boolean preProcessing() {
		try {

			if( debugLevel > 0 ) Log.debugLogAlways(className, "preProcessing", "", "", "method called.");

			if(!isNetCloudTest)
				isNCTest();

			// The result is not checked here. postProcessing writes nothing when it is false, so
			// data preparation still runs for a rejected or failed folder.
			reportStatus = createCompareReportDirectory();

			//Initializing MSR Information
			initMSRInfo();

			//to get all the graphs in case of All Graph report.
			if(reportOption == ReportUtils.ALL_GRAPH_REPORT) {
				if( debugLevel > 0 ) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Getting all Graphs from testRun.gdf.");
				getDataForAllGraphReports(globalChartType);
			}else if(reportOption == ReportUtils.ALL_TRANSACTION_REPORT) { //to get all the transactions in case of All Transaction report.
				if( debugLevel > 0 ) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + " , Getting all transactions from testRun.gdf.");
				getDataForAllTransactions(globalChartType);
			}else { //for all other cases
				if( debugLevel > 0 ) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Going to parse the template.");
				parseTemplate();
			}

			// In the all-graph and all-transaction modes this class never assigns a
			// ReportTemplateParser to the entries. initPercentileData reads one from every entry,
			// so percentile data is loaded only after template or favorite parsing.
			if(reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT)
			initPercentileData();			//Setting and getting percentile data after parsing the templete

		}catch(Exception e) {
			Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
			return false;
		}

		return true;
	}

	/**
	 * Loads time-based data for each entry. Net-cloud reports build one data set shared by all
	 * entries. Template reports build one per entry from that entry's own template, and all-graph
	 * and all-transaction reports build one per entry from the baseline key list. Requires
	 * preProcessing to have given entry 0 a ReportTemplateDTO.
	 */
	@Override
	public boolean generateTBTRD()
	{
		try{

            if(debugLevel > 0) Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime +",endDateTime =" + endDateTime);

            // Used only by the net-cloud branch, to derive per-generator keys.
            CompareHTMLReportGraphs ch_rptGraphs = new CompareHTMLReportGraphs();
            ReportTBTRDGenerator tbtrdGenerator = new ReportTBTRDGenerator();
            
            // Baseline key list. It is the list built by getDataForAllGraphReports or
            // getDataForAllTransactions, or the parser's list in template mode, and the next line
            // expands it against entry 0's graph names.
            ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = compareRequestInfo[0].getReportTemplateDTO().getAllGraphUniqueKeyDTOList();
            //Getting all graphs 
			ArrayList <GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[0].getGraphNames(), graphUniqueKeyDTOList, isContiniousMode, product, isNetCloudTest);
			
			if(debugLevel > 0 ) Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime +",endDateTime =" + endDateTime + ", isNetCloudTest = "+ isNetCloudTest);

            // Net-cloud case: besides the baseline keys, each measurement other than Controller
            // gets its own copy of every key through getGenDTO, and null results are dropped. With
            // 3 baseline keys and measurements Controller, g1 and g2, the list can grow to 3 + 3×2
            // = 9 keys.
            if(isNetCloudTest) {

                ArrayList<GraphUniqueKeyDTO> controllerGraphList = new ArrayList<GraphUniqueKeyDTO>();
                controllerGraphList.addAll(listOfGraphUniqueKeyDTO);

                int listSize = listOfGraphUniqueKeyDTO.size();

                // listSize is read before the loop and indexes the original list, so keys appended
                // to controllerGraphList are not expanded again.
                for(int i=0; i<listSize; i++) {
                    for(int j=0; j<compareRequestInfo.length; j++) {
                        // The name match ignores case, so "controller" is skipped as well.
                        if(compareRequestInfo[j].getMsrName().equalsIgnoreCase("Controller"))
                            continue;

                        GraphUniqueKeyDTO graphUniqueKeyDTO = ch_rptGraphs.getGenDTO(compareRequestInfo[j].getMsrName(), listOfGraphUniqueKeyDTO.get(i), compareRequestInfo);
                        if(graphUniqueKeyDTO != null)
                        controllerGraphList.add(graphUniqueKeyDTO);

                    }
                }

                listOfGraphUniqueKeyDTO = controllerGraphList;
            }

			if(debugLevel > 0 ) Log.debugLogAlways(className, "generateTBTRD", "", "", "graphUniqueKeyDTOList = "+ listOfGraphUniqueKeyDTO);

			// This array serves both the net-cloud branch and the all-graph/all-transaction
			// branch; the template branch builds its own array per entry.
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listOfGraphUniqueKeyDTO);
			
            // Only entry 0's run number, time range, derived data and interval create the data
            // set. The create call runs only when i is 0, so every later entry receives the same
            // object, which holds the keys added for each generator.
            if(isNetCloudTest) {
				TimeBasedTestRunData tbtrd = null;
				for(int i=0; i<compareRequestInfo.length; i++) {
					if(i==0)
						tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(),compareRequestInfo[i].getReportTemplateDTO().getDerivedDataDTO(),arrGraphUniqueKeyDTO, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
					compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);
				}
			} else if(reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT) {
				
				// Entries without a template are logged and skipped, so they get no time-based
				// data. Entries that share a template, such as two measurements of one test run,
				// still get separate data sets for their own time ranges.
				for(int i=0; i<compareRequestInfo.length; i++) {

					ReportTemplateDTO reportTemplateDTO = compareRequestInfo[i].getReportTemplateDTO();
					ArrayList<GraphUniqueKeyDTO> arrList = null;
					GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO1 = null;
					
					if(reportTemplateDTO == null) {
						Log.errorLog(className, "generateTBTRD", "", "", "reportTemplateDTO is null for measurement = " + compareRequestInfo[i].getMsrName());
						continue;
					}

					arrList = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[i].getGraphNames(), reportTemplateDTO.getAllGraphUniqueKeyDTOList(), isContiniousMode, product, isNetCloudTest);

						arrGraphUniqueKeyDTO1 =	TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(arrList);

						TimeBasedTestRunData tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(),reportTemplateDTO.getDerivedDataDTO(),arrGraphUniqueKeyDTO1, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
					compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);	
				}
			} else {
				// Derived data is passed as null here. Each entry uses the baseline key array
				// together with its own run number, time range and interval.
				for(int i=0; i<compareRequestInfo.length; i++) {

					TimeBasedTestRunData tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(),null,arrGraphUniqueKeyDTO, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
						compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);
				}
			}

		}catch (Exception e) {
			Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
			// An exception leaves the entries not yet reached without time-based data and makes
			// the method return false.
			return false;
		}
		return true;
	}

	/**
	 * Produces output only if the folder step succeeded. Dataset generation runs first, then
	 * index.html with the copied assets, then the summary grids, and the content pages only when
	 * both of the first two succeeded.
	 */
	@Override
	public boolean postProcessing() {
		try {

			if( debugLevel > 0 ) Log.debugLogAlways(className, "postProcessing", "", "", "method called.");

			// One instance, shared by every dataset generator call in genCompareReportData.
			compareReportUtils = new CompareReportUtils(includechart);

			// reportStatus still holds the result of createCompareReportDirectory here. False
			// means the folder was rejected or not created, so no file is written.
			if(!reportStatus) {
				Log.errorLog(className, "postProcessing", "", "", "Error in getting Server Signature.");
				return false;
			}

			reportStatus = genCompareReportData();
			// createMainPageForCompareHTML is the left operand, so index.html is written and the
			// assets copied even when dataset generation failed; only the combined status decides
			// whether content pages follow.
			reportStatus = createMainPageForCompareHTML() && reportStatus;
			// Runs whatever the status, so the three summary grids are set before makeContentHTML
			// reads them.
			getSummaryAndtransactionData(compareRequestInfo);
			// When dataset generation or index.html failed, postProcessing returns false with only
			// index.html, the copied assets and whatever datasets were produced in place.
			if(reportStatus) {
				reportStatus = makeContentHTML();
			} 
			
		}catch(Exception e) {
			Log.stackTraceLog(className, "postProcessing", "", "", "Exception - ", e);
			return false;
		}

		return reportStatus;
	}

	/**
	 * Looks up net-cloud data for numTestRun and keeps its generator list. The list stays null
	 * when no data exists or the lookup throws, which keeps initMSRInfo on its per-entry path.
	 */
	private void isNCTest() {

		if (debugLevel > 1)
			Log.debugLogAlways(className, "isNCTest", "", "", "Test Run Number = " + numTestRun);

		Vector netCloudData = null;

		try {

			netCloudData = NetCloudData.getNetCloudData(numTestRun);

			if (netCloudData == null) {

				NCGeneratorList = null;
			} else {

				 NCGeneratorList = NetCloudData.getGeneratorsList(netCloudData);
			}

			// Logged without a debugLevel check, so it appears at every level.
			Log.debugLogAlways(className, "isNCTest", "", "", "NCGeneratorList = " + NCGeneratorList);

		} catch (Exception e) {
			Log.stackTraceLog(className, "isNCTest", "", "", "Exception - ", e);
		}
	}


	/**
	 * Resolves the report-set folder and recreates it empty, with CSS, html and images subfolders.
	 * It returns false without deleting or creating anything when the name would leave the base
	 * folder, and also returns false after any exception.
	 */
	private boolean createCompareReportDirectory()
	{
		try {
			if( debugLevel > 1 ) Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method start.");
			// Example: numTestRun 1234 and reportName "weekly" give <work
			// path>/webapps/logs/TR1234/reports/compareHTMLReports/weekly.
			String compareReportBaseDir = Config.getWorkPath() + "/webapps/logs/TR"+numTestRun+"/reports/compareHTMLReports/";
			String reportSetDir = compareReportBaseDir + reportName;
			// A name such as "../other" canonicalises outside the base. The method then stops
			// before any delete or mkdirs, and htmlCompareReportSetDir keeps its empty value.
			if(!isInsideDirectory(new File(compareReportBaseDir), new File(reportSetDir))) {
				Log.errorLog(className, "createCompareReportDirectory", "", "", "Report name '" + reportName + "' does not resolve to a directory inside " + compareReportBaseDir);
				return false;
			}
			// Assigned only after validation, so every later path is built from a checked folder.
			htmlCompareReportSetDir = reportSetDir;
			File htmlHeadReportDirFile =  new File(htmlCompareReportSetDir);
			// A folder left from an earlier run is removed so stale pages do not remain. The
			// exception is a name that resolves to the base itself, for example ".", where
			// deleting would remove the whole base folder.
			if(htmlHeadReportDirFile.exists() && !htmlHeadReportDirFile.getCanonicalPath().equals(new File(compareReportBaseDir).getCanonicalPath()))
			{
				// deleteQuietly reports failure through its return value instead of throwing. The
				// result is only logged, and the message goes to the error log even when deletion
				// succeeded.
				boolean isDeleted = FileUtils.deleteQuietly(htmlHeadReportDirFile);
				Log.errorLog(className,"createCompareReportDirectory" ,"","", "htmlCompareReportSetDir="+htmlCompareReportSetDir+" is already exists hence we first delet then create a new directory . Previously created directory deleted status is "+isDeleted);
			}


			//Making report directory
			File reportDir = new File(htmlCompareReportSetDir+"/CSS");
			// mkdirs also creates missing parent folders, including the report-set and base
			// folders. Its result is not checked, so a failure shows only later, when a page is
			// written.
			reportDir.mkdirs();


			//making sub directory
			File htmlReportDirPathFile = new File(htmlCompareReportSetDir+"/html");
			htmlReportDirPathFile.mkdirs();


			File images = new File(htmlCompareReportSetDir+"/images");
			images.mkdirs();

			if( debugLevel > 0 ) Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method started  htmlReportNameDir="+htmlCompareReportSetDir);

			return true;

		}catch(Exception e) {

			Log.stackTraceLog(className, "createCompareReportDirectory", "", "", "Exception - ", e);
		}
		// Reached only after an exception.
		return false;
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
	 * Equality counts as inside; otherwise the target must begin with the base plus a separator,
	 * so base /w/cmp accepts /w/cmp/a but not /w/cmp2. getCanonicalPath may throw IOException,
	 * which the caller's catch turns into false.
	 */
	private boolean isInsideDirectory(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	//This method store msr data in CompareRequestInfo object
	private void initMSRInfo() {

		// Creates one CompareRequestInfo per measurement string, gives each the request-wide
		// settings, then loads graph names and server signature. The loop must run in index order,
		// because in the net-cloud and generator-list cases later entries copy from entry 0.
		if( debugLevel > 0 ) Log.debugLogAlways(className, "initMSRInfo", "", "", "method called.");

		try {
			if( debugLevel > 1 ) Log.debugLogAlways(className, "initMSRInfo", "", "", "length of msr info = " + msrInfoArray.length);

			// Sized from msrInfoArray. If init left that array null, the exception is logged,
			// compareRequestInfo stays null, and later steps then fail inside their own catch
			// blocks.
			this.compareRequestInfo = new CompareRequestInfo[msrInfoArray.length];

			for(int i=0; i<msrInfoArray.length; i++) {

				this.compareRequestInfo[i] = new CompareRequestInfo();
				this.compareRequestInfo[i].setCompareMsrData(debugLevel, msrInfoArray[i],reportDataDTO.isFromPanel(), reportDataDTO.isDiscontinue(), product);
				this.compareRequestInfo[i].setTrendCompareReport(isTrendCompareReport);
				this.compareRequestInfo[i].setViewBy(viewBy);
				this.compareRequestInfo[i].setViewByValue(viewByValue);
				this.compareRequestInfo[i].setOnline(reportDataDTO.isIsonline());

				// There are three setups. In the net-cloud case, entries after 0 take graph names
				// and signature from entry 0. With a generator list, entry 0 creates them once and
				// later entries build their data type from entry 0. Otherwise every entry loads
				// its own.
				if(isNetCloudTest) {
					if(i == 0)
						this.compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
					else
						this.compareRequestInfo[i].setGraphNamesAndServerSignForNC(compareRequestInfo[0]);
                }else if(NCGeneratorList != null) {
                    if(i == 0)
                        this.compareRequestInfo[i].createOneTimeGraphNamesAndServerSignature();
                    else
                        this.compareRequestInfo[i].createTestRunDataTypeObjAndSetGraphNames(compareRequestInfo[0]);

                }else {

					this.compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();

				}
			}

		}catch(Exception e) {
			Log.stackTraceLog(className, "initMSRInfo", "", "", "Exception - ", e);
		}
	}


	//this method get data for all the graphs present in testRun.gdf
	//and store it in ReportTemplateDTO
	private void getDataForAllGraphReports(String globalChartType) {

		// Builds one template that lists every graph once and stores it on entry 0. Net-cloud
		// reports take only entry 0's controller and overall graphs, generator-list reports take
		// entry 0's graphs, and other reports take the union over all entries. Each graph becomes
		// its own template entry with one key, a normal graph type and the chosen chart type.
		if( debugLevel > 0 ) Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");

		// Set before the try, so later steps treat the report as all-metrics even when this method
		// fails.
		isFromAllMetrics = true;

		try {

			// A LinkedHashSet keeps first-seen order and drops keys that are equal under
			// GraphUniqueKeyDTO.equals, so a graph present in several entries appears once.
			LinkedHashSet<GraphUniqueKeyDTO> setOfAllgraphs = new LinkedHashSet<GraphUniqueKeyDTO>();

			if(isNetCloudTest)
				 setOfAllgraphs.addAll(getGraphBasedOnGenerator(compareRequestInfo[0].getGraphNames()));
            else if(NCGeneratorList != null)
                 setOfAllgraphs.addAll(Arrays.asList(compareRequestInfo[0].getGraphNames().getGraphUniqueKeyDTO()));
            else {

				for(int i=0; i < compareRequestInfo.length; i++) {

					setOfAllgraphs.addAll(Arrays.asList(compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO()));

				}
			}

			ArrayList<GraphUniqueKeyDTO> arrAllGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>(setOfAllgraphs);

			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(arrAllGraphUniqueKeyDTOs);

			ReportTemplateDTO reportTemplateDTO =	new ReportTemplateDTO();
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(arrGraphUniqueKeyDTO.length);

			for(int i=0; i < arrAllGraphUniqueKeyDTOs.size(); i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();

				GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[1];
				arr[0] = arrGraphUniqueKeyDTO[i];

				// A null key is logged and skipped, so the template can hold fewer entries than
				// the key list stored below.
				if(arr[0] == null) {

					Log.errorLog(className, "getDataForAllGraphReports", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}

				// Names always come from entry 0's graph names, even for keys that only other
				// entries had.
				String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arr[0], true);

				reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arr);

				ArrayList<GraphInformation> graphInformationList = new ArrayList<>();

				GraphInformation graphInformation = new GraphInformation();

				if(arr != null)
				graphInformation.setGraphUniqueKeyDTO(arr[0]);
				graphInformationList.add(graphInformation);

				reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

				// Chart type: a non-empty global type wins; otherwise trend reports get a bar
				// chart and other reports a line chart. For example, a null global type on a trend
				// report gives BAR_CHART.
				int defaultChartType = ReportUtils.LINE_CHART;

                if(isTrendCompareReport)
                    defaultChartType = ReportUtils.BAR_CHART;

				if( (globalChartType != null) && !globalChartType.equalsIgnoreCase("") )
					reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(globalChartType));//setting golbal chart type
				else
					reportTemplateGraphInfo.setChartType(defaultChartType);//setting default chart type as line for Compare reports.

				// Every entry is a normal graph, so in this mode the graph summary has no
				// percentile, slab or frequency section.
				reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
				reportTemplateGraphInfo.setGraphName(graphName);//setting graph name
				reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
			}

			reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
			// The full key list, including any null key skipped above, is what generateTBTRD reads
			// back from entry 0.
			reportTemplateDTO.setAllGraphUniqueKeyDTOList(arrAllGraphUniqueKeyDTOs);

			// Filter settings come from the request, since no template file is read in this mode.
			reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
			reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
			reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
			reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
			reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
			reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

			// Only entry 0 receives the template; the page writers of this class read the graph
			// list from entry 0 alone.
			this.compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);

		}catch(Exception e) {
			Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
		}

	}

	//this method get data for all the transaction present in testRun.gdf
	//and store it in ReportTemplateDTO
	private void getDataForAllTransactions(String globalChartType) {

		// Builds a template of the group 102 vectors, one key per vector built with 102 and 1, and
		// stores it on entry 0. Net-cloud reports filter the vectors first. The template is
		// otherwise set up as in getDataForAllGraphReports, except that isFromAllMetrics is left
		// unchanged.
		if( debugLevel > 0 ) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");

		try {

			GraphNames graphNames = compareRequestInfo[0].getGraphNames() ;
			
			//Store all  GraphUniqueKeyDTO of transaction metrics.
			ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			
			//get vectors of transaction metrics.
			String[] vectorNamesArr = graphNames.getVectorNamesArrByGroupId(102);

			//generate a graphUniqueKetDTO for all vectors
			if( vectorNamesArr != null && vectorNamesArr.length > 0 ) {

				// Null or empty vector names are skipped.
				for(int j=0; j < vectorNamesArr.length; j++) {

					String vectorName = vectorNamesArr[j];

					if(vectorName == null || vectorName.equalsIgnoreCase("") || vectorName.length() <= 0)
						continue;
					
					// Net-cloud filter: when the group's metrics name differs from "Test Metrics",
					// every vector is kept. Otherwise only vectors whose second '>' part is
					// "overall", ignoring case, are kept; for example "T>Overall>x" is kept and
					// "T>gen1>x" dropped.
					if(isNetCloudTest) {
						String metricsName = graphNames.getMetricsNameByGroupId(102);
						String arrSplit[] = vectorName.split(">");
						if(!metricsName.equals("Test Metrics") || (arrSplit[1].equalsIgnoreCase("overall"))) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
							listOfGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
							if( debugLevel > 2 ) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
						}
					}else {

						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
						listOfGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
						if( debugLevel > 2 ) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
					}
				}

			}

			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(listOfGraphUniqueKeyDTO);

			ReportTemplateDTO reportTemplateDTO =	new ReportTemplateDTO();
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(arrGraphUniqueKeyDTO.length);

			//create a ReportTemplateGraphInfo for each  GraphUniqueKetDTO and add in List of ReportTemplateGraphInfo
			for(int i=0; i<arrGraphUniqueKeyDTO.length; i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();

				GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[1];
				arr[0] = arrGraphUniqueKeyDTO[i];

				if(arr[0] == null) {

					Log.errorLog(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}

				String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arr[0], true);

				reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arr);

				ArrayList<GraphInformation> graphInformationList = new ArrayList<>();

				GraphInformation graphInformation = new GraphInformation();

				if(arr != null)
				graphInformation.setGraphUniqueKeyDTO(arr[0]);
				graphInformationList.add(graphInformation);

				reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

				int defaultChartType = ReportUtils.LINE_CHART;

				if(isTrendCompareReport)
					defaultChartType = ReportUtils.BAR_CHART;

				// Same choice as in getDataForAllGraphReports with the test reversed: a null or
				// empty global type falls back to bar for trend reports and line otherwise.
				if(globalChartType == null || globalChartType.equalsIgnoreCase(""))
					reportTemplateGraphInfo.setChartType(defaultChartType);//setting default chart type as line for Compare reports.
				else
					reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(globalChartType));//setting golbal chart type
				
				reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
				reportTemplateGraphInfo.setGraphName(graphName);//setting graph name
				reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
			}

			reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
			reportTemplateDTO.setAllGraphUniqueKeyDTOList(listOfGraphUniqueKeyDTO);

			reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
			reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
			reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
			reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
			reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
			reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

			this.compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);

		}catch(Exception e) {
			Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", e);
		}

	}

	//parsing template for each measurement by using ReportTemplateParser
	private void parseTemplate() {

		// Gives every entry a parsed template and parser, parsing once per distinct test run
		// number. Entries whose run matches an earlier entry share that entry's DTO and parser,
		// and the favorite option parses through ReportGraphUtils instead of reading the template
		// file. Request filter values override the template's values before the DTO is stored.
		if( debugLevel > 0 ) Log.debugLogAlways(className, "parseTemplate", "", "", "method called.");

		try {

			// Declared outside the loop so the last parser created stays available to later
			// entries, which the net-cloud assignment below depends on.
			ReportTemplateParser reportTemplateParser = null;

			for(int i=0; i<compareRequestInfo.length; i++) {
				
				// Example: run numbers 1001, 1002, 1001. Entry 0 parses, entry 1 gets a new parser
				// and parses, and entry 2 copies entry 0's DTO and parser and parses nothing.
				int msrTestIdFromTRA = compareRequestInfo[i].getTestRunNum();
				boolean isSetted = false;
				if(i > 0) {
					for(int j=0; j<i; j++) {
						if(msrTestIdFromTRA == compareRequestInfo[j].getTestRunNum()) {
							compareRequestInfo[i].setReportTemplateDTO(compareRequestInfo[j].getReportTemplateDTO());
							compareRequestInfo[i].setReportTemplateParser(compareRequestInfo[j].getReportTemplateParser());
							isSetted = true;
							break;
						}
					}
				}

				// A parser is created for each entry that has no earlier match. The null test
				// matters only on the first pass, where isSetted is already false. Every parser is
				// built with the report's numTestRun, not the entry's own run.
				if(!isSetted || reportTemplateParser == null) {
					//Creating object of reportTemplateParser
					reportTemplateParser = new ReportTemplateParser(debugLevel,templateName, reportSetInfo, reportOption, globalChartType, numTestRun);
					reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
					//set reportTemplateParser object in CompareRequestInfo object
					compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);
				}

				// For net-cloud reports other than favorites, entries after 0 get the most
				// recently created parser, which replaces any parser copied from an earlier entry.
				if(isNetCloudTest && i != 0 && reportOption != ReportUtils.Favorite_GRAPH_REPORT) {
					compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);
				}

				//parse template for the first measurement and for every new test run
				if( i == 0  || !isSetted){

                    ReportGraphUtils reportGraphUtils = null;

                    // Favorite reports are parsed by a new ReportGraphUtils against this entry's
                    // graph names and the template name, and their percentile data is then set on
                    // the parser from that utility's DTO. In that case the parser neither receives
                    // the report set array nor reads the template file.
                    if(reportOption == ReportUtils.Favorite_GRAPH_REPORT){

                    	reportGraphUtils = new ReportGraphUtils();
                        reportGraphUtils.setGlobalChartType(globalChartType);
                        reportGraphUtils.parseListOfFavoriteReportGraphInfo(compareRequestInfo[i].getGraphNames(), templateName, false, null, ReportUtils.Cmp_HTML_Report, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());

                    }else {
                   	//Set Report set array in reportTemplateParser object
						reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
						// The template file is read before parsing, and
						// parseListOfReportTemplateGraphInfo then resolves its graphs against this
						// entry's graph names.
						reportTemplateParser.readtemplateFile();
						reportTemplateParser.parseListOfReportTemplateGraphInfo(compareRequestInfo[i].getGraphNames(),isNetCloudTest, NCGeneratorList, ReportUtils.Cmp_HTML_Report, reportDataDTO.isFromPanel());
                    }

                    //Setting and getting percentile graph data after parsing the templete
                    if(reportOption == ReportUtils.Favorite_GRAPH_REPORT && reportGraphUtils != null)
                        reportTemplateParser.setAndGetPercentileDataForFavorite(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), null, reportGraphUtils.getReportTemplateDTO());

                	// Override filter values with the ones from the request
                    reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
					
                    //getReportTemplateDTO
					ReportTemplateDTO reportTemplateDTO =	reportTemplateParser.getReportTemplateDTO();
					
					//set reportTemplateDTO in CompareRequestInfo object
					compareRequestInfo[i].setReportTemplateDTO(reportTemplateDTO);
				}
			}

		}catch(Exception e) {
			Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", e);
		}
	}

	//This method will get percentile data
	private void initPercentileData() {

		// Loads percentile data into each entry through its parser. Net-cloud reports ask with the
		// report's numTestRun and the names of all measurements except Controller; other reports
		// ask with the entry's own run number and no list. Entries whose result is null are logged
		// and left without percentile data.
		try {
			if(isNetCloudTest) {

				// Example: measurements Controller, g1 and g2 give genList [g1, g2], and the same
				// list is passed for every entry, Controller included.
				ArrayList<String> genList = new ArrayList<String>();
				for(int i=0; i<compareRequestInfo.length; i++) {

					if(compareRequestInfo[i].getMsrName().equalsIgnoreCase("Controller"))
						continue;

					genList.add(compareRequestInfo[i].getMsrName());
				}

				for(int i=0; i<compareRequestInfo.length; i++) {
					ReportTemplateParser reportTemplateParser = compareRequestInfo[i].getReportTemplateParser();		//get ReportTemplateParser Object from CompareRequestInfo object
					// Entries that share a parser each call it again, with their own graph names
					// and data type.
					PercentileDataDTO[] arrPercentileDataDTO = reportTemplateParser.setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), genList);	//set and get percentile data
					if(arrPercentileDataDTO == null) { 
						Log.errorLog(className,"initPercentileData","","","arrGraphUniqueKeyDTO is null or size is zero. So can not generate report Set data.");
						continue;
					}

					this.compareRequestInfo[i].setArrPercentileDataDTO(arrPercentileDataDTO);
				}
			}else {
				for(int i=0; i<compareRequestInfo.length; i++) {

					ReportTemplateParser reportTemplateParser = compareRequestInfo[i].getReportTemplateParser();		//get ReportTemplateParser Object from CompareRequestInfo object
					PercentileDataDTO[] arrPercentileDataDTO = reportTemplateParser.setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getTestRunDataType(), null);	//set and get percentile data
					if(arrPercentileDataDTO == null) {
						Log.errorLog(className,"initPercentileData","","","arrGraphUniqueKeyDTO is null or size is zero. So can not generate report Set data.");
						continue;
					}

					this.compareRequestInfo[i].setArrPercentileDataDTO(arrPercentileDataDTO);
				}
			}

		}catch(Exception e) {
			Log.stackTraceLog(className, "initPercentileData", "", "", "Exception - ", e);
		}
	}

	/**
	 * Keeps only keys whose vector's second part, split by the run's vector separator, is
	 * "overall" or "controller", ignoring case. With ">" as separator, "T>Overall>x" is kept and
	 * "T>gen2>x" dropped.
	 */
	private ArrayList<GraphUniqueKeyDTO> getGraphBasedOnGenerator(GraphNames graphNames) {

		if( debugLevel > 0 ) Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "method called.");

		// Read before the try, so a null graphNames throws to getDataForAllGraphReports.
		GraphUniqueKeyDTO[] graphUniqueKeyDTOs = graphNames.getGraphUniqueKeyDTO();
		
		ArrayList<GraphUniqueKeyDTO> listGraphsOfController = new ArrayList<>();

		try {
			
			String vectoreSeparator = ReportUtils.getVectorSeperator(numTestRun);
			
			if( debugLevel > 0 ) Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "vectoreSeparator = " + vectoreSeparator);

			for(int i=0; i<graphUniqueKeyDTOs.length; i++) {

				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOs[i];

				if( debugLevel > 2 ) Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
				
				// String.split treats the separator as a regular expression, so a separator
				// containing regex metacharacters splits differently from its literal text.
				String arrSplit[] = graphUniqueKeyDTO.getVectorName().split(vectoreSeparator);

				if(arrSplit[1].equalsIgnoreCase("overall") || arrSplit[1].equalsIgnoreCase("controller")) {
					listGraphsOfController.add(graphUniqueKeyDTO);
				}
			}

		}catch(Exception e) {
			Log.stackTraceLog(className, "getGraphBasedOnGenerator", "", "", "Exception - ", e);
		}

		if( debugLevel > 0 ) Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "list of Controller Graphs = " + listGraphsOfController);
		// An exception stops the scan, and the keys gathered so far are returned.
		return listGraphsOfController;
	}

	/**
	 * Writes index.html as a frameset whose first frame loads html/anlsJS.html, then copies the
	 * shared CSS, images and html assets into the report folder. Copy failures are logged inside
	 * copyDirectory and do not change the result.
	 */
	private boolean createMainPageForCompareHTML() {

		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "createMainPageForCompareHTML", "", "", "Method called ,  File path = "+htmlCompareReportSetDir);

			File file = new File(htmlCompareReportSetDir+"/index.html");
			BufferedOutputStream fBfWr = new BufferedOutputStream(new FileOutputStream(file));
			PrintWriter out = new PrintWriter(fBfWr);

			out.println("<HTML><HEAD><TITLE>Analysis Report</TITLE>");
			out.println("</HEAD>");
			out.println("<frameset cols='100%,*' frameborder=no border=0>");
			out.println("<frame src='html/anlsJS.html'>");
			out.println("<frame src='html/anlsSkinBlank.html' noresize>");
			out.println("</FRAMESET></html>");

			out.close();

			// Static assets under the work path's analyze/ToCopy folder are copied into the
			// report's own CSS, images and html folders, which createCompareReportDirectory has
			// already made.
			String toCopyHtmlReportsDir = Config.getWorkPath() + "/webapps/netstorm/analyze/ToCopy" ;
			// copyDirectory takes the destination first, so the report folder is the target and
			// ToCopy is the source.
			copyDirectory(new File(htmlCompareReportSetDir +"/CSS/"), new File(toCopyHtmlReportsDir +"/CSS/"));
			copyDirectory(new File(htmlCompareReportSetDir +"/images/"), new File(toCopyHtmlReportsDir +"/images/"));
			copyDirectory(new File(htmlCompareReportSetDir +"/html/"), new File(toCopyHtmlReportsDir +"/html/"));


		}catch (Exception e) {
			Log.stackTraceLog(className, "createMainPageForCompareHTML", "", "", "Exception-", e);
			return false;
		}
		return true;
	}

	//copies the content of sourceLocation into targetLocation
	private void copyDirectory(File targetLocation , File sourceLocation)throws IOException {

		// Recursively copies the files of sourceLocation into targetLocation, with the destination
		// as the first parameter. A source that is missing or not a folder makes listFiles return
		// null, and nothing is copied.
		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "copyDirectory", "", "", "Method called , Destination file = "+targetLocation.getName() + ", Source file = " +sourceLocation.getName());

			// The copy stops when both folder names equal the literal checked here, so subfolders
			// with that name are left out.
			if(sourceLocation.getName().equals("CVS") && targetLocation.getName().equals("CVS")) {
				Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name is CVS so returning");
				return;
			}

			File[] children = sourceLocation.listFiles();
			if(children != null) {
				for (int i = 0; i < children.length; i++) {

					// read the name of each file inside the folder
					String fileName = children[i].getName();
					// source is the same file as children[i], rebuilt from the folder and the
					// name; dest keeps that name under the target.
					File source = new File(sourceLocation , fileName);
					File dest = new File(targetLocation , fileName);


					// A subfolder is created in the target first, then copied with the same
					// destination-first argument order.
					if (children[i].isDirectory()) {
						// we're dealing with nested directories
						// let's copy them as well
						dest.mkdirs();
						copyDirectory(dest, source);
					} else {
						copyFile(source, dest);
					}
				}
			}else {
				if(debugLevel > 0) Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name may be CVS");
			}

		}catch(Exception e) {
			// Each level catches its own exceptions, so a failure ends the copy of that folder
			// only, and its parent level carries on with the next entry.
			Log.stackTraceLog(className, "copyDirectory", "", "", "Exception - ", e);
		}

	}


	/**
	 * Overwrites destFile with the bytes of srcFile. FileOutputStream truncates an existing file,
	 * so the destination is fully replaced; I/O errors propagate to the catch in copyDirectory.
	 */
	private void copyFile(File srcFile , File destFile)throws IOException {

		if( debugLevel > 0 ) Log.debugLogAlways(className, "copyFile", "", "", "Method called , Destination file = "+destFile.getName() + ", Source file = " +srcFile.getName());

		if (!destFile.exists())
		{
			destFile.createNewFile();
		}

		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);

			// Copies in 1024-byte chunks. read returns -1 at end of file, which ends the loop.
			byte[] buffer = new byte[1024];
			int length;

			// read the data and then write it into
			// the output File
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
		} finally{
			// The nested finally closes out even if closing in throws.
			try {
				if(in != null)
					in.close();
			} finally {
				if(out != null)
					out.close();
			}
		}
	}

	/**
	 * Fills the transaction, statistics and analysis grids from all entries. They are computed in
	 * that order, so an exception leaves the failing grid and those after it unset.
	 */
	public void getSummaryAndtransactionData(CompareRequestInfo cmpRequestInfo[]) {

		try {

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getSummaryAndtransactionData", "", "", "methad called.");

			transactionData = ReportGraphUtils.getTransactionDataForCompareHTML(reportDataDTO, cmpRequestInfo);
			stasticsSumarryData = ReportGraphUtils.getStatisticsSummaryForCmpHTML(cmpRequestInfo, isNetCloudTest);
			analysisSummary = ReportGraphUtils.getAndSetAnalysisSummaryForCmpHTMLHeader(debugLevel, cmpRequestInfo);

			if (debugLevel > 1)
				Log.debugLogAlways(className, "getSummaryAndtransactionData", "", "", "transactionData = " + transactionData
						+ ",analysisSummary=" + analysisSummary);

		} catch (Exception e) {

			Log.stackTraceLog(className, "getSummaryAndtransactionData", "",
					"", "Exception - ", e);
		}
	}

	public long getTestRunDuration() {
		return testRunDuration;
	}

	public void setTestRunDuration(long testRunDuration) {
		this.testRunDuration = testRunDuration;
	}

	/**
	 * Writes html/anlsJS.html as a two-column frameset: a 260-pixel navigation frame with
	 * NSLeftPane.html, and a main frame named Main_Frame that the left-pane links target.
	 */
	private boolean makeJSHtmlReport() {
		try {

			if( debugLevel > 0 ) Log.debugLogAlways(className, "makeJSHtmlReport", "", "", "method start");

			File file = new File(htmlCompareReportSetDir+"/html/anlsJS.html");
			BufferedOutputStream fBfWr = new BufferedOutputStream(new FileOutputStream(file));
			PrintWriter out = new PrintWriter(fBfWr);

			out.println("<html>");
			out.println("<head>");
			out.println("<title>NetStorm Analysis HTML Report</title>");
			out.println("</head>");
			out.println("<frameset id='anlsHtmlFrameSet' cols='260,*' framespacing=3 border=3 bordercolor=#818282>");
			out.println("<noframes><p>Your browser does not support frames.</p><p>To view the report without frames click on this<a href='NSLeftPane.html'>hyperlink.</a></p></noframes>");
			out.println("<frame src='NSLeftPane.html' title='navigation pane' name='navigation pane' scrolling='auto'>");

			// In NDE mode the main frame opens the graph summary. This matches the left pane,
			// which leaves out the analysis and transaction links in that mode.
			if(reportDataDTO.isNDE())
				out.println("<frame src='NSGraphSummary.html' title='Main_Frame' name='Main_Frame' scrolling='yes'>");
			else
				out.println("<frame src='NSSummary.html' title='Main_Frame' name='Main_Frame' scrolling='yes'>");

			out.println("</frameset>");
			out.println("</html>");

			out.close();

			return true;

		}catch (Exception e) {
			Log.stackTraceLog(className, "MakeAnlsJSHtmlReport", "", "", "Exception", e);
		}
		return false;
	}

	/**
	 * Writes the top of NSSummary.html into the caller's writer, which stays open for
	 * makeSummaryFileLower: the analysis grid, then executive summary, conclusion and statistics
	 * grid. Returns false only on an exception.
	 */
	private boolean makeSummaryFileUpper(PrintWriter out) {
		try {

			if( debugLevel > 1) Log.debugLogAlways(className, "makeSummaryFileUpper", "", "", "Method start");

			out.println("<html>");
			out.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
			out.println("<head>");
			out.println("<title>Analysis Summary Report</title>");
			out.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			out.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
			out.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			out.println("</head>");
			out.println("<body class='main' topmargin=0 leftmargin=1 >");
			out.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			out.println("<tr>");
			out.println("<td></td>");
			out.println("</tr>");
			out.println("<table>");

			out.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
			out.println("<tr >");
			out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Analysis Summary</td>");
			out.println("</tr>");
			out.println("</table>");

			// Each column gets 100 / column count percent by integer division, so 3 columns give
			// 33. Column 0 is the label, and other cells print "-" when null or empty.
			if( analysisSummary != null && analysisSummary.length != 0 ) {
				out.println("<br>");
				out.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");
				int analysWidth = 100 / analysisSummary[0].length;
				for(int i = 0; i < analysisSummary.length; i++) {
					out.println("<tr>");

						for(int j = 0; j < analysisSummary[i].length; j++) {
							if(j == 0)
								out.println("<td width="+analysWidth+"% class='fieldLable' align = left>"+analysisSummary[i][j]+" </td>");
							else {

								if(analysisSummary[i][j] != null && analysisSummary[i][j] != "" && !analysisSummary[i][j].equals(""))
									out.println("<td headers='LraScenarioName' class='fieldValue' align = left >" + analysisSummary[i][j] + "</td>");
								else
									out.println("<td headers='LraScenarioName' class='fieldValue' align = left >-</td>");
							}
						}
						out.println("</tr>");
					}
				out.println("</table>");
			} else {
				// Written when the analysis grid is null or has no rows.
				out.println("<br>");
				out.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");
				out.println("<tr height='5'>");
				out.println("<td width=33% class='fieldLable' align = left>No analysis summry present in case of continious mode.</td>");
				out.println("<tr height='5'>");
				out.println("</tr>");
			}

			// The executive summary, conclusion and statistics grid appear only when the
			// statistics grid is non-null and has at least as many rows as tbtrdList.
			if( stasticsSumarryData != null && ((stasticsSumarryData.length >= tbtrdList.size()))) {
			out.println("<br>");
			out.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
			out.println("<tr>");
			out.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Executive Summary&nbsp;</td>");
			out.println("</tr>");
			out.println("</table>");
			out.println("<br>");
			out.println("<table width = 100% height='20' summary='Executive summary '  >");
			out.println("<tr height='5'>");
			// The executive summary and conclusion are free text from the request and pass through
			// HTMLReportProcessor.escapeHtml before being written.
			out.println("<td width=100% class='fieldLable' align = left>"+HTMLReportProcessor.escapeHtml(reportDataDTO.getExecutiveSummary())+"</td>");
			out.println("<tr height='5'>");
			out.println("<tr>");
			out.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Conclusion&nbsp;</td>");
			out.println("</tr>");
			out.println("</table>");
			out.println("<br>");
			out.println("<table width = 100% height='20' summary='Conclusion '  >");
			out.println("<tr height='5'>");
			out.println("<td width=100% class='fieldLable' align = left>"+HTMLReportProcessor.escapeHtml(reportDataDTO.getConclusion())+"</td>");
			out.println("<tr height='5'>");
			out.println("<tr>");
			out.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Statistics Summary&nbsp;</td>");
			out.println("</tr>");
			out.println("</table>");
			out.println("<br>");
			out.println("<table height='20' summary='Statistics summary table'   class='tabl1' style='width: 100%' >");
			// 100 / columns is integer division before conversion to float, so 3 columns give 33.0
			// and 4 give 25.0.
			float w = 100 / stasticsSumarryData[0].length;
			for(int i = 0; i < stasticsSumarryData.length; i++) {
				out.println("<tr>");
					for(int j = 0; j < stasticsSumarryData[i].length; j++) {

						if(j == 0)
							out.println("<td width="+w+"% class='fieldLable' align = left>"+stasticsSumarryData[i][j]+"</td>");
						else {
                            String val  = stasticsSumarryData[i][j];
							out.println("<td headers='LraScenarioName' class='fieldValue' align = left >" + val + "</td>");
                        }
					}

					out.println("</tr>");
				}
			out.println("</table>");
			out.println("<br>");
		}

			return true;

		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileUpper", "", "", "Exception-", e);
			return false;
		}

	}

	/**
	 * Writes the Graph Summary title and the seven-column header of the normal-graph table. The
	 * table stays open for the rows from MakeSummaryFileCenter and is closed in makeContentHTML.
	 */
	private void makeGraphSummary(PrintWriter out) {

		try {

			if(debugLevel > 1) Log.debugLogAlways(className, "makeGraphSummary", "", "", "Method start ");

			out.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'>");
			out.println("<tr >");
			out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Graph Summary</td>");
			out.println("</tr>");
			out.println("</table>");

			out.println("<br>");
			out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Graph statistics summary table' class='tabl'>");
			out.println("<tr class = tableHeader>");
			out.println("<th  vAlign='middle' width=40%>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");
			out.println("<th vAlign='middle' width=10%>Minimum</th>");
			out.println("<th vAlign='middle' width=10%>Maximum</th>");
			out.println("<th vAlign='middle' width=10%>Average</th>");
			out.println("<th vAlign='middle' width=10%>Std-Dev</th>");
			out.println("<th vAlign='middle' width=10%>Last</th>");
			out.println("<th vAlign='middle' width=10%>Samples</th>");
			out.println("</tr>");

		}catch(Exception e) {
			Log.stackTraceLog(className, "MakeGraphSummary", "", "", "Exception", e);
		}
	}

	/**
	 * Writes the Frequency Graph Summary rows for every template graph drawn as a scatter chart.
	 * Slab names and column layout come from entry 0's percentile data. Each measurement then gets
	 * a row with its own counts, or "-" cells when its data is missing.
	 */
	private void makeSummaryFileCenterFreq(PrintWriter out)
	{
		try
		{

			if( debugLevel > 1 ) Log.debugLogAlways(className,"makeSummaryFileCenterFreq","", "","method called  Graph info list size  ="+compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().size());

			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
			TestRunDataType testRunDataType = compareRequestInfo[0].getTestRunDataType();
			GraphNames graphNames = compareRequestInfo[0].getGraphNames();

			for(int i=0; i < reportTemplateGraphInfoList.size(); i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().get(i);

				String graphName = validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());

				if(debugLevel > 1) Log.debugLogAlways(className, "makeSummaryFileCenterFreq", "", "", "Graph View Type = "+reportTemplateGraphInfo.getChartType());

				// Only the chart type is tested here, unlike makeSummaryFileCenterSlab, which also
				// requires the slab-count graph type.
				if(reportTemplateGraphInfo.getChartType() == ReportUtils.SCATTER_CHART) {

					out.println("<tr>");
					out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='tabl'>");

					// Without charts, the title cell stays empty but keeps its 30% width so the
					// columns still line up.
					if(isShowChart) {
						
						out.println("<td vAlign='middle' width=30% id='custom'><b>"+graphName+":</b></td>");
					}
					else
						out.println("<td vAlign='middle' width=30% id='custom'></td>");

					PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[0].getArrPercentileDataDTO();

					for(int j=0; j<reportTemplateGraphInfo.getGraphInformationList().size(); j++) {
						
						GraphInformation graphInformation =reportTemplateGraphInfo.getGraphInformationList().get(j);

						// Derived graphs are looked up by formula and the others by key. The first
						// argument is 1 here, as in the slab table, and 0 in the percentile table.
						String  dername="";
						PercentileDataKey percentileDataKey = null;
						if(graphInformation.isDerived()){
							dername=graphInformation.getDerGraphName();
							percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(),
									null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");}
						else
						 {
							GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
							dername = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
							if(graphUniqueKeyDTO == null) {
								Log.errorLog(className, "makeSummaryFileCenterFreq", "", "", "graphUniqueKeyDTO is null.");
								continue;
							}			
						
							percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(),
									graphUniqueKeyDTO, "", false, "CONTROLLER");
						}
						
						// Entry 0's percentile info decides whether this graph information is
						// shown at all; without it the graph information is skipped for every
						// measurement.
						PercentileInfo percentileInfo	= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
						if(percentileInfo == null){
							Log.errorLog(className, "makeSummaryFileCenterFreq", "", "", "percentileInfo is null");
							continue;
						}

						// get slab name from percentile info data
						String slabName[] = null;
						if(graphInformation.isDerived())
							slabName = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, graphNames, percentileInfo.getArrSlabInfo());
						else
						slabName = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), graphNames, percentileInfo.getArrSlabInfo());

						float  w = 0;
						// Slab headers are written only for the first graph information of a
						// graph, so later ones reuse its columns.
						if(j==0)
						{
							// Integer division happens before the float assignment: 4 slabs give
							// 70 / 4 = 17, and 3 slabs give 23.
							w=70/(slabName.length);
							
							//show slab info 
							for (int k = 0; k < slabName.length; k++) {
								String slab = slabName[k];
								out.println("<td vAlign='middle' align='right' style = 'width:"+w+"'% id='custom'%><b>" + slab + "</b></td>");
							}
						}
						
						w=70/(slabName.length);


						double slabData[] =percentileInfo.getArrPercentileData() ;
						
						// Empty baseline data logs an error and writes no measurement rows for
						// this graph information.
						if(slabData == null || slabData.length == 0 ) {
							Log.errorLog(className, "makeSummaryFileCenterFreq", "", "", "slabData is null");
						}
						else {
							
							String updatdGraphName = validateTemplateGraphName(dername);
						
						// One row per measurement, labelled "<measurement> - <graph name>". With
						// charts on, it links to NSChart<i>_<j>.html, the page
						// makeHTMLStringForAllGraphs writes for the same indices.
						for(int k=0;k < compareRequestInfo.length;k++)
							{
							
							String msrName = compareRequestInfo[k].getMsrName();
							PercentileDataDTO[] arrPercentileDataDTO2 = compareRequestInfo[k].getArrPercentileDataDTO();

							PercentileDataKey percentileDataKey2 = null;
							if(arrPercentileDataDTO2 == null) {
								Log.errorLog(className, "makeSummaryFileCenterFreq", "", "", "arrPercentileDataDTO2 is null");
							}

							if(graphInformation.isDerived()){
								percentileDataKey2= new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null,graphInformation.getDerGraphFormula(), true, "CONTROLLER");
							}else
							{
								 percentileDataKey2 = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), "", false, "CONTROLLER");
							}
							PercentileInfo percentileInfo2 = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey2, arrPercentileDataDTO2);

							out.println("<tr>");	
							
							if(isShowChart)
								out.println("<td align='left' width=30%><a href='NSChart"+i+"_"+j+".html'><u>"+msrName+" - "+updatdGraphName+"</u></a></td>");
							else
								out.println("<td align='left' width=30%><a href='javascript:void(0)' style='cursor: default'>"+msrName+" - "+updatdGraphName+"</a></td>");
							
							// Without data for this measurement, one "-" cell is written per
							// baseline slab column.
							if(percentileInfo2 == null) {
								Log.errorLog(className, "makeSummaryFileCenterFreq", "", "", "percentileInfo is null");

								for (int f = 0; f < slabName.length; f++) {
									out.println("<td align='right' style = 'width:"+w+"'%> -</td>");
								}
							}
							else {
								
								double slabData2[] =percentileInfo2.getArrPercentileData();
								
								if(slabData2 == null || slabData2.length == 0 ) {
									for (int f = 0; f < slabName.length; f++) {
										out.println("<td align='right' style = 'width:"+w+"'%> -</td>");
									}
								}
								else
								{
									for(int L=0;L<slabName.length;L++)
									{
											     
										// Values are cast to int, dropping any fraction (1234.9
										// becomes 1234), before formatting. The loop runs over the
										// baseline slab count, not over the length of this
										// measurement's array.
										out.println("<td align='right' style = 'width:"+w+"'%>"+(rptUtilsBean.convertCommaSeparatorToNumber((int)slabData2[L]+""))+"</td>");
									}
									out.println("</tr>");
								}
							}
							}

							
						}
					}
				}
			}
			out.println("</table>");

		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileCenterFreq", "", "", "Exception", e);
		}
	}

	/**
	 * Writes the Slab Graph Summary rows for slab-count graphs not drawn as scatter charts, with
	 * the same baseline-then-measurements layout as makeSummaryFileCenterFreq.
	 */
	private void makeSummaryFileCenterSlab(PrintWriter out)
	{
		try
		{

			if( debugLevel > 1 ) Log.debugLogAlways(className,"makeSummaryFileCenterSlab","", "","method called  Graph info list size  ="+compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().size());
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();

			TestRunDataType testRunDataType = compareRequestInfo[0].getTestRunDataType();
			GraphNames graphNames = compareRequestInfo[0].getGraphNames();


			for(int i=0; i < reportTemplateGraphInfoList.size(); i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().get(i);

				String graphName = validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());
				
				if(debugLevel > 1) Log.debugLogAlways(className, "makeSummaryFileCenterSlab", "", "", "");

				if(reportTemplateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH && reportTemplateGraphInfo.getChartType() != ReportUtils.SCATTER_CHART) {

					out.println("<tr>");
					out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='tabl'>");
					float w = 0;
					if(isShowChart)
						out.println("<td vAlign='middle' width=30% id='custom'><b>"+graphName+":</b></td>");
					else
						out.println("<td vAlign='middle' width=30% id='custom'></td>");

					// SlabNum is set only when the first graph information is processed, and is
					// reused for every later one.
					String SlabNum[] = null;
					PercentileDataDTO[] arrPercentileDataDTO = null;
						
					for(int j=0; j<reportTemplateGraphInfo.getGraphInformationList().size(); j++)
						{
						
						GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(j);
						PercentileDataKey percentileDataKey = null;

						String updatedName = "";

						arrPercentileDataDTO = compareRequestInfo[0].getArrPercentileDataDTO();

						if(graphInformation.isDerived()){
							updatedName = graphInformation.getDerGraphName();
							percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(),null,graphInformation.getDerGraphFormula(), true, "CONTROLLER");
						}
						else
						{
						GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

						if(graphUniqueKeyDTO == null) {
							Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "graphUniqueKeyDTO is null.");
							continue;
						}

						updatedName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(),graphUniqueKeyDTO, "", false, "CONTROLLER");
						}
						PercentileInfo percentileInfo	= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
						if(percentileInfo == null){
							Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "percentileInfo is null");
							continue;
						}

						if(j==0)
						{
							if(graphInformation.isDerived())
								SlabNum = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, graphNames, percentileInfo.getArrSlabInfo());
							else
							SlabNum = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), graphNames, percentileInfo.getArrSlabInfo());

							// 70 / slab count is integer division, so 6 slabs give 11.
							w=70/SlabNum.length;

							//show slab info 
							for (int k = 0; k < SlabNum.length; k++) {
								String slab = SlabNum[k];
								out.println("<td vAlign='middle' align='right' style = 'width:"+w+"'% id='custom'%><b>" + slab + "</b></td>");
							}
						}

						w=70/SlabNum.length;


						double slabData[] =percentileInfo.getArrPercentileData() ;
						
						if(slabData == null || slabData.length == 0 ) {
							Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "slabData is null .");
						}
						else
						{
								updatedName = validateTemplateGraphName(updatedName);
								
								for(int k=0;k < compareRequestInfo.length;k++)
								{
										
										PercentileDataDTO[] arrPercentileDataDTO2 = compareRequestInfo[k].getArrPercentileDataDTO();
										
										if(arrPercentileDataDTO2 == null) {
											Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "arrPercentileDataDTO2 is null");
										}
										String msrName = compareRequestInfo[k].getMsrName();
										PercentileInfo percentileInfo2 = null;
										PercentileDataKey percentileDataKey2 = null;
										
										if(graphInformation.isDerived()){
											percentileDataKey2= new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null,graphInformation.getDerGraphFormula(), true, "CONTROLLER");
										}else
										{
											 percentileDataKey2 = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), "", false, "CONTROLLER");
										}
										percentileInfo2 = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey2, arrPercentileDataDTO2);
										
										// Missing data for a measurement writes one "-" cell per
										// baseline slab column.
										if(percentileInfo2 == null) {
											Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "percentileInfo is null");
											for (int f = 0; f < SlabNum.length; f++) {
												out.println("<td align='right' style = 'width:"+w+"'%> -</td>");
											}
										}
										else {
										
											out.println("<tr>");
											
											if(isShowChart)
												out.println("<td align='left' width=30%><a href='NSChart"+i+"_"+j+".html'><u>"+msrName+" - "+updatedName+"</u></a></td>");
											else
											out.println("<td align='left' width=30%><a href='javascript:void(0)'  style='cursor: default'>"+msrName+" - "+updatedName+"</a></td>");
											double slabData2[] =percentileInfo2.getArrPercentileData() ;
											
											
											if(slabData2 == null || slabData2.length == 0 ) {
												Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "slabData is null");
												for (int f = 0; f < SlabNum.length; f++) {
													out.println("<td align='right' style = 'width:"+w+"'%> -</td>");
												}
											}	
											else
											{		
												for(int l=0;l<SlabNum.length;l++)
												{	
													// Counts are truncated to int before formatting,
													// over the baseline slab count.
													out.println("<td align='right' style = 'width:"+w+"'%>"+(rptUtilsBean.convertCommaSeparatorToNumber((int)slabData2[l]+""))+"</td>");
												}
											out.println("</tr>");
											}
									}
								}
								
									
						}

						
				}
		}		

	}
			out.println("</table>");
	
		
		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileCenterSlab", "", "", "Exception", e);
		}
	}
	/**
	 * Writes the Percentile Summary rows for percentile graphs, one scrollable table per graph.
	 * Header columns list the percentile points in row 0 of the graph's arrPercentile, and each
	 * measurement's row reads its data at those points.
	 */
	private void makeSummaryFileCenterPctl(PrintWriter out)
	{
		try
		{

			if( debugLevel > 1 ) Log.debugLogAlways(className,"makeSummaryFileCenterPctl","", "","method called ");
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
			TestRunDataType testRunDataType = compareRequestInfo[0].getTestRunDataType();
			GraphNames graphNames = compareRequestInfo[0].getGraphNames();

			for(int i=0; i < reportTemplateGraphInfoList.size(); i++) {
				ReportTemplateGraphInfo reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);

				String graphName = validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());

				
				if(reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH){

				out.println("<div style='overflow: scroll;'>");
				out.println("<table border='0' cellPadding='0' cellSpacing='0' class='tabl'>");
				out.println("<tr>");
				if(isShowChart)
					out.println("<td vAlign='middle' style='min-width: 350px;' id='custom'><b>"+graphName+":</b></td>");
				else
					out.println("<td vAlign='middle' style='min-width: 350px;' id='custom'></td>");
				
				for(int j=0; j<reportTemplateGraphInfo.getGraphInformationList().size(); j++)
				{
					String updatedName = "";
					GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(j);

					int[][] arrPercentile=null;
					PercentileDataKey percentileDataKey = null;
					
					// Row 0 of arrPercentile lists the points, and each point is also the index
					// into the percentile data: points {50, 90, 99} print percentileData3[50],
					// [90] and [99].
					arrPercentile = reportTemplateGraphInfo.getArrPercentile();

					if(graphInformation.isDerived()){
						updatedName = graphInformation.getDerGraphName();
					}else
					{
						GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
					
						if(graphUniqueKeyDTO == null) {
							Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
							continue;
						}
					
						updatedName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
					}
					
					
					// Header cells are written only for the first graph information, so all graph
					// informations of one graph share them.
					if(j==0)
					{
							//show percentile info 
						for (int k = 0; k < arrPercentile[0].length; k++) {
							String perctileVal=PatternUtils.getOrdinalSuffixOf(arrPercentile[j][k]);
							out.println("<td style='min-width: 40px;' align='right' vAlign='middle' id='custom'><b>" + perctileVal + "</b></td>");
						}
					}
					
					// Each measurement's lookup uses that measurement's data type key with this
					// graph information's key or formula.
					for(int k=0;k < compareRequestInfo.length;k++)
					{
						String msrName = compareRequestInfo[k].getMsrName();
						PercentileDataDTO[] arrPercentileDataDTO2 = compareRequestInfo[k].getArrPercentileDataDTO();
						
						if(arrPercentileDataDTO2 == null) {
							Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "arrPercentileDataDTO2 is null");
						}
						PercentileInfo percentileInfo2 = null;
						
						if(graphInformation.isDerived()){
							// Percentile lookups pass 0 as the first key argument, unlike the slab
							// and frequency tables.
							percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null,	graphInformation.getDerGraphFormula(), true, "CONTROLLER");
						}else
						{
							percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), "", false, "CONTROLLER");
						}
						percentileInfo2	= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO2);
						// Ends the previous row before each measurement's row, which on the first
						// pass closes the header row.
						out.println("</tr>");
						out.println("<tr>");
						
						if(isShowChart)
							out.println("<td align='left' style='min-width: 350px;'><a href='NSChart"+i+"_"+j+".html'><u>"+msrName+"."+updatedName+"</u></td>");
						else
							out.println("<td align='left' style='min-width: 350px;'><a href='javascript:void(0)'  style='cursor: default'>"+msrName+"."+updatedName+"</td>");
						
						if(percentileInfo2 == null) {
							Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "percentileInfo is null");

							for (int f = 0; f < arrPercentile[0].length; f++) 
								out.println("<td align='right'>-</td>");
						}
						else
						{
							
							double percentileData3[] = percentileInfo2.getArrPercentileData(); 
							
							if(percentileData3 == null || percentileData3.length == 0 ) {
								for (int f = 0; f < arrPercentile[0].length; f++){ 
									out.println("<td align='right' style='min-width: 40px;'>-</td>");
								}
							}
							else
							{		
								for(int l=0;l<arrPercentile[0].length;l++)
								{
									// Values are formatted by ReportUtils.getCommaSepratedData
									// rather than cast to int, as the slab counts are.
									out.println("<td align='right' style='min-width: 40px;'>"+ReportUtils.getCommaSepratedData(percentileData3[arrPercentile[0][l]])+"</td>");
								}
								out.println("</tr>");
							}
						}	

					}
				
					
				}
				
				
			out.println("</table>");	
			out.println("</div>");	
		}
		
	}
	}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileCenterPctl", "", "", "Exception", e);
			}
	}



	/**
	 * When charts are shown, writes html/NSChart<one>_<k>.html for one graph information and adds
	 * its link to the left pane. The page shows the rendered image and a table with one row per
	 * measurement, laid out by whether the graph is derived and whether it is a normal, percentile
	 * or slab-count graph. Statistics come from each entry's time-based data, and percentile and
	 * slab values from each entry's percentile data.
	 */
	private void makeHTMLStringForAllGraphs(String htmlReportsDir, PrintWriter leftPaneout, PrintWriter out, boolean isRealData, ReportTemplateGraphInfo reportTemplateGraphInfo, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs, int[] derGraphData, String[] derGraphName, int one, int k, boolean isNormal, TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType, PercentileDataDTO[] arrPercentileDataDTO, String derGraphFormula) {

		try {

			if( debugLevel > 0) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Method starts.");

			String graphName = "";
			// Derived graphs use their given name; other graphs use entry 0's name for the first
			// key, adjusted by its stat type.
			if(derGraphName != null) {
				graphName = derGraphName[0];
			} else {

				String updatedGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOs[0], true);			//get graph name
				graphName = ReportUtils.getGraphNameByGraphStatType(arrGraphUniqueKeyDTOs[0].getGraphStatsType(), updatedGraphName);
			}

			String graphHTMLName = graphName;
			String replacedGraphName = rptUtilsBean.doReplaceName(graphName);

			//Initialize file name and path name
			String fileName = "Netstorm_" + replacedGraphName +"_"+ reportTemplateGraphInfo.getGraphType() +"_"+ reportTemplateGraphInfo.getChartType();     // image name
			// The image file name is built from the name after rptUtilsBean.doReplaceName, plus
			// the graph type and the chart type, so each combination has its own image in the
			// report-set folder.
			String filePath = htmlReportsDir+"/"+fileName+".png";

			//Check image in directory , if not present then log error
			File file = new File(filePath);

			// A missing image is only logged; the page still refers to it.
			if(!file.exists() && isShowChart) {
				Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "image "+filePath + " is not present.");
			}
			if(arrGraphUniqueKeyDTOs == null || arrGraphUniqueKeyDTOs.length == 0) {
				Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", " arrGraphUniqueKeyDTOs = "+arrGraphUniqueKeyDTOs);
			}

			if(isShowChart) {
			// The one_k pair matches the i_j links written by the summary tables and the left
			// pane, so all three must keep the same indices.
			File file1 = new File(htmlCompareReportSetDir+"/html/NSChart"+one+"_"+k+".html");
			BufferedOutputStream fBfWr = new BufferedOutputStream(new FileOutputStream(file1));
			PrintWriter out1 = new PrintWriter(fBfWr);
			// The finally closes the page writer even when writing fails.
			try {

			out1.println("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN'>");
			out1.println("<html>");
			out1.println("<head>");
			out1.println("<meta http-equiv='content-type' content='text/html;charset=ISO-8859-1'>");
			out1.println("<title></title>");
			out1.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
			out1.println("<csscriptdict>");
			out1.println("<script type='text/javascript'></script>");
			out1.println("</csscriptdict>");
			out1.println("<csactiondict>");
			out1.println("<script type='text/javascript'></script>");
			out1.println("</csactiondict>");
			out1.println("</head>");
			out1.println("<body class='main' topmargin=0 leftmargin=1>");
			out1.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			out1.println("<tr>");
			out1.println("<td></td>");
			out1.println("</tr>");
			out1.println("<table>");

			out1.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'>");
			out1.println("<tr >");
			out1.println("<td class='screenTitle' style='padding: 4px 0px 4px 23px;height: 15px;width:98%;'>&nbsp;"+ReportGraphUtils.validateTemplateGraphName(graphName)+"</td>");
			out1.println("</tr>");
			out1.println("</table>");

			out1.println("<br>");


			out1.println("<table width = 100% height='20' summary='Graph Summary Table' class='tabl1'>");
			out1.println("<tr>");
			graphHTMLName = validateTemplateGraphName(graphHTMLName);
			out1.println("<td  colspan='2'><B>"+graphHTMLName+":</B> </td>");
			out1.println("</tr>");
			out1.println("<tr height='5'>");
			out1.println("<td class='fieldLable' width='200'>Graph View Type:</td>");

			out1.println("<td headers='LraTitle' class = 'fieldValue'>"+ReportUtils.getChartTypeName(reportTemplateGraphInfo.getChartType())+"</td>");

			out1.println("</tr>");
			out1.println("</table>");
			out1.println("<br>");

			out1.println("<table width = 100%>");
			out1.println("<tr>");
			out1.println("<td>");
			out1.println("<div style='text-align:center'>");
			// The page lives in html/, so "../" points to the image in the report-set folder.
			out1.println("<img src='../"+fileName+".png' alt='"+graphHTMLName+"'></div>");
			out1.println("</td>");
			out1.println("</tr>");

			out1.println("<tr>");
			out1.println("<td></td>");
			out1.println("</tr>");

			GraphNames graphNames = compareRequestInfo[0].getGraphNames();
			int graphType = reportTemplateGraphInfo.getGraphType();

            // Six layouts, chosen by whether the graph is derived and by graph type. Any other
            // graph type gets no data table, only the image.
            if((derGraphName == null) && (graphType == ReportUtils.NORAMAL_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Graph is simple time series.");

	            	out1.println("<tr>");
	            	out1.println("<td>");
	            	out1.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
	            	out1.println("<tr>");
	            	out1.println("<td valign=top>");

	            	out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
	            	out1.println("<tr class='rowHeader'>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Color</th>");
	            	// The Scale column appears only when the scale value is 1, and its cells then
	            	// always show "1.000".
	            	if(reportTemplateGraphInfo.getScaleValue() == 1) {
	            		out1.println("<th width=9% align=center class='fntColorHeaderFont'>Scale</th>");
	            	}
	            	out1.println("<th width=28% align=center class='fntColorHeaderFont'>Graph Name</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Minimum</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Maximum</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Average</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Std-Dev</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Last</th>");
	            	out1.println("<th width=9% align=center class='fntColorHeaderFont'>Samples</th>");
	            	out1.println("</tr>");
	            	out1.println("</table");

	            	out1.println("</td>");
	            	out1.println("</tr>");

	            	out1.println("<tr>");
	            	out1.println("<td valign=top>");
	            	out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=0>");

					// Only the first key is used, giving one table per graph information.
					int reqSize = 1;

					for(int i=0; i<reqSize; i++) {

						GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTOs[i];
						String updatedGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);			//get graph name

						// Falls back to the template's graph name, adjusted by stat type, when
						// entry 0 has no name for the key.
						if(updatedGraphName == null || updatedGraphName.equalsIgnoreCase("")) {
							updatedGraphName = reportTemplateGraphInfo.getGraphName();
							updatedGraphName = ReportGraphUtils.validateTemplateGraphName(ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), updatedGraphName));
						}

								// Rows follow entry order, so each row's colour depends only on
								// its index j.
								for(int j=0; j<compareRequestInfo.length; j++) {

									int testRunNumber = compareRequestInfo[j].getTestRunNum();

									// substring(2) drops the first two hex digits of the colour
									// value: 0xFFFF0000 prints as "ffff0000" and becomes "ff0000".
									int hashCode = NSColor.lineColor(j).getRGB();
									String hx = Integer.toHexString(hashCode);

									// Statistics for every measurement are read with the baseline
									// key from that measurement's own time-based data.
									GraphStats graphStats = compareRequestInfo[j].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

									String genName = compareRequestInfo[j].getMsrName();

									double min = graphStats.getMinData();
									double max = graphStats.getMaxData();
									double avg = graphStats.getAvgData();
									double last = graphStats.getLastSample();
									double std_deviation = graphStats.getStdDev();
									long samples = graphStats.getCount();

									// All six statistics, the sample count included, are formatted
									// by ReportUtils.getCommaSepratedData.
									String min_comma_separate = ReportUtils.getCommaSepratedData(min);
									String max_comma_separate = ReportUtils.getCommaSepratedData(max);
									String avg_comma_separate = ReportUtils.getCommaSepratedData(avg);
									String std_dev_comma_separate = ReportUtils.getCommaSepratedData(std_deviation);
									String last_comma_separate = ReportUtils.getCommaSepratedData(last);
									String samples_comma_separate = ReportUtils.getCommaSepratedData(samples);

									out1.println("<tr height='15' class='row1'>");

									String scaleValueTxt = "1.000";

									if(reportTemplateGraphInfo.getScaleValue() == 1) {
										out1.println("<td width=9% valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
										// Label format is "<measurement>(<run>) - <graph name>",
										// for example "g1(1001) - Hits".
										out1.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +updatedGraphName+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+min_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+max_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+avg_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+std_dev_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+last_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+samples_comma_separate+"</td>");
										out1.println("</tr>");
									}else{
										out1.println("<td width=9% valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");
										out1.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +updatedGraphName+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+min_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+max_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+avg_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+std_dev_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+last_comma_separate+"</td>");
										out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+samples_comma_separate+"</td>");
										out1.println("</tr>");
									}
								}
					}

	            	out1.println("</table");
	            	out1.println("</td>");
	            	out1.println("</tr>");
	            	out1.println("</table>");
	            	out1.println("</td>");
	            	out1.println("</tr>");
			}
			else if((derGraphName != null) && (graphType == ReportUtils.NORAMAL_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Graph is derived time series.");

					out1.println("<tr>");
        			out1.println("<td>");
        			out1.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
        			out1.println("<tr>");
        			out1.println("<td valign=top>");

        			out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
        			out1.println("<tr class='rowHeader'>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Color</th>");
        			if(reportTemplateGraphInfo.getScaleValue() == 1) {
        				out1.println("<th width=9% align=center class='fntColorHeaderFont'>Scale</th>");
        			}
        			out1.println("<th width=28% align=center class='fntColorHeaderFont'>Graph Name</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Minimum</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Maximum</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Average</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Std-Dev</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Last</th>");
        			out1.println("<th width=9% align=center class='fntColorHeaderFont'>Samples</th>");
        			out1.println("</tr>");
        			out1.println("</table");

        			out1.println("</td>");
        			out1.println("</tr>");

        			out1.println("<tr>");
        			out1.println("<td valign=top>");
        			out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=0>");

						// Derived rows: one per derived number and measurement.
						for(int i=0; i<derGraphData.length; i++) {

							for(int j=0; j<compareRequestInfo.length; j++) {

								int testRunNumber = compareRequestInfo[j].getTestRunNum();

								int hashCode = NSColor.lineColor(j).getRGB();
								String hx = Integer.toHexString(hashCode);

								//fetch derived graph stats from tbtrd
								compareRequestInfo[j].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareRequestInfo[j].getTimeBasedTestRunData());
								// The derived-data processor is first pointed at this entry's own
								// data set, then asked for statistics by derived graph number.
								GraphStats graphStats = compareRequestInfo[j].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(derGraphData[i]); 

								String genName = compareRequestInfo[j].getMsrName();

								double min = graphStats.getMinData();
								double max = graphStats.getMaxData();
								double avg = graphStats.getAvgData();
                            
								double last = graphStats.getLastSample();
								double std_deviation = graphStats.getStdDev();
								long samples = graphStats.getCount();

								String min_comma_separate = ReportUtils.getCommaSepratedData(min);
								String max_comma_separate = ReportUtils.getCommaSepratedData(max);
								String avg_comma_separate = ReportUtils.getCommaSepratedData(avg);
								String std_dev_comma_separate = ReportUtils.getCommaSepratedData(std_deviation);
								String last_comma_separate = ReportUtils.getCommaSepratedData(last);
								String samples_comma_separate = ReportUtils.getCommaSepratedData(samples);

								validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());

								out1.println("<tr height='15' class='row1'>");

								String scaleValueTxt = "1.000";

								if(reportTemplateGraphInfo.getScaleValue() == 1) {
									out1.println("<td width=9% valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
									out1.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +derGraphName[i]+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+min_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+max_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+avg_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+std_dev_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+last_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+samples_comma_separate+"</td>");
									out1.println("</tr>");
								}else{
									out1.println("<td width=9% valign=center bgcolor=#" +hx.substring(2) + ">&nbsp;</td>");
									out1.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +derGraphName[i]+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+min_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+max_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+avg_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+std_dev_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+last_comma_separate+"</td>");
									out1.println("<td width=9% align=center class='fntColor2 bor txtright'>"+samples_comma_separate+"</td>");
									out1.println("</tr>");
								}
							}
						}

        			out1.println("</table");
        			out1.println("</td>");
        			out1.println("</tr>");
        			out1.println("</table>");
        			out1.println("</td>");
        			out1.println("</tr>");
			}
			else if((derGraphName == null) && (graphType == ReportUtils.PERCENTILE_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Graph is percentile.");

					out1.println("<tr>");
        			out1.println("<td>");
        			out1.println("<div style='overflow-x: scroll; width:1050px'>");
        			out1.println("<table height=* width=100% border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
        			out1.println("<tr class='rowHeader'>");

        			out1.println("<th style='min-width:50px' align=center class='fntColorHeaderFont'>Color</th>");
        			if(reportTemplateGraphInfo.getScaleValue() == 1) {
        				out1.println("<th style='min-width:50px' align=center class='fntColorHeaderFont'>Scale</th>");
        			}
        			out1.println("<th style='min-width:350px' align=center class='fntColorHeaderFont'>Graph Name</th>");


					String SlabNum = null;

					// Header cells come from row 0 of arrPercentile, one per percentile point.
					for(int i=0; i<reportTemplateGraphInfo.getArrPercentile()[0].length; i++) {

									SlabNum=PatternUtils.getOrdinalSuffixOf(reportTemplateGraphInfo.getArrPercentile()[0][i]);
									out1.println("<th style='min-width:40px' align=center class='fntColorHeaderFont'>"+SlabNum+"</th>");
								}

        			out1.println("</tr>");

					int reqSize = 1;

					for(int i=0; i<reqSize; i++) {

						GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTOs[i];

												if(graphUniqueKeyDTO == null) {
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
									continue;
								}

								String updatedGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);			//get graph name

						if(updatedGraphName == null || updatedGraphName.equalsIgnoreCase("")) {
							updatedGraphName = ReportGraphUtils.validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());
						}


						for(int j=0; j<compareRequestInfo.length; j++) {

							int testRunNumber = compareRequestInfo[j].getTestRunNum();

											PercentileDataDTO[] arrPercentileData = compareRequestInfo[j].getArrPercentileDataDTO();
											// Each measurement's lookup uses the baseline key with
											// that measurement's data type key.
											PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
											PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileData);

								String genName = compareRequestInfo[j].getMsrName();

								out1.println("<tr height='15' class='row1'>");

								int hashCode = NSColor.lineColor(j).getRGB();
								String hx = Integer.toHexString(hashCode);

								String scaleValueTxt = "1.000";

								out1.println("<td style='min-width:50px' valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");

								if(reportTemplateGraphInfo.getScaleValue() == 1) {
									out1.println("<td style='min-width:50px' align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
								}
								out1.println("<td style='min-width:350px' align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +updatedGraphName+"</td>");

								// Missing percentile info, or a null data array, prints one "-"
								// per percentile point.
								if(percentileInfo == null) {
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null");
									for(int f=0; f<reportTemplateGraphInfo.getArrPercentile()[0].length; f++) {
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>-</td>");
									}
								}
								else
										{
										 double[] percentileGraphData = percentileInfo.getArrPercentileData();

										if(percentileGraphData == null) {
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for graphUniqueKeyDTO = "+graphUniqueKeyDTO);
									for(int f=0; f<reportTemplateGraphInfo.getArrPercentile()[0].length; f++) {
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>-</td>");
									}
								}
								else
								{
											for(int m=0;m<reportTemplateGraphInfo.getArrPercentile()[0].length;m++)
											{
										
												// The percentile point itself indexes the data
												// array, as in makeSummaryFileCenterPctl.
												double printData=percentileGraphData[ reportTemplateGraphInfo.getArrPercentile()[0][m]];
										
										String prcentileDataVal = ReportUtils.getCommaSepratedData(printData);
										
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>"+prcentileDataVal+"</td>");
											
											
									}
							}
										}
								}
						out1.println("</tr>");
					}
					out1.println("</table>");
					out1.println("</div>");
					out1.println("</td>");
					out1.println("</tr>");
			}
			else if((derGraphName != null) && (graphType == ReportUtils.PERCENTILE_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Graph is derived percentile.");

					out1.println("<tr>");
        			out1.println("<td>");
        			out1.println("<div style='overflow-x: scroll; width:1050px'>");
        			out1.println("<table style='min-width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
        			out1.println("<tr class='rowHeader'>");
        			out1.println("<th style='min-width:50px' align=center class='fntColorHeaderFont'>Color</th>");
        			if(reportTemplateGraphInfo.getScaleValue() == 1) {
        				out1.println("<th style='min-width:50px' align=center class='fntColorHeaderFont'>Scale</th>");
					}
        			out1.println("<th style='min-width:350px' align=center class='fntColorHeaderFont'>Graph Name</th>");

					String SlabNum = null;

        			for(int i=0; i<reportTemplateGraphInfo.getArrPercentile()[0].length; i++) {

				    	SlabNum=PatternUtils.getOrdinalSuffixOf(reportTemplateGraphInfo.getArrPercentile()[0][i]);
					    out1.println("<th style='min-width:40px' align=center class='fntColorHeaderFont'>"+SlabNum+"</th>");
				    }

					out1.println("</tr>");


						for(int i=0; i<derGraphData.length; i++) {

										String derivedName = derGraphName[i];       //graph name

							for(int j=0; j<compareRequestInfo.length; j++) {

							    int testRunNumber = compareRequestInfo[j].getTestRunNum();


											PercentileInfo percentileInfo = null;
											PercentileDataDTO[] arrPercentileData = compareRequestInfo[j].getArrPercentileDataDTO();
											// Derived percentile rows look data up by formula, and
											// the same formula is used for every derived number in
											// the loop.
											PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");

											percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileData);

								String genName = compareRequestInfo[j].getMsrName();

								out1.println("<tr height='15' class='row1'>");

								int hashCode = NSColor.lineColor(j).getRGB();
								String hx = Integer.toHexString(hashCode);

						out1.println("<td style='min-width:50px' valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");

                            String scaleValueTxt = "1.000";

								if(reportTemplateGraphInfo.getScaleValue() == 1) {
                                    out1.println("<td style='min-width:50px' align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
								}

						out1.println("<td style='min-width:350px' align=center class='fntColor1 bor txtleft'>"+genName+"("+ testRunNumber  +") - " +derivedName+"</td>");

								if(percentileInfo == null) {
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null");
									for(int f=0; f<reportTemplateGraphInfo.getArrPercentile()[0].length; f++) {
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>-</td>");
									}
								}
								else
								{
											double[] percentileGraphData = percentileInfo.getArrPercentileData();

								if(percentileGraphData == null) {
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for graph = "+derGraphName[i]);
									for(int f=0; f<reportTemplateGraphInfo.getArrPercentile()[0].length; f++) {
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>-</td>");
									}
								}
								else{

											//print percentile data
											for(int m=0;m<reportTemplateGraphInfo.getArrPercentile()[0].length;m++)
											{
										
												double printData=percentileGraphData[ reportTemplateGraphInfo.getArrPercentile()[0][m]];
												
												String prcentileDataVal = ReportUtils.getCommaSepratedData(printData);
										out1.println("<td style='min-width:40px' align=center class='fntColor2 bor txtright'>"+prcentileDataVal+"</td>");
						}
											out1.println("</tr>");
								}
									}
							}
					}
					   out1.println("</table>");
					out1.println("</div>");
					out1.println("</td>");
					out1.println("</tr>");
			}
			else if((derGraphName == null) && (graphType == ReportUtils.SLABCOUNT_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "MakeHTMLStringForAllGraphs", "", "", "Graph is ");

		            out1.println("<tr>");
        			out1.println("<td>");
        			out1.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
        			out1.println("<tr>");
        			out1.println("<td valign=top>");

        			out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
        			out1.println("<tr class='rowHeader'>");
        			out1.println("<th width=8% align=center class='fntColorHeaderFont'>Color</th>");
        			if(reportTemplateGraphInfo.getScaleValue() == 1) {
        				out1.println("<th width=8% align=center class='fntColorHeaderFont'>Scale</th>");
					}
        			out1.println("<th width=25% align=center class='fntColorHeaderFont'>Graph Name</th>");

					int w=0;
					String SlabNum[] = null;

        			for(int j=0; j<arrGraphUniqueKeyDTOs.length; j++) {

						GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTOs[j];
														String slabGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);			//get graph name

                        if(slabGraphName == null || slabGraphName.equalsIgnoreCase("")) {
							slabGraphName = ReportGraphUtils.validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());
						}

											// Slab headers come from entry 0, since
											// arrPercentileDataDTO and testRunDataType are the
											// baseline's. A key without baseline data is skipped
											// entirely.
											PercentileDataKey percentileDataKeyBaseline = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
							PercentileInfo percentileInfoBaseline	= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKeyBaseline, arrPercentileDataDTO);
							if(percentileInfoBaseline == null){
												Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfoBaseline is null");
												continue;
							}
							// Headers are written once, for the first key only, and that header
							// row is closed there.
							if(j==0)
							{

									SlabNum = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfoBaseline.getArrSlabInfo());

                                // The cells before the slabs take 8% + 8% + 25% = 41% with a Scale
                                // column, and 8% + 25% = 33% without, leaving 59% or 67% to share.
                                // For example, 5 slabs with a Scale column give 59 / 5 = 11 each.
                                if(reportTemplateGraphInfo.getScaleValue() == 1)
                                    w=59/SlabNum.length;
                                else
                                    w=67/SlabNum.length;

								for (int i = 0; i < SlabNum.length; i++) {

									String slab = SlabNum[i];

								out1.println("<th width="+w+"% align=center class='fntColorHeaderFont'>"+slab+"</th>");

								}
							out1.print("</tr>");
							}

                        if(reportTemplateGraphInfo.getScaleValue() == 1)
                            w=59/SlabNum.length;
                        else
                            w=67/SlabNum.length;

							// One row per measurement. Each is looked up with its own data type
							// key, but the baseline's slab list sets the column count.
							for(int i=0; i<compareRequestInfo.length; i++) {

												int testRunNumber = compareRequestInfo[i].getTestRunNum();
								String measNam = compareRequestInfo[i].getMsrName();
								PercentileDataDTO[] arrPercentileData = compareRequestInfo[i].getArrPercentileDataDTO();
								PercentileDataKey percentileDataKey = new  PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
								PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileData);

								out1.println("<tr height='15' class='row1'>");

								int hashCode = NSColor.lineColor(i).getRGB();
								String hx = Integer.toHexString(hashCode);

                            String scaleValueTxt = "1.000";


								out1.println("<td width=8% valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");

								if(reportTemplateGraphInfo.getScaleValue() == 1) {
									out1.println("<td width=8% align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
								}
								out1.println("<td width=25% align=center class='fntColor1 bor txtleft'>"+measNam+"("+ testRunNumber  +") - " +slabGraphName+"</td>");

							if(percentileInfo == null){
                                                    Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null");
									for(int m=0; m < SlabNum.length; m++) {
										out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>-</td>");
									}
										}
										else
										{
													double[] percentileGraphData = percentileInfo.getArrPercentileData();

										if(percentileGraphData == null || percentileGraphData.length == 0) {
												Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for graphUniqueKeyDTO = "+graphUniqueKeyDTO);
											for(int m=0; m<SlabNum.length; m++) {
											out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>-</td>");
										}
										}
										else
										{
									for(int m=0;m<SlabNum.length;m++)
									{
												
												// Counts are truncated to int before formatting, and
												// the first SlabNum.length values are printed in
												// order.
												out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>"+(rptUtilsBean.convertNumberToCommaSeparate((int)percentileGraphData[m]+""))+"</td>");
											}
									out1.println("</tr>");
										}
											}
								}
							}
					out1.println("</table");
					out1.println("</td>");
					out1.println("</tr>");
					out1.println("</table>");
					out1.println("</td>");
					out1.println("</tr>");
				}
			else if((derGraphName != null) && (graphType == ReportUtils.SLABCOUNT_GRAPH)) {
				if( debugLevel > 1 ) Log.debugLogAlways(className, "makeHTMLStringForAllGraphs", "", "", "Graph is derived ");

		            out1.println("<tr>");
        			out1.println("<td>");
        			out1.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
        			out1.println("<tr>");
        			out1.println("<td valign=top>");

        			out1.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
        			out1.println("<tr class='rowHeader'>");
        			out1.println("<th width=8% align=center class='fntColorHeaderFont'>Color</th>");
        			if(reportTemplateGraphInfo.getScaleValue() == 1) {
        				out1.println("<th width=8% align=center class='fntColorHeaderFont'>Scale</th>");
					}
        			out1.println("<th width=25% align=center class='fntColorHeaderFont'>Graph Name</th>");

					// Derived slab tables: each derived number gets its own header row from entry
					// 0's data for the formula, followed by one row per measurement.
					for(int i=0; i<derGraphData.length; i++) {

						PercentileDataKey percentileDataKeyBaseline = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
						PercentileInfo percentileInfoBaseline = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKeyBaseline, arrPercentileDataDTO);
						if(percentileInfoBaseline == null) {
							Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfoBaseLine is null");
							continue;
						}

						String SlabNum[] = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, graphNames, percentileInfoBaseline.getArrSlabInfo());

						int w;
						if(reportTemplateGraphInfo.getScaleValue() == 1)
							w=59/SlabNum.length;
						else
							w=67/SlabNum.length;

						for (int m = 0; m < SlabNum.length; m++) {
							String slab = SlabNum[m];
							out1.println("<th width="+w+"% align=center class='fntColorHeaderFont'>"+slab+"</th>");
						}
						out1.print("</tr>");

						String derivedName = derGraphName[i];

						for(int j=0; j<compareRequestInfo.length; j++) {

							int testRunNumber = compareRequestInfo[j].getTestRunNum();
							String measNam = compareRequestInfo[j].getMsrName();
							PercentileDataDTO[] arrPercentileData = compareRequestInfo[j].getArrPercentileDataDTO();
							PercentileDataKey percentileDataKey = new PercentileDataKey(1, compareRequestInfo[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
							PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileData);

							out1.println("<tr height='15' class='row1'>");

							int hashCode = NSColor.lineColor(j).getRGB();
							String hx = Integer.toHexString(hashCode);

							String scaleValueTxt = "1.000";

							out1.println("<td width=8% valign=center bgcolor=#" + hx.substring(2) + ">&nbsp;</td>");

							if(reportTemplateGraphInfo.getScaleValue() == 1) {
								out1.println("<td width=8% align=center class='fntColor2 bor txtright'>"+scaleValueTxt+"</td>");
							}
							out1.println("<td width=25% align=center class='fntColor1 bor txtleft'>"+measNam+"("+ testRunNumber  +") - " +derivedName+"</td>");

							if(percentileInfo == null) {
								Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null");
								for(int m=0; m < SlabNum.length; m++) {
									out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>-</td>");
								}
							}
							else
							{
								double[] percentileGraphData = percentileInfo.getArrPercentileData();

								// Here an empty data array prints "-" cells, as a missing one
								// does.
								if(percentileGraphData != null && percentileGraphData.length != 0) {
									for(int m=0;m<SlabNum.length;m++)
									{
										out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>"+(rptUtilsBean.convertCommaSeparatorToNumber((int)percentileGraphData[m]+""))+"</td>");
									}
									out1.println("</tr>");
								}
								else
								{
									Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for GraphName = "+derivedName);
									for(int m=0; m<SlabNum.length; m++) {
										out1.println("<td width="+w+"% align=center class='fntColor2 bor txtright'>-</td>");
									}
								}
							}
						}
					}
					out1.println("</table");
					out1.println("</td>");
					out1.println("</tr>");
					out1.println("</table>");
					out1.println("</td>");
					out1.println("</tr>");
				}

			// Common footer for every layout, written after the graph-specific table.
			out1.println("<tr>");
			out1.println("<td></td>");
			out1.println("</tr>");
			out1.println("<tr>");
			out1.println("<td></td>");
			out1.println("</tr>");
			out1.println("<td><img src='../images/NSBack.gif' alt='' height='1' width='1' border='0'></td>");
			out1.println("<tr>");
			out1.println("<td></td>");
			out1.println("</tr>");
			out1.println("</table>");
			out1.println("</body>");
			out1.println("</html>");
            
			} finally {
				out1.close();
			}
			}
			// The left-pane link is written only when charts are shown and the name is non-empty.
			// It opens in the Main_Frame frame defined by anlsJS.html.
			if(isShowChart) {
				String leftPaneGraphName = validateTemplateGraphName(graphHTMLName);
				if(graphHTMLName != null && !graphHTMLName.equals(""))
					leftPaneout.println("<li><a href='NSChart"+one+"_"+k+".html' Target='Main_Frame'>"+leftPaneGraphName+"</a></li>");
			}


		}catch(Exception e) {
			Log.stackTraceLog(className, "MakeHTMLStringForAllGraphs", "", "", "Exception", e);
		}
	}

	/**
	 * Writes every page except index.html: the frameset, NSSummary.html, NSTransSummary.html,
	 * NSGraphSummary.html with its normal, percentile, slab and frequency sections,
	 * NSLeftPane.html, and through makeHTMLStringForAllGraphs one chart page per graph
	 * information. Three writers stay open across the method, for the summary, graph summary and
	 * left pane, and are closed at the end.
	 */
	private boolean makeContentHTML() {

		try {

			if( debugLevel > 0 ) Log.debugLogAlways(className, "makeContentHTML", "", "", "Making file other than index.html");

			reportStatus =  makeJSHtmlReport();

			// The summary writer stays open until makeSummaryFileLower adds the page's end.
			File file = new File(htmlCompareReportSetDir+"/html/NSSummary.html");
			BufferedOutputStream fBfWr = new BufferedOutputStream(new FileOutputStream(file));
			PrintWriter out = new PrintWriter(fBfWr);

			reportStatus = makeSummaryFileUpper(out);
			reportStatus = makeTransSummary();

			File file1 = new File(htmlCompareReportSetDir+"/html/NSGraphSummary.html");
			BufferedOutputStream fBfWr1= new BufferedOutputStream(new FileOutputStream(file1));
			PrintWriter out1 = new PrintWriter(fBfWr1);

			// Graph count, data set, data type and percentile data are all taken from entry 0.
			int numGraphs =  compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().size();
			TimeBasedTestRunData tbtr = compareRequestInfo[0].getTimeBasedTestRunData();
			TestRunDataType testRunDataType = compareRequestInfo[0].getTestRunDataType();
			PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[0].getArrPercentileDataDTO();

				// Flags for which sections the graph summary needs. Example: graphs [normal line,
				// slab scatter, percentile] set normal, frequency and percentile, and leave slab
				// false.
				boolean normal = false;
				boolean percentile = false;
				boolean slab = false;
				boolean frequency = false;

				//getting which kinds of graphs are present in ReportTemplateDTO
				for(int j=0; j<numGraphs; j++) {

					int gType = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().get(j).getGraphType();
					if(gType == ReportUtils.PERCENTILE_GRAPH) {

						percentile = true;

					}else if (gType == ReportUtils.SLABCOUNT_GRAPH) {

						// A slab-count graph drawn as a scatter chart goes to the frequency
						// section; other slab-count graphs go to the slab section.
						int chartType = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().get(j).getChartType();

						if(chartType ==  ReportUtils.SCATTER_CHART) {
							frequency = true;
						}else {
							slab = true;
						}
					}else {
						normal = true;
					}


				}

				out1.println("<html>");
				out1.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
				out1.println("<head>");
				out1.println("<title>Analysis Graph Summary Report</title>");
				out1.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
				out1.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
				out1.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
				out1.println("</head>");
				out1.println("<body class='main' topmargin=0 leftmargin=1 >");
				out1.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
				out1.println("<tr>");
				out1.println("<td></td>");
				out1.println("</tr>");
				out1.println("<table>");

			// The seven-column header is written only when a normal graph exists, since
			// MakeSummaryFileCenter adds rows only for normal graphs.
			if(normal) {
					makeGraphSummary(out1);
			}
			// The left pane is written while the chart pages are generated, because
			// makeHTMLStringForAllGraphs appends one link per chart page.
			File file3 = new File(htmlCompareReportSetDir+"/html/NSLeftPane.html");
			BufferedOutputStream fBfWr3= new BufferedOutputStream(new FileOutputStream(file3));
			PrintWriter out3 = new PrintWriter(fBfWr3);

			out3.println("<HTML><HEAD>");
			out3.println("<TITLE>Reports List</TITLE>");
			out3.println("<link href='../CSS/analysis.css' rel='stylesheet' type='text/css' media='all'>");
			out3.println("<style type='text/css' media='screen'></style>");
			out3.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			out3.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
			out3.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			out3.println("</HEAD>");
			out3.println("<body style='background:#e8effa'>");
			out3.println("<table border='0' cellspacing='5' cellpadding='0' style='width:100%'>");
			out3.println("<tr>");
			out3.println("<td colspan='2' align='left'><img src='../images/logo.png' alt='' height='27' width='140' border='0'><br>");
			out3.println("</td>");
			out3.println("</tr>");
			out3.println("<tr>");
			out3.println("<td>");
			out3.println("<div class ='arrowlistmenu'>");
			// The analysis and transaction summaries are listed only outside NDE mode.
			if(!reportDataDTO.isNDE())
			{
				out3.println("<h3 class ='headerbar'> ANALYSIS REPORTS </h3>");
				out3.println("<ul>");
				out3.println("<li><a href='NSSummary.html' target='Main_Frame'>Analysis Summary</a></li>");
				out3.println("<li><a href='NSTransSummary.html' target='Main_Frame'>Transaction Summary</a></li>");
				out3.println("</ul>");
			}
			out3.println("<h3 class ='headerbar'> GRAPH REPORTS </h3>");
			out3.println("<ul>");
			out3.println("<li><a href='NSGraphSummary.html' target='Main_Frame'>Graph Summary</a></li>");
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList =compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();

			// For each graph information, derived ones pass one-element number and name arrays and
			// no key, and the others pass a one-element key array. The pair (i, j) names the chart
			// page.
			for(int i=0; i < reportTemplateGraphInfoList.size(); i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);
				
					for(int j=0; j<reportTemplateGraphInfo.getGraphInformationList().size(); j++) {

						GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(j);
						if(graphInformation.isDerived()){
							int[] derNo = new int[1];
							String[] derName = new String[1];
							derNo[0] = graphInformation.getDerGraphNum();
							derName[0] = graphInformation.getDerGraphName();
							
							makeHTMLStringForAllGraphs(htmlCompareReportSetDir, out3, out1, normal, reportTemplateGraphInfo, null, derNo, derName, i, j, false, tbtr, testRunDataType, arrPercentileDataDTO, graphInformation.getDerGraphFormula());
						} else{

							GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[1];
							arr[0] = graphInformation.getGraphUniqueKeyDTO();

							makeHTMLStringForAllGraphs(htmlCompareReportSetDir, out3, out1, normal, reportTemplateGraphInfo, arr, null, null , i, j, false, tbtr, testRunDataType, arrPercentileDataDTO, null);
						}

					}
						// After a graph's chart pages, its summary rows are appended to the
						// normal-graph table when it is a normal graph.
						this.MakeSummaryFileCenter(out1,reportTemplateGraphInfo, i, false);
					}
					out3.println("</ul>");
					out3.println("</div>");
					out3.println("</td>");
					out3.println("</tr>");

					// Closes the normal-graph table before the percentile, slab and frequency
					// sections, each of which writes its own tables.
					out1.println("</table>");

			 // Sections follow in a fixed order: percentile, slab, frequency. A failed percentile
			 // or slab header returns false at once.
			 if(percentile == true) {

					if(!makeSummaryFileUpperPctl(out1)) {
							return false;
					}

					//Center part of Graph Summary File
					makeSummaryFileCenterPctl(out1);
				}
				if(slab == true) {

					if(!makeSummaryFileUpperSlab(out1, false)) {
						return false;
					}

					//Center part of Graph Summary File
					makeSummaryFileCenterSlab(out1);
				}

				if(frequency == true) {

					// The frequency header's result is kept in reportStatus instead of ending the
					// method early, as the percentile and slab headers do.
					reportStatus = makeSummaryFileUpperSlab(out1, true);

					//Center part of Graph Summary File
					makeSummaryFileCenterFreq(out1);
				}

			// The left pane is closed first. The summary page then gets its closing markup, and
			// the two remaining writers are closed just before returning.
			out3.println("</table>");
			out3.println("</body></html>");
			out3.close();

			//make summary lower
			makeSummaryFileLower(out);

			//print data in summary file
			out.close();

			//print data in graph summary file
			out1.close();


			// The returned status is the last value assigned: makeTransSummary's result, or the
			// frequency header's result when frequency graphs exist.
			return reportStatus;

		}catch(Exception e) {
			Log.stackTraceLog(className, "makeContentHTML", "", "", "Exception-", e);
			return false;
		}

	}

	/**
	 * Writes NSTransSummary.html from the transaction grid: row 0 as the header, the last row with
	 * header styling, and the rows between as plain rows. A grid that is null or holds at most one
	 * row gets a single "No Transaction Detail" message instead.
	 */
	private boolean makeTransSummary()
	{
		try
		{
			if(debugLevel > 1) Log.debugLogAlways(className, "makeTransSummary", "", "", "Method Called");
			File file = new File(htmlCompareReportSetDir+"/html/NSTransSummary.html");
				BufferedOutputStream fBfWr = new BufferedOutputStream(new FileOutputStream(file));
				PrintWriter out = new PrintWriter(fBfWr);
				out.println("<html>");
				out.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");

				out.println("<head>");
				out.println("<title>Analysis Transaction Summary Report</title>");
				out.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
				out.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
				out.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
				out.println("</head>");
				out.println("<body class='main' topmargin=0 leftmargin=1 >");
				out.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
				out.println("<tr>");
				out.println("<td></td>");
				out.println("</tr>");
				out.println("<table>");
				out.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
				out.println("<tr >");
				out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;Transaction Summary</td>");
				out.println("</tr>");
				out.println("</table>");

				out.println("<br>");
				out.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
				out.println("<tr >");
				out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");
				
		// The condition reduces to a non-null grid with more than one row, so a header-only grid
		// falls through to the message.
		if( transactionData != null && (transactionData == null || transactionData.length > 1 )) {
					if(transactionData != null) {
						for(int i = 0; i < transactionData.length; i++) {
							if(i == 0) {
								out.println("<tr class = tableHeader>");
								for(int j = 0; j < transactionData[0].length; j++) {
									// Column widths: column 0 at 15%; columns 1–4 and 7 at 9%;
									// columns 5, 6, 8 and 9 at 10%. Columns from 10 on are not
									// written, and every row uses row 0's column count.
									if(j == 0) {
										out.println("<th vAlign='middle' width=15%>&nbsp;&nbsp;"+transactionData[i][j]+"</th>");
									}
									else if(j == 1 || j == 2 || j == 3 || j == 4 || j == 7) {
										out.println("<th align = 'right' vAlign='middle' width=9%>"+transactionData[i][j]+"&nbsp;&nbsp;</th>");
									}
									else if(j == 5 || j == 6) {
										out.println("<th align = 'right' vAlign='middle' width=10%>"+transactionData[i][j]+"&nbsp;&nbsp;</th>");
									}
									else if((j == 8) || (j == 9)) {
										out.println("<th align = 'right' vAlign='middle' width=10%>"+transactionData[i][j]+"&nbsp;&nbsp;</th>");
									}
								}

							}else if(i == (transactionData.length-1)) {
								// The last row uses the header row class with td cells.
								out.println("<tr class = tableHeader>");
								for(int j = 0; j < transactionData[0].length; j++) {
									if(j == 0) {
										out.println("<td vAlign='middle' width=15% id='custom'>&nbsp;&nbsp;"+transactionData[i][j]+"</th>");
									}
									else if(j == 1 || j == 2 || j == 3 || j == 4 || j == 7) {
										out.println("<td align = 'right' vAlign='middle' width=9% id='custom'>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
									else if(j == 5 || j == 6) {
										out.println("<td align = 'right' vAlign='middle' width=10% id='custom'>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
									else if((j == 8) || (j == 9)) {
										out.println("<td align = 'right' vAlign='middle' width=10% id='custom'>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
								}

							}
							else {

								out.println("<tr class='tableRowEven'>");

								for(int j = 0; j < transactionData[0].length; j++) {
									if(j == 0) {
										out.println("<td vAlign='middle' width=15%>&nbsp;&nbsp;"+transactionData[i][j]+"</td>");
									}
									else if(j == 1 || j == 2 || j == 3 || j == 4 || j == 7) {
										out.println("<td align = 'right' vAlign='middle' width=9%>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
									else if(j == 5 || j == 6) {
										out.println("<td align = 'right' vAlign='middle' width=10%>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
									else if((j == 8) || (j == 9)) {
										out.println("<td align = 'right' vAlign='middle' width=10%>"+transactionData[i][j]+"&nbsp;&nbsp;</td>");
									}
								}

							}

							out.println("</tr>");
						}
					}
				}else {
					out.println("<tr height='5'>");
					out.println("<td class='fieldLable' align = left>No Transaction Detail available for this test run</td>");
					out.println("</tr>");
					out.println("<br>");
				}
				out.println("</table>");
				out.println("<br>");


				out.close();
		}catch (Exception e) {
			Log.stackTraceLog(className, "makeTransSummary", "", "", "Exception-", e);
			return false;

		}
		return true;
	}


	/**
	 * Writes the title and the two-column header (30% label, 70% values) of the slab or frequency
	 * table, where flag true selects the frequency wording. The table is left open for the center
	 * method, which closes it, and the 30/70 split matches the widths those methods use.
	 */
	private boolean makeSummaryFileUpperSlab(PrintWriter out,boolean flag) {

		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "makeSummaryFileUpperSlab", "", "", "method called");

			out.println("<br>");
			out.println("<br>");

			out.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
			out.println("<tr>");
			if (flag) {
				out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;width:98%;'>"
						+ "&nbsp;&nbsp;&nbsp;Frequency Graph Summary&nbsp;</td>");
			} else {
				out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;width:98%;'>"
						+ "&nbsp;&nbsp;&nbsp;Slab Graph Summary&nbsp;</td>");
			}
			out.println("</tr>");
			out.println("</table>");
			out.println("<br>");
			out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");
			out.println("<tr class = tableHeader>");
			out.println("<th  vAlign='middle' width=30%>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");
			if(flag)
				out.println("<th vAlign='middle' width=70%>Frequency Distribution</th>");
			else
				out.println("<th vAlign='middle' width=70%>Slab Counts</th>");

			out.println("</tr>");

		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileUpperSlab", "", "", "Exception", e);

			return false;
		}
		return true;
	}

	/**
	 * Ends NSSummary.html: closes a table, adds an empty filter table, and closes body and html.
	 */
	private boolean makeSummaryFileLower(PrintWriter out) {

		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "makeSummaryFileLower", "", "", "method called ");
			out.println("</table>");
			out.println("<br>");
			out.println("<table  width='100%' height='20' summary='Filters'>");
			out.println("</table>");

			out.println("<br>");
			out.println("</body></html>");


		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileLower", "", "", "Exception", e);

			return false;
		}
		return true;
	}

	/**
	 * Writes the Percentile Summary title and a header table that is closed here, unlike the slab
	 * header, because makeSummaryFileCenterPctl opens a separate scrollable table per graph.
	 */
	private boolean makeSummaryFileUpperPctl(PrintWriter out) {

		try {

			if( debugLevel > 1 ) Log.debugLogAlways(className, "makeSummaryFileUpperPctl", "", "", "method called");

			out.println("<br>");
			out.println("<br>");
			out.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
			out.println("<tr>");
			out.println("<td class='screenTitle' style='padding:4px 0px 4px 23px;height:15px;width:98%;'>&nbsp;&nbsp;&nbsp;Percentile Summary&nbsp;</td>");
			out.println("</tr>");
			out.println("</table>");

			out.println("<br>");
			out.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");
			out.println("<tr class = tableHeader>");
			out.println("<th  vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");
			out.println("<th vAlign='middle' style='min-width: 691px'>Percentiles</th>");
			out.println("</tr></table>");
		}catch(Exception e) {
			Log.stackTraceLog(className, "makeSummaryFileUpperPctl", "", "", "Exception", e);

			return false;
		}
		return true;
	}

	/**
	 * Writes the normal-graph table rows for one template graph: an optional title row, then one
	 * seven-cell row per graph information and measurement, matching the header from
	 * makeGraphSummary. Other graph types write nothing here.
	 */
	private void MakeSummaryFileCenter(PrintWriter out, ReportTemplateGraphInfo reportTemplateGraphInfo, int idx, boolean isRealData) {

		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "method called.");

			int graphType = reportTemplateGraphInfo.getGraphType();
			
			//Set graph unique key DTO for all graphs
			if(isFromAllMetrics) {
				// In all-metrics mode the helper is called with the whole entry array and this
				// graph's keys before any row is written.
				ReportGraphUtils.graphUniqueKeyDTOInAllCaseForCmpHTML(compareRequestInfo, reportTemplateGraphInfo.getArrGraphUniqueKeyDTO(), reportTemplateGraphInfo);
			}
			
			if(graphType == ReportUtils.NORAMAL_GRAPH) {

				if(isShowChart) {

					// With charts on, a graph without a name writes no rows at all; without charts
					// the name is not checked.
					if(reportTemplateGraphInfo.getGraphName() == null) {
						Log.errorLog(className, "MakeSummaryFileCenter", "", "", "report set name is null ");
						return;
					}

					out.println("<tr class='tableRowEven'>");
					out.println("<td headers='LraTransaction Name' align='left' colspan='7'  id='custom'><b>"+validateTemplateGraphName(reportTemplateGraphInfo.getGraphName())+":</b></td>");
					out.println("</tr>");
				}
				for(int i=0; i<reportTemplateGraphInfo.getGraphInformationList().size(); i++) {
			
				GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(i);

				String graphName = "";

						// Name sources: derived graphs use their own name, all-metrics reports ask
						// ReportGraphUtils across all entries, and other reports use entry 0's
						// name adjusted by the key's stat type.
						if(graphInformation.isDerived()){
							graphName = graphInformation.getDerGraphName();
						} else{

					GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

					
					if(isFromAllMetrics) {
						
						graphName = ReportGraphUtils.graphUniqueKeyDTOInAllCaseForCmpHTML(compareRequestInfo, graphUniqueKeyDTO);
						if(graphName == null || graphName.equals(""))
							Log.errorLog(className, "MakeSummaryFileCenter", "", "", "graphName is not exist in graphUniqueKeyDTO");
					}else {
						
						String updatedGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);			//get graph name
						graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), updatedGraphName);
					}

					graphUniqueKeyDTO.getGraphDataType();

						}
				// Each measurement's statistics come from its own time-based data, and derived
				// graphs first point the processor at that data. A measurement without statistics
				// is skipped with a log line.
				for(int j=0; j<compareRequestInfo.length; j++) {

					String collectorName = compareRequestInfo[j].getMsrName();		//get collector or generator name

					TimeBasedTestRunData tbtr = compareRequestInfo[j].getTimeBasedTestRunData();
					
					GraphStats graphStats = null;

					if(graphInformation.isDerived()){
						tbtr.getDerivedDataProcessor().setTimeBasedTestRunData(tbtr);
						graphStats = tbtr.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());}
					else
					{graphStats = tbtr.getGraphStatByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO());
					}
					
								if(graphStats == null) {
								Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphStats is null");
								continue;
							}

					double minimum = graphStats.getMinData();
					double maximum = graphStats.getMaxData();
					double average = graphStats.getAvgData();
					double last = graphStats.getLastSample();
					double std_deviation = graphStats.getStdDev();
					long samples = graphStats.getCount();

									String min_comma_separate = ReportUtils.getCommaSepratedData(minimum);
									String max_comma_separate = ReportUtils.getCommaSepratedData(maximum);
									String avg_comma_separate = ReportUtils.getCommaSepratedData(average);
									String std_dev_comma_separate = ReportUtils.getCommaSepratedData(std_deviation);
									String last_comma_separate = ReportUtils.getCommaSepratedData(last);
									String samples_comma_separate = ReportUtils.getCommaSepratedData(samples);

									out.println("<tr>");

						// The link target NSChart<idx>_<i>.html matches the page
						// makeHTMLStringForAllGraphs wrote for this graph and graph information.
						if(isShowChart)
									out.println("<td headers='LraTransaction Name' align='left'><u><a href='NSChart"+idx+"_"+i+".html'>"+collectorName+" - "+graphName+"</a></u></td>");
						else
									out.println("<td headers='LraTransaction Name' align='left'><a href='javascript:void(0)'  style='cursor: default'>"+collectorName+" - "+graphName+"</a></td>");
									// Cell order (minimum, maximum, average, std-dev, last,
									// samples) follows the headers from makeGraphSummary.
									out.println("<td headers='LraMinimum' align='right'>        <span>"+min_comma_separate+"</td>");
									out.println("<td headers='LraMaximum' align='right'>        <span>"+max_comma_separate+"</td>");
									out.println("<td headers='LraAverage' align='right'>        <span >"+avg_comma_separate+"</td>");
									out.println("<td headers='LraStd. Deviation' align='right'> <span>"+std_dev_comma_separate+"</td>");
									out.println("<td headers='LraLast' align='right'>        <span>"+last_comma_separate+"</td>");
									out.println("<td headers='LraLast' align='right'>        <span>"+samples_comma_separate+"</td>");
									out.println("</tr>");
				}
				}
			}

		}catch(Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileCenter", "", "", "Exception - ", e);
		}
	}


	/**
	 * Generates chart datasets for every template graph of entry 0, dispatching on graph type and
	 * chart type to the compare dataset generator. When the chart helper is enabled and charts are
	 * included, it then renders the charts group by group. Returns false when entry 0 has no
	 * graphs or an exception occurs.
	 */
	private boolean genCompareReportData() {

		try {
			if( debugLevel > 0 ) Log.debugLogAlways(className, "genCompareReportData", "", "", "method called.");

			//getting reportTemplateGraphInfoList from ReportTemplateDTO
			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = this.compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();	//getting reportTemplateGraphInfoList from first generator
			if(reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {

				Log.errorLog(className, "genCompareReportData", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
				return false;
			}
			if(debugLevel > 1) Log.debugLogAlways(className, "genCompareReportData", "", "", "size of reportTemplateGraphInfoList = "+reportTemplateGraphInfoList.size());

			String compareHTMLReportsDir = this.htmlCompareReportSetDir;

			// One instance, shared by every graph's dataset call.
			ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel, true);
			// Sized by the number of graphs, and asked below whether rendering is enabled and how
			// many requests go to each thread.
			PhantomJSInfoUtils phantomJSInfoUtils = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());
            
			//Initializing group Id and counter
			int groupId = 0;
			// Grouping: with the helper enabled, counter counts graphs and groupId starts at 1;
			// when counter passes the per-thread limit, groupId rises and counter resets to 0.
			// With a limit of 2, graphs 1–2 get group 1, graphs 3–5 group 2, and graph 6 group 3.
			// With the helper off, groupId stays 0.
			int counter = 0;
			
			//looping in reportTemplateGraphInfoList to get data of each graph
			for(int i=0; i<reportTemplateGraphInfoList.size(); i++) {

				ReportTemplateGraphInfo reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);
				ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);
				
				if(debugLevel > 1) Log.debugLogAlways(className, "genCompareReportData", "", "", "reportTemplateGraphInfo = "+reportTemplateGraphInfo);
			
				//Logic for group Id and counter to collect all graphs of one set together
				
				if(phantomJSInfoUtils.isPhantomJSEnabled()) {
					//Increase counter by 1 for each graph in a set
					counter++;

					if(groupId == 0) {
						groupId = 1;
					}

					//Start a new set once the counter exceeds the requests per thread
					if(counter > phantomJSInfoUtils.getRequestPerThread()) {
						groupId++;
						counter = 0;
					}
				}
				
				//getting graph type and chart type
				int graphType = reportTemplateGraphInfo.getGraphType();
				int chartType = reportTemplateGraphInfo.getChartType();
				
				CompareHighchartDatasetGenerator compareDataSetGenerator = new CompareHighchartDatasetGenerator();
				
				// Normal graphs: line, area, correlated, tile and stacked line-bar charts use the
				// simple-graph generator; pie, bar, stacked area, stacked bar and donut use the
				// category generator; scatter uses the frequency generator; any other chart type
				// falls back to the simple-graph generator.
				if(graphType == ReportUtils.NORAMAL_GRAPH) {

					if((chartType != ReportUtils.LINE_CHART) && (chartType != ReportUtils.AREA_CHART) && (chartType != ReportUtils.CORRELATED_CHART) && (chartType != ReportUtils.TILE_CHART) && (chartType != ReportUtils.STACKED_LINE_BAR_CHART)) {

						if((chartType == ReportUtils.PIE_CHART) || (chartType == ReportUtils.BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.DONUT_CHART)) {
							compareDataSetGenerator.genCompareDataForCategoryGraph(groupId, reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, 0L, compareRequestInfo, includechart, null, compareReportUtils, isNetCloudTest, isFromAllMetrics, ReportUtils.Cmp_HTML_Report);
						}else if(chartType == ReportUtils.SCATTER_CHART){
							compareDataSetGenerator.genCompareDataForFrequencyDistributionGraph(groupId, reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, this.compareRequestInfo, compareReportUtils,isNetCloudTest , includechart, new ArrayList<>(), ReportUtils.Cmp_HTML_Report);
                        }else {
							compareDataSetGenerator.genCompareDataForSimpleGraph(groupId, reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, 0, includechart, compareRequestInfo, isFromAllMetrics, isNetCloudTest, false, null, compareReportUtils, reportDataDTO.getReportName(), reportDataDTO.getNumTestRun(), ReportUtils.Cmp_HTML_Report);
						}
					}else {
						compareDataSetGenerator.genCompareDataForSimpleGraph(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, 0, includechart, compareRequestInfo, isFromAllMetrics, isNetCloudTest, false, null, compareReportUtils, reportDataDTO.getReportName(), reportDataDTO.getNumTestRun(), ReportUtils.Cmp_HTML_Report);
					}
				}else if(graphType == ReportUtils.PERCENTILE_GRAPH) {

					// Percentile graphs: bar, stacked area and stacked bar use the percentile
					// category generator; pie and donut use the percentile pie generator; every
					// other chart type uses the percentile generator.
					if(chartType != ReportUtils.LINE_CHART && chartType != ReportUtils.AREA_CHART && chartType != ReportUtils.STACKED_LINE_BAR_CHART) {

						if(chartType == ReportUtils.BAR_CHART || (chartType == ReportUtils.STACKED_AREA_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART)) {
                            compareDataSetGenerator.genCompareDataForPercentileCategoryDataSet(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_HTML_Report);
                        }else if((chartType == ReportUtils.PIE_CHART) || (chartType == ReportUtils.DONUT_CHART)) {
                            compareDataSetGenerator.genCompareDataForCategoryGraphForPercentilePie(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_HTML_Report);
                        }else {
                            compareDataSetGenerator.genCompareDataForPercentileGraph(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_HTML_Report);
                        }
					}else {
						compareDataSetGenerator.genCompareDataForPercentileGraph(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_HTML_Report);
					}

				}else if(graphType == ReportUtils.SLABCOUNT_GRAPH) {

					// Slab-count graphs: scatter uses the frequency generator, anything else the
					// slab-count generator. Other graph types get no dataset.
					if(chartType == ReportUtils.SCATTER_CHART) {
						compareDataSetGenerator.genCompareDataForFrequencyDistributionGraph(groupId , reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, new ArrayList<>(), ReportUtils.Cmp_HTML_Report);
                    }else {
						compareDataSetGenerator.genCompareDataForSlabCountGraph(groupId, reportTemplateGraphInfo, reportChartDataSetGenerator, compareHTMLReportsDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_HTML_Report);
                    }

				}

			}

			// createChartsFromJson runs only when the helper is enabled and charts are included,
			// and it receives the last groupId reached above.
			if(phantomJSInfoUtils.isPhantomJSEnabled() && includechart)
			phantomJSInfoUtils.createChartsFromJson(ReportUtils.Cmp_HTML_Report, numTestRun, reportName, groupId, false, debugLevel, false, false);

		}catch (Exception e) {
            Log.stackTraceLog(className, "genCompareReportData", "", "", "Exception - ", e);
            return false;
        }

		return true;
	}

	

	/**
	 * Turns template-style names into display names: "_per_" becomes "/", or, only when no "_per_"
	 * is present, "_percentage_" becomes "(%)". For example, "Hits_per_Sec" gives "Hits/Sec" and
	 * "CPU_percentage_Used" gives "CPU(%)Used".
	 */
	private String validateTemplateGraphName(String templateGraphName) {

		try {

			if(templateGraphName.contains("_per_"))
                templateGraphName =  templateGraphName.replace("_per_", "/");
			else if(templateGraphName.contains("_percentage_"))
                templateGraphName =  templateGraphName.replace("_percentage_", "(%)");

		}catch (Exception e) {
            Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ", e);
            // A null name throws inside the try, so null is returned.
            return null;
        }

		return templateGraphName;
	}
}
