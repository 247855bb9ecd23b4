package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Favorite.DerivedDataRequestDTO;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleEdge;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition
{
  public int numDisplayGraphPanels;
  public datacontainer dataContainer;
  datadistributer dataDistributer;
  /** Data related to the test run. */ 
  public TestRunData testRunData = null;

  //This variable will hold the previous request packet Time Stamp.
  private long lastReqToPktTS = 0;  
  /**
   * Grows only through updateClientActiveGraphList, or is replaced as a whole through the setter.
   */
  private ArrayList<GraphUniqueKeyDTO> arrActiveGraphList = new ArrayList<>();

  public GraphPanel graphPanel[];
	String className = "RightPane";
	
	/** Store the time series information for each graph */
  public HashMap<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>> hMapGraphTimeSeries = new HashMap<>(256);

  // Local reference to other components of rest of the window
  public LeftPane leftPane = null;
  public BaselineTracking baselineTracking = null; 
  //Object of SendReceive class
  SendReceive datagrabber = null;
    
 
  /** Removes time series data of graphs not visible in any panel once the high watermark is crossed, until the low watermark is reached. */
  public void chkAndRemoveUnusedGTS()
  {
    Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Time Series Size = "+hMapGraphTimeSeries.size()+", LOWER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSLowWaterMark()+", UPPER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSHighWaterMark());
    // Nothing is pruned until the map holds more than the high watermark. Once it does, pruning
    // goes on down to the low watermark, so the gap between the two limits keeps this from running
    // on every call.
    if(hMapGraphTimeSeries.size() <= testRunData.dashboardConfig.getGTSHighWaterMark())
      return;
    
    long startTime = System.currentTimeMillis();
    
    Iterator it = hMapGraphTimeSeries.entrySet().iterator();
    ArrayList<GraphUniqueKeyDTO> sortedGkeyDTOList = getSortedListOfVisibleGraphsDTO();
    
    while(it.hasNext())
    {
      Map.Entry<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>> pairs = (Map.Entry)it.next();
      GraphUniqueKeyDTO graphTimeSeriesKey = pairs.getKey();
      
      if(!sortedGkeyDTOList.contains(graphTimeSeriesKey))
      {
        // Removal goes through the iterator, because removing from the map itself during entry-set
        // iteration throws ConcurrentModificationException.
        it.remove();
        
        if (Start.profileMode > 2)
          Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Watermark limit reached. Data for "+ graphTimeSeriesKey.toString()+" deleted successfully from memory.");
      }
      // The low watermark is checked after every entry, so the loop stops as soon as it is
      // reached. Example: high 500, low 300 and 520 entries drops entries of graphs that are not
      // visible, in map iteration order, until 300 remain. If every key is visible nothing is
      // removed and the size stays above the high watermark.
      if(hMapGraphTimeSeries.size() <= testRunData.dashboardConfig.getGTSLowWaterMark())
        break;
    }
    
    long endTime = System.currentTimeMillis();
    Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Total time taken to remove unused graphs from GTS hash map = "+(endTime-startTime)+" ms. After removing, Time Series Size = "+hMapGraphTimeSeries.size()+", LOWER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSLowWaterMark()+", UPPER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSHighWaterMark());
  }
  
  /** Method to get the active graph numbers only those are visible in the panels. */
  public ArrayList<GraphUniqueKeyDTO> getSortedListOfVisibleGraphsDTO()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("className", "getSortedListOfVisibleGraphs", "", "", "Method Called.");

    PanelGraphProperties graphProperties[];

    ArrayList<GraphUniqueKeyDTO> gKeyDTOList = new ArrayList<>();

    // Keys of derived graphs are left out, so their entries in hMapGraphTimeSeries count as not
    // visible when pruning. Each of the first numDisplayGraphPanels slots must hold a panel with a
    // non-null properties array.
    for (int panelNum = 0; panelNum < numDisplayGraphPanels; panelNum++) {
      graphProperties = graphPanel[panelNum].getPanelGraphProperties();

      for (int i = 0; i < graphProperties.length; i++) {
        if (!graphProperties[i].isDerived()) {
          gKeyDTOList.add(graphProperties[i].getGraphUniqueKeyDTO());
        }
      }
    }

    // The list is returned in panel order as collected, and a key on several panels appears
    // several times.
    ArrayList<GraphUniqueKeyDTO> sortedGkeyDTOList = gKeyDTOList;

    return sortedGkeyDTOList;
  }
  
  /** Method to get all the active graph numbers from all active panels.
   This method will return only where datatype is NOT derived because for derived all data is considered in same graph resource group. */
  public synchronized GraphUniqueKeyDTO[] getAllActiveGraphNumbersFromPanels()
  {
    PanelGraphProperties graphProperties[] = null;
    ArrayList<GraphUniqueKeyDTO> listGraphNum = new ArrayList<>();

    // Each key is kept once, in first-seen order. The contains check is linear, so the cost grows
    // with the square of the graph count. synchronized guards against concurrent callers on this
    // pane.
    for (int panelNum = 0; panelNum < getGraphPanelNum(); panelNum++) {
      graphProperties = graphPanel[panelNum].getPanelGraphProperties();

      if (graphProperties != null) {
        for (int i = 0; i < graphProperties.length; i++) {
          if (!graphProperties[i].isDerived()) {
            GraphUniqueKeyDTO key = graphProperties[i].getGraphUniqueKeyDTO();

            if (!listGraphNum.contains(key)) {
              listGraphNum.add(key);
            }
          }
        }
      }
    }
    
    return(convertGraphDTOListToArray(listGraphNum));
  }
    
  /**
   * Sets startTime and endTime of the panel in milliseconds relative to the test run start time.
   * For last n minutes, the range ends at the current elapsed time and starts n minutes before it;
   * if that range is not available both are set to 0. For custom data the given start and end
   * date times are used.
   */
  public void setZoomStartEndTime(TestRunDataType testRunType, GraphPanel graphPanelObj)
  {
    long tmpEndTime;
    long tmpStartTime;

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setZoomStartEndTime", "", "", "Method Called.");
      
      if((testRunType == null) || (graphPanelObj == null))
        return;
      
      // Type 1 is last N minutes and type 2 is a custom range. Any other type leaves the panel's
      // times untouched.
      if(testRunType.getType() == 1) { 

      long tempNow;
      long finalTime;
      long tempStartTime;
      long oneMin = 60000;
      long lastN = testRunType.getLastNMinutesValue();

      // Note : startTime and endTime we will always show with reference to start of test run. so we have to make adjustment

      tmpStartTime = 0;
      tmpEndTime = 0;

      // Start time of the test run
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      // trStartTime is parsed in the test run's own time zone, so subtracting it gives elapsed
      // milliseconds whatever the client's zone is. A ParseException is caught below and leaves
      // the panel's times unchanged.
      sdf.setTimeZone(testRunData.trTimeZone);

      tempStartTime = sdf.parse(testRunData.trStartTime).getTime();

      // calculate time in milliseconds of the elapsed time
      finalTime = tempStartTime + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText());
      tempNow = oneMin * lastN;

     // now - selected , selected is in milliseconds
      if (oneMin * lastN < finalTime) {
        long startOfTime = finalTime - tempNow;
        long endTime = finalTime;

        // Offsets are taken from the test run start, and a negative start is clamped. Example:
        // lastN = 15 gives a 900000 ms window. With 600000 ms elapsed, the start offset is
        // -300000, which becomes 0, and the end offset is 600000.
        tmpStartTime = startOfTime - tempStartTime;
        tmpEndTime = endTime - tempStartTime;

        if (tmpStartTime < 0) {
          tmpStartTime = 0;
        }

        graphPanelObj.startTime = tmpStartTime;
        graphPanelObj.endTime = tmpEndTime;
      }
      else // not available, set to 0
      {
        graphPanelObj.startTime = 0;
        graphPanelObj.endTime = 0;
      }
    }
    else if(testRunType.getType() == 2)
    {
      // Custom start and end strings go through the same conversion as the elapsed time text.
      graphPanelObj.startTime = rptUtilsBean.convStrToMilliSec(testRunType.getStartDateTime());
      graphPanelObj.endTime = rptUtilsBean.convStrToMilliSec(testRunType.getEndDateTime());
    }
  } catch (Exception e) {
    Log.stackTraceLog(className, "setZoomStartEndTime", "", "", "Exception - ", e);
  }
}

  /**
   * panelNum is a panel count for the requested path and for regeneration. In the baseline branch
   * the same value is used as a single panel index.
   */
  public void processDerivedGraphs(int panelNum) {

    try {
      Log.debugLogAlways(className, "processDerivedGraphs", "", "", "Method Called. Total Panel = " +panelNum);
      if(leftPane.isBaselineTrackingOn()){
        processDerivedGraphsOnComparedPanels(panelNum);
      }else{
        processDerivedGraphOnRequestedPanels(panelNum);
      }

      //iterates over all the panels and regenerates series for each panel
      regenerateSeriesOnEachPanel(panelNum);
    } catch (Exception e) {
      Log.stackTraceLog(className, "processDerivedGraphs", "", "", "Exception - ", e);
    }
  }

   
  /**
   * This method regenerates series for each panel and updates panel with changed data.
   */
  private void regenerateSeriesOnEachPanel(int panelNum)
  {
     try{

      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "regenerateSeriesOnEachPanel", "", "method called. ", "panel num = " + panelNum);

      long tmpTime = System.currentTimeMillis();
  
      //iterates over all the panels and regenerates series  for each panel
      for(int i = 0 ; i < panelNum ; i++)
      {
        // Null, empty and zoomed panels are skipped, so a zoomed view keeps its data.
        if((graphPanel[i] != null) && (graphPanel[i].getPanelGraphProperties().length != 0) && !(graphPanel[i].getPanelProperties().isZoomed()))
        {
          //removes series and adds another series
          graphPanel[i].removeAndAddSeries();
             
          // Dial, meter and dial-from-derived panels get a freshly built DialGraph: 0 for meter, 1
          // otherwise. A panel type that matches no branch keeps the series from
          // removeAndAddSeries.
          if (!graphPanel[i].getPanelProperties().isDialFromDerived() && !graphPanel[i].getPanelProperties().isDial() && !graphPanel[i].getPanelProperties().isMeter()) {
            if (graphPanel[i].getPanelProperties().isBarChart()) {
              graphPanel[i].changeToBarChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isStackedAreaChart()) {
              graphPanel[i].changeToStackedAreaChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isStackedBarChart()) {
              graphPanel[i].changeToStackedBarChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isPieChart()) {
              graphPanel[i].changeToPieChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().getPanelType() == 6) {
              graphPanel[i].showAreaChart();
            }
            else if (graphPanel[i].getPanelProperties().getPanelType() == 32) {
              graphPanel[i].changeToTabuLarView(i);
            }
            graphPanel[i].getPanelProperties().setBlankPanel(false);
          } else {//For derived panels which are set to dial or meter View
            DialGraph dialGraph = new DialGraph( Start.rightPane);
            if(graphPanel[i].getPanelProperties().isMeter()) 
               dialGraph.createDialChart(i, 0);
            else                                            
              dialGraph.createDialChart(i, 1);
          }
        }
      }
      if(Start.profileMode >= 0)
        Log.debugLogAlways(className, "regenerateSeriesOnEachPanel", "", "", "Total time in regenerateSeriesOnEachPanel at panel = " + (System.currentTimeMillis()-tmpTime) + " ms");


    }catch(Exception e){
      Log.stackTraceLog(className, "regenerateSeriesOnEachPanel", "", "", "Exception - ", e);
    }
  }

  /**This method Gets data of all the panels which are compared, and updates all graph with panel properties
   */
  public void processDerivedGraphsOnComparedPanels(int panelCount)
  {
    try{
     Log.debugLogAlways(className, "processDerivedGraphsOnComparedPanel", "", "", "Getting Graphs Data For all Baseline Test Runs , numPanel = " + panelCount);
      // Wrapped in a one-element array because the percentile and baseline helpers take arrays.
      // Percentile graphs are removed before baseline derived graphs are activated.
      PanelProperties[] panelPropertiesArr = {graphPanel[panelCount].getPanelProperties()};

      PanelGraphProperties[] panelGraphProperties = graphPanel[panelCount].getPanelGraphProperties();

      if (GraphPanelUtils.isPercentileAvail(Start.debugLevel)) { 
       PercentileGraphUtils.removePercentileGraphs(panelGraphProperties, panelPropertiesArr);
      }
      
      baselineTracking.activateBaselineDerivedGraphs(panelGraphProperties, panelPropertiesArr);
      graphPanel[panelCount].removeAndAddSeries();
    }catch(Exception e){
      Log.stackTraceLog(className, "processDerivedGraphsOnComparedPanel", "", "", "Exception - ", e);
    }
  }

  public void processDerivedGraphOnRequestedPanels(int numPanel) {
    processDerivedGraphOnRequestedPanels(numPanel, null);
  }

  public void processDerivedGraphOnRequestedPanels(final int numPanel, final HashMap<String, DerivedDataRequestDTO> notActivateGraphsMap) {

    try {
      Log.debugLogAlways(className, "processDerivedGraphOnRequestedPanels", "", "", "Method Called. numPanel = " + numPanel);

      final Runnable derivedTask = new Runnable() {
        @Override
        public void run() {

          Start.progressBar.setLabelMsg("Loading Derived Graph(s) Data. Please Wait.....");
          Start.progressBar.setVisible(true);

          for (int i = 0; i < numPanel; i++) {
            //processes only for derived data
            if (graphPanel[i] != null && graphPanel[i].isDerivedPresentAtPanel()) {
              TimeBasedTestRunData tbtrd = null;

              // if map is not null that means we had activated graph but could not display, so we try again
              if (notActivateGraphsMap != null && notActivateGraphsMap.containsKey(graphPanel[i].getPanelProperties().getPanelDataType())) {
                tbtrd = notActivateGraphsMap.get(graphPanel[i].getPanelProperties().getPanelDataType()).getTbtrd();
              } else {
                //gets TimeSeriesBasedData mapped against graphkey(ex- "1_29")
                tbtrd = testRunData.getTimeBasedTestRunDataByKey(graphPanel[i].getPanelProperties().getPanelDataType());
              }
              DerivedDataLayer derivedDatalayer = new DerivedDataLayer(tbtrd, testRunData.getTestRun());
              //gets DTO related to the panel which is set for derived graph
              DerivedDataDTO ddDTO = derivedDatalayer.getDerivedDTOByGraphProperites(graphPanel[i].getPanelGraphProperties());

              // A panel whose graph properties yield no derived DTO is left unchanged.
              if (ddDTO != null) {
                //sets series for the panel
                derivedDatalayer.getDerivedDataForSpecifiedPanel(ddDTO.getArrDerivedGraphNumber(), ddDTO.getArrDerivedGraphFormula(),
                        ddDTO.getArrDerivedGraphName(), ddDTO.getArrPatternFormula(), ddDTO.getArrPattern());
              }
            }
          }

          Start.progressBar.setVisible(false);
        }
      };

      Thread derivedDataThread = new Thread(derivedTask, "derivedDataThread");
      ExecutorService executor = Executors.newCachedThreadPool();
      executor.execute(derivedDataThread);

      // shutdown lets the single queued task finish, and the loop below spins until the pool has
      // terminated. The caller therefore blocks until derived data for every panel is loaded, so
      // regenerateSeriesOnEachPanel in processDerivedGraphs runs only on complete data. The
      // progress bar calls in the task run on the pool thread, not the caller's.
      executor.shutdown();
      // waits until the derived data task has finished
      while (!executor.isTerminated());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates Chart from the GraphTimeSeries Data for derived graphs
   *
   * @param numPanel
   */
  public void createChartForDerivedGraph(int numPanel)
  {
     try{

        if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "Method Start");

     for(int i = 0; i < numPanel; i++)
     {
         if(graphPanel[i] != null)
         { 
            PanelGraphProperties[] panelGraphPropertiesList = graphPanel[i].getPanelGraphProperties();   
            if (panelGraphPropertiesList.length != 0) {
              // The chart's name and derived properties come from the first graph on the panel.
              DerivedGraphProperties derivedGraphProps = panelGraphPropertiesList[0].getDerivedGraphProperties();
              if(Start.debugLevel > 2)
                Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "derivedGraphProps = " + derivedGraphProps);
              TimeSeriesCollection dataset[] = graphPanel[i].dataset;

            // The label is "Elapsed" unless the panel shows absolute time.
            String xAxisLbl = "Elapsed";
            if (!graphPanel[i].getPanelProperties().isElapsedTime()) {
              xAxisLbl = "Absolute";
            }

            JFreeChart chart = Start.leftPane.generateTimeSeriesChartAna(derivedGraphProps.getDerivedGraphName(), dataset, xAxisLbl, false, derivedGraphProps, i);

              chart.getXYPlot().getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
              chart.getXYPlot().getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());

              Start.rightPane.graphPanel[i].getPanelProperties().setBlankPanel(false);
            
              Start.rightPane.graphPanel[i].chart =chart;
              Start.rightPane.graphPanel[i].chart.setBackgroundPaint(NSColor.leftPanelcolor());
              Start.rightPane.graphPanel[i].setChart(chart);
              Start.rightPane.graphPanel[i].setChartTitle();
          }
        }
    }

        if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "Method End");

         }catch(Exception e){
            e.printStackTrace();
         }
  } 

  public void openRptGUI()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "openRptGUI", "", "", "method called. Going to open Report GUI.");
    try
    {
      //Report GUI is not opened here for NV and NDE
      if (!Start.product.equals("NV") && !Start.product.equals("NDE")) 
      {
        Start.openRptGUI(dataDistributer.getPrevTestRunNum());
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "openRptGUI", "", "", "Exception - ", e);
    }
  }
  
  /**
   * If the Test run stopped or because of some reason test run not running then it handles the situation.
   */
  public void chkAndHandleTestNotRunning(boolean isAlreadyNotRunning)
  {
    boolean isContinuousMode;
    
    if (Start.debugLevel > 3)
      Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Method Start");
    
     try
      {
       if (Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Stopping Elapsed Time clock.");

      //Stopping elapsed time when status of test is not running.
      dataContainer.elapsedTime.timerStop("datadistributer.chkAndHandleTestNotRunning");

      if(testRunData != null && testRunData.testCtrlData != null)
      {
        // The pause flag is cleared so a stopped run is not shown as paused.
        testRunData.testCtrlData.setIsPaused(false);
      }

      isContinuousMode = false;

      if(testRunData != null)
        isContinuousMode = testRunData.isnDE_Continuous_Mode();

      // In continuous mode the stopped state is not set.
      if(Start.btnStopTestRun != null && (!isContinuousMode))
      {
        if (Start.debugLevel > 3)
          Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Changing Status of Online Test.");

        Start.setTRStateStopped(); // This should be done before changing the status
      }

      //Stopping Realtime clock in test run's output pane also as time on frame and top pane shall be same.
      if(Start.testRunOutputFrame != null)
      {
        Start.testRunOutputFrame.testRunOutPutPane.rt.stop();
      }
 
      // When the caller already knows the run is not running, the flag in TestRunData is not set
      // again.
      if(!isAlreadyNotRunning && testRunData != null)
      {
        if (Start.debugLevel > 3)
          Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Changing Status Not Running of Online Test in TestRunData.");

        //Set this variable to tell we are not running right now.
        testRunData.setTestRunIsNotRunning();
      }

      if (Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Test Run is over.");

      if(datagrabber != null && Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Going To Stop Send Recieve Thread.");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "chkAndHandleTestNotRunning", "", "", "Exception - ", e);
    }
  }

  /**
   * Refreshes the time menu selection on the first panelNum slots, skipping empty ones.
   */
  private void setSelectedGraphTimeMenuItem(int panelNum)
  {
    for(int i = 0; i < panelNum ;i++)
    {
      if(graphPanel[i] != null)
      {
         graphPanel[i].setGraphTimeSelectedMenuItem();
      }
    }        
  }

  public BaselineTracking getBaselineTracking()
  {
    return baselineTracking;
  }

  public void setBaselineTracking(BaselineTracking baselineTracking)
  {
    this.baselineTracking = baselineTracking;
  }

  public ArrayList<GraphUniqueKeyDTO> getArrActiveGraphList()
  {
    return arrActiveGraphList;
  }

  public void setArrActiveGraphList(ArrayList<GraphUniqueKeyDTO> arrActiveGraphList)
  {
    // The list is stored by reference, so later additions in updateClientActiveGraphList also
    // appear in the caller's list.
    this.arrActiveGraphList = arrActiveGraphList;
  }

  public long getLastReqToPktTS()
  {
    return lastReqToPktTS;
  }

  public void setLastReqToPktTS(long lastReqToPktTS)
  {
    this.lastReqToPktTS = lastReqToPktTS;
  }

  /** Adds the given graphs to the active graph list if not already present. */
  public void updateClientActiveGraphList(GraphUniqueKeyDTO[] graphDTOs)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Method Called.");

      if (graphDTOs == null)
      {
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Graph DTO List must not be null.");
        return;
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Active Graphs = " + arrActiveGraphList.size() + ", New Added Graphs = " + graphDTOs.length);

      for (int i = 0; i < graphDTOs.length; i++)
      {
        // Duplicates are found with GraphUniqueKeyDTO equality, so a key repeated within graphDTOs
        // is added once.
        if (!arrActiveGraphList.contains(graphDTOs[i]))
          arrActiveGraphList.add(graphDTOs[i]);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Active Graphs After Added = " + arrActiveGraphList.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Replaces the subtitles of the dial/meter chart with a time title at the bottom. */
  public void setXAxisTitleOnDialMeter(int panelNum)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setXAxisTitleOnDialMeter", "", "", "Method Called. panelNum = " + panelNum);

      JFreeChart chart = graphPanel[panelNum].getChart();
      chart.getTitle();
      // In JFreeChart the legend is also a subtitle, so this removes it along with any other
      // subtitle. Only the time title remains.
      chart.clearSubtitles();

      TextTitle timeTitle = new TextTitle("Time: " + graphPanel[panelNum].getGraphTimeLabel(graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj()));
      timeTitle.setPosition(RectangleEdge.BOTTOM);
      timeTitle.setFont(NSColor.smallPlainFont());
      chart.addSubtitle(timeTitle);

      graphPanel[panelNum].setChart(chart);
      graphPanel[panelNum].repaint();
    }
    catch (Exception e)
    {
      // Every exception, including a panel with no chart, is logged with this same message.
      // Subtitles may already have been cleared by then.
      Log.errorLog(className, "setXAxisTitleOnDialMeter", "", "", "class cast exception is coming.");
    }
  }

  /** Checks whether the group id is in the comma separated list of group ids allowed for geo map. */
  public boolean isGroupIdAllowedForGeoMap(int groupId)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "isGroupIdAllowedForGeoMap", "", "", "groupId = " + groupId);

      String[] allowedGroupIds = rptUtilsBean.strToArrayData(testRunData.dashboardConfig.getGroupIdsForGeoMap(), ",");

      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "isGroupIdAllowedForGeoMap", "", "", "allowedGroupIds = " + Arrays.toString(allowedGroupIds));

      for (int i = 0; i < allowedGroupIds.length; i++)
      {
        // Entries are trimmed, so "3, 7" matches group 7. A non-numeric entry throws and makes the
        // whole call return false, even if a later entry would match.
        if (groupId == Integer.parseInt(allowedGroupIds[i].trim()))
          return true;
      }
      return false;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "isGroupIdAllowedForGeoMap", "", "", "Exception - ", e);
      return false;
    }
  }
}
