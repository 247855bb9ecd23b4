package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Holds the state for baseline tracking and applies session comparisons of
 * test runs and their time based data.
 */
public class BaselineTracking {
	private String className = "BaselineTracking";
	private static final String BASELINE_TRACKING_FILE = "baseline_tracking.dat";
	private HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;
	public String strBaselineGranularity = "-1";//Invalid value, when any value put then change
	public String strPrevBaselineGranularity = "";
	public RightPane rightPane = null;
	
	public TestRunData testRunData = null;
	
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
	
	boolean updateFlag = false;

	boolean flagCreateDiffFiles = false;

	boolean flagDiffFilesAvailble = false;
	
	private TestRunDataType testRunDataTypeBaseline = null;
	
	private HashMap<Integer, CompareTestRunInfo> hmTestRunInfo = new HashMap<Integer, CompareTestRunInfo>();
	private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
	
	//To check for graph is empty or not at particular panel
	private boolean isSeriesEmpty = false;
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
		this.rightPane = rightPane;
		testRunData = rightPane.testRunData;
		init();
	}

	private void init()
	{
		try
		{
			// The NetCloud check reads Start.rightPane, not the pane passed to the constructor.
			boolean isNCTest = (Start.rightPane.testRunData.getNetCloudData() != null);
			// The map is fetched only once and then cached. If the fetch throws, the exception is
			// only logged, the map stays null, and later lookups return null.
			if(mapForTestRuns == null)
				mapForTestRuns = ClientUtils.getMapForScenarioAndTestRunInfos(new URL(Start.urlCodeBase.toString() + "../"), Start.userName, isNCTest);

			//keep only test runs of the same kind (NetCloud or not) as the current test run
			for(Map.Entry entry : mapForTestRuns.entrySet())
			{
				ArrayList arrListTestRunInfo = mapForTestRuns.get(entry.getKey());
				for(int i = 0; i < arrListTestRunInfo.size(); i++)
				{
					TestRunInfo tri = (TestRunInfo)arrListTestRunInfo.get(i);
					if(isNCTest && !tri.isNCTest())
					{
						arrListTestRunInfo.remove(i);
						// Step back after a removal so the entry that shifted into slot i is
						// checked too. Without this, the second of two adjacent mismatching
						// entries would be skipped. A list can end up empty; its scenario key
						// stays in the map.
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
		return hmTestRunInfo.get(testRun);
	}

	public void setCompareTestRunInfo(int testRun, CompareTestRunInfo compareTestRunInfo)
	{
		// A second call for the same test run replaces the earlier entry.
		if(Start.debugLevel > 1)	Log.debugLogAlways(className, "setCompareTestRunInfo", "", "", "Adding TestRun " + testRun + " in Compare TestRun List.");
		hmTestRunInfo.put(testRun, compareTestRunInfo);
	}

	public ArrayList<TimeBasedCompareData> getCompareInfoObject()
	{
		return arrTimeBasedCompareData;
	}

	public void setCompareInfoObject(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData)
	{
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
			// Any missing link in the chain, unregistered test run or absent TestRunData, ends in
			// a caught exception and a null return.
			return hmTestRunInfo.get(testRun).getTestRunDataObj().getTimeBasedTestRunDataByKey(key);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns false when there are no compare requests or when any step throws, including a
	 * missing time based object for the panel's data type. Synchronized, so two panels cannot run
	 * their requests against the shared request list at once.
	 */
	public synchronized boolean applyBaslineByComparingSessions(GraphPanel grp, StringBuffer finalGuiMessage)
	{
		try
		{
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Method Called."+" Processing Request size = "+arrTimeBasedCompareData.size());

			if(arrTimeBasedCompareData.size() == 0)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Time Based Compare Object List must not be null.");
				return false;
			}

				
		TimeBasedTestRunData currTBTRD = testRunData.getTimeBasedTestRunDataByKey(grp.getPanelProperties().getPanelDataType());
		
		//For Derived Insert derrived dto 
		DerivedDataDTO derivedDataDTO = null;
    GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = currTBTRD.getArrGraphUniqueKeyDTO();
    //For Derived with Regular Graphs
    if(grp.isDerivedPresentAtPanel())
    {
      // The derived DTO is built once here and reused for every request in the loop below.
      DerivedDataLayer derivedCommons = new DerivedDataLayer(null, -1);
      derivedDataDTO = derivedCommons.getDerivedDTOForVisiblePanels(rightPane, rightPane.numDisplayGraphPanels);
      
      arrGraphUniqueKeyDTO = getActiveGraphListWithDerivedAssociatedGraphs(arrGraphUniqueKeyDTO, rightPane.getGraphNames().getTestRun(), currTBTRD, derivedDataDTO);
    }

		for(int i = 0; i < arrTimeBasedCompareData.size(); i++)
		{
		TimeBasedCompareData tbcd = arrTimeBasedCompareData.get(i);

			// A test run never registered through setCompareTestRunInfo yields null, and that
			// request is skipped. Each request's result is ignored, so one failed request neither
			// stops the others nor changes the returned value.
			processSessionCompareRequest(getCompareTestRunInfoByTestRunNumber(tbcd.getTestRun()), currTBTRD,
				    tbcd, true, (GraphUniqueKeyDTO[])arrGraphUniqueKeyDTO.clone(), derivedDataDTO, finalGuiMessage);

		if(Start.debugLevel > 0)	Log.debugLogAlways(className, "applyBaslineByComparingSessions", "", "", "Requesting For Test Run = "+tbcd.getTestRun()+", Key = "+ tbcd.getTestRunDataTypeObj().getHMapKey());
		}

		// The panel gets its own list of cloned requests, so clearing this list later leaves the
		// panel's copy intact.
		grp.getPanelProperties().setCompareInfoObject(getPanelCompareRequests());
		setBaselineGraphIndexMappedToCurrentTestRun(grp, finalGuiMessage);
		
		PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[1];
		panelGraphProperties[0] = new PanelGraphProperties();
		
		// The panel's baseline properties are replaced by a single default entry.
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
			
			ptTimeBasedObject =  getTimeBaseTestRunData(tbcd.getStrStartTime(), tbcd.getStrEndTime(), tbcd.getPhaseName(), tbcd.getGranularity(), tbcd.getTestRun(), ptTestRunData.graphNames, tbcd.getTestRunDataTypeObj(), currTBTRD.getArrGraphUniqueKeyDTO(), derivedDataDTO);
			
			if(ptTimeBasedObject == null)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "checkForTrackedTimeBasedTestRunData", "", "", "Requesting For Test Run = "+tbcd.getTestRun()+", Key = "+ tbcd.getTestRunDataTypeObj().getHMapKey()+" data not available");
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
	
	/**
	 * Builds a fresh list of clones of every pending request, in the same order.
	 */
	private ArrayList<TimeBasedCompareData> getPanelCompareRequests()
	{
		ArrayList<TimeBasedCompareData> arrPop = new ArrayList<TimeBasedCompareData>();
		for(int i = 0; i < arrTimeBasedCompareData.size(); i++)
		{
			TimeBasedCompareData tbcd = arrTimeBasedCompareData.get(i);
			arrPop.add(tbcd.clone());			
		}
		return arrPop;
	}

	/**
	 * Returns true when data was loaded or nothing needed loading. Returns false on a null
	 * argument, null loaded data or an exception. When the compare entry has no TestRunData yet,
	 * it is filled once here and the method returns. Later calls only fetch graphs still missing
	 * from that data.
	 */
	private boolean processSessionCompareRequest(CompareTestRunInfo trtd, TimeBasedTestRunData ptTBTRD, TimeBasedCompareData tbcd, boolean isForBaseline, GraphUniqueKeyDTO[] arrGraphDTOList, DerivedDataDTO derivedDataDTO, StringBuffer finalGuiMessage)
	{
		GraphNames gNames = null;
		TestRunData objPreviousTestRun = null;
		try
		{
			
			if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Method Called."+" isForBaseline = "+isForBaseline+", Current Test Run Request = "+tbcd.isCurrentTestRequest()+", Test Run No. ="+tbcd.getTestRun());

			if(trtd == null)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Found null object of CompareTestRunInfo for Test Run "+tbcd.getTestRun()+".");
				return false;
			}
			
			if(trtd.getTestRunDataObj() == null)
			{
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
					// A request for the current test run works on a clone of the current
					// TestRunData rather than loading it again.
					objPreviousTestRun = rightPane.testRunData.clone();
					//create the requested time based data for the copy of the current test run if it is not there yet
					if(!rightPane.testRunData.hMapTimeBasedTestRunData.containsKey(tbcd.getTestRunDataTypeObj().getHMapKey()))
					{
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
							
				if(objPreviousTestRun == null)
				{
					if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "TestRunData object Getting Null.");
					return false;
				}
				
				// A current test request uses the pane's GraphNames. A baseline request builds
				// GraphNames from the loaded run's files. Any other request keeps the pane's
				// GraphNames set above.
				if(tbcd.isCurrentTestRequest())
				{
					gNames = rightPane.getGraphNames();
				}
				else if(isForBaseline)
				{
					gNames = new GraphNames(tbcd.getTestRun(), objPreviousTestRun.getTestRunGDF(), objPreviousTestRun.getTestRunPDF(), objPreviousTestRun.getActivePartitionDirName(), false);
				}
				setGraphNameObj(gNames, objPreviousTestRun);
				TimeBasedTestRunData tobj = objPreviousTestRun.getTimeBasedTestRunDataByKey(tbcd.getTestRunDataTypeObj().getHMapKey());
				tobj.getDerivedDataProcessor().setTimeBasedTestRunData(tobj);
				
				trtd.setTestRunDataObj(objPreviousTestRun);
				return true;
			}
			
			//1st case: Case when object is there in its testrundata object. - Now check for graphdto in all visible graphs
			//2nd Case: Case when object of that graph is not ready and for that some graph is already there
			//3rd Case: When no graph is available but time-based object is available.
				
			boolean isGraphAvailableInAnyForm = false; //1st case
			
			if(trtd.getTestRunDataObj().getAllAvailableTestRunData().containsKey(tbcd.getTestRunDataTypeObj().getHMapKey()))
			{
				isGraphAvailableInAnyForm = true;
				if(Start.debugLevel > 1)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Request Time based object already available for test run "+tbcd.getTestRun()+". Checking Activate Graph List in Exsiting Time Based data.");
			}
			
			GraphUniqueKeyDTO[] req = arrGraphDTOList;
			// For a non-baseline request, keys already in memory in ptTBTRD are dropped.
			if(isGraphAvailableInAnyForm && !isForBaseline)
				req = getGraphDTOForActivatingGraphs(ptTBTRD, tbcd.getTestRun(), req, derivedDataDTO);
			
			// An empty or null key list means nothing is left to load, so this counts as success.
			// A null can also come from an exception in getGraphDTOForActivatingGraphs.
			if(req == null || req.length == 0)
			{
				if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "All Visible Graphs Are in Active State For Test Run "+tbcd.getTestRun()+", and Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
				return true;
			}
			
			if(isForBaseline)
			{
				// Graph numbers are translated to the baseline run's own graph names. Null means
				// none of them exist in the baseline run.
				req = getBaselineGraphNumberSpecificToTrackedTR(req, trtd.getTestRunDataObj().graphNames);
				if(req == null)
				{
					if(Start.debugLevel > 0)	Log.debugLogAlways(className, "processSessionCompareRequest", "", "", "Graphs are not available in Baseline, For Baseline Test Run "+tbcd.getTestRun()+", and Time Based key = "+tbcd.getTestRunDataTypeObj().getHMapKey());
					return true;
				}
				
				TimeBasedTestRunData tobj = trtd.getTestRunDataObj().getTimeBasedTestRunDataByKey(tbcd.getTestRunDataTypeObj().getHMapKey());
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
				// If the key already had data, the newly fetched graphs are merged into that
				// object instead of replacing it.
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

	/**
	 * Returns the scenario name (map key) when isForScenarioName is true, otherwise the matching
	 * TestRunInfo. The first match found wins; HashMap iteration order is not defined. Returns
	 * null when the map is null, nothing matches, or any step throws.
	 */
	private Object getScenarioNameForTRNum(String trNum, boolean isForScenarioName)
	{
		try
		{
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
			ArrayList<GraphUniqueKeyDTO> appendixDTO = duu.getDerivedDTOGraphNumbers(testRun, existingTimeBasedData, derivedDataDTO);
			
			ArrayList<GraphUniqueKeyDTO> arrGraphDTOForActivatingGraphs = new ArrayList<GraphUniqueKeyDTO>();
			
			if(arrRequestedGraphDTO == null || existingTimeBasedData == null)
			{
				return DerivedDataUtils.convertGraphDTOListToArray(appendixDTO);
			}
			
			for(int i = 0; i < arrRequestedGraphDTO.length; i++)
			{
				if(!existingTimeBasedData.isGraphExistInMemory(arrRequestedGraphDTO[i]))
				{
					// Duplicate keys in the request are added only once.
					if(!arrGraphDTOForActivatingGraphs.contains(arrRequestedGraphDTO[i]))
						arrGraphDTOForActivatingGraphs.add(arrRequestedGraphDTO[i]);
				}
			}
			
			if(appendixDTO == null)
			{
				return DerivedDataUtils.convertGraphDTOListToArray(arrGraphDTOForActivatingGraphs);
			}
			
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
	
	/**
	 * Returns the cached map, fetching it first if it is null. A map fetched here has not been
	 * filtered by NetCloud kind. Returns null when the fetch throws.
	 */
	public HashMap<String, ArrayList<TestRunInfo>> getAllTestRunsAndTName()
	{
		if(Start.debugLevel > 0)	Log.debugLogAlways(className, "getAllTestRunsAndTName", "", "", "Method called. mapForTestRuns "+mapForTestRuns);

		boolean isNCTest = false;
		try
		{
			isNCTest = (Start.rightPane.testRunData.getNetCloudData() != null) ? true : false;
			Log.debugLogAlways(className, "getAllTestRunsAndTName", "", "", "isNCTestisNCTest = "+isNCTest);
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
	
}
