/*
 * Serves the web dashboard's data requests for a client, which is looked up by its connection key
 * in the shared WebDashboard of DashboardServerStartup, and edits the FavoriteJsonDTO that client
 * holds. A load first resolves the time based test run data: it is taken from the cache keyed by
 * graph time and test run, or else built from the favorite's graph keys and derived graphs. The
 * common time fields and then each panel's graphs are filled from it, with samples sliced by index
 * and stats taken from GraphStats or computed from the slice. Panel, graph, widget and layout
 * requests change the client's favorite in place, so the next fill reflects them. The main fill
 * paths catch exceptions, log them and set error code 103 on the returned DTO.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ColorUpdateStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardInitDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.GraphScaleDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WidgetDataUpdate;
import com.dorrerio.gui.server.webdashboard.dto.params.UpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.LayoutInfoDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.dao.LoginFavorite;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Answers the web dashboard's data requests: the favorite of a client is filled panel by panel
 * with the samples of the test run for the favorite's graph time (TimeBasedTestRunData), and the
 * favorite held by the client is changed by the panel and widget requests.
 * Error codes follow the callers: 106 no client, 209 no favorite, 108 no time type, 102 no data,
 * 101 blank data, 110 no new sample, 203 no panel.
 */
public class WebDashboardDataRequestHandler
{
  /**
   * Used only as the class tag of every log call; being static, it is shared by all handler
   * instances.
   */
  private static String className = "WebDashboardDataRequestHandler";

  /** Multi-DC request (set by the constructor or setMultiDCEnv). */
  boolean isMultiDCEnv = false;

  /** Product of the request; used for the suggested view by list. */
  String producName = null;

  /**
   * Leaves isMultiDCEnv false, so the favorite utilities and the login favorite run in single-DC
   * mode unless a request or setter turns it on.
   */
  public WebDashboardDataRequestHandler()
  {
  }

  /**
   * Used by updateDerivedSampleValueForMultiDc with true, so the panel refill helpers run in
   * multi-DC mode.
   */
  public WebDashboardDataRequestHandler(boolean isMultiDCEnv)
  {
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * Changes the flag for every later call on this instance, including getTBTRDForFavorite, the
   * panel fills and the favorite loading in getDashboardInitDTO.
   */
  public void setMultiDCEnv(boolean isMultiDCEnv)
  {
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * Holds whatever getDashboardInitDTO or the setter last stored; getDashboardInitDTO overwrites
   * it with the product type of each init request.
   */
  public String getProducName()
  {
    return producName;
  }

  public void setProducName(String producName)
  {
    this.producName = producName;
  }

  /**
   * Returns null when the key is null or the dashboard has not been started; callers treat null as
   * the client-not-available case. The key is trimmed so that surrounding blanks sent by the
   * client still match the stored connection key.
   */
  private WebDashboardClient getClient(String clientConnectionKey)
  {
    if(clientConnectionKey == null || DashboardServerStartup.webDashboard == null)
      return null;
    return DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey.trim());
  }

  /**
   * Data of the whole favorite of the client, for its graph time, on dashboard load.
   */
  public WebDashboardDataDTO getTestRunDataOnWebDashboardLoad(WebDashboardTRDParams params)
  {
    // Created before the try so the catch block can still put code 103 on it and return it.
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      // The call trace is logged only when web dashboard logging is switched on (level above 0).
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTestRunDataOnWebDashboardLoad", "", "", "Method Called. params = " + params);

      // The request can only switch multi-DC mode on; once set on this instance it stays true for
      // later calls until the setter or a new handler resets it.
      if(params.isMultiDc())
        isMultiDCEnv = true;

      WebDashboardClient dashboardClient = getClient(params.getClient_connection_key());
      if(dashboardClient == null)
      {
        Log.errorLog(className, "getTestRunDataOnWebDashboardLoad", "", "", "Dashboard client not available. Connection Key = " + params.getClient_connection_key());
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      }

      // The favorite is put on the client by getDashboardInitDTO through
      // getUpdatedFavoriteJsonDTO; without it there is nothing to fill, so 209 is returned.
      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if(favoriteJsonDTO == null)
      {
        Log.errorLog(className, "getTestRunDataOnWebDashboardLoad", "", "", "Favorite not available for client = " + params.getClient_connection_key());
        webDashboardDataDTO.setErrorCode(209);
        return webDashboardDataDTO;
      }

      // A blank or non-numeric test run throws NumberFormatException, which the catch turns into
      // 103.
      int testRun = Integer.parseInt(params.getTestRun().trim());
      TimeBasedTestRunData tbtrd = getTBTRDForFavorite(webDashboardDataDTO, dashboardClient, favoriteJsonDTO, testRun);
      // getTBTRDForFavorite may already have set 108 when the graph time has no data type; 102 is
      // set only when no code is there yet, so the more specific code reaches the client.
      if(tbtrd == null)
      {
        if(webDashboardDataDTO.getErrorCode() == 0)
          webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }
      // Data exists for the key but holds no samples yet, for example at the very start of a run,
      // so 101 is returned instead of empty panels.
      if(tbtrd.getDataItemCount() <= 0)
      {
        webDashboardDataDTO.setErrorCode(101);
        return webDashboardDataDTO;
      }

      // Passing the resolved data makes the fill skip a second lookup; the fill returns the same
      // DTO when one is given.
      webDashboardDataDTO = fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, dashboardClient, tbtrd, testRun);

      // The layout is found by the configured layout name, the favorite's numeric layout id turned
      // into a string and the favorite name; when none is found the response simply has no layout
      // data.
      DashboardLayoutDTO layout = com.dorrerio.gui.server.webdashboard.utils.JsonUtils.getDashobardLayout(DashboardServerStartup.webDashboard.getWebDashboardConfig().getLayoutName(), favoriteJsonDTO.getLayoutId() + "", favoriteJsonDTO.getFavName());
      if(layout != null)
        webDashboardDataDTO.setDashboardLayoutData(layout);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTestRunDataOnWebDashboardLoad", "", "", "Exception - ", e);
      // Any failure, including a bad test run number, ends as 103; fields filled before the
      // failure stay on the DTO.
      webDashboardDataDTO.setErrorCode(103);
    }
    return webDashboardDataDTO;
  }

  /**
   * The cached time based data of the favorite's graph time, else made from the favorite's graphs.
   */
  private TimeBasedTestRunData getTBTRDForFavorite(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, FavoriteJsonDTO favoriteJsonDTO, int testRun)
  {
    // The shared dashboard owns the cache of time based data; the lookup uses the favorite's raw
    // graph time, so a favorite with no graph time is looked up under that value and not the
    // default.
    WebDashboard webDashboard = DashboardServerStartup.webDashboard;
    TimeBasedTestRunData tbtrd = webDashboard.getTBTRDForWebDashboardByKey(favoriteJsonDTO.getGraphTime(), testRun);
    // A cache hit is returned at once and sets no error code.
    if(tbtrd != null)
      return tbtrd;

    // viewBy stays -1 unless the favorite's view by is all digits, so "60" gives 60 while "NA",
    // "Auto" or null pass -1 on.
    int viewBy = -1;
    if(favoriteJsonDTO.getViewBy() != null && favoriteJsonDTO.getViewBy().trim().matches("\\d+"))
      viewBy = Integer.parseInt(favoriteJsonDTO.getViewBy().trim());

    String graphTime = favoriteJsonDTO.getGraphTime();
    // A favorite without a graph time is built with the configured default graph time view.
    if(graphTime == null || graphTime.equals(""))
      graphTime = webDashboard.getWebDashboardConfig().getGraphTimeView();

    // The granularity is chosen from the graph time and view by; null means that combination is
    // not known and ends as 108 with no data.
    TestRunDataType trdObject = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTime, viewBy);
    if(trdObject == null)
    {
      Log.errorLog(className, "getTBTRDForFavorite", "", "", "TestRunDataType is null for graph time = " + graphTime);
      webDashboardDataDTO.setErrorCode(108);
      return null;
    }
    // A resolution saved in the favorite overrides the one the data type got by default.
    if(favoriteJsonDTO.getStrResolution() != null)
      trdObject.setResolutionString(favoriteJsonDTO.getStrResolution());

    WebFavoriteUtils favoriteUtils = new WebFavoriteUtils(isMultiDCEnv);
    // Every graph key of the favorite is collected against the client's GraphNames for this test
    // run, so graphs the run does not have are resolved by the utilities before the build.
    ArrayList<GraphUniqueKeyDTO> graphs = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO, CommonUtils.getGraphNameObj(dashboardClient, testRun));
    // Derived graphs are gathered apart from normal graphs, since they are computed from other
    // graphs rather than read by key.
    DerivedDataDTO derivedDataDTO = favoriteUtils.getDerivedDataDTOForAllAvailDerivedGraphs((byte) ModuleDebugLevel.webDashboardLogs, favoriteJsonDTO);
    // The response DTO is passed in so the graph time handler can record its own error code on it;
    // its null result is handled by the callers.
    return new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, trdObject, testRun, graphs, derivedDataDTO);
  }

  /**
   * Data of the client's cached favorite (tab change): no reload from disk.
   */
  public WebDashboardDataDTO getCachedFavoriteData(WebDashboardTRDParams params)
  {
    // The multi-DC flag is on when either this handler or the request says so; the handler's own
    // field is left unchanged.
    return new WebDashboardDataReqHandlerForSelectedPanel(isMultiDCEnv || params.isMultiDc()).getCachedLoadFavoriteData(params);
  }

  /**
   * New samples since the last sample time the client has, for each panel asked (or the one
   * panel of the request).
   */
  public WebDashboardDataDTO getDataPacketsFromLastSampleTime(WebUpdateReqParamDTO reqParamDTO)
  {
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      // The multi-DC flag here comes from the request only, not from this handler's field.
      WebDashboardDataReqHandlerForSelectedPanel panelHandler = new WebDashboardDataReqHandlerForSelectedPanel(reqParamDTO.isMultiDc());
      ArrayList<WebDashboardPanelIDataDTO> panels = new ArrayList<WebDashboardPanelIDataDTO>();
      List<UpdateReqParamDTO> list = reqParamDTO.getUpdateReqParamList();
      if(list != null && list.size() > 0)
      {
        for(UpdateReqParamDTO panelReq : list)
        {
          // A fresh parameter object for each panel: the shared widget parameters of the outer
          // request are applied first and then the panel entry's parameters, so each panel is
          // asked with its own last sample time and panel number.
          WebUpdateReqParamDTO dto = new WebUpdateReqParamDTO();
          dto.setAllNecessUpdateParamsForWidget(reqParamDTO);
          dto.setAllNecessUpdateParams(panelReq);
          panels.add(panelHandler.getPanelDataFromLastSampleTime(dto));
        }
      }
      else
        panels.add(panelHandler.getPanelDataFromLastSampleTime(reqParamDTO));

      // The response holds one panel entry per panel asked, in the order of the request list.
      webDashboardDataDTO.setPanelData(panels.toArray(new WebDashboardPanelIDataDTO[panels.size()]));
      webDashboardDataDTO.setNumPanels(panels.size());
      // one error code for the response: that of the panels when all agree
      int errorCode = panels.size() > 0 ? panels.get(0).getErrorCode() : 0;
      // Worked example of the shared code: panel codes 110, 110 give 110; 110, 0, 110 give 0,
      // because once the code drops to 0 any differing panel keeps it at 0.
      for(WebDashboardPanelIDataDTO panel : panels)
      {
        if(panel.getErrorCode() != errorCode)
          errorCode = 0;
        // The response's last sample time becomes the newest of the panels' times, so the client's
        // next update asks from there.
        if(panel.getLastSampleTime() > webDashboardDataDTO.getLastSampleTime())
          webDashboardDataDTO.setLastSampleTime(panel.getLastSampleTime());
      }
      webDashboardDataDTO.setErrorCode(errorCode);
      // isTestRunInRunningState answers false for an unparseable test run, so such a request reads
      // as a finished run.
      webDashboardDataDTO.setTestRunOver(!isTestRunInRunningState(reqParamDTO.getTestRun(), DashboardServerStartup.webDashboard));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataPacketsFromLastSampleTime", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(103);
    }
    return webDashboardDataDTO;
  }

  /**
   * Multi-DC: when a panel got no new sample (110/107) the derived graphs are sent again with
   * their last values, so the client keeps them.
   */
  public static WebDashboardDataDTO updateDerivedSampleValueForMultiDc(WebDashboardDataDTO webDashboardDataDTO, WebDashboard webDashboard, WebUpdateReqParamDTO updateReqParamDTO)
  {
    try
    {
      // The connection key is used as given here, without the trimming that getClient does.
      WebDashboardClient client = webDashboard.getWebDBClientUtilsObj().getDashboardClient(updateReqParamDTO.getClientConnectionKey());
      // Without a client, a favorite or panel data there is nothing to refill, and the DTO goes
      // back unchanged.
      if(client == null || client.getFavoriteJsonDTO() == null || webDashboardDataDTO.getPanelData() == null)
        return webDashboardDataDTO;
      // A multi-DC handler instance is made only to reach the instance fill helpers from this
      // static method.
      WebDashboardDataRequestHandler handler = new WebDashboardDataRequestHandler(true);
      WebDashboardChartUtils chartUtils = new WebDashboardChartUtils();
      for(WebDashboardPanelIDataDTO panel : webDashboardDataDTO.getPanelData())
      {
        // The panel number of each response panel is its index in the favorite's panel array; an
        // index out of range gives null and the panel is skipped.
        PanelJsonInfo panelJsonInfo = handler.getPanel(client.getFavoriteJsonDTO(), panel.getPanelNumber());
        // Only panels with at least one derived graph are refilled; the others keep their 110 or
        // 107 code.
        if(panelJsonInfo == null || !handler.checkWhetherPanelHasDerivedGraphOrNotForMultiDc(panelJsonInfo, chartUtils))
          continue;
        // The data is read from the dashboard cache under the request's graph time key and test
        // run; a non-numeric test run throws and ends in the catch.
        TimeBasedTestRunData tbtrd = webDashboard.getTBTRDForWebDashboardByKey(updateReqParamDTO.getGraphTimeKey(), Integer.parseInt(updateReqParamDTO.getTestRun()));
        if(tbtrd == null || tbtrd.getDataItemCount() <= 0)
          continue;
        // Only the newest sample is sent: with 120 samples the refill starts at index 119 and
        // copies one sample. Every graph of the panel is refilled, the normal ones as well as the
        // derived ones.
        int n = tbtrd.getDataItemCount();
        handler.createAndFillPanelDataDTOForNewDataPacket(panelJsonInfo, panel, n - 1, 1, tbtrd, webDashboardDataDTO, client, client.getColorManager(), client.getFavoriteJsonDTO().getColorRules(), tbtrd.getGraphNamesObj(), true);
        // The refilled panel now carries data, so its no-new-sample code is cleared.
        panel.setErrorCode(0);
      }
      // Set whenever the loop completes, so the response code is 0 even when every panel was
      // skipped.
      webDashboardDataDTO.setErrorCode(0);
    }
    catch(Exception e)
    {
      // Failures are only logged; panels refilled before the failure keep their new values.
      Log.stackTraceLog(className, "updateDerivedSampleValueForMultiDc", "", "", "Exception - ", e);
    }
    return webDashboardDataDTO;
  }

  /**
   * Returns null for a null favorite, a null panel array or an index outside 0 to length - 1; it
   * can still return a null array slot.
   */
  private PanelJsonInfo getPanel(FavoriteJsonDTO favoriteJsonDTO, int panelIndex)
  {
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null || panelIndex < 0 || panelIndex >= favoriteJsonDTO.getPanelArr().length)
      return null;
    return favoriteJsonDTO.getPanelArr()[panelIndex];
  }

  /**
   * The favorite of the client into the DTO: its common fields and every panel, filled from the
   * favorite's time based data (the common one of its graph time, else made for its graphs).
   */
  public WebDashboardDataDTO fillCommonFavoriteDataInWebDashboardData(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, int testRun)
  {
    // Passing null data makes the fill resolve the time based data of the favorite's graph time
    // itself.
    return fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, dashboardClient, null, testRun);
  }

  /**
   * Common fields of the favorite (name, path, graph time, panels count, layout ids) into the DTO.
   */
  private WebDashboardDataDTO fillFavoriteFields(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, int testRun)
  {
    // A null DTO is replaced by a new one, so callers must use the returned object.
    if(webDashboardDataDTO == null)
      webDashboardDataDTO = new WebDashboardDataDTO();
    // A missing client is treated the same as a missing favorite and gives 209.
    FavoriteJsonDTO fav = dashboardClient == null ? null : dashboardClient.getFavoriteJsonDTO();
    if(fav == null)
    {
      webDashboardDataDTO.setErrorCode(209);
      return webDashboardDataDTO;
    }
    webDashboardDataDTO.setFavoriteName(fav.getFavName());
    webDashboardDataDTO.setFavoriteDesc(fav.getFavDesc());
    webDashboardDataDTO.setFavRelPath(fav.getFavRelPath());
    webDashboardDataDTO.setGraphTime(fav.getGraphTime());
    if(fav.getGraphTimeLabel() != null)
      webDashboardDataDTO.setGraphTimeLabel(fav.getGraphTimeLabel());
    // A view by of null, empty or "NA" is left off the response, so the client keeps its own
    // default.
    if(fav.getViewBy() != null && !fav.getViewBy().equals("") && !fav.getViewBy().equals("NA"))
      webDashboardDataDTO.setViewByLabel(fav.getViewBy());
    // Zero panels is reported when the favorite has no panel array.
    webDashboardDataDTO.setNumPanels(fav.getPanelArr() == null ? 0 : fav.getPanelArr().length);
    webDashboardDataDTO.setLayoutId(fav.getLayoutId());
    webDashboardDataDTO.setLayoutInfo(fav.getLayoutInfo());
    webDashboardDataDTO.setBackToHealthWidget(fav.isBackToHealthWidget());
    webDashboardDataDTO.setParameteriazationMode(fav.isParameteriazationMode());
    webDashboardDataDTO.setIsPublic(fav.getIsPublic());
    webDashboardDataDTO.setUpdateBy(fav.getUpdateBy());
    webDashboardDataDTO.setGraphTimeMode(fav.getGraphTimeMode());
    // The client is non-null here because a favorite was found on it.
    webDashboardDataDTO.setClientConnectionKey(dashboardClient.getClient_connection_key());
    return webDashboardDataDTO;
  }

  /**
   * Common favorite fields plus every panel of the favorite filled from the time based data.
   */
  public WebDashboardDataDTO fillFavoriteDataInWebDashboardDataDTO(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, TimeBasedTestRunData tbtrd, int testRun)
  {
    try
    {
      // The common fields are filled first; fillCommonTimeData later replaces their graph time
      // with the data's own key, so this order matters.
      webDashboardDataDTO = fillFavoriteFields(webDashboardDataDTO, dashboardClient, testRun);
      FavoriteJsonDTO fav = dashboardClient == null ? null : dashboardClient.getFavoriteJsonDTO();
      // With no favorite (209 already set) or no panel array, only the common fields are returned.
      if(fav == null || fav.getPanelArr() == null)
        return webDashboardDataDTO;
      if(tbtrd == null)
        tbtrd = getTBTRDForFavorite(webDashboardDataDTO, dashboardClient, fav, testRun);
      if(tbtrd == null)
      {
        // 102 is set unconditionally here, so it replaces a 108 the lookup may have put on the
        // DTO.
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }

      // The time axis and sample counters are set once for the whole favorite, since every panel
      // shares the same data.
      fillCommonTimeData(webDashboardDataDTO, tbtrd);
      // The data's own GraphNames are preferred; the client's GraphNames for the test run are the
      // fallback.
      GraphNames graphNames = tbtrd.getGraphNamesObj() != null ? tbtrd.getGraphNamesObj() : CommonUtils.getGraphNameObj(dashboardClient, testRun);
      // One panel DTO per favorite slot, so a panel's number always equals its position in the
      // favorite.
      WebDashboardPanelIDataDTO[] panels = new WebDashboardPanelIDataDTO[fav.getPanelArr().length];
      for(int i = 0; i < panels.length; i++)
      {
        panels[i] = new WebDashboardPanelIDataDTO();
        panels[i].setPanelNumber(i);
        PanelJsonInfo panelJsonInfo = fav.getPanelArr()[i];
        // A null slot is sent as a blank panel without time settings or graphs, keeping later
        // panel numbers in place.
        if(panelJsonInfo == null)
        {
          panels[i].setBlankPanel(true);
          continue;
        }
        // The interval of the GraphNames is passed in so each panel's time settings also set the
        // response interval.
        fillPanelGraphTimeSettings(webDashboardDataDTO, panels[i], fav, panelJsonInfo, testRun, tbtrd.getTestRunDataTypeObj(), graphNames.getInterval());
        fillPanelWiseWebDashboardPanelDataDTO(panelJsonInfo, panels[i], webDashboardDataDTO, tbtrd, graphNames, dashboardClient, dashboardClient.getColorManager(), fav.getColorRules(), isMultiDCEnv);
      }
      // Panel data is set only after the loop, so on an exception no partial panel array reaches
      // the response.
      webDashboardDataDTO.setPanelData(panels);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillFavoriteDataInWebDashboardDataDTO", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(103);
    }
    return webDashboardDataDTO;
  }

  private void fillCommonTimeData(WebDashboardDataDTO dto, TimeBasedTestRunData tbtrd)
  {
    // The time stamp array may hold more slots than samples; only the first n are copied. With 120
    // samples and a larger array, 120 time stamps are sent.
    int n = tbtrd.getDataItemCount();
    dto.setArrTimestamp(Arrays.copyOf(tbtrd.getTimeStampArray(), n));
    dto.setTotalSamples(n);
    dto.setMaxSample(tbtrd.getMaxSampleInGraph());
    // The absolute last sample time is what update requests compare against; the last average
    // sample time is the time stamp of the last copied slot, or 0 without samples.
    dto.setLastSampleTime(tbtrd.getAbsTimeStamp());
    dto.setLastAvgSampleTime(n > 0 ? tbtrd.getTimeStampByIndex(n - 1) : 0);
    dto.setIsMovingGraph(tbtrd.isMovingGraph());
    dto.setAvgCount(tbtrd.getAvgCount());
    dto.setAvgCounter(tbtrd.getAvgCounter());
    if(tbtrd.getGraphNamesObj() != null)
      dto.setInterval(tbtrd.getGraphNamesObj().getInterval());
    if(tbtrd.getTestRunDataTypeObj() != null)
      dto.setGraphTime(tbtrd.getTestRunDataTypeObj().getHMapKey());
    // Partition name and GDF version are passed on so isNeedToUpdateFavoriteGraphs can detect a
    // change on later responses.
    dto.setActivePartitionName(tbtrd.getActiveParitionName());
    dto.setGdfVersion(tbtrd.getCurrentPartitionGDFVersion());
  }

  /**
   * Panel wise time settings: the panel's own graph time in panel-wise mode (1), else the
   * favorite's.
   */
  public void fillPanelGraphTimeSettings(WebDashboardDataDTO webDashboardDataDTO, WebDashboardPanelIDataDTO panelDTO, FavoriteJsonDTO favoriteJsonDTO, PanelJsonInfo panelJsonInfo, int testRun, TestRunDataType testRunDataType, long interval)
  {
    // Panel-wise settings apply only in graph time mode 1 and only to a panel that has its own
    // graph time; otherwise the data type's key, then the favorite's graph time, is used.
    boolean panelWise = favoriteJsonDTO != null && favoriteJsonDTO.getGraphTimeMode() == 1 && panelJsonInfo != null && panelJsonInfo.getGraphTime() != null;
    String graphTime = panelWise ? panelJsonInfo.getGraphTime() : (testRunDataType != null ? testRunDataType.getHMapKey() : favoriteJsonDTO == null ? null : favoriteJsonDTO.getGraphTime());
    // Label and view by follow the same choice, so in mode 0 a panel's own label and view by are
    // ignored.
    String label = panelWise ? panelJsonInfo.getGraphTimeLabel() : (favoriteJsonDTO == null ? null : favoriteJsonDTO.getGraphTimeLabel());
    String viewBy = panelWise ? panelJsonInfo.getViewBy() : (favoriteJsonDTO == null ? null : favoriteJsonDTO.getViewBy());
    panelDTO.setGraphTime(graphTime);
    if(label != null)
      panelDTO.setGraphTimeLabel(label);
    // A view by of null, empty or "NA" is shown as "Auto".
    panelDTO.setViewByLabel(viewBy == null || viewBy.equals("") || viewBy.equals("NA") ? "Auto" : viewBy);
    // The interval is cast to int and written on the response for every panel, so the last panel
    // filled sets it.
    if(webDashboardDataDTO != null)
      webDashboardDataDTO.setInterval((int) interval);
    // Traced only at log level above 2.
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "fillPanelGraphTimeSettings", "", "", "testRun = " + testRun + ", panel = " + panelDTO.getPanelNumber() + ", graphTime = " + graphTime + ", interval = " + interval);
  }

  /**
   * Panel settings of the favorite and all samples of its graphs.
   */
  public void fillPanelWiseWebDashboardPanelDataDTO(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO panelDTO, WebDashboardDataDTO webDashboardDataDTO, TimeBasedTestRunData tbtrd, GraphNames graphNames, WebDashboardClient dashboardClient, ColorManager colorManager, ArrayList colorRules, boolean isMultiDC)
  {
    // The display settings are copied from the favorite's panel as they are, before any samples
    // are added.
    panelDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
    panelDTO.setChartType(panelJsonInfo.getChartType());
    panelDTO.setShowLegends(panelJsonInfo.isShowLegen());
    panelDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
    panelDTO.setWidget(panelJsonInfo.getWidget());
    panelDTO.setScaleMode(panelJsonInfo.getScaleMode());
    panelDTO.setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
    panelDTO.setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel());
    panelDTO.setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
    panelDTO.setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
    panelDTO.setGraphStatsType(panelJsonInfo.getGraphStatsType());
    panelDTO.setWidgetRuleInfo(panelJsonInfo.getWidgetRuleInfo());
    // A panel with a null or empty graph list is marked blank but is still passed to the fill,
    // which then gives it the time axis and no graphs.
    panelDTO.setBlankPanel(panelJsonInfo.getPanelGraphArr() == null || panelJsonInfo.getPanelGraphArr().length == 0);
    // A full fill starts at index 0 and copies every sample of the data.
    createAndFillPanelDataDTOForNewDataPacket(panelJsonInfo, panelDTO, 0, tbtrd.getDataItemCount(), tbtrd, webDashboardDataDTO, dashboardClient, colorManager, colorRules, graphNames, false);
  }

  /**
   * Samples from dataIndex (count numberOfPackets) of each graph of the panel, with their stats.
   */
  public void createAndFillPanelDataDTOForNewDataPacket(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO panelDTO, int dataIndex, int numberOfPackets, TimeBasedTestRunData tbtrd, WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, ColorManager colorManager, ArrayList colorRules, GraphNames graphNames, boolean isUpdate)
  {
    // Negative indexes are clamped to 0 so the copy below starts inside the array.
    if(dataIndex < 0)
      dataIndex = 0;
    // The count is cut to the samples that exist: with 100 samples, index 95 and 10 asked, 5 are
    // copied; with index 105 the count becomes 0.
    if(dataIndex + numberOfPackets > tbtrd.getDataItemCount())
      numberOfPackets = Math.max(0, tbtrd.getDataItemCount() - dataIndex);

    // The panel carries its own time axis for the copied range, so each panel of an update can
    // start at a different index.
    panelDTO.setArrTimeStamp(Arrays.copyOfRange(tbtrd.getTimeStampArray(), dataIndex, dataIndex + numberOfPackets));
    panelDTO.setTotalSamples(numberOfPackets);
    // The absolute last sample time is set whatever range was copied; the last average sample time
    // is set only when at least one sample was copied.
    panelDTO.setLastSampleTime(tbtrd.getAbsTimeStamp());
    if(numberOfPackets > 0)
      panelDTO.setLastAvgSampleTime(tbtrd.getTimeStampByIndex(dataIndex + numberOfPackets - 1));

    PanelGraphJsonInfo[] graphs = panelJsonInfo.getPanelGraphArr();
    // A panel without graphs is treated as having none, giving an empty graph array and a count of
    // 0.
    if(graphs == null)
      graphs = new PanelGraphJsonInfo[0];
    PanelGraphDataDTO[] arr = new PanelGraphDataDTO[graphs.length];
    for(int i = 0; i < graphs.length; i++)
    {
      PanelGraphDataDTO graphDTO = new PanelGraphDataDTO();
      PanelGraphJsonInfo g = graphs[i];
      // Visibility, selection and stat type come from the favorite's graph, so changes made by the
      // graph state requests show up on the next fill.
      graphDTO.setVisible(g.isVisible());
      graphDTO.setSelected(g.isSelected());
      graphDTO.setGraphStatType(g.getGraphStatsType());
      // Derived graphs are read by derived graph number, normal graphs by their unique key; each
      // array slot matches the favorite's graph at the same index.
      if(g.isDerived())
        arr[i] = fillDerivedDataInPanelGraphDataDTO(graphDTO, g, tbtrd, dataIndex, numberOfPackets, panelJsonInfo.getChartType());
      else
        arr[i] = fillGraphData(graphDTO, g, tbtrd, graphNames, dataIndex, numberOfPackets);
    }
    panelDTO.setPanelGraphs(arr);
    panelDTO.setNumGraphs(arr.length);
  }

  /**
   * A key saved in the favorite is preferred; otherwise one is built from group id, graph id and
   * vector name against the GraphNames.
   */
  private GraphUniqueKeyDTO getGraphKey(PanelGraphJsonInfo g, GraphNames graphNames)
  {
    if(g.getGraphUniqueKeyDTO() != null)
      return g.getGraphUniqueKeyDTO();
    return new GraphUniqueKeyDTO(g.getGroupId(), g.getGraphId(), g.getVecName(), graphNames);
  }

  private PanelGraphDataDTO fillGraphData(PanelGraphDataDTO graphDTO, PanelGraphJsonInfo g, TimeBasedTestRunData tbtrd, GraphNames graphNames, int dataIndex, int numberOfPackets)
  {
    GraphUniqueKeyDTO key = getGraphKey(g, graphNames);
    // The display name is looked up in GraphNames; when it is not found the group-graph-vector
    // string of the key is used.
    String name = graphNames == null ? null : graphNames.getGraphNameByGraphUniqueKeyDTO(key, true);
    graphDTO.setGraphName(name == null ? key.getGroupIdGraphIdVectName() : name);
    graphDTO.setMetricName(graphDTO.getGraphName());
    // The GGV string "group-graph-vector" is also the key that graph scaling combines with the
    // stat type.
    graphDTO.setGGV(g.getGroupId() + "-" + g.getGraphId() + "-" + g.getVecName());
    TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(key);
    // A graph without samples gets 102 on its own DTO and empty data; the rest of the panel is
    // still filled.
    if(timeBasedDTO == null || timeBasedDTO.getArrGraphSamplesData() == null)
    {
      graphDTO.setErrorCode(102);
      graphDTO.setGraphData(new double[0]);
      return graphDTO;
    }
    double[] samples = slice(timeBasedDTO.getArrGraphSamplesData(), dataIndex, numberOfPackets);
    graphDTO.setGraphData(samples);
    // These stats come from the data's GraphStats for the key and are not cut to the sliced range
    // here; the computed fallback uses only the slice.
    GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(key);
    if(stats != null)
    {
      graphDTO.setMin(stats.getMinData());
      graphDTO.setMax(stats.getMaxData());
      graphDTO.setAvg(stats.getAvgData());
      graphDTO.setStdDev(stats.getStdDev());
      graphDTO.setLastSample(stats.getLastSample());
      graphDTO.setSampleCount(stats.getCount());
    }
    else
      fillStatsFromSamples(graphDTO, samples);
    return graphDTO;
  }

  /**
   * A null array gives an empty one and the end is clamped to the array length: length 10, from 8
   * and count 5 give elements 8 and 9. Callers pass from at 0 or above.
   */
  private static double[] slice(double[] data, int from, int count)
  {
    if(data == null)
      return new double[0];
    int end = Math.min(data.length, from + count);
    return from >= end ? new double[0] : Arrays.copyOfRange(data, from, end);
  }

  /**
   * Min and max are taken over the whole slice by TimeBasedDataUtils; average and count skip
   * samples that are empty or NaN. For 2, NaN, 4 the average is 3 and the count 2. The standard
   * deviation is left as it was.
   */
  private void fillStatsFromSamples(PanelGraphDataDTO graphDTO, double[] samples)
  {
    int n = samples.length;
    graphDTO.setMin(TimeBasedDataUtils.getMinValueFromArray(samples, n));
    graphDTO.setMax(TimeBasedDataUtils.getMaxValueFromArray(samples, n));
    int valid = 0;
    double sum = 0;
    for(double d : samples)
    {
      if(!TimeBasedDataUtils.isEmptyORNaNSample(d))
      {
        sum += d;
        valid++;
      }
    }
    graphDTO.setAvg(valid == 0 ? 0 : sum / valid);
    // The last sample is the raw last element, even when it is an empty or NaN sample.
    graphDTO.setLastSample(n == 0 ? 0 : samples[n - 1]);
    graphDTO.setSampleCount(valid);
  }

  /**
   * Derived graph of the panel: its samples from the derived data of the time based data.
   */
  public PanelGraphDataDTO fillDerivedDataInPanelGraphDataDTO(PanelGraphDataDTO graphDTO, PanelGraphJsonInfo g, TimeBasedTestRunData tbtrd, int dataIndex, int numberOfPackets, int chartType)
  {
    // A null DTO is replaced by a new one, so callers must use the returned object.
    if(graphDTO == null)
      graphDTO = new PanelGraphDataDTO();
    graphDTO.setDerived(true);
    graphDTO.setGraphName(g.getDerGraphName());
    graphDTO.setMetricName(g.getDerGraphName());
    // The GGV of a derived graph is built from its group name, report name and derived graph
    // number, and keys its scaling entry.
    graphDTO.setGGV(g.getDerGroupName() + "-" + g.getDerReportName() + "-" + g.getDerGraphNumber());
    graphDTO.setDerivedArithmeticMultiDcProperty(g.getDerivedArithmeticMultiDcProperty());
    // The whole derived series for the derived graph number is built first and then sliced to the
    // requested range.
    double[] all = new pac1.Bean.Reports.ReportChartDataSetGenerator((byte) ModuleDebugLevel.webDashboardLogs).getArrDerivedSampleData(tbtrd, g.getDerGraphNumber());
    double[] samples = slice(all, dataIndex, numberOfPackets);
    graphDTO.setGraphData(samples);
    // Stats are read by derived graph number; without them they are computed from the slice.
    GraphStats stats = tbtrd.getGraphStatsForDerivedGraphNumber(g.getDerGraphNumber());
    if(stats != null)
    {
      graphDTO.setMin(stats.getMinData());
      graphDTO.setMax(stats.getMaxData());
      graphDTO.setAvg(stats.getAvgData());
      graphDTO.setStdDev(stats.getStdDev());
      graphDTO.setLastSample(stats.getLastSample());
      graphDTO.setSampleCount(stats.getCount());
    }
    else
      fillStatsFromSamples(graphDTO, samples);
    return graphDTO;
  }

  /**
   * Index of the first sample newer than lastSampleTime; -1 when there is none.
   */
  public int getDataIndexFromLastSampleTime(long[] arrTimeStamp, int dataItemCount, long lastSampleTime, Object webDashboardDTO)
  {
    // A null time stamp array gives -1, meaning no new sample.
    if(arrTimeStamp == null)
      return -1;
    // The scan stops at the smaller of the sample count and the array length, so unused slots are
    // never read.
    int n = Math.min(dataItemCount, arrTimeStamp.length);
    // Strictly newer only: with stamps 1000, 2000, 3000 a last time of 2000 gives 2, 3000 gives -1
    // and 0 gives 0. The scan is linear from the start.
    for(int i = 0; i < n; i++)
      if(arrTimeStamp[i] > lastSampleTime)
        return i;
    return -1;
  }

  /**
   * Layout of the dashboard into the favorite (columns, row height) and the response.
   */
  public FavoriteJsonDTO getLayoutDataInFavorite(DashboardLayoutDTO dashboardLayoutDTO, WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteJsonDTO)
  {
    // With no layout or no favorite, nothing is changed and the favorite goes back as it was.
    if(dashboardLayoutDTO == null || favoriteJsonDTO == null)
      return favoriteJsonDTO;
    // Existing layout info is reused so its other fields keep their values; only columns and row
    // height are replaced.
    LayoutInfoDTO layoutInfo = favoriteJsonDTO.getLayoutInfo() != null ? favoriteJsonDTO.getLayoutInfo() : new LayoutInfoDTO();
    layoutInfo.setColumns(dashboardLayoutDTO.getColumns());
    layoutInfo.setRowHeight(dashboardLayoutDTO.getRowHeight());
    favoriteJsonDTO.setLayoutInfo(layoutInfo);
    // A layout id of -1 keeps the favorite's own id.
    if(dashboardLayoutDTO.getLayoutId() != -1)
      favoriteJsonDTO.setLayoutId(dashboardLayoutDTO.getLayoutId());
    if(webDashboardDataDTO != null)
    {
      webDashboardDataDTO.setDashboardLayoutData(dashboardLayoutDTO);
      webDashboardDataDTO.setLayoutInfo(layoutInfo);
      // The response gets the favorite's id after any change, not the layout's raw id.
      webDashboardDataDTO.setLayoutId(favoriteJsonDTO.getLayoutId());
    }
    return favoriteJsonDTO;
  }

  /**
   * Aggregation of a NF (log) widget for a graph stats type: 0 avg, 1 min, 2 max, 3 count, 4 sum.
   */
  public String getNFGraphStatsType(String statsType)
  {
    // A null type gives "avg", as does "0" or any unknown value through the default case.
    if(statsType == null)
      return "avg";
    // The type is trimmed, so " 2" still gives "max".
    switch(statsType.trim())
    {
      case "1":
        return "min";
      case "2":
        return "max";
      case "3":
        return "count";
      case "4":
        return "sum";
      default:
        return "avg";
    }
  }

  /**
   * Percentile data of a graph (from the percentile map of the time based data) into the graph DTO.
   */
  public void fillPercentileData(TimeBasedTestRunData tbtrd, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, PanelGraphDataDTO graphDTO, PanelGraphJsonInfo g, byte percentileDataType, boolean isDerived)
  {
    // Without data, a graph DTO or a percentile map, nothing is changed and no error code is set.
    if(tbtrd == null || graphDTO == null || tbtrd.getPercentileDataMap() == null)
      return;
    // When the derived flag is set or no key is given, the key comes from the graph: a boxed
    // derived graph number for derived graphs, otherwise its unique key; else the given key is
    // used.
    Object key = isDerived || graphUniqueKeyDTO == null ? (g.isDerived() ? Integer.valueOf(g.getDerGraphNumber()) : getGraphKey(g, graphNames)) : graphUniqueKeyDTO;
    Object data = tbtrd.getPercentileDataMap().get(key);
    // Only a double array is used as percentile data, with stats computed from it; anything else
    // leaves the data as it was and sets 102.
    if(data instanceof double[])
    {
      graphDTO.setGraphData((double[]) data);
      fillStatsFromSamples(graphDTO, (double[]) data);
    }
    else
      graphDTO.setErrorCode(102);
  }

  /**
   * Parameterized favorite: the favorite of the client is filled again for the given graphs.
   */
  public WebDashboardDataDTO fillFavoriteDataOnParameterizationReq(ArrayList graphList, WebDashboardDataDTO webDashboardDataDTO, String testRun, WebDashboardClient dashboardClient, boolean isGeoMapRequest, int updateWidgetPerPanel)
  {
    if(webDashboardDataDTO == null)
      webDashboardDataDTO = new WebDashboardDataDTO();
    // Parameterization mode is set before the fill; fillFavoriteFields later writes the favorite's
    // own mode over it when a favorite exists.
    webDashboardDataDTO.setParameteriazationMode(true);
    // The test run is trimmed and parsed, so a non-numeric value throws to the caller; the data is
    // always resolved from the favorite.
    return fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, dashboardClient, null, Integer.parseInt(testRun.trim()));
  }

  /**
   * Widgets of the favorite's panels into the panel data.
   */
  public WebDashboardDataDTO updateWidgetDataInPanelData(WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteJsonDTO)
  {
    // Nothing changes when the response has no panels or there is no favorite.
    if(webDashboardDataDTO == null || webDashboardDataDTO.getPanelData() == null || favoriteJsonDTO == null)
      return webDashboardDataDTO;
    for(WebDashboardPanelIDataDTO panel : webDashboardDataDTO.getPanelData())
    {
      // Each response panel's number is its index in the favorite; a null panel or a number out of
      // range is skipped.
      PanelJsonInfo panelJsonInfo = panel == null ? null : getPanel(favoriteJsonDTO, panel.getPanelNumber());
      if(panelJsonInfo != null)
        panel.setWidget(panelJsonInfo.getWidget());
    }
    return webDashboardDataDTO;
  }

  /**
   * One panel of the client's favorite filled into the response (panel data of one element).
   */
  public WebDashboardDataDTO fillDTOForSelectedPanel(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, TimeBasedTestRunData tbtrd, int panelIndex, ArrayList<GraphUniqueKeyDTO> rankAndScoreKeys, int selectedGraphIndex, boolean isZoomed)
  {
    // A null DTO is replaced by a new one, so callers must use the returned object.
    if(webDashboardDataDTO == null)
      webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      FavoriteJsonDTO fav = dashboardClient == null ? null : dashboardClient.getFavoriteJsonDTO();
      // Checks run in order: no favorite gives 209, then no such panel 203, then no data 102.
      if(fav == null)
      {
        webDashboardDataDTO.setErrorCode(209);
        return webDashboardDataDTO;
      }
      PanelJsonInfo panelJsonInfo = getPanel(fav, panelIndex);
      if(panelJsonInfo == null)
      {
        webDashboardDataDTO.setErrorCode(203);
        return webDashboardDataDTO;
      }
      if(tbtrd == null)
      {
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }
      // The common time fields are filled even for a single panel, so the client gets the full
      // time axis and counters.
      fillCommonTimeData(webDashboardDataDTO, tbtrd);
      // The fallback GraphNames use the client's primary test run, which getUpdatedFavoriteJsonDTO
      // stores.
      GraphNames graphNames = tbtrd.getGraphNamesObj() != null ? tbtrd.getGraphNamesObj() : CommonUtils.getGraphNameObj(dashboardClient, dashboardClient.getPrimaryTestRun());
      WebDashboardPanelIDataDTO panelDTO = new WebDashboardPanelIDataDTO();
      panelDTO.setPanelNumber(panelIndex);
      fillPanelGraphTimeSettings(webDashboardDataDTO, panelDTO, fav, panelJsonInfo, graphNames.getTestRun(), tbtrd.getTestRunDataTypeObj(), graphNames.getInterval());
      fillPanelWiseWebDashboardPanelDataDTO(panelJsonInfo, panelDTO, webDashboardDataDTO, tbtrd, graphNames, dashboardClient, dashboardClient.getColorManager(), fav.getColorRules(), isMultiDCEnv);
      // The selected mark is set only on the response graph; the favorite is unchanged and other
      // graphs marked selected in the favorite stay marked. An index out of range is ignored.
      if(selectedGraphIndex >= 0 && panelDTO.getPanelGraphs() != null && selectedGraphIndex < panelDTO.getPanelGraphs().length)
        panelDTO.getPanelGraphs()[selectedGraphIndex].setSelected(true);
      webDashboardDataDTO.setSelectedPanelNum(panelIndex);
      // The response holds just this panel at index 0, while its panel number stays the favorite
      // index.
      webDashboardDataDTO.setPanelData(new WebDashboardPanelIDataDTO[] { panelDTO });
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillDTOForSelectedPanel", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(103);
    }
    return webDashboardDataDTO;
  }

  /**
   * Selected panel for a graph time request; with isAllPanelsUpdate false only that panel.
   */
  public WebDashboardDataDTO fillDTOForSelectedPanelGraphTimeReq(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, TimeBasedTestRunData tbtrd, int panelIndex, ArrayList<GraphUniqueKeyDTO> rankAndScoreKeys, int selectedGraphIndex, boolean isZoomed, boolean isGraphTimeReq)
  {
    webDashboardDataDTO = fillDTOForSelectedPanel(webDashboardDataDTO, dashboardClient, tbtrd, panelIndex, rankAndScoreKeys, selectedGraphIndex, isZoomed);
    // For a graph time request every returned panel is given the data's graph time key, even a
    // panel that has its own graph time in panel-wise mode.
    if(isGraphTimeReq && webDashboardDataDTO.getPanelData() != null && tbtrd != null && tbtrd.getTestRunDataTypeObj() != null)
      for(WebDashboardPanelIDataDTO panel : webDashboardDataDTO.getPanelData())
        panel.setGraphTime(tbtrd.getTestRunDataTypeObj().getHMapKey());
    return webDashboardDataDTO;
  }

  /**
   * Geo map panel: last value of each graph by its vector (location) name.
   */
  public void createGeoMapData(WebDashboardPanelIDataDTO panelDTO, PanelJsonInfo panelJsonInfo, GraphNames graphNames, WebDashboardDataDTO webDashboardDataDTO, TimeBasedTestRunData tbtrd, int testRun, WebDashboardClient dashboardClient)
  {
    // Without a panel or data nothing is filled.
    if(panelJsonInfo == null || tbtrd == null)
      return;
    // Geo map panels get every sample with no color rules.
    createAndFillPanelDataDTOForNewDataPacket(panelJsonInfo, panelDTO, 0, tbtrd.getDataItemCount(), tbtrd, webDashboardDataDTO, dashboardClient, dashboardClient == null ? null : dashboardClient.getColorManager(), null, graphNames, false);
    panelDTO.setMapData(panelJsonInfo.getMapData());
    panelDTO.setGeoMapThreshold(panelJsonInfo.getGeoMapThreshold());
    // The response graphs line up with the favorite's graphs index by index, so each one gets the
    // vector name of its own graph as its map key.
    if(panelDTO.getPanelGraphs() != null)
      for(int i = 0; i < panelDTO.getPanelGraphs().length; i++)
        panelDTO.getPanelGraphs()[i].setMapKey(panelJsonInfo.getPanelGraphArr()[i].getVecName());
  }

  /**
   * Fills the geo map data first and then adds the color option and the red-to-green band flag of
   * the panel.
   */
  public void createGeoMapExtData(WebDashboardPanelIDataDTO panelDTO, PanelJsonInfo panelJsonInfo, GraphNames graphNames, WebDashboardDataDTO webDashboardDataDTO, TimeBasedTestRunData tbtrd, int testRun, WebDashboardClient dashboardClient)
  {
    createGeoMapData(panelDTO, panelJsonInfo, graphNames, webDashboardDataDTO, tbtrd, testRun, dashboardClient);
    panelDTO.setColorOptionForGeoMap(panelJsonInfo.getColorOptionForGeoMap());
    panelDTO.setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
  }

  /**
   * Baseline of the panel: the same graphs over the baseline window, as extra graphs of the panel.
   */
  public void fillDTOForBaselineData(WebDashboardPanelIDataDTO panelDTO, int testRun, PanelJsonInfo panelJsonInfo, TestRunDataType testRunDataType, ArrayList<GraphUniqueKeyDTO> graphs, long startTime)
  {
    // Only settings and flags are copied: the baseline thresholds of the panel and a baseline mark
    // on each graph already filled.
    panelDTO.setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());
    panelDTO.setTrendMode(panelJsonInfo.getTrendMode());
    panelDTO.setbCritical(panelJsonInfo.getbCritical());
    panelDTO.setbMajor(panelJsonInfo.getbMajor());
    panelDTO.setbMinor(panelJsonInfo.getbMinor());
    // Graphs are flagged only if the panel was filled first; with no panel graphs yet, none are
    // flagged.
    if(panelDTO.getPanelGraphs() != null)
      for(PanelGraphDataDTO graphDTO : panelDTO.getPanelGraphs())
        graphDTO.setCompareBaselineGraph(panelJsonInfo.isCompareBaselineEnable());
  }

  public boolean isTestRunInRunningState(String testRun, WebDashboard webDashboard)
  {
    // Any failure, such as a null or non-numeric test run, answers false, so callers read it as a
    // run that is not running.
    try
    {
      return new CommonUtils().isTestRunning(Integer.parseInt(testRun.trim()));
    }
    catch(Exception e)
    {
      return false;
    }
  }

  /**
   * True when the graphs of the test run changed (new GDF version or partition) since the client
   * loaded its favorite.
   */
  public boolean isNeedToUpdateFavoriteGraphs(WebDashboardClient dashboardClient, WebDashboardDataDTO webDashboardDataDTO)
  {
    // True only when the client already has a version, the response has a non-empty one and the
    // two differ; only the GDF version is compared, and the partition name is only recorded.
    boolean changed = false;
    if(dashboardClient.getLastGDFVersion() != null && webDashboardDataDTO.getGdfVersion() != null && !webDashboardDataDTO.getGdfVersion().equals("") && !dashboardClient.getLastGDFVersion().equals(webDashboardDataDTO.getGdfVersion()))
      changed = true;
    // The response's version is always recorded, so the first call returns false and a second call
    // with the same response also returns false; call it once per response.
    dashboardClient.setLastGDFVersion(webDashboardDataDTO.getGdfVersion());
    dashboardClient.setLastPartitionName(webDashboardDataDTO.getActivePartitionName());
    return changed;
  }

  public boolean checkWhetherPanelHasDerivedGraphOrNotForMultiDc(PanelJsonInfo panelJsonInfo, WebDashboardChartUtils chartUtils)
  {
    // No panel or no graph list means no derived graph.
    if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
      return false;
    // Returns true at the first derived graph; null entries are skipped.
    for(PanelGraphJsonInfo g : panelJsonInfo.getPanelGraphArr())
      if(g != null && g.isDerived())
        return true;
    return false;
  }

  public double getMaxValueFromGraphData(double[] graphData)
  {
    // A null array gives 0.
    return graphData == null ? 0 : TimeBasedDataUtils.getMaxValueFromArray(graphData, graphData.length);
  }

  /**
   * With scaling enabled, keeps the graph's max in the map (keyed by GGV and stat type) and returns
   * the overall max: the selected graph's max when one is selected ("GGV-statType"), else the
   * highest one.
   */
  public double fillGraphMaxValueMapForScaling(byte enableGraphScaling, byte scaleMode, String scaleBySelectedGraph, PanelGraphDataDTO graphDTO, HashMap<GraphScaleDTO, Double> graphKeyMaxGraphDataMap, double maxScale, int chartType)
  {
    // With scaling off, scale mode 0 or no graph, the map is left alone and the running max is
    // passed back unchanged.
    if(enableGraphScaling == 0 || scaleMode == 0 || graphDTO == null)
      return maxScale;
    double max = getMaxValueFromGraphData(graphDTO.getGraphData());
    // The graph's own max is kept on its DTO, and in the map under its GGV and stat type.
    graphDTO.setGraphMaxValueForScaling(max);
    GraphScaleDTO graphScaleDTO = new GraphScaleDTO();
    graphScaleDTO.setAllArgs(graphDTO.getGGV(), graphDTO.getGraphStatType());
    graphKeyMaxGraphDataMap.put(graphScaleDTO, max);
    // When a graph is selected for scaling, only the matching graph sets the scale: GGV "1-2-v"
    // with stat type 0 matches "1-2-v-0" and returns its own max even if lower; other graphs
    // return the running value.
    if(scaleBySelectedGraph != null && !scaleBySelectedGraph.equals("") && !scaleBySelectedGraph.equals("NA"))
      return scaleBySelectedGraph.equals(graphDTO.getGGV() + "-" + graphDTO.getGraphStatType()) ? max : maxScale;
    // Without a selection the scale is the highest max so far: a running 50 and a graph max of 80
    // give 80.
    return Math.max(max, maxScale);
  }

  /**
   * Arguments of the debug trace of a test run, as the web dashboard reads them: the script of its
   * scenario's first group (SGRP ... script users; NA without one), whether real browser users
   * are on (third G_RBU value above zero, as the report list reads it) and whether its debug trace
   * log (logs/TR<n>/debug_trace.log) exists.
   */
  public String[] debugTraceArguments(String testRun)
  {
    // Not wrapped in a try: a non-numeric test run throws to the caller.
    int tr = Integer.parseInt(testRun.trim());
    String[] group = pac1.Bean.Scenario.getKeywordValues("SGRP", tr);
    String[] rbu = pac1.Bean.Scenario.getKeywordValues("G_RBU", tr);
    boolean rbuEnabled = rbu != null && rbu.length > 2 && pac1.Bean.PartitionInfoUtils.isNumeric(rbu[2]) && Double.parseDouble(rbu[2]) > 0;
    boolean fileExists = new java.io.File(pac1.Bean.Config.getWorkPath() + "/webapps/logs/TR" + tr + "/debug_trace.log").isFile();
    // The script is the second-to-last SGRP value and needs at least two values; for a, b, c it is
    // b. The two flags are returned as the strings "true" or "false".
    return new String[] { group != null && group.length > 1 ? group[group.length - 2] : "NA", rbuEnabled + "", fileExists + "" };
  }

  /**
   * Favorite of the client after a load: the client keeps it and its graphs of the test run.
   */
  public FavoriteJsonDTO getUpdatedFavoriteJsonDTO(FavoriteJsonDTO favoriteJsonDTO, String clientConnectionKey, int testRun)
  {
    // A missing client or a null favorite stores nothing; the favorite is returned as given either
    // way.
    WebDashboardClient client = getClient(clientConnectionKey);
    if(client != null && favoriteJsonDTO != null)
    {
      client.setFavoriteJsonDTO(favoriteJsonDTO);
      // The primary test run is what fillDTOForSelectedPanel uses when the data has no GraphNames.
      client.setPrimaryTestRun(testRun);
    }
    return favoriteJsonDTO;
  }

  /**
   * Init data of the dashboard for a client: its default favorite, graph time and view by. A new
   * client gets here its favorite, its settings and its colour manager.
   */
  public DashboardInitDTO getDashboardInitDTO(String clientConnectionKey, int testRun, String userName, String prodType, String themeName, String requestFrom, String favNameWithRelPath, String startDateTime, String endDateTime, String viewBy, String viewByString, boolean angularOneReq, String projSubProj, String graphInfo, String checkProfileName, boolean deviceType)
  {
    DashboardInitDTO initDTO = new DashboardInitDTO();
    WebDashboard webDashboard = DashboardServerStartup.webDashboard;
    // Without a client only the client-not-available code is returned, and no settings are made.
    WebDashboardClient client = getClient(clientConnectionKey);
    if(client == null)
    {
      initDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
      return initDTO;
    }
    // The product type of the request replaces the handler's product name for later calls.
    producName = prodType;
    initDTO.setTestRun(testRun);
    // The server's current time in milliseconds.
    initDTO.setCurrentDateTimestamp(System.currentTimeMillis());
    initDTO.setDefaultGraphTime(webDashboard.getWebDashboardConfig().getGraphTimeView());
    initDTO.setDefaultLayoutName(webDashboard.getWebDashboardConfig().getLayoutName());
    // The default view by is set only when the request gives one.
    if(viewBy != null && !viewBy.equals(""))
      initDTO.setDefaultViewBy(viewBy);
    FavoriteJsonDTO fav = client.getFavoriteJsonDTO();
    // A favorite already held by the client is kept, so only the first init of a client loads one.
    if(fav == null)
    {
      // the client opens with the favorite asked for, else the user's login favorite
      String favName = favNameWithRelPath;
      // The literal "undefined" is treated like a missing name.
      if(favName == null || favName.equals("") || favName.equals("undefined"))
      {
        // Without a "/" the project and subproject default to default/default; with more parts
        // only the first two are used.
        String[] projSubProjArr = (projSubProj != null && projSubProj.contains("/") ? projSubProj : "default/default").split("/");
        LoginFavorite loginFavorite = new LoginFavorite(userName, prodType, projSubProjArr[0], projSubProjArr[1]);
        loginFavorite.setMultiDCEnv(isMultiDCEnv);
        loginFavorite.setMobileView(deviceType);
        favName = loginFavorite.getLoginFavorite(userName, testRun);
      }
      // The chosen name is passed as both name arguments; the loaded favorite is stored on the
      // client together with the test run.
      fav = getUpdatedFavoriteJsonDTO(new FavoriteJsonData(testRun, favName, favName, (byte) ModuleDebugLevel.webDashboardLogs, true, isMultiDCEnv, deviceType).getFavoriteJsonDTOObj(), clientConnectionKey, testRun);
    }
    // When loading gave no favorite, the requested name is still reported as the default.
    if(fav != null)
      initDTO.setDefaultFavName(fav.getFavName());
    else if(favNameWithRelPath != null && !favNameWithRelPath.equals(""))
      initDTO.setDefaultFavName(favNameWithRelPath);
    // The configuration object is copied to the client only once.
    if(client.getwDConfigurationDTO() == null)
      client.setwDConfigurationDTO(webDashboard.getWebDashboardConfig().getConfigurationObject());
    // The color manager is made once per client; the theme is applied only at that time, so a
    // theme sent on a later init is not used.
    if(client.getColorManager() == null)
    {
      ColorManager colorManager = new ColorManager();
      if(themeName != null && !themeName.equals(""))
        colorManager.setCurrentTheme(themeName);
      client.setColorManager(colorManager);
    }
    initDTO.setwDConfigurationDTO(client.getwDConfigurationDTO());
    initDTO.setIsOnlineTest(isTestRunInRunningState(testRun + "", webDashboard));
    // The server's default time zone id, so the client can show times the way the server keeps
    // them.
    initDTO.setTimeZoneString(java.util.TimeZone.getDefault().getID());
    return initDTO;
  }

  /**
   * Resolves data for the client's own favorite; a non-numeric test run throws.
   */
  private TimeBasedTestRunData getTBTRDForClient(WebDashboardDataDTO dto, WebDashboardClient client, String testRun)
  {
    return getTBTRDForFavorite(dto, client, client.getFavoriteJsonDTO(), Integer.parseInt(testRun.trim()));
  }

  /**
   * Data of the selected panel of the client's favorite (panel params).
   */
  public WebDashboardDataDTO getDTOForSelectedPanel(WebDashboardPanelParams params, DashboardWidget widget)
  {
    WebDashboardDataDTO dto = new WebDashboardDataDTO();
    WebDashboardClient client = getClient(params.getClient_connection_key());
    // No client gives 106 and no favorite 209.
    if(client == null || client.getFavoriteJsonDTO() == null)
    {
      dto.setErrorCode(client == null ? 106 : 209);
      return dto;
    }
    // The panel number is parsed without a try, so a non-numeric value throws to the caller.
    int panelIndex = Integer.parseInt(params.getSelectedPanelNum().trim());
    PanelJsonInfo panelJsonInfo = getPanel(client.getFavoriteJsonDTO(), panelIndex);
    // The widget is set on the favorite itself, so this fill and later requests both see it.
    if(panelJsonInfo != null && widget != null)
      panelJsonInfo.setWidget(widget);
    // The lookup may return null, which fillDTOForSelectedPanel turns into 102 once the panel
    // itself is found.
    TimeBasedTestRunData tbtrd = getTBTRDForClient(dto, client, params.getTestRun());
    return fillDTOForSelectedPanel(dto, client, tbtrd, panelIndex, null, params.getSelectedGraphIndex(), params.isZoomed());
  }

  /**
   * Selected panel with only the samples between the zoom start and end time (ms).
   */
  public WebDashboardDataDTO getZoomDataForSelectedPanel(WebDashboardPanelParams params, DashboardWidget widget)
  {
    WebDashboardDataDTO dto = getDTOForSelectedPanel(params, widget);
    // Without panel data or either zoom bound, the full panel is returned.
    if(dto.getPanelData() == null || params.getZoomStartTime() == null || params.getZoomEndTime() == null)
      return dto;
    long start = Long.parseLong(params.getZoomStartTime().trim());
    long end = Long.parseLong(params.getZoomEndTime().trim());
    for(WebDashboardPanelIDataDTO panel : dto.getPanelData())
    {
      long[] ts = panel.getArrTimeStamp();
      int from = 0;
      // With ascending stamps, from is the first stamp at or after start and to the first after
      // end: stamps 10, 20, 30, 40 with start 15 and end 30 keep 20 and 30. A start after every
      // stamp leaves the panel empty.
      while(from < ts.length && ts[from] < start)
        from++;
      int to = from;
      while(to < ts.length && ts[to] <= end)
        to++;
      panel.setArrTimeStamp(Arrays.copyOfRange(ts, from, to));
      panel.setTotalSamples(to - from);
      if(panel.getPanelGraphs() != null)
        for(PanelGraphDataDTO g : panel.getPanelGraphs())
        {
          // Each graph is cut to the same window and its stats are recomputed from it, replacing
          // the GraphStats values; the standard deviation is kept from before.
          g.setGraphData(slice(g.getGraphData(), from, to - from));
          fillStatsFromSamples(g, g.getGraphData());
        }
    }
    return dto;
  }

  /**
   * The flag is saved in the favorite before the panel is fetched again, so the fill copies it
   * from there; it is then also set on each returned panel.
   */
  private WebDashboardDataDTO setMinMaxGraph(WebDashboardPanelParams params, boolean isMinMax)
  {
    WebDashboardClient client = getClient(params.getClient_connection_key());
    if(client != null && client.getFavoriteJsonDTO() != null)
    {
      PanelJsonInfo panelJsonInfo = getPanel(client.getFavoriteJsonDTO(), Integer.parseInt(params.getSelectedPanelNum().trim()));
      if(panelJsonInfo != null)
        panelJsonInfo.setIsMinMaxGraph(isMinMax);
    }
    WebDashboardDataDTO dto = getDTOForSelectedPanel(params, null);
    if(dto.getPanelData() != null)
      for(WebDashboardPanelIDataDTO panel : dto.getPanelData())
        panel.setIsMinMaxGraph(isMinMax);
    return dto;
  }

  /**
   * Turns min-max display on for the selected panel and returns that panel's data.
   */
  public WebDashboardDataDTO getMinMaxDataForSelectedPanel(WebDashboardPanelParams params)
  {
    return setMinMaxGraph(params, true);
  }

  /**
   * Turns min-max display off for the selected panel and returns that panel's data.
   */
  public WebDashboardDataDTO disableMinMaxGraphForSelectedPanel(WebDashboardPanelParams params)
  {
    return setMinMaxGraph(params, false);
  }

  /** Graph of the request in the client's favorite; null if not there. */
  private PanelGraphJsonInfo getSelectedGraph(WebDashboardPanelParams params, WebDashboardClient client)
  {
    // Gives null for a missing client, favorite or panel number, an unknown panel or a graph index
    // out of range; a non-numeric panel number throws.
    if(client == null || client.getFavoriteJsonDTO() == null || params.getSelectedPanelNum() == null)
      return null;
    PanelJsonInfo panelJsonInfo = getPanel(client.getFavoriteJsonDTO(), Integer.parseInt(params.getSelectedPanelNum().trim()));
    int graphIndex = params.getSelectedGraphIndex();
    if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null || graphIndex < 0 || graphIndex >= panelJsonInfo.getPanelGraphArr().length)
      return null;
    return panelJsonInfo.getPanelGraphArr()[graphIndex];
  }

  /**
   * Shows or hides a graph of a panel (all graphs with isAll).
   */
  public WebDashboardStatusDTO UpdateGraphStateInFavorite(WebDashboardPanelParams params)
  {
    // The status carries the request's key and test run in every case, so the client can match the
    // reply.
    WebDashboardStatusDTO status = new WebDashboardStatusDTO();
    status.setClient_connection_key(params.getClient_connection_key());
    status.setTestRun(params.getTestRun());
    WebDashboardClient client = getClient(params.getClient_connection_key());
    if(client == null || client.getFavoriteJsonDTO() == null)
    {
      status.setErrorCode(client == null ? 106 : 209);
      return status;
    }
    // A non-numeric panel number throws to the caller.
    PanelJsonInfo panelJsonInfo = getPanel(client.getFavoriteJsonDTO(), Integer.parseInt(params.getSelectedPanelNum().trim()));
    if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
    {
      status.setErrorCode(203);
      return status;
    }
    // With isAll every graph of the panel gets the same visibility; otherwise only the selected
    // graph.
    if(params.isAll())
      for(PanelGraphJsonInfo g : panelJsonInfo.getPanelGraphArr())
        g.setVisible(params.isVisible());
    else
    {
      PanelGraphJsonInfo g = getSelectedGraph(params, client);
      if(g == null)
      {
        status.setErrorCode(203);
        return status;
      }
      g.setVisible(params.isVisible());
    }
    // Success is marked only here; visibility lives in the favorite and is read by the next fill.
    status.setStatus(true);
    return status;
  }

  /**
   * Selects (highlights) one graph of a panel.
   */
  public WebDashboardStatusDTO updateHighlightGraphInFavorite(WebDashboardPanelParams params)
  {
    WebDashboardStatusDTO status = new WebDashboardStatusDTO();
    status.setClient_connection_key(params.getClient_connection_key());
    status.setTestRun(params.getTestRun());
    WebDashboardClient client = getClient(params.getClient_connection_key());
    // A null result covers a missing client, favorite, panel or graph; only a missing client gives
    // 106 and the rest 203.
    PanelGraphJsonInfo selected = getSelectedGraph(params, client);
    if(selected == null)
    {
      status.setErrorCode(client == null ? 106 : 203);
      return status;
    }
    PanelJsonInfo panelJsonInfo = getPanel(client.getFavoriteJsonDTO(), Integer.parseInt(params.getSelectedPanelNum().trim()));
    // Compared by identity, so exactly the chosen graph ends up selected and all others in the
    // panel are cleared.
    for(PanelGraphJsonInfo g : panelJsonInfo.getPanelGraphArr())
      g.setSelected(g == selected);
    status.setStatus(true);
    return status;
  }

  /**
   * New color (hex) of a graph of a panel.
   */
  public ColorUpdateStatusDTO isColorUpdatedInFavorite(WebDashboardPanelParams params)
  {
    // Only failures set a code here; a missing graph or a null color gives 106 without a client,
    // else 203.
    ColorUpdateStatusDTO status = new ColorUpdateStatusDTO();
    WebDashboardClient client = getClient(params.getClient_connection_key());
    PanelGraphJsonInfo g = getSelectedGraph(params, client);
    if(g == null || params.getNewColor() == null)
    {
      status.setErrorCode(client == null ? 106 : 203);
      return status;
    }
    // The color string is turned into a color by CommonUtils and stored on the favorite's graph.
    g.setColor(CommonUtils.parseStringtoColor(params.getNewColor()));
    return status;
  }

  /**
   * Pause (isPause) or resume of the test run; the state is kept on its TestRunData.
   */
  public String makeTestRunPauseAndResume(WebDashboardPanelParams params)
  {
    try
    {
      // The run's data is found through the listener by test run number and client key; null means
      // the run is not found.
      TestRunData trd = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(Integer.parseInt(params.getTestRun().trim()), params.getClient_connection_key());
      if(trd == null)
        return "Test run " + params.getTestRun() + " is not running.";
      // The pause state is set on the test control data of the run.
      trd.testCtrlData.setIsPaused(params.isPause());
      return "Test run " + params.getTestRun() + (params.isPause() ? " is paused." : " is resumed.");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "makeTestRunPauseAndResume", "", "", "Exception - ", e);
      // Any failure, including a non-numeric test run, returns null, so callers must handle a null
      // message.
      return null;
    }
  }

  /**
   * Only the first widget of the update is used; null when there is none.
   */
  private DashboardWidget getWidget(WidgetDataUpdate widgetData)
  {
    return widgetData == null || widgetData.getWidget() == null || widgetData.getWidget().length == 0 ? null : widgetData.getWidget()[0];
  }

  /**
   * Panel of the favorite whose widget stands at the row/col of the given widget; -1 if none.
   */
  public int gettingPanelNumberFromFavorite(WidgetDataUpdate widgetData, String clientConnectionKey)
  {
    // Returns -1 for a missing client, favorite, widget or panel array.
    WebDashboardClient client = getClient(clientConnectionKey);
    DashboardWidget widget = getWidget(widgetData);
    if(client == null || client.getFavoriteJsonDTO() == null || widget == null || client.getFavoriteJsonDTO().getPanelArr() == null)
      return -1;
    PanelJsonInfo[] panels = client.getFavoriteJsonDTO().getPanelArr();
    // The first panel whose widget has the same row and column wins: a widget at row 2, col 3 maps
    // to the lowest panel index placed there.
    for(int i = 0; i < panels.length; i++)
    {
      DashboardWidget w = panels[i] == null ? null : panels[i].getWidget();
      if(w != null && w.getRow() == widget.getRow() && w.getCol() == widget.getCol())
        return i;
    }
    return -1;
  }

  /**
   * Widgets of the request set on the favorite's panels (in order from the start index) and the
   * page info; the favorite data with them.
   */
  public WebDashboardDataDTO gettingPanelNumsFromFav(WidgetDataUpdate widgetData, String clientConnectionKey, String testRun)
  {
    // The widgets are applied before the client check; the update does its own lookup and does
    // nothing without a client.
    updateWidgetObjInFavorite(widgetData, clientConnectionKey, testRun);
    WebDashboardDataDTO dto = new WebDashboardDataDTO();
    WebDashboardClient client = getClient(clientConnectionKey);
    if(client == null)
    {
      dto.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
      return dto;
    }
    // The whole favorite is filled again with its data resolved from the graph time; a non-numeric
    // test run throws.
    return fillCommonFavoriteDataInWebDashboardData(dto, client, Integer.parseInt(testRun.trim()));
  }

  /**
   * Delegates to updateWidgetInFavorite; its boolean result is not passed on.
   */
  public void updateWidgetObjInFavorite(WidgetDataUpdate widgetData, String clientConnectionKey, String testRun)
  {
    updateWidgetInFavorite(widgetData, clientConnectionKey);
  }

  public boolean updateWidgetInFavorite(WidgetDataUpdate widgetData, String clientConnectionKey)
  {
    // False only when there is no client, favorite, update or widget array.
    WebDashboardClient client = getClient(clientConnectionKey);
    if(client == null || client.getFavoriteJsonDTO() == null || widgetData == null || widgetData.getWidget() == null)
      return false;
    FavoriteJsonDTO fav = client.getFavoriteJsonDTO();
    PanelJsonInfo[] panels = fav.getPanelArr();
    // A negative start index is treated as 0.
    int start = Math.max(0, widgetData.getStartIndex());
    // Widget i goes to panel start + i and the loop stops at the end of either array: start 2,
    // three widgets and four panels give panels 2 and 3 the first two widgets. A null panel slot
    // still uses up a widget.
    for(int i = 0; i < widgetData.getWidget().length && panels != null && start + i < panels.length; i++)
      if(panels[start + i] != null)
        panels[start + i].setWidget(widgetData.getWidget()[i]);
    if(widgetData.getPageInfo() != null)
      fav.setPageInfo(widgetData.getPageInfo());
    // Only positive values change the layout; existing layout info is reused, so an unset column
    // count or row height keeps its old value.
    if(widgetData.getMaxCol() > 0 || widgetData.getRowHeight() > 0)
    {
      LayoutInfoDTO layoutInfo = fav.getLayoutInfo() != null ? fav.getLayoutInfo() : new LayoutInfoDTO();
      if(widgetData.getMaxCol() > 0)
        layoutInfo.setColumns(widgetData.getMaxCol());
      if(widgetData.getRowHeight() > 0)
        layoutInfo.setRowHeight(widgetData.getRowHeight());
      fav.setLayoutInfo(layoutInfo);
    }
    // True even when the favorite has no panels and no widget was placed.
    return true;
  }

  /**
   * Widget of the request on the panel of the request.
   */
  public boolean updatePanelInformationForWidget(WidgetDataUpdate widgetData, String clientConnectionKey)
  {
    WebDashboardClient client = getClient(clientConnectionKey);
    DashboardWidget widget = getWidget(widgetData);
    // The first widget of the update goes on the panel named by the update's panel number.
    PanelJsonInfo panelJsonInfo = client == null ? null : getPanel(client.getFavoriteJsonDTO(), widgetData.getPanelNumber());
    if(panelJsonInfo == null || widget == null)
      return false;
    panelJsonInfo.setWidget(widget);
    return true;
  }

  /**
   * Text widget (JSON of DashboardWidget) on a panel.
   */
  public boolean saveTextWidgetInfo(String widgetData, String clientConnectionKey, String panelNumber)
  {
    try
    {
      WebDashboardClient client = getClient(clientConnectionKey);
      PanelJsonInfo panelJsonInfo = client == null ? null : getPanel(client.getFavoriteJsonDTO(), Integer.parseInt(panelNumber.trim()));
      if(panelJsonInfo == null)
        return false;
      // The text is parsed with Gson; malformed JSON throws and the catch returns false, and a
      // null result also gives false.
      DashboardWidget widget = new com.google.gson.Gson().fromJson(widgetData, DashboardWidget.class);
      if(widget == null)
        return false;
      panelJsonInfo.setWidget(widget);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "saveTextWidgetInfo", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Design mode: panels without graphs are dropped from the client's favorite.
   */
  public boolean blankPanelsInDesignMode(String clientConnectionKey)
  {
    // False when there is no client, favorite or panel array.
    WebDashboardClient client = getClient(clientConnectionKey);
    if(client == null || client.getFavoriteJsonDTO() == null || client.getFavoriteJsonDTO().getPanelArr() == null)
      return false;
    ArrayList<PanelJsonInfo> kept = new ArrayList<PanelJsonInfo>();
    // Null slots and panels without graphs are dropped, keeping the order: A with 2 graphs, null,
    // B with 0 and C with 1 give A, C, so C's panel number changes from 3 to 1 for later requests.
    for(PanelJsonInfo p : client.getFavoriteJsonDTO().getPanelArr())
      if(p != null && p.getPanelGraphArr() != null && p.getPanelGraphArr().length > 0)
        kept.add(p);
    client.getFavoriteJsonDTO().setPanelArr(kept.toArray(new PanelJsonInfo[kept.size()]));
    // The panel count is kept equal to the new array length.
    client.getFavoriteJsonDTO().setNumOfPanels(kept.size());
    return true;
  }

  /**
   * Blank panels added to the client's favorite, one for each widget (JSON of WidgetDataUpdate).
   */
  public WebDashboardDataDTO gettingFavAfterAddingBlankPanels(WebDashboardPanelParams params, String widgetData)
  {
    WebDashboardDataDTO dto = new WebDashboardDataDTO();
    WebDashboardClient client = getClient(params.getClient_connection_key());
    if(client == null || client.getFavoriteJsonDTO() == null)
    {
      dto.setErrorCode(client == null ? 106 : 209);
      return dto;
    }
    // Not inside a try: malformed widget JSON throws to the caller.
    WidgetDataUpdate update = new com.google.gson.Gson().fromJson(widgetData, WidgetDataUpdate.class);
    FavoriteJsonDTO fav = client.getFavoriteJsonDTO();
    ArrayList<PanelJsonInfo> panels = new ArrayList<PanelJsonInfo>();
    // Existing panels keep their order and numbers; the new panels are appended after them.
    if(fav.getPanelArr() != null)
      panels.addAll(Arrays.asList(fav.getPanelArr()));
    if(update != null && update.getWidget() != null)
      for(DashboardWidget w : update.getWidget())
      {
        PanelJsonInfo blank = new PanelJsonInfo();
        // An empty graph array makes the fill mark the new panel blank.
        blank.setPanelGraphArr(new PanelGraphJsonInfo[0]);
        blank.setWidget(w);
        blank.setPanelCaption("");
        panels.add(blank);
      }
    fav.setPanelArr(panels.toArray(new PanelJsonInfo[panels.size()]));
    fav.setNumOfPanels(panels.size());
    if(update != null && update.getPageInfo() != null)
      fav.setPageInfo(update.getPageInfo());
    // The whole favorite is returned again, including the new blank panels; a non-numeric test run
    // throws.
    return fillCommonFavoriteDataInWebDashboardData(dto, client, Integer.parseInt(params.getTestRun().trim()));
  }

  /**
   * Health widgets: the panels of the response that hold a health widget.
   */
  public WebDashboardDataDTO getHealthWidgetData(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient)
  {
    // Every panel of the response is taken as asked, so all panels holding a health widget are
    // kept.
    return getHealthWidgetDataForAffectedGrph(webDashboardDataDTO, dashboardClient, webDashboardDataDTO == null ? null : webDashboardDataDTO.getPanelData());
  }

  public WebDashboardDataDTO getHealthWidgetDataForAffectedGrph(WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient, WebDashboardPanelIDataDTO[] panelDataArr)
  {
    // Nothing changes when the response, its panels or the asked list is null.
    if(webDashboardDataDTO == null || webDashboardDataDTO.getPanelData() == null || panelDataArr == null)
      return webDashboardDataDTO;
    ArrayList<WebDashboardPanelIDataDTO> health = new ArrayList<WebDashboardPanelIDataDTO>();
    // A response panel is kept when its number matches an asked panel and it holds a health
    // widget; the order follows the asked list, and a number asked twice adds the panel twice.
    for(WebDashboardPanelIDataDTO asked : panelDataArr)
      for(WebDashboardPanelIDataDTO panel : webDashboardDataDTO.getPanelData())
        if(asked != null && panel != null && panel.getPanelNumber() == asked.getPanelNumber() && panel.getWidget() != null && panel.getWidget().getHealthWidget() != null)
          health.add(panel);
    // Only the panel data is replaced; the panel count of the response is not changed here.
    webDashboardDataDTO.setPanelData(health.toArray(new WebDashboardPanelIDataDTO[health.size()]));
    webDashboardDataDTO.setBackToHealthWidget(true);
    return webDashboardDataDTO;
  }
}
