/*
 * Builds alert-history overlays for dashboard panels: it composes SQL filters over a per-test-run
 * alert history table, runs them through AlertOverlayThreadHandler, and slices the returned alerts
 * into the time buckets of each plotted graph. Public entry points resolve the client's favorite
 * settings, attach or clear a PanelGraphAlertOverlayInfo on a panel, then call
 * fillHashMapForOverlay or fillHashMapForOverlayForSelectedPanel, which put one
 * AlertOverlayInfoDTO per panel into the shared hmAlertOverlay map before the queries run. Results
 * are read back from that map and passed to fillPanelOverlay, which filters alerts per graph and
 * stores bucket lists on each graph DTO. isOnline and lastSampleTime, set by two entry points,
 * shape the time filter of later queries. Failures are reported as numeric error codes on the
 * response or panel DTO rather than thrown.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTOForOverlay;
import com.dorrerio.gui.server.webdashboard.dto.AlertOverlayInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardAlertOverlayDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.AlertOverlayThreadHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphAlertOverlayInfo;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlayMetaDataDTO;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlaySeverityDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertOverlayDTO;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionInfoFromSatGGV;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Holds per-instance query state, so the map filled by one call is what the same call then reads
 * back. Nothing in this class removes entries from hmAlertOverlay, so they stay across calls on
 * one instance, and key 0 is overwritten by each single-panel fill.
 */
public class WebDashboardAlertOverlayRequestHandler {

  /**
   * Tag passed as the first argument of every log call in this class.
   */
  private static final String className = "WebDashboardAlertOverlayRequestHandler";
  /**
   * Read only by createQueryForOverlay; with 2, getQueryForAlertType matches rows whose alerttype
   * is 0 or 1, while 0 or 1 would match just that one type.
   */
  private byte alertType = 2;
  /**
   * Keyed by panel index when all panels are filled, or by 0 for a single selected panel;
   * insertion order decides the order in which results are applied. Each value carries the query
   * and its window, and after the query run its result list and error code.
   */
  private LinkedHashMap<Integer, AlertOverlayInfoDTO> hmAlertOverlay = new LinkedHashMap<Integer, AlertOverlayInfoDTO>();
  /**
   * Milliseconds; when isOnline is true and no filter rule applies, getQueryForTime uses this,
   * minus the epoch offset, as the only lower bound instead of the panel window.
   */
  private long lastSampleTime = 0;
  /**
   * Set by the all-panels and selected-panel entry points before their queries are built; other
   * entry points keep whatever value was last set.
   */
  private boolean isOnline = false;

  /**
   * Adds an alert overlay to one panel and returns the refreshed panel data: it resolves the
   * client, derives the time-based data key, then either rebuilds compare data with the overlay
   * info or refills the normal panel and attaches alert buckets through
   * setAlertHistoryDataForOverlay. Failures come back as codes on the returned DTO: client
   * missing, 101 when no time-based data exists for the key, and 102 for any exception, such as a
   * non-numeric testRun.
   */
  public WebDashboardDataDTO getAlertHistoryDataForOverlay(String connectionKey, String testRun, WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO, boolean isSpecifiedTime, int panelID, String startTime, String endTime) {
    if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getAlertHistoryDataForOverlay", "", "", "Method called. testRun = " + testRun);

    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Get Dashboard Client
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);

      // Without a client there are no favorite settings to read or update, so the method stops
      // before touching any state.
      if (webDashboardClient == null) {
        Log.errorLog(className, "getAlertHistoryDataForOverlay", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + connectionKey);
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      }

      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      String graphTimeKey = favoriteJsonDTO.getGraphTime();
      // Strips a trailing "_-1" part, so "Last_240_Minutes_-1" becomes "Last_240_Minutes", and
      // writes it back so getTimeSettings below and later requests see the trimmed key. Any key
      // ending in "-1" is cut at its last underscore.
      if(graphTimeKey != null && graphTimeKey.endsWith("-1")) {
        graphTimeKey = graphTimeKey.substring(0, graphTimeKey.lastIndexOf("_"));
        favoriteJsonDTO.setGraphTime(graphTimeKey);
      }

      // The graph time key used from here on comes from these settings rather than from the
      // trimmed local value above, which only reaches them through the favorite.
      TimeSettings timeSettings = new CommonUtils().getTimeSettings(favoriteJsonDTO, webDashboardAlertOverlayDTO.getPanelNumber() + "", Integer.parseInt(testRun));
      graphTimeKey = timeSettings.getGraphTimeKey();
      timeSettings.getViewByInSec();
      if (isSpecifiedTime) {
        // The interval is divided by 1000, so 10000 gives 10 and the key becomes
        // SPECIFIED_TIME_<start>_<end>_10; it must equal the key under which the time-based data
        // is cached.
        int interval = new CommonUtils().createGraphNameObj(Integer.parseInt(testRun)).getInterval() / 1000;
        graphTimeKey = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + interval;
      }
      // The key and test run select cached time-based data; without it the panel cannot be
      // refilled, hence error 101.
      TimeBasedTestRunData timeBasedTestRunData = webDashboard.getTBTRDForWebDashboardByKey(graphTimeKey, Integer.parseInt(testRun));
      if (timeBasedTestRunData == null) {
        Log.errorLog(className, "getAlertHistoryDataForOverlay", "", "", "timeBasedTestRunData is not available");
        webDashboardDataDTO.setErrorCode(101);
        return webDashboardDataDTO;
      }

      // Copied from the request with vector name "NA"; the compare branch hands it to the compare
      // handler, the normal branch sets it on the favorite panel before the refill.
      PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo = new PanelGraphAlertOverlayInfo();
      panelGraphAlertOverlayInfo.setAllGraphs(webDashboardAlertOverlayDTO.isAllGraphs());
      panelGraphAlertOverlayInfo.setMetaData(webDashboardAlertOverlayDTO.getMetaData());
      panelGraphAlertOverlayInfo.setArrSeverity(webDashboardAlertOverlayDTO.getArrSeverity());
      panelGraphAlertOverlayInfo.setGraphId(webDashboardAlertOverlayDTO.getGraphId());
      panelGraphAlertOverlayInfo.setGroupId(webDashboardAlertOverlayDTO.getGroupId());
      panelGraphAlertOverlayInfo.setVectorName("NA");

      AlertOverlayDTO alertOverlayDTO = new AlertOverlayDTO();
      // Passed down to AlertOverlayThreadHandler as the time limit for running the overlay
      // queries.
      int threadTimeout = webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();

      // With a compare bean the compare handler produces the panel, and the response carries just
      // that one panel at index 0; this class adds no alert buckets in this branch.
      if (webDashboardAlertOverlayDTO.getCompareBean() != null) {

        WebDashboardCompareDataRequestHandler webDashBoardCompareDataRequestHandler = new WebDashboardCompareDataRequestHandler();
        WebDashboardPanelIDataDTO webDashboardPanelIDataDTO = webDashBoardCompareDataRequestHandler.getComparePanelData(webDashboardAlertOverlayDTO.getCompareBean(), webDashboardAlertOverlayDTO.getPanelNumber(), panelGraphAlertOverlayInfo);

        webDashboardDataDTO.getPanelData();
        WebDashboardPanelIDataDTO[] webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO[1];
        webDashboardPanelDataDTO[0] = webDashboardPanelIDataDTO;
        webDashboardDataDTO.setPanelData(webDashboardPanelDataDTO);

        return webDashboardDataDTO;
      } else {
        // Set before fillDTOForSelectedPanel so the refill sees the overlay settings; a panel
        // number outside the favorite's panel array throws and ends in error 102.
        favoriteJsonDTO.getPanelArr()[webDashboardAlertOverlayDTO.getPanelNumber()].setPanelGraphAlertOverlayInfo(panelGraphAlertOverlayInfo);
        WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
        webDashboardDataDTO = webDashboardDataRequestHandler.fillDTOForSelectedPanel(webDashboardDataDTO, webDashboardClient, timeBasedTestRunData, webDashboardAlertOverlayDTO.getPanelNumber(), null, panelID, isSpecifiedTime);

        // With no samples there are no timestamps to bucket alerts into, so the data is returned
        // without an overlay.
        if (webDashboardDataDTO.getTotalSamples() <= 0) {
          return webDashboardDataDTO;
        }

        // Null compare data makes setAlertHistoryDataForOverlay build a non-compare query over the
        // panel's graph time window.
        setAlertHistoryDataForOverlay(webDashboardAlertOverlayDTO, alertOverlayDTO, testRun, favoriteJsonDTO, webDashboardAlertOverlayDTO.getPanelNumber(), webDashboardDataDTO, timeBasedTestRunData, threadTimeout, isSpecifiedTime, startTime, endTime, null);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAlertHistoryDataForOverlay", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(102);
    }
    return webDashboardDataDTO;
  }

  /**
   * Removes the alert overlay from one panel: clears the overlay settings in the favorite,
   * rebuilds the panel data, then blanks the severity list and each graph's overlay in the
   * response. Exceptions end in error 102.
   */
  public WebDashboardDataDTO removeOverlayFromPanel(String connectionKey, String testRun, String panelNumber, boolean isSpecifiedTime, String startTime, String endTime, WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO) {
    if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "removeOverlayFromPanel", "", "", "Method called. testRun = " + testRun);
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try {
      // A non-numeric panel number throws here and comes back as error 102.
      int panelID = Integer.parseInt(panelNumber);

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Get Dashboard Client
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);

      if (webDashboardClient == null) {
        Log.errorLog(className, "removeOverlayFromPanel", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + connectionKey);
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      }
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      // Same key derivation as getAlertHistoryDataForOverlay, so the refill reads the same cached
      // time-based data the overlay was drawn on.
      TimeSettings timeSettings = new CommonUtils().getTimeSettings(favoriteJsonDTO, panelID + "", Integer.parseInt(testRun));
      String graphTimeKey = timeSettings.getGraphTimeKey();
      timeSettings.getViewByInSec();
      if (isSpecifiedTime) {
        int interval = new CommonUtils().createGraphNameObj(Integer.parseInt(testRun)).getInterval() / 1000;
        graphTimeKey = "SPECIFIED_TIME_" + startTime + "_" + endTime + "_" + interval;
      }
      TimeBasedTestRunData timeBasedTestRunData = webDashboard.getTBTRDForWebDashboardByKey(graphTimeKey, Integer.parseInt(testRun));
      // When the panel has no overlay info this throws NullPointerException, which the catch turns
      // into error 102; otherwise the severity list is dropped before the info itself is detached.
      favoriteJsonDTO.getPanelArr()[panelID].getPanelGraphAlertOverlayInfo().setArrSeverity(null);

      // With the info null, fillHashMapForOverlay skips this panel on later all-panel refreshes,
      // so the overlay stays gone.
      favoriteJsonDTO.getPanelArr()[panelID].setPanelGraphAlertOverlayInfo(null);

      // if there is compare graph
      if (webDashboardAlertOverlayDTO.getCompareBean() != null) {

        // for compare graph
        WebDashboardCompareDataRequestHandler webDashboardCompareDataRequestHandler = new WebDashboardCompareDataRequestHandler();
        // Null overlay info asks the compare handler for the panel without overlay settings.
        WebDashboardPanelIDataDTO webDashboardPanelIDataDTO = webDashboardCompareDataRequestHandler.getComparePanelData(webDashboardAlertOverlayDTO.getCompareBean(), webDashboardAlertOverlayDTO.getPanelNumber(), null);

        webDashboardDataDTO.getPanelData();
        WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOWithoutCompare = new WebDashboardPanelIDataDTO[1];
        webDashboardPanelIDataDTOWithoutCompare[0] = webDashboardPanelIDataDTO;
        webDashboardDataDTO.setPanelData(webDashboardPanelIDataDTOWithoutCompare);
        // Cleared in the response as well, so the client receives empty overlay fields for every
        // graph even if the rebuilt data carried some.
        webDashboardDataDTO.getPanelData()[0].setArrOfSeverity(null);
        int length = webDashboardDataDTO.getPanelData()[0].getPanelGraphs().length;
        for (int i = 0; i < length; i++) {
          webDashboardDataDTO.getPanelData()[0].getPanelGraphs()[i].setAlertHistoryDataDTOForOverlay(null);
        }

        return webDashboardDataDTO;
      }
      // if there is simple graph
      else {

        // for simple graph
        WebDashboardDataRequestHandler webDashBoardDataRequestHandler = new WebDashboardDataRequestHandler();
        // panelID -1 is passed here; the response is then read at index 0, which holds the single
        // refilled panel.
        webDashboardDataDTO = webDashBoardDataRequestHandler.fillDTOForSelectedPanel(webDashboardDataDTO, webDashboardClient, timeBasedTestRunData, panelID, null, -1, isSpecifiedTime);

        // remove all severity from panel Level
        webDashboardDataDTO.getPanelData()[0].setArrOfSeverity(null);
        // remove all overlay from graph Level
        int length = webDashboardDataDTO.getPanelData()[0].getPanelGraphs().length;
        for (int i = 0; i < length; i++) {
          webDashboardDataDTO.getPanelData()[0].getPanelGraphs()[i].setAlertHistoryDataDTOForOverlay(null);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "removeOverlayFromPanel", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(102);
    }
    return webDashboardDataDTO;
  }

  /**
   * Refreshes overlays for every panel that has overlay info, writing results into the given
   * dashboard data in place. It records the online state and last sample time for the time filter,
   * derives the epoch offset, fills and runs one query per panel, then applies each result to the
   * panel with the same index.
   */
  public void getAlertOverlayDataForAllPanels(String connectionKey, String testRun, WebDashboardDataDTO webDashboardDataDTO, String lastSampleTime, boolean isOnline) {
    if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getAlertOverlayDataForAllPanels", "", "", "Method called. testRun = " + testRun);

    // Parsed as milliseconds; null keeps the time from an earlier call on this instance, and a
    // non-numeric value throws to the caller because this runs before the try.
    if (lastSampleTime != null) {
      this.lastSampleTime = Long.parseLong(lastSampleTime);
    }
    this.isOnline = isOnline;

    AlertDBHistory alertDBHistorytObj = new AlertDBHistory();

    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Get Dashboard Client
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);

      if (webDashboardClient == null) {
        Log.errorLog(className, "getAlertOverlayDataForAllPanels", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + connectionKey);
        return;
      }

      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      // No samples means no buckets to fill, so no queries are run.
      if (webDashboardDataDTO.getTotalSamples() <= 0) {
        return;
      }
      // The value read from the test run's epoch diff file wins; -1, meaning the file is missing
      // or unusable, falls back to CommonUtils.
      long epocTime = initCavEpochDiffTime(testRun);
      if(epocTime == -1)
        epocTime = CommonUtils.getEpocTime(null, testRun);

      // -1 selects all panels; compare and specified time are off, so each panel's own period
      // decides its window.
      fillHashMapForOverlay(favoriteJsonDTO, -1, testRun, epocTime, webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay(), webDashboardDataDTO, false, null, null, false, null);

      if (hmAlertOverlay.size() != 0) {
        Iterator<Map.Entry<Integer, AlertOverlayInfoDTO>> iterator = hmAlertOverlay.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<Integer, AlertOverlayInfoDTO> entry = iterator.next();
          // The key is the panel index, so it also indexes the response's panel data array.
          int panelNumber = entry.getKey();
          AlertOverlayInfoDTO alertOverlayInfoDTO = hmAlertOverlay.get(panelNumber);
          ArrayList<AlertDetailDTO> arrAlertDetailDTO = alertOverlayInfoDTO.getResult();
          if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getAlertOverlayDataForAllPanels", "", "", "Result Set = " + arrAlertDetailDTO + " for panel number = " + panelNumber);
          // fill data in panel Level
          if (arrAlertDetailDTO == null || arrAlertDetailDTO.size() < 1) {
            // 1203 is the default when a query returned nothing; an error code other than -1 set
            // on the entry during the query run takes precedence.
            int errorCode = 1203;
            if(alertOverlayInfoDTO.getErrorCode() != -1)
              errorCode = alertOverlayInfoDTO.getErrorCode();
            webDashboardDataDTO.getPanelData()[panelNumber].setErrorCode(errorCode);
          } else {
            // Severities are copied from the favorite's overlay info after the graphs are filled,
            // so the client can show which severities the overlay covers.
            fillPanelOverlay(webDashboardDataDTO.getPanelData()[panelNumber], panelNumber, favoriteJsonDTO, webDashboardDataDTO, arrAlertDetailDTO, testRun);
            PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo = favoriteJsonDTO.getPanelArr()[panelNumber].getPanelGraphAlertOverlayInfo();

            webDashboardDataDTO.getPanelData()[panelNumber].setArrOfSeverity(panelGraphAlertOverlayInfo.getArrSeverity());
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAlertOverlayDataForAllPanels", "", "", "Exception - ", e);
    } finally {
      // Runs whether the try returned early, finished or threw.
      alertDBHistorytObj.closeDBResources();
    }
  }
  
  /**
   * Reads the epoch offset of a test run from a diff file in its log directory: the first line
   * that is not blank and does not start with # is parsed as seconds and returned in milliseconds,
   * so "120" gives 120000. Returns -1 when the file is missing, has no such line, or the line is
   * not a number.
   */
  private long initCavEpochDiffTime(String testRun) {
    if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "initCavEpochDiffTime", "", "", "Method called. testRun = " + testRun);

    BufferedReader br = null;
    FileInputStream fis = null; 

    try {
      File file =  new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + ".cav_epoch.diff");
      fis = new FileInputStream(file);
      br = new BufferedReader(new InputStreamReader(fis));
      String line; 
      while((line = br.readLine()) != null) {
      line = line.trim();
      if(line.length() == 0 || line.startsWith("#"))
        continue;

      // Returns on the first usable line; later lines are never read.
      return (Long.parseLong(line) * 1000);
      }
      return -1;
    } catch (Exception e) {
      return -1;
    } finally {
      // Runs on every return path, including the early return from inside the loop.
      try {
        if(fis != null) {
          br.close();
        }
        if(fis != null) {
          fis.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /*
   * Fetches the alert overlay data for a single panel.
   */
  public void getAlertOverlayDataForSinglePanel(String connectionKey, String testRun, WebDashboardDataDTO webDashboardDataDTO, int panelID) {
    // Unlike the all-panels refresh, this takes the epoch from AlertUtility and leaves isOnline
    // and lastSampleTime unchanged, so their last values still shape the time filter.
    if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getAlertOverlayDataForSinglePanel", "", "", "Method called. testRun = " + testRun);

    AlertDBHistory alertDBHistorytObj = new AlertDBHistory();

    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Get Dashboard Client
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);

      if (webDashboardClient == null) {
        Log.errorLog(className, "getAlertOverlayDataForSinglePanel", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + connectionKey);
        return;
      }

      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      if (webDashboardDataDTO.getTotalSamples() <= 0) {
        return;
      }

      long epochTime = AlertUtility.getEpocTime(null, testRun);
      
      // A selected panel is stored under key 0, so the loop below meets that entry as panel number
      // 0.
      fillHashMapForOverlay(favoriteJsonDTO, panelID, testRun, epochTime, webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay(), webDashboardDataDTO, false, null, null, false, null);
      Iterator<Map.Entry<Integer, AlertOverlayInfoDTO>> iterator = hmAlertOverlay.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<Integer, AlertOverlayInfoDTO> entry = iterator.next();
        int panelNumber = entry.getKey();
        AlertOverlayInfoDTO alertOverlayInfoDTO = hmAlertOverlay.get(panelNumber);

        ArrayList<AlertDetailDTO> arrAlertDetailDTO = alertOverlayInfoDTO.getResult();

        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getAlertOverlayDataForSinglePanel", "", "", "Result Set = " + arrAlertDetailDTO + " for panel number = " + panelNumber);
        // fill data in panel Level
        if (arrAlertDetailDTO == null || arrAlertDetailDTO.size() < 1) {
          int errorCode = 1203;
          if(alertOverlayInfoDTO.getErrorCode() != -1)
            errorCode = alertOverlayInfoDTO.getErrorCode();
          // panelNumber here is the map key, so the error lands on the response panel at that
          // index, while fillPanelOverlay below reads the favorite at panelID.
          webDashboardDataDTO.getPanelData()[panelNumber].setErrorCode(errorCode);
        } // if
        else {
          // The favorite is indexed by panelID and the response panel by the map key; for the
          // entry this call put, that key is 0.
          fillPanelOverlay(webDashboardDataDTO.getPanelData()[panelNumber], panelID, favoriteJsonDTO, webDashboardDataDTO, arrAlertDetailDTO, testRun);
          PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo = favoriteJsonDTO.getPanelArr()[panelID].getPanelGraphAlertOverlayInfo();

          webDashboardDataDTO.getPanelData()[panelNumber].setArrOfSeverity(panelGraphAlertOverlayInfo.getArrSeverity());
        }
      } // while
    }// try
    catch (Exception e) {
      Log.stackTraceLog(className, "getAlertOverlayDataForSinglePanel", "", "", "Exception - ", e);
    }// catch
    finally {
      alertDBHistorytObj.closeDBResources();
    }
  }

  /**
   * Stores the overlay settings for the panel and fills its alert overlay data.
   *
   *
   * @param webDashboardAlertOverlayDTO
   * @param alertOverlayDTO
   * @param testRun
   * @param favoriteJsonDTO
   * @param panelNumber
   * @param webDashboardDataDTO
   * @param timeBasedTestRunData
   * @param threadTimeout
   * @param isSpecifiedTime
   * @param startTime
   * @param endTime
   * @param arrCompareDataDTO
   */
  public void setAlertHistoryDataForOverlay(WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO, AlertOverlayDTO alertOverlayDTO, String testRun, FavoriteJsonDTO favoriteJsonDTO, int panelNumber, WebDashboardDataDTO webDashboardDataDTO, TimeBasedTestRunData timeBasedTestRunData, int threadTimeout, boolean isSpecifiedTime, String startTime, String endTime, CompareDataDTO[] arrCompareDataDTO) {

    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "setAlertHistoryDataForOverlay", "", "", "Method Called.");
      // The epoch offset converts absolute window times into the table's timestamp values in
      // getQueryForTime.
      long epocTime = AlertUtility.getEpocTime(null, testRun);


      // Replaces whatever overlay info the panel held with one built from the request, so both the
      // query and the later per-graph filtering use these settings.
      PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo = new PanelGraphAlertOverlayInfo();
      panelGraphAlertOverlayInfo.setAllGraphs(webDashboardAlertOverlayDTO.isAllGraphs());
      panelGraphAlertOverlayInfo.setMetaData(webDashboardAlertOverlayDTO.getMetaData());
      panelGraphAlertOverlayInfo.setArrSeverity(webDashboardAlertOverlayDTO.getArrSeverity());
      panelGraphAlertOverlayInfo.setGraphId(webDashboardAlertOverlayDTO.getGraphId());
      panelGraphAlertOverlayInfo.setGroupId(webDashboardAlertOverlayDTO.getGroupId());
      panelGraphAlertOverlayInfo.setVectorName("NA");
      favoriteJsonDTO.getPanelArr()[panelNumber].setPanelGraphAlertOverlayInfo(panelGraphAlertOverlayInfo);

      // Compare mode is chosen only by non-null compare data; it changes how the time window and
      // the graph filter are built.
      boolean isCompare = false;
      if (arrCompareDataDTO != null) {
        isCompare = true;
      }

      fillHashMapForOverlay(favoriteJsonDTO, panelNumber, testRun, epocTime, threadTimeout, webDashboardDataDTO, isSpecifiedTime, startTime, endTime, isCompare, arrCompareDataDTO);

      // Marks overlays as enabled in the client's favorite settings.
      favoriteJsonDTO.setEnableAlertOverlay(true);

      Iterator<Map.Entry<Integer, AlertOverlayInfoDTO>> iterator = hmAlertOverlay.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<Integer, AlertOverlayInfoDTO> entry = iterator.next();
        int panelID = entry.getKey();
        AlertOverlayInfoDTO alertOverlayInfo = hmAlertOverlay.get(panelID);
        ArrayList<AlertDetailDTO> arrAlertDetailDTO = alertOverlayInfo.getResult();
        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "setAlertHistoryDataForOverlay", "", "", "Result Set = " + arrAlertDetailDTO + " for panel number = " + panelNumber);

        // 1202 is the default here, unlike 1203 in the refresh paths; a code other than -1 set on
        // the entry takes precedence.
        if (arrAlertDetailDTO == null || arrAlertDetailDTO.size() < 1) {
          int errorCode = 1202;
          if(alertOverlayInfo.getErrorCode() != -1)
            errorCode = alertOverlayInfo.getErrorCode();
          // Index 0 because the response here holds the one panel that was refilled.
          webDashboardDataDTO.getPanelData()[0].setErrorCode(errorCode);
        } else {
          fillPanelOverlay(webDashboardDataDTO.getPanelData()[0], panelNumber, favoriteJsonDTO, webDashboardDataDTO, arrAlertDetailDTO, testRun);
          // Severities come from the request, matching what was stored in the overlay info above.
          webDashboardDataDTO.getPanelData()[0].setArrOfSeverity(webDashboardAlertOverlayDTO.getArrSeverity());
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "setAlertHistoryDataForOverlay", "", "", "Exception - ", e);
    }
  }

  /**
   * This method will fill the data in panel Level.
   *
   *
   * @param panelDataDTO
   * @param panelNumber
   * @param favoriteJsonDTO
   * @param webDashboardDataDTO
   * @param arrAlertDetailDTO
   * @param testRun 
   */
  private void fillPanelOverlay(WebDashboardPanelIDataDTO panelDataDTO, int panelNumber, FavoriteJsonDTO favoriteJsonDTO, WebDashboardDataDTO webDashboardDataDTO, ArrayList<AlertDetailDTO> arrAlertDetailDTO, String testRun) {
    // Chooses either the one graph named by the overlay info or every graph in the panel, filters
    // the alerts for each with getOverlayDataByGraph, and stores bucketed results with
    // fillAlertOverlayDataInGraph. Codes: 1201 when the panel has no overlay info, 1202 when the
    // selected graph is missing from the favorite or the response, 1203 when no alert matches, and
    // 0 in all-graphs mode once any graph got overlay data.
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "fillPanelOverlay", "", "", "Method Called. Size of arrAlertDetailDTO = " + arrAlertDetailDTO.size());
      // Cleared once any graph ends up with overlay data; decides between 1203 and 0 at the end.
      boolean isGraphHaveNoData = true;
      PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNumber];
      PanelGraphJsonInfo[] arrPanelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
      PanelGraphAlertOverlayInfo panelAlertOverlayInfo = panelJsonInfo.getPanelGraphAlertOverlayInfo();

      int lengthOfGraphs = arrPanelGraphJsonInfo.length;

      // In compare mode the response's graphs are walked instead of the favorite's, since each
      // compared measurement has its own graph there.
      if (panelDataDTO.getCompareDataDTO() != null) {
        lengthOfGraphs = panelDataDTO.getPanelGraphs().length;
      }
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "fillPanelOverlay", "", "", "Length of Panel Graphs = " + lengthOfGraphs);
      if (panelAlertOverlayInfo == null) {
        Log.debugLogAlways(className, "fillPanelOverlay", "", "", "panelAlertOverlayInfo is null check");
        panelDataDTO.setErrorCode(1201);
        return;
      }
      // Stays null in all-graphs mode, which sends control to the loop over every graph further
      // down.
      PanelGraphJsonInfo panelGraphJsonInfo = null;
      // if any graph selected
      if (!panelAlertOverlayInfo.isAllGraphs()) {
        //vectorName is here
        String vectorName = "NA";

        // Tier, server and instance are trimmed only for the emptiness test; non-empty values are
        // joined with ">" untrimmed. Tier "T1", server "S1" and empty instance give "T1>S1"; an
        // empty tier keeps the "NA" start, so server "S1" alone gives "NA>S1".
        AlertOverlayMetaDataDTO alertOverlayMetaDataDTO = panelAlertOverlayInfo.getMetaData();
        if (!alertOverlayMetaDataDTO.getTier().trim().equals(""))
          vectorName = alertOverlayMetaDataDTO.getTier();
        if (!alertOverlayMetaDataDTO.getServer().trim().equals(""))
          vectorName += ">" + alertOverlayMetaDataDTO.getServer();
        if (!alertOverlayMetaDataDTO.getInstance().trim().equals(""))
          vectorName += ">" + alertOverlayMetaDataDTO.getInstance();

        for (int i = 0; i < arrPanelGraphJsonInfo.length; i++) {

          String groupId = panelAlertOverlayInfo.getGroupId();
          String graphId = panelAlertOverlayInfo.getGraphId();

          // Ids are compared as strings against the favorite's numeric ids, and the vector name
          // must match exactly; the first match wins.
          if (groupId.equals(arrPanelGraphJsonInfo[i].getGroupId() + "") && graphId.equals(arrPanelGraphJsonInfo[i].getGraphId() + "") && arrPanelGraphJsonInfo[i].getVecName().equals(vectorName)) {
            panelGraphJsonInfo = arrPanelGraphJsonInfo[i];
            break;
          }
        } // for

        if (panelGraphJsonInfo == null) {
          panelDataDTO.setErrorCode(1202);
          return;
        }
      }
      if (panelGraphJsonInfo != null) {

        // Index -1 makes getGraphToFillOverlayData match by group, graph and vector name, or in
        // compare mode by any compare entry that has zoomed timestamps.
        PanelGraphDataDTO panelGraphDataDTOFiltered = getGraphToFillOverlayData(panelDataDTO, panelGraphJsonInfo, -1);

        if (panelGraphDataDTOFiltered == null) {
          Log.debugLogAlways(className, "fillPanelOverlay", "", "", "panelGraphDataDTO is null check");
          panelDataDTO.setErrorCode(1202);
          return;
        }
        ArrayList<AlertDetailDTO> arrayAlertDetailDTOByGraph = getOverlayDataByGraph(panelGraphJsonInfo, arrAlertDetailDTO, testRun);
        // The panel gets 1203 and no overlay when none of the fetched alerts concern this graph.
        if(arrayAlertDetailDTOByGraph.size() == 0) {
          panelDataDTO.setErrorCode(1203);
          return;
        }
        fillAlertOverlayDataInGraph(panelGraphJsonInfo, panelGraphDataDTOFiltered, arrayAlertDetailDTOByGraph, webDashboardDataDTO, favoriteJsonDTO.getGraphTimeMode(), panelNumber);
      } else {
        // All-graphs mode: graphs without a matching response graph or without alerts are skipped
        // rather than failing the panel.
        for (int i = 0; i < lengthOfGraphs; i++) {
          ArrayList<AlertDetailDTO> arrayAlertDetailDTOByGraph = null;
          PanelGraphDataDTO panelGraphDataDTOFiltered = null;
          // In compare mode graph info 0 supplies group, graph and vector for every index, and the
          // index picks the compare entry, and so the graph, by measurement name.
          if (panelDataDTO.getCompareDataDTO() != null) {
            panelGraphDataDTOFiltered = getGraphToFillOverlayData(panelDataDTO, arrPanelGraphJsonInfo[0], i);//GraphJsonInfo[0]--->we sent one graph and compare data, bcuz we want that group,vector...from one
          } else {
            panelGraphDataDTOFiltered = getGraphToFillOverlayData(panelDataDTO, arrPanelGraphJsonInfo[i], i);
          }

          if (panelGraphDataDTOFiltered != null) {
            arrayAlertDetailDTOByGraph = null;
            if (panelDataDTO.getCompareDataDTO() != null) {
              arrayAlertDetailDTOByGraph = getOverlayDataByGraph(arrPanelGraphJsonInfo[0], arrAlertDetailDTO, testRun);
            } else {
              arrayAlertDetailDTOByGraph = getOverlayDataByGraph(arrPanelGraphJsonInfo[i], arrAlertDetailDTO, testRun);
            }
            if (arrayAlertDetailDTOByGraph.size() == 0) {
              //No data in alert history
              continue;
            }
            if (panelDataDTO.getCompareDataDTO() != null) {
              fillAlertOverlayDataInGraph(arrPanelGraphJsonInfo[0], panelGraphDataDTOFiltered, arrayAlertDetailDTOByGraph, webDashboardDataDTO, favoriteJsonDTO.getGraphTimeMode(), panelNumber);
            } else {
              fillAlertOverlayDataInGraph(arrPanelGraphJsonInfo[i], panelGraphDataDTOFiltered, arrayAlertDetailDTOByGraph, webDashboardDataDTO, favoriteJsonDTO.getGraphTimeMode(), panelNumber);
            }
            // A graph counts as having data once fillAlertOverlayDataInGraph stored an overlay on
            // it; an exception inside that method leaves it unset.
            if (panelGraphDataDTOFiltered.getAlertHistoryDataDTOForOverlay() != null) {
              if (isGraphHaveNoData == true) {
                isGraphHaveNoData = false;
              }

            }
          }
        }//for ends
        if (isGraphHaveNoData == true) {
          panelDataDTO.setErrorCode(1203);
        } else {
          panelDataDTO.setErrorCode(0);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillPanelOverlay", "", "", "Exception - ", e);
    }
  }

  /**
   * This method will return ArrayList of alertDetailDTO after filtering.
   *
   *
   * @param panelGraphJsonInfo panelGraphJsonInfo
   * @param arrAlertDetailDTO arrAlertDetailDTO
   * @param testRun testRun 
   * @return ArrayList<AlertDetailDTO> arr
   */
  private ArrayList<AlertDetailDTO> getOverlayDataByGraph(PanelGraphJsonInfo panelGraphJsonInfo, ArrayList<AlertDetailDTO> arrAlertDetailDTO, String testRun) {
    // Keeps the alerts whose satisfied-condition text refers to this graph's group id, graph id
    // and vector name, and fills each kept alert's graph, vector, tier, server, instance, metadata
    // and value fields in place. The alert objects are the ones in the input list, so a later call
    // for another graph overwrites these fields on any alert that matches both.
    ArrayList<AlertDetailDTO> arr = new ArrayList<AlertDetailDTO>();
    try {
      for (AlertDetailDTO alertDetailDTO : arrAlertDetailDTO) {
        try {
          // Parsed per alert inside the inner try, so a bad test run number drops each alert with
          // a logged error and an empty list comes back.
          int oTestRun = Integer.parseInt(testRun);

          // The alert time selects the partition whose graph names are used to decode that alert's
          // condition text.
          long timeStampForPartition =  AlertUtility.getPartitionNameForSpecifiedTime(alertDetailDTO.getTmpTimeStamp(), oTestRun);

          GraphNames oGraphNames = AlertUtility.createGraphNamesForSpecifiedTime(timeStampForPartition+"", oTestRun); 

          ArrayList<ConditionInfoFromSatGGV> arrFoundConditionInfo = new ArrayList<ConditionInfoFromSatGGV>(0);

          // Fills arrFoundConditionInfo with the conditions decoded from the alert's
          // mcsatisfiedggv value.
          AlertUtility.conditionInfoFromSatGGV(alertDetailDTO.getMcsatisfiedggv(), arrFoundConditionInfo, oGraphNames);

          //here we need to filter data as per condition.
          for (ConditionInfoFromSatGGV foundConditionInfo : arrFoundConditionInfo) {

            // The indices list is keyed by vector name; a non-null value for this graph's vector
            // shows the condition covered it, and that value becomes the alert value below.
            if (foundConditionInfo.getGroupId() == panelGraphJsonInfo.getGroupId() && foundConditionInfo.getGraphId() == panelGraphJsonInfo.getGraphId() && foundConditionInfo.getIndicesList().get(panelGraphJsonInfo.getVecName()) != null) {
              alertDetailDTO.setGraphId(foundConditionInfo.getGraphId());
              alertDetailDTO.setGroupId(foundConditionInfo.getGroupId());
              alertDetailDTO.setVectorName(panelGraphJsonInfo.getVecName());
              alertDetailDTO.setInstance(panelGraphJsonInfo.getVecName());

              alertDetailDTO.setMetaData(oGraphNames.getHirarchicalComponentByGroupId(foundConditionInfo.getGroupId()));

              // "T1>S1>I1>x" gives tier T1, server S1 and instance "I1>x"; with two parts the
              // instance stays the whole vector name set above. A name without ">" makes split[1]
              // throw, and the inner catch skips that alert.
              String[] split = panelGraphJsonInfo.getVecName().split(">");

              alertDetailDTO.setTier(split[0]);
              alertDetailDTO.setServer(split[1]);
              if (split.length > 2) {
                String instance = "";
                for (int i = 2; i < split.length; i++) {
                  if (i == 2)
                    instance = split[i];
                  else
                    instance += ">" + split[i];
                }
                alertDetailDTO.setInstance(instance);
              }
              alertDetailDTO.setAlertValue(foundConditionInfo.getIndicesList().get(panelGraphJsonInfo.getVecName()) + "");
              arr.add(alertDetailDTO);

              // Only the first matching condition is used, so an alert is added at most once per
              // call.
              break;
            }
          }//for
        } catch (Exception e) {
          // Per-alert failures are logged and skipped so the remaining alerts are still checked.
          Log.errorLog(className, "getOverlayDataByGraph", "", "", "timeStamp for partition finding: " + alertDetailDTO.getTmpTimeStamp() + "Exception : " + e);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getOverlayDataByGraph", "", "", "Exception - ", e);
    }
    return arr;
  }

  /**
   * Finds the response graph that should receive overlay data. Without compare data the first
   * graph whose GGV equals "<group>-<graph>-<vector>", such as "10-3-T1>S1", is returned and index
   * is ignored; an exception while scanning also gives null.
   */
  private PanelGraphDataDTO getGraphToFillOverlayData(WebDashboardPanelIDataDTO panelDataDTO, PanelGraphJsonInfo panelGraphJsonInfo, int index) {
    PanelGraphDataDTO[] arrPanelGraphDataDTO = panelDataDTO.getPanelGraphs();

    String graphNameToCompare = panelGraphJsonInfo.getGroupId() + "-" + panelGraphJsonInfo.getGraphId() + "-" + panelGraphJsonInfo.getVecName();
    CompareDataDTO[] arrCompareDataDTO = panelDataDTO.getCompareDataDTO();

    try {
      for (int i = 0; i < panelDataDTO.getPanelGraphs().length; i++) {
        PanelGraphDataDTO panelGraphDataDTO = arrPanelGraphDataDTO[i];
        // In compare mode every graph qualifies, and the choice is made by the graph name
        // containing the measurement name of the compare entry at index, or of any entry with
        // zoomed timestamps when index is -1. An entry at index without zoomed timestamps returns
        // null straight away. Null is also returned when nothing matches.
        if (panelGraphDataDTO.getGGV().equals(graphNameToCompare) || arrCompareDataDTO != null) {
          
          if(arrCompareDataDTO == null)
          return panelGraphDataDTO;
          else if (index == -1) {
            for (CompareDataDTO compareData : arrCompareDataDTO) {
              if (compareData.getArrZoomedTimeStamp() != null && panelGraphDataDTO.getGraphName().contains(compareData.getMeasurementName()))
                return panelGraphDataDTO;
            }
          } else {
            CompareDataDTO compareDataDTO = arrCompareDataDTO[index];
            if(compareDataDTO.getArrZoomedTimeStamp() == null)
              return null;
            if (panelGraphDataDTO.getGraphName().contains(compareDataDTO.getMeasurementName()))
              return panelGraphDataDTO;
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphToFillOverlayData", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * This method will fill the data in graph Level.
   *
   *
   * @param panelGraphJsonInfo panelGraphJsonInfo 
   * @param panelGraphDataDTO panelGraphDataDTO
   * @param arrAlertDetailDTO arrAlertDetailDTO
   * @param webDashboardDataDTO webDashboardDataDTO
   * @param graphTimeMode graphTimeMode
   * @param panelID panelID
   */
  private void fillAlertOverlayDataInGraph(PanelGraphJsonInfo panelGraphJsonInfo, PanelGraphDataDTO panelGraphDataDTO, ArrayList<AlertDetailDTO> arrAlertDetailDTO, WebDashboardDataDTO webDashboardDataDTO, byte graphTimeMode, int panelID) {

    // Splits the graph's alerts into one list per sample bucket, with null for an empty bucket,
    // and stores the lists as the graph's AlertHistoryDataDTOForOverlay. Compare mode derives
    // buckets from the matching compare entry's zoomed timestamps; otherwise they follow the
    // panel's timestamps when graphTimeMode is 1, or the dashboard's shared timestamps for any
    // other mode.
    try
    {
      // list will be passed to AlertHistoryDataDTO Overlay
      ArrayList<ArrayList<AlertDetailDTO>> detaDTOList = new ArrayList<ArrayList<AlertDetailDTO>>();

      // now alertTimeStamp and arrTimeStamp of graph is to be matched.
      long start = 0;
      long end = 0;
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "fillAlertOverlayDataInGraph", "", "", "Total Samples = " + webDashboardDataDTO.getTotalSamples() + ", graph time mode = " + graphTimeMode + ", webDashboardDataDTO == " + webDashboardDataDTO);
      // A response with one panel holds it at index 0 whatever panel it came from, so the index is
      // reset before reading panel data.
      if(webDashboardDataDTO.getPanelData().length == 1)
        panelID = 0;
      CompareDataDTO[] arrCompareDataDTO = webDashboardDataDTO.getPanelData()[panelID].getCompareDataDTO();
      if (arrCompareDataDTO != null) {
        // Without graph data there are no buckets, and the graph keeps no overlay.
        if (panelGraphDataDTO.getGraphData() == null) {
          Log.debugLogAlways(className, "fillAlertOverlayDataInGraph", "", "", "Graph data is not present so no need to create alert history data");
          return;
        }
        CompareDataDTO compareDataDTO = null;
        // The compare entry is the one whose measurement name appears in the graph name; if none
        // does, the loop below throws and the catch leaves the graph without overlay.
        for (CompareDataDTO compareData : arrCompareDataDTO) {
          if (panelGraphDataDTO.getGraphName().contains(compareData.getMeasurementName())) {
            compareDataDTO = compareData;
            break;
          }
        }

        int index = 0;
        // Walks graph data from its last index down, so list position 0 holds the bucket for the
        // last zoomed timestamp. Each bucket ends at lastAvgSampleTime minus the zoomed timestamp
        // and is avgCount times refresh interval wide: 100000, 40000, 2 and 5000 give (50000,
        // 60000].
        for (int i = panelGraphDataDTO.getGraphData().length - 1; i >= 0; i--) {
          start = 0;
          end = 0;
          start = compareDataDTO.getLastAvgSampleTime() - compareDataDTO.getArrZoomedTimeStamp()[i];
          ArrayList<AlertDetailDTO> bucketWiseAlertData = getBucketWiseAlertData(arrAlertDetailDTO, (start - (webDashboardDataDTO.getPanelData()[panelID].getAvgCount() * webDashboardDataDTO.getPanelData()[panelID].getPanelRefreshInterval())), start);

          if (bucketWiseAlertData != null && bucketWiseAlertData.size() != 0)
            detaDTOList.add(index, bucketWiseAlertData);
          else
            detaDTOList.add(index, null);

          index++;
        }

        AlertHistoryDataDTOForOverlay alertHistoryDataDTOForOverlay = new AlertHistoryDataDTOForOverlay();
        alertHistoryDataDTOForOverlay.setArrAlertDetailDTO(detaDTOList);
        panelGraphDataDTO.setAlertHistoryDataDTOForOverlay(alertHistoryDataDTOForOverlay);
      } else {

        // Bucket 0 runs from the first timestamp for avgCount times interval; bucket n covers
        // (ts[n-1], ts[n]]. Timestamps 1000, 3000, 5000 with avgCount 1 and interval 1000 give
        // (1000, 2000], (1000, 3000] and (3000, 5000].
        if (graphTimeMode == 1) {
          for (int index = 0; index < webDashboardDataDTO.getPanelData()[panelID].getArrTimeStamp().length; index++) {

            start = 0;
            end = 0;
            if (webDashboardDataDTO.getPanelData()[panelID].getTotalSamples() == 1 || index == 0) {
              start = webDashboardDataDTO.getPanelData()[panelID].getArrTimeStamp()[0];
              end =  start + (webDashboardDataDTO.getPanelData()[panelID].getAvgCount() * webDashboardDataDTO.getInterval());

            }// if
            else {
              start = webDashboardDataDTO.getPanelData()[panelID].getArrTimeStamp()[index - 1];
              end = webDashboardDataDTO.getPanelData()[panelID].getArrTimeStamp()[index];

            }

            ArrayList<AlertDetailDTO> bucketWiseAlertData = getBucketWiseAlertData(arrAlertDetailDTO, start, end);

            if (bucketWiseAlertData != null && bucketWiseAlertData.size() != 0)
              detaDTOList.add(index, bucketWiseAlertData);
            else
              detaDTOList.add(index, null);

          }//for
        }//if
        else
        {
          // Same bucket rule, but counted by the dashboard's total samples and taken from its
          // shared timestamp array and avgCount.
          for (int index = 0; index < webDashboardDataDTO.getTotalSamples(); index++) {

            start = 0;
            end = 0;
            if (webDashboardDataDTO.getTotalSamples() == 1 || index == 0) {
              start = webDashboardDataDTO.getArrTimestamp()[0];
              end =  start + (webDashboardDataDTO.getAvgCount() * webDashboardDataDTO.getInterval());
            }// if
            else {
              start = webDashboardDataDTO.getArrTimestamp()[index - 1];
              end = webDashboardDataDTO.getArrTimestamp()[index];
            }

            ArrayList<AlertDetailDTO> bucketWiseAlertData = getBucketWiseAlertData(arrAlertDetailDTO, start, end);

            if (bucketWiseAlertData != null && bucketWiseAlertData.size() != 0)
              detaDTOList.add(index, bucketWiseAlertData);
            else
              detaDTOList.add(index, null);

          }//for
        }
        // Stored even when every bucket is null, and fillPanelOverlay counts any stored object as
        // the graph having data.
        AlertHistoryDataDTOForOverlay alertHistoryDataDTOForOverlay = new AlertHistoryDataDTOForOverlay();
        alertHistoryDataDTOForOverlay.setArrAlertDetailDTO(detaDTOList);
        panelGraphDataDTO.setAlertHistoryDataDTOForOverlay(alertHistoryDataDTOForOverlay);
      }//else

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillAlertOverlayDataInGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * method will return data between start time and end time.
   *
   *
   * @param arrAlertDetailDTO
   * @param start
   * @param end
   * @return ArrayList<AlertDetailDTO>
   */
  private ArrayList<AlertDetailDTO> getBucketWiseAlertData(ArrayList<AlertDetailDTO> arrAlertDetailDTO, long start, long end) {

    // Non-positive bounds mean open ends: start 0 keeps every alert at or before end, so end 500
    // keeps times up to 500; end 0 keeps every alert after start; otherwise the range is (start,
    // end], start excluded. Returns null only when iterating fails, which the callers store as an
    // empty bucket.
    ArrayList<AlertDetailDTO> arr = null;
    try {
      arr = new ArrayList<AlertDetailDTO>();
      for (AlertDetailDTO alertDetailDTO : arrAlertDetailDTO) {
        if (start <= 0) {
          if (alertDetailDTO.getTmpTimeStamp() <= end) {
            arr.add(alertDetailDTO);
          }
        } else if (end <= 0) {
          if (alertDetailDTO.getTmpTimeStamp() > start) {
            arr.add(alertDetailDTO);
          }
        } else {
          if (alertDetailDTO.getTmpTimeStamp() > start && alertDetailDTO.getTmpTimeStamp() <= end) {
            arr.add(alertDetailDTO);
          }
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBucketWiseAlertData", "", "", "Exception - ", e);
      arr = null;
    }
    return arr;

  }

  /**
   * Appends to detaDTOList one list of the alerts with the given group and graph ids whose time is
   * below end; the else branch also takes alerts before start, so with start 100 and end 200 times
   * 50 and 150 are kept and 200 is not. Returns the same list, or null after an exception.
   */
  public ArrayList<ArrayList<AlertDetailDTO>> fillDetailDTOArray(ArrayList<AlertDetailDTO> arrAlertDetailDTO, int groupId, int graphId, long start, long end, ArrayList<ArrayList<AlertDetailDTO>> detaDTOList) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "fillDetailDTOArray", "", "", "Method Called. groupId = " + groupId + ", graphId = " + graphId + ", startTimeStamp = " + start + ", endTimeStamp = " + end);
      ArrayList<AlertDetailDTO> alertDetailDTOInMemory = new ArrayList<AlertDetailDTO>();
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "fillDetailDTOArray", "", "", "Size of arrAlertDetailDTO = " + arrAlertDetailDTO.size());

      for (int i = 0; i < arrAlertDetailDTO.size(); i++) {
        AlertDetailDTO alertDetailDTO = arrAlertDetailDTO.get(i);
        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "fillDetailDTOArray", "", "", "Group Id = " + alertDetailDTO.getGroupId() + ", Graph Id = " + alertDetailDTO.getGraphId());
        if ((alertDetailDTO.getGroupId() == groupId) && (alertDetailDTO.getGraphId() == graphId)) {
          if ((alertDetailDTO.getTmpTimeStamp() >= start) && alertDetailDTO.getTmpTimeStamp() < end) {
            alertDetailDTOInMemory.add(alertDetailDTO);
          } else {
            if (alertDetailDTO.getTmpTimeStamp() < start) {
              alertDetailDTOInMemory.add(alertDetailDTO);

            }
          }
        }
      }
      detaDTOList.add(alertDetailDTOInMemory);

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillDetailDTOArray", "", "", "Exception - ", e);
      detaDTOList = null;
    }
    return detaDTOList;
  }

  /**
   * method for filling hash map for overlay for selected Panel
   *
   *
   * @param favoriteJsonDTO
   * @param panelNumber
   * @param testRun
   * @param epocTime
   * @param threadTimeout
   * @param webDashboardPanelIDataDTO
   * @param isSpecifiedTime
   * @param startTime
   * @param endTime
   */
  public void fillHashMapForOverlayForSelectedPanel(FavoriteJsonDTO favoriteJsonDTO, int panelNumber, String testRun, long epocTime, int threadTimeout, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, boolean isSpecifiedTime, String startTime, String endTime) {

    // Builds the query for one panel under key 0 and then runs every query in the map through
    // AlertOverlayThreadHandler. The run window starts at the time parsed from the test run's
    // first partition name and ends that plus the duration PartitionInfoUtils reports; the panel's
    // period picks a slice of it.
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "fillHashMapForOverlayForSelectedPanel", "", "", "Method Called. selectedPanel = " + panelNumber + ", graph time mode = " + favoriteJsonDTO.getGraphTimeMode());
      ArrayList<Long> startAndEndTimeArr;
      PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
      String testRunStartTime = partitionInfoUtils.getFirstPartitionNameByTestRunNumber(Integer.parseInt(testRun));

      Log.debugLogAlways(className, "fillHashMapForOverlayForSelectedPanel", "", "", "testRunStartTime = " + testRunStartTime);

      long startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);

      Log.debugLogAlways(className, "fillHashMapForOverlayForSelectedPanel", "", "", "testRunStartTime = " + testRunStartTime + ", startTimeInMillies=" + startTimeInMillies);

      long duration = new PartitionInfoUtils().getTestRunDurationByTestRun(Integer.parseInt(testRun), 1);
      long endTimeInMillies = startTimeInMillies + duration;

      Log.debugLogAlways(className, "fillHashMapForOverlayForSelectedPanel", "", "", "duration = " + duration + ", endTimeInMillies=" + endTimeInMillies);

      // With -1 nothing is added, though entries already in the map are still queried below.
      if (panelNumber != -1) {
        AlertOverlayInfoDTO alertOverlayInfoDTO = new AlertOverlayInfoDTO();

        String period = null;
        // Graph time mode 0 uses the dashboard-wide period; any other mode uses the panel's own.
        if (favoriteJsonDTO.getGraphTimeMode() == 0)
          period = favoriteJsonDTO.getGraphTime();
        else
          period = favoriteJsonDTO.getPanelArr()[panelNumber].getGraphTime();
         // This specified-time period has no interval suffix, giving SPECIFIED_TIME_<start>_<end>
         // for getTimeForDBRequest to split.
         if(isSpecifiedTime) {
         period = "SPECIFIED_TIME" + "_" + startTime + "_" + endTime;
        }

        // A null result from an invalid period makes the get calls below throw, and the catch
        // leaves the map without this panel's entry.
        startAndEndTimeArr = getTimeForDBRequest(period, testRun, startTimeInMillies, endTimeInMillies, duration);

        alertOverlayInfoDTO.setPanelNumber(panelNumber + "");
        alertOverlayInfoDTO.setStartTime(startAndEndTimeArr.get(0));
        alertOverlayInfoDTO.setEndTime(startAndEndTimeArr.get(1));
        // Filter rules and compare mode are both off for this query.
        alertOverlayInfoDTO.setAlertOverlayQuery(createQueryForOverlay(testRun, favoriteJsonDTO.getPanelArr()[panelNumber].getPanelGraphArr(), favoriteJsonDTO.getPanelArr()[panelNumber].getPanelGraphAlertOverlayInfo(), startAndEndTimeArr, epocTime, false, period, false));
        hmAlertOverlay.put(0, alertOverlayInfoDTO);
      }

      if (hmAlertOverlay.size() != 0) {
        AlertOverlayThreadHandler alertOverlayThreadHandler = new AlertOverlayThreadHandler();
        // Runs the queries with the thread timeout; the caller reads results back from the map
        // entries.
        alertOverlayThreadHandler.getResultDataForAllQueries(hmAlertOverlay, threadTimeout, testRun, epocTime);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillHashMapForOverlay", "", "", "Exception - ", e);
    }
  }

  /**
   * method for filling hash map for overlay for the selected panel, or for all panels when selectedPanel is -1
   *
   *
   * @param favoriteJsonDTO
   * @param selectedPanel
   * @param testRun
   * @param epocTime
   * @param threadTimeout
   * @param webDashboardDataDTO
   * @param isSpecifiedTime
   * @param startTime
   * @param endTime
   * @param isCompare
   * @param arrCompareDataDTO
   */
  public void fillHashMapForOverlay(FavoriteJsonDTO favoriteJsonDTO, int selectedPanel, String testRun, long epocTime, int threadTimeout, WebDashboardDataDTO webDashboardDataDTO, boolean isSpecifiedTime, String startTime, String endTime, boolean isCompare, CompareDataDTO[] arrCompareDataDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "fillHashMapForOverlay", "", "", "Method Called. selectedPanel = " + selectedPanel + ", graph time mode = " + favoriteJsonDTO.getGraphTimeMode());
      ArrayList<Long> startAndEndTimeArr;
      PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
      String testRunStartTime = partitionInfoUtils.getFirstPartitionNameByTestRunNumber(Integer.parseInt(testRun));

      Log.debugLogAlways(className, "fillHashMapForOverlay", "", "", "testRunStartTime = " + testRunStartTime);

      // The first partition name, parsed with the partition date format, is taken as the run start
      // in milliseconds; the duration added below gives the run end.
      long startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);

      Log.debugLogAlways(className, "fillHashMapForOverlay", "", "", "testRunStartTime = " + testRunStartTime + ", startTimeInMillies=" + startTimeInMillies);

      long duration = new PartitionInfoUtils().getTestRunDurationByTestRun(Integer.parseInt(testRun), 1);
      long endTimeInMillies = startTimeInMillies + duration;

      Log.debugLogAlways(className, "fillHashMapForOverlay", "", "", "duration = " + duration + ", endTimeInMillies=" + endTimeInMillies);
      
      // Starts empty because in compare mode getTimeForDBInCompareMode adds the start and end to
      // this list in place.
      startAndEndTimeArr = new ArrayList<Long>(0);
      // A selected panel replaces key 0; the specified time and compare data apply only here, not
      // in the all-panels loop.
      if (selectedPanel != -1) {
        AlertOverlayInfoDTO alertOverlayInfoDTO = new AlertOverlayInfoDTO();

        String period = null;
        if (favoriteJsonDTO.getGraphTimeMode() == 0)
          period = favoriteJsonDTO.getGraphTime();
        else
          period = favoriteJsonDTO.getPanelArr()[selectedPanel].getGraphTime();
        if(isSpecifiedTime) {
          period = "SPECIFIED_TIME" + "_" + startTime + "_" + endTime;
        }
        // Compare mode ignores the period and uses the earliest zoomed start across the compare
        // entries.
        if (isCompare) {
          getTimeForDBInCompareMode(arrCompareDataDTO, startAndEndTimeArr, webDashboardDataDTO, endTimeInMillies);
          Log.debugLogAlways(className, "fillHashMapForOverlay", "", "", "arrStartAndEndTime for compare + " + startAndEndTimeArr);
        } else {
          startAndEndTimeArr = getTimeForDBRequest(period, testRun, startTimeInMillies, endTimeInMillies, duration);
        }

        alertOverlayInfoDTO.setPanelNumber(selectedPanel + "");
        alertOverlayInfoDTO.setStartTime(startAndEndTimeArr.get(0));
        alertOverlayInfoDTO.setEndTime(startAndEndTimeArr.get(1));
        alertOverlayInfoDTO.setAlertOverlayQuery(createQueryForOverlay(testRun, favoriteJsonDTO.getPanelArr()[selectedPanel].getPanelGraphArr(), favoriteJsonDTO.getPanelArr()[selectedPanel].getPanelGraphAlertOverlayInfo(), startAndEndTimeArr, epocTime, false, period, isCompare));
        hmAlertOverlay.put(0, alertOverlayInfoDTO);
      } else {
        int numOfPanels = favoriteJsonDTO.getNumOfPanels();
        for (int i = 0; i < numOfPanels; i++) {
          // Null panel slots are skipped, and panels without overlay info get no entry, so only
          // panels with an overlay are queried.
          if (favoriteJsonDTO.getPanelArr()[i] == null)
            continue;
          AlertOverlayInfoDTO alertOverlayInfoDTO = new AlertOverlayInfoDTO();

          String period = null;
          String alertOverlayQuery = "";
          if (favoriteJsonDTO.getGraphTimeMode() == 0)
            period = favoriteJsonDTO.getGraphTime();
          else
            period = favoriteJsonDTO.getPanelArr()[i].getGraphTime();

          ArrayList<Long> arrStartAndEndTime = getTimeForDBRequest(period, testRun, startTimeInMillies, endTimeInMillies, duration);
          alertOverlayInfoDTO.setPanelNumber(i + "");
          alertOverlayInfoDTO.setStartTime(arrStartAndEndTime.get(0));
          alertOverlayInfoDTO.setEndTime(arrStartAndEndTime.get(1));

          PanelGraphJsonInfo[] arrPanelGraphJsonInfoByAllPanels = favoriteJsonDTO.getPanelArr()[i].getPanelGraphArr();
          PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfoByAllPanels = favoriteJsonDTO.getPanelArr()[i].getPanelGraphAlertOverlayInfo();

          if (panelGraphAlertOverlayInfoByAllPanels != null) {
            boolean isRuleEnabled = false;
            // A filter rule counts as enabled when the dashboard refreshes its graphs or this
            // panel, if present in the response, has its filter on; getQueryForTime then keeps the
            // panel window even when online.
            if (webDashboardDataDTO.isRefreshPanelGraphs() || (webDashboardDataDTO.getPanelData().length > i && webDashboardDataDTO.getPanelData()[i].isFilterEnable())) {
              isRuleEnabled = true;
            }
            alertOverlayQuery = createQueryForOverlay(testRun, arrPanelGraphJsonInfoByAllPanels, panelGraphAlertOverlayInfoByAllPanels, arrStartAndEndTime, epocTime, isRuleEnabled, period, isCompare);
            alertOverlayInfoDTO.setAlertOverlayQuery(alertOverlayQuery);
            hmAlertOverlay.put(i, alertOverlayInfoDTO);
          }
        }
      }
      // Every entry in the map is queried, including ones left by earlier calls on this instance.
      if (hmAlertOverlay.size() != 0) {
        AlertOverlayThreadHandler alertOverlayThreadHandler = new AlertOverlayThreadHandler();
        alertOverlayThreadHandler.getResultDataForAllQueries(hmAlertOverlay, threadTimeout, testRun, epocTime);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillHashMapForOverlay", "", "", "Exception - ", e);
    }
  }

  /**
   * Adds to arrStartAndEndTime the earliest start over compare entries with zoomed timestamps,
   * widened by one bucket of panel 0, then the run end. Each start is lastSampleTime minus the
   * last zoomed timestamp: (100000, 60000) and (90000, 20000) give 40000 and 70000, 40000 is kept,
   * and avgCount 2 with refresh interval 5000 lowers it to 30000.
   */
  private void getTimeForDBInCompareMode(CompareDataDTO[] arrCompareDataDTO, ArrayList<Long> arrStartAndEndTime, WebDashboardDataDTO webDashboardDataDTO, long endTimeInMillies) {
    Long start = new Long(0);
    for (CompareDataDTO compareDataDTO : arrCompareDataDTO) {
      if(compareDataDTO.getArrZoomedTimeStamp() != null) {
        
      Long currentStart = compareDataDTO.getLastSampleTime() - compareDataDTO.getArrZoomedTimeStamp()[compareDataDTO.getArrZoomedTimeStamp().length - 1];
      // 0 marks that no start is set yet, so the first entry always sets it; if no entry has
      // zoomed timestamps the start stays 0 and the bucket width is subtracted from 0.
      if (start == 0 || start > currentStart) {
        start = currentStart;
      }
      }
    }
    arrStartAndEndTime.add(start - (webDashboardDataDTO.getPanelData()[0].getAvgCount() * webDashboardDataDTO.getPanelData()[0].getPanelRefreshInterval()));
    arrStartAndEndTime.add(endTimeInMillies);
  }

  /**
   * This method will create query
   *
   *
   * @param testRun testRun
   * @param arrPanelGraphJsonInfoByPanel arrPanelGraphJsonInfoByPanel
   * @param panelGraphAlertOverlayInfo panelGraphAlertOverlayInfo
   * @param arrStartAndEndTime arrStartAndEndTime
   * @param epocTime epocTime
   * @param isRuleEnabled isRuleEnabled
   * @param isCompare 
   * @return tmp
   */
  private String createQueryForOverlay(String testRun, PanelGraphJsonInfo[] arrPanelGraphJsonInfoByPanel, PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo, ArrayList<Long> arrStartAndEndTime, long epocTime, boolean isRuleEnabled, String period, boolean isCompare) {
    // Joins four filters into one select over the alertHistory_<testRun> table, such as "select *
    // from alertHistory_5 where (alerttype = 0 OR alerttype = 1) AND ((severity = 3)) AND
    // (timestamp >= 600000) AND ( mcsatisfiedggv like'10:3:T1%' )". Any exception, such as null
    // overlay info, returns an empty string.
    if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "createQueryForOverlay", "", "", "testRun = " + testRun + ", panelGraphAlertOverlayInfo = " + panelGraphAlertOverlayInfo + ", isRuleEnabled = " + isRuleEnabled);
    String tableName = "alertHistory_" + testRun;
    String query = "select * from " + tableName;
    try {
      String queryOfAlertType = getQueryForAlertType(alertType);
      String queryOfMetaData = getQueryForAllOrSelectedGraphs(arrPanelGraphJsonInfoByPanel, panelGraphAlertOverlayInfo, isCompare);
      String severityQuery = getQueryForSeverity(panelGraphAlertOverlayInfo.getArrSeverity());
      String timeQuery = getQueryForTime(arrStartAndEndTime, epocTime, isRuleEnabled, period, isCompare);
      if (ModuleDebugLevel.webDashboardLogs > 3) Log.debugLogAlways(className, "createQueryForOverlay", "", "", "queryOfMetaData = " + queryOfMetaData + ", severityQuery = " + severityQuery + ", timeQuery = " + timeQuery + ", queryOfAlertType = " + queryOfAlertType);

      // An empty time filter, as for a whole-scenario period, leaves the timestamp clause out; a
      // non-empty one brings its own leading space after AND.
      if ((timeQuery.equals("") || timeQuery.isEmpty())) {
        query += " where " + queryOfAlertType + " AND (" + severityQuery + ") AND"
            + " ( " + queryOfMetaData + " )";
      } else {
        query += " where " + queryOfAlertType + " AND (" + severityQuery + ") AND" + timeQuery
            + " AND ( " + queryOfMetaData + " )";
      }
      if (ModuleDebugLevel.webDashboardLogs > 3) Log.debugLogAlways(className, "createQueryForOverlay", "", "", "Query = " + query);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createQueryForOverlay", "", "", "Exception - ", e);
      query = "";
    }
    return query;
  }

  /**
   * method will create query which is required to for alert type
   *
   *
   * @param alertType
   * @return query
   */
  private String getQueryForAlertType(byte alertType) {
    // Any value other than 0, 1 or 2 yields an empty string.
    String query = "";
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForAlertType", "", "", "alertType = " + alertType);
      if (alertType == 0 || alertType == 1) {
        query = "(alerttype = " + alertType + ")";
      } else if (alertType == 2) {
        query = "(alerttype = 0 OR alerttype = 1)";
      }
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForAlertType", "", "", "queryForAlertType = " + query);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getQueryForAlertType", "", "", "Exception - ", e);
      query = "";
    }
    return query;
  }

  /**
   * method will create query which is required to get data of overlay in corresponding time
   *
   *
   * @param arrStartAndEndTime
   * @param epocTime
   * @param isRuleEnabled
   * @param isCompare 
   * @return timeQuery
   */
  private String getQueryForTime(ArrayList<Long> arrStartAndEndTime, long epocTime, boolean isRuleEnabled, String period, boolean isCompare) {
    // Converts the window to table timestamps by subtracting epocTime, so start 1000000, end
    // 1600000 and epoch 400000 give " (timestamp >= 600000 AND timestamp <= 1200000)".
    String timeQuery = "";
    if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForTime", "", "", "Start Time = " + arrStartAndEndTime.get(0) + ", epochTime = " + epocTime + ", isRuleEnabled = " + isRuleEnabled);
    try {
      // Compare mode always uses both bounds and ignores the period and the online state.
      if(isCompare) {
        timeQuery = " (timestamp >= " + (arrStartAndEndTime.get(0) - epocTime) + " AND timestamp <= " + (arrStartAndEndTime.get(1) - epocTime) + ")"; 
        return timeQuery;
      }
      long startTimeInEpocTime = arrStartAndEndTime.get(0) - epocTime;
      long endTimeInEpocTime = -1;
      // Whole-scenario periods add no time filter, so the query covers the entire table.
      if(period.startsWith("WholeScenario")) {
        return timeQuery;
      }
      // -1 marks a missing end, which produces an open-ended lower bound below.
      if(arrStartAndEndTime.size() == 2) {
        endTimeInEpocTime = arrStartAndEndTime.get(1) - epocTime;
      }
     
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForTime", "", "","startTimeInEpoc = " + startTimeInEpocTime + ", endTimeInEpoc = " + endTimeInEpocTime);
      
      // if online and filter is disabled
      if (isOnline && !isRuleEnabled) { 
        // Online without filter rules fetches only alerts from the last sample time onward,
        // regardless of the window.
        timeQuery = " (timestamp >= " + (lastSampleTime - epocTime) + ")";
      }  else {
        if(endTimeInEpocTime == -1) {
          timeQuery = " (timestamp >= " + startTimeInEpocTime + ")";
        }else {
          timeQuery = " (timestamp >= " + startTimeInEpocTime + " AND timestamp <= " + endTimeInEpocTime + ")";
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getQueryForTime", "", "", "time = " + timeQuery);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getQueryForTime", "", "", "Exception - ", e);
      timeQuery = "";
    }
    return timeQuery;
  }

  /**
   * Turns the severity flags into OR-joined equality tests: critical 3, major 2, minor 1, normal
   * 0, info 6, and "all" adds all five. One entry with critical and minor gives "(severity = 3) OR
   * (severity = 1)"; codes are not deduplicated across entries. An empty list gives an empty
   * string; a null list also gives one through the catch, except above debug level 1, where the
   * size logged before the try throws to the caller.
   */
  private String getQueryForSeverity(ArrayList<AlertOverlaySeverityDTO> arrAlertOverlaySeverityDTO) {
    if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "severityQuery", "", "", "Size of arrAlertOverlaySeverityDTO = " + arrAlertOverlaySeverityDTO.size());
    String severityQuery = "";
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getQueryForSeverity", "", "", "arrSeverity = " + arrAlertOverlaySeverityDTO);
      ArrayList<Byte> arrSeverityByte = new ArrayList<Byte>();
      for (int i = 0; i < arrAlertOverlaySeverityDTO.size(); i++) {
        if (arrAlertOverlaySeverityDTO.get(i).isAll()) {
          arrSeverityByte.add((byte) 3);
          arrSeverityByte.add((byte) 2);
          arrSeverityByte.add((byte) 1);
          arrSeverityByte.add((byte) 0);
          arrSeverityByte.add((byte) 6);
        } else {
          if (arrAlertOverlaySeverityDTO.get(i).isCritical()) {
            arrSeverityByte.add((byte) 3);
          }
          if (arrAlertOverlaySeverityDTO.get(i).isMajor()) {
            arrSeverityByte.add((byte) 2);
          }
          if (arrAlertOverlaySeverityDTO.get(i).isMinor()) {
            arrSeverityByte.add((byte) 1);
          }
          if (arrAlertOverlaySeverityDTO.get(i).isNormal()) {
            arrSeverityByte.add((byte) 0);
          }
          if (arrAlertOverlaySeverityDTO.get(i).isInfo()) {
            arrSeverityByte.add((byte) 6);
          }
        }
      }
      for (int i = 0; i < arrSeverityByte.size(); i++) {
        if (i == arrSeverityByte.size() - 1) {
          severityQuery += "(severity = " + arrSeverityByte.get(i) + ")";
        } else {
          severityQuery += "(severity = " + arrSeverityByte.get(i) + ")" + " OR ";
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForSeverity", "", "", "severityQuery = " + severityQuery);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getQueryForSeverity", "", "", "Exception - ", e);
      severityQuery = "";
    }
    return severityQuery;
  }

  /**
   * method will return start time and end time accroding to the graph time and in corressponding Test RUn
   *
   *
   * @param graphTime
   * @param testRun
   * @return ArrayList<Long>
   */
  private ArrayList<Long> getTimeForDBRequest(String graphTime, String testRun, long startTimeInMillies, long endTimeInMillies, long duration) {
    // Returns [start, end] in milliseconds for a period key, or null for a malformed key or any
    // exception; a key with none of the known prefixes gives [0, 0].
    ArrayList<Long> startAndEndTime = new ArrayList<Long>();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getTimeForDBRequest", "", "", "Method Called. graphTime = " + graphTime + ", testRun = " + testRun);
      long startTime = 0, endTime = 0;

      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getTimeForDBRequest", "", "", "startTimeInMillies = " + startTimeInMillies + ", duration = " + duration + ", endTimeInMillies = " + endTimeInMillies);
      // Whole scenario spans the test run from its start to start plus duration.
      if (graphTime.startsWith("WholeScenario")) {
        startTime = startTimeInMillies;
        endTime = endTimeInMillies;
      } else if (graphTime.startsWith("LAST") || graphTime.startsWith("Last")) {
        endTime = endTimeInMillies;

        // LAST_5_MIN
        String[] split = rptUtilsBean.split(graphTime, "_");

        // A LAST key needs at least three underscore parts; a shorter one returns null, which
        // makes the caller's get calls throw.
        if (split.length < 3) {
          Log.errorLog(className, "getTimeForDBRequest", "", "", "Invalid Time Based Key. Key = " + graphTime);
          return null;
        }

        // split[1] is minutes: "Last_240_Minutes_600" gives 240 × 60 × 1000 = 14400000. If the run
        // lasted at least that long the window is its final 14400000 ms; otherwise it starts at
        // the run start and extends 14400000 ms, past the run end.
        long lastNValueInMillies = Long.parseLong(split[1]) * 60 * 1000;
        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getTimeForDBRequest", "", "", "lastNValueInMillies = " + lastNValueInMillies + ", duration = " + duration);
        if (duration >= lastNValueInMillies) {
          startTime = endTime - lastNValueInMillies;
        } else {
          startTime = startTimeInMillies;
          endTime = startTime + lastNValueInMillies;
        }
      } else if (graphTime.startsWith("SPECIFIED_TIME") || graphTime.startsWith("MOVING_SPECIFIED_TIME")) {
        // "SPECIFIED_TIME_<st>_<et>" splits into SPECIFIED, TIME, st and et, so parts 2 and 3 are
        // the bounds; fewer than four parts returns null.
        String[] split = rptUtilsBean.split(graphTime, "_");
        if (split.length < 4) {
          Log.errorLog(className, "getTimeForDBRequest", "", "", "Invalid Time Based Key. Key = " + graphTime);
          return null;
        }
        String st = split[2];
        String et = split[3];
        boolean stNumeric = PartitionInfoUtils.isNumeric(st);
        // Only st is tested; numeric values are taken as absolute milliseconds, while
        // colon-separated times are converted and added to the run start as offsets.
        if (stNumeric) {
          startTime = Long.parseLong(st);
          endTime = Long.parseLong(et);
        } else {
          startTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(st, ":");
          endTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(et, ":");
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getTimeForDBRequest", "", "", "startTime = " + startTime + ", endTime = " + endTime);

      startAndEndTime.add(startTime);
      startAndEndTime.add(endTime);

    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeForDBRequest", "", "", "Exception - ", e);
      startAndEndTime = null;
    }
    return startAndEndTime;
  }

  /**
   * method will return metaDataQuery (group id, graph id and vector name)
   *
   *
   * @param arrPanelGraphJsonInfo
   * @param panelGraphAlertOverlayInfo
   * @param isCompare
   * @return metaDataQuery
   */
  private String getQueryForAllOrSelectedGraphs(PanelGraphJsonInfo[] arrPanelGraphJsonInfo, PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo, boolean isCompare) {
    // Builds the mcsatisfiedggv filter from "group:graph:vector" prefixes matched with LIKE and a
    // trailing %. All-graphs mode lists one value per panel graph, such as "mcsatisfiedggv like
    // any (values('10:3:T1>S1%'), ('10:4:T1>S2%'))"; an empty graph array leaves the filter empty.
    String metaDataQuery = "";
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "Method Called. isAllGraphs = " + panelGraphAlertOverlayInfo.isAllGraphs());
      if (panelGraphAlertOverlayInfo.isAllGraphs()) {
        if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "Getting information for all graphs present in the panel.");
        for (int i = 0; i < arrPanelGraphJsonInfo.length; i++) {
          String groupId = arrPanelGraphJsonInfo[i].getGroupId() + "";
          String graphId = arrPanelGraphJsonInfo[i].getGraphId() + "";
          String vectorName = arrPanelGraphJsonInfo[i].getVecName() + "";
          String vectorQuery = "";
          String qaryObjectName = "NA";

          if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "groupId = " + groupId + ", graphId = " + graphId);
          if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "vectorQuery = " + vectorQuery);

          // single quotes are doubled so the vector name stays inside the SQL literal
          String ggv = "('" + groupId + ":" + graphId + ":" + vectorName.replace("'", "''") + "%')";
          if (i == 0)
            metaDataQuery = "mcsatisfiedggv like any (values";

          // In compare mode the first graph closes the list and the loop stops, since all compared
          // graphs share graph 0's ids and vector.
          if ((i == arrPanelGraphJsonInfo.length - 1) || isCompare) {
            metaDataQuery += ggv + ")";
          } else {
            metaDataQuery += ggv + ", ";
          }
          if (isCompare)
            break;
        }
      } // if
      else {
        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "Getting information for the selected graph. panelGraphAlertOverlayInfo = " + panelGraphAlertOverlayInfo);

        String groupId = panelGraphAlertOverlayInfo.getGroupId() + "";
        String graphId = panelGraphAlertOverlayInfo.getGraphId() + "";
        // Selected mode joins tier, server and instance with ">", skipping an empty server or
        // instance: group 10, graph 3, tier "T1" and server "S1" give "10:3:T1>S1%". Values are
        // not trimmed here.
        String vectorName = panelGraphAlertOverlayInfo.getMetaData().getTier() + "";

        if (!"".equals(panelGraphAlertOverlayInfo.getMetaData().getServer()))
          vectorName += ">" + panelGraphAlertOverlayInfo.getMetaData().getServer();
        if (!"".equals(panelGraphAlertOverlayInfo.getMetaData().getInstance()))
          vectorName += ">" + panelGraphAlertOverlayInfo.getMetaData().getInstance();

        // single quotes are doubled so the vector name stays inside the SQL literal
        String ggv = "'" + groupId.replace("'", "''") + ":" + graphId.replace("'", "''") + ":" + vectorName.replace("'", "''") + "%'";
        
        // No space follows "like"; the quoted literal comes right after it.
        metaDataQuery = "mcsatisfiedggv like" + ggv;
      }

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getQueryForAllOrSelectedGraphs", "", "", "metaDataQuery = " + metaDataQuery);

    } catch (Exception e) {
      Log.stackTraceLog(className, "getQueryForAllOrSelectedGraphs", "", "", "Exception - ", e);
      metaDataQuery = "";
    }
    return metaDataQuery;
  }

  /**
   * Refreshes the overlay of one panel, writing into the given panel DTO instead of the
   * dashboard's panel array. It records online state and last sample time like the all-panels
   * refresh, builds and runs the single query under key 0, then applies its result.
   */
  public void getAlertOverlayDataForSelectedPanel(String connectionKey, String testRun,WebDashboardDataDTO webDashboardDataDTO, String lastSampleTime, boolean isOnline, int selectedPanel, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO) {
    if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getAlertOverlayDataForSelectedPanel", "", "", "Method called. testRun = " + testRun);

    if (lastSampleTime != null) {
      this.lastSampleTime = Long.parseLong(lastSampleTime);
    }
    this.isOnline = isOnline;

    AlertDBHistory alertDBHistorytObj = new AlertDBHistory();

    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Get Dashboard Client
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);

      if (webDashboardClient == null) {
        Log.errorLog(className, "getAlertOverlayDataForSelectedPanel", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + connectionKey);
        return;
      }

      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      if (webDashboardDataDTO.getTotalSamples() <= 0) {
        return;
      }

      // The epoch offset here comes from CommonUtils directly, without the diff file used by the
      // all-panels refresh.
      fillHashMapForOverlayForSelectedPanel(favoriteJsonDTO, selectedPanel, testRun, CommonUtils.getEpocTime(null, testRun), webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay(), webDashboardPanelIDataDTO, false, null, null);

      if (hmAlertOverlay.size() != 0) {
        // Key 0 is where fillHashMapForOverlayForSelectedPanel stores the selected panel.
        AlertOverlayInfoDTO alertOverlayInfoDTO = hmAlertOverlay.get(0);
        ArrayList<AlertDetailDTO> arrAlertDetailDTO = alertOverlayInfoDTO.getResult();
        if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "getAlertOverlayDataForSelectedPanel", "", "", "Result Set = " + arrAlertDetailDTO + " for panel number = " + selectedPanel);
        // fill data in panel Level
        if (arrAlertDetailDTO == null || arrAlertDetailDTO.size() < 1) {
          int errorCode = 1203;
          if(alertOverlayInfoDTO.getErrorCode() != -1)
            errorCode = alertOverlayInfoDTO.getErrorCode();
          webDashboardPanelIDataDTO.setErrorCode(errorCode);
        } else {
          // selectedPanel indexes the favorite; inside fillAlertOverlayDataInGraph it also indexes
          // the dashboard's panel array unless that array holds a single panel.
          fillPanelOverlay(webDashboardPanelIDataDTO, selectedPanel, favoriteJsonDTO, webDashboardDataDTO, arrAlertDetailDTO, testRun);
          webDashboardPanelIDataDTO.setArrOfSeverity(favoriteJsonDTO.getPanelArr()[selectedPanel].getPanelGraphAlertOverlayInfo().getArrSeverity());
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAlertOverlayDataForSelectedPanel", "", "", "Exception - ", e);
    } finally {
      alertDBHistorytObj.closeDBResources();
    }
  }

  /**
   * Prints the parts of a sample period key as rptUtilsBean.split returns them, then prints
   * "Matched" only when the constant time lies in the half-open range [1514874000000,
   * 1514874600000); the value given is below the lower bound, so nothing more is printed.
   */
  public static void main(String[] args) {
    String period = "Last_240_Minutes_600";
    String[] split = rptUtilsBean.split(period, "_");
    for (int i = 0; i < split.length; i++) {
      System.out.println(split[i]);
    }
    long time = 1514873550240L;
    if(time >= 1514874000000L && time < 1514874600000L)
      System.out.println("Matched");
  }

}
