/*
 * Builds time-based test run data (TBTRD) for the graphs a web dashboard client views over a
 * chosen time period, and applies a user's time period request to that client's favorite.
 * getTimeBasedTestRunDataByAppliedArgs first fetches NF data into an instance field. It then
 * chooses an online path for running test runs and an offline path otherwise, and attaches DB
 * graph data last. Both paths reuse the TBTRD cached on the shared WebDashboard under the
 * graph-time key. They generate only the normal and derived graphs that object lacks, then merge
 * them in under a lock on the cached object. The request entry point validates the user's dates,
 * builds a TestRunDataType, and updates the favorite. It then hands the response to favorite,
 * compare or common fill helpers. The NF list is read later by the partition and file readers, so
 * on one instance the NF fetch must happen before those reads.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.NFVisualizationDAO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CavNFUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.FavoriteGraphDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardCompareUtils;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.GraphTimeWinDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CavLogger;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.NSTotalRunUpdate;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.dashboard.data.db.DBGraphsDataProcessor;
import pac1.Bean.dashboard.data.nf.data.NFTimeBasedTestRunData;
import pac1.Bean.dashboard.data.nf.dto.WebDashboardNFDataDTO;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Instances keep state between calls: the NF list set during one request is read by later reader
 * methods of the same instance. Calls that share an instance therefore see each other's NF data.
 */
public class WebGraphTimeReqHandler {

  private String className = "WebGraphTimeReqHandler";
  /**
   * Read once from ModuleDebugLevel.webDashboardLogs when the instance is built. Several methods
   * test the static level directly instead, so they react to later level changes while checks on
   * this field do not.
   */
  byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;
  private boolean isForDerived = false;
  /**
   * Filled by getTimeBasedTestRunDataByAppliedArgs only when the NF fetch returns a non-empty map.
   * It is never reset to null there, so a list from an earlier call stays in place when a later
   * call finds no NF data. It is read by getTimeBasedTRDInPartitionModeTestRun and
   * generateTBTRDByReadingFiles.
   */
  private List<WebDashboardNFDataDTO> webDashboardNFDataDTOList = null;

  public WebGraphTimeReqHandler() {}

  /**
   * The flag is only stored here. No method shown reads it.
   */
  public WebGraphTimeReqHandler(boolean isForDerived) {
    this.isForDerived = isForDerived;
  }

  /**
   * Builds the TBTRD for one test run and graph-time key in fixed steps: validate the NS total run
   * window, fetch NF data into the instance field, build or extend the TBTRD online or offline,
   * apply the NS total run update, then attach DB graph data. Any exception is logged and yields
   * null. A null testRunDataTypeObj reaches the key logging below and ends in that catch block.
   */
  public TimeBasedTestRunData getTimeBasedTestRunDataByAppliedArgs(WebDashboardDataDTO webDataDTO, TestRunDataType testRunDataTypeObj, int testRun, ArrayList<GraphUniqueKeyDTO> allGraphDTOList, DerivedDataDTO derivedDataDTOObj) {
    TimeBasedTestRunData time = null;
    try {
      long sTime = System.currentTimeMillis();
      CommonUtils common = null;

      // Later lines dereference the shared WebDashboard without checks, so an instance built from
      // a null argument is put in place when startup left the field empty.
      if (DashboardServerStartup.webDashboard == null) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "Warning: webDashboard Object is null. Please check the Keyword in config.ini");
        }
        DashboardServerStartup.webDashboard = new WebDashboard(null);
      }

      // Type 6 (NS total run, per the log text) needs a positive start and end with start not
      // after end. For example, start 5,000 and end 4,000 is rejected, and so is a start of 0. The
      // method returns null before any NF fetch or cache lookup.
      if(testRunDataTypeObj != null && testRunDataTypeObj.getType() == 6 && (testRunDataTypeObj.getStartTimeInMillis() <= 0 || testRunDataTypeObj.getEndTimeInMillis() <= 0 || testRunDataTypeObj.getStartTimeInMillis() > testRunDataTypeObj.getEndTimeInMillis())) {
        Log.errorLog(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "NS_TOTAL_RUN type should have valid start and end time inputs. Start Time = " + testRunDataTypeObj.getStartTimeInMillis() + ", End Time = " + testRunDataTypeObj.getEndTimeInMillis() + ", key = " + testRunDataTypeObj.getHMapKey());
        return null;
      }

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "KEY = " + testRunDataTypeObj.getHMapKey());
      }

      // Getting NF data
      NFVisualizationDAO nfVisualizationDAO = DashboardServerStartup.webDashboard.getNfVisualizationDAO();
      // NF data is fetched only when the visualization DAO has at least one configuration.
      // Otherwise the instance NF list keeps whatever value it already held.
      if (nfVisualizationDAO != null && nfVisualizationDAO.getConfigurationList() != null && !nfVisualizationDAO.getConfigurationList().isEmpty()) {
        long st = 0;
        long et = 0;
        // The scenario progress interval is in milliseconds and is turned into seconds here. For
        // example, 10,000 ms gives 10, which then selects the NF time format.
        int progInterval = Scenario.getProgressInterval(testRun) / 1000;
        String time_format = CavNFUtils.getTimeFormatForViewBy(progInterval);
        CavNFUtils cavNFUtils = new CavNFUtils();

        // For type 0 the window is the whole test run. The start string is parsed as MM/dd/yy
        // HH:mm:ss, and the scenario duration is converted to milliseconds and added to it. A 30
        // minute duration makes et = st + 1,800,000.
        if (testRunDataTypeObj.getType() == 0) {
          common = new CommonUtils();

          String startTime = common.getTestRunStartTime(testRun, null);
          long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null);
          long testRunEndTime = testRunStartTime + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(testRun));
          st = testRunStartTime;
          et = testRunEndTime;
        } else {
          st = testRunDataTypeObj.getStartTimeInMillis();
          et = testRunDataTypeObj.getEndTimeInMillis();
        }

        HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> hmapMergeNFList = null;
        // Type 1 ignores st and et and asks SessionReportData for the window of the last N
        // minutes. SessionReportData is built from the listener's packet cache partition lists
        // when they exist, and from the test run number alone otherwise.
        if(testRunDataTypeObj.getType() == 1) {
          SessionReportData sessionReportData = null;
          TestRunData testRunObj = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "NF");
          if (testRunObj != null) {
            TestRunPacketCache testRunPacketCacheObj = testRunObj.getTestRunPacketCacheObj();
            if (testRunPacketCacheObj != null) 
              sessionReportData = new SessionReportData(testRun, testRunPacketCacheObj.getArrPartitionFileList(), testRunPacketCacheObj.getHmPartitionPropsList());
          }
          if(sessionReportData == null)
           sessionReportData = new SessionReportData(testRun);

          SessionDataInfo timeInfo = sessionReportData.getTimeRangeOfLastNMinutes(testRunDataTypeObj.getLastNMinutesValue());

          // The NF fetch takes its start and end as millisecond strings, so the long timestamps
          // are concatenated with an empty string.
          hmapMergeNFList = cavNFUtils.fetchFDataForAppliedGraphTime(DashboardServerStartup.webDashboard, allGraphDTOList,timeInfo.getStartTimeStamp() + "", timeInfo.getEndTimeStamp() + "", time_format);
        }else 
          hmapMergeNFList = cavNFUtils.fetchFDataForAppliedGraphTime(DashboardServerStartup.webDashboard, allGraphDTOList, st + "", et + "", time_format);

        // Only the map values are kept, in the map's iteration order. The NFConfiguration keys are
        // dropped.
        if(hmapMergeNFList != null && hmapMergeNFList.size() > 0){
          webDashboardNFDataDTOList = new ArrayList<WebDashboardNFDataDTO>(hmapMergeNFList.size());
          for(WebDashboardNFDataDTO nfDTO : hmapMergeNFList.values()) {
            webDashboardNFDataDTOList.add(nfDTO);
          }
        }
      }

      // Running test runs get their data in online mode, others in offline mode.
      if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard") != null) {
        // This branch is reached only when a listener exists, reports the run as running, and
        // holds TestRunData under the "WebDashboard" label. If any of these fails, the request
        // takes the offline branch.
        if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "TestRun " + testRun + " is in running state. Now going to create TBTRD in online mode.");
        }
        time = getTimeBasedTestRunDataByDataKeyForOnline(webDataDTO, testRunDataTypeObj, testRun, allGraphDTOList, derivedDataDTOObj);
      } else {
        if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "Creating data in offline mode for TestRun " + testRun);
        }
        time = generateTBTRDForOffline(webDataDTO, testRun, allGraphDTOList, testRunDataTypeObj, derivedDataDTOObj);
      }

      // The NS total run update runs only for type 6 and only after a non-null TBTRD was built or
      // taken from cache, so it applies to the object being returned.
      if(testRunDataTypeObj.getType() == 6 && time != null) {

        Log.debugLogAlways(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "Key = " + testRunDataTypeObj.getHMapKey() + ", TBTRD TS = " + Arrays.toString(time.arrTimeStamp) + ", Total Samples = " + time.getDataItemCount() + ", Last Sample Time = " + ExecutionDateTime.getDateInFormattedString(time.getAbsTimeStamp()) + ", In MS = " + time.getAbsTimeStamp() + ", Input ST = " + testRunDataTypeObj.getStartDateTime() + ", ET = " + testRunDataTypeObj.getEndDateTime());

        updateNSTotalRunTBTRD(testRun, time, testRunDataTypeObj);
      }

      // getDataForDBGraphs returns at once for a null TBTRD, so calling it after a failed build
      // does nothing.
      getDataForDBGraphs(time, testRun, testRunDataTypeObj, allGraphDTOList);

      if(testRunDataTypeObj != null)
        CavLogger.debugLog(className, "getTimeBasedTestRunDataByAppliedArgs", "Total time taken in getting TBTRD for testRun = " + testRun + ", key = " + testRunDataTypeObj.getHMapKey() + " is = " +  (System.currentTimeMillis() - sTime) + " ms.");
      return time;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeBasedTestRunDataByAppliedArgs", "", "", "Exception = ", e);
    }

    return null;
  }

  /**
   * Applies the NS total run update to a TBTRD under its monitor. The TestRunData is taken from
   * the TBTRD, or from the listener when the TBTRD has none. Start and end are checked again here
   * because this method does not rely on the caller's validation. Exceptions are logged and
   * swallowed.
   */
  private void updateNSTotalRunTBTRD(int testRun, TimeBasedTestRunData testRunData, TestRunDataType testRunDataTypeObj) {
    try {
      // When the TBTRD is the cached instance, this is the same monitor the online merge locks, so
      // the update and a merge cannot interleave on one object.
      synchronized (testRunData) {
        TestRunData testRunObj = testRunData.testRunData;
        if (testRunObj == null) {
          testRunObj = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
        }
        long startTime = testRunDataTypeObj.getStartTimeInMillis();
        long endTime = testRunDataTypeObj.getEndTimeInMillis();
        if(startTime <= 0 || endTime <= 0 ) {
          Log.errorLog(className, "updateNSTotalRunTBTRD", "", "", "NS Start/End time must not be null.");
          return;
        }
        // A fresh NSTotalRunUpdate is built per call from the TestRunData and the TestRunDataType
        // window.
        new NSTotalRunUpdate(testRunObj, testRunDataTypeObj.getStartTimeInMillis(), testRunDataTypeObj.getEndTimeInMillis()).updateNSTotalRunTBTRD(testRun, testRunData);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "updateNSTotalRunTBTRD", "", "", "Exception = ", e);
    }
  }

  /**
   * This method will get time based test run data of a running test run on request basis.
   * Graphs missing in the cached data are generated and merged into it.
   */
  private TimeBasedTestRunData getTimeBasedTestRunDataByDataKeyForOnline(WebDashboardDataDTO webDataDTO, TestRunDataType testRunDataTypeObj, int testRun, ArrayList<GraphUniqueKeyDTO> allGraphDTOList, DerivedDataDTO derivedDataDTOObj) {
    TimeBasedTestRunData oldTestRunData = null;

    try {
      long sTime = System.currentTimeMillis();
      // This method reads the static debug level directly, while the cache logging further down
      // uses the instance field.
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Requesting TBTRD. for testRun = " + testRun);
      }
      WebDashboard webDBObj = DashboardServerStartup.webDashboard;

      // Each early exit sets a numeric error code on the response DTO and returns null. The caller
      // passes that null on.
      if (testRunDataTypeObj == null) {
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "testRunDataTypeObj is null. So returning. ");
        }
        webDataDTO.setErrorCode(108);
        return null;
      }

      if (webDBObj.getNetstormListenerObj() == null) {
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.errorLog(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Netstorm Listener Object not available. Deployment of Web Dashboard is not correct. Please check the files/jars.");
        }
        webDataDTO.setErrorCode(109);
        return null;
      }
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Available Test Run(s) on Server = " + webDBObj.getNetstormListenerObj().getTestRunList() + ", Requested Test Run = " + testRun + ", graphTimeKey = " + testRunDataTypeObj.getHMapKey());
      }
      TestRunData testRunObj = webDBObj.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
      if (testRunObj == null) {
        if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.errorLog(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Test Run Data Object not available on server for test run = " + testRun);
        }
        webDataDTO.setErrorCode(122);
        return null;
      }

      // Using the cached Time Based Test Run Data Object for this key,
      // else an empty one is created and put in cache.
      oldTestRunData = webDBObj.getTBTRDForWebDashboardByKey(testRunDataTypeObj.getHMapKey(), testRun);
      // An empty TBTRD is cached at once under this key, so concurrent and later requests find an
      // object to merge into. Being empty, it makes every requested graph count as missing.
      if (oldTestRunData == null) {
        oldTestRunData = new TimeBasedTestRunData(testRunObj, testRunDataTypeObj.getHMapKey(), testRunDataTypeObj);
        webDBObj.cacheTBTRDOnServer(oldTestRunData, testRun, testRunDataTypeObj);
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Empty Time Based Data Object with Key = " + testRunDataTypeObj.getHMapKey() + " is successfully updated in Cached Map.");
        }
      }

      // The length of the graph key array shows how many graphs the cached object held before this
      // request.
      if (oldTestRunData.getArrGraphUniqueKeyDTO() != null) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Number of Graph available in TBTRD = " + oldTestRunData.getArrGraphUniqueKeyDTO().length);
      }

      // Generating list of graphs not available in current TBTRD
      ArrayList<GraphUniqueKeyDTO> notAvailGraphsList = null;
      
      /* When derived graph numbers are given (saved formula case), all graphs are passed to get the derived DTO. */
      
      if (derivedDataDTOObj == null || (derivedDataDTOObj.getArrDerivedGraphNumber() == null || derivedDataDTOObj.getArrDerivedGraphNumber().length == 0)) {
        // Only graphs the cached object does not yet hold in memory are regenerated. When the
        // cached map is empty, the full requested list itself is returned.
        notAvailGraphsList = this.getNotAvailableDTOList(allGraphDTOList, oldTestRunData);
      } else {
        notAvailGraphsList = allGraphDTOList;
      }

      // The derived graphs are trimmed to numbers absent from the cached object. The result is
      // null when no derived DTO is given or none are missing.
      DerivedDataDTO derivedDataDTOObjNotAvail = this.getDerivedDataDTOForGraphNotAvalInTBTRD (derivedDataDTOObj, oldTestRunData);

      if (debugLevel > 2) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Number of Graph not available in TBTRD = " + notAvailGraphsList.size() + " , notAvailGraphsLIst = " + notAvailGraphsList);
      }
      boolean notAvailGraphsListEmpty = true;
      boolean notAvailDerivedDTOEmpty = true;

      // The two flags make absence explicit: a null list and an empty list both count as nothing
      // missing, and so do a null derived DTO and one with no numbers.
      if(notAvailGraphsList != null && !notAvailGraphsList.isEmpty()) {
        notAvailGraphsListEmpty = false;
      }

      if(derivedDataDTOObjNotAvail != null && derivedDataDTOObjNotAvail.getArrDerivedGraphNumber() != null && derivedDataDTOObjNotAvail.getArrDerivedGraphNumber().length != 0) {
        notAvailDerivedDTOEmpty = false;
      }

      // With nothing missing, the cached object is returned as is. For example, if graphs A and B
      // are requested, the cache holds A and B, and no derived graphs are given, no data is read.
      if(notAvailGraphsListEmpty && notAvailDerivedDTOEmpty) {
        if (debugLevel > 2) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "all Graphs avialble in current TBRD.");
        }
        return oldTestRunData;
      }

      // Generating Time Based TestRun Data Object again for missing graph and stored in hashpmap
      TimeBasedTestRunData newTimeBasedTestRunData = getTimeBasedTRD(testRun, testRunDataTypeObj.getStartTimeInMillis(), testRunDataTypeObj.getEndTimeInMillis(), testRunDataTypeObj.getGranularity(), testRunDataTypeObj, TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(notAvailGraphsList), derivedDataDTOObjNotAvail);
      // The missing graphs were read over the key's own millisecond window and granularity,
      // through getTimeBasedTRD, which picks file or partition reading. A null result sets error
      // 101 and leaves the cached object unchanged.
      if (newTimeBasedTestRunData == null) {
        if (debugLevel > 0) {
          Log.errorLog(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Created newTimeBasedTestRunData from webdashboard is null.");
        }
        webDataDTO.setErrorCode(101);
        return null;
      }

      // The last averaged sample is settled on the new object before its item count is checked and
      // before it is merged.
      newTimeBasedTestRunData.checkAndUpdateLastAveragedSample();
      // A zero item count is only logged, with the cached object's values. The method still goes
      // on to store or merge the new object.
      if (newTimeBasedTestRunData.getDataItemCount() <= 0) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "This TBTRD seems corrupted hence not putting in map and it keeps dataItemCount= "
        + oldTestRunData.getDataItemCount() + ", GraphTimeKey= "
          + testRunDataTypeObj.getHMapKey() + ", GraphUniqueDTO = "
          + Arrays.toString(oldTestRunData.getArrGraphUniqueKeyDTO())
          + ", StartTime= "
          + ExecutionDateTime
          .getDateInFormattedString(testRunDataTypeObj.getStartTimeInMillis())
          + ", EndTime= "
          + ExecutionDateTime
          .getDateInFormattedString(testRunDataTypeObj.getEndTimeInMillis())
          + ", ActivePartionName= "
        + oldTestRunData.getActiveParitionName()
        + ", View By= " + testRunDataTypeObj.getGranularity()
        + ",LastNMins =" + testRunDataTypeObj.getLastNMinutesValue()
        + ",TimeInBack =" + testRunDataTypeObj.getnTimeBackVal()
        + ", =" + testRun
        + ", Current Partition GDF Version= " + oldTestRunData.getCurrentPartitionGDFVersion());
      }

      // Re-reading the cached TBTRD; an empty one is replaced, otherwise the new data is merged into it.
      oldTestRunData = webDBObj.getTBTRDForWebDashboardByKey(testRunDataTypeObj.getHMapKey(), testRun);
      // The cache is read again because another request may have filled or replaced the entry
      // while data was being generated. If the entry is still empty, the new object replaces it
      // and is returned.
      if (oldTestRunData.getHmTimeBasedDTO().isEmpty()) {
        webDBObj.cacheTBTRDOnServer(newTimeBasedTestRunData, testRun, testRunDataTypeObj);
        oldTestRunData = newTimeBasedTestRunData;
      } else {
        // Merges into the cached object hold its monitor. Two requests for the same key therefore
        // merge one after the other, and the NS total run update on that object waits as well.
        synchronized (oldTestRunData) {
          // getting data packets lost between the new and the cached TBTRD when they are still in memory

          long startTimeMlsRequested = newTimeBasedTestRunData.getAbsTimeStamp();
          // The new object's last sample time is compared with the cached object's. Packets fall
          // between them when the new data ends earlier than the cached data.
          long endTimeInMillis = oldTestRunData.getAbsTimeStamp();

          // Packets are filled in only when both times are positive and the new object ends first.
          // For example, if the new object ends at 1,000,000 and the cached one at 1,060,000, the
          // packets the cache returns for that range are added to the new object before the merge.
          if (startTimeMlsRequested > 0l && endTimeInMillis > 0l && startTimeMlsRequested < endTimeInMillis) {
            TestRunPacketCache testRunPacketCacheObj = testRunObj.getTestRunPacketCacheObj();
            if (testRunPacketCacheObj != null) {
              // first put lost packets to new tbtrd
              if (debugLevel > 2)
                Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "getting data packets from specified range : " + startTimeMlsRequested + " to " + endTimeInMillis);
              // Null packets in the returned list are skipped. Each remaining packet is added with
              // putTimeBasedTestRunData in list order.
              ArrayList<data> dataPksList = testRunPacketCacheObj.getPacketsOfSpecifiedRange(startTimeMlsRequested, endTimeInMillis);
              if (dataPksList != null && dataPksList.size() > 0) {
                for (data dataPkt : dataPksList) {
                  if (dataPkt == null)
                    continue;

                  newTimeBasedTestRunData.putTimeBasedTestRunData(dataPkt);
                }
              }
            }
          }
          // The return value of the merge is not used, and the cached object is what this method
          // returns. The merged data must therefore end up in the cached object.
          MergeTimeBasedTestRunData.getCombinedTBTRD(debugLevel, newTimeBasedTestRunData, oldTestRunData);
        }
      }

      // The graph count after the merge should be the earlier count plus the graphs that were
      // generated.
      if (oldTestRunData.getArrGraphUniqueKeyDTO() != null) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "After Merge, Number of Graph available in TBTRD = " + oldTestRunData.getArrGraphUniqueKeyDTO().length);
        if (debugLevel > 2) {
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "After Merge, All GraphList available in TBTRD = " + Arrays.asList(oldTestRunData.getArrGraphUniqueKeyDTO()));
        }
      }

      if (debugLevel > 4) {
        oldTestRunData.logInfo();
      }

      long eTime = System.currentTimeMillis();
      if (debugLevel > 2) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", " Total Time Taken to create TBTRD = " + (eTime - sTime) / 1000 + " seconds.");
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Exception - ", e);
    }
    // Returns the cached or replaced object. After an exception it returns whatever was assigned
    // before the failure, which may be a partly merged object.
    return oldTestRunData;
  }

  /**
   * This method will generate time based test run data, whenever we are requesting for some time period.
   * This method will check partition type of the test run
   *
   * @param testRun
   * @param startTimeStamp
   * @param endTimeStamp
   * @param viewBy
   * @param testRunDataType
   * @param allGraphUKeysList
   * @param derivedDataDTOObj
   */
  public TimeBasedTestRunData getTimeBasedTRD(int testRun, long startTimeStamp, long endTimeStamp, int viewBy, TestRunDataType testRunDataType, GraphUniqueKeyDTO allGraphUKeysList[], DerivedDataDTO derivedDataDTOObj) {
    TimeBasedTestRunData time = null;
    try {
      if (debugLevel > 2) {
        Log.debugLogAlways(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Method Called.");
      }
      // A null listener raises an exception here, which is caught and gives null.
      TestRunData testRunDataObj = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");

      // Data comes from files when the listener has no TestRunData or the partition type is zero
      // or negative. The millisecond bounds are then passed as strings, as the file reader takes
      // them. Otherwise the partition reader gets the TestRunData directly.
      if (testRunDataObj == null || testRunDataObj.getTestRun_Partition_Type() <= 0) {
        time = generateTBTRDByReadingFiles(testRun, startTimeStamp+"", endTimeStamp+"", viewBy, testRunDataType, allGraphUKeysList, derivedDataDTOObj);
      } else {
        time = getTimeBasedTRDInPartitionModeTestRun(testRun, startTimeStamp, endTimeStamp, viewBy, testRunDataType, allGraphUKeysList, derivedDataDTOObj, testRunDataObj);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeBasedTestRunDataByDataKeyForOnline", "", "", "Exception - ", e);
    }

    return time;
  }

  /**
   * This method will create time based test run data object if test run is in partition mode
   * This method firstly search data in aggregate for viewby >= 1hr or in minutes based aggregation when applicable,
   * and then will search data from partitions if data is not available there
   * @param testRun
   * @param startTimeStamp
   * @param endTimeStamp
   * @param viewBy
   * @param testRunDataType
   * @param allGraphUKeysList
   * @param derivedDataDTOObj
   * @param testRunDataObj
   * @return
   */
  public TimeBasedTestRunData getTimeBasedTRDInPartitionModeTestRun(int testRun, long startTimeStamp, long endTimeStamp, int viewBy, TestRunDataType testRunDataType, GraphUniqueKeyDTO allGraphUKeysList[], DerivedDataDTO derivedDataDTOObj, TestRunData testRunDataObj) {

    TimeBasedTestRunData time = null;
    try {

      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Requesting TBTRD. testrun = " + testRun + ", startTimeStamp = " + startTimeStamp + ", endTimeStamp = " + endTimeStamp + ", viewBy = " + viewBy + ", Key = " + testRunDataType.getHMapKey());
      }

      // This means data is already available on server
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Requested TestRunData already available on server. testRun = " + testRun);
      }

      // Creating an empty TBTRD for the TestRunData
      time = new TimeBasedTestRunData(testRunDataObj, testRunDataType.getHMapKey(), testRunDataType);
      // The new object is empty and takes NF data from the instance list when the list is
      // non-empty. That list must therefore have been filled earlier on this instance.
      if(webDashboardNFDataDTOList != null && webDashboardNFDataDTOList.size()>0)
        time.setNfTimeBasedTestRunData(CavNFUtils.getNFTimeBasedTestRunData(webDashboardNFDataDTOList));

      // viewBy is in seconds. A value of 3600 or more (one hour or more) is first read from the
      // hourly aggregate partition. A smaller value, such as 300, uses minutes-based aggregation
      // when the TestRunData allows it, and otherwise reads raw partitions directly.
      if (viewBy >= 3600) {
        testRunDataObj.generateTBTRDFromAggregatePartition(time, testRunDataType, viewBy, startTimeStamp, endTimeStamp, allGraphUKeysList, derivedDataDTOObj);

        // time was created above and cannot be null here, so the check reduces to the item count.
        // The fallback fills the same object from the normal partitions.
        if (time == null || time.getDataItemCount() <= 0) {
          Log.errorLog(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Data not availble in aggreagate cache for key = " + testRunDataType + ". Going to create data from test run partitions.");
          testRunDataObj.processAndGetTBTRDFromCache(time, testRunDataType, testRunDataObj.getSessionObjectForNormalPartitions(), viewBy, startTimeStamp, endTimeStamp, allGraphUKeysList, derivedDataDTOObj);
        }
      } else {
        if (testRunDataObj.isMinutesAggrApplicable(viewBy)) {
          testRunDataObj.fetchDataFromMinutesBasedAggregation(time, testRunDataType, viewBy, startTimeStamp, endTimeStamp, allGraphUKeysList, derivedDataDTOObj);
          // As with the hourly path, an empty result from minutes aggregation falls back to
          // reading normal partitions into the same object.
          if (time == null || time.getDataItemCount() <= 0) {
            Log.errorLog(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Unable to create data from minutes based aggregation for key = " + testRunDataType.getHMapKey() + ", Going to create data fron TestRun Partitions.");
            testRunDataObj.processAndGetTBTRDFromCache(time, testRunDataType, testRunDataObj.getSessionObjectForNormalPartitions(), viewBy, startTimeStamp, endTimeStamp, allGraphUKeysList, derivedDataDTOObj);
          }
        } else // create data from test run partitions
        {
          testRunDataObj.processAndGetTBTRDFromCache(time, testRunDataType, testRunDataObj.getSessionObjectForNormalPartitions(), viewBy, startTimeStamp, endTimeStamp, allGraphUKeysList, derivedDataDTOObj);
        }
      }
    } catch (Exception e) {
      Log.errorLog(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Exception in Getting TBTRD object.");
      Log.stackTraceLog(className, "getTimeBasedTRDInPartitionModeTestRun", "", "", "Exception - ", e);
      // On an exception this method returns null, not the partly filled object.
      return null;
    }
    return time;
  }

  /**
   * This method will filter graph which is not available in the current test run based data object, in memory
   * @param allGraphUKeysList
   * @param previousTimeBasedTestRunData
   * @return
   */
  public ArrayList<GraphUniqueKeyDTO> getNotAvailableDTOList(ArrayList<GraphUniqueKeyDTO> allGraphUKeysList, TimeBasedTestRunData previousTimeBasedTestRunData) {
    // Returns the requested graphs that the cached object does not hold in memory, in request
    // order and with duplicates kept. The result is an empty list when all are present and null on
    // a null request list. A null cached object raises an exception, which gives null.
    ArrayList<GraphUniqueKeyDTO> notAvailGraphsList = null;
    try {
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "getNotAvailableDTOList", "", "", "Method Called.");
      }

      if (allGraphUKeysList == null) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getNotAvailableDTOList", "", "", "Graph List must not be null.");
        }
        return null;
      }

      // When the cached object holds no time-based DTOs, the caller's own list is returned, not a
      // copy. Changes to the result therefore change the request list.
      if (previousTimeBasedTestRunData.getHmTimeBasedDTO().isEmpty()) {
        return allGraphUKeysList;
      }
      notAvailGraphsList = new ArrayList<GraphUniqueKeyDTO>();

      for (int i = 0; i < allGraphUKeysList.size(); i++) {
        // Null entries in the request are skipped rather than reported as missing.
        if (allGraphUKeysList.get(i) == null) {
          continue;
        }
        if (!previousTimeBasedTestRunData.isGraphExistInMemory(allGraphUKeysList.get(i))) {
          notAvailGraphsList.add(allGraphUKeysList.get(i));
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getNotAvailableDTOList", "", "", "Exception = ", e);
      return null;
    }
    return notAvailGraphsList;
  }

  /**
   * This method will generate time based test run data from files for graphs not available in the cached
   * data object and merge them into it, if caching is allowed for the test run.
   * @param webDataDTO
   * @param testRun
   * @param allGraphDTOList
   * @param testRunDataTypeObj
   * @param derivedDataDTOObj
   * @return
   */
  public TimeBasedTestRunData generateTBTRDForOffline (WebDashboardDataDTO webDataDTO, int testRun, ArrayList<GraphUniqueKeyDTO> allGraphDTOList, TestRunDataType testRunDataTypeObj, DerivedDataDTO derivedDataDTOObj) {
    ArrayList<GraphUniqueKeyDTO> notAvailGraphsList = null;
    DerivedDataDTO derivedDataDTOObjNotAvail = null;
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "generateTBTRDForOffline", "","", "method called. testRun = " + testRun);
      }
      WebDashboard webDBObj = DashboardServerStartup.webDashboard;

      // 1. Checking for Time Based TestRun DTO
      if (testRunDataTypeObj == null) {
        // Error 108 is set on the response DTO, as on the online path, when no TestRunDataType is
        // given.
        if (debugLevel > 0) {
          Log.errorLog(className, "generateTBTRDForOffline", "","", "testRunDataTypeObj is null. So returning.");
        }
        webDataDTO.setErrorCode(108);
        return null;
      }

      String userSTTime = testRunDataTypeObj.getStartDateTime();
      String userETTime = testRunDataTypeObj.getEndDateTime();
      String hMapKey = testRunDataTypeObj.getHMapKey();

      int viewBy = testRunDataTypeObj.getGranularity();
      boolean isRegenData = false;
      TimeBasedTestRunData oldTestRunData = null;

      // The result is cached only for a running test run or a test the CommonUtils check reports
      // as not online. An online test that is not running leaves oldTestRunData null, so nothing
      // is cached and every requested graph is read.
      if( (webDBObj.getNetstormListenerObj() != null && webDBObj.getNetstormListenerObj().isRunningTestRun(testRun))  || (!new CommonUtils().isTestIsOnline(testRun + "")) ) {
        oldTestRunData = webDBObj.getTBTRDForWebDashboardByKey(hMapKey, testRun); // check old webPeriodicDataObj contains Graph Time data or not

        // This will be true if data not available in hashMap, So going to put new empty data object in hashMap.
        if (oldTestRunData == null ) {
          // The placeholder is built with the no-argument constructor, unlike the online path, so
          // it carries no TestRunData or key. Later readers replace it once it is found empty.
          oldTestRunData = new TimeBasedTestRunData();
          webDBObj.cacheTBTRDOnServer(oldTestRunData, testRun, testRunDataTypeObj);
          if (debugLevel > 1) {
            Log.debugLogAlways(className, "generateTBTRDForOffline", "","", "Empty Time Based Data Object with Key = " + testRunDataTypeObj.getHMapKey() + " is successfully updated in Cached Map.");
          }
        }
      } else {
        Log.errorLog(className, "generateTBTRDForOffline", "","", testRun +", is online but not running with -S gui option. So not caching data.");
      }

      // Generating list of graphs not available in current TBTRD
      if (oldTestRunData != null && (derivedDataDTOObj == null || (derivedDataDTOObj.getArrDerivedGraphNumber() != null && derivedDataDTOObj.getArrDerivedGraphNumber().length == 0))) {
        // Missing normal graphs are computed only when a cached object exists and the derived DTO
        // is null or has a non-null, zero-length number array. A non-empty or null number array
        // sends the full graph list, as does having no cached object.
        notAvailGraphsList = this.getNotAvailableDTOList(allGraphDTOList, oldTestRunData);
      } else {
        notAvailGraphsList = allGraphDTOList;
      }

      // With no cached object all requested derived graphs are used; otherwise this gives null when
      // no derived graph is missing.
      if(derivedDataDTOObj != null )
        derivedDataDTOObjNotAvail = (oldTestRunData == null) ? derivedDataDTOObj : this.getDerivedDataDTOForGraphNotAvalInTBTRD(derivedDataDTOObj, oldTestRunData);

      // If no cached object exists, all derived graphs are kept, so the emptiness checks below
      // decide on the full request.
      boolean notAvailGraphsListEmpty = true;
      if ( notAvailGraphsList != null && !notAvailGraphsList.isEmpty() ) {
        notAvailGraphsListEmpty = false;
      }

      boolean derivedDataDTOObjNotAvailEmpty = true;
      if ( derivedDataDTOObjNotAvail != null && derivedDataDTOObjNotAvail.getArrDerivedGraphNumber() != null && derivedDataDTOObjNotAvail.getArrDerivedGraphNumber().length != 0 ) {
        derivedDataDTOObjNotAvailEmpty = false;
      }

      // When nothing is missing the cached object is returned. With no cache and an empty request,
      // that object is null.
      if ( notAvailGraphsListEmpty && derivedDataDTOObjNotAvailEmpty ) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "generateTBTRDForOffline", "","","All requested graphs are available in current TBTRD" + hMapKey + ". Returning existing TBTRD for testRun = " + testRun);
        }
        return oldTestRunData;
      }else{
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "generateTBTRDForOffline", "","","TBTRD already available for key" + hMapKey + ". Going to generate TBTRD for non active graphs. testRun = " + testRun);
        }
      }

      // Generating Time Based TestRun Data Object again for only missing graph and will merge with existing oldWebPeriodicData
      if (notAvailGraphsList != null ) {
         // Only the normal graph count is logged. Derived graphs are passed in their own DTO.
         if (notAvailGraphsList.size() > 0) 
           Log.debugLogAlways(className, "generateTBTRDForOffline", "","","Number of Normal Graphs to be merged with Current TBTRD is =" + notAvailGraphsList.size());
      }

      // Files are read over the user's start and end date-time strings from the TestRunDataType at
      // its granularity, for only the missing graphs and derived graphs.
      TimeBasedTestRunData newOfflineTBTRD = generateTBTRDByReadingFiles(testRun, userSTTime, userETTime, viewBy, testRunDataTypeObj, TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(notAvailGraphsList), derivedDataDTOObjNotAvail);

      if (newOfflineTBTRD == null) {
        Log.errorLog(className, "generateTBTRDForOffline", "", "", "Getting Requested TBTRD null while activating new graphs for testRun = " + testRun + ", key = " + testRunDataTypeObj.getHMapKey());
        webDataDTO.setErrorCode(101);
        return null;
      }


      // The caching test is run again after the read because the run state may have changed during
      // it. The same condition decides whether the result goes into the shared cache.
      if((webDBObj.getNetstormListenerObj() != null && webDBObj.getNetstormListenerObj().isRunningTestRun(testRun))  || (!new CommonUtils().isTestIsOnline(testRun + ""))){

        TimeBasedTestRunData newOfflineTBTRDFromMap = webDBObj.getTBTRDForWebDashboardByKey(testRunDataTypeObj.getHMapKey(), testRun);

        // A cached entry that is still empty is replaced by the new object, which is returned
        // without a merge.
        if (newOfflineTBTRDFromMap.getHmTimeBasedDTO().isEmpty()) {
          webDBObj.cacheTBTRDOnServer(newOfflineTBTRD, testRun, testRunDataTypeObj);
          return newOfflineTBTRD;
        }

        // The new object's GraphNames is set on the cached object first, so the merged graphs can
        // be resolved by name. The new data is then settled and merged, and the cached object is
        // returned.
        if (isRegenData == false) {
          GraphNames tempGraphNames = newOfflineTBTRD.getGraphNamesObj();
          newOfflineTBTRDFromMap.setGraphNamesObj(tempGraphNames);

          newOfflineTBTRD.checkAndUpdateLastAveragedSample();
          MergeTimeBasedTestRunData.getCombinedTBTRD(ModuleDebugLevel.webDashboardLogs, newOfflineTBTRD, newOfflineTBTRDFromMap);
          return newOfflineTBTRDFromMap;
        }

        if (debugLevel > 0){
          Log.debugLogAlways(className, "generateTBTRDForOffline", "","", "Requested Graph Time data not available in Offline HashMap for testRun , so going to put in Cache for =" + testRun + ", key = " + testRunDataTypeObj.getHMapKey());
        }
        webDBObj.cacheTBTRDOnServer(newOfflineTBTRD, testRun, testRunDataTypeObj);

      } else {
        Log.errorLog(className, "generateTBTRDForOffline", "", "", testRun +", is online but not running with -S gui option. So not caching data.");
      }
      return newOfflineTBTRD;
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRDForOffline", "", "", "Exception = ", e);
    }
    return null;
  }

  /**
   * Reads a TBTRD from test run files. A ReportData in reporting mode carries the derived DTO, a
   * GraphNames object is created and extended with NF graphs, and the fixed arguments to
   * getReqTimeBasedTestRunData are passed as they stand. Start and end are date-time strings in
   * the format the reader accepts. Exceptions give null.
   */
  public TimeBasedTestRunData generateTBTRDByReadingFiles(int testRun, String startDateTime, String endDateTime, int viewBy, TestRunDataType testRunDataTypeObj,  GraphUniqueKeyDTO[] allGraphDTOArr, DerivedDataDTO derivedDataDTOObj) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "generateTBTRDByReadingFiles", "", "", "Method called.Test Run Data not available on Server, Creating TBTRD Data from files. Test Run Number = " + testRun);
      }
      TimeBasedTestRunData timeBasedTestRunData = null;

      ReportData reportDataObj = new ReportData(testRun);

      reportDataObj.reporting = true;
      reportDataObj.setDerivedDataDTO(derivedDataDTOObj);
      GraphNames gObj = reportDataObj.createGraphNamesObj();
      NFTimeBasedTestRunData nfTimeBasedTestRunDataObj = null;

      // Each NF DTO adds its graphs to the GraphNames object before the read, so the reader can
      // resolve them. The NF TBTRD is built from the same instance list.
      if(webDashboardNFDataDTOList != null && webDashboardNFDataDTOList.size() > 0) {
        for(WebDashboardNFDataDTO dto : webDashboardNFDataDTOList) {
          GraphNameUtils.updateGraphNamesObjForNF(ModuleDebugLevel.graphNamesLogs, gObj, dto);
        }
        nfTimeBasedTestRunDataObj = CavNFUtils.getNFTimeBasedTestRunData(webDashboardNFDataDTOList);
      }

      String testDurationFormatted = "NA";

      // The sampling interval passed in comes from the GraphNames created for this read.
      timeBasedTestRunData = reportDataObj.getReqTimeBasedTestRunData(true, startDateTime, endDateTime, testDurationFormatted, viewBy, testRunDataTypeObj.getType(), true, gObj.getInterval(), 9, "netstorm", allGraphDTOArr, testRunDataTypeObj, null, nfTimeBasedTestRunDataObj, gObj);

      return timeBasedTestRunData;
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRDByReadingFiles", "", "", "Exception = ", e);
      return null;
    }
  }

  /**
   * Returns a derived DTO holding only the derived graph numbers the TBTRD lacks, with matching
   * entries from the parallel arrays. It returns null when the input is null, has no numbers, or
   * nothing is missing, and also on any exception. For example, numbers [5,7,9] with 7 present
   * give [5,9], with names and formulas taken from indexes 0 and 2.
   */
  public DerivedDataDTO getDerivedDataDTOForGraphNotAvalInTBTRD (DerivedDataDTO derivedDataDTOObj, TimeBasedTestRunData currentTBTRD) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getDerivedDataDTOForGraphNotAvalInTBTRD", "", "", "Method Called.");
      }
      if (derivedDataDTOObj == null) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getDerivedDataDTOForGraphNotAvalInTBTRD", "", "", "derivedDataDTOObj is null. So returning..");
        }
        return null;
      }

      // Current time based data object must not be null.
      if (currentTBTRD == null) {
        // Without a TBTRD nothing can be compared, so null is returned. A caller given null treats
        // derived graphs as not missing.
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getDerivedDataDTOForGraphNotAvalInTBTRD", "", "", "timeBasedTestRunData is null. So returning..");
        }
        return null;
      }

      DerivedDataDTO newDerivedDataDTOObj = new DerivedDataDTO();

      //Iterate over DerivedDataDTO to generate DerivedDataDTO which is not generated in current TimeBasedTestRunData
      ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<Integer>();
      // The name, formula, pattern formula and pattern arrays are indexed by the same position as
      // the number array. They must be at least as long as that array, or indexing throws and the
      // method returns null.
      ArrayList<String> arrDerivedGraphName = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphFormula = new ArrayList<String>();
      ArrayList<String> arrPatternFormula = new ArrayList<String>();
      ArrayList<String> arrPattern = new ArrayList<String>();
      ArrayList<Integer> arrDerivedGroupId = new ArrayList<Integer>();
      ArrayList<Integer> arrDerivedGraphId = new ArrayList<Integer>();

      int[] inDerivedGraphNumber = derivedDataDTOObj.getArrDerivedGraphNumber();

      if (inDerivedGraphNumber == null || inDerivedGraphNumber.length == 0) {
        return null;
      }

      for (int i = 0; i < inDerivedGraphNumber.length; i++) {
        // isDerivedGraphExist gives false on any failure, so a graph whose presence cannot be
        // checked is treated as missing and generated again.
        if (!isDerivedGraphExist(inDerivedGraphNumber[i], currentTBTRD)) {  // Check if Derived Number present in current time based data, If not then add to new DerivedDataDTO object
          arrDerivedGraphNumber.add(inDerivedGraphNumber[i]);
          arrDerivedGraphName.add(derivedDataDTOObj.getArrDerivedGraphName()[i]);
          arrDerivedGraphFormula.add(derivedDataDTOObj.getArrDerivedGraphFormula()[i]);
          // Null pattern formulas and patterns are kept as null entries, so those output arrays
          // line up with the number array by index.
          arrPatternFormula.add(derivedDataDTOObj.getArrPatternFormula()[i]);
          arrPattern.add(derivedDataDTOObj.getArrPattern()[i]);
          // Group ids and graph ids are copied only when their arrays reach index i. Those outputs
          // can therefore be shorter than the number array, and then no longer line up by index.
          if (derivedDataDTOObj.getArrDerivedGroupId() != null && derivedDataDTOObj.getArrDerivedGroupId().length > i) {
            arrDerivedGroupId.add(derivedDataDTOObj.getArrDerivedGroupId()[i]);
          }
          if (derivedDataDTOObj.getArrDerivedGraphId() != null && derivedDataDTOObj.getArrDerivedGraphId().length > i) {
            arrDerivedGraphId.add(derivedDataDTOObj.getArrDerivedGraphId()[i]);
          }
        }
      }

      newDerivedDataDTOObj.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumber));
      newDerivedDataDTOObj.setArrDerivedGraphFormula(arrDerivedGraphFormula.toArray(new String[arrDerivedGraphFormula.size()]));
      newDerivedDataDTOObj.setArrDerivedGraphName(arrDerivedGraphName.toArray(new String[arrDerivedGraphName.size()]));
      newDerivedDataDTOObj.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
      newDerivedDataDTOObj.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
      // The id arrays are set only when the input had them, so the new DTO keeps its default for
      // ids the request never carried.
      if (derivedDataDTOObj.getArrDerivedGroupId() != null)
        newDerivedDataDTOObj.setArrDerivedGroupId(rptUtilsBean.convertArrayListToIntArray(arrDerivedGroupId));
      if (derivedDataDTOObj.getArrDerivedGraphId() != null)
        newDerivedDataDTOObj.setArrDerivedGraphId(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphId));

      // An empty result becomes null, so callers see "nothing missing" the same way as "no derived
      // graphs requested".
      if(newDerivedDataDTOObj.getArrDerivedGraphNumber().length == 0)
        return null;
      return (DerivedDataDTO)DeepCopy.copy(newDerivedDataDTOObj, "DerivedDataDTO");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDerivedDataDTOForGraphNotAvalInTBTRD", "", "", "Exception", e);
      return null;
    }
  }

  /**
   * This method will check if the derived graph is available in the given time based data object.
   * @param derivedGraphNumber
   * @param timeBasedTestRunData
   * @return
   */
  private boolean isDerivedGraphExist(int derivedGraphNumber, TimeBasedTestRunData timeBasedTestRunData) {
    // Looks the number up in the derived processor's number collection. A null processor or
    // collection throws, which is logged and gives false.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "isDerivedGraphExist", "", "", "Method Called. derivedGraphNumber = " + derivedGraphNumber);
      }

      // Checking if derived graph is availabel in Current Time Based TestRun Data.
      if (timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers().contains(derivedGraphNumber)) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "isDerivedGraphExist", "", "", "Exception - ", e);
    }

    return false;
  }

  /**
   * This method will initiate processing to get data for DB Graphs
   * @param timeBasedTestRunData
   * @param testRun
   * @param testRunDataType
   * @param allGraphUKeysList
   */
  public void getDataForDBGraphs(TimeBasedTestRunData timeBasedTestRunData, 
    int testRun, 
    TestRunDataType testRunDataType, 
    ArrayList<GraphUniqueKeyDTO> allGraphUKeysList) {

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getDataForDBGraphs", "", "", "Method Called.");
      }

      if (timeBasedTestRunData == null) {
        if (debugLevel > 2) {
          Log.errorLog(className, "getDataForDBGraphs", "", "", "Time Based Object must not be null.");
        }
        return;
      }
      DBGraphsDataProcessor dbGraphsDataProcessor = new DBGraphsDataProcessor();
      // check db Graphs are present+is merged or not
      ArrayList<GraphUniqueKeyDTO> allDBGraphUKeysList = dbGraphsDataProcessor.checkDBRelatedGraphs(allGraphUKeysList);

      // A null or empty DB graph list ends processing here, so requests without DB graphs leave
      // the TBTRD's processor untouched.
      if (allDBGraphUKeysList == null || allDBGraphUKeysList.size() == 0) {
        if (debugLevel > 2) {
          Log.errorLog(className, "getDataForDBGraphs", "", "", "DB graph not available in this for requested graphs with graph time key = " + testRunDataType.getHMapKey() + ".");
        }
        return;
      }

      //check BCI metaData is available or not.
      MetaDataOutput[] arrMetaDataOutputs = null;
      // The window comes from the graph-time key stored on the TBTRD. Index 0 is the start and
      // index 1 the end. A failure in this block is logged and leaves the metadata null, which
      // leads to the early return below.
      try {
        long[] startAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(testRun, timeBasedTestRunData.getTestRunDataTypeObj());
        CommonParamInput commonParamInput = new CommonParamInput();
        commonParamInput.setStartTime(startAndEndTime[0]);
        commonParamInput.setEndTime(startAndEndTime[1]);
        commonParamInput.setTestRun(testRun);
        arrMetaDataOutputs = BTInfoUtils.getBTMetaData(commonParamInput);

      } catch (Exception e) {
        Log.stackTraceLog(className, "getDataPacketsFromLastSampleTime", "", "", "Exception - ", e);
      }

      if (arrMetaDataOutputs == null) {
        if (debugLevel > 2) {
          Log.errorLog(className, "getDataForDBGraphs", "", "", "Error while getting meta data information for testRun = " + testRun);
        }
        return;
      }
      GraphNames gNames = timeBasedTestRunData.getGraphNamesObj();

      int timeInfoInterval = -1; //by default auto
      if (testRunDataType.getGranularity() == -1) {
        // For auto granularity (-1), the GraphNames interval in milliseconds is turned into
        // seconds. For example, 60,000 gives 60. Any other granularity leaves -1 for init.
        timeInfoInterval = gNames.getInterval() / 1000;
      }

      //init db graph data processor
      dbGraphsDataProcessor.init(testRun, timeInfoInterval, testRunDataType, allDBGraphUKeysList, arrMetaDataOutputs, null, null);

      // The new processor absorbs the data of the one already on the TBTRD and then replaces it,
      // so DB graphs from earlier requests survive.
      if (timeBasedTestRunData.getDbGraphsDataProcessor() != null) {
        dbGraphsDataProcessor.mergeDBGraphsData(timeBasedTestRunData.getDbGraphsDataProcessor());
      }

      timeBasedTestRunData.setDbGraphsDataProcessor(dbGraphsDataProcessor);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForDBGraphs", "", "", "Exception - ", e);
    }
  }

  public List<WebDashboardNFDataDTO> getWebDashboardNFDataDTOList() {
    return webDashboardNFDataDTOList;
  }

  public void setWebDashboardNFDataDTOList(List<WebDashboardNFDataDTO> webDashboardNFDataDTOList) {
    this.webDashboardNFDataDTOList = webDashboardNFDataDTOList;
  }

  /**
   * This method will apply graph time on parameters coming from request
   * @param graphTimeBeanParam
   * @return
   */
  public WebDashboardDataDTO getCurrentVisibleGraphsDataByGraphTimeAndViewBy(GraphTimeBeanParam graphTimeBeanParam) {
    long sTime = System.currentTimeMillis();
    WebDashboardDataDTO webDataDTO = new WebDashboardDataDTO();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Method Called.");
      }

      long sTimeOfApplyingGraphTime = System.currentTimeMillis();
      // A non-numeric test run number throws here. The catch block then returns the still empty
      // DTO.
      int testRun = Integer.parseInt(graphTimeBeanParam.getTestRun());
      String userName = graphTimeBeanParam.getUserName();
      String selectedPreset = graphTimeBeanParam.getSelectedPreset();
      String userStartDate = graphTimeBeanParam.getStartDate();
      String userStartTime = graphTimeBeanParam.getStartTime();
      String userEndDate = graphTimeBeanParam.getEndDate();
      String userEndTime = graphTimeBeanParam.getEndTime();
      String viewBy = graphTimeBeanParam.getViewBy();
      String viewByValue = graphTimeBeanParam.getViewByValue();
      String eventDay = graphTimeBeanParam.getEventDay();
      String client_connection_key = graphTimeBeanParam.getClient_connection_key();
      boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBeanParam.getIsIncludeCurrentData());
      boolean isRunning = Boolean.parseBoolean(graphTimeBeanParam.getIsRunning());
      boolean isOnline = Boolean.parseBoolean(graphTimeBeanParam.getIsOnline());
      String productName = graphTimeBeanParam.getProductName();
      String productKey = graphTimeBeanParam.getProductKey();
      boolean isCompared = graphTimeBeanParam.isCompared();
      boolean isShowDiscontinuedGraphs = graphTimeBeanParam.isShowDiscontinuedGraphs();
      String timeFormat = graphTimeBeanParam.getSelTimeFormat();
      String eventName = graphTimeBeanParam.getEventName();

      //Solve user time format issue
      String userStHMS = null;
      // NetStorm and NetCloud requests already carry seconds. Other products get ":00" appended,
      // for example "10:15" becomes "10:15:00". A null product also gets the suffix.
      if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) {
        userStHMS = userStartTime;
      } else {
        userStHMS = userStartTime + ":00";
      }
      CommonUtils common2 = new CommonUtils();

      String testStartTime = common2.getTestRunStartTime(testRun, client_connection_key);
      int partitionType = common2.getTestRunPartitionType(testRun, client_connection_key);
      // The duration from CommonUtils is a starting value. It may be replaced from the offline
      // cache or clipped to the last sample time below.
      long testDuration = common2.getTestRunDuration(testRun, partitionType, client_connection_key);
      // For offline requests, a cached offline TBTRD map for this run gives the duration, when its
      // result is non-zero.
      if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null && !isOnline) {
        LinkedHashMap<String, TimeBasedTestRunData> hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);
        if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0) {
          long Tempduration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, testStartTime, testRun);
          if(Tempduration != 0)
            testDuration = Tempduration;
        } else {
          if(debugLevel > 1) {
            Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "hmOfflineTBTRD is not available for testRun =" + testRun);
          }
        }
      }
      if(isOnline) {
        // For online requests the duration is clipped so the window ends at the last sample. For
        // example, start 1,000,000 and duration 600,000 with the last sample at 1,300,000 give a
        // duration of 300,000.
        long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long endTimeStamp = common2.getTestRunLastSampleTime(DashboardServerStartup.webDashboard, testRun);
        long testRunEndTimeStamp = startTimeStamp + testDuration;
        if(testRunEndTimeStamp > endTimeStamp) {
          testDuration = endTimeStamp - startTimeStamp;
          if(debugLevel > 2) {
            Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "calculated TR endTime is greater than lastSampleTime: testRunEndTimestamp = " + testRunEndTimeStamp + ", lastSampleTime = " + endTimeStamp + ", tRStartTime = " + startTimeStamp + " ,testDuration = " + testDuration);
          }
        }
        if(debugLevel > 0) {
          Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", " after validating testRun duration : testRun = " + testRun + ", testStartTime = " + testStartTime + ", testDuration = " + testDuration + ", lastSampleTime = " + endTimeStamp + ", tRStartTime = " + startTimeStamp);
        }
      }
      // The progress interval is in milliseconds. It becomes the default viewBy interval in
      // seconds further down.
      long progressInterval = common2.getTestRunProgressInterval(testRun, client_connection_key);
      boolean isNDEContinuous = common2.isNdeContinuousMode(testRun, client_connection_key);

      String userETHMS = null;
      if (productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"))) {
        userETHMS = userEndTime;
      } else {
        try {
          if (userEndTime != null) {
            // Only the second colon-separated field is read, and only when there is no letter or
            // listed symbol.
            String etTimeArray[] = userEndTime.split(":");

            //checking for other integer format at/after the minute/second time
            Pattern p = Pattern.compile("[A-Za-z]");
            // Any letter, space or listed symbol makes the end time get ":00" appended as it
            // stands.
            Pattern p1 = Pattern.compile("[-!$%^&*()+|~=`{}/<>?,.@# ]");
            Matcher m = p.matcher(userEndTime.trim());
            Matcher m1 = p1.matcher(userEndTime.trim());
            if (m.find() || m1.find()) {
              userETHMS = userEndTime.trim() + ":00";
            }  else {
              // A value of 59 in the second field gets ":59" so the last unit is fully included,
              // for example "10:59" becomes "10:59:59". Otherwise ":00" is appended, so "10:30"
              // becomes "10:30:00". A parse or index failure also falls back to ":00". A null end
              // time leaves the result null.
              int sec = Integer.parseInt(etTimeArray[1]);
              if (sec == 59) {
                userETHMS = userEndTime + ":59";
              } else {
                userETHMS = userEndTime.trim() + ":00";
              }
            }
          }
        } catch (Exception e) {
          Log.stackTraceLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Exception = ", e);
          userETHMS = userEndTime.trim() + ":00";
        }
      }

      SelectedPresetWinData selPreWinData = new SelectedPresetWinData(productName);
      HashSet<String> userEventList = selPreWinData.getUserEventList();
      // For "Event Days", a start or end later than the current time is rejected with error 300.
      // The message quotes the test run end time.
      if (selectedPreset.equals("Event Days")) {
        long sTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(userStartDate + " " + userStHMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long eTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(userEndDate + " " + userETHMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long currentTimeStamp = System.currentTimeMillis();

        long testRunStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long testRunEndTimeStamp = testRunStartTimeStamp + testDuration;
        if (sTimeStamp > currentTimeStamp || eTimeStamp > currentTimeStamp) {
          webDataDTO.setErrorCode(300);
          String date = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunEndTimeStamp, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          webDataDTO.setErrorMessage("Time period cannot be more than test run end time " + date);
          return webDataDTO;
        }
      }

      long testRunStartTimeStamp = 0;
      // A preset that matches a user event file ("<preset>.json") must lie inside the test run
      // window. A start before the run start or an end after start plus duration gives error 300.
      if (userEventList != null && userEventList.size() > 0 && userEventList.contains(selectedPreset.trim() + ".json")) {
        testRunStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(userStartDate + " " + userStHMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long testRunEndTimeStamp = testRunStartTimeStamp + testDuration;
        long endTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(userEndDate + " " + userETHMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

        if ((startTimeStamp < testRunStartTimeStamp || endTimeStamp > testRunEndTimeStamp)) {
          webDataDTO.setErrorCode(300);
          webDataDTO.setErrorMessage("Selected Preset Start& End Date Time is not in range of Test Run Start & End Date Time.");
          return webDataDTO;
        }
      }
      // A named event saves its period, view by and discontinued flag. "NA" and "undefined" count
      // as no event.
      if (eventName != null && !eventName.equals("NA") && !eventName.equals("undefined")) {
        CommonUtils.saveEventTimePeriod(eventName, userStartDate, userStHMS, userEndDate, userETHMS, viewBy, viewByValue, isShowDiscontinuedGraphs);
      }
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Applying Graph Time. DTO = " + graphTimeBeanParam.toString());
      }

      // The default interval is the progress interval in seconds, for example 10,000 ms gives 10.
      // "auto" gives -1. Any other value except "undefined" is converted by ViewByUtils, and a
      // null value keeps the default.
      int viewbyInterval = (int) progressInterval / 1000;

      if (viewByValue != null && viewByValue.toLowerCase().equals("auto")) {
        viewbyInterval = -1;
      } else if (viewByValue != null && !viewByValue.equals("undefined")) {
        viewbyInterval = ViewByUtils.convertViewByValueInSeconds(viewByValue);
      }

      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", " testStartTime = " + testStartTime + ", testDuration in long = " + testDuration + ", partitionType = " + partitionType + ", progressInterval = " + progressInterval + ", isNDEContinuousMode = " + isNDEContinuous + ", selectedPreset = " + selectedPreset);
      }
      webDataDTO.setGraphTime(selectedPreset);

      if (selectedPreset.equals("Custom")) {

        long sessionRunningTime = 0;
        // For Custom, the session running time is the last packet's timestamp when the run is
        // running and the request is online. Otherwise it stays 0 for the validator.
        if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline) { //running
          TestRunData testRunData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
          if(testRunData != null && testRunData.getTestRunPacketCacheObj() != null) {
            if(testRunData.getTestRunPacketCacheObj().getLastDataPacket() != null)
              sessionRunningTime = (long)testRunData.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
          }
        }

        // This is the block of code used to validate CUSTOM window data.
        SelectedPresetWinData selPreWinDataObj = new SelectedPresetWinData(productName,timeFormat,progressInterval);
        // The validator's error code and message are copied to the response. A null validator
        // result sets 101. Any non-zero code ends a Custom request just below, so a result with
        // code 0 lets it continue.
        GraphTimeWinDataDTO graphTimeWinDataDTO = selPreWinDataObj.validateApplyingGraphTime(isOnline, isNDEContinuous, testStartTime, sessionRunningTime, testDuration, userStartDate, userStHMS, userEndDate, userETHMS, viewbyInterval + "", productName);
        if (graphTimeWinDataDTO != null) {
          webDataDTO.setErrorCode(graphTimeWinDataDTO.getErrorCode());
          webDataDTO.setErrorMessage(graphTimeWinDataDTO.getErrorMessage());
        } else {
          Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "message json Object is either null or data is not availablel.");
          webDataDTO.setErrorCode(101);
        }
      }

      long eTimeOfApplyingGraphTime = System.currentTimeMillis();
      Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Processing and validating Inputs = " + ExecutionDateTime.getTimeInFormattedString(eTimeOfApplyingGraphTime - sTimeOfApplyingGraphTime) + ".");

      WebFavoriteUtils webFavoriteUtilsObj = null;
      // The multi-DC flag picks the WebFavoriteUtils constructor. The same flag is applied to the
      // favorite handler and the response fill later on.
      if(graphTimeBeanParam.isMultiDc()) {
        webFavoriteUtilsObj = new WebFavoriteUtils(graphTimeBeanParam.isMultiDc());
      } else {
        webFavoriteUtilsObj = new WebFavoriteUtils();
      }

      long sTimeOfGettingTBTRD = System.currentTimeMillis();
      // A custom time period which failed validation is returned with its error
      if (selectedPreset.equals("Custom") && webDataDTO.getErrorCode() != 0) {
        return webDataDTO;
      }
      // The client is looked up by connection key. A client that is not found, or that has no
      // favorite, ends the request with an error code.
      WebDashboardClient webDBClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

      if (webDBClient == null) {
        Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "","WebDashboardClient is not available for client_connection_key = " + client_connection_key);
        webDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDataDTO;
      }

      FavoriteJsonDTO currentFavoriteJsonDTO = webDBClient.getFavoriteJsonDTO();
      if (currentFavoriteJsonDTO == null) {
        Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "","currentFavDTO is null for client_connection_key = " + client_connection_key);
        webDataDTO.setErrorCode(209);
        return webDataDTO;
      }

      PanelJsonInfo[] newPanels = currentFavoriteJsonDTO.getPanelArr();

      // The graph time mode is reset to 0 on the favorite. It is copied into the response after
      // the graph list checks.
      currentFavoriteJsonDTO.setGraphTimeMode((byte) 0);
      // With a global rule, the first metadata entry is sent to the client. When the response asks
      // for the new merge layout, the rule start index is forced to 0.
      if(currentFavoriteJsonDTO.getGlobalRuleInfo() != null) {
          if(currentFavoriteJsonDTO.getGlobalRuleInfo().getMetaDataInfoList() != null && currentFavoriteJsonDTO.getGlobalRuleInfo().getMetaDataInfoList().size() > 0){
            webDataDTO.setMetaDataInfoList(currentFavoriteJsonDTO.getGlobalRuleInfo().getMetaDataInfoList().get(0));
          }
          if(webDataDTO.isNewOpenMergeLayout()) {
              if(currentFavoriteJsonDTO.getGlobalRuleInfo().getGlobalRuleStartIndex() > 0) {
                currentFavoriteJsonDTO.getGlobalRuleInfo().setGlobalRuleStartIndex(0);
              }
          }
          webDataDTO.setGlobalRuleStartPanelIndex(currentFavoriteJsonDTO.getGlobalRuleInfo().getGlobalRuleStartIndex());
      }
      webDBClient.setFavoriteJsonDTO(currentFavoriteJsonDTO);

      WDConfigurationDTO wDConfigDTOObj = null;
      // The client's own configuration is preferred. The server-wide configuration supplies the
      // dynamic dashboard setting when the client has none.
      if (webDBClient.getwDConfigurationDTO() != null) {
        wDConfigDTOObj = webDBClient.getwDConfigurationDTO();
      } else {
        wDConfigDTOObj = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
      }
      int enableDynamic = wDConfigDTOObj.getEnableDynamicWebDashboard();
      webDataDTO.setFavoriteName(currentFavoriteJsonDTO.getFavName());

      // creating TestRunDataType Object based on (View By and Selected Preset) or (Event Day) or (start and end date)
      TestRunDataType testRunDataType = null;

      boolean isSelectNetStormPreset = productName != null && (productName.toLowerCase().equals("netstorm") || productName.toLowerCase().equals("netcloud"));
      boolean isCustomPreset = selectedPreset.toLowerCase().equals("custom") || selectedPreset.toLowerCase().startsWith("specified");
      // For NetStorm or NetCloud, Custom or "specified" presets with elapsed time format treat the
      // user times as offsets from the test start. For example, a start at 10:00:00 with
      // "00:05:00" gives a start of test start + 300,000 ms. The values are passed as millisecond
      // strings.
      if(isSelectNetStormPreset && isCustomPreset && timeFormat != null && timeFormat.toLowerCase().equals("elapsed")) {
        long stTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(userStHMS, ":");
        long etTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + ExecutionDateTime.convertFormattedTimeToMillisecond(userETHMS, ":");
        testRunDataType =  ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, userStartDate, stTimeStamp+"", userEndDate, etTimeStamp+"", viewbyInterval, viewBy, isIncludeCurrentData, isRunning, timeFormat);
      }
      else {

        // Below code for total run update 
        testRunDataType = CommonUtils.getTestRunDataTypeForTotalRun(webDBClient, selectedPreset, viewbyInterval);
        // The total run lookup on the client is tried first. Only when it gives null is the
        // TestRunDataType built from the preset, the user's times and the interval.
        if(testRunDataType == null) { 
          testRunDataType = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, userStartDate, userStHMS, userEndDate, userETHMS, viewbyInterval, viewBy, isIncludeCurrentData, isRunning, timeFormat);
        }
      }

      if (testRunDataType == null) {
        Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "testRunDataType is  null.");
        webDataDTO.setErrorCode(108);
        return webDataDTO;
      }

      currentFavoriteJsonDTO.setShowDiscontinuedGraphs(isShowDiscontinuedGraphs);
      // The earlier graph time is kept so the failure paths below can restore it. With
      // discontinued graphs shown, the favorite's graph time is set to the new key and
      // discontinued GraphNames are built over the window. Otherwise the client's discontinued and
      // merged GraphNames are cleared.
      String oldGraphTime = currentFavoriteJsonDTO.getGraphTime();

      //update discontinued object
      if (isShowDiscontinuedGraphs) {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "isShowDiscontinuedGraphs =" + isShowDiscontinuedGraphs);
        //set user selected timePeriod in favDTO object 
        currentFavoriteJsonDTO.setGraphTime(testRunDataType.getHMapKey());

        new CommonUtils().createGraphNamesForDisconinueGraph(testRun, webDBClient, testRunDataType.getStartTimeInMillis(), testRunDataType.getEndTimeInMillis());
        webDBClient.getFavoriteJsonDTO().setShowDiscontinuedGraphs(isShowDiscontinuedGraphs);

      }else {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "isShowDiscontinuedGraphs =" + isShowDiscontinuedGraphs + ", Resets DiscontinueGraphNameObj and MergedGraphNameObj to null. ");
        //resets the old _19_GraphNames and merged_20_GraphNames Object to null in each reset time period
        webDBClient.setDiscontinueGraphNameObj(null);
        webDBClient.setMergedGraphNameObj(null);
        webDBClient.getFavoriteJsonDTO().setShowDiscontinuedGraphs(isShowDiscontinuedGraphs);
      }

      GraphNames gNamesObj = CommonUtils.getGraphNameObj(webDBClient, testRun);
      WebFavoriteRequestHandler webFavoriteRequestHandler = null;
      if (graphTimeBeanParam.isMultiDc()) {
        webFavoriteRequestHandler = new WebFavoriteRequestHandler(gNamesObj, graphTimeBeanParam.isMultiDc());
      } else {
        webFavoriteRequestHandler = new WebFavoriteRequestHandler(gNamesObj);
      }
      webFavoriteRequestHandler.setUserName(userName);

      // setting up some properties in FavoriteJsonDTO based on there value
      webFavoriteRequestHandler.modifyFavoriteJsonDTOByDerivedAllRule(currentFavoriteJsonDTO);
      // The derived-all rule is applied before the saved rule. The saved rule also gets the
      // dynamic dashboard setting.
      webFavoriteRequestHandler.modifyFavoriteJsonDTOBySavedRule(currentFavoriteJsonDTO, testRun, enableDynamic);

      // The graph list comes from the favorite as modified by both rules above.
      ArrayList<GraphUniqueKeyDTO> allGraphDTOList = webFavoriteUtilsObj.getListOfAllGraphUniqueKeyDTO(debugLevel, currentFavoriteJsonDTO, CommonUtils.getGraphNameObj(webDBClient, testRun));  //getting all graph unique key dtos.

      // An empty list continues as an empty list when the dynamic dashboard is enabled. In
      // multi-DC without it, the favorite is updated and the DTO returned with no error code.
      // Otherwise the graph time is restored and error 206 returned.
      if ((allGraphDTOList == null || allGraphDTOList.size() == 0) ) {
        Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "allGraphDTOList is either null or empty.");

        if(enableDynamic > 0) {
          allGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();

        } else if(enableDynamic <= 0 && graphTimeBeanParam.isMultiDc()) {
          Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "In multiDc ,allGraphDTOList is either null or empty.");
          webFavoriteRequestHandler.updateFavoriteOnGraphTime(webDataDTO,
            currentFavoriteJsonDTO,
            testRunDataType.getHMapKey(),
            selectedPreset,
            testRunDataType.getGranularity()
            ,testRunDataType.getResolutionString(),
            isRunning,
            isIncludeCurrentData,
            userStartDate, userStHMS,
            userEndDate, userETHMS,
            eventDay, timeFormat);
          return webDataDTO;
        }else {
          currentFavoriteJsonDTO.setGraphTime(oldGraphTime);
          webDataDTO.setErrorCode(206);
          return webDataDTO;
        }
      }

      // Even with the dynamic dashboard, an empty list under rule type 0 restores the graph time
      // and returns 206.
      if (allGraphDTOList != null && allGraphDTOList.size() == 0 && currentFavoriteJsonDTO.getRuleType() == 0) {
        currentFavoriteJsonDTO.setGraphTime(oldGraphTime);
        webDataDTO.setErrorCode(206);
        return webDataDTO;
      }

      webDataDTO.setGraphTimeMode(currentFavoriteJsonDTO.getGraphTimeMode());
      // Empty cached TBTRDs for Last_ keys are dropped before any data work, so they are rebuilt
      // instead of served.
      validateTbtrdForLastNKey(isOnline, isRunning, testRun, testRunDataType.getHMapKey(), DashboardServerStartup.webDashboard);

      long eTimeOfGettingTBTRD = System.currentTimeMillis ();
      Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Getting Time Based Data = " + ExecutionDateTime.getTimeInFormattedString(eTimeOfGettingTBTRD - sTimeOfGettingTBTRD) + ". For Key = " + testRunDataType.getHMapKey());

      long sTimeOfGeneratingResponse = System.currentTimeMillis ();
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // The favorite is updated with the new key, preset, granularity and resolution so the client
      // sees the applied period.
      WebFavoriteRequestHandler webFavoriteReqHandler = new WebFavoriteRequestHandler();
      //update favorite dto after applying graph time, so that user gets the current graph time & view by.
      webFavoriteReqHandler.updateFavoriteOnGraphTime(webDataDTO,
        currentFavoriteJsonDTO,
        testRunDataType.getHMapKey(),
        selectedPreset,
        testRunDataType.getGranularity()
        ,testRunDataType.getResolutionString(),
        isRunning,
        isIncludeCurrentData,
        userStartDate, userStHMS,
        userEndDate, userETHMS,
        eventDay, timeFormat);
      // Rule type 1 filters graphs into the favorite, then rebuilds page info from the panel count
      // and the first page entry. Widgets are updated with the panels read before filtering.
      if(currentFavoriteJsonDTO.getRuleType() == 1){
          webFavoriteRequestHandler.filterGraphAndUpdateFav(currentFavoriteJsonDTO, webDataDTO, testRun, testRunDataType, -1);          
          int currentPage = currentFavoriteJsonDTO.getPageInfo().get(0);
          int panelCount = (currentFavoriteJsonDTO.getPanelArr()).length;
          ArrayList newPageList = webFavoriteReqHandler.getNewPageInfo(panelCount, currentPage);
          currentFavoriteJsonDTO.setPageInfo(newPageList);
          
          webFavoriteReqHandler.updateWidgetOnPanel(newPanels, (Integer)newPageList.get(0), currentFavoriteJsonDTO);
      }

      // Creating TBTRD outside cache only when global filter is not enabled
      if(currentFavoriteJsonDTO.getGlobalRuleInfo() == null || currentFavoriteJsonDTO.getGlobalRuleInfo().getFilterByValue() == null || !currentFavoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getEnableFilter()){
          // The helper builds a TBTRD when the requested period is not already cached. This is
          // skipped when a global filter is enabled.
          FavoriteGraphDataUtils favoriteGraphDataUtilsObj = new FavoriteGraphDataUtils();
          favoriteGraphDataUtilsObj.checkAndCreateTBTRDIfOutsideCache(webDataDTO, currentFavoriteJsonDTO, webDBClient, testRunDataType, testRun, graphTimeBeanParam.isMultiDc());
      }      
       
      // Compare mode forces an absolute time format. For presets containing "Event", the dates are
      // checked first. A positive error code from that check returns 101 with a message.
      if(isCompared) {
        if (ModuleDebugLevel.webDashboardLogs > 1) {
          Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "graph time applied in compare mode");
        }
        graphTimeBeanParam.setTimeFormat("Absolute");
        WebDashboardCompareUtils webDashboardCompareUtils = null;
        WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();
        if(graphTimeBeanParam.getSelectedPreset().contains("Event")) {
          webDashboardCompareUtils = new WebDashboardCompareUtils();
          webDashboardStatusDTO = webDashboardCompareUtils.validateDateAndTime(graphTimeBeanParam);
        }

        if(webDashboardStatusDTO.getErrorCode() > 0) {
          Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "getting error code in compare mode, Error DTO" + webDashboardStatusDTO);
          Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Error in Creating Time Based Data for Key = " + testRunDataType.getHMapKey());
          webDataDTO.setErrorCode(101);
          webDataDTO.setErrorMessage("Time Based Data is not available in selected Time Period.");
          return webDataDTO;
        }

        // The first compare branch is the base. Its common graph list is computed and stored, all
        // branches are updated to it, and then the compare TBTRDs are updated for the new period.
        // The list must have at least one branch.
        ArrayList<TimeBasedCompareData> compareBranchList = currentFavoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData();

        WebDashboardCompareData webDashboardCompareData = new WebDashboardCompareData();
        //create merge exist graphsUniqueKeyData
        ArrayList commonCompareGraphTBTRList = webDashboardCompareData.getGraphUniueKeyDTOAndDerivedDTOForCompare(compareBranchList.get(0), client_connection_key);
        compareBranchList.get(0).setCompareCommpareInfo(commonCompareGraphTBTRList);

        //update compare data and graph list for getting common graph
        webDashboardCompareData.updateCompareGraphList(compareBranchList, commonCompareGraphTBTRList);
        //update the TBTRD for on graphTime
        webDashboardCompareData.updateTBTRDOnGraphTime(currentFavoriteJsonDTO.getCompareJsonDTO(), graphTimeBeanParam);

        // The response is replaced by the compare handler's filled DTO. The favorite is then
        // updated again from the first branch's key, granularity and resolution.
        WebDashboardCompareDataRequestHandler webDashboardCompareDataRequestHandler =  new WebDashboardCompareDataRequestHandler();
        //fill common dto for back
        webDataDTO = webDashboardCompareDataRequestHandler.fillDTOForCompareForCommom(webDataDTO, webDBClient, compareBranchList, testRun);

        webDataDTO.setGraphTimeLabel(selectedPreset);
        webFavoriteReqHandler.updateFavoriteOnGraphTime(webDataDTO,
          currentFavoriteJsonDTO,
          compareBranchList.get(0).getTestRunDataTypeObj().getHMapKey(),
          selectedPreset,
          compareBranchList.get(0).getGranularity()
          ,compareBranchList.get(0).getTestRunDataTypeObj().getResolutionString(),
          isRunning,
          isIncludeCurrentData,
          userStartDate, userStHMS,
          userEndDate, userETHMS,
          eventDay, timeFormat);
        webFavoriteReqHandler.changePanelTimeSettingsByFavGlobalTime(currentFavoriteJsonDTO);

          // A numeric view by in seconds becomes a display label. Empty, "Auto" and "NA" values
          // are left without one.
          if(!currentFavoriteJsonDTO.getViewBy().isEmpty() && !currentFavoriteJsonDTO.getViewBy().equals("Auto") && !currentFavoriteJsonDTO.getViewBy().equals("NA"))
                webDataDTO.setViewByLabel(ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(currentFavoriteJsonDTO.getViewBy().trim())));

      } else {
        // Outside compare mode the common favorite data fills the response, with the multi-DC flag
        // set first when requested.
        if (graphTimeBeanParam.isMultiDc()) {
          webDashboardDataRequestHandler.setMultiDCEnv(true);
        }
        webDashboardDataRequestHandler.fillCommonFavoriteDataInWebDashboardData(webDataDTO, webDBClient, testRun);
      }

      long eTimeOfGeneratingResponse = System.currentTimeMillis ();
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Generating Response = " + ExecutionDateTime.getTimeInFormattedString(eTimeOfGeneratingResponse - sTimeOfGeneratingResponse) + ". For Key = " + testRunDataType.getHMapKey());
      }

      // The audit entry names the event only when one is given. "NA" and "undefined" are compared
      // after trimming here.
      if (eventName != null && !eventName.trim().equals("NA") && !eventName.trim().equals("undefined")) {
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "TimePeriod"), ActivityName.TIME_PERIOD_APPLY.getActivityName(), "Time Period '" + selectedPreset + "' with view by " + viewByValue + " with eventname '" + eventName + "' is applied successfully");
      } else {
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "TimePeriod"), ActivityName.TIME_PERIOD_APPLY.getActivityName(), "Time Period '" + selectedPreset + "' with view by " + viewByValue + "' is applied successfully");
      }

    } catch (Exception e) {
      // On an exception the DTO is returned as far as it was filled. The finally block logs the
      // total time on every path, including early returns.
      Log.errorLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Error in applying Time Period in Web Dashboard.");
      Log.stackTraceLog(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Exception = ", e);
    } finally {
      long eTime = System.currentTimeMillis();
      Log.debugLogAlways(className, "getCurrentVisibleGraphsDataByGraphTimeAndViewBy", "", "", "Total Time Taken in Processing Time Period Request = " + ExecutionDateTime.getTimeInFormattedString(eTime - sTime));
    }

    return webDataDTO;
  }


  /**
   * This method will validate tbtrd of the last_N_key
   * @param isOnline
   * @param isRunning
   * @param testRun
   * @param graphTimeKey
   * @param dashboardObj
   */
   public void validateTbtrdForLastNKey(boolean isOnline, boolean isRunning, int testRun, String graphTimeKey, WebDashboard dashboardObj){
     if(debugLevel > 2){ 
       Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", ",method called : isOnline = " + isOnline + " ,isRunning =" + isRunning + " ,graphTimeKey =" + graphTimeKey);
     }
     try{
      // All three conditions must hold. For example, a running online request for a fixed custom
      // key skips this check.
      if(isOnline && isRunning && graphTimeKey.startsWith("Last_")){ //checking for online , running and last_N_ keyVal
        if(debugLevel > 2){
          Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", " going to check tbtrd is avail or not for graphTimeKey  =" + graphTimeKey);
        }
        TestRunData testRunDataObj = dashboardObj.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
        if(testRunDataObj != null && testRunDataObj.hMapTimeBasedTestRunData.containsKey(graphTimeKey)){ 
          TimeBasedTestRunData tbtrdObj = testRunDataObj.hMapTimeBasedTestRunData.get(graphTimeKey);
          // Only empty entries are removed. An entry with at least one item stays cached.
          if(tbtrdObj.getDataItemCount() <= 0){
            if(debugLevel > 2){
              Log.debugLogAlways(className, "validateTbtrdForLastNKey", "", "", "removing tbtrd from map for Last_N_ Key  & then again creating new tbtrd for = " + graphTimeKey);
            }
            tbtrdObj.logInfo();
            testRunDataObj.hMapTimeBasedTestRunData.remove(graphTimeKey);
          }
        }
      }
      if(!isOnline){ //if test is offline then check tbtrd have any data or not
       new CommonUtils().validateTBTRDInOfflineCache(testRun, "", isOnline, graphTimeKey);
      }
    }catch(Exception e){
      Log.errorLog(className, "validateTbtrdForLastNKey", "", "", "Error in validating Tbtrd For Last_N_ Key .");
      Log.stackTraceLog(className, "validateTbtrdForLastNKey", "", "", "Exception = ", e);
    }
   }
}
