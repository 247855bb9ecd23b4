/*
 * Shows a sortable Swing table of per-graph statistics for the graphs of the active panel or of
 * every displayed panel: color swatch, scale, name, minimum, maximum, average, standard deviation,
 * last value, sample count and, in baseline comparison, a percent change. The inner MyTableModel
 * turns time-based test run data into ModelData rows, while percentile and slab-count panels use
 * separate table models that clearAndShowTableData rebuilds the table around. Before rows are
 * built, setGraphColorPlate fills vecColor and setScaleVector fills and normalizes vecScale, and
 * showTableRows reads both by series index, so both must be cleared and refilled first. A
 * right-click popup, rebuilt on every press, offers hide, show-only, show-all, remove,
 * description, download and color actions, and color changes are pushed into chart renderers on
 * all graph panels. setRightPane must be called before any data is shown, because almost every
 * method reaches panels and run data through that pane.
 */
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
import com.dorrerio.gui.client.Percentile.PercentileTableModel;
import com.dorrerio.gui.client.Percentile.SlabCountTableModel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import com.dorrerio.netstorm.gui.java.client.reporting.GroupGraphDescription;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ActionEvent;
import javax.swing.ImageIcon;
import pac1.Bean.GraphName.GraphNames;
import com.dorrerio.gui.client.Percentile.PercentileCompare;
import java.awt.BasicStroke;
import java.awt.geom.Ellipse2D;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFileChooser;
import org.jfree.ui.ExtensionFileFilter;
import java.awt.Font;
import java.util.Iterator;
import java.util.Map;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.block.BlockBorder;
import org.jfree.ui.RectangleInsets;
import pac1.Bean.ParseDerivedExp;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import com.dorrerio.gui.client.Percentile.PercentileLowerPane;
import com.dorrerio.gui.client.Percentile.SlabCountLowerPane;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseMotionListener;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import java.util.Collections;
import org.jfree.data.time.TimeSeries;
import java.awt.Paint;
import java.util.Arrays;
import java.util.List;
import pac1.Bean.TestRunDataType;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import javax.swing.border.Border;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Hashtable;
import javax.swing.JColorChooser;
import javax.swing.MenuSelectionManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import pac1.Bean.Excel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;


/************************************************************************************
 * Panel below the graphs. It shows the min, max, average, standard deviation,
 * last and count values of the graphs of a panel.
 *****************************************************************************************/
public class LowerPane extends JPanel implements ActionListener, MouseListener {

  /**
   * Class tag passed to Log by the methods here; PopupListener appends ".PopupListener" to it.
   */
  private String className = "LowerPane";

  /**
   * Per-series colors of the panel being built, indexed like its graph properties.
   * setGraphColorPlate fills it, showTableRows reads entry i for graph i, and the color menu
   * actions replace or append entries. It is a raw Vector because the pie and category branches
   * store a Paint rather than a Color, and showTableRows casts entries back to Color.
   */
  public Vector vecColor = null;

  /**
   * Raw per-graph scale values appended by setScaleVector and then rewritten in place by
   * createScaleFactor as fractions of one chosen maximum. showTableRows reads entry i for the
   * Scale column only when isEnableScale() is true, and logs an error and keeps "NA" when the
   * vector has fewer than i + 1 entries.
   */
  public Vector<Double> vecScale;
  /**
   * Source of panels, run data, baseline tracking and time series maps for nearly every method. It
   * stays null until setRightPane is called, which is why setTableProperty, run from the
   * constructor, checks it before use.
   */
  private RightPane rightPane = null;

  GraphPanel graphPanel = null;
  
  /***
   * Table model holding the statistics rows of the graphs
   */
  class MyTableModel extends AbstractTableModel implements LowerPaneUtils {

    /**
     * Rows of the normal statistics table in the order showTableRows adds them; getRowCount and
     * getValueAt read it and showTableData clears it before each rebuild. In baseline tracking a
     * graph's current-run row is followed by its baseline rows.
     */
    private Vector<ModelData> rowValues = new Vector<ModelData>();

    /*************************************************************************************************
     * Adds one row per graph of the panel (and, in baseline tracking, one row per baseline test run).
     *************************************************************************************************/
    public void showTableRows(PanelGraphProperties[] panelGraphProperties, int graphPanelNum, boolean isFilterGraphOn) {
      // Builds rows graph by graph into rowValues; any exception is logged here and the rows added
      // before it stay in the table. Several early returns below end the whole method rather than
      // skipping one graph, so graphs later in the array then get no rows.
      try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "showTableRows", "", "", "Method Called. graphPanelNum = " + graphPanelNum + ", showPctColFlag = " + isFilterGraphOn);

      // Declared outside the graph loop, so a graph whose color branches assign nothing keeps the
      // color chosen for the previous graph; the first graph starts from black.
      Color color = new Color(0, 0, 0);
      // Stays "NA" unless scale is enabled and vecScale has an entry for the graph; ModelData
      // keeps this text as it is, while a numeric value is reformatted to three decimals.
      String scaleVal = "NA";

      int groupId;
      // Position of the "Generator" or "Location" level in the group's ">"-separated hierarchy, or
      // -1 when there is none; it is reused for geo-map filtering. Example: hierarchy
      // "Tier>Generator>Server" gives 1, so vector "T1>G2>S3" later reduces to "G2".
      int generatorIndex = -1;
      GraphPanel graphPanel = rightPane.graphPanel[graphPanelNum];
      // we need to set generator index of metadata. currently we are taking first index because all graphs belongs to same metadata.
      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      // Reads panelGraphProperties[0], so callers must pass a non-empty array; showTableData
      // checks the length before calling.
      if (graphUniqueKeyDTO != null) {
        groupId = graphUniqueKeyDTO.getGroupId();
        String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);

        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "showTableRows", "", "", "metaData = " + metaData);

        // If metaData is not set for location
        if (metaData != null && metaData.contains(">")) {
          // Splits the hierarchy and stops at the first level named Generator or Location,
          // ignoring case; the debug log after the check therefore runs only for levels that did
          // not match.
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
      // Decides whether statistics come from the zoomed-data map instead of the live or baseline
      // run data.
      boolean isZoomed = panelProp.isZoomed();
      // One pass per graph slot. The color, scale and renderer lookups below use the same i for
      // vecColor, vecScale and the chart series, so all of them must follow the order of
      // panelGraphProperties.
      for (int i = 0; i < panelGraphProperties.length; i++) {
        panelGraphPropertiesTemp = panelGraphProperties[i];
        if (panelGraphPropertiesTemp == null) { // in case dual graph or pie graph
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "showTableRows", "", "", "panelGraphPropertiesTemp is null.");
        } else {
          // Key into the live run data: taken from the panel's TestRunDataType when the panel has
          // one, otherwise derived from the graph properties for this panel. Only the live-data
          // branch below uses it.
          String tbtrdKey = null;
          if (panelProp.getTestRunDataTypeObj() == null)
            tbtrdKey = panelGraphPropertiesTemp.getTbtrdKey(panelProp);
          else
            tbtrdKey = panelProp.getTestRunDataTypeObj().getHMapKey();
          GraphUniqueKeyDTO graphUniqueKeyDto = panelGraphPropertiesTemp.getGraphUniqueKeyDTO();
          GraphUniqueKeyDTO newGraphUniqueKeyDto = null;
          if (graphUniqueKeyDto != null) {
            // A clone of the key is used for every later lookup and is the key stored with the
            // row's LowerPaneTableData; it stays null when the graph has no key.
            newGraphUniqueKeyDto = (GraphUniqueKeyDTO) graphUniqueKeyDto.clone();
          }
          if (Start.debugLevel > 2)
            Log.debugLogAlways(className, "showTableRows", "", "", "tbtrdkey = " + tbtrdKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDto);

          // Creating Object of LowerPaneTableData(which is used to set Below Graph Table Data) for CSV creation
          LowerPaneTableData lpTableData = new LowerPaneTableData();

          // set when the graph (or its derived graph info) is not available, so that no row is shown for it
          boolean isGraphNotAvailableInCurTest = false;
          // Stats source for this graph, taken from one of three places below: zoomed data,
          // baseline tracking data for compare entry 0, or the live run data looked up by
          // tbtrdKey.
          TimeBasedTestRunData timeBasedTestRunData = null;
          // Zoomed panels that are not percentile read from the zoom map; in baseline tracking
          // compare entry 0 is passed so the lookup reads the baseline zoom map under its test run
          // and measurement key.
          if (isZoomed && !panelProp.isPercentile()) { // here is the check for Zoomed graph
            TimeBasedCompareData timebasedCompareData = null;
            if (panelProp.isFlagBaselineTracking()) {
              timebasedCompareData = panelProp.getCompareInfoObject().get(0);
            }

            timeBasedTestRunData = getTimeBasedTestRunDataForZoom(graphPanel, false, timebasedCompareData);
            panelProp.getTestRunDataTypeObj().getHMapKey();
          } else if (panelProp.isFlagBaselineTracking() && !panelGraphProperties[i].isDerived()) {
            // Non-derived graphs in baseline tracking read compare entry 0's run from the baseline
            // tracking store; derived graphs in baseline tracking fall through to the live-data
            // branch instead.
            TimeBasedCompareData timebasedCompareData = null;
            if (panelProp.getCompareInfoObject().size() > 0)
              timebasedCompareData = panelProp.getCompareInfoObject().get(0);

            // if Baseline object is not null then get timebase object from baseline tracking.
            if (timebasedCompareData != null && !panelProp.isPercentile() && !panelProp.isSlabCount()) {
              // Percentile and slab-count panels keep a null source here, which the non-derived
              // branch below accepts in baseline tracking by using empty stats.
              timeBasedTestRunData = rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(timebasedCompareData.getTestRun(), timebasedCompareData.getTestRunDataTypeObj().getHMapKey());
            }
          } else {
            // Live run data; without it the method returns at once, so this graph and every later
            // one in the array get no row.
            timeBasedTestRunData = rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);

            if (timeBasedTestRunData == null) {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "showTableRows", "", "", "timeBasedData = null for tbtrdkey = " + tbtrdKey);
              return;
            }

            // Fills in back-references that the data object needs for later graph-name and stats
            // lookups when it was stored without them.
            if (timeBasedTestRunData.testRunData == null) {
              timeBasedTestRunData.testRunData = rightPane.testRunData;
            }

            if (timeBasedTestRunData.getGraphNamesObj() == null) {
              timeBasedTestRunData.setGraphNamesObj(rightPane.getGraphNames());
            }
          }

          // In baseline tracking the current-run row takes compare entry 0's baseline color when
          // that entry is the current test; the color branches below may still replace it.
          if (panelProp.isFlagBaselineTracking()) {// if current panel is baseline tracking then set CompareInfoObject index 0 color to be shown in table view 
            if (panelProp.getCompareInfoObject().size() > 0) {
              TimeBasedCompareData tbData = panelProp.getCompareInfoObject().get(0);
              if (tbData.isCurrentTestRequest()) {
                color = panelProp.getCompareInfoObject().get(0).getBaselineColor();
              }
            }
          }

          GraphStats graphStats;
          String caption;

          // Derived Graphs take their stats by derived graph number
          if (panelGraphProperties[i].isDerived()) {
            // Scale for derived graphs is read here and read again after the color step for every
            // graph, so both reads give the same value for graph i.
            if (isEnableScale()) {
              if (vecScale.size() <= i) {
                Log.errorLog(className, "showTableRows", "", "vecScale size: " + vecScale.size(), "for index: " + i);
              } else {
                scaleVal = Double.toString(rptUtilsBean.getDoubleValue(Double.parseDouble(vecScale.elementAt(i).toString())));
              }
            }
            //Getting DerivedGraphProperties Object
            if (panelGraphProperties[i].getDerivedGraphProperties() == null) {
              // A derived graph without derived properties ends the whole method, so no rows are
              // added for it or for any graph after it.
              return;
            }
            // Derived graphs are looked up by this number in the data object's derived processor
            // rather than by a graph key.
            int derivedGraphNumber = panelGraphProperties[i].getDerivedGraphProperties().getDerivedGraphNumber();

            if (timeBasedTestRunData != null) {
              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "DerivedGraphNumbers = " + timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers());
              }

              if (panelProp.isMinMaxShow()) {
                // In min/max display mode the processor is given its owning data object before the
                // derived lookup.
                timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
              }

              DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
              if (derivedGraphInfo != null) {
                graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "derivedGraphInfo = " + derivedGraphInfo + ", derivedGraphNumber = " + derivedGraphNumber + ", graphstatsObj = " + graphStats);
                }
              } else {
                // When the processor does not know this derived number the current-run row is
                // suppressed through isGraphNotAvailableInCurTest, but empty stats are still built
                // so that baseline rows can be added.
                isGraphNotAvailableInCurTest = true;
                Log.errorLog(className, "showTableRows", "", "", "derivedGraphInfo is null for derivedGraphNumber = " + derivedGraphNumber);
                graphStats = new GraphStats();
              }
            } else {
              graphStats = new GraphStats();
            }
            // The caption of a derived row is taken from its stats object, not from the derived
            // properties.
            caption = graphStats.getGraphName();
            lpTableData.setDerived(true);// Derived Flag set for Derived Graphs
          } else {// started Non Derived Graph else part
            if (Start.debugLevel > 2)
              Log.debugLogAlways(className, "showTableRows", "", "", "Getting graphstatsObj graphUniqueKeyDTO = " + graphUniqueKeyDto);
            // Outside baseline tracking a graph without a data source ends the method; in baseline
            // tracking it continues with empty stats so that baseline rows can still be built.
            if (timeBasedTestRunData == null && !(panelProp.isFlagBaselineTracking())) {
              return;
            }

            // An index of -1 means this run's graph names do not include the key, so the
            // current-run row is suppressed while baseline rows may still be added.
            if (timeBasedTestRunData != null && timeBasedTestRunData.getGraphNamesObj().getGraphDataIndexByGraphUniqueKeyDTO(newGraphUniqueKeyDto) == -1) {
              isGraphNotAvailableInCurTest = true;
            }

            if (timeBasedTestRunData != null)
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(newGraphUniqueKeyDto);
            else
              graphStats = new GraphStats();

            // Geo Map Panel of Last Value
            if (panelProp.getPanelType() == PanelGraphProperties.GEO_MAP_LAST) {

              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "GeoMap Panel of Last Value");
              }

              // Geo-map panels of last value list only graphs whose last sample is positive; a
              // zero, negative or NaN value skips the graph entirely, baseline rows included. With
              // geo-by-USA on, the vector name is first cut down to its Generator or Location
              // level, and only graphs whose resolved location name contains "USA" are kept.
              double lastSample = graphStats.getLastSample();
              if (lastSample <= 0 || Double.isNaN(lastSample)) {
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "Last value is 0 for graphUniqueKeyDTO " + graphUniqueKeyDto + ", so not showing in LowerPane.");
                }
                continue;
              } else {
                if (graphPanel.getPanelProperties().isGeoByUSA()) {
                  String vectorName = newGraphUniqueKeyDto.getVectorName();
                  String metaDataArray[] = null;
                  if (vectorName.contains(">") && generatorIndex != -1) {
                    metaDataArray = rptUtilsBean.strToArrayData(vectorName, ">");
                    // Example: with generatorIndex 1, vector "T1>G2>S3" becomes "G2" before the
                    // location lookup; a name without ">" or a panel without a generator level
                    // uses the full vector name.
                    vectorName = metaDataArray[generatorIndex].trim();
                  }

                  HashMap geoMapLocationDataDTOMap = graphPanel.addGeoMap.geoMapDataDTO.getGeoMapLocationDataDTOMap();
                  if (!graphPanel.addGeoMap.svgApplication.getLocationName(geoMapLocationDataDTOMap, vectorName).contains("USA")) {
                    continue; // If Vector Name Doesn't contain USA Name in it
                  }
                }
              }
            }

            // Geo Map Panel of Avg Value
            if (panelProp.getPanelType() == PanelGraphProperties.GEO_MAP_AVG) {

              if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "showTableRows", "", "", "GeoMap Panel of Avg Value");
              }

              // Same filter as the last-value geo panel, applied to the average: only positive,
              // non-NaN averages are listed, and with geo-by-USA only locations whose name
              // contains "USA".
              double avgData = graphStats.getAvgData();
              if (avgData <= 0 || Double.isNaN(avgData)) {
                if (Start.debugLevel > 2) {
                  Log.debugLogAlways(className, "showTableRows", "", "", "Avg value is 0 for graphUniqueKeyDTO " + graphUniqueKeyDto + ", so not showing in LowerPane.");
                }
                continue;
              } else {
                if (graphPanel.getPanelProperties().isGeoByUSA()) {
                  String vectorName = newGraphUniqueKeyDto.getVectorName();
                  String metaDataArray[] = null;
                  if (vectorName.contains(">") && generatorIndex != -1) {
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
            // Non-derived rows carry the cloned key so that later actions can resolve the graph
            // from the row data.
            lpTableData.setGraphUniqueKeyDTO(newGraphUniqueKeyDto); // Non Derived Graphs
          }// ended Non Derived Graph else part
          // Data type 2 is handled as a counter below: its rows show either minimum and maximum or
          // the average, never both, as traced in the row-building branches.
          int graphDataType = graphStats.getGraphDataType();
          // Each statistic is rounded to three decimals and then turned into comma-grouped text;
          // these texts feed the String ModelData constructors, which store them unchanged.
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

          // Checked only after the stats are fetched; like the vecColor check below, it returns
          // from the method, so an empty vecColor leaves every graph of this call without rows.
          if (graphPanelNum == -1) {
            Log.errorLog(className, "showTableRows", "", "", "graphPanelNum = " + graphPanelNum);
            return;
          }
          if (vecColor.size() == 0) {
            Log.errorLog(className, "showTableRows", "", "", "vecColor.size() = 0");
            return;
          }

          // Dual graph type 4 takes the color from vecColor by index, as filled by
          // setGraphColorPlate, and lets a color set on the graph properties win.
          if (panelProp.getDualGraphType() == 4) {
            color = (Color) vecColor.get(i);
            if (panelGraphProperties[i].getColor() != null) {
              color = panelGraphProperties[i].getColor();
            }
          } else {
            if (panelGraphProperties[i].isDerived() && !(panelProp.isFlagBaselineTracking())) {// When Panel type is XY Graph and Additional Settings is Off

              // For derived graphs outside baseline tracking the color comes, in order, from the
              // graph properties, from the chart's renderer or pie section for this series, and
              // finally from the palette by derived color index; the result is stored back on
              // properties that had no color.
              if (panelGraphProperties[i].getColor() != null) {
                color = panelGraphProperties[i].getColor();
              } else if (graphPanel.chart.getPlot() instanceof XYPlot) {
                if (panelProp.getPanelType() == PanelGraphProperties.AREA_GRAPH || panelProp.isPercentile() || panelProp.getPanelType() == PanelGraphProperties.PERCENTILE_GRAPH) {//if graph is percentile graph
                  // Area and percentile XY panels share one renderer with one series per graph, so
                  // series i is read; other XY panels have one renderer per dataset, so renderer
                  // i's series 0 is read, and a missing renderer skips the graph with no row at
                  // all.
                  color = (Color) graphPanel.getXYPlot().getRenderer().getSeriesPaint(i);//Getting Paint for Series
                } else {
                  if ((graphPanel.getXYPlot().getRenderer(i)) == null) {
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
                // A pie section painted with a radial gradient reports the gradient's first color;
                // any other paint is cast to Color.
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
                // Plot types other than XY, category and pie use the derived graph number minus
                // 250001 as palette index; for example derived number 250003 gives palette color
                // 2.
                color = NSColor.lineColor((panelGraphProperties[i].getDerivedGraphProperties()).getDerivedGraphNumber() - 250001);
              }

              if (panelGraphProperties[i].getColor() == null) {
                panelGraphProperties[i].setColor(color);
              }

            } else if ((panelGraphProperties[i].getColor() != null) && !(panelProp.isFlagBaselineTracking())) {
              // Non-derived graphs outside baseline tracking use their own color first; then pie
              // panels use the section paint, then vecColor entry i, and finally, outside baseline
              // tracking, the series color index from the master time series map.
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

          // Baseline rows for this graph are gathered in tempVector and appended after the
          // current-run row, one per compare entry that is not the current test and whose data and
          // graph are found; the condition below leaves out blank and dial panels.
          GraphUniqueKeyDTO baselinegraphUniqueKeyDto = null;
          Vector<ModelData> tempVector = new Vector<ModelData>();
          // showing baseline session data only if compare session is current test
          if (graphPanelNum != -1 && panelProp.isFlagBaselineTracking() && panelProp.getCompareInfoObject().size() > 0 && !panelProp.isBlankPanel() && !panelProp.isDialGraph()) {

            for (int k = 0; k < panelProp.getCompareInfoObject().size(); k++) {
              TimeBasedCompareData tbData = panelProp.getCompareInfoObject().get(k);

              if (!tbData.isCurrentTestRequest()) {
                // Continuous mode reuses the graph's own key for every compare entry; otherwise
                // the panel maps each baseline test run to its own key, and a non-derived graph
                // without one is skipped for that run.
                if (rightPane.testRunData.isnDE_Continuous_Mode()) {
                  baselinegraphUniqueKeyDto = graphUniqueKeyDto;
                } else {
                  baselinegraphUniqueKeyDto = panelProp.getBaselineGraphs(tbData.getTestRun());
                }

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
                    timeBasedCompareData = panelProp.getCompareInfoObject().get(k);
                  }
                  // Zoomed panels read each compare entry's zoomed data; an entry whose zoomed
                  // data is missing gets no baseline row.
                  timeBasedBaselineTestRunData = getTimeBasedTestRunDataForZoom(graphPanel, true, timeBasedCompareData);
                  if (timeBasedBaselineTestRunData == null) {
                    continue;
                  }
                } else {
                  timeBasedBaselineTestRunData = rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(tbData.getTestRun(), tbData.getTestRunDataTypeObj().getHMapKey());// populating Baseline's Data from Session Table
                  // A compare entry without data is skipped, as in the zoomed case.
                  if (timeBasedBaselineTestRunData == null) {
                    continue;
                  }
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
                
                // Strips a trailing "_Current_Test" or "_Current_Session" from the measurement
                // name before it goes into the caption.
                String measurementName = tbData.getMeasurementName();
                if (measurementName.endsWith("_Current_Test")) {
                  measurementName = measurementName.replace("_Current_Test", "");
                } else if (measurementName.endsWith("_Current_Session")) {
                  measurementName = measurementName.replace("_Current_Session", "");
                }
                // caption format: <graph caption>-<measurement name>( <test run> )
                String baselineCaption = caption + "-" + measurementName + "( " + tbData.getTestRun() + " )";
                // Baseline statistics are rounded and comma-grouped the same way as the
                // current-run values above.
                double avgBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getAvgData(), 3);
                double numericalValueBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getLastSample(), 3);
                double stdDeviationBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getStdDev(), 3);
                long counterBaseline = baselineGraphStats.getCount();
                String counter2 = rptUtilsBean.convertNumberToCommaSeparate(counterBaseline + "");
                double minDataBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getMinData(), 3);
                double maxDataBaseline = TimeBasedDataUtils.addDecimalDigits(baselineGraphStats.getMaxData(), 3);
                String avg2 = rptUtilsBean.convertNumberToCommaSeparate(avgBaseline + "");
                String stdDeviation2 = rptUtilsBean.convertNumberToCommaSeparate(stdDeviationBaseline + "");
                String minData2 = rptUtilsBean.convertNumberToCommaSeparate(minDataBaseline + "");
                String maxData2 = rptUtilsBean.convertNumberToCommaSeparate(maxDataBaseline + "");
                String numericalValue2 = rptUtilsBean.convertNumberToCommaSeparate(numericalValueBaseline + "");

                // getDiffDataValInPct(current, baseline) returns the truncated integer of
                // (baseline - current) / current * 100. Example: current average 200 and baseline
                // 250 give "+25%", baseline 150 gives "-25%". A zero baseline average leaves the
                // cell empty, and an "NA" result makes parseDouble throw, which ends the method
                // through the outer catch.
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

                // A compare entry without its own color falls back to the shared baseline color.
                Color BaselineColor = null;
                if (tbData.getBaselineColor() != null) {
                  BaselineColor = tbData.getBaselineColor();
                } else {
                  BaselineColor = Start.baseLineColor;
                }

                // Counter baseline rows get an empty percent change and no LowerPaneTableData.
                // When the minimum equals Double.MAX_VALUE they show minimum and maximum as NA
                // with the average; otherwise they show minimum and maximum with the average as
                // NA.
                if (graphDataType == 2) {// if counter graph then do not show MIN, MAX and Grand_Total
                  if (minDataBaseline == Double.MAX_VALUE) {
                    tempVector.addElement(new ModelData(BaselineColor, scaleVal, baselineCaption, new String("NA"), new String("NA"), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), "", null));
                  } else {
                    tempVector.addElement(new ModelData(BaselineColor, scaleVal, baselineCaption, new String(minData2), new String(maxData2), new String("NA"), new String(stdDeviation2), new String(numericalValue2), new String(counter2), "", null));
                  }
                } else if (minDataBaseline == Double.MAX_VALUE) {
                  // Non-counter baseline rows keep the average and carry the percent change; only
                  // minimum and maximum turn to NA when the minimum equals Double.MAX_VALUE.
                  tempVector.addElement(new ModelData(BaselineColor, scaleVal, baselineCaption, new String("NA"), new String("NA"), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), avg11, lpTableData));
                } else {
                  tempVector.addElement(new ModelData(BaselineColor, scaleVal, baselineCaption, new String(minData2), new String(maxData2), new String(avg2), new String(stdDeviation2), new String(numericalValue2), new String(counter2), avg11, lpTableData));
                }

              }
            }

            if (panelProp.isFlagBaselineTracking()) {
              // The current-run caption gets compare entry 0's measurement name and test run
              // appended without the suffix stripping done for baseline captions, reading like
              // "name-measurement( run )".
              TimeBasedCompareData tbData = panelProp.getCompareInfoObject().get(0);
              String measurementName = tbData.getMeasurementName();
              caption = caption + "-" + measurementName + "( " + tbData.getTestRun() + " )";
            }
          }

          // Index the current-run row will take if one is added; the rebuild below uses it to find
          // and possibly drop that row.
          int curRowIndex = rowValues.size();
          if (isGraphNotAvailableInCurTest) {
            // A graph missing from the current data adds no current-run row, though its baseline
            // rows in tempVector are still appended below.
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "showTableRows", "", "", "Graphs not available for Graph " + baselinegraphUniqueKeyDto);
          } else if (graphDataType == 2) {// if counter graph then do not show MIN, MAX and Grand_Total
            if (minData == Double.MAX_VALUE) {
              // Plain mode uses the ten-argument constructors, so the percent-change field stays
              // null; with baseline tracking or the percent-column flag the row gets "" for
              // counters or "0%" otherwise, which marks it as the reference row.
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                // In baseline tracking the main row is added only when compare entry 0 is the current test.
                if (!panelProp.isFlagBaselineTracking() || panelProp.getCompareInfoObject().get(0).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "", lpTableData));

                }
              }
            } else {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String("NA"), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                if (!panelProp.isFlagBaselineTracking() || panelProp.getCompareInfoObject().get(0).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String("NA"), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "", lpTableData));

                }
              }
            }
          } else {// for NON-Counter Graph
            if (minData == Double.MAX_VALUE) {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {

                rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));

              } else {// shown only if the baseline is not showing NA (i.e. Current test)
                if (!panelProp.isFlagBaselineTracking() || panelProp.getCompareInfoObject().get(0).isCurrentTestRequest()) {
                  // The Double constructor formats average, standard deviation and last with
                  // "%.3f", so these values appear without the comma grouping the String
                  // constructors keep; minimum and maximum stay "NA".
                  double avgData = Double.parseDouble(avg + "");
                  double stdDevData = Double.parseDouble(stdDeviation + "");
                  double curNumericalValue = numericalValue;
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String("NA"), new String("NA"), new Double(avgData), new Double(stdDevData), new Double(curNumericalValue), new String(counter1), "0%", lpTableData));
                }
              }
            } else {
              if (!panelProp.isFlagBaselineTracking() && !isFilterGraphOn) {
                rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), lpTableData));
              } else { // shown only if the baseline is not showing NA (i.e. Current test)
                if (!panelProp.isFlagBaselineTracking() || panelProp.getCompareInfoObject().get(0).isCurrentTestRequest()) {
                  rowValues.addElement(new ModelData(color, scaleVal, caption, new String(minData1), new String(maxData1), new String(avg1), new String(stdDeviation1), new String(numericalValue1), new String(counter1), "0%", lpTableData));
                }
              }
            }
          }

          // The rebuild runs only when baseline rows were added. It drops this graph's current
          // row, if one was added, when this graph's current data is null.
          if (tempVector.size() > 0) {
            rowValues.addAll(tempVector);

            // The filtered copy is written back into the same rowValues vector, so the model keeps
            // reading the same instance.
            Vector<ModelData> rowValues1 = new Vector<ModelData>();
            for (int j = 0; j < rowValues.size(); j++) {
              if (panelProp.isFlagBaselineTracking() && (j == curRowIndex) && (rowValues.size() - tempVector.size() > curRowIndex)) {// Row curRowIndex is this graph's current Test row in baseline tracking Table, So checking whether timeBasedTestRunData is null or not for Current Test, if it is Null then not considering that row in Table.
                if (timeBasedTestRunData == null) {
                  continue;
                }
              }
              rowValues1.add(rowValues.get(j));
            }

            rowValues.removeAllElements();
            rowValues.addAll(rowValues1);
          }
        }
      }
      } catch (Exception e){
        Log.stackTraceLog(className, "showTableRows", "", "", "Exception - ", e);
      }
    }

    public MyTableModel()
    {
        rowValues = new Vector<ModelData>();
    }

    public int getColumnCount()
    {
      // Column count follows colHead, which setTableProperty switches between nine and ten
      // entries; getValueAt must use the matching layout.
      return colHead.length;
    }
    public int getRowCount()
    {
        return rowValues.size();
    }

    public String getColumnName(int column)
    {
        return colHead[column];
    }

    /**
     * Percentile and slab-count panels answer from their own models, so this model serves three
     * kinds of table depending on the active panel's type; only the normal case reads rowValues.
     */
    public Object getValueAt(int row, int column)
    {
      //this method if panel is displayed percentile table
        if (PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
          return(percentileModeTable.getValueAt(row, column));
        else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount())
          return(slabCountModeTable.getValueAt(row, column));
        else
        {
            //else if panel is displayed normal table
            if(row < rowValues.size()){
            ModelData d = rowValues.elementAt(row);

            boolean graphPanelContainsBaseLineTrackingFlag = false;
            // The any-panel baseline flag is computed only when the active panel exists, while the
            // layout test below reads the active panel either way.
            if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null) {
              graphPanelContainsBaseLineTrackingFlag = getBaselineFlagOnAnyPanel();
            }
            // The ten-column layout, with percent change at column 6, is used when the active
            // panel is in baseline tracking or, outside the selected-panel view, when any
            // displayed panel is; setTableProperty picks the same colHead order under the same
            // conditions.
            if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()
                    || (graphPanelContainsBaseLineTrackingFlag && !RightPane.detailPanelFlag.equals("selectedPanel"))) 
            {
                switch (column)
                {
                    case 0:  return d.GraphColor_Col();
                    case 1:  return d.GraphScale_Col();
                    case 2:  return d.GraphName_Col();  
                    case 3:  return d.Minimum_Col();
                    case 4:  return d.Maximum_Col();
                    case 5:  return d.Average_Col();
                    case 6:  return d.PctChange_Col();
                    case 7:  return d.STD_DEV();
                    case 8:  return d.Last_Col();
                    case 9:  return d.Count_Col();
                }
            }
            else
            {
                switch (column)
                {
                    case 0:  return d.GraphColor_Col();
                    case 1:  return d.GraphScale_Col();
                    case 2:  return d.GraphName_Col();                    
                    case 3:  return d.Minimum_Col();
                    case 4:  return d.Maximum_Col();
                    case 5:  return d.Average_Col();
                    case 6:  return d.STD_DEV();
                    case 7:  return d.Last_Col();
                    case 8:  return d.Count_Col();
                }
            }
            // A column outside the switch yields an empty string, as does a row beyond rowValues
            // below.
            return new String();
            }
                else{
                Log.errorLog(className, "getValueAt", "", "", "Error - row is greater than rowValues size.");
                return new String(); 
            }
        }
    }

    public boolean isCellEditable(int nRow, int nCol)
    {
        return false;
    }

    public Class getColumnClass(int column) 
    {
        try{
        // The class of row 0's value drives the renderer choice: column 0 holds a Color, which
        // routes it to the RowColorRenderer registered for Color.class. An empty table or any
        // failure reports String.
        return getValueAt(0, column).getClass();
        }
        catch (Exception ex){return new String().getClass(); }
    }  
    
    public void setValueAt(Object value, int row, int column)
    {
        // Writes one cell through the same column layout as getValueAt; the color menu actions use
        // column 0 to store a newly picked Color, and the cell-updated event makes the table
        // repaint it.
        ModelData d = rowValues.elementAt(row);
        boolean graphPanelContainsBaseLineTrackingFlag = false;
        if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null) {
          graphPanelContainsBaseLineTrackingFlag = getBaselineFlagOnAnyPanel();
        }
        if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()|| (graphPanelContainsBaseLineTrackingFlag && !RightPane.detailPanelFlag.equals("selectedPanel")))
        {
            switch (column)
            {
                case 0:  d.setGraphColor_Col((Color)value);  break;
                case 1:  d.GraphScale_Col((String)value);    break;
                case 2:  d.setGraphName_Col((String)value);   break;
                case 3:  d.setMinimum_Col((String)value);    break;
                case 4:  d.setMaximum_Col((String)value);    break;
                case 5:  d.setAverage_Col((String)value);    break;
                case 6:  d.setPctChange_Col((String)value);  break;
                case 7:  d.setSTD_DEV((String)value);        break;
                case 8:  d.setLast_Col((String)value);       break;
                case 9:  d.setCount_Col((String)value);      break;
            }

        }
        else
        {
            switch (column)
            {
                case 0:  d.setGraphColor_Col((Color)value);   break;
                case 1:  d.GraphScale_Col((String)value);     break;
                case 2:  d.setGraphName_Col((String)value);    break;
                case 3:  d.setMinimum_Col((String)value);     break;
                case 4:  d.setMaximum_Col((String)value);     break;
                case 5:  d.setAverage_Col((String)value);     break;
                case 6:  d.setSTD_DEV((String)value);         break;
                case 7:  d.setLast_Col((String)value);        break;
                case 8:  d.setCount_Col((String)value);       break;
            }

        }
        fireTableCellUpdated(row, column);
    }

    /*
     * This method shows table data of all graphs in selected panels and displays graph panels
     */
    public synchronized void showTableData(boolean graphPercentileFlag)
    {
        // Rebuilds all rows: clears them, then fills either from the active panel (detailPanelFlag
        // "selectedPanel") or from each displayed panel in turn ("displayGraphs"). Any other flag
        // value adds no rows but still fires the change event. The method is synchronized, so
        // concurrent calls on one model run one at a time.
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "Method Called. showPctColFlag = "+ graphPercentileFlag + ", detailPanelFlag = " + RightPane.detailPanelFlag);
      
        clearRowValues();
        GraphPanel graph;
        PanelGraphProperties[] arrPanelGraphProperties;
        if (RightPane.detailPanelFlag.equals("selectedPanel"))
        {
          graph = rightPane.graphPanel[rightPane.activePanelNumber];
          arrPanelGraphProperties = graph.getPanelGraphProperties();
          PanelProperties panelProperties = graph.getPanelProperties();
          if (panelProperties == null)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "panelProperties is null.");
            // The early returns in the selected-panel branch skip fireTableDataChanged, so the
            // cleared rows only show once another event refreshes the table.
            return;
          }

          if (panelProperties.isBlankPanel())
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "Panel is blank.");
            return;
          }

          if (arrPanelGraphProperties == null)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties is null for active panel = " + rightPane.activePanelNumber);
            return;
          }

          if (arrPanelGraphProperties.length == 0)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties length = 0 for active panel = " + rightPane.activePanelNumber);
            return;
          }

          // Display waiting message of Test Data
          if (rightPane.testRunData == null)
          {
            clearRowValues();
            // Without run data a single placeholder row is shown; its zero average, deviation and
            // last pass through the Double constructor and appear as "0.000".
            rowValues.addElement(new ModelData(new Color(0x00, 0x00, 0x00),"NA","Waiting For Test Run Data .....", "-","-",0.0, 0.0, 0.0, "0", "-", null));
            fireTableDataChanged();
            return;
          }

          // Colors and scales must be rebuilt before the rows, because showTableRows reads
          // vecColor and vecScale by series index.
          setGraphColorPlate(rightPane.activePanelNumber);  
          if(isEnableScale())
           setScaleVector(arrPanelGraphProperties,rightPane.activePanelNumber);
          //if this is not null and percentile table is displayed
          if(percentileModeTable != null && PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
          {
            // Percentile and slab-count panels fill their own models instead of rowValues.
            percentileModeTable.showTableRowForPercentile(LowerPane.this,arrPanelGraphProperties,rightPane.activePanelNumber,graphPercentileFlag);
          }
          else if (slabCountModeTable != null && SlabCountLowerPane.isSlabCount(rightPane.activePanelNumber, Start.debugLevel))
          {
            slabCountModeTable.showTableRowForSlabCount(LowerPane.this,arrPanelGraphProperties,rightPane.activePanelNumber);
          }
          else
          {
          showTableRows(arrPanelGraphProperties, rightPane.activePanelNumber, graphPercentileFlag);
          }
        }
        else if (RightPane.detailPanelFlag.equals("displayGraphs"))
        {
          for (int i = 0; i < rightPane.numDisplayGraphPanels; i++)
          {
            graph      = rightPane.graphPanel[i];
            arrPanelGraphProperties = graph.getPanelGraphProperties();

            if (arrPanelGraphProperties == null)
            {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties is null for active panel = " + rightPane.activePanelNumber);
              // In the multi-panel branch a panel with null or empty graph properties returns at
              // once, so later panels are skipped and no change event fires.
              return;
            }

            if (arrPanelGraphProperties.length == 0)
            {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties length = 0 for active panel = " + rightPane.activePanelNumber);
              return;
            }

            // setGraphColorPlate clears vecColor per panel in this view, so while panel i's rows
            // are built vecColor index j refers to panel i's series j.
            setGraphColorPlate(i);
            if(isEnableScale())
            setScaleVector(arrPanelGraphProperties,i);
            if(percentileModeTable != null && PercentileLowerPane.isPanelPercentile(i, Start.debugLevel))
            {
              percentileModeTable.showTableRowForPercentile(LowerPane.this,arrPanelGraphProperties,i,graphPercentileFlag);          
            }
            else if (slabCountModeTable != null && SlabCountLowerPane.isSlabCount(i, Start.debugLevel))
            {
              slabCountModeTable.showTableRowForSlabCount(LowerPane.this,arrPanelGraphProperties,i);
            }
            else
            {
              showTableRows(arrPanelGraphProperties, i, graphPercentileFlag);
            }
          }
        }
        fireTableDataChanged();
    }

		/**
		 * This method set color as per series
		 * 
		 * @param i
		 *            panel number
		 */
		public void setGraphColorPlate(int i) {
			// Fills vecColor for panel i in one of three ways: two fixed entries for dual type 4
			// (bar, then line), one entry per graph for other non-baseline panels, or the
			// current-run and baseline colors for baseline tracking. Outside displayGraphs mode
			// the per-graph branch appends without clearing, so callers clear vecColor first, as
			// clearVector does. Exceptions are logged and leave whatever was added.
			try {
				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "setGraphColorPlate", "", "", "Method Start. panelNum = " + i);
				}

				// -1 means no panel; nothing is added.
				if (i == -1) {
					return;
				}

				GraphPanel graphPanel = rightPane.graphPanel[i];

				PanelProperties panelProp = graphPanel.getPanelProperties();
				PanelGraphProperties[] panelGraphProp = graphPanel.getPanelGraphProperties();
				// Dual type 4 reads panelGraphProp[0] as the bar and [1] as the line, so such a
				// panel needs at least two graph entries. The two change flags, set when
				// resetSeriesColorsOnAllGraphPanels rebuilds a renderer, decide whether each color
				// comes from the time series or from a default.
				if ((panelProp.getDualGraphType() == 4) && (panelProp.isPercentile() == false)) {
					Color colorDual = null;
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "setGraphColorPlate", "",
								"", "panelNum = " + i + " is DUAL_LINE_BAR.");
					}
					vecColor.clear();
					// Fixed bar palette of fourteen colors, used only when the bar color has not
					// been changed and Start.isColorChange has no entry for the bar graph.
					Color colors[] = { new Color(64, 105, 157), new Color(159, 65, 62), new Color(127, 155, 72),
							new Color(248, 151, 70), new Color(105, 81, 134), new Color(171, 187, 216),
							new Color(205, 123, 56), new Color(0, 153, 204), new Color(204, 153, 0),
							new Color(128, 0, 0), new Color(121, 91, 51), new Color(81, 35, 115), new Color(21, 255, 255),
							new Color(136, 206, 66) };
					if ((panelProp.isFlagToCheckChangeColorForBar() == true)
							&& (panelProp.isFlagToCheckChangeColorForLine() == true)) {
						// 1st add dual bar color
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLineBar.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLineBar.getGraphTimeSeriesKey(panelProp);
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLineBar.getColor()).getLineColor();
						vecColor.add(0, colorDual);
						// then add dual line color
						PanelGraphProperties dualLine = panelGraphProp[1];
						graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					} else if ((panelProp.isFlagToCheckChangeColorForBar() == true)
							&& (panelProp.isFlagToCheckChangeColorForLine() == false)) {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLineBar.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLineBar.getGraphTimeSeriesKey(panelProp);
						// for bar
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLineBar.getColor()).getLineColor();
						vecColor.add(0, colorDual);
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO secondGraphKey = dualLine.getGraphUniqueKeyDTO();
						Color defaultColor = NSColor.lineColor(rightPane.getSeriesColorIndexByGraphDTO(secondGraphKey));
						vecColor.add(1, defaultColor);
					} else if ((panelProp.isFlagToCheckChangeColorForBar() == false)
							&& (panelProp.isFlagToCheckChangeColorForLine() == true)) {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO firstGraphKey = dualLineBar.getGraphUniqueKeyDTO();
						int graphSeries = rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(firstGraphKey);
						// Start.isColorChange holds colors picked through the color menu for dual
						// type 4 panels, keyed by graph key; an entry there wins over the default.
						if (Start.isColorChange.containsKey(firstGraphKey)) {
							Color secondColor = (Color) Start.isColorChange.get(firstGraphKey);
							vecColor.add(0, secondColor);
						} else {
							colorDual = NSColor.lineColor(rightPane.getSeriesColorIndexByGraphDTO(firstGraphKey));
							vecColor.add(0, colorDual);
						}
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						// for line
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					} else {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO firstGraphKey = dualLineBar.getGraphUniqueKeyDTO();
						// The graph's position in the graph names list is reduced modulo the
						// length of the panel's barColors array and then indexes the local
						// palette.
						int graphSeries = rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(firstGraphKey)
								% graphPanel.barColors.length;
						if (Start.isColorChange.containsKey(firstGraphKey)) {
							Color secondColor = (Color) Start.isColorChange.get(firstGraphKey);
							vecColor.add(0, secondColor);
						} else {
							colorDual = colors[graphSeries];
							vecColor.add(0, colorDual);
						}
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						// for line
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					}
				} else if (panelProp.isFlagBaselineTracking() == false) {
					// Only the multi-panel view clears here, because it computes colors panel by
					// panel.
					if (RightPane.detailPanelFlag.equals("displayGraphs")) {
						vecColor.clear();
					}

					for (int series = 0; series < panelGraphProp.length; series++) {

						PanelGraphProperties panelGraphProperties = panelGraphProp[series];
						if (panelGraphProperties == null) {
							Log.errorLog(className, "setGraphColorPlate", "", "", "panelGraphProp is null.");
						} else {
							if (panelGraphProperties.isDerived()) {
								if (panelGraphProperties.getDerivedGraphProperties() != null) {
									int derivedGraphColorIndex = panelGraphProperties.getDerivedGraphProperties()
											.getDerivedGraphColorIndex();
									Paint paint = null;
									// Derived graphs on percentile, slab-count, bar, stacked or
									// pie panels take their color from the chart, read from the
									// active panel rather than panel i. If that read throws, the
									// exception is logged and no entry is added for the series, so
									// later entries sit one index lower.
									if (panelProp.isPercentile() || panelProp.isSlabCount() || panelProp.isBarChart()
											|| panelProp.isStackedAreaChart() || panelProp.isStackedBarChart()
											|| panelProp.isPieChart()) {
										if (panelProp.isBarChart() || panelProp.isStackedAreaChart()
												|| panelProp.isStackedBarChart() || panelProp.isSlabCount()) {
											try {
												CategoryItemRenderer categoryitemrenderer = rightPane.graphPanel[rightPane.activePanelNumber].chart
														.getCategoryPlot().getRenderer();
												paint = categoryitemrenderer.getSeriesPaint(series);
												vecColor.add(paint);
											} catch (Exception e) {
												Log.debugLogAlways(className, "",
														"setGraphColorPlate", "", "Exception = " + e);
											}
										} else if (panelProp.isPieChart()) {
											try {
												PiePlot pieplot = (PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart
														.getPlot();
												paint = pieplot.getSectionPaint(series);
												vecColor.add(paint);
											} catch (Exception e) {
												Log.debugLogAlways(className, "",
														"setGraphColorPlate", "", "Exception = " + e);
											}
										} else {
											paint = rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot()
													.getRenderer().getSeriesPaint(series);
											vecColor.add(paint);
										}
									} else {
										// On other panels a derived graph's color is the palette
										// color at its derived color index.
										vecColor.add(NSColor.lineColor(derivedGraphColorIndex));
									}
									if (Start.debugLevel > 0) {
										Log.debugLogAlways(className, "setGraphColorPlate",
												"", "", "vecColor = " + vecColor);
									}
								} else {
									if (Start.debugLevel > 0) {
										Log.errorLog(className, "setGraphColorPlate", "",
												"", "Graph is derived but derived property is null.");
									}
									// A derived entry without derived properties still gets
									// palette color 0, keeping one vecColor entry for it.
									vecColor.add(NSColor.lineColor(0));
								}
							} else {
								if (panelProp.isPieChart()) {
									try {
										PiePlot pieplot = (PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart
												.getPlot();
										Paint paint = pieplot.getSectionPaint(series);
										vecColor.add(paint);
									} catch (Exception e) {
										Log.debugLogAlways(className, "", "setGraphColorPlate",
												"", "Exception = " + e);
									}
								} else {
									GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
									String timeBasedKey = panelGraphProperties.getGraphTimeSeriesKey(panelProp);
									// Non-derived graphs on non-pie panels take the line color of
									// their GraphTimeSeries, found by key and the panel's
									// time-series key, with the graph's own color passed along.
									Color color = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(
											graphUniqueKeyDTO, timeBasedKey, panelGraphProperties.getColor())
											.getLineColor();
									vecColor.add(color);
								}
							}
						}
					}
				} else if ((panelProp.isBlankPanel() == false) && (panelProp.isDialGraph() == false)) {
					// Baseline tracking panels other than blank or dial panels get exactly two
					// entries: entry 0 is the current run's line color and entry 1 the baseline
					// color.
					vecColor.clear();
					vecColor.add(0, Start.currentTRLineColor);
					vecColor.add(1, Start.baseLineColor);
				}// end of if-else
			} catch (Exception e) {
				Log.stackTraceLog(className, "setGraphColorPlate", "", "", "Exception - ", e);
			}
		}

		/**
		 * get the scale in list from vector
		 * 
		 * @param vec
		 *            scale values
		 * @return list of "Series n-value" entries
		 */
		public List getScaleInList(Vector vec) {

			// Labels each scale value with its 1-based series number. Example: [1.0, 0.5] gives
			// ["Series 1-1.0", "Series 2-0.5"]. The list comes from Arrays.asList, so it cannot
			// grow or shrink.
			String arr[] = new String[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				arr[i] = "Series " + (i + 1) + "-" + vec.elementAt(i).toString();
			}
			return Arrays.asList(arr);
		}// end of method getScaleInList

		/**
		 * Clear all newly added row values.
		 */
		public void clearRowValues() {

			// The iterator only supplies hasNext, which stays true while elements remain, so each
			// pass removes the head until rowValues is empty; the model fires no event here.
			for (Iterator iter = rowValues.iterator(); iter.hasNext();) {

				rowValues.remove(0);
			}
			int rowListSize = 0;
		}// end of method clearRowValues

		/**
		 * Returns the zoomed TimeBasedTestRunData for the panel, or null when the panel's zoom key
		 * is absent or anything fails. The panel's zoom map holds one inner map per key, normally
		 * read under the panel's TestRunDataType key. With compare data the inner map is read from
		 * "BASE_ZOOM_" plus that key instead, and the entry key becomes test run, "_" and
		 * measurement name, for example "12_M1"; the presence check still tests only the first
		 * key.
		 */
		@SuppressWarnings("unchecked")
		public TimeBasedTestRunData getTimeBasedTestRunDataForZoom(GraphPanel graphPanel, boolean isForBaseLine,
				TimeBasedCompareData timeBasedCompareData) {
			try {
				if (Start.debugLevel > 1)
					Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
							"isForBaseline = " + isForBaseLine);

				TestRunDataType testRunDataType = graphPanel.getPanelProperties().getTestRunDataTypeObj();

				String key = graphPanel.getTimeBasedKeyForZoomedPanel(testRunDataType, isForBaseLine);

				if (graphPanel.getPanelProperties().getZoomedGraphData().containsKey(key)) {
					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Key is found for zoomed Graphs. key = " + key);
					}
					HashMap hmZoomedData = (HashMap) graphPanel.getPanelProperties().getZoomedGraphData().get(key);
					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"hmZoomedData = " + hmZoomedData);
					}

					TestRunDataType testRunDataType1 = graphPanel.getPanelProperties().getTestRunDataTypeObj();

					String tbTrdKey = testRunDataType1.getHMapKey();

					if (timeBasedCompareData != null) {
						hmZoomedData = (HashMap) graphPanel.getPanelProperties().getZoomedGraphData()
								.get("BASE_ZOOM_" + testRunDataType1.getHMapKey());
						tbTrdKey = timeBasedCompareData.getTestRun() + "_" + timeBasedCompareData.getMeasurementName();
					}

					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"tbTrdKey = " + tbTrdKey);
					}

					// A missing inner map throws here and the catch below returns null.
					TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) hmZoomedData.get(tbTrdKey);
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Method End timeBasedTestRunData = " + timeBasedTestRunData + " for key = " + tbTrdKey);
					}
					if (Start.debugLevel > 2) {
						// Above debug level 2 the found data logs its contents; a null result
						// throws here and the catch then returns null as well.
						timeBasedTestRunData.logInfo();
					}
					return timeBasedTestRunData;
				} else {
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Key is not found for zoom For zoomed Graph. = " + key);
					}
					return null;
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "getTimeBasedTestRunDataForZoom", "", "", "Exception - ", e);
			}
			return null;
		}

  }

  /**
   * Runs on each selection change of the table. Intermediate adjusting events and changes made
   * while GraphPanel.basicStrokeFlag is set are ignored; otherwise the view row indices are copied
   * into selectedRows, which the popup, color and hide/show actions read, the multi-axis flag is
   * cleared and the right pane repainted. An empty selection leaves selectedRows unchanged.
   */
  class CustomListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      // Ignore extra messages.
      if (event.getValueIsAdjusting() || GraphPanel.basicStrokeFlag) {
        return;
      }
      ListSelectionModel s = (ListSelectionModel) event.getSource();

      if (!s.isSelectionEmpty()) {
        selectedRows = table.getSelectedRows();
        rightPane.multiAxisFlag = false;
        rightPane.repaint();
      }
    }
  }

  /**
   * Last maximum used by createScaleFactor, reused when the selected entry holds the value 5.0E-9.
   */
  private double preScaleValue;

  /**
   * Table models for percentile and slab-count panels; getValueAt delegates to them and
   * clearAndShowTableData builds the sorter on them directly.
   */
  private PercentileTableModel percentileModeTable = null;
  private SlabCountTableModel slabCountModeTable = null;

  /**
   * Model of the normal statistics table; the sorter wraps it, and the normal JTable views here
   * are built on that sorter.
   */
  public MyTableModel tableData;
  /**
   * The visible table is replaced by setTableProperty, clearAndShowTableData and setTableToolTip,
   * so mouse and selection listeners have to be attached again to each new instance.
   */
  public JTable table;
  public TableSorter sorter;

  /**
   * Titles of the non-derived series found in the time series map, rebuilt by
   * createVectorOfVisibleGraphSeries; RowColorRenderer marks a row "Not Visible" when its graph
   * name is absent in the all-graphs view.
   */
  private Vector<String> vecVisibleGraphSeries;

  /**
   * Header texts in display order; setTableProperty replaces this with nine columns or with ten
   * that put "% Change" at index 6, and getValueAt follows the same two layouts.
   */
  private String[] colHead = { "Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples", "% Change" };

  /**
   * Sort type per column, parallel to colHead and passed to TableSorter; "comparePercentage" marks
   * the percent-change column.
   */
  private String[] columnType = { "Color", "Numeric", "String", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "comparePercentage" };

  /**
   * Set by setTableProperty and passed by clearToShowTableData and clearAndShowTableData into
   * showTableData; true only when baseline tracking is on for some displayed panel outside the
   * selected-panel view.
   */
  private boolean showPctColFlag = false;

  /**
   * Row under the mouse at the last single-row press; Show All, Show Description and
   * resetSeriesColorsOnAllGraphPanels use it when no selection list applies.
   */
  private int selectedRow = 0;

  private JPopupMenu popupMenu;
  private JMenu download;
  private JFrame saveFrame = null;
  /**
   * These items are created anew on each setPopupMenu call; actionPerformed compares the event
   * source with the current fields, so only the most recent menu's items match.
   */
  private JMenuItem hideSelected, pdf, docx, excl, showOnlySelected, showDescription, removeGraph, showAll;
  private ColorMenu cm;

  /**
   * Key of the last non-derived row recolored from the palette menu. It keeps its value across
   * menu actions, and whenever it is non-null the palette action ends by re-applying colors on all
   * panels for it.
   */
  GraphUniqueKeyDTO colorgraphUniqueKeyDTO = null;
  /**
   * Same role as colorgraphUniqueKeyDTO for the "Custom" color chooser.
   */
  GraphUniqueKeyDTO customgraphUniqueKeyDTO = null;

  /* Resource file for Localization. */
  protected static ResourceBundle localizationResources = ResourceBundle.getBundle("LocalizationBundle");

  // Graph colors as RGB components
  private int[] r ={126,255,255,255,146,0,0,0,0,112};
  /**
   * r, g and b are read together by index to build the ten palette swatches of ColorMenu; for
   * example index 0 gives (126, 0, 0) and index 3 gives (255, 255, 0). The three arrays must keep
   * equal lengths.
   */
  private int[] g ={0,0,128,255,208,176,176,112,32,48};
  private int[] b ={0,0,0,0,80,80,240,192,96,160};

  /**
   * Last color picked in the custom color chooser.
   */
  private Color selectedColor = Color.black;

  /**
   * View row indices of the current table selection, written by the selection listener and the
   * mouse-press handler; null until the first selection.
   */
  private int[] selectedRows;

  /**
   * Chosen by setPopupMenu to label the first item "Show Selected" when true and "Hide Selected"
   * otherwise.
   */
  private boolean isHidden = false;

  private Color selectedRowColor = NSColor.tableRowSelectionBackGroundColor();

  /**
   * One listener instance lets setTableProperty remove and re-add it without registering it twice
   * on the same selection model.
   */
  private CustomListSelectionListener customListSelectionListener = new CustomListSelectionListener();

  /**
   * Description window currently open; a new request disposes it before opening another.
   */
  private GroupGraphDescription groupGraphDescription = null;

  public static int panelNum = -1;

  public static int showPanelNum = -1;
  /**
   * Row seen by the last mouseClicked; a click on the same row again is ignored.
   */
  public int preSelectedRowIndex = -1;

  private int selectedColumnIndex = 5; // for showing by default average column

  public int getSelectedColumnIndex() {
    return selectedColumnIndex;
  }

  public void setSelectedColumnIndex(int selectedColumnIndex) {
    this.selectedColumnIndex = selectedColumnIndex;
  }

  public LowerPane() {

    // Builds the models and the first table. setTableProperty runs before setRightPane can have
    // been called, so its rightPane checks keep it to styling and listeners. The vectors are
    // created after it, which works because setTableProperty does not read them; any exception is
    // logged and leaves the pane partly built.
    try {

      percentileModeTable = new PercentileTableModel(Start.debugLevel);
      slabCountModeTable = new SlabCountTableModel(Start.debugLevel);
      this.setLayout(new BorderLayout());

      tableData = new MyTableModel();
      sorter = new TableSorter(tableData, columnType);
      table = new JTable(sorter);
      table.addMouseListener(this);
      setTableProperty();
      vecColor = new Vector();
      vecVisibleGraphSeries = new Vector();
      vecScale = new Vector();

    }
    catch (Exception e) {
      Log.stackTraceLog(className, "LowerPane", "", "", "Exception - ", e);
    }
  }

  
  private void setBaselineColor(String baselineGroupName, ArrayList<TimeBasedCompareData> timeBasedCompareDataList, Color cl) {
    // Sets color cl on each compare entry whose "measurement( run )" text equals the trimmed
    // baselineGroupName. Example: measurement "M1" with test run 7 matches "M1( 7 )", the last "-"
    // part of a baseline caption built by showTableRows.
    for (int i = 0; i < timeBasedCompareDataList.size(); i++) {
      TimeBasedCompareData timeBasedCompareData = timeBasedCompareDataList.get(i);
      if(baselineGroupName.trim().equals(timeBasedCompareData.getMeasurementName() +"( "+timeBasedCompareData.getTestRun() +" )")) {
        timeBasedCompareData.setBaselineColor(cl);
      }
    }
  }
  
  public void changeColorForPanel(Color cl, String grphNme) {
    
    // Searches every panel up to getGraphPanelNum() for graphs named grphNme and gives each the
    // color. Derived graphs match by trimmed derived name, others by
    // getGraphNameByGraphUniqueKeyDTO(key, true). Bar, slab-count and stacked category charts
    // update the renderer series at the graph's index k.
    String graphName = null;
    GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    PanelGraphProperties pgp;

    for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
      for (int k = 0; k < rightPane.graphPanel[i].getPanelGraphProperties().length; k++) {
        pgp = rightPane.graphPanel[i].getPanelGraphProperties()[k];
        if (pgp.isDerived()) {
          graphName = pgp.getDerivedGraphProperties().getDerivedGraphName().trim();
        }
        else {
          graphUniqueKeyDTO = pgp.getGraphUniqueKeyDTO();
          graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        }

        if (grphNme.equals(graphName)) {
          pgp.setColor(cl);

          if (rightPane.graphPanel[i].getPanelProperties().isBarChart() || rightPane.graphPanel[i].getPanelProperties().isSlabCount()) {
            ((BarRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else if (rightPane.graphPanel[i].getPanelProperties().isStackedAreaChart()) {
            ((StackedAreaRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else if (rightPane.graphPanel[i].getPanelProperties().isStackedBarChart()) {
            ((StackedBarRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else {
            // Dual types 4 and 5 keep the color only on the properties; meter, dial and pie panels
            // change nothing in the chart; other panels update series k of the single XY renderer.
            if (rightPane.graphPanel[i].getPanelProperties().getDualGraphType() == 4 || 
                rightPane.graphPanel[i].getPanelProperties().getDualGraphType() == 5) {
              pgp.setColor(cl);
            } else if (rightPane.graphPanel[i].getPanelProperties().isMeter() || rightPane.graphPanel[i].getPanelProperties().isDial() || 
                       rightPane.graphPanel[i].getPanelProperties().isPieChart()) {
              // meter, dial and pie charts have no series paint to update
            } else {
              rightPane.graphPanel[i].getXYPlot().getRenderer().setSeriesPaint(k, cl);
            }
          }
        }
      }  
    }
  }
  private void setPopupMenu()
  {
    // Rebuilds the whole popup on each call: the hide/show label from the selected rows, the fixed
    // items, a download submenu and the color menu. Menu items start enabled; showPopup disables
    // some afterwards.
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "setPopupMenu", "", "", "Method Called. detailPanelFlag = " + RightPane.detailPanelFlag);
      }

      popupMenu = new JPopupMenu();
      popupMenu.setBackground(NSColor.menuBarColor());

      int size = 0;
      int row = -1;
      selectedRows = table.getSelectedRows();
      outerloop:
      for (size = 0; size < selectedRows.length; size++) {
        // Label decision: for each selected row, a passing check sets isHidden, while the first
        // failing check resets it to false and leaves all loops, so "Show Selected" is offered
        // only when every check passes. isSeriesVisible() returning true counts as hidden here, as
        // in RowColorRenderer.
        isHidden = false;
        // check if selected excel row is hidden . if row is hidden then display "Show Select" otherwise "Hide Select"
        // if only one Row is present then display accordingly
        // if more than one row is selected then (if all are hidden then display "Show select" else "hide select");
        
        if (!RightPane.detailPanelFlag.equals("displayGraphs")) {
          GraphPanel graphPanel = rightPane.graphPanel[rightPane.activePanelNumber];
          PanelProperties panelProperties = graphPanel.getPanelProperties();
          // In the single-panel view the row is resolved to a graph index in the active panel;
          // baseline panels skip the check and leave isHidden false for that row.
          int graphIndex = getIndexValFrmTabForGivenPanel(selectedRows[size], rightPane.activePanelNumber);
          if (!panelProperties.isFlagBaselineTracking()) {
            PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
            //if drilldown graph,then graphPanelProperties.length may be zero
            for (int index = 0; index < panelGraphProperties.length; index++) {
              //If multiple rows are selected and not all rows selected are hidden, option should display "Hide selected"
              //If multiple rows are selected and all rows are hidden, option should display "Show selected"
              if ((graphIndex > -1) && (graphPanel.menuItemFlagArr.length > graphIndex) && ( // check for index of data
                      graphPanel.menuItemFlagArr[graphIndex].equals("hideSelected") ||
                      panelGraphProperties[index].isSeriesVisible())) {
                isHidden = true;
              } else if ((graphIndex > -1) && (graphPanel.menuItemFlagArr.length > graphIndex) && ( // check for index of data
                      graphPanel.menuItemFlagArr[graphIndex].equals("hideSelected") == false ||
                      panelGraphProperties[index].isSeriesVisible())) {
                isHidden = false;
                break outerloop;
              }
            }
          }
        } else {  // detail pane - display graphs
                  // if only one Row is present then display accordingly
          // if more than one row is selected then (if all are hidden then display "Show select" else "hide select");
          for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {

            // In the displayGraphs view each displayed panel is checked for the row, skipping
            // baseline panels.
            int graphIndex = getIndexValFrmTabForGivenPanel(selectedRows[size], i);
           
            if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()){
            	continue;
            }
            PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
          
            
            //if drilldown graph,then graphPanelProperties.length may be zero
            for (int index = 0; index < panelGraphProperties.length; index++) {
              //If multiple rows are selected and not all rows selected are hidden, option should display "Hide selected"
              if ((graphIndex > -1) && (rightPane.graphPanel[i].menuItemFlagArr[graphIndex].equals("hideSelected") || panelGraphProperties[index].isSeriesVisible())) {
                isHidden = true;
              } else if ((graphIndex > -1) && (rightPane.graphPanel[i].menuItemFlagArr[graphIndex].equals("hideSelected") == false && panelGraphProperties[index].isSeriesVisible() == false))
              {
                isHidden = false;
                break outerloop;
              }
            }
          }
        }
      }

      if (isHidden) {
        // actionPerformed tells hiding from showing by comparing this label with the localized
        // "HideSelected" text.
        hideSelected = new JMenuItem(localizationResources.getString("ShowSelected"));
      } else {
        hideSelected = new JMenuItem(localizationResources.getString("HideSelected"));
      }
      hideSelected.addActionListener(this);
      hideSelected.setBackground(NSColor.menuBarColor());
      popupMenu.add(hideSelected);

      // Show Only Selected
      showOnlySelected = new JMenuItem(localizationResources.getString("ShowOnlySelected"));
      showOnlySelected.addActionListener(this);
      showOnlySelected.setBackground(NSColor.menuBarColor());
      popupMenu.add(showOnlySelected);

      //Show only All
      showAll = new JMenuItem(localizationResources.getString("ShowAll"));
      showAll.addActionListener(this);
      showAll.setBackground(NSColor.leftPanelcolor());
      popupMenu.add(showAll);

      // Remove Graph
      removeGraph = new JMenuItem("Remove Graph");
      removeGraph.addActionListener(this);
      removeGraph.setBackground(NSColor.menuBarColor());
      popupMenu.add(removeGraph);

      // Show Description
      showDescription = new JMenuItem("Show Description");
      showDescription.addActionListener(this);
      showDescription.setBackground(NSColor.menuBarColor());
      popupMenu.add(showDescription);
      
      //Add Download Option
      download = new JMenu("Download As");

      ImageIcon icon1 = ClientUtils.getImgIconFromJar("iconPDF.gif");
      ImageIcon icon2 = ClientUtils.getImgIconFromJar("iconWord.gif");
      ImageIcon icon3 = ClientUtils.getImgIconFromJar("iconExcel.gif");

      pdf = new JMenuItem("Pdf", icon1);
      pdf.setName("pdf");
      pdf.setActionCommand("pdf");
      docx = new JMenuItem("Word", icon2);
      docx.setName("docx");
      docx.setActionCommand("docx");
      excl = new JMenuItem("Excel", icon3);
      excl.setName("excl");
      excl.setActionCommand("excl");

      download.setMnemonic('D');
      download.add(pdf);
      download.add(docx);
      download.add(excl);
      
      // Dispatches on the component name: "pdf" and "docx" go to their savers, and any other name
      // falls through to the Excel export.
      ActionListener al = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          JMenuItem menu = (JMenuItem) ae.getSource();

          String name = menu.getName();
          if ("pdf".equals(name)) {
            saveAsPDF();
          } else if ("docx".equals(name)) {

            saveAsDocx();
          } else {

            saveAsExcel();
          }
        }
      };

      pdf.addActionListener(al);
      excl.addActionListener(al);
      docx.addActionListener(al);
      
      //Now add Download menu in right click panel
      popupMenu.add(download);

      // Color        
      cm = new ColorMenu("Color");
      cm.setMnemonic('c');
      
      // Palette color action, run once per selected row. In baseline tracking a caption with "-"
      // recolors the matching compare entries everywhere, and one without it sets the current
      // run's line color. Otherwise a row with a graph key recolors its time series and every
      // same-named graph and records the change; a derived row recolors its chart series; any
      // other row sets the baseline line color. Afterwards colors are re-applied on all panels and
      // both panes repaint.
      ActionListener acl = new ActionListener() {
        public void actionPerformed(ActionEvent arg0) {
          ColorMenu cm = (ColorMenu) arg0.getSource();
          for (int index = 0; index < selectedRows.length; index++) {
            if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()) {
              // The compare entry is found from the last "-" part of the caption, which
              // showTableRows builds as "measurement( run )".
              if (table.getValueAt(selectedRows[index], 2).toString().split("-").length > 1) {
                String vectorname = "";
                String arrValue[] = table.getValueAt(selectedRows[index], 2).toString().split("-");
                if (arrValue != null && arrValue.length > 1) {
                  vectorname = arrValue[arrValue.length - 1];
                }
                setBaselineColor(vectorname, rightPane.baselineTracking.getCompareInfoObject(), cm.getColor());
                for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                  if (rightPane.graphPanel[i] != null) {
                    setBaselineColor(vectorname, rightPane.graphPanel[i].getPanelProperties().getCompareInfoObject(), cm.getColor());
                  }
                }
              } else {
                Start.currentTRLineColor = cm.getColor();
              }
              vecColor.add(cm.getColor());

            } // end, baseline tracking

            else {
              // The key is resolved from the row caption across all displayed panels; derived rows
              // have no key and go to the derived branch.
              colorgraphUniqueKeyDTO = getIndexValFrmAllTab(selectedRows[index]);
              String graphName = table.getValueAt(selectedRows[index], 2).toString();
              // code to change color of the graph
              if (colorgraphUniqueKeyDTO != null) {
                // Only graphs with an entry in the time series map get a new line color, swatch
                // and name-based update; the change record below is stored either way.
                if (rightPane.hMapGraphTimeSeries.get(colorgraphUniqueKeyDTO) != null) {
                  PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
                  panelGraphProperties.setGraphUniqueKeyDTO(colorgraphUniqueKeyDTO);

                  //set color
                  rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(colorgraphUniqueKeyDTO, panelGraphProperties.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties()), panelGraphProperties.getColor()).setLineColor(cm.getColor());
                  vecColor.add(cm.getColor());

                  // change color of color column
                  table.setValueAt(cm.getColor(), selectedRows[index], 0);

                  changeColorForPanel(cm.getColor(), graphName);
                }

                // changed color is kept in the format: "COLOR|GRP_ID|GRPH_ID|VectorName|R,G,B"
                String fixedChar = "COLOR|";
                String vectorNameWithGroupIdAndGroupType = colorgraphUniqueKeyDTO.getVectorName();
                // The record has the form "COLOR|group|graph|vector|R,G,B"; for example group 3,
                // graph 12, vector "A>B" and pure red give "COLOR|3|12|A>B|255,0,0".
                String colorValueStr = fixedChar + colorgraphUniqueKeyDTO.getGroupId() + "|" + colorgraphUniqueKeyDTO.getGraphId() + "|" + vectorNameWithGroupIdAndGroupType.trim() + "|" + (cm.getColor()).getRed() + "," + (cm.getColor()).getGreen() + "," + (cm.getColor()).getBlue(); 
                rightPane.changedGraphColors.put(colorgraphUniqueKeyDTO, colorValueStr);
              } else {
                try {
                  if (rightPane.graphPanel[rightPane.activePanelNumber].isDerivedPresentAtPanel()) {
                    // A row that is not a derived graph of the active panel is skipped; otherwise
                    // seriesIndex is the derived graph's position in the panel.
                    int seriesIndex = getDerivedGraphIndexValFrmAllTab(selectedRows[index], rightPane.activePanelNumber);
                    if (seriesIndex == -1) {
                      continue;
                    }

                    Object rowColor = null;
                    if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount() ||
                            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart() ||
                            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == PanelGraphProperties.AREA_GRAPH) { // Scatter Chart

                      if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == PanelGraphProperties.AREA_GRAPH) {
                        (rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                      } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()) {
                        ((BarRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                        // vecColor keeps one slot per series: an existing slot at seriesIndex is
                        // replaced, and when the vector is shorter the color is appended at its
                        // end. Example: size 2 with seriesIndex 1 replaces slot 1, while
                        // seriesIndex 4 appends at slot 2.
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()) {
                        ((StackedAreaRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()) {
                        ((StackedBarRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());

                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()) {
                        ((PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot()).setSectionPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      } else {
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                    } else {
                      // line chart: each series has its own renderer
                      rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer(seriesIndex).setSeriesPaint(0, cm.getColor());
                    }

                    // change color of color column
                    table.setValueAt(cm.getColor(), selectedRows[index], 0);
                   
                    String str = table.getValueAt(selectedRows[index], 2).toString();
                    changeColorForPanel(cm.getColor(), str);

                  } // for rtg ie. runtime Graph in which drilldown,tree Table will be hidden.
                  else {
                    // A row with neither a key nor a derived graph on the panel sets the shared
                    // baseline color and stores it as vecColor entry 1, the baseline slot that
                    // setGraphColorPlate uses for baseline panels.
                    Start.baseLineColor = cm.getColor();

                    if (vecColor.size() > 1) {
                      vecColor.set(1, Start.baseLineColor);
                    } else if (vecColor.size() == 1) {
                      vecColor.add(Start.baseLineColor);
                    }
                  }
                } catch (Exception e) {
                  Log.stackTraceLog(className, "setPopupMenu", "", "", "Exception - ", e);
                }
              }

              ///logic to change bar and filled area chart colors at excel. 
              if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getDualGraphType() == 4) //4 Dual axis filled line chart
              {
                // For dual type 4 the row number is used as the graph's index in the panel, and
                // the color is kept in Start.isColorChange, which setGraphColorPlate and
                // resetSeriesColorsOnAllGraphPanels read.
                GraphUniqueKeyDTO graphUniqueKeyDTO = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties()[selectedRows[index]].getGraphUniqueKeyDTO();
                // adding UniqueKey with color combination in having table....
                Start.isColorChange.put(graphUniqueKeyDTO, cm.getColor());
              }
            }
           //code to update profile button.
            if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
              // A profile whose label does not start with "_" gets its update button enabled after
              // each recolored row.
              Start.enableProfileUpdateBtn();
            }
          }
          // To Reset the Graph As the changed color of one graph is also applied on other graph that has same name
          if (colorgraphUniqueKeyDTO != null) {
            resetSeriesColorsOnAllGraphPanels(colorgraphUniqueKeyDTO);
          }
          repaint();
          rightPane.repaint();
        }

      };

      cm.addActionListener(acl);
      popupMenu.add(cm);

      PopupListener popupListener = new PopupListener();
      // A PopupListener is added only when the table has none yet.
      boolean hasPopupListener = false;
      for (MouseListener ml : table.getMouseListeners())
        hasPopupListener = hasPopupListener || (ml instanceof PopupListener);
      if (!hasPopupListener)
        table.addMouseListener(popupListener);

    } catch (Exception e) {
      Log.stackTraceLog(className, "setPopupMenu", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will be used to get Caption of a graph based on Generator presence/absence. If Generator is absent, then only graph name(Caption) will be returned. If Generator is present in the graph, then the graph name is returned followed by " - " and the generator part of the vector name. 
   * @param graphUniqueKeyDTO
   * @return String
   */
  public String getGraphCaptionBasedOnGenerator(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    // The generator suffix is added when the group id is above 10000 or the second condition on
    // the run data holds: the caption is then the graph name without group, " - ", and the part of
    // the vector name after the index from getOrdinalIndexInReverseOrder at the current breadcrumb
    // level. Example: a returned index 5 on "Tier1>Gen1" gives "name - Gen1", while -1 keeps the
    // whole vector name. A null key or any exception yields "".
    try {
      if (graphUniqueKeyDTO == null) {
        Log.errorLog(className, "getGraphCaptionBasedOnGenerator", "", "", "graphUniqueKeyDTO is null.");
        return "";
      }
      
      GraphNames graphNameObj = Start.getGraphNamesObj();
      graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      
      String graphNameeWithGeneratorName = "";
      int groupId   = graphUniqueKeyDTO.getGroupId();
      
      if(Start.debugLevel > 2)
        Log.debugLogAlways(className, "getGraphCaptionBasedOnGenerator", "", "", "graphNameObj = " + graphNameObj + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", groupId = " + groupId);
        
      if (groupId > 10000 ||Start.rightPane.testRunData.getNetCloudData()!=null) {//if the group id is greater this means generator graphs.
        String vectorWithGeneratorName = graphUniqueKeyDTO.getVectorName();
        graphNameeWithGeneratorName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false); //get groups asociated graph name and graph legend
        int indexToAppendGeneratorName = graphNameObj.getOrdinalIndexInReverseOrder(vectorWithGeneratorName, LeftPaneTreeView.delimeterUsed, Start.breadCrumbLevel, true); //Get the GeneratorName index to append
        
        if(indexToAppendGeneratorName != -1) //Generator Name Exist in the vectorName
          vectorWithGeneratorName = vectorWithGeneratorName.substring(indexToAppendGeneratorName + 1);
        
        graphNameeWithGeneratorName = graphNameeWithGeneratorName + " - " + vectorWithGeneratorName;
      } else {
        graphNameeWithGeneratorName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }
      
      return graphNameeWithGeneratorName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphCaptionBasedOnGenerator", "", "", "Exception - ", ex);
    }
        
    return "";
  }

  /**
	 * Builds the group caption based on graph group id and vector name.
	 *
	 * 1 * (if groupId <= 10000) - returns group name
	 * 2 * (if groupId > 10000) - returns group name + " - " + vector name levels
	 */
  public String getGroupCaptionBasedOnGenerator(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    // For group ids above 10000 the last Start.breadCrumbLevel levels of the vector name are
    // joined right to left with ">" and appended to the base group name. Example: level 2 and
    // vector "A>B>C" give "base - B>C". When the level exceeds the number of vector levels, the
    // name from the first lookup is returned unchanged; any exception yields "".
    try {
      if (Start.debugLevel > 3) {
        Log.debugLogAlways(className, "getGroupCaptionBasedOnGenerator", "", "", "Method Called. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
      }

      GraphNames grpNamesObj = Start.getGraphNamesObj();
      int grpNo = graphUniqueKeyDTO.getGroupId();

      String groupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);  //temproary group name, replaced by a caption built from the vector name if group id > 10000
      if (grpNo > 10000) {

        String baseGroupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        String vectorName = graphUniqueKeyDTO.getVectorName();
        String[] str = rptUtilsBean.strToArrayData(vectorName, LeftPaneTreeView.delimeterUsed); //here vector name contains complete vector name, split it into its levels
        int s = str.length;
        int i = 0;
        String caption = "";
        while (i < Start.breadCrumbLevel) {
          if (Start.breadCrumbLevel <= str.length) {
            if (Start.breadCrumbLevel != 1 && i != Start.breadCrumbLevel - 1) {
              caption = ">" + str[s - 1] + caption;
            } else {
              caption = str[s - 1] + caption;
            }
            if (s == 0) {  //check for invalid vecName
              return groupName;
            }

            s--;
            groupName = baseGroupName + " - " + caption;
          }
          i++;
        }
      } else {

        groupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }

      return groupName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGroupCaptionBasedOnGenerator", "", "", "Exception - ", ex);
      return "";
    }
  }

  /**
   * Applies changed series colors to all graph panels.
   *
   * @param graphUniqueKeyDTO key of the graph whose color was changed
   */
  private void resetSeriesColorsOnAllGraphPanels(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    // Re-applies colors on all panels after a color change. Baseline panels showing a category or
    // pie plot repaint the series whose measurement matches each selected row; other baseline
    // panels rebuild their series. Non-baseline panels: dual type 3 reapplies its dual properties,
    // dual type 4 rebuilds the bar or line renderer for the selected rows, and the rest repaint
    // each visible series. Each non-baseline panel then sets its chart again, rebuilds series when
    // it has no derived graphs, and repaints.
    Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "Method Called. colorgraphUniqueKeyDTO==" + graphUniqueKeyDTO);
    for (int cnt = 0; cnt < rightPane.getGraphPanelNum(); cnt++) {
      if (rightPane.graphPanel[cnt] != null) {
        if (rightPane.graphPanel[cnt].getPanelProperties().isFlagBaselineTracking()) {
          if (((rightPane.graphPanel[cnt].getPanelProperties().isPercentile() || rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) && rightPane.graphPanel[cnt].chart.getPlot().getPlotType().toString().equals("Category Plot")) || (rightPane.graphPanel[cnt].getPanelProperties().isPieChart() && rightPane.graphPanel[cnt].chart.getPlot().getPlotType().equals("Pie Plot"))) {

            CategoryItemRenderer renderer;
            // Selecting plot according to panel type. To apply changes of color on graphs.
            
            int numOfSlices = 0;
            PiePlot piePlot = null;
            CategoryPlot cPlot = null;
            int[] rowIndices;

            try {
              if (rightPane.graphPanel[cnt].getPanelProperties().isPercentile() || rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) {
                cPlot = (CategoryPlot) rightPane.graphPanel[cnt].chart.getPlot();
                // Category panels count dataset rows and pie panels count sections; these are the
                // series compared with the selected rows.
                numOfSlices = cPlot.getDataset().getRowCount();
              } else if (rightPane.graphPanel[cnt].getPanelProperties().isPieChart()) {
                piePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();
                numOfSlices = piePlot.getDataset().getItemCount();
              }
              
              // Pie plots have no category renderer
              renderer = cPlot != null ? cPlot.getRenderer() : null;
              String measureName = null;

              if (selectedRows != null) {
                rowIndices = selectedRows;
              } else {
                // Without a selection the last clicked row is used.
                rowIndices = new int[]{selectedRow};
              }

              for (int m = 0; m < rowIndices.length; m++) {
                measureName = "";
                // The measurement name is the last "-" part of the row caption with its "( run )"
                // part removed; series keys are cut the same way so the two can be compared.
                String[] valueAt = table.getValueAt(rowIndices[m], 2).toString().split("-");
                if (valueAt != null && valueAt.length > 1) {
                  measureName = valueAt[valueAt.length - 1];
                  if (measureName.contains("(")) {
                    measureName = measureName.substring(0, measureName.indexOf("("));
                  }
                }
                for (int i = 0; i < numOfSlices; i++) {
                    String sriesName = (cPlot != null ? cPlot.getDataset().getRowKey(i) : piePlot.getDataset().getKey(i)).toString();
                    String[] seiresValueAt = sriesName.split("-");
                    if (seiresValueAt != null && seiresValueAt.length > 1) {
                        sriesName = seiresValueAt[seiresValueAt.length - 1];
                        if (sriesName.contains("(")) {
                            sriesName = sriesName.substring(0, sriesName.indexOf("("));
                        }
                    }

                    if (Start.debugLevel > 1) {
                        Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "j = " + i + ", seriesTitle = " + sriesName + ", msrName = " + measureName);
                    }

                    if (measureName.trim().length() != 0) {
                        if (sriesName.trim().equals(measureName.trim())) {
                            // A match paints series i with compare entry i's baseline color, so
                            // series order must follow the compare list. The color is also
                            // recorded in PercentileCompare.lowerPanelColors under measurement,
                            // panel data type and test run joined by "_".
                            TimeBasedCompareData timeBasedDataObj = rightPane.graphPanel[cnt].getPanelProperties().getCompareInfoObject().get(i);
                            Color newColor = timeBasedDataObj.getBaselineColor();

                            if (Start.debugLevel > 1) {
                                Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "for " + measureName + " newColor = " + newColor);
                            }
                            // Updating map of lower panel colors
                            String key = timeBasedDataObj.getMeasurementName() + "_" + rightPane.graphPanel[cnt].getPanelProperties().getPanelDataType() + "_" + timeBasedDataObj.getTestRun();
                            PercentileCompare.lowerPanelColors.put(key, newColor);

                            // Setting new color for series
                            if (rightPane.graphPanel[cnt].getPanelProperties().isPercentile()) {
                                ((BarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) {
                                ((BarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart()) {
                                ((StackedAreaRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart()) {
                                ((StackedBarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            }
                        }
                    } else {
                        // No measurement name: the tracked test run gets its line color
                        Color newColor = Start.currentTRLineColor;
                        if (Start.debugLevel > 1) {
                            Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "for tracked test run Start.currentTRLineColor = " + Start.currentTRLineColor);
                        }

                        // The current run's color is stored under "CONTROLLER" and painted on
                        // series or section 0, then the scan ends for that row.
                        PercentileCompare.lowerPanelColors.put("CONTROLLER", newColor);
                        if (rightPane.graphPanel[cnt].getPanelProperties().isPieChart()) {
                            piePlot.setSectionPaint(0, newColor);
                        } else {
                            ((BarRenderer) renderer).setSeriesPaint(0, newColor);
                        }
                        break;
                    }
                }
              }
            } catch (Exception ex) {
              Log.stackTraceLog(className, "resetSeriesColorsOnAllGraphPanels", "", "", "Exception - ", ex);
            }
          } else {
            rightPane.graphPanel[cnt].removeAndAddSeriesForBaseline();
          }
        } else {

          int dualGraphType = rightPane.graphPanel[cnt].getPanelProperties().getDualGraphType();
          GraphPanel graphPanel_ = rightPane.graphPanel[cnt];
          PanelGraphProperties panelGraphProperties[] = graphPanel_.getPanelGraphProperties();
          PanelProperties panelProperties = graphPanel_.getPanelProperties();
          // Checking if graph panel is of two Y-axis then handling it differently
          if (dualGraphType == 3) {
            // Panels with two Y axes reapply their dual setup instead of repainting series here.
            rightPane.graphPanel[cnt].setDualGraphProperties();

          } else if (dualGraphType == 4) {
            // Skip panels that do not contain the changed graph
            boolean rowselected = false;
            // Dual type 4 panels are handled only when they contain the changed graph.
            for (int s = 0; s < panelGraphProperties.length; s++) {
              if (panelGraphProperties[s] != null && panelGraphProperties[s].getGraphUniqueKeyDTO() != null && panelGraphProperties[s].getGraphUniqueKeyDTO().equals(graphUniqueKeyDTO)) {
                rowselected = true;
              }
            }
            if (!rowselected) {
              continue;
            }

            if (!(selectedRows == null || selectedRows.length == 0)) {

              for (int m = 0; m < selectedRows.length; m++) {
                // Each selected row number is used directly as the graph index, so row 0 is the
                // bar and row 1 the line. The renderer color is the graph's own color or, when it
                // has none, the palette color at its position in the graph names list.
                int k = selectedRows[m];
                Color cColor = null;
                PanelGraphProperties newPanelGraphProperties = panelGraphProperties[k];

                GraphUniqueKeyDTO grpUniKeyDTO = newPanelGraphProperties.getGraphUniqueKeyDTO();
                String graphName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(grpUniKeyDTO, true);

                if (Start.isColorChange.containsKey(grpUniKeyDTO)) {
                  cColor = (Color) Start.isColorChange.get(grpUniKeyDTO);
                  Color cColor1 = newPanelGraphProperties.getColor() != null ? newPanelGraphProperties.getColor() : null;

                } else {
                  cColor = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                }

                if (k == 0) {
                  // A new bar renderer for dataset 0 gets flat painting without shadow and the
                  // left axis label takes its color; the bar flag makes setGraphColorPlate read
                  // the bar color from the time series from then on.
                  BarRenderer renderer = new BarRenderer();
                  Color cc;
                  if (newPanelGraphProperties.getColor() == null) {
                    cc = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                  } else {
                    cc = newPanelGraphProperties.getColor();
                  }

                  renderer.setSeriesPaint(0, cc);

                  renderer.setBarPainter(new StandardBarPainter());
                  renderer.setShadowVisible(false);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().mapDatasetToRangeAxis(1, 1); // Dual Axis
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().getRangeAxis(0).setLabelPaint(cc);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(0, renderer);
                  vecColor.remove(k);
                  vecColor.add(k, cc);
                  rightPane.graphPanel[cnt].getPanelProperties().setFlagToCheckChangeColorForBar(true);
                } else if (k == 1) {
                  // A new line renderer for dataset 1, on the second range axis, gets a 4-pixel
                  // circle shape and tooltips; the line flag makes setGraphColorPlate read the
                  // line color from the time series.
                  LineAndShapeRenderer renderer = new LineAndShapeRenderer();
                  renderer.setSeriesStroke(0, new BasicStroke(1.0f));
                  renderer.setSeriesShape(0, new Ellipse2D.Double(-2, -2, 4, 4));
                  renderer.setSeriesShapesVisible(0, Start.makeSeriesShapeVisible);
                  Color cc;
                  if (newPanelGraphProperties.getColor() == null) {
                    cc = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                  } else {
                    cc = newPanelGraphProperties.getColor();
                  }
                  renderer.setSeriesPaint(0, cc);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().getRangeAxis(1).setLabelPaint(cc); // Dual Axis
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().mapDatasetToRangeAxis(1, 1);
                  renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(1, renderer);

                  vecColor.remove(k);
                  vecColor.add(k, cc);
                  rightPane.graphPanel[cnt].getPanelProperties().setFlagToCheckChangeColorForLine(true);
                }

              }
            }
          } else {
            // Series index shared by derived and non-derived series
            int count = 0;
            // When the number of selected rows equals the number of graphs the containment check
            // is skipped; otherwise panels without the changed graph are left out.
            if (selectedRows.length != panelGraphProperties.length) {
              boolean rowselected = false;
              for (int s = 0; s < panelGraphProperties.length; s++) {
                if (panelGraphProperties[s] != null && panelGraphProperties[s].getGraphUniqueKeyDTO() != null && panelGraphProperties[s].getGraphUniqueKeyDTO().equals(graphUniqueKeyDTO)) {
                  rowselected = true;
                }
              }
              if (!rowselected) {
                continue;
              }
            }

            for (int s = 0; s < panelGraphProperties.length; s++) {
              // Only entries whose isSeriesVisible() is false are painted, matching the use of
              // true as a hidden mark elsewhere.
              if (!panelGraphProperties[s].isSeriesVisible()) {
                PanelGraphProperties ppdp = panelGraphProperties[s];

                GraphUniqueKeyDTO grpUniKeyDTO = ppdp.getGraphUniqueKeyDTO();

                // Getting color for derived graph series
                Color color = null;

                if (ppdp.isDerived()) {
                  // count tracks the chart series index: each derived graph and each non-derived
                  // series painted on a shared renderer bumps it. Example: a bar chart with
                  // visible graphs [derived, A, B] paints A at series 1 and B at series 2.
                  count++;

                  if (rightPane.graphPanel[cnt].chart.getPlot() instanceof PiePlot) {
                    PiePlot thisPiePlot;
                    thisPiePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();

                    if (thisPiePlot.getSectionPaint(s) instanceof RadialGradientPaint) {
                      color = ((RadialGradientPaint) thisPiePlot.getSectionPaint(s)).getColors()[0];
                    } else {
                      color = (Color) thisPiePlot.getSectionPaint(s);
                    }

                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }
                  } // category plot
                  else if (rightPane.graphPanel[cnt].chart.getPlot() instanceof CategoryPlot) {
                    CategoryPlot categoryPlot;

                    categoryPlot = (CategoryPlot) rightPane.graphPanel[cnt].chart.getPlot();
                    color = (Color) categoryPlot.getRenderer().getSeriesPaint(s);
                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }

                  } // xy plot 
                  else if (rightPane.graphPanel[cnt].chart.getPlot() instanceof XYPlot) {
                    if (panelProperties.getPanelType() == PanelGraphProperties.AREA_GRAPH || panelProperties.isPercentile() || panelProperties.getPanelType() == PanelGraphProperties.PERCENTILE_GRAPH) {
                      color = (Color) rightPane.graphPanel[cnt].getXYPlot().getRenderer().getSeriesPaint(s);
                    } else {

                      XYItemRenderer renderer1 = rightPane.graphPanel[cnt].getXYPlot().getRenderer(s);
                      if (renderer1 == null) {
                        continue;
                      }
                      color = (Color) rightPane.graphPanel[cnt].getXYPlot().getRenderer(s).getSeriesPaint(0);
                    }

                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }
                  } else {
                    color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphNumber() - 250001);
                  }

                  if (ppdp.getColor() == null) {
                    ppdp.setColor(color);
                  }

                } else {  //is not derived
                  if (!panelProperties.isFlagBaselineTracking()) {
                    XYItemRenderer renderer = rightPane.graphPanel[cnt].xyplot.getRenderer(s);

                    // Non-derived colors come from the graph's time series, and a graph without
                    // its own color adopts that one.
                    color = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(grpUniKeyDTO, ppdp.getGraphTimeSeriesKey(panelProperties), ppdp.getColor()).getLineColor();
                    if (ppdp.getColor() == null) {
                      ppdp.setColor(color);
                    }
                    if (panelProperties.isPercentile()) {
                      color = ppdp.getColor() != null ? ppdp.getColor() : color;

                      // Percentile panels paint series count of the shared XY renderer, preferring
                      // the graph's own color.
                      renderer = rightPane.graphPanel[cnt].xyplot.getRenderer();
                      if (renderer != null) {
                        renderer.setSeriesPaint(count++, color);
                      }
                    } else if (panelProperties.isBarChart() || panelProperties.isSlabCount()) {
                      BarRenderer renderer1 = (BarRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isStackedAreaChart()) {
                      StackedAreaRenderer renderer1 = (StackedAreaRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isStackedBarChart()) {
                      StackedBarRenderer renderer1 = (StackedBarRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isPieChart()) {
                      PiePlot thisPiePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();
                      thisPiePlot.setSectionPaint(count++, color);
                    } else if (panelProperties.getPanelType() == PanelGraphProperties.AREA_GRAPH) {
                      rightPane.graphPanel[cnt].xyplot.getRenderer().setSeriesPaint(count++, color);
                    } else if (panelProperties.getPanelType() == PanelGraphProperties.STACK_GRAPH) {
                      color = ppdp.getColor() != null ? ppdp.getColor() : color;
                      // Stack graphs paint graph 0 through a new line renderer on dataset 1 and
                      // graph 1 through a new grouped stacked bar renderer as the primary; other
                      // indices are not painted.
                      if (s == 0) {
                        LineAndShapeRenderer renderer1 = new LineAndShapeRenderer();
                        renderer1.setSeriesPaint(0, color);
                        rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(1, renderer1);
                      } else if (s == 1) {
                        GroupedStackedBarRenderer renderer1 = new GroupedStackedBarRenderer();
                        renderer1.setSeriesPaint(0, color);
                        rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(renderer1);
                      }
                    } else {
                      // Plain XY line panels have one renderer per dataset, so series 0 of
                      // renderer s is painted.
                      XYItemRenderer renderer1 = rightPane.graphPanel[cnt].xyplot.getRenderer(s);
                      if (renderer1 != null) {
                        renderer1.setSeriesPaint(0, color);
                      }
                    }
                  }
                }
              }
            }
          }

          // Setting the same chart again refreshes the panel's chart component.
          rightPane.graphPanel[cnt].setChart(rightPane.graphPanel[cnt].chart);
          if (!rightPane.graphPanel[cnt].isDerivedPresentAtPanel()) {
            // To refresh graph image on GUI
            rightPane.graphPanel[cnt].removeAndAddSeries();
          } 
          
          rightPane.repaintLowerAndRightPanels();

        } // else of baseline tracking
      }//null
    }//for
  }

  public String selectFileNameFromUser(String title, String fileType)
  {
    // Opens a save dialog filtered by the given extension and returns the chosen path, "-1" on
    // cancel, or "" on a dialog error. For "pdf", "xls" and "rtf" the extension is appended when
    // missing; for example "report" with "xls" becomes "report.xls". A throwaway frame is the
    // dialog's parent and is disposed right after.
    String fileName = "";
    JFileChooser chooser = new JFileChooser();
    ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter(title, fileType);

    chooser.addChoosableFileFilter(extensionFileFilter);
    saveFrame = new JFrame("");
    saveFrame.setSize(400,300);
    int status = chooser.showSaveDialog(saveFrame);
    saveFrame.dispose();

    if (status == JFileChooser.CANCEL_OPTION) {			// Cancel selected 
      return ("-1");
    } else if (status == JFileChooser.APPROVE_OPTION) {

      fileName = chooser.getSelectedFile().getPath();

      if (fileType.equals(new String("pdf"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".pdf")) {
            fileName = fileName + ".pdf";
          }

        } else {
          fileName = "";
        }
      } else if (fileType.equals(new String("xls"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".xls")) {
            if (!fileName.equals("")) {
              fileName = fileName + ".xls";
            } else {
              fileName = "";
            }
          }
        } else {
          fileName = "";
        }
      } else if (fileType.equals(new String("rtf"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".rtf")) {
            if (!fileName.equals("")) {
              fileName = fileName + ".rtf";
            } else {
              fileName = "";
            }
          }
        } else {
          fileName = "";
        }
      }
    }

    return fileName;
  }
  /**
   * Both press and release try the popup when rows are selected; showPopup opens it only for a
   * meta-down, that is right-button, event, showing the menu last built by setPopupMenu.
   */
  class PopupListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        Log.debugLogAlways(className+".PopupListener", "mousePressed", "", "", "Method Called.");
      }
      if (selectedRows != null && selectedRows.length > 0)
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        Log.debugLogAlways(className+".PopupListener", "mouseReleased", "", "", "Method Called.");
      }
      if (selectedRows != null && selectedRows.length > 0)
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        // The loop returns or continues per panel: with "show data of all displayed graphs"
        // selected on the active panel, any displayed baseline panel suppresses the popup; without
        // it, a baseline active panel suppresses it.
        Log.debugLogAlways(className, "showPopup", "", "", "Method Called.");
      }
      // No popup while any panel is in baseline comparison mode
      for(int i = 0; i < rightPane.numDisplayGraphPanels; i++){
        if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
          if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() == true){
            if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
              return;
            }
            return;
          }
        }else{
          if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
            return;
          }else if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()){
            if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
              return; 
            }
            return;
          }else{
            continue;
          }

        }
      }
      if (e.isMetaDown())
        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  /**
   * Provides index value from graph table for given row of all tab.
   */
  private GraphUniqueKeyDTO getIndexValFrmAllTab(int row)
  {
    // Resolves the caption in column 2 of the given view row to a graph key by comparing it with
    // the generator-aware caption of each non-derived graph in all displayed panels; the last
    // match wins. Null is returned when nothing matches, a displayed panel is null, a non-derived
    // entry has no key, or anything fails.
    try{
      PanelGraphProperties[] panelGraphProps;
      PanelGraphProperties panelGraphProp;
      GraphUniqueKeyDTO graphKey = null;
      String[] graphCaption;
      
      if(rightPane == null){
        Log.errorLog(className,"getIndexValFrmAllTab" , "" ,"","rightPane = "+rightPane);
        return null;
      }

      if(rightPane.graphPanel == null){
        Log.errorLog(className, "getIndexValFrmAllTab", "", "","rightPane.graphPanel = "+rightPane.graphPanel);
        return null;
      }
      graphCaption = new String[1];

      graphCaption[0]  = table.getValueAt(row, 2).toString(); 

      for (int panelCnt = 0; panelCnt < rightPane.numDisplayGraphPanels; panelCnt++) {
        if (rightPane.graphPanel[panelCnt] == null) {
          Log.errorLog(className, "getIndexValFrmAllTab", "", "","rightPane.graphPanel[" + panelCnt + "] = null");
          return null;
        }
        panelGraphProps = rightPane.graphPanel[panelCnt].getPanelGraphProperties();
        for (int graphCnt = 0; graphCnt < panelGraphProps.length; graphCnt++) {
          panelGraphProp = panelGraphProps[graphCnt];
          if (panelGraphProp == null) {
            Log.errorLog(className, "getIndexValFrmAllTab", "", "","panelGraphProp is null.");
            continue;
          }
          if (!panelGraphProp.isDerived()) {
            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProp.getGraphUniqueKeyDTO();
            if(graphUniqueKeyDTO == null) {
              return null;
            }
            if(graphCaption[0].equals(getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO))) {
              graphKey = graphUniqueKeyDTO;
              continue;
            }
          }
        }
      }
      return graphKey;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getIndexValFrmAllTab", "", "","Exception - ", e);
      return null;
    }
  }

  /**
   * Provides index value from graph table for given row of all tab for derived graphs.
   */
  private int getIndexValFrmAllTabForDerived(int row)
  {
    // Searches only the active panel: a derived graph matches by its derived name, an entry
    // without derived properties by its generator-aware caption. The last matching index is
    // returned, or -1.
    try {
      PanelGraphProperties[] panelGraphProps;
      int returnVal = -1;
      String graphName;
    if(rightPane == null){
	      Log.errorLog(className,"getIndexValFrmAllTabForDerived" , "" ,"","rightPane = "+rightPane);
	      return -1;
	    }
    if(rightPane.graphPanel == null){
	      Log.errorLog(className, "getIndexValFrmAllTabForDerived", "", "","rightPane.graphPanel = "+rightPane.graphPanel);
	      return -1;
	    }
    
    panelGraphProps = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
        if(panelGraphProps[i] != null){
            graphName  = table.getValueAt(row, 2).toString();
            if(panelGraphProps[i].getDerivedGraphProperties() == null){
                 if((graphName).equals(getGraphCaptionBasedOnGenerator(panelGraphProps[i].getGraphUniqueKeyDTO())))
                   returnVal = i;
                 continue;
            }
          if(graphName.equals(panelGraphProps[i].getDerivedGraphProperties().getDerivedGraphName())){
            returnVal = i;
          }
        }
      }
      return returnVal;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getIndexValFrmAllTab", "", "","Exception - ", e);
      return -1;
    }
  }

  /**
   * Provides index value from graph table for given row.
   */
  private int getIndexValFrmTab(int row)
  {
    // Maps the row to a graph index in the active panel through its key; derived graphs have no
    // key here, so they give -1.
    GraphUniqueKeyDTO graphKey = getIndexValFrmAllTab(row);
    if(graphKey == null){
      return -1;
    }
    PanelGraphProperties[] panelGraphProps;
    PanelGraphProperties panelGraphProp;
    int returnVal = -1;
    panelGraphProps = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
      panelGraphProp = panelGraphProps[i];
      if (panelGraphProp == null) {
        Log.errorLog(className, "getIndexValFrmTab", "", "","panelGraphProps is null.");
        continue;
      }
      if (!panelGraphProp.isDerived()) {
        if((graphKey).equals(panelGraphProp.getGraphUniqueKeyDTO()))
          returnVal = i;
        continue;
      }
    }
    return returnVal;
  }

  /**
   * Provides index value from graph table for given row and panel number.
   */
  private int getIndexValFrmTabForGivenPanel(int row, int panelCntLocal)
  {
    // Resolves a row caption to a graph index in the given panel, comparing derived graphs by
    // trimmed derived name and others by generator-aware caption.
    PanelGraphProperties[] panelGraphPropsLocal;
    PanelGraphProperties panelGraphPropLocal;
    String[] graphCaption = new String[1];
    graphCaption[0] = table.getValueAt(row, 2).toString();

    int returnVal = -1;
    
    panelGraphPropsLocal = rightPane.graphPanel[panelCntLocal].getPanelGraphProperties();
    PanelProperties panelPropertiesLocal = rightPane.graphPanel[panelCntLocal].getPanelProperties();
    for (int i = 0; i < panelGraphPropsLocal.length; i++) {
      panelGraphPropLocal = panelGraphPropsLocal[i];
      if (panelGraphPropLocal == null) {
        if (Start.debugLevel > 0) {
          Log.debugLogAlways(className, "getIndexValFrmTabForGivenPanel", "", "","panelGraphPropLocal is null.");
        }         
        continue;
      }
      
      // A derived graph matches when its trimmed derived name equals the caption. The result is
      // therefore the last index that is derived-name or caption matched, or -1.
      if(panelGraphPropLocal.isDerived()){
    	  if(graphCaption[0].equals(panelGraphPropLocal.getDerivedGraphProperties().getDerivedGraphName().trim()))
    	    returnVal = i;
    	  continue;
      }
      if(graphCaption[0].equals(getGraphCaptionBasedOnGenerator(panelGraphPropLocal.getGraphUniqueKeyDTO())))
        returnVal = i;
    }
    if(!rightPane.graphPanel[panelCntLocal].getPanelProperties().isBlankPanel() && !panelPropertiesLocal.isDialGraph()
        && panelPropertiesLocal.isFlagBaselineTracking()){
      return returnVal;
    }
    return returnVal;
  }

  /**
   * Provides index of the derived graph for given row in given panel.
   */
  private int getDerivedGraphIndexValFrmAllTab(int row, int panelCnt)
  {
    // Returns the first derived graph of the panel whose trimmed derived name equals the row
    // caption, or -1; non-derived graphs never match.
    PanelGraphProperties[] panelGraphProps;
    PanelGraphProperties panelGraphProp;
    String[] graphCaption;
    graphCaption = new String[1];
    graphCaption[0] = table.getValueAt(row, 2).toString();

    panelGraphProps = rightPane.graphPanel[panelCnt].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
      panelGraphProp = panelGraphProps[i];
      if (panelGraphProp == null) {
        Log.errorLog(className, "getDerivedGraphIndexValFrmAllTab", "", "","panelGraphProp is null.");
        continue;
      }
      if (panelGraphProp.isDerived()) {
        if(graphCaption[0].equals(panelGraphProp.getDerivedGraphProperties().getDerivedGraphName().trim()))
          return i;
      }
    }
    return -1;
  }

  /**
   * Checks if row is selected
   */
  private boolean isGivenRowSelected(int row)
  {
    try{ 
      // With no selection yet, selectedRows is null; the exception is logged and the row counts as
      // not selected.
      for (int i = 0; i < selectedRows.length; i++) {
        if (row == selectedRows[i]) 
           return true;
      }
      return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isGivenRowSelected", "", "","Exception - ", e);
      return false;
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent e) 
  {
     
    // Acts on the menu item that raised the event. For Hide/Show Selected, the item label picks
    // hiding or showing; the single-panel view uses the row's index in the active panel, and the
    // displayGraphs view changes each graph with the row's key in every displayed panel.
    if(e.getSource() == hideSelected)
    {
      if(hideSelected.getText().equals(localizationResources.getString("HideSelected")))
      {
        for(int i=0; i<selectedRows.length; i++)
        {
           
          int rowIndex = getIndexValFrmTab(selectedRows[i]);
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRows[i]);
          
          if(!RightPane.detailPanelFlag.equals("displayGraphs")) 
          {
            if(rowIndex != -1)
              rightPane.hideSelectedGraph(rightPane.activePanelNumber, rowIndex);            
          } 
          else 
          { 
            for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
            {
              PanelGraphProperties[] graphProp = rightPane.graphPanel[j].getPanelGraphProperties();
              for(int k=0; k<graphProp.length; k++) 
              {
                if(graphProp[k].getGraphUniqueKeyDTO().equals(key)) 
                {
                  rightPane.hideSelectedGraph(j, k);               
                }  
              }  
            }  
          } 
        } 
      } 
      else 
      {
        for(int i=0; i<selectedRows.length; i++)
        {            
          int rowIndex = getIndexValFrmTab(selectedRows[i]);
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRows[i]);
          
          if(!RightPane.detailPanelFlag.equals("displayGraphs")) 
          {
            if(rowIndex != -1)
              rightPane.showSelected(rightPane.activePanelNumber, rowIndex);
          } 
          else 
          { 
            for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
            {
              PanelGraphProperties[] graphProp = rightPane.graphPanel[j].getPanelGraphProperties();
              for(int k=0; k<graphProp.length; k++) 
              {
                if(graphProp[k].getGraphUniqueKeyDTO().equals(key)) 
                {
                  rightPane.showSelected(j, k);
                }  
              }  
            }  
          } 
        }   
      }
      repaint();
      revalidate();
    }
    // removeGraph
    else if(e.getSource() == removeGraph)
    {
      try
      {
        // Remove Graph resolves each selected row to a graph index, keeps the other graph
        // properties, then rebuilds the chart for the panel's type; a panel left empty is turned
        // into a blank panel.
        GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber]; 
        PanelProperties panelProp = panel.getPanelProperties();
        PanelGraphProperties[] prop = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
        // The new array has one slot fewer per selected row. Example: four graphs with rows
        // resolved to 1 and 3 keep [g0, g2]; when every graph is removed the array is empty and
        // the blank-panel branch runs.
        PanelGraphProperties[] propNew = new PanelGraphProperties[prop.length - table.getSelectedRows().length];
        int k = 0, index = 0;
        ArrayList<Integer> removedIndexes = new ArrayList<Integer>();
        for(int j=0; j<table.getSelectedRows().length; j++)
        {
          index = 0;
          // The row number is used as the graph index to test for a derived graph; derived rows
          // fall back to the row number when their name is not found.
          if(panel.getPanelGraphProperties()[selectedRows[j]].isDerived())
          {
            index = getDerivedGraphIndexValFrmAllTab(selectedRows[j], rightPane.activePanelNumber);
            if(index == -1) {
              index = selectedRows[j];
            }
          }   
          else
          {
            index = getIndexValFrmTabForGivenPanel(selectedRows[j], rightPane.activePanelNumber);
          }
          removedIndexes.add(index);
  
        }
        for(int i=0; i<prop.length; i++)
        {
          if(propNew.length != 0)
          {
            if(!(removedIndexes.contains(i)))
            {
              propNew[k] = prop[i];
              k++;
            }
            
          }
        }   
        // Keep only the graphs that were not removed on this panel
        panel.setPanelGraphProperties(propNew);
        // Called right after the graph array changes and before the chart is rebuilt from it.
        panel.setMenuItemFlagArrForHiddenGraphs();
        
        if(propNew.length != 0)
        {
          // The rebuild call depends on the panel type and, for category and pie types, on the
          // plot still being of that kind.
          if(panelProp.isBarChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToBarChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isStackedBarChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToStackedBarChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isStackedAreaChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToStackedAreaChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isPieChart() && (panel.chart.getPlot().getPlotType().equals("Pie Plot")))
          {
            panel.changeToPieChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isPercentile())
          {
            panel.changeToPercentileGraph(Start.rightPane.activePanelNumber,false);            
          }
          else if(panelProp.isSlabCount())
          {
            if(panel.getPanelProperties().isBlankPanel())
              panelProp.setBlankPanel(false);
            panel.changeToSlabCountGraph(Start.debugLevel, Start.rightPane.activePanelNumber, false);
          }  
          else if(panelProp.getPanelType() == PanelGraphProperties.AREA_GRAPH)
          {            
            panel.showAreaChart();           
          }
          else if(panelProp.isZoomed())
          { 
            // use the last zoomed data entry
            Iterator it = panel.getPanelProperties().getZoomedGraphData().entrySet().iterator();
            // A zoomed panel is redrawn from the last entry the zoom map's iterator returns.
            Map.Entry Timeentry = null;
            while(it.hasNext())
              Timeentry = (Map.Entry) it.next();
                       
            JFreeChart modifiedChart = panel.getChartForZoomedData((HashMap) Timeentry.getValue(), null);          
           
            panel.zoomPostProcessing(modifiedChart);  
           
          }
          else
          {
            panel.removeAndAddSeries();
          }
          if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
          {          
           Start.enableProfileUpdateBtn();
          }
          // After a rebuild with graphs left the method returns here, skipping the revalidation
          // below.
          rightPane.repaintLowerAndRightPanels();
          return;
        }
        else  //handle blank panel
        {
          if(panelProp.isBarChart() || panelProp.isStackedBarChart() || panelProp.isStackedAreaChart() || panelProp.isPieChart() || panelProp.isPercentile() || panelProp.isSlabCount() || panelProp.getPanelType() == PanelGraphProperties.AREA_GRAPH  || panelProp.isMeter() || panelProp.isDial())
          {
             // Chart-type panels get an empty time series chart with a small legend font and no
             // legend frame before becoming blank; slab-count and area panels are then removed
             // from the blank panels again and unmarked.
             JFreeChart freeChart = ChartFactory.createTimeSeriesChart("", "", "", null, false, false, false);                      
             
             //set label  style
             Font font = new Font("Arial", Font.PLAIN, 10);
             if(freeChart.getLegend() != null)
             {   
               freeChart.getLegend().setItemFont(font);
   
               RectangleInsets padding = new RectangleInsets(-0.5, 3, -0.5, 3);
               freeChart.getLegend().setItemLabelPadding(padding);
               freeChart.getLegend().setFrame(BlockBorder.NONE);
               freeChart.getLegend().setBackgroundPaint(freeChart.getBackgroundPaint());
             } 
             //update chart object in GraphPanel
             panel.setChart(freeChart);
             
             panel.createBlankGraphPanel(); 
             
             panel.getPanelProperties().setBlankPanel(true);
             
             if(panelProp.isSlabCount() && panel.getPanelProperties().isBlankPanel())
             {
               panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
               panelProp.setBlankPanel(false);        
               panel.setPanelProperties(panelProp);   
             }
             if(panelProp.getPanelType() == PanelGraphProperties.AREA_GRAPH && panel.getPanelProperties().isBlankPanel())
             {
               panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
               panelProp.setBlankPanel(false);        
               panel.setPanelProperties(panelProp);          
               
             }
              
          }
          else
          {
            // Other panel types are marked blank and removed from the blank panels right away.
            panel.getPanelProperties().setBlankPanel(true);
            panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
          }
        }  
        
        panel.revalidate();
        panel.repaint();
        revalidate();
        repaint();
        
        if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
        {    
         Start.enableProfileUpdateBtn();
        }
        rightPane.repaintLowerAndRightPanels();
        
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", ex);
      }
    } 
    else if(e.getSource() == showOnlySelected)
    {  
      try
      {
        // Show Only Selected visits every table row: selected rows are shown and the rest hidden,
        // by index in the active panel when found, otherwise by key across all displayed panels.
        // The elapsed time is logged at debug level.
        long starttime = System.currentTimeMillis();
        
        int numRows = table.getRowCount();
        
        for(int i = 0; i < numRows; i++)
        {  
          boolean isRowSelected = isGivenRowSelected(i);
          
          // if graph is hidden, its unique key wont be present at allTab so wont get proper row index value 
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(i);
          int rowIndex = getIndexValFrmTab(i);
          
          if(isRowSelected)
          {
            if(rowIndex != -1)
              rightPane.showSelected(rightPane.activePanelNumber, rowIndex);
            else
            {
              for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
              {
                try
                {
                  GraphPanel graphPan = rightPane.graphPanel[j];

                  if(graphPan != null)
                  {
                    PanelGraphProperties[] graphProp = graphPan.getPanelGraphProperties();
                    if(graphProp != null) 
                    {
                      for(int k=0; k<graphProp.length; k++) 
                      {
                        GraphUniqueKeyDTO tabkey = graphProp[k].getGraphUniqueKeyDTO();
                        if(key != null && tabkey.equals(key)) 
                          rightPane.showSelected(j, k);  
                      } 
                    } 
                  }  
                }
                catch(Exception e1)
                {
                  Log.errorLog(className, "showOnlySelected", "", "", "Exception - ");
                }
              }
            }
          }
          else { 
            if(rowIndex != -1)
              rightPane.hideSelectedGraph(rightPane.activePanelNumber, rowIndex);
            else 
            {
              for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
              {
                GraphPanel graphPan = rightPane.graphPanel[j];
                if(graphPan != null)
                {
                  PanelGraphProperties[] graphProp = graphPan.getPanelGraphProperties();
                  for(int k=0; k<graphProp.length; k++) 
                  {
                    GraphUniqueKeyDTO tabkey = graphProp[k].getGraphUniqueKeyDTO();
                    if(key != null && tabkey.equals(key)) 
                      rightPane.hideSelectedGraph(j, k);  
                  }  
                }  
              }
            } 
          }
        }
        repaint();
        revalidate();
        long endtime = System.currentTimeMillis();
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:showOnlySelected", "", "", "Total Time Taken in milisecond = "+ (endtime - starttime));    
      }
      catch(Exception e1)
      {
        Log.stackTraceLog(className, "actionPerformed:showOnlySelected", "", "", "Exception - ", e1);
      }
    } 
    else if(e.getSource() == showAll)
    {
      // Show All works from the last clicked row: outside the displayGraphs view, a row not found
      // in the active panel shows its graph by key on every displayed panel; otherwise all graphs
      // of the active panel are shown.
      int rowIndex = getIndexValFrmTab(selectedRow);
      GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRow);
      
      if(rowIndex == -1 && !RightPane.detailPanelFlag.equals("displayGraphs")) 
      {
        for(int i=0; i<rightPane.numDisplayGraphPanels; i++) 
        {
          PanelGraphProperties[] graphProp = rightPane.graphPanel[i].getPanelGraphProperties();
          for(int j=0; j<graphProp.length; j++) 
          {
            if(graphProp[j].getGraphUniqueKeyDTO().equals(key)) 
              rightPane.showOnlySelectedGraph(i, j);  
          }   
        }   
      } 
      else 
        rightPane.showAllGraphs(rightPane.activePanelNumber, rowIndex);
      
      repaint();
      revalidate(); 
    }    
    //for graph description
    else if(e.getSource() == showDescription)
    {
      // Show Description: panels with derived graphs describe each selected row by its formula,
      // while other panels pass the graph keys to the description window.
      GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber];
      if(panel.isDerivedPresentAtPanel())
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "showDescription", "", "", "Cannot see description for derived.");
        
        try
        {
          ArrayList formulaDescripArr = new ArrayList();
          ArrayList graphNameArr = new ArrayList();
          
          for(int i=0; i<selectedRows.length; i++)
          {
            graphNameArr.add(table.getValueAt(selectedRows[i], 2));
          }  
          PanelGraphProperties[] panelGraphProp = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();     
          Object derivedGraphName = null;
           
          for(int i=0; i<selectedRows.length; i++)
          { 
            // The first marker the formula contains decides the wrapper: MIN_, then MAX_, then the
            // sum-count, sum, count and average markers; the marker is removed and the rest
            // expanded to full graph names. Example: "MAX_x" becomes "MAXIMUM(" + expanded x +
            // ")". A null formula reads "NA", and an entry without derived properties uses its
            // graph name.
            int index = getIndexValFrmAllTabForDerived(selectedRows[i]);
            DerivedGraphProperties derivedGraph = panelGraphProp[index].getDerivedGraphProperties();
            if(derivedGraph == null)
            {  
              GraphUniqueKeyDTO key = panelGraphProp[index].getGraphUniqueKeyDTO();
              formulaDescripArr.add(rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(key , true));
            }  
            else
            {   
              if(graphNameArr.contains(derivedGraph.getDerivedGraphName()))
              {
                String formulaDescription = "";
                String formula = derivedGraph.getDerivedGraphFormula();
                
                if(formula == null)
                {
                  formulaDescription = "NA";
                }  
                else if(formula.contains("MIN_"))  //if min_ is present before formula 
                {
                  formula = formula.replace("MIN_", "");  //remove min from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = "MINIMUM(" + formula + ")";
                } 
                else if(formula.contains("MAX_"))  //if max_ is present before formula 
                {
                  formula = formula.replace("MAX_", "");  //remove max from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = "MAXIMUM(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_SUM_COUNT_NAME))  //if sum_count_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_SUM_COUNT_NAME+ "_", "");  //remove sum_count from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_SUM_COUNT_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_SUM_NAME))  //if sum_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_SUM_NAME+ "_", "");  //remove sum from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_SUM_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_COUNT_NAME))  //if count_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_COUNT_NAME+ "_", "");  //remove count from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_COUNT_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_AVG_NAME))  //if avg_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_AVG_NAME+ "_", "");  //remove avg from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_AVG_NAME + "(" + formula + ")";
                }  
                else
                  formulaDescription = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
               
                formulaDescripArr.add(formulaDescription);
              }  
            }
          }
          
          if(groupGraphDescription == null)
            groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphNameArr, formulaDescripArr, Start.basicService, "RTG", Start.createTitle("Graph Description"));
          else
          {
            groupGraphDescription.mainFrame.dispose();
            groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphNameArr, formulaDescripArr, Start.basicService, "RTG", Start.createTitle("Graph Description"));
          }  
        }
        catch(Exception ev)
        {
          Log.stackTraceLog(className, "showDescription", "", "", "Exception - ", ev);
        }
      }  
      else  
      {
        if(getIndexValFrmAllTab(selectedRow) == null)          
          getIndexValFrmAllTab(selectedRow-1);
        
        GraphUniqueKeyDTO[] graphsKey = new GraphUniqueKeyDTO[selectedRows.length];  
        
        for(int i=0; i<selectedRows.length; i++)
        {
          // A row whose key is not found falls back to the key of the row above it.
          GraphUniqueKeyDTO keyTable = getIndexValFrmAllTab(selectedRows[i]);
          
          if(keyTable == null) {
            keyTable = getIndexValFrmAllTab(selectedRows[i] - 1);
          }   
          
          graphsKey[i] = keyTable ;  
        }  
        
        if(groupGraphDescription == null)
          groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphsKey, rightPane.getGraphNames(), Start.basicService, "RTG", Start.createTitle("Graph Description"));
        else
        {
          groupGraphDescription.mainFrame.dispose();
          groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphsKey, rightPane.getGraphNames(), Start.basicService, "RTG", Start.createTitle("Graph Description"));
        }  
      }  
    }  
  }  
  
  private boolean getBaselineFlagOnAnyPanel() 
  {
    // True when any displayed panel that is neither blank nor a dial is in baseline tracking; null
    // panels are skipped.
    boolean flagBaseline = false;
    for(int i=0; i<rightPane.numDisplayGraphPanels; i++) 
    {
      if(rightPane.graphPanel[i] == null)
        continue;
   
      if(rightPane.graphPanel[i].getPanelProperties().isBlankPanel()) 
        continue;    
      
      if(rightPane.graphPanel[i].getPanelProperties().isDialGraph())  
        continue;
      
      if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()) 
      {
        flagBaseline = true;
        break;
      }
    }
    return flagBaseline; 
  }   // Only Average column will be sorted on default click.

  /**
   * Right-aligns numeric cells and left-aligns the color and graph-name columns on top of the
   * default cell rendering.
   */
  class ColorColumnRenderer extends DefaultTableCellRenderer 
  {
    Color fgndColor;

    public ColorColumnRenderer(Color fgndColor) 
    {
      super();
      this.fgndColor = fgndColor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
    Object value, boolean isSelected, boolean hasFocus, int row,
    int column) {
      Component c = super.getTableCellRendererComponent(table, value,
      isSelected,hasFocus, row, column); // default render in action!
      JLabel renderLabel = (JLabel)c;

      // Color and graph name columns are left aligned, the rest right aligned
      if (column != 0 && column != 2) {
        renderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      } else {
        renderLabel.setHorizontalAlignment(SwingConstants.LEFT);
      }
      return c;
    }
  }
  
  public void setTableProperty()
  {
    try
    {
      // Chooses the nine- or ten-column layout, styles header and table, sets column widths and
      // renderers, and adds the table to this pane in a new scroll pane. When the layout changes,
      // a new sorter and JTable replace the old ones and get fresh mouse listeners. The layout
      // step is skipped for percentile panels and, because of the rightPane guard, during
      // construction.
      showPctColFlag = false;
      boolean baselineFlag = false;
      if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null)
        baselineFlag = getBaselineFlagOnAnyPanel();
  
      // Column setup for panels that are not percentile
      if(rightPane != null && !PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel)) {
        // Baseline tracking on any displayed panel outside the selected-panel view adds "% Change"
        // at index 6 and turns on showPctColFlag.
        if(baselineFlag && !RightPane.detailPanelFlag.equals("selectedPanel"))//baselining is on
        {
          if(colHead.length==9)
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "% Change", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "comparePercentage", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol = new TableColumn(6);
            table.addColumn(tcol);  //adding % Change column
            sorter = new TableSorter(tableData, columnType);

            table = new JTable(sorter);
            PopupListener popupListener = new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
          showPctColFlag = true;
        }
        else if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && 
          rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking())
        { 
          // In the selected-panel view a baseline active panel also gets the ten-column layout,
          // but showPctColFlag stays false.
          if(colHead.length==9)
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "% Change", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "comparePercentage", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol= new TableColumn(6);
            table.addColumn(tcol);
            sorter=new TableSorter(tableData, columnType);

            table=new JTable(sorter);
            PopupListener popupListener=new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
        }
        else
        {
          // Any other case returns to nine columns without "% Change".
          if(colHead.length==10)//removing % change
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol= table.getColumnModel().getColumn(6);
            table.removeColumn(tcol);
            sorter=new TableSorter(tableData, columnType);
  
            table=new JTable(sorter);
            PopupListener popupListener=new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
        }
      }

      //header Section

      JTableHeader th = table.getTableHeader();

      // Remember the clicked header column
      th.addMouseListener(new MouseListener()
      {
        @Override
        public void mouseClicked(MouseEvent e) 
        {
          // Remembers the clicked header column so that clearAndShowTableData sorts on it at the
          // next rebuild.
          int col = th.getColumnModel().getColumnIndexAtX(e.getX());
          setSelectedColumnIndex(col);
        }

        @Override
        public void mouseEntered(MouseEvent arg0) 
        {
        
        }

        @Override
        public void mouseExited(MouseEvent arg0)
        {
        
        }

        @Override
        public void mousePressed(MouseEvent arg0)
        {
        
        }

        @Override
        public void mouseReleased(MouseEvent arg0) 
        {
        
        }
      });

      //Set Color of Heading here
      th.setBackground(NSColor.tableHeaderColor());
      th.setForeground(NSColor.tableHeaderFgColor());
      th.setReorderingAllowed(false);
      // The sorter listens to this header, which is how header clicks sort the rows.
      sorter.setTableHeader(th);

      // Set Color of table here
      table.setBackground(NSColor.tabelBackGroundColor());
      table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
      table.setSelectionBackground(this.selectedRowColor); 
      table.setBorder(BorderFactory.createLineBorder(Color.black));
      table.setGridColor(NSColor.lowerPaneColor());
      table.setAlignmentY(TOP_ALIGNMENT);
      table.setRowSelectionAllowed(true);
      // Several row ranges can be selected at once, which is why the popup and color actions loop
      // over selectedRows.
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  
      //ListSelectionListener for handling selection on table
      ListSelectionModel rowSelectionModel = table.getSelectionModel();
      // Removing first keeps the shared listener registered once when this runs again on the same
      // table.
      rowSelectionModel.removeListSelectionListener(customListSelectionListener);
      rowSelectionModel.addListSelectionListener(customListSelectionListener);

      TableColumn column = null;
      for (int i = 0; i < table.getColumnCount(); i++)
      {
        column = table.getColumnModel().getColumn(i);
        if (i == 0)           // for color column
        {
          column.setPreferredWidth(40);
        }
        else if (i ==1)           // for scale column
        {
          // Hide scale column when scale is disabled.
          if (!isEnableScale()) {
            // A disabled scale hides the Scale column by pinning all its widths to zero and
            // blocking resizing.
            column.setMinWidth(0);
            column.setPreferredWidth(0);
            column.setResizable(false);
            column.setWidth(0);
            column.setMaxWidth(0);
          }
          else if (rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && rightPane.graphPanel[rightPane.activePanelNumber].isEnableScaleInLowerPane && !isEnableScale()) {
            column.setMinWidth(0);
            column.setPreferredWidth(0);
            column.setResizable(false);
            column.setWidth(0);
            column.setMaxWidth(0);
          }
          else{
            column.setPreferredWidth(100);
          }
        }
        else if (i ==2)           // for graph name column, i == 2
        {
          column.setPreferredWidth(395);
        }

        // Other columns (min, max, avg, std_dev, samples, last, % change) width setup. Check on number of columns
        if(table.getColumnCount() < 13) {
          // Tables under 13 columns give columns 3 to 8 a width of 135; wider tables give every
          // column after the name a width of 115.
          if(i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8) 
             column.setPreferredWidth(135);
        }
        else {
              if(i > 2 && i < table.getColumnCount()) 
                column.setPreferredWidth(115);
        }

        // Every column but the color column gets the alignment renderer; column 0 keeps the Color
        // renderer registered below.
        if (i > 0)
           column.setCellRenderer(new ColorColumnRenderer(NSColor.leftPaneGroupTitleColor()));
      }
    
      // Cells whose column class is Color, the color column, are drawn by RowColorRenderer as a
      // colored line.
      TableCellRenderer rowColorRenderer = new RowColorRenderer(true);
      table.setDefaultRenderer(Color.class,rowColorRenderer);

      //code to create scroll pane
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
 
      // if horizontal scrollbar is appearing, set resize mode off
      if(table.getColumnCount() > 12 )
        table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

      // BorderLayout keeps one component per region, so the new scroll pane takes the center in
      // place of any earlier one.
      add(scrollPane,BorderLayout.CENTER);
      // After adding to the scroll pane the table's parent is the viewport, so the empty space
      // below the rows takes the lower-pane color.
      table.getParent().setBackground(NSColor.lowerPaneColor());// follows table color
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"setTableProperty","","","Exception - ",e);
    }
  }//end of the method
  
  /* Purpose:   Set rightpane object here
   * @param :   rightPane instance
   */
  public void setRightPane(RightPane rp) {
    rightPane = rp;
  }//end of setRightPane()

  /*
   * Purpose: Clear Existing data of table and vector and display new data(if any).
   */
  public synchronized void clearToShowTableData()
  {
    // Refreshes rows on the existing table: clears the vectors, rebuilds the visible series list,
    // then rebuilds rows; nothing happens while percentile data is loading.
    if (Start.isPercentileDataInProgress)
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearToShowTableData","","","Percentile data is not available for current panel");
      return;
    }
    clearVector(); // Clear vectors
    createVectorOfVisibleGraphSeries ();
   
    tableData.clearRowValues();
    tableData.showTableData(showPctColFlag);// % change shown as per flag
  }//end of clearToShowTableData()

  /*
   * Purpose: Clear vector and also clear table. Then re-create the vector and show table data again.
   */
  public synchronized void clearAndShowTableData() 
  {
    // Full rebuild: removes all components, resets the vectors and series list, picks the model
    // for the active panel's type, builds a new JTable on it, applies setTableProperty, adds
    // listeners and refills rows. Skipped while percentile data is loading; exceptions are logged
    // by message only.
    try {
      if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearAndShowTableData","","","Start.isPercentileDataInProgress = "+Start.isPercentileDataInProgress);
      if (Start.isPercentileDataInProgress)
      {
        if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearAndShowTableData","","","Percentile data is not available for current panel");
        return;
      }
      
      // Remove old components
      this.removeAll();
      
      clearVector(); // Clear vectors
      createVectorOfVisibleGraphSeries ();
  
      PanelProperties panelProp = (Start.rightPane.graphPanel[rightPane.activePanelNumber]).getPanelProperties();
      if (rightPane != null && PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
      {
        if(Start.debugLevel > 2) Log.debugLogAlways(className,"clearAndShowTableData","","","Panel "+rightPane.activePanelNumber+" is percentile.");
        // Percentile and slab-count panels get a sorter on their own model and a table with cell
        // and header tooltips.
        percentileModeTable.initColumns();
        sorter = new TableSorter(percentileModeTable,percentileModeTable.columnType);
        setTableToolTip(sorter, true, "Percentile");
      }
      else if (rightPane != null && SlabCountLowerPane.isSlabCount(rightPane.activePanelNumber, Start.debugLevel))
      {
        if(Start.debugLevel > 2) Log.debugLogAlways(className,"clearAndShowTableData","","","Panel "+rightPane.activePanelNumber+" is slabCount.");
        slabCountModeTable.initColumns();
        sorter = new TableSorter(slabCountModeTable, slabCountModeTable.columnType);
        setTableToolTip(sorter, true, "Slabs");
      }
      else if(panelProp.getPanelType() == PanelGraphProperties.GEO_MAP_LAST){
        // Geo-map panels keep the existing sorter and sort it on column 7, Last, or column 5,
        // Average.
        sorter.sortRefreshedGeoMapData(7);
        table = new JTable(sorter);
      } 
      else if(panelProp.getPanelType() == PanelGraphProperties.GEO_MAP_AVG){
        sorter.sortRefreshedGeoMapData(5);
        table = new JTable(sorter);
      } 
      else
      {
        // Normal panels get a new sorter sorted on the remembered column, Average by default.
        sorter = new TableSorter(tableData, columnType);
        // Sort on Average column by default, otherwise on the selected column.
        if (selectedColumnIndex == 5)   
          sorter.sortRefreshedGeoMapData(5);      //Average column of normal panel
        else
          sorter.sortRefreshedGeoMapData(getSelectedColumnIndex());
        table = new JTable(sorter);
      }

      // setTableProperty may itself replace the table when the column layout changes, and it adds
      // the table to this pane in a new scroll pane.
      setTableProperty();  // Fix table column width etc.
      
      // Add mouse listeners to the table
      PopupListener popupListener = new PopupListener();
      table.addMouseListener(popupListener);
      table.addMouseListener(this);
      
      tableData.clearRowValues();
     
      // Rows are rebuilt only when the active panel exists.
      if (Start.rightPane.graphPanel[Start.rightPane.activePanelNumber] != null)
        tableData.showTableData(showPctColFlag);// % change shown as per flag
    }
    catch(Exception ex) {
      Log.errorLog(className,"clearAndShowTableData","","","Exception - "+ex);
    }
  } // end of the method

  /*
   * Purpose: setting TabletoolTip 
   * input    TableSorter
   * output   void
   */
  private void setTableToolTip (TableSorter sorter1, boolean headerToolTip1, final String postFixHeader)
  {
    try
    {
      // Cells from column 3 on show their value as a tooltip. JTable's index conversions return
      // the same index when no RowSorter is installed, so the value is read from the sorter model
      // at the view position.
      table = new JTable(sorter1) 
      {
       //Implement table cell tool tips.           
        @Override
        public String getToolTipText(MouseEvent e){
           String tip = null;
           Point p = e.getPoint();
           int rowIndex = rowAtPoint(p);
           int colIndex = columnAtPoint(p); 
           int realIndexColumn = convertColumnIndexToModel(colIndex);
           int realIndexRow = convertRowIndexToModel(rowIndex);
           Object value =  LowerPane.this.table.getModel().getValueAt(realIndexRow,realIndexColumn);
           if (realIndexColumn >= 3) {
             tip = value.toString();
           }
           return tip;
         }
      };
    
      // Callers passing false get cell tooltips only.
      if (!headerToolTip1) return;
    
      // Implement table header tool tips.
      final JTableHeader header = table.getTableHeader();
      // Header tooltips give the hovered column's name with postFixHeader appended, only for
      // columns from PercentileGraphUtils.PERCENTIL_VALUE_COL_START on; other columns get an empty
      // tooltip.
      final JTableHeader motionHeader = table.getTableHeader();
      motionHeader.addMouseMotionListener(new MouseMotionListener() {
        @Override      
        public void mouseMoved(MouseEvent e) {
          int col = header.getColumnModel().getColumnIndexAtX(e.getX());
          String colName = table.getModel().getColumnName(col);
          if (col >= PercentileGraphUtils.PERCENTIL_VALUE_COL_START) {
            header.setToolTipText(colName + " " + postFixHeader);
          } else {
            header.setToolTipText("");
          }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
        }
      });              
    }
    catch(Exception ex){
      Log.stackTraceLog(className,"setTableToolTip","","","Exception", ex);
    }
  }

  /**
   * Method that clear vector for vecColor, vecScale, vecVisibleGraphSeries
   */

  public void clearVector()
  { 
    // Empties the rows of the percentile and slab-count models and the color, visible-series and
    // scale vectors; the normal rows are cleared separately by clearRowValues.
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"clearVector","","","Method Start. ");
      if(percentileModeTable != null && percentileModeTable.rowValues != null) {
        percentileModeTable.rowValues.clear();
      }
      if(slabCountModeTable != null && slabCountModeTable.rowValues != null){
        slabCountModeTable.rowValues.clear();
      }
      if (vecColor.size() != 0) vecColor.clear();
      if (vecVisibleGraphSeries.size() != 0) vecVisibleGraphSeries.clear();

      if (vecScale.size() != 0) vecScale.clear(); 
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"clearVector","","","Method End. ");
    }
    catch (Exception ex) {
      Log.errorLog(className,"clearVector","","","Exception - "+ex);
    } 
  }

/*
 * Purpose : Get difference data value (average data value - master data value) into percentage.
 */
  private String getDiffDataValInPct(String masterDataVal, String avgVal)
  {
    // Returns the integer percent by which avgVal differs from masterDataVal, truncated toward
    // zero. Example: master 3 and avg 4 give "33", avg 2 gives "-33". With master 0 or below the
    // result is "0" when the values are equal and "100" otherwise; text that does not parse gives
    // "NA".
    double masterDataValue = 0, avgValue = 0;
    int diffDataValInPct = 0; // difference data in percentage 
    String retValue = "";

    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"getDiffDataValInPct","","","Method called. Master data value = "+masterDataVal+", Average data value = "+avgVal);

      masterDataValue = Double.parseDouble(masterDataVal);
      avgValue = Double.parseDouble(avgVal);
      double diffValue = avgValue - masterDataValue;

      if(masterDataValue > 0)
        diffDataValInPct = (int)((diffValue/masterDataValue) * 100);
      else if (diffValue == 0) 
        diffDataValInPct = 0;
      else
        diffDataValInPct = 100;

      retValue = "" + diffDataValInPct;

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"getDiffDataValInPct","","","Diff data value in pecentage = "+retValue);
      return retValue;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDiffDataValInPct", "", "", "Error in calculatin diff data value", ex);
      return "NA";
    }
  }

 /*
  * Creates the vector of time series titles of the non-derived graphs of all displayed panels
  */
  public void createVectorOfVisibleGraphSeries()
  {
    // Appends, for each displayed panel, the time series title of each non-derived graph; derived
    // graphs are skipped. Callers clear the vector first, as clearToShowTableData does through
    // clearVector.
    try
    { 
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"createVectorOfVisibleGraphSeries","","","Method Start. ");
      int i = 0; 
      
      for(i = 0; i < rightPane.numDisplayGraphPanels; i++)
      {
        if(rightPane.graphPanel[i] == null) {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "createVectorOfVisibleGraphSeries", "", "", "rightPane.graphPanel[i] = null.");
          continue;
        }

        PanelGraphProperties [] panelGraphProp = rightPane.graphPanel[i].getPanelGraphProperties();//get all panelProperties array for a panel
        PanelProperties panelProperties = rightPane.graphPanel[i].getPanelProperties();
  
        if((panelProperties) == null)
        {
          Log.errorLog(className,"createVectorOfVisibleGraphSeries","","","panelGraphProp is null.");
          continue;
        }
        
        for(int k=0; k < panelGraphProp.length; k++)
        {
          PanelGraphProperties panelGraphPropLocal = panelGraphProp[k];
          if (panelGraphPropLocal == null)
          {
            Log.errorLog(className,"createVectorOfVisibleGraphSeries","","","panelGraphPropLocal is null.");
            continue;
          }
          GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropLocal.getGraphUniqueKeyDTO();
          if(!panelGraphProp[k].isDerived())
          {

            // Only keys present in the time series map contribute, so a graph missing there never
            // appears in the list.
            if(rightPane.hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
            {
              String panelTimeBasedKey = panelGraphProp[k].getGraphTimeSeriesKey(panelProperties);
              GraphTimeSeries timeSeriesAttr = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, panelTimeBasedKey, panelGraphProp[k].getColor());
              String graphName = timeSeriesAttr.timeSeriesTitle;
              vecVisibleGraphSeries.addElement(graphName);
            }  
          }
          else  
           if(Start.debugLevel > 0) Log.debugLogAlways(className,"createVectorOfVisibleGraphSeries","","","Panel "+i+" is derived");
        }      
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"createVectorOfVisibleGraphSeries","","","Exception - ",ex);
    } 
  }

/**
 * Appends one raw scale per graph of panel graphNum to vecScale, then returns the normalized
 * values from createScaleFactor. A raw scale is the maximum Y of the first series of the graph's
 * dataset; it is 1 when the dataset is missing, the panel is baseline or geo-map, same-scale is
 * on, or the read fails. Any exception is logged and null returned.
 */
public synchronized Vector<Double> setScaleVector(PanelGraphProperties[] arrPanelGraphProperties, int graphNum)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setScaleVector", "", "", "Method Start. ");

     // store scale for each graph 
      double tempScaleValue;
      
     //to check if panel is bar chart
     GraphPanel g1 = rightPane.graphPanel[graphNum];
     PanelProperties panelProperties;       
     panelProperties = rightPane.graphPanel[graphNum].getPanelProperties();
      
      // Bar panels read their category plot; with several graphs a dataset is read only while the
      // plot has at least i + 1 range axes, and blank or dial panels leave the value at 0.0.
      if(panelProperties.isBarChart())
      {    
          for (int i = 0; i < arrPanelGraphProperties.length; i++)
          {
            tempScaleValue = 0.0;
            CategoryPlot plot = g1.chart.getCategoryPlot();
            // A panel with one graph checks the plot's primary dataset and reads dataset[0]; with
            // several, dataset i is read for graph i.
            if (arrPanelGraphProperties.length == 1) // For first graph in panel
            {
              if (plot.getDataset() == null)
              {
                tempScaleValue = 1;
              }
              else
              {
                // when same scale is enabled then scale will be same for all the graph.
                // Same scale is disabled for blank panel, pie chart, baseline tracking
                try
                {
                    if(rightPane.graphPanel[graphNum].getPanelProperties().isFlagBaselineTracking())
                      tempScaleValue = 1;
                   else if (rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==PanelGraphProperties.GEO_MAP_AVG || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==PanelGraphProperties.GEO_MAP_LAST)
                        tempScaleValue = 1;
                   else if (rightPane.graphPanel[graphNum].isSameScale)
                      tempScaleValue = 1;
                  else
                   tempScaleValue = ((TimeSeries)rightPane.graphPanel[graphNum].dataset[0].getSeries().get(0)).getMaxY();
                }
                catch (Exception ex)
                {
                  tempScaleValue = 1;
                }
              }
            }
            else // For more than one graph in panel
            {  
                if (plot.getDataset(i) == null)
                {
                     tempScaleValue = 1;
                 }   
                 else
                 {
                     try
                     {
                        // when same scale is enabled then scale will be same for all the graph.
                        // Same scale is disabled for blank panel, pie chart, baseline tracking
                       if (!rightPane.graphPanel[graphNum].getPanelProperties().isBlankPanel())
                       {
                           if (!(rightPane.graphPanel[graphNum].getPanelProperties().isDialGraph()))
                           {
                               if(rightPane.graphPanel[graphNum].getPanelProperties().isFlagBaselineTracking())
                                   tempScaleValue = 1;
                                else if (rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==PanelGraphProperties.GEO_MAP_AVG || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==PanelGraphProperties.GEO_MAP_LAST)
                                    tempScaleValue = 1;
                                else if (rightPane.graphPanel[graphNum].isSameScale)
                                    tempScaleValue = 1;
                                else if(plot.getRangeAxisCount()>=(i+1))
                                {
                                    tempScaleValue = ((TimeSeries)rightPane.graphPanel[graphNum].dataset[i].getSeries().get(0)).getMaxY();
                                }
                                else
                                {
                                    tempScaleValue = 1;
                                }
                           } 
                       }
                    }
                    catch (Exception ex)
                    {
                      tempScaleValue = 1;
                    }
                 }
            }
            vecScale.add(tempScaleValue);
          }   
      }
      else
      {
          for (int i = 0; i < arrPanelGraphProperties.length; i++)
          {
            tempScaleValue = 0.0;
            XYPlot plot = g1.xyplot;
            if (arrPanelGraphProperties.length == 1) // For first graph in panel
            {
              if (plot.getDataset() == null)
              {
                tempScaleValue = 1;
              }
              else
              {
                // when same scale is enabled then scale will be same for all the graph.
                // Same scale is disabled for blank panel, pie chart, baseline tracking
                try
                {
                   // Dial panels keep 0.0 as raw scale here.
                   if (!panelProperties.isDialGraph())
                   {  
                       if(panelProperties.isFlagBaselineTracking())
                           tempScaleValue = 1;
                       else if (panelProperties.getPanelType()==PanelGraphProperties.GEO_MAP_AVG || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==PanelGraphProperties.GEO_MAP_LAST)
                           tempScaleValue = 1;
                       else if (g1.isSameScale)
                           tempScaleValue = 1;
                       else
                           tempScaleValue = ((TimeSeries)g1.dataset[0].getSeries().get(0)).getMaxY();
                 
                    }
                }
                catch (Exception ex)
                {
                  tempScaleValue = 1;
                }
              }
            }
            else // For more than one graph in panel
            {  
                if (plot.getDataset(i) == null)
                {
                     tempScaleValue = 1;
                 }   
                 else
                 {
                     try
                     {
                        // when same scale is enabled then scale will be same for all the graph.
                        // Same scale is disabled for blank panel, pie chart, baseline tracking
                        if (!panelProperties.isDialGraph())
                        {
                           if(panelProperties.isFlagBaselineTracking())
                               tempScaleValue= 1;
                           else if (panelProperties.getPanelType()==PanelGraphProperties.GEO_MAP_AVG || panelProperties.getPanelType()==PanelGraphProperties.GEO_MAP_LAST)
                               tempScaleValue = 1;
                           else if (g1.isSameScale)
                               tempScaleValue = 1;
                          else
                               tempScaleValue = ((TimeSeries)g1.dataset[i].getSeries().get(0)).getMaxY();
                         }
                    }
                    catch (Exception ex)
                    {
                      tempScaleValue = 1;
                    }
                 }
            }

            if (Start.debugLevel > 0) Log.debugLogAlways(className, "setScaleVector","","","tempScaleValue = " + tempScaleValue);
            vecScale.add(tempScaleValue);
          }   
      }

      // for baseline tracking
      if (!panelProperties.isBlankPanel() && 
          !panelProperties.isDialGraph())
       {
          // Baseline panels that are not blank or dial get one extra entry of 1.0 after the
          // per-graph entries.
          if (panelProperties.isFlagBaselineTracking()) vecScale.add(1.0); 
       }
       if (Start.debugLevel > 0) Log.debugLogAlways(className, "setScaleVector", "", "", "Method End. ");
      
       return createScaleFactor(graphNum);
    }
     catch (Exception ex)
     {
       Log.errorLog(className, "setScaleVector", "", "", "Exception - " + ex);
       return null;
     }
  }

  private Vector<Double> createScaleFactor(int graphPanelNum)
  {
    // Divides every entry of vecScale by one chosen maximum, writes the results back and returns
    // them in a new vector. With arrange-selected on, the maximum is the selected graph's entry,
    // or notHiddenGraphIndex's entry when the current graph is hidden; otherwise it is the largest
    // entry. Example: [50, 200, 100] with the largest entry gives [0.25, 1.0, 0.5]; with graph 0
    // selected, [50, 200] gives [1.0, 4.0].
    Vector<Double> scaleValue = new Vector<Double>();
    try
    {    
        GraphPanel g = rightPane.graphPanel[graphPanelNum];
        boolean isArrangeSelectedGraphEnable = g.isArrangeSelectedGraphEnable;
        int index = g.curSelectedGraphIndex;
        int notHiddenGraphIndex = g.notHiddenGraphIndex;
        int selectedGraphIndexForScale = g.selectedGraphIndexForScale;
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScaleFactor", "", "","Method Start. graphPanelNum = " + graphPanelNum + 
           ", isArrangeSelectedGraphEnable = " + isArrangeSelectedGraphEnable +
           ", index = " + index + 
           ", notHiddenGraphIndex = " + notHiddenGraphIndex +
           ", selectedGraphIndexForScale = " + selectedGraphIndexForScale
           );

        double maxScaleValue = 0.0;
        Vector<Double> tempScaleV = new Vector<Double>(vecScale);

        if (isArrangeSelectedGraphEnable)
        {
          try
          {
            if ((g.menuItemFlagArr != null) && (index < g.menuItemFlagArr.length) && g.menuItemFlagArr[index].equals("hideSelected")) 
              maxScaleValue = tempScaleV.get(notHiddenGraphIndex).doubleValue();
            else if (selectedGraphIndexForScale < tempScaleV.size())
                maxScaleValue = tempScaleV.get(selectedGraphIndexForScale).doubleValue();
          }
          catch (Exception ex){Log.stackTraceLog(className, "createScaleFactor", "", "", "Exception - ", ex);}
        }
        else
        {
          int tempIndex = 0;
          try
          {
            // Collections.max throws on an empty vector; the error is logged and index 0 is tried,
            // whose get then fails into the outer catch with vecScale left as it was.
            tempIndex = tempScaleV.indexOf(Collections.max(tempScaleV));
          }
          catch (Exception e)
          {
            Log.errorLog(className, "createScaleFactor", "", "", "tempIndex is 0.");
          }

          maxScaleValue = tempScaleV.get(tempIndex).doubleValue();
        }

        // When the selected graph's entry is the value 5.0E-9 the remembered maximum is used
        // instead; any other value becomes the remembered maximum.
        if (selectedGraphIndexForScale < tempScaleV.size()) {
            if (!(tempScaleV.get(selectedGraphIndexForScale).toString().equals("5.0E-9")))
                preScaleValue = maxScaleValue;
            if (tempScaleV.get(selectedGraphIndexForScale).toString().equals("5.0E-9"))
                maxScaleValue = preScaleValue;
        }
        
        // vecScale is rebuilt from the copy taken at entry, so its length does not change.
        vecScale.clear();
        for (int i = 0; i < tempScaleV.size(); i++)
        {
          double value = tempScaleV.get(i).doubleValue();
            // A zero maximum divides by 0.5 instead, so every entry is doubled.
            if (maxScaleValue != 0.0) {
                vecScale.add((value/maxScaleValue));  
                scaleValue.add((value/maxScaleValue));
            }
            else {
                vecScale.add((value/0.5));
                scaleValue.add((value/0.5));
            }
        }

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScaleFactor", "", "","Method End. ");
    }
    catch (Exception ex){Log.stackTraceLog(className, "createScaleFactor", "", "", "Exception - ", ex);}
    return scaleValue;
  }

  /**
   * One row of the statistics table; getters are named after columns and every statistic is stored
   * as text. The Double constructors format with "%.3f", the String ones keep the text given.
   * Ten-argument constructors leave the percent change null, and eleven-argument ones delegate and
   * then set it.
   */
  public class ModelData
  { 
	private LowerPaneTableData lowerPaneTableData;
    public void setLowerPaneTableData(LowerPaneTableData lowerpanetabledata1) { this.lowerPaneTableData = lowerpanetabledata1; }
	public LowerPaneTableData getLowerPaneTableData() { return lowerPaneTableData; }
	private Color     m_GraphColor;
	public  Color GraphColor_Col() 
    { return m_GraphColor; }
    public  void setGraphColor_Col(Color GraphColor_Col) 
    { this.m_GraphColor = GraphColor_Col; }

	private String     m_Scale;
	public  String GraphScale_Col() 
    { return m_Scale; }
    public  void GraphScale_Col(String GraphScale_Col) 
    { this.m_Scale = GraphScale_Col; }

    /**
     * True when Double.parseDouble accepts the text; the constructors use it to reformat a numeric
     * scale to three decimals while keeping text such as "NA".
     */
    public boolean isNumValidation(String str)  
    {  
      boolean bValueIsValid = true;
      try  
      { 
        Double.parseDouble(str);  
      }  
      catch(NumberFormatException e)  
      {  
        bValueIsValid = false;  
      }  
      return bValueIsValid;  
    }
    
    private String     m_GraphName;
    public  String GraphName_Col() 
    { return m_GraphName; }
    public  void setGraphName_Col(String GraphName_Col) 
    { this.m_GraphName = GraphName_Col; }

    private String     m_Minimum;
    public  String Minimum_Col() 
    { return m_Minimum; }
    public  void setMinimum_Col(String Minimum_Col) 
    { this.m_Minimum = Minimum_Col; }

    private String     m_Maximum;
    public  String Maximum_Col() 
    { return m_Maximum; }
    public  void setMaximum_Col(String Maximum_Col) 
    { this.m_Maximum = Maximum_Col; }

    private String     m_Average;
    public  String Average_Col() 
    { return m_Average; }
    public  void setAverage_Col(String Average_Col) 
    { this.m_Average = Average_Col; }

    private String     m_StdDev;
    public  String STD_DEV() 
    { return m_StdDev; }
    public  void setSTD_DEV(String Std_Dev) 
    { this.m_StdDev = Std_Dev; }

    private String     m_Last;
    public  String Last_Col() 
    { return m_Last; }
    public  void setLast_Col(String Last_Col) 
    { this.m_Last = Last_Col; }

    private String     m_count;
    public  String Count_Col() 
    { return m_count; }
	
	private String     m_pctChange;
    public  String PctChange_Col() 
    { return m_pctChange; }
    public  void setPctChange_Col(String PctChange_Col) 
    { this.m_pctChange = PctChange_Col; }
	
    public  void setCount_Col(String Count_Col) 
    { this.m_count = Count_Col; }

    public ModelData() { } //Empty constructor 

    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
                     String GraphName_Col, String Minimum_Col,
                     String Maximum_Col, String Average_Col,
                     String Std_Dev, String Last_Col,
                     String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
      // Delegates to the all-String constructor; the other eleven-argument constructors pick the
      // ten-argument overload whose parameter types match theirs.
      this(GraphColor_Col, GraphScale_Col, GraphName_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
	  this.m_pctChange = PctChange_Col;
	}
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String GraphName_Col, Double Minimum_Col,
        Double Maximum_Col, Double Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, GraphName_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String GraphName_Col, Double Minimum_Col,
        Double Maximum_Col, String Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, GraphName_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String GraphName_Col, String Minimum_Col,
        String Maximum_Col, Double Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, GraphName_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
                     String GraphName_Col_arg, String Minimum_Col_arg,
                     String Maximum_Col_arg, Double Average_Col_arg,
                     Double Std_Dev_arg, Double Last_Col_arg,
                     String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
      this.lowerPaneTableData = lwtabledata2;
      m_GraphColor = GraphColor_Col_arg;
      // Example: scale "0.5" is stored as "0.500", and "NA" stays "NA".
      if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
      } else
        m_Scale = GraphScale_Col_arg;
       
      m_GraphName = GraphName_Col_arg;
      m_Minimum=Minimum_Col_arg;
      m_Maximum=Maximum_Col_arg;
      // Average, deviation and last become three-decimal text, so 2.5 shows as "2.500" with no
      // comma grouping.
      m_Average = String.format("%.3f",Average_Col_arg);
      m_StdDev =String.format("%.3f", Std_Dev_arg);
      m_Last = String.format("%.3f",Last_Col_arg);
      m_count=Count_Col_arg;
    }
    
    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
            String GraphName_Col_arg , Double Minimum_Col_arg,
            Double Maximum_Col_arg, Double Average_Col_arg,
            Double Std_Dev_arg, Double Last_Col_arg,
            String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
        this.lowerPaneTableData = lwtabledata2;
        m_GraphColor = GraphColor_Col_arg;
        if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
        } else
          m_Scale = GraphScale_Col_arg;
        m_GraphName = GraphName_Col_arg;
        m_Minimum=String.format("%.3f",Minimum_Col_arg);
        m_Maximum=String.format("%.3f",Maximum_Col_arg);
        m_Average = String.format("%.3f",Average_Col_arg);
        m_StdDev =String.format("%.3f", Std_Dev_arg);
        m_Last = String.format("%.3f",Last_Col_arg);
        m_count=Count_Col_arg;
    }

    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
            String GraphName_Col_arg , Double Minimum_Col_arg,
            Double Maximum_Col_arg, String Average_Col_arg,
            Double Std_Dev_arg, Double Last_Col_arg,
            String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
        this.lowerPaneTableData = lwtabledata2;
        m_GraphColor = GraphColor_Col_arg;
        if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
        } else
          m_Scale = GraphScale_Col_arg;
        m_GraphName = GraphName_Col_arg;
        m_Minimum=String.format("%.3f",Minimum_Col_arg);
        m_Maximum=String.format("%.3f",Maximum_Col_arg);
        m_Average = Average_Col_arg;
        m_StdDev =String.format("%.3f", Std_Dev_arg);
        m_Last = String.format("%.3f",Last_Col_arg);
        m_count=Count_Col_arg;
    }

 public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
                     String GraphName_Col_arg, String Minimum_Col_arg,
                     String Maximum_Col_arg, String Average_Col_arg,
                     String Std_Dev_arg, String Last_Col_arg,
                     String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
      this.lowerPaneTableData = lwtabledata2;
      m_GraphColor = GraphColor_Col_arg;
      if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
      } else
        m_Scale = GraphScale_Col_arg;
      m_GraphName = GraphName_Col_arg;
      m_Minimum=Minimum_Col_arg;
      m_Maximum=Maximum_Col_arg;
      m_Average=Average_Col_arg;
      m_StdDev=Std_Dev_arg;
      m_Last=Last_Col_arg;
      m_count=Count_Col_arg;
    }
  }

  /**
   * Draws the color cell. One instance renders every color cell, and getTableCellRendererComponent
   * stores the cell's value, row and graph lookups in these fields just before Swing paints it.
   * paintComponent draws a 6-pixel line in the row's color, or a 5-pixel dashed line when the
   * graph name ends with "Baseline"; a graph marked hidden or show-only-selected gets "HIDDEN" or
   * "SELECTED" text instead.
   */
  public class RowColorRenderer extends JLabel
                                implements TableCellRenderer 
  {  
     boolean    isBordered = true;
     Line2D     line       = null;
     Object     value      = null;
     Border     unselectedBorder = null;
     Border     selectedBorder = null;
     int        checkIndexIs   = -1;
     GraphUniqueKeyDTO       selectedGraphIndex = null;
     Object     graphName      = "";
     int        row         = -1;
     public     RowColorRenderer(boolean isBordered) 
     {
       this.isBordered = isBordered;
       setOpaque(true);
     }
  
     protected void paintComponent(Graphics g) 
     {
       Graphics2D g2 = (Graphics2D)g;
       if(selectedGraphIndex != null) {
         if (!RightPane.detailPanelFlag.equals("displayGraphs")){
             if(!rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && this.checkIndexIs < rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length){
                 PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
                 if (checkIndexIs > -1 && panelGraphProperties[checkIndexIs].isSeriesVisible()) {
                    this.setBackground(Color.WHITE);
                    this.setBorder(BorderFactory.createLoweredBevelBorder());
                    g2.setFont(NSColor.mediumFont());
                    g2.drawString("HIDDEN", 10, 10);
                    return;
                } else {
                    if(checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr[checkIndexIs].equals("showOnlySelected")){
                        this.setBackground(Color.WHITE);
                        this.setBorder(BorderFactory.createLoweredBevelBorder());
                        g2.setFont(NSColor.mediumFont());
                        g2.drawString("SELECTED", 10, 10);
                        return;
                    }
                }
             }
         }
         else {
             for(int i=0; i< rightPane.numDisplayGraphPanels; i++){
                 this.checkIndexIs = getIndexValFrmTabForGivenPanel(this.row, i);
                 if(!rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() && this.checkIndexIs < rightPane.graphPanel[i].menuItemFlagArr.length){
                     PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
                     // In the displayGraphs view the index is recomputed per panel; the hidden
                     // check reads the active panel's menu flags at that index, while the selected
                     // check reads panel i's.
                     if (checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length > checkIndexIs && 
                             (rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr[checkIndexIs].equals("hideSelected") || panelGraphProperties[checkIndexIs].isSeriesVisible())) {
                         this.setBackground(Color.WHITE);
                         this.setBorder(BorderFactory.createLoweredBevelBorder());
                         g2.setFont(NSColor.mediumFont());
                         g2.drawString("HIDDEN", 10, 10);
                         return;
                     }
                     else if (checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length > checkIndexIs && rightPane.graphPanel[i].menuItemFlagArr[checkIndexIs].equals("showOnlySelected")) {
                         this.setBackground(Color.WHITE);
                         this.setBorder(BorderFactory.createLoweredBevelBorder());
                         g2.setFont(NSColor.mediumFont());
                         g2.drawString("SELECTED", 10, 10);
                         return;   
                     }
                 }
             }
         }
       }
       if(!graphName.toString().endsWith("Baseline")) {
         g2.setStroke(new BasicStroke((float)6));
       } else  {
           float dash[] = {3.0f, 1.0f}; 
         g2.setStroke(new BasicStroke(5, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, dash, 0));
       } 
       if(value instanceof Color) {
         g2.setColor((Color) value);
       }
       g2.draw(line);
     }   
     public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
     {
       // Captures cell state for paintComponent and picks a matte border in the selection or table
       // background color; each call runs the caption lookups, which scan all displayed panels.
       this.value = value;
       this.row = row;
       // The swatch line runs from x 5 to x 100 at y 7 of the cell.
       line = new Line2D.Double(5, 7, 100, 7);
       // Column 2 holds the graph name. It is read through the table so paintComponent can test it
       // for the Baseline suffix.
       graphName = table.getValueAt(row, 2);
       setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
       checkIndexIs = getIndexValFrmTab(row);
       selectedGraphIndex = getIndexValFrmAllTab(row);
       if(isSelected) 
       {
         if (selectedBorder == null) 
         {
           selectedBorder = BorderFactory.createMatteBorder(4,5,4,5,table.getSelectionBackground());
         }
         setBorder(selectedBorder);
       } 
       else 
       {
         if (unselectedBorder == null) 
         {
           unselectedBorder = BorderFactory.createMatteBorder(5,5,5,5,table.getBackground());
         }
         setBorder(unselectedBorder);
       }
       // In the all-graphs view a row whose graph name is not among the visible series gets a
       // white background and "Not Visible" text.
       if(!vecVisibleGraphSeries.contains(table.getValueAt(row, 2)) && RightPane.detailPanelFlag.equals("allGraphs")) //series not visible in the all-graphs view
       {
           setBackground(Color.WHITE);
           setText("Not Visible");
       }
       return this;
     }     
  }

  /**
   * Menu for picking a series color.
   */
  class ColorMenu extends JMenu 
  {
    /**
     * Swatch borders: unselected is a lowered bevel, selected a red outline, and hover or press a
     * blue outline.
     */
    protected Border unselectedBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, getBackground()), new BevelBorder(BevelBorder.LOWERED, Color.white, Color.gray));
    protected Border selectedBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, Color.red), new MatteBorder(1, 1, 1, 1, getBackground()));
    protected Border activeBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, Color.blue), new MatteBorder(1, 1, 1, 1, getBackground()));

    /**
     * Maps each palette color to its swatch so setColor can find it; Color equality compares the
     * color value, so equal colors share one entry.
     */
    protected Hashtable<Color,ColorPane> paneTable;
    protected ColorPane colorPane;

    public ColorMenu(String name)
    {
      // Lays out the ten palette swatches in two columns, then a separator and a "Custom" item
      // that opens a color chooser.
      super(name);

      JPanel pp = new JPanel();
      pp.setBorder(new EmptyBorder(5, 5, 5, 5));
      pp.setLayout(new GridLayout(0, 2));
      paneTable = new Hashtable<Color,ColorPane>();
      for (int k = 0; k < r.length; k++) 
      {
        Color c = new Color(r[k], g[k], b[k]);
        ColorPane pn = new ColorPane(c);
        pp.add(pn);
        paneTable.put(c, pn);
      }
      JMenuItem mi = new JMenuItem("Custom");
      mi.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent evt) 
        {
          // A cancelled chooser returns null and changes nothing. Otherwise each selected row is
          // recolored: in baseline tracking row 1 with "-" in its caption recolors the matching
          // compare entries and row 0 sets the current run's color; slab-count panels repaint
          // series 0 and same-named graphs; other rows follow the key, derived or baseline-color
          // paths of the palette action. Every row's swatch cell is then set.
          Color customColor = JColorChooser.showDialog(null, "Change Color", Color.BLUE);
          
          if (customColor != null) 
          {
            selectedColor = customColor; 
            String key=null;
            
            for(int index=0; index < selectedRows.length; index++)  //- Traversing selected rows.
            {
              //work for Baseline tracking..
              if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && selectedRows[index] == 1)
              {
                if(table.getValueAt(selectedRows[index], 2).toString().split("-").length > 1)
                {
                  key = ""; 
                  String [] checkArry = table.getValueAt(selectedRows[index], 2).toString().split("-");
                  if(checkArry != null && checkArry.length > 1)
                    key = checkArry[checkArry.length - 1];
                  
                  //working for current BSLN Tracking panel
                  setBaselineColor(key,rightPane.baselineTracking.getCompareInfoObject(),selectedColor);
                  for(int i=0; i<rightPane.getGraphPanelNum(); i++)
                  {
                    if(rightPane.graphPanel[i] != null)
                      setBaselineColor(key,rightPane.graphPanel[i].getPanelProperties().getCompareInfoObject(),selectedColor);
                  }  
                  
                  table.setValueAt(selectedColor, selectedRows[index], 0);
                }
                else // to set TestRun Line color
                {  
                  Start.currentTRLineColor = selectedColor;
                }
                vecColor.add(selectedColor);

              } 
              else if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount())
              {
                
                try
                {
                  // Slab-count panels paint series 0 of the bar renderer, whichever row was
                  // chosen.
                  CategoryPlot plot = (CategoryPlot)  rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot();
                  
                  BarRenderer barRenderer = (BarRenderer) plot.getRenderer();
                  barRenderer.setSeriesPaint(0,selectedColor);
                 
                  key = table.getValueAt(selectedRows[index], 2).toString(); 
                 
                  changeColorForPanel(selectedColor, key); 
                } catch (Exception ex){
                  Log.stackTraceLog(className, "ColorMenu : inner class", "", "", "Exception - ", ex);
                }
              }
              else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && selectedRows[index] == 0)
              {  
                Start.currentTRLineColor = selectedColor;
                if(vecColor.size() > 0)
                {
                  // Row 0 of a baseline table is the current run, so its color becomes vecColor
                  // entry 0.
                  vecColor.set(0, Start.currentTRLineColor);
                }
                else if(vecColor.size() == 0)
                {
                  vecColor.add(Start.currentTRLineColor);
                }
              }
              else
              {  
                customgraphUniqueKeyDTO = getIndexValFrmAllTab(selectedRows[index]);
                
                if (customgraphUniqueKeyDTO != null) 
                {
                  
                  PanelGraphProperties panelGraphProp = new PanelGraphProperties();
                  panelGraphProp.setGraphUniqueKeyDTO(customgraphUniqueKeyDTO);
                  
                  // Only a series present in the time series map gets the new line color; the
                  // name-based update and the change record below happen either way.
                  if(rightPane.isSeriesAvailableInMap(customgraphUniqueKeyDTO,panelGraphProp.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties())))
                  {
                    String graphKey = panelGraphProp.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties());
                    rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(customgraphUniqueKeyDTO,graphKey,panelGraphProp.getColor()).setLineColor(selectedColor);
                  }
                  
                  key = table.getValueAt(selectedRows[index], 2).toString();
                  changeColorForPanel(selectedColor, key);
                  
                  rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(customgraphUniqueKeyDTO, false);
                  String vectorName = customgraphUniqueKeyDTO.getVectorName();
                      
                  // Stored as "COLOR|group|graph|vector|R,G,B", the same format the palette action
                  // records.
                  String colorVal = "COLOR|"+customgraphUniqueKeyDTO.getGroupId()+"|"+customgraphUniqueKeyDTO.getGraphId()+"|"+vectorName+"|"+selectedColor.getRed()+","+selectedColor.getGreen()+","+selectedColor.getBlue();
                  rightPane.changedGraphColors.put(customgraphUniqueKeyDTO, colorVal);
                      
                } 
                else 
                {
                   try{
                    if(rightPane.graphPanel[rightPane.activePanelNumber].isDerivedPresentAtPanel()) 
                    {//For derived graph
                      int dGraphOrder = getDerivedGraphIndexValFrmAllTab(selectedRows[index],rightPane.activePanelNumber);
                      if (dGraphOrder == -1) {
                        continue; //not a derived graph, skip this row
                      }
                      // Plain XY line panels paint series 0 of the derived graph's own renderer;
                      // area panels paint series dGraphOrder of their shared renderer; category
                      // and pie panels also update the vecColor slot as in the palette action.
                      if (!(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == PanelGraphProperties.AREA_GRAPH)) 
                      {  
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer(dGraphOrder).setSeriesPaint(0, selectedColor);
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == PanelGraphProperties.AREA_GRAPH){
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(dGraphOrder, selectedColor);  
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart()){
                        CategoryPlot plt = rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot();
                        ((BarRenderer)plt.getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()){
                        ((StackedAreaRenderer)rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()){
                        ((StackedBarRenderer)rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()){
                        ((PiePlot)rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot())
                            .setSectionPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else{
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      key = table.getValueAt(selectedRows[index], 2).toString(); 
                      changeColorForPanel(selectedColor, key);
                    }else {                                                    // not a derived graph: set the baseline line color
                      // Rows with no key on a panel without derived graphs set the shared baseline
                      // color and vecColor entry 1.
                      Start.baseLineColor = selectedColor; 
                      if(vecColor.size() > 1)
                      {
                        vecColor.set(1, Start.baseLineColor);
                      }
                      else if(vecColor.size() == 1)
                      {
                        vecColor.add(Start.baseLineColor);
                      }
                    }
                  }catch(Exception ed){Log.stackTraceLog(className,"setPopupMenu","","","Exception - ",ed);}
                  
                }
              }
     
              // As in the palette action, a profile whose label does not start with "_" gets its
              // update button enabled.
              if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
                Start.enableProfileUpdateBtn();
              }
              table.setValueAt(selectedColor, selectedRows[index], 0);
            }

            // When a key has been resolved in this or an earlier use, colors are re-applied on all
            // panels for it.
            if(customgraphUniqueKeyDTO != null)
              resetSeriesColorsOnAllGraphPanels(customgraphUniqueKeyDTO); 
            
            // Both panes repaint once after all rows are handled.
            rightPane.repaintLowerAndRightPanels();
            repaint();
            rightPane.repaint();
          }
        }
      });

      add(pp);
      addSeparator();
      add(mi);
      
      
    }
    
    public void setColor(Color color) 
    {
      // Marks the swatch of the given color as selected and clears the previous one; a color
      // without a swatch leaves the selection unchanged.
      Object obj = paneTable.get(color);
      if(obj == null)
        return;
      if(colorPane!=null)
        colorPane.setSelected(false);
      colorPane = (ColorPane)obj;
      colorPane.setSelected(true);
    }
    
    public Color getColor() 
    {
      // Null until a swatch has been chosen.
      if(colorPane == null)
        return null;
      return colorPane.getColor();
    }
    
    public void doSelection()
    {
      // Fires an action event on the menu itself, which runs the listeners added with
      // addActionListener, such as the palette action built in setPopupMenu.
      ColorMenu.this.fireActionPerformed(new ActionEvent(ColorMenu.this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
    }
    
    class ColorPane extends JPanel implements MouseListener
    {

      protected Color color;
      protected boolean isSelected;

      /**
       * A 15 by 15 swatch whose tooltip gives its RGB values.
       */
      public ColorPane(Color c)
      {
        color = c;
        setBackground(c);
        setBorder(unselectedBorder);
        setToolTipText("R "+c.getRed()+", G "+c.getGreen()+", B "+c.getBlue());
        addMouseListener(this);
      }

      public Color getColor()
      {
        return color;
      }

      public Dimension getPreferredSize()
      {
        // Minimum and maximum sizes return the same 15 by 15, so the grid keeps each swatch at
        // that size.
        return new Dimension(15, 15);
      }

      public Dimension getMaximumSize()
      {
        return getPreferredSize();
      }

      public Dimension getMinimumSize()
      {
        return getPreferredSize();
      }

      public void setSelected(boolean selected)
      {
        // Selection only switches the border; mouseExited restores whichever border matches the
        // selection state.
        isSelected = selected;
        if(isSelected)
          setBorder(selectedBorder);
        else 
          setBorder(unselectedBorder);
      }

      public boolean isSelected()
      {
        return isSelected;
      }

      public void mousePressed(MouseEvent e) {}
      public void mouseClicked(MouseEvent e)
      {
        setBorder(activeBorder);
      }
      public void mouseReleased(MouseEvent e)
      {
        // Releasing the mouse selects this swatch, closes the open menus and then fires the menu's
        // action, so getColor returns this color inside the action.
        ColorMenu.this.setColor(color);
        MenuSelectionManager.defaultManager().clearSelectedPath();
        doSelection();
      }
      public void mouseEntered(MouseEvent e)
      {
        setBorder(activeBorder);
      }
      public void mouseExited(MouseEvent e)
      {
        if(isSelected)
          setBorder(selectedBorder);
        else
          setBorder(unselectedBorder);
      }
    }
  } 
  
  @Override
  public void mouseClicked(MouseEvent e) 
  {
    // Handles clicks on the table; a click on the same row as before does nothing. With at most
    // one row selected on a panel that is not a dial graph, a selected series and the adjust-scale
    // item on, each dataset is mapped to the range axis of the selected graph; area, dial and
    // meter panels are left out. The series highlight is then cleared.
    int selectedRowCount = table.getSelectedRows().length;
    int row = table.getSelectedRow();
    String graphKey = null;
    
    /**
     * Checking if the current row index equals to the previous row index.
     * This check is required because same row is notified multiple times.
     */
    if (preSelectedRowIndex == row) {
      return;
    }
    preSelectedRowIndex = row;
    
    GraphPanel gp = Start.rightPane.graphPanel[rightPane.activePanelNumber];
    
    if (selectedRowCount == 1 || selectedRowCount == 0) {
      if (!(gp.getPanelProperties().isDialGraph())) {
        if (!gp.vecSelectedRowIndex.isEmpty()) {
          if((gp.getPanelProperties().getPanelType()==PanelGraphProperties.AREA_GRAPH)||gp.getPanelProperties().isDial()|| gp.getPanelProperties().isMeter())
          {
          }else{
          if (gp.graphPanelMenu.AdjustScalePerSelectedGraphMenuOn.isSelected()) {
            //get legend title of selected graph (seriesKey)
            if (Start.lowerPane.isEnableScale() || !gp.isEnableScaleInLowerPane) {
              // The first element of vecSelectedRowIndex is read as the selected series key.
              graphKey = (String) gp.vecSelectedRowIndex.elementAt(0);
              Log.debugLogAlways(className, "", "", "Mouse clicked.", "Scaling is On.");
              //traversing through all series to map dataseries to selected range axis
              for (int i = 0; i < gp.getPanelGraphProperties().length; i++) {
                if (gp.getXYPlot().getDataset(i) != null) {
                  //if series key of xyDataser equal to series key of selected graph then store index of selected graph
                  if (gp.getXYPlot().getDataset(i).getSeriesKey(0).toString().equals(graphKey)) {
                    gp.selectedGraphIndexForScale = i;
                  }
                  //map xydataset to selected graph range axis
                  //Now selected series will become visible in graph panel.
                  gp.getXYPlot().mapDatasetToRangeAxis(i, gp.selectedGraphIndexForScale);
                  //if scale is on and adjust scale menu item is select one time then it should be same every time.
                  gp.isArrangeSelectedGraphEnable = true;
                  Start.rightPane.repaintLowerAndRightPanels();
                }
              }
            }
          }
         }
        }
      }
    }
    
    /**
     * De-select the series in Graph Panel.
     */
    gp.onGraphSeriesDeselection();
  }

  public void mouseReleased(MouseEvent e) {}

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e)
  {
    // Clears the highlighted series before the press selects a row and possibly opens the popup.
    rightPane.graphPanel[rightPane.activePanelNumber].onGraphSeriesDeselection();
    showPopUpInMousePressAndRelease(e);
  }

  private void showPopup(MouseEvent e)
  {
    // Rebuilds the menu, then disables items by panel type; the first matching case wins. Geo-map
    // and tabular panels keep only description and download; dial and meter panels lose hide, show
    // and color; derived and dial-graph panels lose the hide and show items; baseline and dual 4/5
    // panels keep download and color; dual type 3 also keeps description.
    if (Start.debugLevel > 0)Log.debugLogAlways(className, "showPopup", "", "", "Method Called.");
    this.setPopupMenu();
    GraphPanel gp = rightPane.graphPanel[rightPane.activePanelNumber];
    PanelProperties panelProperties = gp.getPanelProperties();
    if (panelProperties.getPanelType() == PanelGraphProperties.GEO_MAP_AVG || panelProperties.getPanelType() == PanelGraphProperties.TABULAR_GRAPH ||  panelProperties.getPanelType() == PanelGraphProperties.GEO_MAP_LAST) 
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
      cm.setEnabled(false);
    }
    else if(panelProperties.isDial() || panelProperties.isMeter())
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      cm.setEnabled(false); 
    }
    else if (gp.isDerivedPresentAtPanel()) 
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
    }
    else if (panelProperties.isBlankPanel()) {
      // Nothing to change for a blank panel
    }
    else if (panelProperties.isFlagBaselineTracking())//for baseline graphs
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      showDescription.setEnabled(false);
      removeGraph.setEnabled(false);
     if(panelProperties.isBar()) 
         cm.setEnabled(true); 
    }
    else if(panelProperties.isDialGraph() || panelProperties.isDialFromDerived())
    {
        hideSelected.setEnabled(false);
        showOnlySelected.setEnabled(false);
        showAll.setEnabled(false);
    }
    else if (panelProperties.getDualGraphType() == 4 || panelProperties.getDualGraphType() == 5)
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
      showDescription.setEnabled(false);
    }
    else if (panelProperties.getDualGraphType() == 3)
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
    }
	else
	{
	hideSelected.setEnabled(true);
	showOnlySelected.setEnabled(true);
	showAll.setEnabled(true);
	removeGraph.setEnabled(true);
	showDescription.setEnabled(true);
	}
    // The menu opens only on a meta-down, that is right-button, event.
    if(e.isMetaDown())
    	popupMenu.show(e.getComponent(), e.getX(), e.getY());
  }

  public void showPopUpInMousePressAndRelease(MouseEvent e)
  {
	  try {
		  // With at most one row selected, the press first selects the row under the mouse; a
		  // press outside all rows makes setRowSelectionInterval throw for index -1 and the method
		  // returns. Baseline panels then thicken the series named by the row's measurement, or
		  // series 0 when the caption has none; other panels highlight the row's graph. The popup
		  // may then open. With several rows selected only the popup is tried.
		  int numOfSelectedRows = table.getSelectedRows().length;
		  if (Start.debugLevel > 0)Log.debugLogAlways(className, "showPopUpInMousePressAndRelease", "", "", "Method Called. NumOfselectedRows = " + numOfSelectedRows);
		  GraphPanel gp = rightPane.graphPanel[rightPane.activePanelNumber];
		  PanelProperties pp = gp.getPanelProperties();
		  if (numOfSelectedRows == 1 || numOfSelectedRows == 0)
		  {
			  try {
				  table.rowAtPoint(e.getPoint());
				  table.setRowSelectionInterval(table.rowAtPoint(e.getPoint()), table.rowAtPoint(e.getPoint()));
			  }catch(Exception ex){
				  Log.errorLog(className, "Invalid Selection of rows", "", "", "Drag & drop not allow In Lower Pane");
				  return;
			  }
			  selectedRows = table.getSelectedRows();
			  // selectedRow is the view row under the mouse, and selectedRows now holds just that
			  // row.
			  selectedRow = table.rowAtPoint(e.getPoint());
			  if (pp.isFlagBaselineTracking()) //for baseline graphs, change the series stroke of the baseline graph
			  {
				  String seriesName = "";
				  String[] split = table.getValueAt(selectedRow, 2).toString().split("-");
				  if (split != null && split.length > 1)
				  {
					  seriesName = split[split.length - 1];
					  if (seriesName.contains("("))
						  seriesName = seriesName.substring(0, seriesName.indexOf("("));
				  }

				  //If graph is percentile in compare mode then nothing is done
				  if(pp.isPercentile() && gp.chart.getPlot().getPlotType().toString().equals("Category Plot"))
				  {	  
					  if (Start.debugLevel > 1)Log.debugLogAlways(className, "showPopUpInMousePressAndRelease", "", "", "Panel is percentile with compare mode so no need to change basic stroke.");							  
				  }        
				  else if (seriesName.length() != 0) 
				  {
					  // The measurement name picks the dataset whose stroke is changed; an unknown
					  // name is only logged.
					  int index = gp.getDataSetIndex(seriesName);
					  if (index == -1) {
						  if (Start.debugLevel > 0)Log.debugLogAlways(className, "mouseReleased", "", "", "Data Set is not found for Baseline Series " + seriesName);
					  } else 
						  gp.changeSeriesBasicsStrokeOfBaselineGraphs(index);
				  } else
				  {
					  gp.changeSeriesBasicsStrokeOfBaselineGraphs(0);
				  }
			  }
			  else 
			  {	
				  int index = getIndexValFrmTab(selectedRow);
				  // Inside this branch the inner condition excludes area, dial and meter panels,
				  // so only dial-graph panels with a derived row that has no non-derived index
				  // reach the highlight.
				  if (pp.isDialGraph() || pp.getPanelType() == PanelGraphProperties.AREA_GRAPH || pp.isDial() || pp.isMeter())
				  {
					  if (gp.getPanelGraphProperties()[selectedRow].isDerived()) //if selected graph is derived
					  {
						  if (!pp.isSlabCount() && !pp.isStackedAreaChart() && !pp.isBarChart() && !pp.isStackedBarChart() && pp.getPanelType() != PanelGraphProperties.AREA_GRAPH && !pp.isDial() && !pp.isMeter() && index == - 1){
							  gp.changeSeriesBasicStroke((String)sorter.getValueAt(selectedRow, 2));
							  gp.selectedGraphIndexForScale = gp.curSelectedGraphIndex;
						  }	  
					  }
				  } 
				  else 
				  {  
					  // Find the derived graph shown at the selected row, if any
					  PanelGraphProperties pgp = null;
					  PanelGraphProperties panelGraphProps[] = gp.getPanelGraphProperties();
					  String derivedGraphName = (String)sorter.getValueAt(selectedRow, 2);
					  for (int jh = 0; jh < panelGraphProps.length ; jh++)
					  {
						  // The last graph whose derived name equals the row caption is the one
						  // kept.
						  if (panelGraphProps[jh].getDerivedGraphProperties() != null && panelGraphProps[jh].getDerivedGraphProperties().getDerivedGraphName().equals(derivedGraphName) )
							  pgp = panelGraphProps[jh];
					  }
					  // The row's graph is highlighted by its caption from the sorter, and the
					  // panel remembers it as the graph to scale against.
					  if (index != -1 || pgp != null)
					  {  
						  gp.changeSeriesBasicStroke((String)sorter.getValueAt(selectedRow, 2));
						  gp.selectedGraphIndexForScale = gp.curSelectedGraphIndex;
					  } 
				  }
			  }
			  rightPane.multiAxisFlag = false; // For multi axis, to remove tick sign if multi select was done earlier
			  rightPane.repaint();
			  if (selectedRows != null && selectedRows.length > 0) {
				  showPopup(e);
				  table.setRowSelectionInterval(table.rowAtPoint(e.getPoint()), table.rowAtPoint(e.getPoint()));
			  }
			  
		  }
		  else {
			  if (selectedRows != null && selectedRows.length > 0) {
				  showPopup(e);
			  } 
		  }
	  }catch (Exception ee) {Log.stackTraceLog(className, "showPopUpInMousePressAndRelease", "", "", "Exception - ", ee);} 
  }
  /**
   * This method generates array for excel, doc and pdf file
   * @return the header row followed by the table rows, without the first two columns
   */
  public String[][] generateDownloadArr () {
    try {
        //2D array of specified size to fill data
        //+1 for first row
        //-2 for the first two columns, which are not part of the download file
        String[][] arr = new String[sorter.getRowCount() + 1][sorter.getColumnCount() - 2];

        //adding column names as header
        for (int i = 2; i < sorter.getColumnCount(); i++)
            arr[0][i - 2] = sorter.getColumnName(i);

        //adding values to array as first value added is header
        for (int i = 0; i < sorter.getRowCount(); i++)
            for (int j = 2; j < sorter.getColumnCount(); j++)
                arr[i + 1][j - 2] = sorter.getValueAt(i, j) + "";

        // Example: a 5-row, 9-column table gives a 6 by 7 array, with header texts in row 0 and
        // cell text below, color and scale left out. Any exception yields an empty array.
        return arr;
    } catch (Exception e) {
        Log.stackTraceLog(className, "generateDownloadArr", "", "", "Exception", e);
    }
    return new String[0][0];
  }
  /**
   * Description this function save file as excel
   */

  public void saveAsExcel() {
    try {
        // Builds the export array, asks for a file, then writes an Excel file whose title prefix
        // and "Session" or "Test Run" label come from Start.product, matched ignoring case. Column
        // 0 is 22000 wide and left-aligned; the rest are right-aligned with one shared width set
        // by the column count: exactly 7 gives 4200, fewer 5100, more 3600. Example: a nine-column
        // table exports seven columns, each 4200 after the first.
        String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String fileName = selectFileNameFromUser("xls", "xls");
        if (fileName.equals("-1")) {
            Log.errorLog(className, "saveAsExcel", "", "", "filename = " + fileName);
            return;
        }
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }

        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "saveAsExcel", "", "", "strTitle = " + strTitle);
        Excel.setColWidth(width, null);
        Excel.setTableCellAlignment(alignment, null);
        Excel.generateExcel(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, arr, arr[0].length, "", null, (String[][])null, 0, "", "");
    } catch (Exception e) {
        Log.stackTraceLog(className, "ExcelListener(mouseClicked)", "", "", "Exception", e);
    }
  }
  public void saveAsDocx() {
    // Same layout and title as the Excel export, written as an RTF document with the logo image;
    // the cancel check comes after the widths are computed.
    try {
          String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String logoUrl = LeftPane.getURL("images/logo.png").toString();
        String fileName = selectFileNameFromUser("rtf", "rtf");
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }
        if (fileName.equals("-1")) {
            return;
        }
        WordDoc.setColWidth(width, null);
        WordDoc.setTableCellAlignment(alignment, null);
        WordDoc.setOSName(System.getProperty("os.name"));
        WordDoc.generateWordDoc(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, "", arr, arr[0].length, "", null, "", (String[][])null, 0, "", logoUrl);
    } catch (Exception e) {
        Log.stackTraceLog(className, "DocxListener(mouseClicked)", "", "", "Exception", e);
    }
  }
  public void saveAsPDF() {
    // Same layout and title as the other exports, written as a PDF with the logo image; a
    // cancelled dialog writes nothing.
    try {
          String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String logoUrl = LeftPane.getURL("images/logo.png").toString();
        String fileName = selectFileNameFromUser("pdf", "pdf");
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }
        if (fileName.equals("-1")) {
            return;
        }
        PDF.setColWidth(width, null);
        PDF.setTableCellAlignment(alignment, null);
        PDF.generatePDF(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, "", arr, arr[0].length, "", null, "", (String[][])null, 0, "", logoUrl);
    } catch (Exception e) {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "", "Exception", e);
    }
  }

  public void hideColumns(){
    try
    {
      // Only percentile panels are changed: their scale column, at the index from
      // PercentileGraphUtils, is collapsed to zero width.
      GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber];
      if(panel == null || !panel.getPanelProperties().isPercentile()) return; 
      TableColumn tm = (table.getColumnModel()).getColumn(PercentileGraphUtils.GRAPH_SCALE_COL);
      tm.setMinWidth(0);
      tm.setMaxWidth(0);
      tm.setPreferredWidth(0);
    }catch (Exception E){Log.stackTraceLog(className, "hideColumns", "", "", "Exception - ", E); } 
  }

  public boolean isEnableScale() {
	  try {
		  // Reads the dashboard's scale setting; any failure, such as missing run data, counts as
		  // disabled.
		  return Start.rightPane.testRunData.dashboardConfig.isEnableScale();
	  } catch (Exception e) {
		  Log.errorLog(className, "isEnableScale", "", "", "Exception - " + e);
		  return false;
	  }
  }
}
