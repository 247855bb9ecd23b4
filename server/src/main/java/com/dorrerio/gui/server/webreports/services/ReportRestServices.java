/*
 * Serves three report endpoints over JAX-RS. doReplaceName validates a graph name and then
 * rewrites it. checkSourcesImageExist resolves a requested path under the work directory's webapps
 * folder and reports whether it exists. getStartEndTimeOfTR runs nsu_show_test_logs three times,
 * filters and sorts the listed test runs newest first, and returns one JSON object per run with
 * its label and time window for the chosen preset. Both GET endpoints read their input from the
 * injected UriInfo, and the index fields locate columns in the pipe-separated lines that the
 * command prints.
 */
package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

@Path("/ReportRestServices")
public class ReportRestServices {
	
	/**
	 * Injected by the JAX-RS runtime; the GET endpoints take all their query parameters from it.
	 */
	@Context
	private UriInfo info;
	
	@Context private Request request;
	
	String className= "ReportRestServices";
	/**
	 * Logging thresholds below compare against this: entry logs need more than 2 in doReplaceName
	 * and more than 0 elsewhere.
	 */
	byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	PresetOption preset = new PresetOption();
	String SEPARATOR_PIPE = "|";
	/**
	 * Column positions in a pipe-split run line from nsu_show_test_logs: project, subproject, test
	 * run number and scenario.
	 */
	int PROJECT_INDEX = 0;
	int SUBPROJECT_INDEX = 1;
	int SCENARIO_INDEX = 4;
	int TESTRUN_INDEX = 2;
	
	@POST
	@Path("/doReplaceName")
	public String doReplaceName(@FormParam("graphName") String graphName)
	{	
		if (debugLevel > 2)
			Log.debugLog(className, "doReplaceName", "", "", "Methad called");
		
		String templateName = null;
		
		try
		{	
			// Validation runs before the rename. If validation throws, null is returned; if only
			// the rename throws, the validated name is returned.
			templateName = ReportGraphUtils.validateTemplateGraphName(graphName);		
			templateName = rptUtilsBean.doReplaceName(templateName);
			
		}catch(Exception e){
			Log.stackTraceLog(className, "doReplaceName", "", "", "Exception - ", e);
		}	
		return templateName;
	}
	
	@GET
	@Path("/checkSourcesImageExist")
	public String checkSourcesImageExist()
	{
		try
		{
			if (debugLevel > 0)
				Log.debugLog(className, "getSourcesImageExist", "", "", "Method called");

			// filePath is appended directly after "/webapps", so it is expected to begin with "/".
			String dirToCheck = info.getQueryParameters().getFirst("filePath");
			String isForMultiDC = info.getQueryParameters().getFirst("isForMultiDC");
			boolean multiDC = false;

			if (isForMultiDC != null)
				multiDC = Boolean.parseBoolean(isForMultiDC);

			String currentFile = null;

			// Both branches build the identical path, so isForMultiDC does not change the result.
			if (multiDC)
			{
				currentFile = Config.getWorkPath() + "/webapps" + dirToCheck;
			} 
			else
			{
				currentFile = Config.getWorkPath() + "/webapps"+ dirToCheck;
			}

			if (currentFile != null)
			{
				// Comparing canonical paths resolves ".." and links. Requiring the webapps
				// directory plus a separator as the prefix rejects the webapps directory itself
				// and any sibling such as "webapps2". For example, "/../conf/x" resolves outside
				// webapps and yields "".
				String webappsDir = new File(Config.getWorkPath() + "/webapps").getCanonicalPath();
				if (!new File(currentFile).getCanonicalPath().startsWith(webappsDir + File.separator))
					return "";
				// A missing file is not an error. The full path is returned with "_Not Exist"
				// appended, so the caller must test for that suffix.
				if (!new File(currentFile).exists())
					currentFile = currentFile + "_Not Exist";
			}
			return currentFile;
		} 
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getSourcesImageExist", "", "", "Exception - ", e);
			return "";
		}
	}
	
	@GET
	@Path("/getStartEndTimeOfTR")
	@Produces("application/json")
	public Object getStartEndTimeOfTR()
	{
      try {
	  // Query names differ in case: "startdate" and "starttime" but "endDate" and "endTime".
	  String proj = info.getQueryParameters().getFirst("proj");
	  String subProj = info.getQueryParameters().getFirst("subProj");
	  String scen = info.getQueryParameters().getFirst("scen");
	  String preset = info.getQueryParameters().getFirst("preset");
	  String startDate = info.getQueryParameters().getFirst("startdate");
	  String startTime = info.getQueryParameters().getFirst("starttime");
	  String endDate = info.getQueryParameters().getFirst("endDate");
	  String endTime = info.getQueryParameters().getFirst("endTime");
	  Vector rsltVector = new Vector();
	  Vector withoutRecentrsltVector = new Vector();

		CmdExec cmdExec;
		cmdExec = new CmdExec();
		String cmdtemp = "nsu_show_test_logs";
		// arg filters by project/subproject and scenario. archvArg adds the archived mode to the
		// same filter. arg1 carries no project or scenario filter.
		String arg = "-p "+proj+"/"+subProj+ " -c "+ scen +" -r -l";
		String archvArg = "-m archived "+ arg;
		String arg1 = " -R -rl";
		
		rsltVector = cmdExec.getResultByCommand(cmdtemp, arg, 0, "dorrerio", null);
		withoutRecentrsltVector = cmdExec.getResultByCommand(cmdtemp, arg1, 0, "dorrerio", null);
		Vector totalArchvRsltVector = cmdExec.getResultByCommand(cmdtemp, archvArg, 0, "dorrerio", null);

	    String val = "";
	    String testRunId = "";
	    JsonArray jsonArray = new JsonArray();
	    
		// Ignore 1st 
		rsltVector.remove(0);
	    withoutRecentrsltVector.remove(0);
	    totalArchvRsltVector.remove(0);
	    
	   	// Removing those runs which are in Recent_run state 
	    for(int j = 0; j < withoutRecentrsltVector.size(); j++)
	    {
	      String testRun[] = rptUtilsBean.split((String)withoutRecentrsltVector.get(j), SEPARATOR_PIPE);
	      
	      for(int t = 0; t < totalArchvRsltVector.size(); t++)
	      {
	         String testRunID[] = rptUtilsBean.split((String)totalArchvRsltVector.get(t), SEPARATOR_PIPE);
	         if(testRunID[TESTRUN_INDEX].equalsIgnoreCase(testRun[TESTRUN_INDEX]))
	         {
	           totalArchvRsltVector.remove(t);
	           t--;
	         }
	      }
		}
	    
	    // For removing the testRun from rsltVector if the testRuns lies in recent_run
	  for(int j = 0; j < rsltVector.size(); j++)
	  {
	     String testRun[] = rptUtilsBean.split((String)rsltVector.get(j), SEPARATOR_PIPE);

	     //matching the testRunId 
	     for(int t = 0; t < withoutRecentrsltVector.size(); t++)
	     {
	       String testRunID[] = rptUtilsBean.split((String)withoutRecentrsltVector.get(t), SEPARATOR_PIPE);
	       if(testRunID[TESTRUN_INDEX].equalsIgnoreCase(testRun[TESTRUN_INDEX]))
	       {
	         if(subProj.equalsIgnoreCase("") && proj.equalsIgnoreCase(testRunID[PROJECT_INDEX]) && scen.equalsIgnoreCase(testRunID[SCENARIO_INDEX]))
	         {
	           withoutRecentrsltVector.remove(t);
	           t--;
	         }
	         else if(proj.equalsIgnoreCase(testRunID[PROJECT_INDEX]) && subProj.equalsIgnoreCase(testRunID[SUBPROJECT_INDEX]) && scen.equalsIgnoreCase(testRunID[SCENARIO_INDEX])) // remove if project , subpro, scenario matched
	         {
	           withoutRecentrsltVector.remove(t);
	           t--;
	         }
	         else  //if no condition is true remove from the main vector
	         {
	           if (debugLevel > 0)	
	             Log.debugLog(className, "going to remove a index for testRun=" + testRun[TESTRUN_INDEX], "projectName=" +testRun[PROJECT_INDEX] , 
	                                     "subprojectName=" + testRun[SUBPROJECT_INDEX], "scenarioName=" + testRun[SCENARIO_INDEX] + "doesn't match with applied filters.");

	           rsltVector.remove(j);
	           j--;
	         }
	       }
	     }
	  }

	   // For removing the testRun from rsltVector if the testRuns lies in archived state 
	  for(int j = 0; j < rsltVector.size(); j++)
	  {
	    String testRun[] = rptUtilsBean.split((String)rsltVector.get(j), SEPARATOR_PIPE);
	      
	    //matching the testRunId 
	    for(int t = 0; t < totalArchvRsltVector.size(); t++)
	    {
	      String testRunID[] = rptUtilsBean.split((String)totalArchvRsltVector.get(t), SEPARATOR_PIPE);
	      if(testRunID[TESTRUN_INDEX].equalsIgnoreCase(testRun[TESTRUN_INDEX]))
	      {
	        rsltVector.remove(j);
	        j--;
	        totalArchvRsltVector.remove(t);
	        t--;
	        if (debugLevel > 0)	
	          Log.debugLog(className, "going to remove a index for testRun=" + testRun[TESTRUN_INDEX], "projectName=" +testRun[PROJECT_INDEX] , 
	          "subprojectName=" + testRun[SUBPROJECT_INDEX], "scenarioName=" + testRun[SCENARIO_INDEX] + "beacause it is in archived state.");
	      }
	     }
	  }
	      
      // Latest run date first
      Collections.sort(rsltVector, new Comparator<String>()
      {
		@Override
		public int compare(String s1, String s2) {
			long scName1= ExecutionDateTime.convertFormattedDateToMilliscond(rptUtilsBean.split(s1, "|")[5], "MM/dd/yyyy HH:mm:ss", null);
			long scName2= ExecutionDateTime.convertFormattedDateToMilliscond(rptUtilsBean.split(s2, "|")[5], "MM/dd/yyyy HH:mm:ss", null);
			int result = 0;
			if(scName2 > scName1)
				result = 1;
			else
			 if(scName2 < scName1)
					result = -1;
			return result;
		} 
      }); 
      
      // The config is reloaded on every call. Each flag defaults to "1", and a non-numeric value
      // makes Byte.parseByte throw, which returns "{}".
      DashboardConfigProperties.loadConfigFile();
        String GrpNameProp =  DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_SCENARIO_NAME", "1");
        String TrNameProp =  DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_TESTRUN_NUM", "1");
        String dateProp =  DashboardConfigProperties.getKeyWordValue("TREND_COMPARE_INCLUDE_DATE_VALUE", "1");
       
     byte grpNameConfig = Byte.parseByte(GrpNameProp);
     byte testRunNumConfig = Byte.parseByte(TrNameProp);
     byte dateConfig = Byte.parseByte(dateProp); 
     
	  for(int i=0; i<rsltVector.size(); i++)
	  {
			JsonObject jsonObject = new JsonObject();
			
			String sd="";
			String st="";
			String ed="";
			String et="";
			String start="";
			String tRDur="";
			String edAndet[];
			
		    String testRun[] = rptUtilsBean.split((String)rsltVector.get(i), SEPARATOR_PIPE);
		    String sdAndst[] = rptUtilsBean.split(testRun[5], " ");

			  // The label joins column 1, column 2 and the start date as the flags select. For
			  // example, flags 1,0,1 give "<col1>-<start date>". All zeros produce the same label
			  // as all ones. Any value other than 0 or 1 matches no branch, so val keeps the
			  // previous run's label.
			  if(grpNameConfig == 1 && testRunNumConfig == 1 && dateConfig == 1) //scenarioname-testrunnum-sd
			  { 
			   val = testRun[1]+"-"+testRun[2]+"-"+sdAndst[0];   
			  }
			  else if(grpNameConfig == 1 && testRunNumConfig == 1 && dateConfig == 0) //scenarioname-testrunnum 
			  { 
			   val = testRun[1]+"-"+testRun[2];   
			  } 
			  else if(grpNameConfig == 1 && testRunNumConfig == 0 && dateConfig == 1) //scenarioname-sd 
			  { 
			   val = testRun[1]+"-"+sdAndst[0];   
			  } 
			  else if(grpNameConfig == 1 && testRunNumConfig == 0 && dateConfig == 0) //scenarioname 
			  { 
			   val = testRun[1];  
			  } 
			  else if(grpNameConfig == 0 && testRunNumConfig == 1 && dateConfig == 1) //testrunnum-sd 
			  { 
			   val = testRun[2]+"-"+sdAndst[0]; 
			  } 
			  else if(grpNameConfig == 0 && testRunNumConfig == 1 && dateConfig == 0) //testrunnum
			  { 
			   val = testRun[2]; 
			  } 
			  else if(grpNameConfig == 0 && testRunNumConfig == 0 && dateConfig == 1) //sd 
			  { 
			   val = sdAndst[0]; 
			  } 
			  else if(grpNameConfig == 0 && testRunNumConfig == 0 && dateConfig == 0) //scenario>testRun>sd
			  { 
			   val = testRun[1]+"-"+testRun[2]+"-"+sdAndst[0];  
			  } 
			  
			  //For custom and total run
			  testRunId =testRun[2];
			  
			  // For "Total run", the window is the whole run. The end is the start in column 5
			  // plus the HH:MM:SS duration in column 6: a start of 10:00:00 with 01:30:00 gives an
			  // end of 11:30:00, and the offset is 00:00:00.
			  if(preset.trim().equalsIgnoreCase("Total run"))
			  {
			    sd= sdAndst[0];
			    st= sdAndst[1];

			    long edt = ExecutionDateTime.convertFormattedDateToMilliscond(testRun[5], "MM/dd/yyyy HH:mm:ss", null)
					        + (ExecutionDateTime.convertFormattedTimeToMillisecond(testRun[6],":"));       // testRunEndTime
			    edAndet=  rptUtilsBean.split(ExecutionDateTime.convertDateTimeStampToFormattedString(edt, "MM/dd/yyyy HH:mm:ss", null), " ");

			    ed= edAndet[0];
			    et=  edAndet[1];

			    tRDur = testRun[6];
			    start="00:00:00";
			  }
			  else if(preset.trim().equalsIgnoreCase("Custom"))
			  {
				sdAndst = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRunId)), "MM/dd/yyyy HH:mm:ss", null)
						+rptUtilsBean.convertFormattedTimeToMillisecondWithMS(startTime,":"),"MM/dd/yyyy HH:mm:ss",null).split(" ");

				sd= sdAndst[0];
				st=sdAndst[1];

				edAndet = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRunId)), "MM/dd/yyyy HH:mm:ss", null)+rptUtilsBean.convertFormattedTimeToMillisecondWithMS(endTime,":"),"MM/dd/yyyy HH:mm:ss",null).split(" ");

				ed= edAndet[0];
				et=edAndet[1];
				tRDur=endTime;
				start=startTime;

			  }
			  else
			  {
				// Other presets are expected to have an hour count as their second space-separated
				// word. PresetOption works out the absolute window for this run.
				String str[]=preset.split(" ");
				PresetOption presetOption = new PresetOption();
				presetOption.calculateStartEndDateTime(preset, testRunId, "false");

				sdAndst = presetOption.getTestRunStartTime().split(" ");
				sd= sdAndst[0];
				st=sdAndst[1];

				edAndet = presetOption.getTestRunEndTime().split(" ");
				ed= edAndet[0];
				et=edAndet[1];

				int intTestRunId=Integer.parseInt(testRunId);
				PartitionInfoUtils partUtil = new PartitionInfoUtils();
				// The partition-based duration is forced non-negative before use.
				long duration = partUtil.getTestRunDurationByTestRun(intTestRunId, TestRunDataType.getTestRunPartitionType(intTestRunId));
				if(duration < 0)
				 duration = duration * -1;

				tRDur= rptUtilsBean.convMilliSecToStr(duration);

				// The offset runs from the end of the run back by the preset's hours. For a 5-hour
				// run and a 2-hour preset, 18000000 − 7200000 gives a start of 03:00:00. A preset
				// as long as the run or longer clamps the start to 00:00:00.
				long presetStTime = Integer.parseInt(str[1])*60*60*1000;

				// case when preset value is greater than testRun duration
				if(presetStTime >= duration) 
				{
					start= "00:00:00"; // set preset start time 
				} 
				else 
				{
					start= rptUtilsBean.convMilliSecToStr(duration-presetStTime);
				}
			  }			  
				// Keys read by the client: msr is the label, tr the run number, sd/st and ed/et
				// the start and end date and time, tRDur the duration, and start the offset into
				// the run.
				jsonObject.addProperty("msr",val);
				jsonObject.addProperty("tr", testRunId);
				jsonObject.addProperty("sd", sd);
				jsonObject.addProperty("st", st);
				jsonObject.addProperty("ed", ed);
				jsonObject.addProperty("et", et);
				jsonObject.addProperty("tRDur", tRDur);
				jsonObject.addProperty("start", start);
	            jsonArray.add(jsonObject);
		}
		 return jsonArray.toString();
		} catch (Exception e) {	
			Log.stackTraceLog(className, "getStartEndTimeOfTR", "", "", "Exception - ", e);
		}
	    // Any exception yields an empty JSON object rather than an empty array.
	    return "{}";
    }
}
