package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.FileReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;
  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  String SEPARATOR_PIPE = "|";
  int PROJECT_INDEX = 0, SUBPROJECT_INDEX = 1, SCENARIO_INDEX = 4, TESTRUN_INDEX = 2;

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
 }
