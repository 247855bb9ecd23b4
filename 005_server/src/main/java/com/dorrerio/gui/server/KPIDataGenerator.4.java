package com.dorrerio.gui.server;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.FileWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Builds and caches time-window test-run data (TBTRD) for the KPI and tier/BT screens. Online
 * entries are keyed by graph time key alone; offline entries are keyed by
 * "<testRun>_<graphTimeKey>" so several test runs can share the map.
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable {

  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  private int testRun;
  private TestRunData testRunDataObj = null;
  private int debugLevel = 1;
  private long lastSampleTS = 0L;
  public String defaultKPITBTRDKey = "Last_60_Minutes";

  // For caching
  private short TBTRDCacheLimit = 10;
  /**
   * Retain limits in milliseconds: 1800000 is 30 minutes for online entries and 900000 is 15
   * minutes for offline ones.
   */
  private long onlineTBRTDRetainTimeLimit = 1800000L;
  private long offlineTBRTDRetainTimeLimit = 900000L;

  private ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo = new ConcurrentHashMap<String, ExtendedTierInfo>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> onlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> offlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  private ExtendedTierInfo extendedTierInfo = null;
  private FavoriteJsonDTO graphicalFav = null;

  WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();

  /**
   * Refreshes every cached tier/BT table from the online TBTRD of its time window. A window whose
   * TBTRD is no longer cached is dropped from onlineEDNodeBTInfo instead of being refreshed.
   */
  public void updateTierBTTableData() {
    try {
      String graphTimeKey;
      logger.debug("Method called testRunNum = {}, availableSet = {}", testRun, onlineEDNodeBTInfo.keySet());
      for (Iterator<String> iterator = onlineEDNodeBTInfo.keySet().iterator(); iterator.hasNext();) {
        graphTimeKey = iterator.next();
        TimeBasedTestRunData tbtrd = hMapTimeBasedTestRunData.get(graphTimeKey);
        if (tbtrd == null) {
          // Removing through the key-set iterator is allowed on ConcurrentHashMap, and iteration
          // stays weakly consistent while other threads modify the map.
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

  public void clearBTTableData() {
    try {
      onlineEDNodeBTInfo.clear();
      offlineEDNodeBTInfo.clear();
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Merges plain tiers "A,B" with group tiers "g1:B,C;g2:C,D" into A,B,C,D. Plain tiers are added
   * as given, without removing duplicates. Group tiers are skipped if they were already collected.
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
          // Takes the part after the first ":" of each group. A group with no ":" throws, and the
          // tiers collected up to that point are returned.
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

  private TimeBasedTestRunData getTBTRDForOnline(String graphTimeKey, int testRunNum, String resolution, boolean isGetDataFromCache) {
    try {
      logger.debug("Method Called graphTimeKey = {}, avilableTBTRD = {}, testRunNum = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum);
      long startTime = System.currentTimeMillis();
      TimeBasedTestRunData timeBasedTestRunData;
      ExtendedTierInfo info = getExtendedTierInfo();
      // The topology map is copied only when it is non-empty, so an existing map on the info
      // object is never replaced with an empty one.
      if (info != null) {
        if ((getTopologyEntityDataCenterMap() != null) && (getTopologyEntityDataCenterMap().size() > 0))
          info.setTopologyEntityDataCenterMap(getTopologyEntityDataCenterMap());
      }
      timeBasedTestRunData = recheckAndGetTBTRD(true, testRunNum, graphTimeKey, resolution, info, isGetDataFromCache);

      logger.debug("Method End graphTimeKey = {}, avilableOnlineTBTRD = {}, offLineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), hMapOfflineTBTRD.keySet());
      long timeTaken = System.currentTimeMillis() - startTime;
      // Integer division, so 1999 ms is logged as 1 sec.
      logger.debug("Total time taken to process {} = {} sec.", graphTimeKey, timeTaken/1000);
      return timeBasedTestRunData;
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
    return null;
  }
  
  /**
   * Lock-free cache lookup. Only a miss reaches the synchronized generateTBTRD. Every hit or new
   * entry gets its last access time refreshed, which is the time eviction by access time works
   * from.
   */
  private TimeBasedTestRunData recheckAndGetTBTRD(boolean isOnline, int testRunNum, String graphTimeKey, String resolution, ExtendedTierInfo extendedTierInfo, boolean isGetDataFromCache) {
    TimeBasedTestRunData timeBasedTestRunData=null;
    try {
      if (isOnline) {
        if (hMapTimeBasedTestRunData.containsKey(graphTimeKey)) {  
          timeBasedTestRunData = hMapTimeBasedTestRunData.get(graphTimeKey);
          // The entry can be removed between containsKey and get, so a hit may still return null.
          if(timeBasedTestRunData != null)
            timeBasedTestRunData.setLastAccessTime(System.currentTimeMillis());
          return timeBasedTestRunData;
        } else {
          logger.debug("DAY CHANGE online case ,{} key not found", graphTimeKey);
          timeBasedTestRunData = generateTBTRD(testRunNum, graphTimeKey, resolution, extendedTierInfo, isOnline, isGetDataFromCache);
        }
      } else {
        // Offline key example: test run 1234 and "Last_60_Minutes" give "1234_Last_60_Minutes".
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
      // Clears the whole map once it holds more than TBTRDCacheLimit entries, i.e. at 11 entries.
      // Nothing is evicted one at a time.
      if (hMapOfflineExtTierInfo.size() > TBTRDCacheLimit) {
        hMapOfflineExtTierInfo.clear();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Synchronized, and it checks the cache again on entry. Two callers that both missed in
   * recheckAndGetTBTRD then build the data only once; the second one gets the first one's entry.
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
      // The default of 120000 ms is kept only when a running test has no graphNames. Otherwise the
      // interval comes from the running test or from the scenario.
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
      // Falls back to fresh tier info for the test run so generation can go on without a
      // caller-supplied one.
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
      // The favorite is written out on every generation. A null favorite is serialized by Gson as
      // the literal null.
      try (Writer writer = new FileWriter(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/Output.json")) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        gson.toJson(graphicalFav, writer);
      }

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
      if (graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0) {
        // The set merges tier/backend graphs with favorite graphs and drops duplicates by
        // equals/hashCode. Resulting order is not kept.
        Set<GraphUniqueKeyDTO> graphsForTBTRD = new HashSet<GraphUniqueKeyDTO>(Arrays.asList(graphUniqueKeyDTOArr));
        graphsForTBTRD.addAll(graphUniqueKeyDTOList);
        graphUniqueKeyDTOArr = graphsForTBTRD.toArray(new GraphUniqueKeyDTO[graphsForTBTRD.size()]);
        DerivedDataDTO derivedDataDTOForEDFavorite = webFavoriteUtils.getDerivedDataDTOForEDFavorite((byte) debugLevel, graphicalFav);
        String[] arrDerivedGraphNameForED = derivedDataDTOForEDScreen.getArrDerivedGraphName();
        int[] arrDerivedGraphNumberED = derivedDataDTOForEDScreen.getArrDerivedGraphNumber();
        String[] arrDerivedGraphFormulaED = derivedDataDTOForEDScreen.getArrDerivedGraphFormula();

        // The three derived arrays grow by the same count and keep index alignment (name, number
        // and formula at index i belong together). Example: 3 screen entries plus 2 favorite
        // entries give arrays of 5, with the favorite ones at indexes 3 and 4.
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

      // Windows above 1500 (in LastNMinutes units, i.e. 25 hours of minutes) are refused and
      // return null without touching the cache.
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getLastNMinutesValue() > 1500){
        logger.error("requesting large data which was not supported {}", graphTimeRequestHandler);
        return null;
      }

      // if test is running time based reporting will be called
      if ((DashboardServerStartup.nsListener != null) && (TestRunDataType.getTestRunPartitionType(testRunNum) > 0) && (DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(testRunNum)) && isGetDataFromCache) {
        logger.debug("Creating data for {}, from cache.", graphTimeKey);
        timeBasedTestRunDataObj = new TimeBasedTestRunData(testRunDataObj, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getTestRunDataTypeObj());
        long startMiliSec = 0;
        long endMiliSec = 0;
        // Only type 2 carries explicit start/end times, parsed as epoch milliseconds. Other types
        // pass 0 for both.
        if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == 2){
          startMiliSec = Long.parseLong(graphTimeRequestHandler.getStartTime());
          endMiliSec = Long.parseLong(graphTimeRequestHandler.getEndTime());
        }
        testRunDataObj.getTBTRDFromCache(timeBasedTestRunDataObj, graphTimeRequestHandler.getTestRunDataTypeObj(), graphTimeRequestHandler.getGranularity(), startMiliSec, endMiliSec, graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getDerivedDataDTO());
      } else {
        // Reaching the report path while online means one of the cache conditions failed, so each
        // condition is logged.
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
      if(graphTimeRequestHandler.getTestRunDataTypeObj().getType() == 2)
        generateTDigestPercentileData(testRunNum, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(), testRunDataObj, extendedTierInfo);

      long startTimeFor = System.currentTimeMillis() - startTime;
      logger.debug("Total Time taken to generateTBTRD = {} ms, {} sec.", startTimeFor, (startTimeFor) / 1000);
      ArrayList<Integer> derivedNumList = timeBasedTestRunDataObj.getDerivedDataProcessor().getDerivedGraphNumbers();
      logger.debug("derrivedNumList = {}", derivedNumList);
      if (isOnline) {
        if (timeBasedTestRunDataObj == null) {
          logger.error("timeBasedTestRunDataObj was null for graphTimeKey = {}", graphTimeKey);
          return null;
        }
        // For online data the caller-wide test run object and its graph names replace what the
        // builder set.
        if (this.testRunDataObj != null) {
          timeBasedTestRunDataObj.setGraphNamesObj(this.testRunDataObj.graphNames);
          timeBasedTestRunDataObj.setTestRunDataObj(this.testRunDataObj);
        }

        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() == 0) {
          logger.debug("DAY CHANGE timeBasedTestRunDataObj != null and timeBasedTestRunDataObj.getDataItemCount() == 0 ");
        }
        // Only non-empty results are cached. An empty result is returned but rebuilt on the next
        // request.
        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() > 0) {
          // The default 60-minute window also becomes the KPI TBTRD, and its absolute timestamp is
          // remembered as the last sample time.
          if (graphTimeKey.trim().equals(defaultKPITBTRDKey)) {
            kpiLast1HourTBTRD = timeBasedTestRunDataObj;
            lastSampleTS = (long) timeBasedTestRunDataObj.getAbsTimeStamp();
            logger.debug("DefaultTBTRD Generating withoutThread lastSampleTS = {}", lastSampleTS);
          }

          // if size of the map is equal or greater then cache limit then
          if (hMapTimeBasedTestRunData.size() >= TBTRDCacheLimit) {
            logger.debug("Online Map is full for testRun = {}, with cache limit = {}. current size = {} ", testRunNum, TBTRDCacheLimit, hMapTimeBasedTestRunData.size());
            logger.debug("Removing oldest entry from Online TBTRD cache due to cache entry reached to max level for testRun = {}", testRunNum);
            clearTBTRDByAccessTime(hMapTimeBasedTestRunData, onlineTBRTDRetainTimeLimit, "online", testRunNum);
          }
          logger.debug("DAY CHANGE Online case, Putting entry in hMapTimeBasedTestRunData for graph Key = {}", graphTimeKey);
          hMapTimeBasedTestRunData.put(graphTimeKey, timeBasedTestRunDataObj);
        }
      } else {    
        String inMemoryKey = testRunNum + "_" + graphTimeKey;
        if (timeBasedTestRunDataObj != null && timeBasedTestRunDataObj.getDataItemCount() > 0) {
          // Offline data gets its last averaged sample checked before caching; online data does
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
}
