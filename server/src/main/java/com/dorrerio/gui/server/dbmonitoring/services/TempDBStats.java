/*
 * Serves MSSQL tempdb statistics as compressed JSON through two GET endpoints that follow one
 * flow. Each rejects a missing or placeholder data source name with error code 111, gets an MSSQL
 * handler from DBFactory, calls its getSqlTempDbStatData with the bound query parameters and logs
 * the elapsed time. Any exception in that flow is logged and returned as a result carrying error
 * code 103, so it does not reach the JAX-RS runtime.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ResultMsSqlTempDBData;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.DBMonitoringExtLogger;

@Path("/TempDBStats")
public class TempDBStats {

    private static String className = "TempDBStats";
    /**
     * Reassigned from the factory on every request before use, so no value carries meaning between
     * calls.
     */
    private MSSQL mssql = null;

    @GET
    @Path("/tempDBData")
    @Produces(MediaType.APPLICATION_JSON)
    @Compress
    public ResultMsSqlTempDBData getTempDBData(@BeanParam CommonParams commonParams) {

        // Created before the try block so the catch block always has an object to set code 103 on
        // and return.
        ResultMsSqlTempDBData ResultMsSqlTempDBData = new ResultMsSqlTempDBData();
        try {
            long t1 = System.currentTimeMillis();
            // The null check comes first, so the later calls never run on a null bean. "undefined"
            // (any case), "NA" and the empty string all count as no data source chosen. A null
            // data source name throws here instead and ends in the catch with code 103.
            if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")
                    || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
                ResultMsSqlTempDBData = new ResultMsSqlTempDBData();
                ResultMsSqlTempDBData.setErrorCode(111);
                DBMonitoringExtLogger.log(40000, "", "", className, "getTempDBData",
                        "", "Error in Getting Query Paramaters for Support Services.");
                return ResultMsSqlTempDBData;
            }

            DBMonitoringExtLogger.log(10000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBData", "",
                    "Start Interval = " + System.currentTimeMillis() + "ms, commonParams = " + commonParams);

            // The factory is keyed by the string "MSSQL" and its result is cast. A result that is
            // not an MSSQL raises a ClassCastException, which ends as code 103.
            mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
            ResultMsSqlTempDBData = mssql.getSqlTempDbStatData(commonParams);
            long t2 = System.currentTimeMillis();
            // t2 - t1 covers validation, the factory call and the query. For example, t1 = 1000
            // and t2 = 1250 logs "250 ms" with the data source name.
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBData", "",
                    "<serviceName>sqlTempDBData</serviceName><Execution>" + (t2 - t1) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
            return ResultMsSqlTempDBData;


        } catch (Exception ex) {
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBData",
                    "", "error while fetching data. Reason:", ex);
            // An exception from getSqlTempDbStatData leaves the variable holding the object
            // created before the try, so the code goes on that object.
            ResultMsSqlTempDBData.setErrorCode(103);
            return ResultMsSqlTempDBData;
        }
    }

    /**
     * Uses the same validation, timing, error codes and getSqlTempDbStatData call as
     * getTempDBData. Only the logged method name and service tag differ.
     */
    @GET
    @Path("/tempDBDrillDownData")
    @Produces(MediaType.APPLICATION_JSON)
    @Compress
    public ResultMsSqlTempDBData getTempDBDrillDownData(@BeanParam CommonParams commonParams) {

        ResultMsSqlTempDBData ResultMsSqlTempDBData = new ResultMsSqlTempDBData();
        try {
            long t1 = System.currentTimeMillis();
            if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")
                    || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
                ResultMsSqlTempDBData = new ResultMsSqlTempDBData();
                ResultMsSqlTempDBData.setErrorCode(111);
                DBMonitoringExtLogger.log(40000, "", "", className, "getTempDBDrillDownData",
                        "", "Error in Getting Query Paramaters for tempDBDrillDownData Services.");
                return ResultMsSqlTempDBData;
            }
            DBMonitoringExtLogger.log(10000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBDrillDownData", "",
                    "Start Interval = " + System.currentTimeMillis() + ", commonParams = " + commonParams);

            mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
            ResultMsSqlTempDBData = mssql.getSqlTempDbStatData(commonParams);
            long t2 = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBDrillDownData", "",
                    "<serviceName>sqlTempDBDrillDownData</serviceName><Execution>" + (t2 - t1) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
            return ResultMsSqlTempDBData;

        } catch (Exception ex) {
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(),
                    commonParams.getTestRun(), className, "getTempDBDrillDownData",
                    "", "error while fetching data. Reason:", ex);
            ResultMsSqlTempDBData.setErrorCode(103);
            return ResultMsSqlTempDBData;
        }
    }
}
