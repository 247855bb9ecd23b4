/*
 * Mutates favorite and panel JSON objects in place, and most methods return the same object they
 * were given. Time settings passed to the nine-argument constructor stay in fields until
 * loadFavoriteWebDashBoardData copies them into the favorite. That method then registers the
 * favorite on the client and delegates data filling to WebDashboardDataRequestHandler. A
 * graph-time change is written to the favorite first and then copied onto every panel. The graph
 * filters share isGraphAvailable and one cached GraphNames, which is set by a constructor, the
 * setter or a TimeBasedTestRunData, or else built lazily from a test run number.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Favorite requests of the web dashboard: a favorite (JSON, see WebFavoriteUtils) is loaded for a
 * client with the graph time settings of this handler, its panels are changed for a new graph
 * time, page or rule, and its graphs are kept to those the test run has.
 */
public class WebFavoriteRequestHandler
{
  /**
   * Used only as the class tag in log calls.
   */
  private static String className = "WebFavoriteRequestHandler";

  /** Panels on one page of the dashboard. */
  private static final int PANELS_PER_PAGE = 12;

  /**
   * The fields from graphTime through timeFormat are set only by the nine-argument constructor.
   * They reach a favorite only through loadFavoriteWebDashBoardData.
   */
  private String graphTime = null;
  private String viewBy = null;
  private String strResolution = null;
  private String graphTimeLabel = null;
  private String preset = null;
  private ComparedJSONDTO compareJSONDTO = null;
  private String timeFormat = null;
  private String userName = null;
  private boolean isMultiDCEnv = false;
  /**
   * Cached graph names used by every graph filter. Once set, getGraphNames returns this object
   * whatever test run is passed later.
   */
  private GraphNames graphNamesObj = null;

  public WebFavoriteRequestHandler()
  {
  }

  public WebFavoriteRequestHandler(GraphNames graphNamesObj)
  {
    this.graphNamesObj = graphNamesObj;
  }

  public WebFavoriteRequestHandler(GraphNames graphNamesObj, boolean isMultiDCEnv)
  {
    this.graphNamesObj = graphNamesObj;
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * This constructor builds the handler that overrides a loaded favorite's time settings and
   * compare data. The other constructors leave graphTime null, so a load with them keeps the
   * favorite's own time settings.
   */
  public WebFavoriteRequestHandler(String graphTime, String viewBy, String strResolution, String graphTimeLabel, String preset, ComparedJSONDTO compareJSONDTO, String timeFormat, String userName, boolean isMultiDCEnv)
  {
    this.graphTime = graphTime;
    this.viewBy = viewBy;
    this.strResolution = strResolution;
    this.graphTimeLabel = graphTimeLabel;
    this.preset = preset;
    this.compareJSONDTO = compareJSONDTO;
    this.timeFormat = timeFormat;
    this.userName = userName;
    this.isMultiDCEnv = isMultiDCEnv;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * Replaces the cached graph names, so later filtering checks graphs against this object instead
   * of building one from a test run.
   */
  public void setGraphNamesObj(GraphNames graphNamesObj)
  {
    this.graphNamesObj = graphNamesObj;
  }

  /**
   * Loads the favorite for the client: the time settings of this handler (when given) go into it,
   * the client keeps it, and the response holds its data for the test run.
   */
  public WebDashboardDataDTO loadFavoriteWebDashBoardData(String userName, String clientConnectionKey, int testRun, FavoriteJsonDTO favoriteJsonDTO, String favName, String favNameWithRelPath, WebDashboardDataDTO webDashboardDataDTO, boolean isCompared, boolean isTrendDisabled)
  {
    // A DTO is created here so that every early exit below still has somewhere to put its error
    // code.
    if(webDashboardDataDTO == null)
      webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "loadFavoriteWebDashBoardData", "", "", "Method Called. favorite = " + favNameWithRelPath + ", testRun = " + testRun + ", user = " + userName);

      // The client is looked up by connection key. The favorite and test run are stored on it
      // below, and the data fill reads them from there.
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(client == null)
      {
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      }
      // A missing favorite yields error code 209 without touching the client.
      if(favoriteJsonDTO == null)
      {
        webDashboardDataDTO.setErrorCode(209);
        return webDashboardDataDTO;
      }
      // Only a non-empty graphTime triggers the override, and then all six values are copied as
      // they are. A null viewBy or preset therefore replaces the favorite's own value.
      if(graphTime != null && !graphTime.equals(""))
      {
        favoriteJsonDTO.setGraphTime(graphTime);
        favoriteJsonDTO.setViewBy(viewBy);
        favoriteJsonDTO.setStrResolution(strResolution);
        favoriteJsonDTO.setGraphTimeLabel(graphTimeLabel);
        favoriteJsonDTO.setPreset(preset);
        favoriteJsonDTO.setTimeFormat(timeFormat);
      }
      // The compare data is attached only when the caller asks for compare mode and this handler
      // was constructed with compare data.
      if(isCompared && compareJSONDTO != null)
        favoriteJsonDTO.setCompareJsonDTO(compareJSONDTO);
      // A null favName leaves the name already inside the favorite.
      if(favName != null)
        favoriteJsonDTO.setFavName(favName);

      // The client must hold the favorite and primary test run before the fill call, which
      // receives the client rather than the favorite.
      client.setFavoriteJsonDTO(favoriteJsonDTO);
      client.setPrimaryTestRun(testRun);
      WebDashboardDataRequestHandler dataReqHandler = new WebDashboardDataRequestHandler(isMultiDCEnv);
      // The fill may return a different DTO, so compare mode is set on the returned one
      // afterwards.
      webDashboardDataDTO = dataReqHandler.fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, client, null, testRun);
      webDashboardDataDTO.setCompareMode(isCompared);
    }
    catch(Exception e)
    {
      // Any failure is logged with its stack trace, and code 103 is set on whichever DTO the
      // variable holds at that point.
      Log.stackTraceLog(className, "loadFavoriteWebDashBoardData", "", "", "Exception - ", e);
      webDashboardDataDTO.setErrorCode(103);
    }
    return webDashboardDataDTO;
  }

  public WebDashboardDataDTO loadFavoriteWebDashBoardDataDTO(String userName, String clientConnectionKey, int testRun, FavoriteJsonDTO favoriteJsonDTO, String favName, String favNameWithRelPath, WebDashboardDataDTO webDashboardDataDTO, boolean isCompared, boolean isTrendDisabled)
  {
    return loadFavoriteWebDashBoardData(userName, clientConnectionKey, testRun, favoriteJsonDTO, favName, favNameWithRelPath, webDashboardDataDTO, isCompared, isTrendDisabled);
  }

  public boolean isMovingTestRunDataType(String preset)
  {
    return ViewByUtils.isMovingTestRunDataType(preset);
  }

  /**
   * When both the looked-up type and preset are non-null, the preset replaces the type's
   * resolution string. Otherwise the type from CommonUtils is returned unchanged, possibly null.
   */
  public TestRunDataType getTestRunDataTypeForGranularityByPreset(String graphTimeKey, int viewByInSec, String preset)
  {
    TestRunDataType trd = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTimeKey, viewByInSec);
    if(trd != null && preset != null)
      trd.setResolutionString(preset);
    return trd;
  }

  public TestRunDataType getTestRunDataTypeForGranularityByDataKey(WebDashboardClient client, String graphTimeKey, int viewByInSec)
  {
    return new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTimeKey, viewByInSec);
  }

  /**
   * Graph time of a favorite changed: the favorite's settings and, in panel-wise mode, each panel's.
   */
  public FavoriteJsonDTO updateFavoriteOnGraphTime(WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteJsonDTO, String graphTimeKey, String selectedPreset, int granularity, String resolution, boolean isRunning, boolean includeCurrentData, String startDate, String startTime, String endDate, String endTime, String eventDay, String timeFormat)
  {
    // A null favorite is returned as null, and the web DTO is not updated in that case.
    if(favoriteJsonDTO == null)
      return null;
    favoriteJsonDTO.setGraphTime(graphTimeKey);
    favoriteJsonDTO.setPreset(selectedPreset);
    // A granularity of zero or below is stored as "Auto"; for example, 60 is stored as "60".
    favoriteJsonDTO.setViewBy(granularity > 0 ? granularity + "" : "Auto");
    favoriteJsonDTO.setStrResolution(resolution);
    favoriteJsonDTO.setRunning(isRunning);
    favoriteJsonDTO.setIncludeCurrentData(includeCurrentData);
    favoriteJsonDTO.setTimeFormat(timeFormat);
    if(webDashboardDataDTO != null)
    {
      webDashboardDataDTO.setGraphTime(graphTimeKey);
      // The favorite takes the DTO's label only when it is non-empty. Otherwise the favorite keeps
      // its previous label, which the panels then receive below.
      if(webDashboardDataDTO.getGraphTimeLabel() != null && !webDashboardDataDTO.getGraphTimeLabel().equals(""))
        favoriteJsonDTO.setGraphTimeLabel(webDashboardDataDTO.getGraphTimeLabel());
    }
    // Runs after the favorite is updated, so every panel copies the new graph time, overwriting
    // any panel-specific settings.
    changePanelTimeSettingsByFavGlobalTime(favoriteJsonDTO);
    return favoriteJsonDTO;
  }

  /**
   * Graph time of one panel (panel-wise mode) from a graph time request.
   */
  public PanelJsonInfo updateFavPanelGraphTimeSettingsOnGraphTime(WebDashboardPanelIDataDTO panelDTO, FavoriteJsonDTO favoriteJsonDTO, String graphTimeKey, String selectedPreset, int granularity, String resolution, boolean isRunning, boolean includeCurrentData, String startDate, String startTime, String endDate, String endTime, String eventDay, String timeFormat, int panelIndex)
  {
    // An index outside the panel array, or a missing favorite or array, returns null and changes
    // nothing.
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null || panelIndex < 0 || panelIndex >= favoriteJsonDTO.getPanelArr().length)
      return null;
    PanelJsonInfo panel = favoriteJsonDTO.getPanelArr()[panelIndex];
    panel.setGraphTime(graphTimeKey);
    panel.setPreset(selectedPreset);
    // Same mapping as the favorite: zero or below becomes "Auto".
    panel.setViewBy(granularity > 0 ? granularity + "" : "Auto");
    panel.setStrResolution(resolution);
    panel.setRunning(isRunning);
    panel.setIncludeCurrentData(includeCurrentData);
    panel.setTimeFormat(timeFormat);
    if(panelDTO != null)
    {
      panelDTO.setGraphTime(graphTimeKey);
      // Unlike the favorite-level update, an empty label is copied here too; only null is skipped.
      if(panelDTO.getGraphTimeLabel() != null)
        panel.setGraphTimeLabel(panelDTO.getGraphTimeLabel());
    }
    return panel;
  }

  /**
   * Every panel takes the favorite's graph time settings.
   */
  public FavoriteJsonDTO changePanelTimeSettingsByFavGlobalTime(FavoriteJsonDTO favoriteJsonDTO)
  {
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
      return favoriteJsonDTO;
    // Null entries are skipped, not removed, so panel positions stay unchanged.
    for(PanelJsonInfo panel : favoriteJsonDTO.getPanelArr())
    {
      if(panel == null)
        continue;
      panel.setGraphTime(favoriteJsonDTO.getGraphTime());
      panel.setGraphTimeLabel(favoriteJsonDTO.getGraphTimeLabel());
      panel.setViewBy(favoriteJsonDTO.getViewBy());
      panel.setPreset(favoriteJsonDTO.getPreset());
      panel.setStrResolution(favoriteJsonDTO.getStrResolution());
      panel.setTimeFormat(favoriteJsonDTO.getTimeFormat());
      panel.setRunning(favoriteJsonDTO.isRunning());
      panel.setIncludeCurrentData(favoriteJsonDTO.isIncludeCurrentData());
    }
    return favoriteJsonDTO;
  }

  /**
   * Page sizes for totalPanels panels: full pages of the old page's panels (oldTotalPanels, else
   * PANELS_PER_PAGE), so each page takes the old page's widgets, and the rest (at least one page).
   */
  public ArrayList<Integer> getNewPageInfo(int totalPanels, int oldTotalPanels)
  {
    // A negative total counts as zero, so the result always has at least one entry, possibly 0.
    int panels = Math.max(totalPanels, 0);
    int pageSize = oldTotalPanels > 0 ? oldTotalPanels : PANELS_PER_PAGE;
    ArrayList<Integer> pages = new ArrayList<Integer>();
    // The strict comparison keeps an exact multiple from adding an empty last page. With
    // oldTotalPanels 0, 30 panels give [12, 12, 6] and 24 panels give [12, 12].
    while(panels > pageSize)
    {
      pages.add(pageSize);
      panels -= pageSize;
    }
    pages.add(panels);
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getNewPageInfo", "", "", "totalPanels = " + totalPanels + ", oldTotalPanels = " + oldTotalPanels + ", pages = " + pages);
    return pages;
  }

  /**
   * New panels replace the favorite's panels from the start of the given page.
   */
  public FavoriteJsonDTO updateWidgetOnPanel(PanelJsonInfo[] newPanels, Integer pageStart, FavoriteJsonDTO favoriteJsonDTO)
  {
    if(favoriteJsonDTO == null || newPanels == null)
      return favoriteJsonDTO;
    // The existing panels are copied into a list so that new panels can extend past the current
    // array length.
    ArrayList<PanelJsonInfo> panels = new ArrayList<PanelJsonInfo>();
    if(favoriteJsonDTO.getPanelArr() != null)
      panels.addAll(java.util.Arrays.asList(favoriteJsonDTO.getPanelArr()));
    // A null or negative pageStart starts at the first panel.
    int start = pageStart == null ? 0 : Math.max(0, pageStart.intValue());
    for(int i = 0; i < newPanels.length; i++)
    {
      // Positions inside the current list are replaced and the rest are appended. Five panels with
      // pageStart 3 and four new panels replace positions 3 and 4 and append two more, for seven
      // in total. With pageStart 10, the new panels land at positions 5 and 6.
      if(start + i < panels.size())
        panels.set(start + i, newPanels[i]);
      else
        panels.add(newPanels[i]);
    }
    favoriteJsonDTO.setPanelArr(panels.toArray(new PanelJsonInfo[panels.size()]));
    // The panel count is kept in step with the rebuilt array.
    favoriteJsonDTO.setNumOfPanels(panels.size());
    return favoriteJsonDTO;
  }

  private GraphNames getGraphNames(int testRun)
  {
    // GraphNames is built only when nothing is cached and the test run is positive. It then stays
    // cached on this handler.
    if(graphNamesObj == null && testRun > 0)
      graphNamesObj = new GraphNames(testRun);
    return graphNamesObj;
  }

  /** True when the test run has the graph (derived graphs are kept). */
  private boolean isGraphAvailable(PanelGraphJsonInfo g, GraphNames graphNames)
  {
    if(g == null)
      return false;
    // Derived graphs are kept without a lookup. With no graph names available, every non-null
    // graph is kept.
    if(g.isDerived() || graphNames == null)
      return true;
    return graphNames.getGraphNameByGroupIdGraphId(g.getGroupId(), g.getGraphId()) != null;
  }

  /**
   * Keeps in each panel (or the one panel of panelIndex >= 0) the graphs that the test run has.
   */
  public FavoriteJsonDTO filterGraphAndUpdateFav(FavoriteJsonDTO favoriteJsonDTO, WebDashboardDataDTO webDashboardDataDTO, int testRun, TestRunDataType testRunDataType, int panelIndex)
  {
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
      return favoriteJsonDTO;
    // This may create and cache GraphNames for testRun on the first call.
    GraphNames graphNames = getGraphNames(testRun);
    PanelJsonInfo[] panels = favoriteJsonDTO.getPanelArr();
    for(int i = 0; i < panels.length; i++)
    {
      // A panelIndex below zero filters every panel; otherwise only the panel at that index is
      // filtered.
      if(panels[i] == null || panels[i].getPanelGraphArr() == null || (panelIndex >= 0 && panelIndex != i))
        continue;
      ArrayList<PanelGraphJsonInfo> kept = new ArrayList<PanelGraphJsonInfo>();
      for(PanelGraphJsonInfo g : panels[i].getPanelGraphArr())
        if(isGraphAvailable(g, graphNames))
          kept.add(g);
      // The graph array and its count are replaced together so that they stay consistent.
      panels[i].setPanelGraphArr(kept.toArray(new PanelGraphJsonInfo[kept.size()]));
      panels[i].setNumOfGraphs(kept.size());
    }
    return favoriteJsonDTO;
  }

  public FavoriteJsonDTO filterGraphAndUpdateToFavorite(FavoriteJsonDTO favoriteJsonDTO, TimeBasedTestRunData tbtrd, int panelIndex)
  {
    // Without graph names on tbtrd, the test run is -1, so getGraphNames builds nothing and falls
    // back to whatever is already cached.
    int testRun = tbtrd != null && tbtrd.getGraphNamesObj() != null ? tbtrd.getGraphNamesObj().getTestRun() : -1;
    // The graph names are cached before filtering, so filterGraphAndUpdateFav checks against this
    // test run's graphs rather than an older cached set.
    if(tbtrd != null && tbtrd.getGraphNamesObj() != null)
      graphNamesObj = tbtrd.getGraphNamesObj();
    return filterGraphAndUpdateFav(favoriteJsonDTO, null, testRun, tbtrd == null ? null : tbtrd.getTestRunDataTypeObj(), panelIndex);
  }

  public PanelJsonInfo[] filterGraphAndUpdatePanelByWidgetRule(FavoriteJsonDTO favoriteJsonDTO, PanelJsonInfo[] panels, TimeBasedTestRunData tbtrd, int panelIndex)
  {
    if(panels == null)
      return panels;
    // This prefers tbtrd's graph names but, unlike filterGraphAndUpdateToFavorite, does not cache
    // them. Every panel in the given array is filtered in place, whatever panelIndex is.
    GraphNames graphNames = tbtrd != null && tbtrd.getGraphNamesObj() != null ? tbtrd.getGraphNamesObj() : graphNamesObj;
    for(PanelJsonInfo panel : panels)
    {
      if(panel == null || panel.getPanelGraphArr() == null)
        continue;
      ArrayList<PanelGraphJsonInfo> kept = new ArrayList<PanelGraphJsonInfo>();
      for(PanelGraphJsonInfo g : panel.getPanelGraphArr())
        if(isGraphAvailable(g, graphNames))
          kept.add(g);
      panel.setPanelGraphArr(kept.toArray(new PanelGraphJsonInfo[kept.size()]));
      panel.setNumOfGraphs(kept.size());
    }
    return panels;
  }

  /**
   * A favorite saved with a rule: its graphs are those of the test run (the rule is kept).
   */
  public FavoriteJsonDTO modifyFavoriteJsonDTOBySavedRule(FavoriteJsonDTO favoriteJsonDTO, int testRun, int dynamicWebDashboardFlag)
  {
    // All panels are filtered against the test run's graphs.
    return filterGraphAndUpdateFav(favoriteJsonDTO, null, testRun, null, -1);
  }

  /**
   * Derived graphs of the favorite keep their formula; graphs are kept as the test run has them.
   */
  public FavoriteJsonDTO modifyFavoriteJsonDTOByDerivedAllRule(FavoriteJsonDTO favoriteJsonDTO)
  {
    // Filtering uses the cached graph names. With none cached, the test run is -1 and every
    // non-null graph is kept.
    return filterGraphAndUpdateFav(favoriteJsonDTO, null, graphNamesObj == null ? -1 : graphNamesObj.getTestRun(), null, -1);
  }

  /**
   * Back to the default (not parameterized) favorite: the client takes it and its data is filled.
   */
  public WebDashboardDataDTO getDefaultFavParameterizedData(FavoriteJsonDTO favoriteJsonDTO, WebDashboardDataDTO webDashboardDataDTO, WebDashboardClient dashboardClient)
  {
    if(webDashboardDataDTO == null)
      webDashboardDataDTO = new WebDashboardDataDTO();
    // A missing favorite or client yields code 209, and the client is left as it was.
    if(favoriteJsonDTO == null || dashboardClient == null)
    {
      webDashboardDataDTO.setErrorCode(209);
      return webDashboardDataDTO;
    }
    // The favorite leaves parameterization mode before the client stores it, so the fill runs on
    // the default favorite. The fill uses the test run already stored on the client.
    favoriteJsonDTO.setParameteriazationMode(false);
    dashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
    webDashboardDataDTO = new WebDashboardDataRequestHandler(isMultiDCEnv).fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, dashboardClient, null, dashboardClient.getPrimaryTestRun());
    webDashboardDataDTO.setParameteriazationMode(false);
    return webDashboardDataDTO;
  }

  /**
   * Scale settings of each panel from the client's configuration (scaling off: no scale mode).
   */
  public void updatePanelJsonInfoForScaling(WebDashboardClient client)
  {
    // Nothing changes unless the client has a favorite with panels and a configuration.
    if(client == null || client.getFavoriteJsonDTO() == null || client.getFavoriteJsonDTO().getPanelArr() == null || client.getwDConfigurationDTO() == null)
      return;
    // Scale mode is reset to 0 only when scaling is disabled. With scaling enabled, panels keep
    // their scale mode.
    if(client.getwDConfigurationDTO().getEnableGraphScaling() == 0)
      for(PanelJsonInfo panel : client.getFavoriteJsonDTO().getPanelArr())
        if(panel != null)
          panel.setScaleMode((byte) 0);
  }

  /**
   * Dynamic dashboard: 1 when the test run's graphs changed since the client's last update, in
   * which case the panel's graphs are filtered again.
   */
  public int checkIsEnableDynamicWDAndUpdateFavoriteGraphsForSelectedPanel(WebDashboardClient client, String userName, String testRun, String graphTimeKey, TimeBasedTestRunData tbtrd, int panelIndex)
  {
    if(client == null || client.getFavoriteJsonDTO() == null || tbtrd == null)
      return 0;
    // A null version, or one equal to the client's last seen version, returns 0 without filtering.
    String gdfVersion = tbtrd.getCurrentPartitionGDFVersion();
    if(gdfVersion == null || gdfVersion.equals(client.getLastGDFVersion()))
      return 0;
    // The graphs are filtered before the new version is recorded. If filtering throws, the stored
    // version stays old, and the next call tries again.
    filterGraphAndUpdateToFavorite(client.getFavoriteJsonDTO(), tbtrd, panelIndex);
    client.setLastGDFVersion(gdfVersion);
    client.setDyWDLastUpdatedTime(System.currentTimeMillis());
    return 1;
  }
}
