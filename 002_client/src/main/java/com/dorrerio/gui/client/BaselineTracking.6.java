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

/****************************************************
 * This Class Contains the methods related to Baseline Tracking. 
 ***************************************************/
public class BaselineTracking
{
  /**
   * Entry 0 is treated as the base request by activateGraphsInBaselineTimeBasedData and is handled
   * before the loop; entries from index 1 on are handled inside it.
   */
  private String className = "BaselineTracking";
  public RightPane rightPane = null;
  public TestRunData testRunData = null;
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
      Runnable mainThread = new Runnable()
      {
        @Override
        public void run()
        {
          Start.progressBar.setLabelMsg("Loading Baseline Graph(s) Data. Please Wait.....");
          Start.progressBar.setVisible(true);
          
          // rightPane must be set before this method is called, since the mode is read from its
          // test run data.
          if(rightPane.testRunData.isnDE_Continuous_Mode())
            activateGraphsInContinuousMode(panelGraphProperties, panelProperties);
          else
            activateGraphsInBaselineTimeBasedData(panelGraphProperties, panelProperties);

          Start.progressBar.setVisible(false);
        };
      };  // End : Runnable

      // The caller blocks until this task finishes, because the wait loop below spins until the
      // executor has terminated.
      Thread tMain = new Thread(mainThread, "baselineGraphActivator");
      // A new pool is created for each call; the shutdown below lets it terminate once this single
      // task has run.
      ExecutorService  threadExecutor = Executors.newCachedThreadPool();
      threadExecutor.execute(tMain);
      
      // This will make the executor accept no new threads and finish all existing threads in the queue
      threadExecutor.shutdown();
      // Wait until all threads are finish
      while(!threadExecutor.isTerminated()); 
    }
    catch(Exception ex)
    {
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
      
      HashMap<String, TimeBasedTestRunData> hmTimeBasedDataMap = new HashMap<String, TimeBasedTestRunData>();
      
      TimeBasedCompareData timeBasedCompareObj = null;
      
      // An empty compare list returns null rather than an empty map, so callers must treat null as
      // nothing to compare.
      if(panelObj.getPanelProperties().getCompareInfoObject().size() == 0)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Compare Request List is Empty.");
        return null;
      }
      
      DerivedDataDTO derivedDataDTO = null;
      GraphUniqueKeyDTO[] graphNumberArr = null;
      // Only the first panel graph decides which graphs are fetched for every compare request.
      PanelGraphProperties panelGprObj = panelObj.getPanelGraphProperties()[0];
      if(panelGprObj.isDerived())
      {
        // A derived graph is fetched through the graphs its formula refers to, which are resolved
        // against the default time based data of the current test run.
        graphNumberArr = DerivedDataUtils.convertGraphDTOListToArray(new DerivedDataLayer(rightPane.testRunData.getDefaultTimeBasedTestRunData(), rightPane.testRunData.getTestRun()).getExpressionGraphNumbers(panelGprObj.getDerivedGraphProperties().getDerivedGraphFormula()));
        
        // Creating a dto class for a derived graph.
        DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1);
        // Each array holds one element because the DTO describes the single derived graph of this
        // panel.
        derivedDataDTO = derivedDataLayer.getDerivedDataDTOObj(new String[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphName()},
            new int[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphNumber()}, new String[]{panelGprObj.getDerivedGraphProperties().getDerivedGraphFormula()},
            new String[]{panelGprObj.getDerivedGraphProperties().getPatternFormula()}, new String[]{panelGprObj.getDerivedGraphProperties().getPattern()});
      }
      else
        graphNumberArr = new GraphUniqueKeyDTO[]{panelGprObj.getGraphUniqueKeyDTO()};
        
        // Only the derived branch can leave this null; the non-derived branch always creates a one
        // element array.
        if(graphNumberArr == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Graph DTO Array must not be null.");
          return null;
        }
      
      for(int i =0 ; i < panelObj.getPanelProperties().getCompareInfoObject().size(); i++)
      {
        // Every entry in the compare list must be a TimeBasedCompareData; any other type throws,
        // and the catch below discards the whole map.
        timeBasedCompareObj = (TimeBasedCompareData) panelObj.getPanelProperties().getCompareInfoObject().get(i);
        
        // 1. Get Test Run Data Object
        CompareTestRunInfo compareTestRunInfoObj = null;
        // A null result here throws on the next line, and the catch returns null for all requests,
        // not just this one.
        compareTestRunInfoObj = getCompareTestRunInfoByTestRunNumber(timeBasedCompareObj.getTestRun());
        
        // 2. Check For key
        TimeBasedTestRunData timeBasedTestRunDataObj =  compareTestRunInfoObj.getTestRunDataObj().getTimeBasedTestRunDataByKey(timeBasedCompareObj.getTestRunDataTypeObj().getHMapKey());
        if(timeBasedTestRunDataObj == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Time Based Data Not Found For Key = " + timeBasedCompareObj.getTestRunDataTypeObj().getHMapKey());
          continue;
        }
        
        // The owning test run data is attached when it is missing, because the partition type and
        // the start time stamp are read from it below.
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
        
        // The first request uses the panel graph numbers as they are; in non-continuous mode,
        // later requests have them mapped through their own test run's graph names.
        if(i > 0)
          if(!rightPane.testRunData.isnDE_Continuous_Mode())  // Single Log Mode and Compare Tab
            graphNumberArrDTO = getBaselineGraphNumberSpecificToTrackedTR(graphNumberArr, compareTestRunInfoObj.getTestRunDataObj().graphNames);
        
        // A test run that has none of the graphs is skipped, and the other requests go on.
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
          // "00:00:00" means from the first data item.
          zoomStartTime = "00:00:00";
        }

        if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(zoomEndTime))
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Found Wrong Formatted Zoom End Time. Taking End value");
          // By default the end is the span from the first to the last time stamp, so the whole
          // data is covered; stamps 1,000 and 3,601,000 ms give a span of 3,600,000 ms, one hour.
          // At least one data item is needed, otherwise the index throws.
          zoomEndTime = ExecutionDateTime.convertTimeToFormattedString((timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount()-1] - timeBasedTestRunDataObj.arrTimeStamp[0]), ":");
        }
        
        // For partition test runs, start and end times are absolute timestamps.
        String startTime = null, endTime = null;
        // In partition test runs the zoom times are offsets from the first data item, sent as
        // absolute millisecond stamps. If the first stamp is 1,000,000 and "00:01:00" converts to
        // 60,000 ms, the start sent is "1060000".
        if(timeBasedTestRunDataObj.testRunData.getTestRun_Partition_Type() > 0)
        {
          long firstTimeStamp = timeBasedTestRunDataObj.arrTimeStamp[0];
          startTime = ExecutionDateTime.convertFormattedTimeToMillisecond(zoomStartTime, ":") + firstTimeStamp + "";
          
          long endTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(zoomEndTime, ":") + firstTimeStamp;
          
          // End time must not go beyond the last data timestamp.
          long lastTimeStamp = timeBasedTestRunDataObj.arrTimeStamp[timeBasedTestRunDataObj.getDataItemCount() - 1];
          // If the requested end goes past the last data item, the end is limited to that item.
          if(endTimeStamp > lastTimeStamp)
            endTimeStamp = lastTimeStamp;
          
          endTime = endTimeStamp + "";
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Zoom Request For Partiton TestRun = " + timeBasedTestRunDataObj.getGraphNamesObj().getTestRun() +
                                                                                          ", Start Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", timeBasedTestRunDataObj.testRunData.trTimeZone) +
                                                                                          ", End Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy HH:mm:ss", timeBasedTestRunDataObj.testRunData.trTimeZone));
        }
        else{
        long timeStampOfObj = timeBasedTestRunDataObj.arrTimeStamp[0];
        long testRunStartTime = timeBasedTestRunDataObj.testRunData.trStartTimeStamp; // In milisecond
        // If the data starts 30,000 ms after the test run start, a zoom start of "00:00:00"
        // becomes an offset of 30,000 ms from the run start.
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
        if(timebasedTestRunDataObj == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTimeBasedDataForCompareTestRuns", "", "", "Getting TimeBasedTestRunData object null while getting Graphs of Test Run " + timeBasedCompareObj.getTestRun() + ".");
          continue;
        }
        
        // 6. Set TestRun Data object
        timebasedTestRunDataObj.setTestRunDataObj(compareTestRunInfoObj.getTestRunDataObj());
        // The derived processor is pointed at this new object so that derived values are computed
        // from the data just fetched.
        timebasedTestRunDataObj.getDerivedDataProcessor().setTimeBasedTestRunData(timebasedTestRunDataObj);
        
        // 7. Put object in hashmap
        hmTimeBasedDataMap.put(timeBasedCompareObj.getTestRun() + "_" + timeBasedCompareObj.getMeasurementName(), timebasedTestRunDataObj);
      } // End : For

      // Keys have the form test run + "_" + measurement name, the same form read at zoom time; a
      // later request with the same key replaces an earlier one.
      return hmTimeBasedDataMap;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // Any exception discards the entries already collected.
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
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "isValidZoomRequest", "", "", "Method Called. Partition Mode = " + partitionType + ", startTime = " + startTime + ", tbTRDObj = " + tbTRDObj);

      // Missing data returns 0, which callers that only reject -1 treat as a valid request.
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
      
      // At least one data item is needed; an empty array throws and the catch returns -1.
      startTimeStampOfTR = tbTRDObj.arrTimeStamp[0];
      endTimeStampOfTR = tbTRDObj.arrTimeStamp[tbTRDObj.getDataItemCount()-1];
      endTimeOfTR = endTimeStampOfTR - startTimeStampOfTR;
     
      // A start time that does not parse is treated as the start of the data, and such a request
      // is always valid.
      if(!ExecutionDateTime.isValidDate(startTime, "HH:mm:ss")) // Format mismatch
        startTime = "00:00:00";
      
      long startTimeOfUser = 0;
      startTimeOfUser = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
      
      long endTimeInMilisec = endTimeOfTR;
      // Equality counts as valid: with a span of 3,600,000 ms, a start of "01:00:00" passes and
      // "01:00:01" returns -1. A single data item gives a span of 0, which is the same value
      // returned for missing data.
      if(endTimeInMilisec >= startTimeOfUser)
        return endTimeOfTR;

      return -1;
      
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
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
      
      // For example, an active sequence of " 2 " gives "ZOOM_2", and a baseline request gives
      // "BASE_ZOOM_2".
      String id = "ZOOM_" + panelProperties.getPanelActiveZoomKeySequence().trim();
      if(isForBaseline)
        id = "BASE_" + id;

      if(panelProperties.getZoomedGraphData().containsKey(id))
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "Key is found for zoomed Graphs. key = " + id);
        
        // Zoomed graph data entries must be maps from test run and measurement key to time based
        // data; any other value type fails when it is used.
        @SuppressWarnings("unchecked")
        HashMap<String, TimeBasedTestRunData> hm = (HashMap<String, TimeBasedTestRunData>) panelProperties.getZoomedGraphData().get(id);
        
        String tbtrdkey = requestCompareDataObj.getTestRun() + "_" + requestCompareDataObj.getMeasurementName();
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "", "tbTrdKey = " + tbtrdkey);
        
        // Returns null when this test run and measurement was not part of the zoom.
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
    // Null is returned both when the key is missing and when an exception occurs.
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
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Method Called.");
    try
    {
      // Checks are ordered so that nothing is fetched unless there are graph properties and at
      // least one compare request.
      if(panelGraphProperties == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Graph Properties must not be null");
        return;
      }
      
      if(arrTimeBasedCompareData.size() == 0)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "activateGraphsInBaselineTimeBasedData", "", "", "Active Compare Object list must not be empty.");
        return;
      }
      
      TimeBasedCompareData timeBasedCompareDataObj =  arrTimeBasedCompareData.get(0);
      if(timeBasedCompareDataObj == null)
      {
        Log.errorLog(className, "activateGraphsInBaselineTimeBasedData", "", "", "timeBasedCompareDataObj is null.");
        if(Start.progressBar != null)
          Start.progressBar.setVisible(true);
        return;
      }
      // A null compare info for this test run throws here, and the catch ends the whole
      // activation.
      TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(timeBasedCompareDataObj.getTestRun()).getTestRunDataObj();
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
      // This layer is used only to build the derived DTO for the visible panels, so it is created
      // without time based data.
      DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1);
      DerivedDataDTO derivedDataDTONew = derivedDataLayer.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
      // A fresh clone is taken for each test run so that changes made by the check below to one
      // copy do not carry over to the next run.
      if(derivedDataDTONew != null)
        derivedDataDTO = derivedDataDTONew.clone();

      // Validate for derived graphs which are not available in Baseline graphs.
      new DerivedDataUtils().getNotAvailableDerivedGraphDTO(timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);
      
      // Step : 1
      GraphUniqueKeyDTO[] panelGraphNumberArrDTO = rightPane.getGraphNumbersFromPanelPropertiesArray(panelGraphProperties);
      
      // Take only the graphs of the panels which are not yet available in memory.
      GraphUniqueKeyDTO[] graphNumberArrDTO = checkGraphsForExistence(panelGraphNumberArrDTO, timeBasedCompareDataObj.getTestRun(), timeBasedTestRunDataObjFromTrdObj, derivedDataDTO);
      
      // Holds only the graphs loaded from the server; the panels read the merged result in the
      // test run's own data.
      TimeBasedTestRunData timeBasedTestRunData = null; // Data of the graphs loaded from server, merged into the existing data.
      
      // Step : 2
      if(graphNumberArrDTO != null && graphNumberArrDTO.length != 0)
      {
        // If still graphs are available, retrieve from server.
        timeBasedTestRunData = getTimeBasedTestRunDataByTimeBasedCompareObj(timeBasedCompareDataObj, graphNumberArrDTO, timeBasedTestRunDataObjFromTrdObj.getGraphNamesObj(), derivedDataDTO);
        // A failed fetch for the base request ends the method, so the later compare requests are
        // not activated; in the loop, a failure skips only that test run.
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

        // The compare info is looked up per request; a null result throws and the catch ends the
        // remaining requests.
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
        
        // Only null skips the run; an empty array falls through to the existence check and then to
        // the "all available" branch.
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
      // A null request returns null without any fetch.
      if(timeBasedCompareDataObj == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedTestRunDataByTimeBasedCompareObj", "", "", "Time Based Compare Data object must not be null.");
        return null;
      }
      
      // Uses the request's own start, end, phase and granularity, whereas the zoom path passes
      // "NA" as the phase and the test run's interval in seconds.
      return getTimeBaseTestRunData(timeBasedCompareDataObj.getStrStartTime(), timeBasedCompareDataObj.getStrEndTime() + "", timeBasedCompareDataObj.getPhaseName(), timeBasedCompareDataObj.getGranularity(), timeBasedCompareDataObj.getTestRun(), graphNames, timeBasedCompareDataObj.getTestRunDataTypeObj(), graphNumberArrDTO, derivedDataDTO);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

}
