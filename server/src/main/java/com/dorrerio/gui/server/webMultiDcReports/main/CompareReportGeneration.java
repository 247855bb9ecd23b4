/*
 * Builds a multi-measurement compare report for one test run. The constructor and init copy
 * request settings out of the report DTOs into fields. chartGeneration then recreates the report
 * directory under the run's compareReports folder and, when charts or trend are requested, hands
 * chart data to the chart writer. reportGeneration builds a table of string rows: header rows from
 * CompareReportUtils, server signature rows or a trend graph name file, and one row per graph and
 * header column. It writes that table as JSON to compare.report. Call init first, and call
 * chartGeneration before reportGeneration, because only chartGeneration sets compareReportNameDir.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.ServerSignatureInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Implements the init, chartGeneration and reportGeneration steps of ReportGeneration; each step
 * logs its exceptions and reports failure through its return value instead of throwing.
 */
public class CompareReportGeneration extends ReportGeneration{

	private static String className = CompareReportGeneration.class.getSimpleName(); 
	/**
	 * Replaced in the constructor by the DTO's own object; if that is null, init's first read
	 * throws and every field keeps its default.
	 */
	ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();
	private boolean isDiscontinue = false;
	private boolean isOnline = false;
	private int viewByValue = -1;
	private boolean isNetCloudTest = false;
	
	public CompareReportGeneration(ReportDataDTO  reportDataDTO) {

		super(reportDataDTO);
		// These flags come from ReportDataDTO, not from the JSON DTO, so isDiscontinue and
		// isDiscontinousMode can differ.
		rportGenerationDataJsonDTO = reportDataDTO.getRptGenDataJsonDto();
		isDiscontinue = reportDataDTO.isDiscontinue();
		isOnline = reportDataDTO.isIsonline();
		viewByValue = reportDataDTO.getViewByValue();
		isNetCloudTest = reportDataDTO.isNetCloud();
		
	}
	
	/**
	 * Above 0 logs method entry; above 1 also logs per-step detail such as each server signature
	 * name.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

	private boolean isElapsed = false; //Flag true when report is elapsed 
	private boolean isTrend = false;
	private long arrTimeStampNormal[] = null;

	private int reportType = -1;
	private String reportName = ""; //Name of the Advance Report
	private int numTestRun = -1;
	private boolean isIncludeChart = false;
	private boolean isFromPanel = false;
	private boolean isNDE = false;
	/**
	 * One entry per lower-pane graph; fillDataValuesOfEachGraphPerMsr turns each entry into one or
	 * more table rows and skips null entries.
	 */
	private ReportLowerPaneDataDTO arrLPD[] = null;
	private ReportChartDataDTO[] reportChartDataDTO = null;
	private String userName = "";
	private boolean isDiscontinousMode = false; //Flag true if report is of discontinue test run
	
	private long reportStartTime = 0;
	private long reportEndTime = 0;
	private String viewBy = "";
	private String presetName = "";

	/**
	 * Set only by createCompareReportDirectory; writeCompareReport writes compare.report under
	 * this path.
	 */
	private String compareReportNameDir = "";
	private String templateOrFavoriteName = "";
	
	private String productName = "";
	/**
	 * Its length fixes how many CompareRequestInfo objects are built and how many measurement
	 * column groups a row has.
	 */
	private String[] msrInfo = null; //It contains the information regarding msr 
	CompareRequestInfo[] compareRequestInfo = null;
	/**
	 * Filled only when the test is not a NetCloud compare; a non-null list selects the generator
	 * branch when graph names are set up.
	 */
	private Vector<String>  NCGeneratorList=null;
	
	//This var is used for storing unique serverSignatureNames of the first msr for comparison of reports
	TreeSet<String> tsServerSignatureNames = new TreeSet<String>();
	public ServerSignatureInfo serverSignatureInfo = null;
	
	//This var is used for storing the status of the report
	private boolean reportStatus = false;
	
	/**
	 * Each inner list is one row of the report; Gson writes the whole structure as a JSON array of
	 * string arrays.
	 */
	private ArrayList<ArrayList<String>> compareStatList = null;

	//This method will initialise the class specific data to the member varibale
	@Override
	public void init() {
		try
		{
			if(debugLevel > 0)	Log.debugLogAlways(className, "init", "", "", "method started");
			// Fields are read in order, so an exception part-way leaves the fields after it at
			// their defaults.
			isElapsed  = rportGenerationDataJsonDTO.isElasped();

			isTrend = rportGenerationDataJsonDTO.isTrend();
			arrTimeStampNormal = rportGenerationDataJsonDTO.getArrayTimeStamp();
			reportType  = rportGenerationDataJsonDTO.getReportType();
			reportName  = rportGenerationDataJsonDTO.getReportName();
			numTestRun  = rportGenerationDataJsonDTO.getNumTestRun();
			arrLPD  = rportGenerationDataJsonDTO.getArrayLowerPaneData();
			isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart();
			isFromPanel  = rportGenerationDataJsonDTO.isFromPanel();
			isNDE  = rportGenerationDataJsonDTO.isNDE();
			reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();
			userName = rportGenerationDataJsonDTO.getUserName();
			isDiscontinousMode = rportGenerationDataJsonDTO.isContinuesMode();
			viewBy = rportGenerationDataJsonDTO.getViewBy();
			presetName = rportGenerationDataJsonDTO.getPresetName();
			templateOrFavoriteName = rportGenerationDataJsonDTO.getTemplateOrFavName();
			productName = rportGenerationDataJsonDTO.getProductName();
			msrInfo = rportGenerationDataJsonDTO.getMsrInfor();
		}
		catch(Exception e)
		{
			// The exception is only logged; callers cannot tell from init that the fields were not
			// filled.
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}

	@Override
	public boolean chartGeneration() {
		try
		{
			if(debugLevel > 0)	Log.debugLogAlways(className, "chartGeneration", "", "", "Method called");
			// The path check runs before any directory is deleted or created, so a name such as
			// "../x" that resolves outside the base directory never reaches the filesystem code.
			if(!isReportDirInsideCompareReportsDir())
			{
				Log.errorLog(className, "chartGeneration", "", "", "Report name " + reportName + " does not resolve to a directory inside the compare reports directory.");
				return false;
			}
			// The directory must exist before chart files are written into it.
			createCompareReportDirectory();
			 if (isIncludeChart || isTrend) {
		            ReportHighChartGenerateAndSave.createJsonFilesAndImages(reportChartDataDTO, numTestRun, reportType, isTrend, isElapsed, arrTimeStampNormal, reportName, viewBy, msrInfo);
		   }
			
			
			return true;
		}
		catch(Exception e)
		{
			// Any exception, including one from the path check, turns into a false result.
			Log.stackTraceLog(className, "chartGeneration", "", "", "Exception", e);
		}
		return false;
	}

	@Override
	public boolean reportGeneration() {
		try
		{
			if(debugLevel > 0)	Log.debugLogAlways(className, "reportGeneration", "", "", "Method called");
			if(!isReportDirInsideCompareReportsDir())
			{
				Log.errorLog(className, "reportGeneration", "", "", "Report name " + reportName + " does not resolve to a directory inside the compare reports directory.");
				return false;
			}
			// Kept in a field as well as returned, so the last report outcome stays on the object.
			reportStatus = writeCompareReport();
			return reportStatus;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "reportGeneration", "", "", "Exception", e);
		}
		return false;
	}
	
	//This method checks that the report name resolves to a directory inside the compare reports directory
	private boolean isReportDirInsideCompareReportsDir() throws IOException {
		// getCanonicalFile resolves ".." segments and symbolic links, so both paths are compared
		// in their real form.
		File baseDir = new File(Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/compareReports").getCanonicalFile();
		// A null name maps to the base directory itself, which passes the check below.
		File reportDir = new File(baseDir, reportName == null ? "" : reportName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as "compareReportsX"
		// does not count as inside "compareReports".
		return reportDir.toPath().startsWith(baseDir.toPath());
	}
	
	//This method create the directory for compare Report creation for the report  
	private void createCompareReportDirectory(){
		
		try {
			if(debugLevel> 1) Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method start.");
			
			// Built from the same reportName that the containment check accepted.
			compareReportNameDir =Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/compareReports/"+ reportName;
			
			File file = new File(compareReportNameDir);
			
			// The existing directory is deleted together with its contents. The status logged
			// below comes from that delete.
			if(file.exists())
			{
				// deleteQuietly returns false instead of throwing when it cannot delete.
				boolean deleted = FileUtils.deleteQuietly(file);
				Log.errorLog(className, "createCompareReportDirectory", "", "", "compareReportNameDir=" + compareReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + deleted);
			}
			// mkdirs also creates any missing parent directories, then the images subdirectory is
			// added beneath the report directory.
			file.mkdirs();
			File f1 = new File(compareReportNameDir + "/images");
			f1.mkdirs();
			if(debugLevel > 0)	Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method started" + "  compareReportNameDir=" + compareReportNameDir);
		}catch (Exception e) {
			Log.stackTraceLog(className, "createCompareReportDirectory", "", "", "Exception - ", e);
		}
	
	}
	
	//This method create the compare Repost 
	private boolean writeCompareReport(){
		
		try {
			
			if(debugLevel> 1) Log.debugLogAlways(className, "writeCompareReport", "", "", "method start.");
	
			CompareReportUtils compareReportUtils = new CompareReportUtils(isIncludeChart);
	    	// One request object per measurement, in the same order as msrInfo.
	    	compareRequestInfo = new CompareRequestInfo[msrInfo.length];
	    	
	    	
	    	if(!isNetCloudTest) { 
	    		// A null result leaves NCGeneratorList null, which later selects the plain branch.
	    		Vector netCloudData = NetCloudData.getNetCloudData(numTestRun);
	    		if(netCloudData == null) {
	    			NCGeneratorList = null;
	    		}
	    		else  NCGeneratorList = NetCloudData.getGeneratorsList(netCloudData);
	    	}
	    	
	    	
	    	
			//Set the graph names msr wise for both advance/simplified and NetCloud Compare Report.
	    	for(int i=0; i < msrInfo.length; i++){
				
				// Entry 0 must be fully set up before later entries, because the NetCloud and
				// generator branches copy graph names from compareRequestInfo[0]; the loop order
				// supplies that.
				compareRequestInfo[i] = new CompareRequestInfo();
	    		compareRequestInfo[i].setCompareMsrData(debugLevel, msrInfo[i], isFromPanel,isDiscontinue, productName);
	    		compareRequestInfo[i].setTrendCompareReport(isTrend);
	    		compareRequestInfo[i].setViewBy(viewBy);
	    		compareRequestInfo[i].setViewByValue(viewByValue);
	    		compareRequestInfo[i].setOnline(isOnline);
	    		if(isNetCloudTest) {  // for simplified and advance NetCloud compare case we will do same as one test run
	    			if(i==0) { // for first msr set the needed data in  graphNames and ServerSignature 
	    				compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
		    		}else{ // for other msr on NetClound case , set data in ServerSignature and  copy Graph names 
		    			compareRequestInfo[i].setGraphNamesAndServerSignForNC(compareRequestInfo[0] );
		    		}
	    		}else { // if it is simple TR or Advance TR then 
	    			if(NCGeneratorList!=null){  // if is NetCloud but not NetCloudcompare , testData from generator
	    				if(i==0)
	    				 compareRequestInfo[i].createOneTimeGraphNamesAndServerSignature();
	    				else
	    				 compareRequestInfo[i].createTestRunDataTypeObjAndSetGraphNames(compareRequestInfo[0]);
	    			} else { // it is simple test run or advance test run with out being netCloud
	    				compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
	    			}
	    		}	
			}
			
			//initialize the arraylist compareStatList
	    	//and add headers of compare report
	    	compareStatList =  new ArrayList<ArrayList<String>>();
	    	// Returns the header rows; if the list is empty, get(0) throws and the whole report
	    	// fails through the catch below.
	    	compareStatList = compareReportUtils.addCmpDataFixedPart(compareStatList, compareRequestInfo,productName);
	    	if(compareStatList.get(0)!=null) { //Adding  mode to line 0
	    		// Row 0 gains two cells, NetCloud flag then trend flag; for example a trend report
	    		// on a non-NetCloud test appends "false" then "true".
	    		compareStatList.get(0).add(isNetCloudTest+""); // whether it is a NetCloud test
	    		compareStatList.get(0).add(isTrend + ""); // the mode whether the report should created for TrendReport or not
	    	}
	    	
	    	// reportStatus is overwritten by the later steps, and the method's own return value
	    	// does not depend on it.
	    	reportStatus = getAllUniqueServerSignature();  //getting all the data
	    	
	    	//if the trend report is not generated then we will add the server signature values to compareStatList
	    	if (tsServerSignatureNames.size() > 0 && !isTrend)
	    		reportStatus = compareReportUtils.addCmpDataServerSignature(tsServerSignatureNames, compareRequestInfo,
	    		numTestRun, reportName, compareStatList, "All");
	    	else if(isTrend){
	    		// For trend reports a graph name file takes the place of server signature rows; a
	    		// non-trend report with no signatures gets neither.
	    		reportStatus = createTrendGraphNameFile(); 
	    	}
	    		
	    	//calling of this method to set the monitor chart values to compareStatList for all msrs
	    	fillDataValuesOfEachGraphPerMsr();
	    	    	
	    	// The file holds the whole table, for example [["header...","false","true"],["Graph
	    	// _x_y","12",...,"No"]].
	    	FileWriter fw = new FileWriter (compareReportNameDir + "/" + "compare.report");
			Gson gson = new GsonBuilder().create();
			fw.write(gson.toJson(compareStatList));
			fw.flush();
			fw.close();
	    	return true;
		}catch (Exception e) {
			Log.stackTraceLog(className, "writeCompareReport", "", "", "Exception - ", e);
		}
		return false;
	}
	
	
	//This method will provide the unique serverSignatureNames of the first msr
	private boolean getAllUniqueServerSignature(){
		try {
			
			if(debugLevel> 0) Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "method called.");
			
			// Built fresh on each call for the current test run.
			serverSignatureInfo = new ServerSignatureInfo(numTestRun);
			serverSignatureInfo.initServerSignatureInfo();
			
			// Runs only for i = 0, so the unique names come from the first measurement alone.
			for (int i = 0; i < 1; i++)
			{	
				ArrayList listServerSignature = compareRequestInfo[i].serverSignatureInfo.getListServerSignature();
				
				if(listServerSignature != null && listServerSignature.size() > 0)
				{					
					for(int j = 0; j < listServerSignature.size(); j++)
					{					
						
						String serverSignatureName = listServerSignature.get(j).toString();
						
						if(debugLevel > 1)	Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Adding Server Signature name in the TreeSet. Server Signature Name = "+ serverSignatureName);
						// TreeSet keeps names sorted and unique; add returns false for a name
						// already present, which is logged and then ignored.
						if(!tsServerSignatureNames.add(serverSignatureName)){
							
							if(debugLevel > 1) Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name already exists is the TreeSet. Server Signature Name = "+serverSignatureName);
						}else{
							if(debugLevel > 1) Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name added in the TreeSet. Server Signature Name = "+serverSignatureName);						
						}
						
					}
				}	
				
			}
			return true;
			
		}catch (Exception e) {
			Log.stackTraceLog(className, "getAllUniqueServerSignature", "", "", "Exception - ", e);
		}
	
		return false;
	}
	
	//this method will fill the monitor chart values to compareStatList all the msrs
	private void fillDataValuesOfEachGraphPerMsr()
	{
		try
		{
			int index = -1;
			int graphSubType = -1;
			
			float srcGraphValue = 0;
			int appliedGraphValue = -1;
			int percentile = -1;
			int percentileIndex = -1;
			int serverIndex = -1;

			String displayStr = "";
			String startTime = "";
			
			float srcMaxValue = 0;
			float appliedMaxValue = 0;

			Object graphObj[] = null;
						
			String graphValue = "";
			String[] graphValues = null;

			ReportLowerPaneDataDTO.GraphDataObject[] graphDataOfMsr = null;
			
			// Each graph is handled on its own; a graph with no lower-pane entry or no header
			// names adds no rows.
			for (int graphIndex = 0; graphIndex < arrLPD.length; graphIndex++)
			{
				if(arrLPD[graphIndex] == null)
					continue;
				
				graphSubType = arrLPD[graphIndex].getGraphType();

				graphValues = arrLPD[graphIndex].getArrayHeaderName();
				if(graphValues == null)
					continue;
				
				//Normal graphs produce a single row, other graphs one row per header column
				index = 2;
				// Normal graphs give index 2, so the loop runs once with msrIndex 1; other graphs
				// loop from 1 to length-1 and skip header column 0. For example, headers
				// ["Name","90","95"] give rows for 90 and 95.
				if(graphSubType != ReportUtils.NORAMAL_GRAPH)
					index = graphValues.length;
				
				for(int msrIndex = 1; msrIndex < index; msrIndex++)
				{
					// Trend rows carry no graph-type and chart-type suffix; non-trend rows append
					// "_" + graph type + "_" + chart type.
					if(isTrend)
					{
						displayStr = "";
						if(graphSubType == ReportUtils.PERCENTILE_GRAPH)
							displayStr = " " + graphValues[msrIndex] + " Percentile";
						else if(graphSubType == ReportUtils.SLABCOUNT_GRAPH)
							displayStr = " " + graphValues[msrIndex];
					}
					else
					{
						displayStr = "";
						if(graphSubType == ReportUtils.NORAMAL_GRAPH)
							displayStr = "_" + arrLPD[graphIndex].getGraphType() + "_" + arrLPD[graphIndex].getChartType();
						else if(graphSubType == ReportUtils.PERCENTILE_GRAPH)
							displayStr = " " + graphValues[msrIndex] + " Percentile" + "_" + arrLPD[graphIndex].getGraphType() + "_" + arrLPD[graphIndex].getChartType();
						else if(graphSubType == ReportUtils.SLABCOUNT_GRAPH)
							displayStr = " " + graphValues[msrIndex] + "" + "_" + arrLPD[graphIndex].getGraphType() + "_" + arrLPD[graphIndex].getChartType();
					}
					ArrayList<String> graphValList = new ArrayList<String>();
					
					graphDataOfMsr = arrLPD[graphIndex].getArrayGraphDataObject();
					if(graphDataOfMsr != null)
					{
						// The row title is the first measurement's metric name cut before its last
						// "("; a name with no "(" makes substring throw, and the outer catch then
						// ends all remaining rows.
						graphValue = arrLPD[graphIndex].getArrayGraphDataObject()[0].getMetricsName();
						String graphName = graphValue.substring(0, graphValue.lastIndexOf("("));
						graphValList.add(graphName + displayStr);
						// The baseline is the first msr's value. If that value is "-",
						// srcGraphValue is 0.
						srcGraphValue = 0;
						// The baseline is read from the same data column as the values: column 2
						// for normal graphs, column msrIndex-1 otherwise. Commas are stripped, so
						// "1,234.5" parses as 1234.5.
						if(graphSubType == ReportUtils.NORAMAL_GRAPH && !graphDataOfMsr[0].getGraphData()[2].equals("-"))
							srcGraphValue = Float.parseFloat(graphDataOfMsr[0].getGraphData()[2].replaceAll(",", ""));
						else if(!graphDataOfMsr[0].getGraphData()[msrIndex - 1].equals("-"))
							srcGraphValue = Float.parseFloat(graphDataOfMsr[0].getGraphData()[msrIndex -1].replaceAll(",", ""));
						
						// fill the data
						for(int msrNo = 0; msrNo < graphDataOfMsr.length; msrNo++)
						{
							serverIndex = -1;
							percentileIndex = -1; 
							// -99999 marks that this measurement has no value, which later turns
							// its diff columns into "-".
							percentile = -99999;
							if(graphSubType == ReportUtils.NORAMAL_GRAPH)
							{
								// Every measurement adds exactly six cells, either six "-" or six
								// values, so columns stay aligned across measurements.
								if(graphDataOfMsr[msrNo].getGraphData()[2].equals("-"))
								{
									for(int num = 0; num < 6; num++)
										graphValList.add("-");
								}
								else
								{
									// Data columns 0 to 4 are read as server index, percentile
									// index, percentile, data value and core, each rounded to an
									// int.
									serverIndex = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[0].replaceAll(",", "")));
									percentileIndex = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[1].replaceAll(",", "")));
									percentile = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[2].replaceAll(",", "")));
									int dataValue = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[3].replaceAll(",", "")));
									int core = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[4].replaceAll(",", "")));
									graphValue = String.valueOf(serverIndex);

									// Output order differs from input order: percentile,
									// percentile index, start time, server index, data value,
									// core.
									graphValList.add(String.valueOf(percentile));
									graphValList.add(String.valueOf(percentileIndex));
									
									// startTime is empty when the max-sample-time array is shorter
									// than the msr count.
									startTime = "";
									// startTime is formatted as MM/dd/yy HH:mm:ss in the system
									// time zone.
									if(arrLPD[graphIndex].getArrayMaxSampleTime().length > msrNo)
										startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arrLPD[graphIndex].getArrayMaxSampleTime()[msrNo], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
									graphValList.add(startTime);
									graphValList.add(graphValue);
									graphValList.add(String.valueOf(dataValue));
									graphValList.add(String.valueOf(core));
								}
							}
							else
							{
								graphValue = "-";
								if(graphDataOfMsr[msrNo].getGraphData()[msrIndex - 1].equals("-"))
								{
									for(int num = 0; num < 6; num++)
										graphValList.add("-");
								}
								else
								{
									// Non-normal graphs have one value per header column; the five
									// "NA" cells pad it to the same six-cell width as a normal
									// graph.
									percentile = Math.round(Float.parseFloat(graphDataOfMsr[msrNo].getGraphData()[msrIndex -1].replaceAll(",", "")));
									graphValList.add(String.valueOf(percentile));

									graphValList.add("NA");
									graphValList.add("NA");
									graphValList.add("NA");
									graphValList.add("NA");
									graphValList.add("NA");
								}
							}

							// Every measurement after the first adds a diff and a diff-percent
							// column, so with 3 measurements a row has 1 + 6 + 8 + 8 + 1 = 24
							// cells.
							if(msrNo > 0 )
							{
								if(percentile == -99999)
								{
									graphValList.add("-");
									graphValList.add("-");
								}
								else
								{
									// The diff uses the rounded baseline and the percent uses the
									// unrounded one. For example, baseline 199.6 and value 250
									// give diff 250 - 200 = 50 and percent round(5000 / 199.6) =
									// 25. A zero baseline gives 0 percent for no change and 100
									// percent otherwise.
									int diff = percentile - Math.round(srcGraphValue);
									graphValList.add(String.valueOf(diff));
									int diffPercent;
									if(srcGraphValue  ==  0 && diff == 0)
										diffPercent = 0;
									else if(srcGraphValue  ==  0 && diff != 0)
										diffPercent = 100;
									else
										diffPercent = Math.round((diff * 100.0F) / srcGraphValue);
									
									graphValList.add(String.valueOf(diffPercent));
								}
							}
						}
						// Every row with data ends with a "No" cell after all measurement columns.
						graphValList.add("No");
						compareStatList.add(graphValList);
					}
					else // when graphDataOfMsr[] is null, no data is catched then show - in whole row
					{
						// With no graph data, the row is titled from the report set name and
						// filled with "-" cells: six for each measurement plus two more for each
						// after the first, with no trailing "No".
						graphValList.add(arrLPD[graphIndex].getReportSetName() + displayStr);
						for(int msrNo = 0; msrNo < msrInfo.length; msrNo++)
						{
							for(int num = 0; num < 6; num++)
							{
								graphValList.add("-");
							}
							if(msrNo != 0)
							{
								graphValList.add("-");
								graphValList.add("-");
							}
						}
						compareStatList.add(graphValList);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "fillDataValuesOfEachGraphPerMsr", "", "", "Exception: ", e);
		}
		return ;
	}
	
	//This method will create a file trendgraphsname.log
	private boolean createTrendGraphNameFile(){
		try{	
			// The file goes into the "All" report set directory of this compare report.
			String compReportSetDirPath = ReportUtils.getCompareReportSetDirPath(numTestRun, reportName, "All");
			
			File file = new File(compReportSetDirPath + "/trendgraphsname.log");
			// createNewFile returns false when the file already exists; the FileWriter below
			// truncates it either way.
			boolean bFileCreated = file.createNewFile();
			
			if (bFileCreated)
				if(debugLevel > 0) Log.debugLogAlways(className, " createTrendGraphNameFile -", "", "message", "new trengraphsname.log file created ");
			
			FileWriter fw = new FileWriter(file);
			
			// With no chart data the file is left empty and the method reports false.
			if( reportChartDataDTO == null){
				fw.close();
				return false;
			}
			String strUniqueChartName = null, trendGraphFileName = null;
			for (int i =0; i <reportChartDataDTO.length ; i++){
				// Only normal graphs that have series data are listed.
				if( reportChartDataDTO[i]==null || reportChartDataDTO[i].getGraphType() != ReportUtils.NORAMAL_GRAPH ||
					reportChartDataDTO[i].getArraySeriesData() == null || reportChartDataDTO[i].getArraySeriesData().length==0){
					continue;
				}
				boolean isFound=false;
				
				// The loop stops at the first series with y-axis data, so each chart adds at most
				// one line.
				for (int k = 0; k < reportChartDataDTO[i].getArraySeriesData().length ; k++) {
					if( reportChartDataDTO[i].getArraySeriesData()[k]==null ||
						reportChartDataDTO[i].getArraySeriesData()[k].getyAxisData() == null ||	
						reportChartDataDTO[i].getArraySeriesData()[k].getyAxisData().length <=0){
						continue;
					}					
					strUniqueChartName = reportChartDataDTO[i].getReportSetName();
					trendGraphFileName = null;
				    // Non-line charts always use the bar chart type in the file name; line charts
				    // use their own chart type.
				    if(reportChartDataDTO[i].getChartType() != ReportUtils.LINE_CHART){
				    	trendGraphFileName = rptUtilsBean.doReplaceName("Trend_Analysis_" + strUniqueChartName + "_0_" + ReportUtils.BAR_CHART);
				    }else{
				    	trendGraphFileName = rptUtilsBean.doReplaceName("Trend_Analysis_" + strUniqueChartName + "_0_" + reportChartDataDTO[i].getChartType());
				    }
				   if(!isFound){
					fw.write(trendGraphFileName);
					fw.write(".png\n");
					isFound=true;
					break;
				   }
					
				}
			}
			// Closing the writer flushes the names to disk.
			fw.close();
			return true;
			
		}catch (Exception e) {
			Log.stackTraceLog(className, "createTrendGraphNameFile", "", "", "Exception: ", e);
		}
		// Like the other helpers, this method returns false after an exception.
		return false;
	}
}
