/*
 * Serves JSON and file endpoints under /DBQueryStats for database monitoring: SQL execution
 * statistics, estimated and actual query plans, plan file download, the list of monitored data
 * sources, a configuration refresh and per-test-run server status. Most handlers follow the same
 * path. They check the CommonParams bean, get an MSSQL object from
 * DBFactory.factoryMethod("MSSQL") into the mssql field, delegate the work to it, and log the
 * elapsed milliseconds. Each failure is turned into an error-code string, an empty set or a null
 * response instead of an exception. Every handler that uses the mssql field assigns it before its
 * call, so none depends on a value left by an earlier request.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.Database;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.ORACLE;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorResult;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.BeanParam;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.rptUtilsBean;

@Path("/DBQueryStats")
public class DBQueryStats
{
  /**
   * Passed as the class label to every DBMonitoringExtLogger call in this resource.
   */
  private static String className = "DBQueryStats";
  private MSSQL mssql = null;
  private ORACLE oracle = null;

  /**
   * Returns a SqlExecutorResult on success. If the parameters fail validation it returns the bare
   * string "ErrorCode:111", and "ErrorCode:103" on any exception. The Object return type lets both
   * be serialized.
   */
  @GET
  @Path("/queryExecuterData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object getQueryExecuterData(@BeanParam CommonParams commonParams)
  {
    long startTime = 0;
    long endTime = 0;
    SqlExecutorResult dbQueryExecutions;
    String result = "";
    try
    {
      startTime = System.currentTimeMillis();
      // The null test comes first so the other checks never call a getter on a null bean. A data
      // source of "undefined" (any case), "NA" or empty is rejected. A null data source name
      // throws inside the try, so the request ends in the catch with ErrorCode:103.
      if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"getQueryExecuterData", "", "Error in Getting Query Paramaters for queryExecuterData.");
        result = "ErrorCode:111";
        return result;
      }

      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryExecuterData", "", "commonParams = " + commonParams);
      // The factory result is cast to MSSQL. A factory object of any other type throws
      // ClassCastException, which the catch turns into ErrorCode:103.
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      dbQueryExecutions = mssql.getDataForSystemQueryExecution(commonParams);
      endTime = System.currentTimeMillis();
      // Elapsed time is endTime minus startTime. For example, a start of 1000 and an end of 1250
      // log "<Execution>250 ms</Execution>". The tag-style text keeps service name, duration and
      // database in one parseable line.
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryExecuterData", "", "<serviceName>sqlQueryExecuterData</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return dbQueryExecutions;
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryExecuterData", "", "error while fetching data. Reason:", e);
      result = "ErrorCode:103";
    }
    return result;
  }
  
  /**
   * Uses the same validation and error strings as getQueryExecuterData. On success it returns the
   * raw List from getDBQueryPlanData, and planHandle is passed through unchecked, including when
   * it is null.
   */
  @GET
  @Path("/queryPlanData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object getQueryPlanData(@BeanParam CommonParams commonParams, @QueryParam("planHandle") String planHandle)
  {
    long startTime = 0;
    long endTime = 0;
    List queryPlanDataList;
    Object preparedQueryPlanData = null;
    try
    {
      startTime = System.currentTimeMillis();
      if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"getQueryPlanData", "", "Error in Getting Query Paramaters for queryPlanData.");
        return "ErrorCode:111";
      }

      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryPlanData", "", "commonParams = " + commonParams);
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      queryPlanDataList = mssql.getDBQueryPlanData(commonParams, planHandle);      
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryPlanData", "", "<serviceName>sqlQueryPlanData</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryPlanData", "", "error while fetching data. Reason:", e);
      return "ErrorCode:103";
    }
    // Reached only when the try finishes normally. Every other path returns early, which is what
    // lets the compiler accept queryPlanDataList as assigned here.
    return queryPlanDataList;
  }

  /**
   * Streams a saved query plan as a file attachment. Unlike the JSON handlers, it does not check
   * commonParams for null or for a placeholder data source. Every failure returns a null Response
   * rather than an error string.
   */
  @GET
  @Path("/downloadQueryPlan")
  @Produces(MediaType.TEXT_PLAIN)
  public Response downloadQueryPlan(@BeanParam CommonParams commonParams, @DefaultValue("false") @QueryParam("isActual") boolean isActual)
  {
    long startTime = 0;
    long endTime = 0;
    File data;
    try
    {
      startTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "downloadQueryPlan", "", "commonParams = " + commonParams);
      
      InputStream fis = null;
      ByteArrayOutputStream baos = null;
      String fileExtn = ".xml";
      // Picks the file extension from the database type: MYSQL gives .json, ORACLE gives .csv, and
      // any other type gives .xml. A null type throws and ends in the catch.
      if(commonParams.getDbType().equals("MYSQL"))
        fileExtn = ".json";
      else if(commonParams.getDbType().equals("ORACLE"))
        fileExtn = ".csv";
      
      // The name joins a fixed prefix, 1 or 0 for isActual, the SQL id and the extension. For
      // example, isActual true, SQL id "abc123" and type ORACLE give "_DBQueryPlan_1abc123.csv".
      String fileName = "_DBQueryPlan_" + (isActual ? 1 : 0) + commonParams.getSelectedSqlId() + fileExtn;
      // The SQL id is the only caller-supplied part of the name, so this rejects any id containing
      // a forward or back slash before the name reaches saveQueryDataInFile.
      if(fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0)
      {
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "downloadQueryPlan", "", "Invalid SQL Id for query plan file = " + commonParams.getSelectedSqlId());
        return null;
      }
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      // The MSSQL object writes the file for every database type. The extension chosen above only
      // affects the name it is given.
      data = mssql.saveQueryDataInFile(fileName, isActual);
      ResponseBuilder response = Response.ok((Object)data);
      // Sends the same name in Content-Disposition so the browser saves the attachment under it
      // rather than showing it inline.
      response.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "downloadQueryPlan", "", "<serviceName>downloadQueryPlan</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return response.build();
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "downloadQueryPlan", "", "error while fetching data. Reason:", e);
      return null;
    }
  }
  
  /**
   * A POST whose raw request body arrives as data, with the drill-down IP taken from the
   * drillDownIP query parameter. Only a null bean is rejected here; the data source name is not
   * checked. Both extra values go unchanged to getQueryDataForSystemQueryExecution.
   */
  @POST
  @Path("/queryExecuterDataForQuery")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object queryExecuterDataForQuery(@BeanParam CommonParams commonParams, @QueryParam("drillDownIP") String ddrIP, String data)
  {
    long startTime = 0;
    long endTime = 0;
    SqlExecutorResult dbQueryExecutions;
    String result = "";
    try
    {
      startTime = System.currentTimeMillis();
      if(commonParams == null)
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"queryExecuterDataForQuery", "", "Error in Getting Query Paramaters for queryExecuterDataForQuery.");
        result = "ErrorCode:111";
        return result;
      }

      // Logs the full request body along with the parameters.
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "queryExecuterDataForQuery", "", "commonParams = " + commonParams + ", ddrIP = " + ddrIP + ", data = " + data);
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      dbQueryExecutions = mssql.getQueryDataForSystemQueryExecution(commonParams,ddrIP,data);
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "queryExecuterDataForQuery", "", "<serviceName>queryExecuterDataForQuery</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return dbQueryExecutions;
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "queryExecuterDataForQuery", "", "error while fetching data. Reason:", e);
      result = "ErrorCode:103";
    }
    return result;
  }
  

  /**
   * This Java method serves the path getDbSources1, while getDbSources1 below serves getDbSources.
   * It returns the data source names from MSSQL as a set.
   */
  @GET
  @Path("/getDbSources1")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Set<String> getDbSources( @QueryParam("productKey") String productKey, @BeanParam CommonParams commonParams)
  {    
    long startTime = 0;
    long endTime = 0;
    Set<String> result = null;
    try
    {
      startTime = System.currentTimeMillis();
      // The audit entry is written only when a product key is supplied, using the part before the
      // first colon. Its own try keeps an audit failure from stopping the data source lookup.
      try
      {
        if(productKey != null)
          CavAuditLogger.log(3, rptUtilsBean.split(productKey, ":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("DBMonitoring", null, "Open"), ActivityName.DBMONITORING_OPEN.getActivityName(), "DBMonitoring is Loaded Successfully");
      }
      catch(Exception e)
      {
        DBMonitoringExtLogger.log(40000, className, "getDbSources", "Error while updating Audit Log, ProductKey: " + productKey + " Reason: " + e.getMessage(), e);
      }
      
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      // Passes the test run, the refresh flag and the currently selected data source name to the
      // MSSQL lookup.
      result = mssql.getAvailableSqlDbSource(commonParams.getTestRun(), commonParams.isRefreshForDB(), commonParams.getDataSourceName());
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbSources", "", "<serviceName>getSqlDbSource</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
      
      return result;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbSources", "", "error while fetching DB sources Reason:", ex);
    }
    finally
    {
      // When the lookup throws, result is still null at this point. Replacing it here makes the
      // return below send an empty set instead of null.
      if(result == null)
      {
        result = new HashSet();//In Error Case Returning an empty set
      }
    }
    return result;
  }

  /**
   * Serves /getDbSources through the static Database lookup, which returns a map. Errors come back
   * as JSON-object strings: {"ErrorCode":1206} when the map is null or empty, and
   * {"ErrorCode":103} on an exception.
   */
  @GET
  @Path("/getDbSources")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object getDbSources1( @QueryParam("productKey") String productKey, @BeanParam CommonParams commonParams)
  {
    long startTime = 0;
    long endTime = 0;
    HashMap result = null;
    try
    {
      startTime = System.currentTimeMillis();
      try
      {
        if(productKey != null)
          CavAuditLogger.log(3, rptUtilsBean.split(productKey, ":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("DBMonitoring", null, "Open"), ActivityName.DBMONITORING_OPEN.getActivityName(), "DBMonitoring is Loaded Successfully");
      }
      catch(Exception e)
      {
        DBMonitoringExtLogger.log(40000, className, "getDbSources", "Error while updating Audit Log, ProductKey: " + productKey + " Reason: " + e.getMessage(), e);
      }
      
      result = Database.getAvailableSqlDbSource(commonParams);
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbSources", "", "<serviceName>getSqlDbSource</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
      
      if(result == null || result.size() < 1)//No DB sources found, Error Code as 1206
        return "{\"ErrorCode\":1206}";
      return result;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDbSources", "", "error while fetching DB sources Reason:", ex);
    }
    return "{\"ErrorCode\":103}";
  }  
  
  /**
   * Refreshes the data source configuration for one test run. It returns nothing, so the caller
   * gets no sign of success or failure. Those outcomes appear only in the log.
   */
  @GET
  @Path("/updateDbSourceConfig")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public void updateDbSourceConfig(@QueryParam("testRun") String testRun)
  {
    long startTime = 0;
    long endTime = 0;
    try
    {
      startTime = System.currentTimeMillis();
      // A missing test run or the value "-1" is logged and skipped. Any other value must parse as
      // an int; text such as "abc" throws NumberFormatException and ends in the catch. The timing
      // log below runs on both branches.
      if(testRun == null || testRun.equals("-1"))
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"updateDbSourceConfig", "", "Test Run Number is not valid.");
      }
      else
        DBMonitorPropertiesHandler.updateCavWmonProperties(Integer.parseInt(testRun));
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className,"updateDbSourceConfig", "", "<serviceName>updateDbSourceConfig</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, "", "",className, "updateDbSourceConfig", "", "error while updating DB. Reason:", ex);
    }
  }
  
  /**
   * Returns the actual plan as plain text. Its error strings are JSON objects ({"ErrorCode":111}
   * and {"ErrorCode":103}) rather than the bare "ErrorCode:111" form used by the other plan
   * handlers.
   */
  @GET
  @Path("/queryActualPlanData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getQueryActualPlanData(@BeanParam CommonParams commonParams, @QueryParam("planHandle") String planHandle)
  {
    long startTime = 0;
    long endTime = 0;
    String dbQueryActualPlanData;
    String result = "";
    try
    {
      startTime = System.currentTimeMillis();
      if(commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"getQueryActualPlanData", "", "Error in Getting Query Paramaters for queryActualPlanData.");
        result = "{\"ErrorCode\":111}";
        return result;
      }

      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryActualPlanData", "", "commonParams = " + commonParams);
      mssql = (MSSQL)DBFactory.factoryMethod("MSSQL");
      dbQueryActualPlanData = mssql.getDBQueryActualPlanData(commonParams, planHandle);
      endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryActualPlanData", "", "<serviceName>queryActualPlanData</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      return dbQueryActualPlanData;
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueryActualPlanData", "", "error while fetching data. Reason:", e);
      result = "{\"ErrorCode\":103}";
    }
    return result;
  }
  
  @GET   
  @Path("/serverStatus")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Set<String> getServerStatus(@BeanParam CommonParams commonParams)
  {
    long start = 0;
    long end = 0;
    Set<String> statusSet = null;
    try
    {
      start = System.currentTimeMillis();
      
      // Validation here is on the test run, not the data source, because the status lookup is
      // keyed by test run alone. Rejected input gets an empty set.
      if (commonParams == null || commonParams.getTestRun().equalsIgnoreCase("undefined") || commonParams.getTestRun().equals("NA") || commonParams.getTestRun().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className,"getServerStatus", "", "Error in Getting Query Paramaters for getServerStatus. or TestRun Not Found");
        return new HashSet();
      }

      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServerStatus", "", "commonParams = " + commonParams);
      // Reads the cached server info map for this test run from the dashboard held in the static
      // DashboardServerStartup.webDashboard, using the test run parsed to an int as the key. A
      // test run with no entry gives null, and the keySet call below then throws, so the caller
      // gets an empty set.
      HashMap<String, ?> result = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo().get(CommonUtility.parseIntVal(commonParams.getTestRun()));
      
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServerStatus", "", "result" + result);
      // The server names are the keys of the cached map. HashMap.keySet returns a view backed by
      // that map, not a copy.
      statusSet = result.keySet();
      end = System.currentTimeMillis();
      
      DBMonitoringExtLogger.log(5000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServerStatus", "", "statusSet" + statusSet);
      DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServerStatus", "", "<serviceName>serverStatus</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
      
      return statusSet;
    }
    
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServerStatus", "", "error while fetching data. Reason:", e);
      return new HashSet();
    }
  }
}
