package com.dorrerio.gui.server;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ReportData;
import pac1.Bean.ReportTimeBasedRequest;
import pac1.Bean.Scenario;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Keeps the KPI data of the primary running test run current from its packet cache, and keeps
 * t-digest percentile data for its BT graphs over the last day.
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable 
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  
  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  private int testRun;
  private TestRunData testRunDataObj = null;
  private Thread kpiDataGeneratorThread = null;
  private NetstormListener nsListener = null;
  private boolean isTBTRDUpdateInProgress = false;
  /**
   * Absolute time of the last packet applied; 0 means not yet seeded.
   */
  private long lastSampleTS = 0;
  
  // Holds tbtrd for each graph
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<>();

  // BT vectors and graph names of the current test run
  private ExtendedTierInfo extendedTierInfo = null;
  
  /**
   * Keyed by testRun_phaseName; the last-day entry is testRun_last_day.
   */
  private ConcurrentHashMap<String, PercentileDataDTO> percentileDataMap =  new ConcurrentHashMap<>();
  /**
   * Minutes between incremental digest merges.
   */
  private int tdigestUpdateInterval = -1;
  private boolean isLastDayTBTRD = true; // BT Data will be shown only for last day
  
  /*
   * percentileDataKey : testRunNum_last_day(for lastDay)
   * */
  
  private void generateTDigestPercentileData(int testRun, String phaseName, String startTime, String endTime, TestRunData testRunDataAtServer, ExtendedTierInfo extendedTierInfo)
  {
    // Builds digests for the given window and replaces the entry for testRun_phaseName. If session
    // info or digest data is missing, the old entry stays.
    try
    {
      logger.debug("Generating tdigest percentile data for graphkey = {}, startTime = {}, endTime = {}", phaseName, startTime, endTime);
    
      SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataAtServer.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataAtServer.getTestRunPacketCacheObj().getHmPartitionPropsList());
      // A non-numeric start or end throws NumberFormatException, which the catch below only logs.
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
        // E.g. run 1234 with phase last_day gives 1234_last_day, the same key the incremental
        // update merges into, so this call replaces that day's digests.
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
  
  public TimeBasedTestRunData genTBTRDForGivenDTOS(int testRunNum, String timeKey, String granularity,GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, boolean isGetDataFromCache)
  {
    // Builds time-based data for the given graphs over the window named by timeKey. It reads from
    // the packet cache while the run is online and the caller allows it, and otherwise from the
    // run's files.
    logger.debug("testRunNum = {}, graphTimeKey = {}, extendedTierInfo = {}, isGetDataFromCache = {}, resolution = {}", testRunNum, timeKey, extendedTierInfo, isGetDataFromCache, granularity);
    
    // Fallback of 120000 ms (2 minutes), kept only when the run data exists but has no graphNames.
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
    
    logger.debug("graphTimeRequestHandler = {}, isGetDataFromCache = {}", graphTimeRequestHandler, isGetDataFromCache);

    TimeBasedTestRunData timeBasedTestRunData = null;
    
    // If the test run is online, read packets from the cache
    if(rd != null && TestRunDataType.getTestRunPartitionType(testRunNum) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(testRunNum) && isGetDataFromCache)
    {
      logger.debug("Creating data for {}, from cache.", timeKey);
      
      // Reached only when all four checks hold: run data present, a partitioned run, the run in
      // the online map, and the caller asking for cache.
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

      rd.setDependencyUpdateFlag(false);
      
      // Only type 2 uses absolute start and end times; other types pass 0 for both.
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == 2)
      {
        startAbsTime = Long.parseLong(graphTimeRequestHandler.getStartTime());
        endAbsTime = Long.parseLong(graphTimeRequestHandler.getEndTime());
      }
      
      rd.processAndGetTBTRDFromCache(timeBasedTestRunData, graphTimeRequestHandler.getTestRunDataTypeObj(), sessionReportDataObj, graphTimeRequestHandler.getGranularity(), startAbsTime, endAbsTime, graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getDerivedDataDTO());
    }
    else // If ended then read data from Files
    {
      ReportData reportData = new ReportData(testRunNum);
      reportData.reporting = true;
      reportData.createGraphNamesObj();
      reportData.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());
    
      timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(true, graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(), graphTimeRequestHandler.getPhaseName(), graphTimeRequestHandler.getGranularity(), 1, true, graphTimeRequestHandler.getInterval(), 9, "netstorm", graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getTestRunDataTypeObj());
    }
    
    return timeBasedTestRunData; 
  }

  private String printDataForIndividualGraphs(TimeBasedTestRunData timeBasedTestRunData)
  {
    try
    {
      // Returns a text dump with <br> breaks, or null on any exception.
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
          // Each graph prints getDataItemCount samples from its sample array.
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
  
  private int checkAndUpdatePackets()
  {
    try
    {
      logger.debug("DAY CHANGE checkAndUpdatePackets called");

      // The loop ends only through an exception, so -1 is the only return value.
      while (true)
      {
        nsListener.get("KPI Thread");
        //Syncronized the block, bcz it can be used in receive thread
        synchronized (kpiDataGeneratorThread) 
        {
          // Packets are applied first so that lastSampleTS and any day-change removal of the
          // last-day key are in place before the percentile update. After a removal, that update
          // rebuilds the whole day in the same pass.
          getAndUpdateDataPackets();
          
          updateTDigestPercentileData();
        }
      }
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
    }
    
    return -1;
  }
  
  private void updateTDigestPercentileData()
  {
    try
    {
      // A negative testRun means no run has been picked up yet.
      if(testRun < 0)
      {
        logger.error("testRun not available. testRun = {}", testRun);
        return;
      }
      
      // Percentiles are kept only for the last day.
      if(!isLastDayTBTRD)
        return;
      
      // Digests are built only for BT vectors, so without them there is nothing to compute.
      if((extendedTierInfo == null)  || (extendedTierInfo.getArrBTVectors() == null) ||  (extendedTierInfo.getArrBTVectors().isEmpty()))
      {
        logger.error("BT Graphs not available for testRun = {}", testRun);
        return;
      }
      
      String percentileDataKey = testRun+"_last_day";
      PercentileDataDTO percentileDataDTO = percentileDataMap.get(percentileDataKey);
      
      // No digest for the day yet, either at startup or after handleDayChange removed the key, so
      // build it for the whole last day.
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
        
        // Returns whether or not the build succeeded. A failed build leaves the key absent and is
        // retried on the next pass.
        return;
      }
        
      logger.trace("BT Percentile Data already available for Last Day. Updating new t-digest samples if available. percentileDataKey = {}", percentileDataKey);
      
      long timeDiff = System.currentTimeMillis() - percentileDataDTO.getLastUpdatedTime();
      
      // tdigestUpdateInterval is in minutes, e.g. 5 gives 300000 ms. A last-updated time of 0 or
      // less forces a merge. With the default of -1 the threshold is -60000, so every pass merges.
      if((percentileDataDTO.getLastUpdatedTime() <= 0) || (timeDiff >= tdigestUpdateInterval * 60 * 1000))
      {
        SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
        
        // The window runs from the end of the last merged digest sample to the last applied
        // packet, so each pass adds only samples not yet in the digest.
        long startTime = percentileDataDTO.getLastTdigestSampleTime();
        long endTime   = lastSampleTS;
        
        logger.error("Getting sessionDataInfo null for percentile with startTime = {}, endTime = {}, testRun = {}", ExecutionDateTime.getDateInFormattedString(startTime), ExecutionDateTime.getDateInFormattedString(endTime), testRun);
        
        SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTime, endTime);
        
        if(sessionDataInfo != null)
        {
          Map<GraphUniqueKeyDTO,TreeDigest> tmpHMapPercentileData = getPercentileDataFromTDigest(sessionDataInfo.getStartTimeStamp(), sessionDataInfo.getEndTimeStamp(), extendedTierInfo.getArrBTVectors(),sessionReportData, extendedTierInfo.getGraphNames());
          
          if(tmpHMapPercentileData != null)
          {
            // This local map is the per-graph digest map held by the DTO and shadows the
            // percentileDataMap field.
            Map percentileDataMap = percentileDataDTO.getPercentileDataMap();
            
            for(Map.Entry entry: tmpHMapPercentileData.entrySet())
            {
              GraphUniqueKeyDTO key = (GraphUniqueKeyDTO)entry.getKey();
              TreeDigest tmpTDigest = (TreeDigest)entry.getValue();
              
              // A null digest leaves any stored digest for that graph unchanged.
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
                  // Merges the new samples into the stored digest in place. Graphs first seen in
                  // this window are stored as they are.
                  existingTDigest.add(tmpTDigest);
                }
                
                percentileDataMap.put(key, existingTDigest);
              }
              else
                logger.error("Getting tDigest data null for graph = {}", key.ggv());
            }

            percentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
            percentileDataDTO.setLastTdigestSampleTime(sessionDataInfo.getEndTimeStamp());
            // this. is needed because the local map above shadows the field.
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
  
  private void handleDayChange(long currentTimeStamp)
  {
    try
    {
      Calendar cal1 = Calendar.getInstance(); // Last saved packet date
      cal1.setTimeInMillis(lastSampleTS);
      
      Calendar cal2 = Calendar.getInstance(); // Current packet date
      cal2.setTimeInMillis(currentTimeStamp);
      
      // Only Calendar.DATE, the day of month, is compared, in the default time zone. Removing the
      // key makes the next updateTDigestPercentileData rebuild the digests for the new day from
      // scratch.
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
  
  private void getAndUpdateDataPackets()
  {
    try
    {
      logger.debug("DAY CHANGE getAndUpdateDataPackets called");
      
      int primaryRunningTR = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      // -1 means no test run is running, so nothing is updated.
      if(primaryRunningTR == -1)
      {
        logger.debug("DAY CHANGE  testRun = {}", primaryRunningTR);
        
        logger.error("testRun at server was {}",primaryRunningTR);
        return;
      }
      
      // A different primary test run replaces all per-run state (TestRunData, cached graph data,
      // BT table data, tier info), then the last hour is reloaded.
      if(primaryRunningTR != -1 && primaryRunningTR != testRun)
      {
        logger.debug("DAY CHANGE  testRun = {}", primaryRunningTR);
        
        logger.debug("Online Test Run is changed. Old Test Run is = {}, New Test Run is = {}", testRun, primaryRunningTR);
        
        testRun = primaryRunningTR;
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(primaryRunningTR, null);
        
        try
        {
          // Set before the caches are cleared, and while it is true no packets are applied below.
          // This method clears it only after draining the packet stack or in the catch.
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
      
      // 0 means not seeded yet. Seeding from the last sample already in the one-hour data, or else
      // from the newest cached packet, means only packets after it are fetched.
      if(lastSampleTS == 0)
      {
        logger.debug("DAY CHANGE  lastSampleTS = {}", lastSampleTS);
        
       if((kpiLast1HourTBTRD != null) && (kpiLast1HourTBTRD.getDataItemCount() > 0))
       {
         // The last filled slot is dataItemCount - 1, e.g. 60 samples give index 59.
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
      
      long tbtrdLastSample = 0;
      // Used only for the log line below.
      if((kpiLast1HourTBTRD != null) && (kpiLast1HourTBTRD.getDataItemCount() > 0))
        tbtrdLastSample = kpiLast1HourTBTRD.getTimeStampArray()[kpiLast1HourTBTRD.getDataItemCount() - 1];
      
      if(isTBTRDUpdateInProgress)
      {
        logger.debug("DAY CHANGE TBTRD Updation in progress so skip packets from lastSampleTS = {}, tbtrdLastSample = {}", lastSampleTS, tbtrdLastSample);
        
        return;
      }
      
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
        
          updateAvailableTimeBasedObjects(mainDataObj);
          
          // Check for day change
          handleDayChange((long) mainDataObj.getAbsTimeStamp());
          
          // Must stay after handleDayChange, which treats lastSampleTS as the previous packet's
          // time. Moving this earlier would compare a timestamp with itself, so a day change would
          // never be seen.
          lastSampleTS = (long) mainDataObj.getAbsTimeStamp();
        }
        else
          logger.error("data Packets not available on KPI.");
      }
      
      isTBTRDUpdateInProgress = false;
    }
    catch(Exception ex)
    {
      logger.error("Exception -{}",ex);
      isTBTRDUpdateInProgress = false;
    }
  }
}
