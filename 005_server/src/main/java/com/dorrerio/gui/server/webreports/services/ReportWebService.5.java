package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.TemplateReportDTO;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;

/**
 * REST service for test run reports.
 */
@Path("/ReportWebService")
public class ReportWebService 
{
  @Context private UriInfo info;  
  String className = "ReportWebService";
  PresetOption preset = new PresetOption();
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  @GET
  @Path("/getReportsInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getReportsInfo()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getReportsInfo", "", "", "Method start");

      int testrun = 0;
      ArrayList reportInfo = null;
      String testRun = (String) info.getQueryParameters().getFirst("testRunNum");
      String calledFrom = info.getQueryParameters().getFirst("calledFrom") == null ? "" : (String) info.getQueryParameters().getFirst("calledFrom");
      String multiDC = info.getQueryParameters().getFirst("isMultiDC") == null ? "false" : (String) info.getQueryParameters().getFirst("isMultiDC");

      testrun = Integer.parseInt(testRun);
      boolean isSchedule = false;
      if(calledFrom.equals("schedule"))
        isSchedule = true;

      long dashboardStartupTime = DashboardServerStartup.startupTime;
      reportInfo = preset.getReportsSummaryInfo(testrun, Boolean.parseBoolean(multiDC), isSchedule, dashboardStartupTime);
      if(isSchedule) // For Scheduler
      {
        JSONObject tr = new JSONObject();
        tr.put("testRunNum", testRun);
        reportInfo.add(tr); 
      }

      return reportInfo.toString();      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getReportsInfo", "", "", "Exception", e);
      return null;
    }
  }

  @GET
  @Path("/PhasesInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public String getPhasesInfo()
  {     
    int tr = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
    String isPhaseRequired = info.getQueryParameters().getFirst("isPhaseRequired");    
    JsonObject phasesArrayint = new JsonObject();
    JsonObject phaseObject = new JsonObject();

    if(isPhaseRequired.equals("true"))
    {      
      String scenarioName = Scenario.getScenarioName(tr);
      ArrayList phasesInfo;
      String testDuration = "";              
      int testPartCount=TestRunDataType.getTestRunPartitionType(tr);
      if (testPartCount>0)
      {//partitioned
        SessionReportData srd=new SessionReportData (tr);
        long totDur=srd.getTotalDurationOfAllPartitions();

        testDuration = ExecutionDateTime.convertTimeToFormattedString(totDur,":");
      }
      else
      {//non partitioned
        testDuration = Scenario.getTestDuration(tr);
      }

      TestRunPhaseInfo trPhaseInfo = new TestRunPhaseInfo(tr, scenarioName, -1);            
      phasesInfo = trPhaseInfo.getPhaseInfo(); // Get all phases

      for(int i = 0 ; i < phasesInfo.size(); i++)
      {
        String phaseName = ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getphaseName();
        String startTime = ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getstartTime(); 
        String endTime =   ((TestRunPhaseInfo.Phases)phasesInfo.get(i)).getendTime(); 

        if(endTime.equalsIgnoreCase("NA") && (phaseName.contains("duration") || phaseName.contains("Duration") || phaseName.contains("DURATION")))
        {
          long testDuration_toMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration, ":");
          long startTime_toMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");

          startTime_toMillis = startTime_toMillis + (testDuration_toMillis - startTime_toMillis);             
          endTime = ExecutionDateTime.convertTimeToFormattedString(startTime_toMillis, ":");
        }

        phaseObject = new JsonObject();
        phaseObject.addProperty("startTime", startTime);
        phaseObject.addProperty("endTime", endTime);
        phasesArrayint.add(phaseName,phaseObject);
      }
    }
	return phasesArrayint.toString();
    }

    @GET
    @Path("/EventInfo")
    public String getEventInfo()
    {     
      String eventday = (String) info.getQueryParameters().getFirst("eventDay");
      String eventyear = (String) info.getQueryParameters().getFirst("eventYear");
      eventday= eventday.equalsIgnoreCase("President")?"President's Day":eventday;
      String date=GraphTimeWindowUtils.getDateForEvent(Integer.parseInt(eventyear), eventday);         
      return date;

    }

    @GET
    @Path("/datetimeforpreset")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getdatetimebypreset()
    {     
	try {

         String valueoption = (String) info.getQueryParameters().getFirst("valueoption");
         String testrun=(String) info.getQueryParameters().getFirst("testRun");
         String timeOption = (String) info.getQueryParameters().getFirst("timeFormat");
	 timeOption = timeOption.trim();
         String isTestRunning=(String) info.getQueryParameters().getFirst("isTestRunning");
         String productType = info.getQueryParameters().getFirst("productType");
         if(productType == null)
           productType = "ND";
	 preset.setProductType(productType);

         preset.calculateStartEndDateTime(valueoption, testrun,isTestRunning);
         String presetstartdatetime = "", presetenddatetime = "";
 
         if(timeOption.equals("Absolute"))
         {
           presetstartdatetime=preset.getTestRunStartTime();
           presetenddatetime=preset.getTestRunEndTime();
         }
         else // Elapsed
         {
	   preset.setTestRunStartEndTimeInElapsedFormat(Integer.parseInt(testrun), valueoption);
	   presetstartdatetime = preset.getTestRunStartTimeInElapsedFormat();
	   presetenddatetime = preset.getTestRunEndTimeInElapsedFormat(); 
         }

         JsonObject obj = new JsonObject();
         obj.addProperty("testRunStartTime", presetstartdatetime);
         obj.addProperty("testRunEndTime", presetenddatetime);
         JsonArray jsobj = new JsonArray();
         jsobj.add(obj.getAsJsonObject());

         return jsobj.toString();
        }  catch (Exception e) {
	     Log.stackTraceLog(className,"getdatetimebypreset","","","Exception - ",e);
             return "{}";
          }  
    }
    
    @GET
    @Path("/validationdataforpreset")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getpresetdata()
    {     
	try
        {   
         
         int testrunnumber = Integer.parseInt(info.getQueryParameters().getFirst("testrunnumber"));
         int progressInterval = Scenario.getProgressInterval(testrunnumber);
         String productname = TestRunDataType.getProductName();
         long testRuntimeforPreset;  
         String duration=Scenario.getTestDuration(testrunnumber);
         testRuntimeforPreset = rptUtilsBean.convStrToMilliSec(duration);
         JsonObject obj = new JsonObject();
         JsonArray jsonarray = new JsonArray();
         obj.addProperty("interval", progressInterval);
         obj.addProperty("productname", productname);
         obj.addProperty("testrunduration", testRuntimeforPreset);
         jsonarray.add(obj);
         return jsonarray.toString();
       }    
       catch(Exception e)
       {
          Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
          return null;
       } 
    }


    @GET
    @Path("/datafortable")
    @Produces(MediaType.APPLICATION_JSON)
    public Object getfilterdata()
    {     
    	try {
    		String testrun = (String) info.getQueryParameters().getFirst("testrunnumber");
    		String groupId = (String) info.getQueryParameters().getFirst("groupNameID");
    		String Pattern = (String) info.getQueryParameters().getFirst("Pattern");

    		String startDate = info.getQueryParameters().getFirst("startDate");
    		String startTime = info.getQueryParameters().getFirst("startTime");
    		String endDate = info.getQueryParameters().getFirst("endDate");
    		String endTime = info.getQueryParameters().getFirst("endTime");
    		String phase = info.getQueryParameters().getFirst("phaseName");
    		String isDiscontinued = info.getQueryParameters().getFirst("isDiscontinued");
    		String sessionName = info.getQueryParameters().getFirst("userName");
    		boolean fromTemplate = Boolean.parseBoolean(info.getQueryParameters().getFirst("isFromTemplate"));

          HashMap map = CommonUtils.getPrivilegesForModule(debugLevel, sessionName , "WebDashboard", "Reports");
          // Creating object for reporting TemplateReportDTO 
          TemplateReportDTO templateReportDto = new TemplateReportDTO();
          templateReportDto.setPatternStr(Pattern);
          templateReportDto.setGroupID(groupId);
          templateReportDto.setReportingDebugLvl((byte) 4);
          templateReportDto.setOperationType((byte)9);
          templateReportDto.setTrNumber(testrun);
          
          JsonObject filterData = new JsonObject();
          GraphNames gn = fromTemplate ? new ReportData(Integer.parseInt(testrun)).createGraphNamesObj() : ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testrun), startDate, startTime, endDate, endTime, phase, Boolean.parseBoolean(isDiscontinued));

	  preset.calcDataForTableReport(Pattern, templateReportDto, gn, map);

          filterData.add("JSON", preset.getPatternJSONArrayForReports());
    		  return filterData.toString();

    	}
    	catch(Exception e){
    		Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
    		return null;
    	} 
    }

@GET
@Path("/datafortableForJSON")
@Compress
@Produces(MediaType.APPLICATION_JSON)
public String datafortableForJSON()
{     
    try {
        PatternDataDTO patternDataDTO;
 	String testrun = (String) info.getQueryParameters().getFirst("testrunnumber");
	String groupId = (String) info.getQueryParameters().getFirst("groupNameID");
	String Pattern = (String) info.getQueryParameters().getFirst("Pattern");
	
	String startDate = info.getQueryParameters().getFirst("startDate");
	String startTime = info.getQueryParameters().getFirst("startTime");
	String endDate = info.getQueryParameters().getFirst("endDate");
	String endTime = info.getQueryParameters().getFirst("endTime");
	String phase = info.getQueryParameters().getFirst("phaseName");
	String isDiscontinued = info.getQueryParameters().getFirst("isDiscontinued");
	String sessionName = info.getQueryParameters().getFirst("userName");
	boolean fromTemplate = Boolean.parseBoolean(info.getQueryParameters().getFirst("isFromTemplate"));

	TemplateReportDTO templateReportDto = new TemplateReportDTO();
	templateReportDto.setPatternStr(Pattern);
	templateReportDto.setGroupID(groupId);
	templateReportDto.setReportingDebugLvl((byte) 4);
	templateReportDto.setOperationType((byte) 9);
	templateReportDto.setTrNumber(testrun);
	
	JsonObject filterData = new JsonObject();
	GraphNames gn = fromTemplate ? new ReportData(Integer.parseInt(testrun)).createGraphNamesObj() : ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testrun), startDate, startTime, endDate, endTime, phase, Boolean.parseBoolean(isDiscontinued));
	String [] hierarchyComponent = rptUtilsBean.strToArrayData(gn.getHirarchicalComponentByGroupId(Integer.parseInt(groupId)), ">" );
	String [] ptrExp = Pattern.split(",");
	String [] hirarchyPtr = new String[hierarchyComponent.length];
	int length = hierarchyComponent.length;
	if(hierarchyComponent.length != ptrExp.length)
	 {
	   Log.errorLog(className, "datafortableForJSON", "", "", "," + "hierarchicalComponent = " + java.util.Arrays.toString(hierarchyComponent) + " , ptrexp = " +  java.util.Arrays.toString(ptrExp));
	   length = ptrExp.length;
	   hirarchyPtr = new String[ptrExp.length];
	  }
	  for (int i = 0; i < length; i++) {
		hirarchyPtr[i] = ptrExp[i];
	 }
	
	 HashMap map = CommonUtils.getPrivilegesForModule(debugLevel, sessionName , "WebDashboard", "Reports");
	  if(map.size() == 0 || map.isEmpty())
	  {
	    Log.debugLogAlways(className, "getfilterdata", "", "", "HashMap is empty, that is none of the tiers have the permission, so returning blank.");
	    return "";
	  }
	    
	patternDataDTO  = PatternUtils.getPatternDataDTO(Integer.parseInt(groupId), -1, hierarchyComponent, hirarchyPtr,gn, map);

	DerivedGraphOperations dgo = new DerivedGraphOperations();
	 
	 Object asList =  dgo.getVectorIndicesHierarchy(patternDataDTO);
	 return asList.toString();


    }
    catch(Exception e){
    	Log.stackTraceLog(className,"getfilterdata","","","Exception--",e);
    	return null;
    } 
}

    @POST
    @Path("/removeSchGenRpt")
    @Produces(MediaType.APPLICATION_JSON)
    public HashMap<String, Object> removeSchdulerGeneratedReport(String json)
    {
      JSONArray infoJsonArray = null;
      JSONParser parser = null;
      HashMap map = new HashMap();
      HashSet hs = new HashSet();
      parser = new JSONParser();
      boolean isDelSuccess;
      try
      {
        String testRun = info.getQueryParameters().getFirst("testRun");
        String nvUser = info.getQueryParameters().getFirst("productKey");
        String userName = info.getQueryParameters().getFirst("userName");
        boolean isMultiDC = false;
        if(info.getQueryParameters().getFirst("isMultiDC") != null)
          isMultiDC = Boolean.parseBoolean(info.getQueryParameters().getFirst("isMultiDC"));

        infoJsonArray = (JSONArray)parser.parse(json);

        int sizeOfReportInfo = infoJsonArray.size();
        JSONObject reportInfoObject = null;

        // Request values that become path parts must not lead out of the reports directory
        boolean isValidPath = isPlainPathPart(testRun);
        for(int i = 0; isValidPath && i < sizeOfReportInfo; i++)
        {
          JSONObject entry = (JSONObject)infoJsonArray.get(i);
          isValidPath = isPlainPathPart(entry.get("_RN").toString()) && isPlainPathPart(entry.get("_RTP_TYPE").toString());
        }
        if(!isValidPath)
        {
          map.put("status", false);
          return map;
        }

        // Reports directory of the test run, reportsMD for multi-DC
        String directoryPath;
        if(isMultiDC)
          directoryPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/";
        else
          directoryPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/";

        String reportKey="", reportName = "", reportType="";
        for(int i = 0; i < sizeOfReportInfo; i++)
        {
          reportInfoObject =  (JSONObject)infoJsonArray.get(i);
          reportName = reportInfoObject.get("_RN").toString();

          reportType = reportInfoObject.get("_RTP_TYPE").toString();

          if(!reportType.equals("Alert Digest Report"))
            reportType = rptUtilsBean.split(reportInfoObject.get("_RTP_TYPE").toString(), " ")[0];

          reportKey = reportName + reportType;
          ReportUtils.deletReportDirByReportNameAndType(reportType, reportName, directoryPath);
          hs.add(reportKey);
        }
        isDelSuccess = ReportUtils.deletReportFromJson(hs, directoryPath);
        ArrayList listOfAvailableRpt = preset.getReportsSummaryInfo(Integer.parseInt(testRun), isMultiDC, true, DashboardServerStartup.startupTime);
        if(isDelSuccess)
        {
          if(sizeOfReportInfo==1)
            CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportType),ActivityName.REPORT_DELETION.getActivityName(),"Report  '" + reportName + "' is deleted with report type '" + reportType + "'");
          else
            CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "All Report Type"),ActivityName.REPORT_DELETION.getActivityName(),"All Reports are deleted from schduler");
        }
        map.put("status", isDelSuccess);
        map.put("availbleReport", listOfAvailableRpt);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "removeSchdulerGeneratedReport", "", "", "Exception--", e); 
      } 
      return map;

    }

    private static boolean isPlainPathPart(String pathPart)
    {
      return pathPart == null || !(pathPart.contains("..") || pathPart.contains("/") || pathPart.contains("\\"));
    }

    @GET
    @Path("/removeReport")
    public boolean removeReport()
    {
      boolean isDelSuccess;
      
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "removeReport", "", "", "Method start");

        String testRun = info.getQueryParameters().getFirst("testRun");
        String report_name = info.getQueryParameters().getFirst("report_name");
        String report_type = info.getQueryParameters().getFirst("report_type");
        String nvUser = info.getQueryParameters().getFirst("productKey");
        String userName = info.getQueryParameters().getFirst("userName");
        String isMultiDC = info.getQueryParameters().getFirst("isMultiDC");
        if(isMultiDC == null)
          isMultiDC="false";

       String reportType; 
       String reportKey = report_name + report_type;
      if(report_type.equals("Html"))
      {
        reportType = "htmlReports";
      }
      else if(report_type.equals("Word"))
      {
        reportType = "wordReports"; 
      }
      else if(report_type.equals("Compare"))
      {
        reportType = "compareReports";
      }
      else if(report_type.equals("Generate"))
      {
        reportType = "generateReports";
      }
      else if(report_type.equals("Excel"))
      {
          reportType = "excelReports";
      }
      else if(report_type.equals("Hierarchical"))
      {
          reportType = "hierarchicalReports";
      }
      else if(report_type.equals("Stats"))
      {
          reportType = "statsReports";
      }
      else if(report_type.equals("Compare (HTML)"))
      {
        reportType = "compareHTMLReports";
      }
      else if(report_type.equalsIgnoreCase("CompareWORD"))
      {
        reportType = "compareWordReports";
      }
      else if(report_type.equalsIgnoreCase("Summary"))
      {
        reportType = "summaryReports";
      }
      else if(report_type.equalsIgnoreCase("CustomPdf"))
      {
        reportType = "customPdfReport";
      }
      else if(report_type.contains("Alert"))
      {  
        reportType = "alertDigestReports";
      }
       else if(report_type.equalsIgnoreCase("PerformanceHTML"))
        {
          reportType = "performanceTestHTMLReports";
        }
      else 
        reportType=report_type;

      // Request values that become path parts must not lead out of the reports directory
      for(String pathPart : new String[] {testRun, report_name, reportType})
      {
        if(pathPart != null && (pathPart.contains("..") || pathPart.contains("/") || pathPart.contains("\\")))
          return false;
      }

      if(isMultiDC.equals("true"))
      {
           File report_Directory = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/"+reportType+"/"+report_name);
           isDelSuccess = ReportUtils.deleteDir(report_Directory);
      }
      else
      {
         File report_Directory = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/"+reportType+"/"+report_name);
         isDelSuccess = ReportUtils.deleteDir(report_Directory);
      }

      BufferedWriter bufferedWriter;
      FileWriter fileWriter;
      PrintWriter printWriter;
      JSONParser tempJsonParser = null;
      FileReader availabaleJsonFile = null;
      JSONObject tempJsonObject = null;
      File tempFile = null;
      JSONArray tempJsonArray = null; 
      JSONArray jsonArray1 =null;
      int index=-1;
      if(isMultiDC.equals("true"))
      {
      tempFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/availableInfo.json");
      }
      else
      {
        tempFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/availableInfo.json");
      }
      
             tempJsonParser = new JSONParser();
             tempJsonObject = new JSONObject();
             if(tempFile.exists() && tempFile.length()>0){
               availabaleJsonFile = new FileReader(tempFile);
               tempJsonArray = (JSONArray)tempJsonParser.parse(availabaleJsonFile);
               availabaleJsonFile.close();
              }
            jsonArray1 = new JSONArray();
            if(tempJsonArray.size()>0){
            for(int counter=0 ; counter<tempJsonArray.size() ; counter++){
                   JSONObject reportIteratorObject = (JSONObject)tempJsonArray.get(counter);
                   Set key = reportIteratorObject.keySet();
                   // Entries of the removed report are dropped, all others are kept
                   for (Object keyName : key) {
                    String result = keyName.toString();
                    if (result.startsWith(reportKey)){
                     index = counter;
                    }else{
                     jsonArray1.add(reportIteratorObject);
                   }
               }
            }
          }  
                 
       String OutputFile="";

 
        if(isMultiDC.equals("true"))
        {
          OutputFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/availableInfo.json";
        }
        else
        {
          OutputFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/availableInfo.json";
        }
        
       fileWriter = new FileWriter(OutputFile);
       bufferedWriter = new BufferedWriter(fileWriter);
       printWriter = new PrintWriter(bufferedWriter);
       printWriter.print(jsonArray1.toJSONString());
       printWriter.flush();
       printWriter.close();
       bufferedWriter.close();
       fileWriter.close();       
       if(isDelSuccess)
        CavAuditLogger.log(3, userName,nvUser,rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportType),ActivityName.REPORT_DELETION.getActivityName(),"Report  '" + report_name + "' is deleted with report type '" + reportType + "'");
       return isDelSuccess; 
     }
     catch(Exception e)
     {
         Log.stackTraceLog(className, "removeReport", "", "", "Exception", e); 
         return false;
     }
  }

@GET
@Path("/getControllerAndGeneratorDetail")
public ArrayList<String> getControllerAndGeneratorDetail()
{
    try{

    String testRun = (String) info.getQueryParameters().getFirst("testRun");
    Vector vec = NetCloudData.getNetCloudData(Integer.parseInt(testRun));
    if(vec == null)
    return null;
    LinkedHashMap generatorDetails = NetCloudData.getGeneratorDetailsWithTR(vec, Integer.parseInt(testRun));
    ArrayList generatorLists = new ArrayList();
    for(Map.Entry map : (Set<Map.Entry>) generatorDetails.entrySet())
    {
       ArrayList list = (ArrayList) map.getValue();
       generatorLists.add(list.get(1));
    }
    generatorLists.remove(generatorLists.size() - 1);
    Collections.sort(generatorLists);
    generatorLists.add("Controller");
    return generatorLists;
   }catch(Exception e){
   Log.stackTraceLog("", "getReportsInfo", "", "", "Exception", e);
   return null;
   }
}

}
