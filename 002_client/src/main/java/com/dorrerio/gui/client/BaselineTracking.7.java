package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.util.ArrayList;
import java.util.Arrays;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Helpers for comparing runs and fetching data from the dashboard server. rightPane and
 * testRunData start null and must be assigned before most methods are called.
 */
public class BaselineTracking
{
  private String className = "BaselineTracking";

  public RightPane rightPane = null;
  public TestRunData testRunData = null;

  private GraphUniqueKeyDTO[] checkGraphsForExistence(GraphUniqueKeyDTO[] arrGraphNumber, int testNum, TimeBasedTestRunData tbtrdObj, DerivedDataDTO derivedDataDTOObj)
  {
    ArrayList<GraphUniqueKeyDTO> alDerivedGraphNumbers = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      ArrayList<GraphUniqueKeyDTO> alDerivedDTOGraphNumbers = new DerivedDataUtils().getDerivedDTOGraphNumbers(testNum, tbtrdObj, derivedDataDTOObj);
      
      if (alDerivedDTOGraphNumbers != null)
        alDerivedGraphNumbers.addAll(alDerivedDTOGraphNumbers);
      
      // With no requested graphs, only the derived-associated graphs are returned. On an
      // exception, whatever was gathered so far is returned.
      if (arrGraphNumber == null)
      {
        return DerivedDataUtils.convertGraphDTOListToArray(alDerivedGraphNumbers);
      }
      
      for (int k = 0; k < arrGraphNumber.length; k++)
      {
        // Graphs already in memory or already in the list are skipped, so each key appears at most
        // once and derived-associated graphs keep the front of the array.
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
      alActiveGraphs = new DerivedDataUtils().getDerivedDTOGraphNumbers(testNum, tbtrdObj, derivedDataDTOObj);

      // now add activegraphs if it doesnot present in list.
      for (int k = 0; k < arrActiveGraphs.length; k++)
      {
        // Derived-associated graphs come first, followed by active graphs not already present.
        if (!alActiveGraphs.contains(arrActiveGraphs[k]))
          alActiveGraphs.add(arrActiveGraphs[k]);
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return (GraphUniqueKeyDTO[]) alActiveGraphs.toArray(new GraphUniqueKeyDTO[alActiveGraphs.size()]);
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
      if (panelProperties == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBasedObjectWithLargeDuration", "", "", "Method Called.");

        return null;
      }
      // Needs at least two compare entries. With fewer, get(1) throws and the method returns null.
      // Entries past index 1 are never considered.
      TimeBasedCompareData secondCompData = ((TimeBasedCompareData) panelProperties.getCompareInfoObject().get(1));
      long duration = secondCompData.getEndTime() - secondCompData.getStartTime();

      TimeBasedCompareData firstCompData = ((TimeBasedCompareData) panelProperties.getCompareInfoObject().get(0));

      // Strict > means equal durations pick the first entry. For example, second 0..600 against
      // first 0..300 picks the second. Both lookups use rightPane's current test run with the
      // entry's key, not the entry's own test run.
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
    // Long.MAX_VALUE marks no sample seen yet. If no entry has data, 0 is returned, the same value
    // as for an empty list or an exception.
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
        TimeBasedCompareData compareObj = (TimeBasedCompareData) compareInfoObject.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj != null && tbtrdObj.getDataItemCount() > 0)
        {
          // Each run's start is averaged with that run's own interval, so runs sampled at
          // different intervals are handled separately.
          long startTime = tbtrdObj.getAveragedStartTime(xtrdObj.interval);
          zoomStartTime = Math.min(zoomStartTime, startTime);
        }
      }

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
    // Starting at 0 means 0 is returned when no entry has data, and end times below 0 never win.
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
        TimeBasedCompareData compareObj = (TimeBasedCompareData) compareInfoObj.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj != null && tbtrdObj.getDataItemCount() > 0)
        {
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

        TimeBasedCompareData compareObj = (TimeBasedCompareData) compareInfoObj.get(i);

        // Get testRunInfo to get testRunData Object
        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(compareObj.getTestRun());

        TestRunData xtrdObj = compareTestRunInfo.getTestRunDataObj();
        TimeBasedTestRunData tbtrdObj_temp = null;

        // A single compare entry without a TestRunData aborts the whole search and returns null,
        // even if an earlier entry already gave a candidate.
        if (xtrdObj == null)
          return null;

        // If user has done undo Zoom.
        if (graphPanel.undoZoom.size() > 0)
        {
          if (i == 0)
          { // For base request
            // While undoZoom is non-empty, the base entry (index 0) is fetched with false and
            // every compared entry with true.
            tbtrdObj_temp = getTimeBasedTestRunDataForZoom(graphPanel, false, compareObj);
          } else
          { // ForCompared Request
            tbtrdObj_temp = getTimeBasedTestRunDataForZoom(graphPanel, true, compareObj);
          }

        } else
          tbtrdObj_temp = xtrdObj.getTimeBasedTestRunDataByKey(compareObj.getTestRunDataTypeObj().getHMapKey());

        if (tbtrdObj_temp != null && tbtrdObj_temp.getDataItemCount() > 0)
        {
          // Duration is last timestamp minus first and assumes arrTimeStamp is ascending. For
          // timestamps 1000, 2000, 5000 and a count of 3, the duration is 4000.
          duration_temp = tbtrdObj_temp.arrTimeStamp[tbtrdObj_temp.getDataItemCount() - 1] - tbtrdObj_temp.arrTimeStamp[0];

          // to find which TimeBasedDataObject Holds large duration , we are comparing duration to duration_temp
          if (duration_temp >= duration)
          {
            duration = duration_temp;
            tbtrdObj = tbtrdObj_temp;
          }
        }
      }
    } catch (Exception ex)
    {
      // On an exception the best candidate found so far is still returned, not null.
      ex.printStackTrace();
    }
    return tbtrdObj;
  }

  public ArrayList<String> readBaselineTrackingFileFromServer()
  {
	  try
	  {
		  // The path is built from Start.testNum, not from testRunData.
		  String fileName = "/webapps/logs/TR" +Start.testNum +"/baseline_tracking.dat";
		  ServletReport reportObj = new ServletReport();
		  StringBuffer errorMessage = new StringBuffer();
		  
		  StringBuffer fileData = reportObj.readFile(Start.urlCodeBase, "../../NetstormServlet", fileName,errorMessage);
		  ArrayList<String> tempArList = null;
		  String [] tmpString =null;
		  // Returns null, not an empty list, when the server gives no data or the read fails.
		  if(fileData != null)
		  {
			  tmpString = rptUtilsBean.strToArrayData(fileData.toString(), "\n");
			  // Copied into a new ArrayList because Arrays.asList is fixed-size. Callers can then
			  // add or remove lines.
			  tempArList = new ArrayList(Arrays.asList(tmpString));  
		  }
	         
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
    // Builds the derived-graph DTO from the first numDisplayGraphPanels panels of rightPane.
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

      DashboardServerServletClient dashBrdServSvltClientObj = new DashboardServerServletClient(Start.debugLevel);

      DashboardDataRequestDTO dashboardDataReqDTOObj = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
      dashboardDataReqDTOObj.setTestRun(testNum);
      dashboardDataReqDTOObj.setGranularity(xaxisType);
      dashboardDataReqDTOObj.setAutoActivateEnabled(isAutoActivateEnabled);
      dashboardDataReqDTOObj.setNumPanels(totalNumOfActivatedGraph);
      dashboardDataReqDTOObj.setUserName(userName);
      // The fields are filled positionally: runResultPath goes to start time, configuredTitle to
      // end time, dashboardTagName to phase name, dashboardType to interval and reportType to
      // test-online. Callers must pass values in that order.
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
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");

        return null;
      }

      TimeBasedTestRunData tbtrdObjRecvd = null;

      // Compressed responses carry the object as bytes, which are decoded on the client. Otherwise
      // the object is taken from the response as is.
      if (dashBrdResponseDTOObj.isCompressedObject())
        tbtrdObjRecvd = Start.rightPane.getTimeBasedDataObjectFromBytes(dashBrdResponseDTOObj.getArrObjectInBytes());
      else
        tbtrdObjRecvd = dashBrdResponseDTOObj.getTimeBasedTRD();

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

      // Same request as getTBTRDFromDashboardServer except for the request type, which asks for a
      // whole TestRunData.
      DashboardDataRequestDTO dashboardDataReqDTOObj = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TEST_RUN_DATA_REQUEST);
      dashboardDataReqDTOObj.setTestRun(testNum);
      dashboardDataReqDTOObj.setGranularity(xaxisType);
      dashboardDataReqDTOObj.setAutoActivateEnabled(isAutoActivateEnabled);
      dashboardDataReqDTOObj.setNumPanels(totalNumOfActivatedGraph);
      dashboardDataReqDTOObj.setUserName(userName);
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
    // The five lists are appended in lockstep, so one index names the same derived graph in each
    // list. Any change must keep them parallel.
    for (int k = 0; k < panelGraphProperties.length; k++)
    {
      // Add Derived Graph Properties using this condition when it is not present in tbtrdObj.
      if (panelGraphProperties[k].isDerived())
      {
        DerivedGraphProperties derivedGraphPropObj = panelGraphProperties[k].getDerivedGraphProperties();

        // Before adding derived graph properties to arrayList, first check that the derived graph is not already present in tbtrdObj.
        if (tbtrdObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphPropObj.getDerivedGraphNumber()) == null)
        {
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

      // Only the first numDisplayGraphPanels entries of rightPane.graphPanel are scanned.
      for (int i = 0; i < rightPane.numDisplayGraphPanels; i++)
      {
        PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();

        checkAndAddDerivedProperties(panelGraphProperties, tbtrdObj, derivedGraphNumber, derivedGraphNames, derivedGraphFormula, patternFormula, pattern);
      }

      // When no panel has a missing derived graph, this still returns a DTO, with all arrays
      // empty, rather than null.
      derivedDataDTOObj = new DerivedDataDTO();
      derivedDataDTOObj.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(derivedGraphNumber));
      derivedDataDTOObj.setArrDerivedGraphFormula((String[]) derivedGraphFormula.toArray(new String[derivedGraphFormula.size()]));
      derivedDataDTOObj.setArrDerivedGraphName((String[]) derivedGraphNames.toArray(new String[derivedGraphNames.size()]));
      derivedDataDTOObj.setArrPatternFormula((String[]) patternFormula.toArray(new String[patternFormula.size()]));
      derivedDataDTOObj.setArrPattern((String[]) pattern.toArray(new String[pattern.size()]));

      return derivedDataDTOObj;
    } catch (Exception e)
    {
      // Any exception yields null without a log entry.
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

      if (arrGraphUniqueKeyDTO == null || tbtrDataObjByReqTimeKey == null)
        return null;

      //get graph number of derived graph which have dependent graphs
      ArrayList<GraphUniqueKeyDTO> alGraphNumberDTO1 = new DerivedDataUtils().getDerivedDTOGraphNumbers(Start.rightPane.testRunData.getTestRun(), tbtrDataObjByReqTimeKey, derivedDataDTOObj);

      if (alGraphNumberDTO1 == null)
      {
        if (Start.debugLevel > 0)
        {
          Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Derived Associated Graphs are not available.");
        }

        // A null derived list is replaced by an empty one so the panel's own missing graphs are
        // still collected.
        alGraphNumberDTO1 = new ArrayList<GraphUniqueKeyDTO>();
      }

      // Check and adding graph number in alGraphNumberDTO1 arrayList which are not present in TBTRD. 
      // It adds graph numbers which are to be calculated but doesnot present in TBTRD.
      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
      {
        // Keeps only graphs not yet in memory for reqTimeBasedKey and not already listed, so the
        // result holds no repeats as judged by contains.
        if (tbtrDataObjByReqTimeKey.isGraphExistInMemory(arrGraphUniqueKeyDTO[i]) || alGraphNumberDTO1.contains(arrGraphUniqueKeyDTO[i]))
          continue;
        else
          alGraphNumberDTO1.add(arrGraphUniqueKeyDTO[i]);
      }
      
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
  }//main end
}//Class end
