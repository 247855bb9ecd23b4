package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;

/**
 * Dialog that applies a time-based compare of several test runs, either to the active graph panel
 * or to all visible panels, and shows baseline tracking on them.
 */
public class MultiCompareWindow extends MultiCompareWindowElements {

  private static String className = "MultiCompareWindow";
  public JFrame jframe = new JFrame();
  JRadioButton selectedGraph;
  JRadioButton visibleGraph;

  int granularity = -1;
  BaselineTracking baselineTracking = null;
  ArrayList<String> measurementListNotAvailInCache = null; // measurements whose time range data is not available in memory
  
  private JPanel getOptionPanel() {
    JPanel panel = new JPanel();
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getOptionPanel", "", "", "Method Called.");
      Border emptyBorder = null;
      panel.setBackground(NSColor.leftPanelcolor());

      JPanel optionPanel = new JPanel();
      optionPanel.setBackground(NSColor.leftPanelcolor());
      TitledBorder titledBorder = BorderFactory.createTitledBorder(emptyBorder, "Panel Selection ");
      titledBorder.setTitleJustification(TitledBorder.LEFT);
      panel.setBorder(titledBorder);

      selectedGraph = new JRadioButton("Apply for selected panel", true);
      selectedGraph.setBackground(NSColor.leftPanelcolor());
      // The constructor's true is overridden, so "visible panels" is the default choice.
      selectedGraph.setSelected(false);
      selectedGraph.setAlignmentY(JRadioButton.BOTTOM_ALIGNMENT);

      visibleGraph = new JRadioButton("Apply for visible panels  ", false);
      visibleGraph.setBackground(NSColor.leftPanelcolor());
      visibleGraph.setSelected(true);
      visibleGraph.setAlignmentY(JRadioButton.BOTTOM_ALIGNMENT);

      ButtonGroup group = new ButtonGroup();
      group.add(selectedGraph);
      group.add(visibleGraph);

      panel.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(10, 50, 10, 10);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 0.5;
      c.gridy = 0;
      c.gridx = 0;
      panel.add(selectedGraph, c);

      GridBagConstraints c1 = new GridBagConstraints();
      c1.fill = GridBagConstraints.HORIZONTAL;
      c1.insets = new Insets(10, 10, 10, 10);
      c1.anchor = GridBagConstraints.CENTER;
      c1.weightx = 0.5;
      c1.gridy = 0;
      c1.gridx = 1;
      c1.fill = GridBagConstraints.BOTH;
      panel.add(visibleGraph, c1);
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getOptionPanel", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getOptionPanel", "", "", "Exception - ", e);
    }
    return panel;
  }

  /**
   * A new panel is built on every call, but chkAuto and the combos are shared fields. A Swing
   * component has only one parent, so adding them here removes them from any earlier panel.
   */
  private JPanel getResolutionPanel() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getResolutionPanel", "", "", "Method Called.");
      resolutionPanel = new JPanel();
      Border emptyBorder = null;
      resolutionPanel.setBackground(NSColor.leftPanelcolor());
      chkAuto.setBackground(NSColor.leftPanelcolor());
      TitledBorder titledBorder = BorderFactory.createTitledBorder(emptyBorder, strResolutionTitle);
      titledBorder.setTitleJustification(TitledBorder.LEFT);
      resolutionPanel.setBorder(titledBorder);

      GridBagLayout g = new GridBagLayout();
      resolutionPanel.setLayout(g);
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(15, 0, 10, 5);
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 0.5;
      c.gridy = 0;
      c.gridx = 0;
      resolutionPanel.add(chkAuto, c);

      c.insets = new Insets(15, 10, 10, 5);
      c.gridx = 1;
      resolutionPanel.add(jlblResolutionName, c);

      c.insets = new Insets(15, 10, 10, 5);
      c.gridx = 2;
     
      resolutionPanel.add(jcomboResolutionUnits, c);

      c.insets = new Insets(15, 10, 10, 10);
      c.gridx = 3;
      resolutionPanel.add(jlblResolutionUnits, c);

      c.insets = new Insets(15, 10, 10, 10);
      c.gridx = 4;
      resolutionPanel.add(jcomboResolutionValue, c);
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getResolutionPanel", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getResolutionPanel", "", "", "Exception - ", e);
    }
    return resolutionPanel;

  }

  private JPanel getBottomPanel() {
    JPanel bottomPanel = new JPanel();
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getBottomPanel", "", "", "Method End.");
    
      bottomPanel.setBackground(NSColor.leftPanelcolor());
      bottomPanel.add(getSubmitButton());
      bottomPanel.add(getCloseButton());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBottomPanel", "", "", "Exception - ", e);
    }
    return bottomPanel;
  }
  
  private JButton getSubmitButton() {
    if (Start.debugLevel > 0) 
    Log.debugLogAlways(className, "getSubmitButton", "", "", "Method End.");
  
    // The button is created once, so its listener is added only once.
    if (submitButton == null) {
      submitButton = new JButton();
      Border topLeftBlack = BorderFactory.createRaisedBevelBorder();
      Dimension d = new Dimension(65, 20);
      submitButton.setText("Apply");
      submitButton.setToolTipText("Set selected Test Run as Baseline Test Run.");
      submitButton.setBorder(topLeftBlack);
      submitButton.setFont(NSColor.mediumPlainFont());
      submitButton.setBackground(NSColor.buttonBgColor());
      submitButton.setForeground(NSColor.buttonFgColor());
      submitButton.setPreferredSize(d);
      submitButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	     // Uses the active panel's data type. If it has none, it looks one up by panel data type
	     // and granularity.
	     GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
	     TestRunDataType testRunDataType = graphPanel.getPanelProperties().getTestRunDataTypeObj();
	     if (testRunDataType == null) testRunDataType = graphPanel.getTestRunDataTypeForGranularityByExistingKey(graphPanel.getPanelProperties().getPanelDataType(), graphPanel.getPanelProperties().getGranularity());
	    
		 String selectedPhaseName = testRunDataType.getPhaseName();
	    String selectedCurrentTestRunInfo =  Start.rightPane.testRunData.testNum + " - " + Start.rightPane.testRunData.testName;
	  
	    if (selectedPhaseName != null) {
	      if (strWholeScenario.equals(selectedPhaseName.trim())) {
	        String resolutionValue = "TotalRun";
	      } else {
	        if ("NA".equals(selectedPhaseName.trim()) && (Start.rightPane.testRunData.testRunDataType == 0)) {
	          String resolutionValue = "TotalRun";
	        }
	      }
	    }
	    
	    performUserSubmitAction();
         }
	});
    }
    return submitButton;
  } 
  
  /**
   * On a failed check the error is shown, the units combo is reset to index 5, and false is
   * returned. An exception returns true, so the caller continues.
   */
  private boolean validateGranularityOption() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "validateGranularityOption", "", "", "Method Called.");
      StringBuffer errorMsg = new StringBuffer("");
      int interval = -1;
      interval = Start.rightPane.testRunData.graphNames.getInterval();
    
      String resolutionValue = "-1";
      resolutionValue = granularityToBringTestRunData((String) jcomboResolutionValue.getSelectedItem());
      if (!validateGranularity(resolutionValue.trim(), interval, errorMsg)) {
        JOptionPane.showMessageDialog(jframe, errorMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
	 
        jcomboResolutionUnits.setSelectedIndex(5);
        return false;
      } else {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }
  
  // Collects the compared test runs that are not among the available test runs into errMsg
  public boolean flagForAvailTRs(ArrayList<TimeBasedCompareData> compareData, StringBuffer errMsg) {
    try {
     Log.debugLogAlways(className, "flagForAvailTRs", "", "", "Method Called ");
      ArrayList<Integer> dbData = new ArrayList<Integer>();
      boolean flageForAvailTRs = true;
      // Get all the available test runs
      HashMap trsWithName = baselineTracking.getAllTestRunsAndTName();
      if (trsWithName == null) {
        for (int i = 0; i < compareData.size(); i++)
          errMsg.append(compareData.get(i).getTestRun() + ",");
        errMsg.append(" TestRun(S) not available.");
        return false;
      }
      String[][] tempData = ClientUtils.getAllTestRunsWithTName(trsWithName);
      // The first column of each row is parsed as the test-run number. A non-numeric value throws
      // and ends in a false result.
      for (int j = 0; j < tempData.length; j++)
        dbData.add(Integer.parseInt(tempData[j][0]));

      for (int i = 0; i < compareData.size(); i++) {
        if (!dbData.contains(compareData.get(i).getTestRun())) {
          errMsg.append(compareData.get(i).getTestRun() + ",");
          flageForAvailTRs = false;
        }
      }
      if (!flageForAvailTRs) {
        errMsg.append(" TestRun(S) not available.");
        return false;
      }
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "flagForAvailTRs", "", "", "Exception - ", e);
    }
    return false;
  }
  
  /**
   * Order matters here. Granularity is checked first, because that sets moreDataCalled and
   * measurementListNotAvailInCache. The compare list is validated next. Only then is the window
   * disposed and the apply work started on a background thread.
   */
  private void performUserSubmitAction() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "performUserSubmitAction", "", "", "Method Called.");

      boolean moreDataCalled = false;
      moreDataCalled = calculateMinDurationAndValidateGranularity(true);

      ArrayList<TimeBasedCompareData> compareInfoObjects = createTimeBasedCompareDataObjects();
      int compareObjectsSize = compareInfoObjects.size();
      // A compare needs at least two records. With zero or one, the user is told and nothing is
      // applied.
      if (compareObjectsSize <= 1) {
        Log.debugLogAlways(className, "performUserSubmitAction", "", "", "No Compare Request To Process.");
        JOptionPane.showMessageDialog(null, "Please Add Two or More Records To Compare..", "Validation", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // The user is asked before a slow load only when data is outside memory and auto resolution
      // is off. JOptionPane returns -1 (CLOSED_OPTION) when the dialog is closed, and that is
      // treated the same as No.
      if (moreDataCalled && (!chkAuto.isSelected())) {
        int answer = JOptionPane.showConfirmDialog(null, "Time Range data is not available in memory for " + measurementListNotAvailInCache + " Measurements.\n\t\t It may take time. Do you want to Continue ?",
            "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (answer == JOptionPane.NO_OPTION || answer == -1) return;
      }
      StringBuffer errorMsg = new StringBuffer();
      // Check if the fields are good or not.
      if (!saveTimeBaseCompareDate(compareInfoObjects, errorMsg)) {
        JOptionPane.showMessageDialog(null, errorMsg.toString(), "", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Continuous mode skips the check that the test runs exist. Outside it, only an explicit No
      // stops here, so closing this dialog continues with the compare.
      if (!Start.rightPane.testRunData.isnDE_Continuous_Mode()) {
        int answer = 0;
	    if (!flagForAvailTRs(compareInfoObjects, errorMsg)) {
	      if (errorMsg.toString() != null) {
	        answer = JOptionPane.showConfirmDialog(null, "" + errorMsg.toString() + "\n\t\t Do you want to Continue ?", "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
	      }
	      if (answer == JOptionPane.NO_OPTION) return;
	    }
      }     
     
      // now dispose this window
      jframe.dispose();
      if (Start.debugLevel > 1) {
        for (int i = 0; i < compareInfoObjects.size(); i++) {
          TimeBasedCompareData obj = compareInfoObjects.get(i);
          Log.debugLogAlways(className, "", "", "ActionPerformed:performUserSubmitAction", "MeasurmentName = " + obj.getMeasurementName() + ", TestRunNum = " + obj.getTestRun() + ", PhaseName = " + obj.getPhaseName()
              + ", TimeFormat = " + obj.getTimeFormat() + ", StartDate = " + obj.getStrStartDate() + ", StartTime = " + obj.getStrStartTime() + ", EndDate = " + obj.getStrEndDate()
              + ", EndTIme = " + obj.getStrEndTime() + ", granularity = " + obj.getTestRunDataTypeObj().getGranularity());
        }
      }

      // The compare list is stored on baselineTracking before the thread starts. The thread later
      // reads it back to update the baseline test-run numbers.
      baselineTracking.clearCompareInfoObject();
      baselineTracking.setCompareInfoObject(compareInfoObjects);
      long startTime = System.currentTimeMillis();
      Start.currentPhaseLabelDisplay.setVisible(false);
      Start.currentPhaseLabel.setVisible(false);
      Start.progressBar.setLabelMsg("Apply Baseline Comparison on Panel(s). Please Wait.....");
      Start.progressBar.setVisible(true);
      if (Start.debugLevel > 0) 
      	Log.debugLogAlways(className, "ActionPerformed:performUserSubmitAction", "", "", "Going To Apply Baseline Data on panel(s)");
      
      // The anonymous Runnable needs a final reference to the list.
      final ArrayList<TimeBasedCompareData> finalCompareInfoObjects = compareInfoObjects;
      // The apply runs off the Swing event thread so the progress bar stays responsive. updateFlag
      // stays true while panels are updated. The progress bar is hidden in the finally block even
      // if the apply throws.
      Runnable enableTR = new Runnable() {
        public void run() {
          try {
            StringBuffer errMsg = new StringBuffer();
            baselineTracking.updateFlag = true;
            RightPane rightPane = Start.rightPane;
     
            long startTime = System.currentTimeMillis();
           
            // The two radio buttons share one ButtonGroup, so at most one of these branches runs.
            if (selectedGraph.isSelected()) {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "ActionPerformed:performUserSubmitAction", "", "", "Apply Baseline to Active Panel Only. Panel number = " + rightPane.activePanelNumber);
              if (panelEligibilityForBaseline(rightPane.activePanelNumber, rightPane)) {
                rightPane.panelWithBaselineEnable[rightPane.activePanelNumber] = true;
                if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile()) {
                  applyBaselineCompareOnPercentiles(finalCompareInfoObjects, false, rightPane.activePanelNumber, rightPane, errMsg);
                } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()) {
                  applyBaselineCompareOnSlabCount(finalCompareInfoObjects, false, rightPane.activePanelNumber, rightPane, errMsg);
                } else {
                  applyBaselineTrackingOnPanel(rightPane.activePanelNumber, rightPane, errMsg);
                }
                rightPane.processDerivedGraphsOnComparedPanels(rightPane.activePanelNumber);
              } else {
                if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "", "Panel is not eligible for baseline. PanelNum = " + rightPane.activePanelNumber);
              }
            }
            else if (visibleGraph.isSelected()) {
              // Percentile and slab-count panels are handled as a group through a request handler
              // with panel number -1. The loop below skips them so they are not applied a second
              // time.
              if (GraphPanelUtils.isPercentileAvail(Start.debugLevel)){
                applyBaselineCompareOnPercentiles(finalCompareInfoObjects, true, -1, rightPane, errMsg); 
              }
              
              if (GraphPanelUtils.isSlabCountAvail(Start.debugLevel)) {
                applyBaselineCompareOnSlabCount(finalCompareInfoObjects, true, -1, rightPane, errMsg);
              }
              
              for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                if ((rightPane.graphPanel[i].getPanelProperties().isPercentile()) || (rightPane.graphPanel[i].getPanelProperties().isSlabCount())) {
                  continue;
                }
                if (panelEligibilityForBaseline(i, rightPane)) {
                  rightPane.panelWithBaselineEnable[i] = true;
                  applyBaselineTrackingOnPanel(i, rightPane, errMsg);
                } else {
                  if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "", "Panel is not eligible for baseline. PanelNum = " + i);
                  // An ineligible panel is marked as having no graph, not left untouched.
                  rightPane.graphPanel[i].getPanelProperties().setFlagGraphNotPresent(true);
                }
              }
              
              // The value passed is one past the panel count, so it never equals a real panel
              // index (0 to n-1).
              rightPane.processDerivedGraphsOnComparedPanels(rightPane.getGraphPanelNum() + 1);
              for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                  rightPane.graphPanel[i].removeAndAddSeries();
              }
            }
            
            baselineTracking.rightPane.repaint();
            baselineTracking.rightPane.repaintLowerAndRightPanels();
            long endTime = System.currentTimeMillis();
            // This uses integer division, so 2500 ms is logged as 2 secs.
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "",  "", "Total time taken to apply compare = " + ((endTime - startTime) / 1000) + " Secs");
            Start.updateBaselineTR(MultiCompareWindow.getTRNumsFromTBCDObjects(baselineTracking.getCompareInfoObject()));
            baselineTracking.updateFlag = false;
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            Start.progressBar.setVisible(false);
          }
        }
      };
      
      Thread t = new Thread(enableTR, "EnableBaselineTRTd");
      t.start();
      
      // This measures only the time until the worker thread starts, not the apply itself. For
      // example, 1234 ms becomes 1234 / 1000.0 = 1.234 seconds.
      if (Start.profileMode > 0) {
        String totalTime = Start.convTo3DigitDecimal((System.currentTimeMillis() - startTime) / 1000.0);
        Log.debugLogProfile(className, "Clicked on Submit button", "", "", "Total time taken in Compare = " + totalTime + " seconds.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Every target panel gets the baseline flag before the percentile request is made. The byte
   * argument 0 selects percentile here, and slab count passes 1.
   */
  private void applyBaselineCompareOnPercentiles(ArrayList<TimeBasedCompareData> compareInfoList, boolean isCallForAllVisiblePanel, int panelNum, RightPane rightPane, StringBuffer errMsg) {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineCompareOnPercentiles", "", "", "Method Called. panelNum = " + panelNum + ", isCallForAllVisiblePanel = " + isCallForAllVisiblePanel);
    
      // Setting property
      if (isCallForAllVisiblePanel) {
        for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
          rightPane.graphPanel[i].getPanelProperties().setFlagBaselineTracking(true);
        }
      } else {
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true);
      }
      new PercentileRequestHandler( true,panelNum, Start.debugLevel, (byte) 0, compareInfoList);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "applyBaselineCompareOnPercentiles", "", "", "Exception - ", e);
    }
  }

  private void applyBaselineCompareOnSlabCount(ArrayList<TimeBasedCompareData> compareInfoList, boolean isCallForAllVisiblePanel, int panelNum,RightPane rightPane, StringBuffer errMsg) {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineCompareOnSlabCount", "", "", "Method Called. panelNum = " + panelNum + ", isCallForAllVisiblePanel = " + isCallForAllVisiblePanel);
      
      // Setting the property.
      if (isCallForAllVisiblePanel) {
        for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
          rightPane.graphPanel[i].getPanelProperties().setFlagBaselineTracking(true);
        }
      } else {
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true); 
      }
      new PercentileRequestHandler(isCallForAllVisiblePanel, panelNum, Start.debugLevel, (byte) 1, compareInfoList);
     
    } catch (Exception e) {
      Log.stackTraceLog(className, "applyBaselineCompareOnSlabCount", "", "", "Exception - ", e);
    }
  }  

   /**
    * Prepares one panel for baseline compare. Zoom and undo history are cleared, and the x axis is
    * switched to elapsed time, so runs with different start times line up.
    */
   private void applyBaselineTrackingOnPanel(int panelNum, RightPane rightPane, StringBuffer errMsg) {
    try 
    {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineTrackingOnPanel", "", "", "panelNum = " + panelNum + ", granularity = " + granularity);
      
      rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);
      rightPane.graphPanel[panelNum].undoZoom = new ArrayList<>();
      rightPane.graphPanel[panelNum].enableDisableUndoZoom();
      rightPane.graphPanel[panelNum].getPanelProperties().setElapsedTime(true);
      
      // Baseline tracking is turned off only for the duration of the hide call and then restored,
      // so the panel always ends with the flag on.
      if (rightPane.graphPanel[panelNum].getPanelProperties().isMinMaxShow()) {
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(false);
        new MinMaxGraphUtils().HideMinMaxGraph("Hide Graph");
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true);
      }
     
      // Only panels the caller marked as eligible get the new granularity and baseline data.
      if (rightPane.panelWithBaselineEnable[panelNum] == true) 
      {
        // The granularity is set on both the panel and its TestRunDataType before baseline
        // tracking is enabled, so data is fetched at that granularity. The field is -1 unless set
        // elsewhere in this class.
        rightPane.graphPanel[panelNum].setGranularity(granularity);
        if (rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj() != null) {
          rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj().setGranularity(granularity);
        }
        rightPane.graphPanel[panelNum].enableBaselineTracking(false, errMsg, true);
        rightPane.graphPanel[panelNum].setPanelTimeLabel();
        rightPane.graphPanel[panelNum].removeAndAddSeries();
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
