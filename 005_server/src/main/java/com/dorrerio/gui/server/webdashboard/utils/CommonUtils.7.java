package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeMap;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class CommonUtils {

    //Getting the EpocTime of the testrun.
    public static long getEpocTime(TestRunData testRunData, String testRun){
        long epochTime = 0;
        try{
            if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways("CommonUtils", "getEpocTime", "", "", "Method Called.");            
            if(testRunData == null)
            epochTime =  ExecutionDateTime.getEpochTimeStamp(Scenario.getKeywordValues("CAV_EPOCH_YEAR", Integer.parseInt(testRun))[0], TimeZone.getTimeZone("UTC"));
            else
            epochTime = testRunData.getEpochTimeStamp();            
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getEpocTime", "", "", "epochTime = " + epochTime);
        }catch(Exception e){
            epochTime = 0;
            Log.stackTraceLog("CommonUtils", "getEpocTime", "", "", "Exception - ", e);
        }
        return epochTime;
    }

    //Getting the end timeStamp of the TestRun.
    public long getTestRunEndTimeStamp(int testRunNo){
        long endTimeStamp = -1;
        try{
            String testRunStartTime = getTestRunStartTime(testRunNo, "");
            long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
            long duration = getTestRunDuration(testRunNo, 1, "");

            endTimeStamp = startTimeStamp + duration;

        }catch(Exception e){
            endTimeStamp = -1;
            Log.stackTraceLog("CommonUtils", "getTestRunEndTimeStamp", "", "", "Exception - ", e);
        }

        return endTimeStamp;
    }
    //Return start and end time in offline mode
    public long[] getStartAndEndTimeOfflineMode(int testRunNum, String graphTime){
        long startTime = 0;
        long endTime = 0;
        long startTimeInMillies = 0;
        long duration = 0;
        long lastNValueInMillies = 0;
        long endTimeInMillies = 0;
        ReportData reportData = null;
        String[] startAndEndTime = new String[2];
        long[] times = new long[2];
        try{
            reportData = new ReportData(testRunNum);
            //getting testrun start time
            String testRunStartTime = Scenario.getTestRunStartTime(testRunNum);
            startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
            //getting duration
            duration = reportData.getTestRunDuration();
            //getting endtime
            endTimeInMillies = startTimeInMillies + duration;

            if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "startTimeInMillies = " + startTimeInMillies + ", duration = "+duration+", endTimeInMillies = "+endTimeInMillies+", graphTime = "+graphTime);

            if(graphTime.toLowerCase().startsWith("wholescenario")){
                startTime = startTimeInMillies;
                endTime = endTimeInMillies;
            }else if(graphTime.toLowerCase().startsWith("last")){//if LAST_100_0

                endTime = endTimeInMillies;
                String []graphTimeArr = rptUtilsBean.split(graphTime, "_");
                if(graphTimeArr.length < 3){
                    Log.errorLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Invalid Time Based Key. Key = " + graphTime);
                    return null;
                }
                lastNValueInMillies = Long.parseLong(graphTimeArr[1]) * 60 * 1000;

                if(ModuleDebugLevel.webDashboardLogs > 2)
                    Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "lastNValueInMillies = " + lastNValueInMillies + ", duration = " + duration);

                //if the test run is at least N minutes long, start N minutes before its end; otherwise take the whole test run
                if(duration >= lastNValueInMillies){
                    startTime = endTime - lastNValueInMillies;
                }else{
                    startTime = startTimeInMillies;
                    endTime = endTimeInMillies;
                }

            }else if(graphTime.toUpperCase().startsWith("SPECIFIED_TIME") || graphTime.toUpperCase().startsWith("MOVING_SPECIFIED_TIME")){
                String []graphTimeArr = rptUtilsBean.split(graphTime, "_");
                if(graphTimeArr.length < 4){
                    Log.errorLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Invalid Time Based Key. Key = " + graphTime);
                    return null;
                }
                startAndEndTime[0] = graphTimeArr[2];
                startAndEndTime[1] = graphTimeArr[3];

                if(PartitionInfoUtils.isNumeric(startAndEndTime[0])){
                    startTime = Long.parseLong(startAndEndTime[0]);
                    endTime = Long.parseLong(startAndEndTime[1]);
                }else{//if time format is hh:mm:ss then convert it to milliseconds
                    startTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(startAndEndTime[0], ":");
                    endTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(startAndEndTime[1], ":");
                }
            }
            if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "startTime = " + startTime + ", endTime = " + endTime);

            times[0] = startTime;
            times[1] = endTime;
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Execption - ", e);
        }
        return times;
    }

    public static String getUserNamesForParticularGroup(byte moduleDebug,String userGroup){
        try{
            if(moduleDebug > 0)Log.debugLogAlways("CommonUtils", "getUserNamesForParticularGroup", "", "", "userName " + userGroup);
            
            if(DashboardServerStartup.accessControlList == null){
                Log.errorLog("CommonUtils", "getUserNamesForParticularGroup", "", "", "getting accessControlList instance null , so returning same username");
                return userGroup;
            }
            
            ArrayList<String> userNamesList = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userGroup).getUsersOfSameGroup(userGroup);
            for(int i=0;i<userNamesList.size();i++){
                if(i == 0){//first element replaces the input, the rest are appended comma separated.
                    userGroup=userNamesList.get(i);
                }else{
                    userGroup=userGroup+","+userNamesList.get(i);
                }
            }
            if(moduleDebug > 0)Log.debugLogAlways("CommonUtils", "getUserNamesForParticularGroup", "", "", " UserNames : " + userGroup);
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getUserNamesForParticularGroup", "", "", "Execption - ", e);
        }
        return userGroup;
    }

    /**
     * Token Generation and Decryption*
     * */
    public static HashMap<String, String> generateToken(String userName, String validity, boolean urlEncodeOutput) {

        String bearertoken = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            long validityInMillies = ExecutionDateTime.convertFormattedTimeToMillisecond(validity, ":");

            AccessPrivileges accessPrivileges = new AccessPrivileges(userName);
            boolean isLDAPUser = accessPrivileges.isLdapUser();

            String password  = accessPrivileges.getPassword();

            if(!isLDAPUser){
                String shaHashValue = accessPrivileges.getPassword();
                
                byte[] salt = ACLSecurePassword.hexStringToByteArray(shaHashValue.split("\\$")[2]);
                String hashFunction = Config.configProp.getProperty("shaHashFunction", "MD5");
                ACLSecurePassword aclSecurePassword = new ACLSecurePassword(shaHashValue,hashFunction);
                password = aclSecurePassword.getHashedPassword(salt);
            }
            
            long totalExpirationTime = validityInMillies + System.currentTimeMillis();

            if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonUtils","generateToken", "", "", " validity : " + validityInMillies + "totalTime: " + totalExpirationTime);
          
            String msgToEncrypt = userName + "_" + password + "_" + totalExpirationTime;

            String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";

            File keyDir = new File(encryptionKeyPath);
            File publicKey = new File(encryptionKeyPath + "/.publicKey");

            if(keyDir.exists() && publicKey.exists()){

                AsymmetricEncryption rsa = new AsymmetricEncryption();

                bearertoken = rsa.encryptText(msgToEncrypt, rsa.getPublic(encryptionKeyPath +"/.publicKey"));

                if(urlEncodeOutput){
                    map.put("token", URLEncoder.encode(bearertoken, StandardCharsets.UTF_8.toString()));
                }else{
                    map.put("token", bearertoken);
                }
            }else{
                map.put("errorCode",Integer.toString(7001));
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
        
        return map;
    }  

    public static int decryptgeneratedToken(String originalToken, boolean urlDecodeInput){
        try{
            if(urlDecodeInput){
                return decryptgeneratedToken(URLDecoder.decode(originalToken, StandardCharsets.UTF_8.toString()));
            }else{
                return decryptgeneratedToken(originalToken);
            }
        }catch (Exception e){
            e.printStackTrace();
            return  7003;
        }
    }
    
    public static int decryptgeneratedToken(String token){

        String decryptedText = null;
        int rsc;
        try{
            if(token == null)
            {
              if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token is : " + token);
              return  7005;
               
            }

            String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
            File keyDir = new File(encryptionKeyPath);
            File privateKey = new File(encryptionKeyPath + "/.privateKey");

            if(keyDir.exists() && privateKey.exists()){

                AsymmetricEncryption rsa = new AsymmetricEncryption();
                decryptedText = rsa.decryptText(token, rsa.getPrivate(encryptionKeyPath + "/.privateKey"));

                if(decryptedText != null){

                    if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token decrypted");
                    String userNameAndPassword[] = decryptedText.split("_");

                    if(userNameAndPassword.length != 3){
                        rsc =  7003;
                    }
                    else{
                        AccessPrivileges accessPrivileges = new AccessPrivileges(userNameAndPassword[0]);
                        boolean isExist = accessPrivileges.isUserExists();
                        boolean isLDAPUser = accessPrivileges.isLdapUser();

                        if(isExist && !isLDAPUser){
                            if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "","", " User exist  ");
                            String password = accessPrivileges.getPassword();

                            byte[] salt = ACLSecurePassword.hexStringToByteArray(password.split("\\$")[2]);
                            String hashFunction = Config.configProp.getProperty("shaHashFunction", "MD5");

                            ACLSecurePassword aclSecurePassword = new ACLSecurePassword(password,hashFunction);
                            String actualPassword = aclSecurePassword.getHashedPassword(salt);

                            if(actualPassword.equals(userNameAndPassword[1])){
                                if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " encrypted password matched  ");

                                //checking token expiry
                                long currentTime = System.currentTimeMillis();
                                long totalExpirationTime = Long.parseLong(userNameAndPassword[2]);

                                Log.debugLogAlways("CommonUtils", "decryptgeneratedToken","", "", " currenttime : " + currentTime + " totalexpirationtime : " + totalExpirationTime);

                                if(currentTime >= totalExpirationTime){
                                    rsc = 7004;
                                }
                                else{
                                    rsc = 0;
                                }
                            }
                            else{
                                rsc = 7006;
                            }
                        }
                        else if(isLDAPUser){

                            //if LDAP User then check only for token validity
                            long currentTime = System.currentTimeMillis();
                            long totalExpirationTime = Long.parseLong(userNameAndPassword[2]);

                            Log.debugLogAlways("CommonUtils", "decryptgeneratedToken","", "", "LDAP USER currenttime : " + currentTime + " totalexpirationtime : " + totalExpirationTime);

                            if(currentTime >= totalExpirationTime){
                                rsc = 7004;
                            }
                            else{
                                rsc = 0;
                            }
                        }
                        else{
                            rsc = 7007;
                        }
                    }
                }else{
                    rsc = 7003;
                }
            }
            else{
                rsc = 7001;
            }
        }
        catch (Exception e){
           e.printStackTrace();
            rsc = 7003;
        }

        return rsc;
    }
    
    public static String getErrorMessageForToken(int rcs){
        String errorMessage;
        switch(rcs) {
            case 7003:
                errorMessage = "Token is invalid . Please provide valid token to perform operation";
                break;
            case 7004:
                errorMessage = "Token has been expired Please generate new token to perform further operations";
                break;
            case 7001:
                errorMessage = "Decryption Key is not present";
                break;
            case 7007:
                errorMessage = "This authentication token could not verify the bearer. This may be due to  user does not exist ";
                break;
            case 7006:
                errorMessage  = "The authentication token could not verify the password. This may be due to user has changed the password ";
                break;
            case 7005:
                errorMessage = "Please provide authentication token to verify this rest call.";
                break;
            default:
                errorMessage = "Token is invalid";
        }
        return errorMessage;
    }

    public FavoriteJsonDTO getLastFavoriteJsonDTOFromStack(boolean isMultiDCEnv,Stack<FavoriteJsonDTO> initFavStack){
        FavoriteJsonDTO fjd = null;
        try{
            Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "isMultiDCEnv ="+isMultiDCEnv);
            if(isMultiDCEnv){
                for(int i= initFavStack.size();i>0;i--){
                    fjd = initFavStack.get(i-1);
                    if(fjd!=null && !fjd.getErrMsg().equals("This is a multiDC Favorite")){
                        Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "isMultiDCEnv ="+isMultiDCEnv+" ,this favorite is notn having  mulitDC specification.");
                        return fjd;
                    }
                }
            }else{
                Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "retruning last element ...");
                return initFavStack.lastElement();
            }
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "Exception:-", e);
        }
        return fjd;
    }

    public void validateTBTRDInOfflineCache(int testRun, String client_key, boolean isDDR, String boundKey){
        try{
            if(ModuleDebugLevel.webDashboardLogs > 1){
                Log.debugLogAlways("CommonUtils", "validateTBTRDInOfflineCache", "", "", "Method Called:   testRun ="+testRun+", client_Connection_Key = "+client_key+", isOnlineMode = "+isDDR+", dataKey = "+boundKey);
            }

            if((!isDDR) && (boundKey != null) && (DashboardServerStartup.webDashboard != null) && (DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null)){
                LinkedHashMap<String, TimeBasedTestRunData> hmOfflineTBTRD = (LinkedHashMap<String, TimeBasedTestRunData>) DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);
                if((hmOfflineTBTRD != null) && (hmOfflineTBTRD.size() != 0)){
                    //getting TBTRD for testRun and boundKey
                    TimeBasedTestRunData tbtrdForTRAndKey = hmOfflineTBTRD.get(boundKey);
                    if((null != tbtrdForTRAndKey) && (tbtrdForTRAndKey.getDataItemCount() <= 0)){
                        hmOfflineTBTRD.remove(boundKey);
                    }
                }else{
                    if(ModuleDebugLevel.webDashboardLogs > 1)
                        Log.errorLog("CommonUtils", "validateTBTRDInOfflineCache", "", "", "hmOfflineTBTRD is not available for testRun =" + testRun);
                }
            }

        }catch(Exception exception){
            Log.stackTraceLog("CommonUtils", "validateTBTRDInOfflineCache", "", "", "Exception = ", exception);
        }
    }
    
    public String getDecrptedToken(String token) {

        String decryptedText = null;
        File keyDir = null;
        File privateKey = null;
        try{
            
            Log.debugLogAlways("CommonUtils"," getDecrptedToken "," -- ", "","getting a decrypted token --->>>");
            int rsc = 0;
            String username = null;
            if(token != null){
                String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
                keyDir = new File(encryptionKeyPath);
                privateKey = new File(encryptionKeyPath + "/.privateKey");
                if(keyDir.exists() && privateKey.exists()){
                    
                    AsymmetricEncryption rsa = new AsymmetricEncryption();
                    decryptedText = rsa.decryptText(token, rsa.getPrivate(encryptionKeyPath + "/.privateKey"));

                    if(decryptedText != null){
                        if(ModuleDebugLevel.webDashboardLogs > 1)
                            Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token decrypted");

                        String userNameAndPassword[] = decryptedText.split("_");
                        
                        if(userNameAndPassword.length != 3){
                            username = null;
                        }
                        else{
                            username = userNameAndPassword[0];
                        }
                    }
                }
                return username;
            }else{
                rsc =  7005;
                 if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token is : " + token);
            }
        }
        catch (Exception e){
            Log.stackTraceLog("CommonUtils","getDecrptedToken","", "", "Exception = ", e);
        }
        
        return null;
    }
    
    
    /**
     * this will return whether netHavoc true or false.
     * @return
     */
    public static boolean getNetHavocKeyword() {
        boolean netHavoc = false;
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "NetHavocKeyword", "", "", "method called. ");
            String nethavoc = " ";
            nethavoc = Config.getValue("enablenetHavoc");
            Log.debugLogAlways("CommonUtils", " getHavocKeyword", "", "", " nethavoc keyword value == " + nethavoc);
            if (nethavoc == " " || !nethavoc.equals("1")) return false;
            else return true;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getPerfDashMode", "", "", "Exception - ", e);
            return netHavoc;
        }
    }
    
        /**
     * this will return whether testsuite_angular is enabled or not.
     * @return
     */
    public static boolean getTestsuiteAngularKeyword() {
        boolean testsuiteAngular = false; //default value
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog("CommonUtils", "getTestsuiteAngularKeyword", "", "", "method called. ");
            String testsuiteAngularStr =" ";
            testsuiteAngularStr = Config.getValue("testsuite_angular");
            if (testsuiteAngularStr == " " || !testsuiteAngularStr.equals("1")) return false;
            else return true;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getTestsuiteAngularKeyword", "", "", "Exception - ", e);
            return testsuiteAngular;
        }
    }
    
        /**
     * this will return the path of NetStorm Repository Keyword.
     * @return
     */
    public static String getNetStormRepositoryKeyword() {
        String netStormRepoPath = "";
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog("CommonUtils", "getNetStormRepositoryKeyword", "", "", "method called. ");
            String repopath = " ";
            repopath = Config.getValue("netstorm.repository");
            return repopath;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getNetStormRepositoryKeyword", "", "", "Exception - ", e);
        }
        return netStormRepoPath;
    }
    
    /**
     * Sort panel array based on Row and Col of a panel.
     * @param panelInfos
     * @return
     */
    public PanelJsonInfo[] sortPanelArrayBasedOnRowAndCol(PanelJsonInfo[] panelInfos, ArrayList<Integer> arrPanelsPerRow) {
        try{
            List<List<PanelJsonInfo>> piList = new ArrayList<List<PanelJsonInfo>>();
            int currentIndex = 0;
            for(int i=0; i < arrPanelsPerRow.size(); i++){
                int per_row_size = arrPanelsPerRow.get(i);

                List<PanelJsonInfo> pjList = new ArrayList<PanelJsonInfo>();
                for(int per_row_index = 0; per_row_index < per_row_size; per_row_index++){
                    if(panelInfos.length > currentIndex){
                        pjList.add(panelInfos[currentIndex]);
                        currentIndex++;
                    }
                }
                if(pjList.size() > 0)
                    piList.add(pjList);
            }
            PanelJsonInfo[] pjInfos = new PanelJsonInfo[panelInfos.length];
            //sort each group of panels and copy them back one after another.
            int index = 0;
            for(int k=0; k< piList.size(); k++){
                List<PanelJsonInfo> pjl = piList.get(k);
                pjl = sortPanelsPageWise(pjl);
                if(pjl != null){
                    for(int j=0; j < pjl.size(); j++){
                        pjInfos[index] = pjl.get(j);
                        index++;
                    }
                }
            }
            return  pjInfos;
        }
        catch(Exception ex){
            Log.stackTraceLog("CommonUtils", "sortPanelArrayBasedOnRowAndCol", "", "", "Exception - ", ex);
            return null;
        }
    }
    
    public List<PanelJsonInfo> sortPanelsPageWise(List<PanelJsonInfo> panels){
        try{
            SortedMap<Integer, ArrayList<PanelJsonInfo>> treeMap = null;
            treeMap = new TreeMap<Integer, ArrayList<PanelJsonInfo>>();

            ArrayList<PanelJsonInfo> piList = null;
            for(int i=0; i < panels.size(); i++){
                if((panels.get(i) == null) || (panels.get(i).getWidget() == null) || (panels.get(i).getWidget().getRow() < 0)){
                    continue;
                }

                int key = panels.get(i).getWidget().getRow();
                if(treeMap.keySet().contains(key))
                    piList = treeMap.get(key);
                else
                    piList = new ArrayList<PanelJsonInfo>();

                piList.add(panels.get(i));
                treeMap.put(key, piList);
            }

            Set<Map.Entry<Integer, ArrayList<PanelJsonInfo>>> treeEntrySet = treeMap.entrySet();
            Iterator<Map.Entry<Integer, ArrayList<PanelJsonInfo>>> itr = treeEntrySet.iterator();
            List<PanelJsonInfo> tmp = new ArrayList<PanelJsonInfo>();
            while(itr.hasNext()) {
                Map.Entry<Integer, ArrayList<PanelJsonInfo>> entry = itr.next();
                ArrayList rows1 = entry.getValue();
                Collections.sort(rows1);
                for (int j = 0; j < rows1.size(); j++) {
                    tmp.add((PanelJsonInfo)rows1.get(j));
                }
            }
            return tmp;
        }
        catch(Exception ex){
            Log.stackTraceLog("CommonUtils", "sortPanelsPageWise", "", "", "Exception - ", ex);
            return null;
        }
    }
}
