package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import java.io.IOException;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.AlertDigestReportGeneration;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;

  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;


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

      if (reportType == 0) {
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
      if (reportType == 0) {
        reportFormat = templateName.substring(templateName.lastIndexOf("."), templateName.length());
        report_file_name = reportName;
        reportType_st = "excelReports/";
      } else if (reportType == 1) {
        reportFormat = ".rtf";
        report_file_name = reportName;
        reportType_st = "wordReports" + toBeAdded;
      } else if (reportType == 2) {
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



}
