package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Swing container for up to maxGraphPanel graph panels, indexed 0..maxGraphPanel-1. Panels are
 * rebuilt from rtgProfile and refreshed from testRunData; series are cached in
 * hMapGraphTimeSeries.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition 
{
    public int numDisplayGraphPanels;
    public int activePanelNumber = 0; // Start from panel 0
    public int maxGraphPanel = 32;   
    public TestRunData testRunData = null;
    private GraphNames graphNames = null;
    public GraphPanel[] graphPanel;

    public static int seriesColorIndex = 0;
    public LowerPane lowerPane;
    String className ="RightPane";

    /**
     * Two-level cache: graph DTO, then time-series key, then series. Lookups depend on
     * GraphUniqueKeyDTO equality, because cloned DTOs are used to query it.
     */
    public HashMap<GraphUniqueKeyDTO, HashMap<String,GraphTimeSeries>> hMapGraphTimeSeries = new HashMap<GraphUniqueKeyDTO, HashMap<String,GraphTimeSeries>>(256);
    public RTGProfile rtgProfile = null;
    public BaselineTracking baselineTracking = null;

    /**
     * Field initializers run in order, so this array is sized from maxGraphPanel's initial 32.
     * Reassigning maxGraphPanel later does not resize it.
     */
    public boolean[] panelWithBaselineEnable = new boolean[maxGraphPanel];
    public boolean initializeGUI = false;

    /**
     * If initializeGUI is false, this rebuilds panels 0..numPanel-1 and clears the series of the
     * rest. Otherwise it refreshes the numDisplayGraphPanels existing panels in place. Any
     * exception ends the whole pass, so later panels are left untouched.
     */
    private void createGraphPanelsThroughTimeSeries()  {
        try{
            if(Start.debugLevel > 0) {
                Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","","","Method Called. initializeGUI = " + initializeGUI);
            }
            if(!initializeGUI){
                
                // Child components are dropped before panels are recreated.
                removeAll();
                int i;
                int lastPanel = 0;
                for(i = 0;i < rtgProfile.numPanel ; i++) {
                    lastPanel = i;

                    if(graphPanel[i] == null) {
                        graphPanel[i] = new GraphPanel(this, lowerPane, i,i);
                        graphPanel[i].setChartTitle();
                    } else {
                        // Compare info and baseline graphs are read before the panel is replaced
                        // and are set on the new one, so they survive the rebuild.
                        ArrayList compareInfoObject = graphPanel[i].getPanelProperties().getCompareInfoObject();
                        HashMap baselineGraphs = graphPanel[i].getPanelProperties().getBaselineGraphs();
                        graphPanel[i] = new GraphPanel( this, lowerPane, i,i);
                        graphPanel[i].getPanelProperties().setBaselineGraphs(baselineGraphs);
                        graphPanel[i].getPanelProperties().setCompareInfoObject(compareInfoObject);
                        graphPanel[i].setChartTitle();
                    }
                }
                
                // When the profile has fewer panels than are displayed, the last built panel
                // (numPanel-1) becomes active. If numPanel is 0, lastPanel stays 0.
                if(rtgProfile.numPanel < numDisplayGraphPanels)
                    {makeGraphPanelActive(lastPanel);}

                // Panels past the profile's count keep their objects but lose their series.
                for(i = rtgProfile.numPanel;i < maxGraphPanel; i++)
                    {if(graphPanel[i] != null ) {graphPanel[i].removeSeries(i);}}

           } else {
                // hideSelectedGraph acts on activePanelNumber, so it is set to each panel in turn
                // below. The caller's active panel is restored afterwards.
                int currActivePanel = activePanelNumber;
                for(int i=0; i<numDisplayGraphPanels; i++){

                    // Dial panels are not refreshed here at all.
                    if(graphPanel[i].getPanelProperties().isDialGraph()){
                        continue;
                    }
                    
                    // The flag array is referenced before setMenuItemFlegArr runs. The
                    // hideSelected loop below uses this reference.
                    String[] menuItemFlagArr = graphPanel[i].menuItemFlagArr;
                    graphPanel[i].setMenuItemFlegArr();

                    // A panel with no current graphs takes the profile defaults. The caption comes
                    // from the first default DTO, so an empty default array throws and ends the
                    // pass.
                    if(rtgProfile.panelInfo[i].getCurrGraphUniqueKeyDTOs() == null){
                        Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","", "","Getting default graphs at panel = "+i);
                        GraphUniqueKeyDTO graphUniqueKeyDTOs [] = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(Start.getGraphNamesObj(), i);
                        
                        String GraphShortNameByDto = Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[0],true);
                        rtgProfile.panelInfo[i].setPanelCaption(GraphShortNameByDto);
                        rtgProfile.panelInfo[i].setCurrGraphUniqueKeyDTOs(graphUniqueKeyDTOs);
                    }                    
                    graphPanel[i].setChart(graphPanel[i].getChartWithMultipleDataset());
                    changegraph(graphPanel[i].getPanelGraphProperties(), graphPanel[i].getPanelProperties().getCurGraphPanelIndex());
                    graphPanel[i].setChartTitle();
                    graphPanel[i].revalidate();
                    graphPanel[i].repaint();

                    // Every "hideSelected" flag at index j hides graph j on panel i.
                    for(int j = 0; j< menuItemFlagArr.length; j++){
                        if (menuItemFlagArr[j].trim().equals("hideSelected")) {
                            activePanelNumber = i;
                            hideSelectedGraph(i, j);
                        }
                    }

                }

                activePanelNumber = currActivePanel;
            }

            if(Start.debugLevel > 0) {
                Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","","","Method End. initializeGUI = " + initializeGUI);
            }
        } catch(Exception e) {
            Log.stackTraceLog(className,"createGraphPanelsThroughTimeSeries","","","Exception - ", e);
        }
    }

    /**
     * Applies baseline tracking to every compatible panel, then rebuilds the series of all panels.
     * Problems are collected and reported in one dialog.
     */
    public void enableBaselineTrackingByRTGProfiles(){
        try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "","Method called.");

            DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1); //Null testRunData is passed; only the derived DTO of the visible panels is checked here.

            // Derived graphs on compared panels are processed only when a visible panel has a
            // derived DTO.
            if(derivedDataLayer.getDerivedDTOForVisiblePanels(this, this.numDisplayGraphPanels) != null) // If there are any derived panels present
                processDerivedGraphsOnComparedPanels(this.getGraphPanelNum());

            // Filled by enableBaselineTracking with text for panels whose baseline has no series.
            StringBuffer baselineNoSeriesInfoCache = new StringBuffer();
            for(int i = 0; i < this.getGraphPanelNum();i++){
                if(Start.debugLevel > 0) {
                    Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "",
                                    "Baseline Keyword for Panel "+i+" = " + this.panelWithBaselineEnable[i]);
                }
                if(graphPanel[i].checkPanelCompartibilityWithBaseline()){ //Check if the panel is compatible with baseline.
                    // A panel is skipped only when it is both blank and a dial.
                    if(graphPanel[i].getPanelProperties().isBlankPanel() && graphPanel[i].getPanelProperties().isDialGraph()){
                       continue;
                    }else{
                        Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "", "Apply Baseline on Panel = "+ i);
                    }
                    graphPanel[i].enableBaselineTracking(true, baselineNoSeriesInfoCache, true);
                }
            }
            //removeAndAddSeries on every graph.
            for(int i = 0; i < this.getGraphPanelNum();i++)
                graphPanel[i].removeAndAddSeries();

            // The dialog appears once, and only if some panel added text.
            if(baselineNoSeriesInfoCache.length() > 0){
                JOptionPane.showMessageDialog(this, baselineNoSeriesInfoCache.toString() + "Please see error log for more details." ,
                                                    "ERROR",JOptionPane.ERROR_MESSAGE);
            }
        }catch(Exception e){
            // Failures here go to stderr only, not to Log.
            e.printStackTrace();
        }
    }
    
    /*
     *  Update chart data set of Graph Panel,  using value from TestRunData
     */
    
    public synchronized void updateChartDataSet() {
        // The method is synchronized on this pane, so refresh passes never interleave. Each panel
        // has its own try, so one failing panel does not stop the rest.
        try {
            if(Start.debugLevel > 1)    Log.debugLogAlways(className,"updateChartDataSet", "", "","Method starts");

            try {
                // Each background thread starts only while its running flag is false. Percentile
                // and slab-count panels are then skipped in the loop below.
                if (!Start.isPercentileGraphUpdateThreadRunning && GraphPanelUtils.isPercentileAvail(Start.debugLevel)) {
                    if(Start.debugLevel > 1) Log.debugLogAlways(className,"updateChartDataSet", "", "","Going to start thread to update percentile graphs.");
                    
                    GraphPanelUtils.startThreadToUpdatePercentileGraphs(Start.debugLevel);
                }

                if (!Start.isSlabCountGraphUpdateThreadRunning && GraphPanelUtils.isSlabCountAvail(Start.debugLevel)) {
                    if(Start.debugLevel > 1) Log.debugLogAlways(className,"updateChartDataSet", "", "","Going to start thread to update slab count graphs.");
                    
                    GraphPanelUtils.startThreadToUpdateSlabCountGraphs(Start.debugLevel);
                }

                //GeoMap Graph
                int activePanel = Start.rightPane.activePanelNumber;
                // The geo map check reads Start.rightPane's active panel, not necessarily this
                // instance's. Types 15 and 16 are handled as geo maps.
                byte geoPanelType = Start.rightPane.graphPanel[activePanel].getPanelProperties().getPanelType();
                if(geoPanelType == 16 || geoPanelType == 15){
                    try{
                        if(Start.debugLevel > 0) {
                            Log.debugLogAlways(className,"updateChartDataSet","","","Panel is of GeoMap. So updating ...");
                        }
                        Start.rightPane.graphPanel[activePanel].addGeoMap.updateGeoMapByPanel(activePanel);
     
                        // nvGeoMap and its frame may each be null, so both are checked before use.
                        if(Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap != null)
                            Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.addLocationInMap(className);
                        
                        if((Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap != null) && (Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.getFrame() != null))
                            Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.getFrame().repaint();
                    } catch(Exception e) {
                        if(Start.debugLevel > 1) Log.errorLog(className,"updateChartDataSet","","","Exception - " + e);
                    }
                }
            } catch(Exception e) {
                if(Start.debugLevel > 1) Log.stackTraceLog(className,"updateChartDataSet","","","Exception - ", e);
            }
		
			for(int numPanel = 0;numPanel < this.getGraphPanelNum(); numPanel++)  {
                    try {
                        PanelProperties panelProperties = graphPanel[numPanel].getPanelProperties();
                        String tmpDataTypeKey = panelProperties.getPanelDataType();
                        
                        if(Start.debugLevel > 2) {
                            Log.debugLogAlways(className,"updateChartDataSet","","", "Getting Timebased for key = " 
                                    + tmpDataTypeKey + "TestRunDataType = " + panelProperties.getTestRunDataTypeObj().getType());
                        }
                        
                        // Panels whose data key starts with SPECIFIED_TIME keep their data and are
                        // not refreshed.
                        if(tmpDataTypeKey.startsWith("SPECIFIED_TIME"))   {
                            if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","", "","Panel " + numPanel + " is of specified time. Not updating. panelDataType = " + graphPanel[numPanel].getPanelProperties().getPanelDataType());
                            continue;
                        }
       
                        if(panelProperties.isPercentile() || panelProperties.isSlabCount())   {
                            continue;
                        }                        

                        // Zoomed and blank panels are left as they are, so a zoom is not lost on
                        // refresh.
                        if(panelProperties.isZoomed() || panelProperties.isBlankPanel())   {
                            if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","", "","Panel " + numPanel + " is zoomed or blank. Not updating. panelDataType = " + graphPanel[numPanel].getPanelProperties().getPanelDataType());
                            continue;
                        }
                        // This panel-level data is used only for derived graphs. With baseline
                        // tracking on, it is replaced by the compare run's data for the first
                        // compare entry's key, if that run is found.
                        TimeBasedTestRunData objTimeBasedTestRunDataTemp = testRunData.getTimeBasedTestRunDataByKey(tmpDataTypeKey);

                        if(panelProperties.isFlagBaselineTracking()){
                            /*
                            0 is currently hardcoded for getting compare data at index. we have to call this method once for getting HMApKey.
                            */
                            String HMapKeyPanelObj = ((TimeBasedCompareData)panelProperties.getCompareInfoObject().get(0)).getTestRunDataTypeObj().getHMapKey(); //HMapKeyPanelObj
                                
                            // The compare lookup is repeated; the null check guards the second
                            // call.
                            if(baselineTracking.getCompareTestRunInfoByTestRunNumber(graphNames.getTestRun()) != null)
                                objTimeBasedTestRunDataTemp =  baselineTracking.getCompareTestRunInfoByTestRunNumber(graphNames.getTestRun()).getTimeBasedDataObjectByKey(HMapKeyPanelObj);
                        }

                    graphPanel[numPanel].updationInProgres = true;
                    int graphType = panelProperties.getDualGraphType();
                    // Dual graph types 4 and 5 go through updateLineBarGraph, ahead of the dial
                    // and category checks.
                    if ((graphType == 4) || (graphType == 5)){
                        updateLineBarGraph(numPanel);
                    }
                    else if(panelProperties.isDialGraph() || panelProperties.isDialFromDerived())
                        updateDialGraph(numPanel);
                    else if(panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() || panelProperties.isPieChart()){
                        // Category charts are refreshed by removing and re-adding their series.
                        graphPanel[numPanel].removeAndAddSeries();
                        graphPanel[numPanel].updateCategoryPanel();
                    }   else if(panelProperties.getPanelType() != 16 && panelProperties.getPanelType() != 15) {
                        PanelGraphProperties[] panelGraphProperties = graphPanel[numPanel].getPanelGraphProperties();
                        for(int iter = 0; iter < panelGraphProperties.length; iter++){
                            PanelGraphProperties graphProperties = panelGraphProperties[iter];

                            // Derived graphs use the panel-level data above. Other graphs fetch
                            // data under their own tbtrdKey.
                            if(graphProperties.isDerived())
                                updateDerivedGraphSeries(numPanel, iter, objTimeBasedTestRunDataTemp, graphProperties.getDerivedGraphProperties());
                            else {
                                String tbtrdKey = graphProperties.getTbtrdKey(panelProperties);

                                if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","","", "Getting Timebased for key = " + tbtrdKey);

                                updateTimeSeriesGraph(numPanel, graphProperties, iter, testRunData.getTimeBasedTestRunDataByKey(tbtrdKey),panelProperties);
                            }
                        }
                        
                        // Type 32 panels also redraw their tabular view after the series update.
                        if(panelProperties.getPanelType() == 32) {
                            if(Start.debugLevel > 1){
                                Log.debugLogAlways(className,"updateChartDataSet","","", "Panel is tabular so updating the tabular data.");
                            }
                            graphPanel[numPanel].changeToTabuLarView(numPanel);
                        }

                        // The flag is cleared before chartChangedNew so the chart change is
                        // handled as a finished update.
                        graphPanel[numPanel].updationInProgres = false;
                        graphPanel[numPanel].chartChangedNew();
                    }
                    else
                    {
                        // This branch handles panel types 15 and 16. The US map is used unless
                        // isGeoByUSA is false, in which case the world map is used.
                        graphPanel[numPanel].addGeoMap.updateGeoMapByPanel(numPanel);
                        URL mapUrl = ClientUtils.getResourceURL("Blank_US_Map.svg");
                        if(!panelProperties.isGeoByUSA())
                            mapUrl = ClientUtils.getResourceURL("World_map.svg");

                        graphPanel[numPanel].addGeoMap.svgApplication.refreshGEOMap(mapUrl.toString());
                    }

                    repaintLowerAndRightPanels();
                } catch (Exception ex)  {
                    // Need this exception handling, othervise if error occured in panel
                    // "j" than panel j+1 not get updated
                    if (Start.debugLevel > 2) Log.stackTraceLog(className, "updateChartDataSet", "", "", "Exception - ", ex);
                }

            }
            this.revalidate();
            // The flag is reset once per pass, even when some panels failed.
            testRunData.resetDataAvailableFlag();
        } catch (Exception ex)  {
            if (Start.debugLevel > 1) Log.stackTraceLog(className, "updateChartDataSet", "", "", "Exception - ", ex);
        }
    }

    /*
     * Description: 
     *     - Updates the time series of one graph (seriesIndex) in the given panel.
     */
    private void updateTimeSeriesGraph(int panelNum, PanelGraphProperties panelGraphProperties, int seriesIndex,TimeBasedTestRunData timeBasedTestRunData, PanelProperties panelProperties){
        // Creates and caches the series on first use, then feeds it fresh data. With baseline
        // tracking in online mode, it may also set the vertical bar.
        try{
            if(Start.debugLevel > 0)  Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "Method called., panelNum = "+panelNum+" , seriesIndex = " +seriesIndex );

            GraphTimeSeries graphTimeSeries = null;

            String graphGraphTimeSeriesKey = panelGraphProperties.getGraphTimeSeriesKey(panelProperties);
            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

            // The clone is used only for the existence check below. A null DTO gives a null clone.
            GraphUniqueKeyDTO graphUniqueKeyDTOCloned = null;
            if(graphUniqueKeyDTO != null)
                graphUniqueKeyDTOCloned = (GraphUniqueKeyDTO)graphUniqueKeyDTO.clone();
            
            if(Start.debugLevel > 0) Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "graphTimeSeriesKey = "+graphGraphTimeSeriesKey+ ", graphUniqueKeyDTO = " +graphUniqueKeyDTO); 

            if(!isSeriesAvailableInMap(graphUniqueKeyDTOCloned, graphGraphTimeSeriesKey)) { 
               
                Log.debugLogAlways(className,"updateChartDataSet","", "","Bug: Graph number " + panelGraphProperties.getGraphUniqueKeyDTO().toString() + ", graphTimeSeriesKey = " + graphGraphTimeSeriesKey); 

                GraphTimeSeries tempGraphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
                // The colour comes from the DTO. seriesColorIndex is static, so it counts new
                // series across all panes.
                tempGraphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO)));
                seriesColorIndex++;
            
                // A new series is seeded with the caller's data. It is updated again below with
                // data fetched by tbtrdKey.
                tempGraphTimeSeries.initGraphSeriesDataSet(timeBasedTestRunData);
            
                insertGraphTimeSeriesIntoHashMap(tempGraphTimeSeries, graphUniqueKeyDTO, graphGraphTimeSeriesKey);
            }

            // The series is fetched after insertion, so it is the cached instance, whether new or
            // existing.
            graphTimeSeries = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, graphGraphTimeSeriesKey, panelGraphProperties.getColor());

            String graphGraphTimeSeriesKey1 = panelGraphProperties.getTbtrdKey(panelProperties);
                
            if(Start.debugLevel >0)   Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "Getting Timebased for key = " + graphGraphTimeSeriesKey1 + ", graphTimeSeries = "
                                + graphTimeSeries + ", panelNum = "+panelNum);
    
            graphTimeSeries.updateDataSet(testRunData.getTimeBasedTestRunDataByKey(graphGraphTimeSeriesKey1));

            // Set Tracked graphs
            if(graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking() && seriesIndex == 0){
                baselineTracking.updateTrackedTimeSeriesOnPanel(graphPanel[panelNum], graphUniqueKeyDTO);
            }
            
            // The vertical bar is set only for online, unzoomed, baseline-tracked panels that are
            // not bar, stacked or pie charts.
            if((graphPanel[panelNum].getPanelProperties().isBar() || graphPanel[panelNum].getPanelProperties().isStackedBarChart() || 
            graphPanel[panelNum].getPanelProperties().isStackedAreaChart() || graphPanel[panelNum].getPanelProperties().isPieChart()) 
                        || !graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking() || !Start.testViewMode.equals("online") 
                                || graphPanel[panelNum].getPanelProperties().isZoomed())
                return;

            // With baseline tracking on, the compare list must have at least one entry.
            TimeBasedCompareData timeBasedCompareData = (TimeBasedCompareData )(graphPanel[panelNum].getPanelProperties().getCompareInfoObject().get(0));
            String removePrefixTestRunNo = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();

            if(!removePrefixTestRunNo.startsWith("SPECIFIED_TIME_")) {
                graphPanel[panelNum].setVerticalBar();
            }
        } catch(Exception e) {
            Log.stackTraceLog(className,"updateTimeSeriesGraph","","","Exception - ", e);
        }
    }
    
    /**
     * Returns true only when both the DTO and its time-series key are present. HashMap accepts a
     * null DTO key.
     */
    public boolean isSeriesAvailableInMap(GraphUniqueKeyDTO graphUniqueKeyDTO, String graphTimeSeriesKey){
         
         boolean isSeriesAvailable = false;
         
         if(hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
             if(hMapGraphTimeSeries.get(graphUniqueKeyDTO).containsKey(graphTimeSeriesKey))   
                isSeriesAvailable = true;
         return isSeriesAvailable;
    }

}
