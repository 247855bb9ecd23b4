/*
 * Sets which popup-menu items each graph panel enables for its current chart mode, turns elapsed
 * times into title and tooltip text, schedules the timers that refresh percentile and slab-count
 * graphs, and builds drill-down arguments from cached percentile data. A second group, used
 * through an instance, builds zoomed time-based data in one of two ways: it slices the panel's
 * zoom cache by timestamp, or it asks the dashboard server servlet for data and merges the reply
 * into the cached slice. Most state lives in static fields of Start (right pane, test run data,
 * view mode, debug level, timers) and in each panel's PanelProperties and menu, which these
 * methods read and overwrite in place. Several menu methods end by calling the scale,
 * derived-category, tabular or compare helpers, so when two of them touch the same item, the one
 * that runs last wins. Most methods catch their own exceptions, log them and return a neutral
 * value such as false, an empty string or null.
 */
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
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.PartitionInfoUtils;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JOptionPane;
import pac1.Bean.GraphName.GraphNames;


/**
 * The zoom-data methods and their private helpers are instance methods, so callers need an
 * instance to use them; they share the arrGraphUniqueKeyDTO field of that instance. Every other
 * method is static and works only on the panel passed in and on Start's static state.
 */
public class GraphPanelUtils {
    /**
     * Used as the class tag in every log call, so log lines from all methods can be filtered by
     * it.
     */
    private static String className = "GraphPanelUtils";

   /**
    * Puts a panel's popup menu into its default state. Nearly every chart-switch item is enabled,
    * the switch to time series is disabled, and the scale items depend on how many graphs the
    * panel shows. A null panel or menu returns at once. Any other failure is logged, and every
    * item set before the failing step keeps its new state.
    */
   public static void enableDisableDefaultMenu(GraphPanel graphPanel) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "enableDisableDefaultMenu", "", "", "Method Called.");

      // Guard clause: without a panel or a menu there is nothing to set, and none of the later
      // steps would be safe to run.
      if (graphPanel == null || graphPanel.graphPanelMenu == null) return;

      //enable - disable menu item for percentile - slab count
      if (graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

      //enable - disable menu item for percentile - slab count
      if (graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
        graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

      //enable - disable menu item for bar chart
      if (graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
        // The four average-value sub-items are reached only through the bar-chart item's null
        // check, so they must exist whenever that item does. A null one would throw here, and the
        // catch would then skip every later item in this method.
        graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
     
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
        // The last-value pie sub-items follow the same rule: only the parent item
        // lastValueToPieChart is checked for null, not the four children it guards.
        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
       
        
      }
      
      //enable - disable menu item for average value pie chart
      if (graphPanel.graphPanelMenu.averageValueToPieChart != null) {
        
     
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
      // Called right after the baseline item is enabled, so the panel can set its phase-marker
      // items with that state in place. What it changes is decided inside the panel, not here.
      graphPanel.phaseMarkerIfBaseLineTrackingNotEnable();

      //enable - disable menu item for x Axis Time
      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null)
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);

      //enable - disable menu item for Scale
      if (graphPanel.getPanelGraphProperties().length > 1) {
        if (graphPanel.graphPanelMenu.ScaleMenu != null)
          graphPanel.graphPanelMenu.ScaleMenu.setEnabled(true);

        // Per-graph adjustment needs both separate axes (isSameScale false) and the lower pane's
        // scale switch. In this branch the adjust item is used without a null check, unlike in the
        // one-graph branch below.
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

      // Resets the whole tabular-graph submenu to enabled. The tabular switch itself is still
      // turned off for min/max panels and for panel type 21.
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
    // Joins the two elapsed endpoints into one tooltip, for example "00:05:00" and "00:12:30" give
    // "00:05:00 - 00:12:30". String concatenation turns a null argument into the text null instead
    // of throwing, so a null endpoint shows up as null in the tooltip.
    try {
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
    // Same as the full form with the default date and time patterns and isDateInfo false. A
    // non-partitioned run in absolute mode therefore gets a label with the time only.
    return GraphPanelUtils.genTitleAbs(panel, elapsedTimeInMilliSecond, null, null, false);
  }

  /**
   * Lets the caller include the date in a non-partitioned absolute label, still with the default
   * patterns.
   */
  public static String genTitleAbs(GraphPanel panel, String elapsedTimeInMilliSecond, boolean isDateInfo) {
    return GraphPanelUtils.genTitleAbs(panel, elapsedTimeInMilliSecond, null, null, isDateInfo);
  }

  /**
   * Turns one x-axis value into label text. The value is either HH:MM:SS text or a plain
   * millisecond count. In elapsed mode the result is a duration; in absolute mode it is a clock
   * reading in the run's time zone. Partitioned runs (partition type above 0) are treated as
   * holding absolute timestamps: elapsed mode subtracts the run start, and absolute mode formats
   * the value as it is. Other runs are treated as holding offsets from the run start, so absolute
   * mode adds trStartTimeStamp. Any failure, such as text that cannot be parsed, yields
   * "00:00:00".
   */
  public static String genTitleAbs(GraphPanel panel, String elapsedTimeInMilliSecond, String strElapsedDateformat, String strElapsedTimeformat, boolean isDateInfo) {
    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "genTitleAbs", "", "", "Method called strTime = " + elapsedTimeInMilliSecond);

      TestRunData trd = Start.rightPane.testRunData;
      // A null pattern falls back to month/day/two-digit year for the date and 24-hour time for
      // the clock. Wherever a date is wanted, the two patterns are joined with a single space.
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
      // Text that passes both time checks is read as hours, minutes and seconds, so "01:02:03"
      // becomes 3,723,000 ms. Anything else must parse as a long. "1.5" or "abc" throws
      // NumberFormatException, and the method then returns "00:00:00".
      if (ExecutionDateTime.isTimeString(elapsedTimeInMilliSecond) && ExecutionDateTime.isValidTimeFormatInHHMMSS(elapsedTimeInMilliSecond))
        elapsedTime = ExecutionDateTime.convertFormattedTimeToMillisecond(elapsedTimeInMilliSecond, ":");
      else
        elapsedTime = Long.parseLong(elapsedTimeInMilliSecond);
         if (panel.getPanelProperties().isElapsedTime()) {

        // Non-partitioned runs already hold elapsed offsets, so the value is formatted directly as
        // a duration.
        if (pProp.getRightPane().testRunData.getTestRun_Partition_Type() <= 0) {
          return ExecutionDateTime.convertTimeToFormattedString(elapsedTime, ":");
        }
        //Get AbsoluateStartTime time of tick value according to  (elapsedtime)

        if (pProp.isFlagBaselineTracking()) {
          // Baseline-tracking panels also show the raw value as a duration and skip the run-start
          // subtraction below.
          return ExecutionDateTime.convertTimeToFormattedString(elapsedTime, ":");
        }
        // Partitioned run: the stored run-start text is parsed with the same date-time pattern and
        // time zone, then subtracted. For example, a value 90,000 ms after that start becomes the
        // formatted duration of 90 seconds. Custom patterns passed in must therefore also match
        // how trStartTime is stored; otherwise the parse fails and the label falls back to
        // "00:00:00".
        timeDefferenceInTimeStampofTestRunDataAndAbsoluteTimeofCurrentElapsedTime = ExecutionDateTime.convertFormattedDateToMilliscond(trd.trStartTime, strElapsedDateformat + " " + strElapsedTimeformat, trd.trTimeZone);
        strAbsoluteTimeOfCurrentElapsedTime = ExecutionDateTime.convertTimeToFormattedString(elapsedTime - timeDefferenceInTimeStampofTestRunDataAndAbsoluteTimeofCurrentElapsedTime, ":");
        return strAbsoluteTimeOfCurrentElapsedTime;
      } else {//Start Time
        // Absolute labels for partitioned runs treat the value as a timestamp and always include
        // the date, whatever isDateInfo says.
        if (pProp.getRightPane().testRunData.getTestRun_Partition_Type() > 0) {
          return ExecutionDateTime.convertDateTimeStampToFormattedString(elapsedTime, strElapsedDateformat + " " + strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
        } else
          if (isDateInfo) {
            // Non-partitioned absolute labels add the value to the run's start timestamp. For
            // example, 60,000 gives the clock time one minute after the start. isDateInfo decides
            // whether the date part is included.
            return ExecutionDateTime.convertDateTimeStampToFormattedString(trd.trStartTimeStamp + elapsedTime, strElapsedDateformat + " " + strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
          } else {
            return ExecutionDateTime.convertDateTimeStampToFormattedString(trd.trStartTimeStamp + elapsedTime, strElapsedTimeformat, pProp.getRightPane().testRunData.trTimeZone);
          }
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "genTitleAbs", "", "", "Exception", e);
    }
    // Reached only after an exception, since every branch above returns.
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
    // Builds an absolute-time tooltip for a phase. Each elapsed endpoint is run through
    // genTitleAbs, and only the second space-separated piece of the result is kept. That piece
    // exists only when genTitleAbs adds a date, which happens for partitioned runs in absolute
    // mode; in the other modes the label has no space and that endpoint stays "NA". An endpoint of
    // exactly "NA" after trimming is skipped. A null endpoint throws, and the whole tooltip
    // becomes "NA".
    try {
      String absToolTip = "NA";
      String absSP = "NA", absEP = "NA";
      String absTitleParts[];

      if (!elpSP.trim().equals("NA")) {
        // For example, an endpoint of "00:10:00" is turned into milliseconds, formatted as a date
        // and a time separated by a space, and the time piece becomes absSP.
        absTitleParts = rptUtilsBean.strToArrayData(genTitleAbs(panel,"" + rptUtilsBean.convStrToMilliSec(elpSP.trim())), " ");
        if (absTitleParts != null && absTitleParts.length > 1) {
          absSP = absTitleParts[1];
        }
      }
      if (!elpEP.trim().equals("NA")) {
        absTitleParts = rptUtilsBean.strToArrayData(genTitleAbs(panel,"" + rptUtilsBean.convStrToMilliSec(elpEP.trim())), " ");
        if (absTitleParts != null && absTitleParts.length > 1) {
          absEP = absTitleParts[1];
        }
      }

      // The result always has the form start - end, with "NA" in place of any endpoint that was
      // skipped or had no time piece.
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
    // With no test run data loaded, the run counts as not over. Any exception, such as a missing
    // right pane, also yields false.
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
    // Starts a repeating refresh of percentile graphs on a new java.util.Timer whose thread is not
    // a daemon, so it keeps running until it is cancelled. The first run starts immediately (delay
    // 0), and later runs follow the configured interval.
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "Method Called.");

      // One timer task is created per call. The running flag is set before anything can fail, so
      // it stays true even if scheduling fails below.
      PercentileTimer percentileTimer = new PercentileTimer(_debug);
      Start.isPercentileGraphUpdateThreadRunning = true;

      // Any earlier Start.timerForPercentile is replaced here without being cancelled, so callers
      // must cancel it first or two refresh threads will run.
      Start.timerForPercentile = new Timer(false);

      // For a finished run the new timer is cancelled at once. Scheduling on a cancelled
      // java.util.Timer then throws IllegalStateException, which the catch logs, so no refresh
      // ever runs.
      if (isTestRunOver()) {
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "Test Run is over. Going to cancel thread.");
        Start.timerForPercentile.cancel();
      }

      int percentileGraphRefreshInterval = PercentileGraphUtils.getPercentileGraphRefreshIntervalTime(); //in minutes

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "percentileGraphRefreshInterval = " + percentileGraphRefreshInterval);

      // Converts minutes to milliseconds in int arithmetic: 5 minutes gives 300,000 ms. Values
      // above about 35,791 minutes overflow int. A zero or negative period makes
      // scheduleAtFixedRate throw IllegalArgumentException, which is logged.
      percentileGraphRefreshInterval = percentileGraphRefreshInterval * 60 * 1000; //convert to milliseconds

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdatePercentileGraphs", "", "", "schedule thread after miliseconds = " + percentileGraphRefreshInterval);

      // Fixed-rate scheduling keeps runs on the interval grid, so after a slow run the timer may
      // fire the next runs back to back to catch up.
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
    // Same scheduling as the percentile version, but with the slab-count running flag and
    // Start.timerForSlabCount. It also uses a PercentileTimer task and the percentile refresh
    // interval.
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "Method Called.");

      PercentileTimer percentileTimer = new PercentileTimer(_debug);
      Start.isSlabCountGraphUpdateThreadRunning = true;

      // As in the percentile version, an older slab-count timer is overwritten here without being
      // cancelled.
      Start.timerForSlabCount = new Timer(false);

      // For a finished run the cancel makes the later schedule call throw, so no slab-count
      // refresh is scheduled.
      if (isTestRunOver()) {
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "Test Run is over. Going to cancel thread.");
        Start.timerForSlabCount.cancel();
      }

      int percentileGraphRefreshInterval = PercentileGraphUtils.getPercentileGraphRefreshIntervalTime(); //in minutes

      if (_debug > 0)
        Log.debugLogAlways(className, "startThreadToUpdateSlabCountGraphs", "", "", "percentileGraphRefreshInterval = " + percentileGraphRefreshInterval);

      // For example, an interval of 2 minutes becomes 120,000 ms between refreshes.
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
    // Requests fresh percentile data when any panel among the first getGraphPanelNum slots is a
    // percentile panel. Only the first such panel is used, for its compare info. The request is
    // made once, for the active panel number rather than for the panel found.
    try {
      if (_debug > 0)
        Log.debugLogAlways(className, "updatePercentileGraph", "", "", "Method Called.");

      int totalPanels = Start.rightPane.getGraphPanelNum();
      for (int i = 0; i < totalPanels; i++) {
        GraphPanel graposition = Start.rightPane.graphPanel[i];
        // Empty slots in the panel array are skipped rather than ending the scan.
        if (graposition == null)
          continue;

        PanelProperties panelProperties = graposition.getPanelProperties();

        if (panelProperties.isPercentile()) {
          // Mode byte 0 selects percentile here, while updateSlabCountGraph passes 1. The handler
          // object is not kept, and the method returns right after the first match, so later
          // percentile panels do not trigger more requests.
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
    // Same scan as updatePercentileGraph, but it matches slab-count panels and sends mode byte 1.
    // Again only the first match and the active panel number are used.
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
    // True as soon as one non-null panel among the first getGraphPanelNum entries is in percentile
    // mode. No panels, only null panels, or an exception give false. The debug level comes from
    // the argument, not from Start.debugLevel.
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
    // Same scan as isPercentileAvail, testing the slab-count flag instead.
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
    // Same scan, testing the bar-chart flag; null slots are skipped and an exception gives false.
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
    // Same scan, testing the stacked-bar flag.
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
    // Same scan, testing the stacked-area flag.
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
    // True when any non-null panel has baseline tracking on. Unlike the other scans, the no-match
    // result and the exception result share the single false at the end.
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

  
  /**
   * The match ignores case, so "Online" and "ONLINE" both count. A null view mode throws, is
   * logged, and gives false. getTestViewMode and getTBTRDFromDashboardServer compare
   * case-sensitively instead.
   */
  public static boolean isOnlineTest() {
    try {
      return (Start.testViewMode.equalsIgnoreCase("online") ? true : false);
    } catch (Exception e) {
      Log.errorLog(className, "isOnlineTest", "", "", "Exception - " + e);
    }
    return false;
  }

  /**
   * Builds the response-time part of a drill-down query from the panel graph's cached percentile
   * array, as "&strResponseTime1=A&strResponseTime2=B", with "NA" for an open end. Values come
   * from the time-based data for the panel's data view, falling back to the default view when that
   * view is not loaded. Arguments are produced only for continuous-mode runs or zoomed panels. In
   * any other case, or when the data, map or entry is missing, the result is an empty string.
   */
  public static String getPercentileDDRArguments(PanelProperties panelProperties, PanelGraphProperties panelGraphProperties,int startPercentile,int endPercentile) {
    try {
      String dde_Mode = panelProperties.getPanelDataType();
      TimeBasedTestRunData timeBasedTestRunData = null;
      String arguments = "", strResponseTime1, strResponseTime2;

      // A view that is not loaded in the run's time-based map falls back to the default execution
      // view before the lookup.
      if (Start.rightPane.testRunData.hMapTimeBasedTestRunData.containsKey(dde_Mode) == false)
        dde_Mode = Start.defaultExecutionDataView;
      int endPrcntl;
      int startPrcntl;
      endPrcntl=endPercentile;
      startPrcntl=startPercentile;
      // Out-of-range percentiles are clamped into the array. An end of 100 or more, or below 0,
      // becomes 100; a start of 100 or more, or below 0, becomes 0. The branch tests below still
      // use the raw arguments, and only the indexes use these clamped copies.
      if (endPrcntl >= 100 || endPrcntl < 0){endPrcntl = 100;}
      if (startPrcntl >= 100 || startPrcntl < 0){ startPrcntl = 0;}
      timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dde_Mode);
      if(timeBasedTestRunData == null) {
        Log.errorLog(className, "getPercentileDDRArguments", "", "", "timeBasedTestRunData is null.");
        return "";
      }

      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

      // The lookup key is built from index 0, the view name, this graph's key, no extra key, false
      // and the "CONTROLLER" tag. A key that does not equal a stored one misses, and the method
      // then returns an empty string.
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
      // The array is indexed by percentile number, so reading index 100 needs at least 101
      // entries.
      double [] arrPercentileData = percentileInfo.getArrPercentileData(); 
      // Arguments are built only for continuous-mode runs or zoomed panels; in any other case the
      // empty initial value is returned.
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() ||panelProperties.isZoomed()){
        // A single value is not enough to index percentiles, so no arguments are added.
        if(arrPercentileData.length == 1 && arrPercentileData.length<101){
          return arguments;
        }else{
          // Low band (start at least 1, end at most 10): only an upper bound is sent, always taken
          // from index 10. For example, arrPercentileData[10] = 0.25 gives
          // "&strResponseTime1=NA&strResponseTime2=250". The value is scaled by 1000 and truncated
          // by the long cast.
          if(startPercentile >= 1 && endPercentile <= 10) {
            strResponseTime1="NA";
            strResponseTime2=""+(long)((arrPercentileData[10])*1000); 
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          } else if(startPercentile >= 1 && endPercentile == 100) {
            // Open top band (start at least 1, end exactly 100): only a lower bound is sent. For
            // example, start 95 with arrPercentileData[95] = 1.2 gives strResponseTime1=1200 and
            // strResponseTime2=NA.
            strResponseTime1=""+(long)((arrPercentileData[startPrcntl])*1000); 
            strResponseTime2="NA";
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          } else {
            // Every other case sends both bounds from the clamped indexes; for example, start 0
            // and end 90 read indexes 0 and 90. Start 0 with end 100 reads index 100. An array
            // shorter than the index read throws, and the catch returns an empty string.
            strResponseTime1=""+(long)((arrPercentileData[startPrcntl])*1000); 
            strResponseTime2=""+(long)((arrPercentileData[endPrcntl])*1000);
            arguments = "&strResponseTime1=" +strResponseTime1+ "&strResponseTime2=" + strResponseTime2;
          }}}
      return arguments;
   
    } catch (Exception e) {
      Log.errorLog(className, "getPercentileDDRArguments", "", "", "Exception - " + e);
    }
    return "";
  }

/**
 * Graph keys read from the source of the most recent zoom slice built by either slicing method on
 * this instance. They are copied onto the new zoomed object, and the field keeps whatever the last
 * call read.
 */
GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;

/**
 * Returns zoomed time-based data keyed by the request's map key, taking it from one of three
 * sources. If the panel has inactive graphs, those are fetched from the server, the rest are
 * sliced from the zoom cache, and the two are merged. Otherwise a non-empty zoom cache is sliced
 * locally. Otherwise all of the panel's graphs are fetched from the server. Any exception returns
 * null after a plain debug log that has no stack trace.
 */
public HashMap<String, TimeBasedTestRunData> getZoomTBTRDData(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
     Log.debugLogAlways(className, "getZoomTBTRDData", "", "", "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());

    StringBuffer errCode = new StringBuffer();
    TimeBasedTestRunData tempTimeBasedTestRunData = null;

    HashMap<String, TimeBasedTestRunData> hmTestRunDataType = new HashMap();

    // Inactive graphs are never served from the cache on this path; they always go through the
    // server call first.
    if(graphPanel.getInactiveGraphDTOs() != null && graphPanel.getInactiveGraphDTOs().length > 0)
    {
      tempTimeBasedTestRunData = getTBTRDFromDashboardServer(graphPanel, startTime, endTime, testRunDataType, isBaselineTracking, errCode);

      //Creating Zoom Data for the Last Activated Graphs.
      HashMap<String, TimeBasedTestRunData> hmTimeBasedTestRunData = createZoomDataFromLocalTBTRD(graphPanel, startTime, endTime, testRunDataType, zoomed, isBaselineTracking);

      // If the local slice fails and returns null, the get below throws and the whole call returns
      // null. When the cache already held this key, the returned map is the cache's own map, so
      // the merge and put below change cached data in place.
      String tempHMapKey = testRunDataType.getHMapKey();
      TimeBasedTestRunData tempTBTRDData1 = hmTimeBasedTestRunData.get(tempHMapKey);

      // The merge receives the server result first and the local slice second. The local slice
      // object is the one stored back under the key, so the merged content must end up in it. A
      // null server result is passed on as it is.
      MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, tempTimeBasedTestRunData, tempTBTRDData1);
      hmTimeBasedTestRunData.put(tempHMapKey, tempTBTRDData1);

      return hmTimeBasedTestRunData;
    }
    else if(graphPanel.getPanelProperties().getZoomedGraphData().size() > 0)
    {
      // Cache path: no server call is made. An empty map from getZoomedGraphData falls through to
      // the server path below, while a null map throws and returns null.
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getZoomTBTRDData", "", "", "Local Zoom Cache Data Available. Creating Zoom Data from Local TBTRD Cache. Start Time = " + startTime + ", End Time = " + endTime);

      //Creating Zoom Data from the local zoom cache of the panel.
      return createZoomDataFromLocalTBTRD(graphPanel, startTime, endTime, testRunDataType, zoomed, isBaselineTracking);
    }
    else
    {
      // Server path for all graphs. A failed fetch still yields a map that holds the key with a
      // null value rather than a null map, so callers must check the entry.
      tempTimeBasedTestRunData = getTBTRDFromDashboardServer(graphPanel, startTime, endTime, testRunDataType, isBaselineTracking, errCode);
      hmTestRunDataType.put(testRunDataType.getHMapKey(), tempTimeBasedTestRunData);

      return hmTestRunDataType;
    }
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "getZoomTBTRDData", "", "",  "Error in Getting Zoom Data From Dashboard Server. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}

/**
 * Sends one time-based data request for this panel to the dashboard server servlet and returns the
 * decoded reply. It returns null when the reply or its payload is missing or any step fails. The
 * request carries the test run, a granularity in seconds, the visible panel count, user, time
 * range, phase, progress interval, online and auto-activate flags, the graph keys and the data
 * type. Before sending, it may change the resolution text of the data type passed in.
 */
public TimeBasedTestRunData getTBTRDFromDashboardServer(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean isBaselineTracking, StringBuffer errCode)
{
  try
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. startTime = " + startTime + " ,endTime = " + endTime);

    // Taken before the request is built, so the profile log below covers building, sending and
    // decoding.
    long getDataFromServerStartTime = System.currentTimeMillis();
    DashboardServerServletClient servletClient = new DashboardServerServletClient(Start.debugLevel);
    DashboardDataRequestDTO dashboardDataRequestDTO = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
    // Start.testNum must be numeric; otherwise parseInt throws and the method returns null.
    dashboardDataRequestDTO.setTestRun(Integer.parseInt(Start.testNum));

    // A progress interval of 60,000 ms or more marks the resolution as minutes; the hour check
    // below can still override it.
    if(getProgressInterval() >= 60000)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Setting Resolution String to Minute.");

      testRunDataType.setResolutionString("Minute");
    }

    // The zoom flag is always true here. For partitioned runs with numeric start and end, the
    // granularity therefore follows the requested span; otherwise it is the progress interval in
    // seconds.
    int granularityToRun = getGranularity(true, startTime, endTime);

    // A granularity of 3600 seconds or more overrides any minute setting. For example, an interval
    // of 60,000 ms with a span that yields 3,600 s ends as Hour. An interval of 10,000 ms with a
    // granularity of 10 s leaves the resolution text unchanged.
    if(granularityToRun >= 3600)
    {
      if (Start.debugLevel > 0) 
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Setting Resolution String to Hour.");

      testRunDataType.setResolutionString("Hour");
    }

    dashboardDataRequestDTO.setGranularity(granularityToRun);

    boolean isAutoActivationOn = false;
    // Only the exact lowercase text "on" enables auto activation.
    if(Start.testAutoActivateMode.equals("on"))
      isAutoActivationOn = true;

    dashboardDataRequestDTO.setAutoActivateEnabled(isAutoActivationOn);

    dashboardDataRequestDTO.setNumPanels(getNumberOfVisiblePanels());
    dashboardDataRequestDTO.setUserName(getUserName());
    dashboardDataRequestDTO.setStartTime(startTime);
    dashboardDataRequestDTO.setEndTime(endTime);
    dashboardDataRequestDTO.setPhaseName(Start.selectedPhaseName);
    dashboardDataRequestDTO.setInterval(getProgressInterval());

    boolean isOnlineTest = false;
    // Only the exact lowercase "online" sets the online flag, unlike the case-insensitive
    // isOnlineTest.
    if(Start.testViewMode.equals("online"))
     isOnlineTest = true;

    dashboardDataRequestDTO.setTestOnline(isOnlineTest);

    PanelGraphProperties[] panelGraphPropertiesObj = graphPanel.getPanelGraphProperties();
    // Holds the keys of every graph on the panel in panel order. It is sent only when no graph is
    // inactive.
    GraphUniqueKeyDTO[] activeGraphs = new GraphUniqueKeyDTO[panelGraphPropertiesObj.length];
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Graphs on Panel = " + panelGraphPropertiesObj.length);

    GraphUniqueKeyDTO[] inactiveGraphs = graphPanel.getInactiveGraphDTOs();
    for(int i = 0; i< panelGraphPropertiesObj.length; i++)
    {
      activeGraphs[i] = panelGraphPropertiesObj[i].getGraphUniqueKeyDTO();
    }

    // With inactive graphs, only those are requested, and getZoomTBTRDData fills in the rest from
    // the cache. Otherwise every graph is requested.
    if(inactiveGraphs != null && inactiveGraphs.length > 0)
      dashboardDataRequestDTO.setArrActivateGraphs(inactiveGraphs); //Send only the Inactive Grphs.
    else
      dashboardDataRequestDTO.setArrActivateGraphs(activeGraphs); //Send all the graphs.

    PanelProperties panelPropertiesObj = graphPanel.getPanelProperties();

    dashboardDataRequestDTO.setTestRunDataTypeObj(testRunDataType);
    // The servlet path is resolved against Start.urlCodeBase. errCode is handed to the client, and
    // nothing here reads it back.
    DashboardDataRequestDTO returnDTO = (DashboardDataRequestDTO) servletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dashboardDataRequestDTO, errCode);
    if(returnDTO == null)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");

      return null;
    }

    byte[] bytes = null;
    TimeBasedTestRunData tempTimeBasedTestRunData = null;
    // A compressed reply carries the object as bytes, which the right pane decodes; otherwise the
    // object is taken from the reply directly.
    if(returnDTO.isCompressedObject())
    {
      tempTimeBasedTestRunData = Start.rightPane.getTimeBasedDataObjectFromBytes(returnDTO.getArrObjectInBytes());
    }
    else
    {
      tempTimeBasedTestRunData = returnDTO.getTimeBasedTRD();
    }

    if(tempTimeBasedTestRunData != null)
    {
      // The decoded object is attached to the current test run data and its graph names. A null
      // result returns null instead.
      tempTimeBasedTestRunData.setTestRunDataObj(Start.rightPane.testRunData);
      tempTimeBasedTestRunData.setGraphNamesObj(Start.rightPane.testRunData.graphNames);
    }
    else
    {
      if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");

      return null;
    }

    long getDataFromServerEndTime = System.currentTimeMillis();
    // Timing is logged only when both the profile mode and the debug level are above 0.
    if(Start.profileMode > 0)
    {
      long responseTime = getDataFromServerEndTime - getDataFromServerStartTime;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "",  "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(responseTime) + " Second(s)/ " + responseTime + " milliseconds.");
    }
    return tempTimeBasedTestRunData;
  }
  catch (Exception e)
  {
    Log.stackTraceLog(className, "getTBTRDFromDashboardServer", "", "",  "Error in Getting TBTRD from Dashboard Server. Key = " + testRunDataType.getHMapKey() + ". Exception - ", e);
    return null;
  }
}

/**
 * Cuts a zoom window out of the panel's zoom cache without a server call. It reads the last cache
 * entry and returns that entry's own map when it already has the requested key. Otherwise it
 * copies, into a new object stored under the key, the timestamps, sequence numbers and per-graph
 * min, max, count, sample and sum-of-squares values that fall in the window. Missing or empty
 * cache data, or any exception, returns null.
 */
public HashMap<String, TimeBasedTestRunData> createZoomDataFromLocalTBTRD(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "",  "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());

    TimeBasedTestRunData localTBTRD = null;
    HashMap<String, TimeBasedTestRunData> hmTimeBasedTestRunData = null;

    HashMap<String, HashMap<String, TimeBasedTestRunData>> zoneHashMap = graphPanel.getPanelProperties().getZoomedGraphData();
    Set set1 = zoneHashMap.entrySet();
    Iterator iter = set1.iterator();
    Map.Entry me1 = null;

    // Take the last entry of the zoom cache
    while (iter.hasNext())
    {
      me1 = (Map.Entry)iter.next();
    }

    // If the zoom cache is empty, the loop leaves me1 null and this line throws, so the method
    // returns null. The entry is the last one in the map's iteration order, which matches
    // insertion order only if the map is a LinkedHashMap.
    HashMap<String, TimeBasedTestRunData> hmTimeBasedDTO = (HashMap <String, TimeBasedTestRunData>)me1.getValue();
    if(hmTimeBasedDTO == null || hmTimeBasedDTO.size() == 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous Zoom Data.");

      return null;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "hmTimeBasedDTO = " + hmTimeBasedDTO);

    String zoomKey = testRunDataType.getHMapKey();

    // An exact key hit returns the cached map itself, not a copy, so callers that change the
    // result change the cache.
    if(hmTimeBasedDTO.containsKey(zoomKey))
    {
      return hmTimeBasedDTO;
    }
    else
    {
      hmTimeBasedTestRunData = new HashMap<String, TimeBasedTestRunData>();
      // A fresh object for the requested key, filled below from the cached data.
      localTBTRD = new TimeBasedTestRunData(Start.rightPane.testRunData, testRunDataType.getHMapKey(), testRunDataType);
    }

    // Get First entry in zoom cache
    Set keys = hmTimeBasedDTO.entrySet();
    Iterator zoomItr = keys.iterator();
    // The first entry's data is used as the source, whatever its key. With several entries, which
    // one comes first follows the map's iteration order.
    Map.Entry entry = (Map.Entry)zoomItr.next();

    // Get the TimeBasedTestRunData from the entry object
    TimeBasedTestRunData prevTestRunData = (TimeBasedTestRunData)entry.getValue();

    arrGraphUniqueKeyDTO = prevTestRunData.getArrGraphUniqueKeyDTO();

    // An empty source returns null instead of an empty slice.
    if(prevTestRunData != null && prevTestRunData.getDataItemCount() > 0)
    {
      long startTimeInMillies = 0, endTimeInMillies = 0;

      // check if we get time format, i.e hh:mm:ss
      if (ExecutionDateTime.isTimeString(startTime))
      {
       // Clock text is an offset from the run start, so both ends are moved onto the absolute
       // timestamps held in arrTimeStamp. Only startTime is tested, so endTime must use the same
       // form. For example, "00:01:00" and "00:02:00" become the run start plus 60,000 ms and plus
       // 120,000 ms.
       startTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
       endTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
      }
      else
      {
        // Otherwise both ends are read as absolute millisecond timestamps; text in any other form
        // throws, and the method returns null.
        startTimeInMillies = Long.parseLong(startTime);
        endTimeInMillies = Long.parseLong(endTime);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "",  "startTimeInMillies = " + startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies);

      int startIndex = 0, endIndex = 0, totalItemCount = 0;

      // Store the startIndex of the data in the data structure.
      for(int i = 0; i < prevTestRunData.getDataItemCount(); i++)
      {
        // startIndex is the first sample at or after the window start. If no such sample exists it
        // stays 0, so a start beyond all the data slices from the first sample.
        if(prevTestRunData.arrTimeStamp[i] >= startTimeInMillies)
        {
          startIndex = i;
          break;
        }
      }

      // Store the endIndex of the data in the data structure.
      for(int i = startIndex; i < prevTestRunData.getDataItemCount(); i++)
      {
        // endIndex is the first sample at or after the window end, so that sample is included in
        // the slice. If none is found it stays 0 and is replaced by the last index below.
        if(prevTestRunData.arrTimeStamp[i] >= endTimeInMillies)
        {
          endIndex = i;
          break;
        }
      }

      // Worked example: timestamps 1000, 2000, 3000, 4000 and 5000 with start 2500 and end 4000
      // give startIndex 2 and endIndex 3, so two samples (3000 and 4000) are copied. With end 9000
      // no end sample is found; endIndex becomes 4 and three samples are copied.
      if(prevTestRunData.getDataItemCount() > 0)
      {
        if(startIndex < 0)
          startIndex = 0;

        if(endIndex >= prevTestRunData.getDataItemCount())
          endIndex = prevTestRunData.getDataItemCount() - 1;

        // Zero is treated as not found, so a window ending at or before the first sample also
        // stretches to the last index. endIndex is therefore never below startIndex, and the count
        // is at least 1.
        if(endIndex <= 0)
          endIndex = prevTestRunData.getDataItemCount() - 1;
      }

      // The range is inclusive, so indexes 2 to 3 give 2 items.
      totalItemCount = endIndex - startIndex + 1;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Start Index = " + startIndex + ", End Index = " + endIndex + ", Total = " + totalItemCount);

      long arrLocalTimerStamps[] = new long[totalItemCount];
      double arrLocalSeqNumber[] = new double[totalItemCount];

      int currIndex = 0;
      
      //copy time stamp mapping from source to target
      for (int i = startIndex; i <= endIndex; i++, currIndex++) 
      {
        // Timestamps and sequence numbers are copied position by position into new arrays, so the
        // slice does not share these arrays with the cache.
        arrLocalTimerStamps[currIndex] = prevTestRunData.arrTimeStamp[i];
        arrLocalSeqNumber[currIndex] = prevTestRunData.arrSeqNumber[i];
      }

      LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTBTRDDTO = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();

      // Each graph in the source gets its own new DTO sized to the window. The LinkedHashMap keeps
      // the graphs in the source map's iteration order.
      Set<Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO>> gdtoItr = prevTestRunData.getHmTimeBasedDTO().entrySet();
      for(Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> gdto : gdtoItr)
      {
        currIndex = 0;
        //copy data from source to target
        GraphUniqueKeyDTO graphUniqueKeyDTOTemp = gdto.getKey();
        TimeBasedDTO timeBasedDTO = gdto.getValue();
        TimeBasedDTO localTimeBasedDTO = new TimeBasedDTO();
        localTimeBasedDTO.setGraphUniqueKeyDTO(graphUniqueKeyDTOTemp);
        // The DTO arrays are initialised for totalItemCount entries before the loop below writes
        // into them by index.
        localTimeBasedDTO.initTimeBasedDTO(totalItemCount, false, (byte) -1);
        for (int i = startIndex; i <= endIndex; i++, currIndex++) 
        {
          // Only these five series are copied for each sample; source index i maps to target index
          // i - startIndex.
          localTimeBasedDTO.getArrMinData()[currIndex] = timeBasedDTO.getArrMinData()[i];
          localTimeBasedDTO.getArrMaxData()[currIndex] = timeBasedDTO.getArrMaxData()[i];
          localTimeBasedDTO.getArrCountData()[currIndex] = timeBasedDTO.getArrCountData()[i];
          localTimeBasedDTO.getArrGraphSamplesData()[currIndex] = timeBasedDTO.getArrGraphSamplesData()[i];
          localTimeBasedDTO.getArrSumSqrData()[currIndex] = timeBasedDTO.getArrSumSqrData()[i];
        }
        hmTBTRDDTO.put(graphUniqueKeyDTOTemp, localTimeBasedDTO);
      }

      // currIndex equals totalItemCount here. The timestamp loop leaves it there, and each graph
      // loop resets and refills it, so the count is right even when there are no graphs.
      localTBTRD.setDataItemCount(currIndex);
      // The key array comes from the instance field read from the source, so it lists the source's
      // graphs.
      localTBTRD.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      localTBTRD.setHmTimeBasedDTO(hmTBTRDDTO);
      localTBTRD.arrSeqNumber = arrLocalSeqNumber;
      localTBTRD.arrTimeStamp = arrLocalTimerStamps;
      // The new slice is returned in a new map that holds only this key.
      hmTimeBasedTestRunData.put(testRunDataType.getHMapKey(), localTBTRD);

      if (Start.debugLevel > 1)
      {
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "HMapKey = " + testRunDataType.getHMapKey() + ", localTBTRD = " + localTBTRD);
        if (localTBTRD != null) localTBTRD.logInfo();
      }
    }
    else
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous zoomed TBTRD.");

      return null;
    }

    return hmTimeBasedTestRunData;
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Creating Zoom Data From Local TBTRD. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}

/**
 * Builds a zoom slice for derived graphs from the last zoom-cache entry and returns the object
 * itself rather than a map. The window and index rules are the same as in
 * createZoomDataFromLocalTBTRD, but there is no shortcut for a key that is already cached; a new
 * object is always built. Raw per-graph values are copied only for min/max panels or panel type
 * 21. DerivedDataUtils then fills in the derived series from the same index range.
 */
public TimeBasedTestRunData createDerivedZoomDataFromLocalTBTRD(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "",  "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());


    HashMap<String, HashMap<String, TimeBasedTestRunData>> zoneHashMap = graphPanel.getPanelProperties().getZoomedGraphData();
    Set set1 = zoneHashMap.entrySet();
    Iterator iter = set1.iterator();
    Map.Entry me1 = null;

    // Take the last entry of the zoom cache
    while (iter.hasNext())
    {
      me1 = (Map.Entry)iter.next();
    }

    // As in the non-derived version, an empty zoom cache leaves me1 null and this line throws, so
    // the method returns null.
    HashMap<String, TimeBasedTestRunData> hmTimeBasedDTO = (HashMap <String, TimeBasedTestRunData>)me1.getValue();
    if(hmTimeBasedDTO == null || hmTimeBasedDTO.size() == 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous Zoom Data.");

      return null;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "hmTimeBasedDTO = " + hmTimeBasedDTO);

    // Always a new object, so repeated calls for the same window build separate copies.
    TimeBasedTestRunData localTBTRD = new TimeBasedTestRunData(Start.rightPane.testRunData, testRunDataType.getHMapKey(), testRunDataType);

    // Get First entry in zoom cache
    Set keys = hmTimeBasedDTO.entrySet();
    Iterator zoomItr = keys.iterator();
    Map.Entry entry = (Map.Entry)zoomItr.next();

    // Get the TimeBasedTestRunData from the entry object
    TimeBasedTestRunData prevTestRunData = (TimeBasedTestRunData)entry.getValue();

    arrGraphUniqueKeyDTO = prevTestRunData.getArrGraphUniqueKeyDTO();

    if(prevTestRunData != null && prevTestRunData.getDataItemCount() > 0)
    {
      long startTimeInMillies = 0, endTimeInMillies = 0;

      // check if we get time format, i.e hh:mm:ss
      if (ExecutionDateTime.isTimeString(startTime))
      {
       // Clock-text ends are offsets from the run start and become absolute timestamps; only
       // startTime decides the form, so endTime must match it.
       startTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
       endTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
      }
      else
      {
        startTimeInMillies = Long.parseLong(startTime);
        endTimeInMillies = Long.parseLong(endTime);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "",  "startTimeInMillies = " + startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies);

      int startIndex = 0, endIndex = 0, totalItemCount = 0;

      // Store the startIndex of the data in the data structure.
      for(int i = 0; i < prevTestRunData.getDataItemCount(); i++)
      {
        // Same search as in the non-derived version: the first sample at or after the start, or 0
        // when there is none.
        if(prevTestRunData.arrTimeStamp[i] >= startTimeInMillies)
        {
          startIndex = i;
          break;
        }
      }

      // Store the endIndex of the data in the data structure.
      for(int i = startIndex; i < prevTestRunData.getDataItemCount(); i++)
      {
        // The first sample at or after the end is included. If none is found, endIndex is later
        // set to the last index.
        if(prevTestRunData.arrTimeStamp[i] >= endTimeInMillies)
        {
          endIndex = i;
          break;
        }
      }

      if(prevTestRunData.getDataItemCount() > 0)
      {
        if(startIndex < 0)
          startIndex = 0;

        if(endIndex >= prevTestRunData.getDataItemCount())
          endIndex = prevTestRunData.getDataItemCount() - 1;

        // A zero endIndex is widened to the last sample, so the slice always holds at least one
        // item.
        if(endIndex <= 0)
          endIndex = prevTestRunData.getDataItemCount() - 1;
      }

      DerivedDataUtils derivedDataUtils = new DerivedDataUtils();

      totalItemCount = endIndex - startIndex + 1;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Start Index = " + startIndex + ", End Index = " + endIndex + ", Total = " + totalItemCount);

      long arrLocalTimerStamps[] = new long[totalItemCount];
      double arrLocalSeqNumber[] = new double[totalItemCount];

      int currIndex = 0;

      //copy time stamp mapping from source to target
      for (int i = startIndex; i <= endIndex; i++, currIndex++)
      {
        arrLocalTimerStamps[currIndex] = prevTestRunData.arrTimeStamp[i];
        arrLocalSeqNumber[currIndex] = prevTestRunData.arrSeqNumber[i];
      }

      LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTBTRDDTO = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();

      // For other panels hmTBTRDDTO stays empty, so the slice holds timestamps and sequence
      // numbers but no raw graph series.
      if(graphPanel.getPanelProperties().isMinMaxShow() || graphPanel.getPanelProperties().getPanelType() == 21)
      {
        Set<Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO>> gdtoItr = prevTestRunData.getHmTimeBasedDTO().entrySet();
        for(Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> gdto : gdtoItr)
        {
          currIndex = 0;
          //copy data from source to target
          GraphUniqueKeyDTO graphUniqueKeyDTOTemp = gdto.getKey();
          TimeBasedDTO timeBasedDTO = gdto.getValue();
          TimeBasedDTO localTimeBasedDTO = new TimeBasedDTO();
          localTimeBasedDTO.setGraphUniqueKeyDTO(graphUniqueKeyDTOTemp);
          localTimeBasedDTO.initTimeBasedDTO(totalItemCount, false, (byte) -1);
          for (int i = startIndex; i <= endIndex; i++, currIndex++)
          {
            localTimeBasedDTO.getArrMinData()[currIndex] = timeBasedDTO.getArrMinData()[i];
            localTimeBasedDTO.getArrMaxData()[currIndex] = timeBasedDTO.getArrMaxData()[i];
            localTimeBasedDTO.getArrCountData()[currIndex] = timeBasedDTO.getArrCountData()[i];
            localTimeBasedDTO.getArrGraphSamplesData()[currIndex] = timeBasedDTO.getArrGraphSamplesData()[i];
            localTimeBasedDTO.getArrSumSqrData()[currIndex] = timeBasedDTO.getArrSumSqrData()[i];
          }
          hmTBTRDDTO.put(graphUniqueKeyDTOTemp, localTimeBasedDTO);
        }
      }
      // currIndex equals totalItemCount whether or not the copy block ran, because the timestamp
      // loop already advanced it.
      localTBTRD.setDataItemCount(currIndex);
      localTBTRD.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      localTBTRD.setHmTimeBasedDTO(hmTBTRDDTO);
      localTBTRD.arrSeqNumber = arrLocalSeqNumber;
      localTBTRD.arrTimeStamp = arrLocalTimerStamps;
      // The derived values are cut from the source with the same inclusive startIndex and
      // endIndex, so they stay aligned with the copied timestamps. The call runs after the
      // timestamp and key arrays are set on the target.
      derivedDataUtils.createZoomDataForDerivedFromLocalTBTRD(prevTestRunData, localTBTRD, startIndex, endIndex);

      if (Start.debugLevel > 1)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "HMapKey = " + testRunDataType.getHMapKey() + ", localTBTRD = " + localTBTRD);
        if (localTBTRD != null) localTBTRD.logInfo();
      }
      // Once all data is set, the slice's derived-data processor is pointed at the slice itself.
      localTBTRD.getDerivedDataProcessor().setTimeBasedTestRunData(localTBTRD);
    }
    else
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous zoomed TBTRD.");

      return null;
    }
    return localTBTRD;
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Creating Zoom Data From Local TBTRD. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}


/**
 * Describes what data to request for a panel: a data type code, a granularity in seconds, a
 * history period in minutes, the time range, whether actual time is off, and the zoom flag.
 * Baseline tracking always requests a range. Any failure returns null.
 */
public static TestRunDataType getTestRunDataTypeObj(GraphPanel graphPanel, String testStart, String testEnd, boolean zoomed, boolean isBaseLineTracking)
{
     try
     {
       int dataType;
       int timePeriod = -1;
       TestRunDataType trDataType = null;
       PanelProperties pp = graphPanel.getPanelProperties();

       // Data type: 0 for whole, 1 for last, 2 for range
       if(isBaseLineTracking)
         dataType = 2;
       else
       {    
         String panelDataType = pp.getPanelDataType();
         // Panel data type text that is null, empty or starts with "whole" in any case gives 0;
         // text starting with "last" gives 1; anything else gives 2.
         if (panelDataType == null || panelDataType.length() == 0 || panelDataType.toLowerCase().startsWith("whole"))
           dataType = 0;
         else if (panelDataType.toLowerCase().startsWith("last"))
           dataType = 1;
         else
           dataType = 2;
       }
       // Only the last-period type carries a period. A history count of 3,600,000 ms gives 60
       // minutes, and 90,000 ms gives 1 by integer division. The other types keep -1.
       if(dataType == 1)
         timePeriod =  pp.getHistoryCount() / 60000; //Convert from milli to minute.

       // The baseline flag is passed where getGranularity expects its zoom flag, so only baseline
       // requests on partitioned runs get a granularity based on the span.
       int granularity = getGranularity(isBaseLineTracking, testStart, testEnd);
       // noActual is true whenever the panel is not in elapsed-time mode.
       boolean noActual = !(pp.isElapsedTime());

       trDataType = new TestRunDataType(dataType, granularity, timePeriod, testStart, testEnd, noActual, zoomed);
       return trDataType; 
     }
     catch (Exception e)
     {
       Log.stackTraceLog(className, "getTestRunDataTypeObj", "", "", "Exception - ", e);
       return null;
     }
}


/**
 * Returns false for exactly "online" and true for any other text, including "Online". A null view
 * mode throws, is logged, and gives false.
 */
public boolean getTestViewMode()
{
  try
  {
    boolean isOnlineTest = true;
    if(Start.testViewMode.equals("online"))
     isOnlineTest = false;
    
    return isOnlineTest;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getTestViewMode", "", "", "Exception - ", e);
    return false;
  }
}

  /**
   * Continuous-mode runs always use the current test number, even when a baseline is asked for.
   * Otherwise a baseline request returns the right pane's baseline run. A non-numeric test number
   * or missing test data returns -1.
   */
  private int getTestRunNumber(boolean isBaseLine)
  {      
    try{
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode())
        return Integer.parseInt(Start.testNum);

      if(isBaseLine)
        return Start.rightPane.baseLineTR;
      else
        return Integer.parseInt(Start.testNum);
    }catch (Exception e){
      Log.stackTraceLog(className, "getTestRunNumber", "", "", "Exception - ", e);
    }
    return -1;
  }
 
  /**
   * Reports the right pane's panel count; if that cannot be read, it falls back to 9.
   */
  private int  getNumberOfVisiblePanels()
  {      
    try{
      return Start.rightPane.getGraphPanelNum();
    }catch (Exception e){
      Log.stackTraceLog(className, "", "", "", "", e);
    }
    return 9;
  }

  /**
  * Method for getting granularity from GUI when data is taken from server
  */
  public static int getGranularity(boolean isZoomed, String startTime, String endTime)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGranularity", "", "", "Method Called. isZoomed = " + isZoomed + " , startTime = " + startTime + " , endTime = " + endTime);

      Integer granularity = -1;
      Long resolution = -1L;
      // A run counts as partitioned when its partition type is above 0, the same test genTitleAbs
      // uses.
      boolean isParitioned = (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0);
      if(isZoomed && isParitioned)
      {
        // A start or end in clock-text form is not used as a span here, so the plain progress
        // interval is returned.
        if(!PartitionInfoUtils.isNumeric(startTime) || !PartitionInfoUtils.isNumeric(endTime))
        {
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "getGranularity", "", "", "Start time and end time are not numeric." + "Granularity = " + getProgressInterval()/1000);
          return getProgressInterval()/1000;
        }
        else
        {
          resolution = TestRunDataType.getResolutionBasedOnStartAndEndTime(Long.parseLong(startTime), Long.parseLong(endTime), getProgressInterval(), Start.debugLevel);
          // Milliseconds to seconds with truncation: a resolution of 60,000 gives 60, while 500
          // gives 0 and takes the fallback below.
          granularity = (int)(resolution/1000);
          
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getGranularity", "", "", "Method Called. resolution = " + resolution + " granularity = " + granularity);
            
          // A non-positive result falls back to the progress interval in seconds; for example, an
          // interval of 10,000 ms gives 10.
          if(granularity <= 0)
          {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "getGranularity", "", "", "granularity is = " + granularity + " so it may take time to take data from Server");
            granularity = getProgressInterval()/1000;
              
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "getGranularity", "", "", "Method Called. granularity = " + granularity);
          }
        }    
        return granularity;
      }
      else
      {
        return getProgressInterval()/1000;
      }      
    }catch (Exception e) {
      Log.stackTraceLog(className, "getGranularity", "", "", "Exception - ", e);
    }
    // Reached only after an exception. If the interval itself cannot be read, getProgressInterval
    // returns 10,000 ms and this gives 10.
    return (getProgressInterval()/1000);
  }  
  /**
   * Uses Start.userName, or a fixed default name when it is null or empty; the same default is
   * returned after an exception.
   */
  private String getUserName()
  {
    try{
      String uname = Start.userName;
      if (uname == null || uname.length() == 0) {
        uname = "netstorm";
      }
      return uname;
    }catch (Exception e) {
      Log.stackTraceLog(className, "getUserName", "", "", "Exception - ", e);
    }
    return "netstorm";
  }

  /**
  * Method returns progress interval in milliseconds
  */
  public static int getProgressInterval()
  {
    // Read from the right pane's graph names. If those cannot be read, the fixed fallback of
    // 10,000 ms is used, which makes getGranularity return 10.
    try
    {
      return Start.rightPane.getGraphNames().getInterval();
    }catch (Exception e) {
      Log.stackTraceLog(className, "getProgressInterval", "", "", "Exception - ", e);
    }
    return 10000;
  }

  /**
   * Returns a panel to a plain line state; the dual graph type picks the steps. Type 1 only
   * switches to time series. Type 3 clears same scale, switches and sets panel type 3. Types 4 and
   * 5 turn baseline tracking off, switch, and set the panel type to the same number. Type 6 turns
   * baseline off and switches. For none of these types, a dial panel is turned back into a line
   * chart. Every path then clears the dual type, the dial-from-derived flag and the three overlay
   * flags.
   */
  public static void makeGraphPanelEligibleToConvert(GraphPanel graphPanel, int debugLevel)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className,"makeGraphPanelEligibleToConvert", "", "", "Method Called.");
       
      PanelProperties panelProperties = graphPanel.getPanelProperties();
   
      if(panelProperties.getDualGraphType() == 1)
        graphPanel.changeToTimeSeriesGraph();
      else if(panelProperties.getDualGraphType() == 3)
      {
        // Separate scales are set before the switch, so the rebuilt time-series graph starts with
        // one axis per graph.
        graphPanel.isSameScale = false;
        graphPanel.changeToTimeSeriesGraph();
        panelProperties.setPanelType((byte) 3);
      }
      else if(panelProperties.getDualGraphType() == 4)
      {
        // Baseline tracking is cleared before the switch, so changeToTimeSeriesGraph sees it off.
        panelProperties.setFlagBaselineTracking(false);
        graphPanel.changeToTimeSeriesGraph();
        // The dual type set here is cleared to 0 at the end of the method, so only the panel type
        // keeps the value.
        panelProperties.setDualGraphType(4);
        panelProperties.setPanelType((byte) 4);
      }
      else if(panelProperties.getDualGraphType() == 5)
      {
        panelProperties.setFlagBaselineTracking(false);
        graphPanel.changeToTimeSeriesGraph();
        panelProperties.setDualGraphType(5);
        panelProperties.setPanelType((byte) 5);

      }
      else if(panelProperties.getDualGraphType() == 6)
      {
        panelProperties.setFlagBaselineTracking(false);
        graphPanel.changeToTimeSeriesGraph();
      }
      else if(graphPanel.getPanelProperties().isDialGraph())
      {  
        // The dial object is created on first use, so a dial panel that has none still gets a line
        // chart.
        if(graphPanel.dialGraphObj == null)
           graphPanel.dialGraphObj = new DialGraph(Start.rightPane);
        graphPanel.dialGraphObj.applyLineChart(false);
      }
      // Reached on every path, including panels with none of the listed types, so these flags are
      // cleared even on a plain panel.
      panelProperties.setDualGraphType(0);
      panelProperties.setDialFromDerived(false);
   
      graphPanel.flagOnOffOverlays = false; 
      graphPanel.flagOnOffThreadDumpOverlays = false; 
      graphPanel.flagOnOffUserNotesOverlays = false;     
    
    }catch(Exception e){
      Log.stackTraceLog(className,"makeGraphPanelEligibleToConvert", "", "", "Exception - ", e);
    } 
  }  

  /**
   * Empties one panel. Any special chart mode is first reset to a plain time-series graph with all
   * chart flags cleared. Then the baseline overlay, the dial line chart and the chosen series are
   * removed, and the panel is repainted. selectedSeries is used both as the series to remove and
   * as the index into the right pane's panel array.
   */
  public static void makeBlankPanel(GraphPanel graphPanel, int selectedSeries){
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"makeBlankPanel", "", "", "Method Called. panelNum = " + selectedSeries);
      PanelProperties panelProperties = graphPanel.getPanelProperties();

      // The flags are read before the reset below clears them. The later panel type 32 test relies
      // on this copy, not on the cleared property.
      int    dualGraphType          = panelProperties.getDualGraphType();
      boolean isDialFromDerived     = panelProperties.isDialFromDerived();
      byte    panelType             = panelProperties.getPanelType();
      boolean bar                   = panelProperties.isBar();
      boolean barChart              = panelProperties.isBarChart();
      boolean stackedBarChart       = panelProperties.isStackedBarChart();
      boolean stackedAreaChart      = panelProperties.isStackedAreaChart();
      boolean pieChart              = panelProperties.isPieChart();
      boolean percentile            = panelProperties.isPercentile();
      boolean slabCount             = panelProperties.isSlabCount();
  
      // Any non plain chart is first reset to a plain time series graph
      if(dualGraphType != 0 
      || isDialFromDerived
      || panelType == 6
      || bar
      || percentile
      || slabCount
      || barChart
      || stackedBarChart
      || stackedAreaChart
      || pieChart)
      {  
      
        if(bar){
          panelProperties.setBar(false);
          panelProperties.setPercentile(false);
        }

        if(barChart){
          panelProperties.setBarChart(false); 
          panelProperties.setPercentile(false);            
        }
      
        // Whatever mode triggered the reset, every chart flag is cleared. For example, a bar panel
        // that also had percentile set ends with both flags off.
        graphPanel.getPanelProperties().setPercentile(false);
        graphPanel.getPanelProperties().setSlabCount(false);
        
        graphPanel.getPanelProperties().setBarChart(false);
        graphPanel.getPanelProperties().setStackedAreaChart(false);
        graphPanel.getPanelProperties().setStackedBarChart(false);
        graphPanel.getPanelProperties().setPieChart(false);
       
        // Dual type, panel type and dial-from-derived are cleared before changeToTimeSeriesGraph
        // runs.
        graphPanel.getPanelProperties().setDualGraphType(0);

        graphPanel.getPanelProperties().setPanelType((byte) 0);
        graphPanel.getPanelProperties().setDialFromDerived(false);  
      
        graphPanel.flagOnOffOverlays = false; 
        graphPanel.flagOnOffThreadDumpOverlays = false; 
        graphPanel.flagOnOffUserNotesOverlays = false;     
            
        graphPanel.changeToTimeSeriesGraph();      
      }
   
      //Remove dual series
      if(panelProperties.isFlagBaselineTracking())
        graphPanel.unsetDataSetAndAxisForBaseline(1);
  
      // dialGraphObj is used without a null check. If a dial panel has none, the catch logs the
      // failure and the series is not removed.
      if(panelProperties.isDialGraph())
        graphPanel.dialGraphObj.applyLineChart(selectedSeries);
  
      graphPanel.removeSeries(selectedSeries);
      
      // Uses the panel type read at the start, since for special modes the live value was already
      // reset to 0 above.
      if(panelType == 32)
        Start.rightPane.graphPanel[selectedSeries].removeAll(); 
        
      // Only the last display panel, at index numDisplayGraphPanels - 1, gets its type reset here.
      if( selectedSeries == (Start.rightPane.numDisplayGraphPanels - 1))
        graphPanel.getPanelProperties().setPanelType((byte) 0);
        
      graphPanel.repaint();  
    }catch(Exception e){
      Log.stackTraceLog(className,"makeBlankPanel", "", "", "Exception - ", e);
    }
  }

  /**
   * Sets the menu for a percentile panel. The percentile switch, granularity and x-axis time are
   * disabled, while the other chart switches, the dial items and the geo-map items are enabled.
   * Refresh is enabled online, and the phase marker is disabled offline. Scale is disabled first
   * and then re-checked by enableDisableForScale. When baseline tracking is on, the compare rules
   * are applied last and override anything set earlier.
   */
  public static void enableDisableMenuForPercentile(GraphPanel graphPanel)
  {
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"enableDisableMenuForPercentile", "", "", "Method Called.");

      if(graphPanel == null || graphPanel.graphPanelMenu == null) return;

      // The online test ignores case, and refreshDataMenuItem is used without a null check.
      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.lastValueToPieChart != null) {
        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.averageValueToPieChart != null) {
        graphPanel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.detailPanel != null)
         graphPanel.graphPanelMenu.detailPanel.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.changeGranularityMenu != null)
         graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(false);
            
      // The phase marker is disabled only offline; online it is left as it was.
      if(Start.testViewMode.equals("offline") && graphPanel.graphPanelMenu.phaseMarkerMenu != null)            
         graphPanel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);

      if(graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(false);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.xAxisTimeMenu != null)
         graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      
      if(graphPanel.graphPanelMenu.changeGraphToArea != null)
      	 graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(true);
      // Switched off here and then recomputed from the graph count by the next call, so with two
      // or more graphs it ends enabled.
      if(graphPanel.graphPanelMenu.ScaleMenu != null)
         graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
      enableDisableForScale(graphPanel);
      if(graphPanel.graphPanelMenu.lastValueToDialChart != null)
         graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
       
      if(graphPanel.graphPanelMenu.averageValueToDialChart != null){
       graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.lastValueToDialGraphChart != null){
       graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
      }
          if(graphPanel.graphPanelMenu.averageValueToDialGraphChart != null){
       graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
      }
      graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      
      enableAllGraphMenuItemForTabularChart(graphPanel);
      // The compare rules run last and take precedence; for example, they turn the tabular switch
      // off again after it was enabled above.
      if(graphPanel.getPanelProperties().isFlagBaselineTracking())
        enableDisableMenuForCompare(graphPanel);
    }catch(Exception e){
      Log.stackTraceLog(className,"enableDisableMenuForPercentile", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Sets the menu for a geo-map panel. Of the two value items, panel type 15 leaves only the
   * average one enabled, and any other type leaves only the last-value one. Of the two color-band
   * items, only the one opposite to the current band is enabled. The other chart switches and the
   * tabular submenu are enabled.
   */
  public static void enableDisableMenuForGeoMap(GraphPanel graphPanel)
  {
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"enableDisableMenuForGeoMap", "", "", "Method Called.");
      
      if(graphPanel == null || graphPanel.graphPanelMenu == null) return;
      
      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
     
      // The geo-map switch is enabled even while the panel is a geo map.
      if(graphPanel.graphPanelMenu.rdoChangeGraphToGeoMap != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToGeoMap.setEnabled(true);
          
         
      // Example: panel type 15 disables last and enables average; panel type 0 does the reverse.
      if(graphPanel.getPanelProperties().getPanelType() == 15) {
      if(graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap != null)
          graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(false);
      if(graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap != null)
          graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      }
      else
      { 
      if(graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap != null)
          graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      if(graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap != null)
          graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(false);
      }
      
      // A red-to-green band enables only the green-to-red choice, and any other band enables only
      // red-to-green.
      if(graphPanel.getPanelProperties().isColorBandRedToGreen()){
        if(graphPanel.graphPanelMenu.colorBandGreenToRed != null)
          graphPanel.graphPanelMenu.colorBandGreenToRed.setEnabled(true); 
        if(graphPanel.graphPanelMenu.colorBandRedToGreen != null)
          graphPanel.graphPanelMenu.colorBandRedToGreen.setEnabled(false);
      }
      else{
        if(graphPanel.graphPanelMenu.colorBandRedToGreen != null)
          graphPanel.graphPanelMenu.colorBandRedToGreen.setEnabled(true);
        if(graphPanel.graphPanelMenu.colorBandGreenToRed != null)  
          graphPanel.graphPanelMenu.colorBandGreenToRed.setEnabled(false);
      }
      if(graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);  
      if(graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      
      enableAllGraphMenuItemForTabularChart(graphPanel);
    }catch (Exception e){
      Log.stackTraceLog(className,"enableDisableMenuForGeoMap", "", "", "Exception - ", e);  
    }     
  }

  /**
   * Sets the menu for a slab-count panel. Its own switch, granularity and x-axis time are
   * disabled; the percentile, time-series, dial, geo-map and category switches are enabled. The
   * scale, derived-category and tabular helpers then run, and the compare rules are applied last
   * for baseline-tracking panels.
   */
  public static void enableDisableMenuForSlabCount(GraphPanel graphPanel)
  {
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"enableDisableMenuForSlabCount", "", "", "Method Called.");

      if(graphPanel == null || graphPanel.graphPanelMenu == null) return;

      if(graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(false);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
         graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

      if(graphPanel.graphPanelMenu.changeGraphToArea != null)
      	 graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(true);
         
      if(graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
      if(graphPanel.graphPanelMenu.lastValueToPieChart != null) {
        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.averageValueToPieChart != null) {
        graphPanel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }

      // Unlike the percentile method, slab-count panels enable the baseline tracking item.
      if(graphPanel.graphPanelMenu.baselineTrackingMenuItem != null)
        graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.detailPanel != null)
         graphPanel.graphPanelMenu.detailPanel.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.changeGranularityMenu != null)
         graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(false);
            
      // Offline, the phase marker is disabled for slab-count panels; online it is left unchanged.
      if(Start.testViewMode.equals("offline") && graphPanel.graphPanelMenu.phaseMarkerMenu != null)            
         graphPanel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);

      if(graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      if(graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null){
         graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.xAxisTimeMenu != null)
         graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      
      if(graphPanel.graphPanelMenu.lastValueToDialChart != null)
         graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
       
      if(graphPanel.graphPanelMenu.averageValueToDialChart != null){
       graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.lastValueToDialGraphChart != null){
       graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
      }
      if(graphPanel.graphPanelMenu.averageValueToDialGraphChart != null){
       graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
      }
      graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);

      // Order matters here. Scale runs first; then the derived-category helper enables
      // change-graph and time series; then the tabular submenu is reset. Compare, when needed,
      // overrides all of them.
      enableDisableForScale(graphPanel);
      enableDisableForDerivedCategoryChart(graphPanel);
      enableAllGraphMenuItemForTabularChart(graphPanel);
      if(graphPanel.getPanelProperties().isFlagBaselineTracking())
        enableDisableMenuForCompare(graphPanel);

    }catch(Exception e){
      Log.stackTraceLog(className,"enableDisableMenuForSlabCount", "", "", "Exception - ", e);
    }
  }
   
   
   
   /**
    * Sets the menu for a bar panel. When the panel is a bar chart, the variant currently shown
    * (all, top 5, top 10 or bottom 10 average) is disabled and the other three are enabled. The
    * remaining switches are enabled, including granularity and x-axis time, and the phase marker
    * is enabled offline.
    */
   public static void enableDisableMenuForBarChart(GraphPanel panel) 
   {
        try 
        {
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForBarChart", "", "", "Method Called.");

              if(panel == null || panel.graphPanelMenu == null)
                return;

              // With min/max shown, the show and hide items are toggled so only the opposite of
              // the current state is enabled.
              if (panel.getPanelProperties().isMinMaxShow())
              enableDisableMenuForUpdateCategeory(panel);

             if(panel.getPanelProperties().isBarChart())
             {
             // Only the item for the current variant is null-checked; the other three are assumed
             // to exist with it. If no variant flag is set, all four keep their previous state.
             if(panel.getPanelProperties().isBarByAllAvgValue())
             {
                 if(panel.graphPanelMenu.allAvgValueToBarChart != null)
                 {
                   panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(false);    // disable only the current All AverageValue item, enable the others
                   panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                   
                 }
             }
             else if(panel.getPanelProperties().isBarByTop5AvgValue())
             {
                 if(panel.graphPanelMenu.top5AvgValueToBarChart != null)
                 {
                   panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Top5 AverageValue item, enable the others
                   panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(false);
                   panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                 
                 }
             }
             else if(panel.getPanelProperties().isBarByTop10AvgValue())
             {
                 if(panel.graphPanelMenu.top10AvgValueToBarChart != null)
                 {
                   panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Top10 AverageValue item, enable the others
                   panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(false);
                   panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                 
                 }
             }
             else if(panel.getPanelProperties().isBarByBottom10AvgValue())
             {
                 if(panel.graphPanelMenu.bottom10AvgValueToBarChart != null)
                 {
                   panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Bottom10 AverageValue item, enable the others
                   panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(false);
                 
                 }
             }
             }

             if(panel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
             panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
             panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPieChart != null)
             panel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToPieChart != null)
             {
               panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }    

             if(panel.graphPanelMenu.averageValueToPieChart != null)
             {
               panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
             panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             if(panel.graphPanelMenu.baselineTrackingMenuItem != null)
             panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.changeGraphToArea != null)
             panel.graphPanelMenu.changeGraphToArea.setEnabled(true);

             if(Start.testViewMode.equalsIgnoreCase("Online"))
             panel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.detailPanel != null)
             panel.graphPanelMenu.detailPanel.setEnabled(true);

             if(panel.graphPanelMenu.changeGranularityMenu != null)
             panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);

             // Offline, the phase marker is enabled for bar panels; online it is left unchanged.
             if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
             panel.graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
             panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
             panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(panel.graphPanelMenu.xAxisTimeMenu != null)
             panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialChart != null)
             (panel.graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialChart != null)
             (panel.graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialGraphChart != null)
             (panel.graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialGraphChart != null)
             (panel.graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             // Both geo-map items are set without null checks; a missing one ends in the catch
             // before the scale and tabular helpers run.
             panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             // Compare rules run last, so for baseline-tracking bar panels they override the
             // tabular, scale and x-axis items set above.
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
                enableDisableMenuForCompare(panel);
        }
        catch (Exception e) 
        {
            Log.stackTraceLog(className, "enableDisableMenuForBarChart", "", "", "Exception - ", e);
        }
   }   

   /**
    * Same pattern as the bar method, for stacked bars. The stacked-bar switch is disabled only
    * while the panel is a stacked bar, and the full set of average bar items is enabled again.
    */
   public static void enableDisableMenuForStackedBarChart(GraphPanel panel)
   {
        try 
        {
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForStackedBarChart", "", "", "Method Called.");

             if(panel == null || panel.graphPanelMenu == null)
                return;

             if (panel.getPanelProperties().isMinMaxShow())
             enableDisableMenuForUpdateCategeory(panel);

             // This switch is used without a null check, unlike the other items in this method.
             if(panel.getPanelProperties().isStackedBarChart())
             panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(false);
             else
             panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
             panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToBarChart != null)
             {
               panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
               panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
             }

             if(panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
             panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPieChart != null)
             panel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToPieChart != null)
             {
               panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }             
             
             if(panel.graphPanelMenu.averageValueToPieChart != null)
             {
               panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(panel.graphPanelMenu.baselineTrackingMenuItem != null)
             panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.changeGraphToArea != null)
             panel.graphPanelMenu.changeGraphToArea.setEnabled(true);

             if(Start.testViewMode.equalsIgnoreCase("Online"))
             panel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.detailPanel != null)
             panel.graphPanelMenu.detailPanel.setEnabled(true);

             if(panel.graphPanelMenu.changeGranularityMenu != null)
             panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);

             // As for bars, the phase marker is enabled offline.
             if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
             panel.graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
             panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
             panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(panel.graphPanelMenu.xAxisTimeMenu != null)
             panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialChart != null)
             (panel.graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialChart != null)
             (panel.graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialGraphChart != null)
             (panel.graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialGraphChart != null)
             (panel.graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
             enableDisableMenuForCompare(panel);
             
        }
        catch (Exception e) 
        {
            Log.stackTraceLog(className, "enableDisableMenuForStackedBarChart", "", "", "Exception - ", e);
        }
   }

   
   /**
    * Same pattern for stacked area charts; the stacked-area switch is disabled only while the
    * panel shows one.
    */
   public static void enableDisableMenuForStackedAreaGraph(GraphPanel panel)
   {
        try 
        {
             if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForStackedAreaChart", "", "", "Method Called.");

             if(panel == null || panel.graphPanelMenu == null)
                return;

             if (panel.getPanelProperties().isMinMaxShow())
             enableDisableMenuForUpdateCategeory(panel);

             // This switch is used without a null check, so a menu without it ends in the catch
             // before any other item changes.
             if(panel.getPanelProperties().isStackedAreaChart())
             panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(false);
             else
             panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToBarChart != null)
             {
               panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
               panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
               panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
             }

             if(panel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
             panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPieChart != null)
             panel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToPieChart != null)
             {
               panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }             
             
             if(panel.graphPanelMenu.averageValueToPieChart != null)
             {
               panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
             panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             if(panel.graphPanelMenu.baselineTrackingMenuItem != null)
             panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.changeGraphToArea != null)
             panel.graphPanelMenu.changeGraphToArea.setEnabled(true);

             if(Start.testViewMode.equalsIgnoreCase("Online"))
             panel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(panel.graphPanelMenu.detailPanel != null)
             panel.graphPanelMenu.detailPanel.setEnabled(true);

             if(panel.graphPanelMenu.changeGranularityMenu != null)
             panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);

             if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
             panel.graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
             panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
             panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(panel.graphPanelMenu.xAxisTimeMenu != null)
             panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialChart != null)
             (panel.graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialChart != null)
             (panel.graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(panel.graphPanelMenu.lastValueToDialGraphChart != null)
             (panel.graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             if(panel.graphPanelMenu.averageValueToDialGraphChart != null)
             (panel.graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
             enableDisableMenuForCompare(panel);
             
        }
        catch (Exception e) 
        {
            Log.stackTraceLog(className, "enableDisableMenuForStackedAreaChart", "", "", "Exception - ", e);
        }
   }
  /**
   * Sets the menu for a pie panel. Two independent chains mark the current choice, one for
   * last-value pies and one for average pies; each disables the matching item and enables the
   * other seven. The other chart switches are enabled, while the scale menus, x-axis time and,
   * offline, the phase marker are disabled.
   */
  public static void enableDisableMenuForPieChart(GraphPanel panel)
  {
    try
    {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForPieChart", "", "", "Method Called.");
       }
      if((panel == null || panel.graphPanelMenu == null))
        return;
      
      PanelProperties panelProperties = panel.getPanelProperties();
      // A panel without properties returns before any item changes.
      if(panelProperties == null)
        return;
     
     if(panel.getPanelProperties().isMinMaxShow()){
       enableDisableMenuForUpdateCategeory(panel);
     }
     
      //When pie is loaded by all last values
      if (panelProperties.isPieByAllLastValue())
      {
        // Only the current item's null check guards the other seven, which are assumed to exist
        // with it. For example, a pie by top 5 last values disables only top5LastValueToPieChart.
        if(panel.graphPanelMenu.allLastValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);

        }
      }
      //  When pie is loaded by Top 5 last values
      else if (panelProperties.isPieByTop5LastValue())
      {
        if(panel.graphPanelMenu.top5LastValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      }
      //  When pie is loaded by Top 10 last values
      else if (panelProperties.isPieByTop10LastValue())
      {
        
        if(panel.graphPanelMenu.top10LastValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      }
      else if (panelProperties.isPieByBottom10LastValue())
      {
        
        if(panel.graphPanelMenu.bottom10LastValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      }

      //  When pie is loaded by all average values
      if (panelProperties.isPieByAllAvgValue())
      {
        // This chain is a separate if, not an else of the last-value chain, so it runs even after
        // a last-value match. With both kinds of flag set, the last-value item disabled above is
        // enabled again here.
        if(panel.graphPanelMenu.allAvgValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      }
      //  When pie is loaded by Top 5 average values
      else if (panelProperties.isPieByTop5AvgValue())
      {
        if(panel.graphPanelMenu.top5AvgValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      }

      //  When pie is loaded by Top 10 average values
      else if (panelProperties.isPieByTop10AvgValue())
      {
        if(panel.graphPanelMenu.top10AvgValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(false);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
        }
      } 
      else if (panelProperties.isPieByBottom10AvgValue())
      {
        if(panel.graphPanelMenu.bottom10AvgValueToPieChart != null)
        {
          panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
          panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(false);
        }
      } 

      if(panel.graphPanelMenu.rdoChangeGraphToBarChart != null)
      {
        panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
        panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }
      if(panel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
        panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

      if(panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
        panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

      if(panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
        panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
      
      if(panel.graphPanelMenu.baselineTrackingMenuItem != null)
      {
        panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);
      }

      if(panel.graphPanelMenu.changeGraphToArea != null)
        panel.graphPanelMenu.changeGraphToArea.setEnabled(true);
      
      if(Start.testViewMode.equalsIgnoreCase("Online"))
      {
        panel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
      }

      if(panel.graphPanelMenu.detailPanel != null) 
      {
        panel.graphPanelMenu.detailPanel.setEnabled(true);
      }
      // Pies keep granularity enabled, unlike percentile and slab-count panels.
      if(panel.graphPanelMenu.changeGranularityMenu != null )
        panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
      
      // Offline, the phase marker is disabled for pies, while the bar and stacked methods enable
      // it offline.
      if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
       {
         panel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
       }
      if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
        panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      
      if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
        panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

      if(panel.graphPanelMenu.xAxisTimeMenu != null)
        panel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      
      // Scale menus are turned off for pies whatever the graph count, and enableDisableForScale is
      // not called afterwards.
      if(panel.graphPanelMenu.ScaleMenu != null)
        panel.graphPanelMenu.ScaleMenu.setEnabled(false);

      if(panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
        panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      
      if(panel.graphPanelMenu.lastValueToDialChart != null)
        panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);

      if(panel.graphPanelMenu.averageValueToDialChart != null)
        panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);

      if(panel.graphPanelMenu.lastValueToDialGraphChart != null)
        panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);

      if(panel.graphPanelMenu.averageValueToDialGraphChart != null)
        panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

      panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      
      enableDisableForDerivedCategoryChart(panel);
      
      enableAllGraphMenuItemForTabularChart(panel);
      
       // Compare rules run last for baseline-tracking pies and override the tabular switch enabled
       // just above.
       if(panel.getPanelProperties().isFlagBaselineTracking())
         enableDisableMenuForCompare(panel);
       
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableDisableMenuForPieChart", "", "", "Exception - ", e);
    }
  }

  // When panel is a Tabular Graph, enable the other chart menus, Refresh Data (if Online),
  // and disable the Phase Marker menu (if offline), time/scale menus and Min/Max
  public static void enableDisableForTabularChart(GraphPanel panel)
  {

    try
    {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableForTabularChart", "", "", "Method Called.");
       }
      if((panel == null || panel.graphPanelMenu == null))
        return;
      
      if(panel.getPanelProperties() == null)
        return;
      
      // All tabular items are enabled first, and then the current one is disabled. Reversing these
      // two calls would leave the current item enabled.
      enableAllGraphMenuItemForTabularChart(panel);
      enableDisableTopOrBottomMenuItem(panel);
       //  Bar graph
      if(panel.graphPanelMenu.rdoChangeGraphToBarChart != null)
      {
        panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
        panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }
      //  Pie chart
      if(panel.graphPanelMenu.rdoChangeGraphToPieChart != null)
      {
        // The pie sub-items are guarded only by the pie switch's null check, not by their own.
        panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }
      
      if(panel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
        panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

      if(panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
        panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

      if(panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
        panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
      
      if(panel.graphPanelMenu.baselineTrackingMenuItem != null)
      {
        panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);
      }
      if(panel.graphPanelMenu.changeGraphToArea != null)
        panel.graphPanelMenu.changeGraphToArea.setEnabled(true);
      
      if(Start.testViewMode.equalsIgnoreCase("Online"))
      {
        panel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
      }

      if(panel.graphPanelMenu.detailPanel != null) 
      {
        panel.graphPanelMenu.detailPanel.setEnabled(true);
      }
      if(panel.graphPanelMenu.changeGranularityMenu != null )
        panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
      
      if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
       {
         panel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
       }
      if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
        panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      
      if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
        panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      
      if(panel.graphPanelMenu.xAxisTimeMenu != null)
        panel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      
      if(panel.graphPanelMenu.ScaleMenu != null)
        panel.graphPanelMenu.ScaleMenu.setEnabled(false);
      
      
      if(panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
        panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      
      
      
      
      if(panel.graphPanelMenu.lastValueToDialChart != null)
        panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);

      if(panel.graphPanelMenu.averageValueToDialChart != null)
        panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);

      if(panel.graphPanelMenu.lastValueToDialGraphChart != null)
        panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);

      if(panel.graphPanelMenu.averageValueToDialGraphChart != null)
        panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

      panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      
      if(panel.graphPanelMenu.addGraphToMinMax != null)
        panel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableDisableForTabularChart", "", "", "Exception - ", e);
    }
  }

  /**
   * Disables the tabular item that matches the current selection. A bottom value of -1 means a top
   * selection (0 for all, 5 or 10), and a top value of -1 means a bottom selection (5 or 10).
   * By-last picks the last-value family, otherwise the average family. For example, by last with
   * top 10 and bottom -1 disables top10LastValueToTabularGraph. Other combinations, such as top 7
   * or neither value being -1, disable nothing.
   */
  private static void enableDisableTopOrBottomMenuItem(GraphPanel panel)
  {
    try
    {
      PanelProperties panelProperties = panel.getPanelProperties();
      // Without properties there is no selection to mark, so every item stays enabled.
      if(panelProperties == null)
        return;
      
      int topNValue = panelProperties.getTopNValue();
      int bottomNValue = panelProperties.getBottomNValue();
      
      if(panelProperties.isByLast()) //pie or tabular chart by last values
      {
        if(bottomNValue == -1) //top
        {
          if(topNValue == 0)//all values
          {
            panel.graphPanelMenu.allLastValueToTabularGraph.setEnabled(false);
          }
          else if(topNValue == 10) //top 10 values
          {
            panel.graphPanelMenu.top10LastValueToTabularGraph.setEnabled(false);
          }
          else if(topNValue == 5) //top 5 values
          {
            panel.graphPanelMenu.top5LastValueToTabularGraph.setEnabled(false);
          }
        }
        else if(topNValue == -1)//bottom values
        {
          if(bottomNValue == 10) //bottom 10 values
          {
            
            panel.graphPanelMenu.bottom10LastValueToTabularGraph.setEnabled(false);
          }
          else if(bottomNValue == 5) //bottom 5 values
          {
            panel.graphPanelMenu.bottom5LastValueToTabularGraph.setEnabled(false);
          }
        }
      }
      else //by average
      {
        if(bottomNValue == -1) //top
        {
          if(topNValue == 0) //all values
          {
            
            panel.graphPanelMenu.allAvgValueToTabularGraph.setEnabled(false);
          }
          else if(topNValue == 10) //top 10 values
          {
            panel.graphPanelMenu.top10AvgValueToTabularGraph.setEnabled(false);
          }
          else if(topNValue == 5) //top 5 values
          {
            panel.graphPanelMenu.top5AvgValueToTabularGraph.setEnabled(false);
          }
        }
        else if(topNValue == -1)//bottom values
        {
          if(bottomNValue == 10) //bottom 10 values
          {
            
            panel.graphPanelMenu.bottom10AvgValueToTabularGraph.setEnabled(false);
          }
          else if(bottomNValue == 5) //bottom 5 values
          {
            panel.graphPanelMenu.bottom5AvgValueToTabularGraph.setEnabled(false);
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableDisableTopOrBottomMenuItem", "", "", "Exception - ", e);
    }
  }
  /*
   * Enables all tabular graph menu items; the switch to tabular graph is disabled
   * for Min/Max panels and panel type 21
   */
  private static void enableAllGraphMenuItemForTabularChart(GraphPanel panel)
  {
    try
    {
      if(panel.getPanelProperties().isMinMaxShow() || panel.getPanelProperties().getPanelType() == 21)
      {
        if(panel.graphPanelMenu.rdoChangeGraphToTabularGraph != null)
          panel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(false);
      }
      else
      {
        if(panel.graphPanelMenu.rdoChangeGraphToTabularGraph != null)
          panel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(true);
      }
      // The twelve tabular items are set without null checks; a missing one ends in the catch and
      // leaves the later ones unchanged. Callers that mark the current selection must call this
      // first, as enableDisableForTabularChart does.
      panel.graphPanelMenu.allLastValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.top5LastValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.top10LastValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.bottom5LastValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.bottom10LastValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.lastAdvanceToTabularGraph.setEnabled(true);

      panel.graphPanelMenu.allAvgValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.top5AvgValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.top10AvgValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.bottom5AvgValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.bottom10AvgValueToTabularGraph.setEnabled(true);
      panel.graphPanelMenu.avgAdvanceToTabularGraph.setEnabled(true);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableAllGraphMenuItemForTabularChart", "", "", "Exception -", e);
    }
  }
  
  // Resets the chart type flags of the panel's properties
  public static void  setCommonPanelProps(int panelId) {

    try 
    {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "setCommonPanelProps", "", "", "Method Called.");
       }
      // panelId indexes Start.rightPane.graphPanel. An index out of range or an empty slot throws,
      // is logged, and no flag is cleared.
      PanelProperties panelProperties = Start.rightPane.graphPanel[panelId].getPanelProperties();
      
      // Besides the chart flags, this also clears the blank-panel and dial flags, so the panel
      // ends as an ordinary graph of type 0.
      panelProperties.setBlankPanel(false);
      panelProperties.setBarChart(false);
      panelProperties.setStackedAreaChart(false);
      panelProperties.setStackedBarChart(false);
      panelProperties.setPieChart(false);
      panelProperties.setSlabCount(false);
      panelProperties.setPercentile(false);
      panelProperties.setDialGraph(false);
      panelProperties.setDualGraphType(0);
      panelProperties.setDialFromDerived(false);
      panelProperties.setBar(false);
      panelProperties.setPanelType((byte) 0);
    } catch (Exception e) {
      Log.stackTraceLog(className, "setCommonPanelProps", "", "", "Exception - ", e);
    }
  }

  /**
   * Sets the menu for a zoomed panel. Granularity is on, graph time and x-axis time are off, and
   * the scale items follow the graph count. The area item is made visible when the panel has
   * derived graphs. Online, both baseline items are disabled; offline, the panel sets its own
   * phase-marker items.
   */
  public static void enableDisableMenuForZoom(GraphPanel graphPanel) {

    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForZoom", "", "", "Method Called.");
      }

      if (graphPanel == null || graphPanel.graphPanelMenu == null) {
        return;
      }

      if (graphPanel.graphPanelMenu.changeGranularityMenu != null) {
        graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.GraphTimeMenu != null) {
        graphPanel.graphPanelMenu.GraphTimeMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null) {
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      }

      // Unlike enableDisableDefaultMenu, this does not check the lower pane, so two or more graphs
      // on separate scales always enable per-graph adjustment.
      if (graphPanel.getPanelGraphProperties().length > 1) {
        if (graphPanel.graphPanelMenu.ScaleMenu != null) {
          graphPanel.graphPanelMenu.ScaleMenu.setEnabled(true);
        }

        if (!graphPanel.isSameScale) {
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(true);
        }
        else {
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
        }
      }
      else {
        if (graphPanel.graphPanelMenu.ScaleMenu != null) {
          graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
        }
        if (graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
          graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
        }
      }

      // Derived graphs make the area item visible, undoing the hiding done by the compare and
      // derived-dial methods.
      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(true);
      }

      // Only the exact lowercase "online" disables the baseline items; any other text runs the
      // panel's phase-marker routine.
      if (Start.testViewMode.equals("online")) {
        if (graphPanel.graphPanelMenu.baselineTrackingMenuItem != null) {
          graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
        }

        if (graphPanel.graphPanelMenu.baseLineMenu != null) {
          graphPanel.graphPanelMenu.baseLineMenu.setEnabled(false);
        }
      }
      else {
        graphPanel.phaseMarkerIfBaseLineTrackingNotEnable();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForZoom", "", "", "Exception - ", e);
    }

  }

  /**
   * Sets the menu for a baseline-tracking (compare) panel. Several other menu methods call it at
   * their end, so its choices override theirs: the tabular switch, min/max, x-axis time and scale
   * items all end disabled. Category switches and the baseline menu are enabled. The time-series
   * and slab-count switches depend on the panel type and the slab-count flag.
   */
  public static void enableDisableMenuForCompare(GraphPanel graphPanel) {
    try {

      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForCompare", "", "", "Method Called.");
      }

      if (graphPanel == null || graphPanel.graphPanelMenu == null) {
        return;
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.lastValueToPieChart != null) {

        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.averageValueToPieChart != null) {

        graphPanel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.baseLineMenu != null) {
        graphPanel.graphPanelMenu.baseLineMenu.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null) {
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.ScaleMenu != null) {
        graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
        graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.lastValueToDialChart != null) {
        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.averageValueToDialChart != null) {
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.lastValueToDialGraphChart != null) {
        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.averageValueToDialGraphChart != null) {
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.addGraphToMinMax != null) {
        graphPanel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
      }

      // The panel applies its own phase-marker rules for baseline tracking after the items above
      // are set.
      graphPanel.phaseMarkerIfBaseLineTrackingEnable();

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
        // For panel type 0 the time-series switch is turned off; for other types it keeps whatever
        // was set before.
        if (graphPanel.getPanelProperties().getPanelType() == 0)
          graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(false);
      }

      // Panel type 6 turns area off and time series on; both items are used without null checks.
      if (graphPanel.getPanelProperties().getPanelType() == 6) {
        graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(false);
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }

      // With derived graphs present, the area item is hidden, not just disabled.
      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(false);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(false);
      }

      // A slab-count panel under compare gets its own switch turned off and time series turned on.
      // This overrides the type 0 rule above.
      if (graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null && graphPanel.getPanelProperties().isSlabCount()) {
        graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(false);
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForCompare", "", "", "Exception - ", e);
    }

  }

  /**
   * Sets the menu for a dial built from derived graphs. Category switches, percentile, slab count
   * and time series are enabled. Granularity, graph time, x-axis time, scale, baseline and,
   * offline, the phase marker are disabled. In meter and dial modes, the item for the current
   * last-or-average choice is disabled.
   */
  public static void enableDisableMenuForDialFromDerived(GraphPanel graphPanel) {
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForDialFromDerived", "", "", "Method Called.");
      }

      if (graphPanel == null || graphPanel.graphPanelMenu == null) {
        return;
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }

      // The stacked-area switch is enabled only when its apply item exists; the switch itself is
      // not null-checked.
      if (graphPanel.graphPanelMenu.applyGraphToStackedAreachart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.applyGraphToStackedBarchart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.lastValueToPieChart != null) {

        graphPanel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.averageValueToPieChart != null) {

        graphPanel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToPercentile != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.changeGranularityMenu != null) {
        graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.detailPanel != null) {
        graphPanel.graphPanelMenu.detailPanel.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.GraphTimeMenu != null) {
        graphPanel.graphPanelMenu.GraphTimeMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null) {
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.ScaleMenu != null) {
        graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
        graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
      }

      if ((Start.testViewMode.equals("offline")) && (graphPanel.graphPanelMenu.phaseMarkerMenu != null)) {
        graphPanel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.changeGraph != null) {
        graphPanel.graphPanelMenu.changeGraph.setEnabled(true);

      }

      // Meter mode first enables all four dial items and then disables the last or average
      // dial-chart item that matches the current choice. With neither choice set, all four stay
      // enabled.
      if (graphPanel.getPanelProperties().isMeter()) {

        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

        if (graphPanel.getPanelProperties().isDialMeterByLast()) {

          if (graphPanel.graphPanelMenu.lastValueToDialChart != null) {
            graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(false);
          }
          if (graphPanel.graphPanelMenu.averageValueToDialChart != null) {
            graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
          }
        }
        else if (graphPanel.getPanelProperties().isDialMeterByAvg()) {

          if (graphPanel.graphPanelMenu.lastValueToDialChart != null) {
            graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
          }
          if (graphPanel.graphPanelMenu.averageValueToDialChart != null) {
            graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(false);
          }
        }
      }

      // Dial mode repeats this for the dial-graph pair. If both modes are set, this block enables
      // again the item disabled above; for example, by-last then leaves only
      // lastValueToDialGraphChart disabled.
      if (graphPanel.getPanelProperties().isDial()) {

        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

        if (graphPanel.getPanelProperties().isDialMeterByLast()) {

          if (graphPanel.graphPanelMenu.lastValueToDialGraphChart != null) {
            graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(false);
          }
          if (graphPanel.graphPanelMenu.averageValueToDialGraphChart != null) {
            graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
          }
        }
        else if (graphPanel.getPanelProperties().isDialMeterByAvg()) {

          if (graphPanel.graphPanelMenu.lastValueToDialGraphChart != null) {
            graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
          }
          if (graphPanel.graphPanelMenu.averageValueToDialGraphChart != null) {
            graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(false);
          }
        }
      }

      if (graphPanel.graphPanelMenu.addGraphToMinMax != null) {
        graphPanel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.baselineTrackingMenuItem != null) {
        graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
      }

      // Derived panels hide the area item instead of disabling it.
      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(false);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForDialFromDerived", "", "", "Exception - ", e);
    }
  }

  /**
   * Sets the menu for panels with derived graphs. Add-to-min/max is disabled when every graph is
   * derived and enabled otherwise. Category switches, graph time, x-axis time and per-graph scale
   * adjustment are enabled, while the scale menu, the time-series switch and, offline, the phase
   * marker are disabled.
   */
  public static void enableDisableMenuForDerived(GraphPanel graphPanel) {
    try {

      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForDerived", "", "", "Method Called.");
      }

      if (graphPanel == null || graphPanel.graphPanelMenu == null) {
        return;
      }

      if (graphPanel.isAllGraphDerived()) {

        if (graphPanel.graphPanelMenu.addGraphToMinMax != null)
          graphPanel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
      }
      else {
        if (graphPanel.graphPanelMenu.addGraphToMinMax != null) {
          graphPanel.graphPanelMenu.addGraphToMinMax.setEnabled(true);
          graphPanel.graphPanelMenu.addGraphToMinMax.repaint();
        }
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.changeGraphToArea != null) {
        // The area item is made visible again, reversing the hiding done by the compare and
        // derived-dial methods.
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
        graphPanel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToPieChart != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null) {

        graphPanel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
      }

      // GraphTimeMenu is used without a null check; a missing one ends in the catch before the
      // remaining items are set.
      graphPanel.graphPanelMenu.GraphTimeMenu.setEnabled(true);

      if (graphPanel.graphPanelMenu.detailPanel != null) {
        graphPanel.graphPanelMenu.detailPanel.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.xAxisTimeMenu != null) {
        graphPanel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.ScaleMenu != null) {
        graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
        graphPanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(true);
      }

      if ((Start.testViewMode.equals("offline")) && (graphPanel.graphPanelMenu.phaseMarkerMenu != null)) {
        graphPanel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.changeGraph != null) {
        graphPanel.graphPanelMenu.changeGraph.setEnabled(true);

      }

      // Meter and dial modes each enable their own pair of value items; unlike the dial methods,
      // neither pair disables the current choice here.
      if (graphPanel.getPanelProperties().isMeter()) {

        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);

      }

      if (graphPanel.getPanelProperties().isDial()) {

        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
        // Time series is disabled for derived panels, while the baseline item below stays enabled.
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.baselineTrackingMenuItem != null) {
        graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForDerived", "", "", "Exception - ", e);
    }
  }

  /**
   * Sets the show/hide min/max items. Only a panel with min/max shown and of type 21 disables
   * show, enables hide and graph time, and disables the tabular switch. Any other panel gets the
   * reverse for show, hide and tabular, and graph time is left alone. There is no try block, so a
   * null menu throws to the caller.
   */
  public static void enableDisableForMinMax(GraphPanel graphPanel) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "enableDisableForMinMax", "", "", "Method Called. graphPanel = " + graphPanel);
    }
    if (graphPanel == null) {
      return;
    }
    PanelProperties panelProperty = graphPanel.getPanelProperties();

    if (panelProperty == null) {
      return;
    }

    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "enableDisableMenuForMinMax", "", "", ", isMinMaxShow = " + panelProperty.isMinMaxShow());
    }
    // Example: min/max shown on a panel of type 0 takes the else branch and enables show.
    if (panelProperty.isMinMaxShow() && panelProperty.getPanelType() == 21) {
      if (graphPanel.graphPanelMenu.showMinMax != null) {
        graphPanel.graphPanelMenu.showMinMax.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.hideMinMax != null) {
        graphPanel.graphPanelMenu.hideMinMax.setEnabled(true);
      }
      if (graphPanel.graphPanelMenu.GraphTimeMenu != null) {
        graphPanel.graphPanelMenu.GraphTimeMenu.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(false);
      }
    }
    else {
      if (graphPanel.graphPanelMenu.showMinMax != null) {
        graphPanel.graphPanelMenu.showMinMax.setEnabled(true);
      }

      if (graphPanel.graphPanelMenu.hideMinMax != null) {
        graphPanel.graphPanelMenu.hideMinMax.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(true);
      }

    }
  }

	/**
	 * Sets the menu for a dual-axis line panel. Granularity, details, graph time, x-axis time,
	 * scale, phase marker and change-graph are on; per-graph scale, baseline tracking and the
	 * time-series switch are off. Meter mode enables the dial-chart pair; otherwise dial mode
	 * enables the dial-graph pair.
	 */
	public static void enableDisableMenuForDualAxisLine(GraphPanel panel) {
		// to enable/disable menu items for Dual Axis Line
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForDualAxisLine", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.detailPanel != null)
				panel.graphPanelMenu.detailPanel.setEnabled(true);
			if (panel.graphPanelMenu.GraphTimeMenu != null)
				panel.graphPanelMenu.GraphTimeMenu.setEnabled(true);
			if (panel.graphPanelMenu.xAxisTimeMenu != null)
				panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);
			if (panel.graphPanelMenu.ScaleMenu != null)
				panel.graphPanelMenu.ScaleMenu.setEnabled(true);
			if (panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
				panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
			if (panel.graphPanelMenu.baselineTrackingMenuItem != null)
				panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.phaseMarkerMenu != null)
				panel.graphPanelMenu.phaseMarkerMenu.setEnabled(true);

			if (panel.graphPanelMenu.changeGraph != null)
				panel.graphPanelMenu.changeGraph.setEnabled(true);
			if (panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
				panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(false);
			// The else-if means a panel flagged as both meter and dial gets only the dial-chart
			// pair enabled.
			if (panel.getPanelProperties().isMeter()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
			} else if (panel.getPanelProperties().isDial()) {
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
			}
			// Runs last, so with a single graph the scale menu enabled above ends disabled. With
			// several graphs on separate scales, per-graph adjustment ends enabled.
			enableDisableForScale(panel);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDualAxisLine", "", "", "Exception - ", e);
		}
	}

	/**
	 * Sets the menu for a dual-axis bar panel. Granularity, details, x-axis time and change-graph
	 * are on; graph time, both scale items, baseline, phase marker and both dial submenus are off.
	 * No scale helper runs afterwards, so these choices stand.
	 */
	public static void enableDisableMenuForDualAxisBar(GraphPanel panel) {
		// to enable/disable menu items for Dual Axis Bar
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForDualAxisBar", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.detailPanel != null)
				panel.graphPanelMenu.detailPanel.setEnabled(true);
			if (panel.graphPanelMenu.GraphTimeMenu != null)
				panel.graphPanelMenu.GraphTimeMenu.setEnabled(false);
			if (panel.graphPanelMenu.xAxisTimeMenu != null)
				panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);
			if (panel.graphPanelMenu.ScaleMenu != null)
				panel.graphPanelMenu.ScaleMenu.setEnabled(false);
			if (panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
				panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
			if (panel.graphPanelMenu.baselineTrackingMenuItem != null)
				panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.phaseMarkerMenu != null)
				panel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
			if (panel.graphPanelMenu.changeGraph != null)
				panel.graphPanelMenu.changeGraph.setEnabled(true);
			// Both dial submenus are disabled as a whole rather than item by item.
			if (panel.graphPanelMenu.dialChart != null)
				panel.graphPanelMenu.dialChart.setEnabled(false);
			if (panel.graphPanelMenu.dialGraphChart != null)
				panel.graphPanelMenu.dialGraphChart.setEnabled(false);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDualAxisBar", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Same settings as the dual-axis bar method, plus both geo-map value items, which are enabled
	 * without null checks.
	 */
	public static void enableDisableMenuForStack(GraphPanel panel) {
		// to enable/disable menu items for Stack
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForStack", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.detailPanel != null)
				panel.graphPanelMenu.detailPanel.setEnabled(true);
			if (panel.graphPanelMenu.GraphTimeMenu != null)
				panel.graphPanelMenu.GraphTimeMenu.setEnabled(false);
			if (panel.graphPanelMenu.xAxisTimeMenu != null)
				panel.graphPanelMenu.xAxisTimeMenu.setEnabled(true);
			if (panel.graphPanelMenu.ScaleMenu != null)
				panel.graphPanelMenu.ScaleMenu.setEnabled(false);
			if (panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
				panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
			if (panel.graphPanelMenu.baselineTrackingMenuItem != null)
				panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.phaseMarkerMenu != null)
				panel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
			if (panel.graphPanelMenu.changeGraph != null)
				panel.graphPanelMenu.changeGraph.setEnabled(true);
			if (panel.graphPanelMenu.dialChart != null)
				panel.graphPanelMenu.dialChart.setEnabled(false);
			if (panel.graphPanelMenu.dialGraphChart != null)
				panel.graphPanelMenu.dialGraphChart.setEnabled(false);
			
			panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
			panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForStack", "", "", "Exception - ", e);
		}
	}

	/**
	 * Sets the menu for an area panel. The area item itself is disabled, and all other chart
	 * switches, dial items and geo-map items are enabled. The tabular submenu is reset only when
	 * the tabular switch exists.
	 */
	public static void enableDisableMenuForArea(GraphPanel panel) {
		// to enable/disable menu items for Area
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForArea", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			// With min/max shown, the show and hide items are toggled before the rest of the menu
			// is set.
			if (panel.getPanelProperties().isMinMaxShow()) {
				enableDisableMenuForUpdateCategeory(panel);
			}
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.changeGraphToArea != null)
				panel.graphPanelMenu.changeGraphToArea.setEnabled(false);
			// Without a tabular switch the tabular sub-items are not touched at all here.
			if (panel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
				panel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(true);
				enableAllGraphMenuItemForTabularChart(panel);
			}
			if (panel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
				panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
				
				panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);

				panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
				panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
				panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
			}
			if (panel.graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
				panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

			if (panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
				panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
			
			if (panel.graphPanelMenu.rdoChangeGraphToPieChart != null)
				panel.graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);
			
			if (panel.graphPanelMenu.lastValueToPieChart != null) {
				panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
			}

			if (panel.graphPanelMenu.averageValueToPieChart != null) {
				panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
			}

			if (panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
				panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
			
			if (panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
				panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
			
			if (panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
				panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
			if (panel.graphPanelMenu.baselineTrackingMenuItem != null)
				panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);
			if (panel.graphPanelMenu.lastValueToDialChart != null)
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
			if (panel.graphPanelMenu.averageValueToDialChart != null)
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
			if (panel.graphPanelMenu.lastValueToDialGraphChart != null)
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
			if (panel.graphPanelMenu.averageValueToDialGraphChart != null)
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

			panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
			panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForArea", "", "", "", e);
		}
	}
	
	/**
	 * Sets the menu for a dial panel with the same last-or-average rule as the derived-dial
	 * method, but with a plain else. A meter or dial set to neither last nor average therefore has
	 * its average item disabled. Granularity, graph time, details and the category switches are
	 * on; baseline, x-axis time, scale, per-graph scale and undo zoom are off.
	 */
	public static void enableDisableMenuForDial(GraphPanel panel) {
		// to enable/disable menu items for Dialgraph
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForDial", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			if (panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
				panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
			
			if (panel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
				panel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
			
			if (panel.getPanelProperties().isMeter()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
				// Example: a meter by last disables lastValueToDialChart and enables the average
				// item; a meter with no choice set disables the average item.
				if (panel.getPanelProperties().isDialMeterByLast()) {
					if (panel.graphPanelMenu.lastValueToDialChart != null)
						panel.graphPanelMenu.lastValueToDialChart.setEnabled(false);

					if (panel.graphPanelMenu.averageValueToDialChart != null)
						panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
				} else {
					if (panel.graphPanelMenu.lastValueToDialChart != null)
						panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);

					if (panel.graphPanelMenu.averageValueToDialChart != null)
						panel.graphPanelMenu.averageValueToDialChart.setEnabled(false);
				}
			}
			// A panel that is both meter and dial runs this block too, which enables the
			// dial-chart pair again before marking the dial-graph pair.
			if (panel.getPanelProperties().isDial()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
				if (panel.getPanelProperties().isDialMeterByLast()) {
					if (panel.graphPanelMenu.lastValueToDialGraphChart != null)
						panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(false);

					if (panel.graphPanelMenu.averageValueToDialGraphChart != null)
						panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
				} else {
					if (panel.graphPanelMenu.lastValueToDialGraphChart != null)
						panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);

					if (panel.graphPanelMenu.averageValueToDialGraphChart != null)
						panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(false);
				}
			}
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.baselineTrackingMenuItem != null)
				panel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
				panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);

				panel.graphPanelMenu.allAvgValueToBarChart.setEnabled(true);

				panel.graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
				panel.graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
				panel.graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);

			}
			if (panel.graphPanelMenu.applyGraphToStackedAreachart != null)
				panel.graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);
			
			if (panel.graphPanelMenu.applyGraphToStackedBarchart != null)
				panel.graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);
	
			if (panel.graphPanelMenu.lastValueToPieChart != null) {
				panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);

				panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
			}

			if (panel.graphPanelMenu.averageValueToPieChart != null) {
				panel.graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
				
				panel.graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
			}
			if (panel.graphPanelMenu.GraphTimeMenu != null)
				panel.graphPanelMenu.GraphTimeMenu.setEnabled(true);
			if (panel.graphPanelMenu.xAxisTimeMenu != null)
				panel.graphPanelMenu.xAxisTimeMenu.setEnabled(false);
			if (panel.graphPanelMenu.ScaleMenu != null)
				panel.graphPanelMenu.ScaleMenu.setEnabled(false);
			if (panel.graphPanelMenu.detailPanel != null)
				panel.graphPanelMenu.detailPanel.setEnabled(true);
			if (panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null)
				panel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
			// Undo zoom is disabled for dial panels.
			if (panel.graphPanelMenu.undoZoomMenuItem != null)
				panel.graphPanelMenu.undoZoomMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
				panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

			panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
			panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDial", "", "", "Exception - ", e);
		}
	} //will be used in Log

  /**
   * Turns a percentile or slab-count panel of derived graphs back into a time series. It clears
   * both flags and the panel type, regenerates the derived graph from the first graph's derived
   * properties at the panel's own index, puts the same property objects back on the panel and
   * rebuilds its series. A panel with no graphs throws at index 0. Errors here are only printed to
   * standard error, not written to the log.
   */
  public static void convertPercentileDerivedToTimeSeries(GraphPanel grpanel) {
       if (Start.debugLevel > 0)
             Log.debugLogAlways(className, "", "", "", "convertPercentileDerivedToTimeSeries method called.");

        try {
            PanelGraphProperties[] graphProperties = grpanel.getPanelGraphProperties();
            PanelProperties gprop = grpanel.getPanelProperties();
            gprop.setPercentile(false);
            gprop.setSlabCount(false);
            gprop.setPanelType((byte) 0);
            DerivedGraph oDerivedGraph = new DerivedGraph();
            // Only the first graph's derived properties are used; the two flag arguments are
            // passed as they stand.
            oDerivedGraph.genDerivedGraph(graphProperties[0].getDerivedGraphProperties(), gprop.getCurGraphPanelIndex(), true, false);
            grpanel.setPanelGraphProperties(graphProperties);
            grpanel.setPanelProperties(gprop);
            // Series are rebuilt last, after the properties are set back, so they reflect the
            // cleared flags.
            grpanel.removeAndAddSeries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertPercentileDerivedToTimeSeries method ends.");
    }

    /**
     * Same conversion for bar, stacked and pie panels of derived graphs. All category chart flags
     * are cleared, as well as percentile and slab count, before the graph is regenerated.
     */
    public static void convertCategoryDerivedGraphToTimeSeries(GraphPanel grpanel) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertCategoryDerivedGraphToTimeSeries method called.");

        try {
            PanelGraphProperties[] graphProperties = grpanel.getPanelGraphProperties();
            PanelProperties gprop = grpanel.getPanelProperties();
            gprop.setBarChart(false);
            gprop.setStackedAreaChart(false);
            gprop.setStackedBarChart(false);
            gprop.setPieChart(false);
            gprop.setPercentile(false);
            gprop.setSlabCount(false);
            gprop.setPanelType((byte) 0);
            DerivedGraph oDerivedGraph = new DerivedGraph();
            oDerivedGraph.genDerivedGraph(graphProperties[0].getDerivedGraphProperties(), gprop.getCurGraphPanelIndex(), true, false);
            grpanel.setPanelGraphProperties(graphProperties);
            grpanel.setPanelProperties(gprop);
            grpanel.removeAndAddSeries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertCategoryDerivedGraphToTimeSeries method ends.");
    }

    /**
     * Checks a group name typed by the user. For the first rule the name breaks, it shows a
     * message dialog with no parent and returns false; a name that passes every rule returns true.
     * The rules run in this order: not empty, not already used in the left pane, matching the
     * pattern, then at most 64 characters. A null name throws, is logged, and returns false
     * without a dialog.
     */
    public static boolean valGroupName(String groupName) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "valGroupName", "", "", "Method called, Group Name = " + groupName);
        try {
            if (groupName.equals("")) {
                JOptionPane.showMessageDialog(null, "Please enter group name.", "Validate  Group Name", JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else if (Start.leftPane.checkDuplicateName(groupName)) {
                // The duplicate check runs before the pattern, so a name that is both in use and
                // malformed reports only that it exists.
                JOptionPane.showMessageDialog(null, "Group name already exists.", "Validate  Group Name", JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else {
                // The name must start with an ASCII letter, followed only by letters, digits,
                // underscore, space, parentheses or slash. For example, "Web Tier (1)" passes,
                // while "1Tier" and "Tier-A" fail. The pattern is compiled on every call.
                Pattern patterngroupName = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ()/]*$");
                Matcher matchergroupName = patterngroupName.matcher(groupName);
                if (!matchergroupName.matches()) {
                    JOptionPane.showMessageDialog(null, "Please enter valid group name.\r\nGroup name must start with alpha, max length is 64.\nAllowed characters are alpha, numeric, space and special characters _()/",
                            "Validate Group Name", JOptionPane.INFORMATION_MESSAGE);
                    return false;
                } else if (groupName.length() > 64) {
                    // Length is checked only after the pattern, so a 65-character name that
                    // matches the pattern gets this message.
                    JOptionPane.showMessageDialog(null, "Group name can't be greater than 64 characters.",
                            "Validate Group Name", JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "valGroupName", "", "", "Exception - ", e);
            return false;
        }
        return true;
    }

    /**
     * Returns the group IDs whose metrics name is non-null and not exactly "Test Metrics", in
     * their original order. For example, IDs 1, 2 and 3 named "A", "Test Metrics" and null give
     * [1]. There is no try block, so a null argument throws to the caller.
     */
    public static int[] filterGroupIDWithoutTestMetrics(GraphNames graphNames) {

        ArrayList<Integer> validIDs = new ArrayList<Integer>();
        int[] groupID = graphNames.getGroupIdArray();
        for (int i = 0; i < groupID.length; i++) {

            String groupName = graphNames.getMetricsNameByGroupId(groupID[i]);
            if (groupName != null && !groupName.equals("Test Metrics")) {
                validIDs.add(groupID[i]);
            }
        }
        // The list is copied into a primitive array sized to the kept IDs; no matches give an
        // empty array, never null.
        int m[] = new int[validIDs.size()];
        for (int i = 0; i < m.length; i++) {
            m[i] = validIDs.get(i).intValue();
        }

        return m;

    }

    /**
     * Shared by the category chart methods. Add-to-min/max is disabled when every graph on the
     * panel is derived and enabled otherwise; change-graph and time series are always enabled. A
     * null panel or menu does nothing.
     */
    private static void enableDisableForDerivedCategoryChart(GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "enableDisableForDerivedCategoryChart", "", "", "Method Called.");
            }
            if (grpanel != null && grpanel.graphPanelMenu != null) {
                if (grpanel.isAllGraphDerived()) {
                    if (grpanel.graphPanelMenu.addGraphToMinMax != null) {
                        grpanel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
                    }
                } else {
                    if (grpanel.graphPanelMenu.addGraphToMinMax != null) {
                        grpanel.graphPanelMenu.addGraphToMinMax.setEnabled(true);
                        grpanel.graphPanelMenu.addGraphToMinMax.repaint();
                    }
                }
                if (grpanel.graphPanelMenu.changeGraph != null) {
                    grpanel.graphPanelMenu.changeGraph.setEnabled(true);
                }
                if (grpanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
                    grpanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "enableDisableForDerivedCategoryChart", "", "", "Exception - ", e);
        }
    }

    /**
     * Sets the scale items from the graph count. With two or more graphs, the scale menu is
     * enabled and the same/auto radio items follow isSameScale, with per-graph adjustment enabled
     * only for separate scales. With one graph or none, both menus are disabled. For example,
     * three graphs with isSameScale false select auto scaling and enable adjustment.
     */
    private static void enableDisableForScale(GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "enableDisableForScale", "", "", "Method Called.");
            }
            if ((grpanel.getPanelGraphProperties()).length > 1) {
                if (grpanel.graphPanelMenu.ScaleMenu != null) {
                    grpanel.graphPanelMenu.ScaleMenu.setEnabled(true);
                }

                if (!grpanel.isSameScale) {
                    // The radio items and the adjust menu are used without null checks; a missing
                    // one ends in the catch after the scale menu is already enabled.
                    grpanel.graphPanelMenu.sameScalingMenuItem.setSelected(false);
                    grpanel.graphPanelMenu.autoScalingMenuItem.setSelected(true);
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(true);
                } else {
                    grpanel.graphPanelMenu.sameScalingMenuItem.setSelected(true);
                    grpanel.graphPanelMenu.autoScalingMenuItem.setSelected(false);
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
                }

            } else {
                if (grpanel.graphPanelMenu.ScaleMenu != null) {
                    grpanel.graphPanelMenu.ScaleMenu.setEnabled(false);
                }

                if (grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "enableDisableForScale", "", "", "Exception - ", e);
        }
    }

    /**
     * Records whether a dial shows the last value or the average, based on the menu item that
     * fired the event. Only pure meter or pure dial panels change; a panel with both flags or
     * neither is left as it is. The source is compared by identity: the last-value item of the
     * matching pair sets by-last, and any other source sets by-average.
     */
    public static void setAvgOrLastPropsForDialMeter(ActionEvent eve, GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "setAvgOrLastPropsForDialMeter", "", "", "Method Called.");
            }
            if (grpanel.getPanelProperties().isMeter() && !grpanel.getPanelProperties().isDial()) {
                // Example: on a meter-only panel, an event from averageValueToDialChart, or from
                // any item other than lastValueToDialChart, sets by-average.
                if (eve.getSource() == grpanel.graphPanelMenu.lastValueToDialChart) {
                    grpanel.getPanelProperties().setDialMeterByLast(true);
                    grpanel.getPanelProperties().setDialMeterByAvg(false);
                } else {
                    grpanel.getPanelProperties().setDialMeterByAvg(true);
                    grpanel.getPanelProperties().setDialMeterByLast(false);
                }
            } else if (grpanel.getPanelProperties().isDial() && !grpanel.getPanelProperties().isMeter()) {
                if (eve.getSource() == grpanel.graphPanelMenu.lastValueToDialGraphChart) {
                    grpanel.getPanelProperties().setDialMeterByLast(true);
                    grpanel.getPanelProperties().setDialMeterByAvg(false);
                } else {
                    grpanel.getPanelProperties().setDialMeterByAvg(true);
                    grpanel.getPanelProperties().setDialMeterByLast(false);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "setAvgOrLastPropsForDialMeter", "", "", "Exception - ", e);
        }
    }

    /**
     * True when the panel type is 10, 28, 29, 30 or 31. Any other type, or an exception such as a
     * null panel, gives false.
     */
    public static boolean isAnyTypeOfBarChartOnThePanel(GraphPanel gp) {
        boolean status = false;
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "isAnyTypeOfBarChartOnThePanel", "", "", "Method Called.");
            }
            PanelProperties gprop = gp.getPanelProperties();
            if (gprop.getPanelType() == 10 || gprop.getPanelType() == 28
                    || gprop.getPanelType() == 31 || gprop.getPanelType() == 30
                    || gprop.getPanelType() == 29) {
                status = true;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isAnyTypeOfBarChartOnThePanel", "", "", "Exception =", e);
        }
        return status;
    }

    /**
     * Makes the show and hide min/max items opposite: with min/max shown only hide is enabled,
     * otherwise only show. There is no try block, so the panel and its menu must be non-null.
     */
    public static void enableDisableMenuForUpdateCategeory(GraphPanel gp) {
        if (gp.getPanelProperties().isMinMaxShow()) {
            if (gp.graphPanelMenu.showMinMax != null) {
                gp.graphPanelMenu.showMinMax.setEnabled(false);
            }
            if (gp.graphPanelMenu.hideMinMax != null) {
                gp.graphPanelMenu.hideMinMax.setEnabled(true);
            }
        } else {
            if (gp.graphPanelMenu.showMinMax != null) {
                gp.graphPanelMenu.showMinMax.setEnabled(true);
            }
            if (gp.graphPanelMenu.hideMinMax != null) {
                gp.graphPanelMenu.hideMinMax.setEnabled(false);
            }
        }
    }

    /**
     * True when the panel type is 13, 14 or 22 through 27. A null panel or null properties give
     * false without an exception.
     */
    public static boolean isAnyPieChartAvalOnPanel(GraphPanel gp) {
        boolean isAnyPieChart = false;
        try {
            if (gp != null && gp.getPanelProperties() != null) {
                PanelProperties panelprop = gp.getPanelProperties();
                if (panelprop.getPanelType() == 14
                        || panelprop.getPanelType() == 13
                        || panelprop.getPanelType() == 23
                        || panelprop.getPanelType() == 27
                        || panelprop.getPanelType() == 22
                        || panelprop.getPanelType() == 25
                        || panelprop.getPanelType() == 24
                        || panelprop.getPanelType() == 26) {
                    isAnyPieChart = true;
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isAnyPieChartAvalOnPanel", "", "", "Exception = ", e);
        }
        return isAnyPieChart;
    }
}
