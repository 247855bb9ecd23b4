/*
 * Serves MS SQL Server monitoring data to the dashboard: each public method answers one kind of
 * request, such as locks, I/O, waits, blocking, services, databases, mirroring, memory,
 * connections, sessions, deadlocks, batch jobs or temp DB, by passing it to a handler class. Most
 * methods share one MsSqlCacheDAO taken from DashboardServerStartup.webDashboard, whose maps are
 * keyed by the request's global id. The handler fills the map and the method then reads that entry
 * back. A real-time request reloads from CSV only when the cached sample is not newer than the
 * client's timestamp, while a database request always queries and stores the DAO back on the
 * dashboard. Failures are logged and are mostly returned as a model carrying error code 101 or
 * 102.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.ConnectionDetailHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.ConnectionStatsHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.DBActivityImpl;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MemoryStatsAndConfigHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSQLDeadlockHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlBatchJobsDataHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlMirroringHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlQueryResult;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlTempDBImpl;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlWaitAndSessionDataRequestHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.SessionHandler;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionDetailResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStatDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityModel;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfigResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlDeadLockDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitAndSessionData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.PlanDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ResultMsSqlTempDBData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SessionDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorResult;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.stats.BlockStats;
import com.dorrerio.gui.server.dbmonitoring.stats.DBActivity;
import com.dorrerio.gui.server.dbmonitoring.stats.DBQueryStats;
import com.dorrerio.gui.server.dbmonitoring.stats.DatabaseStats;
import com.dorrerio.gui.server.dbmonitoring.stats.HighAvailability;
import com.dorrerio.gui.server.dbmonitoring.stats.ServerStats;
import com.dorrerio.gui.server.dbmonitoring.stats.SessionStats;
import com.dorrerio.gui.server.dbmonitoring.stats.SupportServices;
import com.dorrerio.gui.server.dbmonitoring.stats.TempDBStats;
import com.dorrerio.gui.server.dbmonitoring.stats.WaitStats;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pac1.Bean.DBMonitoringExtLogger;

/**
 * Instances come only from factoryMethod. Beyond dbActivityImpl the class holds no per-request
 * fields, so each answer depends on the CommonParams passed in, whose data source name some
 * methods overwrite, and on the shared DAO.
 */
public class MSSQL extends Database implements DBActivity, DBQueryStats, WaitStats, BlockStats, SupportServices,  DatabaseStats, HighAvailability, ServerStats, SessionStats, TempDBStats {
  
  /**
   * Passed as the class name in every log call, so all entries written by this class carry the
   * same tag.
   */
  static final String className = "MSSQL";
  
  /**
   * One handler per MSSQL instance, shared by the lock and I/O methods (getSqlLockStatData,
   * getSqlLockTypeGraphData, getSqlIOFileStatData, getSqlIOGraphData). The other methods create a
   * fresh handler on each call.
   */
  DBActivityImpl dbActivityImpl = new DBActivityImpl();
  
  /**
   * Private, so the only way to get an instance is through factoryMethod.
   */
  private MSSQL() {}
  
  /**
   * Each call returns a new instance, typed as Database so callers pick the engine without naming
   * this class.
   */
  public static Database factoryMethod() {
    return new MSSQL();
  }

  /**
   * This method is used to get sql lock stat data.
   * If database data is being displayed then fetch data from DB and store in hashtable
   * @param commonParams
   */
  @Override
  public DBActivityModel getSqlLockStatData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockStatData", "", "Method Called. commonParams = " + commonParams);
    // The DAO is the shared cache for all MS SQL views. It is read before the try block, so if it
    // is null, the NullPointerException from the next line reaches the caller instead of becoming
    // error code 101.
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    
    Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
    
    // Fills in a default data source when the client sent "NA" or an empty name. The test run
    // string is parsed to an int, that run's server map is looked up, and its first key in
    // insertion order is used. Example: for test run "1234" with servers inserted as A and then B,
    // the name becomes A. A test run with no entry, or with an empty map, throws here, outside the
    // try.
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    
    // Default result for when the cache has no entry for this global id. If a later step throws,
    // this is the object that gets the error code.
    DBActivityModel msSqlDBActivityModel = new DBActivityModel();
    
    try {      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockStatData", "", "tsUpdate = " + updateRealTimeStamp);
    	// Reuses the cached model for this global id when one is present. Its current real-time
    	// data decides below whether a reload is needed.
    	LinkedHashMap<Long, DBActivityModel> hmDBActivityModel = msSqlDataCacheDAO.getHmDBActivityModel();      
       
      if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) {
        if(hmDBActivityModel.containsKey(commonParams.getGlobalId()))
          msSqlDBActivityModel = hmDBActivityModel.get(commonParams.getGlobalId());
      } else {
        // Only the local variable is replaced here. The DAO's map is not touched, and the model
        // stays the default created above.
        hmDBActivityModel = new LinkedHashMap<Long, DBActivityModel>();
      }
      
      // Real-time requests read the latest sampled values from CSV through the handler, with a
      // timeout. Other requests query the database.
      if(commonParams.isRealTime()) {
        // The property holds seconds and is turned into milliseconds, so the default "10" gives
        // 10000. A non-numeric value throws NumberFormatException, which lands in the catch below
        // and yields error code 101.
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockStatData", "", "timeOut = " + timeOut);
        
        // If there is no cached sample, or the client timestamp is zero or negative, the CSV is
        // always read.
        if(msSqlDBActivityModel.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          long lastSampleTS = msSqlDBActivityModel.getCurrentRealTimeData().getTimeStampForLockStat();
          DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockStatData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          // Reloads only when the cached sample is not newer than what the client already has.
          // Example: lastSampleTS 1500 and tsUpdate 1500 give 0, so the CSV is read again.
          // lastSampleTS 2000 and tsUpdate 1500 give 500, so the cached entry is returned
          // unchanged.
          if(lastSampleTS - updateRealTimeStamp <= 0)
            this.dbActivityImpl.getDBLockDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
          this.dbActivityImpl.getDBLockDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        // Reads the entry back from the DAO rather than returning msSqlDBActivityModel, because
        // the handler is what places the refreshed model in the map. The result is null if no
        // entry exists for the global id.
        return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
      } else {
        // On the database path the handler's return value is used directly. The same DAO is then
        // written back to the dashboard so later real-time calls see the updated cache.
        msSqlDBActivityModel = this.dbActivityImpl.getDBLockDataFromDB(commonParams, msSqlDataCacheDAO);
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        return msSqlDBActivityModel;
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockStatData", "", "error while fetching data. Reason:", e);
      // Error code 101 goes on whichever model the lookup above produced. A cached entry for this
      // global id is therefore marked in place, not just a fresh object.
      msSqlDBActivityModel.setErrorCode(101);
      return msSqlDBActivityModel;
    }	
  }
  
  /**
   * This method used to get sql lock data for selected graph 
   * @param commonParams 
   * @return DBActivityModel type object
   */
  @Override
  public DBActivityModel getSqlLockTypeGraphData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSqlLockTypeGraphData", "", "Method Called. ");
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    DBActivityModel msSqlDBActivityModel = new DBActivityModel();
        
    try {
      // Checked inside the try, so a missing DAO becomes error code 102 rather than an uncaught
      // NullPointerException.
      if(msSqlDataCacheDAO == null)
        throw new Exception("MsSqlCacheDAO should not be null");
      
      // The cached model is looked up here only so the catch can mark it. The handler below works
      // on the DAO itself.
      LinkedHashMap<Long, DBActivityModel> hmDBActivityModel = msSqlDataCacheDAO.getHmDBActivityModel();
      
      if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) {
        if(hmDBActivityModel.containsKey(commonParams.getGlobalId()))
          msSqlDBActivityModel = hmDBActivityModel.get(commonParams.getGlobalId());
      } else {
        hmDBActivityModel = new LinkedHashMap<Long, DBActivityModel>();
      }
      
      // Fills the DAO entry for the global id with data for the graph chosen in commonParams.
      // There is no real-time branch or timestamp check, so every call recomputes it.
      this.dbActivityImpl.getGraphDataForSelectedGraphForLock(commonParams, msSqlDataCacheDAO);
      
      DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
      
      // Returns the DAO's entry, which is null if the handler stored nothing for this global id.
      return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlLockTypeGraphData", "", "error while fetching data. Reason:", e);
      // The graph methods use 102 where the table methods use 101, so the client can tell which
      // kind of request failed.
      msSqlDBActivityModel.setErrorCode(102);
      return msSqlDBActivityModel;
    }
  }
  
  /**
   * This method used to get sql io data
   * If database data is being displayed then fetch data from DB and store in hashtable
   * @param commonParams
   */
  @Override
  public DBActivityModel getSqlIOFileStatData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSqlIOFileStatData", "", "Method Called. commonParams = " + commonParams);
    // Start time for the execution time written in each End of Method log entry on all three exit
    // paths.
    long startTime = System.currentTimeMillis();
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    // As in getSqlLockStatData, the DAO and the default data source are resolved before the try,
    // so failures here reach the caller.
    Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
    
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    
    DBActivityModel msSqlDBActivityModel = new DBActivityModel();
    
    try {      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlIOFileStatData", "", "tsUpdate = " + updateRealTimeStamp);
      LinkedHashMap<Long, DBActivityModel> hmDBActivityModel = msSqlDataCacheDAO.getHmDBActivityModel();      
       
      if(hmDBActivityModel != null && hmDBActivityModel.size() != 0) {
        if(hmDBActivityModel.containsKey(commonParams.getGlobalId()))
          msSqlDBActivityModel = hmDBActivityModel.get(commonParams.getGlobalId());
      } else {
        hmDBActivityModel = new LinkedHashMap<Long, DBActivityModel>();
      }
      
      if(commonParams.isRealTime()) {
       long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
       DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlIOFileStatData", "", "timeOut = " + timeOut);       
        
        if(msSqlDBActivityModel.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // The freshness check reads getTimeStampForLockStat from the cached model, the same
          // timestamp field that getSqlLockStatData compares.
          long lastSampleTS = msSqlDBActivityModel.getCurrentRealTimeData().getTimeStampForLockStat();
          DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlIOFileStatData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          
          // Same reload rule as the lock data: the CSV is read when lastSampleTS minus tsUpdate is
          // zero or less. Example: 800 minus 1000 is -200, so it reloads.
          if(lastSampleTS - updateRealTimeStamp <= 0)
          this.dbActivityImpl.getIOFileStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else
          this.dbActivityImpl.getIOFileStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        
        long endTime = System.currentTimeMillis();
        
        // The duration and the resolved data source name are wrapped in tag-like markers so they
        // can be picked out of the log text.
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlIOFileStatData", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>" + " <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        
        return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
      } else {
        // Unlike the lock database path, the handler's return value is ignored, and the result is
        // read from the DAO's map afterwards.
        this.dbActivityImpl.getIOFileStatDataFromDB(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        long endTime = System.currentTimeMillis();
        
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlIOFileStatData", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>" + " <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        
        return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
      }
    } catch(Exception e) {
      // The error code is set on the cached entry for this global id when one exists, otherwise on
      // the local model, and that object is returned.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlIOFileStatData", "", "error while fetching data. Reason:" + e.getMessage(), e);
      if(msSqlDataCacheDAO.getHmDBActivityModel() != null && msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId()) != null)
        msSqlDBActivityModel = msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
      msSqlDBActivityModel.setErrorCode(101);
      // The duration is logged on the failure path too, so every exit records how long the call
      // took.
      long endTime = System.currentTimeMillis();
      
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlIOFileStatData", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>" + " <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      
      return msSqlDBActivityModel;
    }    
  }
  
  /**
   * This method is used to get graph data for sql io graphs
   * @param commonParams
   */  
  @Override
  public DBActivityModel getSqlIOGraphData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSqlIOGraphData", "", "Method Called.");
    long startTime = System.currentTimeMillis();
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    
    try {
      if(msSqlDataCacheDAO == null)
        throw new Exception("MsSqlCacheDAO should not be null");
      
      // Here the data source default is applied inside the try. A test run with no server entry is
      // therefore caught, and the DAO's current entry is returned.
      Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
      
      if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
        commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
      
      // Computes the selected I/O graph series into the DAO. As with the lock graph, there is no
      // real-time branch and no timestamp check.
      this.dbActivityImpl.getGraphDataForSelectedGraphForIOFile(commonParams, msSqlDataCacheDAO);
      
      DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
      
      long endTime = System.currentTimeMillis();
      
      // This timing entry is logged under the method name getDataToDisplayInTableForIOStat, so
      // searching the log for this method's timing needs that name.
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDataToDisplayInTableForIOStat", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>");
      
      return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
    } catch(Exception e) {
      // With a DAO present, no error code is set here; the cached entry for the global id is
      // returned as is.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlIOGraphData", "", "error while fetching data. Reason:", e);
      // A null DAO is the only failure that produces error code 102 here. A fresh model is built
      // because there is no cache to read from.
      if(msSqlDataCacheDAO == null) {
        DBActivityModel msSqlDBActivityModel = new DBActivityModel();
        msSqlDBActivityModel.setErrorCode(102);
        return msSqlDBActivityModel;
      }
      return msSqlDataCacheDAO.getHmDBActivityModel().get(commonParams.getGlobalId());
    }
  }
  
  /**
   * This method is used to fetch available databases at sql server which are free to execute any system query.
   * @param commonParams
   */
  @Override
  public SqlExecutorResult getDataForSystemQueryExecution(CommonParams commonParams){
  	// Delegates to a new MsSqlQueryResult with no try block, so the delegate's result, or any
  	// exception it throws, passes straight to the caller.
  	MsSqlQueryResult mssql = new MsSqlQueryResult();
  	SqlExecutorResult sqlExecutorResult = new SqlExecutorResult();
  	
  	return mssql.getDataForSystemQueryExecution(commonParams);	  	
  	}
  
  @Override
  public SqlExecutorResult getQueryDataForSystemQueryExecution(CommonParams commonParams, String query, String dbName){
    // Runs the caller's query against dbName through a new MsSqlQueryResult. There is no catch, so
    // the result and any error both come straight from the delegate.
    MsSqlQueryResult mssql = new MsSqlQueryResult();
    SqlExecutorResult sqlExecutorResult = new SqlExecutorResult();
    
    return mssql.getQueryDataForSystemQueryExecution(commonParams, query, dbName);	  
  }
  
  /* This method is used to plan data details only */
  @Override
  public List<String> getDBQueryPlanData(CommonParams commonParams, String querText){
    MsSqlQueryResult mssql = new MsSqlQueryResult();
    
    // The plan request receives the configured timeout in milliseconds (default 10 seconds, so
    // 10000). With no try block, an unparsable property value throws NumberFormatException to the
    // caller.
    return mssql.getDBQueryPlanData(commonParams, querText, Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000);
  }
  
  @Override
  public String getDBQueryActualPlanData(CommonParams commonParams, String planHandle){
    MsSqlQueryResult mssql = new MsSqlQueryResult();
    String data = "";
        
    // Passes the plan handle straight through. Unlike getDBQueryPlanData, no timeout is supplied.
    return mssql.getDBQueryActualPlanData(commonParams, planHandle);
  }
 
  /**
   * This method is used to get data for Wait Statistics Table
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getWaitStatisticsData(CommonParams commonParams) {
    // A new query helper is created per call; the DAO is the only thing shared between requests.
    MsSqlQueryResult msSQL = new MsSqlQueryResult();
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
    
    try {
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatisticsData", "", "Method Called. commonParams = " + commonParams);
      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatisticsData", "", "tsUpdate = " + updateRealTimeStamp);
      
      // Wait, session wait, blocking, service and database statistics all read and write this one
      // map of MsSqlResultantDTO keyed by global id. Each view compares its own timestamp field
      // inside the entry's current real-time data.
      LinkedHashMap<Long, MsSqlResultantDTO> hmMsSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO();      
      
      if(hmMsSqlResultantDTO != null && hmMsSqlResultantDTO.size() != 0) {
        if(hmMsSqlResultantDTO.containsKey(commonParams.getGlobalId()))
          msSqlResultantDTO = hmMsSqlResultantDTO.get(commonParams.getGlobalId());
      } else {
        hmMsSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatisticsData", "", "timeOut = " + timeOut);
        
        if(msSqlResultantDTO.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // The wait view decides freshness with getTimeStampForWaitStat from the shared entry.
          long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForWaitStat();
          DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatisticsData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          // Example: lastSampleTS 1200 and tsUpdate 1200 give 0, so wait data is read again. A
          // sample newer than the client's timestamp is served from the cache.
          if(lastSampleTS - updateRealTimeStamp <= 0)
            msSQL.getWaitStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
          msSQL.getWaitStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);         
        }
        
        // Returns whatever the handler left in the map, which may be the untouched cached entry
        // when no reload was needed.
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());  
      } else { 
        // The database path always queries and then publishes the DAO back on the dashboard
        // object.
        msSQL.getWaitStatDataFromDB(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()); 
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatisticsData", "", "error while fetching data. Reason:", e);
      // Marks the cached entry for the global id with 101 when one exists. Otherwise the DTO
      // already held in msSqlResultantDTO receives the code.
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      msSqlResultantDTO.setErrorCode(101);
      return msSqlResultantDTO;
    }
  }
  
  /**
   * This method is used to get wait statistics data for the drill down layer
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getWaitStatsDataForDrillDown(CommonParams commonParams) {
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlQueryResult msSQL = new MsSqlQueryResult();
    
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, "getWaitStatsDataForDrillDown", "", "Method Called. commonParams = " + commonParams);
      // Always queries the database, even for a real-time request, and does not write the DAO back
      // to the dashboard.
      msSQL.getWaitStatDataFromDB(commonParams, msSqlDataCacheDAO);
      return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatsDataForDrillDown", "", "error while fetching data. Reason:", e);
      // A fresh DTO is created only for the failure path, and the cached entry for the global id
      // replaces it when one is present.
      MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      msSqlResultantDTO.setErrorCode(101);
      return msSqlResultantDTO;
    }    
  }
  
  /**
   * This method is used to get data for Session Blocking Waits Table
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getSessionWaitStatsData(CommonParams commonParams) {
    MsSqlQueryResult msSQL = new MsSqlQueryResult();
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
    
    try{
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStatsData", "", "Method Called. commonParams = " + commonParams);
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStatsData", "", "tsUpdate = " + updateRealTimeStamp);
      // Shares the MsSqlResultantDTO map with the wait statistics view. Freshness for this view is
      // decided by getTimeStampForSessionWaitStats.
      LinkedHashMap<Long, MsSqlResultantDTO> hmMsSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO();      
      
      if(hmMsSqlResultantDTO != null && hmMsSqlResultantDTO.size() != 0) {
        if(hmMsSqlResultantDTO.containsKey(commonParams.getGlobalId()))
          msSqlResultantDTO = hmMsSqlResultantDTO.get(commonParams.getGlobalId());
      } else {
        hmMsSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStatsData", "", "timeOut = " + timeOut);
        
        if(msSqlResultantDTO.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForSessionWaitStats();
          DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStatsData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          // Reloads from CSV only if the cached session wait sample is at or before the client's
          // timestamp. Example: 1000 minus 1000 is 0, so it reloads.
          if(lastSampleTS - updateRealTimeStamp <= 0)
            msSQL.getSessionWaitStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
          msSQL.getSessionWaitStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
       
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      } else {
        // Database mode queries session waits and then stores the DAO back on the dashboard before
        // reading the entry.
        msSQL.getSessionWaitStatsDataFromDB(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStatsData", "", "error while fetching data. Reason:", e);
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      // Error code 101 is set on the cached entry when one exists for the global id, otherwise on
      // the default DTO.
      msSqlResultantDTO.setErrorCode(101);
      return msSqlResultantDTO;
    }
  }
  
  /**
   * This method is used to get data for Session Blocking Waits Table.
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getBlockingStatsData(CommonParams commonParams) {
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
    MsSqlQueryResult msSQL = new MsSqlQueryResult();
    
    try {
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      // These log calls pass empty user and test run values. The catch block logs both from
      // commonParams.
      DBMonitoringExtLogger.log(10000, "", "", className, "getBlockingStatsData", "", "tsUpdate = " + updateRealTimeStamp);
      
      LinkedHashMap<Long, MsSqlResultantDTO> hmMsSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO();
      
      if(hmMsSqlResultantDTO != null && hmMsSqlResultantDTO.size() != 0) {
        if(hmMsSqlResultantDTO.containsKey(commonParams.getGlobalId()))
          msSqlResultantDTO = hmMsSqlResultantDTO.get(commonParams.getGlobalId());
      } else {
        hmMsSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, "", "", className, "getBlockingStatsData", "", "timeOut = " + timeOut);        
        
        if(msSqlResultantDTO.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // Blocking data is judged by getTimeStampForBlockingStat from the shared entry.
          long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForBlockingStat();
          DBMonitoringExtLogger.log(10000, "", "", className, "getBlockingStatsData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          
          // Example: lastSampleTS 900 and tsUpdate 1000 give -100, so the blocking CSV is read
          // again. With 1100 and 1000 the cached entry is kept.
          if(lastSampleTS - updateRealTimeStamp <= 0)
            msSQL.getBlockStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
          msSQL.getBlockStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      } else {
        // Database mode always queries, then publishes the DAO and returns the entry for the
        // global id.
        msSQL.getBlockStatDataFromDB(commonParams, msSqlDataCacheDAO);
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      }
        
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getBlockingStatsData", "", "error while fetching data. Reason:", e);
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      // The code lands on the cached blocking entry when one exists, otherwise on the default DTO.
      msSqlResultantDTO.setErrorCode(101);
      return msSqlResultantDTO;
    }
  }
  
  /**
   * This method is used to get data in drill down layer.
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getBlockingStatsDataForDrillDown(CommonParams commonParams) {
    // The DAO is read outside the try, and neither path checks it for null.
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    
    try{
      MsSqlQueryResult msSQL = new MsSqlQueryResult();
      // Always queries the database, regardless of real-time mode, and does not write the DAO back
      // to the dashboard.
      msSQL.getBlockStatDataFromDB(commonParams, msSqlDataCacheDAO);      
      return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()); 
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getBlockingStatsDataForDrillDown", "", "error while fetching data. Reason:", e);
      // No error code is set: the caller gets the cached entry for the global id as it stands, or
      // null if there is none.
      return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()); 
    }
  }
  
  /**
   * Synchronized on this instance, so concurrent calls on the same MSSQL object build their sets
   * one at a time.
   */
  @Override
  public synchronized Set<String> getAvailableSqlDbSource(String testRun, boolean isSummary, String islongRun){
    // Getting databases available in MS SQL database
    Set<String> dbSourceSet = new HashSet<String>();
    // The set returned by the database query replaces the empty HashSet created above. Only when
    // that set is empty are the sources from the other lookup, which takes the summary and
    // long-run flags, added to it.
    dbSourceSet = MsSqlQueryResult.getAvailableSqlDbSourceFromDB(testRun);
    if(dbSourceSet.size() <= 0)
      dbSourceSet.addAll(MsSqlQueryResult.getAvailableSqlDbSource(testRun, isSummary, islongRun));
    
    String[] tempDbSource = null;
    //Getting databases available in config file (if defined)
    String temp = null;
    // An unset property yields "", which split turns into a single empty entry that the loop then
    // skips.
    temp = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.dbSourceList", "");
    
    // The separator is the literal text @@*@@, with the star escaped because split takes a regular
    // expression. Example: "db1@@*@@@@*@@db2" splits into "db1", "" and "db2", and only db1 and
    // db2 are added.
    tempDbSource = temp.split("@@\\*@@");
    
    for(int i = 0; i < tempDbSource.length; i ++) {
      if(!tempDbSource[i].equals("")) {
        DBMonitoringExtLogger.log(5000, "", "", className, "getAvailableSqlDbSource", "", "Getting dbSourceList from file" + tempDbSource[i]);
        // Adding to a set drops names already found in the database or earlier in the configured
        // list, so each source appears once.
        dbSourceSet.add(tempDbSource[i]);
      }
    }
    
    return dbSourceSet;   
  }
  
  /**
   * This method is used to get DataBase MSSQL support services
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getSupportServiceData(CommonParams commonParams) {
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
    MsSqlQueryResult msSQL = new MsSqlQueryResult();

    try {
      DBMonitoringExtLogger.log(10000, "", "", className, "getSupportServiceData", "", "Method Called. commonParams = " + commonParams);
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, "getSupportServiceData", "", "tsUpdate = " + updateRealTimeStamp);
      
      // Service statistics share the MsSqlResultantDTO map with the wait, blocking and database
      // views.
      LinkedHashMap<Long, MsSqlResultantDTO> hmMsSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO();
      
      if(hmMsSqlResultantDTO != null && hmMsSqlResultantDTO.size() != 0) {
        if(hmMsSqlResultantDTO.containsKey(commonParams.getGlobalId()))
          msSqlResultantDTO = hmMsSqlResultantDTO.get(commonParams.getGlobalId());        
      } else {
        hmMsSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        
        if(msSqlResultantDTO.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // Service data is judged by getTimeStampForServiceStat. When the difference is zero or
          // less the CSV is read; otherwise the cached entry is returned.
          long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForServiceStat();
          DBMonitoringExtLogger.log(10000, "", "", className, "getSupportServiceData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          if(lastSampleTS - updateRealTimeStamp <= 0)
            msSQL.getServiceStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);  
        } else {
          msSQL.getServiceStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());      
      } else {
        // Database mode queries service data, publishes the DAO and reads the entry back for the
        // global id.
        msSQL.getServiceStatDataFromDB(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSupportServiceData", "", "error while fetching data. Reason:", e);
      // The error code goes on the cached entry for the global id when one exists, otherwise on
      // msSqlResultantDTO, and that object is returned.
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      msSqlResultantDTO.setErrorCode(101);
      return msSqlResultantDTO;
    }
  }
  
  /**
   * This method is used to get DataBase MSSQL database information
   * @param commonParams
   */
  @Override
  public MsSqlResultantDTO getDataBaseStatsData(CommonParams commonParams, String rtgKey, String rtg_db_name) {
    long startTime = System.currentTimeMillis();
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    MsSqlQueryResult msSQL = new MsSqlQueryResult();
    // Unlike the other methods, a missing DAO is replaced by a new one, so this method can run
    // before the dashboard holds any cache.
    if(msSqlDataCacheDAO == null) {
      msSqlDataCacheDAO = new MsSqlCacheDAO();
    }
    
    MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
    
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataBaseStatsData", "", "Method Called. commonParams = " + commonParams);
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataBaseStatsData", "", "tsUpdate = " + updateRealTimeStamp);
      
      // If the map is null or empty, the default DTO is kept for the checks below.
      LinkedHashMap<Long, MsSqlResultantDTO> hmMsSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO();
      
      if(hmMsSqlResultantDTO != null && hmMsSqlResultantDTO.size() != 0) {
        if(hmMsSqlResultantDTO.containsKey(commonParams.getGlobalId()))
          msSqlResultantDTO = hmMsSqlResultantDTO.get(commonParams.getGlobalId());        
      } else {
        hmMsSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(20000, "", "", className, "getDataBaseStatsData", "", "timeOut = " + timeOut);
        
        if(msSqlResultantDTO.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // Database statistics are judged by getTimeStampForDataBase from the shared entry.
          long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForDataBase();
          DBMonitoringExtLogger.log(20000, "", "", className, "getDataBaseStatsData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          if(lastSampleTS - updateRealTimeStamp <= 0)
            msSQL.getDbStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
          msSQL.getDbStatDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        // Only the real-time path and the non-ORACLE database path log the execution time.
        long endTime = System.currentTimeMillis();
        
        DBMonitoringExtLogger.log(10000, "", "", className, "getDataBaseStatsData", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>");
        return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      } else {
        // The non-real-time path branches on the requested database type. "ORACLE" queries the
        // database directly. Any other type, MS SQL included, goes through getDbStatDataFromRTG
        // with rtgKey and rtg_db_name. A null type throws and ends in the catch with 101.
        if(commonParams.getDbType().equals("ORACLE")) {
          msSQL.getDatabaseStatDataFromDB(commonParams, msSqlDataCacheDAO);
          
          // Writing the DAO back also publishes a DAO created above when the dashboard had none.
          // The real-time branch does no write-back, so a DAO created there stays local to this
          // call.
          DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
          
          return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
        } else {
          msSQL.getDbStatDataFromRTG(commonParams, rtgKey, rtg_db_name, msSqlDataCacheDAO);             
          
          DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
          
          long endTime = System.currentTimeMillis();
          
          DBMonitoringExtLogger.log(10000, "", "", className, "getDataBaseStatsData", "", "End of Method" + "<Execution>" + (endTime - startTime) + " ms</Execution>");
          
          return msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
        }
      }      
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDataBaseStatsData", "", "error while fetching data. Reason:", e);
      if(msSqlDataCacheDAO.getMsSqlResultantDTO() != null && msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId()) != null)
        msSqlResultantDTO = msSqlDataCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
      // The code goes on the cached entry when one exists, otherwise on the default DTO.
      msSqlResultantDTO.setErrorCode(101);
      
      return msSqlResultantDTO;
    }
  }
  
  /**
   * This method is used to get graph data for DataBase Statistics
   * @param rtgKey
   * @param rtg_db_name
   * @param commonParams
   * @param dataBaseGraphDataDTO
   */
  @Override
  public DataBaseGraphDataDTO getGraphDataForDataBaseStatus(String rtgKey, String rtg_db_name, CommonParams commonParams, DataBaseGraphDataDTO dataBaseGraphDataDTO) {
    // Pure delegation with no cache access or error handling. The caller's dataBaseGraphDataDTO is
    // handed on, and the delegate's return value comes back unchanged.
    return new MsSqlQueryResult().getGraphDataForDataBaseStatus(rtgKey, rtg_db_name, commonParams, dataBaseGraphDataDTO);
  }
  
  /**
   * This method is used to get mirroring stat Data
   * @param commonParams
   */  
  @Override
  public SqlHighAvailabilityResultant getSqlMirroringStatData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSqlMirroringStatData", "", "Method Called. commonParams = " + commonParams);
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();  
    
    // A missing DAO is logged and answered with null, so callers of the mirroring view must handle
    // a null result.
    if(msSqlDataCacheDAO == null) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getSqlMirroringStatData", "", "msSqlCacheDAO is null so returning null");
      return null;
    }
    Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
    
    // The default data source is resolved before the try, as in the lock methods, so a missing
    // test run entry reaches the caller.
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    
    SqlHighAvailabilityResultant sqlHighAvailabilityResultant = new SqlHighAvailabilityResultant();
    MsSqlMirroringHandler msSqlMirroringHandler = new MsSqlMirroringHandler();
    
    try {      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, "getSqlMirroringStatData", "", "tsUpdate = " + updateRealTimeStamp);
      // Mirroring results live in their own map of SqlHighAvailabilityResultant, keyed by global
      // id like the others.
      LinkedHashMap<Long, SqlHighAvailabilityResultant> hmSqlHighAvailabilityResultant = msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant();      
       
      if(hmSqlHighAvailabilityResultant != null && hmSqlHighAvailabilityResultant.size() != 0) {
        if(hmSqlHighAvailabilityResultant.containsKey(commonParams.getGlobalId()))
        	sqlHighAvailabilityResultant = hmSqlHighAvailabilityResultant.get(commonParams.getGlobalId());
      } else {
    	  hmSqlHighAvailabilityResultant = new LinkedHashMap<Long, SqlHighAvailabilityResultant>();
      }
      
      if(commonParams.isRealTime()) {
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, "", "", className, "getSqlMirroringStatData", "", "timeOut = " + timeOut);
        
        if(sqlHighAvailabilityResultant.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
          // Freshness is decided by getTimeStampForMirroringStat. Example: 500 minus 700 is -200,
          // so the mirroring CSV is read again.
          long lastSampleTS = sqlHighAvailabilityResultant.getCurrentRealTimeData().getTimeStampForMirroringStat();
          DBMonitoringExtLogger.log(10000, "", "", className, "getSqlMirroringStatData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          if(lastSampleTS - updateRealTimeStamp <= 0)
        	  msSqlMirroringHandler.getDBMirroringDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
        	msSqlMirroringHandler.getDBMirroringDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        
        return msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant().get(commonParams.getGlobalId());      
      } else {
    	  // Database mode queries mirroring data, publishes the DAO and returns the entry for the
    	  // global id.
    	  msSqlMirroringHandler.getDBMirroringDataFromDB(commonParams, msSqlDataCacheDAO);
        
    	  DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
        return msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant().get(commonParams.getGlobalId());
      }      
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlMirroringStatData", "", "error while fetching data. Reason:", e);
      if(msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant() != null && msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant().get(commonParams.getGlobalId()) != null)
        sqlHighAvailabilityResultant = msSqlDataCacheDAO.getHmSqlHighAvailabilityResultant().get(commonParams.getGlobalId());
      // Marks the cached mirroring entry when it exists, otherwise the default resultant.
      sqlHighAvailabilityResultant.setErrorCode(101);
      
      return sqlHighAvailabilityResultant;
    }
  }

  /**
   * This method is use to get Memory Data
   * @param commonParams
   * @param isconfigData
   */
  @Override
  public MemoryConfigResultant getMemoryStatsAndConfigData(CommonParams commonParams, boolean isconfigData) {
    // Kept in a local so that every log call in this method uses the same name.
    String methodName = "getMemoryStatsAndConfigData";
    // Start time for the duration logged in the finally block, which runs on both the normal
    // return and the error return.
    long methodTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called. commonParams = " + commonParams);
    
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    
    // The DAO and default data source are used before the try, so a null DAO or an unknown test
    // run throws to the caller, after which the finally block is not reached.
    Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
    
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    
    MemoryConfigResultant memoryConfigResultant = new MemoryConfigResultant();
    MemoryStatsAndConfigHandler memoryStatsAndConfigHandler = new MemoryStatsAndConfigHandler();
    
    try {
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + updateRealTimeStamp);
      LinkedHashMap<Long, MemoryConfigResultant> hmMemoryConfig = msSqlDataCacheDAO.getHmMemoryConfig();      
       
      if(hmMemoryConfig != null && hmMemoryConfig.size() != 0) {
    	  if(hmMemoryConfig.containsKey(commonParams.getGlobalId()))
        memoryConfigResultant = hmMemoryConfig.get(commonParams.getGlobalId());
      } else {
        hmMemoryConfig = new LinkedHashMap<Long, MemoryConfigResultant>();
      }
      
      // The timeout is computed before branching because the database handler takes it as well as
      // the CSV handler.
      long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
      
  	 if(commonParams.isRealTime()){    	
        DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "timeOut = " + timeOut);
        
        if(memoryConfigResultant.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
    	  // Freshness is decided by getTimeStampFordbDBConfigData. isconfigData is passed to both
    	  // handlers and plays no part in this check.
    	  long lastSampleTS = memoryConfigResultant.getCurrentRealTimeData().getTimeStampFordbDBConfigData();
    	  DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
    	  
    	  if(lastSampleTS - updateRealTimeStamp <= 0)
    		  memoryStatsAndConfigHandler.getMemoryStatsAndConfigDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut, isconfigData);
        } else {
        	memoryStatsAndConfigHandler.getMemoryStatsAndConfigDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut, isconfigData);
        }
        
    	    return msSqlDataCacheDAO.getHmMemoryConfig().get(commonParams.getGlobalId());      
      } else {
    	  // Database mode passes the timeout and isconfigData on, then publishes the DAO and reads
    	  // the memory entry back.
    	  memoryStatsAndConfigHandler.getMemoryStatsAndConfigDataFromDB(commonParams, msSqlDataCacheDAO, timeOut, isconfigData);
        
    	  DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO);
        
    	  return msSqlDataCacheDAO.getHmMemoryConfig().get(commonParams.getGlobalId());
      }      
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, methodName, "", "error while fetching data. Reason:", e);
      if(msSqlDataCacheDAO.getHmMemoryConfig() != null && msSqlDataCacheDAO.getHmMemoryConfig().get(commonParams.getGlobalId()) != null)
        memoryConfigResultant = msSqlDataCacheDAO.getHmMemoryConfig().get(commonParams.getGlobalId());
      // Marks the cached memory entry when present, otherwise the default resultant.
      memoryConfigResultant.setErrorCode(101);
      
      return memoryConfigResultant;
    }
    finally {
    	// Runs after the return value has been computed, so the logged time covers the handler
    	// work on every path through the try.
    	DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (System.currentTimeMillis() - methodTime));
    }
  }

  /**
   * This method is used to get connection login stat data
   * @param commonParams
   */
  @Override
  public ConnectionLoginStatDto getConnectionLoginStatData(CommonParams commonParams) {
    String methodName = "getConnectionLoginStatData";
    long methodTime = System.currentTimeMillis();
    DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "Method Called. commonParams = " + commonParams);
    
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    
    // The DAO is used here only to resolve the default data source. The connection data itself is
    // not cached in it.
    Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = msSqlDataCacheDAO.getMapServerInfo();
    
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    
    // No cache map is used: each call builds a new DTO, and in real-time mode the handler fills it
    // in place.
    ConnectionLoginStatDto connectionLoginStatDto = new ConnectionLoginStatDto();
    ConnectionStatsHandler connectionStatsHandler = new ConnectionStatsHandler();
    try {
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      LinkedHashMap<String, ConnectionLoginStatDto> hmConnectionLoginStatData =null;
      DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + updateRealTimeStamp);

      long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
      
      // in case of real time
      if(commonParams.isRealTime()){
        DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "timeOut = " + timeOut);
    	  // The check runs on the DTO created in this call, not on a cached one, and otherwise
    	  // follows the same reload rule as the other views.
    	  if(connectionLoginStatDto.getCurrentRealTimeData() != null && updateRealTimeStamp > 0) {
    		  long lastSampleTS = connectionLoginStatDto.getCurrentRealTimeData().getTimeStampForRealTimeData();
    		  DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
    		  if(lastSampleTS - updateRealTimeStamp <= 0)
    			  connectionStatsHandler.getConnectionLoginStatDataCSV(commonParams, connectionLoginStatDto, timeOut);
    	  } else {
    		  connectionStatsHandler.getConnectionLoginStatDataCSV(commonParams, connectionLoginStatDto, timeOut);
    	  }        
        return connectionLoginStatDto;
      }
      //in case of database
      else {
    	  // In database mode the handler returns the query data, which is stored on the DTO
    	  // instead of being filled in place.
    	  connectionLoginStatDto.setQueryData(connectionStatsHandler.getConnectionLoginStatDataDB(commonParams));
    	  return connectionLoginStatDto;
      }      
    } catch(Exception e) {
    	DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, methodName, "", "error while fetching data. Reason:", e);
    	// Any failure, including an unparsable timeout, is reported on this call's DTO with 101.
    	connectionLoginStatDto.setErrorCode(101);
    	return connectionLoginStatDto;
    }
    finally {
    	DBMonitoringExtLogger.log(10000, "", "", className, methodName, "", "methodTime = " + (System.currentTimeMillis() - methodTime));
    }
  }
  
  @Override
  public void getConnectionLoginDetailDB(CommonParams commonParams, ConnectionDetailResultant connectionDetailResultant, String detailName) {	 
    // Fills the caller's connectionDetailResultant in place for detailName. Nothing is returned,
    // and exceptions are not caught here.
    new ConnectionDetailHandler().getConnectionLoginDetailDB(commonParams, connectionDetailResultant, detailName);	  
  }

  /**
   * This method is use to get sqlSession Data in real time
   * @param commonParams
   */
  @Override
  public SessionDto getSessionDatainRealtime(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSessionDatainRealtime", "", "Method Called. commonParams = " + commonParams);	
    try {
      // Serves both modes: in real-time mode the handler reads from the server with the configured
      // timeout, and otherwise from the stored database.
      SessionHandler sessionHandler = new SessionHandler();           
      
    	 if(commonParams.isRealTime()){//realTime
    	    long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
    	    return sessionHandler.getDataFromserver(commonParams, timeOut);
    	 } else{ //database
    		return sessionHandler.getDataFromDatabase(commonParams);
    	 }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionDatainRealtime", "", "error while fetching data. Reason:" + e.getMessage(), e);
      // Returns null on any failure, so callers see no error code, only a null result.
      return null;
    }
  }

  /**
   * This method is use to get deadlock Data
   * @param commonParams
   */
  @Override
  public MsSqlDeadLockDto getDeadLockData(CommonParams commonParams) {
    try {
      MsSQLDeadlockHandler msSQLDeadlockHandler = new MsSQLDeadlockHandler();           
      // Real-time requests use the handler's live fetch with the configured timeout; otherwise the
      // stored database is read.
      if(commonParams.isRealTime()){//realTime
        long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
           return msSQLDeadlockHandler.getDataFormCMOn(commonParams, timeOut);
       } else{ //database
    	     return msSQLDeadlockHandler.getDataFromDataBase(commonParams);
       }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDeadLockData", "", "error while fetching data. Reason:" + e.getMessage(), e);
      // A failure yields a new, empty DTO, and no error code is set here.
      return new MsSqlDeadLockDto();
    }
  }
  
  /**
   * This method is use to get Query Detail and plan
   * @param plan
   * @param commonParams
   * @param sessionId
   */
  @Override
  public PlanDTO getPlanAndQuery(String plan, CommonParams commonParams, String sessionId) {
       SessionHandler sessionHandler = null;      
       sessionHandler = new SessionHandler();
       // A new SessionHandler on each call resolves the plan and query for the session. There is
       // no logging or catch, so exceptions reach the caller.
       return sessionHandler.getPlanAndQuery(plan, commonParams, sessionId);	
  }
  
  /**
   * This method is used to get Wait and Session Data as per the SessionId.
   *
   * @param commonParams
   * @param sessionId
   */
  @Override
  public MsSqlWaitAndSessionData getWaitAndSessionDataBySessionID(CommonParams commonParams, Long sessionId) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getWaitAndSessionDataBySessionID", "", "Method Called. commonParams = " + commonParams);
    // The default data source is resolved before the try, reading the DAO without a null check. A
    // missing DAO, test run entry or server throws to the caller.
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
      Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo();
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    }
    MsSqlWaitAndSessionData msSqlWaitAndSessionData = new MsSqlWaitAndSessionData();
    MsSqlWaitAndSessionDataRequestHandler msSqlWaitAndSessionDataRequestHandler = new MsSqlWaitAndSessionDataRequestHandler();
    try {
      // If the handler throws, the assignment never happens, so the catch marks the fresh object
      // created above.
      msSqlWaitAndSessionData = msSqlWaitAndSessionDataRequestHandler.getWaitAndSessionDataFromDB(commonParams, sessionId);
      DBMonitoringExtLogger.log(5000, "", "", className, "getWaitAndSessionDataBySessionID", "", "msSqlWaitAndSessionData = " + msSqlWaitAndSessionData);
      return msSqlWaitAndSessionData;
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitAndSessionDataBySessionID", "", "error while fetching data. Reason:", e);
      msSqlWaitAndSessionData.setErrorCode(101);
      return msSqlWaitAndSessionData;
    }
  }
  @Override
  public MsSqlWaitAndSessionData getSessionDataBySessionIdList(CommonParams commonParams,ArrayList<Long> sessionIdList) {
    // Logs under the name getWaitAndSessionDataBySessionID, so these entries mix with that
    // method's entries in the log.
    DBMonitoringExtLogger.log(10000, "", "", className, "getWaitAndSessionDataBySessionID", "", "Method Called. commonParams = " + commonParams);
    if(commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
      Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo();
      commonParams.setDataSourceName("" + mapServerInfo.get(CommonUtility.parseIntVal(commonParams.getTestRun())).keySet().toArray()[0]);
    }
    MsSqlWaitAndSessionData msSqlWaitAndSessionData = new MsSqlWaitAndSessionData();
    MsSqlWaitAndSessionDataRequestHandler msSqlWaitAndSessionDataRequestHandler = new MsSqlWaitAndSessionDataRequestHandler();
    try {
      // The whole id list goes to the handler in one call. Its result replaces the default object
      // only on success, and a failure marks the default with 101.
      msSqlWaitAndSessionData = msSqlWaitAndSessionDataRequestHandler.getSessionDataFromDB(commonParams, sessionIdList);
      DBMonitoringExtLogger.log(10000, "", "", className, "getWaitAndSessionDataBySessionID", "", "msSqlWaitAndSessionData = " + msSqlWaitAndSessionData);
      return msSqlWaitAndSessionData;
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitAndSessionDataBySessionID", "", "error while fetching data. Reason:", e);
      msSqlWaitAndSessionData.setErrorCode(101);
      return msSqlWaitAndSessionData;
    }
  }
  
  /**
   * This method is used to get data for batch jobs Table
   * @param commonParams
   */
  @Override
  public SupportServiceResultant getSqlBatchStatTableData(CommonParams commonParams) {
    DBMonitoringExtLogger.log(10000, "", "", className, "getSqlBatchStatTableData", "", "Method Called. commonParams = " + commonParams);
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    SupportServiceResultant supportServiceResultant = new SupportServiceResultant();
    MsSqlBatchJobsDataHandler msSqlBatchJobsDataHandler = new MsSqlBatchJobsDataHandler();
    try {
      
      // Throwing inside the try sends a missing DAO to the catch, which checks the DAO for null
      // itself and so returns a fresh resultant with 101.
      if(msSqlDataCacheDAO == null)
        throw new Exception("MsSqlCacheDAO should not be null");
      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, "getSqlBatchStatTableData", "", "tsUpdate = " + updateRealTimeStamp);
      // Batch job results are kept in the support service map, keyed by global id.
      LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO = msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO();      
       
      if(hmSqlSupportServiceResultantDTO != null && hmSqlSupportServiceResultantDTO.size() != 0) {
        if(hmSqlSupportServiceResultantDTO.containsKey(commonParams.getGlobalId()))
          supportServiceResultant = hmSqlSupportServiceResultantDTO.get(commonParams.getGlobalId());
      } else {
        hmSqlSupportServiceResultantDTO = new LinkedHashMap<Long, SupportServiceResultant>();
      }
      
      if(commonParams.isRealTime()) {
    	long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, "", "", className, "getSqlBatchStatTableData", "", "fetching data from cvs. timeOut = " + timeOut);
        
        // Batch jobs keep their sample in getRealTimeDataForBatchJobs rather than
        // getCurrentRealTimeData, with the timestamp from getTimeStampForJobStat. The reload rule
        // is the same: zero or less means read again.
        if(supportServiceResultant.getRealTimeDataForBatchJobs() != null && updateRealTimeStamp > 0) {
          long lastSampleTS = supportServiceResultant.getRealTimeDataForBatchJobs().getTimeStampForJobStat();
          DBMonitoringExtLogger.log(10000, "", "", className, "getSqlBatchStatTableData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          if(lastSampleTS - updateRealTimeStamp <= 0)
        	  msSqlBatchJobsDataHandler.getBatchJobDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
        	msSqlBatchJobsDataHandler.getBatchJobDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);         
        }
        
        return msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO().get(commonParams.getGlobalId());      
      } else { //in case of database
        DBMonitoringExtLogger.log(10000, "", "", className, "getSqlBatchStatTableData", "", "fetching data from DB");
        // Database mode queries batch job data, publishes the DAO and returns the entry for the
        // global id.
        msSqlBatchJobsDataHandler.getBatchJobDataFromDB(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO); 
        
        return msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO().get(commonParams.getGlobalId()); 
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlBatchStatTableData", "", "error while fetching data. Reason:"+ e.getMessage(), e);
      if(msSqlDataCacheDAO != null && msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO() != null && msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO().get(commonParams.getGlobalId()) != null)
        supportServiceResultant = msSqlDataCacheDAO.getHmSqlSupportServiceResultantDTO().get(commonParams.getGlobalId());
      supportServiceResultant.setErrorCode(101);
      return supportServiceResultant;
    }
  }
  
  /**
   * This method is used to Fetching History Data corresponding to job name.
   *
   * @param commonParams
   * @param jobName
   * @param selectedTimeRange
   */
  @Override
  public SupportServiceResultant getSqlHistoryJobStatTableData(CommonParams commonParams, String jobName, String selectedTimeRange) {
	  MsSqlBatchJobsDataHandler msSqlBatchJobsDataHandler = new MsSqlBatchJobsDataHandler();
	  SupportServiceResultant supportServiceResultant = new SupportServiceResultant();
	  // History for one job name over the selected time range comes straight from the handler,
	  // with no cache, real-time branch or catch.
	  return msSqlBatchJobsDataHandler.getSqlHistoryJobStatTableData(commonParams, jobName, selectedTimeRange);
  }
  
  /**
   * This method is use to get MsSql Temp DB Data
   * @param commonParams
   */
  @Override
  public ResultMsSqlTempDBData getSqlTempDbStatData(CommonParams commonParams) {
     DBMonitoringExtLogger.log(10000, "", "", className, "getSqlTempDbStatData", "", "Method Called. commonParams = " + commonParams);
    MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
    ResultMsSqlTempDBData resultMsSqlTempDBData = new ResultMsSqlTempDBData();
    MsSqlTempDBImpl msSqlTempDBImpl =new MsSqlTempDBImpl();
    try {
      
      // A missing DAO throws inside the try, and the catch returns the default object with no
      // error code.
      if(msSqlDataCacheDAO == null)
        throw new Exception("MsSqlCacheDAO should not be null");
      
      long updateRealTimeStamp = commonParams.getUpdateRealTimeStamp();
      DBMonitoringExtLogger.log(10000, "", "", className, "getSqlTempDbStatData", "", "tsUpdate = " + updateRealTimeStamp);
      // Temp DB results are kept in their own map of ResultMsSqlTempDBData, keyed by global id.
      LinkedHashMap<Long, ResultMsSqlTempDBData> hmSqlTempDBResultantDTO = msSqlDataCacheDAO.getHmSqlTempDBResultantDTO();      
       
      if(hmSqlTempDBResultantDTO != null && hmSqlTempDBResultantDTO.size() != 0) {
        if(hmSqlTempDBResultantDTO.containsKey(commonParams.getGlobalId()))
          resultMsSqlTempDBData = hmSqlTempDBResultantDTO.get(commonParams.getGlobalId());
      } else {
        hmSqlTempDBResultantDTO = new LinkedHashMap<Long, ResultMsSqlTempDBData>();
      }
      
      if(commonParams.isRealTime()) {
    	long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
        DBMonitoringExtLogger.log(10000, "", "", className, "getSqlTempDbStatData", "", "timeOut = " + timeOut);
        
        // Temp DB keeps its sample in getRealTimeDataForTempDB, with the timestamp from
        // getTimeStampForTempDBStat. Example: 1000 minus 1000 is 0, so the CSV is read again.
        if(resultMsSqlTempDBData.getRealTimeDataForTempDB() != null && updateRealTimeStamp > 0) {
          MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData = resultMsSqlTempDBData.getRealTimeDataForTempDB();
          long lastSampleTS = msSqlTempDBTableWithGraphData.getTimeStampForTempDBStat();
          DBMonitoringExtLogger.log(10000, "", "", className, "getSqlTempDbStatData", "", "tsUpdate = " + updateRealTimeStamp + ", lastSampleTS = " + lastSampleTS);
          if(lastSampleTS - updateRealTimeStamp <= 0)
        	  msSqlTempDBImpl.getTempDBDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        } else {
        	msSqlTempDBImpl.getTempDBDataFromCSV(commonParams, msSqlDataCacheDAO, timeOut);
        }
        
        // Returns the map entry, which the CSV handler refreshes or leaves as the cached sample.
        return msSqlDataCacheDAO.getHmSqlTempDBResultantDTO().get(commonParams.getGlobalId());      
      } else { 
    	  // The database path uses getMsSqlTempDBCompleteData, which fills the temp DB entry in
    	  // the DAO for this global id (a drill-down's entry is only returned).
    	  resultMsSqlTempDBData = msSqlTempDBImpl.getMsSqlTempDBCompleteData(commonParams, msSqlDataCacheDAO);
        
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlDataCacheDAO); 
        
        // Returns the handler's result directly rather than reading the map back, as the other
        // database paths do.
        return resultMsSqlTempDBData; 
      }
    } catch(Exception e) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSqlTempDbStatData", "", "error while fetching data. Reason:", e);
      // No error code is set: the caller receives the cached entry for the global id if the lookup
      // found one, or the default object otherwise.
      return resultMsSqlTempDBData;
    }
  }
}
