/*
 * Static helpers for the DB monitoring screens: they turn a test run's preset, drill-down point or
 * forward/rewind step into a query window, decide which forward/rewind buttons are enabled, and
 * build Hibernate queries from a JSON query catalogue. getStartAndEndTimeForDB combines
 * getPresetValue, isTestIsOnline, getTestRunStartTime and the configured progress interval into a
 * {start, end} pair in seconds relative to the run's epoch. processCommonObjectsForStats calls it
 * twice, once for the table and once for the graph, then passes the result to
 * getEnableDisableValuesForForwardRewind. That step depends on a custom window that
 * processCommonObjectsForStats first stores on the shared cache DAO reached through
 * DashboardServerStartup. The query catalogue is parsed from a file on first use and then kept on
 * the same DAO. Many methods catch any exception, log it and return 0, null or "" rather than
 * throwing.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.hibernate.Query;
import org.hibernate.Session;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class CommonUtility 
{
  /**
   * Label passed as the class name argument to every DBMonitoringExtLogger.log call in this class.
   */
  private static final String className = "CommonUtility";
  
  /**
   * This method will return epoch time stamp.
   * @param testRun
   * @return
   */
  public static long getEpochTimeStamp(String testRun)
  {
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEpochTimeStamp", "", "Method Called. testRun = " + testRun);
    
    // Returns the run's epoch in seconds, or 0 when neither source has it or the test run is not
    // an integer.
    try
    {
      //First try the cav epoch time of the test run. If it is not available then fall back to CommonUtils.
      long epochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
      
      // A zero from the first lookup is treated as "not available". The fallback value is divided
      // by 1000 so that both sources give the seconds that callers add to run-relative offsets.
      if(epochTime == 0)
        epochTime = CommonUtils.getEpocTime(null, testRun)/1000;
      
      DBMonitoringExtLogger.log(10000,
          "", "", className, "getEpochTimeStamp", "", "epochTime = " + epochTime);
      
      return epochTime;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000,
          "", "", className, "getEpochTimeStamp", "", "Exception - ", ex);
      
      // Failure returns the same 0 as "not found", so callers cannot tell the two cases apart.
      return 0;
    }
  }
  
  /**
   * Returns {start, end} as seconds relative to the run's epoch, or null when no window can be
   * found or any step throws. First an absolute window in milliseconds is chosen: the drill-down
   * window, an online "last N" window, or the offline window from CommonUtils. That window is then
   * reshaped by mode: rewind, forward or normal. isTabularData selects the table shape, which is
   * usually one progress interval wide, over the graph shape, which keeps the full width.
   */
  public static Long[] getStartAndEndTimeForDB(CommonParams commonParams, boolean isTabularData)
  {
    Long startAndEndTimeForDB[] = new Long[2];
    
    try
    {
      DBMonitoringExtLogger.log(10000, 
          "", "", className, "getStartAndEndTimeForDB", "", "Method Called. isTabularData = " + isTabularData);
      
      //Getting Run time data object.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(
                Integer.parseInt(commonParams.getTestRun()), commonParams.getClient_connection_key());
      
      // Run start in absolute milliseconds. Only the graph rewind branch uses it, to clamp the
      // window at the start of the run.
      long testRunStartTime = getTestRunStartTime(commonParams.getTestRun());
      String selectedPreset = commonParams.getSelectedPreset();
      long startAndEndTime[] = new long[2];
      boolean isOnline = false;
      // The preset is normalised before branching. For example, "Last 2 Hours" becomes
      // "Last_120_Minutes" and "custom" becomes SPECIFIED_TIME_<startMs>_<endMs>.
      String preset = getPresetValue(commonParams);
      
      isOnline = isTestIsOnline(commonParams.getTestRun());

      DBMonitoringExtLogger.log(5000, 
          "", "", className, "getStartAndEndTimeForDB", "", 
          "commonParams.getDrillDownTime() = " + (commonParams.getDrillDownTime().trim() != "") );
      
      // A non-blank drill-down time takes priority over both online and offline handling.
      if(!commonParams.getDrillDownTime().trim().equals("")) //Drill down is true
      {
        DBMonitoringExtLogger.log(5000, 
            "", "", className, "getStartAndEndTimeForDB", "", 
            "commonParams.getDrillDownTime() is equal = " + commonParams.getDrillDownTime());
        
        long drillDownTime = Long.parseLong(commonParams.getDrillDownTime());
        // The progress interval is configured in seconds with a default of "60". It is scaled by
        // 1000 below because the drill-down time is compared as milliseconds.
        String sqlQueryProgressIntervalTemp = PropertyReader.getMsSqlConfigData(null, 
            "netstorm.mssql.query.progressInterval", 
            "60");
        DBMonitoringExtLogger.log(10000,
            "", "", className, "getStartAndEndTimeForDB", "", 
            "sqlQueryProgressInterval = " + sqlQueryProgressIntervalTemp);
        
        long sqlQueryProgressInterval1 = Long.parseLong(sqlQueryProgressIntervalTemp);
        
        // The window is centred on the drill-down point. With an interval of 60 and a drill-down
        // of 1,000,000 ms it runs from 970,000 to 1,030,000 ms.
        startAndEndTime[0] = drillDownTime - (sqlQueryProgressInterval1 * 1000)/2; 
        startAndEndTime[1] = drillDownTime + (sqlQueryProgressInterval1 * 1000)/2; 
      }
      else if(testRunDataObj != null && isOnline) //Online mode
      {
        DBMonitoringExtLogger.log(10000, 
            "", "", className, "getStartAndEndTimeForDB", "", "TestRunData is not null");
        
        //Getting the last packet
        data lastPacketObj = testRunDataObj.getTestRunPacketCacheObj().getLastDataPacket();

        if(lastPacketObj == null)
        {
          DBMonitoringExtLogger.log(40000,
              "", "", className, "getStartAndEndTimeForDB", "", 
              "Last packet information not available for testRun = " + commonParams.getTestRun() + ".");
        }

        // In online mode the window ends at the absolute timestamp of the last received packet,
        // not at the wall clock.
        long timeStamp = (long) lastPacketObj.getAbsTimeStamp();
        
        // Only "last N" presets are anchored to the last packet. Every other preset, including
        // SPECIFIED_TIME_..., falls through to the same CommonUtils computation used offline.
        if(preset.toLowerCase().contains("last"))
        {
          // values[1] is N. getPresetValue has already turned hours into minutes, so N is read as
          // minutes below.
          String values[] = rptUtilsBean.split(preset, "_");
          //If the preset contains hour then its value will be converted into minutes
          if(values[values.length - 1].trim().toLowerCase().contains("hour"))
            preset = values[0] + "_" + Integer.parseInt(values[1])*60 + "_Minutes";

          // A key with fewer than three underscore-separated parts cannot be used, and the method
          // returns null.
          if(values.length < 3)
          {
            DBMonitoringExtLogger.log(40000,
                "", "", className, "getStartAndEndTimeForDB", "", 
                "Invalid Time Based Key. Key = " + preset);
            return null;
          }
          // For "Last_30_Minutes" this gives 30*60*1000 = 1,800,000 ms, so the window is
          // [timestamp - 1,800,000, timestamp].
          long lastNValueInMillies = Long.parseLong(values[1])*60*1000;

          startAndEndTime[1] = timeStamp;
          startAndEndTime[0] = timeStamp - lastNValueInMillies;

          DBMonitoringExtLogger.log(10000,
              "", "", className, "getStartAndEndTimeForDB", "", 
              "lastNValueInMillies = " + lastNValueInMillies + 
              ", start time = " + startAndEndTime[0] + 
              ", end time = " + startAndEndTime[1]);
        }
        else
        {
          CommonUtils commonUtils = new CommonUtils();
          // The run number and normalised preset are passed to CommonUtils, which returns an
          // absolute {start, end} pair in milliseconds.
          startAndEndTime = commonUtils.getStartAndEndTimeOfflineMode(Integer.parseInt(commonParams.getTestRun()), preset);
        }         
      }
      else //Offline Mode
      {   
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getStartAndEndTimeForDB", "", "TestRunData is null");
        CommonUtils commonUtils = new CommonUtils();
        // The offline result is used as-is; it is only logged here and then checked for the
        // both-zero case.
        startAndEndTime = commonUtils.getStartAndEndTimeOfflineMode(Integer.parseInt(commonParams.getTestRun()), preset);
        DBMonitoringExtLogger.log(10000, 
            "", "", className, "getStartAndEndTimeForDB", "", 
            "Offline Mode - start time = " + startAndEndTime[0] + ", end time = " + startAndEndTime[1]);
      } 
      // Both bounds being zero is the "no window" signal from the branches above, and the method
      // returns null.
      if(startAndEndTime[0] == 0L && startAndEndTime[1] == 0L)
      {
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getStartAndEndTimeForDB", "", 
            "TestRunDataType is null for web dashboard data request.");
        return null; 
      }

      // The run epoch in seconds is looked up the same way as in getEpochTimeStamp. It converts
      // the absolute milliseconds above into run-relative seconds.
      long testRunStartUnixTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));

      if(testRunStartUnixTime == 0)
        testRunStartUnixTime = CommonUtils.getEpocTime(null, commonParams.getTestRun())/1000;

      DBMonitoringExtLogger.log(10000, 
          "", "", className, "getStartAndEndTimeForDB", "", 
          "unixEpochTime = " + testRunStartUnixTime);

      long tableStartTime = 0, tableEndTime = 0;

      // The interval is read from the web dashboard's configuration with the same key and default
      // as the drill-down branch. The value stays in seconds because every value below is a
      // run-relative second offset.
      String sqlQueryProgressIntervalTemp = DashboardServerStartup.
          webDashboard.getMsSqlConfig().getKeyWordValue(
          "netstorm.mssql.query.progressInterval", 
          "60");

      DBMonitoringExtLogger.log(10000, 
          "", "", className, "getStartAndEndTimeForDB", "", 
          "sqlQueryProgressInterval = " + sqlQueryProgressIntervalTemp);

      long sqlQueryProgressInterval1 = Long.parseLong(sqlQueryProgressIntervalTemp);

      // Rewind and forward both re-parse the window currently shown, taken from the start/end date
      // and time in commonParams. The preset window computed above is not used in these two
      // branches.
      if(commonParams.isRewind()) //It means we are doing rewind scenario
      {
        String startDateTimeTemp = commonParams.getStartDate() + " " + commonParams.getStartTime();
        String endDateTimeTemp = commonParams.getEndDate() + " " + commonParams.getEndTime();

        String startInterval[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
        String endInterval[] = rptUtilsBean.split(commonParams.getEndTime(), ":");

        long startTimeTemp = 0, endTimeTemp = 0; 

        // A time with fewer than three colon-separated parts, such as "10:15", is parsed as
        // MM/dd/yy HH:mm; "10:15:30" uses the seconds pattern.
        if(startInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm:ss", null);
        }

        if(endInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
              "MM/dd/yy HH:mm:ss", null);
        }                

        // The end of the shown window becomes a run-relative second offset. This is the anchor the
        // rewind step moves back from.
        tableEndTime = (endTimeTemp/1000) - testRunStartUnixTime;

        if(isTabularData)
        {
          //It means we have selected the start and end time of the table. 
          //Now we will pick the data of the selected t0, t1 and t2 interval from start and end time of the table  
          if(!commonParams.getStartTimeOfTable().equals("NA") && !commonParams.getEndTimeOfTable().equals("NA"))
          {
            String startDateTimeTemp1 = commonParams.getStartDateOfTable() + " " + commonParams.getStartTimeOfTable();
            String endDateTimeTemp1 = commonParams.getEndDateOfTable() + " " + commonParams.getEndTimeOfTable();

            String startInterval1[] = rptUtilsBean.split(commonParams.getStartTimeOfTable(), ":");
            String endInterval1[] = rptUtilsBean.split(commonParams.getEndTimeOfTable(), ":");

            long startTimeTemp1 = 0, endTimeTemp1 = 0; 

            if(startInterval1.length < 3) //It means having only Hr and Min
            {
              //Converting time into milliseconds
              startTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp1, 
                  "MM/dd/yy HH:mm", null);
            }
            else
            {
              //Converting time into milliseconds
              startTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp1, 
                  "MM/dd/yy HH:mm:ss", null);
            }

            if(endInterval1.length < 3) //It means having only Hr and Min
            {
              //Converting time into milliseconds
              endTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp1, 
                  "MM/dd/yy HH:mm", null);
            }
            else
            {
              //Converting time into milliseconds
              endTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp1, 
                  "MM/dd/yy HH:mm:ss", null);
            }     

            //Setting the end time for the table
            tableEndTime = (endTimeTemp1/1000) - testRunStartUnixTime;
          }
          
          // A tabular rewind steps back one interval and keeps a window one interval wide. With an
          // end offset of 600 and an interval of 60 the result is 480..540.
          tableEndTime -= sqlQueryProgressInterval1;
          tableStartTime = tableEndTime - sqlQueryProgressInterval1;
        }
        else
        {
          DBMonitoringExtLogger.log(20000, 
              "", "", className, "getStartAndEndTimeForDB", "", 
              "For graphical view, we need not deduct the progress interval. So start and end time will be same");
          
          DBMonitoringExtLogger.log(10000, 
              "", "", className, "getStartAndEndTimeForDB", "", 
              "startTimeForDB = " + startTimeTemp + ", testRunStartTime = " + testRunStartTime + 
              ", endTimeForDB = " + tableEndTime);
          
          // Both values are absolute milliseconds. While the shown start is after the run start,
          // the whole graph window shifts back one interval: 300..600 becomes 240..540 with an
          // interval of 60.
          if(startTimeTemp > testRunStartTime)
          {
            tableEndTime -= sqlQueryProgressInterval1;
            tableStartTime = (startTimeTemp/1000) - testRunStartUnixTime - sqlQueryProgressInterval1;
          }
          else
          {          
            DBMonitoringExtLogger.log(20000, 
                "", "", className, "getStartAndEndTimeForDB", "", 
                "Cannot proceed further as we have reached the Test Run Start Time");
            // Otherwise the start is pinned to the run start offset, and the end keeps its
            // unshifted value from above.
            tableStartTime = (testRunStartTime/1000) - testRunStartUnixTime;
          }
        }
      }
      else if(commonParams.isForward()) //It means we are doing forward scenario
      {
        String startDateTimeTemp = commonParams.getStartDate() + " " + commonParams.getStartTime();
        String endDateTimeTemp = commonParams.getEndDate() + " " + commonParams.getEndTime();

        String startInterval[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
        String endInterval[] = rptUtilsBean.split(commonParams.getEndTime(), ":");

        long startTimeTemp = 0, endTimeTemp = 0; 

        if(startInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm:ss", null);
        }

        if(endInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
              "MM/dd/yy HH:mm:ss", null);
        }                

        // Forward uses the end of the shown window as the new start offset.
        tableStartTime = (endTimeTemp/1000) - testRunStartUnixTime;

        if(isTabularData)
        {
          //It means we have selected the start and end time of the table. 
          //Now we will pick the data of the selected t0, t1 and t2 interval from start and end time of the table  
          if(!commonParams.getStartTimeOfTable().equals("NA") && !commonParams.getEndTimeOfTable().equals("NA"))
          {
            String startDateTimeTemp1 = commonParams.getStartDateOfTable() + " " + commonParams.getStartTimeOfTable();
            String endDateTimeTemp1 = commonParams.getEndDateOfTable() + " " + commonParams.getEndTimeOfTable();

            String startInterval1[] = rptUtilsBean.split(commonParams.getStartTimeOfTable(), ":");
            String endInterval1[] = rptUtilsBean.split(commonParams.getEndTimeOfTable(), ":");

            long startTimeTemp1 = 0, endTimeTemp1 = 0; 

            if(startInterval1.length < 3) //It means having only Hr and Min
            {
              //Converting time into milliseconds
              startTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp1, 
                  "MM/dd/yy HH:mm", null);
            }
            else
            {
              //Converting time into milliseconds
              startTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp1, 
                  "MM/dd/yy HH:mm:ss", null);
            }

            if(endInterval1.length < 3) //It means having only Hr and Min
            {
              //Converting time into milliseconds
              endTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp1, 
                  "MM/dd/yy HH:mm", null);
            }
            else
            {
              //Converting time into milliseconds
              endTimeTemp1 = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp1, 
                  "MM/dd/yy HH:mm:ss", null);
            }     

            //Setting the start time for the table
            tableStartTime = (endTimeTemp1/1000) - testRunStartUnixTime;
          }
          
          // A tabular forward gives a window one interval wide after the anchor. A shown end of
          // 600 with an interval of 60 yields 600..660.
          tableEndTime = tableStartTime + sqlQueryProgressInterval1;
        }
        else
        {
          DBMonitoringExtLogger.log(20000, 
              "", "", className, "getStartAndEndTimeForDB", "", 
              "For graphical view, we need not deduct the progress interval. So start and end time will be same");
          // A graph forward shifts both bounds forward by one interval, keeping the width:
          // 300..600 becomes 360..660. The end must be computed first because it reads
          // tableStartTime before the start is overwritten.
          tableEndTime = tableStartTime + sqlQueryProgressInterval1;
          tableStartTime = (startTimeTemp/1000) - testRunStartUnixTime + sqlQueryProgressInterval1;
        }
      }
      else //Normal scenario
      {
        DBMonitoringExtLogger.log(10000, 
            "", "", className, "getStartAndEndTimeForDB", "", 
            "startTimeForDB = " + startAndEndTime[0] + ", endTimeForDB = " + startAndEndTime[1]);

        // In the normal case the absolute milliseconds are converted to run-relative seconds. For
        // example, an end of 1,000,600,000 ms with an epoch of 1,000,000 s gives 600. The table
        // then takes 540..600, while the graph keeps the full preset window.
        if(isTabularData)
        {
          tableEndTime = startAndEndTime[1]/1000 - testRunStartUnixTime;
          tableStartTime = tableEndTime - sqlQueryProgressInterval1;
        }
        else
        {
          tableEndTime = startAndEndTime[1]/1000 - testRunStartUnixTime;
          tableStartTime = startAndEndTime[0]/1000 - testRunStartUnixTime;
        }
      }

      DBMonitoringExtLogger.log(10000, 
          "", "", className, "getStartAndEndTimeForDB", "", 
          "startTimeForDB = " + tableStartTime + ", endTimeForDB = " + tableEndTime);

      startAndEndTimeForDB[0] = tableStartTime;
      startAndEndTimeForDB[1] = tableEndTime;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000,
          "", "", className, "getStartAndEndTimeForDB", "", "Exception - ", ex);
      // Any exception, including an unparsable date, interval or run number, makes the whole
      // result null rather than a partial pair.
      startAndEndTimeForDB = null;
    }
    return startAndEndTimeForDB;
  }
  
  /**
   * Runs the status command through CmdExec and reports whether the given run number appears as
   * the first space-separated token of any output row. Returns false on an exception.
   */
  public static boolean isTestIsOnline(String testRun)
  {
    Vector data = null;
    
    boolean isOnline = false;
    try 
    {
      CmdExec cmdExec = new CmdExec();
      String cmd  = "nsu_show_netstorm";
      String params  = "";
      String host = "netstorm";
      String userName = "root";

      //Executing the command
      data = cmdExec.getResultByCommand(cmd, params, 0, host, userName);
      String testRunFromNetstorm = "-1";
      // Row 0 is never compared; matching starts at row 1.
      if(data.size() > 1)
      {
        String values[];
        
        for(int i = 1; i < data.size(); i++)
        {
          values = data.get(i).toString().split(" ");

          // A row with a single token leaves the previously kept run number unchanged.
          if(values.length > 1)
            testRunFromNetstorm = values[0];

          if(testRunFromNetstorm.equals(testRun))
          {
            isOnline = true;
            break;
          }
        }
      }

      // The comparison is repeated on the last token kept, so the result is the same whether or
      // not the loop broke early.
      if(testRunFromNetstorm.equals(testRun))
        isOnline = true;
    }
    catch (Exception ex) 
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "isTestIsOnline", "", "Exception ", ex);
    }
    return isOnline;
  }
  
   /**
   * This method will prepare the preset value.
   * @return 
   */
  public static String getPresetValue(CommonParams commonParams)
  {
    DBMonitoringExtLogger.log(5000, 
        "", "", className, "getPresetValue", "", 
        "Method Called. Preset = " + commonParams.getSelectedPreset());
    
    try
    {
      // Presets that are neither "last ..." nor "custom" are returned exactly as given, untrimmed.
      String preset = commonParams.getSelectedPreset();

      if(preset.trim().toLowerCase().startsWith("last"))
      {
        // Spaces become underscores before splitting. "Last 2 Hours" splits into [Last, 2, Hours]
        // and is rewritten as "Last_120_Minutes"; "Last 30 Minutes" stays "Last_30_Minutes".
        preset = (preset.trim().replaceAll(" ", "_"));
        String values[] = rptUtilsBean.split(preset, "_");
        //If the preset contains hour then its value will be converted into minutes
        if(values[values.length - 1].trim().toLowerCase().contains("hour"))
          preset = values[0] + "_" + Integer.parseInt(values[1])*60 + "_Minutes";
      }
      else if(preset.trim().toLowerCase().equals("custom"))
      {
        // A custom range becomes absolute millisecond bounds encoded as
        // SPECIFIED_TIME_<start>_<end>, the form later passed to CommonUtils.
        String startDateTimeTemp, endDateTimeTemp;
        String startInterval[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
        String endInterval[] = rptUtilsBean.split(commonParams.getEndTime(), ":");

        startDateTimeTemp = commonParams.getStartDate() + " " + commonParams.getStartTime();
        endDateTimeTemp = commonParams.getEndDate() + " " + commonParams.getEndTime();

        DBMonitoringExtLogger.log(5000, 
            "", "", className, "getPresetValue", "", 
            "startDateTime = " + startDateTimeTemp + ", endDateTime = " + endDateTimeTemp);

        long startTimeTemp = 0, endTimeTemp = 0;

        // As elsewhere, a time with fewer than three colon-separated parts uses the HH:mm pattern
        // instead of HH:mm:ss.
        if(startInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
              "MM/dd/yy HH:mm:ss", null);
        }

        if(endInterval.length < 3) //It means having only Hr and Min
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp,
              "MM/dd/yy HH:mm", null);
        }
        else
        {
          //Converting time into milliseconds
          endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp,
              "MM/dd/yy HH:mm:ss", null);
        }

        DBMonitoringExtLogger.log(5000, 
            "", "", className, "getPresetValue", "", 
            "startTime = " + startTimeTemp + ", endTime = " + endTimeTemp);

        preset = "SPECIFIED_TIME_" + startTimeTemp + "_" + endTimeTemp;
      }
      return preset;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000,
          "", "", className, "getPresetValue", "", "Exception - ", ex);
      // Any failure, including a null preset or an unparsable custom date, yields "".
      // getStartAndEndTimeForDB then passes "" on to the offline computation.
      return "";
    }
  }
  
  /**
   * This method will return data source 
   * @param ipAddress_database
   * @param testRun
   * @param rptMsSqlCacheDAOObj
   * @return 
   */
  public static String getDataSourceFromIp(String ipAddress_database, 
      int testRun, MsSqlCacheDAO rptMsSqlCacheDAOObj)
  {
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getDataSourceFromIp", "", 
        "Method Called. ipAddress_database = " + ipAddress_database + ", testRun = " + testRun);
    
    // Stays null for a blank address, a missing cache entry for the run, no match, or an
    // exception.
    String dataSource = null;

    try 
    {
      if(ipAddress_database == null || ipAddress_database.trim().equals(""))
      {
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getDataSourceFromIp", "", 
            "Either ipAddress_database is null or blank" + ipAddress_database);
        return dataSource;
      }

      // The server map is keyed by run number, and its values hold the CavWmon entries of that
      // run. A missing or empty entry returns null before the loop.
      if(rptMsSqlCacheDAOObj == null || rptMsSqlCacheDAOObj.getMapServerInfo().get(testRun) == null || 
          rptMsSqlCacheDAOObj.getMapServerInfo().get(testRun).size() < 1)
      {
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getDataSourceFromIp", "", 
            "Either cavWmonPropertiesOBJ is null or cavWmon size is <1 for Ip Address " + ipAddress_database);
        return dataSource;
      }

      // The first entry, in the map's iteration order, whose database IP equals the argument
      // exactly (case-sensitive, untrimmed) supplies the data source.
      for(CavWmon cavWmonObj: rptMsSqlCacheDAOObj.getMapServerInfo().get(testRun).values())
      {
        DBMonitoringExtLogger.log(5000, 
            "", "", className, "getDataSourceFromIp", "", "cavWmonObj = " + cavWmonObj);

        if(ipAddress_database.equals(cavWmonObj.getDatabase_ipAddress()))
        {
          dataSource = cavWmonObj.getDataSource();
          break;
        }
      }
    } 
    catch (Exception ex) 
    {
      DBMonitoringExtLogger.log(40000, 
          "", "", className, "getDataSourceFromIp", "", "Exception - ", ex);
      dataSource = null;
    }
    return dataSource;
  }
  
  /**
   * This method will return data source 
   * @param hostname
   * @param testRunNumber
   * @param rptMsSqlCacheDAOObj
   * @return 
   */
  public static String getDataSourceFromHost(String hostname, 
      int testRunNumber, MsSqlCacheDAO rptMsSqlCacheDAOObj)
  {
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getDataSourceFromHost", "", 
        "Method Called. ipAddress_database = " + hostname + ", testRunNumber = " + testRunNumber);
    
    // Same contract as getDataSourceFromIp, except that entries are matched on hostname instead of
    // database IP.
    String dataSource = null;

    try 
    {
      if(hostname == null || hostname.trim().equals(""))
      {
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getDataSourceFromHost", "", 
            "Either ipAddress_database is null or blank" + hostname + ", testRunNumber = " + testRunNumber);
        return dataSource;
      }

      if(rptMsSqlCacheDAOObj == null || rptMsSqlCacheDAOObj.getMapServerInfo().get(testRunNumber) == null || 
          rptMsSqlCacheDAOObj.getMapServerInfo().get(testRunNumber).size() < 1)
      {
        DBMonitoringExtLogger.log(40000, 
            "", "", className, "getDataSourceFromHost", "", 
            "Either cavWmonPropertiesOBJ is null or cavWmon size is < 1 for ipAddress = " + hostname);
        return dataSource;
      }

      // The first entry, in iteration order, whose hostname equals the argument exactly wins.
      // Later entries with the same hostname are ignored.
      for(CavWmon cavWmonObj: rptMsSqlCacheDAOObj.getMapServerInfo().get(testRunNumber).values())
      {
        DBMonitoringExtLogger.log(5000, 
            "", "", className, "getDataSourceFromHost", "", "cavWmonObj = " + cavWmonObj);

        if(hostname.equals(cavWmonObj.getHostname()))
        {
          dataSource = cavWmonObj.getDataSource();
          break;
        }
      }
    } 
    catch (Exception ex) 
    {
      DBMonitoringExtLogger.log(40000, 
          "", "", className, "getDataSourceFromHost", "", "Exception - ", ex);
      dataSource = null;
    }
    return dataSource;
  }
  
  /**
   * Null, blank, non-numeric or out-of-range input all give 0. For example, "3000000000" exceeds
   * the int range, so the result is 0, the same as for "0".
   */
  public static int parseIntVal(String intVal)
	{
		try
		{
			return Integer.parseInt(intVal);
		} catch (Exception e)
		{
			return 0;
		}
	}

  /**
   * Returns 0 for any input Long.parseLong rejects, including null and decimals such as "1.5".
   */
  public static long parseLongVal(String longVal)
	{
		try
		{
			return Long.parseLong(longVal);
		} catch (Exception e)
		{
			return 0;
		}
	}

  /**
   * Returns a boxed Short. Any unparsable or out-of-range input, such as "40000", falls back to a
   * boxed 0.
   */
  public static Short parseShortVal(String shortVal)
	{
		try
		{
			return Short.parseShort(shortVal);
		} catch (Exception e)
		{
			return 0;
		}
	}
  
  /**
   * Only -128..127 parse; "200" or null gives 0.
   */
  public static byte parseByteVal(String byteVal)
	{
		try
		{
			return Byte.parseByte(byteVal);
		} catch (Exception e)
		{
			return 0;
		}
	}
  
  /**
   * Null makes parseDouble throw a NullPointerException, which is caught here like any format
   * error, so the result is 0.
   */
  public static double parseDoubleVal(String doubleVal)
	{
		try
		{
			return Double.parseDouble(doubleVal);
		} catch (Exception e)
		{
			return 0;
		}
	}

  /**
   * Converts the scenario's start string, in MM/dd/yy HH:mm:ss form, to absolute milliseconds.
   * Callers compare the result with other millisecond values; 0 means the string is unavailable or
   * unparsable.
   */
  public static long getTestRunStartTime(String testRunNum)
  {
    try
    {
      DBMonitoringExtLogger.log(5000, 
          "", "", className, "getTestRunStartTime", "", 
          "Method Called. testRunNum = " + testRunNum);
      
      //getting test run start time
      String testRunStartDate = Scenario.getTestRunStartTime(Integer.parseInt(testRunNum));

      long testRunStartTime = ExecutionDateTime.
          convertFormattedDateToMilliscond(testRunStartDate, "MM/dd/yy HH:mm:ss", null);
      
      return testRunStartTime;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, 
          "", "", className, "getTestRunStartTime", "", "Exception - ", ex);
      return 0;
    }
  }
  
  /**
   * Returns the run's end in absolute milliseconds, or 0 on failure. Online runs use the last
   * packet's timestamp; offline runs use the end of the preset window computed by CommonUtils.
   */
  public static long getTestRunEndTime(CommonParams commonParams)
  {
    try
    {
      DBMonitoringExtLogger.log(5000, 
          "", "", className, "getTestRunEndTime", "", "Method Called. ");
      
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(
                Integer.parseInt(commonParams.getTestRun()), commonParams.getClient_connection_key());
      long testRunEndTime;
      // Online means both a TestRunData for this client and a hit in the status command. Either
      // one missing uses the offline path.
      boolean isOnline = isTestIsOnline(commonParams.getTestRun());

      if(testRunDataObj != null && isOnline) //Online mode
      {
        //Getting the last packet
        data lastPacketObj = testRunDataObj.getTestRunPacketCacheObj().getLastDataPacket();

        if(lastPacketObj == null)
        {
          DBMonitoringExtLogger.log(40000,
              "", "", className, "getTestRunEndTime", "", 
              "Last packet information not available for testRun = " + commonParams.getTestRun() + ".");
        }

        testRunEndTime = (long) lastPacketObj.getAbsTimeStamp();
      }
      else //Offline mode
      {
        CommonUtils commonUtils = new CommonUtils();
        // The offline end depends on the selected preset, so a "last N" preset gives the end of
        // that preset window rather than a fixed run end.
        long startAndEndTime[] = commonUtils.getStartAndEndTimeOfflineMode(
            Integer.parseInt(commonParams.getTestRun()), getPresetValue(commonParams));
        
        DBMonitoringExtLogger.log(10000, 
            "", "", className, "getTestRunEndTime", "", 
            "Offline Mode - start time = " + startAndEndTime[0] + ", end time = " + startAndEndTime[1]);
        
        testRunEndTime = startAndEndTime[1];
      }
      return testRunEndTime;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, 
          "", "", className, "getTestRunEndTime", "", "Exception - ", ex);
      return 0;
    }
  }

  public static void main(String[] args) 
  {
    String row = "1,sa,sleeping,0,XTP_CKPT_AGENT,master,0,0,0,0,0,0,0,0,0,170169766,WAIT_XTP_HOST_WAIT,,3%2f20%2f2019+5%3a41%3a39+PM,0,,,,,,3%2f20%2f2019+5%3a41%3a39+PM,0,,0,,,,,,";
     // A split limit of -1 keeps trailing empty fields, so the printed count includes the empty
     // columns at the end of the row.
     String data[] = row.split(",", -1);
     System.out.println(data.length);
  }
  
   /**
   * This method will enable or disable the forward rewind buttons.
   * @return 
   */
  public static ForwardRewindModel getEnableDisableValuesForForwardRewind(CommonParams commonParams, 
                  long startTimeInMillis, Long startAndEndTime[], Long startAndEndTimeForGraph[])
  {
    // startTimeInMillis is added to second offsets before the product is multiplied by 1000, so it
    // must be the run epoch in seconds. processCommonObjectsForStats passes exactly that.
    // startAndEndTime holds run-relative seconds from getStartAndEndTimeForDB.
    DBMonitoringExtLogger.log(5000, 
        "", "", className, "getEnableDisableValuesForForwardRewind", "", "Method Called.");
    
    ForwardRewindModel forwardRewindModel = new ForwardRewindModel();

    long testRunStartTimeInMillis = getTestRunStartTime(commonParams.getTestRun());
    long testRunEndTimeInMillies = getTestRunEndTime(commonParams);
    
    DBMonitoringExtLogger.log(10000, "", "", className, 
        "getEnableDisableValuesForForwardRewind", "", "testRunStartTimeInMillis = " + testRunStartTimeInMillis + 
        ", testRunEndTimeInMillies = " + testRunEndTimeInMillies);
    
    // Absolute millisecond window stored by processCommonObjectsForStats for a custom preset. It
    // must already be a two-element array here, because both elements are read.
    Long startAndEndTimeForCustom[] = 
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
    
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewind", "", 
        "Start Time For Custom = " + startAndEndTimeForCustom[0] + ", End Time For Custom = " + startAndEndTimeForCustom[1]);
    
    // For example, an epoch of 1,000,000 s with offsets {540, 600} gives a table window of
    // 1,000,540,000..1,000,600,000 ms.
    long tableStartTime = (startAndEndTime[0] + startTimeInMillis)*1000;
    long tableEndTime = (startAndEndTime[1] + startTimeInMillis)*1000;
    long graphStartTime = 0, graphEndTime = 0;
    
    if(startAndEndTimeForGraph != null)
    {
      graphStartTime = (startAndEndTimeForGraph[0] + startTimeInMillis)*1000;
      graphEndTime = (startAndEndTimeForGraph[1] + startTimeInMillis)*1000;
    }
    
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewind", "", "Table Start And End Time == " 
        + tableStartTime + ", and " + tableEndTime);
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewind", "", "Graph Start And End Time == "
        + graphStartTime + ", and " + graphEndTime);
    
    // A custom preset starts with forward off and rewind on. The checks below may then override
    // those values.
    if(commonParams.getSelectedPreset().toLowerCase().equals("custom"))
    {
      forwardRewindModel.setEnableForward(false);
      forwardRewindModel.setEnableRewind(true);
    }
    
    if(commonParams.isForward()) //If the direction is forward
    {
      if(commonParams.getSelectedPreset().toLowerCase().equals("custom")) 
      {
        // Forward stays possible only while the table end is before the stored custom end;
        // reaching or passing it sets error code 1208.
        if(tableEndTime >= startAndEndTimeForCustom[1])
        {
          forwardRewindModel.setEnableForward(false); 
          forwardRewindModel.setErrorCode(1208);
        }
        else
        {
          forwardRewindModel.setEnableForward(true); 
        }
      }
      else //For Rest of the other panels
      {
        // Other presets are bounded by the run end from getTestRunEndTime. With a run end of
        // 1,000,600,000 ms, the example window above disables forward.
        if(tableEndTime >= testRunEndTimeInMillies)
        {
          forwardRewindModel.setEnableForward(false); 
          forwardRewindModel.setErrorCode(1208);
        }
        else
        {
          forwardRewindModel.setEnableForward(true); 
        }
      }
    }

    // After a rewind, forward is always re-enabled, and after a forward, rewind is always
    // re-enabled.
    if(commonParams.isRewind()) //If the direction is rewind
    {
      forwardRewindModel.setEnableForward(true);
    }
    
    if(commonParams.isForward()) //If the direction is forward
    {
      forwardRewindModel.setEnableRewind(true);
    }

    // A rewind that has moved the table start before the run start disables rewind, with error
    // code 1208, for custom and non-custom presets alike.
    if(commonParams.isRewind() && tableStartTime < testRunStartTimeInMillis)//If the direction is rewind
    {
      if(commonParams.getSelectedPreset().toLowerCase().equals("custom"))
      {
        forwardRewindModel.setEnableRewind(false);
        forwardRewindModel.setErrorCode(1208);
      }
      else
      {
        if(tableStartTime < testRunStartTimeInMillis)
        {
          forwardRewindModel.setEnableRewind(false); 
          forwardRewindModel.setErrorCode(1208);
        }
      }
    }
    
    // Applied last, so a current-time request always ends with rewind on and forward off, whatever
    // was decided above.
    if(commonParams.isCurrentTime())//If the direction is current time
    {
      forwardRewindModel.setEnableRewind(true); 
      forwardRewindModel.setEnableForward(false); 
    }
    DBMonitoringExtLogger.log(10000, 
            "", "", className, "getEnableDisableValuesForForwardRewind", "", "forwardRewindModel = " + forwardRewindModel);
    return forwardRewindModel;
  }
  
  /**
   * This method will enable or disable the forward rewind buttons.
   * @return 
   */
  public static ForwardRewindModel getEnableDisableValuesForForwardRewindRTG(CommonParams commonParamsObj, 
          Long startAndEndTime[])
  {
    DBMonitoringExtLogger.log(5000, 
        "", "", className, "getEnableDisableValuesForForwardRewindRTG", "", "Method Called.");
    
    ForwardRewindModel forwardRewindModel = new ForwardRewindModel();

    long testRunStartTimeInMillis = getTestRunStartTime(commonParamsObj.getTestRun());
    long testRunEndTimeInMillies = getTestRunEndTime(commonParamsObj);
    
    DBMonitoringExtLogger.log(10000, "", "", className, 
        "getEnableDisableValuesForForwardRewindRTG", "", "testRunStartTimeInMillis = " + testRunStartTimeInMillis + 
        ", testRunEndTimeInMillies = " + testRunEndTimeInMillies);
    
    Long startAndEndTimeForCustom[] = 
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
    
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewindRTG", "", 
        "Start Time For Custom = " + startAndEndTimeForCustom[0] + ", End Time For Custom = " + startAndEndTimeForCustom[1]);
    
    // No epoch is added here. The graph bounds stay 0 and only appear in the log line below.
    long tableStartTime = startAndEndTime[0];
    long tableEndTime = startAndEndTime[1];
    long graphStartTime = 0, graphEndTime = 0;
    
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewindRTG", "", "Table Start And End Time == " 
        + tableStartTime + ", and " + tableEndTime);
    DBMonitoringExtLogger.log(10000, 
        "", "", className, "getEnableDisableValuesForForwardRewindRTG", "", "Graph Start And End Time == "
        + graphStartTime + ", and " + graphEndTime);
    
    if(commonParamsObj.getSelectedPreset().toLowerCase().equals("custom"))
    {
      forwardRewindModel.setEnableForward(false);
      forwardRewindModel.setEnableRewind(true);
    }
    
    if(commonParamsObj.isForward()) //If the direction is forward
    {
      if(commonParamsObj.getSelectedPreset().toLowerCase().equals("custom")) 
      {
        // The forward limit is the stored custom end for custom presets and the run end otherwise.
        // Reaching it disables forward and sets 1208.
        if(tableEndTime >= startAndEndTimeForCustom[1])
        {
          forwardRewindModel.setEnableForward(false); 
          forwardRewindModel.setErrorCode(1208);
        }
        else
        {
          forwardRewindModel.setEnableForward(true); 
        }
      }
      else //For Rest of the other panels
      {
        if(tableEndTime >= testRunEndTimeInMillies)
        {
          forwardRewindModel.setEnableForward(false); 
          forwardRewindModel.setErrorCode(1208);
        }
        else
        {
          forwardRewindModel.setEnableForward(true); 
        }
      }
    }

    if(commonParamsObj.isRewind()) //If the direction is rewind
    {
      forwardRewindModel.setEnableForward(true);
    }
    
    if(commonParamsObj.isForward()) //If the direction is forward
    {
      forwardRewindModel.setEnableRewind(true);
    }

    // As in the non-graph version, a table start before the run start disables rewind, and the
    // current-time check that follows has the final say.
    if(commonParamsObj.isRewind() && tableStartTime < testRunStartTimeInMillis)//If the direction is rewind
    {
      if(commonParamsObj.getSelectedPreset().toLowerCase().equals("custom"))
      {
        forwardRewindModel.setEnableRewind(false);
        forwardRewindModel.setErrorCode(1208);
      }
      else
      {
        if(tableStartTime < testRunStartTimeInMillis)
        {
          forwardRewindModel.setEnableRewind(false); 
          forwardRewindModel.setErrorCode(1208);
        }
      }
    }
    
    if(commonParamsObj.isCurrentTime())//If the direction is current time
    {
      forwardRewindModel.setEnableRewind(true); 
      forwardRewindModel.setEnableForward(false); 
    }
    DBMonitoringExtLogger.log(10000, 
            "", "", className, "getEnableDisableValuesForForwardRewindRTG", "", "forwardRewindModel = " + forwardRewindModel);
    return forwardRewindModel;
  }
  
  /**
   * This method is to check whether ip is valid or not.
   * @param ip
   * @return 
   */
  public static boolean isValidIP(String ip)
  {
    // The string is split on a literal dot; anything other than exactly four parts is rejected. A
    // part that does not parse as an int gives false; for example, "1..2.3" has an empty third
    // part.
    boolean isValidIP = true;
    String[] groupsFromIp;
    int value;

    try 
    {
        groupsFromIp = ip.split("\\.");
        if (groupsFromIp == null || groupsFromIp.length != 4) 
        {
            return false;
        } 
        else 
        {
            for (int i = 0; i < groupsFromIp.length; i++) 
            {
                value = Integer.parseInt(groupsFromIp[i]);
            }
        }
    } catch (NumberFormatException e) 
    {
        isValidIP = false;
    }
    return isValidIP;
  }
  
  public static String[] getArrOfWeek() 
  {
    try
    {
      DBMonitoringExtLogger.log(5000, 
          "", "", className, "getArrOfWeek", "", "method called");

      // The configured number of weeks of history, with a default of "1", sets the array length.
      String retentionPeriod = PropertyReader.getMsSqlConfigData(null, 
          "netstorm.mssql.batchJobDaysHistory", 
          "1");
      String weeks[] = new String[Integer.parseInt(retentionPeriod)];
      
      // Labels are 1-based and pluralised after the first. A setting of 3 gives ["1 Week", "2
      // Weeks", "3 Weeks"], and 0 gives an empty array.
      for (int i = 0; i < weeks.length; i++) 
      {
        if (i == 0)
          weeks[i] = "1 Week";
        else
          weeks[i] = (i + 1) + " Weeks";
      }
      return weeks;
    }
    catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000,
          "", "", className, "getArrOfWeek", "", "Exception:-", ex);
      // A non-numeric or negative setting throws, and the method returns null rather than an empty
      // array.
      return null;
    }
  }
  
  /**
   * Returns the graph's preset string. A rewind or forward step replaces it with the shown window
   * moved by one progress interval, as SPECIFIED_TIME_<startMs>_<endMs>; otherwise
   * getPresetValue's result is returned. Parse failures are not caught here and reach the caller.
   */
  public static String getPresetForGraph(CommonParams commonParamsObj)
  {
    String preset = getPresetValue(commonParamsObj);
    String startDateTimeTemp, endDateTimeTemp;
    long startTimeTemp = 0, endTimeTemp = 0;
    
    if(commonParamsObj.isRewind()) //It means we are doing rewind scenario
    {         
      startDateTimeTemp = commonParamsObj.getStartDate() + " " + commonParamsObj.getStartTime();
      endDateTimeTemp = commonParamsObj.getEndDate() + " " + commonParamsObj.getEndTime();

      String startInterval[] = rptUtilsBean.split(commonParamsObj.getStartTime(), ":");
      String endInterval[] = rptUtilsBean.split(commonParamsObj.getEndTime(), ":");


      if(startInterval.length < 3) //It means having only Hr and Min
      {
        //Converting time into milliseconds
        startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
            "MM/dd/yy HH:mm", null);
      }
      else
      {
        //Converting time into milliseconds
        startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
            "MM/dd/yy HH:mm:ss", null);
      }

      if(endInterval.length < 3) //It means having only Hr and Min
      {
        //Converting time into milliseconds
        endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
            "MM/dd/yy HH:mm", null);
      }
      else
      {
        //Converting time into milliseconds
        endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
            "MM/dd/yy HH:mm:ss", null);
      }                

      String progressInterval = PropertyReader.getMsSqlConfigData(null, 
          "netstorm.mssql.query.progressInterval", 
          "60");

      // The interval is in seconds, so it is scaled by 1000 to shift the millisecond bounds. With
      // 60 the window moves back 60,000 ms.
      startTimeTemp = startTimeTemp - Long.parseLong(progressInterval) * 1000;
      endTimeTemp = endTimeTemp - Long.parseLong(progressInterval) * 1000;                

      preset = "SPECIFIED_TIME_" + startTimeTemp + "_" + endTimeTemp;
    }
    else if(commonParamsObj.isForward()) //It means we are doing forward scenario
    {
      startDateTimeTemp = commonParamsObj.getStartDate() + " " + commonParamsObj.getStartTime();
      endDateTimeTemp = commonParamsObj.getEndDate() + " " + commonParamsObj.getEndTime();

      String startInterval[] = rptUtilsBean.split(commonParamsObj.getStartTime(), ":");
      String endInterval[] = rptUtilsBean.split(commonParamsObj.getEndTime(), ":");

      if(startInterval.length < 3) //It means having only Hr and Min
      {
        //Converting time into milliseconds
        startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
            "MM/dd/yy HH:mm", null);
      }
      else
      {
        //Converting time into milliseconds
        startTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeTemp, 
            "MM/dd/yy HH:mm:ss", null);
      }

      if(endInterval.length < 3) //It means having only Hr and Min
      {
        //Converting time into milliseconds
        endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
            "MM/dd/yy HH:mm", null);
      }
      else
      {
        //Converting time into milliseconds
        endTimeTemp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeTemp, 
            "MM/dd/yy HH:mm:ss", null);
      }                

      String progressInterval = PropertyReader.getMsSqlConfigData(null, 
          "netstorm.mssql.query.progressInterval", 
          "60");

      // A forward step shifts both bounds later by the same interval, for example 60,000 ms for
      // the default of 60.
      startTimeTemp = startTimeTemp + Long.parseLong(progressInterval) * 1000;
      endTimeTemp = endTimeTemp + Long.parseLong(progressInterval) * 1000;                

      preset = "SPECIFIED_TIME_" + startTimeTemp + "_" + endTimeTemp;
    }
    return preset;
  }
  
  /**
   * ftlTimeStamp is in seconds relative to the run epoch. The marker below prints as "-".
   * Returns "" on failure.
   */
  public static String timeStampConverterInFormatWithEpoch(long ftlTimeStamp ,String testRun)
  {
    String formattedTime = "";
    try {
      long epochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));

      if (epochTime == 0) {
        epochTime = CommonUtils.getEpocTime(null, testRun) / 1000;
      }
      // The sum in seconds is only logged; the formatted value below is recomputed in
      // milliseconds.
      long formattedTS = (ftlTimeStamp + epochTime);
      DBMonitoringExtLogger.log(5000, "", "", className,
              "timeStampConverterInFormatWithEpoch", "", "formattedTS = " + formattedTS);

      // This marker value is printed as "-" and is never added to the epoch.
      if (ftlTimeStamp == -123456789) {
        formattedTime = "-";
      } else {
        // The run-relative seconds plus the epoch, times 1000, give absolute milliseconds. For
        // example, 600 + 1,000,000 yields 1,000,600,000 ms.
        long abstime = (ftlTimeStamp + epochTime) * 1000L;
        formattedTime = ExecutionDateTime.getDateInFormattedString(abstime);
      }
      DBMonitoringExtLogger.log(5000, "", "", className,
              "timeStampConverterInFormatWithEpoch", "", "formattedDate = " + formattedTime);
    } catch (Exception ex) {
      DBMonitoringExtLogger.log(40000, "", "", className,
              "timeStampConverterInFormatWithEpoch", "", "Exception - ", ex);
    }
    return formattedTime;
  }
  
  /**
   * Subtracts whole days from a millisecond time. For 2 days that is 172,800,000 ms. A negative
   * day count moves the time forward.
   */
  public static long getPreviousTimeInMillis(long timeInMillis,  int lastNDays)
  {
    long time =0;
    try
    {
     
      long timeInMillis1= TimeUnit.DAYS.toMillis( lastNDays );
      DBMonitoringExtLogger.log(5000, "", "", className, "getPreviousTimeInMillis", "", 
                   "timeInMillis "+ timeInMillis1 + " days" + lastNDays );
      
      time= timeInMillis - timeInMillis1;
      DBMonitoringExtLogger.log(5000, "", "", className, "getPreviousTimeInMillis", "", 
                   "time "+ time);
    }
    catch(Exception ex)
    {
       DBMonitoringExtLogger.log(40000, "", "", className, "getPreviousTimeInMillis", ""
         , "Exception - ", ex);
    }
    return time;
  }
  
  /**
   * Builds a Hibernate query from the catalogue entry for queryKey. Its parts are joined with
   * single spaces in the order Query, condition, finalClause, orderByClause, and each part is
   * URL-decoded first. The condition is added only when isTimeRange is true. A missing key, bad
   * run number or any other error makes the method return null.
   */
  public static Query getDAOQueryForStats(String queryKey, CommonParams commonParams, Session session, boolean isTimeRange)
  {
    Query query= null;
    DBMonitoringExtLogger.log(5000, "", "", className, "getDAOQueryForStats", "", "Method Called");
    try
    {
      JSONObject daoQueryForStatsJson = getDAOQueryOnlyForStats(queryKey);
      String queryText = CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("Query")) ;

      if(daoQueryForStatsJson.get("condition")!= null && isTimeRange)
      {
        String condition =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("condition"));
        queryText = queryText + " " +condition;
      }
      
      if(daoQueryForStatsJson.get("finalClause")!= null)
      {
        String finalClause =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("finalClause"));
        queryText = queryText + " " +finalClause;
      }
      
      if(daoQueryForStatsJson.get("orderByClause")!= null)
      {
        String orderByClause =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("orderByClause"));
        queryText = queryText + " " +orderByClause;
      }
      
      // Every @@TR@@ becomes the run number re-rendered as an int, so " 0042 " becomes "42". The
      // pattern has no regex metacharacters and the replacement has only digits, so replaceAll
      // acts as a literal substitution here.
      queryText = queryText.replaceAll("@@TR@@", String.valueOf(Integer.parseInt(commonParams.getTestRun().trim())));
         
      // The entry's isHql flag must be a JSON boolean. When it is true the text is parsed as HQL;
      // when it is absent or false, the text is sent as native SQL.
      if(daoQueryForStatsJson.get("isHql") != null && (boolean) daoQueryForStatsJson.get("isHql"))
        query = session.createQuery(queryText);
      else
        query = session.createSQLQuery(queryText);
      DBMonitoringExtLogger.log(10000, "", "", className, 
              "getDAOQueryForStats", "", queryText +" WITH globalId ="+ commonParams.getGlobalId() +"]");
    }catch (Exception exception)
    {
       DBMonitoringExtLogger.log(40000, "", "", className, "getDAOQueryForStats", "", "Exception - ", exception); 
    }
    return query; 
  }
  
  /**
   * Same assembly as the four-argument overload, except for the condition. It is added only when a
   * drill-down filter is set: a session id other than -1, or a wait category or wait type that is
   * neither "NA" nor "". commonParams must be non-null, since the test-run substitution reads it;
   * otherwise the method logs and returns null.
   */
  public static Query getDAOQueryForStats(String queryKey, CommonParams commonParams, Session session)
  {
    Query query= null;
    DBMonitoringExtLogger.log(5000, "", "", className, "getDAOQueryForStats", "", "Method Called");
    try
    {
      JSONObject daoQueryForStatsJson = getDAOQueryOnlyForStats(queryKey);
      String queryText = CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("Query")) ;

      if(daoQueryForStatsJson.get("condition")!= null && commonParams != null)
      {
        if((commonParams.getDrilldownSessionId() != -1L) || ((!commonParams.getDrilldownWaitCategory().equals("NA") 
                && !commonParams.getDrilldownWaitCategory().equals(""))) 
                || ((!commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals(""))))
        {
          String condition =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("condition"));
          queryText = queryText + " " +condition;
        }
      }
      
      if(daoQueryForStatsJson.get("finalClause")!= null)
      {
        String finalClause =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("finalClause"));
        queryText = queryText + " " +finalClause;
      }
      
      if(daoQueryForStatsJson.get("orderByClause")!= null)
      {
        String orderByClause =CommonUtility.urlDecoder((String) daoQueryForStatsJson.get("orderByClause"));
        queryText = queryText + " " +orderByClause;
      }
      
      queryText = queryText.replaceAll("@@TR@@", String.valueOf(Integer.parseInt(commonParams.getTestRun().trim())));
         
      if(daoQueryForStatsJson.get("isHql") != null && (boolean) daoQueryForStatsJson.get("isHql"))
        query = session.createQuery(queryText);
      else
        query = session.createSQLQuery(queryText);
      DBMonitoringExtLogger.log(10000, "", "", className, 
              "getDAOQueryForStats", "", queryText +" WITH globalId ="+ commonParams.getGlobalId() +"]");
    }catch (Exception exception)
    {
       DBMonitoringExtLogger.log(40000, "", "", className, "getDAOQueryForStats", "", "Exception - ", exception); 
    }
    return query; 
  }
  
  /**
   * Returns the catalogue entry for queryKey, or null when the key is absent or loading fails. The
   * whole catalogue is kept on the shared cache DAO, so the file is read only while that cached
   * object is null or empty.
   */
  public static JSONObject getDAOQueryOnlyForStats(String queryKey)
  {
    JSONObject daoQueryForStatsJson = null;
    DBMonitoringExtLogger.log(5000, "", "", className, "getDAOQueryOnlyForStats", "", "Method Called");
    try
    {
      JSONParser parser = null;
      FileReader fileReader = null;
      JSONObject daoQueryJson = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getDaoQueriesJson();
      
       if(daoQueryJson == null || daoQueryJson.size() == 0)
       {
         // The main file under the system path is preferred, and the .bkp copy is used only when
         // it does not exist. If neither exists, FileReader throws and the method returns null.
         File queriesFile = new File(Config.pathToSys() + "/dbMonitoringQueries.json");
         //Fall back to the backup file if the queries file does not exist
         if(!queriesFile.exists())
         {
           queriesFile = new File(Config.pathToSys() + "/dbMonitoringQueries.json.bkp");
         }
         fileReader = new FileReader(queriesFile);
        
         parser = new JSONParser();
       
         if(fileReader!= null)
         {
           try
           {
             daoQueryJson = (JSONObject) parser.parse(fileReader);
           }
           finally
           {
             // The reader is closed even when parsing throws. In that case the cache is not
             // updated, so the next call tries the file again.
             fileReader.close();
           }
           DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setDaoQueriesJson(daoQueryJson);
         }
       }
     
        daoQueryForStatsJson = (JSONObject) daoQueryJson.get(queryKey);
      
    }catch (Exception exception)
    {
       DBMonitoringExtLogger.log(40000, "", "", className, "getDAOQueryOnlyForStats", "", "Exception - ", exception); 
    }
    return daoQueryForStatsJson;
  }
  
  /**
   * Decodes a catalogue fragment as UTF-8 form encoding, so "a%20b+c" becomes "a b c". Null gives
   * "". A malformed escape such as a lone "%" makes the decoder throw, and the input is then
   * returned unchanged.
   */
  public static String urlDecoder(String dataTobeEncoded)
  {
    try
    {
      String encodeddata ="";
      if(dataTobeEncoded == null)
      {
       DBMonitoringExtLogger.log(40000, "", "", className, "urlDecoder", "", "Data is null");
       return "";
      }
      else
      {
         encodeddata = URLDecoder.decode(dataTobeEncoded,"UTF-8");  
      }
      
      return encodeddata;
    }catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "urlDecoder", "", "Exception - ", ex);  
      return dataTobeEncoded;
    }
  }
  
  /**
   * Builds the table window, graph window, display strings and button states that a stats request
   * needs. The table uses the tabular shape unless the request is aggregate, while the graph
   * always uses the graph shape. On any exception the CommonObjects created at the start is
   * returned with none of its setters called.
   */
  public static CommonObjects processCommonObjectsForStats(CommonParams commonParams, Object customObject)
  {
    CommonObjects commonObjects = new CommonObjects();
    try
    {
      long unixEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));

      if (unixEpochTime == 0) {
        unixEpochTime = CommonUtils.getEpocTime(null, commonParams.getTestRun()) / 1000;
      }
      
      Long[] startAndEndTime = getStartAndEndTimeForDB(commonParams, !commonParams.isAggregrate());
      Long[] startAndEndTimeForGraph = getStartAndEndTimeForDB(commonParams, false);
      
      DBMonitoringExtLogger.log(10000, "", "", className,
              "getDataForSystemQueryExecution", "", "startAndEndTime[0] = " + startAndEndTime[0] + ", startAndEndTime[1] = " 
                + startAndEndTime[1]);

      // Run-relative seconds plus the epoch, times 1000, give absolute milliseconds. Offsets {540,
      // 600} with an epoch of 1,000,000 s give 1,000,540,000..1,000,600,000.
      long startTimeOfTable = (startAndEndTime[0] + unixEpochTime) * 1000;
      long endTimeOfTable = (startAndEndTime[1] + unixEpochTime) * 1000;

      DBMonitoringExtLogger.log(10000, "", "", className,
              "getDataForSystemQueryExecution", "", "startTimeOfTable = " + startTimeOfTable + ", endTimeOfTable = " 
              + endTimeOfTable);

      // Only a fresh custom request, with no step, records its absolute window. Later forward
      // steps on a custom preset compare against this stored end.
      if (commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward()) {
        Long star_end_time[] = new Long[2];
        star_end_time[0] = startTimeOfTable;
        star_end_time[1] = endTimeOfTable;
        DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(star_end_time);
      }
      
      // This must run after the custom window is stored, because
      // getEnableDisableValuesForForwardRewind reads it. The epoch passed is in seconds, which
      // that method expects.
      ForwardRewindModel forwardRewindModel = getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, startAndEndTime, null);
      
       if (startAndEndTime == null || startAndEndTime.length < 2 ) 
      {
        throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);
      }
      
      String[] startAndEndTimeForDisplay = new String[2];
      
      // Display strings are built from the same absolute millisecond bounds as the table window.
      startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[0] + unixEpochTime) * 1000);
      startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[1] + unixEpochTime) * 1000);
      
      DBMonitoringExtLogger.log(10000, "", "", className,
              "getDataForSystemQueryExecution", "", "startTimeForDB = " + startAndEndTime[0]
              + ", endTimeForDB = " + startAndEndTime[1]);

      commonObjects.setForwardRewindModel(forwardRewindModel);
      commonObjects.setStartAndEndTimeForDB(startAndEndTime);
      commonObjects.setStartAndEndTimeForGraph(startAndEndTimeForGraph);
      commonObjects.setStartAndEndTimeForDisplay(startAndEndTimeForDisplay);
      
    }catch(Exception ex)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, 
          "processCommonObjectsForStats", "", "Exception - " + ex.getMessage(), ex);
    }
    return commonObjects;
  }
  
  public static String replaceSingleQuotedValues(String query,String patternToReplace)
  {
    // Replaces each non-empty single-quoted literal, quotes included. "name = 'abc'" with "?"
    // becomes "name = ?", while an empty '' is left alone. As with Matcher.replaceAll, "$" and "\"
    // in the replacement are treated specially.
    Pattern singleQuoteRegex = Pattern.compile("'([^']+)'");
    return singleQuoteRegex.matcher(query).replaceAll(patternToReplace);
  }
  
  public static String replaceNumericValues(String query, String patternToReplace)
  {
      // Every run of digits is replaced, including digits inside identifiers, so "col1 = 5" with
      // "?" becomes "col? = ?".
      Pattern numericValues = Pattern.compile("[0-9]+");
      return numericValues.matcher(query).replaceAll(patternToReplace);
  }
  
  public static String replaceSingleQuotedAndNumericValues(String query, String patternToReplace)
  {
    // Quoted literals are replaced first, so digits inside quotes vanish with their literal
    // instead of being replaced separately. "id = 5 and n = 'x1'" becomes "id = ? and n = ?".
    query = replaceSingleQuotedValues(query, patternToReplace);
    query = replaceNumericValues(query, patternToReplace);
    return query;
  }
  
  public static double setDoubleValuePattern(double value, String pattern)
  {
    try
    {
      // Null or empty patterns fall back to "#.###", so 3.14159 becomes "3.142" and then 3.142.
      // DecimalFormat's default rounding mode is HALF_EVEN.
      if(pattern == null || pattern.isEmpty())
         pattern = "#.###";
      
      DecimalFormat decimalFormatter = new DecimalFormat(pattern);
      
      String patternValue = decimalFormatter.format(value);

      // The formatted text is parsed back through parseDoubleVal, so any text that is not a valid
      // double becomes 0 instead of throwing.
      return parseDoubleVal(patternValue);
    }
    catch(Exception exception)
    {
      DBMonitoringExtLogger.log(40000, "", "", 
            className, "setDoubleValuePattern", "", "Exception - ", exception);
      return 0.0D;
    }
  }
}
