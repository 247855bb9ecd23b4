/*
 * Opens a window with a zoomed copy of a graph panel's chart over a time window aligned to the
 * test run's sampling interval, with a table beneath it. The constructor runs three steps in a
 * fixed order: init widens the window and sets the title, showZoomGraph fetches values from the
 * servlet and builds the chart, and createMainPane lays out chart and table. Fields set early,
 * such as startTime, interval, startDate and arrGraphName, are read later when the datasets are
 * built, so that order must hold. On a failed fetch, showZoomGraph returns null and sets the error
 * flag, and that null still reaches createMainPane.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.RelativeDateFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ReportDataSelected;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class GraphPanelZoom extends JFrame
{
	private String title = null;
	private Vector vecSelectedData = null;
	private long startTime, endTime, interval;
	private String[] arrGraphName;
	/**
	 * baselineTR stays -1 unless baseline tracking is on, and it is sent to the servlet with that
	 * value.
	 */
	private int testRun, baselineTR = -1; 
	GraphPanel graphPanel = null;
	private String className = getClass().getName();
	private Date startDate = null;
	private long trStartTimeStamp = 0;
	ChartPanel chartPanel = null;
	private TimeZone trTimeZone = null;
	/**
	 * Starts false and is set true by showZoomGraph when no data comes back from the server.
	 */
	private boolean errorString = false;
	private ReportDataSelected reportDataSelected = null;
	/**
	 * Filled from the same ReportDataSelected reply as vecSelectedData in
	 * getSelecetedDataFromServer.
	 */
	Vector vecSelectedMsgData = null;
	Vector vecGraphNamePostfixStr = null;

	public GraphPanelZoom(GraphPanel graph)
	{

		this.graphPanel = graph;

		this.init();

		// init must run first because showZoomGraph and the dataset builders use the aligned
		// times, interval and test run it stores.
		this.createMainPane(this.showZoomGraph());
	}

	public void init()
	{
		if(Start.debugLevel > 0)
		   Log.debugLogClient(className, "init", "", "", "Start of method");

		// The progress bar shown here is hidden again either on the failure path of showZoomGraph
		// or at the end of createMainPane.
		Start.progressBar.setLabelMsg("Loading Graph(s) Data. Please Wait.....");
		Start.progressBar.setVisible(true);

		this.testRun = this.graphPanel.getPanelProperties().getRightPane().testRunData.getTestRun();
		this.interval = this.graphPanel.getPanelProperties().getRightPane().testRunData.interval;

		// b is the offset of the start past the last interval boundary, for example 125000 % 10000
		// = 5000, so startTime becomes 120000. An interval of zero makes this modulo throw
		// ArithmeticException.
		long b = this.graphPanel.startTime % this.interval ;
		
		this.startDate = this.graphPanel.getPanelProperties().getRightPane().testRunData.startDate;
		this.trStartTimeStamp = this.graphPanel.getPanelProperties().getRightPane().testRunData.trStartTimeStamp;
		this.trTimeZone = this.graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone;
	
		// Align start time down to the interval boundary
		this.startTime = this.graphPanel.startTime - b;

		// End 125000 with interval 10000 leaves b = 5000, so endTime rounds up to 130000. An end
		// already on a boundary is kept as it is.
		b = this.graphPanel.endTime % this.interval;

		// Align end time up to the interval boundary
		if (b != 0)
			this.endTime = this.graphPanel.endTime + (interval - b);
		else
			this.endTime = this.graphPanel.endTime;

		// In elapsed mode the title shows offsets as HH:MM:SS, for example 120000 gives 00:02:00.
		// Otherwise the offsets are added to the test run start date and shown as dates.
		if(this.graphPanel.getPanelProperties().isElapsedTime())
		   this.title = this.graphPanel.chartTitle + " from " + timeInMilliSecToString(startTime + "", false) + " To " + timeInMilliSecToString(endTime + "", false) + "  Test Run : " + this.testRun;
		else
		   this.title = this.graphPanel.chartTitle + " from " + genTitleAbs("" + startTime) + " To " + genTitleAbs("" + endTime) + "  Test Run : " + this.testRun;

		this.setTitle(this.title);
	    if(Start.debugLevel > 0)
		   Log.debugLogClient(className, "init", "", "", "End of method");
	}

	private String genTitleAbs(String relTime)
	   {
 	    	if(Start.debugLevel > 0)
			   Log.debugLogAlways(className, "genTitleAbs", "", "", "Method called");
	    	String absTime = null;
		    try {
					 // The relative offset is parsed as a double, truncated and added to the start
					 // date's epoch millis. A parse failure or a null startDate lands in the
					 // catch, which returns null, and concatenation then puts the text "null" into
					 // the title.
					 long epochTime = (long)(Double.parseDouble(relTime)) + startDate.getTime();
					 SimpleDateFormat dateTemp = new SimpleDateFormat("M/d/yy HH:mm:ss");
                     // Formats in the test run's own time zone, not the JVM default.
                     dateTemp.setTimeZone(this.trTimeZone);
					 absTime = dateTemp.format(new Date(epochTime));
				  }
			  catch (Exception ex)
				  {
				   Log.stackTraceLog(className, "genTitleAbs", "", "", "Exception", ex);
				   return null;
			 }
		    
			return absTime;
		}

	public String timeInMilliSecToString(String milliSecs, boolean allZoomLevels)
	{
		// Rounds first, so fractional input such as "1500.6" becomes 1501 before splitting.
		double timeInMilliSec = Math.round(Double.parseDouble(milliSecs));

		long MilliSec = (long)(timeInMilliSec % 1000); // Elapsed time in Ms
		double timeinRemSes = (timeInMilliSec - MilliSec)/1000; // Elapsed time in Secs

		// Example: 3723456 ms gives MilliSec 456 and 3723 s, then hrs 1, remSes 123, min 2 and sec
		// 3, giving "01:02:03". Hours do not wrap at 24, so 90000000 ms gives "25:00:00".
		long hrs = (long)(timeinRemSes/3600);
		double remSes = (timeinRemSes%3600);
		long min = (long)(remSes/60);
		long sec = (long)(remSes%60);

		return this.appendStringToTime(hrs, min, sec, MilliSec);
	}

	public String appendStringToTime(long hrs, long min, long sec, long MilliSec)
	{
		String getRidOfLessThanSixZoomTimeStamp = MilliSec + ""; //No 0 is preceded
		String getRidOfLessThanZoomTimeStamp = sec + "";//No 0 is preceded
		String getRidOfZoomTimeStamp = min + "";//No 0 is preceded
		String getRidOfZoomGraphTimeStamp = hrs + "";//No 0 is preceded

		// Pads each field to a fixed width: milliseconds to three digits and the others to two. A
		// value that already has more digits, such as 125 hours, is left as it is.
		if(MilliSec < 10)
			getRidOfLessThanSixZoomTimeStamp = "00" + MilliSec + "";
		if(MilliSec < 100 && MilliSec > 9)
			getRidOfLessThanSixZoomTimeStamp = "0" + MilliSec + "";
		if(sec < 10)
			getRidOfLessThanZoomTimeStamp = "0" + sec + "";
		if(min < 10)
			getRidOfZoomTimeStamp = "0" + min + "";
		if(hrs < 10)
			getRidOfZoomGraphTimeStamp = "0" + hrs + "";

		return "" + getRidOfZoomGraphTimeStamp + ":" + getRidOfZoomTimeStamp + ":" + getRidOfLessThanZoomTimeStamp;
	}

	/**
	 * Element 0 may hold several graph rows, and each row becomes a dataset. Row 0 builds the
	 * chart and the other rows are added at their row index. Each later element adds only its
	 * first row, in the next slot after those.
	 */
	public ChartPanel showZoomGraph()
	{
		if(Start.debugLevel > 0)
		   Log.debugLogClient(className, "showZoomGraph", "", "", "Start of method");

		StringBuffer errBuf = new StringBuffer();
	    // errBuf may receive a server error message. When it stays empty, a generic message is
	    // shown instead.
	    vecSelectedData = getSelecetedDataFromServer(errBuf);

	    if(vecSelectedData == null)
	    {
	    	Start.progressBar.setVisible(false);
	    	
	    	if(errBuf.length() != 0)
	    		JOptionPane.showMessageDialog(this.graphPanel, errBuf.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
	    	else
	    		JOptionPane.showMessageDialog(this.graphPanel, "Due to some error, Your request can not be processed. Please see error log for more details.", "Zoom Chart", JOptionPane.INFORMATION_MESSAGE);
	    	
	    	this.setErrorString(true);
	    	return null;
	    }

	    XYDataset dataSet[] = null;

	    int i;

	   // Worked example: if element 0 has 3 rows, rows 0 to 2 fill plot slots 0 to 2. Elements 1
	   // and 2 then go to slots 3 (3+1-1) and 4.
	   dataSet = this.createDataset(vecSelectedData.get(0));

	   // Only dataset 0 goes through createChart; every other slot gets its own renderer and axis
	   // from setDataSetAndAxis.
	   JFreeChart chart = createChart(dataSet[0]);
	   Object obj1 = null;

	   for(i = 1; i < dataSet.length; i++)
	   {
		   setDataSetAndAxis(chart, dataSet[i], i);
	   }

	   if(vecSelectedData.size() > 1)
	   {
			for( i = 1; i < vecSelectedData.size(); i++)
			{
				obj1 = vecSelectedData.get(i);
				setDataSetAndAxis(chart, createDataset(obj1)[0], dataSet.length + i - 1);
			}
	   }

	   chartPanel = new ChartPanel(chart);
	   // Lets the user drag on the chart to zoom further inside this window.
	   chartPanel.setMouseZoomable(true);
	   chartPanel.setPreferredSize(new java.awt.Dimension(800, 500));

	   return chartPanel;
	}
	
	public void setDataSetAndAxis(JFreeChart chart, XYDataset dataSet, int index)
	{
		// Placing a dataset at an index that already holds one replaces it on the plot.
		XYPlot xyp = chart.getXYPlot();
		xyp.setDataset(index, dataSet);
	     
		NumberAxis rangeAxis = null;
	    XYItemRenderer renderer = null;

		renderer = new XYLineAndShapeRenderer();

		// The cast holds because createChart builds the chart with createTimeSeriesChart, whose
		// domain axis is a DateAxis. The override set here applies to the axis shared by all
		// datasets.
		DateAxis dateAxis = (DateAxis)xyp.getDomainAxis();
	    
		StandardXYToolTipGenerator tooltipGenerator;
	    
	    if(graphPanel.getPanelProperties().isElapsedTime())
	    {
            // Ticks are shown relative to the test run start date as hours:minutes:seconds, with
            // seconds padded to two digits and a zero day count hidden.
            RelativeDateFormat format = new RelativeDateFormat(startDate.getTime());	    
            format.setShowZeroDays(false);
            NumberFormat m_second = new DecimalFormat("0");
            m_second.setMinimumIntegerDigits(2);

            format.setSecondFormatter(m_second);
            format.setHourSuffix(":");
            format.setMinuteSuffix(":");
            format.setSecondSuffix("");
 		    dateAxis.setDateFormatOverride(format);
            // The tooltip shows series name, x value and y value, with the y value to three
            // decimals.
            tooltipGenerator = new StandardXYToolTipGenerator("{0} {1}, {2} ", format,
          				                            new DecimalFormat("0.000"));
	    }
	    else         
	    {
	    	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		    dateAxis.setDateFormatOverride(sdf);
				
			tooltipGenerator = new StandardXYToolTipGenerator("{0} {1}, {2} ", sdf,
					                                        new DecimalFormat("0.000"));
			// Only absolute mode replaces the "Elapsed Time" label that createChart set.
			xyp.getDomainAxis().setLabel("Time(Hour:Min:Sec)");
	    }

		renderer.setToolTipGenerator(tooltipGenerator);
						
		// This test always passes because the renderer is created just above. Series 0 of each
		// slot takes the colour for its slot index, so createChart's colour for slot 0 and these
		// stay distinct per slot.
		if(renderer instanceof XYLineAndShapeRenderer)
		{	
			XYLineAndShapeRenderer lsr = (XYLineAndShapeRenderer)renderer;
		    ((XYLineAndShapeRenderer)renderer).setSeriesPaint(0, NSColor.lineColor(index));
			 xyp.setRenderer(index, renderer);
		}
			
		// With baseline tracking on, no axis is created or mapped for this index.
		if(!this.graphPanel.getPanelProperties().isFlagBaselineTracking())
		{
			rangeAxis = new NumberAxis("");
			rangeAxis.setLabelPaint(NSColor.chartYAxisColor());
		    rangeAxis.setTickLabelPaint(NSColor.chartYAxisColor());//labels color
			rangeAxis.setAutoRangeIncludesZero(true);
			rangeAxis.setTickLabelFont(NSColor.smallFont());
		
			xyp.setRangeAxis(index, rangeAxis);
			// Each dataset gets its own range axis, so every line auto-scales on its own from
			// zero. showZoomGraph only passes index 1 or more, so these axes are always hidden and
			// only the chart's original axis shows labels.
			xyp.mapDatasetToRangeAxis(index, index);
		
			if(index != 0)
				xyp.getRangeAxis(index).setVisible(false);
			
		}
	}

	public Vector getSelecetedDataFromServer(StringBuffer errBuf)
	{
	   	if(Start.debugLevel > 0)
		   Log.debugLogAlways(className, "getSelecetedDataFromServer", "", "", "Start of method");

		PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
	   // arrGraphName follows panel graph order, and createDataset names series by row index.
	   // Element 0 must therefore not hold more rows than the panel has graphs.
	   this.arrGraphName = new String[panelGraphProperties.length];

	   for(int i = 0; i < panelGraphProperties.length; i++)
	   {
		  PanelGraphProperties pgp  = panelGraphProperties[i];
		  GraphUniqueKeyDTO graphUniqueKeyDTO = pgp.getGraphUniqueKeyDTO();

		  String timeBasedGraphKey = pgp.getGraphTimeSeriesKey(graphPanel.getPanelProperties());
		  this.arrGraphName[i] = this.graphPanel.getPanelProperties().getRightPane().getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, timeBasedGraphKey, pgp.getColor()).timeSeriesTitle;
	   }

	   int currGraphIndex[] = new int[panelGraphProperties.length];

	   GraphUniqueKeyDTO graphUniqueKeyDTO;

	   for(int i = 0; i < panelGraphProperties.length; i++)
	   {
		 graphUniqueKeyDTO = panelGraphProperties[i].getGraphUniqueKeyDTO();
		 // These are the graph data indices the server uses to pick which graphs' values to
		 // return, in the same order as arrGraphName.
		 currGraphIndex[i] = this.graphPanel.getPanelProperties().getRightPane().getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
	   }

	   int baseLineGraphIndex[] = null;

	   if(this.graphPanel.getPanelProperties().isFlagBaselineTracking())
	   {
		  // Baseline indices are looked up in the baseline test run's own graph names, because its
		  // numbering can differ from the current run's.
		  PanelGraphProperties[] panelGraphPropertiesPeer = this.graphPanel.getPanelProperties().getBaselineTRCurrPanelProperties();
		  graphUniqueKeyDTO = null;
		  GraphUniqueKeyDTO[] arrgraphUniqueKeyDTO = new GraphUniqueKeyDTO[panelGraphPropertiesPeer.length];

		  for(int i = 0; i < panelGraphPropertiesPeer.length; i++)
		  {
		    graphUniqueKeyDTO = panelGraphPropertiesPeer[i].getGraphUniqueKeyDTO();
		    arrgraphUniqueKeyDTO[i] = graphUniqueKeyDTO;
		  }

		  baseLineGraphIndex = new int[arrgraphUniqueKeyDTO.length];

		  for(int i = 0; i < arrgraphUniqueKeyDTO.length; i++)
		  {
		    baseLineGraphIndex[i] = this.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphDataIndexByGraphUniqueKeyDTO(arrgraphUniqueKeyDTO[i]);
		  }

		  this.baselineTR = this.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.getTestRun();

			if(Start.debugLevel > 0)
			   Log.debugLogAlways(className, "getSelecetedDataFromServer", "", "", "Basline tracking testrun = " + this.baselineTR + ", currGraphIndex = " + rptUtilsBean.intArrayToList(baseLineGraphIndex));
	   }

	   ServletReport servletReport = new ServletReport();
	   // The aligned window is sent as HH:MM:SS offsets. Without baseline tracking, baselineTR is
	   // -1 and baseLineGraphIndex is null.
	   Object obj = servletReport.genSelectedDataObj(Start.urlCodeBase, "../../NetstormServlet", this.testRun, this.baselineTR, this.graphPanel.getPanelProperties().getRightPane().testRunData.trStartTime, errBuf, timeInMilliSecToString(startTime + "", true), timeInMilliSecToString(endTime + "", true), currGraphIndex, baseLineGraphIndex, "Specified Time", " - Baseline");
	  
       // A null reply returns before the vectors are read; any message the servlet wrote stays in
       // errBuf for the caller.
       if(obj == null)
          return null;
       
       reportDataSelected = (ReportDataSelected)obj;
       vecSelectedData = reportDataSelected.getSelectedDataVector();
       vecSelectedMsgData = reportDataSelected.getSelectedMsgDataVector();
       vecGraphNamePostfixStr = reportDataSelected.getVectorGraphNamePostfixStr();

       reportDataSelected.getTotalProcessingTime();

	   if (Start.profileMode > 0)
 	   Log.debugLogProfile(className, "getSelecetedDataFromServer", "", "", "Time taken to send the request to server and get the data using servlet communication " + reportDataSelected.getTotalProcessingTime() + " seconds.");

	  if(Start.debugLevel > 0)
	  Log.debugLogAlways(className, "getSelecetedDataFromServer", "", "", "End of method");

	  return vecSelectedData;
	}

	private double getDoubleValue(double value)
	{
		// new BigDecimal(double) takes the exact binary value, so 2.3456 becomes 2.346. A value
		// stored just under a half, such as 2.0005, may round down. NaN or infinite input makes
		// this constructor throw NumberFormatException.
		BigDecimal bd = new BigDecimal(value);
		BigDecimal rounded = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
		return rounded.doubleValue();
	}

	private JFreeChart createChart(XYDataset dataSet)
	{
		if(Start.debugLevel > 0)
		   Log.debugLogClient(className, "createChart", "", "", "Start of method");

		// The x label given here is only the default; absolute mode replaces it below. When
		// showLegend is false, the chart has no legend.
		JFreeChart chart = ChartFactory.createTimeSeriesChart(
				title,  // title
                "Elapsed Time(Hour:Min:Sec)",
                "",   // y-axis label
                dataSet,            // data
                this.graphPanel.showLegend(),
                true,               // generate tooltips?
                false               // generate URLs?
            );
		chart.setBackgroundPaint(NSColor.rightPanelcolor());
		
		Font f = new Font("Arial", Font.PLAIN, 10);
		// Legend styling is skipped when the chart was built without a legend, since getLegend
		// then returns null.
		if(chart.getLegend() != null)
		{
		chart.getLegend().setItemFont(f);
		RectangleInsets ri = new RectangleInsets(-0.5,3.0,-0.5,3.0);

		chart.getLegend().setItemLabelPadding(ri);
        chart.getLegend().setFrame(BlockBorder.NONE);
        chart.getLegend().setBackgroundPaint(chart.getBackgroundPaint());
		}
        
		TextTitle title = chart.getTitle();
		title.setFont(NSColor.largeFont());
		title.setFont(NSColor.largeFont());
	 	chart.setTitle(title);

		XYPlot plot = chart.getXYPlot();
		plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
		plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
 
		plot.getDomainAxis().setLabelFont(NSColor.mediumFont());
		plot.getDomainAxis().setTickLabelFont(NSColor.smallFont());

		    StandardXYToolTipGenerator tooltipGenerator;
		    
		    NumberAxis rangeAxis = null;
		    DateAxis dateAxis = (DateAxis)plot.getDomainAxis();
			
		    if(graphPanel.getPanelProperties().isElapsedTime())
		    {
		    	RelativeDateFormat format = new RelativeDateFormat(startDate.getTime());	    
			    format.setShowZeroDays(false);
			    NumberFormat m_second = new DecimalFormat("0");
			    m_second.setMinimumIntegerDigits(2);
	            format.setSecondFormatter(m_second);
	            format.setHourSuffix(":");
	            format.setMinuteSuffix(":");
	            format.setSecondSuffix("");
			    dateAxis.setDateFormatOverride(format);
	
			    tooltipGenerator= new StandardXYToolTipGenerator("{0} {1}, {2} ", format,
					                                                                             new DecimalFormat("0.000"));
		    }
		    else
		    {
		    	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				dateAxis.setDateFormatOverride(sdf);
				tooltipGenerator = new StandardXYToolTipGenerator("{0} {1}, {2} ", sdf,
					                                        new DecimalFormat("0.000"));
				plot.getDomainAxis().setLabel("Time(Hour:Min:Sec)");
		    }

			// createTimeSeriesChart installs an XYLineAndShapeRenderer for dataset 0, which this
			// cast relies on.
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)plot.getRenderer();
			
			renderer.setToolTipGenerator(tooltipGenerator);
		  
		 // Slot 0 gets line colour 0, matching the per-index colours that setDataSetAndAxis gives
		 // the other slots.
		 renderer.setSeriesPaint(0, NSColor.lineColor(0));

		if(Start.debugLevel > 0)
		   Log.debugLogClient(className, "createChart", "", "", "End of method");

		return chart;
	}

	private Millisecond getElapsedTime(long interval)
	{
	Date d_start = this.startDate; //Date of Start Time Stamp
	// interval here is an offset in milliseconds from the start date, not the sampling interval.
	// The deprecated Date getters below read fields in the JVM default time zone.
	Date d = new Date(d_start.getTime() + interval);

	// The millisecond field comes from the offset itself, for example 61500 gives 500.
	int ms = (int)(interval % 1000);
	int sec = d.getSeconds();
	int min = d.getMinutes();
	int hrs = d.getHours();

	int day = d.getDate();
	int month = d.getMonth() + 1;
	int year = d.getYear() + 1900; 

	return new Millisecond(ms, sec, min, hrs, day, month, year);
	}

	private Millisecond getAbsoluteTime(long interval)
	{ 
		// Absolute points use trStartTimeStamp and the test run's time zone, while elapsed points
		// use startDate.
		return new Millisecond(new Date(interval + trStartTimeStamp), this.trTimeZone);
	}

	private XYDataset[] createDataset(Object DataSelectedObject)//for interactiveZoomGraph
	   {
		   if(Start.debugLevel > 0)
	    Log.debugLogAlways(className, "createDataset", "", "", "Start of method");

		// Each element from the server must be a double[][] with one row per graph, or this cast
		// throws ClassCastException.
		double dataSelectedArray[][] = (double[][])DataSelectedObject;

	TimeSeriesCollection[] dataSet = null;

		dataSet = new TimeSeriesCollection[dataSelectedArray.length];

	for(int i = 0; i < dataSet.length; i++)
	{
		dataSet[i] = new TimeSeriesCollection();
		
		// Millisecond periods make each point a distinct instant on the time axis.
		TimeSeries s = new TimeSeries(this.arrGraphName[i], Millisecond.class);

		for(int j = 0; j < dataSelectedArray[i].length; j++)
		{
			if(!this.graphPanel.getPanelProperties().isElapsedTime()) {
			// Point j sits at startTime + interval*j, for example 120000 + 10000*2 = 140000.
			// addOrUpdate replaces the value when two points fall in the same period, and an empty
			// row gives an empty series.
			s.addOrUpdate(getAbsoluteTime(startTime + (interval * j)), getDoubleValue(dataSelectedArray[i][j]));
			} else {
			    s.addOrUpdate(getElapsedTime(startTime + (interval * j)), getDoubleValue(dataSelectedArray[i][j]));
			}
		}
		dataSet[i].addSeries(s);
	}

	   if(Start.debugLevel > 0)
	Log.debugLogAlways(className, "createDataset", "", "", "End of method");

	return dataSet;
	  }

	private void createMainPane(ChartPanel chartPanel)
	{
	   // The table is built with this frame, so it is created after showZoomGraph has filled in
	   // the data fields.
	   TableInZoomPanel tableInZoomPanel = new TableInZoomPanel(this);
	   JScrollPane graphScrollPane = new JScrollPane(chartPanel);
       //It was adding vertical scrollbar when it was not required
       graphScrollPane.setAutoscrolls(false);
       
	   JSplitPane graphTabPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, graphScrollPane, tableInZoomPanel);
	   graphTabPane.setPreferredSize(new java.awt.Dimension(850, 700));
	   graphTabPane.setContinuousLayout(true);
	   graphTabPane.setOneTouchExpandable(true);
	   // A weight of 0.99 sends nearly all extra height to the chart when the window is resized.
	   graphTabPane.setResizeWeight(0.99);
	   graphTabPane.setDividerSize(3);
	   graphTabPane.setBorder(BorderFactory.createLineBorder(Color.black));

	   this.setContentPane(graphTabPane);
	   
	   Start.progressBar.setVisible(false);

	   int width = this.getPreferredSize().width;
	   // Puts the divider at 80% of the preferred height, for example about 560 of 700, so the
	   // chart gets most of the space.
	   int height = this.getPreferredSize().height * 80 / 100;//To show graph large set of data
	   graphTabPane.setDividerLocation(height);
	}
	/**
	 * @return the errorString
	 */
	public boolean isErrorString() {
		return errorString;
	}

	/**
	 * @param errorString the errorString to set
	 */
	public void setErrorString(boolean errorString) {
		this.errorString = errorString;
	}
}//class
