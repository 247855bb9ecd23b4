/*
 * Builds a standalone pie chart panel from parallel arrays of labels and values. createDataset
 * turns each label and value pair into a slice, createChart styles the plot with the title at the
 * bottom and percent labels, and setCustomColors colors the sections by index.
 * createWeblogicThreadPieChartPanel runs these in order, pads the chart and wraps it in a
 * ChartPanel, returning null if any step throws.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class PieChartWeblogicThreadStats {

    //this java class stores information about Pie Chart
    //provides Pie chart
    public static String className = "PieChartWeblogicThreadStats";

    private static final long serialVersionUID = 1L;

    /**
     * Values are read by label index, so value must be at least as long as label; a shorter array
     * throws, and the panel builder logs this and returns null. A repeated label replaces the
     * earlier slice.
     */
    private static PieDataset createDataset(String[] label, double[] value) {
        Log.debugLog(className, "createDataset", "", "", "Method called");
        DefaultPieDataset dataset = new DefaultPieDataset();

        for (int i = 0; i < label.length; i++) {
            Log.debugLog(className, "createDataset", "", "", "Label = " + label[i] + " Value = " + value[i]);
            dataset.setValue(label[i], new Double(value[i]));
        }
        return dataset;

    }

    private JFreeChart createChart(PieDataset dataset, String titlechart, int color_count) {
        JFreeChart chart1 = ChartFactory.createPieChart(titlechart, dataset, true, true, false);

        PiePlot plot = (PiePlot) chart1.getPlot();

        TextTitle title = chart1.getTitle();
        title.setPosition(RectangleEdge.BOTTOM);
        title.setFont(NSColor.largeFont());
        title.setBackgroundPaint(NSColor.leftPanelcolor());
        chart1.setBackgroundPaint(NSColor.leftPanelcolor());

        plot.setLabelFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        plot.setNoDataMessage("No data available");
        plot.setCircular(true);
        plot.setShadowXOffset(0.0);
        plot.setShadowYOffset(0.0);
        plot.setLabelGap(0.02);

        // Percent labels keep at most two decimals: for values 41, 33 and 22 (total 96), the first
        // slice is labeled 42.71%.
        NumberFormat form = NumberFormat.getPercentInstance();
        form.setMaximumFractionDigits(2);//for set the value display on the pie chart 
        plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} = {2}", NumberFormat.getNumberInstance(), form));
        plot.setBackgroundPaint(NSColor.leftPanelcolor());
        setCustomColors(plot, color_count);

        return chart1;

    }

    /**
     * Section j gets NSColor.lineColor(j + 1), so the line colors used start from index 1, not 0.
     */
    private void setCustomColors(PiePlot plot, int color_count) {
        int k = 0;
        for (int j = 0; j < color_count; j++) {
            int dataKeyCount = j + 1;
            plot.setSectionPaint(k, NSColor.lineColor(dataKeyCount));
            plot.setBackgroundPaint(NSColor.leftPanelcolor());
            plot.setForegroundAlpha(0.7F);
            k++;
        }

    }

    private static RadialGradientPaint createGradientPaint(Color c1, Color c2) {
        Point2D center = new java.awt.geom.Point2D.Float(0, 0);

        float radius = 200.0F;
        float[] dist = {0.0F, 1.0F};
        return new RadialGradientPaint(center, radius, dist, new Color[]{c1, c2});
    }

    public JPanel createWeblogicThreadPieChartPanel(String[] thread, double[] values, String threadChartName) {
        try {
            Log.debugLog(className, "createWeblogicThreadPieChartPanel", "", "", "Thread details : ChartName " + threadChartName);
            PieDataset dataset = createDataset(thread, values);
            JFreeChart chart1 = null;

            // The color count is the number of values, which is one per slice when both arrays
            // have the same length.
            chart1 = createChart(dataset, threadChartName, values.length);
            RectangleInsets newInsets = new RectangleInsets(4.0, 8.0, 2.0, 2.0);
            chart1.setPadding(newInsets);
            // return the chart panel
            return new ChartPanel(chart1);
        } catch (Exception e) {
            Log.stackTraceLog(className, "createWeblogicThreadPieChartPanel", "", "", "Exception in creating charts", e);
        }
        return null;

    }

    public static void main(String[] arg) {
        String[] label = {"Running threds", "Idele threds", "chec"}; //Using String Array
        double[] value = {41, 33, 22}; //Using double Array

    }

}
