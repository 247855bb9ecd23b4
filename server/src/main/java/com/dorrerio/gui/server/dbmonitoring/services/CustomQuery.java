/*
 * REST resource under /CustomQuery that lets the dashboard list custom MS SQL queries and run one.
 * Both endpoints get an MSSQL instance from DBFactory.factoryMethod("MSSQL") on each call, store
 * it in the mssql field and delegate to it with the CommonParams of the request. The POST endpoint
 * first copies the "query" value from the JSON body into CommonParams, so the business logic reads
 * the query text from there. Failures are logged and reported as "ErrorCode:103" or as a
 * CustomQueryModel carrying error code 103.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.ORACLE;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DBMonitoringExtLogger;

@Path("/CustomQuery")
public class CustomQuery {
	private static String className = "CustomQuery";
	/**
	 * Reassigned from the factory before each use, so neither method depends on its earlier value.
	 */
	private MSSQL mssql = null;
	private ORACLE oracle = null;

	public CustomQuery() {

	}
	
	@GET
	@Compress
	@Path("/queryName")
	@Produces(MediaType.APPLICATION_JSON)
	public String getMsSqlQuery(@BeanParam CommonParams commonParams) {
		String queryName = "";
		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQuery", "", "commonParams = " + commonParams);
			mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
			queryName = mssql.getCustomQueryList(commonParams);
			long end = System.currentTimeMillis();
			// The elapsed time is the span from start through getCustomQueryList.
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQuery", "", "<serviceName>queryName</serviceName><Execution>" + (end - start) + " ms</Execution> ms</Execution> <dbName>NA</dbName>");
			return queryName;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQuery", "", "error while fetching data", e);
			return "ErrorCode:103";
		}
	}

	@POST
	@Path("/queryInfo")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public CustomQueryModel getMsSqlQueryInfo(@BeanParam CommonParams commonParams, String customQueriesStatsJsonStr) {
		CustomQueryModel customQueryModel = null;
		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQueryInfo", "", "commonParams = " + commonParams);
			JSONParser parser = new JSONParser();
			JSONObject customQuerieObject = (JSONObject) parser.parse(customQueriesStatsJsonStr);
			// A body without "query" sets the query to null; a non-string value, for example
			// {"query": 5}, fails the cast and leads to error code 103.
			commonParams.setQuery((String)customQuerieObject.get("query"));
			mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
			customQueryModel =mssql.getDataForCustomQueries(commonParams);
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQueryInfo", "", "<serviceName>queryName</serviceName><Execution>" + (end - start) + " ms</Execution>");
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMsSqlQueryInfo", "", "error while fetching data", e);
			// The error reply is a fresh model whose only set field is the error code 103.
			customQueryModel = new CustomQueryModel();
			customQueryModel.setErrorCode(103);
		}

		// On success this is whatever getDataForCustomQueries produced, returned unchanged.
		return customQueryModel;
	}

}
