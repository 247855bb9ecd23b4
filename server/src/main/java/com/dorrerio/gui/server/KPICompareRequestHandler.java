/*
 * Builds one compare request for a current time window, one for a baseline window, or both. It
 * then loads time-based test run data (TBTRD) for each request and turns it into per-panel chart
 * series returned as JSON. The expected call order is setKPIDataGenerator, then setKPICompareDTO,
 * then generateTBTRD, which attaches data to each KPICompareDTO, then generateJSONData, which
 * reads that data back. Loaded TBTRD objects are shared through two maps owned by the
 * KPIDataGenerator: one for keys starting with last or today, where every today key is stored as
 * last_day, and one for all other keys. Data comes from those maps, from the online test run cache
 * or from report data, and generateTBTRD is synchronized, so two threads cannot run it at once on
 * the same handler.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.execDashboard.ExecDashboardConstants;
import pac1.Bean.execDashboard.ExtendedGraphicalKPI;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPICompareDTO;
import pac1.Bean.execDashboard.KPICompareFavDTO;
import pac1.Bean.execDashboard.KPIGraphSeries;
import pac1.Bean.execDashboard.KPISeriesData;
import pac1.Bean.execDashboard.TierGraphInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Apart from the generator, the class keeps no per-request state; request inputs and loaded data
 * travel inside the KPICompareDTO objects that callers pass between the methods.
 */
public class KPICompareRequestHandler {

  private static final Logger logger = LogManager.getLogger(KPICompareRequestHandler.class);
  
  /**
   * Owns the two TBTRD cache maps and the topology-to-data-center map. It stays null until
   * setKPIDataGenerator is called. Until then the three cache helpers catch the resulting
   * exception, so lookups report a miss and stores do nothing.
   */
  KPIDataGenerator kpiDataGenerator = null;
  String className = "KPICompareRequestHandler";
  
  /**
   * Must be called before generateTBTRD, because both the cache maps and the fallback topology map
   * are read through this object.
   */
  public void setKPIDataGenerator(KPIDataGenerator kpiDataGenerator) {
    this.kpiDataGenerator = kpiDataGenerator;
  }
  
  /**
   * Turns the flat request arguments into a list of KPICompareDTO objects. The val argument picks
   * the windows: 0 builds only the current one, with graph index 0; 1 builds only the baseline
   * one, with graph index 1; 2 builds both, with indexes 0 and 1. Any other value returns an empty
   * list. When both exist the current one is added first, and generateJSONData depends on that
   * order. Only the baseline DTO receives the granularity and nGraphTimeBack.
   */
  public ArrayList<KPICompareDTO> setKPICompareDTO(int runningTest, String currentGraphKey, String currentEventDayName, Date currentStartDate1Obj, Date currentEndDate1Obj, long currentStartDateTime, long currentEndDateTime, String currDataCenterName,
                                             String currentStartDate, String currentStartTime, String currentEndDate, String currentEndTime, boolean isCurrOnlineReq, 
                                             String baselineGraphKey, String baselineEventDayName, Date baselineStartDate1Obj, Date baselineEndDate1Obj, long baselineStartDateTime, long baselineEndDateTime,
                                             String baselineDataCenterName, String baselineStartDate, String baselineStartTime, String baselineEndDate, String baselineEndTime, boolean isBaselineOnlineReq,
                                             int nGraphTimeBack, int val, long currLastSampleTimeStamp, int currAvgCount, long baseLastSampleTimeStamp, int baseAvgCount, String baselineGranularity, int currTodayDataItemCount, int baseTodayDataItemCount) {
    KPICompareDTO kpiCompareDTOObj1 = null;
    KPICompareDTO kpiCompareDTOObj2 = null;
    ArrayList<KPICompareDTO> listKPICompareDTO = new ArrayList<KPICompareDTO>();
    // Both debug calls evaluate getTime() on the four Date arguments before logging. A null date
    // therefore throws NullPointerException here whatever the log level, and no list is returned.
    logger.debug("runningTest = {} currentGraphKey = {} currentEventDayName = {} currentStartDate1Obj = {} currentEndDate1Obj = {} currentStartDateTime = {} currentEndDateTime = {} currDataCenterName = {} currentStartDate = {} currentStartTime = {} currentEndDate = {} currentEndTime = {} isCurrOnlineReq = {} currLastSampleTimeStamp = {} currAvgCount = {}, currTodayDataItemCount = {}",runningTest, currentGraphKey, currentEventDayName, currentStartDate1Obj.getTime(), currentEndDate1Obj.getTime(), 
                                      currentStartDateTime, currentEndDateTime, currDataCenterName, 
                                      currentStartDate, currentStartTime, currentEndDate, currentEndTime, isCurrOnlineReq, currLastSampleTimeStamp, currAvgCount, currTodayDataItemCount);
    logger.debug("runningTest = {} baselineGraphKey = {} baselineEventDayName = {} baselineStartDate1Obj = {} baselineEndDate1Obj = {} baselineStartDateTime = {} baselineEndDateTime = {} baselineDataCenterName = {} baselineStartDate = {} baselineStartTime = {} baselineEndDate = {} baselineEndTime = {} isBaselineOnlineReq = {} nGraphTimeBack = {} val = {} baseLastSampleTimeStamp = {} baseAvgCount = {} granularity = {}, baseTodayDataItemCount = {}",runningTest, baselineGraphKey, baselineEventDayName, baselineStartDate1Obj.getTime(), baselineEndDate1Obj.getTime(), 
                                      baselineStartDateTime, baselineEndDateTime, baselineDataCenterName, 
                                      baselineStartDate, baselineStartTime, baselineEndDate, baselineEndTime, isBaselineOnlineReq, nGraphTimeBack, val, baseLastSampleTimeStamp, baseAvgCount, baselineGranularity, baseTodayDataItemCount);
    
    // With both windows, each DTO gets only its own last-sample time and average count: the
    // current DTO gets the curr values and the baseline DTO gets the base values. Both keep status
    // 2, so generateJSONData tells them apart by list position.
    if(val == 2) {
      kpiCompareDTOObj1 = new KPICompareDTO();
      kpiCompareDTOObj2 = new KPICompareDTO();
      kpiCompareDTOObj1.setGraphIndex(0);
      kpiCompareDTOObj2.setGraphIndex(1); 
      kpiCompareDTOObj1.setCurrLastSampleTimeStamp(currLastSampleTimeStamp);
      kpiCompareDTOObj1.setCurrAvgCount(currAvgCount);
      
      kpiCompareDTOObj2.setBaseLastSampleTimeStamp(baseLastSampleTimeStamp);
      kpiCompareDTOObj2.setBaseAvgCount(baseAvgCount);
      
      kpiCompareDTOObj1.setCurrBaseStatus(val);
      kpiCompareDTOObj2.setCurrBaseStatus(val);
    } else  if(val == 0) {
      // For a single window, val also serves as the graph index. A lone baseline therefore still
      // draws on x axis 1, while the list holds it at position 0.
      kpiCompareDTOObj1 = new KPICompareDTO();
      kpiCompareDTOObj1.setGraphIndex(val); // for current
      kpiCompareDTOObj1.setCurrLastSampleTimeStamp(currLastSampleTimeStamp);
      kpiCompareDTOObj1.setCurrAvgCount(currAvgCount);
      kpiCompareDTOObj1.setCurrBaseStatus(val);
    } else if(val == 1) {
      kpiCompareDTOObj2 = new KPICompareDTO();
      kpiCompareDTOObj2.setGraphIndex(val); // for baseline
      kpiCompareDTOObj2.setBaseLastSampleTimeStamp(baseLastSampleTimeStamp);
      kpiCompareDTOObj2.setBaseAvgCount(baseAvgCount);
      kpiCompareDTOObj2.setCurrBaseStatus(val);
    }
    
    // setting KPICompareDTO object for current graph time range
    if(kpiCompareDTOObj1 != null) {
      // These common fields come from the current-window arguments. The date objects and filter
      // timestamps set here later bound the legend text and the per-sample filter in
      // createJSONFORCompareGraph.
      kpiCompareDTOObj1.setTestRun(runningTest);
      kpiCompareDTOObj1.setGraphTimeSelected(currentGraphKey);
      kpiCompareDTOObj1.setEventDayName(currentEventDayName);
      kpiCompareDTOObj1.setStartDateObject(currentStartDate1Obj);
      kpiCompareDTOObj1.setEndDateObject(currentEndDate1Obj);
      kpiCompareDTOObj1.setFilterStartTimeStamp(currentStartDateTime);
      kpiCompareDTOObj1.setFilterEndTimeStamp(currentEndDateTime);
      kpiCompareDTOObj1.setDataCenterName(currDataCenterName);
      kpiCompareDTOObj1.setIsOnlineRequest(isCurrOnlineReq);
      kpiCompareDTOObj1.setStrStartDate(currentStartDate);
      kpiCompareDTOObj1.setStrStartTime(currentStartTime);
      kpiCompareDTOObj1.setStrEndDate(currentEndDate);
      kpiCompareDTOObj1.setStrEndTime(currentEndTime);
      kpiCompareDTOObj1.setTodayDataItemCount(currTodayDataItemCount);
      // The generated key becomes the cache key in generateTBTRD. When genTBTRDGraphKey returns
      // null, the DTO keeps whatever graph time key it already held.
      String graphTimeKey = kpiCompareDTOObj1.genTBTRDGraphKey();
      if(graphTimeKey != null) {
        kpiCompareDTOObj1.setGraphTimeKey(graphTimeKey);
      }
      // Added before the baseline DTO, so for val 2 the current window is at index 0 of the
      // returned list.
      listKPICompareDTO.add(kpiCompareDTOObj1);
    }
      
    // setting KPICompareDTO object for baseline graph time range
    if(kpiCompareDTOObj2 != null) {
      kpiCompareDTOObj2.setTestRun(runningTest);
      kpiCompareDTOObj2.setGraphTimeSelected(baselineGraphKey);
      kpiCompareDTOObj2.setEventDayName(baselineEventDayName);
      kpiCompareDTOObj2.setStartDateObject(baselineStartDate1Obj);
      kpiCompareDTOObj2.setEndDateObject(baselineEndDate1Obj);
      kpiCompareDTOObj2.setFilterStartTimeStamp(baselineStartDateTime);
      kpiCompareDTOObj2.setFilterEndTimeStamp(baselineEndDateTime);
      kpiCompareDTOObj2.setDataCenterName(baselineDataCenterName);
      kpiCompareDTOObj2.setIsOnlineRequest(isBaselineOnlineReq);
      kpiCompareDTOObj2.setStrStartDate(baselineStartDate);
      kpiCompareDTOObj2.setStrStartTime(baselineStartTime);
      kpiCompareDTOObj2.setStrEndDate(baselineEndDate);
      kpiCompareDTOObj2.setStrEndTime(baselineEndTime);
      // Only the baseline DTO gets a granularity here; the current DTO's granularity is left as
      // the DTO holds it. Both values are later passed to
      // GraphTimeWindowUtils.getGraphTimeRequestHandler.
      kpiCompareDTOObj2.setGranularity(baselineGranularity);
      kpiCompareDTOObj2.setTodayDataItemCount(baseTodayDataItemCount);
      
      // Zero leaves the DTO's own count untouched. A non-zero count later prefixes the legend that
      // getLegend builds for keys outside its named families; for example, 3 puts 3 and a space
      // before the key.
      if(nGraphTimeBack != 0)
       kpiCompareDTOObj2.setnGraphTimeBack(nGraphTimeBack);
     
      String graphTimeKey = kpiCompareDTOObj2.genTBTRDGraphKey();
      if(graphTimeKey != null) {
        kpiCompareDTOObj2.setGraphTimeKey(graphTimeKey);
      }
      listKPICompareDTO.add(kpiCompareDTOObj2);
    }

    return listKPICompareDTO;
  }
  
  /**
   * Generates TIME_BASED_TEST_RUN_DATA for each KPICompareDTO, reusing cached data where already present.
   * @param kpiCompareList - compare requests to fill with data
   * @param statusObj - collects error messages
   * @param extendedTierInfo - tier info, created from the test run if null
   * @param isGetDataFromCache - whether data of an online test run may be taken from the test run cache
   */
  public synchronized void generateTBTRD(ArrayList<KPICompareDTO> kpiCompareList, StringBuffer statusObj, ExtendedTierInfo extendedTierInfo, boolean isGetDataFromCache) {
    GraphUniqueKeyDTO graphUniqueKeyDTO[];
    GraphTimeRequestHandler graphTimeRequestHandlerObj = null;
    // Fallback interval in milliseconds, used when an online test run has no graph names object.
    // It is restored at the top of each pass, so one item's interval never carries into the next.
    int defaultGraphInterval = 120000;
    int runningTest, graphInterval;
    String graphTimeKey = null;
    KPICompareDTO kpiCompareDTOObj = null;
    
    TimeBasedTestRunData timeBasedTestRunDataObj = null;
    try {
      logger.debug("Method called.");
  
      // Start time for the total-duration debug log written after the loop.
      long beforeTime = System.currentTimeMillis();
  
      TestRunData testRunData;
      ReportData reportDataObj;
      SessionReportData sessionReportDataObj;
      DerivedDataDTO derivedDataDTO;

      // Items are handled one by one. An item that fails a check is skipped with continue and gets
      // no TBTRD. Any exception ends the whole loop through the catch below, leaving the remaining
      // items unfilled.
      for (int i = 0; i < kpiCompareList.size(); i++) {
        kpiCompareDTOObj = kpiCompareList.get(i);        
        timeBasedTestRunDataObj = null;
        graphInterval = defaultGraphInterval; // 2 min
        
        runningTest = kpiCompareDTOObj.getTestRun();
        graphTimeKey = kpiCompareDTOObj.getGraphTimeKey();
        
        logger.debug("Processing i = {}, trNum = {}, graphTimeKey = {}, isTBTRDExists = {}", i, runningTest, graphTimeKey, isTBTRDAlreadyExists(graphTimeKey));
        
        // Check cache to see if TBTRD was already created
        if(isTBTRDAlreadyExists(graphTimeKey)) {
          // A hit attaches the shared cached object without reloading. The current and baseline
          // DTOs can therefore end up holding the same TBTRD when their keys map to the same cache
          // entry, for example two keys that both start with today.
          timeBasedTestRunDataObj = getTBTRDFromCache(graphTimeKey);
          kpiCompareDTOObj.setTbtrd(timeBasedTestRunDataObj);
          continue;
        }
  
        // need to get graph interval.
        testRunData = DashboardServerStartup.nsListener.getTestRunData(runningTest, null);
        // A non-null result means the listener knows the run, so the interval comes from its graph
        // names. Otherwise the interval is read from the scenario progress interval for that run
        // number.
        if (testRunData != null) // check for online
        {
          if (testRunData.graphNames != null) {
            graphInterval = testRunData.graphNames.getInterval();
          }
          testRunData.setDependencyUpdateFlag(false);
        } else { // for offline
          graphInterval = Scenario.getProgressInterval(runningTest);
        }
        
        // When no tier info is passed, one is built from the run number and the generator's
        // topology map. The parameter itself is reassigned, so later items in the same list reuse
        // this object even if their run number differs.
        if(extendedTierInfo == null) {
          logger.error("extendedTierInfo was null.");
          extendedTierInfo = new ExtendedTierInfo(runningTest);
          extendedTierInfo.setTopologyEntityDataCenterMap(kpiDataGenerator.getTopologyEntityDataCenterMap());
        }
        
        // Graph keys gathered from tiers and backends limit which graphs the handler asks for. The
        // derived-data DTO is attached to the handler right after it is built, so both loading
        // paths below read it from the handler.
        graphUniqueKeyDTO = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();
        derivedDataDTO = extendedTierInfo.checkAndGetDerivedDataDTO();
        
        
        graphTimeRequestHandlerObj = GraphTimeWindowUtils.getGraphTimeRequestHandler(runningTest, kpiCompareDTOObj.getGraphTimeKey(), kpiCompareDTOObj.getStartDateObject(), kpiCompareDTOObj.getEndDateObject(), kpiCompareDTOObj.getGranularity(), graphInterval, graphUniqueKeyDTO); //create object for process entire request and return graphTimeRequestHandlerObj based on comming graphTimeKey value
          
        // A null handler appends a status message and skips the item. Messages are appended with
        // no separator, so two failures produce one run-on string.
        if(graphTimeRequestHandlerObj == null) {
          statusObj.append("Problem in creating graphTimeRequestHandler object please check error logs.");
          continue; // continue for next graphTimeKey if comes
        }
        graphTimeRequestHandlerObj.setDerivedDataDTO(derivedDataDTO);

        // A request whose last-N-minutes value exceeds 1500 is logged and skipped. Its DTO gets no
        // TBTRD, and createJSONFORCompareGraph later returns an empty chart for it.
        if(graphTimeRequestHandlerObj.getTestRunDataTypeObj().getLastNMinutesValue() > 1500){
           logger.error("requesting large data which was not supported {}", graphTimeRequestHandlerObj);
           continue;
        }
             
        logger.debug("graphTimeRequestHandler = {}, isGetDataFromCache = {}", graphTimeRequestHandlerObj, isGetDataFromCache);
        
        if(graphTimeRequestHandlerObj.getTestRunDataTypeObj().getLastNMinutesValue() > 1500){
          logger.error("requesting large data which was not supported {}", graphTimeRequestHandlerObj);
          continue;
        }else{
           
        // The in-memory path needs all three conditions: a partition type above 0, the run present
        // in the online test run map, and a caller that allows cache use. Otherwise the data is
        // read through ReportData.
        if((TestRunDataType.getTestRunPartitionType(runningTest) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(runningTest)) && isGetDataFromCache) {
          logger.debug("Creating data for {}, from cache.", graphTimeKey);
          // The TBTRD is created empty around the handler's map key and data type, then filled in
          // place by processAndGetTBTRDFromCache below.
          timeBasedTestRunDataObj = new TimeBasedTestRunData(testRunData, graphTimeRequestHandlerObj.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandlerObj.getTestRunDataTypeObj());
          // With a packet cache, the session report data is built from its partition file list and
          // partition properties. Without one, an error is logged and it is built from the run
          // number alone.
          if((testRunData.getTestRunPacketCacheObj() != null))
            sessionReportDataObj = new SessionReportData(runningTest, testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());
          else {
            logger.error("TestRunPacketCache was null for testRunNum = {}", runningTest);
            sessionReportDataObj = new SessionReportData(runningTest);
          }
          
          long startTime = 0L;
          long endTime = 0L;
          // Only a SPECIFIED_TIME request passes explicit bounds. The start and end strings are
          // parsed as long values, and a non-numeric string throws NumberFormatException into the
          // outer catch. Every other type passes 0 and 0.
          if (graphTimeRequestHandlerObj.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME) {//for custom graph only get start and end time
            startTime = Long.parseLong(graphTimeRequestHandlerObj.getStartTime());
            endTime = Long.parseLong(graphTimeRequestHandlerObj.getEndTime());
          }
          
          testRunData.processAndGetTBTRDFromCache(timeBasedTestRunDataObj, graphTimeRequestHandlerObj.getTestRunDataTypeObj(), sessionReportDataObj, graphTimeRequestHandlerObj.getGranularity(), startTime, endTime, graphTimeRequestHandlerObj.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandlerObj.getDerivedDataDTO());
        } else {
          // The report path first sets the reporting flag and creates the graph names object, then
          // attaches the derived DTO. Only then does it request data with the handler's times,
          // phase, granularity, interval, active graph keys and data type.
          reportDataObj = new ReportData(runningTest);
          reportDataObj.reporting = true;
          reportDataObj.createGraphNamesObj();
          reportDataObj.setDerivedDataDTO(graphTimeRequestHandlerObj.getDerivedDataDTO());
          timeBasedTestRunDataObj = reportDataObj.getReqTimeBasedTestRunData(true, graphTimeRequestHandlerObj.getStartTime(), graphTimeRequestHandlerObj.getEndTime(), graphTimeRequestHandlerObj.getPhaseName(), graphTimeRequestHandlerObj.getGranularity(), 1, true, graphTimeRequestHandlerObj.getInterval(), 9, "netstorm", graphTimeRequestHandlerObj.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandlerObj.getTestRunDataTypeObj());
        }
        
        // The result goes into the cache before it is attached to the DTO, so later items and
        // later calls with the same key take the cache branch above.
        setTBTRDInCache(timeBasedTestRunDataObj, graphTimeKey);
        kpiCompareDTOObj.setTbtrd(timeBasedTestRunDataObj);
        }
      }
      logger.debug("Total Time taken to generateTBTRD = {} ms, {} sec.", (System.currentTimeMillis() - beforeTime), (System.currentTimeMillis() - beforeTime) / 1000);
    }  catch(Exception ex) {
      // One catch covers the whole loop, so a single failure appends one status message and stops
      // all remaining items.
      logger.error("Exception-", ex);     
      statusObj.append("Problem in generating data please check error logs.");
    }
  }

  /**
   * Reports whether a TBTRD is cached for the key. A key starting with today, ignoring case, is
   * first replaced by last_day. Keys that then start with last, ignoring case, are looked up in
   * the live map and all others in the offline map. For example, TODAY becomes last_day and is
   * looked up in the live map. A null key or an unset generator throws inside the try, and the
   * method returns false.
   */
  public boolean isTBTRDAlreadyExists(String graphTimeKey) {
    boolean isTBTRDAlreadyExists = false;
    try {
      if(graphTimeKey.toLowerCase().startsWith("today")) {
        graphTimeKey = "last_day";
      }
      // getTBTRDFromCache and setTBTRDInCache use these same steps, so a key is checked, read and
      // stored in the same map.
      if(graphTimeKey.toLowerCase().startsWith("last") || graphTimeKey.toLowerCase().startsWith("today") || graphTimeKey.toLowerCase().startsWith("last_day")) {
        isTBTRDAlreadyExists = kpiDataGenerator.gethMapTimeBasedTestRunData().containsKey(graphTimeKey);
      } else {
        isTBTRDAlreadyExists = kpiDataGenerator.gethMapOfflineTBTRD().containsKey(graphTimeKey);
      }

    }catch (Exception ex) {
      logger.error("Exception-", ex);
    }
    return isTBTRDAlreadyExists;
  }

  /**
   * Returns the cached TBTRD for the key, using the same today-to-last_day rewrite and map choice
   * as isTBTRDAlreadyExists. It returns null on a miss, on a null key or when the generator is
   * unset.
   */
  public TimeBasedTestRunData getTBTRDFromCache(String graphTimeKey) {
    TimeBasedTestRunData tbtrdObj = null;
    try {
      if(graphTimeKey.toLowerCase().startsWith("today")) {
        graphTimeKey = "last_day";
      }
      if(graphTimeKey.toLowerCase().startsWith("last") || graphTimeKey.toLowerCase().startsWith("today") || graphTimeKey.toLowerCase().startsWith("last_day")) {
        tbtrdObj = kpiDataGenerator.gethMapTimeBasedTestRunData().get(graphTimeKey);
      } else {
        tbtrdObj = kpiDataGenerator.gethMapOfflineTBTRD().get(graphTimeKey);
      }

    }catch (Exception ex) {
      logger.error("Exception-", ex);
    }
    return tbtrdObj;
  }
  
  /**
   * Stores the TBTRD under the key, in the map chosen by the same rules as the lookups. Because
   * every key starting with today is stored as last_day, all such keys share one entry. Failures,
   * such as a null key, are logged and the store is dropped.
   */
  public void setTBTRDInCache(TimeBasedTestRunData tbtrdObj, String graphTimeKey) {
    try {
      if(graphTimeKey.toLowerCase().startsWith("today")) {
        graphTimeKey = "last_day";
      }
      if(graphTimeKey.toLowerCase().startsWith("last") || graphTimeKey.toLowerCase().startsWith("today") || graphTimeKey.toLowerCase().startsWith("last_day")) {
        kpiDataGenerator.gethMapTimeBasedTestRunData().put(graphTimeKey, tbtrdObj);
      } else {
        kpiDataGenerator.gethMapOfflineTBTRD().put(graphTimeKey, tbtrdObj);
      }

    }catch (Exception ex) {
      logger.error("Exception-", ex);
    }
  }
  
  /**
   * Builds one chart object per DTO from the TBTRD that generateTBTRD attached, then serializes
   * the list with Gson. For each DTO it picks the last-sample time and average count that match
   * its status and position, builds the legend, copies it to the tooltip and sets the baseline
   * flag. It then calls createJSONFORCompareGraph. An exception mid-loop is logged and the charts
   * built so far are still serialized; a null tier info, for example, yields an empty JSON array.
   */
  public String generateJSONData(ArrayList<KPICompareDTO> kpiCompareList, ExtendedTierInfo extendedTierInfo)
  {
    int indexGraph;
    int avgCount;
    long lastSampleTimeStamp;
    KPICompareDTO kpiCompareDTOObj;
    TimeBasedTestRunData timeBasedTestRunDataObj;
    FavoriteDTO compareFavDTO = null;
    ArrayList<ExtendedGraphicalKPI> graphicalKPILis = new ArrayList<ExtendedGraphicalKPI>();
    KPICompareFavDTO kpiCompareFavDTOObj;
    try {
      // The compare favorite supplies the panel and graph layout. When it is null, each chart
      // comes back empty from createJSONFORCompareGraph.
      compareFavDTO = extendedTierInfo.getCompareFavDTO();
      // Built fresh on every call and passed to each chart. It supplies panel captions and
      // aggregation types in place of the defaults in getPanelCaption and getAggFormulaType.
      kpiCompareFavDTOObj = new KPICompareFavDTO(EDConfig.debugLevel);

      for (int i = 0; i < kpiCompareList.size(); i++) {
        kpiCompareDTOObj = kpiCompareList.get(i);
        timeBasedTestRunDataObj = kpiCompareDTOObj.getTbtrd();
        // Defaults apply to any status outside 0 to 2 and to status-2 items beyond position 1: a
        // zero last-sample time and an average count of 1.
        lastSampleTimeStamp = 0L;
        avgCount = 1;
        int currBaseStatus = kpiCompareDTOObj.getCurrBaseStatus();//0 for current,1 for baseline and 2 for both
        // Status 2 relies on the order set by setKPICompareDTO: position 0 carries the current
        // values and position 1 the baseline values.
        if(currBaseStatus == 2) {
          if(i == 0) {
            lastSampleTimeStamp = kpiCompareDTOObj.getCurrLastSampleTimeStamp();
            // Zero means no last sample is known, so the TBTRD start is used instead. This sends
            // createJSONFORCompareGraph down its incremental branch and is done only with a TBTRD.
            if(lastSampleTimeStamp == 0 && timeBasedTestRunDataObj != null)
              lastSampleTimeStamp = timeBasedTestRunDataObj.getAbsStartTimeStamp();
            avgCount = kpiCompareDTOObj.getCurrAvgCount();
          } else if(i == 1) {
            lastSampleTimeStamp = kpiCompareDTOObj.getBaseLastSampleTimeStamp();
            if(lastSampleTimeStamp == 0 && timeBasedTestRunDataObj != null)
              lastSampleTimeStamp = timeBasedTestRunDataObj.getAbsStartTimeStamp();
            avgCount = kpiCompareDTOObj.getBaseAvgCount();
          }
        } else if(currBaseStatus == 0) { //for current 
          lastSampleTimeStamp = kpiCompareDTOObj.getCurrLastSampleTimeStamp();
          if(lastSampleTimeStamp == 0 && timeBasedTestRunDataObj != null)
            lastSampleTimeStamp = timeBasedTestRunDataObj.getAbsStartTimeStamp();
          avgCount = kpiCompareDTOObj.getCurrAvgCount();
        } else if(currBaseStatus == 1) { //for baseline
          lastSampleTimeStamp = kpiCompareDTOObj.getBaseLastSampleTimeStamp();
          if(lastSampleTimeStamp == 0 && timeBasedTestRunDataObj != null)
            lastSampleTimeStamp = timeBasedTestRunDataObj.getAbsStartTimeStamp();
          avgCount = kpiCompareDTOObj.getBaseAvgCount();
        }

        // The graph index is 0 for the current window and 1 for the baseline, and it becomes the
        // x-axis index of every series.
        indexGraph = kpiCompareDTOObj.getGraphIndex();
        // getLegend returns null on failure. In that case createJSONFORCompareGraph names each
        // series from its graph name instead of the legend.
        String legend = getLegend(kpiCompareDTOObj);
        kpiCompareDTOObj.setToolTip(legend);
        // The baseline flag is false for status 0 and for the first item of a status-2 list, and
        // true otherwise. For example, a status-2 list of current then baseline gives false then
        // true, and a lone status-1 DTO gives true. This flag decides which samples pass the
        // window filter in createJSONFORCompareGraph.
        kpiCompareDTOObj.setBaseline(((kpiCompareDTOObj.getCurrBaseStatus() == 0)?false:((kpiCompareDTOObj.getCurrBaseStatus() == 2 && i ==0)?false: true)));
        graphicalKPILis.add(createJSONFORCompareGraph(compareFavDTO, timeBasedTestRunDataObj, lastSampleTimeStamp, avgCount, kpiCompareList.get(i).getDataCenterName(), extendedTierInfo, indexGraph, legend, kpiCompareDTOObj, kpiCompareFavDTOObj));
      }
    } catch (Exception ex) {
      logger.error("Exception-", ex);
    }
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Without this setting, Gson throws IllegalArgumentException on NaN or infinite doubles. With
    // it, they are written as NaN and Infinity.
    gsonBuilder.serializeSpecialFloatingPointValues();

    Gson gson = gsonBuilder.create();
    return gson.toJson(graphicalKPILis);
  }
  
  /**
   * Converts one TBTRD into a chart. It first fills header fields such as sample count, time zone
   * and last sample time. It then builds one PanelGraph per favorite panel, holding one series per
   * panel graph; each series is either derived or read from a normal graph's time-based data. The
   * lastSampleTimeStamp and avgCount arguments choose between an incremental pass and a full pass
   * over the samples. Any failed early check or exception returns an empty ExtendedGraphicalKPI
   * rather than null.
   */
  public ExtendedGraphicalKPI createJSONFORCompareGraph(FavoriteDTO graphicalKPIFavObj, TimeBasedTestRunData tbtrdObj, long lastSampleTimeStamp, int avgCount, String dataCenterName, ExtendedTierInfo extendedTierInfo, int indexGraph, String legend, KPICompareDTO kpiCompareDTOObj, KPICompareFavDTO kpiCompareFavDTOObj) {
    ExtendedGraphicalKPI ret = new ExtendedGraphicalKPI();
    try {
      // Checks run in order: DTO, favorite, TBTRD, a non-zero item count and the panel array. Any
      // failure returns the still-empty result.
      if (kpiCompareDTOObj == null) {
        logger.error("kpiCompareDTOObj = {}", kpiCompareDTOObj);
        return ret;
      }
      if (graphicalKPIFavObj == null) {
        logger.error("graphicalKPIFavObj = {}", graphicalKPIFavObj);
        return ret;
      }
      if (tbtrdObj == null) {
        logger.error("graphicalKPIFavObj = {}", graphicalKPIFavObj);
        return ret;
      }
      if (tbtrdObj.getDataItemCount() == 0) {
        logger.error("tbtrdObj.getDataItemCount() = {}", tbtrdObj.getDataItemCount());
        return ret;
      }

      // The normal-graph path below resolves keys and names through the TBTRD's graph names
      // object, so a missing one is taken from the tier info before any series is built.
      if (tbtrdObj.getGraphNamesObj() == null) {
        logger.error("GraphNames object was null in TBTRD so setting from extInfo.");
        tbtrdObj.setGraphNamesObj(extendedTierInfo.getGraphNames());
      }

      PanelInfo arrPanelObj[] = graphicalKPIFavObj.getArrPanelInfo();
      if (arrPanelObj == null) {
        return ret;
      }
      // The average count and sample count here come from the TBTRD itself, not from the avgCount
      // argument, which only chooses the pass below.
      ret.setAvgCount(tbtrdObj.getAvgCount());
      ret.setDataCenterName(dataCenterName);
      ret.setSampleCount(tbtrdObj.getDataItemCount());
      ret.setTimeZone(TimeZone.getDefault().getID());
      ret.setxAxis((byte) indexGraph);
      long lastXValue = 0L;
      // The absolute timestamp is preferred. When it is 0, the last entry of the timestamp array
      // is used, and the non-zero item count check above keeps that index in range.
      long chartLastSampleTime = tbtrdObj.getAbsTimeStamp();
      if (chartLastSampleTime == 0) {
        chartLastSampleTime = tbtrdObj.getTimeStampArray()[tbtrdObj.getDataItemCount()-1];
      }
      
      ret.setStrLastSampleTime(ExecutionDateTime.convertDateTimeStampToFormattedString(chartLastSampleTime, "MM/dd/yyyy HH:mm:ss", null));
      
      ret.setLastSampleTime(chartLastSampleTime);
      
      // These three last-sample fields are only starting values. The sample loops below overwrite
      // them with each sample they keep, so they end at the last kept sample.
      ret.setLastGraphSampleTime(tbtrdObj.getTimeStampArray()[tbtrdObj.getDataItemCount()-1]);

      // A day change is flagged when the count carried by the request exceeds the count now
      // present, for example 720 requested against 30 available. The current count is then sent
      // back as the new today count.
      if (kpiCompareDTOObj.getTodayDataItemCount() > tbtrdObj.getDataItemCount()) {
        ret.setDayChange(true);
      } else {
        ret.setDayChange(false);
      }
      ret.setTodayDataItemCount(tbtrdObj.getDataItemCount());

      ArrayList<ExtendedGraphicalKPI.PanelGraph> panelGraphList = new ArrayList<ExtendedGraphicalKPI.PanelGraph>();
      // A null panel or a null graph list still adds an empty PanelGraph, so list positions keep
      // matching panel indexes.
      for (int j = 0; j < arrPanelObj.length; j++) {
        ExtendedGraphicalKPI.PanelGraph panelGraph = new ExtendedGraphicalKPI.PanelGraph();
        if (arrPanelObj[j] == null) {
          logger.error("Compare graph information is null for panel = {}", j);
          panelGraphList.add(panelGraph);
          continue;
        }

        PanelGraphInfo[] arrPanelGraphinfo = arrPanelObj[j].getArrPanelGraphInfo();
        if (arrPanelGraphinfo == null) {
          logger.error("Compare graph information is null for panel = {}", j);
          panelGraphList.add(panelGraph);
          continue;
        }

        panelGraph.setPanelNo((byte) j);
        String panelName = null;
        byte aggFormulaType;
        // The caption and aggregation type come from the compare favorite when it covers this
        // index, and otherwise from the fixed defaults.
        panelName = getPanelCaption(j, kpiCompareFavDTOObj);
        aggFormulaType = getAggFormulaType(j, kpiCompareFavDTOObj);
        panelGraph.setPanelCaption(panelName);
        panelGraph.setAggFormulaType(aggFormulaType);
        // A null graph entry adds an empty series, which keeps its position. A missing derived
        // result or missing time-based data skips the entry without adding one, so later series in
        // the panel shift left.
        for (int k = 0; k < arrPanelGraphinfo.length; k++) {
          KPIGraphSeries graphSeries = new KPIGraphSeries();
          if (arrPanelGraphinfo[k] == null) {
            panelGraph.getGraphSeries().add(graphSeries);
            logger.error("Exception - No graph availab for panel index = {}",k);
            continue;
          }

          // Derived graphs are built by getDerivedGraphInfo and have their own copy of the sample
          // loops. The branch ends with continue, so the normal-graph code below is not reached.
          DerivedInfo derivedInfo = arrPanelGraphinfo[k].getDerivedInfo();
          if (derivedInfo != null) {
            DerivedGraphInfo derivedGraphInfo = null;
            derivedGraphInfo = getDerivedGraphInfo(tbtrdObj, derivedInfo, extendedTierInfo, graphSeries);
            if (derivedGraphInfo == null) {
              logger.error("data not available for derivedGraph Number = {}", derivedInfo.getDerivedNumber());
              continue;
            }
            logger.debug("group id = {}, graph id = {}, graph name = {}" + "derived graph number = {}, formula = {}", derivedGraphInfo.getGroupId(), derivedGraphInfo.getGraphId(), derivedGraphInfo.getDerivedGraphName(), derivedGraphInfo.getDerivedGraphNumber(), derivedGraphInfo.getDerivedGraphFormula());
            // A legend from getLegend names the series. Without it, the derived graph name is
            // used, which for META graphs is the panel caption part of the label.
            if (legend != null) {
              graphSeries.setName(legend);
            } else {
              graphSeries.setName(derivedGraphInfo.getDerivedGraphName());
            }
            graphSeries.setXAxis(indexGraph);
            KPISeriesData seriesData = null;
            long currAvgCount = tbtrdObj.getAvgCount();
            // The first pass runs when a last-sample time is known or when the requested average
            // count matches the TBTRD's; otherwise the second pass runs. For example,
            // lastSampleTimeStamp 0 with avgCount 1 against a TBTRD average of 2 takes the second
            // pass. lastSampleTimeStamp 0 with equal counts takes the first pass, where 0 admits
            // every sample.
            if(lastSampleTimeStamp != 0 || avgCount == currAvgCount) {
              for (int i = 0; i < tbtrdObj.getDataItemCount(); i++) {
                // By Java precedence, this reads: (inside the filter window and status not 0) or
                // not baseline. A sample is kept for any non-baseline DTO. For a baseline DTO it
                // is kept only when its timestamp lies between the filter start and end, both
                // inclusive.
                if (!(kpiCompareDTOObj.getFilterStartTimeStamp() <= tbtrdObj.arrTimeStamp[i] && tbtrdObj.arrTimeStamp[i] <= kpiCompareDTOObj.getFilterEndTimeStamp() && kpiCompareDTOObj.getCurrBaseStatus() != 0 || !kpiCompareDTOObj.isBaseline())) {
                  continue;
                }
                // Header times are updated before the value checks, so a kept sample that is empty
                // or NaN still advances them.
                ret.setStrLastSampleTime(ExecutionDateTime.convertDateTimeStampToFormattedString((tbtrdObj.arrTimeStamp[i]), "MM/dd/yyyy HH:mm:ss", null));
                
                ret.setLastSampleTime(tbtrdObj.arrTimeStamp[i]);
                
                ret.setLastGraphSampleTime(tbtrdObj.arrTimeStamp[i]);

                seriesData = new KPISeriesData();
                // Samples older than lastSampleTimeStamp are left out, so only new points are sent
                // when a last sample is known.
                if (lastSampleTimeStamp <= tbtrdObj.getTimeStampArray()[i]) {
                  // Empty or NaN samples produce no point. An infinite sample takes the nearest
                  // earlier value that is not infinite, or 0.0 if there is none or it is the first
                  // sample. For example, values 5, Inf, Inf give 5, 5, 5, and Inf, Inf give 0.0,
                  // 0.0.
                  if (!TimeBasedDataUtils.isEmptyORNaNSample(derivedGraphInfo.getArrDerivedSampleData()[i])) {
                    if (Double.isInfinite(derivedGraphInfo.getArrDerivedSampleData()[i])) {
                      if (i != 0) { // If this is the 1st sample therefore INFINITY case was handled, when absXXX was 0 therefore no past data available
                        for (int j1 = i - 1; j1 >= 0; j1--) // getting past data, if we get INFINITY then by default it will generate 0
                        {
                          if (!Double.isInfinite(derivedGraphInfo.getArrDerivedSampleData()[j1])) {
                            seriesData.setY(derivedGraphInfo.getArrDerivedSampleData()[j1]);
                            break;
                          }
                          if (j1 == 0) {
                            seriesData.setY(0.0);
                          }
                        }
                      } else
                        seriesData.setY(0.0);
                    } else {
                      seriesData.setY(derivedGraphInfo.getArrDerivedSampleData()[i]);
                    }
                    seriesData.setX(tbtrdObj.arrTimeStamp[i]);
                    graphSeries.getData().add(seriesData);
                  }
                }
              }              
            } else {
              // The second pass keeps only samples of a baseline DTO that fall inside the filter
              // window, so a current DTO sends no points here. This pass has no
              // lastSampleTimeStamp test.
              for (int i = 0; i < tbtrdObj.getDataItemCount(); i++) {
                if (!(kpiCompareDTOObj.getFilterStartTimeStamp() <= tbtrdObj.arrTimeStamp[i] && tbtrdObj.arrTimeStamp[i] <= kpiCompareDTOObj.getFilterEndTimeStamp() && kpiCompareDTOObj.isBaseline())) {
                  continue;
                }
                // Here j is the panel index. The text last-sample time follows the kept samples
                // only for status 2 and panels after the first, while the numeric times below
                // follow every kept sample.
                if (kpiCompareDTOObj.getCurrBaseStatus() == 2 && j != 0)
                  ret.setStrLastSampleTime(ExecutionDateTime.convertDateTimeStampToFormattedString((tbtrdObj.arrTimeStamp[i]), "MM/dd/yyyy HH:mm:ss", null));
                
                ret.setLastSampleTime(tbtrdObj.arrTimeStamp[i]);
                
                ret.setLastGraphSampleTime(tbtrdObj.arrTimeStamp[i]);

                seriesData = new KPISeriesData();
                // Same empty, NaN and infinity handling as in the first pass.
                if (!TimeBasedDataUtils.isEmptyORNaNSample(derivedGraphInfo.getArrDerivedSampleData()[i])) {
                  if (Double.isInfinite(derivedGraphInfo.getArrDerivedSampleData()[i])) {
                    if (i != 0) { // If this is the 1st sample therefore INFINITY case was handled, when absXXX was 0 therefore no past data available
                      for (int j1 = i - 1; j1 >= 0; j1--) // getting past data, if we get INFINITY then by default it will generate 0
                      {
                        if (!Double.isInfinite(derivedGraphInfo.getArrDerivedSampleData()[j1])) {
                          seriesData.setY(derivedGraphInfo.getArrDerivedSampleData()[j1]);
                          break;
                        }
                        if (j1 == 0) {
                          seriesData.setY(0.0);
                        }
                      }
                    } else
                      seriesData.setY(0.0);
                  } else {
                    seriesData.setY(derivedGraphInfo.getArrDerivedSampleData()[i]);
                  }
                  seriesData.setX(tbtrdObj.arrTimeStamp[i]);
                  graphSeries.getData().add(seriesData);
                }
              }           
            }
             
            // The derived series is added even when no sample passed, so it may carry an empty
            // data list.
            panelGraph.getGraphSeries().add(graphSeries);
            continue;
          }
          
          // The normal graph's unique key is resolved against the TBTRD's graph names, which the
          // fallback above makes sure are present.
          GraphUniqueKeyDTO graphUniqueKeyDTOObj = arrPanelGraphinfo[k].getNormalGraphInfo().getGraphUniqueKeyDTO(tbtrdObj.getGraphNamesObj());
    
          TimeBasedDTO timeBasedDTOObj = tbtrdObj.getTimeBasedDTO(graphUniqueKeyDTOObj);
          // When there is no time-based data for the key, this graph is skipped without adding a
          // series.
          if (timeBasedDTOObj == null) {
            logger.error("TimeBased DTO was null for {}", graphUniqueKeyDTOObj);
            continue;
          }

          // The full group-and-graph name becomes the legend. The series name is the last part
          // that rptUtilsBean.split returns for the separator >, so A>B>C gives C. The value NA is
          // kept whole.
          String groupGraphName = tbtrdObj.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObj, true);
          String tempGraphName = groupGraphName;

          if (!(groupGraphName.equals("NA"))) {
            String arrGroupGraphName[] = rptUtilsBean.split(groupGraphName, ">");
            if(arrGroupGraphName != null && arrGroupGraphName.length != 0)
              tempGraphName = arrGroupGraphName[arrGroupGraphName.length - 1];
          }
          graphSeries.setLegend(groupGraphName);
          if (legend != null) {
            graphSeries.setName(legend);
          } else {
            graphSeries.setName(tempGraphName);
          }
          graphSeries.setXAxis(indexGraph);
          KPISeriesData seriesData = null;
          long currAvgCount = tbtrdObj.getAvgCount();
          // Same pass choice as in the derived branch: a known last-sample time or a matching
          // average count selects the incremental pass.
          if(lastSampleTimeStamp != 0 || avgCount == currAvgCount) {
            for (int i = 0; i < tbtrdObj.getDataItemCount(); i++) {
              // Same precedence as the derived filter: every sample of a non-baseline DTO, and
              // only in-window samples of a baseline DTO.
              if (!(kpiCompareDTOObj.getFilterStartTimeStamp() <= tbtrdObj.arrTimeStamp[i] && tbtrdObj.arrTimeStamp[i] <= kpiCompareDTOObj.getFilterEndTimeStamp() && kpiCompareDTOObj.getCurrBaseStatus() != 0 || !kpiCompareDTOObj.isBaseline())) {
                continue;
              }

              ret.setStrLastSampleTime(ExecutionDateTime.convertDateTimeStampToFormattedString((tbtrdObj.arrTimeStamp[i]), "MM/dd/yyyy HH:mm:ss", null));

              ret.setLastSampleTime(tbtrdObj.arrTimeStamp[i]); 

              ret.setLastGraphSampleTime(tbtrdObj.arrTimeStamp[i]);

             
              seriesData = new KPISeriesData();
              
              if (lastSampleTimeStamp <= tbtrdObj.getTimeStampArray()[i]) {
                if (!TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTOObj.getArrGraphSamplesData()[i])) {
                  if (Double.isInfinite(timeBasedDTOObj.getArrGraphSamplesData()[i])) {
                    if (i != 0) { // If this is the 1st sample therefore INFINITY case was handled, when absXXX was 0 therefore no past data available
                      for (int j1 = i - 1; j1 >= 0; j1--) // getting past data, if we get INFINITY then by default it will generate 0
                      {
                        if (!Double.isInfinite(timeBasedDTOObj.getArrGraphSamplesData()[j1])) {
                          seriesData.setY(timeBasedDTOObj.getArrGraphSamplesData()[j1]);
                          break;
                        }
                        if (j1 == 0) {
                          seriesData.setY(0.0);
                        }
                      }
                    } else
                      seriesData.setY(0.0);
                  } else {
                    seriesData.setY(timeBasedDTOObj.getArrGraphSamplesData()[i]);
                  }
                  seriesData.setX(tbtrdObj.arrTimeStamp[i]);
                  graphSeries.getData().add(seriesData);
                }
              }
            }    
          } else {
            // In this second pass the filter matches the first pass, and only the
            // lastSampleTimeStamp test is dropped, so each kept sample is sent. This differs from
            // the derived branch's second pass, which keeps only baseline samples.
            for (int i = 0; i < tbtrdObj.getDataItemCount(); i++) {
              if (!(kpiCompareDTOObj.getFilterStartTimeStamp() <= tbtrdObj.arrTimeStamp[i] && tbtrdObj.arrTimeStamp[i] <= kpiCompareDTOObj.getFilterEndTimeStamp() && kpiCompareDTOObj.getCurrBaseStatus() != 0 || !kpiCompareDTOObj.isBaseline())) {
                continue;
              }

              ret.setStrLastSampleTime(ExecutionDateTime.convertDateTimeStampToFormattedString((tbtrdObj.arrTimeStamp[i]), "MM/dd/yyyy HH:mm:ss", null));

              ret.setLastSampleTime(tbtrdObj.arrTimeStamp[i]); 

              ret.setLastGraphSampleTime(tbtrdObj.arrTimeStamp[i]);

             
              seriesData = new KPISeriesData();
              
              // Same empty, NaN and infinity handling as above.
              if (!TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTOObj.getArrGraphSamplesData()[i])) {
                if (Double.isInfinite(timeBasedDTOObj.getArrGraphSamplesData()[i])) {
                  if (i != 0) { // If this is the 1st sample therefore INFINITY case was handled, when absXXX was 0 therefore no past data available
                    for (int j1 = i - 1; j1 >= 0; j1--) // getting past data, if we get INFINITY then by default it will generate 0
                    {
                      if (!Double.isInfinite(timeBasedDTOObj.getArrGraphSamplesData()[j1])) {
                        seriesData.setY(timeBasedDTOObj.getArrGraphSamplesData()[j1]);
                        break;
                      }
                      if (j1 == 0) {
                        seriesData.setY(0.0);
                      }
                    }
                  } else
                    seriesData.setY(0.0);
                } else {
                  seriesData.setY(timeBasedDTOObj.getArrGraphSamplesData()[i]);
                }
                seriesData.setX(tbtrdObj.arrTimeStamp[i]);
                graphSeries.getData().add(seriesData);
              }
            }
          }
          panelGraph.getGraphSeries().add(graphSeries);
        }
        // Each panel is added after all its graphs, including panels whose series are all empty.
        panelGraphList.add(panelGraph);
      }
      ret.setGraphSeries(panelGraphList);
      return ret;
    } catch (Exception ex) {
      logger.error("Exception-", ex);
      // A failure partway through discards the partly built chart and returns a new empty one.
      return new ExtendedGraphicalKPI();
    }
  }
  
  /**
   * Builds the legend text for a DTO from its selected graph-time key, in three families. The
   * first covers keys starting with Last, containing Yesterday or equal to Today; these use the
   * event day name for Last 1 Day and Last 1 Week, and the key otherwise. The second covers Custom
   * Range, Specific Date and Event Day, which use formatted dates and times. Any other key is
   * prefixed with nGraphTimeBack. A data center named AGGREGATE adds no suffix; any other name is
   * appended in parentheses, with a preceding space only in the first family. Any exception, such
   * as a null key, returns null.
   */
  private String getLegend(KPICompareDTO kpiCompareDTOObj) {
    try {
      String legendKey = "";
      String key = kpiCompareDTOObj.getGraphTimeSelected();
      String filterDate = null;
      
      if(key.startsWith("Last") || key.contains("Yesterday") || key.equals("Today")) {
        if (kpiCompareDTOObj.getEventDayName().equalsIgnoreCase("Last 1 Day")) {
          if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
            legendKey = kpiCompareDTOObj.getEventDayName();
          } else {
            legendKey = kpiCompareDTOObj.getEventDayName() + " (" + kpiCompareDTOObj.getDataCenterName() + ")";
          }
        } else if (kpiCompareDTOObj.getEventDayName().equalsIgnoreCase("Last 1 Week")) {
          // For example, event day Last 1 Week with data center DC1 gives Last 1 Week (DC1), and
          // with AGGREGATE gives just Last 1 Week.
          if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
            legendKey = kpiCompareDTOObj.getEventDayName();
          } else {
            legendKey = kpiCompareDTOObj.getEventDayName() + " (" + kpiCompareDTOObj.getDataCenterName() + ")";
          }
        } else {
          if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
            legendKey = key;
          } else {
            legendKey = key + " (" + kpiCompareDTOObj.getDataCenterName() + ")";
          }
        }
      } else if(key.equals("Custom Range") || key.equals("Specific Date") || key.equals("Event Day")) {
        // All three formats use the JVM default time zone, so the legend shows local clock times
        // of the start and end date objects. The yy format keeps only the two-digit year.
        SimpleDateFormat displayDateFormatObj = new SimpleDateFormat("HH:mm");
        SimpleDateFormat inputDateFormatObj = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat("yy");
        String strFromDate = inputDateFormatObj.format(kpiCompareDTOObj.getStartDateObject());
        String strToDate = inputDateFormatObj.format(kpiCompareDTOObj.getEndDateObject());
        String strFromTime = displayDateFormatObj.format(kpiCompareDTOObj.getStartDateObject());
        String strToTime = displayDateFormatObj.format(kpiCompareDTOObj.getEndDateObject());
        String timeRange = strFromTime + " - " + strToTime;
        
        // Both times are reduced to one number so that the full-day case can be recognised below.
        long fromDateInMin = convertTimeStringInMin(strFromTime, ":", 60);
        long toDateInMin = convertTimeStringInMin(strToTime, ":", 60);
        
        if(key.equals("Event Day")) {
          // convertTimeStringInMin multiplies every part by 60, so 23:59 gives 23 times 60 plus 59
          // times 60, which is 4920, and 00:00 gives 0. For HH:mm strings, only the window from
          // 00:00 to 23:59 matches, and only that window omits the time range.
          if(fromDateInMin == 0 && toDateInMin == 4920L) {//full day, 00:00 - 23:59
            if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
              // A full-day event gives the event day name, a space and the two-digit start year. A
              // partial day also adds a time range such as 10:00 - 12:30.
              legendKey = kpiCompareDTOObj.getEventDayName() + " " + formatter.format(kpiCompareDTOObj.getStartDateObject());
            } else {
              legendKey = kpiCompareDTOObj.getEventDayName() + " " + formatter.format(kpiCompareDTOObj.getStartDateObject()) + "(" + kpiCompareDTOObj.getDataCenterName() + ")" ;
            }
          } else {
            if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
              legendKey = kpiCompareDTOObj.getEventDayName() + " " + formatter.format(kpiCompareDTOObj.getStartDateObject()) + " " + timeRange;
            } else {
              legendKey = kpiCompareDTOObj.getEventDayName() + " " + formatter.format(kpiCompareDTOObj.getStartDateObject()) + " " + timeRange + "(" + kpiCompareDTOObj.getDataCenterName() + ")" ;
            }
          }
        } else {
          if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
            // For Specific Date, the filter timestamps supply the times. An offline request shows
            // the start date with the filter start time, a dash, then the start date again with
            // the filter end time. An online request shows only the start date.
            if(key.equals("Specific Date")) {
              filterDate = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiCompareDTOObj.getFilterStartTimeStamp(),"HH:mm:ss", null);
              String filterStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiCompareDTOObj.getFilterEndTimeStamp(),"HH:mm:ss", null);
              if (!(kpiCompareDTOObj.isIsOnlineRequest())) {             
                legendKey = strFromDate + " " + filterDate + " - " + strFromDate + " " + filterStartDate;
              } else {
                legendKey = strFromDate;
              }
            } else {
              // Custom Range shows both dates with their HH:mm times, such as the start date with
              // 09:00, a dash, then the end date with 17:00.
              legendKey = strFromDate + " " + strFromTime + " - " + strToDate + " " + strToTime ;
            }
          } else {
            if(key.equals("Specific Date")) {
              filterDate = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiCompareDTOObj.getFilterStartTimeStamp(),"HH:mm:ss", null);
              String filterStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(kpiCompareDTOObj.getFilterEndTimeStamp(),"HH:mm:ss", null);
              if (!(kpiCompareDTOObj.isIsOnlineRequest())) {
                legendKey = strFromDate + " " + filterDate + " - " + strFromDate + " " + filterStartDate + "(" + kpiCompareDTOObj.getDataCenterName() + ")";
              } else {
                legendKey = strFromDate + "(" + kpiCompareDTOObj.getDataCenterName() + ")";
              }
            } else {
              legendKey = strFromDate + " " + strFromTime + " - " + strToDate + " " + strToTime + "(" + kpiCompareDTOObj.getDataCenterName() + ")";
            }
          }
        }
      } else {
        // Any other key becomes nGraphTimeBack, a space and the key, so a count of 3 with key K
        // reads 3 K.
        if (kpiCompareDTOObj.getDataCenterName().equals("AGGREGATE")) {
          legendKey = (kpiCompareDTOObj.getnGraphTimeBack() + " " + key) ;
        } else {
          legendKey = (kpiCompareDTOObj.getnGraphTimeBack() + " " + key + "(" + kpiCompareDTOObj.getDataCenterName() + ")") ;
        }
      }
      return legendKey;
    } catch (Exception ex) {
      logger.error("Exception-", ex);
      return null;
    }
  }
  
  /**
   * Splits the string on the separator, which String.split treats as a regular expression, and
   * adds each part times the same multiplier. For example, 10:30 with 60 gives 600 plus 1800,
   * which is 2400. A part that is not a number throws inside the try, and the sum reached so far
   * is returned.
   */
  private long convertTimeStringInMin(String timeString, String seprator, int multiplier) {
    long timeInMin = 0L;
    try {
      logger.debug(" method called. with timeString ={}, seprator = {}, multiplier = {}", timeString, seprator, multiplier);
      String arrStringElement[] = timeString.split(seprator);
      for(int i= 0; i < arrStringElement.length;i++) {
        if(arrStringElement[i] == null) 
          continue;
        timeInMin = timeInMin + (Integer.parseInt(arrStringElement[i].trim()) * multiplier);
      }
    }catch (Exception e) {
      logger.error("Exception :",e);
    }
    return timeInMin;
  }
  
  /**
   * Returns the samples for a derived graph. Names not starting with META> are looked up by
   * derived number in the TBTRD's derived data processor. META> names are read from the end: the
   * last part lists tiers separated by commas, followed by the graph type, the legend and the
   * panel caption. The named graph of each tier is summed sample by sample and, except for the PVS
   * type, averaged over the tiers that had data. Any exception returns null.
   */
  public DerivedGraphInfo getDerivedGraphInfo( TimeBasedTestRunData tbtrd, DerivedInfo derivedInfo, ExtendedTierInfo tierInfo, KPIGraphSeries kpiGraphSeries)
  {
    DerivedGraphInfo derivedGraphInfo = new DerivedGraphInfo();
    try
    {
      String derivedGraphnameNew = derivedInfo.getDerivedGraphName();
      if(!derivedGraphnameNew.startsWith("META>")) {
        derivedGraphInfo = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedInfo.getDerivedNumber());
        return derivedGraphInfo;
      }

      // For example, META>Cap>Leg>Type>t1,t2 gives tiers t1 and t2, graph type Type, legend Leg
      // and caption Cap. A name with fewer than four parts in total throws, and the method returns
      // null.
      String arrStrLabel[] = derivedGraphnameNew.split(">");
      String tierStr = arrStrLabel[arrStrLabel.length - 1];
      String graphType = arrStrLabel[arrStrLabel.length - 2];
      String legend = arrStrLabel[arrStrLabel.length - 3];
      String panelCaption = arrStrLabel[arrStrLabel.length - 4];
      
      String[] arrTierStr = null;
      if(arrStrLabel != null)
        arrTierStr = tierStr.split(",");
      // The result has one slot per TBTRD sample, each starting at 0.0, and each tier's values are
      // added into it.
      double[] arrDerivedSampleData = new double[tbtrd.getDataItemCount()];
      int calculatedTierCount = 0;
      TimeBasedDTO timeBasedDTO = null;
      GraphUniqueKeyDTO graphUniqueKeyDTOList;
      String tier;
      for (int i = 0; i < arrTierStr.length; i++) {
        tier = arrTierStr[i];
        // A tier missing from the extended tier map throws NullPointerException, which ends the
        // whole method with null. A missing graph type, in contrast, skips only that tier.
        HashMap<String, TierGraphInfo> tierGraphDTOMap = tierInfo.getExtendedTierMap().get(tier).getTierGraphDTOMap();
        TierGraphInfo tierGraphInfo = null;
        if(graphType != null) {
          // Graph types are matched in lower case against the tier's graph map; a missing entry
          // logs and skips the tier.
          tierGraphInfo = tierGraphDTOMap.get(graphType.toLowerCase());
        }
        DerivedGraphInfo derivedGraphInfoObj = null;
        double[] arrGraphSamplesData;
        if(tierGraphInfo == null) {
          logger.error("tierInfo is null for tierName = {}, graphType = {}, legend = {}, panelCaption = {}", tier, graphType, legend, panelCaption);
          continue;
        } else {
          timeBasedDTO = null;
          derivedGraphInfoObj = null;
          // A tier's samples come from its derived graph when it has one, and otherwise from the
          // time-based data of the first graph key in its list. Missing data skips the tier
          // without counting it.
          if(tierGraphInfo.isDerivedGraph()) {
            derivedGraphInfoObj = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber());
            if(derivedGraphInfoObj == null) continue;
          } else {
            graphUniqueKeyDTOList = tierGraphInfo.getGraphUniqueKeyDTOList().get(0);
            timeBasedDTO = tbtrd.getTimeBasedDTO(graphUniqueKeyDTOList);
            if(timeBasedDTO == null) continue;
          }
         
          if(timeBasedDTO != null)
            arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
          else
            arrGraphSamplesData = derivedGraphInfoObj.getArrDerivedSampleData();
  
          // Adding NaN makes that slot NaN for the rest of the sum, so one tier with no sample at
          // an index leaves NaN there. An infinite sample adds the tier's nearest earlier value
          // that is not infinite, or 0.0 if there is none. The tier's array is read at every index
          // of the result, so it must hold at least the TBTRD's item count.
          for (int j = 0; j < arrDerivedSampleData.length; j++) {
            if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[j])) {
              arrDerivedSampleData[j] += Double.NaN;
              continue;
            } else if (Double.isInfinite(arrGraphSamplesData[j])) {
              if (j != 0) {// If this is the 1st sample therefore INFINITY case was handled, when agXXX was 0 therefore no past data available
                for (int k = j - 1; k >= 0; k--) { // getting past data, if we get INFINITY then by default it will generate 0
                  if (!Double.isInfinite(arrGraphSamplesData[k])) {
                    arrDerivedSampleData[j] += arrGraphSamplesData[k];
                    break;
                  } else if (k == 0) {
                    arrDerivedSampleData[j] += 0.0;
                    break;
                  }
                }
              } else {
                arrDerivedSampleData[j] += 0.0;
              }
            } else {
              arrDerivedSampleData[j] += arrGraphSamplesData[j];
            }
          }
          // Only tiers that reached the summing loop are counted, so skipped tiers do not lower
          // the average.
          calculatedTierCount++;
          }
      }
      // The type is compared to ExecDashboardConstants.STR_TIER_PVS ignoring case. For example,
      // two tiers with 4 and 6 at one index give 5 after averaging, while the PVS type keeps the
      // sum 10. With no tier counted, the division is skipped and every slot stays 0.0.
      if(graphType != null && !graphType.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_PVS)) // average is required for all graph types except PVS
      {
        for (int k = 0; k < arrDerivedSampleData.length; k++) {
          if(calculatedTierCount != 0)
            arrDerivedSampleData[k] = arrDerivedSampleData[k] / (double)calculatedTierCount; // average of all the servers for perticular time
        }
      }
      
      logger.debug(" GraphType = {}, arrDerivedData length = {}", graphType, arrDerivedSampleData.length);
      // The returned object carries only the samples and the panel caption as its name. The legend
      // part goes onto the series passed in.
      derivedGraphInfo.setArrDerivedSampleData(arrDerivedSampleData);
      derivedGraphInfo.setDerivedGraphName(panelCaption);
      kpiGraphSeries.setLegend(legend);
    } catch (Exception ex) {
      logger.error("exception -{}", ex);
      // A null result tells createJSONFORCompareGraph to log and skip this graph.
      derivedGraphInfo = null;
    }
    return derivedGraphInfo;
  }
 
  /**
   * Returns the aggregation type for a panel. The compare favorite is used when its graph names
   * list is non-empty and covers the index. Otherwise a fixed table gives a value from 0 to 2 for
   * indexes 0 to 19, and any other index gets 0. An exception from the favorite is logged and also
   * gives 0.
   */
  public byte getAggFormulaType(int panelIndex, KPICompareFavDTO kpiCompareFavDTOObj) {
    int aggFormulaType = 0;
    try {
      if (kpiCompareFavDTOObj != null && kpiCompareFavDTOObj.getGraphNamesList().size() != 0 && panelIndex < kpiCompareFavDTOObj.getGraphNamesList().size())
        return kpiCompareFavDTOObj.getAggFormulaTypeByPanelNum(panelIndex);

      // default aggregation type per panel number
      switch (panelIndex) {
      case 0:
        aggFormulaType = 2;
        break;
      case 1:
        aggFormulaType = 2;
        break;
      case 2:
        aggFormulaType = 2;
        break;
      case 3:
        aggFormulaType = 0;
        break;
      case 4:
        aggFormulaType = 1;
        break;
      case 5:
        aggFormulaType = 1;
        break;
      case 6:
        aggFormulaType = 0;
        break;
      case 7:
        aggFormulaType = 1;
        break;
      case 8:
        aggFormulaType = 1;
        break;
      case 9:
        aggFormulaType = 2;
        break;
      case 10:
        aggFormulaType = 1;
        break;
      case 11:
        aggFormulaType = 2;
        break;
      case 12:
        aggFormulaType = 1;
        break;
      case 13:
        aggFormulaType = 2;
        break;
      case 14:
        aggFormulaType = 1;
        break;
      case 15:
        aggFormulaType = 0;
        break;
      case 16:
        aggFormulaType = 1;
        break;
      case 17:
        aggFormulaType = 0;
        break;
      case 18:
        aggFormulaType = 2;
        break;
      case 19:
        aggFormulaType = 2;
        break;
      }
    } catch (Exception ex) {
      logger.error("Exception-", ex);
    }
    return (byte) aggFormulaType;
  }
  
  /**
   * Returns the caption for a panel under the same rule as getAggFormulaType: from the compare
   * favorite when its graph names list covers the index, and otherwise from a fixed table for
   * indexes 0 to 19. In that table, indexes 2, 18 and 19 share one caption. Any other index, or an
   * exception, gives an empty string.
   */
  public String getPanelCaption(int panelIndex, KPICompareFavDTO kpiCompareFavDTOObj) {
    String panelCaption = "";
    try {
      if (kpiCompareFavDTOObj != null && kpiCompareFavDTOObj.getGraphNamesList().size() != 0 && panelIndex < kpiCompareFavDTOObj.getGraphNamesList().size())
        return kpiCompareFavDTOObj.getGraphNameByPanelNum(panelIndex);
      switch (panelIndex) {
      case 0:
        panelCaption = "Submitted Orders/Min";
        break;
      case 1:
        panelCaption = "Total Revenue($)";
        break;
      case 2:
        panelCaption = "Order Revenue($)/Min";
        break;
      case 3:
        panelCaption = "PVS-Webstore";
        break;
      case 4:
        panelCaption = "Response Time(sec)-Webstore";
        break;
      case 5:
        panelCaption = "CPU Utilization(%)-Webstore";
        break;
      case 6:
        panelCaption = "PVS-OpenAPIREST";
        break;
      case 7:
        panelCaption = "Response Time(sec)-OpenAPIREST";
        break;
      case 8:
        panelCaption = "CPU Utilization(%)-OpenAPIREST";
        break;
      case 9:
        panelCaption = "Total Submitted Orders";
        break;
      case 10:
        panelCaption = "response time(sec)-CSC";
        break;
      case 11:
        panelCaption = "Available Memory(MB)-OrderGrid";
        break;
      case 12:
        panelCaption = "CPU Utilization(%)-BOT";
        break;
      case 13:
        panelCaption = "Available Memory(MB)-BOT";
        break;
      case 14:
        panelCaption = "CPU Utilization(%)-InventoryGrid";
        break;
      case 15:
        panelCaption = "PVS-OpenAPISAL";
        break;
      case 16:
        panelCaption = "CPU Utilization(%)-DB";
        break;
      case 17:
        panelCaption = "PVS-Endeca";
        break;
      case 18:
        panelCaption = "Order Revenue($)/Min";
        break;
      case 19:
        panelCaption = "Order Revenue($)/Min";
        break;
      }
    } catch (Exception ex) {
      logger.error("Exception-", ex);
    }
    return panelCaption;
  }
  
  public static void main(String args[]){  
    
  }
}
