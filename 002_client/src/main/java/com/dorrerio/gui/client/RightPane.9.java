package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import org.jfree.data.general.DefaultValueDataset;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Container for the graph panels: shows either the single panel at graphPanelOneIndex or a
 * NestedSplitPane grid of numDisplayGraphPanels panels, and refreshes the lower pane after each
 * layout change. All mouse and component callbacks except componentResized do nothing.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {

  public int numDisplayGraphPanels;
  int numRows, numCols;
  boolean autoFlag = true;
  boolean initialFlag = true;//This flag is true when i open the application first time.
  public boolean isFavoriteLoaded = true;//This flag decides if any favorite has loaded for this panel.
  public int activePanelNumber = 0;
  /**
   * Static, so this mode flag is shared by every RightPane instance, unlike the per-instance
   * show_multiple_graphs.
   */
  private static boolean isMultiPanel = false;
  public int maxGraphPanel = 32;
  int graphPanelOneIndex;
  public TestRunData testRunData = null;
  private GraphNames graphNames = null;
  public boolean isDashboardLoadingWithObjFav = false;

  public GraphPanel[] graphPanel;
  public LowerPane lowerPane;
  String className = "RightPane";
  /**Below flag tells if multiple graphs or a single graph is on screen.
   * Now pls take care when you are using this flag.*/
  boolean show_multiple_graphs = true;
  private boolean isComponentResized = false;

  public LeftPane leftPane = null;

  public RTGProfile rtgProfile = null;
  public BaselineTracking baselineTracking = null;
  boolean isPopupMenuDisplay = false;
  public boolean initializeGUI = false;

  /**
   * Synchronized with repaintLowerAndRightPanels, so graph changes and lower pane refreshes on
   * this pane do not interleave. Chart types are checked on panelNum's properties even when
   * another panel is the target.
   */
  public synchronized void changegraph(PanelGraphProperties[] panelGraphProperties, int panelNum) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "changegraph", "", "", "Method starts. show_multiple_graphs = " + show_multiple_graphs + ", panelNum = " + panelNum);

      if (panelGraphProperties == null) {
        Log.errorLog(className, "changegraph", "", "", "panelGraphProperties = null.");
        return;
      }

      int targetGraphPanel = -1;
      PanelProperties panelProperties = graphPanel[panelNum].getPanelProperties();

      // These chart types only get the new graph properties; there is no series rebuild, layout
      // change or lower pane refresh for them.
      if (panelProperties.isMeter() || panelProperties.isDial() || panelProperties.isPercentile() || panelProperties.isSlabCount() 
              || panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() 
              || panelProperties.isPieChart() || panelProperties.getPanelType() == 6)
      {
        graphPanel[panelNum].setPanelGraphProperties(panelGraphProperties);
        return;
      }
      else
      {
        // In single-graph mode the graph always goes to the panel at graphPanelOneIndex, whatever
        // panelNum is.
        if (show_multiple_graphs)
          targetGraphPanel = panelNum;// repaint specific graph panel only
        else
          targetGraphPanel = graphPanelOneIndex;
        //Now setting blank chart even if user have selected meter-graph type
        if (graphPanel[targetGraphPanel].getPanelProperties().isBlankPanel()) {
          // A blank panel is reset to plain panel type 0 with every chart-type and dial flag
          // cleared. Only then is its chart rebuilt with multiple datasets, so no earlier chart
          // type is carried into the new series.
          graphPanel[targetGraphPanel].getPanelProperties().setPieChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setBarChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setStackedAreaChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setStackedBarChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setSlabCount(false);
          graphPanel[targetGraphPanel].getPanelProperties().setPercentile(false);
          graphPanel[targetGraphPanel].getPanelProperties().setDialGraph(false);
          graphPanel[targetGraphPanel].getPanelProperties().setDualGraphType(0);
          //resetting all default dial flags since the following graphs could have meter dialtype
          graphPanel[targetGraphPanel].getPanelProperties().setDialFromDerived(false);
          graphPanel[targetGraphPanel].getPanelProperties().setBar(false);
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType((byte) 0);
          graphPanel[targetGraphPanel].chart = graphPanel[targetGraphPanel].getChartWithMultipleDataset();
        }
        graphPanel[targetGraphPanel].setPanelGraphProperties(panelGraphProperties);
        if (!graphPanel[targetGraphPanel].showhideSelected)
          graphPanel[targetGraphPanel].setMenuItemFlegArr();
        graphPanel[targetGraphPanel].removeAndAddSeries();
        //Set chart on oneGraph for draw new series
        if (!show_multiple_graphs)
          drawOneGraph();

        // Granularity comes from panelNum's properties, which in single-graph mode may belong to a
        // different panel than the target.
        graphPanel[targetGraphPanel].setGranularity(panelProperties.getGranularity());

        // Panel type follows the dual graph type (3, 4 or 5). Type 3 is not applied while baseline
        // tracking is on.
        if ((panelProperties.getDualGraphType() == 3 || panelProperties.getPanelType() == 3) && !panelProperties.isFlagBaselineTracking()) {
          graphPanel[targetGraphPanel].setDualGraphProperties();
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType((byte) 3);
        } else if (panelProperties.getDualGraphType() == 4) {
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType((byte) 4);
        } else if (panelProperties.getDualGraphType() == 5) {
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType((byte) 5);
        }
        repaintLowerAndRightPanels();
        // The profile update button is enabled only when the profile label does not start with "_"
        // and the target panel is not baseline tracking.
        if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
          if(!graphPanel[targetGraphPanel].getPanelProperties().isFlagBaselineTracking()) {
            Start.enableProfileUpdateBtn();
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "changegraph", "", "", "Exception - ", e);
    }
  }

  private void drawNewGraphTimeSeries() {
    repaintLowerAndRightPanels();
  }

  /**
   * Seeds a newly created panel from the panel at lastIndex (baseline flag and data type). If the
   * open-all list has an entry at currentIndex, it also loads that graph, sets its caption in
   * rtgProfile.panelInfo and draws it. Does nothing if either panel is null.
   */
  private void getLastPanelProperties(int lastIndex, int currentIndex, GraphPanel currentGraphPanel) {
    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getLastPanelProperties", "", "", "LastPanel Number = " + lastIndex + ", New Panel Number = " + currentIndex);
      if (graphPanel[lastIndex] == null || currentGraphPanel == null) {
        Log.debugLogAlways(className, "getLastPanelProperties", "", "", "Unable to get Properties from last Panel.");
        return;
      } else {

        currentGraphPanel.getPanelProperties().setFlagBaselineTracking(graphPanel[lastIndex].getPanelProperties().isFlagBaselineTracking());
        currentGraphPanel.getPanelProperties().setPanelDataType(graphPanel[lastIndex].getPanelProperties().getPanelDataType());
        currentGraphPanel.getPanelProperties().setCurGraphPanelIndex(currentIndex);
        if(leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length > currentIndex) {
          PanelGraphProperties panelGraphProperties = leftPane.arrPanelGraphPropertiesForOpenAll[currentIndex];
          currentGraphPanel.setPanelGraphProperties(new PanelGraphProperties[] {panelGraphProperties});
          currentGraphPanel.setMenuItemFlegArr();
          // Baseline panels also get a one-entry, non-derived copy of the graph key as their
          // current-panel properties.
          if(currentGraphPanel.getPanelProperties().isFlagBaselineTracking()){
  		  		PanelGraphProperties curPanelGraphPropertiesArry[] = new PanelGraphProperties[1];
  		  		curPanelGraphPropertiesArry[0] = new PanelGraphProperties();
  		  		curPanelGraphPropertiesArry[0].setGraphUniqueKeyDTO(panelGraphProperties.getGraphUniqueKeyDTO());
  		  		curPanelGraphPropertiesArry[0].setDerived(false);
  		  		currentGraphPanel.getPanelProperties().setBaselineTRCurrPanelProperties(curPanelGraphPropertiesArry);
          }
          String caption = graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphProperties.getGraphUniqueKeyDTO(), false); 
          rtgProfile.panelInfo[currentIndex].setPanelCaption(caption);
          currentGraphPanel.removeAndAddSeries();
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getLastPanelProperties", "", "", "Exception - ", ex);
    }
  }

  /**
   * Leaves multi-graph mode and replaces all children with the single panel at graphPanelOneIndex.
   */
  public void drawOneGraph() {
    show_multiple_graphs = false;
    isMultiPanel = false;
    Log.debugLogClient(className, "drawOneGraph", "", "", "Method starts.");
    removeAll();
    setLayout(new BorderLayout());
    add(graphPanel[graphPanelOneIndex], "Center");
    repaintLowerAndRightPanels();
  }

  @SuppressWarnings("unchecked")
  public void drawMultipleGraph() {
    show_multiple_graphs = true;
    isMultiPanel = true;
    Log.debugLogClient(className, "drawMultipleGraph", "", "", "Method starts");
    removeAll();
    setLayout(new BorderLayout());
    drawGraphPanel(numRows, numCols, numDisplayGraphPanels, autoFlag);
  }

  /**
   * Lays out displayGraphPanels panels and creates any that are still null. With flag set, the
   * grid is derived: an even count gives 2 rows and n/2 columns (8 -> 2 x 4). An odd count gives 3
   * rows and n/2 columns (9 -> 3 x 4). The split pane still gets the caller's rows and cols.
   */
  public void drawGraphPanel(int rows, int cols, int displayGraphPanels, boolean flag) {

    long start_Time = System.currentTimeMillis();
    long finishTime;
    try {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "drawGraphPanel", "", "", "Method Called. rows = " + rows + ", cols = " + cols + ", displayGraphPanels = " + displayGraphPanels
                           + ", flag = " + flag + ", isFavoriteLoaded = " + isFavoriteLoaded + ", isPopupMenuDisplay = " + isPopupMenuDisplay 
                           + ", initialFlag = " + initialFlag + ", isPopupMenuDisplay = " + isPopupMenuDisplay + ", numDisplayGraphPanels = " + numDisplayGraphPanels);
      if (isPopupMenuDisplay) {
        if (!isFavoriteLoaded) {
          // If every open-all graph fits on this page, next and previous are disabled.
          if (leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length != 0 && leftPane.arrPanelGraphPropertiesForOpenAll.length <= displayGraphPanels) {
            Start.enableDisableNxtPreviousBtn(false, false);
          }
        } else {// load for favorite
          if (rtgProfile.profileNumPanel != 0 && rtgProfile.profileNumPanel <= displayGraphPanels) {
            Start.enableDisableNxtPreviousBtn(false, false);
          }
        }
      }

      for (int k = 0; k < displayGraphPanels; k++) {
        // Panels are neither rebuilt nor created while a dashboard with an object favorite is
        // loading and the GUI is not yet initialized.
        if (initializeGUI || !isDashboardLoadingWithObjFav) {
          // the below condition use to maintain the zoomed data "isZoomed && !isComponentResized" 
          // if the data is already zoomed and then zoomed message generates chat, it store in hashmap
          if (graphPanel[k] != null && graphPanel[k].getPanelProperties().isZoomed() && !isComponentResized) {
            // Only the last entry returned by the iterator is replayed. The replay is skipped
            // during a resize.
            Iterator iterator = graphPanel[k].getPanelProperties().getZoomedGraphData().entrySet().iterator();
            Map.Entry entry = null;
            while (iterator.hasNext()) {
              entry = (Map.Entry) iterator.next();
            }
            if (entry == null)
              continue;
            HashMap zoomedData = (HashMap) entry.getValue();
            if (!graphPanel[k].getPanelProperties().isFlagBaselineTracking()) {
              graphPanel[k].zoomPostProcessing(graphPanel[k].getChartForZoomedData(zoomedData, null));
            }
          }

          if (graphPanel[k] == null) {
            graphPanel[k] = new GraphPanel(this, lowerPane, k, k);
            // numDisplayGraphPanels still holds the previous count here (it is updated below), so
            // new panels copy from the last panel of the old layout.
            getLastPanelProperties(numDisplayGraphPanels - 1, k, graphPanel[k]);
          }
        } else {
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "drawGraphPanel", "", "", "DashBoard Gui is not properly initialized yet.");

        }
      }

      this.numRows = rows;
      this.numCols = cols;
      this.numDisplayGraphPanels = displayGraphPanels;
      this.autoFlag = flag;

      removeAll();
      setLayout(new BorderLayout());
      if (autoFlag) {
        if ((numDisplayGraphPanels % 2) == 0) {
          numRows = 2;
          numCols = numDisplayGraphPanels / 2;
        } else {
          numRows = 3;
          numCols = numDisplayGraphPanels / 2;
        }
      }

      if (initialFlag)
        drawNewGraphTimeSeries();

      // One panel, or a 1 x 1 grid, uses the single-graph layout instead of a split pane.
      if ((numRows == 1) && (numCols == 1) || numDisplayGraphPanels == 1)
      {
        drawOneGraph();
      }
      else
      {
        NestedSplitPane SplitPane = new NestedSplitPane(rows, cols, numDisplayGraphPanels, autoFlag, getWidth(), getHieght(), "");

        SplitPane.setRightPane(this);
        add(SplitPane.getNestedSplitPane(), "Center");
        show_multiple_graphs = true;
      }
      if (isPopupMenuDisplay) {
        if (!isFavoriteLoaded && !Start.leftPane.isMergefromleftpane) {
          if (leftPane.arrPanelGraphPropertiesForOpenAll != null) {
            // When there are more graphs than panels, page 2 becomes available. nextPreviousFlag 0
            // marks open-all paging and 1 marks favorite paging.
            if (leftPane.arrPanelGraphPropertiesForOpenAll.length > numDisplayGraphPanels) {
              Start.nextButton.setToolTipText("Page 2");
              Start.enableDisableNxtPreviousBtn(true, false);
              Start.nextPreviousFlag = 0;
              leftPane.lastIndexOfGraphArrIndics = numDisplayGraphPanels - 1;
            }
            // The second argument is panels minus graphs. For example, 8 panels and 5 graphs give
            // 3. It is zero or negative when the graphs fill the page.
            createBlankPanelsForcefully(numDisplayGraphPanels - 1, (numDisplayGraphPanels - leftPane.arrPanelGraphPropertiesForOpenAll.length));
          }
        } else {
          if (rtgProfile.profileNumPanel > numDisplayGraphPanels) {
            Start.nextButton.setToolTipText("Page 2");
            Start.enableDisableNxtPreviousBtn(true, false);
            Start.nextPreviousFlag = 1;
            rtgProfile.lastIndexForBlankPanel = numDisplayGraphPanels - 1;
          }
          createBlankPanelsForcefully(numDisplayGraphPanels - 1, (numDisplayGraphPanels - rtgProfile.profileNumPanel));
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "drawGraphPanel", "", "", "Exception - ", e);
    }

    // Taken before the final repaint, so the logged time excludes it.
    finishTime = System.currentTimeMillis();
    repaintLowerAndRightPanels();
    if (Start.profileMode > 1)
      Log.debugLogAlways(className, "drawGraphPanel", "", "", "Total Time Taken By Method = " + (finishTime - start_Time) + " miliseconds");
  }

  public boolean getMultipleGraphsFlag() {
    return show_multiple_graphs;
  }

  public int getGraphPanelNum() {
    return numDisplayGraphPanels;
  }

  public boolean getMultiPanel() {
    return isMultiPanel;
  }

  public void setGraphPanelNum(int num) {
    numDisplayGraphPanels = num;
  }

  public int getMaxGraphpanelNum() {
    return maxGraphPanel;
  }

  public JPanel getGraphPanel(int num) {
    return graphPanel[num];
  }

  public int getNumRows() {
    return numRows;
  }

  public int getNumCols() {
    return numCols;
  }

  /**
   * Falls back to 473 while the pane has no size yet, e.g. before the first layout.
   */
  public int getHieght() {
    int hight = new Double(this.getSize().getHeight()).intValue();
    if (hight == 0)
      hight = 473;
    return (hight);
  }

  /**
   * Overrides JComponent.getWidth, so every caller, including Swing, gets 849 while the real width
   * is 0.
   */
  public int getWidth() {
    int width = new Double(this.getSize().getWidth()).intValue();
    if (width == 0)
      width = 849;
    return (width);
  }

  public void setInitialFlag(boolean flag) {
    initialFlag = flag;
  }

  /**
   * Values above 100 are rounded to a whole number (123.6 -> 124). Smaller values keep their
   * fraction (99.4 stays 99.4).
   */
  public DefaultValueDataset setSampleForDialGraph(double avg) {
    DefaultValueDataset numberdata = new DefaultValueDataset();
    if (avg > 100)
      numberdata.setValue((int) Math.round(avg));
    else
      numberdata.setValue(avg);
    return numberdata;
  }

  /**
   * Does nothing until testRunData is set. Exceptions are only logged.
   */
  public synchronized void repaintLowerAndRightPanels() {
    try {
      if (testRunData == null) {
        return;
      }
      this.lowerPane.setRightPane(this);
      this.lowerPane.clearAndShowTableData();
      lowerPane.repaint();
      lowerPane.revalidate();
    } catch (Exception e) {
      Log.errorLog(className, "repaintLowerAndRightPanels", "", "", "Exception - " + e);
    }
  }

  //**Call when user click on Rightpanel to select the graphPanel**
  public void makeGraphPanelActive(int aciveGraphNum) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "makeGraphPanelActive", "", "", "Method Called, aciveGraphNum = " + aciveGraphNum);

      activePanelNumber = aciveGraphNum;
      Start.enableDisableZoomButtons();
      for (int k = 0; k < numDisplayGraphPanels; k++) {
        if (graphPanel[k] != null) {
          graphPanel[k].setBorder(null);
        }
      }
      Border raisedbevelborder = BorderFactory.createRaisedBevelBorder();
      Border loweredbevelBorder = BorderFactory.createLoweredBevelBorder();
      CompoundBorder compound = BorderFactory.createCompoundBorder(raisedbevelborder, loweredbevelBorder);
      Border line1 = BorderFactory.createLineBorder(Color.black);
      Border compoundBorder = BorderFactory.createCompoundBorder(line1, compound);
      graphPanel[activePanelNumber].setBorder(compoundBorder);
      repaintLowerAndRightPanels();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "makeGraphPanelActive", "", "", "Exception - ", ex);
    }
  }

  public void setPhaseLabelDisplay(GraphPanel currentPanel) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setPhaseLabelDisplay", "", "", "Method called PhaseName = " + Start.selectedPhaseName + ", Start Time = " + Start.selectedPhaseStartTime
                           + ",End Time = " + Start.selectedPhaseEndTime);
      // The phase labels are hidden for the "All" and "NA" phases.
      if (Start.selectedPhaseName.equals("All") || (Start.selectedPhaseName.equals("NA")))
      {
        Start.currentPhaseLabelDisplay.setVisible(false);
        Start.currentPhaseLabel.setVisible(false);
      }
      if ((!Start.selectedPhaseName.equals("NA") || !Start.selectedPhaseName.equals("All")) && Start.currentPhaseLabelDisplay.isVisible()) {
        String phaseStartTime = "";

        if (Start.selectedPhaseStartTime != null && !Start.selectedPhaseStartTime.equals("NA"))
          phaseStartTime = getTimeInHHMMFormat(Start.selectedPhaseStartTime);
        String phaseEndTime = "";
        if (Start.selectedPhaseEndTime != null && !Start.selectedPhaseEndTime.equals("NA"))
          phaseEndTime = getTimeInHHMMFormat(Start.selectedPhaseEndTime);

        if (currentPanel.getPanelProperties().isFlagBaselineTracking()) {
          if (BaselineTracking.selectedPhaseStartTimeCompare != null && BaselineTracking.selectedPhaseStartTimeCompare.equals("NA"))
            phaseStartTime = getTimeInHHMMFormat(BaselineTracking.selectedPhaseStartTimeCompare);
          if (BaselineTracking.selectedPhaseEndTimeCompare != null && BaselineTracking.selectedPhaseEndTimeCompare.equals("NA"))
            phaseEndTime = getTimeInHHMMFormat(BaselineTracking.selectedPhaseEndTimeCompare);
        }
        // For NDE, the absolute phase times replace any formatted times.
        if (Start.product.equals("NDE")) {
          phaseStartTime = Start.selectedPhaseStartTimeInAbsolute;
          phaseEndTime = Start.selectedPhaseEndTimeInAbsolute;
        }
        if (!(Start.selectedPhaseName.equals("NA")) || !Start.selectedPhaseName.equals("All")) {
          if (!phaseStartTime.equals("NA") && phaseEndTime.equals("NA")) {
            Start.currentPhaseLabelDisplay.setText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
            Start.currentPhaseLabelDisplay.setToolTipText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
          }
        }
        if (!currentPanel.getPanelProperties().isElapsedTime()) {
          if (!Start.selectedPhaseStartTime.equals("NA")) {
            String str = GraphPanelUtils.genTitleAbs(currentPanel, rptUtilsBean.convStrToMilliSec(Start.selectedPhaseStartTime) + "");
            // Only the second space-separated token of the generated title is used.
            String tempArray[] = rptUtilsBean.strToArrayData(str, " ");
            if (tempArray[1] != null) {
              if (tempArray[1].equals("NA"))
                phaseStartTime = getTimeInHHMMFormat(tempArray[1]);
            }
          }
          if (!Start.selectedPhaseEndTime.equals("NA")) {
            String str = GraphPanelUtils.genTitleAbs(currentPanel, rptUtilsBean.convStrToMilliSec(Start.selectedPhaseEndTime) + "");
            String tempArray[] = rptUtilsBean.strToArrayData(str, " ");
            if (tempArray[1] != null) {
              if (tempArray[1].equals("NA"))
                phaseEndTime = getTimeInHHMMFormat(tempArray[1]);
            }
          }
          if (Start.product.equals("NDE")) {
            phaseStartTime = Start.selectedPhaseStartTimeInAbsolute;
            phaseEndTime = Start.selectedPhaseEndTimeInAbsolute;
          }
          if (!(Start.selectedPhaseName.equals("NA")) || Start.selectedPhaseName.equals("All")) {
            if (!phaseStartTime.equals("NA") && phaseEndTime.equals("NA")) {
              String s1 = Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime;
              Start.currentPhaseLabelDisplay.setText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
              Start.currentPhaseLabelDisplay.setToolTipText(s1);

              Start.currentPhaseLabelDisplay.setVisible(true);
              Start.currentPhaseLabel.setVisible(true);
            }
          }
        }
      }
    } catch (Exception e) {
      // On any failure the tooltip falls back to "NA - NA".
      Start.currentPhaseLabelDisplay.setToolTipText("NA - NA");
      Log.stackTraceLog(className, "setPhaseLabelDisplay", "", "", "Exception", e);
    }
  }

  @Override
  public void mouseDragged(MouseEvent mouseevent) {
  }

  @Override
  public void mouseMoved(MouseEvent mouseevent) {
  }

  @Override
  public void mousePressed(MouseEvent mouseevent) {
  }

  @Override
  public void mouseReleased(MouseEvent mouseevent) {
  }

  @Override
  public void mouseEntered(MouseEvent mouseevent) {
  }

  @Override
  public void mouseExited(MouseEvent mouseevent) {
  }

  @Override
  public void mouseClicked(MouseEvent mouseevent) {
  }

  public void componentHidden(ComponentEvent componentevent) {
  }

  public void componentMoved(ComponentEvent componentevent) {
  }

  public void componentResized(ComponentEvent componentevent) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "componentResized", "", "", "Method starts");

    // The flag stops drawGraphPanel from replaying zoomed data during the resize. In single-graph
    // mode it stays set, so later redraws also skip the replay until a multi-graph resize clears
    // it.
    isComponentResized = true;
    if (!show_multiple_graphs)
      return;

    drawGraphPanel(numRows, numCols, numDisplayGraphPanels, autoFlag);
    isComponentResized = false;
  }

}
