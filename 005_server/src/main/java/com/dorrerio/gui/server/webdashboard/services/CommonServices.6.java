package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.MultiDCBasicInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.io.File;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Vector;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.GitConfig;
import pac1.Bean.GitExec;
import pac1.Bean.GitOperationHandler;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.rptUtilsBean;

@Path("/commons")
public class CommonServices
{
  @GET
  @Compress
  @Produces("application/json")
  @Path("/discardMonoColor")
  public HashMap<Integer,HashMap<String,String>> discardMonocolors(@QueryParam("client_connection_key") String clientConnectionKey,
                               @QueryParam("selectedPanel") String selectedPanel, @QueryParam("isReqForWidget") Boolean requestForWidget,@QueryParam("discardMonoColor") boolean discardMonoColor)
  {
    HashMap<Integer,HashMap<String,String>> monoColorMap = new HashMap<Integer,HashMap<String,String>>();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getMonoColors", "", "", "Method Called. Going to apply MonoChromatic colors");
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(webDashboardClient == null)
      {
        Log.errorLog("CommonServices", "getMonoColors", "", "", "getting webDashboardClient object null");
        return null;
      }

      ColorManager colorUtilsObj = webDashboardClient.getColorManager();

      if(colorUtilsObj == null)
      {
        colorUtilsObj = new ColorManager();
        webDashboardClient.setColorManager(colorUtilsObj);
      }

       FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      monoColorMap = colorUtilsObj.getPanelWiseMonoColor(webDashboard.getWebDashboardConfig().getWdColor(), favoriteJsonDTO, null, selectedPanel, discardMonoColor,null);
      return monoColorMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "getMonoColors", "", "", "Exception - ", e);
    }
    
    return null;
  }
  
  @POST
  @Compress
  @Path("/downloadShowDesc")
  @Produces("application/json")
  public WebDashboardStatusDTO  downloadShowDescData(String downloadParams)
  {
    WebDashboardStatusDTO webDashboardData = null;

    
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "downloadShowDescData", "", "", "downloadParams = " + downloadParams);

      if(downloadParams == null || downloadParams.length() == 0 )
      {
        Log.errorLog("CommonServices", "downloadShowDescData", "", "", "Error in getting query parameter of showDescription");
        WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
        descData.setErrorCode(111);
        return descData;
      }
      else
      {
        JSONObject  jsonObject = new JSONObject();
        JSONParser parser = new JSONParser();
        jsonObject = (JSONObject) parser.parse(downloadParams); 
        
        //data in jsonObject
        String userName = jsonObject.get("userName").toString();
        String testRun = jsonObject.get("testRun").toString();
        String productName = jsonObject.get("productName").toString();
        String clientConnectionKey = jsonObject.get("clientconnectionkey").toString();
        String downloadType = jsonObject.get("downloadType").toString();
        String rowData = jsonObject.get("rowData").toString();
        testRun = getTestRun(testRun,clientConnectionKey);

        JSONArray  jsonArray = (JSONArray)parser.parse(rowData);
        String[][] descTableData = null;
        descTableData = new String[jsonArray.size()+1][3];
       
        if(ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways("CommonServices", "", "", "", "userName = " + userName + " , testRun = " + testRun + " , product =" + productName + " , clientConnectionKey = " + clientConnectionKey + ", downloadType = " + downloadType + " ,descTableData lenght = " + descTableData.length);
        }
        descTableData[0][0] = "#";
        descTableData[0][1] = "Metric Name";
        descTableData[0][2] = "Metric Description";
        for(int j = 0; j < jsonArray.size(); j++)
        {
          JSONObject descObject = (JSONObject) jsonArray.get(j);
          descTableData[j+1][0] = descObject.get("#").toString();
          descTableData[j+1][1] = descObject.get("MetricName").toString();
          descTableData[j+1][2] = descObject.get("MetricDescription").toString();
         
        }
        ExportDataUtils exportData = new ExportDataUtils();
        webDashboardData = exportData.downloadTreeShowDescData(userName, testRun, productName, clientConnectionKey, downloadType, descTableData, null);
        if(webDashboardData == null)
        {
          Log.errorLog("CommonServices", "downloadShowDescData", "", "", "Error in creating data.");
          WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
          descData.setErrorCode(102);
          return descData;
        }
        else
        {
          
          //return webdashboard data in json format
          webDashboardData.setErrorCode(152);
          return webDashboardData;
        }
       
      }
     
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "downloadShowDescData", "", "", "Exception -",e);
      WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
      descData.setErrorCode(103);
      return descData;
    }
  }

  /**
   * This method is used to generate token and return to user.
   * @param cctx - name = whose ourthentication we want to do, pass = user's password 
   * @return Json Object
   */
  @GET
  @Compress
  @Produces("application/json")
  @Path("/generateToken")
  public HashMap<String, String> generateToken(@HeaderParam("cctx") String cctx, @QueryParam("validityPeriod") String validityPeriod, @QueryParam("restCall") boolean restCall) 
  {
    HashMap<String, String> statusMap = new HashMap<String, String>();
    String user = rptUtilsBean.getUserNameFrmCctx(cctx);
    statusMap = CommonUtils.generateToken(user, validityPeriod, restCall);
    return statusMap;
  }

@POST
@Path("/setGitConfiguration")
@Produces("application/json")
@Consumes("application/json")
public String setGitCOngiguration(HashMap<String, String> gitConfigParams,@HeaderParam("cctx") String cctx){
     String returnMessage = "";
     String message = "";
     try{
     String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
     String gitHostUrl = gitConfigParams.get("GIT_HOST_url");
     String gitHostUser = gitConfigParams.get("GIT_HOST_uname");
     String gitHostPass = gitConfigParams.get("GIT_HOST_pwd");
     String gitHostFname = gitConfigParams.get("GIT_HOST_fname");
     String gitHostBranch = gitConfigParams.get("GIT_HOST_branch");
     String gitStatus = gitConfigParams.get("VERSION_CONTROL");
     String gitPassPhrase = gitConfigParams.get("GIT_HOST_pass_phrase");
     String gitEmail = gitConfigParams.get("GIT_HOST_email");
     String gitSsl = gitConfigParams.get("GIT_HOST_ssl");
     String sshKey = gitConfigParams.get("SSH_KEY");
     String operationMode = gitConfigParams.get("operationMode");
     String validateSShkeyStatue = gitConfigParams.get("validateSshkey");
     String validateSShkey = gitConfigParams.get("writeSSHKey");
     String passPhraseSShkey = gitConfigParams.get("passphrase");


    String proxyUrl = CommonUtils.setGlobalProxySetting(gitConfigParams, userName);


    String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";

    File keyDirectory = new File(encryptionKeyPath);
    File privateKeyFile = new File(encryptionKeyPath + "/.privateKey");
    String passEncStr = null;

    if(keyDirectory.exists() && privateKeyFile.exists())
      passEncStr = FileUtils.readFileToString(privateKeyFile);

    if(passEncStr == null || passEncStr.length() == 0)
    {
      Log.errorLog("CommonServices", "setGitCOngiguration", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPath);
    }
    else
    {
      AsymmetricEncryption as = new AsymmetricEncryption();
      PrivateKey privateKey = as.getPrivateKeyByStringKey(passEncStr);
      if(!gitHostPass.equals("NA"))
        gitHostPass = as.decryptText(gitHostPass,privateKey);
      if(!gitPassPhrase.equals("NA"))
        gitPassPhrase = as.decryptText(gitPassPhrase,privateKey);
    }
    //Password and passphrase get encrypted for storage.
      if(!gitHostPass.equals("NA"))
      gitHostPass = new EncryptDecryptText().encryptPassword(gitHostPass);
     if(!gitPassPhrase.equals("NA"))
      gitPassPhrase = new EncryptDecryptText().encryptPassword(gitPassPhrase);   

      if(gitHostUrl == null)
      {
        gitHostUrl = "";
      }
      if(validateSShkeyStatue.equals("true")){
        Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "validating the ssh key in case of manually write");
        try{
          passPhraseSShkey = GitExec.decryptEncryptPass(passPhraseSShkey);
          Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "decrypted Passphrase Key");
        }
        catch(Exception e){

        }
        message = GitOperationHandler.validateSSHKeyandWrite(passPhraseSShkey, validateSShkey, userName);
        if(!message.equals("")){
          return message;
        }
      }
    GitConfig gitConfig = new GitConfig();
    gitConfig.updateGitConfigFile(userName,"GIT_CONFIG",gitHostUrl +" "+ gitHostBranch + " " + gitHostUser + " " + gitHostPass + " " + gitPassPhrase + " \'" + gitHostFname + "\'"  + " " + gitEmail + " " + gitSsl);
    gitConfig.updateGitConfigFile(userName,"VERSION_CONTROL", gitStatus);
    gitConfig.updateGitConfigFile(userName,"TA_PATH",GitConfig.getKeywordWithValue("TA_PATH", ".", userName));
    gitConfig.updateGitConfigFile(userName,"SSH_KEY", sshKey);
    gitConfig.updateGitConfigFile(userName,"CONFIG_MODE", operationMode);
    gitConfig.updateGitConfigFile(userName,"PROXY_URL", proxyUrl);

    int exitValue = 0;
               try{
                  CmdExec cmdExec = new CmdExec();
                  String gitInitCmd = new GitOperationHandler().getInitCmd(userName);
                  Vector<String> msg = new Vector<String>();
                  //intialising the given git profile (project)
                  Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "user - " + userName + ", gitInitCmd = " + gitInitCmd);
                  cmdExec.getResultByCommand("nsu_git_service_ex", gitInitCmd, 0,  "dorrerio",  "dorrerio");
                  exitValue = cmdExec.getExitValue();
          
                  if(exitValue != 0 && msg != null && msg.size() != 0)
                  {
                    message = msg.get(0).toString();
                  }
                    Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "Exit Status while hit the init command = "+exitValue + ", message = " + message);
                } 
                catch(Exception e)
                {
                  Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception while hitting the init cmd", e);
                }

    if(message.equals("")){
            returnMessage= "Git configuration saved successfully.";
        }
    else{
          returnMessage= "Git configuration saved successfully.\n"+message;
    }
    return returnMessage;
    }

     
        
  catch(Exception e){
    Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception -", e);
    
    return "Error in saving GIT Configuration(s).";
    }
}


@GET
@Produces("application/json")
@Path("getGitConfiguration")
public String getGitConfiguration(@HeaderParam("cctx") String cctx, @QueryParam("activeProfile") String profileName){
  String gitConfig = null;
  try{
      String user = rptUtilsBean.getUserNameFrmCctx(cctx);
      Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "Rest called ... w = " + user + ", p= " + profileName);
      
      //Gettingthe current workprofile incase project name not passed.
      if(profileName == null || profileName.equals(""))
        profileName = TestAssetUtility.getActiveWorkProfile(user);

      gitConfig = GitConfig.getKeywordWithValue("GIT_CONFIG", "", user, profileName);
      String status_version_control = GitConfig.getKeywordWithValue("VERSION_CONTROL", "", user, profileName);
      String sshKey = GitConfig.getKeywordWithValue("SSH_KEY", "", user, profileName);
      String proxyUrl = GitConfig.getKeywordWithValue("PROXY_URL", "", user, profileName);
      String configMode = GitConfig.getKeywordWithValue("CONFIG_MODE", "", user, profileName);

      if(gitConfig != null && !gitConfig.equals(""))
      {
        String [] gitConfigArr = gitConfig.split(" ");
        new EncryptDecryptText();
        if(gitConfigArr.length > 0)
        {
            Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "gitConfigArr length..." + gitConfigArr.length);
        //Password and passphrase are not sent back.
        gitConfigArr[3] = "NA";
        gitConfigArr[4] = "NA";

         gitConfig = rptUtilsBean.strArrayToStr(gitConfigArr, " ");
        }

      	Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "gitConfig while returning..." + gitConfig.replaceAll("\"", "") + " " + sshKey + " " + status_version_control);
      }

       if(proxyUrl.equals("")){
        proxyUrl = configMode;
       }else{
        proxyUrl = proxyUrl +":"+configMode;
       }
       if(gitConfig != null && !gitConfig.equals(""))
       {
           gitConfig = gitConfig.replaceAll("\"", "") + " " + sshKey + " " + proxyUrl +" "+ status_version_control ;
       }else{
           gitConfig = "notConfigured";
       }
       return gitConfig;
  }catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkandUpdateMultiDCFav", "", "", "Exception - ", e);
    return null;
  }  
}

   @GET
   @Produces("application/json")
   @Path("checkPasswordPassphraseAvail")
   public String checkPasswordPassphraseAvail(@HeaderParam("cctx") String cctx, @QueryParam("activeProfile") String profileName)
  {
    boolean passPhraseBoolean = false;
    JSONObject jsonObject = new JSONObject();
    String TYPE = "0";
    String gitConfig = null;
    String user=rptUtilsBean.getUserNameFrmCctx(cctx);
    try
    {
      Log.debugLogAlways("CommonServices", "checkPasswordPassphraseAvail", "", "", "Rest called ...");


      //Gettingthe current workprofile incase project name not passed.
      if(profileName == null || profileName.equals(""))
        profileName = TestAssetUtility.getActiveWorkProfile(user);

      gitConfig = GitConfig.getKeywordWithValue("GIT_CONFIG", "", user, profileName);
      String sshKey = GitConfig.getKeywordWithValue("SSH_KEY", "", user, profileName);
      String mode = GitConfig.getKeywordWithValue("CONFIG_MODE", "", user, profileName);
      //With an SSH key the passphrase is checked instead of the password.
      int passIndex = 3;
      if(sshKey.equals("1")){
        passIndex = 4;
         TYPE = "1";
      }
      

      if(gitConfig == null || gitConfig.equals(""))
      {
          passPhraseBoolean = false;
      }
      else
      {
         String [] gitConfigArr = gitConfig.split(" ");
         if(gitConfigArr.length > 3 && gitConfigArr[passIndex] != null && !gitConfigArr[passIndex].toString().equals("NA") && !gitConfigArr[passIndex].toString().equals(""))
          passPhraseBoolean = true;
      }
      
       if(user.equalsIgnoreCase("dorrerio")){
       user = "admin";
   
     }
     profileName = TestAssetUtility.getActiveWorkProfile(user);

      if(passPhraseBoolean){
      jsonObject.put("STATUS","SUCCESS");
      jsonObject.put("TYPE",TYPE);
      jsonObject.put("config",mode);
      }
      else
      {
        jsonObject.put("STATUS","FAILURE");
        jsonObject.put("TYPE",TYPE);
        jsonObject.put("config",mode);
      }
    }
    catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkPasswordPassphraseAvail", "", "", "Exception - ", e);
     jsonObject.put("STATUS","FAILURE");
     jsonObject.put("TYPE","0");
     jsonObject.put("config","0");
  }  
  return GenUtil.getJson(jsonObject);
  }

@POST
@Path("/checkandUpdateMultiDCFav")
@Produces("application/json")
@Consumes("application/json")
public MultiDCBasicInfo checkandUpdateMultiDCFav(@QueryParam("client_connection_key") String clientConnectionKey, MultiDCBasicInfo dcBasicInfo, @QueryParam("openWithNewLayout") String openWithNewLayout, @QueryParam("selectedPanel") String selectedPanel,@QueryParam("favOperation") String favOperation)
{
  MultiDCBasicInfo finalDcBasicInfo = null;
  try
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "checkandUpdateMultiDCFav", "", "", "REST Request For updating basic fav.");
    
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 
    finalDcBasicInfo = dashboardClient.getDcBasicInfo();


    if(finalDcBasicInfo == null || openWithNewLayout.equals("true") || favOperation.equals("true"))
    {
      int counter = 0;
      if(finalDcBasicInfo != null)
        counter = finalDcBasicInfo.getCounter();
      finalDcBasicInfo = new MultiDCBasicInfo();

      PanelJsonInfo [] panelJsonInfoArr = dcBasicInfo.getJsonInfos();
      PanelJsonInfo [] panelJsonInfoArrNew = new PanelJsonInfo[panelJsonInfoArr.length];

      for(int index = 0; index < panelJsonInfoArr.length; index++)
      {
        panelJsonInfoArrNew[index] = panelJsonInfoArr[index];
      }

      finalDcBasicInfo.setJsonInfos(panelJsonInfoArrNew);
      finalDcBasicInfo.setDcMapInfoList(dcBasicInfo.getDcMapInfoList()); 
      finalDcBasicInfo.setCounter(counter); 
    }
    else
    {
        PanelJsonInfo [] panelJsonInfoArr = null;
        PanelJsonInfo [] panelJsonInfoArrFinal = null;
        PanelJsonInfo [] panelJsonInfoArrFromSession = null;
        
        panelJsonInfoArr = dcBasicInfo.getJsonInfos();
        
        if(panelJsonInfoArr.length >= finalDcBasicInfo.getJsonInfos().length)
        {
          panelJsonInfoArrFinal = panelJsonInfoArr;
          panelJsonInfoArrFromSession = finalDcBasicInfo.getJsonInfos();
        }
        else
        {
          panelJsonInfoArrFinal = finalDcBasicInfo.getJsonInfos();
          panelJsonInfoArrFromSession = panelJsonInfoArr;
        }
        
        int panelCount = dcBasicInfo.getJsonInfos().length;
        for(int index = 0; index < panelJsonInfoArrFinal.length; index++)
        {
          if(index < panelCount)
          {
            PanelJsonInfo sessionPanelInfo = panelJsonInfoArrFinal[index];
            PanelJsonInfo receivedPanelInfo = dcBasicInfo.getJsonInfos()[index];
          
            if(receivedPanelInfo == null)
            {
              String panelName = finalDcBasicInfo.getJsonInfos()[index].getPanelCaption();
              panelJsonInfoArrFinal[index] = new PanelJsonInfo();
              panelJsonInfoArrFinal[index].setPanelCaption(panelName);
              continue;
            }
          
            if(sessionPanelInfo.getCurPanelIndex() == receivedPanelInfo.getCurPanelIndex())
              panelJsonInfoArrFinal[index].setPanelCaption(receivedPanelInfo.getPanelCaption());
          }
        }
      
        finalDcBasicInfo.setJsonInfos(panelJsonInfoArrFinal);
        finalDcBasicInfo.setDcMapInfoList(dcBasicInfo.getDcMapInfoList());
        finalDcBasicInfo.setCounter(1);
    }
    //Set the basic info again in session.
    dashboardClient.setDcBasicInfo(finalDcBasicInfo);
  }
  catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkandUpdateMultiDCFav", "", "", "Exception - ", e);
  }

  return finalDcBasicInfo;
}

  @GET
  @Compress
  @Path("/convertHealthWidgetInLine")
  @Produces("application/json")
  @Consumes("application/json")
  public WebDashboardDataDTO convertHealthWidgetInLine(@BeanParam WebDashboardTRDParams webDashboardTRDParams)
  {
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardTRDParams.getClient_connection_key());
    String testRun = getTestRun(webDashboardTRDParams.getTestRun(),webDashboardTRDParams.getClient_connection_key());
    webDashboardTRDParams.setTestRun(testRun);

    WebDashboardDataRequestHandler dataRequestHandler = new WebDashboardDataRequestHandler();

    return dataRequestHandler.getHealthWidgetData(dataRequestHandler.getTestRunDataOnWebDashboardLoad(webDashboardTRDParams), dashboardClient);
  }
}
