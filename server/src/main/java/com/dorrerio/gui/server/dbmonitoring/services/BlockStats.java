/*
 * Serves two GET endpoints under /BlockStats that fetch blocking-session statistics through the
 * MSSQL object obtained from DBFactory and return them as compressed JSON. Both methods follow the
 * same path: validate the CommonParams bean, call one MSSQL method, then copy a fixed set of
 * fields into a fresh MsSqlResultantDTO, taking them from getCurrentRealTimeData when isRealTime
 * is true and from getQueryData otherwise. Failures come back as a DTO carrying error code 111 for
 * unusable parameters or 103 for a null result or any exception. The mssql field is reassigned by
 * each endpoint right before use.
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

@Path("/BlockStats")
public class BlockStats {
	/**
	 * Passed as the class tag in every log call of this resource.
	 */
	private static String className = "BlockStats";
  
  String user ="";
	
	/**
	 * Set from DBFactory at the start of each request's work, so neither endpoint relies on a
	 * value left from an earlier call.
	 */
	private MSSQL mssql=null;
			
	/**
	 * Handles GET /BlockStats/blockingSessionStats, returning the blocking status list, the
	 * blocked-process totals over time, the forward and rewind flags, the time zone and the
	 * per-statistic timestamps for the requested mode.
	 */
	@GET
	   @Path("/blockingSessionStats")
	   @Compress
	   @Produces(MediaType.APPLICATION_JSON)
	   public MsSqlResultantDTO getSQLQueryBlockingStats(@BeanParam CommonParams commonParams) {  
		// The raw result is declared outside the try so the catch block can mark it with 103 and
		// return it when the failure happens after the fetch.
		MsSqlResultantDTO msSqlResultdata=null;
		MsSqlResultantDTO msSqlResultdataToSend = null;
		try{
			// Start time for the execution-time entry logged once the copy succeeds.
			long startTime = System.currentTimeMillis();
			//Getting Common  Parameters from URI in same bean
		    if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
		        // Reached when the bean is null or the data source name is "undefined" in any
		        // letter case, "NA" or empty; the reply carries only error code 111. A null data
		        // source name instead throws NullPointerException in the test above, which lands
		        // in the catch and yields 103.
		        msSqlResultdata = new MsSqlResultantDTO();
		        DBMonitoringExtLogger.log(40000, "","", className, "getSQLQueryBlockingStats", "","Error in Getting Query Paramaters for blockingSessionStats.");
				msSqlResultdata.setErrorCode(111);
				return msSqlResultdata;
		    }
		    
		    DBMonitoringExtLogger.log(10000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStats", "","commonParams = "+commonParams);
		    // The cast assumes the factory returns an MSSQL for the key "MSSQL"; any other type
		    // throws ClassCastException, which the catch turns into 103.
		    mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
		    msSqlResultdata = mssql.getBlockingStatsData(commonParams);
		    // A null result from the business layer is reported as 103 and logged without user or
		    // test run.
		    if(msSqlResultdata == null){
		    	msSqlResultdata =  new MsSqlResultantDTO();
		    	msSqlResultdata.setErrorCode(103);
		    	DBMonitoringExtLogger.log(40000, "","", className, "getSQLQueryBlockingStats", "","msSqlResultdata is NULL ");
				return msSqlResultdata;
		    }
		    // Only the fields copied below reach the client; everything else in the raw result is
		    // dropped. The code writes into the nested object of a fresh DTO, so it relies on
		    // MsSqlResultantDTO creating that object itself; a null there would throw and end in
		    // the catch with 103.
		    msSqlResultdataToSend = new MsSqlResultantDTO();
		    // The request mode chooses which nested section is filled; the other section of the
		    // response keeps whatever a new DTO holds.
		    if(commonParams.isRealTime()){
		    	msSqlResultdataToSend.getCurrentRealTimeData().setArrStartAndEndTimeForDB(msSqlResultdata.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
			    msSqlResultdataToSend.getCurrentRealTimeData().setErrorcode(msSqlResultdata.getCurrentRealTimeData().getErrorcode());
			    msSqlResultdataToSend.getCurrentRealTimeData().setMsSqlBlockingStatusDTO(msSqlResultdata.getCurrentRealTimeData().getMsSqlBlockingStatusDTO());
			    msSqlResultdataToSend.getCurrentRealTimeData().setTotalBlockedProcessesWithTime(msSqlResultdata.getCurrentRealTimeData().getTotalBlockedProcessesWithTime());
			    msSqlResultdataToSend.getCurrentRealTimeData().setEnableForward(msSqlResultdata.getCurrentRealTimeData().isEnableForward());
			    msSqlResultdataToSend.getCurrentRealTimeData().setEnableRewind(msSqlResultdata.getCurrentRealTimeData().isEnableRewind());
			    msSqlResultdataToSend.getCurrentRealTimeData().setTimeZoneId(msSqlResultdata.getCurrentRealTimeData().getTimeZoneId());
			    // The top-level error code is copied alongside the nested one, so a code the
			    // business layer set on either level reaches the client.
			    msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());
			    // Timestamps for the wait, service and database statistics are forwarded together
			    // with the blocking one.
			    msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForBlockingStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForBlockingStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForWaitStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForWaitStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForServiceStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForServiceStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForDataBase(msSqlResultdata.getCurrentRealTimeData().getTimeStampForDataBase());
		    }else{
		    	// Historical mode copies the same fields from the query section into the query
		    	// section of the response.
		    	msSqlResultdataToSend.getQueryData().setArrStartAndEndTimeForDB(msSqlResultdata.getQueryData().getArrStartAndEndTimeForDB());
		    	msSqlResultdataToSend.getQueryData().setMsSqlBlockingStatusDTO(msSqlResultdata.getQueryData().getMsSqlBlockingStatusDTO());
		    	msSqlResultdataToSend.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
		    	msSqlResultdataToSend.getQueryData().setTotalBlockedProcessesWithTime(msSqlResultdata.getQueryData().getTotalBlockedProcessesWithTime());
		    	msSqlResultdataToSend.getQueryData().setEnableForward(msSqlResultdata.getQueryData().isEnableForward());
			    msSqlResultdataToSend.getQueryData().setEnableRewind(msSqlResultdata.getQueryData().isEnableRewind());
			    msSqlResultdataToSend.getQueryData().setErrorcode(msSqlResultdata.getQueryData().getErrorcode());
			    msSqlResultdataToSend.getQueryData().setTimeZoneId(msSqlResultdata.getQueryData().getTimeZoneId());
			    msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());
			    msSqlResultdataToSend.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForWaitStat(msSqlResultdata.getQueryData().getTimeStampForWaitStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForServiceStat(msSqlResultdata.getQueryData().getTimeStampForServiceStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForDataBase(msSqlResultdata.getQueryData().getTimeStampForDataBase());
		    }

		    // Elapsed time is endTime minus startTime; for example 1000 and 1250 log "250 ms"
		    // inside the Execution tag.
		    long endTime = System.currentTimeMillis();
		    DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStats", "","<serviceName>blockingSessionStats</serviceName><Execution>"+(endTime-startTime)+" ms</Execution>");
		}catch(Exception ex){
			// commonParams is non-null here, because a null bean returns from the guard before
			// anything can throw. If the failure came after the fetch, the raw result rather than
			// the partial copy is returned, marked 103.
			if(msSqlResultdata == null){
				msSqlResultdata = new MsSqlResultantDTO();
			}
			msSqlResultdata.setErrorCode(103);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStats", "","error while fetching data. Reason:",ex);
		    return msSqlResultdata;
		}
		// Reached only when the fetch and the copy both completed.
		return msSqlResultdataToSend;
	}
		
	
	/**
	 * Handles GET /BlockStats/blockingStatsForDrillDown; it differs from blockingSessionStats only
	 * in the business method it calls and its log messages, and returns the same field set.
	 */
	@GET
	   @Path("/blockingStatsForDrillDown")
	   @Compress
	   @Produces(MediaType.APPLICATION_JSON)
	   public MsSqlResultantDTO getSQLQueryBlockingStatsForDrillDown(@BeanParam CommonParams commonParams) {
		// Declared before the try for the same reason as in the first endpoint: the catch may
		// reuse it.
		MsSqlResultantDTO msSqlResultdata = null;
		MsSqlResultantDTO msSqlResultdataToSend = null;
		try{
			long startTime = System.currentTimeMillis();
			//Getting Common  Parameters from URI in same bean
		    if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
		        // Same rejection rule as the first endpoint: null bean, "undefined" in any case,
		        // "NA" or empty name gives 111.
		        DBMonitoringExtLogger.log(40000, "","", className, "getSQLQueryBlockingStatsForDrillDown", "","Error in Getting Query Paramaters for Correlation.");
		        msSqlResultdata = new MsSqlResultantDTO();
				msSqlResultdata.setErrorCode(111);
				return msSqlResultdata;
		    }
		    
		    DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStatsForDrillDown", ""," commonParams = "+commonParams);
		    mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
		    // The drill-down fetch is the only difference in behaviour from blockingSessionStats.
		    msSqlResultdata = mssql.getBlockingStatsDataForDrillDown(commonParams);
		    // A null result is answered with 103, as in the first endpoint.
		    if(msSqlResultdata == null){
		    	msSqlResultdata =  new MsSqlResultantDTO();
		    	msSqlResultdata.setErrorCode(103);
		    	DBMonitoringExtLogger.log(40000, "","", className, "getSQLQueryBlockingStatsForDrillDown", "","msSqlResultdata is NULL ");
				return msSqlResultdata;
		    }
		    // A fresh DTO again limits the reply to the fields copied below.
		    msSqlResultdataToSend = new MsSqlResultantDTO();
		    // Mode selection and copied fields match blockingSessionStats exactly, so a change to
		    // one list usually needs the same change in the other.
		    if(commonParams.isRealTime()){
		    	msSqlResultdataToSend.getCurrentRealTimeData().setArrStartAndEndTimeForDB(msSqlResultdata.getCurrentRealTimeData().getArrStartAndEndTimeForDB());
			    msSqlResultdataToSend.getCurrentRealTimeData().setErrorcode(msSqlResultdata.getCurrentRealTimeData().getErrorcode());
			    msSqlResultdataToSend.getCurrentRealTimeData().setMsSqlBlockingStatusDTO(msSqlResultdata.getCurrentRealTimeData().getMsSqlBlockingStatusDTO());
			    msSqlResultdataToSend.getCurrentRealTimeData().setTotalBlockedProcessesWithTime(msSqlResultdata.getCurrentRealTimeData().getTotalBlockedProcessesWithTime());
			    msSqlResultdataToSend.getCurrentRealTimeData().setEnableForward(msSqlResultdata.getCurrentRealTimeData().isEnableForward());
			    msSqlResultdataToSend.getCurrentRealTimeData().setEnableRewind(msSqlResultdata.getCurrentRealTimeData().isEnableRewind());
			    msSqlResultdataToSend.getCurrentRealTimeData().setTimeZoneId(msSqlResultdata.getCurrentRealTimeData().getTimeZoneId());
			    msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());
			    msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForBlockingStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForBlockingStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForWaitStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForWaitStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForServiceStat(msSqlResultdata.getCurrentRealTimeData().getTimeStampForServiceStat());
				msSqlResultdataToSend.getCurrentRealTimeData().setTimeStampForDataBase(msSqlResultdata.getCurrentRealTimeData().getTimeStampForDataBase());
		    }else{
		    	msSqlResultdataToSend.getQueryData().setArrStartAndEndTimeForDB(msSqlResultdata.getQueryData().getArrStartAndEndTimeForDB());
		    	msSqlResultdataToSend.getQueryData().setMsSqlBlockingStatusDTO(msSqlResultdata.getQueryData().getMsSqlBlockingStatusDTO());
		    	msSqlResultdataToSend.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
		    	msSqlResultdataToSend.getQueryData().setTotalBlockedProcessesWithTime(msSqlResultdata.getQueryData().getTotalBlockedProcessesWithTime());
		    	msSqlResultdataToSend.getQueryData().setEnableForward(msSqlResultdata.getQueryData().isEnableForward());
			    msSqlResultdataToSend.getQueryData().setEnableRewind(msSqlResultdata.getQueryData().isEnableRewind());
			    msSqlResultdataToSend.getQueryData().setErrorcode(msSqlResultdata.getQueryData().getErrorcode());
			    msSqlResultdataToSend.getQueryData().setTimeZoneId(msSqlResultdata.getQueryData().getTimeZoneId());
			    msSqlResultdataToSend.setErrorCode(msSqlResultdata.getErrorCode());
			    msSqlResultdataToSend.getQueryData().setTimeStampForBlockingStat(msSqlResultdata.getQueryData().getTimeStampForBlockingStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForWaitStat(msSqlResultdata.getQueryData().getTimeStampForWaitStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForServiceStat(msSqlResultdata.getQueryData().getTimeStampForServiceStat());
			  	msSqlResultdataToSend.getQueryData().setTimeStampForDataBase(msSqlResultdata.getQueryData().getTimeStampForDataBase());
		    }
		    // End time for the execution entry logged under the blockingStatsForDrillDown service
		    // name.
		    long endTime = System.currentTimeMillis();
		    DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStatsForDrillDown", "","<serviceName>blockingStatsForDrillDown</serviceName><Execution>"+(endTime-startTime)+" ms</Execution>");
		}catch(Exception ex){
			// As in the first endpoint, a failure after the fetch returns the raw result with 103
			// instead of the partial copy.
			if(msSqlResultdata == null){
				msSqlResultdata = new MsSqlResultantDTO();
			}
			msSqlResultdata.setErrorCode(103);
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getSQLQueryBlockingStatsForDrillDown", "","error while fetching data",  ex);
			return msSqlResultdata;
		}
		// The copied DTO is returned only on full success.
		return msSqlResultdataToSend;
	}

}
