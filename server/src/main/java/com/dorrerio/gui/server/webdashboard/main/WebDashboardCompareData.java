/*
 * Assembles and refreshes data for comparing several time windows, possibly from different test
 * runs, on one web dashboard client. init turns each CompareBean window row into a
 * TimeBasedCompareData, maps the client's favorite panel graphs from the first window onto every
 * later window's test run, fetches time-based test run data per window and stores the set on the
 * favorite. UpdateCompareTBTRD and updateTBTRDOnGraphTime rebuild that stored set after graph or
 * graph-time changes; createCompareTrendAnalysisData builds a CompareBean from test runs first.
 * Entry points write the compareBean, clientConnectionkey, testRun and granuality fields before
 * the helpers that read them.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CompareDataInfoParam;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardCompareUtils;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.compare.dto.CompareWindowTableDTO;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebComparePresetDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.TimeZone;

import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Each instance carries the state of the latest request in fields, so helpers such as
 * createTimeBasedCompareDataObjects and fillTimeBasedCompareData work on whatever bean, connection
 * key and granularity the entry point stored last, and all calls on one instance share these
 * fields.
 */
public class WebDashboardCompareData {

  /**
   * Tag passed as the class name to every Log call below.
   */
  private String className = "WebDashboardCompareData";
  /**
   * Value of a window's timeFormat that marks its start and end times as offsets from the test run
   * start instead of clock times; compared exactly in createTimeBasedCompareDataObjects and after
   * lower-casing in fillTimeBasedCompareData.
   */
  private final String strElapsed = "elapsed";
  private final String strDateFormat = "MM/dd/yyyy";
  private final String timeFormatStr = "HH:mm:ss";
  /**
   * Seconds per minute; the ranges below build on it and getGranularity multiplies the parsed
   * count by one of them, so every granularity here is in seconds.
   */
  private int MINUTE_RANGE = 60;
  /**
   * 3600 seconds.
   */
  private int HOUR_RANGE = 60 * MINUTE_RANGE;
  /**
   * 86400 seconds per day, the base for week, month and year.
   */
  private int DAY_RANGE = 24 * HOUR_RANGE;
  /**
   * 604800 seconds.
   */
  private int WEEK_RANGE = 7 * DAY_RANGE;
  /**
   * A month is fixed at 30 days, 2592000 seconds, not a calendar month.
   */
  private int MONTH_RANGE = 30 * DAY_RANGE;
  /**
   * Twelve 30-day months, 31104000 seconds, so a year here is 360 days.
   */
  private int YEAR_RANGE = 12 * MONTH_RANGE;
  private int VIEW_BY = 0;
  private int PHASE_NAME = 1;
  private int ADVANCE_COMP = 2;
  private int TREND_COMP = 1;
  private int DASHBOARD_COMP = 0;
  /**
   * Sampling interval in seconds, or -1 for Auto as returned by getGranularity; set by init and
   * updateTBTRDOnGraphTime, copied into each window and compared against the window length in
   * fillTimeBasedCompareData.
   */
  private int  granuality= -1;
  /**
   * Graph keys of the window processed last; init, UpdateCompareTBTRD and fillTimeBasedCompareData
   * overwrite it for each window before fetching that window's data.
   */
  ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = null;
  /**
   * Client found by init for clientConnectionkey; UpdateCompareTBTRD works on the client passed to
   * it instead.
   */
  WebDashboardClient webDashboardClient = null;
  /**
   * Derived formulas of the window processed last, overwritten per window alongside
   * arrGraphUniqueKeyDTO.
   */
  DerivedDataDTO derivedDataDTOObj = null;

  /**
   * Request currently being processed; createTimeBasedCompareDataObjects reads it, so init and the
   * trend-analysis path assign it before calling that method.
   */
  private CompareBean compareBean = null;
  /**
   * Key of the dashboard client, used for every client lookup and for test run metadata through
   * CommonUtils.
   */
  private String clientConnectionkey=null;
  /**
   * Test run of the dashboard itself, as opposed to the runs of individual windows; init passes it
   * to getBestViewByList and updateTBTRDOnGraphTime replaces it from the request.
   */
  private int testRun=0;
  /**
   * Initialize a new compare session for multiple time window
   *
   * @param compareBean
   * @return
   */
  public WebDashboardDataDTO init(CompareBean compareBean) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "init", "", "", "init method is called");
    }
    // The fields are set before anything else because createTimeBasedCompareDataObjects reads
    // compareBean and clientConnectionkey from the instance, not from parameters.
    this.compareBean = compareBean;
    this.clientConnectionkey = compareBean.getClientConnectionKey();
    this.testRun = compareBean.getTestRun();
    WebDashboardDataDTO dataDTO = new WebDashboardDataDTO();
    try {
      // A null key makes trim throw; the catch below then turns that into error code 311, the code
      // used for the other failures in this method.
      webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionkey.trim());
      if (webDashboardClient == null) {
        dataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return dataDTO;
      }
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      // The graph time mode on the client's favorite is set to 0 as part of starting the compare.
      favoriteJsonDTO.setGraphTimeMode((byte) 0);
      // Granularity must be known before the windows are built, since
      // createTimeBasedCompareDataObjects copies it into each one and passes it to the
      // TestRunDataType; for example "5 Min" gives 300 and "Auto" gives -1.
      granuality = getGranularity(compareBean.getViewByValue());
      // The trend flag is stored on the client first because
      // getGraphUniueKeyDTOAndDerivedDTOForCompare reads it back to decide whether a panel
      // contributes all its graphs or only its first.
      webDashboardClient.setTrendCompareEnable(compareBean.getIsTrendCompare());
      ArrayList<TimeBasedCompareData> timeBasedDataArr = createTimeBasedCompareDataObjects();
      // A comparison needs a base window plus at least one more, so a null list or a single window
      // ends here with error code 311.
      if (timeBasedDataArr == null || timeBasedDataArr.size() <= 1) {
        Log.debugLogAlways(className, "init", "", "", "No Compare Request To Process.");
        dataDTO.setErrorCode(311);
        return dataDTO;
      }
      ComparedJSONDTO comparedJSONDTO = new ComparedJSONDTO();
      // Base graph list: one CompareGraphInfo array per favorite panel, with names resolved for
      // the first window's test run at that window's end time.
      ArrayList<CompareGraphInfo[]> firstCompareGraphInfoList = getGraphUniueKeyDTOAndDerivedDTOForCompare(timeBasedDataArr.get(0), clientConnectionkey);
      if (firstCompareGraphInfoList == null) {
        Log.debugLogAlways(className, "init", "", "", "firstCompareGraphInfoList is empty");
        dataDTO.setErrorCode(311);
        return dataDTO;
      }
      // The first window uses the base list directly, and updateCompareGraphList then gives every
      // later window its own list mapped onto its own test run, keeping the same panel and slot
      // positions.
      timeBasedDataArr.get(0).setCompareCommpareInfo(firstCompareGraphInfoList);
      updateCompareGraphList(timeBasedDataArr, firstCompareGraphInfoList);
      TimeBasedTestRunData tbtrd = null;
      // One request handler serves all windows; each call gets a fresh WebDashboardDataDTO that is
      // discarded afterwards.
      WebGraphTimeReqHandler webGrpTmReqHndler = new WebGraphTimeReqHandler();

      // Each window's data is fetched from the graph keys and derived formulas of its own mapped
      // list, so a graph that maps to a different vector in another run is read there under that
      // vector.
      for (TimeBasedCompareData timeBasedCompareData : timeBasedDataArr) {
        WebDashboardDataDTO webdashDto = new WebDashboardDataDTO();
        // Both results land in instance fields and are overwritten on the next pass.
        arrGraphUniqueKeyDTO = getGraphUniueKeyDTOlistForCompare(timeBasedCompareData.getCompareCommpareInfo(), timeBasedCompareData.getTestRun());
        derivedDataDTOObj = getDerivedDTOObjForCompare(timeBasedCompareData.getCompareCommpareInfo());
        tbtrd = webGrpTmReqHndler.getTimeBasedTestRunDataByAppliedArgs(webdashDto, timeBasedCompareData.getTestRunDataTypeObj(),
                timeBasedCompareData.getTestRun(), arrGraphUniqueKeyDTO, derivedDataDTOObj);
        // A window whose fetch returns null is only logged and stays in the list without fetched
        // data, so the compare still opens with the remaining windows.
        if (tbtrd != null) {
          timeBasedCompareData.setTbtrd(tbtrd);
        } else {
          Log.errorLog(className, "init", "", "", "TimeBasedTestRunData is null for " + timeBasedCompareData.getMeasurementName());
        }
      }
      WebDashboardCompareDataRequestHandler webDashCompDataReq = new WebDashboardCompareDataRequestHandler();
      // The response DTO is replaced by whatever fillDTOForCompareForCommom returns, filled from
      // all windows for the dashboard's own test run.
      dataDTO = webDashCompDataReq.fillDTOForCompareForCommom(dataDTO, webDashboardClient, timeBasedDataArr, compareBean.getTestRun());
      comparedJSONDTO.setArrTimeBasedCompareData(timeBasedDataArr);
      // The view-by settings and trend flag travel with the compare set, so later graph-time
      // updates find them on the stored ComparedJSONDTO.
      comparedJSONDTO.setViewByUnit(compareBean.getViewByUnit());
      comparedJSONDTO.setViewByValue(compareBean.getViewByValue());
      comparedJSONDTO.setTrendCompare(compareBean.getIsTrendCompare());
      // Best view-by choices come from the favorite's current preset and flags rather than from
      // the compare windows.
      dataDTO.setBestViewByList((new CommonUtils()).getBestViewByList(favoriteJsonDTO.getPreset(), favoriteJsonDTO.isIncludeCurrentData(), favoriteJsonDTO.isRunning(), favoriteJsonDTO.getGraphTimeLabel(), 1, testRun, clientConnectionkey, null));
      dataDTO.setViewByLabel(compareBean.getViewByValue());
      // The compare set is stored on the favorite, where UpdateCompareTBTRD and
      // updateTBTRDOnGraphTime look it up, and compare mode is switched on only after every step
      // above has run without an exception.
      webDashboardClient.getFavoriteJsonDTO().setCompareJsonDTO(comparedJSONDTO);
      webDashboardClient.setCompareEnable(true);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "init", "", "", "Exception in init = ", ex);
      // dataDTO can be null here when fillDTOForCompareForCommom returned null and a later call
      // failed, so a fresh DTO is made to carry error code 311.
      if (dataDTO == null)
        dataDTO = new WebDashboardDataDTO();
      dataDTO.setErrorCode(311);
    }
    return dataDTO;
  }

  /**
   * Picks a candidate by filtering on the '>'-separated levels of vectorName in order: at each
   * level only candidates equal to the target there are kept, and a level no candidate matches is
   * skipped. Example: target "A>B>C" with ["A>X>C", "A>B>D", "Z>B>C"]: level 0 keeps the first
   * two, level 1 keeps "A>B>D", level 2 matches nothing, so "A>B>D" is returned. An empty list
   * gives null; a candidate with fewer levels than the target raises an index error, which is
   * logged and also gives null.
   */
  public String getBestVector(String vectorName, ArrayList<String> vectorList) {
    try {
      if (vectorList.isEmpty()) {
        Log.debugLogAlways(className, "getBestVector", "", "", "vector arraylist is null");
        return null;
      }
      String bestVector = null;
      // These are aliases, not copies: narrowing vectorList1 rewrites the caller's list, so after
      // return it holds only the candidates that survived.
      String vectorName1 = vectorName;
      ArrayList<String> vectorList1 = vectorList;
      ArrayList<String> bestVectorList = new ArrayList<String>();
      String[] vectorNameArr = vectorName1.split(">");
      for (int i = 0; i < vectorNameArr.length; i++) {
        String[] vectorNameArr1 = null;
        // The match buffer is emptied at every level so each level filters only the current
        // survivors.
        if (!bestVectorList.isEmpty()) {
          bestVectorList.clear();
        }
        for (String vector : vectorList1) {
          vectorNameArr1 = vector.split(">");
          if (vectorNameArr[i].equals(vectorNameArr1[i])) {
            bestVectorList.add(vector);
          }
        }
        // Replacing the set only on a non-empty match means a level that no candidate shares is
        // ignored instead of eliminating everything.
        if (!bestVectorList.isEmpty()) {
          vectorList1.clear();
          vectorList1.addAll(bestVectorList);
        }
      }
      if (vectorList1.size() == 0 || vectorList1.size() == -1) {
        bestVector = vectorList.get(0);
      } else {
        bestVector = vectorList1.get(0);
      }
      return bestVector;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getBestVector", "", "", "Exception", ex);
    }
    return null;
  }

  /**
   * Builds a candidate with the base graph's group and graph ids, stats type and chart type plus
   * the vector chosen by getBestVector, then checks it against the two lists passed in. Each retry
   * first removes the rejected vector from vectorArr, so the list shrinks until getBestVector
   * returns null and the search ends with null when nothing is left.
   */
  public CompareGraphInfo getBestMatchedGraphInfo(String matchVectorName, ArrayList<String> vectorArr, ArrayList<CompareGraphInfo[]> selectedCompareGraphInfo,
          ArrayList<CompareGraphInfo[]> firstCompareGraphInfoList, CompareGraphInfo compareGraphInfo, GraphNames graphNames) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLog(className, "getBestMatchedGraphInfo", "", "", "method called");
      }
      CompareGraphInfo compareGraphInfo1 = null;
      // getBestVector narrows vectorArr in place, so after this call the list holds only the
      // candidates that survived its level filtering.
      String bestVector = getBestVector(matchVectorName, vectorArr);
      if (bestVector == null) {
        return compareGraphInfo1;
      }
      compareGraphInfo1 = new CompareGraphInfo();
      int baseGroupId = compareGraphInfo.getGroupId();
      int baseGraphId = compareGraphInfo.getGraphId();
      compareGraphInfo1.setGroupId(baseGroupId);
      compareGraphInfo1.setGraphId(baseGraphId);
      compareGraphInfo1.setVecName(bestVector);
      // The key is built with the compared run's GraphNames so it addresses the graph in that run,
      // and it carries the base stats type so the same statistic is compared.
      GraphUniqueKeyDTO graphDTO = new GraphUniqueKeyDTO(baseGroupId, baseGraphId, bestVector, graphNames);
      graphDTO.setGraphStatsType(compareGraphInfo.getGraphStatsType());
      compareGraphInfo1.setGraphUniqueKeyDTO(graphDTO);
      compareGraphInfo1.setGraphStatsType(compareGraphInfo.getGraphStatsType());
      compareGraphInfo1.setGraphName(graphNames.getGraphNameByGraphUniqueKeyDTO(graphDTO, true));
      compareGraphInfo1.setChartType(compareGraphInfo.getChartType());

      if (selectedCompareGraphInfo.indexOf(compareGraphInfo1) != -1) {
        vectorArr.remove(bestVector);
        getBestMatchedGraphInfo(matchVectorName, vectorArr, selectedCompareGraphInfo, firstCompareGraphInfoList, compareGraphInfo, graphNames);
      }
      // If the candidate already appears in firstCompareGraphInfoList, the entry at that same
      // index of selectedCompareGraphInfo must equal the base graph for the candidate to be
      // accepted; otherwise the vector is dropped and the search repeats with the remaining ones.
      int baseMatchIndex = firstCompareGraphInfoList.indexOf(compareGraphInfo1);
      if (baseMatchIndex != -1) {
        if (selectedCompareGraphInfo.get(baseMatchIndex).equals(compareGraphInfo)) {
          return compareGraphInfo1;
        } else {
          vectorArr.remove(bestVector);
          return getBestMatchedGraphInfo(matchVectorName, vectorArr, selectedCompareGraphInfo, firstCompareGraphInfoList, compareGraphInfo, graphNames);
        }
      } else {
        // A candidate not found in that list is accepted as built.
        return compareGraphInfo1;
      }
    } catch (Exception ex) {
      // Any exception, including one from a nested retry, is logged and reported as no match,
      // which updateCompareGraphList turns into a fallback to the base graph.
      Log.stackTraceLog(className, "getBestMatchedGraphInfo", "", "", "Exception", ex);
      return null;
    }

  }

  //----------------------------updateCompareGraphList-----------------------------------------------------------------
  /**
   * in this method firstCompareGraphInfoList  is a baseTimeData group and graph info list
   * and we have to compare other time based info data list .
   * @param arrTimeBasedCompareData
   * @param firstCompareGraphInfoList 
   */
  public void updateCompareGraphList(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData, ArrayList<CompareGraphInfo[]> firstCompareGraphInfoList) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "updateCompareGraphList", "", "", "updateCompareGraphList method is called");
    }
    try {
      // Window 0 supplies the base list and is left as is; each later window gets a list of the
      // same shape, a null panel staying null and each array keeping its length, so slot p of
      // panel i refers to the same favorite graph in every window.
      for (int n = 1; n < arrTimeBasedCompareData.size(); n++) { // first data is base data so we can skip it
        TimeBasedCompareData timeBasedCompareData = arrTimeBasedCompareData.get(n);
        CommonUtils commonUtils = new CommonUtils();
        // GraphNames is built for this window's test run, so existence checks and names reflect
        // the graphs recorded in that run.
        GraphNames graphNames = commonUtils.createGraphNameObj(timeBasedCompareData.getTestRun());
        ArrayList<CompareGraphInfo[]> secondCompareGraphInfoList = new ArrayList<>();
        for (CompareGraphInfo[] compareGraphInfoArr : firstCompareGraphInfoList) {        //Loop for panel Json Info
          if (compareGraphInfoArr == null) {
            secondCompareGraphInfoList.add(null);
            continue;
          }
          CompareGraphInfo[] newCompareGraphInfoArr = new CompareGraphInfo[compareGraphInfoArr.length];
          for (int p = 0; p < compareGraphInfoArr.length; p++) { // Loop for compare Graph Info Arr
            newCompareGraphInfoArr[p] = new CompareGraphInfo();

            // A plain graph whose group, graph id and vector also exist in this run keeps the same
            // identity; its key goes through DeepCopy.copy and its name is looked up in this run's
            // GraphNames.
            if (!compareGraphInfoArr[p].isDerived()) {
              int baseGroupId = compareGraphInfoArr[p].getGroupId();
              int baseGraphId = compareGraphInfoArr[p].getGraphId();
              String vectorName = compareGraphInfoArr[p].getVecName();
              int matchedIndex = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(baseGroupId, baseGraphId, vectorName);
              if (matchedIndex != -1) {
                newCompareGraphInfoArr[p].setGroupId(baseGroupId);
                newCompareGraphInfoArr[p].setGraphId(baseGraphId);
                newCompareGraphInfoArr[p].setVecName(vectorName);
                newCompareGraphInfoArr[p].setGraphUniqueKeyDTO((GraphUniqueKeyDTO) DeepCopy.copy(compareGraphInfoArr[p].getGraphUniqueKeyDTO(), "GDTO_Compare"));
                newCompareGraphInfoArr[p].setGraphStatsType(compareGraphInfoArr[p].getGraphStatsType());
                newCompareGraphInfoArr[p].setGraphName(graphNames.getGraphNameByGraphUniqueKeyDTO(compareGraphInfoArr[p].getGraphUniqueKeyDTO(), true));
                newCompareGraphInfoArr[p].setChartType(compareGraphInfoArr[p].getChartType());
              } else {

                // The exact vector is missing in this run, so every vector of the same group
                // becomes a candidate for getBestMatchedGraphInfo; a group with no vectors keeps
                // the base entry itself.
                String[] vectorNameArr = graphNames.getVectorNamesArrByGroupId(baseGroupId);
                if (vectorNameArr == null || vectorNameArr.length < 1) {
                  Log.debugLogAlways(className, "updateCompareGraphList", "", "", "vector array is null or empty for group id = " + baseGroupId);
                  newCompareGraphInfoArr[p] = compareGraphInfoArr[p];
                  // The base object is placed in the new array and the loop moves on to the next
                  // slot.
                  continue;
                }
                ArrayList<String> vectorArr = new ArrayList<>(Arrays.asList(vectorNameArr));
                newCompareGraphInfoArr[p] = getBestMatchedGraphInfo(vectorName, vectorArr, firstCompareGraphInfoList, secondCompareGraphInfoList, compareGraphInfoArr[p], graphNames);
                // When no candidate is found the base entry is reused, so the window still holds a
                // graph in that slot even without a matching vector.
                if (newCompareGraphInfoArr[p] == null) {
                  Log.debugLogAlways(className, "updateCompareGraphList", "", "", "best vector is not matched for, group id = " + baseGroupId + "  adding default favorite graph data");
                  newCompareGraphInfoArr[p] = compareGraphInfoArr[p];
                }
              }
            } else {
              // Derived graphs skip the vector lookup: formula, pattern and names are carried over
              // unchanged, and the graphs their formula refers to are resolved per test run later
              // in getGraphUniueKeyDTOlistForCompare.
              newCompareGraphInfoArr[p].setDerived(compareGraphInfoArr[p].isDerived());
              newCompareGraphInfoArr[p].setDerGroupName(compareGraphInfoArr[p].getDerGroupName());
              newCompareGraphInfoArr[p].setDerGraphName(compareGraphInfoArr[p].getDerGraphName());
              newCompareGraphInfoArr[p].setDerFormula(compareGraphInfoArr[p].getDerFormula());
              newCompareGraphInfoArr[p].setDerGraphNumber(compareGraphInfoArr[p].getDerGraphNumber());
              newCompareGraphInfoArr[p].setPatternFormula(compareGraphInfoArr[p].getPatternFormula());
              newCompareGraphInfoArr[p].setPattern(compareGraphInfoArr[p].getPattern());
              newCompareGraphInfoArr[p].setGraphStatsType(compareGraphInfoArr[p].getGraphStatsType());
              newCompareGraphInfoArr[p].setChartType(compareGraphInfoArr[p].getChartType());
              //------------------------------------------------GUK for derived graph----------------------------------------------------------------//
              if (compareGraphInfoArr[p].getGraphUniqueKeyDTO() != null) {
                newCompareGraphInfoArr[p].setGraphUniqueKeyDTO((GraphUniqueKeyDTO) DeepCopy.copy(compareGraphInfoArr[p].getGraphUniqueKeyDTO(), "GDTO_Compare"));
              }
            }
          }
          secondCompareGraphInfoList.add(newCompareGraphInfoArr);
        } // -------------------------------------------------- for panel Json Info-----------------------------------------

        // The mapped list replaces whatever the window held before, which lets UpdateCompareTBTRD
        // rebuild it after panel changes.
        timeBasedCompareData.setCompareCommpareInfo(secondCompareGraphInfoList);
      } //----------------------------- time based data arr size---------------------------------------
    } catch (Exception ex) {
      // An exception stops the loop: windows already processed keep their new lists and the rest
      // keep their previous ones.
      Log.stackTraceLog(className, "updateCompareGraphList", "", "", "Exception in updating graph list for compare. ", ex);
    }
  }

  //----------------------------getDerivedDTOObjForCompare-----------------------------------------------------------------
  /**
   * Create  Derived Data Formula
   * @param panelJsonInfoList
   * @return
   */
  private DerivedDataDTO getDerivedDTOObjForCompare(ArrayList<CompareGraphInfo[]> panelJsonInfoList) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "getDerivedDTOObjForCompare method is called");
    }
    DerivedDataDTO derivedDTO = null;
    try {
      // Six parallel lists are filled in panel and slot order, so entry k of each array in the
      // resulting DerivedDataDTO describes the same derived graph.
      int panelJsonInfoListsize = panelJsonInfoList.size();
      ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<>();
      ArrayList<String> arrDerivedFormula = new ArrayList<>();
      ArrayList<String> arrGroupName = new ArrayList<>();
      ArrayList<String> arrGraphName = new ArrayList<>();
      ArrayList<String> arrPatternFormula = new ArrayList<>();
      ArrayList<String> arrPattern = new ArrayList<>();

      for (int i = 0; i < panelJsonInfoListsize; i++) { //---------------- for  panelJsonInfoListsize  Array object loop-------------------------------
        CompareGraphInfo compareGraphInfoArr[] = panelJsonInfoList.get(i);
        // Null panels and null slots are skipped without shifting the order of the derived graphs
        // that are found.
        if (compareGraphInfoArr == null) {
          Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "compareGraphInfo is null");
          continue;
        }
        for (int j = 0; j < compareGraphInfoArr.length; j++) { //---------------- for panelJsonInfo loop-------------------------------

          if (compareGraphInfoArr[j] == null) {
            Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "panelJsonInfo is null");
            continue;
          }
          CompareGraphInfo panelJsonInfo = compareGraphInfoArr[j];
          // Only derived graphs contribute; plain graphs reach the data request through the unique
          // key list instead.
          if (panelJsonInfo.isDerived()) { //---------- If Graph is derivedGraph then added to array object -------------------
            arrDerivedGraphNumber.add(panelJsonInfo.getDerGraphNumber());
            arrGroupName.add(panelJsonInfo.getDerGroupName());
            arrGraphName.add(panelJsonInfo.getDerGraphName());
            arrDerivedFormula.add(panelJsonInfo.getDerFormula());
            arrPatternFormula.add(panelJsonInfo.getPatternFormula());
            arrPattern.add(panelJsonInfo.getPattern());
            int gpId = panelJsonInfo.getGroupId();
            int grpId = panelJsonInfo.getGraphId();
          }
        }
        // This check sits inside the panel loop, so the DTO is rebuilt after each panel from the
        // lists gathered so far; the last rebuild holds every derived graph, and the result stays
        // null when there is none.
        if (!arrDerivedGraphNumber.isEmpty()) {
          derivedDTO = new DerivedDataDTO();
          derivedDTO.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumber));
          derivedDTO.setArrDerivedGraphFormula(arrDerivedFormula.toArray(new String[arrDerivedFormula.size()]));
          derivedDTO.setArrDerivedGrouphName(arrGroupName.toArray(new String[arrGroupName.size()]));
          derivedDTO.setArrDerivedGraphName(arrGraphName.toArray(new String[arrGraphName.size()]));
          derivedDTO.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
          derivedDTO.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
        }
      }
    } catch (Exception ex) {
      // On exception null is returned, the same value as for a list without derived graphs.
      Log.stackTraceLog(className, "getDerivedDTOObjForCompare", "", "", "Exception in creating DerivedDTO object", ex);
      derivedDTO = null;
    }
    return derivedDTO;
  }

  /**
   * Collects the graph unique keys of all compared graphs, expanding derived graphs into the graphs of their formula.
   * @param panelJsonInfoList
   * @param tesRun
   * @return
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphUniueKeyDTOlistForCompare(ArrayList<CompareGraphInfo[]> panelJsonInfoList, int tesRun) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "getGraphUniueKeyDTOlistForCompare method is called");
    }
    ArrayList<GraphUniqueKeyDTO> graphUniueKeyDTOlist = null;
    try {
      // Keys are added behind contains checks, so a key shared by several panels or formulas is
      // requested only once, in first-seen order.
      graphUniueKeyDTOlist = new ArrayList<>();
      CommonUtils commonUtils = new CommonUtils();
      for (int i = 0; i < panelJsonInfoList.size(); i++) { //---------------- for  panelJsonInfoListsize-------------------------------
        
        CompareGraphInfo compareGraphInfoArr[] = panelJsonInfoList.get(i);
        
        // Null panels come from missing or empty favorite panels and contribute no keys.
        if (compareGraphInfoArr == null)
          continue;
        
        for (int j = 0; j < compareGraphInfoArr.length; j++) {
        
          if (compareGraphInfoArr[j] == null) {
            Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "panelJsonInfo is null");
            continue;
          }
          // A derived graph has no data of its own: AutoActiveHandler.getExpressionGraphNumbers
          // reads its formula against this window's test run, and each graph it names is added so
          // the data request returns the inputs the formula needs.
          if (compareGraphInfoArr[j].isDerived()) {
            String derivedGraphName = compareGraphInfoArr[j].getDerGraphName();
            String derivedGroupName = compareGraphInfoArr[j].getDerGroupName();
            String derivedFormula = compareGraphInfoArr[j].getDerFormula();

            Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "derivedGraphName = " + derivedGraphName + ", derivedFormula = " + derivedFormula + ",derivedGroupName = " + derivedGroupName);
            ArrayList<GraphUniqueKeyDTO> defaulTimeBasedCompareData = (AutoActiveHandler.getExpressionGraphNumbers(derivedFormula, commonUtils.createGraphNameObj(tesRun)));
             
            for (int m = 0; m < defaulTimeBasedCompareData.size(); m++) {
              GraphUniqueKeyDTO derivedGraphIdentifier = defaulTimeBasedCompareData.get(m);
              if (!graphUniueKeyDTOlist.contains(derivedGraphIdentifier)) {
                graphUniueKeyDTOlist.add(derivedGraphIdentifier);
              }
            }
          }
          else {
            // A plain graph contributes its own key.
            GraphUniqueKeyDTO gudto = compareGraphInfoArr[j].getGraphUniqueKeyDTO();
            if (!graphUniueKeyDTOlist.contains(gudto)) {
              graphUniueKeyDTOlist.add(gudto);
            }
          }
        }
      }

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphUniueKeyDTOlistForCompare", "", "", "Exception in creating graphUniueKeyDTOlist", ex);
      // Null is returned on failure and handed on unchanged to
      // getTimeBasedTestRunDataByAppliedArgs by the callers.
      graphUniueKeyDTOlist = null;
    }
    return graphUniueKeyDTOlist;
  }

  /**
   * --------------------------------------------getGraphUniueKeyDTOAndDerivedDTOForCompare---------------------------------------------
   * @param timeBasedCompareData
   * @param clientCon
   * @return 
   */
  public ArrayList<CompareGraphInfo[]> getGraphUniueKeyDTOAndDerivedDTOForCompare(TimeBasedCompareData timeBasedCompareData, String clientCon) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "getGraphUniueKeyDTOAndDerivedDTOForCompare method is called");
    }
    try {
      // The client is looked up from the key given, apart from the webDashboardClient field; the
      // panels come from that client's favorite, whichever window is passed.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientCon.trim());
      if (webDashboardClient == null) {
        Log.debugLogAlways(className, "", "", "", "webDashboardClient is null");
        return null;
      }
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      if (favoriteJsonDTO == null) {
        Log.errorLog(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "FavoriteJsonDTO is null");
        return null;
      }
      // No panels means nothing to compare; callers treat the null as a failure.
      PanelJsonInfo[] arrpanelArr = favoriteJsonDTO.getPanelArr();
      if (arrpanelArr == null || arrpanelArr.length < 1) {
        Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "PanelJsonInfo is null or empty");
        return null;
      }
      // One entry per favorite panel, in panel order; null placeholders for missing or empty
      // panels keep the indexes aligned with the panel array.
      ArrayList<CompareGraphInfo[]> baseCompareGraphInfoArrList = new ArrayList<>();
      // Graph names come from the window's test run, selected by the window's end time in
      // milliseconds.
      SessionReportData sessionReportData = new SessionReportData(timeBasedCompareData.getTestRun());
      GraphNames graphNames = sessionReportData.getGraphNamesBasedOnRTGTimestamp(timeBasedCompareData.getEndTime());
      for (int i = 0; i < arrpanelArr.length; i++) { //--------------------------panelJsonInfo loop-------------
        PanelJsonInfo panelJsonInfo = arrpanelArr[i];
        if (panelJsonInfo == null) {
          Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "panelJsonInfo is null");
          baseCompareGraphInfoArrList.add(null);
          continue;
        }
        PanelGraphJsonInfo[] arrpanelGraph = panelJsonInfo.getPanelGraphArr(); // get arr of panel graph from get graph arr.
        if (arrpanelGraph == null || arrpanelGraph.length <= 0) {
          Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "arrpanelGraph is null");
          baseCompareGraphInfoArrList.add(null);
          continue;
        }
        // With trend compare off only the first graph of each panel is compared; with it on every
        // graph is. Example: a panel with three graphs yields an array of length 3 in trend mode
        // and length 1 otherwise.
        int length = arrpanelGraph.length;
        if (!webDashboardClient.isTrendCompareEnable()) {
          length = 1;
        }
        CompareGraphInfo compareGraphInfoArr[] = new CompareGraphInfo[length];
        for (int j = 0; j < length; j++) {
          PanelGraphJsonInfo panelGraphJsonInfo = arrpanelGraph[j];
          // Each slot gets a fresh object before the null check, so a null source graph leaves an
          // empty CompareGraphInfo rather than a null element.
          compareGraphInfoArr[j] = new CompareGraphInfo();
          if (panelGraphJsonInfo == null) {
            Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "panelGraphJsonInfo is null");
            continue;
          }
          if (panelGraphJsonInfo.isDerived()) { //----------------------- If Graph is derived -----------------------------------------------
            String derivedGraphName = panelGraphJsonInfo.getDerGraphName();
            String derivedGroupName = panelGraphJsonInfo.getDerGroupName();
            String derivedFormula = panelGraphJsonInfo.getDerFormula();

            Log.debugLogAlways(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "derivedGraphName = " + derivedGraphName + ", derivedFormula = " + derivedFormula + ", derivedGroupName = " + derivedGroupName);

            // Derived entries keep their formula, pattern and names; the chart type comes from the
            // panel, and the unique key is stored as the same object the favorite holds.
            compareGraphInfoArr[j].setDerived(panelGraphJsonInfo.isDerived());
            compareGraphInfoArr[j].setDerGraphName(derivedGraphName);
            compareGraphInfoArr[j].setDerGroupName(derivedGroupName);
            compareGraphInfoArr[j].setDerFormula(derivedFormula);
            compareGraphInfoArr[j].setDerGraphNumber(panelGraphJsonInfo.getDerGraphNumber());
            compareGraphInfoArr[j].setPatternFormula(panelGraphJsonInfo.getPatternFormula());
            compareGraphInfoArr[j].setPattern(panelGraphJsonInfo.getPattern());
            compareGraphInfoArr[j].setGraphStatsType(panelGraphJsonInfo.getGraphStatsType());
            compareGraphInfoArr[j].setChartType(panelJsonInfo.getChartType());

            compareGraphInfoArr[j].setGraphUniqueKeyDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO());

          } else {     //----------------------------- If Graph is not derived -----------------------------------------------
            // Plain entries get the ids and vector that identify the graph, a key passed through
            // DeepCopy.copy, and a display name from the window's GraphNames.
            compareGraphInfoArr[j].setGraphId(panelGraphJsonInfo.getGraphId());
            compareGraphInfoArr[j].setGroupId(panelGraphJsonInfo.getGroupId());
            compareGraphInfoArr[j].setVecName(panelGraphJsonInfo.getVecName());
            compareGraphInfoArr[j].setGraphUniqueKeyDTO((GraphUniqueKeyDTO) DeepCopy.copy(panelGraphJsonInfo.getGraphUniqueKeyDTO(), "GDTO_Compare"));
            compareGraphInfoArr[j].setGraphStatsType(panelGraphJsonInfo.getGraphStatsType());
            compareGraphInfoArr[j].setGraphName(graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO(), true));
            compareGraphInfoArr[j].setChartType(panelJsonInfo.getChartType());
          }
        } // -----------------------------------loop for panel graph	 arr
        // Arrays are added even when some slots stayed empty, so every later window mirrors this
        // shape.
        baseCompareGraphInfoArrList.add(compareGraphInfoArr);
      } //---------------------------------------panelJsonInfo loop--------------
      return baseCompareGraphInfoArrList;
    } catch (Exception ex) {
      // Failures are logged and reported as null.
      Log.stackTraceLog(className, "getGraphUniueKeyDTOAndDerivedDTOForCompare", "", "", "Exception in creating DerivedDTO graph or graphUniuekeyDTO", ex);
    }
    return null;
  }
  /**
   * Create  Derived Data Formula
   * @param panelJsonInfoList
   * @return
   */
  private DerivedDataDTO getDerivedDTOObjForCompare(PanelJsonInfo[] panelJsonInfoList) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "getDerivedDTOObjForCompare method is called");
    }
    DerivedDataDTO derivedDTO = null;
    try {
      int panelJsonInfoListsize = panelJsonInfoList.length;
      ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<>();
      ArrayList<String> arrDerivedFormula = new ArrayList<>();
      ArrayList<String> arrGraphName = new ArrayList<>();
      ArrayList<String> arrPatternFormula = new ArrayList<>();
      ArrayList<String> arrPattern = new ArrayList<>();

      for (int i = 0; i < panelJsonInfoListsize; i++) { //---------------- for  panelJsonInfoListsize  Array object loop-------------------------------
        PanelJsonInfo panelJsonInfo = panelJsonInfoList[i];
        if (panelJsonInfo == null) {
          Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "panelJsonInfo is null");
          continue;
        }

        PanelGraphJsonInfo[] arrpanelGraph = panelJsonInfo.getPanelGraphArr();
        if (arrpanelGraph.length <= 0) {
          continue;
        }

        PanelGraphJsonInfo panelGraphJsonInfo = arrpanelGraph[0];
        if (panelGraphJsonInfo == null) {
          Log.debugLogAlways(className, "getDerivedDTOObjForCompare", "", "", "panelGraphJsonInfo is null");
          continue;
        }

        if (panelGraphJsonInfo.isDerived()) { //---------- If Graph is derivedGraph then added to array object -------------------
          arrDerivedGraphNumber.add(panelGraphJsonInfo.getDerGraphNumber());
          arrGraphName.add(panelGraphJsonInfo.getDerGraphName());
          arrDerivedFormula.add(panelGraphJsonInfo.getDerFormula());
          arrPatternFormula.add(panelGraphJsonInfo.getPatternFormula());
          arrPattern.add(panelGraphJsonInfo.getPattern());
          int gpId = panelGraphJsonInfo.getGroupId();
          int grpId = panelGraphJsonInfo.getGraphId();
        }
      }
      if (!arrDerivedGraphNumber.isEmpty()) {
        derivedDTO = new DerivedDataDTO();
        derivedDTO.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumber));
        derivedDTO.setArrDerivedGraphFormula(arrDerivedFormula.toArray(new String[arrDerivedFormula.size()]));
        derivedDTO.setArrDerivedGraphName(arrGraphName.toArray(new String[arrGraphName.size()]));
        derivedDTO.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
        derivedDTO.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getDerivedDTOObjForCompare", "", "", "Exception in creating DerivedDTO object", ex);
      derivedDTO = null;
    }
    return derivedDTO;
  }

  /**
   * Collects the graph unique keys of the first graph of every panel.
   * @param panelJsonInfoList
   * @return
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphUniueKeyDTOlistForCompare(PanelJsonInfo[] panelJsonInfoList) {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "getGraphUniueKeyDTOlistForCompare method is called");
    }
    ArrayList<GraphUniqueKeyDTO> graphUniueKeyDTOlist = null;
    try {
      graphUniueKeyDTOlist = new ArrayList<GraphUniqueKeyDTO>();
      CommonUtils commonUtils = new CommonUtils();
      for (int i = 0; i < panelJsonInfoList.length; i++) { //---------------- for  panelJsonInfoListsize-------------------------------
        PanelJsonInfo panelJsonInfo = panelJsonInfoList[i];
        if (panelJsonInfo == null) {
          Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "panelJsonInfo is null");
          continue;
        }
        PanelGraphJsonInfo[] arrpanelGraph = panelJsonInfo.getPanelGraphArr();
        if (arrpanelGraph == null) {
          Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "arrpanelGraph is null");
          continue;
        }
        if (arrpanelGraph.length <= 0) {
          continue;
        }
        PanelGraphJsonInfo panelGraphJsonInfo = arrpanelGraph[0];
        if (panelGraphJsonInfo == null) {
          Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "panelGraphJsonInfo is null");
          continue;
        }
        if (panelGraphJsonInfo.isDerived()) {
          String derivedGraphName = panelGraphJsonInfo.getDerGraphName();
          String derivedFormula = panelGraphJsonInfo.getDerFormula();
          Log.debugLogAlways(className, "getGraphUniueKeyDTOlistForCompare", "", "", "derivedGraphName = " + derivedGraphName + ", derivedFormula = " + derivedFormula);
          ArrayList<GraphUniqueKeyDTO> defaulTimeBasedCompareData = (AutoActiveHandler.getExpressionGraphNumbers(derivedFormula, commonUtils.createGraphNameObj(testRun)));
          for (int m = 0; m < defaulTimeBasedCompareData.size(); m++) {
            GraphUniqueKeyDTO derivedGraphIdentifier = defaulTimeBasedCompareData.get(m);
            if (!graphUniueKeyDTOlist.contains(derivedGraphIdentifier)) {
              graphUniueKeyDTOlist.add(derivedGraphIdentifier);
            }
          }
        }
        PanelGraphJsonInfo panelgraphJsonInfoObj = panelGraphJsonInfo;
        GraphUniqueKeyDTO gudto = panelgraphJsonInfoObj.getGraphUniqueKeyDTO();
        gudto = panelJsonInfo.getArrOfGraphUniqueKeyDTOs()[0];
        if (!graphUniueKeyDTOlist.contains(gudto)) {
          graphUniueKeyDTOlist.add(gudto);
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphUniueKeyDTOlistForCompare", "", "", "Exception in creating graphUniueKeyDTOlist for compare", ex);
      graphUniueKeyDTOlist = null;
    }
    return graphUniueKeyDTOlist;
  }

  private ArrayList<TimeBasedCompareData> createTimeBasedCompareDataObjects() {
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      Log.debugLogAlways(className, "createTimeBasedCompareDataObjects ", "", "", "createTimeBasedCompareDataObjects method is called");
    }
    ArrayList<TimeBasedCompareData> timeBasedCompareDataList = null;
    try {
      // The request is read from the compareBean field, so init or createCompareTrendAnalysisData
      // must assign it before this runs.
      if (compareBean == null) {
        Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "compareInfo is null");
        return null;
      }
      if (compareBean.getCompareWinTableDTO() == null || compareBean.getCompareWinTableDTO().size() < 1) {
        Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "compareWindowTableDTOs is null or empty");
        return null;
      }

      // Windows are created in table order; index 0 becomes the base window everywhere else in
      // this class.
      timeBasedCompareDataList = new ArrayList<>();
      ArrayList<CompareWindowTableDTO> compareWindowTableDTOList = compareBean.getCompareWinTableDTO();
      // timeBackIndex counts consecutive time-back windows: a preset containing "back" in any
      // case, or either same-day or same-date preset, raises it by one, and any other preset
      // resets it to -1. Example: presets ["Custom", "1 Day Back", "2 Days Back", "Custom"] give
      // -1, 0, 1, -1.
      int timeBackIndex = -1;
      for (int i = 0; i < compareWindowTableDTOList.size(); i++) {
        TimeBasedCompareData timeBasedCompareData = new TimeBasedCompareData();
        CompareWindowTableDTO compareWindowTableDTO = compareWindowTableDTOList.get(i);
        String strTmpTestRunId = compareWindowTableDTO.getTestRun();

        String strTmpStStart = compareWindowTableDTO.getStartTime();
        String strTmpStETime =compareWindowTableDTO.getEndTime();
        // Five-character times are widened to seconds, start "10:30" to "10:30:00" and end "10:45"
        // to "10:45:59", so the whole end minute is included; this happens only when both are five
        // characters.
        if(strTmpStStart.length()==5 && strTmpStETime.length()==5)
        {
           strTmpStStart +=":00";
           strTmpStETime +=":59";
        }
        
        // The run's start time is parsed with a two-digit year and used only by elapsed windows; a
        // non-numeric test run string throws NumberFormatException here, which empties the whole
        // result.
        long tmpTestRnStartMilli = ExecutionDateTime.convertFormattedDateToMilliscond((new CommonUtils()).getTestRunStartTime(Integer.parseInt(strTmpTestRunId),clientConnectionkey), "MM/dd/yy HH:mm:ss", null);
        long tmpTestRnStDate, tmpStEDate;
        // Elapsed windows add their offsets to the run start: with the run starting at 09:00:00,
        // "00:10:00" to "00:20:59" gives 09:10:00 to 09:20:59. Absolute windows parse their own
        // date and time with a four-digit year.
        if (compareWindowTableDTO.getTimeFormat().equals(strElapsed)) {
          tmpTestRnStDate = tmpTestRnStartMilli + ExecutionDateTime.convertFormattedTimeToMillisecond(strTmpStStart, ":");
          tmpStEDate = tmpTestRnStartMilli + ExecutionDateTime.convertFormattedTimeToMillisecond(strTmpStETime, ":");
        } else {
          tmpTestRnStDate = ExecutionDateTime.convertFormattedDateToMilliscond(compareWindowTableDTO.getStartDate() + " " + strTmpStStart, "MM/dd/yyyy HH:mm:ss", null);
          tmpStEDate = ExecutionDateTime.convertFormattedDateToMilliscond(compareWindowTableDTO.getEndDate() + " " + strTmpStETime, "MM/dd/yyyy HH:mm:ss", null);
        }

        if (compareWindowTableDTO.getPreset().toLowerCase().contains("back") || compareWindowTableDTO.getPreset().equals("Last Week Same Day") || compareWindowTableDTO.getPreset().equals("Last Month Same Date")){
          timeBackIndex++;
        }
        else{
          timeBackIndex = -1;
        }
        // The TestRunDataType is built from the raw date strings and the widened times, together
        // with the granularity field, the bean's view-by unit and this window's time-back index.
        TestRunDataType testRunDataTypeObj = ViewByUtils.getTestRunDataTypeBySelectedGraphTime(compareWindowTableDTO.getPreset(), compareWindowTableDTO.getStartDate(), strTmpStStart,
                compareWindowTableDTO.getEndDate(), strTmpStETime, granuality, compareBean.getViewByUnit(), 
                                                                                compareWindowTableDTO.getIsIncludeCurrentData(),compareWindowTableDTO.getIsRunning(), compareWindowTableDTO.getTbDuration(),timeBackIndex);
        timeBasedCompareData.setTestRun(Integer.parseInt(strTmpTestRunId));
        timeBasedCompareData.setMeasurementName(compareWindowTableDTO.getMesurementName());
        timeBasedCompareData.setStrStartDate(compareWindowTableDTO.getStartDate());
        // The stored strings keep the times as entered, while the millisecond bounds above use the
        // widened ones.
        timeBasedCompareData.setStrStartTime(compareWindowTableDTO.getStartTime());
        timeBasedCompareData.setStrEndDate(compareWindowTableDTO.getEndDate());
        timeBasedCompareData.setStrEndTime(compareWindowTableDTO.getEndTime());
        timeBasedCompareData.setStartTime(tmpTestRnStDate);
        timeBasedCompareData.setEndTime(tmpStEDate);
        timeBasedCompareData.setGranularity(granuality);
        timeBasedCompareData.setColor(compareWindowTableDTO.getColor());
        timeBasedCompareData.setTimeFormat(compareWindowTableDTO.getTimeFormat());
        timeBasedCompareData.setPhaseName(compareWindowTableDTO.getTestPhase());
        timeBasedCompareData.setPreset(compareWindowTableDTO.getPreset());
        timeBasedCompareData.setEventDay(compareWindowTableDTO.getEventDay());
        timeBasedCompareData.setEventYear(compareWindowTableDTO.getEventYear());
        timeBasedCompareData.setTestRunDataTypeObj(testRunDataTypeObj);
        timeBasedCompareData.setRunning(compareWindowTableDTO.getIsRunning());
        timeBasedCompareData.setIncludeCurrentData(compareWindowTableDTO.getIsIncludeCurrentData());
        timeBasedCompareData.setCurrent(compareWindowTableDTO.isCurrent());
        timeBasedCompareData.setChildren(compareWindowTableDTO.isChild());
        timeBasedCompareData.setParent(compareWindowTableDTO.isParent());
        timeBasedCompareData.setTbDuration(compareWindowTableDTO.getTbDuration());
        timeBasedCompareData.setTimeBackIndex(timeBackIndex);
        timeBasedCompareDataList.add(timeBasedCompareData);
      }
    } catch (NumberFormatException ne) {
      timeBasedCompareDataList = null;
      Log.stackTraceLog(className, "createTimeBasedCompareDataObjects", "", "", " NumberFormatException in creating array of TimeBasedCompareData- ", ne);
    } catch (Exception ex) {
      timeBasedCompareDataList = null;
      Log.stackTraceLog(className, "createTimeBasedCompareDataObjects", "", "", " Exception in creating  array of TimeBasedCompareData-", ex);
    }

    return timeBasedCompareDataList;
  }

  /**
   * Converts a view-by label of the form "<count> <unit>" into seconds, matching the unit by
   * case-sensitive prefix: "5 Min" gives 300, "2 Hours" gives 7200, "1 Week" gives 604800. "Auto"
   * in any case gives -1, as do an unknown unit, a non-numeric count or a label without a unit,
   * the last two after logging. A null label throws before the try block and reaches the caller.
   */
  private int getGranularity(String selecedGranularity) {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGranularity", "", "", "getGranularity method is called, selecedGranularity = " + selecedGranularity);

    if (selecedGranularity.equalsIgnoreCase("Auto"))
      return -1;

    int granularity = -1;
    try {
      String[] value = selecedGranularity.split(" ");
      if (value[1].startsWith("Sec")) {
        granularity = Integer.parseInt(value[0]);
      } else if (value[1].startsWith("Min")) {
        granularity = Integer.parseInt(value[0]) * MINUTE_RANGE;
      } else if (value[1].startsWith("Hour")) {
        granularity = Integer.parseInt(value[0]) * HOUR_RANGE;
      } else if (value[1].startsWith("Day")) {
        granularity = Integer.parseInt(value[0]) * DAY_RANGE;
      } else if (value[1].startsWith("Week")) {
        granularity = Integer.parseInt(value[0]) * WEEK_RANGE;
      } else if (value[1].startsWith("Month")) {
        granularity = Integer.parseInt(value[0]) * MONTH_RANGE;
      } else if (value[1].startsWith("Year")) {
        granularity = Integer.parseInt(value[0]) * YEAR_RANGE;
      }
    } catch (NumberFormatException ex) {
      Log.stackTraceLog(className, "getGranularity", "", "", "Exception in getting granularity", ex);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGranularity", "", "", "Exception in getting granularity", ex);
    }
    return granularity;
  }

  //-------------------------------------------UpdateCompareTBTRD----------------------------------------------------------------------------
  /**
   * Rebuilds the compare graph lists and the time based test run data of every compared time window.
   * @param webDashboardClient
   * @param guk
   * @param ddtoObj
   */
  public void UpdateCompareTBTRD(WebDashboardClient webDashboardClient, GraphUniqueKeyDTO guk[], DerivedDataDTO ddtoObj) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "UpdateCompareTBTRD", "", "", "method called");
      }
      // The key is taken from the client and stored in the field because
      // getGraphUniueKeyDTOAndDerivedDTOForCompare and the CommonUtils lookups rely on it.
      this.clientConnectionkey = webDashboardClient.getClient_connection_key();
      ArrayList<GraphUniqueKeyDTO> guklist = new ArrayList<>(Arrays.asList(guk));
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData();
      // An empty or missing window list is only logged; the get(0) below then throws and the catch
      // logs it, so no window is touched.
      if (arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0) {
        Log.errorLog(className, "UpdateCompareTBTRD", "", "", "arrTimeBasedCompareDatas is null or empty");
      }
      // The base list is rebuilt from the favorite's current panels and remapped onto every other
      // window, so panel edits made since init reach all windows.
      ArrayList<CompareGraphInfo[]> firstCompareGraphInfoList = getGraphUniueKeyDTOAndDerivedDTOForCompare(arrTimeBasedCompareData.get(0), clientConnectionkey);
      arrTimeBasedCompareData.get(0).setCompareCommpareInfo(firstCompareGraphInfoList);
      updateCompareGraphList(arrTimeBasedCompareData, firstCompareGraphInfoList);
      for (TimeBasedCompareData timeBasedCompareData : arrTimeBasedCompareData) {
        TestRunDataType testRunDataTypeObj = timeBasedCompareData.getTestRunDataTypeObj();
        // A window without a TestRunDataType, for example one that fillTimeBasedCompareData
        // cleared because its phase was missing, keeps its current data and is skipped.
        if (testRunDataTypeObj == null) {
          Log.errorLog(className, "UpdateCompareTBTRD", "", "", "TestRunDataType is null for " + timeBasedCompareData.getMeasurementName());
          continue;
        }
        // Each window is refetched for its own graph keys and derived formulas over the time range
        // it already has.
        arrGraphUniqueKeyDTO = getGraphUniueKeyDTOlistForCompare(timeBasedCompareData.getCompareCommpareInfo(), timeBasedCompareData.getTestRun());
        DerivedDataDTO derivedDataDTOObj = getDerivedDTOObjForCompare(timeBasedCompareData.getCompareCommpareInfo());
        WebDashboardDataDTO webdashDto = new WebDashboardDataDTO();
        WebGraphTimeReqHandler webGrpTmReqHndler = new WebGraphTimeReqHandler();
        TimeBasedTestRunData tbtrd = webGrpTmReqHndler.getTimeBasedTestRunDataByAppliedArgs(webdashDto, timeBasedCompareData.getTestRunDataTypeObj(),
                timeBasedCompareData.getTestRun(), arrGraphUniqueKeyDTO, derivedDataDTOObj);
        if (tbtrd != null) {
          timeBasedCompareData.setTbtrd(tbtrd);
        } else {
          Log.errorLog(className, "UpdateCompareTBTRD", "", "", "TimeBasedTestRunData is null for " + timeBasedCompareData.getMeasurementName());
        }
      }
    } catch (Exception ex) {
      // Exceptions are only logged; windows refreshed before the failure keep their new data.
      Log.stackTraceLog(className, "UpdateCompareTBTRD", "", "", "Exception", ex);
    }
  }

  //----------------------------------------------------updateTBTRDOnGraphTime------------------------------------------------

  public void updateTBTRDOnGraphTime(ComparedJSONDTO comparedJSONDTO, GraphTimeBeanParam graphTimeBean) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "updateTBTRDOnGraphTime", "", "", "method called");
      }
      ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTO.getArrTimeBasedCompareData();
      // When every window shares the first window's preset the new graph time goes to all of them;
      // a view-by change takes the per-window path instead.
      boolean isToUpdateAll = isToUpdateAllTBTRD(arrTimeBasedCompareData);
      if (graphTimeBean.isChangeViewByReq())
        isToUpdateAll = false;
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "updateTBTRDOnGraphTime", "", "", "isToUpdateAll = " + isToUpdateAll);
      }
      // Connection key and dashboard test run come from the request and replace the fields,
      // because fillTimeBasedCompareData reads the key for test run metadata; a non-numeric test
      // run throws and ends the update.
      this.clientConnectionkey = graphTimeBean.getClient_connection_key();
      this.testRun =Integer.parseInt(graphTimeBean.getTestRun());
      String productName = graphTimeBean.getProductName();
      String selTimeFormat = graphTimeBean.getSelTimeFormat();
      String selectedPreset = graphTimeBean.getSelectedPreset();
      boolean isIncludeCurrentData = Boolean.parseBoolean(graphTimeBean.getIsIncludeCurrentData());
      boolean isRunning = Boolean.parseBoolean(graphTimeBean.getIsRunning());
      String eventDay = graphTimeBean.getEventDay();
      String eventYear = graphTimeBean.getEventYear();
      String startDate = graphTimeBean.getStartDate();
      String startTime = graphTimeBean.getStartTime();
      String endDate = graphTimeBean.getEndDate();
      String endTime = graphTimeBean.getEndTime();
      // Granularity is refreshed before any window is filled, since fillTimeBasedCompareData both
      // copies it into each window and uses it to reject windows shorter than one interval.
      granuality = getGranularity(graphTimeBean.getViewByValue());
      String viewByUnit = graphTimeBean.getViewBy();
      boolean testRnRunning=false;
      // The new view by is recorded on the compare set before any window is refilled.
      comparedJSONDTO.setViewByUnit(viewByUnit);
      comparedJSONDTO.setViewByValue(graphTimeBean.getViewByValue());

      if (isToUpdateAll) { //-------------------------- All time based data are same so we can update all ----------------------
        for (int i = 0; i < arrTimeBasedCompareData.size(); i++) {
          TimeBasedCompareData timeBasedCompareData = arrTimeBasedCompareData.get(i);
          testRnRunning=false;
          // Each window checks separately whether its own test run is running, through the
          // listener when the dashboard and listener exist.
          if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null &&
                                                                               DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(timeBasedCompareData.getTestRun())) {
            testRnRunning=true;
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "updateTBTRDOnGraphTime", "", "", "checking testRun is running or not  = " + testRnRunning + ",isToUpdateAll = " + isToUpdateAll); }
          // eventYear is the shared local, not a per-window copy, so once an Event Day window
          // replaces it the later windows receive that year too.
          if (timeBasedCompareData.getPreset().equals("Event Day"))
            eventYear = timeBasedCompareData.getEventYear();
          // The previous window is handed over because time-back presets derive their range from
          // the window before them.
          TimeBasedCompareData oldtimeBasedCompareData = null;
          if (i > 0)
            oldtimeBasedCompareData = arrTimeBasedCompareData.get(i - 1);
          fillTimeBasedCompareData(timeBasedCompareData, oldtimeBasedCompareData, selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear,
                  startDate, startTime, endDate, endTime,testRnRunning,productName,viewByUnit,selTimeFormat);
        }
      } else {

        // Mixed presets: the base window takes the requested graph time with the running flag
        // false, while each later window re-applies its own stored preset, flags and dates.
        TimeBasedCompareData baseTimeData = arrTimeBasedCompareData.get(0);  // we will try to map graphTime with primary measurement
        fillTimeBasedCompareData(baseTimeData, null, selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear,
                startDate, startTime, endDate, endTime,false,productName,viewByUnit,selTimeFormat);
        for (int i = 1; i < arrTimeBasedCompareData.size(); i++) {
          TimeBasedCompareData timeBasedCompareData = arrTimeBasedCompareData.get(i);
          testRnRunning=false;
          if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null &&
                                                                               DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(timeBasedCompareData.getTestRun())) {
            testRnRunning=true;
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "updateTBTRDOnGraphTime", "", "", "checking either  baseline testRun is running or not  = " + testRnRunning + "   ,isToUpdateAll = " + isToUpdateAll); }
          // For a Specified Phase window the phase name travels in the eventDay argument, and for
          // Event Day the window's own day and year; other presets get the requested event day.
          String winEventDay = eventDay;
          if (timeBasedCompareData.getPreset().equals("Specified Phase"))
            winEventDay = timeBasedCompareData.getPhaseName();
          if (timeBasedCompareData.getPreset().equals("Event Day")){
            winEventDay = timeBasedCompareData.getEventDay();
            eventYear = timeBasedCompareData.getEventYear();
          }
          TimeBasedCompareData oldtimeBasedCompareData = null;
          if (i > 0)
            oldtimeBasedCompareData = arrTimeBasedCompareData.get(i - 1);
          // No time format is passed here, so the stored times are taken as clock times and no
          // elapsed conversion happens for these windows.
          fillTimeBasedCompareData(timeBasedCompareData, oldtimeBasedCompareData, timeBasedCompareData.getPreset(), timeBasedCompareData.isIncludeCurrentData(), timeBasedCompareData.isRunning(), winEventDay, eventYear,
                                                                   timeBasedCompareData.getStrStartDate(), timeBasedCompareData.getStrStartTime(), timeBasedCompareData.getStrEndDate(), timeBasedCompareData.getStrEndTime(),testRnRunning,productName,viewByUnit,null);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "updateTBTRDOnGraphTime", "", "", "Exception in updating graph time in compare", ex);
    }
  }

  /**
   * Recomputes one window's time range for a preset, fetches its data and writes everything back
   * onto the window. Custom keeps the dates given; other presets derive them from the run or, for
   * time-back presets, from the previous window. The window is updated even when no data is
   * fetched, in which case its TestRunDataType and tbtrd become null.
   */
  private void fillTimeBasedCompareData(TimeBasedCompareData timeBasedCompareData, TimeBasedCompareData oldTimeBasedCompareData, String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, String startDate, String startTime, String endDate,
          String endTime,boolean testRnRunning,String productName,String viewBy, String selTimeFormat) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "fillTimeBasedCompareData", "", "", "method is called" );
      CommonUtils commonUtils = new CommonUtils();
      WebGraphTimeReqHandler webGrpTmReqHndler = new WebGraphTimeReqHandler();
      TestRunDataType testRunDataType = null;
      TimeBasedTestRunData tbtrd = null;
      // Start time, partition type, duration and progress interval of the window's run feed the
      // elapsed conversion and the preset ranges.
      int tesRun= timeBasedCompareData.getTestRun();
      String testRunStartTime = commonUtils.getTestRunStartTime(tesRun, clientConnectionkey);
      int testRunPartioningType = commonUtils.getTestRunPartitionType(tesRun, clientConnectionkey);
      long testRunDuration = commonUtils.getTestRunDuration(tesRun, testRunPartioningType, clientConnectionkey);
      long progreassInterval = commonUtils.getTestRunProgressInterval(tesRun, clientConnectionkey);
      // Elapsed request times are offsets from the run start and are turned into clock dates and
      // times: run start 09:00:00 with "00:30:00" to "01:00:00" becomes 09:30:00 to 10:00:00, each
      // split into its date and time parts.
      if(selTimeFormat !=null && selTimeFormat.toLowerCase().equals(strElapsed))
      {
        long testRunStDateMillis=ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());//Converting test run start into millis
        long elapStMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":"); //Converting time into millis
        long elapEtMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":"); //Converting time into millis
        long testRunEtDateMillis=testRunStDateMillis+elapEtMillis;
        testRunStDateMillis += elapStMillis;
        String startTmStr=ExecutionDateTime.convertDateTimeStampToFormattedString(testRunStDateMillis, "MM/dd/yyyy HH:mm:ss", null);
        String endTimeStr=ExecutionDateTime.convertDateTimeStampToFormattedString(testRunEtDateMillis, "MM/dd/yyyy HH:mm:ss", null);
        String arrStartTime[]=startTmStr.split(" ");
        String arrEndTime[]=endTimeStr.split(" ");
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "fillTimeBasedCompareData", "", "", "arrStartTime = "+Arrays.toString(arrStartTime)+", arrEndTime = "+Arrays.toString(arrEndTime));
        
        startDate = arrStartTime[0];
        startTime = arrStartTime[1];
        endDate = arrEndTime[0];
        endTime = arrEndTime[1];
      }
      // For Specified Phase the phase named by eventDay must exist in this run's phase list;
      // otherwise the window's TestRunDataType and data are cleared and nothing else on it
      // changes.
      if(selectedPreset.equals("Specified Phase")) 
      {
        LinkedList<String> phList=ViewByUtils.getPhaseNameListByTestRun(tesRun , progreassInterval);
        if(phList==null) 
        {
          Log.errorLog(className, "fillTimeBasedCompareData", "", "","phase list is empty for TR "+tesRun);
          timeBasedCompareData.setTestRunDataTypeObj(testRunDataType);
          timeBasedCompareData.setTbtrd(null);
          return;
        }
        if (!phList.contains(eventDay)) 
        {
          Log.errorLog(className, "fillTimeBasedCompareData", "", "", eventDay + "is not present in the given TR " + tesRun);
          timeBasedCompareData.setTestRunDataTypeObj(testRunDataType);
          timeBasedCompareData.setTbtrd(null);
          return;
        }
      }
      // Custom uses the given dates unchanged. Other presets are resolved here, and the time-back
      // test reads the window's stored preset, not selectedPreset.
      if(selectedPreset!=null && !selectedPreset.equals("Custom")){
        boolean isRequestForTimeBack = false;
        if (timeBasedCompareData.getPreset().equals("Last Week Same Day") || timeBasedCompareData.getPreset().equals("Last Month Same Date")){
          isRequestForTimeBack = true;
        }
        if(!timeBasedCompareData.getPreset().toLowerCase().contains("back") && !isRequestForTimeBack){
          // Regular presets get their range from SelectedPresetWinData for this run, using its
          // duration, running state, partition type and progress interval.
          SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning , eventDay ,eventYear , testRnRunning, testRunDuration, testRunStartTime, testRunPartioningType, progreassInterval, productName,tesRun);
          startDate = selectedPresetWinData.getStartDate();
          startTime = selectedPresetWinData.getStartTime();
          endDate = selectedPresetWinData.getEndDate();
          endTime = selectedPresetWinData.getEndTime();
         }else{
           if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog(className, "fillTimeBasedCompareData", "", "", "Time Back case, preset = "+selectedPreset);
           // Time-back windows are placed relative to the previous window's dates; if
           // getComparePresetData reports an error code above 0 the window keeps its own stored
           // dates.
           GraphTimeBeanParam graphTimeBeanParam = new GraphTimeBeanParam();           
           graphTimeBeanParam.setStartDate(oldTimeBasedCompareData.getStrStartDate());
           graphTimeBeanParam.setStartTime(oldTimeBasedCompareData.getStrStartTime());
           graphTimeBeanParam.setEndDate(oldTimeBasedCompareData.getStrEndDate());
           graphTimeBeanParam.setEndTime(oldTimeBasedCompareData.getStrEndTime());
           graphTimeBeanParam.setTestRun(Integer.toString(timeBasedCompareData.getTestRun()));
           graphTimeBeanParam.setSelectedPreset(timeBasedCompareData.getPreset());

           WebComparePresetDTO presetData = new WebDashboardCompareUtils().getComparePresetData(graphTimeBeanParam);
           if(presetData.getErrorCode()>0){
            startDate = timeBasedCompareData.getStrStartDate();
            startTime = timeBasedCompareData.getStrStartTime();
            endDate = timeBasedCompareData.getStrEndDate();
            endTime = timeBasedCompareData.getStrEndTime();
           }
           else{
            startDate = presetData.getStartDate();
            startTime = presetData.getStartTime();
            endDate = presetData.getEndDate();
            endTime = presetData.getEndTime();
           }
          }
        }
       String startDt = null;
        String endDt = null;
      // Five-character times are widened to seconds as when the windows were created, start to :00
      // and end to :59.
      if(startTime.length()==5 && endTime.length()==5)
      {
           startDt=startTime;
           endDt=endTime;
           startDt +=":00";
           endDt +=":59";
      }
       else {
            startDt=startTime;
            endDt=endTime;
      }
      long startTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startDt, "MM/dd/yyyy HH:mm:ss", null);
      long endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endDt, "MM/dd/yyyy HH:mm:ss", null);

      // Duration in seconds; data is fetched only when the window spans at least one granularity
      // interval. Example: 10:00:00 to 10:04:59 gives 299, so with granularity 300 nothing is
      // fetched; with Auto (-1) any non-negative duration passes.
      long dur = (endTimeMillies - startTimeMillies)/1000;
      if(dur>=granuality)
      {
        // A new TestRunDataType is built from the resolved range, and the keys and derived
        // formulas come from the window's current mapped graph list; both results overwrite the
        // instance fields.
        testRunDataType = ViewByUtils.getTestRunDataTypeBySelectedGraphTime(selectedPreset, startDate, startDt, endDate, endDt, granuality, viewBy, isIncludeCurrentData, isRunning,timeBasedCompareData.getTbDuration(), timeBasedCompareData.getTimeBackIndex());
        WebDashboardDataDTO webdashDto = new WebDashboardDataDTO();
        arrGraphUniqueKeyDTO = getGraphUniueKeyDTOlistForCompare(timeBasedCompareData.getCompareCommpareInfo(), timeBasedCompareData.getTestRun());
        derivedDataDTOObj = getDerivedDTOObjForCompare(timeBasedCompareData.getCompareCommpareInfo());
        tbtrd = webGrpTmReqHndler.getTimeBasedTestRunDataByAppliedArgs(webdashDto, testRunDataType, timeBasedCompareData.getTestRun(), arrGraphUniqueKeyDTO, derivedDataDTOObj);
      }else {
        Log.debugLogAlways(className, "fillTimeBasedCompareData", "", "", "granularity is greater than applied time Period. granuality = " + granuality +
                                                                                                      " ,startTimeMillies = " + startTimeMillies +
                                                                                                      " ,endTimeMillies = " + endTimeMillies +
                                                                                                      " ,preset = " + selectedPreset);
      }
      if (tbtrd == null) {
        Log.errorLog(className,  "fillTimeBasedCompareData", "",  "", "tbtrd is getting null for applied time period"+selectedPreset);
      }
      // The window is overwritten whether or not data was fetched; the string times are stored as
      // resolved, while the millisecond bounds use the widened ones.
      timeBasedCompareData.setTestRunDataTypeObj(testRunDataType);
      timeBasedCompareData.setTbtrd(tbtrd);
      timeBasedCompareData.setIncludeCurrentData(isIncludeCurrentData);
      timeBasedCompareData.setRunning(isRunning);
      timeBasedCompareData.setStrStartDate(startDate);
      timeBasedCompareData.setStrStartTime(startTime);
      timeBasedCompareData.setStartTime(startTimeMillies);
      timeBasedCompareData.setStrEndDate(endDate);
      timeBasedCompareData.setStrEndTime(endTime);
      timeBasedCompareData.setEndTime(endTimeMillies);
      timeBasedCompareData.setGranularity(granuality);
      timeBasedCompareData.setPreset(selectedPreset);
      // The eventDay argument is stored as the phase name for Specified Phase and as the event day
      // for every other preset.
      if(selectedPreset.equals("Specified Phase")){
        timeBasedCompareData.setPhaseName(eventDay);
      }else{
        timeBasedCompareData.setEventDay(eventDay);
      }
      timeBasedCompareData.setEventYear(eventYear);
    }
    catch(Exception ex)
    {
        // An exception before the final assignments leaves the window's range and data as they
        // were.
        Log.stackTraceLog(className, "fillTimeBasedCompareData", "", "", "Exception in updating compare data on graph time", ex);
    }
  }

  /**
   * This method is used to check all time based data have same preset value or not
   * if preset is not same then return false otherwise true
   * @param arrTimeBasedCompareData
   * @return 
   */
  private boolean isToUpdateAllTBTRD(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData) {
    boolean isToUpdateAll = true;
    try {
      // Presets are compared with equals against the first window's; a single window counts as
      // uniform, while an empty list or a null preset reached in the comparison makes the catch
      // blocks return false.
      String selectedPresset = arrTimeBasedCompareData.get(0).getPreset();
      for (int i = 1; i < arrTimeBasedCompareData.size(); i++) {
        TimeBasedCompareData timeBasedCompareData = arrTimeBasedCompareData.get(i);
        if (!timeBasedCompareData.getPreset().equals(selectedPresset)) {
          return false;
        }
      }
    } catch (NullPointerException ex) {
      isToUpdateAll = false;
      Log.stackTraceLog(className, "isToUpdateAllTBTRD", "", "", "", ex);
    } catch (Exception ex) {
      isToUpdateAll = false;
      Log.stackTraceLog(className, "isToUpdateAllTBTRD", "", "", "", ex);
    }

    return isToUpdateAll;
  }

  /**
   * Builds CompareWindowTableDTO objects from CompareDataInfoParam and creates the
   * compare data for whole scenario, phase and advance compare
   * @param compareDataInfoParam
   * @param client_connection_key
   * @param testRun
   * @return 
   */
  public WebDashboardDataDTO createCompareTrendAnalysisData(CompareDataInfoParam compareDataInfoParam,String client_connection_key,int testRun) {
    WebDashboardDataDTO webdashDto=null;
    try {
      // phaseDurationList collects one window length per test run, in window order, so the
      // shortest can pick the view-by below.
      ArrayList<Long> phaseDurationList = new ArrayList<>();
      long phaseDuration = 0;
      Boolean testRnRunning=false;
      CommonUtils commonUtils =new CommonUtils();
      // Four-digit-year formatter that splits a run start into a date part and a time part.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Log.debugLogAlways(className, "createCompareTrendAnalysisData", "", "", "CompareDataInfoParam info is  = " + compareDataInfoParam.toString());
 
      ArrayList<String> arrTestRun = compareDataInfoParam.getTrendTestRunList();
      ArrayList<String> arrColor = compareDataInfoParam.getColor();
      // cmpTrendtype selects the window: 0 and 2 span each whole run, 1 spans the named phase, and
      // any other value leaves the window dates null.
      int cmpTrendtype = compareDataInfoParam.getCmpTrendType();
      int trnTestRun = arrTestRun.size();
      // With no test runs nothing is built and null is returned instead of an error DTO.
      if(trnTestRun > 0) {
      CompareBean compareInfo = new CompareBean();
      ArrayList<CompareWindowTableDTO> arrCompareWinDTO = new ArrayList();
      for (int i = 0; i < arrTestRun.size(); i++) {
        String tmStr = null;
        String tmStartTime = null;
        String edDt = null;
        String edTime = null;
        // Run state and progress interval feed the phase lookup for type 1.
        testRnRunning=commonUtils.isTestRunning(Integer.parseInt(arrTestRun.get(i)));
         CompareWindowTableDTO compareWinDTO = new CompareWindowTableDTO();
        long progreassInterval = Scenario.getProgressInterval(Integer.parseInt(arrTestRun.get(i)));
        compareWinDTO.setMesurementName(arrTestRun.get(i));
        // Colors are matched to test runs by index, so the color list needs at least as many
        // entries as runs.
        compareWinDTO.setColor(arrColor.get(i));
        // The window for the dashboard's own test run is flagged as current.
        if(Integer.parseInt(arrTestRun.get(i))==testRun)
          compareWinDTO.setCurrent(true);
        else
          compareWinDTO.setCurrent(false);
    
        String startTime1 = commonUtils.getTestRunStartTime(Integer.parseInt(arrTestRun.get(i)), compareDataInfoParam.getClient_connection_key());
        int tcrType = commonUtils.getTestRunPartitionType(Integer.parseInt(arrTestRun.get(i)), compareDataInfoParam.getClient_connection_key());
        long testDuration = commonUtils.getTestRunDuration(Integer.parseInt(arrTestRun.get(i)), tcrType, compareDataInfoParam.getClient_connection_key());
        // The run start string is reformatted with a four-digit year and split at the space into
        // date and time.
        String trTimeStamp[] = sdf.format(new Date(startTime1)).split(" ");
        
        // Whole run: from the run start to start plus its duration, and that duration is the
        // window length.
        if(cmpTrendtype==0) {
             long testEtDate = ExecutionDateTime.convertFormattedDateToMilliscond(trTimeStamp[0] + " " + trTimeStamp[1], "MM/dd/yy HH:mm:ss", null) + testDuration;
             String arrWithTyEtDate[] = sdf.format(new Date(testEtDate)).split(" ");
             tmStr = trTimeStamp[0];
             tmStartTime = trTimeStamp[1];
             edDt = arrWithTyEtDate[0];
             edTime = arrWithTyEtDate[1];
             phaseDuration = testDuration;
             compareWinDTO.setPreset("Whole Scenario");
         }
        else {  if (cmpTrendtype == 1) {
            // Phase window: SelectedPresetWinData resolves the named phase in this run, and its
            // length is end minus start in milliseconds.
            SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData("Specified Phase", false, false, compareDataInfoParam.getPhaseName(), "", testRnRunning, testDuration, startTime1, 0, progreassInterval, "netstorm", Integer.parseInt(arrTestRun.get(i)));
            tmStr = selectedPresetWinData.getStartDate();
            tmStartTime = selectedPresetWinData.getStartTime();
            edDt = selectedPresetWinData.getEndDate();
            edTime = selectedPresetWinData.getEndTime();
            compareWinDTO.setTestPhase(compareDataInfoParam.getPhaseName());
            compareWinDTO.setPreset("Specified Phase");
            long tmStInMill = ExecutionDateTime.convertFormattedDateToMilliscond(tmStr+" "+tmStartTime, "MM/dd/yy HH:mm:ss", null);
            long endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond(edDt+" "+edTime, "MM/dd/yy HH:mm:ss", null);
            phaseDuration = endTimeMillies - tmStInMill; 
          }
          else {
            // Type 2 builds the same whole-run window as type 0; the difference lies in how the
            // data is loaded below.
            if(cmpTrendtype==2) 
            {  
              long testEtDate = ExecutionDateTime.convertFormattedDateToMilliscond(trTimeStamp[0] + " " + trTimeStamp[1], "MM/dd/yy HH:mm:ss", null) + testDuration;
              String arrWithTyEtDate[] = sdf.format(new Date(testEtDate)).split(" ");
              tmStr = trTimeStamp[0];
              tmStartTime = trTimeStamp[1];
              edDt = arrWithTyEtDate[0];
              edTime = arrWithTyEtDate[1];
              phaseDuration = testDuration;
              compareWinDTO.setPreset("Whole Scenario");
           } 
          }
        }
        compareWinDTO.setStartDate(tmStr);
        compareWinDTO.setStartTime(tmStartTime);
        compareWinDTO.setEndDate(edDt);
        compareWinDTO.setEndTime(edTime);
        // Every window is absolute and marked not running, so its dates are read as clock times
        // later.
        compareWinDTO.setDuration(testDuration); 
        compareWinDTO.setIsRunning(false);
        compareWinDTO.setTimeFormat("Absolute");
        compareWinDTO.setTestRun(arrTestRun.get(i));
        Log.debugLogAlways(className, "createCompareTrendAnalysisData", "", "", "CompareWindowDTO for i = "+i+", is = " + compareWinDTO.toString());
        arrCompareWinDTO.add(compareWinDTO);
        phaseDurationList.add(phaseDuration);
      }
      // The assembled bean carries the windows, the caller's connection key and the dashboard's
      // test run.
      compareInfo.setCompareWinTableDTO(arrCompareWinDTO);
      compareInfo.setClientConnectionKey(client_connection_key);

      compareInfo.setTestRun(testRun);
//------------------------------// Get least Duration from list-----------------------------------------------------------------------
      long LeastValue = phaseDurationList.get(0);
      // Shortest window length. Example: lengths 50, 20 and 35 give 20, and that length drives the
      // view-by choice below.
      for (int k = 0; k < phaseDurationList.size(); k++) {
        if (LeastValue > phaseDurationList.get(k)) {
          LeastValue = phaseDurationList.get(k);
        }
      }
      // The best view-by list is computed from the shortest length and the first run's progress
      // interval; the first "viewBy" and "viewByValue" entries become the bean's unit and value.
      long progreassInterval = commonUtils.getTestRunProgressInterval(Integer.parseInt(arrTestRun.get(0)), compareDataInfoParam.getClient_connection_key());
      WebDashboardCompareUtils webDashboardCompareUtils = new WebDashboardCompareUtils();
      webDashboardCompareUtils.getViweByList(LeastValue, progreassInterval, compareDataInfoParam.getProductName(), 7);
      LinkedHashMap<String, ArrayList<String>> map = webDashboardCompareUtils.getBestViewByMap();
      compareInfo.setViewByUnit(map.get("viewBy").get(0));
      compareInfo.setViewByValue(map.get("viewByValue").get(0));
      // Trend mode 1 turns on trend compare, which later makes every graph of a panel part of the
      // compare rather than only its first.
      if (compareDataInfoParam.getCmpTrendMode() == 1)
        compareInfo.setIsTrendCompare(true);
        Log.debugLogAlways(className, "createCompareTrendAnalysisData", "", "", "CompareBean info is  = " + compareInfo.toString());
      webdashDto = new WebDashboardDataDTO();
      WebDashboard webDashBoard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDBClient = webDashBoard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
      FavoriteJsonDTO favTemp = webDBClient.getFavoriteJsonDTO(); // To get favorite object.
      // The layout named in the dashboard config is looked up for the favorite's layout id,
      // falling back to id "1" when none is found.
      DashboardLayoutDTO dto = JsonUtils.getDashobardLayout(webDashBoard.getWebDashboardConfig().getLayoutName(), webDBClient.getFavoriteJsonDTO().getLayoutId() + "");
      if (dto == null) 
         dto = JsonUtils.getDashobardLayout(webDashBoard.getWebDashboardConfig().getLayoutName(), "1");
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // The favorite is rebuilt from the layout and its panels sorted by row and column, which
      // fixes the panel order every compare list follows.
      FavoriteJsonDTO favoriteJsonDTO = webDashboardDataRequestHandler.getLayoutDataInFavorite(dto, webdashDto, favTemp);
      favoriteJsonDTO.setPanelArr(commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTO.getPanelArr(), favoriteJsonDTO.getPageInfo()));
      // Type 2 loads through the normal dashboard path: the bean is stored in the field so
      // createTimeBasedCompareDataObjects can read it, the windows are attached to the favorite
      // with trend off, loading compare settings with the favorite is switched off in the shared
      // config, and compare mode stays disabled.
      if (cmpTrendtype == 2) {
        compareBean = compareInfo;
        ArrayList<TimeBasedCompareData> timeBasedCompareDataList = createTimeBasedCompareDataObjects();
        WebDashboardTRDParams webDashboardTRDParams = new WebDashboardTRDParams();
        webDashboardTRDParams.setClient_connection_key(client_connection_key);
        webDashboardTRDParams.setTestRun(testRun + "");
        webDashboardTRDParams.setTrendCompareMode(compareInfo.getIsTrendCompare());
        ComparedJSONDTO comparedJSONDTO = new ComparedJSONDTO();
        comparedJSONDTO.setTrendCompare(false);
        comparedJSONDTO.setArrTimeBasedCompareData(timeBasedCompareDataList);
        webDashBoard.getWebDashboardConfig().getConfigurationObject().setLoadCompareSettingWithFav("Off");
        favoriteJsonDTO.setCompareJsonDTO(comparedJSONDTO);
        webDBClient.setFavoriteJsonDTO(favoriteJsonDTO);
        webDBClient.setCompareEnable(false);
        // The load result replaces the DTO and is marked as not being trend compare data.
        webdashDto = new WebDashboardDataRequestHandler().getTestRunDataOnWebDashboardLoad(webDashboardTRDParams);
        webdashDto.setIsTrendCompareData(false);

      }
       else {
         
         // This local granularity, in seconds from the bean's view-by value, shadows the field and
         // only feeds the graph time strings below.
         int granuality = ViewByUtils.convertViewByValueInSeconds(compareInfo.getViewByValue());

      if (cmpTrendtype == 0) {
        // Whole-scenario graph time has the form "WholeScenario_<granularity>", for example
        // "WholeScenario_300" for a 300-second view by.
        favoriteJsonDTO.setGraphTime("WholeScenario_"+granuality);
        favoriteJsonDTO.setGraphTimeLabel("Whole Scenario");
        favoriteJsonDTO.setStrResolution(compareInfo.getViewByUnit()); 
        favoriteJsonDTO.setPreset("Whole Scenario");
      }else {
        if (cmpTrendtype == 1){
            // The phase range is taken from the first test run only and written as
            // "SPECIFIED_TIME_<start ms>_<end ms>_<granularity>".
            int testrun=Integer.parseInt(arrTestRun.get(0));
            long progreassInter = Scenario.getProgressInterval(testrun);
            String testStrTime = commonUtils.getTestRunStartTime(testrun, compareDataInfoParam.getClient_connection_key());
            int partitionType = commonUtils.getTestRunPartitionType(testrun, compareDataInfoParam.getClient_connection_key());
            testRnRunning = commonUtils.isTestRunning(testrun);
            long testDuration = commonUtils.getTestRunDuration(testrun, partitionType, compareDataInfoParam.getClient_connection_key());
            SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData("Specified Phase", false, false, compareDataInfoParam.getPhaseName(), "", testRnRunning, testDuration, testStrTime, 0, progreassInter, "netstorm", testrun);
            long tmstDate=ExecutionDateTime.convertFormattedDateToMilliscond(selectedPresetWinData.getStartDate().trim()+" "+selectedPresetWinData.getStartTime().trim(), "MM/dd/yy HH:mm:ss",TimeZone.getDefault());
            long endDate=ExecutionDateTime.convertFormattedDateToMilliscond(selectedPresetWinData.getEndDate().trim()+" "+selectedPresetWinData.getEndTime().trim(), "MM/dd/yy HH:mm:ss",TimeZone.getDefault());
            favoriteJsonDTO.setGraphTime("SPECIFIED_TIME" + "_" + tmstDate + "_" + endDate + "_" + granuality);
            favoriteJsonDTO.setPreset("Specified Phase");
            favoriteJsonDTO.setStrResolution(compareInfo.getViewByUnit()); 
            favoriteJsonDTO.setGraphTimeLabel(compareDataInfoParam.getPhaseName());
        }
      }
        
        // The favorite is stored on the client before init because init reads its panels and
        // preset from there.
        webDBClient.setFavoriteJsonDTO(favoriteJsonDTO);
        favoriteJsonDTO.setTimeFormat("Absolute");   
        // init assigns the bean and connection key to the fields, builds and stores the compare
        // set, and its DTO becomes the result.
        webdashDto=init(compareInfo);
        webdashDto.setGraphTimeLabel(favoriteJsonDTO.getGraphTimeLabel());
        webdashDto.setIsTrendCompareData(compareInfo.getIsTrendCompare());
      }
      } else {
          Log.errorLog(className, "createCompareTrendAnalysisData", "", "", "");
       return null;
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createCompareTrendAnalysisData", "", "", "Exception in creating data for trend analysis - ", ex);
      // Any exception produces a fresh DTO with error code 311, the same code init uses for its
      // failures.
      webdashDto = new WebDashboardDataDTO();
      webdashDto.setErrorCode(311);
    } 
   return webdashDto;
  }
  
  
  /**
   * Get List Of Common Test Run Phase Compatible for Comparison
   * @param testRunArr
   * @return 
   */
  public ArrayList<String> getListOfCommonTestRunPhase(String testRunArr[])
  {
      try
      { 
        // Returns the phase names shared by all given test runs: each run's phases become a list
        // of names that is intersected with the running result. Example: runs with phases [P1, P2,
        // P3] and [P1, P3] give [P1, P3], in the first run's order. Runs without phases are
        // skipped, and an empty array gives null.
        boolean testRunRunning=false;
        ArrayList<String> arrPhases=null;
        CommonUtils cs=new CommonUtils();
        for(int ii=0;ii<testRunArr.length;ii++) 
        {
            // Progress interval and scenario name are needed to read the run's phase list.
            long progreassInterval = Scenario.getProgressInterval(Integer.parseInt(testRunArr[ii]));
            String scenarioName = Scenario.getScenarioName(Integer.parseInt(testRunArr[ii]));
            testRunRunning= cs.isTestRunning(Integer.parseInt(testRunArr[ii]));
            ArrayList phList= ViewByUtils.getPhaseList(Integer.parseInt(testRunArr[ii]), scenarioName, progreassInterval);
            ArrayList<String> arr=null;
            if(phList==null || phList.isEmpty()) 
            {
                Log.errorLog(className, "createCompareTrendAnalysisData", "", "", "Phases Object list is either empty or null. ");
                continue;
            }
            for(int k=0;k<phList.size();k++) 
            {
                  if(phList.get(k)==null)
                      continue;
                  // In a running test a phase whose end time is "NA" is recorded as "NA" instead
                  // of its name, so an unfinished phase matches only other unfinished phases.
                  if(testRunRunning && "NA".equals(((TestRunPhaseInfo.Phases)phList.get(k)).getendTime())) {
                     if(arr==null) {
                             arr=new ArrayList<>();
                             arr.add("NA");
                     }
                     else
                         arr.add("NA");
                  }
                  else {
                     if(arr==null) {
                            arr=new ArrayList<>();
                            arr.add(((TestRunPhaseInfo.Phases) phList.get(k)).getphaseName());
                     }
                     else
                         arr.add(((TestRunPhaseInfo.Phases)phList.get(k)).getphaseName());   
                 }
             }
          //--------------------------// Get test Run Phase Names & Compute list of Phases Name------------------------------------------------------------------------------------------
            if(arrPhases==null)
            {
                // The first run with phases seeds the result; each later run keeps only the names
                // it also has, through retainAll.
                arrPhases=new ArrayList<>();
                arrPhases.addAll(arr);
            }
            else
               arrPhases.retainAll(arr); 
        }
      return arrPhases;
     }
     catch(Exception ex) {
         // Any failure, such as a non-numeric test run, returns null.
         Log.stackTraceLog(className, "createCompareTrendAnalysisData", "", "", "Exception = ", ex);
         return null;
     } 
  }
}
