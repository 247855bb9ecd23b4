/*
 * Turns MS SQL monitoring rows for a time window into the table and graph data of one dashboard
 * screen: blocking sessions, service status, database files, wait stats or session wait stats.
 * getDBDataForAllScreens is the entry point. It works out the graph and table windows, runs the
 * screen's query and fills the display time strings. It then hands the rows to a per-screen table
 * filter and graph builder, which write into the SQLTableWithGraphDataDTO it was given. Row
 * timestamps are turned into display milliseconds as (timestamp + run epoch) * 1000, except in
 * drill-down mode where they are used as given. Blocking rows become a JSON tree through recursive
 * parent and child matching, and session wait rows are grouped under categories read once into a
 * static cache. Failures are logged and usually end in a null, partly filled or unchanged result
 * rather than an exception.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockedGraphDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SQLTableWithGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.gui.server.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlDatabaseStatsImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

public class MsSQLProcessor 
{
  /**
   * Class tag passed to every DBMonitoringExtLogger call made here.
   */
  private static final String className = "MsSQLProcessor";
   /**
    * Rounds wait rates to three decimals by formatting and then parsing the text back. For
    * example, 1.23456 becomes the text 1.235 and then the double 1.235. The field is not static,
    * so each processor instance has its own formatter.
    */
   final DecimalFormat df     = new DecimalFormat("0.000");
   /**
    * Static cache of the wait-type category array, shared by all instances. It stays null until
    * getWaitCategoryFromType loads it. If loading fails it stays null, so the next lookup tries to
    * load it again.
    */
   static JSONArray waitTypeCategories = null;
   /**
    * The session ids on the blocking branch being built, so that a session blocked by one of its
    * own blockers, or by itself, is shown but not followed again.
    */
   private final Set<Long> blockingBranch = new HashSet<Long>();

   /**
    * Builds {data: [...]} in which each root is a row whose blocking session id is 0, and children
    * are found by offering every row to getChildren. The work therefore grows with the square of
    * the row count at each level. The size log runs before the try, so a null list throws to the
    * caller. An exception inside the loop is logged, and the object is returned without a data
    * key.
    */
   public JSONObject getTabularDataForBlockingInTreeFormat(List<MsSQLBlockingSessionStats> blockingStatData)
   {

     DBMonitoringExtLogger.log(10000, "", "", className, "getTabularDataForBlockingInTreeFormat", "", "Method Called. Size of blockingStatData = " + blockingStatData.size());

     JSONArray dataArray = null;
     JSONObject stats = new JSONObject();
     try
     {
       dataArray = new JSONArray();
       for (int i = 0; i < blockingStatData.size(); i++)
       {
         // equals(0l) is called on the blocking id, so a row with a null blocking id throws here
         // and ends the whole tree build through the catch.
         if (blockingStatData.get(i).getBlockingSessionID().equals(0l))
         {
           JSONObject node = new JSONObject();

           JSONArray children = new JSONArray();

           JSONObject data = new JSONObject();
           data.put("name", blockingStatData.get(i).getSessionID());
           data.put("sessionID", blockingStatData.get(i).getSessionID());
           data.put("command",blockingStatData.get(i).getCommand());
           // Roots carry an empty string rather than the number 0 as blocking id. Child nodes
           // carry the real id of their blocker.
           data.put("blockingSessionID", "");
           data.put("cpuTime", blockingStatData.get(i).getCpuTime());
           data.put("databaseName", blockingStatData.get(i).getDatabaseName());
           data.put("hostName", blockingStatData.get(i).getHostName());
           data.put("hostProcess", blockingStatData.get(i).getHostProcess());
           data.put("loginName", blockingStatData.get(i).getLoginName());
           data.put("physicalIO", blockingStatData.get(i).getPhysicalIO());
           data.put("programName", blockingStatData.get(i).getProgramName());
           data.put("status", blockingStatData.get(i).getStatus());
           data.put("timeStamp", blockingStatData.get(i).getTimestamp());
           data.put("waitResource", blockingStatData.get(i).getWaitResource());
           // Wait time is sent as the text produced by ExecutionDateTime with ':' as separator,
           // not as the number kept on the row.
           data.put("waitTime", ExecutionDateTime.convertTimeToFormattedStringFromMicro(blockingStatData.get(i).getWaitTime(), ":", false));
           data.put("waitType", blockingStatData.get(i).getWaitType());
           data.put("query", blockingStatData.get(i).getQuery());
           data.put("decodedQuery", blockingStatData.get(i).getDecodedQuery());
           data.put("waitingThread", blockingStatData.get(i).getWaitingThread());
           data.put("backendStartTime", blockingStatData.get(i).getBackendStartTime());
           data.put("queryStartTime", blockingStatData.get(i).getQueryStartTime());
           data.put("stateChangeTime", blockingStatData.get(i).getStateChangeTime());
           data.put("modeType", blockingStatData.get(i).getModeType());
           data.put("event", blockingStatData.get(i).getEvent());

           node.put("data", data);
           // Roots always get a children array, which may be empty. getChildren gives a child node
           // null children when it blocks nobody.
           node.put("children", children);
           // Every row, the root itself included, is offered as a child. Only rows whose blocking
           // id equals this root's session id are attached, and they are attached in list order.
           for(int j = 0; j < blockingStatData.size(); j++)
           {
            getChildren(blockingStatData.get(i), blockingStatData.get(j), children, blockingStatData);
           }
           dataArray.add(node);

         }
       }
       // The data key is set only after every root has been processed, so a failure part way
       // leaves the result without it.
       stats.put("data", dataArray);
       return stats;
     }
     catch (Exception e)
     {
        DBMonitoringExtLogger.log(40000, "", "", className, "getTabularDataForBlockingInTreeFormat", "", "Exception - " , e);
     }
     return stats;
   }

  /**
   * Attaches potentialchild as a node under children if it is blocked by currentBlockingStat, then
   * searches all rows again for sessions it blocks. Matching compares only session ids, not
   * timestamps, so rows from different snapshots link to each other. A session already on the
   * branch (A blocking B while B blocks A, or a session blocking itself) is attached but its own
   * children are not searched again.
   */
  public void getChildren(MsSQLBlockingSessionStats currentBlockingStat, MsSQLBlockingSessionStats potentialchild, JSONArray children, List<MsSQLBlockingSessionStats> blockingStatData)
  {
      DBMonitoringExtLogger.log(5000, "", "", className, "getChildren", "", "Method Called.");

      try
      {
        // The parent's session id is the receiver of equals, so a null id there throws and is
        // logged by the catch, and nothing is attached for this pair.
        if (currentBlockingStat.getSessionID().equals(potentialchild.getBlockingSessionID()))
        {
          // The matched child is recorded on the parent row object itself, so building the tree
          // changes the input rows.
          currentBlockingStat.setChildren(potentialchild);

          JSONObject node = new JSONObject();

          JSONObject data = new JSONObject();
          data.put("name", potentialchild.getSessionID());
          data.put("sessionID", potentialchild.getSessionID());
          data.put("command",potentialchild.getCommand());
          data.put("blockingSessionID", potentialchild.getBlockingSessionID());
          data.put("cpuTime", potentialchild.getCpuTime());
          data.put("databaseName", potentialchild.getDatabaseName());
          data.put("hostName", potentialchild.getHostName());
          data.put("hostProcess", potentialchild.getHostProcess());
          data.put("loginName", potentialchild.getLoginName());
          data.put("physicalIO", potentialchild.getPhysicalIO());
          data.put("programName", potentialchild.getProgramName());
          data.put("status", potentialchild.getStatus());
          data.put("timeStamp", potentialchild.getTimestamp());
          data.put("waitResource", potentialchild.getWaitResource());
          data.put("waitTime", ExecutionDateTime.convertTimeToFormattedStringFromMicro(potentialchild.getWaitTime(), ":", false));
          data.put("waitType", potentialchild.getWaitType());
          data.put("query", potentialchild.getQuery());
          data.put("decodedQuery", potentialchild.getDecodedQuery());
          data.put("waitingThread", potentialchild.getWaitingThread());
          data.put("backendStartTime", potentialchild.getBackendStartTime());
          data.put("queryStartTime", potentialchild.getQueryStartTime());
          data.put("stateChangeTime", potentialchild.getStateChangeTime());
          data.put("modeType", potentialchild.getModeType());
          data.put("event", potentialchild.getEvent());

            node.put("data", data);
            // Grandchildren are gathered into their own array, which is hung on the node only
            // after the search ends.
            JSONArray arrChilds = new JSONArray();
              // The node joins the caller's array before its own subtree is searched, so each
              // array lists children in discovery order, depth first.
              children.add(node);
            // The parent's id stays on the branch only while this child's subtree is searched.
            // Removing it afterwards lets the same session be expanded again under a different
            // parent on another branch.
            blockingBranch.add(currentBlockingStat.getSessionID());
            // The condition is tested before every step, so if the child's own id is already on
            // the branch no step runs and the node ends with null children. Each step passes what
            // the parent's getChildren returns after setChildren was given this child.
            for (int i = 0; i < blockingStatData.size() && !blockingBranch.contains(potentialchild.getSessionID()); i++)
            {
              getChildren((MsSQLBlockingSessionStats) currentBlockingStat.getChildren(), blockingStatData.get(i), arrChilds, blockingStatData);
            }
            blockingBranch.remove(currentBlockingStat.getSessionID());
            // An empty subtree is stored as a JSON null rather than as an empty array.
            if(arrChilds.size() > 0)
            node.put("children", arrChilds);
            else
            node.put("children", null);
        }
      }
      catch (Exception e)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getChildren", "", "Exception - " , e);
      }

      return;
  }

  /**
   * Fills sqlTableWithGraphDataDTO for one screen type. Any exception, such as a non-numeric
   * sqlQueryProgressInterval or a null selected preset, is logged and sets error code 102. The DTO
   * then keeps whatever was written before the failure.
   */
  public void getDBDataForAllScreens(CommonParams commonParams, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, int screenType, String sqlQueryProgressInterval)
  {
     long startTimeForDB = 0, endTimeForDB = 0;
     long startTimeForTable = 0, endTimeForTable = 0;

    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "Method Called. Screen Type = " +  screenType + ". commonParams = " + commonParams);

      // The flag picks the table window (true) or the graph window (false). These arrays keep
      // their original values, and they are what the queries and table filters receive. The local
      // copies below are the ones that get converted.
      Long[] arrStartAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
      Long[] arrStartAndEndTimeForDB    = CommonUtility.getStartAndEndTimeForDB(commonParams, false);

      // Epoch of the test run, added to every run-relative time below before scaling.
      long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());

      startTimeForDB = arrStartAndEndTimeForDB[0];
      endTimeForDB = arrStartAndEndTimeForDB[1];
      startTimeForTable =  arrStartAndEndTimeForTable[0];
      endTimeForTable   = arrStartAndEndTimeForTable[1];

      DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "unixEpochTime = " + unixEpochTime +
                                 ", startTimeForDB = " + startTimeForDB + ", endTimeForDB = " + endTimeForDB +
                                 ", startTimeForTable = " + startTimeForTable + ", endTimeForTable = " + endTimeForTable);
      // Each bound is converted as (value + epoch) * 1000. With epoch 1000 and a table start of
      // 120 this gives 1,120,000. The converted bounds are used only for display strings and the
      // custom preset cache.
      startTimeForTable = (startTimeForTable + unixEpochTime) * 1000;
      endTimeForTable = (endTimeForTable + unixEpochTime) * 1000;

      startTimeForDB = (startTimeForDB + unixEpochTime) * 1000;
      endTimeForDB = (endTimeForDB + unixEpochTime) * 1000;

      DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "Table Start And End Time == " +   startTimeForTable + ", " + "and" + " " + endTimeForTable + "Graph Start And End Time == " + startTimeForDB + ", " + "and" + " " + endTimeForDB);


      // For a custom preset without rewind or forward, store the graph start and end time in the cache.
      if(commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward())
      {
        // The cache receives the converted graph bounds, not the raw ones the queries get.
        Long [] arrStartEnd = {startTimeForDB, endTimeForDB};
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(arrStartEnd);
      }

      // The forward/rewind model sets both enable flags and the error code. When that code is
      // 1208, none of the screen branches below runs, and only the fallback after them fills the
      // display times.
      ForwardRewindModel rewindModel = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, arrStartAndEndTimeForTable, arrStartAndEndTimeForDB);
      sqlTableWithGraphDataDTO.setEnableForward(rewindModel.isEnableForward());
      sqlTableWithGraphDataDTO.setEnableRewind(rewindModel.isEnableRewind());
      // This code may later be replaced by 1206 for an empty result or by 102 on an exception.
      sqlTableWithGraphDataDTO.setErrorcode(rewindModel.getErrorCode());

      // Display strings: index 0 is the graph start, index 1 the graph end and index 2 the table
      // start. They stay null until some branch fills them.
      String startAndEndTimeForDBTable[] = new String[3];

      DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
      // Parsed from the caller's value. The table filter methods read the same interval from
      // configuration on their own, defaulting to 60.
      long sQlQP = Long.parseLong(sqlQueryProgressInterval);

      if(screenType == MsSqlConstants.BLOCKING_STATS && sqlTableWithGraphDataDTO.getErrorcode() != 1208)
      {
        long sT, eT;
        // The query receives the raw graph window, not the converted one.
        List<MsSQLBlockingSessionStats> blockingStatData = new QueryResultImpl().MsSQLBlockingSessionStats(commonParams, arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
        if(blockingStatData != null && blockingStatData.size() > 0)
        {
          // A first and last row with the same timestamp means a single snapshot, so the requested
          // window is shown. Otherwise the span of the rows is shown. For rows from 60 to 600,
          // epoch 1000 and interval 60, index 0 becomes 1,060,000 and index 1 becomes 1,600,000.
          // Index 2 becomes (600 + 1000 - 60) * 1000 = 1,540,000 ms.
          if(blockingStatData.get(0).getTimestamp() == blockingStatData.get(blockingStatData.size() - 1).getTimestamp())
          {
            sT = startTimeForDB;
            eT = endTimeForDB;
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(sT);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(eT);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);
          }
          else
          {
            sT = blockingStatData.get(0).getTimestamp();
            eT = blockingStatData.get(blockingStatData.size() - 1).getTimestamp();
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((sT + unixEpochTime) * 1000);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((eT +unixEpochTime) * 1000);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((eT+ unixEpochTime - sQlQP) * 1000);
          }

          // The tree is built from the rows that pass the table filter, while the graph below uses
          // every fetched row. If the filter returns null, the tree builder throws, which ends
          // here in error code 102.
          List<MsSQLBlockingSessionStats> arrBlockStatData = getDataToDisplayInTableForBlockStat(blockingStatData, arrStartAndEndTimeForDB, arrStartAndEndTimeForTable, unixEpochTime);

          JSONObject blockedStats = getTabularDataForBlockingInTreeFormat(arrBlockStatData);
          DBMonitoringExtLogger.log(5000, "", "", className, "getDBDataForAllScreens", "", "blockedStats = " + blockedStats);
          sqlTableWithGraphDataDTO.setMsSqlBlockingStatusDTO(blockedStats);

          DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "!commonParams.getDrillDownTime().trim().equals(\"\") = " + !commonParams.getDrillDownTime().trim().equals(""));
          // The blocking graph is rebuilt only when no drill-down time is set. Otherwise
          // TotalBlockedProcessesWithTime stays as it was in the DTO.
          if(commonParams.getDrillDownTime().trim().equals(""))
          {
            calculateGraphDataForBlockingStats(blockingStatData, commonParams.getTestRun(), sqlTableWithGraphDataDTO, false);
          }
        }
        else
        {
          // An empty or null result sets error code 1206, clears this screen's data and shows the
          // requested windows.
          sqlTableWithGraphDataDTO.setErrorcode(1206);
          sqlTableWithGraphDataDTO.setMsSqlBlockingStatusDTO(null);
          sqlTableWithGraphDataDTO.setTotalBlockedProcessesWithTime(null);

          startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[0] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[1] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForTable[0] + unixEpochTime) * 1000);
        }

        // The display strings are stored on the DTO in both the found and the empty case.
        sqlTableWithGraphDataDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDBTable);
      }
      else if(screenType == MsSqlConstants.SERVICE_STATUS && sqlTableWithGraphDataDTO.getErrorcode() != 1208)
      {
        long sT, eT;
        // Uses the same window logic as the blocking branch. The table and the per-service status
        // lines are both built from this one result.
        List<MsSQLMonitorServices> serviceData = new QueryResultImpl().MsSQLMonitorServices(commonParams, arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
        if(serviceData != null && serviceData.size() > 0 )
        {
          if(serviceData.get(0).getTimestamp() == serviceData.get(serviceData.size() - 1).getTimestamp())
          {
            sT = startTimeForDB;
            eT = endTimeForDB;
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(sT);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(eT);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);
          }
          else
          {
            sT = serviceData.get(0).getTimestamp();
            eT = serviceData.get(serviceData.size() - 1).getTimestamp();
             startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((sT + unixEpochTime) * 1000);
             startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime) * 1000);
             startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((eT+ unixEpochTime - sQlQP) * 1000);
          }
          sqlTableWithGraphDataDTO.setMsSqlServiceStatusDTO(getDataToDisplayInTableForServiceStat(serviceData, arrStartAndEndTimeForDB, arrStartAndEndTimeForTable, unixEpochTime));

          // calculateGraphDataForServiceStats also stores the service name set in the DTO. It
          // returns null on failure, and that null is stored as it is.
          LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> tsForService = calculateGraphDataForServiceStats(serviceData, commonParams.getTestRun(), sqlTableWithGraphDataDTO, false);

          sqlTableWithGraphDataDTO.setServiceNameWithTime(tsForService);
        }
        else
        {
          sqlTableWithGraphDataDTO.setErrorcode(1206);
          sqlTableWithGraphDataDTO.setMsSqlServiceStatusDTO(null);
          sqlTableWithGraphDataDTO.setServiceNameWithTime(null);

          startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[0] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[1] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForTable[0] + unixEpochTime) * 1000);
        }
        sqlTableWithGraphDataDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDBTable);
      }
      else if(screenType == MsSqlConstants.DATABASES && sqlTableWithGraphDataDTO.getErrorcode() != 1208)
      {
        long sT, eT;
        // Database file rows come from a different DAO that takes the whole raw window array. This
        // screen gets a table only, no graph.
        ArrayList<MsSQLIOByFileStats> dbStatData = new MsSqlDatabaseStatsImpl().getMsSqlDatabaseStatFromDB(commonParams, arrStartAndEndTimeForDB);
        if(dbStatData != null && dbStatData.size() > 0 )
        {
          if(dbStatData.get(0).getTimestamp() == dbStatData.get(dbStatData.size() - 1).getTimestamp())
          {
            sT = startTimeForDB;
            eT = endTimeForDB;
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(sT);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(eT);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);

          }
          else
          {
            sT = dbStatData.get(0).getTimestamp();
            eT = dbStatData.get(dbStatData.size() - 1).getTimestamp();
             startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((sT + unixEpochTime) * 1000);
             startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime) * 1000);
             startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((dbStatData.get(dbStatData.size() - 1).getTimestamp()+ unixEpochTime - sQlQP) * 1000);
          }

         // The table filter returns null on failure, and that null is stored in the DTO as it is.
         sqlTableWithGraphDataDTO.setSqlDBStatusDataDTO(getDataToDisplayInTableForDatabaseStat(dbStatData, arrStartAndEndTimeForDB, arrStartAndEndTimeForTable, unixEpochTime));
        }
        else
        {
          sqlTableWithGraphDataDTO.setErrorcode(1206);
          sqlTableWithGraphDataDTO.setSqlDBStatusDataDTO(null);
          sqlTableWithGraphDataDTO.setServiceNameWithTime(null);

          startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[0] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForDB[1] + unixEpochTime) * 1000);
          startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((arrStartAndEndTimeForTable[0] + unixEpochTime) * 1000);
        }
        sqlTableWithGraphDataDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDBTable);
      }
      else if(screenType == MsSqlConstants.WAIT_STATS && sqlTableWithGraphDataDTO.getErrorcode() != 1208)
      {
        // Wait stats are read through the QueryResultInterface view of QueryResultImpl.
        QueryResultInterface queryImpl = new QueryResultImpl();
        List<MsSqlWaitStats> waitData = null;
        // The enableZeroValues setting is true unless configured otherwise, and it is passed on to
        // the query. Any value other than true, ignoring case, parses as false.
        boolean checkForTS = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null,"enableZeroValues","true"));
        waitData = queryImpl.MsSqlWaitStats(commonParams, arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1], checkForTS);
        if(waitData != null && waitData.size() > 0)
          {
          long sT, eT;
          if(waitData.get(0).getTimestamp() == waitData.get(waitData.size() - 1).getTimestamp())
          {
            sT = startTimeForDB;
            eT = endTimeForDB;
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(sT);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(eT);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);

          }
          else
          {
            sT = waitData.get(0).getTimestamp();
            eT = waitData.get(waitData.size() - 1).getTimestamp();
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((sT + unixEpochTime) * 1000);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime) * 1000);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime - sQlQP) * 1000);

          }
                DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "!commonParams.getDrillDownTime().trim().equals(\"\") = " + !commonParams.getDrillDownTime().trim().equals(""));

                // One call fills both the wait table and the wait graph. With isDrillDown false,
                // the gap argument 0 is not used.
                calculateGraphDataForWaitStatsWithTimeStamp(waitData, commonParams, sqlTableWithGraphDataDTO, false, 0);

        }
        else
        {
          // With no rows, no error code is set here. The display times come from the time axis of
          // a graph already held in the DTO. That axis is already in milliseconds, so the interval
          // is scaled by 1000 before it is subtracted: a last value of 1,600,000 and interval 60
          // give 1,540,000.
          if(sqlTableWithGraphDataDTO.getWaitTimeWithTime() != null)
          {
            ArrayList<Long> arrTSTime = (ArrayList<Long>) sqlTableWithGraphDataDTO.getWaitTimeWithTime().get("timeStamp");
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(0));
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(arrTSTime.size() - 1));
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(arrTSTime.size() - 1) - (sQlQP * 1000));
          }
        }
        sqlTableWithGraphDataDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDBTable);
      }
      else if( screenType == MsSqlConstants.SESSION_WAIT_STATS && sqlTableWithGraphDataDTO.getErrorcode() != 1208)
      {
        SessionImpl sessionImpl = new SessionImpl();
        // Session wait rows come from SessionImpl using the raw graph window.
        List<MsSQLSessionWaitStats> sessionWaitData = sessionImpl.getMsSqlSessionWaitStats(commonParams,arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1], (long)(-1));

        if(sessionWaitData != null && sessionWaitData.size() > 0)
        {
          long sT, eT;
          if(sessionWaitData.get(0).getTimestamp() == sessionWaitData.get(sessionWaitData.size() - 1).getTimestamp())
          {
            sT = startTimeForDB;
            eT = endTimeForDB;
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(sT);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(eT);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);

          }
          else
          {
            sT = sessionWaitData.get(0).getTimestamp();
            eT = sessionWaitData.get(sessionWaitData.size() - 1).getTimestamp();
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString((sT + unixEpochTime) * 1000);
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime) * 1000);
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString((eT + unixEpochTime - sQlQP) * 1000);

          }
                DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "!commonParams.getDrillDownTime().trim().equals(\"\") = " + !commonParams.getDrillDownTime().trim().equals(""));

                // Session wait rows are grouped by wait category, not by raw wait type. This call
                // also rewrites the rows' timestamps in place.
                calculateGraphDataForCategorizedSessionWaitStats(sessionWaitData, commonParams, sqlTableWithGraphDataDTO, false, 0);
        }
        else
        {
          if(sqlTableWithGraphDataDTO.getWaitTimeWithTime() != null)
          {
            ArrayList<Long> arrTSTime = (ArrayList<Long>) sqlTableWithGraphDataDTO.getWaitTimeWithTime().get("timeStamp");
            startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(0));
            startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(arrTSTime.size() - 1));
            startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(arrTSTime.get(arrTSTime.size() - 1) - (sQlQP * 1000));
          }
        }
       sqlTableWithGraphDataDTO.setArrStartAndEndTimeForDB(startAndEndTimeForDBTable);
      }
      // Fallback for cases where no branch filled the strings: error code 1208, a screen type
      // matching no branch, or an empty wait result with no earlier graph in the DTO.
      if(startAndEndTimeForDBTable[0] == null)
      {
        startAndEndTimeForDBTable[0] = ExecutionDateTime.getDateInFormattedString(startTimeForDB);
        startAndEndTimeForDBTable[1] = ExecutionDateTime.getDateInFormattedString(endTimeForDB);
        startAndEndTimeForDBTable[2] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForAllScreens", "", "start time for display = " + startAndEndTimeForDBTable[0] + ", end time for display = " + startAndEndTimeForDBTable[1]);
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForAllScreens", "", "Exception - " , e);
      sqlTableWithGraphDataDTO.setErrorcode(102);
    }
  }

    /**
     * Copies into new objects the wait rows newer than the raw table start. If none qualify, it
     * takes the rows newer than the last row's timestamp minus the progress interval instead. An
     * empty input throws at the last-row lookup and returns null through the catch, as does any
     * other failure.
     */
    private ArrayList<MsSqlWaitStats> getDataToDisplayInTableForWaitStat(List<MsSqlWaitStats> criteriaForScreens, Long[] startAndEndTimeForDB, Long[] startAndEndTimeForTable, long unixEpochTime)
  {
    ArrayList<MsSqlWaitStats> waitStatData =null;
    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Method Called.");
      waitStatData = new ArrayList<>();

      // Progress interval in the same units as the row timestamps, read from configuration and 60
      // when unset.
      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
      long sQlQP = Long.parseLong(sqlQueryProgressInterval);

      // The last list entry is taken as the newest timestamp.
      long tsOfLastDataAvailable = criteriaForScreens.get(criteriaForScreens.size() - 1).getTimestamp();
      // With the last row at 600 and an interval of 60, the fallback keeps rows after 540.
      long startTimeToGetData = tsOfLastDataAvailable - sQlQP;

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = " + startTimeToGetData);

      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        // Compared with the raw table start, which is in the same units as the row timestamps.
        // Rows exactly at the start fail the strict comparison.
        if(criteriaForScreens.get(i).getTimestamp() > startAndEndTimeForTable[0])
        {
          MsSqlWaitStats stats = new MsSqlWaitStats();
          DBMonitoringExtLogger.log(5000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Matched for timestamp = " + criteriaForScreens.get(i).getTimestamp());

          stats.setCategory(criteriaForScreens.get(i).getCategory());
          // The decoded wait type receives the plain wait type text.
          stats.setDecodedWaitType(criteriaForScreens.get(i).getWaittype());
          stats.setMaxwaittime(criteriaForScreens.get(i).getMaxwaittime());
          stats.setServername(criteriaForScreens.get(i).getServername());
          stats.setSignalwaittime(criteriaForScreens.get(i).getSignalwaittime());
          stats.setTimestamp(criteriaForScreens.get(i).getTimestamp());
          stats.setWaitingtime_count(criteriaForScreens.get(i).getWaitingtime_count());
          stats.setWaittime(criteriaForScreens.get(i).getWaittime());
          try
          {
          // If the rounded text cannot be parsed back, as with a locale that writes a decimal
          // comma, the catch stores the unrounded rate instead.
          stats.setWaitTimeRate(Double.parseDouble(df.format(criteriaForScreens.get(i).getWaitTimeRate())));
          }
          catch(Exception e)
          {
            stats.setWaitTimeRate(criteriaForScreens.get(i).getWaitTimeRate());
            DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Exception - " , e);
          }
          stats.setWaittype(criteriaForScreens.get(i).getWaittype());
          stats.setSignalwaittime(criteriaForScreens.get(i).getSignalwaittime());
          waitStatData.add(stats);
        }
      }
      // The fallback runs only when the table window matched nothing, so the table never mixes
      // rows from both filters.
      if(waitStatData.size() == 0)
      {
        for (MsSqlWaitStats criteriaForSession : criteriaForScreens)
        {

          DBMonitoringExtLogger.log(5000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "TS = " + criteriaForSession.getTimestamp()+", startTimeToGetData = " + startTimeToGetData);

          if(criteriaForSession.getTimestamp() > startTimeToGetData)
          {
            MsSqlWaitStats stats = new MsSqlWaitStats();
            stats.setCategory(criteriaForSession.getCategory());
            stats.setDecodedWaitType(criteriaForSession.getWaittype());
            stats.setMaxwaittime(criteriaForSession.getMaxwaittime());
            stats.setServername(criteriaForSession.getServername());
            stats.setSignalwaittime(criteriaForSession.getSignalwaittime());
            stats.setTimestamp(criteriaForSession.getTimestamp());
            stats.setWaitingtime_count(criteriaForSession.getWaitingtime_count());
            stats.setWaittime(criteriaForSession.getWaittime());
            try
            {
            stats.setWaitTimeRate(Double.parseDouble(df.format(criteriaForSession.getWaitTimeRate())));
            }
            catch(Exception e)
            {
              stats.setWaitTimeRate(criteriaForSession.getWaitTimeRate());
              DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Exception - " , e);
            }
            stats.setWaittype(criteriaForSession.getWaittype());
            stats.setSignalwaittime(criteriaForSession.getSignalwaittime());
            waitStatData.add(stats);
          }
        }
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Size of arrWaitStatData = " + waitStatData.size());
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForWaitStat", "", "Exception - " , e);
      // Any failure yields null rather than the partial list.
      waitStatData = null;
    }
    return waitStatData;
  }

  /**
   * Applies the same two-step time filter as the wait table, copying the file fields into
   * SqlDBStatusDataDTO objects. The row timestamp is not among the copied fields.
   */
  private ArrayList<SqlDBStatusDataDTO> getDataToDisplayInTableForDatabaseStat(List<MsSQLIOByFileStats> criteriaForScreens, Long[] startAndEndTimeForDB, Long[] startAndEndTimeForTable, long unixEpochTime)
  {
    ArrayList<SqlDBStatusDataDTO> dbStatusData =null;

    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForDatabaseStat", "", "Method Called.");

      dbStatusData = new ArrayList<>();

      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
      long sQlQP = Long.parseLong(sqlQueryProgressInterval);

      long tsOfLastDataAvailable = criteriaForScreens.get(criteriaForScreens.size() - 1).getTimestamp();
      // Fallback start: the last row's timestamp minus the interval, for example 600 - 60 = 540.
      long startTimeToGetData = tsOfLastDataAvailable - sQlQP;

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = " + startTimeToGetData);



      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        if(criteriaForScreens.get(i).getTimestamp() > startAndEndTimeForTable[0])
        {
          SqlDBStatusDataDTO dataDTO = new SqlDBStatusDataDTO();
          dataDTO.setFileName(criteriaForScreens.get(i).getFileName());
          dataDTO.setTableSpaceName(criteriaForScreens.get(i).getTableSpaceName());
          dataDTO.setBytes(criteriaForScreens.get(i).getBytes());
          dataDTO.setBlocks(criteriaForScreens.get(i).getBlocks());
          dataDTO.setStatus(criteriaForScreens.get(i).getStatus());
          dataDTO.setAutoExtensible(criteriaForScreens.get(i).getAutoExtensible());
          dataDTO.setMaxBytes(criteriaForScreens.get(i).getMaxBytes());
          dataDTO.setMaxBlocks(criteriaForScreens.get(i).getMaxBlocks());
          dataDTO.setIncrementBy(criteriaForScreens.get(i).getIncrementBy());
          dataDTO.setUserBytes(criteriaForScreens.get(i).getUserBytes());
          dataDTO.setUserBlocks(criteriaForScreens.get(i).getUserBlocks());
          dataDTO.setOnlineStatus(criteriaForScreens.get(i).getOnlineStatus());

          dbStatusData.add(dataDTO);
        }
      }

      // Runs only when no row was newer than the table start.
      if(dbStatusData.size() == 0)
      {
        for (MsSQLIOByFileStats criteriaForSession : criteriaForScreens)
        {

          if(criteriaForSession.getTimestamp() > startTimeToGetData)
          {
            SqlDBStatusDataDTO dataDTO = new SqlDBStatusDataDTO();
            dataDTO.setFileName(criteriaForSession.getFileName());
            dataDTO.setTableSpaceName(criteriaForSession.getTableSpaceName());
            dataDTO.setBytes(criteriaForSession.getBytes());
            dataDTO.setBlocks(criteriaForSession.getBlocks());
            dataDTO.setStatus(criteriaForSession.getStatus());
            dataDTO.setAutoExtensible(criteriaForSession.getAutoExtensible());
            dataDTO.setMaxBytes(criteriaForSession.getMaxBytes());
            dataDTO.setMaxBlocks(criteriaForSession.getMaxBlocks());
            dataDTO.setIncrementBy(criteriaForSession.getIncrementBy());
            dataDTO.setUserBytes(criteriaForSession.getUserBytes());
            dataDTO.setUserBlocks(criteriaForSession.getUserBlocks());
            dataDTO.setOnlineStatus(criteriaForSession.getOnlineStatus());
            dbStatusData.add(dataDTO);
          }
        }
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForDatabaseStat", "", "Size of arrDBStatusData = " + dbStatusData.size());

    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForDatabaseStat", "", "Exception - " , e);
      dbStatusData = null;
    }
    return dbStatusData;
  }

  /**
   * Applies the same two-step time filter to service rows. The text form and the parsed form of
   * the last startup time are both set from the same getter value.
   */
  private ArrayList<MsSQLMonitorServices> getDataToDisplayInTableForServiceStat(List<MsSQLMonitorServices> criteriaForScreens, Long[] startAndEndTimeForDB, Long[] startAndEndTimeForTable, long unixEpochTime)
  {
    ArrayList<MsSQLMonitorServices> serviceData =null;
    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "Method Called.");
      serviceData = new ArrayList<>();

      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
      long sQlQP = Long.parseLong(sqlQueryProgressInterval);

      long tsOfLastDataAvailable = criteriaForScreens.get(criteriaForScreens.size() - 1).getTimestamp();
      // Fallback start: the last row's timestamp minus the interval, for example 600 - 60 = 540.
      long startTimeToGetData = tsOfLastDataAvailable - sQlQP;




      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = " + startTimeToGetData);

      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        if(criteriaForScreens.get(i).getTimestamp() > startAndEndTimeForTable[0])
        {
          MsSQLMonitorServices monitoringDTO = new MsSQLMonitorServices();

          monitoringDTO.setLastStartupTimeInStr(criteriaForScreens.get(i).getLastStartupTime());
          monitoringDTO.setLastStartupTime(criteriaForScreens.get(i).getLastStartupTime());
          monitoringDTO.setProcessId(criteriaForScreens.get(i).getProcessId());
          monitoringDTO.setServerName(criteriaForScreens.get(i).getServerName());
          monitoringDTO.setServiceAccount(criteriaForScreens.get(i).getServiceAccount());
          monitoringDTO.setServiceName(criteriaForScreens.get(i).getServiceName());
          monitoringDTO.setStartType(criteriaForScreens.get(i).getStartType());
          monitoringDTO.setStartTypeDesc(criteriaForScreens.get(i).getStartTypeDesc());
          monitoringDTO.setStatus(criteriaForScreens.get(i).getStatus());
          monitoringDTO.setStatusDesc(criteriaForScreens.get(i).getStatusDesc());
          monitoringDTO.setTimestamp(criteriaForScreens.get(i).getTimestamp());
          monitoringDTO.setSerialNo(criteriaForScreens.get(i).getSerialNo());

          monitoringDTO.setBlock(criteriaForScreens.get(i).getBlock());
          monitoringDTO.setAqHaNotification(criteriaForScreens.get(i).getAqHaNotification());
          monitoringDTO.setGoal(criteriaForScreens.get(i).getGoal());
          monitoringDTO.setDtp(criteriaForScreens.get(i).getDtp());
          monitoringDTO.setClbGoal(criteriaForScreens.get(i).getClbGoal());

          monitoringDTO.setExecutions(criteriaForScreens.get(i).getExecutions());
          monitoringDTO.setBufferGets(criteriaForScreens.get(i).getBufferGets());
          monitoringDTO.setDirectWrites(criteriaForScreens.get(i).getDirectWrites());
          monitoringDTO.setDiskReads(criteriaForScreens.get(i).getDiskReads());
          monitoringDTO.setRowsProcessed(criteriaForScreens.get(i).getRowsProcessed());
          monitoringDTO.setSorts(criteriaForScreens.get(i).getSorts());
          monitoringDTO.setFetches(criteriaForScreens.get(i).getFetches());
          monitoringDTO.setCpuTime(criteriaForScreens.get(i).getCpuTime());
          monitoringDTO.setElapsedTime(criteriaForScreens.get(i).getElapsedTime());

          serviceData.add(monitoringDTO);
        }
      }

      // Runs only when no row was newer than the table start.
      if(serviceData.size() == 0)
      {
        for (MsSQLMonitorServices criteriaForSession : criteriaForScreens)
        {
          if(criteriaForSession.getTimestamp() > startTimeToGetData)
          {
            MsSQLMonitorServices monitoringDTO = new MsSQLMonitorServices();
            monitoringDTO.setLastStartupTimeInStr(criteriaForSession.getLastStartupTime());
            monitoringDTO.setLastStartupTime(criteriaForSession.getLastStartupTime());
            monitoringDTO.setProcessId(criteriaForSession.getProcessId());
            monitoringDTO.setServerName(criteriaForSession.getServerName());
            monitoringDTO.setServiceAccount(criteriaForSession.getServiceAccount());
            monitoringDTO.setServiceName(criteriaForSession.getServiceName());
            monitoringDTO.setStartType(criteriaForSession.getStartType());
            monitoringDTO.setStartTypeDesc(criteriaForSession.getStartTypeDesc());
            monitoringDTO.setStatus(criteriaForSession.getStatus());
            monitoringDTO.setStatusDesc(criteriaForSession.getStatusDesc());
            monitoringDTO.setTimestamp(criteriaForSession.getTimestamp());
            monitoringDTO.setSerialNo(criteriaForSession.getSerialNo());

            monitoringDTO.setBlock(criteriaForSession.getBlock());
            monitoringDTO.setAqHaNotification(criteriaForSession.getAqHaNotification());
            monitoringDTO.setGoal(criteriaForSession.getGoal());
            monitoringDTO.setDtp(criteriaForSession.getDtp());
            monitoringDTO.setClbGoal(criteriaForSession.getClbGoal());

            monitoringDTO.setExecutions(criteriaForSession.getExecutions());
            monitoringDTO.setBufferGets(criteriaForSession.getBufferGets());
            monitoringDTO.setDirectWrites(criteriaForSession.getDirectWrites());
            monitoringDTO.setDiskReads(criteriaForSession.getDiskReads());
            monitoringDTO.setRowsProcessed(criteriaForSession.getRowsProcessed());
            monitoringDTO.setSorts(criteriaForSession.getSorts());
            monitoringDTO.setFetches(criteriaForSession.getFetches());
            monitoringDTO.setCpuTime(criteriaForSession.getCpuTime());
            monitoringDTO.setElapsedTime(criteriaForSession.getElapsedTime());

            serviceData.add(monitoringDTO);
          }
        }
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "Size of arrServiceStatData = " + serviceData.size());
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForServiceStat", "", "Exception - " , e);
      serviceData = null;
    }
    return serviceData;
  }

  /**
   * Applies the same two-step time filter to blocking rows. Command, program name and wait
   * resource go through CommonUtility.urlDecoder when they are not blank; blank or null values
   * stay unset on the copy. The query is copied into both the query and decodedQuery fields.
   */
  private ArrayList<MsSQLBlockingSessionStats> getDataToDisplayInTableForBlockStat(List<MsSQLBlockingSessionStats> criteriaForScreens, Long[] startAndEndTimeForDB, Long[] startAndEndTimeForTable, long unixEpochTime)
  {
    ArrayList<MsSQLBlockingSessionStats> blockData =null;
    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForBlockStat", "", "", "Method Called.");
      blockData = new ArrayList<>();

      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForBlockStat", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
      long sQlQP = Long.parseLong(sqlQueryProgressInterval);

      long tsOfLastDataAvailable = criteriaForScreens.get(criteriaForScreens.size() - 1).getTimestamp();
      // Fallback start: the last row's timestamp minus the interval.
      long startTimeToGetData = tsOfLastDataAvailable - sQlQP;


      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForBlockStat", "", "tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = " + startTimeToGetData);
      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        // A new object is made for every row, but only the rows that pass the time test are kept.
        MsSQLBlockingSessionStats blockingStatData = new MsSQLBlockingSessionStats();
        if(criteriaForScreens.get(i).getTimestamp() > startAndEndTimeForTable[0])
        {
          blockingStatData.setBlockingSessionID(criteriaForScreens.get(i).getBlockingSessionID());
           if(criteriaForScreens.get(i).getCommand() != null && !criteriaForScreens.get(i).getCommand().trim().equals(""))
             blockingStatData.setCommand(CommonUtility.urlDecoder(criteriaForScreens.get(i).getCommand()));
          blockingStatData.setCpuTime(criteriaForScreens.get(i).getCpuTime());
          blockingStatData.setDatabaseName(criteriaForScreens.get(i).getDatabaseName());
          blockingStatData.setDecodedQuery(criteriaForScreens.get(i).getQuery());
          blockingStatData.setHostName(criteriaForScreens.get(i).getHostName());
          blockingStatData.setHostProcess(criteriaForScreens.get(i).getHostProcess());
          blockingStatData.setLoginName(criteriaForScreens.get(i).getLoginName());
          blockingStatData.setPhysicalIO(criteriaForScreens.get(i).getPhysicalIO());
          if(criteriaForScreens.get(i).getProgramName() != null && !criteriaForScreens.get(i).getProgramName().trim().equals(""))
           blockingStatData.setProgramName(CommonUtility.urlDecoder(criteriaForScreens.get(i).getProgramName()));
          blockingStatData.setQuery(criteriaForScreens.get(i).getQuery());
          blockingStatData.setServerName(criteriaForScreens.get(i).getServerName());
          blockingStatData.setSessionID(criteriaForScreens.get(i).getSessionID());
          blockingStatData.setStatus(criteriaForScreens.get(i).getStatus());
          blockingStatData.setTimestamp(criteriaForScreens.get(i).getTimestamp());
          if(criteriaForScreens.get(i).getWaitResource() != null && !criteriaForScreens.get(i).getWaitResource().trim().equals(""))
           blockingStatData.setWaitResource(CommonUtility.urlDecoder(criteriaForScreens.get(i).getWaitResource()));
          blockingStatData.setWaitTime(criteriaForScreens.get(i).getWaitTime());
          blockingStatData.setWaitType(criteriaForScreens.get(i).getWaitType());
          blockingStatData.setSerialNo(criteriaForScreens.get(i).getSerialNo());
          blockingStatData.setWaitingThread(criteriaForScreens.get(i).getWaitingThread());
          blockingStatData.setBackendStartTime(criteriaForScreens.get(i).getBackendStartTime());
          blockingStatData.setQueryStartTime(criteriaForScreens.get(i).getQueryStartTime());
          blockingStatData.setStateChangeTime(criteriaForScreens.get(i).getStateChangeTime());
          blockingStatData.setModeType(criteriaForScreens.get(i).getModeType());
          blockingStatData.setEvent(criteriaForScreens.get(i).getEvent());

           blockData.add(blockingStatData);
        }
      }

      // Runs only when no row was newer than the table start. The same decoding rules apply to the
      // fallback rows.
      if(blockData.size() == 0)
      {
        for (int i = 0; i < criteriaForScreens.size(); i++)
        {
          MsSQLBlockingSessionStats blockingStatData = new MsSQLBlockingSessionStats();
          if(criteriaForScreens.get(i).getTimestamp() > startTimeToGetData)
          {
            blockingStatData.setBlockingSessionID(criteriaForScreens.get(i).getBlockingSessionID());
            if(criteriaForScreens.get(i).getCommand() != null && !criteriaForScreens.get(i).getCommand().trim().equals(""))
              blockingStatData.setCommand(CommonUtility.urlDecoder(criteriaForScreens.get(i).getCommand()));
            blockingStatData.setCpuTime(criteriaForScreens.get(i).getCpuTime());
            blockingStatData.setDatabaseName(criteriaForScreens.get(i).getDatabaseName());
            blockingStatData.setDecodedQuery(criteriaForScreens.get(i).getQuery());
            blockingStatData.setHostName(criteriaForScreens.get(i).getHostName());
            blockingStatData.setHostProcess(criteriaForScreens.get(i).getHostProcess());
            blockingStatData.setLoginName(criteriaForScreens.get(i).getLoginName());
            blockingStatData.setPhysicalIO(criteriaForScreens.get(i).getPhysicalIO());
            if(criteriaForScreens.get(i).getProgramName() != null && !criteriaForScreens.get(i).getProgramName().trim().equals(""))
              blockingStatData.setProgramName(CommonUtility.urlDecoder(criteriaForScreens.get(i).getProgramName()));
            blockingStatData.setQuery(criteriaForScreens.get(i).getQuery());
            blockingStatData.setServerName(criteriaForScreens.get(i).getServerName());
            blockingStatData.setSessionID(criteriaForScreens.get(i).getSessionID());
            blockingStatData.setStatus(criteriaForScreens.get(i).getStatus());
            blockingStatData.setTimestamp(criteriaForScreens.get(i).getTimestamp());
            if(criteriaForScreens.get(i).getWaitResource() != null && !criteriaForScreens.get(i).getWaitResource().trim().equals(""))
              blockingStatData.setWaitResource(CommonUtility.urlDecoder(criteriaForScreens.get(i).getWaitResource()));
            blockingStatData.setWaitTime(criteriaForScreens.get(i).getWaitTime());
            blockingStatData.setWaitType(criteriaForScreens.get(i).getWaitType());
            blockingStatData.setSerialNo(criteriaForScreens.get(i).getSerialNo());
            blockingStatData.setWaitingThread(criteriaForScreens.get(i).getWaitingThread());
            blockingStatData.setBackendStartTime(criteriaForScreens.get(i).getBackendStartTime());
            blockingStatData.setQueryStartTime(criteriaForScreens.get(i).getQueryStartTime());
            blockingStatData.setStateChangeTime(criteriaForScreens.get(i).getStateChangeTime());
            blockingStatData.setModeType(criteriaForScreens.get(i).getModeType());
            blockingStatData.setEvent(criteriaForScreens.get(i).getEvent());

             blockData.add(blockingStatData);
          }
        }
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForBlockStat", "", "Size of arrBlockStatData = " + blockData.size());
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForBlockStat", "", "Exception - " , e);
      blockData = null;
    }
    return blockData;
  }

  /**
   * For each distinct timestamp, in first-seen order, counts rows with blocking id 0 as lead
   * sessions and all other rows as blocked sessions. For rows at 60 {lead, blocked, blocked} and
   * at 120 {lead}, the lead counts are [1, 1] and the blocked counts [2, 0]. On failure nothing is
   * stored in the DTO.
   */
  public void calculateGraphDataForBlockingStats(List<MsSQLBlockingSessionStats> blockedStatsData, String tr, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isDrillDown)
  {
    ArrayList<Long> arrTSOfBlockedProcess = null;
    ArrayList<Integer> arrCountOfLeadProcess = null;
    ArrayList<Integer> arrCountOfBlockedProcess = null;
    ArrayList<Long> arrTSListOfLeadProcess = null;
    ArrayList<Long> arrTSListOfBlockedProcess = null;
      // Logged before the try, so a null list throws to the caller.
      DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForBlockingStats", "", "Method Called. Size of blockedStatsData = " + blockedStatsData.size());

    try
    {
      arrTSOfBlockedProcess = new ArrayList<>();
      arrCountOfLeadProcess = new ArrayList<>();
      arrCountOfBlockedProcess = new ArrayList<>();
      arrTSListOfLeadProcess = new ArrayList<>();
      arrTSListOfBlockedProcess = new ArrayList<>();

      // Keeps each timestamp once, in the order first seen, which becomes the order of the graph's
      // x values.
      LinkedHashSet<Long> unique = new LinkedHashSet<>();

      for (int i = 0; i < blockedStatsData.size(); i++)
      {
        // The id is compared as a number here, so a null blocking id throws and ends the method
        // through the catch.
        if(blockedStatsData.get(i).getBlockingSessionID() == 0)
          arrTSListOfLeadProcess.add(blockedStatsData.get(i).getTimestamp());
        else
          arrTSListOfBlockedProcess.add(blockedStatsData.get(i).getTimestamp());
        unique.add(blockedStatsData.get(i).getTimestamp());
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForBlockingStats", "", "Size of arrTSListOfLeadProcess = " + arrTSListOfLeadProcess.size() + ", Size of arrTSListOfBlockedProcess = " + arrTSListOfBlockedProcess.size());
      // The run's epoch comes from rptUtilsBean. When that gives 0, the CommonUtils value is
      // divided by 1000 to bring it to the same unit. A non-numeric test run throws in parseInt
      // and is logged.
      long unixEpochTime =  rptUtilsBean.getCavEpochTime(Integer.parseInt(tr));
      if (unixEpochTime == 0)
      {
        unixEpochTime = CommonUtils.getEpocTime(null, tr) / 1000;
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForBlockingStats", "", "Size of uniqueSet = " + unique.size());

      for (Long tsList : unique)
      {
        // Collections.frequency scans the whole list for each timestamp, so the cost grows with
        // distinct timestamps times rows.
        int tsListCount = Collections.frequency(arrTSListOfLeadProcess, tsList);
        int blockedTSCount = Collections.frequency(arrTSListOfBlockedProcess, tsList);
        arrCountOfBlockedProcess.add(blockedTSCount);
        arrCountOfLeadProcess.add(tsListCount);

        // Drill-down keeps raw timestamps. Otherwise (ts + epoch) * 1000 is used, so 60 with epoch
        // 1000 gives 1,060,000.
        if(isDrillDown)
          arrTSOfBlockedProcess.add(tsList);
        else
        {
          long tsToDisplay = (tsList + unixEpochTime) * 1000;
          arrTSOfBlockedProcess.add(tsToDisplay);
        }
      }

      // The three lists run in parallel: index i of each count list belongs to index i of the
      // timestamp list.
      MsSQLBlockedGraphDTO stats = new MsSQLBlockedGraphDTO();
      stats.setArrTSOfBlockedProcess(arrTSOfBlockedProcess);
      stats.setCountOfLeadProcess(arrCountOfLeadProcess);
      stats.setCountOfBlockedProcess(arrCountOfBlockedProcess);
      sqlTableWithGraphDataDTO.setTotalBlockedProcessesWithTime(stats);
    }
    catch (Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForBlockingStats", "", "Exception - " , e);
    }
  }

  /**
   * Builds, for each service name in first-seen order, a list holding one map from display
   * timestamp to status description. Only the map at index 0 is ever written, because the inner
   * loop stops after its first pass. A later row for the same service and timestamp therefore
   * replaces the earlier status. The epoch lookup runs before the try, so a non-numeric test run
   * throws to the caller.
   */
  public LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>>  calculateGraphDataForServiceStats(List<MsSQLMonitorServices> serviceData, String tr, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isDrillDown)
  {
    LinkedHashMap<Long, String> hashMap =  null;
    long unixEpochTime =  rptUtilsBean.getCavEpochTime(Integer.parseInt(tr));
    LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> mapDataOfService;
    try
    {
      mapDataOfService = new LinkedHashMap<>();

      LinkedHashSet<String> serviceNameSet = new LinkedHashSet<>();
      for (int i = 0; i < serviceData.size(); i++)
      {
        serviceNameSet.add(serviceData.get(i).getServiceName());
        // Drill-down keeps the raw timestamp. Otherwise it is converted to display milliseconds.
        long ts = 0;
        if(isDrillDown)
          ts = serviceData.get(i).getTimestamp();
        else
          ts = (serviceData.get(i).getTimestamp() + unixEpochTime) * 1000;

        // For a service seen before, this timestamp is added to its first map, or its status is
        // replaced if the timestamp is already there.
        if(mapDataOfService.containsKey(serviceData.get(i).getServiceName()))
        {
          String status = "";
          ArrayList<LinkedHashMap<Long, String>> statusData = mapDataOfService.get(serviceData.get(i).getServiceName());
          for (int j = 0; j < statusData.size(); j++)
          {
            hashMap = statusData.get(j);
            if(hashMap.containsKey(ts))
            {
              status = hashMap.get(ts);
              hashMap.put(ts,serviceData.get(i).getStatusDesc());
            }
            else
              hashMap.put(ts,serviceData.get(i).getStatusDesc());
            break;
          }
          mapDataOfService.put(serviceData.get(i).getServiceName(), statusData);
        }
        else
        {
          // The first row of a service starts its single map with this point.
          hashMap = new LinkedHashMap<>();
          hashMap.put(ts, serviceData.get(i).getStatusDesc());
          ArrayList<LinkedHashMap<Long, String>> lineChartData = new ArrayList<>();
          lineChartData.add(hashMap);
          mapDataOfService.put(serviceData.get(i).getServiceName(), lineChartData);
        }
      }

      // The name set keeps first-seen order. It is stored only if the loop finishes; on an
      // exception null is returned and the set is not stored.
      sqlTableWithGraphDataDTO.setArrServiceNameList(serviceNameSet);
    }
    catch (Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForBlockingStats", "", "Exception - " , e);
      mapDataOfService = null;
    }
    return mapDataOfService;
  }

  /**
   * Totals the wait time rate per category. Rates are grouped by category, rows whose rate equals
   * -123456789 count as 0.0, and sumOfData adds up each group. Categories come from a HashSet, so
   * the returned map is not in row order. The result is null on failure.
   */
  private LinkedHashMap<String,Double> calculateGraphDataForWaitStats(List<MsSqlWaitStats> criteriaForScreens)
  {
    LinkedHashMap<String,Double> hmWaitStatsData = null;
    DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForWaitStats", "", "Method Called.");

    try
    {
      Set<String> setOfCategoryAsKey = new HashSet<>();

      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        setOfCategoryAsKey.add(criteriaForScreens.get(i).getCategory());
      }
      DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForWaitStats", "", "setOfCategoryAsKey = " + setOfCategoryAsKey);

      String categoryArr[] = setOfCategoryAsKey.toArray(new String[setOfCategoryAsKey.size()]);
      LinkedHashMap<String, ArrayList<Double>> hmHashDetails = new LinkedHashMap<>();

      for (int i = 0; i < categoryArr.length; i++)
      {
          String category = categoryArr[i];
          ArrayList<Double> arrCategoryData = new ArrayList<>();
        for (int j = 0; j < criteriaForScreens.size(); j++)
        {
          if(category.equals(criteriaForScreens.get(j).getCategory()))
          {
            // The -123456789 check is an exact double comparison, so only rows holding exactly
            // that rate are replaced by 0.0.
            if(criteriaForScreens.get(j).getWaitTimeRate() == -123456789)
              arrCategoryData.add(0.0);
            else
              arrCategoryData.add(criteriaForScreens.get(j).getWaitTimeRate());
          }
          // The same list is put again for every row scanned. The map ends with one non-empty list
          // per category, because each category came from some row.
          hmHashDetails.put(categoryArr[i], arrCategoryData);
        }
      }
      hmWaitStatsData = sumOfData(hmHashDetails);
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForWaitStats", "", "Exception - " , e);
    }
    return hmWaitStatsData;
  }

  /**
   * Groups wait rows by raw timestamp, then by category, summing each category's wait time rate
   * under averageValue and keeping its rows. The table gets the rows at the final row's timestamp,
   * and the graph gets one summed value per category for each kept axis timestamp. Drill-down uses
   * raw timestamps and rawTimestampGapMs as the axis gap. The epoch lookup runs before the try, so
   * a non-numeric test run throws to the caller.
   */
  public void calculateGraphDataForWaitStatsWithTimeStamp(List<MsSqlWaitStats> criteriaForScreens, CommonParams commonParams, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isDrillDown, long rawTimestampGapMs)
  {

    DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForWaitStatsWithTimeStamp", "", "Method Called. Size of criteriaForScreens = " + criteriaForScreens.size());

    LinkedHashMap waitStatsHashMap = new LinkedHashMap<>();
    ArrayList<Long> arrTSOfWaitTime = new ArrayList<>();
    ArrayList<Double> arrWaitTime = null;

    long tsGapInMilliSec = 0;
    long unixEpochTime =  rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
    // The outer map keeps timestamps in first-seen order. The inner map for each timestamp is a
    // HashMap, so category order within one timestamp is unspecified.
    LinkedHashMap<Long, HashMap<String, JSONObject>> hmWaitTypeS = new LinkedHashMap<>();
    JSONObject average = null;
    HashMap<String, JSONObject> waittypeMap = null;
    try
    {
      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      // Axis gap in milliseconds: the configured interval, 60 by default, times 1000.
      tsGapInMilliSec = Long.parseLong(sqlQueryProgressInterval) * 1000;
      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        if(!hmWaitTypeS.containsKey(criteriaForScreens.get(i).getTimestamp()))
        {

          long msts = 0;
           long tsGap = tsGapInMilliSec;
          if(isDrillDown)
          {
            tsGap = rawTimestampGapMs;
            msts = criteriaForScreens.get(i).getTimestamp();
          }
          else
            msts = (criteriaForScreens.get(i).getTimestamp() + unixEpochTime) * 1000;

          // The axis keeps a timestamp only when it is at least one gap after the last kept one.
          // With epoch 1000 and gap 60,000, samples at 0, 30, 60 and 90 give 1,000,000, 1,030,000,
          // 1,060,000 and 1,090,000 ms. Only 1,000,000 and 1,060,000 are kept.
          if(arrTSOfWaitTime.size() == 0)
            arrTSOfWaitTime.add(msts);
          else if((arrTSOfWaitTime.get(arrTSOfWaitTime.size() - 1) + tsGap) <= msts)
            arrTSOfWaitTime.add(msts);

          // A category map is created only for a new timestamp. Rows with a timestamp already seen
          // skip the axis test as well.
          waittypeMap     = new HashMap<>();
          hmWaitTypeS.put(criteriaForScreens.get(i).getTimestamp(), waittypeMap);
        }

        // The first row of a category at this timestamp starts its sum at 0.0 with an empty row
        // list.
        if(!hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).containsKey(criteriaForScreens.get(i).getCategory()))
        {
          average = new JSONObject();
          average.put("averageValue", 0.0);
          average.put("list", new ArrayList<MsSqlWaitStats>());
          hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).put(criteriaForScreens.get(i).getCategory(), average);
        }

        // The averageValue entry holds a running sum: two rows of one category at one timestamp
        // with rates 1.5 and 2.0 store 3.5.
        double sumOfAverage = (Double) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getCategory()).get("averageValue");
        sumOfAverage += criteriaForScreens.get(i).getWaitTimeRate();
        hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getCategory()).put("averageValue", sumOfAverage);

        ArrayList<MsSqlWaitStats> list = (ArrayList<MsSqlWaitStats>) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getCategory()).get("list");
        list.add(criteriaForScreens.get(i));

        // At the last row every row has been grouped, so the group for that row's timestamp is
        // complete. Its rows become the table data.
        if(i == (criteriaForScreens.size() - 1))
        {
          ArrayList<MsSqlWaitStats> stats = new ArrayList<>();
          Set<Map.Entry<String, JSONObject>> set = hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).entrySet();
          for (Map.Entry<String, JSONObject> keyValue : set)
          {
            // Joins the row lists of all categories at that timestamp, in HashMap order.
            stats.addAll((Collection<MsSqlWaitStats>) keyValue.getValue().get("list"));
          }

          sqlTableWithGraphDataDTO.setMsSqlWaitStatsDTO(stats);
        }
      }

      LinkedHashMap<String, ArrayList<Double>> hmWaitTypeSForGraph = new LinkedHashMap<>();
      Set<Map.Entry<Long, HashMap<String, JSONObject>>> set = hmWaitTypeS.entrySet();
      // Each category gets one value for every timestamp of the time axis at which it has rows;
      // the timestamps thinned out of the axis give no value. A category missing at some
      // timestamp gets no entry for it, so the series of different categories can differ in length.
      for (Map.Entry<Long, HashMap<String, JSONObject>> keyValue : set)
      {
        // Grouping keys are raw, so they are converted the same way as the axis values before the
        // membership test.
        if(!arrTSOfWaitTime.contains(isDrillDown ? keyValue.getKey() : (keyValue.getKey() + unixEpochTime) * 1000))
          continue;
        HashMap<String, JSONObject> map = keyValue.getValue();
        Set<Map.Entry<String, JSONObject>> set1 = map.entrySet();

        for (Map.Entry<String, JSONObject> str : set1)
        {
          // A category's series starts at the first kept timestamp where it appears. Series order
          // follows that first appearance, then the HashMap order within it.
          if(!hmWaitTypeSForGraph.containsKey(str.getKey()))
          {
            arrWaitTime = new ArrayList<>();
            arrWaitTime.add((Double) str.getValue().get("averageValue"));
            hmWaitTypeSForGraph.put(str.getKey(), arrWaitTime);
          }
          else
            hmWaitTypeSForGraph.get(str.getKey()).add((Double) str.getValue().get("averageValue"));
        }
      }

      // The result has two keys: timeStamp, holding the thinned axis, and graphData, mapping each
      // category to its value list. The empty-result path of getDBDataForAllScreens reads
      // timeStamp back from here.
      waitStatsHashMap.put("timeStamp", arrTSOfWaitTime);
      waitStatsHashMap.put("graphData", hmWaitTypeSForGraph);


      // The graph is stored only when no drill-down time is set. The table rows above are stored
      // either way.
      if(commonParams.getDrillDownTime().trim().equals(""))
      {
        sqlTableWithGraphDataDTO.setWaitTimeWithTime(waitStatsHashMap);
      }
    }
    catch(Exception e)
    {
      waitStatsHashMap = null;
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForWaitStatsWithTimeStamp", "", "Exception - " , e);
    }
  }

  /**
   * Groups rows like the wait stats graph, but keyed by raw wait type. It sums waitTimeMs and
   * waitingTaskCount and collects session ids, and each graph point is the summed wait time
   * divided by the summed task count. The rows themselves are changed, each gaining a formatted
   * timestamp string. The epoch lookup runs before the try, so a non-numeric test run throws to
   * the caller.
   */
  public void calculateGraphDataForSessionWaitStatsWithTimeStamp(List<MsSQLSessionWaitStats> criteriaForScreens, CommonParams commonParams, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isDrillDown, long rawTimestampGapMs)
  {

    DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForSessionWaitStatsWithTimeStamp", "", "Method Called. Size of sessionWaitStatsList = " + criteriaForScreens.size());

    LinkedHashMap waitStatsHashMap     = new LinkedHashMap<>();
    ArrayList<Long> arrTSOfWaitTime                       = new ArrayList<>();
    long unixEpochTime =  rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
    long tsGapInMilliSec = 0;
    LinkedHashMap<Long, HashMap<String, JSONObject>> hmWaitTypeS = new LinkedHashMap<>();
    JSONObject average                                    = null;
    HashMap<String, JSONObject> waittypeMap               = null;
    try
    {
      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      tsGapInMilliSec = Long.parseLong(sqlQueryProgressInterval) * 1000;
      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        if(!hmWaitTypeS.containsKey(criteriaForScreens.get(i).getTimestamp()))
        {
          long msts = 0;
           long tsGap = tsGapInMilliSec;
          if(isDrillDown)
          {
            tsGap = rawTimestampGapMs;
            msts = criteriaForScreens.get(i).getTimestamp();
          }
          else
            msts = (criteriaForScreens.get(i).getTimestamp() + unixEpochTime) * 1000;

          // The assignment below runs for every row and replaces this string. It always uses
          // (timestamp + epoch) * 1000, drill-down included.
          criteriaForScreens.get(i).setTimeStampStr(ExecutionDateTime.getDateInFormattedString(msts));


          if(arrTSOfWaitTime.size() == 0)
            arrTSOfWaitTime.add(msts);
          else if((arrTSOfWaitTime.get(arrTSOfWaitTime.size() - 1) + tsGap) <= msts)
            arrTSOfWaitTime.add(msts);

          waittypeMap     = new HashMap<>();
          hmWaitTypeS.put(criteriaForScreens.get(i).getTimestamp(), waittypeMap);
        }
        criteriaForScreens.get(i).setTimeStampStr(ExecutionDateTime.getDateInFormattedString((criteriaForScreens.get(i).getTimestamp() + unixEpochTime) * 1000));

        // The first row of a wait type at this timestamp starts both sums at 0.0, with empty
        // session id and row lists.
        if(!hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).containsKey(criteriaForScreens.get(i).getWaitType()))
        {
          average = new JSONObject();
          average.put("waitTimeMs", 0.0);
          average.put("waitingTaskCount", 0.0);
          average.put("sessionIdList", new ArrayList<>());
          average.put("list", new ArrayList<MsSQLSessionWaitStats>());
          hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).put(criteriaForScreens.get(i).getWaitType(), average);
        }

        double waitTimeMs =  (Double) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).get("waitTimeMs");
        double waitingTaskcount =  (Double) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).get("waitingTaskCount");

        // Session ids are collected per wait type and timestamp, and duplicates are kept.
        ArrayList<Long> sessionIdList = (ArrayList) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).get("sessionIdList");
        sessionIdList.add(criteriaForScreens.get(i).getSessionID());

        hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).put("waitTimeMs", waitTimeMs + criteriaForScreens.get(i).getWaitTimeMs());
        hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).put("waitingTaskCount", waitingTaskcount + criteriaForScreens.get(i).getWaitingTaskcount());
        hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).put("sessionIdList", sessionIdList);

        ArrayList<MsSQLSessionWaitStats> list = (ArrayList<MsSQLSessionWaitStats>) hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).get(criteriaForScreens.get(i).getWaitType()).get("list");
        list.add(criteriaForScreens.get(i));

        // At the last row every row has been grouped, so that timestamp's wait-type groups are
        // complete. Their rows become the session table, unsorted.
        if(i == (criteriaForScreens.size() - 1))
        {
          ArrayList<MsSQLSessionWaitStats> stats = new ArrayList<>();
          Set<Map.Entry<String, JSONObject>> set = hmWaitTypeS.get(criteriaForScreens.get(i).getTimestamp()).entrySet();
          for (Map.Entry<String, JSONObject> keyValue : set)
          {
              String str = keyValue.getKey();
            stats.addAll((Collection<MsSQLSessionWaitStats>) keyValue.getValue().get("list"));
          }

          sqlTableWithGraphDataDTO.setSessionWaitStatsDTO(stats);
        }
      }

      // graphData here maps each wait type to an object holding averageWaitList and
      // sessionIdListList.
      LinkedHashMap<String, JSONObject> hmWaitTypeSForGraph = new LinkedHashMap<>();
      Set<Map.Entry<Long, HashMap<String, JSONObject>>> set = hmWaitTypeS.entrySet();
      for (Map.Entry<Long, HashMap<String, JSONObject>> keyValue : set)
      {
        if(!arrTSOfWaitTime.contains(isDrillDown ? keyValue.getKey() : (keyValue.getKey() + unixEpochTime) * 1000))
          continue;
        HashMap<String, JSONObject> map = keyValue.getValue();
        Set<Map.Entry<String, JSONObject>> set1 = map.entrySet();

        for (Map.Entry<String, JSONObject> str : set1)
        {
          if(!hmWaitTypeSForGraph.containsKey(str.getKey()))
          {
            JSONObject obj = new JSONObject();
            ArrayList<Double> averageWaitTimeList = new ArrayList<>();
            // Uses Double division, so a zero task count gives Infinity, or NaN when the wait time
            // is zero too. For example, 300 ms over 3 tasks gives 100.
            averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs") / (Double) str.getValue().get("waitingTaskCount"));
            ArrayList<ArrayList<Long>> sessionIdLists = new ArrayList<>();
            sessionIdLists.add((ArrayList<Long>) str.getValue().get("sessionIdList"));

            // Runs in parallel with averageWaitList: one session id list for each kept axis
            // timestamp at which the wait type occurs.
            obj.put("sessionIdListList", sessionIdLists);
            obj.put("averageWaitList", averageWaitTimeList);
            hmWaitTypeSForGraph.put(str.getKey(), obj);
          }
          else
          {
            // A new JSONObject replaces the old one but reuses the same two lists, which were
            // already extended in place.
            JSONObject obj = new JSONObject();
            ArrayList<Double> averageWaitTimeList = (ArrayList<Double>) hmWaitTypeSForGraph.get(str.getKey()).get("averageWaitList");
            averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs")/ (Double) str.getValue().get("waitingTaskCount"));

            ArrayList<ArrayList<Long>> sessionListsList = (ArrayList<ArrayList<Long>>) hmWaitTypeSForGraph.get(str.getKey()).get("sessionIdListList");
            sessionListsList.add((ArrayList<Long>) str.getValue().get("sessionIdList"));

            obj.put("sessionIdListList", sessionListsList);
            obj.put("averageWaitList", averageWaitTimeList);
            hmWaitTypeSForGraph.put(str.getKey(), obj);
          }
        }
      }

      waitStatsHashMap.put("timeStamp", arrTSOfWaitTime);
      waitStatsHashMap.put("graphData", hmWaitTypeSForGraph);

      if(commonParams.getDrillDownTime().trim().equals(""))
      {
        sqlTableWithGraphDataDTO.setWaitTimeWithTime(waitStatsHashMap);
      }

    }
    catch(Exception e)
    {
      waitStatsHashMap = null;
      arrTSOfWaitTime = null;
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForSessionWaitStatsWithTimeStamp", "", "Exception - " , e);
    }
  }

  /**
   * Works like the per-type variant, but groups rows by wait category and has no session id lists.
   * In non-drill-down mode each row's timestamp is overwritten in place with (timestamp + epoch) *
   * 1000 before grouping, so passing the same list twice converts it twice. The table rows at the
   * final row's timestamp are sorted with SortingComparatorForSession before they are stored.
   */
  public void calculateGraphDataForCategorizedSessionWaitStats(List<MsSQLSessionWaitStats> criteriaForScreens, CommonParams commonParams, SQLTableWithGraphDataDTO sqlTableWithGraphDataDTO, boolean isDrillDown, long rawTimestampGapMs)
  {
    DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForCategorizedSessionWaitStats", "", "Method Called. Size of sessionWaitStatsList = " + criteriaForScreens.size());

    LinkedHashMap waitStatsHashMap     = new LinkedHashMap<>();
    ArrayList<Long> arrTSOfWaitTime                       = new ArrayList<>();
    long unixEpochTime =  rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
    long tsGapInMilliSec = 0;
    LinkedHashMap<Long, HashMap<String, JSONObject>> hmWaitTypeS = new LinkedHashMap<>();
    JSONObject average                                    = null;
    HashMap<String, JSONObject> waittypeMap               = null;

    try
    {
      String sqlQueryProgressInterval   =  PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      tsGapInMilliSec = Long.parseLong(sqlQueryProgressInterval) * 1000;


      for (int i = 0; i < criteriaForScreens.size(); i++)
      {

        // Only MSSQL rows get their category looked up from the wait type. Rows of other database
        // types keep the category they already hold. A null db type throws and is logged.
        if(commonParams.getDbType().equals("MSSQL")) {
          criteriaForScreens.get(i).setWaitCategory(getWaitCategoryFromType(criteriaForScreens.get(i).getWaitType()));
        }
        // Starts as the raw timestamp but is read again after the optional in-place conversion.
        long msts = criteriaForScreens.get(i).getTimestamp();
        long tsGap = tsGapInMilliSec;

          if(isDrillDown)
          { tsGap = rawTimestampGapMs; }
          else
          { criteriaForScreens.get(i).setTimestamp((criteriaForScreens.get(i).getTimestamp() + unixEpochTime) * 1000); }

          // From here on, grouping and the axis use the converted value, so the later axis filter
          // compares keys directly without adding the epoch.
          msts = criteriaForScreens.get(i).getTimestamp();

          if(!hmWaitTypeS.containsKey(msts))
        {
          if(isDrillDown)
          { tsGap = rawTimestampGapMs; }

          // Applies the same gap rule as the other wait graphs to the already converted keys. With
          // a gap of 60,000, keys 1,000,000 and 1,030,000 keep only the first.
          if(arrTSOfWaitTime.size() == 0)
            arrTSOfWaitTime.add(msts);
          else if((arrTSOfWaitTime.get(arrTSOfWaitTime.size() - 1) + tsGap) <= msts)
            arrTSOfWaitTime.add(msts);

          waittypeMap     = new HashMap<>();
          hmWaitTypeS.put(msts, waittypeMap);
        }

        // A null category is accepted as a HashMap key, so such rows form a group of their own.
        if(!hmWaitTypeS.get(msts).containsKey(criteriaForScreens.get(i).getWaitCategory()))
        {
          average = new JSONObject();
          average.put("waitTimeMs", 0.0);
          average.put("waitingTaskCount", 0.0);
          average.put("list", new ArrayList<MsSQLSessionWaitStats>());
          hmWaitTypeS.get(msts).put(criteriaForScreens.get(i).getWaitCategory(), average);
        }

        double waitTimeMs =  (Double) hmWaitTypeS.get(msts).get(criteriaForScreens.get(i).getWaitCategory()).get("waitTimeMs");
        double waitingTaskcount =  (Double) hmWaitTypeS.get(msts).get(criteriaForScreens.get(i).getWaitCategory()).get("waitingTaskCount");

        hmWaitTypeS.get(msts).get(criteriaForScreens.get(i).getWaitCategory()).put("waitTimeMs", waitTimeMs + criteriaForScreens.get(i).getWaitTimeMs());
        hmWaitTypeS.get(msts).get(criteriaForScreens.get(i).getWaitCategory()).put("waitingTaskCount", waitingTaskcount + criteriaForScreens.get(i).getWaitingTaskcount());

        ArrayList<MsSQLSessionWaitStats> list = (ArrayList<MsSQLSessionWaitStats>) hmWaitTypeS.get(msts).get(criteriaForScreens.get(i).getWaitCategory()).get("list");
        list.add(criteriaForScreens.get(i));

        // At the last row every row has been grouped, so the group for that row's timestamp is
        // complete.
        if(i == (criteriaForScreens.size() - 1))
        {
          ArrayList<MsSQLSessionWaitStats> stats = new ArrayList<>();
          Set<Map.Entry<String, JSONObject>> set = hmWaitTypeS.get(msts).entrySet();
          for (Map.Entry<String, JSONObject> keyValue : set)
          {
            String str = keyValue.getKey();
            stats.addAll((Collection<MsSQLSessionWaitStats>) keyValue.getValue().get("list"));
          }
          // Sorted only here. The per-type variant stores its table rows in HashMap order.
          java.util.Collections.sort(stats, SortingComparatorForSession.WaitComparatorForSessionWaitStats);
          sqlTableWithGraphDataDTO.setSessionWaitStatsDTO(stats);
        }
      }

      // graphData maps each category to an object holding only averageWaitList.
      LinkedHashMap<String, JSONObject> hmWaitTypeSForGraph = new LinkedHashMap<>();
      Set<Map.Entry<Long, HashMap<String, JSONObject>>> set = hmWaitTypeS.entrySet();
      for (Map.Entry<Long, HashMap<String, JSONObject>> keyValue : set)
      {
        if(!arrTSOfWaitTime.contains(keyValue.getKey()))
          continue;
        HashMap<String, JSONObject> map = keyValue.getValue();
        Set<Map.Entry<String, JSONObject>> set1 = map.entrySet();

        for (Map.Entry<String, JSONObject> str : set1)
        {
          if(!hmWaitTypeSForGraph.containsKey(str.getKey()))
          {
            JSONObject obj = new JSONObject();
            ArrayList<Double> averageWaitTimeList = new ArrayList<>();
            // A positive task count gives the average. Otherwise the summed wait time is used as
            // it is, so 300 ms with 3 tasks plots 100, and 300 ms with 0 tasks plots 300.
            if ((Double)str.getValue().get("waitingTaskCount") > 0.0d )
            {
                averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs") / (Double) str.getValue().get("waitingTaskCount"));
            }
            else {
                averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs"));
            }
            obj.put("averageWaitList", averageWaitTimeList);

            hmWaitTypeSForGraph.put(str.getKey(), obj);
          }
          else
          {
            // A new JSONObject replaces the old one but reuses the same list, which was already
            // extended in place.
            JSONObject obj = new JSONObject();
            ArrayList<Double> averageWaitTimeList = (ArrayList<Double>) hmWaitTypeSForGraph.get(str.getKey()).get("averageWaitList");
            if ((Double)str.getValue().get("waitingTaskCount") > 0.0d )
            {
                averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs") / (Double) str.getValue().get("waitingTaskCount"));
            }
            else {
                averageWaitTimeList.add((Double) str.getValue().get("waitTimeMs"));
            }
            obj.put("averageWaitList", averageWaitTimeList);

            hmWaitTypeSForGraph.put(str.getKey(), obj);
          }
        }
      }

      waitStatsHashMap.put("timeStamp", arrTSOfWaitTime);
      waitStatsHashMap.put("graphData", hmWaitTypeSForGraph);

      // The graph is stored only when no drill-down time is set. The sorted table rows are stored
      // either way.
      if(commonParams.getDrillDownTime().trim().equals(""))
      {
        sqlTableWithGraphDataDTO.setWaitTimeWithTime(waitStatsHashMap);
      }

    }
    catch(Exception e)
    {
      waitStatsHashMap = null;
      arrTSOfWaitTime = null;
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForCategorizedSessionWaitStats", "", "Exception - " , e);
    }
  }

  /**
   * Maps one wait type to a category by scanning the cached list in order and returning the first
   * match. It returns "Others" when nothing matches or anything fails, including a null wait type.
   */
  private String getWaitCategoryFromType(String waittype) {

    DBMonitoringExtLogger.log(5000, "", "", className, "getWaitCategoryFromType", "", "Method Called. waitType = " + waittype);

    // Default result, kept when nothing matches or an exception occurs.
    String waitCategory = "Others";
    try {
      // Loaded only once: first from waitTypeCategories.json under Config.pathToSys(), and on any
      // read or parse error from the built-in list below.
      if(waitTypeCategories == null) {
        JSONParser jsonParser = new JSONParser();

        File file = null;
        FileReader reader = null;
        JSONObject jsonObject = new JSONObject();
        try {
          file =  new File(Config.pathToSys() + "/waitTypeCategories.json");
          reader =  new FileReader(file);

          if(reader != null){
            jsonObject = (JSONObject) jsonParser.parse(reader);
          }
        } catch (Exception e){
          try {
            // The built-in list has the same shape as the file: an object under MSSQL Monitoring
            // holding a Categories array of Wait Category and Wait Type pairs. Each Wait Type
            // lists names or patterns joined by a comma and a space.
            jsonObject = (JSONObject)jsonParser.parse("{\"MSSQL Monitoring\":{\"Categories\": [{\"Wait Category\": \"Unknown\",\"Wait Type\": \"Unknown\"},{\"Wait Category\": \"CPU\",\"Wait Type\": \"SOS_SCHEDULER_YIELD\"},{\"Wait Category\": \"Worker Thread\",\"Wait Type\": \"THREADPOOL\"},{\"Wait Category\": \"Lock\",\"Wait Type\": \"LCK_M_.*\"},{\"Wait Category\": \"Latch\",\"Wait Type\": \"LATCH_.*\"},{\"Wait Category\": \"Buffer Latch\",\"Wait Type\": \"PAGELATCH_.*\"},{\"Wait Category\": \"Buffer IO\",\"Wait Type\": \"PAGEIOLATCH_.*\"},{\"Wait Category\": \"Compilation\",\"Wait Type\": \"RESOURCE_SEMAPHORE_QUERY_COMPILE\"},{\"Wait Category\": \"SQL CLR\",\"Wait Type\": \"CLR.*, SQLCLR.*\"},{\"Wait Category\": \"Mirroring\",\"Wait Type\": \"DBMIRROR.*\"},{\"Wait Category\": \"Transaction\",\"Wait Type\": \"XACT.*, DTC.*, TRAN_MARKLATCH_.*, MSQL_XACT_.*, TRANSACTION_MUTEX\"},{\"Wait Category\": \"Idle\",\"Wait Type\": \"SLEEP_.*, LAZYWRITER_SLEEP, SQLTRACE_BUFFER_FLUSH, SQLTRACE_INCREMENTAL_FLUSH_SLEEP, SQLTRACE_WAIT_ENTRIES, FT_IFTS_SCHEDULER_IDLE_WAIT, XE_DISPATCHER_WAIT, REQUEST_FOR_DEADLOCK_SEARCH, LOGMGR_QUEUE, ONDEMAND_TASK_QUEUE, CHECKPOINT_QUEUE, XE_TIMER_EVENT\"},{\"Wait Category\": \"Preemptive\",\"Wait Type\": \"PREEMPTIVE_.*\"},{\"Wait Category\": \"Service Broker\",\"Wait Type\": \"BROKER_.*\"},{\"Wait Category\": \"Tran Log IO\",\"Wait Type\": \"LOGMGR, LOGBUFFER, LOGMGR_RESERVE_APPEND, LOGMGR_FLUSH, LOGMGR_PMM_LOG, CHKPT, WRITELOG\"},{\"Wait Category\": \"Network IO\",\"Wait Type\": \"ASYNC_NETWORK_IO, NET_WAITFOR_PACKET, PROXY_NETWORK_IO, EXTERNAL_SCRIPT_NETWORK_IOF\"},{\"Wait Category\": \"Parallelism\",\"Wait Type\": \"CXPACKET, EXCHANGE, HT.*, BMP.*, BP.*\"},{\"Wait Category\": \"Memory\",\"Wait Type\": \"RESOURCE_SEMAPHORE, CMEMTHREAD, CMEMPARTITIONED, EE_PMOLOCK, MEMORY_ALLOCATION_EXT, RESERVED_MEMORY_ALLOCATION_EXT, MEMORY_GRANT_UPDATE\"},{\"Wait Category\": \"User Wait\",\"Wait Type\": \"WAITFOR, WAIT_FOR_RESULTS, BROKER_RECEIVE_WAITFOR\"},{\"Wait Category\": \"Tracing\",\"Wait Type\": \"TRACEWRITE, SQLTRACE_LOCK, SQLTRACE_FILE_BUFFER, SQLTRACE_FILE_WRITE_IO_COMPLETION, SQLTRACE_FILE_READ_IO_COMPLETION, SQLTRACE_PENDING_BUFFER_WRITERS, SQLTRACE_SHUTDOWN, QUERY_TRACEOUT, TRACE_EVTNOTIFF\"},{\"Wait Category\": \"Full Text Search\",\"Wait Type\": \"FT_RESTART_CRAWL, FULLTEXT GATHERER, MSSEARCH, FT_METADATA_MUTEX, FT_IFTSHC_MUTEX, FT_IFTSISM_MUTEX, FT_IFTS_RWLOCK, FT_COMPROWSET_RWLOCK, FT_MASTER_MERGE, FT_PROPERTYLIST_CACHE, FT_MASTER_MERGE_COORDINATOR, PWAIT_RESOURCE_SEMAPHORE_FT_PARALLEL_QUERY_SYNC\"},{\"Wait Category\": \"Other Disk IO\",\"Wait Type\": \"ASYNC_IO_COMPLETION, IO_COMPLETION, BACKUPIO, WRITE_COMPLETION, IO_QUEUE_LIMIT, IO_RETRY\"},{\"Wait Category\": \"Replication\",\"Wait Type\": \"SE_REPL_.*, REPL_.*, HADR_.*, PWAIT_HADR_.*, REPLICA_WRITES, FCB_REPLICA_WRITE, FCB_REPLICA_READ, PWAIT_HADRSIM\"},{\"Wait Category\": \"Log Rate Governor\",\"Wait Type\": \"LOG_RATE_GOVERNOR, POOL_LOG_RATE_GOVERNOR, HADR_THROTTLE_LOG_RATE_GOVERNOR, INSTANCE_LOG_RATE_GOVERNOR\"}]}}");
          } catch (ParseException parExcp) {
            parExcp.printStackTrace();
          }
        }
        // If neither source yields these keys, this line throws. The cache stays null, "Others" is
        // returned, and the next call tries loading again.
        waitTypeCategories = (JSONArray)((JSONObject)jsonObject.get("MSSQL Monitoring")).get("Categories");
      }
      // Categories are tried in list order and the first match wins. In the built-in list,
      // BROKER_RECEIVE_WAITFOR matches BROKER_.* under Service Broker before it reaches User Wait,
      // which names it exactly.
      Iterator it = waitTypeCategories.iterator();
      while(it.hasNext()) {
        JSONObject category = (JSONObject)it.next();
        // Entries are split on a comma followed by exactly one space, so the list text must keep
        // that separator.
        String waittypes[] = ((String)category.get("Wait Type")).split(", ");
        for(int i = 0; i<waittypes.length; i++) {
          String wttype = waittypes[i];
          // The input is upper-cased but the entries are not, so an exact entry only matches when
          // it is written in upper case.
          if(wttype.equals(waittype.toUpperCase())) {
            waitCategory = (String)category.get("Wait Category");
            return waitCategory;
          }
          else if(!wttype.matches("[a-zA-Z_]*")) {
            if((Pattern.matches(wttype, waittype.toUpperCase()))) {
              waitCategory = (String)category.get("Wait Category");
              return waitCategory;
            }
          }
        }
      }
      // Reached only when no entry matched, so the logged value is "Others".
      DBMonitoringExtLogger.log(5000, "", "", className, "getWaitCategoryFromType", "", "calculated waitCategory = " + waitCategory);
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getWaitCategoryFromType", "", "Exception - " , e);
    }
    return waitCategory;
  }

  /**
   * Maps wait type to wait time rate for the rows of one category, in row order. A later row with
   * the same wait type replaces the earlier rate. A row with a null category throws, and the map
   * built so far is returned.
   */
  private LinkedHashMap<String,Double> getDataArray(List<MsSqlWaitStats> criteriaForScreens, String key)
  {
    LinkedHashMap<String, Double> dataArr = new LinkedHashMap<>();

    try
    {
      for (int i = 0; i < criteriaForScreens.size(); i++)
      {
        if(criteriaForScreens.get(i).getCategory().equals(key))
        {
          dataArr.put(criteriaForScreens.get(i).getWaittype(), criteriaForScreens.get(i).getWaitTimeRate());
        }
      }
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForWaitStats", "", "Exception- " , e);
    }
    return dataArr;
  }

  public LinkedHashMap<String, Double> sortMapByValues(Map<String, Double> waitStatsData) {
    LinkedHashMap<String, Double> setOfData = new LinkedHashMap<>();

    try
    {
      Set<Map.Entry<String, Double>> mapEntries = waitStatsData.entrySet();

      List<Map.Entry<String, Double>> aList = new LinkedList<>(mapEntries);
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForWaitStatsWithTimeStamp", "", "Exception- " , e);
    }
    return setOfData;
  }

  /**
   * Adds up each list into one total per key, keeping the key order. For example, [1.5, 2.0] gives
   * 3.5 and an empty list gives 0.0. A null element throws while unboxing, and the whole result
   * becomes null.
   */
  private LinkedHashMap<String, Double> sumOfData(LinkedHashMap<String, ArrayList<Double>> hmWaitStatsData)
  {
    LinkedHashMap<String, Double> hmDataAfterCalculatedTotal = new LinkedHashMap<>();
    DBMonitoringExtLogger.log(10000, "", "", className, "sumOfData", "", "Size of hmWaitStatsData = " + hmWaitStatsData.size());

    try
    {
      // Entries are read in the LinkedHashMap's insertion order, so the totals keep the input key
      // order.
      for(Map.Entry<String, ArrayList<Double>> entrySet : hmWaitStatsData.entrySet())
      {
        String key = entrySet.getKey();
        ArrayList<Double> sumOfData = hmWaitStatsData.get(key);
        double total = 0;
        for (int j = 0; j < sumOfData.size(); j++)
        {
          total += sumOfData.get(j);
        }
        hmDataAfterCalculatedTotal.put(key, total);
      }
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "sumOfData", "", "Exception- " , e);
      hmDataAfterCalculatedTotal = null;
    }
    return hmDataAfterCalculatedTotal;
  }
}
