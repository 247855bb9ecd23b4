package com.dorrerio.gui.client;

import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;

// Helpers that read test run and granularity settings and that enable or disable
// graph panel menu items by panel type.
public class GraphPanelUtils {
  private static String className = "GraphPanelUtils";

  private int getTestRunNumber(boolean isBaseLine)
  {      
    try{
      // In continuous mode, the current test number is returned even when the baseline is asked
      // for.
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode())
        return Integer.parseInt(Start.testNum);

      if(isBaseLine)
        return Start.rightPane.baseLineTR;
      else
        return Integer.parseInt(Start.testNum);
    }catch (Exception e){
      Log.stackTraceLog(className, "getTestRunNumber", "", "", "Exception - ", e);
    }
    // -1 is returned when either source throws, for example when Start.testNum is not numeric.
    return -1;
  }
 
  private int  getNumberOfVisiblePanels()
  {      
    try{
      return Start.rightPane.getGraphPanelNum();
    }catch (Exception e){
      Log.stackTraceLog(className, "", "", "", "", e);
    }
    // 9 is the panel count used when the right pane cannot be read.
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
      boolean isParitioned = (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0);
      // Only a zoomed view of a partitioned run gets a granularity derived from its time range.
      // Every other case uses the progress interval, in seconds: for example, 10000 ms becomes 10.
      if(isZoomed && isParitioned)
      {
        // Non-numeric start or end times cannot be parsed as epoch values, so the progress
        // interval is used instead.
        if(!PartitionInfoUtils.isNumeric(startTime) || !PartitionInfoUtils.isNumeric(endTime))
        {
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "getGranularity", "", "", "Start time and end time are not numeric." + "Granularity = " + getProgressInterval()/1000);
          return getProgressInterval()/1000;
        }
        else
        {
          // The resolution comes back in milliseconds. Integer division truncates it to whole
          // seconds, so 500 ms gives 0 and 2500 ms gives 2.
          resolution = TestRunDataType.getResolutionBasedOnStartAndEndTime(Long.parseLong(startTime), Long.parseLong(endTime), getProgressInterval(), Start.debugLevel);
          granularity = (int)(resolution/1000);
          
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getGranularity", "", "", "Method Called. resolution = " + resolution + " granularity = " + granularity);
            
          // A resolution under one second gives zero. That case, and any negative value, falls
          // back to the progress interval, so callers never get a granularity below 1 from this
          // path.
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
    // This is reached only after an exception. It returns the same interval-based default, so
    // callers always get a number.
    return (getProgressInterval()/1000);
  }  
  private String getUserName()
  {
    try{
      String uname = Start.userName;
      // A null or empty user name falls back to the same default that is returned on an exception.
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
    try
    {
      return Start.rightPane.getGraphNames().getInterval();
    }catch (Exception e) {
      Log.stackTraceLog(className, "getProgressInterval", "", "", "Exception - ", e);
    }
    // This fallback is in milliseconds, like the normal return, and gives 10 seconds once divided
    // by 1000.
    return 10000;
  }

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
        graphPanel.isSameScale = false;
        graphPanel.changeToTimeSeriesGraph();
        panelProperties.setPanelType((byte) 3);
      }
      else if(panelProperties.getDualGraphType() == 4)
      {
        // Baseline tracking is turned off before the switch to a time series graph, and this order
        // is the same for types 4, 5 and 6.
        panelProperties.setFlagBaselineTracking(false);
        graphPanel.changeToTimeSeriesGraph();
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
        if(graphPanel.dialGraphObj == null)
           graphPanel.dialGraphObj = new DialGraph(Start.rightPane);
        graphPanel.dialGraphObj.applyLineChart(false);
      }
      // This runs after every branch, so dual graph type always ends at 0 here. The values set for
      // types 4 and 5 above do not survive, although their panel types 3, 4 and 5 do.
      panelProperties.setDualGraphType(0);
      panelProperties.setDialFromDerived(false);
   
      // All three overlay flags are cleared on every path that does not throw.
      graphPanel.flagOnOffOverlays = false; 
      graphPanel.flagOnOffThreadDumpOverlays = false; 
      graphPanel.flagOnOffUserNotesOverlays = false;     
    
    }catch(Exception e){
      Log.stackTraceLog(className,"makeGraphPanelEligibleToConvert", "", "", "Exception - ", e);
    } 
  }  

  public static void makeBlankPanel(GraphPanel graphPanel, int selectedSeries){
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"makeBlankPanel", "", "", "Method Called. panelNum = " + selectedSeries);
      PanelProperties panelProperties = graphPanel.getPanelProperties();

      // These values are read once, before the reset below changes them. Later checks such as
      // panelType == 32 therefore see the panel's original type, even after its type has been set
      // to 0.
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
      
        graphPanel.getPanelProperties().setPercentile(false);
        graphPanel.getPanelProperties().setSlabCount(false);
        
        graphPanel.getPanelProperties().setBarChart(false);
        graphPanel.getPanelProperties().setStackedAreaChart(false);
        graphPanel.getPanelProperties().setStackedBarChart(false);
        graphPanel.getPanelProperties().setPieChart(false);
       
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
  
      if(panelProperties.isDialGraph())
        graphPanel.dialGraphObj.applyLineChart(selectedSeries);
  
      graphPanel.removeSeries(selectedSeries);
      
      if(panelType == 32)
        Start.rightPane.graphPanel[selectedSeries].removeAll(); 
        
      // The last displayed panel always ends with panel type 0, even when the reset block above
      // was skipped.
      if( selectedSeries == (Start.rightPane.numDisplayGraphPanels - 1))
        graphPanel.getPanelProperties().setPanelType((byte) 0);
        
      graphPanel.repaint();  
    }catch(Exception e){
      Log.stackTraceLog(className,"makeBlankPanel", "", "", "Exception - ", e);
    }
  }

  /**
   * This sets the menu for a percentile panel. The percentile choice, granularity, x-axis time and
   * scale items are disabled, and the other chart conversions are enabled.
   */
  public static void enableDisableMenuForPercentile(GraphPanel graphPanel)
  {
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"enableDisableMenuForPercentile", "", "", "Method Called.");

      // A panel without a menu is left unchanged, and the same guard appears in the other
      // handlers.
      if(graphPanel == null || graphPanel.graphPanelMenu == null) return;

      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
      // The four bar chart sub-items are enabled only when the parent item exists. They are
      // assumed to be non-null whenever it does.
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
      // The presence of the last-value pie item controls whether its four sub-items are enabled.
      // The average-value group below follows the same rule.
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
            
      // The online check ignores case, but this match is exact, so only the lowercase "offline"
      // disables phase markers.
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
      if(graphPanel.graphPanelMenu.ScaleMenu != null)
         graphPanel.graphPanelMenu.ScaleMenu.setEnabled(false);
      // This runs after ScaleMenu has been disabled, so it has the final say on the scale items.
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
      // These two items are set without a null check, so they must exist on every menu that
      // reaches this point. An exception here skips every step after it through the catch below.
      graphPanel.graphPanelMenu.applyGraphByAvgValueToGeoMap.setEnabled(true);
      graphPanel.graphPanelMenu.applyGraphByLastValueToGeoMap.setEnabled(true);
      
      enableAllGraphMenuItemForTabularChart(graphPanel);
      // The compare menu state is applied last, so it overrides the items set above while baseline
      // tracking is on.
      if(graphPanel.getPanelProperties().isFlagBaselineTracking())
        enableDisableMenuForCompare(graphPanel);
    }catch(Exception e){
      Log.stackTraceLog(className,"enableDisableMenuForPercentile", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Unlike the percentile and slab count handlers, this one does not call the scale or compare
   * menu updates.
   */
  public static void enableDisableMenuForGeoMap(GraphPanel graphPanel)
  {
    try{
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className,"enableDisableMenuForGeoMap", "", "", "Method Called.");
      
      if(graphPanel == null || graphPanel.graphPanelMenu == null) return;
      
      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
     
      if(graphPanel.graphPanelMenu.rdoChangeGraphToGeoMap != null)
         graphPanel.graphPanelMenu.rdoChangeGraphToGeoMap.setEnabled(true);
          
         
      // Panel type 15 disables the last-value geo map choice and enables the average one. Every
      // other type does the reverse.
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
      
      // Only the opposite colour band direction is offered. The one currently set is disabled.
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
   * This sets the menu for a slab count panel. The slab count choice is disabled, while percentile
   * and baseline tracking stay available.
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

      if(graphPanel.graphPanelMenu.baselineTrackingMenuItem != null)
        graphPanel.graphPanelMenu.baselineTrackingMenuItem.setEnabled(true);

      if(Start.testViewMode.equalsIgnoreCase("Online"))
         graphPanel.graphPanelMenu.refreshDataMenuItem.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.detailPanel != null)
         graphPanel.graphPanelMenu.detailPanel.setEnabled(true);
          
      if(graphPanel.graphPanelMenu.changeGranularityMenu != null)
         graphPanel.graphPanelMenu.changeGranularityMenu.setEnabled(false);
            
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

      enableDisableForScale(graphPanel);
      enableDisableForDerivedCategoryChart(graphPanel);
      enableAllGraphMenuItemForTabularChart(graphPanel);
      // The compare menu state is applied after the scale, derived category and tabular updates,
      // so it wins while baseline tracking is on.
      if(graphPanel.getPanelProperties().isFlagBaselineTracking())
        enableDisableMenuForCompare(graphPanel);

    }catch(Exception e){
      Log.stackTraceLog(className,"enableDisableMenuForSlabCount", "", "", "Exception - ", e);
    }
  }
}
