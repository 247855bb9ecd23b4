/*
 * Builds diagnostic replies for a dashboard server: lists of connected web and Java clients,
 * summaries of cached time-based test run objects and their samples, and raw graph samples for a
 * time range. The samples can come from the live packet cache, from partition data files or from
 * transposed files. Graphs are chosen by one group/graph/vector key, by a regular-expression
 * vector pattern or by a saved favorite file, and can be folded into one derived series with
 * optional percentiles. Request settings live in instance fields set through the setters before a
 * data method runs, and genDerivedSampleData must run before generateJSONDerivedData because it
 * fills the packet index array that method reads. The data methods return a JSON string, or a text
 * reply that starts with ERROR: and appends usage help.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.DashboardClient;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DevGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import pac1.Bean.CavTransRTGInfo;
import pac1.Bean.CavTransposeFileProcessor;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.PercentileStats;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class DevGraphDataTool
{
  /**
   * Passed as the class argument of every Log call in this class, so log lines from here can be
   * filtered by it.
   */
  private static final String className = "DevGraphDataTool";
  /**
   * Mode values read by getGraphDataFromCache and getGraphDataFromRTGFiles: 0 and 1 pick the live
   * normal or aggregated packet cache, 2 and 3 read normal or aggregated partition files, with 3
   * using the "aggr_1h" directory. The usage text in getUsageForRTGDataToolInspector lists the
   * same numbers, so the two must change together.
   */
  public static int NORMAL_CACHE = 0;
  public static int AGGREGATED_CACHE = 1;
  public static int NORMAL_RTG_FILES = 2;
  public static int AGGREGATED_RTG_FILES = 3;
  
  /**
   * Mode values dispatched by checkServerCachedObjects; getUsageToAccessServerCacheObject
   * describes modes 0 to 5 in this same order.
   */
  public static int GET_WD_CLIENT_INFO = 0;
  public static int GET_JAVA_CLIENT_INFO = 1;
  public static int GET_SERVER_OBJECTS_DETAIL = 2;
  public static int GET_SEVER_ObJECTS_DETAIL_VIEW = 3;
  public static int GET_ALL_TBTRD_GRAPHS = 4;
  public static int GET_TBTRD_OBJECT_DETAIL_VIEW = 5;
  // Used for storing derived formula
  private String derivedFormula = null;
  
  /**
   * When true, generateJSONDerivedData collapses the derived series into one value instead of
   * writing one entry per packet.
   */
  private boolean isAggr=false;
  /**
   * Favorite file path relative to the favorites folder. When set, all three graph-data readers
   * take their graphs from that file whatever the pattern flag says, and a name that resolves
   * outside the folder is rejected through isInsideFolder.
   */
  private String favoriteName = null;
  /**
   * Each entry is parsed with Integer.parseInt and used directly as an index into a percentile
   * array, so it must be a whole number inside that array. Only the derived-formula branch of
   * getGraphDataFromRTGFiles reads it.
   */
  private String[] arrPctId = null;    // Used for storing pct Ids
  /**
   * Written by genDerivedSampleData and read by generateJSONDerivedData. Entry i holds the
   * position in arrPackets of derived sample i. The array is replaced on every derivation, so the
   * two calls must follow each other on the same instance.
   */
  private int[] derivedPacketIndex = null;    // Packet index of each filled derived sample
  
  /**
   * Set by generateJSONForGraph to the partition and version of the last packet whose graph
   * resolved to a data type other than -1, and reset to null at the start of each call. After a
   * multi-graph request they describe only the last graph processed.
   */
  public String latestPartition=null;
  public String sequenceid=null;

  /** This is utility method to call child methods based on provided mode.
   * 
   * @param testRun - Test Run Number.
   * @param groupId - Group Id of graph to checking graph data.
   * @param graphId - Graph Id of group graph.
   * @param vectorName - Vector Name of Graph Id of Group.
   * @param mode - Mode For checking Details.
   * @param longFormat - Format for data.
   */
  public String checkServerCachedObjects(int testRun, int groupId, short graphId, String vectorName, int derivedGraphNumber, int mode, String timeKey, boolean longFormat, boolean showSize, int source)
  {
    // jobject is created before the checks so the early warning and the final fall-through return
    // share it. Modes 2 and 3 fill jobject and reach the return at the end, while the other modes
    // return from their own branch. Modes 0 and 1 also need the web dashboard instance to exist,
    // even though mode 1 lists clients from a separate static map.
    JsonObject jobject = null;
    try
    {
    	jobject = new JsonObject();
    	
      WebDashboard WebDashboardObj = DashboardServerStartup.webDashboard;
        
      if(WebDashboardObj == null)
      {
      	// Returned as JSON under a WARNING key, not as the ERROR text that the other failures
      	// produce.
      	jobject.addProperty("WARNING", "Web Dashboard not enabled on server OR not deployed properly. Checking for Dashboard Server.");
      	return jobject.toString();
      }
      
      if(mode == GET_SERVER_OBJECTS_DETAIL)
        getServerObjectsDetail(WebDashboardObj, testRun,jobject, showSize);
      else if(mode == GET_SEVER_ObJECTS_DETAIL_VIEW)
        getServerObjectsDetailView(WebDashboardObj,testRun, jobject, longFormat, showSize);
      else if(mode == GET_ALL_TBTRD_GRAPHS)
      	return getTBTRDGraphsDetail(WebDashboardObj,testRun, jobject, timeKey, longFormat, showSize, source);
      else if(mode == GET_TBTRD_OBJECT_DETAIL_VIEW)
        return getTimeBasedObjectDetailView(groupId, graphId, vectorName, derivedGraphNumber,WebDashboardObj, testRun,jobject, timeKey, longFormat, showSize, source);
      else if(mode == GET_WD_CLIENT_INFO)
      {
      	getWebDashboardConnectedClientsDetail(jobject);
        return jobject.toString();
      }
      else if(mode == GET_JAVA_CLIENT_INFO)
      {
    	  getDashboardServerClientDetails(jobject);
    	  return jobject.toString();
      }
      else
        return getServerInfoErrorStringWithUsage("Invalid Mode. Please provide valid mode.");   
    }
    catch(Exception e)
    {
      // Any failure in a branch ends here, including a null returned by a nested getter. The
      // caller gets only the text error reply, and the stack trace goes to the log.
      Log.stackTraceLog(className, "checkServerCachedObjects", "", "", "Exception - ", e);
      return getServerInfoErrorStringWithUsage("Exception in Getting Server Information. Please check error log.");
    }
		return jobject.toString();
  }
 
  /**
   * Lists the graph keys and derived graphs of one time-based object. With source 1 the object is
   * the TransInfo one held by the running test run, and timeKey is used only in messages.
   * Otherwise the object is looked up by timeKey and test run in the web dashboard. timeKey must
   * be non-null in both cases.
   */
  private String getTBTRDGraphsDetail(WebDashboard WebDashboardObj, int testRun, JsonObject jobject, String timeKey, boolean longFormat, boolean showSize, int source)
  {
  	try
  	{
  		if(timeKey == null)
  			return getServerInfoErrorStringWithUsage("Please provide valid time key for fetching data.");
  				
  		TimeBasedTestRunData timeBasedTestRunDataObj = null;
  		if(source == 1)
  		{
  			// If the listener object is null this call throws, and the catch below returns the
  			// generic exception reply.
  			TestRunData testRunObj =  WebDashboardObj.getNetstormListenerObj().getTestRunData(testRun, "Dev_REST_Tool");
  			if(testRunObj != null && testRunObj.getTransinfoTbtrdDAO() != null)
  			{
  				timeBasedTestRunDataObj = testRunObj.getTransinfoTbtrdDAO().getTransInfoTbTrd();
  			}
  			
  			if (timeBasedTestRunDataObj == null)
        {
        	return getServerInfoErrorStringWithUsage("Time based data not available for TransInfo REST API. and test run " + testRun + ".");
        }
  		} 
  		else 
  			timeBasedTestRunDataObj = WebDashboardObj.getTBTRDForWebDashboardByKey(timeKey, testRun);
  		
  		if(timeBasedTestRunDataObj == null)
        return getServerInfoErrorStringWithUsage("Time based data not available for time key " + timeKey + " and test run " + testRun + ". Please check the inputs value and spellings.");

  		// Header fields are written first, without the size and the timestamp array, so the graph
  		// list sits next to them in the same object.
  		addTimeBasedInfo(timeBasedTestRunDataObj, jobject, false, false);
  		
  		JsonArray jArr = new JsonArray();
  		
  		JsonArray jArrDerGraphs = new JsonArray();
  		
  		// In long format each graph also reports its vector index, data index, graph type, data
  		// type and formula; otherwise only the three key parts are written. A null or empty array
  		// puts a message string under "Graphs" instead of an array, so readers must accept both
  		// shapes.
  		if(timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO() != null && timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO().length > 0)
  		{
  			for(int i = 0; i < timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO().length; i++)
            {
              GraphUniqueKeyDTO ob = timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i];
              
              JsonObject jobject1 = new JsonObject();
              
              jobject1.addProperty("groupId", ob.getGroupId());
              jobject1.addProperty("graphId", ob.getGraphId());
              jobject1.addProperty("vectorName", ob.getVectorName());
              
              if(longFormat)
              {
                jobject1.addProperty("vectorIdx", ob.getVectorNameIdx());
                jobject1.addProperty("graphDataIdx", ob.getGraphDataIndex());
                jobject1.addProperty("graphType", ob.getGraphType());
                jobject1.addProperty("graphDataType", ob.getGraphDataType());
                jobject1.addProperty("graphFormula", ob.getGraphFormula());
              }
              jArr.add(jobject1);
            }
            
  			jobject.add("Graphs", jArr);
  		}
  		else
      	jobject.addProperty("Graphs", "Graphs not available in Time Based Object with Key = " + timeKey);
  		
      // Derived graphs follow the same rule: an array of number, name and formula, or a message
      // string when the processor or its list is null or empty.
      if(timeBasedTestRunDataObj.getDerivedDataProcessor() != null && timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo() != null && timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo().size() > 0)
      {
      	for(int i = 0; i < timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo().size(); i++)
        {
      		DerivedGraphInfo obj = timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo().get(i);
      		
      		JsonObject jobject1 = new JsonObject();
      		
      		jobject1.addProperty("DGNumber", obj.getDerivedGraphNumber());
      		jobject1.addProperty("DGName", obj.getDerivedGraphName());
      		jobject1.addProperty("DGFormula", obj.getDerivedGraphFormula());
      		
      		jArrDerGraphs.add(jobject1);
        }
      	jobject.add("Derived Graphs", jArrDerGraphs);
      }
      else
      	jobject.addProperty("Derived Graphs", "Derived Graphs not available in Time Based Object with Key = " + timeKey);
      
  	}
  	catch(Exception e)
		{
  		Log.stackTraceLog(className, "getTBTRDGraphsDetail", "", "", "Exception - ", e);
      return getServerInfoErrorStringWithUsage("Exception while fetching data for specified time key.");
		}
  	return jobject.toString();
  }
  
  /**
   * Adds counts of clients and test runs. It then adds one row per cached offline object and, when
   * the listener exists, one row per time key of the given running test run. showSize adds the
   * measured object size. Because the method returns nothing, an error is only logged and leaves
   * jobject partly filled.
   */
  public void getServerObjectsDetail(WebDashboard WebDashboardObj, int testRun, JsonObject jobject, boolean showSize)
  {
    try
    {   
      jobject.addProperty("Total WD Clients", WebDashboardObj.getHmWebDashboardClients().size());
      jobject.addProperty("Total Java Clients", DashboardServerStartup.hmConnectedDashboardClients.size());
      
      if(WebDashboardObj.getNetstormListenerObj()!= null)
      {
      	jobject.addProperty("Total Running TestRun Available", WebDashboardObj.getNetstormListenerObj().getObjTestRundataCache().getOnlineTestRunMap().size());
      	jobject.addProperty("Total Offline TestRun Available", WebDashboardObj.getNetstormListenerObj().getObjTestRundataCache().getOfflineTestRunMap().size());
      }
      
      jobject.addProperty("Total TestRun in Web Dashboard Offline Cache", WebDashboardObj.getHmOfflineTestTBTRD().size());
      JsonArray jArrRun = new JsonArray();

      // The offline cache is walked in two levels: the outer key is the test run number and the
      // inner key the time key. Each row carries both, so rows from different runs can be told
      // apart.
      for(int testRunNumber : WebDashboardObj.getHmOfflineTestTBTRD().keySet())
      {
      	for(String sampleTime : WebDashboardObj.getHmOfflineTestTBTRD().get(testRunNumber).keySet())
        {
      		JsonObject jobject1 = new JsonObject();
      		jobject1.addProperty("testRun", testRunNumber);
          jobject1.addProperty("graphTimeKey", sampleTime);
          
          TimeBasedTestRunData tbtrd = WebDashboardObj.getHmOfflineTestTBTRD().get(testRunNumber).get(sampleTime);
          // The size of the object's time-based DTO map is what is reported as its graph count.
          jobject1.addProperty("Total Graphs", tbtrd.getHmTimeBasedDTO().size());
          
          if(showSize)
          	jobject1.addProperty("TBTRD Size", DevCommonUtility.getObjectSize(tbtrd) + " Bytes");
          jArrRun.add(jobject1);
        }
      }
      
      jobject.add("Offline TestRun Detail", jArrRun);
      
      if(WebDashboardObj.getNetstormListenerObj()!= null)
      {
      	// testRun matters only for this online part; the offline list above covers every cached
      	// run.
      	TestRunData testRunObj =  WebDashboardObj.getNetstormListenerObj().getTestRunData(testRun, "DevTool");
        if(testRunObj != null)
	      {
	      	JsonArray jArrTBRun = new JsonArray();
    			for(String sampleTime : testRunObj.hMapTimeBasedTestRunData.keySet())
    			{
    				JsonObject jobject1 = new JsonObject();
    				jobject1.addProperty("testRun", testRun);
    				jobject1.addProperty("graphTimeKey", sampleTime);
    					
    				TimeBasedTestRunData tbtrd = testRunObj.hMapTimeBasedTestRunData.get(sampleTime);
    				jobject1.addProperty("Total Graphs", tbtrd.getHmTimeBasedDTO().size());
    					
    				if(showSize)
    					jobject1.addProperty("TBTRD Size", DevCommonUtility.getObjectSize(tbtrd) + " Bytes");
    				jArrTBRun.add(jobject1);
    			}
    			jobject.add("OnLine TestRun Detail", jArrTBRun);
	      }
        else
        	jobject.addProperty("Online TestRun Detail", "TestRun " + testRun + " is not running in online mode.");
      }
      else
      	jobject.addProperty("Online TestRun Detail", "No online TestRun Detail available.");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getServerObjectsDetail", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Same walk as getServerObjectsDetail, but each time-based object gets the full addTimeBasedInfo
   * block. Offline runs with no objects, and null objects, get a message entry in place of
   * details, so each run and key still appears in the output.
   */
  public void getServerObjectsDetailView(WebDashboard WebDashboardObj, int testRun, JsonObject jobject, boolean longFormat, boolean showSize)
  {
    try
    {   
      jobject.addProperty("Total Clients", WebDashboardObj.getHmWebDashboardClients().size());
      Iterator<Entry<Integer, LinkedHashMap<String, TimeBasedTestRunData>>> itrEntry = WebDashboardObj.getHmOfflineTestTBTRD().entrySet().iterator();
      
      JsonArray jArrRun = new JsonArray();
      while (itrEntry.hasNext()) 
      {
        Entry<Integer, LinkedHashMap<String, TimeBasedTestRunData>> entry = itrEntry.next();
        
        JsonObject jobject1 = new JsonObject();
        jobject1.addProperty("TestRun", entry.getKey());
        
        if (entry.getValue() == null || entry.getValue().size() == 0)
        {
        	jobject1.addProperty("TRD - " + entry.getKey(), "No Time Based Objects available.");
     		  jArrRun.add(jobject1);
        }
        else
        {
        	JsonArray jArrTBTRD = new JsonArray();
          Iterator<Entry<String, TimeBasedTestRunData>> tbtrdEntry = entry.getValue().entrySet().iterator();
          while(tbtrdEntry.hasNext())
          {
            Entry<String, TimeBasedTestRunData> tbtrd = tbtrdEntry.next();
            String key = tbtrd.getKey();
            TimeBasedTestRunData tbtrdObj = tbtrd.getValue();
            
            JsonObject jobject2 = new JsonObject();
            jobject2.addProperty("TimeBasedKey", key);
            
            if(tbtrdObj == null )
            {
            	jobject2.addProperty("TRTRD - " + tbtrd.getKey(), "Time Based is null.");
            	jArrTBTRD.add(jobject2);
              continue;
            }

            addTimeBasedInfo(tbtrdObj, jobject2, showSize, longFormat);
            jArrTBTRD.add(jobject2);
          }
          
          jobject1.add("TRD - " + entry.getKey() , jArrTBTRD);
          jArrRun.add(jobject1);
          continue;
        }
      }
      
      jobject.add("Offline TestRun Details", jArrRun);
      
      if(WebDashboardObj.getNetstormListenerObj() == null)
        jobject.addProperty("Online TestRun Details", "No Online TRD available.");
      else
      {
        // A null result means the listener holds no data for this run, and that is reported as a
        // message instead of details.
        TestRunData testRunCacheObj = WebDashboardObj.getNetstormListenerObj().getTestRunData(testRun, "TestRunData");
        if(testRunCacheObj == null)
          jobject.addProperty("Online TestRun Details", "No Online TRD available/Not a CM Mode Env.");
        else
        {
    	    jobject.addProperty("Total Online TBTRD Objects", testRunCacheObj.hMapTimeBasedTestRunData.size());
          Iterator<Entry<String, TimeBasedTestRunData>> tbtrdEntry = testRunCacheObj.hMapTimeBasedTestRunData.entrySet().iterator();
          JsonArray jArrTBTRD = new JsonArray();
          
          JsonObject jobject1 = new JsonObject();
          jobject1.addProperty("TestRun", testRun);
          
          while(tbtrdEntry.hasNext())
          {
            Entry<String, TimeBasedTestRunData> tbtrd = tbtrdEntry.next();
            String key = tbtrd.getKey();
            TimeBasedTestRunData tbtrdObj = tbtrd.getValue();
            
            JsonObject jobject2 = new JsonObject();
            jobject2.addProperty("TimeBasedKey", key);
            
            if(tbtrdObj == null )
            {
            	jobject2.addProperty("TRTRD - " + tbtrd.getKey(), "Time Based is null.");
              jArrTBTRD.add(jobject2);
              continue;
            }

            addTimeBasedInfo(tbtrdObj, jobject2, showSize, longFormat);
            jArrTBTRD.add(jobject2);
          }
          jobject1.add("TRD - " + testRun , jArrTBTRD);
          jobject.add("Online TestRun Details", jobject1);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getServerObjectsDetailView", "", "", "Exception - ", e);
    }
  }
 
  /**
   * Each client becomes an entry keyed "# 1", "# 2" and so on, in the iteration order of the
   * ConcurrentHashMap. That order is not fixed, so the numbers can change between calls. Active
   * Favorite appears only when the client has a favorite loaded.
   */
  public void getWebDashboardConnectedClientsDetail(JsonObject jobject)
  {
    try
    {
      // Checked again here so a direct caller gets an ERROR entry instead of a null dereference.
      WebDashboard WebDashboardObj = DashboardServerStartup.webDashboard;
      if(WebDashboardObj == null)
      {
      	jobject.addProperty("ERROR", "Web Dashboard not enabled on server OR not deployed properly.");
        return;
      }
      
      ConcurrentHashMap<String,WebDashboardClient> clientList = WebDashboardObj.getHmWebDashboardClients();
      if(clientList.size() == 0)
      {
      	jobject.addProperty("ERROR", "No Web dashboard client available on server.");
        return;
      }
      
      jobject.addProperty("TotalClients", clientList.size());
      // The idle timeout shown is the static value in WebDashboardClientUtils, formatted as a
      // duration.
      jobject.addProperty("Maximum Idle Time", ExecutionDateTime.getTimeInFormattedString(WebDashboardClientUtils.idleTimeout));
      Iterator<Entry<String, WebDashboardClient>> itr = clientList.entrySet().iterator();
      int i = 1;
      while(itr.hasNext())
      {
        Entry<String, WebDashboardClient> string = itr.next();
        WebDashboardClient webdashboardobj = string.getValue();
        
        JsonObject jobject1 = new JsonObject();
        jobject1.addProperty("ConnectionKey", string.getKey());
        jobject1.addProperty("Last Access Time", ExecutionDateTime.getDateInFormattedString(webdashboardobj.getLast_Access_Time()));
        jobject1.addProperty("Activated At", ExecutionDateTime.getDateInFormattedString(webdashboardobj.getActivate_Time()));
        if(webdashboardobj.getFavoriteJsonDTO() != null)
        {
            jobject1.addProperty("Active Favorite", webdashboardobj.getFavoriteJsonDTO().getFavName());
        }
       
        jobject.add("# " + i, jobject1);
        i++;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getWebDashboardConnectedClientsDetail", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Lists Java clients from the static map in the same layout, adding IP, port and, when that list
   * exists, the count of active graphs. A null or empty map gives only an ERROR entry.
   */
  public void getDashboardServerClientDetails(JsonObject jobject)
  {
  	try
    {
      ConcurrentHashMap<String,DashboardClient> clientList = DashboardServerStartup.hmConnectedDashboardClients;
      if(clientList == null || clientList.size() == 0)
      {
      	jobject.addProperty("ERROR", "No Java dashboard client available on server.");
        return;
      }
      
      jobject.addProperty("TotalClients", clientList.size());
      jobject.addProperty("Maximum Idle Time", ExecutionDateTime.getTimeInFormattedString(DashboardServerStartup.idleTimeout));
      Iterator<Entry<String, DashboardClient>> itr = clientList.entrySet().iterator();
      int i = 1;
      while(itr.hasNext())
      {
        Entry<String, DashboardClient> string = itr.next();
        DashboardClient javadashboardobj = string.getValue();
        
        JsonObject jobject1 = new JsonObject();
        jobject1.addProperty("ConnectionKey", string.getKey());
        jobject1.addProperty("Last Access Time", ExecutionDateTime.getDateInFormattedString(javadashboardobj.getLast_Access_Time()));
        jobject1.addProperty("Activated At", ExecutionDateTime.getDateInFormattedString(javadashboardobj.getActivate_Time()));
        jobject1.addProperty("Client IP", javadashboardobj.getClientIP());
        jobject1.addProperty("Client PORT", javadashboardobj.getClientPort());
        
        if(javadashboardobj.getArrActiveDTOList() != null)
          jobject1.addProperty("Total Active Graphs", javadashboardobj.getArrActiveDTOList().size());
        
        jobject.add("# " + i, jobject1);
        i++;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDashboardServerClientDetails", "", "", "Exception - ", e);
    }
  }
  
  /** This is the base method for getting data inside Time Based Object.
   * 
   * @param groupId - Group Id of Graph.
   * @param graphId - Graph Id of Group Graph.
   * @param vectorName - Vector Name of Graph Id of Group.
   * @param WebDashboardObj - WebDashboard Object. @see WebDashboard.java
   * @param testRun - Test Run Number.
   * @param jobject - Json Object.
   * @param timeKey - Time Key of Time Based Object.
   * @param longFormat - Format for checking data.
   */
  private String getTimeBasedObjectDetailView(int groupId, int graphId, String vectorName, int derivedGraphNumber, WebDashboard WebDashboardObj, int testRun, JsonObject jobject, String timeKey, boolean longFormat, boolean showSize, int source)
  {
    // A positive derivedGraphNumber selects the derived-graph path and ignores the group, graph
    // and vector arguments. Zero or a negative number reads the plain graph through its key. Both
    // paths write one row per sample index from 0 to getDataItemCount()-1, numbered from 1, so the
    // timestamp, sequence and sample arrays must hold at least that many entries.
    try
    {
      if(timeKey == null)
        return getServerInfoErrorStringWithUsage("Please provide valid time key for fetching data.");
      
      GraphUniqueKeyDTO ob = null;
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      
      if(source == 1)
		{
			TestRunData testRunObj =  WebDashboardObj.getNetstormListenerObj().getTestRunData(testRun, "Dev_REST_Tool");
			if(testRunObj != null && testRunObj.getTransinfoTbtrdDAO() != null)
			{
				timeBasedTestRunDataObj = testRunObj.getTransinfoTbtrdDAO().getTransInfoTbTrd();
			}
			
			if (timeBasedTestRunDataObj == null)
      {
      	return getServerInfoErrorStringWithUsage("Time based data not available for TransInfo REST API. and test run " + testRun + ".");
      }
		} 
		else 
			timeBasedTestRunDataObj = WebDashboardObj.getTBTRDForWebDashboardByKey(timeKey, testRun);

      if(timeBasedTestRunDataObj == null)
        return getServerInfoErrorStringWithUsage("Time based data not available for time key " + timeKey + " and test run " + testRun + ". Please check the inputs value and spellings.");

      ob = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
      addTimeBasedInfo(timeBasedTestRunDataObj, jobject, false, false);

      JsonArray jArrGraphData = new JsonArray();
      
      if(derivedGraphNumber > 0)
      {
      	// A null derived processor throws here and becomes the generic exception reply.
      	DerivedGraphInfo derivedGraphInfo = timeBasedTestRunDataObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
      	
      	if(derivedGraphInfo == null)
          return getServerInfoErrorStringWithUsage("Derived Graph Data not available for derived graph number " + derivedGraphNumber + ", time key " + timeKey + " and test run " + testRun + ". Please check the inputs value and spellings.");
      	
      	for(int i = 0; i < timeBasedTestRunDataObj.getDataItemCount(); i++)
      	{
      		JsonObject jobject1 = new JsonObject();
      		jobject1.addProperty("#", (i+1));
      		jobject1.addProperty("timestamp", timeBasedTestRunDataObj.arrTimeStamp[i]);
      		jobject1.addProperty("Sample Time", ExecutionDateTime.getDateInFormattedString(timeBasedTestRunDataObj.arrTimeStamp[i]));
      		jobject1.addProperty("Seq Number", timeBasedTestRunDataObj.arrSeqNumber[i]);
      		// getValidDouble turns samples that TimeBasedDataUtils flags as empty or NaN into -1,
      		// so -1 in the output means no data.
      		jobject1.addProperty("Derived Graph Sample", getValidDouble(derivedGraphInfo.getArrDerivedSampleData()[i]));
      		
      		if(longFormat)
          {
      			jobject1.addProperty("Count", derivedGraphInfo.getArrDerivedCountData()[i]);
          }
      		jArrGraphData.add(jobject1);
      	}
      	
      	jobject.add("Derived Graph Samples", jArrGraphData);
      	
      	jobject.addProperty("Derived Graph Formula", derivedGraphInfo.getDerivedGraphFormula());
      	jobject.addProperty("Derived Graph Name", derivedGraphInfo.getDerivedGraphName());
      	jobject.addProperty("Total Graphs in Derived", derivedGraphInfo.getArrGraphsList().size());
      	jobject.addProperty("Last Derived Sample", derivedGraphInfo.getLastDerivedSampleData());
      	jobject.addProperty("Last Derived Min Sample", derivedGraphInfo.getLastDerivedMinData());
      	jobject.addProperty("Last Derived Max Sample", derivedGraphInfo.getLastDerivedMaxData());
      	
      	// The per-graph lists of type, expression variable and value may be shorter than the graph
      	// list. Each is read only when it has an entry at i, and a missing one just leaves that
      	// key out.
      	if(longFormat)
      	{
      		JsonArray jArrDerData = new JsonArray();
      		for(int i =0; i < derivedGraphInfo.getArrGraphsList().size(); i++)
          {
      			JsonObject jobject1 = new JsonObject();
      			jobject1.addProperty("Graph", derivedGraphInfo.getArrGraphsList().get(i).getGroupId() + "." + derivedGraphInfo.getArrGraphsList().get(i).getGraphId() + "." + derivedGraphInfo.getArrGraphsList().get(i).getVectorName());
      			if(derivedGraphInfo.getDerivedGraphType().size() > i)
      			  jobject1.addProperty("Graph Type", derivedGraphInfo.getDerivedGraphType().get(i));
      			if(derivedGraphInfo.getArrExpressionVar().size() > i)
      			  jobject1.addProperty("Expression Variable", derivedGraphInfo.getArrExpressionVar().get(i));
      			if(derivedGraphInfo.getArrExpressionVarValue().size() > i)
      			  jobject1.addProperty("Expression Value", derivedGraphInfo.getArrExpressionVarValue().get(i));
      			jArrDerData.add(jobject1);
          }
      		jobject.add("Derived Associated Graphs", jArrDerData);
      	}
      	
      	// Derived replies return here, so the plain-graph code below never runs for them.
      	return jobject.toString();
      }
      
      TimeBasedDTO timeBasedDTObj = timeBasedTestRunDataObj.getTimeBasedDTO(ob);
      if(timeBasedDTObj == null)
        return getServerInfoErrorStringWithUsage("Graph Data not available for Graph " + groupId + "." + graphId + "." + vectorName  + ", time key " + timeKey + " and test run " + testRun + ". Please check the inputs value and spellings.");

      for(int i = 0; i < timeBasedTestRunDataObj.getDataItemCount(); i++)
      {
        JsonObject jobject1 = new JsonObject();
        jobject1.addProperty("#", (i+1));
        jobject1.addProperty("timestamp", timeBasedTestRunDataObj.arrTimeStamp[i]);
        jobject1.addProperty("Sample Time", ExecutionDateTime.getDateInFormattedString(timeBasedTestRunDataObj.arrTimeStamp[i]));
        jobject1.addProperty("Seq Number", timeBasedTestRunDataObj.arrSeqNumber[i]);
        // Long format adds count, min, max and sum of squares for the same index. Min, max and sum
        // of squares go through getValidDouble; count does not.
        jobject1.addProperty("Graph Sample", getValidDouble(timeBasedDTObj.getArrGraphSamplesData()[i]));
        
        if(longFormat)
        {
          jobject1.addProperty("Count", timeBasedDTObj.getArrCountData()[i]);
          jobject1.addProperty("Min", getValidDouble(timeBasedDTObj.getArrMinData()[i]));
          jobject1.addProperty("Max", getValidDouble(timeBasedDTObj.getArrMaxData()[i]));
          jobject1.addProperty("SumSqr", getValidDouble(timeBasedDTObj.getArrSumSqrData()[i]));
        }
          
        jArrGraphData.add(jobject1);
      }
      
      jobject.add("Graph Samples", jArrGraphData);
      // The last-sample values are written raw, without the -1 substitution used for the rows
      // above.
      jobject.addProperty("Last Graph Sample", timeBasedDTObj.getLastSampleData());
      
      if(longFormat)
      {
      	jobject.addProperty("Last Count", timeBasedDTObj.getLastCountData());
        jobject.addProperty("Last Min", timeBasedDTObj.getLastMinData());
        jobject.addProperty("Last Max", timeBasedDTObj.getLastMaxData());
        jobject.addProperty("Last SumSqr", timeBasedDTObj.getLastSumSqrData());
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTimeBasedObjectDetailView", "", "", "Exception - ", e);
      return getServerInfoErrorStringWithUsage("Exception while fetching data for specified time key.");
    }
    return jobject.toString();
  }
  
  /** This is base method for getting test run time based object detail.
   * 
   * @param timeBasedTestRunDataObj - Time Based Test Run Data Object.
   * @param jobject - Json Object.
   * @param showSize - Find size.
   * @param longFormat - Format for checking data.
   */
  public void addTimeBasedInfo(TimeBasedTestRunData timeBasedTestRunDataObj, JsonObject jobject, boolean showSize, boolean longFormat)
  {
    // Writes the header fields of one time-based object into jobject. Timestamp entries are keyed
    // "# 0" upward, zero-based unlike the one-based row numbers elsewhere, and are attached only
    // in long format. Any exception, for example from a null derived processor on the last line,
    // is logged and leaves the fields already added in place.
    try
    {
    
    	jobject.addProperty("avgCount", timeBasedTestRunDataObj.getAvgCount());
    	jobject.addProperty("avgCounter", timeBasedTestRunDataObj.getAvgCounter());

      jobject.addProperty("dataItemCount", timeBasedTestRunDataObj.getDataItemCount());
      jobject.addProperty("LastSampleTime", timeBasedTestRunDataObj.getAbsTimeStamp());
      jobject.addProperty("Last Sample Time", ExecutionDateTime.getDateInFormattedString(timeBasedTestRunDataObj.getAbsTimeStamp()));
      if(timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO() != null)
        jobject.addProperty("Total Graphs", timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO().length);
      if(timeBasedTestRunDataObj.getTestRunDataTypeObj() != null)
        jobject.addProperty("Active Key", timeBasedTestRunDataObj.getTestRunDataTypeObj().getHMapKey());
      jobject.addProperty("SQ Number", timeBasedTestRunDataObj.getSeqNumber());
      jobject.addProperty("Max Number of Samples", timeBasedTestRunDataObj.getMaxSampleInGraph());
      
      if(timeBasedTestRunDataObj.getGraphNamesObj() != null)
        jobject.addProperty("GraphNames Info In TBTRD", timeBasedTestRunDataObj.getGraphNamesObj().getPartitionDirName() + "=>" + timeBasedTestRunDataObj.getGraphNamesObj().getGDFVersion());
      
      // The timestamp object is always built, but it is attached only when longFormat is true.
      JsonObject jobj = new JsonObject();
      if(timeBasedTestRunDataObj.arrTimeStamp != null)
      {
        for(int i = 0; i < timeBasedTestRunDataObj.arrTimeStamp.length; i++)
        {
          jobj.addProperty("# " + i, ExecutionDateTime.getDateInFormattedString(timeBasedTestRunDataObj.arrTimeStamp[i]));
        }
      }
      
      if(showSize)
        jobject.addProperty("TBTRD Size", DevCommonUtility.getObjectSize(timeBasedTestRunDataObj) + " Bytes");
      if(longFormat)
        jobject.add("Time Stamp Array", jobj);
      jobject.addProperty("avgSampleCount", timeBasedTestRunDataObj.getAvgSampleCount());
      // The moving timestamp is cast to long before it is formatted.
      jobject.addProperty("Moving Sample Time", ExecutionDateTime.getDateInFormattedString((long)timeBasedTestRunDataObj.getMovingTimeStampInLastViewMode()));
      jobject.addProperty("IsMovingStart", timeBasedTestRunDataObj.isMovingGraph());
      jobject.addProperty("Available Percentile Graphs", timeBasedTestRunDataObj.getPercentileDataMap().size());
      jobject.addProperty("Available Derived Graphs", timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo().size());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addTimeBasedInfo", "", "", "Exception - ", e);
    }
  }
  
  
	 /**
	 *  startTime and endTime format MM/dd/yyyy HH:mm:ss
	 */
	public String getGraphDataFromRTGTransposeFiles(int testRun, String startTime, String endTime, int groupId, short graphId, String vectorName, int mode, boolean strict, boolean longFormat, boolean isPattern, boolean incDistGraphs)
	{
		// Reads graph samples straight from transposed partition files between two times. A live
		// TestRunData is optional: without one, SessionReportData finds the partitions itself.
		// strict lifts both the one-day limit and the need for a listener. Pattern or favorite
		// requests give a "data" array with one entry per graph, while a single key gives a flat
		// "Samples" array.
		JsonObject jobject = new JsonObject();
		FavoriteJsonDTO favoriteJsonDto = null;
		
		try
		{
			// favoriteName comes from the caller. If it resolves outside the favorites folder,
			// isInsideFolder returns false, favoriteJsonDto stays null and the reply is the same
			// not-available error a missing file gets.
			if(favoriteName != null)
      {
        String favPath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/";
        if(isInsideFolder(favPath, favoriteName))
          favoriteJsonDto = WebFavoriteUtils.readFavoriteJson(favPath + favoriteName, favoriteName, (byte)ModuleDebugLevel.testRunDataLog);
        
        if(favoriteJsonDto == null)
        {
          return getRTGOperationErrorStringWithUsage("Favorite " + favoriteName + ", not available in system.");
        }
      }
      
			// Both strings are parsed with the MM/dd/yyyy HH:mm:ss pattern and no time zone
			// argument. The usage text gives the same format to callers.
			long startTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
			long endTimestamp = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
			
			//If start and end time delta is greater than one day and strict is false, then do not proceed further.
      if(((endTimestamp - startTimestamp) > 86400000L) && (!strict))
      {
      	// Example: a range from 00:00:00 to 00:00:01 of the next day spans 86,401,000 ms, which is
      	// over the 86,400,000 limit, so it is refused unless strict is set. Exactly 24 hours is
      	// allowed.
      	return getRTGOperationErrorStringWithUsage("Reading more than one day data not allowed in offline mode due to memory related issues on server. Use can use strict mode to forcefully allow reading for more than one day.");
      }
      
			TestRunData testRunObj = null;
      
      // Without the listener only strict mode goes on. testRunObj then stays null, and
      // SessionReportData is built from the test run number alone.
      if(DashboardServerStartup.nsListener == null && (!strict))
        return getRTGOperationErrorStringWithUsage("Looks like server is not deployed properly. Use can use strict mode to forcefully allow reading in offline mode without using server cache objects.");
      
      if(DashboardServerStartup.nsListener != null)
        testRunObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Check_Graph_Data");
      
      SessionDataInfo sessionInfo = null;
			SessionReportData sessionReportData = null;
      String testStartTime = null;
      
			String mode2DirName = null;
			// mode2DirName is null throughout this method, so only the normal data directory is
			// read; mode is echoed in the reply but never checked here.
			if(testRunObj == null)
			{
				sessionReportData = new SessionReportData(testRun, mode2DirName);
			}
			else
			{
			  TestRunPacketCache testRunPacketCacheObj = null;
	      testRunPacketCacheObj = testRunObj.getTestRunPacketCacheObj();
	      
	      if(testRunPacketCacheObj == null)
	      {
	      	sessionReportData = new SessionReportData(testRun, mode2DirName);
	      }
	      else
	      {
	      	// When the run's packet cache exists, its partition list and partition properties are
	      	// passed to SessionReportData.
	      	sessionReportData = new SessionReportData(testRun, mode2DirName, testRunPacketCacheObj.getArrPartitionFileList(), testRunPacketCacheObj.getHmPartitionPropsList());
	      }
			}
			
			// Read data from transposed files
	    sessionReportData.setReadFromTransposedFile(true);
			
      GraphNames graphNames = null;
        
			// With incDistGraphs, GraphNames is built over the requested range so that graphs
			// deleted during that period can still be matched, as the usage text describes.
			// Otherwise the test run's GraphNames is built.
			if(incDistGraphs)
      {
        CommonUtils commonUtilsObj = new CommonUtils();
        graphNames = commonUtilsObj.getGraphNamesForDisconinuedGraph(testRun, startTimestamp, endTimestamp);
      }
      else
      {
        CommonUtils commonUtilsObj = new CommonUtils();
        graphNames = commonUtilsObj.createGraphNameObj(testRun);
      }
      
			if(graphNames == null)
			{
				return getRTGOperationErrorStringWithUsage("Error in creating GraphNames object. Please check test run directory for GDF files.");
			}
			
			//get session info for input time range
			sessionInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTimestamp, endTimestamp);
			if(sessionInfo == null)
			{
				return getRTGOperationErrorStringWithUsage("Error in getting partition information for input time range. Please check test start date/time and duration.");
			}
			
      CavTransRTGInfo cavTransInfo = null;
      CavTransposeFileProcessor transRTG = new CavTransposeFileProcessor(0);
      int firstPartitionIndex = -1;
      int lastPartitionIndex = -1;
      int packetCount = 0;
      
			// The first and last session file names are parsed as numbers and located in the list
			// of available sessions. indexOf gives -1 for a name not present in the list.
			firstPartitionIndex = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(sessionInfo.getFirstSessionDataFile()));
			lastPartitionIndex = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(sessionInfo.getLastSessionDataFile()));
			
      if(isPattern || (favoriteJsonDto != null))
      {
        ArrayList<GraphUniqueKeyDTO> matchingGraphs = null;
        
        if(favoriteJsonDto == null)
				{
					// A pattern that does not end in * gets ".*" appended, so "Tier1" becomes the
					// regex "Tier1.*" and matches every vector name starting with Tier1. Matching
					// is by full regular expression, so dots and other metacharacters in the input
					// keep their regex meaning.
					String finalVectorName = vectorName;
					if(!vectorName.endsWith("*"))
					  finalVectorName += ".*";
					
					matchingGraphs = getMatchingGraphs(graphNames, groupId, graphId, finalVectorName);
				}
				else
				{
          WebFavoriteRequestHandler obj = new WebFavoriteRequestHandler(graphNames);
          // A fixed user name is set on the handler before the favorite's saved rules are applied.
          obj.setUserName("dorrerio");
          
          // The favorite's saved rules are applied for this test run against graphNames before its
          // graph keys are listed. An empty result gets the favorite-specific error, ahead of the
          // generic no-match error below.
          favoriteJsonDto = obj.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDto, testRun, 1);
          WebFavoriteUtils favoriteUtils = new WebFavoriteUtils();  
          
          matchingGraphs = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte)ModuleDebugLevel.testRunDataLog, favoriteJsonDto, graphNames);
          if(matchingGraphs == null || matchingGraphs.isEmpty())
          {
            return getRTGOperationErrorStringWithUsage("Graphs not available in favorite " + favoriteName + ".");
          }
				}
				
				if(matchingGraphs == null || matchingGraphs.isEmpty())
				{
					return getRTGOperationErrorStringWithUsage("No matching graphs found based on vector pattern.");
				}
				
				// One entry is created per matched graph, in matchingGraphs order, each starting
				// with an empty Samples array. The record loop appends graph l's sample to entry
				// l, so both lists must keep the same order.
				JsonArray jArray = new JsonArray();
				GraphUniqueKeyDTO graphUniqueKeyDTO;
				for(int i = 0; i < matchingGraphs.size() ; i++)
				{
					graphUniqueKeyDTO = matchingGraphs.get(i);
					JsonObject jobject1 = new JsonObject();
					JsonArray localJArray = new JsonArray();
					jobject1.add("Samples", localJArray);
					jobject1.addProperty("groupId", graphUniqueKeyDTO.getGroupId());
          jobject1.addProperty("graphId", graphUniqueKeyDTO.getGraphId());
          jobject1.addProperty("vectorName", graphUniqueKeyDTO.getVectorName());
          jArray.add(jobject1);
				}
				
				boolean isReadOptimizationSet = false;
        GraphStats localGraphStats = new GraphStats();
        boolean isEndTimeStampReached = false;
				//Read session files one by one and accept packets between given timestamp
				PartitionDataProperties partitionDataPropertiesObj = null;
				String partitionFileName;
				// isEndTimeStampReached is set by the first accepted-op-code record past
				// endTimestamp, and it stops the partition, sequence and record loops together.
				for(int i = firstPartitionIndex; i <= lastPartitionIndex ; i++)
				{ 
          if(isEndTimeStampReached)
            break;
          
          partitionFileName = sessionReportData.getAvailableSessionList().get(i) + "";
          partitionDataPropertiesObj = sessionReportData.getPartitionDataPropertiesOfPartition(partitionFileName, true);
          // Partitions with no properties or no sequence files are skipped and add no samples.
          if(partitionDataPropertiesObj == null)
          {
          	continue;
          }
          ArrayList<Integer> arrSequence = partitionDataPropertiesObj.getArrPartitionSequenceFileList();
          if(arrSequence == null || arrSequence.size() == 0)
          {
            continue;
          }
          
          // A GraphNames is built for this partition from its last sequence number, with a null
          // test start time. Each matched graph's data index, formula and type are then updated
          // from it before any record of the partition is read.
          GraphNames graphNamesObj = new GraphNames(true, testRun, (String[][]) null, testStartTime, null, partitionFileName, (arrSequence.get(arrSequence.size()-1) + ""), false, true);
          for(int k = 0; k < matchingGraphs.size() ; k++)
          {
          	graphNamesObj.updateRTGGraphIndexFormulaAndType(matchingGraphs.get(k));
          }
          
          for(int j = 0; j < partitionDataPropertiesObj.getArrPartitionSequenceFileList().size(); j++)
          {
            if(isEndTimeStampReached)
              break;
            
            int sequence = partitionDataPropertiesObj.getArrPartitionSequenceFileList().get(j);
            // When init returns false, this sequence is skipped.
            isReadOptimizationSet = transRTG.init(sessionReportData, partitionFileName, sequence);
            if(!isReadOptimizationSet)
            {
              continue;
            }
          
            int startTSIndex = 0;
            
            // The reader is reset for every sequence: the interval comes from this partition's
            // GraphNames, the start index is 0 and the end index is the file's sample count. The
            // whole sequence is scanned, and the time filtering happens record by record below.
            transRTG.setInterval(graphNamesObj.getInterval());
            transRTG.setStartTSIndexOfTransRTG(startTSIndex);
            transRTG.setEndTSIndexOfTransRTGdex(transRTG.getNumOfSamplesInTransFile());
                        
            //initialize TransRTGInfo
            transRTG.initTransRTGInfo(partitionFileName, sequence);
            cavTransInfo = transRTG.getTransRTGInfo();
            
            // The loop bound advances by 8 on each pass, but every read uses the positions held in
            // cavTransInfo, which incrementTransRTGInfoPosition moves forward. Every path through
            // the body either calls it or breaks out.
            for(int iterator =cavTransInfo.getStartIndexofTS();iterator < cavTransInfo.getEndIndexOfTs();iterator +=8)
            {
              int opCode = (int) (transRTG.getMappedByteBuffer().getDouble(cavTransInfo.getStartIndexOfOpCode()));
              // The timestamp double goes through convertByteOrder with LITTLE_ENDIAN before it is
              // compared with the millisecond range. Only records whose op code is 1 are examined;
              // all others are stepped over.
              double timeStamp = transRTG.convertByteOrder(transRTG.getMappedByteBuffer().getDouble(cavTransInfo.getStartIndexofTS()), ByteOrder.LITTLE_ENDIAN);
              
              if(opCode == 1)
              {
                // Non-positive timestamps are skipped without being counted. A timestamp after
                // endTimestamp ends all reading, and one before startTimestamp is skipped. Both
                // bounds are inclusive, so records exactly at startTimestamp or endTimestamp are
                // kept.
                if(timeStamp <= 0)
                {
                  transRTG.incrementTransRTGInfoPosition();
                }
                else if(timeStamp > endTimestamp)
                {
                  isEndTimeStampReached = true;
                  break;
                }
                else if(timeStamp < startTimestamp)
                {
                  transRTG.incrementTransRTGInfoPosition();
                  continue;
                }
                else{
                  // packetCount runs across all partitions and sequences and numbers accepted
                  // records from 1. Each accepted record adds one sample to every matched graph.
                  packetCount++;

                  for(int l = 0; l < matchingGraphs.size(); l++)
                  {
                    JsonObject jobject1 = new JsonObject();
                    
                    // localGraphStats is one object reused for every graph and record;
                    // getGraphStats overwrites it before its values are copied into JSON.
                    transRTG.getGraphStats(matchingGraphs.get(l), localGraphStats);
                    jobject1.addProperty("PacketNumber", packetCount);
                    jobject1.addProperty("PacketTime", ExecutionDateTime.getDateInFormattedString((long)timeStamp));
                    jobject1.addProperty("graphValue", getValidDouble(localGraphStats.getGraphValue()));
                    jobject1.addProperty("count", localGraphStats.getCount());
                    jobject1.addProperty("Min", getValidDouble(localGraphStats.getMinData()));
                    jobject1.addProperty("Max", getValidDouble(localGraphStats.getMaxData()));
                    
                    if(longFormat)
                    {
                      jobject1.addProperty("sumSquare", getValidDouble(localGraphStats.getSumSquare()));
                      jobject1.addProperty("GRAPH_DATA_INDEX",matchingGraphs.get(l).getGraphDataIndex());
                      jobject1.addProperty("GRAPH_FORMULA", matchingGraphs.get(l).getGraphFormula());
                      jobject1.addProperty("GRAPH_DATA_TYPE",matchingGraphs.get(l).getGraphDataType());
                    }
                    JsonObject jsonObj=jArray.get(l).getAsJsonObject();
                    jsonObj.get("Samples").getAsJsonArray().add(jobject1);
                  }
                  transRTG.incrementTransRTGInfoPosition();
                }
              }
              else
                transRTG.incrementTransRTGInfoPosition();
            }
          }
				}
        // Totals and the time range are added after the loops, and Mode echoes the value the
        // caller passed.
        jobject.addProperty("Total_Packets", packetCount);
        jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimestamp));
        jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimestamp));
        jobject.addProperty("Mode", mode);
        jobject.add("data", jArray);
        return jobject.toString();
			}
			else 
			{	
				// Get all packets within given time range from all session files one by one
				boolean isReadOptimizationSet = false;
				
          // The single key is created once and shared by all partitions;
          // updateRTGGraphIndexFormulaAndType changes it in place for each partition.
          GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
          JsonArray gData = new JsonArray();
          JsonObject jobject1 = null;

      
					PartitionDataProperties partitionDataPropertiesObj = null;
          GraphStats localGraphStats = new GraphStats();
					String partitionFileName = null;
          boolean isEndTimeStampReached = false;
          
					for(int i = firstPartitionIndex; i <= lastPartitionIndex ; i++)
					{
            if(isEndTimeStampReached)
              break;
            
            partitionFileName = sessionReportData.getAvailableSessionList().get(i) + "";
            partitionDataPropertiesObj = sessionReportData.getPartitionDataPropertiesOfPartition(partitionFileName, true);
            
            if(partitionDataPropertiesObj == null)
            {
              continue;
            }
            
            ArrayList<Integer> arrSequence = partitionDataPropertiesObj.getArrPartitionSequenceFileList();
            if(arrSequence == null || arrSequence.size() == 0)
            {
              continue;
            }
            
            GraphNames graphNamesObj = new GraphNames(true, testRun, (String[][]) null, testStartTime, null, partitionFileName, (arrSequence.get(arrSequence.size()-1) + ""), false, true);
            graphNamesObj.updateRTGGraphIndexFormulaAndType(graphUniqueKeyDTO);
            
            for(int j = 0; j < partitionDataPropertiesObj.getArrPartitionSequenceFileList().size(); j++)
            {
              if(isEndTimeStampReached)
                break;
            
              int sequence = partitionDataPropertiesObj.getArrPartitionSequenceFileList().get(j);
              isReadOptimizationSet = transRTG.init(sessionReportData, partitionFileName, sequence);
              if(!isReadOptimizationSet)
              {
                continue;
              }
                  
              int startTSIndex = 0;

              transRTG.setInterval(graphNamesObj.getInterval());
              transRTG.setStartTSIndexOfTransRTG(startTSIndex);
              transRTG.setEndTSIndexOfTransRTGdex(transRTG.getNumOfSamplesInTransFile());
              
              //initialize TransRTGInfo
              transRTG.initTransRTGInfo(partitionFileName, sequence);
              cavTransInfo = transRTG.getTransRTGInfo();
              for(int iterator =cavTransInfo.getStartIndexofTS();iterator <cavTransInfo.getEndIndexOfTs();iterator +=8)
              {
                int opCode = (int) (transRTG.getMappedByteBuffer().getDouble(cavTransInfo.getStartIndexOfOpCode()));
                double timeStamp = transRTG.convertByteOrder(transRTG.getMappedByteBuffer().getDouble(cavTransInfo.getStartIndexofTS()), ByteOrder.LITTLE_ENDIAN);
                
                if(opCode == 1)
                {
                  if(timeStamp <= 0)
                  {
                    transRTG.incrementTransRTGInfoPosition();
                  }
                  else if(timeStamp > endTimestamp)
                  {
                    isEndTimeStampReached = true;
                    break;
                  }
                  else if(timeStamp < startTimestamp)
                  {
                    transRTG.incrementTransRTGInfoPosition();
                    continue;
                  }
                  else
                  {
                    packetCount ++;
                    jobject1 = new JsonObject();
                    
                    transRTG.getGraphStats(graphUniqueKeyDTO, localGraphStats);
                    jobject1.addProperty("PacketNumber", packetCount);
                    jobject1.addProperty("PacketTime", ExecutionDateTime.getDateInFormattedString((long)timeStamp));
                    jobject1.addProperty("graphValue", getValidDouble(localGraphStats.getGraphValue()));
                    jobject1.addProperty("count", localGraphStats.getCount());
                    jobject1.addProperty("Min", getValidDouble(localGraphStats.getMinData()));
                    jobject1.addProperty("Max", getValidDouble(localGraphStats.getMaxData()));
                    
                    if(longFormat)
                    {
                      jobject1.addProperty("sumSquare", getValidDouble(localGraphStats.getSumSquare()));
                      jobject1.addProperty("GRAPH_DATA_INDEX", graphUniqueKeyDTO.getGraphDataIndex());
                      jobject1.addProperty("GRAPH_FORMULA", graphUniqueKeyDTO.getGraphFormula());
                      jobject1.addProperty("GRAPH_DATA_TYPE", graphUniqueKeyDTO.getGraphDataType());
                    }
                    gData.add(jobject1);
                    transRTG.incrementTransRTGInfoPosition();
                  }
                }
                else
                  transRTG.incrementTransRTGInfoPosition();
              }
            }
					}
          // The single-graph reply puts its samples under "Samples" with the key fields at top
          // level, unlike the "data" array of the pattern branch.
          jobject.addProperty("Total_Packets", packetCount);
          jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimestamp));
          jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimestamp));
          jobject.addProperty("Mode", mode);
          jobject.addProperty("groupId", groupId);
          jobject.addProperty("graphId", graphId);
          jobject.addProperty("vectorName", vectorName);
           
          jobject.add("Samples", gData);
			} 
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getGraphDataFromRTGTransposeFiles", "", "", "Exception - ", e);
			return getRTGOperationErrorStringWithUsage("Exception in Getting Graph data. Please check error log.");
		}
		return jobject.toString();
	}
  
  /**
   * Shorthand that turns off the pattern, discontinued-graph and formula options.
   */
  public String getGraphDataFromCache(int testRun, String startTime, String endTime, int groupId, short graphId, String vectorName, int mode, boolean longFormat)
  {
    return getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, longFormat, false, false, false);
  }

  public String getGraphDataFromCache(int testRun, String startTime, String endTime, int groupId, short graphId, String vectorName, int mode, boolean longFormat, boolean isPattern, boolean incDistGraphs, boolean isFormula)
  {
    // Reads from the in-memory packet cache of a running test run. Unlike the file readers, it
    // needs the listener and a live TestRunData, and it has no day limit or strict flag. The mode
    // must be NORMAL_CACHE or AGGREGATED_CACHE.
    JsonObject jobject = new JsonObject();
    FavoriteJsonDTO favoriteJsonDto = null;
    try
    {
      if(favoriteName != null)
      {
        String favPath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/";
        if(isInsideFolder(favPath, favoriteName))
          favoriteJsonDto = WebFavoriteUtils.readFavoriteJson(favPath + favoriteName, favoriteName, (byte)ModuleDebugLevel.testRunDataLog);
        
        if(favoriteJsonDto == null)
        {
          return getRTGOperationErrorStringWithUsage("Favorite " + favoriteName + ", not available in system.");
        }
      }
      // In the pattern branch this variable is reassigned for each matched graph.
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
      // Parsed with the same MM/dd/yyyy HH:mm:ss pattern as in the file readers.
      long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
      long endTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null); 
      TestRunData testRunObj = null;
      
      if(DashboardServerStartup.nsListener == null)
        return getRTGOperationErrorStringWithUsage("Looks Like Dashboard Server is not deployed properly. Please check server status of current machine.");
      
      testRunObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Check_Graph_Data");
      
      if(testRunObj == null)
      {
        return getRTGOperationErrorStringWithUsage("TestRun " + testRun + " is not running in current machine.");
      }
      TestRunPacketCache testRunCache = null;
      
      if(mode == AGGREGATED_CACHE)
      {
      	testRunCache = testRunObj.getAggrTestRunPacketCacheObj();
      }
      else if(mode == NORMAL_CACHE)
      {
      	testRunCache = testRunObj.getTestRunPacketCacheObj();
      }
      else
      {
        return getRTGOperationErrorStringWithUsage("Invalid mode. Please specify mode with valid parameters. You are using mode = " + mode + ".");
      }
      
      if(testRunCache == null)
      {
        return getRTGOperationErrorStringWithUsage("Cache not available on server for testRun " + testRun + " Either it is not running in current machine OR not enabled by user. you are using mode = " + mode + ".");
      }
      
      // Only packets the cache still holds inside the range are returned, matching the note in
      // generateJSONForGraph's error text that cache modes check availability only within the
      // cache range.
      ArrayList<data> arrPackets = testRunCache.getPacketsOfSpecifiedRange(startTimeStamp, endTimeStamp);
      
      if (!isPattern && (favoriteJsonDto == null)) 
      {
        JsonArray gData = new JsonArray();
        // A non-null return is an error reply and replaces the whole response. On success the
        // helper has filled gData, and it may have added Packet_N_ERROR keys to jobject.
        String msg = generateJSONForGraph(arrPackets, jobject, testRunCache, graphUniqueKeyDTO, gData,longFormat, isFormula);
        if(msg != null)
          return msg;
        
        jobject.addProperty("Total_Packets", (arrPackets.size()));
        jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimeStamp));
        jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimeStamp));
        jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
        jobject.addProperty("Mode", mode);
        jobject.addProperty("groupId", groupId);
        jobject.addProperty("graphId", graphId);
        jobject.addProperty("vectorName", vectorName);
        jobject.add("Samples", gData);
      }
      else
      {
        ArrayList<GraphUniqueKeyDTO> listOfVector = null;

        // GraphNames for matching comes from the latest partition of the normal packet cache, even
        // in aggregated mode. An empty partition list makes get(-1) throw, which ends in the
        // generic exception reply.
        int arrPartitionFileLen = testRunObj.getTestRunPacketCacheObj().getArrPartitionFileList().size();
        String latestPartitionName = testRunObj.getTestRunPacketCacheObj().getArrPartitionFileList().get(arrPartitionFileLen - 1) + "";
        GraphNames graphNames = testRunObj.getTestRunPacketCacheObj().getPartitionWiseGraphNamesObject().get(latestPartitionName);

        if(incDistGraphs)
        {
          // Discontinued graph data support. If start time is greater than equal to the last partition time then send last partition GraphNames object.
          // Otherwise, use different method to generate GraphNames object.
          long lastPartitionTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(latestPartitionName, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
          // The latest partition name is parsed as its start date. A start at or after it is
          // answered from a copy of that partition's GraphNames with deleted metrics shown,
          // leaving the cached object untouched. Earlier starts, or a cache without that
          // GraphNames, rebuild GraphNames over the range.
          if((graphNames != null) && (lastPartitionTimeStamp > 0) && (startTimeStamp >= lastPartitionTimeStamp))
          {
            if(ModuleDebugLevel.commonLogs > 0)Log.debugLogAlways(className, "getGraphDataFromCache", "", "", "Creating discontinued data from last partition. lastPartitionTS = " + lastPartitionTimeStamp + ", startTimeStamp = " + startTimeStamp);
            graphNames = graphNames.deepCopy();
            graphNames.showAllDeletedMetrics( );
          }
          else
          {
            CommonUtils commonUtilsObj = new CommonUtils();
            graphNames = commonUtilsObj.getGraphNamesForDisconinuedGraph(testRun, startTimeStamp, endTimeStamp);
          }
        }
        else
        {
          // Without discontinued graphs, a missing cached GraphNames falls back to one built for
          // the test run.
          if(graphNames == null)
          {
            CommonUtils commonUtilsObj = new CommonUtils();
            graphNames = commonUtilsObj.createGraphNameObj(testRun);
          }
        }
        
        if(graphNames == null)
        {
          return getRTGOperationErrorStringWithUsage("Error in reading latest partiton GDF.");
        }

        if(favoriteJsonDto == null)
        {
          String finalVectorName = vectorName;
          // The same pattern rule as the transposed reader applies: ".*" is appended unless the
          // pattern already ends in *.
          if(!vectorName.endsWith("*"))
            finalVectorName += ".*";

          listOfVector = getMatchingGraphs(graphNames, groupId, graphId, finalVectorName);
        }
        else
        {
          WebFavoriteRequestHandler obj = new WebFavoriteRequestHandler(graphNames);
          obj.setUserName("dorrerio");

          favoriteJsonDto = obj.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDto, testRun, 1);
          WebFavoriteUtils favoriteUtils = new WebFavoriteUtils();

          listOfVector = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte)ModuleDebugLevel.testRunDataLog, favoriteJsonDto, graphNames);
          if(listOfVector == null || listOfVector.isEmpty())
          {
            return getRTGOperationErrorStringWithUsage("Graphs not available in favorite " + favoriteName + ".");
          }
        }

        if(listOfVector == null || listOfVector.isEmpty())
        {
          return getRTGOperationErrorStringWithUsage("No matching graphs found based on vector pattern.");
        }

        if(derivedFormula != null)
        {
          // Derived mode folds all matched graphs into one series. With no packets
          // generateGraphData returns null, and the reply is the empty JSON object "{}" with no
          // error text.
          HashMap<String, DevGraphDataDTO> mapDevGData = generateGraphData(arrPackets, listOfVector, testRunCache);
          if(mapDevGData == null || mapDevGData.size() == 0)
            return jobject.toString();
          // derivedData has one slot per packet, but only the first count slots are filled; count
          // is the number of packets where at least one graph had a value other than -1.
          double derivedData[] = new double[arrPackets.size()];
          int count = genDerivedSampleData(derivedData, mapDevGData, arrPackets.size());

          JsonArray jArrayDefGraphData = generateJSONDerivedData(derivedData, arrPackets, count);
          jobject.addProperty("Total_Packets", (count));
          jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimeStamp));
          jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimeStamp));
          jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
          jobject.addProperty("Mode", mode);
          jobject.add("data", jArrayDefGraphData);
          return jobject.toString();
        }

        JsonArray jArrayG = new JsonArray();
        // Each graph gets its own JSON object. A helper error is stored under "Error" for that
        // graph only, and the remaining graphs are still processed.
        for(int i = 0; i < listOfVector.size(); i++)
        {
          graphUniqueKeyDTO = listOfVector.get(i);
          JsonObject jobject1 = new JsonObject();
          JsonArray jArray = new JsonArray();

          String msg = generateJSONForGraph(arrPackets, jobject1, testRunCache, graphUniqueKeyDTO, jArray,longFormat, isFormula);
          if(msg != null)
          {
            jobject1.addProperty("Error", msg);
          }
          else
          {
            jobject1.add("Samples", jArray);
          }

          jobject1.addProperty("groupId", graphUniqueKeyDTO.getGroupId());
          jobject1.addProperty("graphId", graphUniqueKeyDTO.getGraphId());
          jobject1.addProperty("vectorName", graphUniqueKeyDTO.getVectorName());

          jArrayG.add(jobject1);
        }

        jobject.addProperty("Total_Packets", arrPackets.size());
        jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimeStamp));
        jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimeStamp));
        jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
        jobject.addProperty("Mode", mode);
        jobject.add("data", jArrayG);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkGraphData:getGraphDataFromCache", "", "", "Exception - ", e);
      return getRTGOperationErrorStringWithUsage("Exception in Getting Graph data. Please check error log.");
    }
    
    return jobject.toString();
  }

	/**
	 * Shorthand that turns off the pattern, discontinued-graph and formula options.
	 */
	public String getGraphDataFromRTGFiles(int testRun, String startTime, String endTime, int groupId, short graphId, String vectorName, int mode, boolean strict, boolean longFormat)
	{
		return getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, strict, longFormat, false, false, false);
	}
	
	public String getGraphDataFromRTGFiles(int testRun, String startTime, String endTime, int groupId, short graphId, String vectorName, int mode, boolean strict, boolean longFormat, boolean isPattern, boolean incDistGraphs, boolean isFormula)
	{
		// Loads packets from partition files into a new TestRunPacketCache sized for the range,
		// then uses the same JSON builders as the cache path. When derivedFormula is set, every
		// error reply uses the V3 usage text, which lists the derived-graph parameters.
		JsonObject jobject = new JsonObject();
		FavoriteJsonDTO favoriteJsonDto = null;
		
		try
		{
			if(favoriteName != null)
      {
        String favPath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/";
        if(isInsideFolder(favPath, favoriteName))
          favoriteJsonDto = WebFavoriteUtils.readFavoriteJson(favPath + favoriteName, favoriteName, (byte)ModuleDebugLevel.testRunDataLog);
        
        if(favoriteJsonDto == null)
        {
        	if(derivedFormula != null)
            return getRTGOperationErrorStringWithUsageV3("Favorite " + favoriteName + ", not available in system.");
        	else
        		return getRTGOperationErrorStringWithUsage("Favorite " + favoriteName + ", not available in system.");
        }
      }
      
			long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
			long endTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
			
			//If start and end time delta is greater than one day and strict is false, then do not proceed further.
      if(((endTimeStamp - startTimeStamp) > 86400000L) && (!strict))
      {
      	if(derivedFormula != null)
          return getRTGOperationErrorStringWithUsageV3("Reading more than one day data not allowed in offline mode due to memory related issues on server. Use can use strict mode to forcefully allow reading for more than one day.");
      	else
      		return getRTGOperationErrorStringWithUsage("Reading more than one day data not allowed in offline mode due to memory related issues on server. Use can use strict mode to forcefully allow reading for more than one day.");
      }
      
			TestRunData testRunObj = null;
      
      // This if holds the inner if/else as its only statement, so the else pairs with the
      // derivedFormula check, not with the listener check.
      if(DashboardServerStartup.nsListener == null && (!strict))
        if(derivedFormula != null)
        	return getRTGOperationErrorStringWithUsageV3("Looks like server is not deployed properly. Use can use strict mode to forcefully allow reading in offline mode without using server cache objects.");
        else
          return getRTGOperationErrorStringWithUsage("Looks like server is not deployed properly. Use can use strict mode to forcefully allow reading in offline mode without using server cache objects.");
      
      if(DashboardServerStartup.nsListener != null)
        testRunObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Check_Graph_Data");
      
      TestRunPacketCache testRunCache = null;
      SessionDataInfo sessionInfo = null;
			SessionReportData sessionReportData = null;
      
			String mode2DirName = null;
			// Mode 2 reads the normal directory and mode 3 the "aggr_1h" one. The cache modes 0
			// and 1 are rejected here.
			if(mode == NORMAL_RTG_FILES)
				mode2DirName = null;
			else if(mode == AGGREGATED_RTG_FILES)
				mode2DirName = "aggr_1h";
			else
			{
				if(derivedFormula != null)
		    	return getRTGOperationErrorStringWithUsageV3("Invalid mode. Please specify mode with valid parameters. You are using mode = " + mode + ".");
				else
					return getRTGOperationErrorStringWithUsage("Invalid mode. Please specify mode with valid parameters. You are using mode = " + mode + ".");
			}
			if(testRunObj == null)
			{
				sessionReportData = new SessionReportData(testRun, mode2DirName);
			}
			else
			{
			  TestRunPacketCache testRunPacketCacheObj = null;
	      // With a live test run, the cache that matches the mode supplies the partition list. If
	      // that cache is missing, SessionReportData finds the partitions itself.
	      if(mode == AGGREGATED_RTG_FILES)
	      	testRunPacketCacheObj = testRunObj.getAggrTestRunPacketCacheObj();
	      else     
	      	testRunPacketCacheObj = testRunObj.getTestRunPacketCacheObj();
	      
	      if(testRunPacketCacheObj == null)
	      {
	      	sessionReportData = new SessionReportData(testRun, mode2DirName);
	      }
	      else
	      {
	      	sessionReportData = new SessionReportData(testRun, mode2DirName, testRunPacketCacheObj.getArrPartitionFileList(), testRunPacketCacheObj.getHmPartitionPropsList());
	      }
			}
			
			GraphNames graphNames = null;
			if(incDistGraphs)
      {
        CommonUtils commonUtilsObj = new CommonUtils();
        graphNames = commonUtilsObj.getGraphNamesForDisconinuedGraph(testRun, startTimeStamp, endTimeStamp);
      }
      else
      {
        CommonUtils commonUtilsObj = new CommonUtils();
        graphNames = commonUtilsObj.createGraphNameObj(testRun);
      }
      
			if(graphNames == null)
			{
				if(derivedFormula != null)
		    	return getRTGOperationErrorStringWithUsageV3("Error in creating GraphNames object. Please check test run directory for GDF files.");
				else
			    return getRTGOperationErrorStringWithUsage("Error in creating GraphNames object. Please check test run directory for GDF files.");
			}
			
			// For derived requests the start moves back one interval before the session lookup and
			// the packet range are computed. With a 60,000 ms interval, 12:00:00 becomes 11:59:00,
			// so one earlier packet can be included.
			if(derivedFormula != null)
			  startTimeStamp -= graphNames.getInterval();
			
			//get session info for input time range
			sessionInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTimeStamp, endTimeStamp);
			if(sessionInfo == null)
			{
				if(derivedFormula != null)
		    	return getRTGOperationErrorStringWithUsageV3("Error in getting partition information for input time range. Please check test start date/time and duration.");
			  else
				  return getRTGOperationErrorStringWithUsage("Error in getting partition information for input time range. Please check test start date/time and duration.");
			}
			
			// Cache sizing uses integer division. From 12:00:00 to 12:20:00 with a 60,000 ms
			// interval, 1,200,000 / 60,000 gives 20 samples and 0 whole hours. With a derived
			// formula, the earlier start gives 21 samples.
			int totalSamples = (int)((endTimeStamp - startTimeStamp) / graphNames.getInterval());
			int totalHours = (int)((endTimeStamp - startTimeStamp) / 3600000L);
			
      if(mode2DirName == null)
      {
      	// false builds a cache for normal files; true builds one for the aggregated directory.
      	testRunCache = new TestRunPacketCache(false);
      }
      else
      {
      	testRunCache = new TestRunPacketCache(true);
      }
      
			testRunCache.init(totalHours, totalSamples);
			// Fills testRunCache with the packets of the sessions found. The next line then cuts
			// them to the exact range, as is done for the live cache.
			sessionReportData.getDataPacketsOfSpecifiedTimeRange(sessionInfo, testRunCache);
			ArrayList<data> arrPackets = testRunCache.getPacketsOfSpecifiedRange(startTimeStamp, endTimeStamp);
			   
      if(isPattern || (favoriteJsonDto != null))
      {
        ArrayList<GraphUniqueKeyDTO> matchingGraphs = null;
        
        if(favoriteJsonDto == null)
				{
					// Unlike the other two readers, this one uses the pattern as given, with no
					// ".*" appended, so "Tier1" matches only a vector named exactly Tier1.
					matchingGraphs = getMatchingGraphs(graphNames, groupId, graphId, vectorName);
				}
				else
				{
          WebFavoriteRequestHandler obj = new WebFavoriteRequestHandler(graphNames);
          obj.setUserName("dorrerio");
          
          favoriteJsonDto = obj.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDto, testRun, 1);
          WebFavoriteUtils favoriteUtils = new WebFavoriteUtils();  
          
          matchingGraphs = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte)ModuleDebugLevel.testRunDataLog, favoriteJsonDto, graphNames);
          if(matchingGraphs == null || matchingGraphs.isEmpty())
          {
          	if(derivedFormula != null)
              return getRTGOperationErrorStringWithUsageV3("Graphs not available in favorite " + favoriteName + ".");
          	else
          	  return getRTGOperationErrorStringWithUsage("Graphs not available in favorite " + favoriteName + ".");
          }
				}
				
				if(matchingGraphs == null || matchingGraphs.isEmpty())
				{
					if(derivedFormula != null)
	          return getRTGOperationErrorStringWithUsageV3("No matching graphs found based on vector pattern.");
					else
						return getRTGOperationErrorStringWithUsage("No matching graphs found based on vector pattern.");
				}
				if(derivedFormula != null)
				{
					   
					HashMap<String, DevGraphDataDTO> mapDevGData = generateGraphData(arrPackets, matchingGraphs, testRunCache);
					if(mapDevGData == null || mapDevGData.size() == 0)
						return jobject.toString();
					double derivedData[] = new double[arrPackets.size()];
					int count = genDerivedSampleData(derivedData, mapDevGData, arrPackets.size());
					
					JsonArray jArrayDefGraphData = generateJSONDerivedData(derivedData, arrPackets, count);
					jobject.addProperty("Total_Packets", (count));
		      // The derived reply echoes the caller's start and end strings, while the other
		      // replies format the parsed timestamps. The start shown is therefore not the one
		      // moved back by an interval.
		      jobject.addProperty("Start Time" , startTime);
		      jobject.addProperty("End Time" , endTime);
		      jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
		      jobject.addProperty("Mode", mode);
		      jobject.add("data", jArrayDefGraphData);
		      if(arrPctId != null)
		      {
		      	// Arrays.copyOf keeps only the count filled samples, so unfilled trailing slots
		      	// are left out of the percentile input. The percentile block is added only when
		      	// percentile ids were set.
		      	JsonArray jArrayPctData = calculateAndGetPCTData(startTime, endTime, testRun, graphNames, groupId, graphId, vectorName, Arrays.copyOf(derivedData, count));
		      	jobject.add("pctData", jArrayPctData);
		      }
					return jobject.toString();
				}
				JsonArray jArrayG = new JsonArray();
				GraphUniqueKeyDTO graphUniqueKeyDTO;
				for(int i = 0; i < matchingGraphs.size() ; i++)
				{
					graphUniqueKeyDTO = matchingGraphs.get(i);
					JsonObject jobject1 = new JsonObject();
			    JsonArray jArray = new JsonArray();
			    
			    String msg = generateJSONForGraph(arrPackets, jobject1, testRunCache, graphUniqueKeyDTO, jArray, longFormat, isFormula);
					if(msg != null)
            jobject1.addProperty("Error", msg);
          else
          {
	          jobject1.add("Samples", jArray);
          }
					
			    jobject1.addProperty("groupId", graphUniqueKeyDTO.getGroupId());
		      jobject1.addProperty("graphId", graphUniqueKeyDTO.getGraphId());
		      jobject1.addProperty("vectorName", graphUniqueKeyDTO.getVectorName());
			      
		      jArrayG.add(jobject1);
				}
				
				jobject.addProperty("Total_Packets", arrPackets.size());
		    jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimeStamp));
		    jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimeStamp));
		    jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
		    jobject.addProperty("Mode", mode);
		    jobject.add("data", jArrayG);
      }
      else
      {
      	GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
      	JsonArray gData = new JsonArray();
      	
        String msg = generateJSONForGraph(arrPackets, jobject, testRunCache, graphUniqueKeyDTO, gData, longFormat, isFormula);
        if(msg != null)
          return msg;
        
        jobject.addProperty("Total_Packets", (arrPackets.size()));
        jobject.addProperty("Start Time" , ExecutionDateTime.getDateInFormattedString(startTimeStamp));
        jobject.addProperty("End Time" , ExecutionDateTime.getDateInFormattedString(endTimeStamp));
        jobject.addProperty("Cache_INFO",testRunCache.getCachePacketInfo());
        jobject.addProperty("Mode", mode);
        jobject.addProperty("groupId", groupId);
        jobject.addProperty("graphId", graphId);
        jobject.addProperty("vectorName", vectorName);
        jobject.add("Samples", gData);
      }
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "checkGraphData:getGraphDataFromRTGFiles", "", "", "Exception - ", e);
			if(derivedFormula != null)
        return getRTGOperationErrorStringWithUsageV3("Exception in Getting Graph data. Please check error log.");
			else
	      return getRTGOperationErrorStringWithUsage("Exception in Getting Graph data. Please check error log.");
		}
		return jobject.toString();
	}
	
	private JsonArray calculateAndGetPCTData(String startTime, String endTime, int testRun, GraphNames graphNames, int groupId, short graphId, String vectorName, double[] values)
	{
		// Returns one object with pctId and pctValue for each requested id. Most vectors take
		// percentiles of the derived values passed in, while the vectors matched below go through
		// the percentile processor over the time range instead. Any failure, such as an id outside
		// the percentile array, is logged, and the entries built so far are returned.
		JsonArray jArrayPctData = new JsonArray();
		JsonObject jobjPctData;
		try
		{
			PercentileStats ps;
			
			// Overall transaction vectors of groups 10245 and 10242 are read through percentile data processing
			String actVector = null;
			// Only vectors containing ">" are checked. The first token builds the four accepted
			// shapes, which are compared case-insensitively: for "Login>*" they are "Login>*",
			// "Login>Overall>*", "Login>*>Overall>*" and "Login>Overall>Overall>*".
			if(vectorName.contains(">"))
			{
				String token[] = vectorName.split(">");
				String trxName = token[0];
				String tempVecName1 = trxName + ">" + "*";
				String tempVecName2 = trxName + ">" + "Overall" + ">" + "*";
				String tempVecName3 = trxName + ">" + "*" + ">" + "Overall" + ">" + "*";
				String tempVecName4 = trxName + ">" + "Overall" + ">" + "Overall" + ">" + "*";
				if((groupId == 10245 || groupId == 10242) && (vectorName.equalsIgnoreCase(tempVecName1) || vectorName.equalsIgnoreCase(tempVecName2) || vectorName.equalsIgnoreCase(tempVecName3) || vectorName.equalsIgnoreCase(tempVecName4)))
				{
					if(groupId == 10245) 
					{
					  actVector = trxName + "Overall" + ">" + "Overall" + ">" + "AllTransactions";
					}
					else
					{
						actVector = trxName + "Overall" + ">" + "Overall" + ">" + "Overall ";
					}
				}
			}
			
			if(actVector == null)
			{
				// Sorting changes the passed array in place, which holds only the filled derived
				// samples. The caller has already written its per-sample JSON by this point.
				Arrays.sort(values);
				// getPercentileData receives the sorted values with 0 as its first argument, and
				// its result is indexed by each requested id.
				double pctArr[] = PercentileDataUtils.getPercentileData(0, values);
				if(pctArr == null)
				{
					Log.errorLog(className, "calculateAndGetPCTData", "", "", "getting percentileStats null");	
				}
				else
				{
					for(int i = 0; i < arrPctId.length; i++)
					{
						jobjPctData = new JsonObject();
						int pctId = Integer.parseInt(arrPctId[i]);
				    ps = new PercentileStats();
					  ps.setPctIndex(pctId);	

					  double pctVal = pctArr[pctId];
					  jobjPctData.addProperty("pctId", pctId);
					  jobjPctData.addProperty("pctValue", pctVal);
					  jArrayPctData.add(jobjPctData);
					}
				}
			}
			else
			{
				ArrayList<PanelDataInfo> rtgPanelDataList = new ArrayList<PanelDataInfo>();
				// The range strings are parsed here with the MM/dd/yy HH:mm:ss pattern in the
				// default time zone, and the millisecond values are passed on as strings.
				long startTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					
				long endTimeInSecond = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
						  	
				TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, 60, -1, startTimeInMs + "", endTimeInSecond + "", false, false);
				
				PanelDataInfo panelDataInfo = new PanelDataInfo(0);
				panelDataInfo.setStartTime(startTimeInMs + "");
				panelDataInfo.setEndTime(endTimeInSecond + "");
				panelDataInfo.setDataKey(testRunDataType.getHMapKey());
				
				ArrayList<GraphUniqueKeyDTO> vectorList = new ArrayList<GraphUniqueKeyDTO>();
				// Only this one key, carrying the built vector and the GraphNames object, goes
				// into the panel.
				vectorList.add(new GraphUniqueKeyDTO(groupId, graphId, actVector, graphNames));
				
				panelDataInfo.setGraphUniqueKeyList(vectorList);
				panelDataInfo.setPhaseName("NA");
				ArrayList<String> uniqueKeys = new ArrayList<String>();
				uniqueKeys.add("CONTROLLER");
				panelDataInfo.setUniqueKey(uniqueKeys);
				panelDataInfo.setTestRunDataType(testRunDataType);
				panelDataInfo.setDataKey(testRunDataType.getHMapKey()); 
				rtgPanelDataList.add(panelDataInfo);
				PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRun, rtgPanelDataList, 0);
				percentileDataDTO.setGraphType((byte)0);
				
				PercentileDataDTO[] percentileDataDTOList = new PercentileDataDTO[1];
				percentileDataDTOList[0] = percentileDataDTO;
				
				// Processing fills the percentile data map of the DTO
				new PercentileDataProcessor(percentileDataDTOList);
				double[] percentileArr = null;
				// The loop keeps the array of the last map entry; with one panel holding one
				// graph, that is the only entry.
				for(Entry<PercentileDataKey, PercentileInfo> obj : percentileDataDTO.getPercentileDataMap().entrySet())
				{
				  PercentileInfo percentileInfo = obj.getValue();
				  percentileArr = percentileInfo.getArrPercentileData();
				}
				
				if(percentileArr == null)
				{
					Log.errorLog(className, "calculateAndGetPCTData", "", "", "getting percentileStats null");	
				}
				else
				{
					for(int i = 0; i < arrPctId.length; i++)
					{
						jobjPctData = new JsonObject();
						int pctId = Integer.parseInt(arrPctId[i]);  
					  double pctVal = percentileArr[pctId];
					  jobjPctData.addProperty("pctId", pctId);
					  jobjPctData.addProperty("pctValue", pctVal);
					  jArrayPctData.add(jobjPctData);
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "calculateAndGetPCTData", "", "", "Exception -", e);	
		}
		return jArrayPctData;
		
	 }
	
	private JsonArray generateJSONDerivedData(double[] result,ArrayList<data> arrayList, int count) 
	{
		// Turns derived samples into JSON. result must hold count filled values at its front. In
		// per-sample mode, derivedPacketIndex must come from the genDerivedSampleData call that
		// produced those values. Aggregate mode also needs derivedFormula to be non-null.
		JsonObject jobj;
		data packet;
		JsonArray jArrayData = new JsonArray();
		
   try
   {
    if(isAggr)
    {
      jobj = new JsonObject();
      // The sort is done in place on the caller's array, so its first count entries are in
      // ascending order afterwards.
      Arrays.sort(result, 0, count);
      // After the sort, MIN takes the first slot and MAX the slot at count-1, falling back to slot
      // 0 when count is 0.
      if(derivedFormula.equals("MIN"))
        jobj.addProperty("sampleValue", rptUtilsBean.convTo3DigitDecimal(result[0]));
      else if(derivedFormula.equals("MAX"))
        jobj.addProperty("sampleValue", rptUtilsBean.convTo3DigitDecimal(result[Math.max(count - 1, 0)]));
      else if(derivedFormula.equals("SUM"))
      {
        double sum = 0.0f;
        // Slots from count onward are never written by genDerivedSampleData and stay 0.0 in a new
        // array, so summing the whole array gives the sum of the filled samples. Example: filled
        // values 4.0 and 6.0 in a three-slot array give SUM 10.0.
        for(int i=0;i<result.length;i++)
          sum = sum + result[i];
        jobj.addProperty("sampleValue", rptUtilsBean.convTo3DigitDecimal(sum));
      }
      else // average over the derived samples
      {
        double sum = 0.0f;
        for(int i=0;i<result.length;i++)
          sum = sum + result[i];
        // Any other formula, AVG and NORAVG included, is averaged over count: the example above
        // gives 10.0 / 2 = 5.0.
        jobj.addProperty("sampleValue", rptUtilsBean.convTo3DigitDecimal(sum/count));
      }
      jArrayData.add(jobj);
    }
    else
    {
      // Per-sample mode writes one entry per filled derived sample, paired with the packet it
      // was built from and numbered by that packet from 1.
      for(int i=0;i<count;i++)
      {
        jobj = new JsonObject();
        packet = arrayList.get(derivedPacketIndex[i]);
        // PacketNumber is the position in arrPackets plus 1, so packets skipped for having no data
        // leave gaps. If packets 1 and 3 are filled and packet 2 is not, the numbers are 1 and 3.
        jobj.addProperty("PacketNumber", derivedPacketIndex[i]+1);
        jobj.addProperty("PacketTime", ExecutionDateTime.getDateInFormattedString((long)packet.getAbsTimeStamp()));
        jobj.addProperty("graphValue", rptUtilsBean.convTo3DigitDecimal(result[i]));
        jArrayData.add(jobj);
      }
    }
   }
   catch(Exception e)
   {
     Log.stackTraceLog(className, "generateJSONDerivedData", "", "", "Exception:-", e);
   } 
		return jArrayData;
	}
	
	

	private int genDerivedSampleData(double[] derivedSample, HashMap<String, DevGraphDataDTO> mapDevGData, int size) 
	{
		// For each packet index j, combines the graphs' values at j according to derivedFormula
		// and writes the result into the next free slot of derivedSample, returning how many slots
		// were filled. A packet is skipped only when every graph has -1 there, the no-data value
		// set by getValidDouble and generateGraphData. On an exception the count reached so far is
		// returned.
		int count = 0;
		try
		{
			// Replaced on each call and sized for the largest case, one slot per packet.
			derivedPacketIndex = new int[size];
			for(int j = 0; j < size; j++)
      {
        long totalCount = 0;

        double min = Double.MAX_VALUE;
        // min starts at Double.MAX_VALUE and max at 0. If no graph has a positive average in a
        // filled packet, MIN writes Double.MAX_VALUE and MAX writes 0.
        double max = 0;
        double sum = 0;
        Iterator<Entry<String, DevGraphDataDTO>> itr = mapDevGData.entrySet().iterator();

        boolean isAllNaN = true;
        while(itr.hasNext())
        {
          Entry<String, DevGraphDataDTO> entry = itr.next();
          DevGraphDataDTO obj = entry.getValue();
          if(obj.getAvgData().get(j) != -1)
            isAllNaN = false;

          long count1 = obj.getCountData().get(j).longValue();

          // Only graphs with a positive average at j contribute to the result. Any value other
          // than -1, zero included, still marks the packet as filled.
          if(derivedFormula.equals("NORAVG"))
          {
            if(obj.getAvgData().get(j) > 0)
              sum += obj.getAvgData().get(j);
          }
          else if(derivedFormula.equals("AVG"))
          {
            // AVG weights each average by its count. Example: averages 10 and 20 with counts 2 and
            // 3 give (20 + 60) / 5 = 16.
            if(obj.getAvgData().get(j) > 0){
              sum += (obj.getAvgData().get(j) * count1);
              totalCount += count1;
            }
          }
          else if(derivedFormula.equals("MIN"))
          {
            if((obj.getAvgData().get(j) >0) && (min > obj.getMinData().get(j)))
              min = obj.getMinData().get(j);
          }
          else if(derivedFormula.equals("MAX"))
          {
            if((obj.getAvgData().get(j) > 0) && (max < obj.getMaxData().get(j)))
              max = obj.getMaxData().get(j);
          }
          else if(derivedFormula.equals("SUM"))
          {
            // SUM adds the positive averages, giving 10 + 20 = 30 for the example above.
            if(obj.getAvgData().get(j) >0)
              sum += obj.getAvgData().get(j);
          }

        }

        if(isAllNaN == false)
        {

          // A formula name not listed here adds nothing in the loop, so its sum stays 0 and the
          // last branch leaves the slot unwritten.
          if(derivedFormula.equals("MIN"))
            derivedSample[count] = min;
          else if(derivedFormula.equals("MAX"))
            derivedSample[count] = max;
          else if(derivedFormula.equals("SUM"))
            derivedSample[count] = sum;
          else if(derivedFormula.equals("AVG"))
          {
            // When sum is not positive, AVG and NORAVG leave the slot as it was, which is 0.0 in a
            // new array.
            if(sum >0)
              derivedSample[count] = (sum / totalCount);
          }
          else// NORMAL AVG
          {
            // NORAVG divides by the number of graphs, including those with no data at j: averages
            // 10 and -1 give 10 / 2 = 5, while 10 and 20 give 15.
            if(sum >0)
              derivedSample[count] = sum / mapDevGData.size();
          }

          // The packet position is recorded against this slot so generateJSONDerivedData can
          // report that packet's number and time.
          derivedPacketIndex[count] = j;
          count++;
        }

      }
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "genDerivedSampleData", "", "", "Exception:-", e);	
		}
		return count;
	}

	private HashMap<String, DevGraphDataDTO> generateGraphData(ArrayList<data> arrPackets, ArrayList<GraphUniqueKeyDTO> listOfVector, TestRunPacketCache testRunCache) 
	{
		// Reads every matched graph's stats from every packet into per-graph lists of average,
		// min, max and count. Each list gets one entry per packet in packet order, so index j
		// matches packet j. Returns null when there are no packets or on any exception.
		HashMap<String, DevGraphDataDTO> mapDevGData = null;
		try
		{
			if((arrPackets == null) || (arrPackets.size() ==0))
        return null;

      mapDevGData = new HashMap<String, DevGraphDataDTO>();
      for(int j = 0; j < listOfVector.size(); j++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = listOfVector.get(j);
        GraphNames graphNameObj = null;
        String lastPartition = "";
        String lastSequence = "";
        GraphStats localGraphStats = new GraphStats();
        
        // The key joins group, graph and vector with "_", for example "1_2_Tier1". A duplicate key
        // reuses the same DTO, whose lists then get a second run of entries appended after the
        // first.
        String key = graphUniqueKeyDTO.getGroupId() + "_" + graphUniqueKeyDTO.getGraphId() + "_" + graphUniqueKeyDTO.getVectorName();
        DevGraphDataDTO devGraphDataDTO = mapDevGData.get(key);
        if(devGraphDataDTO == null)
        {
        	devGraphDataDTO = new DevGraphDataDTO();
        	mapDevGData.put(key, devGraphDataDTO);
        }
        ArrayList<Double> avgData = devGraphDataDTO.getAvgData();
        if(avgData == null)
        {
        	avgData = new ArrayList<Double>();
        	devGraphDataDTO.setAvgData(avgData);
        }
        ArrayList<Double> minData = devGraphDataDTO.getMinData();
        if(minData == null)
        {
        	minData = new ArrayList<Double>();
        	devGraphDataDTO.setMinData(minData);
        }
        ArrayList<Double> maxData = devGraphDataDTO.getMaxData();
        if(maxData == null)
        {
        	maxData = new ArrayList<Double>();
        	devGraphDataDTO.setMaxData(maxData);
        }
        ArrayList<Double> countData = devGraphDataDTO.getCountData();
        if(countData == null)
        {
        	countData = new ArrayList<Double>();
        	devGraphDataDTO.setCountData(countData);
        }

        for(int i = 0; i < arrPackets.size(); i++)
        {
          data packet = arrPackets.get(i);

          // DecimalFormat("#") prints the numeric partition file name without decimals or grouping
          // separators, so 12345.0 becomes "12345".
          String partitionName = new DecimalFormat("#").format(packet.getPartitionFileName());
          String sequence = packet.getPartitionFileVersion() + "";

          String partitionSequence = "";
          // Version 0 gives "name:0" and any other version "name:version", the same text that
          // joining the version string would give.
          if (packet.getPartitionFileVersion() == 0)
            partitionSequence = partitionName + ":0";
          else
            partitionSequence = partitionName + ":" + sequence;

          // Each packet's graph data index, formula and type are taken from the GDF of that
          // packet's own partition and version before its stats are read. A packet with no cached
          // GraphNames gets an empty sample, so every graph's lists keep one entry per packet.
          if (graphNameObj == null || !partitionSequence.trim().equals(lastPartition))
          {
            graphNameObj = testRunCache.getGraphNamesObjectByPartitionAndVersion(partitionName, sequence);
            if(graphNameObj == null)
            {
              avgData.add(-1.0);
              minData.add(-1.0);
              maxData.add(-1.0);
              countData.add(0.0);
              continue;
            }
            graphUniqueKeyDTO.setGraphDataIndex(graphNameObj.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO), graphNameObj.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNameObj.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
          }
          packet.getGraphStats(graphUniqueKeyDTO, localGraphStats);
          // Values go through getValidDouble and are then rounded to three decimals; the count is
          // stored as a double.
          avgData.add(rptUtilsBean.convNumberTo3DigitDecimal(getValidDouble(localGraphStats.getGraphValue())));
          minData.add(rptUtilsBean.convNumberTo3DigitDecimal(getValidDouble(localGraphStats.getMinData())));
          maxData.add(rptUtilsBean.convNumberTo3DigitDecimal(getValidDouble(localGraphStats.getMaxData())));
          countData.add((double)localGraphStats.getCount());
        }
      }
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "generateDerivedData", "", "", "Exception - ", e);	
			mapDevGData = null;
		}
		return mapDevGData;
	}

	private String generateJSONForGraph(ArrayList<data> arrPackets, JsonObject jobject, TestRunPacketCache testRunCache, GraphUniqueKeyDTO graphUniqueKeyDTO, JsonArray gData, boolean longFormat, boolean isFormula) 
	{
		  // Both fields are cleared on every call so they describe only the graph handled by this
		  // call.
		  latestPartition=null;
	    sequenceid=null;
		try
		{
			// Returns null on success and an error reply otherwise, and callers treat any non-null
			// string as an error. A null or empty packet list is reported as an error.
			if((arrPackets == null) || (arrPackets.size() ==0))
			{
				return getRTGOperationErrorStringWithUsage("Packets not available within time range in cache. In Cache Mode(Normal/Aggregated) data availability is checked only from cache range.");
			}
			JsonObject jobject1 ;
			GraphNames graphNames = null;
			String lastPartition = "";
			String lastSequence = "";
			GraphStats localGraphStats = new GraphStats();
			
        // Previous value and timestamp used to derive rates from cumulative graph values
        double previousValue = Double.NaN;
        // previousValue starts as NaN, and any comparison with NaN is false, so the first packet
        // of a formula graph always gets rate 0.
        long previousTimeStamp = 0;

			for(int i = 0; i < arrPackets.size(); i++)
			{
				jobject1 = new JsonObject();
				
				data packet = arrPackets.get(i);
				
				String partitionName = new DecimalFormat("#").format(packet.getPartitionFileName());
				String sequence = packet.getPartitionFileVersion() + "";

				String partitionSequence = "";
        if (packet.getPartitionFileVersion() == 0)
          partitionSequence = partitionName + ":0";
        else
          partitionSequence = partitionName + ":" + sequence;
        

        if (graphNames == null || !partitionSequence.trim().equals(lastPartition))
        {
          Log.debugLog(className, "generateJSONForGraph", "", "", "Setting  partitionName &&  partitionFileVersion = = "+ partitionName + " - - " + sequence);
          // A packet whose GraphNames is not cached gets a Packet_N_ERROR key in jobject, with N
          // counted from 1, and no sample row. graphNames stays null, so the next packet tries the
          // lookup again.
          graphNames = testRunCache.getGraphNamesObjectByPartitionAndVersion(partitionName, sequence);
          if(graphNames == null)
          {
            jobject.addProperty("Packet_" + (i + 1) + "_ERROR", "GraphNames Object not found in cache.");
            continue;
          }
          // Data index, formula and type come from this packet's GraphNames. A data type of -1
          // leaves latestPartition and sequenceid unchanged.
          graphUniqueKeyDTO.setGraphDataIndex(graphNames.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO), graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
          if(graphUniqueKeyDTO.getGraphDataType() != -1)
          {
              latestPartition = partitionName;
              sequenceid=sequence; 
          }
        }
				packet.getGraphStats(graphUniqueKeyDTO, localGraphStats);
        
				// Cumulative to rate conversion
        long interval = graphNames.getInterval();
        double curValue = localGraphStats.getGraphValue();
        byte formula = graphUniqueKeyDTO.getGraphFormula();

        // With isFormula, graphs with formula 5 or 6 are reported as the difference between
        // consecutive values: formula 5 divides it by the interval in minutes and formula 6 by the
        // interval in seconds, which is minutes times 60. Min and Max are set to the same rate.
        if(isFormula && ((formula == 5) || (formula == 6))) //cum to rate or avg
        {
          double graphVal = 0, min = 0, max=0;
          long count =0 ;
          double sumSquare =0;
          long timeStampFirst = 0, timeStampLast=0;
          double intervalMin = 0;
          double rate =0 ;
          
          timeStampLast = (long)packet.getAbsTimeStamp();
          intervalMin = packet.getIntervalInMinutes();
          
          // A rate is computed only when the previous packet is less than 1.5 intervals older and
          // the value did not drop; with a 60,000 ms interval the limit is 90,000 ms. Example:
          // previous 100, current 160, packet interval 1 minute: formula 5 gives 60 and formula 6
          // gives 1. A larger gap or a drop gives 0.
          if(((timeStampLast - previousTimeStamp) < (interval + interval/2)) && (previousValue <= curValue))
          {
            if(formula == 5) { //cum to rate
              graphVal = curValue - previousValue;
              graphVal =  graphVal / intervalMin;
            }
            else if(formula == 6) { //cum to second avg
              graphVal = curValue -  previousValue;
              graphVal = graphVal / (intervalMin * 60);
            }
            rate = graphVal;
          }
          else
          {
            rate = 0;
          }
          // Updated even when the rate is 0, so a reset value becomes the base for the next
          // packet.
          previousValue = curValue;
          previousTimeStamp = timeStampLast;
          jobject1.addProperty("graphValue", rate);
          jobject1.addProperty("Min", rate);
          jobject1.addProperty("Max", rate);
        }
        else// Normal and at source decumulative values
        {
		      // Otherwise graphValue is the stored value divided by the count, so 300 with count 3
		      // gives 100; min and max are reported as they are.
		      jobject1.addProperty("graphValue",   getValidDouble(localGraphStats.getGraphValue()/localGraphStats.getCount()));
		      jobject1.addProperty("Min", getValidDouble(localGraphStats.getMinData()));
		      jobject1.addProperty("Max", getValidDouble(localGraphStats.getMaxData()));
        }

        jobject1.addProperty("PacketNumber", i+1);
        jobject1.addProperty("PacketTime", ExecutionDateTime.getDateInFormattedString((long)packet.getAbsTimeStamp()));
        jobject1.addProperty("count", localGraphStats.getCount());
				
				// Long format adds partition, version, GDF sizes and the graph's index details
				// taken from this packet's GraphNames.
				if(longFormat)
				{
          jobject1.addProperty("sumSquare", getValidDouble(localGraphStats.getSumSquare ()));
					jobject1.addProperty("Partition", partitionName );
          jobject1.addProperty("GDFVersion",sequence);
					jobject1.addProperty("GDF_NUM_GRAPHS", graphNames.getTotalNumOfGraphs());
          jobject1.addProperty("GDF_NUM_GROUPS", graphNames.getTotalNumOfGroups());
			    jobject1.addProperty("GDF_DATA_PKT_LENGTH", graphNames.getSizeOfMsgData());
			    jobject1.addProperty("GRAPH_DATA_INDEX",graphUniqueKeyDTO.getGraphDataIndex());
				  jobject1.addProperty("GRAPH_FORMULA",graphUniqueKeyDTO.getGraphFormula());
				  jobject1.addProperty("GRAPH_DATA_TYPE",graphUniqueKeyDTO.getGraphDataType());
				}
				
				gData.add(jobject1);
			}
			
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "generateJSONForGraph", "", "", "Exception - ", e);
			return getRTGOperationErrorStringWithUsage("Exception in Getting Graph data. Please check error log.");
		}
		return null;
	}


	private ArrayList<GraphUniqueKeyDTO> getMatchingGraphs(GraphNames graphNames, int groupId, int graphId, String vectorNamePattern)
	{
		// Builds the graph keys whose vectors match the pattern. groupId -1 searches every group
		// in the GraphNames group map and merges the results, skipping groups with no match. Any
		// other groupId looks only at that group, and the result is an empty list when the group
		// is absent. On an exception a stack trace is printed and null is returned.
		ArrayList<GraphUniqueKeyDTO> matchingGraphList = null;
		
		try
		{
		  matchingGraphList = new ArrayList<GraphUniqueKeyDTO>();
			String[] vectorNames;
			
			// The raw Set cast lets the map's entries be read with Integer keys whatever the
			// declared value type.
			for(Entry<Integer, ?> entryObj : (Set<Entry<Integer, ?>>) (Set) graphNames.getGroupGraphMap().entrySet())
			{
				if(groupId != -1)
				{
					if(groupId == entryObj.getKey())
					{
					  vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
					  // For a specific group, a null from the helper is returned as null. That
					  // happens when there are no vectors, no graph ids or an invalid pattern.
					  matchingGraphList = getGraphListByMatchingPattern(groupId, graphId, vectorNames, graphNames, vectorNamePattern);
	          if(matchingGraphList == null)
	          {
	          	Log.errorLog(className, "getMatchingGraphs", "", "", "No matching vectors found for group Id = " + groupId + " based on provided vector pattern = " + vectorNamePattern);
	          	matchingGraphList = null;
	          	break;
	          }
	          break;
					}
				}
				else
				{
					vectorNames = graphNames.getVectorNamesArrByGroupId(entryObj.getKey());
					ArrayList<GraphUniqueKeyDTO> tempList = getGraphListByMatchingPattern(entryObj.getKey(), graphId, vectorNames, graphNames, vectorNamePattern);
					if(tempList == null)
          {
            Log.errorLog(className, "getMatchingGraphs", "", "", "No matching vectors found for group Id = " + entryObj.getKey() + " based on provided vector pattern = " + vectorNamePattern);
            continue;
          }
					Log.debugLog(className, "getMatchingGraphs", "", "", "Available Graphs based on vector pattern = " + matchingGraphList.size() + " in group = "+ entryObj.getKey() + " with vector Pattern = " + vectorNamePattern);

					matchingGraphList.addAll(tempList);
				}
			}
		}
		catch(Exception e)
		{
      e.printStackTrace();
			matchingGraphList = null;
		}
		return matchingGraphList;
	}

	private ArrayList<GraphUniqueKeyDTO> getGraphListByMatchingPattern(int groupId, int graphIdIn, String vectorNames[], GraphNames graphNamesObj, String vectorNamePattern)
	{
		// Pattern.matches requires the whole vector name to match. A positive graphIdIn gives one
		// key per matching vector; otherwise every matching vector is paired with every graph id
		// of the group, so 3 matching vectors and 4 graph ids give 12 keys. Returns null when the
		// group has no vectors or graph ids, or when Pattern.compile rejects the pattern by
		// throwing.
		ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = null;
		try
		{
			if((vectorNames == null) || (vectorNames.length == 0))
			{
				Log.errorLog(className, "getGraphListByMatchingPattern", "", "", "Vector List is null for group Id = " + groupId);
			  return null;
			}
			Pattern pattern = Pattern.compile(vectorNamePattern);
			graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
      
			short[] graphIds;
			
			if(graphIdIn > 0)
      {
      	for(int j = 0; j < vectorNames.length; j++)
        {
      		if(pattern.matcher(vectorNames[j]).matches())
          {  
      		  graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(groupId, graphIdIn, vectorNames[j], null));
          }
        }
        return graphUniqueKeyDTOList;
      }
      
			graphIds = graphNamesObj.getGraphIdArrayByGroupId(groupId);
			if(graphIds != null)
			{
				for(int j = 0; j < vectorNames.length; j++)
				{
					if(pattern.matcher(vectorNames[j]).matches())
					{	
						for(int k = 0; k < graphIds.length; k++)
						{
							graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(groupId, graphIds[k], vectorNames[j], null));

						}
					}
				}
			}
			else
			{
			  Log.errorLog(className, "getGraphListByMatchingPattern", "", "", "Unable to find graph Ids based on group Id = " + groupId);
			  return null;
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getGraphListByMatchingPattern", "", "", "Exception - ", e);
			graphUniqueKeyDTOList = null;
		}
		return graphUniqueKeyDTOList;
	}
	
	/**
	 * -1 is the no-data value that genDerivedSampleData and the JSON readers rely on, so a
	 * measured value of exactly -1 reads the same as missing data.
	 */
	private double getValidDouble(double val)
  {
    if (TimeBasedDataUtils.isEmptyORNaNSample(val))
      return -1;

    return val;
  }
	/**
	 * Stored as given; it is checked against the favorites folder only when a data method reads
	 * it.
	 */
	public void setFavoriteName(String name)
  {
    favoriteName = name;
  }

  /**
   * Both paths are made canonical, which resolves "..", "." and links on the file system, and are
   * then compared by path elements. With base /w/fav, "a/b.json" passes, while "../x.json"
   * resolves to /w/x.json and fails. Path.startsWith compares whole elements, so /w/favX is not
   * inside /w/fav. Any IOException returns false.
   */
  private static boolean isInsideFolder(String baseDir, String name)
  {
    try
    {
      File base = new File(baseDir).getCanonicalFile();
      File target = new File(base, name).getCanonicalFile();
      return target.toPath().startsWith(base.toPath());
    }
    catch(IOException e)
    {
      return false;
    }
  }
	
	/** Builds an error message followed by the usage for accessing server cache objects.
   * 
   * @param errorMsg - Provided Error Message.
   */
  public String getServerInfoErrorStringWithUsage(String errorMsg)
  {
    // Plain text, not JSON: "ERROR: ", the message, a newline and the usage text for the
    // checkServerCachedObjects modes.
    return "ERROR: " + errorMsg + "\n" + getUsageToAccessServerCacheObject();
  }
  
  public String getDerivedFormula() {
	return derivedFormula;
  }

  /**
   * Compared with equals against MIN, MAX, SUM, AVG and NORAVG, so lower-case values do not match.
   * null turns derivation off in all three graph-data readers.
   */
  public void setDerivedFormula(String derivedFormula) {
	this.derivedFormula = derivedFormula;
  }

  public boolean isAggr() {
	return isAggr;
  }

  /**
   * Read only by generateJSONDerivedData.
   */
  public void setAggr(boolean isAggr) {
	this.isAggr = isAggr;
  }
  public String[] getArrPctId() {
	return arrPctId;
  }

  /**
   * Each id must parse as an integer inside the percentile array; for example "95" is read as
   * index 95.
   */
  public void setArrPctId(String[] arrPctId) {
	this.arrPctId = arrPctId;
  }

  /** This is method for getting usage for accessing server cache objects.
   */
  public String getUsageToAccessServerCacheObject()
  {
    // Describes modes 0 to 5 in the order of the GET_ constants.
    return "This command is used for checking server object. "
      + "This Service provides the following information.\n"
      + "* Available users with last activity time etc(mode = 0).\n"
      + "* Available users of DashboardServer of java client with last activity time etc(mode = 1).\n"
      + "* Cached Object information and their sizes(mode = 2).\n"
      + "* Detailed information of Time Based objects(mode = 3).\n"
      + "* Detailed Information of Time Based Object Graphs(mode = 4).\n"
      + "* Checking graphs data inside available Time Based objects(mode = 5).\n"
      + "The Usage of Service is as follows.\n"
      + "You can run service with following Parameters.\n"
      + "testRun => TestRun Number. Test should be running and numeric(With Mode 5 Only).\n"
      + "groupId => Group Id of Graph, same as in GDF file, should be numeric(With Mode 5 Only).\n"
      + "graphId => Graph Id of Graph, same as in GDF file, should be numeric(With Mode 5 Only).\n"
      + "vectorName => Vector Name should be same as in GDF file(With Mode 5 Only).\n"
      + "DGN => DGN (Derived Graph Number) for checking derived graph information(With Mode 5 Only)."
      + "http://IP:Port/DashboardServer/web/commons/checkServerCachedObjects?mode=0&strict=true&LFT. where \n"
      + "strict => Forcefully Allow operation.\n"
      + "timeKey => Checking Graphs Data of specified Time Key.(Specific for mode 1 only.)"
      + "LFT => Long format output.\n"
      + "mode => mode varies based on operation.";
  }
  
  /** This is base method for calling usage error information.
   * 
   * @param errorMsg - Provided Error Message.
   */
  public String getRTGOperationErrorStringWithUsage(String errorMsg)
  {
    // Same layout as getServerInfoErrorStringWithUsage, but followed by the graph-data usage text.
    return "ERROR: " + errorMsg + "\n" + getUsageForRTGDataToolInspector();
  }
  
  /** This is method for getting usage for checking server objects graph data.
   */
  public String getUsageForRTGDataToolInspector()
  {
    // Lists modes 0 to 3 in the same order as NORMAL_CACHE through AGGREGATED_RTG_FILES.
    return "Service Usage.\n"
      + "This command is used for checking server data of netstorm dashboard server.\n"
      + " You can run service with following Parameters.\n"
      + "testRun => TestRun Number. Test should be running and numeric.\n"
      + "startTime => Start Time should be in MM/dd/yyyy HH:mm:ss format.\n"
      + "endTime => End Time should be in MM/dd/yyyy HH:mm:ss format.\n"
      + "groupId => Group Id of Graph, same as in GDF file, should be numeric.\n"
      + "graphId => Graph Id of Graph, same as in GDF file, should be numeric.\n"
      + "vectorName => Vector Name should be same as in GDF file.\n"
      + "mode => Mode decides for Normal/Aggregate Cache/RTG files read mode. 0 - Normal Cache, 1 - Aggregated Cache, 2 - Normal RTG Files, 3 - Aggregated RTG Files.\n"
      + "isPattern => Optional input, gets the data based on vector pattern(true - If vector has pattern, default is false).\n"                
      + "incDistGraphs -> Used with isPattern input, get graphs data which are deleted in specified time period.\n"
      + "strict => Strict allows to forcefully generate data in offline mode.\n"
      + "favoriteName => Favorite name with absolute path for getting data based on favorite graphs For example, favoriteName=QAFavorite/SystemMatricFav.\n Favorite must be available in target machine.\n"
      + "LFT => Long format output includes partition Name, version, GDF information, Graph Index etc.\n"
      + "*token => It is a key that is generated after login into productUI page when user clicks on generate token option from left panel options.\n"
      + "This generated token will valid only till the time user had specified in token. If it is not added in this url then this request will be treated as invalid request.\n"
      + "*All Inputs name should be same as mentioned above. It support both (GET/POST) methods. The Sample URL is as follows.\n"
      + "isFormula => It is used for handling cumToPM and cumToPS type graphs. \n"
      + "http://IP:Port/DashboardServer/web/dev/checkGraphData?testRun=11127&startTime=09/16/2016 12:00:00&endTime=09/16/2016 12:20:00&groupId=1&graphId=1&vectorName=NA&mode=0&strict=false&isLongFormat&token=<TOKEN>\n"
      + "** In some browsers URL is not working with special charecters, it must be in encoded format. For Special Charecter encoding please refer the following link.\n"
      + "http://www.w3schools.com/tags/ref_urlencode.asp\n"
      + "For POST Type request need to send inputs in JSON Format. The format template is as follows.\n"
      + "{\n"
      + "testRun: 11127,\n"
      + "groupId:1\n"
      + "....\n"
      + "....\n"
      + "}";
  }
  
	public String getRTGOperationErrorStringWithUsageV3(String errorMsg)
  {
    // getGraphDataFromRTGFiles uses this instead of getRTGOperationErrorStringWithUsage whenever
    // derivedFormula is set.
    return "ERROR: " + errorMsg + "\n" + getUsageForRTGDataToolInspectorV3();
  }
  
  /** This is method for getting usage for checking derived graph data.
   */
  public String getUsageForRTGDataToolInspectorV3()
  {
    return "Service Usage.\n"
      + "This command is used for checking server data of netstorm dashboard server.\n"
      + " You can run service with following Parameters.\n"
      + "startTime => Start Time should be in MM/dd/yyyy HH:mm:ss format.\n"
      + "endTime => End Time should be in MM/dd/yyyy HH:mm:ss format.\n"
      + "groupId => Group Id of Graph, same as in GDF file, should be numeric.\n"
      + "graphId => Graph Id of Graph, same as in GDF file, should be numeric.\n"
      + "vectorName =>  Vector Name should be same as in GDF file.\n"
      + "mode => Mandatory input 2,Mode decides for RTG files read mode. 2 - Normal RTG Files. \n"
      + "isPattern => Mandatory input true, gets the data based on vector pattern.\n"                
      + "incDistGraphs -> Used with isPattern input, get graphs data which are deleted in specified time period.\n"
      + "isAggr => true/false. aggregated data to be calculated. If false sample wise data to be calculated. Default is false.\n"
      + "derFormula => Mandatory input. Derived Graph to be calculated(MIN,MAX,AVG,NORAVG,SUM)\n"
      + "*All Inputs name should be same as mentioned above.The Sample URL is as follows.\n"
      + "http://IP:Port/DashboardServer/web/dev/checkGraphDataV3?startTime=09/16/2016 12:00:00&endTime=09/16/2016 12:20:00&groupId=1&graphId=1&vectorName=NA&mode=2&isPattern=true&isAggr=true&derFormula=AVG\n";
  }
	
	/**
	 * Takes GraphNames from the running test run through the listener, or builds one for the test
	 * run when none is held, and resolves the names to ids. Returns "groupId,graphId", for example
	 * "1,5". Returns null when either id is -1, or on any exception, including a null listener or
	 * a GraphNames that could not be built.
	 */
	public String getGroupIdGraphIdFromGroupNameAndGraphName(String groupName, String graphName, int testRun)
	{
		try
		{
			GraphNames graphNames = null;
			TestRunData testRunDataObj = null;
			testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Fetch_Graph_Name");
			if (testRunDataObj != null)
				graphNames = testRunDataObj.graphNames;
			
			if(graphNames == null)
	    {
	      CommonUtils commonUtilsObj = new CommonUtils();
	      graphNames = commonUtilsObj.createGraphNameObj(testRun);
	    }
			int groupId = graphNames.getGroupIdByGroupName(groupName);
			short graphId = graphNames.getGraphIdByGroupIdGraphName(groupId,graphName);
			
			if(groupId == -1 || graphId == -1)
			{
				Log.errorLog(className, "getGroupIdGraphIdFromGroupNameAndGraphName","","", "groupId =" + groupId + ", graphId =" + graphId);
				return null;
			}
			return groupId+","+graphId;
		}
		catch(Exception e)
		{ 
			Log.stackTraceLog(className, "groupName", "", "", "Exception - ", e);
      return null;
		}
	}
}
