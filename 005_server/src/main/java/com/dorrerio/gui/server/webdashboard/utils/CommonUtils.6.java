/*
 * Static and instance helpers for a web dashboard's server side: reading a user's module
 * privileges from the startup access control list, and resolving a tier name from a graph info
 * line. They also work out which "view by" intervals to offer for a chosen time preset and scale
 * each panel graph against the panel's overall maximum. A further helper blanks out graph samples
 * that fail a per-graph sample filter. Every public routine catches its own exceptions, logs them
 * and falls back to null, zero, an empty or partial list, or a partly updated panel, so callers
 * never see a throw. Shared state is only read from the static fields on DashboardServerStartup.
 */
package com.dorrerio.gui.server.webdashboard.utils;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.GraphScaleDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class CommonUtils
{
  /**
   * Logging happens only when the caller's webDashboardLogs level is above zero. A null result
   * means either the access control list is absent or the lookup threw, so callers cannot tell "no
   * privileges" from "failed".
   */
  public static HashMap<String, Integer> getPrivilegesForModule(int webDashboardLogs, String userName, String collectorGUIid, String reportID)
	{
		HashMap<String, Integer> privileges = null;
		try
		{
			if (webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils","getPrivilegesForModule", "", "", "userName "+ userName + ", component "+collectorGUIid + ", module "+reportID);

			// This reads the static list published at server startup; it is null until startup has
			// set it, hence the check below.
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if (acl == null)
			{
				Log.errorLog("CommonUtils","getPrivilegesForModule", "", "", "getting accessControlList instance null , so returning...");
				return null;
			}

			// Any null link in this chain is caught by the catch block below and turned into a
			// null return.
			privileges = acl.getAccessPrivilegesForUser(userName).getPrivileges(collectorGUIid, reportID);
			if (webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils","getPrivilegesForModule", "", "", " Privilages are "+ privileges);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils","getPrivilegesForModule", "", "", "Exception ", ex) ;
			return null;
		}
		return privileges;
	}

	/**
	 * Returns null when the group has no hierarchy or when anything throws, for example a null
	 * infoLine.
	 */
	public static String getTierNameFromInfoLine(int groupId, String infoLine, GraphNames objGraphNames)
  {
    try
    {
      String componentHierarchy = objGraphNames.getHirarchicalComponentByGroupId(groupId);
      if (componentHierarchy == null)
        return null;
      // Both strings are split on ">", and the position of "Tier" in the hierarchy picks the
      // matching part of the info line. Example: hierarchy "Group>Tier>Server" with info
      // "G1>T1>S1" gives index 1 and returns "T1".
      String[] arr = componentHierarchy.split(">");
      String[] infoArr = infoLine.split(">");
      int tierIndex = 0;
      int max = arr.length;
      // The loop does not break, so if "Tier" appears more than once the last position wins; with
      // no "Tier" the index stays 0.
      for (int i = 0; i < max; i++)
      {
        if (arr[i].equals("Tier"))
          tierIndex = i;
      }
      // When the two paths have different depths the positions cannot be matched, so the first
      // info part is used. Example: hierarchy "Group>Tier>Server" with info "G1>T1" returns "G1".
      if (arr.length != infoArr.length) tierIndex = 0;
      
      return infoArr[tierIndex].trim();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog("CommonUtils", "", "", "isFavoriteEligibleToAddOrUpdate","Exception :-", ex);
    }
    return null;
  }
	/**
	 * Builds the list of candidate view-by intervals for a preset. It removes the interval equal
	 * to the test run's progress interval, and for two specific product names it appends "Auto".
	 * On any exception it returns whatever list had been built so far, which may be the initial
	 * empty list.
	 */
	public ArrayList<String> getSuggestedViewByList(String selectedPreset,String graphTimeLable, String graphTimeKey, String client_Connection_Key, String productname, boolean isIncludeCurrentData, boolean myIsRunning, int testRun)
  {
	long startTime,endTime;  
    ArrayList<String> suggestedViewByList = new ArrayList<String>();
	  try
	  {
		  if(ModuleDebugLevel.webDashboardLogs > 2)
			  Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "","Method Called. selectedPreset "+selectedPreset+", graphTimeKey = "+graphTimeKey+", testRun = "+testRun+", client_Connection_Key = "+client_Connection_Key+", productname = "+productname);
		startTime = System.currentTimeMillis();
	    String freqSeconds = null;
	     
	    int partitionType = getTestRunPartitionType( testRun, client_Connection_Key);
	    boolean isRunning = false;
	    // isRunning reflects the listener's live state, while myIsRunning is the caller's flag;
	    // both are passed on separately.
	    if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
        && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun))
	      isRunning = true;

		long msecDur = getTestRunDuration(testRun, partitionType, client_Connection_Key);
		String  myTestStartTime = getTestRunStartTime(testRun, client_Connection_Key);
			
 		int progressInterval = (int)getTestRunProgressInterval( testRun, client_Connection_Key);
    // The user name is the connection key up to its first dot, for example "user1.abc" gives
    // "user1", and it is used to read the "Time Period" feature accessibility that is handed to
    // the preset calculation.
    String userName1 = client_Connection_Key.split("\\.")[0];
    
    int defaultDuration = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName1).getFeatureAccessibility("WebDashboard", "Time Period");  
    
	  // Covers the presets that carry explicit dates: "Custom", anything starting with
	  // "Specified", and event presets ending in "Days".
	  boolean isCutomOrEventDays = (selectedPreset != null 
	      && (selectedPreset.equals("Custom") || (selectedPreset.startsWith("Specified")) || (selectedPreset.startsWith("Event") && selectedPreset.endsWith("Days"))));
	  if(ModuleDebugLevel.webDashboardLogs > 2)
		  Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "isIncludeCurrentData  = "+ isIncludeCurrentData +", isRunning = "+ myIsRunning +", isOnline = "+ isRunning +", progressInterval = "+ progressInterval +" partitionType = "+ partitionType +
	    		", density = "+ defaultDuration +", isCutomOrEventDays = "+ isCutomOrEventDays +", graphTimeLabel = "+ graphTimeLable +",  testStartTime" + myTestStartTime +", testRunDuration = "+ msecDur);
  	// Only a specified-time key carries explicit start and end times. Example:
  	// "SPECIFIED_TIME_1000_2000" splits into four parts, so index 2 is 1000 and index 3 is 2000.
  	if(isCutomOrEventDays && graphTimeKey != null &&  graphTimeKey.startsWith("SPECIFIED_TIME"))
  	{
  		String[] graphPeriodKeyArr = graphTimeKey.split("_"); // SPECIFIED_TIME_<startMillis>_<endMillis>...
        long start = Long.parseLong(graphPeriodKeyArr[2].trim());
        long end = Long.parseLong(graphPeriodKeyArr[3].trim());
        String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(start,"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(end, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

        // The formatted stamp is "MM/dd/yyyy HH:mm:ss", so splitting on the single space yields
        // the date part at index 0 and the time part at index 1.
        String[] startDateArr = startDate.split(" ");
        String[] endDateArr = endDate.split(" ");

        String startDateOnly = startDateArr[0].trim();
        String endDateOnly = endDateArr[0].trim();

        String startTimeOnly = startDateArr[1].trim();
        String endTimeOnly = endDateArr[1].trim();

	    // A custom preset is built from the explicit dates and times. The other date-carrying
	    // presets use the constructor with graphTimeLable and "1" instead.
	    if (selectedPreset.equals("Custom"))
 	    { 
 	      SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(productname);
 	    
 	      selectedPresetWinData.setAllNecessArgs(selectedPreset, isIncludeCurrentData, myIsRunning,
 	          null, null, isRunning, msecDur, myTestStartTime, partitionType, progressInterval, testRun, null,defaultDuration);
 	      
 	      selectedPresetWinData.createCustomPresetWinData(selectedPreset, progressInterval, null, startDateOnly, startTimeOnly, endDateOnly, endTimeOnly);
 	      suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
 	      	if(ModuleDebugLevel.webDashboardLogs > 2)
 	      			Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "Custom preset: suggestedViewByList = "+suggestedViewByList );
 	     
 	    }
 	    else
 	    {
 	      SelectedPresetWinData selectedPresetWinData = new  SelectedPresetWinData(selectedPreset, isIncludeCurrentData, myIsRunning, graphTimeLable, "1", isRunning, msecDur, myTestStartTime,partitionType, progressInterval, productname, testRun,defaultDuration);
 	      suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
 	      	if(ModuleDebugLevel.webDashboardLogs > 2)
 	      		    Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "isCutomOrEventDays = "+isCutomOrEventDays+"suggestedViewByList = "+suggestedViewByList );
 	    
 	    }
 	    
  	}
  	else
  	{
	    // Presets without explicit dates pass null for the time label and its companion argument.
	    SelectedPresetWinData selectedPresetWinData = new  SelectedPresetWinData(selectedPreset,isIncludeCurrentData, myIsRunning, null, null, isRunning, msecDur, myTestStartTime, partitionType, progressInterval, productname, testRun, defaultDuration);
  		suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
   	  	if(ModuleDebugLevel.webDashboardLogs > 2)
  		    Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "suggestedViewByList = "+suggestedViewByList );
  	}
    
      // Turns the progress interval into the same text form as the list entries. Example: 10000 ms
      // gives "10 Sec", and 300000 ms gives 300 s, then 5 minutes formatted by
      // getStringFromMinutes. Exactly 60 s stays "60 Sec" because the test is strictly greater.
      int progressInt = progressInterval/1000;  //Convert mill sec to sec
	    if (progressInt > 60) {
	      progressInt = progressInt/60;//this is actually in min
	      freqSeconds = getStringFromMinutes(progressInt);
	    }else {
	      freqSeconds = progressInt+" Sec";
	    }
	   
	    
 	    // The size check keeps a single-entry list from being emptied. Only the first entry that
 	    // freqSeconds starts with is removed, then the loop stops.
 	    if (suggestedViewByList.size() > 1)
 	    {
 	      // drop the view by that matches the progress interval
 	      for (int i = 0; i < suggestedViewByList.size(); i++)
 	      { 
 	        if (freqSeconds.startsWith(suggestedViewByList.get(i)))
 	        { 
 	          Log.debugLog("CommonUtils", "getBestViewByList", "", "","progressInt ="+freqSeconds+", going to remove viewByList.get(i) ="+suggestedViewByList.get(i));
 	          suggestedViewByList.remove(i);
 	          break;
 	        }
 	      }
 	    }
 	   
 	  // The product name is compared in lower case. "Auto" is added after the removal step, so it
 	  // can never be removed there, and the contains check prevents a duplicate.
 	  if ((productname != null && (productname.toLowerCase().equals("netstorm") || productname.toLowerCase().equals("netcloud"))) && ! suggestedViewByList.contains("Auto"))
 	    suggestedViewByList.add("Auto");
      endTime = System.currentTimeMillis();
     	   	  	
	    if(ModuleDebugLevel.webDashboardLogs > 1)
	        Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "Method End. Total Time Take get all suggested ViewByList = "+ (endTime -startTime) +" MS");  	  
	  }
	  catch(Exception ex)
	  {
		  Log.stackTraceLog("CommonUtils", "getSuggestedViewByList", "", "", "Exception = ",ex);
	  }
    return suggestedViewByList;
  }
	
	/**
	 * Returns the largest non-NaN value, but never less than 0.0 because the running maximum
	 * starts there. Example: [NaN, 3, -5, 7] gives 7, and an all-negative array gives 0.0, as do
	 * null and empty input.
	 */
	public double  getmaxValueForGraphScaling(double[] arrGraphData)
	{
		try{
			if(arrGraphData != null &&  arrGraphData.length != 0){
				 double maxVal = 0.0;
				 double[] myArr = arrGraphData;
				 for (int i = 0; i < myArr.length; i++) {
					 if (Double.isNaN(myArr[i]))continue;
					 
					 if (myArr[i] > maxVal) maxVal = myArr[i];
					 
				}
		    return maxVal;
			}
			else
				return 0.0;
		}catch(Exception ex)
		{
	    Log.stackTraceLog("CommonUtils", "getmaxValueForGraphScaling", "", "", "Exception = ",ex);
		}
		return 0.0;
	}
	
	/**
	 * Gives each panel graph a scale factor equal to its own maximum over overallMaxVal, rounded
	 * to three decimals and floored at 0. The factor is written to both the graph DTO and the
	 * matching panelGraphJsonInfo entry. The graph max map must hold an entry for every non-null
	 * graph's GGV and stat type, otherwise the lookup throws and the remaining graphs keep their
	 * old factors.
	 */
	public void getScaledData(WebDashboardPanelIDataDTO myPanelIDataDTO, HashMap<GraphScaleDTO, Double>graphMaxDateMap, double overallMaxVal, PanelGraphJsonInfo[] panelGraphJsonInfo )
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	  			Log.debugLog("CommonUtils", "getScaledData", "", "", ", graphMaxDataMap size = " +graphMaxDateMap.size()+ " ,  overallMaxVal = " + overallMaxVal + " , panelGraphJsonInfo length = "+ panelGraphJsonInfo.length);
			
			if (myPanelIDataDTO != null) 
			{
			  double scaleFactor = 0.0;
			  PanelGraphDataDTO[] graph = myPanelIDataDTO.getPanelGraphs();

			  String selectedGraph = myPanelIDataDTO.getScaleBySelectedGraph();
			  if (graph != null && graph.length != 0 && graphMaxDateMap != null && graphMaxDateMap.size() != 0) 
			  {
			    boolean isJsonInfo = false;
			    if(panelGraphJsonInfo != null && panelGraphJsonInfo.length == graph.length)
			      isJsonInfo = true;
			    if(graph != null)
			    {
			      for( int i = 0; i < graph.length; i++) 
			      {
					PanelGraphDataDTO myPanelGraphData = graph[i];
					if(myPanelGraphData == null)
						continue;
					  scaleFactor = 0.0;
					  
				    // The lookup key is built from the GGV and stat type, so it only matches if
				    // GraphScaleDTO compares by those values.
				    GraphScaleDTO graphScaleDTO = new GraphScaleDTO();
				    graphScaleDTO.setAllArgs(myPanelGraphData.getGGV(), myPanelGraphData.getGraphStatType());
				    
				    double maxDataDoubleVal = graphMaxDateMap.get(graphScaleDTO).doubleValue();
				    
					  // Example: a graph maximum of 50 against an overall maximum of 200 gives
					  // 0.25. The largest graph gets 1.0.
					  if (overallMaxVal != 0) // that means we have something to plot
					  {
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/overallMaxVal), 3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					  else
					  {
					    // With nothing to plot, factors are taken against a fixed 0.5. When no
					    // graph is selected and this graph's maximum is also 0, using 0.5 makes
					    // the factor 1.0, so that graph can become the scale graph.
					    if ((selectedGraph == null || selectedGraph.equals("NA")) && maxDataDoubleVal == 0.0) 
					    { //if no graph is set to compare and max is zero user min
					      maxDataDoubleVal = 0.5;
					    }
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/0.5),3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					
					// Only the first visible graph whose factor is exactly 1.0 becomes the scale
					// graph, and only if none was set before this call.
					if(myPanelIDataDTO.getScaleGraphIndex() == -1 && scaleFactor == 1.0 && panelGraphJsonInfo[i].isVisible())
						myPanelIDataDTO.setScaleGraphIndex(i);
					  
					myPanelGraphData.setScaleFactor(scaleFactor);
						panelGraphJsonInfo[i].setScaleFactor(scaleFactor);
			      }
			    }
			  }
			}
		}catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "", "", "getScaledData", "Exception :-", ex);
		}
	}
	
	/**
	 * Returns the absolute timestamp of the newest cached data packet for the test run, cast to
	 * long. It returns 0 when the run data, its packet cache or its last packet is unavailable, or
	 * on any exception.
	 */
	public long getTestRunLastSampleTime(WebDashboard currentWebDashboardObj, int testRun)
  {
	try{
		  TestRunData objTestRunData = currentWebDashboardObj.getNetstormListenerObj().getTestRunData(testRun,"WebDashboard" );
	    if (objTestRunData == null || objTestRunData.getTestRunPacketCacheObj() == null)
	    {
	      Log.errorLog("CommonUtils", "getTestRunLastSampleTime", "", "","TestRunData/TestRunPacketCache object not available on server for TestRun = " + testRun + ".");
	      return 0;
	    }
		  data dataObj = objTestRunData.getTestRunPacketCacheObj().getLastDataPacket();
		  if (dataObj == null)
		  {
		    Log.errorLog("CommonUtils", "getTestRunLastSampleTime", "", "","Last packet information not available for testRun = " + testRun + ".");
		    return 0;
		  }
	    return (long) dataObj.getAbsTimeStamp();
	}catch(Exception ex)
	{
		Log.stackTraceLog("CommonUtils", "getTestRunLastSampleTime", "", "","Exception = ",ex);
	}
   return 0;
  }
	
	/**
	 * Checks each graph's samples against that graph's sample filter. Every sample that fails the
	 * condition is overwritten, in the array returned by getGraphData, with the marker value noted
	 * below. The method returns early, changing nothing, when the panel has no graphs, has no
	 * filters or carries no graph data.
	 */
	public void applyGraphSampleFilterOnPanelData(PanelJsonInfo panelJsonObj,WebDashboardPanelIDataDTO myPanelIDataDTO)
	{
		try
		{
	       if (panelJsonObj == null ||panelJsonObj.getPanelGraphArr() == null || panelJsonObj.getPanelGraphArr().length == 0) {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","panel/panel graphs not available.");
	         return;
	       }
	       
	       ArrayList<GraphSampleFilterDTO> myFilterList = panelJsonObj.getArrGraphSampleFilterDTO();
	       if(myFilterList == null || myFilterList.size() == 0) {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Graphs sample filters not available on panel = " + panelJsonObj.getPanelCaption() + ", panel number = "+panelJsonObj.getCurPanelIndex());
	         return;
	       }
	       
	       if(myPanelIDataDTO == null || myPanelIDataDTO.getNumGraphs() == 0)
	       {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Graph data not available on panel = " + panelJsonObj.getPanelCaption() + ", panel number = "+panelJsonObj.getCurPanelIndex());
	         return;        
	       }
	       // The filter list is stored on the panel data before any sample is checked, so it is
	       // recorded even if filtering later throws.
	       myPanelIDataDTO.setGraphSampleFilters(myFilterList);
	       GraphSampleFilterDTO thisSampleFilterDTO = null;
	       PanelGraphDataDTO thisGraphDTO = null;
	       boolean isTruePattern = false;
	       double[] arrGraphData = null;
	       String operator1;
	       double valueForFilter;
	       double val2ForFilter;
	       double currentGraphSample;
	       
	       // When the panel reports zero total samples, the length is taken from the first graph
	       // with data and then kept for every later graph. Each later array must therefore be at
	       // least that long.
	       int len = myPanelIDataDTO.getTotalSamples();
	       for(int i = 0; i < myPanelIDataDTO.getNumGraphs(); i++)
	       {
	            thisGraphDTO = myPanelIDataDTO.getPanelGraphs()[i]; 
	            if(thisGraphDTO == null) {
	              if(ModuleDebugLevel.webDashboardLogs > 1)
	                Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Getting panel graph null for index = "+ i);
	              continue;
	            }
	            // Graphs without a matching filter are left untouched.
	            thisSampleFilterDTO = getGraphSampleFilterByGraph(thisGraphDTO.getGGV(), myFilterList);
	            if(thisSampleFilterDTO == null)
	              continue;
	            arrGraphData = thisGraphDTO.getGraphData();
	            if(arrGraphData == null) {
	              if(ModuleDebugLevel.webDashboardLogs > 1)
	                Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Found graph data null at index = " + i);
	               
	               continue;
	            }
	            
	            if(len == 0)
	              len = arrGraphData.length;
	            
	            operator1 = thisSampleFilterDTO.getFilterType();
	            valueForFilter = thisSampleFilterDTO.getFilterValue1();
	            val2ForFilter = thisSampleFilterDTO.getFilterValue2();
	            
	            // Samples that are empty, NaN or already marked are skipped, so running the filter
	            // again does not re-mark them and does not count them as failures.
	            for(int k = 0; k < len; k++) {
	              currentGraphSample = arrGraphData[k];
	              if(TimeBasedDataUtils.isEmptyORNaNSample(currentGraphSample) || currentGraphSample == -123456789.0d)
	                continue; // empty, NaN or already filtered out
	              isTruePattern = false;
	              // A filter type other than the six cases leaves isTruePattern false, so every
	              // checkable sample is marked. A null filter type throws here, and the outer
	              // catch stops filtering of the remaining graphs.
	              switch(operator1)
	              {
	                case ">=":
	                  if(currentGraphSample >= valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case ">":
	                  if(currentGraphSample > valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case "<=":
	                  if(currentGraphSample <= valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case "=":
	                  if(currentGraphSample == valueForFilter)
	                    isTruePattern = true;
	                  break;
	                // Both bounds are exclusive. Example: with values 5 and 10, the samples 5 and
	                // 10 are marked and 7 is kept.
	                case "In-Between":
	                  if(currentGraphSample > valueForFilter && currentGraphSample < val2ForFilter)
	                    isTruePattern = true;
	                  break;
	                case "<":
	                  if(currentGraphSample < valueForFilter)
	                    isTruePattern = true;
	                  break;
	              }
	              if(!isTruePattern) {
	                 // mark sample as filtered out
	                 arrGraphData[k] = -123456789.0d;
	              }
	          }// end of for loop        
	       }
		}
		catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils","applyGraphSampleFilterOnPanelData", "", "","Exception = ",ex);
		}
	}
	
	/**
	 * Returns the first filter whose group id and graph id match those parsed from the graph's
	 * GGV, or null when none matches, the input is null or empty, or parsing fails.
	 */
	private GraphSampleFilterDTO getGraphSampleFilterByGraph(String graphKey, ArrayList<GraphSampleFilterDTO> graphFilterList)
	{
		try
		{
			if (graphKey == null)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graph GGV must not be null.");
				return null;
			}
			if (graphFilterList == null || graphFilterList.size() == 0)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graphs sample filters not available.");
				return null;
			}
			
			// The GGV is split on "-" and its first two parts are read as the group id and graph
			// id. Example: "10-3-x" gives group 10 and graph 3. A part that is not a number throws
			// NumberFormatException, which the catch turns into a null result.
			String[] token = rptUtilsBean.split(graphKey, "-");
			if (token.length < 2)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graph GGV not valid. GGV = " + graphKey);
			}

			int groupID = Integer.parseInt(token[0]);
			int graphID = Integer.parseInt(token[1]);

			int filterListLen = graphFilterList.size();
			GraphSampleFilterDTO thisGraphSampleDTO = null;
			for (int i = 0; i < filterListLen; i++)
			{
				thisGraphSampleDTO = graphFilterList.get(i);
				if ((thisGraphSampleDTO.getGroupId() == groupID) && (thisGraphSampleDTO.getGraphid() == graphID))
				{
					if(ModuleDebugLevel.webDashboardLogs > 1)
						Log.debugLogAlways("CommonUtils", "getGraphSampleFilterByGraph", "", "", "Graph filter found for ggv = " + graphKey + ". Graph filter = " + thisGraphSampleDTO);
					return thisGraphSampleDTO;
				}
			}
		}
		catch(Exception ex)
		{
			 Log.stackTraceLog("CommonUtils","getGraphSampleFilterByGraph", "", "","Exception = ",ex);
		}
		return null;
	}
	
	/**
	 * Scales graphs the same way as getScaledData, but for compare mode. The max map is keyed by
	 * graph name and stat type instead of GGV, and compare infos are held one array per graph.
	 * With nothing to plot and no selected graph, every graph gets 1.0 whatever its own maximum,
	 * and the scale graph is chosen without a visibility check.
	 */
	public void getScaledDataForCompare(WebDashboardPanelIDataDTO myPanelIDataDTO, HashMap<GraphScaleDTO, Double>graphMaxDataMap, double overallMaxVal, ArrayList<CompareGraphInfo[]> arrCompareGraphInfo)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	  			Log.debugLog("CommonUtils", "getScaledDataForCompare", "", "", ", graphMaxDataMap size = " + graphMaxDataMap.size()+ " ,  overallMaxVal = " + overallMaxVal + " , compareGraphInfos size = "+ arrCompareGraphInfo.size());
			
			if (myPanelIDataDTO != null) 
			{
			  double scaleFactor = 0.0;
			  PanelGraphDataDTO[] graph = myPanelIDataDTO.getPanelGraphs();

			  String selectedGraph = myPanelIDataDTO.getScaleBySelectedGraph();
			  if (graph != null && graph.length != 0 && graphMaxDataMap != null && graphMaxDataMap.size() != 0) 
			  {
				boolean isCompareInfo = false;
					
					if(arrCompareGraphInfo != null && arrCompareGraphInfo.size() == graph.length)
						isCompareInfo = true;
	
			    if(graph != null)
			    {
			      for( int i = 0; i < graph.length; i++) 
			      {
						PanelGraphDataDTO myPanelGraphData = graph[i];
						
						// The compare list is indexed per graph, so it must hold at least as many
						// entries as the panel has graphs. A missing entry throws, and the catch
						// leaves the remaining graphs unscaled.
						CompareGraphInfo[] arrCompareInfo = arrCompareGraphInfo.get(i);   // object for client for corresponding panel
						if(myPanelGraphData == null || arrCompareInfo == null)
							continue;
						
					  scaleFactor = 0.0;
					  
				    GraphScaleDTO graphScaleDTO = new GraphScaleDTO();
				    // This key uses the graph name, so the map passed in must be filled with
				    // name-based keys, unlike getScaledData.
				    graphScaleDTO.setAllArgs(myPanelGraphData.getGraphName(), myPanelGraphData.getGraphStatType());
				    
				    double maxDataDoubleVal = graphMaxDataMap.get(graphScaleDTO).doubleValue();
				    
					  if (overallMaxVal != 0) // that means we have something to plot
					   {
						  scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/overallMaxVal), 3));
						  if(scaleFactor < 0)scaleFactor = 0;
					  }
					  else
					  {
					    // Here 0.5 replaces the maximum even when it is non-zero, so a graph
					    // maximum of 2.0 is scaled as 0.5/0.5 = 1.0 when no graph is selected.
					    if (selectedGraph == null || selectedGraph.equals("NA"))
					    { //if no graph is set to compare use min
					      maxDataDoubleVal = 0.5;
					    }
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/0.5),3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					
						// The first graph to reach exactly 1.0 becomes the scale graph, provided
						// none was set before this call.
						if(myPanelIDataDTO.getScaleGraphIndex() == -1 && scaleFactor == 1.0)
							myPanelIDataDTO.setScaleGraphIndex(i);
					  
						myPanelGraphData.setScaleFactor(scaleFactor);

						if(isCompareInfo)
							arrCompareInfo[i].setScaleFactor(scaleFactor);
			      }
			    }
			  }
			}
		}catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "", "", "getScaledDataForCompare", "Exception :-", ex);
		}
	}
}
