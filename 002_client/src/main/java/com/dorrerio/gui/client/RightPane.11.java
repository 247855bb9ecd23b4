package com.dorrerio.gui.client;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KryoCompression;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;

/**
 * Panel area that holds the graph panels and caches one time series per graph and time based key.
 * It also loads graph data from the dashboard server on demand.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {

  public int numDisplayGraphPanels;
  /**
   * -1 means no panel is selected as the drop target, and the default data view key is then used.
   */
  public int dropPanelNumber = -1;
  public GraphPanel[] graphPanel;
  public TestRunData testRunData = null;
  private GraphNames graphNames = null;
  private ArrayList<GraphUniqueKeyDTO> arrActiveGraphList = new ArrayList<>();
  String className = "RightPane";
  public HashMap<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>> hMapGraphTimeSeries = new HashMap<>(256);// 256 is initial capacity. Holds the time series of every graph per time based key

  public RTGProfile rtgProfile = null;
  StringBuffer errMsg;
  
  /**
   * Fetches from the dashboard server the data of those graphs which are not yet in memory,
   * merges it into the current time based data and inserts the graph time series.
   * @param arrPanelGraphProperties graphs whose data is needed
   * @param arrPanelProperties panel properties of each graph
   */
  public synchronized void setGraphTimeSeriesForPartialTR(PanelGraphProperties arrPanelGraphProperties[], PanelProperties arrPanelProperties[])
  { 
    try {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Method Called. arrPanelProperties = " + arrPanelProperties + ", arrPanelGraphProperties = " + arrPanelGraphProperties  );
      
      // Nothing to load when no graphs are given. The progress bar is not touched.
      if (arrPanelGraphProperties == null ||  arrPanelGraphProperties.length == 0) 
        return; 
      
      ArrayList<PanelGraphProperties> arrGraphInfo = new ArrayList();
      ArrayList<PanelProperties> arrPanelInfo = new ArrayList();
      // Missing or mismatched panel properties are replaced by one default built from the product
      // and the online state.
      if(arrPanelProperties == null || arrPanelProperties.length == 0 || arrPanelGraphProperties.length != arrPanelProperties.length)
      {
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "arrPanelGraphProperties.length != arrPanelProperties.length" );
        // Every entry shares one PanelProperties instance, so a change made through any index
        // shows in all of them.
        arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
        PanelProperties panelProperties = new PanelProperties();
        panelProperties.setElapsedTime(TestRunDataType.isElapsed(Start.product));
        boolean isOnline = !GraphPanelUtils.isOnlineTest();
        TestRunDataType testRunDataTypeInfoObj = null;
        // In continuous mode the default view's data type is used instead of one built from the
        // online state.
        if (testRunData != null && testRunData.isnDE_Continuous_Mode()) {
          testRunDataTypeInfoObj = TestRunDataType.getTestRunDataTypeObjByLastNKey(Start.defaultExecutionDataView);
        } else {
          testRunDataTypeInfoObj = new TestRunDataType(isOnline, Start.product);
        }
        
        panelProperties.setPanelDataType(testRunDataTypeInfoObj.getHMapKey());
        for (int i = 0; i < arrPanelProperties.length; i++) 
        {
          arrPanelProperties[i] = panelProperties;
        }
      }
      
      for (int i = 0; i < arrPanelGraphProperties.length; i++) 
      {
        PanelGraphProperties tempPanelGraphProperties = arrPanelGraphProperties[i];
        // Derived graphs and null entries are never fetched.
        if(tempPanelGraphProperties == null || tempPanelGraphProperties.isDerived())
          continue;

        PanelProperties panelProperties = arrPanelProperties[i];
        if(panelProperties == null)
          continue;

        GraphUniqueKeyDTO graphUniqueKeyDTO = tempPanelGraphProperties.getGraphUniqueKeyDTO();

        String key = tempPanelGraphProperties.getTbtrdKey(panelProperties);

        if (testRunData.hMapTimeBasedTestRunData.containsKey(key))//if key presents, it does not mean data for this graph present
        {
          TimeBasedTestRunData timeBasedTestRunDataTmp = testRunData.getTimeBasedTestRunDataByKey(key);

          if(timeBasedTestRunDataTmp.isGraphExistInMemory(graphUniqueKeyDTO) == false)
          {
            // Each missing graph is queued together with its own panel properties, so both lists
            // stay the same length and aligned by index.
            if (arrGraphInfo.contains(graphUniqueKeyDTO) == false)
            {
              arrGraphInfo.add(tempPanelGraphProperties);
              arrPanelInfo.add(panelProperties);
            }
          }
        }
        else//this key not presents then fetch data
        {
          if (arrGraphInfo.contains(graphUniqueKeyDTO) == false)
          {
            arrGraphInfo.add(tempPanelGraphProperties);
            arrPanelInfo.add(panelProperties);
          }
        }
      }//end for
      
      // Everything asked for is already in memory, so no server call is made.
      if(arrGraphInfo.size() <= 0)//all graphs asked are already present in memory
        return;

      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Going to take data from server for graphs = " + arrGraphInfo );
      
      errMsg.setLength(0);
      boolean server = !GraphPanelUtils.isOnlineTest();
      // A non-numeric test number throws here and ends in the outer catch.
      int testRun = Integer.parseInt(Start.testNum);
      
      Start.progressBar.setLabelMsg("Getting data from server. Please wait...");
      Start.progressBar.setVisible(true);

      if(Start.debugLevel > 0) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Getting Timebased for key = " + getTestRunDataTypeKeyFromGraphPanel());
      // The key comes from the first graph of the drop panel; if no data is held for it, the
      // default execution data view is used. If that is also absent, the next line throws and the
      // outer catch only logs it.
      TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(getTestRunDataTypeKeyFromGraphPanel());
      if(timeBasedTestRunData == null) // If current panel data is not present, take default
        timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
      
      // -1 is sent when the current data has no data type object.
      int granularity = -1;
      if(timeBasedTestRunData.testRunDataTypeObj != null)
      {
        granularity = timeBasedTestRunData.testRunDataTypeObj.getGranularity();
      }
      
      // The three arrays are filled from the same index and stay aligned.
      GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = new GraphUniqueKeyDTO[arrGraphInfo.size()];
      PanelGraphProperties graphProperties[] = new PanelGraphProperties[arrGraphInfo.size()];
      PanelProperties panelProperties[] = new PanelProperties[arrGraphInfo.size()];
      for(int i=0;i<graphProperties.length;i++)
      {
        graphProperties[i] = arrGraphInfo.get(i);
        arrGraphUniqueKeyDTO[i] = arrGraphInfo.get(i).getGraphUniqueKeyDTO();
        panelProperties[i] = arrPanelInfo.get(i);
      }
      
      TimeBasedTestRunData timeBasedTestRunDataFromServer;
      //If it is partition mode, pass start and end date time instead of phaseStartTime & PhaseEndTime.
      if(testRunData.getTestRun_Partition_Type() > 0){
       
       timeBasedTestRunDataFromServer = getTBTRDFromDashboardServer(testRun, granularity, Start.isAutoActivateEnabled, numDisplayGraphPanels, Start.userName, timeBasedTestRunData.testRunDataTypeObj.getStartDateTime(), timeBasedTestRunData.testRunDataTypeObj.getEndDateTime(), Start.selectedPhaseName, Start.rightPane.graphNames.getInterval(), server, arrGraphUniqueKeyDTO, timeBasedTestRunData.testRunDataTypeObj, errMsg);
      }
      else
        timeBasedTestRunDataFromServer= getTBTRDFromDashboardServer(testRun, granularity, Start.isAutoActivateEnabled, numDisplayGraphPanels, Start.userName, Start.selectedPhaseStartTime, Start.selectedPhaseEndTime, Start.selectedPhaseName, Start.rightPane.graphNames.getInterval(), server, arrGraphUniqueKeyDTO, timeBasedTestRunData.testRunDataTypeObj, errMsg);

      if(timeBasedTestRunDataFromServer != null)
      {
        // The client's active graph list follows the graphs the server reports.
        updateClientActiveGraphList(timeBasedTestRunDataFromServer.getArrGraphUniqueKeyDTO());
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Client Active Graph List Updated Successfully. Total Active Graphs = " + arrActiveGraphList.size());
                
        if (Start.profileMode > 1) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "timeBasedTestRundata size = " + getObjectSize(timeBasedTestRunDataFromServer));
        if (Start.profileMode > 1 && timeBasedTestRunDataFromServer.testRunData != null) timeBasedTestRunDataFromServer.logInfo();

        Start.progressBar.setLabelMsg("Updating data in memory. Please wait...");
        
        // The server data is combined with the in-memory data of the current view, and later steps
        // read that local object rather than the server copy.
        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunDataFromServer, timeBasedTestRunData);
        if (Start.debugLevel > 0 && timeBasedTestRunData.testRunData != null)
          timeBasedTestRunData.logInfo();
        
        // Time series are built only after the merge, so they are created from the newly merged
        // data.
        initializeAndInsertGraphTimeSeries(graphProperties, panelProperties);
        // Unused series are pruned only after the new ones are inserted, so the graphs just
        // requested are in place when the check runs.
        chkAndRemoveUnusedGTS();

        Start.progressBar.setVisible(false);
      }
      else
      {
        // The progress bar is hidden before the modal dialog, which blocks until the user closes
        // it.
        Start.progressBar.setVisible(false);
        Log.errorLog(className, "setGraphTimeSeriesForPartialTR", "", "", "Cannot get timebased test run data due to " + errMsg.toString());
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Dashboard - Get Time Based Test Run Data",JOptionPane.INFORMATION_MESSAGE);

        return;
      }
    }
    catch(Exception ex)
    {
      // Failures are logged and swallowed, so the caller gets no sign that nothing was loaded.
      Log.stackTraceLog(className, "setGraphTimeSeriesForPartialTR", "", "", "Exception - ", ex);
      Start.progressBar.setVisible(false);
      return;
    }
  }

  /**
   * Builds a time based data request for the given graphs and sends it to the dashboard server.
   * Returns null if there is no response, nothing can be decoded, or an exception occurs.
   */
  public TimeBasedTestRunData getTBTRDFromDashboardServer(int testRun, int granularity, boolean isActivateEnabled, int numPanels, String userName, String startTime, String endTime, String phaseName, int interval, boolean isOnline, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], TestRunDataType testRunDataTypeObj, StringBuffer errMsg) 
  {
    try
    {
       if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. testRun = " + testRun);

      if(arrActiveGraphList.size() >= testRunData.dashboardConfig.getActiveGraphsHighWaterMark())
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Active Graphs High Watermark Limit Reached. Deleting Active Graphs upto Low Watermark Limit excluding panel active graphs. High WaterMark Limit = " + testRunData.dashboardConfig.getActiveGraphsHighWaterMark() + ", Low Watermark Limit = " + testRunData.dashboardConfig.getActiveGraphsLowWaterMark() );
        
      long startTime1 = System.currentTimeMillis();
      DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);

      DashboardDataRequestDTO reqData = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
      reqData.setTestRun(testRun);
      reqData.setGranularity(granularity);
      reqData.setAutoActivateEnabled(isActivateEnabled);
      reqData.setNumPanels(numPanels);
      reqData.setUserName(userName);
      reqData.setStartTime(startTime);
      reqData.setEndTime(endTime);
      reqData.setPhaseName(phaseName);
      reqData.setInterval(interval);
      reqData.setTestOnline(isOnline);
      reqData.setArrActivateGraphs(arrGraphUniqueKeyDTO);
      reqData.setTestRunDataTypeObj(testRunDataTypeObj);
      
      // The response object replaces the request object. The servlet path is relative and is
      // resolved against the code base URL.
      reqData = (DashboardDataRequestDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", reqData, errMsg);

      if (reqData == null) 
      {
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");
        return null;
      }
      TimeBasedTestRunData timeBasedTestRunDataFromServer = null;
      // logic to deserialize object
      if (reqData.isCompressedObject()) 
        timeBasedTestRunDataFromServer = getTimeBasedDataObjectFromBytes(reqData.getArrObjectInBytes());
      else
        timeBasedTestRunDataFromServer = reqData.getTimeBasedTRD();

      if(timeBasedTestRunDataFromServer == null)
      {
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");
        return null;
      } else
      {
        if (Start.profileMode > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Time Based Object size = " + getObjectSize(timeBasedTestRunDataFromServer));
        // The received object is linked to this pane's test run data and graph names before it is
        // merged.
        timeBasedTestRunDataFromServer.setTestRunDataObj(testRunData);
        timeBasedTestRunDataFromServer.setGraphNamesObj(graphNames);
      }

      long endTime1 = System.currentTimeMillis();
      if (Start.profileMode > 0)
      {
        // Elapsed wall time, e.g. a start of 1000 ms and an end of 3500 ms give 2500 ms.
        long totalTimeToGetData = (endTime1 - startTime1);
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(totalTimeToGetData) + " Second(s)/ " + totalTimeToGetData + " milliseconds.");
      }

  
      return timeBasedTestRunDataFromServer;
    } catch(Exception ex)
    {
      // Any failure here, including in building the request, ends as null.
      ex.printStackTrace();
      return null;
    }
  }
  
  
  /**
   * Decodes Kryo-compressed bytes into time based data. Returns null on null input or on any
   * failure, including a wrong type.
   */
  public TimeBasedTestRunData getTimeBasedDataObjectFromBytes(byte[] compressedBytes) 
  {
    try 
    {
      Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Method Called.");
      
      if(compressedBytes == null)
      {
        Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Getting Compressed Bytes null.");
        return null;
      }
      else 
       Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Size of Compressed TBTRD = " + compressedBytes.length);

      KryoCompression kryoCompression = new KryoCompression();
      TimeBasedTestRunData timeBasedTestRunData =  (TimeBasedTestRunData) kryoCompression.deserializeTBTRD(compressedBytes);

      return timeBasedTestRunData;
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * Same as above, but for full test run data.
   */
  public TestRunData getTRDObjectFromBytes(byte[] compressedBytes) 
  {
    try 
    {
      Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Method Called.");
      
      if(compressedBytes == null)
      {
        Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Getting Compressed Bytes null.");
        return null;
      }
      else 
       Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Size of Compressed TRD = " + compressedBytes.length);

      KryoCompression kryoCompression = new KryoCompression();
      TestRunData testRunData =  (TestRunData) kryoCompression.deSerializeTestRunData(compressedBytes);

      return testRunData;
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
      return null;
    }
  }
  /**
   * Returns the time based data key of the drop panel, or the default execution data view when no
   * usable panel is selected.
   */
  public String getTestRunDataTypeKeyFromGraphPanel()
  {
    String getDefaultExecutionAndGraphType = Start.defaultExecutionDataView;
    
    Log.debugLogAlways(className, "getTestRunDataTypeKeyFromGraphPanel", "", "", "method called"
            + " dropPanelNumber = " + dropPanelNumber + ", graphPanel len = " + graphPanel.length + ", default executionDataview = " + getDefaultExecutionAndGraphType);
    // The index is bounds-checked because the drop panel number is a public field.
    if(dropPanelNumber != -1 && dropPanelNumber < graphPanel.length && graphPanel[dropPanelNumber] != null)
    {
      if(graphPanel[dropPanelNumber].getPanelProperties() != null && graphPanel[dropPanelNumber].getPanelGraphProperties().length != 0)
      {
        PanelGraphProperties[] graphProperties = graphPanel[dropPanelNumber].getPanelGraphProperties();// key is taken from the first graph of the panel
        PanelProperties panelProperties = graphPanel[dropPanelNumber].getPanelProperties();
        return graphProperties[0].getTbtrdKey(panelProperties);
      }
      else
      {
        return getDefaultExecutionAndGraphType; 
      }
    }
    else
    {
     return getDefaultExecutionAndGraphType; 
    }
    
  }

  /**
   * Collects the graph properties of the first numDisplayGraphPanels panels in panel order.
   * Duplicates are kept and null panels are skipped.
   */
  public ArrayList<PanelGraphProperties> getDisplayedGraphIndexes()
  {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDisplayedGraphIndexes", "", "", "method called");
    
    ArrayList<PanelGraphProperties> graphIndexes = new ArrayList<PanelGraphProperties>();
    // numDisplayGraphPanels must not exceed the length of graphPanel.
    for(int panelIndex = 0; panelIndex < numDisplayGraphPanels; panelIndex++)
    {
      if(graphPanel[panelIndex] == null)
        continue;
      
      PanelGraphProperties currPanelGraphPropertiesArr[] = graphPanel[panelIndex].getPanelGraphProperties();
      
      for(int graphIndex = 0; graphIndex < currPanelGraphPropertiesArr.length; graphIndex++)
      {
        graphIndexes.add(currPanelGraphPropertiesArr[graphIndex]);
      }
    }
    
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDisplayedGraphIndexes", "", "", "dispalyIndexes size: " + graphIndexes.size());
    return graphIndexes;
  }
  
  
  /**
   * This Method gets the time series of the graph for the given key, creating and storing it if not present
   * @param graphUniqueKeyDTO Graph whose time series is sought
   * @param timeBasedKey This is the time series key
   * @param lineColor is optional param. It specifies line color. If null then color is found from the graph index
   * @return GraphTimeSeries object for given arguments, or null on exception
   */
  public GraphTimeSeries getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(GraphUniqueKeyDTO graphUniqueKeyDTO, String timeBasedKey, java.awt.Color lineColor)
  {
    try
    {
      if (Start.debugLevel > 2) Log.debugLogAlways(className, "getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey", "", "", "Method Called. Getting TimeSeries of graph DTO = " + graphUniqueKeyDTO + " graphTimeSeriesKey = " + timeBasedKey);

      HashMap<String, GraphTimeSeries> hMapGraphTimeSeriesTmp = hMapGraphTimeSeries.get(graphUniqueKeyDTO);
      String statsName = null;
      GraphTimeSeries graphTimeSeries = null;
      // Keys starting with A_ or E_ carry no stats name
      if (!timeBasedKey.startsWith("A_") && !timeBasedKey.startsWith("E_"))
        statsName = timeBasedKey.split("_")[0]; //stats name is the first element of the key

      // Both branches create the series on a miss and store it under the same key, so later calls
      // return the same object. An explicit line color overrides the color derived from the graph
      // index.
      if(hMapGraphTimeSeriesTmp != null)
      {
        graphTimeSeries = hMapGraphTimeSeriesTmp.get(timeBasedKey);

        if(graphTimeSeries == null)
        {
          graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);

          if(lineColor != null )
            graphTimeSeries.setLineColor(lineColor);
          else
            graphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,statsName)));
                    
          insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO, timeBasedKey);
        }
      }// end if
      else // hashmap not found for this graph, so create, fill and return the object 
      {
        graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
        // conditional coloring..
        if(lineColor != null )
           graphTimeSeries.setLineColor(lineColor);
        else
           graphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,statsName)));
                    
          insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO, timeBasedKey);
      } // end else 
    
      return graphTimeSeries;
    } catch (Exception ex)
    {
      Log.errorLog(className, "getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey", "", "", "Exception = " + ex);
      // A null key or any other failure returns null, so callers must check the result.
      return null;
    }
  }
  
  /**
   *This method stores the GraphTimeSeries Object based on graph and key  
   */
  public void insertGraphTimeSeriesIntoHashMap(GraphTimeSeries graphTimeSeries, GraphUniqueKeyDTO graphUniqueKeyDTO, String key)
  {
    HashMap<String, GraphTimeSeries> hMapGraphTimeSeriesTmp =  hMapGraphTimeSeries.get(graphUniqueKeyDTO);
    if(hMapGraphTimeSeriesTmp == null)
    { 
      hMapGraphTimeSeriesTmp = new HashMap<String,GraphTimeSeries>();
      hMapGraphTimeSeries.put(graphUniqueKeyDTO, hMapGraphTimeSeriesTmp);
    }
    // An existing series under the same key is replaced.
    hMapGraphTimeSeriesTmp.put(key, graphTimeSeries);
  }
  
  
  
   /**
   * @return list of the distinct graphs currently shown in all panels of the profile.
   */
  public ArrayList<GraphUniqueKeyDTO> getAllVisiblePanelGraphIndexFromProfile()
  {
    ArrayList<GraphUniqueKeyDTO> allVisiblePanelGraphIndex = new ArrayList<GraphUniqueKeyDTO>();
		
    //Iterate over all panels and get current graphs for each panel and store into list.
    try
    {
      for(int panelNumber = 0; panelNumber < getGraphPanelNum(); panelNumber++)
      {
        GraphUniqueKeyDTO currGraphUniqueKeyDTO[] = rtgProfile.panelInfo[panelNumber].getCurrGraphUniqueKeyDTOs();

        if(currGraphUniqueKeyDTO != null)
        {
          for(int i = 0; i < currGraphUniqueKeyDTO.length; i++)
          {
            // A linear contains check keeps first-seen order but costs time proportional to the
            // list size per graph.
            if(allVisiblePanelGraphIndex.contains(currGraphUniqueKeyDTO[i]) == false)
              allVisiblePanelGraphIndex.add(currGraphUniqueKeyDTO[i]);
          }
        }
        else
        {
          Log.errorLog(className, "getAllVisiblePanelGraphIndexFromProfile", "", "", "currGraphIndexes = null for panel = " + (panelNumber + 1) + ". Panel may be derived.");
        }
      }//end for
    }
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "getAllVisiblePanelGraphIndexFromProfile", "", "", "Exception - ", ex);
    }
    return allVisiblePanelGraphIndex;
  }
  
  /**
   * Color index with no stats name.
   */
  public int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    return getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,null);
  }
  
  public int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, String statsName)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getSeriesColorIndexByGraphDTO", "", "", "Method Called. GraphUniqueKeyDTO = " + graphUniqueKeyDTO + ", prefix = " + statsName);
    // A null graph always gets color index 0.
    if(graphUniqueKeyDTO == null)
      return 0;
    
    int indexOfGraphUniqueKeyDTO = graphNames.getIndexOfGraphUniqueKeyDTO(graphUniqueKeyDTO);
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getSeriesColorIndexByGraphDTO", "", "", "indexOfGraphUniqueKeyDTO = " + indexOfGraphUniqueKeyDTO);
    // The index is wrapped onto the color table. With 10 entries, index 23 gives 3. In Java a
    // negative index gives a negative result.
    return indexOfGraphUniqueKeyDTO % NSColor.b.length;
  } //end method.
       
}
