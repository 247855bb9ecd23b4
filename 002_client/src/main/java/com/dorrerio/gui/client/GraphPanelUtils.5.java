package com.dorrerio.gui.client;
import pac1.Bean.Log;

// Static helpers that enable or disable the graph panel's popup menu items for zoom, compare,
// derived, dial-from-derived and min/max states.
public class GraphPanelUtils {
  /**
   * Used as the class tag in every log call.
   */
  private static String className = "GraphPanelUtils";

  /**
   * Sets the popup menu for a zoomed panel. The granularity menu is enabled and the time and
   * x-axis time menus are disabled. A null panel or null menu makes this a no-op.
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

      // With more than one graph on the panel, the scale menu is offered, and per-graph scale
      // adjustment is offered only when the graphs do not share a scale. With one graph, both are
      // disabled.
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

      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(true);
      }

      // Start.testViewMode must not be null; otherwise the NullPointerException is caught below
      // and the remaining steps are skipped. In online mode both baseline items are disabled. Any
      // other mode hands off to the panel's phase marker handling instead.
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
      // Any exception ends the method after logging. Items changed before the failing step keep
      // their new state, so the menu can be left partly updated.
      Log.stackTraceLog(className, "enableDisableMenuForZoom", "", "", "Exception - ", e);
    }

  }

  /**
   * Sets the popup menu for compare mode. Chart type conversions and dial items are enabled, while
   * x-axis time, scale and min/max are disabled. A null panel or null menu makes this a no-op.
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

      // Called on every compare regardless of view mode, before the panel type checks.
      graphPanel.phaseMarkerIfBaseLineTrackingEnable();

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
        // Only panel type 0 disables time series conversion here; for other types its state is
        // left as it was before this call.
        if (graphPanel.getPanelProperties().getPanelType() == 0)
          graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(false);
      }

      // Type 6 overrides the area item enabled above. The two type checks cannot both match, so
      // their order relative to each other does not matter.
      if (graphPanel.getPanelProperties().getPanelType() == 6) {
        graphPanel.graphPanelMenu.changeGraphToArea.setEnabled(false);
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
      }

      // Zoom shows this item when a derived graph is present, while compare and dial-from-derived
      // hide it. The derived helper shows it regardless.
      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(false);
      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
        graphPanel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(false);
      }

      // This runs after the panel type checks, so it overrides them. A type 0 panel that is also a
      // slab count ends with the time series item enabled, even though the earlier step disabled
      // it.
      if (graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null && graphPanel.getPanelProperties().isSlabCount()) {
        graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(false);
        graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForCompare", "", "", "Exception - ", e);
    }

  }

  /**
   * Sets the popup menu when a derived graph is shown as a dial or meter. Granularity, time,
   * x-axis and scale menus are disabled, min/max and baseline tracking are disabled, and time
   * series conversion is enabled. A null panel or null menu makes this a no-op.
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

      // Only offline mode disables the phase marker menu; in any other mode its state is left
      // unchanged.
      if ((Start.testViewMode.equals("offline")) && (graphPanel.graphPanelMenu.phaseMarkerMenu != null)) {
        graphPanel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
      }

      if (graphPanel.graphPanelMenu.changeGraph != null) {
        graphPanel.graphPanelMenu.changeGraph.setEnabled(true);

      }

      // All four dial items are enabled first, then the item matching the current dial mode is
      // disabled so only the other mode can be chosen. With neither by-last nor by-avg set, all
      // four stay enabled.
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

      // If the panel is both a meter and a dial, this block runs after the meter block and
      // re-enables all four dial items, which undoes the meter's by-last or by-avg disable. For
      // example, with meter, dial and by-last all true, lastValueToDialChart ends enabled and
      // lastValueToDialGraphChart ends disabled.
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

      if (graphPanel.isDerivedPresentAtPanel() && graphPanel.graphPanelMenu.changeGraphToArea != null) {
        graphPanel.graphPanelMenu.changeGraphToArea.setVisible(false);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "enableDisableMenuForDialFromDerived", "", "", "Exception - ", e);
    }
  }

  /**
   * Sets the popup menu for derived graphs. The whole scale menu is disabled but per-graph scale
   * adjustment stays enabled, time series conversion is disabled and baseline tracking is enabled.
   * A null panel or null menu makes this a no-op.
   */
  public static void enableDisableMenuForDerived(GraphPanel graphPanel) {
    try {

      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForDerived", "", "", "Method Called.");
      }

      if (graphPanel == null || graphPanel.graphPanelMenu == null) {
        return;
      }

      // Min/max can be added only when isAllGraphDerived() is false.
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

      // Shown unconditionally, whether or not a derived graph is present.
      if (graphPanel.graphPanelMenu.changeGraphToArea != null) {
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

      // Unlike dial-from-derived, both last and average dial items are enabled here regardless of
      // the dial mode.
      if (graphPanel.getPanelProperties().isMeter()) {

        graphPanel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialChart.setEnabled(true);

      }

      if (graphPanel.getPanelProperties().isDial()) {

        graphPanel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
        graphPanel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);

      }

      if (graphPanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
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
   * Unlike the other helpers, this one has no try/catch, so exceptions reach the caller. A null
   * panel or null panel properties makes it a no-op.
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
    // Min/max counts as shown only for panel type 21 with the flag set. Any other type falls to
    // the else branch even when the flag is true, and that branch leaves the time menu as it was.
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
}
