package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;
import com.dorrerio.gui.server.webreports.main.ReportProcessor;
import com.google.gson.GsonBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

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
      String thresholthresholdCsvFile = null;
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
          thresholthresholdCsvFile = reportObject.get(parameterName)+"";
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
            if (isNC.equals("true") && (reportType == 4 || reportType == 8)) {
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
            reportData.setThresholthresholdCsvFile(thresholthresholdCsvFile);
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
            if (reportType == 4 || reportType == 9 || reportType == 8) {
              String path = "compareHTMLReports";
              if (reportType == 4) {
                path = "compareReports";
              } else if (reportType == 9) {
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

  private static boolean isInsideDir(File baseDir, File file) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }
        
}
