package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webreports.main.UserSessionReportProcessor;
import com.dorrerio.scheduler.util.DBSchedulerStat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CheckProfileEvaluator;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {
  @Context
  private UriInfo info;
  String className = "ReportWebService";

  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  private static boolean isInsideDir(File file, File dir) throws IOException {
    return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
  }

  @GET
  @Path("/generateHTMLReportFromJenkins")
  public boolean generateHTMLReportFromJenkins() {
    try {
      String testRun = info.getQueryParameters().getFirst("testRun");
      String checkProfilePath = info.getQueryParameters().getFirst("checkProfilePath");
      String startDateTime = info.getQueryParameters().getFirst("startDateTime");
      String endDateTime = info.getQueryParameters().getFirst("endDateTime");
      boolean isNDE = Boolean.parseBoolean(info.getQueryParameters().getFirst("isNDE"));
      if (debugLevel > 0) {
        Log.debugLog(className, "generateHTMLReportFromJenkins", "",
                "", "Methad called with parameters. testRun  " + testRun + "  ,checkProfilePath  " + checkProfilePath
                + "  ,startDateTime  " + startDateTime + " ,endDateTime=  " + endDateTime + "  ,isNDE=  " + isNDE);
      }
      String startDate, startTime, endDate, endTime;
      String arr[] = rptUtilsBean.split(startDateTime, " ");
      startDate = arr[0];
      arr = rptUtilsBean.split(endDateTime, " ");
      endDate = arr[0];
      arr = rptUtilsBean.split(startDateTime, " ");
      startTime = arr[1];
      arr = rptUtilsBean.split(endDateTime, " ");
      endTime = arr[1];
      JSONObject reportSetting = new JSONObject();
      if (isNDE) {
        reportSetting.put("isAnalysisSummaryEnabled", "false");
      } else {
        reportSetting.put("isAnalysisSummaryEnabled", "true");
      }
      reportSetting.put("isPerformanceSummaryEnable", "false");
      reportSetting.put("isOverviewEnabled", "false");
      reportSetting.put("isSessionsEnabled", "false");
      reportSetting.put("isTransactionsEnabled", "false");
      reportSetting.put("isPagesEnabled", "false");
      reportSetting.put("isNetworkEnabled", "false");
      reportSetting.put("isErrorsEnabled", "false");
      reportSetting.put("isMetricsSummaryEnabled", "true");
      reportSetting.put("isMetricsChartsEnabled", "true");
      JSONObject json = new JSONObject();
      json.put("reportType", ReportUtils.HTML_REPORT);
      json.put("rptName", "HTML_report_" + testRun);
      json.put("userName", "defaultUser");
      json.put("testRun", testRun);
      json.put("timeFmt", "Absolute");
      json.put("productKey", "NA");
      json.put("sDate", startDate);
      json.put("sTime", startTime);
      json.put("eTime", endTime);
      json.put("eDate", endDate);

      json.put("preset", "TotalRun");
      if (isNDE) {
        json.put("preset", "Custom");
      }
      json.put("viewBy", "Auto");
      json.put("viewByValue", "-1");
      json.put("reportOption", ReportUtils.SELECT_GRAPH_REPORT);

      json.put("includeChart", true);
      json.put("isAutoStatsReport", false);
      json.put("executiveSummary", "");
      json.put("conclusion", "");
      json.put("testMode1", "false");
      json.put("isDiscontinue", false);
      json.put("genControllerReportChk", false);
      json.put("reportSetting", reportSetting);
      JSONArray jsonArr = new JSONArray();
      BufferedReader reader = null;
      // Build one report set per rule line of the check profile
      String checkProfilePathTemp = "/checkprofile/" + checkProfilePath;
      String checkProfilePathFull = Config.getWorkPath() + checkProfilePathTemp;
      if (!isInsideDir(new File(checkProfilePathFull), new File(Config.getWorkPath() + "/checkprofile"))) {
        Log.errorLog(className, "generateHTMLReportFromJenkins", "", "", "checkProfilePath = " + checkProfilePath + " is outside the check profile directory.");
        return false;
      }
      reader = new BufferedReader(new FileReader(checkProfilePathFull));
      String line = "";
      while ((line = reader.readLine()) != null) {
        if (line.trim().startsWith("#") || line.trim().equals("")) {
          Log.debugLogAlways(className, "generateHTMLReportFromJenkins", "", "", "line=" + line);
          continue;
        } else if (line.trim().startsWith("Rule")) {
          if (debugLevel > 1) {
            Log.debugLogAlways(className, "generateHTMLReportFromJenkins", "", "", "line=" + line);
          }
          String[] arrLine = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(line);
          try {
            JSONObject tempJson = new JSONObject();
            String reportSetName = arrLine[2];
            String graphDefinition = arrLine[4];
            tempJson.put("reportSetName", reportSetName);
            tempJson.put("dataType", ReportUtils.NORAMAL_GRAPH);
            tempJson.put("chartType", ReportUtils.LINE_CHART);
            tempJson.put("formulaType", ReportUtils.AVG);

            JSONArray repSetRuleInfo = new JSONArray();
            JSONObject tempJsonRule = new JSONObject();
            int ruleId = Integer.parseInt(arrLine[1]);

            if (graphDefinition == null || graphDefinition.length() == 0 || graphDefinition.equals("NA")) {
              Log.debugLogAlways(className, "generateHTMLReportFromJenkins", "", "", "graphDefinition is not available for rule id.   " + ruleId);
              continue;
            }

            int index1 = graphDefinition.indexOf("(") + 1; //for ignoring (
            int index2 = graphDefinition.indexOf(")");

            if (index2 == -1) //if ) does not exist in graph definition in critera profile
            {
              index2 = graphDefinition.length();
            }
            String str = graphDefinition.substring(index1, index2);
            String graphInfoArr[] = rptUtilsBean.split(str, ".");
            if (graphInfoArr == null || graphInfoArr.length == 0) {
              Log.debugLogAlways(className, "generateHTMLReportFromJenkins", "", "", "graphInfoArr is not available");
              continue;
            }
            int grpId = Integer.parseInt(graphInfoArr[0].trim());
            int tabId = Integer.parseInt(graphInfoArr[1].trim());
            String vecName = graphInfoArr[2];
            for (int i = 3; i < graphInfoArr.length; i++) { //there was . in vectorname so need to handle here
              vecName += "." + graphInfoArr[i];
            }

            tempJsonRule.put("graphId", tabId);
            tempJsonRule.put("groupId", grpId);
            tempJsonRule.put("vecName", vecName);
            tempJsonRule.put("derived", false);
            tempJsonRule.put("isGraphTypeVector", false);
            tempJsonRule.put("graphName", "NA");
            repSetRuleInfo.add(tempJsonRule);
            tempJson.put("reportSetGraphInfo", repSetRuleInfo);
            jsonArr.add(tempJson);
          } catch (Exception e) {
            Log.errorLog(className, "generateHTMLReportFromJenkins", "", "", "Error in check profile parsing - " + e);
          }

        }
      }
      json.put("templateName", jsonArr);
      if (debugLevel > 2) {
        Log.debugLogAlways(className, "generateHTMLReportFromJenkins",
                "report is going to generate with parameters ", "", "parameters  = " + json.toString());
      }
      return Boolean.parseBoolean((String) generateReport(json.toString()).get("status"));
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateHTMLReportFromJenkins", "", "", "Exception ---", e);
      return false;
    }
  }
  
  @POST
  @Path("/genSummaryRptForMultiDC")
  public String generateSummaryReportForMultiDC(String reportJsonReq) throws IOException {
    try {
      Log.debugLogAlways(className, "generateSummaryReportForMultiDC", "", "", "Method called.");

      boolean status = Boolean.parseBoolean((String) generateReport(reportJsonReq).get("status"));
      String summaryJson=null;
      if(status){
        summaryJson= ReportUtils.summaryReportDataJSON;
        ReportUtils.summaryReportDataJSON=null;
      }
      return summaryJson;
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateSummaryReportForMultiDC", "", "", "Exception ---", e);
    }
    return null;
  }
  
  @GET
  @Path("/generatExcelReportAfterTestCompletion")
  public String generatExcelReportAfterTestCompletion() {
    String pathOfcreatedExcelReport = "Report is not Generated.";
    try {
      String testRun = info.getQueryParameters().getFirst("testRun");
      String startDateTime = info.getQueryParameters().getFirst("startDateTime");
      String endDateTime = info.getQueryParameters().getFirst("endDateTime");
      String startDateTimeStamp = info.getQueryParameters().getFirst("startDateTimeStamp");
      String endDateTimeStamp = info.getQueryParameters().getFirst("endDateTimeStamp");
      String templateName = info.getQueryParameters().getFirst("templateName");
      String aggOverEntireTimeUnit = info.getQueryParameters().getFirst("aggOverEntireTimeUnit");
      String showReportView = info.getQueryParameters().getFirst("showRptView");
      if (debugLevel > 0) {
        Log.debugLog(className, "generatExcelReportAfterTestCompletion", "",
                "", "Methad called with parameters. testRun  " + testRun + "  ,aggOverEntireTimeUnit  " + aggOverEntireTimeUnit
                + "  ,startDateTime  " + startDateTime + " ,endDateTime=  " + endDateTime + "  ,showRptView=  " + showReportView);
      }
      // convert the formatted dates to milliseconds
      String startDate, startTime, endDate, endTime;
      String arr[];
      HashMap<String, Long> startEndDateTimeMap = new HashMap<>();
      long startDateTimeInMillisec = -1;
      long endDateTimeInMillisec = -1;
      if (startDateTime != null && endDateTime != null) {

        startDateTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
        endDateTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", null);
      }

      String errMsgTemp = ReportUtils.validateInputsForExcel(startDateTimeStamp, endDateTimeStamp, startDateTimeInMillisec, endDateTimeInMillisec, testRun, aggOverEntireTimeUnit, templateName, showReportView);
      if (errMsgTemp != null) //invalid inputs
      {
        Log.errorLog(className, "generatExcelReportAfterTestCompletion", "", " ", "Inputs is not valid.");
        return errMsgTemp;
      }

      if (startDateTimeStamp != null && endDateTimeStamp != null) {
        startDateTimeInMillisec = Long.parseLong(startDateTimeStamp);
        endDateTimeInMillisec = Long.parseLong(endDateTimeStamp);
      }
      startEndDateTimeMap = ReportUtils.validateStartEndDateTimeWithTestRunStartDateTime(startDateTimeInMillisec,
              endDateTimeInMillisec, Integer.parseInt(testRun));

      startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startEndDateTimeMap.get("startDateTime"), "MM/dd/yy HH:mm:ss", null);
      endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startEndDateTimeMap.get("endDateTime"), "MM/dd/yy HH:mm:ss", null);

      arr = rptUtilsBean.split(startDateTime, " ");
      startDate = arr[0];
      arr = rptUtilsBean.split(endDateTime, " ");
      endDate = arr[0];
      arr = rptUtilsBean.split(startDateTime, " ");
      startTime = arr[1];
      arr = rptUtilsBean.split(endDateTime, " ");
      endTime = arr[1];
      String aggTimeUnit = null;
      String aggTimeValue = null;
      String extension = templateName.substring(templateName.lastIndexOf("."), templateName.length());
      String ReportName = "EXCEL_REPORT_" + testRun + "_" + System.currentTimeMillis();
      if (aggOverEntireTimeUnit != null && !aggOverEntireTimeUnit.equalsIgnoreCase("-1")) {
        arr = rptUtilsBean.split(aggOverEntireTimeUnit, " ");
        aggTimeValue = arr[0];
        aggTimeUnit = arr[1];
      }
      JSONObject json = new JSONObject();
      json.put("reportType", ReportUtils.EXCEL_REPORT);
      json.put("rptName", ReportName);
      json.put("userName", "defaultUser");
      json.put("testRun", testRun);
      json.put("timeFmt", "Absolute");
      json.put("productKey", "NA");
      json.put("sDate", startDate);
      json.put("sTime", startTime);
      json.put("eTime", endTime);
      json.put("eDate", endDate);
      json.put("preset", "Today");
      json.put("templateName", templateName);
      json.put("viewBy", "Auto");
      json.put("viewByValue", "-1");
      json.put("reportOption", ReportUtils.TEMPLATE_GRAPH_REPORT);
      json.put("includeChart", true);
      json.put("isAutoStatsReport", false);
      json.put("executiveSummary", "");
      json.put("conclusion", "");
      json.put("testMode1", "false");
      json.put("isDiscontinue", true);
      if (aggOverEntireTimeUnit != null && !aggOverEntireTimeUnit.equalsIgnoreCase("-1")) {
        json.put("aggTimeUnit", aggTimeUnit);
        json.put("aggTimeValue", aggTimeValue);
      } else {
        json.put("aggTimeUnit", -1);//For aggregate over entire period option selected
        json.put("aggTimeValue", 1);//Default value is 1
      }
      if (showReportView != null) {
        json.put("showRptView", showReportView);
      } else {
        json.put("showRptView", "Tab");
      }
      json.put("lstWeekDayWiseLabel", "false");
      json.put("genControllerReportChk", false);
      if (debugLevel > 2) {
        Log.debugLogAlways(className, "generateHTMLReportFromJenkins",
                "report is going to generate with parameters ", "", "parameters  = " + json.toString());
      }
      boolean status = Boolean.parseBoolean((String) generateReport(json.toString()).get("status"));
      if (status == true) {
        pathOfcreatedExcelReport = "/logs/TR" + testRun + "/reports/excelReports/" + ReportName + "/" + ReportName + extension;
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "generatExcelReportAfterTestCompletion", "", "", "Exception ---", e);

    }
    return pathOfcreatedExcelReport;
  }

  @GET
  @Path("/getJSONStatsCompareHTMLData")
  @Produces("application/json")
  public Object getJSONStatsCompareHTMLData() {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }
    Object jsonObj = null;
    try {
      String testRunNum = info.getQueryParameters().getFirst("testRunNum");
      String reportName = info.getQueryParameters().getFirst("reportName");
      String multiDC = info.getQueryParameters().getFirst("isForMultiDC");
      String rptType = info.getQueryParameters().getFirst("reportType");
      int reportType = ReportUtils.HTML_REPORT;
      boolean isForMultiDC = false;
      if (multiDC != null) {
        isForMultiDC = Boolean.parseBoolean(multiDC);
      }
      if (rptType != null) {
        reportType = Integer.parseInt(rptType);
      }
      JSONParser parser = new JSONParser();
      String fileName = "";
      if (isForMultiDC) {
        if (reportType == ReportUtils.HTML_REPORT) {
          fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reportsMD/htmlReports/" + reportName + "/statsHtml.json";
        } else if (reportType == ReportUtils.Cmp_HTML_Report) {
          fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reportsMD/compareHTMLReports/" + reportName + "/compareHtml.json";
        }
      } else {
        if (reportType == ReportUtils.HTML_REPORT) {
          fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reports/htmlReports/" + reportName + "/statsHtml.json";
        } else if (reportType == ReportUtils.Cmp_HTML_Report) {
          fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reports/compareHTMLReports/" + reportName + "/compareHtml.json";
        }
      }
      if (!fileName.isEmpty() && !isInsideDir(new File(fileName), new File(Config.getWorkPath() + "/webapps/logs"))) {
        Log.errorLog(className, "getJSONStatsData", "", "", "reportName = " + reportName + " is outside the logs directory.");
        return jsonObj;
      }
      jsonObj = parser.parse(new FileReader(fileName));
    } catch (Exception e) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", e);
    }
    return jsonObj;
  }
  
    @GET
    @Path("/getCsvFileForPerformanceTestRpt")
    public ArrayList<String> getCsvFileForPerformanceTestRpt() {

        try {
            if(debugLevel>0){
                Log.debugLog(className, "getCsvFileForPerformanceTestRpt", "", "", "Method called");
            }
            new ReportUtils();
            return ReportUtils.getCsvFileList();
        } catch (Exception e) {
            Log.stackTraceLog(className, "getCsvFileForPerformanceTestRpt", "", "", "Exception - ", e);
        }
        return null;
    }
  
 @GET
 @Path("/deletfile")
 @Produces("application/json")
  public void deletCsvFile() {
    String file = info.getQueryParameters().getFirst("fileName");
    String userName = info.getQueryParameters().getFirst("userName");
    String productKey = info.getQueryParameters().getFirst("productKey");

    File file1 = null;
    try {
      if (ModuleDebugLevel.reportLogs > 0) {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file);
      }

      file1 = new File(Config.getWorkPath() + "/webapps/templates/thresholdTemplates/" + file);

      // refuse names that resolve outside the template directory
      String templateDir = new File(Config.getWorkPath() + "/webapps/templates/thresholdTemplates").getCanonicalPath();
      if (!file1.getCanonicalPath().startsWith(templateDir + File.separator)) {
        Log.errorLog(className, "deletCsvFile", "", "", "file = " + file + " is outside the template directory.");
        return;
      }

           if(!file1.exists()){
               Log.debugLogAlways(className, "deletCsvFile", "", "", "file = " + file + " does not exist.");
               return ;
           }
            file1.delete();
        return;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "deletCsvFile", "", "", "Exception -", e);
    }
    return;
  }
 
  @POST
  @Compress
  @Path("/generateAuditLogReport")
  public JSONObject generateAuditLogReport(String reportJsonReq) {

    try {
      String productKey = info.getQueryParameters().getFirst("productKey");
      String startDate = info.getQueryParameters().getFirst("startDate");
      String endDate = info.getQueryParameters().getFirst("endDate");
      String userName = info.getQueryParameters().getFirst("userName");
      String testRun = info.getQueryParameters().getFirst("testRun");
      if (ModuleDebugLevel.reportLogs > 0) {
        Log.debugLogAlways(className, "generateAuditLogReport", "", "", " productKey = " + productKey + ",startDate=" + startDate + ",endDate=" + endDate + ",userName=" + userName);
      }
      AuditLogDTO auditLogDTO = new AuditLogDTO();
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      auditLogDTO = gson.fromJson(reportJsonReq, AuditLogDTO.class);
      long currentTime;
      if (startDate == null && endDate == null) {
        currentTime = System.currentTimeMillis();
        endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM-dd-yyyy HH:mm", TimeZone.getDefault());
        startDate = ExecutionDateTime.convertDateTimeStampToFormattedString((currentTime - (1 * 60 * 60 * 1000)), "MM-dd-yyyy HH:mm", TimeZone.getDefault());
        if (ModuleDebugLevel.reportLogs > 3) {
          Log.debugLogAlways(className, "generateAuditLogReport", "", "", " productKey = " + productKey + ",startDate=" + startDate + ",endDate=" + endDate + ",userName=" + userName);
        }
      }
      UserSessionReportProcessor userSession = new UserSessionReportProcessor(startDate, endDate, userName);
      userSession.setAuditLogData(auditLogDTO);
      userSession.setTestRun(testRun);
      userSession.doProcessing();
      JSONObject response = new JSONObject();
      response.put("filePath", userSession.getFilePath());
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "User Session"), ActivityName.REPORT_CREATION.getActivityName(), "UserSessionReport is generated successfully");
      return response;
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateAuditLogReport", "", "", "Exception -", e);
    }
    return null;
  }

    @POST
    @Compress
    @Path("/genAddUpdateTaskForSchedule")
    public ArrayList<String> genAddUpdateTaskForSchedule(){
        
        DBSchedulerStat obj = new DBSchedulerStat();
        String types = info.getQueryParameters().getFirst("isMultiDC");
        types = "'Excel Report','Word Report','Html Report','Alert DigestEXCEL Report','Alert DigestWORD Report','Alert DigestPDF Report'" + types;
        ArrayList<String>taskNameList=new ArrayList<String>();
        taskNameList = obj.getTasks(types);
     return taskNameList;
   }
}
