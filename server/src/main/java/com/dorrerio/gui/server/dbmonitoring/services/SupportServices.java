/*
 * Serves three GET endpoints under /SupportServices that return MSSQL support-service, batch-job
 * and batch-job-history data as JSON. Each endpoint follows the same path: it checks the data
 * source name in CommonParams, logs the parameters, gets an MSSQL handle from DBFactory, calls one
 * backend method, logs the timing and returns the result. Bad parameters give error code 111, and
 * an exception caught inside a method gives 103. Only the support-service endpoint reshapes the
 * backend result, copying the sub-object for one mode into a fresh DTO. The batch endpoints pass
 * the backend result through unchanged.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import pac1.Bean.DBMonitoringExtLogger;

/**
 * REST resource for MSSQL support-service views. Each endpoint checks the data source first and
 * answers with error code 111 before the backend is touched. On success it logs the elapsed time.
 */
@Path("/SupportServices")
public class SupportServices {

  /**
   * Passed as the class-name argument to every log call in this class.
   */
  private static String className = "SupportServices";
  /**
   * Shared by all three endpoints and reassigned by each of them just before its single backend
   * call, so no endpoint relies on a value left by an earlier request.
   */
  private MSSQL mssql = null;

  @GET
  @Path("/querySupportServices")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public MsSqlResultantDTO getQuerySupportServices(@BeanParam CommonParams commonParams) {

    // Declared outside the try block so the catch block can reach it. It stays null until the
    // backend call returns, which is how the catch block tells whether the backend answered.
    MsSqlResultantDTO msSqlResultdata = null;

    // Used only for the early-return error responses, never for the success response.
    MsSqlResultantDTO dto = null;

    try {

      // Taken before validation, so the logged execution time covers the whole request. For
      // example, t1 = 1000 and t2 = 1250 logs "<Execution>250 ms</Execution>".
      long t1 = System.currentTimeMillis();

      // The null test must stay first, because short-circuit evaluation keeps the name checks from
      // running on a null commonParams. "undefined" matches in any case; "NA" and "" match only
      // exactly.
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")
          || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        dto = new MsSqlResultantDTO();
        dto.setErrorCode(111);
        // User name and test run are logged as empty strings because commonParams may be null on
        // this path.
        DBMonitoringExtLogger.log(40000, "", "", className, "getQuerySupportServices",
            "", "Error in Getting commonParams Paramaters for Support Services.");
        return dto;
      }

      // The parameters are logged through string concatenation, so the output depends on
      // CommonParams' own toString.
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(),
          commonParams.getTestRun(), className, "getQuerySupportServices", "",
          "commonParams = " + commonParams);

      // The factory is asked for a new MSSQL handle on every call, and the field is overwritten
      // each time.
      mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
      // Any exception thrown by the factory or the backend lands in the catch block and becomes
      // error code 103.
      msSqlResultdata =
          mssql.getSupportServiceData(commonParams);

      // A null result is kept apart from the 111 case: the request was valid, but the backend
      // returned nothing.
      if (msSqlResultdata == null) {
        dto = new MsSqlResultantDTO();
        dto.setErrorCode(103);
        // Unlike the validation failure, this log carries the user and test run, since
        // commonParams is known to be non-null here.
        DBMonitoringExtLogger.log(40000,
            commonParams.getUserName(), commonParams.getTestRun(), className, "getQuerySupportServices", "",
            "msSqlResultdata is null");
        return dto;
      }

      // Copy only the fields the client needs into a fresh DTO
      MsSqlResultantDTO msSqlResultdata_send = new MsSqlResultantDTO();
      // Only the sub-object for the requested mode is filled in. The other stays as the new DTO
      // built it. The top-level error code is carried over in both branches.
      if (commonParams.isRealTime()) {
        // If getCurrentRealTimeData returns null on either DTO, the NullPointerException falls
        // into the catch block. That block then returns the full backend result with 103.
        msSqlResultdata_send.getCurrentRealTimeData().setArrStartAndEndTimeForDB(msSqlResultdata.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
        msSqlResultdata_send.getCurrentRealTimeData().setEnableForward(msSqlResultdata.getCurrentRealTimeData().isEnableForward());
        msSqlResultdata_send.getCurrentRealTimeData().setEnableRewind(msSqlResultdata.getCurrentRealTimeData().isEnableRewind());
        msSqlResultdata_send.getCurrentRealTimeData().setErrorcode(msSqlResultdata.getCurrentRealTimeData().getErrorcode());
        msSqlResultdata_send.getCurrentRealTimeData().setTimeZoneId(msSqlResultdata.getCurrentRealTimeData().getTimeZoneId());


        // The top-level error code is carried over alongside the sub-object's own errorcode, so
        // the client sees both.
        msSqlResultdata_send.setErrorCode(msSqlResultdata.getErrorCode());
        msSqlResultdata_send.getCurrentRealTimeData().setArrServiceNameList(msSqlResultdata.getCurrentRealTimeData().getArrServiceNameList());
        msSqlResultdata_send.getCurrentRealTimeData().setMsSqlServiceStatusDTO(msSqlResultdata.getCurrentRealTimeData().getMsSqlServiceStatusDTO());
        msSqlResultdata_send.getCurrentRealTimeData().setServiceNameWithTime(msSqlResultdata.getCurrentRealTimeData().getServiceNameWithTime());


        // Four separate timestamps, one each for blocking, wait, service and database statistics,
        // are carried over for the real-time view.
        msSqlResultdata_send.getCurrentRealTimeData().setTimeStampForBlockingStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForBlockingStat());
        msSqlResultdata_send.getCurrentRealTimeData().setTimeStampForWaitStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForWaitStat());
        msSqlResultdata_send.getCurrentRealTimeData().setTimeStampForServiceStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForServiceStat());
        msSqlResultdata_send.getCurrentRealTimeData().setTimeStampForDataBase(msSqlResultdata.getCurrentRealTimeData().getTimeStampForDataBase());

      } else {
        // Fills exactly the same fields as the real-time branch, read from and written to
        // getQueryData instead.
        msSqlResultdata_send.getQueryData().setArrStartAndEndTimeForDB(msSqlResultdata.getQueryData().getArrStartAndEndTimeForDB());
        msSqlResultdata_send.getQueryData().setEnableForward(msSqlResultdata.getQueryData().isEnableForward());
        msSqlResultdata_send.getQueryData().setEnableRewind(msSqlResultdata.getQueryData().isEnableRewind());
        msSqlResultdata_send.getQueryData().setErrorcode(msSqlResultdata.getQueryData().getErrorcode());
        msSqlResultdata_send.getQueryData().setTimeZoneId(msSqlResultdata.getQueryData().getTimeZoneId());


        msSqlResultdata_send.setErrorCode(msSqlResultdata.getErrorCode());
        msSqlResultdata_send.getQueryData().setArrServiceNameList(msSqlResultdata.getQueryData().getArrServiceNameList());
        msSqlResultdata_send.getQueryData().setMsSqlServiceStatusDTO(msSqlResultdata.getQueryData().getMsSqlServiceStatusDTO());
        msSqlResultdata_send.getQueryData().setServiceNameWithTime(msSqlResultdata.getQueryData().getServiceNameWithTime());


        msSqlResultdata_send.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
        msSqlResultdata_send.getQueryData().setTimeStampForWaitStat(msSqlResultdata.getQueryData().getTimeStampForWaitStat());
        msSqlResultdata_send.getQueryData().setTimeStampForServiceStat(msSqlResultdata.getQueryData().getTimeStampForServiceStat());
        msSqlResultdata_send.getQueryData().setTimeStampForDataBase(msSqlResultdata.getQueryData().getTimeStampForDataBase());

      }
      // Taken after the copying, so the logged time includes the trimming as well as the backend
      // call.
      long t2 = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000,
          commonParams.getUserName(), commonParams.getTestRun(),
          className, "getQuerySupportServices", "",
          "<serviceName>sqlQuerySupportServices</serviceName><Execution>" + (t2 - t1) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return msSqlResultdata_send;

    } catch (Exception ex) {
      // commonParams is non-null here in every reachable case, because a null commonParams returns
      // from the check before anything can throw. A null data source name, however, throws inside
      // the check itself, so that request ends here with 103 rather than 111.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(),
              commonParams.getTestRun(), className, "getQuerySupportServices",
              "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
      // If the failure came after the backend returned, the full backend result goes back with
      // 103, not the trimmed copy. Otherwise an empty DTO carries the code.
      if (msSqlResultdata == null) {
        msSqlResultdata = new MsSqlResultantDTO();
      }
      // This overwrites whatever top-level code the backend set, so a failure while copying hides
      // the backend's own code.
      msSqlResultdata.setErrorCode(103);
      return msSqlResultdata;
    }
  }

  @GET
  @Path("/batchJobs")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public SupportServiceResultant getBatchJobsData(@BeanParam CommonParams commonParams) {

    // This initial object is replaced on every path before it is returned.
    SupportServiceResultant resultant = new SupportServiceResultant();
    try {
      long t1 = System.currentTimeMillis();
      // Same rejection rule as the first endpoint: a null commonParams, "undefined" in any case,
      // or exactly "NA" or "".
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")
              || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        resultant = new SupportServiceResultant();
        resultant.setErrorCode(111);
        DBMonitoringExtLogger.log(40000, "", "", className, "getBatchJobsData",
                "", "Error in Getting Query Paramaters for Sql Lock.");
        return resultant;
      }
      // Logged only after the check passes, so rejected requests never reach this parameter log.
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(),
              commonParams.getTestRun(), className, "getBatchJobsData", "",
              "commonParams = " + commonParams);

      mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
      // The backend result is returned as is. There is no copy and no null check, so whatever the
      // backend returns, including its own error code, is what the client receives.
      resultant = mssql.getSqlBatchStatTableData(commonParams);
      long t2 = System.currentTimeMillis();
      // The timing covers validation and the backend call only, because nothing else happens
      // between t1 and t2.
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(),
              className, "getBatchJobsData", "",
              "<serviceName>msSqlBatchJobs</serviceName><Execution>" + (t2 - t1) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return resultant;


    } catch (Exception ex) {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(),
              commonParams.getTestRun(), className, "getBatchJobsData",
              "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
      // A fresh resultant carries error code 103, as the other failure paths do.
      resultant = new SupportServiceResultant();
      resultant.setErrorCode(103);
      return resultant;
    }
  }

  @GET
  @Path("/batchHistory")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public SupportServiceResultant getBatchHistoryJobsData(@BeanParam CommonParams commonParams, @QueryParam("jobId") String jobId, @QueryParam("historyIntervalInDays") String historyIntervalInDays) {

    SupportServiceResultant resultant = new SupportServiceResultant();
    try {
      // Taken before validation, as in the other endpoints, so all three log comparable times.
      long t1 = System.currentTimeMillis();
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")
              || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
        resultant = new SupportServiceResultant();
        resultant.setErrorCode(111);
        DBMonitoringExtLogger.log(40000, "", "", className, "getBatchHistoryJobsData",
                "", "Error in Getting Query Paramaters for Sql Lock.");
        return resultant;
      }
      // jobId is appended right after the CommonParams text with no separator. For example, a
      // CommonParams string "X" with jobId "42" logs "commonParams = X42".
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(),
              commonParams.getTestRun(), className, "getBatchHistoryJobsData", "",
              "commonParams = " + commonParams + jobId);

      mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
      // Both extra query values go to the backend along with commonParams. Whatever the backend
      // throws is turned into 103 by the catch block below.
      resultant = mssql.getSqlHistoryJobStatTableData(commonParams, jobId, historyIntervalInDays);
      long t2 = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(),
              className, "getBatchHistoryJobsData", "",
              "<serviceName>msSqlBatchHistory</serviceName><Execution>" + (t2 - t1) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return resultant;

    } catch (Exception ex) {
      // The logged reason is only ex.getMessage(), which may be null. The exception itself is
      // passed as the last argument, so the logger also receives the full exception.
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(),
              commonParams.getTestRun(), className, "getBatchHistoryJobsData",
              "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
      // A fresh resultant is built here, so a partly filled result from the backend is never
      // returned on failure.
      resultant = new SupportServiceResultant();
      resultant.setErrorCode(103);
      return resultant;
    }
  }
}
