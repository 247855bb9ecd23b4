/*
 * Builds the database-monitor view for a web dashboard client and serves the plan text for a
 * single statement. Both lookups resolve the client's favorite settings and pick a time window:
 * the request's own start and end, else the graph-time test-run data, else an offline-mode range.
 * They fill a CommonParamInput and ask VelocityResource for monitor rows, with report type 6 for
 * the statement table and 7 for one statement's plan. Table rows become DBMonitorDataDTO entries
 * with formatted times and percentage weights, while plan text goes to a StAX parser or can be
 * appended to a file.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DBMonitorDTO;
import com.dorrerio.gui.server.webdashboard.dto.DBMonitorDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DBDataRequestParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.DBMonitorOutput;
import pac1.Bean.dashboard.data.VelocityResource;
import pac1.Bean.dashboard.data.db.DBDataUtils;

public class DBMonitorRequestHandler {

  private static final String className = "DBMonitorRequestHandler";

  /**
   * Returns a DTO with error code 1001 when no time window can be found or the monitor table has
   * no rows after the header. An exception anywhere is logged, and the DTO comes back holding
   * whatever was set before it.
   */
  public DBMonitorDTO getDBMonitorRequestData(DBDataRequestParam dbQueryParam) {

    DBMonitorDTO dTO = new DBMonitorDTO();

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDBMonitorRequestData", "", "",
            " In Method getDBMonitorRequestData -- dbQueryParam = " + dbQueryParam);

      // The client is found by the request's connection key, and its favorite supplies the
      // graph-time key and the group index.
      WebDashboardClient dwclient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dbQueryParam.getClient_connection_key());
      CommonParamInput commonParamInputObj = new CommonParamInput();

      FavoriteJsonDTO favObj = dwclient.getFavoriteJsonDTO();

      int groupIndex = -1;

      // View-by counts as a group index only when it is numeric, so "3" gives 3 and any
      // non-numeric text leaves -1.
      if (favObj.getViewBy() != null && PartitionInfoUtils.isNumeric(favObj.getViewBy())) {
        groupIndex = Integer.parseInt(favObj.getViewBy());
      }

      TimeBasedTestRunData timeBasedTestRunDataObj = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favObj.getGraphTime(), Integer.parseInt(dbQueryParam.getTestRun()));

      long StartAndEndTimeForWebDashboard[] = new long[2];

      // A value of "-1" or "0" for either bound means there is no explicit window, so start "1000"
      // with end "0" falls through to the test-run lookup.
      if (!dbQueryParam.getStartTime().equals("-1") && !dbQueryParam.getStartTime().equals("0") && !dbQueryParam.getEndTime().equals("-1") && !dbQueryParam.getEndTime().equals("0")) {
        StartAndEndTimeForWebDashboard[0] = Long.parseLong(dbQueryParam.getStartTime());
        StartAndEndTimeForWebDashboard[1] = Long.parseLong(dbQueryParam.getEndTime());
      } else {
        if (timeBasedTestRunDataObj == null) {

          CommonUtils utilsObj = new CommonUtils();

          // With no time-based data for this graph time, the offline range is used, and a result
          // of 0 and 0 means the run has no data type.
          StartAndEndTimeForWebDashboard = utilsObj.getStartAndEndTimeOfflineMode(Integer.parseInt(dbQueryParam.getTestRun()), favObj.getGraphTime());

          if (StartAndEndTimeForWebDashboard[0] == 0 && StartAndEndTimeForWebDashboard[1] == 0) {
            Log.errorLog(className, "getDTOForDrillDown", "", "", "TestRunDataType is null for web dashboard data request.");
            dTO.setErrorCode(1001);
            return dTO;
          }
        } else {
          StartAndEndTimeForWebDashboard = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(dbQueryParam.getTestRun()), timeBasedTestRunDataObj.getTestRunDataTypeObj());
        }
      }

      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getDBMonitorRequestData", "", "", "Start Time: = " + StartAndEndTimeForWebDashboard[0] + "   , End Time:" + StartAndEndTimeForWebDashboard[1]);
      }

      commonParamInputObj.setAllParameters(Integer.parseInt(dbQueryParam.getTestRun()), StartAndEndTimeForWebDashboard[0], StartAndEndTimeForWebDashboard[1], groupIndex, (byte) 0, (byte) 0, null);

      // The window and group index drive the monitor query, and report type 6 asks for the
      // per-statement table.
      DBMonitorOutput dbObj = VelocityResource.getMonitorData(commonParamInputObj, (byte) 6);

      // A single row is only the header, so it is treated as empty, the same as null or size zero.
      if (dbObj.getArrDBMonitorTableData() == null || dbObj.getArrDBMonitorTableData().size() <= 0 || dbObj.getArrDBMonitorTableData().size() == 1) {
        Log.errorLog(className, "getDBMonitorRequestData", "", "", "dbObj.getArrDBMonitorTableData()" + dbObj.getArrDBMonitorTableData());
        dTO.setErrorCode(1001);
        return dTO;
      }

      // The array is sized to include the header, so table row i maps straight to slot i.
      DBMonitorDataDTO[] dbDataListArray = new DBMonitorDataDTO[dbObj.getArrDBMonitorTableData().size()];

      double totalElapsedTime = 0;

      // Row 0 is the header row, so totals start from row 1
      for (int i = 1; i < dbObj.getArrDBMonitorTableData().size(); i++) {
        String[] tableRowData = (String[]) dbObj.getArrDBMonitorTableData().get(i);

        // Column 1 is elapsed time, summed here to be the denominator of each row's weight.
        totalElapsedTime += Long.parseLong(tableRowData[1]);
      }

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getDBMonitorRequestData", "", "",
            " In Method getDBMonitorRequestData -- dbObj.getArrDBMonitorTableData() = " + dbObj.getArrDBMonitorTableData());

      for (int i = 0; i < dbObj.getArrDBMonitorTableData().size(); i++) {

        DBMonitorDataDTO dbDataDTO = new DBMonitorDataDTO();

        dbDataDTO.setQueryId(((String[]) dbObj.getArrDBMonitorTableData().get(i))[0]);
        // Column 0 is the query id, and column 9 holds the statement URL-encoded as UTF-8, so it
        // is decoded before display.
        dbDataDTO.setQuery(URLDecoder.decode(((String[]) dbObj.getArrDBMonitorTableData().get(i))[9], "UTF-8"));

        // Data rows get formatted microsecond times, while the header row keeps its raw text for
        // columns 1 and 3.
        if (i != 0) {
          long elapsedTimeInLong = Long.parseLong(((String[]) dbObj.getArrDBMonitorTableData().get(i))[1]);
          String elapsedTimeInString = ExecutionDateTime.convertTimeToFormattedStringFromMicro(elapsedTimeInLong, ":", false);
          dbDataDTO.setElapsedTime(elapsedTimeInString);
          Log.debugLogAlways(className, "getDBMonitorRequestData", "", "",
              " In Method getDBMonitorRequestData -- dbObj.getArrDBMonitorTableData() = " + Arrays.asList((String[]) dbObj.getArrDBMonitorTableData().get(i)));

          // The average is column 3 divided by the execution count in column 2 with long division,
          // so 1000 over 3 gives 333. A count of zero throws, and the outer catch then returns the
          // DTO with no list.
          long avgResponseTimeInLong = Long.parseLong(((String[]) dbObj.getArrDBMonitorTableData().get(i))[3]) / Long.parseLong(((String[]) dbObj.getArrDBMonitorTableData().get(i))[2]);
          String derivedSqlId = ((String[]) dbObj.getArrDBMonitorTableData().get(i))[4];
          String avgResponseTimeInRounded = ExecutionDateTime.convertTimeToFormattedStringFromMicro(avgResponseTimeInLong, ":", true);
          dbDataDTO.setDerivedSqlId(derivedSqlId);
          dbDataDTO.setAverageResponseTime(avgResponseTimeInRounded);

          // The weight is this row's share of the summed elapsed time in percent, so 300 of a
          // total of 400 gives 75.0, stored as its decimal string.
          double dbWeight = (Long.parseLong(((String[]) dbObj.getArrDBMonitorTableData().get(i))[1])) / totalElapsedTime * 100;

          dbDataDTO.setWeight(dbWeight + "");
        } else {
          dbDataDTO.setElapsedTime(((String[]) dbObj.getArrDBMonitorTableData().get(i))[1]);
          dbDataDTO.setAverageResponseTime(((String[]) dbObj.getArrDBMonitorTableData().get(i))[3]);
        }

        dbDataDTO.setNumberOfExecution(((String[]) dbObj.getArrDBMonitorTableData().get(i))[2]);
        // Column 5 is a comma list read by isQueryPlanExist, and columns 6 to 8 give the start
        // offset, the database and the single-query text.
        dbDataDTO.setHasQueryPlan(isQueryPlanExist(((String[]) dbObj.getArrDBMonitorTableData().get(i))[5]));

        dbDataDTO.setStartOffset(((String[]) dbObj.getArrDBMonitorTableData().get(i))[6]);
        dbDataDTO.setDB(((String[]) dbObj.getArrDBMonitorTableData().get(i))[7]);
        dbDataDTO.setSingleQuery(((String[]) dbObj.getArrDBMonitorTableData().get(i))[8]);

        dbDataListArray[i] = dbDataDTO;
      }

      // The dates reported back are the bounds actually used for the query.
      String startTime = ExecutionDateTime.getDateInFormattedString(StartAndEndTimeForWebDashboard[0]);
      String endTime = ExecutionDateTime.getDateInFormattedString(StartAndEndTimeForWebDashboard[1]);

      dTO.setDbDataList(dbDataListArray);
      dTO.setStartTime(startTime);
      dTO.setEndTime(endTime);
      return dTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDBMonitorRequestData", "", "", "", e);
    }

    return dTO;

  }

  /**
   * Returns true when the number of f characters equals the number of comma fields, because the
   * regex finds one match per f. For "f,f" both counts are 2, giving true, while "t,f" has 2
   * fields but one f, giving false. A null argument throws inside the try and yields false.
   */
  private boolean isQueryPlanExist(String queryPlan) {

    try {
      if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "isQueryPlanExist", "", "", "queryPlan = " + queryPlan);

      String array[] = queryPlan.split(",");

      String regex = "[^f]*f";
      Pattern pattern = Pattern.compile(regex);
      Matcher matcher = pattern.matcher(queryPlan);

      int countOfF = 0;

      while (matcher.find()) {
        countOfF++;
      }

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "isQueryPlanExist", "", "", "Length of array of query plan = " + array.length + ", Count = " + countOfF);

      if (array.length != countOfF) return false;
      else return true;

    } catch (Exception e) {
      Log.stackTraceLog(className, "isQueryPlanExist", "", "", "Exception - ", e);
      return false;
    }

  }

  /**
   * Gets the plan text from getQueryData and converts it with StaxParserForSQLServerPlan. Whatever
   * getQueryData returns, including its error JSON or the text "null", goes to the parser
   * unchanged, and an exception makes the result null.
   */
  public Object getDBQueryPlanData(DBDataRequestParam dbQueryParam) {

    String sqlPlanData = null;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDBQueryPlanData", "", "", " In Method getDBQueryPlanData -- dbQueryParam = " + dbQueryParam);

     String queryData = getQueryData(dbQueryParam);

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDBQueryPlanData", "", "", "queryData = " + queryData);

      StaxParserForSQLServerPlan staxParser = new StaxParserForSQLServerPlan();
      sqlPlanData = staxParser.processSqlExecutionPlanData(queryData);
      
      return sqlPlanData;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDBQueryPlanData", "", "", "", e);
      return sqlPlanData;
    }

  }

  /**
   * Resolves the window the same way as getDBMonitorRequestData, then asks for report type 7
   * narrowed to the request's derived SQL id. If no window or no data rows are found, it returns
   * JSON text with errorCode 1002, and an exception returns the literal text "null".
   */
  public String getQueryData(DBDataRequestParam dbQueryParam) {

    String queryData = "null";

    try {

      WebDashboardClient dwclient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dbQueryParam.getClient_connection_key());
      CommonParamInput commonParamInputObj = new CommonParamInput();

      FavoriteJsonDTO favObj = dwclient.getFavoriteJsonDTO();

      int groupIndex = -1;

      if (favObj.getViewBy() != null && PartitionInfoUtils.isNumeric(favObj.getViewBy())) {
        groupIndex = Integer.parseInt(favObj.getViewBy());
      }

      Log.debugLogAlways(className, "getQueryData", "", "", "Start Time: = dbQueryParam.getStartTime() " + dbQueryParam.getStartTime() + "   , End Time:" + dbQueryParam.getEndTime());

      TimeBasedTestRunData timeBasedTestRunDataObj = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favObj.getGraphTime(), Integer.parseInt(dbQueryParam.getTestRun()));

      long StartAndEndTimeForWebDashboard[] = new long[2];
      if (!dbQueryParam.getStartTime().equals("-1") && !dbQueryParam.getStartTime().equals("0") && !dbQueryParam.getEndTime().equals("-1") && !dbQueryParam.getEndTime().equals("0")) {
        StartAndEndTimeForWebDashboard[0] = Long.parseLong(dbQueryParam.getStartTime());
        StartAndEndTimeForWebDashboard[1] = Long.parseLong(dbQueryParam.getEndTime());
      } else {
        if (timeBasedTestRunDataObj == null) {

          CommonUtils utilsObj = new CommonUtils();

          StartAndEndTimeForWebDashboard = utilsObj.getStartAndEndTimeOfflineMode(Integer.parseInt(dbQueryParam.getTestRun()), favObj.getGraphTime());

          if (StartAndEndTimeForWebDashboard[0] == 0 && StartAndEndTimeForWebDashboard[1] == 0) {
            JsonObject resultObj = new JsonObject();
            Log.errorLog(className, "getQueryData", "", "", "TestRunDataType is null for web dashboard data request.");
            resultObj.addProperty("errorCode", 1002);
            return resultObj.toString();
          }
        } else {
          StartAndEndTimeForWebDashboard = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(dbQueryParam.getTestRun()), timeBasedTestRunDataObj.getTestRunDataTypeObj());
        }
      }

      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getQueryData", "", "", "Start Time: = " + StartAndEndTimeForWebDashboard[0] + "   , End Time:" + StartAndEndTimeForWebDashboard[1]);
      }

      // This overload adds the derived SQL id, so the monitor data covers one statement.
      commonParamInputObj.setAllParameters(Integer.parseInt(dbQueryParam.getTestRun()), StartAndEndTimeForWebDashboard[0], StartAndEndTimeForWebDashboard[1], groupIndex, (byte) 0, (byte) 0, null, dbQueryParam.getDerivedSqlId());

      DBMonitorOutput dbObj = VelocityResource.getMonitorData(commonParamInputObj, (byte) 7);

      if (dbObj.getArrDBMonitorTableData() == null || dbObj.getArrDBMonitorTableData().size() <= 0 || dbObj.getArrDBMonitorTableData().size() == 1) {
        JsonObject resultObj = new JsonObject();
        Log.errorLog(className, "getQueryData", "", "", "dbObj.getArrDBMonitorTableData()" + dbObj.getArrDBMonitorTableData());
        resultObj.addProperty("errorCode", 1002);
        return resultObj.toString();
      }

      if (ModuleDebugLevel.webDashboardLogs > 2) {
        for (int i = 0; i < dbObj.getArrDBMonitorTableData().size(); i++) {
          Log.debugLogAlways(className, "getQueryData", "", "", "Table Data = " + ((String[]) dbObj.getArrDBMonitorTableData().get(i))[0]);
        }
      }

      // The query plan is taken from the last row
      int i = dbObj.getArrDBMonitorTableData().size() - 1;
      // Column 0 of the last row is URL-decoded as UTF-8 to give the plan text.
      queryData = URLDecoder.decode(((String[]) dbObj.getArrDBMonitorTableData().get(i))[0], "UTF-8");

      return queryData;

    } catch (Exception e) {
      Log.stackTraceLog(className, "getDBQueryPlanData", "", "", "", e);
      return "null";
    }
  }

  /**
   * Appends the text and a line separator to fileName in the directory Config gives for
   * commonFilePath, creating the file first if needed. Repeated calls with the same name add lines
   * rather than replace them. Returns the File, or null after logging an exception.
   */
  public File saveQueryDataInFile(String queryData, String fileName) {

    File queryPlanFile = null;

    try {
      queryPlanFile = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
      if (!queryPlanFile.exists()) {
        queryPlanFile.createNewFile();
        if (queryPlanFile.exists()) {
          if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveQueryDataInFile", "", "", "File, " + fileName + " created successfully.");
        }
      }

      // The true flag opens the stream in append mode.
      FileOutputStream queryPlanFileStream = new FileOutputStream(queryPlanFile, true);

      PrintStream queryPlanPS = new PrintStream(queryPlanFileStream);
      queryPlanPS.println(queryData);

      queryPlanPS.flush();
      queryPlanPS.close();
      queryPlanFileStream.close();

      return queryPlanFile;
    } catch (Exception e) {
      Log.stackTraceLog(className, "saveQueryDataInFile", "", "", "Exception - ", e);
    }
    return null;
  }

}
