package com.dorrerio.gui.server.webdashboard.utils;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.SaveEventDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class CommonUtils
{
  
  public static void saveEventTimePeriod( String eventName, String startDate, String startTime, String endDate, String endTime, String viewBy, String viewByValue, boolean isShowDiscontinuedGraphs)
  {
    try
    {
      Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "event name  = " + eventName);
      if(eventName == null || eventName.equals("NA") || eventName.equals("undefined"))
      {
        Log.errorLog("CommonUtils", "saveEventTimePeriod", "", "", "event name is nul");
        return;
      }
      SaveEventDTO eventDto = new SaveEventDTO();
      eventDto.setEventName(eventName);
      eventDto.setStartDate(startDate);
      eventDto.setStartTime(startTime);
      eventDto.setEndDate(endDate);
      eventDto.setEndTime(endTime);
      eventDto.setViewBy(viewBy);
      eventDto.setViewByValue(viewByValue);
      eventDto.setIsShowDiscontinuedGraphs(isShowDiscontinuedGraphs); 
      
      String filePartitionsPath = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/";
      File filePartitionsDir = new File(filePartitionsPath);
      filePartitionsDir.mkdirs();
      rptUtilsBean.changeFilePerm(filePartitionsPath, "", "netstorm", "775");// changing permission
      String eventFilePath = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/"+ eventName + ".json";
      File eventFile = new File(eventFilePath);
      if (eventFile.exists())
      {
        Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "JSON file " + eventName + " already exist in path = " + eventFilePath);
        eventFile.delete();// deleting that file.. 
        
      }
      Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "JSON file " + eventName + " not exist in path = " + eventFilePath);

      // Writing the Java object into the file as pretty-printed JSON
      File json = new File(eventFilePath);
      FileWriter wr = new FileWriter(json);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      gson.toJson(eventDto, wr);// Convert object to JSON
      wr.flush();
      wr.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "saveEventTimePeriod", "", "", "", e);
    }
  }
  
  public TimeBasedTestRunData createAndUpdateTBTRDForTransInfo(TestRunData data, GraphUniqueKeyDTO[] graphKeys,TimeBasedTestRunData tbtrd, DerivedDataDTO ddDTO,GraphNames graphNamesObj, long lStart, long lEnd, int duration, TestRunDataType trdType)
  {
    try
    {
      Log.debugLogAlways("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "Method called. ");
      
      long lStart1 = System.currentTimeMillis();     
  
        int testRun = data.testNum;
        tbtrd.setGraphNamesObj(graphNamesObj);
        
        if (duration >= 3600L)
        {
          data.generateTBTRDFromAggregatePartition(tbtrd, trdType, duration, lStart, lEnd, graphKeys, ddDTO);
          if (tbtrd == null || tbtrd.getDataItemCount() <= 0)
          {
            Log.errorLog("CommonUtils", "getTimeBasedTRDInPartitionModeTestRun", "", "", "Data not availble in aggreagate cache for key = " + trdType + ". Going to create data from test run partitions.");
            
            data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
          }
        }
        else if (data.isMinutesAggrApplicable(duration))
        {
          data.fetchDataFromMinutesBasedAggregation(tbtrd, trdType, duration, lStart, lEnd, graphKeys, ddDTO); 
          if (tbtrd == null || tbtrd.getDataItemCount() <= 0 )
          {
            Log.errorLog("CommonUtils", "getTimeBasedTRDInPartitionModeTestRun", "", "", "Unable to create data from minutes based aggregation for key = " + trdType.getHMapKey() + ", Going to create data fron TestRun Partitions.");

            data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
          }
        }
        else
        {
          Log.debugLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "from cache  -- " + tbtrd);

          data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
        }
      
      long lEnd1 = System.currentTimeMillis();
      Log.debugLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "Time taken in method -- " + (lEnd1-lStart1));
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "", e);
    }
    return tbtrd;
  }
  
  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String expression,  GraphNames names) 
  {
    HashSet<GraphUniqueKeyDTO> graphUniqueKeySet = new HashSet<>();
    try
    {
      DerivedDataProcessor ddp = new DerivedDataProcessor();
      String []tokens = ddp.getTokens(expression);
      
      for (int tokenCnt =0;tokenCnt < tokens.length; tokenCnt++)
      {
        String[] stringArray = ddp.getStringArrayEx(tokens[tokenCnt]);
        if(stringArray == null)// means function is not correct
          continue;
        
        // groupName
        String groupName  = stringArray[0].trim();
        groupName = ParseDerivedExp.replaceDerivedFunName(groupName);
        
        // graphId
        String graphId = stringArray[1].trim();
        
        // graphName
        String graphName = stringArray[2].trim();
        graphName = graphName.replaceAll("[\\[\\]]", "");
        if(groupName == null || groupName.trim().equals(""))
          continue;
        // If Expression uses ALL in place of graph/vector names then getting all graph/vector names from Graph Names object
        if(graphName.equalsIgnoreCase("All")){
          String[] nameOfGroupIndicesArray = names.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupName));
          if(nameOfGroupIndicesArray == null)
            continue;
          for (int cnt = 0; cnt < nameOfGroupIndicesArray.length; cnt++) {
            graphUniqueKeySet.add(new GraphUniqueKeyDTO(Integer.parseInt(groupName), Short.parseShort(graphId), nameOfGroupIndicesArray[cnt], names));
          }
        } else{
          graphUniqueKeySet.add(new GraphUniqueKeyDTO(Integer.parseInt(groupName), Short.parseShort(graphId), graphName, names));
        }
      }
      
      ArrayList<GraphUniqueKeyDTO> toReturn = new ArrayList<GraphUniqueKeyDTO>(graphUniqueKeySet); 
      return toReturn;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getExpressionGraphNumbers", "", "", "", e);
      return null;
    }
  }
  
  int BT_GROUPID = 10245;
  
  /**
   * This method iterates over the All BT Vector and the gets the matching vector
   * Logic for Matching vector is same_vector name difference will be that instead of pod name specific pod pattern (RegEx) will be used
   * on the matching position.
   * @param podNum pod name to search for
   * @param webDashboardClient client used to get the graph names object
   * @param testRun test run number
   * @return matching BT vector name, or null if none matches
   */
  public  String getVectorNameFromBT(String podNum, WebDashboardClient webDashboardClient, int testRun)
  {
    String vectorName = null;
    try
    {
      
      int debugLevel =  DashboardServerStartup.debugLevel;
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", "podName = " + podNum + " , testRun = " + testRun);
      
      DashboardConfig db = new DashboardConfig();
      db.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
      
      String searchVal = db.getKeyWordValue("RegexForPodSearch", "NA");
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " searchVal = " + searchVal);
      if(searchVal!= null && !searchVal.equals("NA"))
      {
         String matchval = getMatchValueWithRegex(searchVal, podNum);
         if(matchval != null)
           podNum = matchval;
      }
      else if(podNum.contains("."))
        podNum = podNum.split("\\.")[0];
       
      // RegEx value 
      String podPattern = podNum;
      String findForPod = db.getKeyWordValue("hierarchyOfPOD", "server");
      GraphNames graphNamesObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      String metaData = graphNamesObj.getHirarchicalComponentByGroupId(BT_GROUPID);
      String[] split = metaData.split(">");
     
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " metaData = " + metaData);

      String patternToBeMatch ="";
      for(int counter= 0; counter < split.length; counter++)
      {
        if(findForPod.equals(split[counter]))
        {
          patternToBeMatch = patternToBeMatch +  podPattern;
        }
        else
          patternToBeMatch = patternToBeMatch+".*";
        
        if(counter != split.length-1) patternToBeMatch = patternToBeMatch+">";
      }
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " pattern to be matched with bt  = " + patternToBeMatch);

      
      
      GraphNames gNames =CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      String[] vectNamesForBT = gNames.getVectorNamesArrByGroupId(BT_GROUPID);//bt from graph names obj
      Pattern trial_Pattern = Pattern.compile(patternToBeMatch);

      for(int cntrIntr = 0; cntrIntr< vectNamesForBT.length; cntrIntr++)
      {
        if(gNames.isVectorMachesPattern(vectNamesForBT[cntrIntr], trial_Pattern))
        {
          vectorName = vectNamesForBT[cntrIntr];
          if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " bt vector name macthed = " + vectorName);
          break;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getVectorNameFromBT", "", "", "Exception - ", e);
    }
    return vectorName;
  }
  
  public String getMatchValueWithRegex(String regex, String massage_to_chk) 
  {
    Matcher matcher;
    String matchval = null;
    try
    {
      java.util.regex.Pattern patrn = java.util.regex.Pattern.compile(regex);
  
      matcher = patrn.matcher(massage_to_chk);
      if (matcher.find()) 
      {
        matchval = matcher.group(1);
        return matchval;
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getMatchValueWithRegex", "", "", "Exception - ", e);
    }
    return matchval;
  }
  
  public HashMap<String, String> getOverlayAlertEventTypeImageMap()
  {
	  HashMap<String, String> map = null;
	  try 
	  {
		  String imageDirPath = Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/overlay-alert-images";
		  File imageDir = new File(imageDirPath);
		  
		  if(imageDir.exists())
		  {
			File[] listOfImages = imageDir.listFiles();
			
			if(listOfImages.length > 0)
			{
				map = new HashMap<>();
				
				for(File image : listOfImages)
				{
					String imageName = image.getName().toLowerCase();
					map.put(imageName.replaceFirst("[.][^.]+$", ""), imageName);
				}
			}
		  }
		  
		  return map;
	  }
	  catch(Exception e)
	  {
		  return null;
	  }
  }
  
  public JSONArray getUserProfileList(String data) {
	try {
	  byte[] decode = Base64.getDecoder().decode(data);
	  String decodedString = new String(decode);
	  JsonObject json = new JsonParser().parse(decodedString).getAsJsonObject();
	  String username = json.get("u").getAsString();
	  
	  if (ModuleDebugLevel.webDashboardLogs > 1) 
	    Log.debugLogAlways("CommonUtils", "getUserProfileList", "", "", "method called. ");
	  
	  String scriptName = "nsu_wp_mgr"; //Script to call
	  String argument = "-o list -u " + (username.equals("dorrerio") ? "admin" : username); // Arguments to be passed to the command
	  
	  CmdExec cmdExec = new CmdExec(); 
	  Vector<String> vector = cmdExec.getResultByCommand(scriptName, argument, 0, username, null);
	  JSONArray sObjArray = new JSONArray();
	  String selectedProfile = TestAssetUtility.getActiveWorkProfile(username);
	  for(int i = 0; i < vector.size(); ++i) {
	    JSONObject sObj = new JSONObject();
	    if (ModuleDebugLevel.webDashboardLogs > 2) 
	      Log.debugLogAlways("CommonUtils", "getUserProfileList", "", "", "Result data ==> Index: " + i + " Data: " + ((String)vector.get(i)).toString());
	    
	    String[] arr = ((String)vector.get(i)).toString().split("\\|");
	    sObj.put("profileName", arr[0]);
	    sObj.put("isFavorite", arr[1].equals("1")?true:false);
	    sObj.put("selectedProfile", selectedProfile);
	    sObjArray.add(sObj);
	  }
	  return sObjArray;
	} catch (Exception e) {
	  Log.stackTraceLog("CommonUtils", "getUserProfileList", "", "", "Exception - ", e);
	  return null;
	}
  }
  
  public HashMap<String, String> setProfileData(HashMap<String, String> dataMap)
  {
    String productKey = dataMap.get("productKey").toString();   
	  String username = dataMap.get("userName").toString();
	  String mode = dataMap.get("mode").toString();
	  String profileName = dataMap.get("profile").toString();
	  String wsPath = dataMap.get("destinationPath").toString();
	  String isSymbolicLink = dataMap.get("link").toString();
	  String isDefault = dataMap.get("defaultProfile").toString();
	  String isGenerateSSHKey = dataMap.get("netoceanProfile").toString();
    
    CmdExec cmd = new CmdExec();
    String argument = "";
    if (mode.equals("0")) // mode = 0 for Creating
    {
      argument = argument + "-o create";
      // checking for username
      argument = argument + " -u " + (username.equals("dorrerio") ? "admin" : username);
      argument = argument + " -p " + profileName;
      
      // checking for Additional Details
      if(wsPath.equals("default")) argument = argument + " -d " + "\".\"";
      else if(!wsPath.equals("default") && isSymbolicLink.equals("0"))
        argument = argument + " -d " + "\"" + wsPath + "\"";
      else if(!wsPath.equals("default") && isSymbolicLink.equals("1"))
        argument = argument + " -d " + "\"" + wsPath + "\"" + " -l " + 1;
      // Making Default
      argument = argument + " -D " + isDefault;
      if(isGenerateSSHKey.equals("1")) argument = argument + " -t " + 1;// generating ssh key also
    } 
    else if (mode.equals("1")) // mode = 1 for Updating
    {
      argument = argument + "-o update";
      argument = argument + " -u " + (username.equals("dorrerio") ? "admin" : username);
      argument = argument + " -p " + profileName;
      argument = argument + " -d " + 1;
      argument = argument + " -D " + 1;
      if(isGenerateSSHKey.equals("1")) argument = argument + " -t " + 1;// generating ssh key also
    } 
    else if (mode.equals("2")) // mode = 2 for Selecting
    {
      TestAssetUtility.setActiveWorkProfile(username, profileName);
    }
    else if (mode.equals("3")) // mode = 3 for deleting
    {
      argument = argument + "-o delete";
      // checking for username
      argument = argument + " -u " + (username.equals("dorrerio") ? "admin" : username);
      argument = argument + " -p " + profileName;
      
      String activeWsp = TestAssetUtility.getActiveWorkProfile(username);
      if(profileName.equals(activeWsp)) TestAssetUtility.setDefaultProfile(username);
    }
    HashMap<String, String>  vector =null;
    if(mode.equals("2"))
    {
      vector = new HashMap<>();
      vector.put("status", "pass");
      vector.put("msg", "");
    }
    else
    {
      Vector<String> res = new Vector<String>();
      if(cmd.getResultByCommand(res, "nsu_wp_mgr", argument, 0, username,null)){
        vector = new HashMap<>();
        vector.put("status", "pass");
        vector.put("msg", "");
      }
      else
      {
        vector = new HashMap<>();
        vector.put("status", "fail");
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<res.size();i++){
             sb.append(res.get(i).toString());
             sb.append(System.lineSeparator());
           }
        vector.put("msg", sb.toString());
      }
    }
    return vector;
  }
  
  public String generateSshKey(String username, String password) 
  {
    try
    {
      String encryptionKeyPairPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
      File encryptionKeyPath = new File(encryptionKeyPairPath);
      
      // If Keys not available, hence Encryption/Decryption should not be executed
      File privateKeyFile = new File(encryptionKeyPairPath + "/" + ".privateKey");
      
      String privateKey = null;
      if(encryptionKeyPath.exists() && privateKeyFile.exists())
        privateKey = FileUtils.readFileToString(privateKeyFile);
      
      boolean getPassFromUser = password.equals("NA")? false: true;
      
      if(privateKey == null || privateKey.length() == 0)
        Log.errorLog("CommonUtils", "generateSshKey", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPairPath);
      else
      {
        AsymmetricEncryption ae = new AsymmetricEncryption();
        PrivateKey decodePrivateKey = ae.getPrivateKeyByStringKey(privateKey);
       
        if(getPassFromUser)
          password = ae.decryptText(password, decodePrivateKey);
      }
      
      if(getPassFromUser)
        password = new EncryptDecryptText().encryptPassword(password);
      CmdExec cmd = new CmdExec();
      String argument = "";
      argument = argument + " -w";
      // checking for username
      argument = argument + " " + (username.equals("dorrerio") ? "admin" : username) + "/" + TestAssetUtility.getActiveWorkProfile(username);
      
      if(getPassFromUser)
        argument = argument + " -p " + password;
      
      Vector<String> res = new Vector<String>();
      cmd.getResultByCommand(res, "nsu_ssh_key_gen", argument, 0, username,null);
      
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < res.size(); i++) 
      {
        sb.append(res.get(i).toString());
        sb.append(System.lineSeparator());
      }
      return sb.toString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getUserProfileList", "", "", "Exception - ", e);
    }
    return "Error in generating ssh key.";
  }
  
  public static String setGlobalProxySetting(HashMap<String, String> dataMap, String productKey)
  {
    try
    {
      String isSaveForFuture = dataMap.get("isSaveForFutureProfile");   
      String http_proxy = dataMap.get("http_proxy");
      String https_proxy = dataMap.get("https_proxy");
      String ssh_proxy = dataMap.get("ssh_proxy");
      String git_url = dataMap.get("git_url");
      String git_user = dataMap.get("git_user");
      String git_email = dataMap.get("git_email");
      String git_author = dataMap.get("git_author");
      String git_proxy = dataMap.get("git_proxy");
      String useproxy = dataMap.get("useproxy");
      
      String userandprofile = "admin";
      if (!productKey.equals("") && !productKey.equalsIgnoreCase("dorrerio"))
        userandprofile = productKey;
      
      Log.debugLogAlways("CommonUtils", "isToShowTestMetrices", "", "", "workspace -- " + userandprofile);
     
      boolean isSaveProxySettingForFuture =  Boolean.parseBoolean(isSaveForFuture);
      boolean isUseProxy =  Boolean.parseBoolean(useproxy);

      if(isSaveProxySettingForFuture)
      {
        String workspaceFilePath = Config.getWorkPath() + "/workspace/" + userandprofile + "/" + ".workspace.conf";
        
        File workspaceFile = new File(workspaceFilePath);
        if (!workspaceFile.exists())
            workspaceFile.createNewFile();
        
        StringBuffer sb = new StringBuffer();
                
        sb.append("HTTP_PROXY");
        sb.append("=");
        sb.append(http_proxy);
        sb.append("\n");
        sb.append("HTTPS_PROXY");
        sb.append("=");
        sb.append(https_proxy);
        sb.append("\n");
        sb.append("SSH_PROXY");
        sb.append("=");
        sb.append(ssh_proxy);
        sb.append("\n");
        sb.append("GIT_URL");
        sb.append("=");
        sb.append(git_url);
        sb.append("\n");
        sb.append("GIT_EMAIL");
        sb.append("=");
        sb.append(git_email);
        sb.append("\n");
        sb.append("GIT_AUTHOR");
        sb.append("=");
        sb.append(git_author);
        sb.append("\n");
        sb.append("GIT_USER");
        sb.append("=");
        sb.append(git_user);
        sb.append("\n");
        
        BufferedWriter writer = new BufferedWriter(new FileWriter(workspaceFile));
        writer.write(sb.toString());
        writer.close();
      }
      
      if(!isUseProxy) 
        return "";
      else
        return git_proxy;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "setGlobalProxySetting", "", "", "Exception - ", e);
    }
    return "";
  }
  
  public static void deleteExtraFiles(String notToBeDeletedTimeStamp, String notToBeDeletedRelPathOrTimeStamp)
  {
    try
    {
      String dirPath = Config.getWorkPath() + "/webapps/dashboard/images/";
      File dir = new File(dirPath);
      String[] files = dir.list();
      if (files != null)
      {
        String[] splitArrToGetTimeStamp;
        for (int i = 0; i < files.length; i++)
        {
          if (files[i].equalsIgnoreCase(notToBeDeletedRelPathOrTimeStamp))
            continue;
          
          if (files[i].indexOf("$$") != -1)
          {
            splitArrToGetTimeStamp = files[i].split("[$$]");
            if (splitArrToGetTimeStamp != null && splitArrToGetTimeStamp[0] != null && splitArrToGetTimeStamp[0].equals(notToBeDeletedTimeStamp))
            {
              deleteFile(dirPath, files[i]);
            }
          }
          else if (files[i].equalsIgnoreCase(files + ".png"))
          {
            deleteFile(dirPath, files[i]);
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "Getting exception in Deleting File", "", "", "Exception - ", e);
    }
  }
  public static void deleteFile(String path, String fileName)
  {

    try
    {
      String filePath = path + fileName;
      File file = new File(filePath);
      if (file != null)
        file.delete();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "Getting exception in Deleting File", "", "", "Exception - ", e);
    }
  }
  
  public String getPwdLessMacStatus(String data) {
    try {
      byte[] decode = Base64.getDecoder().decode(data);
      String decodedString = new String(decode);
      JsonObject json = new JsonParser().parse(decodedString).getAsJsonObject();
      String username = json.get("u").getAsString();
          
      String scriptName = "nsu_drsync"; //Script to call
      String argument = "-S"; // Arguments to be passed to the command
      CmdExec cmdExec = new CmdExec(); 
      Vector<String> vector = cmdExec.getResultByCommand(scriptName, argument, 1, "netstorm", "root");
      System.out.println("vector=====> " +vector);
      if(vector.size() > 0){
             StringBuffer sb = new StringBuffer();
                 for(int i=0; i < vector.size(); i++){
                      sb.append(vector.get(i).toString());
                       sb.append(System.lineSeparator());
                  }
           return sb.toString();
         }
   
        return "Error in getting status";
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getPwdLessMacStatus", "", "", "Exception - ", e);
        return e.toString();
    }
  }
}
