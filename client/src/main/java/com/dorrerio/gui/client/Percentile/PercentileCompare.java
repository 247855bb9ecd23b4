/*
 * Builds a 3D bar chart that compares a panel's percentile or slab-count values between the
 * panel's own graph and its compare entries. createDataset reads the panel's compare entries from
 * Start.rightPane and looks up each entry's values through PercentileLowerPane or
 * SlabCountLowerPane. It fills a category dataset with one column per percentile number or slab,
 * and rows named after the compare entries. generateComparePercentileChart styles the chart built
 * from that dataset, colours rows by position against the compare entries, caches colours in the
 * static lowerPanelColors map and adds tooltips. main shows the chart for panel 1 in a frame.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimeBasedCompareData;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.HashMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.RangeType;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.ApplicationFrame;
import org.jfree.ui.RefineryUtilities;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class PercentileCompare extends ApplicationFrame
{
  private static String className = "PercentileCompare";
  private static final long serialVersionUID = 5459205049834132493L;
  public int debugLevel = 0; 
  /**
   * Shared by every chart built in the process and keyed like the data lookup keys: "CONTROLLER"
   * for row 0, otherwise measurement_dataType_testRun. The CONTROLLER entry is rewritten on each
   * chart build, while any other key keeps the first colour stored for it; nothing in this class
   * removes entries.
   */
  public static HashMap <String,Color> lowerPanelColors = new HashMap<String,Color>();

  /* Constructor with the Dialog Title */
  public PercentileCompare(String title) 
  {
    super(title);
  }

  /** Private methods **/
  /**
   * Method used to plot the dataset in chart
   * 
   * @param panelNumber
   * @param debugLevel
   * 
   * @return CategoryDataset
   */
  private static CategoryDataset createDataset(int panelNumber, int debugLevel)
  {
    // Created before the try so that, if an exception is thrown part way, the caller still gets
    // the rows and columns added so far rather than null.
    DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = "+panelNumber+", debugLevel = "+debugLevel);
      // A panelNumber outside the graphPanel array throws here, and the catch below turns that
      // into an empty dataset.
      GraphPanel graphPanel = Start.rightPane.graphPanel[panelNumber];
      PanelProperties panelProperties = graphPanel.getPanelProperties();
      ArrayList <TimeBasedCompareData> compareInfoObject = panelProperties.getCompareInfoObject();
      // Row names, one slot per compare entry: slot 0 is the panel's own graph name and slot i is
      // that name plus "-" plus entry i's measurement name.
      String [] keyArr = new String[compareInfoObject.size()];
      //Boolean indicating the panel is Derived or not
      boolean isDerivedPanel = false;
      String derivedFormula = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;

      PanelGraphProperties [] panelGraphProperties = graphPanel.getPanelGraphProperties();
      // The only null return; generateComparePercentileChart passes this null dataset straight to
      // ChartFactory.
      if(panelGraphProperties == null || panelGraphProperties.length == 0)
        return null; 
      String dataType = panelProperties.getPanelDataType();
      // Both branches read from this one test run data, chosen by the panel's data type.
      TimeBasedTestRunData testRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataType);
      // Map from row name to values; a graph whose lookup returned nothing is absent, and the fill
      // loops below treat absence as an empty row.
      HashMap <String,double[]> panelData = new HashMap<String,double[]>();
      HashMap <String,int[]> slabPanelData = new HashMap<String,int[]>();    

      if(panelProperties.isPercentile()) 
      {
       //Loop for creating keys for ArrayList
       for(int i=0; i<keyArr.length; i++)
       {
         TimeBasedCompareData timeBasedData = compareInfoObject.get(i);
         String measName = ""; 
         String key = "";
         //For first key
         if(i==0) 
         {
           // Entry 0 is looked up under the fixed key "CONTROLLER", while later entries use
           // measurement_dataType_testRun, e.g. measurement "M1", data type "X" and test run "5"
           // give "M1_X_5" and the row "GraphA-M1" when row 0 is "GraphA".
           measName = "CONTROLLER";
           key = measName;
           //If first graph is derived graph then take graph name and formula from the derived graph properties
           if(panelGraphProperties[0].isDerived())
           {
             // isDerivedPanel, derivedFormula and graphUniqueKeyDTO are set only when i is 0 and
             // then reused, so every later lookup key carries the first graph's identity and
             // differs only in its trailing key text.
             isDerivedPanel = true;
             derivedFormula = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphFormula();
             keyArr[i] = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName();
           }
           else
           {
             graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
             keyArr[i] = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
           }
         }
         else
         {
           measName = timeBasedData.getMeasurementName();
           key = measName +"_"+ dataType + "_" + timeBasedData.getTestRun() ;
           keyArr[i] = keyArr[0] + "-" + measName;
         }  

         // Type 0 is used for percentile lookups here and type 1 for slab lookups below.
         PercentileDataKey percentileDataKey = new PercentileDataKey(0, dataType, graphUniqueKeyDTO, derivedFormula, isDerivedPanel, key);
         // Returns the values at the configured percentile numbers, or an empty array when the
         // map, entry or data is missing.
         double[] arrPercentileData = PercentileLowerPane.getPercentileData(testRunData, percentileDataKey, debugLevel);
         // An empty array is treated the same as a missing graph, so that graph gets an empty row
         // in the dataset.
         if(arrPercentileData != null && arrPercentileData.length != 0)
         {
           if(debugLevel > 0)
           {
             Log.debugLogAlways(className, "createDataset", "", "", "Percentile Data for graph = "+keyArr[i]+" = "+rptUtilsBean.doubleArrayToList(arrPercentileData));
           }
           panelData.put(keyArr[i], arrPercentileData);
         }
         else
         {
           if(debugLevel > 0)
           {
             Log.debugLogAlways(className, "createDataset", "", "", "arrPercentileData is null for key = "+ percentileDataKey +". Graph may be not exist in baseline test.");
           }
         }
       }

       // getPercentileData sizes its result from this same list, so each stored array has exactly
       // one value per percentile number and arrData[i] below stays in range.
       int [] arrPercentileNumbers = PercentileLowerPane.getPercentileNumbers(); 

       for(int i = 0; i < arrPercentileNumbers.length; i++)
       {
         // Looping over percentiles outside and graphs inside makes the percentile numbers the
         // columns. Rows appear in keyArr order, and a graph without data gets an empty row.
         for(int j = 0 ; j < keyArr.length; j++)
         {
           String keyVal = keyArr[j];          
           double[] arrData = panelData.get(keyVal);
           if(arrData == null || arrData.length == 0)
           {
             if(debugLevel > 0)
             {
               Log.debugLogAlways(className, "createDataset", "", "", "Cannot get percentile data for graph "+keyVal);
             }
             dataSet.addValue(null, keyArr[j],""+arrPercentileNumbers[i]);
             continue ;
           } 
           // Column keys are the percentile numbers as text, e.g. numbers {50, 90, 99} give the
           // columns "50", "90" and "99"; the tooltip later parses these back to int.
           dataSet.addValue(arrData[i], keyArr[j],""+arrPercentileNumbers[i]);
         }  
       }
     } 
      else if(panelProperties.isSlabCount()) 
      {
        //Loop for creating keys for ArrayList
       for(int i=0; i<keyArr.length; i++)
       {
         TimeBasedCompareData timeBasedData = compareInfoObject.get(i);
         String measName = "";
         String key = "";
         //For first key
         if(i == 0)
         {
           measName = "CONTROLLER";
           key = measName;
           //If first graph is derived graph then take graph name and formula from the derived graph properties
           if(panelGraphProperties[0].isDerived())
           {
             isDerivedPanel = true;
             derivedFormula = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphFormula();
             keyArr[i] = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName();
           }
           else
           {
             graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
             keyArr[i] = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
           }
         }
         else
         {
           measName = timeBasedData.getMeasurementName();
           key = measName +"_"+ dataType + "_" + timeBasedData.getTestRun() ;
           keyArr[i] = keyArr[0] + "-" + measName;
         }

         PercentileDataKey percentileDataKey = new PercentileDataKey(1, dataType, graphUniqueKeyDTO, derivedFormula, isDerivedPanel, key);
         // Unlike the percentile branch, this lookup logs at Start.debugLevel rather than the
         // debugLevel argument.
         int[] arrSlabData = SlabCountLowerPane.getSlabCountData(testRunData, percentileDataKey, Start.debugLevel);
         if(arrSlabData != null && arrSlabData.length != 0)
         {
           if(debugLevel > 0)
           {
             Log.debugLogAlways(className, "createDataset", "", "", "Percentile Data for graph = "+keyArr[i]+" = "+rptUtilsBean.intArrayToList(arrSlabData));
           }
           slabPanelData.put(keyArr[i], arrSlabData);
         }
         else
         {
           if(debugLevel > 0)
           {
             Log.debugLogAlways(className, "createDataset", "", "", "arrPercentileData is null for key = "+ percentileDataKey +". Graph may be not exist in baseline test.");
           }
         }
       }

       // Slab labels come from the active panel, not from panelNumber. The fill loop below reads
       // exactly 10 slabs, so this array and each stored slab array need at least 10 entries; a
       // shorter one throws into the catch, leaving the dataset partly filled.
       String[] arrSlabCountTimes = SlabCountGraphUtils.getSlabCountsForPanel(Start.rightPane.activePanelNumber);  
       //Looping for adding data into the dataset
       for(int i = 0; i < 10; i++)
       {
         for(int j = 0; j < keyArr.length; j++)
         {
           String keyVal = keyArr[j];
           int[] arrData = slabPanelData.get(keyVal);
           //Graphs having no slab count data get an empty row
           if(arrData == null || arrData.length == 0)
           {
             dataSet.addValue(null, keyArr[j],""+arrSlabCountTimes[i]);
             continue;
           }
           dataSet.addValue(arrData[i], keyArr[j],""+arrSlabCountTimes[i]);
         }
       }
      }
    }
    catch(Exception ex)
    {
      // Any failure is only logged; the dataset built so far is still returned below.
      Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", ex);
    }
    return dataSet;
  }

  /**
   * Method used to generate compare chart
   * 
   * @param panelNumber
   * @param displayLabelInGraph
   * @param debugLevel
   * 
   * @return JFreeChart
   */
  public static JFreeChart generateComparePercentileChart(int panelNumber, boolean displayLabelInGraph, int debugLevel)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateComparePercentileChart", "", "", "Method Called, showLegend = "+displayLabelInGraph);
      CategoryDataset ds = createDataset(panelNumber, debugLevel);
      String graphShow = "";
      // The axis label follows the active panel's type, while the data above come from
      // panelNumber.
      if(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().isPercentile())
      {
        graphShow = "Percentile";
      }
      else
      {
        graphShow = "SlabCount";
      }
      // Arguments are an empty title, graphShow as the category axis label, an empty value axis
      // label, a legend only when displayLabelInGraph is true, tooltips on and URLs off.
      JFreeChart chart = ChartFactory.createBarChart3D("", graphShow , "", ds, PlotOrientation.VERTICAL, displayLabelInGraph, true, false);

      //set bar chart background color
      chart.setBackgroundPaint(Color.white);

      //set border invisible 
      chart.setBorderVisible(false);

      // The cast holds because createBarChart3D builds a CategoryPlot.
      CategoryPlot plot = (CategoryPlot) chart.getPlot();
      //Setting the foreground alpha level
      plot.setForegroundAlpha(0.75f); 

      // for plot axis configuration
      plot.getDomainAxis().setCategoryMargin(0.3f); //set width of bar chart
      plot.setBackgroundPaint(NSColor.ChartBgColor());
      plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
      plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());

      plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
      plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
      plot.getDomainAxis().setAxisLineVisible(false);
        plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));

      plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.STANDARD);
      
      plot.getDomainAxis().setLowerMargin(0.02f);
      plot.getDomainAxis().setUpperMargin(0.02f);

      plot.setRangeZeroBaselineVisible(true);
      final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
      rangeAxis.setUpperMargin(0.15f);
      rangeAxis.setLowerMargin(0.15f);
      rangeAxis.setLabelPaint(NSColor.chartYAxisColor());
      rangeAxis.setTickLabelPaint(NSColor.chartYAxisColor()); 
      // The range does not have to start at zero, is limited to positive values and spans at least
      // 1, so a series whose values are all 5 still gets an axis of width 1 around it.
      rangeAxis.setAutoRangeIncludesZero(false);
      rangeAxis.setAutoRange(true);
      rangeAxis.setRangeType(RangeType.POSITIVE);
      rangeAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
      rangeAxis.setAxisLineVisible(false);
      rangeAxis.setAutoRangeMinimumSize(1D);

      //Modifying Category Bar Chart Renderer
      final BarRenderer renderer = (BarRenderer)plot.getRenderer();
      renderer.setBarPainter(new StandardBarPainter());
      renderer.setShadowVisible(false);

      // A bar is at most 5% of the plot width, which keeps bars narrow when there are few rows.
      renderer.setMaximumBarWidth(0.05D);
      renderer.setItemMargin(0.05D);     
      renderer.setBarPainter(new StandardBarPainter());

      renderer.setSeriesItemLabelsVisible(0,Boolean.TRUE);           

      PanelProperties panelProperties = Start.rightPane.graphPanel[panelNumber].getPanelProperties();
      ArrayList <TimeBasedCompareData> compareInfoObject = panelProperties.getCompareInfoObject();
      PanelGraphProperties [] panelGraphProperties = Start.rightPane.graphPanel[panelNumber].getPanelGraphProperties();

      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO() ;
      // Series are matched to compareInfoObject by position. Row i lines up with compare entry i
      // because createDataset adds an empty row for a graph without data.
      int seriesCount = plot.getDataset().getRowCount();
      Paint paint = null;
      int k  = 0;
      for(int i = 0 ; i < seriesCount ; i ++)
      {
        String key = "";
        if(i==0)
        {
          key = "CONTROLLER";
          //In case of first graph if its a derived graph then color is based on the derived graph number
          if(panelGraphProperties[0].isDerived())
          {
            //Setting color on the basis of derived graph number
            paint = NSColor.lineColor(panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphNumber()-250000);
          }
          else
          {
            paint = compareInfoObject.get(0).getBaselineColor();
          }
          // The cast needs the paint to be a java.awt.Color, which holds for both the NSColor and
          // baseline colour paths used here.
          lowerPanelColors.put(key, (Color)paint);
        }
        else
        {
          key = compareInfoObject.get(i).getMeasurementName()  +"_"+ panelProperties.getPanelDataType() + "_" + compareInfoObject.get(i).getTestRun();
          //check if color already decided for graph
          if(!lowerPanelColors.containsKey(key))
          {
            // The first chart that meets this key fixes its colour, so the same compare entry
            // keeps one colour across later charts.
            paint = compareInfoObject.get(i).getBaselineColor();
            lowerPanelColors.put(key, (Color)paint);
          }
          else
          {
            paint = lowerPanelColors.get(key);
          }
        }
        //setting series color with respect to series number
        renderer.setSeriesPaint(i, paint);
        // One generator per row. Units in the tooltip always come from the first graph's key,
        // captured above, even for compare rows.
        renderer.setSeriesToolTipGenerator(i, new CategoryToolTipGenerator()
            {
          // These fields are set when the generator is created, so tooltips keep using the panel
          // that was active at chart build time, not the one active when the mouse hovers.
          private GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
          private PanelProperties panelProperties = graphPanel.getPanelProperties();
          public String generateToolTip(CategoryDataset dataSet, int row, int column) 
          {
            try
            {
              // Slab tooltips are used for slab count panels. Otherwise the column key is
              // parsed as a percentile number.
              if(panelProperties.isSlabCount())
              {
                StringBuffer tooltip = new StringBuffer();
                String key = dataSet.getRowKey(row).toString();
                String timeStamp = dataSet.getColumnKey(column).toString();
                tooltip.append("<html><p style='color:blue;'>" +key + "</p>");
                tooltip.append(timeStamp + " slab, Data = ");
                // An empty row holds null here, so toString throws and the outer catch returns
                // null, which shows no tooltip for that bar.
                String value = dataSet.getValue(key, timeStamp).toString();
                if(PercentileGraphUtils.isNumber(value))
                {
                  value = PercentileLowerPane.getNumberInStr(value);
                }
                tooltip.append(value); 
                //Added Graph unit to ToolTip
                tooltip.append(" "+PercentileGraphUtils.getDataUnitsForGraph(graphUniqueKeyDTO)+"</html>");
                return tooltip.toString();
              }
              else
              {
                StringBuffer tooltip = new StringBuffer();
                String key = dataSet.getRowKey(row).toString();
                String timeStamp = dataSet.getColumnKey(column).toString();
                try
                {
                  // The column key is a percentile number as text, e.g. "90", which
                  // PercentileGraphUtils turns into ordinal text for the label.
                  int timStamp = Integer.parseInt(timeStamp);
                  String timStamp1 = PercentileGraphUtils.getOrdinalSuffixOf(timStamp);
                  tooltip.append("<html><p style='color:blue;'>" +key + "</p>");
                  tooltip.append(timStamp1 + " Percentile = ");
                  String value = dataSet.getValue(key, timeStamp).toString();
                  if(PercentileGraphUtils.isNumber(value))
                  {
                    // Formats to exactly three decimals by cutting extra digits, not rounding,
                    // e.g. "12.34567" becomes "12.345" and "2.5" becomes "2.500".
                    value = PercentileLowerPane.getNumberInStr(value);
                  }
                  tooltip.append(value); 
                  //Added Graph unit to ToolTip
                  tooltip.append(" "+PercentileGraphUtils.getDataUnitsForGraph(graphUniqueKeyDTO)+"</html>");
                }
                catch(Exception ex)
                {
                  // On a parse or lookup failure the text built so far is still returned below,
                  // possibly without the value and closing tag.
                  Log.errorLog(className, "generateToolTip", "", "", "Exception in parsing string value to int.");
                }
                return tooltip.toString();
              }
            }
            catch(Exception ex)
            {
              Log.errorLog(className, "generateToolTip", "", "", "Cannot create tooltip.");
              if(debugLevel > 0)
              {
                Log.stackTraceLog(className, "generateToolTip", "", "", "Exception - ", ex);
              }
            }
            return null;
          }
            });
      }
      
      // Item labels are turned on for all rows here, over the series 0 setting above.
      renderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));
      renderer.setBaseItemLabelsVisible(true);

      // set the renderer properties
      plot.setRenderer(renderer);

      if(Start.testViewMode.equalsIgnoreCase("online"))
      {
        // Color.decode needs a number string such as "#FFFFFF"; any other value throws, and the
        // outer catch returns a null chart.
        chart.setBackgroundPaint(Color.decode(Config.getValue("netstorm.common.chartBackGoundColor")));
      }
      else
      {
        chart.setBackgroundPaint(NSColor.rightPanelcolor());
      }
      if(Config.getValue("imageFlag").equals("on"))
      {
        plot.setBackgroundImage(ClientUtils.getImgIconFromJar(Start.waterMarkImage).getImage());
      }
      return chart;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "generateComparePercentileChart", "", "", "Exception while Generating chart", ex);
      // Callers must handle a null chart whenever any styling or colour step fails.
      return null;
    }
  }

  /** Starting point of the demo. */
  public static void main(String[] args) 
  {
    PercentileCompare demo = new PercentileCompare("Compare");
    //Calling Draw Chart function
    JFreeChart chart = generateComparePercentileChart(1, false, 1);
    ChartPanel chartPanel = new ChartPanel(chart);
    chartPanel.setPreferredSize(new java.awt.Dimension(500, 270));
    demo.setContentPane(chartPanel);
    demo.pack();
    RefineryUtilities.centerFrameOnScreen(demo);
    demo.setVisible(true);
  }
}
