/*
 * Builds JFreeChart line charts of percentile data for graph panels, plus small helpers used
 * around them. generataPercentileGraph reads a panel's graph properties and looks each one up in
 * the time-based test run's percentile map. It turns each per-percentile array into an XYSeries,
 * either whole or trimmed to the panel's zoom range, and registers it with the right pane. It then
 * passes the collection to generatePercentileChart, which styles the chart and calls
 * refreshRenderer to set a color and tooltip per series. refreshRenderer finds each series by the
 * same title it was built under, so both must derive titles alike.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.DerivedGraphProperties;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.GraphTimeSeries;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class PercentileGraphUtils {

private static String className = "PercentileGraphUtils";
	
/**
 * Shared by the private helpers to decide whether to write debug logs; generataPercentileGraph
 * overwrites it with its own argument, so the helpers follow the level of the latest chart
 * request.
 */
public static int debugLevel = 0; 

/**
 * Read from Start.urlCodeBase once, when this class is initialized; a later reassignment of the
 * Start field does not reach this copy.
 */
public static  URL urlCodeBase = Start.urlCodeBase;  
public static String servletPath = "../../../DashboardServer/DashBoardServerServlet";
public static final byte GRAPH_TYPE_PERCENTILE = 0;
public static final byte GRAPH_TYPE_SLAB_COUNT = 1;

public static byte GRAPH_COLOR_COL         = 0;
public static byte GRAPH_SCALE_COL         = 1;
public static byte GRAPH_NAME_COL          = 2;
public static byte PERCENTIL_VALUE_COL_START = 3;
public static byte FIXED_COLUMN_NUM        = 3;

/**
 * Returns true when Double.parseDouble accepts the text and false when it throws
 * NumberFormatException, e.g. "12.5" gives true and "abc" gives false.
 */
public static  boolean isNumber(String str)  
{  
  boolean ret = true;
  try  
  {  
    Double.parseDouble(str);  
  }  
  catch(NumberFormatException e)  
  {  
    ret = false;
  }  
  
  return ret;
}

public PercentileGraphUtils()
{
}

/**
 * Returns the chart, or null when the panel has no graph properties, no series could be built, or
 * an exception escapes; the panel's GraphPanel is taken from Start.rightPane by panelNumber.
 */
public static JFreeChart generataPercentileGraph(int panelNumber, int debugLevel, boolean legendFlag)
{
  try
  {
    // Stored in the static field so that the private helpers called below log at the same level.
    PercentileGraphUtils.debugLevel = debugLevel;
    if(debugLevel > 0) Log.debugLogAlways(className, "generataPercentileGraph", "", "", "panelNumber = " + panelNumber);
    
    GraphPanel panel = Start.rightPane.graphPanel[panelNumber];

    PanelProperties panelProp = panel.getPanelProperties ();
    
    PanelGraphProperties [] arrPanelGraphProperties = panel.getPanelGraphProperties ();
  
    if(arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0)
    {
      Log.errorLog(className, "generataPercentileGraph", "", "", "arrPanelGraphProperties is null. Panel may be blank."); 
      return null;
    }

    XYSeries percentileSeries;
    JFreeChart chart;
    XYSeriesCollection xySeriesCollection;
    
    xySeriesCollection = new XYSeriesCollection();
    
    // Counts entries skipped by the isSeriesVisible() check; if every entry is skipped, an empty
    // chart is returned instead of null.
    int seriesInvisibleCount = 0;

    for (int countPanelGraphProperties = 0; countPanelGraphProperties < arrPanelGraphProperties.length; countPanelGraphProperties++)  
    {
      // Each entry has its own try, so one bad entry is logged and the remaining series are still
      // built.
      try
      {
        // Entries whose isSeriesVisible() returns true get no series; refreshRenderer applies the
        // same test, so they get no styling either.
        if (arrPanelGraphProperties[countPanelGraphProperties].isSeriesVisible())
        {
          seriesInvisibleCount++;

          continue; 
        }
        
        PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[countPanelGraphProperties];
        
        GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
        
        // This key selects the time-based test run data whose percentile map is read just below;
        // it depends on the panel properties as well as on the graph.
        String tbTestRunDataKey = panelGraphProperties.getTbtrdKey(panelProp);  
       
        //Group name is always controller
        String groupName = "CONTROLLER";

        //Get percentile data
        HashMap<PercentileDataKey, PercentileInfo> percentileDataHashMap = (HashMap<PercentileDataKey, PercentileInfo>)panelProp.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbTestRunDataKey).getPercentileDataMap(); 
        
        if(percentileDataHashMap == null || percentileDataHashMap.size() == 0)
        {
          Log.errorLog(className, "generataPercentileGraph", "", "", "percentileGraphData is null."); 
          continue;
        }
        
        // For a derived graph the title is its derived name; otherwise it is the lower pane's
        // caption for the graph key. refreshRenderer rebuilds the title the same way to find the
        // series.
        String mainGraphName = "";
        String derivedGraphFormula = null;
        boolean isDerivedGraph = false;
        String seriesTitle = null;
        
        if(panelGraphProperties.isDerived())
        {
          isDerivedGraph = true;
          
          DerivedGraphProperties derivedGraphProperties = panelGraphProperties.getDerivedGraphProperties();
          
          derivedGraphFormula = derivedGraphProperties.getDerivedGraphFormula();
          
          mainGraphName = derivedGraphProperties.getDerivedGraphName(); 
          seriesTitle = mainGraphName;
        }
        else
        {
          graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
          seriesTitle = Start.rightPane.lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);
          mainGraphName = seriesTitle;
        }
        
        // The same key is used both to read the map and to register the series with the right
        // pane, so its fields (0, test run key, graph key, formula, derived flag and the fixed
        // CONTROLLER group) must match how the map was filled.
        PercentileDataKey percentileDataKey = new PercentileDataKey(0, tbTestRunDataKey, graphUniqueKeyDTO, derivedGraphFormula, isDerivedGraph, groupName);

        if(debugLevel > 0) Log.debugLogAlways(className, "generataPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey  + ", seriesTitle = " + seriesTitle);

        PercentileInfo percentileInfoObj = percentileDataHashMap.get(percentileDataKey);
        if(percentileInfoObj == null)
        {
          Log.errorLog(className, "generataPercentileGraph", "", "", "percentileInfo is null for " + percentileDataKey); 
          continue;
        }
        double [] arrPercentileData = percentileInfoObj.getArrPercentileData();
        if(arrPercentileData == null)
        {
          Log.errorLog(className, "generataPercentileGraph", "", "", "percentileGraphData is null for " + percentileDataKey); 
          continue;
        } 
        
        // When zoomed, only the panel's start-to-end percentile range is kept; see
        // getPercentileZoomedDataXYSeries.
        if(panelProp.isZoomed())
        {
          percentileSeries = getPercentileZoomedDataXYSeries(arrPercentileData, panel, seriesTitle);
        }
        else
        {
          percentileSeries = new XYSeries(seriesTitle);

          // Index 0 is skipped and each later index becomes the x value, so a 101-element array
          // gives points x = 1..100.
          for (int countArrTimeBasedAvgGraphTimeSeries = 1; countArrTimeBasedAvgGraphTimeSeries < arrPercentileData.length; countArrTimeBasedAvgGraphTimeSeries++)
          {
            percentileSeries.add(countArrTimeBasedAvgGraphTimeSeries, arrPercentileData[countArrTimeBasedAvgGraphTimeSeries]);
          }
            
        }
        // The same XYSeries object goes into the chart dataset and into the right pane's map.
        xySeriesCollection.addSeries(percentileSeries);

        //Add this series in main map of right pane
        Start.rightPane.addPercentileSeries (percentileDataKey, percentileSeries);
      }
      catch(Exception e)
      {
        Log.errorLog(className, "generataPercentileGraph", "", "", "Exception - " + e); 
      }
    } // End for Loop of Graph Series
    
    // True only when every entry was skipped above; the chart has no dataset, uses the panel
    // background color and is set on the panel directly.
    if (seriesInvisibleCount == arrPanelGraphProperties.length)
    {
      chart = ChartFactory.createXYLineChart("","Percentile","", null, PlotOrientation.VERTICAL, legendFlag, true, false);
      
      chart.setBackgroundPaint(NSColor.graphPanelBGColor());
        
      panel.setChart (chart);
        
      return chart;
    }
    
    // Reached when visible entries existed but none produced a series, e.g. all their percentile
    // lookups failed.
    if(xySeriesCollection.getSeriesCount() == 0)
    {
      Log.errorLog(className, "generataPercentileGraph", "", "", "Percentile Data not found."); 
      return null;
    }
    
    chart = generatePercentileChart(xySeriesCollection, arrPanelGraphProperties, legendFlag, panelNumber);
    
    // Unzoomed charts keep the default axis ticks; the tick setup below applies only to zoomed
    // ranges.
    if (!panelProp.isZoomed())return chart;
    
    // Tick spacing is based on the first series alone, on the basis that all series share the same
    // zoom range.
    XYSeries firstXYSeries = xySeriesCollection.getSeries(0);
    
    int dataItemCount = firstXYSeries.getItemCount();
    
    int numberTickPoint = getNumberTickPoint(dataItemCount); 

    NumberAxis domainAxis = (NumberAxis) chart.getXYPlot().getDomainAxis();

    // For example 50 points in range give a tick unit of 5, so every fifth percentile is labelled.
    domainAxis.setTickUnit(new NumberTickUnit(numberTickPoint));// skip label points on X axis for dense data
  

    double startX = panel.startXForPercentile;
    double endX = panel.endXForPercentile + 1;
    if(endX >= 100)
      endX = 100;
    if(startX == endX)
    {
      return chart; //Absolue Zoom IN by 1 pixel
    }

    return  chart;    
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "generataPercentileGraph", "", "", "Exception - ", e);
    return null;
  }
}

/*
 * This method return percentile data between start and end index.
 */
private static XYSeries getPercentileZoomedDataXYSeries(double [] arrPercentileData, GraphPanel panel, String seriesTitle)
{
  try
  {  
    if(debugLevel > 0)Log.debugLogAlways(className, "getPercentileZoomedData", "", "", "Method called."); 
    
    int startXIndexToUpdate = panel.startXForPercentile;
    int endXIndexToUpdate = panel.endXForPercentile;
  
    // An end of 100 or more, or below zero, becomes 100; a start out of 0..99 becomes 0, so an
    // unset or bad range falls back to the full span.
    if(endXIndexToUpdate >= 100 || endXIndexToUpdate < 0)
      endXIndexToUpdate = 100;
    
    if(startXIndexToUpdate >= 100 || startXIndexToUpdate < 0)
      startXIndexToUpdate = 0;
    
    // The clamped bounds are stored on the panel, so later reads of startXForPercentile and
    // endXForPercentile see the corrected values.
    panel.startXForPercentile = startXIndexToUpdate; 
    panel.endXForPercentile   = endXIndexToUpdate; 
    
    if(debugLevel > 0)Log.debugLogAlways(className, "getPercentileZoomedData", "", "", "startXIndexToUpdate = " + startXIndexToUpdate + ", endXIndexToUpdate = " + endXIndexToUpdate); 

    XYSeries percentileSeries = new XYSeries(seriesTitle);
    // The +1 offset matches the unzoomed layout where array index equals percentile; with start 10
    // and end 20, indices 11 to 21 are added.
    for (int i = (startXIndexToUpdate + 1); i <= (endXIndexToUpdate + 1); i++)
    {
      // Indices past the array end are skipped, so a short array just yields fewer points instead
      // of throwing.
      if(i >= arrPercentileData.length || i < 0)
      {
        continue;
      } 
      percentileSeries.add(i, arrPercentileData[i]);

    }
    return  percentileSeries;        
  }
  catch(Exception e)
  {
     Log.stackTraceLog(className, "getPercentileZoomedDataXYSeries", "", "", "Exception - ", e);
     return null;
  }
}

/**
 * Creates a vertical XY line chart over the collection with "Percentile" as the x label, tooltips
 * on and URLs off, then styles axes and series through refreshRenderer. Returns null on failure.
 */
private static JFreeChart generatePercentileChart(XYSeriesCollection xySeriesCollection, PanelGraphProperties [] arrPanelGraphProperties, boolean legendFlag, int panelNumber)
{
  JFreeChart chart = null;
  
  try
  {
    if(debugLevel > 0)Log.debugLogAlways(className, "generatePercentileChart", "", "", "Method called. arrPanelGraphProperties length = " + arrPanelGraphProperties.length); 
 
    chart = ChartFactory.createXYLineChart("","Percentile","", xySeriesCollection, PlotOrientation.VERTICAL, legendFlag, true, false); 

    // Offline views use the right-panel color and the online view reads a hex color from config
    // via Color.decode; the background set near the end of this method then replaces either
    // choice.
    if (!Start.testViewMode.equalsIgnoreCase("online"))
   	 chart.setBackgroundPaint(NSColor.rightPanelcolor());
    else 
   	 chart.setBackgroundPaint(Color.decode(Config.getValue("netstorm.common.chartBackGoundColor")));

    XYPlot xyPlot = chart.getXYPlot();
	    
    // A watermark image from the jar is drawn behind the plot only when the imageFlag config value
    // is exactly "on".
    if (Config.getValue("imageFlag").equals("on")) 
    	xyPlot.setBackgroundImage(ClientUtils.getImgIconFromJar(Start.waterMarkImage).getImage());   	
 	    
    refreshRenderer(xyPlot, arrPanelGraphProperties, panelNumber);
 
    // Set after refreshRenderer, so this panel background color is what the chart finally shows.
    chart.setBackgroundPaint(NSColor.graphPanelBGColor());
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "generatePercentileChart", "", "", "Exception while Generating chart", e);
    return null;
  }  
  
  return chart;
}

/**
 * Styles the plot axes and builds one renderer holding a stroke, shape, paint and tooltip
 * generator for each series found in the dataset. The renderer is installed on the plot only after
 * the loop finishes.
 */
private static void refreshRenderer(XYPlot xyPlot, PanelGraphProperties [] arrPanelGraphProperties, int panelNumber)
{
  try
  {  
    if(debugLevel > 0)Log.debugLogAlways(className, "refreshRenderer", "", "", "Method Called."); 
    
    xyPlot.setBackgroundPaint(NSColor.ChartBgColor());
    xyPlot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor()); 
    xyPlot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
    
    xyPlot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
    xyPlot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
    xyPlot.getDomainAxis().setAxisLineVisible(false);
    xyPlot.getDomainAxis().setUpperMargin(0.01F);
    xyPlot.getDomainAxis().setLowerMargin (0.01F);
    
    GraphPanel panel = Start.rightPane.graphPanel[panelNumber];
    
    // The panel's data type decides the x-axis label: a whole-scenario run is labelled plainly,
    // while other runs get the panel's time label appended.
    TestRunDataType tmpTestRunDataType = panel.getTestRunDataTypeForGranularityByExistingKey(panel.getPanelProperties().getPanelDataType(), -1);
    
    if(tmpTestRunDataType.getHMapKey ().equals("WholeScenario"))
      xyPlot.getDomainAxis().setLabel("Percentile");
    else
      xyPlot.getDomainAxis().setLabel("Percentile (" + panel.getGraphTimeLabel(tmpTestRunDataType) + ")");
   
    // A fresh range axis replaces the default one; its auto range always includes zero and spans
    // at least 1, so a flat all-zero series still gets a visible scale.
    NumberAxis axis1 = new NumberAxis("");  
    
    axis1.setLabelPaint(NSColor.chartYAxisColor());
    axis1.setTickLabelPaint(NSColor.chartYAxisColor());
    axis1.setAutoRangeIncludesZero(true);
    axis1.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
    axis1.setAxisLineVisible(false);
    axis1.setUpperMargin(0.01F);
    axis1.setAutoRangeMinimumSize(1);

    xyPlot.setRangeAxis(0, axis1);
    xyPlot.getRangeAxis().setUpperMargin(0.01F);
  
    XYLineAndShapeRenderer xyLineAndShapeRenderer = new XYLineAndShapeRenderer();

    Color color;
    
    for (int countPanelGraphProperties = 0; countPanelGraphProperties < arrPanelGraphProperties.length; countPanelGraphProperties++)  
    {
      // Same test as in generataPercentileGraph, so skipped entries get no renderer settings.
      if (arrPanelGraphProperties[countPanelGraphProperties].isSeriesVisible())
        continue;

    PanelGraphProperties panelGraphProperties =	arrPanelGraphProperties[countPanelGraphProperties];
    
    GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
    boolean isDerived = false;
    
    // Color order for a derived graph: the panel graph color first, then the derived graph's own
    // color, then a palette color by index.
    if(arrPanelGraphProperties[countPanelGraphProperties].isDerived())
    {
      isDerived = true;
      DerivedGraphProperties derivedGraphProperties = arrPanelGraphProperties[countPanelGraphProperties].getDerivedGraphProperties();
      
      int posColorIndex = derivedGraphProperties.getDerivedGraphColorIndex();
      
      if(panelGraphProperties.getColor() != null)
      {
        if(debugLevel > 0)Log.debugLogAlways(className, "refreshRenderer", "", "", "Taking Colors from Panel Graph. for Percentile color"); 
        color = panelGraphProperties.getColor();
      }
      else if(derivedGraphProperties.getColor() == null)
      {
    	  // A non-positive color index is derived from the graph number minus 250001, e.g. derived
    	  // graph number 250003 gives palette index 2.
    	  if(posColorIndex <=0)
    	  {
        		  posColorIndex = derivedGraphProperties.getDerivedGraphNumber() - 250001;
        }
        color = NSColor.lineColor(posColorIndex);
      }
      else
        color = derivedGraphProperties.getColor();
    }
    else if(Start.rightPane.hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
    {
      HashMap<String, GraphTimeSeries> timeBasedGraphTimeSeries = Start.rightPane.hMapGraphTimeSeries.get(graphUniqueKeyDTO);
      
      if(timeBasedGraphTimeSeries == null)
      {
        if(panelGraphProperties.getColor() != null)
        {
          if(debugLevel > 0)Log.debugLogAlways(className, "refreshRenderer", "", "", "Taking Colors from Panel Graph. for Percentile Graph"); 
          color = panelGraphProperties.getColor();
        }
        else
          color = NSColor.lineColor(Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO));        
      }
      else
      {
        GraphTimeSeries avgGraphTimeSeries = timeBasedGraphTimeSeries.get(arrPanelGraphProperties[countPanelGraphProperties].getGraphTimeSeriesKey(panel.getPanelProperties()));
        if(panelGraphProperties.getColor() != null)
        {
          if(debugLevel > 0)Log.debugLogAlways(className, "refreshRenderer", "", "", "Taking Colors from Panel Graph. for Percentile graph"); 
          color = panelGraphProperties.getColor();
        }
        else
        {
          if(avgGraphTimeSeries != null)
            color = avgGraphTimeSeries.getLineColor();
          else
            color = NSColor.lineColor(Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO));
        }
      }
    }
    else
    {
        // Graphs absent from the time-series map use the panel graph color if set, otherwise a
        // palette color by graph key.
        if(panelGraphProperties.getColor() != null)
        {
          if(debugLevel > 0)Log.debugLogAlways(className, "refreshRenderer", "", "", "Taking Colors from Panel Graph. for Percentile Graph"); 
          color = panelGraphProperties.getColor();
        }
        else
          color = NSColor.lineColor(Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO));        
    }  
    
      // Must match the title given when the series was built; indexOf returns a negative value
      // when no series has this title, and the entry is then skipped.
      String seriesTitle = isDerived ? panelGraphProperties.getDerivedGraphProperties().getDerivedGraphName() : Start.rightPane.lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);
      int seriesIndex = xyPlot.getDataset().indexOf(seriesTitle);
      if(seriesIndex < 0)
        continue;

      //Stroke Width
      xyLineAndShapeRenderer.setSeriesStroke(seriesIndex, new BasicStroke(1.0f));

      // A 4-by-4 circle centered on each data point.
      xyLineAndShapeRenderer.setSeriesShape(seriesIndex, new Ellipse2D.Double(-2, -2, 4, 4));

      // Paint, stroke, shape and tooltip use the series index found in the dataset by the
      // series title.
      xyLineAndShapeRenderer.setSeriesPaint(seriesIndex, color);    
      
      // Final copies let the anonymous tooltip generator below capture this loop's series index,
      // derived flag and graph key.
      final int seriesNum = seriesIndex;
      final boolean isDrrived = isDerived;
      final GraphUniqueKeyDTO tmpGraphUniqueKeyDTO = graphUniqueKeyDTO;
      // Each tooltip shows the series key in blue, the x value as an ordinal, the y value, and for
      // non-derived graphs the data units.
      xyLineAndShapeRenderer.setSeriesToolTipGenerator(seriesIndex, new XYToolTipGenerator() 
      {
        @Override
        public String generateToolTip(XYDataset dataset, int series, int item)
        {
          try
          {
            StringBuffer toolTipText = new StringBuffer();
            Number xvalue = dataset.getX(series, item);
            Number yvalue = dataset.getY(series, item);
           
            toolTipText.append("<html><p style='color:blue;'>" + xyPlot.getDataset().getSeriesKey(seriesNum).toString() + "</p>");
            // The x value is truncated to int first, so 95.0 shows as "95th Percentile = ".
            toolTipText.append(getOrdinalSuffixOf((int)xvalue.doubleValue()) + " Percentile = ");	
            String yVal = yvalue.doubleValue() + "";
            // Numeric y text is reformatted by PercentileLowerPane.getNumberInStr before display.
            if(isNumber(yVal))
                yVal = PercentileLowerPane.getNumberInStr(yVal);
            
            toolTipText.append(yVal);
            
            if(!isDrrived)
            {
              toolTipText.append(" " + getDataUnitsForGraph(tmpGraphUniqueKeyDTO) + "</html>");
            }
            
            return toolTipText.toString();
          }
          catch(Exception e)
          {
            Log.errorLog(className, "refreshRenderer", "", "", "Exception - " + e);
            // Any failure while building the text shows "NA" as the tooltip instead of
            // propagating.
            return "NA";
          }
        }
      });
    }
    
    
    
    // All per-series settings were made on this single renderer, so it is installed once here.
    xyPlot.setRenderer(xyLineAndShapeRenderer);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "refreshRenderer", "", "", "Exception - ", e);
  }
}

/**
 * Maps the graph key to its PDF id and returns that PDF's unit text; an id of -1 or an exception
 * yields an empty string.
 */
public static String getDataUnitsForGraph(GraphUniqueKeyDTO graphUniqueKeyDTO)
{
  try
  { 
    short pdfId = Start.rightPane.getGraphNames().getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);   	
    
    if(pdfId == -1) return "";      
    
    return Start.rightPane.getGraphNames().getPdfNames().getPDFUnitByPDFId(pdfId);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getDataUnitsForGraph", "", "", "Exception - ", e);
    return "";
  }
}

/**
 * Picks the x-axis tick spacing from the number of points shown: under 30 gives 1, under 40 gives
 * 3, under 70 gives 5, else 10; e.g. 35 points give a tick every 3 percentiles.
 */
private static int getNumberTickPoint(int dataItemCount)
{
  if(debugLevel > 0)Log.debugLogAlways(className, "getNumberTickPoint", "", "","Method called for dataItemCount = " + dataItemCount);
 
  int numberTickPoint = 10;
  
  try
  { 
    if(dataItemCount < 30) numberTickPoint = 1;
    else if (dataItemCount < 40)  numberTickPoint = 3;
    else if (dataItemCount < 70)  numberTickPoint = 5;
    else numberTickPoint = 10;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getNumberTickPoint", "", "", "Exception - ", e);
  }  

  return numberTickPoint;
} 

/**
 * Builds a key from the absolute start and end timestamps joined by an underscore, e.g. start 1000
 * and end 2000 give "1000_2000"; returns an empty string on exception.
 */
public static String getDataKeyByTimeBased(TimeBasedTestRunData tbtrdObj)
{
  try
  {
    return tbtrdObj.getAbsStartTimeStamp() + "_" + tbtrdObj.getAbsEndTimeStamp();
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getDataKeyByTimeBased", "", "", "Exception - ", e);
    return "";
  }
}     

/**
 * Returns null instead of throwing when the lookup fails.
 */
public static TimeBasedTestRunData getTimeBasedTestRunDataByKey(String timeBasedTestRunDataKey)
{
  try
  {
    return Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(timeBasedTestRunDataKey);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getTimeBasedTestRunDataByKey", "", "", "tbtrdPrefix = " + timeBasedTestRunDataKey + ", Exception - ", e);
    return null;
  }
}

/**
 * Pairs the i-th graph property with the i-th graph panel and, for panels already in percentile
 * mode, makes that single graph the panel's content and updates its caption. If any panel was
 * updated, one percentile request is started for the active panel.
 */
public static void openAllMemberAtPercentilePanel(PanelGraphProperties [] arrPanelGraphProperties, int debugLevel)
{
  try
  {
    if(debugLevel > 0)Log.debugLogAlways(className, "openAllMemberAtPercentilePanel", "", "", "Method Called.");

    if(arrPanelGraphProperties == null)
    {
      Log.errorLog(className, "openAllMemberAtPercentilePanel", "", "", "arrPanelGraphProperties is null."); 
      return;
    }
    
    if(debugLevel > 0) Log.debugLogAlways(className, "openAllMemberAtPercentilePanel", "", "", "Method Called. arrPanelGraphProperties len = " + arrPanelGraphProperties.length); 
    
    boolean isPercentilePanelFound = false; 
        
    int countNumDisplayGraphPannel = Start.rightPane.numDisplayGraphPanels;    
    
    int graphPanelArrLength = Start.rightPane.graphPanel.length;
    
    PanelProperties selectedPanelProperties = null;

    for (int countArrPanelProperties = 0; countArrPanelProperties < arrPanelGraphProperties.length; countArrPanelProperties++)
    {
      try
      { 
        // Indices past the panel array length, or beyond the number of displayed panels, are
        // skipped, so extra graph properties are ignored.
        if(countArrPanelProperties > graphPanelArrLength)
          continue;
    	
        if(countArrPanelProperties > (countNumDisplayGraphPannel - 1))
          continue;
       
        GraphPanel graphPanel = Start.rightPane.graphPanel[countArrPanelProperties];
        if(graphPanel == null)
        {
          Log.errorLog(className, "openAllMemberAtPercentilePanel", "", "", "graphPanel is null. ");
          continue;
        }
          
        // Holds the last processed panel's properties after the loop; its compare info is what the
        // final request uses.
        selectedPanelProperties = graphPanel.getPanelProperties();
        
        if(selectedPanelProperties == null)
        {
          Log.errorLog(className, "openAllMemberAtPercentilePanel", "", "", "panelProperties is null. So using active panel number");
          // A panel without properties borrows the active panel's properties, so the checks and
          // updates below act on that object.
          selectedPanelProperties = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties();
        }
        
        // Panels not already in percentile mode are left unchanged.
        if(selectedPanelProperties.isPercentile()) //panel is already in Percentile mode
        {
          if(debugLevel > 0) Log.debugLogAlways(className, "openAllMemberAtPercentilePanel", "", "", "Setting properties for panel " + countArrPanelProperties);

          // Each updated panel gets a one-element array with only its paired graph.
          PanelGraphProperties [] arrSelectedPanelGraphProperties = {arrPanelGraphProperties[countArrPanelProperties]};

          selectedPanelProperties.setPercentile(true);
          selectedPanelProperties.setBlankPanel(false);
          graphPanel.setPanelProperties(selectedPanelProperties);
          graphPanel.setPanelGraphProperties(arrSelectedPanelGraphProperties);
          graphPanel.setMenuItemFlegArr();

          isPercentilePanelFound = true; 

          String panelCaption;
          if(!arrPanelGraphProperties[countArrPanelProperties].isDerived())
            panelCaption = Start.lowerPane.getGraphCaptionBasedOnGenerator(arrPanelGraphProperties[countArrPanelProperties].getGraphUniqueKeyDTO());
          else
            panelCaption = arrPanelGraphProperties[countArrPanelProperties].getDerivedGraphProperties().getDerivedGraphName();

          // The caption is the derived name for derived graphs and the lower pane's caption
          // otherwise, matching the series titles used for the chart.
          Start.rightPane.rtgProfile.setSelectedPanelCaption(countArrPanelProperties, panelCaption);
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "openAllMemberAtPercentilePanel", "", "", "Exception - ", e);    
      }
    } //for loop on arrPanelGraphProperties

    if(isPercentilePanelFound == true)
    {
        // Only one request is made, for the active panel, however many panels were updated; the
        // constant 0 is passed as the byte argument.
        new PercentileRequestHandler (true, Start.rightPane.activePanelNumber, debugLevel, (byte)0, selectedPanelProperties.getCompareInfoObject());
    }
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "openAllMemberAtPercentilePanel", "", "", "Exception - ", e);
  }    
}

/**
 * Returns the dashboard refresh duration in seconds, trimmed and parsed; a missing settings bean,
 * a non-positive value or a parse failure all give 5.
 */
public static int getPercentileGraphRefreshIntervalTime()
{
  try
  {
    int sec = 5;
    if(Start.dashboardSettingBean != null)
      sec = Integer.parseInt(Start.dashboardSettingBean.getRefreshDuration ().trim());

    if(sec <= 0)
      sec = 5;
    
    return sec;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getPercentileGraphRefreshIntervalTime", "", "", "Exception - ", e);
    return 5;
  }
}

/**
 * Examples: 1 gives "1st", 22 gives "22nd", 13 gives "13th", 40 gives "40th".
 */
public static String getOrdinalSuffixOf(int val)
{
  //11, 12 and 13 always take the "th" suffix
  String ret = "";
    int j = val % 10;
    if (j == 1 && val != 11) {
        ret = val + "st";
    } else if (j == 2 && val != 12) {
        ret = val + "nd";
    } else if (j == 3 && val != 13) {
        ret = val + "rd";
    } else {
        ret = val + "th";
    }
  return ret;  
}

/**
 * Keeps only panel entries that are non-null and not in percentile mode, together with the graph
 * property at the same index, so both arrays must be parallel and at least as long as panelProps.
 */
public static void removePercentileGraphs(PanelGraphProperties [] arrPanelGraphProperties, PanelProperties [] panelProps)
{
  try
  {
    if(debugLevel > 0)Log.debugLogAlways(className, "removePercentileGraphs", "", "", "Method Called.");
   
    ArrayList<PanelProperties> alPanelProps = new ArrayList<PanelProperties>();
    ArrayList<PanelGraphProperties> alPGP = new ArrayList<PanelGraphProperties>();

    for (int i = 0; i < panelProps.length; i++)
      if (panelProps[i] != null && !panelProps[i].isPercentile ())
      {
        alPanelProps.add(panelProps[i]);
        alPGP.add(arrPanelGraphProperties[i]);
      }
    
    // Both new arrays are sized from the kept panel count, so position t in each refers to the
    // same panel.
    PanelProperties [] arrPanelProps = new PanelProperties[alPanelProps.size ()];
    PanelGraphProperties [] arrPGProps = new PanelGraphProperties [alPanelProps.size ()];

    for(int t = 0; t < alPanelProps.size (); t++)
    {
      arrPanelProps[t] = alPanelProps.get(t);
      
      if(arrPanelProps[t] != null)
        arrPGProps[t] = alPGP.get(t);
    }

    arrPanelGraphProperties = arrPGProps;
    panelProps = arrPanelProps;    
  }
  catch(Exception e)
  {  
    Log.stackTraceLog(className, "removePercentileGraphs", "", "", "Exception - ", e);
  }
}

public static void main(String args[]) 
{

}

}
