package com.dorrerio.gui.client;
import pac1.Bean.Log;

/**
 * Static helpers that set which items of a GraphPanel's menu are enabled for the current chart
 * type. Each method catches every exception and only logs it, so callers never see a failure. If a
 * step throws, the items after it keep their previous state.
 */
public class GraphPanelUtils {

	private static String className = "GraphPanelUtils";

	/**
	 * Dual axis line keeps the graph time, scale and phase marker menus enabled, while the dual
	 * axis bar and stack settings disable all three.
	 */
	public static void enableDisableMenuForDualAxisLine(GraphPanel panel) {
		// to enable/disable menu items for Dual Axis Line
		try {
			// The entry trace is written only when debugLevel is above zero.
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForDualAxisLine", "", "", "Method Called.");
			// With no panel or no menu there is nothing to update, so this returns silently
			// without logging.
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
			// Meter is tested first, so a panel reporting both meter and dial gets only the meter
			// items here.
			if (panel.getPanelProperties().isMeter()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
			} else if (panel.getPanelProperties().isDial()) {
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
			}
			// This runs after every item above is set, so any item it also sets ends with its
			// value.
			enableDisableForScale(panel);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDualAxisLine", "", "", "Exception - ", e);
		}
	}

	/**
	 * These settings match the stack settings item for item. Stack additionally enables the two
	 * geo map items.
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
			if (panel.graphPanelMenu.dialChart != null)
				panel.graphPanelMenu.dialChart.setEnabled(false);
			if (panel.graphPanelMenu.dialGraphChart != null)
				panel.graphPanelMenu.dialGraphChart.setEnabled(false);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDualAxisBar", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Same settings as dual axis bar, plus the geo map items at the end.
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
			
			// These two items are reached only when no earlier step has thrown.
			panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
			panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForStack", "", "", "Exception - ", e);
		}
	}

	/**
	 * This method enables most chart conversions. Only changeGraphToArea is disabled, since the
	 * panel is already an area chart.
	 */
	public static void enableDisableMenuForArea(GraphPanel panel) {
		// to enable/disable menu items for Area
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "enableDisableMenuForArea", "", "", "Method Called.");
			if (panel == null || panel.graphPanelMenu == null)
				return;
			// This runs before the rest, so any item it sets that is set again below ends with the
			// later value.
			if (panel.getPanelProperties().isMinMaxShow()) {
				enableDisableMenuForUpdateCategeory(panel);
			}
			if (panel.graphPanelMenu.changeGranularityMenu != null)
				panel.graphPanelMenu.changeGranularityMenu.setEnabled(true);
			if (panel.graphPanelMenu.changeGraphToArea != null)
				panel.graphPanelMenu.changeGraphToArea.setEnabled(false);
			if (panel.graphPanelMenu.rdoChangeGraphToTabularGraph != null) {
				panel.graphPanelMenu.rdoChangeGraphToTabularGraph.setEnabled(true);
				// This is called only when the tabular option exists, and before the remaining
				// items, so the settings below take precedence on shared items.
				enableAllGraphMenuItemForTabularChart(panel);
			}
			if (panel.graphPanelMenu.rdoChangeGraphToBarChart != null) {
				panel.graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
				
				// The bar chart sub-items are enabled only when their parent radio item exists.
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
			
			// The four last-value pie items are enabled only when the parent lastValueToPieChart
			// exists.
			if (panel.graphPanelMenu.lastValueToPieChart != null) {
				panel.graphPanelMenu.allLastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
				panel.graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
			}

			// The four average-value pie items are enabled only when the parent
			// averageValueToPieChart exists.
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
	 * Dial turns off the x-axis time, scale and undo zoom items, but keeps graph time and
	 * timeseries conversion enabled.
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
			
			// All four dial items are enabled first. The branch below then disables the one
			// matching the current mode. For example, a meter shown by last value ends with
			// lastValueToDialChart off and averageValueToDialChart on.
			if (panel.getPanelProperties().isMeter()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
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
			// This test is independent of the meter test above, so a panel reporting both runs
			// both blocks, and this one runs last.
			if (panel.getPanelProperties().isDial()) {
				panel.graphPanelMenu.lastValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialChart.setEnabled(true);
				panel.graphPanelMenu.lastValueToDialGraphChart.setEnabled(true);
				panel.graphPanelMenu.averageValueToDialGraphChart.setEnabled(true);
				// Only the dial-graph pair is adjusted here. The dial-chart pair stays enabled
				// from the lines just above.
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
			// Graph time is enabled for dial, the opposite of the dual axis bar and stack
			// settings.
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
			if (panel.graphPanelMenu.undoZoomMenuItem != null)
				panel.graphPanelMenu.undoZoomMenuItem.setEnabled(false);
			if (panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
				panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

			panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
			panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "enableDisableMenuForDial", "", "", "Exception - ", e);
		}
	}

}
