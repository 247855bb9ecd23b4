/*
 * Loads, maps and charts the data of compared (baseline) test runs beside the current test run in
 * the graph panels. Each compare request (TimeBasedCompareData) names a test run and a time
 * window. The matching CompareTestRunInfo is kept in a map keyed by test run number and holds that
 * run's TestRunData, whose time based data objects are looked up by the request's hash-map key.
 * Graph keys of the current run are remapped onto the baseline run's graph names before data is
 * requested from the dashboard server, and newly fetched graphs are merged into data already in
 * memory. The compare request list and the per-run CompareTestRunInfo entries are expected to be
 * in place before baseline graphs are enabled or activated; the time-series builders then turn
 * loaded data into chart series, and the save, remove and read methods keep the chosen baseline in
 * a file on the server.
 */
package com.dorrerio.gui.client;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;
import pacServletClient.ServletReport;
import java.util.Calendar;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import pac1.Bean.DeepCopy;
import pac1.Bean.TimeBasedDataUtils;
import java.math.BigDecimal;
import java.util.Date;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunPhaseInfo;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.util.Arrays;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;


/****************************************************
 * This Class Contains the methods related to Baseline Tracking. 
 ***************************************************/
public class BaselineTracking
{
  /**
   * Tag passed as the class name in every log call of this class.
   */
  private String className = "BaselineTracking";
  /**
   * Owner of the graph panels, graph names and the current test run data; set by the constructor
   * and read by almost every method.
   */
  public RightPane rightPane = null;
  /**
   * Copied from rightPane at construction; setTestRunData can replace it, while many methods read
   * rightPane.testRunData directly, so the two references are separate and can point to different
   * objects after such a call.
   */
  public TestRunData testRunData = null;
  /**
   * Compare requests being tracked: entry 0 is handled as the tracked request and later entries as
   * baselines by most methods. Panels receive cloned copies of it through getPanelCompareRequests,
   * so changes made here reach a panel only when its list is replaced again.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
  
  
  /*************************************************************************************** 
   * Activates the baseline graphs in a separate thread, in continuous mode or from
   * baseline time based data, and waits until activation is finished.
   ***************************************************************************************/
  public void activateBaselineGraphs(final PanelGraphProperties panelGraphProperties[], final PanelProperties panelProperties[])
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "activateBaselineGraphs", "", "", "Method Called.");

    try
    {
      // Work done on a pool thread: show the progress bar, load the graphs by the mode of the
      // current run, then hide the bar.
      Runnable mainThread = new Runnable()
      {
        @Override
        public void run()
        {
          Start.progressBar.setLabelMsg("Loading Baseline Graph(s) Data. Please Wait.....");
          Start.progressBar.setVisible(true);
          
          // In continuous mode every request is read from the same run's data; otherwise each
          // compare run has its own data and graph numbering.
          if(rightPane.testRunData.isnDE_Continuous_Mode())
            activateGraphsInContinuousMode(panelGraphProperties, panelProperties);
          else
            activateGraphsInBaselineTimeBasedData(panelGraphProperties, panelProperties);

          Start.progressBar.setVisible(false);
        };
      };  // End : Runnable

      // The pool calls run() on this Thread object as a plain Runnable, so the Thread itself is
      // never started.
      Thread tMain = new Thread(mainThread, "baselineGraphActivator");
      ExecutorService  threadExecutor = Executors.newCachedThreadPool();
      // After shutdown the calling thread spins on isTerminated, so this method returns only once
      // the single task has finished, and the caller stays busy for the whole load.
      threadExecutor.execute(tMain);
      
      // This will make the executor accept no new threads and finish all existing threads in the queue
      threadExecutor.shutdown();
      // Wait until all threads are finish
      while(!threadExecutor.isTerminated()); 
    }
    catch(Exception ex)
    {
      // Failures are only printed; the caller gets no result or error message.
      ex.printStackTrace();
    }
  }

  /**
   * This Method is Responsible to process All Active Time based compare requests.
   * Step - 1 : Check for Panel Graph Object Type.
   * Step - 2 : For Derived graph, Form Super set of graphs.
   * Step - 3 : For Each Active Req in Compare Context panel, do -
   *  1. Check for Key in Time Based Test Run Data MAP for Measurement Name.
   *  2. Validate the zoom start time against the available data.
   *  3. For Baseline Case, Retrieve Graph numbers derived from Panel Graph Object.
   *  4. Fetch Time Based Data.
   *  5. Put Time Based Data in hashmap keyed by test run and measurement name.
   * @param panelObj
   * @param testRunDataTypeObj
   * @param inputStartTime
   * @param inputEndTime
   * @return map of time based data, or null
   */
  public HashMap<String, TimeBasedTestRunData> getTimeBasedDataForCompareTestRuns(GraphPanel panelObj, TestRunDataType testRunDataTypeObj, String inputStartTime, String inputEndTime)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Method Called. inputStartTime = " + inputStartTime + ", inputEndTime = " + inputEndTime);
      
      // Result key is testRun + "_" + measurementName, e.g. run 1234 with measurement "Msr1" gives
      // "1234_Msr1"; getTimeBasedTestRunDataForZoom reads stored zoom maps with this same key
      // form.
      HashMap<String, TimeBasedTestRunData> hmTimeBasedDataMap = new HashMap<String, TimeBasedTestRunData>();
      
      TimeBasedCompareData timeBasedCompareObj = null;
      
      // No compare requests gives null rather than an empty map, so callers see null both here and
      // on any exception.
      if(panelObj.getPanelProperties().getCompareInfoObject().size() == 0)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Compare Request List is Empty.");
        return null;
      }
      
      DerivedDataDTO derivedDataDTO = null;
      GraphUniqueKeyDTO[] graphNumberArr = null;
      // Only the first graph of the panel decides which graphs are fetched for all requests.
      PanelGraphProperties panelGprObj = panelObj.getPanelGraphProperties()[0];
      if(panelGprObj.isDerived())
      {
        // For a derived graph the graphs to fetch are those named in its formula, resolved against
        // the current run's default time based data.
        graphNumberArr = DerivedDataUtils.convertGraphDTOListToArray(new DerivedDataLayer(rightPane.testRunData.getDefaultTimeBasedTestRunData(), rightPane.testRunData.getTestRun()).getExpressionGraphNumbers(panelGprObj.getDerivedGraphProperties().getDerivedGraphFormula()));
        
        // Creating a dto class for a derived graph.
        DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1);
        // Describes this single derived graph (name, number, formula and pattern) and is passed to
        // every fetch in the loop; it stays null for a normal graph.
        derivedDataDTO = derivedDataLayer.getDerivedDataDTOObj(new String[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphName()},
            new int[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphNumber()}, new String[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphFormula()},
            new String[]{panelGprObj.getDerivedGraphProperties().getPatternFormula()}, new String[]{panelGprObj.getDerivedGraphProperties().getPattern()});
      }
      else
        graphNumberArr = new GraphUniqueKeyDTO[]{panelGprObj.getGraphUniqueKeyDTO()};
        
        // Runs after either branch: the else above covers only the single assignment.
        if(graphNumberArr == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Graph DTO Array must not be null.");
          return null;
        }
      
      // Each request is handled on its own; one whose data, zoom window or graphs cannot be used
      // is skipped with continue, so the map may hold fewer entries than there are requests.
      for(int i =0 ; i < panelObj.getPanelProperties().getCompareInfoObject().size(); i++)
      {
        // Requests come from the panel's own list, not from arrTimeBasedCompareData.
        timeBasedCompareObj = panelObj.getPanelProperties().getCompareInfoObject().get(i);
        
        // 1. Get Test Run Data Object
        CompareTestRunInfo compareTestRunInfoObj = null;
        // A test run not registered through setCompareTestRunInfo gives null here, and the next
        // call then throws into the catch, which returns null for the whole method.
        compareTestRunInfoObj = getCompareTestRunInfoByTestRunNumber(timeBasedCompareObj.getTestRun());
        
        // 2. Check For key
        TimeBasedTestRunData timeBasedTestRunDataObj =  compareTestRunInfoObj.getTestRunDataObj().getTimeBasedTestRunDataByKey(timeBasedCompareObj.getTestRunDataTypeObj().getHMapKey());
        // Without data already loaded under the request's key, this run cannot be zoomed.
        if(timeBasedTestRunDataObj == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Time Based Data Not Found For Key = " + timeBasedCompareObj.getTestRunDataTypeObj().getHMapKey());
          continue;
        }
        
        // Data lacking a back-link gets the compare run's TestRunData, because the partition type
        // and start time read below come from it.
        if(timeBasedTestRunDataObj.testRunData == null) timeBasedTestRunDataObj.setTestRunDataObj(compareTestRunInfoObj.getTestRunDataObj());
        
        // 3. Validate Zoom Request 
        if(isValidZoomRequest(timeBasedTestRunDataObj, inputStartTime, timeBasedTestRunDataObj.testRunData.getTestRun_Partition_Type())== -1)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Invalid Request For Time Based key = " + timeBasedCompareObj.getTestRunDataTypeObj().getHMapKey());
          continue;
        } 
        
        // 4. Set Graph Numbers 
        GraphUniqueKeyDTO[] graphNumberArrDTO = graphNumberArr;
        
        // Request 0 is the tracked run and keeps the panel's graph keys; later requests are
        // remapped onto each baseline's graph names, except in continuous mode where every request
        // uses the same run's numbering.
        if(i > 0)
          if(!rightPane.testRunData.isnDE_Continuous_Mode())  // Single Log Mode and Compare Tab
            graphNumberArrDTO = getBaselineGraphNumberSpecificToTrackedTR(graphNumberArr, compareTestRunInfoObj.getTestRunDataObj().graphNames);
        
        // Remapping drops graphs missing from the baseline run, so an empty result means none of
        // the panel's graphs exist there.
        if(graphNumberArrDTO == null || graphNumberArrDTO.length == 0)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Graph(s) are not available in testrun " + timeBasedCompareObj.getTestRun());
          continue;
        }
        
        // Interval in seconds
        int slaInterval = compareTestRunInfoObj.getTestRunDataObj().graphNames.getInterval()/1000;

        String zoomStartTime = "";
        String zoomEndTime = "";
        
        zoomStartTime = inputStartTime;
        zoomEndTime = inputEndTime;
        
        // Zoom start and end times are expected in HH:mm:ss form; fall back to the data range otherwise.
        if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(zoomStartTime))
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Found Wrong Formatted Zoom Start Time. Taking Initial value");
          // A malformed start falls back to the beginning of the data.
          zoomStartTime = "00:00:00";
        }

        if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(zoomEndTime))
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Found Wrong Formatted Zoom End Time. Taking End value");
          // A malformed end falls back to the data length, last timestamp minus first, formatted
          // as a colon-separated time.
          zoomEndTime = ExecutionDateTime.convertTimeToFormattedString((timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount()-1] - timeBasedTestRunDataObj.arrTimeStamp[0]), ":");
        }
        
        // For partition test runs, start and end times are absolute timestamps.
        String startTime = null, endTime = null;
        // Partitioned runs are requested with absolute epoch milliseconds. Example: first sample
        // at T, zoom 00:05:00 to 00:20:00 gives start T+300000 and end T+1200000, cut to the last
        // timestamp if that is earlier.
        if(timeBasedTestRunDataObj.testRunData.getTestRun_Partition_Type() > 0)
        {
          long firstTimeStamp = timeBasedTestRunDataObj.arrTimeStamp[0];
          startTime = ExecutionDateTime.convertFormattedTimeToMillisecond(zoomStartTime, ":") + firstTimeStamp + "";
          
          long endTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(zoomEndTime, ":") + firstTimeStamp;
          
          // End time must not go beyond the last data timestamp.
          long lastTimeStamp = timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount() - 1];
          if(endTimeStamp > lastTimeStamp)
            endTimeStamp = lastTimeStamp;
          
          endTime = endTimeStamp + "";
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Zoom Request For Partiton TestRun = " + timeBasedTestRunDataObj.getGraphNamesObj().getTestRun() +
                                                                                          ", Start Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", timeBasedTestRunDataObj.testRunData.trTimeZone) +
                                                                                          ", End Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy HH:mm:ss", timeBasedTestRunDataObj.testRunData.trTimeZone));
        }
        else{
        // Non-partition example: test run start S, first sample at S+60000 gives startDiff 60000;
        // zoom 00:02:00 becomes 180000 ms after S; the end is cut to the last sample's offset from
        // S.
        long timeStampOfObj = timeBasedTestRunDataObj.arrTimeStamp[0];
        long testRunStartTime = timeBasedTestRunDataObj.testRunData.trStartTimeStamp; // In milisecond
        long startDiff = timeStampOfObj - testRunStartTime;
        long EndDiff = timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount()-1] - testRunStartTime;
        // The data may start later than the test run itself, so the offset of the first data item
        // from the test run start is added to the requested times; the end time is limited to the last data item.
        startTime = ExecutionDateTime.convertTimeToFormattedString(ExecutionDateTime.convertFormattedTimeToMillisecond(zoomStartTime, ":") + startDiff, ":");
        long endTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(zoomEndTime, ":") + startDiff;
        if(endTimeInMillis > EndDiff)
          endTimeInMillis = EndDiff;
        endTime = ExecutionDateTime.convertTimeToFormattedString(endTimeInMillis, ":");
      }
        
        // 5. Get TimeBased Compare Obj
        TimeBasedTestRunData timebasedTestRunDataObj = getTimeBaseTestRunData(startTime, endTime, "NA", slaInterval, timeBasedCompareObj.getTestRun(), compareTestRunInfoObj.getTestRunDataObj().graphNames, testRunDataTypeObj, graphNumberArrDTO, derivedDataDTO);
        // A failed fetch skips only this request.
        if(timebasedTestRunDataObj == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Getting TimeBasedTestRunData object null while getting Graphs of Test Run " + timeBasedCompareObj.getTestRun() + ".");
          continue;
        }
        
        // 6. Set TestRun Data object
        timebasedTestRunDataObj.setTestRunDataObj(compareTestRunInfoObj.getTestRunDataObj());
        timebasedTestRunDataObj.getDerivedDataProcessor().setTimeBasedTestRunData(timebasedTestRunDataObj);
        
        // 7. Put object in hashmap
        hmTimeBasedDataMap.put(timeBasedCompareObj.getTestRun() + "_" + timeBasedCompareObj.getMeasurementName(), timebasedTestRunDataObj);
      } // End : For

      // Also returned when every request was skipped, as an empty map.
      return hmTimeBasedDataMap;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }
  
  /***************************************************************************
   * This Method is responsible to validate time based compare request.
   * The request is valid if the start time lies within the duration of the data.
   * 
   * Return value:
   * Duration of the data in milliseconds for a valid request,
   * 0: In case time based data is not available,
   * -1: In case of Invalid Request, 
   * @param tbTRDObj
   * @param startTime - String in hh:mm:ss format
   * @param partitionType
   * @return long - valid request
   ***************************************************************************/
  public long isValidZoomRequest(TimeBasedTestRunData tbTRDObj, String startTime, int partitionType)
  {
    // Example: timestamps 1000 to 61000 give a duration of 60000; start 00:00:30 (30000) returns
    // 60000, start 00:02:00 (120000) returns -1. Single-sample data with start 00:00:00 also
    // returns 0, the same value as missing data.
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "isValidZoomRequest", "", "", "Method Called. Partition Mode = " + partitionType + ", startTime = " + startTime + ", tbTRDObj = " + tbTRDObj);

      // Missing data is logged at any debug level and reported as 0, which the compare loop above
      // does not treat as invalid.
      if(tbTRDObj == null)
      {
        Log.debugLogAlways(className, "isValidZoomRequest", "", "", "TBTRD is not available");
      return 0;
      }
    
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "isValidZoomRequest", "", "", "tbTRDObj.arrTimeStamp = " + tbTRDObj.arrTimeStamp + ", tbTRDObj.getDataItemCount() = " + tbTRDObj.getDataItemCount());
    
      long startTimeStampOfTR = 0;
      long endTimeStampOfTR = 0;
      long endTimeOfTR = 0;
      
      // Duration is measured from the first to the last loaded sample, not from the test run
      // start.
      startTimeStampOfTR = tbTRDObj.arrTimeStamp[0];
      endTimeStampOfTR = tbTRDObj.arrTimeStamp[tbTRDObj.getDataItemCount()-1];
      endTimeOfTR = endTimeStampOfTR - startTimeStampOfTR;
     
      // A start that is not HH:mm:ss counts as 00:00:00, which passes whenever the last timestamp
      // is not before the first.
      if(!ExecutionDateTime.isValidDate(startTime, "HH:mm:ss")) // Format mismatch
        startTime = "00:00:00";
      
      long startTimeOfUser = 0;
      startTimeOfUser = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
      
      long endTimeInMilisec = endTimeOfTR;
      if(endTimeInMilisec >= startTimeOfUser)
        return endTimeOfTR;

      return -1;
      
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // An exception, e.g. from an empty timestamp array, is reported as an invalid request.
      return -1;
    }
  }
  
  
  /*******************************************************************
   * This Method is Responsible to return TimeBasedTestRunData base 
   * on the zoom key.
   * @param panelObj
   * @param isForBaseline - identifies whether the request is for zoom in Baseline case or in non-baseline case;
   * used for building the key to get data from hashmap.
   * @param requestCompareDataObj
   * @return
   *******************************************************************/
  public TimeBasedTestRunData getTimeBasedTestRunDataForZoom(GraphPanel panelObj, boolean isForBaseline, TimeBasedCompareData requestCompareDataObj)
  {
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "isForBaseline = " + isForBaseline);
      
      PanelProperties panelProperties = panelObj.getPanelProperties();
      
      // Example: active zoom sequence "3" gives "ZOOM_3", and "BASE_ZOOM_3" for a baseline
      // request; the panel's zoomed-data map holds one inner map per key.
      String id = "ZOOM_" + panelProperties.getPanelActiveZoomKeySequence().trim();
      if(isForBaseline)
        id = "BASE_" + id;

      if(panelProperties.getZoomedGraphData().containsKey(id))
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "Key is found for zoomed Graphs. key = " + id);
        
        // The stored value is cast to a map of "testRun_measurementName" to data; the annotation
        // hides the unchecked cast.
        @SuppressWarnings("unchecked")
        HashMap<String, TimeBasedTestRunData> hm = panelProperties.getZoomedGraphData().get(id);
        
        String tbtrdkey = requestCompareDataObj.getTestRun() + "_" + requestCompareDataObj.getMeasurementName();
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "tbTrdKey = " + tbtrdkey);
        
        // Gives null when the zoom level exists but holds no entry for this request.
        return hm.get(tbtrdkey);
      }
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "Key is not found for zoom For zoomed Graph. = " + id);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getTimeBasedTestRunDataForZoom", "", "", "Exception - ", ex);
    }
    // Reached when the zoom key is absent or on an exception.
    return null;
  }
  
  
  /************************************************************************************** 
   * Activates the graphs of the given panels from baseline time based data.
   * For each active compare request, the graphs not yet in memory are fetched and
   * merged into the time based data of the test run.
   * @param panelGraphProperties - graph properties of the panels
   * @param panelProperties - panel properties
   **************************************************************************************/
  public void activateGraphsInBaselineTimeBasedData(PanelGraphProperties[] panelGraphProperties, PanelProperties[] panelProperties)
  {
    // The first request is loaded with the panel's own graph keys; every later request is remapped
    // onto its run's graph names first. Only graphs missing from memory are fetched, and each
    // fetch is merged into the data already stored under the request's key.
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Method Called.");
    try
    {
      if(panelGraphProperties == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Graph Properties must not be null");
        return;
      }
      
      // Nothing to activate without compare requests.
      if(arrTimeBasedCompareData.size() == 0)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Active Compare Object list must not be empty.");
        return;
      }
      
      // Request 0 is the tracked run and is handled apart from the loop below.
      TimeBasedCompareData timeBasedCompareDataObj =  arrTimeBasedCompareData.get(0);
      if(timeBasedCompareDataObj == null)
      {
        Log.errorLog(className, "activateGraphsInBaselineTimeBasedData", "", "", "timeBasedCompareDataObj is null.");
        if(Start.progressBar != null)
          Start.progressBar.setVisible(true);
        return;
      }
      // A run without registered compare info throws here, and the catch ends the method.
      TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(timeBasedCompareDataObj.getTestRun()).getTestRunDataObj();
      // Without data for the tracked run the panels are drawn from the partial test run instead,
      // and no baseline loading happens.
      if(testRunDataObj == null)
      {
        // Set the graph with test run
        rightPane.setGraphTimeSeriesForPartialTR(panelGraphProperties, panelProperties);
      
        Log.errorLog(className, "activateGraphsInBaselineTimeBasedData", "", "", "testRunDataObj is null.");
        if(Start.progressBar != null)
          Start.progressBar.setVisible(true);
        return;
      }
      
      // Get data from the test run data object.
      TimeBasedTestRunData timeBasedTestRunDataObjFromTrdObj = testRunDataObj.getTimeBasedTestRunDataByKey(timeBasedCompareDataObj.getTestRunDataTypeObj().getHMapKey());
      
      // Get The Derived DTO
      DerivedDataDTO derivedDataDTO = null;
      // The visible panels' derived graphs are gathered once; each request then checks a fresh
      // clone against its own data.
      DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1);
      DerivedDataDTO derivedDataDTONew = derivedDataLayer.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
      if(derivedDataDTONew != null)
        derivedDataDTO = derivedDataDTONew.clone();

      // Validate for derived graphs which are not available in Baseline graphs.
      new DerivedDataUtils().getNotAvailableDerivedGraphDTO(timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);
      
      // Step : 1
      GraphUniqueKeyDTO[] panelGraphNumberArrDTO = rightPane.getGraphNumbersFromPanelPropertiesArray(panelGraphProperties);
      
      // Take only the graphs of the panels which are not yet available in memory.
      GraphUniqueKeyDTO[] graphNumberArrDTO = checkGraphsForExistence(panelGraphNumberArrDTO, timeBasedCompareDataObj.getTestRun(), timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);
      
      TimeBasedTestRunData timeBasedTestRunData = null; // Data of the graphs loaded from server, merged into the existing data.
      
      // Step : 2
      if(graphNumberArrDTO != null && graphNumberArrDTO.length != 0)
      {
        // If still graphs are available, retrieve from server.
        timeBasedTestRunData = getTimeBasedTestRunDataByTimeBasedCompareObj(timeBasedCompareDataObj, graphNumberArrDTO, timeBasedTestRunDataObjFromTrdObj.getGraphNamesObj(), derivedDataDTO);
        // A failed fetch for the tracked run ends the method, so later baselines are not loaded
        // either.
        if(timeBasedTestRunData == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Getting TimeBasedTestRunData object null while activating Normal Test Run Graphs.");
          return;
        }
        // Set Test Run Data Object
        timeBasedTestRunData.setTestRunDataObj(testRunDataObj);
        // ---------------------------------------------------
        // Merge the loaded data into the already existing data.
        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunData, timeBasedTestRunDataObjFromTrdObj);
        
        // Put this into test run data
        timeBasedTestRunDataObjFromTrdObj.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunDataObjFromTrdObj);
        // ---------------------------------------------------
      }
      else
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "All Graphs are available in memeory For Test Run = " + timeBasedCompareDataObj.getTestRun());
      }

      // Skip first panel request, and start from second panels request.
      for(int compareObjCount =1 ; compareObjCount < arrTimeBasedCompareData.size(); compareObjCount++)
      {
        TimeBasedCompareData requestedTimeBasedCompareDataObj =  arrTimeBasedCompareData.get(compareObjCount);

        // Each baseline run's own TestRunData is used, with the same lookup failure rule as the
        // tracked run.
        testRunDataObj = getCompareTestRunInfoByTestRunNumber(requestedTimeBasedCompareDataObj.getTestRun()).getTestRunDataObj();

        // Get From TestRunDataObject.
        timeBasedTestRunDataObjFromTrdObj = testRunDataObj.getTimeBasedTestRunDataByKey(requestedTimeBasedCompareDataObj.getTestRunDataTypeObj().getHMapKey());     
        
        // Get The Derived DTO
        if(derivedDataDTONew != null)
          derivedDataDTO = derivedDataDTONew.clone();

        // Validate for derived graphs which are not available in Baseline graphs.
        new DerivedDataUtils().getNotAvailableDerivedGraphDTO(timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);

        // Get Baseline Graph number according to Tracked Test Run.
        graphNumberArrDTO = getBaselineGraphNumberSpecificToTrackedTR(panelGraphNumberArrDTO, timeBasedTestRunDataObjFromTrdObj.getGraphNamesObj());
        
        // Only null is checked here; an empty result goes on to the memory check, which can still
        // add derived dependent graphs.
        if(graphNumberArrDTO == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Graphs are not available in Baseline Test Run " + requestedTimeBasedCompareDataObj.getTestRun() + ".");
          continue;
        }
        
        // Check if graphs are available in memory.
        graphNumberArrDTO = checkGraphsForExistence(graphNumberArrDTO, requestedTimeBasedCompareDataObj.getTestRun(), timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);
        
        if(graphNumberArrDTO != null && graphNumberArrDTO.length != 0)
        {
          // If still graphs are available, retrieve from server.
          timeBasedTestRunData = getTimeBasedTestRunDataByTimeBasedCompareObj(requestedTimeBasedCompareDataObj, graphNumberArrDTO, timeBasedTestRunDataObjFromTrdObj.getGraphNamesObj(), derivedDataDTO);
          // A failed fetch skips only this baseline run.
          if(timeBasedTestRunData == null)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Getting TimeBasedTestRunData object null while activating Graphs of Test Run " + requestedTimeBasedCompareDataObj.getTestRun() + ".");
            continue;
          }
          // Set Test Run Data Object
          timeBasedTestRunData.setTestRunDataObj(testRunDataObj);
          // ---------------------------------------------------
          // Merge the loaded data into the already existing data.
          MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunData, timeBasedTestRunDataObjFromTrdObj);

          // Put this into test run data
          timeBasedTestRunDataObjFromTrdObj.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunDataObjFromTrdObj);
          // ---------------------------------------------------
        }
        else
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "All Graphs are available in memeory For Test Run = " + requestedTimeBasedCompareDataObj.getTestRun());
        }
      }      
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**************************************************************************  
   * This Method is responsible to gets TimeBasedTestRunData based on   
   * TimeBasedCompareData object.
   *   
   * @return TimeBasedTestRunData object
   **************************************************************************/

  private TimeBasedTestRunData getTimeBasedTestRunDataByTimeBasedCompareObj(TimeBasedCompareData timeBasedCompareDataObj, GraphUniqueKeyDTO[] graphNumberArrDTO, GraphNames graphNames, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      if(timeBasedCompareDataObj == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByTimeBasedCompareObj", "", "", "Time Based Compare Data object must not be null.");
        return null;
      }
      
      // Uses the request's stored start and end strings, phase, granularity and type, unlike the
      // zoom loader, which passes its own times.
      return getTimeBaseTestRunData(timeBasedCompareDataObj.getStrStartTime(), timeBasedCompareDataObj.getStrEndTime() + "", timeBasedCompareDataObj.getPhaseName(), timeBasedCompareDataObj.getGranularity(), timeBasedCompareDataObj.getTestRun(), graphNames, timeBasedCompareDataObj.getTestRunDataTypeObj(), graphNumberArrDTO, derivedDataDTO);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }
	/**
	 * The same file name is written literally in the paths built by the save, remove and read
	 * methods.
	 */
	private static final String BASELINE_TRACKING_FILE = "baseline_tracking.dat";
	/**
	 * Scenario name to its test runs, fetched once in init and filtered there by NetCloud kind.
	 */
	private HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;
	/**
	 * Parsed as the granularity when a WholeScenario type is built in
	 * getTestRunDataTypeBasedOnKey, so it must hold an integer string.
	 */
	public String strBaselineGranularity = "-1";//Invalid value, when any value put then change
	public String strPrevBaselineGranularity = "";
	
	/**
	 * These static selections are shared by every instance of the class.
	 */
	static String prevPhaseName = "NA";
	static String selectedPhaseNameCompare = "NA"; //hold selected phase for comparison
	static String selectedPhaseStartTimeCompare = "NA";
	static String selectedPhaseEndTimeCompare = "NA";
	static String prevPhaseStartTime = "NA";
	static String prevPhaseEndTime = "NA";
	
	public TestRunData baselineTestRunData = null;
	public TestRunData trackedTestRunData = null;
	static int selectedGranularityIndex = 0;
	static String customGranularityToCompare = "";
	static int selectedScenarioIndex = -1; //hold selected scenario for comparison
	int byPhaseSelectedIndex = 0;
	
	/**
	 * When true, continuous-mode tracking stores the resolved TestRunData into the current run's
	 * compare info.
	 */
	boolean updateFlag = false;

	/**
	 * Set only by enableBaselineTracking, and true only when exactly two requests allow diffs.
	 */
	boolean flagCreateDiffFiles = false;

	/**
	 * Reset to false at the start of every enableBaselineTracking call.
	 */
	boolean flagDiffFilesAvailble = false;
	
	private TestRunDataType testRunDataTypeBaseline = null;
	
	/**
	 * Compare information per test run number; entries are added or replaced through
	 * setCompareTestRunInfo.
	 */
	private HashMap<Integer, CompareTestRunInfo> hmTestRunInfo = new HashMap<Integer, CompareTestRunInfo>();
	
	//To check for graph is empty or not at particular panel
	private boolean isSeriesEmpty = false;
  /**
   * Number of NaN or empty samples in the last series built by the elapsed-format builders, which
   * reset it to 0 at their start.
   */
  private int NaNSampleSeries = 0;

  public int getNaNSampleSeries()
  {
    return NaNSampleSeries;
  }

  public void setNaNSampleSeries(int naNSampleSeries)
  {
    NaNSampleSeries = naNSampleSeries;
  }

  public boolean isSeriesEmpty()
	{
		return isSeriesEmpty;
	}

	public void setSeriesEmpty(boolean isSeriesEmpty)
	{
		this.isSeriesEmpty = isSeriesEmpty;
	}

	public BaselineTracking(RightPane rightPane)
	{
		// init runs in the constructor, so building this object makes a network request for the
		// test run list.
		this.rightPane = rightPane;
		testRunData = rightPane.testRunData;
		init();
	}

	private void init()
	{
		try
		{
			// The current run's kind decides which test runs stay in the list: NetCloud runs when
			// it has NetCloud data, the others otherwise.
			boolean isNCTest = (Start.rightPane.testRunData.getNetCloudData() != null);
			if(mapForTestRuns == null)
				mapForTestRuns = ClientUtils.getMapForScenarioAndTestRunInfos(new URL(Start.urlCodeBase.toString() + "../"), Start.userName, isNCTest);

			//keep only test runs of the same kind (NetCloud or not) as the current test run
			for(Map.Entry entry : mapForTestRuns.entrySet())
			{
				// The lists in the map are filtered in place, so later lookups such as
				// getScenarioNameForTRNum see only runs of the matching kind.
				ArrayList arrListTestRunInfo = mapForTestRuns.get(entry.getKey());
				for(int i = 0; i < arrListTestRunInfo.size(); i++)
				{
					TestRunInfo tri = (TestRunInfo)arrListTestRunInfo.get(i);
					if(isNCTest && !tri.isNCTest())
					{
						// The index is stepped back because the next element shifts into the
						// removed slot; e.g. removing index 2 moves old index 3 to 2, which i--
						// then i++ revisits.
						arrListTestRunInfo.remove(i);
						i--;
					}
					else if(!isNCTest && tri.isNCTest())
					{
						arrListTestRunInfo.remove(i);
						i--;
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
		}
	}

	public TestRunDataType getTestRunDataTypeBaseline()
	{
		return testRunDataTypeBaseline;
	}

	public void setTestRunDataTypeBaseline(TestRunDataType testRunDataTypeBaseline)
	{
		this.testRunDataTypeBaseline = testRunDataTypeBaseline;
	}

	public void setTestRunData(TestRunData testRunData)
	{
		this.testRunData = testRunData;
	}

	public CompareTestRunInfo getCompareTestRunInfoByTestRunNumber(int testRun)
	{
		// Null for a test run never registered.
		return hmTestRunInfo.get(testRun);
	}

	public void setCompareTestRunInfo(int testRun, CompareTestRunInfo compareTestRunInfo)
	{
		if(Start.debugLevel > 1)	Log.debugLogAlways(className, "setCompareTestRunInfo", "", "", "Adding TestRun " + testRun + " in Compare TestRun List.");
		// A second call for the same run replaces the earlier entry.
		hmTestRunInfo.put(testRun, compareTestRunInfo);
	}

	public ArrayList<TimeBasedCompareData> getCompareInfoObject()
	{
		return arrTimeBasedCompareData;
	}

	public void setCompareInfoObject(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData)
	{
		// The caller's list becomes the live list, so later add and clear calls change that same
		// list.
		this.arrTimeBasedCompareData = arrTimeBasedCompareData;
	}

	public void addCompareInfoObject(TimeBasedCompareData tbcd)
	{
		arrTimeBasedCompareData.add(tbcd);
	}

	public void clearCompareInfoObject()
	{
		arrTimeBasedCompareData.clear();
	}

	public boolean isCompareTestRunAlreadyAdded(int testRun)
	{
		if(hmTestRunInfo.containsKey(testRun))
			return true;
		return false;
	}

	public TimeBasedTestRunData getTimeBasedObjectByTestRunAndKey(int testRun, String key)
	{
		if(Start.debugLevel > 0)	Log.debugLogAlways(className, "getTimeBasedObjectByTestRunAndKey", "", "", "Method Called. testrun = " + testRun + ", key = " + key);
		try
		{
			// Any missing link, such as an unregistered run, throws and is reported as null.
			return hmTestRunInfo.get(testRun).getTestRunDataObj().getTimeBasedTestRunDataByKey(key);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public synchronized boolean applyBaslineByComparingSessions(GraphPanel grp, StringBuffer finalGuiMessage)
	{
		try
		{
			// Synchronized so that two callers do not process the shared request list at the same
			// time.
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Method Called."+" Processing Request size = "+arrTimeBasedCompareData.size());

			if(arrTimeBasedCompareData.size() == 0)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Time Based Compare Object List must not be null.");
				return false;
			}

				
		// The panel's current data decides which graphs are requested for every compare run.
		TimeBasedTestRunData currTBTRD = testRunData.getTimeBasedTestRunDataByKey(grp.getPanelProperties().getPanelDataType());
		
		//For Derived Insert derrived dto 
		DerivedDataDTO derivedDataDTO = null;
    GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = currTBTRD.getArrGraphUniqueKeyDTO();
    //For Derived with Regular Graphs
    if(grp.isDerivedPresentAtPanel())
    {
      DerivedDataLayer derivedCommons = new DerivedDataLayer(null, -1);
      derivedDataDTO = derivedCommons.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
      
      arrGraphUniqueKeyDTO = getActiveGraphListWithDerivedAssociatedGraphs(arrGraphUniqueKeyDTO, rightPane.getGraphNames().getTestRun(), currTBTRD, derivedDataDTO);
    }

		for(int i = 0; i < arrTimeBasedCompareData.size(); i++)
		{
		TimeBasedCompareData tbcd = arrTimeBasedCompareData.get(i);

			// Each request gets its own copy of the array; the copy is shallow, so the DTO
			// elements are still shared between requests.
			processSessionCompareRequest(getCompareTestRunInfoByTestRunNumber(tbcd.getTestRun()), currTBTRD,
				    tbcd, true, arrGraphUniqueKeyDTO.clone(), derivedDataDTO, finalGuiMessage);

		if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Requesting For Test Run = "+tbcd.getTestRun()+", Key = "+ tbcd.getTestRunDataTypeObj().getHMapKey());
		}

		// The panel gets cloned requests, then its baseline graph mapping is rebuilt from them.
		grp.getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
		setBaselineGraphIndexMappedToCurrentTestRun(grp, finalGuiMessage);
		
		// A single default graph-properties entry is stored as the panel's baseline graph
		// properties.
		PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[1];
		panelGraphProperties[0] = new PanelGraphProperties();
		
		grp.getPanelProperties().setBaselineTRCurrPanelProperties(panelGraphProperties);
		
		return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * This method is used to get previous time based test run Data object OR new Time Based Test run data.
	 * @param currGrp
	 * @param ptTestRunData
	 * @param tbcd
	 * @return
	 */
  private TimeBasedTestRunData checkForTrackedTimeBasedTestRunData(GraphPanel currGrp, TestRunData ptTestRunData, TimeBasedCompareData tbcd)
  {
    TimeBasedTestRunData ptTimeBasedObject = null;
    TimeBasedTestRunData currTBTRD = null;
		
		try
		{
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "checkForTrackedTimeBasedTestRunData", "", "", "Method called testNum = "+tbcd.getTestRun()+", key = "+ tbcd.getTestRunDataTypeObj().getHMapKey());

			// The current run's data for the panel supplies both the graph list to fetch and the
			// fallback result.
			currTBTRD = ptTestRunData.getTimeBasedTestRunDataByKey(currGrp.getPanelProperties().getPanelDataType());
			//check for object in time based test run data hash map
			if(ptTestRunData.getAllAvailableTestRunData().containsKey(tbcd.getTestRunDataTypeObj().getHMapKey())) 
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "checkForTrackedTimeBasedTestRunData", "", "", "time based test run for key = "+ tbcd.getTestRunDataTypeObj().getHMapKey()+" already available");
				return ptTestRunData.getAllAvailableTestRunData().get(tbcd.getTestRunDataTypeObj().getHMapKey());
			}
			else
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "checkForTrackedTimeBasedTestRunData", "", "", "time based test run for key = "+ tbcd.getTestRunDataTypeObj().getHMapKey()+" not available so getting TBTRD.");
			}
			
			DerivedDataDTO derivedDataDTO = null;
			
			if(currGrp.isDerivedPresentAtPanel())
			{
				DerivedDataLayer derivedCommons = new DerivedDataLayer(null, -1);
				derivedDataDTO = derivedCommons.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
			}
			
			// Requests the current panel's graph keys from the tracked run, using that run's graph
			// names.
			ptTimeBasedObject =  getTimeBaseTestRunData(tbcd.getStrStartTime(), tbcd.getStrEndTime(), tbcd.getPhaseName(), tbcd.getGranularity(), tbcd.getTestRun(), ptTestRunData.graphNames, tbcd.getTestRunDataTypeObj(), currTBTRD.getArrGraphUniqueKeyDTO(), derivedDataDTO);
			
			if(ptTimeBasedObject == null)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "checkForTrackedTimeBasedTestRunData", "", "", "Requesting For Test Run = "+tbcd.getTestRun()+", Key = "+ tbcd.getTestRunDataTypeObj().getHMapKey()+" data not available");
				// On a failed fetch the current run's panel data is returned in place of tracked
				// data.
				return currTBTRD;
			}
						
			//Insert time based data inside of hash map
			ptTestRunData.insertDataInHashMap(tbcd.getTestRunDataTypeObj().getHMapKey(), ptTimeBasedObject);
			return ptTimeBasedObject;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return currTBTRD;
		}
	}
	
	private ArrayList<TimeBasedCompareData> getPanelCompareRequests()
	{
		// The panel gets its own list of cloned requests, in the same order as the class list.
		ArrayList<TimeBasedCompareData> arrPop = new ArrayList<TimeBasedCompareData>();
		for(int i = 0; i < arrTimeBasedCompareData.size(); i++)
		{
			TimeBasedCompareData tbcd = arrTimeBasedCompareData.get(i);
			arrPop.add(tbcd.clone());			
		}
		return arrPop;
	}

	private boolean processSessionCompareRequest(CompareTestRunInfo trtd, TimeBasedTestRunData ptTBTRD, TimeBasedCompareData tbcd, boolean isForBaseline, GraphUniqueKeyDTO[] arrGraphDTOList, DerivedDataDTO derivedDataDTO, StringBuffer finalGuiMessage)
	{
		GraphNames gNames = null;
		TestRunData objPreviousTestRun = null;
		try
		{
			
			// Returns true when the data is ready or nothing needs loading, false on missing
			// compare info or a failed fetch. The first visit to a run builds its TestRunData;
			// later visits only fetch graphs missing from memory.
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Method Called."+" isForBaseline = "+isForBaseline+", Current Test Run Request = "+tbcd.isCurrentTestRequest()+", Test Run No. ="+tbcd.getTestRun());

			// Unregistered runs cannot be loaded.
			if(trtd == null)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Found null object of CompareTestRunInfo for Test Run "+tbcd.getTestRun()+".");
				return false;
			}
			
			// First visit: no TestRunData is held for this run yet, so one is built and stored
			// below.
			if(trtd.getTestRunDataObj() == null)
			{
				// Holds the graph interval, which is passed on as the interval argument of
				// getTestRunData.
				int panelIndex = rightPane.getGraphNames().getInterval(); //interval will be dynamic. So that why used.
				objPreviousTestRun = null;
				gNames = rightPane.getGraphNames();
				
				//Request time based case
				if(!tbcd.isCurrentTestRequest() && (tbcd.getTestRun() != rightPane.testRunData.getTestRun()))	//take below path only if testRun requested is different from curr testrun
				{
					objPreviousTestRun = getTestRunData(finalGuiMessage, tbcd.getStrStartTime(), tbcd.getStrEndTime(), tbcd.getPhaseName(), tbcd.getGranularity(), panelIndex, tbcd.getTestRun(), tbcd.getTestRunDataTypeObj(), arrGraphDTOList, isForBaseline);
				}
				else
				{
					// The current run is cloned instead of fetched; if the clone lacks the
					// requested key, that time window is fetched and inserted into the clone.
					objPreviousTestRun = rightPane.testRunData.clone();
					//create the requested time based data for the copy of the current test run if it is not there yet
					if(!rightPane.testRunData.hMapTimeBasedTestRunData.containsKey(tbcd.getTestRunDataTypeObj().getHMapKey()))
					{
						// Uses the clone's default data to list the graphs to fetch.
						TimeBasedTestRunData tbtrd = getTimeBaseTestRunData(tbcd.getStrStartTime(), tbcd.getStrEndTime(), tbcd.getPhaseName(), tbcd.getGranularity(), tbcd.getTestRun(), objPreviousTestRun.graphNames, tbcd.getTestRunDataTypeObj(), objPreviousTestRun.getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO(), derivedDataDTO);
						if(tbtrd == null)
						{
							if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Getting TimeBasedTestRunData object null.");
							return false;
						}
						tbtrd.setTestRunDataObj(objPreviousTestRun);
						tbtrd.getDerivedDataProcessor().setTimeBasedTestRunData(tbtrd);
						objPreviousTestRun.insertDataInHashMap(tbcd.getTestRunDataTypeObj().getHMapKey(), tbtrd);
					}
				}
							
				// Covers a failed server fetch for another run.
				if(objPreviousTestRun == null)
				{
					if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "TestRunData object Getting Null.");
					return false;
				}
				
				// Graph names: the right pane's for a current-run request, new names built from
				// the fetched run's GDF and PDF for a baseline, and otherwise the right pane's
				// names set above.
				if(tbcd.isCurrentTestRequest())
				{
					gNames = rightPane.getGraphNames();
				}
				else if(isForBaseline)
				{
					gNames = new GraphNames(tbcd.getTestRun(), objPreviousTestRun.getTestRunGDF(), objPreviousTestRun.getTestRunPDF(), objPreviousTestRun.getActivePartitionDirName(), false);
				}
				// The names go onto both the run data and its default time based data.
				setGraphNameObj(gNames, objPreviousTestRun);
				// Assumes the run now holds data under the request key; if not, the call throws
				// into the catch and false is returned.
				TimeBasedTestRunData tobj = objPreviousTestRun.getTimeBasedTestRunDataByKey(tbcd.getTestRunDataTypeObj().getHMapKey());
				tobj.getDerivedDataProcessor().setTimeBasedTestRunData(tobj);
				
				// Stored so later calls for this run take the second path.
				trtd.setTestRunDataObj(objPreviousTestRun);
				return true;
			}
			
			//1st case: Case when object is there in its testrundata object. - Now check for graphdto in all visible graphs
			//2nd Case: Case when object of that graph is not ready and for that some graph is already there
			//3rd Case: When no graph is available but time-based object is available.
				
			boolean isGraphAvailableInAnyForm = false; //1st case
			
			// Data already stored under the key means new graphs are merged into it rather than
			// inserted.
			if(trtd.getTestRunDataObj().getAllAvailableTestRunData().containsKey(tbcd.getTestRunDataTypeObj().getHMapKey()))
			{
				isGraphAvailableInAnyForm = true;
				if(Start.debugLevel > 1)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Request Time based object already available for test run "+tbcd.getTestRun()+". Checking Activate Graph List in Exsiting Time Based data.");
			}
			
			GraphUniqueKeyDTO[] req = arrGraphDTOList;
			// For a non-baseline request the missing graphs are worked out against the current
			// panel's data passed in, not against the compare run's data.
			if(isGraphAvailableInAnyForm && !isForBaseline)
				req = getGraphDTOForActivatingGraphs(ptTBTRD, tbcd.getTestRun(), req, derivedDataDTO);
			
			// Nothing left to fetch counts as success.
			if(req == null || req.length == 0)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "All Visible Graphs Are in Active State For Test Run "+tbcd.getTestRun()+", and Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
				return true;
			}
			
			if(isForBaseline)
			{
				// Baseline graph keys are remapped onto this run's graph names; graphs absent
				// there are dropped.
				req = getBaselineGraphNumberSpecificToTrackedTR(req, trtd.getTestRunDataObj().graphNames);
				if(req == null)
				{
					if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Graphs are not available in Baseline, For Baseline Test Run "+tbcd.getTestRun()+", and Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
					return true;
				}
				
				TimeBasedTestRunData tobj = trtd.getTestRunDataObj().getTimeBasedTestRunDataByKey(tbcd.getTestRunDataTypeObj().getHMapKey());
				// The remapped keys are then checked against what this run already holds under the
				// key.
				if(isGraphAvailableInAnyForm)
				{	//if baseline test run where compare is happening is already created, then we have to need to check in that tobj's graphs -req
					req = getGraphDTOForActivatingGraphs(tobj, tbcd.getTestRun(), req, derivedDataDTO);
				}
				if(req == null || req.length == 0)
				{
					if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "All Visible Graphs Are in Active State For Baseline Test Run "+tbcd.getTestRun()+", and Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
					return true;
				}
			}
			
			TimeBasedTestRunData tbtrd = getTimeBaseTestRunData(tbcd.getStrStartTime(), tbcd.getStrEndTime(), tbcd.getPhaseName(), tbcd.getGranularity(), tbcd.getTestRun(), trtd.getTestRunDataObj().graphNames, tbcd.getTestRunDataTypeObj(), req, derivedDataDTO);
			if(tbtrd != null)
			{
				tbtrd.setTestRunDataObj(trtd.getTestRunDataObj());
				tbtrd.getDerivedDataProcessor().setTimeBasedTestRunData(tbtrd);
				// With existing data the new graphs are merged into it; otherwise the fetched
				// object is stored under the key.
				if(isGraphAvailableInAnyForm)
				{
					MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, tbtrd, trtd.getTestRunDataObj().getTimeBasedTestRunDataByKey(tbcd.getTestRunDataTypeObj().getHMapKey()));
					return true;
				}
				trtd.getTestRunDataObj().insertDataInHashMap(tbcd.getTestRunDataTypeObj().getHMapKey(), tbtrd);
				return true;
			}

			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Getting TimeBasedTestRunData object null.");
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	private Object getScenarioNameForTRNum(String trNum, boolean isForScenarioName)
	{
		try
		{
		// Searches every scenario's list in order and stops at the first run with a matching
		// number, returning the scenario name or the TestRunInfo by the flag.
		if(Start.debugLevel > 1)	Log.debugLogAlways(className, "getScenarioNameForTRNum", "", "", "trNum = "+trNum+", isForScenarioName = "+isForScenarioName);

		if(mapForTestRuns == null)
		{
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "getScenarioNameForTRNum", "", "", "Test Run Information Map is not available");
			return null;
		}
		
		Iterator it = mapForTestRuns.entrySet().iterator();
	    ArrayList arrListTestRunInfo = null;
	    TestRunInfo tri = null;
	    Map.Entry entry = null;
	    while (it.hasNext()) 
	    {
	    	entry = (Map.Entry)it.next();
	    	arrListTestRunInfo = (ArrayList)entry.getValue();
	    	for(int i = 0; i < arrListTestRunInfo.size(); i++)
	    	{
	    		tri = (TestRunInfo)arrListTestRunInfo.get(i);
	    		// The run number is compared as a string with equals.
	    		if(trNum.equals(tri.getTestRun()))
	    		{
	    			if(isForScenarioName)	return entry.getKey();
	    			else return arrListTestRunInfo.get(i);
	    		}
	    	}
	    }
		return null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This method is used to get the requested and derived graphs that are not yet in memory of the time based test run data object.
	 * @param existingTimeBasedData
	 * @param testRun
	 * @param arrRequestedGraphDTO
	 * @param derivedDataDTO
	 * @return
	 */
  private GraphUniqueKeyDTO[] getGraphDTOForActivatingGraphs(TimeBasedTestRunData existingTimeBasedData, int testRun, GraphUniqueKeyDTO[] arrRequestedGraphDTO, DerivedDataDTO derivedDataDTO)
  {
    try
		{
			if(Start.debugLevel > 1)	Log.debugLogAlways(className, "getGraphDTOForActivatingGraphs", "", "", "Method Called.");
			
			DerivedDataUtils duu = new DerivedDataUtils();
			// Derived dependent graphs for this run, from the derived DTO and the existing data.
			ArrayList<GraphUniqueKeyDTO> appendixDTO = duu.getDerivedDTOGraphNumbers(testRun, existingTimeBasedData, derivedDataDTO);
			
			ArrayList<GraphUniqueKeyDTO> arrGraphDTOForActivatingGraphs = new ArrayList<GraphUniqueKeyDTO>();
			
			// Without requested graphs or existing data only the derived dependents are returned.
			if(arrRequestedGraphDTO == null || existingTimeBasedData == null)
			{
				return DerivedDataUtils.convertGraphDTOListToArray(appendixDTO);
			}
			
			// Requested graphs not yet in memory come first, each added once.
			for(int i = 0; i < arrRequestedGraphDTO.length; i++)
			{
				if(!existingTimeBasedData.isGraphExistInMemory(arrRequestedGraphDTO[i]))
				{
					if(!arrGraphDTOForActivatingGraphs.contains(arrRequestedGraphDTO[i]))
						arrGraphDTOForActivatingGraphs.add(arrRequestedGraphDTO[i]);
				}
			}
			
			if(appendixDTO == null)
			{
				return DerivedDataUtils.convertGraphDTOListToArray(arrGraphDTOForActivatingGraphs);
			}
			
			// Derived dependents follow, with the same memory and duplicate checks.
			for(int i = 0; i < appendixDTO.size(); i++)
				if(!existingTimeBasedData.isGraphExistInMemory(appendixDTO.get(i)))
				if(!arrGraphDTOForActivatingGraphs.contains(appendixDTO.get(i)))
					arrGraphDTOForActivatingGraphs.add(appendixDTO.get(i));
			
			return DerivedDataUtils.convertGraphDTOListToArray(arrGraphDTOForActivatingGraphs);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "getGraphDTOForActivatingGraphs", "", "", "Error while Getting Active Graph DTO's From Panel.");
			return null;
		}
	}	
	
	public HashMap<String, ArrayList<TestRunInfo>> getAllTestRunsAndTName()
	{
		if(Start.debugLevel > 0)	Log.debugLogAlways(className, "getAllTestRunsAndTName", "", "", "Method called. mapForTestRuns "+mapForTestRuns);

		boolean isNCTest = false;
		try
		{
			// NetCloud kind is read from the current run, as in init.
			isNCTest = (Start.rightPane.testRunData.getNetCloudData() != null) ? true : false;
			Log.debugLogAlways(className, "getAllTestRunsAndTName", "", "", "isNCTestisNCTest = "+isNCTest);
			// Fetched here only when init left the map null; a map fetched here has not been
			// filtered by kind.
			if(mapForTestRuns == null)
				mapForTestRuns = ClientUtils.getMapForScenarioAndTestRunInfos(new URL(Start.urlCodeBase.toString() + "../"), Start.userName, isNCTest);
			return mapForTestRuns;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Log.stackTraceLog(className, "getAllTestRunsAndTName", "", "", "Exception - ", ex);
			return null;
		}
	}

  public boolean saveBaselineTR(String strTestRunNumber , String strBaselineScnName, StringBuffer errorMessage)
  {
    if (Start.debugLevel > 1) Log.debugLog(className, "saveBaselineTR", "", "", "Method called.");
    try
    {
      // The number is parsed before anything is saved; a non-numeric value sets the error message
      // and returns false with the file untouched.
      rightPane.baseLineTR = Integer.parseInt(strTestRunNumber);
      testRunData.baseLineTR = Integer.parseInt(strTestRunNumber);
      testRunData.baseLineScenarioName = strBaselineScnName;
      if (Start.debugLevel > 0) Log.debugLog(className, "saveBaselineTR", "", "", "Baseline testrun updated successfully in testRunData = " + testRunData.baseLineTR);
    }
    catch (NumberFormatException e1) {
      e1.printStackTrace();
      Log.stackTraceLog(className, "saveBaselineTR", "", "", "Exception - ", e1);
      errorMessage.append("Error occur while saving baseline test run in TestRunData for test run = "+strTestRunNumber+".\nPlease see error log for more details.");
      return false;
    }
    
    try
    {
      // The in-memory baseline stays set even when the file upload fails.
      boolean retVal = saveBaselineTrackingFile(strTestRunNumber , strBaselineScnName);
      if (retVal)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "saveBaselineTR", "", "", "Baseline testrun updated successfully in baseline_tracking.dat file.");
      }
      else
      {
        Log.errorLog(className, "saveBaselineTR", "", "", "Error occur while saving baseline test run in baseline_tracking.dat file.");
        errorMessage.append("Error occur while saving baseline test run in baseline_tracking.dat file.\nPlease see error log for more details.");
      }
      return retVal;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveBaselineTR", "", "", "Exception - ", e);
      errorMessage.append("Error occur while saving baseline test run.\nPlease see error log for more details.");
    }
    return false;
  }
  
  public boolean removeBaselineTR(StringBuffer errorMessage)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "removeBaselineTR", "", "", "Method called.");
    boolean retVal = false;
    
    // Captured before the reset below so messages name the removed run.
    String strBaseLineTR = "" + testRunData.baseLineTR;
    
    try
    {
      retVal = true;
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "removeBaselineTR", "", "", "Going to clean the memory, because user wants to remove baseline test run.");
      
      //Clean the memory and get the new data
      cleanMemoryOfBaselineTR();
      
      testRunData.baseLineTR = -1;
      testRunData.baseLineScenarioName = ""; 
      rightPane.baseLineTR = -1;
      if(Start.debugLevel > 0) Log.debugLog(className, "removeBaselineTR", "", "", "Baseline testrun removed successfully from testRunData.");
      
      // The server file is removed only in online view mode; offline, only memory is cleared.
      if (Start.testViewMode.equals("online")) 
      {
        retVal =  removeBaselineTrackingFile();
        if(retVal)
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "removeBaselineTR", "", "", "Baseline file remove successfully from test run = "+strBaseLineTR);
        }
        else
        {
          Log.errorLog(className, "removeBaselineTR", "", "", "Error occur while removing baseline_tracking.dat file from test run = "+strBaseLineTR);
          errorMessage.append("Error occur while removing baseline_tracking.dat file from test run = "+strBaseLineTR+".\nPlease see error log for more details.");
        }
      }
      
      // Turns off the baseline menu items on every panel up to maxGraphPanel, not only the
      // displayed ones.
      for(int i =0; i<rightPane.maxGraphPanel;i++)
       rightPane.graphPanel[i].setBaselineTrackingMenuItems(false, false);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "removeBaselineTR", "", "", "Exception - ", e);
      errorMessage.append("Error occur while removing baseline test run from test run = "+strBaseLineTR+".\nPlease see error log for more details.");
      retVal = false;
    }
    return retVal;
  }
  
  //To save baseline tracking file, the first argument is uploaded as file data
  public boolean saveBaselineTrackingFile(String strBaselineTR , String strBaseLineScnName)
  {
    if(Start.debugLevel > 0)Log.debugLog(className, "saveBaselineTrackingFile", "", "", "Method called.");
    
    boolean retVal = false;

    try
    {
      // Written into the current test run's log directory on the server.
      String remoteFileName = "/webapps/logs/TR" + Start.testNum + "/" + "baseline_tracking.dat";
      StringBuffer sb = new StringBuffer();
      long startTimeTaken = System.currentTimeMillis();
      ServletReport sr = new ServletReport();

      if(strBaselineTR == null)
      {
        Log.errorLog(className, "saveBaselineTrackingFile", "", "", "Error occur while generating baseline_tracking.dat file data.");
        return false;
      }
      
      // The first argument is sent as the file content with mode "664"; a null result means the
      // upload itself failed, with details in sb.
      Boolean retVal1 = sr.FileUpload(Start.urlCodeBase, "../../NetstormServlet", strBaselineTR, remoteFileName, Start.userName, Start.groupName, "664","DATA", sb);
      long endTimeTaken = System.currentTimeMillis();
      Start.logTimeTaken(className, "saveBaselineTrackingFile", " upload baseline_tracking.dat file data", startTimeTaken, endTimeTaken);
      if(retVal1 == null)
      {
        Log.errorLog(className, "saveBaselineTrackingFile", "", "", "Error occur while saving baseline_tracking.dat file in test run = "+Start.testNum+", Error : "+sb.toString());
        return retVal;
      }
      // Unboxes the server's true or false answer.
      retVal  = retVal1;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      retVal = false; 
      Log.stackTraceLog(className, "saveBaselineTrackingFile", "", "", "Exception - ", e);
    }
    return retVal;
  }
  
  //To remove baseline tracking file
  private boolean removeBaselineTrackingFile()
  {
    if (Start.debugLevel > 0) Log.debugLog(className, "removeBaselineTrackingFile", "", "", "Method called.");
    
    boolean retVal = false;
    
    try
    {
      String remoteFileName = "/webapps/logs/TR" + Start.testNum + "/" + "baseline_tracking.dat";
      StringBuffer sb = new StringBuffer();
      Boolean retVal1 = new Boolean(false);
      long startTimeTaken = System.currentTimeMillis();
      ServletReport sr = new ServletReport();
      // Null means the availability check failed; false means the file is not there, which is
      // returned as false.
      retVal1 = sr.isFileAvailOnServer(Start.urlCodeBase, "../../NetstormServlet", remoteFileName, sb);
      long endTimeTaken = System.currentTimeMillis();
      Start.logTimeTaken(className, "removeBaselineTrackingFile", " check baseline_tracking.dat file is available in "+Start.testNum+" directory", startTimeTaken, endTimeTaken);
      if (retVal1 == null)
      {
        Log.errorLog(className, "removeBaselineTR", "", "", "Error occur while checking file availability on server, filepath = " + remoteFileName+", Error : "+sb.toString());
        return retVal;
      }
      else if(retVal1 == true)
      {
        long startTimeTaken1 = System.currentTimeMillis();
        // Delete is tried only when the file exists; null again means a transport error.
        Boolean retVal2 = sr.deleteFile(Start.urlCodeBase, "../../NetstormServlet", remoteFileName, sb);
        long endTimeTaken1 = System.currentTimeMillis();
        Start.logTimeTaken(className, "removeBaselineTrackingFile", "remove baseline_tracking.dat file from "+Start.testNum+" directory", startTimeTaken1, endTimeTaken1);
        if(retVal2 == null)
        {
          Log.errorLog(className, "removeBaselineTR", "", "", "Error occur while deleting file from server, filepath = " + remoteFileName+", Error : "+sb.toString());
          return retVal;
        }
        retVal = retVal2;
      }
      else retVal = retVal1;
    } 
    catch (Exception e)
    {
      Log.stackTraceLog(className, "removeBaselineTrackingFile", "", "", "Exception - ", e);
      retVal = false;
    }
    return retVal;
  }
  
  public TestRunDataType getTestRunDataTypeBasedOnKey(String key)
  {
    try
    {
      if (Start.debugLevel > 1) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "Method Called for panelDataType = " + key);
      
      
      // "WholeScenario" maps to a whole-scenario type with the stored baseline granularity.
      if (key.trim().equals("WholeScenario"))
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "Whole Scenario key");
        return new TestRunDataType(TestRunDataType.WHOLE_SCENARIO,Integer.parseInt(strBaselineGranularity), -1,"NA", "NA", false,false);
      }
      else if (key.trim().startsWith("SPECIFIED_TIME_"))
      {
        // Example: "SPECIFIED_TIME_00:10:00_00:20:00_60" gives tokens 2 and 3 as start and end and
        // token 4 as granularity 60; without token 4 the granularity is -1.
        String arr[] = rptUtilsBean.split(key,"_");
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "StartTime = "+arr[2]+" EndTime = "+arr[3]);
        
        if(arr.length > 4)
        { 
          // Fifth token holds the granularity
          return new TestRunDataType(TestRunDataType.SPECIFIED_TIME,Integer.parseInt(arr[4]), -1, arr[2], arr[3],false,false);
        }
        else if (arr.length > 3)
        {
          return new TestRunDataType(TestRunDataType.SPECIFIED_TIME,-1, -1, arr[2], arr[3], false,false);
        }
      }
    }
    catch(Exception e1)
    {
      e1.printStackTrace();
      return null;
    }
    // Keys of any other form give null.
    return null;
  }

  public synchronized boolean enableBaselineTracking(GraphPanel graphPanel , StringBuffer errorMessage)
  {
    try
    {
      // Synchronized with the other apply methods so requests are not changed during enabling.
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableBaselineTracking", "", "", "Method called. testRunData = " + testRunData + ", updateFlag = " + updateFlag);
  
      //If graph names are not set then take them from right pane
      if (testRunData.graphNames == null) 
      {
        if(Start .debugLevel > 0) Log.debugLogAlways(className, "enableBaselineTracking", "", "", "Intializing GraphNames object.");
        // Takes the right pane's names when the current run data has none.
        testRunData.graphNames = rightPane.getGraphNames();
      }
      
      //Enable View Scenario/Script diff options
      flagDiffFilesAvailble = false;
      // Diff menus depend on the requests: exactly two requests with a different second run also
      // enable the server-signature diff and make that run the right pane's baseline.
      if(checkTestRunsForDiff()) {
        TopPaneMenu.itemViewScenarioDiff.setEnabled(true);
        TopPaneMenu.itemViewScriptDiff.setEnabled(true);
        if(arrTimeBasedCompareData.size() == 2) 
        {
          TopPaneMenu.itemViewServerSignatureDiff.setEnabled(true);
          flagCreateDiffFiles = true;
          rightPane.baseLineTR = arrTimeBasedCompareData.get(1).getTestRun();
        }
      } else {
        TopPaneMenu.itemViewScenarioDiff.setEnabled(false);
        TopPaneMenu.itemViewServerSignatureDiff.setEnabled(false);
        TopPaneMenu.itemViewScriptDiff.setEnabled(false);
        flagCreateDiffFiles = false;
        // When diffs are not allowed the right pane's baseline run is cleared.
        rightPane.baseLineTR = -1;
      }
      
      // Currently this fails only when testRunData is null.
      if(checkBaselineTestRunCompartibility(errorMessage , graphPanel) == false) 
      {
        return false; //If validation failed, return.
      }
      
      // Continuous mode compares sessions of the current run; otherwise separate runs are
      // compared.
      if (rightPane.testRunData.isnDE_Continuous_Mode())
      {
        return applyBaselineTrackingOnContinuousData(graphPanel, errorMessage);
      }
      else
      {
        return applyBaslineByComparingSessions(graphPanel, errorMessage);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "enableBaselineTracking", "", "", "Exception - ", e);
      errorMessage.append("Exception occur while enable baseline tracking.");
    }
    
    return false;
  }
  
  /**
   * Returns false when there are exactly two compare requests and the second one
   * belongs to the current test run, otherwise true.
   */
  private boolean checkTestRunsForDiff() {
    // Example: current run 500 with requests for runs 500 and 500 returns false; with 500 and 480
    // it returns true, as it does for any count other than two.
    if(arrTimeBasedCompareData.size() == 2 && rightPane.testRunData.getTestRun() == arrTimeBasedCompareData.get(1).getTestRun()) {
      return false;
    }
    return true;
  }
  
  public synchronized boolean applyBaselineTrackingOnContinuousData(GraphPanel graphPanel , StringBuffer errorMessage)
  {
    try
    {
      // Loads every request from the current run's own data, keyed by each request's time window,
      // and stores the result in the current run's compare info.
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Method Called. Processing Request size = " + arrTimeBasedCompareData.size());
      
      if (arrTimeBasedCompareData.size() == 0)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Time Based Compare Object List must not be null.");
        return false;
      }
      
      // The current run must be registered in the compare map; if not, the next line throws and
      // false is returned.
      CompareTestRunInfo comparingTestRunInfoObj = getCompareTestRunInfoByTestRunNumber(rightPane.testRunData.getTestRun());
      
      TestRunData trd1 = comparingTestRunInfoObj.getTestRunDataObj();
      // A missing run data object is replaced by a clone of the current run's data.
      if(trd1 == null) 
        trd1 = rightPane.testRunData.clone();
      
      // The clone or existing object is stored back only when updateFlag is set.
      if (updateFlag) {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Getting Test Run Data.");
          comparingTestRunInfoObj.setTestRunDataObj(trd1);
      }
      
      // Panel and loader each receive their own cloned request list.
      graphPanel.getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
      getTBTRDObjectForSessions(getPanelCompareRequests(), graphPanel,comparingTestRunInfoObj);
      
      PanelGraphProperties[] arrPPAfter = new PanelGraphProperties[1];
      PanelGraphProperties pp = new PanelGraphProperties();
      // The stored baseline graph properties carry only the panel's first graph key.
      pp.setGraphUniqueKeyDTO(graphPanel.getFirstGraphUniqueKeyDTO());
      arrPPAfter[0] = pp;
      
      graphPanel.getPanelProperties().setBaselineTRCurrPanelProperties(arrPPAfter);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }
  
  private void getTBTRDObjectForSessions(ArrayList <TimeBasedCompareData> requests,GraphPanel panel,CompareTestRunInfo comparingTestRunInfoObj)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Method Called.");
    TimeBasedTestRunData tbtrd;
    TimeBasedCompareData tbcd;
    
    // Graph keys of the panel's current data are fetched for every session window.
    GraphUniqueKeyDTO[] visGranuKeyDTOs = rightPane.testRunData.getTimeBasedTestRunDataByKey(panel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
    
    //Get Derived Data DTO for visible panels
    DerivedDataDTO derivedDTO = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane , rightPane.numDisplayGraphPanels);
    
    for(int i=0;i<requests.size();i++)
    {
      tbcd = requests.get(i);
      // A window already present in the current run's data only gets its missing graphs activated.
      if (rightPane.testRunData.getAllAvailableTestRunData().containsKey(tbcd.getTestRunDataTypeObj().getHMapKey()))
      {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Time Based Data Already Exist For Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
        checkAndActivateBaselineGraphs(tbcd,rightPane.testRunData,derivedDTO,visGranuKeyDTOs);
      }
      else
      {
        String startTimeStr = tbcd.getStartTime()+"";
        String endTimeStr = tbcd.getEndTime()+"";
        
        //if partition type is not set then convert startTime and endTime relative to test run start in formatted form
        if(rightPane.testRunData.getTestRun_Partition_Type() <= 0) 
        {
          // Non-partition runs take times relative to the run start. Example: a request start
          // 300000 ms after trStartTimeStamp becomes a 5-minute offset string; partitioned runs
          // keep the raw epoch values.
          startTimeStr = ExecutionDateTime.convertTimeToFormattedString(tbcd.getStartTime() - Start.rightPane.testRunData.trStartTimeStamp, ":");
          endTimeStr = ExecutionDateTime.convertTimeToFormattedString(tbcd.getEndTime() - Start.rightPane.testRunData.trStartTimeStamp, ":");
        }
        
        tbtrd = getTimeBaseTestRunData(startTimeStr,endTimeStr,tbcd.getPhaseName(),tbcd.getGranularity(),tbcd.getTestRun(),rightPane.testRunData.graphNames,tbcd.getTestRunDataTypeObj(),visGranuKeyDTOs,derivedDTO);
        
        if(tbtrd == null)
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Getting Null Object for Session Key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
        }
        else
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Getting Time Based data for Session Key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
          
          // The new data points back at the right pane's run data, as both share the same memory.
          tbtrd.setTestRunDataObj(rightPane.testRunData);
          tbtrd.getDerivedDataProcessor().setTimeBasedTestRunData(tbtrd);// As memory is shared with RightPane TestRunData
          // Stored in the compare info's run data under the request's key.
          comparingTestRunInfoObj.getTestRunDataObj().insertDataInHashMap(tbcd.getTestRunDataTypeObj().getHMapKey(),tbtrd);
        }
      }
    }
  }
 
  /**
   * Returns the graph unique keys of the panel that are not in memory of the requested
   * time based data, together with the derived dependent graphs.
   */
  private GraphUniqueKeyDTO[] getGraphUniqueKeyDTOsForActivatingGraphs(String key, GraphPanel panel,DerivedDataDTO derivedDataDTO)
  {
    try
    {
      if(Start.debugLevel > 1) Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Method Called. reqTimeBasedKey = "+key+", panelTimeBasedKey = "+panel.getPanelProperties().getPanelDataType());
      // Graph keys shown on the panel, taken from the current run's data for the panel's data
      // type.
      GraphUniqueKeyDTO[] visGranuKeyDTOs = rightPane.testRunData.getTimeBasedTestRunDataByKey(panel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
      
      TimeBasedTestRunData tbtrd = rightPane.testRunData.getTimeBasedTestRunDataByKey(key);
      
      //Get Derived Dependent Graphs
      ArrayList derivDTOGraphNums = new DerivedDataUtils().getDerivedDTOGraphNumbers(rightPane.testRunData.getTestRun(), tbtrd,derivedDataDTO);
      
      // Missing panel graphs or missing data for the requested key give null.
      if(visGranuKeyDTOs == null || tbtrd == null) return null;
      
      for(int i=0; i<visGranuKeyDTOs.length;i++)
      {
        // Panel graphs not yet loaded under the requested key are appended after the derived
        // dependents, each once.
        if(!tbtrd.isGraphExistInMemory(visGranuKeyDTOs[i]) && !derivDTOGraphNums.contains(visGranuKeyDTOs[i]))
          derivDTOGraphNums.add(visGranuKeyDTOs[i]);
      }
      return (GraphUniqueKeyDTO[])derivDTOGraphNums.toArray(new GraphUniqueKeyDTO[derivDTOGraphNums.size()]);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Error while Getting Active Graph Numbers From Panel.");
    }
    return null;
  }
  
  /**
   * Checks that the baseline test run data is available.
   */
  private  boolean checkBaselineTestRunCompartibility(StringBuffer errorMessage , GraphPanel graphPanel)
  {
    try
    {
      if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "checkBaselineTestRunCompartibility", "", "", "Method Called.");
      // testRunData is the only condition checked here.
      if (testRunData == null)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "checkBaselineTestRunCompartibility", "", "", "Testrun Data must not be null.");
        return false;
      }
      if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "checkBaselineTestRunCompartibility", "", "", "Method End.");
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkBaselineTestRunCompartibility", "", "", "Exception - ", e);
    }
    return false;
  }

  public boolean cleanMemoryOfBaselineTR()
  {
    if(Start.debugLevel > 1) Log.debugLogAlways(className, "cleanMemoryOfBaselineTR", "", "" , "Cleaning Memory of Baseline TR for getting new TestRun Data.");
    try
    {
      //Disable baseline in displayed panels and remember which had it enabled
      for(int i=0;i<rightPane.numDisplayGraphPanels;i++)
      {
        // Displayed panels with baseline tracking lose it, and panelWithBaselineEnable records
        // which ones had it.
        if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking())
        {
          rightPane.graphPanel[i].disableBaselineFromPanel();
          rightPane.panelWithBaselineEnable[i] = true;
        }
      }
      // Every non-blank panel rebuilds its series, so removed baseline data disappears from the
      // charts.
      for(int i=0;i<rightPane.getGraphPanelNum();i++)
      {
        if(!rightPane.graphPanel[i].getPanelProperties().isBlankPanel())
          rightPane.graphPanel[i].removeAndAddSeries();
      }
      // One repaint after all panels are rebuilt.
      rightPane.repaintLowerAndRightPanels();
      if(Start.debugLevel > 0) Log.debugLog(className, "cleanMemoryOfBaselineTR", "","","Clear all memory successfully");
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "cleanMemoryOfBaselineTR", "", "" , "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Method to get list of grpId-graphId-vector names for time based test run data
   * which are to be tracked.
   * @param requestedGraphs
   */
  public ArrayList<String> getTrackedTestRunGrpIdGraphIdVectorName(GraphUniqueKeyDTO[] requestedGraphs) {
    try
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTrackedTestRunGrpIdGraphIdVectorName", "", "", "Method Called.");
      ArrayList<String> trackedTestRunGrpIdGraphIdVectName = new ArrayList<String>();
      
      // Null or empty input gives an empty list rather than null.
      if(requestedGraphs == null || requestedGraphs.length == 0)
        return trackedTestRunGrpIdGraphIdVectName;
      
      for(int i = 0; i < requestedGraphs.length; i++) {

        GraphUniqueKeyDTO dto = requestedGraphs[i];

        String vectorName = dto.getVectorName();

        int grpId = dto.getGroupId();
        
        // getting testRun wise mapping for vectors
        String updatedVectorName = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), grpId, vectorName.trim());
        // if vector mapping not exit then using old vector to store graph data
        if(updatedVectorName != null) vectorName = updatedVectorName;
        
        // Example: group 10, graph 3, mapped vector "VecA" gives "10|3|VecA"; duplicates are kept
        // once, in first-seen order.
        String key = grpId + "|" + dto.getGraphId() + "|" + vectorName;
        if(!trackedTestRunGrpIdGraphIdVectName.contains(key)) {
          trackedTestRunGrpIdGraphIdVectName.add(key);
        }
      }
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "trackedTestRunGrpIdGraphIdVectName", "", "", "trackedTestRunGrpIdGraphIdVectName = "+trackedTestRunGrpIdGraphIdVectName);
      return trackedTestRunGrpIdGraphIdVectName;
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "trackedTestRunGrpIdGraphIdVectName", "", "", "Exception - ", e);
    }
    // Reached only after an exception.
    return null;
  }
  
  private GraphUniqueKeyDTO[] getBaselineGraphNumberSpecificToTrackedTR(GraphUniqueKeyDTO[] tr, GraphNames timeBasedTestRunNames)
  {
    String fName = "getBaselineGraphNumberSpecificToTrackedTR";
    
    try
    { 
       // Maps graph keys onto another run's graph names. As a side effect every input DTO has its
       // graph data index reset to -1, so callers' arrays are changed too.
       if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Method Called.");
 
       // Null or empty input gives null.
       if(tr == null || tr.length == 0)
       {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Must Not be null or empty.");
          return null;
       }
       
       // Only graphs found in the target run are collected, as deep copies that carry that run's
       // data index.
       ArrayList<GraphUniqueKeyDTO> listOfUniqueGraphKey = new ArrayList<GraphUniqueKeyDTO>();
       
       for (int i = 0; i < tr.length; i++) 
       {
          //set the graph data index as -1.
          tr[i].setGraphDataIndex(-1, (byte)-1, (byte)-1);
      
          // Lookup is by group id, graph id and vector name; if that fails, the vector name is
          // retried through the current run's vector mapping.
          short currGraphId = tr[i].getGraphId();
          int currGroupNum = tr[i].getGroupId();
          String currVectName = tr[i].getVectorName();
          // search for the group according to baseline test run
          int GraphIndex = timeBasedTestRunNames.getGraphDataIdxByGrpIdGraphIdVecName(currGroupNum, currGraphId, currVectName);

          //VectorMapping: Added the code as currVector Name not present, may be vecor mapping is used 
          if(GraphIndex == -1)
          {
            //extract the real vector name from the combine vector data sent by user
            String realVectorName = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), currGroupNum, currVectName.trim());
            //if real name of vector found, then retry the search for vector with its real name
            if(realVectorName != null)
               currVectName = realVectorName;
         
            //search for the group according to baseline
            GraphIndex = timeBasedTestRunNames.getGraphDataIdxByGrpIdGraphIdVecName(currGroupNum, currGraphId, currVectName);
          }
      
          // Graphs not found in the target run are left out of the result.
          if (GraphIndex == -1) 
          {
             if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph with " + tr[i] + " , is not available in baseline test run "+ timeBasedTestRunNames.getTestRun() +".");
             continue;
          } 
          else 
          {
             // The copy gets the target run's index, so the input DTO itself does not carry it.
             GraphUniqueKeyDTO graphUniqueKeyDTO_temp = (GraphUniqueKeyDTO)DeepCopy.copy(tr[i],"GraphUniqueKeyDTODeepCoy");
             if(graphUniqueKeyDTO_temp == null)
             {
                 Log.errorLog(className, fName, "", "", "GraphDTO from DeepCopy was null");
                 continue;
             }
              
             //set the graph data structure index
             TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(timeBasedTestRunNames, graphUniqueKeyDTO_temp, GraphIndex); 
             listOfUniqueGraphKey.add(graphUniqueKeyDTO_temp);
          }        
       }
       
       // Keeps the order of the input.
       return DerivedDataUtils.convertGraphDTOListToArray(listOfUniqueGraphKey);
    }	
    catch(Exception ex) 
    {
        ex.printStackTrace();
    }

    return null;
  }  
  
  //This method creates the diff files on web server. This returns true if
  //diff files are created, else returns false.
  public boolean createDiffs(StringBuffer errBuff)
  {
    String fName = "createDiffs";
    // Diffs need exactly one baseline: the second request's run, which must differ from the
    // current run.
    if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. Available Compare Requests = " + arrTimeBasedCompareData.size());

    try 
    {
       long initTime = System.currentTimeMillis();
       ServletReport servletReport = new ServletReport();
 
       // Scenario names containing "/" are reduced to their third path segment.
       String scenarioFileName1 = testRunData.scenarioName + ".conf"; 
       String[] temp = scenarioFileName1.split("/");
       if(temp.length > 1) 
         scenarioFileName1 = temp[2];
 
       //If arrTimeBasedCompareData size is 0, then return false.
       if(arrTimeBasedCompareData.size() == 0)
       {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Compare Requests is not available.");
         return false;
       }
 
       // Diff files are generated only with one baseline
       if(arrTimeBasedCompareData.size() > 2)
       {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Diff File Generated only with one baseline.");
         return false;
       }
 
       // Comparing a run with itself produces no diff.
       if(arrTimeBasedCompareData.get(1).getTestRun() == testRunData.getTestRun())
       {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Diff is not generated with same test run");
          return false;
       }  
       // The baseline's run data is taken from the compare map, so it must be registered and
       // loaded.
       CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(arrTimeBasedCompareData.get(1).getTestRun());
 
       TestRunData temptestRunData = compareTestRunInfo.getTestRunDataObj();

       // Get Baseline Scenario name
       String scenarioFileName2 = temptestRunData.scenarioName + ".conf";
       String[] temp2 = scenarioFileName2.split("/");
       if(temp2.length > 1)
          scenarioFileName2 = temp2[2];

       // Both field strings share one layout; the baseline run is first and the current run
       // second.
       String[] compareFields = new String[2];
       compareFields[0] = "Msr_name1|"+ temptestRunData.getTestRun() + "|" + temptestRunData.trStartTime + "|0|Elapsed|Total Run|Elapsed|NA|NA|NA|NA";
       compareFields[1] = "Msr_name2|" + testRunData.getTestRun() + "|" + testRunData.trStartTime + "|0|Elapsed|Total Run|Elapsed|NA|NA|NA|NA";
 
 
       // The server writes the scenario, script and server-signature diffs for the two runs.
       Boolean diff_res = servletReport.createDiffFilesOnServer(Start.urlCodeBase, "../../NetstormServlet", testRunData.getTestRun(), temptestRunData.getTestRun(), scenarioFileName1, scenarioFileName2, compareFields, errBuff);
 
       long endTime = System.currentTimeMillis();
       Start.logTimeTaken(className, fName, "create the diff file of server_signature, scenario & scripts", initTime, endTime);
       // Null is a transport error; false is a server-side failure that appends its own message.
       if(diff_res == null)
       {
          Log.errorLog(className, fName, "", "","Error occur while comparing server_signature(s), scenario & script(s). Please see error log for more detail(s). Error : " + errBuff.toString());
          return false;
       }
       else if(diff_res == true)
       {
          return true;
       }
       else 
       {
          errBuff.append("Error occur while comparing server_signature(s) & scenario.");
          return false;
       }
    } 
    catch(Exception ex) 
    {
       ex.printStackTrace();
       Log.stackTraceLog(className, fName, "", "", "Exception - ", ex);
       errBuff.append("Error occur while comparing server_signature(s) & scenario.");
       return false;
    }
  }  
  
  //This method returns the Graph Number for baseline test Run corresponding to user Active Graph Data 
  public GraphUniqueKeyDTO getBaselineGraphNumberMappedToCurrentTestRun(int baselineTestRun, GraphNames currGraphNames, GraphUniqueKeyDTO currGraphIndex, StringBuffer excptionMessage)
  {
    String fName = "getBaselineGraphNumberMappedToCurrentTestRun";
 
    try 
    {
      if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. Graph Index = " + currGraphIndex);
 
      // Works on a deep copy, so the caller's DTO is not changed.
      GraphUniqueKeyDTO currGraphIndex_tmp = (GraphUniqueKeyDTO)DeepCopy.copy(currGraphIndex,"GraphUniqueKeyDTO");
      if(currGraphIndex_tmp == null)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "GraphDTO from DeepCopy was null for TRNum = "+ baselineTestRun);
        return null;
      }    
 
      short currGraphId = currGraphIndex_tmp.getGraphId();
      // The graph name comes from the current run's names and is used only in messages.
      String currGraphName = testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(currGraphIndex_tmp, true);
      int currGroupNum = currGraphIndex_tmp.getGroupId();  
      String currVectorName = currGraphIndex_tmp.getVectorName();
      if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Graph Name = " + currGraphName + ", Vector Name = " + currVectorName + ", Group Id = " + currGroupNum + ", Graph Id = " + currGraphId);
 
      // searching the for the group in baseline
      int GraphIndex = currGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(currGroupNum, currGraphId, currVectorName.trim());
 
      //VectorMapping: Added the code as currVector Name not present, may be vecor mapping is used 
      if(GraphIndex == -1)
      {
        //extract the real vector name from the combine vector data sent by user
        String realVectorName = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), currGroupNum, currVectorName.trim());
        //if real name of vector found, then retry the search for vector with its real name
        if(realVectorName != null)
           currVectorName = realVectorName;

        // The copy keeps the mapped vector name whether or not the retry below finds it.
        currGraphIndex_tmp.setVectorName(null, currVectorName);
        GraphIndex = currGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(currGroupNum, currGraphId, currVectorName.trim());
      }
 
      if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Baseline Graph Index = " + currGraphIndex_tmp +", For Baseline Test Run = "+ baselineTestRun + ", For Graph = " + currGraphName); 
      // A miss appends to the message, with the header only when the buffer is still empty, and
      // returns the copy without a new index.
      if (GraphIndex == -1) 
      {
        if(excptionMessage.length() == 0) excptionMessage.append("Following graph(s) are not available.\n");
        if(!currGraphName.trim().equals(""))
          excptionMessage.append("Graph \""+ currGraphName +"\" not available in baseline Test Run " + baselineTestRun + "\n");
      } 
      else 
      {
        //set the graph data structure index
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(currGraphNames, currGraphIndex_tmp, GraphIndex);
      }
           
      // The caller checks the copy's data index to tell whether the graph was found.
      return currGraphIndex_tmp;
    }
    catch(Exception ex) 
    {
       ex.printStackTrace();
       excptionMessage.append("Error occur while generating graph index for Baseline Test Run "+ baselineTestRun + ".");
       return null;
    }
  }  
  
  //This method set the Graph Number for baseline test run corresponding to user Active Graph Data on Time Based Panel
  public void setBaselineGraphIndexMappedToCurrentTestRun(GraphPanel timeBasedPanel, StringBuffer excptionMessage)
  {
    String fName = "setBaselineGraphIndexMappedToCurrentTestRun";
    
    try
    {
       // Rebuilds the panel's baseline graph list: one entry per compare run whose run holds the
       // panel's first graph.
       if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method Called.");

      if(arrTimeBasedCompareData.size() == 0)
      {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Active Compare Object List must not be empty.");
         return;
      }       
 
      // Clear the Baseline Graphs from panel        
      timeBasedPanel.getPanelProperties().clearBaselineGraphs();
      
      // Mapping with the selected panel number
      for (int i=0; i<  timeBasedPanel.getPanelProperties().getCompareInfoObject().size(); i++)
      {
        // Requests come from the panel's own list, so it must be set beforehand, as
        // applyBaslineByComparingSessions does.
        TimeBasedCompareData currRequest = timeBasedPanel.getPanelProperties().getCompareInfoObject().get(i);

        // Runs without compare info are skipped.
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(currRequest.getTestRun());     
        if(compareTestRunInfo == null)
        {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Compare Information is missing for test run "+ currRequest.getTestRun() +".");
          continue;
        }

        // Only the first graph on the panel is mapped.
        GraphUniqueKeyDTO currGraphIndex = timeBasedPanel.getPanelGraphProperties()[0].getGraphUniqueKeyDTO();
 
        //Temporary NA for derived graph
        if(timeBasedPanel.getPanelGraphProperties()[0].isDerived())
        {
           if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Found Derived Graph on Panel. Panel Number = " + timeBasedPanel.getPanelProperties().getCurGraphPanelIndex());
           // Temporary now we are setting -1 for derived Graphs
           GraphUniqueKeyDTO graphUniqueKeyDTO_temp = new GraphUniqueKeyDTO(-1, -1, "NA", null);
           // A derived graph gets a placeholder key (-1, -1, "NA") for every compare run.
           timeBasedPanel.getPanelProperties().addBaselineGraphs(currRequest.getTestRun(), graphUniqueKeyDTO_temp);
           continue;
        }
 
        // Looked up in the compare run's graph names; a missing graph adds a line to the message.
        GraphUniqueKeyDTO tempCurGraphIndx = getBaselineGraphNumberMappedToCurrentTestRun(currRequest.getTestRun(), compareTestRunInfo.getTestRunDataObj().graphNames, currGraphIndex, excptionMessage);
        
        //If tempCurrGraphIndex = -1, it menas that this graph is not present in this baseline test run
        if(tempCurGraphIndx.getGraphDataIndex() == -1)
        {
          // Skipped runs add no entry, so the list can be shorter than the request list.
          String graphName = testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(tempCurGraphIndx, true);
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph " + graphName + " is not available in Baseline Test Run " + currRequest.getTestRun() + ".");
          continue;
        }

        if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Adding Baseline Graph Number = " + tempCurGraphIndx + " for test run = "+ currRequest.getTestRun());
        timeBasedPanel.getPanelProperties().addBaselineGraphs(currRequest.getTestRun(), tempCurGraphIndx);
      }
    }	
    catch(Exception ex) 
    {
       ex.printStackTrace();
    }
  } 
  
  public TimeSeries getTimeSeriesByCurrGraphIndex(GraphUniqueKeyDTO currGraphIndex, String series_name, TimeBasedTestRunData timeBasedTestRunData)
  {
     String fName = "getTimeSeriesByCurrGraphIndex";
     
     try
     {
       if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. currGraphIndex = "+ currGraphIndex );

       if(timeBasedTestRunData == null) {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "timeBasedTestRunData must not be null.");
         return null;
       }

       // The series name is the graph name, plus " - " and the series name when that is not blank.
       String ss = timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(currGraphIndex, true);
       if(!series_name.trim().equals(""))
           ss = ss + " - " + series_name;


       // No samples gives null instead of an empty series.
       if(timeBasedTestRunData.getDataItemCount() <= 0){
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Data is Not Available For Graph Number = "+ currGraphIndex +" in baseline test run.");
          return null;
       }

       // Interval in milliseconds, used to place each sample by its sequence number.
       long interval = timeBasedTestRunData.getGraphNamesObj().getInterval();

       TimeSeries series1 = new TimeSeries(ss, Millisecond.class);
       for (int counter = 0; counter < timeBasedTestRunData.getDataItemCount(); counter ++) 
       {
          // Values are rounded to three decimals; a NaN becomes 0 through getDoubleValue.
          double  graphValue = getDoubleValue(timeBasedTestRunData.getGraphDataLastByGraphAndIndex(currGraphIndex, counter));
          double sequenceTimeStamp = timeBasedTestRunData.arrSeqNumber[counter];

          // X position is the run's start date plus sequence number times interval.
          Millisecond time = getElapsedTime(sequenceTimeStamp, interval);
          series1.addOrUpdate(time, graphValue);
       }
       return series1;
     }
     catch(Exception ex){
      ex.printStackTrace();
      Log.stackTraceLog(className, fName, "", "", "Exception - ", ex);
      return null;
     }
  }
  
  //For Display Elapsed format from Active Graph Data object for particular Graph number for the Time Based Data
  public Millisecond getElapsedTimeForSessionsZoom(long sessionTimeStamp, long sessionStartTime,long testRunStartTime) 
  {
    try
    {
       // Example: session start 5000, sample 65000 and run start 1000000 give 1060000 ms, so every
       // session is drawn from one shared start point.
       long timeStampFromStartOfTest = sessionTimeStamp - sessionStartTime;
       long timeStampFromZeroEpoch =  testRunStartTime + timeStampFromStartOfTest;
       // The calendar uses the current run's time zone.
       Calendar cal = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
       cal.setTimeInMillis(timeStampFromZeroEpoch);
       java.util.Date now = cal.getTime();
       return new Millisecond(now);
    }
    catch(Exception e)
    {
        e.printStackTrace();
        return null;
    }
  }
  public TimeSeries getTimeSeriesInElapsedFormatForZoom(GraphUniqueKeyDTO currGraphIndex, String series_name, TimeBasedTestRunData timeBasedTestRunData,long testRunStartTime)
  {
    String fName = "getTimeSeriesInElapsedFormatForZoom";

    try
    {
      if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. currGraphIndex = "+ currGraphIndex + ", syncStartTime = "+testRunStartTime );

      // The count starts at 0 for every series built.
      NaNSampleSeries = 0;

      if(timeBasedTestRunData == null){
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "timeBasedTestRunData must not be null.");
         return null;
      }

      //checking whether graph data is available in memory or not
      if(!timeBasedTestRunData.isGraphExistInMemory(currGraphIndex))
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph is not available in Time Based Data for Graph = "+ currGraphIndex);
        return null;
      }
       
      // The graph must also be known to the data's graph names, not only held in memory.
      int graphIndexToVerify = timeBasedTestRunData.getGraphNamesObj().getGraphDataIndexByGraphUniqueKeyDTO(currGraphIndex);
      if(graphIndexToVerify == -1)
      {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph is Not Found in test run "+ timeBasedTestRunData.getGraphNamesObj().getTestRun()+". "+currGraphIndex);
         return null;
      }

      // This method return the Graph Name according to the graph number
      String ss = timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(currGraphIndex, true);
      if(!series_name.trim().equals(""))
        ss = ss + " - " + series_name;

      if(timeBasedTestRunData.getDataItemCount() <= 0) 
      {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Data is Not Available For currGraphUniqueKeyDTO = "+ currGraphIndex +" in baseline test run.");
         return null;
      }

      // The description holds the bare series name for later lookup.
      TimeSeries series = new TimeSeries(ss, Millisecond.class);
      series.setDescription(series_name);

      for (int counter = 0; counter < timeBasedTestRunData.getDataItemCount(); counter ++) 
      {
          // Each sample is placed relative to the data's first timestamp, shifted onto
          // testRunStartTime.
          double l = timeBasedTestRunData.getGraphDataLastByGraphAndIndex(currGraphIndex, counter);
          long sequenceTimeStamp = timeBasedTestRunData.arrTimeStamp[counter];

          Millisecond time = getElapsedTimeForSessionsZoom(sequenceTimeStamp,  timeBasedTestRunData.arrTimeStamp[0], testRunStartTime);
          // NaN or empty samples are added as null so the chart leaves a gap, and are counted.
          if(TimeBasedDataUtils.isEmptyORNaNSample(l))
          {      
             NaNSampleSeries++;
             series.addOrUpdate(time, null);
          }
          else{
            double  ll = getDoubleValue(l);
            series.addOrUpdate(time, ll);
          }

          // Checked after every sample, so the last pass decides: true only when every sample was
          // NaN.
          if(timeBasedTestRunData.getDataItemCount() == this.getNaNSampleSeries())
          {    
            Log.debugLogAlways(className, fName, "", "", "Getting All samples of this series NAN.");
            this.isSeriesEmpty = true;
          }     
          else{     
            this.isSeriesEmpty = false;     
          }  
      }
      return series;
    }
    catch(Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, fName, "", "", "Exception - ", ex);
      return null;
    }
  }  
  //For Display in Elapsed format from Active Graph Data object for particular Graph number for the Time Based Data
  public TimeSeries getTimeSeriesInElapsedFormat(GraphUniqueKeyDTO currGraphIndex, String series_name, TimeBasedTestRunData timeBasedTestRunData)
  {
    String fName = "getTimeSeriesInElapsedFormat";
    
    try
    {
       if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. currGraphIndex = "+ currGraphIndex );
        
       // Same as the zoom variant except the x position is each sample's offset from the first
       // sample, with no shared start time.
       NaNSampleSeries = 0;
       
       if(timeBasedTestRunData == null){
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "timeBasedTestRunData must not be null.");
         return null;
       } 
        
       //checking whether graph data is available in memory or not
       if(!timeBasedTestRunData.isGraphExistInMemory(currGraphIndex))
       {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph is not available in Time Based Data for Graph = "+ currGraphIndex);
         return null;
       }
       
       int graphIndexToVerify = timeBasedTestRunData.getGraphNamesObj().getGraphDataIndexByGraphUniqueKeyDTO(currGraphIndex);
       if(graphIndexToVerify == -1)
       {
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph is Not Found in test run "+ timeBasedTestRunData.getGraphNamesObj().getTestRun()+". "+currGraphIndex);
         return null;
       }
        
       // This method return the Graph Name according to the graph number
       String ss = timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(currGraphIndex, true);
       if(!series_name.trim().equals(""))
         ss = ss + " - " + series_name;
 
       if(timeBasedTestRunData.getDataItemCount() <= 0) 
       {
         if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Data is Not Available For currGraphUniqueKeyDTO = "+ currGraphIndex +" in baseline test run.");
         return null;
       }

       TimeSeries series = new TimeSeries(ss, Millisecond.class);
       series.setDescription(series_name);

       for (int counter = 0; counter < timeBasedTestRunData.getDataItemCount(); counter ++) 
       {
          double l = timeBasedTestRunData.getGraphDataLastByGraphAndIndex(currGraphIndex, counter);
          long sequenceTimeStamp = timeBasedTestRunData.arrTimeStamp[counter];

          // Offset from the first sample, e.g. 30000 ms after it lands 30 seconds past the epoch.
          Millisecond time = getElapsedTimeForSessions(sequenceTimeStamp,  timeBasedTestRunData.arrTimeStamp[0]);
          if(TimeBasedDataUtils.isEmptyORNaNSample(l))
          {      
             NaNSampleSeries++;
             series.addOrUpdate(time, null);
          }
          else{
            double  ll = getDoubleValue(l);
            series.addOrUpdate(time, ll);
          }
       }

       // True only when every sample was NaN or empty.
       if(timeBasedTestRunData.getDataItemCount() == this.getNaNSampleSeries())
       {    
         Log.debugLogAlways(className, fName, "", "", "Getting All samples of this series NAN.");
         this.isSeriesEmpty = true;
       }     
       else{     
         this.isSeriesEmpty = false;     
       }  
       return series;
    }
    catch(Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, fName, "", "", "Exception - ", ex);
      return null;
    }
  }
  
  public void updateTrackedTimeSeriesOnPanel(GraphPanel graphPanel, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Method Called. Panel Data Type = " + graphPanel.getPanelProperties().getPanelDataType()
              + " graphUniqueKeyDTO = " + graphUniqueKeyDTO);

      // Reads the run of the first request; the local variable hides the field of the same name.
      TestRunData trackedTestRunData = getCompareTestRunInfoByTestRunNumber(arrTimeBasedCompareData.get(0).getTestRun()).getTestRunDataObj();

      if (trackedTestRunData == null)
      {
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "trackedTestRunData must not be null.");
        return;
      }

      String compareDataTypeKey = arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey();
      // The data key comes from the panel's first request, not the class list, so the panel list
      // must be set.
      String compareDataTypeKeyFromPanel = graphPanel.getPanelProperties().getCompareInfoObject().get(0).getTestRunDataTypeObj().getHMapKey();

      Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "compareDataTypeKey =" + compareDataTypeKey + ", compareDataTypeKeyFromPanel ="+ compareDataTypeKeyFromPanel);

      TimeBasedTestRunData timeBasedTrackedTestRunData = trackedTestRunData.getTimeBasedTestRunDataByKey(compareDataTypeKeyFromPanel);

      if (timeBasedTrackedTestRunData == null)
      {
        Log.errorLog(className, "updateTrackedTimeSeriesOnPanel", "", "", "timeBasedTrackedTestRunData Must Not be null For Panel Data Type = " + graphPanel.getPanelProperties().getPanelDataType());
        return;
      }

      // Tracked series are not updated for stacked, bar and pie charts
      if (graphPanel.getPanelProperties().isStackedBarChart() || 
         graphPanel.getPanelProperties().isStackedAreaChart() || 
         graphPanel.getPanelProperties().isBarChart() || 
         graphPanel.getPanelProperties().isPieChart())
      {
        return;
      }

      // Series 0 of dataset 0 is the tracked run's series.
      TimeSeries trackedTimeSeries = graphPanel.dataset[0].getSeries(0);

      if (trackedTimeSeries == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "trackedTimeSeries Must Not be Null");
        return;
      }

      int dataItemCount = timeBasedTrackedTestRunData.getDataItemCount();

      // No samples leaves the series as it is.
      if (dataItemCount != 0)
      {
        int index = dataItemCount - 1;
        // After all-sample averaging, or for a moving graph with its last sample present, the
        // whole series is rebuilt; otherwise only the newest sample is added.
        if (timeBasedTrackedTestRunData.isAllSampleAveragingDone() || (timeBasedTrackedTestRunData.isMovingGraph() && timeBasedTrackedTestRunData.isLastSampleAvailable()))
        {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Going For All Averaging.");

          // Cleared and refilled so every point reflects the averaged values.
          trackedTimeSeries.clear();
          for (int i = 0; i < timeBasedTrackedTestRunData.getDataItemCount(); i++)
          {
            double graphData = getDoubleValue(timeBasedTrackedTestRunData.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, i));

            long interval = rightPane.getGraphNames().getInterval();
            Millisecond timeMilli = getElapsedTimeForSessions(timeBasedTrackedTestRunData.arrTimeStamp[i], timeBasedTrackedTestRunData.arrTimeStamp[0]);
            
            try
            {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding samples in TrackedTimeSeries.");
              // TimeSeries.add throws on a time already in the series; such samples are only
              // logged as warnings.
              trackedTimeSeries.add(timeMilli, graphData);
            }
            catch (Exception e)
            {
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", " Warning - " + e.getMessage());
            }
          }
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "firing series changed.");
          // One change event after all points are added.
          trackedTimeSeries.fireSeriesChanged();
        }
        else
        {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding data in same series.");

          // The newest sample is added unrounded, unlike the rebuild path.
          double graphData = timeBasedTrackedTestRunData.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, index);
          timeBasedTrackedTestRunData.getSeqNumByIndex(index);
          
          long interval = rightPane.getGraphNames().getInterval();
          Millisecond timeMilli = getElapsedTimeForSessions(timeBasedTrackedTestRunData.arrTimeStamp[index], timeBasedTrackedTestRunData.arrTimeStamp[0]);
          

          // Without the last sample nothing is added, so the series waits for the next call.
          if (timeBasedTrackedTestRunData.isLastSampleAvailable())
          {
            try
            {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding samples in TrackedTimeSeries.");
              trackedTimeSeries.add(timeMilli, graphData);
            }
            catch (Exception e)
            {
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", " Warning - " + e.getMessage());
            }
            trackedTimeSeries.fireSeriesChanged();
          }
          else
          {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "last sample not available.");
          }
        }
      }
      else
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "dataItemCount = " + timeBasedTrackedTestRunData.getDataItemCount());
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private double getDoubleValue(double double1)
  {
    double double2 = 0;
    try
    {
      BigDecimal bigDec1 = new BigDecimal(double1);
      // Rounding mode 4 is ROUND_HALF_UP, e.g. 1.23456 becomes 1.235; a NaN or infinite value
      // cannot form a BigDecimal and gives 0.
      BigDecimal roundOff = bigDec1.setScale(3, 4);
      double2 = roundOff.doubleValue();
    }
    catch (Exception ex)
    {
      double2 = 0;
    }

    return double2;
  }

  /**
   * Get Elapsed Time For Moving Session Against a point from Start 
   */
  private Millisecond getElapsedTime(double seq, long interval)
  {
    try
    {
      Date sessionStartDate = rightPane.testRunData.startDate;
      // Example: sequence 3 with interval 5000 lands 15000 ms after the run start date, and the
      // millisecond part is 15000 % 1000 = 0.
      Date graphDate = new Date((long) (sessionStartDate.getTime() + seq * interval)); 
      int milliSeconds = (int) (seq * interval) % 1000;
      // The Date getters use the JVM default time zone.
      int s = graphDate.getSeconds();
      int m = graphDate.getMinutes();
      int h = graphDate.getHours();
      int d = graphDate.getDate();
      int mo = graphDate.getMonth() + 1;
      int y = graphDate.getYear() + 1900;

      return new Millisecond(milliSeconds, s, m, h, d, mo, y);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  public void setGraphNameObj(GraphNames graphNames, TestRunData testRunData)
  {
    // A null run data object is ignored.
    if (testRunData != null)
    {
      testRunData.graphNames = graphNames;
      testRunData.getDefaultTimeBasedTestRunData().setGraphNamesObj(graphNames);
    }
  }

  private void invalidateGraphDataIndex(GraphUniqueKeyDTO[] graphUniqueKeyDTOArray)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "invalidateGraphDataIndex", "", "", "Method Called.");

      if (graphUniqueKeyDTOArray != null)
      {
        for (int i = 0; i < graphUniqueKeyDTOArray.length; i++)
        {
          // Changes the DTOs in place, so every array holding them sees the reset.
          graphUniqueKeyDTOArray[i].setGraphDataIndex(-1, (byte) -1, (byte) -1);
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public TestRunData getTestRunData(StringBuffer strUnderProcessError, String startDateTime, String endDateTime, String phaseName, int granularity, int interval, int compareTestRunNumber,
                                    TestRunDataType testRunDataTypeObj, GraphUniqueKeyDTO[] graphUniqueKeyDTOArray, boolean forBaseline)
  {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "getTestRunData", "", "", "Method called. startTime = " + startDateTime + ", endTime = " + endDateTime
                                                                  + ", phaseName = " + phaseName + ", granularity = " + granularity + ", testRun = "
                                                                  + compareTestRunNumber + ", isForBaseline = " + forBaseline);
    TestRunData compareTestRunData = null;
    try
    {
      boolean autoActivate = false;
      // Auto-activation follows the current run's dashboard setting "on".
      autoActivate = testRunData.dashboardConfig.getAutoActivate().trim().equals("on") ? true : false;

      // Derived graphs of the visible panels are sent with the request.
      DerivedDataDTO derivedDataDTO = getDerivedDTOObject();

      // For whole scenario requests start time and end time are sent as NA
      if (testRunDataTypeObj.getHMapKey().startsWith("WholeScenario"))
      {
        // Whole-scenario requests send "NA" as both times.
        startDateTime = "NA";
        endDateTime = "NA";
      }

      // Setting graph data indexes to -1
      invalidateGraphDataIndex(graphUniqueKeyDTOArray);

      /* STEP : Sending request on DashBoard Server */
      compareTestRunData = getTestRunDataFromDashBoardServer(compareTestRunNumber, granularity, 1, autoActivate, rightPane.numDisplayGraphPanels, Start.userName,
                                                             startDateTime, endDateTime, phaseName, interval, false, testRunDataTypeObj, graphUniqueKeyDTOArray, derivedDataDTO, strUnderProcessError);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "getTestRunData", "", "", "Exception - ", e);

      // On an exception the message is appended and null returned.
      strUnderProcessError.append("Error occur while getting Tracked test run data.");
    }
    return compareTestRunData;
  }

  /**
   * Requests the time based test run data for the given graphs from the dashboard server.
   * Returns null if no graphs are given or on error.
   */
  public TimeBasedTestRunData getTimeBaseTestRunData(String startDateTime, String endDateTime, String phaseName, int granularity, int testRunNumber, GraphNames graphNames,
                                              TestRunDataType testRunDataTypeObj, GraphUniqueKeyDTO[] graphUniqueKeyDTOArray, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeBaseTestRunData", "", "", "Requested key = " + testRunDataTypeObj.getHMapKey());
      long startTimeStamp = System.currentTimeMillis();

      // No graphs to fetch gives null without a server call.
      if (graphUniqueKeyDTOArray == null || graphUniqueKeyDTOArray.length == 0)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBaseTestRunData", "", "", "Active Graph Numbers array must not be null.");
        return null;
      }
      ServletReport servletReport = new ServletReport();

      StringBuffer strUnderProcessError = new StringBuffer();

      // Requests for a finished test run are sent with the online flag false.
      boolean autoActiveTestRun = true;
      if (testRunData.isTestRunIsOver())
        autoActiveTestRun = false;

      // For whole scenario requests start time and end time are sent as NA
      if (testRunDataTypeObj.getHMapKey().startsWith("WholeScenario"))
      {
        startDateTime = "NA";
        endDateTime = "NA";
      }

      // Setting graph data indexes to -1
      invalidateGraphDataIndex(graphUniqueKeyDTOArray);
      
      // Each argument goes to the setter named in getTBTRDFromDashboardServer; one section and the
      // graph names' interval are sent.
      TimeBasedTestRunData timeBasedTestRunData = getTBTRDFromDashboardServer(testRunNumber, granularity, 1, Start.isAutoActivateEnabled, rightPane.numDisplayGraphPanels , Start.userName,
                                                                                        startDateTime, endDateTime, phaseName, graphNames.getInterval(), autoActiveTestRun, graphUniqueKeyDTOArray, testRunDataTypeObj,
                                                                                        derivedDataDTO, strUnderProcessError);
      if(timeBasedTestRunData != null)
      {
        // Replaces the right pane's names set by the server call with the names of the requested
        // run.
        timeBasedTestRunData.setGraphNamesObj(graphNames);
      }
      return timeBasedTestRunData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  public Millisecond getElapsedTimeForSessions(long sessionTimeStamp, long tRStartTimeStamp)
  {
    try
    {

      // Offset of this sample from the reference timestamp.
      long difference = sessionTimeStamp - tRStartTimeStamp;
      // SO, THE TIME WE ARE GETTING IS THE DIFFERENCE BETWEEN THE START TIME STAMP OF CURRENT SESSION TO THAT OF FIRST SESSION,
      // WE CAN THEREFORE GET THE ACTUAL TIME AFTER THE LAPSE OF 'DIFFERENCE' ITEM

      Calendar calendar = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
      // The offset is read as milliseconds since the epoch, in the current run's time zone, so the
      // axis shows elapsed time.
      calendar.setTimeInMillis(difference);

      return new Millisecond(calendar.getTime());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private void updateBaselineRequestInputs(TestRunInfo testRunInfo, TimeBasedCompareData timeBasedCompareInfo, TestRunDataType testRunDataTypeObj)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateBaselineRequestInputs", "", "", "Method Called. Request Type = " + testRunDataTypeObj.getType());

      // Run end is start plus the parsed duration string.
      long startTimeStamp = testRunInfo.getTRStartTimeStamp();
      long testRunDurationMS = ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":");
      long endTimeStamp = startTimeStamp + testRunDurationMS;

      String startDate, endDate, startTime, endTime;
      // Dates use MM/dd/yy in the run's own time zone.
      startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy", testRunInfo.getTRTimeZone());
      endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy", testRunInfo.getTRTimeZone());

      long startTimeMS = 0;
      long endTimeMS = 0;

      if (testRunDataTypeObj.getType() == TestRunDataType.LAST_N_MINUTES)
      {
        // Minutes to milliseconds, e.g. 15 gives 900000.
        long lastNMin = testRunDataTypeObj.getLastNMinutesValue() * 60 * 1000;
        if (testRunDurationMS < lastNMin)
        {
          // SO THAT WHOLE SCENARIO IS TAKEN
          startTimeMS = 0;
          timeBasedCompareInfo.setPhaseName("TotalRun");
        }
        else
        {
          // NOW TIME POINT IS CALCULATED FROM THE BEGINNING OF THE TESTRUN
          startTimeMS = testRunDurationMS - lastNMin;
          // Example: a one-hour run (3600000 ms) with the last 15 minutes gives a start offset of
          // 2700000 ms (45 minutes); a run shorter than 15 minutes falls back to the whole run.
          timeBasedCompareInfo.setPhaseName("Specified Time");
        }
      }
      else
      {
        // SO THAT WHOLE SCENARIO IS TAKEN
        startTimeMS = 0;
        timeBasedCompareInfo.setPhaseName("TotalRun");
      }
      // The window always ends at the run's full duration.
      endTimeMS = testRunDurationMS;

      startTime = ExecutionDateTime.convertTimeToFormattedString(startTimeMS, ":");
      endTime = ExecutionDateTime.convertTimeToFormattedString(endTimeMS, ":");

      // Stores the formatted dates and times on the request.
      timeBasedCompareInfo.setStrEndDate(endDate);
      timeBasedCompareInfo.setStrStartTime(startTime);
      timeBasedCompareInfo.setStrEndTime(endTime);
      timeBasedCompareInfo.setStrStartDate(startDate);

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public ArrayList<TimeBasedCompareData> updatedCompareRequestForGraphTime(String startDateTime, String endDateTime, String phaseName, int granularity,
                                                                                    TestRunDataType testRunDataTypeObj, ArrayList<TimeBasedCompareData> compareTimeBasedInfoArray)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Method Called. start Time = " + startDateTime + ", End Time = "
                                                                                     + endDateTime + ", granularity = " + granularity + ", Requested key = "
                                                                                     + testRunDataTypeObj.getHMapKey() + " , phaseName = " + phaseName);

      TimeBasedCompareData timeBasedCompareInfo = null;

      // Updates every request in place and returns the same list, or null on an exception.
      for (int i = 0; i < compareTimeBasedInfoArray.size(); i++)
      {
        timeBasedCompareInfo = compareTimeBasedInfoArray.get(i);

        // Every request first takes the given window, granularity and phase, which the branches
        // below may replace.
        timeBasedCompareInfo.setStrStartTime(startDateTime);
        timeBasedCompareInfo.setStrEndTime(endDateTime);
        timeBasedCompareInfo.setGranularity(granularity);
        timeBasedCompareInfo.setPhaseName(phaseName);

        TestRunDataType baseLineTestRunDataTypeObj = null;

        // Whole-scenario and last-N-minutes windows are recomputed from each run's own duration.
        if (testRunDataTypeObj.getType() == TestRunDataType.WHOLE_SCENARIO || testRunDataTypeObj.getType() == TestRunDataType.LAST_N_MINUTES)
        {
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Request Type = " + testRunDataTypeObj.getHMapKey());

          baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, testRunDataTypeObj.getLastNMinutesValue(),  startDateTime, endDateTime, false, false);

          // A run missing from the test run list gives null here; the callee then throws and
          // catches its own exception, leaving the request's times unchanged.
          updateBaselineRequestInputs((TestRunInfo) getScenarioNameForTRNum("" + timeBasedCompareInfo.getTestRun(), false), timeBasedCompareInfo, testRunDataTypeObj);
        }
        else
        {
          // For partitioned test runs, shift the requested time window onto the compared test run's start time
          if (rightPane.testRunData.getTestRun_Partition_Type() > 0 && (PartitionInfoUtils.isNumeric(startDateTime) || PartitionInfoUtils.isNumeric(endDateTime)))
          {
            // Partitioned runs need the compare run's data to be registered and loaded.
            TestRunData compareTestRunData = getCompareTestRunInfoByTestRunNumber(timeBasedCompareInfo.getTestRun()).getTestRunDataObj();

            long startTimeStamp = Long.parseLong(startDateTime);
            long endTimeStamp = Long.parseLong(endDateTime);
            // Example: current start 1000000 and requested start 1300000 give elapsed 300000; a
            // compare start of 5000000 gives 5300000.
            long elapsedStartTime = startTimeStamp - rightPane.testRunData.trStartTimeStamp;
            long elapsedEndTime = endTimeStamp - rightPane.testRunData.trStartTimeStamp;

            String absoluteStartTime = compareTestRunData.trStartTimeStamp + elapsedStartTime + "";
            String absoluteEndTime = compareTestRunData.trStartTimeStamp + elapsedEndTime + "";

            // The end is limited to the compare run's duration.
            long compareTestRunDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(compareTestRunData.testDuration, ":");

            // End time is limited to the end of the compared test run
            if (elapsedEndTime > compareTestRunDuration)
              absoluteEndTime = compareTestRunData.trStartTimeStamp + compareTestRunDuration + "";

            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Testing startTime = " + startDateTime + ", endTime = " + endDateTime
                                                                                           + ", rightPane.testRunData.trStartTimeStamp = " + rightPane.testRunData.trStartTimeStamp
                                                                                           + ", elapsedStartTime = " + elapsedStartTime + ", elapsedEndTime = " + elapsedEndTime
                                                                                           + ", absoluteStartTime = " + absoluteStartTime + ", absoluteEndTime = " + absoluteEndTime
                                                                                           + ", compareTestRunData trStartTimeStamp = " + compareTestRunData.trStartTimeStamp
                                                                                           + ", compareTestRun data duration = " + compareTestRunData.testDuration
                                                                                           + ", compareTestRunDuration = " + compareTestRunDuration);

            // The request strings carry the shifted absolute times.
            timeBasedCompareInfo.setStrStartTime(absoluteStartTime);
            timeBasedCompareInfo.setStrEndTime(absoluteEndTime);
          }

          if (testRunDataTypeObj.isPhase() == false)
          {
            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Specified Time Request Type. key = " + testRunDataTypeObj.getHMapKey());

            // The type object keeps the times as passed in, while the request strings may hold the
            // shifted values.
            baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, testRunDataTypeObj.getLastNMinutesValue(), startDateTime, endDateTime, false, false);
          }
          else // if phase string is prsent
          {
            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Phase " + phaseName + " in Request Type. key = " + testRunDataTypeObj.getHMapKey());

            // Phase timings come from the test run list entry.
            TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum("" + timeBasedCompareInfo.getTestRun(), false);

            if (testRunInfo == null)
            {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Test Run Phase Information is not available for test Run "
                                                                                             + timeBasedCompareInfo.getTestRun() + ". Taking Whole Scenario as default.");

              // Without a list entry the whole scenario is requested.
              baseLineTestRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, granularity, testRunDataTypeObj.getLastNMinutesValue(), startDateTime, endDateTime, false, false);
            }
            else
            {
              // Phase names are matched after trimming the stored name.
              TestRunPhaseInfo.Phases phases = getPhaseInfoByPhaseName(testRunInfo, phaseName);

              if (phases == null)
              {
                if (Start.debugLevel > 0)
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Phase " + phaseName + " is not available on Test Run "
                                                                                               + timeBasedCompareInfo.getTestRun() + ".");

                /* Invalid time stamps are taken as start time and end time */
                baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, -1, "00:00:00", "00:00:00", false, false);
              }
              else
              {
                if (Start.debugLevel > 1)
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Getting Phase Information for Phase = " + phases.getphaseName()
                                                                                               + ", startTime = " + phases.getstartTime() + ", endTime = " + phases.getendTime());

                // Phase start is its offset plus the run's start timestamp.
                long phaseStartTime = ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getstartTime(), ":") + testRunInfo.getTRStartTimeStamp();
                long phaseEndTime;

                // An end of "NA" takes the run's end.
                if (!phases.getendTime().equals("NA"))
                  phaseEndTime = ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getendTime(), ":") + testRunInfo.getTRStartTimeStamp();
                else
                {
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "phase endTime = "+ phases.getendTime() + "so setting TR end Time");
                  phaseEndTime = ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":") + testRunInfo.getTRStartTimeStamp();
                }

                // The phase is sent with absolute epoch times.
                baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, -1, phaseStartTime + "", phaseEndTime + "", false, false);

                // Partitioned test runs use absolute timestamps, others the phase times
                if (rightPane.testRunData.getTestRun_Partition_Type() > 0)
                {
                  // Partitioned runs use absolute times on the request too.
                  timeBasedCompareInfo.setStrStartTime(phaseStartTime + "");
                  timeBasedCompareInfo.setStrEndTime(phaseEndTime + "");

                  baseLineTestRunDataTypeObj.setStartDateTime(phaseStartTime + "");
                  baseLineTestRunDataTypeObj.setEndDateTime(phaseEndTime + "");
                }
                else
                {
                  // Others keep the phase's offset strings, where the end may still be "NA".
                  timeBasedCompareInfo.setStrStartTime(phases.getstartTime());
                  timeBasedCompareInfo.setStrEndTime(phases.getendTime());

                  baseLineTestRunDataTypeObj.setStartDateTime(phases.getstartTime());
                  baseLineTestRunDataTypeObj.setEndDateTime(phases.getendTime());
                }
              }
            }
          }
        }

        // Every request leaves with the rebuilt type object.
        timeBasedCompareInfo.setTestRunDataTypeObj(baseLineTestRunDataTypeObj);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
    return compareTimeBasedInfoArray;
  }

  private TestRunPhaseInfo.Phases getPhaseInfoByPhaseName(TestRunInfo testRunInfo, String phaseToBeSearched)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "getPhaseInfoByPhaseName", "", "", "Method Called.");

      ArrayList testRunPhaseInfoArr = testRunInfo.getPhaseNameTimingInfo();
      TestRunPhaseInfo.Phases retPhaseObj = null;

      if (testRunPhaseInfoArr == null)
        return null;

      for (int i = 0; i < testRunPhaseInfoArr.size(); i++)
      {
        retPhaseObj = (TestRunPhaseInfo.Phases) testRunPhaseInfoArr.get(i);
        // First match wins.
        if (retPhaseObj.getphaseName().trim().equals(phaseToBeSearched))
        {
          return retPhaseObj;
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return null;
  }
  
  /**
   * This method is used to load baseline graph data when 
   * compare test run option is applied by user for all Normal Test Run 
   * Graph Time Request
   * @param normalDataType
   * @param startTime
   * @param endTime
   * @param phaseName
   * @param granularity
   * @param arrGraphUniqueKeyDTO
   * @param derivedGraphDTO
   */
  public void loadBaselineData(TestRunDataType normalDataType, String startTime, String endTime, String phaseName, int granularity, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], DerivedDataDTO derivedGraphDTO) 
  {
    try
    {
      /********************************************************************
       * Two Scenarios are possible :-
       *======================
       *====================
       * Scenario 1 : 
       =============
      e.g : All Are Normal Test Run Graph Load Request (Graph Time Request) 
           NmlTR#1 --    NmlTR#1
           NmlTR#2 --
           NmlTR#3 --
           1. Using Load / Activate Graph Time request applied on all Normal Test Run Provided
           *********************************
           * Scenario 2 : 
           **************
      e.g : Test Run Type are in mixed mode
            Suppose TestRunTimeRequest from user are : - NmlTR#1 DoneTR#2 DoneTR#3
           NmlTR#1 --    DoneTR#2 ,DoneTR#3
           1. Using Load / Activate Graph Time request applied on [Normal Test Run ONLY]
    ********************************************************************/
    if(checkBaselineRequests(arrTimeBasedCompareData))
    {
      // With matching request types the time applies to every request, which are then reloaded in
      // the background.
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Found all Compare Request of Same Type. Apply Graph Time on All Compare Request.");
      //Set updated time in active compare request 
      ArrayList<TimeBasedCompareData> updatedCompareData = updatedCompareRequestForGraphTime(startTime, endTime, phaseName, granularity, normalDataType, arrTimeBasedCompareData);
      // Null means the update failed, and the list is kept as it was.
      if(updatedCompareData != null)
        arrTimeBasedCompareData = updatedCompareData;
      //Activate all loaded Test Run
      activateGraphTimeInBaselineGraphs(derivedGraphDTO);
   }
    else
    {
      // A single request also lands here, since checkBaselineRequests returns false for fewer than
      // two requests.
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Found Different Type of Compare Request on panel. Apply Graph Time only to normal test run.");
      
      //now apply graph time for normal test run only. Don't apply for done test run
      if(arrTimeBasedCompareData.get(0).getTestRun() == rightPane.testRunData.testNum)
      {
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Test rundatatype before updating =" + arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey());
        
        // Only the first request, when it belongs to the current run, takes the new time type.
        arrTimeBasedCompareData.get(0).setTestRunDataTypeObj(normalDataType);
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Test rundatatype after updating =" + arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey());
      }
      
    }
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * This method is used to activate baseline test run graph time on selected panel
   * @param panelNum
   * @param objTestRunLoadOptions
   * @param tempTimeBasedTestRunDataObjCurrent
   * @param startTime
   * @param endTime
   * @param phaseName
   * @param granularity
   * @param arrGraphUniqueKeyDTO
   * @param dto
   */
  public void activateGraphTimeInBaselineTracking(int panelNum, TestRunDataType objTestRunLoadOptions, TimeBasedTestRunData tempTimeBasedTestRunDataObjCurrent, String startTime, String endTime, String phaseName, int granularity, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], DerivedDataDTO dto) 
  {
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "activateGraphTimeInBaselineTracking", "", "", "Method Called. Panel Number = " + panelNum);
      
      // Every request whose key matches the dialog's key takes the new type, in both the class
      // list and the panel list at the same index.
      for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
      {
        if(arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey().equals(objTestRunLoadOptions.getHMapKey()))
        {
          Log.debugLogAlways(className, "activateGraphTimeInBaselineTracking", "", "", "Key from GraphTimeDialog =" + objTestRunLoadOptions.getHMapKey() + ", key from compare object for =" + arrTimeBasedCompareData.get(index).getMeasurementName() + " is " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
          
          //Update Time Request string
          arrTimeBasedCompareData.get(index).setTestRunDataTypeObj(objTestRunLoadOptions);
          // Assumes the panel list has the same order and length as the class list.
          rightPane.graphPanel[panelNum].getPanelProperties().getCompareInfoObject().get(index).setTestRunDataTypeObj(objTestRunLoadOptions);
        }
        else
        {
          Log.debugLogAlways(className, "activateGraphTimeInBaselineTracking", "", "", "TimeBasedKey from compare request object not matched with applied time period from dialog.") ;
        }
      }
	 
     
      //Set granularity in panel
      if(objTestRunLoadOptions.getGranularity()!= -1)
      {
    	// Granularity -1 leaves the panel's resolution unchanged.
    	rightPane.graphPanel[panelNum].checkViewResolution = true;
    	rightPane.graphPanel[panelNum].setGranularity(objTestRunLoadOptions.getGranularity());
    	rightPane.graphPanel[panelNum].changeResolutionView();
    	if(rightPane.graphPanel[panelNum].graphPanelMenu.checkedForVisibleResolutionOnPanels!=null)
        	rightPane.graphPanel[panelNum].graphPanelMenu.checkedForVisibleResolutionOnPanels.setSelected(true);
      }
      
      // The panel list is replaced by fresh clones of the class list, which already carry the new
      // type.
      rightPane.graphPanel[panelNum].getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
      
      // Redraws the panel from the updated requests.
      rightPane.graphPanel[panelNum].removeAndAddSeries();
       
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "activateGraphTimeInBaselineTracking", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method checks whether all compare requests are of the same type as the first one
   * @param arrTimeBasedCompareData
   * @return true if all requests match the first request type
   */
  public boolean checkBaselineRequests(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData)
  {
    // Stays false when the loop does not run, i.e. for zero or one request.
    boolean status = false;
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Method Called. Total Request = " + arrTimeBasedCompareData.size());
    
      for(int index = 1; index < arrTimeBasedCompareData.size(); index++)
      {
       // Each later request is compared against request 0's type.
       int orgType = arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getType();
        
       // For whole-scenario or last-N-minutes the types must match exactly.
       if(orgType != TestRunDataType.WHOLE_SCENARIO && orgType != TestRunDataType.LAST_N_MINUTES)
       {
         // A specified-time first request needs every other request to be specified-time.
         if(orgType == TestRunDataType.SPECIFIED_TIME && orgType != arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getType())
         {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Found Different Request For Test Run " + arrTimeBasedCompareData.get(index).getTestRun() + ", and key = " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
          return false;
         }
         // A phase-based first request rejects requests whose phase is "Specified Time" or
         // "TotalRun".
         if(arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().isPhase() && (arrTimeBasedCompareData.get(index).getPhaseName().trim().equals("Specified Time") || arrTimeBasedCompareData.get(index).getPhaseName().trim().equals("TotalRun")))
         {
           if(Start.debugLevel > 1)
             Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Found Different Request For Test Run " + arrTimeBasedCompareData.get(index).getTestRun()+ ", and key = " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey() + ", Phase Name = " + arrTimeBasedCompareData.get(index).getPhaseName());
           return false;
         }
       }
       else if(orgType != arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getType())
       {
         if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Found Different Request For Test Run " + arrTimeBasedCompareData.get(index).getTestRun() + ", and key = " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
          return false;
       }
       //Last request reached : all are ok
       if(index == arrTimeBasedCompareData.size() - 1)
       {
         if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Found Sampe Request For all Request Matched with Normal Test Run Request Type " + orgType+".");
         // True is returned only after the last request passes.
         return true;
       }
     } 
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return status;
  }

  /**
   * This method check and activate test run graphs in contintuous mode
   * @param panelGraphProperties
   * @param panelProperties
   */
  public void activateGraphsInContinuousMode(PanelGraphProperties[] panelGraphProperties, PanelProperties[] panelProperties) 
  {
	  /*
	   * Check if All Graphs are available in memory of arr list
	   * If not then get GraphUniqueKeyDTO array For Not Available Graphs.
	   * Get this graph data.
	   * Combine it with the TimeBasedTestRun Data Object of the request key.
	   */
	  try
	  {
	    if(Start.debugLevel > 1)
	      Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "Method Called.");
	    
      // Every request reads from the first request's run, since in continuous mode all sessions
      // belong to the same run.
      if(panelGraphProperties == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "Graph Properties must not be null");
        return;
      }
      if(arrTimeBasedCompareData.size() == 0)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "Active Compare Object list must not be empty.");
        return;
      }
      
      // The first request decides the run and the derived-graph check.
      TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(0);
      
      //Get TestRunData Object
	    TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
	    
	    //Get DerivedDTO Object For Visible Panels
      DerivedDataDTO derivedGraphDTO = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
	    
      //Get TimeBased TestRun Data Object
      TimeBasedTestRunData timeBasedTestRunDataNormalObj = testRunDataObj.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
      
      DerivedDataUtils ddu = new DerivedDataUtils();
      // Derived graphs are checked only against the first request's data.
      ddu.getNotAvailableDerivedGraphDTO(timeBasedTestRunDataNormalObj, derivedGraphDTO);
      
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOForCombining = null;
      
	    //loop over all time based compare request object
      for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
      {
        TimeBasedCompareData tempTimeBasedCompareDataIndex = arrTimeBasedCompareData.get(index);
        
        //Get TimeBased TestRun Data Object
        TimeBasedTestRunData timeBasedTestRunDataObjByKeyIndex = testRunDataObj.getTimeBasedTestRunDataByKey(arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
        
        //Get Not Available Graph Number String Array
        arrGraphUniqueKeyDTOForCombining = checkGraphsForExistence(rightPane.getGraphNumbersFromPanelPropertiesArray(panelGraphProperties), tempTimeBasedCompareDataIndex.getTestRun(), timeBasedTestRunDataObjByKeyIndex, derivedGraphDTO);
        
	      //If All Graphs are available in memeory of arr list
        if(arrGraphUniqueKeyDTOForCombining == null || arrGraphUniqueKeyDTOForCombining.length == 0)
	      {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "All Graphs are available in memeory");
	        // Nothing is left to load for this request, so go on with the next one.
	        continue;
	      }
	      //Get Data Not Available Graphs For Normal Test Run
        TimeBasedTestRunData timeBasedTestRunDataObjIndex = getTimeBaseTestRunData(tempTimeBasedCompareDataIndex.getStartTime() + "", tempTimeBasedCompareDataIndex.getEndTime() + "", tempTimeBasedCompareDataIndex.getPhaseName(), tempTimeBasedCompareDataIndex.getGranularity(), tempTimeBasedCompareDataIndex.getTestRun(), rightPane.testRunData.graphNames, tempTimeBasedCompareDataIndex.getTestRunDataTypeObj(), arrGraphUniqueKeyDTOForCombining, derivedGraphDTO);
        
        // A failed fetch ends the whole method, leaving later requests unloaded.
        if(timeBasedTestRunDataObjIndex == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "Getting TimeBasedTestRunData object null while activating Normal Test Run Graphs.");
          return;
        }

        // The new data points at the shared run, then is merged into the data stored under its
        // key.
        timeBasedTestRunDataObjIndex.setTestRunDataObj(testRunDataObj);
        
        //now combine both graph data of dtos graph time request
        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunDataObjIndex, timeBasedTestRunDataObjByKeyIndex);
      }
      
    }
	  catch(Exception e)
	  {
	    e.printStackTrace();
	  }
  }
  
  /**
   * This method is used to check baseline Graphs Value
   * for assertion by time
   * @param objGraphDTO
   * @param status true to check that graph values are zero, false to check that they are not zero
   * @return true if all baseline graphs satisfy the check
   */
  public boolean checkBaselineGraphsValue(GraphUniqueKeyDTO objGraphDTO, boolean status) 
  {
    // With status true every compare run's maximum must be 0 or below; with false it must not
    // equal 0. Runs without info or data are skipped, so an empty list gives true.
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "checkBaselineGraphsValue", "", "", "Method Called. Graph Number = " + objGraphDTO + ", isZero = " + status);
    try
    {
      //variable that will hold status msg 
      StringBuffer remarks= new StringBuffer("");
      // Collects lookup messages only; it is not returned.
      GraphUniqueKeyDTO tempBaseline = null;
      //loop over all the compare request object on panel
      for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
      {
        //take compare test run object from global compare test run information array hashmap
        TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(index); 
        
        // Runs without compare info are skipped.
        CompareTestRunInfo tempCompareTestRunInfoObj  = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun());
        if(tempCompareTestRunInfoObj == null)
        {
          //Baseline TR information is not available
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "checkBaselineGraphsValue", "", "", "Compare Information is missing for test run " + tempTimeBasedCompareData.getTestRun() + ".");
          continue;
        }
        
        tempBaseline = null;
         //compare this new scenario with baseline graph number for previous i.e first case
        if(index > 0)
        {
          // Later runs use the graph key mapped onto their names; a lookup error skips that run.
          tempBaseline = getBaselineGraphNumberMappedToCurrentTestRun(tempTimeBasedCompareData.getTestRun(), tempCompareTestRunInfoObj.getTestRunDataObj().graphNames, objGraphDTO, remarks);
          
          if(tempBaseline == null)
          {
            //graph number not found, continue with remaining scenario if any
            continue;
          }
        }
        else
          tempBaseline = objGraphDTO;
        
        // Example: with status false, run A at max 12 passes and run B at max 0 makes the whole
        // check return false.
        TimeBasedTestRunData timeBasedTestRunDataObj = tempCompareTestRunInfoObj.getTestRunDataObj().getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
        if(timeBasedTestRunDataObj != null)
        {
          //if isZero == true then it will check graph value should be zero. 
          //if isZero == false then graph value should not be zero
          if(status == true)
          {
            //match here your condition with give graph number corresponding this baseline graph number
            if(timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(tempBaseline).getMaxData() > 0)
            {
              if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "checkBaselineGraphsValue", "", "", "Found Non Zero Graph in Test Run = " + tempTimeBasedCompareData.getTestRun() + " for Graph DTO = " + tempBaseline);
              return false;
            }
          }
          else
          {
            // Even one run with a zero maximum fails the check.
            if(timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(tempBaseline).getMaxData() == 0)
            {
              if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "checkBaselineGraphsValue", "", "", "Found Zero Graph in Test Run = " + tempTimeBasedCompareData.getTestRun() + " for Graph DTO = " + tempBaseline);
              return false;
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * This method activate all graph time in baseline graphs 
   * @param derivedGraphDTO
   */
  public void activateGraphTimeInBaselineGraphs(DerivedDataDTO derivedGraphDTO)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "activateGraphTimeInBaselineGraphs", "", "", "Method Called.");
    
    try
    {
      Runnable runnable = new Runnable() 
      {
        public void run()
        {
          // Only the label is set; the bar's visibility is left to the caller except on an
          // exception.
          Start.progressBar.setLabelMsg("Loading Baseline Graph(s) Data. Please Wait.....");
          
          //check active 
          if(arrTimeBasedCompareData.size() == 0)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateGraphTimeInBaselineGraphs", "", "", "Active Compare Object list must not be empty.");
            return;
          }
          
          //loop over all the compare request object on panel
          for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
          {
            //take compare test run object from global compare test run information array hashmap
            TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(index); 
            // Each request needs its run registered and loaded; a missing one throws and ends the
            // loop.
            TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
            DerivedDataDTO tb = null;
            // Graph keys come from the current run's data under the request's key, which must
            // exist there.
            GraphUniqueKeyDTO[] arr = rightPane.testRunData.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey()).getArrGraphUniqueKeyDTO();
            if(derivedGraphDTO != null)
            {
              // Each request checks its own clone, so filtering one does not shrink the set for
              // the next.
              tb = derivedGraphDTO.clone();
            }
                        
            checkAndActivateBaselineGraphs(tempTimeBasedCompareData, testRunDataObj, tb, arr);
          }
        }
      };
      
      // Create a thread object with the runnable and thread names
      Thread thread = new Thread(runnable, "baselineGraphActivator");
 
      //submit the thread as a task to ExecutorService
      ExecutorService threadPool = Executors.newCachedThreadPool();
        
      //run the task using ExecutorService
      threadPool.execute(thread);
 
      //shutdown the tread
      threadPool.shutdown();
  
      //wait to complete thread execution before process next request
      while(!threadPool.isTerminated());
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Start.progressBar.setVisible(false);
    }
    
  }

  /**
   * This method check and activate graphs
   * @param objTimeBasedCompareData
   * @param testRunDataObj
   * @param derivedGraphDTO
   * @param arrGraphUniqueKeyDTOAll
   */
  protected void checkAndActivateBaselineGraphs(TimeBasedCompareData objTimeBasedCompareData, TestRunData testRunDataObj, DerivedDataDTO derivedGraphDTO, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOAll)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "Method Called.");
      
      // Becomes true when data already exists under the key, so new graphs are merged rather than
      // stored as a new entry.
      boolean combineFlag = false;
      TimeBasedTestRunData timeBasedTestRunDataObjByKey = null;
      
      //confirm key for current compare object key already available or not in baseline test run data
      if(testRunDataObj.getAllAvailableTestRunData().containsKey(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey()))
      {
        // Existing data: only graphs of the active panel still missing are fetched, with derived
        // graphs limited to those not yet computed.
        Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "GraphTime key already available in TestRundata =" + objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey() + ", test run = " + testRunDataObj.getTestRun());
        //get available object
        timeBasedTestRunDataObjByKey = testRunDataObj.getTimeBasedTestRunDataByKey(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
       
        //check derived graph dto object active or inactive. It means filters only not-in-memory objects
        DerivedDataDTO availableGraphTimeDerivedGraphDTO = filterDerivedGraphs(timeBasedTestRunDataObjByKey);
       
        // The missing graphs are worked out from the current run's data under this key and the
        // active panel.
        arrGraphUniqueKeyDTOAll = getGraphUniqueKeyDTOForActivatingGraphs(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey(), rightPane.graphPanel[rightPane.activePanelNumber], availableGraphTimeDerivedGraphDTO);
        if(arrGraphUniqueKeyDTOAll == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "All Graph are in active state for Test Run = " + objTimeBasedCompareData.getTestRun());
          return;
        }
        //now combine both graph data of dtos graph time request
        combineFlag = true;
      }
      
       
      //Get Normal TestRun Data Object For Current Time
      DerivedDataDTO derivedGraphDTOVisible = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
      
      // Keys are mapped onto the baseline run's names; null means none exist there.
      GraphUniqueKeyDTO[] arrBaselineGraphUniqueKeyDTO = getBaselineGraphNumberSpecificToTrackedTR(arrGraphUniqueKeyDTOAll, testRunDataObj.graphNames);
 
      if(arrBaselineGraphUniqueKeyDTO == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "Graphs Data is not available in Baseline Test Run " + objTimeBasedCompareData.getTestRun() + ".");
        return;
      }

      
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      // Fetched with the request's window and the visible panels' derived graphs.
      timeBasedTestRunDataObj = getTimeBasedTestRunDataByTimeBasedCompareObj(objTimeBasedCompareData, arrBaselineGraphUniqueKeyDTO, testRunDataObj.graphNames, derivedGraphDTOVisible);
      if(timeBasedTestRunDataObj == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "Getting TimeBasedTestRunData object null while activating Graphs of Test Run " + objTimeBasedCompareData.getTestRun() + ".");
        return;
      }
      
      // Links the new data to the baseline run and its derived processor to itself.
      timeBasedTestRunDataObj.setTestRunDataObj(testRunDataObj);
      timeBasedTestRunDataObj.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunDataObj);
      
      // When merged, the existing object is stored under the key again so the run keeps one object
      // per key.
      if(combineFlag == true)
      {
        //now combine both graph data of dtos graph time request
        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunDataObj, timeBasedTestRunDataObjByKey);
        //insert this whole data into TimeBased Test Run Data Object
        testRunDataObj.insertDataInHashMap(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey(), timeBasedTestRunDataObjByKey);
      }
      else
      {
        //insert new time based test run data of compare test run object under test run data type object 
        testRunDataObj.insertDataInHashMap(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey(), timeBasedTestRunDataObj);
      }      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * This method is used to activate baseline graph of derrived objects
   * @param panelGraphProperties
   * @param panelProperties
   */
  public void activateBaselineDerivedGraphs(PanelGraphProperties[] panelGraphProperties, PanelProperties[] panelProperties)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "activateBaselineDerivedGraphs", "", "", "Method Called.");
    
    try
    {
      // Derived graphs of the visible panels are recomputed on each compare run's loaded data.
      Runnable runnable = new Runnable() 
      {
        public void run()
        {
	        // Each early return hides the progress bar again.
	        Start.progressBar.setLabelMsg("Loading Baseline Graph(s) Data. Please Wait.....");
	        Start.progressBar.setVisible(true);
	        
          // A null properties array ends the task with nothing done.
          if(panelGraphProperties == null)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateBaselineDerivedGraphs", "", "", "Graph Properties must not be null");
            Start.progressBar.setVisible(false);
            return;
          }
          
          if(arrTimeBasedCompareData.size() == 0)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateBaselineDerivedGraphs", "", "", "Active Compare Object list must not be empty.");
            Start.progressBar.setVisible(false);
            return;
          }
          
          //Get DerivedDTO Object For Visible Panels
          DerivedDataDTO derivedDTOForVisiblePanels = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
          
          //if derived dto is null then skip thie step
          if(derivedDTOForVisiblePanels == null)
          {
            // No derived graphs on the visible panels means nothing to compute.
            Start.progressBar.setVisible(false);
            return;
          }
            
          //loop over all time based compare request object
          for(int compareRequestLoop = 0; compareRequestLoop < arrTimeBasedCompareData.size(); compareRequestLoop++)
          {
            TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(compareRequestLoop);
            
            //Get TestRunData Object
  	        TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
            
            //Get TimeBased TestRun Data Object
            TimeBasedTestRunData timeBasedTestRunDataObjByKey = testRunDataObj.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
 
            // Bound to this request's data and run number, so the results are computed from that
            // run.
            DerivedDataLayer ddl = new DerivedDataLayer(timeBasedTestRunDataObjByKey, tempTimeBasedCompareData.getTestRun());
            
            // The arrays are passed in the order the DTO holds them: numbers, formulas, names,
            // pattern formulas, patterns.
            ddl.getDerivedDataForSpecifiedPanel(derivedDTOForVisiblePanels.getArrDerivedGraphNumber(), derivedDTOForVisiblePanels.getArrDerivedGraphFormula(), derivedDTOForVisiblePanels.getArrDerivedGraphName(), derivedDTOForVisiblePanels.getArrPatternFormula(), derivedDTOForVisiblePanels.getArrPattern());
            
          }//end of compare request loop over all baseline test run
          
          // The progress bar is hidden once every request has been processed.
          Start.progressBar.setVisible(false);

        }
      };
      
      // Create a thread object with the runnable and thread names
      Thread thread = new Thread(runnable, "baselineGraphActivator");
 
      //submit the thread as a task to ExecutorService
      ExecutorService threadPool = Executors.newCachedThreadPool();
        
      //run the task using ExecutorService
      threadPool.execute(thread);
 
      //shutdown the tread
      threadPool.shutdown();
  
      //wait to complete thread execution before process next request
      while(!threadPool.isTerminated());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
   
  }

  private GraphUniqueKeyDTO[] checkGraphsForExistence(GraphUniqueKeyDTO[] arrGraphNumber, int testNum, TimeBasedTestRunData tbtrdObj, DerivedDataDTO derivedDataDTOObj)
  {
    // Derived dependents go first, then requested graphs not in memory, each once.
    ArrayList<GraphUniqueKeyDTO> alDerivedGraphNumbers = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      // Needs the data object; on an exception the list gathered so far is returned.
      ArrayList<GraphUniqueKeyDTO> alDerivedDTOGraphNumbers = new DerivedDataUtils().getDerivedDTOGraphNumbers(testNum, tbtrdObj, derivedDataDTOObj);
      
      if (alDerivedDTOGraphNumbers != null)
        alDerivedGraphNumbers.addAll(alDerivedDTOGraphNumbers);
      
      // Without requested graphs only the dependents are returned.
      if (arrGraphNumber == null)
      {
        return DerivedDataUtils.convertGraphDTOListToArray(alDerivedGraphNumbers);
      }
      
      for (int k = 0; k < arrGraphNumber.length; k++)
      {
        // Graphs already in memory or already listed are skipped.
        if (tbtrdObj.isGraphExistInMemory(arrGraphNumber[k]) || alDerivedGraphNumbers.contains(arrGraphNumber[k]))
          continue;
        else
          alDerivedGraphNumbers.add(arrGraphNumber[k]);
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return DerivedDataUtils.convertGraphDTOListToArray(alDerivedGraphNumbers);
  }

  /**
   * This method will return us active graph list with derived associated graphs.
   */
  private GraphUniqueKeyDTO[] getActiveGraphListWithDerivedAssociatedGraphs(GraphUniqueKeyDTO[] arrActiveGraphs, int testNum, TimeBasedTestRunData tbtrdObj, DerivedDataDTO derivedDataDTOObj)
  {
    ArrayList<GraphUniqueKeyDTO> alActiveGraphs = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      // Union of derived dependents and active graphs, without checking memory.
      alActiveGraphs = new DerivedDataUtils().getDerivedDTOGraphNumbers(testNum, tbtrdObj, derivedDataDTOObj);
      if (alActiveGraphs == null)
        alActiveGraphs = new ArrayList<GraphUniqueKeyDTO>();

      // now add activegraphs if it doesnot present in list.
      for (int k = 0; k < arrActiveGraphs.length; k++)
      {
        if (!alActiveGraphs.contains(arrActiveGraphs[k]))
          alActiveGraphs.add(arrActiveGraphs[k]);
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }

    // Derived dependents first, then active graphs not already listed.
    return alActiveGraphs.toArray(new GraphUniqueKeyDTO[alActiveGraphs.size()]);
  }

  /**
   * This Method will return the object which has large duration
   *
   * @param panelProperties
   * @return TimeBasedTestRunData Object from PanelProperties
   */
  public TimeBasedTestRunData getTimeBasedObjectWithLargeDuration(PanelProperties panelProperties)
  {
    try
    {
      // Null properties give null.
      if (panelProperties == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedObjectWithLargeDuration", "", "", "Method Called.");

        return null;
      }
      // Needs at least two requests; fewer throw and give null.
      TimeBasedCompareData secondCompData = panelProperties.getCompareInfoObject().get(1);
      long duration = secondCompData.getEndTime() - secondCompData.getStartTime();

      TimeBasedCompareData firstCompData = panelProperties.getCompareInfoObject().get(0);

      // Example: first window 600000 ms and second 900000 ms pick the second; equal lengths pick
      // the first. Both are read from the current run's compare info.
      if (duration > firstCompData.getEndTime() - firstCompData.getStartTime())
        return getTimeBasedObjectByTestRunAndKey(rightPane.testRunData.getTestRun(), secondCompData.getTestRunDataTypeObj().getHMapKey());

      return getTimeBasedObjectByTestRunAndKey(rightPane.testRunData.getTestRun(), firstCompData.getTestRunDataTypeObj().getHMapKey());
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * This method will find mininum start time among request
   * @param compareInfoObject
   * @return Long startTime
   */
  public long getZoomStartTimeForComparedPanel(ArrayList<TimeBasedCompareData> compareInfoObject)
  {
    // Long.MAX_VALUE marks that nothing was found yet.
    long zoomStartTime = Long.MAX_VALUE;
    try
    {
      if(Start.debugLevel > 1) Log.debugLogAlways(className, "getZoomStartTimeForComparedPanel", "", "", "Method Called.");
      
      if (compareInfoObject.size() == 0)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getZoomStartTimeForComparedPanel", "", "", "Compare Requests not available.");

        return 0;
      }

      for (int i = 0; i < compareInfoObject.size(); i++)
      {
        TimeBasedCompareData compareObj = compareInfoObject.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj != null && tbtrdObj.getDataItemCount() > 0)
        {
          // The averaged start time of each run's data is computed with that run's interval.
          long startTime = tbtrdObj.getAveragedStartTime(xtrdObj.interval);
          zoomStartTime = Math.min(zoomStartTime, startTime);
        }
      }

      // No usable data gives 0.
      if (zoomStartTime != Long.MAX_VALUE)
        return zoomStartTime;
      else
        return 0;
    } catch (Exception ex)
    {
      ex.printStackTrace();
      return 0;
    }
  }

  /**
   * This method will find maximun end time among request
   * @param compareInfoObj
   * @return long end time
   */
  public long getZoomEndTimeForComparedPanel(ArrayList<TimeBasedCompareData> compareInfoObj)
  {
    // Starts at 0, so no usable data gives 0.
    long zoomEndTime = 0;
    try
    {
      if(Start.debugLevel > 1) Log.debugLogAlways(className, "getZoomEndTimeForComparedPanel", "", "", "Method Called.");
      
      if (compareInfoObj.size() == 0)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getZoomEndTimeForComparedPanel", "", "", "Compare Requests not available.");

        return 0;
      }

      for (int i = 0; i < compareInfoObj.size(); i++)
      {
        TimeBasedCompareData compareObj = compareInfoObj.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj != null && tbtrdObj.getDataItemCount() > 0)
        {
          // The latest averaged end time across runs is kept.
          long endTime = tbtrdObj.getAveragedEndTime(xtrdObj.interval);
          zoomEndTime = Math.max(zoomEndTime, endTime);
        }
      }
      return zoomEndTime;
    } catch (Exception ex)
    {
      ex.printStackTrace();
      return 0;
    }
  }


  /**
   * This method will find TimeBasedTestRunData Object(among compared) which has Large Duration
   * @param graphPanel
   * @return TimeBasedTestRunData
   */
 public TimeBasedTestRunData getTBTRDWithLargeDuration(GraphPanel graphPanel)
  {
    TimeBasedTestRunData tbtrdObj = null;
    try
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDWithLargeDuration", "", "", "Method Called.");
      
      ArrayList<TimeBasedCompareData> compareInfoObj = graphPanel.getPanelProperties().getCompareInfoObject();
      
      if (compareInfoObj.size() == 0)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDWithLargeDuration", "", "", "Compare Requests not available.");

        return tbtrdObj;
      }
      // Initiate duration with zero.
      long duration = 0;

      for (int i = 0; i < compareInfoObj.size(); i++)
      {
        long duration_temp = 0; // Initiate duration_temp with zero for every inner loop's iteration.

        TimeBasedCompareData compareObj = compareInfoObj.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj_temp = null;

        // A compare run without loaded data gives null for the whole panel.
        if (xtrdObj == null)
          return null;

        // If user has done undo Zoom.
        if (graphPanel.undoZoom.size() > 0)
        {
          // With zoom history, request 0 reads the plain zoom map and later requests the baseline
          // one.
          if (i == 0)
          { // For base request
            tbtrdObj_temp = getTimeBasedTestRunDataForZoom(graphPanel, false, compareObj);
          } else
          { // ForCompared Request
            tbtrdObj_temp = getTimeBasedTestRunDataForZoom(graphPanel, true, compareObj);
          }

        } else
          tbtrdObj_temp = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj_temp != null && tbtrdObj_temp.getDataItemCount() > 0)
        {
          // Duration is the last timestamp minus the first.
          duration_temp = tbtrdObj_temp.arrTimeStamp[tbtrdObj_temp.getDataItemCount() - 1] - tbtrdObj_temp.arrTimeStamp[0];

          // to find which TimeBasedDataObject Holds large duration , we are comparing duration to duration_temp
          if (duration_temp >= duration)
          {
            // With >= a later request wins ties.
            duration = duration_temp;
            tbtrdObj = tbtrdObj_temp;
          }
        }
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return tbtrdObj;
  }

  public ArrayList<String> readBaselineTrackingFileFromServer()
  {
	  try
	  {
		  // Read from the current run's log directory.
		  String fileName = "/webapps/logs/TR" +Start.testNum +"/baseline_tracking.dat";
		  ServletReport reportObj = new ServletReport();
		  StringBuffer errorMessage = new StringBuffer();
		  
		  // Null when the file could not be read.
		  StringBuffer fileData = reportObj.readFile(Start.urlCodeBase, "../../NetstormServlet", fileName,errorMessage);
		  ArrayList<String> tempArList = null;
		  String [] tmpString =null;
		  if(fileData != null)
		  {
			  // One list entry per line.
			  tmpString = rptUtilsBean.strToArrayData(fileData.toString(), "\n");
			  tempArList = new ArrayList(Arrays.asList(tmpString));  
		  }
	         
		  // Null when the file was not read.
		  return tempArList;  
	  }
	  catch (Exception e)
	  {
		  Log.stackTraceLog(className, "readBaselineTrackingFile", "", "", "Exception - ", e);
		  return null;
	  }
  }
  
  /*
   * Returns DerivedDataDTO object for visible panels.
   */
  private DerivedDataDTO getDerivedDTOObject()
  {
    // A layer with no data, used only to collect the visible panels' derived graphs.
    DerivedDataLayer derivedDataLayerObj = new DerivedDataLayer(null, -1);
    return derivedDataLayerObj.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
  }

  /**
   * This method request DashboardServer for data
   * @param testNum
   * @param xaxisType
   * @param noOfSections
   * @param isAutoActivateEnabled
   * @param totalNumOfActivatedGraph
   * @param userName
   * @param runResultPath
   * @param configuredTitle
   * @param dashboardTagName
   * @param dashboardType
   * @param reportType
   * @param activeGraphList
   * @param dataTypeObj
   * @param derivedDataDTOObj
   * @param errMessage
   * @return TimeBasedTestRunData Object
   */
  private TimeBasedTestRunData getTBTRDFromDashboardServer(int testNum, int xaxisType, int noOfSections, boolean isAutoActivateEnabled,
          int totalNumOfActivatedGraph, String userName, String runResultPath, String configuredTitle, String dashboardTagName, 
          int dashboardType, boolean reportType, GraphUniqueKeyDTO[] activeGraphList, TestRunDataType dataTypeObj, 
          DerivedDataDTO derivedDataDTOObj, StringBuffer errMessage)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. testRun = " + testNum);

      long reqStartTime = System.currentTimeMillis();

      // Sends a time based data request for one run and returns the data object, or null on a
      // missing response or an exception.
      DashboardServerServletClient dashBrdServSvltClientObj = new DashboardServerServletClient(Start.debugLevel);

      // Tagged with this client's connection id.
      DashboardDataRequestDTO dashboardDataReqDTOObj = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
      dashboardDataReqDTOObj.setTestRun(testNum);
      dashboardDataReqDTOObj.setGranularity(xaxisType);
      dashboardDataReqDTOObj.setAutoActivateEnabled(isAutoActivateEnabled);
      dashboardDataReqDTOObj.setNumPanels(totalNumOfActivatedGraph);
      dashboardDataReqDTOObj.setUserName(userName);
      // By setter, runResultPath carries the start time, configuredTitle the end time,
      // dashboardTagName the phase, dashboardType the interval, reportType the online flag and
      // xaxisType the granularity; noOfSections is not sent.
      dashboardDataReqDTOObj.setStartTime(runResultPath);
      dashboardDataReqDTOObj.setEndTime(configuredTitle);
      dashboardDataReqDTOObj.setPhaseName(dashboardTagName);
      dashboardDataReqDTOObj.setInterval(dashboardType);
      dashboardDataReqDTOObj.setTestOnline(reportType);
      dashboardDataReqDTOObj.setArrActivateGraphs(activeGraphList);
      dashboardDataReqDTOObj.setTestRunDataTypeObj(dataTypeObj);
      dashboardDataReqDTOObj.setDerivedDataDTO(derivedDataDTOObj);

      // Errors from the servlet call are added to errMessage.
      DashboardDataRequestDTO dashBrdResponseDTOObj = (DashboardDataRequestDTO) dashBrdServSvltClientObj.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dashboardDataReqDTOObj, errMessage);

      if (dashBrdResponseDTOObj == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");

        return null;
      }

      TimeBasedTestRunData tbtrdObjRecvd = null;

      // A compressed response is rebuilt from bytes by the right pane; otherwise the object is
      // read directly.
      if (dashBrdResponseDTOObj.isCompressedObject())
        tbtrdObjRecvd = Start.rightPane.getTimeBasedDataObjectFromBytes(dashBrdResponseDTOObj.getArrObjectInBytes());
      else
        tbtrdObjRecvd = dashBrdResponseDTOObj.getTimeBasedTRD();

      // After this check the result is linked to the current testRunData and the right pane's
      // graph names; getTimeBaseTestRunData then sets its own names.
      if (tbtrdObjRecvd == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");

        return null;
      }

      // Set Acitve testRunData object.
      tbtrdObjRecvd.setTestRunDataObj(testRunData);
      // Set active graphNames object.
      tbtrdObjRecvd.setGraphNamesObj(rightPane.getGraphNames());

      long reqEndTime = System.currentTimeMillis();

      // Response time is logged in seconds only in profile mode.
      if (Start.profileMode > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Response Time to get data from Dashboard Server = " + Start.convTo3DigitDecimal((reqEndTime - reqStartTime) / 1000d) + " Second(s).");

      return tbtrdObjRecvd;
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }

  }

  /**
   * This method will send request to dashboard servlet for TestRunData object
   *
   * @param testNum
   * @param xaxisType
   * @param noOfSections
   * @param isAutoActivateEnabled
   * @param totalNumOfActivatedGraph
   * @param userName
   * @param runResultPath
   * @param configuredTitle
   * @param dashboardTagName
   * @param dashboardType
   * @param reportType
   * @param dataTypeObj
   * @param activeGraphList
   * @param derivedDataDTOObj
   * @param errMessage
   * @return TestRunData Object
   */
  private TestRunData getTestRunDataFromDashBoardServer(int testNum, int xaxisType, int noOfSections, boolean isAutoActivateEnabled,
          int totalNumOfActivatedGraph, String userName, String runResultPath, String configuredTitle, String dashboardTagName,
          int dashboardType, boolean reportType, TestRunDataType dataTypeObj, GraphUniqueKeyDTO[] activeGraphList,
          DerivedDataDTO derivedDataDTOObj, StringBuffer errMessage)
  {
    try
    {
      if (Start.debugLevel > 0)
      {
        Log.debugLogAlways(className, "getTestRunDataFromDashBoardServer", "", "", "Method Called. testRun = " + testNum);
      }

      long reqStartTime = System.currentTimeMillis();

      DashboardServerServletClient dashBrdServSvltClientObj = new DashboardServerServletClient(Start.debugLevel);

      // Same request layout as the time based request, but for a full TestRunData object.
      DashboardDataRequestDTO dashboardDataReqDTOObj = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TEST_RUN_DATA_REQUEST);
      dashboardDataReqDTOObj.setTestRun(testNum);
      dashboardDataReqDTOObj.setGranularity(xaxisType);
      dashboardDataReqDTOObj.setAutoActivateEnabled(isAutoActivateEnabled);
      dashboardDataReqDTOObj.setNumPanels(totalNumOfActivatedGraph);
      dashboardDataReqDTOObj.setUserName(userName);
      // The string parameters carry start time, end time and phase, as in
      // getTBTRDFromDashboardServer.
      dashboardDataReqDTOObj.setStartTime(runResultPath);
      dashboardDataReqDTOObj.setEndTime(configuredTitle);
      dashboardDataReqDTOObj.setPhaseName(dashboardTagName);
      dashboardDataReqDTOObj.setInterval(dashboardType);
      dashboardDataReqDTOObj.setTestOnline(reportType);
      dashboardDataReqDTOObj.setArrActivateGraphs(activeGraphList);
      dashboardDataReqDTOObj.setTestRunDataTypeObj(dataTypeObj);
      dashboardDataReqDTOObj.setDerivedDataDTO(derivedDataDTOObj);

      DashboardDataRequestDTO dashBrdResponseDTOObj = (DashboardDataRequestDTO) dashBrdServSvltClientObj.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dashboardDataReqDTOObj, errMessage);

      if (dashBrdResponseDTOObj == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunDataFromDashBoardServer", "", "", "Error in Getting Response from Dashboard Server.");

        return null;
      }

      TestRunData trdObjRecvd = null;

      // The compressed form is rebuilt by the right pane.
      if (dashBrdResponseDTOObj.isCompressedObject())
        trdObjRecvd = rightPane.getTRDObjectFromBytes(dashBrdResponseDTOObj.getArrObjectInBytes());
      else
        trdObjRecvd = dashBrdResponseDTOObj.getTestRunDataObj();

      if (trdObjRecvd == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunDataFromDashBoardServer", "", "", "Error in Getting TestRun object from Dashboard Server.");

        return null;
      }

      long reqEndTime = System.currentTimeMillis();

      if (Start.profileMode > 0)
      {
        Log.debugLogAlways(className, "getTestRunDataFromDashBoardServer", "", "", "Total Response Time to get data from Dashboard Server = " + Start.convTo3DigitDecimal((reqEndTime - reqStartTime) / 1000d) + " Second(s).");
      }
      return trdObjRecvd;
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * This method will add all derived graphs which is not present in TimeBasedTestRunData.
   *
   * @param panelGraphProperties
   * @param tbtrdObj
   * @param derivedGraphNumber
   * @param derivedGraphNames
   * @param derivedGraphFormula
   * @param patternFormula
   * @param pattern
   * @return void
   */
  private void checkAndAddDerivedProperties(PanelGraphProperties[] panelGraphProperties, TimeBasedTestRunData tbtrdObj, ArrayList<Integer> derivedGraphNumber, ArrayList<String> derivedGraphNames, ArrayList<String> derivedGraphFormula, ArrayList<String> patternFormula, ArrayList<String> pattern)
  {
    // The five lists grow together, so one index gives all properties of one derived graph.
    for (int k = 0; k < panelGraphProperties.length; k++)
    {
      // Add Derived Graph Properties using this condition when it is not present in tbtrdObj.
      if (panelGraphProperties[k].isDerived())
      {
        DerivedGraphProperties derivedGraphPropObj = panelGraphProperties[k].getDerivedGraphProperties();

        // Before adding derived graph properties to arrayList, first check that the derived graph is not already present in tbtrdObj.
        if (tbtrdObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphPropObj.getDerivedGraphNumber()) == null)
        {
          // Added only when the data's derived processor does not already know this graph number.
          derivedGraphNumber.add(derivedGraphPropObj.getDerivedGraphNumber());
          derivedGraphFormula.add(derivedGraphPropObj.getDerivedGraphFormula());
          derivedGraphNames.add(derivedGraphPropObj.getDerivedGraphName());
          patternFormula.add(derivedGraphPropObj.getPatternFormula());
          pattern.add(derivedGraphPropObj.getPattern());
        } else
          Log.debugLogAlways(className, "checkAndAddDerivedProperties", "", "", "Graph already available in TBTRD " + tbtrdObj.getTestRunDataTypeObj().getHMapKey() + ", for derived graph num =" + derivedGraphPropObj.getDerivedGraphNumber());
      }
    }
  }

  /**
   * This method will prepare DerivedDataDTO Obj with derived graphs of displayed panels
   * which are not present in TimeBasedTestRunData.
   *
   * @param tbtrdObj
   * @return Object of DerivedDataDTO
   */
  protected DerivedDataDTO filterDerivedGraphs(TimeBasedTestRunData tbtrdObj)
  {
    DerivedDataDTO derivedDataDTOObj = null;

    try
    {
      Log.debugLogAlways(className, "filterDerivedGraphs", "", "", "method called.");
      ArrayList<Integer> derivedGraphNumber = new ArrayList<Integer>();
      ArrayList<String> derivedGraphNames = new ArrayList<String>();
      ArrayList<String> derivedGraphFormula = new ArrayList<String>();
      ArrayList<String> patternFormula = new ArrayList<String>();
      ArrayList<String> pattern = new ArrayList<String>();
      ArrayList<String> uniqueDerivedGraphsToAdd = new ArrayList<String>();
      ArrayList<String> alTempUniqueDerivedGraphs = new ArrayList<String>();

      // Every displayed panel's graphs are checked.
      for (int i = 0; i < rightPane.numDisplayGraphPanels; i++)
      {
        PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();

        checkAndAddDerivedProperties(panelGraphProperties, tbtrdObj, derivedGraphNumber, derivedGraphNames, derivedGraphFormula, patternFormula, pattern);
      }

      // Empty lists still give a DTO, with empty arrays.
      derivedDataDTOObj = new DerivedDataDTO();
      derivedDataDTOObj.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(derivedGraphNumber));
      derivedDataDTOObj.setArrDerivedGraphFormula(derivedGraphFormula.toArray(new String[derivedGraphFormula.size()]));
      derivedDataDTOObj.setArrDerivedGraphName(derivedGraphNames.toArray(new String[derivedGraphNames.size()]));
      derivedDataDTOObj.setArrPatternFormula(patternFormula.toArray(new String[patternFormula.size()]));
      derivedDataDTOObj.setArrPattern(pattern.toArray(new String[pattern.size()]));

      return derivedDataDTOObj;
    } catch (Exception e)
    {
      // An exception gives null.
      return null;
    }
  }
  
  /**
   * This method will return active graph numbers in panel.
   * @param reqTimeBasedKey
   * @param graphPanel
   * @param derivedDataDTOObj
   * @return GraphUniqueKeyDTO[] 
   */
  public GraphUniqueKeyDTO[] getGraphUniqueKeyDTOForActivatingGraphs(String reqTimeBasedKey, GraphPanel graphPanel, DerivedDataDTO derivedDataDTOObj)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Method Called. reqTimeBasedKey = " + reqTimeBasedKey + ", panelTimeBasedKey = " + graphPanel.getPanelProperties().getPanelDataType());

      // Get all graphs from Graph Panel.  
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = rightPane.testRunData.getTimeBasedTestRunDataByKey(graphPanel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
      // Get TBTRD Object of reqTimeBasedKey.  
      TimeBasedTestRunData tbtrDataObjByReqTimeKey = rightPane.testRunData.getTimeBasedTestRunDataByKey(reqTimeBasedKey);

      // Missing panel graphs or missing data for the key give null.
      if (arrGraphUniqueKeyDTO == null || tbtrDataObjByReqTimeKey == null)
        return null;

      //get graph number of derived graph which have dependent graphs
      ArrayList<GraphUniqueKeyDTO> alGraphNumberDTO1 = new DerivedDataUtils().getDerivedDTOGraphNumbers(Start.rightPane.testRunData.getTestRun(), tbtrDataObjByReqTimeKey, derivedDataDTOObj);

      // No dependents starts an empty list.
      if (alGraphNumberDTO1 == null)
      {
        if (Start.debugLevel > 0)
        {
          Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Derived Associated Graphs are not available.");
        }

        alGraphNumberDTO1 = new ArrayList<GraphUniqueKeyDTO>();
      }

      // Check and adding graph number in alGraphNumberDTO1 arrayList which are not present in TBTRD. 
      // It adds graph numbers which are to be calculated but doesnot present in TBTRD.
      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
      {
        // Panel graphs already in memory or already listed are skipped.
        if (tbtrDataObjByReqTimeKey.isGraphExistInMemory(arrGraphUniqueKeyDTO[i]) || alGraphNumberDTO1.contains(arrGraphUniqueKeyDTO[i]))
          continue;
        else
          alGraphNumberDTO1.add(arrGraphUniqueKeyDTO[i]);
      }
      
      // Derived dependents first, then missing panel graphs.
      return DerivedDataUtils.convertGraphDTOListToArray(alGraphNumberDTO1);
    } catch (Exception e)
    {
      e.printStackTrace();
      Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Error while Getting Active Graph Numbers From Panel.");
    }
    return null;
  }
  
  public static void main(String[] ar)
  { 
  }

}
