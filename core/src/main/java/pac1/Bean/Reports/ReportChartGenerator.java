/*
 * Builds JFreeChart charts for reports from data sets prepared elsewhere: time charts that draw
 * every data set on one shared plot, tile charts that give each data set its own subplot under one
 * time axis, percentile and frequency distribution XY charts, and bar, line, stacked, area and pie
 * charts of categories. Every chart passes through style(), which sets white backgrounds and,
 * after setPercentile(true), relabels the x axis of XY plots. The isCompare flag, set at
 * construction, makes time axes print HH:mm:ss in GMT. The int-interval tile method changes and
 * then restores that flag within the call, so concurrent calls on one instance can see the changed
 * value.
 */
package pac1.Bean.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeriesCollection;

import pac1.Bean.Log;

/**
 * The charts of the Word, PDF and compare reports (JFreeChart): time series (line or area, several
 * data sets on one plot), tiles (one plot per graph), percentile and frequency distribution charts,
 * and bar, stacked, line and pie charts of categories. Times of compare charts are elapsed times.
 */
public class ReportChartGenerator
{
  /**
   * Class tag passed to the log calls.
   */
  private static String className = "ReportChartGenerator";
  /**
   * Only createTimeSeriesChart reads this, and only to log when it is above 2.
   */
  private byte debugLevel = 0;
  /**
   * When true, timeAxis prints elapsed-style labels and createTileTimeChart ignores a custom time
   * format.
   */
  private boolean isCompare = false;
  /**
   * Read by style() for each chart built after setPercentile, and kept until it is set again.
   */
  private boolean isPercentile = false;

  /**
   * Leaves isCompare false, so time axes keep JFreeChart's default date format.
   */
  public ReportChartGenerator(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public ReportChartGenerator(byte debugLevel, boolean isCompare)
  {
    this.debugLevel = debugLevel;
    this.isCompare = isCompare;
  }

  /** Percentile charts get a percentile (1 to 100) x axis. */
  public void setPercentile(boolean isPercentile)
  {
    this.isPercentile = isPercentile;
  }

  /**
   * Compare data sets hold times elapsed from the run start as dates counted from the epoch.
   * Formatting them in GMT shows 90,000 ms as 00:01:30 on any server, where a local zone would
   * shift every label by its offset.
   */
  private DateAxis timeAxis(String label)
  {
    DateAxis axis = new DateAxis(label);
    if (isCompare)
    {
      SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      axis.setDateFormatOverride(format);
    }
    return axis;
  }

  /** Time series of all the data sets on one plot, as lines (or areas for AREA_CHART). */
  public JFreeChart createTimeSeriesChart(TimeSeriesCollection[] dataSets, String domainAxisLabel, boolean isFromSaveChartFile, long interval, byte chartType)
  {
    // Each data set gets its own dataset index and renderer on the same XYPlot, so all series
    // share one date axis and one number axis. A null or empty array gives a plot with no data.
    XYPlot plot = new XYPlot();
    plot.setDomainAxis(timeAxis(domainAxisLabel));
    plot.setRangeAxis(new NumberAxis());
    for (int i = 0; dataSets != null && i < dataSets.length; i++)
    {
      plot.setDataset(i, dataSets[i]);
      plot.setRenderer(i, (chartType == ReportUtils.AREA_CHART) ? new XYAreaRenderer() : new XYLineAndShapeRenderer(true, false));
    }
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createTimeSeriesChart", "", "", "data sets = " + (dataSets == null ? 0 : dataSets.length) + ", interval = " + interval);
    return chart("", plot);
  }

  /** Area chart of the data sets. */
  public JFreeChart createAreaChart(TimeSeriesCollection[] dataSets, byte chartType, String rangeAxisLabel, String title, boolean isFromSaveChartFile)
  {
    // Built as an AREA_CHART time chart with an empty domain label; the title and range label are
    // set afterwards.
    JFreeChart chart = createTimeSeriesChart(dataSets, "", isFromSaveChartFile, 0, ReportUtils.AREA_CHART);
    chart.setTitle(title);
    chart.getXYPlot().getRangeAxis().setLabel(rangeAxisLabel);
    return chart;
  }

  /** One plot (tile) per graph over a shared time axis. */
  public JFreeChart createTileTimeChart(String[] graphNames, TimeSeriesCollection[] dataSets, String timeFormat, boolean isFromSaveChartFile, long startTime)
  {
    // A non-empty timeFormat replaces the axis format only outside compare mode. A bad pattern is
    // logged, and the axis keeps its earlier format.
    DateAxis axis = timeAxis("");
    if (timeFormat != null && !timeFormat.equals("") && !isCompare)
    {
      try
      {
        axis.setDateFormatOverride(new SimpleDateFormat(timeFormat));
      }
      catch (IllegalArgumentException e)
      {
        Log.errorLog(className, "createTileTimeChart", "", "", "Not a time format: " + timeFormat);
      }
    }
    // Each data set becomes a subplot of weight 1, so all tiles get the same height.
    CombinedDomainXYPlot plot = new CombinedDomainXYPlot(axis);
    for (int i = 0; dataSets != null && i < dataSets.length; i++)
    {
      // The label is the graph name at the same index, or blank once the names run out, and is
      // drawn in a 9-point font.
      NumberAxis rangeAxis = new NumberAxis((graphNames != null && i < graphNames.length) ? graphNames[i] : "");
      rangeAxis.setLabelFont(rangeAxis.getLabelFont().deriveFont(9f));
      plot.add(new XYPlot(dataSets[i], null, rangeAxis, new StandardXYItemRenderer()), 1);
    }
    return chart("", plot);
  }

  public JFreeChart createTileTimeChart(String[] graphNames, TimeSeriesCollection[] dataSets, String timeFormat, boolean isFromSaveChartFile, int interval, boolean isElapsed)
  {
    // Sets isCompare to isElapsed only for the inner call, so timeAxis and the format check follow
    // isElapsed, then puts the old value back.
    boolean compare = isCompare;
    isCompare = isElapsed;
    JFreeChart chart = createTileTimeChart(graphNames, dataSets, timeFormat, isFromSaveChartFile, 0L);
    isCompare = compare;
    return chart;
  }

  /** Percentile chart: value by percentile, lines (or areas). contentTypes name the series. */
  public JFreeChart createPercentileChart(String title, XYSeriesCollection dataSet, String rangeAxisLabel, boolean isFromSaveChartFile, String[] contentTypes)
  {
    // Delegates with isArea false, so a line chart is drawn.
    return createPercentileChart(title, dataSet, rangeAxisLabel, isFromSaveChartFile, false, contentTypes);
  }

  public JFreeChart createPercentileChart(String title, XYSeriesCollection dataSet, String rangeAxisLabel, boolean isFromSaveChartFile, boolean isArea, String[] contentTypes)
  {
    JFreeChart chart = isArea ? ChartFactory.createXYAreaChart(title, "Percentile", rangeAxisLabel, dataSet, PlotOrientation.VERTICAL, true, true, false) : ChartFactory.createXYLineChart(title, "Percentile", rangeAxisLabel, dataSet, PlotOrientation.VERTICAL, true, true, false);
    ((NumberAxis) chart.getXYPlot().getDomainAxis()).setRange(0, 100);
    // Renames series by index, only as far as both contentTypes and the data set reach; a null
    // entry keeps the series' own key.
    if (contentTypes != null)
      for (int i = 0; i < contentTypes.length && i < dataSet.getSeriesCount(); i++)
        if (contentTypes[i] != null)
          dataSet.getSeries(i).setKey(contentTypes[i]);
    return style(chart);
  }

  /** Frequency distribution chart with the mean marked. */
  public JFreeChart createFDChart(String title, XYSeriesCollection dataSet, String domainAxisLabel, boolean isFromSaveChartFile, double mean)
  {
    JFreeChart chart = ChartFactory.createXYLineChart(title, domainAxisLabel, "Count", dataSet, PlotOrientation.VERTICAL, true, true, false);
    // The red line sits at x = mean, on the same scale as the series' x values, and is labelled
    // "Mean".
    ValueMarker marker = new ValueMarker(mean, Color.red, new BasicStroke(1.5f));
    marker.setLabel("Mean");
    chart.getXYPlot().addDomainMarker(marker);
    return style(chart);
  }

  public JFreeChart createBarChart(DefaultCategoryDataset dataSet, String title, String categoryLabel, String valueLabel)
  {
    // The category chart builders that follow all end in style(); for these, the percentile
    // relabel has no effect.
    return style(ChartFactory.createBarChart(title, categoryLabel, valueLabel, dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  public JFreeChart createBarChart(DefaultCategoryDataset dataSet, String title, boolean isFromSaveChartFile)
  {
    return createBarChart(dataSet, title, "", "");
  }

  public JFreeChart createBar3DChart(DefaultCategoryDataset dataSet, boolean isFromSaveChartFile)
  {
    // A 3D bar chart with no title and no axis labels.
    return style(ChartFactory.createBarChart3D("", "", "", dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  public JFreeChart createLineChart(DefaultCategoryDataset dataSet, String title, String categoryLabel, String valueLabel)
  {
    return style(ChartFactory.createLineChart(title, categoryLabel, valueLabel, dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  public JFreeChart createLineChart(DefaultCategoryDataset dataSet, String title, boolean isFromSaveChartFile)
  {
    return createLineChart(dataSet, title, "", "");
  }

  public JFreeChart createStackedAreaChart(DefaultCategoryDataset dataSet, String title, boolean isFromSaveChartFile)
  {
    return style(ChartFactory.createStackedAreaChart(title, "", "", dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  public JFreeChart createStackedBarChart(DefaultCategoryDataset dataSet, String title, boolean isFromSaveChartFile)
  {
    return style(ChartFactory.createStackedBarChart(title, "", "", dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  /** Slab counts as an area chart. */
  public JFreeChart createAreaChartForSlabData(DefaultCategoryDataset dataSet, String title, boolean isFromSaveChartFile)
  {
    // The axes are fixed as "Slab" and "Count", matching the slab columns made by
    // createCategoryDataset.
    return style(ChartFactory.createAreaChart(title, "Slab", "Count", dataSet, PlotOrientation.VERTICAL, true, true, false));
  }

  public JFreeChart createPieChart(PieDataset dataSet, boolean isFromSaveChartFile)
  {
    // A PiePlot is not an XYPlot, so setPercentile never changes a pie chart.
    return style(ChartFactory.createPieChart("", dataSet, true, true, false));
  }

  private JFreeChart chart(String title, XYPlot plot)
  {
    // The final true turns on the legend.
    return style(new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, true));
  }

  private JFreeChart style(JFreeChart chart)
  {
    chart.setBackgroundPaint(Color.white);
    chart.getPlot().setBackgroundPaint(Color.white);
    // CombinedDomainXYPlot extends XYPlot, so tile charts also get the shared time axis relabelled
    // "Percentile" when the flag is on.
    if (isPercentile && chart.getPlot() instanceof XYPlot)
      ((XYPlot) chart.getPlot()).getDomainAxis().setLabel("Percentile");
    return chart;
  }
}
