/*
 * Serves script execution log data and test run execution statistics as JSON over REST, leaving
 * the parsing to ScriptExecutionLogParser and TestListExecutionUtils. Both endpoints catch every
 * exception and still return a JSON body.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.utils.ScriptExecutionLogParser;
import com.dorrerio.gui.server.webdashboard.utils.TestListExecutionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Log;

/**
 * To create data for Script Execution log file and show it on Script Execution
 * Log Tab. 
 */

@Path("/ScriptExecution")
public class ScriptExecutionLogService {
  /**
   * Injected by JAX-RS; the GET endpoint reads all of its inputs from these query parameters.
   */
  @Context
  private UriInfo info;

  private static String className = "ScriptExecutionLogService";
  
  @GET
  @Path("/getScriptExecutionLogDetails")
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object>getScriptExecutionLogDetails(){
    Log.debugLog(className, "getScriptExecutionLogDetails ", "", "", "Method Called. ");
    
    HashMap<String, Object> mapObj = new HashMap<String, Object>();

    try {
      String testRun = info.getQueryParameters().getFirst("testRun");
      String fileOfset = info.getQueryParameters().getFirst("fileOfset");
      // The lastNHour query parameter is passed on as the partition-minute argument.
      String partitionMinute = info.getQueryParameters().getFirst("lastNHour");
      String isTestRunning = info.getQueryParameters().getFirst("isTestOnLine");
      String actualEndTime = info.getQueryParameters().getFirst("endTime");
      
      // A missing or non-numeric fileOfset here, or testRun below, throws and gives a map with
      // status "Error" and a msg.
      long fileOffsetPP = Long.parseLong(fileOfset);
      
      ScriptExecutionLogParser scriptExecutionLog = new ScriptExecutionLogParser();
      
      // isTestOnLine and endTime are passed through as unparsed text.
      mapObj = scriptExecutionLog.getUsedPartitionForTR(Integer.parseInt(testRun), partitionMinute, isTestRunning, fileOffsetPP, actualEndTime);
    } catch (Exception ex) {
      Log.errorLog(className, "getScriptExecutionLogDetails ", "", "", "Exception - " + ex);
      ex.printStackTrace();
      mapObj.put("status", "Error");
      mapObj.put("msg", "Exception occurs while creating data. Please check the logs.");
    }
    
    return mapObj;
    
  }
  
  
  /**
   * To show Test List Execution Stats for testruns.
   * @param testRunList
   * @return
   * list of Test List Execution Stat aceding to Testrun which will shown on UI to pick user TR.
   */
  
  @POST
  @Path("/trListExecutionStat")
  @Produces(MediaType.APPLICATION_JSON)
  public ArrayList<Object> getTrListExecutionStat(ArrayList<Integer> testRunList) {

    Log.debugLog(className, "getTrListExecutionStats", "", "", "Method Called. " + testRunList);
    System.out.println("Trlist is - " + testRunList);

    ArrayList<Object> executionStatListToReturn = new ArrayList<Object>();

    try {
      TestListExecutionUtils testListExecutionUtils = new TestListExecutionUtils();
      // On an exception, the empty list created above is returned.
      executionStatListToReturn = testListExecutionUtils.getTRListExeuctionStat(testRunList);
    } catch (Exception ex) {
      Log.errorLog(className, "getTrListExecutionStat", "", "", "Exception - " + ex);
      ex.printStackTrace();
    }

    return executionStatListToReturn;
  }
 
}
