package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.gui.client.Percentile.PercentileTimer;
import java.util.HashMap;
import java.util.Timer;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class GraphPanelUtils {
    private static String className = "GraphPanelUtils";

   /**
    * Turns on the default set of graph-panel menu items; time series and, in some cases, scale
    * items are turned off. Each item is checked for null, except the sub-items named below. The
    * first exception is logged and leaves the remaining items unchanged.
    */
   public static void enableDisableDefaultMenu(GraphPanel graphPanel) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "enableDisableDefaultMenu", "", "", "Method Called.");

      if (graphPanel == null || graphPanel.graphPanelMenu == null) return;

      //enable - disable menu item for percentile - slab count
      if (graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

      //enable - disable menu item for percentile - slab count
      if (graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

      //enable - disable menu item for bar chart
      if (graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
     
        // Only the parent bar-chart item is null-checked. These sub-items must exist whenever it
        // does.
        graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);

      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      
      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      
     
       //enable - disable menu item for pie chart
      if (graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null){
        graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
       
        
      }
      
    //enable - disable menu item for last value pie chart
      if (graphPanel.graphPanelMenu.lastValueToPieChart != null){
        // The guard tests the last-value pie menu, but the items enabled here are its sub-items,
        // which are not checked themselves.
        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
       
        
      }
      
      //enable - disable menu item for average value pie chart
      if (graphPanel.graphPanelMenu.averageValueToPieChart != null) {
        
     
        // The guard tests the average-value pie menu, but the items enabled here are its
        // sub-items, which are not checked themselves.
        graphPanel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }
      
      
      //enable - disable menu item for change granularity
      if (graphPanel.graphPanelMenu.changeGranularityMenu != null)
        graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(true);

      //enable - disable menu item for overlap on same graph
      if (graphPanel.graphPanelMenu.baselineTrackingMenuItem != null)
        graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);
      // Runs whether or not the baseline tracking item exists.
      graphPanel.phaseMarkerIfBaseLineTrackingNotEnable();

      //enable - disable menu item for x Axis Time
      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null)
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);

      //enable - disable menu item for Scale
      if (graphPanel.getPanelGraphProperties().length > 1) {
        if (graphPanel.graphPanelMenu.ScaleMenu != null)
          graphPanel.graphPanelMenu.ScaleMenu.setEnabled(true);

        // Per-graph scale adjustment requires separate scales on this panel and scale support in
        // the lower pane.
        if (!graphPanel .isSameScale && Start.lowerPane.isEnableScale())
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(true);
        else
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      } else { //case when only one graph is plotted
        if (graphPanel.graphPanelMenu.ScaleMenu != null)
          graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);

        if (graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      }

      //enable - disable menu item for last value on dial chart
      if (graphPanel.graphPanelMenu.lastValueToDialChart != null)
        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);

      //enable - disable menu item for average value on dial chart
      if (graphPanel.graphPanelMenu.averageValueToDialChart != null)
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);

      //enable - disable menu item for last value on dial graph chart
      if (graphPanel.graphPanelMenu.lastValueToDialGraphChart != null)
        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);

      //enable - disable menu item for average value on dial graph chart
      if (graphPanel.graphPanelMenu.averageValueToDialGraphChart != null)
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

      //time series
      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(false);

      if (graphPanel.graphPanelMenu.changeGraphToArea != null)
        graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(true);

      enableAllGraphMenuItemForTabularChart(graphPanel);

      //graph by avg|last
      graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "enableDisableDefaultMenu", "", "", "Exception - ", ex);
    }
  }

/**
 * Method setElpToolTipForPhaseMarkerMenu.
 *
 * @param elpSP String
 * @param elpEP String
 * @return String
 */
public static String setElpToolTipForPhaseMarkerMenu(String elpSP, String elpEP) {
    try {
      // "NA" is returned only on an exception. Null inputs are joined as the text "null".
      String elapsedToolTip = "NA";
      elapsedToolTip = elpSP + " - " + elpEP;
      return elapsedToolTip;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "setAbsToolTipForPhaseMarkerMenu", "", "", "Exception in setting tooltip", ex);
      return "NA";
    }
  }

  /**
   * Method genTitleAbs.
   *
   * @param elapsedTimeInMilliSecond String
   * @return String
   */
  public static String genTitleAbs(GraphPanel panel, String elapsedTimeInMilliSecond) {
    return GraphPanelUtils.genTitleAbs(panel, elapsedTimeInMilliSecond, null, null, false);
  }

  public static String genTitleAbs(GraphPanel panel, String elapsedTimeInMilliSecond, boolean isDateInfo) {
    return GraphPanelUtils.genTitleAbs(panel, elapsedTimeInMilliSecond, null, null, false);
  }

  /**
   * Resolves a tick value to the label shown on the axis. The input is either an "HH:MM:SS" string
   * or a plain millisecond count. Null formats fall back to "MM/dd/yy" and "HH:mm:ss". Any parse
   * or lookup failure is logged and yields "00:00:00".
   */
  public static String genTitleAbs(GraphPanel panel, String elapsedTimeInMilliSecond, String strElapsedDateformat, String strElapsedTimeformat, boolean isDateInfo) {
    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "genTitleAbs", "", "", "Method called strTime = " + elapsedTimeInMilliSecond);

      TestRunData trd = Start.rightPane.testRunData;
      if (strElapsedDateformat == null) {
        strElapsedDateformat = "MM/dd/yy";
      }
      if (strElapsedTimeformat == null) {
        strElapsedTimeformat = "HH:mm:ss";
      }
      PanelProperties pProp = panel.getPanelProperties();
      String strAbsoluteTimeOfCurrentElapsedTime = null;
      long elapsedTime = 0;//ielapsed time
      long timeDefferenceInTimeStampofTestRunDataAndAbsoluteTimeofCurrentElapsedTime = 0;
      if (ExecutionDateTime.isTimeString(elapsedTimeInMilliSecond) && ExecutionDateTime.isValidTimeFormatInHHMMSS(elapsedTimeInMilliSecond))
        elapsedTime = ExecutionDateTime.convertFormattedTimeToMillisecond(elapsedTimeInMilliSecond, ":");
      else
        elapsedTime = Long.parseLong(elapsedTimeInMilliSecond);
         // Elapsed view: partition type 0 or below, or baseline tracking, shows the raw elapsed
         // value. Otherwise the run start time is subtracted from it.
         if (panel.getPanelProperties().isElapsedTime()) {

        if (pProp.getRightPane().testRunData.getTestRun_Partition_Type() <= 0) {
          return ExecutionDateTime.convertTimeToFormattedString(elapsedTime, ":");
        }
        //Get AbsoluateStartTime time of tick value according to  (elapsedtime)

        if (pProp.isFlagBaselineTracking()) {
          return ExecutionDateTime.convertTimeToFormattedString(elapsedTime, ":");
        }
        // The run start string is parsed with the date and time formats joined by a space, in the
        // run's own time zone. It must therefore match that combined pattern.
        timeDefferenceInTimeStampofTestRunDataAndAbsoluteTimeofCurrentElapsedTime = ExecutionDateTime.convertFormattedDateToMilliscond(trd.trStartTime, strElapsedDateformat + " " + strElapsedTimeformat, trd.trTimeZone);
        strAbsoluteTimeOfCurrentElapsedTime = ExecutionDateTime.convertTimeToFormattedString(elapsedTime - timeDefferenceInTimeStampofTestRunDataAndAbsoluteTimeofCurrentElapsedTime, ":");
        return strAbsoluteTimeOfCurrentElapsedTime;
      } else {//Start Time
        // With partitions (type above 0) the value is already an absolute timestamp. Without them
        // it is an offset added to the run's start timestamp.
        if (pProp.getRightPane().testRunData.getTestRun_Partition_Type() > 0) {
          return ExecutionDateTime.convertDateTimeStampToFormattedString(elapsedTime, strElapsedDateformat + " " + strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
        } else
          if (isDateInfo) {
            return ExecutionDateTime.convertDateTimeStampToFormattedString(trd.trStartTimeStamp + elapsedTime, strElapsedDateformat + " " + strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
          } else {
            return ExecutionDateTime.convertDateTimeStampToFormattedString(trd.trStartTimeStamp + elapsedTime, strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
          }
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "genTitleAbs", "", "", "Exception", e);
    }
    return "00:00:00";
  }

  /**
 * Method setAbsToolTipForPhaseMarkerMenu.
 *
 * @param elpSP String
 * @param elpEP String
 * @return String
 */
public static String setAbsToolTipForPhaseMarkerMenu(String elpSP, String elpEP, GraphPanel panel) {
    // "NA" marks an unset start or end; that end is left as "NA" and not converted. Each converted
    // title is split on spaces and only the second token is kept. A title with no space leaves
    // that end as "NA".
    try {
      String absToolTip = "NA";
      String absSP = "NA", absEP = "NA";
      String tras1[];

      if (!elpSP.trim().equals("NA")) {
        tras1 = rptUtilsBean.strToArrayData(genTitleAbs(panel,"" + rptUtilsBean.convStrToMilliSec(elpSP.trim())), " ");
        if (tras1 != null && tras1.length > 1) {
          absSP = tras1[1];
        }
      }
      if (!elpEP.trim().equals("NA")) {
        tras1 = rptUtilsBean.strToArrayData(genTitleAbs(panel,"" + rptUtilsBean.convStrToMilliSec(elpEP.trim())), " ");
        if (tras1 != null && tras1.length > 1) {
          absEP = tras1[1];
        }
      }

      absToolTip = absSP + " - " + absEP;
      return absToolTip;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "setAbsToolTipForPhaseMarkerMenu", "", "", "Exception in setting tooltip", ex);
      return "NA";
    }
  }

  /**
   * Method isTestRunOver.
   * @return boolean
   */
  public static boolean isTestRunOver() {
    // False when no test run is loaded or when the check throws.
    try {
      if(Start.rightPane.testRunData == null)
      {
        return false;
      }
      else 
        return Start.rightPane.testRunData.isTestRunIsOver();
      
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isTestRunOver", "", "", "Exception - ", ex);
    }
    return false;
  }

  /**
   * Method startThreadToUpdatePercentileGraphs.
   * @param _debug int
   */
  public static void startThreadToUpdatePercentileGraphs(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "Method Called.");

      PercentileTimer percentileTimer = new PercentileTimer(_debug);
      Start.isPercentileGraphUpdateThreadRunning = true;

      // Non-daemon timer, so a pending schedule keeps the JVM alive until the timer is cancelled.
      Start.timerForPercentile = new Timer(false);

      // A cancelled timer makes the scheduleAtFixedRate call below throw IllegalStateException.
      // The catch logs it, so no refresh is ever scheduled for a finished run.
      if (isTestRunOver()) {
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "Test Run is over. Going to cancel thread.");
        Start.timerForPercentile.cancel();
      }

      int percentileGraphRefreshInterval = PercentileGraphUtils.getPercentileGraphRefreshIntervalTime(); //in minutes

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "percentileGraphRefreshInterval = " + percentileGraphRefreshInterval);

      // Minutes to milliseconds, e.g. 5 becomes 300000. The period must be positive, or
      // scheduleAtFixedRate throws IllegalArgumentException, which is caught and logged.
      percentileGraphRefreshInterval = percentileGraphRefreshInterval * 60 * 1000; //convert to milliseconds

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "schedule thread after miliseconds = " + percentileGraphRefreshInterval);

      // Zero initial delay, so the first refresh runs at once.
      Start.timerForPercentile.scheduleAtFixedRate(percentileTimer, 0, percentileGraphRefreshInterval);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "startThreadToUpdatePercentileGraphs", "", "", "Exception - ", ex);
    }
  }

  /**
   * Method startThreadToUpdateSlabCountGraphs.
   * @param _debug int
   */
  public static void startThreadToUpdateSlabCountGraphs(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "Method Called.");

      PercentileTimer percentileTimer = new PercentileTimer(_debug);
      Start.isSlabCountGraphUpdateThreadRunning = true;

      // Uses the same PercentileTimer task and the same refresh interval as the percentile thread,
      // on its own timer.
      Start.timerForSlabCount = new Timer(false);

      // Same rule as for percentile: cancelling first makes the schedule call fail and be logged,
      // so nothing runs.
      if (isTestRunOver()) {
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "Test Run is over. Going to cancel thread.");
        Start.timerForSlabCount.cancel();
      }

      int percentileGraphRefreshInterval = PercentileGraphUtils.getPercentileGraphRefreshIntervalTime(); //in minutes

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "percentileGraphRefreshInterval = " + percentileGraphRefreshInterval);

      percentileGraphRefreshInterval = percentileGraphRefreshInterval * 60 * 1000; //convert to milliseconds

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "schedule thread after miliseconds = " + percentileGraphRefreshInterval);

      Start.timerForSlabCount.scheduleAtFixedRate(percentileTimer, 0, percentileGraphRefreshInterval);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "startThreadToUpdatePercentileGraphs", "", "", "Exception - ", ex);
    }
  }

  /**
   * Method updatePercentileGraph.
   * @param _debug int
   */
  public static void updatePercentileGraph(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "updatePercentileGraph", "", "", "Method Called.");

      // Null panel slots are skipped. Only the first percentile panel found triggers a request,
      // and that request carries the active panel number rather than the index of the panel that
      // matched.
      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graposition = Start.rightPane.graphPanel[i];
        if (graposition == null)
          continue;

        PanelProperties panelProperties = graposition.getPanelProperties();

        if (panelProperties.isPercentile()) {
          // Type byte 0 is the percentile request; the slab-count path sends 1.
          new PercentileRequestHandler(true, Start.rightPane.activePanelNumber, _debug, (byte) 0,panelProperties.getCompareInfoObject());
          return;
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "updatePercentileGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Method updateSlabCountGraph.
   * @param _debug int
   */
  public static void updateSlabCountGraph(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "updateSlabCountGraph", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graposition = Start.rightPane.graphPanel[i];
        if (graposition == null)
          continue;

        PanelProperties panelProperties = graposition.getPanelProperties();

        if (panelProperties.isSlabCount()) {
          // Type byte 1 is the slab-count request; the percentile path sends 0.
          new PercentileRequestHandler(true, Start.rightPane.activePanelNumber, _debug, (byte) 1,panelProperties.getCompareInfoObject());
          return;
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "updateSlabCountGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Method isPercentileAvail.
   * @param _debug int
   * @return boolean
   */
  public static boolean isPercentileAvail(int _debug) {
    // True as soon as one non-null panel is in percentile mode. False when there are no panels or
    // on any exception.
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isPercentileAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isPercentile())
          return true;
      }

      return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isPercentileAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  /**
   * Method isSlabCountAvail.
   * @param _debug int
   * @return boolean
   */
  public static boolean isSlabCountAvail(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isSlabCountAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isSlabCount())
          return true;
      }

      return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isSlabCountAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  /**
   * Method isBarChartAvail.
   * @param _debug int
   * @return boolean
   */
  public static boolean isBarChartAvail(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isBarAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isBarChart())
          return true;
      }

      return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isBarAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  /**
   * Method isStackedBarChartAvail.
   * @param _debug int
   * @return boolean
   */
  public static boolean isStackedBarChartAvail(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isStackedBarAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isStackedBarChart())
          return true;
      }

      return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isStackedBarAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  /**
   * Method isStackedAreaChartAvail.
   * @param _debug int
   * @return boolean
   */
  public static boolean isStackedAreaChartAvail(int _debug) {
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isStackedAreaChartAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isStackedAreaChart())
          return true;
      }

      return false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isStackedAreaAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  /**
   * @param _debug int
   * @return boolean
   */
  public static boolean isCompareGraphsAvail(int _debug) {
    // Baseline tracking on any non-null panel counts as a compare graph.
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "isCompareGraphsAvail", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graphPanel = Start.rightPane.graphPanel[i];
        if (graphPanel == null)
          continue;

        if (graphPanel.getPanelProperties().isFlagBaselineTracking())
          return true;
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isCompareGraphsAvail", "", "", "Exception - ", ex);
    }

    return false;
  }

  
  public static boolean isOnlineTest() {
    try {
      // Case-insensitive match. A null view mode throws inside the try, and the method returns
      // false.
      return (Start.testViewMode.equalsIgnoreCase("online") ? true : false);
    } catch (Exception e) {
      Log.errorLog(className, "isOnlineTest", "", "", "Exception - " + e);
    }
    return false;
  }

  public static String getPercentileDDRArguments(PanelProperties panelProperties, PanelGraphProperties panelGraphProperties,int startPercentile,int endPercentile) {
    try {
      String dde_Mode = panelProperties.getPanelDataType();
      TimeBasedTestRunData timeBasedTestRunData = null;
      String arguments = "", strResponseTime1, strResponseTime2;

      // Data views without time-based run data fall back to the default view.
      if (Start.rightPane.testRunData.hMapTimeBasedTestRunData.containsKey(dde_Mode) == false)
        dde_Mode = Start.defaultExecutionDataView;
      int endPrcntl;
      int startPrcntl;
      endPrcntl=endPercentile;
      startPrcntl=startPercentile;
      // Indices outside 0..99 are clamped: an end percentile of 150 or -1 becomes 100, and a start
      // of -5 or 100 becomes 0.
      if (endPrcntl >= 100 || endPrcntl < 0){endPrcntl = 100;}
      if (startPrcntl >= 100 || startPrcntl < 0){ startPrcntl = 0;}
      timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dde_Mode);
      if(timeBasedTestRunData == null) {
        Log.errorLog(className, "getPercentileDDRArguments", "", "", "timeBasedTestRunData is null.");
        return "";
      }

      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

      // The lookup key uses 0, no extra key part and "CONTROLLER". It only finds data stored under
      // those same values.
      PercentileDataKey percentileDataKey = new PercentileDataKey(0, dde_Mode, graphUniqueKeyDTO, null, false,"CONTROLLER");
      HashMap hMapPercentileData = timeBasedTestRunData.getPercentileDataMap();

      if(hMapPercentileData == null) {
        Log.errorLog(className, "getPercentileDDRArguments", "", "", "percentileDataMap is null for " + percentileDataKey);
        return "";
      }
      PercentileInfo percentileInfo = (PercentileInfo) hMapPercentileData.get(percentileDataKey);
      if(percentileInfo == null){
        Log.errorLog(className, "openDrillDownReportFromDashBoard", "", "", "percentileInfo is null for percentileDataKey = " + percentileDataKey);
        return "";
      }
      double [] arrPercentileData = percentileInfo.getArrPercentileData(); 
      // Response-time bounds are built only in continuous mode or on a zoomed panel; in every
      // other case the result is an empty string.
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() ||panelProperties.isZoomed()){
        // A one-element array holds no per-percentile values, so no bounds are added.
        if(arrPercentileData.length == 1 && arrPercentileData.length<101){
          return arguments;
        }else{
          // The branch tests use the raw arguments, but the array indices use the clamped values.
          if(startPercentile >= 1 && endPercentile <= 10) {
            strResponseTime1="NA";
            // A range inside 1..10 sends only an upper bound, taken from index 10. Each value is
            // scaled by 1000 and truncated, e.g. 0.2537 becomes 253.
            strResponseTime2=""+(long)((arrPercentileData[10])*1000); 
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          } else if(startPercentile >= 1 && endPercentile == 100) {
            strResponseTime1=""+(long)((arrPercentileData[startPrcntl])*1000); 
            strResponseTime2="NA";
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          } else {
            strResponseTime1=""+(long)((arrPercentileData[startPrcntl])*1000); 
            // Index 100 needs at least 101 entries. A shorter array throws, the exception is
            // logged, and an empty string is returned.
            strResponseTime2=""+(long)((arrPercentileData[endPrcntl])*1000);
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          }}}
      return arguments;
   
    } catch (Exception e) {
      Log.errorLog(className, "getPercentileDDRArguments", "", "", "Exception - " + e);
    }
    return "";
  }
}
