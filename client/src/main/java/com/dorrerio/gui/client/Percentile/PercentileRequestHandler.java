/*
 * Requests percentile or slab-count data for one graph panel or for all displayed panels, merges
 * the answer into the client's time-based test run data, and then switches those panels to
 * percentile or slab graphs. Everything runs from the constructor. First one PercentileDataDTO is
 * created per request key (CONTROLLER, plus one per compare entry) in percentileDataDTOMap. Next
 * each qualifying panel's PanelDataInfo is attached to those DTOs and the map is flattened into
 * arrPercentileDataDTO. That array is then sent to the servlet on a worker thread that the caller
 * waits for. The worker writes the response into TimeBasedTestRunData percentile maps and sets
 * isDataAvailable, which the constructor reads to decide between restoring the old panel keys and
 * changing the graphs; panel and progress state is shared through static fields of Start.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimeBasedCompareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance serves one request and does all of its work inside the constructor, so a new
 * instance is needed for every percentile or slab request.
 */
public class PercentileRequestHandler {

  /**
   * Used only as the class tag passed to every Log call.
   */
  private static String className = "PercentileRequestHandler";
  /**
   * Stays null unless the caller passes a non-empty list. Entry 0 is always treated as the
   * controller run, and each later entry as a measurement or baseline run with its own DTO key.
   */
  private ArrayList<TimeBasedCompareData > compareRequestList = null;
  
  /**
   * Keys are either CONTROLLER or measurementName_dataKey_testRun. Compare entries that build the
   * same key share a single DTO.
   */
  private HashMap<String, PercentileDataDTO> percentileDataDTOMap = new HashMap<String, PercentileDataDTO>();
  private boolean flagGetDataFromServlet = true;
  /**
   * The array that is sent to the servlet. It is rebuilt from percentileDataDTOMap values, so its
   * order follows HashMap iteration and not the order in which entries were added.
   */
  private PercentileDataDTO arrPercentileDataDTO[] = null;

  private int debugLevel = 0;
  /**
   * Stays -1 until the constructor copies in the caller's value. It is compared with
   * PercentileGraphUtils.GRAPH_TYPE_PERCENTILE and GRAPH_TYPE_SLAB_COUNT to filter panels.
   */
  private byte graphType = -1;
  /**
   * Defaults to the panel that is active when the instance is created. The constructor replaces it
   * only when the caller passes a panel number other than -1.
   */
  private int selectedPanelNumber = Start.rightPane.activePanelNumber;
  private boolean callForAllPanels = false;
  /**
   * Starts true and is written by the request worker after the response arrives. The no-data
   * branch of the constructor sets it back to true before returning.
   */
  private boolean isDataAvailable = true;
  
  private boolean isChangeGraph = false;
  /**
   * The data keys the panels had before the change. In all-panel mode the index is the panel
   * number; in single-panel mode only element 0 is read.
   */
  private String oldTestRunDataKeyArray[] = null;
  /**
   * Never set to true here; it is passed unchanged to every change-to-graph call.
   */
  private boolean showLegend = false;

  /**
   * Passes no old keys and isChangeGraph false. If the server then reports no data, the old-key
   * restore below cannot run, so it only logs an error.
   */
  public PercentileRequestHandler(boolean callForAllPanels, int selectedPanelNumber, int debugLevel, byte graphType, ArrayList<TimeBasedCompareData> compareRequestList) {
    this(callForAllPanels, selectedPanelNumber, debugLevel, graphType, compareRequestList, null, false);
  }

  /**
   * Blocks until the servlet request has finished and been merged, because
   * initPercentileRequestHandler waits for the worker thread. Exceptions are logged and not
   * rethrown.
   */
  public PercentileRequestHandler(boolean callForAllPanels, int selectedPanelNumber, int debugLevel, byte graphType, ArrayList<TimeBasedCompareData> compareRequestList, String oldPanelDataTypeKeyArray[], boolean isChangeGraph) {
    try {
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "PercentileRequestHandler", "", "", "Constructor Called. panelNum = " + selectedPanelNumber + ", graphType = " + graphType + ", callForAllPanels = " + callForAllPanels + ", oldPanelKey = " + oldPanelDataTypeKeyArray + ", isChangedGraph = " + isChangeGraph + ", isPercentileDataInProgress =" + Start.isPercentileDataInProgress);

      // -1 means keep the panel that was active when the field was initialised.
      if (selectedPanelNumber != -1)
        this.selectedPanelNumber = selectedPanelNumber;

      this.graphType = graphType;
      this.debugLevel = debugLevel;
      this.isChangeGraph = isChangeGraph;
      this.oldTestRunDataKeyArray = oldPanelDataTypeKeyArray;

      // The in-progress flag is raised only for graph changes. initPercentileRequestHandler
      // catches its own exceptions, so the reset after the fetch is still reached when the fetch
      // fails.
      if (isChangeGraph) {
        Start.isPercentileDataInProgress = true;

        if (debugLevel > 0)
          Log.debugLogAlways(className, "PercentileRequestHandler", "", "", "isPercentileDataInProgress = " + Start.isPercentileDataInProgress);
      }

      // An empty list is handled like null, so every panel is then requested in non-compare form
      // under the CONTROLLER key.
      if (compareRequestList != null && compareRequestList.size() != 0)
        this.compareRequestList = compareRequestList;

      this.callForAllPanels = callForAllPanels;

      // Builds the DTOs, attaches panel info, and fetches and merges the server data before
      // returning; isDataAvailable is only meaningful after this call.
      initPercentileRequestHandler();

      if (isChangeGraph) {
        Start.isPercentileDataInProgress = false;

        if (debugLevel > 0)
          Log.debugLogAlways(className, "PercentileRequestHandler", "", "", "isPercentileDataInProgress = " + Start.isPercentileDataInProgress);
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "PercentileRequestHandler", "", "", "isDataAvailable = " + isDataAvailable + ", isChangeGraph = " + this.isChangeGraph + ", isPercentileDataInProgress =" + Start.isPercentileDataInProgress);
      
      //If data is not available then reset panel key (i.e. oldPanelDataTypeKey) and return.
      if(!isDataAvailable){
        
        // Only the selected panel's percentile and slab flags are cleared, even in all-panel mode,
        // and only when a graph change was requested.
        if(this.isChangeGraph){
          Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().setPercentile(false);
          Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().setSlabCount(false);
        }
        
        //If Previous TestRunDataType is available in Panel then reset Panel properties.
        String prevTe = Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().getPrevTestRunDataType();
        // The old keys are restored only when the selected panel recorded a previous data type;
        // otherwise the method just resets the flag and returns.
        if(prevTe != null){
          
          //No Data Available Then change graph data in Panel with Old Panel Key 
          if(callForAllPanels){

            // Uses the same graph-type filter as the request builder, so only panels whose data
            // was asked for get their old key back.
            for (int i = 0; i < Start.rightPane.numDisplayGraphPanels; i++) {
              if (Start.rightPane.graphPanel[i] == null) {
                continue;
              }

              boolean isPercentile = Start.rightPane.graphPanel[i].getPanelProperties().isPercentile();
              boolean isSlab = Start.rightPane.graphPanel[i].getPanelProperties().isSlabCount();

              //For Percentile, if slab graph, then don't apply percentile data.
              if (!((graphType == PercentileGraphUtils.GRAPH_TYPE_PERCENTILE && !isPercentile) || 
                  (graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT && !isSlab)))
              {  
                // Needs one old key per displayed panel because index i is read directly as the
                // panel number; a shorter array leads only to an error log for each panel.
                if(this.oldTestRunDataKeyArray != null && this.oldTestRunDataKeyArray.length >= Start.rightPane.numDisplayGraphPanels){
                  String oldPanKey = this.oldTestRunDataKeyArray[i];

                  int granularity = Start.rightPane.graphPanel[i].getPanelProperties().getGranularity();
                  // Rebuilds the TestRunDataType from the old key at the panel's current
                  // granularity before setting the key string, so the panel's type object and key
                  // name agree again.
                  Start.rightPane.graphPanel[i].getPanelProperties().setTestRunDataTypeObj(Start.rightPane.graphPanel[i].getTestRunDataTypeForGranularityByExistingKey(oldPanKey, granularity));
                  Start.rightPane.graphPanel[i].getPanelProperties().setPanelDataType(oldPanKey);

                }else{
                  Log.errorLog(className, "PercentileRequestHandler:Constructor", "", "", "Bug: oldTestRunDataKeyArray is null or zero length.");
                }
              }else {
                if (debugLevel > 0)
                  Log.debugLogAlways(className, "PercentileRequestHandler:Constructor", "", "", "isPercentile = " + isPercentile + ", isSlab = " + isSlab + ", graphType = " + graphType + "(0 - GRAPH_TYPE_PERCENTILE, 1 - GRAPH_TYPE_SLAB_COUNT). So loop is continue.");

                continue;
              }
            }

            // One repaint after all panels are restored.
            Start.rightPane.repaintLowerAndRightPanels();
          }
          else{
            //No Data Available Then change graph data in Panel with Old Panel Key 
            if(this.oldTestRunDataKeyArray == null || this.oldTestRunDataKeyArray.length == 0){
              // Returns without a repaint and without resetting isDataAvailable; the instance is
              // not used again after the constructor.
              Log.errorLog(className, "PercentileRequestHandler:Constructor", "", "", "oldTestRunDataKeyArray is null or zero length.");
              return;
            }
            
            // In single-panel mode the first old key belongs to the selected panel.
            String oldPanKey = this.oldTestRunDataKeyArray[0];

            int granularity = Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().getGranularity();
            Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().setTestRunDataTypeObj(Start.rightPane.graphPanel[this.selectedPanelNumber].getTestRunDataTypeForGranularityByExistingKey(oldPanKey, granularity));
            Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().setPanelDataType(oldPanKey);

            Start.rightPane.repaintLowerAndRightPanels();
          }
        }

        // Put back to true before returning, so no panel is switched to percentile or slab mode
        // when the server gave no data.
        isDataAvailable = true;
        return ;
      }

      //At this point data is available then change panel to percentile/slab mode graph.
      if (callForAllPanels) {
        // Data is available, so each panel that passes the filter is switched to the requested
        // graph kind.
        for (int i = 0; i < Start.rightPane.numDisplayGraphPanels; i++) {
          GraphPanel graphPanel = Start.rightPane.graphPanel[i];

          if (graphPanel == null) {
            continue;
          }

          PanelProperties panelProperties = graphPanel.getPanelProperties();

          // Null or blank panels are skipped here just as they were skipped while building the
          // request.
          if (panelProperties == null || panelProperties.isBlankPanel()) {
            continue;
          }

          boolean isPercentile = panelProperties.isPercentile();
          boolean isSlab = panelProperties.isSlabCount();

          // Panels not flagged for the requested graph type were not part of the request and are
          // left unchanged.
          if ((graphType == PercentileGraphUtils.GRAPH_TYPE_PERCENTILE && !isPercentile) || (graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT && !isSlab))
            continue;

          // Baseline-tracking panels use the compare variant of each graph change; the others use
          // the plain variant.
          if(graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT){  //Slab Count
            if (panelProperties.isFlagBaselineTracking())
              Start.rightPane.graphPanel[i].changeToSlabCountCompareGraph(debugLevel, i, showLegend);
            else
              Start.rightPane.graphPanel[i].changeToSlabCountGraph(debugLevel, i, showLegend);
          }
          else{ //Percentile
            if (panelProperties.isFlagBaselineTracking())
              Start.rightPane.graphPanel[i].changeToPercentileCompareGraph(debugLevel, i, showLegend);
            else
              Start.rightPane.graphPanel[i].changeToPercentileGraph(i, showLegend);
          }
        }
      } else {
        // The single-panel path does not re-check the percentile or slab flags; it changes the
        // selected panel directly.
        if(graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT){  //Slab Count
          if(Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().isFlagBaselineTracking())
            Start.rightPane.graphPanel[this.selectedPanelNumber].changeToSlabCountCompareGraph(debugLevel, this.selectedPanelNumber, showLegend);
          else
            Start.rightPane.graphPanel[this.selectedPanelNumber].changeToSlabCountGraph(debugLevel, this.selectedPanelNumber, showLegend); 
        }
        else{   //Percentile
          if (Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().isFlagBaselineTracking())
            Start.rightPane.graphPanel[this.selectedPanelNumber].changeToPercentileCompareGraph(debugLevel, this.selectedPanelNumber, showLegend);
          else
            Start.rightPane.graphPanel[this.selectedPanelNumber].changeToPercentileGraph(this.selectedPanelNumber, showLegend);
        }
      }

      // Only the selected panel's zoom state is cleared, even when every panel was changed.
      if (Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().isZoomed()) {
        // Clear the undo zoom stack and leave zoom mode.
        Start.rightPane.graphPanel[this.selectedPanelNumber].undoZoom.clear();
        // The zoom flag is cleared after the undo stack is emptied so that enableDisableUndoZoom
        // sees both changes.
        Start.rightPane.graphPanel[this.selectedPanelNumber].getPanelProperties().setZoomed(false);
        Start.rightPane.graphPanel[this.selectedPanelNumber].enableDisableUndoZoom();
      }

      // One final repaint covers both the single-panel and all-panel cases.
      Start.rightPane.repaintLowerAndRightPanels();

    } catch (Exception e) {
      // Any failure in the constructor is logged here, so the caller receives a constructed object
      // whatever happened.
      Log.stackTraceLog(className, "PercentileRequestHandler", "", "", "Exception - ", e);
    }
  }

  /**
   * The order is required: the DTOs must exist before panel info is attached to them, and
   * arrPercentileDataDTO must be filled before the fetch, which returns early on a null or empty
   * array.
   */
  private void initPercentileRequestHandler() {
    
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "initPercentileRequestHandler", "", "", "Method called.");
      
      // Creates the DTOs for each request key used by the panels that will take part.
      initPercentileDataDTO();

      // Adds each panel's PanelDataInfo to those DTOs and builds the request array.
      setGraphUniqueKeyDTO();
      
      // Sends the array and merges the response; this returns only after the worker thread has
      // finished.
      getPercentileDataFromServletIfNotAvail();
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "initPercentileRequestHandler", "", "", "Exception - ", e);
    }
  }



  /**
   * Covers panels 0 to numDisplayGraphPanels-1 in all-panel mode; skipping of individual panels
   * happens inside generatePercentileDataDTO.
   */
  private void initPercentileDataDTO() {
    
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "initPercentileDataDTO", "", "", "Method Called. callForAllPanels = " + callForAllPanels + ", selectedPanelNumber = " + selectedPanelNumber);
      
      if (callForAllPanels) {
        for (int i = 0; i < Start.rightPane.numDisplayGraphPanels; i++) {
          generatePercentileDataDTO(i);
        }
      } else {
        generatePercentileDataDTO(selectedPanelNumber);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "initPercentileDataDTO", "", "", "Exception - ", e);
    }
  }
  
  
  /**
   * Makes sure a DTO exists for each key this panel will use. In non-compare mode the CONTROLLER
   * DTO is replaced with a new one every time. In compare mode keys that already exist are kept,
   * so the first panel to create a key decides its test run. All DTOs are created before any panel
   * info is attached, so replacing one here loses no data.
   */
  private void generatePercentileDataDTO(int panelNumber) {
    
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "generatePercentileDataDTO", "", "", "Method Called, panelNumber = " + panelNumber);
    
      // Null, property-less or blank panels get no DTO and are skipped later for the same reasons.
      if (Start.rightPane.graphPanel[panelNumber] == null) {
        Log.errorLog(className, "generatePercentileDataDTO", "", "", "Panel Number " + panelNumber + " is null.");
        return;
      }

      if (Start.rightPane.graphPanel[panelNumber].getPanelProperties() == null) {
        Log.errorLog(className, "generatePercentileDataDTO", "", "", "At Panel Number " + panelNumber + ", panelProperties =  null.");
        return;
      }

      if (Start.rightPane.graphPanel[panelNumber].getPanelProperties().isBlankPanel()) {
        Log.errorLog(className, "generatePercentileDataDTO", "", "", "Panel " + panelNumber + " is blank.");
        return;
      }
      
      boolean isPercentile = Start.rightPane.graphPanel[panelNumber].getPanelProperties().isPercentile();
      boolean isSlab = Start.rightPane.graphPanel[panelNumber].getPanelProperties().isSlabCount();
      
      //For Percentile, if slab graph, then don't apply percentile data.
      if((graphType == PercentileGraphUtils.GRAPH_TYPE_PERCENTILE && !isPercentile) || (graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT && !isSlab))
        return ;
      
      //Panel data type key of this panel.
      String dataKey = Start.rightPane.graphPanel[panelNumber].getPanelProperties().getPanelDataType();
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "generatePercentileDataDTO", "", "", "dataKey = " + dataKey);

      //When panel is not in compare mode.
      if (!Start.rightPane.graphPanel[panelNumber].getPanelProperties().isFlagBaselineTracking() || compareRequestList == null || compareRequestList.size() == 0) {
        // Built from the controller test run. If that lookup throws, getControllerTestRun gives -1
        // and that value is used.
        PercentileDataDTO percentileDataDTO = new PercentileDataDTO(getControllerTestRun(), null, Start.debugLevel);

        // A partition type above zero turns on partition mode for the DTO.
        if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
          percentileDataDTO.setPartitionModeEnabled(true);

        percentileDataDTOMap.put("CONTROLLER", percentileDataDTO);
      }
      //When panel is in compare mode.
      else if(Start.rightPane.graphPanel[panelNumber].getPanelProperties().isFlagBaselineTracking()) {  //In Compare Mode Then set request info.
        if(debugLevel > 0)
          Log.debugLogAlways(className, "generatePercentileDataDTO", "", "", "set compareRequestList for panel = " + panelNumber);
        
        if (compareRequestList != null && compareRequestList.size() != 0) { //Make copy of ArrayList<TimeBasedCompareData>
          
          // Stores a new list of cloned compare entries in the panel's properties, built from
          // compareRequestList.
          ArrayList<TimeBasedCompareData > compareInfoObject = new  ArrayList<TimeBasedCompareData >();
          for(int i = 0; i < compareRequestList.size(); i++) {
              compareInfoObject.add(compareRequestList.get(i).clone());
          }
          Start.rightPane.graphPanel[panelNumber].getPanelProperties().setCompareInfoObject(compareInfoObject);
        }
        
        if(debugLevel > 0)
          Log.debugLogAlways(className, "generatePercentileDataDTO", "", "", "compareRequestList size = " + compareRequestList.size());
        
        //If panel is in compare mode then fetch controller, all measurements & baseline test run.
        for (int i = 0; i < compareRequestList.size(); i++) {
          TimeBasedCompareData timeBasedCompareData = compareRequestList.get(i);

          // A null entry is skipped here, but setGraphUniqueKeyDTOByPanel reads the same entries
          // without this check.
          if (timeBasedCompareData == null) {
            Log.errorLog(className, "generatePercentileDataDTO", "", "", "timeBasedCompareData is null.");
            continue;
          }

          String measurementName = timeBasedCompareData.getMeasurementName();
          int testRun = timeBasedCompareData.getTestRun();

          String percentileDataDTOKey = null;
          
          //First key will be always controller.
          if(i == 0) 
            percentileDataDTOKey = "CONTROLLER";
          else  //Other will be measurements or baseline - measurementName_dataKey_testRun
            percentileDataDTOKey = measurementName + "_" + dataKey + "_" + testRun;

          // An existing key is kept, so a CONTROLLER DTO made earlier for a non-compare panel
          // keeps its controller test run.
          if (!percentileDataDTOMap.containsKey(percentileDataDTOKey))
          {
            if(debugLevel > 1)
              Log.debugLogAlways(className, "generatePercentileDataDTO", "", "", "creating object of PercentileDataDTO for key = " + percentileDataDTOKey);
            
            // Uses the compare entry's own test run, so a measurement or baseline DTO asks for
            // data from that run.
            PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRun, null, debugLevel);

            if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
              percentileDataDTO.setPartitionModeEnabled(true);

            percentileDataDTOMap.put(percentileDataDTOKey, percentileDataDTO);
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generatePercentileDataDTO", "", "", "Exception - ", e);
    }
  }
  
  /*
   * Fills the PercentileDataDTO objects with panel data info and collects them
   * into arrPercentileDataDTO for the request.
   */
  private void setGraphUniqueKeyDTO() {
    
    // After every panel has been processed, the map is flattened into arrPercentileDataDTO, and
    // each DTO is stamped with graphType so the server knows whether percentiles or slab counts
    // are wanted.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "setGraphUniqueKeyDTO", "", "", "Method Called. callForAllPanels = " + callForAllPanels + ", selectedPanelNumber = " + selectedPanelNumber);
      
      if (callForAllPanels) {
       
        for (int i = 0; i < Start.rightPane.numDisplayGraphPanels; i++) {
          // Panels that are null, blank or not in the requested mode return early without changing
          // the map.
          setGraphUniqueKeyDTOByPanel(i);
        }
      } else {
        setGraphUniqueKeyDTOByPanel(selectedPanelNumber);
      }
      
      Iterator<String> iterMap = percentileDataDTOMap.keySet().iterator();
      
      int index = 0;
      // The array length equals the number of distinct request keys, not the number of panels. For
      // example, three non-compare panels all share the single CONTROLLER entry.
      arrPercentileDataDTO = new PercentileDataDTO[percentileDataDTOMap.size()];
      while(iterMap.hasNext())
      {
        String key = iterMap.next();
        arrPercentileDataDTO[index] = percentileDataDTOMap.get(key);
        // The graph type is set on every DTO, including DTOs created before graphType was known.
        arrPercentileDataDTO[index].setGraphType(graphType);
        index++;
      }
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "setGraphUniqueKeyDTO", "", "", "arrPercentileDataDTO length = " + arrPercentileDataDTO.length);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "setGraphUniqueKeyDTO", "", "", "Exception - ", e);
    }
  }
  
  
  
  /*
   * Adds the panel data info of the given panel to the matching PercentileDataDTO.
   */
  private void setGraphUniqueKeyDTOByPanel(int panelNumber) {
    
    // In compare mode each compare entry adds one baseline PanelDataInfo to the DTO with the
    // matching key. Otherwise a single PanelDataInfo built by setAndGetPanelDataInfo goes onto the
    // CONTROLLER DTO.
    try {
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "setGraphUniqueKeyDTOByPanel", "", "", "Method called. panelNumber = " + panelNumber);
      
      GraphPanel graphPanel = Start.rightPane.graphPanel[panelNumber];

      if (graphPanel == null) {
        Log.errorLog(className, "setGraphUniqueKeyDTOByPanel", "", "", "graphPanel is null for panelNumber = " + panelNumber);
        return;
      }

      PanelProperties panelProperties = graphPanel.getPanelProperties();

      // These checks and the graph-type filter match those in generatePercentileDataDTO, so a
      // panel that got no DTO also gets no panel info.
      if (panelProperties == null || panelProperties.isBlankPanel()) {
        Log.errorLog(className, "setGraphUniqueKeyDTOByPanel", "", "", "panelProperties is null or blank panel for panelNum = " + panelNumber);
        return;
      }
      
      boolean isPercentile = panelProperties.isPercentile();
      boolean isSlab = panelProperties.isSlabCount();
      
      //For Percentile, if slab graph, then don't apply percentile data.
      if((graphType == PercentileGraphUtils.GRAPH_TYPE_PERCENTILE && !isPercentile) || (graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT && !isSlab)) {  
        return ;
      }

      PanelGraphProperties arrPanelGraphProperties[] = graphPanel.getPanelGraphProperties();

      if (arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0) {
        Log.errorLog(className, "setGraphUniqueKeyDTOByPanel", "", "", "arrPanelGraphProperties is null or zero length for panel " + panelNumber);
        return;
      }

      boolean isFlagBaselineTracking = panelProperties.isFlagBaselineTracking();

      // In baseline tracking only the first graph takes part in the request.
      if(isFlagBaselineTracking) {
        //Keep only the first graph in baseline compare mode.
        arrPanelGraphProperties = new PanelGraphProperties[] { arrPanelGraphProperties[0] };  //Because baseline tracking only one graph.
      }
      
      //Set modified PanelGraphProperties.
      graphPanel.setPanelGraphProperties(arrPanelGraphProperties);
      
      //If panel is in compare mode then fetch controller, all measurements & baseline test run.
      if (isFlagBaselineTracking && compareRequestList != null) {
        
        // The lists are new on each pass, so each compare entry gets its own set of graph keys,
        // formulas and unique keys.
        for (int i = 0; i < compareRequestList.size(); i++) {
          ArrayList<String> arrUniqueKeys = new ArrayList<String>();
          ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
          ArrayList<String> arrDerivedGraphFormulaKey = new ArrayList<String>();
          
          TimeBasedCompareData timeBasedCompareData = compareRequestList.get(i);

          String measurementName = timeBasedCompareData.getMeasurementName();
          // The panel's data type is part of the DTO key and also decides below how the start and
          // end times are formatted.
          String sPanelDataType = panelProperties.getPanelDataType();

          String percentileDataDTOKey = null;
          
          //First key will be always controller.
          if(i == 0) 
            percentileDataDTOKey = "CONTROLLER";
          else  //Other will be measurements or baseline - measurementName_dataKey_testRun
            percentileDataDTOKey = measurementName + "_" + sPanelDataType + "_" + timeBasedCompareData.getTestRun();

          PercentileDataDTO percentileDataDTO = percentileDataDTOMap.get(percentileDataDTOKey);
          
          // When generation created no DTO for this key, a new one is made from the entry's test
          // run; it is stored in the map further down.
          if (percentileDataDTO == null)
            percentileDataDTO = new PercentileDataDTO(timeBasedCompareData.getTestRun(), null, Start.debugLevel);
          
          PanelDataInfo panelDataInfo = new PanelDataInfo(Start.debugLevel);
          panelDataInfo.setBaseline(true);

          //Set key name, which is genName.
          arrUniqueKeys.add(percentileDataDTOKey);

          for (int j = 0; j < arrPanelGraphProperties.length; j++) {
            PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[j];

            // Derived graphs send their formula and plain graphs send their GraphUniqueKeyDTO. The
            // contains checks stop duplicates, based on equals.
            if (panelGraphProperties.isDerived()) {
              String formula = panelGraphProperties.getDerivedGraphProperties().getDerivedGraphFormula();
              
              if(!arrDerivedGraphFormulaKey.contains(formula))
                arrDerivedGraphFormulaKey.add(formula);
            } else {
              GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
              
              if(!arrGraphUniqueKeyDTO.contains(graphUniqueKeyDTO))
                arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
            }
          }

          // WholeScenario keeps NA for both times. The other data types take their times from the
          // compare entry.
          String startTimeStamp = "NA";
          String endTimeStamp = "NA";

          if(!sPanelDataType.equalsIgnoreCase("WholeScenario"))
          {
            // In partition mode the numeric start and end times are sent as strings, unless the
            // data type starts with SPECIFIED_TIME_; then the entry's formatted times are used.
            if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
              startTimeStamp = timeBasedCompareData.getStartTime() + "";
              endTimeStamp = timeBasedCompareData.getEndTime() + "";

              if(sPanelDataType.startsWith("SPECIFIED_TIME_"))
              {
                  if (debugLevel > 0)
                    Log.debugLogAlways(className, "setGraphUniqueKeyDTOByPanel", "", "", "Specified Time Applied On Panel. Start timeStamp =" + timeBasedCompareData.getStrStartTime() + " ,End TimeStamp =" + timeBasedCompareData.getStrEndTime());

                startTimeStamp = timeBasedCompareData.getStrStartTime();
                endTimeStamp =  timeBasedCompareData.getStrEndTime();   
              }
            } else {
              // Without partitions each time is the date, then one space, then the time string.
              startTimeStamp = timeBasedCompareData.getStrStartDate() + " " + timeBasedCompareData.getStrStartTime();
              endTimeStamp = timeBasedCompareData.getStrEndDate() + " " + timeBasedCompareData.getStrEndTime();
            }
          }

          TestRunDataType testRunDataTypeObj =  timeBasedCompareData.getTestRunDataTypeObj();
          
          panelDataInfo.setUniqueKey(arrUniqueKeys);
          
          // The last argument is 0 here, while the non-compare path passes the test start
          // timestamp.
          panelDataInfo.setAllParams(arrGraphUniqueKeyDTO, arrDerivedGraphFormulaKey, startTimeStamp, endTimeStamp, timeBasedCompareData.getPhaseName(), testRunDataTypeObj, sPanelDataType, panelDataInfo.getUniqueKeyList(), 0L);

          if (debugLevel > 0)
            Log.debugLogAlways(className, "setGraphUniqueKeyDTOByPanel", "", "", "panelDataInfo = " + panelDataInfo);

          // In all-panel mode, several baseline panels sharing one key add one PanelDataInfo each
          // to the same DTO.
          percentileDataDTO.addPanelDataInfo(panelDataInfo);

          if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
            percentileDataDTO.setPartitionModeEnabled(true);
          
          // Put back so that a DTO created just above is included in the request array.
          percentileDataDTOMap.put(percentileDataDTOKey, percentileDataDTO);
        }
      }
      else {  //If panel is not in compare mode.
        // Every non-compare panel adds its info to the single shared CONTROLLER DTO.
        String percentileDataDTOKey = "CONTROLLER";

        PercentileDataDTO percentileDataDTO = percentileDataDTOMap.get(percentileDataDTOKey);
        // A null result, for example a zoomed panel with no zoom data, adds nothing for this
        // panel.
        PanelDataInfo panelDataInfo = setAndGetPanelDataInfo(graphPanel, panelNumber, percentileDataDTOKey);

        if (panelDataInfo != null)
          percentileDataDTO.addPanelDataInfo(panelDataInfo);

        percentileDataDTOMap.put(percentileDataDTOKey, percentileDataDTO);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "setGraphUniqueKeyDTOByPanel", "", "", "Exception - ", e);
    }

  }
  
  
  
  /**
   * Builds the PanelDataInfo for a non-compare panel. It collects the distinct graph keys and
   * derived formulas, makes sure the panel has a TestRunDataType, and turns the time range into
   * absolute millisecond strings. It returns null when the panel has no graphs, when it is zoomed
   * with no zoom data, or when an exception occurs.
   */
  private PanelDataInfo setAndGetPanelDataInfo(GraphPanel graphPanel, int panelNumber, String genName) {
    
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "Method called for Panel = " + panelNumber);
      
      PanelProperties panelProperties = graphPanel.getPanelProperties();

      boolean isFlagBaselineTracking = panelProperties.isFlagBaselineTracking();
      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
      ArrayList<String> arrDerivedGraphFormulaKey = new ArrayList<String>();
      ArrayList<String> arrUniqueKeys = new ArrayList<String>();
      String tbtrdPrefix = null;
      PanelGraphProperties arrPanelGraphProperties[] = graphPanel.getPanelGraphProperties();

      if (arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0) {
        Log.errorLog(className, "setAndGetPanelDataInfo", "", "", "arrPanelGraphProperties is null or zero length.");
        return null;
      }
      
      // Baseline tracking keeps only the first graph here too, but this local copy is not written
      // back to the panel.
      if(isFlagBaselineTracking) 
        arrPanelGraphProperties = new PanelGraphProperties[] { arrPanelGraphProperties[0] };
      
      PanelDataInfo panelDataInfo = new PanelDataInfo(Start.debugLevel);
      
      for (int i = 0; i < arrPanelGraphProperties.length; i++) {

        tbtrdPrefix = genName;
        PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[i];
        
        if (debugLevel > 2)
          Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "panelGraphProperties = " + panelGraphProperties);

        if (panelGraphProperties == null) {
          Log.errorLog(className, "setAndGetPanelDataInfo", "", "", "panelGraphProperties is null, Panel " + (panelNumber + 1) + " may be blank.");
          continue;
        }
        
        // The key under which this graph's TimeBasedTestRunData is stored. It is replaced below
        // when the panel is zoomed.
        tbtrdPrefix = panelGraphProperties.getTbtrdKey(panelProperties);

        if (debugLevel > 2)
          Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "tbtrdPrefix = " + tbtrdPrefix);

        // Zoomed data is stored apart from the normal data. It is copied into the shared
        // testRunData under the panel's current key, so the later merge, which looks data up by
        // key, finds the zoomed data.
        if (panelProperties.isZoomed()) {

          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "Panel is in zoom mode.");

          //Get the TBTRD key from where zoom data is stored.
          String tbtrdKeyForZoomedData = graphPanel.getTimeBasedKeyForZoomedPanel(graphPanel.getPanelProperties().getTestRunDataTypeObj(), false);
          
          //Set data type key with current data type key.
          tbtrdPrefix = panelProperties.getTestRunDataTypeObj().getHMapKey();
          // Side effect: the panel's data type key is changed to the key of its current
          // TestRunDataType.
          panelProperties.setPanelDataType(tbtrdPrefix);
          
          //Get Map from zoomedGraphData.
          HashMap<String, TimeBasedTestRunData> hmZoomedData = graphPanel.getPanelProperties().getZoomedGraphData().get(tbtrdKeyForZoomedData);
          
          //Check if panel data object is null.
          if(hmZoomedData == null)
          {
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "hmZoomedData is null but panel is zoomed. May be blank area is zoomed.");
            // Returning null here drops the whole panel from the request, not just this graph.
            return null;
          }
          
          //Get zoomed data on the basis of dataKey from HMapZoomedData.
          TimeBasedTestRunData timeBasedTestRunData = hmZoomedData.get(tbtrdPrefix);  

          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "tbtrdPrefix = " + tbtrdPrefix + ", timeBasedTestRunData = " + timeBasedTestRunData);
          
          //Insert TimeBasedTestRunData with current key.
          Start.rightPane.testRunData.insertDataInHashMap(tbtrdPrefix, timeBasedTestRunData);
        } 
        else {
          // This lookup is only logged; nothing else reads the result.
          TimeBasedTestRunData timeBasedTestRunData = panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdPrefix);
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "tbtrdPrefix = " + tbtrdPrefix + ", timeBasedTestRunData = " + timeBasedTestRunData);
        }
       
        if (panelGraphProperties.isDerived()) {
          String derivedFormulaKey = panelGraphProperties.getDerivedGraphProperties().getDerivedGraphFormula();

          if (!arrDerivedGraphFormulaKey.contains(derivedFormulaKey))
            arrDerivedGraphFormulaKey.add(derivedFormulaKey);
          
          // genName is added once for each graph that is handled. For example, three valid graphs
          // put the same name in the unique key list three times.
          arrUniqueKeys.add(genName);
        } else {

          //Build Graph Unique key.
          GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "setAndGetPanelDataInfo", "", "", "graphUniqueKeyDTO is null, Panel " + (panelNumber + 1) + " may be blank.");
            // A graph with no unique key is skipped completely and adds no entry to the unique key
            // list.
            continue;
          }
          
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "tbtrdPrefix = " + tbtrdPrefix);
                    
          if (!arrGraphUniqueKeyDTO.contains(graphUniqueKeyDTO))
            arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);

          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "Unique Key = " + genName);
          
          arrUniqueKeys.add(genName);
        }
      }

      // Set unique keys for panel
      panelDataInfo.setUniqueKey(arrUniqueKeys);
      
      //Get panel data type object.
      TestRunDataType testRunDataTypeObj = panelProperties.getTestRunDataTypeObj();
      
      if(debugLevel > 2)
        Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "testRunDataTypeObj = " + testRunDataTypeObj);
      
      //If TestRunDataType is null then assign new one.
      if (testRunDataTypeObj == null) {
        
        if (debugLevel > 0)
          Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "Assigning new testRunDataTypeObj.");
        
        String panelDataTypeKey = graphPanel.getPanelGraphProperties()[0].getTbtrdKey(panelProperties);
        
        if(Start.rightPane.testRunData != null && Start.rightPane.testRunData.isnDE_Continuous_Mode())
          panelDataTypeKey = Start.defaultExecutionDataView;
        
        testRunDataTypeObj = graphPanel.getTestRunDataTypeForGranularityByExistingKey(panelDataTypeKey, panelProperties.getGranularity());
        panelProperties.setTestRunDataTypeObj(testRunDataTypeObj);
        
        graphPanel.setPanelProperties(panelProperties);
      }
      
      //Get panel data type key, it's dynamic key to get data.
      String panelDataType = panelProperties.getPanelDataType();
      // A null data type falls back to the default key for the current product, which the Last-N
      // check below relies on.
      if (panelDataType == null) {
        panelDataType = TestRunDataType.getDefaultKey(Start.product);
      }

      //Set default time stamp value.
      String absStartTimeStamp = testRunDataTypeObj.getStartDateTime();
      String absEndTimeStamp = testRunDataTypeObj.getEndDateTime();
      
      if(debugLevel > 2)
        Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "Case for testRunDataType = " + testRunDataTypeObj.getType() + ", absStartTimeStamp = " + absStartTimeStamp + ", absEndTimeStamp = " + absEndTimeStamp);
      
      long testStartTimestamp = Start.rightPane.testRunData.trStartTimeStamp; //test start time
      
      //For Last N minutes data, calculate start and end time.
      if(testRunDataTypeObj.getType() == 1 || 
              (panelDataType.startsWith("Last") && absStartTimeStamp.trim().equals("NA") && absEndTimeStamp.trim().equals("NA")))
      {
        // The minutes are turned into milliseconds; for example, 10 minutes becomes 600,000 ms.
        long lastNMinutesDuration = (long)testRunDataTypeObj.getLastNMinutesValue();
        lastNMinutesDuration = lastNMinutesDuration * 60 * 1000;

        String testDurationStr = Start.rightPane.testRunData.testDuration;
        long testDurationInLong = rptUtilsBean.convStrToMilliSec(testDurationStr);

        // The sampling interval is subtracted only when the test duration is positive.
        if(testDurationInLong > 0)
          testDurationInLong = testDurationInLong - (long) Start.rightPane.getGraphNames().getInterval();

        if(debugLevel > 0)
          Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "lastNMinutesDuration = " + lastNMinutesDuration + ", testDuration = " + testDurationStr + ", testDurationInLong = " + testDurationInLong + ", testStartTimestamp = " + testStartTimestamp);

        long lastNMinutesStartTimeStampMin = 0;
        // The end of the range is the latest timestamp in the default test run data. When that is
        // below 1, the end is the test start plus the adjusted duration. For example, a start of
        // 1,000,000 with 1,790,000 ms gives an end of 2,790,000.
        long lastNMinutesStartTimeStampMax = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp(); 

        //Last N min end time will be the test end time.
        long endTimeStamp = lastNMinutesStartTimeStampMax;

        if(lastNMinutesStartTimeStampMax < 1)
        {
          endTimeStamp = testStartTimestamp + testDurationInLong;
        }

        long startTimeStamp = endTimeStamp - lastNMinutesDuration;

        // The start is clamped at 0. For example, an end of 400,000 with a 10-minute range would
        // give -200,000, so 0 is used instead.
        if (startTimeStamp < lastNMinutesStartTimeStampMin) {
          startTimeStamp = lastNMinutesStartTimeStampMin;
        }

        absStartTimeStamp = startTimeStamp + "";
        absEndTimeStamp = endTimeStamp + "";
      }

      if(debugLevel > 0)
        Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "",  "absStartTimeStamp = " + absStartTimeStamp + ", absEndTimeStamp = " + absEndTimeStamp);

      //Convert HH:MM:SS start and end time into absolute time stamps.
      if(!PartitionInfoUtils.isNumeric(absStartTimeStamp))
      {
        if (ExecutionDateTime.isValidTimeFormatInHHMMSS(absStartTimeStamp)) {

          long startTimestampHHMMSS = ExecutionDateTime.convertFormattedTimeToMillisecond(absStartTimeStamp, ":");
          startTimestampHHMMSS = testStartTimestamp + startTimestampHHMMSS;

          absStartTimeStamp = startTimestampHHMMSS + "";

          if (debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "changed absStartTimeStamp = " + absStartTimeStamp);
        }
      }

      if(!PartitionInfoUtils.isNumeric(absEndTimeStamp))
      {
        if (ExecutionDateTime.isValidTimeFormatInHHMMSS(absEndTimeStamp)) {

          long endTimestampHHMMSS = ExecutionDateTime.convertFormattedTimeToMillisecond(absEndTimeStamp, ":");
          endTimestampHHMMSS = testStartTimestamp + endTimestampHHMMSS;

          absEndTimeStamp = endTimestampHHMMSS + "";

          if (debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "changed absEndTimeStamp = " + absEndTimeStamp);
        }
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "setAndGetPanelDataInfo", "", "", "testStartTimestamp = " + testStartTimestamp + ", absStartTimeStamp = " + absStartTimeStamp + ", absEndTimeStamp = " + absEndTimeStamp);

      // The phase name stays NA only if no TestRunDataType is available; the test start timestamp
      // is sent together with the computed range.
      String phaseName = "NA";
      
      if(testRunDataTypeObj != null)
        phaseName = testRunDataTypeObj.getPhaseName();
        
      // Create panel Data info
      panelDataInfo.setAllParams(arrGraphUniqueKeyDTO, arrDerivedGraphFormulaKey, absStartTimeStamp, absEndTimeStamp, phaseName, testRunDataTypeObj, panelDataType, arrUniqueKeys, Start.rightPane.testRunData.trStartTimeStamp);


      // The caller adds this info to the CONTROLLER DTO.
      return panelDataInfo;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setAndGetPanelDataInfo", "", "", "Exception - ", e);
    }
    
    return null;
  }
  
  
  
  
  
  
  /**
   * Runs the servlet request as a single task on a new executor and then loops until the executor
   * has terminated, so the constructor does not continue until the response has been merged. The
   * method is synchronized on this instance.
   */
  private synchronized void getPercentileDataFromServletIfNotAvail() {
    
    
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getPercentileDataFromServletIfNotAvail", "", "", "Method Called.");

      final Runnable r = new Runnable() {
        @Override
        public void run() {

          try {

            if (debugLevel > 0)
              Log.debugLogAlways(className, "getPercentileDataFromServletIfNotAvail", "", "", "flagGetDataFromServlet = " + flagGetDataFromServlet);

            // Nothing to request, for example when every panel was filtered out; the method
            // returns without showing progress, and isDataAvailable stays true.
            if (arrPercentileDataDTO == null || arrPercentileDataDTO.length == 0)
              return;

            if (graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT){
              
              Start.progressBar.setLabelMsg("Getting slab count data from server. Please wait...");
            }else
              Start.progressBar.setLabelMsg("Getting percentile data from server. Please wait...");
            
            // The progress bar is shown only when no background percentile update thread is
            // running.
            if(!Start.isPercentileGraphUpdateThreadRunning)
               Start.progressBar.setVisible(true);
            
            long startTime = System.currentTimeMillis();

            DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(debugLevel);

            //StringBuffer object is used to set errMsg.
            StringBuffer errMsg = new StringBuffer(); 
            // The request sends every DTO together in one call; the answer is read back as an
            // array of DTOs.
            PercentileDataDTO[] dataFromServlet = (PercentileDataDTO[]) dashboardServerServletClient.getDataFromServlet(debugLevel, PercentileGraphUtils.urlCodeBase, PercentileGraphUtils.servletPath, arrPercentileDataDTO, errMsg);

            long endTimeStamp = System.currentTimeMillis();
            // The elapsed time in seconds, for example 2,500 ms gives 2.5, is only logged.
            double diffInSec = (endTimeStamp - startTime) / 1000.0d;

            if (debugLevel > 0)
              Log.debugLogAlways(className, "getPercentileDataFromServletIfNotAvail", "", "", "Total Time Taken in getting percentile data = " + diffInSec + " seconds");

            if(dataFromServlet != null){
              for(int i = 0; i < dataFromServlet.length; i++) {
                PercentileDataDTO percentileDataDTO = dataFromServlet[i];
                
                // A null element is skipped and leaves isDataAvailable as it is.
                if (percentileDataDTO == null) {
                  if (debugLevel > 0)
                    Log.debugLogAlways(className, "getPercentileDataFromServletIfNotAvail", "", "", "Error in getting percentile data from servlet for panel " + (i + 1) + ". Please see error log at server.");
                
                  continue;
                } else
                {
                  // Each DTO carries its own error message, which replaces the buffer passed to
                  // the request.
                  errMsg = percentileDataDTO.getErrMsg();
                  // isDataAvailable is reset to true for every non-null DTO in the response and
                  // cleared only when that DTO carries an error message. The value left after the
                  // loop therefore reflects the last non-null DTO. A null response array clears
                  // it.
                  isDataAvailable = true;
                  
                  if(errMsg != null && errMsg.length() != 0){
                    Log.errorLog(className, "getPercentileDataFromServletIfNotAvail", "", "",  "errMsg = " + errMsg);

                    Start.progressBar.setVisible(false);
                    
                    // The dialog is modal and blocks this worker, and so also the waiting
                    // constructor, until the user closes it.
                    JOptionPane.showMessageDialog(null, errMsg.toString(), "Percentile Graph", JOptionPane.ERROR_MESSAGE);
                    
                    isDataAvailable = false;
                  }
                }
                
                // Data is still merged even when this DTO reported an error.
                fillPercentileDataInTBTRD(percentileDataDTO);
              }
            }else{
              Log.errorLog(className, "getPercentileDataFromServletIfNotAvail", "", "", "Error in getting percentile data from servlet. Please see error log at server.");
              // A null response counts as no data, which sends the constructor into the restore
              // branch.
              isDataAvailable = false;
            }
            
            // The progress bar is hidden on the success path and also on every exception path.
            Start.progressBar.setVisible(false);
            
          } catch (Exception e) {
            Start.progressBar.setVisible(false);
            Log.stackTraceLog(className, "getPercentileDataFromServletIfNotAvail", "", "", "Exception - ", e);
          }
        }
      };

      // creating separate thread for getting data from servlet.
      Thread t = new Thread(r, "Thread for getting data from servlet");

      // Creating executor service for thread.
      ExecutorService exec = Executors.newCachedThreadPool();

      // create thread
      exec.execute(t);

      // This will allow us to controlled shutdown policy for our threads.
      exec.shutdown();

      // Wait until the request thread has finished.
      while (!exec.isTerminated());

    } catch (Exception e) {
      // Only exceptions from setting up the executor arrive here; failures inside the worker are
      // handled by its own catch.
      Start.progressBar.setVisible(false);
      Log.stackTraceLog(className, "getPercentileDataFromServletIfNotAvail", "", "", "Exception - ", e);
    }

  }

  /**
   * For each PanelDataInfo in a returned DTO, the DTO's whole percentile map is merged into the
   * TimeBasedTestRunData found by the info's data key. When the key is missing, the default
   * execution view is used.
   */
  private void fillPercentileDataInTBTRD(PercentileDataDTO percentileDataDTO) {
    
    try {
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "Method Called.");

      // The response carries the panel infos that were sent and one percentile map shared by all
      // of them.
      ArrayList<PanelDataInfo> arrPanelDataInfo = percentileDataDTO.getPanelDataInfoList();
      HashMap<PercentileDataKey, PercentileInfo> hmPercentileData = percentileDataDTO.getPercentileDataMap();

      // Nothing is merged when no request DTOs were built or when the response carries no panel
      // info.
      if (percentileDataDTOMap == null || percentileDataDTOMap.size() == 0 || arrPanelDataInfo == null || arrPanelDataInfo.size() == 0) {
        Log.errorLog(className, "fillPercentileDataInTBTRD", "", "", "percentileDataDTOMap = " + percentileDataDTOMap + ", panelDataInfoList = " + arrPanelDataInfo);
        return;
      }

      // Merge percentile data into the TBTRD of each panel data info.
      for (int i = 0; i < arrPanelDataInfo.size(); i++) {
        PanelDataInfo panelDataInfo = arrPanelDataInfo.get(i);

        String datakey = panelDataInfo.getDataKey();
        
        // An unknown data key is replaced by the default execution view rather than dropping the
        // data.
        if(!Start.rightPane.testRunData.hMapTimeBasedTestRunData.containsKey(datakey))
        {
          Log.errorLog(className, "fillPercentileDataInTBTRD", "", "", "datakey = " + datakey + " not present in hMapTimeBasedTestRunData.  So using default dataKey = " + Start.defaultExecutionDataView);
          
          datakey = Start.defaultExecutionDataView;
        }
        
        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = panelDataInfo.getGraphUniqueKeyList();
        
        // Infos with plain graphs take this path; infos with only derived formulas take the else
        // path.
        if(arrGraphUniqueKeyDTO != null && arrGraphUniqueKeyDTO.size() != 0)
        {
          // The same whole response map is merged once for each graph key; later passes put the
          // same entries again.
          for(int j = 0; j < arrGraphUniqueKeyDTO.size(); j++)
          {
            TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(datakey);
                      
            if (debugLevel > 1)
              Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "datakey = " + datakey + ", panelDataInfo.getGenName() = " + panelDataInfo.getGenName() );

            if (timeBasedTestRunData == null) {
              Log.errorLog(className, "fillPercentileDataInTBTRD", "", "", "tbtrd is null for datakey = " + datakey);
              continue;
            }

            HashMap<PercentileDataKey, PercentileInfo> tbtrdHMPercentileData = timeBasedTestRunData.getPercentileDataMap();

            // A test run with no percentile map gets a new one, which is stored back through
            // setPercentileDataMap.
            if (tbtrdHMPercentileData == null) {
              tbtrdHMPercentileData = new HashMap<PercentileDataKey, PercentileInfo>();
            }

            Set<PercentileDataKey> hmPercentileKeySet = hmPercentileData.keySet();

            for (PercentileDataKey key : hmPercentileKeySet) {

              // Null keys and null values from the response are skipped rather than stored.
              if (key == null) {
                if (debugLevel > 1)
                  Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "PercentileDataKey is null");

                continue;
              }

              PercentileInfo percentileInfo = hmPercentileData.get(key);

              if (percentileInfo == null) {
                
                if (debugLevel > 1)
                  Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "percentileInfo is null");

                continue;
              }

              // On this path response entries overwrite any entry already in the test run's map.
              tbtrdHMPercentileData.put(key, percentileInfo);
            }
            
            // Add the percentile data to the tbtrd object.
            timeBasedTestRunData.setPercentileDataMap(tbtrdHMPercentileData);
          }
        }
        else
        {
          // Derived-only infos tag every response key with the test run's data key before merging.
          String PercentileDataDTOKey = datakey;
          {
            TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(PercentileDataDTOKey);
                      
            if (debugLevel > 1)
              Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "datakey = " + PercentileDataDTOKey + ", panelDataInfo.getGenName() = " + panelDataInfo.getGenName() );

            if (timeBasedTestRunData == null) {
              Log.errorLog(className, "fillPercentileDataInTBTRD", "", "", "tbtrd is null for datakey = " + datakey);
              // Continues with the next panel info when no test run data exists for the key.
              continue;
            }

            HashMap<PercentileDataKey, PercentileInfo> tbtrdHMPercentileData = timeBasedTestRunData.getPercentileDataMap();

            if (tbtrdHMPercentileData == null) {
              tbtrdHMPercentileData = new HashMap<PercentileDataKey, PercentileInfo>();
            }

            Set<PercentileDataKey> hmPercentileDataKeySet = hmPercentileData.keySet();

            for (PercentileDataKey key : hmPercentileDataKeySet) {

              // This changes the response's key objects in place, so the key's data key names the
              // test run the data is stored under.
              key.setDataKey(PercentileDataDTOKey);
              PercentileInfo pInfo =   hmPercentileData.get(key);

              if (debugLevel > 1)
                Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "PercentileDataKey = " + key);

              // On this path existing entries are kept and the response value is dropped, the
              // opposite of the graph-key path.
              if (tbtrdHMPercentileData.containsKey(key)) {
                if (debugLevel > 1)
                  Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "Key is already available for TBTRD key = " + key);

                continue;
              }

              tbtrdHMPercentileData.put(key, pInfo);
            }
            
            // Add the percentile data to the tbtrd object.
            timeBasedTestRunData.setPercentileDataMap(tbtrdHMPercentileData);
          }
        }
        
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "fillPercentileDataInTBTRD", "", "", "Exception - ", e);
    }

  }

/**
 * Copies the list into an array of the same size and order. An empty list gives an empty array,
 * and a null list throws a NullPointerException.
 */
public static PercentileDataDTO[] convertArrayListToPercentileDataDTOArray(ArrayList<PercentileDataDTO> arrPercentileDataDTO) {

  PercentileDataDTO arrPercentileDataDTO2[] = new PercentileDataDTO[arrPercentileDataDTO.size()];
  
  for (int i = 0; i < arrPercentileDataDTO2.length; i++) {
    arrPercentileDataDTO2[i] = arrPercentileDataDTO.get(i);
  }
  
  return arrPercentileDataDTO2;
}

/**
 * The controller's test run number, read from the right pane's test run data.
 */
private int getControllerTestRun() {
  
  try {
    return Start.rightPane.testRunData.getTestRun();
  } catch (Exception e) {
    Log.errorLog(className, "getControllerTestRun", "", "", "Exception - " + e);
  }
  
  // -1 is returned when the lookup throws, for example when testRunData is not set, and it then
  // becomes the CONTROLLER DTO's test run.
  return -1;
}

}
