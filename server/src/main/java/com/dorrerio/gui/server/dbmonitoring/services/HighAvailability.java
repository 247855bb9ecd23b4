/*
 * Serves GET /HighAvailability/mirroring, returning mirroring statistics as a
 * SqlHighAvailabilityResultant fetched through the MSSQL object from DBFactory. It rejects
 * unusable parameters with 111, as the other resources do. When dbType is not exactly "MSSQL"
 * nothing is fetched and the resultant built at the start goes back without an error code set by
 * this method. Any exception marks the reply with 103.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityResultant;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.DBMonitoringExtLogger;

@Path("/HighAvailability")
public class HighAvailability {
	/**
	 * Passed as the class tag in every log call of this resource.
	 */
	private static String className = "HighAvailability";
	  
	
	/**
	 * Obtained from DBFactory within the request before use.
	 */
	private MSSQL mssql=null;
	/*
	 * This service will call database for high availabilty -mirroring analysis
	 */
	@GET
	@Path("/mirroring")
	@Compress
    @Produces(MediaType.APPLICATION_JSON)
	public SqlHighAvailabilityResultant getMirroringData(@BeanParam CommonParams commonParams){
		 // Built before the try so the non-MSSQL path and the catch always have an object to
		 // return.
		 SqlHighAvailabilityResultant highAvailabilityResultant=new SqlHighAvailabilityResultant();
		try{
			long startTime = System.currentTimeMillis();
			//Getting Common  Parameters from URI in same bean
		    if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals("")) {
		        highAvailabilityResultant = new SqlHighAvailabilityResultant();
		        highAvailabilityResultant.setErrorCode(111);
		        DBMonitoringExtLogger.log(40000, "","", className, "getMirroringData", "","Error in Getting Query Paramaters for Sql Mirroring.");
				return highAvailabilityResultant;
		    }
		    
		    // Logs the received parameters before any database work.
		    DBMonitoringExtLogger.log(10000, commonParams.getUserName(),commonParams.getTestRun(), className, "getMirroringData", "","commonParams = "+commonParams);
		  
			// Case-sensitive match; for any other type the fetch is skipped yet the timing entry
			// below is still logged.
			if(commonParams.getDbType().equals("MSSQL")){
				mssql =  (MSSQL)DBFactory.factoryMethod("MSSQL");
				highAvailabilityResultant= mssql.getSqlMirroringStatData(commonParams);		
			}
			long endTime = System.currentTimeMillis();
			// The dbName tag is always "NA" for this endpoint.
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(),commonParams.getTestRun(), className, "getMirroringData", "","<serviceName>mirroring</serviceName><Execution>"+(endTime-startTime)+" ms</Execution> <dbName>NA</dbName>");
		}catch(Exception ex){
			// If the business call threw, the variable still holds the object created at the
			// start, so the error code lands on that one.
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(),commonParams.getTestRun(), className, "getMirroringData", "","error while fetching data. Resaon:" + ex.getMessage(), ex);
			// Unlike the validation path, which returns 111, a failure returns the resultant marked 103.
			highAvailabilityResultant.setErrorCode(103);
		}
		// Returns whatever the business call produced, which would be null if
		// getSqlMirroringStatData returned null, since no check is made here.
		return highAvailabilityResultant;
	}

}
