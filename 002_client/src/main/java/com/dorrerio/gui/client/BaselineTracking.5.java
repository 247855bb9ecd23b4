package com.dorrerio.gui.client;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Keeps the time-based compare requests of a panel and applies graph-time changes and graph
 * activation to the baseline test runs behind them.
 */
public class BaselineTracking 
{
  private String className = "BaselineTracking";
  public RightPane rightPane  = null;											
  public TestRunData testRunData = null;
  /**
   * Entry 0 is the reference request: checkBaselineRequests compares every other entry against it,
   * and checkBaselineGraphsValue uses the caller's graph key unmapped only for index 0.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
  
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
    // Because checkBaselineRequests returns false for a single request, a panel with one compare
    // request always takes the else branch below.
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
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Found all Compare Request of Same Type. Apply Graph Time on All Compare Request.");
      //Set updated time in active compare request 
      arrTimeBasedCompareData = updatedCompareRequestForGraphTime(startTime, endTime, phaseName, granularity, normalDataType, arrTimeBasedCompareData);
      //Activate all loaded Test Run
      activateGraphTimeInBaselineGraphs(derivedGraphDTO);
   }
    else
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Found Different Type of Compare Request on panel. Apply Graph Time only to normal test run.");
      
      //now apply graph time for normal test run only. Don't apply for done test run
      if(arrTimeBasedCompareData.get(0).getTestRun() == rightPane.testRunData.testNum)
      {
        Log.debugLogAlways(className, "loadBaselineData", "", "", "Test rundatatype before updating =" + arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey());
        
        // Only entry 0 is updated, and only when it belongs to the test run shown in the right
        // pane; requests for other test runs keep their own time request.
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
      
      // The same index is used on the panel's compare info list, so that list must hold at least
      // as many entries as arrTimeBasedCompareData and in the same order, or the cast or the get
      // throws and is only logged below.
      for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
      {
        if(arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey().equals(objTestRunLoadOptions.getHMapKey()))
        {
          Log.debugLogAlways(className, "activateGraphTimeInBaselineTracking", "", "", "Key from GraphTimeDialog =" + objTestRunLoadOptions.getHMapKey() + ", key from compare object for =" + arrTimeBasedCompareData.get(index).getMeasurementName() + " is " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
          
          //Update Time Request string
          arrTimeBasedCompareData.get(index).setTestRunDataTypeObj(objTestRunLoadOptions);
          ((TimeBasedCompareData)rightPane.graphPanel[panelNum].getPanelProperties().getCompareInfoObject().get(index)).setTestRunDataTypeObj(objTestRunLoadOptions);
        }
        else
        {
          Log.debugLogAlways(className, "activateGraphTimeInBaselineTracking", "", "", "TimeBasedKey from compare request object not matched with applied time period from dialog.") ;
        }
      }
	 
     
      //Set granularity in panel
      if(objTestRunLoadOptions.getGranularity()!= -1)
      {
    	rightPane.graphPanel[panelNum].checkViewResolution = true;
    	rightPane.graphPanel[panelNum].setGranularity(objTestRunLoadOptions.getGranularity());
    	rightPane.graphPanel[panelNum].changeResolutionView();
    	if(rightPane.graphPanel[panelNum].graphPanelMenu.checkedForVisibleResolutionOnPanels!=null)
        	rightPane.graphPanel[panelNum].graphPanelMenu.checkedForVisibleResolutionOnPanels.setSelected(true);
      }
      
      // The panel's compare list is replaced only after the matching entries have been updated,
      // and the series are rebuilt afterwards so the graphs use the new time request.
      rightPane.graphPanel[panelNum].getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
      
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
    // Stays false unless the loop reaches its last index, so the caught-exception path also
    // returns false.
    boolean status = false;
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Method Called. Total Request = " + arrTimeBasedCompareData.size());
    
      for(int index = 1; index < arrTimeBasedCompareData.size(); index++)
      {
       int orgType = arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getType();
        
       // Types 0 and 1 need an exact type match. For any other type of the first request, only
       // type 2 is checked for a match, and the phase check below applies instead.
       if(orgType != 0 && orgType != 1)
       {
         if(orgType == 2 && orgType != arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getType())
         {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "checkBaselineRequests", "", "", "Found Different Request For Test Run " + arrTimeBasedCompareData.get(index).getTestRun() + ", and key = " + arrTimeBasedCompareData.get(index).getTestRunDataTypeObj().getHMapKey());
          return false;
         }
         // A phase-based first request cannot share graph time with a request whose phase name,
         // trimmed, is "Specified Time" or "TotalRun".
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
      
      // The TestRunData of the first request is used for the key lookups of every request in the
      // loop below.
      TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(0);
      
      //Get TestRunData Object
	    TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
	    
	    //Get DerivedDTO Object For Visible Panels
      DerivedDataDTO derivedGraphDTO = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
	    
      //Get TimeBased TestRun Data Object
      TimeBasedTestRunData timeBasedTestRunDataNormalObj = testRunDataObj.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
      
      // This call narrows derivedGraphDTO to the derived graphs missing from the first request's
      // time-based data. The same narrowed DTO is then used for every request.
      DerivedDataUtils ddu = new DerivedDataUtils();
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
	        // Returning here, instead of continuing, also ends processing for every later compare
	        // request.
	        return;
	      }
	      //Get Data Not Available Graphs For Normal Test Run
        TimeBasedTestRunData timeBasedTestRunDataObjIndex = getTimeBaseTestRunData(tempTimeBasedCompareDataIndex.getStartTime() + "", tempTimeBasedCompareDataIndex.getEndTime() + "", tempTimeBasedCompareDataIndex.getPhaseName(), tempTimeBasedCompareDataIndex.getGranularity(), tempTimeBasedCompareDataIndex.getTestRun(), rightPane.testRunData.graphNames, tempTimeBasedCompareDataIndex.getTestRunDataTypeObj(), arrGraphUniqueKeyDTOForCombining, derivedGraphDTO);
        
        if(timeBasedTestRunDataObjIndex == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "activateGraphsInContinuousMode", "", "", "Getting TimeBasedTestRunData object null while activating Normal Test Run Graphs.");
          return;
        }

        // The owner is set before the merge so the fetched object refers to the same TestRunData
        // as the one it is merged into.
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
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "checkBaselineGraphsValue", "", "", "Method Called. Graph Number = " + objGraphDTO + ", isZero = " + status);
    try
    {
      //variable that will hold status msg 
      StringBuffer remarks= new StringBuffer("");
      GraphUniqueKeyDTO tempBaseline = null;
      //loop over all the compare request object on panel
      for(int index = 0; index < arrTimeBasedCompareData.size(); index++)
      {
        //take compare test run object from global compare test run information array hashmap
        TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(index); 
        
        CompareTestRunInfo tempCompareTestRunInfoObj  = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun());
        // A request without compare information is skipped, so it never causes a false result.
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
          // For later requests the caller's graph key is mapped into that test run's graph names.
          // Null means the graph is absent there, and that run is skipped rather than failing the
          // check.
          tempBaseline = getBaselineGraphNumberMappedToCurrentTestRun(tempTimeBasedCompareData.getTestRun(), tempCompareTestRunInfoObj.getTestRunDataObj().graphNames, objGraphDTO, remarks);
          
          if(tempBaseline == null)
          {
            //graph number not found, continue with remaining scenario if any
            continue;
          }
        }
        else
          tempBaseline = objGraphDTO;
        
        TimeBasedTestRunData timeBasedTestRunDataObj = tempCompareTestRunInfoObj.getTestRunDataObj().getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
        // Requests without data for their key are also skipped. An empty list, or one where every
        // request is skipped, returns true.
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
      // Any exception makes the check fail instead of passing.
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
      // The caller waits on isTerminated until this task ends, so the method returns only after
      // every compare request has been processed, even though the work runs on a pool thread.
      Runnable runnable = new Runnable() 
      {
        public void run()
        {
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
            TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
            DerivedDataDTO tb = null;
            // The graph keys come from the right pane's own test run under this request's key;
            // they are mapped to the baseline run's graph names later, in
            // checkAndActivateBaselineGraphs.
            GraphUniqueKeyDTO[] arr = rightPane.testRunData.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey()).getArrGraphUniqueKeyDTO();
            if(derivedGraphDTO != null)
            {
              // Each request gets its own clone, so activation for one test run cannot change the
              // derived graph list seen by the next.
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
      
      boolean combineFlag = false;
      // Stays null unless data for this key already exists; it is merged into only when
      // combineFlag is true.
      TimeBasedTestRunData timeBasedTestRunDataObjByKey = null;
      
      //confirm key for current compare object key already available or not in baseline test run data
      if(testRunDataObj.getAllAvailableTestRunData().containsKey(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey()))
      {
        Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "GraphTime key already available in TestRundata =" + objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey() + ", test run = " + testRunDataObj.getTestRun());
        //get available object
        timeBasedTestRunDataObjByKey = testRunDataObj.getTimeBasedTestRunDataByKey(objTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
       
        //check derived graph dto object active or inactive. It means filters only not-in-memory objects
        DerivedDataDTO availableGraphTimeDerivedGraphDTO = filterDerivedGraphs(timeBasedTestRunDataObjByKey);
       
        // When data for this key already exists, the key list narrows to graphs not yet active.
        // Null means nothing is left to load, so the method returns before any data is fetched.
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
      
      // Keys are translated to this baseline run's graph names. Null means none of the requested
      // graphs exist in that run.
      GraphUniqueKeyDTO[] arrBaselineGraphUniqueKeyDTO = getBaselineGraphNumberSpecificToTrackedTR(arrGraphUniqueKeyDTOAll, testRunDataObj.graphNames);
 
      if(arrBaselineGraphUniqueKeyDTO == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "Graphs Data is not available in Baseline Test Run " + objTimeBasedCompareData.getTestRun() + ".");
        return;
      }

      
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      timeBasedTestRunDataObj = getTimeBasedTestRunDataByTimeBasedCompareObj(objTimeBasedCompareData, arrBaselineGraphUniqueKeyDTO, testRunDataObj.graphNames, derivedGraphDTOVisible);
      if(timeBasedTestRunDataObj == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "checkAndActivateBaselineGraphs", "", "", "Getting TimeBasedTestRunData object null while activating Graphs of Test Run " + objTimeBasedCompareData.getTestRun() + ".");
        return;
      }
      
      timeBasedTestRunDataObj.setTestRunDataObj(testRunDataObj);
      // The derived processor is pointed back at its owning object before the merge or the insert,
      // so derived graphs are computed against the right data.
      timeBasedTestRunDataObj.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunDataObj);
      
      // After a merge the existing object, not the newly fetched one, is stored under the key, so
      // it must already hold the combined data at that point.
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
      Runnable runnable = new Runnable() 
      {
        public void run()
        {
	        Start.progressBar.setLabelMsg("Loading Baseline Graph(s) Data. Please Wait.....");
	        Start.progressBar.setVisible(true);
	        
          // panelGraphProperties is only checked for null; it is not used further in this task.
          if(panelGraphProperties == null)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateBaselineDerivedGraphs", "", "", "Graph Properties must not be null");
            return;
          }
          
          if(arrTimeBasedCompareData.size() == 0)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "activateBaselineDerivedGraphs", "", "", "Active Compare Object list must not be empty.");
            return;
          }
          
          //Get DerivedDTO Object For Visible Panels
          DerivedDataDTO derivedDTOForVisiblePanels = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
          
          //if derived dto is null then skip thie step
          if(derivedDTOForVisiblePanels == null)
            return;
            
          //loop over all time based compare request object
          for(int compareRequestLoop = 0; compareRequestLoop < arrTimeBasedCompareData.size(); compareRequestLoop++)
          {
            TimeBasedCompareData tempTimeBasedCompareData = arrTimeBasedCompareData.get(compareRequestLoop);
            
            //Get TestRunData Object
  	        TestRunData testRunDataObj = getCompareTestRunInfoByTestRunNumber(tempTimeBasedCompareData.getTestRun()).getTestRunDataObj();
            
            //Get TimeBased TestRun Data Object
            TimeBasedTestRunData timeBasedTestRunDataObjByKey = testRunDataObj.getTimeBasedTestRunDataByKey(tempTimeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
 
            // A separate layer is built for each compare request so derived graphs are computed
            // from that test run's data under its own key.
            DerivedDataLayer ddl = new DerivedDataLayer(timeBasedTestRunDataObjByKey, tempTimeBasedCompareData.getTestRun());
            
            ddl.getDerivedDataForSpecifiedPanel(derivedDTOForVisiblePanels.getArrDerivedGraphNumber(), derivedDTOForVisiblePanels.getArrDerivedGraphFormula(), derivedDTOForVisiblePanels.getArrDerivedGraphName(), derivedDTOForVisiblePanels.getArrPatternFormula(), derivedDTOForVisiblePanels.getArrPattern());
            
          }//end of compare request loop over all baseline test run
          
          // The progress bar is hidden only after every request has been processed.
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
}
