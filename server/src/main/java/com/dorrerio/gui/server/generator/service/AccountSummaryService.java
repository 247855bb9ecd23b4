package com.dorrerio.gui.server.generator.service;

import com.dorrerio.gui.server.generator.businessLogic.AccountSummary;
import com.dorrerio.gui.server.generator.businessLogic.GenCurdOperations;
import com.dorrerio.gui.server.generator.businessLogic.UsageReportUtility;
import com.dorrerio.gui.server.generator.model.AccountSummaryRequest;
import com.dorrerio.gui.server.generator.model.AccountSummaryResult;
import com.dorrerio.gui.server.generator.model.ClientConfigResult;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

import pac1.Bean.GeneratorExtLogger;

/**
 * Provide Client Configuration and AccountSummary List using CR Methods..
 */
@Path("/accountSummaryService")
@JsonIgnoreProperties
public class AccountSummaryService 
{
  /**
   * Endpoints come in pairs. Controller-side methods read the DB config, forward the call to the
   * central repo at dbip, and add their own controller timing. The ...FromCentralRepo methods run
   * on the central repo and report db and cr timing back.
   */
  @Context
  private UriInfo info;
  private static final String className = "GeneratorService";
  /**
   * Shared by every INFO fallback result and by the exception raised in getCompareBillingData, so
   * changing it changes all of them.
   */
  public static String commonMsg = "Central Repository Configuration is not available in the controller, Account usage report will be fetched from controller.";
  
  /**
   * Every path ends in the finally block, which builds the response that is actually sent. The
   * HTTP status is always 200; failure shows only as status and statuscode inside the JSON body.
   */
  @GET
  @Path("/getClientConfig")
  @Compress
  /**
   * This API is used for getting client configuration from the central repo whose dbip is taken
   * from the DB configuration of the controller.
   * if forControllerIp is true then the controllerIp list is fetched from the central repo instead.
   * If central repo is not configured then an INFO result is returned.
   */
  public Response getClientConfig(@QueryParam("forControllerIp") boolean forControllerIp)
  {
    String json = "";
    String pendingTestRun = "";
    // if a new field is going to be added then add it in this buffer  start
    // How to add buffer Read the below example
    // db;dur=100;desc="SELECT
    // STATEMENT",controller;dur=100;desc="PROCESSING",writer;dur=20;desc="WRITING,READING LAYOUT",
    // Add New Field in buffer like db;dur=,controller;dur=,writer;dur=
    // use = for describing one row
    // use , for describing another row in single row you can have as many as field you want
    // for dur value send the millisecond that it take to execute script so that we can find where took most time
    StringBuffer headerBuf = new StringBuffer();
    // if a new field is going to be added then add it in this buffer end
    
     
    //For measuring time on controller
    long t1 = System.currentTimeMillis() ;
    try
    {
      GeneratorExtLogger.log(20000, className, "getClientConfig", "Service Called...");
      
      // dbip in this map is used as a URL prefix, so it must carry scheme, host and port. A
      // missing dbip means no central repo is configured.
      HashMap hm = new AccountSummary().getDBConfig();
      
      //Pending test run is added to the client config result
      pendingTestRun = AccountSummary.getPendingTr();
      
      GeneratorExtLogger.log(20000, className, "getClientConfig", "Map Details = "+hm);
      String dbip = "";
      
      
      if(hm != null && hm.get("dbip") != null)
        dbip = (String)hm.get("dbip") + "";
      else
      {  
        
        //if central repo is not available then fall back to the controller. 
        // for fall-back block starts
       
        ClientConfigResult clientConfigResult = new ClientConfigResult();
        clientConfigResult.setStatus("INFO");
        clientConfigResult.setStatuscode("500");
        clientConfigResult.setMessage(commonMsg);
        // for fall-back block ends
       
        clientConfigResult.setPendingTestRun(pendingTestRun);
        
        json = GenUtil.getJson(clientConfigResult);
        // This return does not end the method. The finally block still runs and its return
        // replaces this response, so the empty Server-Timing header here is never sent.
        return Response.ok(json, MediaType.APPLICATION_JSON).header("Server-Timing", "").build();
      } 
      String client = "";
      
      // When the config gives no client, the request covers "ALL" clients.
      if(hm != null && hm.get("client") != null)
        client = (String)hm.get("client") + "";
      else
       client = "ALL";
      
      String throldPerForCvuh = "";
      // When the config gives no value, "20" is sent to the central repo.
      if(hm != null && hm.get("throldPerForCvuh") != null)
        throldPerForCvuh = (String)hm.get("throldPerForCvuh") + "";
      else
        throldPerForCvuh = "20";
   
      GenCurdOperations gdo = new GenCurdOperations();
      
      //if forControllerIp parameter come false then goes into if block
      if(!forControllerIp)
      {
        // sending post request with client and db configuration params to central repo
        json = gdo.postRequest(dbip + "/DashboardServer/Dorrerio/accountSummaryService/getClientConfigFromCentralRepo?client="+ client + "&dbip" + "=" + dbip + "&throldPerForCvuh=" + throldPerForCvuh, client, headerBuf);
      }
      else
      {
        // sending post request with client configuration params to central repo
        json = gdo.postRequest(dbip + "/DashboardServer/Dorrerio/accountSummaryService/getControllerIpList?client="+ client, client, headerBuf);
      }
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getClientConfig",
                                            "Error in getting the Client Configuration , Error = " + e.getMessage(), e);
      ClientConfigResult clientConfigResult = new ClientConfigResult();
    
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting client configuration from DB");
         
      clientConfigResult.setPendingTestRun("");
      
      json = GenUtil.getJson(clientConfigResult);
    }
    finally
    {
      //For measuring time on controller
      long responseTime = System.currentTimeMillis() - t1;
      String headerFields = "";
      if(headerBuf != null)
          headerFields = headerBuf.toString();

      // Appends controller time to the central repo fields. For example, "db;dur=12 , cr;dur=40;"
      // with 55 ms here gives "db;dur=12 , cr;dur=40;, controller;dur=55". If headerBuf is empty,
      // the header starts with ", controller;dur=55".
      headerFields = headerFields + ", controller;dur=" + responseTime;
      GeneratorExtLogger.log(20000, className, "getClientConfig", "Header Fieds " + headerFields);

      //Pending test run is set again on the result
      try
      {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown properties are ignored, so fields in the central repo reply that
        // ClientConfigResult does not declare are not carried into the object that is serialized
        // again.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // The reply is parsed again so that the controller's pending test run replaces whatever
        // was set before. This also overwrites the "" set in the catch. If the reply does not
        // parse, the stack trace is printed and json is sent unchanged.
        ClientConfigResult clientConfigResult = mapper.readValue(json, ClientConfigResult.class);
        clientConfigResult.setPendingTestRun(pendingTestRun);
        json = GenUtil.getJson(clientConfigResult);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return Response.ok(json, MediaType.APPLICATION_JSON).header("Server-Timing", headerFields).build();
    }
  }
  
   /**
    * Runs on the central repo. timeList is filled by AccountSummary.getClientConfig, with the db
    * time at index 0.
    */
   @POST
  @Path("/getClientConfigFromCentralRepo")
  @Compress
  /**
   * This api is getting request from controller and centralRepo is used to get account summary client config data
   */
  public Response getClientConfigFromCentralRepo(@QueryParam("client") String client,@QueryParam("dbip") String dbip,@QueryParam("throldPerForCvuh") String throldPerForCvuh)
  {
    String json = "";
    // In this variable db time remains 0
    ArrayList<Long> timeList = new ArrayList<Long>();
    
    long t1 = System.currentTimeMillis() ;
    try
    {
      GeneratorExtLogger.log(20000, className, "getClientConfigFromCentralRepo", "Service Called...");
      json = AccountSummary.getClientConfig(client, dbip, throldPerForCvuh, timeList);
    
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getClientConfigFromCentralRepo",
                                            "Error in getting the Client Configuration , Error = " + e.getMessage(), e);
      ClientConfigResult clientConfigResult = new ClientConfigResult();

      clientConfigResult.setStatus("INFO");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting client configuration from db");
      
      json = GenUtil.getJson(clientConfigResult);
    }
    finally
    {
     // for measureing time db taken start
      long dbTimeTaken = 0;
      long overAllcrTime = System.currentTimeMillis() - t1;
      // If the call failed before recording a time, db is reported as 0. The header then reads,
      // for example, "db;dur=0 , cr;dur=35;".
      if(timeList.size() != 0)
      {
        dbTimeTaken = (long) timeList.get(0);
      }
      // for measureing time db taken end
      String headerforCRServer = "db;dur="+dbTimeTaken+" , cr;dur="+overAllcrTime+";";
      GeneratorExtLogger.log(20000, className, "getClientConfigFromCentralRepo", "DB Time Taken = "+dbTimeTaken +" sec, overallCRTime = "+overAllcrTime);
      return Response.ok(json, MediaType.APPLICATION_JSON).header("Server-Timing", headerforCRServer).build();
    }
  }
   
  
  /**
   * Returns a plain string, so no Server-Timing header is added. Errors come back as a JSON ERROR
   * result with the usual 200 status.
   */
  @POST
  @Path("/getControllerIpList")
  @Compress
  /**
   * This api is getting request from controller and centralRepo is used to get account summary controller ip list
   */
  public String getControllerIpList(@QueryParam("client") String client)
  {
    try
    {
      GeneratorExtLogger.log(20000, className, "getControllerIpList", "Service Called...");
      return AccountSummary.getControllerIpList(client);
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getControllerIpList",
                                            "Error in getting the Controller Ip list , Error = " + e.getMessage(), e);
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting Controller Ip List from db");

      return GenUtil.getJson(clientConfigResult);
    }
  }
  
  /**
   * param is an AccountSummaryRequest in JSON. It is forwarded unchanged to the central repo, or
   * read locally when no dbip is configured.
   */
  @POST
  @Path("/getAccountSummaryReport")
  @Compress
  public Response getAccountSummaryReport(String param)
  {  
    boolean fallbacktoLocal = false;
    HashMap hm = null;
    StringBuffer headerBuf = new StringBuffer();
    String dbip = "";
    String data = "";
    //For measuring time on controller
    long t1 = System.currentTimeMillis() ;
    try
    {  
      //Convert json payload for accountsummary filters to java object 
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // Parsed before any remote call, so a malformed payload goes to the outer catch and returns
      // the ERROR result without contacting the central repo.
      AccountSummaryRequest accountSummaryRequest = mapper.readValue(param, AccountSummaryRequest.class);
      
      GeneratorExtLogger.log(20000, className, "getAccountSummaryReport", "Service Called...");

      hm = new AccountSummary().getDBConfig();
      GeneratorExtLogger.log(20000, className, "getClientConfig", "getDBIP = "+hm);
      if(hm != null && hm.get("dbip") != null)
        dbip = (String)hm.get("dbip") + "";
      else
      {  
        
        //if central repo is not available then fall back to the controller. 
        // for fall-back block starts
       
        ClientConfigResult clientConfigResult = new ClientConfigResult();
        clientConfigResult.setStatus("INFO");
        clientConfigResult.setStatuscode("500");
        clientConfigResult.setMessage(commonMsg);
         
        fallbacktoLocal = true;
        // for fall-back block ends
      } 
     
      GeneratorExtLogger.log(20000, className, "getAccountSummaryReport", "getDBIP = "+dbip);
      //If DB ip is blank then get data from local
      if(dbip.equals(""))
      {  
        ClientConfigResult clientConfigResult = new ClientConfigResult();
          
        clientConfigResult.setStatus("INFO");
        clientConfigResult.setStatuscode("500");
        clientConfigResult.setMessage(commonMsg);
         
        fallbacktoLocal = true;
      }
      else
      {
        //First get report from central repo
        String subUrl = "/DashboardServer/Dorrerio/accountSummaryService/getAccountSummaryReportFromCentralRepo";
        String url = dbip + subUrl;
    
        GenCurdOperations gcdo = new GenCurdOperations();
        // headerBuf collects the central repo timing fields, which the finally block extends.
        data = gcdo.postRequest(url, param, headerBuf);
      }
      
      // Local data is used only when no central repo is configured. A failed remote call ends in
      // the outer catch instead.
      if(fallbacktoLocal)
      {
        //get data from local here
        GeneratorExtLogger.log(20000, className, "getAccountSummaryReport", "Data not exist in Central Repo, so getting data from the Local");
        ObjectMapper mapper1 = new ObjectMapper();
        mapper1.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        accountSummaryRequest = mapper1.readValue(param, AccountSummaryRequest.class);
        data = GenUtil.getAccountSummaryReportDataFromLocal(accountSummaryRequest);
      }
      //if groupby is None on UI then the data is returned as it is
      //if groupby is not None then convert json to result object and some other business logic apply on data and again conver this object to json 
      if(!accountSummaryRequest.getGroupBy().equalsIgnoreCase("None"))
      {
        String result = data;
    
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        AccountSummaryResult accountSummaryResult = mapper.readValue(result, AccountSummaryResult.class);
        // A failure while grouping is only logged. The parsed result is still returned, without
        // tree structure or column headers, rather than as an error.
        try
        {  
          //Business logic to transform the AccountSummaryData of AccountSummaryResult into group by data
          UsageReportUtility usageReportUtility = new UsageReportUtility();
          JSONObject transformedResult = new JSONObject();

          JSONObject finalAccountSummaryGroupByDataList = new JSONObject();
          ArrayList accountSummaryList = accountSummaryResult.getAccountSummaryData();

          finalAccountSummaryGroupByDataList = usageReportUtility.getAccountSummaryGroupByData(accountSummaryRequest,accountSummaryList);
          accountSummaryResult.setTreeNodeStructure(finalAccountSummaryGroupByDataList);
          
          //This list is for adding extra column on UI start 
          accountSummaryResult.setColumnHeaderList(AccountSummary.getColumnHeaderList(accountSummaryResult.getLicenseType(), false,accountSummaryResult.isLicenseTypeUnlimited()));
          accountSummaryResult.setDefaultcolumnHeaderList(AccountSummary.getColumnHeaderList(accountSummaryResult.getLicenseType(), true, false));
          //This list is for adding extra column on UI end
        }
        catch(Exception e)
        {
          GeneratorExtLogger.log(40000, className, "getAccountSummaryReport",
                                            "Error in getting the Account Usage Report, Error = " + e.getMessage(), e);
        }
        //Response of AccountSummaryResult after conver to json
        data = GenUtil.getJson(accountSummaryResult);
      }
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getAccountSummaryReport",
                                            "Error in getting the Account Usage Report, Error = " + e.getMessage(), e);
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting the Account Summary Repot from Central Repo,Please check the Configuration and try again.");   
      data = GenUtil.getJson(clientConfigResult); 
    }
    finally
    {
      //For measuring time on controller
      long responseTime = System.currentTimeMillis() - t1;
      String headerFields = "";
      if(headerBuf != null)
          headerFields = headerBuf.toString();

      // Unlike getClientConfig, the separator here is " ,". For example, "db;dur=12 , cr;dur=40;"
      // with 55 ms here gives "db;dur=12 , cr;dur=40; ,controller;dur=55".
      headerFields = headerFields + " ," + "controller;dur=" + responseTime;
      GeneratorExtLogger.log(20000, className, "getClientConfig", "Header Fieds "+headerFields);
      
      return Response.ok(data, MediaType.APPLICATION_JSON).header("Server-Timing", headerFields).build();
    }
  }
  
  //Central Repo Node
  @POST
  @Path("/getAccountSummaryReportFromCentralRepo")
  @Compress
  public Response getAccountSummaryReportFromCentralRepo(String accountSummaryRequestJson)
  {
    // Runs on the central repo. AccountSummary.getAccountSummaryReportData puts the db time at
    // index 0 of timeList.
    String data = "";

    
    // In this variable db time remains 0
    ArrayList<Long> timeList = new ArrayList<Long>();
    
    long t1 = System.currentTimeMillis() ;
    try
    {  
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      AccountSummaryRequest accountSummaryRequest = mapper.readValue(accountSummaryRequestJson, AccountSummaryRequest.class);
      if(accountSummaryRequest == null)
      {
        ClientConfigResult clientConfigResult = new ClientConfigResult();
        clientConfigResult.setStatus("ERROR");
        clientConfigResult.setStatuscode("500");
        clientConfigResult.setMessage("Request Payload is blank,Please check payload and try again.");

        data = GenUtil.getJson(clientConfigResult);
      }

      GeneratorExtLogger.log(20000, className, "getAccountSummaryReportFromCentralRepo", "Service Called...");
      data = AccountSummary.getAccountSummaryReportData(accountSummaryRequest,timeList);
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getAccountSummaryReportFromCentralRepo",
                                            "Error in getting the Account Usage Report from central repo, Error = " + e.getMessage(), e);
   
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting account summary report.");
    
      data = GenUtil.getJson(clientConfigResult);
    }
    finally
    {
     // for measureing time db taken start
      long dbTimeTaken = 0;
      long overAllcrTime = System.currentTimeMillis() - t1;
      if(timeList.size() != 0)
      {
        dbTimeTaken = (long) timeList.get(0);
      }
      // for measureing time db taken end
      String headerforCRServer = "db;dur="+dbTimeTaken+" , cr;dur="+overAllcrTime+";";
      GeneratorExtLogger.log(20000, className, "getClientConfigFromCentralRepo", "DB Time Taken = "+dbTimeTaken +" sec, overallCRTime = "+overAllcrTime);
      return Response.ok(data, MediaType.APPLICATION_JSON).header("Server-Timing", headerforCRServer).build();
    }
  }
  
  
  
    
  @GET
  @Path("/getClientAppList")
  @Compress
  /**
   * This api is getting request from controller and centralRepo is used to get the client app list as json 
   */
  public String getClientAppList()
  {
    try
    {
      GeneratorExtLogger.log(20000, className, "getClientAppList", "Service Called...");
      return AccountSummary.getClientAppList();
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getClientAppList",
                                            "Error in getting the Client App List, Error = " + e.getMessage(), e);
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting client app List from Central Repo");

      return GenUtil.getJson(clientConfigResult);
    }
  }
  
  
  //For comparing billing cycles
  @POST
  @Path("/getCompareBillingData")
  @Compress
  public Response getCompareBillingData(String param)
  { 
    // There is no local fallback for billing comparison. A missing dbip throws with commonMsg,
    // which reaches only the stack trace; the caller receives the generic ERROR result.
    String dbIp = "";
    String data = "";
  
    StringBuffer headerBuf = new StringBuffer();
     //For measuring time on controller
    long t1 = System.currentTimeMillis() ;
    try
    {  
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      AccountSummaryRequest accountSummaryRequest = mapper.readValue(param, AccountSummaryRequest.class);
      GeneratorExtLogger.log(20000, className, "getCompareBillingData", "Service Called...");
      HashMap hm = new AccountSummary().getDBConfig();
      if(hm != null && hm.get("dbip") != null)
        dbIp = (String)hm.get("dbip") + "";
      else
        throw new Exception(commonMsg);
      
      GeneratorExtLogger.log(20000, className, "getCompareBillingData", "getDBIP = "+dbIp);

      String subUrl = "/DashboardServer/Dorrerio/accountSummaryService/getCompareBillingDataFromCentralRepo";
      String url = dbIp + subUrl;
      GenCurdOperations gcdo = new GenCurdOperations();
      // param is forwarded unchanged. The reply is returned as is, with no group-by processing.
      data = gcdo.postRequest(url, param, headerBuf);
      GeneratorExtLogger.log(20000, className, "getCompareBillingData", "getData= "+ data.toString());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting the Account Summary Repot from Central Repo,Please check the ");   
      data = GenUtil.getJson(clientConfigResult); 
    }
    finally
    {
      //For measuring time on controller
      long responseTime = System.currentTimeMillis() - t1;
      String headerFields = "";
      if(headerBuf != null)
          headerFields = headerBuf.toString();

      headerFields = headerFields + " ," + "controller;dur=" + responseTime;
      GeneratorExtLogger.log(20000, className, "getClientConfig", "Header Fieds "+headerFields);
      return Response.ok(data, MediaType.APPLICATION_JSON).header("Server-Timing", headerFields).build();
    }
  }
  
  
  //Central Repo
  @POST
  @Path("/getCompareBillingDataFromCentralRepo")
  @Compress
  public Response getCompareBillingDataFromCentralRepo(String compareBillingRequestJson)
  {
    // Runs on the central repo and reports timing the same way as
    // getAccountSummaryReportFromCentralRepo, with the db time read from index 0 of timeList.
    String data = "";

    
    // In this variable db time remains 0
    ArrayList<Long> timeList = new ArrayList<Long>();
    
    long t1 = System.currentTimeMillis() ;
    try
    {  
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      AccountSummaryRequest accountSummaryCompareBillingRequest = mapper.readValue(compareBillingRequestJson, AccountSummaryRequest.class);
      if(accountSummaryCompareBillingRequest == null)
      {
        ClientConfigResult clientConfigResult = new ClientConfigResult();
        clientConfigResult.setStatus("ERROR");
        clientConfigResult.setStatuscode("500");
        clientConfigResult.setMessage("Request Payload is blank,Please check payload and try again.");
      
        data = GenUtil.getJson(clientConfigResult);
      }

      GeneratorExtLogger.log(20000, className, "getAccountSummaryReportFromCentralRepo", "Service Called...");
      data = AccountSummary.getCompareBillingCycleData(accountSummaryCompareBillingRequest,timeList);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ClientConfigResult clientConfigResult = new ClientConfigResult();
      
      clientConfigResult.setStatus("ERROR");
      clientConfigResult.setStatuscode("500");
      clientConfigResult.setMessage("Error in getting account summary report.");
    
      data = GenUtil.getJson(clientConfigResult);
    }
    finally
    {
     // for measureing time db taken start
      long dbTimeTaken = 0;
      long overAllcrTime = System.currentTimeMillis() - t1;
      if(timeList.size() != 0)
      {
        dbTimeTaken = (long) timeList.get(0);
      }
      // for measureing time db taken end
      String headerforCRServer = "db;dur="+dbTimeTaken+" , cr;dur="+overAllcrTime+";";
      GeneratorExtLogger.log(20000, className, "getClientConfigFromCentralRepo", "DB Time Taken = "+dbTimeTaken +" sec, overallCRTime = "+overAllcrTime);
      return Response.ok(data, MediaType.APPLICATION_JSON).header("Server-Timing", headerforCRServer).build();
    }
  }
 
}
