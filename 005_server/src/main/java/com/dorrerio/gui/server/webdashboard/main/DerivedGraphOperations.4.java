package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardWidgetDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimeZone;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the single-panel dashboard data for a derived graph in a multi-DC environment.
 */
public class DerivedGraphOperations {

  /**
   * Returns the passed DTO with error code 102 when no time-based data comes back, and with 101
   * when it holds no samples. Returns null on any exception. In TAVG mode every graph in
   * requiredGraphsArr is processed in one pass, with the hmap keys attached. Otherwise each hmap
   * entry is processed on its own, with its key as the derived property.
   */
  public static WebDashboardDataDTO getWebdashboardDataForMultiDC(FavoriteJsonDTO favoriteJsonDTO, int testRun, ArrayList<GraphUniqueKeyDTO> requiredGraphsArr, WebDashboardDataDTO
          webDashboardDataDTO, GraphNames graphNames, String derivedArithmeticMultiDcProperty , String derivedReportName, int groupId, WebDashboardClient webDashboardClient, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmap, boolean isTAVGFormula, String originalFormula, DerivedInputParametersForMultiDC derivedInputParametersForMultiDC)
  {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "getWebdashboardDataForMultiDC method called ");
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "testRun =" + testRun);
      }

      String graphTime = favoriteJsonDTO.getGraphTime();
      String viewByStr = favoriteJsonDTO.getViewBy();
      int viewByInt = -1;
      favoriteJsonDTO.setGraphTimeLabel(new CommonUtils().getTimeSettings(favoriteJsonDTO, "" + groupId, testRun).getGraphTimeLabel());
      // An absent viewBy, "null" or "auto" leaves viewByInt at -1. Any other non-numeric text
      // throws, and the method then returns null.
      if (viewByStr != null && !viewByStr.equals("null") && !viewByStr.equalsIgnoreCase("auto")) {
        viewByInt = Integer.parseInt(viewByStr);
      }
      String groupDesc          = null;
      String groupName_         = null;
      if(derivedInputParametersForMultiDC != null ) {
        groupDesc = derivedInputParametersForMultiDC.getDerivedGroupDesc();
        groupName_ = derivedInputParametersForMultiDC.getDerivedGroupName();
      }
      // The favorite name is set before the early return below, so the caller gets it even when no
      // dashboard is loaded.
      webDashboardDataDTO.setFavoriteName(favoriteJsonDTO.getFavName());
      if (DashboardServerStartup.webDashboard == null) {
        return webDashboardDataDTO;
      }
      String resolutionString = "Second";
      String tempResolutionString = resolutionString;
      int granularity = viewByInt;
      TestRunDataType reqTrdt =  new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTime, viewByInt);
      // The value is treated as seconds and whole minutes are passed on. For example, 300 gives
      // getStringFromMinutes(5), and 90 gives 1 by integer division. Anything below 60, including
      // the -1 default, stays "Second".
      if(granularity >= 60) {
          resolutionString = rptUtilsBean.getStringFromMinutes(granularity/60);
      }else{
          resolutionString = tempResolutionString;
      }
      reqTrdt.setResolutionString(resolutionString);
      reqTrdt.setGranularity(granularity);

      TimeBasedTestRunData timeBasedTestRunDataRegular = null;

      timeBasedTestRunDataRegular = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, reqTrdt, testRun, requiredGraphsArr, null);

      if (timeBasedTestRunDataRegular == null) {
        Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "TBTRD is getting null for web dashboard data request in MultiDC");
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }

      // Zero or negative item counts are reported as 101, distinct from the null case above.
      if (timeBasedTestRunDataRegular.getDataItemCount() <= 0) {
        Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
        webDashboardDataDTO.setErrorCode(101);
        return webDashboardDataDTO;
      }

      int iDataCount = 0;
      iDataCount            = timeBasedTestRunDataRegular.getDataItemCount();
      webDashboardDataDTO.setTotalSamples(iDataCount);
      // The response always carries exactly one panel. The array is attached first and filled
      // afterwards through the same reference.
      WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOArr = new WebDashboardPanelIDataDTO[1];
      webDashboardDataDTO.setPanelData(webDashboardPanelIDataDTOArr);
      webDashboardPanelIDataDTOArr[0] = new WebDashboardPanelIDataDTO();
      webDashboardDataDTO.setLastSampleTime((long) timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setLastAvgSampleTime((long) timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setTotalSamples(iDataCount);
      PanelJsonInfo panelJsonInfo = null;
      PanelJsonInfo[] panelJsonArr = checkAndCreatePanelJsonArr(favoriteJsonDTO, groupId);
      // groupId is used directly as the panel index. The array must have more than groupId
      // entries, otherwise the exception is caught and null is returned.
      panelJsonInfo = panelJsonArr[groupId];
      panelJsonInfo.setGraphTime(favoriteJsonDTO.getGraphTime());
      panelJsonInfo.setPanelCaption(derivedReportName);
      int startIndex = 0;
      ColorManager colorManager = webDashboardClient.getColorManager();
      // This flag is set on the client's own color manager and is not reset here.
      colorManager.setMultiDcEnv(true);
      WebDashboardPanelIDataDTO webDashboardPanelIDataDTO = webDashboardPanelIDataDTOArr[0];
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      webDashboardDataRequestHandler.fillPanelGraphTimeSettings(webDashboardDataDTO, webDashboardPanelIDataDTO, favoriteJsonDTO, panelJsonInfo, testRun, timeBasedTestRunDataRegular.getTestRunDataTypeObj(), timeBasedTestRunDataRegular.getGraphNamesObj().getInterval());
      webDashboardPanelIDataDTO.setViewByList(new CommonUtils().getSuggestedViewByList(panelJsonInfo.getPreset(), panelJsonInfo.getGraphTimeLabel(), panelJsonInfo.getGraphTime(), webDashboardClient.getClient_connection_key(), webDashboardDataRequestHandler.getProducName(), panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), testRun));
      panelJsonInfo.setViewByList(webDashboardPanelIDataDTO.getViewByList());
      // Scaling is copied only when the configuration enables it (1) and the panel's scale mode is
      // 1 or 2.
      if (webDashboardClient.getwDConfigurationDTO().getEnableGraphScaling() == 1 && (panelJsonInfo.getScaleMode() == 1 || panelJsonInfo.getScaleMode() == 2)) {
        webDashboardPanelIDataDTO.setScaleMode(panelJsonInfo.getScaleMode());
        webDashboardPanelIDataDTO.setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
      }
      ArrayList<WDColorRules> colorRulesArr = favoriteJsonDTO.getColorRules();
      byte chartType = panelJsonInfo.getChartType();
      String dialGrapExp = panelJsonInfo.getDial_Meter_Exp();
      webDashboardPanelIDataDTO.setChartType(chartType);
      webDashboardPanelIDataDTO.setWidget(panelJsonInfo.getWidget());

      DashboardWidgetDTO dashboardWidgetDTO = new DashboardWidgetDTO();

      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "isTAVGFormula=" + isTAVGFormula);

      if (isTAVGFormula) {
        if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "isTAVGFormula block called");
        Set<String>  hmapKeySet = hmap.keySet();
        if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "hmapKeySet="+hmapKeySet);
        // The array is sized to every required graph. Only graphs that have data are also added to
        // the returned list.
        PanelGraphDataDTO[] panelGraphDataArr = new PanelGraphDataDTO[requiredGraphsArr.size()];
        ArrayList<PanelGraphDataDTO> panelGraphDataArrLst =  new ArrayList<>();
        ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList =  new ArrayList<>();
        // A null formulaTavg means no per-graph derived property is set. The whole hmap key set is
        // attached to each graph instead.
        panelGraphDataArrLst = calculatePanelGraphDataDTO(null, requiredGraphsArr, panelGraphDataArr, panelGraphJsonInfoList, graphNames, derivedArithmeticMultiDcProperty, derivedReportName, timeBasedTestRunDataRegular, colorManager, iDataCount, dialGrapExp, panelJsonInfo, chartType, colorRulesArr, webDashboardClient, panelGraphDataArrLst, true, hmapKeySet, originalFormula, groupDesc, groupName_);
        PanelGraphJsonInfo[] panelGraphJsonInfoArr = panelGraphJsonInfoList.toArray(new PanelGraphJsonInfo[panelGraphJsonInfoList.size()]);
        panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
        panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
        // A null result (exception) or an empty one leaves the panel graphs unset in TAVG mode.
        // The other branch always sets an array, even an empty one.
        if (panelGraphDataArrLst != null && panelGraphDataArrLst.size() > 0) {
          PanelGraphDataDTO[] panelGraphDataDTOArrTAVG = panelGraphDataArrLst.toArray(new PanelGraphDataDTO[panelGraphDataArrLst.size()]);
          webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTOArrTAVG);
        }
      }else {
        Set<String> hmapKeySet = hmap.keySet();
        Iterator<String> iterator = hmapKeySet.iterator();
        ArrayList<PanelGraphDataDTO> panelGraphDataArrLst =  new ArrayList<>();
        ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList =  new ArrayList<>();
        // hmap is a LinkedHashMap, so graphs appear in the order the keys were inserted.
        while (iterator.hasNext()) {
          String temp = iterator.next();
          ArrayList<GraphUniqueKeyDTO> graphsArr = hmap.get(temp);

          // Keys with no graphs contribute nothing to the panel.
          if(graphsArr==null || graphsArr.isEmpty()) {
            continue;
          }
          PanelGraphDataDTO[] panelGraphDataArr = new PanelGraphDataDTO[graphsArr.size()];
          // A fresh result list is used per key and merged below, while panelGraphJsonInfoList is
          // shared and accumulates across all keys.
          ArrayList<PanelGraphDataDTO> panelGraphDataArrLstTemp = calculatePanelGraphDataDTO(temp, graphsArr, panelGraphDataArr, panelGraphJsonInfoList, graphNames, derivedArithmeticMultiDcProperty, derivedReportName, timeBasedTestRunDataRegular, colorManager, iDataCount, dialGrapExp, panelJsonInfo, chartType, colorRulesArr, webDashboardClient, new ArrayList<>(), false, hmapKeySet, originalFormula, groupDesc, groupName_);
          if (panelGraphDataArrLstTemp != null && panelGraphDataArrLstTemp.size() > 0) {
            panelGraphDataArrLst.addAll(panelGraphDataArrLstTemp);
          }
        }
        PanelGraphDataDTO[] panelGraphDataDTOArr = panelGraphDataArrLst.toArray(new PanelGraphDataDTO[panelGraphDataArrLst.size()]);
        PanelGraphJsonInfo[] panelGraphJsonInfoArr = panelGraphJsonInfoList.toArray(new PanelGraphJsonInfo[panelGraphJsonInfoList.size()]);
        panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
        panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
        webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTOArr);
      }

      // startIndex is 0 here, so all iDataCount timestamps are copied. arrTimeStamp must hold at
      // least that many entries.
      long arrAbsTimeStamp[] = new long[iDataCount];
      for (int i = startIndex; i < iDataCount; i++) {
        arrAbsTimeStamp[i - startIndex] = timeBasedTestRunDataRegular.arrTimeStamp[i];
      }
      webDashboardPanelIDataDTO.setArrTimeStamp(arrAbsTimeStamp);
      webDashboardPanelIDataDTO.setLastSampleTime((long) timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTO.setGraphTime(favoriteJsonDTO.getGraphTime());
      webDashboardPanelIDataDTO.setPanelNumber(groupId);
      webDashboardPanelIDataDTO.setAvgCount(timeBasedTestRunDataRegular.getAvgCount());
      webDashboardPanelIDataDTO.setAvgCounter(timeBasedTestRunDataRegular.getAvgCounter());
      webDashboardDataDTO.setArrTimestamp(arrAbsTimeStamp);
      webDashboardDataDTO.setAvgCount(timeBasedTestRunDataRegular.getAvgCount());
      webDashboardDataDTO.setAvgCounter(timeBasedTestRunDataRegular.getAvgCounter());
      // The server's default zone ID goes out with the timestamps.
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "webDashboardDataDTO =" + webDashboardDataDTO);
      }
      webDashboardDataDTO.setPageInfo(favoriteJsonDTO.getPageInfo());
      webDashboardDataDTO.setLayoutInfo(favoriteJsonDTO.getLayoutInfo());
      return webDashboardDataDTO;
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "Exception =", ex);
      return null;
    }
  }

  /**
   * Appends to and returns panelGraphDataArrLst. panelGraphJsonInfoList is appended in step with
   * it, so indices in both lists match. Graphs lacking time-based data or stats are skipped in
   * both lists. Any exception returns null, although the lists passed in may already hold partial
   * entries. The parameter groupName receives the caller's derivedArithmeticMultiDcProperty.
   */
  private static ArrayList<PanelGraphDataDTO> calculatePanelGraphDataDTO(String formulaTavg, ArrayList<GraphUniqueKeyDTO> requiredGraphsArr, PanelGraphDataDTO[] panelGraphDataArr, ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList, GraphNames graphNames, String groupName, String derivedReportName, TimeBasedTestRunData timeBasedTestRunDataRegular, ColorManager colorManager, int iDataCount, String dialGrapExp, PanelJsonInfo panelJsonInfo, byte chartType, ArrayList<WDColorRules> colorRulesArr, WebDashboardClient webDashboardClient, ArrayList<PanelGraphDataDTO> panelGraphDataArrLst, boolean isTAVGFormula, Set<String> keySet, String originalFormula, String groupDesc, String groupName_)
  {
    try {
      if(requiredGraphsArr == null || requiredGraphsArr.size() <= 0)
        return panelGraphDataArrLst;
      for (int i = 0; i < requiredGraphsArr.size(); i++) {
        panelGraphDataArr[i] = new PanelGraphDataDTO();
        if(formulaTavg != null){
          panelGraphDataArr[i].setDerivedArithmeticMultiDcProperty(formulaTavg);
        }  
        PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
        WebDashboardGraphStatsDataDTO webDashboardGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();
        int groupTempId = requiredGraphsArr.get(i).getGroupId();
        short graphId = requiredGraphsArr.get(i).getGraphId();
        String vectorName = requiredGraphsArr.get(i).getVectorName();
        if(isTAVGFormula){
          panelGraphDataArr[i].setTavgSet(keySet);
        }         
        // For example, group 10, graph 3, groupName "X" and vector "V" give "10-3-X>V".
        String ggvKey = groupTempId + "-" +graphId +"-" + groupName +">"+vectorName;
        // Vector groups are labelled by their vector name. All others are labelled
        // derivedReportName-groupName.
        if(graphNames.isGroupTypeVector(groupTempId) ) {
          panelGraphDataArr[i].setGraphName(vectorName);
        }else {
          String gname = derivedReportName +"-"+groupName;
          panelGraphDataArr[i].setGraphName(gname);
        }

        String graphNames_ = graphNames.getGraphNameByGraphUniqueKeyDTO(requiredGraphsArr.get(i), true);
        WebDashboardChartUtils.getGraphNameByGraphStatType(requiredGraphsArr.get(i).getGraphStatsType(), graphNames_);
        TimeBasedDTO timeBasedDTO = timeBasedTestRunDataRegular.getTimeBasedDTO(requiredGraphsArr.get(i));
        if (timeBasedDTO == null) {
          Log.errorLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", "Time Based Data not available for Graph in derived multi-dc = " + requiredGraphsArr.get(i));
          continue;
        }else{
          double arrMinData[] = getArrDataForNanValues(timeBasedDTO.getArrMinData());
          double arrMaxData[] = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
          long arrCountData[] = timeBasedDTO.getArrCountData();

          webDashboardGraphStatsDataDTO.setMaxData(arrMaxData);
          webDashboardGraphStatsDataDTO.setMinData(arrMinData);
          webDashboardGraphStatsDataDTO.setCountData(arrCountData);
          webDashboardGraphStatsDataDTO.setOriginalFormula(originalFormula);
          webDashboardGraphStatsDataDTO.setOriginalReportName(derivedReportName);
          
          if(groupName_!=null){
            webDashboardGraphStatsDataDTO.setDerivedGroupName(groupName_);
          }

          if(groupDesc!=null){
            webDashboardGraphStatsDataDTO.setDerivedGroupDesc(groupDesc);
          }          
          
          panelGraphDataArr[i].setWebGraphDTO(webDashboardGraphStatsDataDTO);
          panelGraphJsonInfo.setOriginalFormula(originalFormula);
          panelGraphJsonInfo.setGraphUniqueKeyDTO(requiredGraphsArr.get(i));
          panelGraphJsonInfo.setDerReportName(derivedReportName);
          panelGraphJsonInfo.setDerGroupDesc(groupDesc);
          panelGraphJsonInfo.setDerGroupName(groupName_);
          panelGraphJsonInfo.setDerived(true);
          String color = null;
          // An explicit color still advances the manager's index, so graphs colored later keep
          // their palette positions.
          if (panelGraphJsonInfo.getColor() != null) {
            int temp = colorManager.getColorIndex();
            colorManager.setColorIndex(++temp);
            // The mask drops the alpha byte. For example, RGB 0xFF336699 becomes "#336699".
            color = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0xffffff);
          }else {
            // The loop index i is passed as the graph's position within this call, not within the
            // whole panel.
            color = colorManager.getColorForGraph(panelGraphJsonInfo, colorRulesArr, chartType, webDashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, webDashboardClient.getFavoriteJsonDTO(), i);
          }
          panelGraphDataArr[i].setGraphColor(color);
          panelGraphDataArr[i].setDerived(true);
          GraphStats graphStats = timeBasedTestRunDataRegular.getGraphStatByGraphUniqueKeyDTO(requiredGraphsArr.get(i));
          if(graphStats == null){
            Log.errorLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", " graphStats Object is null creating derived graph in multi-dc");
            continue;
          }
          // NaN statistics are not copied, so the DTO keeps whatever default it already has for
          // that field.
          if (!Double.isNaN(graphStats.getAvgData())) {
            panelGraphDataArr[i].setAvg(graphStats.getAvgData());
          }
          if (!Double.isNaN(graphStats.getMinData())) {
            panelGraphDataArr[i].setMin(graphStats.getMinData());
          }
          if (!Double.isNaN(graphStats.getMaxData())) {
            panelGraphDataArr[i].setMax(graphStats.getMaxData());
          }
          if (!Double.isNaN(graphStats.getStdDev())) {
            panelGraphDataArr[i].setStdDev(graphStats.getStdDev());
          }
          if (!Double.isNaN(graphStats.getLastSample())) {
            panelGraphDataArr[i].setLastSample(graphStats.getLastSample());
          }
          if (!Double.isNaN(graphStats.getCount())) {
            panelGraphDataArr[i].setSampleCount(graphStats.getCount());
          }

          // arrSamples must have at least iDataCount entries for this copy.
          double graphDataArrFinal[] = new double[iDataCount];
          double arrSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, requiredGraphsArr.get(i), iDataCount, graphNames, panelGraphDataArr[i]);

          // NaN samples are replaced by a marker value
          for (int temp = 0; temp < iDataCount; temp++) {
            if (!Double.isNaN(arrSamples[temp])) {
              graphDataArrFinal[temp] = arrSamples[temp];
            } else {
              graphDataArrFinal[temp] = -1.23456789E08;
            }
          }
          panelGraphDataArr[i].setGraphData(graphDataArrFinal);
          panelGraphDataArr[i].setDialGraphExp(dialGrapExp);
          panelGraphDataArr[i].setGGV(ggvKey);
          // Both lists are appended only here, after every field is filled, which keeps them the
          // same length.
          panelGraphDataArrLst.add(panelGraphDataArr[i]);
          panelGraphJsonInfoList.add(panelGraphJsonInfo);
        }
      }
      return panelGraphDataArrLst;
    }catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", "Exception =", e);
      return null;
    }
  }
  

  /**
   * Each entry must look like "left::TAVG_...". Without "::" the index access throws and null is
   * returned. Only the first entry's left part is resolved to graphs, and every key maps to that
   * same list instance. An empty input gives an empty map. A duplicate key keeps its first
   * insertion position.
   */
  public static LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOForTAVGFunctionInMultiDc(ArrayList<String> tavgGrForDC, GraphNames graphNames, String groupname)
  {
    try {
      LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>> hmap = new LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>>();
      ArrayList<GraphUniqueKeyDTO> GraphUniqueKeyDTOArr = new ArrayList<GraphUniqueKeyDTO>();
      for(int i=0; i < tavgGrForDC.size(); i++){
        String temp = tavgGrForDC.get(i);
        String eachtempArr[] = temp.split("::");
        // replaceAll removes every "TAVG_" occurrence, not only a leading one.
        String tempStr = eachtempArr[1].trim().replaceAll("TAVG_", "");
        if(i == 0){
          GraphUniqueKeyDTOArr = calculateGraphUniqueKeyDTOForTAVGFunction(eachtempArr[0],graphNames);
        }
        // For example, "expr::TAVG_A.b[V]" with groupname "G" yields the key "A-bG>V".
        String temp2 = changeTavgKeyLikeGgv(tempStr, groupname);
        hmap.put(temp2, GraphUniqueKeyDTOArr);
      }
      return hmap;
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "graphUniqueKeyDTOForTAVGFunctionInMultiDc", "", "", "Exception =", ex);
      return null;
    }
  }

  // Turns "A.b[V]" into "A-b" + groupName + ">V"
  private static String changeTavgKeyLikeGgv(String eachtempArr, String groupName) {
    try {
      String temp1 = eachtempArr.replaceAll("\\.", "-");
      // groupName is used as a regex replacement string, so "$" or "\" in it are interpreted
      // specially and can throw, which yields null.
      String temp2 = temp1.replaceAll("\\[", groupName+">");
      String temp3 = temp2.replaceAll("\\]", "");
      return temp3;
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "changeTavgKeyLikeGgv", "", "", "Exception =", ex);
      return null;
    }
  }
}
