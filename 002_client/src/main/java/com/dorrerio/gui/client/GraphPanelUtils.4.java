package com.dorrerio.gui.client;

import pac1.Bean.Log;

/**
 * Menu enabling rules for a graph panel's context menu, applied after its chart type changes. Each
 * public method catches and logs every exception, so a failure partway leaves some menu items
 * updated and the rest as they were.
 */
public class GraphPanelUtils
{
  private static String className = "GraphPanelUtils";
  /**
   * Enables the menus for a pie chart panel. Only the pie item matching the current pie mode is
   * disabled, so that it cannot be chosen again. Does nothing when the panel, its menu or its
   * properties are null.
   */
  public static void enableDisableMenuForPieChart(GraphPanel panel)
  {
    try
    {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "enableDisableMenuForPieChart", "", "", "Method Called.");
       }
      // Returns without any change when there is no panel or no menu. The menu is then left in
      // whatever state the previous chart type set.
      if((panel == null || panel.graphPanelMenu == null))
        return;
      
      PanelProperties panelProperties = panel.getPanelProperties();
      if(panelProperties == null)
        return;
     
     if(panel.getPanelProperties().isMinMaxShow()){
       enableDisableMenuForUpdateCategeory(panel);
     }
     
      //When pie is loaded by all last values
      if (panelProperties.isPieByAllLastValue())
      {
        // Only the item being disabled is null-checked. The other seven pie items in this block
        // are assumed to exist alongside it.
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

      // The bar value items are enabled only when the bar switch exists; their existence is tied
      // to it.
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
      
      // Refresh Data is only touched in online mode. In any other mode it keeps its previous
      // state.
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
      
      // This check is case-sensitive, so only "offline" in lower case matches. The Online check
      // above ignores case.
      if(Start.testViewMode.equals("offline") && panel.graphPanelMenu.phaseMarkerMenu != null)
       {
         panel.graphPanelMenu.phaseMarkerMenu.setEnabled(false);
       }
      if(panel.graphPanelMenu.rdoChangeGraphToPercentile != null)
        panel.graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
      
      if(panel.graphPanelMenu.rdoChangeGraphToTimeseries != null)
        panel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);

      // Time axis and scale menus stay disabled while the panel is a pie chart.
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

      // The geo map items are used without a null check. Every panel menu reaching this point is
      // expected to have them.
      panel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      panel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      
      // Order matters here. The tabular items are all re-enabled after the derived-category step.
      // Anything that step does to those items is then overridden.
      enableDisableForDerivedCategoryChart(panel);
      
      enableAllGraphMenuItemForTabularChart(panel);
      
       // This runs last, so the compare rules take precedence over every setting made above when
       // baseline tracking is on.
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
      
      // Order matters here. Everything tabular is enabled first, then the item for the current
      // top/bottom selection is disabled. Swapping these two calls would leave that item enabled.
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
      
      // Min/Max stays disabled while the panel is tabular. In the pie path it is left as it was.
      if(panel.graphPanelMenu.addGraphToMinMax != null)
        panel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableDisableForTabularChart", "", "", "Exception - ", e);
    }
  }

  /**
   * Disables the one tabular menu item matching the current by-last or by-average selection. A
   * value of -1 marks the unused side of the top/bottom pair, and a top value of 0 means all
   * values. For example, top 10 by average is topNValue 10 and bottomNValue -1, which disables
   * top10AvgValueToTabularGraph. Combinations outside 0/5/10 for top, or 5/10 for bottom, disable
   * nothing. Bottom is only considered when topNValue is exactly -1.
   */
  private static void enableDisableTopOrBottomMenuItem(GraphPanel panel)
  {
    try
    {
      PanelProperties panelProperties = panel.getPanelProperties();
      if(panelProperties == null)
        return;
      
      int topNValue = panelProperties.getTopNValue();
      int bottomNValue = panelProperties.getBottomNValue();
      
      // Any panel that is not by-last is treated as by-average. There is no separate check for an
      // average flag.
      if(panelProperties.isByLast()) //pie or tabular chart by last values
      {
        // A bottomNValue of -1 sends the panel down the top branch even when topNValue is also -1.
        // In that case nothing is disabled.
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
      // In both branches a missing switch item is skipped, but the value items below are always
      // enabled.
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
      // panelId indexes Start.rightPane.graphPanel directly. An id out of range, or an empty slot,
      // is caught and logged, and then no flag is reset.
      PanelProperties panelProperties = Start.rightPane.graphPanel[panelId].getPanelProperties();
      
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
      // Panel type 0 here also matters for enableAllGraphMenuItemForTabularChart. Once the type is
      // reset, it no longer disables the tabular switch for type 21.
      panelProperties.setPanelType((byte) 0);
    } catch (Exception e) {
      Log.stackTraceLog(className, "setCommonPanelProps", "", "", "Exception - ", e);
    }
  }
  
  
}
