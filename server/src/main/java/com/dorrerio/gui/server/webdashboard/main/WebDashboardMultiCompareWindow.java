/*
 * Builds the data for a dashboard window that compares time windows of test runs. The constructor
 * finds the client's saved favorite and turns its graph time, or one panel's, into a preset name.
 * As it does so it sets shared fields such as isRunning, isIncludeCurrentData, the event day and
 * year and, for a custom range, the split start and end dates. init decides continuous mode and,
 * outside it, fills a map from scenario keys to test runs by parsing the test log listing.
 * getCompareWindowData then assembles the result: it first calls getArrayOfCompareWindowTableDTO,
 * which builds one table row per compared window, keeps the shortest window in minDuration and
 * rebuilds the view-by maps, and only then adds preset, year and event lists that read those
 * fields.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardCompareUtils;
import com.dorrerio.webdashboard.compare.dto.CompareWindowDataDTO;
import com.dorrerio.webdashboard.compare.dto.CompareWindowTableDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebComparePresetDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

/**
 * One instance serves one client connection key. Its methods write minDuration and the two view-by
 * maps as they run, so an instance that is used again keeps the values from earlier calls.
 */
public class WebDashboardMultiCompareWindow
{
  /**
   * Passed as the first argument to every Log call in this class.
   */
  private String className = "WebDashboardMultiCompareWindow";
  /**
   * File name read under each test run's log directory by getSampleSize to measure how much sample
   * data the run stored.
   */
  private static final String RTG_MESSAGE_DAT = "rtgMessage.dat";
  /**
   * Preset name the time-period parsers return for an explicit start and end range. When
   * timePeriod holds it, table rows take their dates from cusStartDate and cusEndDate instead of
   * SelectedPresetWinData.
   */
  private static final String CUSTOM = "Custom";  
  /**
   * Keys are record fields 0, 1 and 4 joined by "/". Each value lists "field2-field3" entries with
   * no repeats, kept in the order they were first seen.
   */
  private LinkedHashMap<String, ArrayList<String>> scenarioToTestRunMap = new LinkedHashMap<String, ArrayList<String>>(); //this map will contain the data of scenario, project, sub project and  corresponding test runs which have data. 
  /**
   * Test run number kept as text and parsed with Integer.parseInt wherever it is used. If it is
   * null or not numeric, those methods end in their catch blocks.
   */
  private String testRun;
  private String clientConnectionKey;
  /**
   * Written only by init and false until init runs, so a window whose init was never called
   * behaves as non-continuous with an empty scenario map.
   */
  private boolean isContinuousMode;
  private boolean isOnline;
  /**
   * When false, getArrayOfCompareWindowTableDTO builds only the single current row, even if saved
   * compare data exists.
   */
  private boolean isCompared = false;
  /**
   * Shortest window length across the table rows, taken as end minus start of the converted date
   * values. A value of 0 counts as unset and is replaced by the first row compared against it.
   */
  private long minDuration = 0;
  /**
   * Measurement name shown on the single current row.
   */
  private String currMesurentName = "Current_Session";
  private FavoriteJsonDTO favoriteJsonDTO = null;
  /**
   * Written only on the Custom branch of the time-period parsers. It is a formatted timestamp
   * split on the space, so index 0 is the date and index 1 the time; cusEndDate has the same
   * layout.
   */
  private String[] cusStartDate;
  private String[] cusEndDate;

  /**
   * Written as a side effect of time-period parsing and copied into table rows and into
   * SelectedPresetWinData. The same holds for isIncludeCurrentData.
   */
  private boolean isRunning = false;
  private boolean isIncludeCurrentData = false;

  private String productName = null;
  private String timePeriod;
  /**
   * For the Event Days preset these hold the special day name and the year as text. For Specified
   * Phase, eventDay holds the graph time label and eventYear is null.
   */
  private String eventDay = null;
  private String eventYear = null;
  /**
   * Passed to getViweByList every time the view-by maps are rebuilt.
   */
  private int density = 7;
  /**
   * Replaced with WebDashboardCompareUtils output whenever the view-by list is rebuilt. A saved
   * selection may then overwrite its "viewBy" and "viewByValue" entries.
   */
  private LinkedHashMap<String, ArrayList<String>> bestViewBy = new LinkedHashMap<String, ArrayList<String>>();
  /**
   * Maps a view-by unit to its allowed values. A saved unit is looked up as a key here and its
   * value checked against that key's list.
   */
  private LinkedHashMap<String, ArrayList<String>> allViewBylist = new LinkedHashMap<String, ArrayList<String>>();

  
  /**
   * isOnline, productName and favoriteJsonDTO are set before the time period is parsed because
   * both parsers read them. testRun, the trimmed key, the measurement name and isCompared are
   * stored last, so an early return or exception leaves them null or false. getCompareWindowData
   * then fails on parsing testRun and returns null.
   */
  public WebDashboardMultiCompareWindow(String trNum, String clientConnectionKey, String currMesurementName, String productName, boolean isOnline, boolean isCompared, String selPanelIndex, int density)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "WebDashboardMultiCompareWindow", "", "", "WebDashboardMultiCompareWindow is called = trNum = " + trNum + ", clintConnectionKey = " + clientConnectionKey + ", currMesurementName = " + currMesurementName + ", productName = " + productName + ", selPanelIndex = " + selPanelIndex);
  
    try
    {
      this.isOnline = isOnline;
      this.productName = productName;
      this.density = density;

      // The key is trimmed for this lookup and stored trimmed below, so later lookups in
      // getArrayOfCompareWindowTableDTO use the same form.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey.trim());

      // Without a client or favorite the constructor logs and returns, leaving timePeriod null and
      // the later fields unset.
      if (webDashboardClient == null) {
        Log.errorLog(className, "WebDashboardMultiCompareWindow", "", "", "webDashboardClient object is null");
        return;
      }

      favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      if (favoriteJsonDTO == null) {
        Log.errorLog(className, "WebDashboardMultiCompareWindow", "", "", "webDashboardClient object is null");
        return;
      }

      // -1 means "no panel": the favorite-level graph time is used.
      int panelIndex = -1;

      try {
        panelIndex = Integer.parseInt(selPanelIndex);

        // Panel time is used only when the index is not -1 and the favorite's graph time mode is
        // 1. For example "2" with mode 1 reads panel 2, while "-1", or any index with another
        // mode, reads the favorite's graph time.
        if (panelIndex == -1 || favoriteJsonDTO.getGraphTimeMode() != 1)
          this.timePeriod = getTimePeriod(favoriteJsonDTO.getGraphTime());
        else
          this.timePeriod = getTimePeriodOfPanel(favoriteJsonDTO.getPanelArr()[panelIndex]);
      }
      catch (Exception e) {
        // A non-numeric index or one outside the panel array lands here and falls back to the
        // favorite-level time. The panel parser catches its own exceptions, so its failures return
        // null instead of reaching this catch.
        Log.errorLog(className, "WebDashboardMultiCompareWindow", "", "", "Exception in getting panel Graph time = " + e);
        this.timePeriod = getTimePeriod(favoriteJsonDTO.getGraphTime());
      }

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "WebDashboardMultiCompareWindow", "", "", "timePeriod = " + this.timePeriod);

      // Stored only after timePeriod is known, so these fields are unset whenever the code above
      // returned early.
      testRun = trNum;
      this.clientConnectionKey = clientConnectionKey.trim();
      this.currMesurentName = currMesurementName;
      this.isCompared = isCompared;

    } catch (Exception e) {
      Log.stackTraceLog(className, "WebDashboardMultiCompareWindow", "", "", "Exception in WebDashboardMultiCompareWindow method - ", e);
    }
  }

  /**
   * Maps a panel's graph time string to a preset name by its prefix and, as side effects, sets
   * isRunning, isIncludeCurrentData, eventDay, eventYear and the custom date arrays. It follows
   * the same steps as getTimePeriod but takes the preset, flags and label from the panel. It
   * returns null for an unknown prefix or on any exception, including a null graph time.
   */
  private String getTimePeriodOfPanel(PanelJsonInfo panelJsonInfo) 
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getTimePeriodOfPanel", "", "", "getTimePeriod is called,  panelJsonInfo = " + panelJsonInfo);

    try
    {
      String selectedPreset = null;
      String graphTime = panelJsonInfo.getGraphTime();  // need to match for last, specfied time

      // For a "Last" time, a non-empty saved preset wins and its own running and include-current
      // flags are copied. Otherwise the minutes after the first underscore are turned into text.
      if(graphTime.startsWith("Last"))	// For Last time have to be added
      {
        if (panelJsonInfo.getPreset() != null && !panelJsonInfo.getPreset().isEmpty())
        {
          isRunning = panelJsonInfo.isRunning();	//applying isRunning as it is only in time period No Past
          isIncludeCurrentData = panelJsonInfo.isIncludeCurrentData(); //applying include current data as it is only in time period No Past
          return panelJsonInfo.getPreset();
        }
        // Token 1 is the minute count: "Last_60" gives "60". A non-number throws
        // NumberFormatException, which the catch below turns into a null result.
        graphTime = graphTime.split("_")[1];
        CommonUtils cu = new CommonUtils();
        graphTime = cu.getStringFromMinutes(Integer.parseInt(graphTime));
        
        // Only converted text containing "Day" turns include-current-data on. Other spans leave
        // the field as it was.
        if (graphTime.contains("Day"))
          isIncludeCurrentData = true;
        
        isRunning = true;
        return "Last " + graphTime;
      }
      else if(graphTime.startsWith("SPECIFIED_TIME"))
      {
        //In This case we have to set Start Date to Date, Start Time to Time , End Date to Date and End Time to Time
        isRunning = false;
        if (panelJsonInfo != null){
          selectedPreset = panelJsonInfo.getPreset();
        }
        else{
          Log.debugLogAlways(className, "getTimePeriodOfPanel", "", "", "favoriteJsonDTO is null");
        }
        // A named preset other than Custom is returned as it is. Only Event Days and Specified
        // Phase also set the event fields, and any other preset containing "Day" sets
        // isIncludeCurrentData.
        if ((selectedPreset != null) && (!selectedPreset.equals(CUSTOM)))
        {
          if (selectedPreset.equals("Event Days"))
          {
            String strStartDateTime;
            String[] tempArr = graphTime.split("_");

            // The prefix itself holds one underscore, so "SPECIFIED_TIME_a_b" splits into four
            // tokens and index 2 is the start stamp a. It is formatted with seconds, and only the
            // date part before the space is used.
            strStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[2]), "MM/dd/yyyy HH:mm:ss", null);
            String date[] = strStartDateTime.trim().split(" ");
            // The year is the text after the last "/" of the date part. It is parsed as an int and
            // turned back into text.
            eventYear = Integer.parseInt(date[0].substring(date[0].lastIndexOf("/")+1, date[0].length()))+"";
            eventDay = Event_Days.getSpecialDay(date[0]);
          }
          else if(selectedPreset.equals("Specified Phase"))
          {
            graphTime.split("_");
            // The label names the phase. eventYear is cleared because a phase has no year.
            eventDay = panelJsonInfo.getGraphTimeLabel();
            eventYear = null;
          }
          else if (selectedPreset.contains("Day"))
            isIncludeCurrentData = true;

          return selectedPreset;
        }

        //Getting the start time and end time
        String startTimeSecond = null; //This is start tiem in second
        String endTimeSecond = null; //This is end tiem in second
        String startDate = null;
        String endDate = null;

        // For a custom range, tokens 2 and 3 are the start and end stamps. For example
        // "SPECIFIED_TIME_a_b" gives a at index 2 and b at index 3.
        String timeArr[] = graphTime.split("_");
        // Two product names, compared in lower case, use a format with seconds, and every other
        // product uses minutes. getArrayOfCompareWindowTableDTO repeats this choice when it parses
        // these strings back, so the two places must stay in step.
        if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
        {
          startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[2]), "MM/dd/yyyy HH:mm:ss", null);
          endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[3]), "MM/dd/yyyy HH:mm:ss", null);
        }
        else
        {
          startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[2]), "MM/dd/yyyy HH:mm", null);
          endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[3]), "MM/dd/yyyy HH:mm", null);
        }
        // The split on the single space gives [date, time], which getArrayOfCompareWindowTableDTO
        // reads as indexes 0 and 1 when timePeriod is Custom.
        cusStartDate = startDate.split(" ");
        cusEndDate  = endDate.split(" ");

        selectedPreset = "Custom";

        return selectedPreset;
      }
      else if(graphTime.startsWith("MOVING")|| graphTime.toLowerCase().startsWith("today"))
      {
        // Moving and today windows follow live data, so both flags are set before the panel's own
        // preset is returned.
        isRunning = true;
        isIncludeCurrentData = true;
        
        if (panelJsonInfo != null)
          return panelJsonInfo.getPreset();
        else
          Log.errorLog(className, "getTimePeriodOfPanel", "", "", "favoriteJsonDTO is null");
      } else if(graphTime.startsWith("WholeScenario")){

        // When offline, isRunning keeps whatever an earlier parse set, which is false by default.
        isIncludeCurrentData = true;//If WholeScenario, isIncludeCurrentData is set to true and isRunning only when online
        if (isOnline)
          isRunning = true; 
        return "Whole Scenario";
      } else {
          // Any other prefix is logged and yields null, which leaves timePeriod null for the rest
          // of the window.
          Log.debugLogAlways(className, "getTimePeriodOfPanel", "", "", "some case might have skiped, graphTime = " + graphTime);
          return null;
      }

      return null;
    } catch (NumberFormatException ex) {
        // Number errors are caught apart from others only to log a distinct message; both return
        // null.
        Log.stackTraceLog(className, "getTimePeriodOfPanel", "", "", "number format exception in getTimePeriod ", ex);
        return null;
    } catch (Exception ex) {
        Log.stackTraceLog(className,  "getTimePeriodOfPanel", "", "", "Exception in getTimePeriod ", ex);
        return null;
    }
  }

  /**
   * Does the same prefix-based mapping as getTimePeriodOfPanel, with the same side effects, but
   * reads the preset, flags and graph time label from favoriteJsonDTO. The constructor calls it
   * with the favorite's graph time, and also as the fallback when panel lookup fails.
   */
  private String getTimePeriod(String graphTimeMsg)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getTimePeriod", "", "", "getTimePeriod is called, graphTime = " + graphTimeMsg);

    try
    {
      String selectedPreset = null;
      String graphTime = graphTimeMsg;  // need to match for last, specfied time

      if(graphTime.startsWith("Last"))	// For Last time have to be added
      {
        // favoriteJsonDTO is read without a null check here, so it must already be set; the
        // constructor assigns it before any call.
        if (favoriteJsonDTO.getPreset() != null && !favoriteJsonDTO.getPreset().isEmpty())
        {
          isRunning = favoriteJsonDTO.isRunning();	//applying isRunning as it is only in time period No Past
          isIncludeCurrentData = favoriteJsonDTO.isIncludeCurrentData(); //applying include current data as it is only in time period No Past
          return favoriteJsonDTO.getPreset();
        }
        // "Last_1440", for example, yields "1440". That value is parsed as minutes and converted
        // by CommonUtils into the text after "Last ".
        graphTime = graphTime.split("_")[1];
        CommonUtils cu = new CommonUtils();
        graphTime = cu.getStringFromMinutes(Integer.parseInt(graphTime));
        
        if (graphTime.contains("Day"))
          isIncludeCurrentData = true;
        
        isRunning = true;
        return "Last " + graphTime;
      }
      else if(graphTime.startsWith("SPECIFIED_TIME"))
      {
        //In This case we have to set Start Date to Date, Start Time to Time , End Date to Date and End Time to Time
        isRunning = false;
        if (favoriteJsonDTO != null){
          selectedPreset = favoriteJsonDTO.getPreset();
        }
        else{
          Log.debugLogAlways(className, "getTimePeriod", "", "", "favoriteJsonDTO is null");
        }
        // The same rules as the panel version: a named preset other than Custom returns at once,
        // with event fields or the include flag set by its name.
        if ((selectedPreset != null) && (!selectedPreset.equals(CUSTOM)))
        {
          if (selectedPreset.equals("Event Days"))
          {
            String strStartDateTime;
            String[] tempArr = graphTime.split("_");

            // Index 2 is the start stamp because "SPECIFIED_TIME" itself splits into two tokens.
            // The year and special day come from its date part.
            strStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[2]), "MM/dd/yyyy HH:mm:ss", null);
            String date[] = strStartDateTime.trim().split(" ");
            eventYear = Integer.parseInt(date[0].substring(date[0].lastIndexOf("/")+1, date[0].length()))+"";
            eventDay = Event_Days.getSpecialDay(date[0]);
          }
          else if(selectedPreset.equals("Specified Phase"))
          {
            graphTime.split("_");
            // eventDay takes the favorite's graph time label and eventYear is cleared, as in the
            // panel version.
            eventDay = favoriteJsonDTO.getGraphTimeLabel();
            eventYear = null;
          }
          else if (selectedPreset.contains("Day"))
            isIncludeCurrentData = true;

          return selectedPreset;
        }

        //Getting the start time and end time
        String startTimeSecond = null; //This is start tiem in second
        String endTimeSecond = null; //This is end tiem in second
        String startDate = null;
        String endDate = null;

        // Tokens 2 and 3 are the start and end stamps of the custom range.
        String timeArr[] = graphTime.split("_");

        // The format chosen here must match the one used to parse these strings back in
        // getArrayOfCompareWindowTableDTO.
        if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
        {
          startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[2]), "MM/dd/yyyy HH:mm:ss", null);
          endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[3]), "MM/dd/yyyy HH:mm:ss", null);
        }
        else
        {
          startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[2]), "MM/dd/yyyy HH:mm", null);
          endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(timeArr[3]), "MM/dd/yyyy HH:mm", null);
        }
        // [date, time] pairs that are read back when timePeriod is Custom.
        cusStartDate = startDate.split(" ");
        cusEndDate  = endDate.split(" ");

        selectedPreset = "Custom";

        return selectedPreset;
      }
      else if(graphTime.startsWith("MOVING")|| graphTime.toLowerCase().startsWith("today"))
      {
        // A live window: both flags are set, and the favorite's preset is returned if the favorite
        // exists.
        isRunning = true;
        isIncludeCurrentData = true;
        
        if (favoriteJsonDTO != null)
          return favoriteJsonDTO.getPreset();
        else
          Log.errorLog(className, "getTimePeriod", "", "", "favoriteJsonDTO is null");
      } else if(graphTime.startsWith("WholeScenario")){
          // Whole scenario always includes current data. isRunning is raised only when online and
          // keeps its earlier value otherwise.
          isIncludeCurrentData = true;
          if (isOnline)
            isRunning = true; 
          return "Whole Scenario";
      } else {
          Log.debugLogAlways(className, "", "", "", "some case might have skiped, graphTime = " + graphTime);
          return null;
      }

      return null;
    } catch (NumberFormatException ex) {
        // Both catches log and return null, leaving timePeriod null.
        Log.stackTraceLog(className, "getTimePeriod", "", "", "number format exception in getTimePeriod ", ex);
        return null;
    } catch (Exception ex) {
        Log.stackTraceLog(className,  "getTimePeriod", "", "", "Exception in getTimePeriod ", ex);
        return null;
    }
  }

  /* This method will initialize the data of scenario to project, sub project and test run map */
  public void init()
  {
    // Sets isContinuousMode first. Only outside continuous mode does it run the test log listing
    // with the shown arguments and user, then parse the output into scenarioToTestRunMap. In
    // continuous mode the map stays empty. Exceptions are logged and leave whatever entries were
    // added before the failure.
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "init", "", "", "init method is called");
    try
    {
      isContinuousMode = TestRunDataType.isNDE_Continuous_Mode();
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "init", "", "", "isContinuousMode = " + isContinuousMode);

      if (!isContinuousMode)
      {
        // The command's output lines are handed as a Vector to the parser below.
        Vector vecData = new CmdExec().getResultByCommand("nsu_show_test_logs", "-A -l -r", 0, null, "root");
        initScenarioToTestRunMap(vecData);
      }

    } catch (Exception ex) {
       Log.stackTraceLog(className, "init", "", "", "error is in getting continuous mode or executing nsu_show_test_logs", ex);
    }
  }

  /**
   * Calls getArrayOfCompareWindowTableDTO first, so the view-by maps and minDuration it writes are
   * current before they are copied into the DTO. Returns null when any step throws, for example on
   * a non-numeric testRun or a null timePeriod at the Custom check.
   */
  public CompareWindowDataDTO getCompareWindowData()
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "CompareWindowDataDTO", "", "", "CompareWindowDataDTO method is called");
    CompareWindowDataDTO compareWindowDataDTO = new CompareWindowDataDTO();
    try
    {
      //Filling the scenario to test run map. 
      if (!isContinuousMode)
      {
        // The listing is run again only when the map is null. An empty map is sent as it is.
        if (scenarioToTestRunMap == null)
        {
          Vector vecData = new CmdExec().getResultByCommand("nsu_show_test_logs", "-A -l -r", 0, null, "root");
          initScenarioToTestRunMap(vecData);
        }

        compareWindowDataDTO.setScenarioToTestRunMap(scenarioToTestRunMap);
      }
      //Creating the array of compare window table data. 
      ArrayList<CompareWindowTableDTO> compareWindowTableDTOarray = getArrayOfCompareWindowTableDTO();
      compareWindowDataDTO.setCompareWindowTableDTOarray(compareWindowTableDTOarray);

      //Filling the preset array list. 
      CommonUtils cm = new CommonUtils();
      int testRunNumber = Integer.parseInt(testRun);
      // The progress interval of this window's own test run drives the preset options and, for
      // Custom, the fallback view-by list.
      long progressInterval = cm.getTestRunProgressInterval(testRunNumber, clientConnectionKey);
      ArrayList<String> presetList = ViewByUtils.getPresetOptionList(productName, progressInterval);
      // In continuous mode six back-in-time presets follow the product's options.
      // getArrayOfCompareWindowTableDTO treats any preset containing "back" in lower case, or
      // either "Last ..." name here, as a back preset.
      if (isContinuousMode)
      {
        ArrayList<String> presetBackList = new ArrayList<String>();
        presetBackList.add("Hour Back");
        presetBackList.add("Day Back");
        presetBackList.add("Week Back");
        presetBackList.add("Month Back");
        presetBackList.add("Last Week Same Day");
        presetBackList.add("Last Month Same Date");
        presetList.addAll(presetBackList);
      }
      compareWindowDataDTO.setPreset(presetList);

      //Filling the event Year array list. 
      ArrayList<Integer> yearList = getEventYear();//It will return the current year and the ten years before it
      compareWindowDataDTO.setYear(yearList);

      // Event names come from ViewByUtils and are sent as they are.
      ArrayList<String> eventDayList = ViewByUtils.getEventDayOptionList();
      compareWindowDataDTO.setEventList(eventDayList);


      // Only logs. The rebuild below happens just for the Custom period.
      if (allViewBylist == null || allViewBylist.isEmpty())
      {
        // we have to check for testrun progress interval
        Log.debugLogAlways(className, "getCompareWindowData", "", "", "allViewBylist is null or empty ");
      }
      //creating view by
      if (timePeriod.equals(CUSTOM) && (allViewBylist == null || allViewBylist.isEmpty()))
      {
        WebDashboardCompareUtils wdCompareUtils = new WebDashboardCompareUtils();
        allViewBylist = wdCompareUtils.getViweByList(minDuration, progressInterval, productName, density);
        bestViewBy = wdCompareUtils.getBestViewByMap();
      }

      //creating view by
      compareWindowDataDTO.setViewByList(allViewBylist);
      compareWindowDataDTO.setBestViewBy(bestViewBy);

      //Creating DTO
      compareWindowDataDTO.setMinDuration(minDuration);
      Log.debugLogAlways(className, "CompareWindowDataDTO", "", "", "Method ended");
    }
    catch(Exception ex) {
      Log.stackTraceLog(className, "CompareWindowDataDTO", "", "", "error occur in creating compare window data", ex);
      compareWindowDataDTO = null;
    }
    return compareWindowDataDTO;
  }

  /**
   * Parses the listing output into a table of fields and skips row 0. Each later row is added
   * unless it is archived or too short and empty. Any exception stops the loop, and the entries
   * already added stay in the map.
   */
  private void initScenarioToTestRunMap(Vector vecData)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "initScenarioToTestRunMap", "", "", "initScenarioToTestRunMap method is called.");

    try
    {
      String[][] rptTestRun = rptUtilsBean.getRecFlds(vecData, "", "", "-");

      for (int i = 1; i < rptTestRun.length; i++)
      {
        // Records whose field 16 is "AR" or "AW" are skipped; the log calls them archived.
        if (rptTestRun[i][16].equals("AR") || rptTestRun[i][16].equals("AW")) {
          //Here we are putting records to map when testrun is not archive and archive write.
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getScenarioToTestRunMap", "", "", "Test Run = " + rptTestRun[i][2] + " is Archive");
            continue;
        }
        // A run is dropped only when its converted duration is under 5 and its sample size is 0 or
        // less. A run with duration 3 and 10 samples is kept. getSampleSize is evaluated only when
        // the duration test is already true.
        if (rptUtilsBean.convStrToMilliSec(rptTestRun[i][6]) < 5 && getSampleSize(rptTestRun[i][2]) <= 0) {
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getScenarioToTestRunMap", "", "", "Duration or Sample Size of Test Run " + rptTestRun[i][2] + " is less than 5 or equal to zero.");
         } else {
          // Fields "S", "P" and "R" at indexes 0, 1 and 4 give the key "S/P/R". Runs sharing those
          // three fields share one list.
          String key = rptTestRun[i][0] + "/" + rptTestRun[i][1] + "/" + rptTestRun[i][4];//Here we are concatenating scenario name. project name and sub project name etc.
          // The "run-field3" entry is added to an existing list only if that exact text is not
          // present yet.
          if (scenarioToTestRunMap.containsKey(key)) {
            ArrayList<String> tempArr = scenarioToTestRunMap.get(key);
            if (!tempArr.contains(rptTestRun[i][2] + "-" + rptTestRun[i][3]))
              tempArr.add(rptTestRun[i][2] + "-" + rptTestRun[i][3]);
          } else {
            ArrayList<String> tempArr = new ArrayList<String>();
            if (!tempArr.contains(rptTestRun[i][2] + "-" + rptTestRun[i][3]))
              tempArr.add(rptTestRun[i][2] + "-" + rptTestRun[i][3]);
            // The first run of a key creates its one-element list.
            scenarioToTestRunMap.put(key, tempArr);
          }
        }
      }
    } catch (Exception ex) {
       Log.stackTraceLog(className, "initScenarioToTestRunMap", "", "", "Exception in filling scenarioToTestRunMap", ex);
    }
  }

  /**
   * Estimates how many samples a run stored: the byte length of its message data file divided by
   * the per-message size for that run. A 4096-byte file with 512-byte messages gives 8. A missing
   * file gives 0. A zero divisor, a non-numeric run number or any other exception is logged and
   * returns 0.
   */
  private long getSampleSize(String testRun)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getSampleSize", "", "", "Start method. Test Run no. = " + testRun);
    try
    {
      long fileSize = 0;
      // The path is the work directory plus "/webapps/logs/TR", the run number, then the data file
      // name.
      File f = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + WebDashboardMultiCompareWindow.RTG_MESSAGE_DAT);

      if (f.exists()) {
        fileSize = f.length();
      }
      // Integer division drops any partial message at the end of the file.
      return fileSize / GraphNameUtils.getMsgDataSizeByTestNum(Integer.parseInt(testRun));
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getSampleSize", "", "", "Exception - ", ex);
      return Long.parseLong("0");
    }
  }
  
  /**
   * Asks WebDashboardCompareUtils for the dates of a back preset, using the given row's start and
   * end strings and the compare entry's test run and preset. The caller passes the row built just
   * before the child entry. Returns null on any exception, and the caller also treats a non-zero
   * error code as failure.
   */
  public WebComparePresetDTO getBackPresetData(TimeBasedCompareData timeBasedCompareData, CompareWindowTableDTO childCWTDTO)
  {
    WebComparePresetDTO webComparePresetDTO = null;
    
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getBackPresetData", "", "", "method is called ");
      
      String startDate = childCWTDTO.getStartDate();
      String startTime = childCWTDTO.getStartTime();
      String endDate = childCWTDTO.getEndDate();
      String endTime = childCWTDTO.getEndTime();
      
      GraphTimeBeanParam gTbeanParam = new GraphTimeBeanParam();
      gTbeanParam.setStartDate(startDate);
      gTbeanParam.setStartTime(startTime);
      gTbeanParam.setEndDate(endDate);
      gTbeanParam.setEndTime(endTime);
      // GraphTimeBeanParam takes the test run as text, so the int from the compare entry is
      // converted here.
      gTbeanParam.setTestRun(Integer.toString(timeBasedCompareData.getTestRun()));
      gTbeanParam.setSelectedPreset(timeBasedCompareData.getPreset());
     
      WebDashboardCompareUtils webDashboardCompareUtils = new WebDashboardCompareUtils();
      webComparePresetDTO = webDashboardCompareUtils.getComparePresetData(gTbeanParam);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getBackPresetData", "", "", "Exception - ", ex);
    }
    return webComparePresetDTO;
  }
  
  /**
   * In This method we are returning the array of data which corresponds to
   * the testrun of CompareWindowandpermalink. And here we are
   * passing the condition- display the time from the comparejsondto
   * and graph page time to the testrun object.
   * When compare preset data will not come then we are passing graphtime data to
   * the javascript part by adding a boolean parameter - isCurrent . So by this value
   * we will check about the graphpage time.
   */
  public ArrayList<CompareWindowTableDTO> getArrayOfCompareWindowTableDTO()
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "getArrayOfCompareWindowTableDTO is called");

    CompareWindowTableDTO compareWindowTableDTO;
    ArrayList<CompareWindowTableDTO> compareWindowTableDTOarray = new ArrayList<CompareWindowTableDTO>();
    
    try
    { 
      // The client is looked up again with the stored trimmed key. A missing client returns null,
      // which getCompareWindowData stores as the row list.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      
      if (webDashboardClient == null) {
        Log.errorLog(className, "getArrayOfCompareWindowTableDTO", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
        return null;
      }
      
      // Single-row mode is chosen when the favorite has no compare data, the compare data has no
      // time-based list, or isCompared is false. A null favorite throws here and ends in the
      // catch.
      if ((webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO() == null) || (webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getArrTimeBasedCompareData() == null) || !isCompared) {
         // Group detail case for table testrun
        compareWindowTableDTO = new CompareWindowTableDTO();

        // This local int shadows the testRun field. The field is still used below as the row's
        // text value.
        int testRun = Integer.parseInt(this.testRun);
        CommonUtils utils = new CommonUtils();
        long progressInterval =  utils.getTestRunProgressInterval(testRun, clientConnectionKey);
        int partition =  utils.getTestRunPartitionType(testRun, clientConnectionKey);
        long duration =  utils.getTestRunDuration(testRun, partition, clientConnectionKey);
        String startTime =  utils.getTestRunStartTime(testRun, clientConnectionKey);
        
        // SelectedPresetWinData derives the start and end date and time strings for a named preset
        // from these run details and the flags set by parsing.
        SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(timePeriod, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, duration, startTime, partition, progressInterval, productName, testRun);

        String startDate = null;
        String startTime2 = null;
        String endDate = null;
        String endTime = null;

        // Named presets take their strings from SelectedPresetWinData, while Custom takes the
        // [date, time] pairs the parser split earlier.
        if(CUSTOM != timePeriod){
          startDate = selectedPresetWinData.getStartDate();
          startTime2 = selectedPresetWinData.getStartTime();
          endDate = selectedPresetWinData.getEndDate();
          endTime = selectedPresetWinData.getEndTime();
        }
        else {
          startDate = cusStartDate[0];
          startTime2 = cusStartDate[1];
          endDate = cusEndDate[0];
          endTime = cusEndDate[1];
        }

        long startEpoch;
        long endEpoch;
        
        // The parse format must be the same as the one the parsers used when formatting, or the
        // epoch conversion will not match the strings.
        if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
        {
          startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm:ss", null);
          endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
        }
        else
        {
          startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm", null);
          endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
        }
        
        // In single-row mode this window's length replaces minDuration outright rather than being
        // compared with it.
        long duration2 = endEpoch - startEpoch;
        minDuration = duration2;
        
        WebDashboardCompareUtils wdCompareUtils = new WebDashboardCompareUtils();
        // The view-by options are derived from this one window and its run's progress interval.
        allViewBylist = wdCompareUtils.getViweByList(minDuration, progressInterval, productName, density);
        bestViewBy = wdCompareUtils.getBestViewByMap();
        
        compareWindowTableDTO.setMesurementName(currMesurentName);
        compareWindowTableDTO.setTestRun(this.testRun);
        compareWindowTableDTO.setPreset(timePeriod);
        compareWindowTableDTO.setCurrent(true);
        compareWindowTableDTO.setDisplayPreset(timePeriod);

        // A phase name is set only for Specified Phase, where eventDay holds the label.
        if (timePeriod.equals("Specified Phase"))
          compareWindowTableDTO.setTestPhase(eventDay);

        compareWindowTableDTO.setEventDay(eventDay);
        compareWindowTableDTO.setEventYear(eventYear);
        compareWindowTableDTO.setTimeFormat("Absolute");
        compareWindowTableDTO.setStartDate(startDate);
        compareWindowTableDTO.setStartTime(startTime2);
        compareWindowTableDTO.setEndDate(endDate);
        compareWindowTableDTO.setEndTime(endTime);
        compareWindowTableDTO.setIsIncludeCurrentData(isIncludeCurrentData);
        compareWindowTableDTO.setIsRunning(isRunning);
        compareWindowTableDTO.setDuration(duration2);
        compareWindowTableDTO.setColor("#333674");

        compareWindowTableDTOarray.add(compareWindowTableDTO);
      }
      else
      {
        // Multi-row mode keeps the saved order, one row per entry. Each entry is cast to
        // TimeBasedCompareData, so another type throws and the whole result becomes null.
        ArrayList<?> tempArr= webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getArrTimeBasedCompareData();
        String startDate = null;
        String startTime2 = null;
        String endDate = null;
        String endTime = null;
        long startEpoch = 0;
        long endEpoch = 0; 
        long duration2 = 0;
        // progress interval of the test run having the minimum duration
        long testProgressInterval = 0;
        
        for(int i = 0; i < tempArr.size(); i++)
        {
          compareWindowTableDTO = new CompareWindowTableDTO();
          TimeBasedCompareData timeBasedCompareData = (TimeBasedCompareData) tempArr.get(i);
          boolean isBackPreset = false;

          // "Day Back" contains "back" in lower case, so it counts. "Last Week Same Day" and "Last
          // Month Same Date" are matched exactly.
          if (timeBasedCompareData.getPreset().toLowerCase().contains("back") || timeBasedCompareData.getPreset().equals("Last Week Same Day") || timeBasedCompareData.getPreset().equals("Last Month Same Date")) {
            isBackPreset = true;
          }

          int trNo = timeBasedCompareData.getTestRun();
          CommonUtils cm = new CommonUtils();
          // Run details are fetched per entry because entries may name different test runs.
          long progressInterval =  cm.getTestRunProgressInterval(trNo, clientConnectionKey);
          int partition =  cm.getTestRunPartitionType(trNo, clientConnectionKey);
          long duration =  cm.getTestRunDuration(trNo, partition, clientConnectionKey);
          String startTime =  cm.getTestRunStartTime(trNo, clientConnectionKey);   

          // The current entry is recomputed from this window's time period. The entry object
          // itself is overwritten below, so the compare data held by the client's favorite now
          // carries this window's preset and flags.
          if (timeBasedCompareData.isCurrent()) 
          {
            //For index back preset we ahve to create preset data for current presets.
            SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(timePeriod, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, duration, startTime, partition, progressInterval, productName, trNo);
            if(CUSTOM != timePeriod){
              startDate = selectedPresetWinData.getStartDate();
              startTime2 = selectedPresetWinData.getStartTime();
              endDate = selectedPresetWinData.getEndDate();
              endTime = selectedPresetWinData.getEndTime();
            }
            else {
              startDate = cusStartDate[0];
              startTime2 = cusStartDate[1];
              endDate = cusEndDate[0];
              endTime = cusEndDate[1];
            }

            timeBasedCompareData.setPreset(timePeriod);
                 
              if (timePeriod.equals("Specified Phase"))
                timeBasedCompareData.setPhaseName(eventDay);
              
              timeBasedCompareData.setTestRun(trNo);
              timeBasedCompareData.setIncludeCurrentData(isIncludeCurrentData);
              timeBasedCompareData.setRunning(isRunning);
              timeBasedCompareData.setCurrent(true);
              timeBasedCompareData.setEventDay(eventDay);
              timeBasedCompareData.setEventYear(eventYear);
            
            if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
            {
              startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm:ss", null);
              endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
            }
            else
            {
              startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm", null);
              endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
            }

            // Each row's window length competes for minDuration.
            duration2 = endEpoch - startEpoch;
            // Rows of 3600000 and then 1800000 leave minDuration at 1800000, with
            // testProgressInterval taken from the second row. minDuration is not reset at the
            // start of this method, so a smaller value from an earlier call survives.
            if(minDuration > duration2 || minDuration == 0) {
              minDuration = duration2;
              testProgressInterval = progressInterval;
            }
          } 
          else if (timeBasedCompareData.isRunning())
          {
            if (ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "is Running = " + timeBasedCompareData.isRunning() + " for " + timeBasedCompareData.getMeasurementName());
            
            //This is online  case for table preset and testrun.
            if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj()!= null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(timeBasedCompareData.getTestRun()))
            {
              if (ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "online testRun =" + timeBasedCompareData.getTestRun());
              
              if (isBackPreset) {
                if (ModuleDebugLevel.webDashboardLogs > 1)
                  Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "contains back preset, isChild : " + timeBasedCompareData.isChildren());
                
                // A child back-preset row is computed from the previous row's dates. An error code
                // of 0 means success; any other result falls back to the entry's stored strings.
                if (timeBasedCompareData.isChildren()) {
                  WebComparePresetDTO webComparePresetDTO = getBackPresetData(timeBasedCompareData, compareWindowTableDTOarray.get(i-1));
                  if (webComparePresetDTO != null && webComparePresetDTO.getErrorCode() == 0) {
                    
                    if (ModuleDebugLevel.webDashboardLogs > 1)
                      Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "getting correct back preset data");
                    
                    startDate = webComparePresetDTO.getStartDate();
                    startTime2 = webComparePresetDTO.getStartTime();
                    endDate = webComparePresetDTO.getEndDate();
                    endTime = webComparePresetDTO.getEndTime();
                  } else {
                    if (ModuleDebugLevel.webDashboardLogs > 1)
                      Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "getting error in  back preset data, so set previous time.");
                    
                    startDate = timeBasedCompareData.getStrStartDate();
                    startTime2 = timeBasedCompareData.getStrStartTime();
                    endDate = timeBasedCompareData.getStrEndDate();
                    endTime = timeBasedCompareData.getStrEndTime();
                  }
                } else {
                    // A back preset that is not a child has no row to count back from, so the
                    // stored strings are used.
                    if (ModuleDebugLevel.webDashboardLogs > 1)
                      Log.debugLogAlways(className, "getArrayOfCompareWindowTableDTO", "", "", "back preset but not the child, bug in compare object");
                    
                    startDate = timeBasedCompareData.getStrStartDate();
                    startTime2 = timeBasedCompareData.getStrStartTime();
                    endDate = timeBasedCompareData.getStrEndDate();
                    endTime = timeBasedCompareData.getStrEndTime();
                  }
                } else {
                // changes its time as online because of this preset will take time of graph page, 
                SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(timeBasedCompareData.getPreset(), timeBasedCompareData.isIncludeCurrentData(),
                        timeBasedCompareData.isRunning(), timeBasedCompareData.getEventDay(), timeBasedCompareData.getEventYear(),
                        true, duration, startTime, partition, progressInterval, productName, trNo);
                // A running entry with a normal preset is recomputed with online forced to true,
                // so its window follows the live graph time.
                startDate = selectedPresetWinData.getStartDate();
                startTime2 = selectedPresetWinData.getStartTime();
                endDate = selectedPresetWinData.getEndDate();
                endTime = selectedPresetWinData.getEndTime();
              }

              if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
              {
                startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm:ss", null);
                endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
              }
              else
              {
                startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm", null);
                endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
              }
            
              duration2 = endEpoch - startEpoch;
              if(minDuration > duration2 || minDuration == 0) {
                minDuration = duration2;
                testProgressInterval = progressInterval;
              }
            }
            else
            {
              //This is online case for table preset 
              startDate = timeBasedCompareData.getStrStartDate();
              // The test run is no longer running, so the strings saved with the entry are used
              // unchanged.
              startTime2 = timeBasedCompareData.getStrStartTime();
              endDate = timeBasedCompareData.getStrEndDate();
              endTime = timeBasedCompareData.getStrEndTime();

              if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
              {
                startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm:ss", null);
                endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
              }
              else
              {
                startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm", null);
                endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
              }

              // Same shortest-window tracking as the other branches.
              duration2 = endEpoch - startEpoch;
              if(minDuration > duration2 || minDuration == 0) {
                minDuration = duration2;
                testProgressInterval = progressInterval;
              }
            }
          }
          else
          {
            //This is offline case for table preset 
            startDate = timeBasedCompareData.getStrStartDate();
            // Offline entries always use the strings saved with the entry.
            startTime2 = timeBasedCompareData.getStrStartTime();
            endDate = timeBasedCompareData.getStrEndDate();
            endTime = timeBasedCompareData.getStrEndTime();

            if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud")))
            {
              startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm:ss", null);
              endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
            }
            else
            {
              startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime2, "MM/dd/yyyy HH:mm", null);
              endEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
            }

            // Same shortest-window tracking as the other branches.
            duration2 = endEpoch - startEpoch;
            if(minDuration > duration2 || minDuration == 0) {
              minDuration = duration2;
              testProgressInterval = progressInterval;
            }
          }

          // The row copies the entry after any overwrite above, so a current entry shows this
          // window's preset and flags.
          compareWindowTableDTO.setMesurementName(timeBasedCompareData.getMeasurementName());
          compareWindowTableDTO.setTestRun(timeBasedCompareData.getTestRun() + "");
          compareWindowTableDTO.setPreset(timeBasedCompareData.getPreset());
          compareWindowTableDTO.setDisplayPreset(timeBasedCompareData.getPreset());
          compareWindowTableDTO.setTestPhase(timeBasedCompareData.getPhaseName());
          compareWindowTableDTO.setEventDay(timeBasedCompareData.getEventDay());
          compareWindowTableDTO.setEventYear(timeBasedCompareData.getEventYear());

          compareWindowTableDTO.setTimeFormat("Absolute");
          compareWindowTableDTO.setStartDate(startDate);
          compareWindowTableDTO.setStartTime(startTime2);
          compareWindowTableDTO.setEndDate(endDate);
          compareWindowTableDTO.setEndTime(endTime);
          compareWindowTableDTO.setIsIncludeCurrentData(timeBasedCompareData.isIncludeCurrentData());
          compareWindowTableDTO.setIsRunning(timeBasedCompareData.isRunning());
          compareWindowTableDTO.setDuration(duration2);
          compareWindowTableDTO.setColor(timeBasedCompareData.getColor());
          compareWindowTableDTO.setCurrent(timeBasedCompareData.isCurrent());
          compareWindowTableDTO.setChild(timeBasedCompareData.isChildren());
          compareWindowTableDTO.setParent(timeBasedCompareData.isParent());
          // Back-preset rows also carry their window length as text.
          if (isBackPreset) {
            compareWindowTableDTO.setTbDuration(Long.toString(duration2));
          }
          compareWindowTableDTO.setTimeBackIndex(timeBasedCompareData.getTimeBackIndex());
          compareWindowTableDTOarray.add(compareWindowTableDTO);
        }

        WebDashboardCompareUtils wdCompareUtils = new WebDashboardCompareUtils();
        // The view-by options come from the shortest window and the interval of the row that held
        // it. With an empty entry list, minDuration keeps its earlier value and the interval stays
        // 0.
        allViewBylist = wdCompareUtils.getViweByList(minDuration, testProgressInterval, productName, density);
        bestViewBy = wdCompareUtils.getBestViewByMap();
        // keep the saved view by when it is still available
        String viewBy = webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getViewByUnit();
        String viewByValue = webDashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getViewByValue();

        // A saved unit U with value V is kept only if allViewBylist maps U to a list containing V.
        // Both bestViewBy entries are then replaced by one-element lists.
        if (allViewBylist.get(viewBy) != null && allViewBylist.get(viewBy).contains(viewByValue))
        {
          ArrayList<String> viewByList1 = new ArrayList<String>();
          ArrayList<String> viewByValueList  = new ArrayList<String>();

          viewByValueList.add(viewByValue);
          viewByList1.add(viewBy);

          bestViewBy.put("viewBy", viewByList1);
          bestViewBy.put("viewByValue", viewByValueList);
        }
      }
    }
    catch (NumberFormatException ex)
    {
      // Both catches log and return null, so callers receive no partial list.
      Log.stackTraceLog(className, "getArrayOfCompareWindowTableDTO", "", "", "Exception in parsing String to Number -", ex);
      compareWindowTableDTOarray = null;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getArrayOfCompareWindowTableDTO", "", "", "Exception in creating compare window table data -", ex);
      compareWindowTableDTOarray = null;
    }

    return compareWindowTableDTOarray;
  }
  
  /**
   * Builds the year choices for event days: the current calendar year and the ten before it.
   */
  private ArrayList<Integer> getEventYear()
  {
    ArrayList<Integer> yearArray = new ArrayList<Integer>();
    int currYear = Calendar.getInstance().get(Calendar.YEAR);


    // Counting i down from 10 yields ascending years. If the current year is N, the list is N-10,
    // N-9 and so on up to N, eleven entries in all.
    for (int i = 10; i >= 0; i--)
    {
      yearArray.add(currYear - i);
    }
    return yearArray;
  }

  /**
   * Returns the field itself, so changes the caller makes show up in this window, and the next
   * rebuild replaces it.
   */
  public LinkedHashMap<String, ArrayList<String>> getBestViewBy()
  {
    return bestViewBy;
  }

  /**
   * Any value set here is replaced the next time getArrayOfCompareWindowTableDTO rebuilds the
   * view-by maps.
   */
  public void setBestViewBy(LinkedHashMap<String, ArrayList<String>> bestViewBy)
  {
    this.bestViewBy = bestViewBy;
  }

  /**
   * Returns the field itself, filled by the last view-by rebuild.
   */
  public LinkedHashMap<String, ArrayList<String>> getAllViewBylist()
  {
    return allViewBylist;
  }

  /**
   * Getting a non-empty map here makes getCompareWindowData skip its Custom rebuild, but
   * getArrayOfCompareWindowTableDTO still replaces it.
   */
  public void setAllViewBylist(LinkedHashMap<String, ArrayList<String>> allViewBylist)
  {
    this.allViewBylist = allViewBylist;
  }
}
