package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;

  String className = "ReportWebService";
  
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  @POST
  @Path("/saveReport")
  @Produces("application/json")
  public int saveReportTemplate(String tmpObj) {
  try{
     if (debugLevel > 0) Log.debugLogAlways(className, "saveReportTemplate", "", "", "Method start");
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(tmpObj);
      String tmpList = "";
      String tmp_name = "";
      long servertime = 0L;
      String testRun = "";
      String owner = "";
      FileWriter fileWriterObj;
      ReportDataDTO reportDataDTO = new ReportDataDTO();
   
     Set keys = jsonObject.keySet();
      for(Object key: keys) {
          if (key.toString().equalsIgnoreCase("tmpList")) {
            tmpList = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("tmp_name")) {
            tmp_name = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("serverTime")) {
            servertime = Long.parseLong(jsonObject.get(key) + "");
          } else if (key.toString().equalsIgnoreCase("owner")) {
            owner = jsonObject.get(key) + "";
          } else if (key.toString().equalsIgnoreCase("testRun")) {
            testRun = jsonObject.get(key) + "";
          }
        }
      String name = tmp_name;
      //To check the Name is unique or not
      Iterator listOfTmpName = ReportUtils.getTemplatesNameList().iterator();
      while (listOfTmpName.hasNext()) {
      String temName = (String) listOfTmpName.next();
      if (temName.equals(name)) {
       return 2;
        }
      }
     String reportDescription[] = rptUtilsBean.split(tmpList, "$");


      //Now create the file 
      File templatesDir = new File(Config.getWorkPath() + "/templates/");
      File f1 = new File(Config.getWorkPath() + "/templates/" + name + ".rtpl");
      if (!f1.getCanonicalPath().startsWith(templatesDir.getCanonicalPath() + File.separator)) {
        Log.errorLog(className, "saveReportTemplate", "", "", "Template name resolves outside the templates directory: " + name);
        return 0;
      }
       fileWriterObj = new FileWriter(f1);
      String dateFormat = "MM/dd/yy HH:mm:ss";

      if (!rptUtilsBean.changeFilePerm(f1.getAbsolutePath(), "netstorm", "netstorm", "775")) {
        return 0;
        }
        
      String modifyDate = ExecutionDateTime.convertDateTimeStampToFormattedString(servertime, dateFormat, ExecutionDateTime.getSystemTimeZone());
      fileWriterObj.write("Name|Description|Creation Date|Modified Date|Owner|Test Run" + "\r\n");
      fileWriterObj.write(name + "|" + name + "|" + modifyDate + "|" + modifyDate + "|" + owner + "|" + testRun + "\r\n");
      fileWriterObj.write("Report Description|Graph View Type|Graph Type|Granularity|X-Axis Time Format|Time|Time Selection Format|Start Date|Start Time|End Date|End Time|Report Info" + "\r\n");
      for (int i=0;i<reportDescription.length; i++) {
           fileWriterObj.write(reportDescription[i] + "\r\n");
         }
      fileWriterObj.close();
      return 1;
   }
   catch(Exception e) {
    Log.stackTraceLog(className, "saveReportTemplate", "", "", "Exception", e);
    return 0;
    }
  }
    

 @GET
 @Path("/getBasicInfoParam")
 public String getBasicInfoParam() {
  try{
     if (debugLevel > 0) Log.debugLogAlways(className, "getBasicInfoParam", "", "", "Method Start");
     String JSONStr="";                  
     String testRun = info.getQueryParameters().getFirst("testrun");
     int testRunNumber = Integer.parseInt(testRun);

     String testRunStartTimeAndDate = "";
     String testRunPartitionType = "";                                                                                      
     boolean  isNDEMode = false;                                           
     String testRunTimeAndDate = ""; 
     String cummTestDuration = "";    
     String options = " -s";
     int[] cmpDataForScenario=null;
     boolean isAutoMode = false; 
     CmdExec cmd = new CmdExec();
     
     String product    = TestRunDataType.getProductName();
     // Update NVSM product, if nsi_show_config -s command output is in NVSM mode
     Vector resultObj = cmd.getResultByCommand("nsi_show_config", options, 0, "dorrerio", "root");
     if(resultObj.size() > 1 && ((String)resultObj.get(1)).equalsIgnoreCase("NVSM"))
     product       = "NVSM";
          
        TestRunData testRunDataObj = new TestRunData();
        testRunStartTimeAndDate = Scenario.getTestRunStartTime(testRunNumber);
        testRunPartitionType = TestRunDataType.getTestRunPartitionType(testRunNumber)+""; 
        
        if(Integer.parseInt(testRunPartitionType) > 0) {
            SessionReportData sessionReportDataObj=new SessionReportData(testRunNumber);
            cummTestDuration = ExecutionDateTime.convertTimeToFormattedString(sessionReportDataObj.getTotalDurationOfAllPartitions(),":");
        }
        else
            cummTestDuration = Scenario.getTestDuration(testRunNumber); 

        isNDEMode = TestRunDataType.isNDE_Continuous_Mode();
     
    if(((String)cmd.getResultByCommand("nsu_show_netstorm",testRun,0,"dorrerio","root").get(0)).equalsIgnoreCase("Active"))
      isAutoMode = true;
    DashboardConfigProperties.loadConfigFile();
    boolean isTextMatricExist = false;
    String products=DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM"); 
    isTextMatricExist = CommonUtils.isToShowTestMetrices(product, products);
    GraphNames graphObj = null;
    ReportData reportDataObj = new ReportData(testRunNumber);
    graphObj = reportDataObj.createGraphNamesObj();
    //TO check the metrics text data exist in report file or not
     if((graphObj != null) && (!isTextMatricExist)) {
      isTextMatricExist = !graphObj.isMatricsNameExist("Test Metrics");
    }
    String[] gReporting = Scenario.getKeywordValues("G_REPORTING", testRunNumber);
    if (gReporting == null || gReporting.length == 0) {
      gReporting = new String[1];
      gReporting[0] = "1";
    }
    
     //Fetch netcache is enable or not.
    Boolean isNetCache = new TransactionsDataUtils().isNetCacheEnable(testRunNumber);
    
   JSONStr = testRunStartTimeAndDate + "," +product + "," +cummTestDuration+ "," +isNDEMode+ "," +isAutoMode+ "," +isTextMatricExist+ "," +gReporting[gReporting.length - 1]+ ","+isNetCache;
   
    return JSONStr;
  } 
  catch(NumberFormatException e) {
    Log.stackTraceLog(className, "getBasicInfoParam", "", "", "NumberFormatException---", e);
    return null;
   }
 }
 
 
 
 @POST
 @Path("/gethierarchicalDetail")
 @Produces("application/json")
 public int gethierarchicalDetail(String hierarchyObject)
 {
  try{
    if (debugLevel > 0) Log.debugLogAlways(className, "gethierarchicalDetail", "", "", "Method Start");  
   JSONParser parser = new JSONParser();
   JSONObject jsonObject = (JSONObject) parser.parse(hierarchyObject);
   String testRun = "-1";
   String startDate = "";
   String startTime  = "";
   String endDate  = "";
   String endTime  = "";
   String phaseName  = "";
   boolean isDiscontinued=false;
   Set keys = jsonObject.keySet();
     for(Object key: keys) {
       if (key.toString().equalsIgnoreCase("testRun")) {
         testRun = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startDate")) {
         startDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startTime")) {
         startTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endDate")) {
         endDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endTime")) {
         endTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("phaseName")) {
         phaseName = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("isDiscontinued")) {
         isDiscontinued = Boolean.parseBoolean(jsonObject.get(key) + "");
       }
     }
   GraphNames graphObj = null;
   ReportData reportDataObj = new ReportData(Integer.parseInt(testRun));
   int maxLevel = 0;
   graphObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, isDiscontinued);
   int groupIds[] = graphObj.getGroupIdArray(); 
   for(int i=0; i < groupIds.length; i++) {
     String hirarchy = graphObj.getHirarchicalComponentByGroupId(groupIds[i]);
     String[] hirarchys = rptUtilsBean.strToArrayData(hirarchy,">");
     if(maxLevel < hirarchys.length)
     maxLevel = hirarchys.length;
   }
  return maxLevel;
  }
 catch(Exception e){
  Log.stackTraceLog(className, "gethierarchicalDetail", "", "", "Exception - ", e);
  return 0;
 }
 }
 
 
 @POST
 @Path("/getMetaData")
 @Produces("application/json")
 public HashSet<String> getMetaData(String hierarchyObject)
 {
   try{  
     JSONParser parser = new JSONParser();
     JSONObject jsonObject = (JSONObject) parser.parse(hierarchyObject);
     String testRun = "-1";
     String level = "";
     String startDate = "";
     String startTime  = "";
     String endDate  = "";
     String endTime  = "";
     String phaseName  = "";
     String isDiscontinued="false";
     Set keys = jsonObject.keySet();
     for(Object key: keys) {
       if (key.toString().equalsIgnoreCase("testRun")) {
         testRun = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startDate")) {
         startDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("startTime")) {
         startTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endDate")) {
         endDate = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("endTime")) {
         endTime = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("phaseName")) {
         phaseName = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("isDiscontinued")) {
         isDiscontinued = jsonObject.get(key) + "";
       } else if (key.toString().equalsIgnoreCase("level")) {
         level = jsonObject.get(key) + "";
       }
     }
     ReportData reportDataObj = new ReportData(Integer.parseInt(testRun));
     GraphNames graphObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));           
     int groupIds[] = graphObj.getGroupIdArray(); 
     HashSet<String> metaDataHashSet = new HashSet<String>();
  
     for(int i=0; i < groupIds.length; i++) {
       String hirarchy = graphObj.getHirarchicalComponentByGroupId(groupIds[i]);
       String[] hirarchys = rptUtilsBean.strToArrayData(hirarchy, ">");
       if(Integer.parseInt(level)+1 > hirarchys.length)
           Log.errorLog(className, "getDerivedGraph", "", "", "Hirarchical level is greater than the requested level for group id = " + groupIds[i]);
       else
           metaDataHashSet.add(hirarchys[Integer.parseInt(level)]);
     } 
    return metaDataHashSet;
   }
   catch(Exception e){
     Log.stackTraceLog(className, "getMetaData", "", "", "Exception - ", e);
     return null;
  }
 }
        

 @GET  
 @Path("/listOfProject")
 @Produces("application/json")
 public Object getprojectList(){
  try{
    String cmd="nsu_show_test_logs";
    String userName = info.getQueryParameters().getFirst("userName");
    String projectlist="";
    String subprojectlist="";
    String secenarionlist="";  
    String CavisParams = " -u "+ userName;
    CavisParams += " -rl";
    CmdExec cmdExecObj = new CmdExec();
    Vector lresult = cmdExecObj.getResultByCommand(cmd, CavisParams, 0 ,"netstorm",null);
    for (int i = 1; i < lresult.size(); i++) {
       String testRunDetailArray[] = rptUtilsBean.split((String)lresult.get(i), "|");
       projectlist = projectlist + "," + testRunDetailArray[0];
       subprojectlist = subprojectlist + "," + testRunDetailArray[1];
       secenarionlist = secenarionlist + "," + testRunDetailArray[4];
    }
      
    JsonObject jsonObj = new JsonObject();
    jsonObj.addProperty("projectlist", projectlist);
    jsonObj.addProperty("subprojectlist", subprojectlist);
    jsonObj.addProperty("secenarionlist", secenarionlist);
    JsonArray jarray = new JsonArray();
    jarray.add(jsonObj.getAsJsonObject());
    return jarray.toString();
  }
  catch(Exception e){
    Log.stackTraceLog(className, "getprojectList", "", "", "Exception - ", e);
    return "{}";
   }
  }
 
}
