package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimeZone;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;

/**
 * Static helpers that build derived-graph report groups and fill favorite and dashboard DTOs for
 * derived and open-merge views. Every public method logs and returns null on any exception.
 */
public class DerivedGraphOperations {
  
  /**
   * Gets or creates the ReportGroupInfo for the derived group name and writes it into the caller's
   * map. The map keeps that entry even when this method later returns null. Returns the tree nodes
   * built for the group, or null on a non-603 error code or an exception.
   */
  public static ArrayList<CommonNodeInfo> createReportGroupInfo(HashMap<String, ReportGroupInfo> hmReportGroups, DerivedInputDTOParam derivedReportDTO, WebDashboardStatusDTO webdashboardStatus) {
        LinkedHashMap<String, CommonNodeInfo> hmTreeNode = null;

        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) {
                Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "derivedReportDTO =" + derivedReportDTO.toString());
            }
           String groupName = derivedReportDTO.getDerivedGroupName();
            ReportGroupInfo reportGroupInfo = hmReportGroups.get(groupName);
            if (reportGroupInfo == null) {
                reportGroupInfo = new ReportGroupInfo();
                hmReportGroups.put(groupName, reportGroupInfo);
            }

            String groupDesc = derivedReportDTO.getDerivedGroupDesc();
            reportGroupInfo.setGroupName(groupName);
            reportGroupInfo.setNodeType("Group");
            reportGroupInfo.setGroupDesc(groupDesc);
            // Any existing entry under this name has its name, type, description and id
            // overwritten. Derived groups always get id -1.
            reportGroupInfo.setGroupId(-1); 
            
            if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "reportGroupInfo =" + reportGroupInfo);
            HashMap hmReports = reportGroupInfo.getHmReports();
            // createReportInfo needs a non-null map to fill, so an empty one is attached on first
            // use.
            if (hmReports == null) // initializing
            {

                hmReports = new HashMap<>();
                reportGroupInfo.setHmReports(hmReports);
            }

            // Below api create the tree node and set them in hmReports. Returns only list of treenode representing all
            hmTreeNode = createReportInfo(derivedReportDTO, hmReports, webdashboardStatus);

            // Error code 603 is let through and still yields the node list. Any other positive
            // code ends the call with null.
            if (webdashboardStatus.getErrorCode() > 0 && webdashboardStatus.getErrorCode() != 603)
                return null;

            // now change this to Array
            ArrayList<CommonNodeInfo> rptGrpInfoArray = new ArrayList<CommonNodeInfo>(hmTreeNode.values());
            if (ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "nodes =" + rptGrpInfoArray);
            return rptGrpInfoArray;

        } catch (Exception e) {
            Log.stackTraceLog("DerivedGraphOperations","createReportGroupInfo","","", "Exception =",e);
            return null;
        }
    }
  
    // Responsible for creating PanelJsonInfo array for new/updated favorite as per the current panel position if not already present
  // if panel number(start with 0 i.e. panel1= pos 0) is greater than available panel length then add balnk panels till the panel number
  private static PanelJsonInfo[] checkAndCreatePanelJsonArr(FavoriteJsonDTO webdashFavoriteJSON, int gVar_currentPanelNumber) {
    try{
      Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "method called.");
      PanelJsonInfo[] panelJsonArr = null;
      PanelJsonInfo panelJsonInfoObj = null;
      // The array must hold index gVar_currentPanelNumber, so its length must be at least
      // gVar_currentPanelNumber + 1.
      if(webdashFavoriteJSON.getPanelArr().length <= gVar_currentPanelNumber) { // e.g. in favoriteJSon panel are 10, so 0 to 9 are avaliable now if 'gVar_currentPanelNumber' is 10 then we need to create blank 11th panel so, array len +=1
        Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Available panel length "+webdashFavoriteJSON.getPanelArr().length+" is less than or equalto active panelnum."+gVar_currentPanelNumber);
        panelJsonArr = webdashFavoriteJSON.getPanelArr();
        PanelJsonInfo[] tempPanelArr = new PanelJsonInfo[gVar_currentPanelNumber+1];
        System.arraycopy(panelJsonArr, 0, tempPanelArr, 0, panelJsonArr.length);

        // also create balnk panel between last panel of 'panelJsonArr' and 'gVar_currentPanelNumber'
        // e.g. panelJsonArr len = 3 (0,1,2) total panels and 'gVar_currentPanelNumber' value is 9  i.e. 10th entry
        // then we need to create 7 balnk entries (3,4,5,6,7,8,9)
        int noOfBlankEntries = gVar_currentPanelNumber-webdashFavoriteJSON.getPanelArr().length;
        Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Number of blank panel length "+noOfBlankEntries);
        // The bound is inclusive, so this fills gVar_currentPanelNumber - length + 1 slots. With
        // length 3 and panel 9 that is 7 slots, ending at index 9.
        for(int i = 0; i <= noOfBlankEntries; i++) {
          // getPanelArr() still returns the old array here because setPanelArr runs only after the
          // loop. Moving setPanelArr above this loop would shift every position.
          int currentEntryPos = webdashFavoriteJSON.getPanelArr().length+i;
          Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "New Panel No is blank panel length "+currentEntryPos);
          tempPanelArr[currentEntryPos] = new PanelJsonInfo();
          panelJsonInfoObj = tempPanelArr[currentEntryPos];
          panelJsonInfoObj.setChartType((byte)0);
          panelJsonInfoObj.setCurPanelIndex((byte)currentEntryPos);
          panelJsonInfoObj.setPanelCaption("");
        }
        panelJsonArr = tempPanelArr;
      }
      else {
        Log.debugLogAlways("DerivedGraphOperations", "", "", "", "Active Panel number("+gVar_currentPanelNumber + ")lies within panel list available in favorite.i.e "+webdashFavoriteJSON.getPanelArr().length);
        panelJsonArr = webdashFavoriteJSON.getPanelArr();
        // An existing array slot may be null. It gets a bare panel with chart type 0 only, with no
        // index or caption set, unlike the blank panels created above.
        if(panelJsonArr[gVar_currentPanelNumber] == null) {
          panelJsonArr[gVar_currentPanelNumber] = new PanelJsonInfo();
          panelJsonArr[gVar_currentPanelNumber].setChartType((byte)0);
        }
      }
      // The favorite is updated in place, so callers see the resized array even if they ignore the
      // return value.
      webdashFavoriteJSON.setPanelArr(panelJsonArr);
      return panelJsonArr;
    }
    catch(Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Exception -", e);
      return null;
    }
  }
  
  // Responsible to get TimeBasedTestRunData object for dispaly data in default view by apart from default time i.e 'LastGenerated'/'LastHour' etc.
  public static TimeBasedTestRunData getTimeBasedTestRunDataForDefaultViewBy(WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteDtoObj, TimeBasedTestRunData origTBObj, int panelNumber) {
    try {
      String graphtime = favoriteDtoObj.getGraphTime();
      GraphNames graphNames = origTBObj.getGraphNamesObj();
      // The graph interval is in milliseconds, so this gives the view-by in seconds.
      int activeDefaultViewBy = graphNames.getInterval()/1000;
      TestRunDataType trdObj = null;
      trdObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphtime, activeDefaultViewBy);
      // At 60 seconds or more the resolution is given in minutes. For example, an interval of
      // 300000 gives 300 seconds, which is 5 minutes. Below 60 seconds the resolution is "Second".
      if(activeDefaultViewBy >= 60){
        trdObj.setResolutionString(rptUtilsBean.getStringFromMinutes(activeDefaultViewBy/60));
      }else{
        trdObj.setResolutionString("Second");
      }
      trdObj.setGranularity(activeDefaultViewBy);

      WebFavoriteUtils favoriteUtilsObj = new WebFavoriteUtils(true);
      // Only the graph keys of the selected panel are requested, so the returned data covers that
      // panel alone.
      ArrayList<GraphUniqueKeyDTO> gukeyDTOForSelectedPanel = favoriteUtilsObj.getGraphUniqueKeyDTOForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs, favoriteDtoObj, graphNames, panelNumber);

      TimeBasedTestRunData panelTrDataDTO = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, trdObj, origTBObj.getTestRunDataObj().getTestRun(), gukeyDTOForSelectedPanel, null);
      return panelTrDataDTO;
    }
    catch(Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "getTimeBasedTestRunDataForDefaultViewBy", "", "", "Exception -", ex);
      return null;
    }
  }
  
  // To support open merge 
    public static WebDashboardDataDTO getWebdashboardDataForMultiDCForOpenMergeData(FavoriteJsonDTO favoriteDtoObj, int testrun, ArrayList<GraphUniqueKeyDTO> gukeyDto, WebDashboardDataDTO serverResDTO, GraphNames graphNames, String groupName, String panelCaption, int activePanelNum,  WebDashboardClient webDashboardClient, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> gukeyDTOWRTgroupName, boolean isTAVGFormula, String timezone) {
        try {
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "getWebdashboardDataForMultiDCForOpenMergeData method called ");
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "testRun =" + testrun);
            }
            String graphtime = favoriteDtoObj.getGraphTime();
            String viewByStr = favoriteDtoObj.getViewBy();
            int viewBy = -1;
            // A view-by of -1 means the default. Any other non-numeric text makes parseInt throw,
            // and the method then returns null.
            if (viewByStr != null && !viewByStr.equals("null") && !viewByStr.equalsIgnoreCase("auto")) // when  saved view we get viewby=null compared as string and in case of non null viewBy may come as auto then setting default View by
                viewBy = Integer.parseInt(viewByStr);
            // The favorite is cut to a single panel because open-merge data is shown in one panel.
            ArrayList<PanelJsonInfo> temppanelJsonInfoList = DerivedGraphOperations.getRequiredPanelJsonInfoList(favoriteDtoObj, 1, -1);
            PanelJsonInfo[] panelJsonArr = temppanelJsonInfoList.toArray(new PanelJsonInfo[temppanelJsonInfoList.size()]);
            favoriteDtoObj.setNumOfPanels(panelJsonArr.length);
            favoriteDtoObj.setPanelArr(panelJsonArr);
            DashboardLayoutDTO layoutDTO = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", "1");
            // The layout step may hand back a different favorite object. Everything after this
            // line, including the panel count, must use the returned object.
            favoriteDtoObj = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(layoutDTO, serverResDTO, favoriteDtoObj);
            favoriteDtoObj.setFavName("_OpenMerge");
            favoriteDtoObj.setRuleType((byte) 0);
            favoriteDtoObj.setGlobalRuleInfo(null);

            serverResDTO.setFavoriteName("_OpenMerge");
            serverResDTO.setGraphTime(favoriteDtoObj.getGraphTime());
            serverResDTO.setGraphTimeLabel(favoriteDtoObj.getGraphTimeLabel());

            // By this point the favorite and serverResDTO have already been renamed and changed.
            // This null return does not undo those changes.
            if (DashboardServerStartup.webDashboard == null) {
                return null;
            }
            TestRunDataType trdObj = null;
            trdObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphtime, viewBy);
            // A default view-by of -1 falls into the "Second" branch and is passed on as
            // granularity -1.
            if (viewBy >= 60)
            {
                trdObj.setResolutionString(rptUtilsBean.getStringFromMinutes(viewBy / 60));
            } else {
                trdObj.setResolutionString("Second");
            }
            trdObj.setGranularity(viewBy);
            TimeBasedTestRunData tbtrd = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(serverResDTO, trdObj, testrun, gukeyDto, null);
            if (tbtrd == null) {
                Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "TBTRD is getting null for web dashboard data request in MultiDC");
                // Unlike exceptions, these two cases return the DTO with an error code: 102 for no
                // data object and 101 for zero samples.
                serverResDTO.setErrorCode(102);
                return serverResDTO;
            } else if (tbtrd.getDataItemCount() <= 0) {
                Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
                serverResDTO.setErrorCode(101);
                return serverResDTO;
            }
            ColorManager colorManagerObj = webDashboardClient.getColorManager();
            final ArrayList colorRules = favoriteDtoObj.getColorRules();
            int samples = tbtrd.getDataItemCount();
            serverResDTO.setTotalSamples(samples);
            serverResDTO.setLastSampleTime((long) tbtrd.getAbsTimeStamp());
            serverResDTO.setLastAvgSampleTime((long) tbtrd.getAbsTimeStamp());
            int panelCount = favoriteDtoObj.getNumOfPanels();
            WebDashboardPanelIDataDTO[] panelDataDto = new WebDashboardPanelIDataDTO[panelCount];
            serverResDTO.setPanelData(panelDataDto);
            for (int i = 0; i < panelCount; i++) {
                WebDashboardPanelIDataDTO wdpid = null;
                wdpid = new WebDashboardPanelIDataDTO();
                panelDataDto[i] = wdpid;
                // Only the first panel gets panel number, samples and graphs. Any later slots stay
                // as empty DTOs.
                if (i == 0) {
                    wdpid.setPanelNumber(i + 1);
                    wdpid.setTotalSamples(samples);
                    // The TAVG path computes all keys in one call, sized to the whole gukeyDto
                    // list, with the group-name key set passed along. The other path computes each
                    // group separately.
                    if (isTAVGFormula) {
                        if (ModuleDebugLevel.webDashboardLogs > 1) {
                            Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "isTAVGFormula block called");
                        }
                        Set<String> hmapKeySet = gukeyDTOWRTgroupName.keySet();
                        if (ModuleDebugLevel.webDashboardLogs > 1) {
                            Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData","", "", "hmapKeySet=" + hmapKeySet);
                        }
                        PanelGraphDataDTO sumgraphData[] = new PanelGraphDataDTO[gukeyDto.size()];
                        ArrayList derivedGraphDTOList = new ArrayList<>();
                        PanelJsonInfo panelArr[] = favoriteDtoObj.getPanelArr();
                        PanelJsonInfo panelJsonObj = panelArr[i];
                        ArrayList<PanelGraphJsonInfo> panelgraphList = new ArrayList<PanelGraphJsonInfo>();
                        ArrayList<PanelGraphDataDTO> list = calculatePanelGraphDataDTO(null, gukeyDto, sumgraphData, panelgraphList, graphNames, groupName, panelCaption, tbtrd, colorManagerObj, samples, null, panelJsonObj, panelJsonObj.getChartType(), colorRules, webDashboardClient, derivedGraphDTOList, true, hmapKeySet, timezone, null, null);
                        PanelGraphJsonInfo[] panelGraphPiArray = panelgraphList.toArray(new PanelGraphJsonInfo[panelgraphList.size()]);
                        panelJsonObj.setPanelGraphArr(panelGraphPiArray);
                        panelJsonObj.setNumOfGraphs(panelGraphPiArray.length);
                        if (list != null && list.size() > 0) {
                            PanelGraphDataDTO[] sumGraphDataArr = list.toArray(new PanelGraphDataDTO[list.size()]);
                            wdpid.setPanelGraphs(sumGraphDataArr);
                        }
                    } else {
                        Set<String> hmapGroupList = gukeyDTOWRTgroupName.keySet();
                        Iterator<String> it = hmapGroupList.iterator();
                        PanelJsonInfo panelJsonInfo = favoriteDtoObj.getPanelArr()[i];
                        byte chartId = panelJsonInfo.getChartType();
                        ArrayList<PanelGraphDataDTO> panelDataList = new ArrayList<PanelGraphDataDTO>();
                        ArrayList<PanelGraphJsonInfo> panelGraphList = new ArrayList<PanelGraphJsonInfo>();
                        PanelGraphDataDTO[] graphData;
                        while (it.hasNext()) {
                            String groupNamekey = (String) it.next();
                            ArrayList<GraphUniqueKeyDTO> gUKeyList = gukeyDTOWRTgroupName.get(groupNamekey);
                            // Groups with a null or empty key list are skipped, so they add no
                            // graphs and no panel graph entries.
                            if (gUKeyList == null || gUKeyList.isEmpty()) {
                                continue;
                            }
                            // The output array is sized for this group only. Results from each
                            // group are appended to panelDataList, and panelGraphList keeps
                            // growing across all groups.
                            graphData = new PanelGraphDataDTO[gUKeyList.size()];

                            // Each group gets its own fresh derived-graph list, so derived results
                            // do not carry over between groups.
                            ArrayList<PanelGraphDataDTO> list = calculatePanelGraphDataDTO(groupNamekey, gUKeyList, graphData, panelGraphList, graphNames, groupName, panelCaption, tbtrd, colorManagerObj, samples, null, panelJsonInfo, chartId, colorRules, webDashboardClient, new ArrayList<>(), false, hmapGroupList, timezone, null, null);
                            if (list != null && list.size() > 0) {
                                panelDataList.addAll(list);
                            }
                        }
                        graphData = panelDataList.toArray(new PanelGraphDataDTO[panelDataList.size()]);

                        PanelGraphJsonInfo[] panelGraphPiArray = panelGraphList.toArray(new PanelGraphJsonInfo[panelGraphList.size()]);
                        panelJsonInfo.setPanelGraphArr(panelGraphPiArray);
                        panelJsonInfo.setNumOfGraphs(panelGraphPiArray.length);
                        wdpid.setPanelGraphs(graphData);
                        wdpid.setPanelCaption(panelCaption);
                    }
                }
            }

            // Only the first `samples` timestamps are copied. If tbtrd.arrTimeStamp is shorter
            // than that, the index error is caught and the method returns null.
            long arrTimeStamp[] = new long[samples];
            for (int j = 0; j < samples; j++) {
                arrTimeStamp[j] = tbtrd.arrTimeStamp[j];
            }
            if (tbtrd.getDataItemCount() > 0) {
                // This replaces the average sample time that was set from getAbsTimeStamp above
                // with the last copied timestamp.
                serverResDTO.setLastAvgSampleTime(arrTimeStamp[tbtrd.getDataItemCount() - 1]);
            }
            serverResDTO.setArrTimestamp(arrTimeStamp);
            // The response uses the server's default zone. The timezone argument is only passed to
            // the per-graph calculation.
            serverResDTO.setTimeZoneId(TimeZone.getDefault().getID());
            serverResDTO.setLastSampleTime((long) tbtrd.getAbsTimeStamp());
            serverResDTO.setInterval(graphNames.getInterval());

            serverResDTO.setAvgCount(tbtrd.getAvgCount());
            serverResDTO.setAvgCounter(tbtrd.getAvgCounter());

            serverResDTO.setIsMovingGraph(tbtrd.isMovingGraph());
            serverResDTO.setGdfVersion(graphNames.getGdfVersion());
            serverResDTO.setActivePartitionName(graphNames.getPartitionDirName());

            serverResDTO.setRefreshPanelGraphs(false);
                serverResDTO.setBestViewByList(new CommonUtils().getBestViewByList(favoriteDtoObj.getPreset(), favoriteDtoObj.isIncludeCurrentData(), favoriteDtoObj.isRunning(), favoriteDtoObj.getGraphTimeLabel(), 1, graphNames.getTestRun(), webDashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName()));

            panelDataDto[0].setArrTimeStamp(arrTimeStamp);
            panelDataDto[0].setGraphTime(favoriteDtoObj.getGraphTime());

            serverResDTO.setArrTimestamp(arrTimeStamp);
            serverResDTO.setTimeZoneId(TimeZone.getDefault().getID());
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "webDashboardDataDTO =" + serverResDTO);
            }
            // Widget data is merged in last, after every panel and timestamp field is set, and
            // that merged DTO is what the method returns.
            return new WebDashboardDataRequestHandler().updateWidgetDataInPanelData(serverResDTO, favoriteDtoObj);
        } catch (Exception e) {
            Log.stackTraceLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "Exception -", e);
            return null;
        }
    }

  
  
  // This method will return required size of panelJsonArray when number of panels varies from old favorite
  // e.g. newPanelCount is 12 (i.e. there are 12 widgets in TemplateJSC currently)
  // and prev favorite has 10 panels
  // so, this method will return panellist of 12 panel means 11th and 12th panel will be empty/blank
  // and if previously it has 10 panels and new widgets are 8 means we need to remeove 9th and 10th panel data
  // return will be of 8 length
  private static ArrayList<PanelJsonInfo> getRequiredPanelJsonInfoList(FavoriteJsonDTO oldFavoriteDTO, int newPanelCount, int gVar_currentPanelNumber) {
    try{
      if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "method called.");
      PanelJsonInfo[] panelJsonArr = oldFavoriteDTO.getPanelArr();
      // The array is wrapped in a new list, so trimming or padding leaves the favorite's own array
      // untouched. A null array throws here, and the method returns null.
      ArrayList<PanelJsonInfo> panelJsonInfoList = new ArrayList<PanelJsonInfo>(Arrays.asList(panelJsonArr));
      if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "No. of panels available in old favorite ="+panelJsonInfoList.size()+" ,new no. of panels to be updated in favorite ="+newPanelCount);
      if (panelJsonInfoList.size() > newPanelCount) {
        int diff = panelJsonInfoList.size() - 1;
        int loopLen = panelJsonInfoList.size() - 1;
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "size of widgetGraphList is less than panelJsonArr length so trimming panelJsonArr to new widget list size ="+diff);
        // remove(int) removes by index, not by object. Going from 10 panels to 8 removes index 9
        // and then index 8.
        for (int i = loopLen; i >= newPanelCount; i--) { // since we are using remove() method old array size is decreasing and cannot access out of bound index which is already removed, so we start from max index
          if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways("DerivedGraphOperations", "", "", "", "i ="+i+" ,widgetGraphList = "+newPanelCount+" , loop len i ="+loopLen);
          panelJsonInfoList.remove(i);
        }
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size ="+panelJsonInfoList.size());
      }
      else {
        // Padding uses null entries, not blank panels. Callers must create a panel before using
        // any padded slot.
        for (int i = panelJsonInfoList.size(); i < newPanelCount; i++) {
          panelJsonInfoList.add(null);
        }
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size ="+panelJsonInfoList.size());
      }
      return panelJsonInfoList;
    }
    catch(Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "Exception -", e);
      return null;
    }
  }
  
 
}
