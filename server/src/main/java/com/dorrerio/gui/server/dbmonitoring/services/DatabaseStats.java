/*
 * Serves two GET endpoints under /DatabaseStats for per-database statistics, each taking dbName
 * and dataType query parameters next to the CommonParams bean. databaseData fetches through
 * MSSQL.getDataBaseStatsData and copies graphs, status data, navigation flags, time zone and
 * timestamps into a fresh MsSqlResultantDTO, from the real-time or the query section depending on
 * isRealTime. databaseGraphData proceeds only when dbType is "MSSQL", handing a pre-built
 * DataBaseGraphDataDTO to the business layer, and replies 1211 for any other type. Both use 111
 * for unusable parameters and 103 for failures, and the mssql field is reassigned by each call
 * before use.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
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

@Path("/DatabaseStats")
public class DatabaseStats {
	/**
	 * Passed as the class tag in every log call of this resource.
	 */
	private static String className = "DatabaseStats";
	
	/**
	 * Obtained from DBFactory inside each endpoint before use; no state is carried between calls.
	 */
	private MSSQL mssql=null;
	
		
	/*
	 * It will give Details about each Database. 
	 */
	@GET
	   @Path("/databaseData")
	   @Compress
	   @Produces(MediaType.APPLICATION_JSON)
	   public MsSqlResultantDTO getsqlDataBaseData(@BeanParam CommonParams commonParams,@QueryParam("dbName")String dbName,@QueryParam("dataType")String dataType) {
		// Kept outside the try so the catch can mark the raw result with 103 when the failure
		// happens after the fetch.
		MsSqlResultantDTO msSqlResultdata = null;
		MsSqlResultantDTO msSqlResultdataToSend = null;
		try{
			long startTime = System.currentTimeMillis();
			//Getting Common  Parameters from URI in same bean
		    if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
		        // Null bean, a data source name of "undefined" in any case, "NA" or empty gives
		        // 111. dbName and dataType are not checked here; a missing query parameter arrives
		        // as null and is passed on unchanged.
		        msSqlResultdata = new MsSqlResultantDTO();
		        msSqlResultdata.setErrorCode(111);
		        DBMonitoringExtLogger.log(40000, "","", className, "getsqlDataBaseData", "","Error in Getting Query Paramaters for Sql DB Logs Data");
				return msSqlResultdata;
		    }
		    
		    DBMonitoringExtLogger.log(10000,commonParams.getUserName(),commonParams.getTestRun(), className, "getsqlDataBaseData", "","commonParams = "+commonParams +" ,dnName="+dbName+" ,dataType="+dataType);
			// The cast expects an MSSQL for the key "MSSQL"; anything else throws and ends as 103.
			mssql =  (MSSQL)DBFactory.factoryMethod("MSSQL");
			// Note the argument order: parameters bean first, then dbName, then dataType, unlike
			// the graph endpoint below.
			msSqlResultdata= mssql.getDataBaseStatsData(commonParams,dbName,dataType);			
			if(msSqlResultdata == null){
				msSqlResultdata = new MsSqlResultantDTO();
				msSqlResultdata.setErrorCode(103);
				DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getLockTypeGraphData", "","sqlDBStatusData is null");
				return msSqlResultdata;
			}	
			// Unlike the blocking endpoints, this copy carries the database graphs and the status
			// data instead of blocking details.
			msSqlResultdataToSend = new MsSqlResultantDTO();
			// isRealTime decides whether the real-time or the query section is copied; the other
			// section is left as a new DTO holds it.
			if(commonParams.isRealTime()){
				msSqlResultdataToSend.getCurrentRealTimeData().setArrStartAndEndTimeForDB(msSqlResultdata.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
				msSqlResultdataToSend.getCurrentRealTimeData().setEnableForward(msSqlResultdata.getCurrentRealTimeData().isEnableForward());
				msSqlResultdataToSend.getCurrentRealTimeData().setEnableRewind(msSqlResultdata.getCurrentRealTimeData().isEnableRewind());
				msSqlResultdataToSend.getCurrentRealTimeData().setErrorcode(msSqlResultdata.getCurrentRealTimeData().getErrorcode());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeZoneId(msSqlResultdata.getCurrentRealTimeData().getTimeZoneId());
				// The top-level error code travels with the nested one so either reaches the
				// client.
				msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());
				msSqlResultdataToSend.getCurrentRealTimeData().setDbGraphs(msSqlResultdata.getCurrentRealTimeData().getDbGraphs());
				msSqlResultdataToSend.getCurrentRealTimeData().setSqlDBStatusDataDTO(msSqlResultdata.getCurrentRealTimeData().getSqlDBStatusDataDTO());	
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForBlockingStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForBlockingStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForWaitStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForWaitStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForServiceStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForServiceStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForDataBase(msSqlResultdata.getCurrentRealTimeData().getTimeStampForDataBase());
			}else{
				msSqlResultdataToSend.getQueryData().setArrStartAndEndTimeForDB(msSqlResultdata.getQueryData().getArrStartAndEndTimeForDB());
				msSqlResultdataToSend.getQueryData().setEnableForward(msSqlResultdata.getQueryData().isEnableForward());
				msSqlResultdataToSend.getQueryData().setEnableRewind(msSqlResultdata.getQueryData().isEnableRewind());
				msSqlResultdataToSend.getQueryData().setErrorcode(msSqlResultdata.getQueryData().getErrorcode());
				msSqlResultdataToSend.getQueryData().setTimeZoneId(msSqlResultdata.getQueryData().getTimeZoneId());
				msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());		
				msSqlResultdataToSend.getQueryData().setDbGraphs(msSqlResultdata.getQueryData().getDbGraphs());
				msSqlResultdataToSend.getQueryData().setSqlDBStatusDataDTO(msSqlResultdata.getQueryData().getSqlDBStatusDataDTO());
				msSqlResultdataToSend.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
				msSqlResultdataToSend.getQueryData().setTimeStampForWaitStat(msSqlResultdata.getQueryData().getTimeStampForWaitStat());
				msSqlResultdataToSend.getQueryData().setTimeStampForServiceStat(msSqlResultdata.getQueryData().getTimeStampForServiceStat());
				msSqlResultdataToSend.getQueryData().setTimeStampForDataBase(msSqlResultdata.getQueryData().getTimeStampForDataBase());
			}
			long endTime = System.currentTimeMillis();
			// The dbName tag logs the data source name from the bean, not the dbName query
			// parameter.
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getsqlDataBaseData", "","<serviceName>sqlDataBaseData</serviceName><Execution>"+(endTime-startTime)+" ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
		}catch(Exception ex){
			// commonParams is non-null in this block since a null bean returns before anything can
			// throw.
			if(msSqlResultdata == null){
				msSqlResultdata = new MsSqlResultantDTO();
			}
			msSqlResultdata.setErrorCode(103);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getsqlDataBaseData", "","error while fetching data. Resaon:" + ex.getMessage(), ex);
			return msSqlResultdata;
		}
		return msSqlResultdataToSend;
	}

	
	/*
	 * Returns graph data of the database status for the given database name and data type.
	 */
	@GET
	   @Path("/databaseGraphData")
	   @Compress
	   @Produces(MediaType.APPLICATION_JSON)
	   public DataBaseGraphDataDTO getDataBaseGraphData(@BeanParam CommonParams commonParams,@QueryParam("dbName")String dbName,@QueryParam("dataType")String dataType) {
		// Created up front and passed into the business call so the business layer can fill it. If
		// that call throws, the assignment never happens and the catch still has this object to
		// mark with 103.
		DataBaseGraphDataDTO msSqlResultdata=new DataBaseGraphDataDTO();
		try{
			long startTime = System.currentTimeMillis();
			//Getting Common  Parameters from URI in same bean
		    if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
		        // The validation path replaces the pre-built object with a new one carrying only
		        // 111.
		        msSqlResultdata = new DataBaseGraphDataDTO();
		        msSqlResultdata.setErrorCode(111);
		        DBMonitoringExtLogger.log(40000, "","", className, "getDataBaseGraphData", "","Error in Getting Query Paramaters for databaseGraphData.");
				return msSqlResultdata;
		    }
		    DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getDataBaseGraphData", "","commonParams = "+commonParams);
		    
			// The comparison is exact and case-sensitive: "MSSQL" proceeds, while "mssql" or any
			// other value falls to 1211. A null dbType throws NullPointerException, which the
			// catch turns into 103.
			if(commonParams.getDbType().equals("MSSQL")){
				mssql =  (MSSQL)DBFactory.factoryMethod("MSSQL");
				msSqlResultdata= mssql.getGraphDataForDataBaseStatus(dbName,dataType,commonParams,msSqlResultdata);	
			}else{
				// Non-MSSQL types get a new DTO with 1211 and no data.
				msSqlResultdata = new DataBaseGraphDataDTO();
				msSqlResultdata.setErrorCode(1211);
				DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getDataBaseGraphData", "","DATABASE_NOT_AVAILABLE");
				return msSqlResultdata; 
			}
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getDataBaseGraphData", "","<serviceName>sqlDataBaseGraphData</serviceName><Execution>"+(endTime-startTime)+" ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");			
		}catch(Exception ex){
			// Sets 103 on whatever the variable holds, which is still the pre-built object when
			// the business call threw.
			msSqlResultdata.setErrorCode(103);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getDataBaseGraphData", "","error while fetching data. Resaon:" + ex.getMessage(), ex);
		}
		// Unlike databaseData, success and failure share this single return, so a failed request
		// returns the same object with 103 set.
		return msSqlResultdata;
	}
}
