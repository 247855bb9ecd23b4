/*
 * Exposes three JSON GET endpoints under /WaitStats that return MS SQL wait statistics wrapped in
 * MsSqlResultantDTO. Each request takes the same path: reject missing or placeholder data source
 * names with error code 111, obtain an MSSQL instance from DBFactory, fetch the data, map a null
 * result to error code 103, and log the elapsed time. The query and drill-down endpoints then copy
 * only the real-time or the query section of the result into a fresh DTO, choosing by
 * isRealTime(). The session endpoint returns the fetched DTO unchanged. Any exception is logged
 * and turned into error code 103.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.DBMonitoringExtLogger;

@Path("/WaitStats")
public class WaitStats {

  /**
   * Simple class name, here "WaitStats", passed as the class argument of every log call.
   */
  private static String className = WaitStats.class.getSimpleName();
  /**
   * Reassigned from DBFactory just before each fetch and read only within that same call, so no
   * request depends on a value left by an earlier one.
   */
  private MSSQL mssql = null;

  /**
   * Returns wait statistics for the data source in commonParams, fetched via
   * MSSQL.getWaitStatisticsData and trimmed to one section. Error code 111 means the params are
   * unusable, and 103 means the fetch gave null or something threw. Otherwise the top-level code
   * is copied from the fetched result.
   */
  @GET
  @Path("/queryWaitStats")
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  public MsSqlResultantDTO getQueryWaitStats(@BeanParam CommonParams commonParams) {
    MsSqlResultantDTO resultantDTO = null;
    Object result = null;
    try {
      // Taken before validation, so the logged execution time spans validation, factory lookup,
      // fetch and copy; rejected and failed requests log no time at all.
      long start = System.currentTimeMillis();
      //validating query parameters
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        // Reached for a null commonParams, or for a data source name of "undefined" (any case),
        // "NA" or empty. The log call passes empty user and test run because commonParams may be
        // null. A null data source name instead throws in equalsIgnoreCase and ends in the catch
        // with code 103.
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(111);//Unable to read params
        DBMonitoringExtLogger.log(40000, "", "", className, "getQueryWaitStats","", "Error in Getting Query Paramaters for queryWaitStats." );
        return resultantDTO;
      }
      
      //logging commonParams
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryWaitStats","", "commonParams = " + commonParams);

      // The factory is keyed by the literal "MSSQL" and its result is cast, so a returned object
      // of another type would throw ClassCastException and end in the catch with 103.
      mssql = (MSSQL) (DBFactory.factoryMethod("MSSQL"));
      resultantDTO = mssql.getWaitStatisticsData(commonParams);

      // A null fetch result is reported as 103 here rather than being dereferenced by the copy
      // below.
      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(103);
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryWaitStats","", "MSsqlresultdata is null");
        return resultantDTO;
      }
      // Builds the response in a new DTO so only one section of the fetched result is sent; the
      // section not selected keeps whatever a freshly constructed MsSqlResultantDTO holds.
      MsSqlResultantDTO dTO = new MsSqlResultantDTO();
      // Real-time requests copy these fields from getCurrentRealTimeData: time range, categories,
      // wait stats, wait-time series, forward/rewind flags, time zone and the four per-statistic
      // timestamps. The top-level error code is copied as well.
      if (commonParams.isRealTime()) {
        dTO.getCurrentRealTimeData().setArrStartAndEndTimeForDB(resultantDTO.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
        dTO.getCurrentRealTimeData().setErrorcode(resultantDTO.getCurrentRealTimeData().getErrorcode());
        dTO.getCurrentRealTimeData().setCategoryWithWaitTime(resultantDTO.getCurrentRealTimeData().getCategoryWithWaitTime());
        dTO.getCurrentRealTimeData().setMsSqlWaitStatsDTO(resultantDTO.getCurrentRealTimeData().getMsSqlWaitStatsDTO());
        dTO.getCurrentRealTimeData().setWaitTimeWithTime(resultantDTO.getCurrentRealTimeData().getWaitTimeWithTime());
        dTO.getCurrentRealTimeData().setEnableForward(resultantDTO.getCurrentRealTimeData().isEnableForward());
        dTO.getCurrentRealTimeData().setEnableRewind(resultantDTO.getCurrentRealTimeData().isEnableRewind());
        dTO.getCurrentRealTimeData().setTimeZoneId(resultantDTO.getCurrentRealTimeData().getTimeZoneId());
        dTO.setErrorCode(resultantDTO.getErrorCode());
        dTO.getCurrentRealTimeData().setTimeStampForBlockingStat(resultantDTO.getCurrentRealTimeData().getTimeStampForBlockingStat());
        dTO.getCurrentRealTimeData().setTimeStampForWaitStat(resultantDTO.getCurrentRealTimeData().getTimeStampForWaitStat());
        dTO.getCurrentRealTimeData().setTimeStampForServiceStat(resultantDTO.getCurrentRealTimeData().getTimeStampForServiceStat());
        dTO.getCurrentRealTimeData().setTimeStampForDataBase(resultantDTO.getCurrentRealTimeData().getTimeStampForDataBase());
      }else {
        // Non-real-time requests copy the same fields from getQueryData instead.
        dTO.getQueryData().setArrStartAndEndTimeForDB(resultantDTO.getQueryData().getArrStartAndEndTimeForDB());
        dTO.getQueryData().setErrorcode(resultantDTO.getQueryData().getErrorcode());
        dTO.getQueryData().setCategoryWithWaitTime(resultantDTO.getQueryData().getCategoryWithWaitTime());
        dTO.getQueryData().setMsSqlWaitStatsDTO(resultantDTO.getQueryData().getMsSqlWaitStatsDTO());
        dTO.getQueryData().setWaitTimeWithTime(resultantDTO.getQueryData().getWaitTimeWithTime());
        dTO.getQueryData().setEnableForward(resultantDTO.getQueryData().isEnableForward());
        dTO.getQueryData().setEnableRewind(resultantDTO.getQueryData().isEnableRewind());
        dTO.getQueryData().setErrorcode(resultantDTO.getQueryData().getErrorcode());
        dTO.getQueryData().setTimeZoneId(resultantDTO.getQueryData().getTimeZoneId());
        dTO.setErrorCode(resultantDTO.getErrorCode());
        dTO.getQueryData().setTimeStampForBlockingStat(resultantDTO.getQueryData().getTimeStampForBlockingStat());
        dTO.getQueryData().setTimeStampForWaitStat(resultantDTO.getQueryData().getTimeStampForWaitStat());
        dTO.getQueryData().setTimeStampForServiceStat(resultantDTO.getQueryData().getTimeStampForServiceStat());
        dTO.getQueryData().setTimeStampForDataBase(resultantDTO.getQueryData().getTimeStampForDataBase());
      }
      // Example: a start of 1000 and an end of 1250 log <Execution>250 ms</Execution> together
      // with the data source name.
      long end = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryWaitStats","", "<serviceName>sqlQueryWaitStats</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return dTO;
    } catch (Exception e) {
      // commonParams is non-null here, because a null one returns before anything in the try can
      // throw, so this log call can read user name and test run.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryWaitStats","", "error while fetching data. Reason:", e);
      // If the fetch succeeded and the copy then threw, the full fetched DTO, both sections
      // included, is returned with its error code overwritten to 103. Otherwise an empty DTO
      // carries the code.
      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
      }
      resultantDTO.setErrorCode(103);//Unable to get data.
      return resultantDTO;
    }

  }

  
  /**
   * Same flow as getQueryWaitStats, but it fetches through getWaitStatsDataForDrillDown and only
   * when the requested database type is MSSQL.
   */
  @GET
  @Path("/waitStatsForDrillDown")
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  public MsSqlResultantDTO getWaitStatsForDrillDown(@BeanParam CommonParams commonParams) {
    MsSqlResultantDTO resultantDTO = null;
    Object result = null;
    try {
      long start = System.currentTimeMillis();
      //validating query parameters
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(111);//Unable to read params
        DBMonitoringExtLogger.log(40000, "", "", className, "getWaitStatsForDrillDown","", "Error in Getting Query Paramaters for waitStatsForDrillDown." );
        return resultantDTO;
      }
      
      //logging commonParams
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatsForDrillDown","", "commonParams = " + commonParams);

      // Case-sensitive match. Any other dbType skips the fetch and leaves resultantDTO null, so
      // the check below returns 103. A null dbType throws and returns 103 from the catch.
      if(commonParams.getDbType().equals("MSSQL")) {
        mssql = (MSSQL) (DBFactory.factoryMethod("MSSQL"));
        resultantDTO = mssql.getWaitStatsDataForDrillDown(commonParams);
      }

      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(103);
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatsForDrillDown","", "msSqlResultdata is null");
        return resultantDTO;
      }
      // Copies the same fields as the query endpoint into a fresh DTO, with the section again
      // chosen by isRealTime().
      MsSqlResultantDTO dTO = new MsSqlResultantDTO();
      if (commonParams.isRealTime()) {
        dTO.getCurrentRealTimeData().setArrStartAndEndTimeForDB(resultantDTO.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
        dTO.getCurrentRealTimeData().setCategoryWithWaitTime(resultantDTO.getCurrentRealTimeData().getCategoryWithWaitTime());
        dTO.getCurrentRealTimeData().setMsSqlWaitStatsDTO(resultantDTO.getCurrentRealTimeData().getMsSqlWaitStatsDTO());
        dTO.getCurrentRealTimeData().setWaitTimeWithTime(resultantDTO.getCurrentRealTimeData().getWaitTimeWithTime());
        dTO.getCurrentRealTimeData().setEnableForward(resultantDTO.getCurrentRealTimeData().isEnableForward());
        dTO.getCurrentRealTimeData().setEnableRewind(resultantDTO.getCurrentRealTimeData().isEnableRewind());
        dTO.getCurrentRealTimeData().setErrorcode(resultantDTO.getCurrentRealTimeData().getErrorcode());
        dTO.getCurrentRealTimeData().setTimeZoneId(resultantDTO.getCurrentRealTimeData().getTimeZoneId());
        dTO.setErrorCode(resultantDTO.getErrorCode());
        dTO.getCurrentRealTimeData().setTimeStampForBlockingStat(resultantDTO.getCurrentRealTimeData().getTimeStampForBlockingStat());
        dTO.getCurrentRealTimeData().setTimeStampForWaitStat(resultantDTO.getCurrentRealTimeData().getTimeStampForWaitStat());
        dTO.getCurrentRealTimeData().setTimeStampForServiceStat(resultantDTO.getCurrentRealTimeData().getTimeStampForServiceStat());
        dTO.getCurrentRealTimeData().setTimeStampForDataBase(resultantDTO.getCurrentRealTimeData().getTimeStampForDataBase());
      }else {
        dTO.getQueryData().setArrStartAndEndTimeForDB(resultantDTO.getQueryData().getArrStartAndEndTimeForDB());
        dTO.getQueryData().setCategoryWithWaitTime(resultantDTO.getQueryData().getCategoryWithWaitTime());
        dTO.getQueryData().setMsSqlWaitStatsDTO(resultantDTO.getQueryData().getMsSqlWaitStatsDTO());
        dTO.getQueryData().setWaitTimeWithTime(resultantDTO.getQueryData().getWaitTimeWithTime());
        dTO.getQueryData().setEnableForward(resultantDTO.getQueryData().isEnableForward());
        dTO.getQueryData().setEnableRewind(resultantDTO.getQueryData().isEnableRewind());
        dTO.getQueryData().setErrorcode(resultantDTO.getQueryData().getErrorcode());
        dTO.getQueryData().setTimeZoneId(resultantDTO.getQueryData().getTimeZoneId());
        dTO.setErrorCode(resultantDTO.getErrorCode());
        dTO.getQueryData().setTimeStampForBlockingStat(resultantDTO.getQueryData().getTimeStampForBlockingStat());
        dTO.getQueryData().setTimeStampForWaitStat(resultantDTO.getQueryData().getTimeStampForWaitStat());
        dTO.getQueryData().setTimeStampForServiceStat(resultantDTO.getQueryData().getTimeStampForServiceStat());
        dTO.getQueryData().setTimeStampForDataBase(resultantDTO.getQueryData().getTimeStampForDataBase());
      }
      long end = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatsForDrillDown","", "<serviceName>sqlWaitStatsForDrillDown</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return dTO;
    } catch (Exception e) {
      // As in getQueryWaitStats, an exception after a successful fetch returns the full fetched
      // DTO marked 103.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getWaitStatsForDrillDown","", "error while fetching data. Reason:", e);
      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
      }
      resultantDTO.setErrorCode(103);//Unable to get data.
      return resultantDTO;
    }

  }
  
  /**
   * Fetches per-session wait statistics through getSessionWaitStatsData, with the same validation,
   * null handling, timing and error codes as the other two endpoints.
   */
  @GET
  @Path("/getSessionWaitStats")
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  public MsSqlResultantDTO getSessionWaitStats(@BeanParam CommonParams commonParams) {
    MsSqlResultantDTO resultantDTO = null;
    Object result = null;
    try {
      long start = System.currentTimeMillis();
      //validating query parameters
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(111);//Unable to read params
        DBMonitoringExtLogger.log(40000, "", "", className, "getSessionWaitStats","", "Error in Getting Query Paramaters for getSessionWaitStats." );
        return resultantDTO;
      }
  
      //logging commonParams
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStats","", "commonParams = " + commonParams);
  
      mssql = (MSSQL) (DBFactory.factoryMethod("MSSQL"));
      resultantDTO = mssql.getSessionWaitStatsData(commonParams);

      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
        resultantDTO.setErrorCode(103);
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStats","", "msSqlResultdata is null");
        return resultantDTO;
      }
      // Unlike the other two endpoints, the fetched DTO is returned without being trimmed to one
      // section, so the client receives whatever both of its sections hold.
      long end = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStats","", "<serviceName>getSessionWaitStats</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return resultantDTO;
    } catch (Exception e) {
      // Any exception, including one raised inside the fetch, yields 103; the DTO is non-null here
      // only if the fetch returned before a later step threw.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionWaitStats","", "error while fetching data. Reason:", e);
      if (resultantDTO == null) {
        resultantDTO = new MsSqlResultantDTO();
      }
      resultantDTO.setErrorCode(103);//Unable to get data.
      return resultantDTO;
    }

  }
}
