/*
 * Switches the graph panels of a RightPane between a single-value dial view and the time-series
 * line view. The dial path first clears modes a dial cannot show: dual graph, percentile, baseline
 * tracking and zoom. Unless the panel already has its own range, it then copies range and
 * thresholds from the static DialChartProperty values. getDialChart then reduces the panel to its
 * first graph, turns that graph's last sample or average into a one-value dataset, and draws
 * either a MeterPlot (type 0) or a DialPlot with green, orange and red bands and a time subtitle.
 * The chart, plot and dataSet fields are overwritten on every build, so they describe only the
 * most recently drawn panel.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.DialShape;
import org.jfree.chart.plot.MeterInterval;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.dial.DialBackground;
import org.jfree.chart.plot.dial.DialCap;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.chart.plot.dial.DialPointer;
import org.jfree.chart.plot.dial.DialTextAnnotation;
import org.jfree.chart.plot.dial.DialValueIndicator;
import org.jfree.chart.plot.dial.StandardDialFrame;
import org.jfree.chart.plot.dial.StandardDialRange;
import org.jfree.chart.plot.dial.StandardDialScale;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.data.general.ValueDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.VerticalAlignment;

import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedTestRunData;

public class DialGraph {

	/**
	 * Tag passed to every Log call from this class.
	 */
	final String className = "DialGraph";
  /**
   * When true, the apply methods run over every displayed panel instead of one; only the
   * five-argument constructor sets it, through setVisibleFlag.
   */
  private boolean isAllVisible = false;

	/**
	 * When true, each panel keeps its own dial minimum, maximum and thresholds; when false they
	 * are overwritten from DialChartProperty before each dial is drawn.
	 */
	private boolean isRangeExistForGraphDial = false;
  RightPane rightPane = null;

  /**
   * Replaced by each createDataset call and holds the one value the dial needle shows.
   */
  DefaultValueDataset dataSet = null;
  JFreeChart  chart  = null;
  /**
   * Set only when a type 0 meter dial is built; standard dials use a local DialPlot instead.
   */
  MeterPlot plot = null;

  String imageName = Start.waterMarkImage;
  /**
   * Loaded once per instance and used as the chart background only when the imageFlag config value
   * is "on".
   */
  Image im  = ClientUtils.getImgIconFromJar(imageName).getImage();

  /**
   * 0 selects the meter dial; any other value selects the standard dial with a pointer.
   */
  private int dialGraphType = 0;

  /**
   * Only stores the pane; nothing is drawn until one of the apply or create methods is called.
   */
  public DialGraph(RightPane rightPane) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "Singal Argument Constructor ", "", "", "Method Start.");
    }

    this.rightPane = rightPane;

    if (Start.debugLevel > 1){
      Log.debugLog(className, "Singal Argument Constructor", "", "", "Method End.");
    }
  }

  /**
   * Draws at once: a chartType of "dial" in any letter case applies the dial, and any other string
   * restores the line chart. chartType must not be null, since equalsIgnoreCase is called on it.
   */
  public DialGraph(RightPane rightPane, boolean isAllVisible, String chartType, boolean isRangeExistForGraphDial, int dialGraphType) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "Constructor", "", "", "Method Start." + " isAllVisible = " + isAllVisible + ", chartType = " + chartType + ", isRangeExistForGraphDial = "
                       + isRangeExistForGraphDial + ", dialGraphType = " + dialGraphType);
    }

    this.rightPane = rightPane;
    this.isRangeExistForGraphDial = isRangeExistForGraphDial;
    this.dialGraphType = dialGraphType;

    // Must run before the branch below, which reads the flag back through getVisibleFlag.
    setVisibleFlag(isAllVisible);

    if (chartType.equalsIgnoreCase("dial"))
      applyDialChart(getVisibleFlag(), dialGraphType);
    else
      applyLineChart(getVisibleFlag());

    if (Start.debugLevel > 1)
      Log.debugLog(className, "Constructor", "", "", "Method End.");
  }

  /**
   * Creates the dial chart for the given panel
   * @param panelNum
   * @param dialGraphType
   */
  public void applyDialChartWithImage(int panelNum, int dialGraphType){
  

    if (Start.debugLevel > 1){
      Log.debugLog(className, "applyDialChartWithImage", "", "", "Method Start.");
    }							

    try {

        //Copy the range and thresholds from DialChartProperty unless the panel already has them
        if(!isRangeExistForGraphDial)
          setDialInfoToPanel(false, panelNum);

        // Percentile, baseline tracking and zoom cannot apply to a single-value dial, so each is
        // switched off before the chart is replaced.
        rightPane.graphPanel[panelNum].getPanelProperties().setPercentile(false);
        /**  Flag for baseline tracking to false */

        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(false);

        rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);

        // A fresh list discards the zoom history; the two calls after it refresh the zoom and
        // undo-zoom buttons from that cleared state, so they must come after it.
        rightPane.graphPanel[panelNum].undoZoom = new ArrayList();
        Start.enableDisableZoomButtons();
        rightPane.graphPanel[panelNum].enableDisableUndoZoom();

        // Set before the chart is built; createDataset may reset it to false when the panel shows
        // a derived graph.
        rightPane.graphPanel[panelNum].getPanelProperties().setDialGraph(true);

        rightPane.graphPanel[panelNum].setChart(getDialChart(panelNum, dialGraphType));

        rightPane.graphPanel[panelNum].setBackground(NSColor.graphPanelBGColor());
             
        rightPane.graphPanel[panelNum].setChartTitle();
        
      } catch (Exception ex) {
        JOptionPane.showMessageDialog(rightPane, "Dial Graph for this cannot generated, Please see error logs.", "Dial Graph Generation", 0);
       Log.stackTraceLog(className, "applyDialChart", "", "", "Dial Graph for this panel cannot generated due to - ", ex);
    }
    
  
  }
  /**
   * creates the dial chart when any option of dial clicks
   * @param dialGraphType
   */
  public void applyDialChart(boolean isAllVisible, int dialGraphType) {

    // -1 tells the three-argument form to use the pane's active panel.
    applyDialChart(isAllVisible, dialGraphType, -1);
  }

  public void applyDialChart(boolean isAllVisible, int dialGraphType, int panelNum) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "applyDialChart", "", "", "Method Start.");
    }							

    // One panel when the flag is false, otherwise every displayed panel that is not blank.
    if (!isAllVisible) {
      try {
        //Use the given panel instead of the active one when provided
        int activePanelNum = rightPane.activePanelNumber;
        // For example, panelNum 3 converts panel 3 even when panel 0 is active; -1 keeps the
        // active panel.
        if (panelNum != -1) {
          activePanelNum = panelNum;
        }

        //Copy the range and thresholds from DialChartProperty unless the panel already has them
        if(!isRangeExistForGraphDial)
          setDialInfoToPanel(false, activePanelNum);

        //By default after applying the dial, uncheck the dual graph
        if(rightPane.graphPanel[activePanelNum].getPanelProperties().getDualGraphType() != 0) {
          if(rightPane.graphPanel[activePanelNum].graphPanelMenu.xAxisTimeMenu != null)
            rightPane.graphPanel[activePanelNum].graphPanelMenu.xAxisTimeMenu.setEnabled(false);

          //draw time series graph first before drawing dial chart, as last graph may be dual
          rightPane.graphPanel[activePanelNum].changeToTimeSeriesGraph();
          // Once the time-series graph is restored, the dual type is reset to 0 and overlays are
          // turned off, so later code sees a plain single graph.
          rightPane.graphPanel[activePanelNum].getPanelProperties().setDualGraphType(0);
          rightPane.graphPanel[activePanelNum].flagOnOffOverlays = false;
        }

        rightPane.graphPanel[activePanelNum].getPanelProperties().setPercentile(false);
        /**  Flag for baseline tracking to false */

        rightPane.graphPanel[activePanelNum].getPanelProperties().setFlagBaselineTracking(false);

        rightPane.graphPanel[activePanelNum].getPanelProperties().setZoomed(false);

        rightPane.graphPanel[activePanelNum].undoZoom = new ArrayList();
        Start.enableDisableZoomButtons();
        rightPane.graphPanel[activePanelNum].enableDisableUndoZoom();

        rightPane.graphPanel[activePanelNum].getPanelProperties().setDialGraph(true);

        // Building the dial trims the panel to its first graph, which is why the caption code
        // below reads index 0.
        rightPane.graphPanel[activePanelNum].setChart(getDialChart(activePanelNum, dialGraphType));

        rightPane.graphPanel[activePanelNum].setBackground(NSColor.graphPanelBGColor());
             
        // Only non-derived graphs get a caption, taken from the name stored under the graph's
        // unique key; derived graphs keep their current caption.
        if(!rightPane.graphPanel[activePanelNum].getPanelGraphProperties()[0].isDerived()) {
          GraphUniqueKeyDTO graphUniqueKeyDTO = rightPane.graphPanel[activePanelNum].getPanelGraphProperties()[0].getGraphUniqueKeyDTO();
          String gName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          rightPane.rtgProfile.setSelectedPanelCaption(activePanelNum, gName);
        }

				//set chart's title
				rightPane.graphPanel[activePanelNum].setChartTitle();
        // Repaints once, after the panel's chart and caption are both in place.
        rightPane.repaintLowerAndRightPanels();

      } catch (Exception ex) {	
				JOptionPane.showMessageDialog(rightPane, "Dial Graph for this cannot generated, Please see error logs.", "Dial Graph Generation", 0);
				Log.stackTraceLog(className, "applyDialChart", "", "", "Dial Graph for this panel cannot generated due to - ", ex);
				// Returning skips the end-of-method debug log; the panel may be left partly reset.
				return;
      }
    } else {

      // Panels are handled in display order; a failure in one stops the loop, so earlier panels
      // stay as dials and later ones are untouched.
      for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
        try {

          // Blank panels have no graph to reduce to a dial and are skipped.
          if(!rightPane.graphPanel[i].getPanelProperties().isBlankPanel()) {

						//By default after applying the dial, uncheck the dual graph
						if(rightPane.graphPanel[i].getPanelProperties().getDualGraphType() != 0) {

							if(rightPane.graphPanel[i].graphPanelMenu.xAxisTimeMenu != null)
								rightPane.graphPanel[i].graphPanelMenu.xAxisTimeMenu.setEnabled(false);

							//draw time series graph first before drawing dial chart, as last graph may be dual
							rightPane.graphPanel[i].changeToTimeSeriesGraph();
							rightPane.graphPanel[i].getPanelProperties().setDualGraphType(0);
							rightPane.graphPanel[i].flagOnOffOverlays = false;
						}

						// Passing true makes setDialInfoToPanel copy the DialChartProperty values
						// into every displayed panel, not only panel i.
						if(!isRangeExistForGraphDial)
            	setDialInfoToPanel(true, i);

						rightPane.graphPanel[i].getPanelProperties().setPercentile(false);

            rightPane.graphPanel[i].getPanelProperties().setDialGraph(true);

            /**  Flag for baseline tracking to false */

            rightPane.graphPanel[i].getPanelProperties().setFlagBaselineTracking(false);

            rightPane.graphPanel[i].getPanelProperties().setZoomed(false);

            rightPane.graphPanel[i].undoZoom = new ArrayList();
            Start.enableDisableZoomButtons();
            rightPane.graphPanel[i].enableDisableUndoZoom();

            rightPane.graphPanel[i].setChart(getDialChart(i, dialGraphType));

            rightPane.graphPanel[i].setBackground(NSColor.graphPanelBGColor());
                 
            if(!rightPane.graphPanel[i].getPanelGraphProperties()[0].isDerived()) {
              GraphUniqueKeyDTO graphUniqueKeyDTO = rightPane.graphPanel[i].getPanelGraphProperties()[0].getGraphUniqueKeyDTO();
          String gName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              rightPane.rtgProfile.setSelectedPanelCaption(i, gName);
            }
						//set chart's title
						rightPane.graphPanel[i].setChartTitle();
          }
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(rightPane, "Dial Graph for this cannot generated, Please see error logs.", "Dial Graph Generation", 0);
          Log.stackTraceLog(className, "applyDialChart", "", "", "Dial Graph for panel " + i + " cannot generated due to - ", ex);
          // Returning here also skips the single repaint below, so panels converted before the
          // failure are not repainted by this call.
          return;	
        }
      }

      // One repaint for all panels instead of one per panel.
      rightPane.repaintLowerAndRightPanels();
    }

   
    	if (Start.debugLevel > 1)
      	Log.debugLog(className, "applyDialChart", "", "", "Method End.");
  }
  /**
   * Applying the line chart again after applying dial
   * @param isAllVisible :
   */
  public void applyLineChart(boolean isAllVisible) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "applyLineChart", "", "", "Method Start. isAllVisible = " + isAllVisible);
    }

    if (!isAllVisible) {
      try {
        rightPane.graphPanel[rightPane.activePanelNumber].changeToTimeSeriesGraph();
        rightPane.graphPanel[rightPane.activePanelNumber].setChartTitle();
      } catch (Exception ex) {
          JOptionPane.showMessageDialog(rightPane, "Time Series Graph for this is cannot generated, Please see error logs.", "Time Series Graph Generation", 0);
          Log.stackTraceLog(className,"applyLineChart", "", "", "Time Series Graph for this panel is cannot generated due to - ", ex);
          return;
      }
    } else {
      for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
        try {
                    if(!rightPane.graphPanel[i].getPanelProperties().isBlankPanel()){

                         rightPane.graphPanel[i].changeToTimeSeriesGraph();
                         rightPane.graphPanel[i].setChartTitle();
                    }

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(rightPane, "Time Series Graph for this is cannot generated, Please see error logs.", "Time Series Graph Generation", 0);
                Log.stackTraceLog(className, "applyLineChart", "", "", "Time Series Graph for panel " + i + " is cannot generated due to - ", ex);
                return;
            }
      }

    }
    if (Start.debugLevel > 1)
      Log.debugLog(className, "applyLineChart", "", "", "Method End.");
  }

  /**
   * Restores the time-series chart on one given panel and also resets that panel's menu, so the
   * dial item can be chosen again. Its debug logs use the name applyLineChartOnDrop; the start
   * entry is written from level 1, the end entry only above level 1.
   */
  public void applyLineChart(int panelNum) {

      try {

			if(Start.debugLevel > 0)
      	Log.debugLogAlways(className, "applyLineChartOnDrop", "", "", "Method Start. panelNum = " + panelNum);

			rightPane.graphPanel[panelNum].changeToTimeSeriesGraph();
			rightPane.graphPanel[panelNum].setChartTitle();

		  /**
		   * Time series graph is shown, so unselect the dial and percentile menu items
		   */
		  rightPane.graphPanel[panelNum].graphPanelMenu.dialChart.setEnabled(true);
		  rightPane.graphPanel[panelNum].graphPanelMenu.dialChart.setSelected(false);
		  rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToPercentile.setSelected(false);

      } catch (Exception ex) {
  			JOptionPane.showMessageDialog(rightPane, "Time Series Graph for this is cannot generated, Please see error logs.", "Time Series Graph Generation", 0);
        Log.stackTraceLog(className, "applyLineChart", "", "", "Time Series Graph for this panel is cannot generated due to - ", ex);
        return;
      }


  	if (Start.debugLevel > 1)
   		Log.debugLog(className, "applyLineChartOnDrop", "", "", "Method End.");
  }

  /**
   * Copies the static DialChartProperty minimum, maximum, warning and critical thresholds and the
   * direction string into panels. With isAllVisible false only one panel changes; with true every
   * displayed panel changes, blank ones included. The warning threshold is written straight to the
   * field, while the other values go through setters.
   */
  private void setDialInfoToPanel(boolean isAllVisible, int activePanelNum) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "", "", "", "Method Start.");
    }

      // -1 means the active panel, the same convention applyDialChart uses.
      if(activePanelNum == -1)
        activePanelNum = rightPane.activePanelNumber;

      if (!isAllVisible) {

        rightPane.graphPanel[activePanelNum].setMinimumDialRange(DialChartProperty.minimum);
				rightPane.graphPanel[activePanelNum].setMaximumDialRange(DialChartProperty.maximum);

				rightPane.graphPanel[activePanelNum].thresholdWarning = DialChartProperty.thresW;
				rightPane.graphPanel[activePanelNum].setThresholdCritical(DialChartProperty.thresC);
        
        // The direction string later picks the band order: ">" or "+" means higher values are
        // worse.
        rightPane.graphPanel[activePanelNum].setdrawDialPositiveOrNegative(DialChartProperty.positiveOrNegative);
        
      } else {
        for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
        	rightPane.graphPanel[i].setMinimumDialRange(DialChartProperty.minimum);
					rightPane.graphPanel[i].setMaximumDialRange(DialChartProperty.maximum);

					rightPane.graphPanel[i].thresholdWarning = DialChartProperty.thresW;
					rightPane.graphPanel[i].setThresholdCritical(DialChartProperty.thresC);
          rightPane.graphPanel[i].setdrawDialPositiveOrNegative(DialChartProperty.positiveOrNegative);
        }
      }

    if (Start.debugLevel > 1){
      Log.debugLog(className, "", "", "", "Method End.");
    }
  }

  private void setVisibleFlag(boolean isAllVisible) {

    this.isAllVisible = isAllVisible;
  }

  private boolean getVisibleFlag() {
    return isAllVisible;
  }

  /**
   * Records the type, builds the dataset and chart for the panel, stores the chart in the field
   * and returns it. The background colour is always set; the watermark image is added only when
   * the config imageFlag equals "on".
   */
  private JFreeChart getDialChart(int panelNum, int dialGraphType) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "getDialChart", "", "", "Method Start.");
    }

    this.dialGraphType = dialGraphType;
    chart = createChart(createDataset(panelNum), panelNum, dialGraphType);
    chart.setBackgroundPaint(NSColor.graphPanelBGColor());
    if(Config.getValue("imageFlag").equals("on"))
      chart.setBackgroundImage(im);

    if (Start.debugLevel > 1)
      Log.debugLog(className, "getDialChart", "", "", "Method End.");

    return chart;
  }

  /**
   * Builds the one-value dataset for a panel's dial. As a side effect it permanently drops every
   * graph of the panel except the first. A derived graph, or a panel already marked as a dial from
   * a derived graph, reads its statistics by derived graph number. Any other graph reads them by
   * its unique key. If lookup fails, the returned dataset has no value.
   */
  public DefaultValueDataset createDataset(int panelNum) {

    if (Start.debugLevel > 1){
      Log.debugLog(className, "createDataset", "", "", "Method Start.");
    }

    //Keep only the first graph of the panel
    PanelGraphProperties graphProperties = rightPane.graphPanel[panelNum].getPanelGraphProperties()[0];
    // Replaces the panel's graph list with a one-element array, so any other graphs are no longer
    // part of the panel.
    rightPane.graphPanel[panelNum].setPanelGraphProperties(new PanelGraphProperties[] {graphProperties});

    // Returned unchanged when lookup fails, leaving the dial with no value;
    // createStandardDialChart handles that null value.
    dataSet = new DefaultValueDataset();

    // isDialFromDerived is set further below, so once a derived graph becomes a dial, later
    // rebuilds of that panel take this branch as well.
    if (rightPane.graphPanel[panelNum].isFirstGraphDerived() || rightPane.graphPanel[panelNum].getPanelProperties().isDialFromDerived()) {

			GraphStats graphstatsObj;

      try {
				TimeBasedTestRunData timeBasedTestRunData = rightPane.testRunData.getTimeBasedTestRunDataByKey(rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType());

				if(timeBasedTestRunData == null) {
					 Log.errorLog(className, "createDataset", "", "", "timeBasedTestRunData is null for key = " + rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType());
					 // Returns the empty dataset without changing any panel flags.
					 return dataSet;
				}

				graphstatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphProperties.getDerivedGraphProperties().getDerivedGraphNumber());

				if(graphstatsObj != null) {

					double panelValue = 0.0;

					// The panel chooses between the last sample and the average; for example,
					// samples 10, 20, 60 give 60 in last-sample mode and 30 in average mode.
					if(rightPane.graphPanel[panelNum].getPanelProperties().isDialMeterByLast()) {

						panelValue = graphstatsObj.getLastSample();

					} else {

						panelValue = graphstatsObj.getAvgData();
					}

					if (Start.debugLevel > 1)
						Log.debugLogAlways(className, "createDataset", "", "", "Derived Graph Data in Last Sample = " + panelValue);

	        dataSet = rightPane.setSampleForDialGraph(panelValue);
					//Setting common panel properties
  	      GraphPanelUtils.setCommonPanelProps(panelNum);

  	      // Derived dials record setDialFromDerived(true) and setDialGraph(false), the reverse of
  	      // the true flag the non-derived branch sets.
  	      rightPane.graphPanel[panelNum].getPanelProperties().setDialFromDerived(true);
  	      rightPane.graphPanel[panelNum].getPanelProperties().setDialGraph(false);
  	      rightPane.graphPanel[panelNum].getPanelProperties().setDialGraphType(dialGraphType);

				} else {

					 Log.errorLog(className, "createDataset", "", "", "graphStatsObj = null for graphNum = " + graphProperties.getDerivedGraphProperties().getDerivedGraphNumber());
				}

			} catch (Exception ex) {
				
				Log.errorLog(className, "createDataset", "", "", "Error in getting derived graph data for converting into dial.");
      }
    } else {

      try{
					GraphUniqueKeyDTO graphUniqueKeyDTO = graphProperties.getGraphUniqueKeyDTO();

					String tbtrdKey = graphProperties.getTbtrdKey(rightPane.graphPanel[panelNum].getPanelProperties());

					// Both null checks only log. A null data object makes the next call throw, and
					// the catch below turns that into a log entry and an empty dataset.
					if(tbtrdKey == null)
						Log.errorLog(className, "createDataset", "", "", " tbtrdKey = " + tbtrdKey);

					TimeBasedTestRunData timeBasedTestRunData = rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);

					if((timeBasedTestRunData == null) || (graphUniqueKeyDTO == null))
						Log.errorLog(className, "createDataset", "", " timeBasedTestRunData = " + timeBasedTestRunData, "graphUniqueKeyDTO: " + graphUniqueKeyDTO);

					GraphStats graphstatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

					if(graphstatsObj == null)
						Log.errorLog(className, "createDataset", "", "", " graphstatsObj = " + graphstatsObj);

					double panelValue = 0.0;

					if(rightPane.graphPanel[panelNum].getPanelProperties().isDialMeterByLast()) {

						// Last-sample mode reads the panel's own last sample for graph 0, not the
						// statistics object, so a null statistics object only fails the average
						// path.
						panelValue = rightPane.graphPanel[panelNum].getLastSample(0);

					} else {

						panelValue = graphstatsObj.getAvgData();

					}

					dataSet = rightPane.setSampleForDialGraph(panelValue);
					//Setting common panel properties
					GraphPanelUtils.setCommonPanelProps(panelNum);

					rightPane.graphPanel[panelNum].getPanelProperties().setDialGraph(true);
					rightPane.graphPanel[panelNum].getPanelProperties().setDialGraphType(dialGraphType);

      } catch (Exception ex) {
        Log.errorLog(className,"createDataset","","","Error in getting  graph data for converting into dial."+"Exception :"+ex);
      }
		}

    if (Start.debugLevel > 1){
      Log.debugLog(className, "createDataset", "", "", "Method End.");
    }

    return dataSet;
  }

  /**
   * Reads the panel's stored range and thresholds, builds either a meter dial or a standard dial,
   * and then adds the time subtitle. Title and annotation are passed as empty strings.
   */
  public JFreeChart createChart(ValueDataset dataset, int panelNum, int dialGraphType) {
    String dialGraphTitle = "";
    String annot = "";
    float min = 0.0f, max = 0.0f, thresholdCritical = 0.0f, thresholdWarning = 0.0f;

    if (Start.debugLevel > 1){
      Log.debugLog(className, "createChart", "", "", "Method Start.");
    }

		min = rightPane.graphPanel[panelNum].getMinimumDialRange();
		max = rightPane.graphPanel[panelNum].getMaximumDialRange();
		thresholdWarning = rightPane.graphPanel[panelNum].getThresholdWarning();
		thresholdCritical = rightPane.graphPanel[panelNum].getThresholdCritical();
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createChart", "", "", " panelNum = " + panelNum + ", minimum = " + min + ", maximum = " + max + ", thresholdWarning = "
				 + thresholdWarning + ", thresholdCritical = " + thresholdCritical + ", dialGraphType = " + dialGraphType);

		// Major tick step for the standard dial, one tenth of the range: min 0 and max 100 give
		// 10, so labels appear at 0, 10, ..., 100. It is computed for the meter dial too but not
		// used there.
		float incr = (max-min)/10.0f;

		JFreeChart chart1 = null;

		//Type 0 is the meter dial, any other type is the standard dial
		if(dialGraphType == 0) {

			chart1 = getMeterDialChart(panelNum, min, max, thresholdCritical, dataset, thresholdWarning);

		} else {

			chart1 = setJfreeChartProperties(panelNum, dialGraphTitle, annot, dataset, min, max, thresholdCritical, incr, thresholdWarning);
		}

		// Applied to both dial kinds; it returns the chart even when adding the subtitle fails.
		chart1 =  setXAxisTitleOnDialMeter(panelNum, chart1);

		if (Start.debugLevel > 1){
			Log.debugLog(className, "createChart", "", "", "Method End.");
		}

		return chart1;
  }

  /**
   * Converts one given panel to a dial in the same way as applyDialChart. It does not copy
   * DialChartProperty values, update the caption or repaint, and on failure it only logs, with no
   * dialog.
   */
  public void createDialChart(int panelNum, int dialGraphType) {

    try {
      if (Start.debugLevel > 1)
        Log.debugLog(className, "createDialChart", "", "", "panelNum = " + panelNum);

      if(rightPane.graphPanel[panelNum].getPanelProperties().getDualGraphType() != 0) {
        if(rightPane.graphPanel[panelNum].graphPanelMenu.xAxisTimeMenu != null)
          rightPane.graphPanel[panelNum].graphPanelMenu.xAxisTimeMenu.setEnabled(false);

        //draw time series graph first before drawing dial chart, as last graph may be dual
        rightPane.graphPanel[panelNum].changeToTimeSeriesGraph();
        rightPane.graphPanel[panelNum].getPanelProperties().setDualGraphType(0);
        rightPane.graphPanel[panelNum].flagOnOffOverlays = false;
      }

      rightPane.graphPanel[panelNum].getPanelProperties().setPercentile(false);
      /**  Flag for baseline tracking to false */

      rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(false);

      rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);

      rightPane.graphPanel[panelNum].undoZoom = new ArrayList();
      Start.enableDisableZoomButtons();
      rightPane.graphPanel[panelNum].enableDisableUndoZoom();

      rightPane.graphPanel[panelNum].getPanelProperties().setDialGraph(true);

      rightPane.graphPanel[panelNum].setChart(getDialChart(panelNum, dialGraphType));

      rightPane.graphPanel[panelNum].setBackground(NSColor.graphPanelBGColor());

			//set chart's title

			rightPane.graphPanel[panelNum].setChartTitle();
    } catch (Exception ec) {
      Log.stackTraceLog(className, "createDialChart", "", "", "Exception - ", ec);
    }
  }

	/**
	 * Builds the type 0 meter dial over min to max, adding three coloured intervals whose order
	 * depends on the panel's direction string. The plot is kept in the plot field. The chart is
	 * created without a legend.
	 */
	private JFreeChart getMeterDialChart(int panelNum, double min, double max, double thresholdCritical, ValueDataset dataset, double thresholdWarning) {

		if(Start.debugLevel > 1)
			Log.debugLog(className, "getMeterDialChart", "", "", "method called");

		plot = new MeterPlot(dataset);
		plot.setRange(new Range(min, max));

		String positiveOrNegative = rightPane.graphPanel[panelNum].getdrawDialPositiveOrNegative();

		// ">" or "+" means higher values are worse, so the bands run green, orange, red upward:
		// min 0, warning 60, critical 80, max 100 gives green 0-60, orange 60-80, red 80-100. Any
		// other value means lower is worse. Both tests trim spaces.
		if ( positiveOrNegative.trim().equals(">") || (positiveOrNegative.trim().equals("+"))){
			plot.addInterval(new MeterInterval("normal", new Range(min, thresholdWarning), new Color(79, 238, 0), new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
			plot.addInterval(new MeterInterval("warning", new Range(thresholdWarning, thresholdCritical), Color.orange, new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
			plot.addInterval(new MeterInterval("critical", new Range(thresholdCritical, max), Color.RED, new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
		}else {
			// Lower-is-worse: with min 0, critical 20, warning 40 and max 100 the bands are red
			// 0-20, orange 20-40 and green 40-100.
			plot.addInterval(new MeterInterval("critical", new Range(min, thresholdCritical), Color.RED, new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
			// The swap happens after the red band is added and puts the orange band's bounds in
			// low-to-high order.
			if (thresholdCritical > thresholdWarning){
				float temp = (float)thresholdCritical;
				thresholdCritical = thresholdWarning;
				thresholdWarning = temp;
			}
			plot.addInterval(new MeterInterval("warning", new Range(thresholdCritical, thresholdWarning), Color.orange, new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
			plot.addInterval(new MeterInterval("normal", new Range(thresholdWarning, max), new Color(79, 238, 0), new BasicStroke(3.0f), new Color(255, 255, 255, 0)));
		}
		// setValueFont is called twice below; the later 14-point font is the one kept.
		plot.setNeedlePaint(new Color(64, 64, 64));
		plot.setDialBackgroundPaint(new Color(255, 255, 255, 0));
		plot.setDialShape(DialShape.CHORD);
		plot.setBackgroundPaint(NSColor.dialGraphcolor());
		plot.setDialOutlinePaint(Color.MAGENTA);
		plot.setOutlineStroke(new BasicStroke(100f));
		plot.setUnits("");
		plot.setValuePaint(Color.BLUE);
		plot.setValueFont(new Font("Dialog", Font.BOLD, 15));
		// A 270-degree sweep leaves a 90-degree gap at the bottom of the chord-shaped dial.
		plot.setMeterAngle(270);
		plot.setTickLabelsVisible(true);
		plot.setValueFont(new Font("Dialog", Font.BOLD, 14));
		plot.setTickLabelFont(new Font("Dialog", Font.BOLD, 10));

		// The false argument creates the chart without a legend.
		return new JFreeChart("", new Font("Dialog", Font.BOLD, 14), plot, false);
	}
  /**
   * Builds the standard DialPlot: frame, background, text annotation, value readout, scale and a
   * pin pointer. setJfreeChartProperties later replaces that pin, which is layer 0 of the
   * pointers. The thresholdCritical argument is only written to the log.
   */
  private JFreeChart createStandardDialChart(String dialGraphTitle, String annot, ValueDataset dataset,
  																					 double minimum, double maximum, double thresholdCritical, double incr) {

		if(Start.debugLevel > 0)
  		Log.debugLogAlways(className, "createStandardDialChart", "", "", "Method Called. dialGraphTitle = " + dialGraphTitle + ", dialAnnotation = " + annot + ", minimum = " + minimum + ", maximum = " + maximum + ", thresholdCritical = " + thresholdCritical + ", increment = " + incr);

    DialPlot plot = new DialPlot(dataset);
    StandardDialFrame standarddialframe = new StandardDialFrame();
    plot.setDialFrame(standarddialframe);
    DialBackground dialbackground = new DialBackground();
    plot.setBackground(dialbackground);
    DialTextAnnotation dialtextannotation1 = new DialTextAnnotation(annot);
    dialtextannotation1.setFont(new Font("Dialog", Font.BOLD, 16));
    // Places the annotation text at about 0.8 of the dial radius.
    dialtextannotation1.setRadius(0.79999999999999982D);
    plot.addLayer(dialtextannotation1);
    DialValueIndicator dialvalueindicator = new DialValueIndicator(0);

    // A missing value or a value below 100 shows up to three decimals, so 12.3456 shows as 12.346.
    // From 100 up it shows a grouped whole number, so 12345.6 shows as 12,346. intValue truncates,
    // so 99.9 still counts as below 100.
    if(dataset.getValue() == null || dataset.getValue().intValue() < 100)
     	dialvalueindicator.setNumberFormat(new DecimalFormat("#.###"));
    else
			dialvalueindicator.setNumberFormat(new DecimalFormat("#,###"));

    plot.addLayer(dialvalueindicator);
    // The scale starts at -120 degrees and sweeps 300 degrees clockwise, with major ticks every
    // incr and a minor tick count of 5.
    StandardDialScale standarddialscale = new StandardDialScale(minimum, maximum, -120D, -300D, incr, 5);
    standarddialscale.setTickRadius(0.9D);
    standarddialscale.setTickLabelFont(new Font("Dialog", Font.PLAIN, 14));
    plot.addScale(0, standarddialscale);
    DialPointer.Pin pin = new DialPointer.Pin();
    plot.addPointer(pin);
		DialCap dialcap = new DialCap();
    plot.setCap(dialcap);

		return new JFreeChart("", plot);
  }

	/**
	 * Builds the standard dial, then adds three coloured ranges as a thin ring between radius 0.52
	 * and 0.55 and swaps the pin for a full pointer. Band order follows the direction string, as
	 * in the meter dial, but here the thresholds are not reordered.
	 */
	private JFreeChart setJfreeChartProperties(int panelNum, String dialGraphTitle, String annot, ValueDataset dataset,
  																					 double minimum, double maximum, double thresholdCritical, double incr, double thresholdWarning) {

  	if(Start.debugLevel > 0)
  		Log.debugLogAlways(className, "setJfreeChartProperties", "", "", "Method Called. panelNum = " + panelNum + ", dialGraphTitle = " + dialGraphTitle + ", dialAnnotation = " + annot + ", minimum = " + minimum + ", maximum = " + maximum + ", increment = " + incr + ", thresholdWarning = " + thresholdWarning + ", thresholdCritical = " + thresholdCritical);

		JFreeChart chart = null;
  	double innerRadius = 0.52D;
    double outerRadius = 0.55D;

		chart = createStandardDialChart(dialGraphTitle, annot, dataset, minimum, maximum, thresholdCritical, incr);

    DialPlot plot = (DialPlot)chart.getPlot();
		StandardDialRange standarddialrange = null;

		String positiveOrNegative = rightPane.graphPanel[panelNum].getdrawDialPositiveOrNegative();

		// Lower-is-worse: with min 0, critical 20, warning 40 and max 100 the ring reads red 0-20,
		// orange 20-40 and green 40-100.
		if ( !positiveOrNegative.trim().equals(">") && !positiveOrNegative.trim().equals("+")){

			if(Start.debugLevel > 0)
  			Log.debugLogAlways(className, "setJfreeChartProperties", "", "", "dialAnnotation = " + annot + ", minimum = " + minimum + ", maximum = " + maximum + ", increment = " + incr + ", thresholdWarning = " + thresholdWarning + ", thresholdCritical = " + thresholdCritical + ", condition = " + positiveOrNegative);

			standarddialrange = new StandardDialRange(thresholdWarning, maximum, Color.green);
	    standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);

			standarddialrange = new StandardDialRange(thresholdCritical, thresholdWarning, Color.orange);
	    standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);

			standarddialrange = new StandardDialRange(minimum, thresholdCritical, Color.red);
			standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);

		} else {
			if(Start.debugLevel > 0)
  			Log.debugLogAlways(className, "setJfreeChartProperties > condition", "", "", "dialAnnotation = " + annot + ", minimum = " + minimum + ", maximum = " + maximum + ", increment = " + incr + ", thresholdWarning = " + thresholdWarning  + ", condition = " + positiveOrNegative);

			// Higher-is-worse: with min 0, warning 60, critical 80 and max 100 the ring reads
			// green 0-60, orange 60-80 and red 80-100.
			standarddialrange = new StandardDialRange(thresholdCritical, maximum, Color.red);
	    standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);

			standarddialrange = new StandardDialRange(thresholdWarning, thresholdCritical, Color.orange);
	    standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);

			standarddialrange = new StandardDialRange(minimum, thresholdWarning, Color.green);
			standarddialrange.setInnerRadius(innerRadius);
	    standarddialrange.setOuterRadius(outerRadius);
	    plot.addLayer(standarddialrange);
		}

		//Replace the pin pointer with a regular pointer
		plot.removePointer(0);
		DialPointer.Pointer dialpointer = new DialPointer.Pointer();
		plot.addPointer(dialpointer);

		return chart;
	}

	/**
	 * Adds a bottom subtitle "Time: " followed by the panel's time label, and styles the legend
	 * when the chart has one. A null chart is returned as is. Any exception is logged and the
	 * chart is returned, possibly without the subtitle.
	 */
	private JFreeChart setXAxisTitleOnDialMeter(int panelNum, JFreeChart chart1) {

		try {
			 if(chart1 == null) {
					Log.debugLogAlways(className, "setXAxisTitleOnDialMeter", "", "", "chart is null, so returning..");
					return chart1;
			 }

			 LegendTitle lg = chart1.getLegend();

			 // The meter dial is built without a legend, so this block can be skipped.
			 if (lg != null) {
			 		lg.setPosition(RectangleEdge.RIGHT);
					lg.setBorder(0, 0, 0, 0);
					lg.setVerticalAlignment(VerticalAlignment.CENTER);
			 }

			 //add x-axis title, need to call getGraphTimeLabel()
			 TextTitle texttitle = new TextTitle("Time: " + rightPane.graphPanel[panelNum].getGraphTimeLabel(rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj()));
			 texttitle.setPosition(RectangleEdge.BOTTOM);
			 texttitle.setFont(NSColor.smallPlainFont());
			 chart1.addSubtitle(texttitle);

			 // The legend is read again here because it is fetched from the chart rather than
			 // reusing the earlier lg reference.
			 if(chart1.getLegend() != null)
					chart1.getLegend().setItemFont(NSColor.smallPlainFont());

		} catch (Exception ex) {
			 Log.stackTraceLog(className, "setXAxisTitleOnDialMeter", "", "", "Exception = ", ex);
			 return chart1;
		}
		return chart1;
	}
}
