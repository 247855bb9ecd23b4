package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;
import com.dorrerio.gui.server.webreports.main.ReportProcessor;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context private UriInfo info;// used to read the query parameters

	String className = "ReportWebService";
	byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
 
 	@POST
 	
 	@Path("/GenerateReportFromWidget") //entry method for web dashboard report
 	public HashMap<String, String> generateReportFromWidget(String data) throws IOException
 	{
 		if(debugLevel > 2)
 			Log.debugLog(className, "generateReportFromWidget", "", "", "Methad called with parameters..." +data); 
     HashMap<String, String> status = null;
 		try{
 			// parse the data that is in json format and make object to access the parameter
 			JSONParser jsonParser = new JSONParser();	
 			JSONObject json = (JSONObject) jsonParser.parse(data);
 			//this variable will store the param values.
 			int reportType = 0;
 			String reportName = "";
 			String presetName = ""; // base phase
 			String viewBy = ""; // second,minutes etc
 			int viewbyValue = 1; // second
 			int testRun = -1;
 			boolean includeChart = false; // include chart only in exprot pdf
 			boolean includeCurrentDataChk = false;// pick pageFreezeTime
 			boolean runningChk = false;
 			String userName = null; // to getPrivilege
 			String msrInfor = "";
 			boolean isTrendCompareReport = false;//check if trend graph is checked or not from report panel in web dashaboard
 			boolean isFromPanel = false;// want to know the current report is fired from report panel 
 			boolean isonline = true;
 			int totalColumn = 0;
      String startDate = "";//reportStartDate
      String startTime = "";//reportStartTime
      String endDate = "";//reportEndDate
      String endTime = "";
      String productKey = info.getQueryParameters().getFirst("productKey");// productKey is req for audit logger
      String clientConnectionKey = null;
      String widgetInfo = null;
 			
 			ReportDataDTO reportData = new ReportDataDTO();
		
 			Set<String> keySet = json.keySet();
 			for(String key : keySet)
 			{
 				if(key.equalsIgnoreCase("reportType"))
 				{
 					reportType = Integer.parseInt(json.get(key)+"");
 				}
 				else if(key.equalsIgnoreCase("rptName"))
 				{
 					reportName = json.get(key)+"";
 					reportData.setReportName(reportName);
 				}
 				else if(key.equalsIgnoreCase("preset"))
 				{
 					presetName = json.get(key)+"";
 					reportData.setPhaseName(presetName);
 				}
 				else if(key.equalsIgnoreCase("viewBy"))
 				{
 					viewBy = json.get(key)+"" ;
 					reportData.setViewBy(viewBy);
 				}
 				else if(key.equalsIgnoreCase("viewByValue"))
 				{
 					viewbyValue = Integer.parseInt(json.get(key) + "");
 					reportData.setViewByValue(viewbyValue);
 				}else if(key.equalsIgnoreCase("sDate")){
	      	 startDate = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("sTime")){
	      	 startTime = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("eDate")){
	      	 endDate = json.get(key) + "";
	      }else if(key.equalsIgnoreCase("eTime")){
	      	 endTime = json.get(key) + "";
	      }
 				else if(key.equalsIgnoreCase("includeChart"))
 				{
 					includeChart = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIncludechart(includeChart);
 				}
 				else if(key.equalsIgnoreCase("includeCurrentDataChk"))
 				{
 					includeCurrentDataChk = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIncludeCurrentDataChk(includeCurrentDataChk);
 				}
 				else if(key.equalsIgnoreCase("runningChk"))
 				{
 					//we are passing status also, it is running// test or normal dashboard means not running test so status passed is false
 					runningChk = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setRunningChk(runningChk);
 				}else if(key.equalsIgnoreCase("clientConnectionKey")){
					clientConnectionKey = json.get(key)+"";
					reportData.setClientConnectionKey(clientConnectionKey);
				}else if(key.equalsIgnoreCase("widgetInfo")){
					widgetInfo = json.get(key)+"";
				}
 				else if(key.equalsIgnoreCase("reportSetJSONList"))
 				{
 						//here we pass reportSet info, we store this details in vector
 						Vector<String> reportSetInfo = new Vector<String>();
 						reportSetInfo.add("isFromWidget");
 						reportSetInfo.add(json.get(key)+"");//this is the reportset JSON
 						reportData.setReportSetInfo(reportSetInfo);
 				}
 				else if(key.equalsIgnoreCase("msrInfo")){
 					//OVERRIDES basePhase or customDate	
 					String timeModeArray[]={"Hour Back","Hours Back","Day Back","Days Back","Week Back","Weeks Back","Month Back","Months Back","Last Week Same Day","Last Month Same Day"};
 					msrInfor =json.get(key)+""; 
 					//hhmm:ss should be hhmm:59
 					String msrInfor2[] = msrInfor.split(",");
 					for(int i=0;i<msrInfor2.length;i++)
 					{
 						String line[] = rptUtilsBean.split(msrInfor2[i],"|");
 						if(line[7].split(":").length == 3)
 							line[7] = line[7].split(":")[0] + ":" + line[7].split(":")[1] + ":59";
 						
 						
 						for(int j=0;j<timeModeArray.length;j++)
 						{	
 							if(line[2].indexOf(timeModeArray[j])>-1)
 								line[2] = "Custom";// Hour Back ,HH Back
 						}
 						
 						msrInfor2[i] = line[0];
 						for(int j=1;j<line.length;j++)
 								msrInfor2[i] += "|"+line[j];
 					}
 					String sTimeForElapsed = " "; // sTime for elapsed time
 					String eTimeForElapsed = " ";
 					boolean isElapsed = false;
 					String msrInfo1[] = rptUtilsBean.split(msrInfor2[0],"|");
 					if(msrInfo1.length < 4) isElapsed = false;
 					else if(msrInfo1[3].equalsIgnoreCase("Elapsed")){isElapsed = true;sTimeForElapsed = msrInfo1[8];eTimeForElapsed = msrInfo1[9];}
 					
 					if(isElapsed)
 					{		
 						for(int i=0;i<msrInfor2.length;i++)
     				{
     					String msrInfo3[] = rptUtilsBean.split(msrInfor2[i],"|");
     					msrInfo3[8] = rptUtilsBean.convMilliSecToStr(Long.parseLong(sTimeForElapsed));
     					msrInfo3[9] = rptUtilsBean.convMilliSecToStr(Long.parseLong(eTimeForElapsed));
     					
     					msrInfor2[i] = msrInfo3[0];
       				for(int j=1;j<msrInfo3.length;j++)
       						msrInfor2[i] += "|"+msrInfo3[j];
     				}
    	 		}
 					reportData.setMsrInfor(msrInfor2);
 				}
 				else if(key.equalsIgnoreCase("isTrendcmp"))
 				{
 					/*The graphs under this report are the Multi Compare Report Graph*/    
 					isTrendCompareReport = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setTrendCompareReport(isTrendCompareReport);
 				}
 				else if(key.equalsIgnoreCase("fromPanel"))
 				{
 					isFromPanel = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setFromPanel(isFromPanel);
 				}
 				else if(key.equalsIgnoreCase("userName"))
 				{
 					userName = json.get(key)+"";
 					reportData.setUserName(userName);
 					reportData.setPrivilages(CommonUtils.getPrivilegesForModule(debugLevel, json.get(key)+"", "WebDashboard", "Reports"));
 				}
 				else if(key.equalsIgnoreCase("testRun"))
 				{
 					testRun = Integer.parseInt(json.get(key)+"");
 					reportData.setNumTestRun(testRun);
 				}
 				else if(key.equalsIgnoreCase("testMode"))
 				{
 					isonline = Boolean.parseBoolean(json.get(key)+"");
 					reportData.setIsonline(isonline);
 				}
 				else if(key.equalsIgnoreCase("columns"))
 				{
 					totalColumn = Integer.parseInt(json.get(key)+"");
 					reportData.setTotalColumn(totalColumn);
 				}else if(key.equalsIgnoreCase("favRelPath")){
 					reportData.setTemplateName(json.get(key) + "");
 				}else if(key.equalsIgnoreCase("dashboardLayoutData")){
 					reportData.setLayoutJSON(json.get(key) + "");
 				}
 			}
     long startMillliSecond;
     long endMillliSecond;
     if (startDate != null && endDate != null && ((startDate.equalsIgnoreCase("specified")&&endDate.equalsIgnoreCase("specified"))||(startDate.equalsIgnoreCase("specifiedZoom")&&endDate.equalsIgnoreCase("specifiedZoom")))) {

       if(startDate.equalsIgnoreCase("specifiedZoom")&&endDate.equalsIgnoreCase("specifiedZoom")) {
       	int intervalInMillis = ReportGraphUtils.getGraphNameObjFromCache(testRun, startDate, startTime, endDate, endTime, reportData.getViewBy(), false).getInterval();
         int intervalVal = intervalInMillis / 1000;
         // zoomed range of a day or more is shown hourly
         if (Long.parseLong(endTime) - Long.parseLong(startTime) >= 24*60*60*1000){
         	intervalVal = 1*60*60; 
         } 
         reportData.setViewByValue(intervalVal);
         reportData.setViewBy("Second(s)");
       }      
           
       startMillliSecond = Long.parseLong(startTime);
       endMillliSecond = Long.parseLong(endTime);    

       String startTimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startMillliSecond, "MM/dd/yy HH:mm:ss", null);
       startDate = rptUtilsBean.split(startTimestamp, " ")[0];
       startTime = rptUtilsBean.split(startTimestamp, " ")[1];

       String endTimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(endMillliSecond, "MM/dd/yy HH:mm:ss", null);
       endDate = rptUtilsBean.split(endTimestamp, " ")[0];
       endTime = rptUtilsBean.split(endTimestamp, " ")[1];
     } else {
       //convert date into millisecond
       startMillliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yy HH:mm:ss", null);
       endMillliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", null); 
     }
     reportData.setStartDateTime(startMillliSecond + "");
     reportData.setEndDateTime(endMillliSecond + "");

			Boolean isNde = TestRunDataType.isNDE_Continuous_Mode();
			String productName = TestRunDataType.getProductName();
             
     if(clientConnectionKey != null){
    	FavoriteJsonDTO favoriteJsonDTO = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
     	if(favoriteJsonDTO != null){
     		reportData.setDiscontinue(favoriteJsonDTO.isShowDiscontinuedGraphs());//this will help from discontinue graph widget 
     		reportData.setRunningChk(favoriteJsonDTO.isRunning());
     	}
     }
 		
 		      reportData.setReportOptions((byte)1);   
 		      if(widgetInfo != null && widgetInfo.equalsIgnoreCase("All"))
 		      	reportData.setReportOptions(ReportUtils.Favorite_GRAPH_REPORT);

 		 //START: setting time format to absolute
 		 reportData.setTimeformate("Absolute");
			//END

 		 //START: making blank to complete processing	
 		 reportData.setExecutiveSummary("");
 		 reportData.setConclusion("");
 		 reportData.setGlobalChartType("");
 		 reportData.setElapsed(false);
			//END
 		 reportData.setNDE(isNde);
 		 reportData.setProduct(productName);
 		 reportData.setNetCloud(false);
	
 		//get the object of report processor based on type 
 		ReportFactory rptFactory = new  ReportFactory();
 		 		
 		ReportProcessor rptObj = rptFactory.getReport(reportType, reportData);
 		 		
 		//after selecting the particular report report is analysed
 		
 		if(ModuleDebugLevel.reportLogs ==0 )
 			Log.debugLogAlways(className, "generateReportFromWidget", "", "", "generating report.....");
 		
        long startTimeForReportTimeCalculation = System.currentTimeMillis();
		ReportUtils.createReportCommonInfo(reportType, testRun, ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), false, reportData.getViewBy());
 		boolean isProcessed = rptObj.doProcessing();
 		status = new HashMap<String, String>();
 		status.put("status", isProcessed + "");
 			
		long stopTimeForReportTimeCalculation = System.currentTimeMillis();
		if (ModuleDebugLevel.reportLogs == 0)
			Log.debugLogAlways(className, "generateReportFromWidget", "", "", "Total time taken in generating report " + ((stopTimeForReportTimeCalculation - startTimeForReportTimeCalculation) / 1000) + " secs");

 		if(isProcessed)
 		{
			String reportTypeName = ReportUtils.getRptTypNameAccToRptCon(reportType, debugLevel);

 			status.put("reportType",reportType+"");
 			status.put("reportName",reportData.getReportName());
 			status.put("testRunNumber",testRun+"");
 			status.put("trendEnable",reportData.isTrendCompareReport()+"");
 	        String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", reportTypeName);
			ReportUtils.createReportAvailInfo(reportType, testRun, ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), false, reportData.getViewBy());
			ReportUtils.createReportInfo(reportType, reportData.getNumTestRun(), ReportUtils.SELECT_GRAPH_REPORT, "Select Metrics", reportData.getReportName(), reportData.getUserName(), null);
 	        
			CavAuditLogger.log(3, reportData.getUserName(), productKey, moduleName, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + reportData.getReportName() + "' is generated successfully " + 
 	        "from Dashboard Widget with report type '" + reportTypeName + "'");
 		}
	
		
 		//Writing entry of wordreport compare report in msrinfo.log for view_edit_compare report purpose
 		if(reportType == 4 || reportType == 9 || reportType == 8)
 		{
			String compareFolderName = "compareHTMLReports";
			if(reportType == 4)
				compareFolderName = "compareReports";
			else if(reportType == 8)
			   compareFolderName = "compareHTMLReports"; 
			else if(reportType == 9)
			   compareFolderName = "compareWordReports";	
			
			String compareBasePath = ReportUtils.getWordReportDirPath(testRun) + "/" + compareFolderName;
			String compareReportPath = compareBasePath + "/"+ reportData.getReportName();
			
			File msrInfofileforCompareReport = new File(compareReportPath+"/msrinfo.log");
			if(!isInsideDirectory(new File(compareBasePath), msrInfofileforCompareReport.getParentFile()))
				throw new IOException("Invalid report name '" + reportData.getReportName() + "'");
		   BufferedOutputStream bufWriter = new BufferedOutputStream(new FileOutputStream(msrInfofileforCompareReport));
		   PrintWriter out = new PrintWriter(bufWriter);
		  
		   out.write("isTrend ="+reportData.isTrendCompareReport()+"\n");
		   out.write(msrInfor); //msrInfo
		    
		    out.flush();
		    out.close();
 		}
 		
 			}
 			catch(Exception e)
 			{
 				Log.stackTraceLog(className, "", "", "", "Exception ---", e);
 			}
    

 		return status;
 	}

 	private static boolean isInsideDirectory(File baseDir, File dir) throws IOException
 	{
 		String basePath = baseDir.getCanonicalPath();
 		String dirPath = dir.getCanonicalPath();
 		return dirPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
 	}

 	
 	/* Returns the start and end date time (in milliseconds) covered by a custom phase in msrInfo,
 	 * used when graph discontinue and multiCompare are checked.
 	 * Returns null when no msrInfo is given. */
 	 
 	 @POST
 	 @Path("/getDateTimeForCompareDiscontinue")
 	 public String[] getDateTimeForCompareDiscontinue(String data)
 	 {
 		 	if(debugLevel > 0)
 		 		Log.debugLog(className, "getDateTimeForCompareDiscontinue", "", "", "Method called with parameters param : " + data);	
 		 	
 		 	String startAndEndDateTime[] = new String[2];//array for storing start and end date and time
 			try{
 				// parse the data that is in json format and make object to access the parameter
 				JSONParser jsonParser = new JSONParser();	
 				JSONObject json = (JSONObject) jsonParser.parse(data);
 				//this variable will store the param values.
 				String msrInfo = "NA";
 				String productName = ""; 
 			
 				// Getting the keys
 				Set<String> keySet = json.keySet();
 				
 				for(String key : keySet)// this loop is to get all input parameter required
 				{
 					if(key.equalsIgnoreCase("msrInfo")){
 						msrInfo = json.get(key)+""; 
 					}else if(key.equalsIgnoreCase("productName")){
 						productName = json.get(key)+""; 
 					}
 				}
 				
 				if(msrInfo == null || msrInfo.equals("") || msrInfo.equals("null") || msrInfo.equalsIgnoreCase("NA") || msrInfo.equalsIgnoreCase("[]"))
 					return null;
 				
 				String msrInfoArray[] = msrInfo.split(",");
 				
 				String preset = rptUtilsBean.split(msrInfoArray[0], "|")[2];
 				
 				//This start and end date and time is set only in case of custom phase
 				if("Custom".equalsIgnoreCase(preset)) 
 				{
 				  int baseTestRun = -1;
 				  String timeMode = "";
 				  String startTimeOffSet = "";
 				  String endTimeOffSet = "";
 				  String sDateField = "";
 				  String sTimeField = "";
 				  String eDateField = "";
 				  String eTimeField = "";
 			
 				  long startDateTime = 0;
 				  long endDateTime = 0;
 				  
 				  TreeSet<Long> startTimeTSet = new TreeSet<Long>();
 				  TreeSet<Long> endTimeTSet = new TreeSet<Long>();
 				  
 				  //In normal test case we are iterating only one time as for the value of 'msrInfo' from UI for normal test case is a single row against each metric.
 				  //but in case of netDiagnostic report, multiple rows are passed for a single metric, so we need to go through all of them and find minimum startTime and maximum endTime.
 				  int endIndexToTraverseMsrInfo = 1; 
 				  if(productName.equalsIgnoreCase("NDE") || productName.equalsIgnoreCase("ND") || productName.equalsIgnoreCase("NO"))
 					endIndexToTraverseMsrInfo = msrInfoArray.length;

 				  for(int l = 0; l < endIndexToTraverseMsrInfo; l++)
 				  {
 					//msrInfo 0 10 Custom FO:STRESS|2|Custom|last|10/07/15|09:32:04|10/07/15|09:32:06|+2h45m10s100ms|+2h45m20s150ms
 					String metric[] = rptUtilsBean.split(msrInfoArray[l],"|");
 					for(int k = 0; k < metric.length; k++)
 					{
 					  baseTestRun = Integer.parseInt(metric[1]);
 					  timeMode = metric[3];
 					  sDateField = metric[4];
 					  sTimeField = metric[5];
 					  eDateField = metric[6];
 					  eTimeField = metric[7];
 						
 					  if (timeMode.equalsIgnoreCase("Elapsed"))
 					  {
 						  startTimeOffSet = metric[8];
 						  endTimeOffSet = metric[9];
 						  String testRunTime[] = rptUtilsBean.split(Scenario.getTestRunStartTime(baseTestRun), "\t \t\b");
 						  long timeOffSet = ExecutionDateTime.convertFormattedDateToMilliscond(testRunTime[0] + " " + testRunTime[1], "MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());
 						  startDateTime = timeOffSet + rptUtilsBean.convStrToMilliSec(startTimeOffSet);
 						  endDateTime = timeOffSet + rptUtilsBean.convStrToMilliSec(endTimeOffSet);
 						  
 						  startTimeTSet.add(startDateTime);
 						  endTimeTSet.add(endDateTime);
 					  }else {
 						  TimeZone tzone = ExecutionDateTime.getSystemTimeZone();
 					      startDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(sDateField + " " + sTimeField, "MM/dd/yy HH:mm:ss",tzone);
 					      endDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(eDateField + " " + eTimeField, "MM/dd/yy HH:mm:ss", tzone);
 						  
 					      startTimeTSet.add(startDateTime);
 						  endTimeTSet.add(endDateTime);
 					  }
 					}
 				  }  
 					
 					//In startTime, we want the minimum of all the startTime and in endTime, we want the maximum of all endTime
 					startAndEndDateTime[0] = startTimeTSet.first() + "";
 					startAndEndDateTime[1] = endTimeTSet.last() + "";
 				}
 				if(debugLevel > 0)
 			 		Log.debugLog(className, "getDateTimeForCompareDiscontinue", "", "", "startDateTime : " + startAndEndDateTime[0] + ", endDateTime : " + startAndEndDateTime[1]);	
 			}
 			catch(Exception e){
 				Log.errorLog(className, "getDateTimeForCompareDiscontinue", "", "", "Exception : " + e);
 			}
 		 	 
 		 	 return startAndEndDateTime;
 	 }
 	 
}
