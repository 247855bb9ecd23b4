/*
 * Builds the related-graphs table data for one tier of an execution dashboard over a time window.
 * The JSON overload delegates to the object overload. That overload finds the graphs of a group
 * and subgroup in the tier's graph names, widens the window, loads time-based test run data
 * through genTBTRDForGivenDTOS and passes it to ExtendedTierInfoJSONGenerator. The run data comes
 * from the online cache when the run is loaded, partitioned and caching is requested, and
 * otherwise from a new ReportData read. The tier info given to the constructor is shared by every
 * request made on this object.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReadCollectionAndShowRelatedGraphs;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.EDRelatedGraphsData;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;

public class KPIDataProcessor {
  private static final Logger logger = LogManager.getLogger(KPIDataProcessor.class);
  public String className = "KPIDataProcessor";
  ExtendedTierInfo extendedTierInfo = null;
  int debugLevel = 0;
  
  /**
   * Keeps the tier info used by every request; its graphNames supply the graph list and it is
   * handed on to the JSON generator.
   */
  public KPIDataProcessor(ExtendedTierInfo extendedTierInfo, int debugLevel ) {
    this.extendedTierInfo = extendedTierInfo;
    this.debugLevel = debugLevel;
  }

  /**
   * Delegates with reportingMode set to true and converts the result to JSON; when the other
   * overload returns null, as it does after any exception, this returns null rather than a string.
   */
  public String getEDRelatedGraphsData(String groupName,String subGroup, String tierName, String additionalFilter, int  topN, int interval, long startTime, long endTime, String resolution, int sz, int testRunNum, boolean isGetDataFromCache) {
    EDRelatedGraphsData data = getEDRelatedGraphsData(groupName, subGroup, tierName, additionalFilter, topN, interval, startTime, endTime, resolution, sz, testRunNum, isGetDataFromCache, true);
    return data == null ? null : data.getJSONObject();
  }
  
  /**
   * The graph list is filtered by group and subgroup, turned into an array for the data load, and
   * passed again as a list to the generator. Any exception is logged and leaves the result null.
   */
  public EDRelatedGraphsData getEDRelatedGraphsData(String groupName,String subGroup, String tierName, String additionalFilter, int  topN, int interval, long startTime, long endTime, String resolution, int sz, int testRunNum, boolean isGetDataFromCache, boolean reportingMode) {
    logger.debug("checkAndGetRelatedGraphsTBTRD method is called startTime = {}, endTime = {}, resolution = {}, intervel = {}, testRunNum = {}, isGetDataFromCache = {}", startTime, endTime, resolution, sz, testRunNum, isGetDataFromCache);
    long startTM = System.currentTimeMillis();
    EDRelatedGraphsData data = null;
    GraphUniqueKeyDTO[] activeGraphUniqueKeyDTO = null;
    TimeBasedTestRunData tbtd = null;
    long longStartTimeStamp = 0;
    long longEndTimeStamp =0;
    try{
      ReadCollectionAndShowRelatedGraphs readCollectionAndShowRelatedGraphs=new ReadCollectionAndShowRelatedGraphs();
      ArrayList arrLstGraphUniqueKeyDTO=readCollectionAndShowRelatedGraphs.getCollectionGraphList(extendedTierInfo.graphNames, groupName, subGroup);
      activeGraphUniqueKeyDTO=(GraphUniqueKeyDTO[])arrLstGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[arrLstGraphUniqueKeyDTO.size()]);
      
      // Widen the requested window by the given number of samples on each side
      longStartTimeStamp = startTime - (sz * topN);
      // Example: startTime 600000, endTime 900000, sz 60000, topN 5 and interval 2 give a load
      // window from 300000 to 1020000, while the generator below still gets the unwidened 600000
      // and 900000.
      longEndTimeStamp = endTime +  (sz * interval);
      logger.debug("startTime= {} ,endTime= {},intervel = {}, tmpStartTime= {} ,tmpEndTime= {}",startTime,endTime,sz,longStartTimeStamp,longEndTimeStamp);
     
      // The widened window travels as a time key of the form SPECIFIED_TIME_<start>_<end>, which
      // GraphTimeWindowUtils turns into a request handler.
      tbtd = genTBTRDForGivenDTOS(testRunNum, "SPECIFIED_TIME_" + longStartTimeStamp + "_" + longEndTimeStamp, resolution, activeGraphUniqueKeyDTO, isGetDataFromCache);
      // Any non-null filter, an empty string included, switches filtering on.
      boolean isFilter = false;
      if(additionalFilter != null)
        isFilter = true;
      
      // The original startTime and endTime, not the widened ones, are passed here together with
      // topN and interval.
      data = new ExtendedTierInfoJSONGenerator(extendedTierInfo, tierName, additionalFilter, isFilter).getEDRelatedTableData(testRunNum, arrLstGraphUniqueKeyDTO, tbtd, startTime, endTime, topN, interval, true);
    } catch(Exception e) {
      logger.error("Exception -", e);
    }
    logger.debug("Total Time Taken = {} ms, {} sec.", (System.currentTimeMillis()-startTM), ((System.currentTimeMillis()-startTM)/1000));
    return data;
  }
  
  
  /**
   * Chooses a sampling interval, builds a request handler from the time key and handler inputs,
   * then fills a TimeBasedTestRunData from the cache or from a fresh report read.
   */
  public TimeBasedTestRunData genTBTRDForGivenDTOS(int testRunNum, String reqTimeKey, String resolution, GraphUniqueKeyDTO[] activeGraphUniqueKeyDTO, boolean isGetDataFromCache){
  logger.debug("testRunNum = {}, graphTimeKey = {}, extendedTierInfo = {}, isGetDataFromCache = {}, resolution = {}", testRunNum, reqTimeKey, extendedTierInfo, isGetDataFromCache, resolution); 
    TestRunDataType objTestDataType = null;
    // Default in milliseconds, kept only when the run is loaded but has no graph names; a run that
    // is not loaded takes the scenario's progress interval instead.
    int interval = 120000;
    // Stays null, so the handler is built without derived data.
    DerivedDataDTO derivedDataDTO = null;
    // A null result means the run is not loaded in the listener, which also rules out the cache
    // path below.
    TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRunNum, null);
    
    if(testRunData != null){
      if(testRunData.graphNames != null)
        interval = testRunData.graphNames.getInterval();
    }else{
      interval = Scenario.getProgressInterval(testRunNum);
    }
    
    GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(reqTimeKey, testRunNum, resolution, interval, activeGraphUniqueKeyDTO, derivedDataDTO);
    
    logger.debug("graphTimeRequestHandler = {}, isGetDataFromCache = {}", graphTimeRequestHandler, isGetDataFromCache);
    
    ReportData reportData = null;
    TimeBasedTestRunData timeBasedTestRunData = null;
    // Use the online cache only for partitioned test runs that are currently loaded
    if (testRunData != null && TestRunDataType.getTestRunPartitionType(testRunNum) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(testRunNum) && isGetDataFromCache){
      logger.debug("Creating data for {}, from cache.", reqTimeKey);
      
      // Cache path: the object is created empty here and filled in place by
      // processAndGetTBTRDFromCache.
      timeBasedTestRunData=new TimeBasedTestRunData(testRunData,
            graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey() ,
            graphTimeRequestHandler.getTestRunDataTypeObj());
      
      // The session report is built from the partition file list and partition properties held in
      // the run's packet cache.
      SessionReportData sessionReportData =new SessionReportData(testRunNum, testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());
      objTestDataType = graphTimeRequestHandler.getTestRunDataTypeObj();
      long startTimeForTestRunData = 0;
      long endTimeForTestRunData = 0;
      testRunData.setDependencyUpdateFlag(false);

      // Only for data type 2 are the handler's start and end strings parsed as longs; other types
      // pass 0 for both. A non-numeric string throws NumberFormatException out of this method.
      if(objTestDataType.getType() == 2){
        startTimeForTestRunData = Long.parseLong(graphTimeRequestHandler.getStartTime());
        endTimeForTestRunData = Long.parseLong(graphTimeRequestHandler.getEndTime());
      }

      testRunData.processAndGetTBTRDFromCache(timeBasedTestRunData,
              graphTimeRequestHandler.getTestRunDataTypeObj(),
              sessionReportData, 
              graphTimeRequestHandler.getGranularity(),
              startTimeForTestRunData, 
              endTimeForTestRunData,
              graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(),
              graphTimeRequestHandler.getDerivedDataDTO());
    }else{
      // Report path: a new ReportData for the run reads the data for the handler's window, phase,
      // granularity and interval, with the literal 9 and "netstorm" passed through as they stand.
      reportData = new ReportData(testRunNum);
      int flag = 1;
      
      boolean fetchParallie = true;
      
      //in case of cavmain
      boolean reporting = true;
      boolean loadLatestDataFromFile = true; 
      // fetchParallie is always true here, so the reporting flag is always set before the graph
      // names object is created.
      if(fetchParallie)
        reportData.reporting = reporting;
      
      reportData.createGraphNamesObj();

      reportData.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());

      timeBasedTestRunData =reportData.getReqTimeBasedTestRunData(loadLatestDataFromFile,
                             graphTimeRequestHandler.getStartTime(),
                             graphTimeRequestHandler.getEndTime(), 
                             graphTimeRequestHandler.getPhaseName(), 
                             graphTimeRequestHandler.getGranularity(),
                             flag,
                             fetchParallie, 
                             graphTimeRequestHandler.getInterval(),
                             9,
                             "netstorm",
                             graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getTestRunDataTypeObj());
    }
    return timeBasedTestRunData;
  }
}
