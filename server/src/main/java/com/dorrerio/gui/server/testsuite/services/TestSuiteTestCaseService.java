/*
 * Exposes REST endpoints under /testSuiteTestCase for a dashboard to list, copy, save, run, rerun,
 * stop and inspect test suites, test cases and test cycles. Most endpoints take the caller's user
 * name from the cctx header and read query parameters from the injected UriInfo. They hand the
 * work to a TestSuiteDataRequestHandler and return its JSON or list result. On an exception they
 * usually print the stack trace and return null, false or an empty value. A few endpoints work on
 * the file system directly: copying assets between project/subproject paths, deleting temp files,
 * reading a cycle's run log in chunks, and reading version history through an external command.
 * Some paths built from request values are confined by a canonical-prefix check (isInsideDir) or
 * by rejecting '..' segments (hasParentSegment).
 */
package com.dorrerio.gui.server.testsuite.services;

import com.dorrerio.gui.server.testsuite.main.TestSuiteDataRequestHandler;
import com.dorrerio.schedule.task.testSuite.TestSuiteDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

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

/**
 * The endpoint methods share the instance fields below; _reqHandler and scenFileUtil are built
 * once per instance and reused across calls.
 */
@Path("/testSuiteTestCase")
public class TestSuiteTestCaseService {
  /**
   * Injected request context; endpoints read query parameters through
   * getQueryParameters().getFirst, which yields null when a parameter is absent.
   */
  @Context 
  private UriInfo param;
  /**
   * Tag passed as the class argument of Log calls; some methods pass the literal
   * "TestSuiteTestCase" instead.
   */
  private static final String className = "TestSuiteTestCase";  
  private String strCmdName = "";
  CmdExec cmdExec = new CmdExec();
  Vector vecCmdOutput = new Vector();    //returned output of executed tool command
  String TSI_SHOW_TSR = "tsi_show_tsr";
  
  /**
   * Handler used by most endpoints; getTestSuiteDetails, getTestCaseList, saveTestSuiteData and
   * the two stop endpoints create their own instance instead.
   */
  TestSuiteDataRequestHandler _reqHandler = new TestSuiteDataRequestHandler();  
  /**
   * Used only by getLogsForUniqueTest to locate a scenario's configuration file.
   */
  private ScenarioFileUtility scenFileUtil = new ScenarioFileUtility(); 
  
  @GET
  @Path("/getTestSuiteList")
  public JSONArray getTestSuiteList(@HeaderParam("cctx") String cctx)
  {
    try {
      
      // The cctx user name, listToFetch and strArgs go to the handler unchanged; null is returned
      // only when something throws.
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);
      String filterKey = param.getQueryParameters().getFirst("listToFetch");
      String strArgs = param.getQueryParameters().getFirst("strArgs");
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "getTestSuiteList", "", "", "entered getTestSuiteList with param listToFetch = " + filterKey);
       
      return _reqHandler.getTestsuiteTestCaseList(filterKey, strArgs, uName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  @Path("/getFileForDownload")
  public JSONObject getFileForDownload(String data){
    try {
      JSONObject mainObject = new JSONObject();
      JSONParser parser = new JSONParser();
      // Expects a JSON body with "list" (an array), "username" and "component"; a missing key
      // reaches the handler as null.
      mainObject = (JSONObject) parser.parse(data);
      
      JSONObject json = new JSONObject();
      
      JSONArray array = (JSONArray)mainObject.get("list");
      String username = (String)mainObject.get("username");
      String fileType = (String)mainObject.get("component");
      json = _reqHandler.getFileForDownload(array,fileType,username);
      return json;
    }catch (Exception e) {
      e.printStackTrace();
    }  
    // Unlike most endpoints here, a parse or cast failure yields an empty JSON object rather than
    // null.
    return new JSONObject();
  }
  @GET
  @Path("/deleteTempTarFile")
  public boolean deleteTarFile()
  { 
    Log.debugLog("TestSuiteTestCase", "lockTestCycleNum", "", "", "file name -" + param.getQueryParameters().getFirst("fileName"));
    String temp = param.getQueryParameters().getFirst("fileName");  
    
    // Deletion needs the named file to exist and its canonical path to lie below temp. For
    // example, fileName "../x.tar" canonicalises to webapps/netstorm/x.tar, fails the prefix test
    // and returns false.
    File baseDir = new File(Config.getWorkPath() +"/webapps/netstorm/temp");
    File f = new File(Config.getWorkPath() +"/webapps/netstorm/temp/"+temp);
    if(f.exists() && isInsideDir(baseDir, f))
    {
      f.delete();
      // True reports that the file was found inside temp; the boolean returned by delete is not
      // consulted.
      return true;
    }  
    return false;
  }
  
  /**
   * Compares canonical paths, so '.', '..' and symbolic links are resolved before the check. The
   * separator appended to the base makes both the base itself and siblings sharing its prefix
   * fail: with base /w/temp, /w/temp/a passes while /w/temp and /w/temp2/a do not. An IOException
   * during canonicalisation counts as outside.
   */
  private static boolean isInsideDir(File baseDir, File file)
  {
    try
    {
      String basePath = baseDir.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(basePath);
    }
    catch(IOException e)
    {
      return false;
    }
  }
  @GET
  @Path("/isSuiteAvailabeForCopy")
  public boolean isSuiteAvailabeForCopy(@HeaderParam("cctx") String cctx)
  {
    try
    {
      String path = "";
      TestAssetUtility ta = new TestAssetUtility();
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);
      
      // newPath must have at least three '/'-separated parts (project, subproject, asset name);
      // with fewer, split[1] or split[2] throws and the catch returns false.
      String newpath = param.getQueryParameters().getFirst("newPath");
      String[] split = newpath.split("/");
      String key = param.getQueryParameters().getFirst("component");
      
      String user = uName;
      // A specific built-in user name is swapped for admin, and that mapped name is what getPath
      // receives, including for its active-profile lookup.
      if(uName.equals("dorrerio"))
          user = "admin";
      path = getPath(user,split[0],split[1]);
      // For example, newPath "P/S/suite1" gives the asset path for P and S, then the component,
      // then "/suite1".
      path = path + key +"/"+split[2];
      // True when the destination path already exists.
      return new File(path).exists();
    }
    catch(Exception e)
    {
      Log.errorLog("TestSuiteTestCase", "copyTestSuite", "", "", "Exception - " + e);
      return false;
    }
  }  
  @GET
  @Path("/copyTestSuite")
  public boolean copyTestSuite(@HeaderParam("cctx") String cctx)
  {
    
    String uName = rptUtilsBean.getUserNameFrmCctx(cctx);
    // oldPath and newPath use the same project/subproject/name form as isSuiteAvailabeForCopy.
    String oldsPath = param.getQueryParameters().getFirst("oldPath");
    String[] splitOldPath = oldsPath.split("/");
    
    String newPath = param.getQueryParameters().getFirst("newPath");
    String[] splitNewPath = newPath.split("/");
    
    String paramType = ""; 
    // The lastUpdated value is written into the Profile_Last_Updated_On line of a copied
    // checkprofile; the By line gets the caller's name.
    String lastUpdatedBy = param.getQueryParameters().getFirst("lastUpdated");
    
    //if it is profile then replace last_updated_by with current user
    String key = param.getQueryParameters().getFirst("component");//checkprofile
    // Any '..' segment in either path or in the component makes the method return false before
    // these values are joined into file paths. A null component passes this check and later throws
    // inside the try, which also gives false.
    if(hasParentSegment(oldsPath) || hasParentSegment(newPath) || hasParentSegment(key))
      return false;
    
    // Source and destination both resolve under the caller's active work profile. For example,
    // newPath "P/S/copy1" gives the asset path for P and S, then the component, then "/copy1".
    String destPath = getPath(uName,splitNewPath[0],splitNewPath[1]);
    destPath = destPath + key +"/"+splitNewPath[2];
    
    String srcPath = getPath(uName,splitOldPath[0],splitOldPath[1]);
    srcPath = srcPath + key+"/"+splitOldPath[2]; 
    
    try
    {
      File destDir = new File(destPath);
      File srcDir = new File(srcPath);
      // Every component except testcases is a single file. An empty destination file is created,
      // then overwritten by a copy of the source; preserveFileDate false gives the copy a fresh
      // timestamp.
      if(!key.equals("testcases"))
      { 
        destDir.createNewFile();
        FileUtils.copyFile(srcDir,destDir,false);
        // For checkprofile the plain copy is replaced. Each source line is read, the two audit
        // lines are rewritten, and every line gets a trailing newline, even the last.
        if(key.equals("checkprofile"))
        {
          StringBuilder sb = new StringBuilder();
          try (BufferedReader br = new BufferedReader(new FileReader(srcPath))) {
          String line = "";
          while( (line=br.readLine())!=null) {
            if(line.startsWith("Profile_Last_Updated_On"))
            { 
              // Replacing the whole line with new text means "Profile_Last_Updated_On = old"
              // becomes "Profile_Last_Updated_On =" followed directly by the lastUpdated value,
              // with no space after '='.
              line = line.replace(line, "Profile_Last_Updated_On " +"=" + lastUpdatedBy);
            }
            else if(line.startsWith("Profile_Last_Updated_By"))
            { 
              line = line.replace(line, "Profile_Last_Updated_By " +"=" + uName);
            }  
            sb.append(line).append("\n");
          }
          br.close();
          }
          String content="";
          content = sb.toString(); 
          
          System.out.println("new content in copy file ::: "+content);
          
          // FileWriter truncates the destination, so the edited content fully replaces the earlier
          // byte copy.
          try (BufferedWriter bw = new BufferedWriter(new FileWriter(destPath))) {
          bw.write(content);
          bw.close();
          }
        }  
        return true;
      }
      // A testcases asset is a directory. A new destination is created with mkdir, which needs its
      // parent to exist, and is seeded with five empty files. If the destination already exists,
      // the seeding is skipped and the source is copied into it.
      if(!destDir.exists())
      {
        boolean isDirCreated = destDir.mkdir();
        if(isDirCreated)
        {
          File f1 = new File(""+destDir+"/check_status_using_profile");
          File f2 = new File(""+destDir+"/mail_configuration");
          File f3 = new File(""+destDir+"/post_test_setup");
          File f4 = new File(""+destDir+"/pre_test_setup");
          File f5 = new File(""+destDir+"/testcase.conf");
          
          f1.createNewFile();
          f2.createNewFile();
          f3.createNewFile();
          f4.createNewFile();
          f5.createNewFile();
          
          // The two setup files are made executable and writable; the copyDirectory call below
          // then overwrites them with the source files' contents.
          f4.setExecutable(true);
          f4.setWritable(true);
          f3.setExecutable(true);
          f3.setWritable(true);
        }else
            return false;
      }
      // Copies the source tree into the destination, overwriting files of the same name and
      // leaving other existing files in place.
      FileUtils.copyDirectory(srcDir,destDir,false);
      return true;
    }
    catch(Exception e)
    {
      Log.errorLog("TestSuiteTestCase", "copyTestSuite", "", "", "Exception - " + e);
      return false;
    }
  }
  /**
   * True only when some '/'-separated segment is exactly "..": "a/../b" is true, while "a..b" and
   * "..x" are false. Null counts as having no parent segment.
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
   * Resolves the test-asset path for a project and subproject. The active work profile is looked
   * up under the name as given, while the built-in name is swapped for admin in the owner
   * argument. Callers append the component and asset name directly to the result. Returns null on
   * any exception.
   */
  public String getPath(String uName, String split, String split1)
  {
    
    try
    {
      String path = "";
      TestAssetUtility ta = new TestAssetUtility();
      String user = uName;
      if(uName.equals("dorrerio"))
          user = "admin";
      String profileName = TestAssetUtility.getActiveWorkProfile(uName);
      path = TestAssetUtility.getTAPath(user,profileName,split,split1);
      return path;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
      
  }
  
  @GET
  @Path("/getLogsForTestCycle")
  public JSONObject getLogs() {
    try
    {  
      // ln is required; a missing or non-numeric value makes parseInt throw, and the method
      // returns null.
      String tcNo = param.getQueryParameters().getFirst("tcn");
      int lineNo = Integer.parseInt(param.getQueryParameters().getFirst("ln"));
      Log.debugLogAlways(className, "getLogs", "", "","Test Cycle No " +tcNo);
      Log.debugLogAlways(className, "getLogs", "", "","line no " +lineNo);
      // Reads webapps/logs/tsr/<tcn>/TSRunOutput.log under the work path.
      String dir = Config.getWorkPath() + "/webapps/logs/tsr/" + tcNo + "/" + "TSRunOutput";    
      dir += ".log";
      Log.debugLogAlways(className, "getLogs", "", "","path " +dir);
      JSONObject obj = new JSONObject();
      String data = "";
      int offset = 0;
      File f = new File(dir);
      // When the log file does not exist, the result is an empty JSON object with neither logStr
      // nor offset.
      if(f.exists())
      {
        
        try (BufferedReader br = new BufferedReader(new FileReader(f))) { 
          // Skips the lines the caller already has; reading past the end returns null, so an ln
          // beyond the file length does no harm.
          for(int i = 0 ; i < lineNo;i++)
            br.readLine();
          String sCurrentLine = null;
          while ((sCurrentLine = br.readLine()) != null) 
          {
            offset++;
            Log.debugLogAlways(className, "getLogs", "", "","line = " +sCurrentLine+ " new line number = "+(offset));
            
            // Lines are joined with '\n' and the chunk has no trailing newline.
            if(data.isEmpty())
            {
              data += sCurrentLine;
            }  
            else
            {
              data += "\n"+sCurrentLine;
            }  
          }
          // offset is the total number of lines consumed, which a caller can send back as ln. With
          // ln = 10 and 4 new lines, offset becomes 14; with no new lines it stays 10 and logStr
          // is empty.
          offset = offset + lineNo;
          Log.debugLogAlways(className, "getLogs", "", "","Log file String " + data);
          obj.put("logStr", data);
          obj.put("offset", offset);
        }
      }
      
      return obj;
    }catch(Exception e)
    {
      e.printStackTrace();
      Log.debugLogAlways(className, "getLogs", "",  "", "Exception in getLog method ");
      return null;
    }  
  }  
  @GET
  @Path("/getListOfCycleRuns")
  public JSONArray getTestCycleRuns()
  {
    try {
      String strCmdArgs = param.getQueryParameters().getFirst("strArgs");
      String key = param.getQueryParameters().getFirst("key");
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "getTestSuiteList", "", "", "entered getTestCycleRuns with param strCmdArgs = " + strCmdArgs + " and key =" + key);
       
      // Both query values go to the handler unchanged; null is returned only on an exception.
      return _reqHandler.getTestCycleList(strCmdArgs,key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/getSpecificTestInfo")
  public JSONArray getSpecificTestInfo()
  {
    try {
      
      String filterKey = param.getQueryParameters().getFirst("test_cycle_number");
      String status = param.getQueryParameters().getFirst("status");
       
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "getTestSuiteList", "", "", "entered getSpecificTestInfo with test_cycle_number = " + filterKey + " and Status = " + status);
       
      // test_cycle_number and status are passed through to the handler as given.
      return _reqHandler.getInfoForSpecificTest(filterKey,status);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/getLogs")
  public ArrayList<String> getLogsForUniqueTest(@HeaderParam("cctx") String cctx)
  {
    try {
      String dir = "";
      String path = "";
      TestAssetUtility ta = new TestAssetUtility();
      // path is split on '/'; the asset path below uses parts 0 and 1, so at least two parts are
      // needed even for the log case.
      String pathForJs = param.getQueryParameters().getFirst("path");
      String pathArray[] = pathForJs.split("/");
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);
      String user = uName;
      if(uName.equals("dorrerio"))
          user = "admin";
      String pName = TestAssetUtility.getActiveWorkProfile(uName);
      path = TestAssetUtility.getTAPath(user, pName, pathArray[0], pathArray[1]);
      
      String key = param.getQueryParameters().getFirst("keyword");
      // keyword is required; a null keyword throws and the method returns null.
      if(key.equals("log"))
      {
        // For log, the raw path is taken relative to webapps and must stay under webapps/logs,
        // otherwise null is returned.
        dir += Config.getWorkPath() + "/webapps/" + param.getQueryParameters().getFirst("path");
        if(!isInsideDir(new File(Config.getWorkPath() + "/webapps/logs"), new File(dir)))
          return null;
      }  
      else
      {
          // Otherwise, a path starting with TestRun maps to logs/TR<part 1>/scenario. Any other
          // path maps to the configuration of scenario part 2 under the asset's scenarios
          // directory.
          if(pathArray[0].equals("TestRun"))
            dir += Config.getWorkPath() + "/logs/TR" + pathArray[1] + "/scenario";
          else
              dir = scenFileUtil.getScenarioConfPath(path+"scenarios/", pathArray[2]);
      }  
     
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "getTestSuiteList", "", "", "entered getLogsForUniqueTest with path = " + dir);
       
      return _reqHandler.getLogsForSpecificTest(dir);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Compress
  @Path("/saveScenario")
  public Boolean saveScenario(TestSuiteBean.TestCaseCacheData testCaseCacheData)
  {
    try
    {
      // The JSON body is bound to TestCaseCacheData by the JAX-RS provider; false is returned on
      // an exception.
      return _reqHandler.saveScenarioForTestCase(testCaseCacheData);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  @GET
  @Path("/getScenarioListForSpecificProjSubProj")
  public ArrayList<String> getScenarioList(@HeaderParam("cctx") String cctx)
  {
    try
    {
      String projSubproject = param.getQueryParameters().getFirst("projSubproj");
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);    
      
      ArrayList<String> scenarioList = _reqHandler.getScenarioListForSpecificProjSubproj(projSubproject,uName);
      
      // A null list from the handler becomes an empty list, so null is returned only when
      // something throws.
      if(scenarioList != null)
        return scenarioList;
      else
        return (new ArrayList<String>());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/getServerList")
  public ArrayList<String> getServerList()
  {
    try
    {
      ArrayList<String> serverList = _reqHandler.getServerList();
      
      // As with the scenario list, a null result becomes an empty list and only an exception gives
      // null.
      if(serverList != null)
        return serverList;
      else
        return (new ArrayList<String>());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  @POST
  @Compress
  @Path("/saveActions")
  public JSONObject saveActions( String actionScenario)
  {
    try
    {
      JSONParser jsonParser = new JSONParser();
      JSONObject obj = (JSONObject)jsonParser.parse(actionScenario);
      // actionList is serialised back to text and re-parsed, so it may arrive either as a JSON
      // array or as a string holding one.
      JSONArray rowArray = (JSONArray)jsonParser.parse(obj.get("actionList").toString());
      // mode is required; without it toString throws and null is returned.
      String x = obj.get("mode").toString();
      // Optional fields default to "NA", and a missing username defaults to a fixed built-in user
      // name.
      String uiMode = obj.get("uiMode") == null ? "NA" : obj.get("uiMode").toString();
      String projectSubprojectStr = obj.get("projectSubproject") == null ? "NA" : obj.get("projectSubproject").toString();
      String testCaseName = obj.get("testCaseName") == null ? "NA" : obj.get("testCaseName").toString();
      String userName = obj.get("username") == null ? "dorrerio" : obj.get("username").toString();
      
      JSONObject json = new JSONObject();
  
      return _reqHandler.saveAddedActions(rowArray,x,json,uiMode, projectSubprojectStr, testCaseName, userName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  } 
  
  @GET
  @Path("/getActions")
  public JSONArray getActions(@QueryParam("projSubproject") String projSubProj, 
      @QueryParam("testCaseName") String testCaseName, @HeaderParam("cctx") String cctx)
  {
    try
    {
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);    
      
      // projSubproject and testCaseName come from query parameters, and the user from cctx.
      return _reqHandler.getActionsFromFile(projSubProj, testCaseName,uName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  @GET
  @Path("/isTestOnline")
  public Boolean getTestStatus()
  {
    try
    {
      String testRunNumber = param.getQueryParameters().getFirst("testrunNumber");
      // Returns null, not false, when the status lookup throws.
      return _reqHandler.getTestSatus(testRunNumber);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/getKeyword")
  public String getKeyword(@QueryParam("keyword") String keyword)
  {
    
    try
    {
      // An empty configuration value is reported as "0"; otherwise the stored value is returned.
      // If the lookup yields null, equals throws and the method returns null.
      if(Config.getValue(keyword).equals(""))
        {
          return "0";
        }
        return (Config.getValue(keyword));
    }catch(Exception e)
    {
      e.printStackTrace();
    }   
    return null;
  }
  @GET
  @Path("/getTestSuiteDetails")
  public JSONArray getTestSuiteDetails(@QueryParam("projectSubproject") String ProjectSubProject, 
      @QueryParam("testSuiteName") String testSuiteName, @HeaderParam("cctx") String cctx)
  {
    try
    {
      TestSuiteDataRequestHandler testSuiteHandler = new TestSuiteDataRequestHandler();
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);    
      JSONArray testSuiteData = new JSONArray();
      // An empty array is passed to the handler together with the project/subproject, suite name
      // and user.
      return testSuiteHandler.getTestSuiteDetails( ProjectSubProject, testSuiteName, testSuiteData,uName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  @GET
  @Path("/getTestCaseList")
  public JSONArray getTesCaseListForTestSuite( @QueryParam("projectSubproject") String ProjectSubProject, @HeaderParam("cctx") String cctx)
  {
    try
    {
      JSONArray testCaseList = new JSONArray();
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);   
      TestSuiteDataRequestHandler testSuiteHandler = new TestSuiteDataRequestHandler();
      // Uses a fresh handler and an empty array, like getTestSuiteDetails.
      return testSuiteHandler.getTestCaseList(ProjectSubProject, testCaseList,uName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  @POST
  @Path("/saveTestSuiteData")
  public boolean saveTestSuiteData(String obj)
  {
    try {
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "saveDataInTestSuiteFile", "", "", "Method called");
      
      //using JsonParser for the fetching JSON Data
      JSONParser parser = new JSONParser();
      JSONObject testSuiteDetailsObject = (JSONObject) parser.parse(obj);
      
      // Concatenating with "" turns a missing key into the string "null" instead of a null
      // reference, so the handler always receives non-null strings.
      String testSuiteName = testSuiteDetailsObject.get("testSuiteName") + "";
      String newTestSuiteName = testSuiteDetailsObject.get("newTestSuiteName") + "";
      String userName = testSuiteDetailsObject.get("userName") + "";
      String testSuiteData = testSuiteDetailsObject.get("testSuiteData") + "";
      String projectSubProject = testSuiteDetailsObject.get("ProjectSubProject") + "";
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "saveDataInTestSuiteFile", "", "", "testSuiteName = " + testSuiteName + ", newTestSuiteName = " + newTestSuiteName +
            ", userName = " + userName + ", testSuiteData = " + testSuiteData + ", projectSubProject = " + projectSubProject);
      
      TestSuiteDataRequestHandler testSuiteHandler = new TestSuiteDataRequestHandler();
      
      // newTestSuiteName is passed alongside testSuiteName, and the handler's boolean is returned;
      // any exception is logged and gives false.
      return testSuiteHandler.saveTestSuiteData(testSuiteName, newTestSuiteName, userName, testSuiteData, projectSubProject);
      
    } catch (Exception e) {
      Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
      return false;
    }
  }
  
  @GET
  @Path("/getTestRunTime")
  public JSONObject getTestRunTime(@QueryParam("tr") String testRun)
  {
    // Only an empty tr returns null here. A missing or non-numeric value makes parseInt throw
    // NumberFormatException, and this method has no catch.
    if(!"".equals(testRun))
    {
      int tr = Integer.parseInt(testRun);
      String testStartTimeStr = Scenario.getValueFromSummaryTopByIdx(tr, 17);
      // The summary value is multiplied by 1000, turning seconds into milliseconds.
      long testStartTime =  Long.parseLong(testStartTimeStr) * 1000;
      String testDurationStr = Scenario.getTestDuration(tr);
      // The end time is the start plus the run's duration string, parsed with ':' as the separator
      // into milliseconds; both times are returned as st and et.
      long testEndTime = testStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr, ":");
      
      Log.debugLog(className, "testStartTimeStr : ", "","", "testStartTimeStr : "+testStartTimeStr+"testEndTime : "+testEndTime);
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("st", testStartTime);
      jsonObj.put("et", testEndTime);
      return jsonObj;
    }
    return null;
  }
  
  @GET
  @Path("/runTestSuite")
  public JSONObject runTest(@HeaderParam("cctx") String cctx)
  {
    try
    {
      String protocol = param.getQueryParameters().getFirst("protocol");
      String ip = param.getQueryParameters().getFirst("ip");
      
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      String productKey = param.getQueryParameters().getFirst("productKey");
      String testsuiteName = param.getQueryParameters().getFirst("testsuiteName");
      String profile = param.getQueryParameters().getFirst("project");
      String scenario = param.getQueryParameters().getFirst("subproject");
      String cavToken = param.getQueryParameters().getFirst("cavToken");      
      
            
      System.out.println("protocol =" + protocol + ",ip =" + ip + ",userName =" + userName + ",cctx =" + cctx + ",testsuiteName =" + testsuiteName + ",project =" + profile + ",subproject =" + scenario);
      
         
      String message = "";
      // A non-empty cavToken selects the token-based run, which does not receive cctx; otherwise
      // the run is tied to the cctx session.
      if(cavToken != null && !cavToken.equals(""))
      {
        message = _reqHandler.runTestSuiteApi(protocol, ip, userName,testsuiteName,profile,scenario, cavToken);
      }
      else
      {
        message = _reqHandler.runTestSuite(protocol, ip, userName, cctx,testsuiteName,profile,scenario);
      }
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("Message", message);
    
      return jsonObj;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  // Runs a test suite for a task of the scheduler (CavScheduleProcessorHandler posts the task's request)
  @POST
  @Path("/runTestSuiteFromSch")
  public JSONObject runTestSuiteFromScheduler(TestSuiteDTO dto)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "runTestSuiteFromScheduler", "", "", "Method called");

      // No session exists in this call, so null is passed in place of cctx, and the DTO supplies
      // the user, target and suite fields.
      String message = _reqHandler.runTestSuite(dto.getProtocol(), dto.getIp(), dto.getUserName(), null, dto.getTestSuiteName(), dto.getProject(), dto.getSubProject());
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("Message", message);
      return jsonObj;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "runTestSuiteFromScheduler", "", "", "Exception - " + e);
    }
    return null;
  }
  
  @GET
  @Path("/executeTestSuite")
  public JSONObject runTestSuite()
  {
    try
    {
      String protocol = param.getQueryParameters().getFirst("protocol");
      String ip = param.getQueryParameters().getFirst("ip");
      
      String testsuiteName = param.getQueryParameters().getFirst("testsuiteName");
      String profile = param.getQueryParameters().getFirst("project");
      String scenario = param.getQueryParameters().getFirst("subproject");
      String cavToken = param.getQueryParameters().getFirst("cavToken");
           
      
      // This endpoint reads no cctx and requires a token; a missing or empty one returns an
      // explanatory message without running anything.
      if(cavToken == null || cavToken.equals(""))
      {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("Message", "Please provide valid token to authenticate the request.");
        return jsonObj;
      }
      String userName ="";

      // A result of 0 means the token is valid. Any other code is turned into its message by
      // getErrorMessageForToken and returned without running.
      int validToken = CommonUtils.decryptgeneratedToken(cavToken);
      if(validToken == 0)
      {
         CommonUtils commonUtils = new CommonUtils();
        // The user name is the decrypted token value; if decryption yields null, the run proceeds
        // with an empty user name.
        if(commonUtils.getDecrptedToken(cavToken) !=null)
        {
          String decryptedToken = commonUtils.getDecrptedToken(cavToken);
          userName = decryptedToken ;
        }
      }
      else
      {
        String errorMsg = CommonUtils.getErrorMessageForToken(validToken);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("Message", errorMsg);
        
        return jsonObj;
      }
      
         
      System.out.println("protocol =" + protocol + ",ip =" + ip + ",userName =" + userName  + ",testsuiteName =" + testsuiteName + ",project =" + profile + ",subproject =" + scenario);
      
      // Only the copy passed to the handler is trimmed; the validation above used the untrimmed
      // token.
      cavToken = cavToken.trim();
      String message = _reqHandler.runTestSuiteApi(protocol, ip, userName,testsuiteName,profile,scenario, cavToken);
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("Message", message);
    
      return jsonObj;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/rerunSelectedObject")
  public JSONObject rerunTest(@HeaderParam("cctx") String cctx)
  {
    try
    {
      String protocol = param.getQueryParameters().getFirst("protocol");
      String ip = param.getQueryParameters().getFirst("ip");
      
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      String productKey = param.getQueryParameters().getFirst("productKey");
      String objmode = param.getQueryParameters().getFirst("objmode");
      String testrun = param.getQueryParameters().getFirst("testrun");
      String projSubproj=param.getQueryParameters().getFirst("projSubproj");
      String testcyclenumber=param.getQueryParameters().getFirst("testcyclenumber");
      String testcasename=param.getQueryParameters().getFirst("testcasename");
           
      System.out.println("protocol =" + protocol + ",ip =" + ip + ",userName =" + userName + ",cctx =" + cctx + ",objmode =" + objmode + ",testrun =" + testrun + ",testcyclenumber =" + testcyclenumber + " ,testcasename =" + testcasename + " ,projSubproj = " + projSubproj);
      
         
      // All query values plus cctx are passed to the handler, which selects what to rerun from
      // objmode, the cycle number, test case name and test run.
      String message = _reqHandler.rerunSelectedObject(protocol, ip, userName, cctx,objmode,testcyclenumber,testcasename, testrun, projSubproj);
    
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("Message", message);
      
       return jsonObj;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/stopTestSuite")
  public JSONObject stopTestSuite(@QueryParam("testCycleNumber") String testCycleNumber,@HeaderParam("cctx") String cctx,@HeaderParam("cavToken") String cavToken)
  {
    JSONObject msgObj = new JSONObject();
    try {
      // The user name comes from cctx when present, otherwise from the cavToken header. With
      // neither it stays empty, and getUserNameFromToken may also yield null.
      String uName="";
      if(cctx != null)
         uName = rptUtilsBean.getUserNameFrmCctx(cctx);
      else if(cavToken != null)
        uName = getUserNameFromToken(cavToken);
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "stopTestSuite", "", "", "Method called");
      
      // The handler's JSON is returned as is; on an exception the response carries code 501 and a
      // message naming the cycle.
      msgObj = new TestSuiteDataRequestHandler().stopTestSuite(testCycleNumber,uName,true); 
       
     
    } catch (Exception e) {
      Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
      msgObj.put("code",501);
      msgObj.put("msg","Error occured while stopping test cycle " +testCycleNumber);
    }
    return msgObj;
  }
    @GET
      @Path("/stopTSR")
      public JSONObject stopTSR(@QueryParam("testCycleNumber") String testCycleNumber, @HeaderParam("cctx") String cctx, @HeaderParam("cavToken") String cavToken) {
        // Same user resolution, handler call and 501 error shape as stopTestSuite, exposed under a
        // second path.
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
  public String getUserNameFromToken(String cavToken)
  {
    String userName = "";
    try 
    {
      // The token is decrypted with a key fetched through RestAPITokenValidation.
      String publickkey = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
      AsymmetricEncryption cryptography = new AsymmetricEncryption();
      
      String decryptedText =  cryptography.decryptText(cavToken, cryptography.getPrivateKeyByStringKey(publickkey));
      if(decryptedText != null)
      {  
        if (ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "startTestFromApi", "", "", " decryptedToken : " + decryptedText);
        // The decrypted text must have exactly three '_'-separated fields, and the first is the
        // user name: "u1_a_b" yields "u1". Any other field count returns null, while a null
        // decryption or an exception returns an empty string.
        String[] temp = decryptedText.split("_");
        if(temp.length != 3)
           return null;
        
        return temp[0];
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return userName;
  }
  @GET
  @Path("/getIterations")
  public JSONObject getIterations( @QueryParam("projSubproject") String projSubproject, 
      @QueryParam("testCaseName") String testCaseName, @HeaderParam("cctx") String cctx)
  {
    try
    {
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);    
      
      // Iteration details for one test case in the caller's project/subproject are delegated to
      // the handler.
      return _reqHandler.getIterations(projSubproject, testCaseName,uName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }  
  
  
  @GET
  @Path("/getMailConfiguration")
  public JSONObject getMailConfiguration(@QueryParam("projSubproject") String projSubProj, 
      @QueryParam("testCaseName") String testCaseName, @HeaderParam("cctx") String cctx)
  {
    try
    {
      String uName = rptUtilsBean.getUserNameFrmCctx(cctx);    
      
      // The mail configuration lookup takes the same three inputs as getIterations.
      return _reqHandler.getMailConfiguration(projSubProj, testCaseName,uName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @POST
  @Compress
  @Path("/lockTestCycleNumber")
  public JSONObject lockTestCycleNum(String data, @HeaderParam("cctx") String cctx)
  {
    try
    {
      JSONParser jsonParser = new JSONParser();
      JSONObject obj = (JSONObject)jsonParser.parse(data);
      // Cycle numbers are read from the "testCycleNumbers" array; a missing key passes null to the
      // handler.
      JSONArray rowArray = (JSONArray)obj.get("testCycleNumbers");
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLog(className, "lockTestCycleNum", "", "", "Method called");
      JSONObject jsObj = new JSONObject();
      
      return  _reqHandler.changeModeOfTestCycleNumber(rowArray,userName); 
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @POST
  @Compress
  @Path("/deleteTestCycleNumber")
  public JSONObject deleteTestCycleNum(String data, @HeaderParam("cctx") String cctx)
  {
    try
    {
      JSONParser jsonParser = new JSONParser();
      JSONObject obj = (JSONObject)jsonParser.parse(data);
      // Expects the array under the singular key "testCycleNumber", unlike the lock endpoint; a
      // missing key passes null to the handler.
      JSONArray rowArray = (JSONArray)obj.get("testCycleNumber");
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      
    
      JSONObject jsObj = new JSONObject();
  
      return _reqHandler.deleteTestCycleNumber(rowArray,userName);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  } 
  @GET
  @Path("/getprogressreport")
public JSONObject  getreport()
{
  
 try
 {

   String testrunnumber =param.getQueryParameters().getFirst("testrun");
   // The report is read from webapps/logs/TR<testrun>/progress.report under the work path.
   String progressPath= Config.getWorkPath()+"/webapps/logs/TR"+testrunnumber+"/progress.report";

   JSONObject obj = new JSONObject(); 

   JSONObject json= _reqHandler.getprogressreport(progressPath);
    
  
   return json;
 }
 catch(Exception e)
 {
   e.printStackTrace();
 }
return null;
  
}

@GET
@Path("/getTestSuiteVersionlogs")
@Produces(MediaType.APPLICATION_JSON)
public String getScenarioVersionLogs()
{

  try {
    // name carries project/subproject/asset name and needs three '/'-separated parts. When it is
    // absent it becomes "", which splits into a single part, so pathArray[1] throws and the method
    // returns "".
    String scenarioPath         = param.getQueryParameters().getFirst("name") == null ? "" : param.getQueryParameters().getFirst("name") ; //projectSubproject and testSuiteName
    String scenarioName        = param.getQueryParameters().getFirst("obj");   //key (testSuite)
    String action       = param.getQueryParameters().getFirst("action");
    String cvsVersion   = param.getQueryParameters().getFirst("cvsVersion") == null ? "" : param.getQueryParameters().getFirst("cvsVersion") ; 
    
    String pathArray[] = scenarioPath.split("/");
    
    String comment = "";
    // For example, name "P/S/suite1" gives P/S/<obj>/suite1 under the fixed system workspace root.
    String dir = Config.getWorkPath() + "/workspace/admin/system/dorrerio/" + pathArray[0] + "/" + pathArray[1] + "/" + scenarioName + "/" + pathArray[2];
    Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "","path -" + dir);
    // Returns an empty string when the directory canonicalises outside that root or when its text
    // contains any whitespace character.
    if(!isInsideDir(new File(Config.getWorkPath() + "/workspace/admin/system/dorrerio"), new File(dir)) || dir.matches("(?s).*\\s.*"))
      return "";
  
    JSONObject jsonObj = new JSONObject();
    String logData =""; 
      // action is required, since null throws and yields "". "log" reads the version log, "delete"
      // passes cvsVersion to deleteSelectedLogs, and any other value leaves logData empty.
      if(action.equals("log"))
      {
         logData =  _reqHandler.getLogs(dir);
         
         Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "","log -" + logData);
      }
      else if(action.equals("delete"))
      {
        logData =  _reqHandler.deleteSelectedLogs(dir,cvsVersion);          
      }
      Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "","logData -" +logData);
    
    String strCmdName = "nsi_cvs";
    String strCmdArgs = "-o currentversion -s "+dir;
    CmdExec cmdExec = new CmdExec();
    Vector vecCmdOutput;
    String currentVersion = "NA";
    String showVersion="NA";
    
    // Runs nsi_cvs as root to query the current version of dir; the first output row is a header
    // and the next holds '|'-separated fields.
    vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, null, "root");
    if(vecCmdOutput.size() > 0){
      vecCmdOutput.removeElementAt(0);    //Header removed
      if (vecCmdOutput.size() > 0){
        String []split = rptUtilsBean.split(vecCmdOutput.get(0).toString(), "|");
        // A first field of "NA" keeps both values at NA. When the field contains '-', the text
        // before the first '-' is the version and the whole field is shown: "1.4 - edit" gives
        // currentVersion "1.4" and ShowVersion "1.4 - edit".
        if(split.length > 0 && !split[0].equals("NA"))
        {  
          if(split[0].indexOf("-") > -1){
            currentVersion = split[0].substring(0, split[0].indexOf("-")).trim();
            showVersion = split[0];
          }  
          else{
            currentVersion = split[0];
            showVersion = split[0];
          }
        }
        
      }
    }
  
    jsonObj.put("currentVersion", currentVersion);
    jsonObj.put("ShowVersion", showVersion);
    jsonObj.put("logData", logData);
    
    Log.debugLogAlways(className, "getTestSuiteVersionlogs", "", "","jsonObj -" + jsonObj.toJSONString());
    // The JSON is returned as serialised text; the rejection and failure paths return an empty
    // string instead.
    return jsonObj.toJSONString();

  } catch (Exception e) {

    e.printStackTrace();
  }

  return "";
}


@GET
@Path("/getMailConfig")
public JSONObject GetMailConfig(@HeaderParam("cctx") String cctx)
{
  try
  {
    String ProjectSubProject = param.getQueryParameters().getFirst("projectSubproject");
    String testSuiteName = param.getQueryParameters().getFirst("testSuiteName");
    String uName = rptUtilsBean.getUserNameFrmCctx(cctx);
    
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLog("TestSuiteTestCase", "getTestSuiteList", "", "", "entered getTestSuiteList with param listToFetch = " + ProjectSubProject);
     
    // Delegates with the project/subproject, suite name and cctx user; returns null on an
    // exception.
    return _reqHandler.getMailDetailsInTestsuite(ProjectSubProject,testSuiteName,uName);
  } catch (Exception e) {
    e.printStackTrace();
  }
  return null;
 
}
}
