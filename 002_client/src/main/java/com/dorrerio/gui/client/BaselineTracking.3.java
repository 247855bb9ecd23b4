package com.dorrerio.gui.client;
import java.util.ArrayList;
import java.util.Calendar;

import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;

import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class BaselineTracking 
{
  private String className = "BaselineTracking" ;
  /**
   * Holds the current run. It must be set before calling the methods that read it, since it
   * supplies the scenario name, the vector mapping and the graph names.
   */
  public TestRunData testRunData = null;
  /**
   * Compare requests. createDiffs reads index 1 as the baseline, and
   * setBaselineGraphIndexMappedToCurrentTestRun uses this list only as an empty check.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
  private boolean isSeriesEmpty = false;
  /**
   * Counts empty or NaN samples in the last elapsed-format series. isSeriesEmpty above is set when
   * that count equals the item count.
   */
  private int NaNSampleSeries = 0;
  
  /**
   * Returns copies of only those keys that exist in the baseline graph names, each with its data
   * index set, so the result may be shorter than tr. Returns null for null or empty input or on an
   * exception.
   */
  private GraphUniqueKeyDTO[] getBaselineGraphNumberSpecificToTrackedTR(GraphUniqueKeyDTO[] tr, GraphNames timeBasedTestRunNames)
  {
    String fName = "getBaselineGraphNumberSpecificToTrackedTR";
    
    try
    { 
       if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Method Called.");
 
       if(tr == null || tr.length == 0)
       {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Must Not be null or empty.");
          return null;
       }
       
       ArrayList<GraphUniqueKeyDTO> listOfUniqueGraphKey = new ArrayList<GraphUniqueKeyDTO>();
       
       for (int i = 0; i < tr.length; i++) 
       {
          //set the graph data index as -1.
          tr[i].setGraphDataIndex(-1, (byte)-1, (byte)-1);
      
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
      
          if (GraphIndex == -1) 
          {
             if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Graph with " + tr[i] + " , is not available in baseline test run "+ timeBasedTestRunNames.getTestRun() +".");
             continue;
          } 
          else 
          {
             // The baseline index is written into a deep copy, so the caller's key is not changed
             // by the match. A failed copy drops only that entry.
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
       
       // The list is passed on even when no key matched.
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
    if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Method called. Available Compare Requests = " + arrTimeBasedCompareData.size());

    try 
    {
       long initTime = System.currentTimeMillis();
       ServletReport servletReport = new ServletReport();
 
       String scenarioFileName1 = testRunData.scenarioName + ".conf"; 
       String[] temp = scenarioFileName1.split("/");
       // When the name contains a slash, only the third segment is kept, so the name needs at
       // least three segments. For example, "a/b/s1" gives "s1.conf".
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
 
       // A run is never diffed against itself; the entry at index 1 is taken as the baseline.
       if(arrTimeBasedCompareData.get(1).getTestRun() == testRunData.getTestRun())
       {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Diff is not generated with same test run");
          return false;
       }  
       CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(arrTimeBasedCompareData.get(1).getTestRun());
 
       TestRunData temptestRunData = compareTestRunInfo.getTestRunDataObj();

       // Get Baseline Scenario name
       String scenarioFileName2 = temptestRunData.scenarioName + ".conf";
       String[] temp2 = scenarioFileName2.split("/");
       if(temp2.length > 1)
          scenarioFileName2 = temp2[2];

       String[] compareFields = new String[2];
       // Msr_name1 describes the baseline run and Msr_name2 the current run, each with its test
       // run number and start time.
       compareFields[0] = "Msr_name1|"+ temptestRunData.getTestRun() + "|" + temptestRunData.trStartTime + "|0|Elapsed|Total Run|Elapsed|NA|NA|NA|NA";
       compareFields[1] = "Msr_name2|" + testRunData.getTestRun() + "|" + testRunData.trStartTime + "|0|Elapsed|Total Run|Elapsed|NA|NA|NA|NA";
 
 
       Boolean diff_res = servletReport.createDiffFilesOnServer(Start.urlCodeBase, "../../NetstormServlet", testRunData.getTestRun(), temptestRunData.getTestRun(), scenarioFileName1, scenarioFileName2, compareFields, errBuff);
 
       long endTime = System.currentTimeMillis();
       Start.logTimeTaken(className, fName, "create the diff file of server_signature, scenario & scripts", initTime, endTime);
       // The server call has three outcomes: null for an error whose detail is already in errBuff,
       // true for success, and false for failure.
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
 
      GraphUniqueKeyDTO currGraphIndex_tmp = (GraphUniqueKeyDTO)DeepCopy.copy(currGraphIndex,"GraphUniqueKeyDTO");
      if(currGraphIndex_tmp == null)
      {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "GraphDTO from DeepCopy was null for TRNum = "+ baselineTestRun);
        return null;
      }    
 
      short currGraphId = currGraphIndex_tmp.getGraphId();
      // The name comes from the current run's graph names, while the lookup below uses the
      // baseline names passed in.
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

        // The copy keeps the mapped real vector name, so later name lookups on the returned key
        // use the name that matched.
        currGraphIndex_tmp.setVectorName(null, currVectorName);
        GraphIndex = currGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(currGroupNum, currGraphId, currVectorName.trim());
      }
 
      if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Baseline Graph Index = " + currGraphIndex_tmp +", For Baseline Test Run = "+ baselineTestRun + ", For Graph = " + currGraphName); 
      if (GraphIndex == -1) 
      {
        // The heading is added only while the buffer is empty, so several missing graphs share one
        // heading. Blank graph names get no line of their own.
        if(excptionMessage.length() == 0) excptionMessage.append("Following graph(s) are not available.\n");
        if(!currGraphName.trim().equals(""))
          excptionMessage.append("Graph \""+ currGraphName +"\" not available in baseline Test Run " + baselineTestRun + "\n");
      } 
      else 
      {
        //set the graph data structure index
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(currGraphNames, currGraphIndex_tmp, GraphIndex);
      }
           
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
        TimeBasedCompareData currRequest = (TimeBasedCompareData) timeBasedPanel.getPanelProperties().getCompareInfoObject().get(i);

        CompareTestRunInfo compareTestRunInfo = getCompareTestRunInfoByTestRunNumber(currRequest.getTestRun());     
        if(compareTestRunInfo == null)
        {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Compare Information is missing for test run "+ currRequest.getTestRun() +".");
          continue;
        }

        GraphUniqueKeyDTO currGraphIndex = timeBasedPanel.getPanelGraphProperties()[0].getGraphUniqueKeyDTO();
 
        //Temporary NA for derived graph
        if(timeBasedPanel.getPanelGraphProperties()[0].isDerived())
        {
           if (Start.debugLevel > 1) Log.debugLogAlways(className, fName, "", "", "Found Derived Graph on Panel. Panel Number = " + timeBasedPanel.getPanelProperties().getCurGraphPanelIndex());
           // Temporary now we are setting -1 for derived Graphs
           GraphUniqueKeyDTO graphUniqueKeyDTO_temp = new GraphUniqueKeyDTO(-1, -1, "NA", null);
           timeBasedPanel.getPanelProperties().addBaselineGraphs(currRequest.getTestRun(), graphUniqueKeyDTO_temp);
           continue;
        }
 
        GraphUniqueKeyDTO tempCurGraphIndx = getBaselineGraphNumberMappedToCurrentTestRun(currRequest.getTestRun(), compareTestRunInfo.getTestRunDataObj().graphNames, currGraphIndex, excptionMessage);
        
        //If tempCurrGraphIndex = -1, it menas that this graph is not present in this baseline test run
        if(tempCurGraphIndx.getGraphDataIndex() == -1)
        {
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
  
  /**
   * Builds a series whose time axis comes from arrSeqNumber and the graph interval. Empty or NaN
   * samples are not filtered here. With addOrUpdate, a repeated time point keeps the later sample.
   */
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

       String ss = timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(currGraphIndex, true);
       // A non-blank series name is appended to the graph name, so "Hits" and "Baseline" give
       // "Hits - Baseline".
       if(!series_name.trim().equals(""))
           ss = ss + " - " + series_name;


       // The graph name is looked up before this check, so a bad key can fail before the
       // empty-data return.
       if(timeBasedTestRunData.getDataItemCount() <= 0){
          if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Data is Not Available For Graph Number = "+ currGraphIndex +" in baseline test run.");
          return null;
       }

       long interval = timeBasedTestRunData.getGraphNamesObj().getInterval();

       TimeSeries series1 = new TimeSeries(ss, Millisecond.class);
       for (int counter = 0; counter < timeBasedTestRunData.getDataItemCount(); counter ++) 
       {
          double  bytesout = getDoubleValue(timeBasedTestRunData.getGraphDataLastByGraphAndIndex(currGraphIndex, counter));
          double sequenceTimeStamp = timeBasedTestRunData.arrSeqNumber[counter];

          Millisecond time = getElapsedTime(sequenceTimeStamp, interval);
          series1.addOrUpdate(time, bytesout);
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
       long timeStampFromStartOfTest = sessionTimeStamp - sessionStartTime;
       long timeStampFromZeroEpoch =  testRunStartTime + timeStampFromStartOfTest;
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

      // The counter is reset on each call, so it describes only the series built by this call. An
      // early return leaves isSeriesEmpty as it was.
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
         if (Start.debugLevel > 0) Log.debugLogAlways(className, fName, "", "", "Data is Not Available For currGraphUniqueKeyDTO = "+ currGraphIndex +" in baseline test run.");
         return null;
      }

      TimeSeries series = new TimeSeries(ss, Millisecond.class);
      series.setDescription(series_name);

      for (int counter = 0; counter < timeBasedTestRunData.getDataItemCount(); counter ++) 
      {
          double l = timeBasedTestRunData.getGraphDataLastByGraphAndIndex(currGraphIndex, counter);
          long sequenceTimeStamp = timeBasedTestRunData.arrTimeStamp[counter];

          // The first sample is the zero point. Each sample's offset from it is added to
          // testRunStartTime, so runs with different start times line up on one axis.
          Millisecond time = getElapsedTimeForSessionsZoom(sequenceTimeStamp,  timeBasedTestRunData.arrTimeStamp[0], testRunStartTime);
          // Empty or NaN samples are added with a null value, so the time point stays in the
          // series and shows as a gap instead of a number.
          if(TimeBasedDataUtils.isEmptyORNaNSample(l))
          {      
             NaNSampleSeries++;
             series.addOrUpdate(time, null);
          }
          else{
            double  ll = getDoubleValue(l);
            series.addOrUpdate(time, ll);
          }

          // The count can equal the item count only on the last pass, so only the final iteration
          // decides isSeriesEmpty for the whole series.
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

       // This check runs once after the loop, so isSeriesEmpty is true only when every sample was
       // empty or NaN.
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
}
