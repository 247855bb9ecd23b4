/*
 * Builds a vertical, untitled XY area chart with tooltips but no legend from a time series
 * collection, then styles it with the current chart theme.
 */
package com.dorrerio.gui.client;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeriesCollection;

public class AreaGraph{

  public JFreeChart createChart(TimeSeriesCollection dataset) {
    
    JFreeChart chart = ChartFactory.createXYAreaChart(
        "",  // chart title
        "Time",                 // domain axis label
        "",  // range axis label
        dataset,                // data
        PlotOrientation.VERTICAL, // orientaion
        false,                   // include legend
        true,                   // tooltips
        false                   // urls
        );
    XYPlot plot = chart.getXYPlot();

    // Replacing the domain axis with a DateAxis shows x values as times, and zero margins let the
    // areas reach both plot edges.
    ValueAxis daxis = new DateAxis("Time");
    daxis.setLowerMargin(0.00); // reduce the default margins
    daxis.setUpperMargin(0.00);
    plot.setDomainAxis(daxis);

    // Half-transparent areas keep overlapping series visible.
    plot.setForegroundAlpha(0.5f);
    ChartUtilities.applyCurrentTheme(chart);
 
    return chart;
  }
}
