/*
 * Builds test run reports by composing request parameters, either as gson JSON or as a
 * "key!value&key!value" string, and passing them to ReportWebService. The results are then copied
 * into the run's logs directory, or indexed in an availableInfo.json file. main chooses the report
 * by argument count: the whole-run summary report, the availableInfo.json index rebuilt from
 * info.log files, or the REPORT_SET_GEN auto report (getCompareParam, then generateAutoReport).
 * Active alert stats reports need the constructor that takes a connection key and graph map to run
 * first. That constructor fills the static fields that generateActiveAlertsStatsReport and its
 * helper methods read.
 */
package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.main.AlertsGraphDataReqHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMultiConditionReqHandler;
import com.dorrerio.gui.server.webdashboard.services.GraphTimeServiceResource;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Builds test run reports through ReportWebService: the summary report, the REPORT_SET_GEN auto
 * report, the availableInfo.json index and the active alert stats report. The static fields below
 * are shared, so each constructor call changes them for every instance.
 */
public class StatReportGenerator {
  public static final String className = "StatReportGenerator";
  /**
   * Gates optional logging: values above 0 log request parameters and status, and values above 2
   * add time-calculation traces. The summary constructor overwrites it from configuration and the
   * alert constructor overwrites it from its argument. The five-argument path never sets it, so it
   * keeps the last value assigned in this JVM, or 1 if none was assigned.
   */
  private static byte reportDebugLvl = 1; // Default debug level
  /**
   * Set only by the alert constructor. It is used to look up the dashboard client in
   * generateActiveAlertsStatsReport and is passed on in the graph time request in
   * createPresetParamForActiveAlertReports.
   */
  private static String clientConnectionkey = null;
  /**
   * Two-level map whose inner values each hold a list of graph unique key DTOs. Each inner entry
   * becomes one report set in createReportSetInfoOfActiveAlertGraphs. It stays null until the
   * alert constructor runs; iterating it while null throws, and that method then returns null.
   */
  private static Map<Long, Map<Long, AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime = null;

  /**
   * Generates nothing; it only stores the three arguments in the static fields, replacing what any
   * earlier instance stored, ahead of a call to generateActiveAlertsStatsReport.
   */
  public StatReportGenerator(String clientConnectionKey, Map<Long, Map<Long, AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime, byte reportDebug) {
    String spName = "StatReportGenerator";
    String spErr = "";
    
    try {
      Log.reportDebugLog(spName, "StatReportGenerator", "", "", "constructor called for active alert stats report.");
      // Overwrites the shared level, so every later call in this JVM logs at this level, including
      // calls on other instances.
      reportDebugLvl = reportDebug;
      clientConnectionkey = clientConnectionKey;
      StatReportGenerator.mapOfGUKDTOAndTime = mapOfGUKDTOAndTime;
    } catch (Exception e) {
      Log.stackTraceLog(className, spName, spErr, "", "Exception - ", e);
    }
  }
  
  /**
   * args[0] is always parsed as the test run number. Example: "1234 1" rebuilds the reportsMD
   * index of run 1234, "1234 0" rebuilds the reports index, and five arguments add user name,
   * port, protocol and IP for the auto report.
   */
  public static void main(String[] args) {
    if (args.length == 1)
      new StatReportGenerator(Integer.parseInt(args[0].trim()));
    else if (args.length == 2)
      new StatReportGenerator(Integer.parseInt(args[0].trim()), Integer.parseInt(args[1].trim()));
    else if (args.length == 5)
      new StatReportGenerator(Integer.parseInt(args[0].trim()), args[1].trim(), args[2].trim(), args[3].trim(), args[4].trim());
    else // any other argument count falls back to the summary report of the test run
      new StatReportGenerator(Integer.parseInt(args[0].trim()));
  }
  
  /**
   * Auto report path. The run's REPORT_SET_GEN keyword supplies type, template, name, preset and
   * times, and the connection details passed here are forwarded into the request string.
   */
  public StatReportGenerator(int testRunNum, String userName, String port, String protocol, String ip) {
    String spName = "StatReportGenerator";
    String spErr = "";

    // Holds the raw keyword fields of the run, or null when the keyword is absent or the lookup
    // failed.
    String parametersArr[] = getCompareParam(testRunNum);

    if (reportDebugLvl > 0) {
      Log.reportDebugLog(className, spName, spErr, "", "parametersArr : " + Arrays.toString(parametersArr));
    }

    // With no keyword values nothing is generated; only an error is logged.
    if (parametersArr != null) {
      generateAutoReport(testRunNum, parametersArr, userName, port, protocol, ip);
    } else {
      Log.errorLog(className, "generateAutoReport", spErr, "", "ParametersArr is : " + parametersArr);
    }
    Log.debugLogAlways(className, "StatReportGenerator:Constructor", spErr, "", "Constructor called. Report Debug Level = " + reportDebugLvl);
  }
  
  /**
   * Summary report path. It covers the whole run, from the scenario start time to start plus the
   * partition run duration, and sends one JSON request through ReportWebService.
   */
  public StatReportGenerator(int testRunNum) {
    String spName = "StatReportGenerator";
    String spErr = "";
    
    // The empty-string checks below expect Config.getValue to return "" for an unset key. A set
    // value must parse as a byte (-128..127), otherwise parseByte throws out of the constructor.
    String reportDebug = Config.getValue("netstorm.dashboard.reportDebug");// default 1
    String isshowTransactionErrorStr = Config.getValue("netstorm.dashboard.report.showTransactionError");
    String isShowTransactionErrorPerChangeStr = Config.getValue("netstorm.dashboard.report.showTransactionErrorPerChange");
    boolean isShowTransactionError = false;
    boolean isShowTransactionErrorPerChange = false;
    
    if (!reportDebug.equals(""))
      reportDebugLvl = Byte.parseByte(reportDebug);
    
    // Only a trimmed value of exactly "1" turns the flag on; "true", "yes" or "2" leave it false.
    if (!isshowTransactionErrorStr.equals("") && isshowTransactionErrorStr.trim().equals("1"))
      isShowTransactionError = true;
    
    if (!isShowTransactionErrorPerChangeStr.equals("") && isShowTransactionErrorPerChangeStr.trim().equals("1"))
      isShowTransactionErrorPerChange = true;
    
    Log.debugLogAlways(className, "StatReportGenerator", spErr, "", "Constructor called. Report Debug Level = " + reportDebugLvl + "   TestRun  " + testRunNum + " , isShowTransactionError = " + isShowTransactionError + " , isShowTransactionErrorPerChange = " + isShowTransactionErrorPerChange);
    
    // Switches the shared flag from its initial -3 to -2 (IS_CALL_STAND_ALONE) before any report
    // is generated, for code that reads CALL_FROM_STANDALONE.
    CompareReportConstants.CALL_FROM_STANDALONE = CompareReportConstants.IS_CALL_STAND_ALONE;
    // Adjusts owner and mode of the GUI error and debug logs first; a failure there is only logged
    // and generation continues.
    changeLogFilePerm(testRunNum);
    
    ArrayList objArray = null;
    String errorCodeNameList = "";
    
    // The error code list is fetched only when the flag is on. Items are cast to String and joined
    // with commas, e.g. ["E1","E2","E3"] gives "E1,E2,E3"; a null list leaves it "".
    if (isShowTransactionError) {
      objArray = new ReportWebService().getSummaryErrorTransactionErrorCodeList(testRunNum + "");
      
      if (objArray != null)
        for (int i = 0; i < objArray.size(); i++) {
          if (errorCodeNameList.equals(""))
            errorCodeNameList = (String) objArray.get(i);
          else
            errorCodeNameList += "," + (String) objArray.get(i);
        }
    }
    
    String testRunStartTime;
    String endTestRunTime;
    String sTimeInElapsed = "";
    String eTimeInElapsed = "";
    String sDate;
    String sTime;
    String eDate;
    String eTime;
    
    // Double spaces are collapsed so that split(" ") below yields the date at index 0 and the time
    // at index 1; a remaining run of spaces would put an empty token at index 1.
    testRunStartTime = Scenario.getTestRunStartTime(testRunNum).replaceAll("  ", " ");
    // End time is the parsed start in milliseconds plus the partition run duration, reformatted
    // with the same "MM/dd/yy HH:mm:ss" pattern. The duration is added directly, so it must be in
    // the same unit. Example: a start at 10:00:00 plus 5400000 gives an end at 11:30:00.
    endTestRunTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null) + new PartitionInfoUtils().getTestRunDurationOfPartitionTestRun(testRunNum), "MM/dd/yy HH:mm:ss", null);
    String timeSplit[] = testRunStartTime.split(" ");
    String endTimeSplit[] = endTestRunTime.split(" ");
    sDate = timeSplit[0].trim();
    sTime = timeSplit[1].trim();
    eDate = endTimeSplit[0].trim();
    eTime = endTimeSplit[1].trim();
    
    // Request body for the JSON overload of generateReport. summaryPresetObj carries a single
    // "Total Run" window with the same start and end dates and times as the top-level fields.
    JsonObject jOb = new JsonObject();
    JsonObject innerJOb = new JsonObject();
    JsonArray jsonArray = new JsonArray();
    
    innerJOb.addProperty("SummaryPresetName", "Total Run");
    innerJOb.addProperty("endDate", eDate);
    innerJOb.addProperty("endTime", eTime);
    innerJOb.addProperty("startDate", sDate);
    innerJOb.addProperty("startTime", sTime);
    
    jsonArray.add(innerJOb);
    
    jOb.addProperty("conclusion", "");
    jOb.addProperty("eDate", eDate);
    jOb.addProperty("eTime", eTime);
    jOb.addProperty("executiveSummary", "");
    jOb.addProperty("genControllerReportChk", "false");
    jOb.addProperty("includeChart", false);
    jOb.addProperty("isAutoStatsReport", false);
    jOb.addProperty("isDiscontinue", false);
    jOb.addProperty("preset", "");
    jOb.addProperty("reportType", "10");
    jOb.addProperty("rptName", "_SummaryReport");
    jOb.addProperty("productKey", "NA");
    jOb.addProperty("sDate", sDate);
    jOb.addProperty("sTime", sTime);
    jOb.addProperty("showTransactionError", isShowTransactionError);
    jOb.addProperty("showTransactionErrorPerChange", isShowTransactionErrorPerChange);
    jOb.addProperty("showUnusedTransactions", false);
    jOb.addProperty("summaryPresetList", "Total Run");
    jOb.addProperty("summaryPresetOptionName", "Total Run");
    jOb.addProperty("templateName", "SummaryReportTemplate");
    jOb.addProperty("testRun", testRunNum + "");
    jOb.addProperty("timeFmt", "Absolute");
    jOb.addProperty("transactionErrorCodeNameList", errorCodeNameList);
    jOb.addProperty("userName", "sample_user");
    jOb.addProperty("valueOfPercentileForSummary", "90");
    jOb.addProperty("valueOfTransactionsColumn", "Min,Avg,Max,Completed,Success,Failure(%),TPS,TPS(%)");
    jOb.addProperty("viewBy", "Auto");
    jOb.addProperty("viewByValue", "-1");
    jOb.add("summaryPresetObj", jsonArray);
    
    // Only this JSON string is sent; the key!value summary string built next is used only in the
    // debug log.
    String jsonPathData = jOb.toString();
    //this is for create summary report param.
    String summaryParam = "reportType!10&rptName!_SummaryReport&preset!Total Run&viewBy!Auto&viewByValue!-1&timeFmt!Elapsed&sDate!" + sDate + "&sTime!" + sTime + "&eDate!" + eDate + "&eTime!" + eTime + "&sTimeInElapsed!" + sTimeInElapsed + "&eTimeInElapsed!" + eTimeInElapsed + "&reportOption!2&templateName!SummaryReportTemplate&includeChart!false&valueOfPercentileForSummary!90";
    // userName and testMode feed only the debug log; the request itself carries its own userName
    // property.
    String userName = "NetStorm";
    String testMode = "false";
    
    ReportWebService rest = new ReportWebService();
    try {
      // Boolean.parseBoolean yields true only for "true" in any case, so a missing or null
      // "status" counts as false. Only IOException is caught here, so other exceptions leave the
      // constructor.
      boolean status = Boolean.parseBoolean(rest.generateReport(jsonPathData).get("status"));
      if (reportDebugLvl > 0) {
        Log.reportDebugLog(spName, spName, "summaryReportParam    " + summaryParam, "   userName1    " + userName, "  " + "testRunNumber = " + testRunNum + ", " + "  testMode =" + testMode + ",  status  " + status);
      }
    } catch (IOException e) {
      Log.stackTraceLog(className, spName, spErr, "", "Exception - ", e);
    }
  }
  
  /**
   * Index path. It merges the existing availableInfo.json with entries read from every info.log
   * below the report directory and writes the result back.
   */
  public StatReportGenerator(int testRunNumber, int option) {
    String spName = "StatReportGenerator";
    String spErr = "";
    
    try {
      String workPath = Config.getWorkPath();
      String reportDir = "";
      boolean isMDReport = false;
      
      // option 1 selects the reportsMD directory; every other value selects reports.
      if (option == 1){
        isMDReport = true;
        reportDir = workPath + "/webapps/logs/TR" + testRunNumber + "/reportsMD";
      }else
        reportDir = workPath + "/webapps/logs/TR" + testRunNumber + "/reports";
      
      JSONArray jsonArray = new JSONArray();
      File file = new File(reportDir + "/availableInfo.json");
      // A missing or zero-length index starts from an empty array. A parse error jumps to the
      // catch below, so the file is not rewritten.
      if (file.exists() && file.length() > 0) {
        JSONParser parser = new JSONParser();
        FileReader read = new FileReader(file);
        try {
          jsonArray = (JSONArray) parser.parse(read);
        } finally {
          read.close();
        }
      }
      // Entries already in the file are kept and new ones are appended without checking for
      // existing keys, so each run adds another copy of every info.log line.
      getInfoLogFromReports(reportDir, testRunNumber, isMDReport, jsonArray);
      // The write replaces the whole file with the merged array; FileWriter truncates before
      // writing.
      FileWriter fw = new FileWriter(reportDir + "/availableInfo.json");
      BufferedWriter bw = new BufferedWriter(fw);
      PrintWriter fileWriter = new PrintWriter(bw);
      fileWriter.write(jsonArray.toString());
      fileWriter.close();
      bw.close();
      fw.close();
      
    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "error while creating availblejson file from info.log Exception - ", e);
    }
  }
  /**
   * Only direct subdirectories of the report directory are scanned; files at that level are
   * ignored. Each subdirectory goes to fetchFilesReport, which looks one level deeper, so info.log
   * files are read from reportDir/<dir>/<dir>/info.log.
   */
  private void getInfoLogFromReports(String reportPath, int testRunNumber, boolean isMDReport, JSONArray jsonArray) {
    String methodName = "getInfoLogFromReports";
    File[] files;
    File f;
    
    try {
      String repPath;
      f = new File(reportPath);
      files = f.listFiles();
      // listFiles returns null when the path is not a readable directory, which is treated the
      // same as empty.
      if (files != null && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          if (files[i].isDirectory()) {
            repPath = files[i].getAbsolutePath();
            fetchFilesReport(repPath, testRunNumber, isMDReport, jsonArray);
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }
  
  /**
   * Reads every info.log found in the immediate subdirectories of repPath and appends one JSON
   * entry per line to jsonArray. The array is passed in and shared across all directories. Any
   * exception ends the scan of this repPath, but entries already added remain.
   */
  private void fetchFilesReport(String repPath, int testRunNumber, boolean isMDReport, JSONArray jsonArray) {
    String methodName = "getReportsSummaryInfo";
    String line;
    FileInputStream is;
    BufferedReader reader;
    File[] files, fileList;
    File file, f;
    
    try {
      f = new File(repPath);
      files = f.listFiles();
      if (files != null && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          if (files[i].isDirectory()) {
            File dir = new File(files[i].getAbsolutePath());
            fileList = dir.listFiles();
           
            if (fileList != null && fileList.length > 0) {
              for (int j = 0; j < fileList.length; j++) {
                if (fileList[j].isFile() && fileList[j].getName().endsWith(".log")) {
                  // Only files named exactly info.log are read; other .log files are skipped.
                  if (fileList[j].getName().equals("info.log")) {
                    file = new File(fileList[j].getAbsolutePath());
                    is = new FileInputStream(file);
                    try {
                    reader = new BufferedReader(new InputStreamReader(is));
                    String[] values = null;
                    
                    // Each line holds at least five pipe-separated fields: type, name, template,
                    // creator and date. Splitting with limit -1 keeps trailing empty fields, so
                    // "1|Daily|T|u|" still yields five values. A line with fewer fields throws and
                    // ends this directory's scan.
                    while ((line = reader.readLine()) != null) {
                      JSONObject obj = new JSONObject();
                      JSONObject tempObj = new JSONObject();
                      values = line.split("\\|", -1);
                      // The entry key is the name followed by the type, e.g. name "Daily" and type
                      // "1" give "Daily1". Each array element is a one-key object mapping that key
                      // to the entry, with _isProcess always false.
                      String _RN = values[1] + values[0];
                      
                      obj.put("_isProcess",false);
                      obj.put("_RTP_TYPE",values[0]);
                      obj.put("_RN",values[1]);
                      obj.put("_TEMPN",values[2]);
                      obj.put("_CBY",values[3]);
                      obj.put("_CDATE",values[4]);
                      
                      tempObj.put(_RN, obj);
                      jsonArray.add(tempObj);
                    }reader.close();
                    } finally {
                      // Closing the stream in finally releases the file even when a malformed line
                      // throws mid-read.
                      is.close();
                    }
                  }
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }
  
  /**
   * Turns two elapsed offsets, given as ":"-separated times relative to the run start, into
   * absolute dates and times. Returns [startDate, startTime, endDate, endTime], or null on any
   * exception. Example: a run started at 10:00:00 with offsets "00:30:00" and "01:15:00" gives
   * start 10:30:00 and end 11:15:00, with the dates carried over midnight when needed.
   */
  public static String[] calaculateTimeForAutoReport(int testRunNumber, String startTime, String endTime) {
    long timeInSec;
    long phaseStartTimeInSec;
    String phaseStartTime;
    String phaseEndTime;
    
    try {
      String timeStart = Scenario.getTestRunStartTime(testRunNumber);
      String[] timeRelatedRequestMapping = new String[4];
      
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "TR Start Time = " + timeStart);
      
      // The default time zone is used for both parsing and formatting, so the added offset shifts
      // the clock time without a zone change.
      timeInSec = ExecutionDateTime.convertFormattedDateToMilliscond(timeStart, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      phaseStartTimeInSec = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
      phaseStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(timeInSec + phaseStartTimeInSec, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase Start Time = " + phaseStartTime);
      
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase Start Time = " + phaseStartTime);
      
      String startTimeSplit[] = phaseStartTime.split(" ");
      // The same variable is reused to hold the end offset in milliseconds.
      phaseStartTimeInSec = ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
      phaseEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(timeInSec + phaseStartTimeInSec, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase End Time = " + phaseEndTime);
      
      String endTimeSplit[] = phaseEndTime.split(" ");
      
      timeRelatedRequestMapping[0] = startTimeSplit[0];
      timeRelatedRequestMapping[1] = startTimeSplit[1];
      timeRelatedRequestMapping[2] = endTimeSplit[0];
      timeRelatedRequestMapping[3] = endTimeSplit[1];
      
      return timeRelatedRequestMapping;
    } catch (Exception ex) {
      // generateAutoReport indexes into the result without a null check, so a null here ends in
      // that method's catch block and no report is produced.
      return null;
    }
  }
  
  /**
   * Maps the REPORT_SET_GEN type code to a ReportUtils constant returned as text, which callers
   * parse back with Integer.parseInt. 1 gives stats, 2 gives Word, 6 gives performance HTML, and
   * any other number gives HTML. Non-numeric text throws NumberFormatException to the caller.
   */
  public static String getReportType(String type) {
    String typeNameString = "";
    byte typeNumber = Byte.parseByte(type);
    
    if (typeNumber == 1)
      typeNameString = ReportUtils.STATS_REPORT + "";
    else if (typeNumber == 2)
      typeNameString = ReportUtils.WORD_REPORT + "";
    else if (typeNumber == 6)
      typeNameString = ReportUtils.PERFORMANCE_TEST_HTML_REPORT + "";
    else
      typeNameString = ReportUtils.HTML_REPORT + "";
    
    return typeNameString;
  }
  
  /**
   * Preset id 1 gives "Total Run" and 3 gives "Custom"; every other id, including 0 and 2, gives
   * "Duration".
   */
  public static String getPreset(int presetId) {
    String preset = "";
    
    if (presetId == 1)
      preset = "Total Run";
    else if (presetId == 3)
      preset = "Custom";
    else
      preset = "Duration";
    
    return preset;
  }
  
  /**
   * Generates the report configured with the REPORT_SET_GEN keyword of the test run
   * and copies the result into the test run logs directory.
   */
  public void generateAutoReport(int testRunNum, String parameters[], String userName, String port, String protocol, String ip) {
    String spName = "generateAutoReport";
    String spErr = "";
    String reportType;
    String preset;
    int presetId;
    String timeStart = "";
    String startDate = "";
    String startTime = "";
    String endDate = "";
    String endTime = "";
    String sTimeElapsed = "";
    String eTimeElapsed = "";
    String serverName = "";
    String serverNumber = "";
    String phaseName = "";
    String phaseStartTime = "";
    String phaseEndTime = "";
    String reportName;
    String templateName;
    String[] timeRelatedRequestMapping;
    int index = 0;
    PresetOption presetOpt = null;
    String testMode = "false";
    String reportParamsTemp;
    boolean status = false;
    String autoHtmlReportDir;
    String autoWordReportDir;
    String report;
    String rptDir;
    boolean includeChart = false;
    boolean isDefaultTempUsed = false;
    String thresholdtemplates = "";
    String thresholdtemplateParamString = "";
   
    try {
      // The partition type is used only in the Total Run branch, to pick the duration of the run.
      int testRunPartitionType = new CommonUtils().getTestRunPartitionType(testRunNum, null);
      
      reportType = getReportType(parameters[0]);
      
      presetId = Integer.parseInt(parameters[4]);
      
      // presetOpt is read back later for the run start, end and duration in the stats branch, and
      // for the elapsed times in the Total Run branch. It is computed here with an empty
      // timeStart.
      presetOpt = new PresetOption();
      presetOpt.calculateStartEndDateTime(timeStart, testRunNum+"", testMode);

      preset = getPreset(presetId);
      
      templateName = parameters[1];
      reportName = parameters[2];
      // For HTML reports parameters[5] is the threshold template. With a Custom preset, index
      // becomes 1 so the custom start and end move from [5],[6] to [6],[7]. Example: an HTML
      // Custom line reads type, template, name, -, 3, thresholds, 00:10:00, 00:20:00.
      if (Integer.parseInt(reportType) == ReportUtils.HTML_REPORT) {
        if (preset.equals("Custom")) {
          index = 1;
          thresholdtemplates = parameters[5];
        } else {
          thresholdtemplates = parameters[5];
        }
      }
      // A non-empty threshold name is sent as "&thresholdTemplates!<name>.csv"; the ".csv" suffix
      // is added here.
      if (!thresholdtemplates.equalsIgnoreCase(""))
        thresholdtemplateParamString = "&thresholdTemplates!" + thresholdtemplates + ".csv";
      
      if (preset.equals("Custom")) {
        // Custom times are elapsed offsets. They are converted to absolute dates for
        // sDate/sTime/eDate/eTime and also sent unchanged as the elapsed start and end.
        timeRelatedRequestMapping = calaculateTimeForAutoReport(testRunNum, parameters[5 + index], parameters[6 + index]);
        startDate = timeRelatedRequestMapping[0];
        startTime = timeRelatedRequestMapping[1];
        endDate = timeRelatedRequestMapping[2];
        endTime = timeRelatedRequestMapping[3];
        sTimeElapsed = parameters[5 + index];
        eTimeElapsed = parameters[6 + index];
        if (reportDebugLvl > 0) {
          Log.reportDebugLog(className, "StatReportGenerator", "testRunNumber : " + testRunNum, "reportType : " + reportType, ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + startDate + ", sTime : " + startTime + ", eDate : " + endDate + ", eTime : " + endTime);
        }
      } else if (!preset.equals("Total Run")) {
        // Phase branch. getPreset only produces "Duration" here, which becomes "DURATION"; the
        // other names are matched case-insensitively in case the preset text comes from elsewhere.
        String scenarioName = Scenario.getScenarioName(testRunNum);
        //Get the list of all the specified phase in the testrun
        ArrayList<TestRunPhaseInfo.Phases> objPhaseList = new TestRunPhaseInfo(testRunNum, scenarioName, -1L).getPhaseList();
        // Convert the preset to its phase name
        if (preset.equalsIgnoreCase("Start"))
          preset = "START";
        else if (preset.equalsIgnoreCase("Ramp Up"))
          preset = "RAMP_UP";
        else if (preset.equalsIgnoreCase("Ramp Down"))
          preset = "RAMP_DOWN";
        else if (preset.equalsIgnoreCase("Duration"))
          preset = "DURATION";
        else if (preset.equalsIgnoreCase("Stabilization"))
          preset = "STABILIZATION";
        
        // Stays null when no phase name matches. The indexing below then throws, and the catch at
        // the end skips the report.
        timeRelatedRequestMapping = null;
        
        for (int i = 0; i < objPhaseList.size(); i++) {
          phaseName = objPhaseList.get(i).getphaseName();
          phaseStartTime = objPhaseList.get(i).getstartTime();
          phaseEndTime = objPhaseList.get(i).getendTime();
          
          // Case-sensitive match against the phase list, so the preset must be in the upper-case
          // form produced above.
          if (preset.equals(phaseName)) {
            timeRelatedRequestMapping = calaculateTimeForAutoReport(testRunNum, phaseStartTime, phaseEndTime);
            break;
          }
        }
        
        startDate = timeRelatedRequestMapping[0];
        startTime = timeRelatedRequestMapping[1];
        endDate = timeRelatedRequestMapping[2];
        endTime = timeRelatedRequestMapping[3];
        // After the break these hold the matched phase's times. They are sent as the elapsed start
        // and end next to the absolute values.
        sTimeElapsed = phaseStartTime;
        eTimeElapsed = phaseEndTime;
        if (reportDebugLvl > 0) {
          Log.reportDebugLog(className, "StatReportGenerator", "testRunNumber : " + testRunNum, "reportType : " + reportType, ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + startDate + ", sTime : " + startTime + ", eDate : " + endDate + ", eTime : " + endTime);
        }
      } else {
        // Total Run branch. The end is start plus the run duration chosen by partition type. The
        // start text is split by rptUtilsBean.split on a single space without collapsing double
        // spaces first, unlike the summary constructor.
        timeStart = Scenario.getTestRunStartTime(testRunNum);
        String endTestRunTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(timeStart, "MM/dd/yy HH:mm:ss", null) + new PartitionInfoUtils().getTestRunDurationByTestRun(testRunNum, testRunPartitionType), "MM/dd/yy HH:mm:ss", null);
        
        timeRelatedRequestMapping = rptUtilsBean.split(timeStart, " ");
        String parArray2[] = rptUtilsBean.split(endTestRunTime, " ");
        startDate = timeRelatedRequestMapping[0].trim();
        startTime = timeRelatedRequestMapping[1].trim();
        endDate = parArray2[0].trim();
        endTime = parArray2[1].trim();
        presetOpt.setTestRunStartEndTimeInElapsedFormat(testRunNum, preset);
        // The elapsed start and end strings are split on a space and the second token, the time
        // part, is kept.
        sTimeElapsed = presetOpt.getTestRunStartTimeInElapsedFormat().split(" ")[1];
        eTimeElapsed = presetOpt.getTestRunEndTimeInElapsedFormat().split(" ")[1];
        if (reportDebugLvl > 0) {
          Log.reportDebugLog(className, "StatReportGenerator", "testRunNumber : " + testRunNum, "reportType : " + reportType, ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + startDate + ", sTime : " + startTime + ", eDate : " + endDate + ", eTime : " + endTime);
        }
      }
      
      // Charts are requested only for HTML and Word reports; stats and performance HTML reports go
      // without them.
      if (Integer.parseInt(reportType) == ReportUtils.HTML_REPORT || Integer.parseInt(reportType) == ReportUtils.WORD_REPORT)
        includeChart = true;
      
      // isDefaultTempUsed tells the service that one of the built-in template names was chosen;
      // any other name leaves it false.
      if (templateName.equals("_NetCloudCompareReports") || templateName.equals("_PageDownloadReports")
          || templateName.equals("_SessionReports") || templateName.equals("SummaryReportTemplate")
          || templateName.equals("_TransactionReports") || templateName.equals("_URLReports")
          || templateName.equals("_VuserReports")) {
        isDefaultTempUsed = true;
      } 
        // Request in the key!value&key!value form. Values are inserted as they are, so the port,
        // protocol, IP, names and times must not contain "&" or "!" themselves.
        reportParamsTemp = "reportType!" + reportType + "&rptName!" + reportName + "&preset!" + preset + "&viewBy!Auto&viewByValue!-1&timeFmt!Elapsed&sDate!" + startDate + "&sTime!" + startTime + "&eDate!" + endDate + "&eTime!" + endTime + "&sTimeInElapsed!" + sTimeElapsed + "&eTimeInElapsed!" + eTimeElapsed + "&reportOption!2&templateName!" + templateName + "&includeChart!" + includeChart + "&port!" + port + "&protocol!" + protocol + "&ip!" + ip + "&isAutoStatsReport!" + true + thresholdtemplateParamString + "&isDefaultTempUsed!" + isDefaultTempUsed;
      if (reportDebugLvl > 0) {
        Log.reportDebugLog(className, "StatReportGenerator", spErr, "", "reportParams : " + reportParamsTemp);
      }
      ReportWebService rest = new ReportWebService();
      // This overload returns the status as a boolean directly; the empty arguments and "false"
      // are passed as they are.
      status = rest.generateReport(reportParamsTemp, userName, testRunNum+"", testMode, "", "", "", "false");
      
      // Stats reports are exported to a PDF file: the stats JSON of the new report is fetched and
      // then passed to statsDownload. The resulting path under webapps/common is only logged, not
      // copied.
      if (status && Integer.parseInt(reportType) == ReportUtils.STATS_REPORT) {
        String duration = presetOpt.getTestRunDuration();
        timeStart = presetOpt.getTestRunStartTime();
        String endTestRunTime = presetOpt.getTestRunEndTime();
        
        timeRelatedRequestMapping = timeStart.split(" ");
        String parArray2[] = endTestRunTime.split(" ");
        String testRunStartDate = timeRelatedRequestMapping[0].trim();
        String testRunStartTime = timeRelatedRequestMapping[1].trim();
        String testRunEndDate = parArray2[0].trim();
        String testRunEndTime = parArray2[1].trim();
        
        String sessionTime = "Test Run Time : " + testRunStartDate + " " + testRunStartTime + " to " + testRunEndDate + " " + testRunEndTime;
        // The "sessionTime" property below receives this applied-window text, and "appliedTime"
        // receives the whole-run text above.
        String sTimeDate = "Applied Time : " + startDate + " " + startTime + " to " + endDate + " " + endTime;
        
        JsonObject jObject = new JsonObject();
        jObject.addProperty("testRunNum", testRunNum);
        jObject.addProperty("rptName", reportName);
        jObject.addProperty("activeDC", "");
        jObject.addProperty("isFromAlert", false);
        
        Object data = rest.getJSONStatsData(jObject.toString());
        // duration comes from presetOpt as text and must parse as a long before it is formatted
        // for display.
        String durationString = "Duration : " + ExecutionDateTime.getDateInFormattedString(Long.parseLong(duration));
        
        String sessionNumber = testRunNum + "";
        String testRunNumber = "Test Run : " + testRunNum;
        
        JsonObject jsonOb = new JsonObject();
        jsonOb.addProperty("filterData", data + "");
        jsonOb.addProperty("strTitle", reportName);
        jsonOb.addProperty("strSessionId", sessionNumber);
        jsonOb.addProperty("fileType", "PDFFile");
        jsonOb.addProperty("productName", "Netstorm");
        jsonOb.addProperty("sessionTime", sTimeDate);
        jsonOb.addProperty("appliedTime", sessionTime);
        jsonOb.addProperty("sessionNumber", testRunNumber);
        jsonOb.addProperty("duration", durationString);
        jsonOb.addProperty("metric", "AutoGenStatsReport");
        jsonOb.addProperty("activeDC", "");
        
        Object statsObj = rest.statsDownload(jsonOb.toString());
        // statsDownload's result is cast to org.json's JSONObject and read for its "fileName" key;
        // a different return type throws into the catch.
        String fileName = (String) ((JSONObject) statsObj).get("fileName");
        String path = Config.getWorkPath() + "/webapps/common/" + fileName;
        if (reportDebugLvl > 0) {
          Log.reportDebugLog(className, "StatReportGenerator", spErr, "", "pathWithName : " + path);
        }
      } else if (status && (Integer.parseInt(reportType) == ReportUtils.HTML_REPORT || Integer.parseInt(reportType) == ReportUtils.PERFORMANCE_TEST_HTML_REPORT)) {
        // Any existing copy under logs/TR<n>/<reportName> is deleted first so no file from an
        // earlier run remains, then the directory is recreated and filled from the generated
        // report.
        autoHtmlReportDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/" + reportName;
        File file = new File(autoHtmlReportDir);
        if (file.exists()) {
          FileUtils.deleteDirectory(file);
          Log.errorLog(className, spName, spErr, "", "autoHtmlReportDir = " + autoHtmlReportDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + !file.exists());
        }
        if (!file.exists()) {
          file.mkdirs();
        }
        
        // The source is htmlReports/<name> for HTML and performanceTestHTMLReports/<name> for
        // performance HTML reports, both under the run's Word report directory.
        rptDir = ReportUtils.getWordReportDirPath(testRunNum) + "/htmlReports/" + reportName;
        if (Integer.parseInt(reportType) == ReportUtils.PERFORMANCE_TEST_HTML_REPORT)
          rptDir = ReportUtils.getWordReportDirPath(testRunNum) + "/performanceTestHTMLReports/" + reportName;
        
        FileUtils.copyDirectory(new File(rptDir), new File(autoHtmlReportDir));
      } else {
        autoWordReportDir = ReportUtils.getWordReportDirPath(testRunNum) + "/wordReports/" + reportName + "/" + reportName + ".rtf";
        report = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/" + reportName + ".rtf";
        FileUtils.copyFile(new File(autoWordReportDir), new File(report));
      }
      if (reportDebugLvl > 0) {
        Log.reportDebugLog(className, spName, "testRunNumber : " + testRunNum, "reportType : " + reportType, ", status = " + status);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "Exception - ", e);
    }
    
  }
  /**
  * This method is use to give permission to logFile
  **/
  private void changeLogFilePerm(int testRun) {
    String spName = "changeLogFilePerm";
    String spErr = "";
    String gdbName;
    
    try {
      
      gdbName = Config.getWorkPath() + "/webapps/netstorm/logs/guiError.log";
      // Sets owner and group to "netstorm" and mode 775 on guiError.log, then on guiDebug.log; any
      // failure is logged without the exception and ignored.
      rptUtilsBean.changeFilePerm(new File(gdbName).getAbsolutePath(), CompareReportConstants.OWNER_NETSTORM, CompareReportConstants.OWNER_NETSTORM, "775");
     
      gdbName = Config.getWorkPath() + "/webapps/netstorm/logs/guiDebug.log";
      rptUtilsBean.changeFilePerm(new File(gdbName).getAbsolutePath(), CompareReportConstants.OWNER_NETSTORM, CompareReportConstants.OWNER_NETSTORM, "775");
      
    } catch (Exception e) {
      Log.errorLog(className, spName, spErr, "", "Error in changing File Permission.");
    }
    
  }
  
  //get parameter of compare report
  private static String[] getCompareParam(int testRunNum) {
    String spName = "getCompareParam";
    String spErr = "";
    String parametersArr[] = null;
    
    try {
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, spName, spErr, "", "method called. testRunNumber = " + testRunNum);
      
      // Returns the REPORT_SET_GEN values of the run as an array, or null, in which case null is
      // returned at once.
      parametersArr = Scenario.getKeywordValues("REPORT_SET_GEN", testRunNum);
      if (parametersArr == null) {
        Log.errorLog(className, "getCompareParam", spErr, "", "ParametersArr is : " + parametersArr);
        return parametersArr;
      }
      
      // Each field is logged without checking reportDebugLvl.
      for (int i = 0; i < parametersArr.length; i++) {
        Log.reportDebugLog(className, spName, spErr, "", "compareScenarioParamArr[" + i + "] = " + parametersArr[i]);
      }
    } catch (Exception e) {
      // On an exception the method returns whatever had been assigned, which is null if the lookup
      // itself threw.
      Log.stackTraceLog(className, spName, spErr, "", "Exception - ", e);
    }
    
    return parametersArr;
  }
  
  /**
   * Sends a report of type "7" built from the dashboard client's favorite settings. The graph sets
   * come from mapOfGUKDTOAndTime, so the alert constructor must have run first. Returns the
   * service status, or false on any exception.
   */
  public boolean generateActiveAlertsStatsReport(int testRunNum, String userName, String productKey, boolean isCompare, String reportName, String viewByOption) {
    String spName = "generateActiveAlertsStatsReport";
    JsonObject postperam = null;
    
    try {
      Log.reportDebugLog(className, "StatReportGenerator", spName + "    userName   " + userName, "   productName    " + productKey, "  " + "testRunNumber = " + testRunNum + ", isComapre  " + isCompare);
      
      FavoriteJsonDTO dto = null;
      int reportSetCounter = 0;
      
      // The favorite DTO of the stored connection key supplies the discontinued-graphs flag, the
      // graph time and the view-by settings used below.
      dto = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionkey).getFavoriteJsonDTO();
      
      postperam = new JsonObject();
      postperam.addProperty("reportType", "7");
      postperam.addProperty("rptName", reportName);
      postperam.addProperty("userName", userName);
      postperam.addProperty("testRun", testRunNum);
      postperam.addProperty("timeFmt", "Absolute");
      postperam.addProperty("productKey", "NA");
      postperam.addProperty("reportOption", "1");
      postperam.addProperty("includeChart", "true");
      postperam.addProperty("isAutoStatsReport", "false");
      postperam.addProperty("executiveSummary", "");
      postperam.addProperty("conclusion", "");
      postperam.addProperty("testMode1", "false");
      postperam.addProperty("isDiscontinue", dto.isShowDiscontinuedGraphs() + "");
      postperam.addProperty("fromPanel", false);
      postperam.addProperty("genControllerReportChk", false);
      
      // Adds sDate, sTime, eDate, eTime, preset, viewBy and viewByValue to the same object and
      // returns it.
      postperam = createPresetParamForActiveAlertReports(testRunNum, userName, productKey, isCompare, dto, viewByOption, postperam);
      JsonArray reportSetInfo = createReportSetInfoOfActiveAlertGraphs(dto, testRunNum);
      // "templateName" carries an array of report sets rather than a name. If the helper returned
      // null, gson stores JsonNull here.
      postperam.add("templateName", reportSetInfo);
      
      boolean status;
      ReportWebService rest = new ReportWebService();

      // Only a "status" of "true", in any case, counts as success.
      status = Boolean.parseBoolean(rest.generateReport(postperam.toString()).get("status"));

      if (reportDebugLvl > 0) {
        Log.reportDebugLog(className, "StatReportGenerator", spName + "    " + postperam.toString(), "   userName1    " + userName, "  " + "testRunNumber = " + testRunNum + ", status  " + status);
      }

      return status;
    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "Exception - ", e);
    }
    return false;
  }
  
  /**
   * Compare mode takes the window of the compare entry whose test run matches. Otherwise the
   * window comes from the dashboard graph time, as a SPECIFIED range or a preset resolved through
   * GraphTimeServiceResource. If nothing matches, the defaults stay: "Total Run", "NA" dates and
   * times, and Auto with -1.
   */
  public JsonObject createPresetParamForActiveAlertReports(int testRunNum, String userName, String productKey, boolean isCompare, FavoriteJsonDTO dto, String viewByOption, JsonObject postperam) {
    String spName = "createPresetParamForActiveAlertReports";
    String presetName = "Total Run";
    String viewByUnitString = "Auto";  //Unit: sec or min or hour
    String viewByValueString = "-1";
    // Variables which store the report options
    String sDate = "NA";
    String sTime = "NA";
    String eDate = "NA";
    String eTime = "NA";
    GraphTimeWinDataDTO graphTimeRangeObject = null;
    
    try {
      String graphTime = dto.getGraphTime();
      
      if (isCompare) {
        ComparedJSONDTO compareJSONDTO = dto.getCompareJsonDTO();
        ArrayList lsTimeBasedCompareData = compareJSONDTO.getArrTimeBasedCompareData();
        viewByUnitString = compareJSONDTO.getViewByUnit();
        // Keeps the first space-separated token of the view-by value, e.g. "30 Sec" gives "30".
        viewByValueString = rptUtilsBean.split(compareJSONDTO.getViewByValue()," ")[0];
        
        // The first compare entry for this run wins; if none matches, the defaults above stay.
        for (int i = 0; i < lsTimeBasedCompareData.size(); i++) {
          if (((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getTestRun() == testRunNum) {
            presetName                = ((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getPreset();
            sDate                     = ((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getStrStartDate();
            sTime                     = validatedTime(((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getStrStartTime(), true);
            eDate                     = ((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getStrEndDate();
            eTime                     = validatedTime(((TimeBasedCompareData) lsTimeBasedCompareData.get(i)).getStrEndTime(), false);
            break;
          }
        }
      } else {
        // An option such as "5 Min" yields unit "Min" and value "5"; "Min" is later mapped to
        // "Minute(s)". A non-Auto option needs both tokens or the split index fails.
        if (viewByOption != null && !viewByOption.equalsIgnoreCase("Auto")) {
          viewByUnitString = rptUtilsBean.split(viewByOption," ")[1];
          viewByValueString = rptUtilsBean.split(viewByOption," ")[0];
        }
        // For a specified range, the third and fourth "_"-separated tokens of the graph time are
        // taken as the start and end times unchanged, and both dates are sent as the literal
        // "specified".
        if (graphTime.contains("SPECIFIED")) {
          presetName = "Custom";
          sDate = "specified";
          sTime = rptUtilsBean.split(graphTime,"_")[2];
          eDate = "specified";
          eTime = rptUtilsBean.split(graphTime,"_")[3];
        } else {
          String preset = dto.getGraphTimeLabel();
          
          if (preset == null || preset.equalsIgnoreCase("") || preset.equalsIgnoreCase(" ") || preset.equalsIgnoreCase("undefined"))
            preset = dto.getPreset();  // fall back to the last selected graph time preset
          
          GraphTimeServiceResource graphTimeService = new GraphTimeServiceResource();
          
          GraphTimeBeanParam graphTimeBeanParam = new GraphTimeBeanParam();
          
          graphTimeBeanParam.setClient_connection_key(clientConnectionkey);
          
          graphTimeBeanParam.setTestRun(testRunNum + "");
          graphTimeBeanParam.setUserName(userName);
          graphTimeBeanParam.setProductName(productKey);
          graphTimeBeanParam.setEventDay(null);
          graphTimeBeanParam.setEventDay(null);
          graphTimeBeanParam.setIsOnline(dto.isRunning() + "");
          
          // If the fallback preset is blank too, the remembered preset window is requested with a
          // null preset. Otherwise the named preset is resolved, with the running and
          // include-current flags taken from the DTO.
          if (preset == null || preset.equalsIgnoreCase("") || preset.equalsIgnoreCase(" ") || preset.equalsIgnoreCase("undefined")) {
            graphTimeBeanParam.setSelectedPreset(null);
            graphTimeRangeObject = graphTimeService.getRememberPresetWindowDataBySelectedPreset(graphTimeBeanParam);
          } else {
            graphTimeBeanParam.setSelectedPreset(preset);
            graphTimeBeanParam.setIsRunning(dto.isRunning() + "");
            graphTimeBeanParam.setIsIncludeCurrentData(dto.isRunning() + "");
            graphTimeRangeObject = graphTimeService.getPresetWindowDataBySelectedPreset(graphTimeBeanParam);
          }
          
          // On the remembered-window path the preset name can still be null or blank. A null here
          // throws further down, and the catch returns postperam without the time properties.
          presetName = preset;
          sDate = graphTimeRangeObject.getStartDate();
          sTime = validatedTime(graphTimeRangeObject.getStartTime(), true);
          eDate = graphTimeRangeObject.getEndDate();
          eTime = validatedTime(graphTimeRangeObject.getEndTime(), false);
        }
      }
      
      // remove the white space in preset name
      if (presetName.equalsIgnoreCase("Whole Scenario"))
        presetName = "TotalRun";
      // Spaces are removed, so "Total Run" is sent as "TotalRun", the same value the "Whole
      // Scenario" mapping produces.
      String preset = presetName.replaceAll(" ", "");
      
      // Auto forces the value to -1. "Sec" and "Min" become "Second(s)" and "Minute(s)"; any other
      // unit is sent as it is.
      if (viewByUnitString.equalsIgnoreCase("Auto"))
        viewByValueString = "-1";
      else if (viewByUnitString.equalsIgnoreCase("Sec"))
        viewByUnitString = "Second(s)";
      else if (viewByUnitString.equalsIgnoreCase("Min"))
        viewByUnitString = "Minute(s)";
      
      // Mutates and returns the caller's object, so the caller's reference and the return value
      // are the same object.
      postperam.addProperty("sDate", sDate);
      postperam.addProperty("sTime", sTime);
      postperam.addProperty("eTime", eTime);
      postperam.addProperty("eDate", eDate);
      postperam.addProperty("preset", preset);
      postperam.addProperty("viewBy", viewByUnitString);
      postperam.addProperty("viewByValue", viewByValueString);

    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "Exception - ", e);
    }
    
    return postperam;
    
  }
  
  /**
   * Builds one report set per inner map entry whose first DTO resolves to a graph name. Each set
   * is named "<graph name>-<counter>" and lists every DTO with a usable group id. Example: three
   * entries where the second has no name give sets "A-0" and "C-1", because the counter advances
   * only when a set is added.
   */
  public JsonArray createReportSetInfoOfActiveAlertGraphs(FavoriteJsonDTO dto, int testRunNum) {
    String spName = "createReportSetInfoOfActiveAlertGraphs";
    JsonArray jsonArr = null;
    WebDashboardDataDTO webDashboardData = null;
    Set entry = null;
    JsonObject reportSetVulumeObj = null;
    
    try {
      webDashboardData = new WebDashboardDataDTO();

      jsonArr = new JsonArray();

      String graphTime = dto.getGraphTime();
      String viewBy = dto.getViewBy();
      // "auto" becomes -1; any other view-by must be an integer, otherwise parseInt throws and the
      // method returns null.
      if (viewBy != null && viewBy.equalsIgnoreCase("auto"))
        viewBy = "-1";
      // Alert engine state 1 selects the multi-condition handler; any other state uses
      // AlertsGraphDataReqHandler.
      if (DashboardServerStartup.getAlertEngineState() == 1)
        new AlertMultiConditionReqHandler().getTestRunDataType(graphTime, Integer.parseInt(viewBy));
      else
        new AlertsGraphDataReqHandler().getTestRunDataType(graphTime, Integer.parseInt(viewBy));


      // Graph names of the run held by the listener are used if present; otherwise names are
      // loaded for the run number.
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRunNum, "AlertEngine");
      GraphNames graphNames = null;

      if (testRunData != null) {
        graphNames = testRunData.graphNames;
      } else {
        graphNames = new GraphNames(testRunNum);
      }
      int volume = 0;

      for (Map.Entry<Long, Map<Long, AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow>> entryGroup : mapOfGUKDTOAndTime.entrySet()) {
        entry = entryGroup.getValue().entrySet();

        for (Iterator it = entry.iterator(); it.hasNext();) {
          Map.Entry<Long, AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow> entry1 = (Map.Entry<Long, AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow>) it.next();

          // The set name is taken from the first DTO only; an empty DTO list throws here and the
          // method returns null.
          String groupAndGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(entry1.getValue().getListOfGUKDto().get(0), true);

          String reportSetName = groupAndGraphName + "-" + volume;
          // A blank or null name skips the whole entry with an error log, and volume does not
          // advance.
          if (groupAndGraphName == null || groupAndGraphName.trim().equalsIgnoreCase("")) {
            Log.errorLog(className, spName, " reportSetName  is blank for groupID  " + entry1.getValue().getListOfGUKDto().get(0).getGroupId(), "graph Id is "+ entry1.getValue().getListOfGUKDto().get(0).getGraphId(), "");
          } else {
            reportSetVulumeObj = new JsonObject();
            reportSetVulumeObj.addProperty("reportSetName", reportSetName);
            reportSetVulumeObj.addProperty("dataType", "0");
            reportSetVulumeObj.addProperty("chartType", "0");
            reportSetVulumeObj.addProperty("formulaType", "0");
            ArrayList listOfGUKDTO = entry1.getValue().getListOfGUKDto();
            JsonArray graphInfoArray = new JsonArray();
            for (int i = 0; i < listOfGUKDTO.size(); i++) {
              GraphUniqueKeyDTO guKDto = (GraphUniqueKeyDTO)listOfGUKDTO.get(i);
              // DTOs that are null or have group id -1 or 0 are skipped. A set whose DTOs are all
              // skipped is still added, with an empty reportSetGraphInfo array.
              if (guKDto == null || guKDto.getGroupId() == -1 || guKDto.getGroupId() == 0){
                Log.errorLog(className, spName, " reportSetName  " + reportSetName, "group Id is " + (guKDto == null ? null : guKDto.getGroupId()), "");
                continue;
              }
              JsonObject graphInfoObj = new JsonObject();
              graphInfoObj.addProperty("groupId", guKDto.getGroupId());
              graphInfoObj.addProperty("graphId", guKDto.getGraphId());
              graphInfoObj.addProperty("graphName", graphNames.getGraphNameByGraphUniqueKeyDTO(guKDto, true));
              graphInfoObj.addProperty("isGraphTypeVector", "false");
              graphInfoObj.addProperty("derived", "false");
              graphInfoObj.addProperty("vecName", guKDto.getVectorName());
              graphInfoArray.add(graphInfoObj);

            }

            reportSetVulumeObj.add("reportSetGraphInfo", graphInfoArray);
            jsonArr.add(reportSetVulumeObj);
            volume++;
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "Exception - ", e);
      // Any exception discards all sets built so far; the caller then stores JsonNull as
      // templateName.
      return null;
    }

    return jsonArr;
  }
  
  /**
   * Pads an "HH:mm" time to "HH:mm:ss" and leaves other forms unchanged. A start gets ":00". An
   * end gets ":59" when its minutes are "59", otherwise ":00". Examples: end "10:59" gives
   * "10:59:59", end "10:30" gives "10:30:00", and "10:30:15" is returned unchanged. Returns null
   * if an exception occurs.
   */
  public String validatedTime(String time, boolean startTime) {
    String spName = "validatedTime";
    
    try {
      String[] split = rptUtilsBean.split(time,":");
      
      if (split.length == 2) {
        if(startTime)
        {
          time = time + ":00";
        }
        else if (split[1].equals("59"))
          time = time + ":" + "59";
        else
          time = time + ":" + "00";
      }
      
      return time;
    } catch (Exception e) {
      Log.stackTraceLog(className, spName, "", "", "Exception - ", e);
    }
    return null;
  }
  
  // Used to store the compare parameters
  public static class CompareReportConstants {
    public static final byte NC_COMPARE_REPORT = 0;
    public static final byte IS_CONTROLLER = 1;
    public static final byte TEMPLATE_NAME = 2;
    public static final byte REPORT_NAME = 3;
    public static final byte TIME_OPTION = 4;
    public static final byte SPECIFIED_START_TIME = 5;
    public static final byte SPCIFIED_END_TIME = 6;
    /**
     * Shares the value 5 with SPECIFIED_START_TIME, so the same position has two names.
     */
    public static final byte PHASE_NAME = 5;
    /**
     * Not final: it starts at -3 and the summary constructor sets it to IS_CALL_STAND_ALONE (-2),
     * and the change is visible to all code in the JVM.
     */
    public static byte CALL_FROM_STANDALONE = -3;
    public static final byte IS_CALL_STAND_ALONE = -2;
    /**
     * Passed as both owner and group to rptUtilsBean.changeFilePerm in changeLogFilePerm.
     */
    public static final String OWNER_NETSTORM = "netstorm";
  }
  
}
