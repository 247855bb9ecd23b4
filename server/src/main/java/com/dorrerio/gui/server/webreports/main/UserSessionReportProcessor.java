/*
 * Builds a user session report from audit-log activity entries. Entries inside the requested
 * window are grouped three ways: per-session start and end records, per-key activity counters, and
 * per-date sets of users and sessions. These are then rendered as a PDF with two charts, a summary
 * table, a top-N users table and a top-N activities table, plus a companion HTML page listing each
 * date's users. The caller must set the audit data and test run before doProcessing.
 * processLogsDetailsIntoDesiredMap fills allSessionsInformation and countPerActivityByUser,
 * createSummaryAndDetailTableData turns sessions into dateWiseUniqueUsersItsSessions and
 * userWiseSessionCount, and the PDF and chart writers read those maps. The static main loads logs
 * itself and, depending on a numeric flag, logs or prints counts, or writes a JSON file, without
 * producing the PDF.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportCallable;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.gui.server.webreports.utils.highchartutils.ExportType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.TimeZone;

import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.AuditLog.main.AuditLogProcessor;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.UserSessionReportActivityCount;
import pac1.Bean.multiConditionAlert.AlertDataInfo;
import pac1.Bean.rptUtilsBean;

public class UserSessionReportProcessor 
{
  /**
   * Simple class name passed as the class argument of every Log call, including from the static
   * nested page-event class, which is why it is static.
   */
  private static String className = UserSessionReportProcessor.class.getSimpleName();
  /**
   * Logging threshold shared by all instances: above 0 logs method starts, above 1 logs the PDF
   * path, above 3 logs per-entry details and skipped rows.
   */
  private static byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  /**
   * Web-relative path of the PDF written by the last writeUserSessionReport call, relative to the
   * webapps folder; returned by getFilePath and null until a PDF has been written.
   */
  private String filePath = null;
  /**
   * File name of the HTML user list written during createSummaryTable; the same name is the link
   * target of every "No. of Unique Users" cell, so it must be set before any summary cell is
   * created.
   */
  private String htmlFilePath = null;

  /**
   * Only used as the prefix of the PDF file name; the main entry point passes "guest".
   */
  private String userName = null;

  /**
   * Window bounds exactly as passed in, either "MM-dd-yyyy HH:mm" or the seconds-and-milliseconds
   * pattern; reused as PDF subtitle text and as the default start and end of sessions that have no
   * Login or Logout entry.
   */
  private String startDTWithOutLookUpDur = null;
  private String endDTWithOutLookUpDur = null;
  
  /**
   * Millisecond forms of the window bounds, parsed once in the constructor; a bound that cannot be
   * parsed becomes 0, because convertFormattedDateToMilliscond returns 0 on failure.
   */
  private long startDTWithOutLookUpDurMili = 0;
  private long endDTWithOutLookUpDurMili = 0;
  
  /**
   * Source of log entries and of the global and per-DC LOB, environment and URL values; must be
   * set through setAuditLogData before doProcessing, since almost every step dereferences it.
   */
  private AuditLogDTO auditLogData = null;
  
  /**
   * For conversion from String(MM-dd-yyyy HH:mm) to long(in milliscond).
   */
  private String dateTimeFormat = "MM-dd-yyyy HH:mm";
  /**
   * Longer pattern tried first by convertFormattedDateToMilliscond; when a value does not validate
   * against it, the shorter dateTimeFormat is used instead.
   */
  private String dateTimeFormatMili = "MM-dd-yyyy HH:mm:ss SSS";
  /**
   * Test run number inserted into the report directory as "TR" plus this value; every file path
   * built by the PDF and HTML writers depends on it.
   */
  private String testRun = null;

  /**
   * boolean variable whether session and activity duration should or not.for optimization 
   */
  private boolean isTimeOptEnblForHeaderActivity = false;
  
  //allSessionsInformation for create temp data..//userSessionMap
  private LinkedHashMap<String, HashMap<String, String>> allSessionsInformation = null;
  /**
   * Outer key is the "LOB#DC#ENV#" prefix when one exists, otherwise the date itself; inner key is
   * a date; each value map holds "userList" and "sessionIdList" sets, an optional "dcName", and,
   * with durations enabled, "duration", "minDuration" and "maxDuration" as millisecond strings.
   */
  private LinkedHashMap<String, HashMap<String,HashMap<String, Object>>> dateWiseUniqueUsersItsSessions = null;
  /**
   * Outer key is the prefix when one exists, otherwise the user name; inner key is the user name;
   * each value holds "counter" (number of sessions), optional "dcName" and, with durations
   * enabled, total, minimum and maximum session duration in milliseconds.
   */
  private LinkedHashMap<String, HashMap<String, HashMap<String, String>>> userWiseSessionCount = null;
  /**
   * Outer key is the session key (prefix plus user#session), or for skipped activities the prefix
   * alone or the activity name; inner key is the activity name; values hold "counter", "module",
   * optional "dcName" and, when enabled, average, minimum and maximum response times.
   */
  private LinkedHashMap<String, HashMap<String, HashMap<String, String>>> countPerActivityByUser = null;
  //activities (failed login attempts, tomcat start) which are not counted as session activity
  private HashSet<String> byPassActivityName = new HashSet<String>();
  //sorted list of unique user names
  private ArrayList<String> list_of_unique_User_for_AuditLogReport = null;
  
  /**
   * Row limits for the users and activities tables, applied separately inside each outer key
   * group; configuration can override both defaults during doProcessing.
   */
  private int topNCounterForUsers = 50;
  private int topNCounterForActivity = 100;
  
  /**
   * Output flags for main's third argument: 0 to 4 select user outputs in genOutPutForUsersInfo,
   * 10 selects the activity output, 5 to 7 print counts through UserSessionReportActivityCount,
   * while 8 and 9 take their own branches in main.
   */
  private int USER_COUNT_TEXT = 0;
  private int USER_COUNT_JSON = 1;
  private int USER_COUNT_TEXT_AND_JSON = 2;
  private int USER_LIST_TEXT = 3;
  private int USER_LIST_UNIQUE_TEXT = 4;
  private static int TEST_RUN_COUNT_TEXT = 5;
  private static int SCENARIO_COUNT_TEXT = 6;
  private static int SCRIPT_COUNT_TEXT = 7;
  private static int NET_OCEAN_COUNT_TEXT = 8;
  private static int ALERT_DATA_COUNT_API = 9;
  private int ACTIVITY_COUNT = 10;
  
  /**
   * Cap for any single duration in milliseconds; stays -1 until doProcessing reads configuration,
   * and any value of 0 or less leaves durations uncapped in calculateDuration.
   */
  private long maxOneSessionDur=-1;
  
  /**
   * Parses both window bounds once so the per-entry filter in processLogsDetailsIntoDesiredMap
   * compares plain longs instead of reparsing strings for each entry.
   */
  public UserSessionReportProcessor(String startDTWithOutLookUpDur, String endDTWithOutLookUpDur, String userName) 
  {
    this.startDTWithOutLookUpDur = startDTWithOutLookUpDur;
    this.endDTWithOutLookUpDur = endDTWithOutLookUpDur;

    startDTWithOutLookUpDurMili = convertFormattedDateToMilliscond(startDTWithOutLookUpDur);
    endDTWithOutLookUpDurMili = convertFormattedDateToMilliscond(endDTWithOutLookUpDur);

    this.userName = userName;
  }
  
  /**
   * PDF path: processes the logs and then writes the report file.
   */
  public void doProcessing()
  {
    doProcessing(false);
  }
  
  /**
   * Configuration is read before any processing because createOtherActivityTableData consults
   * isTimeOptEnblForHeaderActivity and calculateDuration consults maxOneSessionDur while the maps
   * are being filled.
   */
  public void doProcessing(boolean isOutPutApiCall) 
  {
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "doProcessing", "", "", "method started");
	
			// When this setting is "true" (ignoring case), response times are tracked per activity
			// and every PDF table gets a second header row for Avg, Min and Max.
			String isTimeOptEnblForHeaderActivityAPI = Config.getValue("netstorm.userSessionReport.enableDuration");
	
			if (isTimeOptEnblForHeaderActivityAPI != null && isTimeOptEnblForHeaderActivityAPI.equalsIgnoreCase("true")) 
			{
				isTimeOptEnblForHeaderActivity = true;
			}
			
			// The setting is in seconds and is turned into milliseconds; for example 3600 gives a
			// cap of 3,600,000 ms, so no single session duration can exceed one hour.
			maxOneSessionDur= Long.parseLong(Config.getIntValue("netstorm.maxTimeForSession", "0"))*1000;
			// Failed-login and server-start entries never create sessions; because this is a set,
			// repeated doProcessing calls add nothing new.
			byPassActivityName.add("Login attempt failed");
	    byPassActivityName.add("Login attempt failed due to maximum session limit reached.");
	    byPassActivityName.add("Starting tomcat.");
			
	
			// Empty or absent values keep the defaults; a value that is not an integer throws, and
			// the outer catch then abandons the whole run, including the PDF.
			String topNforEachUserTemp = Config.getValue("netstorm.userSessionReport.topNUser");
	    if(topNforEachUserTemp != null && !topNforEachUserTemp.equalsIgnoreCase(""))
	    {
	      topNCounterForUsers = Integer.parseInt(topNforEachUserTemp);
	    }
	    String topNforEachActivityTemp = Config.getValue("netstorm.userSessionReport.topNActivity");
	    if(topNforEachActivityTemp != null && !topNforEachActivityTemp.equalsIgnoreCase(""))
	    {
	      topNCounterForActivity = Integer.parseInt(topNforEachActivityTemp);
	    }
	
	    processLogsDetailsIntoDesiredMap();
	    
	    // processLogsDetailsIntoDesiredMap leaves allSessionsInformation null when there are no
	    // logs, and empty when every entry was skipped; in both cases the summary and detail maps
	    // are not built.
	    if(allSessionsInformation != null && allSessionsInformation.size() > 0)
	    {
	      createSummaryAndDetailTableData();       
	    }
	    // main passes true so that only the maps are built and no PDF is written.
	    if (!isOutPutApiCall)
	    {
	      writeUserSessionReport();
	    }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "doProcessing", "", "", "Exception - ", e);
    }
	}

  /**
   * this method is called to process all logs and convert logs in desired Map
   */
  public void processLogsDetailsIntoDesiredMap()
  {
  	// Single pass over the log entries in list order. Window filtering, key building and session
  	// start and end tracking all depend on seeing entries in that order.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "processLogsDetailsIntoDesiredMap", "", "", "method started with  auditLogsInfo size " + auditLogData.getLogs().size());
	
			// With no entries, every map stays null and the method returns before touching them.
			if (auditLogData.getLogs().size()<1) 
			{
				Log.errorLog(className, "processLogsDetailsIntoDesiredMap", "", "", "No log for date " + startDTWithOutLookUpDur+" to "+endDTWithOutLookUpDur);
				return;
			}
	
			// All four maps are recreated here, so a second call discards any previous results
			// instead of merging with them.
			allSessionsInformation = new LinkedHashMap<String, HashMap<String, String>>();
			countPerActivityByUser = new LinkedHashMap<String, HashMap<String, HashMap<String, String>>>();
			userWiseSessionCount = new LinkedHashMap<String, HashMap<String, HashMap<String, String>>>();
	    dateWiseUniqueUsersItsSessions = new LinkedHashMap<String, HashMap<String, HashMap<String,Object>>>();
			
	    // Default end for sessions first seen from now on. A server-start entry moves it back to
	    // that entry's time, and any Logout resets it to the window end. For example, with a
	    // window ending at 18:00 and a restart logged at 14:00, a session first seen at 15:00 with
	    // no Logout is recorded as ending at 14:00.
	    String endSessionTime = endDTWithOutLookUpDur;
	    
	    String lOBName  = null;
	    String environmentName  = null;
	    String dcName  = null;
	    String appURL  = null;
			StringBuffer uniqueUserKeyAL = new StringBuffer();
	    UserActivityLogs logInfo = null;
	    HashMap dcWiseEnvInfo = auditLogData.getDcWiseEnvInfo();
      HashMap<String, String> tempEnvInfo = null;
      
      // Seed values for the response-time statistics. They are passed by value, so each
      // createOtherActivityTableData call starts from these same numbers and recomputes from what
      // is already stored in the map.
      long minTime = 99999999;
      long maxTime = 0;
      long avgTime = 0;
			
			for(int i=0;i<auditLogData.getLogs().size();i++)
			{
				// Null entries are skipped, as are entries whose time lies strictly before the
				// window start or strictly after the window end; an entry exactly on a bound is
				// kept.
				logInfo = auditLogData.getLogs().get(i);
				
				if(logInfo == null)
				{
					if (debugLevel > 3)
							Log.errorLog(className, "processLogsDetailsIntoDesiredMap", "", "",  "logInfo is null");
	          
	        continue;
				}
				
				//if activity time is before filter start time then ignore this event
				if(convertFormattedDateToMilliscond(logInfo.getActivityTime()) < startDTWithOutLookUpDurMili)
				{
					if (debugLevel > 3)
						Log.errorLog(className, "processLogsDetailsIntoDesiredMap", "", "",  "session id : " + logInfo.getSessionId() + " is having activity time : " + logInfo.getActivityTime()  + " before applied start time : " + startDTWithOutLookUpDur);
							
					continue;					
				}
				
				//if activity time is after filter end time then ignore this event
				if( convertFormattedDateToMilliscond(logInfo.getActivityTime()) > endDTWithOutLookUpDurMili)
				{
					if (debugLevel > 3)
					Log.errorLog(className, "processLogsDetailsIntoDesiredMap", "", "",  "session id : " + logInfo.getSessionId() + " is having activity time : " + logInfo.getActivityTime()  + " after applied end time : " + endDTWithOutLookUpDur);
              
					continue;
				}
				
				if (debugLevel > 3)
					Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "going to fetch info from activity log " + logInfo.toString() + " ,session id " + logInfo.getSessionId());
	
				// A new buffer per entry is required because createOtherActivityTableData may
				// append to it, and the key text becomes a map key.
				uniqueUserKeyAL = new StringBuffer();
	
				// Global LOB, environment and URL values are the defaults; the per-DC map
				// overrides them whenever the entry carries a DC name.
				lOBName = auditLogData.getLobName();
		    environmentName  = auditLogData.getEnvName();
		    appURL  = auditLogData.getAppUrl();
		    
		    dcName = logInfo.getdCName();
		    
		    // Precondition: dcWiseEnvInfo holds an entry for every DC name found in the logs. A
		    // missing one throws, and the outer catch ends processing of all remaining entries.
		    if(logInfo.getdCName() != null)
		    {
		    	tempEnvInfo = (HashMap<String, String>)dcWiseEnvInfo.get(logInfo.getdCName());
		    	lOBName  = tempEnvInfo.get("lobName");
		    	environmentName  = tempEnvInfo.get("envName");
		    	appURL  = tempEnvInfo.get("appUrl");
		    }
		    
		    // Prefix parts are added only when present and each ends with '#'. For example, LOB
		    // "Retail", DC "DC1" and environment "Prod" give "Retail#DC1#Prod#", and with none of
		    // them the prefix is empty.
		    if(lOBName != null)
		      uniqueUserKeyAL.append(lOBName).append("#");
		    if(dcName != null)
		      uniqueUserKeyAL.append(dcName).append("#");
		    if(environmentName != null)
		      uniqueUserKeyAL.append(environmentName).append("#");
		    // Matching on either the activity name or the description lets skipped activities be
		    // recognised whichever field carries the text.
		    if(byPassActivityName.contains(logInfo.getActivityName()) || byPassActivityName.contains(logInfo.getDescription()))
		    {
		    	// Entries whose module is Tomcat (ignoring case) only move endSessionTime. Other
		    	// skipped entries, such as failed logins, are counted in the activity map under
		    	// the bare prefix or the activity name, but never create a session.
		    	if(logInfo.getModuleName().equalsIgnoreCase("Tomcat"))
		    	{
		    		endSessionTime = logInfo.getActivityTime();
		    		if (debugLevel > 3)
		    			Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "tomcat restart activity found time is " + endSessionTime);
		    	}
		    	else 
		    	{
		    		if (debugLevel > 3)
		    			Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "goind to create data for special activity which is " + logInfo.getActivityName() + ",session id is " + logInfo.getSessionId());
		    		
		    		createOtherActivityTableData(logInfo, uniqueUserKeyAL, dcName  ,avgTime, minTime,   maxTime);
		    	}
		    }
		    else 
		    {
		    	// The session key is the prefix plus user and session id. For example,
		    	// "Retail#DC1#Prod#alice#s1", or "alice#s1" when there is no prefix. The key
		    	// therefore always contains '#'.
		    	uniqueUserKeyAL.append(logInfo.getUserName()).append("#").append(logInfo.getSessionId());
		      HashMap<String, String> uniqueSessionInfoUserWise = allSessionsInformation.get(uniqueUserKeyAL.toString());
		      if(uniqueSessionInfoUserWise != null)
		      {
		      	if (debugLevel > 3)
		      		Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "already have entry in  uniqueSessionInfoUserWise map for user  " + logInfo.getUserName());
		      	
		        // For a session already seen, only Login and Logout change its times; a later
		        // Login overwrites the recorded start, and a Logout sets the end and restores the
		        // default end for later sessions.
		        if(logInfo.getActivityName().equalsIgnoreCase("Login"))
		          uniqueSessionInfoUserWise.put("sessionActivityStartTime",logInfo.getActivityTime() );
		        else if(logInfo.getActivityName().equalsIgnoreCase("Logout"))
		        {
		          uniqueSessionInfoUserWise.put("sessionActivityEndTime", logInfo.getActivityTime());
		          endSessionTime = endDTWithOutLookUpDur;
		        }
		      }
		      else 
		      {
		        // A new session starts at the window start and ends at the current default end
		        // unless this first entry is itself a Login or Logout. For example, in a 10:00 to
		        // 18:00 window, a session whose first entry is an 11:00 activity is recorded as
		        // running from 10:00 to 18:00.
		        uniqueSessionInfoUserWise = new HashMap<String, String>();
		        uniqueSessionInfoUserWise.put("sessionActivityStartTime", startDTWithOutLookUpDur);
		        uniqueSessionInfoUserWise.put("sessionActivityEndTime", endSessionTime);
		        uniqueSessionInfoUserWise.put("userName", logInfo.getUserName());
		        uniqueSessionInfoUserWise.put("sessionId", logInfo.getSessionId());
		
		        if (lOBName != null)
		        	uniqueSessionInfoUserWise.put("lobName", lOBName);
		        if (dcName != null)
		        	uniqueSessionInfoUserWise.put("dcName", dcName);
		        if (environmentName != null)
		        	uniqueSessionInfoUserWise.put("envName", environmentName);
		        if (appURL != null)
		        	uniqueSessionInfoUserWise.put("appUrl", appURL);
		        
		        if(logInfo.getActivityName().equalsIgnoreCase("Login"))
		          uniqueSessionInfoUserWise.put("sessionActivityStartTime",logInfo.getActivityTime() );
		        else if(logInfo.getActivityName().equalsIgnoreCase("Logout"))
		        {
		          uniqueSessionInfoUserWise.put("sessionActivityEndTime", logInfo.getActivityTime());
		          endSessionTime = endDTWithOutLookUpDur;
		        }
		        
		        if (debugLevel > 3)
		        	Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "putting entry in map for user name " + logInfo.getUserName() + " for session id " + logInfo.getSessionId() + " value of sessionActivityStartTime " + uniqueSessionInfoUserWise.get("sessionActivityStartTime") + " and value of sessionActivityEndTime " + uniqueSessionInfoUserWise.get("sessionActivityEndTime"));
		      }
	
		      if (debugLevel > 3)
		      	Log.debugLog(className, "processLogsDetailsIntoDesiredMap", "", "", "going to create data for other activity which is " + logInfo.getActivityName() + ",session id is " + logInfo.getSessionId());
		      
		      // Every non-skipped entry, including Login and Logout themselves, is also counted as
		      // an activity under the session key.
		      createOtherActivityTableData(logInfo, uniqueUserKeyAL, dcName  ,avgTime, minTime,   maxTime);
		      // Putting the same map back is harmless for an existing session and is what
		      // registers a newly created one.
		      allSessionsInformation.put(uniqueUserKeyAL.toString(), uniqueSessionInfoUserWise);
		    }
			}
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "processLogsDetailsIntoDesiredMap", "", "", "Exception - ", e);
    }
	}
  /**
   * create table data for others activity
   * if user has done other activiry apart from login /log out then we are creating table for that
   * Count number of activity done with every user
   * Module_Name/Activity_Name/Count_Activity_Name
   * @param logInfo - activity Log 
   * @param uniqueUserKeyAL - Hashmap key value
   * @param dcName - data center name 
   */
  public void createOtherActivityTableData(UserActivityLogs logInfo, StringBuffer uniqueUserKeyAL, String dcName ,long avgTime, long minTime,  long maxTime)
  {
  	// Maintains one counter per activity name under the given key. When durations are enabled, it
  	// also keeps a running average, minimum and maximum of the response time. All numbers are
  	// stored as strings and parsed back on each update.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createOtherActivityTableData", "", "", "method started");
	
			if (debugLevel > 3)
				Log.debugLog(className, "createOtherActivityTableData", "", "", " activity log " + logInfo.toString() + " ,session id " + logInfo.getSessionId());
	      
	    HashMap<String, HashMap<String, String>> userWiseActivityCountAL = null;
	    
	    // Only keys from skipped entries without any prefix can be empty here; the activity name
	    // then becomes the outer key, so such entries are grouped by activity rather than by
	    // session.
	    if(uniqueUserKeyAL.length() == 0)
	    	uniqueUserKeyAL.append(logInfo.getActivityName());
	        
	    //if activityBasisInfo already has details of user_EnductId
	    userWiseActivityCountAL = countPerActivityByUser.get(uniqueUserKeyAL.toString());
	    
	    // A first occurrence stores 1; for later occurrences the stored count is read, used for
	    // the average, then incremented.
	    int counterForUniqueActivity = 1;
	    HashMap<String, String> alreadyHaveEntry = null;
	    GsonBuilder builder = new GsonBuilder();
	    Gson gson = builder.create();
	    String jsonString = gson.toJson(userWiseActivityCountAL);
	    
	    if (userWiseActivityCountAL != null && userWiseActivityCountAL.get(logInfo.getActivityName()) != null) 
	    {
				// Precondition for this branch: an entry created while durations were enabled has
				// avgResponseTime, minResponseTime and maxResponseTime, because the new-entry
				// branch below stores all three together.
				alreadyHaveEntry = userWiseActivityCountAL.get(logInfo.getActivityName());
				
        counterForUniqueActivity = Integer.parseInt(alreadyHaveEntry.get("counter"));
               						
    		if(logInfo.getResponseTime() != null && isTimeOptEnblForHeaderActivity)
					{
    			// Running average weighted by the old count, using integer division. For example,
    			// with counter 3 and average 200 ms, a new response of 400 ms gives (3*200+400)/4
    			// = 250 ms.
    			avgTime = (counterForUniqueActivity*Long.parseLong(alreadyHaveEntry.get("avgResponseTime")) + Long.parseLong(logInfo.getResponseTime())) / (counterForUniqueActivity + 1);
    			
    		  if(Long.parseLong(alreadyHaveEntry.get("maxResponseTime")) < Long.parseLong(logInfo.getResponseTime()))
    				maxTime =  Long.parseLong(logInfo.getResponseTime());
    			else 
    				maxTime =  Long.parseLong(alreadyHaveEntry.get("maxResponseTime"));
    		  
    			if(Long.parseLong(alreadyHaveEntry.get("minResponseTime")) > Long.parseLong(logInfo.getResponseTime()))
    				minTime =  Long.parseLong(logInfo.getResponseTime());
    			else 
    				minTime =  Long.parseLong(alreadyHaveEntry.get("minResponseTime"));
    		}
    		// The increment happens after the average so that the weighting above uses the count
    		// before this entry.
    		counterForUniqueActivity++;
			}
			else 
			{
				if (userWiseActivityCountAL == null)
					userWiseActivityCountAL = new HashMap<String, HashMap<String, String>>();

				// A new entry records the module and DC name once; later occurrences keep these
				// first values.
				alreadyHaveEntry = new HashMap<String, String>();
				
				if(dcName != null)
          alreadyHaveEntry.put("dcName", dcName);
				alreadyHaveEntry.put("module", logInfo.getModuleName());
        
				if(logInfo.getResponseTime() != null && isTimeOptEnblForHeaderActivity)
				{
			    avgTime =  Long.parseLong(logInfo.getResponseTime());
			    minTime =  Long.parseLong(logInfo.getResponseTime());
			    maxTime =  Long.parseLong(logInfo.getResponseTime());
				}
			}
        
      // The counter is written in both branches, after the statistics are decided.
      alreadyHaveEntry.put("counter", Integer.toString(counterForUniqueActivity));
      
      if(isTimeOptEnblForHeaderActivity)
      {
        alreadyHaveEntry.put("avgResponseTime", avgTime+"");
        alreadyHaveEntry.put("minResponseTime", minTime+"");
        alreadyHaveEntry.put("maxResponseTime", maxTime+"");
      }
      
      userWiseActivityCountAL.put(logInfo.getActivityName(), alreadyHaveEntry);
	    // Re-putting the inner map registers a newly created one under its key; for an existing
	    // key it replaces the map with itself.
	    countPerActivityByUser.put(uniqueUserKeyAL.toString(), userWiseActivityCountAL);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createOtherActivityTableData", "", "", "Exception - ", e);
    }
	}

  /**
   * create table data for summary and Detail report
   */
  public void createSummaryAndDetailTableData()
  {
  	// Turns each recorded session into per-date summary data and per-user detail data, then
  	// records the sorted list of unique user names.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createSummaryAndDetailTableData", "", "", "method started");
	
			// Recreated here so that a repeated call starts the detail counts from zero.
			userWiseSessionCount = new LinkedHashMap<String, HashMap<String, HashMap<String, String>>>();
			
			boolean isDurationToBeIncluded = false;
	    // Same setting as isTimeOptEnblForHeaderActivity, read again; it decides whether durations
	    // are computed and stored.
	    String durationReportDisabled = Config.getValue("netstorm.userSessionReport.enableDuration");
	    if(durationReportDisabled != null && durationReportDisabled.equalsIgnoreCase("true"))
	    {
	    	isDurationToBeIncluded = true;
	    }
	    
			
	    Iterator<Entry<String, HashMap<String, String>>> allSessionsInfoIterator = allSessionsInformation.entrySet().iterator();
	    
	    HashMap<String, String> currentUserInformation = null;
	    
	    String sessionActivityStartTime = null;
	    String sessionActivityEndTime = null;
	    
	    String lobName = null;
	    String environmentName = null;
	    String dcName = null;
	    //sessionId
	    String sessionId = null;
	    
	    String userName = null;
	    
	    StringBuffer firstKey = null;
	    
	    //created to store unique user
	    HashSet<String> userList = new HashSet<String>();
	    if (allSessionsInfoIterator != null) 
	    {
	      while (allSessionsInfoIterator.hasNext()) 
	      {
	        currentUserInformation = allSessionsInfoIterator.next().getValue();
	        
	        sessionActivityStartTime = currentUserInformation.get("sessionActivityStartTime");
	        sessionActivityEndTime = currentUserInformation.get("sessionActivityEndTime");
	        
	        //if startSessionTime or endSessionTime is not define then we cannot use this entry no need to proceed further
	        if(sessionActivityStartTime == null || sessionActivityEndTime == null)
	          continue;
	        
	        // The stored DC name decides the LOB and environment used for the key, through
	        // getEnvInfo's global-then-DC fallback.
	        dcName = currentUserInformation.get("dcName");
	        
	        lobName = getEnvInfo(dcName, "lobName");
	        environmentName = getEnvInfo(dcName, "envName");
	        
	        userName = currentUserInformation.get("userName");
	        sessionId = currentUserInformation.get("sessionId");
	        
	        firstKey = new StringBuffer();
	        
	        // Same prefix order as in processLogsDetailsIntoDesiredMap (LOB, DC, environment), so
	        // summary and detail keys line up with the application groups.
	        if(lobName != null)
	        	firstKey.append(lobName).append("#");
	        if(dcName != null)
	        	firstKey.append(dcName).append("#");
	        if(environmentName != null)
	        	firstKey.append(environmentName).append("#");
	        
	        // Blank user names, "System" (any case) and the literal text "null" are left out of
	        // every count and of the unique user list.
	        if(userName == null || userName.trim().length() <= 0 || userName.equalsIgnoreCase("System") || userName.equals("null"))
	        	continue;
	        
	        userList.add(userName);
	        
	        // Summary data must be built before detail data: createDetailedTableData appends the
	        // user name to this same firstKey buffer when it is empty, so calling it first would
	        // key the summary by user name instead of by date.
	        createSummaryTableData(userName, sessionId, dcName, firstKey, sessionActivityStartTime, sessionActivityEndTime, isDurationToBeIncluded);
	        
	        String sessionDuration = null;

	        //if duration report is enabled
	        if(isDurationToBeIncluded)
	        {
	        	// The whole-session duration is what the detail table uses, while the summary
	        	// splits durations per day; with durations off, null is passed and never parsed.
	        	sessionDuration = calculateDuration(sessionActivityStartTime, sessionActivityEndTime);
	        }
	        createDetailedTableData(userName, dcName, firstKey, sessionDuration, isDurationToBeIncluded);
	      }
	    }
	    else 
	    {
	      Log.errorLog(className, "createSummaryAndDetailTableData", "", "", "no auditLogs are available");
	      return;
	    }
	    
	    
	    //process to sort unique user
	    ArrayList<String> uniqueUserList = new ArrayList<String>(userList);
	    // Sorted alphabetically and stored in list_of_unique_User_for_AuditLogReport, replacing
	    // any previous list.
	    Collections.sort(uniqueUserList);//sorting unique user in ascending order


	    GsonBuilder builder = new GsonBuilder();
	    Gson gson = builder.create();
	    String jsonString = gson.toJson(uniqueUserList);
	    list_of_unique_User_for_AuditLogReport = uniqueUserList;
    }  
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createSummaryAndDetailTableData", "", "", "Exception - ", e);
    }
	}
  
  
  
  /**
   * Spreads one session over every calendar day it touches. For each day, the user and session id
   * are added to that day's sets, and when durations are on, that day's share of the session is
   * added to the total and checked against the minimum and maximum.
   */
  private void createSummaryTableData(String userName, String sessionId, String dcName, StringBuffer firstKey, String startDate, String endDate, boolean isDurationToBeIncluded)
  {
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createSummaryTableData", "", "", "method started");
			// Dates from start to end, inclusive of the day of the start; see
			// getDatesBetweenTwoDates for how the end day is treated.
			ArrayList<String> listOfDates = getDatesBetweenTwoDates(startDate,endDate);
			// Date-only parts are used to tell whether a listed day is the session's first, last
			// or a middle day.
			String startDateWOTime = rptUtilsBean.split(startDate, " ")[0];
			String endDateWOTime = rptUtilsBean.split(endDate, " ")[0];
	
			for(int i=0; i<listOfDates.size(); i++)
			{
				StringBuffer dateDetailStringBuffer = new StringBuffer();
				// Without a prefix, each date is its own outer key, so each outer map holds only
				// that date. With a prefix, one outer map collects all dates for that application.
				if(firstKey.length() > 0)
				{
					dateDetailStringBuffer.append(firstKey);
				}
				else 
				{
					dateDetailStringBuffer.append(listOfDates.get(i));
				}
				HashMap<String, HashMap<String, Object>> userWiseDateAL = dateWiseUniqueUsersItsSessions.get(dateDetailStringBuffer.toString());
				
				HashSet<String> usrLst = null;
	  		HashSet<String> sessionLst = null;
	  		HashMap<String,Object> datePropertyInfo = null;
				
				if(userWiseDateAL != null && userWiseDateAL.get(listOfDates.get(i)) != null)
				{
					datePropertyInfo = userWiseDateAL.get(listOfDates.get(i));
					usrLst = (HashSet<String>)datePropertyInfo.get("userList");
	  			sessionLst = (HashSet<String>)datePropertyInfo.get("sessionIdList");
					
					// Existing days skip null and "null" user names. Creation of a new day adds
					// the name unchecked, though callers have already removed such names.
					if(userName != null && !userName.equals("null"))
					{
						usrLst.add(userName);
					}
					
					sessionLst.add(sessionId);
					if(isDurationToBeIncluded)
	        {
						String calDur = null;
						// Per-day share: a one-day session counts in full; the first day runs from
						// the start to 23:59; the last day from 00:00 to the end; a middle day
						// from 00:00 to 23:59. For example, day 1 22:00 to day 3 01:30 gives 119,
						// 1439 and 90 minutes in milliseconds.
						if(listOfDates.size() == 1)
						{
							calDur = calculateDuration(startDate, endDate);					
						}
						else if(startDateWOTime.equals(listOfDates.get(i)) && !endDateWOTime.equals(listOfDates.get(i))) // for only start date
						{	
							calDur = calculateDuration(startDate, listOfDates.get(i)+ " 23:59");		
						}
						else if(!startDateWOTime.equals(listOfDates.get(i)) && endDateWOTime.equals(listOfDates.get(i))) //for only end date
						{
							
							calDur = calculateDuration(listOfDates.get(i) + " 00:00", endDate);					
						}
						else // for date between start date and end date
						{
							calDur = calculateDuration(listOfDates.get(i)+ " 00:00", listOfDates.get(i)+ " 23:59");					
						}
						// "duration" is the sum over all sessions on that day. The summary's Avg
						// column later divides it by the number of distinct session ids for the
						// day.
						if(datePropertyInfo.get("duration") != null)
	          {
	            datePropertyInfo.put("duration", String.valueOf(Long.parseLong(datePropertyInfo.get("duration").toString())+Long.parseLong(calDur)));
	            if(datePropertyInfo.get("minDuration") != null && Long.parseLong(datePropertyInfo.get("minDuration").toString()) > Long.parseLong(calDur))
	            {
	              datePropertyInfo.put("minDuration", calDur);
	            }
	            if(datePropertyInfo.get("maxDuration") != null && Long.parseLong(datePropertyInfo.get("maxDuration").toString()) < Long.parseLong(calDur))
	            {
	              datePropertyInfo.put("maxDuration", calDur);
	            }
	          }
	        }
				}
				else 
				{
					// The first session seen for a day sets all three duration values to its own
					// share.
					if(userWiseDateAL == null)
					{
		  			userWiseDateAL = new HashMap<String, HashMap<String, Object>>();		  			
		  		}
					
					datePropertyInfo = new HashMap<String, Object>();
					if(dcName != null)
	        	datePropertyInfo.put("dcName", dcName);
					
					usrLst = new HashSet<String>();
					usrLst.add(userName);

					sessionLst = new HashSet<String>();
					sessionLst.add(sessionId);
					
					if(isDurationToBeIncluded)
	        {
						String calDur = null;
						if(listOfDates.size() == 1)
						{
							calDur = calculateDuration(startDate, endDate);					
						}
						else if(startDateWOTime.equals(listOfDates.get(i)) && !endDateWOTime.equals(listOfDates.get(i))) // for only start date
						{	
							calDur = calculateDuration(startDate, listOfDates.get(i)+ " 23:59");		
						}
						else if(!startDateWOTime.equals(listOfDates.get(i)) && endDateWOTime.equals(listOfDates.get(i))) //for only end date
						{
							calDur = calculateDuration(listOfDates.get(i) + " 00:00", endDate);					
						}
						else //for date between start date and end date
						{
							calDur = calculateDuration(listOfDates.get(i)+ " 00:00", listOfDates.get(i)+ " 23:59");					
						}


						datePropertyInfo.put("duration", calDur);
						datePropertyInfo.put("minDuration", calDur);
						datePropertyInfo.put("maxDuration", calDur);
					}
					
				}
				
				// The sets are put back on every pass so that a newly created day map always holds
				// them.
				datePropertyInfo.put("userList", usrLst);
				datePropertyInfo.put("sessionIdList", sessionLst);
				
				userWiseDateAL.put(listOfDates.get(i), datePropertyInfo);
				
				// Re-put so a newly created outer map is registered; for an existing outer key it
				// replaces the map with itself.
				dateWiseUniqueUsersItsSessions.put(dateDetailStringBuffer.toString(), userWiseDateAL);
			}
    } 
  	catch (Exception e) 
    {
      Log.stackTraceLog(className, "createSummaryTableData", "", "", "Exception - ", e);
    }
	}
	
  /**
   * Lists each calendar day from the start day onward, in MM-dd-yyyy form. The do-while always
   * adds the start day; after that, the calendar jumps to the next midnight and a day is added
   * only while that midnight is still before the end. For example, day 1 22:00 to day 3 01:30
   * gives days 1, 2 and 3, but an end of exactly day 3 00:00 gives only days 1 and 2.
   */
  private ArrayList<String> getDatesBetweenTwoDates(String startDate, String endDate) 
  {
  	if (debugLevel > 0)
  		Log.debugLogAlways(className, "getDatesBetweenTwoDates", "", "", "method started");
    
  	ArrayList<String> listDates = new ArrayList<String>();
  	long startDateMilliscond;
		try 
		{
			startDateMilliscond = convertFormattedDateToMilliscond(startDate);
			long endDateMilliscond= convertFormattedDateToMilliscond(endDate);

	  	// Calendar uses the default time zone, so day boundaries follow the server's local
	  	// midnight.
	  	Calendar startCal= Calendar.getInstance();
	  	startCal.setTime(new Date(startDateMilliscond));
	  	Calendar endCal= Calendar.getInstance();
	  	endCal.setTime(new Date(endDateMilliscond));
	  	
	  	do {
	    	  listDates.add(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal.getTime().getTime(), "MM-dd-yyyy", null));
	  	    
	  	    startCal.add(Calendar.DATE, 1);
	  	    startCal.set(Calendar.HOUR_OF_DAY, 0);
	  	    startCal.set(Calendar.MINUTE, 0);
	  	    startCal.set(Calendar.SECOND, 0);
	  	    startCal.set(Calendar.MILLISECOND, 0);

	  	}while(startCal.before(endCal));
			
			return listDates;
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getDatesBetweenTwoDates", "", "", "Exception - ", e);
		} 
		// Only reached after an exception; the caller then fails on the null list and logs inside
		// its own catch.
		return null;
	}
  
  /**
   * create per user session count (and durations) with key information
   */
  private void createDetailedTableData(String userName, String dcName, StringBuffer firstKey, String sessionDuration, boolean isDurationToBeIncluded)
  {
  	// Counts sessions per user within each application group, and when durations are on, adds the
  	// whole-session duration to that user's total, minimum and maximum.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createDetailedTableData", "", "", "method started");
	      
			// Without a prefix the user name becomes the outer key, so each user gets an outer map
			// holding only that user; this also modifies the caller's buffer.
			if(firstKey.length() == 0)
	    	firstKey.append(userName);
	    
	    HashMap<String, HashMap<String, String>> userWiseInfoAL = userWiseSessionCount.get(firstKey.toString());
	
			HashMap<String, String>  counterForUniqueUserName = null;
			
			int counterForUniqueUser = 1;
	
			if(userWiseInfoAL != null && userWiseInfoAL.get(userName) != null)
			{
				counterForUniqueUser = 1;
				counterForUniqueUserName = userWiseInfoAL.get(userName);
				
				// The stored count is parsed and incremented, so the first session stores 1, the
				// second 2, and so on.
				counterForUniqueUser = Integer.parseInt(counterForUniqueUserName.get("counter"));
				counterForUniqueUser++;
	
				if(isDurationToBeIncluded)
	      {
			    String calculatedDuration = counterForUniqueUserName.get("duration");
			    if(calculatedDuration != null)
			    {
			      // Adds this session's duration to the user's total; the detail table later
			      // divides it by the session count to get the average. For example, totals of
			      // 5,400,000 ms over 3 sessions give 1,800,000 ms.
			      counterForUniqueUserName.put("duration", String.valueOf(Long.parseLong(calculatedDuration)+Long.parseLong(sessionDuration)));
			      String minDuration = counterForUniqueUserName.get("minDuration");
			      String maxDuration = counterForUniqueUserName.get("maxDuration");
			      if(minDuration != null && Long.parseLong(minDuration) > Long.parseLong(sessionDuration))
			      {
			        counterForUniqueUserName.put("minDuration", sessionDuration);
			      }
			      if(maxDuration != null && Long.parseLong(maxDuration) < Long.parseLong(sessionDuration))
			      {
			        counterForUniqueUserName.put("maxDuration", sessionDuration);
			      }
			    }
	      }
			}
			else 
			{
				// A user new to an existing group only needs a fresh value map, because the group
				// map is reused.
				if(userWiseInfoAL == null)
				{
	  			userWiseInfoAL = new HashMap<String, HashMap<String, String>>();
	  			counterForUniqueUser = 1;
	  		}
				
	      counterForUniqueUserName = new HashMap<String, String>();
	      if(dcName != null)
	      	counterForUniqueUserName.put("dcName", dcName);
	      
	      if(isDurationToBeIncluded)
	      {
			    counterForUniqueUserName.put("duration", sessionDuration);
			    counterForUniqueUserName.put("minDuration", sessionDuration);
			    counterForUniqueUserName.put("maxDuration", sessionDuration);
	      }
			}
			counterForUniqueUserName.put("counter", Integer.toString(counterForUniqueUser));
			userWiseInfoAL.put(userName, counterForUniqueUserName);
			
			// Re-put registers a new group map; for an existing key it replaces the map with
			// itself.
			userWiseSessionCount.put(firstKey.toString(), userWiseInfoAL);
   
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createDetailedTableData", "", "", "Exception - ", e);
    }
	}
  
  /**
   * call PdfWriter Constructor
   * @return
   */
	public boolean writeUserSessionReport() 
	{
		// Creates the report folders and the PDF writer, then delegates the content to
		// startPDFDocument. The method returns true once the writer is set up.
		String outputFilePath = null;
		try 
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "writeUserSessionReport", "", "", "method started");
			// Custom page size of 800 by 1000 points. The header logo position and the footer
			// x-offset in UserSessionReportHeaderFooter are tuned to this size and to the margins
			// set below.
			Rectangle pagesize = new Rectangle(800, 1000);
			pagesize.setBackgroundColor(Color.WHITE);
			Document document = new Document(pagesize);

			String pattern = "MM/dd/yyyy HH:mm:ss";
			// The current time with spaces turned into underscores and slashes into dashes, so it
			// can be part of a file name; colons remain.
			String timestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), pattern, null).replace(" ", "_").replaceAll("\\/", "-");
			
	    // mkdir creates only the last folder level. The reports folder is therefore created before
	    // its userSessionReports subfolder, and the TR folder above both must already exist.
	    File reportDirectory = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/");
	    
	    if(!reportDirectory.exists())
	    	reportDirectory.mkdir();
	    
	    String directoryPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/userSessionReports/";
	    File newFolder = new File(directoryPath);
	    
	    if(!newFolder.exists())
	    	newFolder.mkdir();
	    
	    // Stored relative to webapps for getFilePath, while outputFilePath is the absolute
	    // location actually written.
	    filePath = "logs/TR" + testRun + "/reports/userSessionReports/" + userName + "UserSessionReport" + timestamp + ".pdf";
	    outputFilePath = Config.getWorkPath() + "/webapps/" + filePath;
	    
			File outputPdfFilePathFile = new File(outputFilePath);
			// An existing file with the same name is deleted first; with the seconds in the
			// timestamp, this only happens when reports are written within the same second.
			if (outputPdfFilePathFile.exists()) 
			{
				outputPdfFilePathFile.delete();
			}

			if (debugLevel > 1)
				Log.debugLogAlways(className, "writeReportTablesInPDF", "", "", "path of report = " + outputFilePath);
			
			PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputFilePath));

			// Every page gets the logo and top rule at its start and the footer at its end.
			writer.setPageEvent(new UserSessionReportHeaderFooter());
			
			
			// we define the margin left,right,top,bottom
			document.setMargins(30, 30, 50, 42);
			// Margins must be set before the document is opened inside startPDFDocument, because
			// they take effect for the pages opened after the call.
			startPDFDocument(writer, document);	
			return true;
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "writeUserSessionReport", "", "", "Exception - ", e);
			return false;
		}

	}
  /**
   * this method will be called before document creation
   * @param writer
   * @param document
   */
	public void startPDFDocument(PdfWriter writer, Document document) 
	{
		// Opens the document, writes the heading and the window subtitle, adds either a no-logs
		// message or all charts and tables, then closes the document. Closing writes the finished
		// PDF.
		try 
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "startPDFDocument", "", "", "method started");

			document.open();
			String Data = " User Session Report";
			Font ReportheadingFont = FontFactory.getFont("Clab Personal Use", 13f, Font.BOLD, new Color(29, 82, 144));

			// The heading is a one-item list so that a bullet character can be shown in front of
			// it.
			Chunk chunk = new Chunk("\u2022", ReportheadingFont);
			List ReportheadingList = new List(false, 10);
			ReportheadingList.setListSymbol(chunk);
			ReportheadingList.add(new ListItem(Data, ReportheadingFont));
			document.add(ReportheadingList);
			String subData = "( From " + startDTWithOutLookUpDur + " to " + endDTWithOutLookUpDur + " )";
			
			Font dateheadingFont = FontFactory.getFont("Clab Personal Use", 10f, Font.NORMAL, new Color(102, 102, 102));
			// A blank list symbol indents the subtitle without showing a bullet.
			Chunk chunk1 = new Chunk(" ", dateheadingFont);
			List dateheadingList = new List(false, 20);
			dateheadingList.setListSymbol(chunk1);
			dateheadingList.add(new ListItem(subData, dateheadingFont));
			document.add(dateheadingList);
			
			// The message appears both for an empty log list and instead of the tables; if logs
			// exist but none fall inside the window, the table path is still taken.
			if(auditLogData.getLogs().size() < 1)
			{
				document.add(new Paragraph(Chunk.NEWLINE));
				document.add(new Paragraph("No Logs found between applied time."));
			}
			else 
			{
				createPdfPTableForReport(document);
			}
			document.close();

		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "startPDFDocument", "", "", "Exception - ", e);
		}
	}
	
	/**
	 *  this method is called to created table and add 
	 * @param document
	 */
	public void createPdfPTableForReport(Document document)
  {
    // Builds all three tables first, then adds the two charts and the three table sections in a
    // fixed order.
    try 
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createPdfPTableForReport", "", "", "method started");
			
			//create summary presentation and table
			PdfPTable summaryDataTable = createSummaryTable(null);
			summaryDataTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			// Two header rows are repeated on each page when durations are on, because
			// addHeadersInTableWithResponseTime then adds a second row under the group headers.
			if(isTimeOptEnblForHeaderActivity)
			{
				summaryDataTable.setHeaderRows(2);
			}
			else
				summaryDataTable.setHeaderRows(1);	
			summaryDataTable.setSpacingBefore(10f);
			summaryDataTable.setWidthPercentage(100);
			//create Basis on User Name presentation and table
			PdfPTable detailDataTable = createDetailAndActivityTable(null, false);
			detailDataTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			if(isTimeOptEnblForHeaderActivity)
			{
				detailDataTable.setHeaderRows(2);
			}
			else
				detailDataTable.setHeaderRows(1);	
			
			detailDataTable.setSpacingBefore(10f);
			detailDataTable.setWidthPercentage(100);
			
			PdfPTable activityDataTable = null;
			//create Basis on activity Name presentation and table
			activityDataTable = createDetailAndActivityTable(detailDataTable, true);
			activityDataTable.setWidthPercentage(100);
			activityDataTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			if(isTimeOptEnblForHeaderActivity)
			{
				activityDataTable.setHeaderRows(2);
			}
			else
				activityDataTable.setHeaderRows(1);	
			activityDataTable.setSpacingBefore(10f);

      Font headingFont = FontFactory.getFont("Clab Personal Use", 12, Font.NORMAL, Color.BLACK);
			headingFont.setStyle(Font.BOLD);
			
			document.add(new Paragraph(Chunk.NEWLINE));
			// The chart file names match the chart names written by createSummaryTable, with
			// ".png" appended.
			addChartsInDocument(document, headingFont, "user.png", "NumberOfUniqueUserDateWise.png", "No. of Unique Users");
			addChartsInDocument(document, headingFont, "session.png", "NumberOfUniqueSessionDateWise.png", "No. of Sessions");
			//repeat code for 3 times  	
			for(int i = 0; i < 3; i++)
			{
				document.add(new Paragraph(Chunk.NEWLINE));

				String imagePath = Config.getWorkPath()+ "/webapps/netstorm/images/";
				String headingTitle = null;
				PdfPTable tableInfo = null;
				Color indicatorColor = null;
				if(i == 0)
				{
					imagePath = imagePath + "summary.png"; 
					headingTitle = "Summary";
					indicatorColor = new Color(53,174,93);
					tableInfo = summaryDataTable;
				}
				else if(i == 1)
				{
					imagePath = imagePath + "details.png"; 
					// The heading says "from each Application" when per-DC information exists,
					// because the row limit then applies inside each application group.
					if(auditLogData.getDcWiseEnvInfo() == null)
						headingTitle = "Top-" + topNCounterForUsers + " Users";
					else
						headingTitle = "Top-" + topNCounterForUsers + " Users from each Application";
					indicatorColor = new Color(70,139,233);
					tableInfo = detailDataTable;
				}
				else if(i == 2 )
				{
					if(countPerActivityByUser.size() > 0)
					{
						imagePath = imagePath + "activity.png"; 
						if(auditLogData.getDcWiseEnvInfo() == null)
							headingTitle = "Top-" + topNCounterForActivity + " Activities";
						else
							headingTitle = "Top-" + topNCounterForActivity + " Activities from each Application";
						indicatorColor = new Color(225, 0,  0);
						tableInfo = activityDataTable;
					}	
				}
				addTablesInDocument(indicatorColor, headingTitle, document, tableInfo, imagePath);
			}
			
		}
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createPdfPTableForReport", "", "", "Exception - ", e);
    }
	}
	/**
	 * This method is created to add chart heading and chart image inside document
	 * @param document
	 * @param headingFont
	 * @param imgName - heading icon name
	 * @param imgPath - chart image name
	 * @param imgTitle - heading title
	 */
	private void addChartsInDocument(Document document, Font headingFont, String imgName, String imgPath, String imgTitle) 
  {
		// Adds a two-cell heading row (icon and title, widths in a 30:900 ratio), then the chart
		// image in a full-width one-cell table, then a blank line.
		try 
		{
			PdfPTable pTableForChart = new PdfPTable(2);
			
			Image img = Image.getInstance(Config.getWorkPath()+ "/webapps/netstorm/images/" + imgName);
	  
			//table for chart image
			PdfPCell cellCartImg = new PdfPCell(img);
			cellCartImg.setBorder(Rectangle.NO_BORDER);
			cellCartImg.setPadding(4f);
			cellCartImg.setBackgroundColor(new Color(163, 189, 216));
			pTableForChart.addCell(cellCartImg);
			
			//table for chart title
			PdfPCell cellCartTitle = new PdfPCell(new Paragraph(imgTitle, headingFont));
			cellCartTitle.setBackgroundColor(new Color(109, 141, 173));
			cellCartTitle.setPadding(4f);
			cellCartTitle.setBorder(Rectangle.NO_BORDER);
				
			pTableForChart.addCell(cellCartTitle);
			pTableForChart.setWidths(new float[] { 30, 900 });
			pTableForChart.setHorizontalAlignment(Element.ALIGN_LEFT);
			pTableForChart.setWidthPercentage(100);
			document.add(pTableForChart);
			
			PdfPTable pTableForChartImage = new PdfPTable(1);
			// Chart images are read from the common web folder, where the chart generators in this
			// class write them.
			Image imgChart = Image.getInstance(Config.getWorkPath()+ "/webapps/common/" + imgPath);
			imgChart.setBorder(Rectangle.NO_BORDER);		
			pTableForChartImage.addCell(imgChart);
			pTableForChartImage.setSpacingBefore(20f);
			pTableForChartImage.setHorizontalAlignment(Element.ALIGN_LEFT);
			pTableForChartImage.setWidthPercentage(100);
			document.add(pTableForChartImage);
			
			document.add(new Paragraph(Chunk.NEWLINE));
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "addChartsInDocument", "", "", "Exception - ", e);
		}		
	}
	
	/**
	 * This method is created to add all summary,details,activity heading and there respected table inside document
	 * @param headingColor
	 * @param headingTitle
	 * @param document
	 * @param tableInfo
	 * @param imagePath
	 */
	private void addTablesInDocument(Color headingColor, String headingTitle, Document document, PdfPTable tableInfo, String imagePath) 
  {
		// Adds a heading row whose icon and title cells share a bottom border in the section
		// colour (widths in a 40:900 ratio), followed directly by the section's table.
		try 
		{
			Font tableHeadingFont = FontFactory.getFont("Clab Personal Use", 11, Font.BOLD, headingColor);
			
			PdfPCell cellCartImg = new PdfPCell();
			PdfPTable pTable = new PdfPTable(2);
			Image img = Image.getInstance(imagePath);
			
			cellCartImg = new PdfPCell(img);
			cellCartImg.setBorder(Rectangle.NO_BORDER);
			cellCartImg.setBorderWidthBottom(1);
			cellCartImg.setBorderColorBottom(headingColor);
			cellCartImg.setPadding(4f);
			pTable.addCell(cellCartImg);
			
			PdfPCell cellCartTitle = new PdfPCell(new Paragraph(headingTitle, tableHeadingFont));
			cellCartTitle.setBorder(Rectangle.NO_BORDER);
			cellCartTitle.setBorderWidthBottom(1);
			cellCartTitle.setBorderColorBottom(headingColor);
			cellCartTitle.setPadding(4f);
			cellCartTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			pTable.addCell(cellCartTitle);
			pTable.setWidthPercentage(100);
			pTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			pTable.setWidths(new float[] { 40, 900 });
			
			document.add(pTable);
			document.add(tableInfo);
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "addTablesInDocument", "", "", "Exception - ", e);
		}		
	}
	
	
	/**
	 * This method is called to create summary table
	 * @param summaryTable - that will be the final result table
	 * @return - summaryTable - this table will be return
	 */
	
	public PdfPTable createSummaryTable(PdfPTable summaryTable)
	{
		// Builds the summary table, writes the HTML user list, and generates the two charts, all
		// in one pass over dateWiseUniqueUsersItsSessions. Each outer key becomes one chart
		// series, with one entry each in dateWiseCountAL, sessionCountAL and dateWiseDCName.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createSummaryTable", "", "", "method started");
	    
			ArrayList<String> headerNamesAL = null;
			ArrayList<String> headerNamesALWithOutDuration = null;
			
			// Row counter shared by all groups, used only to alternate row background colours.
			int keyIndex = 1;
			Font tableDataFont = FontFactory.getFont("Clab Personal Use", 9, Font.NORMAL, new Color(105, 104, 104));
	    LinkedHashMap<String, String> countByDate = null;
	    LinkedHashMap<String, String> sessionList = null;
	    ArrayList<LinkedHashMap<String, String>> dateWiseCountAL = new ArrayList<LinkedHashMap<String, String>>();
	    ArrayList<LinkedHashMap<String, String>> sessionCountAL = new ArrayList<LinkedHashMap<String, String>>();
	    ArrayList<String> dateWiseDCName = new ArrayList<String>();
	    
	    // The current time in milliseconds makes each HTML file name distinct; the "!" is part of
	    // the name.
	    htmlFilePath = "UserList!" + new Date().getTime() + ".html";
	    
	    // The folder is the one created by writeUserSessionReport, so this method expects that
	    // call to have happened earlier.
	    File htmlTableData = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/userSessionReports/" + htmlFilePath);
      htmlTableData.createNewFile();
  		BufferedOutputStream freportStream = new BufferedOutputStream(new FileOutputStream(htmlTableData));
      PrintWriter rptData = new PrintWriter(freportStream);
      writeHtmlFixedPart(rptData);
	    
			for (Entry<String, HashMap<String,HashMap<String, Object>>> dateAL : dateWiseUniqueUsersItsSessions.entrySet())
			{
				String key = dateAL.getKey();
				
				HashMap<String,HashMap<String, Object>> userWiseDateAL = dateAL.getValue();
				countByDate = new LinkedHashMap<String, String>();
				sessionList = new LinkedHashMap<String, String>();
				
				HashMap<String, Object> tempValueObj = null;
				
				// An outer key with no '#' and three dash-separated parts is a date key, meaning
				// no prefix exists. All outer keys are then dates, so one sorted pass over them
				// builds a single series and the loop stops afterwards.
				if(key.indexOf("#") == -1 && rptUtilsBean.split(key, "-").length == 3)
				{
					// Outer keys are sorted latest first, which fixes the row order of the table
					// and the order of entries in the chart maps.
					ArrayList<String> sortedDateList = createdSortedKeySet(new ArrayList<String>(dateWiseUniqueUsersItsSessions.keySet()));
										
					for(int i = 0; i < sortedDateList.size() ; i++)
					{
						// Each date-keyed outer map holds only its own date, so the same key is
						// used at both levels.
						tempValueObj = dateWiseUniqueUsersItsSessions.get(sortedDateList.get(i)).get(sortedDateList.get(i));
						//if headerNamesAL values to Be Added 
						if(headerNamesAL == null)
						{
							// Headers are built from the first row only. The first call writes the
							// HTML header row and returns the PDF's first header row; the second
							// returns the leaf column names, which set the table's column count.
							headerNamesAL  = createHeadersForSummarizedTable(headerNamesAL, tempValueObj, rptData, true);
							
							headerNamesALWithOutDuration  = createHeadersForSummarizedTable(headerNamesALWithOutDuration, tempValueObj);
							summaryTable = new PdfPTable(headerNamesALWithOutDuration.size());
							
							// With durations on, the first header row has a "Session Duration"
							// cell spanning three columns, and the second row holds the Avg, Min
							// and Max cells under it.
							addHeadersInTable(headerNamesAL, summaryTable);
							//create header more than one line
							if(isTimeOptEnblForHeaderActivity)
							{
								addHeadersInTableWithResponseTime(headerNamesALWithOutDuration, summaryTable);
							}
								
							float widths[] = createTableColWidthArray(headerNamesALWithOutDuration);
							summaryTable.setWidths(widths);
						}

						createSummaryTableCell(rptData, tempValueObj, keyIndex, headerNamesALWithOutDuration, sortedDateList.get(i), tableDataFont, summaryTable, countByDate, sessionList);	
	      	keyIndex++;
					}
					
					StringBuffer dcWiseKey = new StringBuffer();
					if(tempValueObj != null && tempValueObj.get("dcName") != null)
					{
						String dc = tempValueObj.get("dcName").toString();
						
						if(getEnvInfo(dc, "lobName") != null)
							dcWiseKey.append(getEnvInfo(dc, "lobName"));						
						if(getEnvInfo(dc, "envName") != null)
						{
							if(dcWiseKey.length() == 1)
								dcWiseKey.append("_");
							dcWiseKey.append(getEnvInfo(dc, "envName"));
						}	
						if(dcWiseKey.length() != 0)
							dcWiseKey.append("_");
						dcWiseKey.append(dc);
					}	
					// The series name comes from the last row handled; the name stays empty when
					// that row has no DC.
					dateWiseDCName.add(dcWiseKey.toString());
					sessionCountAL.add(sessionList);
					dateWiseCountAL.add(countByDate);
					break;
				}
				
				// For an application group, that group's own dates are sorted latest first.
				ArrayList<String> sortedDateList = createdSortedKeySet(new ArrayList<String>(userWiseDateAL.keySet()));
				
				for(int i = 0; i < sortedDateList.size() ; i++)
				{
					tempValueObj = userWiseDateAL.get(sortedDateList.get(i));
					//if headerNamesAL values to Be Added 
					if(headerNamesAL == null)
					{
						headerNamesAL  = createHeadersForSummarizedTable(headerNamesAL, tempValueObj, rptData, true);
						
						headerNamesALWithOutDuration  = createHeadersForSummarizedTable(headerNamesALWithOutDuration, tempValueObj);
						summaryTable = new PdfPTable(headerNamesALWithOutDuration.size());
						
						addHeadersInTable(headerNamesAL, summaryTable);
						//create header more than one line
						if(isTimeOptEnblForHeaderActivity)
						{
							addHeadersInTableWithResponseTime(headerNamesALWithOutDuration, summaryTable);
						}
							
						float widths[] = createTableColWidthArray(headerNamesALWithOutDuration);
						summaryTable.setWidths(widths);
					}

					createSummaryTableCell(rptData, tempValueObj, keyIndex, headerNamesALWithOutDuration, sortedDateList.get(i), tableDataFont, summaryTable, countByDate, sessionList);	
					
	      	keyIndex++;
				}
				
				// The series name joins LOB, environment and DC with underscores. For example,
				// "Retail", "Prod" and "DC1" give "Retail_Prod_DC1", and a DC alone gives "DC1".
				StringBuffer firstKey = new StringBuffer();
				if(tempValueObj != null && tempValueObj.get("dcName") != null)
				{
					String dcName = tempValueObj.get("dcName").toString();
					
					if(getEnvInfo(dcName, "lobName") != null)
						firstKey.append(getEnvInfo(dcName, "lobName"));						
					if(getEnvInfo(dcName, "envName") != null)
					{
						if(firstKey.length() > 0)
							firstKey.append("_");
						firstKey.append(getEnvInfo(dcName, "envName"));
					}	
					if(firstKey.length() != 0)
						firstKey.append("_");
					firstKey.append(dcName);
				}	
				
				dateWiseDCName.add(firstKey.toString());
				sessionCountAL.add(sessionList);
				dateWiseCountAL.add(countByDate);
			}
			
			// A single series with fewer than 35 dates is drawn as bar charts. Any other case,
			// such as two applications or 40 dates, is drawn as line charts with one line per
			// series.
			if(sessionCountAL.size() == 1 && sessionCountAL.get(0).size() < 35)
			{
				generateBarChartForBarUserSessionReport(dateWiseCountAL, "NumberOfUniqueUserDateWise");
				generateBarChartForBarUserSessionReport(sessionCountAL, "NumberOfUniqueSessionDateWise");
			}
			else 
			{
				generateLineChartForUserSessionReport(dateWiseCountAL, "NumberOfUniqueUserDateWise", dateWiseDCName);
				generateLineChartForUserSessionReport(sessionCountAL, "NumberOfUniqueSessionDateWise", dateWiseDCName);
			}
			// Closes the table and the page opened by writeHtmlFixedPart; the rows between were
			// written by createSummaryTableCell.
			rptData.println("</tbody></table></body></html>");
			rptData.close();
		}
		catch (Exception e)
    {
      Log.stackTraceLog(className, "createSummaryTable", "", "", "Exception - ", e);
    }
		return summaryTable;
	}
	
	

	/**
	 * Writes the start of the HTML user list: styles, a script, the title and an opening table.
	 * The script takes the value of the first query parameter as a row id, highlights that row and
	 * scrolls to it, so a PDF link ending in "?rowRefrence=<date>" opens with that date's row
	 * selected.
	 */
	public void writeHtmlFixedPart(PrintWriter rptData) 
	{
		try
		{
			rptData.println("<html lang='en'>");
			rptData.println("<head>");
			rptData.println("<title>User List</title>");
			rptData.println(" <meta charset='utf-8'>");
			rptData.println("<meta name='viewport' content='width=device-width, initial-scale=1'>");
			rptData.println("<link href='https://fonts.googleapis.com/css?family=Poppins:400,600&display=swap' rel='stylesheet'>");
			rptData.println(" <style>");
			rptData.println("*{box-sizing: border-box;}");
			rptData.println(" body{font-family: 'Poppins', sans-serif; background-color: #ececec;}");
			rptData.println("h1{font-weight: 600; font-size: 24px; color: #4472c4; margin: 5px 0px;}");
			rptData.println(" table{width: 100%; border-collapse: collapse; font-size: 13px; text-align: left; position: relative;}");
			rptData.println("table tr{cursor: pointer; transition: all 300ms ease;}");
			rptData.println("table tr:nth-child(odd){background-color: #eaf0fc;}");
			rptData.println("table tr:nth-child(even){background-color: #FFF;}");
			rptData.println(" table tr:hover{background-color: #aeedff;}");
			rptData.println(" table th, table td{padding: 7px; border:solid 1px #4472c4;}");
			rptData.println("table td{font-weight: 400;}");
			rptData.println("table th{background-color: #4472c4; color: #FFF;position: sticky;}");
			rptData.println("table tr th:first-child, table tr td:first-child{white-space: nowrap}");
			rptData.println(" th{position: sticky;top: -1px;}");
			rptData.println(" .selected{background: #aeedff !important;}");
			rptData.println(" </style>");
			rptData.println(" <script src='https://ajax.googleapis.com/ajax/libs/jquery/3.4.1/jquery.min.js'></script>");
			rptData.println(" <script>");
			// Only the first parameter is read, and only the text after its '='; the parameter's
			// name is not checked.
			rptData.println("var sPageURL = decodeURI(window.location.search.substring(1));");
			rptData.println("var sURLVariables = sPageURL.split('&');");
			rptData.println(" var id = sURLVariables[0].split('=')[1];");
			rptData.println("$(document).ready(function(){");
			rptData.println("$('#userList').mouseout(function(){$('#userList').find('#'+id).removeClass('selected')});");
			rptData.println("$('#userList').find('#'+id).addClass('selected')");
			rptData.println("$('html, body').animate({");
			rptData.println("     scrollTop: $('#'+id).offset().top - 34");
			rptData.println(" }, 'slow');");
			rptData.println(" });");
					
			rptData.println(" </script>");
			rptData.println("</head>");
			rptData.println("<body>");
			rptData.println("<h1>Date Wise Users List</h1>");
			rptData.println("<table id='userList'>");
			rptData.println("<tbody>");
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "writeHtmlFixedPart", "", "", "Exception - ", e);
		}
	}

	
  /**
   * Builds the PDF first header row and, at the same time, the HTML header row. The HTML row only
   * has Date, LOB, Environment, Application, Application URL and Users, which matches the cells
   * createSummaryTableCell writes to HTML. The incoming list is ignored and replaced.
   */
  public ArrayList<String> createHeadersForSummarizedTable(ArrayList<String> headerNames, HashMap<String,Object> dcEnvInfo,
  		PrintWriter rptData, Boolean isDurComeInToPlay)
  {
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createHeadersForSummarizedTable", "", "", "method started");

			String dcName = null;
			
			rptData.println("<tr>");
			rptData.println("<th>Date</th>");
				
			headerNames = new ArrayList<String>();
					
			headerNames.add("Date");
	
			
			if(dcEnvInfo != null)
			{
				if(dcEnvInfo.get("dcName") != null)
					dcName = dcEnvInfo.get("dcName").toString();
				
				// LOB and Environment columns appear whenever getEnvInfo yields a value, which can
				// be the global value even without a DC; the Application column needs a DC.
				if(getEnvInfo(dcName, "lobName") != null)
				{
					headerNames.add("LOB");
					rptData.println("<th>LOB</th>");
				}
				
				if(getEnvInfo(dcName, "envName") != null)
				{
					headerNames.add("Environment");
					rptData.println("<th>Environment</th>");
				}
				
				if(dcName != null)
				{
					headerNames.add("Application");
					rptData.println("<th>Application</th>");
				}
			}
			
			if(getEnvInfo(dcName, "appUrl") != null)
			{
				headerNames.add("Application URL");
				rptData.println("<th>Application URL</th>");
			}
			
			rptData.println("<th>Users</th>");
			rptData.println("</tr>");
			headerNames.add("No. of Unique Users");
			headerNames.add("No. of Sessions");
	    // With the flag true (the only way createSummaryTable calls it), one "Session Duration"
	    // group header is added; otherwise the three duration leaf columns are added.
	    if(isDurComeInToPlay)
	    {
	      if(dcEnvInfo.get("duration") != null)
	      	headerNames.add("Session Duration");	
	    }
	    else 
			{
				if(dcEnvInfo.get("duration") != null)
	      	headerNames.add("Avg Duration");
				if(dcEnvInfo.get("minDuration") != null)
	        headerNames.add("Min Duration");
	      if(dcEnvInfo.get("maxDuration") != null)
	      	headerNames.add("Max Duration");
		  }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createHeadersForSummarizedTable", "", "", "Exception - ", e);
    }
  	return headerNames;
	}
	
	/**
	 * Leaf column names for the summary PDF table, in the same order as the variant above but with
	 * Avg, Min and Max Duration as separate columns and no HTML output.
	 */
	public  ArrayList<String> createHeadersForSummarizedTable(ArrayList<String> headerNames, HashMap<String,Object> dcEnvInfo)
  {
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createHeadersForSummarizedTable", "", "", "method started");

			String dcName = null;
			
			headerNames = new ArrayList<String>();
					
			headerNames.add("Date");
	
			
			if(dcEnvInfo != null)
			{
				if(dcEnvInfo.get("dcName") != null)
					dcName = dcEnvInfo.get("dcName").toString();
				
				if(getEnvInfo(dcName, "lobName") != null)
				{
					headerNames.add("LOB");
				}
				
				if(getEnvInfo(dcName, "envName") != null)
				{
					headerNames.add("Environment");
				}
				
				if(dcName != null)
				{
					headerNames.add("Application");
				}
			}
			
			if(getEnvInfo(dcName, "appUrl") != null)
			{
				headerNames.add("Application URL");
			}
			
			headerNames.add("No. of Unique Users");
			headerNames.add("No. of Sessions");
				if(dcEnvInfo.get("duration") != null)
	      	headerNames.add("Avg Duration");
				if(dcEnvInfo.get("minDuration") != null)
	        headerNames.add("Min Duration");
	      if(dcEnvInfo.get("maxDuration") != null)
	      	headerNames.add("Max Duration");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createHeadersForSummarizedTable", "", "", "Exception - ", e);
    }
  	return headerNames;
	}
	
	/**
   * this method is called to sort set of key based on key's  value (latest first)
   * @param keySetValue
   * @return
   */
  public ArrayList<String> createdSortedKeySet(ArrayList<String> keySetValue)
  {
  	// Sorts the list in place, latest first, and returns the same list.
  	if (debugLevel > 0)
  		Log.debugLogAlways(className, "createdSortedKeySet", "", "", "method started");
    
    try
    {
			// The comparator returns 1 when the second value is larger, which gives descending
			// order; for numeric keys, 5 and 9 become 9 then 5. Values with a '-' after the second
			// character are parsed as MM-dd-yyyy dates, all others as whole numbers, and the
			// decision is taken from the first value of each pair.
			Collections.sort(keySetValue, new Comparator<String>()
			{			
				@Override
				public int compare(String firstValue, String secondValue)
				{
					long firstValueEpochTime = 0;
					long secondValueEpochTime = 0;
	
					//if formatted date
					if (firstValue.indexOf("-") > 1)
					{
						firstValueEpochTime = ExecutionDateTime.convertFormattedDateToMilliscond(firstValue, "MM-dd-yyyy",null);	
						secondValueEpochTime = ExecutionDateTime.convertFormattedDateToMilliscond(secondValue, "MM-dd-yyyy",null);
					}
					else
					{
						firstValueEpochTime = Long.parseLong(firstValue);
						secondValueEpochTime = Long.parseLong(secondValue);					
					}
					
					int greater = 0;
	
					if (secondValueEpochTime > firstValueEpochTime)
						greater = 1;
					else if (secondValueEpochTime < firstValueEpochTime)
						greater = -1;
					return greater;
				}
			});
			
			return keySetValue;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createdSortedKeySet", "", "", "Exception - ", e);
    }
    return keySetValue;
	}
	
	// for summary report
  private void createSummaryTableCell(PrintWriter rptData, HashMap<String,Object> dataValue, int keyIndex, ArrayList<String> headerNamesAL, String key, Font tableDataFont, PdfPTable table,
  		LinkedHashMap<String, String> countByDate, LinkedHashMap<String, String> sessionList) 
  {
    // Writes one summary row to the PDF table and its matching row to the HTML page, and records
    // the day's user and session counts in countByDate and sessionList for the charts.
    Paragraph dataParagraph = null;
    
    PdfPCell dataCell = null;
    
    try
    {
      HashSet<String> recipientsAL = (HashSet<String>)dataValue.get("userList");
      HashSet<String> sessionIdList = (HashSet<String>)dataValue.get("sessionIdList");
      
      Color cellBackgroundColor = null;

			// Even row numbers get a light grey background and odd ones white.
			if ((keyIndex) % 2 == 0)
				cellBackgroundColor = new Color(243, 243, 243);
			else
				cellBackgroundColor = new Color(255, 255, 255);
			String dcName = null;
			
			if(dataValue.get("dcName") != null)
				dcName = dataValue.get("dcName").toString();

			// The row id is the escaped date, which is the value the page script looks up from the
			// link's query parameter.
			rptData.println("<tr id='" + escapeHtml(key) + "'>");
			for (int j = 0; j < headerNamesAL.size(); j++)
			{
				String cellData = null;
        
				if (headerNamesAL.get(j).equalsIgnoreCase("LOB"))
				{
					cellData = getEnvInfo(dcName, "lobName");
					rptData.println("<td>" + escapeHtml(cellData) + "</td>");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Application"))
				{
					cellData = dcName;
					rptData.println("<td>" + escapeHtml(cellData) + "</td>");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Environment"))
				{
					cellData = getEnvInfo(dcName, "envName");
					rptData.println("<td>" + escapeHtml(cellData) + "</td>");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Application URL"))
				{
					cellData = getEnvInfo(dcName, "appUrl");
					rptData.println("<td>" + escapeHtml(cellData) + "</td>");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Date"))
				{
					cellData = key;
					rptData.println("<td>" + escapeHtml(cellData) + "</td>");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("No. of Unique Users"))
				{
					// HTML shows the comma-separated user names, while the PDF cell shows how many
					// there are.
					rptData.println("<td>" + escapeHtml(recipientsAL.toString().replace("[", "").replace("]", "")) + "</td>");
					
					cellData = Integer.toString(recipientsAL.size());
					countByDate.put(key, cellData);
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("No. of Sessions"))
				{
					cellData = Integer.toString(sessionIdList.size());
					sessionList.put(key, cellData);
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Avg Duration") && dataValue.get("duration") != null)
				{
					// Average equals the day's total duration divided by the number of distinct
					// sessions on that day. For example, 5,400,000 ms over 3 sessions gives
					// 1,800,000 ms, which is then formatted with ':' as separator.
					cellData = ExecutionDateTime.convertTimeToFormattedString((Long.parseLong(dataValue.get("duration").toString())) / sessionIdList.size(), ":");				
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Min Duration") && dataValue.get("minDuration") != null)
				{
					cellData = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(dataValue.get("minDuration").toString()), ":");
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Max Duration") && dataValue.get("maxDuration") != null)
				{
					cellData = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(dataValue.get("maxDuration").toString()), ":");
				}
				
				if (headerNamesAL.get(j).equalsIgnoreCase("Application URL"))
				{
					Font tempTableDataFont = FontFactory.getFont("Clab Personal Use", 9, Font.UNDERLINE, new Color(105, 104, 104));
					dataParagraph = new Paragraph(cellData, tempTableDataFont);
					dataCell = new PdfPCell(dataParagraph);
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("No. of Unique Users"))
				{
					// The user count is a link to the HTML page with the date as row reference, so
					// clicking it opens that day's row highlighted.
					Font tempTableDataFont = FontFactory.getFont("Clab Personal Use", 9, Font.UNDERLINE, new Color(105, 104, 104));
					 Anchor anchor = new Anchor(cellData, tempTableDataFont);
	         anchor.setReference(htmlFilePath + "?rowRefrence=" + key);
	         dataCell = new PdfPCell(anchor);
				}
				else
				{
					dataParagraph = new Paragraph(cellData, tableDataFont);
					dataCell = new PdfPCell(dataParagraph);
				}
				dataCell.setBackgroundColor(cellBackgroundColor);
				
				if (headerNamesAL.get(j).equalsIgnoreCase("No. of Unique Users") || headerNamesAL.get(j).equalsIgnoreCase("No. of Sessions"))
					dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				else
					dataCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				
				dataCell.setVerticalAlignment(Element.ALIGN_CENTER);
				dataCell.setPadding(6f);
				// Cells are added in header order, so each row fills exactly one table row of
				// headerNamesAL.size() columns.
				table.addCell(dataCell);
			}
			rptData.println("</tr>");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createSummaryTableCell", "", "", "Exception - ", e);
    }
	}
	
	/**
	 * This method is used to create line chart for userSession reports 
	 * @param countAL - date wise counts, one map per line
	 * @param chartName
	 * @param dcName - line names
	 */
	private void generateLineChartForUserSessionReport(ArrayList<LinkedHashMap<String, String>> countAL, String chartName, ArrayList<String> dcName) 
	{
		// Builds a chart option string from one count map per series and renders it to
		// "<chartName>.png" in the common web folder. The default is a spline chart over dates; a
		// column chart with category labels is used when the first series has only one date.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "generateLineChartForBarUserSessionReport", "", "", "method started");
			
			boolean showLegend = true;
	    StringBuffer legendVal = new StringBuffer();
	    legendVal.append("plotOptions: {series:{marker: {enabled: false}}},");
	    Iterator<String> mapEntry;
	    // With one series there is nothing to tell apart, so the legend is hidden and series get
	    // no names.
	    if(countAL.size() == 1)
	    {
	    	showLegend = false;
	    }
	    
	    StringBuffer chartData  = new StringBuffer();
	    StringBuffer chartOption = new StringBuffer("{chart: {type: 'spline', width: 1000, height: 300},title: {text:null},credits:{enabled:false},");
	    
	    if(countAL.get(0).size() == 1)
			{
				chartOption = new StringBuffer("{chart: {type: 'column', width: 1000, height: 300},title: {text:null},credits:{enabled:false},");
				legendVal = new StringBuffer("plotOptions: {series:{pointWidth: 20},column: {dataLabels: {enabled: true, crop: false, overflow: 'none'}}},");
			}
	    
	    // One colour per series from NSColor, as hex without the alpha byte. getRGB of an opaque
	    // colour gives eight hex digits starting with "ff", so for example (68,114,196) gives
	    // "ff4472c4", then "#4472c4".
	    String[] colorArray = new String[countAL.size()];
	  	for(int i = 0 ; i < colorArray.length ; i++)
	  	{
	  		colorArray[i] = "'#" + Integer.toHexString(NSColor.lineColor(i).getRGB()).substring(2) + "'";
	  	}
	    
	    chartOption.append(legendVal);
	    chartOption.append("legend: {enabled:" + showLegend + "},color:");
	    chartOption.append(Arrays.toString(colorArray));
	    chartOption.append(",yAxis: {allowDecimals:false,title: {text:null}, min:0},xAxis:{");
	    
	    StringBuffer xAxixValue = new StringBuffer("categories:[");
	    
	    StringBuffer chartDataValue = new StringBuffer();
	    //loop for more than one line	    
	    for(int itr = 0; itr < countAL.size(); itr++)
	    {
	    	LinkedHashMap<String, String> countInfo = countAL.get(itr);
	    	long[] epochTime = new long[countInfo.size()];
	    	long[] totalCount = new long[countInfo.size()];
	    	String date = null;
	    	mapEntry = countInfo.keySet().iterator();
	    	
	    	// Map entries come latest first and fill the arrays from the end. The latest date is
	    	// the first entry, and it alone gets 23:59:59 as its time, while the others use
	    	// midnight.
	    	for(int i = (countInfo.size()-1); i >= 0; i--)
				{
					date = mapEntry.next();
					if(i == (countInfo.size()-1))
						epochTime[i] = ExecutionDateTime.convertFormattedDateToMilliscond(date + " 23:59:59", "MM-dd-yyyy HH:mm:ss", null);
					else 
						epochTime[i] = ExecutionDateTime.convertFormattedDateToMilliscond(date, "MM-dd-yyyy", null);
		    	totalCount[i] = Long.parseLong(countInfo.get(date));
				}
	    	
	    	if(countAL.size() == 1)
	    	{
	    		chartData.append("{data: [");
	    	}
	    	else 
	    	{
	    		chartData.append("{name:'" + dcName.get(itr) + "', data: [");
	    	}
	    	
	    	// Points are written from the highest index down to 0, that is in the map's own order,
	    	// latest first.
	    	for(int c = totalCount.length-1; c >= 0; c--)
	    	{
	    		if(countAL.get(0).size() > 1)
	    		{
	    			// Multi-date series use [epoch milliseconds, count] pairs on a datetime axis;
	    			// a single-date series uses plain values with a dd/MM/yy category label.
	    			chartDataValue.append("[" + epochTime[c] + "," + totalCount[c] + "]");
	    		}
	    		else 
	    		{
	    			chartDataValue.append(totalCount[c]);
	    			String displayDate = ExecutionDateTime.convertDateTimeStampToFormattedString(epochTime[c], "dd/MM/yy", null);
	    			xAxixValue.append("'" + displayDate + "'");
	    		}
	    		if(c > 0)
        	{
        		chartDataValue.append(",");
        		if(countAL.get(0).size() == 1)
	    			{
	    				if(c > 0)
	    					xAxixValue.append(",");
	    			}
        	}
	    	}
	    	// Each series' categories end with a comma; categories from all series are appended
	    	// into the same list.
	    	if(countAL.get(0).size() == 1)
    		{
    			xAxixValue.append(",");
    		}
	    	// Series objects are separated by commas, with none after the last.
	    	if(itr != countAL.size()-1)
  	    	chartData.append(chartDataValue).append("]},");
  	    else
  	    	chartData.append(chartDataValue).append("]}");
	    	
	    	chartDataValue = new StringBuffer();
	    }
	    	
	    if(countAL.get(0).size() == 1)
    	{
    		xAxixValue.append("]");
    		chartOption.append(xAxixValue);
    		chartOption.append("},series: [");
    	}
    	else
    	{
    		chartOption.append("labels: {formatter: function() {return Highcharts.dateFormat('%d/%m/%y', this.value)}}},series: [");
    	}
    	chartOption.append(chartData);
    	chartOption.append("]}");
    	
    	String imagePath = Config.getWorkPath()+ "/webapps/common/";
			// The old image is removed first so that a failed render cannot leave the previous
			// chart in place under the same name.
			File chartFile = new File(imagePath, chartName + ".png");
			if (chartFile.exists())
				chartFile.delete();
			
			if (debugLevel > 3)
				Log.debugLogAlways(className, "generateLineChartForBarUserSessionReport", "", "", "chart Option is " + chartOption);

			// With the external renderer enabled, the options are written as JSON to a json
			// subfolder, a shell script renders that folder into the image folder with width 1000,
			// and the JSON files are then deleted; otherwise the PNG is exported directly.
			if(new PhantomJSInfoUtils(debugLevel, 1).isPhantomJSEnabled())
      {
        ReportHighchartUtils.writeData(chartOption.toString(),chartName + ".json" ,imagePath + "json/");
        ReportCallable.runCommands("chartGenerationV2.sh", imagePath + "json/ " + imagePath + " " + 1000);
        ReportGraphUtils.deleteJsonFiles(imagePath, 0, true); 
      }
			else 
			{
				ExportType.png.createJsonExporter().export(chartOption.toString(), null, chartFile);
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "generateLineChartForBarUserSessionReport", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * this method is created to generate Bar chart 
	 * @param countAL - date wise counts
	 * @param chartName
	 */
	private void generateBarChartForBarUserSessionReport(ArrayList<LinkedHashMap<String, String>> countAL, String chartName) 
	{
		// Renders a single-colour column chart, with value labels, from the first count map only;
		// createSummaryTable calls it only when there is exactly one series.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "generateBarChartForBarUserSessionReport", "", "", "method started");
			
	    StringBuffer chartOption = new StringBuffer("{chart: {type: 'column', width: 1000, height: 300},title: {text:null},credits:{enabled:false},plotOptions: {series:{pointWidth: 20, pointStart: 0,marker: {enabled: false}},column: {dataLabels: {enabled: true, crop: false, overflow: 'none'}}},legend: {enabled:false},yAxis: {allowDecimals:false,title: {text:null}, min:0},colors:['#4472c4'],");
	    chartOption.append("xAxis:{categories:[" + "'");

	    Iterator<String> mapEntry = countAL.get(0).keySet().iterator();
  		int[]totalCount = new int[countAL.get(0).size()];
  		String[] arrows = new String[countAL.get(0).size()];
  		// The map iterates latest first and fills the arrays from the end, so index 0 holds the
  		// oldest date. For example, {d3:5, d2:4, d1:2} gives categories d1, d2, d3 and data [2, 4,
  		// 5].
  		int i = countAL.get(0).size()-1;
  		String date = "";
        while(i >= 0)
        {
        	date = mapEntry.next();
        	totalCount[i] = Integer.parseInt(countAL.get(0).get(date));
        	arrows[i] = date;
					i--;
        }

    		// The opening quote of the first category was already appended above, so the first
    		// date only needs its closing quote.
    		for(int c = 0; c < arrows.length ; c++)
    		{
    			if(c == 0)
    			{
    				chartOption.append(arrows[c] +  "'");
    			}
    			else
    			{
    				chartOption.append(",'" + arrows[c] + "'");
    			}
    		}
    		
    		chartOption.append("]");
    		chartOption.append(",labels: {rotation: -45,align: 'right'},minorTickLength: 0");
  				  				
  			chartOption.append(",tickLength: 0},series: [{data:");		  			
  			// Arrays.toString yields the bracketed, comma-separated list the data field expects,
  			// such as "[2, 4, 5]".
  			chartOption.append(Arrays.toString(totalCount));

  			chartOption.append("}]}");
  		
  			if (debugLevel > 3)
  				Log.debugLogAlways(className, "generateBarChartForBarUserSessionReport", "", "", "chart Option is " + chartOption);
  			
				// Output name, deletion and rendering follow the same steps as the line chart.
				String imagePath = Config.getWorkPath()+ "/webapps/common/";
        File chartFile = new File(imagePath, chartName + ".png");
        
	  		if (chartFile.exists()) 
			    chartFile.delete();
	  		
	  		if(new PhantomJSInfoUtils(debugLevel, 1).isPhantomJSEnabled())
	      {
	        ReportHighchartUtils.writeData(chartOption.toString(),chartName + ".json" ,imagePath + "json/");
	        ReportCallable.runCommands("chartGenerationV2.sh", imagePath + "json/ " + imagePath + " " + 1000);
	        ReportGraphUtils.deleteJsonFiles(imagePath, 0, true); 
	      }
	  		else
	  		{
	  			ExportType.png.createJsonExporter().export(chartOption.toString(), null, chartFile);
	  		}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "generateBarChartForBarUserSessionReport", "", "", "Exception - ", e);
		}
	}
	
	
	
	/**
   * This method is used to create Detail /Activity table
   * @param table
   * @return
   */
  public PdfPTable createDetailAndActivityTable(PdfPTable table, boolean isActivityTable)
  {
  	// Builds the users table from userWiseSessionCount, or the activities table from
  	// countPerActivityByUser, with at most the configured number of rows per group, highest
  	// counter first.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createDetailAndActivityTable", "", "", "method started");
	
			Iterator<Entry<String, HashMap<String, HashMap<String, String>>>> entryValue = null;
	
			ArrayList<String> headerNamesAL = null;
			ArrayList<String> headerNamesALWithoutSub = null;
	
			if (isActivityTable)
			{
				entryValue = countPerActivityByUser.entrySet().iterator();
			}
			else
			{
				entryValue = userWiseSessionCount.entrySet().iterator();
			}
	    
	    Font tableDataFont = FontFactory.getFont("Clab Personal Use", 9, Font.NORMAL, new Color(105, 104, 104));
	    
	    // Reset to 1 for each outer key, so the row limit and the row striping restart in every
	    // group.
	    int keyIndex = -1;
	    
	    StringBuffer entryKey = null;
	    Entry<String, HashMap<String, HashMap<String, String>>> activityEntry = null;
	    HashMap<String, HashMap<String, String>> fieldInfo = null;
	    HashMap<String, String> keyInfo = null;
	
			int topCountUniUserWise = 0;
			if (isActivityTable)
				topCountUniUserWise = topNCounterForActivity;
			else
				topCountUniUserWise = topNCounterForUsers;
	
			while (entryValue.hasNext())
			{
				entryKey = new StringBuffer();
				activityEntry = entryValue.next();
				
				entryKey.append(activityEntry.getKey());
				keyInfo = null;
				keyIndex = 1;
	
				// An outer key without '#' means there is no prefix. All entries are then sorted
				// together once by counter, the top rows are written, and the loop stops.
				if(entryKey.indexOf("#") == -1)
				{
					for (Entry<String, HashMap<String, HashMap<String, String>>> tableKeyValue : SortMapOnBasisOfKey(isActivityTable))
					{
						// Rows past the limit are skipped with continue rather than ending the
						// loop, so the sorted list is still walked to its end.
						if (keyIndex > topCountUniUserWise)
						{
							if (debugLevel > 3)
								Log.errorLog(className, "createDetailDataTable", "", "", "Counter of user name is greater than " + topCountUniUserWise + " hence skip the " + tableKeyValue.getKey() + " " + tableKeyValue.getValue());
	
							continue;
						}
							
						entryKey = null;
						entryKey = new StringBuffer(tableKeyValue.getKey());
	
						fieldInfo = tableKeyValue.getValue();
						// Without a prefix, outer and inner keys are equal (user name, or activity
						// name), so the row data is read with the same key.
						keyInfo = fieldInfo.get(entryKey.toString());
					
						// Column headers come from the first row written; the table is only
						// created once such a row exists.
						if (headerNamesAL == null)
						{
							headerNamesAL  = createHeadersForDetailAndActivityTable(isActivityTable, headerNamesAL, keyInfo, true);
	
							headerNamesALWithoutSub  = createHeadersForDetailAndActivityTable(isActivityTable, headerNamesALWithoutSub, keyInfo, false);
							
							table = new PdfPTable(headerNamesALWithoutSub.size());
							
							addHeadersInTable(headerNamesAL, table);
							
			      	if(isTimeOptEnblForHeaderActivity)
			        	addHeadersInTableWithResponseTime(headerNamesALWithoutSub, table);
			      	
							//create array of width accordingly
							float widths[] = createTableColWidthArray(headerNamesALWithoutSub);
							
			    		//create table of header length
							table.setWidths(widths);
						}
						createCellsForDetailAndActivityTable(tableDataFont, table, keyIndex, headerNamesALWithoutSub, keyInfo, entryKey.toString());
	
						keyIndex++;
					}
					break;
				}
				else	//work start here for multipleDC
				{
					// With a prefix, each outer key's own rows are sorted by counter. In the
					// activities table each user#session key is its own group, so the limit
					// applies per session.
					ArrayList<Entry<String, HashMap<String, String>>> listOfKeyAfterSort = SortMapOnBasisOfKeyForMultipleDC(activityEntry.getValue());
	
					for (Entry<String, HashMap<String, String>> tableKeyValue : listOfKeyAfterSort)
					{
						if (keyIndex > topCountUniUserWise)
						{
							if (debugLevel > 3)
								Log.errorLog(className, "createDetailDataTable", "", "", "Counter of user name is greater than 20 hence skip the " + tableKeyValue.getKey() + " " + tableKeyValue.getValue());
	
							continue;
						}
							
						keyInfo = tableKeyValue.getValue();
						
						if (headerNamesAL == null)
						{
							headerNamesAL  = createHeadersForDetailAndActivityTable(isActivityTable, headerNamesAL, keyInfo, true);
	
							headerNamesALWithoutSub  = createHeadersForDetailAndActivityTable(isActivityTable, headerNamesALWithoutSub, keyInfo, false);
							
							table = new PdfPTable(headerNamesALWithoutSub.size());
							
							addHeadersInTable(headerNamesAL, table);
							
			      	if(isTimeOptEnblForHeaderActivity)
			        	addHeadersInTableWithResponseTime(headerNamesALWithoutSub, table);
			      	
							//create array of width accordingly
							float widths[] = createTableColWidthArray(headerNamesALWithoutSub);
							table.setWidths(widths);
						}
						// The inner key (the user name or the activity name) becomes the Users or
						// Activity cell.
						createCellsForDetailAndActivityTable(tableDataFont, table, keyIndex, headerNamesALWithoutSub, keyInfo, tableKeyValue.getKey());
	
						keyIndex++;
					}
				}
			}
    }
		catch(Exception e)
    {
      Log.stackTraceLog(className, "createDetailDataTable", "", "", "Exception - ", e);
    }
    // Returns the table passed in when no row created one.
    return table;
	}
  
  /**
	 * This method is used to create second header row (Avg/Min/Max) for PDF
	 * @param  headerNamesAL - all values of headers
	 * @param table
	 */
	public void addHeadersInTableWithResponseTime(ArrayList<String> headerNamesAL, PdfPTable table)
  {
		// Adds the second header row. Avg, Min and Max cells (and the duration versions) show
		// white text. The other cells repeat their first-row names in text coloured like the
		// background, so they do not show, and lose their top border so they read as one cell with
		// the header above.
		PdfPCell headerCell = null;
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "addHeadersInTable", "", "", "method started");
	    
			Font boldFont = FontFactory.getFont("Clab Personal Use", 10, Font.BOLD, new Color(255, 255, 255));
			Font borderBackgroundFont = FontFactory.getFont("Clab Personal Use", 10, Font.BOLD, new Color(94, 109, 124));
			for (int i = 0; i < headerNamesAL.size(); i++)
			{
				if(headerNamesAL.get(i) == "Avg" || headerNamesAL.get(i) == "Min"  || headerNamesAL.get(i) == "Max"  || headerNamesAL.get(i) == "Avg Duration" || headerNamesAL.get(i) == "Min Duration" || headerNamesAL.get(i) == "Max Duration")
				{	
					headerCell = new PdfPCell(new Paragraph(headerNamesAL.get(i), boldFont));
				}
				else 
				{
					headerCell = new PdfPCell(new Paragraph(headerNamesAL.get(i), borderBackgroundFont));
					if(isTimeOptEnblForHeaderActivity)
        	{
						headerCell.setBorderWidthTop(0f);
					}
				}
				headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				headerCell.setNoWrap(false);
				headerCell.setVerticalAlignment(Element.ALIGN_CENTER);
				headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				headerCell.setPadding(4f);
				headerCell.setBackgroundColor(new Color(94, 109, 124));
				table.addCell(headerCell);
			}
    }
		catch (Exception e)
    {
      Log.stackTraceLog(className, "addHeadersInTable", "", "", "Exception - ", e);
    }
	}
	
	/**
	 * This method is called to create list of header names
	 * @param headerNamesAL
	 * @return
	 */
	public ArrayList<String> createHeadersForDetailAndActivityTable(boolean isActivityTable, ArrayList<String> headerNamesAL, HashMap<String, String> keyInfo, boolean isHeaderFirstRow)
	{
		// Returns the first header row when isHeaderFirstRow is true, and the leaf columns
		// otherwise. Leaf names are the keys createCellsForDetailAndActivityTable uses to choose
		// cell contents. The incoming list is ignored and replaced.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createHeadersForDetailAndActivityTable", "", "", "method started");
			
			headerNamesAL = new ArrayList<String>();
					
			String dcName = null;
			
			// Application columns come from the first row's DC. LOB and Environment also appear
			// when only global values exist; Application needs a DC.
			if(keyInfo != null)
			{
				if(keyInfo.get("dcName") != null)
					dcName = keyInfo.get("dcName").toString();
				
				if(getEnvInfo(dcName, "lobName") != null)
					headerNamesAL.add("LOB");
				
				if(getEnvInfo(dcName, "envName") != null)
					headerNamesAL.add("Environment");
				
				if(dcName != null)
					headerNamesAL.add("Application");
			}
			
			if(getEnvInfo(dcName, "appUrl") != null)
				headerNamesAL.add("Application URL");
			
			if (isActivityTable)
			{
				headerNamesAL.add("Module");
				headerNamesAL.add("Activity");
				headerNamesAL.add("Activity Count");
				//for optimization - headr Name
				if(isHeaderFirstRow)
				{
					// "Response Duration(ms)" spans three columns in addHeadersInTable, so the
					// first row stays as wide as the Avg, Min and Max leaf columns.
					if(keyInfo.get("avgResponseTime") != null)
				  	headerNamesAL.add("Response Duration(ms)");
				}
				else 
				{
					if(keyInfo.get("avgResponseTime") != null)
						headerNamesAL.add("Avg");
					if(keyInfo.get("minResponseTime") != null)
						headerNamesAL.add("Min");
					if(keyInfo.get("maxResponseTime") != null)
						headerNamesAL.add("Max");
				}
			} 
			else 
			{
				headerNamesAL.add("Users");
				headerNamesAL.add("No. of Sessions");
		    if(isHeaderFirstRow)
		    {
		      // Likewise, "Session Duration" stands over Avg, Min and Max Duration. For example,
		      // the first row Users, No. of Sessions, Session Duration (2+3 columns) matches five
		      // leaf columns.
		      if(keyInfo.get("duration") != null)
		      	headerNamesAL.add("Session Duration");	
		    }
		    else 
				{
					if(keyInfo.get("duration") != null)
		      	headerNamesAL.add("Avg Duration");
					if(keyInfo.get("minDuration") != null)
		        headerNamesAL.add("Min Duration");
		      if(keyInfo.get("maxDuration") != null)
		      	headerNamesAL.add("Max Duration");
			  }
			}
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createHeadersForDetailAndActivityTable", "", "", "Exception - ", e);
    }
		return headerNamesAL;
		
	}
	
	
	/**
   * this method is called to sort entries on the basis of their counter value (highest first)
   * @param isActivityTable
   * @return
   */
  public ArrayList<Entry<String, HashMap<String, HashMap<String, String>>>> SortMapOnBasisOfKey(boolean isActivityTable)
  {
  	// Sorts all outer entries of the chosen map by the counter of the inner entry that has the
  	// same key as the outer entry, highest first. This relies on prefix-free data, where both keys
  	// are the same user or activity name.
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "SortMapOnBasisOfKey", "", "", "method started");
	    
			ArrayList<Entry<String, HashMap<String, HashMap<String, String>>>> listDetailAfterSorting = null;
	    
			if (isActivityTable)
			{
				listDetailAfterSorting = new ArrayList<Entry<String, HashMap<String, HashMap<String, String>>>> (countPerActivityByUser.entrySet());
			}
			else
			{
				listDetailAfterSorting = new ArrayList<Entry<String, HashMap<String, HashMap<String, String>>>> (userWiseSessionCount.entrySet());
			}
	    // Collections.sort is stable, so entries with equal counters keep their map order. A
	    // missing inner entry or a counter that cannot be parsed throws, and null is returned.
	    Collections.sort(listDetailAfterSorting, new Comparator<Entry<String, HashMap<String, HashMap<String, String>>>>()
	    {
				@Override
				public int compare(Entry<String, HashMap<String, HashMap<String, String>>> firstValue, Entry<String, HashMap<String, HashMap<String, String>>> secondValue)
				{
					int greater = 0;
					String key1 = firstValue.getKey();
					String key2 = secondValue.getKey();
					
					if (Integer.parseInt(secondValue.getValue().get(key2).get("counter")) > Integer.parseInt(firstValue.getValue().get(key1).get("counter")))
					{
						greater = 1;
					}
					else if (Integer.parseInt(secondValue.getValue().get(key2).get("counter")) < Integer.parseInt(firstValue.getValue().get(key1).get("counter")))
					{
						greater = -1;
					}
					return greater;
				}
	    });
	    return listDetailAfterSorting;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "SortMapOnBasisOfKey", "", "", "Exception - ", e);
    }
    return null;
	}
	
	/**
	 * Sorts one group's inner entries by their "counter" value, highest first; ties keep map order
	 * because the sort is stable, and null is returned if a counter cannot be parsed.
	 */
	public ArrayList<Entry<String, HashMap<String, String>>> SortMapOnBasisOfKeyForMultipleDC(HashMap<String, HashMap<String, String>> value)
  {
  	try
    {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "SortMapOnBasisOfKeyForMultipleDC", "", "", "method started");
	    
			ArrayList<Entry<String, HashMap<String, String>>> listDetailAfterSorting = new ArrayList<Entry<String, HashMap<String, String>>>(value.entrySet());
	    Collections.sort(listDetailAfterSorting, new Comparator<Entry<String, HashMap<String, String>>>()
	    {
				@Override
				public int compare(Entry<String, HashMap<String, String>> firstValue, Entry<String, HashMap<String, String>> secondValue)
				{
					int greater = 0;
					
					if (Integer.parseInt(secondValue.getValue().get("counter")) > Integer.parseInt(firstValue.getValue().get("counter")))
					{
						greater = 1;
					}
					else if (Integer.parseInt(secondValue.getValue().get("counter")) < Integer.parseInt(firstValue.getValue().get("counter")))
					{
						greater = -1;
					}
					return greater;
				}
	    });
	    return listDetailAfterSorting;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "SortMapOnBasisOfKey", "", "", "Exception - ", e);
    }
    return null;
	}
  /**
   * This method is called to create cells for Detail / Activity table
   * @param tableDataFont
   * @param table
   * @param keyIndex
   * @param headerNamesAL
   * @param keyInfo
   * @param key
   */
	public void createCellsForDetailAndActivityTable(Font tableDataFont, PdfPTable table, int keyIndex, ArrayList<String> headerNamesAL, HashMap<String, String> keyInfo, String key)
  {
    // Writes one row of the users or activities table, choosing each cell's content by its leaf
    // header name. Headers with no matching data get an empty cell, so the row always fills every
    // column.
    Color cellBackgroundColor = null;
    Paragraph dataParagraph;
    PdfPCell dataCell = null;
    try
    {
			// Same striping rule as the summary: even row numbers grey, odd ones white.
			if ((keyIndex) % 2 == 0)
				cellBackgroundColor = new Color(243, 243, 243);
			else
				cellBackgroundColor = new Color(255, 255, 255);
				
			String dcName = keyInfo.get("dcName");
			for(int j = 0; j < headerNamesAL.size(); j++)
			{
				String cellTableDataToPrient = null;
				if (headerNamesAL.get(j).equalsIgnoreCase("LOB"))
				{
					cellTableDataToPrient = getEnvInfo(dcName, "lobName");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Application"))
				{
					cellTableDataToPrient = dcName;
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Environment"))
				{
					cellTableDataToPrient = getEnvInfo(dcName, "envName");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Module"))
				{
					cellTableDataToPrient = keyInfo.get("module");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Application URL"))
				{
					cellTableDataToPrient = getEnvInfo(dcName, "appUrl");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Users") || headerNamesAL.get(j).equalsIgnoreCase("Activity"))
				{
					cellTableDataToPrient = key;
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("No. of Sessions") || headerNamesAL.get(j).equalsIgnoreCase("Activity Count"))
				{
					cellTableDataToPrient = keyInfo.get("counter");
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Avg Duration") && keyInfo.get("duration") != null)
				{
					// The average session duration is the user's total divided by their session
					// count. For example, 5,400,000 ms over 3 sessions gives 1,800,000 ms,
					// formatted with ':' as separator.
					cellTableDataToPrient = ExecutionDateTime.convertTimeToFormattedString((Long.parseLong(keyInfo.get("duration").toString())) / (Integer.parseInt(keyInfo.get("counter"))), ":");				
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Min Duration") && keyInfo.get("minDuration") != null)
				{
					cellTableDataToPrient = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(keyInfo.get("minDuration")), ":");
				}
				else if(headerNamesAL.get(j).equalsIgnoreCase("Max Duration") && keyInfo.get("maxDuration") != null)
				{
					cellTableDataToPrient = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(keyInfo.get("maxDuration")), ":");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Avg") && keyInfo.get("avgResponseTime") != null)
				{
					// Response times are shown as the stored millisecond numbers, without
					// formatting.
					cellTableDataToPrient = keyInfo.get("avgResponseTime");
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Min") && keyInfo.get("minResponseTime") != null)
				{	
					cellTableDataToPrient = keyInfo.get("minResponseTime");
					
				}
				else if (headerNamesAL.get(j).equalsIgnoreCase("Max") && keyInfo.get("maxResponseTime") != null)
				{
					cellTableDataToPrient = keyInfo.get("maxResponseTime");
				}
				
				if (headerNamesAL.get(j).equalsIgnoreCase("Application URL"))
				{
					Font tempTableDataFont = FontFactory.getFont("Clab Personal Use", 9, Font.UNDERLINE, new Color(105, 104, 104));
					dataParagraph = new Paragraph(cellTableDataToPrient, tempTableDataFont);
					dataCell = new PdfPCell(dataParagraph);
				}	
				else
				{
					dataParagraph = new Paragraph(cellTableDataToPrient, tableDataFont);
					dataCell = new PdfPCell(dataParagraph);
				}
				dataCell.setVerticalAlignment(Element.ALIGN_CENTER);
				dataCell.setPaddingBottom(6f);
				dataCell.setPaddingLeft(3f);
				dataCell.setPaddingTop(2f);
				dataCell.setPaddingRight(3f);
				dataCell.setBackgroundColor(cellBackgroundColor);

				if (headerNamesAL.get(j).equalsIgnoreCase("No. of Sessions") || headerNamesAL.get(j).equalsIgnoreCase("Activity Count"))
					dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				else
					dataCell.setHorizontalAlignment(Element.ALIGN_LEFT);

				table.addCell(dataCell);
			}
			keyIndex++;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createCellsForDetailAndActivityTable", "", "", "Exception - ", e);
    }
  }
  /**
	 * This method is used to create Header for PDF
	 * @param  headerNamesAL - all values of headers
	 * @param table
	 */
	public void addHeadersInTable(ArrayList<String> headerNamesAL, PdfPTable table)
  {
		// Adds the first header row: bold white text on a slate background. When durations are on,
		// plain cells drop their bottom border so they merge with the second row below.
		PdfPCell headerCell = null;
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "addHeadersInTable", "", "", "method started");
	    
			Font boldFont = FontFactory.getFont("Clab Personal Use", 10, Font.BOLD, new Color(255, 255, 255));
			
			GsonBuilder builder = new GsonBuilder();
	    Gson gson = builder.create();
	    String jsonString = gson.toJson(headerNamesAL);
			
			for (int i = 0; i < headerNamesAL.size(); i++)
			{
				headerCell = new PdfPCell(new Paragraph(headerNamesAL.get(i), boldFont));
				headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				headerCell.setNoWrap(false);
				headerCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
				headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				headerCell.setPadding(4f);
				headerCell.setBackgroundColor(new Color(94, 109, 124));
				// Group headers span three columns so they sit over the Avg, Min and Max cells of
				// the second row.
				if(headerNamesAL.get(i) == "Response Duration(ms)" || headerNamesAL.get(i) == "Session Duration")
				{
					headerCell.setColspan(3);
				}
				else
				{
					if(isTimeOptEnblForHeaderActivity)
		        	headerCell.setBorderWidthBottom(0f);
				}
				table.addCell(headerCell);
			}
    }
		catch (Exception e)
    {
      Log.stackTraceLog(className, "addHeadersInTable", "", "", "Exception - ", e);
    }
	}
  
  /**
   * Replaces &, <, >, double quote and single quote with HTML entities, so "a<b" becomes "a&lt;b".
   * A null value becomes the text "null" through String.valueOf.
   */
  private static String escapeHtml(String value)
  {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Resolves one field for an application. The global LOB, environment and URL are taken first,
   * then replaced by any non-null value in that DC's map. For example, with global environment
   * "Prod" and DC1's envName "QA", the result is "QA"; if DC1 has no envName, it is "Prod". Any
   * other field name returns dcName itself.
   */
  public String getEnvInfo(String dcName, String fieldName)
  {
  	try
    {
			String lobName  = auditLogData.getLobName();
			String envName  = auditLogData.getEnvName();
			String appUrl = auditLogData.getAppUrl();
			
			HashMap<String, String> tempEnvInfo = null;
			if(dcName != null && auditLogData.getDcWiseEnvInfo() != null)
      {
      	// Precondition: when per-DC information exists, it has an entry for dcName; otherwise the
      	// lookup throws and dcName is returned from the catch.
      	tempEnvInfo = auditLogData.getDcWiseEnvInfo().get(dcName);
      	if(tempEnvInfo.get("lobName") != null)
      		lobName  = tempEnvInfo.get("lobName");
      	
      	if(tempEnvInfo.get("envName") != null)
      		envName  = tempEnvInfo.get("envName");
      	
      	if(tempEnvInfo.get("appUrl") != null)
      		appUrl  = tempEnvInfo.get("appUrl");
      }	
			if(fieldName.equalsIgnoreCase("lobName"))
				return lobName;
			else if(fieldName.equalsIgnoreCase("envName"))
				return envName;
			else if(!fieldName.equalsIgnoreCase("appUrl"))
				return dcName;
			else 
				return appUrl;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getEnvInfo", "", "", "Exception - ", e);
    }
    return dcName;
	}
  
  
  /**
	 * creates col widths list
	 * @param headerNames
	 * @return
	 */
	private float[] createTableColWidthArray(ArrayList<String> headerNames)
	{
		// Relative column widths, which the PDF table scales to its total width. For example,
		// Users, No. of Sessions, Avg, Min and Max Duration give 300, 300, 230, 230, 230, so Users
		// takes about 23% of the width. The "Duration" substring test runs first.
		float[] widths = null;
		try
		{
			widths = new float[headerNames.size()];

			for (int i = 0; i < headerNames.size(); i++)
			{
				String headers = headerNames.get(i);
				if (headers.equalsIgnoreCase("LOB"))
				{
					widths[i] = 210;
				}
				else if (headers.indexOf("Duration") > -1 || headers.equalsIgnoreCase("Date") || headers.equalsIgnoreCase("Environment") || headers.equalsIgnoreCase("Application"))
				{
					widths[i] = 230;
				}
				else if (headers.equalsIgnoreCase("Activity") || headers.equalsIgnoreCase("Module") || headers.equalsIgnoreCase("No. of Unique Users") || headers.equalsIgnoreCase("Response Duration(ms)") || headers.length() == 0)
				{
					widths[i] = 350;
				}
				else if(headers.equalsIgnoreCase("Avg") || headers.equalsIgnoreCase("Min") || headers.equalsIgnoreCase("Max"))
					widths[i] = 116;
				//for Application URL
				else if(headers.equalsIgnoreCase("Application URL"))
					widths[i] = 400;
				else
					widths[i] = 300;
			}
			
		}catch (Exception e)
		{
			Log.stackTraceLog(className, "getEnvInfo", "", "", "Exception - ", e);
			widths = null;
		}
		return widths;
	}
  
  /**
   * Returns end minus start in milliseconds, as a string. Negative results become 0, and results
   * above a positive maxOneSessionDur are cut to it. For example, 10:00 to 11:30 gives "5400000",
   * or "3600000" with a one-hour cap; "-1" is returned after an exception.
   */
  private String calculateDuration(String activityStartTime, String activityEndTime)
  {
    String auditLogSessionDuration = null;
    try
    {
        long sessionStartTime = convertFormattedDateToMilliscond(activityStartTime);
        long sessionEndTime = convertFormattedDateToMilliscond(activityEndTime);
        long sessionDurationMilli = sessionEndTime - sessionStartTime;
        if (sessionDurationMilli < 0)
          sessionDurationMilli = 0;
        if(maxOneSessionDur >0&& sessionDurationMilli>maxOneSessionDur){
      	  sessionDurationMilli =maxOneSessionDur;
        }
        
        auditLogSessionDuration = String.valueOf(sessionDurationMilli);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "calculateDuration", "", "", "Exception - ", e);
      auditLogSessionDuration = "-1";
    }
    return auditLogSessionDuration;
  }
	
	
	
	
	
	/**
	 * Page event handler drawing a logo and a grey rule at the top of every page, and a rule, the
	 * report title and the page number at the bottom. It is static, so it holds no reference to
	 * the processor.
	 */
	public static class UserSessionReportHeaderFooter extends PdfPageEventHelper 
	{
	  /**
	   * @param writer  -> PdfWriter object
	   * @param document -> Document object
	   */
	  public void onEndPage(PdfWriter writer, Document document) 
	  {
	    BaseFont bf = null;
	    PdfContentByte cb = null;
	    String footer = null;
	    String footPage = "";
	    
	    Log.debugLog(className, "onEndPage", "", "", "Method Called");
	    
      try 
      {
        // Built-in Times Bold font with the CP1252 encoding, created again for each page.
        bf = BaseFont.createFont(BaseFont.TIMES_BOLD, BaseFont.CP1252, true);
        footer = "User Session Report";
        
        cb = writer.getDirectContent();
        // The footer rule is drawn 2 points below the bottom margin and spans the width inside the
        // margins.
        cb.moveTo(document.left(), document.bottom()-2);
        cb.lineTo(document.right(), document.bottom()-2);//end of line f || bottom
        cb.stroke();
        
        float yPos = document.bottom()-10;
        
        footPage = "  Page " + writer.getPageNumber();
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        cb.setTextMatrix(document.left()+10, yPos);
        cb.showText(footer);
        cb.endText();
        
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        // The x position subtracts yPos as well. With the 800-point page and 30/42 margins,
        // right() is 770 and yPos is 32, so the page number starts at 613.
        cb.setTextMatrix(document.right()-125-yPos, yPos);
        cb.showText(footPage);
        cb.endText();
      }
      catch(Exception e) 
      {
        Log.stackTraceLog(className, "onStartPage", "", "", "Exception", e);
      }
	  }
	  
		/**
		 * Draws the header as a one-cell table, 100 points wide and fixed, holding the logo,
		 * written at x 34, y 980 near the top of the 1000-point page. It then draws a light grey
		 * rule 8 points above the top margin, at 958.
		 */
		public void onStartPage(PdfWriter writer, Document document)
	  {
			PdfPTable headerTable = new PdfPTable(1);
			
	  	try
	  	{
	  		headerTable.setTotalWidth(100);
	  		headerTable.setLockedWidth(true);
	  		headerTable.getDefaultCell().setFixedHeight(32);
	  		headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
	  		
	  		Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/" + "logo.png");
        headerTable.addCell(img);				
        headerTable.writeSelectedRows(0,-1,34,980,writer.getDirectContent()); //adjust the items of your array headerTable.
	  		
			PdfContentByte cb = writer.getDirectContent();
	  		cb.moveTo(document.left(), document.top()+8);
	  		cb.lineTo(document.right(), document.top() + 8);
	  		cb.setColorStroke(Color.LIGHT_GRAY);
        cb.stroke();
	  	}
	  	catch(Exception e) 
	  	{
	  		Log.stackTraceLog(className, "onStartPage", "", "", "Exception", e);
	  	}	
	  }
  
	}
	
	/**
	 * Must be called before doProcessing; every processing and rendering step reads this object.
	 */
	public void setAuditLogData(AuditLogDTO auditLogData)
	{
		this.auditLogData = auditLogData;
	}
	
	/**
	 * Null until writeUserSessionReport has built a path.
	 */
	public String getFilePath()
	{
		return filePath;
	}
	
  /**
   * Must be set before writeUserSessionReport, as it names the report folder used by both the PDF
   * and the HTML list.
   */
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  
  /**
   * Loads audit logs for main. The given bounds are used when at least one is non-null; otherwise
   * the last hour up to now is used. The user name parameter is not used.
   */
  private AuditLogDTO getDefaultLogsForUser(String userName, String fromDateFileString, String toDateFileString) 
	{
		AuditLogDTO DefaultlogsForUser = new AuditLogDTO();

		try 
		{
			String fromDate, toDate;

			if ((fromDateFileString != null) || (toDateFileString != null)) 
			{
				fromDate = fromDateFileString;

				toDate = toDateFileString;
			}
			else 
			{
				long currentTime = System.currentTimeMillis();

				toDate = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM-dd-yyyy HH:mm", TimeZone.getDefault());
				// One hour is 1 * 60 * 60 * 1000 = 3,600,000 ms before the current time.
				fromDate = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime - ((long) 1 * 60 * 60 * 1000), "MM-dd-yyyy HH:mm", TimeZone.getDefault());
			}
			ArrayList<String> userNamesList = new ArrayList<String>();

			AuditLogProcessor auditLogProcessor = new AuditLogProcessor(fromDate, toDate);
			HashMap<String, AuditLogDTO> userAllLogs = auditLogProcessor.fillAllUsersActivityLogs(DefaultlogsForUser, null, null);
			if (userAllLogs == null) 
			{
				// When no log map comes back, the DTO is returned with error code 119 and without
				// logs.
				DefaultlogsForUser.setErrorCode(119);
				return DefaultlogsForUser;
			}
			ArrayList<UserActivityLogs> usersActivityLogsFromAll = auditLogProcessor.getUserActivitiesForUsers(userAllLogs, userNamesList);

			DefaultlogsForUser.setModuleList(auditLogProcessor.getModuleList());

			// The UserActivityLogs instance serves as the comparator for this sort.
			Collections.sort(usersActivityLogsFromAll, new UserActivityLogs());//sort this list according to date time
			DefaultlogsForUser.setLogs(usersActivityLogsFromAll);
		}
		catch (Exception e) 
		{
			// On failure the method returns null, which setAuditLogData stores as is.
			DefaultlogsForUser = null;e.printStackTrace();
		}

		return DefaultlogsForUser;
	}
  /**
   * this method gives output according to flag
   * ACTIVITY_COUNT - activity information
   * any other flag - user information (see genOutPutForUsersInfo)
   * @param getOutPutOfFlag
   */
	private void getOutPUT(int getOutPutOfFlag) 
	{
		// Dispatches main's flag: ACTIVITY_COUNT goes to the activity output, and every other flag
		// reaching here goes to the user output.
		try 
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getOutPUT", "", "", "method started");
			
			if(getOutPutOfFlag == ACTIVITY_COUNT)
				genOutPutForActivityInfo();
			else 
				genOutPutForUsersInfo(getOutPutOfFlag);
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getOutPUT", "", "", "Exception - ", e);
		}
	}
	
	//gives output for ACTIVITY_COUNT
	private void genOutPutForActivityInfo()
	{
		try 
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "genOutPutForActivityInfo", "", "", "method started");
			
			//sort map on the basis of key and get sorted map into array list 
			ArrayList<Entry<String, HashMap<String, HashMap<String, String>>>> activityListForOutPut = SortMapOnBasisOfKey(true);
			if(activityListForOutPut == null || activityListForOutPut.size() == 0)
			{
				Log.errorLog(className, "genOutPutForActivityInfo", "" ,"", "no audit logs are present");
			}
			
			HashMap<String, HashMap<String, String>> activityKeyHashMap = null;
			HashMap<String, String> activityCountHashMap = null;
			String activityName = null;
			
			for(Entry<String, HashMap<String, HashMap<String, String>>> activityCount : activityListForOutPut)
			{
				activityName = activityCount.getKey();
				activityKeyHashMap = activityCount.getValue();
				activityCountHashMap = activityKeyHashMap.get(activityName);
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "genOutPutForActivityInfo", "", "", "Exception - ", e);
		}
	}
	
	//this method is called only if getOutPUT flag is not ACTIVITY_COUNT
	private void genOutPutForUsersInfo(int getOutPUTFlagValue)
	{
		// Walks the date-keyed summary map oldest first. Depending on the flag, it logs each
		// date's users, collects unique user names, or records each date's unique-user count.
		try 
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "genOutPutForUsersInfo", "", "", "method started");
			
			LinkedHashMap<String, Integer> countByDate = new LinkedHashMap<String, Integer>();
	    HashMap<String,Object> valueMap = null;
	    HashSet<String> userHashSet = null; 
	    ArrayList<Integer> countAL = new ArrayList<Integer>();
			
			if(dateWiseUniqueUsersItsSessions == null || dateWiseUniqueUsersItsSessions.size() == 0)
			{
				Log.errorLog(className, "genOutPutForUsersInfo", "" ,"", "No audit logs are available");
			}
			
			// Keys are sorted latest first, and the loop below runs from the end, so dates are
			// handled oldest first.
			ArrayList<String> sortedDateList = createdSortedKeySet(new ArrayList<String>(dateWiseUniqueUsersItsSessions.keySet()));
			HashSet<String> list_of_unique_User = new HashSet<String>();
	    for(int i = (sortedDateList.size()-1); i >= 0 ; i--)
			{
	    	// The same key is used at both levels, which matches prefix-free data where each outer
	    	// date key holds only that date.
	    	valueMap = dateWiseUniqueUsersItsSessions.get(sortedDateList.get(i)).get(sortedDateList.get(i));
        userHashSet = (HashSet<String>)valueMap.get("userList");
        
        if(getOutPUTFlagValue == USER_LIST_TEXT)
        {
        	// Logs one line per date as date, count and names separated by ';'. For example, two
        	// users a and b give "<date>,2,a;b".
        	Log.debugLogAlways(className, "genOutPutForUsersInfo", "--", sortedDateList.get(i) + "," + userHashSet.size() + "," + userHashSet.toString().replace("[", "").replace("]","").replace(", ", ";"), null);
        }
        else if(getOutPUTFlagValue == USER_LIST_UNIQUE_TEXT)
        { 
        	Iterator<String> itr = userHashSet.iterator();
	      	String username;
	      	while(itr.hasNext())
	      	{
	      		username = itr.next();
	      		// Blank and literal "null" names are left out of the unique set.
	      		if(username == null || username.trim().length() <= 0 || username.equals("null"))
		      		continue;
		      	
	      		list_of_unique_User.add(username);
	      	}
        }
        else 
        {	
        	// Any other flag records the count, keeping the oldest-first order in the linked map.
        	countAL.add(userHashSet.size());
        	countByDate.put(sortedDateList.get(i),userHashSet.size());
        }
			}
			
			if(getOutPUTFlagValue == USER_LIST_UNIQUE_TEXT)
      {
				ArrayList<String> uniqueUserList = new ArrayList<String>(list_of_unique_User);
			    Collections.sort(uniqueUserList);//sorting unique user in ascending order
      }
			
			// Only USER_COUNT_TEXT_AND_JSON (2) satisfies both halves, so the JSON file is written
			// for that flag alone.
			if((getOutPUTFlagValue == USER_COUNT_TEXT || getOutPUTFlagValue == USER_COUNT_TEXT_AND_JSON) && (getOutPUTFlagValue == USER_COUNT_JSON || getOutPUTFlagValue == USER_COUNT_TEXT_AND_JSON)) 
	    {	
	    	writeUsersCounts(countByDate);		
	    }	
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "genOutPutForUsersInfo", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Serialises the date-to-count map with Gson into a fixed JSON file in the common web folder,
	 * overwriting the previous content. For example, {"<date1>":3,"<date2>":5} keeps the
	 * oldest-first order.
	 */
	private void writeUsersCounts(LinkedHashMap<String, Integer> countByDate) 
	{
		if (debugLevel > 0)
			Log.debugLogAlways(className, "writeUsersCounts", "", "", "method started");
    	GsonBuilder builder;
    	Gson gson;
    	String jsonString;
    	FileWriter jsonWriterFile;
			File jsonFile;
			String json = "/webapps/common/UserSessionReportData.json";

			String filePath = Config.getWorkPath() + json;
			try 
			{
				jsonFile = new File(filePath);
				jsonWriterFile = new FileWriter(filePath);

				builder = new GsonBuilder();
				gson = builder.create();
				jsonString = gson.toJson(countByDate);

				jsonWriterFile.write(jsonString);
				jsonWriterFile.flush();
				jsonWriterFile.close();
			}
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "writeUsersCounts", "", "", "Exception - ", e);
			}
	}

	/**
   * @param args - start date, end date, optional output flag and flag specific arguments
   */
  public static void main(String args[])
  {
  	// Expects the window start and end as the first two arguments. The optional third argument is
  	// the output flag; later arguments are used only by the flag 8 and flag 9 branches.
  	try
  	{ 
  		int getOutPutOfFlag = -1;
  		
  		UserSessionReportProcessor userSessionReportProcessor = new UserSessionReportProcessor(args[0], args[1], "guest");	
  	
  		// Logs are loaded for the same window before processing; passing true to doProcessing
  		// builds the maps without writing a PDF.
  		AuditLogDTO userSessionData = userSessionReportProcessor.getDefaultLogsForUser("guest", args[0], args[1]);
  		userSessionReportProcessor.setAuditLogData(userSessionData);
  		userSessionReportProcessor.doProcessing(true);
  		
  		// Without a third argument, the combined text-and-JSON user count output is produced.
  		getOutPutOfFlag = userSessionReportProcessor.USER_COUNT_TEXT_AND_JSON;
  		
  		if(args.length>2)
  		{
  			getOutPutOfFlag = Integer.parseInt(args[2]);
  		}
  		
  		// Defaults used by the flag 8 branch when fewer than six arguments are given.
  		String ip="127.0.0.1";
  		String port="443";
  		String protocal = "https";
  		
  		
  		if(getOutPutOfFlag != TEST_RUN_COUNT_TEXT && getOutPutOfFlag != SCENARIO_COUNT_TEXT && getOutPutOfFlag != SCRIPT_COUNT_TEXT)
  		{
  			if(getOutPutOfFlag == NET_OCEAN_COUNT_TEXT)
  			{
  				// When more than five arguments are given, args[3], args[4] and args[5] are all
  				// read as protocol host parts, in the order ip, port, protocol.
  				if(args.length>5)
  		  		{
  					ip=args[3];
  					port=args[4];
  					protocal =args[5];
  		  	        if(debugLevel > 3)
  				     Log.debugLogAlways(className, " main method ", "--", "protocal : "+protocal+",IP : "+ip +" and Port : "+port, null);
  				    
  		  		}
  				userSessionReportProcessor.geCountNetocean(args[0], args[1], getOutPutOfFlag,protocal,ip,port);
  			}
  			else if(getOutPutOfFlag == ALERT_DATA_COUNT_API)
  			{
  				try
  				{
  					int testrun = -1;
  					// With fewer than five arguments, the test run comes from configuration when
  					// its value is non-empty; otherwise it is parsed from the fifth argument.
  					if(args.length<5)
  					{
  						if(!Config.getValue("nde.testRunNum").equals(""))
  							testrun = Integer.parseInt(Config.getValue("nde.testRunNum"));
  					}
  					else
  						testrun = Integer.parseInt(args[4]);
  					
  					// A test run still at -1 means none was found; the method logs a request for
  					// it and stops.
  					if(testrun == -1)
  					{
  						Log.debugLogAlways(className, "main method ", "--", "please provide testrun no", null);
  						return;
  					}
  					AlertDataInfo.getAlertDataCoutArg(args[0], args[1], testrun);
  				}
  	  		    catch (Exception e)
  	  		    {
  	  		    	Log.stackTraceLog(className, "main", "", "", "Exception - ", e);
  	  		    }
  			}
  			else 
  			{
  				userSessionReportProcessor.getOutPUT(getOutPutOfFlag);
  			}
  		}
  		else 
  		{
  			// Flags 5, 6 and 7 print their counts without using the processed maps.
  			userSessionReportProcessor.geCountReportTestScriptScenarioNetocean(args[0], args[1], getOutPutOfFlag);
  		}
  	}
  	catch(Exception e)
  	{
  		Log.stackTraceLog(className, "main", "", "", "Exception - ", e);
  	}
  }

	/**
	 * Flag 8 output: logs the first two values of the modification counts for the window and, when
	 * protocol, host and port are all given, the TPS count fetched for the same window.
	 */
	private void geCountNetocean( String startDate, String endDate, int getOutPutOfFlag,String protocal, String ip,String port) {
		
        String startDt, endDt;
        startDt = startDate;
        endDt = endDate;
        int flagOfoutPUT = getOutPutOfFlag;
		if ((startDt != null) && (endDt != null))
		{
            try
            {
            	new UserSessionReportActivityCount();
            	
            	if (flagOfoutPUT == NET_OCEAN_COUNT_TEXT) 
         		{
         			 String[] outputMap=null;
	         		 try
	         		 {
	         			outputMap=UserSessionReportActivityCount.getModificationCount(startDt, endDt);
	         		 
	         			Log.debugLogAlways(className, " geCountNetocean", "--", "output Map", outputMap[0]+" "+outputMap[1]);
	         			
	         			new StringBuffer();
	         			String startDtTPS= startDt;
	         			String endDtTPS = endDt;
	         			
	         			if(protocal !=null && ip !=null && port!=null)
	           		        Log.debugLogAlways(className,"","  Net Ocean TPS Count from GDF = = ",UserSessionReportActivityCount.getTPSCountFromGDF(startDtTPS,endDtTPS,protocal,ip,port), null);
	         		 }
	         		 catch(Exception e){
	         			 e.printStackTrace();
	         		 }
         		}
         		
            }
            catch (Exception e)
            {
            	Log.stackTraceLog(className, "geCountReportTestScriptScenarioNetocean", "", "", "Exception - ", e);
            }
		}
	}
	/**
	 * Prints to standard output a date-wise result and then a cumulative result for the window:
	 * test runs for flag 5, scenarios for flag 6 and scripts for flag 7. Null dates print nothing.
	 */
	private void geCountReportTestScriptScenarioNetocean( String startDate, String endDate, int getOutPutOfFlag)
	{
        String startDt, endDt;
        startDt = startDate;
        endDt = endDate;
        int flagOfoutPUT = getOutPutOfFlag;
		if ((startDt != null) && (endDt != null))
		{
            try
            {
            	UserSessionReportActivityCount usrRptActivityCount = new UserSessionReportActivityCount();
            	
         		if (flagOfoutPUT == TEST_RUN_COUNT_TEXT) 
         		{
         			System.out.println(usrRptActivityCount.getTestRunDateWiseString(startDt, endDt));
         			System.out.println(usrRptActivityCount.getCumulativeTestRunDateWiseString(startDt, endDt, "testrun"));
         		}
         		
         		if (flagOfoutPUT == SCENARIO_COUNT_TEXT) 
         		{
         			System.out.println(usrRptActivityCount.getScenarioDateWiseString(startDt, endDt));
         			System.out.println(usrRptActivityCount.getCumulativeTestRunDateWiseString(startDt, endDt, "scenario"));
         		}
         		if (flagOfoutPUT == SCRIPT_COUNT_TEXT) 
         		{
         			System.out.println(usrRptActivityCount.getLastScripts(startDt, endDt, "false"));
         			System.out.println(usrRptActivityCount.getCumulativeScripts(startDt, endDt, "false"));
         		}
         		
            }
            catch (Exception e)
            {
            	Log.stackTraceLog(className, "geCountReportTestScriptScenarioNetocean", "", "", "Exception - ", e);
            }
		}
	}
	/**
	 * Parses a timestamp in either pattern. The seconds-and-milliseconds pattern is tried first,
	 * with the default time zone; other values are parsed with the minute pattern. A failure is
	 * logged and 0 is returned, so callers see 0 for text that cannot be parsed.
	 */
	private long convertFormattedDateToMilliscond(String formattedDate)
	{
		try
		{
			if(ExecutionDateTime.isValidDate(formattedDate, dateTimeFormatMili))
			{
				return ExecutionDateTime.convertFormattedDateToMilliscond(formattedDate, dateTimeFormatMili, TimeZone.getDefault());
		  }
			else 
			{
				return ExecutionDateTime.convertFormattedDateToMilliscond(formattedDate, dateTimeFormat, null);
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "geCountReportTestScriptScenarioNetocean", "", "", "Exception - ", e);
		}
		return 0;
	}
}
