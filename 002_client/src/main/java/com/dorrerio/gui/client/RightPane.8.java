package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.data.general.DefaultValueDataset;
import pac1.Bean.GenerateChart;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * The panel holding the graph panels. It rebuilds dial, dual and derived charts and switches panel
 * data on pause and resume.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, 
FavoriteGraphTypeDefinition {

   /**
    * Loops index graphPanel up to this count, so it must not exceed graphPanel.length.
    */
   public int numDisplayGraphPanels;    //Number of Graph Panels displayed on GUI
   public TestRunData testRunData = null;
   private GraphNames graphNames = null;
   public GraphPanel[] graphPanel;
   String className = "RightPane";

   public LeftPane leftPane = null;
   public RTGProfile rtgProfile = null;


   /**
    * Only the panel's first graph feeds the dial. It shows either the last sample or the average,
    * depending on isDialMeterByLast. Any exception is logged, and the chart keeps whatever steps
    * had already been applied.
    */
   public void updateDialGraph(int currentPanelIndex) {
     if(Start.debugLevel > 2) Log.debugLogAlways(className, "updateDialGraph", "", "", "Method called for panel = " + currentPanelIndex);
     DefaultValueDataset dataset = new DefaultValueDataset();
     //Updating Dial Graph
     try {
       // The panel must ask for a dial from a derived graph, and its first graph must also be
       // marked derived. If only the panel flag is set, the dataset stays empty and the dial is
       // cleared below.
       if (graphPanel[currentPanelIndex].getPanelProperties().isDialFromDerived()) {

         if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateDialGraph", "", "", 
              "derivedFormula = " + graphPanel[currentPanelIndex].getPanelGraphProperties()[0].getDerivedGraphProperties().getDerivedGraphFormula()
              + ", ParseDerivedExp.hmCounter = " + null);

          PanelGraphProperties derivedGraph = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
          boolean isDerived = derivedGraph.isDerived();
          if(isDerived){
            PanelGraphProperties pgProperties = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
            String timeBasedKey = pgProperties.getTbtrdKey(graphPanel[currentPanelIndex].getPanelProperties());
            // Derived stats are looked up by derived graph number, not by the unique key.
            GraphStats graphStats = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey).getGraphStatsForDerivedGraphNumber(pgProperties.getDerivedGraphProperties().getDerivedGraphNumber());
            double data = 0;
            if(graphPanel[currentPanelIndex].getPanelProperties().isDialMeterByLast()){
              data = graphStats.getLastSample();
            }else{
              data = graphStats.getAvgData();
            }
            if(Start.debugLevel > 1){
              Log.debugLogAlways(className, "updateDialGraph", "", "", "Derived Graph Data in Last Sample = " + data);
            }
            dataset = setSampleForDialGraph(data);
          }else{
            Log.debugLogAlways(className, "updateDialGraph", "", "", "Dial Graph Cannot update due to graph data is null for panel = " + currentPanelIndex);
          }
          
     } else {

          PanelGraphProperties pgProperties = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
          GraphUniqueKeyDTO graphUniqueKeyDTO = pgProperties.getGraphUniqueKeyDTO();
          String timeBasedKey = pgProperties.getTbtrdKey(graphPanel[currentPanelIndex].getPanelProperties());
          TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey);
          GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          double data = 0;
          if(graphPanel[currentPanelIndex].getPanelProperties().isDialMeterByLast()){
            // In last-sample mode the value comes from the panel's first series rather than from
            // graphStats. Missing time-based data for the key still throws at the stats lookup
            // above, and the dial is then left as it was.
            data = graphPanel[currentPanelIndex].getLastSample(0);
          }else{
            data = graphStats.getAvgData();
          }
          dataset = setSampleForDialGraph(data);
     }

     //now set the dataset
     if (graphPanel[currentPanelIndex].chart.getPlot().getPlotType().toString().equals("Meter Plot")) {
          ((MeterPlot) graphPanel[currentPanelIndex].chart.getPlot()).setDataset(dataset);
     } else {
          ((DialPlot) graphPanel[currentPanelIndex].chart.getPlot()).setDataset(dataset);
     }

     graphPanel[currentPanelIndex].setChart(graphPanel[currentPanelIndex].chart);

     //set x axis legend
     setXAxisTitleOnDialMeter(currentPanelIndex);

     // Set the Graph Panel background color
     graphPanel[currentPanelIndex].chart.setBackgroundPaint(NSColor.graphPanelBGColor());
     graphPanel[currentPanelIndex].setBackground(NSColor.graphPanelBGColor());

     //set Graph Name as Chart Title
     graphPanel[currentPanelIndex].setChartTitle();
     graphPanel[currentPanelIndex].revalidate();

     } catch (Exception ex) {
          Log.stackTraceLog(className, "updateDialGraph", "", "", "Exception - ", ex);
     }
   }

   /**
    * Rebuilds a dual-graph panel. Type 4 needs at least two graph properties, with the first and
    * second used as the two series. Type 5 is delegated to the left pane, and any other type does
    * nothing.
    */
   private void updateLineBarGraph(int currentPanelIndex) {
        try {
        if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Method called");
        GraphPanel currentPanel                 = this.graphPanel[currentPanelIndex];
        PanelProperties pSelectedPanelProperties = currentPanel.getPanelProperties();
        PanelGraphProperties [] panelGraphProperties = currentPanel.getPanelGraphProperties();
        
        // 4 = line/bar dual graph, 5 = stacked bar dual graph
        if (pSelectedPanelProperties.getDualGraphType() == 4) {
          
      
           // A new chart replaces the current one below, so the zoom flag and the undo history are
           // dropped with it.
           if (pSelectedPanelProperties.isZoomed()) {
            pSelectedPanelProperties.setZoomed(false);
            currentPanel.undoZoom = new ArrayList<>();
            currentPanel.enableDisableUndoZoom();
           }
           
           HashMap<GraphUniqueKeyDTO, GraphTimeSeries> graphTimeSeries = new HashMap<GraphUniqueKeyDTO, GraphTimeSeries> ();
           
           boolean isElapsedTime = pSelectedPanelProperties.isElapsedTime();

           // First graph of the dual graph
           PanelGraphProperties pgProperties = panelGraphProperties[0]; //It is always first in case of dual
           GraphUniqueKeyDTO graphUniqueKeyDTO                    	  = pgProperties.getGraphUniqueKeyDTO();
           String graphTimeSeriesKey                                      = pgProperties.getGraphTimeSeriesKey(pSelectedPanelProperties);
           String timeBasedKey 								  = pgProperties.getTbtrdKey(pSelectedPanelProperties);
           
           if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Getting Timebased for key = " + timeBasedKey 
                + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO.toString() 
                + ", graphTimeSeriesKey = " + graphTimeSeriesKey);
           
                    
           TimeBasedTestRunData tbtrd 					   	  	  = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey);
           
           
           GraphTimeSeries graphTimeSeries1                               = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, graphTimeSeriesKey, pgProperties.getColor());
           // Series are keyed by unique key. If both graphs share a key, the second put replaces
           // the first.
           graphTimeSeries.put(graphUniqueKeyDTO, graphTimeSeries1.getChangedTimeSeries(pSelectedPanelProperties, tbtrd));
          
           // Second graph of the dual graph
           PanelGraphProperties pgProperties2 = panelGraphProperties[1]; //second graph of dual
           GraphUniqueKeyDTO graphUniqueKeyDTO2                    	  = pgProperties2.getGraphUniqueKeyDTO();
           String graphTimeSeriesKey2                                     = pgProperties2.getGraphTimeSeriesKey(pSelectedPanelProperties);
           String timeBasedKey2 										  = pgProperties2.getTbtrdKey(pSelectedPanelProperties);
           
           
           if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Getting Timebased for key = " + timeBasedKey2 
                + ", graphUniqueKeyDTO2 = " + graphUniqueKeyDTO2.toString() 
                + ", graphTimeSeriesKey2 = " + graphTimeSeriesKey2);
           
           
           TimeBasedTestRunData tbtrd2					  			  = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey2);
          
           GraphTimeSeries graphTimeSeries2                               = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO2, graphTimeSeriesKey2, pgProperties2.getColor());
           Color secondChartColor = graphTimeSeries2.getLineColor();
           graphTimeSeries.put(graphUniqueKeyDTO2, graphTimeSeries2.getChangedTimeSeries(pSelectedPanelProperties, tbtrd2));

               GenerateChart generateChart = new GenerateChart();
               ImageIcon genLogo           = ClientUtils.getImgIconFromJar(Start.waterMarkImage);
               Paint color                 = null;
           // An override color is looked up only for the second graph.
           if (Start.isColorChange.containsKey(graphUniqueKeyDTO2)) {
                // means we have to change the color
                color = (Paint) Start.isColorChange.get(graphUniqueKeyDTO2);
               }
  
           // The order is first graph then second, and the hover captions follow the same index.
           GraphUniqueKeyDTO [] graphCollection = new GraphUniqueKeyDTO[]{graphUniqueKeyDTO, graphUniqueKeyDTO2};
           String []     hoverTextGraphCaption  = new String[graphCollection.length];
           
           for(int j=0; j < hoverTextGraphCaption.length; j++){
               hoverTextGraphCaption[j]         = Start.lowerPane.getGraphCaptionBasedOnGenerator(graphCollection[j]);
           }
           
           String dateFormatGraph = currentPanel.getDateFormatByTestRunDataType();
           
               JFreeChart lineBarChart = generateChart.genLineBarChart(graphCollection, graphTimeSeries, "Elapsed", 
               graphPanel[currentPanelIndex].chartTitle,
               graphNames, genLogo, testRunData.trStartTimeStamp, isElapsedTime,
               secondChartColor,
               color ,Start.userType, testRunData.trTimeZone, hoverTextGraphCaption, dateFormatGraph, Start.product);

           // Reset baseline tracking for the new chart
           pSelectedPanelProperties.setFlagBaselineTracking(false);
           currentPanel.setMenuItemFlegArr();
           
           if(pSelectedPanelProperties.isBlankPanel())
            pSelectedPanelProperties.setBlankPanel(false);
            
           pSelectedPanelProperties.setDualGraphType(4);
           currentPanel.isSameScale = true;
           currentPanel.chart = lineBarChart;
            // getCategoryPlot casts the plot, so a chart without a category plot throws here and
            // is logged below.
            currentPanel.categoryPlot = currentPanel.chart.getCategoryPlot();
            currentPanel.chart.setBackgroundPaint(NSColor.graphPanelBGColor());
            // Keeps the profile's caption in step with the chart title.
            rtgProfile.setSelectedPanelCaption(currentPanelIndex, currentPanel.chartTitle);
            currentPanel.setChartTitle();
           }else if(pSelectedPanelProperties.getDualGraphType() == 5){
            leftPane.genStackedBarChart(currentPanelIndex, panelGraphProperties, currentPanel.chartTitle, pSelectedPanelProperties);
        }
        }
      catch (Exception e) {
           Log.errorLog(className, "updateLineBarGraph", "", "", "Exception - " + e);
      }
        if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Method End");
   }
   
   public void updatePanelsAndTBTRDOnPauseResume(){
        try{
            Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Method Called.");

            Runnable pauseResume = new Runnable() {
              @Override
                public void run() {
                if(Start.updateSampleInGUI){
                  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for Pause State.");
                  Start.progressBar.setLabelMsg("Disabling GUI update. Please Wait.....");
                }else{
                  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for Play State.");
                  Start.progressBar.setLabelMsg("Enabling GUI update. Please Wait.....");
                }

                Start.progressBar.setVisible(true);
                // The fixed-window copies must exist before the panels switch to them in
                // updatePanelsOnPauseResumeGUI. For that reason they are created only on this path
                // and before the panel update.
                if(!Start.updateSampleInGUI) 
                  checkAndCreateTBTRDForPauseResume();

                updatePanelsOnPauseResumeGUI();
                repaintLowerAndRightPanels();

                Start.progressBar.setVisible(false);
              }
            };
            
            // The Thread object is handed to the executor only as a Runnable and is never started.
            // Its run() executes on a pool thread, so the name "threadForPauseResume" is not the
            // name of the thread doing the work.
            Thread runner = new Thread(pauseResume,"threadForPauseResume");
            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(runner);
            executor.shutdown();
            // Wait until the pause/resume task has finished
            while (!executor.isTerminated()) {}

        }catch(Exception e){
            e.printStackTrace();
        }
    }
   
   /**
    * Switches every displayed panel's data type. When GUI sample updates are on, it restores the
    * type saved earlier and then refetches or regenerates the series. Otherwise it saves the
    * current type and moves the panel to a fixed window spanning the data it already holds.
    */
   private void updatePanelsOnPauseResumeGUI(){

          try{
              Log.debugLogAlways(className, "updatePanelsOnPauseResumeGUI", "", "", "Method Called. Update GUI = " + Start.updateSampleInGUI);

              ArrayList<PanelGraphProperties> glist = new ArrayList<PanelGraphProperties>();
              ArrayList<PanelProperties> panelPropertiesList = new ArrayList<PanelProperties>();

              for(int i = 0; i < numDisplayGraphPanels; i++){
                  PanelProperties pp = graphPanel[i].getPanelProperties();
                  if(Start.updateSampleInGUI){
                      
                    String dataType = pp.getPrevTestRunDataType();
                    // With no saved type, this falls back to the test run's current time-based
                    // key.
                    if(dataType == null || dataType.isEmpty())
                     dataType = testRunData.strTimeBasedTestRunDataKey;

                    int moving = -1;
                    // A "Last_" key carries its moving-window value in the fourth "_"-separated
                    // field. A key with three fields or fewer keeps -1. A non-numeric fourth field
                    // throws, and the remaining panels are then skipped.
                    if(dataType.startsWith("Last_")){
                        String values[] = rptUtilsBean.split(dataType, "_");
                        if(values != null && values.length > 3)
                          moving  = Integer.parseInt(values[3]);
                    }
                    
                    TestRunDataType prevTestRunDataType = graphPanel[i].getTestRunDataTypeForGranularityByExistingKey(dataType, moving);

                    pp.setTestRunDataTypeObj(prevTestRunDataType);
                    pp.setPanelDataType(prevTestRunDataType.getHMapKey());
                    // This is overwritten for every panel, so the last panel's type wins. The
                    // fallback lookup for later panels uses the value set by earlier ones.
                    Start.defaultExecutionDataView = pp.getPanelDataType();
                  }else {
                    
                    TimeBasedTestRunData tbtrd = testRunData.getTimeBasedTestRunDataByKey(pp.getPanelDataType());
                    if(tbtrd == null)
                      tbtrd = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
                    
                    
                    // At least one sample is needed. With a count of zero the index is -1, which
                    // throws; the panels after this one are then left unchanged.
                    String startTimeStamp = tbtrd.arrTimeStamp[0] + "";
                    String endTimeStamp = tbtrd.arrTimeStamp[tbtrd.getDataItemCount()-1] + "";

                    int granularity = tbtrd.getTestRunDataTypeObj().getGranularity();

                    // This is built the same way as in createTBTRDForPauseResume: type 2, the same
                    // granularity, and the first and last timestamps. For the same data the key
                    // therefore matches the entry inserted by checkAndCreateTBTRDForPauseResume,
                    // which avoids a second copy.
                    TestRunDataType winToUse 	       = new TestRunDataType(2, granularity, -1, startTimeStamp, endTimeStamp, true, false);

                    pp.setPrevTestRunDataType(pp.getPanelDataType());
                    pp.setTestRunDataTypeObj(winToUse);
                    pp.setPanelDataType(winToUse.getHMapKey());
                    Start.defaultExecutionDataView = pp.getPanelDataType();

                  }

                  graphPanel[i].setXaxisTitle(graphPanel[i].strTime, "");

                  PanelGraphProperties pgProperties[] = graphPanel[i].getPanelGraphProperties();
                  // These two lists are kept parallel, with one entry per graph. The panel's
                  // properties are repeated once for each graph on that panel.
                  for(int j=0; j < pgProperties.length; j++){
                      glist.add(pgProperties[j]);
                      panelPropertiesList.add(pp);
                  }
              }
              
              PanelGraphProperties [] graphProperties = new PanelGraphProperties[glist.size()];
              PanelProperties[] panelProperties = new PanelProperties[panelPropertiesList.size()];

              for(int i=0; i < graphProperties.length; i++){
                graphProperties[i] = glist.get(i);
                panelProperties[i] = panelPropertiesList.get(i);
              }
              
              if(Start.updateSampleInGUI){
                Start.leftPane.getGraphDataIfNotAvailable(graphProperties, panelProperties);

                for(int i = 0; i < numDisplayGraphPanels; i++){
                  // Whether a panel is derived is decided by its first graph alone. Every graph on
                  // a derived panel is then regenerated as derived, and repainting happens once
                  // per derived panel.
                  if(graphPanel[i].getPanelGraphProperties()[0].isDerived()){
                      for(int j = 0; j < graphPanel[i].getPanelGraphProperties().length; j++){
                          DerivedGraph derivedGraph = new DerivedGraph();
                          derivedGraph.genDerivedGraph(graphPanel[i].getPanelGraphProperties()[j].getDerivedGraphProperties(),
                            i, true, false);
                      }

                      repaintLowerAndRightPanels();
                  }else{
                      graphPanel[i].removeAndAddSeries();
                  }
                }
              }

          }catch(Exception e){
              e.printStackTrace();
          }
        }
   
    /**
     * Makes a fixed-window copy of every time-based data set whose key does not start with
     * "SPECIFIED_".
     */
    private void checkAndCreateTBTRDForPauseResume(){
        try{
            
            TimeBasedDataUtils timeBasedDataUtils = new TimeBasedDataUtils();
            
            
            // Keys are copied to a list first because createTBTRDForPauseResume inserts into this
            // same map. Inserting while the entry set is being iterated could invalidate the
            // iterator.
            Iterator<Map.Entry<String, TimeBasedTestRunData>> iterator = testRunData.hMapTimeBasedTestRunData.entrySet().iterator();
            ArrayList<String> list = new ArrayList<String>();
             
            while(iterator.hasNext()){
              Map.Entry<String, TimeBasedTestRunData> entry = iterator.next();
              list.add(entry.getKey());
             }

            for(int i =0; i < list.size(); i++){
                
              String key = (String)list.get(i);
              TimeBasedTestRunData value = (TimeBasedTestRunData)testRunData.hMapTimeBasedTestRunData.get(key);
              
              // The key is trimmed before the prefix test, so leading spaces do not defeat the
              // skip.
              if(!key.trim().startsWith("SPECIFIED_")){
                
                Log.debugLogAlways(className, "checkAndCreateTBTRDForPauseResume", "", "", "Updating and creating new instance of TBTRD with key = " + key);
                createTBTRDForPauseResume(value,timeBasedDataUtils);
              }
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Adds a fixed-window copy of tbtrd under its own key. If that key is already present, nothing
     * is added, so repeated calls leave a single copy. Null or empty data is only logged.
     */
    private void createTBTRDForPauseResume(TimeBasedTestRunData tbtrd,TimeBasedDataUtils tbdUtil){
        try{
           if(tbtrd != null && tbtrd.getDataItemCount() > 0){
                String startTimeStamp 		  = tbtrd.arrTimeStamp[0] + "";
                String endTimeStamp 		  = tbtrd.arrTimeStamp[tbtrd.getDataItemCount()-1] + "";
                int granularity               = tbtrd.getTestRunDataTypeObj().getGranularity();
                TestRunDataType winToUse 	  = new TestRunDataType(2, granularity, -1, startTimeStamp, endTimeStamp, true, false);
           if (testRunData.hMapTimeBasedTestRunData.containsKey(winToUse.getHMapKey())){
                 Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Time Based Data already available for key = " + winToUse.getHMapKey());
           }else{
                 TimeBasedTestRunData updatedTimeBasedTestRunData  = tbdUtil.copyAndUpdateTBTRD(tbtrd, winToUse);
                 testRunData.insertDataInHashMap(winToUse.getHMapKey(), updatedTimeBasedTestRunData);
                  Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Inserting Time Based Data on HashMap with key = " + winToUse.getHMapKey());
                 }
            }else{
                Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Error in Changing GUI update state for key = " + (tbtrd == null ? "null" : tbtrd.getTestRunDataTypeObj().getHMapKey()));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Updates the time series of a derived graph on the given panel.
    * With baseline tracking on, the vertical bar is set; otherwise it is removed.
    */
   protected void updateDerivedGraphSeries(int panelIndex, int derivedIndex, TimeBasedTestRunData timeBasedTestRunData, DerivedGraphProperties dgProps)
   {

       try
       {
           if(Start.debugLevel > 2)
              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "Method Called. Going to update derived graph at panel " + (derivedIndex + 1)
                      + ", derivedGraphProperties = " + dgProps.toString());

             if (!graphPanel[panelIndex].getPanelProperties().isFlagBaselineTracking())
             {
                if (graphPanel[panelIndex] == null)
                 {
                   if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "currentpanelindex getting null so returning... ");
                    return;
                 }
                if (graphPanel[panelIndex].dataset[derivedIndex] == null)
                 {
                  if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", " dataindex currentpanelindex getting null so returning... ");
                    return;
                 }
                if (graphPanel[panelIndex].dataset[derivedIndex].getSeries() == null)
                 {
                      if(Start.debugLevel > 0)
                              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "dataindex currentpanelindex series  getting null so returning...");
                      return;
                 }

                if (graphPanel[panelIndex].dataset[derivedIndex].getSeries().size() == 0)
                 {
                      if(Start.debugLevel > 0)
                              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "dataindex currentpanelindex series size getting zero so returning...");
                      return;
                 }
                 
              DerivedDataLayer derivedDataLayer = new DerivedDataLayer(timeBasedTestRunData, testRunData.getTestRun());
              // Only the dataset's first series is updated. The last argument follows the baseline
              // tracking flag.
              derivedDataLayer.updateDerivedTimeSeries(graphPanel[panelIndex].dataset[derivedIndex].getSeries(0),
                    dgProps.getDerivedGraphNumber(), graphPanel[panelIndex].getPanelProperties().isElapsedTime(), false);
                    graphPanel[panelIndex].removeVerticalBar();
             }
             else
             {
                DerivedDataLayer derivedDataLayer = new DerivedDataLayer(timeBasedTestRunData, testRunData.getTestRun());
                derivedDataLayer.updateDerivedTimeSeries(graphPanel[panelIndex].dataset[derivedIndex].getSeries(0),
                     dgProps.getDerivedGraphNumber(), graphPanel[panelIndex].getPanelProperties().isElapsedTime(), true);
                     graphPanel[panelIndex].setVerticalBar();
             }

          if(Start.debugLevel > 2)
            Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "Method End.");

       }
       catch (Exception ex)
       {
               Log.stackTraceLog(className, "updateDerivedGraphSeries", "", "", "Exception - ", ex);
       }
   }
}
