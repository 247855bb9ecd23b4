package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.CommonMenuConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Base64;
import java.util.HashMap;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunDataType;
import pac1.Bean.WordDoc;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

@Path("/commons")
public class CommonServices
{
  @Context
  private UriInfo context;
  
  @GET
  @Path("/getCommonMenuConfigurations")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
   public CommonMenuConfigurationDTO getCommonMenuConfigurations()
  {
    CommonMenuConfigurationDTO commonMenuConfigurationDTO = new CommonMenuConfigurationDTO();
    try
    {
      //Test Id 
      String t = context.getQueryParameters().getFirst("testRun");
      //userName
      String userName =  context.getQueryParameters().getFirst("userName");     
      int testRun = -1;   
      if(!t.equals("NaN"))
         testRun = Integer.parseInt(t);
      
      //Product Type
      String productType = context.getQueryParameters().getFirst("productType");
      String productName = context.getQueryParameters().getFirst("productName");
   
      if(DashboardServerStartup.webDashboard == null)
      {
        Log.errorLog("CommonServices", "getDashboardInitDTO", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }  

      if (DashboardServerStartup.webDashboard != null)
      {
        CommonUtils commonUtils = new CommonUtils();
        commonMenuConfigurationDTO.setOnlineTest(commonUtils.isTestRunning(testRun));  
        //SQL Query Progress Interval
        commonMenuConfigurationDTO.setSqlProgressInterval(DashboardServerStartup.webDashboard.getMsSqlConfig().getKeyWordValue("netstorm.mssql.query.progressInterval", "60"));  
         //1. Event Viewer
        if (DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmEventViewer()!= null)
         commonMenuConfigurationDTO.setEnableEventViewerSet(DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmEventViewer().keySet());    
        //2. Signature
        String signatureFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + "server_signatures";
        File signatureFile = new File(signatureFilePath);
        if (!signatureFile.exists())
          commonMenuConfigurationDTO.setSignature_folder_exists(false);
        else
          commonMenuConfigurationDTO.setSignature_folder_exists(true);
        // continuous_mode or not 
        commonMenuConfigurationDTO.setCM_Mode(TestRunDataType.isNDE_Continuous_Mode());
        commonMenuConfigurationDTO.setStype(commonUtils.getSType(testRun)); 
        GraphNames graphNameObj = new CommonUtils().createGraphNameObj(testRun);
        //3. Netcloud
        try
        {
          commonMenuConfigurationDTO.setNetHavocKeyword(CommonUtils.getNetHavocKeyword());
        }
        catch (Exception e)
        {
          Log.stackTraceLog("CommonServices", "getCommonMenuConfigurations", "", "", "Exception - ", e);
        }
        
        commonMenuConfigurationDTO.setDatabaseType(Integer.parseInt(Config.getIntValue("netstorm_database_type","0")));
        //CavServer Url
        commonMenuConfigurationDTO.setNvsmUrl(Config.getIntValue("nv.sm.url",""));
        commonMenuConfigurationDTO.setDbTypeList(commonUtils.getDbTypeList(testRun));
        
        commonMenuConfigurationDTO.setNdConfigUrl(Config.getIntValue("ndConfig.url",""));
        commonMenuConfigurationDTO.setNdConfigOkta(Config.getIntValue("ndConfig.okta","0"));
        //4. Transaction stat
        if(productType != null && productType.toLowerCase().equals("nvsm"))
         commonMenuConfigurationDTO.setTxStatGraphsAvail(false);
        else
         if(testRun > -1 && commonUtils.createGraphNameObj(testRun).getGroupIdByGroupName("Transaction Stats") != -1)
         commonMenuConfigurationDTO.setTxStatGraphsAvail(true);
         else
         commonMenuConfigurationDTO.setTxStatGraphsAvail(false);

         //5. Test Metrics
         DashboardConfigProperties.loadConfigFile();
         String disableTextMetricsInProd = DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");


         boolean showSummery = CommonUtils.isToShowTestMetrices(productName, disableTextMetricsInProd);
	 if (graphNameObj != null && !showSummery)
	 {
	   showSummery = !graphNameObj.isMatricsNameExist("Test Metrics");
	 }	
        commonMenuConfigurationDTO.setShowSummaryReport(showSummery);
         //6. Summary and Error report
        String[] g_reporting_keyword_values = Scenario.getKeywordValues("G_REPORTING",testRun);
        if( (g_reporting_keyword_values == null) || (g_reporting_keyword_values.length == 0) )
        {
          g_reporting_keyword_values =new String[1];
          g_reporting_keyword_values[0] = "1";
        }
        if ( g_reporting_keyword_values.length > 2) 
          commonMenuConfigurationDTO.setDrillDownReport(g_reporting_keyword_values[1]);
         else
          commonMenuConfigurationDTO.setDrillDownReport(g_reporting_keyword_values[g_reporting_keyword_values.length - 1]);
        //7. Ready Reports List
        String relativeReportArr = "{}";
        if(testRun > -1)
          relativeReportArr = commonUtils.getRelativeReport(testRun+"", userName);
        commonMenuConfigurationDTO.setReadyReportsMenuList(relativeReportArr);

        commonMenuConfigurationDTO.setStartTimeForReports(Scenario.getTestRunStartTime(testRun));

        //8. Duration for report
        int duration_type = TestRunDataType.getTestRunPartitionType(testRun);
        String durationStr = "";
        if(duration_type > 0)
          durationStr = ExecutionDateTime.convertTimeToFormattedString(commonUtils.getTestRunDuration(testRun, duration_type, null), ":");
        else
          durationStr = Scenario.getTestDuration(testRun);
        commonMenuConfigurationDTO.setDurationForReports(durationStr);
        commonMenuConfigurationDTO.setPerfDashMode(CommonUtils.getPerfDashMode());
        commonMenuConfigurationDTO.setTestsuite_angular_keyword(CommonUtils.getTestsuiteAngularKeyword());
        commonMenuConfigurationDTO.setNetstorm_repository_keyword(CommonUtils.getNetStormRepositoryKeyword());

        //9. NC Test type
        try
        {
          String logsPath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + "NetCloud/NetCloud.data";

          File file = new File(logsPath);
          if(file.exists())
          commonMenuConfigurationDTO.setNctesttype(true);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return commonMenuConfigurationDTO;
  }

  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/getDDRGraphTime")
  public String getGraphTimeForDrillDown(@QueryParam("testRun") String tri, @QueryParam("productName") String productName)
  {
    JsonObject jsonObj = new JsonObject(); 
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 3)
      {
        Log.debugLogAlways("CommonServices", "getGraphTimeForDrillDown", "", "", "TestRun = " + tri + ", ProductName = " + productName);
      } 
      String key = "Last_240_Minutes";
      long startTime = 0;
      long endTime = 0;
      key = FavoriteUtils.getGraphTimeValue(productName);
      CommonUtils commonUtils = new CommonUtils();
      long[] startAndEndTimeOfflineMode = commonUtils.getStartAndEndTimeOfflineMode(Integer.parseInt(tri), key);

      startTime = startAndEndTimeOfflineMode[0];
      endTime = startAndEndTimeOfflineMode[1];

	    //Add graph time key
      jsonObj.addProperty("graphTimeKey", key);

	    //Add StartTime
      jsonObj.addProperty("ddrStartTime", startTime);

	    //Add EndTime
      jsonObj.addProperty("ddrEndTime", endTime);
      
      if (ModuleDebugLevel.webDashboardLogs > 3)
      {
        Log.debugLogAlways("CommonServices", "getGraphTimeForDrillDown", "", "", "Result = " + jsonObj.toString());
      }      
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getGraphTimeForDrillDown", "", "", "Exception - ", e);
    }
      
    return jsonObj.toString();
  }
  
  
  @POST
  @Path("/downloadMonitorFile")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String downloadMonitorFile(final String body) 
  {
    try
    {
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(body);
      String jsonObject1 = (String) jsonObject.get("data").toString();
      String reportsType = jsonObject.get("reportsType").toString();
      String reportName = "monitorUpDownStatusReport";
      String reportHeading = "Monitors UpDown Status Report";
      
      JSONArray jsonArrayData = (JSONArray) parser.parse(jsonObject1);    
      String[][] tableContentCSV;
      tableContentCSV = null;
      String[][] tableContent = new String[jsonArrayData.size() + 1][7];
      
      tableContent[0][0] = "Date/Time";
      tableContent[0][1] = "Agent Start Date/Time";
      tableContent[0][2] = "Component";
      tableContent[0][3] = "Tier";
      tableContent[0][4] = "Host Name";
      tableContent[0][5] = "Server";
      tableContent[0][6] = "Instance";
      for(int i=0;i<jsonArrayData.size();i++) {
        JSONObject tableJsonObject = (JSONObject) jsonArrayData.get(i);        
        tableContent[i+1][0] = tableJsonObject.get("dateAndTime")+"";
        tableContent[i+1][1] = tableJsonObject.get("agentStartTime").toString();
        tableContent[i+1][2] = tableJsonObject.get("type").toString();
        tableContent[i+1][3] = tableJsonObject.get("tier").toString();
        tableContent[i+1][4] = tableJsonObject.get("hostName").toString();
        tableContent[i+1][5] = tableJsonObject.get("server").toString();
        tableContent[i+1][6] = tableJsonObject.get("instance").toString();
      } 
     
    if(reportsType.equalsIgnoreCase("WordFile"))
    {
      Log.debugLogAlways("CommonServices", " downloadMonitorFile "," -- ", "coming to download word file ","");
      reportName = WordDoc.generateWordDoc(reportHeading, reportName, "", null, "", tableContent,tableContent[0].length,
              "",null , "", tableContentCSV, 0,"","");
    }
    else if(reportsType.equalsIgnoreCase("ExcelFile"))
    {
      reportName = Excel.generateExcel(reportHeading, reportName, "", null,tableContent, tableContent[0].length,
              "",null , tableContentCSV, 0,"","");
    }
    else if(reportsType.equalsIgnoreCase("PDFFile"))
    {
      PDF.tableCellAlignmentArray = new String[tableContent[0].length];
      reportName = PDF.generatePDF(reportHeading, reportName, "", null,"", tableContent, tableContent[0].length,
              "",null , "", tableContentCSV, 0,"","");
    }
      
      return reportName;
    } 
    catch(Exception e){
      e.printStackTrace();
      return "false";
    }
  }
  
  @GET
  @Path("/getNSDRMConfig")
  @Produces(MediaType.APPLICATION_JSON)
  public String getNSDRMConfig() {
    return DashboardServerStartup.webDashboard.webDashboardConfig.getNSDRMConfig();
  }
  
  // ip port controller isMaster logFileSize isSync sshKeyFilePath isSudo
  @POST
  @Path("/setNSDRMConfig")
  @Produces(MediaType.APPLICATION_JSON)
  public String setNSDRMConfig(HashMap < String, String > dbConfig) {
    String keyword = "NSDR_CONFIG = ";
    DashboardSettingBean bean = new DashboardSettingBean(2);
  bean.updateDashboardConfigProperties("NSDR_CONFIG",dbConfig.get("ip") + " " + dbConfig.get("port") + " " + dbConfig.get("controller") + " " + dbConfig.get("isMaster") + " " +
            dbConfig.get("logFileSize") + " " + dbConfig.get("isSync") + " " + dbConfig.get("sshKeyFilePath") + " " +
            dbConfig.get("isSudo"));
    DashboardServerStartup.webDashboard.webDashboardConfig.setNDSRMConfig(dbConfig.get("ip") + ' ' + dbConfig.get("port") + ' ' + dbConfig.get("controller") + ' ' + dbConfig.get("isMaster") + ' ' +
            dbConfig.get("logFileSize") + ' ' + dbConfig.get("isSync") + ' ' + dbConfig.get("sshKeyFilePath") + ' ' +
            dbConfig.get("isSudo"));
    return "NSDRM configuration saved successfully.";
  }

  /*Kubernetes POD integration*/
  @GET
  @Path("/tierServerName")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getTierServerName(@QueryParam("podName") String podName,@QueryParam("client_connection_key")String client_connection_key,@QueryParam("testRun") String testRun)
  {
    JsonObject jsonObj = new JsonObject();
    try
    {
      Log.debugLogAlways("CommonServices", "getTierServerName", "", "", "podName = " + podName + " , testRun = " + testRun + " , clientConnectionKey = " + client_connection_key);

      CommonUtils commonUtils = new CommonUtils();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Strip the topology suffix from the test run
      if(testRun.contains("[TOPO"))
      {
        int firstIndx = testRun.indexOf("[");
        testRun = testRun.substring(0, firstIndx-1);
      }

      // Note :: This function get the vector name on basis of given Kubernetes POD name 
      String CorrespondingVectorName = commonUtils.getVectorNameFromBT(podName,webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key),Integer.parseInt(testRun));

      if(CorrespondingVectorName == null)
      {
        jsonObj.addProperty("Error", "Kubernetes POD Name is not present/matched with Existing BT Server Name ");
      }
      else
      {
        String vtArr[] = CorrespondingVectorName.split(">");
        if(vtArr.length > 2)
        {
          jsonObj.addProperty("tierName", vtArr[0]);
          jsonObj.addProperty("serverName", vtArr[1]);
          jsonObj.addProperty("instanceName", vtArr[2]);
        }
      } 
      
      Log.debugLogAlways("CommonServices", "getTierServerName", "", "", "tierServerName = " + jsonObj.toString()); 
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTierServerName", "", "", "Exception - ", e);
    }
    return jsonObj.toString();
  }


  @GET
  @Path("/getProfileList")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONArray getProfileName(@HeaderParam("cctx")String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("userName") String userName)
  {
    try
    {
      CommonUtils commonUtils = new CommonUtils();    
      if(cavToken!=null)
      {
        String privateKeyAPI = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
        //Decrypt the token
        AsymmetricEncryption asymmetricEncryption = new AsymmetricEncryption();
        String rebornText = asymmetricEncryption.decryptText(cavToken, asymmetricEncryption.getPrivateKeyByStringKey(privateKeyAPI));
       
        //User name is the first '_' separated part of the decrypted token
        String tempSplitArr[] = rebornText != null ?  rebornText.split("_") : new String[]{""};
        JSONObject decodedUser = new JSONObject();
        decodedUser.put("u",tempSplitArr[0]);
        return commonUtils.getUserProfileList(Base64.getEncoder().encodeToString(decodedUser.toString().getBytes()));
      }
      else if(cctx != null)
        return commonUtils.getUserProfileList(cctx);
      else if(userName != null)
      {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("u",userName);
        return commonUtils.getUserProfileList(Base64.getEncoder().encodeToString(jsonObject.toString().getBytes()));
      }
      else
        return null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception -", e);
    }
    return null;
  }
  
  @POST
  @Path("/setProfileData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String,String> setProfileData(HashMap<String,String> tempString)
  {
    try
    {
      Log.debugLogAlways("CommonServices", "setProfileData","","","temp String = " + tempString.toString());
      CommonUtils commonUtils = new CommonUtils();
      return commonUtils.setProfileData(tempString);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "setProfileData","","","Exception - ", e);    
    }
    return null;
  }
  
   @POST
   @Path("/generateSshKey")
   @Produces(MediaType.TEXT_PLAIN)
   @Consumes(MediaType.APPLICATION_JSON)
   public String generateSshKey(HashMap<String,String> keyData) {
   try {
      CommonUtils commonUtils = new CommonUtils();
      return commonUtils.generateSshKey(keyData.get("userName"),keyData.get("passphrase"));
   }
   catch (Exception e)
   {
      Log.stackTraceLog("CommonServices", "setProfileData","","","Exception - ", e); 
      return "Error in generating ssh key.";
   }
 }

  @GET
  @Path("/getActiveProfile")
  @Produces(MediaType.TEXT_PLAIN)
  public String getActiveProfile(@QueryParam("productKey") String productKey,@HeaderParam("cctx") String cctx)
  {
     String result = TestAssetUtility.getActiveWorkProfile(rptUtilsBean.getUserNameFrmCctx(cctx));

     return (result);
  }


 @GET
 @Produces(MediaType.APPLICATION_JSON)
 @Path("getGlobalGITConfig")
 public String getGlobalGITConfig(@HeaderParam("cctx") String cctx)
 {
   JSONObject jsonObj = new JSONObject();
   String workspace = "admin";
   String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
   if(!userName.equals("") && !userName.equalsIgnoreCase("dorrerio"))
     workspace = userName;
   Log.debugLogAlways("CommonServices", "getGlobalGITConfig", "", "", "workspace -- " + workspace);
   String globalConfigPath = Config.getWorkPath() + "/workspace/"+workspace+"/.workspace.conf";
   BufferedReader reader = null;
   try
   {
     File globalFile = new File(globalConfigPath);
     Log.debugLogAlways("CommonServices", "getGlobalGITConfig", "", "", "Global Config Path = " + globalConfigPath + ", is Exist = " + globalFile.exists());
     if(!globalFile.exists())
     {
       jsonObj.put("status", "ERROR");
       jsonObj.put("message", "Error in getting a global git config, Reason: - File not exist at location = " + globalConfigPath);
       return GenUtil.getJson(jsonObj);
     }

     reader = new BufferedReader(new FileReader(globalFile));

     // Line read from the workspace config file
     String line;
     boolean isDataExist = false;
     while ((line = reader.readLine()) != null)
     {
       if(line.startsWith("#") || line.equals(""))
         continue;

       String[] configData = line.split("=");
       if(configData == null || configData.length <= 1)
         continue;
       
       try
       {
         jsonObj.put(configData[0], configData[1]);
         isDataExist = true;
       }
       catch (Exception e)
       {}
     }
     try
     {
       if(reader != null)
       reader.close();
     }
     catch (Exception e)
     {}
    if(isDataExist)
    {
      JSONObject finalJson = new JSONObject();
      finalJson.put("status", "SUCCESS");
      finalJson.put("output", jsonObj);
      return GenUtil.getJson(finalJson);
    }
    else
    {
      jsonObj.put("status", "ERROR");
      jsonObj.put("message", "Error in getting a global git config, Reason:- data not exist in file = " + globalConfigPath);
      return GenUtil.getJson(jsonObj);
    }
  }catch(Exception e)
   {
     Log.stackTraceLog("CommonServices", "getGlobalGITConfig", "", "", "Error in getting global config, Exception - ", e);
     jsonObj.put("status", "ERROR");
     jsonObj.put("message", "Error in getting a global GIT config, Reason:- data not exist in file = " + globalConfigPath);
     return GenUtil.getJson(jsonObj);
   }

 }

 @GET
 @Path("/isNSPortal")
 @Produces(MediaType.TEXT_PLAIN)
 public String getActiveProfile(@QueryParam("productKey") String productKey)
 {
   return (Config.getValue("netstorm.portal"));
 }

 @GET
 @Produces(MediaType.APPLICATION_JSON)
 @Path("getRemoteIPForNSPortal")
 public String getRemoteIPForNSPortal(@QueryParam("testRun") String tr, @QueryParam("productKey") String productKey)
 {
   BufferedReader br = null;
   String remoteIPForNSPortal = "";
   try
   {
      File count = new File(Config.getWorkPath() + "/logs/TR" + tr + "/" + "controller.dat");
      String logsDirPath = new File(Config.getWorkPath() + "/logs").getCanonicalPath();
      if(!count.getCanonicalPath().startsWith(logsDirPath + File.separator))
        throw new IllegalArgumentException("Invalid test run: " + tr);
       // Open the controller file
      br = new BufferedReader(new FileReader(count));

      String line =  "";
       // Keep the first field of the last non-comment line
      while ((line = br.readLine()) != null)
      {
        if(line.startsWith("#"))
          continue;

        String[] data = line.split("\\|");
        remoteIPForNSPortal = data[0];
      }
   } 
   catch (Exception e)
   {
     Log.stackTraceLog("CommonServices", "getRemoteIPForNSPortal", "", "", "Exception in getRemoteIPForNSPortal:", e);
   }
   finally
   {
    try
    {
      br.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getRemoteIPForNSPortal", "", "", "Exception in closing buffer reader:", e);
    } 
   }
  return remoteIPForNSPortal;  
 }

 @GET
 @Path("/deleteWorkProfile")
 @Produces(MediaType.TEXT_PLAIN)
 public String deleteWorkProfile(@QueryParam("productKey") String productKey,@HeaderParam("cctx") String cctx)
 {
  try
  {
    TestAssetUtility.deleteWorkProfile(rptUtilsBean.getUserNameFrmCctx(cctx));
  } catch (Exception e)
  {
    System.out.println(e);
  }
  
   return ("true");
 }
 
 /*
 * Fetching Passwordless MAC status
 */
 @GET
 @Path("/getPwdLessMacStatus")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public String getPwdLessMacStatus(@HeaderParam("cctx") String cctx)
 {
   try
   {   
     CommonUtils commonUtils = new CommonUtils();
     return commonUtils.getPwdLessMacStatus(cctx);
   }
   catch(Exception e)
   {  Log.stackTraceLog("CommonServices", "getPwdLessMacStatus", "", "", "Exception -", e);  }
   return "";
 }
 
}
