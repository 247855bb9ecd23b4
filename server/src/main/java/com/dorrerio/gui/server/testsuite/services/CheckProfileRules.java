/*
 * Exposes REST endpoints under /checkProfileRules for check profiles, test runs, graph groups and
 * graphs, check scripts, test cases and test suites. Each endpoint builds a new
 * CheckProfileDataRequestHandler, often first resolves the user name from the cctx header through
 * rptUtilsBean, and returns the handler's result unchanged or lightly wrapped. Every endpoint
 * catches any Exception, logs it with Log.errorLog, and then returns null, or false for
 * saveDataInCheckStatusFile. Debug entries are written only when ModuleDebugLevel.webDashboardLogs
 * is above 1. Apart from the injected cctx field, which the body-only delete endpoints read, no
 * state is kept between calls.
 */
package com.dorrerio.gui.server.testsuite.services;

import com.dorrerio.gui.server.testsuite.main.CheckProfileDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CheckProfileDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestSuiteBean.TestCaseCacheData;
import pac1.Bean.rptUtilsBean;

@Path("/checkProfileRules")
public class CheckProfileRules {
  /**
   * Tag passed as the class name in every debug and error log entry written here.
   */
  private static final String className = "CheckProfileRules";

  /**
   * Filled from the cctx request header; deleteCheckProfile, deleteTestCase and deleteTestSuite
   * take only a JSON body, so this field is their only source for the user name.
   */
  @HeaderParam("cctx")
  private String cctx;
  
  @GET
  @Path("/getListOfProject")
  public HashMap<String, ArrayList<String>> getListOfProject (@QueryParam("protocol") String protocol, 
                      @QueryParam("ipAddress") String ipAddress, @QueryParam("port") String port, @HeaderParam("cctx") String cctx, @QueryParam("productKey") String productKey) {
    String userName;

    try {
      // The user name is resolved before the debug entry, so a failing cctx lookup produces only
      // the error log entry and a null result.
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getListOfProject", "", "", "Method called");
      // protocol, ipAddress and port are passed through as received, along with the resolved user
      // and the raw cctx; the returned map goes back as is.
      return new CheckProfileDataRequestHandler().getProjectList(protocol, ipAddress, port, userName, cctx);
    } catch(Exception e){
      Log.errorLog(className, "getListOfProject", "", "", "Exception - " + e);
    }
    return null;
  }
  
  @GET
  @Path("/getSelectedChkProfile")
  public JSONArray getSelectedCheckProfileList (@QueryParam("projSubproject") String projSubproject, @QueryParam("keyword") String keyword,
		                                           @QueryParam("chkProfileList") String chkProfileList, @HeaderParam("cctx") String cctx) {
    String userName;

    try {
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getSelectedCheckProfileList", "", "", "Method called");
      JSONArray arr = new JSONArray();
      JSONArray arr1;
      // projSubproject is a comma-separated list, and the handler is queried once per entry; for
      // "a,b" it is called for "a" and then "b", and the results are appended in that order. A
      // null projSubproject makes split throw, so the endpoint returns null.
      String[] array = projSubproject.split(",");
      
      for(int i =0; i< array.length; i++) 
      {
        // chkProfileList, keyword and userName are the same for every entry. If any single call
        // throws, the results already gathered are dropped and null is returned.
        arr1 = new CheckProfileDataRequestHandler().getSelectedCheckProfileListData(array[i], chkProfileList, userName, keyword);
        arr.addAll(arr1);
      }
      return arr;
    } catch(Exception e){
      Log.errorLog(className, "getSelectedCheckProfileList", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getGroupNameList")
  public JSONArray getGroupNameList (@QueryParam("testRun") String testRun) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getGroupNameList", "", "", "Method called");
      // Groups are looked up for the single test run given.
      return new CheckProfileDataRequestHandler().getGroupNameList(testRun);
    } catch(Exception e){
      Log.errorLog(className, "getGroupNameList", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getGraphNameList")
  public ArrayList<String> getGraphNameList (@QueryParam("groupName")String groupName, @QueryParam("testRun") String testRun) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getGraphNameList", "", "", "Method called");
      // Graph names are scoped by both the group name and the test run.
      return new CheckProfileDataRequestHandler().getGraphNameList(groupName, testRun);
    } catch(Exception e){
      Log.errorLog(className, "getGraphNameList", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getIndicesList")
  public ArrayList<String> getIndicesList (@QueryParam("testRun")String testRun,  @QueryParam("groupName")String groupName) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getIndicesList", "", "", "Method called");
      // Argument order is testRun then groupName, the reverse of getGraphNameList.
      return new CheckProfileDataRequestHandler().getIndicesList(testRun, groupName);
    } catch(Exception e){
      Log.errorLog(className, "getIndicesList", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getTestRunList")
  public ArrayList<String> getTestRunList () {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getTestRunList", "", "", "Method called");
      // Takes no input; the handler decides which test runs are listed.
      return new CheckProfileDataRequestHandler().getTestRunList();
    } catch(Exception e){
      Log.errorLog(className, "getTestRunList", "", "", "Exception - " + e);
    }
    return null;
  }

  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes (MediaType.APPLICATION_JSON)
  @Compress
  @Path("/saveCheckProfile")
  public JSONObject saveCheckProfile (CheckProfileDTO checkProfileJsonData, @QueryParam("projectSubproject") String projectSubproject, @HeaderParam("cctx") String cctx, @QueryParam("grpName") String groupName) {
    String userName;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "saveCheckProfile", "", "", "Method called");
      // The request body has already been bound to a CheckProfileDTO from JSON; the grpName query
      // value is forwarded as groupName.
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      return new CheckProfileDataRequestHandler().saveCheckProfile(checkProfileJsonData, projectSubproject, userName, groupName);
    } catch(Exception e){
      Log.errorLog(className, "saveCheckProfile", "", "", "Exception - " + e);
    }
    return null;
  }

  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes (MediaType.APPLICATION_JSON)
  @Compress
  @Path("/checkValidRule")
  public JSONObject checkValidRule (String jsonData) {
    JSONParser parser;
    JSONObject obj;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "checkValidRule", "", "", "Method called");
      parser = new JSONParser(); 
      // The body must be a JSON object; an array or malformed text throws here, and the endpoint
      // returns null.
      obj = (JSONObject) parser.parse(jsonData);
      String testRun = (String)obj.get("testRun");
      // A missing testRun or condition key yields null, which is still passed to the handler.
      String condition = (String)obj.get("condition");
      // Unlike the debug entry above, these two entries are written whatever the debug level is.
      Log.debugLogAlways(className, "checkValidRule", "", "", "condition = " + condition + ", testrun = " + testRun);
      String encodedString = new CheckProfileDataRequestHandler().checkValidCondition(condition, testRun);
      Log.debugLogAlways(className, "checkValidRule", "", "", "encoded string... = " + encodedString);
      JSONObject jsonObject = new JSONObject();
      // The handler signals an invalid or absent rule with an empty string; any non-empty result
      // counts as valid. A null result makes equals throw, so the endpoint returns null.
      if(encodedString.equals("")) {
        jsonObject.put("Message", "You can not edit this rule because either rule is not present in the selected test run or condition is not valid. You can only delete this rule.");
      } else {
        jsonObject.put("Message", "Condition is valid.");
      }
      return jsonObject;
    } catch(Exception e){
      Log.errorLog(className, "checkValidRule", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getCheckProfileData")
  public CheckProfileDTO getCheckProfileData (@QueryParam("projectSubproject") String projectSubproject, @QueryParam("profileName")String profileName, @QueryParam("testRun")String testRun,  @HeaderParam("cctx") String cctx) {
    String userName;
    CheckProfileDTO obj = new CheckProfileDTO();

    try {
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getCheckProfileData", "", "", "Method called");
      // The DTO for the named profile is built by the handler from the project, the test run and
      // the resolved user.
      return new CheckProfileDataRequestHandler().getCheckProfileData(projectSubproject, profileName, testRun, userName);
    } catch(Exception e){
      Log.errorLog(className, "getCheckProfileData", "", "", "Exception - " + e);
    }
    return null;
  }

  @POST
  @Compress
  @Path("/deleteCheckProfile")
  public JSONObject deleteCheckProfile (String jsonData) {
    JSONParser parser;
    JSONObject jobj;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "deleteCheckProfile", "", "", "Method called");
      parser = new JSONParser(); 
      jobj = (JSONObject) parser.parse(jsonData);
      // Expects a body such as {"checkProfileList":[...]}; if the key is absent, null is passed on
      // as the list.
      JSONArray checkProfileList = (JSONArray) jobj.get("checkProfileList");
      // take the user from the session header
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      JSONObject jsonObject = new JSONObject();
      // The handler builds the JSON reply, and it is returned without change.
      return new CheckProfileDataRequestHandler().deleteCheckProfile(checkProfileList, userName);
    } catch(Exception e){
      Log.errorLog(className, "deleteCheckProfile", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getGroupIdGraphId")
  public JSONObject getGroupIdGraphId (@QueryParam("groupName")String groupName, @QueryParam("graphName") String graphName) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getGroupIdGraphId", "", "", "Method called");
      // The handler maps the given group and graph names to their ids.
      return new CheckProfileDataRequestHandler().getGroupIdGraphId(groupName, graphName);
    } catch(Exception e){
      Log.errorLog(className, "getGroupIdGraphId", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getListOfCheckProfiles")
  public ArrayList<String> getListOfCheckProfiles (@QueryParam("projectSubProject") String projectSubProject, @HeaderParam("cctx") String cctx) {
    String userName;
    ArrayList<String> al = new ArrayList<String>();

    try {
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      // Entries for this endpoint are written under the method tag getGroupIdGraphId, so trace it
      // by that tag.
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getGroupIdGraphId", "", "", "Method called");
      // Profiles are listed for the one project/subproject value given and the resolved user.
      return new CheckProfileDataRequestHandler().getAllProfiles(projectSubProject, userName);
    } catch(Exception e){
      Log.errorLog(className, "getGroupIdGraphId", "", "", "Exception - " + e);
    }
    return null;
  }
  
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes (MediaType.APPLICATION_JSON)
  @Compress
  @Path("/saveCheckScriptData")
  public boolean saveDataInCheckStatusFile (TestCaseCacheData jsonData, @QueryParam("projectSubProject") String projectSubProject, @QueryParam("testCaseName")String testCaseName, @QueryParam("newTestCaseName")String newTestCaseName, @HeaderParam("cctx") String cctx, @QueryParam("guiMode") boolean guiMode) {
    String userName;

    try {
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Method called");
      // guiMode is a primitive boolean query value, so JAX-RS supplies false when it is omitted;
      // both test case names go to the handler, which handles any rename.
      return new CheckProfileDataRequestHandler().saveDataInCheckStatusFile(jsonData, projectSubProject, testCaseName, newTestCaseName, userName, guiMode);
    } catch(Exception e){
      Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
    }
    // Reached only after an exception, so a caller cannot tell a failed save from an error.
    return false;
  }

  @GET
  @Path("/getTRList")
  public ArrayList<String> getTRList(@QueryParam("projectSubProject") String projectSubProject, @QueryParam("scenarioName")String scenarioName) {
    ArrayList<String> al = new ArrayList<String>();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getTestRunList", "", "", "Method called");
      // Entries here are tagged getTestRunList. Test runs are filtered by both projectSubProject
      // and scenarioName.
      return new CheckProfileDataRequestHandler().getTRList(projectSubProject, scenarioName);
    } catch(Exception e){
      Log.errorLog(className, "getTestRunList", "", "", "Exception - " + e);
    }
    return null;
  }

  @GET
  @Path("/getCheckScriptData")
  public TestCaseCacheData getCheckScriptData (@QueryParam("projectSubProject") String projectSubProject, @QueryParam("testCaseName") String testCaseName, @HeaderParam("cctx") String cctx) {
    String userName;
    TestCaseCacheData obj = new TestCaseCacheData();

    try {
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "getCheckScriptData", "", "", "Method called");
      // The handler returns the cached data for the named test case, scoped by project/subproject
      // and user.
      return new CheckProfileDataRequestHandler().getCheckScriptData(projectSubProject, testCaseName, userName);
    } catch(Exception e){
      Log.errorLog(className, "getTestRunList", "", "", "Exception - " + e);
    }
    return null;
  }
  
  @POST
  @Compress
  @Path("/deleteTestCase")
  public JSONObject deleteTestCase (String jsonData) {
    JSONParser parser;
    JSONObject jobj;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "deleteTestCase", "", "", "Method called");
      parser = new JSONParser(); 
      jobj = (JSONObject) parser.parse(jsonData);
      // Expects a body such as {"testCaseList":[...]}; a missing key passes null on to the
      // handler.
      JSONArray testCaseList = (JSONArray) jobj.get("testCaseList");
      // take the user from the session header
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      JSONObject jsonObject = new JSONObject();
      return new CheckProfileDataRequestHandler().deleteTestCase(testCaseList, userName);
    } catch(Exception e){
      Log.errorLog(className, "deleteTestCase", "", "", "Exception - " + e);
    }
    return null;
  }

  @POST
  @Compress
  @Path("/deleteTestSuite")
  public JSONObject deleteTestSuite (String jsonData) {
    JSONParser parser;
    JSONObject jobj;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "deleteTestCase", "", "", "Method called");
      parser = new JSONParser(); 
      jobj = (JSONObject) parser.parse(jsonData);
      // Expects a body such as {"testSuiteList":[...]}; log entries for this endpoint use the tag
      // deleteTestCase.
      JSONArray testSuiteList = (JSONArray) jobj.get("testSuiteList");
      // take the user from the session header
      String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      JSONObject jsonObject = new JSONObject();
      // The last two arguments are the fixed values null and false for every request made through
      // this endpoint.
      return new CheckProfileDataRequestHandler().deleteTestSuiteFile(testSuiteList, userName, null, false);
    } catch(Exception e){
      Log.errorLog(className, "deleteTestCase", "", "", "Exception - " + e);
    }
    return null;
  }

  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes (MediaType.APPLICATION_JSON)
  @Compress
  @Path("/saveTestCaseData")
  public JSONObject saveTestCaseData (TestCaseCacheData jsonData, @QueryParam("testCaseName") String testCaseName, @QueryParam("newTestCaseName")String newTestCaseName, @HeaderParam("cctx") String cctx) {
    JSONObject jsonResObj = new JSONObject();
    String userName;
    String responseMsg;

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Method called");
      userName = rptUtilsBean.getUserNameFrmCctx(cctx);
      // The handler returns a text message, and it is wrapped under the key "Message", the same
      // reply shape that checkValidRule uses.
      responseMsg = new CheckProfileDataRequestHandler().saveTestCaseData(jsonData, testCaseName, newTestCaseName, userName);
      jsonResObj.put("Message", responseMsg);
      return jsonResObj;
    } catch(Exception e){
      Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception - " + e);
    }
    return null;
  }
}
