/*
 * Builds the memory stats panel and the server configuration table for the database monitoring
 * dashboard, and keeps the results per global id in the hmMemoryConfig map of the shared
 * MsSqlCacheDAO. getMemoryStatsAndConfigData is the entry point and picks one of two paths. For
 * real-time requests, getMemoryStatsAndConfigDataFromCSV reads both parts through NSU server admin
 * commands and stores them as the entry's currentRealTimeData. Otherwise,
 * getMemoryStatsAndConfigDataFromDB reuses or rebuilds the entry's queryData: the table comes from
 * getDBConfigData and the graph from the test run graph data through
 * calculateGraphDataForMemoryStats and getMemoryStatGraphsRTG. Each path writes into the cache,
 * and the entry point then reads its answer back from that map.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBConfigData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfig;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfigResultant;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBActivityUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

/**
 * Keeps no per-request state of its own; every result lives in the MsSqlCacheDAO map keyed by the
 * request's global id, so repeated calls for the same id update the same cached resultant.
 */
public class MemoryStatsAndConfigHandler {
  
  /**
   * Tag passed as the class name to every DBMonitoringExtLogger call in this class.
   */
  private static final String className = "MemoryStatsAndConfigHandler";
  /**
   * <h1>getMemoryStatsAndConfigData.</h1>
   *
   * @param commonParams commonParams object
   * @param isFirstTime to check is request come from client for the first time.
   * @return	MemoryConfigResultant data object
   */
  
  public MemoryConfigResultant getMemoryStatsAndConfigData(CommonParams commonParams, boolean isFirstTime){
    // Chooses the real-time CSV path or the stored-data path from commonParams.isRealTime() and
    // returns the cached entry for the global id, or an entry with error code 101 when anything
    // inside the try fails.
    long methodStartTime = System.currentTimeMillis();
    long tsUpdate;
    String methodName = "getMemoryStatsAndConfigData";
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called. commonParams = " + commonParams);
    
    // The cache DAO comes from the global web dashboard object, so it is shared by all requests
    // rather than created per call.
    MsSqlCacheDAO msSqlCacheData = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    Map<?, ?> mapServerInfo = msSqlCacheData.getMapServerInfo();
    // A data source of "NA" or "" is replaced by the first key of the server-info entry for this
    // test run. That entry must be a non-empty LinkedHashMap. This step runs before the try block,
    // so a failure here reaches the caller instead of producing error code 101.
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")){
      commonParams.setDataSourceName(((LinkedHashMap<?, ?>) mapServerInfo.get(commonParams.getTestRun())).keySet().toArray()[0]+"");
    }
    
    // Empty default used when the cache has no entry for this global id yet; it decides the
    // real-time refresh check below.
    MemoryConfigResultant memoryStatsAndConfigData = new MemoryConfigResultant();
    try {
      // Client's last-update timestamp; a value of zero or less makes the real-time path always
      // re-read.
      tsUpdate = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + tsUpdate);
      
      LinkedHashMap<Long, MemoryConfigResultant> hmMemoryConfig = new LinkedHashMap<Long, MemoryConfigResultant>();
      // Starts from the cached entry for this global id when the cache map holds one.
      if (msSqlCacheData.getHmMemoryConfig() != null && (msSqlCacheData.getHmMemoryConfig().size() != 0)) {
        hmMemoryConfig = msSqlCacheData.getHmMemoryConfig();
        if (hmMemoryConfig.containsKey(commonParams.getGlobalId())) {
          memoryStatsAndConfigData = hmMemoryConfig.get(commonParams.getGlobalId());
        }
      }
      
      // Timeout property is read in seconds (default "10") and turned into milliseconds, so the
      // default gives 10000 ms for the admin commands.
      long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut","10")) * 1000;
      
      if (commonParams.isRealTime()) {
        DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "timeOut = " + timeOut);
        
        // A new admin-command read happens only when the cached sample is not newer than the
        // client's timestamp. For example, lastSampleTS 5000 and tsUpdate 5000 give 0 <= 0, so a
        // refresh runs. lastSampleTS 6000 and tsUpdate 5000 give 1000 > 0, so the cached data is
        // served.
        if ((memoryStatsAndConfigData.getCurrentRealTimeData() != null) && (tsUpdate > 0)) {
          // This is the time getMemoryStatsAndConfigDataFromCSV stored when it last read the
          // configuration rows.
          long lastSampleTS = memoryStatsAndConfigData.getCurrentRealTimeData().getTimeStampFordbDBConfigData();
          DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + tsUpdate + ", lastSampleTS = " + lastSampleTS);
          
          if (lastSampleTS - tsUpdate <= 0) {
            getMemoryStatsAndConfigDataFromCSV(commonParams, msSqlCacheData, timeOut, isFirstTime);//Calling NS admin cmd
          }
        } else {
          getMemoryStatsAndConfigDataFromCSV(commonParams, msSqlCacheData, timeOut, isFirstTime);//Calling NS admin cmd
        }
        
        // The CSV method returns nothing and writes into the cache, so the answer is read back
        // from the cache map by global id.
        memoryStatsAndConfigData = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
      } else {
        // The stored-data path updates the cache map, the cache DAO is set back on the web
        // dashboard object, and the entry is then read from the map by global id.
        memoryStatsAndConfigData = getMemoryStatsAndConfigDataFromDB(commonParams, msSqlCacheData, timeOut, isFirstTime);//DB
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheData);
        memoryStatsAndConfigData = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
      }
    } catch (Exception exception) {
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:" + exception.getMessage(), exception);
      
      // On failure, the cached entry is marked with error code 101 and returned. With no cached
      // entry, a new resultant carries the error code.
      if (msSqlCacheData.getHmMemoryConfig() != null && msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId()) != null) {
        memoryStatsAndConfigData = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
        memoryStatsAndConfigData.setErrorCode(101);
        memoryStatsAndConfigData = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
      } else {
        memoryStatsAndConfigData = new MemoryConfigResultant();
        memoryStatsAndConfigData.setErrorCode(101);
      }
    }

    // Elapsed time of the whole request, logged for diagnostics only.
    long methodEndTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
    return memoryStatsAndConfigData;
  }

  /**
   * <h1>getMemoryStatsAndConfigDataFromCSV</h1>
   *
   * @param commonParams  Object
   * @param msSqlCacheData
   * @param timeOut timeOut value
   * @param isFirstTime to check is request come from client for the first time.
   */
  public void getMemoryStatsAndConfigDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheData, long timeOut, boolean isFirstTime) {
    // Refreshes the real-time part of the cached entry. It re-reads configuration rows only when
    // needed, builds a one-sample memory graph for MSSQL, and always stores the entry back under
    // the global id, even after an error.
    long methodStartTime = System.currentTimeMillis();
    String methodName = "getMemoryStatsAndConfigDataFromCSV";
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called, isFirstTime=" + isFirstTime);
    
    // Fresh objects are used unless the cache already holds currentRealTimeData for this id; in
    // that case that object is updated in place.
    MemoryConfig memoryStatsAndConfigData = new MemoryConfig();
    LinkedHashMap<Long, MemoryConfigResultant> hmMemoryConfig = new LinkedHashMap<Long, MemoryConfigResultant>();
    MemoryConfigResultant memoryConfigResultant = new MemoryConfigResultant();
    if (msSqlCacheData.getHmMemoryConfig() != null && (msSqlCacheData.getHmMemoryConfig().size() != 0)) {
      hmMemoryConfig = msSqlCacheData.getHmMemoryConfig();
      if (hmMemoryConfig.containsKey(commonParams.getGlobalId())) {
        memoryConfigResultant = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
        if (memoryConfigResultant.getCurrentRealTimeData() != null) {
          memoryStatsAndConfigData = memoryConfigResultant.getCurrentRealTimeData();
        }
      }
    }
    
    // Passed to the admin command so it reads with the client's real-time progress interval.
    long realTimeProgressInterval = commonParams.getRealTimeProgressInterval();
    long currentTime = System.currentTimeMillis();

    try {
      // Real-time data has no time window to step through, so forward and rewind stay disabled.
      memoryStatsAndConfigData.setEnableForward(false);
      memoryStatsAndConfigData.setEnableRewind(false);

      // Range shared by the table and the graph: the start is the literal "0" and the end is the
      // current time formatted as a date string.
      String[] tableArrStartAndEndTimeForTable = new String[2];
      //For CSV case it should be same as start date and end date is current('now')
      tableArrStartAndEndTimeForTable[0] = "0";
      tableArrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(currentTime);
      
      // Rows are kept across calls and re-read only when absent or on a client's first request. A
      // null result from getDBConfigData sets error code 1207, and the timestamp and range are
      // still updated.
      if (memoryStatsAndConfigData.getDbConfigData() == null || isFirstTime) {//This is like caching case if requesting again and again then no need to read data from CSV again
        List<DBConfigData> statsData = getDBConfigData(commonParams, timeOut, realTimeProgressInterval);
        if(null != statsData){
          DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Size of statsData = " + statsData.size());
          memoryStatsAndConfigData.setDbConfigData(statsData);
        }else{
          memoryStatsAndConfigData.setErrorCode(1207);
        }
        // This timestamp is what the entry point compares with the client's tsUpdate to decide on
        // the next refresh.
        memoryStatsAndConfigData.setTimeStampFordbDBConfigData(currentTime);
        
        memoryStatsAndConfigData.setArrStartAndEndTimeForTable(tableArrStartAndEndTimeForTable);
      }
      // Only MSSQL gets the memory graph, and it is rebuilt on every call, even when the table
      // rows came from the cache.
      if(commonParams.getDbType().equals("MSSQL"))
      {
        PanelData[] panelData = new PanelData[1];
        panelData[0] = calculateGraphDataForMemoryStatForCSV(commonParams, currentTime);
        memoryStatsAndConfigData.setPanelDataForMemoryStats(panelData);
        // The graph range is the same array instance as the table range set above.
        memoryStatsAndConfigData.setArrStartAndEndTimeForGraph(tableArrStartAndEndTimeForTable);
      }
    } catch (Exception exception) {
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:" + exception.getMessage(), exception);
      
      // Any failure marks the real-time data with 1207; the object is still cached below, so the
      // client receives the error code with whatever data it already had.
      memoryStatsAndConfigData.setErrorCode(1207);
    }
    
    // The resultant is put back under the global id. When the cache map was empty, it goes into a
    // new local map, which is then set on the cache.
    memoryConfigResultant.setCurrentRealTimeData(memoryStatsAndConfigData);
    hmMemoryConfig.put(commonParams.getGlobalId(), memoryConfigResultant);
    msSqlCacheData.setHmMemoryConfig(hmMemoryConfig);

    long methodEndTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
  }

  /**
   * Builds a panel with four single-point graphs from the first line returned by the
   * "server_configuration_stats" admin command. It sets error code 101 when the command gives no
   * data and 102 when parsing throws.
   */
  private PanelData calculateGraphDataForMemoryStatForCSV(
      CommonParams commonParams, long currentTime) {
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    String methodName = "calculateGraphDataForMemoryStatForCSV";
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called.");
      long timeOut;
      // No run type is passed to the real-time admin command.
      String runType = null;
      long realTimeProgressInterval = (long) commonParams.getRealTimeProgressInterval();
      // Same seconds-to-milliseconds timeout as in the entry point, re-read here because this
      // method gets no timeout argument.
      timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
      List<String> arrGraphDataFromCSV = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, "server_configuration_stats", timeOut, realTimeProgressInterval, runType);
      if(arrGraphDataFromCSV != null){
        // Only the first returned line is used; any further lines are ignored.
        String graphData = arrGraphDataFromCSV.get(0);
        DBMonitoringExtLogger.log(5000, "", "", className, methodName, "", "graphData = " + graphData);

        // The part after the first "|" holds space-separated numbers. The line must contain "|",
        // or splitData[1] throws and the panel gets error code 102.
        String[] splitData = rptUtilsBean.strToArrayData(graphData, "|");// 2486 MSSQL|2097009404 20526636 3598204 101023 324049

        // The first four numbers become the four graphs in order, and any later numbers are
        // ignored. Fewer than four numbers makes the indexing throw, which also gives error code
        // 102.
        String[] valuesInArr = splitData[1].split(" ");

        double totalServerMemory = CommonUtility.parseDoubleVal(valuesInArr[0]);
        double usedServerMemory = CommonUtility.parseDoubleVal(valuesInArr[1]);
        double freeServerMemory = CommonUtility.parseDoubleVal(valuesInArr[2]);
        double mssqlUsedMemory = CommonUtility.parseDoubleVal(valuesInArr[3]);

        // Values are used as parsed; nothing here converts units for the "(MB)" labels.
        PanelGraphData[] panelGraph = new PanelGraphData[4];
        panelGraph[0] = setSingleDataPanelGraph(totalServerMemory, "Total Server Memory (MB)");
        panelGraph[1] = setSingleDataPanelGraph(usedServerMemory, "Used Server Memory (MB)");
        panelGraph[2] = setSingleDataPanelGraph(freeServerMemory, "Free Server Memory (MB)");
        panelGraph[3] = setSingleDataPanelGraph(mssqlUsedMemory, "MSSQL Used Memory (MB)");

        panelData.setPanelGraphArr(panelGraph);
        panelData.setNumOfGraphs(panelGraph.length);
        panelData.setChartType((byte) 0);
        // The whole panel shares one timestamp, the currentTime handed in by the caller.
        long[] arrTimestamp = new long[1];

        arrTimestamp[0] = currentTime;
        panelData.setArrTimestamp(arrTimestamp);
        // Graphs are marked for a full redraw only on the client's first call.
        if (commonParams.isFirstCall()) {
          panelData.setRefreshPanelGraphs(true);
        }
        panelData.setPanelCaption("Memory Stats");
      }else{
        panelData.setErrorCode(101);
        DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "arrGraphDataFromCSV is null for server_configuration_stats");
      }
    } catch (Exception exception) {
      DBMonitoringExtLogger.log(40000, "", "", className,methodName, "", "error while fetching data. Reason:", exception);
      panelData.setErrorCode(102);
    }
    DBMonitoringExtLogger.log(5000, "", "", className, methodName, "", "methodTime = " + (System.currentTimeMillis() - methodStartTime));
    return panelData;
  }
  
  /**
   * Wraps one value as a one-point graph. A NaN leaves the average unset and stores the sentinel
   * -123456789 as the point, so the client can tell a missing value from a real one.
   */
  private PanelGraphData setSingleDataPanelGraph(double data, String graphName) {
    DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForMemoryStatForCSV", "", "Method Called. graphName=" + graphName);
    
    PanelGraphData panelGraph = new PanelGraphData();
    if (!Double.isNaN(data)) {
      panelGraph.setAvg(data);
    }

    panelGraph.setGraphName(graphName);
    double[] graphData = new double[1];
    if (!Double.isNaN(data)) {
      graphData[0] = data;
    } else {
      // Same missing-value sentinel that getMemoryStatGraphsRTG writes for NaN samples.
      graphData[0] = -123456789;
    }

    panelGraph.setGraphData(graphData);
    return panelGraph;
  }

  /**
   * <h1>getMemoryStatsAndConfigDataFromDB.</h1>
   *
   * @param commonParams commonParams object
   * @param msSqlCacheData
   * @param timeOut
   * @param isFirstTime to check is request come from client for the first time.
   * @return object of MemoryConfigResultant
   */
  public MemoryConfigResultant getMemoryStatsAndConfigDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheData, long timeOut, boolean isFirstTime) {
    // Returns the cached entry when it is still fresh. Otherwise it recomputes the time ranges,
    // forward/rewind flags, configuration rows and graph, stores them as the entry's queryData,
    // and writes the map back to the cache. On failure it returns whatever the cache holds for the
    // global id.
    long methodStartTime = System.currentTimeMillis();
    MemoryConfig memoryStatsData = new MemoryConfig();
    MemoryConfigResultant memConfigResultant= new MemoryConfigResultant();
    
    String methodName = "getMemoryStatsAndConfigDataFromDB";
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called. isFirstTime=" + isFirstTime);
      
      LinkedHashMap<Long, MemoryConfigResultant> hashMap = new LinkedHashMap<Long, MemoryConfigResultant>();
      // When the map has entries but none for this id, the new resultant and MemoryConfig created
      // above are used, so memoryStatsData is never null past this point.
      if (msSqlCacheData.getHmMemoryConfig() != null && (msSqlCacheData.getHmMemoryConfig().size() != 0)) {
        hashMap = msSqlCacheData.getHmMemoryConfig();
        if (hashMap.containsKey(commonParams.getGlobalId())) {
          memConfigResultant = hashMap.get(commonParams.getGlobalId());
          if (memConfigResultant.getQueryData() != null) {
            memoryStatsData = memConfigResultant.getQueryData();
          } else {
            memoryStatsData = new MemoryConfig();
          }
        }
      } else {
        hashMap = new LinkedHashMap<Long, MemoryConfigResultant>();
      }

      long currentTime = System.currentTimeMillis();
      // Query progress interval property in seconds (default "60"); here it becomes 60000 ms and
      // serves as the cache freshness window.
      String sqlQueryProgressIntervalStr = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      long il_AdvCmd_SQL_CACHEDIR_RefreshTime = Long.parseLong(sqlQueryProgressIntervalStr) * 1000;

      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "currentTime = " + currentTime + ", progressInterval = " + il_AdvCmd_SQL_CACHEDIR_RefreshTime);

      // The flag is true only when no drill-down time is given (blank after trim); a drill-down
      // request always forces a recompute. getDrillDownTime() must not return null.
      boolean flag = true;
      
      String drillDownTime = commonParams.getDrillDownTime();

      if ("".equals(drillDownTime.trim())) {
        flag = true;
      } else {
        flag = false;
      }
      // The cache is reused only when every one of these holds: no "current time" request, no
      // rewind, no forward, no drill-down, no preset change, and the last sample is within the
      // window. For example, lastSampleTime 100000, currentTime 150000 and window 60000 give 50000
      // <= 60000, so cached data is served.
      if ((memoryStatsData != null && !commonParams.isCurrentTime() && !commonParams.isRewind() && !commonParams.isForward() && currentTime - memoryStatsData.getLastSampleTime() <= il_AdvCmd_SQL_CACHEDIR_RefreshTime && flag) && (!commonParams.isPresetChanged())) {
        
        MemoryConfigResultant memoryConfigResultant = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
        
        // A cached answer always allows rewind and blocks forward, whatever flags were stored
        // earlier.
        memoryConfigResultant.getQueryData().setEnableRewind(true);
        memoryConfigResultant.getQueryData().setEnableForward(false);
        
        memConfigResultant=memoryConfigResultant;
      } else {
        try {
          // The error code is reset before the recompute; getEnableDisableValuesForForwardRewind
          // below overwrites it again.
          memoryStatsData.setErrorCode(0);

          //Range of the table data, relative to the test run start
          Long[] arrStartAndEndTimeForCustomTableInGMT = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
          //Range of the graph data, relative to the test run start
          Long[] arrStartAndEndTimeForCustomGraphInGMT = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
          // The range arrays are offsets from the test run start. Adding the run's epoch start and
          // multiplying by 1000 gives absolute milliseconds. For example, offsets [0, 300] with
          // start 1000 give from 1000000 ms and to 1300000 ms.
          long testRunStartTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());
          long fromTimeForAllTablesInGMT = (arrStartAndEndTimeForCustomTableInGMT[0] + testRunStartTime) * 1000;
          long toTimeForAllTablesInGMT = (arrStartAndEndTimeForCustomTableInGMT[1] + testRunStartTime) * 1000;

          long fromTimeForGraphInGMT = (arrStartAndEndTimeForCustomGraphInGMT[0] + testRunStartTime) * 1000;
          long toTimeForGraphInGMT = (arrStartAndEndTimeForCustomGraphInGMT[1] + testRunStartTime) * 1000;
          // Start of the run in milliseconds, used below as the rewind lower bound for non-custom
          // presets.
          long startTime_For_Test_Run_In_MS = CommonUtility.getTestRunStartTime(commonParams.getTestRun());
          
          DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Table Start And End Time == " + fromTimeForAllTablesInGMT + ", and " + toTimeForAllTablesInGMT + 
              "Graph Start And End Time == " + fromTimeForGraphInGMT + ", and "  + toTimeForGraphInGMT);
          
          // On a plain custom request, with no stepping, the graph range is stored on the cache
          // DAO. Later custom rewinds compare against it, so a custom rewind needs an earlier
          // non-stepping custom request to have stored this range.
          if (commonParams.getSelectedPreset().toLowerCase().equals("custom")) {
           if (!(commonParams.isRewind())&& (!commonParams.isForward())) {
              Long[] custom_fromTime_toTime = new Long[2];
              custom_fromTime_toTime[0] = fromTimeForGraphInGMT;
              custom_fromTime_toTime[1] = toTimeForGraphInGMT;
              
              DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(custom_fromTime_toTime);
            }
          }
          
          // Flags and error code are worked out from the run start and both ranges together, then
          // copied onto the data.
          ForwardRewindModel enableDisableValuesForForwardRewind = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, testRunStartTime, arrStartAndEndTimeForCustomTableInGMT, arrStartAndEndTimeForCustomGraphInGMT); 
          
          memoryStatsData.setEnableForward(enableDisableValuesForForwardRewind.isEnableForward());
          memoryStatsData.setEnableRewind(enableDisableValuesForForwardRewind.isEnableRewind()); 
          memoryStatsData.setErrorCode(enableDisableValuesForForwardRewind.getErrorCode());

          //for Memory Stats And Config Data data recreate check
          try {
            if (memoryStatsData.getDbConfigData() == null || isFirstTime) {//this is when data filled from CSV then  in that case data in cache wont have this data so again calling
              
              String[] arrStartAndEndTimeForTable = new String[2];
              DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "sqlQueryProgressInterval = " + sqlQueryProgressIntervalStr);
              
              // Unlike the timeout, the progress interval is passed in seconds here, without the
              // ×1000.
              List<DBConfigData> memoryDataList = getDBConfigData(commonParams, timeOut,Long.parseLong(sqlQueryProgressIntervalStr));
              //setting start And End time to memory stats And Config Data which will show as table on dashboard
              if (memoryDataList != null && !(memoryDataList.isEmpty())) {
                // Every row carries the same timestamp, set once in getDBConfigData, so the table
                // range is a single instant taken from the first row.
                arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(memoryDataList.get(0).getTimeStamp());
                arrStartAndEndTimeForTable[1] = arrStartAndEndTimeForTable[0];
                memoryStatsData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
                memoryStatsData.setDbConfigData(memoryDataList);
              } else {
                //calculate the time if data is Empty. This is done to manage Forward/Rewind case To display the data based on progress interval
                arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(fromTimeForAllTablesInGMT);
                arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(toTimeForAllTablesInGMT);
                memoryStatsData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
              }
              
              DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "start time for display = " + arrStartAndEndTimeForTable[0] + ", end time for display = " + arrStartAndEndTimeForTable[1]);
              // Wall-clock time of this refresh, stored on the config part of the data.
              memoryStatsData.setTimeStampFordbDBConfigData(System.currentTimeMillis());
            }
          } catch (Exception e) {
            DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:", e);
            // A failed configuration read only marks 1207; the graph is still computed below.
            memoryStatsData.setErrorCode(1207);
          }          
          
          // True when the graph window starts before the earliest data: the stored custom start
          // for the custom preset, or the run start otherwise. For example, run start 1000000 ms
          // and graph start 940000 ms give true.
          boolean needToFetchData = false;
          if (commonParams.getSelectedPreset().toLowerCase().equals("custom")) {
            Long[] customTableData = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().
                getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
            
            if (fromTimeForGraphInGMT < customTableData[0]) {
              needToFetchData = true;
            }
          } else {
            if (fromTimeForGraphInGMT < startTime_For_Test_Run_In_MS) {
              needToFetchData = true;
            }
          }
          
          if (((commonParams.isRewind() && needToFetchData) == false)) {//On rewind before the available start time the cached graph data is kept
            calculateGraphDataForMemoryStats(commonParams,memoryStatsData, arrStartAndEndTimeForCustomGraphInGMT,testRunStartTime);//Calling NS admin cmd
          }else{
            DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "As Start time of graph is less than the test run start time, so we are not calculating the data again, instead getting from the cache");
          }
          // When no graph panel exists, from either this call or an earlier one, the graph range
          // falls back to the computed from/to times, so the client still gets labels.
          if(memoryStatsData.getPanelDataForMemoryStats() == null || memoryStatsData.getPanelDataForMemoryStats().length == 0){
            String arrStartAndEndGraphTimeForGraph[] = new String[2];//If queryData And CSV Data is Not there then its need to set the graph start and end time
            arrStartAndEndGraphTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(fromTimeForGraphInGMT);
            arrStartAndEndGraphTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(toTimeForGraphInGMT);
            memoryStatsData.setArrStartAndEndTimeForGraph(arrStartAndEndGraphTimeForGraph);
          }
          // The server's default time zone id goes with the data so the client can render the
          // formatted times.
          memoryStatsData.setTimeZoneId(TimeZone.getDefault().getID());

          // The recomputed data is stored as the entry's queryData and the map is written back to
          // the cache, so the entry point can read it by global id.
          memConfigResultant.setQueryData(memoryStatsData);
          hashMap.put(commonParams.getGlobalId(), memConfigResultant);

          msSqlCacheData.setHmMemoryConfig(hashMap);
        } catch (Exception exception) {
          DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:", exception);
          memoryStatsData.setErrorCode(1207);
          // On failure the answer is whatever the cache already holds for this id, not the partly
          // updated local object.
          memConfigResultant = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
        }
      }
    } catch (Exception exception) {
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:", exception);
      memoryStatsData.setErrorCode(1207);
      memConfigResultant = msSqlCacheData.getHmMemoryConfig().get(commonParams.getGlobalId());
    }
    long methodEndTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
    return memConfigResultant;
  }
  
  /**
   * <h1>calculateGraphDataForMemoryStats</h1>
   * <p>For MemoryStats And ConfigData and its query data according to time</p>
   *
   * @param commonParams  Object
   * @param memoryStatsData
   * @param arrStartAndEndTimeForCustomGraphInGMT 
   * @param testRunStartTime 
   */
  public void calculateGraphDataForMemoryStats(CommonParams commonParams, MemoryConfig memoryStatsData, Long[] arrStartAndEndTimeForCustomGraphInGMT, long testRunStartTime) {
    // Derives a sample granularity and a preset from the request, resolves the graph names and
    // data type for that window, and sets the panel on memoryStatsData only when
    // getMemoryStatGraphsRTG returns one. Exceptions are logged and swallowed.
    long methodStartTime = System.currentTimeMillis();
    String methodName = "calculateGraphDataForMemoryStats";
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called. commonParams = " + commonParams);
      // Granularity is in seconds. A numeric viewBy is used as is, "N min" gives N*60 and "N hour"
      // gives N*3600; for example, "5 min" becomes "5_min", splits into ["5","min"] and gives 300.
      // A viewBy with neither unit uses the progress interval property (default 60). The value
      // stays -1 if the last token names neither unit.
      int realTimeProgressInterval = -1;
      if (commonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(commonParams.getViewBy()) || commonParams.getViewBy().toLowerCase().contains("min") || commonParams.getViewBy().toLowerCase().contains("hour"))) {
        String viewBy = commonParams.getViewBy();
        if (viewBy.trim().toLowerCase().contains("min") || viewBy.trim().toLowerCase().contains("hour")) {
          String splitedString[] = rptUtilsBean.split(viewBy.trim().replaceAll(" ", "_"), "_");
          if (splitedString[splitedString.length - 1].trim().toLowerCase().contains("min")) {
            realTimeProgressInterval = Integer.parseInt(splitedString[0]) * 60;
          } else if (splitedString[splitedString.length - 1].trim().toLowerCase().contains("hour")) {
            realTimeProgressInterval = Integer.parseInt(splitedString[0]) * 60 * 60;
          }
        } else {
          realTimeProgressInterval = Integer.parseInt(viewBy);
        }
      } else {
        realTimeProgressInterval = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
      }
      CommonUtils commonUtils = new CommonUtils();
      long graphStartTime = 0;
      long graphEndTime = 0;
      // Default preset for the request; a rewind or forward replaces it with an explicit time
      // window.
      String preset = CommonUtility.getPresetValue(commonParams);
     // Rewind shifts the shown window back by one query progress interval. Times with three ":"
     // parts are parsed with seconds, and times with fewer parts without. For example, a 60 s
     // interval moves both ends 60000 ms earlier, giving "SPECIFIED_TIME_<start>_<end>" in
     // milliseconds.
     if(commonParams.isRewind())
      {
        String startTimeStr = commonParams.getStartDate() + " " + commonParams.getStartTime();
        String endTimeStr = commonParams.getEndDate() + " " + commonParams.getEndTime();
        
        String[] startTimes = rptUtilsBean.split(commonParams.getStartTime(), ":");
        String[] endTimes = rptUtilsBean.split(commonParams.getEndTime(), ":");
        long startData;
        long endData;

        if(startTimes.length<3)
          startData = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm", null);
        else
          startData = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm:ss", null);
       
        if (endTimes.length < 3) {
          endData = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "MM/dd/yy HH:mm", null);
        } else {
          endData = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "MM/dd/yy HH:mm:ss", null);
        }

        String real_time_progressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
        long graphCustomStartTimeInMs = startData - (Long.parseLong(real_time_progressInterval) * 1000);
        long graphCustomEndTimeInMs = endData - (Long.parseLong(real_time_progressInterval) * 1000);       
        
        preset = "SPECIFIED_TIME_" + graphCustomStartTimeInMs + "_" + graphCustomEndTimeInMs;
      }
      else if(commonParams.isForward())
      {
        String startTimeStr = commonParams.getStartDate() + " " + commonParams.getStartTime();
        String endTimeStr = commonParams.getEndDate() + " " + commonParams.getEndTime();
        
        String[] startTimes = rptUtilsBean.split(commonParams.getStartTime(), ":");
        String[] endTimes = rptUtilsBean.split(commonParams.getEndTime(), ":");
        long startData;
        long endData;

        if(startTimes.length<3) {
          startData = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm", null);
        }else{
          startData = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "MM/dd/yy HH:mm:ss", null);
        }
          
        if (endTimes.length < 3) {
          endData = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "MM/dd/yy HH:mm", null);
        } else {
          endData = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "MM/dd/yy HH:mm:ss", null);
        }

        String real_time_progressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
        long graphCustomStartTimeInMs = startData + (Long.parseLong(real_time_progressInterval) * 1000);
        long graphCustomEndTimeInMs = endData + (Long.parseLong(real_time_progressInterval) * 1000);       
        
        preset = "SPECIFIED_TIME_" + graphCustomStartTimeInMs + "_" + graphCustomEndTimeInMs;
      }
     
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "preset = " + preset);
      
      // The run's time bounds for the preset choose which graph-name set applies. The data type
      // combines the preset with the granularity derived above.
      Long[] fromToTimeStamp = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), preset);
      
      TestRunDataType testRunDataTypeObjForDiscontinuedGraph = commonUtils.getTestRunDataTypeForGranularityByDataKey(preset,realTimeProgressInterval);
      
      GraphNames gnObjectForDiscontinuedGraph = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), fromToTimeStamp[0], fromToTimeStamp[1]);
      
      PanelData[] panelData = new PanelData[1];
      // getMemoryStatGraphsRTG returns null on an exception, and in that case the check below
      // keeps the earlier panel.
      panelData[0] = getMemoryStatGraphsRTG(gnObjectForDiscontinuedGraph, testRunDataTypeObjForDiscontinuedGraph, commonParams, preset, memoryStatsData, testRunStartTime);
      
      // The panel is replaced only on success. If any step above throws or no panel is built, the
      // previous panel data on memoryStatsData stays in place.
      if (panelData[0] != null) {
        memoryStatsData.setPanelDataForMemoryStats(panelData);
      }
    } catch (Exception exception) {
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:" + exception.getMessage() , exception);
    }
    
    long methodEndTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
  }
  
  
  /**
   * Builds the Memory Stats graph panel from the test run graph data.
   * @param discontinuedGraphNameObj
   * @param preSelectedTestRunDataTypeObj
   * @param commonParams 
   * @param preset
   * @return the panel data, or null on error
   */
   public PanelData getMemoryStatGraphsRTG(GraphNames discontinuedGraphNameObj, TestRunDataType preSelectedTestRunDataTypeObj, CommonParams commonParams, String preset, MemoryConfig memoryStatsData,long startTime_For_Test_Run_In_MS) {
    // Selects up to four memory graphs for the request's data source and fetches their samples. In
    // GUI mode with an update request it takes only new samples; otherwise it reads the full data
    // for the preset. It also writes sample times and range labels onto memoryStatsData. Error
    // codes: 122 for an update on a run that is not running, 503 for no vectors, 108 for no data,
    // 110 for a negative packet size, and null on exceptions.
    long methodStartTime = System.currentTimeMillis();
    PanelData panelData = new PanelData();
    String methodName = "getMemoryStatGraphsRTG";
    try {
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called.");
    
    // GUI mode means a listener exists and it reports this test run as currently running.
    boolean isTest_Run_Running_In_GUI_Mode = false;
    if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
        && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(commonParams.getTestRun()))) {
      isTest_Run_Running_In_GUI_Mode = true;
    }

    // Incremental updates need a running test; otherwise the panel carries only error code 122.
    if (!isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
      panelData.setErrorCode(122);
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "Test Run is not running in -S gui mode for=" + commonParams.getTestRun());
      return panelData;
    }

    int packetHeaderIndex = 0, packetSize = 0;

    String[] memoryVectorNames = discontinuedGraphNameObj.getVectorNamesArrByGroupId(MsSqlConstants.SQL_MEMORY_STAT_GROUP_ID);
    // Graph ids tried within the memory stat group, in this order; the order also fixes each
    // graph's colour index below.
    int graphIds[] = {1, 2, 3, 4};
    ArrayList<GraphUniqueKeyDTO> listOfGgv = new ArrayList<GraphUniqueKeyDTO>();
    if (memoryVectorNames == null) {
      panelData.setErrorCode(503);
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "VectorNames not found for Group Id of Memory Stats.");
      
      return panelData;
    }

    // The first vector whose name contains the data source name is used. Its available graph ids
    // become keys, and the break stops at that vector. If no vector matches, the list stays empty
    // and the panel has zero graphs.
    for (int i = 0; i < memoryVectorNames.length; i++) {
      if(memoryVectorNames[i].contains(commonParams.getDataSourceName())){
        for (int j = 0; j < graphIds.length; j++) {
          GraphUniqueKeyDTO graphGroupVector = new GraphUniqueKeyDTO(MsSqlConstants.SQL_MEMORY_STAT_GROUP_ID, /* groupId */graphIds[j]/* graphId */, memoryVectorNames[i] /* VectorName */, discontinuedGraphNameObj);
          List<GraphUniqueKeyDTO> arrGraphGroupVector = discontinuedGraphNameObj.getAllAvailableGroupAndGraphVectorDTO();
          if (arrGraphGroupVector.contains(graphGroupVector)) {
            listOfGgv.add(graphGroupVector);
          } else {
            DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "Graph Unique Key DTO not avavilable for " + graphIds[j]);
          }
        }
        break;
      }
    }

    // The client's last sample time arrives as a string and must be numeric, or the exception
    // makes this method return null.
    long lastAvgSampleTime = Long.parseLong(commonParams.getLastAvgSampleTime());
    TimeBasedTestRunData map = null;

    // The incremental path asks only for the new data packet and records its last timestamp. A
    // negative client time (no earlier sample) forces a full redraw.
    if (isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
        map = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(DashboardServerStartup.webDashboard, panelData, commonParams, null, null, null);
        if (map != null && map.getDataItemCount() > 0) {
          memoryStatsData.setLastAvgSampleTime(map.arrTimeStamp[map.getDataItemCount() - 1]);
        }
        if (lastAvgSampleTime < 0L) {
          panelData.setRefreshPanelGraphs(true);
        }
    } else {
      // Every other request reads the full data for the data type and keys, so the graphs are
      // always redrawn.
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
      map = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), /* webDashboardDataDTO */
          preSelectedTestRunDataTypeObj, /* TestRunDataType object */
          Integer.parseInt(commonParams.getTestRun()),/* Test Run number */
          listOfGgv/* GroupGraphVectorInfo */,
          null);
      panelData.setRefreshPanelGraphs(true);
    }

    // Both a null result and a negative item count give error code 108 and an otherwise empty
    // panel.
    if(map == null) {
      panelData.setErrorCode(108);
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "TBTRD is null for Memory Stats data request.");
      
      return panelData;
    }else if(map.getDataItemCount() < 0){
      panelData.setErrorCode(108);
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "DataItemCount is not available for Memory Stats data request.");
      
      return panelData;
    }

    map.logInfo();
    
    // The data type's map key is recorded as the graph time of the result.
    memoryStatsData.setGraphTime(map.getTestRunDataTypeObj().getHMapKey());
    
    // Without a forced redraw, only the tail after the client's last sample is sent. For example,
    // 10 items and index 7 give packetSize 3 (samples 7 to 9). A client time of 0 sends
    // everything, and a positive time with index <= 0 leaves packetSize at 0.
    if (isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
      if (!panelData.isRefreshPanelGraphs()) {
        packetHeaderIndex = DBActivityUtility.getDataIndexFromLastSampleTime(map.arrTimeStamp,/* TimeStamp Array */
            map.getDataItemCount(),/* Data count */
            lastAvgSampleTime,/* Last Sent Packet Time */
            panelData);/* panelData */
        if (lastAvgSampleTime > 0) {
          if (packetHeaderIndex > 0) {
            packetSize = map.getDataItemCount() - packetHeaderIndex;
            DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "dataIndex = " + packetHeaderIndex + "   ,sending only new samples = " + packetSize);
          }
        }else{
          packetHeaderIndex = 0;
          packetSize = map.getDataItemCount();
          DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Sending all samples to client. numberOfPacketsToUpdate = " + packetSize);
        }
      } else {
        packetHeaderIndex = 0;
        packetSize = map.getDataItemCount();
        DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Need to Send all samples . numberOfPacketsToUpdate = " + packetSize);
      }
    }

    panelData.setChartType((byte) 0);

    // The number of graphs equals the keys found, which is at most four.
    panelData.setNumOfGraphs(listOfGgv.size());
    panelData.setPanelCaption("Memory Stats");
    panelData.setTimeFormat("");

    // add Graph Data here
    PanelGraphData panelGraph[] = null;

      // Summary statistics that are NaN are left unset on the graph rather than copied.
      panelGraph = new PanelGraphData[listOfGgv.size()];
      for (int i = 0; i < listOfGgv.size(); i++) {
        PanelGraphData pgd = new PanelGraphData();
        GraphUniqueKeyDTO graphUniquDTO = listOfGgv.get(i);
        GraphStats graphStats = map.getGraphStatByGraphUniqueKeyDTO(graphUniquDTO);
        if (!Double.isNaN(graphStats.getAvgData())) {
          pgd.setAvg(graphStats.getAvgData());
        }
        if (!Double.isNaN(graphStats.getLastSample())) {
          pgd.setLastSample(graphStats.getLastSample());
        }
        if (!Double.isNaN(graphStats.getMaxData())) {
          pgd.setMax(graphStats.getMaxData());
        }
        if (!Double.isNaN(graphStats.getMinData())) {
          pgd.setMin(graphStats.getMinData());
        }
        if (!Double.isNaN(graphStats.getCount())) {
          pgd.setSampleCount(graphStats.getCount());
        }
        if (!Double.isNaN(graphStats.getStdDev())) {
          pgd.setStdDev(graphStats.getStdDev());
        }
        // color should only come from here
        String metricName = graphUniquDTO.getGroupId() + "-" + graphUniquDTO.getGraphId() + "-" + graphUniquDTO.getVectorName();
        // Colour is picked by position: the RGB is masked to 24 bits and written as six lowercase
        // hex digits. For example, an RGB int of 0xFF336699 gives "#336699".
        String hexColorCode = String.format("#%06x", (0xFFFFFF & NSColor.lineColor(i).getRGB()));

        pgd.setGraphColor(hexColorCode);
        pgd.setGraphName(discontinuedGraphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniquDTO, true));
        pgd.setGgv(metricName);

        // A negative packet size marks error 110 and leaves this graph without data. Otherwise
        // samples from packetHeaderIndex to the end are copied with the index shifted to 0, and an
        // index of 0 sizes the array to the full item count.
        if (isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
          if (packetSize < 0) {
            DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "In Graphs Loop, numberOfPacketsToUpdate = " + packetSize + " no sample to update. So returning. for Panel Index = " + i);
            panelData.setErrorCode(110);
          } else {
            DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "In Graphs Loop: numberOfPacketsToUpdate = " + packetSize + ", dataIndex = " + packetHeaderIndex + ", dataItemCount = " + map.getDataItemCount() + ", dataIndex = " + packetHeaderIndex);
            double[] graphData = new double[packetSize];
            if (packetHeaderIndex == 0) {
              graphData = new double[map.getDataItemCount()];
            }
            double[] samples = DBActivityUtility.getArrSamples(map.getTimeBasedDTO(graphUniquDTO), /* TimeBasedData */
                graphUniquDTO, /* Group Graph Unique DTO */
                map.getDataItemCount(), /* Test Run Data Item Count */
                discontinuedGraphNameObj, /* Graph Name Object */
                pgd);/* Panel Graph Data */
            DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Size of arrSamples = " + samples.length + ", dataIndex = " + packetHeaderIndex + ", DataItemCount = " + map.getDataItemCount());
            for (int j = packetHeaderIndex; j < map.getDataItemCount(); j++) {
              if (!Double.isNaN(samples[j])) {
                graphData[(j - packetHeaderIndex)] = samples[j];
              } else {
                // NaN samples become the -123456789 missing-value sentinel.
                graphData[(j - packetHeaderIndex)] = -123456789;
              }

            }
            pgd.setGraphData(graphData);
          }
        } else {
          // The full path copies every sample, with the same NaN sentinel.
          int size = map.getDataItemCount();// Get Arranged Data
          double[] graphData = new double[size];
          double[] arrSamples = DBActivityUtility.getArrSamples(map.getTimeBasedDTO(graphUniquDTO), /* TimeBasedData */
              graphUniquDTO, /* Group Graph Unique DTO */
              size, /* Test Run Data Item Count */
              discontinuedGraphNameObj, /* Graph Name Object */
              pgd);/* Panel Graph Data */
          for (int j = 0; j < size; j++) {
            if (!Double.isNaN(arrSamples[j])) {
              graphData[j] = arrSamples[j];
            } else {
              graphData[j] = -123456789;
            }
          }
          pgd.setGraphData(graphData);

        }
        // These sample-time and averaging fields come from the whole data set, so each loop pass
        // writes the same values; the client sends the last average time back on its next update.
        if(map.getDataItemCount()>=1)
          memoryStatsData.setLastAvgSampleTime(map.arrTimeStamp[map.getDataItemCount()-1]);
        memoryStatsData.setLastSampleTime(map.getAbsTimeStamp());
        memoryStatsData.setAvgCount(map.getAvgCount());
        memoryStatsData.setAvgCounter(map.getAvgCounter());
        
        panelGraph[i] = pgd;
      }
    // Timestamps follow the graph data: only the tail from packetHeaderIndex on the incremental
    // path, all of them otherwise.
    int arrLength = map.getDataItemCount();
    long arrTime[] = new long[arrLength];
    if (isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
      arrTime = new long[map.getDataItemCount() - packetHeaderIndex];
      for (int i = packetHeaderIndex; i < map.getDataItemCount(); i++) {
        arrTime[(i - packetHeaderIndex)] = map.arrTimeStamp[i];
      }
    } else {
      for (int j = 0; j < arrLength; j++) {
        arrTime[j] = map.arrTimeStamp[j];
      }
    }

    String[] arrStartAndEndGraphTimeForGraph = new String[2];
    // On the incremental path the end label is the newest sample. For a preset starting with
    // "last", the start is that many minutes earlier, taken from the second "_" token; a token of
    // 10 gives 600000 ms before it. At least one timestamp must be present here.
    if (isTest_Run_Running_In_GUI_Mode && commonParams.isUpdate()) {
      arrStartAndEndGraphTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTime[arrTime.length-1]);

      long currentSamplingTime = arrTime[arrTime.length-1];
      if(preset.trim().toLowerCase().startsWith("last"))
      {
        long graphPresetTS = currentSamplingTime - (Long.parseLong(rptUtilsBean.split(preset, "_")[1]) * 60 * 1000);
        arrStartAndEndGraphTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(graphPresetTS);
      }
    } else {
      // One sample gives a null start and an end label. Several samples give first and last. No
      // samples fall back to tokens 2 and 3 of a "SPECIFIED_TIME_a_b" preset, the millisecond
      // bounds built in calculateGraphDataForMemoryStats; any other preset leaves both labels
      // null.
      if(arrTime.length > 0)
      {
        if (arrTime.length == 1) {
          arrStartAndEndGraphTimeForGraph[0] = null;
          arrStartAndEndGraphTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTime[arrTime.length - 1]);
        } else {
          arrStartAndEndGraphTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(arrTime[0]);
          arrStartAndEndGraphTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(arrTime[arrTime.length - 1]);
        }
      }else{
        if(preset.trim().startsWith("SPECIFIED"))
        {
          String[] splitString = rptUtilsBean.split(preset, "_");
          arrStartAndEndGraphTimeForGraph[0] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(splitString[2]));
          arrStartAndEndGraphTimeForGraph[1] = ExecutionDateTime.getDateInFormattedString(Long.parseLong(splitString[3]));
        }
      }
    }
    memoryStatsData.setArrStartAndEndTimeForGraph(arrStartAndEndGraphTimeForGraph);
    panelData.setArrTimestamp(arrTime);
    panelData.setPanelGraphArr(panelGraph);
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason:", e);
      // Any exception while building the panel returns null, which the caller treats as "keep the
      // previous panel".
      return null;
    }
    long methodEndTime = System.currentTimeMillis();

    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
    return panelData;
  }
  
  /**
   * Reads the database configuration stats through the NSU server admin command.
   * Returns null when the command gives no data.
   */
  public List<DBConfigData> getDBConfigData(CommonParams commonParams, long timeOut, long realTimeProgressInterval){
    
    // Sends the admin command and turns each returned comma-separated line into a DBConfigData
    // row. The result is null when the command gives null, and an empty list when it returns no
    // lines.
    long methodStartTime = System.currentTimeMillis();
    List<DBConfigData> statsData = new ArrayList<DBConfigData>();
    String methodName = "getDBConfigData";

    // Non-MSSQL databases use the "config_stats" command key; MSSQL switches to
    // "sql_configuration_stats".
    String configDataKey = "config_stats";//NetStorm client entry key
    if(commonParams.getDbType().equals("MSSQL"))
    {
      configDataKey = "sql_configuration_stats";
    }

    List<String> arrDBConfDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, configDataKey, timeOut, realTimeProgressInterval);
    if (arrDBConfDataFromCSV != null) {
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "arrDBConfDataFromCSV.size" + arrDBConfDataFromCSV.size());
      int length = arrDBConfDataFromCSV.size();

      // One timestamp is shared by every row of this read, which is why the table range elsewhere
      // is taken from the first row alone.
      long timeStamp = System.currentTimeMillis();
      String[] splitGraphDataOnNewLine = null;

      // A row that throws before it is added is logged and skipped, and the loop goes on with the
      // next line.
      for (int i = 0; i < length; i = i + 1) {
        DBConfigData dbConfStats = new DBConfigData();
        try {
          DBMonitoringExtLogger.log(5000, "", "", className, methodName, "", "i = " + i + ", Value = " + arrDBConfDataFromCSV.get(i));

          // A limit of -1 keeps trailing empty fields, so indices stay aligned. For example,
          // "a,1,0,5," gives five fields, the last one "".
          splitGraphDataOnNewLine = arrDBConfDataFromCSV.get(i).split(",", -1); // Name,Value,Minimum,Maximum,Source
          if (splitGraphDataOnNewLine != null) {
            dbConfStats.setName (splitGraphDataOnNewLine[0]);
            dbConfStats.setValue(CommonUtility.parseLongVal(splitGraphDataOnNewLine[1]));
            dbConfStats.setMinimum(CommonUtility.parseLongVal(splitGraphDataOnNewLine[2]));
            dbConfStats.setMaximum(CommonUtility.parseLongVal(splitGraphDataOnNewLine[3]));
            
            // The fifth field is the source for other databases. For MSSQL, fields 4 to 6 are
            // value in use, dynamic and advanced, so MSSQL lines need at least seven fields.
            if(!commonParams.getDbType().equals("MSSQL") ){
              dbConfStats.setSource(splitGraphDataOnNewLine[4]);
            }else{
              dbConfStats.setValueInUse(CommonUtility.parseLongVal(splitGraphDataOnNewLine[4]));
              dbConfStats.setIsDynamic(CommonUtility.parseIntVal(splitGraphDataOnNewLine[5]));
              dbConfStats.setIsAdvance(CommonUtility.parseIntVal(splitGraphDataOnNewLine[6]));
            }
            dbConfStats.setTimeStamp(timeStamp);

            statsData.add(dbConfStats);
            DBMonitoringExtLogger.log(5000, "", "", className, methodName, "", "dbConfStats == " + dbConfStats);
          }
          
          // For ORACLE the same object, already in the list, is refilled from an eight-field
          // layout, so these values are what the returned row shows; fields 2 and 3 have already
          // been parsed as minimum and maximum above.
          if(commonParams.getDbType().equals("ORACLE")){
            dbConfStats.setName(splitGraphDataOnNewLine[0]);
            dbConfStats.setValue(CommonUtility.parseLongVal(splitGraphDataOnNewLine[1]));
            dbConfStats.setIsDefault(splitGraphDataOnNewLine[2]);
            dbConfStats.setIsModified(splitGraphDataOnNewLine[3]);
            dbConfStats.setIsAdjusted(splitGraphDataOnNewLine[4]);
            dbConfStats.setIsDeprecated(splitGraphDataOnNewLine[5]);
            dbConfStats.setDescription(splitGraphDataOnNewLine[6]);
            dbConfStats.setUpdateComment(splitGraphDataOnNewLine[7]);
          }
        } catch (Exception e) {
          // The failing line is logged with its content; rows read before it stay in the result.
          DBMonitoringExtLogger.log(40000, "", "", className, methodName, "", "error while fetching data. Reason: for " + arrDBConfDataFromCSV.get(i), e);
      }
    }
    } else {
      statsData = null;
    }
    long methodEndTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (methodEndTime - methodStartTime));
    return statsData;
  }

}
