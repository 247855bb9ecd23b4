package com.dorrerio.gui.client;
import java.util.ArrayList;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class BaselineTracking
{
  private String className = "BaselineTracking";
  /**
   * Parsed with Integer.parseInt for "WholeScenario" keys, so it must always hold an integer
   * string.
   */
  public String strBaselineGranularity = "-1";
  public RightPane rightPane = null;
  public TestRunData testRunData = null;
  boolean updateFlag = false;
  boolean flagCreateDiffFiles = false;
  boolean flagDiffFilesAvailble = false;
  /**
   * When it holds exactly two requests, index 1 is treated as the baseline run.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();

  public boolean saveBaselineTR(String strTestRunNumber , String strBaselineScnName, StringBuffer errorMessage)
  {
    if (Start.debugLevel > 1) Log.debugLog(className, "saveBaselineTR", "", "", "Method called.");
    try
    {
      // Both fields parse the same string, so a non-numeric number throws before either is set and
      // the baseline stays as it was. The scenario name is set only after both parses succeed.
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
      // Memory is updated before the upload, so a failed upload returns false with the new
      // baseline still set in rightPane and testRunData.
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
    
    // Captured before the reset below, so the messages name the removed run rather than -1.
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
      
      // The file is removed only in online mode; in any other mode only memory is cleared and the
      // result stays true.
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
      
      // Menu items are reset on every panel up to maxGraphPanel, even when the file removal above
      // failed.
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
      // The file goes into the current test run's directory (Start.testNum), and its whole content
      // is the baseline test run number passed as the upload data.
      String remoteFileName = "/webapps/logs/TR" + Start.testNum + "/" + "baseline_tracking.dat";
      StringBuffer sb = new StringBuffer();
      long startTimeTaken = System.currentTimeMillis();
      ServletReport sr = new ServletReport();

      if(strBaselineTR == null)
      {
        Log.errorLog(className, "saveBaselineTrackingFile", "", "", "Error occur while generating baseline_tracking.dat file data.");
        return false;
      }
      
      Boolean retVal1 = sr.FileUpload(Start.urlCodeBase, "../../NetstormServlet", strBaselineTR, remoteFileName, Start.userName, Start.groupName, "664","DATA", sb);
      long endTimeTaken = System.currentTimeMillis();
      Start.logTimeTaken(className, "saveBaselineTrackingFile", " upload baseline_tracking.dat file data", startTimeTaken, endTimeTaken);
      if(retVal1 == null)
      {
        Log.errorLog(className, "saveBaselineTrackingFile", "", "", "Error occur while saving baseline_tracking.dat file in test run = "+Start.testNum+", Error : "+sb.toString());
        // Null from FileUpload means the servlet call failed; sb holds the error text.
        return retVal;
      }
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
      retVal1 = sr.isFileAvailOnServer(Start.urlCodeBase, "../../NetstormServlet", remoteFileName, sb);
      long endTimeTaken = System.currentTimeMillis();
      Start.logTimeTaken(className, "removeBaselineTrackingFile", " check baseline_tracking.dat file is available in "+Start.testNum+" directory", startTimeTaken, endTimeTaken);
      // Null means the availability check itself failed; the details are in sb.
      if (retVal1 == null)
      {
        Log.errorLog(className, "removeBaselineTR", "", "", "Error occur while checking file availability on server, filepath = " + remoteFileName+", Error : "+sb.toString());
        return retVal;
      }
      else if(retVal1 == true)
      {
        long startTimeTaken1 = System.currentTimeMillis();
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
  
  /**
   * Maps a panel data type key to a TestRunDataType. "WholeScenario" gives type 0 with
   * strBaselineGranularity. "SPECIFIED_TIME_<start>_<end>[_<granularity>]" gives type 2. For
   * example, "SPECIFIED_TIME_s_e_60" splits into five tokens and gives granularity 60. Any other
   * key, a null key or a non-numeric granularity gives null.
   */
  public TestRunDataType getTestRunDataTypeBasedOnKey(String key)
  {
    try
    {
      if (Start.debugLevel > 1) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "Method Called for panelDataType = " + key);
      
      
      if (key.trim().equals("WholeScenario"))
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "Whole Scenario key");
        return new TestRunDataType(0,Integer.parseInt(strBaselineGranularity), -1,"NA", "NA", false,false);
      }
      else if (key.trim().startsWith("SPECIFIED_TIME_"))
      {
        String arr[] = rptUtilsBean.split(key,"_");
        // With debug on, a key with fewer than four tokens throws here and ends in null; with
        // debug off it falls through both branches to null.
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataTypeBasedOnKey", "", "", "StartTime = "+arr[2]+" EndTime = "+arr[3]);
        
        if(arr.length > 4)
        { 
          // Fifth token holds the granularity
          return new TestRunDataType(2,Integer.parseInt(arr[4]), -1, arr[2], arr[3],false,false);
        }
        else if (arr.length > 3)
        {
          return new TestRunDataType(2,-1, -1, arr[2], arr[3], false,false);
        }
      }
    }
    catch(Exception e1)
    {
      e1.printStackTrace();
      return null;
    }
    return null;
  }

  /**
   * Synchronized so that the diff flags, rightPane.baseLineTR and the panel's compare properties
   * change under one lock. The order is fixed: graph names, diff menu state, validation, then
   * applying by mode.
   */
  public synchronized boolean enableBaselineTracking(GraphPanel graphPanel , StringBuffer errorMessage)
  {
    try
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "enableBaselineTracking", "", "", "Method called. testRunData = " + testRunData + ", updateFlag = " + updateFlag);
  
      //If graph names are not set then take them from right pane
      if (testRunData.graphNames == null) 
      {
        if(Start .debugLevel > 0) Log.debugLogAlways(className, "enableBaselineTracking", "", "", "Intializing GraphNames object.");
        testRunData.graphNames = rightPane.getGraphNames();
      }
      
      //Enable View Scenario/Script diff options
      flagDiffFilesAvailble = false;
      if(checkTestRunsForDiff()) {
        TopPaneMenu.itemViewScenarioDiff.setEnabled(true);
        TopPaneMenu.itemViewScriptDiff.setEnabled(true);
        if(arrTimeBasedCompareData.size() == 2) 
        {
          TopPaneMenu.itemViewServerSignatureDiff.setEnabled(true);
          flagCreateDiffFiles = true;
          // The second request's run becomes the baseline shown by the right pane.
          rightPane.baseLineTR = arrTimeBasedCompareData.get(1).getTestRun();
        }
      } else {
        TopPaneMenu.itemViewScenarioDiff.setEnabled(false);
        TopPaneMenu.itemViewServerSignatureDiff.setEnabled(false);
        TopPaneMenu.itemViewScriptDiff.setEnabled(false);
        flagCreateDiffFiles = false;
        rightPane.baseLineTR = -1;
      }
      
      if(checkBaselineTestRunCompartibility(errorMessage , graphPanel) == false) 
      {
        return false; //If validation failed, return.
      }
      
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
    // Compared by test run number. Any size other than two always returns true.
    if(arrTimeBasedCompareData.size() == 2 && rightPane.testRunData.getTestRun() == arrTimeBasedCompareData.get(1).getTestRun()) {
      return false;
    }
    return true;
  }
  
  public synchronized boolean applyBaselineTrackingOnContinuousData(GraphPanel graphPanel , StringBuffer errorMessage)
  {
    try
    {
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Method Called. Processing Request size = " + arrTimeBasedCompareData.size());
      
      // An empty request list fails before any compare info lookup.
      if (arrTimeBasedCompareData.size() == 0)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Time Based Compare Object List must not be null.");
        return false;
      }
      
      CompareTestRunInfo comparingTestRunInfoObj = getCompareTestRunInfoByTestRunNumber(rightPane.testRunData.getTestRun());
      
      TestRunData trd1 = comparingTestRunInfoObj.getTestRunDataObj();
      // Without stored data for the current run, a clone of the right pane's data is used. It is
      // stored back only when updateFlag is set.
      if(trd1 == null) 
        trd1 = rightPane.testRunData.clone();
      
      if (updateFlag) {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "applyBaselineTrackingOnContinuousData", "", "", "Getting Test Run Data.");
          comparingTestRunInfoObj.setTestRunDataObj(trd1);
      }
      
      graphPanel.getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
      getTBTRDObjectForSessions(getPanelCompareRequests(), graphPanel,comparingTestRunInfoObj);
      
      // The baseline panel properties always hold exactly one entry, keyed by the panel's first
      // graph.
      PanelGraphProperties[] arrPPAfter = new PanelGraphProperties[1];
      PanelGraphProperties pp = new PanelGraphProperties();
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
  
  /**
   * Loads or activates time based data for each compare request. Keys already in memory only get
   * their graphs activated. New data is inserted into the compare info's TestRunData under the
   * request's map key.
   */
  private void getTBTRDObjectForSessions(ArrayList <TimeBasedCompareData> requests,GraphPanel panel,CompareTestRunInfo comparingTestRunInfoObj)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Method Called.");
    TimeBasedTestRunData tbtrd;
    TimeBasedCompareData tbcd;
    
    // Looked up once from the panel's own data type and reused for every request.
    GraphUniqueKeyDTO[] visGranuKeyDTOs = rightPane.testRunData.getTimeBasedTestRunDataByKey(panel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
    
    //Get Derived Data DTO for visible panels
    DerivedDataDTO derivedDTO = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane , rightPane.numDisplayGraphPanels);
    
    for(int i=0;i<requests.size();i++)
    {
      tbcd = requests.get(i);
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
          startTimeStr = ExecutionDateTime.convertTimeToFormattedString(tbcd.getStartTime() - Start.rightPane.testRunData.trStartTimeStamp, ":");
          endTimeStr = ExecutionDateTime.convertTimeToFormattedString(tbcd.getEndTime() - Start.rightPane.testRunData.trStartTimeStamp, ":");
        }
        
        tbtrd = getTimeBaseTestRunData(startTimeStr,endTimeStr,tbcd.getPhaseName(),tbcd.getGranularity(),tbcd.getTestRun(),rightPane.testRunData.graphNames,tbcd.getTestRunDataTypeObj(),visGranuKeyDTOs,derivedDTO);
        
        // A null result is only logged, and that request is skipped.
        if(tbtrd == null)
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Getting Null Object for Session Key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
        }
        else
        {
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDObjectForSessions", "", "", "Getting Time Based data for Session Key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
          
          // The new data shares memory with the right pane's TestRunData. The derived processor is
          // pointed back at the new object so derived graphs read from it.
          tbtrd.setTestRunDataObj(rightPane.testRunData);
          tbtrd.getDerivedDataProcessor().setTimeBasedTestRunData(tbtrd);// As memory is shared with RightPane TestRunData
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
      GraphUniqueKeyDTO[] visGranuKeyDTOs = rightPane.testRunData.getTimeBasedTestRunDataByKey(panel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
      
      TimeBasedTestRunData tbtrd = rightPane.testRunData.getTimeBasedTestRunDataByKey(key);
      
      //Get Derived Dependent Graphs
      ArrayList derivDTOGraphNums = new DerivedDataUtils().getDerivedDTOGraphNumbers(rightPane.testRunData.getTestRun(), tbtrd,derivedDataDTO);
      
      if(visGranuKeyDTOs == null || tbtrd == null) return null;
      
      // Adds each visible key that is not in memory and not already in the list, so this loop adds
      // no duplicates.
      for(int i=0; i<visGranuKeyDTOs.length;i++)
      {
        if(!tbtrd.isGraphExistInMemory(visGranuKeyDTOs[i]) && !derivDTOGraphNums.contains(visGranuKeyDTOs[i]))
          derivDTOGraphNums.add(visGranuKeyDTOs[i]);
      }
      // Any exception, including a missing panel data type, gives null instead of an array.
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

  /**
   * Turns baseline off in displayed panels, rebuilds the series of every non-blank panel, then
   * repaints once. Returns false on any exception.
   */
  public boolean cleanMemoryOfBaselineTR()
  {
    if(Start.debugLevel > 1) Log.debugLogAlways(className, "cleanMemoryOfBaselineTR", "", "" , "Cleaning Memory of Baseline TR for getting new TestRun Data.");
    try
    {
      //Disable baseline in displayed panels and remember which had it enabled
      for(int i=0;i<rightPane.numDisplayGraphPanels;i++)
      {
        if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking())
        {
          rightPane.graphPanel[i].disableBaselineFromPanel();
          // Panels are only marked here, never cleared, so a panel keeps its mark from earlier
          // calls.
          rightPane.panelWithBaselineEnable[i] = true;
        }
      }
      // This loop covers all graph panels, not only the displayed ones checked above.
      for(int i=0;i<rightPane.getGraphPanelNum();i++)
      {
        if(!rightPane.graphPanel[i].getPanelProperties().isBlankPanel())
          rightPane.graphPanel[i].removeAndAddSeries();
      }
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
      
      // Null or empty input gives an empty list; null is returned only on an exception.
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
        
        // The key format is "grpId|graphId|vectorName", for example "10|3|Overall". Duplicates are
        // dropped and first-seen order is kept. Without a mapping, the untrimmed original vector
        // name is used.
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
    return null;
  }
}
