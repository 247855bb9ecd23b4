/*
 * Picks test runs from the output of the nsu_show_test_logs command, run through
 * Utility.runCommands, and reports them as pipe-joined or JSON strings. Each output line after the
 * first is split on the pipe character. Fields 2, 5 and 6 are taken as run number, start time and
 * duration, and getDashboardTestRunData also reads field 16 for the run state. The online and
 * offline lookups rank runs in a sorted map by a timestamp from DurationInMilliSec, while the
 * dashboard lookup keys runs by number. Each lookup returns the string -1 when the command output
 * is missing or a step throws.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.simple.JSONObject;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class SyncPointTestRunData {
	 private static String className = "SyncPointTestRunData";

    
    /**
     * Runs the command with -lRr and returns the run with the earliest start, as
     * run|start|duration. Rows whose start time cannot be parsed all get key 0 and so sort first.
     * Rows with equal keys overwrite each other, leaving the last one read.
     */
    public static String getOnlineTR()  {
    	Log.debugLog(className, " getOnlineTR ", "", "", "method start ");
      SortedMap<Long, String> map = new TreeMap<Long, String>();
      String newtr = "-1";
      String testRun = "";
       
      try
      {
        newtr = "-1";

        String command = "nsu_show_test_logs";
        String args  = "-lRr";
        List<String> result = Utility.runCommands (command, args);
        
        if( result == null)
          return newtr;

        // The first line is never read as a run, so at least two lines are needed.
        if (result == null || result.size() < 2)
        {
          Log.debugLogAlways(className, "getOnlineTR", " -- ", "error message =", "no test run found");
          return newtr;
        }
        else if (result.size() >= 2)
        {  	
          for (int i = 1; i < result.size(); i++)
          {
              // A line with fewer than seven pipe-separated fields throws here, and the method
              // returns -1.
              String temp[] = result.get(i).split("\\|");
              // In online mode the key is the start time alone, because DurationInMilliSec adds no
              // duration.
              map.put(DurationInMilliSec(temp[5],temp[6], "online"), temp[2]+"|"+temp[5]+"|"+temp[6]);
          }
          testRun = map.get(map.firstKey());
          Log.debugLog("SyncPointTestRunData", " getOnlineTR ", "", "", "method end. multiple testrun = "+ testRun);
          return testRun;
        } else {
        	 String temp[] = result.get(1).split("\\|");
           testRun = temp[2]+"|"+temp[5]+"|"+temp[6];
           Log.debugLog("SyncPointTestRunData", " getOnlineTR ", "", "", "method end. single testrun = "+ testRun);
           return testRun;
        }
      }
      catch(Exception e) 
      {
        Log.stackTraceLog("SyncPointTestRunData", " getOnlineTR ", "", "Error while fetching the TR List , SO returning the Dummy Test run", " exception =>", e);
        return "-1";
      }
    }
    
    /**
     * Runs the command with -lr and keys each run by its start plus its duration, then returns the
     * run whose computed end is latest. Output lines are also echoed to standard output.
     */
    public static  String getOfflineTR() {
      Log.debugLog("SyncPointTestRunData", " getOfflineTR ", "", "", "method start");
      String newtr;
      SortedMap<Long, String> map = new TreeMap<Long, String>();
      String testRun = "-1";
      
      try
      {
        newtr = "-1";
        String command = "nsu_show_test_logs";
        String args  = "-lr";
        List<String> result = Utility.runCommands (command, args);

        if(result != null)
        {
          for (String each : result) 
          {
            System.out.println(each);
          }
        }

        if(result == null || result.size() < 2)
        {
          testRun = "-1";
          Log.debugLog("SyncPointTestRunData", " getOfflineTR ", "", "", "method start. Dummy Testrun = "+ testRun);
          return testRun;
        }
     
        for (int i = 1; i < result.size(); i++)
        {
          String temp[] = result.get(i).split("\\|");
          map.put(DurationInMilliSec(temp[5],temp[6], "offline"), temp[2]+"|"+temp[5]+"|"+temp[6]);
        }
        // lastKey gives the largest start plus duration, which is the latest end.
        testRun = map.get(map.lastKey());
        Log.debugLog("SyncPointTestRunData", " getOfflineTR ", "", "", "method start.  Testrun = "+ testRun);
        return testRun;
      }
      catch(Exception e) 
      {
        Log.stackTraceLog("SyncPointTestRunData", " getOfflineTR ", "", "Error while fetching the TR List , SO returning the Dummy Test run", "", e);
        return "-1";
      }
    }
    
    /**
     * Returns the start time in milliseconds, parsed as MM/dd/yy HH:mm:ss in the JVM default time
     * zone. Only in offline mode is the colon-separated duration added. A null start or any parse
     * failure returns 0.
     */
    public static long DurationInMilliSec(String startTime,String duration,String mode) 
    { 
      long startTimeMilli,durationMilli = 0;
      
      try
      {
        if(startTime == null)
          return 0; 
       
        startTimeMilli = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        if("offline".equals(mode)) {
        	durationMilli = ExecutionDateTime.convertFormattedTimeToMillisecond(duration, ":");	
        }
      }
      catch (Exception e) 
      { 
        return 0;
      } 
      return startTimeMilli+durationMilli;
    }

    /**
     * Looks up one run by its number and returns a JSON object with testRun, startTime, duration
     * and mode. Runs are keyed by the run number as text, so the argument must match field 2
     * exactly, for example 1234 and not 01234. A repeated number keeps the last line read.
     */
    public String getDashboardTestRunData(String testRun) {
        Log.debugLog("SyncPointTestRunData", " getDashboardTestRunData ", "", "", "method start");
        String newtr;
        Map<String, String> map = new TreeMap<String, String>();
        String command;
        String args;
        
        try {
            newtr = "-1";

            command = "nsu_show_test_logs";
            args = "-lr";

            List<String> result = Utility.runCommands(command, args);

            if (result != null) {
                for (String each : result) {
                    System.out.println(each);
                }
            }

            // A null command result throws at result.size() and is reported as -1 through the
            // catch.
            for (int i = 1; i < result.size(); i++) {
                String temp[] = result.get(i).split("\\|");
                // TestRun, StartTime, Duration, Mode keyed by test run
                     map.put(temp[2], temp[2]+"|"+temp[5]+"|"+temp[6]+"|"+temp[16]);                
            }

            String[] arr = new String[4];
            int tr = -1;;

            String strData = map.get(testRun);
            JSONObject obj = new JSONObject();
            
            arr = rptUtilsBean.strToArrayData(strData, "|");
            String tsr = arr[0];
            // The run number must parse as an integer unless it is -1, otherwise the catch returns
            // -1.
            if (!tsr.equals("-1")) {
                tr = Integer.parseInt(tsr);
            }
            if (arr.length > 0) {
                obj.put("testRun", arr[0]);
            }
            if (arr.length > 1) {
                obj.put("startTime", arr[1]);
            }
            if (arr.length > 2) {
                obj.put("duration", arr[2]);
            }
            if (arr.length > 3) {
                // Field 16 equal to RU marks the run online, and any other value is reported as
                // offline.
                if (arr[3].equals("RU")) {
                    obj.put("mode", "online");
                } else {
                    obj.put("mode", "offline");
                }
            }
            Log.debugLog("SyncPointTestRunData", " getDashboardTestRunData ", "", "", "method start.  Testrun = " + strData);
            return obj.toString();
        } catch (Exception e) {
            Log.stackTraceLog("SyncPointTestRunData", " getDashboardTestRunData ", "Error while fetching the TR List ", "", "", e);
            return "-1";
        }
    }

}
