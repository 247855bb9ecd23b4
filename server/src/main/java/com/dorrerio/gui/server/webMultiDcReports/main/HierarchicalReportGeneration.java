/*
 * Builds a pipe-delimited hierarchical report file for one test run from the graph and metric data
 * carried in the request DTO. init copies the request values into fields. chartGeneration checks
 * that the report name stays inside the run's hierarchicalReports folder and recreates that
 * report's folder. reportGeneration then writes hierarchical.report there, using the folder path
 * set by the previous step, so the base class's doProcessing order (init, chartGeneration,
 * reportGeneration) must hold. The file starts with one header line, followed either by one row
 * per metric or, when a metadata hierarchy is selected, by a heading-by-column matrix; it can also
 * render one chart per row, either directly or through PhantomJS JSON pages.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.main.HierarchicalReportProcessor;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class HierarchicalReportGeneration extends ReportGeneration{
	private static String className = "hierarchicalReportGeneration";
	/**
	 * Levels above 0 log method entry; levels above 1 also log the directory step.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	private int reportType = -1;
	private String reportName = "";
	private int numTestRun = -1;
	/**
	 * One lower-pane entry per graph; its index lines up with the heading list and, when charts
	 * are included, with reportChartDataDTO.
	 */
	private ReportLowerPaneDataDTO [] arrLPD = null;
	private ReportChartDataDTO reportChartDataDTO[] = null;
	private long reportStartTime = 0;
	private long reportEndTime = 0;
	private String viewBy = "";
	/**
	 * Set by createHierarchicalReportDirectory and read by writehierarchicalReport, so it stays
	 * empty until chartGeneration has passed its name check.
	 */
	private String hierarchicalReportNameDir = "";  
	private String templateOrFavoriteName="";
	private int reportOption=-1;
	private String productName ="";
	/**
	 * Selected hierarchy as levels joined by '>'; null or empty selects the flat
	 * one-row-per-metric layout.
	 */
	private String metaData ="";
	private boolean isIncludeChart = false;
	/**
	 * Replaced in the constructor by the DTO carried in dataDTO, so this initial instance is never
	 * read.
	 */
	ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();
	
	public HierarchicalReportGeneration(ReportDataDTO dataDTO) {
		super(dataDTO);
		rportGenerationDataJsonDTO = dataDTO.getRptGenDataJsonDto();
	}

	@Override
	public void init() {
		try{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "init", "", "", "method started");
			
			reportType = rportGenerationDataJsonDTO.getReportType();
			reportName = rportGenerationDataJsonDTO.getReportName();
			numTestRun = rportGenerationDataJsonDTO.getNumTestRun();
			arrLPD = rportGenerationDataJsonDTO.getArrayLowerPaneData();
			// A non-numeric start or end time throws NumberFormatException and the catch only
			// logs, so every field assigned after that point keeps its default (a bad start time
			// leaves reportEndTime at 0 and isIncludeChart false).
			reportStartTime = Long.parseLong(rportGenerationDataJsonDTO.getStartDateTime());
			reportEndTime = Long.parseLong(rportGenerationDataJsonDTO.getEndDateTime());
			viewBy = rportGenerationDataJsonDTO.getViewBy();
			templateOrFavoriteName = rportGenerationDataJsonDTO.getTemplateOrFavName();
			productName = rportGenerationDataJsonDTO.getProductName();
			reportOption = rportGenerationDataJsonDTO.getReportOption();
			metaData = rportGenerationDataJsonDTO.getMetaData();
			isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart();
			reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - " , e);
		}
	}
	
	@Override
	public boolean chartGeneration() {
		try{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "chartGeneration", "", "", "Method called");
			// Same base path that createHierarchicalReportDirectory appends the report name to, so
			// the check covers the exact folder that will be deleted and recreated.
			String hierarchicalReportsBaseDir = Config.getWorkPath() + "/webapps/logs/"+"TR" + numTestRun + "/reportsMD/hierarchicalReports";
			// Rejects names that resolve outside the base, such as '../x', and also an empty name,
			// whose canonical path equals the base itself; a rejected name stops doProcessing
			// before any file is touched.
			if(reportName == null || !isInsideDirectory(hierarchicalReportsBaseDir, hierarchicalReportsBaseDir + "/" + reportName)){
				Log.errorLog(className, "chartGeneration", "", "", "Invalid report name = " + reportName);
				return false;
			}
			//first create directory hierarchical in hierarchicalReports path.
			createHierarchicalReportDirectory();
			return true;
		}catch(Exception e){
			Log.stackTraceLog(className, "chartGeneration",  "", "", "Exception", e);
			return false;
		}
	}

	/**
	 * Compares canonical paths, which resolve '..' segments and symbolic links, and requires the
	 * base plus a separator as prefix, so a sibling such as 'hierarchicalReportsOld' or the base
	 * folder itself gives false. Resolution can throw IOException, which chartGeneration catches
	 * and turns into false.
	 */
	private boolean isInsideDirectory(String baseDir, String dir) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath();
		String dirPath = new File(dir).getCanonicalPath();
		return dirPath.startsWith(basePath + File.separator);
	}

	/*
	 * create hierarchical report directory
	 */
	private void createHierarchicalReportDirectory() {
		try {
			if (debugLevel > 1)
				Log.debugLogAlways(className,"createWordReportDirectory", "", "", "method start.");
			hierarchicalReportNameDir = Config.getWorkPath() + "/webapps/logs/"+"TR" + numTestRun + "/reportsMD/hierarchicalReports/" + reportName;
			File hierDir = new File(hierarchicalReportNameDir);
			// A folder left by an earlier report with the same name is removed with all its
			// content before mkdirs, so old charts and files don't mix with the new ones;
			// deleteQuietly's result only goes into the log message.
			if (hierDir.exists()) {
				Log.errorLog(className, "createWordReportDirectory", "", "",
						"hierarchicalReportNameDir=" + hierarchicalReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + FileUtils.deleteQuietly(hierDir));
			}
			hierDir.mkdirs();
		} catch (Exception e) {
			Log.stackTraceLog(className, "createWordReportDirectory", "", "", "Exception - ", e);
		}
	}
	
	@Override
	public boolean reportGeneration() {
		try{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "reportGeneration", "", "", "Method called");
			//write data in hierarchical report           
			return writehierarchicalReport();
		}catch(Exception e){
			Log.stackTraceLog(className, "reportGeneration", "",  "", "Exception", e);
			return false;
		}
	}

	private boolean writehierarchicalReport() {
		try{
			Log.debugLogAlways(className,"writehierarchicalReport", "", "", "Method called");
			
			File xlFile = new File(hierarchicalReportNameDir +"/hierarchical.report");
			// Ensures the report starts empty: an existing file is deleted, and the append-mode
			// stream below then creates it anew.
			if(!xlFile.exists())
				xlFile.createNewFile();
			else
				xlFile.delete();
			
			FileOutputStream fileOutputStream = new FileOutputStream(xlFile, true);
			PrintStream printStream = new PrintStream(fileOutputStream);
			addFixedPart(printStream);
			
			// reportChartDataDTO.length is read whether or not charts are included, so the chart
			// array must be non-null here; otherwise the catch returns false after only the header
			// line has been written.
			PhantomJSInfoUtils phantomJsInfoUtils = new PhantomJSInfoUtils(debugLevel, reportChartDataDTO.length);
			if(metaData == null || metaData.length() == 0){
				addVectorsData(printStream, phantomJsInfoUtils);
			}else{
				String fileNames[] = metaData.split(">");
				List<Set<String>> headingGraphList  = new ArrayList<Set<String>>();
				Set<String> rowGraphList = new HashSet<String>();
				// rowGraphList is filled as a side effect with the column values found under the
				// selected metadata. The returned list holds one heading set per arrLPD entry,
				// with null for unusable entries, or is itself null on failure, which the next
				// call rejects.
				headingGraphList = createMetaDataFilteredListForheading(rowGraphList);
				addVectorsbasedOnRowGraphList(rowGraphList, headingGraphList, printStream,phantomJsInfoUtils);
			}
			
			printStream.flush();
			printStream.close();
			fileOutputStream.close();
			return true;
		}catch(Exception ex){
			Log.stackTraceLog(className,"writehierarchicalReport", "", "", "Exception - ", ex);
			return false;
		}
	}
	
	
	/**
	 * Builds a matrix with one row per heading across all graphs and one column per rowGraphList
	 * value, plus a final Other column. It fills the matrix from the metric values, then prints
	 * the label line and every row, optionally rendering one chart per row. Each cell holds graph
	 * data index 2 of the matching metric, or '-' if no metric matched.
	 */
	private void addVectorsbasedOnRowGraphList(Set<String> rowGraphList, List<Set<String>> headingGraphList, PrintStream printStream, PhantomJSInfoUtils phantomJsInfoUtils) {
		try {
			if(rowGraphList == null || headingGraphList == null){
				Log.errorLog(className, "addVectorsbasedOnRowGraphList", "", "", "rowGraphList or headingGraphList is null");
				return;
			}
			
			// The row count is the total number of headings across all non-null sets; null sets
			// contribute no rows.
			int rowCount = 0;
			for(int i = 0; i < headingGraphList.size(); i++){
				if(headingGraphList.get(i) != null){
					rowCount = rowCount + headingGraphList.get(i).size();
				}
			}
			
			/*
			 * String is 2D array, first [], is for row, and
			 * second [], is for column.
			 * Here, row number is calculated as size of headingGraphList, and all the lists inside it
			 * and column is size of rowGraphList + 1, as last + 1 is for other.
			 */
			String[][] hierarchicalReportData = new String[rowCount][rowGraphList.size() + 1];
			//This is to initialize array with "-"
			for(int i = 0; i < hierarchicalReportData.length; i++){
				for(int j = 0; j < hierarchicalReportData[i].length; j++){
					hierarchicalReportData[i][j] = "-";
				}
			}
			// rowCounter advances once per heading, in the same nested order the printing pass
			// uses again, so matrix rows and printed headings stay aligned.
			int rowCounter = 0;
			int colCounter = 0;
			/*
			 * This loop is for heading case
			 * Outer loop i is for going each level of heading Set.
			 * Middle loop rowGraphListIter is for going each level of row value.
			 * inner loop arrGdIndex is for checking each row value with all the heading value.
			 */
			for(int i = 0; i < headingGraphList.size(); i++){
				Set rowGraphListSet = headingGraphList.get(i);
				if(rowGraphListSet != null){
					Iterator rowGraphListIter = rowGraphListSet.iterator();
					while(rowGraphListIter.hasNext()){
						String rowGraphListVal = rowGraphListIter.next().toString();
						//Below for loop is for going each level in ArrayGraphDataObject for metrics name and reportdata object
						if(arrLPD[i].getArrayGraphDataObject() != null){
							for(int arrGdIndex = 0; arrGdIndex < arrLPD[i].getArrayGraphDataObject().length; arrGdIndex++){
								ReportLowerPaneDataDTO.GraphDataObject graphDataObject = arrLPD[i].getArrayGraphDataObject()[arrGdIndex];
								if(graphDataObject != null){
									Iterator rowGraphSetIter = rowGraphList.iterator();
									colCounter=0;
									String rowGraphListCheckVal = rowGraphListVal;
									// For a heading like 'A>S1', only the part before the first
									// '>' ('A') decides whether a metric belongs to this heading.
									if(rowGraphListCheckVal.indexOf(">") > -1){
										rowGraphListCheckVal = rowGraphListCheckVal.substring(0, rowGraphListCheckVal.indexOf(">"));
									}
									//colCounter is the column index of the matching row graph value.
									String metricName = graphDataObject.getMetricsName();
									//splLen is the number of levels in the selected metaData
									int splLen = metaData.split(">").length;
									// Example with selected metadata 'Tier' and column set {T1}:
									// heading 'A>S1' and metric 'A>T1>S1' pass this test because
									// the metric starts with 'A>'. The loop then builds 'A' +
									// '>T1' + '>S1' = 'A>T1>S1', which equals the metric, so the
									// value lands in the T1 column.
									if(metricName.equals(rowGraphListCheckVal) || metricName.startsWith(rowGraphListCheckVal + ">")){
										boolean isFound = false;
										while(rowGraphSetIter.hasNext()){
											// colCounter counts positions in rowGraphList's
											// iteration order; the label line printed below walks
											// the same unmodified set, so column headers match
											// these indexes.
											String rowGraphVal = rowGraphSetIter.next().toString();
											String rowGraphSetVal = "";
											rowGraphSetVal = rowGraphListVal + ">" + rowGraphVal;
											//If rowGraphListVal have > then just append metaData value and append other part (rowGraphListVal) with it.
											if(rowGraphListVal.indexOf(">") > -1){
												// Inserts the column value right after the first
												// heading level, mirroring how the heading was
												// formed by cutting '>' plus the value out of the
												// metric name.
												rowGraphSetVal = rowGraphListVal.substring(0, rowGraphListVal.indexOf(">")) + ">" + rowGraphVal + rowGraphListVal.substring(rowGraphListVal.indexOf(">"));
											}
											if(rowGraphSetVal.equals(metricName)){
												hierarchicalReportData[rowCounter][colCounter] = graphDataObject.getGraphData()[2];
												isFound = true;
												break;
											}
											colCounter++;
										}
										// A metric that is the heading itself (no column part)
										// goes into Other.
										if(!isFound && metricName.equals(rowGraphListVal)){
											//If a value( metric name) not found then add data in last collumn(others).
											hierarchicalReportData[rowCounter][hierarchicalReportData[rowCounter].length - 1] = graphDataObject.getGraphData()[2]; 
										}
									}
								}
							}
						}
						rowCounter++;
					}
				}
			}
			// The label line is 'Metrics', then each column value in set order, then 'Other', all
			// joined by '|'.
			Iterator rowGraphSetheadingIter = rowGraphList.iterator();
			String labels = "";
			while(rowGraphSetheadingIter.hasNext()){
				labels += "|" + rowGraphSetheadingIter.next();
			}
			printStream.println("Metrics" + labels + "|Other");
			
			// The second pass repeats the same heading order; rowCounter is reset so that matrix
			// row k prints next to heading k.
			rowCounter = 0;
			int logicalRow = 0;
			// PhantomJS charts are spread over numbered JSON pages, and logicalRow counts charts
			// on the current page. With getRequestPerThread() of 2, charts 1 and 2 go to page 1;
			// the third chart moves to page 2 and resets the count, so page 2 takes charts 3 to 5.
			int jsonPageNo = 1;

			for(int i = 0; i < headingGraphList.size(); i++){
				Set rowGraphListSet = headingGraphList.get(i);
				if(rowGraphListSet != null){
					Iterator rowGraphListIter = rowGraphListSet.iterator();
					while(rowGraphListIter.hasNext()){
						String rowGraphListVal = rowGraphListIter.next().toString();
						String dataVal = "";
						for(int j = 0; j < hierarchicalReportData[rowCounter].length; j++){
							dataVal = dataVal + "|" + hierarchicalReportData[rowCounter][j];
						}
						printStream.println(rowGraphListVal + dataVal);
						
						if(isIncludeChart){
							// Chart data is indexed by graph i, the same index as arrLPD; a null
							// entry skips the chart for every heading of that graph.
							if(reportChartDataDTO[i] != null){
								String chart = ReportHighChartGenerateAndSave.createChartForHierarchical(rowGraphListVal,"" ,reportChartDataDTO[i], 1, hierarchicalReportData[rowCounter], rowGraphList);
								if(phantomJsInfoUtils.isPhantomJSEnabled()){
									logicalRow++;
									if(logicalRow > phantomJsInfoUtils.getRequestPerThread()){
										jsonPageNo++;
										logicalRow = 0;
									}
									// Puts a renderTo target named 'container' into the Highcharts
									// config before it is stored as JSON for PhantomJS.
									chart = chart.replace("{chart: {", "{chart: { renderTo: 'container',");
									String jsonFilePath = ReportHighChartGenerateAndSave.getJsonFilePath(numTestRun , reportName, reportType, jsonPageNo);
									// The file name is the heading passed through
									// rptUtilsBean.doReplaceName, written into the page folder
									// chosen by jsonPageNo.
									ReportHighchartUtils.writeData(chart, rptUtilsBean.doReplaceName(rowGraphListVal) + ".json", jsonFilePath);
								}else{
									//save graphic
									ReportHighChartGenerateAndSave.saveChart(numTestRun, reportName, reportType, chart, rowGraphListVal, 0, 0);
								}
							}
						}	
						rowCounter++;
					}
				}
			}
			
			// jsonPageNo is now the highest page written, so one call converts pages 1 through
			// jsonPageNo.
			if(phantomJsInfoUtils.isPhantomJSEnabled()){
				phantomJsInfoUtils.createChartsFromJson(reportType, numTestRun, reportName, jsonPageNo, false, debugLevel, true, false);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "addVectorsbasedOnRowGraphList", "", "", "Exception - ", e);
		}
	}

	/**
	 * Compares each metric of each graph, split by '>', against the selected metadata levels. If
	 * the metric's metadata agrees on every level both have, the metric-name parts one position
	 * further on form the column value, which is added to rowGraphList. The heading is then the
	 * metric name with '>' plus that value removed; otherwise the full metric name is the heading.
	 * Example: selected 'Tier', metric metadata 'Tier>Server' and metric 'A>T1>S1' give column
	 * 'T1' and heading 'A>S1'. A metric name with too few parts throws, making the whole method
	 * return null.
	 */
	private List<Set<String>> createMetaDataFilteredListForheading(Set<String> rowGraphList) {
		try {
			List<Set<String>> headingGraphList = new ArrayList<Set<String>>();
			/*This is a two d array .	first loop is for reportlowredata(i.e., each graph) and second loop is for graphdataobject(i.e. Metric Name inside each graph) */ 
			if(arrLPD == null){
				Log.errorLog(className, "createMetaDataFilteredListForheading", "", "", "arrLPD is null");
				return null;
			}
			String[] splMetaData = metaData.split(">");
			for(int arrLPDIndex =0; arrLPDIndex < arrLPD.length; arrLPDIndex++){
				if(arrLPD[arrLPDIndex] == null){
					Log.errorLog(className, "createMetaDataFilteredListForheading", "", "", "arrLPD for index "+ arrLPDIndex+" is null");
					// The null placeholder keeps list positions equal to arrLPD indexes, which the
					// matrix builder relies on.
					headingGraphList.add(null);
					continue;
				}
				if(arrLPD[arrLPDIndex].getArrayGraphDataObject() == null || arrLPD[arrLPDIndex].getArrayGraphDataObject().length == 0) {
					Log.errorLog(className, "createMetaDataFilteredListForheading", "", "", "GraphDataObject for index "+ arrLPDIndex+" is null");
					headingGraphList.add(null);
					continue;
				}
				/* Below condition is for checking redundancy. Consider a case A>B ans in another case we get A>B now we should not add A again so we use HashSet*/
				Set<String> valArr = new HashSet<String>();
				for(int arrGDOIndex = 0; arrGDOIndex < arrLPD[arrLPDIndex].getArrayGraphDataObject().length; arrGDOIndex++){
					String metaValue = "";
					if(arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex] == null || arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetaData() == null || 
							arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetricsName() == null){
						Log.errorLog(className, "createMetaDataFilteredListForheading", "", "", "metadata or metrics name is null for GDO index "+arrGDOIndex+ "and LPD index "+ arrLPDIndex);
						continue;
					}
					String[] splSubMetaData =  arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetaData().split(">");
					String[] splSubMetricName =  arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetricsName().split(">");
					for(int metaCounter = 0; metaCounter < splMetaData.length && metaCounter < splSubMetaData.length; metaCounter++){
						if(splMetaData[metaCounter].equals(splSubMetaData[metaCounter])){
							// The first matching level starts metaValue and later ones append with
							// '>', so two selected levels give values like 'T1>S1'.
							if(metaCounter == 0)
								metaValue = splSubMetricName[metaCounter + 1];
							else
								metaValue +=	">" + splSubMetricName[metaCounter + 1];
						}else{
							//This is to make metaValue empty if value not containing metacomponent
							metaValue = "";
							break;
						}
					}
					
					if(metaValue.length() > 0){
						rowGraphList.add(metaValue);
						// String.replace removes every occurrence of '>' plus metaValue, so
						// 'A>T1>S1' with value 'T1' becomes 'A>S1'; metrics that reduce to the
						// same text collapse into one heading in the set.
						valArr.add(arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetricsName().replace(">"+metaValue, ""));
					}else{
						valArr.add(arrLPD[arrLPDIndex].getArrayGraphDataObject()[arrGDOIndex].getMetricsName());
					}
				}
				headingGraphList.add(valArr);
			}
			return headingGraphList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createMetaDataFilteredListForheading", "", "", "Exception - ", e);
			return null;
		}
	}

	/*
	 * to add fixed prt in hierarchical report
	 */
	private void addFixedPart(PrintStream printStream) {
		try{
			// Writes the single header line: date range, report mode, test-run data span, progress
			// interval, view-by, server host, report name and product, separated by '|'.
			String dateRange = ExecutionDateTime.convertDateTimeStampToFormattedString(
					reportStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone())
					+ " To "
					+ ExecutionDateTime.convertDateTimeStampToFormattedString(
							reportEndTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			
			String reportMode="";
			// Options 0, 1, 2 and 4 have labels; 3 and any other value print '-'.
			if(reportOption==0)
				reportMode=" All Graphs";
			else if(reportOption==1)
				reportMode=" Specified Graphs";
			else if(reportOption==2)
				reportMode="Template("+templateOrFavoriteName+")";
			else if(reportOption==4)
				reportMode="Favourite used";
			else    //default
				reportMode="-";
			
			//add additional fields, viewBy, availablity of data , interval
			String dataTobeViewedBy = this.viewBy;
			String dataTobeAvailable = Scenario.getTestRunStartTime(numTestRun)+ " To "+ HierarchicalReportProcessor.getTestRunEndDate(numTestRun);
			// The progress interval is divided by 1000 with integer division, so 60000 prints as
			// 60 and 1500 as 1.
			int interval = Scenario.getProgressInterval(numTestRun)/1000;
			
			String serverIP[] = Scenario.getKeywordValues("SERVER_HOST", numTestRun);
			// Index 1 of the keyword values is printed. When there are none, a two-slot array with
			// 'NA' at index 1 is used instead; a result with only one value throws, and the catch
			// then leaves the header line out.
			if(serverIP == null || serverIP.length == 0) {
				serverIP = new String[2];
				serverIP[1] = "NA";
			}
			printStream.println(dateRange + "|" + reportMode +"|"+ dataTobeAvailable + "|" + interval + "|" + dataTobeViewedBy + "|" + serverIP[1] + "|" + reportName + "|" + productName);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "addFixedPart", "", "", "Exception - ", ex);
		}
	}

	/*
	 * Writes one row per metric when no metadata hierarchy is selected.
	 */
	private void addVectorsData(PrintStream printStream, PhantomJSInfoUtils phantomJsInfoUtils) {
		try {
			// The flat layout has just one value column, headed 'Other'.
			printStream.println("Metrics" + "|Other");

			if(arrLPD == null || arrLPD.length == 0)
				return;

			// Maps a formula code to a graph-data index: 0→2, 1→0, 2→1, 3→3, 4→4. The clamp below
			// then turns every index under 3 back into 2.
			int[] columnNoWrtVal = {2, 0, 1, 3, 4}; //Avg max min index of count and sumCount

			int jsonPageNo = 1;
			int logicalRow = 0;
			for (int i = 0; i < arrLPD.length; i++) {
				ReportLowerPaneDataDTO.GraphDataObject arrGDO[] = arrLPD[i].getArrayGraphDataObject();
				if (arrGDO == null || arrGDO.length == 0) {
					continue;
				}
				String csvValue = "";
				String formulaListing[] = null;
				
				// Without a formula type, each metric is printed once from index 2; with one, it
				// is printed once per comma-separated code.
				int jMax = 1;
				int column = 2;
				
				if(arrLPD[i].getFormulaType() != null){
					// splitting LowerPaneDataDTO's FormulaType, now
					// we will get the formula type seperated by ','
					// this formula type will contain type of data
					// such as 0-Avg, 1-Max etc. and this type will
					// tell us which Max data we will get from
					// GraphDataObject
					formulaListing = arrLPD[i].getFormulaType().split(",");
					jMax = formulaListing.length;
				}
				
				for (int j = 0; j < jMax; j++) {
					// 'NA' keeps the column chosen for the previous code, or 2 for the first code.
					if(arrLPD[i].getFormulaType() != null && !formulaListing[j].equals("NA")){
						column = columnNoWrtVal[Integer.parseInt(formulaListing[j])];
					}
					
					// Example: formula type '1,3' maps code 1 to index 0, which is clamped to 2,
					// then code 3 to index 3. Each metric is therefore printed twice, the second
					// time prefixed 'Count '.
					if (column < 3)
						column = 2;
						
					for (int arrGdIndex = 0; arrGdIndex < arrGDO.length; arrGdIndex++) {
						String metricValue = arrGDO[arrGdIndex].getMetricsName();
						String dataVal = arrGDO[arrGdIndex].getGraphData()[column];
						
						// Metrics with a null or empty name produce no row and no chart.
						if (metricValue == null || metricValue.equals("")) {
							continue;
						} else {
							//to show output of respective column
							if (column == 3) {
								metricValue = "Count " + metricValue;
							} else if (column == 4) {
								metricValue = "SumCount " + metricValue;
							} 
							
							printStream.println(metricValue + "|" + dataVal);
						
							//save graph in the folder, which path will be used in dtml to show the required graph
							csvValue = dataVal.replaceAll(",", "");
							// The chart gets the printed value with commas removed; logicalRow and
							// jsonPageNo follow the same page-rollover rule as the matrix layout.
							if(isIncludeChart){
								if(reportChartDataDTO[i] != null){
									String chart = ReportHighChartGenerateAndSave.createChartForHierarchical(metricValue,csvValue ,reportChartDataDTO[i], 0, null, null);
									if(phantomJsInfoUtils.isPhantomJSEnabled()){
										logicalRow++;
										if(logicalRow > phantomJsInfoUtils.getRequestPerThread()){
											jsonPageNo++;
											logicalRow = 0;
										}
										chart = chart.replace("{chart: {", "{chart: { renderTo: 'container',");
										String jsonFilePath = ReportHighChartGenerateAndSave.getJsonFilePath(numTestRun , reportName, reportType, jsonPageNo);
										ReportHighchartUtils.writeData(chart, rptUtilsBean.doReplaceName(metricValue) + ".json", jsonFilePath);
									}else{
										//save graphic
										ReportHighChartGenerateAndSave.saveChart(numTestRun, reportName, reportType, chart, metricValue, 0, 0);
									}
								}
							}	
						}
					}
				}
			}
			
			// Converts every JSON page written above, 1 through jsonPageNo.
			if(phantomJsInfoUtils.isPhantomJSEnabled()){
				phantomJsInfoUtils.createChartsFromJson(reportType, numTestRun, reportName, jsonPageNo, false, debugLevel, true, false);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "addFixedPart", "", "", "Exception - ", ex);
		}
	}
}
