/*
 * Validates and derives the time ranges used when comparing test-run graphs on the web dashboard.
 * validateDateAndTime checks a requested start/end window against the test run: offline runs are
 * bounded by start plus duration, running ones by the last sample time. getViweByList filters
 * configured view-by intervals against a graph duration and groups them by unit, filling the
 * instance list bestViewBy that getBestViewByMap then reads, so it must run first.
 * getComparePresetData shifts a window back by an hour, day, week or month preset and clamps it to
 * the test run. Two instance fields, timeFormatStr and bestViewBy, carry state from one call to
 * the next.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.webdashboard.compare.dto.WebComparePresetDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class WebDashboardCompareUtils {

  /**
   * Tag passed to every Log call so log lines can be traced to this class.
   */
  private String className = "WebDashboardCompareUtils";

  private final String strElapsed = "Elapsed";
  private final String strDateFormat = "MM/dd/yyyy";
  /**
   * Shared by validateDateAndTime and getComparePresetData: either may switch it to "HH:mm:ss",
   * and the new value stays for later calls on the same instance.
   */
  private String timeFormatStr = "HH:mm";


  /**
   * Grows across getViweByList calls on this instance and is never cleared here; getBestViewByMap
   * takes its last entry as the default view-by.
   */
  private ArrayList<String> bestViewBy = new ArrayList<String>();

  /**
   * Millisecond spans compared by getViewByUnits; MONTH_RANGE is 30 days and YEAR_RANGE is 12 of
   * those, i.e. 360 days, not a calendar year.
   */
  long MINUTE_RANGE = (1000 * 60); //Second * 60
  long HOUR_RANGE = 60 * MINUTE_RANGE; // Minute * 60;
  long DAY_RANGE = 24 * HOUR_RANGE; //Hour * 24;
  long WEEK_RANGE = 7 * DAY_RANGE; //Day * 7;
  long MONTH_RANGE = 30 * DAY_RANGE; //Day * 30
  long YEAR_RANGE = 12 * MONTH_RANGE;
  
  
  /**
   * Menu positions returned by getViewByUnits; getViewByUnitByMinDuration adds that many units
   * starting from Minute, so these numbers must stay in this order.
   */
  int Second_Menu_Index  = 0;
  int Minute_Menu_Index  = 1;
  int Hour_Menu_Index    = 2;
  int Day_Menu_Index     = 3;
  int Week_Menu_Index    = 4;
  int Month_Menu_Index   = 5;
  int Year_Menu_Index    = 6;
  
  /**
   * Group names; they must match the keys produced by getViewByMap, because getViweByList looks
   * those groups up by these strings.
   */
  String Second_menu = "Second"; 
  String Minute_menu = "Minute"; 
  String Hour_menu   = "Hour";   
  String Day_menu    = "Day";    
  String Week_menu   = "Week";   
  String Month_menu  = "Month";  
  String Year_menu   = "Year";   
  
  /**
   * Runs the checks in a fixed order and returns the first failure: time formats (301-304),
   * unparsable values (305-306), end not after start (307), start before the test run (313), then
   * the running-run (308/309) or finished-run bounds. A status true with code 0 means the window
   * passed; any exception gives 310.
   */
  public WebDashboardStatusDTO validateDateAndTime(GraphTimeBeanParam compareGraphTimeBean) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "validateDateAndTime", "", "", "validateDateAndTime is called");
    }

    WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();
    try {
      String productName = compareGraphTimeBean.getProductName();
      // These products send times with seconds, so the stricter format is used for every later
      // parse and format in this call and remains for later calls.
      if ((productName != null) && ((productName.equals("netstorm")) || (productName.equals("netcloud")))) {
        timeFormatStr = "HH:mm:ss";
      }

      // Used as given unless the Elapsed branch below replaces them with absolute date-times.
      String strStartDateTime = compareGraphTimeBean.getStartDate() + " " + compareGraphTimeBean.getStartTime();
      String strEndDateTime = compareGraphTimeBean.getEndDate() + " " + compareGraphTimeBean.getEndTime();

      String strTimeFormat = compareGraphTimeBean.getTimeFormat();

      // For Elapsed, Test Run timestamp is added to start time and end time
      CommonUtils commonUtils = new CommonUtils();
      // A non-numeric test run number throws NumberFormatException here, which is caught below and
      // reported as code 310.
      int appliedTestRun = Integer.parseInt(compareGraphTimeBean.getTestRun());

      // get Partition Value
      int testRunPartition = commonUtils.getTestRunPartitionType(appliedTestRun, null);
      long tRtestRunDuration = commonUtils.getTestRunDuration(appliedTestRun, testRunPartition, null);
      long trStartTimeStamp = 0;
      // The test run start comes back as "MM/dd/yy HH:mm:ss" text and is turned into epoch
      // milliseconds, giving the base for Elapsed offsets and the lower bound for every check.
      String strTestRunStartTimeStamp = commonUtils.getTestRunStartTime(appliedTestRun, null);

      // Converting Test run start timestamp into millisecond
      trStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strTestRunStartTimeStamp, "MM/dd/yy HH:mm:ss", null);

      // In Elapsed mode the start and end times are offsets from the test run start rather than
      // clock times, so they are first checked against the bare time format and then made
      // absolute.
      if ((strTimeFormat != null) && strTimeFormat.equals(strElapsed)) {

        // Validating applied start and end times against the time format
        if (!ExecutionDateTime.isValidDate(compareGraphTimeBean.getStartTime(), timeFormatStr)) {
          Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "the format of start time is not correct");
          webDashboardStatusDTO.setErrorCode(301);
          webDashboardStatusDTO.setErrormsg("The format of start time is not correct");
          webDashboardStatusDTO.setStatus(false);
          return webDashboardStatusDTO;
        }

        if (!ExecutionDateTime.isValidDate(compareGraphTimeBean.getEndTime(), timeFormatStr)) {
          Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "the format of end time is not correct");
          webDashboardStatusDTO.setErrorCode(302);
          webDashboardStatusDTO.setErrormsg("The format of end time is not correct");
          webDashboardStatusDTO.setStatus(false);
          return webDashboardStatusDTO;
        }
          
        long testRunTimeStamp = trStartTimeStamp;           
        // The offset in milliseconds is added to the run start: if the run started at 10:00:00, an
        // elapsed start of "00:30:00" (1,800,000 ms) becomes 10:30:00 on the run's date.
        long appliedStartTimeStamp = testRunTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(compareGraphTimeBean.getStartTime(), ":");
        long appliedEndTimeStamp = testRunTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(compareGraphTimeBean.getEndTime(), ":");
        
        // Turning the absolute stamps back into "MM/dd/yyyy" plus time text lets both modes share
        // the same date-time validation and parsing below.
        strStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedStartTimeStamp,strDateFormat+" "+ timeFormatStr, null);
        strEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedEndTimeStamp, strDateFormat+" "+ timeFormatStr, null);
      }

      // validation for date and time
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "strStartDateTime = " + strStartDateTime + ", strEndDateTime = " + strEndDateTime);
      }

      
      if (!ExecutionDateTime.isValidDate(strStartDateTime, strDateFormat+" "+ timeFormatStr)) {
        Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "the format of start date & time is not correct");
        webDashboardStatusDTO.setErrorCode(303);
        webDashboardStatusDTO.setErrormsg("The format of start date & time is not correct");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }

      if (!ExecutionDateTime.isValidDate(strEndDateTime, strDateFormat+" "+ timeFormatStr)) {
        Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "the format of end date & time is not correct");
        webDashboardStatusDTO.setErrorCode(304);
        webDashboardStatusDTO.setErrormsg("The format of end date & time is not correct");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }

      // Converting start and end timestamp into millisecond
      long appliedStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strStartDateTime, strDateFormat + " " + timeFormatStr, null);
      long appliedEndTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strEndDateTime, strDateFormat + " " + timeFormatStr, null);

      // A parsed value of 0 is taken to mean the text could not be converted, and it is reported
      // even though isValidDate passed.
      if (appliedStartTimeStamp == 0) {
        Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "Please enter valid Start Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
        webDashboardStatusDTO.setErrorCode(305);
        webDashboardStatusDTO.setErrormsg("Please enter valid Start Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }
      if (appliedEndTimeStamp == 0) {
        Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "Please enter valid End Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
        webDashboardStatusDTO.setErrorCode(306);
        webDashboardStatusDTO.setErrormsg("Please enter valid End Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
        return webDashboardStatusDTO;
      }
      // Equal start and end are rejected as well, so an empty window never reaches the test-run
      // checks.
      if (appliedEndTimeStamp <= appliedStartTimeStamp) {
        Log.errorLog(className, "createTimeBasedCompareDataObjects", "", "", "The End Date/Time Should be Greater than Start Date/Time.");
        webDashboardStatusDTO.setErrorCode(307);
        webDashboardStatusDTO.setErrormsg("The End Date/Time Should be Greater than Start Date/Time.");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }
      

      // Rejects windows starting before the test run, in both the running and the finished case.
      if (appliedStartTimeStamp < trStartTimeStamp) {
        webDashboardStatusDTO.setErrorCode(313);
        webDashboardStatusDTO.setErrormsg("Specified start time should be greater than Test Run start time.");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }

      // validate Date and Time for online(tr running) by checking last sample updated time
      if ((DashboardServerStartup.webDashboard.getNetstormListenerObj() != null) && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(compareGraphTimeBean.getTestRun()))) {
        int testRun = Integer.parseInt(compareGraphTimeBean.getTestRun());
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "for online case, mainly for current TR/session   :  testRun = " + testRun);
        }

        // The default time-based data holds the absolute time of the newest sample; if it is null
        // the bound checks are skipped and the window is accepted.
        TimeBasedTestRunData oTimeBasedTRD = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, compareGraphTimeBean.getClient_connection_key()).getDefaultTimeBasedTestRunData();

        if (oTimeBasedTRD != null) {
          long lastSampleUpdatedTime = oTimeBasedTRD.getAbsTimeStamp();
          if (appliedStartTimeStamp > lastSampleUpdatedTime) {
            webDashboardStatusDTO.setErrorCode(308);
            webDashboardStatusDTO.setErrormsg("Specified start time should be less than last sample updated time.");
            webDashboardStatusDTO.setStatus(false);
            return webDashboardStatusDTO;
          }

          if (appliedEndTimeStamp > lastSampleUpdatedTime) {
            webDashboardStatusDTO.setErrorCode(309);
            webDashboardStatusDTO.setErrormsg("Specified end time should be less than last sample updated time.");
            webDashboardStatusDTO.setStatus(false);
            return webDashboardStatusDTO;
          }
        }
      } else {
        // For a finished run the result of validateDateTimeWithTR is returned as is, so the
        // success code set below applies only to the running case.
        webDashboardStatusDTO = validateDateTimeWithTR(appliedStartTimeStamp, appliedEndTimeStamp, trStartTimeStamp, tRtestRunDuration);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(0);
      webDashboardStatusDTO.setStatus(true);
      return webDashboardStatusDTO;
    } catch (NumberFormatException e) {
      Log.stackTraceLog(className, "validateDateAndTime", "", "", "Exception in validate Date And Time -", e);
      webDashboardStatusDTO.setErrorCode(310);
      webDashboardStatusDTO.setErrormsg("");
      webDashboardStatusDTO.setStatus(false);
      return webDashboardStatusDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateDateAndTime", "", "", "Exception in validate Date And Time -", e);
      webDashboardStatusDTO.setErrorCode(310);
      webDashboardStatusDTO.setErrormsg("");
      webDashboardStatusDTO.setStatus(false);
      return webDashboardStatusDTO;
    }
  }

  /**
   * method to validate date and time with startTime and duration of TR
   */
  private WebDashboardStatusDTO validateDateTimeWithTR(long appliedStartTimeStamp, long appliedEndTimeStamp, long trStartTimeStamp, long tRtestRunDuration) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "validateDateTimeWithTR is called");
    }

    WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();
    try {
      long trEndTimeStamp = 0l;

      // The run end is start plus duration: a run starting at 1,000,000 ms that lasted 3,600,000
      // ms ends at 4,600,000, and any requested end after that gives code 309.
      trEndTimeStamp = (trStartTimeStamp + tRtestRunDuration);
      
      if (appliedStartTimeStamp < trStartTimeStamp) {
        Log.errorLog(className, "validateDateTimeWithTR", "", "", "Specified Start time shouldn't be less than TR start time appliedStartTimeStamp = " + appliedStartTimeStamp + " trStartTimeStamp = " + trStartTimeStamp);
        webDashboardStatusDTO.setErrorCode(308);
        webDashboardStatusDTO.setErrormsg("Specified Start time shouldn't be less than Test Run start time");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }

      // An end exactly at the run end is allowed; only a later end is rejected.
      if (appliedEndTimeStamp > trEndTimeStamp) {
        Log.errorLog(className, "validateDateTimeWithTR", "", "", "Specified End time shouldn't be greater than TR End time appliedEndTimeStamp = " + appliedEndTimeStamp + " trEndTimeStamp = " + trEndTimeStamp);
        webDashboardStatusDTO.setErrorCode(309);
        webDashboardStatusDTO.setErrormsg("Specified End time shouldn't be greater than Test Run End time");
        webDashboardStatusDTO.setStatus(false);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(0);
      webDashboardStatusDTO.setStatus(true);
      return webDashboardStatusDTO;

    } catch (Exception e) {
      Log.stackTraceLog(className, "validateDateTimeWithTR", "", "", "Exception in validate Date and Time With TR -", e);
      webDashboardStatusDTO.setErrorCode(310);
      webDashboardStatusDTO.setErrormsg("");
      webDashboardStatusDTO.setStatus(false);
      return webDashboardStatusDTO;
    }
  }

  /**
   * Returns an insertion-ordered map from unit name ("Auto", "Second", "Minute" and so on) to the
   * configured view-by entries suited to graphDuration, or null if anything throws, for example an
   * entry whose first token is not a number.
   */
  public LinkedHashMap<String, ArrayList<String>> getViweByList(long graphDuration, long progressInterval, String product, int originalViewBy) {
    Log.debugLogAlways(className, "getViweByList", "", "", "getViweByList is called minDuration = " + graphDuration + ", progressInterval = " + progressInterval);
    try {
      String[] arrViewBy = ViewByUtils.getDefaultArrOfViewByFromConfig();

      // Whole seconds only: a 500 ms interval becomes 0 and 15,500 ms becomes 15.
      int progressInterval_In_Sec = (int) (progressInterval / 1000); // For Seconds

      ArrayList<String> arrAppropriateViewBy = new ArrayList<String>();

      if (arrViewBy != null && arrViewBy.length != 0) {
        int viewBySec = 0;
        for (int i = 0; i < arrViewBy.length; i++) {
          if (!arrViewBy[i].trim().isEmpty()) {
            String viewByName = arrViewBy[i].trim();
            Log.debugLogAlways(className, "getViweByList", "", "", "viewByStr = " + viewByName);
            // Each config entry is read as a count followed by a unit, such as "5 Min"; the count
            // and the unit text together give its length in seconds.
            String values[] = viewByName.trim().split(" ");
            String frstValue = values[0];
            viewBySec = getSecondsByValues(frstValue, viewByName);
            arrAppropriateViewBy = ViewByUtils.fillAppropriateViewByList(viewByName, viewBySec, progressInterval_In_Sec, graphDuration, arrAppropriateViewBy, null, false, originalViewBy);
            // Called a second time with the same inputs to fill the instance list read later by
            // getBestViewByMap, separately from the list used for the menu.
            bestViewBy           = ViewByUtils.fillAppropriateViewByList(viewByName, viewBySec, progressInterval_In_Sec, graphDuration, bestViewBy,           new ArrayList<String>(), false, originalViewBy);
          }
        }
      }
      
      // If no configured entry qualified, the progress interval itself, formatted by ViewByUtils,
      // becomes the only default so getBestViewByMap has an entry to read.
      if(bestViewBy != null && bestViewBy.size() == 0)
      {
        // Then add default view By (progressInterval)
        bestViewBy.add(ViewByUtils.getTimeFormatForViewBy(progressInterval_In_Sec));
      }

      HashMap<String, ArrayList<String>> viewByValuesMap = new HashMap<String, ArrayList<String>>();
      if (arrAppropriateViewBy.size() != 0)
        viewByValuesMap = getViewByMap(arrAppropriateViewBy);
      else
        Log.debugLogAlways(className, "getViweByList", "", "", "filteredViewByList is empty");
      // The units to show depend on the graph duration, so a value whose unit is too large for the
      // duration is left out even if it passed filtering.
      ArrayList<String> viewByUnits = getViewByUnitByMinDuration(graphDuration, progressInterval_In_Sec);
      LinkedHashMap<String, ArrayList<String>> viewByMap = new LinkedHashMap<String, ArrayList<String>>();
     
      // Adding Auto in the menu in case of netstorm and netcloud product only
      if(product != null && (product.toLowerCase().equals("ns") || product.toLowerCase().equals("netstorm") || product.toLowerCase().equals("nc") || product.toLowerCase().equals("netcloud")))
      {
        // "Auto" goes in before any unit so that the LinkedHashMap lists it first for these
        // product names.
        ArrayList<String> auto = new ArrayList<String>();
        auto.add("Auto");
        viewByMap.put("Auto", auto);
      }
      // Walking viewByUnits rather than viewByValuesMap gives the menu a fixed small-to-large
      // order, and units with no matching values are omitted.
      for (String s : viewByUnits) {
        if (viewByValuesMap.get(s) != null && !viewByValuesMap.get(s).isEmpty())
          viewByMap.put(s, viewByValuesMap.get(s));
      }
      return viewByMap;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getViweByList", "", "", "Exception in getting ViweByList - ", e);
      return null;
    }
  }

  
  /**
   * Groups view-by values into lists keyed "Second", "Minute", "Hour", "Day", "Week", "Month" or
   * "Year", keeping input order within each group.
   */
  private HashMap<String, ArrayList<String>> getViewByMap(ArrayList<String> arrViewByValues) {
	String viewBySec     = null;
	String viewByMin     = null;
	String viewByHour    = null;
	String viewByDay     = null;
	String viewByWeek    = null;
	String viewByMonth   = null;
	String viewByYear    = null;

	HashMap<String, ArrayList<String>> viewByMap = new HashMap<String, ArrayList<String>>();
 if(arrViewByValues != null) 
 {
    for (int i=0; i< arrViewByValues.size(); i++){
	 // The substring tests run in this order and the first match wins; a value containing none of
	 // these words is left out of the map.
	 if(arrViewByValues.get(i).contains("Sec")){
		viewBySec = "Second";
	    ArrayList<String> arrViewBySec = viewByMap.get(viewBySec);
	    if(arrViewBySec == null){
		  arrViewBySec = new ArrayList<String>();
	      viewByMap.put(viewBySec, arrViewBySec);
	    }
	    arrViewBySec.add(arrViewByValues.get(i));
	   } 
	   else if(arrViewByValues.get(i).contains("Min")){
	    viewByMin = "Minute";
	    ArrayList<String> arrViewByMin = viewByMap.get(viewByMin);
	    if(arrViewByMin == null){
		  arrViewByMin = new ArrayList<String>();
		  viewByMap.put(viewByMin, arrViewByMin);
	    }
	    arrViewByMin.add(arrViewByValues.get(i));
	   }	
	   else if(arrViewByValues.get(i).contains("Hour") || arrViewByValues.get(i).contains("Hours")){
	    viewByHour = "Hour";
	    ArrayList<String> arrViewByHour = viewByMap.get(viewByHour);
	    if(arrViewByHour == null){
		  arrViewByHour = new ArrayList<String>();
	      viewByMap.put(viewByHour, arrViewByHour);
	    }
	    arrViewByHour.add(arrViewByValues.get(i));
	   }
	   else if(arrViewByValues.get(i).contains("Day") || arrViewByValues.get(i).contains("Days")){
	    viewByDay = "Day";
	    ArrayList<String> arrViewByDay = viewByMap.get(viewByDay);
	    if(arrViewByDay == null){
		  arrViewByDay = new ArrayList<String>();
	      viewByMap.put(viewByDay, arrViewByDay);
	    }
	    arrViewByDay.add(arrViewByValues.get(i));
	   } 
	   else if(arrViewByValues.get(i).contains("Week") || arrViewByValues.get(i).contains("Weeks")){
	    viewByWeek = "Week";
	    ArrayList<String> arrViewByWeek = viewByMap.get(viewByWeek);
	    if(arrViewByWeek == null){
		  arrViewByWeek = new ArrayList<String>();
	      viewByMap.put(viewByWeek, arrViewByWeek);
	    }
	    arrViewByWeek.add(arrViewByValues.get(i));
	   } 
	   else if(arrViewByValues.get(i).contains("Month") || arrViewByValues.get(i).contains("Months")){
	    viewByMonth = "Month";
	    ArrayList<String> arrViewByMonth = viewByMap.get(viewByMonth);
	    if(arrViewByMonth == null){
		  arrViewByMonth = new ArrayList<String>();
	      viewByMap.put(viewByMonth, arrViewByMonth);
	    }
	    arrViewByMonth.add(arrViewByValues.get(i));
	   }
	   else if(arrViewByValues.get(i).contains("Year")){
	    viewByYear = "Year";
	    ArrayList<String> arrViewByYear = viewByMap.get(viewByYear);
	    if(arrViewByYear == null){
		  arrViewByYear = new ArrayList<String>();
	      viewByMap.put(viewByYear, arrViewByYear);
	    }
	    arrViewByYear.add(arrViewByValues.get(i));
	   }
     }
  }
	return viewByMap;
  }
   
  /**
   * Maps a duration to the largest menu index whose span it reaches: 90 minutes reaches HOUR_RANGE
   * but not DAY_RANGE, giving 2; anything under a minute gives 0.
   */
  private int getViewByUnits(long minDuration)
  {
    int units = 0;
    try
    {
      if(minDuration >= YEAR_RANGE )             units = Year_Menu_Index; 
      else if(minDuration >= MONTH_RANGE)        units = Month_Menu_Index;
      else if(minDuration >= WEEK_RANGE )        units = Week_Menu_Index;
      else if(minDuration >= DAY_RANGE)          units = Day_Menu_Index;
      else if(minDuration >= HOUR_RANGE )        units = Hour_Menu_Index;
      else if(minDuration >= MINUTE_RANGE)       units = Minute_Menu_Index;
      else 
        Log.debugLogAlways(className, "getViewByUnitByMinDuratuin", "", "",minDuration + "applied duration is less than" + MINUTE_RANGE);
    } catch (Exception e){
        Log.stackTraceLog(className, "getViewByUnits", "", "", "Exception", e);
    }
    return units;
  }
  /**
   * With minDuration of two hours, getViewByUnits returns 2, so Minute and Hour are added; Second
   * is added in front only when the progress interval is under 60 seconds.
   */
  private ArrayList<String> getViewByUnitByMinDuration(long minDuration, int progressInterval)
  {
   ArrayList<String> arrViewByUnits = new ArrayList<String>();
   String[] units = { Minute_menu , Hour_menu, Day_menu, Week_menu, Month_menu, Year_menu};
   int viewByUnits = getViewByUnits(minDuration);  
   
   if(progressInterval < 60) arrViewByUnits.add(Second_menu);
   
   for(int i=0; i<viewByUnits; i++)
      arrViewByUnits.add(units[i]);
   
   return arrViewByUnits;
  }  
  /**
   * Adds viewByName to the list when its length is a multiple of the progress interval and suits
   * runDuration; on any exception it returns null instead of the list.
   */
  private ArrayList<String> fillAppropriateViewByList(String viewByName, int viewBySec, int progressInterval_In_Sec, long runDuration, ArrayList<String> arrAppropriateViewBy) {
    try {

      // A view-by must hold whole progress intervals: 60 s over a 10 s interval passes, 45 s over
      // 10 s does not; an interval of 0 throws here and leads to the null result.
      if (((viewBySec % progressInterval_In_Sec) == 0)) {
        long viewByDuration = (viewBySec * 1000L);
        long totalDataPoints = runDuration / viewByDuration;

        // Over a one-hour run a 60 s view-by gives 3,600,000 / 60,000 = 60 points and is kept;
        // runs of exactly 10 or 30 minutes also accept 1 to 19 points.
        if (((totalDataPoints >= 20) && (totalDataPoints <= 100)) || 
            ((totalDataPoints >= 1) && (totalDataPoints < 20) && (runDuration == 10*60*1000)) || // if runDuration 10 min then will add viewBy with datapoint less then 20 as well 
            ((totalDataPoints >= 1) && (totalDataPoints < 20) && (runDuration == 30*60*1000))) {   // if runDuration 30 min then will add viewBy with datapoint less then 20 as well 
          if (viewByDuration > 0 && viewByDuration < runDuration)
          arrAppropriateViewBy.add(viewByName);
        }
      }
    } catch (Exception e) {
      arrAppropriateViewBy = null;
      Log.stackTraceLog(className, "fillAppropriateViewByList", "", "", "Exception", e);
    }
    return arrAppropriateViewBy;
  }
  
  /**
   * Converts a count and unit name to seconds, checking Min before Hour, Day, Week, Month and
   * Year; "5 Min" gives 300, "2 Day" gives 172,800, and any other unit text leaves the count as
   * seconds.
   */
  private int getSecondsByValues (String apeendValue, String viewByName)
  {
      int value = Integer.parseInt(apeendValue.trim());
      int viewBySec = value;
      if (viewByName.contains("Min")) {
        viewBySec = value * 60;
      } else if (viewByName.contains("Hour")) {
        viewBySec = value * 60 * 60;
      } else if (viewByName.contains("Day") || viewByName.contains("Days")) {
        viewBySec = value * 24 * 60 * 60;
      } else if (viewByName.contains("Week") || viewByName.contains("Weeks")) {
        viewBySec = value * 7 * 24 * 60 * 60;
      } else if (viewByName.contains("Month") || viewByName.contains("Months")) {
        viewBySec = value * 30 * 24 * 60 * 60;
      } else if (viewByName.contains("Year") || viewByName.contains("Years")) {
        viewBySec = value * 365 * 24 * 60 * 60;
      }  
    return viewBySec;
  }

  public LinkedHashMap<String, ArrayList<String>> getBestViewByMap()
  {
      LinkedHashMap<String, ArrayList<String>> bestViewByMap = new LinkedHashMap<String, ArrayList<String>>();
      
      try
      {
        // Only the last entry of bestViewBy is used; its unit word selects the "viewBy" group
        // name, and the entry itself becomes "viewByValue". An empty list throws, which is caught
        // and leaves the map empty.
        ArrayList<String> arrBestViewByValues = new ArrayList<String>();
        // Best default view is the last element of the list
        // Finding view TypeBase on viewBy and setting best default view in the map
        if(bestViewBy.get(bestViewBy.size() - 1).contains("Sec")){
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Second");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        } else if(bestViewBy.get(bestViewBy.size() - 1).contains("Min")){
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Minute");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        } else if(bestViewBy.get(bestViewBy.size() - 1).contains("Hour") || bestViewBy.get(bestViewBy.size() - 1).contains("Hours")){ 
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Hour");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        } else if(bestViewBy.get(bestViewBy.size() - 1).contains("Day") || bestViewBy.get(bestViewBy.size() - 1).contains("Days")){
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Day");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        } else if(bestViewBy.get(bestViewBy.size() - 1).contains("Week") || bestViewBy.get(bestViewBy.size() - 1).contains("Weeks")) {
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Week");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        } else if(bestViewBy.get(bestViewBy.size() - 1).contains("Month") || bestViewBy.get(bestViewBy.size() - 1).contains("Months")){
          arrBestViewByValues.add(bestViewBy.get(bestViewBy.size() - 1));
          ArrayList<String> arrViewBy = new ArrayList<String>();
          arrViewBy.add("Month");
          bestViewByMap.put("viewBy", arrViewBy);
          bestViewByMap.put("viewByValue", arrBestViewByValues);
        }
        
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "getBestDefaultViewBy", "", "", "Exception = ", e);
      }
    return bestViewByMap;
  }


  /**
   * Returns the span in milliseconds between the first and last timestamps of the data, -1 when
   * that span is shorter than the requested zoom time or an exception occurs, and 0 when no data
   * is given.
   */
  public long isValidZoomRequest(TimeBasedTestRunData compTBTRD, String strActualZoomRatioTime) {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "isValidZoomRequest", "", "", "Method Called.  startTime = " + strActualZoomRatioTime);

    long validZoomRange = 0;
    try {
      if (compTBTRD != null) {
        if (ModuleDebugLevel.webDashboardLogs > 1) {
          Log.debugLogAlways(className, "isValidZoomRequest", "", "", "compTBTRD.arrTimeStamp = " + compTBTRD.arrTimeStamp + ", compTBTRD.getDataItemCount() = " + compTBTRD.getDataItemCount());
        }

        long startDataTimeToShow = 0, endDataTimeToShow = 0, startZoomTime = 0, endZoomTime = 0;

        // With no data items the last index is -1, which throws and is caught, so the result
        // becomes -1.
        startDataTimeToShow = compTBTRD.arrTimeStamp[0]; // First Position Data;
        endDataTimeToShow = compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1]; // last position data

        validZoomRange = endDataTimeToShow - startDataTimeToShow;

        // check if startTime comes as empty from UI side -- // if user may clicked on zoom out then time will be not coming
        if (!ExecutionDateTime.isValidDate(strActualZoomRatioTime, "HH:mm:ss")) { // check actual or selected ratio is in valid format to convert into sec 
          // A missing or badly formatted zoom time counts as zero, so any data span is accepted.
          strActualZoomRatioTime = "00:00:00"; // then use 0 sec as the minimum zoom ratio
        }
        // For example, data covering ten minutes (600,000 ms) with a requested "00:15:00" (900,000
        // ms) makes the request invalid.
        long minZoomTime = ExecutionDateTime.convertFormattedTimeToMillisecond(strActualZoomRatioTime, ":"); // value in milliseconds from selected ratio

        // Data range smaller than the requested zoom time is not a valid zoom
        if (validZoomRange < minZoomTime) {
          validZoomRange = -1;
        }
      } else {
        Log.debugLogAlways(className, "isValidZoomRequest", "", "", "compareTBTRD is not available");
        return validZoomRange;
      }
    } catch (Exception e) {
      validZoomRange = -1;
      Log.stackTraceLog(className, "isValidZoomRequest", "", "", "Exception", e);
    }
    return validZoomRange;
  }

  /**
   * Shifts the given window back by the selected preset, clamps it to the test run, and returns
   * the new dates, times and length in milliseconds; failures are only logged, leaving the DTO
   * partly filled.
   */
  public WebComparePresetDTO getComparePresetData(GraphTimeBeanParam compareGraphTimeBean) {
    WebComparePresetDTO webCompPresetDTO = new WebComparePresetDTO();
    CommonUtils commonUtils = new CommonUtils();
    try {
      Log.debugLogAlways(className, "getComparePresetData", "", "", "getPresetData **********************  ");
      
      int appliedTestRun = Integer.parseInt(compareGraphTimeBean.getTestRun());
      long timeInHour = 60 * 60 * 1000;
      String startDate = null;
      String startTime = null;
      String endDate = null;
      String endTime = null;
      String startDateTime = null;
      String endDateTime = null;
      // these time are in terms of millisecond

      long updatedStartTime = 0;
      long updatedEndTime = 0;

      int validCountOfHoursForSelectedPreset = -1;
      
      String strPreset = compareGraphTimeBean.getSelectedPreset();
      boolean validateForEBCheckMode = false;
      
      // The two named presets have no leading number, so their count is fixed at 1 instead of
      // being parsed from the preset text.
      if ((compareGraphTimeBean.getSelectedPreset().equals("Last Week Same Day")) || (compareGraphTimeBean.getSelectedPreset().equals("Last Month Same Date"))) {
        validateForEBCheckMode = true;
      }
      
      if (validateForEBCheckMode) {
        validCountOfHoursForSelectedPreset = 1;
      } else {
        // For presets such as "3 Hours" the first token is the count; a non-numeric first token
        // throws and ends the method with an empty DTO.
        validCountOfHoursForSelectedPreset = Integer.parseInt(compareGraphTimeBean.getSelectedPreset().split(" ")[0]); // first token of the preset is the count
      }
      
      long difference1 = validCountOfHoursForSelectedPreset * timeInHour;
      // start, end time and date
      startDate = compareGraphTimeBean.getStartDate();
      startTime = compareGraphTimeBean.getStartTime();
      endDate   = compareGraphTimeBean.getEndDate();
      endTime   = compareGraphTimeBean.getEndTime();

      startDateTime = startDate + " " + startTime;
      endDateTime   = endDate + " " + endTime;
      
      
      TestRunDataType testRunDataType = new TestRunDataType();
      boolean isNDE_Continuous_Mode = testRunDataType.isNDE_Continuous_Mode();
      
      // Outside continuous mode inputs and outputs carry seconds; in continuous mode timeFormatStr
      // keeps its current value, which a previous call may already have changed.
      if (!isNDE_Continuous_Mode)
      {  
        timeFormatStr = "HH:mm:ss";
      }
      long appliedStartTimeStamp = 0;
      long appliedEndTimeStamp = 0;
      if (!isNDE_Continuous_Mode)
      {   
        appliedStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
        appliedEndTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", null);
      }
      else
      {
        appliedStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm", null);
        appliedEndTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm", null);
      }

      // These tests are not exclusive and later matches overwrite earlier ones: "Last Week Same
      // Day" also contains "Day", so its one-week shift must come after the day shift.
      if (strPreset.contains("Hour") || strPreset.contains("Hours")) {
        updatedEndTime = getDataTimeForHourBack(appliedEndTimeStamp, validCountOfHoursForSelectedPreset);
        updatedStartTime = getDataTimeForHourBack(appliedStartTimeStamp, validCountOfHoursForSelectedPreset);
      }
      // for daily
      if (strPreset.contains("Day") || strPreset.contains("Days")) {
        updatedEndTime = getDataTimeForDayBack(appliedEndTimeStamp, validCountOfHoursForSelectedPreset);
        updatedStartTime = getDataTimeForDayBack(appliedStartTimeStamp, validCountOfHoursForSelectedPreset);
      }
      // for weekly
      if (strPreset.contains("Week") || strPreset.contains("Weeks")) {
        updatedEndTime = getWeekTimeForDayBack(appliedEndTimeStamp, validCountOfHoursForSelectedPreset);
        updatedStartTime = getWeekTimeForDayBack(appliedStartTimeStamp, validCountOfHoursForSelectedPreset);
      }
      // for monthly
      if (strPreset.contains("Month") || strPreset.contains("Months")) {
        updatedEndTime = getMonthTimeForDayBack(appliedEndTimeStamp, validCountOfHoursForSelectedPreset);
        updatedStartTime = getMonthTimeForDayBack(appliedStartTimeStamp, validCountOfHoursForSelectedPreset);
      }
      
      
      // Case-insensitive exact match, so it takes precedence over the substring-based shifts
      // above.
      if (compareGraphTimeBean.getSelectedPreset().equalsIgnoreCase("Last Week Same Day")) {
        updatedEndTime = getSameDayForLastWeek(appliedEndTimeStamp, 1);
        updatedStartTime = getSameDayForLastWeek(appliedStartTimeStamp, 1);
      }

      if (compareGraphTimeBean.getSelectedPreset().equalsIgnoreCase("Last Month Same Date")) {
        updatedEndTime = getSameDateForLastMonth(appliedEndTimeStamp, 1);
        updatedStartTime = getSameDateForLastMonth(appliedStartTimeStamp, 1);
      }
      
      // Test run bounds used for clamping, computed the same way as in validateDateAndTime.
      long testRunDuration = commonUtils.getTestRunDuration(appliedTestRun, commonUtils.getTestRunPartitionType(appliedTestRun, null), null);
      String strTestRunStartTimeStamp = commonUtils.getTestRunStartTime(appliedTestRun, null);

      // Converting Test run start timestamp into millisecond
      long testRunStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(strTestRunStartTimeStamp, "MM/dd/yy HH:mm:ss", null);
      long testRunEndTimeStamp = testRunStartTimeStamp + testRunDuration;
      Log.debugLogAlways(className, "autoPresetSuggestion", "", "", "testrun duration : " + testRunStartTimeStamp + " : " + testRunEndTimeStamp);
      Log.debugLogAlways(className, "autoPresetSuggestion", "", "", " Given timing is : " + updatedStartTime + " : " + updatedEndTime);

        // If the shifted window does not overlap the run, code 547 is set but the unclamped window
        // is still formatted and returned. Otherwise each end is clamped: with a run of
        // 10:00-12:00 and a shifted window of 09:00-11:00 the start becomes 10:00, giving
        // 3,600,000 ms.
        if (!((updatedStartTime < testRunEndTimeStamp) && (updatedEndTime > testRunStartTimeStamp))) {
          Log.debugLog(className, "autoPresetSuggestion", "", "", "testrun duration is not matching with given duration !");
          webCompPresetDTO.setErrorCode(547);
          webCompPresetDTO.setErrorMsg("testrun duration is not matching with given duration !");
        } else if (updatedStartTime >= testRunStartTimeStamp) {
          if (updatedEndTime > testRunEndTimeStamp) {
            updatedEndTime = testRunEndTimeStamp;
          }
        } else {
          // updatedstartTime < testRunstarttimestamp
          updatedStartTime = testRunStartTimeStamp;
          if (updatedEndTime > testRunEndTimeStamp) {
            updatedEndTime = testRunEndTimeStamp;
          }
        }

      // Length of the final, possibly clamped window in milliseconds, sent as text.
      String trDuration = String.valueOf(updatedEndTime - updatedStartTime);
      
      String strStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(updatedStartTime, strDateFormat + " " + timeFormatStr, null);
      String strEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(updatedEndTime, strDateFormat + " " + timeFormatStr, null);
      Log.debugLogAlways(className, "getComparePresetData", "", "", "Valid startTime is " + strStartDateTime + " & endTime is : " + strEndDateTime);
      
      // The output format has a single space between date and time, so index 0 is the date and
      // index 1 the time.
      String[] strStartDate = strStartDateTime.split(" ");
      String[] strEndDate = strEndDateTime.split(" ");
     
      webCompPresetDTO.setStartDate(strStartDate[0]); // updating startDate
      webCompPresetDTO.setStartTime(strStartDate[1]); // updating startTime
      webCompPresetDTO.setEndDate(strEndDate[0]); // updating endDate
      webCompPresetDTO.setEndTime(strEndDate[1]); // updating endtime
      webCompPresetDTO.setTrDuration(trDuration);

      return webCompPresetDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getComparePresetData", "", "", "Exception", e);
    }
    return webCompPresetDTO;
  }


  /**
   * Moves the instant back by whole hours using the default time zone; on an exception 0 is
   * returned.
   */
  private long getDataTimeForHourBack(long dataTime, int validCountOfHoursBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.HOUR_OF_DAY, -validCountOfHoursBack); // number of hours to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataTimeForHourBack", "", "", "Exception", e);
    }
    return updatedTime;
  }

  private long getDataTimeForDayBack(long dataTime, int validCountOfDayBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.DAY_OF_MONTH, -validCountOfDayBack); // number of days to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataTimeForDayBack", "", "", "Exception", e);
    }
    return updatedTime;
  }

  /**
   * Goes back in 7-day steps, keeping the weekday and clock time.
   */
  private long getWeekTimeForDayBack(long dataTime, int validCountOfWeekBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.WEEK_OF_MONTH, -validCountOfWeekBack); // number of weeks to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getWeekTimeForDayBack", "", "", "Exception", e);
    }
    return updatedTime;
  }

  /**
   * Calendar keeps the day of month when it can and otherwise uses the last day: March 31 minus
   * one month gives the last day of February.
   */
  private long getMonthTimeForDayBack(long dataTime, int validCountOfMonthBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.MONTH, -validCountOfMonthBack); // number of months to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getMonthTimeForDayBack", "", "", "Exception", e);
    }
    return updatedTime;
  }

  /**
   * Same one-week step as getWeekTimeForDayBack, used for the "Last Week Same Day" preset.
   */
  private long getSameDayForLastWeek(long dataTime, int validCountOfHoursBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.WEEK_OF_MONTH, -validCountOfHoursBack); // number of weeks to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getSameDayForLastWeek", "", "", "Exception", e);
    }
    return updatedTime;
  }
  
  /**
   * Same month step as getMonthTimeForDayBack, used for the "Last Month Same Date" preset, so
   * short months clamp the day in the same way.
   */
  private long getSameDateForLastMonth(long dataTime, int validCountOfMonthBack) {
    long updatedTime = 0;
    try {
      Date datePart = new Date(dataTime);
      Calendar cal = Calendar.getInstance();
      cal.setTime(datePart);
      cal.add(Calendar.MONTH, -validCountOfMonthBack); // number of months to go back
      updatedTime = cal.getTimeInMillis();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getSameDateForLastMonth", "", "", "Exception", e);
    }
    return updatedTime;
  }
}
