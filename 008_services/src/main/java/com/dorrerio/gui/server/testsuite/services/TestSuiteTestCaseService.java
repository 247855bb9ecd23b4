/*
 * Exposes test suite and test case operations as JAX-RS endpoints under /testSuiteTestCase. Most
 * handlers read query parameters from the injected UriInfo or parse a JSON body, resolve the user
 * from the cctx header or a token, and pass the work to a TestSuiteDataRequestHandler. They catch
 * exceptions and return null, false or an empty value. A few endpoints touch files directly:
 * deleting a file under the work path, copying test assets between project/subproject folders,
 * returning a test cycle log from a line offset, and reading version details from an external
 * command. isInsideDir and hasParentSegment keep those file targets under an expected base
 * directory.
 */
package com.dorrerio.gui.server.testsuite.services;

import com.dorrerio.gui.server.testsuite.main.TestSuiteDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.schedule.task.testSuite.TestSuiteDTO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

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

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CmdExec;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestSuiteBean;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.scenario.ScenarioFileUtility;

@Path("/testSuiteTestCase")
public class TestSuiteTestCaseService {
 
   /**
    * The JAX-RS runtime injects this for each request, and every handler that reads query
    * parameters reads them through it.
    */
   @Context 
   private UriInfo uriInfo;
   
  /**
   * Passed as the class tag to every Log call in this resource.
   */
  private static final String className = "TestSuiteTestCase";
  private String strCmdName = "";
  CmdExec cmdExec = new CmdExec();
  Vector vecCmdOutput = new Vector();
  
  String TSI_SHOW_TSR = "tsi_show_tsr";
  
  /**
   * Shared handler for most endpoints; getTestSuiteDetails, getTesCaseListForTestSuite,
   * saveTestSuiteData, stopTestSuite and stopTSR create a fresh TestSuiteDataRequestHandler for
   * each call instead.
   */
  TestSuiteDataRequestHandler _reqHandler = new TestSuiteDataRequestHandler();
  /**
   * Only getLogsForUniqueTest uses this, to find a scenario's configuration file inside the test
   * asset path.
   */
  private ScenarioFileUtility scenFileUtil = new ScenarioFileUtility();
  /**
   * Takes the user name and product key from the cctx header and the list selector and argument
   * string from the query, then returns the handler's list; any exception gives null.
   */
  @GET
  @Path("/getTestSuiteList")
  public JSONArray getTestSuiteList(@HeaderParam("cctx") String cctx)  {
  		try
      {
      	String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
    		String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
       // getFirst returns null for an absent parameter, and that null is passed on to the handler
       // unchanged.
       String listToFetch = (String)uriInfo.getQueryParameters().getFirst("listToFetch");
       String strArgs = (String)uriInfo.getQueryParameters().getFirst("strArgs");
        if(ModuleDebugLevel.webDashboardLogs > 1)
       	Log.debugLog(className, "getTestSuiteList", "", "", "entered getTestSuiteList with param listToFetch = "+listToFetch);
       return _reqHandler.getTestsuiteTestCaseList(listToFetch,strArgs, userName, productKey);
   		}
   		catch(Exception e){
   		e.printStackTrace();
   		}
   		return null;
   		}
  /**
   * Expects a JSON body with "list", "username" and "component". Unlike most handlers here, it
   * answers an empty JSONObject rather than null when parsing or the handler fails.
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  @Path("/getFileForDownload")
 public JSONObject getFileForDownload(String m){
 	
   try{ 
  JSONObject jsonobj = new JSONObject();	
  	JSONParser parser = new JSONParser();
  	jsonobj = (JSONObject) parser.parse(m);

  		JSONArray list = (JSONArray) jsonobj.get("list");
  		   	
  		String userName = (String) jsonobj.get("username");
  		String component = (String)jsonobj.get("component");

  	return _reqHandler.getFileForDownload(list,component,userName);	
 }catch(Exception e){e.printStackTrace();}
 	return new JSONObject();
 }

 
  /**
   * Deletes the file named by the fileName query parameter, resolved relative to the work path. It
   * returns true only if the resolved file lies inside the work path and exists. The result of
   * File.delete is not checked, so true means the delete was issued on an existing file.
   */
  @GET
     @Path("/deleteTempTarFile")
    public boolean deleteTarFile()  
     {
      try{
      
        Log.debugLog(className, "deleteTarFile", "", "", "file name -" + (String)uriInfo.getQueryParameters().getFirst("fileName"));
        String fileName = (String)uriInfo.getQueryParameters().getFirst("fileName");
        File baseDir = new File(Config.getWorkPath()+"/");
        File file = new File(Config.getWorkPath()+"/"+fileName);
        Log.debugLogAlways(className, "deleteTarFile", "", ""," file name - "+file.toString());

        // Containment is checked before existence, so a name such as "../x" that resolves outside
        // the work path returns false without the file being looked at.
        if(!isInsideDir(baseDir, file))
        {
           return false;
        }

        if(!file.exists())
        {
           return false;
        }
        file.delete();
        return true;
      
        } catch(Exception e){
        Log.errorLog(className, "deleteTarFile", "", "", "Exception - " + e);
      }
      
      return false;
    }

  /**
   * Compares canonical paths, which resolve ".", ".." and symbolic links. The trailing separator
   * stops a sibling with a shared prefix from passing: base "/opt/work" and file "/opt/workdir/x"
   * give "/opt/workdir/x".startsWith("/opt/work/"), which is false. The base directory itself also
   * fails, because "/opt/work" does not start with "/opt/work/". Canonicalization errors surface
   * as IOException.
   */
  private static boolean isInsideDir(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    if(!basePath.endsWith(File.separator))
      basePath = basePath + File.separator;
    return file.getCanonicalPath().startsWith(basePath);
  }

  /**
   * Splits only on "/" and reports true when any segment is exactly "..": "proj/sub/../x" is true,
   * "a..b" is false. A null value counts as no parent segment, so the caller's later use of that
   * value decides what happens.
   */
  private static boolean hasParentSegment(String value)
  {
    if(value == null)
      return false;
    for(String part : value.split("/"))
      if(part.equals(".."))
        return true;
    return false;
  }
    
    
  
   /**
    * Reports whether a target already exists. newPath must be project/subproject/name and
    * component names the asset folder, so the checked path is the test asset path + component +
    * "/" + name. A newPath with fewer than three segments throws inside the try, and the method
    * returns false.
    */
   @GET
     @Path("/isSuiteAvailabeForCopy")
    public boolean isSuiteAvailabeForCopy(@HeaderParam("cctx") String cctx)  
     {
      try{
       new TestAssetUtility();
        String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
        boolean isExist = false;
       String newPath =(String)uriInfo.getQueryParameters().getFirst("newPath");
   
       String arr[] = newPath.split("/");
       String component= (String)uriInfo.getQueryParameters().getFirst("component");

       // The reserved user name is mapped to "admin" before getPath, so getPath looks up the
       // active work profile for "admin" in that case.
       String path = getPath(userName.equals("dorrerio") ? "admin" : userName,arr[0],arr[1]);
       String newPathSuite=path+component+"/"+arr[2];
    
      File dir = new File(newPathSuite);
       if(dir.exists())
         isExist = true;
      else
         isExist = false;
       return isExist;
      
        } catch(Exception e){
        Log.errorLog(className, "copyTestSuite", "", "", "Exception - " + e);
      }
      
      return false;
    }
   
      
   
   
      /**
       * Copies an asset from oldPath to newPath, each given as project/subproject/name, for the
       * cctx user's active profile. "testcases" is treated as a directory and every other
       * component as a single file. It returns true when every step completes and false on any
       * rejected input or exception inside the try.
       */
      @GET
      @Path("/copyTestSuite")
     public boolean copyTestSuite(@HeaderParam("cctx") String cctx)  
      {
       String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
   
       String oldPath =(String)uriInfo.getQueryParameters().getFirst("oldPath");
       String newPath =(String)uriInfo.getQueryParameters().getFirst("newPath");
        String projSubproj = "";
        
      String lastUpdated =(String)uriInfo.getQueryParameters().getFirst("lastUpdated");
     
    String arr1[] = oldPath.split("/");
    String arr[] = newPath.split("/");
       
     String component= (String)uriInfo.getQueryParameters().getFirst("component");
     // Any ".." segment in either path or in component rejects the request before a path is built.
     // A null component passes this check and then fails at component.equals inside the try, which
     // also gives false.
     if(hasParentSegment(oldPath) || hasParentSegment(newPath) || hasParentSegment(component))
       return false;
        
      // Source and destination are both resolved under the same user's active profile, but they
      // can sit in different projects and subprojects.
      String path = getPath(userName,arr[0],arr[1]);
   
      String newPathSuite=path+component+"/"+arr[2];
    
       String oldPathSuite = getPath(userName,arr1[0],arr1[1])+component+"/"+arr1[2];
     
      
       try{
         File dir = new File(newPathSuite);
         File dir1 = new File(oldPathSuite);
         // A new test case directory is created and seeded with five empty control files, then
         // copyDirectory overlays the source contents on it. If the destination already exists,
         // the copy merges into it. preserveFileDate is false, so the copies carry the current
         // time.
         if(component.equals("testcases")) {
           if(!dir.exists()){
            // mkdir creates only the last level, so a missing component folder under the
            // destination path makes this fail and the method return false.
            if(!dir.mkdir())
               return false;
               File status = new File(dir +"/check_status_using_profile");
                File mail = new File(dir +"/mail_configuration");
                File post = new File(dir +"/post_test_setup");
                 File pre = new File(dir +"/pre_test_setup");
                  File conf = new File(dir +"/testcase.conf");
    
                   status.createNewFile();
                    mail.createNewFile();
                    post.createNewFile();
                    pre.createNewFile();
                    conf.createNewFile();
                        // Only the pre and post setup files are made executable and writable; the
                        // other three seeded files keep default permissions.
                        pre.setExecutable(true) ;
                        pre.setWritable(true);
                        post.setExecutable(true);
                        post.setWritable(true);
    }
            FileUtils.copyDirectory(dir1, dir, false);
                            
         }else{
      
           // For single-file components, an empty destination file is created and then overwritten
           // by copyFile with the source's contents.
           dir.createNewFile();
                   
           FileUtils.copyFile(dir1, dir, false);
       
            // For "checkprofile", the copy's audit fields are rewritten. The source is read line
            // by line and each whole line starting with a marker is replaced, because the
            // replacement target is the line itself: "Profile_Last_Updated_By =olduser" becomes
            // "Profile_Last_Updated_By =" + the current user. Every line, including the last, is
            // written with a trailing "\n".
            if(component.equals("checkprofile")){
                    BufferedReader br =
                    new BufferedReader(new FileReader(oldPathSuite));

                  String line = ""; 
              StringBuilder sb = new StringBuilder();

                  String myString="";
                    while ((line = br.readLine()) != null) {
    
                   if(line.startsWith("Profile_Last_Updated_On"))
                   {
                     line=line.replace(line, "Profile_Last_Updated_On ="+lastUpdated);
                   }
                   else if(line.startsWith("Profile_Last_Updated_By"))
                   {
                     line=line.replace(line, "Profile_Last_Updated_By ="+userName);
                   }
                 sb.append(line).append("\n");
                          }
          br.close();
                System.out.println("new content in copy file ::: "+sb.toString());

           // FileWriter truncates the file written by copyFile, so the rebuilt content fully
           // replaces it.
           BufferedWriter out = new BufferedWriter(new FileWriter(newPathSuite));
                out.write(sb.toString());
                out.close();
       }
     }
        return true;
      } 
        catch(Exception e){
        Log.errorLog(className, "copyTestSuite", "", "", "Exception - " + e);
      }
      
      return false;
    }
    
    
    
  
   /**
    * Resolves the test asset base path for a user's active work profile and project/subproject.
    * The reserved user name maps to the "admin" directory, but the active profile is still looked
    * up with the name as passed in. Callers append component and name straight onto the result.
    * Any exception gives null.
    */
   public String getPath(String usersList,String projectList,String subProjectList)
    {
     try{
         new TestAssetUtility();
        String userNameDir = usersList;
        if(usersList.equals("dorrerio"))
          userNameDir = "admin";

        String activeProfile = TestAssetUtility.getActiveWorkProfile(usersList);
        String TAPath = TestAssetUtility.getTAPath(userNameDir, activeProfile, projectList, subProjectList);
        return TAPath;
     }catch(Exception e){e.printStackTrace();return null;}

    }
  
   
   
   @GET
   @Path("/getLogsForTestCycle")
   public JSONObject getLogs(){
    try
    {
      String tcn = (String)uriInfo.getQueryParameters().getFirst("tcn");
      int lineNumber  = Integer.parseInt((String)uriInfo.getQueryParameters().getFirst("ln"));
       Log.debugLogAlways(className, "getLogs", "", "", "Test Cycle No "+tcn);
      
       Log.debugLogAlways(className, "getLogs", "", "", "line no "+lineNumber);
      
      String path = Config.getWorkPath() +"/webapps/logs/tsr/"+ tcn + "/TSRunOutput.log";
       Log.debugLogAlways(className, "getLogs", "", "", "path "+path);
      JSONObject  json = new JSONObject(); 
      String line="";
        String logStr= "";
        int newLineNumber=0;
        int offSet=0;
    File file = new File(path);
     if(file.exists())
    {
        
        try (BufferedReader br = new BufferedReader(new FileReader(file))) 
        {
            // skip the lines already sent
            for(int i = 0; i<lineNumber;i++)
            {
              br.readLine(); 
            }
            
          while ((line = br.readLine()) != null) {
          newLineNumber++;
           Log.debugLogAlways(className, "getLogs", "", "", "line = "+line+" new line number = "+newLineNumber);
         // The first line is added without a separator so the result has no leading newline.
         if (logStr.isEmpty()) {
                 logStr = logStr + line;
                } else {
                logStr = logStr + "\n" + line;
            }
          
          }
           offSet = lineNumber+newLineNumber;
           Log.debugLogAlways(className, "getLogs", "", "", "Log file String "+logStr);
            json.put("logStr",logStr);
            json.put("offset",offSet); 
            }
    }  
      
    return json;
    }
    catch(Exception e)
    {
     e.printStackTrace();
     Log.debugLogAlways(className, "getLogs", "", "", "Exception in getLog method "); 
    }
    return null;
   }
   
   /**
    * Passes the strArgs and key query parameters to the handler's test cycle list and returns it,
    * or null on any exception.
    */
   @GET
   @Path("/getListOfCycleRuns")
  public JSONArray getTestCycleRuns() {
    try
    {
      String strArgs = (String)uriInfo.getQueryParameters().getFirst("strArgs");
      String key = (String)uriInfo.getQueryParameters().getFirst("key");
      if(ModuleDebugLevel.webDashboardLogs > 1)
               Log.debugLog(className, "getTestSuiteList", "", "", "entered getTestCycleRuns with param strCmdArgs = "+strArgs+" and key ="+key);
      
   
      return _reqHandler.getTestCycleList(strArgs,key);
    }
    catch(Exception e)
    {
     e.printStackTrace();
     
    }
    return null;
   }
  
   /**
    * Looks up details for one test cycle number filtered by the status query parameter; null on
    * any exception.
    */
   @GET
   @Path("/getSpecificTestInfo")
   public JSONArray getSpecificTestInfo(){
    try
    {
      String testCycleNumber = (String)uriInfo.getQueryParameters().getFirst("test_cycle_number");
      String status= (String)uriInfo.getQueryParameters().getFirst("status");
      if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLog(className, "getTestSuiteList", "", "", "entered getSpecificTestInfo with test_cycle_number = "+testCycleNumber +" and Status = "+status);
       
   
      return _reqHandler.getInfoForSpecificTest(testCycleNumber,status);
    }
    catch(Exception e)
    {
     e.printStackTrace();
    }
    return null;
   }
   
  /**
   * The "path" query parameter means different things depending on keyword. With "log" it is a
   * path under webapps that must stay inside webapps/logs. Otherwise it is split into segments: a
   * first segment of "TestRun" selects that run's scenario file under logs/TR<number>, and any
   * other value selects a scenario file by name from the project/subproject asset path. The asset
   * path is computed first in every case, so path needs at least two "/" segments even for logs.
   */
  @GET
   @Path("/getLogs")
  public ArrayList<String> getLogsForUniqueTest(@HeaderParam("cctx") String cctx){
    try
    {
      String path="";
        new TestAssetUtility();
      String projectSubproject = (String)uriInfo.getQueryParameters().getFirst("path");
      String arr[]=projectSubproject.split("/");
            String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      String userNameDir = userName;
        if(userName.equals("dorrerio"))
          userNameDir = "admin";

        String activeProfile = TestAssetUtility.getActiveWorkProfile(userName);
        String TAPath = TestAssetUtility.getTAPath(userNameDir, activeProfile, arr[0], arr[1]);
      String keyword=(String)uriInfo.getQueryParameters().getFirst("keyword");
      // A missing keyword throws here and the method returns null.
      if((keyword.equals("log")))
             path = Config.getWorkPath()+"/webapps/"+(String)uriInfo.getQueryParameters().getFirst("path");
        else{
        if(arr[0].equals("TestRun"))
                path = Config.getWorkPath()+"/logs/TR"+arr[1]+"/scenario";
            else
                path = scenFileUtil.getScenarioConfPath(TAPath + "scenarios/", arr[2]);
        }
      // The containment check applies only when keyword is "log"; a path resolving outside
      // webapps/logs returns null before the handler reads anything.
      if(keyword.equals("log") && !isInsideDir(new File(Config.getWorkPath() + "/webapps/logs"), new File(path)))
        return null;
      if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLog(className, "getTestSuiteList", "", "", "entered getLogsForUniqueTest with path = "+path);
       
   
      return _reqHandler.getLogsForSpecificTest(path);
    }
    catch(Exception e)
    {
     e.printStackTrace();
    }
    return null;
   }

  
   /**
    * The JSON provider binds the request body to TestCaseCacheData before this runs; any exception
    * from saving gives false.
    */
   @POST
   @Produces(MediaType.APPLICATION_JSON)
   @Consumes(MediaType.APPLICATION_JSON)
   @Compress
   @Path("/saveScenario")
  public Boolean saveScenario(TestSuiteBean.TestCaseCacheData testCaseCacheData) {
  	 try { 
      return _reqHandler.saveScenarioForTestCase(testCaseCacheData);
  	 }catch(Exception e){ e.printStackTrace();}
   return false;
  }
  
   /**
    * A null list from the handler is sent as an empty list, so null reaches the client only when
    * an exception was thrown.
    */
   @GET
   @Path("/getScenarioListForSpecificProjSubProj")
  public ArrayList<String> getScenarioList(@HeaderParam("cctx") String cctx){
  	 try { 
          String projectSubproject = (String)uriInfo.getQueryParameters().getFirst("projSubproj");
        String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
 		ArrayList lsScenarioListInCvs = _reqHandler.getScenarioListForSpecificProjSubproj(projectSubproject,userName);
      if (lsScenarioListInCvs != null)
          return lsScenarioListInCvs;
  		else
  			return new ArrayList<String>();
  	 }catch(Exception e){ e.printStackTrace();}
   return null;
   }
  
  
   /**
    * As with the scenario list, a null from the handler becomes an empty list and null means an
    * exception occurred.
    */
   @GET
   @Path("/getServerList")
  public ArrayList<String> getServerList(){
  	 try { 
  		ArrayList serverList  = _reqHandler.getServerList();
      if(serverList != null)
        return serverList;
      else 
        return new ArrayList<String>();   
  	 }catch(Exception e){ e.printStackTrace();}
   return null;
   }
   
  /**
   * Parses the body and forwards the action list, mode and identifying fields to the handler
   * together with a new empty JSONObject, returning whatever the handler returns.
   */
  @POST
  @Compress
  @Path("/saveActions")
  public JSONObject saveActions(String m) {
  	 try {
  	   JSONParser parser = new JSONParser();  
      JSONObject jsonobj = (JSONObject) parser.parse(m);
      // Re-parsing the value's text gives a JSONArray whether the body held an array or a string
      // containing JSON array text.
      JSONArray actionList =(JSONArray) parser.parse(jsonobj.get("actionList").toString());
      
  		String mode = jsonobj.get("mode").toString();
      String uiMode = jsonobj.get("uiMode").toString() == null ? "NA" : jsonobj.get("uiMode").toString();
       String projectSubproject = jsonobj.get("projectSubproject").toString() == null ? "NA" : jsonobj.get("projectSubproject").toString();
      String testCaseName = jsonobj.get("testCaseName").toString() == null ? "NA" : jsonobj.get("testCaseName").toString();
      String username = jsonobj.get("username").toString() == null ? "dorrerio" : jsonobj.get("username").toString();
  		JSONObject  json = new JSONObject(); 
  		return _reqHandler.saveAddedActions(actionList, mode, json, uiMode, projectSubproject,testCaseName,username);
  		}catch(Exception e){ e.printStackTrace();}
   return null;
  	}
    /**
     * Fetches the saved actions for a test case in the given project/subproject for the cctx user;
     * null on any exception.
     */
    @GET
    @Path("/getActions")
    public JSONArray getActions(@QueryParam("projSubproject")String proj,@QueryParam("testCaseName")String testcase,@HeaderParam("cctx") String cctx){
    	 try { 
        String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
    		return  _reqHandler.getActionsFromFile(proj, testcase,userName);
    	 }catch(Exception e){ e.printStackTrace();}
     return null;
    	}
    
     /**
      * Returns whether the given test run is online as reported by the handler, or null on any
      * exception.
      */
     @GET
     @Path("/isTestOnline")
    public Boolean getTestStatus(){
    	 try { 
        String testrunNumber = (String)uriInfo.getQueryParameters().getFirst("testrunNumber");
    		return _reqHandler.getTestSatus(testrunNumber);
    	 }catch(Exception e){ e.printStackTrace();}
     return null;
    	}
     
     /**
      * A configuration keyword whose value is the empty string is reported as "0"; every other
      * value is returned as read.
      */
     @GET
     @Path("/getKeyword")
    public String getKeyword(@QueryParam("keyword")String searchKeyword){
    	 try { 
    		 return Config.getValue(searchKeyword).equals("") ? "0" : Config.getValue(searchKeyword);
    	 }catch(Exception e){ e.printStackTrace();}
     return null;
    	}
     
      /**
       * Hands an empty JSONArray to a fresh handler, which returns the array it fills with the
       * suite's details for the cctx user.
       */
      @GET
        @Path("/getTestSuiteDetails")
       public JSONArray getTestSuiteDetails(@QueryParam("projectSubproject")String projSubproj,@QueryParam("testSuiteName")String testSuite,@HeaderParam("cctx") String cctx)
        {
         try
             {
              String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
               JSONArray jsonArr = new JSONArray();
               TestSuiteDataRequestHandler testSuiteDataRequestHandler = new TestSuiteDataRequestHandler();
               jsonArr = testSuiteDataRequestHandler.getTestSuiteDetails(projSubproj,testSuite,jsonArr,userName);
               return jsonArr;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
          
        
        }
      
       /**
        * Same pattern as getTestSuiteDetails, listing the test cases of a project/subproject for
        * the cctx user.
        */
       @GET
        @Path("/getTestCaseList")
       public JSONArray getTesCaseListForTestSuite(@QueryParam("projectSubproject")String projSubproj,@HeaderParam("cctx") String cctx)
        {
         try
             {
               JSONArray jsonArr = new JSONArray();
                String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
               TestSuiteDataRequestHandler testSuiteDataRequestHandler = new TestSuiteDataRequestHandler();
               jsonArr = testSuiteDataRequestHandler.getTestCaseList(projSubproj,jsonArr,userName);
               
               return jsonArr;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }
       
    /**
     * Reads suite name, new name, user, suite data and project/subproject from the body and saves
     * them through a fresh handler; any exception gives false.
     */
    @POST
    @Path("/saveTestSuiteData")
    public boolean saveTestSuiteData(String m)  {
        JSONObject jsonobj = new JSONObject();
        JSONParser parser = new JSONParser();
        try {
            if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLog(className, "saveDataInTestSuiteFile", "", "","Method called"); 
            jsonobj = (JSONObject) parser.parse(m);
            // Concatenating with "" turns an absent key into the four-character string "null"
            // rather than a null reference, and the handler receives that text.
            String testSuiteName = jsonobj.get("testSuiteName") + "";
            String newTestSuiteName = jsonobj.get("newTestSuiteName") + "";
            String userName = jsonobj.get("userName") + "";
            String testSuiteData = jsonobj.get("testSuiteData") + "";
            String projectSubProject = jsonobj.get("ProjectSubProject") + "";
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLog(className, "saveDataInTestSuiteFile", "", "","testSuiteName = "+testSuiteName+", newTestSuiteName = "+newTestSuiteName+", userName = "+userName+", testSuiteData = "+testSuiteData+", projectSubProject = "+projectSubProject);
            return new TestSuiteDataRequestHandler().saveTestSuiteData(testSuiteName, newTestSuiteName, userName, testSuiteData, projectSubProject);
           
        } catch(Exception e) {
        Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
        }
        return false;
    }
   
   
  /**
   * Builds start and end times in milliseconds for a test run. The start comes from summary field
   * 17, which is read as seconds and multiplied by 1000, so "1700000000" gives 1700000000000. The
   * end is the start plus the run's formatted duration converted to milliseconds. There is no try
   * here, so a non-numeric tr or start value throws out of the method, and an absent or empty tr
   * returns null.
   */
  @GET
  @Path("/getTestRunTime")
   public JSONObject getTestRunTime(@QueryParam("tr")String testRun){
			   if(testRun != null && !testRun.isEmpty())
			   {
				   int totalTestRun = Integer.parseInt(testRun);
				   String testStartTimeStr	  = Scenario.getValueFromSummaryTopByIdx(totalTestRun, 17);
				   long testStartTime = 1000l * Long.parseLong(testStartTimeStr); 
				   long testEndTime= 0L;
				   String testDuration  = Scenario.getTestDuration(totalTestRun);
				   testEndTime = testStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration, ":");
				   Log.debugLog(className, "testStartTimeStr : ", "", "", "testStartTimeStr : "+testStartTimeStr+"testEndTime : "+testEndTime );

					JSONObject  json = new JSONObject(); 
			json.put("st",testStartTime);
					json.put("et",testEndTime); 
					return json;
     	  }
     return null;
    	}



  /**
   * Starts a suite run for the cctx user. When a non-empty token query parameter is present it
   * goes to the handler's API variant along with the token, which is not checked in this method;
   * otherwise it goes to the plain runTestSuite call.
   */
  @GET
    @Path("/runTestSuite")
    public JSONObject runTest(@HeaderParam("cctx") String cctx) {
    
        try
            {
            String protocol = (String)uriInfo.getQueryParameters().getFirst("protocol");
            String ip = (String)uriInfo.getQueryParameters().getFirst("ip");
            String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
            String productKey = (String)uriInfo.getQueryParameters().getFirst("productKey");
            String testsuiteName= (String)uriInfo.getQueryParameters().getFirst("testsuiteName");
            String project= (String)uriInfo.getQueryParameters().getFirst("project");
            String subproject = (String)uriInfo.getQueryParameters().getFirst("subproject");
           
             String tokenValue = (String)uriInfo.getQueryParameters().getFirst("cavToken");
            System.out.println("protocol ="+protocol+",ip ="+ip+",userName ="+userName+",cctx ="+cctx+",testsuiteName ="+testsuiteName+",project ="+project+",subproject ="+subproject);
               
                  
             JSONObject jsonobj = new JSONObject();
             if(tokenValue!=null && !tokenValue.equals(""))
                 jsonobj = _reqHandler.runTestSuiteApi(protocol ,ip ,userName , testsuiteName ,project ,subproject,tokenValue);
             else
             jsonobj = _reqHandler.runTestSuite(protocol ,ip ,userName , testsuiteName ,project ,subproject);
             return jsonobj;
            
            
           } catch(Exception e){
             e.printStackTrace();
            }
         return null;
    }

  /**
   * Entry point for scheduled runs. All inputs, including the post-check wait time, come from the
   * posted DTO. The handler's result is wrapped under the "Message" key.
   */
  @POST
  
    @Path("/runTestSuiteFromSch")
    public  JSONObject runTestSuiteFromScheduler(TestSuiteDTO dto) {
    
        try
            {
            if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLog(className, "runTestSuiteFromScheduler", "", "", "Method called");
            
            
           String testSuiteName =  dto.getTestSuiteName();
           String project =  dto.getProject();
           String subProject =  dto.getSubProject();
           String protocol =  dto.getProtocol();
           String ip =  dto.getIp();
           String checkPostWaitTime =  dto.getTxtPostChkWaitTime();
           String userName =  dto.getUserName();
           
           JSONObject jsonobj = new JSONObject();
           jsonobj = _reqHandler.runTestSuite(protocol ,ip ,userName , testSuiteName ,project ,subProject , checkPostWaitTime);
               
           JSONObject jsonobj1 = new JSONObject();
        	jsonobj1.put("Message", jsonobj);
           return jsonobj1;
           } catch(Exception e){
           Log.errorLog(className, "runTestSuiteFromScheduler", "", "", "Exception - " + e);
            }
         return null;
    }
  /**
   * Requires a token query parameter. decryptgeneratedToken returns 0 for an accepted token, and
   * any other code is turned into an "error" entry in the reply. Only an accepted token reaches
   * the status lookup, and a missing token gives an error object rather than null.
   */
  @GET
  @Path("/testSuiteStatus")
  public JSONObject testSuiteStatus(){
  
  try
  {
     String cavToken =(String)uriInfo.getQueryParameters().getFirst("cavToken");
     String testCycleNumber = (String)uriInfo.getQueryParameters().getFirst("testCycleNumber");
     if(cavToken == null || cavToken.equals("")){
    JSONObject json = new JSONObject();
    json.put("error","Please provide valid token to authenticate the request.");
    return json;
    }
    int token = CommonUtils.decryptgeneratedToken(cavToken);
    if(token != 0){
    JSONObject json = new JSONObject();
    json.put("error",CommonUtils.getErrorMessageForToken(token));
    return json;
    }
  return _reqHandler.testSuiteStatus(testCycleNumber);
  }
  catch(Exception e)
  {
  e.printStackTrace();
  }
  return null;
  }
  // Runs a test suite through the API, authenticated by token
  @GET
  @Path("/executeTestSuite")
  public JSONObject runTestSuite(){
      // Failures here are reported in the reply as "msg" with status 500 instead of null, except
      // for exceptions, which still give null. The user name comes from the token and stays "" if
      // getDecrptedToken returns null. The token is trimmed only when passed to the handler; the
      // checks before that use it as received.
      JSONObject  json = new JSONObject(); 
       try
       {
        String protocol = (String)uriInfo.getQueryParameters().getFirst("protocol");
         String ip = (String)uriInfo.getQueryParameters().getFirst("ip");
             String testsuiteName= (String)uriInfo.getQueryParameters().getFirst("testsuiteName");
            String project= (String)uriInfo.getQueryParameters().getFirst("project");
            String subproject = (String)uriInfo.getQueryParameters().getFirst("subproject");
          String tokenValue =(String)uriInfo.getQueryParameters().getFirst("cavToken");
           JSONObject jsonobj = new JSONObject(); 
           if(tokenValue == null || tokenValue.equals("")){
                   json.put("msg","Please provide valid token to authenticate the request.");
                   json.put("status",500);
                   return json;
           }
         String userName="";
         int token = CommonUtils.decryptgeneratedToken(tokenValue); 
        if(token != 0)
        {

           json.put("msg",CommonUtils.getErrorMessageForToken(token));
           json.put("status",500);
           return json; 
        }
        else
        {
          CommonUtils cmu = new CommonUtils();
          if(cmu.getDecrptedToken(tokenValue)!=null)
          {
            userName=cmu.getDecrptedToken(tokenValue);
          }
        }
         System.out.println("protocol ="+protocol+",ip ="+ip+",userName ="+userName+",testsuiteName ="+testsuiteName+",project ="+project+",subproject ="+subproject);

           jsonobj = _reqHandler.runTestSuiteApi(protocol ,ip ,userName , testsuiteName ,project,subproject,tokenValue.trim());
               
         return jsonobj;
        
       }catch(Exception e){
        e.printStackTrace();
       }
  return null; 
  }
  /**
   * Reruns an object from a test cycle for the cctx user with the given mode, test run, cycle
   * number, test case and project/subproject; the handler's message is returned under "Message".
   */
  @GET
  @Path("/rerunSelectedObject")
  public JSONObject rerunTest(@HeaderParam("cctx") String cctx)
   {
       try
       {
        String protocol = (String)uriInfo.getQueryParameters().getFirst("protocol");
         String ip = (String)uriInfo.getQueryParameters().getFirst("ip");
        String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
        String productKey = (String)uriInfo.getQueryParameters().getFirst("productKey");
       String objMode= (String)uriInfo.getQueryParameters().getFirst("objmode");
          String testrun= (String)uriInfo.getQueryParameters().getFirst("testrun");
          String projsubproj= (String)uriInfo.getQueryParameters().getFirst("projSubproj");
              String testcyclenumber= (String)uriInfo.getQueryParameters().getFirst("testcyclenumber");
               String testcasename= (String)uriInfo.getQueryParameters().getFirst("testcasename");
          System.out.println("protocol ="+protocol+",ip ="+ip+",userName ="+userName+",cctx ="+cctx+",objmode ="+objMode+",testrun ="+testrun+",testcyclenumber ="+testcyclenumber+" ,testcasename ="+testcasename+" ,projSubproj = "+projsubproj);
           String message = _reqHandler.rerunSelectedObject(protocol ,ip ,userName ,cctx ,objMode , testcyclenumber , testcasename , testrun,projsubproj);
      JSONObject  json = new JSONObject(); 
           json.put("Message",message);
          return json;
       }catch(Exception e){
        e.printStackTrace();
       }
  return null;
  }
  /**
   * Takes the user from the cctx header if present, otherwise from the token header, otherwise "".
   * A token that does not split into three parts gives a null user, which is passed on. Any
   * exception is answered with code 501 and a message naming the cycle, so this method never
   * returns null.
   */
  @GET
    @Path("/stopTestSuite")
    public JSONObject stopTestSuite(@QueryParam("testCycleNumber") String testCycleNumber, @HeaderParam("cctx") String cctx, @HeaderParam("cavToken") String cavToken) {
      JSONObject json = new JSONObject();
        try
            {
          String userName = "";
            if(cctx != null) 
             userName = rptUtilsBean.getUserNameFrmCctx(cctx);
             else if(cavToken != null)
             userName = getUserNameFromToken(cavToken);
             if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLog(className, "stopTestSuite", "", "","Method called");
               json = new TestSuiteDataRequestHandler().stopTestSuite(testCycleNumber,userName,true);
            } catch(Exception e) {
           Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
            
                json.put("code",501);
                json.put("msg","Error occured while stopping test cycle "+testCycleNumber);
            }

        return json;

    }
    /**
     * Same user resolution and error reply as stopTestSuite, but calls the handler's stopTSR.
     */
    @GET
      @Path("/stopTSR")
      public JSONObject stopTSR(@QueryParam("testCycleNumber") String testCycleNumber, @HeaderParam("cctx") String cctx, @HeaderParam("cavToken") String cavToken) {
        JSONObject json = new JSONObject();
          try
              {
            String userName = "";
              if(cctx != null) 
               userName = rptUtilsBean.getUserNameFrmCctx(cctx);
               else if(cavToken != null)
               userName = getUserNameFromToken(cavToken);
               if(ModuleDebugLevel.webDashboardLogs > 1)
                  Log.debugLog(className, "stopTestSuite", "", "","Method called");
                 json = new TestSuiteDataRequestHandler().stopTSR(testCycleNumber,userName,true);
              } catch(Exception e) {
             Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);

                  json.put("code",501);
                  json.put("msg","Error occured while stopping test cycle "+testCycleNumber);
              }

          return json;

      }
    /**
     * Decrypts the token with a private key built from the stored key string and returns the text
     * before the first underscore. Exactly three underscore-separated parts are required:
     * "user_x_y" gives "user", while "user_x" or a user name containing "_" gives null. If
     * decryption yields null or throws, the result is "".
     */
    public String getUserNameFromToken(String tokenValue)
    {
      String returnVal = "";
      try
      {
      String metadataPrivateKeyValue = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
      //decrypt token
      AsymmetricEncryption asymmetricEncryption = new AsymmetricEncryption();
      java.security.PrivateKey aPrivateKeyByStringKey    = asymmetricEncryption.getPrivateKeyByStringKey(metadataPrivateKeyValue);
      String rawToken = asymmetricEncryption.decryptText(tokenValue, aPrivateKeyByStringKey);  //Decrypt the generated token

      if(rawToken != null)
      {
      if(ModuleDebugLevel.webDashboardLogs > 1)
           Log.debugLogAlways(className, "startTestFromApi", "", "", " decryptedToken : " + rawToken);
      String tokenSplit[] = rawToken.split("_");  //split the token to get username and other details in it
      if(tokenSplit.length != 3)  // Token must have three parts, the first being the user name
      {
      returnVal = null;
      }
      else
      returnVal = tokenSplit[0];

      }
      }
      catch(Exception e)
      {
      e.printStackTrace();
      }

      return returnVal;
    }

    /**
     * Returns the iteration settings of a test case for the cctx user from the handler; null on
     * any exception.
     */
    @GET
    @Path("/getIterations")
    public JSONObject getIterations(@QueryParam("projSubproject") String projectSubproject,@QueryParam("testCaseName") String tcase, @HeaderParam("cctx") String cctx) {
        try
        {
          String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
          return _reqHandler.getIterations(projectSubproject, tcase,userName);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns the mail configuration of a test case for the cctx user from the handler; null on
     * any exception.
     */
    @GET
        @Path("/getMailConfiguration")
        public JSONObject getMailConfiguration(@QueryParam("projSubproject") String projectSubproject,@QueryParam("testCaseName") String tcase, @HeaderParam("cctx") String cctx) {
            try
            {
              String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
              return _reqHandler.getMailConfiguration(projectSubproject, tcase,userName);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    
    
   /**
    * Expects the cycle numbers under the plural key "testCycleNumbers" and passes them with the
    * cctx user to the handler's mode change.
    */
   @POST
   @Compress
   @Path("/lockTestCycleNumber")
  public JSONObject lockTestCycleNum(String m, @HeaderParam("cctx") String cctx) {
      try { 
             JSONParser parser = new JSONParser();
             JSONObject jsonobj = (JSONObject) parser.parse(m);
             JSONArray lsArr = (JSONArray)jsonobj.get("testCycleNumbers");
             String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
            if(ModuleDebugLevel.webDashboardLogs > 1)
                               Log.debugLog(className, "lockTestCycleNum", "", "","Method called");
              JSONObject  json = new JSONObject();
            return  _reqHandler.changeModeOfTestCycleNumber(lsArr, userName);
      }catch(Exception e){ e.printStackTrace();}
   return null;
   }
   
      
    /**
     * The body key here is the singular "testCycleNumber", although its value is still read as a
     * JSONArray of numbers.
     */
    @POST
    @Compress
    @Path("/deleteTestCycleNumber")
   public JSONObject deleteTestCycleNum(String m, @HeaderParam("cctx") String cctx) {
       try { 
              JSONParser parser = new JSONParser();
              JSONObject jsonobj = (JSONObject) parser.parse(m);
              JSONArray lsArr = (JSONArray)jsonobj.get("testCycleNumber");
              String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
             JSONObject  json = new JSONObject(); 
             return  _reqHandler.deleteTestCycleNumber(lsArr, userName);
       }catch(Exception e){ e.printStackTrace();}
    return null;
    }
    
      /**
       * Reads the progress.report file of test run TR<testrun> under webapps/logs through the
       * handler; null on any exception.
       */
      @GET
      @Path("/getprogressreport")
      public JSONObject getreport()
      {
      try
      {
      String testrun= (String)uriInfo.getQueryParameters().getFirst("testrun");
      String path =Config.getWorkPath() +"/webapps/logs/TR"+testrun+"/progress.report";
      JSONObject json=new JSONObject();
      return _reqHandler.getprogressreport(path);
      }
      catch(Exception e)
      {
      e.printStackTrace();
      }
      return null;
      }
    
      /**
       * The name parameter is project/subproject/file and obj is the object folder between them,
       * resolved under the fixed system workspace folder. A path outside that folder, or one
       * containing any whitespace including line breaks, returns "". action "log" reads the
       * version log and "delete" removes the versions listed in cvsVersion; any other action
       * leaves logData "". The reply is a JSON string, or "" on any exception.
       */
      @GET
      @Path("/getTestSuiteVersionlogs")
      @Produces(MediaType.APPLICATION_JSON)
      public String getScenarioVersionLogs()
      {
          String logData ="";
        try
        {
          // A missing name becomes "", which splits into one segment, so building the path throws
          // and the method returns "".
          String name = uriInfo.getQueryParameters().getFirst("name")== null? "": (String)uriInfo.getQueryParameters().getFirst("name");
          String obj = (String)uriInfo.getQueryParameters().getFirst("obj");
          String action=(String)uriInfo.getQueryParameters().getFirst("action");
          String cvsVersion=(uriInfo.getQueryParameters().getFirst("cvsVersion")==null? "":(String)uriInfo.getQueryParameters().getFirst("cvsVersion"));
          String[] filePath=name.split("/");
          String tagvalue="";
          String versionlogpath =Config.getWorkPath()+"/workspace/admin/system/dorrerio/"+filePath[0]+"/"+filePath[1]+"/"+obj+"/"+filePath[2];

          Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "", "path -"+versionlogpath);
          if(!isInsideDir(new File(Config.getWorkPath() + "/workspace/admin/system/dorrerio"), new File(versionlogpath)) || versionlogpath.matches("(?s).*\\s.*"))
            return "";
          JSONObject  jsonObj = new JSONObject(); 
          if(action.equals("log"))
          {
        logData = _reqHandler.getLogs(versionlogpath);
           Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "", "log -"+logData);
          } 
          else if(action.equals("delete"))
          {
            logData=_reqHandler.deleteSelectedLogs(versionlogpath,cvsVersion);
          }
          Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "", "logData -"+logData);
          String cmdName = "nsi_cvs";
              String cmdArgs = "-o currentversion -s "+versionlogpath;

          CmdExec _objCmdExe=new CmdExec();
             Vector vecBuffer = new Vector();
              vecBuffer = _objCmdExe.getResultByCommand(cmdName, cmdArgs,  1, null, "root");
              String tempTagVer = "NA";
              String currentVer = "NA"; 
              // The first output line is a header, so the version row is the second line. Its
              // first "|" field, unless "NA", sets both values: "1.4 - tag" gives currentVersion
              // "1.4" and ShowVersion "1.4 - tag", and a field without "-" sets both to the same
              // text. With no data row, both stay "NA".
              if(vecBuffer.size() > 0)
              {
                vecBuffer.removeElementAt(0); // Removing very first line which is header
                if(vecBuffer.size() > 0)
                {
                  String detailsArr[] = rptUtilsBean.split(vecBuffer.get(0).toString(), "|");
                  if(detailsArr.length > 0 && !detailsArr[0].equals("NA") )
                  {
                    if((detailsArr[0].indexOf("-")) > -1)
                    {
                      tempTagVer = detailsArr[0].substring(0,(detailsArr[0].indexOf("-"))).trim();
                      currentVer = detailsArr[0];
                    }
                    else
                    {
                      tempTagVer = detailsArr[0];
                      currentVer = detailsArr[0];
                    }
                  }
                }
              }
        jsonObj.put("currentVersion", tempTagVer);
        jsonObj.put("ShowVersion", currentVer);
        jsonObj.put("logData", logData);
        Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "", "jsonObj -"+jsonObj.toJSONString());

           return jsonObj.toJSONString();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        return "";
      }
    
        
  /**
   * Returns the mail details stored in a test suite for the cctx user; null on any exception.
   */
  @GET
    @Path("/getMailConfig")
  public JSONObject GetMailConfig(@HeaderParam("cctx") String cctx)
  {
      try{
          
          String projSubproj = (String)uriInfo.getQueryParameters().getFirst("projectSubproject");
          String testSuiteName = (String)uriInfo.getQueryParameters().getFirst("testSuiteName");
          String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
          if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLog(className, "getTestSuiteList", "", "", "entered getTestSuiteList with param listToFetch = "+projSubproj);
          return _reqHandler.getMailDetailsInTestsuite(projSubproj,testSuiteName,userName);
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
      return null;
  }
  }
