/*
 * Exposes a JAX-RS resource under /SessionStats whose GET endpoints return SQL Server monitoring
 * data: live sessions, deadlocks, a query's text and plan, and wait and session details for one or
 * more session ids. Each of these endpoints checks its parameters and then fetches through an
 * MSSQL object taken from DBFactory. It then logs the elapsed milliseconds and returns either
 * Gson-built JSON or a DTO for the runtime to serialize. Failures become error codes, not
 * exceptions: 111 for missing parameters and 103 for errors while fetching. Two further endpoints
 * list favorite files from disk and load favorite dashboard data through CommonServices.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlDeadLockDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitAndSessionData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.PlanDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SessionDto;
import com.dorrerio.gui.server.dbmonitoring.factory.DBFactory;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.services.CommonServices;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.json.JSONException;
import org.json.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;

@Path("/SessionStats")
public class SessionStats
{
  /**
   * Passed as the class tag in every log call so entries can be traced back to this resource.
   */
  private static String className = "SessionStats";
  /**
   * Overwritten by the factory in each data endpoint just before use, so no endpoint relies on a
   * value left by an earlier call.
   */
  private MSSQL mssql = null;

  /**
   * Injected per request; only getPlanAndQuery reads from it, to get query parameters that
   * CommonParams does not carry.
   */
  @Context
  private UriInfo info;

  @GET
  @Path("/getSessionDatainRealtime")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getSessionDatainRealtime(@BeanParam CommonParams commonParams)
  {
    try
    {
      // Captured before validation so the completion log reports the whole request time in
      // milliseconds.
      long startTime = System.currentTimeMillis();

      // The null test must come first so the short-circuit stops getDataSourceName being called on
      // null. "undefined" is matched ignoring case, but "NA" and "" must match exactly. A null
      // data source name throws inside the try and ends in the 103 reply.
      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getSessionDatainRealtime", "", "Error in Getting Query Paramaters for session.");
        // Validation failures answer with a JSON body such as {"ErrorCode":111} and no HTTP error
        // status.
        return new JSONObject().put("ErrorCode", 111).toString();
      }
      else
      {
        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionDatainRealtime", "", "commonParams = " + commonParams);
        SessionDto obj = new SessionDto();
        mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
        obj = mssql.getSessionDatainRealtime(commonParams);
        // A null result is swapped for a default-constructed DTO, so the client gets that object's
        // JSON instead of the text null.
        if (obj == null)
        {
          obj = new SessionDto();
        }
        JsonElement json = new Gson().toJsonTree(obj, SessionDto.class);
        long endTime = System.currentTimeMillis();
        DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionDatainRealtime", "", "<serviceName>getSessionDatainRealtime</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        return json.toString();
      }
    }
    catch (Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getSessionDatainRealtime", "", "error while fetching data. Resaon:" + e.getMessage(), e);
      JSONObject obj = new JSONObject();
      // put can throw the checked JSONException, so it needs its own try; if it throws, the reply
      // is an empty JSON object.
      try
      {
        obj.put("ErrorCode", 103);
      }
      catch (JSONException e1)
      {
      }
      return obj.toString();
    }
  }

  @GET
  @Path("/getDeadLockData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getDeadLockData(@BeanParam CommonParams commonParams)
  {
    try
    {
      long startTime = System.currentTimeMillis();

      MsSqlDeadLockDto obj = null;

      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDeadLockData", "", "Error in Getting Query Paramaters for deadlock.");
        return new JSONObject().put("ErrorCode", 111).toString();
      }
      else
      {
        // Only the MSSQL db type is queried. Any other type leaves obj null, and the next check
        // turns it into an empty deadlock DTO instead of an error.
        if (commonParams.getDbType().equals("MSSQL"))
        {
          mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
          obj = mssql.getDeadLockData(commonParams);
        }
        if (obj == null)
        {
          obj = new MsSqlDeadLockDto();
        }
        JsonElement json = new Gson().toJsonTree(obj, MsSqlDeadLockDto.class);
        long endTime = System.currentTimeMillis();
        DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDeadLockData", "", "<serviceName>getDeadLockData</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        return json.toString();
      }
    }
    catch (Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getDeadLockData", "", "error while fetching data. Resaon:" + e.getMessage(), e);
      JSONObject obj = new JSONObject();
      try
      {
        obj.put("ErrorCode", 103);
      }
      catch (JSONException e1)
      {
      }
      return obj.toString();
    }
  }

  @GET
  @Path("/getPlanAndQuery")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getPlanAndQuery(@BeanParam CommonParams commonParams)
  {
    try
    {
      long startTime = System.currentTimeMillis();

      PlanDTO obj = null;

      if (commonParams == null || commonParams.getDataSourceName().equalsIgnoreCase("undefined") || commonParams.getDataSourceName().equals("NA") || commonParams.getDataSourceName().equals(""))
      {
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPlanAndQuery", "", "Error in Getting Query Paramaters for plan and query.");
        return new JSONObject().put("ErrorCode", 111).toString();
      }
      else
      {
        // Both handles come straight from the raw query string. getFirst yields null when a
        // parameter is absent, and that null is handed on unchecked.
        String sqlHandle = info.getQueryParameters().getFirst("sqlHandle");
        String planHandle = info.getQueryParameters().getFirst("planHandle");
        mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
        obj = mssql.getPlanAndQuery(sqlHandle, commonParams, planHandle);
        // There is no null replacement here, unlike the other endpoints. Gson turns a null plan
        // into JsonNull, so the body would be the text null.
        JsonElement json = new Gson().toJsonTree(obj, PlanDTO.class);
        long endTime = System.currentTimeMillis();
        DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPlanAndQuery", "", "<serviceName>getPlanAndQuery</serviceName><Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
        return json.toString();
      }
    }
    catch (Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPlanAndQuery", "", "error while fetching data. Resaon:" + e.getMessage(), e);
      JSONObject obj = new JSONObject();
      try
      {
        obj.put("ErrorCode", 103);
      }
      catch (JSONException e1)
      {
      }
      return obj.toString();
    }
  }

  @GET
  @Path("/getFavrioteList")
  @Compress
  @SuppressWarnings("unchecked")
  @Produces(MediaType.APPLICATION_JSON)
  public String getFavrioteList(@BeanParam CommonParams commParams)
  {
    try
    {
      long startTime = System.currentTimeMillis();

      String type = null;
      // Any db type other than MSSQL leaves type null, and string concatenation then puts the word
      // null into both folder paths.
      if (commParams.getDbType().equals("MSSQL"))
      {
        type = "mssqlfavorites";
      }
      String prefix = "system";
      // Two folders are read: a shared one under the system prefix and one directly under
      // favorites. With work path W they are
      // W/webapps/sys/webdashboard/favorites/system/mssqlfavorites and
      // W/webapps/sys/webdashboard/favorites/mssqlfavorites.
      String systemPath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites" + "/" + prefix + "/" + type;
      String path = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites" + "/" + type;
      File folderPath = new File(path);
      File folderSystemPath = new File(systemPath);

      // When neither folder exists, the reply is the plain string errorCode:213, which is not JSON
      // despite the declared media type.
      if (!folderPath.exists() && !folderSystemPath.exists())
      {
        long endTime = System.currentTimeMillis();
        DBMonitoringExtLogger.log(20000, commParams.getUserName(), commParams.getTestRun(), className, "getFavrioteList", "", "<serviceName>getFavrioteList</serviceName>" + "<Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
        return "errorCode:213";
      }
      org.json.simple.JSONObject obj = new org.json.simple.JSONObject();

      if (folderPath.exists())
      {
        File[] listOfFiles = folderPath.listFiles();
        for (int i = 0; i < listOfFiles.length; i++)
        {
          // Each entry in the folder, directories included, becomes a key made from its name with
          // every ".json" removed. Its value is the path relative to the favorites root; for
          // example, cpu.json maps "cpu" to "mssqlfavorites/cpu".
          obj.put(listOfFiles[i].getName().replace(".json", ""), type + "/" + listOfFiles[i].getName().replace(".json", ""));
        }
      }
      if (folderSystemPath.exists())
      {
        File[] dbListOfFiles = folderSystemPath.listFiles();
        for (int i = 0; i < dbListOfFiles.length; i++)
        {
          // System entries are put second, so a system favorite sharing a name with a user one
          // replaces it: "cpu" then maps to "system/mssqlfavorites/cpu".
          obj.put(dbListOfFiles[i].getName().replace(".json", ""), prefix + "/" + type + "/" + dbListOfFiles[i].getName().replace(".json", ""));
        }
      }
      long endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commParams.getUserName(), commParams.getTestRun(), className, "getFavrioteList", "", "<serviceName>getFavrioteList</serviceName>" + "<Execution>" + (endTime - startTime) + " ms</Execution> <dbName>NA</dbName>");
      return obj.toJSONString();
    }
    catch (Exception ex)
    {
      DBMonitoringExtLogger.log(40000, commParams.getUserName(), commParams.getTestRun(), className, "getFavrioteList", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
      // As with 213, the failure reply is plain text rather than a JSON object.
      return "errorCode:103";
    }
  }

  @GET
  @Path("/sessionIdAnalyzer")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public MsSqlWaitAndSessionData getWaitAndSessionDataBySessionId(@BeanParam CommonParams commParams, @QueryParam("sessionId") Long sessionId)
  {

    long startTime = System.currentTimeMillis();
    // Built up front so the catch block has an object to mark with 103 even when the fetch throws
    // before assigning one.
    MsSqlWaitAndSessionData waitSessionData = new MsSqlWaitAndSessionData();
    try
    {
      // Only a null parameter bean is rejected here; unlike the string endpoints, the data source
      // name is not checked. A missing sessionId arrives as null and is passed on.
      if (commParams == null)
      {
        waitSessionData = new MsSqlWaitAndSessionData();
        waitSessionData.setErrorCode(111);
        DBMonitoringExtLogger.log(40000, "", "", className, "getWaitAndSessionDataBySessionId", "", "Error in Getting Query Paramaters for Correlation.");
        return waitSessionData;
      }

      DBMonitoringExtLogger.log(10000, commParams.getUserName(), commParams.getTestRun(), className, "getWaitAndSessionDataBySessionId", "", "commonParams = " + commParams);

      mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
      waitSessionData = mssql.getWaitAndSessionDataBySessionID(commParams, sessionId);

      long endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commParams.getUserName(), commParams.getTestRun(), className, "getWaitAndSessionDataBySessionId", "", "<serviceName>getWaitAndSessionDataBySessionId</serviceName>" + "<Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commParams.getDataSourceName() + "</dbName>");

    }
    catch (Exception ex)
    {
      DBMonitoringExtLogger.log(40000, commParams.getUserName(), commParams.getTestRun(), className, "getWaitAndSessionDataBySessionId", "", "error while fetching data.", ex);
      waitSessionData.setErrorCode(103);
    }

    return waitSessionData;
  }

  @GET
  @Path("/sessionIdListStats")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public MsSqlWaitAndSessionData getSessionDataBySessionIdList(@BeanParam CommonParams commParams, @QueryParam("sessionIdList") String sessionIdList)
  {

    long startTime = System.currentTimeMillis();
    MsSqlWaitAndSessionData waitSessionData = new MsSqlWaitAndSessionData();
    try
    {
      if (commParams == null)
      {
        waitSessionData = new MsSqlWaitAndSessionData();
        waitSessionData.setErrorCode(111);
        DBMonitoringExtLogger.log(40000, "", "", className, "getSessionDataBySessionIdList", "", "Error in Getting Query Paramaters for getSessionDataBySessionIdList.");
        return waitSessionData;
      }

      DBMonitoringExtLogger.log(20000, commParams.getUserName(), commParams.getTestRun(), className, "getSessionDataBySessionIdList", "", "commonParams = " + commParams);

      // The list is comma-separated. For example, "12,45,7" becomes [12, 45, 7]. split drops
      // trailing empty pieces, so "12,45," still works. "12,,45" or "12, 45" make parseLong throw,
      // since it rejects empty text and spaces, and the reply then carries 103.
      String[] sessionIdArray = sessionIdList.split(",");
      ArrayList<Long> sessionIds = new ArrayList<Long>();

      for (int i = 0; i < sessionIdArray.length; i++)
      {
        // Parsing every id before the database is contacted means one bad id aborts the whole
        // request with no partial query.
        sessionIds.add(Long.parseLong(sessionIdArray[i]));
      }

      mssql = (MSSQL) DBFactory.factoryMethod("MSSQL");
      waitSessionData = mssql.getSessionDataBySessionIdList(commParams, sessionIds);

      long endTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, commParams.getUserName(), commParams.getTestRun(), className, "getSessionDataBySessionIdList", "", "<serviceName>getSessionDataBySessionIdList</serviceName>" + "<Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commParams.getDataSourceName() + "</dbName>");

    }
    catch (Exception ex)
    {
      DBMonitoringExtLogger.log(40000, commParams.getUserName(), commParams.getTestRun(), className, "getSessionDataBySessionIdList", "", "error while fetching data.", ex);
      waitSessionData.setErrorCode(103);
    }

    return waitSessionData;
  }

  @GET
  @Compress
  @Path("/loadSelectedDBFavData")
  @Produces(MediaType.APPLICATION_JSON)
  @SuppressWarnings("unchecked")
  public WebDashboardDataDTO getSelectedDBFavoriteData(@BeanParam WebDashboardPanelParams webDashboardPanelParams, @QueryParam("dataSource") String dataSources)
  {
    String method = "getSelectedDBFavoriteData";
    DBMonitoringExtLogger.log(20000, "", "", className, "getSelectedDBFavoriteData", "", "Method Called. ");
    WebDashboardDataDTO webDataDTO = new WebDashboardDataDTO();
    try
    {
      String relativePath = null;

      // Selected metadata is three fields joined by "$!", with the first two fixed to All. For
      // example, dataSources "db1" gives "All$!All$!db1".
      webDashboardPanelParams.setSelectedMetaData("All" + "$!" + "All" + "$!" + dataSources);

      CommonServices commonServices = new CommonServices();
      // relativePath is still null here, and it is passed as null to CommonServices.
      webDataDTO = commonServices.getFavParameterizationData(webDashboardPanelParams, relativePath);
    }
    catch (Exception ex)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getSelectedDBFavoriteData", "", "error while fetching data. Resaon:" + ex.getMessage(), ex);
      // 205 marks a failure while loading favorite data, which sets this endpoint apart from the
      // 103 the session endpoints use.
      webDataDTO.setErrorCode(205);
    }

    // Logs the DTO's toString whether the load succeeded or failed, so the error code set above is
    // also recorded.
    DBMonitoringExtLogger.log(5000, "", "", className, "getSelectedDBFavoriteData", "", " webDataDTO = " + webDataDTO.toString());
    return webDataDTO;
  }

}
