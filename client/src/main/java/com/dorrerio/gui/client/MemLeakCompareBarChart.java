/*
 * Turns a list of heap samples into a clustered bar chart comparing, per object type, the share of
 * heap each sample reported. Each sample becomes one series and each object type one category, so
 * bars for one type from different samples stand side by side. The title names the instance or
 * process and the server from the attached thread-dump object, which must be set before a chart is
 * built. showChartInDialog puts the chart in a new window.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleEdge;

import pac1.Bean.NSColor;
import pac1.Bean.TakeThreadDump;

public class MemLeakCompareBarChart {

  private static final long serialVersionUID = 1L;
  
  private final static String className = "MemLeakCompareBarChart";
  
  /**
   * Largest row count of any one sample, recomputed on each call to generateClusterBarChart and
   * read only for the title suffix.
   */
  private int objectCount = 0;
  
  private boolean customTitle = false;
  
  /**
   * Gives the instance, PID and server names for the title; while it is null, building a chart
   * throws NullPointerException at the title step.
   */
  TakeThreadDump takeThreadDump;
  
  public void setTakeThreadDumpObj(TakeThreadDump takeThreadDumpObj)
  {
    this.takeThreadDump = takeThreadDumpObj;
  }

  /**
   * Each row of a sample's data is a pair: column 0 the object type, column 1 its heap percentage
   * as text. Text that Double.parseDouble cannot read throws NumberFormatException out of this
   * method, as nothing here catches it.
   */
  public ChartPanel generateClusterBarChart(Vector vecSampleInfo) {
    DefaultCategoryDataset clusterBarDataSet = null;
    
    clusterBarDataSet = new DefaultCategoryDataset();
    
    MemLeakSampleInfo sampleInfo = null;
    String [][]pieChartArrayDataTmp = null;
    int totalLeakedData=0;
    objectCount = 0;
    
    for(int i = 0; i < vecSampleInfo.size(); i++)
    {
      sampleInfo = (MemLeakSampleInfo) vecSampleInfo.get(i);
      pieChartArrayDataTmp = sampleInfo.getPieChartArrayData();
      
      int totalLeakedDataBySample =  pieChartArrayDataTmp.length; // get the total leaked instances
      
      if(totalLeakedDataBySample > 0)
      {
        totalLeakedData ++;
      }
      
      // objectCount is reset on each call, so the title shows the largest
      // row count seen across the samples of this call.
      if(totalLeakedDataBySample > objectCount)
        objectCount = totalLeakedDataBySample;
      
      for (int j = 0; j < pieChartArrayDataTmp.length; j++) 
      {
        // The series key joins the 1-based sample number with its formatted date, so the second
        // sample's key starts with Sample2; a repeated object type within one sample overwrites
        // the earlier value in that cell.
        clusterBarDataSet.setValue(Double.parseDouble(pieChartArrayDataTmp[j][1]), "Sample"+(i + 1) +" ("+sampleInfo.getDateInFormat()+")", pieChartArrayDataTmp[j][0]);
      }
    }    
    String titleThreadDump = "Heap Usage Comparison for Instance '" + takeThreadDump.getInstance() + "' on server '" + takeThreadDump.getServerName() + "'";
  
    // When the instance string equals the PID, the title is rebuilt to name the PID rather than
    // the instance.
    if(takeThreadDump.getInstance().equals(takeThreadDump.getPID()))
      titleThreadDump = "Heap Usage Comparison for PID '" + takeThreadDump.getPID() + "' on server '" + takeThreadDump.getServerName() + "'";
  
    // With no rows in any sample the suffix is left off; for samples of 3, 0 and 3 rows it reads
    // (Top 3 Objects).
    if(objectCount > 0)
      titleThreadDump = titleThreadDump + " (Top " + objectCount + " Objects)";
  
    JFreeChart chart = ChartFactory.createBarChart(
        titleThreadDump,   // chart title
        "Object Type",           // domain axis label
        "% of Heap",          // range axis label
        clusterBarDataSet,                  // data
        PlotOrientation.VERTICAL,     // orientation
        true,                         // include legend
        true,                         // tooltips?
        true                          // URLs?
       );      
    
    chart.setBackgroundPaint(Color.white);
    
    TextTitle title1 = chart.getTitle();
    
    title1.setPosition(RectangleEdge.TOP);
    title1.setFont(NSColor.largeFont());
    
    chart.setBackgroundPaint(Color.white);
    chart.getTitle().setPaint(Color.blue);
    
    CategoryPlot plot = chart.getCategoryPlot();
    plot.setBackgroundPaint(Color.white);  
    plot.setRangeGridlinePaint(Color.red);
    plot.setNoDataMessage("No data available");
    // Domain axis labels are tilted upward by pi/6 radians, 30 degrees.
    plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
    CategoryItemRenderer renderer = plot.getRenderer();

    // Index i is a series index, and series exist only for samples that added rows; with samples
    // of 3, 0 and 3 rows, the third sample is series 1 and takes lineColor(2).
    for(int i = 0; i < vecSampleInfo.size(); i++)
    {
      renderer.setSeriesPaint(i, NSColor.lineColor(i + 1));
    }

    /************
    * Adding tool tip over clusterbar chart
    ************/
    CategoryToolTipGenerator ttg = new StandardCategoryToolTipGenerator("({0}, {1}) = {2}%", DecimalFormat.getInstance());
    // In the pattern, {0} is the series (sample), {1} the category (object type) and {2} the value
    // in the default locale's number format.
    renderer.setBaseToolTipGenerator(ttg);

    JPanel mainClusterChart = new JPanel();
    mainClusterChart.setLayout(new BorderLayout());

    ChartPanel clusterChartPanel = new ChartPanel(chart);
    clusterChartPanel.setPreferredSize(new Dimension(280, 260));
    clusterChartPanel.setMouseZoomable(true);

    mainClusterChart.add(clusterChartPanel, BorderLayout.CENTER);
    clusterChartPanel.setSize(400,400);
    
    mainClusterChart.setBackground(NSColor.leftPanelcolor());
    
    // The bare chart panel is returned, not its wrapper; adding it to another container moves it
    // out of the wrapper, as a Swing component has one parent.
    return clusterChartPanel;
  }
  
  public void showChartInDialog(Vector vecSampleInfo)
  {
    customTitle = true;
    JFrame frame = new JFrame();
    JPanel viewPane = new JPanel();
    viewPane.setLayout(new BorderLayout());
    
    ChartPanel chartPanel = generateClusterBarChart(vecSampleInfo);
    
    viewPane.add(chartPanel, BorderLayout.CENTER);
    
    viewPane.setBackground(NSColor.leftPanelcolor());
    
    frame.add(viewPane);
    
    frame.setSize(800, 500);
    
    frame.setTitle(Start.createTitle("Heap Usage Comparison"));
    
    frame.setVisible(true);
    
  } // end of method showChartInDialog
  
  /**
   * Builds samples of 3 rows at 22.1, no rows, and 3 rows at 12, giving a two-series chart with
   * (Top 3 Objects) in its title.
   */
  public static void main(String[] args)
  {
    MemLeakCompareBarChart  clc = new MemLeakCompareBarChart();
    clc.setTakeThreadDumpObj(new TakeThreadDump("222", "n", "", "", "", "", "", "jjj", "", ""));
    Vector vec = new Vector();
    int textSize = 3;
    String dataBySample[][] = new String[textSize][2];
    for (int pieChartIndex = 0; pieChartIndex < dataBySample.length; pieChartIndex++) {
      dataBySample[pieChartIndex][0] = "Str1"+ pieChartIndex;
      dataBySample[pieChartIndex][1] = "22.1";
    }
    
    MemLeakSampleInfo sampleInfo = new MemLeakSampleInfo();
    sampleInfo.setPieChartArrayData(dataBySample);
    vec.add(sampleInfo); 
    
    
    dataBySample = new String[0][0];
    MemLeakSampleInfo sampleInfo1 = new MemLeakSampleInfo();
    sampleInfo1.setPieChartArrayData(dataBySample);
    vec.add(sampleInfo1);
 
    
    
    
    dataBySample = new String[3][2];
    for (int pieChartIndex = 0; pieChartIndex < dataBySample.length; pieChartIndex++) {
      dataBySample[pieChartIndex][0] = "Str1"+ pieChartIndex;
      dataBySample[pieChartIndex][1] = "12";
    }
    MemLeakSampleInfo sampleInfo2 = new MemLeakSampleInfo();
    sampleInfo2.setPieChartArrayData(dataBySample);
    vec.add(sampleInfo2);

    clc.showChartInDialog(vec);
  } // End main
  
}
