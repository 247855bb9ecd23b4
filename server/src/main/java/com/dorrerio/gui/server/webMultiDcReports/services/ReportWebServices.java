/*
 * Serves the POST endpoints under /ReportWebServices that prepare, finish and store reports.
 * generateReport and generateReportFromWidget read a request JSON and resolve its time window into
 * epoch milliseconds. They fill a ReportDataDTO, run the factory-chosen generator's initial
 * processing and return the resulting ReportGenerationJsonDataDTO as JSON. generationOfReport
 * takes a JSON of that same DTO type back, runs full processing and records the report as
 * available, so the two form a prepare-then-finish sequence. getFavJsonDto and getTempJsonDto look
 * up favorite and template definitions, and writeSummaryReportForMultiDC writes summary data for a
 * test run to disk. Each endpoint catches Exception around its work, logs the stack trace and
 * returns null or whatever result it had built so far.
 */
package com.dorrerio.gui.server.webMultiDcReports.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.main.ReportFactoryPattern;
import com.dorrerio.gui.server.webMultiDcReports.main.ReportGeneration;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.services.GraphTimeServiceResource;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.services.ReportWebService;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Reports.TemplateUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebServices")
public class ReportWebServices {

  /**
   * Injected per request by JAX-RS; generationOfReport and generateReportFromWidget read the
   * productKey query parameter from it.
   */
  @Context
  private UriInfo info;
  /**
   * Tag passed as the class argument of every Log call in this resource.
   */
  String className = "ReportWebServices";
  /**
   * Copied from ModuleDebugLevel.reportLogs when the instance is created, and gates most debug
   * logging here. Some checks below read ModuleDebugLevel.reportLogs directly instead, so the two
   * can differ if that value changes after construction.
   */
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Turns a report request into generation data. It parses the JSON, copies recognised keys into
   * locals, fixes the start and end times, copies everything into a ReportDataDTO and hands that
   * to the generator the factory picks for reportType. Only doIntialProcessing runs here. The
   * returned JSON is the ReportGenerationJsonDataDTO read back from reportData when that step
   * reports true, otherwise an empty DTO. The method returns null if any step throws, including
   * bad numbers or missing keys that are dereferenced later.
   */
  @POST
  @Path("/generateReportByJSON")
  public String generateReport(String json) throws IOException {

    // A value of -1 marks "not supplied"; testRun keeps it when the request has no testRun key,
    // and it is then passed as-is to every lookup below.
    int testRun = -1;
    String measurementInfo[] = null;

    boolean includeChart = false;
    boolean isTrendCompareReport = false;

    String viewByValue = null;
    int aggTimeValue = -1;

    int reportType = -1;
    String productName = "";

    String viewBy = null;
    String aggTimeUnit = null;
    String excelReportView = null;

    // Stays -1 unless a non-Excel request carries a reportOption key, so Excel requests never
    // match the option checks at the end of the key loop.
    byte reportOptions = -1;

    String reportName = null;
    String phaseName = null;

    String preset = null;
    String timeformate = null;
    String sDate = null;
    String sTime = null;
    String eDate = null;
    String eTime = null;

    // Kept as text; only a case-insensitive "true" turns on day-wise data in weekly reports.
    String weekDayWiseLabel = "false";
    String msrInfo = null;

    // Kept as text and compared with the literal "true" to decide NetCloud handling of
    // measurements and of the DTO flag.
    String genControllerReportChk = "false";

    // An empty string means the request gave no elapsed value; conversion needs both values to be
    // present.
    String sTimeInElapsed = "";
    String eTimeInElapsed = "";

    String cmpTrendDataValue = null;
    
    String globalChartType = "";
    String summaryPercentile = "";
    
    boolean showUnusedTransactions = false;
    
    String port = "";
    String protocol = "";
    
    boolean autoStatsFlag = false;

    boolean dataMergedWithDC = false;

    String dcName = null;

    String generationModeToSend = "";
    
    TemplateJsonDTO temJsonDTOObj = null;
    
    JSONParser parser = new JSONParser();
    
    String executiveSummary="", conclusion="";
    String userName = "";
    String metaData = "";
    String isDiscontinue = "";
    String templateName = null;
    String filterValue = null;
    String filterValueOperator = null;
    String filterValueFrom = null;
    String filterValueTo = null;
    String filterValueBy = null;
    String filterValueCriteria = null;
    
    try {
      
      if(debugLevel > 2)
        Log.debugLogAlways(className, "generateReport", "", "", "Method called");
      
      if (ModuleDebugLevel.reportLogs > 3)
        Log.debugLogAlways(className, "going to generate report data json", "", "", "DTO is " + json);
      
      String testMode = "false";
      
      // Parse failures and a top-level value that is not an object both throw here and end in the
      // null return.
      JSONObject jsonObject = (JSONObject)  parser.parse(json);
      
      boolean fromScheduler = false;
      boolean isSampleWise = false;
      
      boolean addGraphImageInSchMailBody = false;
      int numAddGraphImageInSchMailBody = -1;
      String addOSInPreTime = null;
      String offSetValue = null;
      
      TemplateJsonDTO.TemplateReportSet reportSetArray[] = null;
      FavoriteJsonDTO favoriteJsonDTOObj = null;
      String layoutObj = null;
      
      // Read before the key loop because the loop's branches depend on it. A missing key yields
      // the text "null", which makes parseInt throw and the whole request return null.
      reportType = Integer.parseInt(jsonObject.get("reportType") + "");
      
      // Defaults to true; only a compare report can turn vector mapping off.
      boolean isSkipVectorMapping = true;
      
      int masterNStestRun = -1;
      
    
    // JSONObject key order is not defined, so no branch may rely on another key having been seen
    // already. Where a value depends on a sibling key, the code reads the sibling straight from
    // jsonObject instead of from a local.
    for(Object objectKey : jsonObject.keySet()){
      
      String key = (String) objectKey;
      
      if(debugLevel > 2)
        Log.debugLogAlways(className, "generateReport", "", "", "parameter : " + jsonObject.get(key));
      
      // Keys matched anywhere in this else-if chain never reach the Excel or non-Excel branches.
      // The independent checks after the chain still run for every key.
      if(key.equalsIgnoreCase("metaData"))
        metaData = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("productKey")){
        String productKey = jsonObject.get(key) + "";
      }
      else if(key.equalsIgnoreCase("isDiscontinue"))
        isDiscontinue = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("conclusion"))
        conclusion = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("executiveSummary"))
        executiveSummary = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("userName"))
        userName = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("productName"))
        productName = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("testMode1")) {
        testMode = jsonObject.get(key) + "";
        if (!testMode.equals("false"))
          generationModeToSend = "RU";
        else
          generationModeToSend = "W";
      }
      else if (key.equalsIgnoreCase("testRun"))
        testRun = Integer.parseInt(jsonObject.get(key) + "");
      else if (key.equalsIgnoreCase("rptName"))
        reportName = (jsonObject.get(key)+"").replaceAll("_atTheRate_", "@");
      else if (key.equalsIgnoreCase("timeFmt"))
        timeformate = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("sDate"))
        sDate = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("sTime"))
        sTime = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("eDate"))
        eDate = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("eTime"))
        eTime = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("viewBy"))
        viewBy = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("viewByValue")) {
        viewByValue = jsonObject.get(key) + "";
      } else if (key.equalsIgnoreCase("lstWeekDayWiseLabel"))
        weekDayWiseLabel = jsonObject.get(key) + "";
      else if (key.equals("genControllerReportChk"))
        genControllerReportChk = jsonObject.get(key) + "";
      else if (key.equalsIgnoreCase("preset")) {
        // The same value goes to both locals. preset may later be rewritten (to Custom, or with
        // %20 decoded), while phaseName keeps the raw request value for the DTO.
        preset = jsonObject.get(key) + "";
        phaseName = jsonObject.get(key) + "";
      }
      else if (key.equalsIgnoreCase("fromScheduler"))
        fromScheduler = Boolean.parseBoolean(jsonObject.get(key) + "");
      else if(reportType == ReportUtils.EXCEL_REPORT)
      {
        if (key.equalsIgnoreCase("aggTimeUnit"))
          aggTimeUnit = jsonObject.get(key) + "";

        else if (key.equalsIgnoreCase("aggTimeValue")) {
          // Parses the value only when the sibling aggTimeUnit is not "-1". A missing aggTimeUnit
          // reads as "null", which is not "-1", so the value is still parsed.
          if (!(jsonObject.get("aggTimeUnit") + "").equals("-1"))
            aggTimeValue = Integer.parseInt(jsonObject.get(key) + "");
        } else if (key.equalsIgnoreCase("showRptView"))
          excelReportView = jsonObject.get(key) + "";
        // A separate if rather than part of the else-if chain, so it is checked for every key that
        // reaches this branch.
        if (key.equalsIgnoreCase("templateName"))
          templateName = jsonObject.get(key) + "";
      }
      else if(reportType != ReportUtils.EXCEL_REPORT)
      {
        // Parsed as a byte, so a value outside -128..127 or a non-number throws and aborts the
        // request.
        if (key.equalsIgnoreCase("reportOption"))
          reportOptions = Byte.parseByte(jsonObject.get(key) + "");
        else if (key.equalsIgnoreCase("includeChart"))
          includeChart = Boolean.parseBoolean(jsonObject.get(key) + "");
        if (key.equalsIgnoreCase("globalChartType"))
          globalChartType = jsonObject.get(key) + "";
        // Becomes the DTO's multi-DC flag at setFromMultDC.
        if (key.equalsIgnoreCase("isFromMultiDC"))
          dataMergedWithDC = Boolean.parseBoolean(jsonObject.get(key) + "");
        if (key.equalsIgnoreCase("templateName"))
          templateName = jsonObject.get(key) + "";

        if (key.equalsIgnoreCase("dcName")) {
          dcName = jsonObject.get(key) + "";
        }
        
        if(reportType == ReportUtils.COMPARE_REPORT)
        {
          
          // Only a value reading "true" (any case) marks a trend compare report; any other value
          // leaves the flag false.
          if (key.equalsIgnoreCase("isTrendcmp") && (jsonObject.get(key)+"").equalsIgnoreCase("true")) 
          {
            isTrendCompareReport = true;
          }
          
          if (key.equalsIgnoreCase("isSkipVectorMapping")) 
          {
            // A cast, not a parse: the JSON value must be a real boolean. A string such as "false"
            // throws ClassCastException and the request returns null.
            isSkipVectorMapping = (Boolean) jsonObject.get(key);
          }
          
          if (key.equalsIgnoreCase("cmpTrendDataValue")) {  
            // The key only signals presence; the stored value comes from the sibling keyStr and
            // becomes the text "null" if keyStr is absent.
            cmpTrendDataValue = jsonObject.get("keyStr") + "";
          }
        }

        if(reportType == ReportUtils.SUMMARY_REPORT)
        {
          if(key.equalsIgnoreCase("valueOfPercentileForSummary"))
            summaryPercentile = jsonObject.get(key) + "";
          
          if(key.equalsIgnoreCase("showUnusedTransactions"))
            showUnusedTransactions = Boolean.parseBoolean(jsonObject.get(key) + "");
          
        }
        
      }
      
      // Turns a serialized JSON array into plain comma-separated text by stripping brackets,
      // quotes and backslashes, which also undoes escaped slashes. For example
      // ["a|1|Custom","b|1|Custom"] becomes a|1|Custom,b|1|Custom. Brackets or quotes inside
      // entries are removed as well.
      if (key.equalsIgnoreCase("msrInfo")) {
        msrInfo = (jsonObject.get(key) + "").replace("[", "").replace("]", "").replace("\"", "").replace("\\", "");
      }
      else if(key.equalsIgnoreCase("sTimeInElapsed"))
       sTimeInElapsed = jsonObject.get(key) + "";
      else if(key.equalsIgnoreCase("eTimeInElapsed"))
        eTimeInElapsed = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("isAutoStatsReport"))
        autoStatsFlag = Boolean.parseBoolean(jsonObject.get(key) + "");
      
      
      if(key.equalsIgnoreCase("port"))
        port = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("protocol"))
        protocol = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValue"))
        filterValue = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValueOperator"))
        filterValueOperator = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValueFrom"))
        filterValueFrom = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValueTo"))
        filterValueTo = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValueBy"))
        filterValueBy = jsonObject.get(key) + "";
      
      if(key.equalsIgnoreCase("filterValueCriteria"))
        filterValueCriteria = jsonObject.get(key) + "";
      
      
      if(key.equalsIgnoreCase("isSampleWiseReport"))
        isSampleWise = Boolean.parseBoolean(jsonObject.get(key) + "");
      
      // Runs on every loop iteration once reportOptions holds the select-graph value, so
      // reportSetArray is rebuilt from the templateName sibling each time with the same result.
      // The templateName value must be JSON array text, because it is wrapped as the
      // reportSetArray field before Gson reads it.
      if(reportOptions == ReportUtils.SELECT_GRAPH_REPORT){
        
        
        String templateJSON = "{\"reportSetArray\":" + jsonObject.get("templateName") + "}";
        
        TemplateJsonDTO temJsonDto = new GsonBuilder().setPrettyPrinting().create().fromJson(templateJSON, TemplateJsonDTO.class);
        
         reportSetArray = temJsonDto.getReportSetArray();
       
      }
      
      // Compares the sibling reportOption's raw text with the favorite constant, so this works
      // whether or not the reportOption key has been parsed yet.
      if(reportType != ReportUtils.EXCEL_REPORT && String.valueOf(ReportUtils.Favorite_GRAPH_REPORT).equals(jsonObject.get("reportOption") + "")){
        
        
        if (key.equalsIgnoreCase("favoriteJsonDTOObj")){
          
          String favJson = jsonObject.get("favoriteJsonDTOObj") + "";
          
          favoriteJsonDTOObj = new GsonBuilder().setPrettyPrinting().create().fromJson(favJson, FavoriteJsonDTO.class);
        }
        
        if (key.equalsIgnoreCase("layoutObj"))
          layoutObj = jsonObject.get(key) + "";
        
      }
      
      if(key.equalsIgnoreCase("temJsonDTOObj")){
        
        temJsonDTOObj = TemplateUtils.getClassObject(jsonObject.get(key) + "");
        
      }
      
      if(key.equalsIgnoreCase("isAddGraphImageInSchMailBody")){
        
        // When this flag is true, the sibling numAddGraphImageInSchMailBody must be present. Its
        // toString on a missing value throws and aborts the request.
        addGraphImageInSchMailBody = Boolean.parseBoolean(jsonObject.get(key).toString());
        
        if(addGraphImageInSchMailBody)
          numAddGraphImageInSchMailBody = Integer.parseInt(jsonObject.get("numAddGraphImageInSchMailBody").toString());
        
      }
      
      // Kept as raw text and used only by the scheduler offset shift after the window is resolved.
      if(key.equalsIgnoreCase("addOSInPreTime"))
        addOSInPreTime = jsonObject.get(key)+"";
      
      if(key.equalsIgnoreCase("offSetValue"))
        offSetValue = jsonObject.get(key)+"";
      
      if(key.equalsIgnoreCase("masterNStestRun"))
        masterNStestRun = Integer.parseInt(jsonObject.get(key).toString());
    }
    
      
    // Helper used here for elapsed-to-absolute conversion and for NetCloud measurement rewriting.
    ReportWebService reportRestServices = new ReportWebService();
    
    // Both elapsed values are turned into two epoch-millisecond strings for this test run, then
    // formatted as "MM/dd/yy HH:mm:ss" and split at the space into date and time parts. These
    // values can still be overwritten by the preset resolution below, which replaces sDate..eTime
    // for any non-Custom, non-EventDay preset.
    if(!sTimeInElapsed.equals("") && !eTimeInElapsed.equals("")){
      String startEnd[] = reportRestServices.getStartEndTimeFromElapsed(sTimeInElapsed, eTimeInElapsed, testRun);
      
      long start = Long.parseLong(startEnd[0]); 
      String start1 = ExecutionDateTime.convertDateTimeStampToFormattedString(start, "MM/dd/yy HH:mm:ss", null);
      sDate = start1.split(" ")[0];
      sTime = start1.split(" ")[1];
    
      long end = Long.parseLong(startEnd[1]); 
      String end1 = ExecutionDateTime.convertDateTimeStampToFormattedString(end, "MM/dd/yy HH:mm:ss", null);
      eDate = end1.split(" ")[0];
      eTime = end1.split(" ")[1];
    }

    // An empty value becomes "-1" so the later parseInt succeeds. "progressInterVal" becomes the
    // progress interval divided by 1000, so a return of 10000 gives "10". Any other non-numeric
    // text makes parseInt throw when the DTO is filled.
    if ((viewByValue == null) || viewByValue.equals("")) {
      viewByValue = "-1";
    } else if (viewByValue.equalsIgnoreCase("progressInterVal")) {
      viewByValue = (Scenario.getProgressInterval(testRun) / 1000) + "";
    }
    
    if(executiveSummary == null)
      executiveSummary = "";
    
    if(conclusion == null)
      conclusion = "";

    // When msrInfo is absent or the NetCloud option is checked, measurementInfo stays null.
    // Otherwise each comma-separated entry is one '|'-separated measurement record, and field 2
    // holds its preset name.
    if (msrInfo == null || genControllerReportChk.trim().equals("true")) {
      msrInfo = "";
    } else {
      measurementInfo = msrInfo.split(",");
    }

    if(debugLevel > 1) Log.debugLogAlways(className, "generateReport", "", "", "isNC = " + genControllerReportChk + ", reporttype = " + reportType + ", testRun = " + testRun + ", preset = " + preset + ", timeFormat = " + timeformate + ", startDate = " + sDate + ", startTime = " + sTime + ", endDate = " + eDate + ", endTime = " + eTime);

    Boolean isNDE = TestRunDataType.isNDE_Continuous_Mode();

    // preset must be present; a request without it throws here. For netdiagnostics or NDE
    // continuous mode, phase presets (Total, Whole, Ramp, Duration, Stabilize) become Custom so
    // the request's own dates are used.
    if ((productName.equals("netdiagnostics") || isNDE) && (preset.contains("Total") || preset.contains("Whole") || preset.contains("Ramp") || preset.contains("Duration") || preset.contains("Stabilize"))) {
      preset = "Custom";
    }

    // Modifies measurement info for NetCloud report only.
    if (genControllerReportChk.equals("true") && (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report)) {
      // A static flag shared by every request, set to 1 or 0 on each call before the compare
      // measurements are rewritten for NetCloud.
      ReportUtils.NC_GENERATORS_TICKED = 1;
      measurementInfo = reportRestServices.modifyMsrForNC(measurementInfo, testRun+"", preset, timeformate, sDate, sTime, eDate, eTime, sTimeInElapsed, eTimeInElapsed);
    } else {
      ReportUtils.NC_GENERATORS_TICKED = 0;
    }

    if (fromScheduler) {
      // Scheduled reports always use absolute time, so the elapsed flag set on the DTO below is
      // false for them. A missing timeFmt on a non-scheduled request throws where the format is
      // compared.
      timeformate = "Absolute";
    }

    int offset = 0;

    boolean isRunning = new CommonUtils().isTestRunning(testRun);

    // Custom and EventDay presets keep the request's dates. Compare types also rewrite each
    // measurement's own window, and every other preset falls to the else branch for a single
    // window lookup.
    if (preset.equalsIgnoreCase("Custom") || preset.equalsIgnoreCase("EventDay") || reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
      if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
        boolean isOnline = false;
        if (isRunning) {
          // A running test with a rolling preset (Last N Minutes, ...Hour(s), Last N Days,
          // This..., Today) counts as online for the window lookup.
          if ((preset.startsWith("Last") && preset.endsWith("Minutes")) || preset.endsWith("Hour") || preset.endsWith("Hours") || ((preset.startsWith("Last") && preset.endsWith("Days"))) || (preset.startsWith("This")) || (preset.equals("Today"))) {
            isOnline = true;
          }
        } // End of if(online)
        // Each measurement whose field 2 is not custom or Event Days gets its window resolved and
        // is rebuilt as eight fields: field 0, testRun, field 2, field 3, then start date, start
        // time, end date and end time. Because sDate..eTime are overwritten on each pass, after
        // the loop they hold the window of the last resolved measurement, and that becomes the
        // report's overall range.
        for (int j = 0; j < measurementInfo.length; j++) {
          String subMsrInfo[] = rptUtilsBean.strToArrayData(measurementInfo[j], "|");
          if (!subMsrInfo[2].equalsIgnoreCase("custom") && !subMsrInfo[2].equalsIgnoreCase("Event Days")) {
            GraphTimeServiceResource graphTimeServiceResourceObject = new GraphTimeServiceResource();
            GraphTimeBeanParam graphParamObj = new GraphTimeBeanParam();
            String str = subMsrInfo[2];
            // Presets beginning with "total" (any case) are looked up as "Whole Scenario".
            if(str.toLowerCase().startsWith("total")) {
              graphParamObj.setSelectedPreset("Whole Scenario");
            } else {
              graphParamObj.setSelectedPreset(str);
            }
            graphParamObj.setClient_connection_key(null);
            graphParamObj.setTestRun(testRun + "");

            graphParamObj.setIsIncludeCurrentData("false");
            graphParamObj.setIsOnline(isRunning + "");
            graphParamObj.setIsRunning(isOnline + "");
            graphParamObj.setProductName(productName);

            GraphTimeWinDataDTO graphTimeWinDataDTO = graphTimeServiceResourceObject.getPresetWindowDataBySelectedPreset(graphParamObj);
            sDate = graphTimeWinDataDTO.getStartDate();
            sTime = graphTimeWinDataDTO.getStartTime();
            // A time with exactly two colon-separated parts gets ":00" appended so it fits the
            // "MM/dd/yy HH:mm:ss" parse later; "14:30" becomes "14:30:00".
            if(sTime.indexOf(":") > -1) {
              if(rptUtilsBean.split(sTime, ":").length == 2) {
                sTime = sTime + ":00";
              }
            }
            eDate = graphTimeWinDataDTO.getEndDate();
            eTime = graphTimeWinDataDTO.getEndTime();
            if(eTime.indexOf(":") > -1) {
              if(rptUtilsBean.split(eTime, ":").length == 2) {
                eTime = eTime + ":00";
              }
            }
            measurementInfo[j] = subMsrInfo[0] + "|" + testRun + "|" + subMsrInfo[2] + "|" + subMsrInfo[3] + "|" + sDate + "|" + sTime + "|" + eDate + "|" + eTime;
          }
        }
      }
    } else {
      boolean isOnline = false;
      if (isRunning) {
        if ((preset.startsWith("Last") && preset.endsWith("Minutes")) || preset.endsWith("Hour") || preset.endsWith("Hours") || ((preset.startsWith("Last") && preset.endsWith("Days"))) || (preset.startsWith("This")) || (preset.equals("Today"))) {
          isOnline = true;
        }
      } // End of if(online)
      GraphTimeServiceResource graphTimeServiceResourceObject = new GraphTimeServiceResource();
      GraphTimeBeanParam graphParamObj = new GraphTimeBeanParam();
      
      // Total maps to Whole Scenario. Ramp, Duration and Stabilize are looked up as a "specified
      // phase" with the preset as event day. Scheduler presets have %20 decoded, and all others
      // get spaces inserted.
      if(preset.startsWith("Total")) {
        graphParamObj.setSelectedPreset("Whole Scenario");        
      } else if(preset.contains("Ramp") || preset.contains("Duration") || preset.contains("Stabilize")) {
        graphParamObj.setSelectedPreset("specified phase");
        graphParamObj.setEventDay(preset);
      } else if(fromScheduler){
        preset = preset.replace("%20", " ");
        graphParamObj.setSelectedPreset(preset);
      } else {
        String str = preset;
        // Spacing example: "Last2Hours" becomes "Last 2Hours" and then "Last 2 Hours". LastWeek,
        // LastMonth and LastYear skip the first step because the unit replacement already turns
        // "LastWeek" into "Last Week"; running both steps would leave a double space.
        if (!str.equalsIgnoreCase("LastWeek") && !str.equalsIgnoreCase("LastMonth") && !str.equalsIgnoreCase("LastYear"))
          str = str.replace("Last", "Last ");

        str = str.replace("Hour", " Hour");
        str = str.replace("Minute", " Minute");
        str = str.replace("Day", " Day");
        str = str.replace("Week", " Week");
        str = str.replace("Month", " Month");
        str = str.replace("Year", " Year");
        
        graphParamObj.setSelectedPreset(str);
      }
      graphParamObj.setClient_connection_key(null);
      graphParamObj.setTestRun(testRun + "");
      graphParamObj.setIsIncludeCurrentData("false");
      graphParamObj.setIsOnline(isRunning + "");
      graphParamObj.setIsRunning(isOnline + "");
      graphParamObj.setProductName(productName);

      GraphTimeWinDataDTO graphTimeWinDataDTO = graphTimeServiceResourceObject.getPresetWindowDataBySelectedPreset(graphParamObj);
      sDate = graphTimeWinDataDTO.getStartDate();
      sTime = graphTimeWinDataDTO.getStartTime();
      if(sTime.indexOf(":") > -1) {
        if(rptUtilsBean.split(sTime, ":").length == 2) {
          sTime = sTime + ":00";
        }
      }
      eDate = graphTimeWinDataDTO.getEndDate();
      eTime = graphTimeWinDataDTO.getEndTime();
      if(eTime.indexOf(":") > -1) {
        if(rptUtilsBean.split(eTime, ":").length == 2) {
          eTime = eTime + ":00";
        }
      }
    }
    
    
    Long startDateInL = 0L, endDateInL = 0L;

    //if preset is specified we got the start and end time in milli second.
    if ((sDate != null && eDate != null) && (sDate.equalsIgnoreCase("specified") && eDate.equalsIgnoreCase("specified"))) {
      startDateInL = Long.parseLong(sTime);
      endDateInL = Long.parseLong(eTime);
      
      String start1 = ExecutionDateTime.convertDateTimeStampToFormattedString(startDateInL, "MM/dd/yy HH:mm:ss", null);
      String startDate = rptUtilsBean.split(start1, " ")[0];
      String startTime = rptUtilsBean.split(start1, " ")[1];
      
      String end1 = ExecutionDateTime.convertDateTimeStampToFormattedString(endDateInL, "MM/dd/yy HH:mm:ss", null);
      String endDate = rptUtilsBean.split(end1, " ")[0];
      String endTime = rptUtilsBean.split(end1, " ")[1];
    } else {      
      // Any other window is parsed from "date time" text in the "MM/dd/yy HH:mm:ss" pattern.
      startDateInL = ExecutionDateTime.convertFormattedDateToMilliscond(sDate + " " + sTime, "MM/dd/yy HH:mm:ss", null);
      endDateInL = ExecutionDateTime.convertFormattedDateToMilliscond(eDate + " " + eTime, "MM/dd/yy HH:mm:ss", null);
    }
    
    // For a scheduled report on a running test with a Last N Minutes/Hour(s) preset, an
    // addOSInPreTime that parses as false plus an offSetValue shifts both ends back by that many
    // minutes. An offset of 5 moves them back 5*60*1000 = 300000 ms, and an offset of zero or less
    // leaves them unchanged.
    if (fromScheduler && isRunning && preset.startsWith("Last") && (preset.endsWith("Minutes") || preset.endsWith("Hour") || preset.endsWith("Hours")) && addOSInPreTime != null && !Boolean.parseBoolean(addOSInPreTime) && offSetValue != null) {
      final int off = Integer.parseInt(offSetValue);
      if (off > 0) {
        final long os = off * 60 * 1000;
        startDateInL = startDateInL - os;
        endDateInL = endDateInL - os;
      }
    }
    
    // The request's productName only shaped the preset and window lookups above; the DTO gets the
    // product name from TestRunDataType.
    productName = TestRunDataType.getProductName();
    
    ReportDataDTO reportData = new ReportDataDTO();
    // Absent flags read as "null" here, which Boolean.parseBoolean treats as false.
    reportData.setDiscontinue(Boolean.parseBoolean(isDiscontinue));
    reportData.setTemplateName(templateName);
    reportData.setReportName(reportName);
    reportData.setNumTestRun(testRun);
    reportData.setStartDateTime(""+startDateInL);
    reportData.setEndDateTime(""+endDateInL);
    reportData.setPhaseName(phaseName);
    reportData.setExecutiveSummary(executiveSummary);
    
    if(timeformate.equalsIgnoreCase("Elapsed"))
      reportData.setElapsed(true);
    else 
      reportData.setElapsed(false);
    
    // Elapsed start and end text is passed on only for the Elapsed time format.
    if(timeformate.equalsIgnoreCase("Elapsed")){
      reportData.setsTimeInElapsed(sTimeInElapsed);
      reportData.seteTimeInElapsed(eTimeInElapsed);
    }
    
    reportData.setReportOptions(reportOptions);
    reportData.setConclusion(conclusion);
    reportData.setNDE(Boolean.parseBoolean(isNDE.toString()));
    reportData.setIncludechart(includeChart);
    reportData.setUserName(userName);
    reportData.setProduct(productName);
    reportData.setMsrInfor(measurementInfo);
    reportData.setCmpTrendDataValue(cmpTrendDataValue);
    reportData.setAggTimeUnit(aggTimeUnit);
    reportData.setAggTimeValue(aggTimeValue);
    reportData.setExcelReportView(excelReportView);
    reportData.setViewBy(viewBy);
    // Throws if viewByValue is not numeric; empty values were already mapped to "-1".
    reportData.setViewByValue(Integer.parseInt(viewByValue));
    reportData.setFromMultDC(dataMergedWithDC);
    reportData.setGlobalChartType(globalChartType);
    reportData.setSummaryPercentilValue(summaryPercentile);
    reportData.setShowUnusedTransactions(showUnusedTransactions);
    reportData.setAutoStatsReport(autoStatsFlag);
    reportData.setPort(port);
    reportData.setProtocol(protocol);
    reportData.setReportType(reportType);
    reportData.setFavoriteJsonDTO(favoriteJsonDTOObj);
    reportData.setLayoutJSON(layoutObj);
    reportData.setDcName(dcName);
    reportData.setTemplateObjInMultiDC(temJsonDTOObj);
    reportData.setSkipVectorMap(isSkipVectorMapping);
    reportData.setSampleWiseReportData(isSampleWise);
    reportData.setAddGraphImageInSchMailBody(addGraphImageInSchMailBody);
    reportData.setNumAddGraphImageInSchMailBody(numAddGraphImageInSchMailBody);
    
    // Metadata is passed on only for hierarchical reports.
    if (reportType == ReportUtils.HIERARCHICAL_REPORT) 
      reportData.setMetaData(metaData);
    
    if(weekDayWiseLabel.equalsIgnoreCase("true"))
      reportData.setShowDayWiseDataInWeeklyReport(true);
    
    reportData.setTrendCompareReport(isTrendCompareReport);
    
    // Set first from the NetCloud checkbox. For stats, HTML, word and summary reports it is then
    // replaced by whether NetCloudData has data for this test run.
    if(genControllerReportChk.equals("true"))
      reportData.setNetCloud(true);
    else
      reportData.setNetCloud(false);
    
    if(reportType == ReportUtils.STATS_REPORT || reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.SUMMARY_REPORT)
    {
      Vector netCloudData = NetCloudData.getNetCloudData(testRun);
      if(netCloudData == null)
        reportData.setNetCloud(false);
      else
        reportData.setNetCloud(true);
    }
    
    // Summary reports get a fixed All-module map and auto-stats reports get tier permissions
    // through ACLPrivileges. Other reports use the user's module privileges and fall back to the
    // same All entry when that map prints as "{}" or a single space.
    HashMap moduleMap = new HashMap();
    if(reportType == ReportUtils.SUMMARY_REPORT){
      moduleMap.put("All", 7);
      reportData.setPrivilages(moduleMap);
    }else if(autoStatsFlag){
      reportData.setPrivilages(new ACLPrivileges( protocol, port).getTierPermissonMap("WebDashboard", "Reports", userName));
    }else{
      moduleMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      
      if(moduleMap.toString() == null || moduleMap.toString().equalsIgnoreCase("{}") || moduleMap.toString().equalsIgnoreCase(" ")){
        Log.errorLog(className, "generateReport", "", "", "url  for Acl  " + moduleMap.toString());
        moduleMap.put("All", 7);
      }
      reportData.setPrivilages(moduleMap);
    }
    
    reportData.setFilterValue(filterValue);
    reportData.setFilterValueBy(filterValueBy);
    reportData.setFilterValueCriteria(filterValueCriteria);
    reportData.setFilterValueFrom(filterValueFrom);
    reportData.setFilterValueTo(filterValueTo);
    reportData.setFilterValueOperator(filterValueOperator);
    reportData.setReportSetArray(reportSetArray);
    reportData.setReportsFromSchduler(fromScheduler);
    reportData.setMasterNStestRun(masterNStestRun);
 
    // getReportDataGeneration picks the generator for reportType. Only its initial processing runs
    // here; full processing happens in generationOfReport.
    ReportFactoryPattern reportFactoryPattern = new ReportFactoryPattern();
    ReportGeneration generateReport = reportFactoryPattern.getReportDataGeneration(reportType, reportData);
    if (ModuleDebugLevel.reportLogs == 0)
      Log.debugLogAlways(className, "generateReport", "", "", "generating report.....");
    // The elapsed time is logged in whole seconds by integer division, and only when reportLogs is
    // 0.
    long startTime = System.currentTimeMillis();
    boolean doIntialProcessing = false;
    int statusOfGeneratingDirs = 0;
    doIntialProcessing = generateReport.doIntialProcessing();
    
    
    ReportGenerationJsonDataDTO rptGenDataJsonDto = new ReportGenerationJsonDataDTO();
    if(doIntialProcessing)
    {
      // The generation data is read back from reportData after the call. When initial processing
      // returns false, the empty DTO created above is serialized instead.
      rptGenDataJsonDto = reportData.getRptGenDataJsonDto();
    }
      
    long endTime = System.currentTimeMillis();
    if (ModuleDebugLevel.reportLogs == 0)
      Log.debugLogAlways(className, "generateReport", "", "", "Total time taken in generating report " + ((endTime - startTime) / 1000) + " secs");

    String json1 = JSONUtils.convertTOJSONString(rptGenDataJsonDto);
    if (ModuleDebugLevel.reportLogs > 3)
      Log.debugLogAlways(className, "generateReport", "", "", "data for report is generated.  " + json1);
    
      return json1;
    } catch (Exception e) {
      Log.stackTraceLog(className, "", "", "", "Exception ---", e);
    }
    
    return null;
  }
  
 /**
  * Finishes a report from generation data in the ReportGenerationJsonDataDTO shape that
  * generateReport returns. It registers the report's common info, runs full processing and, on
  * success, records availability and runs the after-generation steps. The returned map carries the
  * status and identifying fields. result stays null if anything throws before it is created.
  */
 @POST
 @Path("/generateReportAndChart")
 public HashMap<String, String> generationOfReport(String json) {
   HashMap<String, String> result = null;
   try {
     Log.debugLogAlways(className, "generationOfReport", "", "", "Methad called");
     
     if(ModuleDebugLevel.reportLogs > 3)
       Log.debugLogAlways(className, "", "", "", "data after mergering with all dc is " + json);
     
     JSONObject jsonObject = (JSONObject) new JSONParser().parse(json);
     
     // The json-simple parse checks that the body is a JSON object; Gson then maps that object's
     // text onto the DTO.
     ReportGenerationJsonDataDTO rptGenDataJsonDto = new GsonBuilder().setPrettyPrinting().create().fromJson(jsonObject.toJSONString(), ReportGenerationJsonDataDTO.class);
     
     ReportDataDTO reportDataDto = new ReportDataDTO();
     reportDataDto.setRptGenDataJsonDto(rptGenDataJsonDto);
     
     ReportFactoryPattern reportFactoryPattern = new ReportFactoryPattern();
     // Uses getReportGeneration, the full-processing factory method, instead of the
     // getReportDataGeneration call used by the preparing endpoints.
     ReportGeneration generateReport = reportFactoryPattern.getReportGeneration(rptGenDataJsonDto.getReportType(), reportDataDto);
     
     int statusOfGeneratingDirs = 0;
     String productKey = info.getQueryParameters().getFirst("productKey");
     String templateOrFavName = rptGenDataJsonDto.getTemplateOrFavName();
     
     // All-graph, all-transaction and select-graph (or from-panel) options are recorded under
     // fixed labels. The map's templateName entry still carries the DTO's own name.
     if(rptGenDataJsonDto.getReportOption() ==  ReportUtils.ALL_GRAPH_REPORT)
       templateOrFavName = "All Metrics";
     else if(rptGenDataJsonDto.getReportOption() ==  ReportUtils.ALL_TRANSACTION_REPORT)
       templateOrFavName = "All Transactions";
     else if(rptGenDataJsonDto.getReportOption() ==  ReportUtils.SELECT_GRAPH_REPORT || rptGenDataJsonDto.isFromPanel())
       templateOrFavName = "Select Metrics";
     
     // Common report info is written before processing runs; availability info is written only
     // after a successful run.
     ReportUtils.createReportCommonInfo(rptGenDataJsonDto.getReportType(), rptGenDataJsonDto.getNumTestRun(), rptGenDataJsonDto.getReportOption(), templateOrFavName, rptGenDataJsonDto.getReportName(), rptGenDataJsonDto.getUserName(), true, reportDataDto.getViewBy());
     boolean isReportSuccessfullyGenerated = generateReport.doProcessing();
     
     result = new HashMap<String, String>();
     // The status is stored as the text "true" or "false", and the detail fields below are added
     // only on success.
     result.put("status", isReportSuccessfullyGenerated + "");
     
     if (isReportSuccessfullyGenerated) {
       result.put("reportType", rptGenDataJsonDto.getReportType() + "");
       result.put("reportName", rptGenDataJsonDto.getReportName());
       result.put("testRunNumber", rptGenDataJsonDto.getNumTestRun() + "");
       result.put("isSummaryReportForMultiDC", "false");
       result.put("templateName", rptGenDataJsonDto.getTemplateOrFavName() + "");
       result.put("trendEnable", rptGenDataJsonDto.isTrend() + "");
       
       if(rptGenDataJsonDto.isReportFromScheduler())
       {
         // The scheduler path is relative and built from the test run and report name. For test
         // run 1234, a word report named R1 gives /logs/TR1234/reportsMD/wordReports/R1/R1.rtf,
         // and types other than word or HTML keep only the base directory.
         String reportFilePath = "/logs/TR" + rptGenDataJsonDto.getNumTestRun() + "/reportsMD/";
         
         if (rptGenDataJsonDto.getReportType() == ReportUtils.WORD_REPORT) {
           reportFilePath = reportFilePath + "wordReports/" + rptGenDataJsonDto.getReportName() + "/" + rptGenDataJsonDto.getReportName() + ".rtf";
         } else if (rptGenDataJsonDto.getReportType() == ReportUtils.HTML_REPORT) {
           reportFilePath =  reportFilePath + "htmlReports/" + rptGenDataJsonDto.getReportName() + "/index.html";
         }
         
         // getStartDateTime and getEndDateTime hold epoch-millisecond text, and each must parse as
         // a long.
         String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(rptGenDataJsonDto.getStartDateTime()), "MM/dd/yy HH:mm:ss", null);
         String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(rptGenDataJsonDto.getEndDateTime()), "MM/dd/yy HH:mm:ss", null);
         // Stored as path, "&&", then the formatted start and end joined by a space. Each
         // formatted time itself contains a space, so the part after "&&" has four space-separated
         // tokens.
         result.put("reportPath", reportFilePath + "&&"+startTime+" "+endTime);
         
         if(rptGenDataJsonDto.isAddGraphImageInSchMailBody()){                                                        
           
           if(rptGenDataJsonDto.getTopNImagesPathForScheduler() != null){                 
             JSONArray jSONArray = new JSONArray();                                                                                                      
             // Each image entry is a map copied into a JSONObject, and the list is sent as one
             // JSON array string.
             for (int i = 0; i < rptGenDataJsonDto.getTopNImagesPathForScheduler().size(); i++) {
               HashMap<String, String> map = (HashMap)rptGenDataJsonDto.getTopNImagesPathForScheduler().get(i);                                          
               JSONObject jSONObject = new JSONObject();                                                                                               
               jSONObject.putAll(map);                                                                                                                         
               jSONArray.add(jSONObject);                                                                                                                
             }                                                                                                                                                 
             result.put("mailBodyImagePath", jSONArray.toJSONString() );
           }else
             Log.errorLog(className, "generationOfReport", "", "", "TopNImagesPathForScheduler is null");           
         }                                                                                                                
       }
     }
     if(isReportSuccessfullyGenerated){
       
       String moduleNameForAuditLog = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", ReportUtils.getRptTypNameAccToRptCon(rptGenDataJsonDto.getReportType(),debugLevel));
       
       // The availability record uses the same label chosen above for the common info.
       ReportUtils.createReportAvailInfo(rptGenDataJsonDto.getReportType(), rptGenDataJsonDto.getNumTestRun(), rptGenDataJsonDto.getReportOption(), templateOrFavName, rptGenDataJsonDto.getReportName(), rptGenDataJsonDto.getUserName(), true, reportDataDto.getViewBy());
       
       ReportsCommonUtility.afterReportGeneration(rptGenDataJsonDto.getProductKey(), rptGenDataJsonDto.getUserName(), rptGenDataJsonDto.getReportName(), rptGenDataJsonDto.getReportOption(), rptGenDataJsonDto.getReportType(),  rptGenDataJsonDto.getNumTestRun(), rptGenDataJsonDto.isTrend(), rptGenDataJsonDto.getMsrInfor(), rptGenDataJsonDto.getTemplateOrFavName());
     }
   } catch (Exception e) {
     Log.stackTraceLog(className, "generationOfReport", "", "", "Exception ---", e);
   }
   return result;
  
 }

 /**
  * Loads a saved favorite and its layout. The name loses its "*Fav" marker and is trimmed, then
  * resolved to a .json file in the regular or multi-DC favorites directory. The result holds the
  * favorite DTO under favoriteJsonDTOObj and the layout JSON, found through the favorite's layout
  * id, under layoutJSON. Returns null on any failure.
  */
 @POST
 @Path("/getFavJsonDto")
 public JSONObject getFavJsonDto(String json) {
   JSONObject result = new JSONObject();
   try {
     Log.debugLogAlways(className, "generationOfReport", "", "", "Methad called");

     JSONObject jsonObject = (JSONObject) new JSONParser().parse(json);
     String favName = jsonObject.get("favname") + "";
     boolean isMultiDc = Boolean.parseBoolean(jsonObject.get("isMultiDc") + "");
     
     favName = favName.replace("*Fav", "").trim();     

     String jsonFileName = WebFavoriteUtils.getJSONFavoritePath() + "/" + favName + ".json";

     if(isMultiDc)
     {
       jsonFileName = WebFavoriteUtils.getJSONFavoritePathForMultiDC() + "/" + favName + ".json";
     }

     // A name that resolves outside the chosen favorites directory, such as one containing "../",
     // is rejected before any file is read.
     File favDirObj = new File(isMultiDc ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath());
     if (!new File(jsonFileName).getCanonicalPath().startsWith(favDirObj.getCanonicalPath() + File.separator))
       throw new IOException("Invalid favorite name: " + favName);

     FavoriteJsonDTO favoriteJsonDTO = WebFavoriteUtils.readFavoriteJson(jsonFileName, favName, debugLevel);
     result.put("favoriteJsonDTOObj", favoriteJsonDTO);

     int id = favoriteJsonDTO.getLayoutId();
     String layName = ReportGraphUtils.getLayoutNameById(id + "");

     result.put("layoutJSON", JsonUtils.getLayoutJSON(layName));
     
     return result;
   } catch (Exception e) {
     Log.stackTraceLog(className, "getFavJsonDto", "", "", "Exception ---", e);
   }
   return null;

 }

 /**
  * Returns the template's report definitions under templateObj, looked up by templateName; returns
  * null on failure. A missing templateName is passed on as the text "null".
  */
 @POST
 @Path("/getTempJsonDto")
 public JSONObject getTempJsonDto(String json) {
   JSONObject result = new JSONObject();
   try {

     JSONObject jsonObject = (JSONObject) new JSONParser().parse(json);
     String templateName = jsonObject.get("templateName") + "";

     Log.debugLogAlways(className, "getTempJsonDto", "", "", "Methad called." + templateName);

     result.put("templateObj", TemplateUtils.getTemplateReports(templateName, "-1", true));

     return result;
   } catch (Exception e) {
     Log.stackTraceLog(className, "getTempJsonDto", "", "", "Exception ---", e);
   }
   return null;

 }
 
 /**
  * Prepares generation data for a request from a dashboard widget, following the same
  * initial-processing path as generateReport but with fixed defaults. Relative presets in
  * measurements become Custom and elapsed fields are converted to display form. Zoomed windows set
  * their own view interval, and an "All" widget uses the client's favorite. On success it writes
  * an audit entry, and it returns null on failure.
  */
 @POST
 @Path("/GenerateReportFromWidget")
 public String generateReportFromWidget(String json) throws IOException {
   JSONObject jsonObject = null;
   int reportType = 0;
   int testRun = -1;
   int offset = 0;
   // Any measurement preset containing one of these relative phrases as a substring is rewritten
   // to Custom; for example "2 Hours Back" matches "Hours Back".
   String defaultPreSet[] = new String[] { "Hour Back", "Hours Back", "Day Back", "Days Back", "Week Back", "Weeks Back", "Month Back", "Months Back", "Last Week Same Day", "Last Month Same Day" };
   String submsrChart[] = null;
   // The single-space placeholders are replaced only when the first measurement uses the Elapsed
   // format.
   String elapsedS = " ", elapsedE = " ";
   String startDate = "", startTime = "", endDate = "", endTime = "";
   
   ReportDataDTO reportData = new ReportDataDTO();
   
   try{
     if(debugLevel > 2)
       Log.debugLogAlways(className, "generateReportFromWidget", "", "", "Methad called with parameters..." + json);
    
     jsonObject = (JSONObject) new JSONParser().parse(json);
     
     String productKey = info.getQueryParameters().getFirst("productKey");
     String[] measurementInfo = null;
     String clientConnectionKey = null;
     String widgetInfo = null;
     String productName= null;
     
     int masterNStestRun = -1;
     
     for(Object keyObj : jsonObject.keySet()){
       
       String key = (String) keyObj;
       if(key.equalsIgnoreCase("reportType"))
         reportType = Integer.parseInt(jsonObject.get(key)+"");
       else if(key.equalsIgnoreCase("rptName"))
         reportData.setReportName(jsonObject.get(key)+"");
       else if(key.equalsIgnoreCase("preset"))
         reportData.setPhaseName(jsonObject.get(key)+"");
       else if(key.equalsIgnoreCase("viewBy"))
         reportData.setViewBy(jsonObject.get(key)+"");
       else if(key.equalsIgnoreCase("viewByValue"))
         reportData.setViewByValue(Integer.parseInt(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("sDate"))
         startDate = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("sTime"))
         startTime = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("eDate"))
         endDate = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("eTime"))
         endTime = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("includeChart"))
         reportData.setIncludechart(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("includeCurrentDataChk"))
         reportData.setIncludeCurrentDataChk(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("runningChk"))
         reportData.setRunningChk(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("reportSetJSONList")){
         // The report set info is a two-entry Vector: the marker "isFromWidget", then the raw
         // report-set JSON text.
         Vector<String> vectorReportSetInfo = new Vector<String>();
         vectorReportSetInfo.add("isFromWidget");
         vectorReportSetInfo.add(jsonObject.get(key) + "");
         reportData.setReportSetInfo(vectorReportSetInfo);
         
       }else if(key.equalsIgnoreCase("clientConnectionKey"))
         clientConnectionKey = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("widgetInfo"))
         widgetInfo = jsonObject.get(key)+"";
       else if(key.equalsIgnoreCase("msrInfo")){
         // Unlike generateReport, the text is not stripped of brackets or quotes; it is split on
         // commas as received.
         String msrInfo = jsonObject.get(key)+"";
         measurementInfo = msrInfo.split(",");
         for (int i = 0; i < measurementInfo.length; i++) {
           String[] measureInfo = rptUtilsBean.split(measurementInfo[i], "|");
           for (int j = 0; j < defaultPreSet.length; j++) {
             if (measureInfo[2].indexOf(defaultPreSet[j]) > -1)
               measureInfo[2] = "Custom";
           }
           // Each entry is rejoined with '|' after field 2 may have been replaced, keeping its
           // other fields in place.
           measurementInfo[i] = measureInfo[0];
           for (int k = 1; k < measureInfo.length; k++)
             measurementInfo[i] = measurementInfo[i] + "|" + measureInfo[k];
         }

         // Only the first measurement decides the format. If its field 3 is "Elapsed", its fields
         // 8 and 9 supply elapsed milliseconds. Those are converted and written into fields 8 and
         // 9 of every measurement, so every entry must have at least ten fields.
         int isElapsed = 0;
         submsrChart = rptUtilsBean.split(measurementInfo[0], "|");

         if (submsrChart.length < 4)
           isElapsed = 0;
         else if (submsrChart[3].equalsIgnoreCase("Elapsed")) {
           isElapsed = 1;
           elapsedS = submsrChart[8];
           elapsedE = submsrChart[9];
         }

         // Elapsed start/end times are converted from milliseconds to their display form
         if (isElapsed != 0) {
           for (int i = 0; i < measurementInfo.length; i++) {
             String[] elapsedMsrInfo = rptUtilsBean.split(measurementInfo[i], "|");
             elapsedMsrInfo[8] = rptUtilsBean.convMilliSecToStr(Long.parseLong(elapsedS));
             elapsedMsrInfo[9] = rptUtilsBean.convMilliSecToStr(Long.parseLong(elapsedE));
             measurementInfo[i] = elapsedMsrInfo[0];
             for (int k = 1; k < elapsedMsrInfo.length; k++)
               measurementInfo[i] = measurementInfo[i] + "|" + elapsedMsrInfo[k];
           }
         }
         reportData.setMsrInfor(measurementInfo);
       }else if(key.equalsIgnoreCase("isTrendcmp"))
         reportData.setTrendCompareReport(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("fromPanel"))
         reportData.setFromPanel(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("userName")){
         reportData.setUserName(jsonObject.get(key)+"");
         // Privileges are fetched when the userName key is met, so they depend only on that key's
         // value.
         reportData.setPrivilages(CommonUtils.getPrivilegesForModule(debugLevel, jsonObject.get(key)+"", "WebDashboard", "Reports"));
       }else if(key.equalsIgnoreCase("testRun")){
         testRun = Integer.parseInt(jsonObject.get(key)+"");
         reportData.setNumTestRun(testRun);
       }else if(key.equalsIgnoreCase("testMode"))
         reportData.setIsonline(Boolean.parseBoolean(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("dcName"))
         reportData.setDcName(jsonObject.get(key)+"");
       else if(key.equalsIgnoreCase("columns"))
         reportData.setTotalColumn(Integer.parseInt(jsonObject.get(key)+""));
       else if(key.equalsIgnoreCase("productName"))
         productName = jsonObject.get(key).toString();
       else if(key.equalsIgnoreCase("masterNStestRun"))
         masterNStestRun = Integer.parseInt(jsonObject.get(key).toString());

   }
   
      String preset = reportData.getPhaseName();
      Boolean isNDE = TestRunDataType.isNDE_Continuous_Mode();
      
      // The request's productName is preferred; TestRunDataType supplies it only when the key is
      // absent.
      if(productName == null)
      productName = TestRunDataType.getProductName();
      offset = 0;
      
      boolean isOnline1 = false;
      boolean isRunning = new CommonUtils().isTestIsOnline(testRun + "");
      // Non-compare reports with a preset other than Custom or EventDay resolve one window. Custom
      // and EventDay keep the request's dates unchanged.
      if (reportType != ReportUtils.COMPARE_REPORT && reportType != ReportUtils.Cmp_HTML_Report && reportType != ReportUtils.Cmp_WORD_Report) {
        if (!preset.equalsIgnoreCase("Custom") && !preset.equalsIgnoreCase("EventDay")) {
          if (isRunning) {
            if ((preset.startsWith("Last") && preset.endsWith("Minutes")) || preset.endsWith("Hour") || preset.endsWith("Hours") || ((preset.startsWith("Last") && preset.endsWith("Days"))) || (preset.startsWith("This")) || (preset.equals("Today"))) {
              isOnline1 = true;
            }
          } // End of if(online)
          GraphTimeServiceResource graphTimeServiceResourceObject = new GraphTimeServiceResource();
          GraphTimeBeanParam graphParamObj = new GraphTimeBeanParam();
          String str = preset;
          if (!str.equalsIgnoreCase("LastWeek") && !str.equalsIgnoreCase("LastMonth") && !str.equalsIgnoreCase("LastYear")) {
            // Spaces are inserted only into presets with no space yet, so "Last2Hours" becomes
            // "Last 2 Hours" while "Last 2 Hours" is left as is. The LastWeek/LastMonth/LastYear
            // branch skips the "Last " step, turning "LastWeek" into "Last Week".
            if (str != null && str.indexOf(' ') == -1) {
              str = str.replace("Last", "Last ");
              str = str.replace("Hour", " Hour");
              str = str.replace("Minute", " Minute");
              str = str.replace("Day", " Day");
              str = str.replace("Week", " Week");
              str = str.replace("Month", " Month");
              str = str.replace("Year", " Year");
            }
          } else {
            if (str != null && str.indexOf(' ') == -1) {
              str = str.replace("Hour", " Hour");
              str = str.replace("Minute", " Minute");
              str = str.replace("Day", " Day");
              str = str.replace("Week", " Week");
              str = str.replace("Month", " Month");
              str = str.replace("Year", " Year");
            }
          }
          if(str.toLowerCase().startsWith("total")) {
            graphParamObj.setSelectedPreset("Whole Scenario");
          } else {
            graphParamObj.setSelectedPreset(str);
          }
          graphParamObj.setClient_connection_key(null);
          graphParamObj.setTestRun(testRun + "");
          //do not include current data
          graphParamObj.setIsIncludeCurrentData("false");
          graphParamObj.setIsOnline(isRunning + "");
          graphParamObj.setIsRunning(isOnline1 + "");
          graphParamObj.setProductName(productName);
          GraphTimeWinDataDTO graphTimeWinDataDTO = graphTimeServiceResourceObject.getPresetWindowDataBySelectedPreset(graphParamObj);
          startDate = graphTimeWinDataDTO.getStartDate();
          startTime = graphTimeWinDataDTO.getStartTime();
          // Pads a two-part "HH:mm" time with ":00" for the "MM/dd/yy HH:mm:ss" parse below.
          if(startTime.indexOf(":") > -1) {
            if(rptUtilsBean.split(startTime, ":").length == 2) {
              startTime = startTime + ":00";
            }
          }
          endDate = graphTimeWinDataDTO.getEndDate();
          endTime = graphTimeWinDataDTO.getEndTime();
          if(endTime.indexOf(":") > -1) {
            if(rptUtilsBean.split(endTime, ":").length == 2) {
              endTime = endTime + ":00";
            }
          }
        }
      } else if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
        boolean isOnline = false;
        if (isRunning) {
          if (preset != null && ((preset.startsWith("Last") && preset.endsWith("Minutes")) || preset.endsWith("Hour") || preset.endsWith("Hours") || ((preset.startsWith("Last") && preset.endsWith("Days"))) || (preset.startsWith("This")) || (preset.equals("Today")))) {
            isOnline = true;
          }
        } // End of if(online)
        // Compare reports resolve each measurement's own window as generateReport does, and the
        // last one resolved becomes the overall range. measurementInfo must have been supplied
        // through the msrInfo key.
        for (int j = 0; j < measurementInfo.length; j++) {
          String subMsrInfo[] = rptUtilsBean.strToArrayData(measurementInfo[j], "|");
          if (!subMsrInfo[2].equalsIgnoreCase("custom") && !subMsrInfo[2].equalsIgnoreCase("Event Days")) {
            GraphTimeServiceResource graphTimeServiceResourceObject = new GraphTimeServiceResource();
            GraphTimeBeanParam graphParamObj = new GraphTimeBeanParam();
            String str = subMsrInfo[2];
            if(str.toLowerCase().startsWith("total")) {
              graphParamObj.setSelectedPreset("Whole Scenario");
            } else {
              graphParamObj.setSelectedPreset(str);
            }
            graphParamObj.setClient_connection_key(null);
            graphParamObj.setTestRun(testRun + "");
            graphParamObj.setIsIncludeCurrentData("false");
            graphParamObj.setIsOnline(isRunning + "");
            graphParamObj.setIsRunning(isOnline + "");
            graphParamObj.setProductName(productName);
            GraphTimeWinDataDTO graphTimeWinDataDTO = graphTimeServiceResourceObject.getPresetWindowDataBySelectedPreset(graphParamObj);
            startDate = graphTimeWinDataDTO.getStartDate();
            startTime = graphTimeWinDataDTO.getStartTime();
            if(startTime.indexOf(":") > -1) {
              if(rptUtilsBean.split(startTime, ":").length == 2) {
                startTime = startTime + ":00";
              }
            }
            endDate = graphTimeWinDataDTO.getEndDate();
            endTime = graphTimeWinDataDTO.getEndTime();
            if(endTime.indexOf(":") > -1) {
              if(rptUtilsBean.split(endTime, ":").length == 2) {
                endTime = endTime + ":00";
              }
            }
            measurementInfo[j] = subMsrInfo[0] + "|" + testRun + "|" + subMsrInfo[2] + "|" + subMsrInfo[3] + "|" + startDate + "|" + startTime + "|" + endDate + "|" + endTime;
          }
        }
      }
      
      Long startDateInMilli = 0L, endDateInMilli = 0L;
      
      // "specified" and "specifiedZoom" dates mean the time fields already hold epoch
      // milliseconds.
      if((startDate != null && endDate != null) && ((startDate.equalsIgnoreCase("specified") && endDate.equalsIgnoreCase("specified")) || (startDate.equalsIgnoreCase("specifiedZoom") && endDate.equalsIgnoreCase("specifiedZoom")))) {
          
        if((startDate.equalsIgnoreCase("specifiedZoom") && endDate.equalsIgnoreCase("specifiedZoom"))){
          // A zoomed window takes the cached graph interval in seconds as its view value. Spans of
          // at least 86400000 ms (one day) use 3600 instead, so a two-day zoom is viewed at 3600
          // Second(s).
          int interval = ReportGraphUtils.getGraphNameObjFromCache(testRun, startDate, startTime, endDate, endTime, reportData.getViewBy(), false).getInterval() / 1000;
          if (Long.parseLong(endTime)-Long.parseLong(startTime) >= 86400000){
            interval = 3600;
          }        
          reportData.setViewByValue(interval);
          reportData.setViewBy("Second(s)");
        }
          
        startDateInMilli = Long.parseLong(startTime);
        endDateInMilli = Long.parseLong(endTime);
        
        String start1 = ExecutionDateTime.convertDateTimeStampToFormattedString(startDateInMilli, "MM/dd/yy HH:mm:ss", null);
        String startDateTime = rptUtilsBean.split(start1, " ")[0];
        String startTimeValue = rptUtilsBean.split(start1, " ")[1];
        
        String end1 = ExecutionDateTime.convertDateTimeStampToFormattedString(endDateInMilli, "MM/dd/yy HH:mm:ss", null);
        String endDateTime = rptUtilsBean.split(end1, " ")[0];
        String endTimeValue = rptUtilsBean.split(end1, " ")[1];
      }else{
      
        startDateInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yy HH:mm:ss", null);
        endDateInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", null);
      }

      // Set to 1 first; the favorite constant replaces it only for an "All" widget whose client
      // has a favorite.
      reportData.setReportOptions((byte) 1);
      

    if (widgetInfo != null && widgetInfo.equalsIgnoreCase("All") && clientConnectionKey != null) {
      // The favorite comes from the dashboard client session tied to the connection key, and it
      // also supplies the discontinued-graph and running flags.
      FavoriteJsonDTO favoriteJsonDTO = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
      if (favoriteJsonDTO != null) {
        reportData.setDiscontinue(favoriteJsonDTO.isShowDiscontinuedGraphs());
        reportData.setFavoriteJsonDTO(favoriteJsonDTO);
        reportData.setReportOptions(ReportUtils.Favorite_GRAPH_REPORT);
        reportData.setRunningChk(favoriteJsonDTO.isRunning());
      }
    }
    
      // Widget reports always use absolute time, empty summary text, no global chart type, no
      // elapsed mode and no NetCloud.
      reportData.setStartDateTime(""+startDateInMilli);
      reportData.setEndDateTime(""+endDateInMilli);
      reportData.setTimeformate("Absolute");
      reportData.setExecutiveSummary("");
      reportData.setConclusion("");
      reportData.setGlobalChartType("");
      reportData.setElapsed(false);
      reportData.setNDE(Boolean.parseBoolean(isNDE.toString()));
      reportData.setProduct(productName);
      reportData.setMasterNStestRun(masterNStestRun);

      reportData.setNetCloud(false);

      reportData.setReportType(reportType);
      ReportFactoryPattern reportFactoryPattern = new ReportFactoryPattern();
      ReportGeneration generateReport = reportFactoryPattern.getReportDataGeneration(reportType, reportData);
      if (ModuleDebugLevel.reportLogs == 0)
        Log.debugLogAlways(className, "generateReportFromWidget", "", "", "generating report.....");
      long startTime0 = System.currentTimeMillis();
      boolean doIntialProcessing = false;
      int statusOfGeneratingDirs = 0;
      doIntialProcessing = generateReport.doIntialProcessing();
      
      ReportGenerationJsonDataDTO rptGenDataJsonDto = new ReportGenerationJsonDataDTO();
      if(doIntialProcessing)
      {
        rptGenDataJsonDto = reportData.getRptGenDataJsonDto();        
        
        // The audit entry is written only when initial processing succeeds, under the module name
        // derived from the report type.
        String rptTypName = ReportUtils.getRptTypNameAccToRptCon(reportData.getReportType(),debugLevel);
        
        String logFileName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptTypName);
        CavAuditLogger.log(3, reportData.getUserName(), productKey, logFileName, rptTypName + " Report " + reportData.getReportName() + " generated", "Report is generated successfully from widget " + reportData.getReportName());
      }
        
      long endTime0 = System.currentTimeMillis();
      if (ModuleDebugLevel.reportLogs == 0)
        Log.debugLogAlways(className, "generateReportFromWidget", "", "", "Total time taken in generating report " + ((endTime0 - startTime0) / 1000) + " secs");

      String json1 = JSONUtils.convertTOJSONString(rptGenDataJsonDto);
      if (ModuleDebugLevel.reportLogs > 3)
        Log.debugLogAlways(className, "generateReportFromWidget", "", "", "data for report is generated.  " + json1);
      
      return json1;
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateReportFromWidget", "", "", "Exception ---", e);
    }
    
    return null;
   
 }
 
 /**
  * Stores summary data for one test run under the webapps logs tree and registers it as a
  * template-based summary report. The request needs testRunNum, reportName, summaryData as an
  * array, and userName; a missing one throws. The returned map marks isSummaryReportForMultiDC as
  * "true" and stays null on failure.
  */
 @POST
 @Path("/writeSummaryReportForMultiDC")
 public HashMap<String, String> writeSummaryReportForMultiDC(String json) {
   HashMap<String, String> result = null;
   JSONObject resultObj = new JSONObject();
   try {
     Log.debugLogAlways(className, "writeSummaryReportForMultiDC", "", "", "Methad called");
     
     JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
     
     // Reading the value as text before parseInt accepts both a JSON number and a numeric string.
     int testRunNum = Integer.parseInt(jsonObject.get("testRunNum").getAsString());
     String reportName = jsonObject.get("reportName").getAsString();
     // summaryData must be a JSON array; it is written back out as array text.
     String summaryData = jsonObject.get("summaryData").getAsJsonArray().toString();
     String userName = jsonObject.get("userName").getAsString();

     String summaryReportBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reportsMD/summaryReports";
     
     File baseDirObj = new File(summaryReportBaseDir);
     // mkdir creates only the last level, so the TR directory with its reportsMD subdirectory must
     // already exist for this to succeed.
     if (!baseDirObj.exists())
       baseDirObj.mkdir();
     
     String summaryReportNameDir = summaryReportBaseDir + "/" + reportName;
     
        
     File summaryReportNameObj = new File(summaryReportNameDir);
     // A report name that resolves outside the summaryReports directory is rejected before
     // anything is deleted or created.
     if (!summaryReportNameObj.getCanonicalPath().startsWith(baseDirObj.getCanonicalPath() + File.separator))
       throw new IOException("Invalid report name: " + reportName);
     
     // An existing directory with this name is deleted first so files from an earlier report do
     // not remain. The deletion result is only logged.
     if(summaryReportNameObj.exists())
     {
       boolean isDeleted = FileUtils.deleteQuietly(summaryReportNameObj);
       Log.errorLog(className, "creatingSummaryReportDirectory", "", "", "summaryReportNameDir=" + summaryReportNameDir +" is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + isDeleted);
     }
     
     if (!summaryReportNameObj.exists())
       summaryReportNameObj.mkdirs();
     
     ReportsCommonUtility.writeDataInFileJsonFormat(summaryReportNameDir, summaryData);
     // The report is recorded both in the multi-DC report info and in the regular availability
     // list, with no view-by value.
     ReportsCommonUtility.createReportInfoForMDRpts(ReportUtils.SUMMARY_REPORT, testRunNum, ReportUtils.TEMPLATE_GRAPH_REPORT, "SummaryReportTemplate", reportName, userName);
     ReportUtils.createReportAvailInfo(ReportUtils.SUMMARY_REPORT, testRunNum, ReportUtils.TEMPLATE_GRAPH_REPORT, "SummaryReportTemplate", reportName, userName, true, null);
     
     result = new HashMap<String, String>();
     result.put("status", "true");
     result.put("reportType", ReportUtils.SUMMARY_REPORT + "");
     result.put("reportName", reportName);
     result.put("testRunNumber", testRunNum + "");
     result.put("isSummaryReportForMultiDC", "true");
     
   } catch (Exception e) {
     Log.stackTraceLog(className, "writeSummaryReportForMultiDC", "", "", "Exception ---", e);
   }
   return result;
  
 }

}
