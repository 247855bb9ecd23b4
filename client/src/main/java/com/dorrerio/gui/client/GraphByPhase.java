/*
 * Applies a selected test-run phase (a name with start and end times) to the graph panels and
 * records that selection in Start and in the right pane's baseline tracking. The four-argument
 * constructor stores the phase and starts a loader thread. Under the GraphByPhase.class lock, that
 * thread calls setPhaseForVisibleGraphs, which builds a TestRunDataType for the phase and passes
 * it to a GraphTimeDialog for the active panel. Only when that call returns true does the thread
 * move the current compare values into the "prev" slots and publish the new phase. The other
 * methods apply a baseline phase on their own thread, and query or toggle baseline tracking across
 * the displayed panels.
 */
package com.dorrerio.gui.client;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

/**
 * Loads graph panels by the selected phase.
 */
public class GraphByPhase
{
  /**
   * Tag passed as the class name in every log call below.
   */
  private String className = "GraphByPhase";
  /**
   * Source of the graph panels, test run data and baseline tracking state; every method reads
   * through it, so it must be set before any of them runs.
   */
  RightPane rightPane = null;
  static URL urlCodeBase = null;
  /**
   * These statics are written by the constructor; the loader thread it starts reads this
   * instance's own copies below, so a later GraphByPhase does not change the phase it applies.
   */
  static String phaseName;
  static String phaseStartTime;
  static String phaseEndTime;
  /**
   * Assigned before the constructor starts the thread, so Thread.start guarantees the loader sees
   * these values.
   */
  private String loadPhaseName;
  private String loadPhaseStartTime;
  private String loadPhaseEndTime;

  /**
   * Static and "NA" only until the first four-argument constructor, which copies the elapsed time
   * text once; later instances keep that first value.
   */
  static String elapsedEndTime = "NA";

  /**
   * Only stores the pane and loads nothing; use it to reach the baseline methods without applying
   * a phase.
   */
  public GraphByPhase(RightPane rightpane)
  {
    rightPane = rightpane;
  }

  public GraphByPhase(RightPane rightpane, String selectedPhaseName, String preSelectedPhaseStartTime, String preSelectedPhaseEndTime)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "GraphByPhase", "", "", "phaseName = " + selectedPhaseName + ", phaseStartTime = " + preSelectedPhaseStartTime + ", phaseEndTime = " + preSelectedPhaseEndTime);
    rightPane = rightpane;
    phaseName = selectedPhaseName;
    phaseStartTime = preSelectedPhaseStartTime;
    phaseEndTime = preSelectedPhaseEndTime;
    loadPhaseName = selectedPhaseName;
    loadPhaseStartTime = preSelectedPhaseStartTime;
    loadPhaseEndTime = preSelectedPhaseEndTime;
    
    if(elapsedEndTime.equals("NA"))
      elapsedEndTime = String.valueOf(Start.elapsedTime.getText().trim());

    // The Runnable field is initialised before this constructor body runs, so it exists here. The
    // constructor returns before the load finishes, so Start.selectedPhase* may still hold old
    // values afterward.
    new Thread(loadTestRunByPhase, "Load Test Run data").start();
  }

  /** loads testrun data by phase in graph panels */
  Runnable loadTestRunByPhase = new Runnable()
  {
    public void run()
    {
      // These locals shadow the static fields of the same names, so every read below uses this
      // instance's values.
      String phaseName = loadPhaseName;
      String phaseStartTime = loadPhaseStartTime;
      String phaseEndTime = loadPhaseEndTime;
      // The class lock makes two loader threads apply and record their phases one after another
      // rather than interleaved.
      synchronized (GraphByPhase.class)
      {
      // A false return means the phase came back as "NotProcessed" or failed; nothing below runs
      // then, so the selected and previous phase values stay as they were.
      if(!setPhaseForVisibleGraphs(phaseName, phaseStartTime, phaseEndTime))
        return;

      //update phase values to save in preferences
      //preserve previous selected phase values as first of variable
      if(rightPane.baselineTracking.prevPhaseName.equals("NA"))
        rightPane.baselineTracking.prevPhaseName = phaseName;
      else
        rightPane.baselineTracking.prevPhaseName =rightPane.baselineTracking.selectedPhaseNameCompare;
      // With prev still "NA", the first phase P1 fills both prev and selected. A later P2 moves P1
      // into prev and puts P2 in selected.
      rightPane.baselineTracking.selectedPhaseNameCompare = phaseName;
      Start.selectedPhaseName = phaseName;

      // Start times rotate through prev and selected the same way as the names above.
      if(rightPane.baselineTracking.prevPhaseStartTime.equals("NA"))
        rightPane.baselineTracking.prevPhaseStartTime = phaseStartTime;
      else
        rightPane.baselineTracking.prevPhaseStartTime =rightPane.baselineTracking.selectedPhaseStartTimeCompare;
      rightPane.baselineTracking.selectedPhaseStartTimeCompare =  phaseStartTime;
      Start.selectedPhaseStartTime = phaseStartTime;

      // End times rotate the same way; a phase end of "NA" is stored here before the fallback
      // below replaces it.
      if(rightPane.baselineTracking.prevPhaseEndTime.equals("NA"))
        rightPane.baselineTracking.prevPhaseEndTime  = phaseEndTime;
      else
        rightPane.baselineTracking.prevPhaseEndTime =rightPane.baselineTracking.selectedPhaseEndTimeCompare;
      rightPane.baselineTracking.selectedPhaseEndTimeCompare =  phaseEndTime;
      Start.selectedPhaseEndTime = phaseEndTime;

      //get phase to show on current contol
      String showPhaseName = phaseName;
      // A 30-character name becomes its first 24 characters plus "..", 26 in all. Names of 25
      // characters or fewer are shown unchanged.
      if (showPhaseName.length() > 25) 
      {
        showPhaseName = showPhaseName.substring(0,24);
        showPhaseName = showPhaseName.concat("..");
      }

      String showStartTime = "";
      if(phaseStartTime != null && !phaseStartTime.equals("NA"))
      {
        showStartTime = rightPane.getTimeInHHMMFormat(phaseStartTime);
      }

      String showEndTime = "";
      if(phaseEndTime != null && !phaseEndTime.equals("NA"))
      {
        showEndTime = rightPane.getTimeInHHMMFormat(phaseEndTime);
      }

      String timeRange = phaseName + " " + showStartTime + " - " + showEndTime + "";

      // Cleared on each successful phase load, before the branch below.
      Start.isCustomApplied = false;
      // "All" with imageSelectedflag 0 hides the phase labels and overrides the start and end
      // times set above with "NA". The match here is case-sensitive.
      if(phaseName.equals("All") && (Start.imageSelectedflag == 0) )
      {
        Start.currentPhaseLabel.setVisible(false);
        Start.currentPhaseLabelDisplay.setVisible(false);
      
        Start.isbyPhaseCustomGranularitySet = false;
        Start.selectedPhaseName = phaseName;
        Start.selectedPhaseStartTime = "NA";
        Start.selectedPhaseEndTime = "NA";
      }
      else
      {
        // Any other phase, or "All" with a nonzero flag, highlights the current phase label and
        // keeps the real times.
        Start.highlightLastSelectedOption(null,Start.currentPhaseLabel, false);
     
        Start.isbyPhaseCustomGranularitySet = false;
        
        //update phase values to save in preferences
        Start.selectedPhaseName = phaseName;
        Start.selectedPhaseStartTime = phaseStartTime;
        //here if phase end time is NA then take testrun end time
        if(phaseEndTime.equals("NA"))
        {
          Log.errorLog(className, "run", "", "", "phaseEndTime is NA. So using test duration.");
          // This overwrites the local copy, so later reads of phaseEndTime in this run see the test
          // duration rather than "NA"; a null end time throws just above.
          phaseEndTime = Start.rightPane.testRunData.testDuration;
        }
        // Holds either the phase end or the test duration substituted just above.
        Start.selectedPhaseEndTime = phaseEndTime;
      }
      }
    }
  }; 

  /**
   * Saves the current baseline granularity as the previous one, then returns at once; the panels
   * are updated on a separate thread. The try only covers building and starting that thread, so
   * exceptions inside the task are not caught here. Unlike the loader, this sets the compare phase
   * directly and does not rotate the prev values.
   */
  public void getPhaseTimeDataForBaseLine(final String startTime, final String endTime, final String phaseName, final String granularity, final TestRunDataType testRunDataTypeObjPre)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getPhaseTimeDataForBaseLine", "", "", "Method Called with params: startTime = " + startTime + ", EndTime = " + endTime + " phaseName = " + phaseName + " granularity = " + granularity);
     
      //Here we set previous baseline granularity
      rightPane.baselineTracking.strPrevBaselineGranularity = rightPane.baselineTracking.strBaselineGranularity; 
     
      // The previous granularity is saved on the caller's thread before the task starts.
      Runnable task = new Runnable()
      {
        @Override
        public void run()
        {
          // Indicating the operation is ruunning
          Start.progressBar.setLabelMsg("Loading Baseline Test Run Data. Please Wait.....");
          Start.progressBar.setVisible(true);                  
          
          rightPane.baselineTracking.selectedPhaseStartTimeCompare = startTime;
          rightPane.baselineTracking.selectedPhaseEndTimeCompare = endTime;
          rightPane.baselineTracking.selectedPhaseNameCompare = phaseName;
          
          // Set for the length of the panel loop and reset after the repaint.
          rightPane.baselineTracking.updateFlag = true;
          
          // Here we apply the baseline on each graph
          StringBuffer msgForPhaseFlag = new StringBuffer();
          // msgForPhaseFlag gathers the text that enableBaselineTracking adds for panels it could
          // not apply, for one dialog at the end.
          for (int i=0; i<rightPane.getGraphPanelNum(); i++)
          {
            if(Start.debugLevel > 2)
              Log.debugLogAlways(className, "applyBaselineTrackingOnPanel", "", "", "panelNum = " + i);
            
            // Zoom is cleared on every panel, compatible or not: the undo list is replaced with an
            // empty one and the undo control is updated to match.
            rightPane.graphPanel[i].getPanelProperties().setZoomed(false);
            rightPane.graphPanel[i].undoZoom = new ArrayList<String[]>();
            rightPane.graphPanel[i].enableDisableUndoZoom();
            // set it in panel properties
            rightPane.graphPanel[i].getPanelProperties().setElapsedTime(true);
            
            // Non-blank panels that pass the compatibility check get the new granularity and
            // baseline, then refresh their time label and series.
            if(rightPane.graphPanel[i].checkPanelCompartibilityWithBaseline() && !rightPane.graphPanel[i].getPanelProperties().isBlankPanel())
            {              
              // A granularity that is not an integer throws NumberFormatException here, inside the
              // task thread.
              rightPane.graphPanel[i].setGranularity(Integer.parseInt(granularity));
              
              rightPane.graphPanel[i].enableBaselineTracking(false, msgForPhaseFlag, true);
              
              rightPane.graphPanel[i].setPanelTimeLabel();              
              rightPane.graphPanel[i].removeAndAddSeries();
            }
            else if(rightPane.graphPanel[i].isFirstGraphDerived())
            {
              // Reached for panels that failed the check above or are blank, when their first
              // graph is derived.
              if(Start.debugLevel > 2)
                Log.debugLogAlways(className, "applyBaselineTrackingOnPanel", "", "", "Going to Apply Baseline on Derived Graph For Panel " + i);
              rightPane.graphPanel[i].enableBaselineTrackingForDerivedGraph(i);
            }
          }
          // Repaints once, after every panel is processed.
          rightPane.repaintLowerAndRightPanels();
          
          rightPane.baselineTracking.updateFlag = false;
          
          // Indicating the operation is completed 
          Start.progressBar.setVisible(false);
          
          // The dialog appears only if at least one panel added text to the buffer.
          if(msgForPhaseFlag.length() > 0)
          {
            Log.errorLog(className, "actionPerformed", "", "", "Msg details = " + msgForPhaseFlag.toString() + ".So you cannot be perform this action for these panel(s).");
            JOptionPane.showMessageDialog(null, msgForPhaseFlag.toString() + "So these panel(s) will not have baseline comparison.", "Enable Baseline Tracking",JOptionPane.INFORMATION_MESSAGE);
          }
        } 
      }; 
      
      new Thread(task, "EnableBaselineTRTd").start();

    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  
  /**
   * Returns true unless the TestRunDataType's phase name reads "NotProcessed" once the dialog is
   * built, and false on any exception. Continuous mode is checked first, then "All" (any case),
   * then partitioned runs; other runs pass the times through unchanged.
   */
  public boolean setPhaseForVisibleGraphs(String phaseName, String phaseStartTime, String phaseEndTime)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "Start of method , phaseName = " + phaseName + ", phaseStartTime = " + phaseStartTime + ", phaseEndTime" + phaseEndTime + ", selected phase index = " + Start.imageSelectedflag + " Interval = " + Start.rightPane.getGraphNames().getInterval());
      
      // start time for profiling
      long startTime = System.currentTimeMillis();

      TestRunDataType testRunDataTypeTemp;
 
      String applyGraphText = "Apply SPECIFIED_TIME " + phaseStartTime+ " To " + phaseEndTime;
      String selPhaseStartTime = "NA";
      String selPhaseEndTime = "NA";

      String labelIn = phaseStartTime + " To " + phaseEndTime;
      String applyLabel = labelIn; 
       
      // A name of "NA" or blank leaves only the time range, for example "10:00 To 10:30";
      // otherwise "Phase: " and the name go in front.
      if(!(phaseName.trim().equals("NA") || phaseName.trim().equals("")))
      {
        applyLabel = "Phase: " + phaseName + " " + applyLabel;
      }
      
      // Continuous mode ignores the phase passed in and takes its range from the default data view
      // key.
      if(rightPane.testRunData.isnDE_Continuous_Mode() == true)
      {
        applyGraphText = "Defalut Data View";
        applyLabel = "NA";
        testRunDataTypeTemp = TestRunDataType.getTestRunDataTypeObjByLastNKey(Start.defaultExecutionDataView);
        selPhaseStartTime = testRunDataTypeTemp.getStartDateTime();
        selPhaseEndTime = testRunDataTypeTemp.getEndDateTime();
      }
      else if(phaseName.trim().equalsIgnoreCase("All"))
      {
        // The whole scenario uses "NA" for both times and the name, and takes its granularity from
        // the active panel. selPhaseStartTime and selPhaseEndTime stay "NA".
        applyGraphText = "Apply Whole Scenario";
        applyLabel = "Whole Scenario";
        phaseStartTime = "NA";
        phaseEndTime = "NA";
        phaseName = "NA";
        testRunDataTypeTemp = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getGranularity(), 0, "NA", "NA", false, false);
      }
      else if(rightPane.testRunData.getTestRun_Partition_Type() > 0)
      {
        // phase times are elapsed times; convert them to absolute times from the test run start
        long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
        // For example, if the phase start converts to 300000 ms, the absolute start is the run
        // start in milliseconds plus 300000. The end is computed the same way.
        selPhaseStartTime = String.valueOf(testRunStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseStartTime.trim(), ":")); 
        selPhaseEndTime = String.valueOf(testRunStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseEndTime.trim(), ":")); 
        testRunDataTypeTemp = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getGranularity(), 0, selPhaseStartTime, selPhaseEndTime, false, true);
        testRunDataTypeTemp.setPhaseName(phaseName);
      }
      else
      {
        selPhaseStartTime = phaseStartTime;
        selPhaseEndTime = phaseEndTime;
        
        testRunDataTypeTemp = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getGranularity(), 0, phaseStartTime, phaseEndTime, false, true);
        testRunDataTypeTemp.setPhaseName(phaseName);
      }

      // The dialog is built for the active panel only; it also receives the pane and the progress
      // bar.
      GraphPanel graphPanel = rightPane.graphPanel[rightPane.activePanelNumber];

      GraphTimeDialog gtObj = new GraphTimeDialog(graphPanel, rightPane, applyLabel, applyGraphText, graphPanel.getPanelProperties().getGranularity(), false, 0, testRunDataTypeTemp, selPhaseStartTime, selPhaseEndTime, phaseName, Start.progressBar);
      // Timing is logged only when profiling is on.
      if(Start.profileMode > 0)
      {
        long endTime = System.currentTimeMillis(); // fetching the end time
        Start.logTimeTaken(className, "setPhaseForVisibleGraphs", "to set phase for visible graphs", startTime, endTime);
      }
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "Method End.");
     
      if(testRunDataTypeTemp.getPhaseName().trim().equals("NotProcessed"))
        return false;
      else
        return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "setPhaseForVisibleGraphs", "", "", "Exeption - ", ex);
      // An exception returns false, so the caller keeps the previous phase values.
      return false;
    }
  }

  // checking for base line on any graph panel
  public boolean checkBaseLineOnGraphPanel()
  {
    try
    {
      // Only the first numDisplayGraphPanels entries are checked; the first panel with tracking
      // returns true, and zero panels returns false.
      for(int gpPanelIndex = 0; gpPanelIndex < rightPane.numDisplayGraphPanels; gpPanelIndex++)
        if(rightPane.graphPanel[gpPanelIndex].getPanelProperties().isFlagBaselineTracking())
          return true;

      return false;
    }
    catch(Exception ex)
    {
      // Any exception during the scan is reported as no baseline.
      ex.printStackTrace();
      return false;
    }
  }

  // disables baseline tracking on all panels if any panel lacks it; otherwise resets baseline data and returns "Enable"
  public String getBaselineTrackingText()
  {
    // Stays empty unless every displayed panel already has tracking.
    String eventMsg = "";
    
    boolean anyDisabledPanel = false;
    // Stops at the first displayed panel without tracking.
    for(int j = 0; j < rightPane.numDisplayGraphPanels; j++)
    {
      if(!rightPane.graphPanel[j].getPanelProperties().isFlagBaselineTracking())
      {
        anyDisabledPanel = true;
        break;
      }
    }
    
    // One untracked panel turns tracking off on every displayed panel, and the method returns "".
    if(anyDisabledPanel)
    {
      for(int k = 0; k < rightPane.numDisplayGraphPanels; k++)
      {
        rightPane.graphPanel[k].disableBaselineTracking(true);
      }
    }
    
    // Here no displayed panel lacks tracking, so anyEnabledPanel is true unless there are zero
    // panels. In that case nothing is reset and "" is returned.
    if(!anyDisabledPanel)
    {
      boolean anyEnabledPanel = false;
      for(int k = 0; k < rightPane.numDisplayGraphPanels; k++)
      {
        if(rightPane.graphPanel[k].getPanelProperties().isFlagBaselineTracking())
        {
          anyEnabledPanel = true;
          break;
        }
      }
      
      if(anyEnabledPanel)
      {
        // Both baseline data references are dropped before "Enable" is returned.
        rightPane.baselineTracking.baselineTestRunData = null;
        rightPane.baselineTracking.trackedTestRunData = null;
       
        eventMsg = "Enable";
      }
    }

    return eventMsg;
  }
  
}
