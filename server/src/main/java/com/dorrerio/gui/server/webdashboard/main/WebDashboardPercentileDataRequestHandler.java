/*
 * Collects percentile and slab-count results for dashboard panel graphs and stores them in the
 * percentile map of a test run data object, which serves as a cache. Either public
 * getPercentileDataFor... method checks its inputs, copies them into fields, decides whether the
 * test run is live and then calls init. init builds request DTOs from the favorite's panels, or
 * from compare panel arrays when isCompared is true, and passes them all to one
 * PercentileDataProcessor. It then merges every result that has no error message into the cache.
 * Each request is built only after a PercentileDataKey lookup in that cache, so it covers only
 * graphs whose entry is missing or, for a live run, older than five minutes. init reads isCompared
 * and tbtrdUsedForOtherData, so set them through their setters before calling an entry method; the
 * fields persist between calls on the same instance.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

//we are collecting percentile data which is not available from all panels in favourite json
//for offline case if percentile data is already present in tbtrd then we do not collect it again
//for online case data is collected again once its timestamp is older than 5 minutes
public class WebDashboardPercentileDataRequestHandler {
  
  /**
   * Favorite description whose panels are walked when isCompared is false. Both entry methods
   * assign it.
   */
  private FavoriteJsonDTO favoriteJSONDTO = null;
  /**
   * Supplies the date range, data key and run start time of every request. Its percentile map is
   * the cache unless tbtrdUsedForOtherData is set.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  /**
   * When non-null, its percentile map is read and written instead of timeBasedTestRunData's, and
   * it is passed to the processor. Request dates and the data key in cache keys still come from
   * timeBasedTestRunData.
   */
  private TimeBasedTestRunData tbtrdUsedForOtherData = null;
  /**
   * Resolves graph data indexes, formulas, data types and vector indexes for plain graph keys. It
   * may be replaced by the client's merged catalog before any request is built.
   */
  private GraphNames graphNames = null;
  private int testRun;
  /**
   * Only ever set to true, when the listener reports this run as running. Once true it stays true
   * for the rest of this instance's life.
   */
  private boolean isOnline = false;
   /**
    * True processes every panel; false processes only selectedPanelNumber.
    */
   private boolean isforAllPanel =true;
  /**
   * Stays -1 until an entry method is called with isforAllPanel false. Otherwise it keeps whatever
   * value it had before.
   */
  private int selectedPanelNumber = -1;
  /**
   * Picks the compare path in init and makes the favorite panelInfo append one request per panel
   * instead of merging by graph type. Only setCompared changes it.
   */
  private boolean isCompared = false;
  /**
   * One array of compare graphs per compare panel, looked up by the same panel number as
   * selectedPanelNumber.
   */
  private ArrayList<CompareGraphInfo []> compareGraphInfos = null;
  /**
   * Source of the merged graph catalog. When null, the discontinued-graph lookup returns at once.
   */
  private WebDashboardClient webDashboardClient = null;

  private String className = "WebDashboardPercentileDataRequestHandler";
  /**
   * When true, init uses the processor constructor that takes a fourth argument, true.
   */
  private boolean multiDc = false;
  
  /**
   * Leaves webDashboardClient null, so an instance built this way never swaps in a merged graph
   * catalog.
   */
  public WebDashboardPercentileDataRequestHandler()
  {
    
  }
  
  /**
   * multiDc chooses which PercentileDataProcessor constructor init calls.
   */
  public WebDashboardPercentileDataRequestHandler(WebDashboardClient webDashboardClient, boolean multiDc)
  {
    this.webDashboardClient = webDashboardClient;
    this.multiDc = multiDc;
  }
  
  /**
   * multiDc stays false here.
   */
  public WebDashboardPercentileDataRequestHandler(WebDashboardClient webDashboardClient)
  {
    this.webDashboardClient = webDashboardClient;
  }
  
  /**
   * Entry point for compare panels. If the favorite, test run data or graph names is null, it logs
   * an error and returns without touching any field. Whether init then uses compareGraphInfos
   * depends on isCompared, which this method does not set.
   */
  public void getPercentileDataForCompare(FavoriteJsonDTO favoriteJSONDTO, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, int testRun, boolean isforAllPanel, int selectedPanelNumber, ArrayList<CompareGraphInfo []> compareGraphInfos) 
  {
    String methodName = "getPercentileDataForCompare";
    Log.debugLogAlways(className, methodName, "", "", "Methood Called for TR no = " + testRun + ", isforAllPanel = " + isforAllPanel + ", panelNo = " + selectedPanelNumber);
   
    if (favoriteJSONDTO == null) 
    {
      Log.errorLog(className, methodName, "", "", "favoriteJSONDTO is null");
      return;
    } else  if (timeBasedTestRunData == null)
     {
       Log.errorLog(className, methodName, "", "", "timeBasedTestRunData is null");
       return;
     }
      else if (graphNames == null)
     {
       Log.errorLog(className, methodName, "", "", "graphName is null");
       return;
     }
    
    this.favoriteJSONDTO = favoriteJSONDTO;
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.graphNames = graphNames;
    this.testRun = testRun;
    this.isforAllPanel = isforAllPanel;
    
    // With all panels requested, the previous selectedPanelNumber is kept because nothing reads it
    // on that path.
    if (!isforAllPanel) this.selectedPanelNumber = selectedPanelNumber;   
      
    this.compareGraphInfos = compareGraphInfos;
    
    // This has to run before init, because panelInfo resolves plain graph keys through whatever
    // graphNames holds at that point.
    if (favoriteJSONDTO.isShowDiscontinuedGraphs())  getAndUpdateDiscontinuedGraphNames();
    
    // A live run makes cache hits older than five minutes be requested again. It also makes init
    // give the processor the listener's current test run data instead of null.
    if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun))
     isOnline = true; 
    
    init();
  }
  
  /**
   * Entry point for ordinary dashboard panels, with the same null checks and setup as the compare
   * entry point. init builds from favorite panels unless isCompared was set true beforehand.
   */
  public void getPercentileDataForWebDashboard(FavoriteJsonDTO favoriteJSONDTO, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, int testRun, boolean isforAllPanel, int selectedPanelNumber)
  {
    String methodName = "WebDashboardPercentileDataRequestHandler";
    Log.debugLogAlways(className,methodName, "", "", "Methood Called for TR no = " + testRun + ", isforAllPanel = " + isforAllPanel + ", panelNo = " + selectedPanelNumber);
   
    if (favoriteJSONDTO == null) 
    {
      Log.errorLog(className, methodName, "", "", "favoriteJSONDTO is null");
      return;
    } else  if (timeBasedTestRunData == null)
     {
       Log.errorLog(className, methodName, "", "", "timeBasedTestRunData is null");
       return;
     }
      else if (graphNames == null)
     {
       Log.errorLog(className, methodName, "", "", "graphName is null");
       return;
     }
    
    this.favoriteJSONDTO = favoriteJSONDTO;
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.graphNames = graphNames;
    this.testRun = testRun;
    this.isforAllPanel = isforAllPanel;
    
    if (!isforAllPanel) this.selectedPanelNumber = selectedPanelNumber;
             
    if (favoriteJSONDTO.isShowDiscontinuedGraphs())  getAndUpdateDiscontinuedGraphNames();
    
    if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun))
      isOnline = true;
    
    init();
  }
  
  /**
   * Replaces graphNames only when the client returns a non-null merged catalog. A null result or
   * any exception keeps the current catalog, and exceptions are only logged.
   */
  private void getAndUpdateDiscontinuedGraphNames() 
  {
    try{

      if(webDashboardClient == null)
        return;
      GraphNames mergedGraphNameObj = webDashboardClient.getMergedGraphNameObj();
      if(mergedGraphNameObj != null)
        graphNames = mergedGraphNameObj;      
    }catch (Exception exception) {
      Log.errorLog(className, "getAndUpdateDiscontinuedGraphNames", "", "", "Error in getting Discontinued GraphNames. Error = " + exception.getMessage());
    }
  }
 
  /**
   * Runs one full cycle: build requests, process them in a single processor call, then store the
   * good results. Every exception is logged and swallowed, so callers learn of failures only
   * through the log.
   */
  private void init()
  {
    try {
			String methodName = "init";
      ArrayList<PercentileDataDTO> arrPercentileDataDTOs = null;
	  
	  // The compare path returns null when there are no compare arrays. Both null and an empty
	  // list end in the branch below without creating a processor.
	  if (!isCompared)   arrPercentileDataDTOs = getPercentileDataDTO();
	  else arrPercentileDataDTOs = getComparePercentileDataDTO(); 
	  
	  if (arrPercentileDataDTOs == null || arrPercentileDataDTOs.size() == 0)
	  {
	    if (ModuleDebugLevel.webDashboardLogs > 0)  Log.debugLog(className, methodName, "", "", "arrPercentileDataDTOs is empty");
	    
	  } else 
	  {
		int nSize = arrPercentileDataDTOs.size();
	        // The list is copied into an array for the processor, and each DTO is flagged as a web
	        // dashboard call before processing.
	        PercentileDataDTO [] percentileDataDTO = new PercentileDataDTO[nSize];
	        for (int index = 0; index < nSize; index++)
	        { 
	          percentileDataDTO[index] = arrPercentileDataDTOs.get(index);
	          percentileDataDTO[index].setCallFromWD(true);
	        }
	        // The processor instance is not kept; the loop below reads the results back from these
	        // same DTOs, through their error messages and percentile maps. Live runs pass the
	        // listener's test run data for this run, offline runs pass null, and multiDc adds a
	        // trailing true argument.
	        if(multiDc){
	          if (isOnline) new PercentileDataProcessor(percentileDataDTO, DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "Web Percentile Data"), tbtrdUsedForOtherData, true);  
                  else   new PercentileDataProcessor(percentileDataDTO, null, tbtrdUsedForOtherData, true);
                }else {
	          if (isOnline) new PercentileDataProcessor(percentileDataDTO, DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "Web Percentile Data"), tbtrdUsedForOtherData); 	          
                  else  new PercentileDataProcessor(percentileDataDTO, null, tbtrdUsedForOtherData);
                
                }
	        //fill the collected data in TBTRD
		for (int index = 0; index < percentileDataDTO.length; index++)
		{
		  // A null entry is logged and skipped. A DTO with a non-empty error message is logged and
		  // its results are dropped, so only error-free DTOs reach the cache.
		  PercentileDataDTO objPercentileDataDTO =  percentileDataDTO[index];
		  if (objPercentileDataDTO == null)
		  {
		    Log.errorLog(className, methodName, "", "" , "percentileDataDTO in null");
		  
                  } else 
		  {
			StringBuffer errMsg = objPercentileDataDTO.getErrMsg();
			if (errMsg == null || errMsg.length() == 0)
			{
			  fillPercentileDataInTBTRD(objPercentileDataDTO);
			}else
			  Log.errorLog(className, methodName, "", "" , errMsg.toString());
		  }  
		}
	  }
	} catch (Exception e)
	{
	  Log.stackTraceLog(className, "init", "", "", "error in generating percentile data", e);
	}
  }
  
  
   /**
    * Builds compare requests. It returns null when compareGraphInfos is null or empty, and
    * otherwise a list that may be empty or partial, because an exception ends the walk but keeps
    * what was already added.
    */
   private ArrayList<PercentileDataDTO> getComparePercentileDataDTO() 
   {
    String methodName = "getComparePercentileDataDTO";
    Log.debugLogAlways(className, methodName, "", "", "Method called for TR no = " + testRun);
    ArrayList<PercentileDataDTO> arrPercentileDataDTOs = new ArrayList<>();
    
    if (compareGraphInfos == null || compareGraphInfos.size() == 0)
    {
      Log.debugLogAlways(className, methodName,"", "", "compareGraphInfos is null or empty");
      return null;
    } else 
      {
		try {
		      if (isforAllPanel)
		      {
			// Compare panels are visited in list order, and a null panel array is skipped with a
			// debug log.
			for (CompareGraphInfo [] compareGraphInfo : compareGraphInfos)
			{
			  if (compareGraphInfo == null)
			  {
				Log.debugLog(className, methodName,"", "", "compareGraphInfo is null.");
				continue;
			  }
				panelInfo(compareGraphInfo, arrPercentileDataDTOs);
			} 
		      } else
		      {
			for (int nIndex = 0; nIndex < compareGraphInfos.size(); nIndex++)
			{
			  // Takes the selected panel's array. An index outside the list throws and is caught
			  // below, and the list built so far is returned.
			  CompareGraphInfo [] compareGraphInfo = compareGraphInfos.get(selectedPanelNumber);
			  if (compareGraphInfo == null)
			    Log.debugLog(className, methodName,"", "", "compareGraphInfo is null");
			  else panelInfo(compareGraphInfo, arrPercentileDataDTOs);
			}
		      }
		}catch (Exception exception) {
		  Log.stackTraceLog(className, methodName, "", "", "error in generating percentile data for compare",exception);
		}
      }
    return arrPercentileDataDTOs;
  }
   
  /**
   * Builds requests for one compare panel and appends them to dataDTOList without merging them by
   * graph type. A null entry in the array throws when its chart type is read, and the catch below
   * ends the panel.
   */
  private void panelInfo(CompareGraphInfo [] compareGraphInfo, ArrayList<PercentileDataDTO> dataDTOList) 
  {
     String methodName = "panelInfo";
   
      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, methodName,"", "", "method is called");
      
      try {
            //ArrList to hold GraphUNiqueKey and derivation exp
            ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();        
            ArrayList<String> derFormulaList = new ArrayList<String>();
            ArrayList<String> hmapKeyList = new ArrayList<String>();
		
            WebDashboardChartUtils webDashboardChartUtils = new WebDashboardChartUtils();
		
            // Each graph in a compare panel is checked on its own chart type. A request is added
            // after each qualifying graph, and the request lists start empty for each graph of
            // this panel.
            for(int nGraphIndex = 0; nGraphIndex < compareGraphInfo.length; nGraphIndex++) {               
            graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
            derFormulaList = new ArrayList<String>();
            hmapKeyList = new ArrayList<String>();
            // Graphs of other chart types are ignored. graphType 0 marks percentile and 1 marks
            // slab count, and that value goes into both the request and the cache key.
            if ( webDashboardChartUtils.isPercentileGraph(compareGraphInfo[nGraphIndex].getChartType()) || webDashboardChartUtils.isSlabCountGraph(compareGraphInfo[nGraphIndex].getChartType()))
            {
                int graphType = 0;
                if ( webDashboardChartUtils.isPercentileGraph(compareGraphInfo[nGraphIndex].getChartType())) {
                    graphType = 0;                      
                  } else {             
                    graphType = 1;
                }
                
                    GraphUniqueKeyDTO  graphUniqueKeyDTO = null; 
                    HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = null;
                    
                    // The cache is tbtrdUsedForOtherData's map when that field is set, otherwise
                    // the main test run data's map.
                    if(tbtrdUsedForOtherData == null)
                    {
                        percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
                    } else
                    {
                        percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();;
                    }
                    // With no cached data at all, the graph is requested without any key lookup.
                    if (percentileDataMap == null || percentileDataMap.size() == 0)                     
                    { 
                       if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName, "", "", "percentileDataMap in empty or null");                       
                       // One "CONTROLLER" entry is added per requested graph. It is the same
                       // generator name used in cache keys below.
                       hmapKeyList.add("CONTROLLER");
			// Derived graphs are requested by formula, skipping a formula already listed. Plain
			// graphs are requested by their unique key.
			if (compareGraphInfo[nGraphIndex].isDerived())
                        {
                            String derivedDer = compareGraphInfo[nGraphIndex].getDerFormula();
                            if (!derFormulaList.contains(derivedDer)) 
                            {
                               derFormulaList.add(derivedDer);                       
                            }
                        }else {
                            graphUniqueKeyDTO = compareGraphInfo[nGraphIndex].getGraphUniqueKeyDTO();
                            graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                                                    
                                 // -1 means graphNames has no entry for the key. The key is still
                                 // requested, just without a data index or vector index.
                                 int graphDataIndex= graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				   if (graphDataIndex == -1)
                                    {
                                        if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName, "", "", "graphDataIndex is = " + graphDataIndex + " for Graph = " + graphUniqueKeyDTO);
                                        
                                    } else 
                                    {
					// Only data source type 0 gets its data index, graph formula and data type
					// number from graphNames. Other source types are sent as they are.
					if (graphUniqueKeyDTO.getDataSourceType() == 0) 
					{
					    graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()),
								graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
                                                 
					    // Uses the vector name's mapped index when present. Otherwise it takes the
					    // current counter value and calls addVectorMapCounter; for example, an
					    // unmapped vector with the counter at 7 gets index 7.
					    Integer idx = graphNames.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
					    if(idx == null) 
					    {
						idx = graphNames.getVectorMapCounter();
                                                graphNames.addVectorMapCounter();
					    }
					    graphUniqueKeyDTO.setVectorNameIdx(idx);
					  }
                                        
                                    }
                            }
                        // This request holds only this graph's lists and is appended directly.
                        PercentileDataDTO percentileDataDTO = getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun);
                        dataDTOList.add(percentileDataDTO);
                       
                    } else // percentileDataMap is not null and also have data in it
                    {
                        // Plain graphs are identified by their unique key, derived graphs by their
                        // formula; both go into the key together with the derived flag.
                        boolean IsDerived = compareGraphInfo[nGraphIndex].isDerived();
                        String derivExp = compareGraphInfo[nGraphIndex].getDerFormula();
                        graphUniqueKeyDTO = compareGraphInfo[nGraphIndex].getGraphUniqueKeyDTO();

                        // The data key comes from timeBasedTestRunData even when the map being
                        // searched belongs to tbtrdUsedForOtherData.
                        PercentileDataKey percentileDataKey = new PercentileDataKey(graphType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey() , graphUniqueKeyDTO, derivExp, IsDerived, "CONTROLLER");                   
                        
                        if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName,"", "", "percentileDataKey = " + percentileDataKey);
                        
                        PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);

                        // No cached entry, so the graph is requested whether or not the run is
                        // live.
                        if (percentileInfo == null)
                        {                         
                          if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName,"", "", "percentileInfo is null");
                              if (IsDerived) 
                              {
                                 String derivedDer = compareGraphInfo[nGraphIndex].getDerFormula();
                                 if (!derFormulaList.contains(derivedDer)) 
                                 {
                                    derFormulaList.add(derivedDer);
                                 }
                              }else { 
                                 graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                              }
                            hmapKeyList.add("CONTROLLER");
                        } else // if percent info is found from  percentileDataMap
                        {
                          //check for online case and current time and point Stamp    
                          if (isOnline)
                            {
                                if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName,"", "", "online case");
                                // The cached entry's timestamp is compared with the wall clock in
                                // milliseconds.
                                long oldTimeStamp = percentileInfo.getTimeStamp();
                                long newTimeStamp = System.currentTimeMillis();
                                int perRef = 5 * 60 * 1000; // 5 minutes in mSec

                                if (ModuleDebugLevel.webDashboardLogs > 3)  Log.debugLogAlways(className, methodName,"", "", "newTimeStamp = " + newTimeStamp + 
                                                                                                                                                                                    ", oldTimeStamp = " + oldTimeStamp +
                                                                                                                                                                                            ", perRefInterval = " + perRef);

                                // Example: an entry stamped 1,000,000 ms, checked at 1,299,999 ms,
                                // is 299,999 ms old and stays cached; checked at 1,300,000 ms it
                                // is requested again. A fresh hit on a live run adds nothing.
                                if (newTimeStamp - oldTimeStamp >= perRef) 
                                {
                                  if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLog(className, methodName, "", "", "online case and data expired");

                                  if (IsDerived) 
                                  {
                                      String derivedDer = compareGraphInfo[nGraphIndex].getDerFormula();
                                      if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, methodName,"", "", "is Derived. derivedExp = " + derivedDer);
                                      if (!derFormulaList.contains(derivedDer)) 
                                      {
                                         derFormulaList.add(derivedDer);
                                      }
                                  }else
                                  {
                                    if (ModuleDebugLevel.webDashboardLogs > 2)  Log.debugLogAlways(className, methodName,"", "", "is not Derived. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                                    graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                                    
                                  } 
                                  // Paired with the key or formula just added, as in the other
                                  // branches.
                                  hmapKeyList.add("CONTROLLER");
                                }  
                            }else//offline case, data already present in TBTRD
                              if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName,"", "", "Data already present for ofline case in TBTRD"); 
                    } //else
                
                  // A request is added whenever this graph left a key or a formula in the lists.
                  if (graphUniqueKeyDTOList.size() != 0 || derFormulaList.size() != 0)  
                               dataDTOList.add(getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun));
                }
            }
        }
    }catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "error in generating panelInfo ", e);
    }
   
  }
  
  /**
   * Builds favorite requests for every panel in order, or only for the selected panel. Exceptions
   * are logged and the list built so far is returned. If isforAllPanel is false while
   * selectedPanelNumber is still -1, indexing throws and the result is an empty list.
   */
  public ArrayList<PercentileDataDTO> getPercentileDataDTO() 
  { 
    String methodName = "getPercentileDataDTO";
    Log.debugLogAlways(className, methodName, "", "", "Method called for TR no = " + testRun);
   	 
    ArrayList<PercentileDataDTO> arrPercentileDataDTOs = new ArrayList<PercentileDataDTO>();
   
    try {
	  if (isforAllPanel)
	  {
	    // The count comes from getNumOfPanels and panels are read from getPanelArr; a null panel
	    // is logged and skipped.
	    for(int nIndex = 0; nIndex < favoriteJSONDTO.getNumOfPanels(); nIndex++) 
	    {
	       PanelJsonInfo panelJsonInfo = favoriteJSONDTO.getPanelArr()[nIndex];
	       if (panelJsonInfo == null) Log.debugLog(className, methodName,"", "", "PanelJson Info is null. for panel" + nIndex);
	       else
		    panelInfo(panelJsonInfo, arrPercentileDataDTOs);
	    }
	  } else
	  {
		// Only the selected panel is read, so its index must lie within the panel array.
		PanelJsonInfo panelJsonInfo = favoriteJSONDTO.getPanelArr()[selectedPanelNumber];
		if (panelJsonInfo == null) Log.debugLog(className, methodName,"", "", "PanelJson Info is null." + arrPercentileDataDTOs.toString());
		else
		    panelInfo(panelJsonInfo, arrPercentileDataDTOs);
	  }
	} catch (Exception e)
	{
	  Log.stackTraceLog(className, methodName, "", "", "error in generating temprorary arraylist of PercentileDataDTO", e);
	}
    
    return arrPercentileDataDTOs;
  }
 
  /**
   * Produces at most one request per favorite panel, which may be merged into an existing request.
   * The chart type is read from the panel, so every graph in it shares one graph type and all of
   * them collect into one set of lists.
   */
  private void panelInfo(PanelJsonInfo panelJsonInfo, ArrayList<PercentileDataDTO> dataDTOList) 
  {
	String methodName = "panelInfo";
	
       try {
            //ArrList to hold GraphUNiqueKey and derivation exp
            ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();        
            ArrayList<String> derFormulaList = new ArrayList<String>();
            ArrayList<String> hmapKeyList = new ArrayList<String>();
		
            WebDashboardChartUtils webDashboardChartUtils = new WebDashboardChartUtils();
		
            if ( webDashboardChartUtils.isPercentileGraph(panelJsonInfo.getChartType()) || webDashboardChartUtils.isSlabCountGraph(panelJsonInfo.getChartType())) 
            {             
                int graphType = 0;
                if ( webDashboardChartUtils.isPercentileGraph(panelJsonInfo.getChartType()))                 
                    graphType = 0;                      
             else                
                graphType = 1;
                    GraphUniqueKeyDTO  graphUniqueKeyDTO = null; 
                    HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = null;
                    
                    // The cache map is chosen as in the compare path: tbtrdUsedForOtherData first,
                    // then the main test run data.
                    if(tbtrdUsedForOtherData == null)
                    {
                        percentileDataMap = timeBasedTestRunData.getPercentileDataMap();;
                    } else
                    {
                        percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();;
                    }
                    if (percentileDataMap == null || percentileDataMap.size() == 0)                     
                    {
                       if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName, "", "", "percentileDataMap in empty or null");
                       
                       
                       // With an empty cache every graph of the panel is requested. "CONTROLLER"
                       // is added once per graph even when a duplicate formula is skipped, so
                       // hmapKeyList can be longer than the key and formula lists combined.
                       for(int nGraphIndex = 0; nGraphIndex < panelJsonInfo.getNumOfGraphs(); nGraphIndex++) 
                        {
                            hmapKeyList.add("CONTROLLER");
                            PanelGraphJsonInfo panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[nGraphIndex];
                            // A null graph entry in the panel's graph array throws here, and the
                            // catch at the end ends this panel.
                            if (panelGraphJsonInfo.isDerived())
                            {
                                String derivedDer = panelGraphJsonInfo.getDerFormula();
                                if (!derFormulaList.contains(derivedDer)) 
                                {
                                   derFormulaList.add(derivedDer);                       
                                }
                            }else {

                                graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();
                                graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                                
                                 int graphDataIndex= graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				// A type-0 key that graphNames does not know is requested without a data index.
				// Keys of other source types skip the resolution step entirely.
				if (graphUniqueKeyDTO.getDataSourceType() == 0 && graphDataIndex == -1)
				{
                                    if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, methodName, "", "", "graphDataIndex not available in GDF = " + graphDataIndex + ", for Graph = " + graphUniqueKeyDTO);
				}
				  else
				  {
					if (graphUniqueKeyDTO.getDataSourceType() == 0) 
					{
					    graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()),
								graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
                                                 
					    // Same vector index rule as the compare path: the mapped index if present,
					    // otherwise the current counter value followed by addVectorMapCounter.
					    Integer idx = graphNames.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
					    if(idx == null) 
					    {
						idx = graphNames.getVectorMapCounter();
                                                graphNames.addVectorMapCounter();
					    }
					    graphUniqueKeyDTO.setVectorNameIdx(idx);
					  }
				  }
                            }
                      }
                        // In compare mode each panel gets its own DTO. Because this branch does
                        // not check the lists, a panel with zero graphs still yields a request
                        // with empty lists.
                        if(isCompared)
                        {
                            PercentileDataDTO percentileDataDTO = getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun);
                            dataDTOList.add(percentileDataDTO);
                            percentileDataDTO.setCallFromWD(true);
                        }else
                        {
                            // Otherwise requests are merged by graph type. Example: panels A
                            // percentile, B slab, C percentile give DTO[0] for A; B finds no type
                            // 1 in the list and is appended as DTO[1]; C matches DTO[0] and only
                            // its PanelDataInfo is added there.
                            PercentileDataDTO percentileDataDTO = getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun);
                            if(!dataDTOList.isEmpty()){
                            // The return inside the loop ends panelInfo, which is safe here
                            // because nothing follows in this method. A new DTO is appended only
                            // after the last element has failed to match.
                            for(int i = 0; i < dataDTOList.size(); i++){
                                if(dataDTOList.get(i).getGraphType() == percentileDataDTO.getGraphType()){
                                dataDTOList.get(i).addPanelDataInfo(percentileDataDTO.getPanelDataInfoList().get(0));
                                return;
                                }else if(i == dataDTOList.size() - 1) { dataDTOList.add(percentileDataDTO); return; }
                            }
                          }else dataDTOList.add(percentileDataDTO);
                        }
                    } else // percentileDataMap is not null and also have data in it
                    {
                        // With a non-empty cache, each graph is looked up first, and only missing
                        // or stale graphs go into the lists.
                        for(int nGraphIndex = 0; nGraphIndex < panelJsonInfo.getNumOfGraphs(); nGraphIndex++) 
                        {
                            PanelGraphJsonInfo panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[nGraphIndex];
                            boolean IsDerived = panelGraphJsonInfo.isDerived();
                            String derivExp = panelGraphJsonInfo.getDerFormula();
                            graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();

                            // The key is built as in the compare path, with the data key from
                            // timeBasedTestRunData and the generator name "CONTROLLER".
                            PercentileDataKey percentileDataKey = new PercentileDataKey(graphType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey() , graphUniqueKeyDTO, derivExp, IsDerived, "CONTROLLER");                   
                            
                            if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, methodName,"", "", "percentileDataKey = " + percentileDataKey);
                            
                            PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);

                            // A cache miss always requests the graph, by formula if derived
                            // (deduplicated) and by unique key otherwise.
                            if (percentileInfo == null)
                            {                         
                              if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLog(className, methodName,"", "", "percentileInfo is null");
                                  if (IsDerived) 
                                  {
                                     String derivedDer = panelGraphJsonInfo.getDerFormula();
                                     if (!derFormulaList.contains(derivedDer)) 
                                     {
                                        derFormulaList.add(derivedDer);
                                     }
                                  }else { 
                                     graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                                       
                                   }
                                hmapKeyList.add("CONTROLLER");
                            } else // if percent info is found from  percentileDataMap
                            {
                              //check for online case and current time and point Stamp    
                              if (isOnline)
                                {
                                    if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLog(className, methodName,"", "", "online case");
                                    long oldTimeStamp = percentileInfo.getTimeStamp();
                                    long newTimeStamp = System.currentTimeMillis();
                                    // Five minutes is 300,000 ms.
                                    int perRef = 5 * 60 * 1000; // 5 minutes in mSec

                                    if (ModuleDebugLevel.webDashboardLogs > 3)  Log.debugLogAlways(className, methodName,"", "", "newTimeStamp = " + newTimeStamp + 
                                                                                                                                                                                        ", oldTimeStamp = " + oldTimeStamp +
                                                                                                                                                                                                ", perRefInterval = " + perRef);

                                    // An entry exactly 300,000 ms old counts as expired and is
                                    // requested again. A younger entry, or any offline hit, is
                                    // left as cached.
                                    if (newTimeStamp - oldTimeStamp >= perRef) 
                                    {
                                      if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLog(className, methodName, "", "", "online case and data expired");

                                      if (IsDerived) 
                                      {
                                          String derivedDer = panelGraphJsonInfo.getDerFormula();
                                          if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, methodName,"", "", "is Derived. derivedExp = " + derivedDer);
                                          if (!derFormulaList.contains(derivedDer)) 
                                          {
                                             derFormulaList.add(derivedDer);
                                          }
                                      }else
                                      {
                                        if (ModuleDebugLevel.webDashboardLogs > 2)  Log.debugLogAlways(className, methodName,"", "", "is not Derived. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                                        graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
                                        
                                      } 
                                      hmapKeyList.add("CONTROLLER");
                                    }
                                }else//offline case, data already present in TBTRD
                                if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLog(className, methodName,"", "", "Data already present for ofline case in TBTRD"); 
                                
                            }
                        } //for each Graph  
                        // Unlike the empty-cache branch, nothing is added when every graph was
                        // already cached. Compare mode and graph-type merging then work as above.
                        if (graphUniqueKeyDTOList.size() != 0 || derFormulaList.size() != 0)
                        {
                              if(isCompared)
                            {
                                PercentileDataDTO percentileDataDTO = getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun);
                                percentileDataDTO.setCallFromWD(true);
                                dataDTOList.add(percentileDataDTO);
                            }else {
                            PercentileDataDTO percentileDataDTO = getPercentileDataDTO((byte)graphType, hmapKeyList, graphUniqueKeyDTOList, derFormulaList, timeBasedTestRunData, testRun);
                            if(!dataDTOList.isEmpty()){
                            for(int i = 0; i < dataDTOList.size(); i++){
                                if(dataDTOList.get(i).getGraphType() == percentileDataDTO.getGraphType()){
                                dataDTOList.get(i).addPanelDataInfo(percentileDataDTO.getPanelDataInfoList().get(0));
                                return;
                                }else if(i == dataDTOList.size() - 1) { dataDTOList.add(percentileDataDTO); return; }
                            }
                          }else dataDTOList.add(percentileDataDTO);
                            }
                        }
                    } //else
                
            }
       }catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "error in panel info", e);
    }
  }
 
  /**
   * Wraps the lists in a single PanelDataInfo and sets the date range, data key, graph type and
   * profile mode on a new request. Returns null if anything throws; init logs and skips null
   * entries.
   */
  private PercentileDataDTO getPercentileDataDTO(byte graphType, ArrayList<String> hmapKeyList , ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, ArrayList<String> derFormulaList, TimeBasedTestRunData timeBasedTestRunData, int testRunNo)
  {
    String methodName = "getPercentileDataDTO";
    
         if (ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, methodName,"", "", "Method is called");
      
        try {
          ArrayList<PanelDataInfo> panelDataInfoList= new ArrayList<PanelDataInfo>();
          PanelDataInfo panelDataInfo = new PanelDataInfo(ModuleDebugLevel.webDashboardLogs);
          panelDataInfoList.add(panelDataInfo);
          TestRunDataType testRunDataType = timeBasedTestRunData.getTestRunDataTypeObj();
          // By default the range is the test run data's own start and end strings.
          String startDate = testRunDataType.getStartDateTime();
          String endDate = testRunDataType.getEndDateTime();
          // Type 1 builds a last-N-minutes window in milliseconds. Example: start 1,000,000,
          // duration 600,000, N = 5 gives end 1,600,000 and start 1,300,000; with N = 20 the
          // window start 400,000 falls before the run start, so the start stays 1,000,000.
          if(testRunDataType.getType() == 1)
          {
            CommonUtils commonUtils = new CommonUtils();
            
            // The run start text is parsed with the pattern "MM/dd/yy HH:mm:ss". This uses the
            // testRun field, not testRunNo; both callers pass the same value.
            startDate = ExecutionDateTime.convertFormattedDateToMilliscond(commonUtils.getTestRunStartTime(testRun, null), "MM/dd/yy HH:mm:ss", null)+"";
            long testRunDur = commonUtils.getTestRunDuration(testRun,timeBasedTestRunData.getTestRun_Partition_Type(), null);
            long periodRange = testRunDataType.getLastNMinutesValue()*60*1000;
            // The duration is added straight to the start in milliseconds, so the end is the run's
            // start plus its duration.
            endDate = Long.parseLong(startDate)+testRunDur+"";
            long startT=Long.parseLong(endDate) - periodRange;
            if(startT > Long.parseLong(startDate))
              startDate =  startT+"";
          }
          long trStartTimeStamp = timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp; 
          // Both values must be numeric for the conversion. Example: start 1,300,000 and run start
          // 1,000,000 become the 300,000 ms offset, formatted by getTimeInFormattedString.
          if(timeBasedTestRunData.getTestRun_Partition_Type()<=0 && PartitionInfoUtils.isNumeric(startDate) && PartitionInfoUtils.isNumeric(endDate)) { //for offline datakey We have timestamp as start and end date
            startDate = ExecutionDateTime.getTimeInFormattedString(Long.parseLong(startDate)-trStartTimeStamp);
            endDate = ExecutionDateTime.getTimeInFormattedString(Long.parseLong(endDate)-trStartTimeStamp);
          }      
          // The request's data key is the main test run data's hmap key, and hmapKeyList travels
          // with it.
          panelDataInfo.setAllParams(graphUniqueKeyDTOList, derFormulaList, startDate, endDate, "NA", testRunDataType, testRunDataType.getHMapKey(), hmapKeyList, trStartTimeStamp);        
          // The graph type is set after construction, and it is this value that panelInfo compares
          // when merging requests.
          PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNo, panelDataInfoList, ModuleDebugLevel.webDashboardLogs);       
          percentileDataDTO.setGraphType(graphType);
          percentileDataDTO.setProfileMode(ModuleDebugLevel.webDashboardLogs);          
          return percentileDataDTO;
        } catch(Exception e) {
          Log.stackTraceLog(className, methodName, "", "", "Error in creating PercentileDataDTO object", e);
        }
        
        return null;
  }
  
  /**
   * Copies one processed DTO's results into the cache map of tbtrdUsedForOtherData, or of
   * timeBasedTestRunData when that field is null. A missing cache map is created here and attached
   * by the set call at the end.
   */
  private void fillPercentileDataInTBTRD(PercentileDataDTO percentileDataDTO)
  {
        String methodName = "fillPercentileDataInTBTRD"; 
        Log.debugLogAlways(className, methodName,"", "", "Method is Called");
      try {
            ArrayList<PanelDataInfo> panelDataInfoList = percentileDataDTO.getPanelDataInfoList();
            HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = percentileDataDTO.getPercentileDataMap();
            // Without any PanelDataInfo nothing is stored.
            if (panelDataInfoList == null || panelDataInfoList.size() == 0)
            {
              Log.debugLog(className, methodName,"", "", "panelDataInfoList is null or empty");
            } else for (int index = 0; index < panelDataInfoList.size(); index++)
            {
              PanelDataInfo panelDataInfo = panelDataInfoList.get(index);
              String dataKey = panelDataInfo.getDataKey();
              ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = panelDataInfo.getGraphUniqueKeyList();
              // When the panel has graph keys, results are stored under the processor's own keys.
              // The DTO's whole result map is copied once for each such PanelDataInfo, so a merged
              // DTO copies the same entries once per panel.
              if (graphUniqueKeyList != null && graphUniqueKeyList.size() != 0)
              {
                     HashMap<PercentileDataKey, PercentileInfo> percentileDataMapInTBTRD = null;
                    
                    if(tbtrdUsedForOtherData == null)
                    {
                        percentileDataMapInTBTRD = timeBasedTestRunData.getPercentileDataMap();
                    } else
                    {
                        percentileDataMapInTBTRD = tbtrdUsedForOtherData.getPercentileDataMap();;
                    }
                    if (percentileDataMapInTBTRD == null) percentileDataMapInTBTRD = new HashMap<PercentileDataKey, PercentileInfo>();                                    
                    
                    Iterator<PercentileDataKey> perPercentileDataMap = percentileDataMap.keySet().iterator();
                    while (perPercentileDataMap.hasNext())
                    {
                       PercentileDataKey percentileDataKey =  perPercentileDataMap.next();
                       if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog(className, methodName,"", "", "PercentileDataKey = "+ percentileDataKey);
                       // An existing entry is only logged. The put below replaces it, which is how
                       // stale live-run entries are refreshed.
                       if (percentileDataMapInTBTRD.get(percentileDataKey) != null)
                       {
                         if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog(className, methodName,"", "", "Key is already available for TBTRD key = "+ percentileDataKey);                       
                       }
                         
                       percentileDataMapInTBTRD.put(percentileDataKey, percentileDataMap.get(percentileDataKey));
                    } 
                    
                        // Setting the map back attaches a newly created map; for an existing map
                        // it stores the same object again.
                        if(tbtrdUsedForOtherData == null)
                        {
                            timeBasedTestRunData.setPercentileDataMap(percentileDataMapInTBTRD);
                        } else
                        {
                            tbtrdUsedForOtherData.setPercentileDataMap(percentileDataMapInTBTRD);;
                        }
              } else if (timeBasedTestRunData == null)
              {
                  // This branch runs only for a PanelDataInfo without graph keys, and it stores
                  // nothing.
                  Log.errorLog(className, methodName, "", "", "tbtrd is null for datakey = "+ dataKey); 
              } else{ 
                       HashMap<PercentileDataKey, PercentileInfo> percentileDataMapInTBTRD = null;
                    
                    if(tbtrdUsedForOtherData == null)
                    {
                        percentileDataMapInTBTRD = timeBasedTestRunData.getPercentileDataMap();
                    } else
                    {
                        percentileDataMapInTBTRD = tbtrdUsedForOtherData.getPercentileDataMap();;
                    }
                    if (percentileDataMapInTBTRD == null) percentileDataMapInTBTRD = new HashMap<PercentileDataKey, PercentileInfo>();
                    Iterator<PercentileDataKey> perPercentileDataMap = percentileDataMap.keySet().iterator();
                    while (perPercentileDataMap.hasNext())
                    {
                       PercentileDataKey resultKey =  perPercentileDataMap.next();                       
                       // Requests made only of derived formulas have no graph keys, so each result
                       // is stored in the cache under a copy of its key with the panel's data key.
                       PercentileDataKey percentileDataKey = new PercentileDataKey(resultKey.getGraphType(), panelDataInfo.getDataKey(), resultKey.getGraphUniqueKeyDTO(), resultKey.getDerivedFormula(), resultKey.isDerived(), resultKey.getGenName()); //this will hold dataKey to make it unique
                       // The value is read with the processor's key but stored under the copy
                       // carrying this panel's data key.
                       PercentileInfo percentileInfo = percentileDataMap.get(resultKey);
                       if (percentileDataMapInTBTRD.get(percentileDataKey) != null)
                       {
                         if (ModuleDebugLevel.webDashboardLogs > 1)  Log.debugLog(className, methodName,"", "", "Key is already available for TBTRD key = "+ percentileDataKey);                         
                       }
                       // Same overwrite rule as above: any earlier entry with an equal key is
                       // replaced.
                       percentileDataMapInTBTRD.put(percentileDataKey, percentileInfo);
                    }
                    
                    // As above, this attaches the map to whichever test run data owns the cache.
                    if(tbtrdUsedForOtherData == null)
                    {
                        timeBasedTestRunData.setPercentileDataMap(percentileDataMapInTBTRD);
                    } else
                    {
                        tbtrdUsedForOtherData.setPercentileDataMap(percentileDataMapInTBTRD);
                    }
            }
          }          
      }catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

    public FavoriteJsonDTO getFavoriteJSONDTO() {
        return favoriteJSONDTO;
    }

    public void setFavoriteJSONDTO(FavoriteJsonDTO favoriteJSONDTO) {
        this.favoriteJSONDTO = favoriteJSONDTO;
    }

    public TimeBasedTestRunData getTimeBasedTestRunData() {
        return timeBasedTestRunData;
    }

    public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
        this.timeBasedTestRunData = timeBasedTestRunData;
    }

    public GraphNames getGraphNames() {
        return graphNames;
    }

    public void setGraphNames(GraphNames graphNames) {
        this.graphNames = graphNames;
    }

    public int getTestRun() {
        return testRun;
    }

    public void setTestRun(int testRun) {
        this.testRun = testRun;
    }

    public boolean isCompared() {
        return isCompared;
    }

    /**
     * Call this before an entry method; init and both panelInfo methods read the flag while
     * building requests.
     */
    public void setCompared(boolean isCompared) {
        this.isCompared = isCompared;
    }

    public TimeBasedTestRunData getTbtrdUsedForOtherData() {
        return tbtrdUsedForOtherData;
    }

    /**
     * Call this before an entry method. Cache reads, cache writes and the processor's third
     * argument all switch to this object when it is non-null.
     */
    public void setTbtrdUsedForOtherData(TimeBasedTestRunData tbtrdUsedForOtherData) {
        this.tbtrdUsedForOtherData = tbtrdUsedForOtherData;
    }
        
}
