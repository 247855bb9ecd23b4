package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;

public class GraphPanelUtils {

private static String className = "GraphPanelUtils";

/**
 * Overwritten by each create call with the source's graph keys, then given to the new object, so
 * it reflects the latest slice.
 */
GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;

/**
 * Three paths. If the panel has inactive graphs, only those are fetched from the server and merged
 * into a slice of the local zoom cache. Otherwise, if a zoom cache exists, the result is sliced
 * from it alone. Otherwise everything comes from the server. Any exception yields null.
 */
public HashMap<String, TimeBasedTestRunData> getZoomTBTRDData(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
     Log.debugLogAlways(className, "getZoomTBTRDData", "", "", "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());

    StringBuffer errCode = new StringBuffer();
    TimeBasedTestRunData tempTimeBasedTestRunData = null;

    HashMap<String, TimeBasedTestRunData> hmTestRunDataType = new HashMap();

    // createZoomDataFromLocalTBTRD is called here without first checking that the zoom cache is
    // non-empty. If it is empty, the resulting exception is caught and null is returned.
    if(graphPanel.getInactiveGraphDTOs() != null && graphPanel.getInactiveGraphDTOs().length > 0)
    {
      tempTimeBasedTestRunData = getTBTRDFromDashboardServer(graphPanel, startTime, endTime, testRunDataType, isBaselineTracking, errCode);

      //Creating Zoom Data for the Last Activated Graphs.
      HashMap<String, TimeBasedTestRunData> hmTimeBasedTestRunData = createZoomDataFromLocalTBTRD(graphPanel, startTime, endTime, testRunDataType, zoomed, isBaselineTracking);

      String tempHMapKey = testRunDataType.getHMapKey();
      TimeBasedTestRunData tempTBTRDData1 = hmTimeBasedTestRunData.get(tempHMapKey);

      // Only tempTBTRDData1 is put back under the key, so the server data reaches the caller only
      // through what getCombinedTBTRD does to that object.
      MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, tempTimeBasedTestRunData, tempTBTRDData1);
      hmTimeBasedTestRunData.put(tempHMapKey, tempTBTRDData1);

      return hmTimeBasedTestRunData;
    }
    else if(graphPanel.getPanelProperties().getZoomedGraphData().size() > 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getZoomTBTRDData", "", "", "Local Zoom Cache Data Available. Creating Zoom Data from Local TBTRD Cache. Start Time = " + startTime + ", End Time = " + endTime);

      //Creating Zoom Data from the local zoom cache of the panel.
      return createZoomDataFromLocalTBTRD(graphPanel, startTime, endTime, testRunDataType, zoomed, isBaselineTracking);
    }
    else
    {
      tempTimeBasedTestRunData = getTBTRDFromDashboardServer(graphPanel, startTime, endTime, testRunDataType, isBaselineTracking, errCode);
      hmTestRunDataType.put(testRunDataType.getHMapKey(), tempTimeBasedTestRunData);

      return hmTestRunDataType;
    }
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "getZoomTBTRDData", "", "",  "Error in Getting Zoom Data From Dashboard Server. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}

/**
 * Returns null when the server gives no response, when the time-based object is missing, or on any
 * exception. errCode is passed through to the servlet client.
 */
public TimeBasedTestRunData getTBTRDFromDashboardServer(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean isBaselineTracking, StringBuffer errCode)
{
  try
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. startTime = " + startTime + " ,endTime = " + endTime);

    long getDataFromServerStartTime = System.currentTimeMillis();
    DashboardServerServletClient servletClient = new DashboardServerServletClient(Start.debugLevel);
    DashboardDataRequestDTO dashboardDataRequestDTO = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
    // A non-numeric test number throws here, and the catch returns null.
    dashboardDataRequestDTO.setTestRun(Integer.parseInt(Start.testNum));

    // These two checks run in order, so a granularity of 3600 or more overrides the Minute
    // resolution with Hour. Both change testRunDataType, which the caller keeps.
    if(getProgressInterval() >= 60000)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Setting Resolution String to Minute.");

      testRunDataType.setResolutionString("Minute");
    }

    // Granularity is computed with the first argument forced true, regardless of
    // isBaselineTracking.
    int granularityToRun = getGranularity(true, startTime, endTime);

    if(granularityToRun >= 3600)
    {
      if (Start.debugLevel > 0) 
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Setting Resolution String to Hour.");

      testRunDataType.setResolutionString("Hour");
    }

    dashboardDataRequestDTO.setGranularity(granularityToRun);

    boolean isAutoActivationOn = false;
    // The match is exact and case-sensitive; any value other than "on" turns auto-activation off.
    if(Start.testAutoActivateMode.equals("on"))
      isAutoActivationOn = true;

    dashboardDataRequestDTO.setAutoActivateEnabled(isAutoActivationOn);

    dashboardDataRequestDTO.setNumPanels(getNumberOfVisiblePanels());
    dashboardDataRequestDTO.setUserName(getUserName());
    dashboardDataRequestDTO.setStartTime(startTime);
    dashboardDataRequestDTO.setEndTime(endTime);
    dashboardDataRequestDTO.setPhaseName(Start.selectedPhaseName);
    dashboardDataRequestDTO.setInterval(getProgressInterval());

    boolean isOnlineTest = false;
    if(Start.testViewMode.equals("online"))
     isOnlineTest = true;

    dashboardDataRequestDTO.setTestOnline(isOnlineTest);

    PanelGraphProperties[] panelGraphPropertiesObj = graphPanel.getPanelGraphProperties();
    GraphUniqueKeyDTO[] activeGraphs = new GraphUniqueKeyDTO[panelGraphPropertiesObj.length];
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Graphs on Panel = " + panelGraphPropertiesObj.length);

    GraphUniqueKeyDTO[] inactiveGraphs = graphPanel.getInactiveGraphDTOs();
    for(int i = 0; i< panelGraphPropertiesObj.length; i++)
    {
      activeGraphs[i] = panelGraphPropertiesObj[i].getGraphUniqueKeyDTO();
    }

    // When inactive graphs exist, only they are requested. The graphs already shown come from the
    // local cache and are merged by getZoomTBTRDData.
    if(inactiveGraphs != null && inactiveGraphs.length > 0)
      dashboardDataRequestDTO.setArrActivateGraphs(inactiveGraphs); //Send only the Inactive Grphs.
    else
      dashboardDataRequestDTO.setArrActivateGraphs(activeGraphs); //Send all the graphs.

    PanelProperties panelPropertiesObj = graphPanel.getPanelProperties();

    dashboardDataRequestDTO.setTestRunDataTypeObj(testRunDataType);
    DashboardDataRequestDTO returnDTO = (DashboardDataRequestDTO) servletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dashboardDataRequestDTO, errCode);
    if(returnDTO == null)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");

      return null;
    }

    byte[] bytes = null;
    TimeBasedTestRunData tempTimeBasedTestRunData = null;
    // A compressed response carries the object as bytes, which must be rebuilt locally. Otherwise
    // the object is read from the response directly.
    if(returnDTO.isCompressedObject())
    {
      tempTimeBasedTestRunData = Start.rightPane.getTimeBasedDataObjectFromBytes(returnDTO.getArrObjectInBytes());
    }
    else
    {
      tempTimeBasedTestRunData = returnDTO.getTimeBasedTRD();
    }

    if(tempTimeBasedTestRunData != null)
    {
      // The returned object is linked to the local test run data and graph names before it is
      // handed out.
      tempTimeBasedTestRunData.setTestRunDataObj(Start.rightPane.testRunData);
      tempTimeBasedTestRunData.setGraphNamesObj(Start.rightPane.testRunData.graphNames);
    }
    else
    {
      if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");

      return null;
    }

    long getDataFromServerEndTime = System.currentTimeMillis();
    if(Start.profileMode > 0)
    {
      long responseTime = getDataFromServerEndTime - getDataFromServerStartTime;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "",  "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(responseTime) + " Second(s)/ " + responseTime + " milliseconds.");
    }
    return tempTimeBasedTestRunData;
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "",  "Error in Getting TBTRD from Dashboard Server. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}

/**
 * Builds a map holding a new time-based object for this key. It is cut from the first entry of the
 * most recent zoom cache map, over startTime..endTime. Returns null if that cache or its source is
 * empty, or on any exception.
 */
public HashMap<String, TimeBasedTestRunData> createZoomDataFromLocalTBTRD(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "",  "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());

    TimeBasedTestRunData localTBTRD = null;
    HashMap<String, TimeBasedTestRunData> hmTimeBasedTestRunData = null;

    HashMap<String, HashMap> zoneHashMap = graphPanel.getPanelProperties().getZoomedGraphData();
    Set set1 = zoneHashMap.entrySet();
    Iterator iter = set1.iterator();
    Map.Entry me1 = null;

    // Take the last entry of the zoom cache
    while (iter.hasNext())
    {
      me1 = (Map.Entry)iter.next();
    }

    HashMap<String, TimeBasedTestRunData> hmTimeBasedDTO = (HashMap <String, TimeBasedTestRunData>)me1.getValue();
    if(hmTimeBasedDTO == null || hmTimeBasedDTO.size() == 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous Zoom Data.");

      return null;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "hmTimeBasedDTO = " + hmTimeBasedDTO);

    String zoomKey = testRunDataType.getHMapKey();

    // When the cache already holds this key, the whole cached map is returned as is, with no time
    // slicing.
    if(hmTimeBasedDTO.containsKey(zoomKey))
    {
      return hmTimeBasedDTO;
    }
    else
    {
      hmTimeBasedTestRunData = new HashMap<String, TimeBasedTestRunData>();
      localTBTRD = new TimeBasedTestRunData(Start.rightPane.testRunData, testRunDataType.getHMapKey(), testRunDataType);
    }

    // Get First entry in zoom cache
    Set keys = hmTimeBasedDTO.entrySet();
    Iterator zoomItr = keys.iterator();
    // The first entry of the cached map is the source for every slice, whatever its key.
    Map.Entry entry = (Map.Entry)zoomItr.next();

    // Get the TimeBasedTestRunData from the entry object
    TimeBasedTestRunData prevTestRunData = (TimeBasedTestRunData)entry.getValue();

    arrGraphUniqueKeyDTO = prevTestRunData.getArrGraphUniqueKeyDTO();

    if(prevTestRunData != null && prevTestRunData.getDataItemCount() > 0)
    {
      long startTimeInMillies = 0, endTimeInMillies = 0;

      // check if we get time format, i.e hh:mm:ss
      if (ExecutionDateTime.isTimeString(startTime))
      {
       // Formatted times are offsets from the test run start, so the run's start timestamp is
       // added. Any other string must parse as absolute milliseconds.
       startTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
       endTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
      }
      else
      {
        startTimeInMillies = Long.parseLong(startTime);
        endTimeInMillies = Long.parseLong(endTime);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "",  "startTimeInMillies = " + startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies);

      int startIndex = 0, endIndex = 0, totalItemCount = 0;

      // Store the startIndex of the data in the data structure.
      for(int i = 0; i < prevTestRunData.getDataItemCount(); i++)
      {
        // If no timestamp reaches startTimeInMillies, startIndex stays 0 and the slice starts at
        // the first sample.
        if(prevTestRunData.arrTimeStamp[i] >= startTimeInMillies)
        {
          startIndex = i;
          break;
        }
      }

      // Store the endIndex of the data in the data structure.
      for(int i = startIndex; i < prevTestRunData.getDataItemCount(); i++)
      {
        // endIndex is the first sample at or after the end time, so one sample past the range is
        // kept. With timestamps 1000, 2000, 3000, 4000, start 1500 and end 3500, the indices are
        // 1..3 and totalItemCount is 3.
        if(prevTestRunData.arrTimeStamp[i] >= endTimeInMillies)
        {
          endIndex = i;
          break;
        }
      }

      if(prevTestRunData.getDataItemCount() > 0)
      {
        if(startIndex < 0)
          startIndex = 0;

        if(endIndex >= prevTestRunData.getDataItemCount())
          endIndex = prevTestRunData.getDataItemCount() - 1;

        // An endIndex of 0 is widened to the last item. This covers both no timestamp reaching
        // endTimeInMillies and a match at the very first sample.
        if(endIndex <= 0)
          endIndex = prevTestRunData.getDataItemCount() - 1;
      }

      totalItemCount = endIndex - startIndex + 1;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Start Index = " + startIndex + ", End Index = " + endIndex + ", Total = " + totalItemCount);

      // The timestamp and sequence arrays are sized to the slice and filled in step, so index k in
      // each refers to the same sample.
      long arrLocalTimerStamps[] = new long[totalItemCount];
      double arrLocalSeqNumber[] = new double[totalItemCount];

      int currIndex = 0;
      
      //copy time stamp mapping from source to target
      for (int i = startIndex; i <= endIndex; i++, currIndex++) 
      {
        arrLocalTimerStamps[currIndex] = prevTestRunData.arrTimeStamp[i];
        arrLocalSeqNumber[currIndex] = prevTestRunData.arrSeqNumber[i];
      }

      LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTBTRDDTO = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();

      Set<Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO>> gdtoItr = prevTestRunData.getHmTimeBasedDTO().entrySet();
      for(Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> gdto : gdtoItr)
      {
        currIndex = 0;
        //copy data from source to target
        GraphUniqueKeyDTO graphUniqueKeyDTOTemp = gdto.getKey();
        TimeBasedDTO timeBasedDTO = gdto.getValue();
        TimeBasedDTO localTimeBasedDTO = new TimeBasedDTO();
        localTimeBasedDTO.setGraphUniqueKeyDTO(graphUniqueKeyDTOTemp);
        // Each graph gets fresh arrays of totalItemCount. Min, max, count, samples and
        // sum-of-squares are copied with the same start and end indices as the timestamps.
        localTimeBasedDTO.initTimeBasedDTO(totalItemCount, false, (byte) -1);
        for (int i = startIndex; i <= endIndex; i++, currIndex++) 
        {
          localTimeBasedDTO.getArrMinData()[currIndex] = timeBasedDTO.getArrMinData()[i];
          localTimeBasedDTO.getArrMaxData()[currIndex] = timeBasedDTO.getArrMaxData()[i];
          localTimeBasedDTO.getArrCountData()[currIndex] = timeBasedDTO.getArrCountData()[i];
          localTimeBasedDTO.getArrGraphSamplesData()[currIndex] = timeBasedDTO.getArrGraphSamplesData()[i];
          localTimeBasedDTO.getArrSumSqrData()[currIndex] = timeBasedDTO.getArrSumSqrData()[i];
        }
        hmTBTRDDTO.put(graphUniqueKeyDTOTemp, localTimeBasedDTO);
      }

      // currIndex always equals totalItemCount here. The timestamp copy leaves it there, and each
      // graph copy resets it and ends at the same value.
      localTBTRD.setDataItemCount(currIndex);
      localTBTRD.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      localTBTRD.setHmTimeBasedDTO(hmTBTRDDTO);
      localTBTRD.arrSeqNumber = arrLocalSeqNumber;
      localTBTRD.arrTimeStamp = arrLocalTimerStamps;
      hmTimeBasedTestRunData.put(testRunDataType.getHMapKey(), localTBTRD);

      if (Start.debugLevel > 1)
      {
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "HMapKey = " + testRunDataType.getHMapKey() + ", localTBTRD = " + localTBTRD);
        if (localTBTRD != null) localTBTRD.logInfo();
      }
    }
    else
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous zoomed TBTRD.");

      return null;
    }

    return hmTimeBasedTestRunData;
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "createZoomDataFromLocalTBTRD", "", "", "Error in Creating Zoom Data From Local TBTRD. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}

/**
 * Same slicing as createZoomDataFromLocalTBTRD, but it always builds a new object, even if the key
 * is cached. It fills derived data from the source, and it returns the object itself rather than a
 * map.
 */
public TimeBasedTestRunData createDerivedZoomDataFromLocalTBTRD(GraphPanel graphPanel, String startTime, String endTime, TestRunDataType testRunDataType, boolean zoomed, boolean isBaselineTracking)
{
  try
  {
    if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "",  "Method Called. startTime = " + startTime + ", endTime = " + endTime + ", isZoomed = " + zoomed + ", isbaselineTracking = " + isBaselineTracking + ", Zoom TBTRD Key = " + testRunDataType.getHMapKey());


    HashMap<String, HashMap> zoneHashMap = graphPanel.getPanelProperties().getZoomedGraphData();
    Set set1 = zoneHashMap.entrySet();
    Iterator iter = set1.iterator();
    Map.Entry me1 = null;

    // Take the last entry of the zoom cache
    while (iter.hasNext())
    {
      me1 = (Map.Entry)iter.next();
    }

    HashMap<String, TimeBasedTestRunData> hmTimeBasedDTO = (HashMap <String, TimeBasedTestRunData>)me1.getValue();
    if(hmTimeBasedDTO == null || hmTimeBasedDTO.size() == 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous Zoom Data.");

      return null;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "hmTimeBasedDTO = " + hmTimeBasedDTO);

    TimeBasedTestRunData localTBTRD = new TimeBasedTestRunData(Start.rightPane.testRunData, testRunDataType.getHMapKey(), testRunDataType);

    // Get First entry in zoom cache
    Set keys = hmTimeBasedDTO.entrySet();
    Iterator zoomItr = keys.iterator();
    Map.Entry entry = (Map.Entry)zoomItr.next();

    // Get the TimeBasedTestRunData from the entry object
    TimeBasedTestRunData prevTestRunData = (TimeBasedTestRunData)entry.getValue();

    arrGraphUniqueKeyDTO = prevTestRunData.getArrGraphUniqueKeyDTO();

    if(prevTestRunData != null && prevTestRunData.getDataItemCount() > 0)
    {
      long startTimeInMillies = 0, endTimeInMillies = 0;

      // check if we get time format, i.e hh:mm:ss
      if (ExecutionDateTime.isTimeString(startTime))
      {
       startTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
       endTimeInMillies = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
      }
      else
      {
        startTimeInMillies = Long.parseLong(startTime);
        endTimeInMillies = Long.parseLong(endTime);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "",  "startTimeInMillies = " + startTimeInMillies + ", endTimeInMillies = " + endTimeInMillies);

      int startIndex = 0, endIndex = 0, totalItemCount = 0;

      // Store the startIndex of the data in the data structure.
      for(int i = 0; i < prevTestRunData.getDataItemCount(); i++)
      {
        if(prevTestRunData.arrTimeStamp[i] >= startTimeInMillies)
        {
          startIndex = i;
          break;
        }
      }

      // Store the endIndex of the data in the data structure.
      for(int i = startIndex; i < prevTestRunData.getDataItemCount(); i++)
      {
        if(prevTestRunData.arrTimeStamp[i] >= endTimeInMillies)
        {
          endIndex = i;
          break;
        }
      }

      if(prevTestRunData.getDataItemCount() > 0)
      {
        if(startIndex < 0)
          startIndex = 0;

        if(endIndex >= prevTestRunData.getDataItemCount())
          endIndex = prevTestRunData.getDataItemCount() - 1;

        if(endIndex <= 0)
          endIndex = prevTestRunData.getDataItemCount() - 1;
      }

      DerivedDataUtils derivedDataUtils = new DerivedDataUtils();

      totalItemCount = endIndex - startIndex + 1;
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Start Index = " + startIndex + ", End Index = " + endIndex + ", Total = " + totalItemCount);

      long arrLocalTimerStamps[] = new long[totalItemCount];
      double arrLocalSeqNumber[] = new double[totalItemCount];

      int currIndex = 0;

      //copy time stamp mapping from source to target
      for (int i = startIndex; i <= endIndex; i++, currIndex++)
      {
        arrLocalTimerStamps[currIndex] = prevTestRunData.arrTimeStamp[i];
        arrLocalSeqNumber[currIndex] = prevTestRunData.arrSeqNumber[i];
      }

      LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTBTRDDTO = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();

      // Per-graph arrays are copied only when min/max is shown or the panel type is 21. Otherwise
      // hmTBTRDDTO stays empty and only the derived data call below fills the slice.
      if(graphPanel.getPanelProperties().isMinMaxShow() || graphPanel.getPanelProperties().getPanelType() == 21)
      {
        Set<Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO>> gdtoItr = prevTestRunData.getHmTimeBasedDTO().entrySet();
        for(Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> gdto : gdtoItr)
        {
          currIndex = 0;
          //copy data from source to target
          GraphUniqueKeyDTO graphUniqueKeyDTOTemp = gdto.getKey();
          TimeBasedDTO timeBasedDTO = gdto.getValue();
          TimeBasedDTO localTimeBasedDTO = new TimeBasedDTO();
          localTimeBasedDTO.setGraphUniqueKeyDTO(graphUniqueKeyDTOTemp);
          localTimeBasedDTO.initTimeBasedDTO(totalItemCount, false, (byte) -1);
          for (int i = startIndex; i <= endIndex; i++, currIndex++)
          {
            localTimeBasedDTO.getArrMinData()[currIndex] = timeBasedDTO.getArrMinData()[i];
            localTimeBasedDTO.getArrMaxData()[currIndex] = timeBasedDTO.getArrMaxData()[i];
            localTimeBasedDTO.getArrCountData()[currIndex] = timeBasedDTO.getArrCountData()[i];
            localTimeBasedDTO.getArrGraphSamplesData()[currIndex] = timeBasedDTO.getArrGraphSamplesData()[i];
            localTimeBasedDTO.getArrSumSqrData()[currIndex] = timeBasedDTO.getArrSumSqrData()[i];
          }
          hmTBTRDDTO.put(graphUniqueKeyDTOTemp, localTimeBasedDTO);
        }
      }
      localTBTRD.setDataItemCount(currIndex);
      localTBTRD.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      localTBTRD.setHmTimeBasedDTO(hmTBTRDDTO);
      localTBTRD.arrSeqNumber = arrLocalSeqNumber;
      localTBTRD.arrTimeStamp = arrLocalTimerStamps;
      // Runs after the timestamp and sequence arrays are set, using the same startIndex and
      // endIndex as the copy above.
      derivedDataUtils.createZoomDataForDerivedFromLocalTBTRD(prevTestRunData, localTBTRD, startIndex, endIndex);

      if (Start.debugLevel > 1)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "HMapKey = " + testRunDataType.getHMapKey() + ", localTBTRD = " + localTBTRD);
        if (localTBTRD != null) localTBTRD.logInfo();
      }
      // The derived data processor is pointed at the new object last, once all of its fields are
      // in place.
      localTBTRD.getDerivedDataProcessor().setTimeBasedTestRunData(localTBTRD);
    }
    else
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Getting Previous zoomed TBTRD.");

      return null;
    }
    return localTBTRD;
  }
  catch (Exception e)
  {
    Log.debugLogAlways(className, "createDerivedZoomDataFromLocalTBTRD", "", "", "Error in Creating Zoom Data From Local TBTRD. Key = " + testRunDataType.getHMapKey());
    return null;
  }
}


/**
 * Baseline tracking always forces the range type (2). Otherwise the panel data type decides: null,
 * empty or "whole…" give 0, and "last…" gives 1, matched case-insensitively by prefix.
 */
public static TestRunDataType getTestRunDataTypeObj(GraphPanel graphPanel, String testStart, String testEnd, boolean zoomed, boolean isBaseLineTracking)
{
     try
     {
       int dataType;
       int timePeriod = -1;
       TestRunDataType trDataType = null;
       PanelProperties pp = graphPanel.getPanelProperties();

       // Data type: 0 for whole, 1 for last, 2 for range
       if(isBaseLineTracking)
         dataType = 2;
       else
       {    
         String panelDataType = pp.getPanelDataType();
         if (panelDataType == null || panelDataType.length() == 0 || panelDataType.toLowerCase().startsWith("whole"))
           dataType = 0;
         else if (panelDataType.toLowerCase().startsWith("last"))
           dataType = 1;
         else
           dataType = 2;
       }
       if(dataType == 1)
         timePeriod =  pp.getHistoryCount() / 60000; //Convert from milli to minute.

       int granularity = getGranularity(isBaseLineTracking, testStart, testEnd);
       // noActual is the inverse of the panel's elapsed-time setting.
       boolean noActual = !(pp.isElapsedTime());

       trDataType = new TestRunDataType(dataType, granularity, timePeriod, testStart, testEnd, noActual, zoomed);
       return trDataType; 
     }
     catch (Exception e)
     {
       Log.stackTraceLog(className, "getTestRunDataTypeObj", "", "", "Exception - ", e);
       return null;
     }
}


public boolean getTestViewMode()
{
  try
  {
    boolean isOnlineTest = true;
    if(Start.testViewMode.equals("online"))
     isOnlineTest = false;
    
    return isOnlineTest;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getTestViewMode", "", "", "Exception - ", e);
    return false;
  }
}

}
