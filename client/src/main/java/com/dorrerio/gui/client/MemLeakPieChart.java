/*
 * Draws the heap usage pie chart for a memory leak view from rows of object name and heap
 * percentage. createDataSet turns the rows into slices and folds small shares into one "Others"
 * slice. createChart builds the titled and styled chart, and createPieChart wraps it in a zoomable
 * Swing panel. createPieChart stores the row count in a field before createChart reads it for the
 * title. The TakeThreadDump object must be set beforehand, because the title is built from its
 * instance, PID and server name.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.RectangleEdge;

import pac1.Bean.NSColor;
import pac1.Bean.TakeThreadDump;

public class MemLeakPieChart {

  
  /**
   * Row count of the last data passed to createPieChart; when it is above 0, the title gets a "Top
   * N Objects" suffix.
   */
  private int objectCount = 0;
  TakeThreadDump takeThreadDump = null;

  public void setTakeThreadDumpObj(TakeThreadDump takeThreadDumpObj){
    this.takeThreadDump = takeThreadDumpObj;
  }


  public ChartPanel createPieChart(String[][] listPieData){
   objectCount = listPieData.length;
   JFreeChart chart = createChart(createDataSet(listPieData), "", listPieData.length);
   JPanel panel = new JPanel();
   panel.setLayout(new BorderLayout());
   ChartPanel chartPanel = new ChartPanel(chart);
   chartPanel.setPreferredSize(new Dimension(280, 260));
   chartPanel.setMouseZoomable(true);
   panel.add(chartPanel, BorderLayout.CENTER);
   chartPanel.setSize(300, 300);

   panel.setBackground(NSColor.leftPanelcolor());
   return chartPanel;
  }

  /**
   * Each row is {name, percentage text}, and column 1 must parse as a double. Shares below 0.2 are
   * summed into "Others" instead of getting their own slice, and a repeated name replaces its
   * earlier value. Example: ("A","45.5"), ("B","0.1"), ("C","0.05") give slices A = 45.5 and
   * Others = 0.15.
   */
  public PieDataset createDataSet(String[][] listPieData) {
    DefaultPieDataset dataset = new DefaultPieDataset();
    double remainHeapPct = 0;
    for(int i=0; i<listPieData.length; i++) {
      double pct = Double.parseDouble(listPieData[i][1]);
      if(pct < 0.2)
        remainHeapPct += pct;
      else
        dataset.setValue(listPieData[i][0], pct);
      // "Others" is added only on the last row and only when something was folded. An empty input
      // yields an empty dataset, which shows the no-data message.
      if (i == listPieData.length - 1 && remainHeapPct > 0)
        dataset.setValue("Others", remainHeapPct);
    }
    return dataset;
  }

  private JFreeChart createChart(PieDataset dataset, String subTitle, int pieLeng) {

   StandardPieSectionLabelGenerator labelGenerator;
   labelGenerator = null;
   PiePlot pieplot;

   String TITLE = "Heap Usage for Instance '"+takeThreadDump.getInstance()+"' on server '"+takeThreadDump.getServerName()+"'";
   // If the instance equals the PID, the title names the PID instead.
   if(takeThreadDump.getInstance().equals(takeThreadDump.getPID()))
       TITLE = "Heap Usage for PID '"+takeThreadDump.getPID()+"' on server '"+takeThreadDump.getServerName()+"'";
   if(objectCount > 0)
     TITLE += " (Top "+objectCount+" Objects)";
   JFreeChart jfreechart = ChartFactory.createPieChart(TITLE, dataset, true, true, false);
   pieplot = (PiePlot)jfreechart.getPlot();
   TextTitle texttitle =  jfreechart.getTitle();
   texttitle.setPosition(RectangleEdge.TOP);
   texttitle.setFont(NSColor.largeFont());
   jfreechart.setBackgroundPaint(Color.white);
   jfreechart.getTitle().setPaint(Color.blue);
   pieplot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
   pieplot.setNoDataMessage("No data available");
   pieplot.setCircular(true);
   pieplot.setShadowXOffset(0);
   pieplot.setShadowYOffset(0);
   pieplot.setLabelGap(0.02);

   LegendTitle legendtitle =  jfreechart.getLegend();
   legendtitle.setPosition(RectangleEdge.RIGHT);
   legendtitle.setPadding(0, 5, 0, 10);
   // Tooltips show the key, then its share of the whole pie as a percent, then the raw value
   // followed by a "%" sign, since the value is already a heap percentage.
   pieplot.setToolTipGenerator(new StandardPieToolTipGenerator("{0}:({2}, {1}%)", NumberFormat.getNumberInstance(),NumberFormat.getPercentInstance()));
   pieplot.setBackgroundPaint(NSColor.leftPanelcolor());
   // Runs last so its white background replaces the panel color set above. With zero rows the loop
   // is skipped and the earlier color stays.
   setCustomColors(pieplot, pieLeng);
   return jfreechart;
 }

  private void setCustomColors(PiePlot pieplot,  int pieLeng) {

    for (int i = 0; i < pieLeng; i++) {
      // Colors start at NSColor index 1 for section 0. pieLeng is the input row count, not the
      // slice count after folding.
      pieplot.setSectionPaint(i, NSColor.lineColor(i + 1));
      pieplot.setBackgroundPaint(java.awt.Color.white);
      pieplot.setForegroundAlpha(.7f);
    }
  }

  /**
   * Opens an 800 by 500 window holding the chart for the given rows.
   */
  public void showChartInDialog(String[][] listPieData){
     JFrame frame = new JFrame();
     JPanel panel = new JPanel();
     panel.setLayout(new BorderLayout());
     panel.add(createPieChart(listPieData));
     panel.setBackground(NSColor.leftPanelcolor());
     frame.add(panel);
     frame.setSize(800, 500);
     frame.setVisible(true);
  }


  /**
   * Demo with four classes whose values are all at least 0.2, so no "Others" slice is produced.
   */
  public static void main(String[] args) {
    MemLeakPieChart pieChart = new MemLeakPieChart();
    TakeThreadDump take = new TakeThreadDump("222","n","","","","","","jjj","","");
    pieChart.setTakeThreadDumpObj(take);
    String[][] piArray = new String[4][2];
    piArray[0][0] = "Class0";
    piArray[0][1] = "333";
    piArray[1][0] = "Class1";
    piArray[1][1] = "22";
    piArray[2][0] = "Class2";
    piArray[2][1] = "44";
    piArray[3][0] = "Class3";
    piArray[3][1] = "111";
    pieChart.showChartInDialog(piArray);
  }

}
