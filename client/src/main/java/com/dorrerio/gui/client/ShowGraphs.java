/*
 * Turns the sample data of the graphs tied to an analysis alert into JFreeChart time-series charts
 * and lays them out as panels. getGraphDTOOfSelectedPage slices the graph keys for one page, takes
 * the alert's start and end time, and calls init, which loads the test run number, start date,
 * interval and test run data into fields. showAnalysisGraph then builds one chart per key from
 * that data through createChart. createMainPane wraps the charts in corrGraphPanel panels and a
 * split pane, and makeGraphPanelActive and getGraphPanel later act on those panels.
 * getDataFromServer, the baseline helpers and the XYDataset helpers form a second path that
 * fetches report vectors from the servlet and plots rows spaced by the interval; each step reads
 * fields that an earlier step sets, so calls must follow this order.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.RelativeDateFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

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
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class ShowGraphs {
	private final String className = "ShowGraphs";
	Vector vecSelectedData = null;// vector to store data to be graphed
	String startTime = null;// start time
	String endTime = null;// end time
	Vector vecSelectedMsgData = null;// vetor to store msg data
	Vector vecGraphNamePostfixStr = null;

	/**
	 * Panels built by the last createMainPane call, one per chart in chart order;
	 * makeGraphPanelActive does nothing while this is null.
	 */
	corrGraphPanel[] panelForChart = null;

	GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
	/**
	 * Holds the same panels as panelForChart, kept as a list so getGraphPanel can return one by
	 * graph number; it stays null until createMainPane runs.
	 */
	ArrayList arrPanelList;

	private int testRun;
	private long interval;
	private Date startDate = null;
	private String title = null;
	/**
	 * count is 0 only until the first graph of the first showAnalysisGraph call, which copies the
	 * first postfix name into baseLineName; later calls keep comparing against that first name.
	 */
	int count = 0;
	String baseLineName = "";
	/**
	 * Test run samples set by init; showAnalysisGraph refuses to plot while this is null or holds
	 * no items.
	 */
	TimeBasedTestRunData timeBasedTestRunData = null;

	private static final String COMPARE = "Compare";
	private ReportDataSelected reportDataSelected = null;// object containing
															// all the data to
															// be plotted
	ChartPanel chartPanel = null;
	GraphPanel graphPanel = null;
	AnalysisAlertWindow alertObj;

	/**
	 * Null arguments are only logged here; init, the alert time lookup and chart building
	 * dereference both objects later.
	 */
	public ShowGraphs(GraphPanel graphPanel, AnalysisAlertWindow alertObj) {
		this.graphPanel = graphPanel;
		this.alertObj = alertObj;
		if ((graphPanel == null || alertObj == null)) {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "ShowGraphs", "", "", "May be GraphPanel or AnalysisAlertWindow object is null");
		}
	}

	/**
	 * startTime and endTime must already be set, because the title is built from them;
	 * getGraphDTOOfSelectedPage assigns them just before calling this. A non-numeric Start.testNum
	 * throws NumberFormatException, which that caller catches and turns into a null result.
	 */
	private void init(TimeBasedTestRunData timeBasedTestRunData) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "init", "", "", "Start of method");
		Start.progressBar.setLabelMsg("Loading Graph(s) Data. Please Wait.....");
		this.timeBasedTestRunData = timeBasedTestRunData;
		startDate = graphPanel.getPanelProperties().getRightPane().testRunData.startDate;
		testRun = Integer.parseInt(Start.testNum);
		interval = graphPanel.getPanelProperties().getRightPane().testRunData.interval;
		title = graphPanel.chartTitle + " from " + startTime + " To " + endTime + "  Test Run : " + testRun;
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "init", "", "", "End of method");
	}

	/**
	 * Returns the keys in the half-open range from startIndex to endIndex, with endIndex clamped
	 * to the list size. For example, 5 keys with start 4 and end 8 give only key 4, while start 5
	 * gives an empty slice and a null result. Any exception, such as a negative start or a failed
	 * alert row lookup, is logged and also yields null.
	 */
	public ArrayList<GraphUniqueKeyDTO> getGraphDTOOfSelectedPage(ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO, int startIndex, int endIndex, String[] arrAlertLogData, TimeBasedTestRunData timeBasedTestRunData) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getGraphDTOOfSelectedPage", "", "", "Method Start. startGraphIndex = " + startIndex + ", maxGraph = " + endIndex);
		try {
			if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.size() == 0) {
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "getGraphDTOOfSelectedPage", "", "", "Error in Getting Graph DTO List of selected or current row.");
				return null;
			}

			ArrayList<GraphUniqueKeyDTO> arrGraphKeysAllSelectedRows = new ArrayList<GraphUniqueKeyDTO>();
			if (endIndex > arrGraphUniqueKeyDTO.size())
				endIndex = arrGraphUniqueKeyDTO.size();

			for (int i = startIndex; i < endIndex; i++) {
				arrGraphKeysAllSelectedRows.add(arrGraphUniqueKeyDTO.get(i));
			}

			if (arrGraphKeysAllSelectedRows.size() == 0) {
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "getGraphDTOOfSelectedPage", "", "", "Graphs not available. Total Graphs = " + arrGraphUniqueKeyDTO.size());
				return null;
			}

			// Columns 3 and 4 of an alert row hold its start and end time; without explicit log
			// data, the row selected in the alert window's table is used.
			if (arrAlertLogData != null) {
				startTime = arrAlertLogData[3];
				endTime = arrAlertLogData[4];

			} else {
				startTime = alertObj.arrAllAlerts[alertObj.dataTable.getSelectedRow()][3];
				endTime = alertObj.arrAllAlerts[alertObj.dataTable.getSelectedRow()][4];
			}
			init(timeBasedTestRunData);

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getGraphDTOOfSelectedPage", "", "", "Method Start. startTime = " + startTime + ", endTime = " + endTime);
			return arrGraphKeysAllSelectedRows;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphDTOOfSelectedPage", "", "", "Error as graph index is not an interger.", e);
			return null;
		}
	}

	/**
	 * Every row is written into the same series, with column j placed j intervals after the time
	 * convStrToMilliSec gives for startTime, then offset from startDate by getElapsedTime. Because
	 * addOrUpdate replaces values at equal times, a later row overwrites an earlier row's value in
	 * the same column. With an interval of 10000, column 2 sits 20000 ms after column 0.
	 */
	private TimeSeries createDatasetForBaseline(Object objectData, String baseLineName) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createDataset", "", "", "Start of method");
		TimeSeries series1 = null;
		double data[][] = null;
		data = (double[][]) objectData;

		// strings for series name
		String baseLine = baseLineName;

		series1 = new TimeSeries(baseLine, org.jfree.data.time.Millisecond.class);
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[i].length; j++) {
				series1.addOrUpdate(getElapsedTime(rptUtilsBean.convStrToMilliSec(startTime) + interval * j), getDoubleValue(data[i][j]));
			}
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createDataset", "", "", "End of method");
		return series1;
	}

	/**
	 * Configures dataset slot index for a baseline line but does not set the dataset itself, so
	 * the caller must add it separately. The domain axis format, which all slots share, is
	 * replaced with one relative to the test run start timestamp.
	 */
	public void setDataSetAndAxisForBaseline(XYPlot plot, int index) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setDataSetAndAxisForBaseline", "", "", "Method called, index = " + index);

		Color color = null;
		XYItemRenderer renderer1 = new XYLineAndShapeRenderer();
		DateAxis dAxis1 = (DateAxis) plot.getDomainAxis();
		RelativeDateFormat rdf = new RelativeDateFormat(graphPanel.getPanelProperties().getRightPane().testRunData.trStartTimeStamp);
		rdf.setShowZeroDays(false);
		NumberFormat secondFormatter = new DecimalFormat("0");
		secondFormatter.setMinimumIntegerDigits(2);
		rdf.setSecondFormatter(secondFormatter);
		rdf.setHourSuffix(":");
		rdf.setMinuteSuffix(":");
		rdf.setSecondSuffix("");
		rdf.setNumberFormat(secondFormatter);
		dAxis1.setDateFormatOverride(rdf);
		renderer1.setToolTipGenerator(new StandardXYToolTipGenerator("{0} {1}, {2} ", rdf, new DecimalFormat("0.000")));

		renderer1.setSeriesPaint(0, Start.baseLineColor);
		renderer1.setSeriesStroke(0, new BasicStroke(1.0f));
		renderer1.setSeriesShape(0, new Ellipse2D.Double(-2.0, -2.0, 4.0, 4.0));
		plot.setRenderer(index, renderer1);

		NumberAxis yAxis1 = new NumberAxis("");
		yAxis1.setLabelPaint(NSColor.chartYAxisColor());
		yAxis1.setTickLabelPaint(NSColor.chartYAxisColor());
		yAxis1.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		// The dataset in this slot is mapped to range axis 0, and the new axis is hidden for every
		// slot but 0, so the baseline is drawn on the same scale as the primary series.
		plot.setRangeAxis(index, yAxis1);
		plot.mapDatasetToRangeAxis(index, 0);
		if (index != 0)
			plot.getRangeAxis(index).setVisible(false);
	}

	/**
	 * Returns one chart per key, in key order. It returns null when there is no test run data, no
	 * items or no key list, and in that case a message dialog is shown first. Any exception while
	 * building is printed and also gives null; a single chart entry is null when createChart fails
	 * for it.
	 */
	public JFreeChart[] showAnalysisGraph(ArrayList<String> graphNamesPostFix, ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO, boolean firstComma, boolean plot2DGraph) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "showAnalysisGraph", "", "", "Method Called. length = " + graphNamesPostFix.size() + ", array = " + (arrGraphUniqueKeyDTO == null ? "null" : String.valueOf(arrGraphUniqueKeyDTO.size())));

		try {

			StringBuffer retMsg = new StringBuffer();
			if (timeBasedTestRunData == null ||  timeBasedTestRunData.getDataItemCount() == 0 || arrGraphUniqueKeyDTO == null) {
				if (retMsg.length() != 0) {
					JOptionPane.showMessageDialog(alertObj, retMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(alertObj, "Due to some error, Your request can not be processed. Please see error log for more details.", "Alert Chart", JOptionPane.INFORMATION_MESSAGE);
				}
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "", "showZoomGraph", "", "Error : in getting data from server - " + retMsg);
				return null;
			}

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "showAnalysisGraph", "", "", "Total Graphs to display = " + arrGraphUniqueKeyDTO.size());

			JFreeChart[] chart = new JFreeChart[arrGraphUniqueKeyDTO.size()];

			long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();

			for (int i = 0; i < arrGraphUniqueKeyDTO.size(); i++) {
				String graphName = null;
				TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(arrGraphUniqueKeyDTO.get(i));
				String graphNameByGraphUniqueKeyDTO = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), true);

				graphName = graphNameByGraphUniqueKeyDTO;

				if (count == 0) {
					baseLineName = graphNamesPostFix.get(0);
					count++;
				}

				String extendedGraphName = null;
				// Only the first graph whose postfix equals the baseline name keeps its name as
				// given. Every other graph goes through the path that swaps the last character for
				// "%)", so "Hits (12.5)" becomes "Hits (12.5%)".
				if (i == 0 && baseLineName.equals(graphNamesPostFix.get(i))) {
					extendedGraphName = addPercentageSignInGraphName(graphNamesPostFix.get(i), firstComma, false);
				} else {
					extendedGraphName = addPercentageSignInGraphName(graphNamesPostFix.get(i), false, true);
				}

				// The series is named from the key, while the chart title uses the extended
				// postfix name, so the legend and the title can differ.
				final TimeSeries series = new TimeSeries(graphNameByGraphUniqueKeyDTO, org.jfree.data.time.Millisecond.class);
				TimeSeriesCollection[] timeSeriesCollection = new TimeSeriesCollection[1];

				timeSeriesCollection[0] = new TimeSeriesCollection();

				double[] arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();

				// Adds one point per data item at the matching entry of the shared time stamp
				// array. Empty or NaN samples are added with a null value, so the time stays on
				// the axis with no value plotted; they also bypass getDoubleValue, which cannot
				// take NaN.
				for (int j = 0; j < timeBasedTestRunData.getDataItemCount(); j++) {
					Millisecond millisecond = getTimeInMillisecondFormat(timeStampArray[j], 0);

					if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[j])) {
						series.addOrUpdate(millisecond, null);

					} else {
						series.addOrUpdate(millisecond, getDoubleValue(arrGraphSamplesData[j]));
					}
				}

				timeSeriesCollection[0].addSeries(series);
				chart[i] = createChart(timeSeriesCollection, extendedGraphName, arrGraphUniqueKeyDTO.get(i));// at index 0 graph in time series will come
			}
			return chart;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The instant used is timeStamp minus adjustTimeStampOffset; showAnalysisGraph passes an
	 * offset of 0. Any exception is printed and null is returned.
	 */
	public Millisecond getTimeInMillisecondFormat(long timeStamp,long adjustTimeStampOffset) {
		try {
			timeStamp = timeStamp - adjustTimeStampOffset;
			Calendar trStartCalendar = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
			trStartCalendar.setTimeInMillis(timeStamp);
			return new Millisecond(trStartCalendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * With firstComma true, the name is returned unchanged. Otherwise, when addPercentageSign is
	 * set, the last character is dropped and "%)" appended. An empty name makes substring throw,
	 * and that exception reaches the caller's catch.
	 */
	private String  addPercentageSignInGraphName(String graphName, boolean firstComma,boolean addPercentageSign) {
		
		if (Start.debugLevel > 0) Log.debugLogAlways(className, "addPercentageSignInGraphName", "", "", "Method Start");  
		
		if(firstComma) {
			if (Start.debugLevel > 0) Log.debugLogAlways(className, "addPercentageSignInGraphName", "", "", "Method End");
			return graphName;
		}
		else {
			
			
			String graphNameWithoutBracket = graphName.substring(0, graphName.length()-1);
			if(addPercentageSign) 
				graphName = graphNameWithoutBracket.concat("%)");
			else  
				graphName = graphName;
			
			if (Start.debugLevel > 0) Log.debugLogAlways(className, "addPercentageSignInGraphName", "", "", "Method End");
			
			return graphName;
		}
		
	}

	/**
	 * For the Compare rule type, the baseline test run and the default keys are sent to the
	 * servlet; for any other rule, the baseline is -1 and the default keys are null. A null key
	 * array skips the request and returns null. testRun is the value init last set. On success,
	 * the selected data, message data and postfix name vectors are stored in fields, and the data
	 * vector is returned.
	 */
	public Vector getDataFromServer(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, String fromTime, String toTime, GraphUniqueKeyDTO[] default_arrGraphUniqueKeyDTO, StringBuffer retMsg) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getSelecetedDataFromServer", "", "", "Start of method");

		ServletReport servletReport = new ServletReport();
		int baseLineTestRun = -1;
		if (alertObj.ruleType.equals(COMPARE)) {
			baseLineTestRun = graphPanel.getPanelProperties().getRightPane().testRunData.baseLineTR;
		} else {
			default_arrGraphUniqueKeyDTO = null;
		}

		Object obj = null;
		if (arrGraphUniqueKeyDTO != null)
			obj = servletReport.genSelectedDataObj(Start.urlCodeBase, "../../NetstormServlet", testRun, baseLineTestRun, graphPanel.getPanelProperties().getRightPane().testRunData.trStartTime, retMsg, fromTime, toTime, arrGraphUniqueKeyDTO, default_arrGraphUniqueKeyDTO, "Specified Time", " - Analysis Alert");

		if (obj == null) {
			return null;
		} else {
			reportDataSelected = (ReportDataSelected) obj;
			vecSelectedData = reportDataSelected.getSelectedDataVector();
			vecSelectedMsgData = reportDataSelected.getSelectedMsgDataVector();
			vecGraphNamePostfixStr = reportDataSelected.getVectorGraphNamePostfixStr();
		}
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getSelecetedDataFromServer", "", "", "End of method");
		return vecSelectedData;

	}

	/**
	 * Rounds half up to three decimals, so 1.23456 becomes 1.235. The BigDecimal holds the exact
	 * binary value of the double, and NaN or infinite input throws NumberFormatException.
	 */
	private double getDoubleValue(double d) {
		BigDecimal bd = new BigDecimal(d);
		bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
		d = bd.doubleValue();
		return d;
	}

	/**
	 * Builds a Millisecond from the date fields of startDate plus elapsedTime, read in the JVM
	 * default time zone through the Date getters, with the millisecond part taken from elapsedTime
	 * itself. For elapsedTime 65250, the period falls 65.25 seconds after startDate with
	 * millisecond 250. The month is shifted into 1 to 12 and the year is rebuilt from its 1900
	 * offset, as Millisecond expects.
	 */
	private Millisecond getElapsedTime(long elapsedTime) {
		Date chartDate = new Date(startDate.getTime() + elapsedTime);
		int milliSec = (int) elapsedTime % 1000;
		int sec = chartDate.getSeconds();
		int min = chartDate.getMinutes();
		int hours = chartDate.getHours();
		int day = chartDate.getDate();
		int month = chartDate.getMonth() + 1;
		int year = chartDate.getYear() + 1900;
		return new Millisecond(milliSec, sec, min, hours, day, month, year);
	}

	/**
	 * Creates one time series dataset per data row.
	 * 
	 * @return The datasets.
	 */

	private XYDataset[] createDataset(double[][] data, String graphName) {
		// Each row gets its own collection holding one series named graphName, and column j is
		// placed j intervals after startTime, as in createDatasetForBaseline.
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createDataset", "", "", "Start of method");
		TimeSeries series1 = null;

		TimeSeriesCollection[] timeSeriesCollection = new TimeSeriesCollection[data.length];
		for (int i = 0; i < timeSeriesCollection.length; i++) {
			timeSeriesCollection[i] = new TimeSeriesCollection();
			series1 = new TimeSeries(graphName, org.jfree.data.time.Millisecond.class);
			for (int j = 0; j < data[i].length; j++) {
				series1.addOrUpdate(getElapsedTime(rptUtilsBean.convStrToMilliSec(startTime) + interval * j), getDoubleValue(data[i][j]));
			}
			timeSeriesCollection[i].addSeries(series1);

		}
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createDataset", "", "", "End of method");
		return timeSeriesCollection;
	}

	/**
	 * Unlike the array overload, this one always shows the domain axis as time relative to
	 * startDate, and takes the line colour from the graph time series the right pane holds for
	 * this key.
	 */
	private JFreeChart createChart(XYDataset dataset, String graphName, GraphUniqueKeyDTO graphUniqueKeyDTO) {

		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createChart", "", "", "Start of method. dataset = " + dataset + ", graphName = " + graphName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);

			JFreeChart chart = null;
			String strXAxisHeading = "Elapsed Time(Hour:Min:Sec)";
			chart = ChartFactory.createTimeSeriesChart(graphName, strXAxisHeading, "", dataset, graphPanel.showLegend(), true, false);
			chart.setBackgroundPaint(NSColor.rightPanelcolor());

			TextTitle textTitle = chart.getTitle();
			textTitle.setFont(NSColor.mediumPlainFont());
			chart.setTitle(textTitle);

			Font font = new Font("Arial", Font.PLAIN, 10);
			chart.getLegend().setItemFont(font);

			RectangleInsets rectInsets = new RectangleInsets(-0.5, 3, -0.5, 3);
			chart.getLegend().setItemLabelPadding(rectInsets);
			chart.getLegend().setFrame(BlockBorder.NONE);
			chart.getLegend().setBackgroundPaint(chart.getBackgroundPaint());

			XYPlot xYPlot = chart.getXYPlot();
			xYPlot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
			xYPlot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());

			xYPlot.getDomainAxis().setLabelFont(NSColor.mediumFont());
			xYPlot.getDomainAxis().setTickLabelFont(NSColor.smallFont());
			StandardXYToolTipGenerator standardXYToolTipGenerator = null;

			DateAxis dAxis = null;
			dAxis = (DateAxis) xYPlot.getDomainAxis();
			{

				RelativeDateFormat rdf = new RelativeDateFormat(startDate.getTime());
				rdf.setShowZeroDays(false);
				NumberFormat secondFormatter = new DecimalFormat("0");
				secondFormatter.setMinimumIntegerDigits(2);
				rdf.setSecondFormatter(secondFormatter);
				rdf.setHourSuffix(":");
				rdf.setMinuteSuffix(":");
				rdf.setSecondSuffix("");
				rdf.setNumberFormat(secondFormatter);

				dAxis.setDateFormatOverride(rdf);

				standardXYToolTipGenerator = new StandardXYToolTipGenerator("{0} {1}, {2} ", rdf, new DecimalFormat("0.000"));
			}

			XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
			renderer.setSeriesStroke(0, new BasicStroke(1.0f));
			renderer.setSeriesShape(0, new Ellipse2D.Double(-2.0, -2.0, 4.0, 4.0));
			renderer.setToolTipGenerator(standardXYToolTipGenerator);

			boolean isElapsedTime = TestRunDataType.isElapsed(Start.product);
			// The view name is "A_", or "E_" for products whose data is elapsed time, followed by
			// the default execution data view. If no series or colour is found, the renderer keeps
			// its default paint.
			String reportViewName = "A_";
			if (isElapsedTime) {
				reportViewName = "E_";
			}
			reportViewName = reportViewName + Start.defaultExecutionDataView;

			GraphTimeSeries graphTimeSeriesBasedOnGraphNumberAndTimeBasedKey = alertObj.rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, reportViewName, null);
			if (graphTimeSeriesBasedOnGraphNumberAndTimeBasedKey != null) {
				Color lineColor = graphTimeSeriesBasedOnGraphNumberAndTimeBasedKey.getLineColor();
				if (lineColor != null)
					renderer.setSeriesPaint(0, lineColor);
			}

			xYPlot.setRenderer(renderer);
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createChart", "", "", "End of method");

			chart.getXYPlot().setBackgroundPaint(Color.white);
			return chart;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createChart", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Only the first collection of the array is plotted. The active panel decides the axis:
	 * elapsed mode shows time relative to the test run start timestamp and titles the axis, while
	 * absolute mode shows dates in the test run's time zone under a blank heading.
	 */
	private JFreeChart createChart(TimeSeriesCollection[] timeSeriesCollection, String graphName, GraphUniqueKeyDTO graphUniqueKeyDTO) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createChart", "", "", "Start of method. dataset = " + timeSeriesCollection + ", graphName = " + graphName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);

			JFreeChart chart = null;
			String strXAxisHeading = "Elapsed Time(Hour:Min:Sec)";
			if (!Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().isElapsedTime())
				strXAxisHeading = " ";
			chart = ChartFactory.createTimeSeriesChart(graphName, strXAxisHeading, "", timeSeriesCollection[0], graphPanel.showLegend(), true, false);
			chart.setBackgroundPaint(NSColor.rightPanelcolor());

			TextTitle textTitle = chart.getTitle();
			textTitle.setFont(NSColor.mediumPlainFont());
			chart.setTitle(textTitle);

			Font font = new Font("Arial", Font.PLAIN, 10);
			// The legend is absent when graphPanel.showLegend() is false, hence the null checks
			// before styling it.
			if (chart.getLegend() != null)
				chart.getLegend().setItemFont(font);

			RectangleInsets rectInsets = new RectangleInsets(-0.5, 3, -0.5, 3);
			if (chart.getLegend() != null) {
				chart.getLegend().setItemLabelPadding(rectInsets);
				chart.getLegend().setFrame(BlockBorder.NONE);
				chart.getLegend().setBackgroundPaint(chart.getBackgroundPaint());
			}
			XYPlot xYPlot = chart.getXYPlot();
			xYPlot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
			xYPlot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());

			xYPlot.getDomainAxis().setLabelFont(NSColor.mediumFont());
			xYPlot.getDomainAxis().setTickLabelFont(NSColor.smallFont());
			StandardXYToolTipGenerator standardXYToolTipGenerator = null;

			DateAxis dAxis = null;
			dAxis = (DateAxis) xYPlot.getDomainAxis();
			if (Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().isElapsedTime()) {

				RelativeDateFormat rdf = new RelativeDateFormat(Start.rightPane.testRunData.trStartTimeStamp);
				rdf.setShowZeroDays(false);
				NumberFormat secondFormatter = new DecimalFormat("0");

				secondFormatter.setMinimumIntegerDigits(2);
				rdf.setSecondFormatter(secondFormatter);
				rdf.setHourSuffix(":");
				rdf.setMinuteSuffix(":");
				rdf.setSecondSuffix("");
				rdf.setNumberFormat(secondFormatter);

				dAxis.setDateFormatOverride(rdf);
				// The tooltip shows the series name, the x value through the same relative format
				// as the axis, and the y value to three decimals.
				standardXYToolTipGenerator = new StandardXYToolTipGenerator("{0} {1}, {2} ", rdf, new DecimalFormat("0.000"));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy, HH:mm:ss");
				sdf.setTimeZone(Start.rightPane.testRunData.trTimeZone);
				dAxis.setDateFormatOverride(sdf);
				// In absolute mode, the tooltip puts the time on one HTML line and the series name
				// with its value on the next.
				standardXYToolTipGenerator = new StandardXYToolTipGenerator("<html> {1} <br> {0} : {2} </html> ", sdf, new DecimalFormat("0.000"));
			}

			XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
			renderer.setSeriesStroke(0, new BasicStroke(1.0f));
			renderer.setSeriesShape(0, new Ellipse2D.Double(-2.0, -2.0, 4.0, 4.0));
			renderer.setToolTipGenerator(standardXYToolTipGenerator);

			// render series according colorindex

			int colorNumber = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
			renderer.setSeriesPaint(0, NSColor.lineColor(colorNumber));
			xYPlot.setRenderer(renderer);
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createChart", "", "", "End of method");

			chart.getXYPlot().setBackgroundPaint(Color.white);
			return chart;
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "createChart", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Adds the dataset at slot index of an existing chart, with its own renderer coloured by
	 * NSColor.lineColor(index); index 0 replaces the chart's primary dataset and renderer. The
	 * shared domain axis format is reset to time relative to startDate, so init must have run
	 * first.
	 */
	public void setDataSetAndAxis(JFreeChart chart, XYDataset dataset, int index) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setDataSetAndAxis", "", "", "Start of Method.");
		XYPlot plot = chart.getXYPlot();
		plot.setDataset(index, dataset);

		Color color = null;
		XYItemRenderer renderer1 = new XYLineAndShapeRenderer();
		DateAxis dAxis1 = (DateAxis) plot.getDomainAxis();
		RelativeDateFormat rdf = new RelativeDateFormat(startDate.getTime());
		rdf.setShowZeroDays(false);
		NumberFormat secondFormatter = new DecimalFormat("0");
		secondFormatter.setMinimumIntegerDigits(2);
		rdf.setSecondFormatter(secondFormatter);
		rdf.setHourSuffix(":");
		rdf.setMinuteSuffix(":");
		rdf.setSecondSuffix("");
		rdf.setNumberFormat(secondFormatter);

		dAxis1.setDateFormatOverride(rdf);
		renderer1.setToolTipGenerator(new StandardXYToolTipGenerator("{0} {1}, {2} ", rdf, new DecimalFormat("0.000")));

		renderer1.setSeriesStroke(0, new BasicStroke(1.0f));
		renderer1.setSeriesShape(0, new Ellipse2D.Double(-2.0, -2.0, 4.0, 4.0));
		renderer1.setSeriesPaint(0, NSColor.lineColor(index));
		plot.setRenderer(index, renderer1);
		chart.getXYPlot().setBackgroundPaint(Color.white);
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setDataSetAndAxis", "", "", "End of Method.");

	}

	/**
	 * Wraps each chart, null entries included, in a corrGraphPanel that is given its position and
	 * the alert window.
	 */
	private corrGraphPanel[] getChartForPanel(JFreeChart[] charts) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getChartForPanel", "", "", "Start of Method.");
		corrGraphPanel[] panelForChart = new corrGraphPanel[charts.length];

		for (int i = 0; i < charts.length; i++) {
			panelForChart[i] = new corrGraphPanel(charts[i], i, alertObj);
		}
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getChartForPanel", "", "", "End of Method.");

		return panelForChart;
	}

	/**
	 * Clears the border of every panel, then marks the panel at index with a black line around a
	 * raised and a lowered bevel. An index past the end only clears the borders; a negative one
	 * throws, and the exception is printed.
	 */
	public void makeGraphPanelActive(int index) {
		try {
			if (panelForChart == null)
				return;
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "makeGraphPanelActive", "", "", "aciveGraphNum = " + index + ", Total Graph Panel = " + panelForChart.length);

			for (int i = 0; i < panelForChart.length; i++) {
				if (panelForChart[i] != null) {
					panelForChart[i].setBorder(null);
				}
			}

			Border etched = BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createLoweredBevelBorder());
			Border border = BorderFactory.createLineBorder(Color.black);
			if (index < panelForChart.length)
				panelForChart[index].setBorder(BorderFactory.createCompoundBorder(border, etched));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds both panel fields on every call. Several charts go into a NestedSplitPane sized to
	 * the alert window and handed this object; a single chart sits alone at the top of a vertical
	 * split. A null array is logged and yields null, and so does a failure to build the nested
	 * pane.
	 */
	public JSplitPane createMainPane(JFreeChart[] charts) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createMainPane", "", "", "Start of Method.");
		arrPanelList = new ArrayList();

		if (charts != null) {
			panelForChart = getChartForPanel(charts);

			for (int i = 0; i < charts.length; i++) {
				arrPanelList.add(i, panelForChart[i]);
			}

			JPanel panel = null;
			if (charts.length > 1) {
				NestedSplitPane nestedSplitPane = null;
				try {
					nestedSplitPane = new NestedSplitPane(0, 0, charts.length, true, alertObj.alertPanelWidth, alertObj.alertPanelHeight, "Advisory");
					nestedSplitPane.setShowGraphs(this);
				} catch (Exception e) {
					Log.errorLog(className, "createMainPane", "", "", "Error : In creating alert graph - " + e.getMessage());
					return null;
				}
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "createMainPane", "", "", "End of Method.");
				return nestedSplitPane.getNestedSplitPane();
			}

			JSplitPane mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, panelForChart[0], null);
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createMainPane", "", "", "End of Method.");
			return mainPane;
		} else {
			Log.errorLog(className, "createMainPane", "", "", "Data of chart panel is null.");
		}
		return null;
	}

	/**
	 * The number is the chart's position as passed to createMainPane; calling this before
	 * createMainPane, or with a number out of range, throws.
	 */
	public JPanel getGraphPanel(int graphNumber) {

		return (JPanel) arrPanelList.get(graphNumber);
	}

}
