/*
 * Serves JSON endpoints for SQL Server lock and I/O file statistics. Each endpoint follows the
 * same path: reject a request whose data source name is missing or a placeholder, get a model from
 * an MSSQL object supplied by DBFactory, then build a new DBActivityModel that holds either its
 * real-time section or its query section, copied field by field from that result. Failures are not
 * thrown to the caller but reported in the returned model: code 111 for unusable parameters, 101
 * when no backend result is available, and 103 for any exception. On success each endpoint logs
 * its elapsed milliseconds and the data source name. The mssql field is the only state the methods
 * share, and each method assigns it before calling it.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityModel;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.DBMonitoringExtLogger;

@Path("/DBActivity")
public class DBActivity
{
  /**
   * Fixed label passed as the class name in every log call of this resource, next to the literal
   * method name each call supplies.
   */
  private static String className = "DBActivity";
    /**
     * Holds the MSSQL object most recently returned by DBFactory; every endpoint that uses it
     * reassigns it first, within the same call.
     */
    private MSSQL mssql = null;
    
  /**
   * Lock statistics endpoint: validates the data source, calls getSqlLockStatData and returns the
   * lock fields in whichever section isRealTime() selects.
   */
  @GET
  @Path("/lockData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
    public DBActivityModel getDbLockData(@BeanParam CommonParams commonParams)
    {
        // Raw backend result; the response is built only from the fields copied out of it below,
        // never by returning this object itself.
        DBActivityModel dbActivityModel = null;

      // Declared before the try so the catch block can still reach it and set code 103 on it,
      // whether or not building it had started.
      DBActivityModel returnData = null;
      try
      {
        
        // Taken before validation; only the success path reaches the timing log, so rejected
        // requests are never timed.
        long start = System.currentTimeMillis();
            // A null bean, or a data source name of "undefined" in any letter case, exactly "NA",
            // or empty, means no usable target. For example "Undefined" is rejected through
            // equalsIgnoreCase, while "na" passes, because the other two tests are case-sensitive.
            // A null name throws inside this test and ends in the catch block with code 103.
            if ((commonParams == null) || (commonParams.getDataSourceName().equalsIgnoreCase("undefined")) || (commonParams.getDataSourceName().equals("NA")) || (commonParams.getDataSourceName().equals("")))
        {
          // Rejection reply: only error code 111 is set on this new model before it is returned.
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(111);
                // User name and test run are logged as empty strings because commonParams may be
                // null on this path, so its getters cannot be called.
                DBMonitoringExtLogger.log(40000, "", "", className, "getDbLockData", "", "Error in Getting Query Paramaters for Sql Lock.");
          return drv;
        }
        // The parameters are logged at level 10000 here, while the other four endpoints log the
        // same entry at 20000.
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbLockData", "", "commonParams = " + commonParams);
        // The factory key is fixed, so this endpoint queries MSSQL whatever getDbType() says; if
        // the factory handed back another type, the cast would throw ClassCastException and the
        // catch block would answer with 103.
        mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
        // Only the section that matches isRealTime() is read from this result below; the other
        // section is ignored.
        dbActivityModel = mssql.getSqlLockStatData(commonParams);
        
        // A null result becomes a model carrying code 101, so every path of this method returns a
        // non-null model.
        if (dbActivityModel == null)
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(101);
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbLockData", "", "dbActivityModel is null");
          return drv;
        }

       
        // New response model; exactly one of its two sections is filled below, and in both
        // branches the top-level error code is taken from the backend result.
        returnData = new DBActivityModel();
       
             // When isRealTime() is true, getCurrentRealTimeData() is read and written on both
             // objects; otherwise getQueryData() is used on both.
             if (commonParams.isRealTime()) 
        {
                // Creates the section if the new model does not already hold one, so that the
                // setters below have a target.
                if(returnData.getCurrentRealTimeData() == null)
                    returnData.setCurrentRealTimeData(new DBActivityTableWithGraphData());
               
                // Each value goes through a getter on the backend section and the matching setter
                // on the response; fields of DBActivityTableWithGraphData not listed here, such as
                // the I/O panel data, are not set on the reply. If the backend's real-time section
                // is null, this first getter throws and the catch block returns this partly built
                // model with code 103.
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForGraph(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForGraph());
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForTable(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForTable());
                returnData.getCurrentRealTimeData().setAvgCount(dbActivityModel.getCurrentRealTimeData().getAvgCount());
                returnData.getCurrentRealTimeData().setAvgCounter(dbActivityModel.getCurrentRealTimeData().getAvgCounter());
                returnData.getCurrentRealTimeData().setEnableForward(dbActivityModel.getCurrentRealTimeData().isEnableForward());
                returnData.getCurrentRealTimeData().setEnableRewind(dbActivityModel.getCurrentRealTimeData().isEnableRewind());
                // The section-level errorcode is copied separately from the model-level error code
                // set at the end of this branch.
                returnData.getCurrentRealTimeData().setErrorcode(dbActivityModel.getCurrentRealTimeData().getErrorcode());
                returnData.getCurrentRealTimeData().setGraphTime(dbActivityModel.getCurrentRealTimeData().getGraphTime());
                returnData.getCurrentRealTimeData().setLastAvgSampleTime(dbActivityModel.getCurrentRealTimeData().getLastAvgSampleTime());
                returnData.getCurrentRealTimeData().setLastSampleTime(dbActivityModel.getCurrentRealTimeData().getLastSampleTime());
            // Lock statistics and the lock panel data are the payload of this endpoint; the I/O
            // endpoints copy the I/O file statistics and the I/O panel data instead.
            returnData.getCurrentRealTimeData().setMsSqlLockStats(dbActivityModel.getCurrentRealTimeData().getMsSqlLockStats());
                returnData.getCurrentRealTimeData().setPanelDataForLockStat(dbActivityModel.getCurrentRealTimeData().getPanelDataForLockStat());
                returnData.getCurrentRealTimeData().setTimeStampForLockStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForLockStat());
                // The I/O file timestamp is passed through as well, carrying whatever value the
                // backend set.
                returnData.getCurrentRealTimeData().setTimeStampForIOFileStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForIOFileStat());
                returnData.getCurrentRealTimeData().setTimeZoneId(dbActivityModel.getCurrentRealTimeData().getTimeZoneId());
                // Top-level error code, copied from the backend model rather than from its
                // section.
                returnData.setErrorCode(dbActivityModel.getErrorCode());
        }
             else 
             {
                // Historical mode repeats the real-time copy field for field, against
                // getQueryData() on both objects; a null query section on the backend ends in the
                // catch block with 103.
                if(returnData.getQueryData() == null)
                    returnData.setQueryData(new DBActivityTableWithGraphData());
               
                returnData.getQueryData().setArrStartAndEndTimeForGraph(dbActivityModel.getQueryData().getArrStartAndEndTimeForGraph());
                returnData.getQueryData().setArrStartAndEndTimeForTable(dbActivityModel.getQueryData().getArrStartAndEndTimeForTable());
                returnData.getQueryData().setAvgCount(dbActivityModel.getQueryData().getAvgCount());
                returnData.getQueryData().setAvgCounter(dbActivityModel.getQueryData().getAvgCounter());
                returnData.getQueryData().setEnableForward(dbActivityModel.getQueryData().isEnableForward());
                returnData.getQueryData().setEnableRewind(dbActivityModel.getQueryData().isEnableRewind());
                returnData.getQueryData().setErrorcode(dbActivityModel.getQueryData().getErrorcode());
                returnData.getQueryData().setGraphTime(dbActivityModel.getQueryData().getGraphTime());
                returnData.getQueryData().setLastAvgSampleTime(dbActivityModel.getQueryData().getLastAvgSampleTime());
                returnData.getQueryData().setLastSampleTime(dbActivityModel.getQueryData().getLastSampleTime());
            returnData.getQueryData().setMsSqlLockStats(dbActivityModel.getQueryData().getMsSqlLockStats());
                returnData.getQueryData().setPanelDataForLockStat(dbActivityModel.getQueryData().getPanelDataForLockStat());
                returnData.getQueryData().setTimeStampForLockStat(dbActivityModel.getQueryData().getTimeStampForLockStat());
                returnData.getQueryData().setTimeStampForIOFileStat(dbActivityModel.getQueryData().getTimeStampForIOFileStat());
                returnData.getQueryData().setTimeZoneId(dbActivityModel.getQueryData().getTimeZoneId());
                // Same top-level error code copy as the real-time branch, so it is set whichever
                // branch runs.
                returnData.setErrorCode(dbActivityModel.getErrorCode());
             }
        
        
         
             
             // Elapsed wall-clock milliseconds: for example, start 1000 and stop 1250 log
             // "<Execution>250 ms</Execution>" under the service tag msSqlLock, followed by the
             // data source name.
             long stop = System.currentTimeMillis(); 
             DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbLockData", "", "<serviceName>msSqlLock</serviceName><Execution>" + (stop - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
             return returnData;
      }
      catch (Exception ex)
      {
        // returnData is non-null only if the failure came after the response model was created; in
        // that case the fields already copied stay in place and 103 replaces its error code.
        if (returnData == null)
          returnData = new DBActivityModel();
        returnData.setErrorCode(103);
            // commonParams is non-null here, because the null case returns before any statement
            // that can throw, so its getters are used for the log entry.
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbLockData", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
            return returnData;
      }
    }
    
  /**
   * Lock-type graph endpoint: same flow as the lock statistics endpoint, but it calls
   * getSqlLockTypeGraphData, and only when getDbType() is exactly "MSSQL".
   */
  @GET
  @Path("/lockTypes")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
    public DBActivityModel getLockTypeGraphData(@BeanParam CommonParams commonParams)
    {
        // Kept outside the try for the catch block, as in the other endpoints.
        DBActivityModel returnData = null;
        DBActivityModel dbActivityModel = null;
      try
      {
        long start = System.currentTimeMillis();
            // Same four-way rejection test as the lock statistics endpoint, with the same code 111
            // reply.
            if ((commonParams == null) || (commonParams.getDataSourceName().equalsIgnoreCase("undefined")) || (commonParams.getDataSourceName().equals("NA")) || (commonParams.getDataSourceName().equals("")))
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(111);
                DBMonitoringExtLogger.log(40000, "", "", className, "getLockTypeGraphData", "", "Error in Getting Query Paramaters for Sql Lock.");
          return drv;
        }
            // Logged at level 20000, which is also the level of the timing entry at the end.
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "commonParams = " + commonParams);
            // Any other database type, for example "mssql" in lower case, skips the fetch and
            // leaves dbActivityModel null, so the request ends with code 101; a null type throws
            // NullPointerException and ends with 103.
            if(commonParams.getDbType().equals("MSSQL"))
            {
             mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
             dbActivityModel = mssql.getSqlLockTypeGraphData(commonParams);
            }
            
        // Covers both a null backend result and a skipped fetch, which cannot be told apart in the
        // reply since both give 101.
        if (dbActivityModel == null)
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(101);
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "dbActivityModel is null");
          return drv;
        }

        // Response built the same way as in the lock statistics endpoint, with only one section
        // filled.
        returnData = new DBActivityModel();
            if (commonParams.isRealTime())
            {
                if(returnData.getCurrentRealTimeData() == null)
                    returnData.setCurrentRealTimeData(new DBActivityTableWithGraphData());
               
                // The copied field list is the same as the lock statistics endpoint, lock stats
                // and lock panel data included, so whatever graph data the backend supplies
                // reaches the client only through these fields.
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForGraph(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForGraph());
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForTable(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForTable());
                returnData.getCurrentRealTimeData().setAvgCount(dbActivityModel.getCurrentRealTimeData().getAvgCount());
                returnData.getCurrentRealTimeData().setAvgCounter(dbActivityModel.getCurrentRealTimeData().getAvgCounter());
                returnData.getCurrentRealTimeData().setEnableForward(dbActivityModel.getCurrentRealTimeData().isEnableForward());
                returnData.getCurrentRealTimeData().setEnableRewind(dbActivityModel.getCurrentRealTimeData().isEnableRewind());
                returnData.getCurrentRealTimeData().setErrorcode(dbActivityModel.getCurrentRealTimeData().getErrorcode());
                returnData.getCurrentRealTimeData().setGraphTime(dbActivityModel.getCurrentRealTimeData().getGraphTime());
                returnData.getCurrentRealTimeData().setLastAvgSampleTime(dbActivityModel.getCurrentRealTimeData().getLastAvgSampleTime());
                returnData.getCurrentRealTimeData().setLastSampleTime(dbActivityModel.getCurrentRealTimeData().getLastSampleTime());
            returnData.getCurrentRealTimeData().setMsSqlLockStats(dbActivityModel.getCurrentRealTimeData().getMsSqlLockStats());
                returnData.getCurrentRealTimeData().setPanelDataForLockStat(dbActivityModel.getCurrentRealTimeData().getPanelDataForLockStat());
                returnData.getCurrentRealTimeData().setTimeStampForLockStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForLockStat());
                returnData.getCurrentRealTimeData().setTimeStampForIOFileStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForIOFileStat());
                returnData.getCurrentRealTimeData().setTimeZoneId(dbActivityModel.getCurrentRealTimeData().getTimeZoneId());
                // Top-level error code taken from the backend result, as in every branch of this
                // class.
                returnData.setErrorCode(dbActivityModel.getErrorCode());
            }
            else
            {
                 // Creates the query section if the new model does not already hold one, mirroring
                 // the real-time branch.
                 if(returnData.getQueryData() == null)
                    returnData.setQueryData(new DBActivityTableWithGraphData());
               
                returnData.getQueryData().setArrStartAndEndTimeForGraph(dbActivityModel.getQueryData().getArrStartAndEndTimeForGraph());
                returnData.getQueryData().setArrStartAndEndTimeForTable(dbActivityModel.getQueryData().getArrStartAndEndTimeForTable());
                returnData.getQueryData().setAvgCount(dbActivityModel.getQueryData().getAvgCount());
                returnData.getQueryData().setAvgCounter(dbActivityModel.getQueryData().getAvgCounter());
                returnData.getQueryData().setEnableForward(dbActivityModel.getQueryData().isEnableForward());
                returnData.getQueryData().setEnableRewind(dbActivityModel.getQueryData().isEnableRewind());
                returnData.getQueryData().setErrorcode(dbActivityModel.getQueryData().getErrorcode());
                returnData.getQueryData().setGraphTime(dbActivityModel.getQueryData().getGraphTime());
                returnData.getQueryData().setLastAvgSampleTime(dbActivityModel.getQueryData().getLastAvgSampleTime());
                returnData.getQueryData().setLastSampleTime(dbActivityModel.getQueryData().getLastSampleTime());
            returnData.getQueryData().setMsSqlLockStats(dbActivityModel.getQueryData().getMsSqlLockStats());
                returnData.getQueryData().setPanelDataForLockStat(dbActivityModel.getQueryData().getPanelDataForLockStat());
                returnData.getQueryData().setTimeStampForLockStat(dbActivityModel.getQueryData().getTimeStampForLockStat());
                returnData.getQueryData().setTimeStampForIOFileStat(dbActivityModel.getQueryData().getTimeStampForIOFileStat());
                returnData.getQueryData().setTimeZoneId(dbActivityModel.getQueryData().getTimeZoneId());
                // Historical branch ends with the same model-level error code copy.
                returnData.setErrorCode(dbActivityModel.getErrorCode());
            }
        
            // Timing stops after the copy, so the logged figure includes the backend call and the
            // field copying.
            long stop = System.currentTimeMillis(); 
            // Tagged msSqlLockTypes in the execution entry, which lets these timings be told apart
            // from the other endpoints.
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "<serviceName>msSqlLockTypes</serviceName><Execution>" + (stop - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
            return returnData;
      }
      catch (Exception ex)
      {
        // A failure before the response model was created yields a new model with only 103 set; a
        // later failure keeps the fields copied so far.
        if (returnData == null)
          returnData = new DBActivityModel();
        returnData.setErrorCode(103);
            // Logs the exception message and the exception itself at level 40000.
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "Error while fetching graph data. resaon:" + ex.getMessage(), ex);
            return returnData;
      }
    }
    
  /**
   * I/O file statistics endpoint: calls getSqlIOFileStatData without checking getDbType(), and
   * copies the I/O fields instead of the lock fields.
   */
  @GET
  @Path("/IOFileStat")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
    public DBActivityModel getIOFileStatData(@BeanParam CommonParams commonParams)
    {
        // retunData plays the role that returnData has in the other endpoints: declared before the
        // try so the catch block can mark it with 103.
        DBActivityModel retunData = null;
        DBActivityModel dbActivityModel = null;

      try
      {
        long start = System.currentTimeMillis();
            // Same rejection test and code 111 reply as the lock endpoints.
            if ((commonParams == null) || (commonParams.getDataSourceName().equalsIgnoreCase("undefined")) || (commonParams.getDataSourceName().equals("NA")) || (commonParams.getDataSourceName().equals("")))
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(111);
                // The logged message text is shared with the lock endpoints; the method name field
                // tells these entries apart.
                DBMonitoringExtLogger.log(40000, "", "", className, "getIOFileStatData", "", "Error in Getting Query Paramaters for Sql Lock.");
          return drv;
        }
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileStatData", "", "commonParams = " + commonParams);
        // Fixed factory key again, so getDbType() has no effect on this endpoint.
        mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
        dbActivityModel = mssql.getSqlIOFileStatData(commonParams);
        
        // A null backend result is answered with code 101.
        if (dbActivityModel == null)
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(101);
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileStatData", "", "dbActivityModel is null");
          return drv;
        }

        retunData = new DBActivityModel();
       
             // Section choice follows isRealTime() exactly as in the lock endpoints.
             if (commonParams.isRealTime()) 
             {
                if(retunData.getCurrentRealTimeData() == null)
                    retunData.setCurrentRealTimeData(new DBActivityTableWithGraphData());
               
                // Common fields first: time ranges, averages, navigation flags, section error
                // code, graph time and sample times.
                retunData.getCurrentRealTimeData().setArrStartAndEndTimeForGraph(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForGraph());
                retunData.getCurrentRealTimeData().setArrStartAndEndTimeForTable(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForTable());
                retunData.getCurrentRealTimeData().setAvgCount(dbActivityModel.getCurrentRealTimeData().getAvgCount());
                retunData.getCurrentRealTimeData().setAvgCounter(dbActivityModel.getCurrentRealTimeData().getAvgCounter());
                retunData.getCurrentRealTimeData().setEnableForward(dbActivityModel.getCurrentRealTimeData().isEnableForward());
                retunData.getCurrentRealTimeData().setEnableRewind(dbActivityModel.getCurrentRealTimeData().isEnableRewind());
                retunData.getCurrentRealTimeData().setErrorcode(dbActivityModel.getCurrentRealTimeData().getErrorcode());
                retunData.getCurrentRealTimeData().setGraphTime(dbActivityModel.getCurrentRealTimeData().getGraphTime());
                retunData.getCurrentRealTimeData().setLastAvgSampleTime(dbActivityModel.getCurrentRealTimeData().getLastAvgSampleTime());
                retunData.getCurrentRealTimeData().setLastSampleTime(dbActivityModel.getCurrentRealTimeData().getLastSampleTime());
            // In real-time mode the lock statistics and lock panel data are not copied; the reply
            // carries the I/O panel data and, set last after the error code, the I/O file
            // statistics.
            retunData.getCurrentRealTimeData().setPanelDataForIOStat(dbActivityModel.getCurrentRealTimeData().getPanelDataForIOStat());
                retunData.getCurrentRealTimeData().setTimeStampForLockStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForLockStat());
                retunData.getCurrentRealTimeData().setTimeStampForIOFileStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForIOFileStat());
                retunData.getCurrentRealTimeData().setTimeZoneId(dbActivityModel.getCurrentRealTimeData().getTimeZoneId());
                retunData.setErrorCode(dbActivityModel.getErrorCode());
                retunData.getCurrentRealTimeData().setMsSqlIOFileStats(dbActivityModel.getCurrentRealTimeData().getMsSqlIOFileStats());
             }
             else
             {
                // Query mode fills the same fields as the real-time branch, but sets the I/O file
                // statistics before the panel data.
                if(retunData.getQueryData() == null)
                    retunData.setQueryData(new DBActivityTableWithGraphData());
               
                retunData.getQueryData().setArrStartAndEndTimeForGraph(dbActivityModel.getQueryData().getArrStartAndEndTimeForGraph());
                retunData.getQueryData().setArrStartAndEndTimeForTable(dbActivityModel.getQueryData().getArrStartAndEndTimeForTable());
                retunData.getQueryData().setAvgCount(dbActivityModel.getQueryData().getAvgCount());
                retunData.getQueryData().setAvgCounter(dbActivityModel.getQueryData().getAvgCounter());
                retunData.getQueryData().setEnableForward(dbActivityModel.getQueryData().isEnableForward());
                retunData.getQueryData().setEnableRewind(dbActivityModel.getQueryData().isEnableRewind());
                retunData.getQueryData().setErrorcode(dbActivityModel.getQueryData().getErrorcode());
                retunData.getQueryData().setGraphTime(dbActivityModel.getQueryData().getGraphTime());
                retunData.getQueryData().setLastAvgSampleTime(dbActivityModel.getQueryData().getLastAvgSampleTime());
                retunData.getQueryData().setLastSampleTime(dbActivityModel.getQueryData().getLastSampleTime());
            // I/O file statistics are the payload of this endpoint in both branches.
            retunData.getQueryData().setMsSqlIOFileStats(dbActivityModel.getQueryData().getMsSqlIOFileStats());
                retunData.getQueryData().setPanelDataForIOStat(dbActivityModel.getQueryData().getPanelDataForIOStat());
                retunData.getQueryData().setTimeStampForLockStat(dbActivityModel.getQueryData().getTimeStampForLockStat());
                retunData.getQueryData().setTimeStampForIOFileStat(dbActivityModel.getQueryData().getTimeStampForIOFileStat());
                retunData.getQueryData().setTimeZoneId(dbActivityModel.getQueryData().getTimeZoneId());
                // Top-level error code copied from the backend result.
                retunData.setErrorCode(dbActivityModel.getErrorCode());
             }
             
         
        
             long stop = System.currentTimeMillis(); 
             // Tagged msSqlIOFileStat in the execution entry.
             DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileStatData", "", "<serviceName>msSqlIOFileStat</serviceName><Execution>" + (stop - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
             return retunData;
      }
      catch (Exception ex)
      {
        // As in the other endpoints, code 103 is put on the partly built model if one exists, or
        // on a new one.
        if (retunData == null)
          retunData = new DBActivityModel();
        retunData.setErrorCode(103);
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileStatData", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
            return retunData;
      }
    }
    
  /**
   * I/O by file type graph endpoint: like the lock-type endpoint it fetches only when getDbType()
   * equals "MSSQL", here through getSqlIOGraphData, and copies the I/O fields.
   */
  @GET
  @Path("/IOByFileTypes")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
    public DBActivityModel getIOFileTypeGraphData(@BeanParam CommonParams commonParams)
    {
        DBActivityModel dbActivityModel = null;
        DBActivityModel returnData = null;

      try
      {
        long start = System.currentTimeMillis();
            // Same rejection test and code 111 reply as every endpoint here.
            if ((commonParams == null) || (commonParams.getDataSourceName().equalsIgnoreCase("undefined")) || (commonParams.getDataSourceName().equals("NA")) || (commonParams.getDataSourceName().equals("")))
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(111);
                // Logged under the method name getLockTypeGraphData, as is the null-result entry
                // of this endpoint, so these two entries appear under the lock-type endpoint's
                // name in the log.
                DBMonitoringExtLogger.log(40000, "", "", className, "getLockTypeGraphData", "", "Error in Getting Query Paramaters for Sql Lock.");
          return drv;
        }
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileTypeGraphData", "", "commonParams = " + commonParams);
            // Case-sensitive comparison, as in the lock-type endpoint; a non-matching type leaves
            // dbActivityModel null and leads to 101.
            if(commonParams.getDbType().equals("MSSQL"))
            {
             mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
             dbActivityModel = mssql.getSqlIOGraphData(commonParams);
            }
        // Reached with null both when the type check failed and when the backend returned null.
        if (dbActivityModel == null)
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(101);
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "dbActivityModel is null");
          return drv;
        }

        returnData = new DBActivityModel();
          
             // Section choice follows isRealTime(), as everywhere in this class.
             if (commonParams.isRealTime())
             {
                
                 if(returnData.getCurrentRealTimeData() == null)
                    returnData.setCurrentRealTimeData(new DBActivityTableWithGraphData());
               
                // Same I/O field set as the I/O statistics endpoint, with the file statistics
                // copied before the panel data in both branches.
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForGraph(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForGraph());
                returnData.getCurrentRealTimeData().setArrStartAndEndTimeForTable(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForTable());
                returnData.getCurrentRealTimeData().setAvgCount(dbActivityModel.getCurrentRealTimeData().getAvgCount());
                returnData.getCurrentRealTimeData().setAvgCounter(dbActivityModel.getCurrentRealTimeData().getAvgCounter());
                returnData.getCurrentRealTimeData().setEnableForward(dbActivityModel.getCurrentRealTimeData().isEnableForward());
                returnData.getCurrentRealTimeData().setEnableRewind(dbActivityModel.getCurrentRealTimeData().isEnableRewind());
                returnData.getCurrentRealTimeData().setErrorcode(dbActivityModel.getCurrentRealTimeData().getErrorcode());
                returnData.getCurrentRealTimeData().setGraphTime(dbActivityModel.getCurrentRealTimeData().getGraphTime());
                returnData.getCurrentRealTimeData().setLastAvgSampleTime(dbActivityModel.getCurrentRealTimeData().getLastAvgSampleTime());
                returnData.getCurrentRealTimeData().setLastSampleTime(dbActivityModel.getCurrentRealTimeData().getLastSampleTime());
            returnData.getCurrentRealTimeData().setMsSqlIOFileStats(dbActivityModel.getCurrentRealTimeData().getMsSqlIOFileStats());
                returnData.getCurrentRealTimeData().setPanelDataForIOStat(dbActivityModel.getCurrentRealTimeData().getPanelDataForIOStat());
                returnData.getCurrentRealTimeData().setTimeStampForLockStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForLockStat());
                returnData.getCurrentRealTimeData().setTimeStampForIOFileStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForIOFileStat());
                returnData.getCurrentRealTimeData().setTimeZoneId(dbActivityModel.getCurrentRealTimeData().getTimeZoneId());
                returnData.setErrorCode(dbActivityModel.getErrorCode());
                
             }
             else
             {
                
                 // Creates the query section when the new model does not already hold one.
                 if(returnData.getQueryData() == null)
                    returnData.setQueryData(new DBActivityTableWithGraphData());
               
                returnData.getQueryData().setArrStartAndEndTimeForGraph(dbActivityModel.getQueryData().getArrStartAndEndTimeForGraph());
                returnData.getQueryData().setArrStartAndEndTimeForTable(dbActivityModel.getQueryData().getArrStartAndEndTimeForTable());
                returnData.getQueryData().setAvgCount(dbActivityModel.getQueryData().getAvgCount());
                returnData.getQueryData().setAvgCounter(dbActivityModel.getQueryData().getAvgCounter());
                returnData.getQueryData().setEnableForward(dbActivityModel.getQueryData().isEnableForward());
                returnData.getQueryData().setEnableRewind(dbActivityModel.getQueryData().isEnableRewind());
                returnData.getQueryData().setErrorcode(dbActivityModel.getQueryData().getErrorcode());
                returnData.getQueryData().setGraphTime(dbActivityModel.getQueryData().getGraphTime());
                returnData.getQueryData().setLastAvgSampleTime(dbActivityModel.getQueryData().getLastAvgSampleTime());
                returnData.getQueryData().setLastSampleTime(dbActivityModel.getQueryData().getLastSampleTime());
            returnData.getQueryData().setMsSqlIOFileStats(dbActivityModel.getQueryData().getMsSqlIOFileStats());
                returnData.getQueryData().setPanelDataForIOStat(dbActivityModel.getQueryData().getPanelDataForIOStat());
                returnData.getQueryData().setTimeStampForLockStat(dbActivityModel.getQueryData().getTimeStampForLockStat());
                returnData.getQueryData().setTimeStampForIOFileStat(dbActivityModel.getQueryData().getTimeStampForIOFileStat());
                returnData.getQueryData().setTimeZoneId(dbActivityModel.getQueryData().getTimeZoneId());
                // Top-level error code copied from the backend result.
                returnData.setErrorCode(dbActivityModel.getErrorCode());
             }
            
            
          
             long stop = System.currentTimeMillis();  
             // Tagged msSqlIOByFileTypes in the execution entry.
             DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileTypeGraphData", "", "<serviceName>msSqlIOByFileTypes</serviceName><Execution>" + (stop - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
             return returnData;
      }
      catch (Exception ex)
      {
        // Code 103 goes on the partly built model if one exists, otherwise on a new one.
        if (returnData == null)
          returnData = new DBActivityModel();
        returnData.setErrorCode(103);
            // The catch entry uses the correct method name, unlike the two earlier error entries
            // of this method.
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileTypeGraphData", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
            return returnData;
      }
    }
    
  /**
   * Drill-down endpoint for I/O file statistics: it makes the same backend call,
   * getSqlIOFileStatData, with the same parameters as the I/O statistics endpoint, and it fills
   * the same fields, so in this class the two endpoints differ only in their log labels and the
   * order of a few setters.
   */
  @GET
  @Path("/IOFileStatForDrillDown")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
    public DBActivityModel getIOFileDrillDownStatData(@BeanParam CommonParams commonParams)
    {
        // Built the same way as the response models of the other endpoints, and kept outside the
        // try for the catch block.
        DBActivityModel drillDownData = null;
        DBActivityModel dbActivityModel = null;

      try
      {
        long start = System.currentTimeMillis();
            // Same rejection test and code 111 reply as the other endpoints.
            if ((commonParams == null) || (commonParams.getDataSourceName().equalsIgnoreCase("undefined")) || (commonParams.getDataSourceName().equals("NA")) || (commonParams.getDataSourceName().equals("")))
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(111);
                DBMonitoringExtLogger.log(40000, "", "", className, "getIOFileDrillDownStatData", "", "Error in Getting Query Paramaters for Sql Lock.");
          return drv;
        }
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileDrillDownStatData", "", "commonParams = " + commonParams);
        // Fixed factory key, so getDbType() is not consulted here either.
        mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
        dbActivityModel = mssql.getSqlIOFileStatData(commonParams);
        
        if (dbActivityModel == null)
        {
          DBActivityModel drv = new DBActivityModel(); // dummy 
          drv.setErrorCode(101);
                // Logged under getLockTypeGraphData, like the null-result entry of the
                // by-file-type endpoint.
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getLockTypeGraphData", "", "dbActivityModel is null");
          return drv;
        }

        drillDownData = new DBActivityModel();
       
             // Section choice follows isRealTime() as in the other endpoints.
             if (commonParams.isRealTime()) 
        {
                if(drillDownData.getCurrentRealTimeData() == null)
                    drillDownData.setCurrentRealTimeData(new DBActivityTableWithGraphData());
               
                drillDownData.getCurrentRealTimeData().setArrStartAndEndTimeForGraph(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForGraph());
                drillDownData.getCurrentRealTimeData().setArrStartAndEndTimeForTable(dbActivityModel.getCurrentRealTimeData().getArrStartAndEndTimeForTable());
                drillDownData.getCurrentRealTimeData().setAvgCount(dbActivityModel.getCurrentRealTimeData().getAvgCount());
                drillDownData.getCurrentRealTimeData().setAvgCounter(dbActivityModel.getCurrentRealTimeData().getAvgCounter());
                drillDownData.getCurrentRealTimeData().setEnableForward(dbActivityModel.getCurrentRealTimeData().isEnableForward());
                drillDownData.getCurrentRealTimeData().setEnableRewind(dbActivityModel.getCurrentRealTimeData().isEnableRewind());
                drillDownData.getCurrentRealTimeData().setErrorcode(dbActivityModel.getCurrentRealTimeData().getErrorcode());
                drillDownData.getCurrentRealTimeData().setGraphTime(dbActivityModel.getCurrentRealTimeData().getGraphTime());
                drillDownData.getCurrentRealTimeData().setLastAvgSampleTime(dbActivityModel.getCurrentRealTimeData().getLastAvgSampleTime());
                drillDownData.getCurrentRealTimeData().setLastSampleTime(dbActivityModel.getCurrentRealTimeData().getLastSampleTime());
            // I/O file statistics are copied before the panel data, as in the by-file-type
            // endpoint.
            drillDownData.getCurrentRealTimeData().setMsSqlIOFileStats(dbActivityModel.getCurrentRealTimeData().getMsSqlIOFileStats());
                drillDownData.getCurrentRealTimeData().setPanelDataForIOStat(dbActivityModel.getCurrentRealTimeData().getPanelDataForIOStat());
                drillDownData.getCurrentRealTimeData().setTimeStampForLockStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForLockStat());
                drillDownData.getCurrentRealTimeData().setTimeStampForIOFileStat(dbActivityModel.getCurrentRealTimeData().getTimeStampForIOFileStat());
                drillDownData.getCurrentRealTimeData().setTimeZoneId(dbActivityModel.getCurrentRealTimeData().getTimeZoneId());
                // Top-level error code from the backend result.
                drillDownData.setErrorCode(dbActivityModel.getErrorCode());
             }
             else
             {
                // Query branch mirrors the real-time branch on getQueryData().
                if(drillDownData.getQueryData() == null)
                    drillDownData.setQueryData(new DBActivityTableWithGraphData());
               
                drillDownData.getQueryData().setArrStartAndEndTimeForGraph(dbActivityModel.getQueryData().getArrStartAndEndTimeForGraph());
                drillDownData.getQueryData().setArrStartAndEndTimeForTable(dbActivityModel.getQueryData().getArrStartAndEndTimeForTable());
                drillDownData.getQueryData().setAvgCount(dbActivityModel.getQueryData().getAvgCount());
                drillDownData.getQueryData().setAvgCounter(dbActivityModel.getQueryData().getAvgCounter());
                drillDownData.getQueryData().setEnableForward(dbActivityModel.getQueryData().isEnableForward());
                drillDownData.getQueryData().setEnableRewind(dbActivityModel.getQueryData().isEnableRewind());
                drillDownData.getQueryData().setErrorcode(dbActivityModel.getQueryData().getErrorcode());
                drillDownData.getQueryData().setGraphTime(dbActivityModel.getQueryData().getGraphTime());
                drillDownData.getQueryData().setLastAvgSampleTime(dbActivityModel.getQueryData().getLastAvgSampleTime());
                drillDownData.getQueryData().setLastSampleTime(dbActivityModel.getQueryData().getLastSampleTime());
            drillDownData.getQueryData().setMsSqlIOFileStats(dbActivityModel.getQueryData().getMsSqlIOFileStats());
                drillDownData.getQueryData().setPanelDataForIOStat(dbActivityModel.getQueryData().getPanelDataForIOStat());
                drillDownData.getQueryData().setTimeStampForLockStat(dbActivityModel.getQueryData().getTimeStampForLockStat());
                drillDownData.getQueryData().setTimeStampForIOFileStat(dbActivityModel.getQueryData().getTimeStampForIOFileStat());
                drillDownData.getQueryData().setTimeZoneId(dbActivityModel.getQueryData().getTimeZoneId());
                drillDownData.setErrorCode(dbActivityModel.getErrorCode());
             }
        
            // Stop time taken after the copy, so the logged figure covers the backend call and the
            // field copying.
            long stop = System.currentTimeMillis(); 
            // Tagged msSqlIOFileStatForDrillDown, which is how this endpoint's timings are told
            // apart from the plain I/O statistics endpoint.
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileDrillDownStatData", "", "<serviceName>msSqlIOFileStatForDrillDown</serviceName><Execution>" + (stop - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        return drillDownData;
      }
      catch (Exception ex)
      {
        // Code 103 goes on the partly built model if one exists, otherwise on a new one, as in the
        // other endpoints.
        if (drillDownData == null)
          drillDownData = new DBActivityModel();
        drillDownData.setErrorCode(103);
            // commonParams is non-null here for the same reason as in the other catch blocks: the
            // null case returns before anything can throw.
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getIOFileDrillDownStatData", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
            return drillDownData;
      }
    }
}
