package com.dorrerio.gui.server;
import com.dorrerio.gui.server.entity.EntityAlertUpdator;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Entity.EntityDataCenter;
import pac1.Bean.Entity.EntityDataProcessor;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReadCollectionAndShowRelatedGraphs;
import pac1.Bean.ReportTimeBasedRequest;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.EDRelatedGraphsData;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPIAlertDTO;
import pac1.Bean.execDashboard.KPIClientDerivedData;
import pac1.Bean.execDashboard.KPIDataDTO;
import pac1.Bean.execDashboard.KPIPacketStatus;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;

import pacServletClient.NDSystemStatusHttpClient;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunGraphUtils;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;
import java.util.Calendar;
import java.util.Set;
import java.util.Stack;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Scanner;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.KPI.bean.DataCenterInfo;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.execDashboard.DCInfo;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import com.google.gson.GsonBuilder;
import java.io.FileWriter;
import java.io.Writer;
import org.dorrerio.main.tdigest.api.PercentileSerivce;
import org.dorrerio.main.tdigest.api.dto.GroupGraphId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.dorrerio.main.tdigest.api.PercentileServiceImpl;
import pac1.Bean.BTHealthDTO;
import pac1.Bean.Entity.EntityUtils;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.execDashboard.DCInfoFileWatcher;
import pac1.Bean.execDashboard.EDStoreActiveAlert;
import pac1.Bean.execDashboard.EDStoreActiveMultiConditionAlert;

/**
 * Implements Runnable so one thread runs the packet loop while other threads call the public
 * request methods; both sides share the online and offline window maps and the online and offline
 * BT table maps.
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable, Runnable
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  /**
   * Name of this data center, taken from EntityUtils at construction and placed in both kinds of
   * recovery packet sent by postToNDPublic.
   */
  private String dataCenterName = "";
  /**
   * Test run data of the run being followed; it is replaced when the primary running test run
   * changes and supplies graph names, the packet cache and the partition file lists.
   */
  private TestRunData testRunDataObj = null;
  private data msgDataObj = null;
  private int debugLevel = 1;
  /**
   * Previous timestamp placed in both kinds of recovery packet alongside the current one.
   */
  private long prevTimeStamp = 0;
  /**
   * The retry count, retry sleep and cached packet limit defaults here are replaced from the
   * KPIClient configuration keys in the constructor; the cached packet limit is only logged during
   * recovery.
   */
  private int kpiPostDataRetryCount = 5;
  private int kpiPostDataSleepInterval = 1000;
  private int kpiCachePacketLimit = 120;
  /**
   * Chooses https over http for the NDE Public URL; the constructor sets it true only when
   * UseSecureConnection is configured as 1, and that setting defaults to 0, so http is used unless
   * configured.
   */
  private boolean useSecureConnection = true;
  private KPIClientDerivedData kpiClientDerivedDataObj = null;
  private ReportTimeBasedRequest timeBasedRequest = null;
  /**
   * Error text buffer handed to the HTTP client; it is emptied at the start of every
   * postToNDPublic call, including the recursive recovery calls.
   */
  StringBuffer errMsg = new StringBuffer();
  /**
   * Online windows of the followed test run, keyed by graph time key such as Last_60_Minutes or
   * last_day; each new packet is pushed into these by updateHMapTBTRD.
   */
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  /**
   * Windows served through the offline path, keyed by testRun + "_" + graphTimeKey, for example
   * 1234_Last_60_Minutes; this covers other test runs and the SPECIFIED_ and yesterday keys of the
   * running one, and the packet loop does not feed them.
   */
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<String, TimeBasedTestRunData>();

  /**
   * Next day start plus the configured extra millis; chkAndProcessDayChangeCon runs its cleanup
   * when a packet time reaches it and then recomputes it for the following day.
   */
  public long nextDayStartTimeStamp = 0;
  
  /**
   * Extra millis passed to GraphTimeWindowUtils.getNextDaySartTimeStamp, set from the
   * kpiPlannedUpdate setting in seconds times 1000, so the default 60 gives 60000 ms.
   */
  private long addExtraMillsinKpiUpdate = 0;

  /** 
   * Puts the given data packet into every online time based test run data.
   * On day change the graph names are refreshed and the graph data index is invalidated.
   */
  private void updateHMapTBTRD(data dataMsgObj, boolean checkDayChange) 
  {
    // Key of the entry being updated, kept for the skip test and the log lines.
    String graphTimekey;
    try 
    {
      logger.debug("DAY CHANGE updateHMapTBTRD called");

      // Iterates the live ConcurrentHashMap; windows added or removed by request threads during
      // the loop may or may not be visited, and no ConcurrentModificationException is raised.
      for (Map.Entry<String, TimeBasedTestRunData> e : hMapTimeBasedTestRunData.entrySet())
      {
        graphTimekey = e.getKey();
        logger.debug("DAY CHANGE  online map key is:{}", graphTimekey);
        TimeBasedTestRunData timeBasedTestRunData = e.getValue();

        if (timeBasedTestRunData == null)
        {
          logger.error("DAY CHANGE timeBasedTestRunData = null for key = {}", graphTimekey);
        }
        else
        {
          // Fixed windows stay frozen: a SPECIFIED_TIME window is skipped unless its key, compared
          // in lower case, is last_day, today or wholescenario, so only rolling windows and those
          // three receive the packet.
          if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME && (!graphTimekey.toLowerCase().equals("last_day") &&  !graphTimekey.toLowerCase().equals("today") &&  !graphTimekey.toLowerCase().equals("wholescenario")))
          {
              //Fixed time based graphs are not updated except Today, Lastday and Whole scenario
              logger.debug("Skipping updating of TBTRD with key = {}, Key in Online HashMap = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), graphTimekey);
              continue;
          }
            
          // On a day change the window takes the test run's current graph names and its graph data
          // index is invalidated before the packet is added, so the new sample is placed against
          // the current graph layout.
          if (checkDayChange) 
          {
            if (testRunDataObj != null) 
            {
              timeBasedTestRunData.setGraphNamesObj(testRunDataObj.graphNames);
            }
            timeBasedTestRunData.invalidateGraphDataIndex();
          }

          logger.debug("CHECK START: GraphTimekey = {}, pktTS = {}, sysTS = {}", graphTimekey, ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataMsgObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss", null));

          // The same packet object is handed to every window visited in this loop.
          timeBasedTestRunData.putTimeBasedTestRunData(dataMsgObj);

          // Logging sits in its own try so a window with no samples (index -1 into the timestamp
          // array) only logs an error for that key and the loop moves on to the next window.
          try 
          {
            logger.debug("CHECK END: GraphTimekey = {}, pktTS = {}, sysTS = {}, AbstTimeStamp = {}, lastSampleTS = {}", graphTimekey, ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataMsgObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1], "MM/dd/yyyy HH:mm:ss", null));
            logger.debug("PrintingTBTRD TimeBasedKey = {}, dataItemCount = {}, lastSample = {}, grapNames = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), timeBasedTestRunData.getDataItemCount(), ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1], "MM/dd/yyyy HH:mm:ss", null), timeBasedTestRunData.getGraphNamesObj());
            // The derived graph dump is only built with trace logging on, because it walks every
            // derived graph number of the window.
            if (logger.isTraceEnabled())
              printDerivedGraphInfo(timeBasedTestRunData);
          } 
          catch (Exception e2) 
          {
            logger.error("Error for HMapKey = TimeBasedKey = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
          }
        }
      }
    } 
    catch (Exception e) 
    {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Builds an HTML fragment, entries separated by <br>, listing each derived graph number with its
   * name, GraphStats and average, and mirrors each line to the trace log. Null input or a missing
   * derived data processor returns a one-line message, a derived number with null stats is listed
   * without an average, and any exception returns null. Used by updateHMapTBTRD under trace
   * logging and by getDerivedData.
   */
  private String printDerivedGraphInfo(TimeBasedTestRunData timeBasedTestRunData) 
  {
    try 
    {
      StringBuilder outputMsg = new StringBuilder();
      if (timeBasedTestRunData == null) 
      {
        outputMsg.append("timeBasedTestRunData is null.");
        return outputMsg.toString();
      }
      DerivedDataProcessor derivedDataProcessor = timeBasedTestRunData.getDerivedDataProcessor();
      outputMsg.append("printing derivedGraphInfo for timeBasedTestRunData = " + timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey() + "<br>");
      logger.trace("printing derivedGraphInfo for timeBasedTestRunData = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
      if (derivedDataProcessor == null) 
      {
        outputMsg.append("derivedDataProcessor was null");
        logger.trace("derivedDataProcessor was null");
        return outputMsg.toString();
      }
      ArrayList derivedNumberList = derivedDataProcessor.getDerivedGraphNumbers();
      logger.trace("derivedNumberList = {}", derivedNumberList);
      outputMsg.append("derivedNumberList = " + derivedNumberList + "<br>");
      for (int  i = 0; i < derivedNumberList.size(); i++) 
      {
        // Derived graph numbers arrive in a raw ArrayList, so each element is cast to Integer and
        // unboxed here.
        int DerivedNum = (Integer)derivedNumberList.get(i);
        GraphStats graphGraphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(DerivedNum);
        DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(DerivedNum);
        if (graphGraphStats == null) {
          outputMsg.append("DerivedGraphName = " + derivedGraphInfo.getDerivedGraphName() + ", DerivedNum = " + DerivedNum + ", grahGraphStats = " + graphGraphStats + "<br><br>");
          logger.trace("DerivedGraphName = {}, DerivedNum = {}, grahGraphStats = {}", derivedGraphInfo.getDerivedGraphName(), DerivedNum , graphGraphStats);
          continue;
        }
        outputMsg.append("DerivedGraphName = " + derivedGraphInfo.getDerivedGraphName() + ", DerivedNum = " + DerivedNum + ", grahGraphStats = " + graphGraphStats + ", Avg = " + graphGraphStats.getAvgData() + "<br><br>");
        logger.trace("DerivedGraphName = {},DerivedNum = {}, grahGraphStats = {}, Avg = {}", derivedGraphInfo.getDerivedGraphName(), DerivedNum , graphGraphStats, graphGraphStats.getAvgData());
      }

      return outputMsg.toString();
    } 
    catch (Exception e) 
    {
      logger.error("Exception -{}", e);
      return null;
    }
  }

  public data getRequestedDataObject() 
  {
    return msgDataObj;
  }

  /**
   * Convenience form that asks the builder variant for the related graphs data and returns its
   * JSON string, or null whenever the builder variant returns null.
   */
  public String getCorrelationData(ExtendedTierInfo extendedTierInfoObj, int testNum,String startTimeMS, String endTimeMS,double correlationThreshold, GraphUniqueKeyDTO dto, String collectionName, boolean includeAntiFlag) 
  {
    EDRelatedGraphsData edRelatedGraphsData = getCorrelationData(extendedTierInfoObj, testNum, startTimeMS, endTimeMS,correlationThreshold, dto, collectionName, includeAntiFlag, true);
    if (edRelatedGraphsData == null)
      return null;
    return edRelatedGraphsData.getJSONObject();
  }
  
  /**
   * Correlates the baseline graph in dto with every graph of the named collection for the
   * baseline's vector, between startTimeMS and endTimeMS given as epoch millis strings, and builds
   * the related graphs data from the processed request. Returns null for a null dto, an empty or
   * missing collection, or any exception, which includes start or end strings that do not parse as
   * long.
   */
  public EDRelatedGraphsData getCorrelationData(ExtendedTierInfo extendedTierInfoObj, int testNum,String startTimeMS, String endTimeMS,double correlationThreshold, GraphUniqueKeyDTO dto, String collectionName, boolean includeAntiFlag,boolean builderFlag) 
  {
    try 
    {
      logger.debug("Method called startTimeMS = {}, endTimeMS = {}, baselineGraphDTO = {}, collectionName = {}, testNum = {}", startTimeMS, endTimeMS, dto, collectionName, testNum);
      ReadCollectionAndShowRelatedGraphs readCollectionAndShowRelatedGraphs = new ReadCollectionAndShowRelatedGraphs();

      if (dto == null) 
      {
        return null;
      }

      // Collection graphs are resolved through the tier info's graph names for the baseline's
      // vector name.
      ArrayList graphList = readCollectionAndShowRelatedGraphs.getCollectionGraphList(extendedTierInfoObj.graphNames, dto.getVectorName(), collectionName);
      if (graphList == null || graphList.size() == 0) 
      {
        logger.error("Graphs from collection = {} was empty for baselineDTO = {}", collectionName, dto);
        return null;
      }

      // convert ArrayList to array
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = (GraphUniqueKeyDTO[]) graphList.toArray(new GraphUniqueKeyDTO[graphList.size()]);
      CorrelationRequestDTO correlationRequest = new CorrelationRequestDTO();
      correlationRequest.setTestRun(testNum);
      correlationRequest.setBaselineGraphUniqueKeyDTO(dto);
      correlationRequest.setCorrThreshold(correlationThreshold);
      correlationRequest.setIncludeAntiFlag(includeAntiFlag);
      correlationRequest.setStartTime(startTimeMS);
      correlationRequest.setEndTime(endTimeMS);
      correlationRequest.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      DashboardClientRequestHandler clientRequestHandler = new DashboardClientRequestHandler();

      String correlationBaseLineGraphName = extendedTierInfoObj.graphNames.getGraphNameByGraphUniqueKeyDTO(dto, true);
      // Start and end are formatted as MM/dd/yy HH:mm:ss; splitting on the space leaves the date
      // at index 0 and the clock time at index 1, and only the clock time goes into the detail
      // string.
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeMS), "MM/dd/yy HH:mm:ss", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTimeMS), "MM/dd/yy HH:mm:ss", null);
      String [] times = startTime.split(" ");
      String [] endTimes = endTime.split(" ");
      
      // Long name key is groupId;graphId;vectorName, so a DTO with group 10, graph 3 and vector T1
      // gives 10;3;T1.
      String longNameKey = dto.getGroupId() + ";" + dto.getGraphId() + ";" + dto.getVectorName();
      // The detail string is positional and pipe-separated: graph name, a Test-prefixed name, -1,
      // start clock time, end clock time, two NA fields, the long name key, two NA fields, the
      // test run, -1 and six NA fields; changing the order changes what each position carries.
      String correlationBaseLineGraphDetails = correlationBaseLineGraphName + "|" + "Test " + correlationBaseLineGraphName + "|-1|" + times[1]  + "|" + endTimes[1]  + "|" + "NA|NA|" + longNameKey + "|" + "NA|NA|" + testNum + "|-1|" + "NA|NA|NA|NA|NA|NA";
      correlationRequest.setCorrRequestedGraphDetail(correlationBaseLineGraphDetails);
      // The request object is processed first and then passed to genCorrelatedJSON, so whatever
      // the handler records on it is what the related graphs data is built from.
      clientRequestHandler.processCorrelationRequest(correlationRequest);
      
      return new EDRelatedGraphsData().genCorrelatedJSON(correlationRequest, true);
    } 
    catch (Exception e) 
    {
      logger.error("Exception -{}", e);
      return null;
    } 
  }
  
  /**
   * Time for Next Day Start
   * @param sampleTS
   */
  public void chkAndProcessDayChangeCon(long sampleTS)
  {
    try
    {
      logger.debug("NextDayTimeStamp sampleTS = {}, sampleTS = {}, nextDayStartTimeStamp = {}, nextDayStartTimeStamp = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(sampleTS, "MM/dd/yyyy HH:mm:ss", null), sampleTS, ExecutionDateTime.convertDateTimeStampToFormattedString(nextDayStartTimeStamp, "MM/dd/yyyy HH:mm:ss", null), nextDayStartTimeStamp);
      // Runs once per day boundary: only a packet time at or past nextDayStartTimeStamp enters,
      // and the boundary is then moved forward, so later packets of the same day skip the block.
      // With the boundary at T, a sample at T-1 does nothing and a sample at T or later runs the
      // cleanup.
      if (sampleTS >= nextDayStartTimeStamp)
      {
        //Day Updation
        logger.debug("DAY CHANGE at: {}", sampleTS);
        logger.debug("NextDayTimeStamp available onlineTBTRD = {}", hMapTimeBasedTestRunData.keySet());
        // resetting application cache
        ExtendedGraphicalInfo.appCache.reset();
        String graphTimemapKeyToFromOnlines;
        // Online windows whose key starts with today or last_day, in any case, are dropped; a
        // later request for the same key finds no entry and has generateTBTRD build it again.
        // Removing through the entry-set iterator is supported by ConcurrentHashMap.
        for (Iterator<Map.Entry<String, TimeBasedTestRunData>> itrOnline = hMapTimeBasedTestRunData.entrySet().iterator(); itrOnline.hasNext();) 
        {
          Map.Entry<String, TimeBasedTestRunData> pair = itrOnline.next();
          graphTimemapKeyToFromOnlines = pair.getKey();
          logger.debug("DAY CHANGE  online map hMapTimeBasedTestRunData entry key {} ", graphTimemapKeyToFromOnlines);
          if (graphTimemapKeyToFromOnlines.toLowerCase().startsWith("today") || graphTimemapKeyToFromOnlines.toLowerCase().startsWith("last_day")) 
          {
            logger.debug("DAY CHANGE hMapTimeBasedTestRunData entry removed for {}", graphTimemapKeyToFromOnlines);
            itrOnline.remove();
          }
        }

        String graphTimemapKeyToFromOfflines;
        // Offline windows whose key contains yesterday, in any case, are dropped, because the day
        // that key refers to has moved on.
        for (Iterator<Map.Entry<String, TimeBasedTestRunData>> itrOffline = hMapOfflineTBTRD.entrySet().iterator(); itrOffline.hasNext();) 
        {
          Map.Entry<String, TimeBasedTestRunData> pair = itrOffline.next();
          graphTimemapKeyToFromOfflines = pair.getKey();
          logger.debug("DAY CHANGE offline map hMapOfflineTBTRD entry key {} ", graphTimemapKeyToFromOfflines);
          if (graphTimemapKeyToFromOfflines.toLowerCase().contains("yesterday")) 
          {
            logger.debug("DAY CHANGE offline map hMapOfflineTBTRD entry removed for {} ", graphTimemapKeyToFromOfflines);
            itrOffline.remove();
          }
        }

        // The new boundary is computed by GraphTimeWindowUtils from the extra millis offset alone;
        // sampleTS is not passed in.
        nextDayStartTimeStamp = GraphTimeWindowUtils.getNextDaySartTimeStamp(addExtraMillsinKpiUpdate);
        logger.debug("NextDayTimeStamp Set sampleTS = {}, sampleTS = {}, nextDayStartTimeStamp = {}, nextDayStartTimeStamp = {}, finalTBTRD = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(sampleTS, "MM/dd/yyyy HH:mm:ss", null), sampleTS, ExecutionDateTime.convertDateTimeStampToFormattedString(nextDayStartTimeStamp, "MM/dd/yyyy HH:mm:ss", null), nextDayStartTimeStamp, hMapTimeBasedTestRunData.keySet());
        logger.debug("DAY CHANGE chkAndProcessDayChangeCon method ends");
      }
    } 
    catch (Exception e)
    {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Post KPI/TBTRD data to NDE Public.
   * Failed posts are retried up to <code>kpiPostDataRetryCount</code> times,
   * sleeping <code>kpiPostDataSleepInterval</code> ms between tries.
   * On a lost packet the recovery data is posted again.
   */
  public synchronized void postToNDPublic(Object dataObj, String ndPublicIPAddress, int port, boolean isHttpPoxyEnabled, String httpProxyIP, int httpProxyPort, String userName, String password) 
  {
    try 
    {
      logger.debug("Method Called ndPublicIPAddress = {}, port = {}, isHttpPoxyEnabled = {}, httpProxyIP = {}, httpProxyPort = {}, userName = {}", ndPublicIPAddress, port, isHttpPoxyEnabled, httpProxyIP, httpProxyPort, userName);
      // Cleared so errMsg holds only messages from this call; the recursive recovery posts clear
      // it again.
      errMsg.setLength(0);
      logger.debug("ndPublicIPAddress = {}, port = {}", ndPublicIPAddress, port);
      // Create NDSystemStatusHttpClient object
      NDSystemStatusHttpClient ndSysHttpClient = null;
      // With a proxy the client is built with proxy host, port and credentials; otherwise it gets
      // only the debug level.
      if (isHttpPoxyEnabled) 
      {
        ndSysHttpClient = new NDSystemStatusHttpClient(debugLevel, httpProxyIP, httpProxyPort, userName, password);
      } 
      else 
      {
        ndSysHttpClient = new NDSystemStatusHttpClient(debugLevel);
      }

      Object retVal = null;

      URL ipPort;
      // Base URL is scheme by useSecureConnection, then host, port and /dashboard; the servlet
      // path is passed separately as the request.
      if (useSecureConnection)
        ipPort = new URL("https://" + ndPublicIPAddress + ":" + port + "/dashboard");
      else
        ipPort = new URL("http://" + ndPublicIPAddress + ":" + port + "/dashboard");
      
      String request = "/NDSystemStatusServlet";

      int retryCount = 0;

      // on failure to connect, sleep for the configured interval and retry up to the configured count
      while (true) 
      {
        // A non-null reply ends the loop at once. Otherwise, with the default retry count 5, the
        // failed attempts at retryCount 0 to 5 each sleep kpiPostDataSleepInterval and retry, and
        // a failure at 6 gives up, so there are at most seven posts and six sleeps, 6000 ms with
        // the default 1000.
        retVal = ndSysHttpClient.postKPIDataRequest(ipPort, request, dataObj, errMsg); 
        // error handling
        if (retVal != null) 
        {
          logger.debug("KPI Data Packet Successfully Posted to KPI Public with retry count = {}", retryCount);
          break;
        }
        if (retryCount > kpiPostDataRetryCount) // check till kpiPostDataRetryCount limit
        {
          logger.error("KPI Public is unreachable. Unable to connect with KPI Public. ipPort = {}. Configured Retry Count = {}, retryCount = {}, Configured Interval = {}", ipPort, kpiPostDataRetryCount, retryCount, kpiPostDataSleepInterval);
          break;
        } 
        else 
        {
          logger.error("Unable to connect with KPI Public. ipPort = {}. Retry with retry count = {}", ipPort, retryCount);
          // The method is synchronized, so this sleep holds the object's monitor and any other
          // caller of postToNDPublic waits through the retries.
          Thread.sleep(kpiPostDataSleepInterval);  //If other end goes down sleep
          retryCount++;
        }
      }
      // After the last retry fails the method returns without throwing; only the log records the
      // failure.
      if (retVal == null) 
      {
        logger.error("Connection Failed with KPI Public. IP = {}", ipPort);
        return;
      }
      
      // A reply of any other type ends the call without further handling.
      if(retVal instanceof KPIPacketStatus)
      {
        KPIPacketStatus packetStatus = (KPIPacketStatus)retVal;

        logger.debug("Response recieved with status = {}", packetStatus.getStatus());
        // PASS and FAIL are only logged; a failed packet is not sent again here.
        if (packetStatus.getStatus() == KPIPacketStatus.PACKET_PASS) 
        {
          logger.debug("Packet Delivered Successfully to NDE Public machine.");
        }
        else if(packetStatus.getStatus() == KPIPacketStatus.PACKET_FAIL)
        {
          logger.debug("Packet Delivering failed to NDE Public machine.");
        }
        else if(packetStatus.getStatus() == KPIPacketStatus.PACKET_LOST)
        {
          // A lost packet triggers one recovery post chosen by the backup type in the status; the
          // recursive call re-enters this synchronized method on the same thread, which Java's
          // reentrant monitors allow, and its own reply can lead to a further recovery post.
          logger.debug("Packet Mismatched with NDE Public machine. Last Available Time Stamp on NDE public = {}", packetStatus.getTimstamp());
          // Packet is missed on NDE Public machine, so the client sends the recovery data again

          if(packetStatus.getBackup_Type() == KPIPacketStatus.TBTRD_RECOVERY)
          {
            //TBTRD recovery: send a TBTRD packet for syncing data on NDE public
            logger.debug("Sending TBTRD for syncing Data on NDE Public with key = {}", timeBasedRequest.getRequestKey());

            // TBTRD recovery carries no data object, only the data center name and the previous
            // and current timestamps; the current one is the absolute time of the message held by
            // kpiClientDerivedDataObj.
            KPIDataDTO sendToNDPublicKPIClientData = new KPIDataDTO(KPIDataDTO.TBTRD_OBJ);
            sendToNDPublicKPIClientData.setDataCenterName(dataCenterName);
            sendToNDPublicKPIClientData.setPrevTimeStamp(prevTimeStamp);
            sendToNDPublicKPIClientData.setCurrTimeStamp((long)kpiClientDerivedDataObj.getMsgData().getAbsTimeStamp());
            
            postToNDPublic(sendToNDPublicKPIClientData, ndPublicIPAddress, port, isHttpPoxyEnabled,httpProxyIP, httpProxyPort, userName, password);
          }
          else
          {
            //Recovery mode: send the cached KPI client data packets
            logger.debug("Sending KPI Client Data for syncing Data on NDE Public. Total Configured Cached Packet Limit = {}", kpiCachePacketLimit);
            logger.debug("Available Cached Data Packet on Client = {}", kpiClientDerivedDataObj.getArrDerivedDataPackets().size());
            
            // Recovery mode sends kpiClientDerivedDataObj itself, with its cached derived data
            // packets, under the same two timestamps.
            KPIDataDTO sendToNDPublicKPIClientData = new KPIDataDTO(KPIDataDTO.RECOVERY_MODE);
            sendToNDPublicKPIClientData.setDataCenterName(dataCenterName);
            sendToNDPublicKPIClientData.setKpiClientDerivedDataObj(kpiClientDerivedDataObj);

            sendToNDPublicKPIClientData.setPrevTimeStamp(prevTimeStamp);
            sendToNDPublicKPIClientData.setCurrTimeStamp((long)kpiClientDerivedDataObj.getMsgData().getAbsTimeStamp());
            postToNDPublic(sendToNDPublicKPIClientData, ndPublicIPAddress, port, isHttpPoxyEnabled, httpProxyIP, httpProxyPort, userName, password);
          }
        }

        logger.debug("Data for NDPublic ({}) transfered successfully.", ipPort);
      }
    } 
    catch (Exception e) 
    {
      logger.error("Exception - {}", e);
    }
  }
  
  /**
   * Builds and caches, once per graph time key, the alert set and topology map for a window:
   * alerts from the alert history database are split into capacity and behavioural lists, a
   * topology entity map is built from the tier info's graph names and colored with those alerts,
   * and both are stored as a KPIAlertDTO in the tier info's specified-time alert map. Null keys,
   * keys already cached and keys starting with Last or LAST are skipped, so rolling windows are
   * not stored here.
   */
  public void genAndSetAlertObj(ExtendedTierInfo extendedTierInfoObj, String graphTimeKey) 
  {
    try 
    {
      logger.debug("Method called.");
      HashMap hmSpecifiedTimeAlerts = extendedTierInfoObj.getHmSpecifiedTimeAlerts();
      if (graphTimeKey != null && !hmSpecifiedTimeAlerts.containsKey(graphTimeKey) && !graphTimeKey.startsWith("Last") && !graphTimeKey.startsWith("LAST")) 
      {
        ArrayList<ActiveAlerts> alertList =  getAlertListFromDB(graphTimeKey, extendedTierInfoObj.getTestRunNum());
        AlertExInfo allExAlerts = getAlertExInfoFromDBData(alertList);
        EntityDataProcessor entityDataProcessorObj = new EntityDataProcessor(extendedTierInfoObj.getGraphNames(), 0, 0);
        LinkedHashMap topologyEntityMap = entityDataProcessorObj.getTopologyEntityMap();
        EntityDataCenter entityDataCenter = new EntityDataCenter("");
        entityDataCenter.setTopologyEntityDataCenterMap(topologyEntityMap);
        EntityAlertUpdator entityAlertUpdator = new EntityAlertUpdator(2);
        // The same topology map reference is given to the entity data center used for coloring and
        // to the DTO stored below.
        entityAlertUpdator.updateColorMap(entityDataCenter, null, allExAlerts);
        KPIAlertDTO kpiAlertDTO = new KPIAlertDTO();
        kpiAlertDTO.setAllExAlerts(allExAlerts);
        kpiAlertDTO.setTopologyEntityDataCenterMap(topologyEntityMap);
        hmSpecifiedTimeAlerts.put(graphTimeKey, kpiAlertDTO);

        logger.debug("graphTimeKey = {}kpiDataDTO = {}", graphTimeKey, kpiAlertDTO);
      } 
      else 
      {
        logger.debug("Method called. graphTimeKey = {}", graphTimeKey);
      }
    } 
    catch (Exception e) 
    {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Splits alerts by type into a new AlertExInfo: type 1 is added to the list returned by
   * getActiveCapacityAlerts, type 0 to the one returned by getActiveBehaviouralAlerts, and any
   * other type is left out. Input order is kept within each list; a null alertList makes the loop
   * throw NullPointerException to the caller.
   */
  public AlertExInfo getAlertExInfoFromDBData(ArrayList<ActiveAlerts> alertList) 
  {
    logger.debug("Method called");
    AlertExInfo allExAlerts = new AlertExInfo();
    ArrayList<ActiveAlerts> activeCapacityAlerts = allExAlerts.getActiveCapacityAlerts();
    ArrayList<ActiveAlerts> activeBehaviouralAlerts = allExAlerts.getActiveBehaviouralAlerts();
    for (int i = 0; i < alertList.size(); i++) 
    {
      // alert type 1 is capacity, 0 is behavioural
      if (alertList.get(i).getAlertType() == 1) 
      {
        activeCapacityAlerts.add(alertList.get(i));
      } 
      else if (alertList.get(i).getAlertType() == 0) 
      {
        activeBehaviouralAlerts.add(alertList.get(i));
      }
    }
    return allExAlerts;
  }

  /**
   * Rolling 60-minute window of the followed test; it anchors packet processing, since its key is
   * passed to updateTimeBasedObject, its graph names are compared for GDF changes and its last
   * timestamp can seed lastSampleTS.
   */
  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  /**
   * Test run being followed; compared with the primary running test run on every pass to detect a
   * switch, and with request test runs to choose the online or offline BT table map.
   */
  private int testRun;
  /**
   * Listener given to the constructor; updateAvailableTimeBasedObjects fetches test run data
   * through it and the packet loop calls it before every pass.
   */
  private NetstormListener nsListener = null;
  /**
   * GDF change time of the last applied change; a packet carrying a different value forces a reset
   * of the online windows.
   */
  private long lastGDFChangedTimeStamp = 0l;
  /**
   * Flow map setting from configuration, default 1; zero stops the tier info and windows from
   * being built at startup and stops new ED graphs from being added after a GDF change.
   */
  private int enableExtendedTierInfo = 0;
  
  /**
   * Raised while windows are rebuilt or reset; getAndUpdateDataPackets skips a whole pass while it
   * is true, and it is lowered at the end of a packet pass, at the end of
   * getLast1HourTBTRDFromTestRunCache and on errors.
   */
  private boolean isTBTRDUpdateInProgress = false; // set while the time based objects are being reset/updated
  /**
   * Tier and backend description of the followed test; source of the graph and derived graph lists
   * the online windows are built with.
   */
  private ExtendedTierInfo extendedTierInfo = null;
  /**
   * Graphical KPI favorite last read from ED_GraphicalKPI.json, stored after the derived all rule
   * has been applied wherever the code applies it.
   */
  private FavoriteJsonDTO graphicalFav = null;
  WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
  
  /**
   * Applies one packet to the online windows. The day-change check runs first, so today and
   * last_day windows are dropped before the packet arrives; then either the followed run is
   * checked for a GDF change, or a new run empties the online windows and rebuilds the 60-minute
   * one; finally the packet goes through updateTimeBasedObject with the reset decision. Called for
   * each packet by getAndUpdateDataPackets.
   */
  public void updateAvailableTimeBasedObjects(data msgData)
  {
    try
    {
      logger.debug("DAY CHANGE updateAvailableTimeBasedObjects Method Called. Sequence Number = {}, Absolute Time Stamp = {}", 
          msgData.getSeqNum(), msgData.getAbsTimeStamp());
      
      boolean isResetTBTRD = false;

      //Check Day Change condition.
      chkAndProcessDayChangeCon((long)msgData.getAbsTimeStamp());
      logger.debug("DAY CHANGE updateAvailableTimeBasedObjects method , after completion of chkAndProcessDayChangeCon");
      // Same test run and an existing 60-minute window, so only a GDF change can force a reset;
      // the first condition that holds decides and the later checks are skipped.
      if(testRun == msgData.getTestRun() && kpiLast1HourTBTRD != null)
      {
        /**
         *  this means we initialized KPI data before.
         *  TBTRD is reset when the GDF changed flag is set, when the MsgData length differs
         *  from the size of msg data in the current graph names, when the GDF change timestamp
         *  differs, or when the partition name or GDF version differs.
         */
        if(msgData.getTestCtrlDataObj() != null && msgData.getTestCtrlDataObj().isGDFChanged())
        {
          logger.debug("DAY CHANGE else 1");
          // The packet's test control data carries the GDF changed flag.
          isResetTBTRD = true;
          logger.debug("GDF change was occured at getTestCtrlDataObj lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else if(msgData.getMsgDataLength() != kpiLast1HourTBTRD.getGraphNamesObj().getSizeOfMsgData()) //Reset TBTRD When Size of GraphUniqueKeyDTO and MsgData not Same.
        {
          logger.debug("DAY CHANGE else 2");
          // Packet length differs from the message data size of the 60-minute window's graph
          // names, for example 500 values against graph names sized for 480.
          isResetTBTRD = true;
          logger.debug("GDF change was occured due to msgData size mismatch lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else if(lastGDFChangedTimeStamp != msgData.getGdfChangeTimeStamp())
        {
          logger.debug("DAY CHANGE else 3");
          // The packet carries a GDF change time other than the one last applied.
          isResetTBTRD = true;
          logger.debug("GDF change was occured due to timestamp mismatch lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else
        {
          logger.debug("DAY CHANGE else 4");
          // No other sign of change: the packet's partition name and GDF version are compared with
          // those stored on the window's graph names.
          GraphNames existingGraphNamesObj = kpiLast1HourTBTRD.getGraphNamesObj();
          
          // The partition file name arrives as a double and is printed without fraction or
          // grouping, so 123456.0 becomes 123456 and can be compared with the stored partition
          // name string.
          String msgPartitonName = convertDoubleAsString(msgData.getPartitionFileName());
          String msgGDFVersion = msgData.getPartitionFileVersion() + "";
          
          String existingGraphNamesPartionName = existingGraphNamesObj.getPartitionName();
          String existingGraphNamesVersion   = existingGraphNamesObj.getGDFVersion();

          // A missing or empty stored version is read as 0, so a packet whose version string is 0
          // matches graph names that carry no version.
          if(existingGraphNamesVersion == null || existingGraphNamesVersion.isEmpty()){
            existingGraphNamesVersion = "0";
          }
          if(!msgPartitonName.equals(existingGraphNamesPartionName) || !msgGDFVersion.equals(existingGraphNamesVersion)){
            isResetTBTRD = true;
          }

          logger.debug("checking GDF change msgPartitonName = {}, msgGDFVersion = {}, graphNamesPartionName = {}, graphNamesVersion = {}, isGDFChange = {}",  
              msgPartitonName, msgGDFVersion, existingGraphNamesPartionName, existingGraphNamesVersion, isResetTBTRD);
        }
      }
      else
      {
        logger.debug("DAY CHANGE testrun changed on run time");
        // First packet or a new test run: that run's data is fetched, online windows and BT tables
        // are emptied, a fresh tier info is created and the 60-minute and last-day windows are
        // rebuilt from the test run cache, with the in-progress flag raised during the rebuild.
        testRun = msgData.getTestRun();
        testRunDataObj = this.nsListener.getTestRunData(testRun, "KPI_Data_Thread");
        logger.debug("KPI data activated for test run = {}", testRun);
        try
        {
          //Get Last 1 Hour TBTRD From TestRunCache.
          isTBTRDUpdateInProgress = true;
          hMapTimeBasedTestRunData.clear();
          clearBTTableData();
          extendedTierInfo = new ExtendedTierInfo(testRun, null); // reset extendedTierInfoObj when test run changes.
          getLast1HourTBTRDFromTestRunCache();
        }
        catch(Exception e)
        {
          logger.error("Exception -{}",e);
        }
      }

      // The flag is tested only at the start of a pass, so the remaining packets of the current
      // pass are still applied, and the pass lowers it again when it finishes.
      isTBTRDUpdateInProgress = isResetTBTRD;
      logger.debug("HMAPKEY Check = {}, isTBTRDUpdateInProgress = {}",kpiLast1HourTBTRD.getTestRunDataTypeObj().getHMapKey(), isTBTRDUpdateInProgress);

      boolean isEdGDFChange = false;
      // Decided separately from the reset flag: whether the test run's diff graph names touch any
      // ED group.
      isEdGDFChange = isGDFChangeForED();
      logger.debug("DAY CHANGE isEdGDFChange : {}", isEdGDFChange);
      updateTimeBasedObject(kpiLast1HourTBTRD.getTestRunDataTypeObj().getHMapKey(), msgData, isResetTBTRD, isEdGDFChange);
    }
    catch(Exception e)
    {
      logger.error("Exception{}",e);
      isTBTRDUpdateInProgress = false;
    }
  }

  /**
   * Returns true as soon as a group id of the test run's diff graph names is found in
   * ExtendedTierInfo.edGroupArr; a null diff object or no match gives false. The result decides
   * whether ED graphs are re-added after a GDF change.
   */
  private boolean isGDFChangeForED()
  {
    boolean found = false;
    GraphNames graphname = testRunDataObj.getDiffGraphNamesObj();
    if(graphname != null)
    {
      logger.debug(" GDFVersion = {} Partition name = {}",graphname.getGdfVersion(), graphname.getPartitionName());
      int[] intArray = graphname.getGroupIdArray();
      List edGroupList = Arrays.asList(ExtendedTierInfo.edGroupArr);
      logger.debug("edGroupList = {}", edGroupList.toString() );
      for(int i = 0; i < intArray.length ; i++)
      {
        logger.debug("groupIdArray[i] = {}",intArray[i] );
        if(edGroupList.indexOf(intArray[i]) != -1)
        {
          found = true;
          logger.debug("groupIdArray[i] = {} GDFVersion = {} Partition name = {}",intArray[i], graphname.getGdfVersion(), graphname.getPartitionName());
          break;
        }
      }
    }
    else
    {
      logger.debug("diffGraphNamesObj is null {}",graphname);
    }
    return found;
  }

  /**
   * Formats with pattern #, giving no fraction digits and no grouping with DecimalFormat's default
   * half-even rounding, so 7.6 becomes 8 and 123456.0 becomes 123456.
   */
  private String convertDoubleAsString(double value)
  {
    DecimalFormat formatter = new DecimalFormat("#");
    return formatter.format(value);
  }

  //Applies GDF changes to the time based objects and updates them with the new sample.
  public void updateTimeBasedObject(String requestKey, data msgData, boolean resetTbtrd, boolean isEdGDFChange)
  {
    try
    {
      logger.debug("DAY CHANGE Method Called. Request Key = {}, resetTimeBasedData = {}, isEdGDFChange ={}", requestKey, resetTbtrd, isEdGDFChange);
      // Without the 60-minute window the packet reaches no window at all, only the error log.
      if(kpiLast1HourTBTRD != null)
      {
        logger.debug("Updating Time Based Data for key = {}", requestKey);
        // On reset, the graph names matching the packet's partition, as a whole number string, and
        // GDF version are looked up in the packet cache and set on every online window; if the
        // cache has none, the windows keep their current graph names.
        if(resetTbtrd)
        {
          if(testRunDataObj != null)
          {
            GraphNames graphNames = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(
                new Double(msgData.getPartitionFileName()).longValue() + "", msgData.getPartitionFileVersion()+ "");
            if(graphNames != null)
            {              
              updateTBTDRByGraphNanes(graphNames);
            }
          }
          else
          {
            logger.debug("testRunDataObj is null");
          }
          logger.debug("GDF was changed so revalidating all the graph index and setting new graphNames Object in test run data.");
          // With flow map enabled and a GDF change touching ED groups, BT tables are emptied, the
          // tier info is rebuilt and new graphs and derived graphs are added to the online
          // windows; errors here are logged and the packet is still applied below.
          if(enableExtendedTierInfo > 0)
          {
            try
            {
              if(isEdGDFChange)
              {
                clearBTTableData(); // clear existing data when gdf changed
                initExtendedTierInfo();
                updateTBTRD();
              }
              logger.debug("Updating new samples in last1Hour TBTRD kpiLast1HourTBTRD = {}, kpiTimeBasedTestRunData = {}", kpiLast1HourTBTRD.getDataItemCount(), kpiLast1HourTBTRD.getDataItemCount());
            }
            catch(Exception e)
            {
              logger.error("Exception -{}",e);
            }
          }
          // Recording the packet's GDF change time makes the timestamp comparison match on later
          // packets, so the same change does not reset the windows again.
          lastGDFChangedTimeStamp = msgData.getGdfChangeTimeStamp(); //Reset Timestamp When GDF Changed.
        }

        // The packet is pushed into the online windows first and the BT tables are refreshed from
        // them after, so the tables reflect this sample.
        updateHMapTBTRD(msgData,false);
        updateTierBTTableData();

        
      }
      else
      {
        logger.error("KPI TBTRD must not be null.");
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -{}",e);
    }
  }

  /**
   * Sets one GraphNames object on every online window and invalidates each window's graph data
   * index, so all windows resolve graphs against the same new layout.
   */
  private void updateTBTDRByGraphNanes(GraphNames graphNames)
  {
    logger.debug("method called");
    Iterator iterator = hMapTimeBasedTestRunData.entrySet().iterator();
    while(iterator.hasNext())
    {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData)(mapEntry.getValue());
      timeBasedTestRunData.setGraphNamesObj(graphNames);
      timeBasedTestRunData.invalidateGraphDataIndex();
    }
  }

  /**
   * Adds graphs and derived graphs that appeared after a GDF change to every online window. The
   * tier info's graph and derived lists are extended with the graphical favorite's; then each
   * window activates the graphs it lacks, existing derived graphs get a changed formula or extra
   * member graphs, and missing derived graphs are created. The time taken is logged.
   */
  private void updateTBTRD()
  {
    long startTime = System.currentTimeMillis();
    logger.debug("method called , startTime = {}",startTime);
    Iterator iterator = hMapTimeBasedTestRunData.entrySet().iterator();
    GraphUniqueKeyDTO[] arrNewGraphUniqueKeyDTO = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();;
    DerivedDataDTO newDerivedDataDTO = extendedTierInfo.checkAndGetDerivedDataDTO();

    logger.debug("newDerivedDataDTO size = {}", newDerivedDataDTO.getArrDerivedGraphName().length);
    logger.debug("arrNewGraphUniqueKeyDTO size = {}", arrNewGraphUniqueKeyDTO.length);

    // check&get selected graph dto details
    graphicalFav = readGraphicalKPIFav();
    if(graphicalFav != null)
    {
      WebFavoriteRequestHandler wFR = new WebFavoriteRequestHandler(extendedTierInfo.graphNames);
      FavoriteJsonDTO tempModifiedFavJsonDTO = wFR.modifyFavoriteJsonDTOByDerivedAllRule(graphicalFav); // call for the /all derived metric in groups
      graphicalFav = tempModifiedFavJsonDTO;
    }
    ArrayList<GraphUniqueKeyDTO> listOfAllGraphUniqueKeyDTO = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
    DerivedDataDTO derivedDataDTO= webFavoriteUtils.getDerivedDataDTOForEDFavorite((byte) ModuleDebugLevel.KPILogs, graphicalFav);

    // Only a non-empty favorite graph list extends the arrays, and the favorite's derived data DTO
    // must then be non-null since its arrays are read directly.
    if(listOfAllGraphUniqueKeyDTO !=null && listOfAllGraphUniqueKeyDTO.size() > 0)
    {
      int graphicalSize = listOfAllGraphUniqueKeyDTO.size();
      GraphUniqueKeyDTO[] arrGraphicalGraphUniqueKeyDTO = listOfAllGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[graphicalSize]);
      logger.trace("arrGraphicalGraphUniqueKeyDTO = {}", Arrays.toString(arrGraphicalGraphUniqueKeyDTO));
      // Arrays grow with copyOf and the favorite entries are copied into the tail: 4 tier graphs
      // and 3 favorite graphs give 7 slots with the favorites at indexes 4 to 6.
      arrNewGraphUniqueKeyDTO = Arrays.copyOf(arrNewGraphUniqueKeyDTO, arrNewGraphUniqueKeyDTO.length + graphicalSize);
      System.arraycopy(arrGraphicalGraphUniqueKeyDTO, 0, arrNewGraphUniqueKeyDTO, arrNewGraphUniqueKeyDTO.length - graphicalSize, graphicalSize);

      String[] arrDGNames = derivedDataDTO.getArrDerivedGraphName();
      String[] arrDGFormula = derivedDataDTO.getArrDerivedGraphFormula();
      int[] arrDGIndex = derivedDataDTO.getArrDerivedGraphNumber();
      int dGNSize = arrDGNames.length;

      logger.debug("graphicalSize = {}, dGNSize = {}", graphicalSize, dGNSize);
      // Names, formulas and numbers grow the same way and must stay index-aligned, because the
      // per-window loop reads the same index from each; the graph, type and added-formula lists
      // are appended in the same order.
      newDerivedDataDTO.setArrDerivedGraphName(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphName(),newDerivedDataDTO.getArrDerivedGraphName().length + dGNSize));
      System.arraycopy(arrDGNames, 0, newDerivedDataDTO.getArrDerivedGraphName(), newDerivedDataDTO.getArrDerivedGraphName().length - dGNSize, dGNSize);

      newDerivedDataDTO.setArrDerivedGraphFormula(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphFormula(),newDerivedDataDTO.getArrDerivedGraphFormula().length + dGNSize));
      System.arraycopy(arrDGFormula, 0, newDerivedDataDTO.getArrDerivedGraphFormula(), newDerivedDataDTO.getArrDerivedGraphFormula().length - dGNSize, dGNSize);

      newDerivedDataDTO.setArrDerivedGraphNumber(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphNumber(),newDerivedDataDTO.getArrDerivedGraphNumber().length + dGNSize));
      System.arraycopy(arrDGIndex, 0, newDerivedDataDTO.getArrDerivedGraphNumber(), newDerivedDataDTO.getArrDerivedGraphNumber().length - dGNSize, dGNSize);
      newDerivedDataDTO.getDerivedGraphList().addAll(derivedDataDTO.getDerivedGraphList());
      newDerivedDataDTO.getDerivedGraphTypeList().addAll(derivedDataDTO.getDerivedGraphTypeList());
      newDerivedDataDTO.getDerivedGraphAddedformulaList().addAll(derivedDataDTO.getDerivedGraphAddedformulaList());
    }

    String[] derivedGraphNames = newDerivedDataDTO.getArrDerivedGraphName();

    logger.debug("after merge newDerivedDataDTO size = {}", newDerivedDataDTO.getArrDerivedGraphName().length);
    logger.debug("after merge arrNewGraphUniqueKeyDTO size = {}", arrNewGraphUniqueKeyDTO.length);

    logger.trace("arrNewGraphUniqueKeyDTO = {}", Arrays.toString(arrNewGraphUniqueKeyDTO));

    // Each window is compared on its own, since windows built at different times can hold
    // different graph sets.
    while(iterator.hasNext())
    {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData)(mapEntry.getValue());
      HashMap hmTimeBasedDTO = timeBasedTestRunData.getHmTimeBasedDTO();
      
      ArrayList<GraphUniqueKeyDTO> newGraphList = new ArrayList<>();

      for (GraphUniqueKeyDTO newGraphUniqueKeyDTO : arrNewGraphUniqueKeyDTO)
      {
        if (hmTimeBasedDTO.get(newGraphUniqueKeyDTO) == null) // graph not yet present in this TBTRD
        {
          logger.debug("new Graph = {}", newGraphUniqueKeyDTO);
          newGraphList.add(newGraphUniqueKeyDTO);
        }
        else
        {
          logger.trace("Graph already present in TBTRD{}", newGraphUniqueKeyDTO);
        }
      }

      // New graphs are activated in the window first; derived graphs are matched after that.
      timeBasedTestRunData.addAndActivateNewGraphDTO(newGraphList);

      int newGraphCountPerCollector = newGraphList.size();

      GraphUniqueKeyDTO[] newGraphUniqueKeyDTOArr = newGraphList.toArray(new GraphUniqueKeyDTO[newGraphList.size()]);

      // merging old data with new data
      GraphUniqueKeyDTO[] arrTempGraphUniqueKeyDTOs = timeBasedTestRunData.getArrGraphUniqueKeyDTO();

      arrTempGraphUniqueKeyDTOs = Arrays.copyOf(arrTempGraphUniqueKeyDTOs, arrTempGraphUniqueKeyDTOs.length + newGraphCountPerCollector);
      System.arraycopy(newGraphUniqueKeyDTOArr, 0, arrTempGraphUniqueKeyDTOs, arrTempGraphUniqueKeyDTOs.length - newGraphCountPerCollector, newGraphCountPerCollector);

      // Matching is by derived graph number: a match with a formula is updated only when the
      // formula text differs, a match without a formula gains the member graphs it lacks, each
      // with the derived graph's type, and a number with no match creates a new derived graph.
      ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo();
      for (int indexDerivedGraphNames = 0; indexDerivedGraphNames < derivedGraphNames.length; indexDerivedGraphNames++)
      {
        logger.trace("newDerivedGraphName = {}", derivedGraphNames[indexDerivedGraphNames]);
        boolean isDerivedMetricCreated = false;
        for (DerivedGraphInfo oldDerivedGraphInfo : arrDerivedGraphInfo)
        {
          if(oldDerivedGraphInfo.getDerivedGraphNumber() ==  newDerivedDataDTO.getArrDerivedGraphNumber()[indexDerivedGraphNames])
          {
            isDerivedMetricCreated = true;
            
            if (oldDerivedGraphInfo.getDerivedGraphFormula() != null)
            {
              // update formula when it has changed
              if (!newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames].equals(oldDerivedGraphInfo.getDerivedGraphFormula()))
              {
                logger.trace("newDerivedDataDTO.getArrDerivedGraphFormula()[i] = {}",newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames]);
                logger.trace("oldDerivedGraphInfo.getDerivedGraphFormula() = {}",oldDerivedGraphInfo.getDerivedGraphFormula());
                timeBasedTestRunData.getDerivedDataProcessor().updateDerivedGraphInfoObj(oldDerivedGraphInfo, newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames], null, null);
              }
            }
            else
            {
              ArrayList newGraphUniqueKeyDTO = (ArrayList) newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames);
              if(newGraphUniqueKeyDTO != null && !newGraphUniqueKeyDTO.isEmpty())
              {
                for (Object newDerivedGraphUniqueKeyDTO : newGraphUniqueKeyDTO)
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO = (GraphUniqueKeyDTO)newDerivedGraphUniqueKeyDTO;
                  if(!oldDerivedGraphInfo.getArrGraphsList().contains(graphUniqueKeyDTO))
                  {
                    oldDerivedGraphInfo.getArrGraphsList().add(graphUniqueKeyDTO);
                    oldDerivedGraphInfo.getDerivedGraphType().add((Integer)newDerivedDataDTO.getDerivedGraphTypeList().get(indexDerivedGraphNames));
                  }
                }
                logger.trace("Derived Graph type list size = {} , graph list size = {}",newDerivedDataDTO.getDerivedGraphTypeList().size(),oldDerivedGraphInfo.getArrGraphsList().size());
              }
              else
              {
                logger.trace("newGraphUniqueKeyDTO is null of empty");
              }
            }
          }
        }
        if(!isDerivedMetricCreated)
        {
          logger.trace("newDerivedGraphNames[i] = {}, newDerivedDataDTO.getDerivedGraphList().get(i) = {}, newDerivedDataDTO.getDerivedGraphAddedformulaList().get(i) = {}", derivedGraphNames[indexDerivedGraphNames], newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames), newDerivedDataDTO.getDerivedGraphAddedformulaList().get(indexDerivedGraphNames));

          // Pattern arrays are optional; when absent, the new derived graph gets null pattern and
          // pattern formula.
          String patternFormula = null;
          String pattern = null;
          if(newDerivedDataDTO.getArrPatternFormula() != null)
            patternFormula = newDerivedDataDTO.getArrPatternFormula()[indexDerivedGraphNames];
          if(newDerivedDataDTO.getArrPattern() != null)
          pattern = newDerivedDataDTO.getArrPattern()[indexDerivedGraphNames];
          
            timeBasedTestRunData.getDerivedDataProcessor().addDerivedGraphInfo(derivedGraphNames[indexDerivedGraphNames],
                newDerivedDataDTO.getArrDerivedGraphNumber()[indexDerivedGraphNames], (ArrayList) newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames), patternFormula, pattern
                    ,(Integer)newDerivedDataDTO.getDerivedGraphTypeList().get(indexDerivedGraphNames),newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames],
                  (String) newDerivedDataDTO.getDerivedGraphAddedformulaList().get(indexDerivedGraphNames));
         }
      }
    }

    long endTime = System.currentTimeMillis();
    logger.debug("endTime = {}, diff = {}",endTime, endTime - startTime);
  }

  /***
   * Compares the graphs of a newly created graph names object with the graphs of the test run.
   * @return true, if the added or removed graph list contains one of the access log, ND backend call,
   *         business transaction or tier system stats group ids, otherwise false
   */
  public boolean handleGDFChanges()
  {
    boolean isGDFChange = false;
    try
    {
      logger.debug("Method called.");
      // A fresh graph names object is built from the current GDF and diffed both ways with the
      // test run's graph names: new minus old gives the added graphs and old minus new the removed
      // ones.
      GraphNames tempGraphNames = extendedTierInfo.createGraphNamesObj();

      TestRunGraphUtils tGUtils = new TestRunGraphUtils();
      ArrayList addedGraphList = tGUtils.getSubstractedGraphListByGraphNames(tempGraphNames,testRunDataObj.graphNames);
      ArrayList removedGraphList = tGUtils.getSubstractedGraphListByGraphNames(testRunDataObj.graphNames,tempGraphNames);

      // The group id lists in these two branches are only logged; the decision below computes them
      // again.
      if (addedGraphList != null && addedGraphList.size() != 0)
      {
        logger.debug("{} New Graphs Found in Changed GDF.", addedGraphList.size());
        ArrayList recurringAddedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(addedGraphList);
        logger.debug("Recurring Added Group Id's = {}", recurringAddedGroupIdList);
      }
      else
      {
        logger.debug("No New Graphs Found in Current GDF."); 
      }
      if (removedGraphList != null && removedGraphList.size() != 0)
      {
        logger.debug("{} Old GDF Graphs are not available in new GDF.", removedGraphList.size());
        ArrayList recurringRemovedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(removedGraphList);
        logger.debug("Recurring Removed Group Id's = {}", recurringRemovedGroupIdList);
      }
      else
      {
        logger.debug("All Graphs of Old GDF are Found in Current GDF."); 
      }

      ArrayList addedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(addedGraphList);
      ArrayList removedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(removedGraphList);
      // Returns false only when none of the four ids is contained in either the added or the
      // removed group id list. Any one of them gives true.
      if (!(addedGroupIdList.contains(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID)) && !(removedGroupIdList.contains(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID)))
      {
        if (!(addedGroupIdList.contains(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID)) && !(removedGroupIdList.contains(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID)))
        {
          if (!(addedGroupIdList.contains(ExtendedTierInfo.BUSINESS_TRANS_GROUPID)) && !(removedGroupIdList.contains(ExtendedTierInfo.BUSINESS_TRANS_GROUPID)))
          {
            if (!(addedGroupIdList.contains(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID)) && !(removedGroupIdList.contains(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID)))
            {
              return false;
            }
          }
        }
      }

      // Reached when at least one of the four group ids was added or removed; an exception
      // anywhere leaves the result false.
      isGDFChange = true;
    }
    catch(Exception e)
    {
      logger.error("Exception - {}",e);
    }
    return isGDFChange;
  }

  // For Execution Dashboard, used by checkAndGetTierBTTableData()
  // It will contain hashMap<Key=graphTime, Values=ConcurrentHashMap> - inner map contains <Key=TierName, Values=EDTierNodeBTDTO object>
  // For offline the key is testRun_graphTime
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> onlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  /**
   * Offline counterpart of onlineEDNodeBTInfo, keyed testRun_graphTime; clearBTTableData empties
   * both.
   */
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> offlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();


  /**
   * Debug view of one graph in one window, as HTML: the map key, resolution and ids, the
   * GraphStats, the per-sample average, max, min, sum of squares and count arrays, and the last
   * values. Online keys are used as given and offline keys become testRun + "_" + graphTimeKey.
   * String inputs pass through escapeHtml before being echoed, and any exception returns the
   * escaped stack trace.
   */
  public String getGraphData(String testRun, String graphTimeKey, String isOnlineFlag, String scaleFactor, int grpId, int graphId, String vName)
  {
    try
    {
      StringBuilder result = new StringBuilder();
      String mapKey = null;
      ConcurrentHashMap<String, TimeBasedTestRunData> tmpMap = null;

      // isOnlineFlag must be exactly the string true for the online map; any other value, TRUE
      // included, selects the offline map.
      if(isOnlineFlag.equals("true")) { tmpMap = hMapTimeBasedTestRunData; mapKey = graphTimeKey;     }
      else                            { tmpMap = hMapOfflineTBTRD;         mapKey = testRun + "_" + graphTimeKey; }

      result.append("Map Key = " + escapeHtml(mapKey) + ", ");
      result.append("isOnline = " + escapeHtml(isOnlineFlag) + ", ");
      result.append("resolution = " + escapeHtml(scaleFactor) + ", ");
      result.append("groupId = " + grpId + ", ");
      result.append("graphId = " + graphId + ", ");
      result.append("vectorName = " + escapeHtml(vName) + " \n <br>");

      if (tmpMap.containsKey(mapKey))
      {
        TimeBasedTestRunData tbtrd = tmpMap.get(mapKey);

        if (tbtrd != null)
        {
          // The key DTO is built against the window's own graph names so the lookup uses that
          // window's layout.
          GraphUniqueKeyDTO guKeyDTO = new GraphUniqueKeyDTO( grpId, graphId, vName, tbtrd.getGraphNamesObj());
          GraphStats graphStatsObj = tbtrd.getGraphStatByGraphUniqueKeyDTO(guKeyDTO);
          result.append("graphStatsObj " + graphStatsObj.toString() + " <br><br>");

          TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(guKeyDTO);

          double[] arrDataAvg = timeBasedDTO.getArrGraphSamplesData();
          double[] arrDataMax = timeBasedDTO.getArrMaxData();
          double[] arrDataMin = timeBasedDTO.getArrMinData();
          double[] arrDataSumSqr = timeBasedDTO.getArrSumSqrData();
          long[] arrDataCount = timeBasedDTO.getArrCountData();

          result.append("arrDataAvg = " + Arrays.toString(arrDataAvg) + " <br> ");
          result.append("arrDataMax = " + Arrays.toString(arrDataMax) + " <br>");
          result.append("arrDataMin = " + Arrays.toString(arrDataMin) + " <br>");
          result.append("arrDataSumSqr = " + Arrays.toString(arrDataSumSqr) + " <br>");
          result.append("arrDataCount = " + Arrays.toString(arrDataCount) + " <br>");

          result.append("<br>");
          result.append("getLastAvgSampleData = " + timeBasedDTO.getLastAvgSampleData());
          result.append("getLastCountData = " + timeBasedDTO.getLastCountData());
          result.append("getLastMaxData = " + timeBasedDTO.getLastMaxData());
          result.append("getLastMinData = " + timeBasedDTO.getLastMinData());
          result.append("getLastSampleData = " + timeBasedDTO.getLastSampleData());
          result.append("getLastSumSqrData = " + timeBasedDTO.getLastSumSqrData());
        }
      }
      else
      {
        result.append(escapeHtml(mapKey) + " key doesn't exist in isOnline = " + escapeHtml(isOnlineFlag) + " tbtrd.");
      }

      return result.toString();
    }
    catch (Exception e)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      return escapeHtml(sw.toString());
    }

  }

  /**
   * Replaces the five characters < > & " ' with their entities and copies everything else; null
   * becomes the text null through String.valueOf. Example: a<b & "c" becomes a&lt;b &amp;
   * &quot;c&quot;.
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
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
   /**
    * Returns the GraphStats and DerivedGraphInfo text of one derived graph number in the chosen
    * window; a missing window key ends in a NullPointerException, returned as the escaped stack
    * trace.
    */
   public String getDerivedGraphData(String testRun, String graphTimeKey, String isOnlineFlag, int derivedGraphNumber)
  {
    try
    {
      StringBuilder result = new StringBuilder();
      String mapKey = null;
      
      TimeBasedTestRunData tbtrd;
      if(isOnlineFlag.equals("true")) { tbtrd = hMapTimeBasedTestRunData.get(graphTimeKey);}
      else                            { mapKey = testRun + "_" + graphTimeKey; tbtrd = hMapOfflineTBTRD.get(mapKey); }
      GraphStats graphStats = new GraphStats();
      tbtrd.getDerivedDataProcessor().getDerivedGraphStats(derivedGraphNumber, graphStats);
      DerivedGraphInfo derivedGraphInfo = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
      result.append(graphStats+"<br> <br>");
      result.append(derivedGraphInfo);
      return result.toString();
    }
    catch (Exception e)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      return escapeHtml(sw.toString());
    }

  }

  /**
   * Derived graph listing of one window through printDerivedGraphInfo; a missing key yields its
   * null-window message.
   */
  public String getDerivedData(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    if(isOnlineFlag.equals("true")) return printDerivedGraphInfo(hMapTimeBasedTestRunData.get(graphTimeKey));
    else { String mapKey = testRun + "_" + graphTimeKey; return printDerivedGraphInfo(hMapOfflineTBTRD.get(mapKey)); }
  }

  /**
   * Graph-by-graph sample listing of one window through printDataForIndividualGraphs; a missing
   * key yields its null-window message.
   */
  public String getNormalData(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    if (isOnlineFlag.equals("true"))
      return printDataForIndividualGraphs(hMapTimeBasedTestRunData.get(graphTimeKey));
    else
    {
      String mapKey = testRun + "_" + graphTimeKey;
      return printDataForIndividualGraphs(hMapOfflineTBTRD.get(mapKey));
    }
  }

  /**
   * Describes one window through setTBTRDInfo filtered to the key; other keys of the map add a
   * short not-matching note, and an error returns null.
   */
  public String viewTBTRD(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    try
    {
      StringBuilder result = new StringBuilder();

      if(isOnlineFlag.equals("true")) setTBTRDInfo(result, hMapTimeBasedTestRunData, graphTimeKey);
      else { graphTimeKey = testRun + "_" + graphTimeKey; setTBTRDInfo(result, hMapOfflineTBTRD, graphTimeKey); }

      return result.toString();
    } catch (Exception ee) {
      logger.error("printStackTrace -> ", ee);
    }
    return null;
  }

  /**
   * Removes one window from the online map by key, or from the offline map by testRun_key, and
   * reports the remaining keys; a later request for the same key builds the window again through
   * generateTBTRD.
   */
  public String deleteTBTRD(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    try
    {
      StringBuilder result = new StringBuilder();

      if(isOnlineFlag.equals("true"))
      {
        if (hMapTimeBasedTestRunData.containsKey(graphTimeKey)) 
        {
          hMapTimeBasedTestRunData.remove(graphTimeKey);
          result.append(escapeHtml(graphTimeKey) + " key data remove from online map. Remaining Online TBTRDs are = " + escapeHtml(String.valueOf(hMapTimeBasedTestRunData.keySet())));
        }
        else
        {
          result.append(escapeHtml(graphTimeKey) + " key doesn't exist in online map.");
        }
      }
      else
      {
        graphTimeKey = testRun + "_" + graphTimeKey;
        if (hMapOfflineTBTRD.containsKey(graphTimeKey)) 
        {
          hMapOfflineTBTRD.remove(graphTimeKey);
          result.append(escapeHtml(graphTimeKey) + " key data remove from online map. Remaining Offline TBTRDs are = " + escapeHtml(String.valueOf(hMapOfflineTBTRD.keySet())));
        }
        else
        {
          result.append(escapeHtml(graphTimeKey) + " key doesn't exist in offline map.");
        }
      }

      return result.toString();
    } catch (Exception ee) {
      logger.error("printStackTrace -> ", ee);
    }
    return null;
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataByKey(String key)
  {
    return hMapTimeBasedTestRunData.get(key);
  }

  /**
   * Checks whether the requested TBTRD is present or not.
   * For the running test run (and a non specified / yesterday key) the online TBTRD is used,
   * otherwise it is rechecked and generated.
   *
   * @param graphTimeKey
   * @param testRunNum
   * @param scenarioGroupName
   * @param tr
   * @param isOnlineReq
   * @return
   */
  public TimeBasedTestRunData checkCreateAndGetTBTRD(String graphTimeKey, int testRunNum, String scenarioGroupName, ExtendedTierInfo tr, boolean isOnlineReq)
  {
    try
    {
      if(DashboardServerStartup.nsListener != null)
        logger.trace("if Called graphTimeKey = {}, avilableTBTRD = {}, kpiTestRun = {}, nsTRNum = {}, offlineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum, DashboardServerStartup.nsListener.getPrimaryRunningTR(), hMapOfflineTBTRD.keySet());
      else
        logger.trace("else Called graphTimeKey = {}, avilableTBTRD = {}, kpiTestRun = {}, nsTRNum = {}, offlineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum, null, hMapOfflineTBTRD.keySet());

      // Before serving, the offline tier info map is emptied if it has grown past the cache limit.
      checkMaxCapacityOfHMap();

        //is online key
        if(DashboardServerStartup.nsListener != null && testRunNum == DashboardServerStartup.nsListener.getPrimaryRunningTR() && graphTimeKey != null && !graphTimeKey.startsWith("SPECIFIED_") && !graphTimeKey.toLowerCase().startsWith("yesterday"))
        {
          // Online path: the primary running test run with a non-null key; keys starting with
          // SPECIFIED_ or yesterday go the offline way even for the running test, so those windows
          // are cached under testRun_key and are not fed packets.
          return getTBTRDForOnline(graphTimeKey, testRunNum, scenarioGroupName, isOnlineReq);
        }

      if(DashboardServerStartup.nsListener != null) { logger.debug("Going to get data for graphTimeKey = {}, trNum = {}, isOnline = {}", graphTimeKey, testRunNum, (testRunNum == DashboardServerStartup.nsListener.getPrimaryRunningTR())); }
      else { logger.debug("Going to get data for graphTimeKey = {}, trNum = {}, isOnline = {}", graphTimeKey, testRunNum, false); }

      // Every other request uses the offline map under testRun_graphTimeKey, building the window
      // if it is missing; scenarioGroupName is passed on as the resolution.
      return recheckAndGetTBTRD(false, testRunNum, graphTimeKey, scenarioGroupName, tr, isOnlineReq);
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }

  /**
   * Defaults rounded to true and delegates.
   */
  public String checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN)
  {
  	return checkAndGetTierBTTableData(testRunNum, graphTimeKey, tierNames, groupInfo, isTPSFlags, tr, tbtrd, topN, true);
  }
  /**
   * Returns the JSON of the tier BT data when rounded is true; otherwise returns {} after the full
   * variant has still created any missing tier entries.
   */
  public String checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN, boolean rounded)
  {
  	EDTierNodeBTJSONData edTierNodeBTJSONData = checkAndGetTierBTTableData(testRunNum, graphTimeKey, tierNames, groupInfo, isTPSFlags, tr, tbtrd, topN, rounded, true);
  	if(rounded) {
  		return edTierNodeBTJSONData.getJSONObject();
  	} else {
  		return "{}";
  	}
  }

  /**
   * @param testRunNum
   * @param graphTimeKey
   * @param tierNames :- Comma separated tier names, NOTE :- please send every individual tier, group tier service not supported, if you applied filter on any tier, send that only
   * @param groupInfo :- sends null or group filters if any, structure = group1:tier1,tier2;group2:tier3,tier4 parsing logic is put inside method, sends proper data as mentioned
   * @param isTPSFlags
   * @param tr
   * @param tbtrd
   * @param topN
   * @param rounded
   * @param echo
   * @return
   */
  public EDTierNodeBTJSONData checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN, boolean rounded, boolean echo)
  {
    try
    {
      logger.debug("CHECK Method Called graphTimeKey = {}, testRunNum = {}, currTestRunNum = {}, tierNames = {}, groupInfo = {}, isTPS = {}, isOnline = {}", graphTimeKey, testRunNum, testRun, tierNames, groupInfo, isTPSFlags, (testRunNum == testRun));
      logger.debug("CHECK OfflineMap = {}", offlineEDNodeBTInfo);
      logger.debug("CHECK OnlinelineMap = {}", onlineEDNodeBTInfo);

      String gTimeKey = graphTimeKey;
      ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> tmpMap = null;

      // we can check the request is for online or offline on the basic of testRunNum and stored testRun
      if (testRunNum == testRun) tmpMap = onlineEDNodeBTInfo;
      else
      {
        tmpMap = offlineEDNodeBTInfo;
        gTimeKey = testRunNum + "_" + graphTimeKey;
      }


      logger.debug("Check1 Map keySet {}, gTimeKey = {}", tmpMap.keySet(), gTimeKey);

      // Inner map of tier name to BT data for this window, created empty on first request and kept
      // until cleared, so later calls reuse its entries.
      ConcurrentHashMap<String, EDTierNodeBTDTO> graphTimeBThMap = null;

      // Creating inner map and putting into tmpMap.
      if (tmpMap.containsKey(gTimeKey)) graphTimeBThMap = tmpMap.get(gTimeKey);
      else
      {
        graphTimeBThMap = new ConcurrentHashMap<String, EDTierNodeBTDTO>();
        tmpMap.put(gTimeKey, graphTimeBThMap);
      }


      // The tier list is the comma list plus group tiers not already in it, joined back with
      // commas: t1,t2 with group g1:t2,t3 gives t1,t2,t3.
      String[] tiers = uniqueTierList(tierNames, groupInfo);

      String strArr = rptUtilsBean.strArrayToStr(tiers, ",");//Converting String array to String

      boolean isTierOfAll = true; //used to check wheather tier  filter is applied at ALL level for eg. /NVTIER_ALL_INST_ALL_AGG or at Instance level for eg. /NVTIER_ALL_INST_FIRST_AGG

      // Instance filter form: the joined string holds tier>instance, and splitting on > leaves the
      // tier at index 0 and the instance in the last slot, so T1>I1 becomes [T1, I1].
      if (strArr.contains(">"))
      {
        isTierOfAll = false; //as if ">" exist means tier is of type tier > inst. So isTierOfAll is false
        tiers = strArr.split(">");
      }
      
      logger.debug("CHECK gTimeKey = {}, graphTimeBThMap = {}, totalTier = {}", gTimeKey, graphTimeBThMap.keySet(), tiers.length);

      EDTierNodeBTDTO edTierNodeObj = null;
      String instance;
      String tierName;

      //here we just create ConcurrentHashMap with Tiers, populate data in below for loop
      for (int i = 0; i < tiers.length; i++)
      {
        // A tier without an entry gets one built from the window; existing entries are reused as
        // they are.
        tierName = tiers[i];
        boolean tierDataPresent = graphTimeBThMap.containsKey(tierName);

        logger.debug("i = {}, tierName = {}, tierDataPresents = {}", i, tierName, tierDataPresent);

        if (!tierDataPresent)
        {
          edTierNodeObj = new EDTierNodeBTDTO();
          edTierNodeObj.initTierBTData(tierName, true, tr, tbtrd);
          graphTimeBThMap.put(tierName, edTierNodeObj);
        }

        if (isTierOfAll) continue; //we have to check this only when filter is on instance level
        
        // Instance level: only the first tier is handled; its entry is initialised for the whole
        // tier>instance string unless both its TPS and response maps already hold that instance,
        // and the loop then stops.
        instance = tiers[tiers.length - 1];

        edTierNodeObj = graphTimeBThMap.get(tierName);

        logger.debug("Check3 instance = {}, edTierNodeObj = {}", instance, edTierNodeObj);

        if (edTierNodeObj != null)
        {
          if (edTierNodeObj.getInstanceTPSTopList().containsKey(instance) && edTierNodeObj.getInstanceRESTopList().containsKey(instance))
          {
            logger.debug("tierNames = {}, instance = {}", tierName, instance);
          }
          else //create will be only when instance is not present
          {
            edTierNodeObj.initTierBTData(strArr, isTierOfAll, tr, tbtrd);
          }
        }
        break; //only the tier of the tier > instance entry is needed, so no need to run loop here
      }
      
      // Without rounding no JSON data is generated and null is returned; the entries created above
      // stay cached.
      if(rounded) {
	      return genBTTierNodeBTData(strArr, groupInfo, graphTimeBThMap, isTPSFlags, topN, true);
      }
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }


  /**
   * Get the stored tier BT info map (tier name to EDTierNodeBTDTO) for the given key
   *
   * @param tier :- graph time key, for offline prefixed with testRunNum
   * @return
   */
  public ConcurrentHashMap<String, EDTierNodeBTDTO> getTPSPVSVecList(String tier, int testRunNum)
  {
    try
    {
      // tier holds a graph time key: the cached tier map of that window is returned from the
      // online map for the followed test run, or from the offline map under testRunNum_key, and
      // null when nothing is cached for it.
      String mapKey = tier;
      ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> tmpMap = null;

      // we can check the request is for online or offline on the basic of testRunNum and stored testRun
      if (testRunNum == testRun) tmpMap = onlineEDNodeBTInfo;
      else
      {
        tmpMap = offlineEDNodeBTInfo;
        mapKey = testRunNum + "_" + tier;
      }

      if (!tmpMap.containsKey(mapKey)) return null;

      return tmpMap.get(mapKey);
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }

  //This method just for we want to collect all the tiers individually instead of some combination.
  //for eg, we want data for group1,group2,tier3 but not for tier-4
  private EDTierNodeBTJSONData genBTTierNodeBTData(String tierNames, String groupInfo, ConcurrentHashMap<String, EDTierNodeBTDTO> graphTimeBThMap, String isTPSFlags, int topN, boolean echo)
  {
    // Builds one node per requested tier. tierNames and isTPSFlags are parallel comma lists, flag
    // 0 meaning the TPS list and any other value the response list; tiers named in groupInfo
    // (g1:t1,t2;g2:t3) become nodes carrying their group name and leave the individual list.
    // Example: tiers t1,t2,t3, flags 0,1,0 and groups g1:t1,t2 give t1 TPS and t2 response under
    // g1, then t3 TPS on its own.
    EDTierNodeBTJSONData edTierNodeBTData = new EDTierNodeBTJSONData();

    try
    {
      //first need to split the tier on ","
      String[] arrTierList = tierNames.split(",");
      String[] arrTpsFlagList = isTPSFlags.split(",");

      ArrayList<String> tiers = new ArrayList<String>(Arrays.asList(arrTierList));
      ArrayList<Integer> tpsFlags = new ArrayList<Integer>();
      
      // Flags must parse as integers; a failure drops to the catch below, and the result then
      // holds only the nodes added before it.
      for (int i = 0; i < arrTpsFlagList.length; i++)
        tpsFlags.add(Integer.parseInt(arrTpsFlagList[i]));

      //here along with the individual tier we check the group info and add into the list appropriately
      if (groupInfo != null && !groupInfo.equals(""))
      {
        logger.debug("Processing group info tierNames = {}, groupInfo = {}", tierNames, groupInfo);
        String[] arrGrp = rptUtilsBean.split(groupInfo, ";");

        for (int i = 0; i < arrGrp.length; i++) // if group info exist, it just added and removed the tier details
        {
          String[] groupNameToTierList = rptUtilsBean.split(arrGrp[i], ":");
          String groupName = groupNameToTierList[0];
          String[] arrTierNames = rptUtilsBean.split(groupNameToTierList[1], ",");

          EDTierNodeBTDTO edTierNodeObj = null;
          String tierName = null;
          boolean isTPS = true;
          
          //POPULATE TIER data to EDTierNodeBT Report class JSON object
          for (int j = 0; j < arrTierNames.length; j++)
          {
            tierName = arrTierNames[j];
            edTierNodeObj = graphTimeBThMap.get(tierName);

            isTPS = tpsFlags.get(Arrays.asList(arrTierList).indexOf(tierName)) == 0 ? true : false;
            ArrayList<EDTierNodeBTDTO.TierBTTableData> tierList = null;
            if (isTPS) tierList = edTierNodeObj.getTierTPSTopList();
            else tierList = edTierNodeObj.getTierRESTopList();

            EDTierNodeBTJSONData.EDTierNode edTierNode = new EDTierNodeBTJSONData.EDTierNode();

            edTierNode.setTierName(tierName);
            edTierNode.setGroupName(groupName);
            edTierNode.setIsTPS(isTPS ? 0 : 1);
            
            addEDTierNodeByTop (topN, tierList, edTierNode);
            edTierNode.deepCopyDataObj();
            edTierNodeBTData.addEDTierNode(edTierNode);

            // ArrayList.remove by value takes out the first matching name only, so a tier listed
            // twice in tierNames still leaves one individual node.
            tiers.remove(tierName); //removing from tiers as we have added group for them
          }  
        }
      }

      logger.debug("Final individual tiers = {}", tiers);

      EDTierNodeBTDTO edTierNodeObj = null;
      String tierName = null;
      boolean isTPS;
      ArrayList<EDTierNodeBTDTO.TierBTTableData> tierList = null;

      for(int i=0; i<tiers.size(); i++)
      {
        isTPS = tpsFlags.get(Arrays.asList(arrTierList).indexOf(tiers.get(i))) == 0 ? true : false;

        tierList = null; edTierNodeObj = null;tierName = null;
        //if the tier name contains ">", it means filter is applied on tier instance level, so we are going into this if block
        if (tiers.get(i).contains(">"))
        {
          // Instance filter: the tier entry is found by the part before >, the TPS or response
          // list by the instance after the last >, and the node keeps the full tier>instance name.
          String[] arrTierNames = tiers.get(i).split(">");
          edTierNodeObj = graphTimeBThMap.get(arrTierNames[0]);
          if(isTPS) tierList = edTierNodeObj.getInstanceTPSTopList().get(arrTierNames[arrTierNames.length - 1]);
          else tierList = edTierNodeObj.getInstanceRESTopList().get(arrTierNames[arrTierNames.length - 1]);

          tierName = tiers.get(i); //complete tier name as tier > instance (for eg. nvtier3 > nvinst1)
        }
        //this is the case when filter is applied on tier level or no filter at all
        else 
        {
          tierName = tiers.get(i);
          edTierNodeObj = graphTimeBThMap.get(tierName);  

          if(isTPS) tierList = edTierNodeObj.getTierTPSTopList();
          else tierList = edTierNodeObj.getTierRESTopList();
        }

        // Individual lists are sorted in place by TierBTTableData's natural order before the top N
        // are taken, so the cached lists stay sorted afterwards.
        if(tierList != null) Collections.sort(tierList);

        EDTierNodeBTJSONData.EDTierNode edTierNode = new EDTierNodeBTJSONData.EDTierNode();
        edTierNode.setTierName(tierName);
        edTierNode.setGroupName(tierName);
        edTierNode.setIsTPS(isTPS ? 0 : 1);

        addEDTierNodeByTop (topN, tierList, edTierNode);
        edTierNodeBTData.addEDTierNode(edTierNode);
      }
    } catch (Exception ee) {
    }

    // Post-processing and rounding run even after a swallowed error, on whatever nodes were added.
    edTierNodeBTData.postProcess(topN);
    edTierNodeBTData.roundOffValues();
    return edTierNodeBTData;
  }


  //Here we added topN data to Report class EDTierNodeBT
  public void addEDTierNodeByTop (int topN, ArrayList<EDTierNodeBTDTO.TierBTTableData> tierBTDataList, EDTierNodeBTJSONData.EDTierNode edTierNode)
  {
    try {
      // topN is capped at the list size, so asking for 5 from a list of 3 copies all 3 in list
      // order; a null list throws inside and the node stays empty.
      if (tierBTDataList.size() < topN ) topN = tierBTDataList.size();
      int i =0;
      
      Iterator<EDTierNodeBTDTO.TierBTTableData>  it = tierBTDataList.iterator();

      while (it.hasNext() && i < topN ) {
        EDTierNodeBTDTO.TierBTTableData tierBTDataObj = it.next();
        edTierNode.getData().add(tierBTDataObj);
        i++;
      }  		
    } catch (Exception ee) {}

  }

  /** checkAndGetRelatedGraphsTBTRD() method is checking tbtrd contain data within the requested time range or not and if not contain then generate it
   * @param stime :starting time 
   * @param etime :end time
   * @param groupInfo
   * @param graphName
   * @param interval
   * @param testRun
   * @param startSamples
   * @param endSamples
   * @param arrGraphUniqueKeyDTO
   * @param isOnline
   * @param isGetFullRunTbtrd
   * @return
   */
  public TimeBasedTestRunData checkAndGetRelatedGraphsTBTRD(long stime, long etime, String groupInfo, String graphName, int interval, int testRun, int startSamples, int endSamples, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, boolean isOnline, boolean isGetFullRunTbtrd)
  {
    logger.debug("checkAndGetRelatedGraphsTBTRD method is called");
    long startTime = 0, endTime = 0;

    TimeBasedTestRunData reqTBTRD = null;
    try {
      
      // The requested range is widened by whole samples on each side: stime 1000000, interval
      // 60000 and startSamples 2 give startTime 880000, and endSamples moves the end forward the
      // same way.
      startTime = stime - (startSamples * interval);
      endTime   = etime + (endSamples * interval);

      logger.debug("startTime= {} ,endTime= {},intervel = {}, startSamples= {}, endSamples= {}, tmpStartTime= {} ,tmpEndTime= {}, hMapTimeBasedTestRunData = {}, hMapOfflineTBTRD= {}, isOnline= {}",stime,etime,interval,startSamples,endSamples,startTime,endTime,hMapTimeBasedTestRunData.keySet(),hMapOfflineTBTRD.keySet(),isOnline);

      // Key used when a window must be generated for the widened range, in the
      // SPECIFIED_TIME_start_end form that getAlertListFromDB also parses.
      String tmpMapKey = "SPECIFIED_TIME_" + startTime +"_" + endTime;
      ConcurrentHashMap<String, TimeBasedTestRunData> tmpMap = null;

      //check whether data is online or not
      if (isOnline)
        tmpMap = hMapTimeBasedTestRunData;
      else
        tmpMap = hMapOfflineTBTRD;

      // The first window of the chosen map whose samples span the whole widened range is taken;
      // the map's iteration order decides which when several qualify.
      for (String tmpKey : tmpMap.keySet())
      {
        reqTBTRD = tmpMap.get(tmpKey);
        // check the requested period lies between the date time of tbtrd or not
        if (checkTbtrdInRange(reqTBTRD, startTime, endTime)) break;
        reqTBTRD = null;
      }

      //no tbtrd covers the requested range, so generate one for the given graphs
      if(reqTBTRD == null)
      {
        logger.debug("reqTBTRD is {}", reqTBTRD);
        // No covering window: a new one is generated for just these graphs, with groupInfo passed
        // as the granularity, and it is returned without being stored in either map.
        return genTBTRDForGivenDTOS(testRun, tmpMapKey, groupInfo, arrGraphUniqueKeyDTO, isGetFullRunTbtrd);
      }
      else
      {
        boolean isAllGraphsGenerated = true;
        for(int i=0;i<arrGraphUniqueKeyDTO.length; i++)
        {
          // Any requested graph missing from the found window causes all requested graphs to be
          // generated and combined with the found window by MergeTimeBasedTestRunData, and the
          // found window is returned.
          if(!reqTBTRD.isGraphExistInMemory(arrGraphUniqueKeyDTO[i])) { isAllGraphsGenerated = false; }
        }
        if(isAllGraphsGenerated)
        {
          return reqTBTRD;
        }

        TimeBasedTestRunData generateTBTRD = genTBTRDForGivenDTOS(testRun, tmpMapKey, groupInfo, arrGraphUniqueKeyDTO, isGetFullRunTbtrd);
        //combine the generated graphs with the found tbtrd
        MergeTimeBasedTestRunData.getCombinedTBTRD(0, generateTBTRD, reqTBTRD);
        return reqTBTRD;
      }

    } catch (Exception ee) {
      logger.error("Exception-{}",ee);
    }

    return reqTBTRD;
  }

  /**
   * True when the window's first sample is at or before startTime and its last sample at or after
   * endTime; a null window or one with no samples throws inside and gives false.
   */
  public boolean checkTbtrdInRange(TimeBasedTestRunData tbtrd, long startTime, long endTime)
  {
    logger.debug("checkTbtrdInRange method is called");
    boolean isPresent = false;
    try {
      long firstTime = tbtrd.getTimeStampArray()[0];
      long lastTime = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount()-1];
      if((firstTime<=startTime)&&(lastTime>=endTime))
      {
        isPresent = true;
      }
    } catch (Exception ee) {}
    return isPresent;
  }
  /**
   * Thread running the packet loop; its object is also the lock held around each pass, and it is
   * exposed through getKpiDataGeneratorThread.
   */
  private Thread kpiDataGeneratorThread = null;
  /**
   * Time of the last applied packet; each pass asks the packet cache for packets from this time.
   * Zero means unset and is reseeded from the 60-minute window or the cache's last packet.
   */
  private long lastSampleTS = 0;
  
  /**
   * T-digest percentile data per window, keyed testRun_phaseName, with testRun_last_day holding
   * the running day.
   */
  private ConcurrentHashMap<String, PercentileDataDTO> percentileDataMap =  new ConcurrentHashMap<>();
  /**
   * Percentile refresh setting; zero or less turns t-digest lookups off in
   * getPercentileDataFromTDigest, and updateTDigestPercentileData multiplies it by 60000 ms. It
   * stays -1 until the constructor reads configuration.
   */
  private int tdigestUpdateInterval = -1;
  /**
   * Set false by the constructor when public data centers are disabled; it gates the last-day
   * window and the percentile updates.
   */
  private boolean isLastDayTBTRD = true; // BT Data will be shown only for last day
  
  /*
   * percentileDataKey : testRunNum_last_day(for lastDay)
   * */
  
  private void generateTDigestPercentileData(int testRun, String phaseName, String startTime, String endTime, TestRunData testRunDataAtServer, ExtendedTierInfo extendedTierInfo)
  {
    try
    {
      logger.debug("Generating tdigest percentile data for graphkey = {}, startTime = {}, endTime = {}", phaseName, startTime, endTime);
    
      // Computes t-digest percentiles of the BT vectors over a window's range and stores them
      // under testRun_phaseName; the range is mapped to session data through the test run's
      // partition files, and a missing session or missing t-digest data only logs an error and
      // leaves the map unchanged. Called by generateTBTRD for SPECIFIED_TIME windows.
      SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataAtServer.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataAtServer.getTestRunPacketCacheObj().getHmPartitionPropsList());
      SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(Long.parseLong(startTime), Long.parseLong(endTime));
      
      if(sessionDataInfo == null)
      {
        logger.error("Getting sessionDataInfo null for percentile with startTime = {}, endTime = {}, testRun = {}", ExecutionDateTime.getDateInFormattedString(Long.parseLong(startTime)), ExecutionDateTime.getDateInFormattedString(Long.parseLong(endTime)), testRun);
        return;
      }
      
      Map<GraphUniqueKeyDTO,TreeDigest> tmpHMapPercentileData = getPercentileDataFromTDigest(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp(), extendedTierInfo.getArrBTVectors(),sessionReportData, extendedTierInfo.getGraphNames());
      
      if(tmpHMapPercentileData != null)
      {
        PercentileDataDTO percentileDataDTO = new PercentileDataDTO();
        percentileDataDTO.setPercentileDataMap(tmpHMapPercentileData);
        percentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
        percentileDataDTO.setLastTdigestSampleTime(sessionDataInfo.getEndTimeStamp());
        String percentileDataKey = testRun+"_"+phaseName;
        
        logger.debug("Updating Map with percentile data for timeKey = {}", percentileDataKey);
        percentileDataMap.put(percentileDataKey, percentileDataDTO);
      }
      else
        logger.error("TDigest data not available for testRun = {}, graphKey = {}, startTime = {}, endTime = {}", testRun, phaseName, startTime, endTime);
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
    }
  }
  
  /**
   * Builds a window for a key and a given graph list without caching it. The interval comes from
   * the test run's graph names, 120000 ms when it has none, or the scenario progress interval when
   * there is no test run data; the window is read from the packet cache for an online run when the
   * caller asks for cache data, otherwise from files.
   */
  public TimeBasedTestRunData genTBTRDForGivenDTOS(int testRunNum, String timeKey, String granularity,GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, boolean isGetDataFromCache)
  {
    logger.debug("testRunNum = {}, graphTimeKey = {}, extendedTierInfo = {}, isGetDataFromCache = {}, resolution = {}", testRunNum, timeKey, extendedTierInfo, isGetDataFromCache, granularity);
    
    int defaultInterval = 120 * 1000;
    DerivedDataDTO derivedDataDTO = null;
    
    TestRunData rd = DashboardServerStartup.nsListener.getTestRunData(testRunNum, null);
  
    if (rd != null) 
    {
      if (rd.graphNames != null)
        defaultInterval = rd.graphNames.getInterval();
    }
    else
      defaultInterval = Scenario.getProgressInterval(testRunNum);
    
    // Get phase obj using key
    GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(timeKey, testRunNum, granularity, defaultInterval, arrGraphUniqueKeyDTO, derivedDataDTO);
    
    // The handler resolves the key into type, times, granularity and the active graph list; no
    // derived graphs are requested since derivedDataDTO is null.
    logger.debug("graphTimeRequestHandler = {}, isGetDataFromCache = {}", graphTimeRequestHandler, isGetDataFromCache);

    TimeBasedTestRunData timeBasedTestRunData = null;
    
    // If the test run is online, read packets from the cache
    if(rd != null && TestRunDataType.getTestRunPartitionType(testRunNum) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(testRunNum) && isGetDataFromCache)
    {
      // Cache path needs test run data, a positive partition type, the run present in the online
      // test run map and the caller asking for cache data; SPECIFIED_TIME windows pass their own
      // start and end, other types pass 0 for both.
      logger.debug("Creating data for {}, from cache.", timeKey);
      
      timeBasedTestRunData = new TimeBasedTestRunData(rd, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getTestRunDataTypeObj());
      SessionReportData sessionReportDataObj = null;
    
      if (rd.getTestRunPacketCacheObj() != null)
        sessionReportDataObj = new SessionReportData(testRunNum, rd.getTestRunPacketCacheObj().getArrPartitionFileList(), rd.getTestRunPacketCacheObj().getHmPartitionPropsList());
      else
      {
        logger.debug("Test run data cache is not present in Online TestRun Map for test run = {}. ", testRunNum);
        sessionReportDataObj = new SessionReportData(testRunNum);
      }

      long startAbsTime = 0, endAbsTime = 0;

      // Dependency updates are switched off on the test run data before reading its cache, as
      // generateTBTRD and the 60-minute build also do.
      rd.setDependencyUpdateFlag(false);
      
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME)
      {
        startAbsTime = Long.parseLong(graphTimeRequestHandler.getStartTime());
        endAbsTime = Long.parseLong(graphTimeRequestHandler.getEndTime());
      }
      
      rd.processAndGetTBTRDFromCache(timeBasedTestRunData, graphTimeRequestHandler.getTestRunDataTypeObj(), sessionReportDataObj, graphTimeRequestHandler.getGranularity(), startAbsTime, endAbsTime, graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getDerivedDataDTO());
    }
    else // If ended then read data from Files
    {
      // File path, for other runs or when cache use is not asked: a reporting ReportData builds
      // graph names and reads the window from disk with the handler's times, phase, granularity
      // and interval.
      ReportData reportData = new ReportData(testRunNum);
      reportData.reporting = true;
      reportData.createGraphNamesObj();
      reportData.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());
    
      timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(true, graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(), graphTimeRequestHandler.getPhaseName(), graphTimeRequestHandler.getGranularity(), 1, true, graphTimeRequestHandler.getInterval(), 9, "netstorm", graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getTestRunDataTypeObj());
    }
    
    // The window goes back to the caller; neither map stores it here.
    return timeBasedTestRunData; 
  }

  /**
   * Lists each activated graph as group.graph.[vector] followed by its average samples up to the
   * window's item count; graphs without a time based DTO show an empty data line. Null input
   * returns a message and errors return null.
   */
  private String printDataForIndividualGraphs(TimeBasedTestRunData timeBasedTestRunData)
  {
    try
    {
      StringBuilder builder = new StringBuilder();

      if(timeBasedTestRunData == null)
      {
        builder.append("timeBasedTestRunData is null.");
        return builder.toString();
      }

        
      builder.append("*********Printing Data for key = " + timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey() + "****************" + " \n <br>");     
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = timeBasedTestRunData.getArrGraphUniqueKeyDTO();

      for(int i =0;i< arrGraphUniqueKeyDTO.length ; i++ )
      {
        TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(arrGraphUniqueKeyDTO[i]);
        builder.append("GraphName = " + arrGraphUniqueKeyDTO[i].getGroupId()+"."+arrGraphUniqueKeyDTO[i].getGraphId()+".["+arrGraphUniqueKeyDTO[i].getVectorName()+"]" + " \n <br>");
      
        builder.append("Data:");
        if(timeBasedDTO != null)
        {
          for (int j = 0; j < timeBasedTestRunData.getDataItemCount(); j++) 
            builder.append(timeBasedDTO.getArrGraphSamplesData()[j] + ", ");
          builder.append("\n <br>");
        } 
      }
      
      return builder.toString();
    }
    catch (Exception ex)
    {
      logger.error("Exception -{}",ex);
    }

    return null;
  }
  
  /**
   * Thread body: builds the tier info and last hour data of the running test, then applies each
   * data packet until an error stops the loop.
   */
  public void run()
  {
    logger.debug("Method Called.");
    // The running thread is recorded only when none is set, so a thread given earlier through
    // setKpiDataGeneratorThread remains the lock object.
    if (kpiDataGeneratorThread == null)
      kpiDataGeneratorThread = Thread.currentThread();
    // Windows are built before any packet is applied; checkAndUpdatePackets only returns once an
    // exception has ended its loop.
    initNewTimeBasedRequest();
    checkAndUpdatePackets();
    logger.error("Stopping KPI Data Generator Thread.");
  }

  /**
   * Endless packet loop. The listener's get is called outside the lock at the start of every
   * iteration; then new packets are applied and percentiles refreshed while holding the thread
   * object's monitor, so other code locking the same object does not run in between.
   */
  private int checkAndUpdatePackets()
  {
    try
    {
      logger.debug("DAY CHANGE checkAndUpdatePackets called");

      while (true)
      {
        nsListener.get("KPI Thread");
        //Syncronized the block, bcz it can be used in receive thread
        synchronized (kpiDataGeneratorThread) 
        {
          getAndUpdateDataPackets();
          
          updateTDigestPercentileData();
        }
      }
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
    }
    
    // Reached only after an exception has ended the loop.
    return -1;
  }
  
  /**
   * Keeps last-day BT percentiles current: builds them in full when absent, otherwise merges new
   * t-digest data into them once the update interval has passed. Does nothing for a negative test
   * run, with last-day data off, or when the tier info has no BT vectors.
   */
  private void updateTDigestPercentileData()
  {
    try
    {
      if(testRun < 0)
      {
        logger.error("testRun not available. testRun = {}", testRun);
        return;
      }
      
      if(!isLastDayTBTRD)
        return;
      
      if((extendedTierInfo == null)  || (extendedTierInfo.getArrBTVectors() == null) ||  (extendedTierInfo.getArrBTVectors().isEmpty()))
      {
        logger.error("BT Graphs not available for testRun = {}", testRun);
        return;
      }
      
      // No last-day entry, for example after handleDayChange removed it: the whole last-day range
      // is computed and stored and the method returns, so merging starts on a later call.
      String percentileDataKey = testRun+"_last_day";
      PercentileDataDTO percentileDataDTO = percentileDataMap.get(percentileDataKey);
      
      if((percentileDataDTO == null) || (percentileDataDTO.getPercentileDataMap() == null))
      {
        logger.debug("Percentile Data not available for Last Day. Creating today data for percentile graphs. percentileDataDTO = {}, percentileDataKey = {}", percentileDataDTO, percentileDataKey);
        
        ReportTimeBasedRequest reportTimeBasedRequest = new ReportTimeBasedRequest(testRun);
        reportTimeBasedRequest.initTimeBasedRequestForLastDay();
        
        SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
        SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(Long.parseLong(reportTimeBasedRequest.getStartTime()), Long.parseLong(reportTimeBasedRequest.getEndTime()));

        if(sessionDataInfo == null)
        {
          logger.error("Getting sessionDataInfo null for percentile with startTime = {}, endTime = {}, testRun = {}", ExecutionDateTime.getDateInFormattedString(Long.parseLong(reportTimeBasedRequest.getStartTime())), ExecutionDateTime.getDateInFormattedString(Long.parseLong(reportTimeBasedRequest.getEndTime())), testRun);
          return;
        }
        
        Map<GraphUniqueKeyDTO,TreeDigest> tmpHMapPercentileData = getPercentileDataFromTDigest(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp(), extendedTierInfo.getArrBTVectors(),sessionReportData, extendedTierInfo.getGraphNames());
        
        if(tmpHMapPercentileData != null)
        {
          PercentileDataDTO newPercentileDataDTO = new PercentileDataDTO();
          newPercentileDataDTO.setPercentileDataMap(tmpHMapPercentileData);
          newPercentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
          newPercentileDataDTO.setLastTdigestSampleTime(sessionDataInfo.getEndTimeStamp());
          
          logger.debug("Updating existing percentile data for timeKey = {}", percentileDataKey);
          percentileDataMap.put(percentileDataKey, newPercentileDataDTO);
        }
        
        return;
      }
        
      logger.trace("BT Percentile Data already available for Last Day. Updating new t-digest samples if available. percentileDataKey = {}", percentileDataKey);
      
      // Incremental update: when the last update time is not positive or the interval has passed
      // (5 gives 300000 ms), digests from the last t-digest sample time up to lastSampleTS are
      // computed and added into the existing ones, and graphs seen for the first time are stored
      // as they come.
      long timeDiff = System.currentTimeMillis() - percentileDataDTO.getLastUpdatedTime();
      
      if((percentileDataDTO.getLastUpdatedTime() <= 0) || (timeDiff >= tdigestUpdateInterval * 60 * 1000))
      {
        SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
        
        long startTime = percentileDataDTO.getLastTdigestSampleTime();
        long endTime   = lastSampleTS;
        
        logger.error("Getting sessionDataInfo null for percentile with startTime = {}, endTime = {}, testRun = {}", ExecutionDateTime.getDateInFormattedString(startTime), ExecutionDateTime.getDateInFormattedString(endTime), testRun);
        
        SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTime, endTime);
        
        if(sessionDataInfo != null)
        {
          Map<GraphUniqueKeyDTO,TreeDigest> tmpHMapPercentileData = getPercentileDataFromTDigest(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp(), extendedTierInfo.getArrBTVectors(),sessionReportData, extendedTierInfo.getGraphNames());
          
          if(tmpHMapPercentileData != null)
          {
            // This local map is the DTO's inner map and shadows the field of the same name; the
            // field is written through this. below.
            Map percentileDataMap = percentileDataDTO.getPercentileDataMap();
            
            for(Map.Entry entry: tmpHMapPercentileData.entrySet())
            {
              GraphUniqueKeyDTO key = (GraphUniqueKeyDTO)entry.getKey();
              TreeDigest tmpTDigest = (TreeDigest)entry.getValue();
              
              if(tmpTDigest != null)
              {
                TreeDigest existingTDigest = (TreeDigest)percentileDataMap.get(key);
                if(existingTDigest == null)
                {
                  logger.debug("Previous TDigest data not available for graph = {}. Updating only new data in map. percentileDataKey = {}", key.ggv(), percentileDataKey);
                  existingTDigest = tmpTDigest;
                }
                else
                {
                  logger.debug("Merging old tdigest with new tdigest for graph = {}, percentileDataKey = {}", key.ggv(), percentileDataKey);
                  existingTDigest.add(tmpTDigest);
                }
                
                percentileDataMap.put(key, existingTDigest);
              }
              else
                logger.error("Getting tDigest data null for graph = {}", key.ggv());
            }

            // Both times advance only after a successful fetch, so a failed fetch is tried again
            // over the same range on the next call.
            percentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
            percentileDataDTO.setLastTdigestSampleTime(sessionDataInfo.getEndTimeStamp());
            this.percentileDataMap.put(percentileDataKey, percentileDataDTO);
          }
        }
        else
          logger.error("Getting sessionDataInfo null for percentile with startTime = {}, endTime = {}, testRun = {}", ExecutionDateTime.getDateInFormattedString(startTime), ExecutionDateTime.getDateInFormattedString(endTime), testRun);
      }
      else
        logger.trace("Waiting till next percentile update interval. timeDiff = {}, tdigestUpdateInterval = {} minutes. Last Updated time = {}, testRun = {}", timeDiff, tdigestUpdateInterval, percentileDataDTO.getLastUpdatedTime(), testRun);
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
    }
  }  
  
  /**
   * Compares the day of month of the previous packet time and the current one in the default time
   * zone; a change removes the testRun_last_day percentile entry so updateTDigestPercentileData
   * rebuilds it on its next call.
   */
  private void handleDayChange(long currentTimeStamp)
  {
    try
    {
      Calendar cal1 = Calendar.getInstance(); // Last saved packet date
      cal1.setTimeInMillis(lastSampleTS);
      
      Calendar cal2 = Calendar.getInstance(); // Current packet date
      cal2.setTimeInMillis(currentTimeStamp);
      
      if(cal1.get(Calendar.DATE) != cal2.get(Calendar.DATE))
      {
        logger.debug("Day changed with current timestamp = {}, previous timestamp = {} , Resetting Last_day key of percentile data.", ExecutionDateTime.getDateInFormattedString(currentTimeStamp),ExecutionDateTime.getDateInFormattedString(lastSampleTS));
        
        String percentileDataKey = testRun+"_last_day";
        percentileDataMap.remove(percentileDataKey);
      }
      else
        logger.trace("Day is not change yet. Checking with current timestamp = {}, previous timestamp = {}", ExecutionDateTime.getDateInFormattedString(currentTimeStamp), ExecutionDateTime.getDateInFormattedString(lastSampleTS));
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
    }
  }
  
  /**
   * One pass of the packet loop: follows a switch of the primary running test run, makes sure test
   * run data is present, seeds lastSampleTS on first use, then applies every cached packet from
   * lastSampleTS on, moving lastSampleTS to each packet's time.
   */
  private void getAndUpdateDataPackets()
  {
    try
    {
      logger.debug("DAY CHANGE getAndUpdateDataPackets called");
      
      // A primary running test run of -1 means no test is running, and the pass ends at once.
      int primaryRunningTR = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      if(primaryRunningTR == -1)
      {
        logger.debug("DAY CHANGE  testRun = {}", primaryRunningTR);
        
        logger.error("testRun at server was {}",primaryRunningTR);
        return;
      }
      
      // Test run switch: online windows and BT tables are emptied and rebuilt for the new run; the
      // in-progress flag is raised for the rebuild and getLast1HourTBTRDFromTestRunCache lowers it
      // when done.
      if(primaryRunningTR != -1 && primaryRunningTR != testRun)
      {
        logger.debug("DAY CHANGE  testRun = {}", primaryRunningTR);
        
        logger.debug("Online Test Run is changed. Old Test Run is = {}, New Test Run is = {}", testRun, primaryRunningTR);
        
        testRun = primaryRunningTR;
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(primaryRunningTR, null);
        
        try
        {
          isTBTRDUpdateInProgress = true;
          
          hMapTimeBasedTestRunData.clear();
          clearBTTableData();
        
          extendedTierInfo = new ExtendedTierInfo(primaryRunningTR, null);
          getLast1HourTBTRDFromTestRunCache();
        }
        catch (Exception ex)
        {
          logger.error("Exception -{}",ex);
        }
      }
      
      // Test run data may still be missing; one more fetch is tried and the pass ends if it fails.
      if(testRunDataObj == null)
      {
        logger.debug("DAY CHANGE  testRunDataObj is null");
        
        logger.error("Setting TestRunData reference in KPI Thread.");
        
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(primaryRunningTR, null);
        if(testRunDataObj == null)
        {
          logger.error("For testRun = {}, TBTRD obj was null.", primaryRunningTR);
          return;
        }
      }
      
      // First pass: the cursor starts at the last sample of the 60-minute window, or at the
      // cache's last packet when that window is missing or empty.
      if(lastSampleTS == 0)
      {
        logger.debug("DAY CHANGE  lastSampleTS = {}", lastSampleTS);
        
       if((kpiLast1HourTBTRD != null) && (kpiLast1HourTBTRD.getDataItemCount() > 0))
       {
         lastSampleTS = kpiLast1HourTBTRD.getTimeStampArray()[kpiLast1HourTBTRD.getDataItemCount() - 1];
         logger.debug("DAY CHANGE kpiLast1HourTBTRD != null, lastSampleTS = {}", lastSampleTS);
         logger.debug("lastSampleTS = {}, was taken from kpiLast1HourTBTRD", lastSampleTS);
       }
       else
       {
         lastSampleTS = (long) testRunDataObj.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
         logger.debug("DAY CHANGE  lastSampleTS = {} , was taken from TestRunPacketCacheObj", lastSampleTS);
         logger.debug("lastSampleTS = {}, was taken from TestRunPacketCacheObj", lastSampleTS);
       }
      }
      
      // Last sample of the 60-minute window, read only for the log line below.
      long tbtrdLastSample = 0;
      if((kpiLast1HourTBTRD != null) && (kpiLast1HourTBTRD.getDataItemCount() > 0))
        tbtrdLastSample = kpiLast1HourTBTRD.getTimeStampArray()[kpiLast1HourTBTRD.getDataItemCount() - 1];
      
      // While a rebuild is in progress the whole pass is skipped and lastSampleTS does not move,
      // so the same packets are fetched on a later pass.
      if(isTBTRDUpdateInProgress)
      {
        logger.debug("DAY CHANGE TBTRD Updation in progress so skip packets from lastSampleTS = {}, tbtrdLastSample = {}", lastSampleTS, tbtrdLastSample);
        
        return;
      }
      
      // Packets from lastSampleTS on come back as a Stack and are popped until it is empty; pop
      // order is the order they are applied in.
      Stack dataPackets = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime(lastSampleTS);
      logger.trace("Method called lastSampleTS = {}, dateTimeFormat = {}, totalPacketsSize = {}, isTBTRDUpdateInProgress = {}", lastSampleTS, ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTS, "MM/dd/yy HH:mm:ss", null),dataPackets.size(), isTBTRDUpdateInProgress);
      
      if(dataPackets.size() == 0)
        return;
      
      while(!dataPackets.empty())
      {
        data mainDataObj = (data) dataPackets.pop();
        
        if(mainDataObj != null)
        {
          logger.debug("DAY CHANGE Updating KPI data. Sequence Number = {}, msgDataLen = {}, timeStamp = {}", mainDataObj.getSeqNum(), mainDataObj.getMsgDataLength(), ExecutionDateTime.convertDateTimeStampToFormattedString((long) mainDataObj.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null));
        
          // Each packet is applied first, the day check then compares its time with the previous
          // lastSampleTS, and only after that does the cursor move to this packet.
          updateAvailableTimeBasedObjects(mainDataObj);
          
          // Check for day change
          handleDayChange((long) mainDataObj.getAbsTimeStamp());
          
          lastSampleTS = (long) mainDataObj.getAbsTimeStamp();
        }
        else
          logger.error("data Packets not available on KPI.");
      }
      
      // Lowering the flag here also clears a reset raised while applying this pass's packets.
      isTBTRDUpdateInProgress = false;
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
      isTBTRDUpdateInProgress = false;
    }
  }
  /**
   * Default keys Last_60_Minutes and last_day, recorded when those windows are built;
   * clearTBTRDByAccessTime never evicts keys in this set.
   */
  private HashSet<String> liveTBTRDGraphKeySet = new HashSet<String>();
  /**
   * Tier info of offline runs; checkMaxCapacityOfHMap empties it as a whole once it passes the
   * cache limit.
   */
  private ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo = new ConcurrentHashMap<String, ExtendedTierInfo>();
  /**
   * Topology map set through the setter and handed to the tier info that online windows are built
   * with.
   */
  LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
  private ExtendedGraphicalInfo extendedGraphicalInfo = null; 
  private HashMap<Integer, ExtendedTierInfo> hmExTierInfo = new HashMap<Integer, ExtendedTierInfo>();
  /**
   * Data centers by name, filled by getDataCentersFromConfiguration or getDataCentersFromDcInfo
   * and read by putDCDetails.
   */
  LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters = null;
  KpiViewConfig kpiViewInfoList = null;
  GraphicalKPIViewInfo graphicalKPIViewInfo = null;
  /**
   * Configuration file names, all read from webapps/sys under the work path.
   */
  private static String DATA_CENTER_CONFIG_FILE_NAME = "datacentersprop.ini";
  private static String KPI_VIEW_INFO = "kpiViewInfo.json";//kpi favorite
  private static String GRAPHICAL_KPI_INFO = "graphicalKPIInfo.json";//graphical kpi favorite
  
  /*Method to fetch the alertList from DB between the specified _time*/
  public ArrayList<ActiveAlerts> getAlertListFromDB(String graphTimeKey, int testRunNo) {
    logger.debug("Method called graphTimeKey = {}", graphTimeKey);   
    // A null or empty key returns null without querying the database.
    if (graphTimeKey == null || graphTimeKey.length() == 0)
      return null;
    
    // Keys are split on underscores, so Last_30_Minutes gives [Last, 30, Minutes] and
    // SPECIFIED_TIME_s_e gives s at index 2 and e at index 3.
    String arr[] = graphTimeKey.split("_");
    String timeTo = "";
    String timeFrom = "";
    
    SimpleDateFormat df =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    
    // Last_N_Minutes: the end is now and the start N minutes earlier, both formatted yyyy/MM/dd
    // HH:mm:ss, so Last_30_Minutes covers the 30 minutes up to the call rather than up to the last
    // sample.
    if(graphTimeKey.startsWith("Last") && graphTimeKey.endsWith("Minutes"))
    {
      //Last_30_Minutes
      //0th _________ 1st _______ 2nd
      try
      {
        int interval = Integer.parseInt("-" + arr[1]);
        Calendar cal = Calendar.getInstance();
        timeTo = df.format(new Date(cal.getTimeInMillis()));
        cal.add(Calendar.MINUTE, interval);
        timeFrom = df.format(new Date(cal.getTimeInMillis()));
      }catch(Exception e){
        logger.error(" Error in getting minutes{}", e);
      }
      }
    // This is a separate if, so the else-if chain below is also evaluated for Minutes keys, where
    // none of its branches match; Last_N_Hour goes back N hours the same way.
    if(graphTimeKey.startsWith("Last") && graphTimeKey.endsWith("Hour"))
    {
      //Last_24_Hour
      //0th _________ 1st _______ 2nd
      try
      {
        int interval = Integer.parseInt("-" + arr[1]);
        Calendar cal = Calendar.getInstance();
        timeTo = df.format(new Date(cal.getTimeInMillis()));
        cal.add(Calendar.HOUR, interval);
        timeFrom = df.format(new Date(cal.getTimeInMillis()));
      }catch(Exception e){
        logger.error(" Error in getting hours{}", e);
      }
      }
    else  if(graphTimeKey.equals("Yesterday"))
    {
      // Only the exact key Yesterday matches; its bounds are the epoch start and end of
      // GraphTimeWindowUtils' yesterday type.
      timeTo = df.format(Long.parseLong(GraphTimeWindowUtils.getTestRunDataTypeForYesterdayDay().getEndDateTime()));
      timeFrom = df.format(Long.parseLong(GraphTimeWindowUtils.getTestRunDataTypeForYesterdayDay().getStartDateTime()));
      }
    else  if(graphTimeKey.startsWith("SPECIFIED_TIME"))
      
      //SPECIFIED_TIME_1444739075000_1444740967000
      //0th ______________1st ________2nd_________3rd
    {
      try
      {
          // The epoch millis in the key are formatted in the server's default time zone; a part
          // that is not a number leaves both bounds unset as empty strings.
          long s_time = Long.parseLong(arr[2]);
          long e_time = Long.parseLong(arr[3]);
          timeFrom = df.format(new Date(s_time));
          timeTo = df.format(new Date(e_time));
      }catch(Exception e){
        logger.error(" Error in getting start and end time:{}", e);
      }
      }
    
    // Bounds and test run go to the history query as strings, with the other settings passed as
    // fixed values.
    AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
    alertHistoryDTO.setFromTimeStamp(timeFrom);
    alertHistoryDTO.setToTimeStamp(timeTo);
    alertHistoryDTO.setLastTimeStamp((byte) 2);
    alertHistoryDTO.setTestRun(testRunNo+"");
    alertHistoryDTO.setEpochTimeStamp(ExecutionDateTime.getEpochTimeStamp("2014", ExecutionDateTime.getSystemTimeZone()));
    
    AlertDBHistory alertDBHistory = new AlertDBHistory();
    ArrayList<ActiveAlerts> aaList = alertDBHistory.getActiveAlertsFromHistory(alertHistoryDTO);
    logger.debug("Received List:{}", aaList);
    return aaList;
  }

  /*Method to fetch the data Center information from the File*/
  public String getDataCentersFromConfiguration()
  {
    String dataCenterList = null;
    logger.debug("Method Called.");
    try
    {
      // Old-style configuration: the data center map is replaced on each call, then every
      // non-blank line not starting with # that has at least five comma fields becomes an entry of
      // name, IP, port, test run and protocol, as in dc1,host1,8080,1234,https. Shorter lines are
      // logged and skipped; a non-numeric port throws into the catch, keeping the entries added so
      // far.
      hmKPIDataCenters = new LinkedHashMap<String, DataCenterInfo>();
      String configFilePath = Config.getWorkPath() + "/webapps/sys/" + DATA_CENTER_CONFIG_FILE_NAME;
    
      File propFile = new File(configFilePath);
    
      if(!propFile.exists())
      {
        logger.error("Data Center Configuartion file not exist.");
        return null;
      }
      
      ArrayList<String> aList = readFileInArrayList(propFile);
      
      // The returned text is the raw line list, comment and invalid lines included, not the parsed
      // map.
      dataCenterList = aList.toString();
      if(aList == null || aList.size() == 0)
      {
        logger.error("Data Center Configuartion is not available.");
        return null;
      }
    
      for(int i=0; i<aList.size(); i++)
      {
        String line = aList.get(i).trim();
        
        if(line.isEmpty())
        {
          continue;
        }
        
        if(line.startsWith("#"))
        {
          logger.trace("Skipping Comment line. line = {}", line);
          continue;
        }
        
        String arr[] = rptUtilsBean.split(line, ",");
        if(arr != null && arr.length >= 5)
        {
          DataCenterInfo dataCenterInfo = new DataCenterInfo();
          dataCenterInfo.setDataCenterName(arr[0]);
          dataCenterInfo.setDataCenterIP(arr[1]);
          dataCenterInfo.setDataCenterPort(Integer.parseInt(arr[2]));
          dataCenterInfo.setTestRunNo(arr[3]);
          dataCenterInfo.setProtocol(arr[4]);
          
          hmKPIDataCenters.put(arr[0], dataCenterInfo);
          logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
        }
        else
        {
          logger.error("Invalid entry in configuration file. line = {}", line);
        }
      }
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
    }
    
    return dataCenterList;
}
  /*Method to get data Center list from the webapps/sys/dcinfo.json*/
  public String getDataCentersFromDcInfo()
  {
    // New-style configuration: dcinfo.json is read with Gson as a list of DCInfo into a fresh data
    // center map; remote entries are skipped, the protocol gets a trailing colon and the master
    // flag is copied. Returns the list of formatted entries as text, null when the file is missing
    // or empty, and after an error the entries added so far.
    DCInfo dcInfo = null;
    ArrayList<String> dclist = new ArrayList<String>();
    try
    {
      hmKPIDataCenters = new LinkedHashMap<String, DataCenterInfo>();
      ArrayList<DCInfo> dCList;
      String path = Config.getWorkPath() + "/webapps/sys/" + "dcinfo.json";
    
      File file = new File(path);
    
      if(!file.exists())
      {
        logger.debug("jsonFilePath = {}", path);
        logger.error("Json file doesn't exists.Not going for further processing.");
        return null;
        }
      // try-with-resources closes the reader even when parsing fails.
      try (JsonReader reader = new JsonReader(new FileReader(file)))
      {
      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<DCInfo>>(){}.getType(); 
      dCList = gson.fromJson(reader, type);
      }
      if(dCList.size() == 0)
      {
        logger.error("DC Info file empty.");
        return null;
      }
    
      for (int i = 0; i < dCList.size(); i++) 
      { 
        dcInfo = dCList.get(i); 
        // remote data centers are skipped
        if(dcInfo.isRemote() == true)
        {
          continue;
        }
        DataCenterInfo dataCenterInfo = new DataCenterInfo();
        dataCenterInfo.setDataCenterName(dcInfo.getDc());
        dataCenterInfo.setDataCenterIP(dcInfo.getIp());
        dataCenterInfo.setDataCenterPort(Integer.parseInt(dcInfo.getPort()));
        dataCenterInfo.setTestRunNo(dcInfo.getTestRun());
        dataCenterInfo.setProtocol(dcInfo.getProtocol() + ":");
        dataCenterInfo.setMaster(dcInfo.isMaster());
          
        hmKPIDataCenters.put(dcInfo.getDc(), dataCenterInfo);
        dclist.add(getDCInfo(dcInfo));
        logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
      } 
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
    }
    return dclist.toString();
  }
  /**
   * Formats one data center as dc,ip,port,testRun,protocol followed by a colon, for example
   * dc1,host1,8080,1234,https:.
   */
  private String getDCInfo(DCInfo dcinfo)
  {
    return (dcinfo.getDc()+","+dcinfo.getIp()+","+dcinfo.getPort()+","+dcinfo.getTestRun()+","+dcinfo.getProtocol()+":");
  }
  /*Method to read the KPI view configuration from the webapps/sys/kpiViewInfo.json*/
  public KpiViewConfig getKPIViewFromConfiguration()
  {
    try
    {
      // Reads kpiViewInfo.json into a KpiViewConfig; when it lists data centers they are resolved
      // through putDCDetails into its data center map. A missing file or a parse error returns
      // null.
      KpiViewConfig kpiViewConfig = new KpiViewConfig();
      String jsonFilePath = Config.getWorkPath() + "/webapps/sys/" + KPI_VIEW_INFO;
      
      logger.debug("File Path is : {}" , jsonFilePath);
      Gson gson = new Gson();

      File jsonFile = new File(jsonFilePath);

      if(!jsonFile.exists())
      {
        logger.error("kpiViewInfo.json does not exit");
        return null;
      }

      try (JsonReader reader = new JsonReader(new FileReader(jsonFile)))
      {
        kpiViewConfig = gson.fromJson(reader, KpiViewConfig.class);
      }
      if(kpiViewConfig.getDataCenterList() == null || kpiViewConfig.getDataCenterList().size() == 0)
      {
        return kpiViewConfig;
      }
      LinkedHashMap<String, DataCenterInfo> dataCenterInfoList = putDCDetails(kpiViewConfig.getDataCenterList());
      kpiViewConfig.setDataCenterMap(dataCenterInfoList);
              
      return kpiViewConfig;
    }catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
      logger.error("Exception = {}", e);
      return null;
    }
  }
  /**
   * Resolves view data center names against hmKPIDataCenters, which initConfig loads first. A name
   * containing dummy, in any case, is looked up by the part before the character ahead of dummy,
   * so dc1_dummy1 looks up dc1. The copy is keyed by the full name and takes IP, port, test run
   * and the protocol with colons removed from the base entry; names without a base entry are
   * dropped, and null or empty input returns null.
   */
  private LinkedHashMap<String, DataCenterInfo> putDCDetails(ArrayList<String> dcList)
  {
    
    if(dcList == null || dcList.size() == 0)
    {
      logger.error("putDCDetails dcList recieved is null");
      return null;
    
    }
    
    LinkedHashMap<String, DataCenterInfo> dataCenterMap = new LinkedHashMap<String, DataCenterInfo>();
    String dataCenterName = "";// data center name without the dummy suffix
    try
    {
     
      for(String dc : dcList)
      {
        dataCenterName = dc;
        int index = dc.toLowerCase().indexOf("dummy");
        if(index >= 0){
          // drop the separator and the dummy suffix
          dataCenterName = dc.substring(0, index -1 );
        }
       
        
        if(hmKPIDataCenters.containsKey(dataCenterName))
        {
          DataCenterInfo dataCenterInfo = new DataCenterInfo();
          DataCenterInfo dataCenterInfoAvaliable = hmKPIDataCenters.get(dataCenterName);
          
          dataCenterInfo.setDataCenterName(dc);
          dataCenterInfo.setDataCenterIP(dataCenterInfoAvaliable.getDataCenterIP());
          dataCenterInfo.setDataCenterPort(dataCenterInfoAvaliable.getDataCenterPort());
          dataCenterInfo.setProtocol(dataCenterInfoAvaliable.getProtocol().replace(":",""));
          dataCenterInfo.setTestRunNo(dataCenterInfoAvaliable.getTestRunNo());
        
          dataCenterMap.put(dc, dataCenterInfo);
          logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
        }
      }
      
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
      return null;
    }
    return dataCenterMap;
  }
  /**
   * Same flow as getKPIViewFromConfiguration, reading graphicalKPIInfo.json into a
   * GraphicalKPIViewInfo.
   */
  public GraphicalKPIViewInfo getGraphicalKPIInfo()
  {
    try
    {
      GraphicalKPIViewInfo graphicalInfo = new GraphicalKPIViewInfo();
      String jsonFilePath = Config.getWorkPath() + "/webapps/sys/" + GRAPHICAL_KPI_INFO;
     
      logger.debug("File Path is : {}" , jsonFilePath);
      Gson gson = new Gson();

      File jsonFile = new File(jsonFilePath);

      if(!jsonFile.exists())
      {
        logger.error("graphicalKPIInfo.json does not exit");
        return null;
      }

      try (JsonReader reader = new JsonReader(new FileReader(jsonFile)))
      {
        graphicalInfo = gson.fromJson(reader, GraphicalKPIViewInfo.class);
      }
      if(graphicalInfo.getDataCenterList() == null || graphicalInfo.getDataCenterList().size() == 0) 
      {
        return graphicalInfo;
      }
      LinkedHashMap<String, DataCenterInfo> dataCenterInfoList = putDCDetails(graphicalInfo.getDataCenterList());
      graphicalInfo.setDataCenterMap(dataCenterInfoList);
              
      return graphicalInfo;
    }catch(Exception e)
    {
      logger.error("Exception in reading graphical favorite json{}",e);
      return null;
    }
  }
  
  /**
   * Reads every line of the file into a list with Scanner; a null file or a read failure returns
   * null.
   */
  public static ArrayList<String> readFileInArrayList(File file)
  {
    try
    {
      ArrayList<String> aList = new ArrayList<String>();
      if(file == null)
      {
        return null;
      }

        Scanner scanner = new Scanner(file);
        while(scanner.hasNextLine())
        {
          aList.add(scanner.nextLine());
        }
      scanner.close();
      
      return aList;
    }catch(Exception e)
    {
      logger.error("Exception -{}",e);
      return null;
    }
  }

  /**
   * Evicts from a full cache: keys in liveTBTRDGraphKeySet are left alone, entries not accessed
   * for longer than expiredTime are all removed, and when none has expired the single least
   * recently accessed entry goes instead. With a 1800000 ms limit, entries last used 40 and 10
   * minutes ago lose only the first; at 20 and 10 minutes, the 20-minute one is removed as the
   * oldest.
   */
  private void clearTBTRDByAccessTime(Map<String, TimeBasedTestRunData> tbtrdMap, long expiredTime, String mode, int testRun)
  {
    try
    {
      List<String> listKeyToRemove = new ArrayList<String>();
      long diff;
      long curTimeStamp = System.currentTimeMillis();
      String keyToRemove = null;

      Iterator<Map.Entry<String, TimeBasedTestRunData>> iter = tbtrdMap.entrySet().iterator();
      while(iter.hasNext())
      {
        Map.Entry<String, TimeBasedTestRunData> entry = iter.next();
        TimeBasedTestRunData tbtrd = entry.getValue();
        String key = entry.getKey();

        if(liveTBTRDGraphKeySet != null && liveTBTRDGraphKeySet.contains(key))
        {
          logger.debug("Skipping default key = {}, testRun = {}", key, testRun);
          continue;
        }


        if (tbtrd == null)
        {
          listKeyToRemove.add(key);
          logger.debug("Removing TBTRD with key = {}, as it has null value. map mode = {}, testRun = {}", key, mode, testRun);
        }

        diff = System.currentTimeMillis() - tbtrd.getLastAccessTime();
        if(diff > expiredTime)
        {
          listKeyToRemove.add(key);
          logger.debug("Removing TBTRD with key = {},  as it is expired due to Cache Max Retain Limit  = {}, in {} mode. Last used time diff = {}, testRun =  {}", key, expiredTime, mode, diff, testRun);
        }
        // curTimeStamp starts at now and drops to each older access time met, so it ends as the
        // oldest access time seen and keyToRemove as that entry's key.
        if(curTimeStamp > tbtrd.getLastAccessTime())
        {
          curTimeStamp = tbtrd.getLastAccessTime();
          keyToRemove = key;
        }
      }
      if(listKeyToRemove.size() > 0)
      {
        // Keys are collected during the scan and removed together after it.
        tbtrdMap.keySet().removeAll(listKeyToRemove);
      }
      else
      {
        if(keyToRemove != null)
        {
          tbtrdMap.remove(keyToRemove);
          logger.debug("Removing oldest key = {} from {} mode. testRun = {} ", keyToRemove, mode, testRun);
        }
      }

    }catch(Exception e)
    {
      logger.error("Exception -{}",e);
    }
  }
  
  public HashMap<Integer, ExtendedTierInfo> getExtendedTierInfoMap() {
    return hmExTierInfo;
  }
  
  public void setExtendedTierInfoMap(HashMap<Integer, ExtendedTierInfo> hmExTierInfo) {
    this.hmExTierInfo = hmExTierInfo;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }
  public ExtendedTierInfo getExtendedTierInfo() {
    return extendedTierInfo;
  }
  
  public void setExtendedTierInfo(ExtendedTierInfo extendedTierInfo) {
    this.extendedTierInfo = extendedTierInfo;
  }

  public TimeBasedTestRunData getKpiLast1HourTBTRD() {
    return kpiLast1HourTBTRD;
  }

  public void setKpiLast1HourTBTRD(TimeBasedTestRunData kpiLast1HourTBTRD) {
    this.kpiLast1HourTBTRD = kpiLast1HourTBTRD;
  }

  
  public ConcurrentHashMap<String, TimeBasedTestRunData> gethMapTimeBasedTestRunData() {
    return hMapTimeBasedTestRunData;
  }

  public void sethMapTimeBasedTestRunData(ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData) {
    this.hMapTimeBasedTestRunData = hMapTimeBasedTestRunData;
  }

  public ConcurrentHashMap<String, TimeBasedTestRunData> gethMapOfflineTBTRD() {
    return hMapOfflineTBTRD;
  }

  public void sethMapOfflineTBTRD(ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD) {
    this.hMapOfflineTBTRD = hMapOfflineTBTRD;
  }

  public Thread getKpiDataGeneratorThread() {
    return kpiDataGeneratorThread;
  }

  public NetstormListener getNsListener() {
    return nsListener;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap() {
    return topologyEntityDataCenterMap;
  }

  /**
   * Also pushes the map into the current tier info when one exists.
   */
  public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap) {
    logger.debug("topologyEntityDataCenterMap = {}, extendedTierInfo = {}", topologyEntityDataCenterMap, extendedTierInfo);
    if(extendedTierInfo != null){
      extendedTierInfo.setTopologyEntityDataCenterMap(topologyEntityDataCenterMap);
    }
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }

  public long getLastSampleTS() {
    return lastSampleTS;
  }


  public void setLastSampleTS(long lastSampleTS) {
    this.lastSampleTS = lastSampleTS;
  }

  public void setKpiDataGeneratorThread(Thread kpiDataGeneratorThread) {
    this.kpiDataGeneratorThread = kpiDataGeneratorThread;
  }

  public ExtendedGraphicalInfo getExtendedGraphicalInfo() {
    return extendedGraphicalInfo;
  }

  public void setExtendedGraphicalInfo(ExtendedGraphicalInfo extendedGraphicalInfo) {
    this.extendedGraphicalInfo = extendedGraphicalInfo;
  }

  public LinkedHashMap<String, DataCenterInfo> getHmKPIDataCenters() {
    return hmKPIDataCenters;
  }

  public void setHmKPIDataCenters(LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters) {
    this.hmKPIDataCenters = hmKPIDataCenters;
  }

  public ConcurrentHashMap<String, ExtendedTierInfo> gethMapOfflineExtTierInfo() {
    return hMapOfflineExtTierInfo;
  }

  public void sethMapOfflineExtTierInfo(ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo) {
    this.hMapOfflineExtTierInfo = hMapOfflineExtTierInfo;
  }

  public KpiViewConfig getKpiViewInfoList() {
    return kpiViewInfoList;
  }

  public void setKpiViewInfoList(KpiViewConfig kpiViewInfoList) {
    this.kpiViewInfoList = kpiViewInfoList;
  }
  public GraphicalKPIViewInfo getGraphicalKPIViewInfo() {
    return graphicalKPIViewInfo;
  }

  public void setGraphicalKPIViewInfo(GraphicalKPIViewInfo graphicalKPIViewInfo) {
    this.graphicalKPIViewInfo = graphicalKPIViewInfo;
  }

  public ConcurrentHashMap<String, PercentileDataDTO> getPercentileDataMap() {
    return percentileDataMap;
  }

  public FavoriteJsonDTO getGraphicalFav() {
    return graphicalFav;
  }

  public static void main(String args[])
  {
  }
  /**
   * Key of the 60-minute window; a window generated under this key, after trimming, becomes
   * kpiLast1HourTBTRD and sets lastSampleTS.
   */
  public String defaultKPITBTRDKey = "Last_60_Minutes";

  // For caching
  private short TBTRDCacheLimit = 10;
  /**
   * Access-age limits for eviction, 1800000 ms (30 minutes) online and 900000 ms (15 minutes)
   * offline; these and the cache limit of 10 are replaced from configuration in the constructor.
   */
  private long onlineTBRTDRetainTimeLimit = 1800000L;
  private long offlineTBRTDRetainTimeLimit = 900000L;

  /**
   * Refreshes every cached tier BT entry of the online windows from its window after each packet;
   * a window key whose online window is gone is dropped with all its tier entries, and null tier
   * entries are dropped as well.
   */
  public void updateTierBTTableData() {
    try {
      String graphTimeKey;
      logger.debug("Method called testRunNum = {}, availableSet = {}", testRun, onlineEDNodeBTInfo.keySet());
      for (Iterator<String> iterator = onlineEDNodeBTInfo.keySet().iterator(); iterator.hasNext();) {
        graphTimeKey = iterator.next();
        TimeBasedTestRunData tbtrd = hMapTimeBasedTestRunData.get(graphTimeKey);
        if (tbtrd == null) {
          iterator.remove();
          continue;
        }
        // for each onlineEDNodeBTInfo data DTO of time window
        ConcurrentHashMap<String, EDTierNodeBTDTO> hmapOfEDTierNodeBTDTO = onlineEDNodeBTInfo.get(graphTimeKey);
        for (Iterator<String> iterator2 = hmapOfEDTierNodeBTDTO.keySet().iterator(); iterator2.hasNext();) {
          String key = iterator2.next();
          EDTierNodeBTDTO edTierNodeBTDTO = hmapOfEDTierNodeBTDTO.get(key);
          if (edTierNodeBTDTO == null) {
            iterator2.remove();
            continue;
          }
          edTierNodeBTDTO.updateTierBTData(extendedTierInfo, tbtrd);
        }
      }
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Empties both online and offline BT caches; called on a test run switch, on an ED GDF change
   * and by reset.
   */
  public void clearBTTableData() {
    try {
      onlineEDNodeBTInfo.clear();
      offlineEDNodeBTInfo.clear();
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Merges comma-listed tiers with tiers from group:tier,tier;... entries, adding a group tier
   * only when not yet present, while duplicates within the comma list stay. Example: t1,t2 and
   * g1:t2,t3 give [t1, t2, t3]. An error is logged and the tiers collected so far are returned.
   */
  public String[] uniqueTierList(String commaSeparatedtierNames, String seperatedGroupsTiers) {
    ArrayList<String> tiers = new ArrayList<String>();
    try {
      if ((commaSeparatedtierNames != null) && (!commaSeparatedtierNames.equals(""))) {
        tiers.addAll(Arrays.asList(rptUtilsBean.split(commaSeparatedtierNames, ",")));
      }
      if ((seperatedGroupsTiers != null) && (!seperatedGroupsTiers.equals(""))) {
        String[] groupsTiers = rptUtilsBean.split(seperatedGroupsTiers, ";");
        for (int i = 0; i < groupsTiers.length; i++) {
          String[] tierName = rptUtilsBean.split(rptUtilsBean.split(groupsTiers[i], ":")[1], ",");
          for (int j = 0; j < tierName.length; j++) {
            if (!tiers.contains(tierName[j])) {
              tiers.add(tierName[j]);
            }
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
    return tiers.toArray(new String[tiers.size()]);
  }

  /**
   * Serves an online window: the current tier info gets the topology map when one is set, then the
   * online map is checked and a missing window generated; the time taken is logged in whole
   * seconds.
   */
  private TimeBasedTestRunData getTBTRDForOnline(String graphTimeKey, int testRunNum, String resolution, boolean isGetDataFromCache) {
    try {
      logger.debug("Method Called graphTimeKey = {}, avilableTBTRD = {}, testRunNum = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum);
      long startTime = System.currentTimeMillis();
      TimeBasedTestRunData timeBasedTestRunData;
      ExtendedTierInfo info = getExtendedTierInfo();
      if (info != null) {
        if ((getTopologyEntityDataCenterMap() != null) && (getTopologyEntityDataCenterMap().size() > 0))
          info.setTopologyEntityDataCenterMap(getTopologyEntityDataCenterMap());
      }
      timeBasedTestRunData = recheckAndGetTBTRD(true, testRunNum, graphTimeKey, resolution, info, isGetDataFromCache);

      logger.debug("Method End graphTimeKey = {}, avilableOnlineTBTRD = {}, offLineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), hMapOfflineTBTRD.keySet());
      long timeTaken = System.currentTimeMillis() - startTime;
      logger.debug("Total time taken to process {} = {} sec.", graphTimeKey, timeTaken/1000);
      return timeBasedTestRunData;
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
    return null;
  }
  
  /**
   * Cache lookup before generation: a hit refreshes the window's last access time and returns it,
   * a miss calls generateTBTRD, and a generated window also gets its access time set to now.
   */
  private TimeBasedTestRunData recheckAndGetTBTRD(boolean isOnline, int testRunNum, String graphTimeKey, String resolution, ExtendedTierInfo extendedTierInfo, boolean isGetDataFromCache) {
    TimeBasedTestRunData timeBasedTestRunData=null;
    try {
      if (isOnline) {
        if (hMapTimeBasedTestRunData.containsKey(graphTimeKey)) {  
          timeBasedTestRunData = hMapTimeBasedTestRunData.get(graphTimeKey);
          if(timeBasedTestRunData != null)
            timeBasedTestRunData.setLastAccessTime(System.currentTimeMillis());
          return timeBasedTestRunData;
        } else {
          logger.debug("DAY CHANGE online case ,{} key not found", graphTimeKey);
          timeBasedTestRunData = generateTBTRD(testRunNum, graphTimeKey, resolution, extendedTierInfo, isOnline, isGetDataFromCache);
        }
      } else {
        String inMemoryKey = testRunNum + "_" + graphTimeKey;
        if (hMapOfflineTBTRD.containsKey(inMemoryKey)) {  
          timeBasedTestRunData = hMapOfflineTBTRD.get(inMemoryKey);
          if(timeBasedTestRunData != null)
            timeBasedTestRunData.setLastAccessTime(System.currentTimeMillis());
          return timeBasedTestRunData;
        } else {
          logger.debug("DAY CHANGE offline case ,{} key not found", inMemoryKey);
          timeBasedTestRunData = generateTBTRD(testRunNum, graphTimeKey, resolution, extendedTierInfo, isOnline, isGetDataFromCache);
        }
      }
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
    if (timeBasedTestRunData != null)
      timeBasedTestRunData.setLastAccessTime(System.currentTimeMillis());
    return timeBasedTestRunData;

  }
  // We should clear the map when some threshold value is reached
  private void checkMaxCapacityOfHMap() {
    try 
    {
      // Empties the whole offline tier info map once it holds more than TBTRDCacheLimit entries,
      // for example at 11 with the default 10; errors are ignored.
      if (hMapOfflineExtTierInfo.size() > TBTRDCacheLimit) {
        hMapOfflineExtTierInfo.clear();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Builds a window for a graph time key and caches it. The method is synchronized and checks the
   * cache again first, so two requests that missed together build it once. The graph list is the
   * tier list joined with the graphical favorite's graphs without duplicates, derived lists are
   * appended with the favorite's, and the window comes from the test run cache for an online run
   * when cache use is asked, otherwise from files.
   */
  private synchronized TimeBasedTestRunData generateTBTRD(int testRunNum, String graphTimeKey, String resolution, ExtendedTierInfo extendedTierInfo, boolean isOnline, boolean isGetDataFromCache) {
    try
    {
      logger.debug("DAY CHANGE testRunNum = {}, graphTimeKey = {}, extendedTierInfo = {}, isGetDataFromCache = {}, resolution = {}", testRunNum, graphTimeKey, extendedTierInfo, isGetDataFromCache, resolution);
      if(isOnline){
        if (hMapTimeBasedTestRunData.containsKey(graphTimeKey))
          return hMapTimeBasedTestRunData.get(graphTimeKey);
      }else{
        String inMemoryKey = testRunNum + "_" + graphTimeKey;
        if (hMapOfflineTBTRD.containsKey(inMemoryKey))
          return hMapOfflineTBTRD.get(inMemoryKey);
      }

      long startTime = System.currentTimeMillis();
      logger.debug("DAY CHANGE , method start time is: {} ", startTime);
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      ReportData reportData = null;
      // Interval defaults to 120000 ms; runs with test run data and graph names use theirs and the
      // rest the scenario progress interval.
      int progressInterval = 120000;
      TestRunData testRunDataObj = null;
      if (DashboardServerStartup.nsListener != null)
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRunNum, null);
      if (testRunDataObj != null) { // for online and less disk caching case
        if(testRunDataObj.graphNames != null)
          progressInterval = testRunDataObj.graphNames.getInterval();
        testRunDataObj.setDependencyUpdateFlag(false); // if test is running then load false so no need to check
      } else
        progressInterval = Scenario.getProgressInterval(testRunNum);
      // Without tier info a new one is created for the run and given the current topology map.
      if (extendedTierInfo == null) {
        logger.error("extendedTierInfo was null.");
        extendedTierInfo = new ExtendedTierInfo(testRunNum);
        extendedTierInfo.setTopologyEntityDataCenterMap(getTopologyEntityDataCenterMap());
      }

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();

      DerivedDataDTO derivedDataDTOForEDScreen = extendedTierInfo.checkAndGetDerivedDataDTO();

      graphicalFav = readGraphicalKPIFav();
      if (graphicalFav != null) {
        WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(extendedTierInfo.graphNames);        
        graphicalFav = webFavoriteRequestHandler.modifyFavoriteJsonDTOByDerivedAllRule(graphicalFav);
      }
      // The modified favorite is written as pretty-printed JSON to favorites/Output.json on every
      // generation.
      try (Writer writer = new FileWriter(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/Output.json")) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        gson.toJson(graphicalFav, writer);
      }

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
      if (graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0) {
        // A HashSet removes graphs present in both lists, so the array order afterwards is the
        // set's.
        Set<GraphUniqueKeyDTO> graphsForTBTRD = new HashSet<GraphUniqueKeyDTO>(Arrays.asList(graphUniqueKeyDTOArr));
        graphsForTBTRD.addAll(graphUniqueKeyDTOList);
        graphUniqueKeyDTOArr = graphsForTBTRD.toArray(new GraphUniqueKeyDTO[graphsForTBTRD.size()]);
        DerivedDataDTO derivedDataDTOForEDFavorite = webFavoriteUtils.getDerivedDataDTOForEDFavorite((byte) debugLevel, graphicalFav);
        String[] arrDerivedGraphNameForED = derivedDataDTOForEDScreen.getArrDerivedGraphName();
        int[] arrDerivedGraphNumberED = derivedDataDTOForEDScreen.getArrDerivedGraphNumber();
        String[] arrDerivedGraphFormulaED = derivedDataDTOForEDScreen.getArrDerivedGraphFormula();

        // Favorite derived names, numbers and formulas are appended behind the tier ones, sized by
        // the favorite's formula count, keeping the three arrays index-aligned: 5 tier entries and
        // 2 favorite entries give 7 with the favorite ones at 5 and 6.
        int derivedSize = derivedDataDTOForEDFavorite.getArrDerivedGraphFormula().length;
        arrDerivedGraphNameForED = Arrays.copyOf(arrDerivedGraphNameForED, arrDerivedGraphNameForED.length + derivedSize);
        System.arraycopy(derivedDataDTOForEDFavorite.getArrDerivedGraphName(), 0, arrDerivedGraphNameForED, arrDerivedGraphNameForED.length - derivedSize, derivedSize);
        arrDerivedGraphNumberED = Arrays.copyOf(arrDerivedGraphNumberED, arrDerivedGraphNumberED.length + derivedSize);
        System.arraycopy(derivedDataDTOForEDFavorite.getArrDerivedGraphNumber(), 0, arrDerivedGraphNumberED, arrDerivedGraphNumberED.length - derivedSize, derivedSize);
        arrDerivedGraphFormulaED = Arrays.copyOf(arrDerivedGraphFormulaED, arrDerivedGraphFormulaED.length + derivedSize);
        System.arraycopy(derivedDataDTOForEDFavorite.getArrDerivedGraphFormula(), 0, arrDerivedGraphFormulaED, arrDerivedGraphFormulaED.length - derivedSize, derivedSize);

        derivedDataDTOForEDScreen.setArrDerivedGraphName(arrDerivedGraphNameForED);
        derivedDataDTOForEDScreen.setArrDerivedGraphNumber(arrDerivedGraphNumberED);
        derivedDataDTOForEDScreen.setArrDerivedGraphFormula(arrDerivedGraphFormulaED);
      } else {
        logger.error("graphUniqueDTO is null for graphical favorite");
      }

      GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(graphTimeKey, testRunNum, resolution, progressInterval, graphUniqueKeyDTOArr, derivedDataDTOForEDScreen);

      logger.debug("graphTimeRequestHandler = {}, isGetDataFromCache = {}", graphTimeRequestHandler, isGetDataFromCache);
      if (ModuleDebugLevel.KPILogs == -1)
        logger.debug("DEBUGTBTRD: graphTimeRequestHandler = {}, isGetDataFromCache = {}testRunNum = {}, graphTimeKey = {}, extendedTierInfo = {}, isGetDataFromCache = {}, resolution = {}", graphTimeRequestHandler, isGetDataFromCache, testRunNum, graphTimeKey, extendedTierInfo, isGetDataFromCache, resolution);

      // Windows longer than 1500 minutes are refused and null is returned.
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getLastNMinutesValue() > 1500){
        logger.error("requesting large data which was not supported {}", graphTimeRequestHandler);
        return null;
      }

      // if test is running time based reporting will be called
      if ((DashboardServerStartup.nsListener != null) && (TestRunDataType.getTestRunPartitionType(testRunNum) > 0) && (DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(testRunNum)) && isGetDataFromCache) {
        // Cache path under the same conditions as genTBTRDForGivenDTOS, reading through
        // getTBTRDFromCache; other cases read from files and, for online requests, first log the
        // values behind that choice.
        logger.debug("Creating data for {}, from cache.", graphTimeKey);
        timeBasedTestRunDataObj = new TimeBasedTestRunData(testRunDataObj, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getTestRunDataTypeObj());
        long startMiliSec = 0;
        long endMiliSec = 0;
        if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME){
          startMiliSec = Long.parseLong(graphTimeRequestHandler.getStartTime());
          endMiliSec = Long.parseLong(graphTimeRequestHandler.getEndTime());
        }
        testRunDataObj.getTBTRDFromCache(timeBasedTestRunDataObj, graphTimeRequestHandler.getTestRunDataTypeObj(), graphTimeRequestHandler.getGranularity(), startMiliSec, endMiliSec, graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getDerivedDataDTO());
      } else {
        if (isOnline) {
          logger.error("DashboardServerStartup.nsListener -> {}", DashboardServerStartup.nsListener);
          logger.error("testRunNum -> {}", testRunNum);
          logger.error("isGetDataFromCache -> {}", isGetDataFromCache);
          logger.error("TestRunDataType.getTestRunPartitionType(testRunNum) -> {}", TestRunDataType.getTestRunPartitionType(testRunNum));
          logger.error("DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap() -> {}", DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().keySet());
        }
        reportData = new ReportData(testRunNum);
        reportData.reporting = true;
        reportData.createGraphNamesObj();
        reportData.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());
        timeBasedTestRunDataObj = reportData.getReqTimeBasedTestRunData(true, graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(), graphTimeRequestHandler.getPhaseName(), graphTimeRequestHandler.getGranularity(),1, true, graphTimeRequestHandler.getInterval(), 9, "netstorm", graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getTestRunDataTypeObj());
      }

      // getting T-Digest percentile data for all graphs and metrics...
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME)
        generateTDigestPercentileData(testRunNum, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(), testRunDataObj, extendedTierInfo);

      long startTimeFor = System.currentTimeMillis() - startTime;
      logger.debug("Total Time taken to generateTBTRD = {} ms, {} sec.", startTimeFor, (startTimeFor) / 1000);
      ArrayList<Integer> derivedNumList = timeBasedTestRunDataObj.getDerivedDataProcessor().getDerivedGraphNumbers();
      logger.debug("derrivedNumList = {}", derivedNumList);
      // Online windows take the followed test run's graph names and data so later packets are read
      // against the same layout.
      if (isOnline) {
        if (timeBasedTestRunDataObj == null) {
          logger.error("timeBasedTestRunDataObj was null for graphTimeKey = {}", graphTimeKey);
          return null;
        }
        if (this.testRunDataObj != null) {
          timeBasedTestRunDataObj.setGraphNamesObj(this.testRunDataObj.graphNames);
          timeBasedTestRunDataObj.setTestRunDataObj(this.testRunDataObj);
        }

        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() == 0) {
          logger.debug("DAY CHANGE timeBasedTestRunDataObj != null and timeBasedTestRunDataObj.getDataItemCount() == 0 ");
        }
        // Empty windows are returned but not cached, so the next request builds them again.
        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() > 0) {
          if (graphTimeKey.trim().equals(defaultKPITBTRDKey)) {
            kpiLast1HourTBTRD = timeBasedTestRunDataObj;
            lastSampleTS = timeBasedTestRunDataObj.getAbsTimeStamp();
            logger.debug("DefaultTBTRD Generating withoutThread lastSampleTS = {}", lastSampleTS);
          }

          // if size of the map is equal or greater then cache limit then
          if (hMapTimeBasedTestRunData.size() >= TBTRDCacheLimit) {
            logger.debug("Online Map is full for testRun = {}, with cache limit = {}. current size = {} ", testRunNum, TBTRDCacheLimit, hMapTimeBasedTestRunData.size());
            logger.debug("Removing oldest entry from Online TBTRD cache due to cache entry reached to max level for testRun = {}", testRunNum);
            // Eviction runs before the put once the map holds TBTRDCacheLimit or more windows, so
            // at 10 cached windows room is made before the new key is added.
            clearTBTRDByAccessTime(hMapTimeBasedTestRunData, onlineTBRTDRetainTimeLimit, "online", testRunNum);
          }
          logger.debug("DAY CHANGE Online case, Putting entry in hMapTimeBasedTestRunData for graph Key = {}", graphTimeKey);
          hMapTimeBasedTestRunData.put(graphTimeKey, timeBasedTestRunDataObj);
        }
      } else {    
        String inMemoryKey = testRunNum + "_" + graphTimeKey;
        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() > 0) {
          // Offline windows get checkAndUpdateLastAveragedSample before caching; online ones do
          // not.
          timeBasedTestRunDataObj.checkAndUpdateLastAveragedSample();                  

          // if size of the map is equal or greater then cache limit then
          if (hMapOfflineTBTRD.size() >= TBTRDCacheLimit) {
            logger.debug("Offline Map is full for testRun = {}, with cache limit = {}. current size = {} ", testRunNum, TBTRDCacheLimit, hMapOfflineTBTRD.size());
            logger.debug("Removing oldest entry from offline TBTRD cache due to cache entry reached to max level for testRun = {}", testRunNum);
            clearTBTRDByAccessTime(hMapOfflineTBTRD, offlineTBRTDRetainTimeLimit, "offline", testRunNum);
          }
          logger.debug("DAY CHANGE Offline case, Putting entry in hMapOfflineTBTRD for graph Time Key = {}", inMemoryKey);
          hMapOfflineTBTRD.put(inMemoryKey, timeBasedTestRunDataObj);
        }
      }

      long endTime = System.currentTimeMillis();
      logger.debug("DAY CHANGE , method start time is: {}, Total Time taken is: {} ", endTime, endTime - startTime);
      return timeBasedTestRunDataObj;
    }catch(Exception e)
    {
      logger.error("Exception -{}", e);
    }
    return null;
  }
  /**
   * Last-day window of the followed test, built together with the 60-minute one when last-day data
   * is on and stored under last_day.
   */
  private TimeBasedTestRunData kpiLastDayTBTRD = null;
  /**
   * T-digest percentile service created in the constructor; arrPercentileGroupMap is the group
   * mapping from PartitionInfoUtils passed with each query.
   */
  PercentileSerivce percentileSerivce = null;
  Map<GroupGraphId, GroupGraphId> arrPercentileGroupMap = null;

  /**
   * Builds the 60-minute window and, when enabled, the last-day window of the followed test
   * straight from its packet cache, registers them as live online keys and stores the last-day
   * percentiles. Callers raise the in-progress flag before calling, and this method lowers it when
   * done or on error.
   */
  private void getLast1HourTBTRDFromTestRunCache() {
    try {
      logger.debug("Method Called.");

      // Without test run data nothing is built and the in-progress flag keeps its value.
      if (testRunDataObj == null) {
        logger.error("TestrunData Object was null so not able to create TBTRD.");
        return;
      }

      long startTime = System.currentTimeMillis();

      //If extendedTierInfo is null, then reinitialize, otherwise continue Processing.
      if (extendedTierInfo == null) {
        logger.debug("Initializing KPI data. isLastDayTBTRD = {}", isLastDayTBTRD);
        initExtendedTierInfo();
      }

      // Defaults are 60 minutes and a 120000 ms interval; the interval comes from the test run's
      // graph names or else the tier info's, and granularity is the interval in seconds, so 120000
      // gives 120.
      int minutes = 60;//Default Minutes.
      int interval = 2 * 60 * 1000;//Default 2minutes interval
      int granularity = 0;

      if (testRunDataObj.graphNames != null) {
        interval = testRunDataObj.graphNames.getInterval();
      } else {
        interval = extendedTierInfo.getGraphNames().getInterval();
      }

      granularity = interval / 1000;

      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();
      DerivedDataDTO objDerivedDataDTO = extendedTierInfo.checkAndGetDerivedDataDTO();

      //read graphical favorite
      graphicalFav = readGraphicalKPIFav();
      graphicalFav = new WebFavoriteRequestHandler(extendedTierInfo.graphNames).modifyFavoriteJsonDTOByDerivedAllRule(graphicalFav);
      ArrayList<GraphUniqueKeyDTO> graphUniqueDTO = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
      // Graphs and derived graphs are merged with the graphical favorite's the same way
      // generateTBTRD merges them, so startup windows carry the same graph set as generated ones.
      if (graphUniqueDTO != null && graphUniqueDTO.size() > 0) {
        //make set of graphUniqueKeyDTO
        HashSet<GraphUniqueKeyDTO> hsGraphUniqueKeyDTO = new HashSet<>(Arrays.asList(arrGraphUniqueKeyDTO));
        hsGraphUniqueKeyDTO.addAll(graphUniqueDTO);
        //convert into GraphUniqueKeyDTO[]
        arrGraphUniqueKeyDTO = hsGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[hsGraphUniqueKeyDTO.size()]);

        //read derived graph for graphical favorite
        DerivedDataDTO objGraphicalDerivedDataDTO = webFavoriteUtils.getDerivedDataDTOForEDFavorite((byte) ModuleDebugLevel.KPILogs, graphicalFav);

        String[] arrOldDerivedGraphName = objDerivedDataDTO.getArrDerivedGraphName();
        int[] arrOldDerivedGraphNumber = objDerivedDataDTO.getArrDerivedGraphNumber();
        String[] arrOldDerivedGraphFormula = objDerivedDataDTO.getArrDerivedGraphFormula();
        int len = objGraphicalDerivedDataDTO.getArrDerivedGraphFormula().length;

        //merge with previous
        arrOldDerivedGraphName = Arrays.copyOf(arrOldDerivedGraphName, arrOldDerivedGraphName.length + len);
        System.arraycopy(objGraphicalDerivedDataDTO.getArrDerivedGraphName(), 0, arrOldDerivedGraphName, arrOldDerivedGraphName.length - len, len);

        arrOldDerivedGraphNumber = Arrays.copyOf(arrOldDerivedGraphNumber, arrOldDerivedGraphNumber.length + len);
        System.arraycopy(objGraphicalDerivedDataDTO.getArrDerivedGraphNumber(), 0, arrOldDerivedGraphNumber, arrOldDerivedGraphNumber.length - len, len);

        arrOldDerivedGraphFormula = Arrays.copyOf(arrOldDerivedGraphFormula, arrOldDerivedGraphFormula.length + len);
        System.arraycopy(objGraphicalDerivedDataDTO.getArrDerivedGraphFormula(), 0, arrOldDerivedGraphFormula, arrOldDerivedGraphFormula.length - len, len);

        //set to objDerivedDataDTO
        objDerivedDataDTO.setArrDerivedGraphName(arrOldDerivedGraphName);
        objDerivedDataDTO.setArrDerivedGraphNumber(arrOldDerivedGraphNumber);
        objDerivedDataDTO.setArrDerivedGraphFormula(arrOldDerivedGraphFormula);
      } else {
        logger.error("graphUniqueDTO is null for graphical favorite");
      }

      // Two requests share the merged graphs and derived graphs: the last 60 minutes at the
      // interval, and the last day with interval and granularity set explicitly.
      ReportTimeBasedRequest reportTimeBasedRequest1Hour = new ReportTimeBasedRequest(testRun);
      reportTimeBasedRequest1Hour.initLastNMinutesRequest(minutes, interval);
      reportTimeBasedRequest1Hour.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      reportTimeBasedRequest1Hour.setDerivedDataDTO(objDerivedDataDTO);
      reportTimeBasedRequest1Hour.setGranularity(granularity);

      ReportTimeBasedRequest reportTimeBasedRequestLastDay = new ReportTimeBasedRequest(testRun);
      reportTimeBasedRequestLastDay.initTimeBasedRequestForLastDay();
      reportTimeBasedRequestLastDay.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      reportTimeBasedRequestLastDay.setDerivedDataDTO(objDerivedDataDTO);
      reportTimeBasedRequestLastDay.setInterval(interval);
      reportTimeBasedRequestLastDay.setGranularity(granularity);

      //Setting the flag dependency to false
      testRunDataObj.setDependencyUpdateFlag(false);

      logger.debug("Creating 1hour TBTRD for KPI. Minutes = {}, key = {}", minutes, reportTimeBasedRequest1Hour.getTestRunDataTypeObj().getHMapKey());
      logger.debug("Creating last_day TBTRD for KPI. key = {}", reportTimeBasedRequestLastDay.getTestRunDataTypeObj().getHMapKey());

      // The 60-minute window is filled from the packet cache over the session range of the last 60
      // minutes, and it is stored and marked live only when it has samples.
      kpiLast1HourTBTRD = new TimeBasedTestRunData(testRunDataObj, reportTimeBasedRequest1Hour.getTestRunDataTypeObj().getHMapKey(), reportTimeBasedRequest1Hour.getTestRunDataTypeObj());
      SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
      SessionDataInfo sessionDataInfoLast1HourObj = sessionReportData.getSessionInfoForLastNMinute(minutes);

      //get last day session data
      SessionDataInfo sessionDataInfoLastDayObj = sessionReportData.getSessionInfoForSpecifiedDates(Long.parseLong(reportTimeBasedRequestLastDay.getStartTime()), Long.parseLong(reportTimeBasedRequestLastDay.getEndTime()));
      // A missing last-day session only logs; the last-day window and its percentiles are then not
      // built.
      if (sessionDataInfoLastDayObj == null) {
        logger.error("sessionDataInfoLastDayObj is null, startTime={}, End Time={}, Test Run is {}", reportTimeBasedRequestLastDay.getStartTime(), reportTimeBasedRequestLastDay.getEndTime(), testRun);
      }
      testRunDataObj.processAndGetTBTRDFromCache(kpiLast1HourTBTRD, reportTimeBasedRequest1Hour.getTestRunDataTypeObj(), sessionReportData, reportTimeBasedRequest1Hour.getGranularity(), sessionDataInfoLast1HourObj.getStartTimeStamp(), sessionDataInfoLast1HourObj.getEndTimeStamp(), reportTimeBasedRequest1Hour.getArrGraphUniqueKeyDTO(), reportTimeBasedRequest1Hour.getDerivedDataDTO());

      //also set graphNames obj for future reference
      kpiLast1HourTBTRD.setGraphNamesObj(testRunDataObj.graphNames);

      String key = defaultKPITBTRDKey;
      if (kpiLast1HourTBTRD != null && kpiLast1HourTBTRD.getDataItemCount() > 0) {
        hMapTimeBasedTestRunData.put(key, kpiLast1HourTBTRD);
        liveTBTRDGraphKeySet.add(key);
      }

      if (isLastDayTBTRD) {
        if (sessionDataInfoLastDayObj != null) {
          kpiLastDayTBTRD = new TimeBasedTestRunData(testRunDataObj, reportTimeBasedRequestLastDay.getTestRunDataTypeObj().getHMapKey(), reportTimeBasedRequestLastDay.getTestRunDataTypeObj());

          testRunDataObj.processAndGetTBTRDFromCache(kpiLastDayTBTRD, reportTimeBasedRequestLastDay.getTestRunDataTypeObj(), sessionReportData, reportTimeBasedRequestLastDay.getGranularity(), sessionDataInfoLastDayObj.getStartTimeStamp(), sessionDataInfoLastDayObj.getEndTimeStamp(), reportTimeBasedRequestLastDay.getArrGraphUniqueKeyDTO(), reportTimeBasedRequestLastDay.getDerivedDataDTO());

          //also set graphNames obj for future reference
          kpiLastDayTBTRD.setGraphNamesObj(testRunDataObj.graphNames);

          //use abs timestamp as end time, or the session end time if it is not positive
          long endTime = kpiLastDayTBTRD.getAbsTimeStamp();
          if (endTime <= 0)
          {
            endTime = sessionDataInfoLastDayObj.getEndTimeStamp();
          }

          //we need to get percentile data for last day by updating percentileDataMap
          Map<GraphUniqueKeyDTO, TreeDigest> percentileDataMap = getPercentileDataFromTDigest(sessionDataInfoLastDayObj.getStartTimeStamp(), endTime, extendedTierInfo.getArrBTVectors(), sessionReportData, extendedTierInfo.getGraphNames());
          // The local map shadows the field; this. stores it under testRun_last_day with endTime
          // as the last t-digest sample time, which is where the incremental update continues
          // from.
          if (percentileDataMap != null) {
            PercentileDataDTO percentileDataDTO = new PercentileDataDTO();
            percentileDataDTO.setPercentileDataMap(percentileDataMap);
            percentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
            percentileDataDTO.setLastTdigestSampleTime(endTime);
            String timeKey = testRun + "_" + "last_day";
            logger.debug("Updating Map with percentile data for timeKey = {} with startTime = {}, endTime = {}", timeKey, sessionDataInfoLastDayObj.getStartTimeStamp(), sessionDataInfoLastDayObj.getEndTimeStamp());
            this.percentileDataMap.put(timeKey, percentileDataDTO);
          }

          key = "last_day";

          if (kpiLastDayTBTRD != null && kpiLastDayTBTRD.getDataItemCount() > 0) {
            hMapTimeBasedTestRunData.put(key, kpiLastDayTBTRD);
          }
          // last_day is marked live even when the window had no samples and was not stored.
          liveTBTRDGraphKeySet.add(key);
        }
      }

      // Lowers the flag the rebuilding callers raised.
      isTBTRDUpdateInProgress = false;

      long endTime = System.currentTimeMillis();
      logger.debug("Total time taken to create kpiLast1HourTBTRD = {} sec.", ((endTime - startTime) / 1000));

      logger.debug("Total time taken to create kpiLastDayTBTRD = {} sec.", ((endTime - startTime) / 1000));
    } catch (Exception e) {
      isTBTRDUpdateInProgress = false;
      logger.error("Exception: {}", e);
    }
  }

  private Map<GraphUniqueKeyDTO, TreeDigest> getPercentileDataFromTDigest(long startTimeStamp, long endTimeStamp, ArrayList<GraphUniqueKeyDTO> arrBTVectors, SessionReportData sessionReportData, GraphNames graphNames) {
    Map<GraphUniqueKeyDTO, TreeDigest> percentileData = null;
    try {
      // Returns null when percentiles are off (interval zero or less) or there are no BT vectors;
      // otherwise the service's result is returned, with an error logged when it is null or empty.
      if (tdigestUpdateInterval <= 0) {
        logger.error("TDigest is not enabled on controller. tdigestUpdateInterval = {}", tdigestUpdateInterval);
        return percentileData;
      }
      if (arrBTVectors == null || arrBTVectors.isEmpty()) {
        logger.error("BT Overall Graphs not available in testRun = {}. Skipping percentile data calculation from t-digest.", testRun);
        return percentileData;
      }
      long startTime = System.currentTimeMillis(), endTime;

      percentileData = percentileSerivce.getPercentileTDigestByTimeRangeAndInterval(testRun, startTimeStamp, endTimeStamp, arrBTVectors, arrPercentileGroupMap, sessionReportData, graphNames);

      if (percentileData == null || percentileData.isEmpty()) {
        logger.error("Error in generating percentile data");
        logger.trace("Error in generating percentile data for total graphs = {}, arrPercentileGroupMap = {}, testRun = {}, startTime = {}, endTime = {}", arrBTVectors.size(), arrPercentileGroupMap, testRun, ExecutionDateTime.getDateInFormattedString(startTimeStamp), ExecutionDateTime.getDateInFormattedString(endTimeStamp));
      }

      endTime = System.currentTimeMillis();
      logger.debug("Total Time Taken to get t-digest data for {} graphs = {} (ms).", arrBTVectors.size(), (endTime - startTime));
    }  catch (Exception e) {
      logger.error("Exception: {}", e);
      return null;
    }
    return percentileData;
  }

  /**
   * Debug dump with optional reset: lists online and offline windows, BT caches, lastSampleTS and
   * tier info. With withData false, BT caches and both window maps are emptied and lastSampleTS is
   * set to 0, so the next pass reseeds the cursor, while the live key set and kpiLast1HourTBTRD
   * are kept; with withData true, more fields are appended and nothing is cleared.
   */
  public String reset(boolean withData, boolean resetAll, String key) {
    StringBuilder contentBuffer = new StringBuilder();
    try {
      logger.debug("hMapTimeBasedTestRunData = {}, hMapOfflineTBTRD = {}",
        hMapTimeBasedTestRunData.keySet(), hMapOfflineTBTRD.keySet());
      contentBuffer.append("OnlineTBTRD = ").append(hMapTimeBasedTestRunData.keySet()).append("\n<br>");
      setTBTRDInfo(contentBuffer, hMapTimeBasedTestRunData);
      contentBuffer.append("OfflineTBTRD = ").append(hMapOfflineTBTRD.keySet()).append("\n<br>");
      setTBTRDInfo(contentBuffer, hMapOfflineTBTRD);
      contentBuffer.append("onlineBTTableData = ").append(onlineEDNodeBTInfo).append("\n<br>");
      contentBuffer.append("offlineBTTableData = ").append(offlineEDNodeBTInfo).append("\n<br>");
      contentBuffer.append("lastSampleTS = ").append(lastSampleTS).append("\n<br>");
      contentBuffer.append("hmExTierInfo = ").append(hmExTierInfo).append("\n<br>");
      if (!withData) {
        clearBTTableData();

        hMapTimeBasedTestRunData.clear();
        hMapOfflineTBTRD.clear();
        lastSampleTS = 0;
      }
      if (withData) {
        contentBuffer.append("testRun = ").append(testRun).append("\n<br>");
        contentBuffer.append("dataCenterName = ").append(dataCenterName).append("\n<br>");
        contentBuffer.append("debugLevel = ").append(debugLevel).append("\n<br>");
        contentBuffer.append("prevTimeStamp = ").append(prevTimeStamp).append("\n<br>");
        contentBuffer.append("lastGDFChangedTimeStamp = ").append(lastGDFChangedTimeStamp).append("\n<br>");
        contentBuffer.append("kpiPostDataRetryCount = ").append(kpiPostDataRetryCount).append("\n<br>");
        contentBuffer.append("lastSampleTS = ").append(lastSampleTS).append("\n<br>");
      }
      if (!withData) {
        contentBuffer.append("************After cleared***********\n");
        contentBuffer.append("OnlineTBTRD = ").append(hMapTimeBasedTestRunData.keySet()).append("\n");
        contentBuffer.append("OfflineTBTRD = ").append(hMapOfflineTBTRD.keySet()).append("\n");

        contentBuffer.append("onlineBTTableData = ").append(onlineEDNodeBTInfo).append("\n");
        contentBuffer.append("offlineBTTableData = ").append(offlineEDNodeBTInfo).append("\n");
      }
    } catch (Exception e) {
      logger.error("Exception: {}", e);
    }

    return contentBuffer.toString();
  }

  /**
   * Describes every window of the map.
   */
  private void setTBTRDInfo(StringBuilder contentBuffer, ConcurrentHashMap<String, TimeBasedTestRunData> hMap) {
    setTBTRDInfo(contentBuffer, hMap, null);
  }

  /**
   * Appends for each window its key, test run, map key, item count, averaging counters, number of
   * activated graphs, absolute and last timestamps and every sample time; derived graph info is
   * added only for the window matching key, and logInfo is called on each described window. An
   * error appends its stack trace.
   */
  private void setTBTRDInfo(StringBuilder contentBuffer, ConcurrentHashMap<String, TimeBasedTestRunData> hMap, String key) {
    logger.debug("hMapTimeBasedTestRunData = {}", hMapTimeBasedTestRunData.keySet());
    try {
      for (String hMapKey : hMap.keySet()) {
        if (key != null && !hMapKey.equals(key)) {
          contentBuffer.append(hMapKey + " key doesn't match in map then continue.");
          continue;
        }
        TimeBasedTestRunData tbtrdObj = hMap.get(hMapKey);
        contentBuffer.append("\n<br>");
        contentBuffer.append("Key = " + hMapKey + "\n<br>");

        if (tbtrdObj.getTestRunDataObj() != null) {
          contentBuffer.append("TestRun = " + tbtrdObj.getTestRunDataObj().getTestRun() + "\n<br>");
        }

        tbtrdObj.logInfo();
        contentBuffer.append("HMapKey = " + tbtrdObj.getTestRunDataTypeObj().getHMapKey() + "\n<br>");

        int itemCount = tbtrdObj.getDataItemCount();
        contentBuffer.append("DataItemCount = " + itemCount + "\n<br>");

        contentBuffer.append("Average counter  = " + tbtrdObj.getAvgCounter() + "\n<br>");
        contentBuffer.append("Avg Count = " + tbtrdObj.getAvgCount() + "\n<br>");

        if (tbtrdObj.getArrGraphUniqueKeyDTO() != null) {
          contentBuffer.append("Total activated graphs = " + tbtrdObj.getArrGraphUniqueKeyDTO().length + "\n<br>");
        } else {
          contentBuffer.append("GraphUniqueKeyDTO Array is null.\n<br>");
        }

        contentBuffer.append("AbsTimeStamp = " + tbtrdObj.getAbsTimeStamp() + ", " + ExecutionDateTime.convertDateTimeStampToFormattedString(tbtrdObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null) + "\n<br>");
        if (itemCount > 0) {
          contentBuffer.append("LastTS = " + tbtrdObj.getTimeStampArray()[itemCount - 1] + ", " + ExecutionDateTime.convertDateTimeStampToFormattedString(tbtrdObj.getTimeStampArray()[itemCount - 1], "MM/dd/yyyy HH:mm:ss", null) + "\n<br>");
        }
        contentBuffer.append("TimeStamp Array = ");
        for (int i = 0; i < itemCount; i++) {
          contentBuffer.append(ExecutionDateTime.convertDateTimeStampToFormattedString(tbtrdObj.getTimeStampArray()[i], "MM/dd/yyyy HH:mm:ss", null) + " ");
        }
        contentBuffer.append("......\n<br>");
        if (key != null && hMapKey.equals(key)) {
          contentBuffer.append("DerivedGraphInfo = " + tbtrdObj.getDerivedDataProcessor().getArrDerivedGraphInfo() + " <br><br>");
        }
      }
      contentBuffer.append("**************************<br><br>\n");
    } catch (Exception ex) {
      logger.error("Exception -{}", ex);
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      contentBuffer.append(sw.toString());
    }
  }
  private static final long serialVersionUID = 2990324664142318336L;
  private String defaultKPITBTRDLimit = "Last_240_Minutes";
  /**
   * Business transaction health holder, static and replaced by each constructor call.
   */
  public static BTHealthDTO bthealthdto = null;
  private static String GRAPHICAL_KPI_FAV = "ED_GraphicalKPI.json";
  private static String DC_INFO_CONFIG_FILE_NAME = "dcinfo.json";
  /**
   * True when webapps/sys/dcinfo.json is absent; data centers then come from datacentersprop.ini
   * and no file watcher is started.
   */
  private boolean isOldConfig;

  /**
   * Builds the generator around the listener: takes its primary running test run and that run's
   * data, reads data center and view files, sets up the percentile service, then reads cache
   * limits, retry settings, flags and intervals from configuration. It also computes the next day
   * start, reads the graphical favorite, starts one active alert store and, for dcinfo.json
   * setups, a watcher on that file. A test run of -1 falls back to the configured trNum, and the
   * listener is given this generator.
   */
  public KPIDataGenerator(NetstormListener nsListener, int debugLevel) {
    logger.debug("Initializing KPI Client.");
    
    if (nsListener != null) {
      this.testRun = nsListener.getPrimaryRunningTR();
      testRunDataObj = nsListener.getTestRunData(this.testRun, "KPI_Data_Thread");
    }
    
    this.dataCenterName = EntityUtils.getDataCenterName(debugLevel);
    this.debugLevel = debugLevel;
    this.nsListener = nsListener;
    try {
      // Last-day windows and percentiles stay on unless enablePublicDataCenters is 0, which is
      // also its default.
      if (Config.getIntValue("netstorm.execution.enablePublicDataCenters", "0").equals("0")) {
        isLastDayTBTRD = false;
      }
    }catch(Exception e) {
      logger.error("Exception in reading enablePublicDataCenters form config{}",e);
    }
    // The configuration style must be known before initConfig, which reads the matching file.
    String path = Config.getWorkPath() + "/webapps/sys/" + "dcinfo.json";
    if (!(new File(path)).exists()) {
      isOldConfig = true;      
    }
    initConfig();
	  percentileSerivce = new PercentileServiceImpl();
	  arrPercentileGroupMap = PartitionInfoUtils.getGroupGraphPctGroupMapping();  
    // Settings are read as strings and parsed; a value that does not parse throws out of the
    // constructor.
    TBTRDCacheLimit = Short.parseShort(Config.getIntValue("netstorm.dashboard.KPIClient.TBTRDCacheLimit", (TBTRDCacheLimit + "")));
    onlineTBRTDRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.onlineTBTRDMaxRetainTimeLimit", (onlineTBRTDRetainTimeLimit + "")));
    offlineTBRTDRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMaxRetainTimeLimit", (offlineTBRTDRetainTimeLimit + "")));
    kpiPostDataRetryCount = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.PostDataRetryCount", "5"));
    kpiPostDataSleepInterval = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.PostDataSleepInterval", "1000"));
    kpiCachePacketLimit = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.KPICachedPacketLimit", "120"));
    useSecureConnection = (Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.UseSecureConnection", "0")) == 1);
    defaultKPITBTRDLimit = Config.getIntValue("netstorm.dashboard.KPIClient.KPIDefaultTBTRDDataLimit", defaultKPITBTRDLimit);

    enableExtendedTierInfo = Integer
        .parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.enableFlowMap", "1"));
    // Stored as configured; updateTDigestPercentileData multiplies it by 60000 ms, so 5 means
    // 300000 ms between merges.
    this.tdigestUpdateInterval = Integer.parseInt(Config.getIntValue("netstorm.dashboard.kpi.percentileInterval", "5")); // Default interval is 5sec
    kpiClientDerivedDataObj = new KPIClientDerivedData();
    int enableActiveMultiAlert = Integer.parseInt(Config.getIntValue("netstorm.alert.enableMultiConditionAlert", "0"));
    logger.debug("enableActiveMultiAlert = {}", enableActiveMultiAlert);

    // Setting default testRun number.
    if (testRun == -1) {
      testRun = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.trNum", "-1"));
    }
    
    if (nsListener != null)
    nsListener.setKpiDataGenerator(this);
    
    bthealthdto =  new BTHealthDTO(); // Business Transaction health info
    extendedGraphicalInfo = new ExtendedGraphicalInfo();
    // kpiPlannedUpdate is in seconds, so 60 gives 60000 ms added to each next day start.
    addExtraMillsinKpiUpdate = Integer.parseInt(Config.getIntValue("kpiPlannedUpdate", "60")) * 1000 ;
    nextDayStartTimeStamp = GraphTimeWindowUtils.getNextDaySartTimeStamp(addExtraMillsinKpiUpdate);
    graphicalFav = readGraphicalKPIFav();
    // Exactly one alert store is started, chosen by the multi-condition alert setting.
    if (enableActiveMultiAlert == 1)
  	{
      logger.debug("inside condition enableActiveMultiAlert = {}", enableActiveMultiAlert);
  	  EDStoreActiveMultiConditionAlert.getInstance(); 
  	}
  	else
  	  EDStoreActiveAlert.getInstance();
    
    // The watcher is given this generator and is only set up when dcinfo.json exists.
    if (!isOldConfig) {
      DCInfoFileWatcher watcher = new DCInfoFileWatcher();
      watcher.watchDCFile(this);
    }
  }
  
  /**
   * Loads data centers first, because the view and graphical info readers resolve names against
   * them through putDCDetails.
   */
  public void initConfig()
  {
    if (isOldConfig)
      getDataCentersFromConfiguration();
    else
      getDataCentersFromDcInfo();
    kpiViewInfoList = getKPIViewFromConfiguration();
    this.graphicalKPIViewInfo = getGraphicalKPIInfo();

  }
  
  /**
   * Reads ED_GraphicalKPI.json from the favorites folder and maps its FavoriteJsonDTO member with
   * Gson; a missing file, missing member or parse error returns null, and the reader is closed in
   * finally.
   */
  public FavoriteJsonDTO readGraphicalKPIFav()
  {
    FavoriteJsonDTO favoriteObj = null;
    JsonReader reader = null;
    try {
    String filePath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/" + GRAPHICAL_KPI_FAV;
    logger.debug("File Path is : {}", filePath);
    Gson gson = new Gson();
    File file = new File(filePath);

    if (!file.exists()) {
        logger.error("{} does not exit", GRAPHICAL_KPI_FAV);
        return null;
      }
    reader = new JsonReader(new FileReader(file)) ;
    JsonObject myJson = (JsonObject) new JsonParser().parse(reader);
    JsonElement element = myJson.get("FavoriteJsonDTO");
    favoriteObj = gson.fromJson(element.getAsJsonObject(), FavoriteJsonDTO.class);
    } catch (Exception e) {
      logger.error("Exception -{}",e);
    }finally {
      try {
        if (reader != null) {
          reader.close();
        } 
      }catch (Exception e) {
       logger.error("Exception -{}",e);
      }
    }
    

    return favoriteObj;
  }
  
  /**
   * Startup building: with flow map enabled and a running test, fresh tier info and then the
   * 60-minute and last-day windows are built; otherwise nothing is built here and the first
   * applied packet triggers the build in updateAvailableTimeBasedObjects.
   */
  public void initNewTimeBasedRequest() {
    try {
      logger.debug("Method Called.");
      if (enableExtendedTierInfo != 0) {
        if (DashboardServerStartup.nsListener != null
            && DashboardServerStartup.nsListener.getPrimaryRunningTR() != -1) {
          initExtendedTierInfo();
          getLast1HourTBTRDFromTestRunCache();
        } else
          logger.error("DashboardServerStartup.nsListener.trNum was -1 so not initializing.");
      }
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Initialize the extendedTier info.
   */
  private void initExtendedTierInfo() {
    // Replaces the tier info for testRun and has it produce its derived graph DTO and its tier and
    // backend graph list straight away; errors are only logged.
    try {
      long start = System.currentTimeMillis();
      logger.debug("Method Called testRunNum = {}", testRun);
      extendedTierInfo = new ExtendedTierInfo(testRun, null);
      logger.debug("Initilizing DerivedDataDTO...");
      extendedTierInfo.checkAndGetDerivedDataDTO();
      logger.trace("DerivedDataDTO created sucessfully derivedNumList = {}",
          rptUtilsBean.intArrayToStr(extendedTierInfo.checkAndGetDerivedDataDTO().getArrDerivedGraphNumber(), ","));

      extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();

      logger.debug("GraphUniqueDTO array created sucessfully.");
      logger.debug("Total time taken to initExtendedTierInfo = {} sec.", (System.currentTimeMillis() - start) / 1000);
    } catch (Exception e) {
      logger.error("Exception :{}",e);
    }
  }
}
