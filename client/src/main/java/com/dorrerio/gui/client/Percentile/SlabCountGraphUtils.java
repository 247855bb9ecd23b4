/*
 * Builds the slab-count bar chart for a graph panel from the percentile data held in the test run
 * data. createDataset gathers each series' PercentileInfo into a category dataset with one row per
 * shown series and one column per slab name. It also records, in the shared static countSeries,
 * how many series it skipped as hidden. generateSlabCountChart reads that count right after
 * createDataset to choose between an empty chart and a populated 3D bar chart, which
 * refreshRenderer then styles and colours series by series. openAllMemberAtSlabCountPanel spreads
 * members over the displayed panels and sends one percentile request, while getSlabCountsForPanel,
 * helped by getIndexOfNonemptySeries, returns the slab names for a panel.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.GraphTimeSeries;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimeBasedCompareData;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.RangeType;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.SlabInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Holds only static members, so every call works on the panels reachable through Start.rightPane
 * and on the shared static fields below, not on an instance.
 */
public class SlabCountGraphUtils
{

  /**
   * Tag passed as the class argument to every Log call in this class.
   */
  private static String className = "SlabCountGraphUtils";
  /**
   * Class-wide level read by refreshRenderer, its tooltip generator and parts of
   * getSlabCountsForPanel; createDataset and generateSlabCountChart use their iDebug argument
   * instead, and the debugLevel parameter of openAllMemberAtSlabCountPanel hides this field.
   */
  public static int debugLevel = 0;
  /**
   * Written by createDataset and read and reset by generateSlabCountChart, so it holds a
   * meaningful value only right after a createDataset call; it counts the series that
   * createDataset treated as hidden.
   */
  public static int countSeries = 0;

  /**
   * Generates JFreeChart slab count dataset from testRunData on panel for data kind and granularity configured on panel.
   *
   * @param iPanelNumber panel number.
   * @param iDebug debug level.
   * @return CategoryDataset.
   */
  private static CategoryDataset createDataset(int iPanelNumber, int iDebug)
  {
    // Any exception in building the dataset is logged with its stack trace and turns the result
    // into null.
    try
    {
      if (iDebug > 0)
        Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = " + iPanelNumber + ", debugLevel = " + iDebug);

      GraphPanel graphPanel = Start.rightPane.graphPanel[iPanelNumber];
      PanelProperties panelProperties = graphPanel.getPanelProperties();
      PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
      ArrayList<TimeBasedCompareData> alCompareInfoObject = panelProperties.getCompareInfoObject();
      PercentileDataKey percentileDataKey;
      String[] arrGraphCaption = null;
      String strOnWhat = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String panelDataType = panelProperties.getPanelDataType();
      // this hashmap stores the caption of graph to the PercentileInfo of that graph.
      HashMap<String, PercentileInfo> hmPercentileInfo = new HashMap<String, PercentileInfo>();

      // With baseline tracking there is one caption per compare entry; otherwise there is one per
      // panel graph property.
      if (panelProperties.isFlagBaselineTracking())
        arrGraphCaption = new String[alCompareInfoObject.size()];
      else
        arrGraphCaption = new String[arrPanelGraphProperties.length];

      // for every series in panel, whether it has data or it is hidden series, take its PercentileInfo.
      for (int index = 0, size = arrGraphCaption.length; index < size; index++)
      {
        boolean isDerivedSeries = false;
        String strOnWhichServer = "";
        // In baseline mode each compare entry becomes its own series, and the server part of the
        // key selects which test run's data is read.
        if (panelProperties.isFlagBaselineTracking()) // if panel has baseline data.
        {
          TimeBasedCompareData timeBasedCompareData = alCompareInfoObject.get(index);
          String strCaptionFromCompareInfo = timeBasedCompareData.getMeasurementName();

          // Server is decided on the basis of measurement name. If measurement name contains "Current_Test" string, data of test on panel is used.
          if (strCaptionFromCompareInfo.contains("Current_Test"))
            strOnWhichServer = "CONTROLLER";
          else
            strOnWhichServer = strCaptionFromCompareInfo + "_" + panelDataType + "_" + timeBasedCompareData.getTestRun(); // this gets generator key for tr data from compareinfo.

          // in case of baseline, graphUniqueKeyDTO of the first graph of graph panel is used.
          graphUniqueKeyDTO = arrPanelGraphProperties[0].getGraphUniqueKeyDTO();
          // Every baseline entry reuses the first graph's DTO, so captions differ only by the
          // measurement-name suffix after the dash.
          arrGraphCaption[index] = Start.lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO) + "-" + strCaptionFromCompareInfo;
        }
        else // handles all the cases other than panel having baseline.
        {
          // Outside baseline mode, series are always read from the controller's data.
          strOnWhichServer = "CONTROLLER";
          if (arrPanelGraphProperties[index].isDerived())
          {
            // A derived series is keyed by its formula and named by its derived name;
            // graphUniqueKeyDTO is not assigned in this branch.
            isDerivedSeries = true;
            strOnWhat = arrPanelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphFormula();
            arrGraphCaption[index] = arrPanelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphName();
          }
          else
          {
            graphUniqueKeyDTO = arrPanelGraphProperties[index].getGraphUniqueKeyDTO();
            arrGraphCaption[index] = Start.lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);
          }
        }
        // A lookup succeeds only when all key parts equal those of a key already stored in the
        // percentile data map.
        percentileDataKey = new PercentileDataKey(1, panelDataType, graphUniqueKeyDTO, strOnWhat, isDerivedSeries, strOnWhichServer);

        // When the map, the info or the slab data is missing, the series is logged and skipped, so
        // it gets no entry in hmPercentileInfo and later no dataset row.
        HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType).getPercentileDataMap();
        if (percentileDataMap == null)
        {
          Log.errorLog(className, "createDataset", "", "", "percentileDataMap is null for " + percentileDataKey);
          continue;
        }

        PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
        if (percentileInfo == null)
        {
          Log.errorLog(className, "createDataset", "", "", "percentileInfo is null for percentileDataKey = " + percentileDataKey);
          continue;
        }
        double[] arrSlabCountData = percentileInfo.getArrPercentileData();
        if (arrSlabCountData == null || arrSlabCountData.length == 0)
        {
          Log.errorLog(className, "createDataset", "", "", "arrSlabCountData is null for key = " + percentileDataKey + ". See error log at server.");
          continue;
        }
        if (iDebug > 0)
          Log.debugLogAlways(className, "createDataset", "", "", "Slab Count Data for graph = " + arrGraphCaption[index] + " = " + rptUtilsBean.doubleArrayToList(arrSlabCountData));

        // Keyed by caption, so when two series share a caption only the later one's info is kept.
        hmPercentileInfo.put(arrGraphCaption[index], percentileInfo); // storing percentileInfo for calculating bar values.
      }

      // Uses whichever DTO the first loop assigned last; it stays -1 when no DTO was ever set.
      short pdfId = -1;
      if (graphUniqueKeyDTO != null)
        pdfId = Start.rightPane.testRunData.graphNames.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);

      if (iDebug > 0)
        Log.debugLogAlways(className, "createDataset", "", "", "pdfId = " + pdfId);
      String[] arrSlabNameOfPDF = null;
      // With a PDF id, slab names come from the PDF's slab definitions; otherwise they come from
      // the slab info stored with the percentile data.
      if (pdfId != -1)
      {
        SlabInfo[] arrSlabsInfoByPDFId = Start.rightPane.testRunData.graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
        arrSlabNameOfPDF = new String[arrSlabsInfoByPDFId.length];
        for (int i = 0, len = arrSlabsInfoByPDFId.length; i < len; i++)
          arrSlabNameOfPDF[i] = arrSlabsInfoByPDFId[i].getSlabName();
      }
      else if (hmPercentileInfo != null && !hmPercentileInfo.isEmpty())
      {
        // HashMap iteration order is unspecified, so this takes an arbitrary series' slab names
        // and relies on every series sharing the same slab layout.
        arrSlabNameOfPDF = hmPercentileInfo.get((hmPercentileInfo.keySet().iterator().next())).getArrSlabInfo(); // using first graph for slab info.
        if (arrSlabNameOfPDF == null || arrSlabNameOfPDF.length == 0)
        {
          if (iDebug > 0)
            Log.debugLogAlways(className, "createDataset", "", "", "arrSlabInfo may be null or zero length.");
        }
        else
        {
          if (iDebug > 0)
            Log.debugLogAlways(className, "createDataset", "", "", "arrSlabInfo = " + rptUtilsBean.arrToString(arrSlabNameOfPDF));
        }
      }
      else
      {
        // no graph returned data.
        if (iDebug > 0)
          Log.debugLogAlways(className, "createDataset", "", "", "Key = " + arrGraphCaption[0] + " does not exist in filteredPercentileData.");
      }

      // Rows are keyed by series caption and columns by slab name.
      DefaultCategoryDataset catData = new DefaultCategoryDataset();
      // Reset before counting so a count from an earlier panel does not carry over.
      countSeries = 0;

      for (int index = 0; index < arrPanelGraphProperties.length; index++)
      {
        // A true result from isSeriesVisible is handled as hidden here: it is counted and adds no
        // row. refreshRenderer applies the same test, so row order and colour slots line up.
        if (arrPanelGraphProperties[index].isSeriesVisible())
        {
          // Hidden Series
          countSeries = countSeries + 1;
        }
        else
        {
          GraphUniqueKeyDTO arrGeneratorUniqueKey = arrPanelGraphProperties[index].getGraphUniqueKeyDTO();
          PercentileInfo percentileInfo;
          String graphKey = "";
          // Plain series recompute the caption from their DTO, while derived or baseline series
          // reuse the caption built at the same index in the first loop.
          if (!arrPanelGraphProperties[index].isDerived() && !panelProperties.isFlagBaselineTracking()) // when not derived and not baseline case both.
            graphKey = Start.lowerPane.getGraphCaptionBasedOnGenerator(arrGeneratorUniqueKey);
          else
            graphKey = arrGraphCaption[index];

          percentileInfo = hmPercentileInfo.get(graphKey);

          // A series without data is only logged, and the chart is still built from the remaining
          // rows.
          if (percentileInfo == null || percentileInfo.getArrPercentileData() == null || percentileInfo.getArrPercentileData().length == 0)
          {
            Log.errorLog(className, "createDataset", "", "", "Cannot get percentile data for graph " + graphKey);
          }
          else
          {
            double[] arrSlabData = percentileInfo.getArrPercentileData();
            // Value i is placed under slab name i, so the name array must be at least as long as
            // the data. Example: data [3,0,7] with names ["0-1","1-2","2-5"] sets cell
            // (caption,"1-2") to 0.
            for (int i = 0, len = arrSlabData.length; i < len; i++)
              catData.setValue(arrSlabData[i], graphKey, arrSlabNameOfPDF[i]);
          }
        }//if-else of hidden series
      }

      // The dataset can have no rows when no shown series had data; generateSlabCountChart checks
      // for this.
      return catData;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Generates slab count bar chart for JFreeChart.
   *
   * @param iPanelNumber panel number.
   * @param iShowSlaAndCriticalValueOnGraph show legend flag, only logged.
   * @param iDebug debug level.
   */
  public static JFreeChart generateSlabCountChart(int iPanelNumber, boolean iShowSlaAndCriticalValueOnGraph, int iDebug)
  {
    // Stays null on every path that builds no chart.
    JFreeChart chart = null;

    try
    {
      if (iDebug > 0)
        Log.debugLogAlways(className, "generateSlabCountChart", "", "", "Method Called, showLegend = " + iShowSlaAndCriticalValueOnGraph);

      // Must run before the countSeries check, because createDataset is what sets the count.
      CategoryDataset dataset = createDataset(iPanelNumber, iDebug);
      // When every series was counted as hidden, an empty 3D bar chart with no dataset and the
      // panel background is stored on the panel and returned without refreshRenderer; countSeries
      // is reset for the next call.
      if (countSeries == Start.rightPane.graphPanel[iPanelNumber].getPanelGraphProperties().length)
      {
        countSeries = 0;
        chart = ChartFactory.createBarChart3D(
                "", // chart title
                "Slabs", // domain axis label
                "Number of Samples", // range axis label
                null, // data
                PlotOrientation.VERTICAL, // orientation
                false, // include legend
                true, // include tooltips
                false // urls
                );
        //chart legend color.
        chart.setBackgroundPaint(NSColor.graphPanelBGColor());

        Start.rightPane.graphPanel[iPanelNumber].setChart(chart);
        return chart;
      }

      // No rows while some series are shown means their data was missing, so no chart is made and
      // null is returned.
      if (dataset.getRowCount() == 0)
      {
        if (iDebug > 0)
          Log.debugLogAlways(className, "generateSlabCountChart", "", "", "categorydataset does not have data. May be user doing invalid operations.");
        return null;
      }

      // Same chart shape as the empty case, but with the dataset attached; the legend is off and
      // tooltips are on.
      chart = ChartFactory.createBarChart3D(
              "", // chart title
              "Slabs", // domain axis label
              "Number of Samples", // range axis label
              dataset, // data
              PlotOrientation.VERTICAL, // orientation
              false, // include legend
              true, // include tooltips
              false // urls
              );
      // The white background set here is replaced later in refreshRenderer according to the view
      // mode.
      chart.setBackgroundPaint(Color.white);
      chart.setBorderVisible(false);
      // Styling runs after creation because it needs this chart's plot and renderer.
      refreshRenderer(chart, iPanelNumber);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "generateSlabCountChart", "", "", "Exception while Generating chart", e);
      return null;
    }

    return chart;
  }

  /**
   * Sets different properties on renderer of chart object.
   *
   * @param chart jfree chart object.
   */
  public static void refreshRenderer(JFreeChart chart, int iPanelNumber)
  {
    // Errors are logged and leave the chart partly styled; nothing is rethrown.
    try
    {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "refreshRenderer", "", "method called .", " for panelNumber = " + iPanelNumber);

      // The series array must be the same one createDataset walked, so that series order matches
      // the dataset rows.
      GraphPanel graphPanel = Start.rightPane.graphPanel[iPanelNumber];
      PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();

      // get a reference to the plot for further customisation...
      CategoryPlot plot = (CategoryPlot) chart.getPlot();
      plot.setBackgroundPaint(NSColor.ChartBgColor()); //changes for chart color

      plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor()); //changes for chart color
      plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor()); //changes for chart color

      // Domain Axis setting.
      // Modify Domain Axis Label
      plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont()); //changes for chart color
      plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont()); //changes for chart color
      // Modify Domain Axis Line
      plot.getDomainAxis().setAxisLineVisible(false);

      // Modify Margin
      plot.getDomainAxis().setLowerMargin(0.00);
      // With zero lower and upper margins, the first and last slab categories sit against the axis
      // ends.
      plot.getDomainAxis().setUpperMargin(0.00);
      TestRunDataType testRunDataType = graphPanel.getTestRunDataTypeForGranularityByExistingKey(graphPanel.getPanelProperties().getPanelDataType(), -1);
      // A WholeScenario key gets the plain label; any other key appends the panel's time label for
      // that data type.
      if (testRunDataType.getHMapKey().equals("WholeScenario"))
      {
        plot.getDomainAxis().setLabel("Slabs");
      }
      else
        plot.getDomainAxis().setLabel("Slabs (" + graphPanel.getGraphTimeLabel(testRunDataType) + ")");

      // Range Axis setting. 
      NumberAxis numberAxis = (NumberAxis) plot.getRangeAxis();
      // Adds 15% of the range length above the highest bar; for bars from 40 to 200 the range
      // length is 160, so the axis top lands near 224.
      numberAxis.setUpperMargin(0.15);

      // axis color
      numberAxis.setLabelPaint(NSColor.chartYAxisColor());
      numberAxis.setTickLabelPaint(NSColor.chartYAxisColor());
      // The range is not forced down to zero and is kept positive. Its minimum size of 1.0 gives
      // all-equal values, such as every slab at 5, a visible span.
      numberAxis.setAutoRangeIncludesZero(false);
      numberAxis.setAutoRange(true);
      numberAxis.setRangeType(RangeType.POSITIVE);

      numberAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
      numberAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());

      numberAxis.setAxisLineVisible(false);
      numberAxis.setAutoRangeMinimumSize(1.0);

      // Setting renderer 
      CategoryItemRenderer renderer = plot.getRenderer();
      // Advances only for shown series, so paint slot n matches the n-th row that createDataset
      // added using the same hidden test.
      int seriesPaintIndex = 0;

      for (int index = 0; index < arrPanelGraphProperties.length; index++)
      {
        // Uses the same hidden test as createDataset; series for which isSeriesVisible returns
        // true get no paint slot.
        if (!arrPanelGraphProperties[index].isSeriesVisible()) // set only visible series.
        {
          // Modify renderer color
          BarRenderer renderer1 = (BarRenderer) renderer;
          // The cast relies on the renderer from createBarChart3D being a BarRenderer subtype; the
          // same renderer object is reconfigured on every pass.
          renderer1.setBarPainter(new StandardBarPainter());
          // Bars are capped at 5% of the axis width, and bars within one slab are separated by 5%.
          renderer1.setMaximumBarWidth(0.05);
          renderer1.setItemMargin(0.05);
          // Turns on item labels for series 0 only; setBaseItemLabelsVisible below enables them
          // for every series anyway.
          renderer1.setSeriesItemLabelsVisible(0, Boolean.TRUE);

          renderer1.setShadowVisible(false);

          // Default colour, used unless one of the branches below picks another.
          Color color = NSColor.lineColor(0);

          //Start - set series color of renderer
          PanelGraphProperties arrPanelGraphProperty = arrPanelGraphProperties[index];
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrPanelGraphProperty.getGraphUniqueKeyDTO();
          // Derived series colour order: the series' own colour, then a palette colour when the
          // derived properties have none, then the derived properties' colour.
          if (arrPanelGraphProperty.isDerived()) // if series is derived
          {
            // The palette index is the derived number minus 250001, clamped at 0; for example
            // 250003 gives index 2 and 250000 gives -1, which becomes 0.
            int derivedId = arrPanelGraphProperty.getDerivedGraphProperties().getDerivedGraphNumber() - 250001;
            if (arrPanelGraphProperty.getColor() != null)
            {
              color = arrPanelGraphProperty.getColor();
            }
            else if (arrPanelGraphProperty.getDerivedGraphProperties().getColor() == null)
            {
              if (derivedId < 0)
              {
                derivedId = 0;
              }
              color = NSColor.lineColor(derivedId);
            }
            else  // color taken from derived graph properties.
            {
              color = arrPanelGraphProperty.getDerivedGraphProperties().getColor();
            }
          }
          else  // series is not derived
          {
            // Plain series colour order: the series' own colour, then the matching time series'
            // line colour, then a palette index from rightPane clamped at 0.
            HashMap<String, GraphTimeSeries> hmTimeSeriesData = Start.rightPane.hMapGraphTimeSeries.get(graphUniqueKeyDTO);
            GraphTimeSeries gts = null;
            if (hmTimeSeriesData != null)
            {
              String graphTimeSeriesKey = arrPanelGraphProperty.getGraphTimeSeriesKey(graphPanel.getPanelProperties());
              gts = hmTimeSeriesData.get(graphTimeSeriesKey);
              if (arrPanelGraphProperty.getColor() != null)
              {
                color = arrPanelGraphProperty.getColor();
              }
              else if (gts != null)
                color = gts.getLineColor();
              else
              {
                int i = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[iPanelNumber].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
                if (i < 0)
                  i = 0;
                color = NSColor.lineColor(i);
              }
            }
            else if (arrPanelGraphProperty.getColor() != null)
            {
              color = arrPanelGraphProperty.getColor();
            }
            else
            {
              int i = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[iPanelNumber].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
              if (i < 0)
                i = 0;
              color = NSColor.lineColor(i);
            }
          }
          // Post-increment: the paint goes into the current slot, and the tooltip below targets
          // that same slot as seriesPaintIndex - 1.
          renderer1.setSeriesPaint(seriesPaintIndex++, color);
          //End - set series color of renderer

          renderer1.setSeriesToolTipGenerator(seriesPaintIndex - 1, new CategoryToolTipGenerator()
          {
            // Builds an HTML tooltip with the series caption in blue, then the slab name and its
            // count; any failure is logged and null is returned, so no tooltip shows.
            public String generateToolTip(CategoryDataset dataset, int row, int column)
            {
              try
              {
                StringBuffer sb = new StringBuffer();
                String series = dataset.getRowKey(row).toString();
                String seriesCaption = rptUtilsBean.convertNumberToCommaSeparate(series);
                String slab = dataset.getColumnKey(column).toString();
                sb.append("<html><p style='color:blue;'>" + seriesCaption + "</p>");
                sb.append(slab + " Slab Data = ");
                // intValue truncates, so a cell value of 12.9 is shown as 12.
                int slabValue = dataset.getValue(series, slab).intValue();
                sb.append(rptUtilsBean.convertNumberToCommaSeparate(slabValue + ""));
                return sb.toString();
              }
              catch (Exception e)
              {
                Log.errorLog(className, "generateToolTip", "", "", "Cannot create tooltip.");
                if (debugLevel > 0)
                  Log.stackTraceLog(className, "generateToolTip", "", "", "Exception - ", e);
              }
              return null;
            }
          });
          // Item labels are shown in bold Tahoma 11 for every series.
          renderer1.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));
          renderer1.setBaseItemLabelsVisible(true);
          // Sets the same renderer object back on the plot on each pass.
          plot.setRenderer(renderer1);
        }
      }

          // In online mode the background comes from a config value decoded by Color.decode, and a
          // value it cannot parse ends in the outer catch; otherwise the right panel colour is
          // used.
          if(Start.testViewMode.equalsIgnoreCase("online")){
            chart.setBackgroundPaint(Color.decode(Config.getValue("netstorm.common.chartBackGoundColor")));

          }
   else
              chart.setBackgroundPaint(NSColor.rightPanelcolor());

      // Draws a watermark image from the jar behind the plot only when imageFlag is "on".
      if (Config.getValue("imageFlag").equals("on"))
      {
        plot.setBackgroundImage(ClientUtils.getImgIconFromJar(Start.waterMarkImage).getImage());
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "refreshRenderer", "", "", "Exception while refreshing chart", e);
    }
  }


  /**
   * Creates panel for slab count and open all members of arrPanelGraphProperties.
   *
   * @param arrPanelGraphProperties
   * @param debugLevel
   */
  public static void openAllMemberAtSlabCountPanel(PanelGraphProperties[] arrPanelGraphProperties, int debugLevel)
  {
    // Only a failure outside the per-member loop reaches this outer catch.
    try
    {
      if (arrPanelGraphProperties == null)
      {
        Log.errorLog(className, "openAllMemberAtSlabCountPanel", "", "", "arrPanelGraphProperties is null.");
        return;
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "openAllMemberAtSlabCountPanel", "", "", "Method Called. arrPanelGraphProperties len = " + arrPanelGraphProperties.length);

      // A member is placed only when its index is below both the panel array length and the number
      // of displayed panels; for example, with 5 members and 3 displayed panels only members 0 to
      // 2 are placed.
      int displayPanel = Start.rightPane.numDisplayGraphPanels;
      boolean isSlabPanelFound = false;
      PanelProperties panelProperties = null;
      int panelCount = Start.rightPane.graphPanel.length;

      for (int index = 0, length = arrPanelGraphProperties.length; index < length; index++)
      {
        try
        {
          GraphPanel graphPanel = null;

          // index <= displayPanel - 1 is the same test as index < displayPanel.
          if (index < panelCount && index <= displayPanel - 1)
          {
            graphPanel = Start.rightPane.graphPanel[index];
            if (graphPanel == null)
            {
              Log.errorLog(className, "openAllMemberAtSlabCountPanel", "", "", "graphPanel is null. ");
              continue;
            }

            // Kept after the loop, so the request below uses the compare info of the last panel
            // whose properties were read, whether or not it is a slab-count panel.
            panelProperties = graphPanel.getPanelProperties();
            if (panelProperties == null)
            {
              Log.errorLog(className, "openAllMemberAtSlabCountPanel", "", "", "panelProperties is null. ");
              continue;
            }

            // A panel that is not slab-count still gets its member, but it does not trigger the
            // request and does not get a caption.
            if (!panelProperties.isSlabCount())
            {
              graphPanel.setPanelGraphProperties(new PanelGraphProperties[]{arrPanelGraphProperties[index]});
              continue;
            }
            if (debugLevel > 0)
              Log.debugLogAlways(className, "openAllMemberAtSlabCountPanel", "", "", "Setting properties for panel " + index);

            // A slab-count panel gets its member and refreshed menu flags, and it is marked so
            // that one request is sent after the loop.
            graphPanel.setPanelGraphProperties(new PanelGraphProperties[]{arrPanelGraphProperties[index]});
            graphPanel.setMenuItemFlegArr();
            isSlabPanelFound = true;
            // set selected caption on right panel (# profile)
            String graphCaption = Start.lowerPane.getGraphCaptionBasedOnGenerator(arrPanelGraphProperties[index].getGraphUniqueKeyDTO());
            Start.rightPane.rtgProfile.setSelectedPanelCaption(index, graphCaption);
          }
        }
        catch (Exception e)
        {
          // A failure for one member is logged and the loop moves on to the next.
          Log.stackTraceLog(className, "openAllMemberAtSlabCountPanel", "", "", "Exception - ", e);
        }
      }

      // Sends one request for the active panel only, and only when at least one slab-count panel
      // was filled.
      if (isSlabPanelFound)
      {
        // send request
        new PercentileRequestHandler(true, Start.rightPane.activePanelNumber, debugLevel, (byte) 1,
                panelProperties.getCompareInfoObject());
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "openAllMemberAtSlabCountPanel", "", "", "Exception - ", e);
    }

  }

  /**
   * Gets the slab names for the panel.
   *
   * @param iPanelNumber
   */
  public static String[] getSlabCountsForPanel(int iPanelNumber)
  {
    // Missing data produces an empty array; null is returned only when an exception is caught.
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "Method Called. panelNum = " + iPanelNumber);

      GraphPanel graphPanel = Start.rightPane.graphPanel[iPanelNumber];
      String onWhichServer = null;
      boolean isDerivedSeries = false;
      String onWhat = "";
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      PercentileDataKey percentileDataKey = null;
      HashMap<PercentileDataKey, PercentileInfo> percentileDataMap;
      PercentileInfo percentileInfo = null;
      PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();

      if (arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0)
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "arrPanelGraphProperties is null or zero length. Panel may be blank.");
        return new String[0];
      }

      // Reads slab names from the first series with a non-zero sample count, or from series 0 when
      // none has one.
      PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[getIndexOfNonemptySeries(arrPanelGraphProperties)];
      // Slab names are always read from the controller's data.
      onWhichServer = "CONTROLLER";

      String panelDataType = graphPanel.getPanelProperties().getPanelDataType();
      if (debugLevel > 2)
        Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "dataKey = " + panelDataType + " on panel " + iPanelNumber);

      percentileDataMap = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType).getPercentileDataMap();
      if (percentileDataMap == null)
      {

        if (debugLevel > 0)
          Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "percentileDataMap is null in tbtrd for key = " + panelDataType);
        return new String[0];
      }

      // A derived series is looked up by its formula with a null DTO, and its slab names come
      // straight from the percentile info without a PDF lookup.
      if (panelGraphProperties.isDerived())
      {
        isDerivedSeries = true;
        onWhat = panelGraphProperties.getDerivedGraphProperties().getDerivedGraphFormula();
        percentileDataKey = new PercentileDataKey(1, panelDataType, graphUniqueKeyDTO, onWhat, isDerivedSeries, onWhichServer);
        percentileInfo = percentileDataMap.get(percentileDataKey);
        if (percentileInfo == null)
        {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "getSlabCountsForPanel for Derived", "", "", "percentileInfo is null for percentileDataKey = " + percentileDataKey);
          return new String[0];
        }
        return percentileInfo.getArrSlabInfo();
      }

      graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

      // Resolves slab names by the same rule as createDataset, from the PDF definitions when an id
      // exists, so axis names and this list agree.
      short pdfId = Start.rightPane.testRunData.graphNames.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getSlabCountsFormPanel", "", "", "pdfId = " + pdfId);

      String[] arrSlabNameOfPDF = null;
      if (pdfId != -1)
      {
        SlabInfo[] arrSlabsInfoByPDFId = Start.rightPane.testRunData.graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
        arrSlabNameOfPDF = new String[arrSlabsInfoByPDFId.length];
        for (int i = 0, len = arrSlabsInfoByPDFId.length; i < len; i++)
        {
          arrSlabNameOfPDF[i] = arrSlabsInfoByPDFId[i].getSlabName();
        }
        return arrSlabNameOfPDF;
      }
      else
      {
        // Without a PDF id, the key uses an empty formula and the non-derived flag.
        percentileDataKey = new PercentileDataKey(1, panelDataType, graphUniqueKeyDTO, onWhat, isDerivedSeries, onWhichServer);

        // Re-reads the same map that was already checked for null above.
        percentileDataMap = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType).getPercentileDataMap();
        if (percentileDataMap == null)
        {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "percentileDataMap is null for percentileDataKey = " + percentileDataKey);
          return new String[0];
        }

        percentileInfo = percentileDataMap.get(percentileDataKey);
        if (percentileInfo == null)
        {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "getSlabCountsForPanel", "", "", "percentileInfo is null");
          return new String[0];
        }

      }
      // Returns the slab names stored with the percentile data for this key.
      return percentileInfo.getArrSlabInfo();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getSlabCountsFormPanel", "", "", "Exception - ", e);
      return null;
    }

  }

  /**
   * Gets the index of the series that is not empty.
   *
   * @param arrPanelGraphProperties
   */
  public static int getIndexOfNonemptySeries(PanelGraphProperties[] arrPanelGraphProperties)
  {
    // Any exception, including a missing stat for a DTO, is logged, and the method falls back to
    // index 0.
    try
    {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getIndexOfNonemptySeries", "", "", "method called.");
      // Takes the data type from the active panel, which need not be the panel that owns the array
      // passed in.
      String dataKey = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getPanelDataType();
      TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
      GraphUniqueKeyDTO graphUniqueKeyDTO;
      for (int i = 0; i < arrPanelGraphProperties.length; i++)
      {
        graphUniqueKeyDTO = arrPanelGraphProperties[i].getGraphUniqueKeyDTO();
        // Returns the first series with a non-zero sample count; for counts 0, 0 and 5 it returns
        // 2.
        if (timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getCount() != 0L)
        {
          return i;
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getIndexOfNonemptySeries", "", "", "Exception - ", e);
    }

    // If no series is present or all series have zero count then first index is presumed.
    return 0;
  }
}
