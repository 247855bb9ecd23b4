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

  /**
   * Passed to Log as the class name in getOnlineTR's opening log call and in the closing log call
   * of getDashboardTestRunData.
   */
  private static String className = "SyncPointTestRunData";
  
  
  /*This methods return the online testRun and ends with running Testrun*/
  public static String getOnlineTR() {
    Log.debugLog(className, " getOnlineTR ", "", "", "method start ");
    List<String> output = null;
    String[] arrData = null;
    
    // The key is the start time in milliseconds, so firstKey gives the earliest start. When two
    // rows share a key, the later row overwrites the earlier one.
    SortedMap<Long, String> sortedMap = new TreeMap<Long, String>();
    try {
      String dummyTR = "-1";
      output = Utility.runCommands("nsu_show_test_logs", "-lRr");
      if (output == null) {
        return dummyTR;
      }
      // With fewer than two lines there is only the header and no run, so the -1 placeholder is
      // returned.
      if (output == null || output.size() < 2) {
        Log.debugLogAlways(className, "getOnlineTR", " -- ", "error message =", "no test run found");
        return dummyTR;
      }
      if (output.size() >= 2) { // 0th line is Header, pick the earliest started online test run
        for (int i = 1; i < output.size(); i++) {
          arrData = output.get(i).split("\\|");
          // Column 2 is the test run, column 5 its start date (MM/dd/yy HH:mm:ss) and column 6 the
          // value passed as startTime. The stored value joins the three with |.
          sortedMap.put(DurationInMilliSec(arrData[5], arrData[6], "online"), (arrData[2] + "|" + arrData[5] + "|" + arrData[6]));
        }
        String trData = sortedMap.get(sortedMap.firstKey());
        Log.debugLog(SyncPointTestRunData.class.getSimpleName(), " getOnlineTR ", "",
                "", "method end. multiple testrun = " + trData);
        return trData;
      } else {
        arrData = output.get(1).split("\\|");
        String trData = (arrData[2] + "|" + arrData[5] + "|" + arrData[6]);

        Log.debugLog(SyncPointTestRunData.class.getSimpleName(), " getOnlineTR ", "",
                "", "method end. single testrun = " + trData);
        return trData;
      }
    } catch (Exception e) {
      Log.stackTraceLog(SyncPointTestRunData.class.getSimpleName(), " getOnlineTR ", "", 
              "Error while fetching the TR List , SO returning the Dummy Test run", " exception =>" , e);
      return "-1";
    } finally {
      output = null;
      arrData = null;
    }
  }

  /*This methods return the offline testRun and ends with finished Testrun*/
  public static String getOfflineTR() {
    Log.debugLog(SyncPointTestRunData.class.getSimpleName(), " getOfflineTR ", "", "","method start");

    List<String> output = null;
    String dummyTR;
    String[] arrData;

    SortedMap<Long, String> sortedMap = new TreeMap<Long, String>();
    try {
      dummyTR = "-1";
      output = Utility.runCommands("nsu_show_test_logs", "-lr");
      if (output != null) {
        for (String str : output) {
          System.out.println(str);
        }
      }
      if (output == null || output.size() < 2) {
        dummyTR = "-1";
        Log.debugLog(SyncPointTestRunData.class.getSimpleName(), " getOfflineTR ", "", "", "method start. Dummy Testrun = " + dummyTR);
        return dummyTR;
      }
      for (int i = 1; i < output.size(); i++) { // 0th line is Header
        arrData = output.get(i).split("\\|");
        sortedMap.put(DurationInMilliSec(arrData[5], arrData[6], "offline"), (arrData[2] + "|" + arrData[5] + "|" + arrData[6]));
      }
      // The offline key is the start plus the column 6 time, so the largest key is the latest end.
      // For example, keys 5000 and 7000 return the 7000 row.
      String trData = sortedMap.get(sortedMap.lastKey()); //get last test run
      Log.debugLog(SyncPointTestRunData.class.getSimpleName(), " getOfflineTR ", "", "", "method start.  Testrun = " + trData);
      return trData;
    } catch (Exception e) {
      Log.stackTraceLog(SyncPointTestRunData.class.getSimpleName(), " getOfflineTR ", "",
              "Error while fetching the TR List , SO returning the Dummy Test run", "", e);
      return "-1";
    } finally {
      output = null;
      arrData = null;
    }
  }

  /* Converts the start date into milliseconds, adding the duration for offline test runs */
  public static long DurationInMilliSec(String startDate, String startTime, String test) { 
    // Converts the start date to milliseconds in the default time zone. Only for offline does it
    // add the milliseconds parsed from the colon-separated second argument. A null date or any
    // parse failure yields 0, so all such rows share key 0 in the callers' maps.
    Long timeInMilliSeconds = 0L, milisec = 0L;
    try {
      if (startDate == null) {
        return 0;
      }
      timeInMilliSeconds = 0L;
      milisec = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if ("offline".equals(test)) {
        timeInMilliSeconds = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
      }
    } catch (Exception e) {
      return 0L;
    }
    return milisec + timeInMilliSeconds;
  }
 
  /**
   * Returns one run from the -lr listing as a JSON string. An ID that is not numeric, other than
   * -1, makes the check below throw, and the result is then -1.
   */
  public String getDashboardTestRunData(String testRun) {
    Log.debugLog("SyncPointTestRunData", " getDashboardTestRunData ", "", "", "method start");

    List<String> output = null;
    String[] arrData;
    

    // Keyed by the test run column. Column 16 is kept as a fourth field and decides the mode.
    Map<String,String> sortedMap = new TreeMap<String,String>();
    try {
      output = Utility.runCommands("nsu_show_test_logs", "-lr");
      if (output != null) {
        for (String str : output) {
          System.out.println(str);
        }
      }
      for (int i = 1; i < output.size(); i++) {
        arrData = output.get(i).split("\\|");
        sortedMap.put(arrData[2], (arrData[2] + "|" + arrData[5] + "|" + arrData[6] +"|"+arrData[16] ));
      }
      String trData = sortedMap.get(testRun); //get test run
      
      JSONObject sync = new JSONObject();
      String mode = "offline";
      String trTime[] = new String[4];
      // The fields come from rptUtilsBean.strToArrayData with | as the separator, in the order
      // run, start, duration, column 16.
      trTime = rptUtilsBean.strToArrayData(trData, "|");
      if (!trTime[0].equals("-1")) {
        // The parsed value is discarded. The call only rejects non-numeric IDs by throwing.
        Integer.parseInt(trTime[0]); // test run must be numeric
      }
      if (trTime.length > 0) {
        sync.put("testRun", trTime[0]);
      }
      if (trTime.length > 1) {
        sync.put("startTime", trTime[1]);
      }
      if (trTime.length > 2) {
        sync.put("duration", trTime[2]);
      }
      if (trTime.length > 3) {
          // A column 16 value of RU reports the run as online, and any other value reports
          // offline. For example, 1234|start|dur|RU gives mode online.
          if(trTime[3].equals("RU")){
              sync.put("mode", "online");
          }
          else{
              sync.put("mode", mode);
          }
      }
      Log.debugLog(className, " getDashboardTestRunData ", "", "", "method start.  Testrun = " + trData);
     return sync.toString();      
      
    } catch (Exception e) {
      Log.stackTraceLog("SyncPointTestRunData", " getDashboardTestRunData ", "Error while fetching the TR List ", "", "", e);
      return "-1";
    } finally {
      output = null;
      arrData = null;
    }
  }
}
