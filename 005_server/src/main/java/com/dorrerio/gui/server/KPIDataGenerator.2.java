package com.dorrerio.gui.server;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.tdigest.api.PercentileSerivce;
import org.dorrerio.main.tdigest.api.dto.GroupGraphId;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportTimeBasedRequest;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Holds the KPI time-based data for one test run. Online data lives in hMapTimeBasedTestRunData
 * under "Last_60_Minutes" and "last_day", with offline data and BT table data kept alongside.
 * Last-day t-digest percentiles go into percentileDataMap, keyed "<testRun>_last_day".
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable {
  private final static Logger logger = LogManager.getLogger(KPIDataGenerator.class);

  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  private TimeBasedTestRunData kpiLastDayTBTRD = null;
  private int testRun;
  private String dataCenterName = "";
  private TestRunData testRunDataObj = null;
  private int debugLevel = 1;
  private long prevTimeStamp = 0L;
  private long lastGDFChangedTimeStamp = 0L;
  private int kpiPostDataRetryCount = 5;
  private boolean isTBTRDUpdateInProgress = false;
  private long lastSampleTS = 0L;
  public String defaultKPITBTRDKey = "Last_60_Minutes";
  private HashSet<String> liveTBTRDGraphKeySet = new HashSet<>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> onlineEDNodeBTInfo = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> offlineEDNodeBTInfo = new ConcurrentHashMap<>();

  private ExtendedTierInfo extendedTierInfo = null;
  private HashMap<Integer, ExtendedTierInfo> hmExTierInfo = new HashMap<>();
  private ConcurrentHashMap<String, PercentileDataDTO> percentileDataMap = new ConcurrentHashMap<>();
  private int tdigestUpdateInterval = -1;
  private boolean isLastDayTBTRD = true;
  private FavoriteJsonDTO graphicalFav = null;
  WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
  PercentileSerivce percentileSerivce = null;
  Map<GroupGraphId, GroupGraphId> arrPercentileGroupMap = null;

  /**
   * Builds the last-60-minute and last-day TBTRDs from the test run cache, including the graphs of
   * the graphical KPI favorite. Does nothing without testRunDataObj. Every failure is logged and
   * swallowed, and isTBTRDUpdateInProgress is cleared on both the normal and the exception path.
   */
  private void getLast1HourTBTRDFromTestRunCache() {
    try {
      logger.debug("Method Called.");

      if (testRunDataObj == null) {
        logger.error("TestrunData Object was null so not able to create TBTRD.");
        return;
      }

      long startTime = System.currentTimeMillis();

      //If extendedTierInfo is null, then reinitialize, otherwise continue Processing.
      if (extendedTierInfo == null) {
        logger.debug("Initializing KPI data. isLastDayTBTRD = {}", isLastDayTBTRD);
        // Everything below dereferences extendedTierInfo, so if it is still null after this the
        // first use throws and the catch ends the method.
        initExtendedTierInfo();
      }

      int minutes = 60;//Default Minutes.
      int interval = 2 * 60 * 1000;//Default 2minutes interval
      int granularity = 0;

      if (testRunDataObj.graphNames != null) {
        interval = testRunDataObj.graphNames.getInterval();
      } else {
        interval = extendedTierInfo.getGraphNames().getInterval();
      }

      // Interval is in milliseconds and granularity in seconds, e.g. 120000 ms gives 120.
      granularity = interval / 1000;

      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();
      DerivedDataDTO objDerivedDataDTO = extendedTierInfo.checkAndGetDerivedDataDTO();

      //read graphical favorite
      graphicalFav = readGraphicalKPIFav();
      graphicalFav = new WebFavoriteRequestHandler(extendedTierInfo.graphNames).modifyFavoriteJsonDTOByDerivedAllRule(graphicalFav);
      ArrayList<GraphUniqueKeyDTO> graphUniqueDTO = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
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
        // The count is taken from the formula array, so the favorite's name and number arrays must
        // hold at least as many entries or arraycopy throws into the outer catch.
        int len = objGraphicalDerivedDataDTO.getArrDerivedGraphFormula().length;

        //merge with previous
        arrOldDerivedGraphName = Arrays.copyOf(arrOldDerivedGraphName, arrOldDerivedGraphName.length + len);
        // The target offset equals the old length, so favorite entries are appended after existing
        // ones. For example, 3 old plus 2 favorite gives length 5, with favorite entries at
        // indexes 3 and 4.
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
        // In this case only the tier/backend graphs and the original derived graphs are requested.
        logger.error("graphUniqueDTO is null for graphical favorite");
      }

      ReportTimeBasedRequest reportTimeBasedRequest1Hour = new ReportTimeBasedRequest(testRun);
      // Uses the 60-minute window above with the graph's own sample interval.
      reportTimeBasedRequest1Hour.initLastNMinutesRequest(minutes, interval);
      reportTimeBasedRequest1Hour.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      reportTimeBasedRequest1Hour.setDerivedDataDTO(objDerivedDataDTO);
      reportTimeBasedRequest1Hour.setGranularity(granularity);

      ReportTimeBasedRequest reportTimeBasedRequestLastDay = new ReportTimeBasedRequest(testRun);
      // Both requests share the same merged graph list and derived set, so the two TBTRDs cover
      // identical graphs.
      reportTimeBasedRequestLastDay.initTimeBasedRequestForLastDay();
      reportTimeBasedRequestLastDay.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      reportTimeBasedRequestLastDay.setDerivedDataDTO(objDerivedDataDTO);
      reportTimeBasedRequestLastDay.setInterval(interval);
      reportTimeBasedRequestLastDay.setGranularity(granularity);

      //Setting the flag dependency to false
      testRunDataObj.setDependencyUpdateFlag(false);

      logger.debug("Creating 1hour TBTRD for KPI. Minutes = {}, key = {}", minutes, reportTimeBasedRequest1Hour.getTestRunDataTypeObj().getHMapKey());
      logger.debug("Creating last_day TBTRD for KPI. key = {}", reportTimeBasedRequestLastDay.getTestRunDataTypeObj().getHMapKey());

      kpiLast1HourTBTRD = new TimeBasedTestRunData(testRunDataObj, reportTimeBasedRequest1Hour.getTestRunDataTypeObj().getHMapKey(), reportTimeBasedRequest1Hour.getTestRunDataTypeObj());
      SessionReportData sessionReportData = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
      SessionDataInfo sessionDataInfoLast1HourObj = sessionReportData.getSessionInfoForLastNMinute(minutes);

      //get last day session data
      SessionDataInfo sessionDataInfoLastDayObj = sessionReportData.getSessionInfoForSpecifiedDates(Long.parseLong(reportTimeBasedRequestLastDay.getStartTime()), Long.parseLong(reportTimeBasedRequestLastDay.getEndTime()));
      // Only logged here; the last-day TBTRD and its percentiles are skipped further down when
      // this is null.
      if (sessionDataInfoLastDayObj == null) {
        logger.error("sessionDataInfoLastDayObj is null, startTime={}, End Time={}, Test Run is {}", reportTimeBasedRequestLastDay.getStartTime(), reportTimeBasedRequestLastDay.getEndTime(), testRun);
      }
      testRunDataObj.processAndGetTBTRDFromCache(kpiLast1HourTBTRD, reportTimeBasedRequest1Hour.getTestRunDataTypeObj(), sessionReportData, reportTimeBasedRequest1Hour.getGranularity(), sessionDataInfoLast1HourObj.getStartTimeStamp(), sessionDataInfoLast1HourObj.getEndTimeStamp(), reportTimeBasedRequest1Hour.getArrGraphUniqueKeyDTO(), reportTimeBasedRequest1Hour.getDerivedDataDTO());

      //also set graphNames obj for future reference
      kpiLast1HourTBTRD.setGraphNamesObj(testRunDataObj.graphNames);

      String key = defaultKPITBTRDKey;
      // The 60-minute entry is published and marked live only when it holds at least one sample.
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
          long endTime = (long) kpiLastDayTBTRD.getAbsTimeStamp();
          if (endTime <= 0)
          {
            endTime = sessionDataInfoLastDayObj.getEndTimeStamp();
          }

          //we need to get percentile data for last day by updating percentileDataMap
          Map<GraphUniqueKeyDTO, TreeDigest> percentileDataMap = getPercentileDataFromTDigest(sessionDataInfoLastDayObj.getStartTimeStamp(), endTime, extendedTierInfo.getArrBTVectors(), sessionReportData, extendedTierInfo.getGraphNames());
          // Only null is rejected here; an empty map from the service is still stored.
          if (percentileDataMap != null) {
            PercentileDataDTO percentileDataDTO = new PercentileDataDTO();
            percentileDataDTO.setPercentileDataMap(percentileDataMap);
            percentileDataDTO.setLastUpdatedTime(System.currentTimeMillis());
            percentileDataDTO.setLastTdigestSampleTime(endTime);
            // For test run 1234 the key is "1234_last_day".
            String timeKey = testRun + "_" + "last_day";
            logger.debug("Updating Map with percentile data for timeKey = {} with startTime = {}, endTime = {}", timeKey, sessionDataInfoLastDayObj.getStartTimeStamp(), sessionDataInfoLastDayObj.getEndTimeStamp());
            this.percentileDataMap.put(timeKey, percentileDataDTO);
          }

          key = "last_day";

          // Unlike the 60-minute key, "last_day" is added to the live key set even when the TBTRD
          // has no samples and is not put in the map.
          if (kpiLastDayTBTRD != null && kpiLastDayTBTRD.getDataItemCount() > 0) {
            hMapTimeBasedTestRunData.put(key, kpiLastDayTBTRD);
          }
          liveTBTRDGraphKeySet.add(key);
        }
      }

      isTBTRDUpdateInProgress = false;

      long endTime = System.currentTimeMillis();
      // Both timings measure the whole method from the same start, so they always print the same
      // value.
      logger.debug("Total time taken to create kpiLast1HourTBTRD = {} sec.", ((endTime - startTime) / 1000));

      logger.debug("Total time taken to create kpiLastDayTBTRD = {} sec.", ((endTime - startTime) / 1000));
    } catch (Exception e) {
      isTBTRDUpdateInProgress = false;
      logger.error("Exception: {}", e);
    }
  }

  /**
   * Returns last-day t-digest percentiles per BT graph. Null when tdigestUpdateInterval is not
   * positive, when there are no BT vectors, or on any exception. The result may also be an empty
   * map from the service.
   */
  private Map<GraphUniqueKeyDTO, TreeDigest> getPercentileDataFromTDigest(long startTimeStamp, long endTimeStamp, ArrayList<GraphUniqueKeyDTO> arrBTVectors, SessionReportData sessionReportData, GraphNames graphNames) {
    Map<GraphUniqueKeyDTO, TreeDigest> percentileData = null;
    try {
      if (tdigestUpdateInterval <= 0) {
        logger.error("TDigest is not enabled on controller. tdigestUpdateInterval = {}", tdigestUpdateInterval);
        return percentileData;
      }
      if (arrBTVectors == null || arrBTVectors.isEmpty()) {
        logger.error("BT Overall Graphs not available in testRun = {}. Skipping percentile data calculation from t-digest.", testRun);
        return percentileData;
      }
      long startTime = System.currentTimeMillis(), endTime;

      // percentileSerivce starts null; a NullPointerException here is caught below and becomes a
      // null result.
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
   * Returns an HTML-style dump of the online and offline TBTRDs, BT table data and counters. When
   * withData is false, the maps, BT table data and lastSampleTS are cleared after being dumped,
   * and the state after clearing is appended. When withData is true, nothing is cleared and extra
   * fields are listed.
   */
  public String reset(boolean withData, boolean resetAll, String key) {
    StringBuilder contentBuffer = new StringBuilder();
    try {
      logger.debug("hMapTimeBasedTestRunData = {}, hMapOfflineTBTRD = {}",
        hMapTimeBasedTestRunData.keySet(), hMapOfflineTBTRD.keySet());
      // The dump is taken before clearing so the output shows what was removed.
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
        // lastSampleTS goes back to 0 together with the maps, so the next sample is treated as the
        // first one.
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

  private void setTBTRDInfo(StringBuilder contentBuffer, ConcurrentHashMap<String, TimeBasedTestRunData> hMap) {
    setTBTRDInfo(contentBuffer, hMap, null);
  }

  /**
   * With a null key, every entry is described. With a key, only the matching entry gets details
   * and derived graph info, and the others are just noted. Any exception's stack trace is written
   * into the output instead of being thrown to the caller.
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

        contentBuffer.append("AbsTimeStamp = " + (long) tbtrdObj.getAbsTimeStamp() + ", " + ExecutionDateTime.convertDateTimeStampToFormattedString((long) tbtrdObj.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null) + "\n<br>");
        // With no samples there is no last index, so this is skipped rather than reading index -1.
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
}
