/*
 * Builds a dual-axis JFreeChart for two graphs: the first graph's samples become bars, and the
 * second graph's values at the same sample times become a line on a second range axis. Each sample
 * time of the first graph is turned into a category label, either elapsed time since the run start
 * or a formatted date time. Both datasets are keyed by those labels, so each line point sits over
 * its bar.
 */
package pac1.Bean;

import java.awt.Color;
import java.awt.Paint;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import javax.swing.ImageIcon;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesDataItem;

import pac1.Bean.GraphName.GraphNames;

/**
 * Charts of the client that JFreeChart has no ready factory for: the line-bar chart of a dual
 * graph panel, the first graph as bars (left axis) and the second as a line (right axis), over the
 * sample times of the first.
 */
public class GenerateChart
{
  private static String className = "GenerateChart";

  /**
   * Line-bar chart of two graphs. The sample times are shown elapsed from the test run start
   * (HH:mm:ss) or as date times in the test run's time zone (dateFormat). secondColor is the
   * line's color, color (when not null) replaces the bars' color.
   */
  public JFreeChart genLineBarChart(GraphUniqueKeyDTO[] graphs, HashMap<GraphUniqueKeyDTO, TimeSeries> graphTimeSeries, String xAxisLabel, String title, GraphNames graphNames, ImageIcon logo, long trStartTimeStamp, boolean isElapsedTime, Color secondColor, Paint color, String userType, TimeZone trTimeZone, String[] captions, String dateFormat, String product)
  {
    // graphs must hold at least two keys; a key with no series gives null here, and a null bar
    // series leaves both datasets empty.
    TimeSeries barSeries = graphTimeSeries.get(graphs[0]);
    TimeSeries lineSeries = graphTimeSeries.get(graphs[1]);
    DefaultCategoryDataset barData = new DefaultCategoryDataset();
    DefaultCategoryDataset lineData = new DefaultCategoryDataset();

    // For date times, a null or empty dateFormat falls back to MM/dd/yy HH:mm:ss, shown in the
    // test run's time zone when one is given.
    SimpleDateFormat format = new SimpleDateFormat(isElapsedTime ? "HH:mm:ss" : (dateFormat == null || dateFormat.equals("") ? "MM/dd/yy HH:mm:ss" : dateFormat));
    if (isElapsedTime)
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
    else if (trTimeZone != null)
      format.setTimeZone(trTimeZone);

    String barName = captionOf(captions, 0, graphNames, graphs[0]);
    String lineName = captionOf(captions, 1, graphNames, graphs[1]);
    if (barSeries != null)
    {
      for (int i = 0; i < barSeries.getItemCount(); i++)
      {
        TimeSeriesDataItem item = barSeries.getDataItem(i);
        long time = item.getPeriod().getFirstMillisecond();
        // Samples before the run start clamp to 00:00:00. Two samples with the same label share
        // one category, and the later value replaces the earlier one.
        String category = isElapsedTime ? elapsedLabel(Math.max(time - trStartTimeStamp, 0)) : format.format(new Date(time));
        barData.addValue(item.getValue(), barName, category);
        // The line takes the second graph's value only in the exact same period, so its samples at
        // other times are dropped and a missing one leaves a null gap.
        TimeSeriesDataItem lineItem = (lineSeries == null) ? null : lineSeries.getDataItem(item.getPeriod());
        lineData.addValue(lineItem == null ? null : lineItem.getValue(), lineName, category);
      }
    }
    Log.debugLogClient(className, "genLineBarChart", "", "", "bars = " + barData.getColumnCount() + ", product = " + product);

    CategoryAxis domainAxis = new CategoryAxis(xAxisLabel);
    domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
    BarRenderer barRenderer = new BarRenderer();
    barRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
    if (color != null)
      barRenderer.setSeriesPaint(0, color);
    CategoryPlot plot = new CategoryPlot(barData, domainAxis, new NumberAxis(barName), barRenderer);

    LineAndShapeRenderer lineRenderer = new LineAndShapeRenderer(true, false);
    lineRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
    if (secondColor != null)
      lineRenderer.setSeriesPaint(0, secondColor);
    plot.setDataset(1, lineData);
    plot.setRangeAxis(1, new NumberAxis(lineName));
    // Dataset 1 is plotted against range axis 1, so each graph keeps its own scale.
    plot.mapDatasetToRangeAxis(1, 1);
    plot.setRenderer(1, lineRenderer);
    // FORWARD draws dataset 0 first, so the line is painted over the bars.
    plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

    JFreeChart chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
    if (logo != null && logo.getImage() != null)
    {
      plot.setBackgroundImage(logo.getImage());
      plot.setBackgroundImageAlpha(0.1f);
    }
    return chart;
  }

  private static String elapsedLabel(long elapsedMillis)
  {
    long seconds = elapsedMillis / 1000;
    // Example: 3,725,000 ms is 3,725 s, which gives 01:02:05; hours do not wrap, so 90,000 s gives
    // 25:00:00.
    return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
  }

  private static String captionOf(String[] captions, int i, GraphNames graphNames, GraphUniqueKeyDTO key)
  {
    // The caller's caption at that index comes first, then the graph name looked up by group and
    // graph id, then "Graph 1" or "Graph 2".
    if (captions != null && i < captions.length && captions[i] != null)
      return captions[i];
    if (graphNames != null && key != null)
      return graphNames.getGraphNameByGroupIdGraphId(key.getGroupId(), key.getGraphId());
    return "Graph " + (i + 1);
  }
}
