package com.dorrerio.gui.client;
import java.awt.Color;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/************************************************************************************
 * Panel below the graphs. It shows the min, max, average, standard deviation,
 * last and count values of the graphs of a panel.
 *****************************************************************************************/
public class LowerPane extends JPanel implements ActionListener, MouseListener {

  private String className = "LowerPane";

  /**
   * Indexed by the graph's position in panelGraphProperties. An empty vector stops showTableRows
   * before any row for the current graph is added.
   */
  public Vector vecColor;

  /**
   * Indexed by graph position like vecColor. An index past its size is logged and keeps the
   * previous scale value.
   */
  public Vector<Double> vecScale;
  private RightPane rightPane;

  GraphPanel graphPanel;
  
  /***
   * Table model holding the statistics rows of the graphs
   */
  class MyTableModel extends AbstractTableModel implements LowerPaneUtils {

    /**
     * showTableRows only appends to this vector, apart from the rebuild at the end of each
     * iteration. Rows from earlier calls are not cleared here.
     */
    private Vector<ModelData> rowValues = new Vector();

    /*************************************************************************************************
     * Adds one row per graph of the panel (and, in baseline tracking, one row per baseline test run).
     *************************************************************************************************/
    public void showTableRows(PanelGraphProperties[] panelGraphProperties, int graphPanelNum, boolean isFilterGraphOn) {
      // The whole fill runs inside one try, so any exception ends it and leaves the rows already
      // added in place. An empty panelGraphProperties array fails on index 0 just below, and so
      // adds no rows.
      try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "showTableRows", "", "", "Method Called. graphPanelNum = " + graphPanelNum + ", showPctColFlag = " + isFilterGraphOn);

      // Declared outside the graph loop, so a graph whose branches set no color reuses the
      // previous graph's color. The first graph falls back to black.
      Color color = new Color(0, 0, 0);
      // Also kept across iterations: a graph without a scale entry shows the last scale found, or
      // "NA".
      String scaleVal = "NA";

      int generator;
      // Stays -1 when the metadata has no '>' or no level named Generator or Location. The first
      // matching level wins, compared case-insensitively.
      int generatorIndex = -1;
      // This local hides the graphPanel field for the rest of the method.
      GraphPanel graphPanel = rightPane.graphPanel[graphPanelNum];
      // we need to set generator index of metadata. currently we are taking first index because all graphs belongs to same metadata.
      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      // The metadata is read from the first graph's key only. Every graph of a panel is expected
      // to share its group id.
      if (graphUniqueKeyDTO != null) {
        generator = graphUniqueKeyDTO.getGroupId();
        String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(generator);

        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "showTableRows", "", "", "metaData = " + metaData);

        // If metaData is not set for location
        if (metaData != null && metaData.contains(">")) {
          String metaDataArray[] = rptUtilsBean.strToArrayData(metaData, ">");
          for (int i = 0; i < metaDataArray.length; i++) {
            if (metaDataArray[i].equalsIgnoreCase("Generator") || metaDataArray[i].equalsIgnoreCase("Location")) {
              generatorIndex = i;
              break;
            }
            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "showTableRows", "", "", "generatorIdx = " + generatorIndex);
          }
        }

      }

      PanelGraphProperties panelGraphPropertiesTemp;
      PanelProperties panelProp = graphPanel.getPanelProperties();
      boolean isZoomed = panelProp.isZoomed();
      for (int i = 0; i < panelGraphProperties.length; i++) {
        panelGraphPropertiesTemp = panelGraphProperties[i];
        if (panelGraphPropertiesTemp == null) { // in case dual graph or pie graph
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "showTableRows", "", "", "panelGraphPropertiesTemp is null.");
        } else {
          // A panel-level test run data type object overrides each graph's own key.
          String tbtrdKey = null;
          if (panelProp.getTestRunDataTypeObj() == null)
            tbtrdKey = panelGraphPropertiesTemp.getTbtrdKey(panelProp);
          else
            tbtrdKey = panelProp.getTestRunDataTypeObj().getHMapKey();
          GraphUniqueKeyDTO graphUniqueKeyDto = panelGraphPropertiesTemp.getGraphUniqueKeyDTO();
          GraphUniqueKeyDTO newGraphUniqueKeyDto = null;
          if (graphUniqueKeyDto != null) {
            // The lookups below and the stored table data use this clone, not the panel's own key
            // object.
            newGraphUniqueKeyDto = (GraphUniqueKeyDTO) graphUniqueKeyDto.clone();
          }
          if (Start.debugLevel > 2)
            Log.debugLogAlways(className, "showTableRows", "", "", "tbtrdkey = " + tbtrdKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDto);

          // Creating Object of LowerPaneTableData(which is used to set Below Graph Table Data) for CSV creation
          LowerPaneTableData lpTableData = new LowerPaneTableData();

          // set when the graph (or its derived graph info) is not available, so that no row is shown for it
          boolean isGraphNotAvailableInCurTest = false;
          TimeBasedTestRunData timeBasedTestRunData = null;
          // Percentile panels never take the zoom path, even when zoomed.
          if (isZoomed && !panelProp.isPercentile()) { // here is the check for Zoomed graph
            TimeBasedCompareData timebasedCompareData = null;
            if (panelProp.isFlagBaselineTracking()) {
              timebasedCompareData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(0);
            }

            timeBasedTestRunData = getTimeBasedTestRunDataForZoom(graphPanel, false, timebasedCompareData);
            panelProp.getTestRunDataTypeObj().getHMapKey();
          } else if (panelProp.isFlagBaselineTracking() && !panelGraphProperties[i].isDerived()) {
            TimeBasedCompareData timebasedCompareData = null;
            if (panelProp.getCompareInfoObject().size() > 0)
              timebasedCompareData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(0);

            // if Baseline object is not null then get timebase object from baseline tracking.
            if (timebasedCompareData != null && !panelProp.isPercentile() && !panelProp.isSlabCount()) {
              timeBasedTestRunData = rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(timebasedCompareData.getTestRun(), timebasedCompareData.getTestRunDataTypeObj().getHMapKey());
            }
          } else {
            timeBasedTestRunData = rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);

            if (timeBasedTestRunData == null) {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "showTableRows", "", "", "timeBasedData = null for tbtrdkey = " + tbtrdKey);
              // This returns from the whole method, not just this graph, so later graphs get no
              // rows.
              return;
            }

            // Back references are filled in before use: getGraphNamesObj is called unguarded when
            // the graph index is checked below.
            if (timeBasedTestRunData.testRunData == null) {
              timeBasedTestRunData.testRunData = rightPane.testRunData;
            }

            if (timeBasedTestRunData.getGraphNamesObj() == null) {
              timeBasedTestRunData.setGraphNamesObj(rightPane.getGraphNames());
            }
          }

          // In baseline tracking the current-test row takes the baseline color of compare entry 0,
          // but only when that entry is the current test.
          if (panelProp.isFlagBaselineTracking()) {// if current panel is baseline tracking then set CompareInfoObject index 0 color to be shown in table view 
            if (panelProp.getCompareInfoObject().size() > 0) {
              TimeBasedCompareData tbData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(0);
              if (tbData.isCurrentTestRequest()) {
                color = ((TimeBasedCompareData) panelProp.getCompareInfoObject().get(0)).getBaselineColor();
              }
            }
          }

          GraphStats graphStats;
          String caption;

          // Derived Graphs take their stats by derived graph number
          if (panelGraphProperties[i].isDerived()) {
            if (isEnableScale()) {
              if (vecScale.size() <= i) {
                Log.errorLog(className, "showTableRows", "", "vecScale size: " + vecScale.size(), "for index: " + i);
              } else {
                scaleVal = Double.toString(rptUtilsBean.getDoubleValue(Double.parseDouble(vecScale.elementAt(i).toString())));
              }
            }
            //Getting DerivedGraphProperties Object
            if (panelGraphProperties[i].getDerivedGraphProperties() == null) {
              // A derived graph without derived properties ends the whole fill.
              return;
            }
            int derivedGraphNumber = panelGraphProperties[i].getDerivedGraphProperties().getDerivedGraphNumber();

            if (timeBasedTestRunData != null) {
              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "DerivedGraphNumbers = " + timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers());
              }

              if (panelProp.isMinMaxShow()) {
                // With min/max shown, the derived processor is pointed back at this data before
                // the derived lookup.
                timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
              }

              DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
              if (derivedGraphInfo != null) {
                graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "derivedGraphInfo = " + derivedGraphInfo + ", derivedGraphNumber = " + derivedGraphNumber + ", graphstatsObj = " + graphStats);
                }
              } else {
                // The empty GraphStats keeps the formatting below working. The flag makes sure no
                // current row is added for it.
                isGraphNotAvailableInCurTest = true;
                Log.errorLog(className, "showTableRows", "", "", "derivedGraphInfo is null for derivedGraphNumber = " + derivedGraphNumber);
                graphStats = new GraphStats();
              }
            } else {
              graphStats = new GraphStats();
            }
            caption = graphStats.getGraphName();
            lpTableData.setDerived(true);// Derived Flag set for Derived Graphs
          } else {// started Non Derived Graph else part
            if (Start.debugLevel > 2)
              Log.debugLogAlways(className, "showTableRows", "", "", "Getting graphstatsObj graphUniqueKeyDTO = " + graphUniqueKeyDto);
            // Outside baseline tracking, missing current data ends the whole fill. In baseline
            // tracking it is allowed, and only baseline rows can follow.
            if (timeBasedTestRunData == null && !(panelProp.isFlagBaselineTracking())) {
              return;
            }

            // An index of -1 means this test run has no data for the graph, so its current row is
            // suppressed.
            if (timeBasedTestRunData != null && timeBasedTestRunData.getGraphNamesObj().getGraphDataIndexByGraphUniqueKeyDTO(newGraphUniqueKeyDto) == -1) {
              isGraphNotAvailableInCurTest = true;
            }

            if (timeBasedTestRunData != null)
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(newGraphUniqueKeyDto);
            else
              graphStats = new GraphStats();

            // Geo Map Panel of Last Value
            if (panelProp.getPanelType() == 15) {

              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "GeoMap Panel of Last Value");
              }

              double lastSample = graphStats.getLastSample();
              // Geo map rows with a last value of zero or less, or NaN, are skipped for this graph
              // only.
              if (lastSample <= 0 || Double.isNaN(lastSample)) {
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "Last value is 0 for graphUniqueKeyDTO " + graphUniqueKeyDto + ", so not showing in LowerPane.");
                }
                continue;
              } else {
                if (graphPanel.getPanelProperties().isGeoByUSA()) {
                  String vectorName = newGraphUniqueKeyDto.getVectorName();
                  String metaDataArray[] = null;
                  if (vectorName.contains(">")) {
                    metaDataArray = rptUtilsBean.strToArrayData(vectorName, ">");
                    // Keeps only the level at generatorIndex. For "a>b>c" with index 1 the name
                    // becomes "b".
                    vectorName = metaDataArray[generatorIndex].trim();
                  }

                  HashMap geoMapLocationDataDTOMap = graphPanel.addGeoMap.geoMapDataDTO.getGeoMapLocationDataDTOMap();
                  // Only locations whose resolved name contains "USA" get a row.
                  if (!graphPanel.addGeoMap.svgApplication.getLocationName(geoMapLocationDataDTOMap, vectorName).contains("USA")) {
                    continue; // If Vector Name Doesn't contain USA Name in it
                  }
                }
              }
            }

            // Geo Map Panel of Avg Value
            if (panelProp.getPanelType() == 16) {

              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "GeoMap Panel of Avg Value");
              }

              double avgData = graphStats.getAvgData();
              // The same skip rule as the last-value map, applied to the average.
              if (avgData <= 0 || Double.isNaN(avgData)) {
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "Avg value is 0 for graphUniqueKeyDTO " + graphUniqueKeyDto + ", so not showing in LowerPane.");
                }
                continue;
              } else {
                if (graphPanel.getPanelProperties().isGeoByUSA()) {
                  String vectorName = newGraphUniqueKeyDto.getVectorName();
                  String metaDataArray[] = null;
                  if (vectorName.contains(">")) {
                    metaDataArray = rptUtilsBean.strToArrayData(vectorName, ">");
                    vectorName = metaDataArray[generatorIndex].trim();
                  }

                  HashMap geoMapLocationDataDTOMap = graphPanel.addGeoMap.geoMapDataDTO.getGeoMapLocationDataDTOMap();
                  if (!graphPanel.addGeoMap.svgApplication.getLocationName(geoMapLocationDataDTOMap, vectorName).contains("USA")) {
                    continue; // If Vector Name Doesn't contain USA Name in it
                  }
                }
              }
            }
            // For Grouping report graph table name should be displayed without Group Name
            caption = getGraphCaptionBasedOnGenerator(newGraphUniqueKeyDto);
            lpTableData.setGraphUniqueKeyDTO(newGraphUniqueKeyDto); // Non Derived Graphs
          }// ended Non Derived Graph else part
          int graphDataType = graphStats.getGraphDataType();
          // Current and baseline values both go through addDecimalDigits with 3 before formatting,
          // so the two rows are formatted alike.
          double avg = TimeBasedDataUtils.addDecimalDigits(graphStats.getAvgData(), 3);
          double numericalValue = TimeBasedDataUtils.addDecimalDigits(graphStats.getLastSample(), 3);
          double stdDeviation = TimeBasedDataUtils.addDecimalDigits(graphStats.getStdDev(), 3);
          long counter = graphStats.getCount();
          String counter1 = rptUtilsBean.convertNumberToCommaSeparate(counter + "");
          double minData = TimeBasedDataUtils.addDecimalDigits(graphStats.getMinData(), 3);
          double maxData = TimeBasedDataUtils.addDecimalDigits(graphStats.getMaxData(), 3);
          String avg1 = rptUtilsBean.convertNumberToCommaSeparate(avg + "");
          String stdDeviation1 = rptUtilsBean.convertNumberToCommaSeparate(stdDeviation + "");
          String minData1 = rptUtilsBean.convertNumberToCommaSeparate(minData + "");
          String maxData1 = rptUtilsBean.convertNumberToCommaSeparate(maxData + "");
          String numericalValue1 = rptUtilsBean.convertNumberToCommaSeparate(numericalValue + "");

          if (graphPanelNum == -1) {
            Log.errorLog(className, "showTableRows", "", "", "graphPanelNum = " + graphPanelNum);
            return;
          }
          if (vecColor.size() == 0) {
            Log.errorLog(className, "showTableRows", "", "", "vecColor.size() = 0");
            return;
          }

          // For dual graph type 4 the color comes by position from vecColor, and the graph's own
          // color overrides it.
          if (panelProp.getDualGraphType() == 4) {
            color = (Color) vecColor.get(i);
            if (panelGraphProperties[i].getColor() != null) {
              color = panelGraphProperties[i].getColor();
            }
          } else {
            if (panelGraphProperties[i].isDerived() && !(panelProp.isFlagBaselineTracking())) {// When Panel type is XY Graph and Additional Settings is Off

              if (panelGraphProperties[i].getColor() != null) {
                color = panelGraphProperties[i].getColor();
              } else if (graphPanel.chart.getPlot() instanceof XYPlot) {
                // Percentile panels and types 6 and 7 use one renderer with a series per graph.
                // Other XY panels use one renderer per graph, with series 0.
                if (panelProp.getPanelType() == 6 || panelProp.isPercentile() || panelProp.getPanelType() == 7) {//if graph is percentile graph
                  color = (Color) graphPanel.getXYPlot().getRenderer().getSeriesPaint(i);//Getting Paint for Series
                } else {
                  if ((graphPanel.getXYPlot().getRenderer(i)) == null) {
                    // A graph without its own renderer gets no row at all.
                    continue;
                  }
                  color = (Color) graphPanel.getXYPlot().getRenderer(i).getSeriesPaint(0);
                }
                if (color == null) {
                  color = NSColor.lineColor((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphColorIndex());
                }
              } else if (graphPanel.chart.getPlot() instanceof CategoryPlot) {
                color = (Color) graphPanel.getChart().getCategoryPlot().getRenderer().getSeriesPaint(i);

                if (color == null) {
                  color = NSColor.lineColor((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphColorIndex());
                }

              } else if (graphPanel.chart.getPlot() instanceof PiePlot) {//Pie Graph

                PiePlot plot = (PiePlot) graphPanel.chart.getPlot();
                // For a gradient section, the first gradient color is used as the swatch.
                if(plot.getSectionPaint(i) instanceof RadialGradientPaint){
                	color = ((RadialGradientPaint)plot.getSectionPaint(i)).getColors()[0];
                }else{
                	color = (Color) plot.getSectionPaint(i);
                }

                if (color == null) {
                  color = NSColor.lineColor((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphColorIndex());
                  if (panelGraphProperties[i].getColor() != null) {
                    color = panelGraphProperties[i].getColor();
                  }
                }
              } else {
                color = NSColor.lineColor((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphNumber() - 250001);
              }

              // The resolved color is saved on the graph, so later calls take the graph's own
              // color first.
              if (panelGraphProperties[i].getColor() == null) {
                panelGraphProperties[i].setColor(color);
              }

            } else if ((panelGraphProperties[i].getColor() != null) && !(panelProp.isFlagBaselineTracking())) {
              color = panelGraphProperties[i].getColor();
            } else if (graphPanel.chart.getPlot() instanceof PiePlot) {
              PiePlot plot = (PiePlot) graphPanel.chart.getPlot();
              if(plot.getSectionPaint(i) instanceof RadialGradientPaint){
              	color = ((RadialGradientPaint)plot.getSectionPaint(i)).getColors()[0];
              }else{
              	color = (Color) plot.getSectionPaint(i);
              }
            } else if (i < vecColor.size() && !(panelProp.isFlagBaselineTracking())) {
              color = (Color) vecColor.get(i);
            } else {// colored by master table.
              if (!(panelProp.isFlagBaselineTracking())) {
                // If the key is not in the time series map, the color stays as it was for the
                // previous graph.
                if (rightPane.hMapGraphTimeSeries.containsKey(newGraphUniqueKeyDto)) {
                  int seriesColorIndex = rightPane.getSeriesColorIndexByGraphDTO(newGraphUniqueKeyDto);
                  color = NSColor.lineColor(seriesColorIndex);
                }
              }
            }
          }

          if (isEnableScale()) {
            if (vecScale.size() <= i) {
              Log.errorLog(className, "showTableRows", "", "vecScale size: " + vecScale.size(), "for index: " + i);
            } else {
              scaleVal = Double.toString(rptUtilsBean.getDoubleValue(Double.parseDouble(vecScale.elementAt(i).toString())));
            }
          }

          GraphUniqueKeyDTO baselinegraphUniqueKeyDto = null;
          Vector<ModelData> tempVector = new Vector<ModelData>();
          // showing baseline session data only if compare session is current test
          if (graphPanelNum != -1 && panelProp.isFlagBaselineTracking() && panelProp.getCompareInfoObject().size() > 0 && !panelProp.isBlankPanel() && !panelProp.isDialGraph()) {

            for (int k = 0; k < panelProp.getCompareInfoObject().size(); k++) {
              TimeBasedCompareData tbData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(k);

              // The current-test entry is skipped here because it already forms the main row.
              if (!tbData.isCurrentTestRequest()) {
                // In continuous mode every baseline row uses the key of the panel's first graph,
                // read before the loop, not graph i's key.
                if (rightPane.testRunData.isnDE_Continuous_Mode()) {
                  baselinegraphUniqueKeyDto = graphUniqueKeyDto;
                } else {
                  baselinegraphUniqueKeyDto = panelProp.getBaselineGraphs(tbData.getTestRun());
                }

                // Derived graphs go on with a null key because their baseline stats are looked up
                // by derived graph number.
                if (baselinegraphUniqueKeyDto == null) {
                  if (!panelGraphProperties[i].isDerived()) {
                    continue;
                  }
                }
                TimeBasedTestRunData timeBasedBaselineTestRunData = null;

                // Condition For Fetching Zoom Data
                if (isZoomed && !panelProp.isPercentile()) {
                  TimeBasedCompareData timeBasedCompareData = null;
                  if (panelProp.isFlagBaselineTracking()) {
                    timeBasedCompareData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(k);
                  }
                  timeBasedBaselineTestRunData = getTimeBasedTestRunDataForZoom(graphPanel, true, timeBasedCompareData);
                  // A compare entry without zoom data is skipped, and the rest are still
                  // processed.
                  if (timeBasedBaselineTestRunData == null) {
                    continue;
                  }
                } else {
                  timeBasedBaselineTestRunData = rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(tbData.getTestRun(), tbData.getTestRunDataTypeObj().getHMapKey());// populating Baseline's Data from Session Table
                }
                GraphStats baselineGraphStats;
                if (panelGraphProperties[i].isDerived()) {
                  baselineGraphStats = timeBasedBaselineTestRunData.getGraphStatsForDerivedGraphNumber((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphNumber());
                } else {
                  // if graph is avalailable in time based object then only get its stats
                  if (timeBasedBaselineTestRunData.getGraphNamesObj().getGraphDataIndexByGraphUniqueKeyDTO(baselinegraphUniqueKeyDto) == -1) {
                    continue;
                  }
                  baselineGraphStats = timeBasedBaselineTestRunData.getGraphStatByGraphUniqueKeyDTO(baselinegraphUniqueKeyDto);
                }
                
                String measurementName = tbData.getMeasurementName();
                // Strips the session suffix from the name shown, e.g. "Run_Current_Test" becomes
                // "Run".
                if (measurementName.endsWith("_Current_Test")) {
                  measurementName = measurementName.replace("_Current_Test", "");
                } else if (measurementName.endsWith("_Current_Session")) {
                  measurementName = measurementName.replace("_Current_Session", "");
                }
                // caption format: <graph caption>-<measurement name>( <test run> )
                String abc = caption + "-" + measurementName + "( " + tbData.getTestRun() + " )";
                double avgBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getAvgData(), 3);
                double numericalValueBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getLastSample(), 3);
                double stdDeviationBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getStdDev(), 3);
                long counterBaseline = baselineGraphStats.getCount();
                String counter2 = rptUtilsBean.convertCommaSeparatorToNumber(counterBaseline + "");
                double minDataBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getMinData(), 3);
                double maxDataBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getMaxData(), 3);
                String avg2 = rptUtilsBean.convertNumberToCommaSeparate(avgBaseline + "");
                String stdDeviation2 = rptUtilsBean.convertNumberToCommaSeparate(stdDeviationBaseline + "");
                String minData2 = rptUtilsBean.convertNumberToCommaSeparate(minDataBaseline + "");
                String maxData2 = rptUtilsBean.convertNumberToCommaSeparate(maxDataBaseline + "");
                String numericalValue2 = rptUtilsBean.convertNumberToCommaSeparate(numericalValueBaseline + "");

                // The percent text gets a "+" only when the value is not negative, so "12.5" shows
                // as "+12.5%" and "-3" as "-3%". A zero baseline average shows no percent.
                String avgStr = getDiffDataValInPct(avg + "", avgBaseline + "");
                double avgVal = Double.parseDouble(avgStr);
                String avg11;
                if (avgBaseline == 0.0) {
                  avg11 = "";
                } else if (avgVal < 0) {
                  avg11 = avgStr + "%";
                } else {
                  avg11 = "+" + avgStr + "%";
                }

                // Falls back to the global baseline color when the compare entry has none.
                Color BaselineColor = null;
                if (tbData.getBaselineColor() != null) {
                  BaselineColor = tbData.getBaselineColor();
                } else {
                  BaselineColor = Start.baseLineColor;
                }

                // A min still at Double.MAX_VALUE is treated as no data, and Min and Max show NA.
                // Counter rows also show no percent and carry no table data.
                if (graphDataType == 2) {// if counter graph then do not show MIN, MAX and Grand_Total
                  if (minDataBaseline == Double.MAX_VALUE) {
                    tempVector.addElement(new ModelData(BaselineColor, scaleVal, abc, new String("NA"), new String("NA"), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), "", null));
                  } else {
                    tempVector.addElement(new ModelData(BaselineColor, scaleVal, abc, new String(minData2), new String(maxData2), new String("NA"), new String(stdDeviation2), new String(numericalValue2), new String(counter2), "", null));
                  }
                } else if (minDataBaseline == Double.MAX_VALUE) {
                  tempVector.addElement(new ModelData(BaselineColor, scaleVal, abc, new String("NA"), new String("NA"), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), avg11, lpTableData));
                } else {
                  tempVector.addElement(new ModelData(BaselineColor, scaleVal, abc, new String(minData2), new String(maxData2), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), avg11, lpTableData));
                }

              }
            }

            // The measurement name is appended only after the baseline rows are built, so their
            // captions use the plain graph caption.
            if (panelProp.isFlagBaselineTracking()) {
              TimeBasedCompareData tbData = (TimeBasedCompareData) panelProp.getCompareInfoObject().get(0);
              String measurementName = tbData.getMeasurementName();
              caption = caption + "-" + measurementName + "( " + tbData.getTestRun() + " )";
            }
          }

          if (isGraphNotAvailableInCurTest) {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "showTableRows", "", "", "Graphs not available for Graph " + baselinegraphUniqueKeyDto);
          } else if (graphDataType == 2) {// if counter graph then do not show MIN, MAX and Grand_Total
            if (minData == Double.MAX_VALUE) {
              // Plain rows use the constructor without a percent column. Baseline and filter rows
              // pass a percent text.
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                // The main row is added only when compare entry 0 is the current test.
                if (((TimeBasedCompareData) panelProp.getCompareInfoObject().get(0)).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "", lpTableData));

                }
              }
            } else {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String("NA"), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                if (((TimeBasedCompareData) panelProp.getCompareInfoObject().get(0)).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String("NA"), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "", lpTableData));

                }
              }
            }
          } else {// for NON-Counter Graph
            if (minData == Double.MAX_VALUE) {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {

                rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));

              } else {// shown only if the baseline is not showing NA (i.e. Current test)
                if (((TimeBasedCompareData) panelProp.getCompareInfoObject().get(0)).isCurrentTestRequest()) {
                  double avgData = Double.parseDouble(avg + "");
                  double stdDevData = Double.parseDouble(stdDeviation + "");
                  double curNumericalValue = numericalValue;
                  // Unlike the other rows, these cells hold Double values instead of formatted
                  // strings. "0%" marks the current test as the reference.
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new Double(avgData), new Double(stdDevData), new Double(curNumericalValue), new String(counter1), "0%", lpTableData));
                }
              }
            } else {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                if (((TimeBasedCompareData) panelProp.getCompareInfoObject().get(0)).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "0%", lpTableData));
                }
              }
            }
          }

          // The rebuild runs only when baseline rows were added. It drops row 0 of the whole
          // table, not only this graph's row, when this graph's current data is null.
          if (tempVector.size() > 0) {
            rowValues.addAll(tempVector);

            Vector<ModelData> rowValues1 = new Vector<ModelData>();
            for (int j = 0; j < rowValues.size(); j++) {
              if (panelProp.isFlagBaselineTracking() && (j == 0)) {// 0th Row is the current Test in baseline tracking Table, So checking whether timeBasedTestRunData is null or not for Current Test, if it is Null then not considering Index 0th in Table.
                if (timeBasedTestRunData == null) {
                  continue;
                }
              }
              rowValues1.add(((ModelData) rowValues.get(j)));
            }

            rowValues.removeAllElements();
            rowValues.addAll(rowValues1);
          }
        }
      }
      } catch (Exception e){
        // Logged only, and the caller gets no failure signal.
        Log.stackTraceLog(className, "showTableRows", "", "", "Exception - ", e);
      }
    }

  }
}
