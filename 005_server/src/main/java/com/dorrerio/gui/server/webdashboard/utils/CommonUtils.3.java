/*
 * Provides helpers for the web dashboard server's panels and settings. Graph filtering ranks a
 * panel's graphs by their last or average sample and writes the average of the entries beyond the
 * panel's graph count into the panel DTO as "others". The save path copies a WDConfigurationDTO
 * into a DashboardSettingBean, writes the config file and many dashboard properties, persists
 * module debug levels, then reloads DashboardConfigProperties. A separate in-memory path pushes
 * the same DTO's debug levels into static fields of Server, DashboardServerStartup and
 * ModuleDebugLevel, which every method here also reads to gate its logging. Failures are logged
 * and turned into a null, false or partial result instead of being thrown to the caller.
 */
package com.dorrerio.gui.server.webdashboard.utils;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WBGraphGradientColorSettingDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.services.LoggerService;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class CommonUtils {
  /**
   * Returns the graphs reordered by value, or null if any step throws, so callers must handle
   * null. As a side effect it may set "others" on webDashboardPanelIDataDTO. The input array must
   * be non-empty-safe only in the sense that an empty array yields an empty value array and no
   * "others" update.
   */
  public static PanelGraphJsonInfo[] filterGraphs(PanelGraphJsonInfo[] panelGraphJsonInfoTemp, 
            TimeBasedTestRunData timeBasedTestRunData, boolean isByLastVal,
            boolean isByAvgVal, boolean isBottom, PanelJsonInfo panelJSONObj, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Method Called. isByLastVal = " + isByLastVal + ", isByAvgVal = " + isByAvgVal + ", isBottom = " + isBottom);
      }

      // Holds one value per input graph, index-aligned with panelGraphJsonInfoTemp, and feeds both
      // the sort and the "others" average.
      double[] arrGraphValue = new double[panelGraphJsonInfoTemp.length];

      GraphStats graphStats = null;
      // graphStats is reassigned on every pass, so each index reads only the stats found for its
      // own graph.
      for (int i = 0; i < arrGraphValue.length; i++) {
        // derived graphs are looked up by derived graph number, others by unique key
        if(panelGraphJsonInfoTemp[i].isDerived()) {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(panelGraphJsonInfoTemp[i].getDerGraphNumber());
        } else {
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(panelGraphJsonInfoTemp[i].getGraphUniqueKeyDTO());
        }

        // isByLastVal true, then use last data
        if (isByLastVal) {
            // The isByLastVal flag wins over isByAvgVal. Any call with isByLastVal false uses the
            // average, whatever isByAvgVal says.
            arrGraphValue[i] = graphStats.getLastSample();
        } else { // otherwise use average value
            arrGraphValue[i] = graphStats.getAvgData();
        }
      }

      // sort graphs by their values
      Sorting objSorting = new Sorting();
      PanelGraphJsonInfo[] panelGraphJsonInfo = null;
      // With isBottom the ascending sort puts the lowest values first, so the panel shows its
      // bottom graphs; otherwise the descending sort puts the top graphs first.
      if (isBottom) {
        panelGraphJsonInfo = objSorting.insertionSortInAscendingOrder(panelGraphJsonInfoTemp, arrGraphValue);
      } else {
        panelGraphJsonInfo = objSorting.insertionSortInDescendingOrder(panelGraphJsonInfoTemp, arrGraphValue);
      }

      // Sum and count start at zero. With no qualifying entries both stay zero and the DTO's
      // "others" is left as it was.
      double dValOthers = 0;
      // do average of others
      int noOfOthers = 0;
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Length of arrGraphValue = " + arrGraphValue.length + " Number of graphs = " + panelJSONObj.getNumOfGraphs());
      // Reads arrGraphValue by index. Example with numOfGraphs 2 and values 30, 20, 10, 0, 5 at
      // indexes 0 to 4: indexes 2 to 4 are examined, the 0 is skipped because only positive values
      // count, and others becomes (10 + 5) / 2 = 7.5.
      for (int i = 0; i < arrGraphValue.length; i++) {
        if (i >= panelJSONObj.getNumOfGraphs() && arrGraphValue[i] > 0) {
          noOfOthers++;
          dValOthers += arrGraphValue[i];
        }
      }

      // calculation average value
      if (noOfOthers > 0) {
        // Dividing only when noOfOthers is positive avoids a division by zero, which would give
        // NaN here.
        dValOthers = (dValOthers / noOfOthers);
        webDashboardPanelIDataDTO.setOthers(dValOthers);
      } else if(dValOthers != 0){
        webDashboardPanelIDataDTO.setOthers(dValOthers);
      }

      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "dValOthers = " + dValOthers);
      }

      return panelGraphJsonInfo;

    } catch (Exception ex) {
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Expects one leading character before the hex digits. For example, "#FF0000" becomes "FF0000",
   * which parses to 16711680 and gives opaque red. Color(int) uses only the low 24 bits as RGB, so
   * any extra high digits are dropped.
   */
  public static Color parseStringtoColor(String colorValInHex) {
    Color color = null;
    // This preset integer is the fallback colour whenever parsing fails. Because the assignment
    // inside try never completes on a parse error, the catch block still sees this value.
    Integer colorValueInInteger = 9881;

    try {
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "parseStringtoColor", "", "", "creating color Object for hex color = " + colorValInHex);
      // after removing #, parsing it it integer
      colorValueInInteger = Integer.parseInt(colorValInHex.substring(1), 16);
      // create an object of color class using color integer value
      color = new Color(colorValueInInteger);
    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "parseStringtoColor", "", "", "error while converting color value to hex to Color Object.");
      // A null, empty or non-hex input lands here and still returns a usable Color built from the
      // preset value, so this method never returns null.
      color = new Color(colorValueInInteger);
    }

    return color;
  }

  // returns the config value for the key, or the default value if it is empty
  public static String getConfigStringVal(String key, String defaultVal) {
    // Config.getValue is read twice. An empty string selects defaultVal, while any non-empty value
    // is returned unchanged, including whitespace.
    return (Config.getValue(key).equals("") ? defaultVal : Config.getValue(key));
  }

  // creates a file with a specific name and writes to it
  public static boolean writeToSpecificPath(String pathToWrite, String dataToWrite) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Method Called. pathToWrite = " + pathToWrite);
      }
      long start = System.currentTimeMillis();
      // FileWriter opened on a path truncates an existing file, so the previous content is
      // replaced, not appended to.
      FileWriter fileWriter = new FileWriter(pathToWrite);

      fileWriter.write(dataToWrite.toString());
      // Permissions are changed right after the write call and before flush and close, so they
      // apply to the file as created by this writer.
      rptUtilsBean.changeFilePerm(pathToWrite, "dorrerio", "dorrerio", "775");

      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Method End. catalogueFilePath = " + pathToWrite);
      }
      fileWriter.flush();
      fileWriter.close();
      long stop = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        // Elapsed milliseconds are divided by 1000 using integer division, so a write that takes
        // 850 ms logs as 0 sec.
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Total Time Taken by method write Catalogue = " + (stop - start) / (1000) + " sec");
      }
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Returns true only if every step completes. On the first exception it logs and returns false,
   * and writes made before that point stay applied. Steps run in this order: the bean setters, the
   * main config file, the individual dashboard properties, the module debug level file, and
   * finally the reload.
   */
  public boolean writeValueInConfigFile(WDConfigurationDTO wDConfigurationDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "wDConfigurationDTO == " + wDConfigurationDTO.toString());
      }

       //Dashboard tab
       //Normal Options
      String debugLevel = wDConfigurationDTO.getDebugLevelValue();
      ArrayList<Integer> arrGraphPercentileValues = wDConfigurationDTO.getArrPercentileValues();
      ArrayList<Integer> arrDefaultGraphPercentileValues = wDConfigurationDTO.getArrDefaultPercentileValues();
      int showdecimalDigitsOfYAxis = wDConfigurationDTO.getShowdecimalDigitsOfYAxis();

      String graphPercentileValue = "";
      String defaultGraphPercentileValue = "";

      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrGraphPercentileValues.size(); i++) {
        if (i < (arrGraphPercentileValues.size() - 1)) {
          graphPercentileValue += arrGraphPercentileValues.get(i) + ",";
        } else {
          graphPercentileValue += arrGraphPercentileValues.get(i);
        }
      }

       // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrDefaultGraphPercentileValues.size(); i++) {
        if (i < (arrDefaultGraphPercentileValues.size() - 1)) {
          defaultGraphPercentileValue += arrDefaultGraphPercentileValues.get(i) + ",";
        } else {
          defaultGraphPercentileValue += arrDefaultGraphPercentileValues.get(i);
        }
      }

      int aggrDataPercentileValue = wDConfigurationDTO.getIsAggrDataPercentile();
      wDConfigurationDTO.setIsAggrDataPercentile(aggrDataPercentileValue);


       //Transaction Tab
      ArrayList<Integer> arrTxPercentileDetailValues = wDConfigurationDTO.getArrPercentileTxDetailValues();
      ArrayList<Integer> arrDefaultTxPercentileValues = wDConfigurationDTO.getArrDefaultTxPercentileValues();

      String txPercentileValue = "";
      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrTxPercentileDetailValues.size(); i++) {
        if (i < (arrTxPercentileDetailValues.size() - 1)) {
          txPercentileValue += arrTxPercentileDetailValues.get(i) + ",";
        } else {
          txPercentileValue += arrTxPercentileDetailValues.get(i);
        }
      }

      String defaultTxPercentileValue = "";
      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrDefaultTxPercentileValues.size(); i++) {
        if (i < (arrDefaultTxPercentileValues.size() - 1)) {
          defaultTxPercentileValue += arrDefaultTxPercentileValues.get(i) + ",";
        } else {
          defaultTxPercentileValue += arrDefaultTxPercentileValues.get(i);
        }
      }

      String isSaveFavSetting = wDConfigurationDTO.getFavoriteSetting();
      wDConfigurationDTO.setFavoriteSetting(isSaveFavSetting);

      // it is for configuration file, so assigned debug level value to the object, only
      // ///////////////////////////////////////////////// All Nestorm config //////////////////////////////////////////////
      DashboardSettingBean dashboardSettingBean = new DashboardSettingBean(Integer.parseInt(debugLevel));
      dashboardSettingBean.setDebugLevel(Integer.parseInt(debugLevel));

      dashboardSettingBean.setPercentileNumberForTransaction(txPercentileValue);
      dashboardSettingBean.setDefaultPercentileNumberForTransaction(defaultTxPercentileValue);
      // Concatenating with "" turns the refresh interval into its decimal text form, which is how
      // the bean receives it.
      dashboardSettingBean.setRefreshDuration(wDConfigurationDTO.getTxRefreshTimeInterval() + "");
      dashboardSettingBean.setAskforfavoritesetting(isSaveFavSetting);

      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "percentileValueForTxDetail = "
        + txPercentileValue + ", debugLevelValue = " + debugLevel
        + " , percentileValue = " + graphPercentileValue + " , isSaveFavSetting = "
        + isSaveFavSetting);

      dashboardSettingBean.setPercentileNumberForDashboard(graphPercentileValue);
      // updateing default value 
      dashboardSettingBean.setDefaultPercentileNumberForDashboard(defaultGraphPercentileValue);

      // The bean is fully populated before updateConfigFile runs, so the file is written once with
      // every field set above.
      dashboardSettingBean.setAggrDataPercentile(aggrDataPercentileValue);
      new ModuleDebugLevel();
      dashboardSettingBean.setQueryTimeOut(wDConfigurationDTO.getQueryTimeout());
      // update configuration file
      dashboardSettingBean.updateConfigFile();

      WBGraphGradientColorSettingDTO wBGraphGradientColorSettingDTO = wDConfigurationDTO.getGradientColorDTO();
      // Builds a seven-value comma string in a fixed order: pie, donut, area, stacked area, bar,
      // stacked bar, slab. The position of each value is what identifies its chart type.
      String strGradientColorSetting = (wBGraphGradientColorSettingDTO.getPieChart()) + "";
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getDonutChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getAreaChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getStackedAreaChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getBarChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getStackedBarChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getSlabChart();

      String loadCompareSettingWithFavValue = wDConfigurationDTO.getLoadCompareSettingWithFav();
      boolean txDetailPerOnOffValue = wDConfigurationDTO.isTxPercentileSetting();
      boolean txDefaultVisibilityValue = wDConfigurationDTO.isTransactionInAutoMode();
      int enabledDynamicWebDashboardValue = wDConfigurationDTO.getEnableDynamicWebDashboard();

      /***************************Dashboard Setting ******************************/

      dashboardSettingBean.updateDashboardConfigProperties("areaRangeEnabledThreshold", (wDConfigurationDTO.getAreaRangeEnabledThreshold() + ""));

      dashboardSettingBean.updateDashboardConfigProperties("enableDisableGradientInChartType", strGradientColorSetting);
      dashboardSettingBean.updateDashboardConfigProperties("loadCompareSettingWithFav", loadCompareSettingWithFavValue);
      dashboardSettingBean.updateDashboardConfigProperties("txPercentileSetting",txDetailPerOnOffValue+"");
      dashboardSettingBean.updateDashboardConfigProperties("transactionInAutoMode", txDefaultVisibilityValue+"");
      dashboardSettingBean.updateDashboardConfigProperties("enabledynamicwebdashboard",enabledDynamicWebDashboardValue+"");
      // The decimal-digit setting read at the start of this method is stored here under its own
      // key. It is kept separate from numberOfDecimal, which is written further down.
      dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.showDecimalDigits", "" + showdecimalDigitsOfYAxis);
      dashboardSettingBean.updateDashboardConfigProperties("isEnableGridLineInChart", wDConfigurationDTO.isEnableGridLineInChart() + "");
      dashboardSettingBean.updateDashboardConfigProperties("isEnableCrosshairInChart", wDConfigurationDTO.isEnableCrosshairInChart() + "");
      dashboardSettingBean.updateDashboardConfigProperties("sharedTooltipThreshold", wDConfigurationDTO.getSharedTooltipThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("seriesBoostThreshold", wDConfigurationDTO.getSeriesBoostThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("enableGraphScaling", wDConfigurationDTO.getEnableGraphScaling()+"");
      dashboardSettingBean.updateDashboardConfigProperties("scalingThreshold", wDConfigurationDTO.getScalingThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("txDetailsPaginationThreshold", wDConfigurationDTO.getTxPaginationThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("paginationThreshold", wDConfigurationDTO.getPaginationThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("monochromaticColorEnable", wDConfigurationDTO.isMonochromaticColorEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("lowerPaginationEnable", wDConfigurationDTO.getlowerPaginationEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("compareGroupMemberLevel", wDConfigurationDTO.getCompareGroupMemberLevel()+"");
      dashboardSettingBean.updateDashboardConfigProperties("dynamicWDRefreshInterval", wDConfigurationDTO.getDynamicWDRefreshInterval()+"");
      dashboardSettingBean.updateDashboardConfigProperties("handleSeriesGapBy", wDConfigurationDTO.getHandleSeriesGapBy()+"");
      dashboardSettingBean.updateDashboardConfigProperties("interWidgetUpdateDelayTime", wDConfigurationDTO.getInterWidgetUpdateDelayTime()+"");
      dashboardSettingBean.updateDashboardConfigProperties("PARALLEL_REQUEST_LIMIT", wDConfigurationDTO.getParallelReqLimit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("COUNT_ZERO_POLICY", wDConfigurationDTO.getCount_zero_policy()+"");
      dashboardSettingBean.updateDashboardConfigProperties("COUNT_NAN_POLICY_ON_ALL_WIDGET", wDConfigurationDTO.getAppliedPoliciesOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("LOAD_FAV_FORMAT", wDConfigurationDTO.getLoadFavFormat()+"");
      dashboardSettingBean.updateDashboardConfigProperties("APPLY_ZOOM_ON_ALL_WIDGETS", wDConfigurationDTO.getApplyZoomOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("DEBUG_OPTION_ENABLE", wDConfigurationDTO.getDebugOptionEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("APPLY_PIN_ON_ALL_WIDGETS", wDConfigurationDTO.getApplyPinOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("subjectHierarchyDrillDown", wDConfigurationDTO.getSubjectHierarchyDrillDown()+"");
      dashboardSettingBean.updateDashboardConfigProperties("nanHandling", wDConfigurationDTO.getNanHandlingValue()+"");
      dashboardSettingBean.updateDashboardConfigProperties("NANHandlingSampleCount", wDConfigurationDTO.getNanHandlingSampleCount()+"");
      dashboardSettingBean.updateDashboardConfigProperties("VALID_SERIES_SAMPLE_COUNT", wDConfigurationDTO.getValidSeriesSampleCount()+"");
      dashboardSettingBean.updateDashboardConfigProperties("SUGGESTION_SEARCH_VALUE_FOR_METRIC_CONFIG", wDConfigurationDTO.getSuggestionValue()+"");
      dashboardSettingBean.updateDashboardConfigProperties("WIDGET_METRICS_LIMIT", wDConfigurationDTO.getWidget_metrics_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("WIDGET_COUNT_LIMIT", wDConfigurationDTO.getWidget_count_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("TREE_NODE_LIMIT", wDConfigurationDTO.getTree_node_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("RES_TIME_UNIT", wDConfigurationDTO.getResTimeUnit() + "");
      dashboardSettingBean.updateDashboardConfigProperties("BANDWIDTH_UNIT", wDConfigurationDTO.getBandWidthUnit() + "");
      dashboardSettingBean.updateDashboardConfigProperties("maxLimitForTimeDelay", wDConfigurationDTO.getMaxLimitForTimeDelay() + "");
      dashboardSettingBean.updateDashboardConfigProperties("backgroundColor", wDConfigurationDTO.getBackgroundColor() + "");
      dashboardSettingBean.updateDashboardConfigProperties("enabledBackgroundColor", wDConfigurationDTO.isEnabledBackgroundColor() + "");
      dashboardSettingBean.updateDashboardConfigProperties("queryHostPortValue", wDConfigurationDTO.getQueryHostPortValue());
      dashboardSettingBean.updateDashboardConfigProperties("executeRefreshOutsideAngularZone", wDConfigurationDTO.getExecuteRefreshOutsideAngularZone() + "");
       dashboardSettingBean.updateDashboardConfigProperties("transactionRateUnit", wDConfigurationDTO.getTxRateUnit());
       dashboardSettingBean.updateDashboardConfigProperties("transactionTimeUnit", wDConfigurationDTO.getTxTimeUnit());
       dashboardSettingBean.updateDashboardConfigProperties("numberOfDecimal", String.valueOf(wDConfigurationDTO.getNumberOfDecimal()));

       /*************************GeoMap Setting Start *****************************/
       dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomap.countryMap", wDConfigurationDTO.getGeoMapCountryMap() + "");
        // Group id lists are stored as comma-joined strings, using the same separator as the
        // percentile lists.
        dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomap.groupid", convertIntegerListIntoStr(wDConfigurationDTO.getArrGeoMapGroupIdValue(), ","));
        dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomapExtended.groupid", convertIntegerListIntoStr(wDConfigurationDTO.getArrGeoMapExtendedGroupIdValue(), ","));
       /*************************GeoMap Setting End *****************************/

        /*************************Scenario Setting Start**************************/
        dashboardSettingBean.updateDashboardConfigProperties("scenDefaultScriptMode", wDConfigurationDTO.getScenDefaultScriptMode() + "");
      /*************************Scenario Setting EnD*****************************/
      
      /**************** Update value in moduleDebugLevelFile **********************/
      updateFileOfModuleDebugLevel(wDConfigurationDTO.getHmModuleDebugLevel());
      
      // now reload configuration file
      DashboardConfigProperties.loadConfigFile();

    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "Exception in writing values in config file.");
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "Exception - ", ex);

      return false;
    }

    return true;
  }

  //update memory value
  public void updateValuesInMemory(WDConfigurationDTO wDConfigurationDTO) {
    try {
        HashMap<String,Integer> hmModuleDebugLevel = wDConfigurationDTO.getHmModuleDebugLevel();

        // A non-numeric debug level throws here, before any module level is touched, and the catch
        // block leaves every ModuleDebugLevel field unchanged.
        Server.debugLevel = Integer.parseInt(wDConfigurationDTO.getDebugLevelValue());

        // Both static debug levels are kept equal, because the startup copy is taken from the
        // value just parsed.
        DashboardServerStartup.debugLevel = Server.debugLevel;
        wDConfigurationDTO.getGradientColorDTO();

       if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "hmModuleDebugLevel = " + hmModuleDebugLevel);
        }

       //Traverse hmModuleDebugLevel to variable 
       for (Map.Entry<String, Integer> entry : hmModuleDebugLevel.entrySet()) {
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", " key = "+entry.getKey()+", value = "+entry.getValue());
          // Auto-unboxing happens here, so every entry must carry a non-null Integer.
          int value = entry.getValue();
          switch(entry.getKey()){
              case "webDashboardLogs" :
                  ModuleDebugLevel.webDashboardLogs = value;
                  break;
              case "reportLogs" :
                  ModuleDebugLevel.reportLogs = value;
                  break;
              case "msSqlLogs":
                  ModuleDebugLevel.msSqlLogs = value;
                  break;  
              case "dashbordDataUpdateLog":
                  ModuleDebugLevel.dashbordDataUpdateLog = value;
                  break;  
              case "dashbordClientRequestLog":
                  ModuleDebugLevel.dashbordClientRequestLog = value  ;
                  break;  
              case "cacheLog":
                  ModuleDebugLevel.cacheLog = value  ;
                  break;  
              case "testRunDataLog":
                  ModuleDebugLevel.testRunDataLog = value  ;
                  break;  
              case "commonLogs":
                  ModuleDebugLevel.commonLogs = value  ;
                  break;  
              case "KPILogs":
                  // KPI logging also changes logger levels for two package names at run time. The
                  // value is cast to byte, so only its low 8 bits are passed on.
                  ModuleDebugLevel.KPILogs = value  ;
                  // log4j level change at run time
                  LoggerService.updateLevel("com.dorrerio.gui.server.kpi", (byte)value, true);
                  LoggerService.updateLevel("com.dorrerio.kpi", (byte)value, true);
                  break;
              case "graphNamesLogs":
                  ModuleDebugLevel.graphNamesLogs = value  ;
                  break;
              case "favoriteLogs":
                  ModuleDebugLevel.favoriteLogs = value  ;
                  break;      
              case "harReportLogs":
                  ModuleDebugLevel.harReportLogs = value  ;
                  break;      
          }
       }
        
        
    } catch(Exception ex) {
        Log.errorLog(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "Exception in updating values in config file.");
        Log.stackTraceLog(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "Exception", ex);
    }
  }

  //update file of moduleDebugLevel.properties
   public void updateFileOfModuleDebugLevel(HashMap<String, Integer> hmModuleDebugLevel) {
    // Exceptions are logged and printed but not rethrown, so the caller cannot tell whether the
    // file was written.
    try {
      
       //Traverse hmModuleDebugLevel to variable 
       ModuleDebugLevel.loadModuleDebugLevelProertiesFile();
       for (Map.Entry<String, Integer> entry : hmModuleDebugLevel.entrySet()) {
          int value = entry.getValue();
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "key = "+entry.getKey()+" , value = "+entry.getValue()+"");
          // Properties hold strings, so each level is written as its decimal text, for example 2
          // becomes "2".
          ModuleDebugLevel.ModuleDebugLevelProp.setProperty(entry.getKey(), value+"");
       }

        //write property in properties file
        FileOutputStream out = new FileOutputStream(ModuleDebugLevel.pathToSys() + "moduleDebugLevel.properties");
        ModuleDebugLevel.ModuleDebugLevelProp.store(out, "Properties");
        out.close();  
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "ModuleDebugLevelProp = "+ModuleDebugLevel.ModuleDebugLevelProp);

    } catch (Exception ex) {
          Log.stackTraceLog(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "Exception - ", ex);
          ex.printStackTrace();
    }
  }

  // convert percentile value list String To List<Integer>
  public ArrayList<Integer> convertStringToArrayList(String percentileValues){
    if (ModuleDebugLevel.webDashboardLogs > 1) {
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "method called. percentileValues = " + percentileValues);
    }
    ArrayList<Integer> arrPerntileValuesList = new ArrayList<Integer>();
    try {
      if (percentileValues == null || percentileValues.length() == 0) {
        // A null or empty input falls back to this built-in list, which yields [50, 80, 90, 95,
        // 99].
        percentileValues = "50,80,90,95,99";
      }
      String[] splitedPercentileValues = rptUtilsBean.strToArrayData(percentileValues, ",");
      int[] arrPercentileVal = new int[splitedPercentileValues.length];

      for (int num = 0; num < arrPercentileVal.length; num++) {
        // Each piece is trimmed before parsing, so " 90" is accepted. A non-numeric piece throws
        // and jumps to the catch block.
        int percentileVal = Integer.parseInt(splitedPercentileValues[num].trim());
        // Values above 100, zero or negative are logged and skipped. For example, "90,
        // 150,90,0,50" gives [90, 50], since the second 90 is a duplicate.
        if (percentileVal > 100 || percentileVal <= 0) {
          Log.errorLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "percentileValue in config.ini cannot be greater then 100. So using default value.");
        } else if (!arrPerntileValuesList.contains(percentileVal)) {
          arrPerntileValuesList.add(percentileVal);
        }
      }
      return arrPerntileValuesList;
    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "Exception in getting percentile values.");
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "Exception - ", ex);
      // On a parse failure the values collected so far are returned. For example, "50,x,90" yields
      // [50].
      return arrPerntileValuesList;
    }
  }
}
