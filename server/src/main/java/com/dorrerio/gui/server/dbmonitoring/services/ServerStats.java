/*
 * Serves three read-only JSON endpoints under /ServerStats that report memory, connection-login
 * and per-database connection details for a SQL Server data source. Each handler follows the same
 * path. It times the call and rejects a missing or placeholder data source name with error code
 * 111. It then obtains an MSSQL object from DBFactory, delegates the query and logs the elapsed
 * milliseconds. An empty result is replaced by a fresh object carrying error 101, and an exception
 * becomes error 1207 on the object being returned, so failures reach the caller as codes in the
 * response body.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionDetailResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStatDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfigResultant;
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

@Path("/ServerStats")
public class ServerStats{
	/**
	 * Passed as the class-name argument of every log entry written here.
	 */
	private static String  className = "ServerStats";
	/**
	 * Set from DBFactory by each handler once validation passes, then used for that handler's
	 * single query.
	 */
	private  MSSQL  mssql=null;


	@GET
	@Path("/memoryStatsAndConfig")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public MemoryConfigResultant getMemoryStatsAndConfig(@BeanParam CommonParams commonParams, @QueryParam("isFirstTime") boolean isFirstTime){
		long startTime = 0;
		long endTime = 0;
		MemoryConfigResultant  memoryConfigResultant =null;
		try {
			startTime = System.currentTimeMillis();
			
			// The placeholder check matches "undefined" ignoring case, but "NA" and the empty
			// string only in exact case, so "na" or "Na" pass through to the query. Rejection
			// happens before DBFactory is touched.
			if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")	|| commonParams.getDataSourceName().equals("NA")
					||commonParams.getDataSourceName().equals("") ){
			    memoryConfigResultant = new MemoryConfigResultant();
			    memoryConfigResultant.setErrorCode(111);
				DBMonitoringExtLogger.log(40000, "", "", className, "getMemoryStatsAndConfig", "",
						"Error in Getting Query Paramaters for MemoryStatsAndConfig.");
				return memoryConfigResultant;
			}

			DBMonitoringExtLogger.log(10000,commonParams.getUserName(), commonParams.getTestRun(), className, "getMemoryStatsAndConfig", "", "commonParams = " + commonParams);
						
			mssql=(MSSQL) DBFactory.factoryMethod("MSSQL");
			memoryConfigResultant = mssql.getMemoryStatsAndConfigData(commonParams,isFirstTime);

			// A result counts as empty only when both queryData and currentRealTimeData are null.
			// One with either part set is returned as-is. An empty result is discarded and
			// replaced by a new object that carries only the error code.
			if (memoryConfigResultant != null && memoryConfigResultant.getQueryData() == null && memoryConfigResultant.getCurrentRealTimeData() == null) {
				memoryConfigResultant = new MemoryConfigResultant();
				memoryConfigResultant.setErrorCode(101);
				DBMonitoringExtLogger.log(40000,commonParams.getUserName(), commonParams.getTestRun(), className, "getMemoryStatsAndConfig", "", "Query DATA_NOT_AVAILABLE");
				return memoryConfigResultant;
			}
			
			endTime = System.currentTimeMillis();			
			// Unlike the other two handlers, this timing entry records dbName as NA rather than
			// the data source name.
			DBMonitoringExtLogger.log(20000,commonParams.getUserName(), commonParams.getTestRun(), className, "getMemoryStatsAndConfig", "", 
					"<serviceName>memoryStatsAndConfig</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
			
			return memoryConfigResultant;
			
		} catch (Exception e) {
			// The failure may occur before any result object exists
			if (memoryConfigResultant == null) {
				memoryConfigResultant = new MemoryConfigResultant();
			}
			memoryConfigResultant.setErrorCode(1207);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(),className, "getMemoryStatsAndConfig", "", "error while fetching data. Reason:", e);
		}
		return  memoryConfigResultant;
	}
	@GET
	@Path("/connStats")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public ConnectionLoginStatDto  getConnectionStats(@BeanParam CommonParams commonParams){
		
		ConnectionLoginStatDto  connectionStats = new ConnectionLoginStatDto();
		long startTime = 0;
		long endTime = 0;
		try {
			startTime = System.currentTimeMillis();
			
			if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")	|| commonParams.getDataSourceName().equals("NA")
					||commonParams.getDataSourceName().equals("") ){
				connectionStats.setErrorCode(111);
				DBMonitoringExtLogger.log(40000, "", "", className, "getConnectionStats", "",
						"Error in Getting Query Paramaters for login Stats.");
				return connectionStats;
			}
			
         DBMonitoringExtLogger.log(10000,commonParams.getUserName(), commonParams.getTestRun(), className, "getConnectionStats", "", "commonParams = " + commonParams);
			mssql=(MSSQL) DBFactory.factoryMethod("MSSQL");
			// Replaces the pre-built object with the one MSSQL returns, so an exception after this
			// point sets error 1207 on the returned object instead.
			connectionStats = mssql.getConnectionLoginStatData(commonParams);
			// Here only a null result counts as missing data, whereas the memory handler also
			// inspects the result's contents.
			if (connectionStats == null) {
				connectionStats = new ConnectionLoginStatDto();
				connectionStats.setErrorCode(101);
				DBMonitoringExtLogger.log(40000,commonParams.getUserName(), commonParams.getTestRun(), className, "getConnectionStats", "", "Query data not available");
				return connectionStats;
			}

			
			endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000,commonParams.getUserName(), commonParams.getTestRun(), className, "getConnectionStats", "", 
					"<serviceName>getConnectionLoginDetail</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
			
			return connectionStats;
			
		} catch (Exception e) {
			connectionStats.setErrorCode(1207);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(),className, "getConnectionStats", "", "error while fetching data. Reason:", e);
		}
		return  connectionStats;
	}

	@GET
	@Path("/connDetail")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public ConnectionDetailResultant getConnectionDetail(@BeanParam CommonParams commonParams, @QueryParam("dbName") String dbName){
		
		long startTime = 0;
		long endTime = 0;
		ConnectionDetailResultant connectionDetailResultant = new ConnectionDetailResultant();
		
		try {
			startTime = System.currentTimeMillis();
			
			if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined")	|| commonParams.getDataSourceName().equals("NA")
					||commonParams.getDataSourceName().equals("") ){
				connectionDetailResultant.setErrorCode(111);
				DBMonitoringExtLogger.log(40000, "", "", className, "getConnectionDetail", "",
						"Error in Getting Query Paramaters for login Detail.");
				return connectionDetailResultant;
			}
			DBMonitoringExtLogger.log(20000,commonParams.getUserName(), commonParams.getTestRun(), className, "getConnectionDetail", "", "commonParams = " + commonParams);
			mssql=(MSSQL) DBFactory.factoryMethod("MSSQL");
			// dbName is forwarded to MSSQL as received, without the placeholder check applied to
			// the data source name.
			mssql.getConnectionLoginDetailDB(commonParams, connectionDetailResultant, dbName);
			
			endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000,commonParams.getUserName(), commonParams.getTestRun(), className, "getConnectionDetail", "", 
					"<serviceName>getConnectionLoginDetail</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
			return connectionDetailResultant;
			
		} catch (Exception e) {
			connectionDetailResultant.setErrorCode(1207);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(),className, "getConnectionDetail", "", "error while fetching data. Reason:", e);
		}
		return connectionDetailResultant;
	}
}
