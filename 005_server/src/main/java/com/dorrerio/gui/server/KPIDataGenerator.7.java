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

/**
 * Keeps online and offline time based test run data keyed by time window. It drops day-bound
 * windows when a sample crosses the next day start, and it posts KPI data to the NDE public
 * machine with retry and recovery.
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  private String dataCenterName = "";
  private TestRunData testRunDataObj = null;
  private data msgDataObj = null;
  private int debugLevel = 1;
  private long prevTimeStamp = 0;
  private int kpiPostDataRetryCount = 5;
  private int kpiPostDataSleepInterval = 1000;
  private int kpiCachePacketLimit = 120;
  private boolean useSecureConnection = true;
  private KPIClientDerivedData kpiClientDerivedDataObj = null;
  private ReportTimeBasedRequest timeBasedRequest = null;
  StringBuffer errMsg = new StringBuffer();
  /**
   * Online map: every incoming packet is put into each entry, except type 2 windows other than
   * today, last_day and wholescenario.
   */
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  /**
   * Offline map: this class feeds it no packets, and entries whose key contains yesterday are
   * dropped on day change.
   */
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<String, TimeBasedTestRunData>();

  public long nextDayStartTimeStamp = 0;
  
  private long addExtraMillsinKpiUpdate = 0;

  /** 
   * Puts the given data packet into every online time based test run data.
   * On day change the graph names are refreshed and the graph data index is invalidated.
   */
  private void updateHMapTBTRD(data dataMsgObj, boolean checkDayChange) 
  {
    String graphTimekey;
    try 
    {
      logger.debug("DAY CHANGE updateHMapTBTRD called");

      // Iterating the ConcurrentHashMap does not fail when the day-change check removes entries at
      // the same time. A removed entry may or may not still be visited.
      for (Map.Entry<String, TimeBasedTestRunData> e : hMapTimeBasedTestRunData.entrySet())
      {
        graphTimekey = e.getKey();
        logger.debug("DAY CHANGE  online map key is:{}", graphTimekey);
        TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) e.getValue();

        if (timeBasedTestRunData == null)
        {
          logger.error("DAY CHANGE timeBasedTestRunData = null for key = {}", graphTimekey);
        }
        else
        {
          // The key match is exact after lower-casing, unlike the prefix match used when entries
          // are dropped on day change.
          if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2 && (!graphTimekey.toLowerCase().equals("last_day") &&  !graphTimekey.toLowerCase().equals("today") &&  !graphTimekey.toLowerCase().equals("wholescenario")))
          {
              //Fixed time based graphs are not updated except Today, Lastday and Whole scenario
              logger.debug("Skipping updating of TBTRD with key = {}, Key in Online HashMap = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), graphTimekey);
              continue;
          }
            
          // Graph names are replaced and the index invalidated before the packet is put, so the
          // new packet is stored against the refreshed names.
          if (checkDayChange) 
          {
            if (testRunDataObj != null) 
            {
              timeBasedTestRunData.setGraphNamesObj(testRunDataObj.graphNames);
            }
            timeBasedTestRunData.invalidateGraphDataIndex();
          }

          logger.debug("CHECK START: GraphTimekey = {}, pktTS = {}, sysTS = {}", graphTimekey, ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataMsgObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss", null));

          timeBasedTestRunData.putTimeBasedTestRunData(dataMsgObj);

          // This block only logs. It indexes getDataItemCount() - 1, which throws on an empty
          // series, and the catch keeps that from reaching the outer catch.
          try 
          {
            logger.debug("CHECK END: GraphTimekey = {}, pktTS = {}, sysTS = {}, AbstTimeStamp = {}, lastSampleTS = {}", graphTimekey, ExecutionDateTime.convertDateTimeStampToFormattedString((long) dataMsgObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString((long) timeBasedTestRunData.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1], "MM/dd/yyyy HH:mm:ss", null));
            logger.debug("PrintingTBTRD TimeBasedKey = {}, dataItemCount = {}, lastSample = {}, grapNames = {}", timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), timeBasedTestRunData.getDataItemCount(), ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1], "MM/dd/yyyy HH:mm:ss", null), timeBasedTestRunData.getGraphNamesObj());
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
      // An exception outside the inner block, such as one from putTimeBasedTestRunData, ends the
      // loop, so the remaining entries miss this packet.
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Returns a summary with <br> separators, or null on any exception. It is called only when trace
   * logging is on.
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
        // The raw list must hold Integer values. Anything else throws, and the method returns
        // null.
        int DerivedNum = (Integer)derivedNumberList.get(i);
        GraphStats graphGraphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(DerivedNum);
        DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(DerivedNum);
        // A derived number without stats is still listed, with null stats and no average.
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

  public String getCorrelationData(ExtendedTierInfo extendedTierInfoObj, int testNum,String startTimeMS, String endTimeMS,double correlationThreshold, GraphUniqueKeyDTO dto, String collectionName, boolean includeAntiFlag) 
  {
    EDRelatedGraphsData edRelatedGraphsData = getCorrelationData(extendedTierInfoObj, testNum, startTimeMS, endTimeMS,correlationThreshold, dto, collectionName, includeAntiFlag, true);
    if (edRelatedGraphsData == null)
      return null;
    return edRelatedGraphsData.getJSONObject();
  }
  
  /**
   * Returns null on a null baseline, an empty or null collection, or any exception.
   */
  public EDRelatedGraphsData getCorrelationData(ExtendedTierInfo extendedTierInfoObj, int testNum,String startTimeMS, String endTimeMS,double correlationThreshold, GraphUniqueKeyDTO dto, String collectionName, boolean includeAntiFlag,boolean builderFlag) 
  {
    try 
    {
      logger.debug("Method called startTimeMS = {}, endTimeMS = {}, baselineGraphDTO = {}, collectionName = {}, testNum = {}", startTimeMS, endTimeMS, dto, collectionName, testNum);
      ReadCollectionAndShowRelatedGraphs readCollectionAndShowRelatedGraphs = new ReadCollectionAndShowRelatedGraphs();

      // A null extendedTierInfoObj also ends in the catch and returns null.
      if (dto == null) 
      {
        return null;
      }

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
      // Both times must be epoch milliseconds written as decimal strings. A parse failure ends in
      // the catch, and the method returns null.
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeMS), "MM/dd/yy HH:mm:ss", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTimeMS), "MM/dd/yy HH:mm:ss", null);
      // The formatted value is "MM/dd/yy HH:mm:ss", so index 1 after splitting on the space is the
      // time of day. The date part is not sent.
      String [] times = startTime.split(" ");
      String [] endTimes = endTime.split(" ");
      
      // For example, group 10, graph 3 and vector "all" give "10;3;all".
      String longNameKey = dto.getGroupId() + ";" + dto.getGraphId() + ";" + dto.getVectorName();
      // The detail has 18 pipe-separated fields in fixed order: name, "Test " + name, -1, start
      // time, end time, NA, NA, longNameKey, NA, NA, testNum, -1, then six NA.
      String correlationBaseLineGraphDetails = correlationBaseLineGraphName + "|" + "Test " + correlationBaseLineGraphName + "|-1|" + times[1]  + "|" + endTimes[1]  + "|" + "NA|NA|" + longNameKey + "|" + "NA|NA|" + testNum + "|-1|" + "NA|NA|NA|NA|NA|NA";
      correlationRequest.setCorrRequestedGraphDetail(correlationBaseLineGraphDetails);
      // The request is processed first because the JSON below is generated from the same request
      // object.
      clientRequestHandler.processCorrelationRequest(correlationRequest);
      
      EDRelatedGraphsData edRelatedGraphsData = new EDRelatedGraphsData().genCorrelatedJSON(correlationRequest, true);
      return edRelatedGraphsData;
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
      // nextDayStartTimeStamp starts at 0, so the first call with any non-negative sample time
      // always takes this branch and sets the first real boundary.
      if (sampleTS >= nextDayStartTimeStamp)
      {
        //Day Updation
        logger.debug("DAY CHANGE at: {}", sampleTS);
        logger.debug("NextDayTimeStamp available onlineTBTRD = {}", hMapTimeBasedTestRunData.keySet());
        // resetting application cache
        ExtendedGraphicalInfo.appCache.reset();
        String graphTimemapKeyToFromOnlines;
        for (Iterator<Map.Entry<String, TimeBasedTestRunData>> itrOnline = hMapTimeBasedTestRunData.entrySet().iterator(); itrOnline.hasNext();) 
        {
          Map.Entry<String, TimeBasedTestRunData> pair = itrOnline.next();
          graphTimemapKeyToFromOnlines = pair.getKey();
          logger.debug("DAY CHANGE  online map hMapTimeBasedTestRunData entry key {} ", graphTimemapKeyToFromOnlines);
          // This is a case-insensitive prefix match. Keys starting with today or last_day leave
          // the online map, while wholescenario and the fixed windows stay.
          if (graphTimemapKeyToFromOnlines.toLowerCase().startsWith("today") || graphTimemapKeyToFromOnlines.toLowerCase().startsWith("last_day")) 
          {
            logger.debug("DAY CHANGE hMapTimeBasedTestRunData entry removed for {}", graphTimemapKeyToFromOnlines);
            // ConcurrentHashMap views support Iterator.remove, so entries are removed during
            // iteration without a ConcurrentModificationException.
            itrOnline.remove();
          }
        }

        String graphTimemapKeyToFromOfflines;
        for (Iterator<Map.Entry<String, TimeBasedTestRunData>> itrOffline = hMapOfflineTBTRD.entrySet().iterator(); itrOffline.hasNext();) 
        {
          Map.Entry<String, TimeBasedTestRunData> pair = itrOffline.next();
          graphTimemapKeyToFromOfflines = pair.getKey();
          logger.debug("DAY CHANGE offline map hMapOfflineTBTRD entry key {} ", graphTimemapKeyToFromOfflines);
          // Offline entries are dropped when their key contains yesterday in any letter case.
          if (graphTimemapKeyToFromOfflines.toLowerCase().contains("yesterday")) 
          {
            logger.debug("DAY CHANGE offline map hMapOfflineTBTRD entry removed for {} ", graphTimemapKeyToFromOfflines);
            itrOffline.remove();
          }
        }

        // The boundary is recomputed only inside this branch, so samples before the new boundary
        // skip the cleanup. addExtraMillsinKpiUpdate starts at 0.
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
      // The client fills errMsg when a post fails. It is cleared at the start of every post so an
      // older message does not mix into this one.
      errMsg.setLength(0);
      logger.debug("ndPublicIPAddress = {}, port = {}", ndPublicIPAddress, port);
      // Create NDSystemStatusHttpClient object
      NDSystemStatusHttpClient ndSysHttpClient = null;
      if (isHttpPoxyEnabled) 
      {
        ndSysHttpClient = new NDSystemStatusHttpClient(debugLevel, httpProxyIP, httpProxyPort, userName, password);
      } 
      else 
      {
        ndSysHttpClient = new NDSystemStatusHttpClient(debugLevel);
      }

      Object retVal = null;

      // useSecureConnection starts as true, so posts go over https to /dashboard.
      URL ipPort;
      if (useSecureConnection)
        ipPort = new URL("https://" + ndPublicIPAddress + ":" + port + "/dashboard");
      else
        ipPort = new URL("http://" + ndPublicIPAddress + ":" + port + "/dashboard");
      
      String request = "/NDSystemStatusServlet";

      int retryCount = 0;

      // on failure to connect, sleep for the configured interval and retry up to the configured count
      while (true) 
      {
        retVal = ndSysHttpClient.postKPIDataRequest(ipPort, request, dataObj, errMsg); 
        // error handling
        if (retVal != null) 
        {
          logger.debug("KPI Data Packet Successfully Posted to KPI Public with retry count = {}", retryCount);
          break;
        }
        // The limit is checked after each failed post and before sleeping, so with the defaults of
        // 5 and 1000 the post is tried 7 times with 6 one-second sleeps between tries, about 6 s
        // in the worst case.
        if (retryCount > kpiPostDataRetryCount) // check till kpiPostDataRetryCount limit
        {
          logger.error("KPI Public is unreachable. Unable to connect with KPI Public. ipPort = {}. Configured Retry Count = {}, retryCount = {}, Configured Interval = {}", ipPort, kpiPostDataRetryCount, retryCount, kpiPostDataSleepInterval);
          break;
        } 
        else 
        {
          logger.error("Unable to connect with KPI Public. ipPort = {}. Retry with retry count = {}", ipPort, retryCount);
          // This sleep runs while the method holds this object's lock, so other posts wait out the
          // whole retry cycle. An interrupt lands in the outer catch and ends the post without
          // further tries.
          Thread.sleep(kpiPostDataSleepInterval);  //If other end goes down sleep
          retryCount++;
        }
      }
      if (retVal == null) 
      {
        logger.error("Connection Failed with KPI Public. IP = {}", ipPort);
        return;
      }
      
      // A reply of any other type is not examined further.
      if(retVal instanceof KPIPacketStatus)
      {
        KPIPacketStatus packetStatus = (KPIPacketStatus)retVal;

        logger.debug("Response recieved with status = {}", packetStatus.getStatus());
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
          // Both recovery branches read kpiClientDerivedDataObj, and the TBTRD branch also reads
          // timeBasedRequest. Both fields start as null. If either is unset, a PACKET_LOST reply
          // ends in the outer catch and nothing is resent.
          logger.debug("Packet Mismatched with NDE Public machine. Last Available Time Stamp on NDE public = {}", packetStatus.getTimstamp());
          // Packet is missed on NDE Public machine, so the client sends the recovery data again

          if(packetStatus.getBackup_Type() == KPIPacketStatus.TBTRD_RECOVERY)
          {
            //TBTRD recovery: send a TBTRD packet for syncing data on NDE public
            logger.debug("Sending TBTRD for syncing Data on NDE Public with key = {}", timeBasedRequest.getRequestKey());

            KPIDataDTO sendToNDPublicKPIClientData = new KPIDataDTO(KPIDataDTO.TBTRD_OBJ);
            sendToNDPublicKPIClientData.setDataCenterName(dataCenterName);
            sendToNDPublicKPIClientData.setPrevTimeStamp(prevTimeStamp);
            sendToNDPublicKPIClientData.setCurrTimeStamp((long)kpiClientDerivedDataObj.getMsgData().getAbsTimeStamp());
            
            // The nested call re-enters this synchronized method on the same thread, clears errMsg
            // again and runs its own full retry cycle.
            postToNDPublic(sendToNDPublicKPIClientData, ndPublicIPAddress, port, isHttpPoxyEnabled,httpProxyIP, httpProxyPort, userName, password);
          }
          else
          {
            //Recovery mode: send the cached KPI client data packets
            logger.debug("Sending KPI Client Data for syncing Data on NDE Public. Total Configured Cached Packet Limit = {}", kpiCachePacketLimit);
            logger.debug("Available Cached Data Packet on Client = {}", kpiClientDerivedDataObj.getArrDerivedDataPackets().size());
            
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
  
  public void genAndSetAlertObj(ExtendedTierInfo extendedTierInfoObj, String graphTimeKey) 
  {
    try 
    {
      logger.debug("Method called.");
      HashMap hmSpecifiedTimeAlerts = extendedTierInfoObj.getHmSpecifiedTimeAlerts();
      // The prefix test is case-sensitive, so only keys starting with "Last" or "LAST" are
      // skipped. Null keys and keys already cached are skipped too.
      if (graphTimeKey != null && !hmSpecifiedTimeAlerts.containsKey(graphTimeKey) && !graphTimeKey.startsWith("Last") && !graphTimeKey.startsWith("LAST")) 
      {
        ArrayList<ActiveAlerts> alertList =  getAlertListFromDB(graphTimeKey, extendedTierInfoObj.getTestRunNum());
        AlertExInfo allExAlerts = getAlertExInfoFromDBData(alertList);
        EntityDataProcessor entityDataProcessorObj = new EntityDataProcessor(extendedTierInfoObj.getGraphNames(), 0, 0);
        LinkedHashMap topologyEntityMap = entityDataProcessorObj.getTopologyEntityMap();
        EntityDataCenter entityDataCenter = new EntityDataCenter("");
        entityDataCenter.setTopologyEntityDataCenterMap(topologyEntityMap);
        EntityAlertUpdator entityAlertUpdator = new EntityAlertUpdator(2);
        entityAlertUpdator.updateColorMap(entityDataCenter, null, allExAlerts);
        KPIAlertDTO kpiAlertDTO = new KPIAlertDTO();
        kpiAlertDTO.setAllExAlerts(allExAlerts);
        kpiAlertDTO.setTopologyEntityDataCenterMap(topologyEntityMap);
        // The result is cached per key, so a later call with the same key skips the database read
        // and the topology rebuild.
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

  public AlertExInfo getAlertExInfoFromDBData(ArrayList<ActiveAlerts> alertList) 
  {
    logger.debug("Method called");
    AlertExInfo allExAlerts = new AlertExInfo();
    ArrayList<ActiveAlerts> activeCapacityAlerts = allExAlerts.getActiveCapacityAlerts();
    ArrayList<ActiveAlerts> activeBehaviouralAlerts = allExAlerts.getActiveBehaviouralAlerts();
    // alertList must be non-null. Alerts with a type other than 0 or 1 are left out of both lists.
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
}
