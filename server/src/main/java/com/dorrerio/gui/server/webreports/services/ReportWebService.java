package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;
import com.dorrerio.gui.server.webreports.main.ReportProcessor;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.google.gson.GsonBuilder;
import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Reports.TemplateJsonDTO;
import TransactionTracingEX.jdbc.DBConnectionManager;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.Gson;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import javax.ws.rs.GET;
import jdbq.velocity.VTStart;
import pac1.Bean.CmdExec;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.AlertDigestReportGeneration;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Map;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.TemplateReportDTO;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.TestRunData;
import java.util.Comparator;
import pac1.Bean.Excel;
import pac1.Bean.GraphsPDF;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import com.dorrerio.webdashboard.favorite.dao.FavoriteTreeJson;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import java.util.Map.Entry;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import java.util.TreeSet;
import pac1.Bean.RptInfo;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import pac1.Bean.HttpsRequestResolver;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.Reports.ExcelTemplateParser;
import pac1.Bean.Reports.TemplateUtils;
import com.dorrerio.gui.server.webreports.main.UserSessionReportProcessor;
import com.dorrerio.scheduler.util.DBSchedulerStat;
import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.CheckProfileEvaluator;

/**
 * REST service for report generation: reads the request parameters,
 * builds the report data and runs the report.
 */
@Path("/ReportWebService")
public class ReportWebService {
  @Context
  private UriInfo info;
  @Context
  private Request request;

  String className = "ReportWebService";
  PresetOption preset = new PresetOption();
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  String SEPARATOR_PIPE = "|";

  int PROJECT_INDEX = 0, SUBPROJECT_INDEX = 1, SCENARIO_INDEX = 4, TESTRUN_INDEX = 2;

  /**
   * This Service handle the request of generate report
   * It gets the data like, report type, msr and preset info from client side
   * and call the ReportFactory class to get the Report object
   */
  @POST
  @Path("/Report")
  public boolean generateReport(@FormParam("param") String params,
          @FormParam("userName") String userName,
          @FormParam("testRun") String testRun,
          @FormParam("testMode") String testMode,
          @FormParam("exeSummary") String executiveSummary,
          @FormParam("conclusion") String conclusion,
          @FormParam("metaData") String metaData,
          @FormParam("isDiscontinue") String isDiscontinue) throws IOException {
    try {
      if (debugLevel > 2)
        Log.debugLog(className, "generateReport", "", "", "Methad called");
      String reportModeUI = null;
      int aggTimeValue = -1;
      Vector reportSetInfo = new Vector();
      byte option = -1; //reportOption
      String templateName = null;
      String aggTimeUnit = null;
      String showRptView = null;
      String msrInfo = null;
      String[] values = null;
      String timeFormat = null;

      String reportName = null;
      String splitter = "&";
      String startDate = null;
      String endDate = null;
      String startTime = null;
      String endTime = null;
      String globalChartType = "";

      String conditionTrendCompare = "isTrendcmp";
      boolean trendCompare = false;

      boolean fromPanel = false;

      String percentileValueForSummary = "";

      ArrayList<HashMap<String, String>> summaryPresetList = null;
      String summaryColumnName = "Transaction Name,Min,Avg,Max,Completed,Success,Failure(%),TPS,TPS(%)";

      String viewBy = null;
      String viewByValue = null;
      String lstWeekDayWiseLabel = "false";

      String reportOptionFlag = "reportOption";
      String includeChartFlag = "includeChart";
      String allAgtTimeFlag = "aggTimeValue";
      boolean includeChart = false;
      boolean showUnusedTransactions = false;
      boolean isAutoStatsReport = false;
      boolean isAutoNcCompareRpt = false;
      boolean fromPatternMatching = false;

      String[] msrFlag = null;
      int reportType = 0;
      String controllerStatus = "false";
      String preset = null;
      String lPreset = "preset";

      String sTimeInElapsed = " ";
      String eTimeInElapsed = " ";
      String conclusionAndExeSummary = null;
      String port = "", protocol = "", ip = "";

      String[] breakMsr = rptUtilsBean.split(params, splitter);
      int testRunNumber = Integer.parseInt(testRun);
      // "RU" for an online test, "W" otherwise
      String onlineMode = testMode.equals("false") ? "W" : "RU";
      for (int i = 0; i < breakMsr.length; i++) {
        msrFlag = rptUtilsBean.split(breakMsr[i], "!");
        for (int j = 0; j < msrFlag.length; j++) {
          if (msrFlag[0].equals("reportType"))
            reportType = Integer.parseInt(msrFlag[1]);
          else if (msrFlag[0].equals("rptName"))
            //These will have token for @ character, replace with @
            reportName = msrFlag[1].replaceAll("_atTheRate_", "@");
          else if (msrFlag[0].equals("timeFmt"))
            timeFormat = msrFlag[1];
          else if (msrFlag[0].equals("sDate"))
            startDate = msrFlag[1];
          else if (msrFlag[0].equals("sTime"))
            startTime = msrFlag[1];
          else if (msrFlag[0].equals("eDate"))
            endDate = msrFlag[1];
          else if (msrFlag[0].equals("eTime"))
            endTime = msrFlag[1];
          else if (msrFlag[0].equals("viewBy"))
            viewBy = msrFlag[1];
          else if (msrFlag[0].equals("viewByValue")) {
            viewByValue = msrFlag[1];
            if (viewByValue.equalsIgnoreCase("progressInterVal")) {
              viewByValue = Scenario.getProgressInterval(testRunNumber) / 1000 + "";
            }
          } else if (msrFlag[0].equals("lstWeekDayWiseLabel")) {
            lstWeekDayWiseLabel = msrFlag[1];
          } else if (msrFlag[0].equals("genControllerReportChk")) {
            controllerStatus = msrFlag[1];
          } else if (msrFlag[0].equals(lPreset)) {
            preset = msrFlag[1];
            reportModeUI = msrFlag[1];
          } //checking excel report parameter
          else if (reportType == ReportUtils.EXCEL_REPORT) {
            if (msrFlag[0].equals("aggTimeUnit"))
              aggTimeUnit = msrFlag[1];
            else if (msrFlag[0].equals(allAgtTimeFlag) && !aggTimeUnit.equals("-1"))
              aggTimeValue = Integer.parseInt(msrFlag[1]);
            else if (msrFlag[0].equals("showRptView"))
              showRptView = msrFlag[1];
            if (msrFlag[0].equals("templateName")) {
              templateName = msrFlag[1];
            }
          }//checking other report parameter
          else if (reportType != ReportUtils.EXCEL_REPORT) {
            if (msrFlag[0].equals(reportOptionFlag)) {
              option = Byte.parseByte(msrFlag[1]);
            } else if (msrFlag[0].equals(includeChartFlag))
              includeChart = Boolean.parseBoolean(msrFlag[1]);
            if (msrFlag[0].equalsIgnoreCase("globalChartType")) {
              globalChartType = msrFlag[1];
            }
            if (msrFlag[0].equals("fromPanel")) {
              fromPanel = Boolean.parseBoolean(msrFlag[1]);
            }
            if (msrFlag[0].equals("isFromPatternMatching")) {
              fromPatternMatching = Boolean.parseBoolean(msrFlag[1]);
            }
            if (msrFlag[0].equals("templateName")) {
              templateName = msrFlag[1];
            }
            if (reportType == ReportUtils.COMPARE_REPORT) {
              if (msrFlag[0].equals(conditionTrendCompare) && msrFlag[1].equalsIgnoreCase("true")) {
                trendCompare = true;
              }
            }
            if (reportType == ReportUtils.SUMMARY_REPORT) {
              if (msrFlag[0].equals("valueOfPercentileForSummary")) {
                percentileValueForSummary = msrFlag[1];

                HashMap presetInfoDto = null;
                summaryPresetList = new ArrayList<HashMap<String, String>>();
                presetInfoDto = new HashMap<String, String>();
                presetInfoDto.put("presetName", reportModeUI);
                presetInfoDto.put("startDate", startDate);
                presetInfoDto.put("endDate", endDate);
                presetInfoDto.put("startTime", startTime);
                presetInfoDto.put("endTime", endTime);
                summaryPresetList.add(presetInfoDto);

                TransactionsDataUtils transactionsDataUtils = new TransactionsDataUtils();
                if (transactionsDataUtils.isNetCacheEnable(testRunNumber))
                  summaryColumnName = summaryColumnName + ",NetCache Hits(%)";
              }
              if (msrFlag[0].equals("showUnusedTransactions")) {
                showUnusedTransactions = Boolean.parseBoolean(msrFlag[1]);
              }
              
            }
          }
          // handle msr information
          if (msrFlag[0].equals("msrInfo"))
            msrInfo = msrFlag[1];
          else if (msrFlag[0].equals("sTimeInElapsed")) {
            if (msrFlag.length > 1)
              sTimeInElapsed = msrFlag[1];
          } else if (msrFlag[0].equals("eTimeInElapsed")) {
            if (msrFlag.length > 1)
              eTimeInElapsed = msrFlag[1];
          }
          if (msrFlag[0].equals("isAutoStatsReport")) {
            isAutoStatsReport = Boolean.parseBoolean(msrFlag[1]);
          }
          if(msrFlag[0].equals("isAutoNcCompareRpt")){
            isAutoNcCompareRpt = Boolean.parseBoolean(msrFlag[1]);
          }
          if(msrFlag[0].equals("port"))
            port = msrFlag[1];
          if(msrFlag[0].equals("protocol"))
            protocol = msrFlag[1];
          if(msrFlag[0].equals("ip"))
            ip = msrFlag[1];
          if (msrFlag[0].equals("thresholdTemplates")) {
            String thresholdTemplate = msrFlag[1];
          }
        }
      }

      // set data in report template vector
      if (option == 1 && !fromPanel) {
        String[] reportTemplates = rptUtilsBean.split(templateName, "$");
        for (int index = 0; index < reportTemplates.length; index++) {
          reportSetInfo.add(reportTemplates[index]);
        }
      } else if (option == 1 && fromPanel) {
        String[] reportTemplates = rptUtilsBean.split(templateName, "@`@");
        for (int index = 0; index < reportTemplates.length; index++) {
          reportSetInfo.add(reportTemplates[index]);
        }
      }

      //default view by value when none is given
      if (viewByValue == null || viewByValue == "") {
        viewByValue = "-1";
      }

      if (executiveSummary == null) {
        executiveSummary = "";
      }
      if (conclusion == null) {
        conclusion = "";
      }
      // if the graph is zoomed, msr entries are converted to elapsed zoom times
      if (msrInfo != null && controllerStatus.trim() != "true") {
        values = msrInfo.split(",");//split the msr string
        String zoomStartTime = " ", zoomEndTime = " ";
        int isZoomed = 0;//false
        //condition to check whether graph is zoomed or not and its values
        String cStartTimeStr[] = rptUtilsBean.split(values[0], "|");//zoom info is taken from the first msr entry
        if (cStartTimeStr.length < 4)
          isZoomed = 0;
        else if (cStartTimeStr[4].equalsIgnoreCase("zoomed") && cStartTimeStr[6].equalsIgnoreCase("zoomed")) {
          isZoomed = 1;
          zoomStartTime = cStartTimeStr[5];
          zoomEndTime = cStartTimeStr[7];
        }
        if (isZoomed != 0) {
        	for (int index = 0; index < values.length; index++) {
        	  String[] tempIntermediateData = rptUtilsBean.split(values[index], "|");
        	  tempIntermediateData[3] = "Elapsed";
        	  tempIntermediateData[8] = rptUtilsBean.convMilliSecToStr(Long.parseLong(zoomStartTime));
        	  tempIntermediateData[9] = rptUtilsBean.convMilliSecToStr(Long.parseLong(zoomEndTime));
	
        	  values[index] = tempIntermediateData[0];
        	  for (int i = 1; i < tempIntermediateData.length; i++) {
        	    values[index] = values[index] + SEPARATOR_PIPE + tempIntermediateData[i];
        	  }
        	}
        }
      } else {
        msrInfo = "";
      }

      if (debugLevel > 1)
        Log.debugLogAlways(className, "generateReport", "", "", "isNC = " + controllerStatus + ", reporttype = " + reportType + ", testRun = " + testRunNumber + ", preset = " + reportModeUI + ", timeFormat = " + timeFormat + ", startDate = " + startDate + ", startTime = " + startTime + ", endDate = " + endDate + ", endTime = " + endTime);

      if (controllerStatus.equals("true") && (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report))
        ReportUtils.NC_GENERATORS_TICKED = 1;
      else
        ReportUtils.NC_GENERATORS_TICKED = 0;
      
      if (controllerStatus.equals("true") && (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report)) {
         values = modifyMsrForNC(values, testRunNumber + "", reportModeUI, timeFormat, startDate, startTime, endDate, endTime, sTimeInElapsed, eTimeInElapsed);
      }
      // Variables to hold start and end time in date time string format
      String sTimeStamp, eTimeStamp;
      String sdate, stime, edate, etime;
      Long lStartTime, lEndTime;


      // in 'specified' mode start time and end time are epoch time in milliseconds
      if (startDate != null && endDate != null && startDate.equalsIgnoreCase("specified") && endDate.equalsIgnoreCase("specified")) {
        lStartTime = Long.parseLong(startTime);
        lEndTime = Long.parseLong(endTime);
        sTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(lStartTime, "MM/dd/yy HH:mm:ss", null);
        sdate = rptUtilsBean.split(sTimeStamp, " ")[0];
        stime = rptUtilsBean.split(sTimeStamp, " ")[1];
        eTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(lEndTime, "MM/dd/yy HH:mm:ss", null);
        edate = rptUtilsBean.split(eTimeStamp, " ")[0];
        etime = rptUtilsBean.split(eTimeStamp, " ")[1];
      } else {
        // otherwise date and time are in 'MM/dd/yy HH:mm:ss' format and are converted to epoch time in milliseconds
        lStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yy HH:mm:ss", null);
        lEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", null);
      }

      Boolean ndeMode = TestRunDataType.isNDE_Continuous_Mode();
      String productType = TestRunDataType.getProductName();

      // report data class
      ReportDataDTO reportDataDTO = new ReportDataDTO();
      reportDataDTO.setDiscontinue(Boolean.parseBoolean(isDiscontinue));
      reportDataDTO.setTemplateName(templateName);

      reportDataDTO.setReportName(reportName);
      reportDataDTO.setNumTestRun(testRunNumber);
      reportDataDTO.setStartDateTime(lStartTime + "");
      reportDataDTO.setEndDateTime(lEndTime + "");

      reportDataDTO.setPhaseName(preset);
      reportDataDTO.setExecutiveSummary(executiveSummary);
      if (timeFormat.equalsIgnoreCase("Elapsed"))
        reportDataDTO.setElapsed(true);
      else
        reportDataDTO.setElapsed(false);

      if (onlineMode.trim().equals("RU"))
        reportDataDTO.setIsonline(true);
      else
        reportDataDTO.setIsonline(false);

      if (timeFormat.equalsIgnoreCase("Elapsed")) {
        reportDataDTO.setsTimeInElapsed(sTimeInElapsed);
        reportDataDTO.seteTimeInElapsed(eTimeInElapsed);
      }
      reportDataDTO.setReportOptions(option);

      reportDataDTO.setConclusion(conclusion);

      reportDataDTO.setNDE(ndeMode);

      reportDataDTO.setIncludechart(includeChart);
      reportDataDTO.setUserName(userName);
      reportDataDTO.setProduct(productType);
      reportDataDTO.setMsrInfor(values);
      reportDataDTO.setReportSetInfo(reportSetInfo);
      reportDataDTO.setAggTimeUnit(aggTimeUnit);
      reportDataDTO.setAggTimeValue(aggTimeValue);
      reportDataDTO.setExcelReportView(showRptView);
      reportDataDTO.setViewBy(viewBy);
      reportDataDTO.setViewByValue(Integer.parseInt(viewByValue));
      reportDataDTO.setGlobalChartType(globalChartType);
      reportDataDTO.setFromPanel(fromPanel);
      reportDataDTO.setFromPatternMatching(fromPatternMatching);
      reportDataDTO.setSummaryPercentilValue(percentileValueForSummary);
      reportDataDTO.setSummaryPresetArrayList(summaryPresetList);
      reportDataDTO.setSummaryTransactionsCol(summaryColumnName);
      reportDataDTO.setShowUnusedTransactions(showUnusedTransactions);
      reportDataDTO.setAutoStatsReport(isAutoStatsReport);
      reportDataDTO.setPort(port);
      reportDataDTO.setProtocol(protocol);
      if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
        reportDataDTO.setMetaData(metaData);
      }
      if (lstWeekDayWiseLabel.equalsIgnoreCase("true"))
        reportDataDTO.setShowDayWiseDataInWeeklyReport(true);

      reportDataDTO.setTrendCompareReport(trendCompare);
      if (controllerStatus.equals("true")) {
        reportDataDTO.setNetCloud(true);
      } else {
        reportDataDTO.setNetCloud(false);
      }
      // unless the request comes from a panel or pattern matching, the net cloud flag follows the test run's NetCloud data
      if (fromPatternMatching == false && fromPanel == false) {
        if (reportType == ReportUtils.STATS_REPORT || reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.SUMMARY_REPORT) {
          Vector ncd = NetCloudData.getNetCloudData(testRunNumber);
          if (ncd == null)
            reportDataDTO.setNetCloud(false);
          else
            reportDataDTO.setNetCloud(true);
        }
      }
      
      HashMap<String, Integer> moduleFeatureMap = new HashMap<>();
      JSONParser parser;
      if (reportType == ReportUtils.SUMMARY_REPORT) {
        moduleFeatureMap.put("All", 7);
        reportDataDTO.setPrivilages(moduleFeatureMap);
      }else {
        boolean isContributedReport = isAutoStatsReport || isAutoNcCompareRpt;//if contributed report request then hit Acl for privileges  
        if(!isContributedReport)
          reportDataDTO.setPrivilages(CommonUtils.getPrivilegesForModule(debugLevel,userName, "WebDashboard", "Reports"));
        else {//if contributed report request then hit Acl for privileges 
          ACLPrivileges aclInfo = new ACLPrivileges(protocol, port, ip);
          //call Acl for Report feature under WebDashboard Component
          String encodedUserName = userName == null ? null : URLEncoder.encode(userName, "UTF-8");
          String url = protocol + "://" + ip + ":" + port + "/DashboardServer/acl/capability/perm?userName=" + encodedUserName
                  + "&component=WebDashboard&feature=Reports&checkForProject=false";
          String output = aclInfo.getComponentPrivileges(url, userName, "WebDashboard");
          if(ModuleDebugLevel.reportLogs > 0)
           Log.debugLogAlways(className,"generateReport", "","","url  for Acl  "+url+"   and output    "+output); 
          if(output != null && !output.equalsIgnoreCase("{}") && !output.equalsIgnoreCase(" ")){
            parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(output);

            JSONObject jsonData = (JSONObject) json.get("data");

            JSONObject jsonDevicePrivileges = null;

            if (jsonData.get("All") == null) {
              jsonDevicePrivileges = (JSONObject) jsonData.get("Tiers");
            } else {
              jsonDevicePrivileges = (JSONObject) jsonData.get("All");
            }

            Set result = jsonDevicePrivileges.keySet();
            Iterator iter = result.iterator();

            while (iter.hasNext()) {
              String key = (String) iter.next();
              moduleFeatureMap.put(key, Integer.parseInt(jsonDevicePrivileges.get(key) + ""));
            }
          }else {
            Log.errorLog(className,"generateReport", "","","url  for Acl  "+url+"   and output    "+output);
            moduleFeatureMap.put("All", 7);
          }
          reportDataDTO.setPrivilages(moduleFeatureMap);
        }
      }
      ReportUtils.createReportCommonInfo(reportType, testRunNumber, option, templateName, reportName, userName, false, reportDataDTO.getViewBy());

      /*
       * 1. Report factory called with parameter report type & reportData
       * 2. Returns object of report type provided
       * 3. Invoke doProcessing method of Report processor class
       */
      ReportFactory reportFactory = new ReportFactory();
      ReportProcessor reportProcessor = reportFactory.getReport(reportType, reportDataDTO);

      if (ModuleDebugLevel.reportLogs == 0)
        Log.debugLogAlways(className, "generateReport", "", "", "generating report.....");

      long startTime1 = System.currentTimeMillis();
      boolean status = reportProcessor.doProcessing();
      HashMap<String, String> reportGeneratonStatus = new HashMap();

      reportGeneratonStatus.put("status", status + "");
      if (status) {
        reportGeneratonStatus.put("reportType", reportType + "");
        reportGeneratonStatus.put("reportName", reportName + "");
        reportGeneratonStatus.put("testRunNumber", testRunNumber + "");
        reportGeneratonStatus.put("isSummaryReportForMultiDC", "false");
        reportGeneratonStatus.put("templateName", templateName + "");
      }

      long endTime1 = System.currentTimeMillis();

      if (ModuleDebugLevel.reportLogs == 0)
        Log.debugLogAlways(className, "generateReport", "", "", "Total time taken in generating report " + (endTime1 - startTime1) / 1000 + " secs");

      if (status) {
        if (reportDataDTO.getReportOptions() == ReportUtils.ALL_GRAPH_REPORT)
          templateName = "All Metrics";
        else if (reportDataDTO.getReportOptions() == ReportUtils.ALL_TRANSACTION_REPORT)
          templateName = "All Transactions";
        else if (reportDataDTO.getReportOptions() == ReportUtils.SELECT_GRAPH_REPORT)
          templateName = "Select Metrics";
        ReportUtils.createReportAvailInfo(reportType, testRunNumber, option, templateName, reportName, userName, false, reportDataDTO.getViewBy());
        ReportUtils.createReportInfo(reportType, testRunNumber, option, templateName, reportName, userName, conclusionAndExeSummary);
      }

      if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_WORD_Report || reportType == ReportUtils.Cmp_HTML_Report) {
        String reportDir = "compareHTMLReports";
        if (reportType == ReportUtils.COMPARE_REPORT) {
          reportDir = "compareReports";
        } else if (reportType == ReportUtils.Cmp_HTML_Report) {
          reportDir = "compareHTMLReports";
        } else if (reportType == ReportUtils.Cmp_WORD_Report) {
          reportDir = "compareWordReports";
        }

        String reportBasePath = ReportUtils.getWordReportDirPath(testRunNumber) + "/" + reportDir;
        String filePath = reportBasePath + "/" + reportName;
        File msrInfofile = new File(filePath + "/msrinfo.log");
        if (!isInsideDir(new File(reportBasePath), msrInfofile)) {
          Log.errorLog(className, "generateReport", "", "", "Report name resolves outside report directory: " + reportName);
          return false;
        }

        BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(msrInfofile));
        PrintWriter outputStream = new PrintWriter(buff);
        outputStream.write("isTrend =" + trendCompare + "\n");
        outputStream.write(msrInfo);
        outputStream.flush();
        outputStream.close();
      }
      return (status);
    } catch (Exception e) {
      Log.stackTraceLog(className, "", "", "", "Exception ---", e);
    }
    return false;
  }


  /**
   * Checks whether the report name is still free for the test run.
   * Returns false if processInfo.json already lists a report with this name.
   */
  @POST
  @Path("/checkReportNameInBackground")
  public boolean checkReportNameInBackground(String postData) throws IOException {
    String methodName = "checkReportNameInBackground";
    try {
      JSONParser parser = new JSONParser();
      JSONObject jObjectData = (JSONObject) parser.parse(postData);

      int testRunNumber = -1;
      String reportName = null;
      boolean isMD = false;
      Set<String> keyValue = jObjectData.keySet();
      for (String key : keyValue) {
        if (debugLevel > 2) {
          Log.debugLog(className, "generateReport", "", "", "parameter : " + jObjectData.get(key));
        }
        if (key.equalsIgnoreCase("testRun")) {
          testRunNumber = Integer.parseInt("" + jObjectData.get(key));
        } else if (key.equalsIgnoreCase("report")) {
          reportName = jObjectData.get(key) + "";
        } else { //isMd
          isMD = Boolean.parseBoolean("" + jObjectData.get(key));
        }
      }

      String keywdDirPath = Config.getWorkPath();
      String reportDir = keywdDirPath + "/webapps/logs" + "/TR" + testRunNumber + "/reports";
      if (isMD) {
        reportDir = keywdDirPath + "/webapps/logs" + "/TR" + testRunNumber + "/reportsMD";
      }
      File processInfoFile = new File(reportDir + "/processInfo.json");
      if (processInfoFile.exists()) {
        JSONArray reportInInfoArray = new JSONArray();
        if (processInfoFile.length() > 0) {
          FileReader fr = new FileReader(processInfoFile);
          reportInInfoArray = (JSONArray) parser.parse(fr);

          if (reportInInfoArray.size() > 0) {
            for (int i = 0; i < reportInInfoArray.size(); i++) {
              JSONObject reportInfoObject = (JSONObject) reportInInfoArray.get(i);

              if (("" + reportInfoObject.get("_RN")).equals(reportName)) {
                fr.close();
                return false;
              }
            }
          }
          fr.close();
        }
      }
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, methodName, "", "", "Exception", ex);
    }
    return false;
  }

  private static boolean isInsideDir(File baseDir, File file) throws IOException {
    String basePath = baseDir.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(basePath);
  }

  @POST
  @Path ("/generateReportByJSON")
  public HashMap<String, String> generateReport(String reportJson) throws IOException {
    HashMap<String, String> finalStatus = null;
    try {
      
      if (debugLevel > 2) {
        Log.debugLog(className, "generateReport", "", "", "Methad called");
      }
      
      int reportType = -1;
      String[] arrMsrName = null;
      String userId = "";
      String timeFormat = null;
      String templateName = null;
      
      String aggTimeUnit = null;
      int aggTimeValue = -1;
      String showRptView = null;
      
      byte reportOption = -1;
      boolean includeChart = false;
      
      int i = 0;
      String[] fields = rptUtilsBean.split(reportJson, "&");
      int numTestRun = -1;
      String reportName = null;
      String phaseName = null;
      String startDate = null;
      String startTime = null;
      String endDate = null;
      String endTime = null;
      String viewBy = null;
      String weekDayWiseLabel = "false"; // for Weekly Report
      String msrName = null;
      String isNC = "false";
      String preset = null;

      String sTimeInElapsed = "";
      String eTimeInElapsed = "";
      
      boolean isTrendCompare = false;
      String cmpTrendDataValue = "";
      boolean skipVectorMapping = true;
      String globalChartType = "";
      boolean fromPanel = false;
      boolean isFromPatternMatching = false;
      String viewByValue = "";
      
      String valueOfPercentileForSummary = "";
      String valueOfTransactionsColumn = "";
      String summaryPresetOptionName = "";
      String summaryPresetList = "";

      JSONArray summaryPresetArray = new JSONArray();
      ArrayList summaryPresetArrayList = null;
      boolean showUnusedTransactions = false;
      boolean showTransactionError = false;
      boolean showTransactionErrorPerChange = false;
      String transactionErrorCodeNameList = "";
      String port = "";
      String protocol = "";
      
      JSONParser jsonParser = new JSONParser();
      JSONObject reportObject = (JSONObject) jsonParser.parse(reportJson);
      
      String defaultBoolean = "false";
      String executiveSummary = "";
      String conclusion  = "";
      String metaData = ""; // hierarchical report data
      String productKey = "";
      String testRun_mode = "";
      String filterValue = null;
      String filterValueOperator = null;
      String filterValueFrom = null;
      String filterValueTo = null;
      String filterValueBy = null;
      String filterValueCriteria = null;
      String dcName = null;
      TemplateJsonDTO.TemplateReportSet[]  templateReportSet = null;
      String isDiscontinue = "";
      boolean summaryInMultiDc = false;
      boolean isSampleWiseReport = false;
      boolean isPresetFromTemplate = false;
      boolean isAutoStatsReport = false;
      String thresholdCsvFile = null;
      ReportSettingDTO reportSettingDTO = null;
     
     //main loop which iterates all parameters of the request and stores them in the corresponding variables
      reportType = Integer.parseInt(reportObject.get("reportType") + "");
      Set<String> keySet = reportObject.keySet();
      for(String parameterName : keySet) {
        if (debugLevel > 2) {
          Log.debugLog(className, "generateReport", "", "", "parameter : "+reportObject.get(parameterName));
        }
        if (parameterName.equalsIgnoreCase("metaData"))//used for the hierarchical report
         {
          metaData = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("productKey")) {
          productKey = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("isDiscontinue")) {
          isDiscontinue = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("conclusion")) {
          conclusion = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("executiveSummary")) {
          executiveSummary = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("userName")) {
          userId = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("testMode1")) {
          //any value other than "false" means the test run is online
          String testRunMode = reportObject.get(parameterName)+"";
          testRun_mode = !testRunMode.equals("false") ?  "RU" : "W";
        } else if (parameterName.equalsIgnoreCase("testRun")) {
          numTestRun = Integer.parseInt(reportObject.get(parameterName)+"");
        } else if (parameterName.equalsIgnoreCase("rptName")) {
          reportName = (reportObject.get(parameterName)+"").replaceAll("_atTheRate_", "@");
        } else if (parameterName.equalsIgnoreCase("timeFmt")) {
          timeFormat = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("sDate")) {
          startDate = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("sTime")) {
          startTime = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("eDate")) {
          endDate = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("eTime")) {
          endTime = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("viewBy")) {
          viewBy = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("viewByValue")) {
          viewByValue = reportObject.get(parameterName)+"";
          if(viewByValue.equalsIgnoreCase("progressInterVal"))
          {
            viewByValue = Scenario.getProgressInterval(numTestRun) / 1000 + "";
          }
        } else if (parameterName.equalsIgnoreCase("lstWeekDayWiseLabel")) {
          weekDayWiseLabel = reportObject.get(parameterName)+"";
        } else if (parameterName.equals("genControllerReportChk")) {
          isNC = reportObject.get(parameterName)+""; 
        } else if (parameterName.equalsIgnoreCase("preset")) {
          String selectedItem = reportObject.get(parameterName)+"";
          preset = selectedItem;
          phaseName = selectedItem;
        }

        if (reportType == ReportUtils.EXCEL_REPORT) {
          if (parameterName.equalsIgnoreCase("aggTimeUnit")) {
            aggTimeUnit = reportObject.get(parameterName)+"";
          } else if (parameterName.equalsIgnoreCase("aggTimeValue") && !aggTimeUnit.equals("-1")) {
              aggTimeValue = Integer.parseInt(reportObject.get(parameterName)+"");
          } else if (parameterName.equalsIgnoreCase("showRptView")) {
            showRptView = reportObject.get(parameterName)+"";

          } else if (parameterName.equalsIgnoreCase("templateName")) {
            templateName = reportObject.get(parameterName)+"";
          } else if (parameterName.equalsIgnoreCase("isPresetFromTemplate")) {
              isPresetFromTemplate = Boolean.parseBoolean(reportObject.get(parameterName).toString());
          }
        } else { //other than Excel Reports
          
          if (parameterName.equalsIgnoreCase("reportOption")) {
            reportOption = Byte.parseByte(reportObject.get(parameterName)+"");
          } else if (parameterName.equalsIgnoreCase("includeChart")) {
            includeChart = Boolean.parseBoolean(reportObject.get(parameterName)+"");
          }
          
          if(parameterName.equalsIgnoreCase("globalChartType")){
            globalChartType = reportObject.get(parameterName)+"";
          }
          if(parameterName.equalsIgnoreCase("fromPanel")){
            fromPanel = Boolean.parseBoolean(reportObject.get(parameterName)+"");
          }
          if(parameterName.equalsIgnoreCase("isFromPatternMatching")) {
            isFromPatternMatching = Boolean.parseBoolean(reportObject.get(parameterName)+"");
          }
          
          if(parameterName.equalsIgnoreCase("templateName")) {
            templateName = reportObject.get(parameterName)+"";
          }
          if (parameterName.equalsIgnoreCase("dcName")) {
            dcName = reportObject.get(parameterName)+"";
          }
          
          if (reportType == ReportUtils.COMPARE_REPORT) {
            
            if (parameterName.equalsIgnoreCase("isTrendcmp")) {
              if ((reportObject.get(parameterName)+"").equalsIgnoreCase("true")) {
                isTrendCompare = true;
              }
            } else if (parameterName.equalsIgnoreCase("isSkipVectorMapping")) {
              skipVectorMapping =(boolean)reportObject.get(parameterName);
            } else if (parameterName.equalsIgnoreCase("cmpTrendDataValue")) {
              cmpTrendDataValue = reportObject.get(parameterName)+"";              
            }
          }
  
          
          if (reportType == ReportUtils.SUMMARY_REPORT) {
            if(parameterName.equalsIgnoreCase("valueOfPercentileForSummary")){
              valueOfPercentileForSummary = reportObject.get(parameterName)+"";
            }
            if(parameterName.equalsIgnoreCase("valueOfTransactionsColumn")){
              valueOfTransactionsColumn = "Transaction Name," + reportObject.get(parameterName)+"";
            }
            if(parameterName.equalsIgnoreCase("summaryPresetOptionName")) {
              summaryPresetOptionName = reportObject.get(parameterName)+"";
            }
            if(parameterName.equalsIgnoreCase("summaryPresetList")) {
              summaryPresetList = reportObject.get(parameterName)+"";
            }
            if(parameterName.equalsIgnoreCase("showUnusedTransactions")) {
              showUnusedTransactions = Boolean.parseBoolean(reportObject.get(parameterName)+"");
            }
            if(parameterName.equalsIgnoreCase("showTransactionError")) {
              showTransactionError = Boolean.parseBoolean(reportObject.get(parameterName)+"");
            }
            if(parameterName.equalsIgnoreCase("showTransactionErrorPerChange")) {
              showTransactionErrorPerChange = Boolean.parseBoolean(reportObject.get(parameterName)+"");
            }
            if(parameterName.equalsIgnoreCase("transactionErrorCodeNameList")) {
              transactionErrorCodeNameList = reportObject.get(parameterName)+"";
            }
            if(parameterName.equalsIgnoreCase("summaryPresetObj")) {
              summaryPresetArray = (JSONArray)reportObject.get(parameterName);
              //each preset becomes a map of its name and its start/end date and time
              if(summaryPresetArray.size() > 0) {
                summaryPresetArrayList = new ArrayList();
                for(int j = 0; j < summaryPresetArray.size(); j++) {
                  HashMap individualSummaryPreset = new HashMap();
                  JSONObject summaryPreset = (JSONObject)jsonParser.parse(summaryPresetArray.get(j).toString());
                  individualSummaryPreset.put("presetName", summaryPreset.get("SummaryPresetName") + "");
                  individualSummaryPreset.put("startDate", summaryPreset.get("startDate") + "");
                  individualSummaryPreset.put("endDate", summaryPreset.get("endDate") + "");
                  individualSummaryPreset.put("startTime", summaryPreset.get("startTime") + "");
                  individualSummaryPreset.put("endTime", summaryPreset.get("endTime") + "");
                  summaryPresetArrayList.add(individualSummaryPreset);
                }
              }
            }
          }
          
          
          
      
        }
        
        
        if (parameterName.equalsIgnoreCase("dcName")) {
          dcName = reportObject.get(parameterName)+"";
        } 
        if (parameterName.equalsIgnoreCase("msrInfo")) {
          msrName =( reportObject.get(parameterName)+"").replace("[", "").replace("]", "").replace("\"", "").replace("\\","");  //strip brackets, quotes and backslashes of the JSON array text
        } else if (parameterName.equalsIgnoreCase("sTimeInElapsed")) {
          sTimeInElapsed = reportObject.get(parameterName)+"";
        } else if (parameterName.equalsIgnoreCase("eTimeInElapsed")) {
          eTimeInElapsed = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("isAutoStatsReport")) { //whether the report is an AutoStats report
          isAutoStatsReport = Boolean.parseBoolean(reportObject.get(parameterName)+"");
        }
        if (parameterName.equalsIgnoreCase("port")) {
          port = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("protocol")) {
          protocol = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValue")) {
          filterValue = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValueOperator")) {
          filterValueOperator = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValueFrom")) {
          filterValueFrom = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValueTo")) {
          filterValueTo = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValueBy")) {
          filterValueBy = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("filterValueCriteria")) {
          filterValueCriteria = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("thresholdCsvFile")) {
          thresholdCsvFile = reportObject.get(parameterName)+"";
        }
        if (parameterName.equalsIgnoreCase("summaryInMultiDc")) {
          summaryInMultiDc = Boolean.parseBoolean(reportObject.get(parameterName)+"");
        }
        if (parameterName.equalsIgnoreCase("isSampleWiseReport"))// boolean variable for HTML report when tab Sample wise is on
        {
          isSampleWiseReport = Boolean.parseBoolean(reportObject.get(parameterName)+"");
        }
        if(parameterName.equalsIgnoreCase("reportSetting"))
        {
          Object jsonSetting = jsonParser.parse(reportObject.get(parameterName)+"");
          reportSettingDTO=new GsonBuilder().setPrettyPrinting().create().fromJson(jsonSetting.toString(), ReportSettingDTO.class);
        }
      }
      
      if(reportOption == ReportUtils.SELECT_GRAPH_REPORT && reportType != ReportUtils.PERFORMANCE_TEST_HTML_REPORT )
      {
        String jasonstring = "{\"reportSetArray\":" + reportObject.get("templateName") + "}";
        templateReportSet = new GsonBuilder().setPrettyPrinting().create().fromJson(jasonstring, TemplateJsonDTO.class).getReportSetArray();

      }
      //Its to handle if user do Report from Elapsed Time to Elapsed Time
      if(!sTimeInElapsed.equals("") && !eTimeInElapsed.equals(""))
      {
                  String[] arrSpecifiedDateTime = getStartEndTimeFromElapsed(sTimeInElapsed, eTimeInElapsed, numTestRun);
                  String sTimeStampStartDate = arrSpecifiedDateTime[0];
                  long sTimeSateStamp=Long.parseLong(sTimeStampStartDate);
                  String formatedStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(sTimeSateStamp, "MM/dd/yy HH:mm:ss", null);
                  startDate = formatedStartDateTime.split(" ")[0];//StartDate
                  startTime = formatedStartDateTime.split(" ")[1];//StartTime

                  String sTimeStampEndDate = arrSpecifiedDateTime[1];
                  long eTimeSateStamp;
                  eTimeSateStamp = Long.parseLong(sTimeStampEndDate);
                  formatedStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(eTimeSateStamp, "MM/dd/yy HH:mm:ss", null);
                  endDate = formatedStartDateTime.split(" ")[0];//EndDate
                  endTime = formatedStartDateTime.split(" ")[1];//EndTime
      }
      if (viewByValue == null || viewByValue == "") {
        viewByValue = "-1";
      }
      /*Executive summary and conclusion may come as null when the user wrote nothing,
      so they are set to empty text */
      if (executiveSummary == null) {
        executiveSummary = "";
      }
      if (conclusion == null) {
        conclusion = "";
      }
      //append :59 to a minute-only time in the eighth field of each metric entry
      //so that the whole end minute is covered.

      if (msrName != null && isNC.trim() != "true") {
        arrMsrName = msrName.split(",");
        for (int j = 0; j < arrMsrName.length; j++) {
          String temp[] = arrMsrName[j].split("\\|");
          if (temp.length > 7) {
            arrMsrName[j] = "";
            String msr = temp[7];
            String timeStamp[] = msr.split(":");
            if (timeStamp.length == 2) {
              temp[7] = (timeStamp[0] + ":" + timeStamp[1] + ":59");//update time format with 59 sec.
            }
            for (int k = 0; k < temp.length; k++) {
              if (k < temp.length - 1) {
                arrMsrName[j] = arrMsrName[j] + temp[k] + "|";
              } else {
                arrMsrName[j] = arrMsrName[j] + temp[k];
              }
            }
          }
        }
      } else {
        msrName = "";
      }
            if (debugLevel > 1) {
              Log.debugLogAlways(className, "generateReport", "", "", "isNC = " + isNC+", reporttype = " + reportType+", testRun = "+numTestRun +", preset = "+preset+ ", timeFormat = "+timeFormat +
                ", startDate = "+startDate+", startTime = "+startTime+", endDate = "+endDate+", endTime = "+endTime);
            }
            /*if user selects the Netcloud check box, enable netcloud metrics for these report types.*/
            if (isNC.equals("true") && (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report)) {
              ReportUtils.NC_GENERATORS_TICKED = 1;
              arrMsrName = modifyMsrForNC(arrMsrName, numTestRun + "", preset, timeFormat, startDate, startTime, endDate, endTime, sTimeInElapsed, eTimeInElapsed);
            } else {
              ReportUtils.NC_GENERATORS_TICKED = 0;
            }

            //Calculate start and end timestamp
            Long startTimestamp;
            Long endTimestamp;
            if(startDate!=null&&endDate!=null&&startDate.equalsIgnoreCase("specified")&&endDate.equalsIgnoreCase("specified"))
            {
                startTimestamp=Long.parseLong(startTime);
                endTimestamp=Long.parseLong(endTime);
                String formatedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimestamp, "MM/dd/yy HH:mm:ss", null);
                String startDateSplit = rptUtilsBean.split(formatedStartTime, " ")[0];//StartDate
                String startTimeSplit = rptUtilsBean.split(formatedStartTime, " ")[1];//StartTime

                String formatedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimestamp, "MM/dd/yy HH:mm:ss", null);
                 String endDateSplit = rptUtilsBean.split(formatedEndTime, " ")[0];//EndDate
                 String endTimeSplit = rptUtilsBean.split(formatedEndTime, " ")[1];//EndTime
            }
            else
            {
                startTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yy HH:mm:ss", null);
                endTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", null);
            }
            Boolean isNdeContinuous = TestRunDataType.isNDE_Continuous_Mode();
            String productName = TestRunDataType.getProductName();
            ReportDataDTO reportData = new ReportDataDTO();
            reportData.setDiscontinue(Boolean.parseBoolean(isDiscontinue));

            reportData.setTemplateName(templateName);
            reportData.setReportName(reportName);
            reportData.setNumTestRun(numTestRun);
            //Date is start Date and time is start time end time
            reportData.setStartDateTime("" + startTimestamp);
            reportData.setEndDateTime("" + endTimestamp);
            reportData.setPhaseName(phaseName);
            reportData.setExecutiveSummary(executiveSummary);
            if (timeFormat.equalsIgnoreCase("Elapsed")) {
              reportData.setElapsed(true);
            } else {
              reportData.setElapsed(false);
            }

            if (testRun_mode.trim().equals("RU")) {
              reportData.setIsonline(true);
            } else {
              reportData.setIsonline(false);
            }
            if (timeFormat.equalsIgnoreCase("Elapsed")) {
              reportData.setsTimeInElapsed(sTimeInElapsed);
              reportData.seteTimeInElapsed(eTimeInElapsed);
            }
            reportData.setReportOptions(reportOption);
            reportData.setConclusion(conclusion);
            reportData.setNDE(isNdeContinuous);
            reportData.setIncludechart(includeChart);
            reportData.setUserName(userId);
            reportData.setProduct(productName);
            reportData.setMsrInfor(arrMsrName);
            reportData.setCmpTrendDataValue(cmpTrendDataValue);
            reportData.setAggTimeUnit(aggTimeUnit);
            reportData.setAggTimeValue(aggTimeValue);
            reportData.setExcelReportView(showRptView);
            reportData.setReadTimeFromTemplate(isPresetFromTemplate);
            reportData.setViewBy(viewBy);
            //ViewBy value comes as text, so it is parsed here
            
            reportData.setViewByValue(Integer.parseInt(viewByValue));
            reportData.setGlobalChartType(globalChartType);
            reportData.setFromPanel(fromPanel);
            reportData.setFromPatternMatching(isFromPatternMatching);
            reportData.setSummaryPercentilValue(valueOfPercentileForSummary);
            reportData.setSummaryTransactionsCol(valueOfTransactionsColumn);
            //Name of the selected option : Select a summary preset or Specify Start and end Time separately
            reportData.setSummaryPresetOptionName(summaryPresetOptionName);
            reportData.setSummaryPresetList(summaryPresetList);
            reportData.setSummaryPresetArrayList(summaryPresetArrayList);
            reportData.setShowUnusedTransactions(showUnusedTransactions);
            reportData.setShowTransactionError(showTransactionError);
            reportData.setShowTransactionErrorPerChange(showTransactionErrorPerChange);
            reportData.setSummaryTransactionErrorCodeName(transactionErrorCodeNameList);
            reportData.setAutoStatsReport(isAutoStatsReport);//auto stats report flag
            reportData.setPort(port);//for auto stats report privileges
            reportData.setProtocol(protocol);//for auto stats report privileges
            reportData.setDcName(dcName);
            reportData.setSkipVectorMap(skipVectorMapping);
            if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
              reportData.setMetaData(metaData);
            }
            if (weekDayWiseLabel.equalsIgnoreCase("true")) {
              reportData.setShowDayWiseDataInWeeklyReport(true);
            }
            reportData.setTrendCompareReport(isTrendCompare);
            if (isNC.equals("true")) {
              reportData.setNetCloud(true);
            } else {
              reportData.setNetCloud(false);
            }

            if(!isFromPatternMatching && !fromPanel)
            {
                if (reportType == ReportUtils.STATS_REPORT || reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.SUMMARY_REPORT)
                {
                  if (NetCloudData.getNetCloudData(numTestRun) == null)
                  {
                    reportData.setNetCloud(false);
                  }
                else
                  {
                    reportData.setNetCloud(true);
                  }
                }
            }
            //summary report gets All privileges
            HashMap privilages = new HashMap();
            if (reportType == ReportUtils.SUMMARY_REPORT) {//if it is summary report set ALl privileges and set there value 7
              privilages.put("All", 7);
              reportData.setPrivilages(privilages);
            } else if (isAutoStatsReport == true) {//AutoStats report
              ACLPrivileges aCLPrivileges = new ACLPrivileges(protocol, port);
              reportData.setPrivilages(aCLPrivileges.getTierPermissonMap("WebDashboard", "Reports", userId));
            } else {//for other reports set privileges as the user 
               privilages = CommonUtils.getPrivilegesForModule(debugLevel, userId, "WebDashboard", "Reports");
              if (privilages.toString() == null || privilages.toString().equalsIgnoreCase("{}") || privilages.toString().equalsIgnoreCase(" ")) { // this is when ACL is not active so set ALl privileges and set there value 7
                Log.errorLog(className, "generateReport", "", "", "url  for Acl  " + privilages.toString());
                privilages.put("All", 7);
              }
              reportData.setPrivilages(privilages);
            }
            reportData.setFilterValue(filterValue);
            reportData.setFilterValueBy(filterValueBy);
            reportData.setFilterValueCriteria(filterValueCriteria);
            reportData.setFilterValueFrom(filterValueFrom);
            reportData.setFilterValueTo(filterValueTo);
            reportData.setFilterValueOperator(filterValueOperator);
            reportData.setReportSetArray(templateReportSet);
            reportData.setSummaryReportForMultiDC(summaryInMultiDc);
            reportData.setSampleWiseReportData(isSampleWiseReport);
            reportData.setThresholthresholdCsvFile(thresholdCsvFile);
            reportData.setReportSetting(reportSettingDTO);

            ReportProcessor report = new ReportFactory().getReport(reportType, reportData);
            if (ModuleDebugLevel.reportLogs == 0)
            {
              Log.debugLogAlways(className,"generateReport", "",  "", "generating report.....");
            }
            long startTime1 = System.currentTimeMillis();
            boolean status;

            /*marks whether the report covers all DCs or is a multi DC summary report*/
            boolean deck = false;
            if ((reportData.getDcName() != null && reportData.getDcName().equalsIgnoreCase("All")) || summaryInMultiDc) 
            {
              deck = true;
            }
            ReportUtils.createReportCommonInfo(reportType, numTestRun, reportOption, templateName, reportName, userId,deck ,reportData.getViewBy());
            status = report.doProcessing();

            finalStatus = new HashMap<String, String>();

            finalStatus.put("status", status + "");
            if (status) {
              finalStatus.put("reportType", reportType + "");
              finalStatus.put("reportName", reportName + "");
              finalStatus.put("testRunNumber", numTestRun + "");
              finalStatus.put("isSummaryReportForMultiDC", summaryInMultiDc+ "");
              finalStatus.put("templateName", templateName + "");
              finalStatus.put("trendEnable", isTrendCompare + "");
            }
            long endTimeMillis = System.currentTimeMillis();
            if (ModuleDebugLevel.reportLogs == 0) {
              Log.debugLogAlways(className, "generateReport", "", "", "Total time taken in generating report " + (endTimeMillis - startTime1) / 1000
                      + " secs");
            }
            if(reportType == ReportUtils.SUMMARY_REPORT && summaryInMultiDc)
              return finalStatus;

            if (status) 
            {
              //Logging Activity of Report Creation Type
              if (productKey != null && !productKey.equalsIgnoreCase("NA")) 
              {
                String reportTypeName = ReportUtils.getRptTypNameAccToRptCon(reportType, debugLevel);
                CavAuditLogger.log(3, userId, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportTypeName), ActivityName.REPORT_CREATION.getActivityName(), "Report '"+reportName+"' is generated successfully with report type '"+(reportTypeName)+ "'");
              }
              //Create Transaction Log for Reports
              if(reportData.getReportOptions() == ReportUtils.ALL_GRAPH_REPORT)
              {
                templateName = "All Metrics";
              }
              else if(reportData.getReportOptions() == ReportUtils.ALL_TRANSACTION_REPORT)
              {
                templateName = "All Transactions";
              }
              else if(reportData.getReportOptions() == ReportUtils.SELECT_GRAPH_REPORT)
              {
                templateName = "Select Metrics";
              }
              ReportUtils.createReportAvailInfo(reportType, numTestRun, reportOption, templateName, reportName, userId,deck ,reportData.getViewBy());
              ReportUtils.createReportInfo(reportType, numTestRun, reportOption, templateName, reportName, userId,reportData.getDcName()); 
            }
            if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_WORD_Report || reportType == ReportUtils.Cmp_HTML_Report) {
              String path = "compareHTMLReports";
              if (reportType == ReportUtils.COMPARE_REPORT) {
                path = "compareReports";
              } else if (reportType == ReportUtils.Cmp_WORD_Report) {
                path = "compareWordReports";
              }
              File mrinfoFile;
              String reportPath = ReportUtils.getWordReportDirPath(numTestRun);
              String msrinfoPathAll = reportPath + "/" + path + "/" + reportName;
              String msrinfologFile = "msrinfo.log";
              mrinfoFile = new File(msrinfoPathAll + "/" + msrinfologFile);
              if (!isInsideDir(new File(reportPath + "/" + path), mrinfoFile)) {
                throw new IOException("Invalid report name '" + reportName + "'");
              }
              BufferedOutputStream bufferedOut = new BufferedOutputStream(new FileOutputStream(mrinfoFile));
              PrintWriter pw = new PrintWriter(bufferedOut);
              pw.write("isTrend =" + isTrendCompare + "\n");
              pw.write(msrName);
              pw.flush();
              pw.close();
            }

            return finalStatus;

          } catch (Exception e) {
            Log.stackTraceLog(className, "", "", "", "Exception ---", e);
            return finalStatus;
          }

        }

  /**
   * Function to get start/end time by elapsed time
   * @param startElapsedTS start elapsed time
   * @param endElapsedTS end elapsed time
   * @param testRun
   */

  public String[] getStartEndTimeFromElapsed(String startElapsedTS, String endElapsedTS, int testRun) {
    try{

      CommonUtils commonUtils = new CommonUtils();

      Scenario.getTestRunStartTime(testRun);
      String tRStartTime = commonUtils. getTestRunStartTime(testRun, null);

      String testStartTimeAry[] = rptUtilsBean.split(tRStartTime, "\t \t\b");
      String strTestRunStartTime = testStartTimeAry[0]+" "+testStartTimeAry[1];

      long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strTestRunStartTime ,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());

      String strStartTime = (startTimeStamp + rptUtilsBean.convStrToMilliSec(startElapsedTS))+"";
      String strEndTime = (startTimeStamp + rptUtilsBean.convStrToMilliSec(endElapsedTS))+"";

      String arr[] = new String [2];
      arr[0] = strStartTime;
      arr[1] = strEndTime;

      return arr;
    }catch(Exception ex){
      Log.stackTraceLog(className, "", "", "", "Exception ---", ex);
    }
    return null;
  }

  /**
   * Function to modify group id in msr of graph wise
   * @param arr
   * @param testRun
   * @param singleStatus
   * @param measure
   * @param startTimestamp
   * @param endTimestamp
   * @param startElapsedTS
   * @param endElapsedTS
   * @param graphGroupID
   * @param type
   */

  public String[] modifyMsrForNC(String[] arr, String testRun, String singleStatus, String measure, String startTimestamp, String endTimestamp, String startElapsedTS, String endElapsedTS, String graphGroupID, String type){
    try{
      for(int idx = 0; idx < arr.length; idx++){
	if(measure.equals("Elapsed"))
	  arr[idx] = arr[idx].trim()+"|"+testRun+"|"+singleStatus+"|"+measure+"|"+startTimestamp+"|"+endTimestamp+"|"+startElapsedTS+"|"+endElapsedTS+"|"+graphGroupID+"|"+type;
	else
	  arr[idx] = arr[idx].trim()+"|"+testRun+"|"+singleStatus+"|"+measure+"|"+startTimestamp+"|"+endTimestamp+"|"+startElapsedTS+"|"+endElapsedTS;
      }
      return arr;
    }catch(Exception ex){
      Log.stackTraceLog(className, "modifyMsrForNC", "", "", "Exception - ", ex);
    }
    return null;
  }

  /*
   * Function to get the names of the predefined transaction error codes found in the failure data of a test run
   */

  @GET
  @Path("/getSummaryErrorTransactionErrorCodeList")
  public ArrayList<String> getSummaryErrorTransactionErrorCodeList() {
    return getSummaryErrorTransactionErrorCodeList(info.getQueryParameters().getFirst("testRun"));
  }

  /** The transaction error code names of the test run, for callers inside the server. */
  public ArrayList<String> getSummaryErrorTransactionErrorCodeList(String testRun) {
    ArrayList<String> transactionErrorCodeList = new ArrayList<String>();
    try {
      String functionName = "getSummaryErrorTransactionErrorCodeList";
      long startTime = System.currentTimeMillis ();
      HashMap<String, String> transactionErrorCodeNameMap = ReportUtils.getTransactionErrorCodeNameMap();
      if (transactionErrorCodeNameMap != null && transactionErrorCodeNameMap.size() > 0) {
        new CmdExec();
        String queryName = "nsi_db_get_failure_data";
        String argument = "testrun=" + testRun + "|object=2";
        String outputPath = Config.getWorkPath() + "/webapps/netstorm/analyze/reports/jdbq_templates";

        String fileTemplateName = "ERRORCODELIST";
        VTStart vtstart1 = new VTStart("dorrerio");
        long queryStartTime = System.currentTimeMillis ();
        Vector result = vtstart1.getQueryDataInVectorForTransactionErrorCode(argument,fileTemplateName,outputPath).getResult();
        long queryEndTime = System.currentTimeMillis ();
        if (ModuleDebugLevel.reportLogs > 2) {
          Log.debugLogAlways(className,functionName, "","", " total time taken by the query = " + (queryEndTime - queryStartTime));
        }
        if (result != null) {
          if (ModuleDebugLevel.reportLogs > 2) {
            Log.debugLogAlways(className,functionName, "","", " result of the query = " + Arrays.asList(result));
          }
          String transactionErrorCodeName = null;
          for (int i = 0; i < result.size(); i++) {
            String row = (String) result.get(i);
            if (row.contains("|")) {
              String errorCodeName[] = rptUtilsBean.split(row, "|");
              transactionErrorCodeName = transactionErrorCodeNameMap.get(errorCodeName[0].trim());
              //adding only those transaction related error code whose error code is pre defined
              if (transactionErrorCodeName != null) {
                transactionErrorCodeList.add(transactionErrorCodeName);
              }
            }
          }
        }
      }
      long endTime = System.currentTimeMillis ();
      if (ModuleDebugLevel.reportLogs > 2) {
        Log.debugLogAlways(className,functionName, "","", " total time taken by the method = " + (endTime - startTime));
      }
      return transactionErrorCodeList;
    }catch(Exception ex){
      Log.stackTraceLog(className, "getSummaryErrorTransactionErrorCodeList", "", "", "Exception = ", ex);
      return null;
    }
  }

  @GET
  @Compress /*** Compressing the final data structure*/
  @Path("summaryReportPresetWinData")
  public HashMap<String, GraphTimeWinDataDTO> getPresetWindowDataBySummaryPreset(){
    try {
      String functionName = "getPresetWindowDataBySelectedPreset";
      if(debugLevel > 0)
	Log.debugLogAlways(className,functionName, "","", "Method Called.");
      GraphTimeWinDataDTO selectPrestWinDataObj = null;
      HashMap<String, GraphTimeWinDataDTO> selectPrestWinDataObjMap = new HashMap<String, GraphTimeWinDataDTO>();
      int testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
      String client_Connection_Key = info.getQueryParameters().getFirst("client_connection_key");
      String userName = info.getQueryParameters().getFirst("userName");
      String selectedPreset = info.getQueryParameters().getFirst("selectedPreset");
      String eventDay = info.getQueryParameters().getFirst("eventDay");
      String eventYear = info.getQueryParameters().getFirst("eventYear");
      boolean isOnline = Boolean.parseBoolean(info.getQueryParameters().getFirst("isOnline"));
      boolean isRunning = Boolean.parseBoolean(info.getQueryParameters().getFirst("isRunning"));
      boolean isIncludeCurrentData = Boolean.parseBoolean(info.getQueryParameters().getFirst("isIncludeCurrentData"));
      String productName = info.getQueryParameters().getFirst("product");
      String selTimeFormat = info.getQueryParameters().getFirst("selTimeFormat");
      CommonUtils commonUtils = new CommonUtils();
      String presetName = null;
      Log.debugLogAlways(className,functionName, "","", "selectedPreset = "+selectedPreset+", productName = "+productName+", selTimeFormat = "+selTimeFormat);
      if(selectedPreset == null) {
        Log.debugLogAlways(className,functionName, "","", "comming selectedPreset = "+selectedPreset);
        return null;
      }
      /***get test start time of test run*****/
      String testStartTime = commonUtils.getTestRunStartTime(testRun, client_Connection_Key);
      int testRunPartitionType = commonUtils.getTestRunPartitionType(testRun, client_Connection_Key);
      long testDuration = commonUtils.getTestRunDuration(testRun, testRunPartitionType, client_Connection_Key);
      long  progressInterval= commonUtils.getTestRunProgressInterval(testRun, client_Connection_Key);
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null) {
        if(!isOnline) {
          LinkedHashMap hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);
          if(hmOfflineTBTRD == null || hmOfflineTBTRD.size() == 0) {
            if(debugLevel > 1)
              Log.errorLog(className,functionName, "","", "hmOfflineTBTRD is not available for testRun ="+testRun);
          }else{
            long llTestDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, testStartTime, testRun);
            if(llTestDuration != 0)
              testDuration = llTestDuration;
          }
        }
      }


      /**If testRun is online then testDuration is limited to lastSampleTime - TestRun Start time.** */
      if (isOnline) {
        long tRstartTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	/*************Calculating the testEnddTs of testRun***************/
        long lastSampleTime = commonUtils.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testEndTS =  tRstartTimestamp + testDuration;
        if(testEndTS > lastSampleTime && lastSampleTime > 0){
          testDuration = lastSampleTime - tRstartTimestamp;
          if(debugLevel > 2)
            Log.debugLogAlways(className,functionName,"","","calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = "+testEndTS+", lastSampleTime = "+lastSampleTime+", tRStartTime = "+tRstartTimestamp+" ,testDuration = "+testDuration);
        }
        if(debugLevel > 0)
          Log.debugLogAlways(className,functionName, "","", " after validating testRun duration : testRun = "+testRun+", testStartTime = "+testStartTime+", testDuration = "+testDuration+", lastSampleTime = "+lastSampleTime+", tRStartTime = "+tRstartTimestamp);
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className,functionName, "","", " testRun = "+testRun+", client_Connection_Key = "+client_Connection_Key+", userName = "+userName+", selectedPreset ="+selectedPreset+", eventDay = "+eventDay+", eventYear = "+eventYear+", testStartTime = "+testStartTime+", testDuration = "+testDuration+", progressInterval = "+progressInterval);
      /********Access level of the user for the Time Period feature*******/
      int accessLvl = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getFeatureAccessibility("WebDashboard", "Time Period");
      String[] presetArray = rptUtilsBean.split(selectedPreset, ",");
      if(presetArray.length > 0 ) {
        for(int idx = 0; idx < presetArray.length; idx++){
          presetName = presetArray[idx];
          String specifedPhase = null;
          String specifedYear = null;
          if(presetName.equalsIgnoreCase("Total Run"))
            presetName = "Whole Scenario";
          else if(presetName.startsWith("Last") || presetName.equals("Today") || presetName.equals("Custom") ||presetName.startsWith("This") || presetName.equalsIgnoreCase("Yesterday")){
            specifedPhase = null;
            specifedYear = null;
          } else if(presetName.equals("Event Days")){
            specifedPhase = eventDay;
            specifedYear = eventYear;
          } else{
            specifedPhase = presetName;
            presetName = "Specified Phase";
          }
          SelectedPresetWinData selectPrestWinData = new SelectedPresetWinData(presetName ,isIncludeCurrentData, isRunning, specifedPhase, specifedYear, isOnline, testDuration, testStartTime, testRunPartitionType, progressInterval, productName, testRun, accessLvl);

          selectPrestWinDataObj = selectPrestWinData.createJsonForPresetWinDataByAppliedArgs(presetName, progressInterval, selTimeFormat);
          if(selectPrestWinDataObj == null){
            Log.debugLogAlways(className,functionName, "","", "selectPrestWinData is null or empty.");
            selectPrestWinDataObjMap.put(presetName, null);
          }
          selectPrestWinDataObjMap.put(presetArray[idx], selectPrestWinDataObj);
        }
      }

      return selectPrestWinDataObjMap;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getPresetWindowDataBySelectedPreset", "", "", "Exception = ", ex);
    }
    return null;
  }

  @GET
  @Path("/getcol")
  public String getDerivedGraph() {
    try {
      String methodName = "getDerivedGraph";
      if (debugLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Method Start");
      }
      String finalStatus = "";
      String jsonToJava = null;
      /***get required data from url***/
      String n_testRun = info.getQueryParameters().getFirst("testrunnumber");
      String graphGroupID = info.getQueryParameters().getFirst("groupNameID");
      String startTimestamp = info.getQueryParameters().getFirst("startDate");
      String startElapsedStamp = info.getQueryParameters().getFirst("startTime");

      String endTimestamp = info.getQueryParameters().getFirst("endDate");
      String endElapsedStamp = info.getQueryParameters().getFirst("endTime");
      String phase_name = info.getQueryParameters().getFirst("phaseName");
      String isDiscontinuedTR = info.getQueryParameters().getFirst("isDiscontinued");
      String tierserverapp = info.getQueryParameters().getFirst("request");
      String userName = info.getQueryParameters().getFirst("userName");
      GraphNames graphNames = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(n_testRun), startTimestamp, startElapsedStamp, endTimestamp, endElapsedStamp, phase_name, Boolean.parseBoolean(isDiscontinuedTR));
      int gID = Integer.parseInt(graphGroupID);
      String groupName = graphNames.getHirarchicalComponentByGroupId(gID);
      int isTier = 0;
      if (groupName.contains("Tier")) {
        isTier = 1;
      }
      HashMap<String, Integer> privilegeMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      if (tierserverapp.trim().equals("tiername")) {
        String level = info.getQueryParameters().getFirst("level");
        HashSet<String> hscol = new HashSet<String>();
        boolean[] arrCheckIndicesExistOrNot = graphNames.getGroupGraphMap().get(gID).getGraphNameCommonInfo().getArrVectorStatus();
        String[] vectorNamesArr = graphNames.getVectorNamesArrByGroupId(gID);
        for (int i = 0; i < vectorNamesArr.length; i++) {
          Log.debugLogAlways(className, methodName, "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[i] + ", Vector name : " + vectorNamesArr[i]);
          if (!arrCheckIndicesExistOrNot[i]) {
            String vectorName = vectorNamesArr[i];
            String[] vectorArray = vectorName.split(">");
            if (Integer.parseInt(level) + 1 > vectorArray.length) {
              Log.errorLog(className, methodName, "", "", "Hirarchical level is greater than the requested level for group id = " + gID);
              continue;
            }
            if (isTier == 0) {
              hscol.add(vectorArray[Integer.parseInt(level)]);
            } else {
				/***creating tierName from info line******/
              String tierName = CommonUtils.getTierNameFromInfoLine(gID, vectorName, graphNames);
              if ((privilegeMap != null && privilegeMap.get("All") != null && privilegeMap.get("All") > 4) || (privilegeMap.get(tierName) != null && privilegeMap.get(tierName) > 4)) {
                hscol.add(vectorArray[Integer.parseInt(level)]);
              }
              continue;
            }
          }
        }
        jsonToJava = hscol.toString();
        return jsonToJava;
      } else {
        return groupName;
      }
    } catch (NumberFormatException e) {
      Log.stackTraceLog(className, "getDerivedGraph", "", "", "NumberFormatException---", e);
    }
    return null;
  }

  /**
   * Function to get entity tree complete entity like => tier, server, and app list
   * **/

  @GET
  @Path("/getTierServerApp")
  public String getTierServerAppNameList() {
    String testRun = info.getQueryParameters().getFirst("testRun");
    LinkedHashMap<String , HashMap<String, Vector<String>>> mapTierServerApp = new LinkedHashMap<String , HashMap<String, Vector<String>>>();
    try{
      // test run number goes into table names, so only an integer is accepted
      testRun = String.valueOf(Integer.parseInt(testRun));
      Connection conn = DBConnectionManager.getConnection("jdbc");
      PreparedStatement pstmt ;
      ResultSet rs;
      String query = "select ndtier_"+testRun+".tierid,ndtier_"+testRun+".tiername,ndappserver_"+testRun+".serverid,ndappserver_"+testRun+".servername,ndappinstance_"+testRun+".appid,ndappinstance_"+testRun+".appname from ndappinstance_"+testRun+",ndtier_"+testRun+",ndappserver_"+testRun+" where ndtier_"+testRun+".tierid=ndappinstance_"+testRun+".tierid and ndappserver_"+testRun+".serverid=ndappinstance_"+testRun+".serverid";
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      HashMap<String, Vector<String>> instance = null;
      while (rs.next()) {
        String tier = rs.getString("tiername")+"#"+rs.getString("tierid");
        String server = rs.getString("servername")+"#"+rs.getString("serverid");
        String instanceTmp = rs.getString("appname")+"#"+rs.getString("appid");
        if(mapTierServerApp.containsKey(tier)){
          instance = mapTierServerApp.get(tier);
          if(instance.containsKey(server)){
            Vector <String> instanceAry = instance.get(server);
            if(!instanceAry.contains(instanceTmp))
              instanceAry.add(instanceTmp);
          }else{
            Vector <String> instanceAry = new Vector<String>();
            instanceAry.add(instanceTmp);
            instance.put(server, instanceAry);
          }
        }else{
          Vector <String> instanceAry = new Vector<String>();
          instanceAry.add(instanceTmp);
          instance = new HashMap<String, Vector<String>>();
          instance.put(server, instanceAry);
          mapTierServerApp.put(tier, instance);
        }
      }
      conn.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTierServerAppNameList", "", "", "Exception = ", e);
    }

    Gson gson = new Gson();
    return gson.toJson(mapTierServerApp);
  }

  /**
   * Function to get BT names with their url index, sorted by name
   * **/

  @GET
  @Path("/getBT")
  public String getBTNameList() {
    String testRun = info.getQueryParameters().getFirst("testRun");
    HashMap<String , String> BT_List = new HashMap<String ,String>();
    String name = "";
    String index = "";
    TreeMap<String , String> BT_ListSorted =null;
    try{
      // test run number goes into the table name, so only an integer is accepted
      testRun = String.valueOf(Integer.parseInt(testRun));
      Connection conn = DBConnectionManager.getConnection("jdbc");
      PreparedStatement pstmt ;
      ResultSet rs;
      String query = "select urlname,urlindex from URLTable_"+testRun+" where urlindex >= 1073741824";
      pstmt = conn.prepareStatement(query);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        name = rs.getString("urlname");
        index = rs.getString("urlindex");
        BT_List.put(name, index);
      }
      BT_ListSorted = new TreeMap<String , String>(BT_List);
      conn.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBTNameList", "", "", "Exception = ", e);
    }

    Gson gson = new Gson();
    return gson.toJson(BT_ListSorted);
  }

  /*
   * Function to get the requested entities of a group that the user's privileges allow, comma separated
   */

  @GET
  @Path("/refill")
  public String reFillSelectBox() {
    try {
      String finalStatus = "";
      String jsonToJava = null;
      String methodName = "reFillSelectBox";
      if (debugLevel > 0) {
        Log.debugLogAlways(className, methodName, "", "", "Method called");
      }
      /***get required data from url***/
      String n_testRun = info.getQueryParameters().getFirst("testrunnumber");
      String graphGroupID = info.getQueryParameters().getFirst("groupNameID");
      String hierarchical_Comp_Data = info.getQueryParameters().getFirst("hierearchical_Comp_Data");

      String[] selected_Entity_List = rptUtilsBean.split(hierarchical_Comp_Data.trim(), ",");
      String startTimestamp = info.getQueryParameters().getFirst("startDate");
      String startElapsedStamp = info.getQueryParameters().getFirst("startTime");

      String endTimestamp = info.getQueryParameters().getFirst("endDate");
      String endElapsedStamp = info.getQueryParameters().getFirst("endTime");
      String phase_name = info.getQueryParameters().getFirst("phaseName");
      String isDiscontinuedTR = info.getQueryParameters().getFirst("isDiscontinued");
      String userName = info.getQueryParameters().getFirst("userName");
      ArrayList<String> reqAry = new ArrayList<String>();
      for (int idx = 0; idx < selected_Entity_List.length; idx++) {
        reqAry.add(selected_Entity_List[idx]);
      }
      GraphNames graphNames = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(n_testRun), startTimestamp, startElapsedStamp, endTimestamp, endElapsedStamp, phase_name, Boolean.parseBoolean(isDiscontinuedTR));
      int gID = Integer.parseInt(graphGroupID);
      HashSet<String> finalList = new HashSet<String>();
      String groupName = graphNames.getHirarchicalComponentByGroupId(gID);
      String[] reqEntity = rptUtilsBean.strToArrayData(groupName, ">");
      String[] nsStar = new String[groupName.length()];
      for (int idx = 0; idx < groupName.length(); idx++) {
        nsStar[idx] = "*";
      }
      HashMap<String, Integer> privilegeMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      PatternDataDTO patternDataObj = PatternUtils.getPatternDataDTO(gID, -1, reqEntity, nsStar, graphNames, privilegeMap);
      LinkedHashMap<String, Integer> multiGroupMap = patternDataObj.getPatternData();
      if (multiGroupMap == null) {
        multiGroupMap = new LinkedHashMap<String, Integer>();
        patternDataObj.setPatternData(multiGroupMap);
      }
      String[] key_level = PatternUtils.getEntityByMap(multiGroupMap);

      if (key_level != null || !key_level.equals("")) {
        String[] checkPrivilege = PatternUtils.getEntityArrByEntityNames(multiGroupMap, reqAry, privilegeMap);
        for (int i = 0; i < checkPrivilege.length; i++) {
          if (i == 0) {
            finalStatus = checkPrivilege[i];
          } else {
            finalStatus += "," + checkPrivilege[i];
          }
        }
      }
      finalList.add(finalStatus);
      jsonToJava = finalList.toString();
      return jsonToJava;
    } catch (NumberFormatException e) {
      Log.stackTraceLog(className, "reFillSelectBox", "", "", "NumberFormatException-", e);
    }
    return null;
  }


  @SuppressWarnings("unchecked")
  @GET()
  @Path("/getReportsParam")
  public JSONObject generateReportForScheduler() throws IOException {

    JSONObject obj = new JSONObject();
    String homePath = "";

    try {
      if (debugLevel > 2) {
        Log.debugLog(className, "generateReportForScheduler", "", "", "Methad called");
      }

      String startDateTime = "";
      String endDateTime = "";

      int reportType = -1;
      String reportName = null;
      String templateName = null;
      String readTime = null;
      String timeFmt = null;
      String startDate = null;
      String startTime = null;
      String endDate = null;
      String endTime = null;
      String viewBy = null;

      String calledFrom = "";
      String dcName = "";
      String[] mData = null;
      String viewByValue = null;
      String shwLstData = null;
      int testRun = 1;
      String testMode = null;
      String userName = null;
      String productName;
      String productKey = null;
      byte metricOption;
      String presetOption;
      String aggTimeUnit = null;
      int aggTimeValue = -1;
      String showRptView = null;
      Vector reportSetInfo = new Vector();
      int reportMode = -1;
      boolean includeChart = false;
      boolean showDayWiseData = false;
      boolean isReadTimeFromTemplate = false;
      boolean isDiscontinue = false;
      String globalChartType = "";

      String startTimeElapsed = "";
      String endTimeElapsed = "";

      String msrInfo = "";
      String mailCryptPass = "";
      /*Report setting Info*/
      boolean addGraphImageInSchMailBody = false;
      boolean isAnalysisSummaryEnabled = true; // Analysis Summary
      boolean isPerformanceSummaryEnable = true; // Performance Summary
      boolean isOverviewEnabled = true; // Overview
      boolean isSessionsEnabled = true; // Sessions
      boolean isTransactionsEnabled = true; // Transactions
      boolean isPagesEnabled = true; // Pages
      boolean isNetworkEnabled = true; // Network
      boolean isErrorsEnabled = true; // Errors
      boolean isMetricsSummaryEnabled = true; // Metrics Summary

      boolean isMetricsChartsEnabled = true; // Metrics Charts

      /*Report setting Info*/

      reportType = Integer.parseInt(info.getQueryParameters().getFirst("reportType"));
      reportName = info.getQueryParameters().getFirst("rptName");
      readTime = info.getQueryParameters().getFirst("timePhase");
      timeFmt = info.getQueryParameters().getFirst("timeFmt");
      startDate = info.getQueryParameters().getFirst("sDate");
      startTime = info.getQueryParameters().getFirst("sTime");
      endDate = info.getQueryParameters().getFirst("eDate");
      endTime = info.getQueryParameters().getFirst("eTime");
      viewBy = info.getQueryParameters().getFirst("viewBy");

      calledFrom = info.getQueryParameters().getFirst("calledFrom") == null ? "" : info.getQueryParameters().getFirst("calledFrom");
      dcName = info.getQueryParameters().getFirst("dcName") == null ? "" : info.getQueryParameters().getFirst("dcName");
      viewByValue = info.getQueryParameters().getFirst("viewByValue");

      shwLstData = info.getQueryParameters().getFirst("shwLstData");

      if(viewByValue == null)
        viewByValue = "-1";

      if (shwLstData.equals("true"))
        showDayWiseData = true;

      testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
      testMode = info.getQueryParameters().getFirst("testMode");
      userName = info.getQueryParameters().getFirst("userName");
      productKey = info.getQueryParameters().getFirst("productKey");
      metricOption = Byte.parseByte(info.getQueryParameters().getFirst("metricOption"));
      presetOption = info.getQueryParameters().getFirst("presetOption");

      if (info.getQueryParameters().getFirst("isReadTimeFromTemplate") != null && info.getQueryParameters().getFirst("isReadTimeFromTemplate").length() > 0) {
        isReadTimeFromTemplate = Boolean.parseBoolean(info.getQueryParameters().getFirst("isReadTimeFromTemplate").trim());
      }

      if (info.getQueryParameters().getFirst("isDiscontinue") != null && info.getQueryParameters().getFirst("isDiscontinue").length() > 0) {
        isDiscontinue = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDiscontinue").trim());
      }

      boolean isActive = false;
      String phaseName = presetOption.replace(" ", "");

      if (calledFrom.equals("scheduleReport") && !presetOption.equals("Custom")) {
        String currentTime = "";
        int partitionType = 0;
        long testDuration = 0;
        long progressInterval = 0;
        String productName_st = null;
        CmdExec cmdObj;
        String command = "nsu_show_netstorm";
        Vector result;

        currentTime = Scenario.getTestRunStartTime(testRun);

        partitionType = TestRunDataType.getTestRunPartitionType(testRun);
        testDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partitionType);

        progressInterval = Scenario.getProgressInterval(testRun);
        productName_st = info.getQueryParameters().getFirst("productName");

        cmdObj = new CmdExec();
        result = cmdObj.getResultByCommand(command, String.valueOf(testRun), 0, "dorrerio", "root");

        if (((String) result.get(0)).equalsIgnoreCase("Active")) {
          isActive = true;
        }

        boolean presetEqual = false;
        if (isActive && ((presetOption.startsWith("Last") && presetOption.endsWith("Minutes")) || (presetOption.endsWith("Hour") || presetOption.endsWith("Hours")) || (presetOption.startsWith("Last") && presetOption.endsWith("Days")) || presetOption.startsWith("This") || presetOption.equals("Today"))) {
          presetEqual = true;
        }
        GraphTimeWinDataDTO selectedPresetWinData = null;
        if (presetOption.equalsIgnoreCase("Total Run")) {
          selectedPresetWinData = new SelectedPresetWinData("Whole Scenario", false, presetEqual, null, null, isActive, testDuration, currentTime, partitionType, progressInterval, productName_st, testRun).createJsonForPresetWinData("Whole Scenario", progressInterval);
        } else {
          selectedPresetWinData = new SelectedPresetWinData(presetOption, false, presetEqual, null, null, isActive, testDuration, currentTime, partitionType, progressInterval, productName_st, testRun).createJsonForPresetWinData(presetOption, progressInterval);
        }

        if (selectedPresetWinData == null) {
          Log.debugLogAlways(className, "getPresetWindowDataBySelectedPreset", "", "", "selectPrestWinData is null or empty.");
        }

        startDate = selectedPresetWinData.getStartDate();
        startTime = selectedPresetWinData.getStartTime();
        if (rptUtilsBean.split(startTime, ":").length == 2) {
          startTime = startTime + ":00";
        }

        endDate = selectedPresetWinData.getEndDate();
        endTime = selectedPresetWinData.getEndTime();
        if (rptUtilsBean.split(endTime, ":").length == 2) {
          endTime = endTime + ":00";
        }
      }

      if (reportType == ReportUtils.EXCEL_REPORT) {
        aggTimeUnit = info.getQueryParameters().getFirst("aggTimeUnit");
        showRptView = info.getQueryParameters().getFirst("showRptView");

        if (!aggTimeUnit.equals("-1"))
          aggTimeValue = Integer.parseInt(info.getQueryParameters().getFirst("aggTimeValue"));

        templateName = info.getQueryParameters().getFirst("templateName");
      } else {
        includeChart = Boolean.parseBoolean(info.getQueryParameters().getFirst("includeChart"));

        templateName = info.getQueryParameters().getFirst("templateName");

        if (reportMode == 1) {
          String temp[] = rptUtilsBean.split(templateName, "$");
          for (int i = 0; i < temp.length; i++) {
            reportSetInfo.add(rptUtilsBean.replace(temp[i], "!", "#"));
          }
        }
      }
      String executiveSummary = info.getQueryParameters().getFirst("exeSummary");
      if (executiveSummary == null) {
        executiveSummary = "";
      }
      String conclusion = info.getQueryParameters().getFirst("conclusion");
      if (conclusion == null) {
        conclusion = "";
      }

      msrInfo = info.getQueryParameters().getFirst("msrInfo");

      addGraphImageInSchMailBody = Boolean.parseBoolean(info.getQueryParameters().getFirst("isAddGraphImageInSchMailBody") + "");
      int topNRow = -1;

      if (addGraphImageInSchMailBody) {
        topNRow = Integer.parseInt(info.getQueryParameters().getFirst("numAddGraphImageInSchMailBody"));
      }

      mailCryptPass = info.getQueryParameters().getFirst("mailCryptPass");

      if (msrInfo == null) {
        msrInfo = "";
      } else {
        mData = msrInfo.split(",");
      }

      if (rptUtilsBean.split(startTime, ":").length == 2) {
        startTime = startTime + ":00";
      }

      if (rptUtilsBean.split(endTime, ":").length == 2) {
        endTime = endTime + ":00";
      }

      startDateTime = startDate + " " + startTime;
      endDateTime = endDate + " " + endTime;

      Long startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
      Long endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", null);
      /* For an active test with a relative 'Last' minutes/hours preset, shift the window back by the offset
         unless the offset is already added to the preset time */
      if ((isActive && presetOption.startsWith("Last") && ((presetOption.endsWith("Minutes") || presetOption.endsWith("Hour") || presetOption.endsWith("Hours"))))) {
        String addOSInPreTime = info.getQueryParameters().getFirst("addOSInPreTime");
        if (addOSInPreTime != null && !Boolean.parseBoolean(addOSInPreTime)) {
          String offSetValue = info.getQueryParameters().getFirst("offSetValue");
          if (offSetValue != null) {
            int offsetInt = Integer.parseInt(offSetValue);
            if (offsetInt > 0) {
              long timemilis = offsetInt * 60 * 1000;
              startEpoch -= timemilis;
              endEpoch -= timemilis;
            }
          }
        }
      }

      Boolean isNdeContinuous = false;
      isNdeContinuous = TestRunDataType.isNDE_Continuous_Mode();
      productName = TestRunDataType.getProductName();
      ReportSettingDTO reportSettingInfo = null;
      if (reportType == ReportUtils.HTML_REPORT) {
        reportSettingInfo = new ReportSettingDTO();
        if ((info.getQueryParameters().getFirst("checkAnalysisSummary")) != null) {
          isAnalysisSummaryEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkAnalysisSummary"));
        }
        if ((info.getQueryParameters().getFirst("checkPerformanceSummary")) != null) {
          isPerformanceSummaryEnable = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkPerformanceSummary"));
        }
        if ((info.getQueryParameters().getFirst("checkSessions")) != null) {
          isSessionsEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkSessions"));
        }
        if ((info.getQueryParameters().getFirst("checkTransactions")) != null) {
          isTransactionsEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkTransactions"));
        }
        if ((info.getQueryParameters().getFirst("checkErrors")) != null) {
          isErrorsEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkErrors"));
        }
        if ((info.getQueryParameters().getFirst("checkNetwork")) != null) {
          isNetworkEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkNetwork"));
        }
        if ((info.getQueryParameters().getFirst("checkPages")) != null) {
          isPagesEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkPages"));
        }
        if ((info.getQueryParameters().getFirst("checkOverview")) != null) {
          isOverviewEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkOverview"));
        }
        if ((info.getQueryParameters().getFirst("checkMetricsSummary")) != null) {
          isMetricsSummaryEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkMetricsSummary"));
        }
        if ((info.getQueryParameters().getFirst("checkMetricsCharts")) != null) {
          isMetricsChartsEnabled = Boolean.parseBoolean(info.getQueryParameters().getFirst("checkMetricsCharts"));
        }

        reportSettingInfo.setAnalysisSummaryEnabled(isAnalysisSummaryEnabled);
        reportSettingInfo.setPerformanceSummaryEnable(isPerformanceSummaryEnable);
        reportSettingInfo.setSessionsEnabled(isSessionsEnabled);
        reportSettingInfo.setTransactionsEnabled(isTransactionsEnabled);
        reportSettingInfo.setErrorsEnabled(isErrorsEnabled);
        reportSettingInfo.setNetworkEnabled(isNetworkEnabled);
        reportSettingInfo.setPagesEnabled(isPagesEnabled);
        reportSettingInfo.setOverviewEnabled(isOverviewEnabled);
        reportSettingInfo.setMetricsSummaryEnabled(isMetricsSummaryEnabled);
        reportSettingInfo.setMetricsChartsEnabled(isMetricsChartsEnabled);
        includeChart =isMetricsChartsEnabled; 
      }
      ReportDataDTO reportInfo = new ReportDataDTO();

      reportInfo.setTemplateName(templateName);
      reportInfo.setReadTimeFromTemplate(isReadTimeFromTemplate);
      reportInfo.setDiscontinue(isDiscontinue);
      reportInfo.setReportName(reportName);
      reportInfo.setNumTestRun(testRun);
      reportInfo.setStartDateTime("" + startEpoch);
      reportInfo.setEndDateTime("" + endEpoch);
      reportInfo.setPhaseName(phaseName);
      reportInfo.setExecutiveSummary(executiveSummary);
      reportInfo.setDcName(dcName);
      if (timeFmt.equalsIgnoreCase("Elapsed")) {
        reportInfo.setElapsed(true);
      } else {
        reportInfo.setElapsed(false);
      }
      if (testMode.trim().equals("RU")) {
        reportInfo.setIsonline(true);
      } else {
        reportInfo.setIsonline(false);
      }
      if (timeFmt.equalsIgnoreCase("Elapsed")) {
        startTimeElapsed = info.getQueryParameters().getFirst("sTimeInElapsed");
        endTimeElapsed = info.getQueryParameters().getFirst("eTimeInElapsed");
        reportInfo.setsTimeInElapsed(startTimeElapsed);
        reportInfo.seteTimeInElapsed(endTimeElapsed);
      }
      reportInfo.setConclusion(conclusion);
      reportInfo.setNDE(isNdeContinuous);
      reportInfo.setIncludechart(includeChart);
      reportInfo.setUserName(userName);
      reportInfo.setProduct(productName);
      reportInfo.setMsrInfor(mData);
      reportInfo.setReportSetInfo(reportSetInfo);
      reportInfo.setAggTimeUnit(aggTimeUnit);
      reportInfo.setAggTimeValue(aggTimeValue);
      reportInfo.setExcelReportView(showRptView);
      reportInfo.setViewBy(viewBy);
      reportInfo.setViewByValue(Integer.parseInt(viewByValue));
      reportInfo.setShowDayWiseDataInWeeklyReport(showDayWiseData);
      reportInfo.setGlobalChartType(globalChartType);

      reportInfo.setReportsFromSchduler(true);
      reportInfo.setReportOptions(metricOption);
      reportInfo.setAddGraphImageInSchMailBody(addGraphImageInSchMailBody);
      reportInfo.setNumAddGraphImageInSchMailBody(topNRow);
      reportInfo.setReportSetting(reportSettingInfo);
      if (reportType == ReportUtils.EXCEL_REPORT && showDayWiseData) {
        // For Weekly report, we need to check the graph aggregation unit.
        if (aggTimeUnit.equalsIgnoreCase("Week(s)") || aggTimeUnit.equalsIgnoreCase("Week")) {
          int preset = Integer.parseInt(rptUtilsBean.split(presetOption, " ")[1]);
          if (presetOption.equalsIgnoreCase("This Week") || presetOption.equalsIgnoreCase("Last 1 Week") || presetOption.contains("Hour") || presetOption.contains("Hours") || presetOption.contains("Day") || presetOption.contains("Days")) {
            if (preset > 7 && !presetOption.contains("Hour") && !presetOption.contains("Hours")) {
              reportInfo.setPhaseName("Custom");
            }
          } else {
            reportInfo.setPhaseName("Custom");
          }
        }
      }
      ReportFactory reportFactorObj = new ReportFactory();
      HashMap<String, Integer> userPrivilages = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      // Fall back to full privileges when none are found
      if (userPrivilages.size() == 0) {
        Log.errorLog(className, "generateReportForScheduler", "", "", "privilages are empty. thus, set to All:7");
        userPrivilages.put("All", 7);
      }
      // setting user privilages
      reportInfo.setPrivilages(userPrivilages);

      String logPath = "";
      boolean isAllDc = false;
      String toBeAdded = "/";

      if (reportInfo.getDcName() != null && reportInfo.getDcName().equalsIgnoreCase("All")) {
        isAllDc = true;
      }
      ReportUtils.createReportCommonInfo(reportType, testRun, reportMode, templateName, reportName, userName, isAllDc, reportInfo.getViewBy());
      if ((reportType == ReportUtils.ALERT_DIGEST_EXCEL_REPORT) || (reportType == ReportUtils.ALERT_DIGEST_PDF_REPORT) || (reportType == ReportUtils.ALERT_DIGEST_WORD_REPORT)) {
        String hostNameIpPort = info.getQueryParameters().getFirst("hostIpPort");
        Log.debugLogAlways(className, "generateReportForScheduler", " going to generate alert digest report", " with parameter ", "   reportName=  " + reportName + "   testRun=  " + testRun + "  startDateTime=  " + startEpoch + "  endDateTime=  " + endEpoch + " reporttype=   " + reportType + "  , hostNameIpPort=   " + hostNameIpPort + "  ,templateName=  " + templateName);
        AlertDigestReportGeneration alertDigest = new AlertDigestReportGeneration(reportName, testRun + "", presetOption, startEpoch, endEpoch, reportType, hostNameIpPort, templateName, dcName);
        alertDigest.processStartForReportGeneration();
      } else {
        reportFactorObj.getReport(reportType, reportInfo).doProcessing();
        if (addGraphImageInSchMailBody) {
          obj.put("mailBodyImagePath", reportInfo.getTopNImagesPathForScheduler());
        }
      }

      if (isAllDc) {
        logPath = homePath + "/logs/TR" + testRun + "/" + "reportsMD" + "/";
      } else {
        logPath = homePath + "/logs/TR" + testRun + "/" + "reports" + "/";
      }

      String reportType_st = "";
      String report_file_name = "";
      String reportPath = "";

      ReportUtils.createReportAvailInfo(reportType, testRun, reportMode, templateName, reportName, userName, isAllDc, reportInfo.getViewBy());
      ReportUtils.createReportInfo(reportType, testRun, reportMode, templateName, reportName, userName, reportInfo.getDcName());

      String reportFormat = "";
      if (reportType == ReportUtils.EXCEL_REPORT) {
        reportFormat = templateName.substring(templateName.lastIndexOf("."), templateName.length());
        report_file_name = reportName;
        reportType_st = "excelReports/";
      } else if (reportType == ReportUtils.WORD_REPORT) {
        reportFormat = ".rtf";
        report_file_name = reportName;
        reportType_st = "wordReports" + toBeAdded;
      } else if (reportType == ReportUtils.HTML_REPORT) {
        reportFormat = ".html";
        reportType_st = "htmlReports" + toBeAdded;
        report_file_name = reportName;
        reportName = "index"; // Setting default html file name as index.html
      } else if (reportType == ReportUtils.ALERT_DIGEST_EXCEL_REPORT) {
        reportFormat = ".xls";
        report_file_name = reportName;
        reportType_st = "alertDigestReports/";
      } else if (reportType == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
        reportFormat = ".pdf";
        report_file_name = reportName;
        reportType_st = "alertDigestReports/";
      } else if (reportType == ReportUtils.ALERT_DIGEST_WORD_REPORT) {
        reportFormat = ".rtf";
        report_file_name = reportName;
        reportType_st = "alertDigestReports/";
      }

      reportPath = logPath + reportType_st + report_file_name + toBeAdded + reportName + reportFormat;
      if (calledFrom.equals("scheduleReport")) {
        reportPath += "&&" + startDate + " " + startTime + " " + endDate + " " + endTime;
      }
      obj.put("reportPath", reportPath);
      if ((mailCryptPass != null) && (mailCryptPass.length() > 0)) {
        String filePathForMail = Config.getWorkPath() + "/webapps/sys/" + "cavMailSms.json";
        MailSmsConfigDTO mailSmsConfigDTOObj = (MailSmsConfigDTO) AlertUtility.readJsonFileToObject(new MailSmsConfigDTO(), filePathForMail);
        if (mailSmsConfigDTOObj.getPwd().length() > 0) {
          mailSmsConfigDTOObj.setPwd(AlertUtility.getEncryptDecryptTxt(mailSmsConfigDTOObj.getPwd(), (byte) 1));
        }
        if (debugLevel > 2) {
          Log.debugLog(className, "generateReportForScheduler", "", "", " mail password decrypted for scheduler report.");
        }
        obj.put("mailPassDecrypt", mailSmsConfigDTOObj.getPwd());
      }

      String rptConsName = ReportUtils.getRptTypNameAccToRptCon(reportType, debugLevel);
      String operation = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptConsName);

      String startBy1 = "System";
      String ipPort1 = "127.0.0.1";
      String uName1 = "System:" + ipPort1 + ":";

      uName1 = uName1 + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());

      CavAuditLogger.log(3, startBy1, uName1, operation, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + reportName + "' is generated successfully from " + "scheduler" + " with report type '" + rptConsName + "'");

    } catch (Exception e) {
      Log.stackTraceLog(className, "", "", "", "Exception ---", e);
    }

    return obj;
  }

  @GET
  @Path("/getReportsInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getReportsInfo()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getReportsInfo", "", "", "Method start");

      int testrun = 0;
      ArrayList reportInfo = null;
      String testRun = info.getQueryParameters().getFirst("testRunNum");
      String calledFrom = info.getQueryParameters().getFirst("calledFrom") == null ? "" : info.getQueryParameters().getFirst("calledFrom");
      String multiDC = info.getQueryParameters().getFirst("isMultiDC") == null ? "false" : info.getQueryParameters().getFirst("isMultiDC");

      testrun = Integer.parseInt(testRun);
      boolean isSchedule = false;
      if(calledFrom.equals("schedule"))
        isSchedule = true;

      long dashboardStartupTime = DashboardServerStartup.startupTime;
      reportInfo = preset.getReportsSummaryInfo(testrun, Boolean.parseBoolean(multiDC), isSchedule, dashboardStartupTime);
      if(isSchedule) // For Scheduler
      {
        JSONObject tr = new JSONObject();
        tr.put("testRunNum", testRun);
        reportInfo.add(tr); 
      }

      return reportInfo.toString();      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getReportsInfo", "", "", "Exception", e);
      return null;
    }
  }

  @GET
  @Path("/PhasesInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public String getPhasesInfo()
  {     
    int tr = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
    String isPhaseRequired = info.getQueryParameters().getFirst("isPhaseRequired");    
    JsonObject phasesArrayint = new JsonObject();
    JsonObject phaseObject = new JsonObject();

    if(isPhaseRequired.equals("true"))
    {      
      String scenarioName = Scenario.getScenarioName(tr);
      ArrayList phasesInfo;
      String testDuration = "";              
      int testPartCount=TestRunDataType.getTestRunPartitionType(tr);
      if (testPartCount>0)
      {//partitioned
        SessionReportData srd=new SessionReportData (tr);
        long totDur=srd.getTotalDurationOfAllPartitions();

        testDuration = ExecutionDateTime.convertTimeToFormattedString(totDur,":");
      }
      else
      {//non partitioned
        testDuration = Scenario.getTestDuration(tr);
      }

      TestRunPhaseInfo trPhaseInfo = new TestRunPhaseInfo(tr, scenarioName, -1);            
      phasesInfo = trPhaseInfo.getPhaseInfo(); // Get all phases

      for(int i = 0 ; i < phasesInfo.size(); i++)
      {
        String phaseName = ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getphaseName();
        String startTime = ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getstartTime(); 
        String endTime =   ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getendTime(); 

        if(endTime.equalsIgnoreCase("NA") && (phaseName.contains("duration") || phaseName.contains("Duration") || phaseName.contains("DURATION")))
        {
          long testDuration_toMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration, ":");
          long startTime_toMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");

          startTime_toMillis = startTime_toMillis + (testDuration_toMillis - startTime_toMillis);             
          endTime = ExecutionDateTime.convertTimeToFormattedString(startTime_toMillis, ":");
        }

        phaseObject = new JsonObject();
        phaseObject.addProperty("startTime", startTime);
        phaseObject.addProperty("endTime", endTime);
        phasesArrayint.add(phaseName,phaseObject);
      }
    }
	return phasesArrayint.toString();
    }

    @GET
    @Path("/EventInfo")
    public String getEventInfo()
    {     
      String eventday = info.getQueryParameters().getFirst("eventDay");
      String eventyear = info.getQueryParameters().getFirst("eventYear");
      eventday= eventday.equalsIgnoreCase("President")?"President's Day":eventday;
      return GraphTimeWindowUtils.getDateForEvent(Integer.parseInt(eventyear), eventday);

    }

    @GET
    @Path("/datetimeforpreset")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getdatetimebypreset()
    {     
	try {

         String valueoption = info.getQueryParameters().getFirst("valueoption");
         String testrun=info.getQueryParameters().getFirst("testRun");
         String timeOption = info.getQueryParameters().getFirst("timeFormat");
	 timeOption = timeOption.trim();
         String isTestRunning=info.getQueryParameters().getFirst("isTestRunning");
         String productType = info.getQueryParameters().getFirst("productType");
         if(productType == null)
           productType = "ND";
	 preset.setProductType(productType);

         preset.calculateStartEndDateTime(valueoption, testrun,isTestRunning);
         String presetstartdatetime = "", presetenddatetime = "";
 
         if(timeOption.equals("Absolute"))
         {
           presetstartdatetime=preset.getTestRunStartTime();
           presetenddatetime=preset.getTestRunEndTime();
         }
         else // Elapsed
         {
	   preset.setTestRunStartEndTimeInElapsedFormat(Integer.parseInt(testrun), valueoption);
	   presetstartdatetime = preset.getTestRunStartTimeInElapsedFormat();
	   presetenddatetime = preset.getTestRunEndTimeInElapsedFormat(); 
         }

         JsonObject obj = new JsonObject();
         obj.addProperty("testRunStartTime", presetstartdatetime);
         obj.addProperty("testRunEndTime", presetenddatetime);
         JsonArray jsobj = new JsonArray();
         jsobj.add(obj.getAsJsonObject());

         return jsobj.toString();
        }  catch (Exception e) {
	     Log.stackTraceLog(className,"getdatetimebypreset","","","Exception - ",e);
             return "{}";
          }  
    }
    
    @GET
    @Path("/validationdataforpreset")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getpresetdata()
    {     
	try
        {   
         
         int testrunnumber = Integer.parseInt(info.getQueryParameters().getFirst("testrunnumber"));
         int progressInterval = Scenario.getProgressInterval(testrunnumber);
         String productname = TestRunDataType.getProductName();
         long testRuntimeforPreset;  
         String duration=Scenario.getTestDuration(testrunnumber);
         testRuntimeforPreset = rptUtilsBean.convStrToMilliSec(duration);
         JsonObject obj = new JsonObject();
         JsonArray jsonarray = new JsonArray();
         obj.addProperty("interval", progressInterval);
         obj.addProperty("productname", productname);
         obj.addProperty("testrunduration", testRuntimeforPreset);
         jsonarray.add(obj);
         return jsonarray.toString();
       }    
       catch(Exception e)
       {
          Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
          return null;
       } 
    }


    @GET
    @Path("/datafortable")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getfilterdata()
    {     
    	try {
    		String testrun = info.getQueryParameters().getFirst("testrunnumber");
    		String groupId = info.getQueryParameters().getFirst("groupNameID");
    		String Pattern = info.getQueryParameters().getFirst("Pattern");

    		String startDate = info.getQueryParameters().getFirst("startDate");
    		String startTime = info.getQueryParameters().getFirst("startTime");
    		String endDate = info.getQueryParameters().getFirst("endDate");
    		String endTime = info.getQueryParameters().getFirst("endTime");
    		String phase = info.getQueryParameters().getFirst("phaseName");
    		String isDiscontinued = info.getQueryParameters().getFirst("isDiscontinued");
    		String sessionName = info.getQueryParameters().getFirst("userName");
    		boolean fromTemplate = Boolean.parseBoolean(info.getQueryParameters().getFirst("isFromTemplate"));

          HashMap map = CommonUtils.getPrivilegesForModule(debugLevel, sessionName , "WebDashboard", "Reports");
          // Creating object for reporting TemplateReportDTO 
          TemplateReportDTO templateReportDto = new TemplateReportDTO();
          templateReportDto.setPatternStr(Pattern);
          templateReportDto.setGroupID(groupId);
          templateReportDto.setReportingDebugLvl((byte) 4);
          templateReportDto.setOperationType((byte)9);
          templateReportDto.setTrNumber(testrun);
          
          JsonObject filterData = new JsonObject();
          GraphNames gn = fromTemplate ? new ReportData(Integer.parseInt(testrun)).createGraphNamesObj() : ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testrun), startDate, startTime, endDate, endTime, phase, Boolean.parseBoolean(isDiscontinued));

	  preset.calcDataForTableReport(Pattern, templateReportDto, gn, map);

          filterData.add("JSON", preset.getPatternJSONArrayForReports());
    		  return filterData.toString();

    	}
    	catch(Exception e){
    		Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
    		return null;
    	} 
    }

@GET
@Path("/datafortableForJSON")
@Compress
@Produces(MediaType.APPLICATION_JSON)
public String datafortableForJSON()
{     
    try {
        PatternDataDTO patternDataDTO;
 	String testrun = info.getQueryParameters().getFirst("testrunnumber");
	String groupId = info.getQueryParameters().getFirst("groupNameID");
	String Pattern = info.getQueryParameters().getFirst("Pattern");
	
	String startDate = info.getQueryParameters().getFirst("startDate");
	String startTime = info.getQueryParameters().getFirst("startTime");
	String endDate = info.getQueryParameters().getFirst("endDate");
	String endTime = info.getQueryParameters().getFirst("endTime");
	String phase = info.getQueryParameters().getFirst("phaseName");
	String isDiscontinued = info.getQueryParameters().getFirst("isDiscontinued");
	String sessionName = info.getQueryParameters().getFirst("userName");
	boolean fromTemplate = Boolean.parseBoolean(info.getQueryParameters().getFirst("isFromTemplate"));

	TemplateReportDTO templateReportDto = new TemplateReportDTO();
	templateReportDto.setPatternStr(Pattern);
	templateReportDto.setGroupID(groupId);
	templateReportDto.setReportingDebugLvl((byte) 4);
	templateReportDto.setOperationType((byte) 9);
	templateReportDto.setTrNumber(testrun);
	
	JsonObject filterData = new JsonObject();
	GraphNames gn = fromTemplate ? new ReportData(Integer.parseInt(testrun)).createGraphNamesObj() : ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testrun), startDate, startTime, endDate, endTime, phase, Boolean.parseBoolean(isDiscontinued));
	String [] hierarchyComponent = rptUtilsBean.strToArrayData(gn.getHirarchicalComponentByGroupId(Integer.parseInt(groupId)), ">" );
	String [] ptrExp = Pattern.split(",");
	String [] hirarchyPtr = new String[hierarchyComponent.length];
	int length = hierarchyComponent.length;
	if(hierarchyComponent.length != ptrExp.length)
	 {
	   Log.errorLog(className, "datafortableForJSON", "", "", "," + "hierarchicalComponent = " + java.util.Arrays.toString(hierarchyComponent) + " , ptrexp = " +  java.util.Arrays.toString(ptrExp));
	   length = ptrExp.length;
	   hirarchyPtr = new String[ptrExp.length];
	  }
	  for (int i = 0; i < length; i++) {
		hirarchyPtr[i] = ptrExp[i];
	 }
	
	 HashMap map = CommonUtils.getPrivilegesForModule(debugLevel, sessionName , "WebDashboard", "Reports");
	  if(map.size() == 0 || map.isEmpty())
	  {
	    Log.debugLogAlways(className, "getfilterdata", "", "", "HashMap is empty, that is none of the tiers have the permission, so returning blank.");
	    return "";
	  }
	    
	patternDataDTO  = PatternUtils.getPatternDataDTO(Integer.parseInt(groupId), -1, hierarchyComponent, hirarchyPtr,gn, map);

	DerivedGraphOperations dgo = new DerivedGraphOperations();
	 
	 Object asList =  dgo.getVectorIndicesHierarchy(patternDataDTO);
	 return asList.toString();


    }
    catch(Exception e){
    	Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
    	return null;
    } 
}

    @POST
    @Path("/removeSchGenRpt")
    @Produces(MediaType.APPLICATION_JSON)
    public HashMap<String, Object> removeSchdulerGeneratedReport(String json)
    {
      JSONArray infoJsonArray = null;
      JSONParser parser = null;
      HashMap map = new HashMap();
      HashSet hs = new HashSet();
      parser = new JSONParser();
      boolean isDelSuccess;
      try
      {
        String testRun = info.getQueryParameters().getFirst("testRun");
        String nvUser = info.getQueryParameters().getFirst("productKey");
        String userName = info.getQueryParameters().getFirst("userName");
        boolean isMultiDC = false;
        if(info.getQueryParameters().getFirst("isMultiDC") != null)
          isMultiDC = Boolean.parseBoolean(info.getQueryParameters().getFirst("isMultiDC"));

        infoJsonArray = (JSONArray)parser.parse(json);

        int sizeOfReportInfo = infoJsonArray.size();
        JSONObject reportInfoObject = null;

        // Request values that become path parts must not lead out of the reports directory
        boolean isValidPath = isPlainPathPart(testRun);
        for(int i = 0; isValidPath && i < sizeOfReportInfo; i++)
        {
          JSONObject entry = (JSONObject)infoJsonArray.get(i);
          isValidPath = isPlainPathPart(entry.get("_RN").toString()) && isPlainPathPart(entry.get("_RTP_TYPE").toString());
        }
        if(!isValidPath)
        {
          map.put("status", false);
          return map;
        }

        // Reports directory of the test run, reportsMD for multi-DC
        String directoryPath;
        if(isMultiDC)
          directoryPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/";
        else
          directoryPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/";

        String reportKey="", reportName = "", reportType="";
        for(int i = 0; i < sizeOfReportInfo; i++)
        {
          reportInfoObject =  (JSONObject)infoJsonArray.get(i);
          reportName = reportInfoObject.get("_RN").toString();

          reportType = reportInfoObject.get("_RTP_TYPE").toString();

          if(!reportType.equals("Alert Digest Report"))
            reportType = rptUtilsBean.split(reportInfoObject.get("_RTP_TYPE").toString(), " ")[0];

          reportKey = reportName + reportType;
          ReportUtils.deletReportDirByReportNameAndType(reportType, reportName, directoryPath);
          hs.add(reportKey);
        }
        isDelSuccess = ReportUtils.deletReportFromJson(hs, directoryPath);
        ArrayList listOfAvailableRpt = preset.getReportsSummaryInfo(Integer.parseInt(testRun), isMultiDC, true, DashboardServerStartup.startupTime);
        if(isDelSuccess)
        {
          if(sizeOfReportInfo==1)
            CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportType),ActivityName.REPORT_DELETION.getActivityName(),"Report  '" + reportName + "' is deleted with report type '" + reportType + "'");
          else
            CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "All Report Type"),ActivityName.REPORT_DELETION.getActivityName(),"All Reports are deleted from schduler");
        }
        map.put("status", isDelSuccess);
        map.put("availbleReport", listOfAvailableRpt);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "removeSchdulerGeneratedReport", "", "", "Exception--", e); 
      } 
      return map;

    }

    private static boolean isPlainPathPart(String pathPart)
    {
      return pathPart == null || !(pathPart.contains("..") || pathPart.contains("/") || pathPart.contains("\\"));
    }

    @GET
    @Path("/removeReport")
    public boolean removeReport()
    {
      boolean isDelSuccess;
      
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "removeReport", "", "", "Method start");

        String testRun = info.getQueryParameters().getFirst("testRun");
        String report_name = info.getQueryParameters().getFirst("report_name");
        String report_type = info.getQueryParameters().getFirst("report_type");
        String nvUser = info.getQueryParameters().getFirst("productKey");
        String userName = info.getQueryParameters().getFirst("userName");
        String isMultiDC = info.getQueryParameters().getFirst("isMultiDC");
        if(isMultiDC == null)
          isMultiDC="false";

       String reportType; 
       String reportKey = report_name + report_type;
      if(report_type.equals("Html"))
      {
        reportType = "htmlReports";
      }
      else if(report_type.equals("Word"))
      {
        reportType = "wordReports"; 
      }
      else if(report_type.equals("Compare"))
      {
        reportType = "compareReports";
      }
      else if(report_type.equals("Generate"))
      {
        reportType = "generateReports";
      }
      else if(report_type.equals("Excel"))
      {
          reportType = "excelReports";
      }
      else if(report_type.equals("Hierarchical"))
      {
          reportType = "hierarchicalReports";
      }
      else if(report_type.equals("Stats"))
      {
          reportType = "statsReports";
      }
      else if(report_type.equals("Compare (HTML)"))
      {
        reportType = "compareHTMLReports";
      }
      else if(report_type.equalsIgnoreCase("CompareWORD"))
      {
        reportType = "compareWordReports";
      }
      else if(report_type.equalsIgnoreCase("Summary"))
      {
        reportType = "summaryReports";
      }
      else if(report_type.equalsIgnoreCase("CustomPdf"))
      {
        reportType = "customPdfReport";
      }
      else if(report_type.contains("Alert"))
      {  
        reportType = "alertDigestReports";
      }
       else if(report_type.equalsIgnoreCase("PerformanceHTML"))
        {
          reportType = "performanceTestHTMLReports";
        }
      else 
        reportType=report_type;

      // Request values that become path parts must not lead out of the reports directory
      for(String pathPart : new String[] {testRun, report_name, reportType})
      {
        if(pathPart != null && (pathPart.contains("..") || pathPart.contains("/") || pathPart.contains("\\")))
          return false;
      }

      if(isMultiDC.equals("true"))
      {
           File report_Directory = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/"+reportType+"/"+report_name);
           isDelSuccess = ReportUtils.deleteDir(report_Directory);
      }
      else
      {
         File report_Directory = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/"+reportType+"/"+report_name);
         isDelSuccess = ReportUtils.deleteDir(report_Directory);
      }

      BufferedWriter bufferedWriter;
      FileWriter fileWriter;
      PrintWriter printWriter;
      JSONParser tempJsonParser = null;
      FileReader availabaleJsonFile = null;
      JSONObject tempJsonObject = null;
      File tempFile = null;
      JSONArray tempJsonArray = null; 
      JSONArray jsonArray1 =null;
      int index=-1;
      if(isMultiDC.equals("true"))
      {
      tempFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/availableInfo.json");
      }
      else
      {
        tempFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/availableInfo.json");
      }
      
             tempJsonParser = new JSONParser();
             tempJsonObject = new JSONObject();
             if(tempFile.exists() && tempFile.length()>0){
               availabaleJsonFile = new FileReader(tempFile);
               tempJsonArray = (JSONArray)tempJsonParser.parse(availabaleJsonFile);
               availabaleJsonFile.close();
              }
            jsonArray1 = new JSONArray();
            if(tempJsonArray.size()>0){
            for(int counter=0 ; counter<tempJsonArray.size() ; counter++){
                   JSONObject reportIteratorObject = (JSONObject)tempJsonArray.get(counter);
                   Set key = reportIteratorObject.keySet();
                   // Entries of the removed report are dropped, all others are kept
                   for (Object keyName : key) {
                    String result = keyName.toString();
                    if (result.startsWith(reportKey)){
                     index = counter;
                    }else{
                     jsonArray1.add(reportIteratorObject);
                   }
               }
            }
          }  
                 
       String OutputFile="";

 
        if(isMultiDC.equals("true"))
        {
          OutputFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/availableInfo.json";
        }
        else
        {
          OutputFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/availableInfo.json";
        }
        
       fileWriter = new FileWriter(OutputFile);
       bufferedWriter = new BufferedWriter(fileWriter);
       printWriter = new PrintWriter(bufferedWriter);
       printWriter.print(jsonArray1.toJSONString());
       printWriter.flush();
       printWriter.close();
       bufferedWriter.close();
       fileWriter.close();       
       if(isDelSuccess)
        CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportType),ActivityName.REPORT_DELETION.getActivityName(),"Report  '" + report_name + "' is deleted with report type '" + reportType + "'");
       return isDelSuccess; 
     }
     catch(Exception e)
     {
         Log.stackTraceLog(className, "removeReport", "", "", "Exception", e); 
         return false;
     }
  }

@GET
@Path("/getControllerAndGeneratorDetail")
public ArrayList<String> getControllerAndGeneratorDetail()
{
    try{

    String testRun = info.getQueryParameters().getFirst("testRun");
    Vector vec = NetCloudData.getNetCloudData(Integer.parseInt(testRun));
    if(vec == null)
    return null;
    LinkedHashMap generatorDetails = NetCloudData.getGeneratorDetailsWithTR(vec, Integer.parseInt(testRun));
    ArrayList generatorLists = new ArrayList();
    for(Map.Entry map : (Set<Map.Entry>) generatorDetails.entrySet())
    {
       ArrayList list = (ArrayList) map.getValue();
       generatorLists.add(list.get(1));
    }
    generatorLists.remove(generatorLists.size() - 1);
    Collections.sort(generatorLists);
    generatorLists.add("Controller");
    return generatorLists;
   }catch(Exception e){
   Log.stackTraceLog("", "getReportsInfo", "", "", "Exception", e);
   return null;
   }
}

  @POST
  @Path("/saveReport")
  @Produces("application/json")
  public int saveReportTemplate(String tmpObj) {
  try{
     if (debugLevel > 0) Log.debugLogAlways(className, "saveReportTemplate", "", "", "Method start");
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(tmpObj);
      String tmpList = "";
      String tmp_name = "";
      long servertime = 0L;
      String testRun = "";
      String owner = "";
      FileWriter fileWriterObj;
      ReportDataDTO reportDataDTO = new ReportDataDTO();
   
     Set keys = jsonObject.keySet();
      for(Object key: keys) {
          if (key.toString().equalsIgnoreCase("tmpList")) {
            tmpList = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("tmp_name")) {
            tmp_name = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("serverTime")) {
            servertime = Long.parseLong(jsonObject.get(key) + "");
          } else if (key.toString().equalsIgnoreCase("owner")) {
            owner = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("testRun")) {
            testRun = jsonObject.get(key) + "";
          }
        }
      String name = tmp_name;
      //To check the Name is unique or not
      Iterator listOfTmpName = ReportUtils.getTemplatesNameList().iterator();
      while (listOfTmpName.hasNext()) {
      String temName = (String) listOfTmpName.next();
      if (temName.equals(name)) {
       return 2;
        }
      }
     String reportDescription[] = rptUtilsBean.split(tmpList, "$");


      //Now create the file 
      File templatesDir = new File(Config.getWorkPath() + "/templates/");
      File f1 = new File(Config.getWorkPath() + "/templates/" + name + ".rtpl");
      if (!f1.getCanonicalPath().startsWith(templatesDir.getCanonicalPath() + File.separator)) {
        Log.errorLog(className, "saveReportTemplate", "", "", "Template name resolves outside the templates directory: " + name);
        return 0;
      }
       fileWriterObj = new FileWriter(f1);
      String dateFormat = "MM/dd/yy HH:mm:ss";

      if (!rptUtilsBean.changeFilePerm(f1.getAbsolutePath(), "netstorm", "netstorm", "775")) {
        return 0;
        }
        
      String modifyDate = ExecutionDateTime.convertDateTimeStampToFormattedString(servertime, dateFormat, ExecutionDateTime.getSystemTimeZone());
      fileWriterObj.write("Name|Description|Creation Date|Modified Date|Owner|Test Run" + "\r\n");
      fileWriterObj.write(name + "|" + name + "|" + modifyDate + "|" + modifyDate + "|" + owner + "|" + testRun + "\r\n");
      fileWriterObj.write("Report Description|Graph View Type|Graph Type|Granularity|X-Axis Time Format|Time|Time Selection Format|Start Date|Start Time|End Date|End Time|Report Info" + "\r\n");
      for (int i=0;i<reportDescription.length; i++) {
           fileWriterObj.write(reportDescription[i] + "\r\n");
         }
      fileWriterObj.close();
      return 1;
   }
   catch(Exception e) {
    Log.stackTraceLog(className, "saveReportTemplate", "", "", "Exception", e);
    return 0;
    }
  }
    

 @GET
 @Path("/getBasicInfoParam")
 public String getBasicInfoParam() {
  try{
     if (debugLevel > 0) Log.debugLogAlways(className, "getBasicInfoParam", "", "", "Method Start");
     String JSONStr="";                  
     String testRun = info.getQueryParameters().getFirst("testrun");
     int testRunNumber = Integer.parseInt(testRun);

     String testRunStartTimeAndDate = "";
     String testRunPartitionType = "";                                                                                      
     boolean  isNDEMode = false;                                           
     String testRunTimeAndDate = ""; 
     String cummTestDuration = "";    
     String options = " -s";
     int[] cmpDataForScenario=null;
     boolean isAutoMode = false; 
     CmdExec cmd = new CmdExec();
     
     String product    = TestRunDataType.getProductName();
     // Update NVSM product, if nsi_show_config -s command output is in NVSM mode
     Vector resultObj = cmd.getResultByCommand("nsi_show_config", options, 0, "dorrerio", "root");
     if(resultObj.size() > 1 && ((String)resultObj.get(1)).equalsIgnoreCase("NVSM"))
     product       = "NVSM";
          
        TestRunData testRunDataObj = new TestRunData();
        testRunStartTimeAndDate = Scenario.getTestRunStartTime(testRunNumber);
        testRunPartitionType = TestRunDataType.getTestRunPartitionType(testRunNumber)+""; 
        
        if(Integer.parseInt(testRunPartitionType) > 0) {
            SessionReportData sessionReportDataObj=new SessionReportData(testRunNumber);
            cummTestDuration = ExecutionDateTime.convertTimeToFormattedString(sessionReportDataObj.getTotalDurationOfAllPartitions(),":");
        }
        else
            cummTestDuration = Scenario.getTestDuration(testRunNumber); 

        isNDEMode = TestRunDataType.isNDE_Continuous_Mode();
     
    if(cmd.getResultByCommand("nsu_show_netstorm",testRun,0,"dorrerio","root").get(0).equalsIgnoreCase("Active"))
      isAutoMode = true;
    DashboardConfigProperties.loadConfigFile();
    boolean isTextMatricExist = false;
    String products=DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM"); 
    isTextMatricExist = CommonUtils.isToShowTestMetrices(product, products);
    GraphNames graphObj = null;
    ReportData reportDataObj = new ReportData(testRunNumber);
    graphObj = reportDataObj.createGraphNamesObj();
    //TO check the metrics text data exist in report file or not
     if((graphObj != null) && (!isTextMatricExist)) {
      isTextMatricExist = !graphObj.isMatricsNameExist("Test Metrics");
    }
    String[] gReporting = Scenario.getKeywordValues("G_REPORTING", testRunNumber);
    if (gReporting == null || gReporting.length == 0) {
      gReporting = new String[1];
      gReporting[0] = "1";
    }
    
     //Fetch netcache is enable or not.
    Boolean isNetCache = new TransactionsDataUtils().isNetCacheEnable(testRunNumber);
    
   JSONStr = testRunStartTimeAndDate + "," +product + "," +cummTestDuration+ "," +isNDEMode+ "," +isAutoMode+ "," +isTextMatricExist+ "," +gReporting[gReporting.length - 1]+ ","+isNetCache;
   
    return JSONStr;
  } 
  catch(NumberFormatException e) {
    Log.stackTraceLog(className, "getBasicInfoParam", "", "", "NumberFormatException---", e);
    return null;
   }
 }
 
 
 
 @POST
 @Path("/gethierarchicalDetail")
 @Produces("application/json")
 public int gethierarchicalDetail(String hierarchyObject)
 {
  try{
    if (debugLevel > 0) Log.debugLogAlways(className, "gethierarchicalDetail", "", "", "Method Start");  
   JSONParser parser = new JSONParser();
   JSONObject jsonObject = (JSONObject) parser.parse(hierarchyObject);
   String testRun = "-1";
   String startDate = "";
   String startTime  = "";
   String endDate  = "";
   String endTime  = "";
   String phaseName  = "";
   boolean isDiscontinued=false;
   Set keys = jsonObject.keySet();
     for(Object key: keys) {
       if (key.toString().equalsIgnoreCase("testRun")) {
         testRun = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startDate")) {
         startDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startTime")) {
         startTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endDate")) {
         endDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endTime")) {
         endTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("phaseName")) {
         phaseName = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("isDiscontinued")) {
         isDiscontinued = Boolean.parseBoolean(jsonObject.get(key) + "");
       }
     }
   GraphNames graphObj = null;
   ReportData reportDataObj = new ReportData(Integer.parseInt(testRun));
   int maxLevel = 0;
   graphObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, isDiscontinued);
   int groupIds[] = graphObj.getGroupIdArray(); 
   for(int i=0; i < groupIds.length; i++) {
     String hirarchy = graphObj.getHirarchicalComponentByGroupId(groupIds[i]);
     String[] hirarchys = rptUtilsBean.strToArrayData(hirarchy,">");
     if(maxLevel < hirarchys.length)
     maxLevel = hirarchys.length;
   }
  return maxLevel;
  }
 catch(Exception e){
  Log.stackTraceLog(className, "gethierarchicalDetail", "", "", "Exception - ", e);
  return 0;
 }
 }
 
 
 @POST
 @Path("/getMetaData")
 @Produces("application/json")
 public HashSet<String> getMetaData(String hierarchyObject)
 {
   try{  
     JSONParser parser = new JSONParser();
     JSONObject jsonObject = (JSONObject) parser.parse(hierarchyObject);
     String testRun = "-1";
     String level = "";
     String startDate = "";
     String startTime  = "";
     String endDate  = "";
     String endTime  = "";
     String phaseName  = "";
     String isDiscontinued="false";
     Set keys = jsonObject.keySet();
     for(Object key: keys) {
       if (key.toString().equalsIgnoreCase("testRun")) {
         testRun = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startDate")) {
         startDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startTime")) {
         startTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endDate")) {
         endDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endTime")) {
         endTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("phaseName")) {
         phaseName = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("isDiscontinued")) {
         isDiscontinued = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("level")) {
         level = jsonObject.get(key) + "";
       }
     }
     ReportData reportDataObj = new ReportData(Integer.parseInt(testRun));
     GraphNames graphObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));           
     int groupIds[] = graphObj.getGroupIdArray(); 
     HashSet<String> metaDataHashSet = new HashSet<String>();
  
     for(int i=0; i < groupIds.length; i++) {
       String hirarchy = graphObj.getHirarchicalComponentByGroupId(groupIds[i]);
       String[] hirarchys = rptUtilsBean.strToArrayData(hirarchy, ">");
       if(Integer.parseInt(level)+1 > hirarchys.length)
           Log.errorLog(className, "getDerivedGraph", "", "", "Hirarchical level is greater than the requested level for group id = " + groupIds[i]);
       else
           metaDataHashSet.add(hirarchys[Integer.parseInt(level)]);
     } 
    return metaDataHashSet;
   }
   catch(Exception e){
     Log.stackTraceLog(className, "getMetaData", "", "", "Exception - ", e);
     return null;
  }
 }
        

 @GET  
 @Path("/listOfProject")
 @Produces("application/json")
 public Object getprojectList(){
  try{
    String cmd="nsu_show_test_logs";
    String userName = info.getQueryParameters().getFirst("userName");
    String projectlist="";
    String subprojectlist="";
    String secenarionlist="";  
    String CavisParams = " -u "+ userName;
    CavisParams += " -rl";
    CmdExec cmdExecObj = new CmdExec();
    Vector lresult = cmdExecObj.getResultByCommand(cmd, CavisParams, 0 ,"netstorm",null);
    for (int i = 1; i < lresult.size(); i++) {
       String testRunDetailArray[] = rptUtilsBean.split((String)lresult.get(i), "|");
       projectlist = projectlist + "," + testRunDetailArray[0];
       subprojectlist = subprojectlist + "," + testRunDetailArray[1];
       secenarionlist = secenarionlist + "," + testRunDetailArray[4];
    }
      
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("projectlist", projectlist);
    jsonObj.addProperty("subprojectlist", subprojectlist);
    jsonObj.addProperty("secenarionlist", secenarionlist);
    JsonArray jarray = new JsonArray();
    jarray.add(jsonObj.getAsJsonObject());
    return jarray.toString();
  }
  catch(Exception e){
    Log.stackTraceLog(className, "getprojectList", "", "", "Exception - ", e);
    return "{}";
   }
  }

  @GET
  @Path("/getStartEndTimeOfTR")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getStartEndTimeOfTR() {
    try {
      String proj = info.getQueryParameters().getFirst("proj");
      String subProj = info.getQueryParameters().getFirst("subProj");
      String scen = info.getQueryParameters().getFirst("scen");
      String preset = info.getQueryParameters().getFirst("preset");
      String startdate = info.getQueryParameters().getFirst("startdate");
      String starttime = info.getQueryParameters().getFirst("starttime");
      String endDate = info.getQueryParameters().getFirst("endDate");
      String endTime = info.getQueryParameters().getFirst("endTime");
      Vector tr = new Vector();
      Vector activetr = new Vector();
      CmdExec exec = new CmdExec();
      String cmdName = "nsu_show_test_logs", args = "-p " + proj + "/" + subProj + " -c " + scen + " -r -l";
      String msrName = "", trnum = "", fd = "", td = "", ft = "", tt = "", trDur = "", start = "";
      JsonArray arr = new JsonArray();
      tr = exec.getResultByCommand(cmdName, args, 0, "dorrerio", null);
      activetr = exec.getResultByCommand(cmdName, " -R -rl", 0, "dorrerio", null);

      args = "-m archived " + args;

      Vector archivedtr = exec.getResultByCommand(cmdName, args, 0, "dorrerio", null);
      String[] fields, fields1;
      int i, j;
      tr.remove(0);
      activetr.remove(0);
      archivedtr.remove(0);

      //fields of each command output line: projectName|subprojectName|testRun|qualifier|scenarioName|startTime|duration|State
      //removing testrun from archived that are in active testrun
      //removing data from archived list that is present in active testrun
      for (i = 0; i < activetr.size(); i++) {
        fields = rptUtilsBean.split((String) activetr.get(i), SEPARATOR_PIPE);

        for (j = 0; j < archivedtr.size(); j++) {
          fields1 = rptUtilsBean.split((String) archivedtr.get(j), SEPARATOR_PIPE);
          if (fields1[TESTRUN_INDEX].equalsIgnoreCase(fields[TESTRUN_INDEX])) {
            archivedtr.remove(j);
            j--;
          }
        }
      }

      //removing if test run is not matched with active filters
      for (i = 0; i < tr.size(); i++) {
        fields = rptUtilsBean.split((String) tr.get(i), SEPARATOR_PIPE);

        for (j = 0; j < activetr.size(); j++) {
          fields1 = rptUtilsBean.split((String) activetr.get(j), SEPARATOR_PIPE);
          if (fields1[TESTRUN_INDEX].equalsIgnoreCase(fields[TESTRUN_INDEX])) {
            //removing only single test run if subproject is seleted and removing all subproject testrun if subproject not seleted
            if (subProj.equalsIgnoreCase("") && proj.equalsIgnoreCase(fields1[PROJECT_INDEX]) && scen.equalsIgnoreCase(fields1[SCENARIO_INDEX])) {
              activetr.remove(j);
              j--;
            } else if (proj.equalsIgnoreCase(fields1[PROJECT_INDEX]) && subProj.equalsIgnoreCase(fields1[SUBPROJECT_INDEX]) && scen.equalsIgnoreCase(fields1[SCENARIO_INDEX])) {
              activetr.remove(j);
              j--;
            } else {
              if (debugLevel > 0) {
                Log.debugLog(className, "going to remove a index for testRun=" + fields[TESTRUN_INDEX], "projectName=" + fields[PROJECT_INDEX], "subprojectName=" + fields[SUBPROJECT_INDEX], "scenarioName=" + fields[SCENARIO_INDEX] + "doesn't match with applied filters.");
              }
              //removing one index if not matched with active filters
              tr.remove(i);
              i--;
            }
          }
        }
      }

      //removing test run from the active test run list which are present into archive test run list
      for (i = 0; i < tr.size(); i++) {
        fields = rptUtilsBean.split((String) tr.get(i), SEPARATOR_PIPE);
        for (j = 0; j < archivedtr.size(); j++) {
          fields1 = rptUtilsBean.split((String) archivedtr.get(j), SEPARATOR_PIPE);
          if (fields1[TESTRUN_INDEX].equalsIgnoreCase(fields[TESTRUN_INDEX])) {
            tr.remove(i);
            i--;
            archivedtr.remove(j);
            j--;
            if (debugLevel > 0)
              Log.debugLog(className, "going to remove a index for testRun=" + fields[TESTRUN_INDEX], "projectName=" + fields[PROJECT_INDEX], "subprojectName=" + fields[SUBPROJECT_INDEX], "scenarioName=" + fields[SCENARIO_INDEX] + "beacause it is in archived state.");
          }
        }
      }
      java.util.Collections.sort(tr, new Comparator<String>() {
        public int compare(String o1, String o2) {
          int cmpRes;

          long time1 = ExecutionDateTime.convertFormattedDateToMilliscond(rptUtilsBean.split(o1, "|")[5], "MM/dd/yy HH:mm:ss", null);
          long time2 = ExecutionDateTime.convertFormattedDateToMilliscond(rptUtilsBean.split(o2, "|")[5], "MM/dd/yy HH:mm:ss", null);

          if (time2 > time1) {
            cmpRes = 1;
          } else if (time2 < time1) {
            cmpRes = -1;
          } else {
            cmpRes = 0;
          }
          return cmpRes;
        }
      });

      //start sending data of all test run in json
      // msr|tr|sd|st|ed|et|trDur|start
      // msr|tr|startDate|startTime|endDate|endTime|TestRunduration|start
      DashboardConfigProperties.loadConfigFile();
      byte includeScenName = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_SCENARIO_NAME", "1"));
      byte includeTestRunNum = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_TESTRUN_NUM", "1"));
      byte includeDateValue = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_DATE_VALUE", "1"));

      for (i = 0; i < tr.size(); i++) {
        JsonObject obj = new JsonObject();

        fields = rptUtilsBean.split((String) tr.get(i), SEPARATOR_PIPE);
        String splitStartTime[] = rptUtilsBean.split(fields[5], " ");

        if ((includeScenName == 1) && (includeTestRunNum == 1) && (includeDateValue == 1)) {
          msrName = fields[1] + "-" + fields[2] + "-" + splitStartTime[0];
        } else if ((includeScenName == 1) && (includeTestRunNum == 1) && (includeDateValue == 0)) {
          msrName = fields[1] + "-" + fields[2];
        } else if ((includeScenName == 1) && (includeTestRunNum == 0) && (includeDateValue == 1)) {
          msrName = fields[1] + "-" + splitStartTime[0];
        } else if ((includeScenName == 1) && (includeTestRunNum == 0) && (includeDateValue == 0)) {
          msrName = fields[1];
        } else if ((includeScenName == 0) && (includeTestRunNum == 1) && (includeDateValue == 1)) {
          msrName = fields[2] + "-" + splitStartTime[0];
        } else if ((includeScenName == 0) && (includeTestRunNum == 1) && (includeDateValue == 0)) {
          msrName = fields[2];
        } else if ((includeScenName == 0) && (includeTestRunNum == 0) && (includeDateValue == 1)) {
          msrName = splitStartTime[0];
        } else if ((includeScenName == 0) && (includeTestRunNum == 0) && (includeDateValue == 0)) {
          msrName = fields[1] + "-" + fields[2] + "-" + splitStartTime[0];
        }

        trnum = fields[2];

        if (preset.trim().equalsIgnoreCase("Total run")) {
          fd = splitStartTime[0];
          ft = splitStartTime[1];
          String endDateTime = ExecutionDateTime.getDateInFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(fields[5], "MM/dd/yy HH:mm:ss", null) + ExecutionDateTime.convertFormattedTimeToMillisecond(fields[6], ":"));
          String tempTD[] = rptUtilsBean.split(endDateTime, " ");
          td = tempTD[0];
          tt = tempTD[1];
          trDur = fields[6];
          start = "00:00:00";
        } else if (preset.trim().equalsIgnoreCase("Custom")) {
          long startTime;
          String custFS = Scenario.getTestRunStartTime(Integer.parseInt(trnum));
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(custFS, "MM/dd/yy HH:mm:ss", null);
          fd = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime + rptUtilsBean.convertFormattedTimeToMillisecondWithMS(starttime, ":"), "MM/dd/yy HH:mm:ss", null).split(" ")[0];
          ft = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime + rptUtilsBean.convertFormattedTimeToMillisecondWithMS(starttime, ":"), "MM/dd/yy HH:mm:ss", null).split(" ")[1];
          td = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime + rptUtilsBean.convertFormattedTimeToMillisecondWithMS(endTime, ":"), "MM/dd/yy HH:mm:ss", null).split(" ")[0];
          tt = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime + rptUtilsBean.convertFormattedTimeToMillisecondWithMS(endTime, ":"), "MM/dd/yy HH:mm:ss", null).split(" ")[1];
          trDur = endTime;
          start = starttime;
        } else { //Presets
          String[] presets = preset.split(" ");

          PresetOption option = new PresetOption();
          option.setProductType("NS");
          option.calculateStartEndDateTime(preset, trnum, "false"); // setting from and to date
          String fromDateTime[] = option.getTestRunStartTime().split(" ");
          String toDateTime[] = option.getTestRunEndTime().split(" ");

          fd = fromDateTime[0];
          ft = fromDateTime[1];
          td = toDateTime[0];
          tt = toDateTime[1];

          int trNum = Integer.parseInt(trnum);
          PartitionInfoUtils pUtils = new PartitionInfoUtils();
          long durInMsec = pUtils.getTestRunDurationByTestRun(trNum, TestRunDataType.getTestRunPartitionType(trNum));
          if (durInMsec < 0) {
            durInMsec = durInMsec * -1;
          }
          trDur = rptUtilsBean.convMilliSecToStr(durInMsec);

          long presetDurInMsec = (long) (Integer.parseInt(presets[1]) * 60 * 60 * 1000);

          if (presetDurInMsec >= durInMsec) {
            start = "00:00:00";
          } else {
            start = rptUtilsBean.convMilliSecToStr(durInMsec - presetDurInMsec);
          }
        }

        obj.addProperty("msr", msrName);
        obj.addProperty("tr", trnum);
        obj.addProperty("sd", fd);
        obj.addProperty("st", ft);
        obj.addProperty("ed", td);
        obj.addProperty("et", tt);
        obj.addProperty("tRDur", trDur);
        obj.addProperty("start", start);
        arr.add(obj);
      }
      return arr.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getStartEndTimeOfTR", "", "", "Exception - ", ex);
    }
    return "{}";
  }

  @POST
  @Path("/getJSONStatsData")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getJSONStatsData(@FormParam("testRunNum") String currentTestRun, @FormParam("rptName") String rptNameExceptTestRunNum, @FormParam("activeDC") String activeDC, @FormParam("isFromAlert") boolean isFromAlert) {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }
    Object jsonObj = null;
    try {
      int testRun = Integer.parseInt(currentTestRun);
      String rptName = rptNameExceptTestRunNum;
      JSONParser parser = new JSONParser();
      String statsPath = "";
      if (activeDC != null && activeDC.equalsIgnoreCase("All")) {// Apply only if All DC is selected
        statsPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/statsReports/" + rptName + "/stats.json";
      } else {
        if (isFromAlert) {
          statsPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/alert/reports/statsReports/" + rptName + "/stats.json";
        } else {
          statsPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/statsReports/" + rptName + "/stats.json";
        }
      }
      jsonObj = parser.parse(new FileReader(statsPath));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
    }
    return jsonObj;
  }

  @POST
  @Path("/doReplaceName")
  public String doReplaceName(@FormParam("graphName") String graphName) {
    if (debugLevel > 2) {
      Log.debugLog(className, "doReplaceName", "", "", "Methad called");
    }
    String result = null;
    try {
      result = ReportGraphUtils.validateTemplateGraphName(graphName);
      result = rptUtilsBean.doReplaceName(result);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "doReplaceName", "", "", "Exception - ", ex);
    }
    return result;
  }

  /**
   * getJSONStatsData for callers inside the server, which hand the form parameters as one JSON
   * object (testRunNum, rptName, activeDC, isFromAlert).
   */
  public Object getJSONStatsData(String jsonParams) {
    try {
      JSONObject params = (JSONObject) new JSONParser().parse(jsonParams);
      Object isFromAlert = params.get("isFromAlert");
      return getJSONStatsData(String.valueOf(params.get("testRunNum")), (String) params.get("rptName"), (String) params.get("activeDC"), isFromAlert != null && Boolean.parseBoolean(isFromAlert.toString()));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * statsDownload for callers inside the server, which hand the form parameters as one JSON
   * object; returns a JSON object whose "fileName" is the file written under webapps/common.
   */
  public Object statsDownload(String jsonParams) {
    JSONObject result = new JSONObject();
    try {
      JSONObject p = (JSONObject) new JSONParser().parse(jsonParams);
      String fileName = statsDownload((String) p.get("filterData"), (String) p.get("strTitle"), (String) p.get("strSessionId"), (String) p.get("strSrcFileName"), (String) p.get("fileType"), (String) p.get("productName"), (String) p.get("sessionTime"), (String) p.get("appliedTime"), (String) p.get("sessionNumber"), (String) p.get("duration"), (String) p.get("metric"), (String) p.get("activeDC"));
      result.put("fileName", fileName);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "statsDownload", "", "", "Exception - ", ex);
    }
    return result;
  }

  @POST
  @Path("/statsDownload")
  public String statsDownload(
          @FormParam("filterData") String filterData,
          @FormParam("strTitle") String strTitle,
          @FormParam("strSessionId") String strSessionId,
          @FormParam("strSrcFileName") String strSrcFileName,
          @FormParam("fileType") String fileType,
          @FormParam("productName") String productName,
          @FormParam("sessionTime") String sessionTime,
          @FormParam("appliedTime") String appliedTime,
          @FormParam("sessionNumber") String sessionNumber,
          @FormParam("duration") String duration,
          @FormParam("metric") String metric,
          @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "statsDownload", "", "", "Methad called");
    }
    String strFileName = "";
    String strHeader = "";

    JSONParser jSonParser = new JSONParser();
    try {
      ArrayList<ArrayList> arrPrsData = new ArrayList<ArrayList>();
      ArrayList<String> arrUniqueFiler = new ArrayList<String>();

      arrUniqueFiler.add(sessionTime);
      arrUniqueFiler.add(metric);
      arrUniqueFiler.add(appliedTime);
      arrUniqueFiler.add(sessionNumber);
      arrUniqueFiler.add(duration);
      arrPrsData.add(0, arrUniqueFiler);

      JSONArray jsonDataArray = (JSONArray) jSonParser.parse(filterData);

      String strRowData = "";

      String strStats = "Report Description, Graph Name(s)" + "#@" + "Minimum" + "#@" + "Maximum" + "#@" + "Average" + "#@"
              + "Std-Dev" + "#@" + "Last" + "#@" + "Samples";
      ArrayList<String> alGraphsData = new ArrayList<String>();
      ArrayList<String> alPctData = new ArrayList<String>();
      boolean isPctGraph = false;
      boolean isGraph = false;
      boolean isSampleWiseReport = Boolean.parseBoolean(((JSONObject) jsonDataArray.get(0)).get("isSampleWiseDataReport") + "");
      ArrayList listOfGraphCSV = new ArrayList();
      ArrayList listOfPctCSV = new ArrayList();

      for (int i = 1; i < jsonDataArray.size(); i++) {
        ArrayList<String> alSlabData = new ArrayList<String>();
        ArrayList<String> alFreqData = new ArrayList<String>();
        JSONObject jsonAllDataObj = (JSONObject) jsonDataArray.get(i);

        if (isSampleWiseReport) {
          alGraphsData = new ArrayList<String>();
          alPctData = new ArrayList<String>();
        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1 && isPctGraph == false) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("pctHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Percentile Number" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          if (isSampleWiseReport == false) {
            isPctGraph = true;
          }
          alPctData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("slabHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Slab" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          alSlabData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("slabHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Frequency" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          alFreqData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Graph") > -1 && isGraph == false
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") <= -1) {
          if (isSampleWiseReport == false) {
            isGraph = true;
          }
          if (isSampleWiseReport) {
            JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("otherHeader");
            strStats = "Sample Time";
            for (int j = 0; j < jsonHeadersArray.size(); j++) {
              strStats += "#@" + ((String) jsonHeadersArray.get(j));
            }
            
            alGraphsData.add(strStats);
          } else {
            alGraphsData.add(strStats);
          }
        }
        String strGraphNameS = "";

        if (activeDC != null && activeDC.equalsIgnoreCase("ALL")) {
          strGraphNameS = jsonAllDataObj.get("reportSetName").toString();

          if (strGraphNameS.indexOf("_") > -1) //contains
          {
            strGraphNameS = strGraphNameS.substring(0, strGraphNameS.lastIndexOf("_"));
          }

          if (strGraphNameS.indexOf("_") > -1) //contains
          {
            strGraphNameS = strGraphNameS.substring(0, strGraphNameS.lastIndexOf("_"));
          }
          jsonAllDataObj.remove("reportSetName");
          jsonAllDataObj.put("reportSetName", strGraphNameS);

        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") == -1
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") == -1
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") == -1) {
          alGraphsData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1) {
          alPctData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          if (fileType.equals("ExcelFile")) {
            alSlabData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + "( " + jsonAllDataObj.get("graphViewType").toString() + ")");
          } else {
            alSlabData.add(jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          if (fileType.equals("ExcelFile")) {
            alFreqData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + "( " + jsonAllDataObj.get("graphViewType").toString() + ")");
          } else {
            alFreqData.add(jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
          }
        }
        JSONArray jsonGraphNameArray = (JSONArray) jsonAllDataObj.get("statsGraphDataDTOList");

        for (int j = 0; j < jsonGraphNameArray.size(); j++) {
          JSONObject jsonGraphNameObj = (JSONObject) jsonGraphNameArray.get(j);
          if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("perValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alPctData.add(strRowData);
          } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("slabValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alSlabData.add(strRowData);
          } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("slabValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alFreqData.add(strRowData);
          } else {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("otherData");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              }else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alGraphsData.add(strRowData);
          }
        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          if (alSlabData.size() > 0) {
            arrPrsData.add(alSlabData);
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          if (alFreqData.size() > 0) {
            arrPrsData.add(alFreqData);
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1
                && isPctGraph == false) {
          if (alPctData.size() > 0 && isSampleWiseReport) {
            listOfPctCSV.add(alPctData);
          }
        } else {
          if (alGraphsData.size() > 0 && isSampleWiseReport) {
            listOfGraphCSV.add(alGraphsData);
          }
        }
      }

      if (isSampleWiseReport) {
        int index = 1;
        if (listOfGraphCSV.size() > 0) {
          for (int indx = 0; indx < listOfGraphCSV.size(); indx++) {
            arrPrsData.add(index, ((ArrayList) listOfGraphCSV.get(indx)));
            index++;
          }
        }
        if (listOfPctCSV.size() > 0) {
          for (int indx = 0; indx < listOfPctCSV.size(); indx++) {
            arrPrsData.add(index, ((ArrayList) listOfPctCSV.get(indx)));
            index++;
          }
        }
      } else {
        if (alGraphsData.size() > 0) {
          arrPrsData.add(1, alGraphsData);
        }
        if (alPctData.size() > 0 && alGraphsData.size() > 0) {
          arrPrsData.add(2, alPctData);
        } else if (alPctData.size() > 0) {
          arrPrsData.add(1, alPctData);
        }
      }
      int[] colsCnt = null;
      colsCnt = new int[arrPrsData.size()];
      for (int i = 0; i < arrPrsData.size(); i++) {
        ArrayList alData = arrPrsData.get(i);
        for (int j = 0; j < alData.size(); j++) {
          colsCnt[i] = (((String) alData.get(j)).toString()).split("#@").length;
        }
      }
      if (fileType.equals("WordFile")) {
        strFileName = WordDoc.generateWordDocForStats(strTitle, "Stats4", "Stats5", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", strFileName, productName, null);
      } else if (fileType.equals("PDFFile")) {
        if (strSessionId.equalsIgnoreCase("strSessionId")) {
          strFileName = PDF.generatePDFForStats(strTitle, "Stats4", "Stats5", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", null, null, strFileName, productName, "-1", null);
        } else {
          strFileName = PDF.generatePDFForStats(strTitle, strTitle, "", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", null, null, strFileName, productName, strSessionId, null);
        }
      } else if (fileType.equals("ExcelFile")) {
        if (isSampleWiseReport) {
          strFileName = Excel.generateExcelForStats(strTitle, "Stats4", "Stats5", null, arrPrsData, colsCnt, "isSampleWise", null, (String[][]) null, 0, "", strFileName, productName, null);
        } else {
          strFileName = Excel.generateExcelForStats(strTitle, "Stats4", "Stats5", null, arrPrsData, colsCnt, "", null, (String[][]) null, 0, "", strFileName, productName, null);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "statsDownload", "", "", "Exception - ", e);
    }
    return strFileName;
  }

  @POST
  @Path("/checkIncludeCharts")
  public boolean checkIncludeCharts(@FormParam("graphName") String graphName, @FormParam("testRun") String testRun, @FormParam("reportsSetName") String reportsSetName) {
    if (debugLevel > 2) {
      Log.debugLog(className, "checkIncludeCharts", "", "", "Methad called");
    }
    String graphNameTemplate = "";
    try {

      int testRunInt = Integer.parseInt(testRun);
      graphNameTemplate = ReportGraphUtils.getValidateTemplateGraphName(graphName);
      String reportGraphFilePathName = Config.getWorkPath() + "/webapps/logs/TR" + testRunInt + "/reports/statsReports/" + reportsSetName + "/images/" + "netstorm_" + graphNameTemplate + ".png";
      File file = new File(reportGraphFilePathName);
      if (!file.exists()) {
        return false;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "checkIncludeCharts", "", "", "Exception - ", e);
    }
    return true;
  }

  /**
   * Returns the relative report entries of the requested test run as JSON.
   *
   * @return JSON string, "{}" when nothing is found or on error
   */
  @GET
  @Path("/getRelativeReport")
  @Produces("application/json")
  public Object getRelativeReport() {
    try {
      String testRunNumber = info.getQueryParameters().getFirst("testRun");
      String USERNAME = info.getQueryParameters().getFirst("userName");

      int testRunInt = Integer.parseInt(testRunNumber);

      Vector cmdExecVector = new CmdExec().getResultByCommand("nsu_show_test_logs", " -rl -t " + testRunInt, 0, "dorrerio", null);
      String[] arrDataValues = null;

      for (int i = 0; i < cmdExecVector.size(); i++) {
        arrDataValues = rptUtilsBean.split((String) cmdExecVector.get(i), SEPARATOR_PIPE);
        if (arrDataValues.length > 3) {
          if (arrDataValues[TESTRUN_INDEX].equalsIgnoreCase(testRunNumber)) {
            if (ModuleDebugLevel.reportLogs > 0) {
              Log.debugLogAlways(className, "getRelativeReport", "", "", "arrDataValues = " + Arrays.toString(arrDataValues));
            }

            break;

          }
        }
      }

      JsonObject relativeReportObject = new JsonObject();
      if (arrDataValues != null && arrDataValues.length > TESTRUN_INDEX) {

        relativeReportObject.addProperty("rptReportSummary", arrDataValues[8]);
        relativeReportObject.addProperty("rptPageDump", arrDataValues[17]);
        relativeReportObject.addProperty("rptProg", arrDataValues[9]);
        relativeReportObject.addProperty("rptDet", arrDataValues[10]);
        relativeReportObject.addProperty("rptUser", arrDataValues[11]);
        relativeReportObject.addProperty("rptFail", arrDataValues[12]);
        relativeReportObject.addProperty("rptPgBrDown", arrDataValues[13]);

        String keyValues[] = Scenario.getKeywordValues("G_RBU ", Integer.parseInt(testRunNumber));
        if (ModuleDebugLevel.reportLogs > 1) {
          Log.debugLogAlways(className, "getRelativeReport", "", "", "keyValues = " + Arrays.toString(keyValues));
        }
        if (keyValues != null && keyValues[2].equals("1")) {
          relativeReportObject.addProperty("isHarpDirAvail", "true");
        } else {
          relativeReportObject.addProperty("isHarpDirAvail", "false");
        }

        ArrayList<String[]> keywordValues = Scenario.getKeywordValuesMoreThanOneExist("G_RBU ", Integer.parseInt(testRunNumber));
        boolean isLHEnabled = false;

        for (int i = 0; i < keywordValues.size(); i++) {
          keyValues = keywordValues.get(i);
          if (ModuleDebugLevel.reportLogs > 1) {
            Log.debugLogAlways(className, "getRelativeReport", "", "", "isLHEnabled keyValues = " + Arrays.toString(keyValues));
          }

          if (keyValues != null && keyValues.length > 7 && keyValues[7].equals("1")) {
            isLHEnabled = true;
            break;
          }
        }
        relativeReportObject.addProperty("isLHAvail", isLHEnabled);

        return relativeReportObject.toString();
      } else {
        return "{}";
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getRelativeReport", "", "", "Exception - ", ex);
      return "{}";
    }
  }

  @POST
  @Path("/statsChartsDownload")
  public String statsChartsDownload(
          @FormParam("strTitle") String strTitle,
          @FormParam("fileType") String fileType,
          @FormParam("productName") String productName,
          @FormParam("testRun") String testRun,
          @FormParam("grpName") String grpName,
          @FormParam("statsLowerData") String statsLowerData,
          @FormParam("product_name") String product_name,
          @FormParam("activeDC") String activeDC,
          @FormParam("isFromAlert") boolean fromAlert) {

    if (debugLevel > 2) {
      Log.debugLog(className, "statsChartsDownload", "", "", "Methad called");
    }
    String strfileName = "";
    try {
      int testRunInt = Integer.parseInt(testRun);

      String[] selectedGraphNameArr = new String[1];
      selectedGraphNameArr[0] = grpName;

      String[] userProfArr = new String[1];
      JSONParser jSonParser = new JSONParser();
      JSONArray jsonGraphNameParentArray = (JSONArray) jSonParser.parse(statsLowerData);

      JSONObject jsonLowerData = (JSONObject) jsonGraphNameParentArray.get(0); //Only for getting report set name
      if (fromAlert == true) {
        if (fileType.equals("PDFFile")) {

          strfileName = GraphsPDF.generatePDFForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, 80, testRunInt, statsLowerData, product_name, activeDC, fromAlert, null);

        } else if (fileType.equals("WordFile")) {

          strfileName = WordDoc.generateRptReportWordDocForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, testRunInt, statsLowerData, product_name, activeDC, fromAlert, null);
        } else if (fileType.equals("ExcelFile")) {

          strfileName = Excel.generateRptReportExcelGraphsForStatsGraph(testRunInt, strTitle, selectedGraphNameArr, jsonLowerData.get("reportSetName").toString(), "", statsLowerData, product_name, activeDC, fromAlert, null);
        }

      } else {

        if (fileType.equals("PDFFile")) {

          strfileName = GraphsPDF.generatePDFForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, 80, testRunInt, statsLowerData, product_name, activeDC, null);

        } else if (fileType.equals("WordFile")) {

          strfileName = WordDoc.generateRptReportWordDocForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, testRunInt, statsLowerData, product_name, activeDC, null);
        } else if (fileType.equals("ExcelFile")) {

          strfileName = Excel.generateRptReportExcelGraphsForStatsGraph(testRunInt, strTitle, selectedGraphNameArr, jsonLowerData.get("reportSetName").toString(), "", statsLowerData, product_name, activeDC, null);
        }

      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "statsChartsDownload", "", "", "Exception - ", e);
    }
    return strfileName;
  }

  @POST
  @Path("/getMetaDataforCurrent")
  @Produces("application/json")
  public HashSet<String> getMetaDataforCurrent(String jsonData) {
    try {
      JSONParser jSonParser = new JSONParser();
      JSONObject jsonDataObj = (JSONObject) jSonParser.parse(jsonData);

      //get values
      String level = "";
      String startDate = "";
      String startTime = "";
      String endDate = "";
      String isDiscontinued = "false";
      String endTime = "";
      String phaseName = "";
      String testRun = "-1";
      String tier = "-1";
      Set<String> keyset = jsonDataObj.keySet();

      for (String key : keyset) {
        if (key.equalsIgnoreCase("testRun")) {
          testRun = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("startDate")) {
          startDate = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("startTime")) {
          startTime = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("endDate")) {
          endDate = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("endTime")) {
          endTime = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("phaseName")) {
          phaseName = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("level")) {
          level = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("tier")) {
          tier = jsonDataObj.get(key) + "";
        }
      }

      // this will fetch corresponding object of graphname.data from cache
      new ReportData(Integer.parseInt(testRun));
      GraphNames graphNameObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      int[] groupIds = graphNameObj.getGroupIdArray();
      int levelInInt = Integer.parseInt(level);
      String hirarchicalComponent = "";

      HashSet<String> metaCompo = new HashSet<String>();

      for (int idx = 0; idx < groupIds.length; idx++) {
        hirarchicalComponent = graphNameObj.getHirarchicalComponentByGroupId(groupIds[idx]);
        String[] provider = rptUtilsBean.strToArrayData(hirarchicalComponent, ">");

        if (Integer.parseInt(level) + 1 <= provider.length) {
          if (tier.equalsIgnoreCase(provider[levelInInt - 1])) {
            metaCompo.add(provider[levelInInt]);
          }
        } else {
          Log.errorLog(className, "getMetaDataforCurrent", "", "", "Hirarchical level is greater than the requested level for group id = " + groupIds[idx]);
        }
      }
      return metaCompo;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getMetaDataforCurrent", "", "", "Exception - ", ex);
    }
    return null;

  }

  @POST
  @Path("/setCompareJSONData")
  @Produces({"text/plain"})
  public String setCompareJSONData(@FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("compareData") String data, @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }

    String path;
    try {
      path = ReportUtils.getCompareReportSetDirPath(Integer.parseInt(testRun), reportSetName, activeDC);
      FileWriter file = new FileWriter(path + "/compare.report");
      file.write(data);
      file.flush();
      file.close();
      return "true";
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
      return "false";
    }
  }

  @POST
  @Path("/getJSONCompareData")
  @Compress
  @Produces({"application/json"})
  public Object getJSONCompareData(@FormParam("testRunNum") String testRunNum, @FormParam("rptName") String rptName, @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }

    Object obj = null;
    try {
      int TestRunNum = Integer.parseInt(testRunNum);
      JSONParser parser = new JSONParser();
      String path = ReportUtils.getCompareReportSetDirPath(TestRunNum, rptName, activeDC);
      path += "/compare.report";
      obj = parser.parse(new FileReader(path));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
    }

    return obj;
  }

  @GET
  @Path("/deletExcelTemplate")
  @Produces({"application/json"})
  public void deleteTemplate() {
    String file = info.getQueryParameters().getFirst("templateName");
    String userName = info.getQueryParameters().getFirst("userName");
    String productKey = info.getQueryParameters().getFirst("productKey");

    File fIn;
    try {
      if (ModuleDebugLevel.reportLogs > 0) {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file);
      }
      fIn = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + file);

      // refuse names that resolve outside the template directory
      if (!isInsideDir(new File(Config.getWorkPath() + "/webapps/templates/excel_templates"), fIn)) {
        Log.errorLog(className, "deleteTemplate", "", "", "file = " + file + " is outside the template directory.");
        return;
      }

      if (!fIn.exists()) {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file + " does not exist.");
        return;
      } else {
        fIn.delete();
        fIn = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + rptUtilsBean.split(file, ".")[0] + ".json");
        if (!fIn.exists()) {
          Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file + " does not exist.");
          return;
        } else {
          fIn.delete();
          // audit log
          CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates"), ActivityName.REPORT_TEMPLATE_DELETION.getActivityName(), "Excel Template '" + file + "'  is deleted");
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "deleteTemplate", "", "", "Exception -", ex);
    }
  }

  @POST
  @Path("/downloadFile")
  @Produces({"text/plain"})
  public String downloadFile(@FormParam("fileType") String fileType, @FormParam("column") String column, @FormParam("data") String data, @FormParam("length") int length, @FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("skip") String skip, @FormParam("isTrend") boolean isTrend, @FormParam("colAlign") String colAlgin, @FormParam("activeDC") String activeDC) {
    try {
      JSONParser jparser = new JSONParser();
      JSONArray colObj = (JSONArray) jparser.parse(column);
      JSONArray dataObj = (JSONArray) jparser.parse(data);

      String[][] sCompareData = new String[dataObj.size() + 1][length];
      int i, j = 0;
      int k = 0;
      JSONObject jsonObject;

      // header row; columns whose name starts with "<" are skipped
      for (i = 0; i < colObj.size(); i++) {
        jsonObject = (JSONObject) colObj.get(i);
        sCompareData[0][j] = (String) jsonObject.get("name");
        if (!sCompareData[0][j].startsWith("<")) {
          ++j;
        } else {
          --length;
        }

      }

      for (i = 0; i < dataObj.size(); i++) {
        k = 0;
        jsonObject = (JSONObject) dataObj.get(i);
        for (j = 0; j < length; j++) {
          if (jsonObject.get("compare" + j) != null) {
            String line = jsonObject.get("compare" + j).toString().trim();
            if (line.endsWith("</a>")) {
              // keep only the link text
              line = line.substring(0, (line.length() - 4));
              line = line.substring(line.indexOf(">") + 1, line.length());
              sCompareData[i + 1][k] = line;
            } else {
              sCompareData[i + 1][k] = line;
            }
            k++;
          }
        }
      }

      String dirName = "/reports/";
      if (activeDC.equalsIgnoreCase("ALL")) {
        dirName = "/reportsMD/";
      }
      String path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + dirName + "compareReports/" + reportSetName;
      String result = "";
      String[] alinment = colAlgin.split("\\|");
      PDF.setTableCellAlignment(alinment, null);

      if (fileType.equalsIgnoreCase("PDFFile")) {
        result = PDF.generatePDFForCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, "", sCompareData, length, skip, null, "", (String[][]) null, 0, "", "", path);
      }
      if (fileType.equalsIgnoreCase("ExcelFile")) {
        if (isTrend) {
          File dir = new File(path);
          File trend[] = dir.listFiles();
          int count = 0;
          if (trend != null) {
            for (i = 0; i < trend.length; i++) {
              if (trend[i].getName().startsWith("Trend_Analysis_")) {
                count++;
              }
            }
          }

          String trendImages[] = new String[count];
          i = 0;
          if (trend != null) {
            for (int l = 0; l < trend.length; l++) {
              if (trend[l].getName().startsWith("Trend_Analysis_")) {
                trendImages[i] = trend[l].getName();
                i++;
              }
            }
          }
          result = Excel.generateExcelForTrend(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, sCompareData, length, skip, null, (String[][]) null, 0, "", "", path, trendImages);
        } else {
          Excel.setTableCellAlignment(alinment, null);
          result = Excel.generateExcelFromCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, sCompareData, length, skip, null, (String[][]) null, 0, "", "");
        }
      }
      WordDoc.setTableCellAlignment(alinment, null);
      if (fileType.equalsIgnoreCase("WordFile")) {
        result = WordDoc.generateWordDocFromCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, "", sCompareData, length, skip, null, "", (String[][]) null, 0, "", "", path, activeDC);
      }
      return result;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "downloadFile", "", "", "Exception -", ex);
      return "";
    }
  }
  
  @POST
  @Path("/getTrendImageName")
  @Produces({"text/plain"})
  public String getTrendImageName(@FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("activeDC") String activeDC) {
    try {
      String result = "";
      String path;
      if (activeDC != null && !activeDC.equals("") && activeDC.equalsIgnoreCase("All")) {
        path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/compareReports/" + reportSetName + "/trendgraphsname.log";
      } else {
        path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/compareReports/" + reportSetName + "/trendgraphsname.log";
      }
      File nameOfImages = null;
      String name = "";
      nameOfImages = new File(path);
      BufferedReader imagesName = new BufferedReader(new FileReader(nameOfImages));
      String line = "";
      while ((line = imagesName.readLine()) != null) {
        if (line.startsWith("Trend_Analysis_")) {
          if (name.equals("")) {
            name = line;
          } else {
            name = name + "," + line;
          }
        }
      }
      return name;
    } catch (Exception exception) {
      Log.stackTraceLog(className, "getTrendImageName", "", "", "Exception -", exception);
      return "";
    }
  }
  
  @POST
  @Compress
  @Path("/getServerDetail")
  public Object getServerDetail(@FormParam("baseMeasurement") String baseMeasurement, @FormParam("compareMeasurement") String compareMeasurement) {
    try {
      String serverDetail = "";
      FileInputStream fis = null;
      BufferedReader br = null;
      String line = "";
      JsonObject jsonObject = new JsonObject(); 
      File serverInfoFile;
      File logsDir = new File(Config.getWorkPath() + "/webapps/logs");
      
      String baseText = "";
      serverInfoFile = new File(baseMeasurement);
      if(serverInfoFile.exists() && isInsideDir(logsDir, serverInfoFile)) {
        fis = new FileInputStream(baseMeasurement);
        br = new BufferedReader(new InputStreamReader(fis));
        while((line = br.readLine()) != null) {
          baseText = baseText + "," + line;
        }
      }
      jsonObject.addProperty("base", baseText);
      
      String compareText = "";
      serverInfoFile = new File(compareMeasurement);
      if(serverInfoFile.exists() && isInsideDir(logsDir, serverInfoFile)) {
        fis = new FileInputStream(compareMeasurement);
        br = new BufferedReader(new InputStreamReader(fis));
        while((line = br.readLine()) != null) {
          compareText = compareText + "," + line;
        }
      }
      jsonObject.addProperty("compare", compareText);
      if (br != null) {
        br.close();
      }
      if (fis != null) {
        fis.close();
      }
      
      JsonArray jsonArray = new JsonArray();  
      jsonArray.add(jsonObject);
      
      return jsonArray.toString();
    } catch (Exception ex) {
      return null;
    }
  }
  
  @POST
  @Path("/doReplaceGraphName")
  public String doReplaceGraphName(@FormParam("graphName") String graphName) {
    if (debugLevel > 2) {
      Log.debugLog(className, "doReplaceGraphName", "", "", "Methad called");
    }

    String result = null;
    try {
      result = ReportGraphUtils.validateTemplateGraphName(graphName);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "doReplaceGraphName", "", "", "Exception - ", ex);
    }

    return result;
  }
    
  @GET
  @Path("/ReuseReport")
  public JSONObject getReuseReport(){
    try {
      String testRun = info.getQueryParameters().getFirst("testRun");
      String reportname = info.getQueryParameters().getFirst("reportname");
      String reportType=info.getQueryParameters().getFirst("reportType");
      String activeDC=info.getQueryParameters().getFirst("activeDC");
      String dirName = "compareReports";
      if(reportType.equalsIgnoreCase("Compare (HTML)")){
        dirName = "compareHTMLReports";
      }else if(reportType.equalsIgnoreCase("CompareWORD")){
        dirName = "compareWordReports";
      }else if(reportType.equalsIgnoreCase("Compare")){
        dirName = "compareReports";
      }
      
      
      JSONObject reuseReport = new JSONObject();
      String msrInfoPath = "";
      String reportSetFolder = "/reports/";
      if (activeDC != null && activeDC.equalsIgnoreCase("ALL")) {
        reportSetFolder = "/reportsMD/";
      }
      msrInfoPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + reportSetFolder + dirName + "/" + reportname + "/msrinfo.log";
      FileInputStream fis = new FileInputStream(msrInfoPath);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      JSONObject JObject = null;
      String line=null;
      while((line=br.readLine())!=null)
      {
        if(line.startsWith("isTrend")) {
          reuseReport.put("isTrend", line.split("=")[1]);
        } else {
          reuseReport.put("msrInfo", line); 
        }
      }
      br.close();
      return reuseReport;
    }catch(Exception ex){
      Log.stackTraceLog(className, "getReuseReport", "", "", "Exception - ", ex);
      return new JSONObject();
    }
  }

  @GET
  @Path("/getFavDataList")
  public String getFavDataList()
  {
    if (debugLevel > 2) {
      Log.debugLog(className, "getFavDataList", "", "", "Method called");
    }
    try
    {
      int testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
      String product = info.getQueryParameters().getFirst("product");
      String userName = info.getQueryParameters().getFirst("userName");
      boolean isMultiDc = Boolean.parseBoolean(info.getQueryParameters().getFirst("isMultiDc"));

      HashMap priMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");

      ReportData repData = new ReportData(testRun);
      boolean toCheckAcl =Boolean.parseBoolean(DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("isToCheckAclPrevilagesForFav", "false"));
      if(toCheckAcl == false)
        priMap = null;


      FavoriteTreeJson fob = new FavoriteTreeJson(testRun, product, repData.createGraphNamesObj(),priMap, userName );
      fob.setFromReports(true);
      fob.setMultiDCEnv(isMultiDc);
      return fob.getFavoriteTreeJson();

    }catch(Exception ex)
    {
      Log.stackTraceLog(className, "getFavDataList", "", "", "Exception - ", ex);
      return "";
    }
  }

  /**
   * Multi-data-center summary report download.
   * Turns the posted JSON summaries into the sectioned rows used by the Excel, PDF and Word writers.
   */
  @POST
  @Path("/summaryReportDownloadForMultiDC")
  public String summaryReportDownloadForMultiDC(@FormParam("filterData") String filterData, @FormParam("strTitle") String title, @FormParam("strSessionId") String sessionId, @FormParam("strSrcFileName") String strSrcFileName,@FormParam("fileType") String fileType, @FormParam("productType") String productType,@FormParam("testSummaryHeader") String testSummaryHeader, @FormParam("transactionHeader") String transactionHeader, @FormParam("headersforExtraReportSet") String headersforExtraReportSet,
  @FormParam("summaryReportTableHeadingLine") String summaryReportTableHeadingLine,@FormParam("presetNameList") String presetNameList,@FormParam("overallTransactionErrorCodeHeader") String overallTransactionErrorCodeHeader,@FormParam("detailedTransactionErrorCodeHeader") String detailedTransactionErrorCodeHeader) {

    // The entry is logged only when the report debug level is above 2.
    if(ModuleDebugLevel.reportLogs > 2)
      Log.debugLog(className, "summaryReportDownload", "", "", "Methad called");
    long startTime = System.currentTimeMillis();

    String fileName = "";
    // Every row is one string whose cells are joined with this marker, and the writers receive
    // rows in that form.
    String splitter = "#@";

    JsonParser jsonParser = new JsonParser();

    try {
      // A body that is not a JSON array fails the cast; the exception is logged below and "" is
      // returned.
      JsonArray multiDCsummarys = (JsonArray) jsonParser.parse(filterData);

      HashMap<String, ArrayList> multiDCdata = new HashMap<String, ArrayList>();
      // Stays null when the posted array is empty, and is passed to the writers as null.
      int[] colsCount = null;

    // Split once, then reused for every data center so all of them share one section order.
    String summaryReportTableHeadingList[] = rptUtilsBean.split(summaryReportTableHeadingLine, splitter);
    if (multiDCsummarys != null && multiDCsummarys.size() > 0) {
     for (int i = 0; i < multiDCsummarys.size(); i++) {
      JsonObject multiDCData = multiDCsummarys.get(i).getAsJsonObject();
      String dcName = multiDCData.get("dcName").getAsString();
      JsonObject summarysObject = multiDCData.get("summaryJson").getAsJsonObject();

      // here we will iterate over json object
      Iterator iterator = summarysObject.entrySet().iterator();
      ArrayList mydata = new ArrayList();
      HashMap<String, ArrayList> testInfotDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> testSummarytDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> otherInfotDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> detailTransReportDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> hTMLStatuscodeDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> overAllTransactionErrorCode = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> detailedTransactionErrorCode = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> extraReportsInfoDetails = new HashMap<String, ArrayList>();

      // looping over each section of this data center's summary
      while (iterator.hasNext()) {
        Map.Entry<String, JsonObject> subTabName = (Map.Entry<String, JsonObject>) iterator.next();
        String subTabKey = subTabName.getKey();
        
        if(subTabKey.equalsIgnoreCase("TestInformation")) {
         ArrayList mydata1 = new ArrayList();
         // Row 0 is four blank cells, which fixes the table at four columns: label, value, label,
         // value.
         mydata1.add(0, " #@ #@ #@ ");
         
         JsonObject basicInformationTabJson = summarysObject.get(subTabKey).getAsJsonObject();
         // These product types get session wording and four rows; any other type gets six rows and
         // also requires ScriptName, MachineName, EnviormentName and Duration. The "NetStorm" key
         // supplies the Version value in both layouts.
         if(productType.equalsIgnoreCase("ND") || productType.equalsIgnoreCase("NDE") || productType.equalsIgnoreCase("NetDignostics") || productType.equalsIgnoreCase("NO") || productType.equalsIgnoreCase("NetOcean")){
           mydata1.add(1, "Version : "+splitter + basicInformationTabJson.get("NetStorm").getAsString() +splitter+"Scenario Name : "+splitter+basicInformationTabJson.get("ScenarioName").getAsString());
           
           mydata1.add(2, "Session Mode : "+ splitter + basicInformationTabJson.get("ScenarioType").getAsString()+splitter+ "Session Number : "+splitter+ basicInformationTabJson.get("TestRunNumber").getAsString());
           
           mydata1.add(3, "Session Time : "+ splitter +basicInformationTabJson.get("TestRunStartEndDateTime").getAsString()+splitter+"Applied Time : "+splitter+basicInformationTabJson.get("AppliedStartEndDateTime").getAsString());
         } else{
           mydata1.add(1, "Version : "+ splitter+basicInformationTabJson.get("NetStorm").getAsString() +splitter+ "Scenario Name : "+splitter+basicInformationTabJson.get("ScenarioName").getAsString());
           
           mydata1.add(2,"Scenario Type : "+ splitter + basicInformationTabJson.get("ScenarioType").getAsString() +splitter+"Script Name : "+splitter+basicInformationTabJson.get("ScriptName").getAsString()) ;
           
           mydata1.add(3, "Machine Name : "+splitter + basicInformationTabJson.get("MachineName").getAsString()+splitter+"Environment Name : "+splitter+ basicInformationTabJson.get("EnviormentName").getAsString());
           
           mydata1.add(4, "Test Run Number : "+splitter+basicInformationTabJson.get("TestRunNumber").getAsString() +splitter+"Test Run Duration : "+splitter+ basicInformationTabJson.get("Duration").getAsString());
           
           mydata1.add(5, "Test Run Time : "+ splitter +basicInformationTabJson.get("TestRunStartEndDateTime").getAsString() +splitter+ "Applied Time : "+splitter+basicInformationTabJson.get("AppliedStartEndDateTime").getAsString());
         }
         testInfotDetails.put("TestInformation", mydata1);
        } 
        
       else if (subTabKey.equalsIgnoreCase("TestSummary")) {
          JsonObject testSummary = summarysObject.get(subTabKey).getAsJsonObject();

         // for all summary values we will iterate and make row+columns
          Iterator iterator1 = testSummary.entrySet().iterator();

        // Each header name is also the JSON key of its cell, and the cells are joined in header
        // order. For example, header "A#@B" with row {"A":"1","B":"2"} gives "1#@2". A header name
        // missing from a row makes get() return null and aborts the whole download.
        String TestSummaryHeaderName[] = rptUtilsBean.split(testSummaryHeader, "#@");

          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey();
            ArrayList mydatas = new ArrayList();

            // Row 0 is the header line exactly as posted; data rows start at index 1.
            mydatas.add(0, testSummaryHeader);
            JsonArray testSummaryValueArray = testSummary.get(tabsName).getAsJsonArray();
            for (int j = 0; j < testSummaryValueArray.size(); j++) {
              JsonObject testSummaryValues = testSummaryValueArray.get(j).getAsJsonObject();
              String val = testSummaryValues.get(TestSummaryHeaderName[0]).getAsString();
              for (int k = 1; k < TestSummaryHeaderName.length; k++) {
                val += splitter + testSummaryValues.get(TestSummaryHeaderName[k]).getAsString();
              }
              mydatas.add(j + 1, val);
            }

            testSummarytDetails.put(tabsName, mydatas);
          }
        } else if (subTabKey.equalsIgnoreCase("OtherInformation")) {
          JsonObject otherInformation = summarysObject.get(subTabKey).getAsJsonObject();


          // for all summary values we will iterate and make row+columns
          Iterator iterator1 = otherInformation.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonObject otherInformationvalue = otherInformation.get(tabsName).getAsJsonObject();
            // j advances only when a metric is present, so absent metrics leave no gap. Row 0 is a
            // blank two-cell row that sets the table to two columns.
            int j = 0;
            mydatas.add(j," #@ ");
            j++;
            
            if (otherInformationvalue.get("TCP Connections") != null ) {
              String TCPConnections = "TCP Connections : " + " " + splitter + otherInformationvalue.get("TCP Connections").getAsString();
              mydatas.add(j,TCPConnections);
              j++;
            }
            
            if (otherInformationvalue.get("SSL Sessions") != null ) {
              String SSLConnections = "SSL Sessions : " + splitter + otherInformationvalue.get("SSL Sessions").getAsString();
              mydatas.add(j,SSLConnections);
              j++;
            }
            if (otherInformationvalue.get("HTTP Hit Rate (Per Sec)") != null ) {
              String HTTPHit = "HTTP Hit Rate (Per Sec) : " + splitter + otherInformationvalue.get("HTTP Hit Rate (Per Sec)").getAsString();
              mydatas.add(j,HTTPHit);
              j++;
            }
            
            if (otherInformationvalue.get("Throughput (Kbits/sec)") != null ) {
              String ThroughputRate = "Throughput (Kbits/sec) : " + " " + splitter + otherInformationvalue.get("Throughput (Kbits/sec)").getAsString();
              mydatas.add(j,ThroughputRate);
            }

            otherInfotDetails.put(tabsName, mydatas);
          }
        }

        else if (subTabKey.equalsIgnoreCase("DetailTransactionReport")) {
          JsonObject detailTransactionReport = summarysObject.get(subTabKey).getAsJsonObject();
          
          // here we will iterate table one by one.
          Iterator iterator1 = detailTransactionReport.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey(); // name of table like items(table1); items(table2)
            
            ArrayList mydatas = new ArrayList();
            JsonArray reportArray = detailTransactionReport.get(tabsName).getAsJsonArray();
            
            // Transaction rows follow transactionHeader column for column; the first column is the
            // transaction name.
            String detailTransactCols[] =  rptUtilsBean.split(transactionHeader, "#@");
            mydatas.add(0, transactionHeader);
            for (int k = 0; k < reportArray.size(); k++) {
              JsonObject foundReports = reportArray.get(k).getAsJsonObject();
              
             
              String transName ="";
              
              transName +=  foundReports.get(detailTransactCols[0]).getAsString();  // transaction name
              for(int j = 1 ; j < detailTransactCols.length ; j++){
                transName += splitter + foundReports.get(detailTransactCols[j]).getAsString();  
              }

              mydatas.add(k+1, transName);
            }

            detailTransReportDetails.put(tabsName, mydatas); //adding in final collection
          }
        }
        else if (subTabKey.equalsIgnoreCase("HTTPStatuscodes")) {
          JsonObject hTMLStatuscodes = summarysObject.get(subTabKey).getAsJsonObject();

          // for all summary values we will iterate and make row+columns
          Iterator iterator1 = hTMLStatuscodes.entrySet().iterator();
          
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = hTMLStatuscodes.get(tabsName).getAsJsonArray();
            // This table always has three columns, and its header text is fixed here rather than
            // posted.
            mydatas.add(0, "HTTP  Response Status Code" + splitter + "Count" + splitter + "Percent");

            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();

              String http = foundOthers.get("HTTP Response Status Code").getAsString();
              String Count = foundOthers.get("Count").getAsString();
              String Percent = foundOthers.get("Percent").getAsString();

              mydatas.add(k + 1, http + splitter + Count + splitter + Percent);
            }
            hTMLStatuscodeDetails.put(tabsName, mydatas);
          }
        } else if (subTabKey.equalsIgnoreCase("OverAllTransactionErrorCode")) {
           // An empty header drops the whole section. continue moves on to the next section key of
           // this data center. A null header throws and the method returns "".
           if(overallTransactionErrorCodeHeader.equals(""))
             continue;
          JsonObject othersJson = summarysObject.get(subTabKey).getAsJsonObject();
          //here we will iterate table one by one
          Iterator iterator1 = othersJson.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = othersJson.get(tabsName).getAsJsonArray();

            // column names are taken from the keys of the first row
             ArrayList headersNameList = new ArrayList();
            if (othervalues != null && othervalues.size() > 0){           
              JsonObject entireRow = othervalues.get(0).getAsJsonObject();

              Iterator rac = entireRow.entrySet().iterator();
              if (entireRow != null && entireRow.entrySet().size() > 0) {
              while (rac.hasNext())
              {
                Map.Entry<String, JsonObject> name = (Map.Entry<String, JsonObject>) rac.next();
                headersNameList.add(name.getKey());  
              }
            }
            }
            if(headersNameList != null && headersNameList.size() > 0)
            Collections.sort(headersNameList,  new Comparator<String>(){
              public int compare(String a, String b) {
                if(a.equals("Transaction Name")) return -1;
                if(b.equals("Failure(%)")) return -1;
                return 0; 
        }       
              
       });
                
            String headersName = "";
            if (headersNameList != null && headersNameList.size() > 0) 
            {
              for (int j = 0; j < headersNameList.size(); j++) 
              {
                if (headersName.equals("")) {
                  headersName = (String) headersNameList.get(j);
                } 
                else {
                  headersName = headersName + "#@" + (String) headersNameList.get(j);
                }
              }
            }
            
            String headerValues[] = rptUtilsBean.split(headersName, "#@");
            mydatas.add(0, headersName);
            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();
              
              String valt ="";
              valt += foundOthers.get(headerValues[0]).getAsString();
              for(int j = 1; j < headerValues.length; j++)
              {
                String transValue = foundOthers.get(headerValues[j]).getAsString();
                // Cells whose value is the text "null" are skipped, so that row has fewer cells
                // than the header row. A missing key makes get() return null and the following
                // call throws.
                if(transValue != null && ! transValue.equalsIgnoreCase("null"))
                valt += splitter + foundOthers.get(headerValues[j]).getAsString();;  
              }
              mydatas.add(k + 1, valt);
            }
             
            overAllTransactionErrorCode.put(tabsName, mydatas);
          }
        }else if (subTabKey.equalsIgnoreCase("detailedTransactionErrorCode")) {
          // Same rule as the overall error section: an empty header leaves this map empty for
          // every data center.
          if(detailedTransactionErrorCodeHeader.equals(""))
            continue;
          JsonObject othersJson = summarysObject.get(subTabKey).getAsJsonObject();
         
          //here we will iterate table one by one
          Iterator iterator1 = othersJson.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = othersJson.get(tabsName).getAsJsonArray();

            // column names are taken from the keys of the first row
            ArrayList headersNameList = new ArrayList();
            if (othervalues != null && othervalues.size() > 0){           
              JsonObject entireRow = othervalues.get(0).getAsJsonObject();
              if(entireRow!=null && entireRow.entrySet().size()>0){
                Iterator rac = entireRow.entrySet().iterator();
                while (rac.hasNext())
                {
                  Map.Entry<String, JsonObject> name = (Map.Entry<String, JsonObject>) rac.next();
                  headersNameList.add(name.getKey());  
                }
              }
            }
            
            if(headersNameList != null && headersNameList.size() > 0)
              Collections.sort(headersNameList,  new Comparator<String>(){
            public int compare(String a, String b) {
              if(a.equals("Transaction Name")) return -1;
              else return 0; 
             }       

        });

            String headersName = "";
            if (headersNameList != null && headersNameList.size() > 0) 
            {
              for (int j = 0; j < headersNameList.size(); j++) 
              {
                if (headersName.equals("")) {
                  headersName = (String) headersNameList.get(j);
                } 
                else {
                  headersName = headersName + "#@" + (String) headersNameList.get(j);
                }
              }
            }
            

            // With no rows, headersName stays "", only that empty header row is added, and the
            // loop below does not run.
            String headerValues[] = headersName.split("#@");
            mydatas.add(0, headersName);
            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();
           
              String valt ="";
              
              valt += foundOthers.get(headerValues[0]).getAsString();
              for(int j = 1; j < headerValues.length; j++) {
                String transValue = foundOthers.get(headerValues[j]).getAsString();
                if(transValue != null && ! transValue.equalsIgnoreCase("null")) {
                  valt += splitter + transValue;
                }  
              }
              mydatas.add(k + 1, valt);
            }
             
            detailedTransactionErrorCode.put(tabsName, mydatas);
          }
        }else if (subTabKey.equalsIgnoreCase("ownerName")) {
          // owner name is not part of the report
         } else { 
          // any other section is an extra report table
          JsonArray  json_array_first_child = summarysObject.get(subTabKey).getAsJsonArray();

          // Every extra section uses the same posted header set, and the section key itself
          // becomes the table name.
          ArrayList temp_handler1 = new ArrayList(); 

          String extraReportHeaderList[] = rptUtilsBean.split(headersforExtraReportSet, "#@");

          temp_handler1.add(0, headersforExtraReportSet);

          for (int j = 0; j < json_array_first_child.size(); j++) {
            JsonObject firstChildObject = json_array_first_child.get(j).getAsJsonObject();
            String extraValues = new String();

            for (int l=0; l< extraReportHeaderList.length; l++){
              if(l ==0)
                 extraValues = firstChildObject.get(extraReportHeaderList[l]).getAsString();
              else
                extraValues += splitter+ firstChildObject.get(extraReportHeaderList[l]).getAsString();
            }
            temp_handler1.add(j+1, extraValues);
          }
          extraReportsInfoDetails.put(subTabKey,temp_handler1);
        }
      }

      // sections are ordered as given in the table heading line
      
      for (int j = 0; j < summaryReportTableHeadingList.length; j++) {
        // mydata is indexed by the position of the heading in summaryReportTableHeadingLine, so
        // the writers can pair each section map with its heading. Each wording pair
        // ("Test"/"Session") selects the same map. Every unrecognised heading gets the one shared
        // extraReportsInfoDetails map.
        if(summaryReportTableHeadingList[j].equalsIgnoreCase("Test Information") || summaryReportTableHeadingList[j].equalsIgnoreCase("Session Information"))
          mydata.add(j,testInfotDetails );
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Test Summary") || summaryReportTableHeadingList[j].equalsIgnoreCase("Session Summary"))
          mydata.add(j,testSummarytDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Other Information"))
          mydata.add(j,otherInfotDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Detail Transaction Report (All time in seconds)"))
          mydata.add(j,detailTransReportDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("HTTP Response Status Codes"))
          mydata.add(j,hTMLStatuscodeDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Overall Transaction Error"))
          mydata.add(j,overAllTransactionErrorCode);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Transaction Error Status Code"))
          mydata.add(j,detailedTransactionErrorCode);
        else 
          mydata.add(j, extraReportsInfoDetails);
      }
  
      //here i am putting mydata into multiDCdata
      multiDCdata.put(dcName, mydata);
      // column count of each section, taken from its rows
      colsCount = new int[mydata.size()];
      for (int q=0 ; q<mydata.size() ; q++){
        HashMap<String, ArrayList> rptName = (HashMap<String, ArrayList>)mydata.get(q);
        Set<String> keys = rptName.keySet();
        for(String key: keys) {
         ArrayList<String> rowValue = (ArrayList<String>) rptName.get(key);
         for(int p=0 ;p<rowValue.size() ; p++){
             // String.split treats "#@" as a regex, but it has no special characters, so it
             // matches literally; trailing empty cells are dropped. For example, " #@ #@ #@ "
             // gives 4 cells and " #@ " gives 2. Each pass overwrites colsCount[q], so the section
             // ends up with the cell count of whichever row HashMap iteration reaches last.
             colsCount[q] =  rowValue.get(p).toString().split(splitter).length;
         }
        }
      }
  }
 }
    // Any other fileType leaves fileName as "".
    if (fileType.equals("ExcelFile")) {
      fileName = Excel.generateExcelForSummaryForMultiDC(title, "Summary4", "Summary5", null, multiDCdata, colsCount, "", null, (String[][]) null, 0, "", fileName, summaryReportTableHeadingList, presetNameList);
    } else if (fileType.equals("PDFFile")) {
       // Only this session id passes strSrcFileName to the PDF writer; every other id uses the
       // fixed "Summary4"/"Summary5" names.
       if (sessionId.equalsIgnoreCase("_SummaryReport"))
        fileName = PDF.summaryReportDownloadForMultiDC(title, "_SummaryReport", strSrcFileName, multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
      else
        fileName = PDF.summaryReportDownloadForMultiDC(title, "Summary4", "Summary5", multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
    } else if (fileType.equals("WordFile")) {
      fileName = WordDoc.generateWordDocForSummaryForMultiDC(title, "Summary4", "Summary5", multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
    }
    // Returning inside the try means only a failed build or write reaches the catch and the ""
    // result.
    return fileName;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "summaryReportDownloadForMultiDC", "", "", "Exception -", e);
    }
    return "";
  }

  /**
   * Builds each section as a map from name to "#@"-delimited rows and hands them to the Excel, PDF
   * or Word generator. Returns the name the generator reports, or "" on failure or an unknown
   * fileType.
   */
  @POST
  @Path("/summaryReportDownload")
  public String summaryReportDownload(@FormParam("filterData") String filterData,
          @FormParam("strTitle") String strTitle, @FormParam("strSessionId") String strSessionId,
          @FormParam("strSrcFileName") String strSrcFileName,
          @FormParam("fileType") String fileType,
          @FormParam("productType") String productType,
          @FormParam("testSummaryHeader") String testSummaryHeader,
          @FormParam("transactionHeader") String transactionHeader,
          @FormParam("headersforExtraReportSet") String headersforExtraReportSet,
          @FormParam("summaryReportTableHeadingLine") String summaryReportTableHeadingLine,
          @FormParam("presetNameList") String presetNameList,
          @FormParam("overallTransactionErrorCodeHeader") String overallTransactionErrorCodeHeader,
          @FormParam("detailedTransactionErrorCodeHeader") String detailedTransactionErrorCodeHeader) {
    if (ModuleDebugLevel.reportLogs > 2) {
      Log.debugLog(className, "summaryReportDownload", "", "", "Methad called");
    }

    // The measured time covers parsing and file generation. It is logged only when reportLogs is
    // above 2.
    long startTime = System.currentTimeMillis();
    String prefix = "";
    String fileNameHeader = "";
    String fileName = "";
    // Separates the cells of every row string. The generators receive rows joined with it, and the
    // cell counts below are taken by splitting on it.
    String delimitter = "#@";
    
    JsonParser parser = new JsonParser();

    try {

      // filterData must be a JSON array whose first element is an object. Each top-level key of
      // that object is one report section. Any parse or cast failure is caught below, and the
      // method returns "".
      JsonObject obj = (JsonObject) ((JsonArray) parser.parse(filterData)).get(0);

      ArrayList<Object> pageObject = new ArrayList<Object>();
      int[] headerCountArray;

      //This block converts each JSON section into delimited text rows
      HashMap<String, ArrayList<String>> testInformationHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> testSummaryHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> otherInformationHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> detailedTransactionReportHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> httpResponseStatusCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> overAllTransactionErrorCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> detailedTransactionErrorCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> extraSectionHash = new HashMap<String, ArrayList<String>>();

      String summaryReportTable[] = rptUtilsBean.split(summaryReportTableHeadingLine, delimitter);

      for (Entry<String, JsonElement> keyObj : obj.entrySet()) {
        String key = keyObj.getKey();
        if (key.equalsIgnoreCase("TestInformation")) {
          JsonObject testInformationObj = (JsonObject) obj.get(key);
          String version = "";
          String testSummarysessionId = "";
          String testRunTime = "";
          String testDuration = "";
          String machineName = "";
          String testsessiontime = "";

          ArrayList<String> testInformationheader = new ArrayList<String>();
          // A blank first row of four cells, made of spaces around the delimiters, stands in for
          // the header row of this section.
          testInformationheader.add(0, " #@ #@ #@ ");
          // These products get three label/value rows and all others get five. Each row has four
          // cells, label, value, label, value, joined by "#@". Every key read here must be present
          // or getAsString() throws.
          if (productType.equalsIgnoreCase("ND") || productType.equalsIgnoreCase("NDE")
                  || productType.equalsIgnoreCase("NetDignostics")
                  || productType.equalsIgnoreCase("NO")
                  || productType.equalsIgnoreCase("NetOcean")) {
            version = "Version : " + delimitter + testInformationObj.get("NetStorm").getAsString() + delimitter + "Scenario Name : " + delimitter + testInformationObj.get("ScenarioName").getAsString();
            testSummarysessionId = "Session Mode : " + delimitter + testInformationObj.get("ScenarioType").getAsString() + delimitter + "Session Number : " + delimitter + testInformationObj.get("TestRunNumber").getAsString();
            testsessiontime = "Session Time : " + delimitter + testInformationObj.get("TestRunStartEndDateTime").getAsString() + delimitter + "Applied Time : " + delimitter + testInformationObj.get("AppliedStartEndDateTime").getAsString();
            testInformationheader.add(1, version);
            testInformationheader.add(2, testSummarysessionId);
            testInformationheader.add(3, testsessiontime);

          } else {
            version = "Version : " + delimitter + testInformationObj.get("NetStorm").getAsString() + delimitter + "Scenario Name : " + delimitter + testInformationObj.get("ScenarioName").getAsString();
            testSummarysessionId = "Scenario Type : " + delimitter + testInformationObj.get("ScenarioType").getAsString() + delimitter + "Script Name : " + delimitter + testInformationObj.get("ScriptName").getAsString();
            machineName = "Machine Name : " + delimitter + testInformationObj.get("MachineName").getAsString() + delimitter + "Environment Name : " + delimitter + testInformationObj.get("EnviormentName").getAsString();
            testDuration = "Test Run Number : " + delimitter + testInformationObj.get("TestRunNumber").getAsString() + delimitter + "Test Run Duration : " + delimitter + testInformationObj.get("Duration").getAsString();
            testRunTime = "Test Run Time : " + delimitter + testInformationObj.get("TestRunStartEndDateTime").getAsString() + delimitter + "Applied Time : " + delimitter + testInformationObj.get("AppliedStartEndDateTime").getAsString();
            testInformationheader.add(1, version);
            testInformationheader.add(2, testSummarysessionId);
            testInformationheader.add(3, machineName);
            testInformationheader.add(4, testDuration);
            testInformationheader.add(5, testRunTime);
          }

          testInformationHash.put("TestInformation", testInformationheader);

        } else if (key.equalsIgnoreCase("TestSummary")) {
          JsonObject testSumamryObj = (JsonObject) obj.get(key);
          // testSummaryHeader serves as both the header row text and the list of JSON keys read
          // from every row object, so every row must contain each named key.
          String ha[] = rptUtilsBean.split(testSummaryHeader, delimitter);
          for (Entry<String, JsonElement> testSummaryKey : testSumamryObj.entrySet()) {
            String name = testSummaryKey.getKey();
            ArrayList<String> testSummaryheader = new ArrayList<String>();

            // Row 0 always holds the header. Data rows go at i + 1, so row n in the list is
            // element n - 1 of the JSON array.
            testSummaryheader.add(0, testSummaryHeader);
            JsonArray testSummaryArray = (JsonArray) testSumamryObj.get(name);

            for (int i = 0; i < testSummaryArray.size(); i++) {
              JsonObject testSummaryObjArray1 = (JsonObject) testSummaryArray.get(i);
              String row = testSummaryObjArray1.get(ha[0]).getAsString();
              for (int j = 1; j < ha.length; j++) {
                row = row + delimitter + testSummaryObjArray1.get(ha[j]).getAsString();
              }
              testSummaryheader.add(i + 1, row);
            }
            testSummaryHash.put(name, testSummaryheader);
          }

        } else if (key.equalsIgnoreCase("OtherInformation")) {
          JsonObject otherinfoObj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> otherinfoKey : otherinfoObj.entrySet()) {
            String name = otherinfoKey.getKey();
            // i tracks the next free row index. Rows are added only for keys that are present, so
            // each list holds between 1 and 5 rows.
            int i = 0;
            ArrayList<String> otherDetailedTxnReoprtheader = new ArrayList<String>();
            JsonObject otherinfoObjarray = (JsonObject) otherinfoObj.get(name);
            // A blank header row of two cells matches the label/value pairs that follow.
            otherDetailedTxnReoprtheader.add(i, " #@ ");
            i++;
            if (otherinfoObjarray.get("TCP Connections") != null) {
              String tcpConn = "TCP Connections :  " + delimitter + otherinfoObjarray.get("TCP Connections").getAsString();
              otherDetailedTxnReoprtheader.add(i, tcpConn);
              i++;
            }
            if (otherinfoObjarray.get("SSL Sessions") != null) {
              String sslSession = "SSL Sessions : " + delimitter + otherinfoObjarray.get("SSL Sessions").getAsString();
              otherDetailedTxnReoprtheader.add(i, sslSession);
              i++;
            }
            if (otherinfoObjarray.get("HTTP Hit Rate (Per Sec)") != null) {
              String query = "HTTP Hit Rate (Per Sec) : " + delimitter + otherinfoObjarray.get("HTTP Hit Rate (Per Sec)").getAsString();
              otherDetailedTxnReoprtheader.add(i, query);
              i++;
            }
            if (otherinfoObjarray.get("Throughput (Kbits/sec)") != null) {
              String throughput = "Throughput (Kbits/sec) :  " + delimitter + otherinfoObjarray.get("Throughput (Kbits/sec)").getAsString();
              otherDetailedTxnReoprtheader.add(i, throughput);
            }
            otherInformationHash.put(name, otherDetailedTxnReoprtheader);
          }

        } else if (key.equalsIgnoreCase("DetailTransactionReport")) {
          JsonObject detailedTxn = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> detailTxnKey : detailedTxn.entrySet()) {
            String name = detailTxnKey.getKey();
            ArrayList<String> detailedTxnReport = new ArrayList<String>();
            JsonArray detailedTxnArray = (JsonArray) detailedTxn.get(name);
            String Headings[] = rptUtilsBean.split(transactionHeader, delimitter);
            detailedTxnReport.add(0, transactionHeader);
            for (int i = 0; i < detailedTxnArray.size(); i++) {
              JsonObject detailedTxnObjArray1 = (JsonObject) detailedTxnArray.get(i);
              String detailTxnrprt = detailedTxnObjArray1.get(Headings[0]).getAsString();
              for (int j = 1; j < Headings.length; j++) {
                detailTxnrprt = detailTxnrprt + delimitter + detailedTxnObjArray1.get(Headings[j]).getAsString();
              }
              detailedTxnReport.add(i + 1, detailTxnrprt);
            }
            detailedTransactionReportHash.put(name, detailedTxnReport);
          }
        } else if (key.equalsIgnoreCase("HTTPStatuscodes")) {
          JsonObject httpRespObj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> httpRespKey : httpRespObj.entrySet()) {
            String name = httpRespKey.getKey();
            ArrayList<String> httpResAndStatuscodeRep = new ArrayList<String>();
            JsonArray httpRespObjArray = (JsonArray) httpRespObj.get(name);
            // A fixed three-column header. Each row object must carry these same three keys.
            httpResAndStatuscodeRep.add(0, "HTTP  Response Status Code" + delimitter + "Count" + delimitter + "Percent");
            for (int i = 0; i < httpRespObjArray.size(); i++) {
              JsonObject testInfoObjArray1 = (JsonObject) httpRespObjArray.get(i);
              String testInfoRprts = testInfoObjArray1.get("HTTP Response Status Code").getAsString() + delimitter + testInfoObjArray1.get("Count").getAsString() + delimitter + testInfoObjArray1.get("Percent").getAsString();
              httpResAndStatuscodeRep.add(i + 1, testInfoRprts);
            }
            httpResponseStatusCodeHash.put(name, httpResAndStatuscodeRep);
          }
        } else if (key.equalsIgnoreCase("OverAllTransactionErrorCode")) {
          // An empty header parameter skips this section, leaving its map empty in the output.
          if (overallTransactionErrorCodeHeader.equals("")) {
            continue;
          }

          JsonObject OverAllTransactionErrorCodeobj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> OverAllTransactionErrorCodeKey : OverAllTransactionErrorCodeobj.entrySet()) {
            String name = OverAllTransactionErrorCodeKey.getKey();
            ArrayList<String> OverAllTransactionErrorCodeRprt = new ArrayList<String>();
            JsonArray overAllTransactionErrorCodeArray = (JsonArray) OverAllTransactionErrorCodeobj.get(name);
            ArrayList<String> headers = new ArrayList<String>();
            // Column names come from the keys of the first row object only. Every later row must
            // carry all of them, because a missing key makes get() return null and getAsString()
            // then throws, ending the whole report.
            if (overAllTransactionErrorCodeArray != null && overAllTransactionErrorCodeArray.size() > 0) {
              JsonObject obj3 = (JsonObject) overAllTransactionErrorCodeArray.get(0);
              if (obj3 != null && obj3.entrySet().size() > 0) {
                for (Entry<String, JsonElement> keyObj2 : obj3.entrySet()) {
                  headers.add(keyObj2.getKey());
                }
              }
            }
            if (headers != null && headers.size() > 0) {
              // Returns -1 when s1 is "Transaction Name" or s2 is "Failure(%)", and 0 for any
              // other pair.
              Collections.sort(headers, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                  s1 = s1;
                  s2 = s2;
                  if (s1.equals("Transaction Name")) {
                    return -1;
                  }

                  if (s2.equals("Failure(%)")) {
                    return -1;
                  }
                  return 0;
                }
              });
            }

            String header = "";
            if (headers != null && headers.size() > 0) {
              for (int i = 0; i < headers.size(); i++) {
                if (header.equals("")) {
                  header = headers.get(i);
                } else {
                  header = header + "#@" + headers.get(i);
                }
              }
            }

            // The rebuilt header is used twice: it is stored as row 0 and it supplies the JSON
            // keys read from each row, in the sorted order.
            String ovrAllTxnError[] = rptUtilsBean.split(header, delimitter);
            OverAllTransactionErrorCodeRprt.add(0, header);
            for (int i = 0; i < overAllTransactionErrorCodeArray.size(); i++) {
              JsonObject overAllTransactionErrorCodeObjArray = (JsonObject) overAllTransactionErrorCodeArray.get(i);
              String testInfoRprts = overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[0]).getAsString();
              for (int j = 1; j < ovrAllTxnError.length; j++) {
                String value = overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[j]).getAsString();
                // A cell whose text equals "null", ignoring case, is left out. Such a row ends up
                // with fewer cells than the header row.
                if (value != null && !value.equalsIgnoreCase("null")) {
                  testInfoRprts = testInfoRprts + delimitter + overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[j]).getAsString();
                }
              }
              OverAllTransactionErrorCodeRprt.add(i + 1, testInfoRprts);
            }
            overAllTransactionErrorCodeHash.put(name, OverAllTransactionErrorCodeRprt);
          }
        } else if (key.equalsIgnoreCase("detailedTransactionErrorCode")) {
          if (detailedTransactionErrorCodeHeader.equals("")) {
            continue;
          }
          JsonObject detailedTransactionErrorCodeobj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> detailedTransactionErrorCodeKey : detailedTransactionErrorCodeobj.entrySet()) {
            String name = detailedTransactionErrorCodeKey.getKey();
            ArrayList<String> detailedTransactionErrorCodeRprt = new ArrayList<String>();
            JsonArray detailedTransactionErrorCodeArray = (JsonArray) detailedTransactionErrorCodeobj.get(name);
            ArrayList<String> headers = new ArrayList<String>();
            if (detailedTransactionErrorCodeArray != null && detailedTransactionErrorCodeArray.size() > 0) {
              JsonObject obj3 = (JsonObject) detailedTransactionErrorCodeArray.get(0);
              if (obj3 != null && obj3.entrySet().size() > 0) {
                for (Entry<String, JsonElement> keyObj2 : obj3.entrySet()) {
                  headers.add(keyObj2.getKey());
                }
              }
            }
            if (headers != null && headers.size() > 0) {
              Collections.sort(headers, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                  // "Transaction Name" is compared as "0", which places it ahead of trimmed names
                  // that start with a letter. All other names are compared trimmed, in natural
                  // String order.
                  if (s1.equals("Transaction Name")) {
                    s1 = "0";
                  } else if (s2.equals("Transaction Name")) {
                    s2 = "0";
                  }
                  return s1.trim().compareTo(s2.trim());
                }
              });
            }
            String header = "";
            if (headers != null && headers.size() > 0) {
              for (int i = 0; i < headers.size(); i++) {
                if (header.equals("")) {
                  header = headers.get(i);
                } else {
                  header = header + "#@" + headers.get(i);
                }
              }
            }

            // "#@" contains no regex metacharacters, so this split matches rptUtilsBean.split with
            // the same delimiter.
            String DetailedtransactionErrorCodeTableName[] = header.split("#@");
            detailedTransactionErrorCodeRprt.add(0, header);
            for (int i = 0; i < detailedTransactionErrorCodeArray.size(); i++) {
              JsonObject detailedTransactionErrorCodeTableNameArray1 = (JsonObject) detailedTransactionErrorCodeArray.get(i);
              String tsErrorCodeReportTable = detailedTransactionErrorCodeTableNameArray1.get(DetailedtransactionErrorCodeTableName[0]).getAsString();
              for (int j = 1; j < DetailedtransactionErrorCodeTableName.length; j++) {
                String value = detailedTransactionErrorCodeTableNameArray1.get(DetailedtransactionErrorCodeTableName[j]).getAsString();
                if (value != null && !value.equalsIgnoreCase("null")) {
                  tsErrorCodeReportTable = tsErrorCodeReportTable + delimitter + value;
                }

              }
              detailedTransactionErrorCodeRprt.add(i + 1, tsErrorCodeReportTable);
            }
            detailedTransactionErrorCodeHash.put(name, detailedTransactionErrorCodeRprt);
          }
        } else {

          // Any section key not handled above must hold an array of objects. All such arrays are
          // read with the single headersforExtraReportSet column list.
          JsonArray extraRpt = (JsonArray) obj.get(key);

          ArrayList<String> extraRprt = new ArrayList<String>();
          String headin[] = rptUtilsBean.split(headersforExtraReportSet, delimitter);

          extraRprt.add(0, headersforExtraReportSet);

          for (int i = 0; i < extraRpt.size(); i++) {
            JsonObject extraRprtObj = (JsonObject) extraRpt.get(i);
            String row = "";
            for (int j = 0; j < headin.length; j++) {
              if (j == 0) {
                row = extraRprtObj.get(headin[j]).getAsString();
              } else {
                row = row + delimitter + extraRprtObj.get(headin[j]).getAsString();
              }
            }
            extraRprt.add(i + 1, row);
          }
          extraSectionHash.put(key, extraRprt);
        }
      }

      // The order of titles in summaryReportTable decides the order of pageObject entries, and so
      // the section order in the file. Titles are matched ignoring case. Every title not listed
      // below points at the same extraSectionHash, so all extra sections share one map keyed by
      // their JSON key.
      for (int i = 0; i < summaryReportTable.length; i++) {
        if (summaryReportTable[i].equalsIgnoreCase("Test Information") || summaryReportTable[i].equalsIgnoreCase("Session Information")) {
          pageObject.add(i, testInformationHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Test Summary") || summaryReportTable[i].equalsIgnoreCase("Session Summary")) {
          pageObject.add(i, testSummaryHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Other Information")) {
          pageObject.add(i, otherInformationHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Detail Transaction Report (All time in seconds)")) {
          pageObject.add(i, detailedTransactionReportHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("HTTP Response Status Codes")) {
          pageObject.add(i, httpResponseStatusCodeHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Overall Transaction Error")) {
          pageObject.add(i, overAllTransactionErrorCodeHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Transaction Error Status Code")) {
          pageObject.add(i, detailedTransactionErrorCodeHash);
        } else {
          pageObject.add(i, extraSectionHash);
        }
      }

      
      // Passed to the Excel generator as null.
      Iterator<String> iterator = null;
      // One cell count per pageObject entry, in the same index order, is passed to the generators
      // alongside it.
      headerCountArray = new int[pageObject.size()];
      for (int i = 0; i < pageObject.size(); i++) {

        HashMap<String, ArrayList<String>> showHeaders = (HashMap<String, ArrayList<String>>) pageObject.get(i);
        for (java.util.Iterator<String> iterator1 = showHeaders.keySet().iterator(); iterator1.hasNext();) {
          String Key_StrLine = iterator1.next();
          ArrayList<String> arrayData = showHeaders.get(Key_StrLine);

          for (int j = 0; j < arrayData.size(); j++) {
            String data = arrayData.get(j).toString();
            String sturatx[] = data.split(delimitter);
            // String.split drops trailing empty cells, so "a#@b#@" counts 2 while "a#@b#@c" counts
            // 3. The slot is overwritten on every row, so each section keeps the cell count of the
            // last row of whichever key its HashMap yields last.
            headerCountArray[i] = sturatx.length;

          }

        }
      }

      // fileType is matched case-sensitively against "ExcelFile", "PDFFile" and "WordFile". Any
      // other value leaves fileName as "".
      if (fileType.equals("ExcelFile")) {
        fileName = Excel.generateExcelForSummary(strTitle, "Summary4", "Summary5",
                null, pageObject, headerCountArray, prefix, iterator, (String[][]) null, 0, "", fileNameHeader, summaryReportTable, presetNameList, null);
      }

      if (fileType.equals("PDFFile")) {

        // Only the "_SummaryReport" session id, compared ignoring case, passes strSrcFileName on.
        // Otherwise an empty source name is used.
        if (strSessionId.equalsIgnoreCase("_SummaryReport")) {
          fileName = PDF.summaryReportDownload(strTitle, "_SummaryReport", strSrcFileName, pageObject, headerCountArray, summaryReportTable, presetNameList, null);
        } else {
          fileName = PDF.summaryReportDownload(strTitle, "Summary4", "", pageObject, headerCountArray, summaryReportTable, presetNameList, null);
        }
      }
      if (fileType.equals("WordFile")) {
        fileName = WordDoc.generateWordDocForSummary(strTitle, "Summary4", "Summary5", pageObject, headerCountArray, summaryReportTable, presetNameList, null);
      }

    } catch (Exception ep) {
      ep.printStackTrace();
      Log.stackTraceLog(className, "statsDownload", "", "", "Exception - ", ep);
    }

    long endTime = System.currentTimeMillis();
    if (ModuleDebugLevel.reportLogs > 2) {
      Log.debugLogAlways(className, "summaryReportDownload", "", "", " total time taken to download the report is = " + (endTime - startTime));
    }
    return fileName;
  }
 
 	@POST
 	
 	@Path("/GenerateReportFromWidget") //entry method for web dashboard report
 	public HashMap<String, String> generateReportFromWidget(String data) throws IOException
 	{
 		if(debugLevel > 2)
 			Log.debugLog(className, "generateReportFromWidget", "", "", "Methad called with parameters..." +data); 
     HashMap<String, String> status = null;
 		try{
 			// parse the data that is in json format and make object to access the parameter
 			JSONParser jsonParser = new JSONParser();	
 			JSONObject json = (JSONObject) jsonParser.parse(data);
 			//this variable will store the param values.
 			int reportType = 0;
 			String reportName = "";
 			String presetName = ""; // base phase
 			String viewBy = ""; // second,minutes etc
 			int viewbyValue = 1; // second
 			int testRun = -1;
 			boolean includeChart = false; // include chart only in exprot pdf
 			boolean includeCurrentDataChk = false;// pick pageFreezeTime
 			boolean runningChk = false;
 			String userName = null; // to getPrivilege
 			String msrInfor = "";
 			boolean isTrendCompareReport = false;//check if trend graph is checked or not from report panel in web dashaboard
 			boolean isFromPanel = false;// want to know the current report is fired from report panel 
 			boolean isonline = true;
 			int totalColumn = 0;
      String startDate = "";//reportStartDate
      String startTime = "";//reportStartTime
      String endDate = "";//reportEndDate
      String endTime = "";
      String productKey = info.getQueryParameters().getFirst("productKey");// productKey is req for audit logger
      String clientConnectionKey = null;
      String widgetInfo = null;
 			
 			ReportDataDTO reportData = new ReportDataDTO();
		
 			Set<String> keySet = json.keySet();
 			for(String key : keySet)
 			{
 				if(key.equalsIgnoreCase("reportType"))
 				{
 					reportType = Integer.parseInt(json.get(key)+"");
 				}
 				else if(key.equalsIgnoreCase("rptName"))
 				{
 					reportName = json.get(key)+"";
 					reportData.setReportName(reportName);
 				}
 				else if(key.equalsIgnoreCase("preset"))
 				{
 					presetName = json.get(key)+"";
 					reportData.setPhaseName(presetName);
 				}
 				else if(key.equalsIgnoreCase("viewBy"))
 				{
 					viewBy = json.get(key)+"" ;
 					reportData.setViewBy(viewBy);
 				}
 				else if(key.equalsIgnoreCase("viewByValue"))
 				{
 					viewbyValue = Integer.parseInt(json.get(key) + "");
 					reportData.setViewByValue(viewbyValue);
 				}else if(key.equalsIgnoreCase("sDate")){
	      	 startDate = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("sTime")){
	      	 startTime = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("eDate")){
	      	 endDate = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("eTime")){
	      	 endTime = json.get(key) + "";
	      }
 				else if(key.equalsIgnoreCase("includeChart"))
 				{
 					includeChart = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIncludechart(includeChart);
 				}
 				else if(key.equalsIgnoreCase("includeCurrentDataChk"))
 				{
 					includeCurrentDataChk = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIncludeCurrentDataChk(includeCurrentDataChk);
 				}
 				else if(key.equalsIgnoreCase("runningChk"))
 				{
 					//we are passing status also, it is running// test or normal dashboard means not running test so status passed is false
 					runningChk = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setRunningChk(runningChk);
 				}else if(key.equalsIgnoreCase("clientConnectionKey")){
					clientConnectionKey = json.get(key)+"";
					reportData.setClientConnectionKey(clientConnectionKey);
				}else if(key.equalsIgnoreCase("widgetInfo")){
					widgetInfo = json.get(key)+"";
				}
 				else if(key.equalsIgnoreCase("reportSetJSONList"))
 				{
 						//here we pass reportSet info, we store this details in vector
 						Vector<String> reportSetInfo = new Vector<String>();
 						reportSetInfo.add("isFromWidget");
 						reportSetInfo.add(json.get(key)+"");//this is the reportset JSON
 						reportData.setReportSetInfo(reportSetInfo);
 				}
 				else if(key.equalsIgnoreCase("msrInfo")){
 					//OVERRIDES basePhase or customDate	
 					String timeModeArray[]={"Hour Back","Hours Back","Day Back","Days Back","Week Back","Weeks Back","Month Back","Months Back","Last Week Same Day","Last Month Same Day"};
 					msrInfor =json.get(key)+""; 
 					//hhmm:ss should be hhmm:59
 					String msrInfor2[] = msrInfor.split(",");
 					for(int i=0;i<msrInfor2.length;i++)
 					{
 						String line[] = rptUtilsBean.split(msrInfor2[i],"|");
 						if(line[7].split(":").length == 3)
 							line[7] = line[7].split(":")[0] + ":" + line[7].split(":")[1] + ":59";
 						
 						
 						for(int j=0;j<timeModeArray.length;j++)
 						{	
 							if(line[2].indexOf(timeModeArray[j])>-1)
 								line[2] = "Custom";// Hour Back ,HH Back
 						}
 						
 						msrInfor2[i] = line[0];
 						for(int j=1;j<line.length;j++)
 								msrInfor2[i] += "|"+line[j];
 					}
 					String sTimeForElapsed = " "; // sTime for elapsed time
 					String eTimeForElapsed = " ";
 					boolean isElapsed = false;
 					String msrInfo1[] = rptUtilsBean.split(msrInfor2[0],"|");
 					if(msrInfo1.length < 4) isElapsed = false;
 					else if(msrInfo1[3].equalsIgnoreCase("Elapsed")){isElapsed = true;sTimeForElapsed = msrInfo1[8];eTimeForElapsed = msrInfo1[9];}
 					
 					if(isElapsed)
 					{		
 						for(int i=0;i<msrInfor2.length;i++)
     				{
     					String msrInfo3[] = rptUtilsBean.split(msrInfor2[i],"|");
     					msrInfo3[8] = rptUtilsBean.convMilliSecToStr(Long.parseLong(sTimeForElapsed));
     					msrInfo3[9] = rptUtilsBean.convMilliSecToStr(Long.parseLong(eTimeForElapsed));
     					
     					msrInfor2[i] = msrInfo3[0];
       				for(int j=1;j<msrInfo3.length;j++)
       						msrInfor2[i] += "|"+msrInfo3[j];
     				}
    	 		}
 					reportData.setMsrInfor(msrInfor2);
 				}
 				else if(key.equalsIgnoreCase("isTrendcmp"))
 				{
 					/*The graphs under this report are the Multi Compare Report Graph*/    
 					isTrendCompareReport = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setTrendCompareReport(isTrendCompareReport);
 				}
 				else if(key.equalsIgnoreCase("fromPanel"))
 				{
 					isFromPanel = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setFromPanel(isFromPanel);
 				}
 				else if(key.equalsIgnoreCase("userName"))
 				{
 					userName = json.get(key)+"";
 					reportData.setUserName(userName);
 					reportData.setPrivilages(CommonUtils.getPrivilegesForModule(debugLevel, json.get(key)+"", "WebDashboard", "Reports"));
 				}
 				else if(key.equalsIgnoreCase("testRun"))
 				{
 					testRun = Integer.parseInt(json.get(key)+"");
 					reportData.setNumTestRun(testRun);
 				}
 				else if(key.equalsIgnoreCase("testMode"))
 				{
 					isonline = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIsonline(isonline);
 				}
 				else if(key.equalsIgnoreCase("columns"))
 				{
 					totalColumn = Integer.parseInt(json.get(key)+"");
 					reportData.setTotalColumn(totalColumn);
 				}else if(key.equalsIgnoreCase("favRelPath")){
 					reportData.setTemplateName(json.get(key) + "");
 				}else if(key.equalsIgnoreCase("dashboardLayoutData")){
 					reportData.setLayoutJSON(json.get(key) + "");
 				}
 			}
     long startMillliSecond;
     long endMillliSecond;
     if (startDate != null && endDate != null && ((startDate.equalsIgnoreCase("specified")&&endDate.equalsIgnoreCase("specified"))||(startDate.equalsIgnoreCase("specifiedZoom")&&endDate.equalsIgnoreCase("specifiedZoom")))) {

       if(startDate.equalsIgnoreCase("specifiedZoom")&&endDate.equalsIgnoreCase("specifiedZoom")) {
       	int intervalInMillis = ReportGraphUtils.getGraphNameObjFromCache(testRun, startDate, startTime, endDate, endTime, reportData.getViewBy(), false).getInterval();
         int intervalVal = intervalInMillis / 1000;
         // zoomed range of a day or more is shown hourly
         if (Long.parseLong(endTime) - Long.parseLong(startTime) >= 24*60*60*1000){
         	intervalVal = 1*60*60; 
         } 
         reportData.setViewByValue(intervalVal);
         reportData.setViewBy("Second(s)");
       }      
           
       startMillliSecond = Long.parseLong(startTime);
       endMillliSecond = Long.parseLong(endTime);    

       String startTimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startMillliSecond, "MM/dd/yy HH:mm:ss", null);
       startDate = rptUtilsBean.split(startTimestamp, " ")[0];
       startTime = rptUtilsBean.split(startTimestamp, " ")[1];

       String endTimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(endMillliSecond, "MM/dd/yy HH:mm:ss", null);
       endDate = rptUtilsBean.split(endTimestamp, " ")[0];
       endTime = rptUtilsBean.split(endTimestamp, " ")[1];
     } else {
       //convert date into millisecond
       startMillliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yy HH:mm:ss", null);
       endMillliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", null); 
     }
     reportData.setStartDateTime(startMillliSecond + "");
     reportData.setEndDateTime(endMillliSecond + "");

			Boolean isNde = TestRunDataType.isNDE_Continuous_Mode();
			String productName = TestRunDataType.getProductName();
             
     if(clientConnectionKey != null){
    	FavoriteJsonDTO favoriteJsonDTO = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
     	if(favoriteJsonDTO != null){
     		reportData.setDiscontinue(favoriteJsonDTO.isShowDiscontinuedGraphs());//this will help from discontinue graph widget 
     		reportData.setRunningChk(favoriteJsonDTO.isRunning());
     	}
     }
 		
 		      reportData.setReportOptions((byte)1);   
 		      if(widgetInfo != null && widgetInfo.equalsIgnoreCase("All"))
 		      	reportData.setReportOptions(ReportUtils.Favorite_GRAPH_REPORT);

 		 //START: setting time format to absolute
 		 reportData.setTimeformate("Absolute");
			//END

 		 //START: making blank to complete processing	
 		 reportData.setExecutiveSummary("");
 		 reportData.setConclusion("");
 		 reportData.setGlobalChartType("");
 		 reportData.setElapsed(false);
			//END
 		 reportData.setNDE(isNde);
 		 reportData.setProduct(productName);
 		 reportData.setNetCloud(false);
	
 		//get the object of report processor based on type 
 		ReportFactory rptFactory = new  ReportFactory();
 		 		
 		ReportProcessor rptObj = rptFactory.getReport(reportType, reportData);
 		 		
 		//after selecting the particular report report is analysed
 		
 		if(ModuleDebugLevel.reportLogs ==0 )
 			Log.debugLogAlways(className, "generateReportFromWidget", "", "", "generating report.....");
 		
        long startTimeForReportTimeCalculation = System.currentTimeMillis();
		ReportUtils.createReportCommonInfo(reportType, testRun, ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), false, reportData.getViewBy());
 		boolean isProcessed = rptObj.doProcessing();
 		status = new HashMap<String, String>();
 		status.put("status", isProcessed + "");
 			
		long stopTimeForReportTimeCalculation = System.currentTimeMillis();
		if (ModuleDebugLevel.reportLogs == 0)
			Log.debugLogAlways(className, "generateReportFromWidget", "", "", "Total time taken in generating report " + ((stopTimeForReportTimeCalculation - startTimeForReportTimeCalculation) / 1000) + " secs");

 		if(isProcessed)
 		{
			String reportTypeName = ReportUtils.getRptTypNameAccToRptCon(reportType, debugLevel);

 			status.put("reportType",reportType+"");
 			status.put("reportName",reportData.getReportName());
 			status.put("testRunNumber",testRun+"");
 			status.put("trendEnable",reportData.isTrendCompareReport()+"");
 	        String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportTypeName);
			ReportUtils.createReportAvailInfo(reportType, testRun, ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), false, reportData.getViewBy());
			ReportUtils.createReportInfo(reportType, reportData.getNumTestRun(), ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), null);
 	        
			CavAuditLogger.log(3, reportData.getUserName(), productKey, moduleName, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + reportData.getReportName() + "' is generated successfully " + 
 	        "from Dashboard Widget with report type '" + reportTypeName + "'");
 		}
	
		
 		//Writing entry of wordreport compare report in msrinfo.log for view_edit_compare report purpose
 		if(reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_WORD_Report || reportType == ReportUtils.Cmp_HTML_Report)
 		{
			String compareFolderName = "compareHTMLReports";
			if(reportType == ReportUtils.COMPARE_REPORT)
				compareFolderName = "compareReports";
			else if(reportType == ReportUtils.Cmp_HTML_Report)
			   compareFolderName = "compareHTMLReports"; 
			else if(reportType == ReportUtils.Cmp_WORD_Report)
			   compareFolderName = "compareWordReports";	
			
			String compareBasePath = ReportUtils.getWordReportDirPath(testRun) + "/" + compareFolderName;
			String compareReportPath = compareBasePath + "/"+ reportData.getReportName();
			
			File msrInfofileforCompareReport = new File(compareReportPath+"/msrinfo.log");
			if(!isInsideDirectory(new File(compareBasePath), msrInfofileforCompareReport.getParentFile()))
				throw new IOException("Invalid report name '" + reportData.getReportName() + "'");
		   BufferedOutputStream bufWriter = new BufferedOutputStream(new FileOutputStream(msrInfofileforCompareReport));
		   PrintWriter out = new PrintWriter(bufWriter);
		  
		   out.write("isTrend ="+reportData.isTrendCompareReport()+"\n");
		   out.write(msrInfor); //msrInfo
		    
		    out.flush();
		    out.close();
 		}
 		
 			}
 			catch(Exception e)
 			{
 				Log.stackTraceLog(className, "", "", "", "Exception ---", e);
 			}
    

 		return status;
 	}

 	private static boolean isInsideDirectory(File baseDir, File dir) throws IOException
 	{
 		String basePath = baseDir.getCanonicalPath();
 		String dirPath = dir.getCanonicalPath();
 		return dirPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
 	}

 	
 	/* Returns the start and end date time (in milliseconds) covered by a custom phase in msrInfo,
 	 * used when graph discontinue and multiCompare are checked.
 	 * Returns null when no msrInfo is given. */
 	 
 	 @POST
 	 @Path("/getDateTimeForCompareDiscontinue")
 	 public String[] getDateTimeForCompareDiscontinue(String data)
 	 {
 		 	if(debugLevel > 0)
 		 		Log.debugLog(className, "getDateTimeForCompareDiscontinue", "", "", "Method called with parameters param : " + data);	
 		 	
 		 	String startAndEndDateTime[] = new String[2];//array for storing start and end date and time
 			try{
 				// parse the data that is in json format and make object to access the parameter
 				JSONParser jsonParser = new JSONParser();	
 				JSONObject json = (JSONObject) jsonParser.parse(data);
 				//this variable will store the param values.
 				String msrInfo = "NA";
 				String productName = ""; 
 			
 				// Getting the keys
 				Set<String> keySet = json.keySet();
 				
 				for(String key : keySet)// this loop is to get all input parameter required
 				{
 					if(key.equalsIgnoreCase("msrInfo")){
 						msrInfo = json.get(key)+""; 
 					}else if(key.equalsIgnoreCase("productName")){
 						productName = json.get(key)+""; 
 					}
 				}
 				
 				if(msrInfo == null || msrInfo.equals("") || msrInfo.equals("null") || msrInfo.equalsIgnoreCase("NA") || msrInfo.equalsIgnoreCase("[]"))
 					return null;
 				
 				String msrInfoArray[] = msrInfo.split(",");
 				
 				String preset = rptUtilsBean.split(msrInfoArray[0], "|")[2];
 				
 				//This start and end date and time is set only in case of custom phase
 				if("Custom".equalsIgnoreCase(preset)) 
 				{
 				  int baseTestRun = -1;
 				  String timeMode = "";
 				  String startTimeOffSet = "";
 				  String endTimeOffSet = "";
 				  String sDateField = "";
 				  String sTimeField = "";
 				  String eDateField = "";
 				  String eTimeField = "";
 			
 				  long startDateTime = 0;
 				  long endDateTime = 0;
 				  
 				  TreeSet<Long> startTimeTSet = new TreeSet<Long>();
 				  TreeSet<Long> endTimeTSet = new TreeSet<Long>();
 				  
 				  //In normal test case we are iterating only one time as for the value of 'msrInfo' from UI for normal test case is a single row against each metric.
 				  //but in case of netDiagnostic report, multiple rows are passed for a single metric, so we need to go through all of them and find minimum startTime and maximum endTime.
 				  int endIndexToTraverseMsrInfo = 1; 
 				  if(productName.equalsIgnoreCase("NDE") || productName.equalsIgnoreCase("ND") || productName.equalsIgnoreCase("NO"))
 					endIndexToTraverseMsrInfo = msrInfoArray.length;

 				  for(int l = 0; l < endIndexToTraverseMsrInfo; l++)
 				  {
 					//msrInfo 0 10 Custom FO:STRESS|2|Custom|last|10/07/15|09:32:04|10/07/15|09:32:06|+2h45m10s100ms|+2h45m20s150ms
 					String metric[] = rptUtilsBean.split(msrInfoArray[l],"|");
 					for(int k = 0; k < metric.length; k++)
 					{
 					  baseTestRun = Integer.parseInt(metric[1]);
 					  timeMode = metric[3];
 					  sDateField = metric[4];
 					  sTimeField = metric[5];
 					  eDateField = metric[6];
 					  eTimeField = metric[7];
 						
 					  if (timeMode.equalsIgnoreCase("Elapsed"))
 					  {
 						  startTimeOffSet = metric[8];
 						  endTimeOffSet = metric[9];
 						  String testRunTime[] = rptUtilsBean.split(Scenario.getTestRunStartTime(baseTestRun), "\t \t\b");
 						  long timeOffSet = ExecutionDateTime.convertFormattedDateToMilliscond(testRunTime[0] + " " + testRunTime[1], "MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());
 						  startDateTime = timeOffSet + rptUtilsBean.convStrToMilliSec(startTimeOffSet);
 						  endDateTime = timeOffSet + rptUtilsBean.convStrToMilliSec(endTimeOffSet);
 						  
 						  startTimeTSet.add(startDateTime);
 						  endTimeTSet.add(endDateTime);
 					  }else {
 						  TimeZone tzone = ExecutionDateTime.getSystemTimeZone();
 					      startDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(sDateField + " " + sTimeField, "MM/dd/yy HH:mm:ss",tzone);
 					      endDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(eDateField + " " + eTimeField, "MM/dd/yy HH:mm:ss", tzone);
 						  
 					      startTimeTSet.add(startDateTime);
 						  endTimeTSet.add(endDateTime);
 					  }
 					}
 				  }  
 					
 					//In startTime, we want the minimum of all the startTime and in endTime, we want the maximum of all endTime
 					startAndEndDateTime[0] = startTimeTSet.first() + "";
 					startAndEndDateTime[1] = endTimeTSet.last() + "";
 				}
 				if(debugLevel > 0)
 			 		Log.debugLog(className, "getDateTimeForCompareDiscontinue", "", "", "startDateTime : " + startAndEndDateTime[0] + ", endDateTime : " + startAndEndDateTime[1]);	
 			}
 			catch(Exception e){
 				Log.errorLog(className, "getDateTimeForCompareDiscontinue", "", "", "Exception : " + e);
 			}
 		 	 
 		 	 return startAndEndDateTime;
 	 }

  /*
     * It is used for populating Report Files from Report Groups Tree.
   */
  @POST
  @Compress
  @Path("/getGroupName")
  @Produces(MediaType.APPLICATION_JSON)
  public String getGroupName(String stringJson)
  {

    try {
      JsonArray groupArray = new JsonArray();
      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);
      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "";
      String cmpStartTimeDis = "", cmpEndTimeDis = "";
      String phaseName = "";
      String isDiscontinued = "false";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("cmpStartTimeDis")) {
          cmpStartTimeDis = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("cmpEndTimeDis")) {
          cmpEndTimeDis = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);

      if (debugLevel > 0) {
        Log.debugLog(className, "getGroupName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }

      GraphNames objGraphNames;
      rptUtilsBean utilBean = null;
      // without comparison times, graph names come from the selected date range
      if ((cmpStartTimeDis == null && cmpEndTimeDis == null) || (cmpStartTimeDis.equals("") && cmpEndTimeDis.equals("")) || (cmpStartTimeDis.equals("null") && cmpEndTimeDis.equals("null")))
      {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }
      else {
        long longCmpStartTime = Long.parseLong(cmpStartTimeDis);
        long longCmpEndTime = Long.parseLong(cmpEndTimeDis);
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(parsedTestRun, longCmpStartTime, longCmpEndTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }
      String dbPath = "";
      String timePhaseName = "";

      int index = 0, countGrpId = 0;
      String[] rptGrpIds = null;

      String arrRptGrpNames[][] = RptInfo.getRptGrpNames(objGraphNames);

      if (arrRptGrpNames == null) {
        Log.errorLog(className, "getGroupName", "", "", "arrRptGrpNames : " + arrRptGrpNames);
      }
      else {
        //calculate size 
        int length = 0;
        boolean[] arrCheckIndicesExistOrNot = null;
        for (int i = 0; i < arrRptGrpNames.length; i++) {
          String tempGraphType = arrRptGrpNames[i][3];
          if ((i == 0) || (tempGraphType.equals("scalar")))
            length++;
          else {
            arrCheckIndicesExistOrNot = objGraphNames.getGroupGraphMap().get(Integer.parseInt(arrRptGrpNames[i][0])).getGraphNameCommonInfo().getArrVectorStatus();
            for (int k = 0; k < arrCheckIndicesExistOrNot.length; k++) {
              Log.debugLogAlways(className, "getGroupName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[k]);
              if (arrCheckIndicesExistOrNot[k] == false)
                index++;
            }
            if (index > 0)
              length++;
          }
        }

        rptGrpIds = new String[length];
        for (int i = 0; i < arrRptGrpNames.length; i++) {
          String groupId = arrRptGrpNames[i][0];
          String groupName = arrRptGrpNames[i][1];
          String lastGraphId = arrRptGrpNames[i][2];
          String tempGraphType = arrRptGrpNames[i][3];
          if ((i == 0) || (tempGraphType.equals("scalar"))) {
            if (!groupId.equals("Rpt Grp Id")) {
              JsonObject groupObject = new JsonObject();
              groupObject.addProperty("groupName", groupName);
              groupObject.addProperty("groupId", groupId);
              if (objGraphNames.isGroupTypeVector(Integer.parseInt(groupId)))
                groupObject.addProperty("isGroupTypeVector", true);
              else
                groupObject.addProperty("isGroupTypeVector", false);
              groupArray.add(groupObject);
            }
          }
          else {
            arrCheckIndicesExistOrNot = objGraphNames.getGroupGraphMap().get(Integer.parseInt(groupId)).getGraphNameCommonInfo().getArrVectorStatus();
            int countIndice = 0;
            for (int k = 0; k < arrCheckIndicesExistOrNot.length; k++) {
              Log.debugLogAlways(className, "getGroupName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[k]);
              if (arrCheckIndicesExistOrNot[k] == false)
                countIndice++;
            }
            //only if vector is showing in tree then add group
            if (countIndice > 0 && !groupId.equals("Rpt Grp Id")) {
              JsonObject groupObject = new JsonObject();
              groupObject.addProperty("groupName", groupName);
              groupObject.addProperty("groupId", groupId);
              if (objGraphNames.isGroupTypeVector(Integer.parseInt(groupId)))
                groupObject.addProperty("isGroupTypeVector", true);
              else
                groupObject.addProperty("isGroupTypeVector", false);
              groupArray.add(groupObject);
            }
          }
        }
      }

      Gson gson = new GsonBuilder().create();
      String jsonData = gson.toJson(groupArray);
      Log.debugLogAlways(className, "getGroupName", "", "", "jsonData =" + jsonData);
      return jsonData;
    } catch (Exception exp) {
      Log.errorLog(className, "getGroupName", "", "", "Exception : " + exp);
      return null;
    }
  }

  /*
   * It is used for populating Graph Files from Report Groups Tree.
   * On selecting any of the group report files graph names tree is populated according to that report group selected.
   * @param: testRun,startTime and endTime and report group File
   */
  @POST
  @Path("/getGraphName")
  public String getGraphName(String stringJson)
  {

    try {
      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);

      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "", groupId = "-1";
      String phaseName = "";
      String isDiscontinued = "false";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("GrpId")) {
          groupId = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);
      if (debugLevel > 0) {
        Log.debugLog(className, "getGraphName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }

      /**
       * Get the Object of GraphNames Class using ID.
       */
      GraphNames objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));

      /**
       * Get the Arrays of graph Names according to group id from GraphName Object.
       */
      String[] graphNames = objGraphNames.getGraphNameArrayByGroupId(Integer.parseInt(groupId));
      short[] graphIds = objGraphNames.getGraphIdArrayByGroupId(Integer.parseInt(groupId));

      boolean isGrpTypeVector = false;
      isGrpTypeVector = objGraphNames.isGroupTypeVector(Integer.parseInt(groupId));
      String graphData = isGrpTypeVector + "";
      boolean isVector = false;
      JsonArray graphArray = new JsonArray();
      for (int index = 0; index < graphIds.length; index++) {
        isVector = objGraphNames.isGraphTypeVector(Integer.parseInt(groupId), graphIds[index]);
        if (isVector) {
          JsonObject graphObject = new JsonObject();
          graphObject.addProperty("graphName", graphNames[index]);
          graphObject.addProperty("graphId", graphIds[index]);
          graphObject.addProperty("isGraphTypeVector", isVector);
          graphArray.add(graphObject);
        }
        else {
          graphData = graphData + "#" + graphNames[index].trim() + "@" + graphIds[index];
          JsonObject graphObject = new JsonObject();
          graphObject.addProperty("graphName", graphNames[index]);
          graphObject.addProperty("graphId", graphIds[index]);
          graphObject.addProperty("isGraphTypeVector", isVector);
          graphArray.add(graphObject);
        }
      }
      Gson gson = new GsonBuilder().create();
      String jsonData = gson.toJson(graphArray);
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getGraphName", "", "", "jsonData =" + jsonData);

      return jsonData;
    } catch (Exception exp) {
      Log.errorLog(className, "getGraphName", "", "", "Exception : " + exp);
      return null;
    }
  }

  /*
   * It is used for populating Indices Name on selecting any of the Graph File from Report Groups Tree.
   * @param: testRun,startTime and endTime, Report group File, Graph Name selected
   */
  @POST
  @Path("/getIndicesName")
  public String[] getIndicesName(@FormParam("testRun") String testRun, @FormParam("startDate") String startDate, @FormParam("startTime") String startTime, @FormParam("endDate") String endDate, @FormParam("endTime") String endTime, @FormParam("phaseName") String phaseName, @FormParam("GrpId") String groupId, @FormParam("GraphIds") String graphId, @FormParam("isTestNCChk") String isTestNCChk, @FormParam("isDiscontinued") String isDiscontinued,@FormParam("userName")String userName,@FormParam("isFromTemplate") String isFromTemplate)
  {

    try {
      int parsedTestRun = Integer.parseInt(testRun);
      int parsedGroupId = Integer.parseInt(groupId);
      int parsedGraphId = Integer.parseInt(graphId);
      boolean isTestNC = Boolean.parseBoolean(isTestNCChk);
      boolean fromTpl = Boolean.parseBoolean(isFromTemplate);

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }
      GraphNames objGraphNames = null;
      // from a template, graph names are built from the report data
      if (fromTpl) {
        ReportData objReportData = new ReportData(parsedTestRun);
        objGraphNames = objReportData.createGraphNamesObj();
      }
      else {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }

      /**
       * Get indices of data according to Graph Name.
       * @param: Group Id and Graph Id
       */
    //Get privileges to filter indices
      HashMap filteredPrivileges = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      String[] allVectorNamesGDF = null;
      int countViewPermission = 0;
      String[] arrGroupType = null;
      boolean isMonitor = true;
      if (!isTestNC && !fromTpl) {
        String strGroupAndGraphType = objGraphNames.getGroupTypeGraphTypeAndNumOfIndices(parsedGroupId, parsedGraphId);
        arrGroupType = rptUtilsBean.strToArrayData(strGroupAndGraphType, "|");

        if (arrGroupType[0].equals("vector"))
          isMonitor = true;
        else if (arrGroupType[2].equals("vector")) {
          isMonitor = false;
        }
      }
      String tierName = objGraphNames.getHirarchicalComponentByGroupId(parsedGroupId);
      boolean isTier = false;
      if(tierName.contains("Tier"))
      {
        isTier = true;
      }
      if (!isMonitor && !isTestNC && !fromTpl)
        allVectorNamesGDF = objGraphNames.getNameOfIndicesByGroupIdAndGraphId(parsedGroupId, parsedGraphId);
      else
        allVectorNamesGDF = objGraphNames.getNameOfGroupIndicesByGroupId(parsedGroupId);
      boolean[] arrCheckIndicesExistOrNot = objGraphNames.getGroupGraphMap().get(parsedGroupId).getGraphNameCommonInfo().getArrVectorStatus();

      for (int i = 0; i < allVectorNamesGDF.length; i++) {
        if (arrCheckIndicesExistOrNot[i] == false) {
          String tier = CommonUtils.getTierNameFromInfoLine(parsedGroupId, allVectorNamesGDF[i], objGraphNames);
          if(!isTier)
          {
            countViewPermission++;
          }
          else if (filteredPrivileges != null && (filteredPrivileges.get("All") != null && ((int) filteredPrivileges.get("All")) > 4) || (filteredPrivileges.get(tier) != null && ((int) filteredPrivileges.get(tier)) > 4))
            countViewPermission++;
        }
      }

      String[] allVectorNamesGDF1 = new String[countViewPermission + 1];

      int countIndice = 0;
      for (int i = 0; i < allVectorNamesGDF.length; i++) {
        Log.debugLogAlways(className, "getIndicesName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[i] + ", Vector name : " + allVectorNamesGDF[i]);
        if (arrCheckIndicesExistOrNot[i] == false) {
          String tier = CommonUtils.getTierNameFromInfoLine(parsedGroupId, allVectorNamesGDF[i], objGraphNames);
          if(!isTier)
          {
            allVectorNamesGDF1[countIndice] = allVectorNamesGDF[i];
            countIndice++;
          }
          else if (filteredPrivileges != null && (filteredPrivileges.get("All") != null && ((int) filteredPrivileges.get("All")) > 4) || (filteredPrivileges.get(tier) != null && ((int) filteredPrivileges.get(tier)) > 4)) {
            allVectorNamesGDF1[countIndice] = allVectorNamesGDF[i];
            countIndice++;
          }
        }
      }


      if (allVectorNamesGDF != null) {
        if (!isTestNC && !fromTpl) {
          allVectorNamesGDF1[allVectorNamesGDF1.length - 1] = arrGroupType[0];
        }
        else {
          allVectorNamesGDF1[allVectorNamesGDF1.length - 1] = "vector";
        }
      }

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. allVectorNamesGDF = "
                + allVectorNamesGDF.length);
      }

      return allVectorNamesGDF1;
    } catch (Exception exp) {
      Log.stackTraceLog(className, "getIndicesName", "", "", "Exception - ", exp);
      return null;
    }
  }

  /*
   * It is used for populating Indices Name on selecting any of the Graph File from Report Groups Tree.
   * @param: testRun,startTime and endTime, Report group File, Graph Name selected
   */
  @POST
  @Compress
  @Path("/getIndicesNameForJSON")
  @Produces(MediaType.APPLICATION_JSON)
  public String getIndicesName(String stringJson)
  {
    try {
      JsonArray indicesArray = new JsonArray();

      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);
      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "", phaseName = "";
      String isDiscontinued = "false";
      String groupId = "";
      String isTestNCChk = "";
      String userName = "";
      String isFromTemplate = "";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isFromTemplate")) {
          isFromTemplate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("userName")) {
          userName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("GrpId")) {
          groupId = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isTestNCChk")) {
          isTestNCChk = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);
      int parsedGroupId = Integer.parseInt(groupId);
      boolean isTestNC = Boolean.parseBoolean(isTestNCChk);
      boolean fromTpl = Boolean.parseBoolean(isFromTemplate);

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }
      GraphNames objGraphNames = null;
      // from a template, graph names are built from the report data
      if (fromTpl) {
        ReportData objReportData = new ReportData(parsedTestRun);
        objGraphNames = objReportData.createGraphNamesObj();
      }
      else {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }

      String strHierarchicalComponent = objGraphNames.getHirarchicalComponentByGroupId(parsedGroupId);
      String[] arrHierarchicalComponent = rptUtilsBean.strToArrayData(strHierarchicalComponent, ">");
      String[] arrPatterns = new String[arrHierarchicalComponent.length];
      for (int i = 0; i < arrHierarchicalComponent.length; i++) {
        arrPatterns[i] = "*";
      }
      //Get privileges to filter indices
      HashMap filteredPrivileges = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");

      if (filteredPrivileges.size() == 0 || filteredPrivileges.isEmpty()) {
        Log.debugLogAlways(className, "getIndicesName", "", "", "HashMap is empty, that is none of the tiers have the permission, so returning blank.");
        return null;
      }

      PatternDataDTO dataDto = PatternUtils.getPatternDataDTO(parsedGroupId, -1, arrHierarchicalComponent, arrPatterns, objGraphNames,filteredPrivileges);
      DerivedGraphOperations dgo = new DerivedGraphOperations();
      ArrayList list = dgo.getVectorIndicesHierarchy(dataDto);

      HashMap<String, String> indicesDetails = new HashMap<String, String>(2);
      indicesDetails.put("Indices", list.toString());
      indicesDetails.put("Component", Arrays.toString(arrHierarchicalComponent));

      Gson gson = new Gson();
      return gson.toJson(indicesDetails);
    } catch (Exception exp) {
      Log.stackTraceLog(className, "getIndicesName", "", "", "Exception - ", exp);
      return null;
    }
  }

    /**
     * Get Derived Expression
     */
    @POST
    @Path("/getDerivedExpression")
    @SuppressWarnings("unchecked")
    public String getDerivedExpression(String reqObject) 
    {
      String line = "";
      try 
      {
        if (debugLevel > 0) Log.debugLog(className, "getDerivedExpression", "", "", "Method called");
        
        JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
   	    
        String testRun = "-1", DerivedExp = "", startDate = "", startTime = "", endDate = "", endTime = "", phaseName = "", grpID = "", isDiscotinued = "";
   	     		  
    	  for (String key : (Set<String>) obj.keySet()) 
    	  {
    		  if (key.equalsIgnoreCase("testRun")) testRun = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("DerivedExpression")) DerivedExp = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("DerivedExpression")) DerivedExp = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("startDate")) startDate = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("startTime")) startTime = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("endDate")) endDate = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("endTime")) endTime = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("phaseName")) phaseName = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("GrpId")) grpID = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("isDiscontinued")) isDiscotinued = obj.get(key) + "";
    	  }

        int testRunNum = 0; 
        
      testRunNum = Integer.parseInt(testRun);
      
      //Get Graph name object
        GraphNames graphNameObj = ReportGraphUtils.getGraphNameObjFromCache(testRunNum, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscotinued));

      StringBuffer errMsg = new StringBuffer();
      
      PatternDataDTO pattrenDTO = null;
      if ((DerivedExp.indexOf("PATTERN") > -1 || DerivedExp.indexOf("[ALL]") > -1) && DerivedExp.indexOf("PATTERN#") >-1)
    	  	DerivedExp = DerivedExp.replaceAll("PATTERN#", "PATTERN # ");
      
      //parses derived expression string into dexp object.
      ArrayList parsedDExpListList = ParseDerivedExp.getParsedDerivedExpListListFromReports(DerivedExp, errMsg, graphNameObj, true, true);
      
      if(errMsg.toString().equals("") && parsedDExpListList != null){
        
        line = "" + parsedDExpListList;
        
        if(line.startsWith("[") && line.endsWith("]")){
          line = line.substring(1, line.length() - 1);
        }
      }else if(!errMsg.toString().equals("") && parsedDExpListList != null){
        
        line = "" + parsedDExpListList;
        
        if(line.startsWith("[") && line.endsWith("]")){
          line = line.substring(1, line.length() - 1);
        }
        Log.errorLog(className, "getDerivedExpression", "", "", "Error : " + errMsg.toString());
        line = "Error:" + errMsg.toString() + "&" + line;
      }else{
        Log.errorLog(className, "getDerivedExpression", "", "", "Error : " + errMsg.toString());
        line = "Error:" + errMsg.toString() + "&" + parsedDExpListList;
      }

      }catch(Exception ex){
        Log.errorLog(className, "getDerivedExpression", "", "", "Exception : " + ex);
      }

      return line;
    }

	/**
	 * Get Templates Name List
	 */
	@GET
	@Path("/getTemplatesNameList")
	public ArrayList<String> getTemplatesNameList() {
		try {
			String testRun = info.getQueryParameters().getFirst("testRun");
			boolean isOnline = Boolean.parseBoolean(info.getQueryParameters().getFirst("isOnline"));
			String userName = info.getQueryParameters().getFirst("userName");
			boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));

			String templatePath = TemplateUtils.newTemplatePath;
			if (isDcAllSelected)
				templatePath = TemplateUtils.multiDCTemplatePath;

			File templateDir = new File(templatePath);
			if (!templateDir.exists())
				return null;

			String[] fileNames = templateDir.list();
			ArrayList<String> templateList = new ArrayList<String>();
			HashMap<String, Integer> privilages = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
			boolean hasPermission = true;

			if (debugLevel > 3)
				Log.debugLog(className, "getTemplatesNameList", "", "", "privilages are " + privilages.toString());

			if (privilages != null && privilages.get("All") != null && privilages.get("All") <= 4) {
				Log.errorLog(className, "getTemplatesNameList", "", "", "Privilages All is less than equal than 4");
				return templateList;
			}

			GraphNames graphNameObj = null;
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].contains(".json")) {
					String templateName = fileNames[i].substring(0, fileNames[i].length() - 5);
					if (!fileNames[i].startsWith("__") && !fileNames[i].startsWith(".")) {
						// Without the "All" privilege, the tier permission of each template is checked
						if (privilages != null && privilages.get("All") == null) {
							if (debugLevel > 3)
								Log.debugLog(className, "getTemplatesNameList", "", "", "going to check tier permisson for template " + templateName + " with privilages   " + privilages.toString());

							if (graphNameObj == null)
								graphNameObj = new ReportData(Integer.parseInt(testRun)).createGraphNamesObj();

							hasPermission = ReportGraphUtils.processTemplateForWritePer(testRun, templateName, isOnline, userName, graphNameObj, privilages, isDcAllSelected);
						}
						if (hasPermission)
							templateList.add(templateName);
					}
				}
			}
			Collections.sort(templateList);
			return templateList;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTemplatesName", "", "", "Exception - ", ex);
		}

		return null;
	}
	 
	 /**
	  * Get Tiers for Template
	  */
	 @GET
	 @Path("/getTiersForTemplate")
	 public String getTiersForTemplate()
	 { 
		try
		{
			int grpId = Integer.parseInt(info.getQueryParameters().getFirst("groupID"));
           	int gName = Integer.parseInt(info.getQueryParameters().getFirst("graphID"));
    		int testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
    		String loginName = info.getQueryParameters().getFirst("userName");
    		
    		  //Get Graph name object
    	    GraphNames graphNameObj = new ReportData(testRun).createGraphNamesObj();
    	    String tierHierarchy = graphNameObj.getHirarchicalComponentByGroupId(grpId);
    	    
    	    HashMap<String, Integer> privilages = CommonUtils.getPrivilegesForModule(debugLevel, loginName, "WebDashboard", "Reports");
    	    
    	    if(tierHierarchy == null || tierHierarchy.equals(""))
    	      return "";
    	    
    	      String patternName[] = tierHierarchy.split(">");
   	        String entityName[] = new String[patternName.length];
   	        for (int i = 0; i < patternName.length; i++) 
   	          entityName[i] = "*";

   	        PatternDataDTO patternDataDTO = PatternUtils.getPatternDataDTO(grpId, gName, patternName, entityName, graphNameObj, privilages);
   	        
   	        LinkedHashMap<String, ArrayList<String>> patternData = patternDataDTO.getPatternData();
   	        
   	        if(patternData == null)
   	        {
   	          patternData = new LinkedHashMap<String, ArrayList<String>>();
   	          patternDataDTO.setPatternData(patternData);
   	        }
   	      
   	        String entity[] = PatternUtils.getEntityByMap(patternData);
   	        String dataStr = tierHierarchy;
   	        
   	        if(entity == null || entity.equals("")) 
   	          return dataStr;
   	        
   	        for (int i = 0; i < entity.length; i++) 
   	          dataStr = dataStr + "&" + entity[i];
   	        
   	        return dataStr;
		} 
		catch (Exception ex) 
		{
          Log.stackTraceLog(className, "getTiersForTemplate", "", "", "Exception - ", ex);
        }
    	
    	return null;
	  }
	 
	 /**
	   * Get Template List
	   */
	 @GET
	 @Path("/getTemplateList")
	 public ArrayList<String> getTemplateList()
	 { 
		try
		{
		  if (debugLevel > 0) Log.debugLog(className, "getTemplateList", "", "", "Method called");
		  
		  boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
		  
		  return TemplateUtils.getAllAvailableTemplatesNameList(isDcAllSelected);
		} 
		catch (Exception ex) 
		{
          Log.stackTraceLog(className, "getTemplateList", "", "", "Exception - ", ex);
        }
    	
    	return null;
	  }
	 
	/**
	 * Get Excel Template List
	 */
	@GET
	@Path("/getExcelTemplateList")
	public ArrayList<String> getExcelTemplateList() {
		try {
			if (debugLevel > 0)
				Log.debugLog(className, "getExcelTemplateList", "", "", "Method called");

			ReportUtils rptUtils = new ReportUtils();
			return rptUtils.getExcelTemplateList();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTemplateList", "", "", "Exception - ", ex);
		}

		return null;
	  }
	
	/**
	 * Get Test Run List
	 */
	@GET
	@Path("/getTestRunList")
	public ArrayList<Integer> getTestRunList() {
		try {
			if (debugLevel > 0)
				Log.debugLog(className, "getTestRunList", "", "", "Method called");

			ReportUtils rptUtils = new ReportUtils();
			return rptUtils.getTestRunNumberList();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTestRunList", "", "", "Exception - ", ex);
		}

	    return null;
	  }

	/**
	 * Upload Excel File
	 */
	@POST
	@Consumes("multipart/form-data")
	@Path("/uploadExcelFile")
	public String uploadExcelFile(@Context HttpServletRequest req) {

		try {
			if (debugLevel > 0)
				Log.debugLog(className, "uploadExcelFile", "", "", "Method called");

			String fileName = info.getQueryParameters().getFirst("fileName");
			String userName = info.getQueryParameters().getFirst("userName");
			String productKey = info.getQueryParameters().getFirst("productKey");
			String isCsvVal =info.getQueryParameters().getFirst("csvFile");
			boolean isCsv =false ;
			if(isCsvVal != null){
				isCsv = true ;
			}
			if(isCsv){
				if(fileName.contains(".csv"))
					fileName = fileName.replace(".csv", "").trim() + ".csv" ;
			}else {
				if(fileName.contains(".xlsx"))
					fileName = fileName.replace(".xlsx", "").trim() + ".xlsx" ;
				else if(fileName.contains(".xls"))
					fileName = fileName.replace(".xls", "").trim() + ".xls" ;
			}
		      
			File excelFile = null;
			String filePath = null;
			String baseDirPath = null;
			if(isCsv){
				baseDirPath = Config.getWorkPath() + "/webapps/templates/thresholdTemplates/";
			} else {
			    baseDirPath = Config.getWorkPath() + "/webapps/templates/excel_templates/";
			}
			filePath = baseDirPath + fileName;
			if (!isInsideFolder(new File(baseDirPath), new File(filePath))) {
				Log.errorLog(className, "uploadExcelFile", "", "", "Invalid file name '" + fileName + "'");
				return "";
			}
		      
			DiskFileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			List<FileItem> fileItems = upload.parseRequest(req);
		      
			Iterator<FileItem> itr = fileItems.iterator();
		      
			while (itr.hasNext()) 
			{
			    FileItem fItem = itr.next();
			    String fileItemName = fItem.getName();
			    excelFile = new File(filePath);
			    
			    if (!excelFile.exists()) {
			        excelFile.getParentFile().mkdirs();
			        excelFile.createNewFile();
			    }
			    fItem.write(excelFile);
			}
			if(!isCsv){
				new ExcelTemplateParser(debugLevel, filePath).start();
			}
			
			String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
			if(isCsv){
			  CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "File '" + fileName + "'  is uploaded successfully");
			} else {
				CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '" + fileName + "'  is uploaded successfully");
			}
	        return fileName;

		} catch (Exception ex) {
			Log.stackTraceLog(className, "uploadExcelFile", "", "", "Exception - ", ex);
		}

		return "";
	  }

	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}
	/**
	   ****************************************************************************************************
	   ***************************************  Edit/SaveAs@ReportSet  ***********************************
	   ****************************************************************************************************
	   */

	  /**
	   *  Rest call to get all available templates info
	   */
      @GET
	    @Compress
	    @Produces(MediaType.APPLICATION_JSON)
	    @Path("/availableTemplates")
	    public JSONObject getAllAvailableTemplates(){
	      JSONObject jsonObject = new JSONObject();
	      try{
	         Log.debugLogAlways(className, "", "getAllAvailableTemplates", "", "method called.");
	         
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         
	         jsonObject = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	        
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "getAllAvailableTemplates", "", "", "Exception - ", ex);
	        }
	       return jsonObject;
	 }
	  
	  
	  @POST
	    @Compress
	    @Path("/saveJsonTemplateObject")
	    public JSONArray saveJsonTemplateObject(String reqObject){
	      JSONArray jsonArray = new JSONArray();
	      try{
	         Log.debugLogAlways(className, "", "saveJsonTemplateObject", "", "method called.");
	         String reqObjectString = reqObject;
	         String templateNameToBeUpdated = info.getQueryParameters().getFirst("templateNameToBeUpdated");
	         
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         if(!templateNameToBeUpdated.equalsIgnoreCase("NA")) TemplateUtils.deletTemplateJson(templateNameToBeUpdated, isDcAllSelected);
	         
	         JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
	         String productKey = obj.get("productKey") + "";
	         TemplateJsonDTO templateJsonDTO = TemplateUtils.getClassObject(reqObjectString);
	         boolean saveTemplateJson = TemplateUtils.saveTemplateJson(templateJsonDTO,templateJsonDTO.getTemplateName(),isDcAllSelected);
	         
	         if(saveTemplateJson){
	         	String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
	         	if(!templateNameToBeUpdated.equalsIgnoreCase("NA"))
	         	  CavAuditLogger.log (3, templateJsonDTO.getOwner(), productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Template '" + templateNameToBeUpdated + "' is modified");
	         	else
	               CavAuditLogger.log (3, templateJsonDTO.getOwner(), productKey, moduleName, ActivityName.REPORT_TEMPLATE_CREATION.getActivityName(), "Template '" + templateJsonDTO.getTemplateName() + "' is saved successfully");
	         }
	         jsonArray.add(saveTemplateJson) ;
	         jsonArray.add(TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected));
	        
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "saveJsonTemplateObject", "", "", "Exception - ", ex);
	        }
	       return jsonArray;
	 }
	  
	  /**
	   * Delete template
	   */
	  @GET
	    @Compress
	    @Path("/deleteTemplate")
	    public boolean deleteTemplateJson(){
	      JSONObject jsonresult = new JSONObject();
	      boolean deletTemplateJson=true;
	      try{
	         Log.debugLogAlways(className, "", "deleteTemplateJson", "", "method called.");
	         String templateName = info.getQueryParameters().getFirst("templateName");
	         String productKey = info.getQueryParameters().getFirst("productKey");
	         String userName = info.getQueryParameters().getFirst("userName");
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         deletTemplateJson=TemplateUtils.deletTemplateJson(templateName,isDcAllSelected);
	       if(deletTemplateJson){
	         String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
             CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_DELETION.getActivityName(), "Template '" + templateName + "' is deleted successfully");
	       }
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "deleteTemplateJson", "", "", "Exception - ", ex);
	          return false;
	        }
	       return deletTemplateJson;
	  }

	  
	  @GET
	  @Compress
	  @Path("/addReportSet")
	  public TemplateJsonDTO getInfoAddReportSet(){
	    TemplateJsonDTO JsonDTO = new TemplateJsonDTO();
	    try{
	      Log.debugLogAlways(className, "", "getInfoAddReportSet", "", "method called.");
	      String templateName = info.getQueryParameters().getFirst("templateName");
	      String testRun = info.getQueryParameters().getFirst("testRun");
	      String productKey = info.getQueryParameters().getFirst("productKey");
	      String userName = info.getQueryParameters().getFirst("userName");
	      boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	      JsonDTO = TemplateUtils.getTemplateReports(templateName, testRun,isDcAllSelected);
	    } catch (Exception ex) {
	      Log.stackTraceLog(className, "getInfoAddReportSet", "", "", "Exception - ", ex);
	    }
	    return JsonDTO;
	  }
	 
	  /**
	   * Delete report set from template.
	   */
	  @GET
	    @Compress
	    @Path("/deletReportSetFromTemplate")
	    public JSONObject deletReportSetFromTemplate(){
	      JSONObject jsonresult = new JSONObject();
	      try{
	         Log.debugLogAlways(className, "", "deletReportSetFromTemplate", "", "method called.");
	         String templateName = info.getQueryParameters().getFirst("templateName");
	         String reportSetName = info.getQueryParameters().getFirst("reportSetName");
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         
	         TemplateUtils.deletReportSetFromTemplate(templateName,reportSetName,isDcAllSelected);
	         
	         jsonresult = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	       
	       } catch(Exception ex) {
             Log.stackTraceLog(className, "deletReportSetFromTemplate", "", "", "Exception - ", ex);
           }
	       return jsonresult;
	  }
	  
	  /**
	   * Rest Call of Save As Action .
	   */
	  @GET
	    @Path("/saveAsAction")
	    public JSONObject saveAsAction() {
	      JSONObject obj = new JSONObject();
	      
	      try {
	       if (debugLevel > 0) Log.debugLog(className, "saveAsAction", "", "", "Method called");
	       
	       String sourceTemplateName = info.getQueryParameters().getFirst("sourceTemplate");
	       String desTemplateName = info.getQueryParameters().getFirst("desTemplate");
	       String sourceRName = info.getQueryParameters().getFirst("sourceReportSet");
	       String desRName = info.getQueryParameters().getFirst("desReportSet");
	       String productKey = info.getQueryParameters().getFirst("productKey");
	       String userName = info.getQueryParameters().getFirst("userName");
	       
	       boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	       
	       boolean saveAsTemplateAction = TemplateUtils.saveAsTemplateAction(sourceTemplateName, sourceRName, desTemplateName, desRName, isDcAllSelected);
	       if(saveAsTemplateAction) {
	    	   String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
	           CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Save as operation performed successfully");
	          obj = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	       }
	      } catch(Exception e) {
	        Log.stackTraceLog(className, "saveAsAction", "", "", "Exception - ", e);
	      }
	      
	      return obj;
	  }
	  
	  @POST
	    @Path("/getExcelReportExt")
	    @Produces(MediaType.APPLICATION_JSON)
	    public String getExcelReportExt(String reqObject) {
	       String result = "xlsx";
	        try {
	          JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
	          HttpURLConnection urlConnection = (HttpURLConnection) new URL((String) obj.get("url")).openConnection();
	          HttpsRequestResolver.disableSslVerification(urlConnection);
		      urlConnection.setRequestMethod("GET");
		      int responseCode = urlConnection.getResponseCode();
		      if(responseCode == 200){
		        result = "xls";
		      }
	        } catch(Exception ex) {
              Log.stackTraceLog(className, "getExcelReportExt", "", "", "Exception - ", ex);
            }
	        return result;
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
      if (!isInsideDir(new File(Config.getWorkPath() + "/checkprofile"), new File(checkProfilePathFull))) {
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
      return Boolean.parseBoolean(generateReport(json.toString()).get("status"));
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

      boolean status = Boolean.parseBoolean(generateReport(reportJsonReq).get("status"));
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
      boolean status = Boolean.parseBoolean(generateReport(json.toString()).get("status"));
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
      if (!fileName.isEmpty() && !isInsideDir(new File(Config.getWorkPath() + "/webapps/logs"), new File(fileName))) {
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

  @POST
  @Path("/addUpdateTaskDB")
  @Compress
  public JSONObject addUpdateTaskDB(String data) {
    int taskIdParameter = -1;
    String response = "";
    Boolean flag = false;
    Boolean result = false;
    JSONObject object = new JSONObject();
    try {

      String hostName = Config.getWorkPath().split("dorrerio/")[1];
      DBSchedulerStat database = new DBSchedulerStat();
      JSONParser parser = new JSONParser();
      JSONObject taskTbl = (JSONObject) parser.parse(data);

      String productKey = taskTbl.get("productKey") + "";
      int taskId = Integer.parseInt(taskTbl.get("taskid") + "");
      String userName = taskTbl.get("userName") + "";
      String reportType = taskTbl.get("reportType") + "";
      String cron = taskTbl.get("cron") + "";
      String expiryTime = taskTbl.get("expiryTime") + "";
      String sCron = taskTbl.get("sCron") + "";
      String schedulerPerm = taskTbl.get("enableKey") + "";
      String comments = taskTbl.get("comments") + "";
      boolean applyIncludeOffsetInPreviousTime = true;
      JSONObject object2 = (JSONObject) taskTbl.get("crqObj");
      boolean include = true;
      boolean fromsaveScheduleButton = false;
      String offset = "0";

      if (info.getQueryParameters().getFirst("inculdeOffSet") != null && info.getQueryParameters().getFirst("offSetValue") != null) {
        include = Boolean.parseBoolean(info.getQueryParameters().getFirst("inculdeOffSet"));
        offset = info.getQueryParameters().getFirst("offSetValue");
      }

      if (info.getQueryParameters().getFirst("addOSInPreTime") != null) {
        applyIncludeOffsetInPreviousTime = Boolean.parseBoolean(info.getQueryParameters().getFirst("addOSInPreTime"));
      }

      if (info.getQueryParameters().getFirst("isSaveSchedule") != null) {
        fromsaveScheduleButton = Boolean.parseBoolean(info.getQueryParameters().getFirst("isSaveSchedule"));
      }

      if (expiryTime == null || expiryTime.equals("NA") || expiryTime.equals("0")) {
        expiryTime = "0";
      } else {
        expiryTime = Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime, "MM/dd/yy HH:mm:ss", null));
      }
      new GsonBuilder().create().toJson(taskTbl);
      JSONObject reportJSON = new JSONObject();

      if (fromsaveScheduleButton == true) {
        flag = database.updateTask(taskId, cron, reportType, expiryTime, sCron, schedulerPerm, comments);
        if (include == false && !offset.equals("0")) {
          if(object2 == null) {
            String statusMsg = database.getReportTaskInfo(taskId);
            String[] statusMessage = rptUtilsBean.split(statusMsg, "|");

            object2 = (JSONObject) parser.parse(statusMessage[6]);
          }

          object2.put("inculdeOffSet", include);
          object2.put("offsetValue", offset);
          object2.put("addOSInPreTime", applyIncludeOffsetInPreviousTime);
          reportJSON.put("crqObj", object2);

          object.put("update_reporttable", database.updateNVReportForOffset(reportJSON, taskId + ""));
        }
        object.put("taskId", taskId);
        object.put("update_schedulertask", flag);

        if (hostName != null) {
          if (hostName.toLowerCase().equals("work")) {
            database.executeShellCmd("/etc/init.d/scheduler update");
          } else {
            database.executeShellCmd("/etc/init.d/scheduler_" + hostName + " update");
          }
        }
      } else {
        if (taskId != -1) {
          flag = database.updateTask(taskId, cron, reportType, expiryTime, sCron, schedulerPerm, comments);
          result = database.updateNVReport(taskTbl);
        } else {
          taskId = database.addTaskForReports(cron, reportType, expiryTime, sCron, schedulerPerm, comments);
          taskTbl.put("taskid", taskId);
          response = database.insertNVReport(taskTbl);
        }

        if (hostName != null) {
                if (hostName.toLowerCase().equals("work")) {
                         database.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                         database.executeShellCmd("/etc/init.d/scheduler_" + hostName + " update");
                }
        }

        object.put("taskId", taskId);

        if (response != null) {
          object.put("status", response);
        }
        object.put("update_schedulertask", flag);
        object.put("update_reporttable", result);
      }
      String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Schedular", reportType);

      if ("true".equalsIgnoreCase(response)) {
        CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_CREATION.getActivityName(), "Task type " + reportType + " is created");
      }
      if (flag) {
        if (fromsaveScheduleButton == true) {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_SCHEDULE.getActivityName(), "Task type " + reportType + " is scheduled");
        } else {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_UPDATION.getActivityName(), "Task type " + reportType + " is Updated");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateAuditLogReport", "", "", "Exception -", e);
    }
    return object;
  }

  @GET
  @Path("/deleteTaskDB")
  public boolean deleteTaskDB() {
    boolean actionResp = false;

    try {
      int taskId = Integer.parseInt(info.getQueryParameters().getFirst("taskid"));
      String reportType = info.getQueryParameters().getFirst("reportType");

      String userName, productKey;

      userName = info.getQueryParameters().getFirst("userName");
      productKey = info.getQueryParameters().getFirst("productKey");

      DBSchedulerStat database = new DBSchedulerStat();

      if (taskId != -1 && reportType != null) {
        actionResp = true;
        database.deleteTask(taskId, reportType);
        database.deleteTaskReport(taskId);
      }

      if (actionResp) {
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Schedular", reportType), ActivityName.TASK_DELETION.getActivityName(), "Task of " + reportType + " is Deleted");
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return actionResp;
  }

  @GET
  @Path("/disableEnableTaskDB")
  public JSONObject disableEnableTaskDB() {
    String productKey = info.getQueryParameters().getFirst("productKey");
    String userName = info.getQueryParameters().getFirst("userName");
    String reportType = info.getQueryParameters().getFirst("reportType");
    JSONObject resObj = new JSONObject();
    boolean actionResp = false;
    String schPerm;

    try {
      String tId = info.getQueryParameters().getFirst("taskid");
      schPerm = info.getQueryParameters().getFirst("schPerm");

      DBSchedulerStat database = new DBSchedulerStat();

      if (tId != null && schPerm != null) {
        actionResp = database.disableEnableTask(Integer.parseInt(tId), schPerm);
        resObj.put("status", actionResp);
        resObj.put("taskid", tId);
        resObj.put("schPerm", schPerm);
      }

      if (actionResp) {
        String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Scheduler", "reportType");
        if (schPerm.equalsIgnoreCase("enabled")) {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_ENABLE.getActivityName(), "Task of type " + reportType + " is enabled");
        } else {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_DISABLE.getActivityName(), "Task of type " + reportType + " is disabled");
        }
      }
    } catch (Exception e) {
      resObj.put("status", actionResp);
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return resObj;
  }

  @GET
  @Path("/getReportTableFromDB")
  public JSONObject getReportTableFromDB() {
    JSONObject object = new JSONObject();
    try {
      DBSchedulerStat database = new DBSchedulerStat();
      String response = "false";
      String taskId = info.getQueryParameters().getFirst("taskid");
      ArrayList<String> reportTasks = new ArrayList();
     object = database.getNVReport(taskId);

    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return object;
  }

  @GET
  @Path("/getAlertTemplateList")
  public ArrayList<String> getAlertTemplateList() {
    try {
      ArrayList<String> templateList = new ArrayList();
      File folder = new File(Config.getWorkPath() + "/webapps/templates/alertDigestTemplates");
      String[] tempLists = folder.list();

      for (int i = 0; i < tempLists.length; i++){
        if(tempLists[i].endsWith(".xls") || tempLists[i].endsWith(".xlsx")){
          templateList.add(tempLists[i]);
        }
      }

      Collections.sort(templateList);

      return templateList;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception -", ex);
    }
    return null;
  }

  @GET
  @Path("/deleteAlertTemplateList")
  public boolean deleteAlertTemplateList() {
    try {
      boolean result = false;
      String tempName = info.getQueryParameters().getFirst("templateName") + "";
      // keep only the file name so the path stays inside the template folder
      tempName = new File(tempName).getName();
      String path = Config.getWorkPath() + "/webapps/templates/alertDigestTemplates/" + tempName;
      try{
        File file = new File(path);
        if(file.exists()){
          file.delete();
          result = true;
        }
        return result;
      } catch(Exception ex){
        Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception ex -", ex);
      }
    } catch(Exception ex){
      Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception -", ex);
    }
    return false;
  }

  @POST
  @Path("/uploadAlertFile")
  @Consumes("multipart/form-data")
  public String uploadAlertFile(@Context HttpServletRequest request) {
    try {
            if (debugLevel > 0) {
            Log.debugLog(className, "uploadExcelFile", "", "", "Method called");
            }
      String fileName = info.getQueryParameters().getFirst("fileName");
      String userName = info.getQueryParameters().getFirst("userName");
      String productKey = info.getQueryParameters().getFirst("productKey");
      if(fileName.contains(".xlsx")){
        fileName = fileName.replace(".xlsx", "").trim() + ".xlsx";
        }else if(fileName.contains(".xls")){
        fileName = fileName.replace(".xls", "").trim() + ".xls";
      }
      // keep only the file name so the upload stays inside the template folder
      fileName = new File(fileName).getName();
      String workpath = Config.getWorkPath();
      String uploadFolder = (workpath + "/webapps/templates/alertDigestTemplates/" + fileName);

      DiskFileItemFactory factory = new DiskFileItemFactory();
      ServletFileUpload dirUpload = new ServletFileUpload(factory);
      List<FileItem> items = dirUpload.parseRequest(request);

      for(FileItem item: items){
        String fileName1 = item.getName();
        File file = new File(uploadFolder);
        if (!file.exists()) {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
        item.write(file);
      }
      return fileName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "uploadExcelFile", "", "", "Exception - ", ex);
      return "";
    }
  }

  @GET
  @Path("/checkSourcesImageExist")
  public String checkSourcesImageExist() {
    try {
            if (debugLevel > 0) {
            Log.debugLog(className, "getSourcesImageExist", "", "", "Method called");
            }
      String filePath = info.getQueryParameters().getFirst("filePath");
      String testid = info.getQueryParameters().getFirst("testRunNum");
      String reportname = info.getQueryParameters().getFirst("reportName");
      String multiDc = info.getQueryParameters().getFirst("isForMultiDC");
      boolean isForMultiDC = false;
      if (multiDc != null){
        isForMultiDC = Boolean.parseBoolean(multiDc);
      }

      java.io.File file = null;
      String path = null;

      if(isForMultiDC){
        path = Config.getWorkPath() + "/webapps" + filePath;
      } else {
        path = Config.getWorkPath() + "/webapps" + filePath;
      }

      ReportUtils reportUtils = new ReportUtils();
      if(path != null){
        file = new java.io.File(path);
        if(!file.getCanonicalPath().startsWith(new java.io.File(Config.getWorkPath() + "/webapps").getCanonicalPath() + java.io.File.separator)){
          return "";
        }
        if(!file.exists()){
          path = path + "_Not Exist";
        }
      }
      return path;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getSourcesImageExist", "", "", "Exception - ", ex);
      return "";
    }
  }

}
