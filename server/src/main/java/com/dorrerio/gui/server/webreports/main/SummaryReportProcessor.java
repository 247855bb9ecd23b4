package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.services.ReportWebService;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import jdbq.velocity.VTStart;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

//SummaryReport Html rendering processing
public class SummaryReportProcessor extends ReportProcessor{
	/**
	 * Builds the summary report JSON in steps. init reads the request, preProcessing parses graph
	 * names and the template, generateTBTRD loads per-preset data, and postProcessing builds the
	 * tables, then writes or hands over the JSON. Each step uses fields set by the one before, and
	 * failures are logged with false returned.
	 */
	private static String className = "SummaryReportProcessor";
	
	private ReportDataDTO reportDataDTO = null;
	
  //variables value getting from the object of ReportDataDTO class
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private int numTestRun = -1;
  private String reportName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String presetValue = null;
  private String templateName = null;
  /**
   * Each value is parsed as an int and used both as an ordinal heading and as an index into
   * percentile arrays.
   */
  private String[] summaryPercentilValue = null; //PercentilList for Summary
  private ArrayList<String> summaryTransactionsCol = null; //Coulumn Name for Detailed transactions table
  private String[] summaryPresetOptionName = null; //PresetOptionName list
  private ArrayList<HashMap<String, String>> summaryPresetArrayList = null; //Selected preset list
  private GraphNames graphNames = null;
  private ReportTemplateParser reportTemplateParser = null;
  private ReportTemplateDTO reportTemplateDTO = null;
  private HashMap<String, TimeBasedTestRunData> summaryPresetOptionTBTRDMap = null;
  private HashMap<String, TestRunDataType> summaryPresetOptionTestRunDataTypeMap = null;
  private HashMap<String, PercentileDataDTO[]> summaryPresetOptionArrPercentileDataMap = null;
  private JsonObject summaryReportDataJSON = new JsonObject();
  
  //JSONArray for different types of table 
  private JsonArray testSummaryDataArray = new JsonArray();
  // we will print table on the html body corresponding preset name hence stored it in map 
  private JsonObject testSummaryDataJSON = new JsonObject();
  private JsonObject testSummaryPresetListJSON = new JsonObject();
  private JsonObject otherInformationDataJSON = new JsonObject();
  private JsonObject detailTransactionsDataJSON = new JsonObject();
  private JsonObject overAllTransactionErrorDataJSON = new JsonObject();
  private JsonObject detailedTransactionErrorDataJSON = new JsonObject();
  private JsonObject httpsDataJSON = new JsonObject();
  //to store the header name of different tables;
  private String testSummaryHeader[] = {"Name", "Minimum", "Average", "Maximum", "Completed", "Successful", "Errors", "Hits/Sec"};
  /**
   * Positions match the data[] cells of the detail table: 0 name, 1-3 min/avg/max, 4 completed, 5
   * success, 6 failure, 7 TPS, 8 TPS share, 9 NetCache. Names are matched against
   * summaryTransactionsCol.
   */
  private String detailTransactionsHeader[] = {"Transaction Name", "Min", "Avg", "Max", "Completed", "Success", "Failure(%)", "TPS", "TPS(%)", "NetCache Hits(%)"};
  private PartitionInfoUtils partitionInfoUtils = null;//to get testRun Duration 
  //directory path where we saved Json data file
  private String summaryReportNameDir = null;
  //flag to show Transaction NetCache columns 
  private Boolean isShowNetCache = false;
  //presetList which we get from UI 
  private String summaryPresetList = "";
  //it is the path of queryTemplate for getting transaction Errors data
  private String transactionErrorTemplatePath = Config.getWorkPath() + "/webapps/netstorm/analyze/reports/jdbq_templates";
   
	public SummaryReportProcessor(ReportDataDTO reportDataDTO) {
		super(reportDataDTO);
		this.reportDataDTO = reportDataDTO;
	}

	@Override
	public void init() {
		try {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "metehod started");
  		// Failures are only logged, so after an exception the remaining fields keep their
  		// defaults.
  		numTestRun = reportDataDTO.getNumTestRun();
  		reportName = reportDataDTO.getReportName();
  		startDateTime = reportDataDTO.getStartDateTime();
  		endDateTime = reportDataDTO.getEndDateTime();
  		presetValue = reportDataDTO.getPhaseName();
  		summaryPercentilValue = rptUtilsBean.split(reportDataDTO.getSummaryPercentilValue(), ",");
  		//convert String to array As Arrays.asList(str).contains(toSearch);//for search like contains in string
  		summaryTransactionsCol = new ArrayList<String>(Arrays.asList(rptUtilsBean.split(reportDataDTO.getSummaryTransactionsCol(), ",")));
  		summaryPresetOptionName = rptUtilsBean.split(reportDataDTO.getSummaryPresetOptionName(), ",");
  		templateName = reportDataDTO.getTemplateName();
  		summaryPresetArrayList = reportDataDTO.getSummaryPresetArrayList();
  		summaryPresetList = reportDataDTO.getSummaryPresetList();
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + "   ,presetValue = " + presetValue);
		} catch (Exception e) {
		  Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}

	@Override
	public boolean preProcessing() {
	  try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
      //if we called summaryReport from different DataCenter page then this variable is true 
      if(!reportDataDTO.isSummaryReportForMultiDC())
        //create directory for saving Summary Report Json Data file
        creatingSummaryReportDirectory();
  		//creating graphNames object
  		graphNames = createGraphNames();
  		//get Parser for Template
      if(debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", " Going to parse the template for Summary Report template name is " + templateName);
  	    // The parser gets privileges and filter overrides before the template is read and parsed;
  	    // keep this order.
  	    reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, null, ReportUtils.TEMPLATE_GRAPH_REPORT, "", numTestRun);
  		reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
  		reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
  		reportTemplateParser.readtemplateFile();
  		//Parse list of all Report Template Graph Information
  		reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, reportDataDTO.isNetCloud(), null, ReportUtils.SUMMARY_REPORT, false);
  		//get Report Template DTO which contains all parse data
  		reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
	  }catch(Exception e){
	    Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
	    return false;
	  }
		return true;
	}

	@Override
	public boolean generateTBTRD() {
	  try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");
      //get graphUniqueKey Array from ReportTemplateDTO class
      GraphUniqueKeyDTO[] arrReportDateDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
      ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      if(debugLevel > 1)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");
    
      // With no preset list the maps stay null, and every per-preset table is then left out of the
      // JSON.
      if(summaryPresetArrayList != null && summaryPresetArrayList.size() > 0){
        summaryPresetOptionTestRunDataTypeMap = new HashMap<String, TestRunDataType>();
        summaryPresetOptionTBTRDMap = new HashMap<String, TimeBasedTestRunData>();
        summaryPresetOptionArrPercentileDataMap = new HashMap<String, PercentileDataDTO[]>();
        // The three maps are filled in the same iteration under the same presetName key, so they
        // keep the same keys. Later steps rely on this by comparing their sizes. A duplicate
        // preset name replaces the earlier entry, and a null list entry is skipped.
        for(int i = 0; i < summaryPresetArrayList.size(); i++){
          TestRunDataType testRunDataTypecur = new TestRunDataType();
          TimeBasedTestRunData curTimeBasedTRD = new TimeBasedTestRunData();
          HashMap<String, String> presetMap = summaryPresetArrayList.get(i);
          if(presetMap != null){
            String startTime = presetMap.get("startTime");
            String endTime = presetMap.get("endTime");
            //check length for time 
            String[] stTime = rptUtilsBean.split(startTime, ":");
            String[] endTimeArr = rptUtilsBean.split(endTime, ":");
            // Preset times may arrive as HH:mm, so seconds are added to match "MM/dd/yy HH:mm:ss".
            // A start of "10:30" becomes "10:30:00". An end of "10:59" becomes "10:59:59", keeping
            // the whole last minute in the window, while "10:45" becomes "10:45:00". Times that
            // already have seconds are left as they are.
            if(stTime.length == 2)
              startTime += ":00";
            if(endTimeArr.length == 2){
              if(endTimeArr[1].equals("59"))
                endTime += ":59";
              else
                endTime += ":00";
            }
            //convert preset date and time to milliseconds
            Long presetSttDt = ExecutionDateTime.convertFormattedDateToMilliscond(presetMap.get("startDate") + " " + startTime, "MM/dd/yy HH:mm:ss", null);
            // Both bounds are parsed with a null time zone argument. The data type object gets
            // graphNames.getInterval() divided by 1000 (10000 becomes 10), while createTBTRD gets
            // the undivided interval.
            Long presetEndDt = ExecutionDateTime.convertFormattedDateToMilliscond(presetMap.get("endDate") + " " + endTime, "MM/dd/yy HH:mm:ss", null);
            //create testRunDataTypeCur object for this preset
            testRunDataTypecur = ReportUtils.createTestRunDataTypeObj(presetSttDt + "", presetEndDt + "", presetMap.get("presetName"), "Second", graphNames.getInterval() / 1000);
            //TBTRD for preset
            curTimeBasedTRD = reportTBTRDGenerator.createTBTRD(numTestRun, presetSttDt + "" , presetEndDt + "", null, arrReportDateDTO, testRunDataTypecur, reportDataDTO.isIsonline(), graphNames.getInterval());
            //get Epoch time for numTestRun
            long epochTime = ReportUtils.getEpochTimeStamp(numTestRun + "");
            // createTBTRD above gets the absolute millisecond bounds. The percentile lookup below
            // reads testRunDataTypecur after it has been made relative, so moving the setters
            // changes what each call sees.
            if(epochTime == 0)
              Log.errorLog(className, "generateTBTRD", "", "", "epoc time is 0 for the preset = " + presetMap.get("presetName"));
            //make start and end time relative to the test run epoch time
            testRunDataTypecur.setStartTimeInMillis(presetSttDt - epochTime * 1000);//to convert epoch into milisecond 
            testRunDataTypecur.setEndTimeInMillis(presetEndDt - (epochTime * 1000));
            //put testRunDataType into Map with presetName
            summaryPresetOptionTestRunDataTypeMap.put(presetMap.get("presetName"), testRunDataTypecur);
            //put TBTRD into map with presetName
            summaryPresetOptionTBTRDMap.put(presetMap.get("presetName"), curTimeBasedTRD);
            //get Percentile Data 
            summaryPresetOptionArrPercentileDataMap.put(presetMap.get("presetName"), reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataTypecur, null));
          }
        }
      }
      if(debugLevel > 1)
        Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");
	  }catch(Exception e){
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
		return true;
	}
	
	@Override
	public boolean postProcessing() {
	  try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "postProcessing", "", "", "Method called");
      String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String ownerName = null;
      //get Owner name from test run
      JsonObject ownerNameJSON = new JsonObject();
      // "_SummaryReport" takes the owner from the scenario; other reports show the requesting
      // user.
      if(reportName.equalsIgnoreCase("_SummaryReport"))
        ownerName = " Owner : " + Scenario.getScenarioOwnerName(numTestRun);
      else
        ownerName = " Owner : " + reportDataDTO.getUserName();
      ownerNameJSON.addProperty("ownerName", ownerName);
      ownerNameJSON.addProperty("txTimeUnit", timeUnit);
      //gen Test Iformation Data
      genTestInformationData();
      //gen Table Data
      genTableData();
      //check conditon that isShowTransactionError is true and selected transaction error list is not blank
      if(reportDataDTO.isShowTransactionError() && !reportDataDTO.getSummaryTransactionErrorCodeName().equals(""))
        //gen Data for transactionError table 
        genTableDataForOverAllTransactionError();
      //if summaryPresetList is coming blank from UI side then we not get data so not set in json also 
      if(!summaryPresetList.equals("")){
        //set presetNameList in which we have selected by user
        testSummaryPresetListJSON.addProperty("presetNameList", summaryPresetList);
        //set seqPresetNameList: selected preset names that are also present in the preset option names
        String seqPresetNameList = "";
        //comparing these two object for getting sequential preset name list 
        if(summaryPresetOptionName != null && summaryPresetOptionName.length > 0){
          //get all seleted presetName 
          String[] selectedPresetNames = rptUtilsBean.split(summaryPresetList, ",");
          if(selectedPresetNames != null && selectedPresetNames.length > 0){
            for(int i = 0; i < selectedPresetNames.length; i++){
              for(int j = 0 ; j < summaryPresetOptionName.length; j++){
                // seqPresetNameList keeps the selection order but drops names not offered as
                // preset options. Selected "B,A,X" with options "A,B" gives "B,A". The trimmed
                // names are compared and the selected name is stored untrimmed; a name listed
                // twice among options is appended twice.
                if(selectedPresetNames[i].trim().equals(summaryPresetOptionName[j].trim())){
                  if(seqPresetNameList.equals(""))
                    seqPresetNameList = selectedPresetNames[i];
                  else  
                    seqPresetNameList = seqPresetNameList + "," + selectedPresetNames[i];
                }
              }
            }
          }
        }
        testSummaryPresetListJSON.addProperty("seqPresetNameList", seqPresetNameList);
        summaryReportDataJSON.add("TestSummaryPresetList", testSummaryPresetListJSON);
      }
      
      
      //if we called summaryReport from different DataCenter page then this variable is true 
      if(reportDataDTO.isSummaryReportForMultiDC()){
        //set summaryReport data to ReportUtils class for MultiDCReport Data 
        ReportUtils.summaryReportDataJSON = summaryReportDataJSON.toString();
      }else{
        // Only this path writes summary.json. preProcessing creates summaryReportNameDir only when
        // the report is not multi-DC, so the two checks must stay in step.
        writeDataInFileJsonFormat();
      }
      // The PDF is made only for "_SummaryReport", and its result becomes postProcessing's result.
      // It runs after the JSON is stored because it removes TestSummaryPresetList from
      // summaryReportDataJSON.
      if(reportName.equalsIgnoreCase("_SummaryReport")){
        return saveInPDFFile();
      }
	  }catch(Exception e){
	    Log.stackTraceLog(className, "postProcessing", "", "", "Exception", e);
	    return false;
	  }
		return true;
	}

	/**
	 * Method will generate data for test information table
	 * */
	private boolean genTestInformationData() {
	  // TestInformation is added only at the end, so any exception here leaves it out of the JSON.
	  try{
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genTestInformationData", "", "", "method called.");
      JsonObject testInformationJSON = new JsonObject();
      //get NS Version from Server
      String[] workPath = rptUtilsBean.split(Config.getWorkPath(), "/");
      CmdExec cmdExec = new CmdExec();
      // The last segment of the work path is passed as -w, so "/home/u/work" gives "work". The
      // version is element 1 after splitting on ":", and output without ":" throws.
      String NSversion = cmdExec.getResultByCommand("nsu_get_version", " -n -w " + workPath[workPath.length - 1], 0, "netstorm", "root").get(0);
      NSversion = rptUtilsBean.split(NSversion, ":")[1];
      testInformationJSON.addProperty("NetStorm", NSversion);
      //get Scenario Name from Scenario Object
      String scenarioName = Scenario.getScenarioName(numTestRun);
      // The scenario name is the third "/"-separated element.
      scenarioName = rptUtilsBean.split(scenarioName, "/")[2];
      testInformationJSON.addProperty("ScenarioName", scenarioName);
      //get Scenario Type 
      testInformationJSON.addProperty("ScenarioType", Scenario.getKeywordValues("STYPE", numTestRun)[0]);
      //get script name from SGRP group
      ArrayList<String[]> sgrouplist = new ArrayList<String[]>();
      sgrouplist = Scenario.getKeywordValuesMoreThanOneExist("SGRP", numTestRun);
      String scriptName = "";
      if (sgrouplist != null) {
        for(int i = 0; i < sgrouplist.size(); i++){
          String[] str = sgrouplist.get(i);
          if (i == 0) {
            // Field 5 of each SGRP entry is the script name. Names are joined with commas, and
            // "NA" is used when there are none.
            scriptName = str[5]; 
          } else {
            scriptName = scriptName + "," + str[5];
          }
        }
      }
      if(scriptName.equals(""))
        scriptName = "NA";
      testInformationJSON.addProperty("ScriptName", scriptName);
      //get machine name
      String machineName = "NA";
      Vector<String> machineNamevec = cmdExec.getResultByCommand("nsi_show_config"," -d", 0,"netstorm", "root");
      if (machineNamevec != null && machineNamevec.size() > 0)
        machineName = machineNamevec.get(0).trim();
      
      if((machineName == null) || (machineName.length() == 0) || machineName.equalsIgnoreCase(""))
        machineName = "NA";

      testInformationJSON.addProperty("MachineName", machineName);
      //get Environment Name
      String[] kwValues = Scenario.getKeywordValues("SERVER_HOST", numTestRun);
      // Element 1 of SERVER_HOST is the environment name. A two-slot array supplies "NA" when the
      // keyword is missing.
      if (kwValues == null || kwValues.length == 0){
        kwValues = new String[2];
        kwValues[1] = "NA";
      }
      String environmentName = kwValues[1];
      testInformationJSON.addProperty("EnviormentName", environmentName);
      //get test Run number
      testInformationJSON.addProperty("TestRunNumber", numTestRun + "");
      //get duration
      long duration = getTestRunDuration();
      String durationStr = rptUtilsBean.convMilliSecToStr(duration);
      testInformationJSON.addProperty("Duration", durationStr);
      //set start end Time value 
      String testRunStartTime = Scenario.getTestRunStartTime(numTestRun); //get testRun start time from the Scenario Object in the format MM/dd/yy HH:mm:ss
      //start time in milliseconds, end time is start time plus duration
      Long startDt = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      // The end time is start plus duration, so 10:00:00 plus 5,400,000 ms gives 11:30:00. The
      // start is parsed in the system time zone and the end formatted in the JVM default.
      String testRunEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startDt + duration, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      String testStartEndTime = testRunStartTime + " to " + testRunEndTime;
      testInformationJSON.addProperty("TestRunStartEndDateTime", testStartEndTime);
      //create appliedStartEndDateTime with the selected presets
      if(summaryPresetArrayList != null && summaryPresetArrayList.size() > 0){ 
        String sttEndTime =  "";
        for(int i = 0 ; i < summaryPresetArrayList.size(); i++){
          HashMap<String, String> curMap = summaryPresetArrayList.get(i);
          if(curMap != null && curMap.size() > 0){
            String startTime = curMap.get("startTime");
            String endTime = curMap.get("endTime");
            //check length for time 
            String[] stTime = rptUtilsBean.split(startTime, ":");
            String[] endTimeArr = rptUtilsBean.split(endTime, ":");
            if(stTime.length == 2)
              startTime += ":00";
            if(endTimeArr.length == 2){
              if(endTimeArr[1].equals("59"))
                endTime += ":59";
              else
                endTime += ":00";
            }
            //convert preset date and time to milliseconds
            Long presetSttDt = ExecutionDateTime.convertFormattedDateToMilliscond(curMap.get("startDate") + " " + startTime, "MM/dd/yy HH:mm:ss", null);
            Long presetEndDt = ExecutionDateTime.convertFormattedDateToMilliscond(curMap.get("endDate") + " " + endTime, "MM/dd/yy HH:mm:ss", null);
            if(sttEndTime.equals("")){
              sttEndTime = sttEndTime + curMap.get("presetName") + " ("+ExecutionDateTime.convertDateTimeStampToFormattedString(presetSttDt, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to "+ExecutionDateTime.convertDateTimeStampToFormattedString(presetEndDt, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+")";
            }else {
              sttEndTime += ","  + curMap.get("presetName") + " ("+ExecutionDateTime.convertDateTimeStampToFormattedString(presetSttDt, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to "+ExecutionDateTime.convertDateTimeStampToFormattedString(presetEndDt, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+")";
            }
          }
        }
        testInformationJSON.addProperty("AppliedStartEndDateTime", sttEndTime);
      }else {
        //no preset list, use the applied preset with its start and end time
        String sttEndTime = presetValue + " ("+ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to "+ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+")";
        // startDateTime and endDateTime must be numeric millisecond strings; parseLong throws
        // otherwise.
        testInformationJSON.addProperty("AppliedStartEndDateTime", sttEndTime); 
      }
     
      summaryReportDataJSON.add("TestInformation", testInformationJSON);
    }catch(Exception e){
      Log.stackTraceLog(className, "genTestInformationData", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }
	
	/**
	 * Method will return the testRun Duration
	 * */
  private long getTestRunDuration() {
    try{
      //get duration by partition in from partition table
      if(partitionInfoUtils == null)
        partitionInfoUtils = new PartitionInfoUtils();
      //get test Run Duration for the testRun number
      return partitionInfoUtils.getTestRunDurationByTestRun(numTestRun, TestRunDataType.getTestRunPartitionType(numTestRun));
    }catch(Exception e){
      Log.stackTraceLog(className, "getTestRunDuration", "", "", "Exception - ", e);
     
    }
    // On error the duration is 1 ms, so the report still renders.
    return 1;
  }
  
  /**
   * This method will generate table  data for all table, prepare it  
   * */
  private boolean genTableData() {
  	try{
  	  if(debugLevel > 0)
  	    Log.debugLogAlways(className, "genTableData", "", "","method called.");
  	  ArrayList<ReportTemplateGraphInfo> arrayList = reportTemplateDTO.getReportTemplateGraphInfoList();
  	  ArrayList<GraphUniqueKeyDTO[]> arrayListForOtherInfoGraphs = new ArrayList<GraphUniqueKeyDTO[]>();
  	  for(int i = 0; i < arrayList.size() ; i++){
        ReportTemplateGraphInfo reportTemplateGraphInfo = arrayList.get(i);
        GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = reportTemplateGraphInfo.getArrGraphUniqueKeyDTO();
        //arrGraphUniqueKeyDTO is not null and length is not zero come then we will  genrate data for the graphs into the table format
        if(arrGraphUniqueKeyDTO != null && arrGraphUniqueKeyDTO.length != 0){
  	      // Positions in the template graph list are fixed. 0-7 are the test summary pairs, 8-11
  	      // the other-information groups, 12 the transactions with their percentile graphs at 13,
  	      // 14 the HTTP status codes, 15-18 extra test summary rows, and anything past 18 is an
  	      // extra graph table. Reordering the template moves graphs into other tables.
  	      if(i > 7 && i != 15 && i != 16 && i != 17 && i != 18){
  	        if(i >= 8 && i <= 11){
      			//we provide the i -8 because graphNames arrangement start from 8 onwards
              arrayListForOtherInfoGraphs.add(i - 8, arrGraphUniqueKeyDTO);
  				    // The other-information table is built only at index 11, once all four groups
  				    // have been collected.
  				    if(i == 11 && summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()){
    		        // HashMap key order is unspecified, so presets do not appear in the JSON in
    		        // input order. seqPresetNameList carries the user's order.
    		        for(String str : summaryPresetOptionTBTRDMap.keySet()){
    		          genDataForOtherInformation(arrayListForOtherInfoGraphs, str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str));
    		        } 
    		        summaryReportDataJSON.add("OtherInformation", otherInformationDataJSON);
    				}
  	        }else if(i == 12){//For group All transaction
  	          //for traversing in order the value we used treemap 
              TreeMap<String, ArrayList<GraphUniqueKeyDTO>> map = new TreeMap<String, ArrayList<GraphUniqueKeyDTO>>();
              // The TreeMap groups every graph key by vector name, giving one row per transaction
              // with rows sorted by name.
              for(int j = 0; j < arrGraphUniqueKeyDTO.length; j++){
                //not contain 
            	  if(map.get(arrGraphUniqueKeyDTO[j].getVectorName()) == null){
            	    ArrayList<GraphUniqueKeyDTO> curGraphUFD = new ArrayList<GraphUniqueKeyDTO>();
                  curGraphUFD.add(arrGraphUniqueKeyDTO[j]);
                	map.put(arrGraphUniqueKeyDTO[j].getVectorName(), curGraphUFD);
            	  }else{//already contain
            		map.get(arrGraphUniqueKeyDTO[j].getVectorName()).add(arrGraphUniqueKeyDTO[j]);
            	  }
              }
      	      // The entry at i+1 holds the percentile graphs for these transactions, so it is used
      	      // here and the index is moved past it. If index 12 is the last entry, get(i+1)
      	      // throws.
      	      if(summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()){
      		        for(String str : summaryPresetOptionTBTRDMap.keySet()){
      		          //gen Data For Detail Transaction, next graph info holds the percentile graphs
      		          genDataForDetailTransactionTable(map, arrayList.get(i+1).getArrGraphUniqueKeyDTO(), str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str), summaryPresetOptionArrPercentileDataMap.get(str));
      		        }
      		        summaryReportDataJSON.add("DetailTransactionReport", detailTransactionsDataJSON);
      		    }
      		    //skip the next graph info as it is used with this one 
      		    i++;
  	        }else if(i == 14){
  	          //this represent presentStatuscodes(numberOfTRansaction present by group according to Status code)
  	          if(summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()){
  		          for(String str : summaryPresetOptionTBTRDMap.keySet()){
  		            genDataForHTTPResponseCodeTable(arrGraphUniqueKeyDTO, str,  summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str));
  		          }
  		          summaryReportDataJSON.add("HTTPStatuscodes", httpsDataJSON);
  		      }
  	        }else if(summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()){
  	          for(String str : summaryPresetOptionTBTRDMap.keySet()){
  	            //gen Data for extraAddedGraphs like HTTPEerror, non ssucces pages,Hits per second etc
  	            genDataForExtraAddedGraphs(arrGraphUniqueKeyDTO, reportTemplateGraphInfo.getGraphName(), str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str));
  	          }
  	        }
  	      }else if(summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()){
  	        // This branch is reached for indices 0-7 and 15-18. Each time it builds the whole test
  	        // summary table for every preset from fixed pairs (0,1), (2,3), (4,5), (6,7), (15,16)
  	        // and (17,18). Graph keys come from the first entry of a pair; the name and percentile
  	        // key come from the second. It then advances the index seven entries plus the loop
  	        // increment, or past index 18 when reached at 15 or later, and replaces the preset's
  	        // array in testSummaryDataJSON.
  	        for(String str : summaryPresetOptionTBTRDMap.keySet()){
  	          // A fresh array is needed per preset because both test summary methods append to
  	          // this field.
  	          testSummaryDataArray = new JsonArray();
  	          //two graph infos make one row: graphs of the first, percentile of the second
  	          for(int j = 0; j < 8; j += 2)
  	            genDataForTestSummaryTable(arrayList.get(j).getArrGraphUniqueKeyDTO(), arrayList.get(j + 1), str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str), summaryPresetOptionArrPercentileDataMap.get(str));
  	          // For 15th 16th 17th 18th graphs we generate same table like Test summary table format 
  	          for(int j = 15; j < 19; j += 2)
  	            genDataForTestSummaryTableForOther(arrayList.get(j).getArrGraphUniqueKeyDTO(), arrayList.get(j + 1), str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str), summaryPresetOptionArrPercentileDataMap.get(str));
  	          testSummaryDataJSON.add(str, testSummaryDataArray);
  	        }
  	        //skip the graph infos already used for test summary table
  	        i = (i >= 15) ? 18 : i + 7;
  	        summaryReportDataJSON.add("TestSummary", testSummaryDataJSON);
  	      }
  	    }else{
  	      Log.errorLog(className, "gentableData", "", "", "arrGraphUniqueKeyDTO is null or zero for reportset  ..   "+reportTemplateGraphInfo.getGraphName());
  	    }
  	  }
    }catch(Exception e){
      Log.stackTraceLog(className, "genTableData", "", "", "Exception - ", e);
      return false;
    }
	  return true;
  }
   
  /**
   * This method will generate data for transactopm Error table
   * */
  private void genTableDataForOverAllTransactionError() {
    try{
      if(ModuleDebugLevel.reportLogs > 2)
        Log.debugLogAlways(className, "genTableDataForTransactionError", "", "", "method called.");
      
      if (summaryPresetOptionTBTRDMap != null && summaryPresetOptionTestRunDataTypeMap != null && summaryPresetOptionTBTRDMap.size() == summaryPresetOptionTestRunDataTypeMap.size()) {
        for (String str : summaryPresetOptionTBTRDMap.keySet()) {
          genDataForOverAllTransactionErrorCodeTable(str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str), reportDataDTO.isShowTransactionErrorPerChange());
          genDataForDetailedTransactionErrorCodeTable(str, summaryPresetOptionTBTRDMap.get(str), summaryPresetOptionTestRunDataTypeMap.get(str));
        }
        if(overAllTransactionErrorDataJSON != null)
          summaryReportDataJSON.add("OverAllTransactionErrorCode", overAllTransactionErrorDataJSON);
        if(detailedTransactionErrorDataJSON != null)
          summaryReportDataJSON.add("detailedTransactionErrorCode", detailedTransactionErrorDataJSON);
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "genTableDataForTransactionError", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will write data in the summary.json file
   * */
  private void writeDataInFileJsonFormat() {
    FileWriter file = null;
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeDataInFileJsonFormat", "", "", "method called." + summaryReportNameDir);
      //create file path
      file = new FileWriter(summaryReportNameDir + "/"+"summary.json");
      file.write(summaryReportDataJSON.toString());
    }catch(Exception e){
      Log.stackTraceLog(className, "writeDataInFileJsonFormat", "", "", "Exception - ", e);
    }finally {
      try {
        if(file != null){
          file.flush();
          file.close();
        }
      } catch (IOException e) {
        Log.stackTraceLog(className, "writeDataInFileJsonFormat() finally block", "", "", "Exception", e);
      }
    }
  }
  
  /**
   * This method will store data of testSummary table in TestSummaryDataJson object
   * */
  private void genDataForTestSummaryTable(GraphUniqueKeyDTO[] arrayGraphUFD, ReportTemplateGraphInfo reportTemplateGraphInfo, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType, PercentileDataDTO[] percentileDataDTOArr) {
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForTestSummaryTable", "", "", "method called.");
      String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      // numberOfDecimal defaults to 0. A non-numeric setting throws, and no row is added.
      int decimal = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      Log.debugLogAlways(className, "genDataForTestSummaryTable", "", "", "Time Unit from the config properties == "+ timeUnit);
      JsonObject jsonObject = new JsonObject();
      //create headerVal according to given percntile value
      String[] headerVal = new String[testSummaryHeader.length + summaryPercentilValue.length];
      for(int i = 0; i< headerVal.length; i++){
        if(i < testSummaryHeader.length)
          headerVal[i] = testSummaryHeader[i];
        else
          headerVal[i] = PatternUtils.getOrdinalSuffixOf(Integer.parseInt(summaryPercentilValue[i - testSummaryHeader.length]));
      }
      // Cells follow testSummaryHeader: 0 name, 1-3 min/avg/max, 4 completed, 5 successful, 6
      // errors, 7 hits/sec, then one column per requested percentile from index 8. A cell never
      // assigned stays null and Gson writes JSON null.
      String[] dataVal = new String[headerVal.length];
      // -1 marks a value not yet seen. The errors cell is filled only when both the completed and
      // successful counts were found.
      double comp = -1;
      double success = -1;
      // majorName is the template graph name up to the first "(". It decides whether values are
      // unit-converted (URL, Page, Session, Transaction) or printed raw.
      String majorName = rptUtilsBean.split(reportTemplateGraphInfo.getGraphName(), "(")[0];
      for(int i= 0; i < arrayGraphUFD.length; i++){
        //get graphName according to arrGraphUFD
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[i], false);
        //get graph Stat for GraphUniqueKeyData from TBTRD class
        GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUFD[i]);
        // Graphs of completions per time feed only the Hits/Sec column. For a Session row, the
        // average of "Sessions Completed/Minute" is multiplied by 60, so an average of 2 gives
        // 120.
        if(!(graphName.equalsIgnoreCase("Page Download Completed/Second") || graphName.equalsIgnoreCase("Requests Completed/Sec") ||
          graphName.equalsIgnoreCase("HTTP Request Completed/Sec") || graphName.equalsIgnoreCase("Transactions Completed/Second") || graphName.equalsIgnoreCase("Sessions Completed/Minute") ||
          graphName.equalsIgnoreCase("Sessions Completed/Second"))){
          // A URL graph containing "Completed" is ignored, so it does not overwrite the completed
          // count.
          if(graphName.contains("Successful") || graphName.contains("Success")){
            // For the Total Run preset the success count is the last sample; for any other preset
            // it is max minus min, so min 1,200 and max 1,450 give 250. The split on "." keeps
            // only the integer part: "1,450.75" becomes "1,450".
            if(presetName.equalsIgnoreCase("TotalRun") || presetName.equalsIgnoreCase("Total Run"))
              success = graphStat.getLastSample();
            else 
              if(majorName.equalsIgnoreCase("URL") || majorName.equalsIgnoreCase("Page") || majorName.equalsIgnoreCase("Session") || majorName.equalsIgnoreCase("Transaction"))
                success = GraphNameUtils.getCovertedGraphValue(arrayGraphUFD[i], graphNames, graphStat.getMaxData(), timeUnit) - GraphNameUtils.getCovertedGraphValue(arrayGraphUFD[i], graphNames, graphStat.getMinData(), timeUnit);
              else
                success = graphStat.getMaxData() - graphStat.getMinData();
            //to get only integer value we take only zero index value
            dataVal[5] = rptUtilsBean.split(ReportUtils.getCommaSeparatedTrimValueN(ReportUtils.getTrimedFormatData(success), decimal), ".")[0];
          }else if(graphName.contains("Completed") && majorName.equalsIgnoreCase("URL")){//Duplicate vector
          }else{
            //set commaSeperated comp Value and dataVal[0] main graph title
            dataVal[0] = majorName;
            //check wheher we do not to do conversion of timeGraph thenn we have printf directly 
            if(majorName.equalsIgnoreCase("URL") || majorName.equalsIgnoreCase("Page") || majorName.equalsIgnoreCase("Session") || majorName.equalsIgnoreCase("Transaction")){
              dataVal[1] =  ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrayGraphUFD[i], graphNames, graphStat.getMinData(), timeUnit), decimal);
              dataVal[2] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrayGraphUFD[i], graphNames, graphStat.getAvgData(), timeUnit), decimal);
              dataVal[3] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrayGraphUFD[i], graphNames, graphStat.getMaxData(), timeUnit), decimal);
            }else{
              dataVal[1] =  ReportUtils.getCommaSeparatedTrimValue(graphStat.getMinData());
              dataVal[2] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
              dataVal[3] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getMaxData());
            }
            // The sample count of the main graph is the Completed column.
            comp = graphStat.getCount();
            dataVal[4] = ReportUtils.getCommaSeparatedTrimValue(comp);
          }
        }else{
          //get hits for the correspond graph
          if(majorName.equalsIgnoreCase("Session") && graphName.equalsIgnoreCase("Sessions Completed/Minute"))// For Session graph in which 'graphName.equalsIgnoreCase("Sessions Completed/Minute")' then avergae we multiply by 60
            dataVal[7] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData() * 60);
          else
            dataVal[7] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
        }
      }
      // Errors are completed minus successful, with zero decimals: 500 and 480 give 20.
      if(success != -1 && comp != -1)
      dataVal[6] = ReportUtils.getCommaSeparatedTrimValue(comp - success, 0);
      //get percentile data from percentileDTO
      PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0 , testRunDataType.getHMapKey(), reportTemplateGraphInfo.getArrGraphUniqueKeyDTO()[0], null, false, "CONTROLLER"), percentileDataDTOArr);
      if(percentileInfo == null)
        Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileInfo is null");
      //get data for percentile from percentileInfo
      double[] percentileGraphData = null;
      if(percentileInfo != null)
        percentileGraphData = percentileInfo.getArrPercentileData();
      if(percentileGraphData == null)
        Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileGraphData is null for derGraphNum = " + reportTemplateGraphInfo.getArrGraphUniqueKeyDTO()[0]);
      // Each percentile value is used as an index into the percentile array. "95" reads element
      // 95, so "100" needs 101 entries. Missing percentile data prints "-".
      for(int i = 0; i < summaryPercentilValue.length; i ++){
        //we pass in the percentileArray index value not the actual value 
        int percentile = Integer.parseInt(summaryPercentilValue[i]);
        if(percentileGraphData != null){
          double pValue = 0;
          //check for URL, Page, Transaction and sesiion graphs
          if(majorName.equalsIgnoreCase("URL") || majorName.equalsIgnoreCase("Page") || majorName.equalsIgnoreCase("Session") || majorName.equalsIgnoreCase("Transaction"))
            pValue = GraphNameUtils.getCovertedGraphValue(reportTemplateGraphInfo.getArrGraphUniqueKeyDTO()[0], graphNames, percentileGraphData[percentile], timeUnit);
          else
            pValue = percentileGraphData[percentile];
          dataVal[8 + i] = ReportUtils.getCommaSeparatedTrimValueN(pValue, decimal);
        }else
          dataVal[8 + i] = "-";
      }
      for(int i = 0; i < dataVal.length; i++)
        jsonObject.addProperty(headerVal[i], dataVal[i]);
      // Rows are appended to testSummaryDataArray, which the caller resets per preset.
      testSummaryDataArray.add(jsonObject);
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForTestSummaryTable", "", "", "Exception - ", e);
    }
  }
  /**
   * This method adds a test summary row with only min, avg, max and percentile values
   * */
  public void genDataForTestSummaryTableForOther(GraphUniqueKeyDTO[] arrayGraphUFD, ReportTemplateGraphInfo ReportTemplateGraphInfo, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType, PercentileDataDTO[] percentileDataDTOArr) {
    // Every graph key overwrites the same cells, so the row shows the stats of the last key in
    // arrayGraphUFD. Columns 4-7 are "-", and percentiles are printed without unit conversion.
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForTestSummaryTable", "", "", "method called.");
      JsonObject jsonObject = new JsonObject();
      //create headerVal according to given percntile value
      String[] headerVal = new String[testSummaryHeader.length + summaryPercentilValue.length];
      for(int i = 0; i< headerVal.length; i++){
        if(i < testSummaryHeader.length)
          headerVal[i] = testSummaryHeader[i];
        else
          headerVal[i] = PatternUtils.getOrdinalSuffixOf(Integer.parseInt(summaryPercentilValue[i - testSummaryHeader.length]));
      }
      String[] dataVal = new String[headerVal.length];
      double comp = -1;
      String majorName = rptUtilsBean.split(ReportTemplateGraphInfo.getGraphName(), "(")[0];
      for(int i= 0; i < arrayGraphUFD.length; i++){
        //get graphName according to arrGraphUFD
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[i], false);
        //get graph Stat for GraphUniqueKeyData from TBTRD class
        GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUFD[i]);
        // "Page Download Completed/Second" adds " (sec)" to the name cell.
        if(graphName.equalsIgnoreCase("Page Download Completed/Second"))
          dataVal[0] = majorName + " (sec)";
        else
          dataVal[0] = majorName;
        //set min, avg and max values
        dataVal[1] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getMinData());
        dataVal[2] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
        dataVal[3] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getMaxData());
        dataVal[4] = "-";
        dataVal[5] = "-";
        dataVal[6] = "-";
        dataVal[7] = "-";
      }
      //get percentile data from percentileDTO
      PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0 , testRunDataType.getHMapKey(), ReportTemplateGraphInfo.getArrGraphUniqueKeyDTO()[0], null, false, "CONTROLLER"), percentileDataDTOArr);
      if(percentileInfo == null)
        Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileInfo is null");
      //get data for percentile from percentileInfo
      double[] percentileGraphData = null;
      if(percentileInfo != null)
        percentileGraphData = percentileInfo.getArrPercentileData();
      if(percentileGraphData == null)
        Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileGraphData is null for derGraphNum = " + ReportTemplateGraphInfo.getArrGraphUniqueKeyDTO()[0]);
      for(int i = 0; i < summaryPercentilValue.length; i ++){
        //we pass in the percentileArray index value not the actual value 
        int percentile = Integer.parseInt(summaryPercentilValue[i]);
        if(percentileGraphData != null)
          dataVal[8 + i] = ReportUtils.getCommaSeparatedTrimValue(percentileGraphData[percentile]);
        else
          dataVal[8 + i] = "-";
      }
      for(int i = 0; i < dataVal.length; i++)
        jsonObject.addProperty(headerVal[i], dataVal[i]);
      testSummaryDataArray.add(jsonObject);
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForTestSummaryTable", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will store data for Other information table 
   * */
  private void genDataForOtherInformation(ArrayList<GraphUniqueKeyDTO[]> arrayListForOtherInfoGraphs, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType) {
    // Group positions 0-3 map to fixed headings, with "name : avg" pairs joined by " , ", such as
    // "A : 3 , B : 2". Graphs with an empty name are dropped. A group past position 3 uses its
    // last graph name as heading and joins pairs with two spaces. A heading is added only when
    // both it and its data are non-empty.
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForHTTPResponseCodeTable", "", "", "method called.");
      JsonObject otherInfoDataJSON = new JsonObject();
      for(int i = 0; i < arrayListForOtherInfoGraphs.size(); i++){
        GraphUniqueKeyDTO[] arrayGraphUFD = arrayListForOtherInfoGraphs.get(i);
        String data = "";
        String heading = "";
        for(int j = 0; j < arrayGraphUFD.length; j ++){
          GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUFD[j]);
          if(i == 0){
            //get graphName according to arrGraphUFD
            String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[j], false);
            if(!graphName.equalsIgnoreCase("")){
              //get hits for the correspond graph
              String hit = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
              if(data.equalsIgnoreCase("")){
                data = graphName + " : " + hit;
              }else {
                data += " , " + graphName + " : " + hit;
              } 
              heading = "TCP Connections";
            }
          }else if(i == 1){
            //get graphName according to arrGraphUFD
            String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[j], false);
            if(!graphName.equalsIgnoreCase("")){
              //get hits for the correspond graph
              String hit = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
              if(data.equalsIgnoreCase("")){
                data = graphName + " : " + hit;
              }else {
                data += " , " + graphName + " : " + hit;
              } 
              heading = "SSL Sessions";
            }
          }else if(i == 2){
            //get graphName according to arrGraphUFD
            String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[j], false);
            if(!graphName.equalsIgnoreCase("")){
              //get hits for the correspond graph
              String hit = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
              if(data.equalsIgnoreCase("")){
                data = graphName + " : " + hit;
              }else {
                data += " , " + graphName + " : " + hit;
              } 
              heading = "HTTP Hit Rate (Per Sec)";
            }
          }else if(i == 3){
            //get graphName according to arrGraphUFD
            String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[j], false);
            if(!graphName.equalsIgnoreCase("")){
              //get hits for the correspond graph
              String hit = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
              if(data.equalsIgnoreCase("")){
                data = graphName + " : " + hit;
              }else {
                data += " , " + graphName + " : " + hit;
              } 
              heading = "Throughput (Kbits/sec)";
            }
          }else{
            //get graphName according to arrGraphUFD
            String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[j], false);
            //get hits for the correspond graph
            String hit = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
            data += "  " + graphName + " : " + hit;
            heading = graphName;
          }
        }
        //add only when heading and data both are not ""
        if(!heading.equalsIgnoreCase("") && !data.equalsIgnoreCase(""))
          otherInfoDataJSON.addProperty(heading, data);
      }
      // Each preset gets its own object under otherInformationDataJSON.
      otherInformationDataJSON.add(presetName, otherInfoDataJSON);
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForHTTPResponseCodeTable", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will generate the table and store into the SummaryDataJSON object
   * */
  private void genDataForDetailedTransactionErrorCodeTable(String presetName, TimeBasedTestRunData timeBasedTestRunData, TestRunDataType  testRunDataType) {
    try{
      if(ModuleDebugLevel.reportLogs > 1)
        Log.debugLogAlways(className, "genDataForDetailedTransactionErrorCodeTable", "", "", "method called. with presetName = " + presetName);
      long stTimeMilli = System.currentTimeMillis();
      JsonArray detailedJSONArray = new JsonArray();
      String object = "2"; 
      //use keyword SummaryTransactionErrorCodeName for Detailed http ResponseCode name
      String httpCodeName = reportDataDTO.getSummaryTransactionErrorCodeName();
      String[] totalReponce = null;
      String detailedErrorCodeName = "";
      if(httpCodeName != null){
        totalReponce = rptUtilsBean.split(httpCodeName, ",");
        if(totalReponce != null && totalReponce.length > 0){
          for(int i = 0; i < totalReponce.length; i++){
            // Only entries containing "xx", the status classes, go to the name query. For example,
            // "4xx,5xx,Timeout" gives "4xx,5xx".
            if(totalReponce[i].contains("xx")){
              if(detailedErrorCodeName.equals(""))
                detailedErrorCodeName = totalReponce[i];
              else
                detailedErrorCodeName = detailedErrorCodeName + "," + totalReponce[i];
            }
          }
        }
      }
      if(detailedErrorCodeName.equals("")){
        Log.errorLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " No one detailed error is present for the preset = "+presetName);
      }
      // With no class selected both queries are skipped. An empty array is still stored for the
      // preset below.
      if(!detailedErrorCodeName.equals("")){
      //in cmdArgs param ex- httpResCodeName=2xx,3xx
      //gen new CmdArg for get detailedTransactionErrorCodeName 
      String cmdArgs = "testrun=" + numTestRun + "|object=" + object + "|httpResCodeName=" + detailedErrorCodeName +"|absStartTime=" + testRunDataType.getStartTimeInMillis() + "|absEndTime=" + testRunDataType.getEndTimeInMillis();
      String detailedErrorCodeNames = "";
      //get data from rawdatabse 
      Vector<String> data = getQueryData(cmdArgs, transactionErrorTemplatePath, "HTTPRESPONSECODELIST");
      if(data == null){
        Log.errorLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " getting null data for template HTTPRESPONSECODELIST for the preset = "+presetName);
      }
      // Row 0 of each query result is the heading, so at least two rows are needed before any name
      // is read.
      if(data != null && data.size() > 1){
        if(ModuleDebugLevel.reportLogs > 2)
          Log.debugLogAlways(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " result for Detailed Error Code Name for the preset = "+presetName+" is = "+Arrays.asList(data));
        for(int j = 1; j < data.size(); j++){//zero index value contains the heading name, that we do not to read here
          if(detailedErrorCodeNames.equals(""))
            detailedErrorCodeNames = data.get(j).trim();
          else
            detailedErrorCodeNames = detailedErrorCodeNames + "," +  data.get(j).trim();
        }
      }else
        Log.errorLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", "Output is coming null for getting Detailed Error code name for preset = "+presetName);
      if(!detailedErrorCodeNames.equals("")){
        cmdArgs = "testrun=" + numTestRun + "|object=" + object + "|detailedErrorCodeName=" + detailedErrorCodeNames + "|absStartTime=" + testRunDataType.getStartTimeInMillis() + "|absEndTime=" + testRunDataType.getEndTimeInMillis();
        //get data for detailedTransactionErrorCodeTable
        data = getQueryData(cmdArgs, transactionErrorTemplatePath, "DETAILEDERRORCODE");
        if(data != null && data.size() > 0){
          if(ModuleDebugLevel.reportLogs > 2)
            Log.debugLogAlways(className, "genDataForDetailedTransactionErrorCodeTable", "", "", "result for getting detailedTransactionErrorCodeTable Data for the preset = "+presetName+" is = "+Arrays.asList(data));
          //storing data row wise so initially zero index value header name
          String[] arrVal = null;
          String heading = "";
          // Row 0 gives the column names. Each later row is split on "|" and matched to them by
          // position, so a row with more fields than the heading throws and ends this preset.
          for(int i = 0; i < data.size(); i++){
            if(i == 0){
              arrVal = rptUtilsBean.split(data.get(i), "|");
              if(arrVal != null && arrVal.length > 0){
                for(int j = 0; j < arrVal.length; j++){
                  String name = arrVal[j];
                  if(name.equalsIgnoreCase("transactionname"))
                    name = "Transaction Name";
                  if(heading.equals(""))
                    heading = name;
                  else{
                    // Names after the first get a trailing space, both here and in the JSON keys
                    // built from arrVal. The heading row "transactionname|4xx|5xx" gives
                    // "Transaction Name#@4xx #@5xx ".
                    heading = heading + "#@" + name + " ";
                  }
                }
              }
              if(!heading.equals("")){
                // The header lives on the shared reportDataDTO, so the last preset processed sets
                // it. saveInPDFFile reads it later.
                reportDataDTO.setDetailedTransactionErrorTableHeaderName(heading);
              }
            }else{//from second index value data start
              JsonObject json = new JsonObject();
              String[] tempData = rptUtilsBean.split(data.get(i), "|");
              for(int j = 0; j < tempData.length; j ++){
                if(arrVal[j].equalsIgnoreCase("transactionname"))
                  json.addProperty("Transaction Name", tempData[j]);
                else{
                  // Non-name cells must be numeric. parseDouble throws otherwise, and this preset
                  // gets no array.
                  String val = ReportUtils.getCommaSeparatedTrimValue(Double.parseDouble(tempData[j].trim()), 0);                
                  json.addProperty(arrVal[j] + " ", val);
                }
              }
              detailedJSONArray.add(json);
            }
          }
        }else
          Log.errorLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " output is coming null for the Detailed Error Code Table Data for the preset = "+presetName);
      }else
        Log.errorLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " output is coming null for the Detailed Error Code Name Data for the preset = "+presetName);
      }
      //after get DetailedTransaction code or not, we store data in json object for any case
      detailedTransactionErrorDataJSON.add(presetName, detailedJSONArray);
      long endTimeMill = System.currentTimeMillis();
      if(ModuleDebugLevel.reportLogs > 2)
        Log.debugLogAlways(className, "genDataForDetailedTransactionErrorCodeTable", "", "", " total time taken by this method for the preset = "+presetName+" is = "+(endTimeMill - stTimeMilli));
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForDetailedTransactionErrorCodeTable", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will generate the data for the overall transaction Error code 
   * */
  private void genDataForOverAllTransactionErrorCodeTable(String presetName, TimeBasedTestRunData timeBasedTestRunData, TestRunDataType testRunDataType, boolean isShowTransactionErrorPerChange) {
    // OVERALLERRORCODELIST returns "id|name" rows after its heading. The selected ids and names
    // are then sent together to OVERALLERRORTABLE.
    try{
      if(ModuleDebugLevel.reportLogs > 0)
        Log.debugLogAlways(className, "genDataForOverAllTransactionErrorCodeTable", "", "", "method called. with presetName = " + presetName + " , isShowTransactionErrorPerChange = "+isShowTransactionErrorPerChange);
      long stTimeMilli = System.currentTimeMillis();
      JsonArray detailedJSONArray = new JsonArray();
      String object = "2"; 
      String cmdArgs = "testrun=" + numTestRun + "|object=" + object + "|absStartTime=" + testRunDataType.getStartTimeInMillis() + "|absEndTime=" + testRunDataType.getEndTimeInMillis();
      String errorCodeName = "";
      String errorCodeIds = "";
      Vector<String> data = getQueryData(cmdArgs, transactionErrorTemplatePath, "OVERALLERRORCODELIST");
      if(data == null)
        Log.errorLog(className, "genDataForOverAllTransactionErrorCodeTable", "", "", " result is coming null for the template = OVERALLERRORCODELIST");
      if(data != null && data.size() > 1){
        if(ModuleDebugLevel.reportLogs > 2)
          Log.debugLogAlways(className, "genDataForOverAllTransactionErrorCodeTable", "", "", " result for  getting Overall Error Code Name for the  preset "+presetName+" is = "+Arrays.asList(data));
        for(int j = 1; j < data.size(); j ++){
          String str = data.get(j);//add erroCodename value, parse the data to know error code name and store in errorCodeId
          if(str.contains("|")){
            //get the value at zero index as data is returning error code name and id like  '2|Success' 
            String[] dataArr = rptUtilsBean.split(str, "|");
            // A name is kept when it appears anywhere in the selected comma-separated list as a
            // substring, or when it is "success" and percentages are shown. Ids and names are
            // appended in step, so their lists stay aligned.
            if(dataArr != null && dataArr.length > 1){//now we have two index at zer index value contain number and at 1 index value contains error code name 
              //add selected error code names, and success when percentage is shown
              if(reportDataDTO.getSummaryTransactionErrorCodeName().indexOf(dataArr[1].trim()) != -1 || (reportDataDTO.isShowTransactionErrorPerChange() && dataArr[1].trim().equalsIgnoreCase("success"))){
                if(errorCodeName.equals("")){
                  errorCodeName = dataArr[1].trim();//ectract the value from '|'
                  errorCodeIds = dataArr[0].trim();//ectract the value from '|'
                }else{
                  errorCodeName = errorCodeName + "," + dataArr[1].trim();//ectract the value from '|'
                  errorCodeIds = errorCodeIds + "," + dataArr[0].trim();//ectract the value from '|'
                }
              }
            }
          }
        }
      }else{
        Log.errorLog(className, "genDataForOverAllTransactionErrorCodeTable", "", "", "Output is coming null for getting overall Error code name for preset = "+presetName);
      }
      if(!errorCodeName.equals("") && !errorCodeIds.equals("")){
      //gen new CmdArg for get OverAllTransactionErrorCode
      cmdArgs = "testrun=" + numTestRun + "|object=" + object + "|errorCodeId=" + errorCodeIds +"|errorCodeName=" + errorCodeName + "|absStartTime=" + testRunDataType.getStartTimeInMillis() + "|absEndTime=" + testRunDataType.getEndTimeInMillis();
      //get data for overAllTransactionErrorCodeTable
      data = getQueryData(cmdArgs, transactionErrorTemplatePath, "OVERALLERRORTABLE");
      if(data == null)
        Log.errorLog(className, "genDataForOverAllTransactionErrorCodeTable", "", "", " result is coming null for the template = OVERALLERRORTABLE");
      if(data != null && data.size() > 0){
        if(ModuleDebugLevel.reportLogs > 2)
          Log.debugLogAlways(className, "genDataForOverAllTransactionErrorCodeTable", "", "", "result for getting overAllTransactionErrorCodeTable Data for the preset = "+presetName+" is = "+Arrays.asList(data));
        //storing data row wise so initially zero index value header name
        String[] arrVal = null;
        String heading = "";
        for(int i = 0; i < data.size(); i++){
          if(i == 0){
            arrVal = rptUtilsBean.split(data.get(i), "|");
            if(arrVal != null && arrVal.length > 0){
              for(int j = 0; j < arrVal.length; j++){
                String name = arrVal[j];
                if(name.equalsIgnoreCase("transactionname"))
                  name = "Transaction Name";
                // success column name is not added in header
                if(!name.equalsIgnoreCase("success")){
                  // The success column is left out of the header and row JSON but still counted in
                  // the total.
                  if(heading.equals(""))
                    heading = name;
                  else
                    heading = heading + "#@" + name;
                }
              }
              // Unlike the detailed table, names here carry no trailing space. The last preset's
              // header is the one kept on the DTO.
              if(!heading.equals("")){
                //add for percent overall transaction error for failure percent 
                if(reportDataDTO.isShowTransactionErrorPerChange())
                  heading = heading + "#@Failure(%)";
                reportDataDTO.setOverAllTransactionErrorTableHeaderName(heading);
              }
            }
          }else{//from second index value data start
            JsonObject json = new JsonObject();
            double failure = 0; 
            double totalTxN = 0;
            double success = 0;
            String[] tempData = rptUtilsBean.split(data.get(i), "|");
            for(int j = 0; j < tempData.length; j ++){
              if(arrVal[j].equalsIgnoreCase("transactionname"))
                json.addProperty("Transaction Name", tempData[j]);
              else if(arrVal[j].equalsIgnoreCase("success")){
                success = Double.parseDouble(tempData[j].trim());
                totalTxN = totalTxN + success;
              }else{
                String val = ReportUtils.getCommaSeparatedTrimValue(Double.parseDouble(tempData[j].trim()), 0);                
                json.addProperty(arrVal[j], val);
                totalTxN = totalTxN + Double.parseDouble(tempData[j].trim());
              }
            }
            //we add PerChange value in the overAll Table
            if(reportDataDTO.isShowTransactionErrorPerChange()){
              // Failure(%) is (total - success) * 100 / total, where total is success plus every
              // other column. Success 90 and columns 6 and 4 give 10. A zero total leaves it at 0.
              if(totalTxN > 0){
                //for printing error data 
                failure = ((totalTxN - success) * 100) / totalTxN;
               }
              if(ModuleDebugLevel.reportLogs > 2)
                Log.debugLogAlways(className, "genDataForOverAllTransactionErrorCodeTable", "", "", " total transaction = "+totalTxN+" ,Success Transaction = "+success);
              String val1 = ReportUtils.getCommaSeparatedTrimValue(failure, 0);                
              json.addProperty("Failure(%)", val1);
            }
            detailedJSONArray.add(json);
          }
        }
      }else
        Log.errorLog(className, "genDataForOverAllTransactionErrorCodeTable", "", "", "output for the overAllTransactionErrorCodeTable is null for the preset = "+presetName);
      }
      //put array in overAllTransactionErrorDataJSON whether data was found or not
      overAllTransactionErrorDataJSON.add(presetName, detailedJSONArray);
      long endTimeMill = System.currentTimeMillis();
      if(ModuleDebugLevel.reportLogs > 2)
        Log.debugLogAlways(className, "genDataForOverAllTransactionErrorCodeTable", "", "", " total time taken by the method for the preset  = "+presetName+" is = "+(endTimeMill - stTimeMilli));
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForOverAllTransactionErrorCodeTable", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will call the function in jdbq engine and get data 
   * */
  private Vector<String> getQueryData(String cmdArgs, String path, String queryName) {
    Vector<String>  data = null;
    try{
      if(ModuleDebugLevel.reportLogs > 2)
        Log.debugLogAlways(className, "getQueryData", "", "", "method called with cmdArgs = " + cmdArgs + " , Transaction Error code Template path = " + path + ", templateName = " + queryName);
      long startTime = System.currentTimeMillis();
      VTStart vt = null;
      vt = new VTStart("dorrerio");
      // A new VTStart is used per call. Any exception returns null, which callers log and treat as
      // no data.
      data = vt.getQueryDataInVectorForTransactionErrorCode(cmdArgs, queryName, path).getResult();
      long endTime = System.currentTimeMillis();
      if(ModuleDebugLevel.reportLogs > 2)
        Log.debugLogAlways(className, "getQueryData", "", "", "Total time taken by the query = " + (endTime - startTime));
    }catch(Exception e){
      Log.stackTraceLog(className, "getQueryData", "", "", "Exception - ", e);
    }
    return data;
  }

  /**
   * This method will store detail transaction table into JSON Object 
   * */
  private void genDataForDetailTransactionTable(TreeMap<String, ArrayList<GraphUniqueKeyDTO>> map, GraphUniqueKeyDTO[] arrayGraphUFDPercentile, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType, PercentileDataDTO[] percentileDataDTOArr) {
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForHTTPResponseCodeTable", "", "", "method called.");
      //get Time Unit value from Configration
      String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      //number of decimal places for formatted values
      int decimal = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      //get netcache flag
      isShowNetCache = new TransactionsDataUtils().isNetCacheEnable(numTestRun);
      int headerLen = detailTransactionsHeader.length;
      JsonArray detailTransactionJSONArray = new JsonArray();//to store detail json array
      String[] headervar = new String[headerLen + summaryPercentilValue.length];
      double totalTps = 0;  
      for(int i = 0; i < headervar.length; i++){
        if(i < headerLen)
          headervar[i] = detailTransactionsHeader[i];
        else{
          headervar[i] = PatternUtils.getOrdinalSuffixOf(Integer.parseInt(summaryPercentilValue[i - headerLen]));
          // Percentile headings are appended to summaryTransactionsCol on every call, so with
          // several presets they repeat. The list is only checked with contains.
          summaryTransactionsCol.add(headervar[i]); //we add percentileValue in the summaryTransactionCol list
        }
      }
      //generate total tps
      Iterator<Map.Entry<String, ArrayList<GraphUniqueKeyDTO>>> mapIterator = map.entrySet().iterator();
      //traverse map to get the data
      Iterator<Map.Entry<String, ArrayList<GraphUniqueKeyDTO>>> mapIterator1 = map.entrySet().iterator();
      // The first pass sums the average TPS of all transactions for the TPS(%) column. The second
      // pass builds the rows.
      while(mapIterator.hasNext()){
        ArrayList<GraphUniqueKeyDTO> arrList = mapIterator.next().getValue();
        for(int i = 0; i < arrList.size(); i++){
          String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrList.get(i), false);
          GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrList.get(i));
          if(graphName.equalsIgnoreCase("Transaction Completed/Sec"))
            totalTps = totalTps + graphStat.getAvgData(); 
        }
      }
      //traverse for data setting
      while(mapIterator1.hasNext()){
        Map.Entry<String, ArrayList<GraphUniqueKeyDTO>> entry = mapIterator1.next();
        ArrayList<GraphUniqueKeyDTO> arrList = entry.getValue();
        JsonObject detailTransactionJsonObject = new JsonObject();
        String[] data = new String[headervar.length];
        //initialize variable with -1 value 
        double count = -1;
        double tps = -1;
        double failure = -1;
        double success = -1;
        int flag = 0;
        for(int i = 0; i < arrList.size(); i++){
          String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrList.get(i), false);
          GraphStats graphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrList.get(i));
          if(graphStat == null){
            Log.debugLogAlways(graphName, "genDataForDetailTransactionTable", "", "", "graph Stats object is null for graph.. "+arrList.get(i).toString());
            continue;
          }else
          if(graphName.equalsIgnoreCase("Transaction Time (Sec)") || graphName.equalsIgnoreCase("Transaction Time (ms)")){
            // data[3], the max time, is set only here. The row filter below parses it, so a group
            // without a transaction time graph makes that parse throw and the preset's table is
            // not stored. A row is kept when its max time is above 0 or when unused transactions
            // are requested.
            data[0] = entry.getKey();//set transaction name for 0 index 
            //store in local variable
            data[1] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrList.get(i), graphNames, graphStat.getMinData(), timeUnit), decimal);
            data[2] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrList.get(i), graphNames, graphStat.getAvgData(), timeUnit), decimal);
            data[3] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrList.get(i), graphNames, graphStat.getMaxData(), timeUnit), decimal);
            count = graphStat.getCount();
            data[4] = ReportUtils.getCommaSeparatedTrimValue(count);
          }else if(graphName.equalsIgnoreCase("Transaction NetCache Hits (Pct)")){
            data[9] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrList.get(i), graphNames, graphStat.getAvgData(), timeUnit), decimal);
          }else if(graphName.equalsIgnoreCase("Transaction Completed/Sec")){
            data[7] = ReportUtils.getCommaSeparatedTrimValue(graphStat.getAvgData());
            tps = graphStat.getAvgData();
          }else if(graphName.equalsIgnoreCase("Transaction Failures/Sec") || graphName.equalsIgnoreCase("Transaction Failures (%)")){
            failure = graphStat.getAvgData();//Category is avg
          }else if(graphName.equalsIgnoreCase("Successful Transaction Time (Sec)") || graphName.equalsIgnoreCase("Transaction Successful Time (Sec)") || graphName.equalsIgnoreCase("Transaction Successful Time (ms)")){
            success = graphStat.getCount();//Category is count
            data[5] = rptUtilsBean.split(ReportUtils.getCommaSeparatedTrimValue(success), ".")[0];//take only the integer part
            flag = 1; //successGraph condition come on true
          }
          //if condition is true then we calculate success count and failure(%)
          if(tps != -1 && failure != -1){
            // Failure(%) comes from rates. 1 failure/s against 4 completed/s gives 25%, and with
            // 200 completed the success column becomes 150. Both are recomputed after each graph,
            // so the last seen rates decide.
            double f = (failure / tps) * 100;
            data[5] = rptUtilsBean.split(ReportUtils.getCommaSeparatedTrimValue(ReportUtils.getTrimedFormatData(count - ((f * count) / 100))), ".")[0];//success
            data[6] = ReportUtils.getCommaSeparatedTrimValue(f);
          }
          // TPS(%) is this transaction's share of totalTps: 2 of 8 gives 25. If totalTps is 0, the
          // double division gives NaN or Infinity.
          if(tps != -1)
            data[8] = ReportUtils.getCommaSeparatedTrimValue((tps * 100) / totalTps);
          //when successful time graph is found, failure(%) is calculated from count and success
          if(flag != 0 && count != -1 && success != -1){
              // When a successful-time graph is present, its count sets the failure percentage:
              // 200 completed and 180 successful give 10%. This runs after the rate-based value,
              // so it wins for data[6]. data[5] keeps the rate-based success once both rates are
              // known.
              data[6] = ReportUtils.getCommaSeparatedTrimValue(((count - success) / count) * 100);
          }
        }
        //iterate arrGraphUFD for taking percentile data
        for(int i= 0; i < arrayGraphUFDPercentile.length; i++){
          // Percentile graphs are matched to the row by vector name, ignoring case.
          if(arrayGraphUFDPercentile[i].getVectorName().equalsIgnoreCase(entry.getKey())){
            //get percentile data from percentileDTO
            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0 , testRunDataType.getHMapKey(), arrayGraphUFDPercentile[i], null, false, "CONTROLLER"), percentileDataDTOArr);
            if(percentileInfo == null)
              Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileInfo is null");
            //get data for percentile from percentileInfo
            double[] percentileGraphData = null;
            if(percentileInfo != null)
              percentileGraphData = percentileInfo.getArrPercentileData();
            if(percentileGraphData == null)
              Log.errorLog(className, "genDataForTestSummaryTable", "", "", "percentileGraphData is null for derGraphNum = " + arrayGraphUFDPercentile[0]);
            for(int j = 0; j < summaryPercentilValue.length; j ++){
              //we pass in the percentileArray index value not the actual value 
              int percentile = Integer.parseInt(summaryPercentilValue[j]);
              if(percentileGraphData != null){
                double pValue = percentileGraphData[percentile];
                data[headerLen + j] = ReportUtils.getCommaSeparatedTrimValueN(GraphNameUtils.getCovertedGraphValue(arrayGraphUFDPercentile[i], graphNames, pValue, timeUnit), decimal);
              }else
                data[headerLen + j] = "-";
            }
          }
        }
        //consider only valid vlaue 
        if(Double.parseDouble((data[3].replace(",", ""))) > 0 || reportDataDTO.isShowUnusedTransactions()){
          for(int i = 0; i < data.length; i++){
            //add data for selected 
            if(summaryTransactionsCol.contains(headervar[i])){
            // Only columns chosen in summaryTransactionsCol are written. Cells never set come out
            // as JSON null.
            detailTransactionJsonObject.addProperty(headervar[i], data[i]);
            }
          }
          //transaction get data
          detailTransactionJSONArray.add(detailTransactionJsonObject);
        }else
          Log.debugLogAlways(className," genDataForDetailTransactionTable", "", "transaction value is zero for transaction  "+entry.getValue(), "");
      }
      detailTransactionsDataJSON.add(presetName, detailTransactionJSONArray); 
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForHTTPResponseCodeTable", "", "", "Exception - ", e);
    }
  }

  /**
   * This method is used for store data of HTTPStatusCodeTable  
   * */
  private void genDataForHTTPResponseCodeTable(GraphUniqueKeyDTO[] arrayGraphUFD, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType) {
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForHTTPResponseCodeTable", "", "", "method called.");
      JsonArray httpsJSONArray = new JsonArray();
      String[] headerVal = {"HTTP Response Status Code", "Count", "Percent"};
      // Percentages are shares of the summed last samples of all status-code graphs.
      double responseTot = 0;
      for(int i = 0; i < arrayGraphUFD.length ; i++)
        responseTot += timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUFD[i]).getLastSample(); //get Response Total for calculating percentage
      //get count and percentage data
      for(int i = 0; i < arrayGraphUFD.length; i++){
        String graphName = null;
        // Group 25 names are used ungrouped. Other grouped names keep the part after the first "-"
        // and then its last ">" segment, so "G-A>B>C" becomes "C".
        if(arrayGraphUFD[i].getGroupId() == 25)
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[i], false);
        else{
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUFD[i], true);//for grouping done
          graphName = graphName.substring(graphName.indexOf("-") + 1, graphName.length());
          graphName = rptUtilsBean.split(graphName, ">")[rptUtilsBean.split(graphName, ">").length - 1];
        }
        JsonObject httpsJSON = new JsonObject();
        httpsJSON.addProperty(headerVal[0], graphName);
        double hits = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUFD[i]).getLastSample();
        double percent = (hits/responseTot) * 100;//percent calculation
        // A row passes when either count or percent is positive. With a zero total the percent is
        // NaN, and since NaN <= 0 is false such a row passes too. Rows whose count and percent
        // both format as "0.000" are dropped afterwards.
        if(!(hits <= 0) || !(percent <= 0)){//skip when both are zero
          String hit = ReportUtils.getCommaSeparatedTrimValue(hits);
          httpsJSON.addProperty(headerVal[1], hit);//add percent and count
          String percentage = ReportUtils.getCommaSeparatedTrimValue(percent);
          httpsJSON.addProperty(headerVal[2], percentage);
          if(hit.equalsIgnoreCase("0.000") && percentage.equalsIgnoreCase("0.000"))
            continue;
          httpsJSONArray.add(httpsJSON);
        }
      }
      httpsDataJSON.add(presetName, httpsJSONArray);
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForHTTPResponseCodeTable", "", "", "Exception - ", e);
    }
  }

  /**
   * This method generates table data with stats and percentiles for the other added graphs
   * */
  private void genDataForExtraAddedGraphs(GraphUniqueKeyDTO[] arrayGraphUniqueKeyDTO,String graphName, String presetName,TimeBasedTestRunData timeBasedTestRunData,  TestRunDataType testRunDataType) {
    // Percentiles here come from reportTemplateDTO's data, not the per-preset map. Each call adds
    // a top-level key "graph name (preset)".
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDataForExtraAddedGraphs", "", "", "method called.");
      JsonArray extraAddedJSONArray = new JsonArray();
      for(int i = 0; i < arrayGraphUniqueKeyDTO.length; i++){
        JsonObject extraAddedJSONObject = new JsonObject();
        extraAddedJSONObject.addProperty("Graph Name", graphNames.getGraphNameByGraphUniqueKeyDTO(arrayGraphUniqueKeyDTO[i], true));
        //get graph Stat for GraphUFD from tBTRDObj
      	GraphStats graphStatObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrayGraphUniqueKeyDTO[i]);
       	extraAddedJSONObject.addProperty("Min", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getMinData()));
       	extraAddedJSONObject.addProperty("Max", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getMaxData()));
       	extraAddedJSONObject.addProperty("Avg", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getAvgData()));
       	extraAddedJSONObject.addProperty("Std-Dev", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getStdDev()));
       	extraAddedJSONObject.addProperty("Last", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getLastSample()));
       	extraAddedJSONObject.addProperty("Samples", ReportUtils.getCommaSeparatedTrimValue(graphStatObj.getCount()));
       	//get percentile data from percentileDTO
      	PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0 , testRunDataType.getHMapKey(), arrayGraphUniqueKeyDTO[i], null, false, "CONTROLLER"), reportTemplateDTO.getArrPercentileDataDTO());
      	if(percentileInfo == null)
      	  Log.errorLog(className, "genDataForExtraAddedGraphs", "", "", "percentileInfo is null");
      	//get data for percentile from percentileInfo
      	double[] percentileGraphData = null;
      	if(percentileInfo != null)
      	  percentileGraphData = percentileInfo.getArrPercentileData();
      	if(percentileGraphData == null)
      	  Log.errorLog(className, "genDataForExtraAddedGraphs", "", "", "percentileGraphData is null for derGraphNum = " + arrayGraphUniqueKeyDTO[i]);
        for(int j = 0; j < summaryPercentilValue.length; j ++){
          //we pass in the percentileArray index value not the actual value 
          int percentile = Integer.parseInt(summaryPercentilValue[j]);
          // Same index rule as the summary tables: "99" reads element 99.
          if(percentileGraphData != null){
            double pValue = percentileGraphData[percentile];
            extraAddedJSONObject.addProperty(PatternUtils.getOrdinalSuffixOf(percentile), ReportUtils.getCommaSeparatedTrimValue(pValue));
          }else
            extraAddedJSONObject.addProperty(PatternUtils.getOrdinalSuffixOf(percentile), "-");
        }
        //add extraJSONObjec into array
        extraAddedJSONArray.add(extraAddedJSONObject);
      }
      summaryReportDataJSON.add(graphName + " ("+presetName+")", extraAddedJSONArray);
    }catch(Exception e){
      Log.stackTraceLog(className, "genDataForExtraAddedGraphs", "", "", "Exception - ", e);
    }
  }

  /**
   * This method will init object for ReportData and call function for creating GraphNames object
   * */
  public GraphNames createGraphNames(){
    // Returns null on failure; later uses of graphNames then throw into their own catch.
    try{
      ReportData reportData = new ReportData(numTestRun);
      return reportData.createGraphNamesObj();
    }catch(Exception e){
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", e);
    }
    return null;
  }
  
	/**
   * This method will create directory in wordReport folder and in this folder our json file will create  
   * */
  
  private void creatingSummaryReportDirectory(){
    // File.delete removes only an empty directory, so an existing folder with content stays. The
    // delete inside the log message is a second attempt, and its result is what gets logged.
    try{
      if(debugLevel > 1)
        Log.debugLogAlways(className, "creatingSummaryReportDirectory", "", "", "method start.");
      //get directory path
      String summaryReportDir = ReportUtils.getWordReportDirPath(numTestRun);
      //create the summary report name dir and join with the file name
      summaryReportNameDir = summaryReportDir + "/summaryReports" + "/" + reportName;
      //its name is fileNameJson name like _summary report, test name etc
      File file = new File(summaryReportNameDir);
      //Delete the previously created package if exists, or directory already exists, in that case we first delete the directory and then create a new directory
      if (file.exists()) {
        file.delete();
        Log.errorLog(className, "creatingSummaryReportDirectory", "", "", "summaryReportNameDir=" + summaryReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + file.delete());
      }
      // mkdirs runs only when the folder is gone, and it also creates missing parents.
      if (!file.exists())
        file.mkdirs();// Create the new directory
    }catch(Exception e){
      Log.stackTraceLog(className, "setSummaryReportDirectory", "", "", "Exception - ", e);
    }
  }

  /**
   * This method will pass the summary data with table headers for generating the PDF file
   * */
  private boolean saveInPDFFile(){
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "saveInPDFFile", "", "", "Method called");
      //getting rest services object 
      ReportWebService reportRestServices = new ReportWebService();
      //pdfHeading Title should be seen on html page for PDF File 
      String pdfHeadingTitle = "SummaryReport("+reportName+") - Test Run Number : " + numTestRun;
      //For latency and Bandwidth                             
      String concatnatedHeaderVal = "Min#@Avg#@Max#@Std-Dev#@90th";
      //gettting headerName of the mertioonod table 
      String testSummaryLatencyColName = "Name#@Minimum#@Average#@Maximum#@Completed#@Successful#@ Errors#@Hits/Sec#@90th";
      // Header lists are "#@"-separated. The percentile column is always "90th", whatever
      // percentiles were chosen, and NetCache is added only when that column was selected.
      String transactionDetailColName = "";
      String transactionErrorColName = "";
      String detailedTransactionErrorColName = "";
      //for adding NetCache column name
      if(summaryTransactionsCol.contains("NetCache Hits(%)"))
        transactionDetailColName = "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@NetCache Hits(%)#@90th";
      else
        transactionDetailColName = "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@90th";
      
      String testInformation = "Test Information#@Test Summary#@Other Information#@Detail Transaction Report (All time in seconds)#@HTTP Response Status Codes";
      String otherTrInfoColName = "Test Information#@Test Summary#@Detail Transaction Report (All time in seconds)#@HTTP Response Status Codes#@Overall Transaction Error#@Transaction Error Status Code#@Other Information";
      //if showTransactionError is true then we add Transaction Error column header 
      if(reportDataDTO.isShowTransactionError()){
        // These headers are set on reportDataDTO while the error tables are built. If those tables
        // were not built, they hold whatever the DTO already had.
        transactionErrorColName = reportDataDTO.getOverAllTransactionErrorTableHeaderName();
        detailedTransactionErrorColName = reportDataDTO.getDetailedTransactionErrorTableHeaderName(); 
      }
      //store summaryList in the list of String for printing pdf 
      summaryReportDataJSON.remove("TestSummaryPresetList");//we remove this in array of json format 
      // The removal above changes the shared JSON, so this must run after summary.json or the
      // multi-DC string was produced.
      JsonArray jsonArray = new JsonArray();
      jsonArray.add(summaryReportDataJSON);
      reportRestServices.summaryReportDownload(jsonArray.toString(), pdfHeadingTitle, "_SummaryReport", "" + numTestRun, "PDFFile", "NS", testSummaryLatencyColName, transactionDetailColName, concatnatedHeaderVal, otherTrInfoColName, "", transactionErrorColName, detailedTransactionErrorColName);
    }catch(Exception e){
      Log.stackTraceLog(className, "saveInPDFFile", "", "", "Exception", e);
      return false;
    }
    return true;
  }
}
