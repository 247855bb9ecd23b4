package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeOperationsHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.JsonFavKeywords;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.db.DBDataContainer;

/**
 * Builds dashboard data for opened merged derived members across data centers. It always uses the
 * fixed "3X3_GRAPHWIDGET" layout and names the generated favorite "_OpenMerge".
 */
public class DerivedGraphOperations {

  /**
   * Fills the given DTO in place and returns that same object. If any exception occurs, it is
   * logged and the DTO is returned only partly filled.
   */
  private static WebDashboardDataDTO getWebDashboardDataForOpenDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> openMap, TimeBasedTestRunData testRunData, FavoriteJsonDTO favoriteJsonDTO, WebDashboardDataDTO webDashboardDataDTO, GraphNames graphNames, WebdashboardTreeBean treeBean, String originalFormula) {
    try {
      webDashboardDataDTO.setTotalSamples(testRunData.getDataItemCount());
      long t1 = System.currentTimeMillis();

      // Fill Data For Open Merge Derived Members
      WebTreeOperationsHandler treeOperationsHandler = new WebTreeOperationsHandler(treeBean);
      // Turns the open member keys into a favorite, so the normal layout-to-favorite path below
      // can be reused.
      FavoriteJsonDTO openMergedMemebersFavRepresentDTO = treeOperationsHandler.fillDataForOpenMergeDerivedMembers(testRunData, favoriteJsonDTO, openMap);

      FavoriteJsonDTO favDto = null;
      DashboardLayoutDTO dashboardLayoutDTO = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", "1");
      favDto = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDTO, webDashboardDataDTO, openMergedMemebersFavRepresentDTO);
      favDto.setFavName("_OpenMerge");
      favDto.setRuleType((byte) 0);
      favDto.setGlobalRuleInfo(null);

      webDashboardDataDTO.setFavoriteName("_OpenMerge");
      webDashboardDataDTO.setGraphTime(favDto.getGraphTime());
      webDashboardDataDTO.setGraphTimeLabel(favDto.getGraphTimeLabel());
      // Sized from the generated favorite's panel count. The loop puts an object in every slot,
      // including skipped panels, so no slot stays null.
      WebDashboardPanelIDataDTO[] webDashboardPaneldataDTOArr = new WebDashboardPanelIDataDTO[favDto.getNumOfPanels()];
      webDashboardDataDTO.setPanelData(webDashboardPaneldataDTOArr);

      favDto.getColorRules();

      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeBean.getClient_connection_key());
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      for (int i = 0; i < favDto.getNumOfPanels(); i++) {
        PanelJsonInfo panelJsonInfo = favDto.getPanelArr()[i];

        webDashboardPaneldataDTOArr[i] = new WebDashboardPanelIDataDTO();

        // A missing panel keeps only error code 206. It gets no panel number, time settings or
        // graph data.
        if(panelJsonInfo == null) {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "panelJsonInfo is null for PanelIndex = " + i);
            webDashboardPaneldataDTOArr[i].setErrorCode(206);
            continue;
        }

        // Set panel number
        webDashboardPaneldataDTOArr[i].setPanelNumber(i + 1);
        webDashboardPaneldataDTOArr[i].setTotalSamples(testRunData.getDataItemCount());
        
        int numOfGraphs = panelJsonInfo.getNumOfGraphs();
        
        // set start time, end time etc
        webDashboardDataRequestHandler.fillPanelGraphTimeSettings(webDashboardDataDTO, webDashboardPaneldataDTOArr[i], favDto, panelJsonInfo, graphNames.getTestRun(), testRunData.getTestRunDataTypeObj(), graphNames.getInterval());

        // Runs after the time settings and before the view-by list and sample filter, which work
        // on the panel DTO this call fills.
        getPanelGraphDataForOpenMemebersInMultiDc(panelJsonInfo, webDashboardPaneldataDTOArr[i], numOfGraphs, favDto, graphNames, testRunData, treeBean, originalFormula);

        String viewBy = panelJsonInfo.getPreset();
        String time = panelJsonInfo.getGraphTimeLabel();
         webDashboardPaneldataDTOArr[i].setViewByList(new CommonUtils().getSuggestedViewByList(viewBy, time, panelJsonInfo.getGraphTime(), dashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName(), panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), graphNames.getTestRun()));

        new CommonUtils().applyGraphSampleFilterOnPanelData(panelJsonInfo, webDashboardPaneldataDTOArr[i]);
        
        // Adding ViewInfo in PanelJsonInfo
        panelJsonInfo.setViewByList(webDashboardPaneldataDTOArr[i].getViewByList());

        if (panelJsonInfo.getWidgetRuleInfo() != null) {
          webDashboardPaneldataDTOArr[i].setWidgetRuleInfo(panelJsonInfo.getWidgetRuleInfo());
        }
      }

      // Overwrites the graph time copied from the favorite with the key of the test run data type.
      webDashboardDataDTO.setGraphTime(testRunData.getTestRunDataTypeObj().getHMapKey());
      webDashboardDataDTO.setMaxSample(testRunData.getMaxSampleInGraph());
      webDashboardDataDTO.setTotalSamples(testRunData.getDataItemCount());
      webDashboardDataDTO.setLastSampleTime((long) testRunData.getAbsTimeStamp());

      // Timestamps are truncated from double to long. A data item count of 0 gives an empty array
      // and leaves the last average sample time unset.
      long timeStamp[] = new long[testRunData.getDataItemCount()];

      for (int i = 0; i < testRunData.getDataItemCount(); i++) {
        timeStamp[i] = (long) testRunData.arrTimeStamp[i];
      }

      if (testRunData.getDataItemCount() > 0) {
        webDashboardDataDTO.setLastAvgSampleTime(timeStamp[testRunData.getDataItemCount() - 1]);
      }

      webDashboardDataDTO.setArrTimestamp(timeStamp);
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      webDashboardDataDTO.setLastSampleTime((long) testRunData.getAbsTimeStamp());
      webDashboardDataDTO.setInterval(graphNames.getInterval());
      webDashboardDataDTO.setAvgCount(testRunData.getAvgCount());
      webDashboardDataDTO.setAvgCounter(testRunData.getAvgCounter());
      webDashboardDataDTO.setIsMovingGraph(testRunData.isMovingGraph());
      webDashboardDataDTO.setGdfVersion(graphNames.getGdfVersion());
      webDashboardDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
      webDashboardDataDTO.setRefreshPanelGraphs(false);

      webDashboardDataDTO.setBestViewByList(new CommonUtils().getBestViewByList(favDto.getPreset(), favDto.isIncludeCurrentData(), favDto.isRunning(), favDto.getGraphTimeLabel(), 1, graphNames.getTestRun(), dashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName()));


      //set lastUpdatedTime client
      dashboardClient.setDyWDLastUpdatedTime(System.currentTimeMillis());

      // Get alert overlay data in client
      new WebDashboardAlertOverlayRequestHandler().getAlertOverlayDataForAllPanels(dashboardClient.getClient_connection_key(), (graphNames.getTestRun() + ""), webDashboardDataDTO, null, false);

      // get data for widget rule
      webDashboardDataRequestHandler.updateWidgetDataInPanelData(webDashboardDataDTO, favDto);

      // Only above debug level 2, because this dumps the whole DTO into the log.
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Dashboard Load JSON = " + webDashboardDataDTO);
      }
      
       long t2 = System.currentTimeMillis();
      Log.debugLogAlways("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Total Time To fill WebDashboardDataDTO From FavoriteJsonDTO = " + (t2 - t1) + " MS.");
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Exception =", e);
    }
    return webDashboardDataDTO;
  }

  /**
   * Fills one panel DTO from its panel info. Graph slots whose info is null stay null in the
   * panel's graph array.
   */
  private static void getPanelGraphDataForOpenMemebersInMultiDc(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int numOfGraphs, FavoriteJsonDTO globalFavoriteJsonDTO, GraphNames graphNames, TimeBasedTestRunData testRunData, WebdashboardTreeBean treeBean, String originalFormula) {
    try {
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeBean.getClient_connection_key());
      ColorManager colorManager = dashboardClient.getColorManager();
      ArrayList<Object> globalRuleInfoArrList = globalFavoriteJsonDTO.getColorRules();

      WebDashboardChartUtils ch = new WebDashboardChartUtils();

      webDashboardPanelIDataDTO.setChartType(panelJsonInfo.getChartType());
      //add panel info like caption 
      webDashboardPanelIDataDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
      //set always showLegends to false
      webDashboardPanelIDataDTO.setShowLegends(false);
      webDashboardPanelIDataDTO.setNumGraphs(numOfGraphs);
      webDashboardPanelIDataDTO.setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
      
      //widget specific properties
      webDashboardPanelIDataDTO.setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      webDashboardPanelIDataDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
      webDashboardPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      webDashboardPanelIDataDTO.setGraphStatsType(panelJsonInfo.getGraphStatsType());
      webDashboardPanelIDataDTO.setShowPieDataValues(panelJsonInfo.isShowPieData());
      
      webDashboardPanelIDataDTO.setPanelFavName(panelJsonInfo.getPanelFavName());
      webDashboardPanelIDataDTO.setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      webDashboardPanelIDataDTO.setPanelCaptionOveridden(panelJsonInfo.isCaptionOverridden());
      webDashboardPanelIDataDTO.setDisableParametrization(panelJsonInfo.isDisableParametrization());
      webDashboardPanelIDataDTO.setShowChartValue(panelJsonInfo.isShowChartValue());
      
      if(panelJsonInfo.getPrimaryYAxisLabel() != null)
          webDashboardPanelIDataDTO.setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel() );
      
      if(panelJsonInfo.getSecondaryYAxisLabel() != null)
          webDashboardPanelIDataDTO.setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());

      int chartType = webDashboardPanelIDataDTO.getChartType();

      // Returns before the graph array is created, so the panel keeps no graphs and only error
      // code 206.
      if(panelJsonInfo.getPanelGraphArr() == null) {
        Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Panel Graph Array is null for PanelIndex = " + (webDashboardPanelIDataDTO.getPanelNumber() - 1));
        webDashboardPanelIDataDTO.setErrorCode(206);
        return;
      }
      PanelGraphJsonInfo[] panelGraphrdArr = panelJsonInfo.getPanelGraphArr();

      panelJsonInfo.getFilterByValue();

      webDashboardPanelIDataDTO.setNumGraphs(numOfGraphs);

      PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
      webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTO);

      for (int j = 0; j < numOfGraphs; j++) {
        PanelGraphJsonInfo panelGraphJsonInfo = panelGraphrdArr[j];
        // Leaves this slot of the panel graph array null.
        if(panelGraphJsonInfo == null) {
          Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "panelGraphJsonInfo is null for PanelGraphIndex = " + j);
          if(panelJsonInfo.getPanelGraphArr().length == j) {
            webDashboardPanelIDataDTO.setErrorCode(206);
          }
          continue;
        }

        panelGraphDataDTO[j] = new PanelGraphDataDTO();

        panelGraphDataDTO[j].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));

        panelGraphDataDTO[j].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());

        panelGraphDataDTO[j].setVisible(panelGraphJsonInfo.isVisible());
        panelGraphDataDTO[j].setSelected(panelGraphJsonInfo.isSelected());        

        // Key format is group-graph-dc>vector, e.g. group 10, graph 5, DC "DC1", vector "Tier1"
        // gives "10-5-DC1>Tier1".
        String originalGGV = panelGraphJsonInfo.getGroupId() + "-" + panelGraphJsonInfo.getGraphId() + "-" + treeBean.getDcName() + ">" + panelGraphJsonInfo.getVecName();

        // The graph id is cast to short, so ids above 32767 wrap to negative values.
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short)panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(),panelGraphJsonInfo.getGraphStatsType(), graphNames);
        
        /**
         * Getting and setting datasource type
         */
         graphUniqueKeyDTO.setDataSourceType(panelGraphJsonInfo.getDataSourceType());
        
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        graphName = BTInfoUtils.getGraphNameByDataSourceType(WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName), panelGraphJsonInfo);

        // use the graph name as panel caption when no caption is set
        if (webDashboardPanelIDataDTO.getPanelCaption() == null) {
          // Only the first named graph sets the caption, and later graphs see it already set. The
          // panel info gets the raw graph name, while the DTO may get the enhanced pie or bar
          // caption.
          panelJsonInfo.setPanelCaption(graphName);
          // binarySearch gives correct results only if PIE_CHART and BAR_CHART are sorted in
          // ascending order.
          if (Arrays.binarySearch(JsonFavKeywords.PIE_CHART, chartType) >= 0 || Arrays.binarySearch(JsonFavKeywords.BAR_CHART, chartType) >= 0) {
            graphName = CommonUtils.enhancedPanelCaption(chartType, panelJsonInfo.getPanelCaption());
          }
          webDashboardPanelIDataDTO.setPanelCaption(graphName);
        }
        panelGraphDataDTO[j].setGraphName(graphName);

        TimeBasedDTO timeBasedDTO = testRunData.getTimeBasedDTO(graphUniqueKeyDTO);
        // Without time-based data the graph skips stats, samples, color, GGV and stat type. Only
        // its name, flags and field info are set.
        if (timeBasedDTO == null) {
          panelGraphDataDTO[j].setErrorCode(206);
          Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
          continue;
        }

        // Percentile and slab count graphs skip stats and sample series entirely.
        if (!(ch.isPercentileGraph(chartType)) && (!(ch.isSlabCountGraph(chartType)))) {
          // Data source type 1 reads stats from the DB container stored under the same graph key.
          // That path sets no standard deviation.
          if (graphUniqueKeyDTO.getDataSourceType()==1) {
                DBDataContainer dBDataContainer = (DBDataContainer)testRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                // A NaN statistic is skipped, so the DTO keeps its default for that field.
                if (!Double.isNaN(dBDataContainer.getAvg()))
                    panelGraphDataDTO[j].setAvg(dBDataContainer.getAvg());

                if (!Double.isNaN(dBDataContainer.getMin()))
                    panelGraphDataDTO[j].setMin(dBDataContainer.getMin());

                if (!Double.isNaN(dBDataContainer.getMax()))
                    panelGraphDataDTO[j].setMax(dBDataContainer.getMax());

                if (!Double.isNaN(dBDataContainer.getLast()))
                    panelGraphDataDTO[j].setLastSample(dBDataContainer.getLast());

                if (!Double.isNaN(dBDataContainer.getCount()))
                    panelGraphDataDTO[j].setSampleCount(dBDataContainer.getCount());
            } else {
                GraphStats graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                if (!Double.isNaN(graphStats.getAvgData()))
                    panelGraphDataDTO[j].setAvg(graphStats.getAvgData());

                if (!Double.isNaN(graphStats.getMinData()))
                    panelGraphDataDTO[j].setMin(graphStats.getMinData());

                if (!Double.isNaN(graphStats.getMaxData()))
                    panelGraphDataDTO[j].setMax(graphStats.getMaxData());

                if (!Double.isNaN(graphStats.getStdDev()))
                    panelGraphDataDTO[j].setStdDev(graphStats.getStdDev());

                if (!Double.isNaN(graphStats.getLastSample()))
                    panelGraphDataDTO[j].setLastSample(graphStats.getLastSample());

                if (!Double.isNaN(graphStats.getCount()))
                    panelGraphDataDTO[j].setSampleCount(graphStats.getCount());
            }
          
        // Length is the data item count, so getArrSamples must return at least that many entries.
        double[] arrProcessSample = new double[testRunData.getDataItemCount()];
        double[] dataSamples = null;
        dataSamples = WebDashboardChartUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, testRunData.getDataItemCount(), graphNames, panelGraphDataDTO[j]);
       
        // NaN samples are replaced by a marker value
        for (int k = 0, l = testRunData.getDataItemCount(); k < l; k++) {
          if (!Double.isNaN(dataSamples[k])) {
            arrProcessSample[k] = dataSamples[k];
          } else {
            // A real sample equal to -123456789.0 cannot be told apart from a missing one.
            arrProcessSample[k] = -123456789.00;
          }
        }
        panelGraphDataDTO[j].setGraphData(arrProcessSample);
        //create an object of graph statDTO
        
        if (originalFormula != null) {
            // Min, max and count series are attached only when a formula is given.
            WebDashboardGraphStatsDataDTO webGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();

            // Min and max series go through getArrDataForNanValues. The count series is used
            // exactly as returned.
            double[] arrMinData = getArrDataForNanValues(timeBasedDTO.getArrMinData());
            double[] arrMaxData = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
            long[] arrCountData = timeBasedDTO.getArrCountData();

            webGraphStatsDataDTO.setMaxData(arrMaxData);
            webGraphStatsDataDTO.setMinData(arrMinData);
            webGraphStatsDataDTO.setCountData(arrCountData);
            webGraphStatsDataDTO.setOriginalFormula(originalFormula);
            panelGraphDataDTO[j].setWebGraphDTO(webGraphStatsDataDTO);
          }
        }
         else  {
          // percentile or slab count graphs
          HashMap<Double, ArrayList> percentileDataMap = (HashMap<Double, ArrayList>) testRunData.getPercentileDataMap();

          if (percentileDataMap != null && percentileDataMap.size() != 0) {
            webDashboardPanelIDataDTO.setPctOrSlabValue(webDashboardPanelIDataDTO.getPctOrSlabValue());

            int initialPoints = 0;
              if (ch.isPercentileGraph(chartType))
                initialPoints = 0;
              else 
                initialPoints = 1;
          } else {
            Log.debugLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "percentileDataMap is empty");
          }
        }

        String sColor = "";

        if (panelGraphJsonInfo.getColor() != null) {
          // Each graph with an explicit color still advances the color manager's index by one.
          int index = colorManager.getColorIndex();
          colorManager.setColorIndex(++index);
          // The mask drops the alpha byte and %06x pads to six hex digits, e.g. RGB 0xFF3366CC
          // gives "#3366cc".
          sColor = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0x00ffffff);

        } else if(panelGraphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1) {
            // DB-sourced graphs without their own color take the palette line color for their
            // position j.
            sColor = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0x00ffffff);
        } else {
          sColor = colorManager.getColorForGraph(panelGraphJsonInfo, globalRuleInfoArrList, (byte) chartType, dashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, dashboardClient.getFavoriteJsonDTO(), j);
        }

        panelGraphDataDTO[j].setGraphColor(sColor);
        panelGraphDataDTO[j].setGGV(originalGGV);
        panelGraphDataDTO[j].setGraphStatType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType());
      }

      // Timestamps are truncated to long, the same way as for the whole dashboard.
      long timeStamp[] = new long[testRunData.getDataItemCount()];

      for (int i = 0; i < testRunData.getDataItemCount(); i++) {
        timeStamp[i] = (long) testRunData.arrTimeStamp[i];
      }
      if (testRunData.getDataItemCount() > 0) {
        webDashboardPanelIDataDTO.setLastAvgSampleTime(timeStamp[testRunData.getDataItemCount() - 1]);
      }

      // Timestamps already set on the panel take precedence over the test run's timestamps.
      if(webDashboardPanelIDataDTO.getArrTimeStamp() == null || webDashboardPanelIDataDTO.getArrTimeStamp().length == 0) {
        webDashboardPanelIDataDTO.setArrTimeStamp(timeStamp);
      }

      webDashboardPanelIDataDTO.setLastSampleTime((long) testRunData.getAbsTimeStamp());
      webDashboardPanelIDataDTO.setAvgCount(testRunData.getAvgCount());
      webDashboardPanelIDataDTO.setAvgCounter(testRunData.getAvgCounter());
      webDashboardPanelIDataDTO.setIsMovingGraph(testRunData.isMovingGraph());

      webDashboardPanelIDataDTO.setGdfVersion(graphNames.getGdfVersion());
      webDashboardPanelIDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
      //set for all panels
      webDashboardPanelIDataDTO.setRefreshPanelGraphs(false);

      webDashboardPanelIDataDTO.setWidgetMonoColor(panelJsonInfo.getPanelWiseMonochromaticTheme());

      webDashboardPanelIDataDTO.setWidget(panelJsonInfo.getWidget());
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Exception =", e);
    }
  }
}
