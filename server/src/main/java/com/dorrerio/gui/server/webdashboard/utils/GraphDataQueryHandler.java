package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryParamDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryPatternDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphDataStats;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryData;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphSamples;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * Answers graph data queries for a test run by matching vector names against patterns and building
 * per-packet samples from the packet cache. Results are either plain per-vector series or one
 * derived series per pattern.
 */
public class GraphDataQueryHandler
{
  private final static String className = "GraphDataQueryHandler";
  
  /**
   * Never returns null. Every failure is reported through setErrMsg on the returned response, and
   * the elapsed time is always set in the finally block.
   */
  public GraphQueryResponseDTO fetchGraphDataByInputQuery(QueryInputDTO inputQueryObj)
  {
    // Creating response object
    GraphQueryResponseDTO response = new GraphQueryResponseDTO();
    
    // get system current time for process time
    long startTime = System.currentTimeMillis();
    
    try
    {
      if(ModuleDebugLevel.commonLogs > 1) 
        Log.debugLogAlways(className, "fetchGraphDataByInputQuery", "", "", "Inputs = "+ inputQueryObj);
      
      if(inputQueryObj == null)
      {
        response.setErrMsg("Request JSON data not available.");
        return response;
      }
      
      // get test run number
      int testRun = inputQueryObj.getTestRun();
      
      // get graph query patterns
      QueryParamDTO[] queryParamObjArr = inputQueryObj.getQuery();
      
      if(queryParamObjArr == null || queryParamObjArr.length <= 0)
      {
      	response.setErrMsg("Query inputs not available.");
      	return response;
      }


      // -1 means "not given". The range lookup further down only runs when both dates are present
      // and positive.
      long sdate = -1, edate = -1;

      // check start date format and update start date to milliseconds
      if(inputQueryObj.getSdate() != null && !inputQueryObj.getSdate().isEmpty() && !inputQueryObj.getSdate().equals("NA"))
      {
        if(!ExecutionDateTime.isValidDate(inputQueryObj.getSdate(), "MM/dd/yyyy HH:mm:ss"))
        {
        	response.setErrMsg("Start date format is not vaild in query inputs. Format should be in MM/dd/yyyy HH:mm:ss.");
      		return response;
        }

        sdate = ExecutionDateTime.convertFormattedDateToMilliscond(inputQueryObj.getSdate(), "MM/dd/yyyy HH:mm:ss", null);
      }

      // check end date format and update end date to milliseconds
      if(inputQueryObj.getEdate() != null && !inputQueryObj.getEdate().isEmpty() && !inputQueryObj.getEdate().equals("NA"))
      {
        if(!ExecutionDateTime.isValidDate(inputQueryObj.getEdate(), "MM/dd/yyyy HH:mm:ss"))
        {
        	response.setErrMsg("End date format is not vaild in query inputs. Format should be in MM/dd/yyyy HH:mm:ss.");
      		return response;
        }
        
        edate = ExecutionDateTime.convertFormattedDateToMilliscond(inputQueryObj.getEdate(), "MM/dd/yyyy HH:mm:ss", null);
      }
      
      // check start date is less then end date
      if(sdate > 0 && edate > 0 && sdate >= edate)
      {
        response.setErrMsg("End date/time must be greater than start date/time.");
        return response;
      }

      TestRunPacketCache testRunPacketCacheObj = null;
      
      // This will not be null on NS server
      TestRunData testRunData = null;
      // A listener means this is a live server, so the cache comes from the running test run.
      // Without one, the cache is built from stored session data instead.
      if(DashboardServerStartup.nsListener != null)
      {
        // If request test run is not set then fetch testrun of running scenario
        if(testRun <= 0)
          testRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();

        // If test run is still not set, no test is running on this server
        if(testRun <= 0)
        {
          response.setErrMsg("No running testrun available on server.");
          return response;
        }

        // get test run data using test run
        testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, "Fetch_Graph_Data_API");
        if(testRunData == null) //Test Run don't exist
        {
          response.setErrMsg("No running testrun available on server");
          return response; 
        }

        testRunPacketCacheObj = testRunData.getTestRunPacketCacheObj(); 
      }
      else
      {
        testRunPacketCacheObj = getPacketCacheForTesting(testRun, sdate, edate); 
      }
      
      if(testRunPacketCacheObj == null)
      {
        response.setErrMsg("Cache don't have data for testrun "+testRun);
        return response;
      }
      
      // getdata packets from cache in given time range
      List<data> packetList = null;

      // With only one date, or none, no range is fetched, and the response falls back to the
      // single last packet.
      if(sdate > 0 && edate > 0)
        packetList = testRunPacketCacheObj.getPacketsOfSpecifiedRange(sdate, edate);

      if(packetList == null || packetList.isEmpty())
      {
        // if packet list is empty take last packet as data
        data lastPacket = testRunPacketCacheObj.getLastDataPacket();

        if(lastPacket == null)
        {
          response.setErrMsg("Last packet not available for testrun "+testRun);
          return response;
        }

        packetList = new ArrayList<data>();
        packetList.add(lastPacket);
      }

      // get previous packet of start time ,we use this packet for first sample to calculate difference of difference type graphs
      data prevDataPacket = testRunPacketCacheObj.getPrevPacketOfInputTime((long)packetList.get(0).getAbsTimeStamp());
      
      GraphNames graphNamesObj = new CommonUtils().createGraphNameObj(testRun);

      if(graphNamesObj == null)
      {
        response.setErrMsg("Unable to get GDF data from cache for testrun "+testRun);
        return response;
      }

      // fill group vector, group vector label with count and alias of queryInput
      fillGraphsData(queryParamObjArr, packetList, graphNamesObj, response, testRunPacketCacheObj, prevDataPacket);
      
      // set start date
      response.setSdate(inputQueryObj.getSdate());

      // set end date
      response.setEdate(inputQueryObj.getEdate());

      // set test run number
      response.setTestRun(testRun);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fetchGraphDataByInputQuery", "", "", "Exception - ", ex);
      response.setErrMsg("Exception in procesing request. ERROR: "+ (ex.getMessage()));
    }
    finally
    {
      // Runs even after an early return or an exception, so every response carries a processing
      // time.
      response.setRt(System.currentTimeMillis() - startTime);
    } 
    
    return response;
  }
  
  /**
   * This method is used to fill normal and derived graph samples data, derived label and its count and query data alias
   * 
   * The data array in queryData is collection of vector graphs data in arrays of normal graphs and derived grapha data.
   *
   * Here vector is a graph in other view that will be formed on dashboard using set of formula on vector
   */
  private void fillGraphsData(QueryParamDTO[] queryParams, List<data> packetList, GraphNames graphNamesObj, GraphQueryResponseDTO graphDataQueryResponse, TestRunPacketCache testRunPacketCacheObj, data prevPacketData)
  {
    try
    {
      // fill timestamp data array in reponse
      List<String> arr = new ArrayList<String>(packetList.size());
      
      // fill timstamp
      for(int i = 0; i < packetList.size(); i++)
      {
        data packet = packetList.get(i);
        
        if(packet == null)
          continue;

        // add formatted date time string using milliscond
        arr.add(ExecutionDateTime.convertDateTimeStampToFormattedString((long)packet.getAbsTimeStamp(), "MM/dd/yyyy HH:mm:ss", null));
      }

      graphDataQueryResponse.setTsArr(arr);
      
      List<GraphQueryData> finalDataList = new ArrayList<GraphQueryData>();

      // iterate query params 
      for(int i = 0; i < queryParams.length; i++)
      {
        QueryParamDTO item = queryParams[i];
        
        if(item == null)
        {
          if(ModuleDebugLevel.commonLogs > 1) 
            Log.errorLog(className, "fillGraphsData", "", "", "Query input must not be null.");
          
          continue;
        }
        
        QueryPatternDTO[] patternArr = item.getPattern();
        if(patternArr == null || patternArr.length == 0)
        {
          if(ModuleDebugLevel.commonLogs > 1) 
            Log.errorLog(className, "fillGraphsData", "", "", "found pattern input null for query = "+ item);
          
          continue;
        }
        
        List<GraphSamples> samplesList = new ArrayList<GraphSamples>();
        
        // iterate query pattern
        for(int j = 0; j < patternArr.length; j++)
        {
          QueryPatternDTO pattern = patternArr[j];
          
          if(pattern == null || pattern.getName() == null)
          {
            if(ModuleDebugLevel.commonLogs > 1) 
              Log.errorLog(className, "fillGraphsData", "", "", "Query pattern input is not valid = "+ pattern);
            
            continue;
          }
          
          if(pattern.getGuId() <= 0 || pattern.getGrId() <= 0)
          {
            if(ModuleDebugLevel.commonLogs > 1)
              Log.errorLog(className, "fillGraphsData", "", "", "GroupId and GraphId not available in query pattern = "+ pattern);
            
            continue;
          }
          
          // update pattern string for java regular expresssion matching like . for any character and * for any number of characters
          String tempPattern = updatePatternString(pattern.getName()); 

          // get vector names list by pattern using regexp
          List<String> vectorList = getMatchingVectors(graphNamesObj, pattern.getGuId(), tempPattern);
          // A non-vector group has no vector names, so "NA" stands in as the single vector name. A
          // vector group that matched nothing is skipped just below.
          if((vectorList == null || vectorList.isEmpty()) && !graphNamesObj.isGroupTypeVector(pattern.getGuId()))
          {
            // in case Non vector, groupId taken as vectorId so that add group id as vectorname
            vectorList = new ArrayList<String>();
            vectorList.add("NA");
          }

          if(vectorList == null || vectorList.isEmpty())
          {
            if(ModuleDebugLevel.commonLogs > 2)
              Log.errorLog(className, "fillGraphsData", "", "", "No vector found based on pattern = "+ pattern);
            
            continue;
          }
          
          // get graph details using vector list
          List<GraphUniqueKeyDTO> graphKeyList = getGraphsForMatchedVectors(vectorList, pattern);
          
          if(graphKeyList == null || graphKeyList.isEmpty())
          {
            if(ModuleDebugLevel.commonLogs > 2)
              Log.errorLog(className, "fillGraphsData", "", "", "Error in getting graphs based on pattern = "+ pattern);
            
            continue;
          }

          // check formula
          if(pattern.getFormula() == null)
          {
            // get normal graph samples
            List<GraphSamples> graphSampleArr = fillNormalGraphSamples(graphKeyList, packetList, pattern, testRunPacketCacheObj, item, prevPacketData);
            if(graphSampleArr != null)
            {
              samplesList.addAll(graphSampleArr);
            }
            else
            {
              if(ModuleDebugLevel.commonLogs > 2)
                Log.errorLog(className, "fillNoramlGraphSamples", "", "", "Error in getting graph samples data based on pattern = "+ pattern);
            }
          }
          else // derived graph
          {
            GraphSamples derivedSamples = fillDerivedGraphSamples(graphKeyList, packetList, pattern, item, testRunPacketCacheObj, prevPacketData);
            if(derivedSamples == null)
            {
              if(ModuleDebugLevel.commonLogs > 2)
                Log.errorLog(className, "fillNoramlGraphSamples", "", "", "Error in getting derived graph samples data based on pattern = "+ pattern);
            }
            else // derived graph
            {
              samplesList.add(derivedSamples);
            }
          }
        }
        
        if(samplesList.isEmpty() && ModuleDebugLevel.commonLogs > 2)
          Log.errorLog(className, "fillGraphsData", "", "", "Error in getting graph samples data based on query = "+ item);

        
        // check alias is null or empty then put default alias like graph-1
        String alias = item.getAlias();
        // The default alias uses the query's index in the input array, including skipped null
        // entries. Index 0 gives "graph" and index 2 gives "graph-2".
        if(alias == null || alias.isEmpty())
        {
          alias = "graph";
          
          // this will not be first element
          if(i > 0)
            alias += "-"+i;
        }
        
        GraphQueryData queryData = new GraphQueryData();
        queryData.setData(samplesList);
        queryData.setAlias(alias);

        // add data object in final graph data list
        finalDataList.add(queryData);
      }
      
      graphDataQueryResponse.setQueryData(finalDataList);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillGraphsData", "", "", "Exception - ", ex);
    }
  }

  private List<GraphSamples> fillNormalGraphSamples(List<GraphUniqueKeyDTO> graphKeyList, List<data> packetList, QueryPatternDTO pattern, TestRunPacketCache testRunPacketCacheObj, QueryParamDTO queryParam, data prevPacketData)
  {
    try
    {
      // get data based on graph keys 
      List<GraphSamples> graphSampleArr = getGraphSamples(graphKeyList, packetList, testRunPacketCacheObj, false, prevPacketData, queryParam, pattern);
      if(graphSampleArr == null)
        return null;

      return graphSampleArr;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillNoramlGraphSamples", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  private GraphSamples fillDerivedGraphSamples(List<GraphUniqueKeyDTO> graphKeyList, List<data> packetList, QueryPatternDTO pattern, QueryParamDTO queryParam, TestRunPacketCache testRunPacketCacheObj, data prevPacketData)
  {
    try
    {
      GraphSamples graphSamples = new GraphSamples();
      // The derived series gets exactly one stat per packet, whatever number of vectors matched.
      List<GraphDataStats> statsList = new ArrayList<GraphDataStats>(packetList.size());
      
      // get formula
      String formula = pattern.getFormula();

      // get data based on graph keys 
      List<GraphSamples> graphSampleArr = getGraphSamples(graphKeyList, packetList, testRunPacketCacheObj, true, prevPacketData, queryParam, pattern);
      
      // variable for total data
      double totalData = 0;
      long dataSamples = 0;
      
      for(int i = 0; i < packetList.size(); i++)
      {
        // MIN starts at Double.MAX_VALUE so that the first non-negative minimum replaces it. Every
        // other formula accumulates from 0.
        if(formula.equals("MIN"))
          totalData = Double.MAX_VALUE;
        else
          totalData = 0;
        
        dataSamples = 0;
        
        for(int j = 0; j < graphSampleArr.size(); j++)
        {
          GraphSamples samplesObj2 = graphSampleArr.get(j);
          List<GraphDataStats> vectorList = samplesObj2.getSamples();
          GraphDataStats statsData2 = null;

          // Packets whose graph names were not cached add an empty entry, which contributes
          // nothing. A missing index simply contributes nothing.
          if(vectorList.size() > i)
            statsData2 = vectorList.get(i);

          if(statsData2 != null)
          {
            // Inputs of -1, the derived marker for empty or NaN samples, fail the "> 0" tests and
            // are left out. NORAVG divides by the number of contributing vectors, while AVG
            // divides the count-weighted sum by the sum of their counts. For example, averages 10
            // and 20 with counts 2 and 3 give 30/2 = 15 under NORAVG and 80/5 = 16 under AVG.
            if (formula.equals("NORAVG")) 
            {
              if (statsData2.getAvg() > 0) //Ignore -1
              {
                totalData += statsData2.getAvg();
                dataSamples++;
              }
            } 
            else if (formula.equals("AVG")) 
            {
              if (statsData2.getAvg() > 0) //Ignore -1
              {
                totalData += statsData2.getAvg() * statsData2.getCount();
                dataSamples += statsData2.getCount();
              }
            } 
            else if (formula.equals("MIN")) 
            {
              // The ">= 0" check keeps -1 markers out of MIN while still allowing a true minimum
              // of 0.
              if (statsData2.getMin() >= 0 && statsData2.getMin() < totalData) 
              {
                totalData = statsData2.getMin();
                dataSamples += statsData2.getCount();
              }
            } 
            else if (formula.equals("MAX")) 
            {
              if (statsData2.getMax() > 0 && statsData2.getMax() > totalData) 
              {
                totalData = statsData2.getMax();
                dataSamples += statsData2.getCount();
              }
            } 
            else if (formula.equals("SUM"))
            {
              if (statsData2.getAvg() > 0) 
              {
                totalData += statsData2.getAvg();
                dataSamples += statsData2.getCount();
              }
            } 
            else if (formula.equals("COUNT")) 
            {
              if (statsData2.getAvg() > 0) // Ignore -1
              {
                totalData += statsData2.getCount();
                dataSamples++;
              }
            }
          }
        }
        
        // empty or NaN total is taken as 0
        double derivedData = getValidDouble(totalData, false);

        // Only AVG and NORAVG divide. SUM, MIN, MAX and COUNT keep the accumulated value as is.
        if((formula.equals("AVG") || formula.equals("NORAVG")) && derivedData > 0 && dataSamples > 0)
          derivedData = derivedData / dataSamples;
        if(formula.equals("MIN") && derivedData == Double.MAX_VALUE)
          derivedData = -1;
        
        // A derived point is a single value, so avg, min and max are all set to it and the count
        // is 1.
        GraphDataStats graphData = new GraphDataStats();
        
        graphData.setAvg(derivedData);
        graphData.setMin(derivedData);
        graphData.setMax(derivedData);
        graphData.setCount(1);
        
        statsList.add(graphData);
      }
      
      // set data 
      graphSamples.setSamples(statsList);
      
      // set label
      graphSamples.setLabel(pattern.getLabel());

      // set graph count
      graphSamples.setGc(graphKeyList.size());

      // set isderived
      graphSamples.setDerived(true);
      
      // set formula
      graphSamples.setFormula(pattern.getFormula());
        
      return graphSamples;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillDerivedGraphSamples", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  /**
   *  This method is used to get vector data from cache data based on graph keys ... 
   */
  private List<GraphSamples> getGraphSamples(List<GraphUniqueKeyDTO> graphKeyList, List<data> packetList, TestRunPacketCache testRunPacketCacheObj, boolean isDerivedGraph, data prevPacketData, QueryParamDTO queryParam, QueryPatternDTO pattern)
  {
    try
    {
      // create graph sample list
      List<GraphSamples> samplesList = new ArrayList<GraphSamples>(graphKeyList.size());
      
      // create graph stats object
      GraphStats graphStats = new GraphStats();
      
      // below variables must be outside of for loop because every time there is no need to create new object
      GraphSamples samplesObj = null;
      List<GraphDataStats> statsList = null;
      
      GraphUniqueKeyDTO keyObj = null;
      String partitionDirName = "";
      String partitionDirVersionNameStr = null;
      GraphDataStats graphDataStatsObj = null;
      GraphNames gNames = null;
      boolean gNamesMissing = false;
      byte graphFormula = -1;
      long interval = -1;
      
      double data = 0;
      
      // variables for difference types
      double diff = 0;
      
      double absTimeStamp = 0;

      double intervalInMin = 0;
      
      // create object for sample
      for(int i = 0; i < graphKeyList.size(); i++)
      {
        // One GraphSamples per graph key, in the same order. Index m in the loops below relies on
        // this alignment.
        samplesObj = new GraphSamples();
        
        // create stats list
        samplesObj.setSamples(new ArrayList<GraphDataStats>(packetList.size()));
        
        // set label
        samplesObj.setLabel(pattern.getLabel());
      
        // set vector name
        if(graphKeyList.get(i) != null)
          samplesObj.setVn(graphKeyList.get(i).getVectorName());

        samplesList.add(samplesObj);
      }
      
      for(int i = 0; i < packetList.size(); i++)
      {
        data packet = packetList.get(i);
        
        partitionDirName = packet.getPartitionFileName()+ "";
        
        // The graph names object is looked up again only when the partition changes. Data indexes
        // and formulas can differ between partitions and versions, so the keys are refreshed at
        // that point.
        if(gNames == null || !gNames.getPartitionDirName().equals(partitionDirName))
        {
          partitionDirVersionNameStr = packet.getPartitionFileVersion()+ "";
        
          gNames = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partitionDirName, partitionDirVersionNameStr);
          
          // check graph name object is not available in cache
          if(gNames == null)
          {
            // create graph names dummy object
            gNames = new GraphNames(false, packet.getTestRun(), (String[][]) null, null, null,  partitionDirName, partitionDirVersionNameStr, false, false);
            
            // add graph name obj in cache
            testRunPacketCacheObj.updateGraphNamesObjectInCacheList(gNames);
            
            gNamesMissing = true;
            
            // skip this packet, keeping an empty entry so samples stay aligned with packets
            addEmptySamples(samplesList, isDerivedGraph);
            continue;
          }
          else
          {
            gNamesMissing = false;
            
            // iterate graph keys
            for(int m = 0; m < graphKeyList.size(); m++)
            {
              // get graph key 
              keyObj = graphKeyList.get(m);

              // update graph key obj  like graph data index and graph formula
              keyObj.setGraphDataIndex(gNames.getRTGGraphDataIndexByGraphDTO(keyObj), gNames.getGraphFormula(keyObj.getGroupId(), keyObj.getGraphId()), gNames.getDataTypeNum(keyObj.getGroupId(), keyObj.getGraphId()));
              
              // fill prev sample and prev sample time stamp for given previous packet
              // difference type (5) and sampler rate (6) graphs need a previous sample
              if(prevPacketData != null && keyObj.getGraphDataIndex() >= 0)
              {
                graphFormula = keyObj.getGraphFormula();
                // Formulas 5 and 6 need a previous value. The seed is taken only once per series,
                // while its previous timestamp is still unset.
                if(graphFormula == 5 || graphFormula == 6)
                {
                  // get graph val from previous packet data based on graph key
                  GraphSamples prevGraphSamples = samplesList.get(m);
                  if(prevGraphSamples.getPrevSampleTimeStamp() <= 0)
                  {
                    prevPacketData.getGraphStats(keyObj, graphStats);
                    prevGraphSamples.setPrevSample(graphStats.getGraphValue());
                    prevGraphSamples.setPrevSampleTimeStamp(prevPacketData.getAbsTimeStamp());
                  }
                }
              }
            }
          }
        }
        
        // Later packets of a partition without cached graph names are skipped the same way
        if(gNamesMissing)
        {
          addEmptySamples(samplesList, isDerivedGraph);
          continue;
        }
        
        // Interval is in milliseconds. It drives the recency check and is the fallback for
        // intervalInMin.
        interval = gNames.getInterval();
        
        // iterate graph key list for filling data and stuffs
        for(int m = 0; m < graphKeyList.size(); m++)
        {
          // get key object 
          keyObj = graphKeyList.get(m);
          
          samplesObj = samplesList.get(m);
          
          statsList = samplesObj.getSamples(); 
          
          graphDataStatsObj = new GraphDataStats();
          
          // get graph stats from packet
          packet.getGraphStats(keyObj, graphStats);
          
          data = graphStats.getGraphValue();
          
          // get graph formula
          graphFormula = keyObj.getGraphFormula();

          // check graph formula: difference type (5) or sampler rate (6)
          if(graphFormula == 5 || graphFormula == 6)
          {
            // get diffrence of data with previous sample data ..
            diff = data;
            
            absTimeStamp = packet.getAbsTimeStamp();
            
            intervalInMin = packet.getIntervalInMinutes();
            // Fallback for when the packet has no interval. For example, 30000 ms gives
            // 30000/60000.0 = 0.5 minutes.
            if(intervalInMin <= 0) {
            	// fall back to graph names interval in minutes
            	intervalInMin = interval/60000.0;
            }
            
            // rate is computed only when previous sample is recent and not greater than current data
            if(absTimeStamp - samplesObj.getPrevSampleTimeStamp() < (interval + (interval/2)) && samplesObj.getPrevSample() <= data)
            {
              diff = diff - samplesObj.getPrevSample();

              if(graphFormula == 5)
              {
                // for diffrenece type graph we need difference of data_n , data_n-1 and divide by minute 
                // ex: difference type graph -curren play, provde Formula - series name: CurrentlyPlaying
                // Graph data point has value 1500
                // previous sample was 1200. Data point should be plotted at 300 (1500 minus 1200).
                // Divide this by the sampling interval, in case it is higher than 1 minute.
                // means interval is 60 sec, then plotted number will be 300 / 1 = 300
                // Divide this by the sampling interval, in case it is 30 sec
                // means interval is 30, then plotted number will be 300 / 0.5 = 600
                diff = diff / intervalInMin;
              }
              else if(graphFormula == 6)
              {
                // Formula 6 gives a per-second rate. For example, a difference of 300 over a
                // 1-minute interval gives 300 / 60 = 5.
                diff = diff / (60 * intervalInMin);
              }
            }
            else
            {
              // means interval is big and there is chanage in curve
              diff = Double.NaN;
            }
            
            // set prev sample and timestamp for next iteration
            samplesObj.setPrevSample(data);
            
            // update prev sample timestamp
            samplesObj.setPrevSampleTimeStamp(absTimeStamp);
            
            // A NaN from a stale or decreasing sample becomes -1 for derived input or 0 for a
            // plain series.
            diff = getValidDouble(diff, isDerivedGraph);
            
            graphDataStatsObj.setAvg(diff);
            graphDataStatsObj.setMin(diff);
            graphDataStatsObj.setMax(diff);
          }
          else
          {
            // update graph value with getting valid graph values
            graphDataStatsObj.setAvg(getValidDouble(data / graphStats.getCount(), isDerivedGraph));
            graphDataStatsObj.setMin(getValidDouble(graphStats.getMinData(), isDerivedGraph));
            graphDataStatsObj.setMax(getValidDouble(graphStats.getMaxData(), isDerivedGraph));
          }
          
          graphDataStatsObj.setCount(graphStats.getCount());
          
          statsList.add(graphDataStatsObj);
        }
      }
      
      return samplesList;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphSamples", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  /**
   * Empty or NaN values become -1 when feeding a derived formula, so the formula's "> 0" and ">=
   * 0" tests can drop them. Plain series get 0 instead.
   */
  private double getValidDouble(double data, boolean isDerivedGraph)
  {
    if(TimeBasedDataUtils.isEmptyORNaNSample(data))
    {
      // check is derived graph or not
      if(isDerivedGraph)
        return -1;
    
      return 0;
    }
    
    return data;
  }

  /**
   * Adds one empty stats entry to every sample list, for a packet that has no usable graph names.
   */
  private void addEmptySamples(List<GraphSamples> samplesList, boolean isDerivedGraph)
  {
    double emptyVal = isDerivedGraph ? -1 : 0;
    for(GraphSamples samples : samplesList)
    {
      GraphDataStats emptyStats = new GraphDataStats();
      emptyStats.setAvg(emptyVal);
      emptyStats.setMin(emptyVal);
      emptyStats.setMax(emptyVal);
      emptyStats.setCount(0);
      samples.getSamples().add(emptyStats);
    }
  }

  /**
   * This method is used to get GraphUniqueKeyDTO list by vector names wih using pattern obj
   */
  private List<GraphUniqueKeyDTO> getGraphsForMatchedVectors(List<String> vectorNameList, QueryPatternDTO pattern)
  {
    try
    {
      // One key per vector name, all sharing the pattern's group and graph ids.
      List<GraphUniqueKeyDTO> graphKeyList = new ArrayList<GraphUniqueKeyDTO>(vectorNameList.size());

      // group id and graph id
      int gId = pattern.getGuId(), grId = pattern.getGrId();
      
      // general obj for filling graph unique key
      GraphUniqueKeyDTO obj;
      
      for(int i = 0; i < vectorNameList.size(); i++)
      {
        obj = new GraphUniqueKeyDTO(gId, grId, vectorNameList.get(i), null);

        graphKeyList.add(obj);
      }
      
      return graphKeyList;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphsForMatchedVectors", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  /**
   * This method is used to insert a dot before every star that is not already preceded by a dot,
   * so that the pattern works as a regular expression
   */
  private String updatePatternString(String inputString)
  {
    try
    {
      if(inputString == null)
        return inputString;
      
      // create list of characters for manipulation in string 
      List<Character> tempChars = new ArrayList<Character>(inputString.length());

      // convert string into charcters for manuplate
      char[] arr = inputString.toCharArray();

      // iterate charcaters array of string
      for(int i = 0; i < arr.length; i++)
      {
        // check current character is star and previous character is not '.', if both condition get true then insert '.' before star
        if(arr[i] == '*' && (i == 0 || arr[i - 1] != '.'))
          tempChars.add('.');

        // add current character to list
        tempChars.add(arr[i]);
      }
      
      // create character array for update string
      arr = new char[tempChars.size()];
      
      int j = 0;

      // iterate character list and set data in character array
      for(Character ch : tempChars)
      {
        arr[j] = ch;
        j++;
      }

      return new String(arr);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updatePatternString", "", "", "Exception - ", ex);
    }
    
    // Reached only after an exception, and returns the input unchanged.
    return inputString;
  }

  /**
   * This method is used to  to get vector list from graphnames based reg exp using pattern
   */
  private List<String> getMatchingVectors(GraphNames graphNamesObj, int groupId, String  pattern)
  {
    try
    {
      // get vector names list of group
      String[] vectorNames = graphNamesObj.getVectorNamesArrByGroupId(groupId);

      return getVectorListByMatchingPattern(groupId, vectorNames, graphNamesObj, pattern);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getMatchingVectors", "", "", "Exception - ", ex);
    }
    
    return null;
  }

  private List<String> getVectorListByMatchingPattern(int groupId, String[] vectorNames, GraphNames graphNamesObj, String pattern)
  {
    try
    {
      // create list for store vector names 
      List<String> vectorNameList = new ArrayList<String>();
      
      // check vector names array is null or not found in graph name object
      if(vectorNames == null || vectorNames.length == 0)
      {
        Log.errorLog(className, "getVectorListByMatchingPattern", "", "", "Vector List is null for group Id = "+ groupId);
        
        // Null rather than an empty list. The caller treats both the same way, and a non-vector
        // group then falls back to "NA".
        return null;
      }
      
      Pattern p;
      Matcher m;
      // An invalid regex throws here. The exception is caught below and null is returned, so the
      // pattern is skipped.
      p = Pattern.compile(pattern);

      // iterate vector names and check matching of pattern
      for(int i = 0; i < vectorNames.length; i++)
      {
        m = p.matcher(vectorNames[i]);

        // matches() needs the whole vector name to match. "cpu" alone will not match "cpu1", but
        // "cpu.*" will.
        if(m.matches())
        {
          // add vector name in list
          vectorNameList.add(vectorNames[i]);
        }
      }
      
      return vectorNameList;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getVectorListByMatchingPattern", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  // test code
  public TestRunPacketCache getPacketCacheForTesting(int testRun, long stime, long etime)
  {
    SessionReportData sessionReportObj = new SessionReportData(testRun);
    
    // session data info obj for given date range
    SessionDataInfo sessionDataInfoObj = null;

    // default 1 hour
    long timeLimit = 60 * 60 * 1000;
    
    if(stime > 0 && etime > 0)
    {
      timeLimit = etime - stime;
      
      sessionDataInfoObj = sessionReportObj.getSessionInfoForSpecifiedDates(stime, etime);
    }
    
    // If there is no range, or no session exists for it, the cache falls back to the last 60
    // minutes.
    if(sessionDataInfoObj == null)
      sessionDataInfoObj = sessionReportObj.getSessionInfoForLastNMinute(60);
    
    if(sessionDataInfoObj == null)
      return null;

    // create test run packet cache obj
    TestRunPacketCache testRunPacketCacheObj = new TestRunPacketCache(false);
    
    // init packet cache obj
    testRunPacketCacheObj.init(1, (int)(timeLimit/(60 * 1000) + 10));
    
    // fill data in cache
    sessionReportObj.getDataPacketsOfSpecifiedTimeRange(sessionDataInfoObj, testRunPacketCacheObj);

    return testRunPacketCacheObj;
  }
}
