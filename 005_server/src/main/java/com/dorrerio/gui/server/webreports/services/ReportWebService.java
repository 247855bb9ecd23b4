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

      if (controllerStatus.equals("true") && (reportType == 4 || reportType == 8))
        ReportUtils.NC_GENERATORS_TICKED = 1;
      else
        ReportUtils.NC_GENERATORS_TICKED = 0;
      
      if (controllerStatus.equals("true") && (reportType == 4 || reportType == 8)) {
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
          NetCloudData ncd = NetCloudData.getNetCloudData(testRunNumber);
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

      if (reportType == 4 || reportType == 9 || reportType == 8) {
        String reportDir = "compareHTMLReports";
        if (reportType == 4) {
          reportDir = "compareReports";
        } else if (reportType == 8) {
          reportDir = "compareHTMLReports";
        } else if (reportType == 9) {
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

}
