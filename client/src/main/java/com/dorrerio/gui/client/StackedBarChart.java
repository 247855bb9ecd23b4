/*
 * Builds JFreeChart stacked bar charts for a graph panel held in Start.rightPane.graphPanel, in
 * two modes. One mode stacks a panel's graphs for the current test run; the other stacks the
 * panel's first graph across the runs listed in its compare info. Each chart method first calls
 * its private dataset builder, which reads time-based samples (zoomed data when the panel is
 * zoomed) and turns each sample timestamp into a category label. A null dataset makes the chart
 * method return null; otherwise it applies shared styling, hides two of every three axis labels,
 * and colours each series by its row index in the dataset. The debugLevel field is shared state,
 * and each dataset builder overwrites it with its argument.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.RangeType;
import org.jfree.data.category.DefaultCategoryDataset;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

public class StackedBarChart
{
  private static String className = "StackedBarChart";
  /**
   * Public and mutable. Both chart methods test it before logging, and both dataset builders reset
   * it to the value they are given, which the chart methods always pass as 0.
   */
  public int debugLevel = 0;
  /**
   * This method is used to create Data Set
   * @param panelNum it is passed to get Panel related infomartion
   * @param debugLevel debug level used for logging
   * @return DefaultCategoryDataset Object
   */
 private DefaultCategoryDataset createDataSet(int panelNum,int debugLevel)
  {
    // Collects every panel graph whose isSeriesVisible() returns false into one dataset, with the
    // series name as row key and the formatted timestamp as column key. Returns null when panelNum
    // is -1, when the panel has no graph properties, when the time-based data for a selected graph
    // is missing, or on any exception.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);

      if(panelNum == -1)
      {
        Log.errorLog(className, "createDataset", "", "", "panelNum is -1. So returning...");
        return null;
      }

      this.debugLevel = debugLevel;
      // panelNum indexes the graph panel array directly. Any out-of-range value other than -1
      // throws, and the catch turns that into a null return.
      GraphPanel panel = Start.rightPane.graphPanel[panelNum];
      PanelProperties panelProperties  = panel.getPanelProperties();
      PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
      

	  if(panelGraphProperties == null || panelGraphProperties.length == 0)
	  {
	  	Log.errorLog(className, "createDataset", "", "", "arrPanelGraphProperties may be null or zero length.");		
		return null;
	  }
    
      DefaultCategoryDataset[] dataset = new DefaultCategoryDataset[panelGraphProperties.length];

      // One dataset holds every series, and each series becomes one segment of the stack in every
      // category, in the order the series are added here.
      DefaultCategoryDataset dataset1 = new DefaultCategoryDataset();

      for (int j = 0; j < panelGraphProperties.length; j++) 
      {
        // Only entries with isSeriesVisible() false are charted. generateChart applies the same
        // test, so its colour counter walks the rows in the same order.
        if(!panelGraphProperties[j].isSeriesVisible())
        {
          GraphUniqueKeyDTO guniqueKeyDTO = panelGraphProperties[j].getGraphUniqueKeyDTO();
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;

          // Creating clone of DTO
          if(guniqueKeyDTO != null)
            graphUniqueKeyDTO = (GraphUniqueKeyDTO)guniqueKeyDTO.clone();

          // hMapKey is only read in the zoomed branch, where it is first replaced by the key of
          // the panel's zoomed TestRunDataType.
          String hMapKey = panelProperties.getPanelDataType();
          TimeBasedTestRunData timeBasedTestRunDataObj = null;
          
          TestRunDataType testRunDataTypeObj = null;
          
          // Zoomed data sits in a two-level map: the outer key comes from
          // getTimeBasedKeyForZoomedPanel with false, and the inner key is the TestRunDataType's
          // HMapKey. A missing outer entry makes the inner map null, and the get throws, so the
          // method ends in the catch and returns null.
          if(panelProperties.isZoomed())
          {
        	  testRunDataTypeObj = panelProperties.getTestRunDataTypeObj();
            hMapKey = testRunDataTypeObj.getHMapKey();

            String zoomedHMapKey = panel.getTimeBasedKeyForZoomedPanel(testRunDataTypeObj,false);
            HashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = panelProperties.getZoomedGraphData().get(zoomedHMapKey);
            timeBasedTestRunDataObj = hMapTimeBasedTestRunData.get(hMapKey);
          }
          else
          {
            // Unzoomed panels read the current test run's data, keyed by the panel data type.
            timeBasedTestRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelProperties.getPanelDataType());
          }

          // A missing data object stops the whole build and returns null, not just this series, so
          // one absent graph leaves the panel without a chart.
          if (timeBasedTestRunDataObj == null)
          {
            if(debugLevel > 1)
              Log.debugLogAlways(className, "createDataset", "", "", "TestRunDataType is " + timeBasedTestRunDataObj);	
            return null;
          }

          GraphNames graphNamesObj = Start.getGraphNamesObj();
          TimeBasedDTO timeBasedDTO = null;
          long[] arrTimeStamp = timeBasedTestRunDataObj.getTimeStampArray();
          // This is the same element as panelGraphProperties[j], read again from the panel.
          PanelGraphProperties panelGraphPros = panel.getPanelGraphProperties()[j];
          String seriesName = null;
          double[] dAvgGraphSampleData = null;

          // Derived graphs take their samples from the derived data processor by derived graph
          // number and are named by their derived graph name. Plain graphs look up samples with
          // the cloned key but take their series name from the original key.
          if(panelGraphPros.isDerived())
          {
            dAvgGraphSampleData = timeBasedTestRunDataObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphPros.getDerivedGraphProperties().getDerivedGraphNumber()).getArrDerivedSampleData();
            seriesName = panelGraphProperties[j].getDerivedGraphProperties().getDerivedGraphName();
          }
          else
          {
            // If no DTO is found, the next line throws, and the catch returns null for the whole
            // dataset.
            timeBasedDTO = timeBasedTestRunDataObj.getTimeBasedDTO(graphUniqueKeyDTO);
            dAvgGraphSampleData = timeBasedDTO.getArrGraphSamplesData();
            seriesName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(guniqueKeyDTO,true);
          }
          
          // The loop runs to the run's data item count, so both the sample array and the timestamp
          // array must hold at least that many entries. A shorter array throws, and the build
          // returns null.
          int dataItemCount = timeBasedTestRunDataObj.getDataItemCount();
          for(int x = 0; x < dataItemCount; x++ )
          {
            // In elapsed mode, each column is labelled with the time since trStartTimeStamp,
            // formatted with ":" separators. Otherwise the absolute timestamp is formatted with
            // the panel's date format in the test run's time zone.
            if(panelProperties.isElapsedTime())
            {
              String temp = ExecutionDateTime.convertTimeToFormattedString(arrTimeStamp[x] - Start.rightPane.testRunData.trStartTimeStamp,":"); 
              // DefaultCategoryDataset.addValue replaces any value already stored at the same
              // series and label. Two samples that format to the same label therefore keep only
              // the later one, and all series share one set of columns.
              dataset1.addValue(dAvgGraphSampleData[x], seriesName, temp);
            }
            else
            {
            	String timeStampFormat = panel.getDateFormatByTestRunDataType();
               String temp = ExecutionDateTime.convertDateTimeStampToFormattedString(arrTimeStamp[x] ,timeStampFormat,Start.rightPane.testRunData.trTimeZone);
              dataset1.addValue(dAvgGraphSampleData[x], seriesName, temp);
            }
          }
          dataset[j] = dataset1;
        }
      }
      return dataset1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", e);   
    }
    return null;
  }

   /**
    * Returns a styled stacked bar chart for the panel, or null when the dataset cannot be built or
    * any step throws. The dataset is built with debug level 0, which also resets the debugLevel
    * field.
    */
   public JFreeChart generateChart(int panelNum) 
   {
     try
     {
       if(debugLevel > 0)
         Log.debugLogAlways(className, "generateChart", "", "", "Method Called,");
       DefaultCategoryDataset dataset = createDataSet(panelNum,0);

      if (dataset == null)
        return null;

       GraphPanel panel = Start.rightPane.graphPanel[panelNum];
       PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();

       // The chart has an empty title and empty axis labels, vertical bars, no legend, tooltips on
       // and no URLs, so series are told apart only by colour and tooltip.
       JFreeChart chart = ChartFactory.createStackedBarChart("",    // chart title
               "",        // domain axis label
               "",           // range axis label
               dataset,                   // data
               PlotOrientation.VERTICAL, // orientation
               false,                     // include legend
               true,                     // tooltips?
               false                     // URLs?
               );

       chart.setBackgroundPaint(NSColor.leftPanelcolor());
       chart.setBorderVisible(false);

       
       CategoryPlot plot = (CategoryPlot) chart.getPlot();
       plot.setBackgroundPaint(NSColor.ChartBgColor());
       plot.setDomainGridlinesVisible(true);
       plot.setRangeGridlinesVisible(true);
       plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
       plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());

       plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
       plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
       plot.getDomainAxis().setAxisLineVisible(false); 
       plot.getDomainAxis().setLowerMargin(0.01);
       plot.getDomainAxis().setUpperMargin(0.01);
       // A category margin of 0.5 gives half the domain width to the gaps between categories, and
       // the lower and upper margins each leave 1% free at the ends.
       plot.getDomainAxis().setCategoryMargin(0.5);

       /*Begin Y-Axis Properties*/
       NumberAxis yAxis = (NumberAxis) plot.getRangeAxis();
       yAxis.setLabelPaint(NSColor.chartYAxisColor());
       yAxis.setTickLabelPaint(NSColor.chartYAxisColor());
       // The auto range always includes zero, and RangeType.POSITIVE keeps it from extending below
       // zero.
       yAxis.setAutoRangeIncludesZero(true);
       yAxis.setAutoRange(true);
       yAxis.setRangeType(RangeType.POSITIVE);
       yAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
       yAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
       yAxis.setAxisLineVisible(false);
       /*End Y-axis Properties*/

       plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));

       // getCategories returns the column keys in dataset order. Because count always equals i,
       // the modulo test keeps labels 0, 3, 6 and so on; with 7 labels, indexes 0, 3 and 6 stay
       // readable and the other four take leftPanelcolor, the chart background colour.
       List labels = plot.getCategories();

       
       int count = 0;
       for (int i = 0; i < labels.size(); i++) 
       {
         if(count % 3 == 0)//Only every third label stays visible, the rest are painted in the background colour
         {
           count++;
         }
         else
         {
           plot.getDomainAxis().setTickLabelPaint((Comparable) labels.get(i), NSColor.leftPanelcolor());
           count++;
         }
       }


       CategoryItemRenderer renderer = plot.getRenderer();
       BarRenderer barRenderer = (BarRenderer) renderer;
       
       barRenderer.setBarPainter(new StandardBarPainter());
       // Each bar is capped at 5% of the data area width, so a few categories do not stretch into
       // very wide bars.
       barRenderer.setMaximumBarWidth(0.05);
       barRenderer.setItemMargin(1);
       // Item labels are enabled for series 0 here and for every series by the base setting after
       // the colour loop.
       barRenderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);
       barRenderer.setShadowVisible(false);
       
      

       // count1 advances only for charted entries, so it equals each series' row index in the
       // dataset, which createDataSet filled in the same order under the same filter.
       int count1 = 0;
       for (int j = 0; j < panelGraphProperties.length; j++) 
       {
         if(!panelGraphProperties[j].isSeriesVisible())
         {
           Color c = NSColor.lineColor(0);
           int seriesColorNo = -1;
           PanelGraphProperties pgProp = panel.getPanelGraphProperties()[j];
           GraphUniqueKeyDTO graphUniqueKeyDTO = pgProp.getGraphUniqueKeyDTO();

           // Colour precedence for a derived graph is the panel graph's own colour, then the
           // derived graph's colour, then a palette colour indexed by the derived graph number
           // minus 250001, floored at 0. For example, number 250004 gives index 3, and any number
           // below 250001 gives index 0.
           if(panel.getPanelGraphProperties()[j].isDerived())
           {
             if(pgProp.getColor() != null)
             {
               if(debugLevel > 0)
               Log.debugLogAlways(className, "generateChart", "", "", "Taking Colors from Panel Graph. for Stacked Bar");
               c = pgProp.getColor();
             }
             else if(pgProp.getDerivedGraphProperties().getColor() == null) 
             {
				 int derivedGraphNo = pgProp.getDerivedGraphProperties().getDerivedGraphNumber();
				 derivedGraphNo = derivedGraphNo - 250001; // map derived graph number to a colour index
				 if(derivedGraphNo < 0)
				  derivedGraphNo = 0;
                c = NSColor.lineColor(derivedGraphNo);
			 } 
			 else 
			 {
			    c = pgProp.getDerivedGraphProperties().getColor();
			 }
           }
           else
           {
             // For a plain graph, the colour is chosen from the graph's time series map.
             // Precedence is the panel graph colour, then the time series line colour, then the
             // palette colour at the series colour index, with a negative index treated as 0.
             HashMap<String, GraphTimeSeries> hMapGraphTimeSeries = Start.rightPane.hMapGraphTimeSeries.get(graphUniqueKeyDTO);
             if(hMapGraphTimeSeries != null)
             {
               GraphTimeSeries graphTimeSeriesObj = hMapGraphTimeSeries.get(pgProp.getGraphTimeSeriesKey(panel.getPanelProperties()));

               if(pgProp.getColor() != null)
               {
                 if(debugLevel > 0)
                 Log.debugLogAlways(className, "generateChart", "", "", "Taking Colors from Panel Graph. for Stacked Bar");
                 c = pgProp.getColor();
               }
               else if(graphTimeSeriesObj != null)
               {
                 c = graphTimeSeriesObj.getLineColor();
               }
               else
               {
                 seriesColorNo = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[j].getGraphUniqueKeyDTO());
                 if(seriesColorNo < 0)
                   seriesColorNo = 0;
                 c = NSColor.lineColor(seriesColorNo);
               }               
             }
             else
             {	
              // Without a time series map, the line colour step is skipped and the palette index
              // is the only fallback.
              if(pgProp.getColor() != null)
              {
                if(debugLevel > 0)
                Log.debugLogAlways(className, "generateChart", "", "", "Taking Colors from Panel Graph. for Stacked Bar");
                c = pgProp.getColor();
              }
              else
              {
                seriesColorNo = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[j].getGraphUniqueKeyDTO());

                if(seriesColorNo < 0)
                  seriesColorNo = 0;
                c = NSColor.lineColor(seriesColorNo);
              }
             }
           }
           // The same tooltip generator is installed once per charted series. {1} is the time
           // label, {0} is the series name and {2} is the value shown with three decimals.
           renderer.setToolTipGenerator(
             new StandardCategoryToolTipGenerator("<html> {1} <br> {0}: {2} </html> ", 
                 new DecimalFormat("0.000")));
           renderer.setSeriesPaint(count1++, c);
         }
       }

  // Every bar shows its value in bold 11-point Tahoma, and setRenderer reinstalls the same
  // renderer object the plot already holds.
  barRenderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));
  barRenderer.setBaseItemLabelsVisible(true);
  plot.setRenderer(barRenderer);

       return chart;
     }
     catch(Exception e)
     {
       // Any exception in building or styling is logged and yields null, the same result as a
       // missing dataset.
       Log.stackTraceLog(className, "generateChart", "", "", "Exception while Generating chart", e);
       return null;
     }
   }
   
   
   /*********** FOR BaseLine **************/
   
  private DefaultCategoryDataset createDataSetForBaseLine(int panelNum,int debugLevel)
   {
     // Builds one series per compare entry, all from the panel's first graph. Each series is named
     // graph name, "-", measurement name, then the test run in "( )"; for graph "G", measurement
     // "M" and run "R" the name is "G-M( R )". Entries with no data or no matching graph are
     // skipped, so the result can be an empty dataset; null comes only from panelNum -1, no graph
     // properties, or an exception.
     try
     {
       if(debugLevel > 1)
         Log.debugLogAlways(className, "createDataSetForBaseLine", "", "", "Method Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);

       if(panelNum == -1)
       {
         Log.errorLog(className, "createDataSetForBaseLine", "", "", "panelNum is -1. So returning...");
         return null;
       }

       this.debugLevel = debugLevel;
       GraphPanel panel = Start.rightPane.graphPanel[panelNum];
       PanelProperties panelProperties  = panel.getPanelProperties();
       PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
       
       if (panelGraphProperties == null || panelGraphProperties.length == 0) 
       {
         Log.errorLog(className, "createDataSetForBaseLine", "", "", "arrPanelGraphProperties may be null or zero length.");          
         return null;
       }

       DefaultCategoryDataset[] dataset1 = new DefaultCategoryDataset[panel.getPanelProperties().getCompareInfoObject().size()];
      
       DefaultCategoryDataset dataset = new DefaultCategoryDataset();
       
       for (int i = 0; i < panel.getPanelProperties().getCompareInfoObject().size(); i++) 
       {
         GraphNames graphNamesObj = Start.getGraphNamesObj();
         TimeBasedTestRunData timeBasedTestRunDataObj = null;
         TimeBasedCompareData tBasedCompareData = panel.getPanelProperties().getCompareInfoObject().get(i);
         
         if(panelProperties.isZoomed())
         {
           // Zoomed data uses the outer key from getTimeBasedKeyForZoomedPanel with true, and an
           // inner key made of the test run and measurement name joined by "_". A missing outer
           // map leaves the object null, so the entry is skipped.
           if(panelProperties.getZoomedGraphData().get(panel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true))!=null) 
           {
             HashMap<String,TimeBasedTestRunData> hMapTimeBasedTestRunData = panelProperties.getZoomedGraphData().get(panel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true));
             timeBasedTestRunDataObj = hMapTimeBasedTestRunData.get(tBasedCompareData.getTestRun()+"_"+tBasedCompareData.getMeasurementName());
           }

           if(timeBasedTestRunDataObj == null)
             continue;
         }
         else
         {
           // A run with no time-based data for this key is skipped, as in the zoomed case.
           timeBasedTestRunDataObj = Start.rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(tBasedCompareData.getTestRun(),tBasedCompareData.getTestRunDataTypeObj().getHMapKey());

           if(timeBasedTestRunDataObj == null)
             continue;
         }

         TimeBasedDTO timeBasedDTO = null; 
         // Only element 0 of the graph properties is used, so other graphs on the panel do not
         // appear in baseline mode.
         GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();

         PanelGraphProperties panelGraphPros = panel.getPanelGraphProperties()[0];
         String seriesName = null;
         double[] dAvgGraphSampleData = null;
         if(panelGraphPros.isDerived())
         {
           dAvgGraphSampleData = timeBasedTestRunDataObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphPros.getDerivedGraphProperties().getDerivedGraphNumber()).getArrDerivedSampleData();
           seriesName = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName()+"-"+tBasedCompareData.getMeasurementName()+"( "+tBasedCompareData.getTestRun()+" )";
         }
         else
         {
           timeBasedDTO = timeBasedTestRunDataObj.getTimeBasedDTO(graphUniqueKeyDTO);

           // A run that lacks this graph is logged and skipped, while the remaining runs are still
           // charted.
           if(timeBasedDTO == null)
           {
             Log.errorLog(className, "createDataSetForBaseLine", "", "", "timeBasedDTO is null. May be Graph is not present.");
             continue;
           }

           dAvgGraphSampleData = timeBasedDTO.getArrGraphSamplesData();
           seriesName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true)+"-"+tBasedCompareData.getMeasurementName()+"( "+tBasedCompareData.getTestRun()+" )";
         }
         
         int dataItemCount = timeBasedTestRunDataObj.getDataItemCount();
         long[] arrTimeStamp = timeBasedTestRunDataObj.getTimeStampArray();
         for(int x = 0; x < dataItemCount; x++ )
         {
           // Elapsed labels count from this run's own first timestamp, so runs started at
           // different times share labels from zero. Clock mode always uses "HH:mm:ss" in the
           // current test run's time zone, whatever the panel format.
           if(panelProperties.isElapsedTime())
           {
             String temp = ExecutionDateTime.convertTimeToFormattedString(arrTimeStamp[x] - arrTimeStamp[0],":");
             // Samples from different runs with equal labels land in the same column, where their
             // series stack. A label repeated within one run keeps the later sample.
             dataset.setValue(dAvgGraphSampleData[x], seriesName, temp);
           }
           else
           {
             String temp = ExecutionDateTime.convertDateTimeStampToFormattedString(arrTimeStamp[x] ,"HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
             dataset.setValue(dAvgGraphSampleData[x], seriesName, temp);
           }
         }
         dataset1[i] = dataset;
       }
       return dataset;
     }
     catch(Exception e)
     {
       Log.stackTraceLog(className, "createDataSetForBaseLine", "", "", "Exception - ", e);   
     }
     return null;
   }

    /**
     * Styles the chart the same way as generateChart, but colours each series with its compare
     * entry's baseline colour. Returns null when the dataset is null or any step throws.
     */
    public JFreeChart generateChartForBaseline(int panelNum) 
    {
      try
      {
        // Logging here needs a debug level above 1, while generateChart logs at any level above 0.
        if(debugLevel > 1)
          Log.debugLogAlways(className, "generateStackedBarChartForBaseline", "", "", "Method Called,");
        DefaultCategoryDataset dataset = createDataSetForBaseLine(panelNum,0);

       if (dataset == null)
       {
         Log.errorLog(className, "generateChartForBaseline", "", "", "dataset is null for panel num = "+panelNum);
         return null;
       }

        GraphPanel panel = Start.rightPane.graphPanel[panelNum];
        panel.getPanelGraphProperties();

        JFreeChart chart = ChartFactory.createStackedBarChart("",    // chart title
                "",        // domain axis label
                "",           // range axis label
                dataset,                   // data
                PlotOrientation.VERTICAL, // orientation
                false,                     // include legend
                true,                     // tooltips?
                false                     // URLs?
                );

        chart.setBackgroundPaint(NSColor.leftPanelcolor());
        chart.setBorderVisible(false);

        
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(NSColor.ChartBgColor());
        plot.setDomainGridlinesVisible(true);
        plot.setRangeGridlinesVisible(true);
        plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
        plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());

        plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
        plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
        plot.getDomainAxis().setAxisLineVisible(false); 
        plot.getDomainAxis().setLowerMargin(0.01);
        plot.getDomainAxis().setUpperMargin(0.01);
        plot.getDomainAxis().setCategoryMargin(0.5);

        /*Begin Y-Axis Properties*/
        NumberAxis yAxis = (NumberAxis) plot.getRangeAxis();
        yAxis.setLabelPaint(NSColor.chartYAxisColor());
        yAxis.setTickLabelPaint(NSColor.chartYAxisColor());
        yAxis.setAutoRangeIncludesZero(true);
        yAxis.setAutoRange(true);
        yAxis.setRangeType(RangeType.POSITIVE);
        yAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
        yAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
        yAxis.setAxisLineVisible(false);
        /*End Y-axis Properties*/

        plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));

        // Same label thinning as generateChart: only labels 0, 3, 6 and so on keep a visible
        // colour.
        List labels = plot.getCategories();

        
        int count = 0;
        for (int i = 0; i < labels.size(); i++) 
        {
          if(count % 3 == 0)//Only every third label stays visible, the rest are painted in the background colour
          {
            count++;
          }
          else
          {
            plot.getDomainAxis().setTickLabelPaint((Comparable) labels.get(i), NSColor.leftPanelcolor());
            count++;

          }
        }


        CategoryItemRenderer renderer = plot.getRenderer();
        BarRenderer barRenderer = (BarRenderer) renderer;
        
        barRenderer.setBarPainter(new StandardBarPainter());
        barRenderer.setMaximumBarWidth(0.05);
        barRenderer.setItemMargin(1);
        barRenderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);
        barRenderer.setShadowVisible(false);
        

        // The series index is looked up by the series name built in createDataSetForBaseLine, and
        // each entry must supply a baseline colour. A null colour throws and the chart comes back null.
        PanelGraphProperties pgProp = panel.getPanelGraphProperties()[0];
        for (int i = 0; i < panel.getPanelProperties().getCompareInfoObject().size(); i++) 
        {
          TimeBasedCompareData tBasedCompareData = panel.getPanelProperties().getCompareInfoObject().get(i);
          Log.debugLog(className,"createChartForBaseline method called", "Applied Color For Graph = "+tBasedCompareData.getBaselineColor().getRGB(),"", "");
         
          renderer.setToolTipGenerator(
            new StandardCategoryToolTipGenerator("<html> {1} <br> {0}: {2} </html> ", 
                new DecimalFormat("0.000")));
          // The series name is rebuilt with the same formula as in createDataSetForBaseLine.
          // getRowIndex returns -1 for entries skipped there, so those entries get no paint and
          // the remaining rows keep their own colours.
          String seriesName = (pgProp.isDerived() ? pgProp.getDerivedGraphProperties().getDerivedGraphName() : Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(pgProp.getGraphUniqueKeyDTO(),true))+"-"+tBasedCompareData.getMeasurementName()+"( "+tBasedCompareData.getTestRun()+" )";
          int seriesIndex = dataset.getRowIndex(seriesName);
          if(seriesIndex >= 0)
            renderer.setSeriesPaint(seriesIndex, tBasedCompareData.getBaselineColor());
         
        }

 // Value labels are shown on every bar of every run, in the same font as in generateChart.
 barRenderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));
 barRenderer.setBaseItemLabelsVisible(true);
 plot.setRenderer(barRenderer);
         
        return chart;
      }
      catch(Exception e)
      {
    	  // Failures here go to standard error through printStackTrace rather than to the log, and
    	  // the caller still receives null.
    	  e.printStackTrace();
        
        return null;
      }
    }

}
