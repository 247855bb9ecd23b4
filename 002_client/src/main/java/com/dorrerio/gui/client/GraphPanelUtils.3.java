package com.dorrerio.gui.client;

import pac1.Bean.Log;

/**
 * Static helpers that set which chart-type and value-mode menu items of a GraphPanel are enabled,
 * for the chart type the panel currently shows. Each method enables the options that can follow
 * the current chart, disables the one in use, and then hands off to the shared scale,
 * derived-category, tabular and compare helpers.
 */
public class GraphPanelUtils {
   /**
    * Tag passed to every Log call from this class.
    */
   private static  String className = "GraphPanelUtils";
   
   
   
   /**
    * Updates the menu for a bar chart. This method never touches rdoChangeGraphToBarChart itself;
    * only the bar value modes and the other chart types are set here.
    */
   public static void enableDisableMenuForBarChart(GraphPanel panel) 
   {
        try 
        {
            // Traces the call only when debug logging is on, that is when debugLevel is above
            // zero.
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForBarChart", "", "", "Method Called.");

              // With no panel or no menu there is nothing to update, so the method returns
              // silently. This is the only check on the menu object itself.
              if(panel == null || ((GraphPanel)panel).graphPanelMenu == null)
                return;

              // Category handling runs before any item is enabled here. The enabling below can
              // therefore overwrite what it sets on items both touch.
              if (panel.getPanelProperties().isMinMaxShow())
              enableDisableMenuForUpdateCategeory(panel);

             // Bar items change only when the panel is a bar chart; otherwise they keep the state
             // from an earlier call. Within a bar chart exactly one mode is disabled, the one in
             // use, so the user can pick only a different mode. If no mode flag is set, none of
             // the four items changes.
             if(panel.getPanelProperties().isBarChart())
             {
             if(panel.getPanelProperties().isBarByAllAvgValue())
             {
                 // Only allAvgValueToBarChart is null-checked, yet all four bar items are
                 // dereferenced. The other three must therefore exist whenever it does, or the
                 // catch below ends the method with the remaining items unchanged.
                 if(((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart != null)
                 {
                   ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(false);    // disable only the current All AverageValue item, enable the others
                   ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                   
                 }
             }
             else if(panel.getPanelProperties().isBarByTop5AvgValue())
             {
                 if(((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart != null)
                 {
                   ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Top5 AverageValue item, enable the others
                   ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(false);
                   ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                 
                 }
             }
             else if(panel.getPanelProperties().isBarByTop10AvgValue())
             {
                 if(((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart != null)
                 {
                   ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Top10 AverageValue item, enable the others
                   ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(false);
                   ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
                 
                 }
             }
             else if(panel.getPanelProperties().isBarByBottom10AvgValue())
             {
                 if(((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart != null)
                 {
                   ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(true);    // disable only the current Bottom10 AverageValue item, enable the others
                   ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
                   ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(false);
                 
                 }
             }
             }

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             // The guard tests the parent lastValueToPieChart, but only its four child items are
             // enabled. The children must be non-null whenever the parent is.
             if(((GraphPanel)panel).graphPanelMenu.lastValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }    

             // Same parent and child rule as the last-value pie items: averageValueToPieChart is
             // tested, and its four children are assumed present.
             if(((GraphPanel)panel).graphPanelMenu.averageValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem != null)
             ((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGraphToArea != null)
             ((GraphPanel)panel).graphPanelMenu.changeGraphToArea.setEnabled(true);

             // The online comparison ignores case. refreshDataMenuItem is not null-checked, so it
             // must exist whenever the view is online.
             if(Start.testViewMode.equalsIgnoreCase("Online"))
             ((GraphPanel)panel).graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.detailPanel != null)
             ((GraphPanel)panel).graphPanelMenu.detailPanel.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGranularityMenu != null)
             ((GraphPanel)panel).graphPanelMenu.changeGranularityMenu.setEnabled(true);

             // Unlike the online check, this comparison is case-sensitive and matches only the
             // exact lowercase "offline".
             if(Start.testViewMode.equals("offline") && ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu != null)
             ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu != null)
             ((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             // After the dial items, the two geo map items are enabled with no null check, so the
             // menu must always create them.
             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             ((GraphPanel)panel).graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             ((GraphPanel)panel).graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             
             // These helpers run after the blanket enabling above, so whatever state they give
             // those items is the state that remains.
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             // Compare handling runs last and only while baseline tracking is on, so it has the
             // final say over every item set earlier in this method.
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
                enableDisableMenuForCompare(panel);
        }
        catch (Exception e) 
        {
            // Any exception is logged and swallowed, including a missing child menu item or a null
            // Start.testViewMode. The steps after the failing one are skipped, so the menu can be
            // left partly updated.
            Log.stackTraceLog(className, "enableDisableMenuForBarChart", "", "", "Exception - ", e);
        }
   }   

   /**
    * Updates the menu for a stacked bar chart. All four bar value modes are enabled here, since
    * none of them is in use while stacked bars are shown.
    */
   public static void enableDisableMenuForStackedBarChart(GraphPanel panel)
   {
        try 
        {
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForStackedBarChart", "", "", "Method Called.");

             if(panel == null || ((GraphPanel)panel).graphPanelMenu == null)
                return;

             if (panel.getPanelProperties().isMinMaxShow())
             enableDisableMenuForUpdateCategeory(panel);

             // rdoChangeGraphToStackedBarChart is dereferenced without a null check, so it must
             // exist. It is disabled only while the stacked bar chart is active, so the current
             // type cannot be chosen again.
             if(panel.getPanelProperties().isStackedBarChart())
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(false);
             else
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             // Choosing plain bars is offered again with every value mode enabled. The four child
             // items must exist whenever rdoChangeGraphToBarChart does.
             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToBarChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
             }

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }             
             
             if(((GraphPanel)panel).graphPanelMenu.averageValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem != null)
             ((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGraphToArea != null)
             ((GraphPanel)panel).graphPanelMenu.changeGraphToArea.setEnabled(true);

             if(Start.testViewMode.equalsIgnoreCase("Online"))
             ((GraphPanel)panel).graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.detailPanel != null)
             ((GraphPanel)panel).graphPanelMenu.detailPanel.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGranularityMenu != null)
             ((GraphPanel)panel).graphPanelMenu.changeGranularityMenu.setEnabled(true);

             if(Start.testViewMode.equals("offline") && ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu != null)
             ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu != null)
             ((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             ((GraphPanel)panel).graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             ((GraphPanel)panel).graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             
             // Runs after the enabling above so that these helpers decide the final state, as in
             // the bar chart method.
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             // Last step, and only while baseline tracking is on, so compare handling overrides
             // the items set before it.
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
             enableDisableMenuForCompare(panel);
             
        }
        catch (Exception e) 
        {
            Log.stackTraceLog(className, "enableDisableMenuForStackedBarChart", "", "", "Exception - ", e);
        }
   }

   
   /**
    * Updates the menu for a stacked area chart. It mirrors the stacked bar method, but with the
    * stacked area item as the one that may be disabled.
    */
   public static void enableDisableMenuForStackedAreaGraph(GraphPanel panel)
   {
        try 
        {
             if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableDisableMenuForStackedAreaChart", "", "", "Method Called.");

             if(panel == null || ((GraphPanel)panel).graphPanelMenu == null)
                return;

             if (panel.getPanelProperties().isMinMaxShow())
             enableDisableMenuForUpdateCategeory(panel);

             // rdoChangeGraphToStackedAreaChart must be non-null here because it has no guard. It
             // is disabled only while the stacked area chart is active.
             if(panel.getPanelProperties().isStackedAreaChart())
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(false);
             else
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedAreaChart.setEnabled(true);

             // Plain bars are offered with all four value modes enabled, since no bar mode is
             // active for a stacked area chart.
             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToBarChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.allAvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5AvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10AvgValueToBarChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToBarChart.setEnabled(true);
             }

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToStackedBarChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPieChart.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allLastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10LastValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10LastValueToPieChart.setEnabled(true);
             }             
             
             if(((GraphPanel)panel).graphPanelMenu.averageValueToPieChart != null)
             {
               ((GraphPanel)panel).graphPanelMenu.allAvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top5AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.top10AvgValueToPieChart.setEnabled(true);
               ((GraphPanel)panel).graphPanelMenu.bottom10AvgValueToPieChart.setEnabled(true);
             }

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem != null)
             ((GraphPanel)panel).graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGraphToArea != null)
             ((GraphPanel)panel).graphPanelMenu.changeGraphToArea.setEnabled(true);

             if(Start.testViewMode.equalsIgnoreCase("Online"))
             ((GraphPanel)panel).graphPanelMenu.refreshDataMenuItem.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.detailPanel != null)
             ((GraphPanel)panel).graphPanelMenu.detailPanel.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.changeGranularityMenu != null)
             ((GraphPanel)panel).graphPanelMenu.changeGranularityMenu.setEnabled(true);

             if(Start.testViewMode.equals("offline") && ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu != null)
             ((GraphPanel)panel).graphPanelMenu.phaseMarkerMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries != null)
             ((GraphPanel)panel).graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu != null)
             ((GraphPanel)panel).graphPanelMenu.xAxisTimeMenu.setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.lastValueToDialGraphChart).setEnabled(true);

             if(((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart != null)
             (((GraphPanel)panel).graphPanelMenu.averageValueToDialGraphChart).setEnabled(true);

             ((GraphPanel)panel).graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
             ((GraphPanel)panel).graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
             
             // These run after the blanket enabling, so any state they set is the one that
             // remains.
             enableDisableForScale(panel);
             enableDisableForDerivedCategoryChart(panel);
             enableAllGraphMenuItemForTabularChart(panel);
             
             // Compare handling comes last and only with baseline tracking on, so it overrides
             // everything set before it.
             if(panel.getPanelProperties().isFlagBaselineTracking() == true)
             enableDisableMenuForCompare(panel);
             
        }
        catch (Exception e) 
        {
            Log.stackTraceLog(className, "enableDisableMenuForStackedAreaChart", "", "", "Exception - ", e);
        }
   }
   
 }
