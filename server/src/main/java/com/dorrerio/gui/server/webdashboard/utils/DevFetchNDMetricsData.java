/*
 * Answers a developer query for metric values from one test run and returns the records, or an
 * error message, in an output DTO. getNDMetricsData checks the request and then expands wildcard
 * group and metric names into concrete ids against the run's graph definitions. It binds each
 * filter to a group and graph id, then picks packets from an in-memory cache, from partition
 * files, or from the hourly aggregate directory. For each matching vector it turns every packet
 * into one record, dropping packets the filters reject. Filter DTOs from the request are changed
 * during validation and read again while packets are processed, so validation must come before the
 * sample loop.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevQueryMetricDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevToolQueryInputsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.MetricDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMertricGraphFilterDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricConditionDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryTimeInputsDTO;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphInfoBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance state apart from the static className used in log calls, so each call builds
 * its own working objects.
 */
public class DevFetchNDMetricsData 
{
  /**
   * Never throws and never returns null: a missing input, a failed step or an exception only sets
   * the error message and returns at once. A testRun of zero or less asks for the primary running
   * run, but only when a listener is present.
   */
  public DevFetchQueryOutputDTO getNDMetricsData(FetchQueryInputDTO dtoFetchQueryInputsJSON, int testRun)
  {
    DevFetchQueryOutputDTO devFetchQueryOutputDTO = new DevFetchQueryOutputDTO();

    try
    {
      if(ModuleDebugLevel.commonLogs > 0) Log.debugLogAlways(className, "getNDMetricsData", "", "", "Inputs = " + dtoFetchQueryInputsJSON + ", testRun = " + testRun);

      if(dtoFetchQueryInputsJSON == null)
      {
        devFetchQueryOutputDTO.setErrorMsg("Request JSON data not available.");
        return devFetchQueryOutputDTO;
      }

      DevToolQueryInputsDTO dtoDevToolQueryInputs = dtoFetchQueryInputsJSON.getQuery();

      if (dtoDevToolQueryInputs == null)
      {
        devFetchQueryOutputDTO.setErrorMsg("Query inputs not available.");
        return devFetchQueryOutputDTO;
      }

      QueryTimeInputsDTO queryTimeDTO = dtoDevToolQueryInputs.getTimeRange();

      if (queryTimeDTO == null)
      {
        devFetchQueryOutputDTO.setErrorMsg("Timing inputs not available in query.");
        return devFetchQueryOutputDTO;
      }

      // Both bounds must match the literal-Z pattern with milliseconds, so a value without the
      // millisecond part or with a numeric offset is rejected before any conversion is tried.
      if(!ExecutionDateTime.isValidDate(queryTimeDTO.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
      {
        devFetchQueryOutputDTO.setErrorMsg("Start date format is not vaild in query inputs. Format should be in yyyy-MM-ddTHH:mm:ss.SSSZ.");
        return devFetchQueryOutputDTO;
      }

      if(!ExecutionDateTime.isValidDate(queryTimeDTO.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
      {
        devFetchQueryOutputDTO.setErrorMsg("End date format is not vaild in query inputs. Format should be in yyyy-MM-ddTHH:mm:ss.SSSZ.");
        return devFetchQueryOutputDTO;
      }

      // The third argument is null in both conversions, so start and end are converted the same
      // way and can be compared directly as epoch milliseconds.
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(queryTimeDTO.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null);
      long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(queryTimeDTO.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null);

      // Rejects a non-positive end value, a reversed range and also a zero-length range, since
      // equal start and end fail the >= test.
      if((endTime <=0) || startTime >= endTime)
      {
        devFetchQueryOutputDTO.setErrorMsg("End date/time must be greater than start date/time.");
        return devFetchQueryOutputDTO;
      }

      TestRunData testRunData = null;
      TestRunPacketCache testRunPacketCache = null;
      String aggrDir = null;

      // Without a listener, testRun is used exactly as passed and testRunData stays null. In that
      // case no shared cache is consulted and packets always come from the partition files.
      if(DashboardServerStartup.nsListener != null )
      {
        if(testRun <= 0)
        {
          testRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();//use primary running testrun
        }

        //check if running testrun is available on server or not
        
        if(testRun <= 0)
        {
          devFetchQueryOutputDTO.setErrorMsg("No running testrun available on server. Please provide input testrun.");
          return devFetchQueryOutputDTO;
        }

        // The caller tag passed here only labels this lookup; the run data returned may still be
        // null, and every later use checks for that.
        testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun , "Query_Builder_API");
      }

      //check if currently input testrun available on server or not

      File testRunLogPath =new File( Config.getWorkPath() + "/webapps/logs/TR" + testRun);

      if(!testRunLogPath.exists())
      {
        devFetchQueryOutputDTO.setErrorMsg("Input testrun not available on server. Please provide valid testrun.");
        return devFetchQueryOutputDTO;
      }

      CommonUtils commonUtil = new CommonUtils();
      //create graphname obj of input testrun
      GraphNames objGraphNames = commonUtil.createGraphNameObj(testRun); 

      QueryMetricsDTO[] arrQueryMetricDTO = dtoDevToolQueryInputs.getMetrics();

      if(arrQueryMetricDTO == null || arrQueryMetricDTO.length ==0)
      {
        devFetchQueryOutputDTO.setErrorMsg("Input metrics not available in query");
        return devFetchQueryOutputDTO;
      }

      // A null result, which processQueryGraphs returns on an exception, gets the same error as
      // finding no match.
      QueryMetricsDTO[] arrQueryMetricDTOToExecute = processQueryGraphs(arrQueryMetricDTO,  objGraphNames);

      if(arrQueryMetricDTOToExecute == null || arrQueryMetricDTOToExecute.length == 0)
      {
        devFetchQueryOutputDTO.setErrorMsg("No metrics found based on the graph/metric pattern.");
        return devFetchQueryOutputDTO;
      }

      //to process filters data
      QueryMetricConditionDTO dtoQueryMetricConditionDTO = dtoDevToolQueryInputs.getWhere();

      //to check whether input filter are valid or not. If valid then group id and graph id are set on the filter
      if(dtoQueryMetricConditionDTO != null)
      {
        // On failure isValidInputFilters has already written the error message naming the filter,
        // so the method only returns here.
        if(!isValidInputFilters(arrQueryMetricDTOToExecute, dtoQueryMetricConditionDTO, devFetchQueryOutputDTO,  objGraphNames))
        {
          return devFetchQueryOutputDTO;
        }
      }
      
      //Get part- Aggr directory if query is called for more then 24 hour

      if(!dtoFetchQueryInputsJSON.isDisableAggr())
      {
        aggrDir =  checkAndGetAggrDir(startTime, endTime, testRun);
      }
      
      // A non-null aggrDir switches to the aggregate cache, so the cache and the later file reader
      // both use the same data source.
      if(testRunData != null)
      {
        if(aggrDir == null)
        {
          testRunPacketCache = testRunData.getTestRunPacketCacheObj();
        }
        else
        {
          
          testRunPacketCache = testRunData.getAggrTestRunPacketCacheObj();
        }
      }

      boolean isDataAvailable = false;
      ArrayList<data> arrDatPackets = null;

      if(testRunPacketCache != null)
      {
        // Only the start of the range is checked against the cache; if the cache covers the start,
        // every packet in the range is taken from it.
        isDataAvailable = testRunPacketCache.isDataAvailableOfSpecifiedTimeRange(startTime);
      }

      if(!isDataAvailable)
      {
        // The partition file list and properties of an existing cache are passed along so the file
        // reader can reuse them; without a cache the reader is built from the run number and
        // aggrDir alone.
        SessionReportData sessionReportData = null;

        if(testRunPacketCache != null)
        {
          sessionReportData = new  SessionReportData(testRun, aggrDir, testRunPacketCache.getArrPartitionFileList(), testRunPacketCache.getHmPartitionPropsList());
        }  
        else
        {
          sessionReportData = new  SessionReportData(testRun, aggrDir);
        }

        // A null session info means no partition covers the requested dates, and the request ends
        // with an error.
        SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(startTime, endTime);

        if(sessionDataInfo == null)
        {
          devFetchQueryOutputDTO.setErrorMsg("Data not available for input time range");
          return devFetchQueryOutputDTO;
        }

        // Sizes the temporary cache. A 7,200,000 ms range with an interval of 60,000 gives 120
        // samples and 2 hours. An interval of zero makes the integer division throw, which ends in
        // the generic error message.
        int totalSamples =(int) ((endTime - startTime) / objGraphNames.getInterval());
        int totalHours   = (int) ((endTime - startTime) / 3600000L);

        // The new cache is local to this request and replaces the shared reference only inside
        // this method, so the shared run cache is left as it was.
        testRunPacketCache = new TestRunPacketCache(false);//to fetch data of specific time range

        testRunPacketCache.init(totalHours, totalSamples);

        //get data packets of specified time range
        sessionReportData.getDataPacketsOfSpecifiedTimeRange(sessionDataInfo, testRunPacketCache);
      }

      //get all packets of specified time range. This data may be from cache or may be fetched directly from file
      arrDatPackets  = testRunPacketCache.getPacketsOfSpecifiedRange(startTime, endTime);

      if(arrDatPackets == null || arrDatPackets.size() == 0)
      {
        devFetchQueryOutputDTO.setErrorMsg("Unable to fetch data for input time range.");
        return devFetchQueryOutputDTO;
      }

      List<DevQueryMetricDataDTO> lstResult = new ArrayList<DevQueryMetricDataDTO>();
      QueryMetricsDTO dtoQueryMetrics;

      for(int i=0; i < arrQueryMetricDTOToExecute.length; i++)
      {
        dtoQueryMetrics = arrQueryMetricDTOToExecute[i];

        int groupId = dtoQueryMetrics.getGroupId();

        if(groupId <=0 && !objGraphNames.isGroupIdExist(groupId))
        {
          Log.errorLog(className, "getNDMetricsData", "", "", "Group Id is not available for group = " + dtoQueryMetrics.getGroup());
          continue;
        }

        //get group hirarcial component here also
        String groupHirarchicalInfo = objGraphNames.getHirarchicalComponentByGroupId(groupId);

        //build vector match patterns from the query and process each of them

        List<String> lstVectorPatterns = getVectorPatterns(dtoDevToolQueryInputs.getFrom(), groupHirarchicalInfo);

        if(lstVectorPatterns == null || lstVectorPatterns.isEmpty())
        {
          Log.errorLog(className, "getNDMetricsData", "", "", "Unable to process vector pattern for group Id = " + groupId + ", name = " + dtoQueryMetrics.getGroup() + ", vector Info = " + dtoDevToolQueryInputs.getFrom() +", group meta data = " + groupHirarchicalInfo);
          continue;
        }

        //taking out graphs details from query metric dto
        QueryMetricsGraphDTO[] arrDtoQueryMetricsGraph = dtoQueryMetrics.getGraphs();

        // Patterns are applied in order; each one goes through getMatchingVectors, which does a
        // full regex match against the group's vector names.
        for(int j=0; j < lstVectorPatterns.size(); j++)
        {
          String vectorPatternString = lstVectorPatterns.get(j);

          List<String> lstVectorName = getMatchingVectors(objGraphNames, groupId,  vectorPatternString);

          if(lstVectorName == null || lstVectorName.isEmpty())
          {
            Log.errorLog(className, "getNDMetricsData", "", "", "No vectors available for group = "+ groupId + ", vectorPattern = " + vectorPatternString);
            continue;
          }

          for (String vector : lstVectorName)
          {
            List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTOForFilters = new ArrayList<GraphUniqueKeyDTO>();
            // A fresh list per vector is needed because processFilterByVector only appends to it.
            // After the call it holds one key per filter, or nothing when an AND condition failed
            // for this vector.
            processFilterByVector(vector, objGraphNames, dtoQueryMetricConditionDTO, lstGraphUniqueKeyDTOForFilters);

            // When filters exist but none apply to this vector, the vector is skipped entirely
            // rather than reported unfiltered.
            if(dtoQueryMetricConditionDTO != null && dtoQueryMetricConditionDTO.getFilters() != null && lstGraphUniqueKeyDTOForFilters.isEmpty())
            {
              Log.debugLogAlways(className, "getNDMetricsData", "", "", "Skipping vector = " + vector + " as it is not available in input filters group.");
              continue;
            }

            // Keys are built in the order of the group's graphs array, and fillDataByInputGraphs
            // pairs key j with graphs entry j.
            List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();//it will save all unique key of input graph needed to process in query as input object
            for(int k =0; k < arrDtoQueryMetricsGraph.length; k++)
            {
              int graphId = arrDtoQueryMetricsGraph[k].getMetricId();

              // Metric ids are set from the graph definitions by processMetricsByPattern; this
              // guard only drops entries whose id is still zero or negative.
              if(graphId <=0)
              {
                Log.errorLog(className, "getNDMetricsData", "", "", "Graph Id is not available for group = " + dtoQueryMetrics.getGroup()+ ", In GDF = " + dtoQueryMetrics.getActualGroupName() + ", groupid = " + dtoQueryMetrics.getGroupId());
                continue;
              }

              lstGraphUniqueKeyDTO.add(new GraphUniqueKeyDTO(groupId, graphId, vector, objGraphNames));
            }//end other for

            // Each vector gets its own from-map built from the hierarchy, for example levels
            // Tier>Server with vector T1>S1 give {Tier=T1, Server=S1}, and every record for this
            // vector carries it.
            List<DevQueryMetricDataDTO> lstQueryMetricDataDTO = fillMetricDataSamples(arrDatPackets, lstGraphUniqueKeyDTO, lstGraphUniqueKeyDTOForFilters, getVectorMapByMetaData(objGraphNames.getHirarchicalComponentByGroupId(groupId), vector), dtoQueryMetrics, dtoQueryMetricConditionDTO, testRunPacketCache);

            lstResult.addAll(lstQueryMetricDataDTO);
          }//end other for 
        }//end vector for
      }//end group for

      // An empty result is still returned with an empty data list and a total of zero, alongside
      // the message.
      if(lstResult.isEmpty())
      {
        devFetchQueryOutputDTO.setErrorMsg("No result found.");
      }

      devFetchQueryOutputDTO.setData(lstResult);
      devFetchQueryOutputDTO.setTotalRecords(lstResult.size());
      // The caller's original start and end strings are echoed back unchanged rather than
      // reformatted from the parsed milliseconds.
      devFetchQueryOutputDTO.setStartTime(queryTimeDTO.getStartTime());
      devFetchQueryOutputDTO.setEndTime(queryTimeDTO.getEndTime());

      return devFetchQueryOutputDTO;

    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getNDMetricsData", "", "", "Exception - ", ex);
      devFetchQueryOutputDTO.setErrorMsg("Error while generating query response. Error = " + ex.getMessage());
      return devFetchQueryOutputDTO;
    }
  }

  //check given filter is available in input group. If not them remove them
  private void processFilterByVector(String vector, GraphNames graphNames, QueryMetricConditionDTO dtoQueryMetricConditionDTO, List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTOForFilters)
  {
    try
    {
      if(dtoQueryMetricConditionDTO == null)
      {
        return ;
      }

      // Defaulting to AND writes into the shared condition DTO, so isFiltered later sees AND too.
      // isFiltered calls equals on this value without a null check and depends on this step having
      // run first.
      if(dtoQueryMetricConditionDTO.getLogical() == null)
      {
        dtoQueryMetricConditionDTO.setLogical("AND");
      }

      QueryMertricGraphFilterDTO[] arrQueryMertricGraphFilterDTO = dtoQueryMetricConditionDTO.getFilters();

      if(arrQueryMertricGraphFilterDTO == null || arrQueryMertricGraphFilterDTO.length == 0) return;

      // Holds one flag per filter, at the same index as the filters array, so the loop below can
      // pair each flag with its filter by position.
      List<Boolean> lstBoolean = new ArrayList<Boolean>();

      for(int j=0; j < arrQueryMertricGraphFilterDTO.length ;j++)
      {
        // Filters bound to a query metric by isFilterFound always pass the vector check, because
        // they refer to a graph already being fetched for this vector.
        if(arrQueryMertricGraphFilterDTO[j].isMetricFilter())
        {
          lstBoolean.add(true);//to skip this filter for group name check
          continue;
        }

        // A filter whose group has no vector names counts as not matching this vector.
        String[] arrVector = graphNames.getNameOfGroupIndicesByGroupId(arrQueryMertricGraphFilterDTO[j].getGroupId());

        if(arrVector ==null || arrVector.length ==0)
        {
          lstBoolean.add(false);
          continue;
        }

        boolean isFound = false;

        for(int k=0; k < arrVector.length; k++)
        {
          if(vector.equals(arrVector[k]))
          {
            isFound = true;
            break;
          }
        }

        lstBoolean.add(isFound);
      }

      //to check in case of AND if all vectors under filters are not matched them ignore this vector
      for(int l=0; l < lstBoolean.size(); l++)
      {
        if(dtoQueryMetricConditionDTO.getLogical().equals("AND"))
        {
          if(!lstBoolean.get(l))
          {
            lstGraphUniqueKeyDTOForFilters.clear();
            return ;
          }
        }

        // Each filter key uses the current vector even when the filter was found in another group,
        // and graph names are passed as null because fillDataByInputGraphs resolves the data index
        // later with the per-packet definitions.
        lstGraphUniqueKeyDTOForFilters.add(new GraphUniqueKeyDTO(arrQueryMertricGraphFilterDTO[l].getGroupId(), arrQueryMertricGraphFilterDTO[l].getGraphId(), vector, null));
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "processFilterByVector", "", "", "Exception - ", ex);
    }
  }

  /**
   * Each filter must bind to either a query metric or some graph in the definitions. It stops at
   * the first filter that binds to neither, writes the message for it and returns false. Filters
   * that bind are left carrying their group and graph ids.
   */
  private boolean isValidInputFilters(QueryMetricsDTO[] arrQueryMetricDTO, QueryMetricConditionDTO dtoQueryMetricConditionDTO, DevFetchQueryOutputDTO devFetchQueryOutputDTO, GraphNames objGraphNames)
  {
    if(dtoQueryMetricConditionDTO == null || dtoQueryMetricConditionDTO.getFilters() == null || dtoQueryMetricConditionDTO.getFilters().length == 0)
    {
      return true;
    }
    
    QueryMertricGraphFilterDTO[] arrQueryMertricGraphFilterDTO = dtoQueryMetricConditionDTO.getFilters();

    for(int i=0; i< arrQueryMertricGraphFilterDTO.length; i++)
    {
      String validFieldValue = arrQueryMertricGraphFilterDTO[i].getValidFieldValue();
      boolean isFound = false;

      // The query's own metrics are tried first so a filter on a fetched graph is marked as a
      // metric filter. Only when none matches is the full definition set searched.
      for(int j=0; j < arrQueryMetricDTO.length; j++)
      {
        isFound = isFilterFound(arrQueryMetricDTO[j], arrQueryMertricGraphFilterDTO[i], objGraphNames);

        if(isFound)
        {
          break;
        }
      }

      if(!isFound)
      {
        // The definition search sets group and graph ids but not the metric-filter flag, so such a
        // filter is later checked against each vector's group in processFilterByVector.
        isFound = searchGraphInGDF(arrQueryMertricGraphFilterDTO[i], objGraphNames);
      }
      
      if(!isFound)
      {
        devFetchQueryOutputDTO.setErrorMsg("Filter " + validFieldValue + " is not valid. Please provide valid filters.");
        return false;
      }
    }

    return true;
  }

  private boolean searchGraphInGDF(QueryMertricGraphFilterDTO dtoQueryMertricGraphFilter, GraphNames objGraphNames)
  {
    try
    {
      String[] arrFiltersGraph =  rptUtilsBean.split(dtoQueryMertricGraphFilter.getField(), "/");

      if(arrFiltersGraph == null || arrFiltersGraph.length != 2)
      {
        Log.errorLog(className, "searchGraphInGDF", "", "", "Filter string not valid. Filter = " + dtoQueryMertricGraphFilter);
        return false;
      }

      String groupName = arrFiltersGraph[0];
      String graphName = arrFiltersGraph[1];

      String newPattern = updatePatternString(groupName);
      Pattern patternGroup = Pattern.compile(newPattern);

      for(Map.Entry<Integer,GroupGraphInfo> entry : objGraphNames.getGroupGraphMap().entrySet())
      {
        // Equality is tested before the regex so a literal name containing regex characters still
        // matches itself.
        if(!groupName.equals(entry.getValue().getGroupInfoBean().getGroupName()) && !patternGroup.matcher(entry.getValue().getGroupInfoBean().getGroupName()).matches())
        {
          continue;
        }

        int groupId = entry.getKey();

        newPattern = updatePatternString(graphName);
        Pattern patternGraph = Pattern.compile(newPattern);

        GraphInfoBean[] arrGraphInfoBean = objGraphNames.getGroupGraphMap().get(groupId).getGraphInfoBeanArr();
        // The bean array and the id array are read in parallel: the graph at index i has the id at
        // index i.
        short[] arrGraphId = objGraphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrGraphId();

        for(int i=0; i< arrGraphInfoBean.length; i++)
        {
          GraphInfoBean objGraphInfoBean = arrGraphInfoBean[i];

          // When the first matching group has no matching graph, the outer loop moves on to later
          // groups instead of failing.
          if(!graphName.equals( objGraphInfoBean.getGraphName()) && !patternGraph.matcher(objGraphInfoBean.getGraphName()).matches())
          {
            continue;
          }

          dtoQueryMertricGraphFilter.setGraphId(arrGraphId[i]);
          dtoQueryMertricGraphFilter.setGroupId(groupId);
          return true;
        }
      }

      return false;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "searchGraphInGDF", "", "", "Exception with query filter = " + dtoQueryMertricGraphFilter, ex);
      return false;
    }
  }

  /**
   * A filter matches a query graph when its field equals the graph's tag, or its valid field value
   * occurs in the actual metric name or in "group/metric". For group "G" and metric "Hits", a
   * value "G/Hi" matches through the full name. On a match the filter takes that group and graph
   * id and is marked as a metric filter.
   */
  private boolean isFilterFound(QueryMetricsDTO queryMetricDTO, QueryMertricGraphFilterDTO dtoQueryMertricGraphFilter, GraphNames objGraphNames)
  {
     QueryMetricsGraphDTO[] arrQueryMetricsGraphDTO = queryMetricDTO.getGraphs();

     if(arrQueryMetricsGraphDTO == null) return false;

     for(int i=0; i< arrQueryMetricsGraphDTO.length; i++)
     {
       QueryMetricsGraphDTO metricsGraphDTO = arrQueryMetricsGraphDTO[i];

       // Starts empty so a missing group name still leaves the "/metric" part available for the
       // substring test.
       String fullName = "";

       if(queryMetricDTO.getActualGroupName() != null)
       {
         fullName = queryMetricDTO.getActualGroupName();
       }

       if(metricsGraphDTO.getActualMetricName() != null)
       {
         fullName += "/" + metricsGraphDTO.getActualMetricName();
       }

       if(dtoQueryMertricGraphFilter.getField().equals(metricsGraphDTO.getTag()) ||  metricsGraphDTO.getActualMetricName().contains(dtoQueryMertricGraphFilter.getValidFieldValue()) || fullName.contains(dtoQueryMertricGraphFilter.getValidFieldValue()))
       {
         dtoQueryMertricGraphFilter.setGroupId(queryMetricDTO.getGroupId());
         dtoQueryMertricGraphFilter.setGraphId(metricsGraphDTO.getMetricId());

         dtoQueryMertricGraphFilter.setMetricFilter(true);
         return true;
       }
     }

    return false;
  }

  /**
   * Returns "aggr_1h" only when all of these hold: the range is at least one day (86,400,000 ms),
   * its end falls before the current partition start, its end's date differs from today's,
   * and the aggregated directory exists. A null result means the raw cache is used.
   */
  private String checkAndGetAggrDir(long startTime, long endTime, int testRun)
  {
    try
    {
      PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
      // Evaluates to 86,400,000 in int arithmetic, which fits without overflow before widening to
      // long.
      long oneDay = 24 *60 * 60 * 1000;

      if((endTime - startTime) < oneDay)
      {
        return null;
      }

      // Without a current partition name there is nothing to compare against, so raw data is used.
      String currPart = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(testRun);

      if(currPart == null)
      {
        return null;
      }

      // The partition name is parsed as a date in the partition file format, giving the start of
      // the current partition in milliseconds.
      long partMillisec = ExecutionDateTime.
                                convertFormattedDateToMilliscond(currPart, 
                                DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);

      Calendar cal = Calendar.getInstance();

      cal.setTimeInMillis(partMillisec);

      // currentTime holds the present moment and is only used for the same-day test below.
      Calendar currentTime = Calendar.getInstance();

      // cal is pointed at the range end after the partition time, so the day comparison is made
      // for the end of the query, not for the partition start.
      cal.setTimeInMillis(endTime);

      // The year and the day of the year are compared.
      if(partMillisec <= endTime)
      {
        // A range ending at or after the start of the current partition is still served from the
        // raw cache, even if it spans many days.
        return null;//data saved in in-memory cache
      }
      else if(cal.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == currentTime.get(Calendar.DAY_OF_YEAR))
      {
        return null;//as today data also saved in in-memory cache
      }
      else
      {
        //check aggr directory is availble or not

        String aggrDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/aggr_1h";

        // The aggregate directory sits inside the run's log directory; if it is absent, raw data
        // is used even for long past ranges.
        File fAggrDir = new File(aggrDir);

        if(!fAggrDir.exists())
        {
          return null;
        }
        else
        {
          return "aggr_1h";
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "checkAndGetAggrDir", "", "", "Exception - ", ex);
    }

    // Reached only after an exception, so a failure in any step above means raw data is used.
    return null;
  }
  
  /**
   * Pairs hierarchy level names with the '>'-separated parts of a vector by position. Extra vector
   * parts are dropped and missing ones leave those levels out, so "Tier>Server>Instance" with
   * "T1>S1" gives {Tier=T1, Server=S1}. Returns null when either input is null.
   */
  private Map<String, String> getVectorMapByMetaData(String groupHirarachicalInfo, String tierName)
  {
    if(groupHirarachicalInfo == null || tierName == null) return null;

    List<String> lstNames = getTokens(groupHirarachicalInfo, ">");
    List<String> lstTierName = getTokens(tierName, ">");

    Map<String, String> mpFromVector = new HashMap<String , String>();

    for(int i=0; i< lstTierName.size() ;i++)
    {
      if(lstNames.size() > i)
      {
        mpFromVector.put(lstNames.get(i), lstTierName.get(i));
      }
    }

    return mpFromVector;
  }

  //build one result record per data packet, skipping packets rejected by the filters
  private List<DevQueryMetricDataDTO> fillMetricDataSamples(ArrayList<data> arrDatPackets, List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTO, List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTOForFilters, Map<String, String> mpFromVector, QueryMetricsDTO dtoQueryMetrics, QueryMetricConditionDTO queryMetricConditionDTO, TestRunPacketCache testRunPacketCache)
  {
    // Returns the kept records in packet order, or null when an exception occurs.
    try
    {
      data dataPacket;
      DevQueryMetricDataDTO dtoQueryMetricData;

      GraphNames objGraphNames = null;
      String prevKey = "";

      String currentKey = "";
      String partNo = "";
      String version = "";

      // One stats object is shared by every graph lookup in the loop, and each
      // fillDataByInputGraphs call overwrites it before reading it.
      GraphStats graphStats = new GraphStats();

      List<DevQueryMetricDataDTO> lstDevQueryMetricData = new ArrayList< DevQueryMetricDataDTO>();

      // These hold the previous packet's input and filter samples so rate graphs can compute
      // differences between consecutive packets.
      DevQueryMetricDataDTO preDevQueryMetricData = null;
      DevQueryMetricDataDTO preDevQueryMetricFilterData= null;

      for(int i=0 ; i < arrDatPackets.size() ;i++)
      {
        dataPacket = arrDatPackets.get(i);

        dtoQueryMetricData = new DevQueryMetricDataDTO();

        // The partition file name is a number formatted with pattern "#", so it carries no
        // grouping or decimals, for example 123. With version 2 the key becomes "123:2".
        partNo = new DecimalFormat("#").format(dataPacket.getPartitionFileName());
        version = dataPacket.getPartitionFileVersion() +"";

        if(dataPacket.getPartitionFileVersion() == 0)
        {
          currentKey = partNo + ":0";
        }
        else
        {
          currentKey =partNo + ":" + version;
        }

        if(objGraphNames == null || !currentKey.trim().equals(prevKey))
        {
          // Definitions are looked up per partition and version because graph layouts can differ
          // between partitions; a packet whose definitions are not found is skipped without a
          // record.
          objGraphNames = testRunPacketCache.getGraphNamesObjectByPartitionAndVersion(partNo, version);

          if(objGraphNames == null)
          {
            continue;
          }
        }

        List<MetricDataDTO> samplesList = new ArrayList<MetricDataDTO>();
        List<MetricDataDTO> samplesListForFilter = new ArrayList<MetricDataDTO>();

        // Input metrics are filled first and filter graphs second, each against its own previous
        // sample list, so their positional pairing with the previous packet is not mixed.
        fillDataByInputGraphs(samplesList, lstGraphUniqueKeyDTO, dataPacket, objGraphNames, graphStats, preDevQueryMetricData, dtoQueryMetrics, true);

        if(!lstGraphUniqueKeyDTOForFilters.isEmpty())
        {
          fillDataByInputGraphs(samplesListForFilter, lstGraphUniqueKeyDTOForFilters, dataPacket, objGraphNames, graphStats, preDevQueryMetricFilterData, dtoQueryMetrics, false);
        }

        dtoQueryMetricData.setMetrics(samplesList);
        // The previous samples are updated before the filter decision, so a packet rejected by the
        // filters still acts as the previous value for the next packet's rate.
        preDevQueryMetricData = dtoQueryMetricData;
        preDevQueryMetricFilterData = new DevQueryMetricDataDTO();
        preDevQueryMetricFilterData.setMetrics(samplesListForFilter);

        // An empty filter list means no filter keys were given for this vector, so the record is
        // kept without any test.
        if(samplesListForFilter.isEmpty())//case if there is no filter
        {
          dtoQueryMetricData.setMetrics(samplesList);
          dtoQueryMetricData.setFrom(mpFromVector);
          dtoQueryMetricData.setTimestamp((long) dataPacket.getAbsTimeStamp());
          dtoQueryMetricData.setTsString(ExecutionDateTime.convertDateTimeStampToFormattedString(dtoQueryMetricData.getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", null));
          lstDevQueryMetricData.add(dtoQueryMetricData);
        }
        else
        {
          //one need to check whether its filtered or not
          boolean isFiltered = isFiltered(samplesListForFilter, queryMetricConditionDTO);

          if(!isFiltered)
          {
            dtoQueryMetricData.setMetrics(samplesList);
            dtoQueryMetricData.setFrom(mpFromVector);
            dtoQueryMetricData.setTimestamp((long) dataPacket.getAbsTimeStamp());
            dtoQueryMetricData.setTsString(ExecutionDateTime.convertDateTimeStampToFormattedString(dtoQueryMetricData.getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", null));
            lstDevQueryMetricData.add(dtoQueryMetricData);
          }
        }
      }
      return lstDevQueryMetricData;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillMetricDataSamples", "", "", "Exception - ", ex);
    }

    return null;
  }

  /**
   * For each key in order, it resolves the data index, formula and data type from the packet's
   * definitions, reads stats from the packet and appends one sample. Sample j pairs with key j,
   * with graphs entry j of the query metric, and with sample j of the previous packet.
   * isInputMetric chooses between naming the sample for output and tagging it with ids for
   * filtering.
   */
  private void fillDataByInputGraphs(List<MetricDataDTO> samplesList, List<GraphUniqueKeyDTO> lstGraphUniqueKeyDTO, data dataPacket, GraphNames objGraphNames, GraphStats graphStats, DevQueryMetricDataDTO preDevQueryMetricData, QueryMetricsDTO dtoQueryMetrics, boolean isInputMetric) 
  {
    try
    {
      for(int j =0; j < lstGraphUniqueKeyDTO.size(); j++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = lstGraphUniqueKeyDTO.get(j);

        graphUniqueKeyDTO.setGraphDataIndex(objGraphNames.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO), objGraphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), objGraphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));

        dataPacket.getGraphStats(graphUniqueKeyDTO, graphStats);

        MetricDataDTO dtoMetricData = new MetricDataDTO();

        byte graphFormula = graphUniqueKeyDTO.getGraphFormula();

        // Formulas 5 and 6 are rates computed from consecutive packets. The raw timestamp and raw
        // value are stored in prevTS and prevValue before any conversion, so the next packet
        // measures its difference from the raw value and not from a computed rate.
        if(graphFormula == 5 || graphFormula == 6)
        {
          MetricDataDTO preMetric = null;

          // get previous sample metric which contain previous timestamp
          if(preDevQueryMetricData != null)
          {
           preMetric = preDevQueryMetricData.getMetrics().get(j);
          }

          dtoMetricData.setPrevTS((long) dataPacket.getAbsTimeStamp());
          dtoMetricData.setPrevValue(graphStats.getGraphValue());

          // For the first packet there is no previous sample, so the raw stats are returned
          // unchanged.
          if(preMetric != null)
          {
            //rate graphs: formula 5 gives rate per minute, formula 6 rate per second
            double graphValue = graphStats.getGraphValue();
            double value = 0;
            double interval = dataPacket.getIntervalInMinutes();
            int frequency = objGraphNames.getInterval();

            // A rate needs packets closer together than 1.5 intervals and a value that did not
            // drop. With an interval of 60,000 the gap must be under 90,000; from 100 to 160 over
            // one minute, formula 5 gives 60 and formula 6 gives 1. Otherwise the value is -1.
            if((dtoMetricData.getPrevTS() - preMetric.getPrevTS()) < (frequency + (frequency/2)) && preMetric.getPrevValue() <= graphValue)
            {
              if(graphFormula == 5)
              {
                value = (graphValue - preMetric.getPrevValue())/interval;
              }
              else if(graphFormula == 6)
              {
                value = (graphValue - preMetric.getPrevValue())/(interval * 60);
              }
            }
            else
            {
              value = -1;
            }
            //set negative value or zero value for this case else set value in double format
            graphStats.setGraphValue(value);
            graphStats.setMinData(value);
            graphStats.setMaxData(value);
            graphStats.setLastSample(value);
            graphStats.setSumSquare(value * value);
          }
        }

        if(isInputMetric)
        {
          // Graphs entry j supplies the names, tag and type for this key, relying on keys having
          // been built in the same order as the graphs array.
          QueryMetricsGraphDTO graphDTO = dtoQueryMetrics.getGraphs()[j];

          dtoMetricData.setGroup(dtoQueryMetrics.getActualGroupName());
          dtoMetricData.setGraph(graphDTO.getActualMetricName());
          dtoMetricData.setTag(graphDTO.getTag());

          //getMetricData for getting value of main graph
          dtoMetricData.setValue(getMetricData(dtoMetricData, graphDTO.getType(), graphStats));
        }
        else
        {
          //for filter graph no metric added here
          dtoMetricData.setValue(getMetricData(dtoMetricData, "", graphStats));
          dtoMetricData.setGroupId(graphUniqueKeyDTO.getGroupId());//for filters
          dtoMetricData.setGraphId(graphUniqueKeyDTO.getGraphId());
        }

        samplesList.add(dtoMetricData);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillDataByInputGraphs", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * Returns true when the packet should be dropped. Each filter is tested against the first sample
   * with its group and graph id; a filter with no such sample adds no result. Under OR the packet
   * is dropped only when no result is true, which includes having no results at all. Under AND it
   * is dropped when any result is false. Any other logical value keeps the packet.
   */
  private boolean isFiltered(List<MetricDataDTO> samplesList, QueryMetricConditionDTO queryMetricConditionDTO)
  {
    if(queryMetricConditionDTO == null)
    {
      return false;
    }

    QueryMertricGraphFilterDTO[] arrQueryMertricGraphFilterDTO = queryMetricConditionDTO.getFilters();

    if(arrQueryMertricGraphFilterDTO == null)
    {
      return false;
    }

    List<Boolean> lstBoolean = new ArrayList<Boolean>();

    for(QueryMertricGraphFilterDTO  dtoMertricGraphFilter : arrQueryMertricGraphFilterDTO)
    {
      for(MetricDataDTO metricData : samplesList )
      {
        if(dtoMertricGraphFilter.getGroupId() == metricData.getGroupId() &&  dtoMertricGraphFilter.getGraphId() == metricData.getGraphId())
        {
          // The filter's value is the threshold and the sample's value is the current value, so
          // ">" with threshold 10 passes a sample of 12.
          lstBoolean.add(checkFilter(dtoMertricGraphFilter.getOperator(), dtoMertricGraphFilter.getValue(), metricData.getValue()));
          break;
        }
      }
    }

    if(queryMetricConditionDTO.getLogical().equals("OR"))
    {
      //return true only if all element of list is false
      for(boolean flag : lstBoolean)
      {
        if(flag) return false;
      }

      return true;
    }
    else if(queryMetricConditionDTO.getLogical().equals("AND"))
    {
      //return true if any element is false
      for(boolean flag : lstBoolean)
      {
        if(!flag) return true;
      }

      return false;
    }

    return false;
  }

  /**
   * Compares currentValue with valueToCheck for the given operator; "=" and "==" behave the same.
   * Any operator not listed passes, so it never rejects a packet.
   */
  private boolean checkFilter(String operator, double valueToCheck, double currentValue)
  {
    switch (operator)
    {
      case ">":
                if(currentValue > valueToCheck)
                {
                  return true;
                }

                return false;
      case "<":
                if(currentValue < valueToCheck)
                {
                  return true;
                }

                return false;
      case "<=":
                if(currentValue <= valueToCheck)
                {
                  return true;
                }

               return false;
      case ">=":
               if(currentValue >= valueToCheck)
               {
                 return true;
               }

               return false;
      case "=":
               if(currentValue == valueToCheck)
               {
                 return true;
               }

               return false;
      case "==":
              if(currentValue == valueToCheck)
              {
                return true;
              }

              return false;
      case "!=":
              if(currentValue != valueToCheck)
              {
                return true;
              }

             return false;
    }

    return true;
  }

  /**
   * Maps NaN and infinite values to -1, the same marker the rate code uses for an unusable sample.
   */
  private double getValidSample(double value)
  {
    if(Double.isNaN(value) || Double.isInfinite(value))
    {
      return -1;
    }
    else
    {
      return value;
    }
  }

  /**
   * "min" and "max" return the cleaned stat and "count" returns the count unchanged. "avg" and any
   * other type fall through to the default, which divides the value by the count when the count is
   * above 1. A value of 300 with a count of 3 gives 100, and with a count of 1 or 0 the value is
   * returned as is.
   */
  private double getMetricData(MetricDataDTO dtoMetricData, String type, GraphStats graphStats) 
  {
    switch(type)
    {
        case "min": return getValidSample(graphStats.getMinData());

        case "max": return getValidSample(graphStats.getMaxData());

        case "count": return graphStats.getCount();

        case "avg" : 
        default: {    
                      if(graphStats.getCount() <= 1) 
                      {
                          return getValidSample(graphStats.getGraphValue());
                      }
                      else 
                      {
                          return getValidSample(graphStats.getGraphValue()) / graphStats.getCount();
                      }
                      
                 }
    }        
  }

  /**
   * Builds one regex per from-map, with one segment per hierarchy level joined by '>'. Keys are
   * matched regardless of case and levels missing from the map become ".*". Hierarchy
   * "Tier>Server>Instance" with {tier: "App*", instance: "I1"} gives "App.*>.*>I1". Values are
   * used as regex, so '.' or '(' keep their regex meaning. Returns null on an exception.
   */
  private List<String> getVectorPatterns(List<Map<String, String>> lstFromVectorMap, String groupHirarachicalInfo)
  {
    try
    {
      List<String> lstVectorPattern = new ArrayList<String>();
      List<String> lstInputTokens = getTokens(groupHirarachicalInfo, ">");

      for(int i=0; i< lstFromVectorMap.size(); i++)
      {
        String vectorPatternString = null;

        Map<String, String> mpFromVector = lstFromVectorMap.get(i);

        for(String mainToken: lstInputTokens)
        {
          // Only the token is lowercased here; findValueByKeyInMap lowercases each key itself, so
          // both sides of the comparison end up in lower case.
          String keyPattern = updatePatternString(findValueByKeyInMap(mpFromVector, mainToken.toLowerCase()));

          if(keyPattern != null)
          {
            if(vectorPatternString == null)
            {
              vectorPatternString = keyPattern;
            }
            else
            {
              vectorPatternString = vectorPatternString + ">" + keyPattern;
            }
          }
          else
          {
            //no data available in query map so add setting as .*
            if(vectorPatternString == null)
            {
              vectorPatternString = ".*";
            }
            else
            {
              vectorPatternString = vectorPatternString + ">" + ".*";
            }
          }
        }

        lstVectorPattern.add(vectorPatternString);
      }

      return lstVectorPattern;
    }
    catch(Exception ex)
    {
       Log.stackTraceLog(className, "getVectorPatterns", "", "", "Exception - ", ex);
    }

    return null;
  }

  /**
   * Expects mainToken already in lower case and lowercases each key before comparing. If two keys
   * differ only by case, the first one in the map's iteration order wins.
   */
  private String findValueByKeyInMap(Map<String, String> mpFromVector, String mainToken)
  {
    if(mpFromVector == null || mainToken == null) return null;

    for(String key : mpFromVector.keySet())
    {
      if(key.toLowerCase().equals(mainToken))
      {
        return mpFromVector.get(key);
      }
    }

    return null;
  }

  //converts wildcard '*' into regex '.*' where it is not already preceded by '.'
  private String updatePatternString(String inputPattern)
  {
    try
    {
      // A null pattern is returned as null, which getVectorPatterns treats as a missing level and
      // replaces with ".*".
      if(inputPattern == null) return inputPattern;

      List<Character> lstChar = new ArrayList<Character>(inputPattern.length());
      char[] arrIP = inputPattern.toCharArray();

      for(int i=0 ; i< arrIP.length; i++)
      {
        if(arrIP[i] == '*')
        {
          // A star already preceded by '.' is left alone, so ".*" stays ".*" while "Req*" becomes
          // "Req.*". "**" becomes ".*.*" because the second star follows a star, not a dot. Other
          // regex characters pass through unchanged.
          if(i==0 || arrIP[i-1] != '.')
          {
            lstChar.add('.');
          }
        }
        
        lstChar.add(arrIP[i]);
      }
      
      char[] arrChar =  new char[lstChar.size()];
      
      int i=0;
      for(char c :lstChar)
      {
        arrChar[i++] = c;
      }
      
      return new String(arrChar);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updatePatternString", "", "", "Exception - ", ex);
    }

    return inputPattern;
  }

  /**
   * Expands each input metric into one DTO per group whose whole name matches the group pattern,
   * then replaces its graphs with the concrete metrics matching each metric pattern. Groups left
   * with no metric are dropped. For example, "App*" matching two groups, with "Req*" matching
   * three graphs in the first and none in the second, yields one DTO with three graphs. Returns
   * null on an exception.
   */
  private QueryMetricsDTO[] processQueryGraphs(QueryMetricsDTO[] arrQueryMetricDTO, GraphNames objGraphNames) 
  {
    try
    {
      List<QueryMetricsDTO> lstResultMetricDTO = new ArrayList<QueryMetricsDTO>();

      for(int i=0 ; i < arrQueryMetricDTO.length; i++)
      {
        // Null entries in the request array are skipped rather than treated as an error.
        if(arrQueryMetricDTO[i] == null) continue;

        String groupNamePattern = arrQueryMetricDTO[i].getGroup();
        groupNamePattern = updatePatternString(groupNamePattern);

        //send one object. return one or multiple by matching group pattern
        List<QueryMetricsDTO> lstQueryMetricsDTO = processGroupsByGroupNamePattern(groupNamePattern, objGraphNames, arrQueryMetricDTO[i]);

        for(int j=0 ; j< lstQueryMetricsDTO.size(); j++)
        {
          QueryMetricsDTO dtoQueryMetricsDTO = lstQueryMetricsDTO.get(j);
          QueryMetricsGraphDTO[] arrQueryMetricsGraphDTO = dtoQueryMetricsDTO.getGraphs();

          if(arrQueryMetricsGraphDTO == null || arrQueryMetricsGraphDTO.length == 0)
          {
            continue;
          }

          List<QueryMetricsGraphDTO> lstQueryMetricsGraphDTOMatched = new ArrayList<QueryMetricsGraphDTO>();

          for(int k=0 ; k < arrQueryMetricsGraphDTO.length; k++)
          {
            String metricPattern = arrQueryMetricsGraphDTO[k].getMetric();
            metricPattern = updatePatternString(metricPattern);
            
            //one or multiple metrics may match here
            lstQueryMetricsGraphDTOMatched.addAll(processMetricsByPattern(metricPattern, dtoQueryMetricsDTO.getGroupId(), objGraphNames,  arrQueryMetricsGraphDTO[k]));
          }
          
          if(!lstQueryMetricsGraphDTOMatched.isEmpty())
          {
            QueryMetricsGraphDTO[] arrMetricsGraphDTO = new QueryMetricsGraphDTO[lstQueryMetricsGraphDTOMatched.size()]; 
            
            int l=0;
            
            for(QueryMetricsGraphDTO metricsGraphDTO : lstQueryMetricsGraphDTOMatched)
            {
              arrMetricsGraphDTO[l++] = metricsGraphDTO;
            }
            
            // The graphs set here belong to the per-group copy, so each group keeps its own list
            // of matched metrics.
            dtoQueryMetricsDTO.setGraphs(arrMetricsGraphDTO);
            lstResultMetricDTO.add(dtoQueryMetricsDTO);//add one by one as multiple may match
          }
        }
      }

      QueryMetricsDTO[] arrResultMetricsDTO = new QueryMetricsDTO[lstResultMetricDTO.size()];

      int m=0;

      for(QueryMetricsDTO dto : lstResultMetricDTO)
      {
        arrResultMetricsDTO[m++] = dto;
      }
      
      return arrResultMetricsDTO;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "processQueryGraphs", "", "", "Exception - ", ex);
    }
    
    return null;
  }

  /**
   * Returns one copy of queryMetricDTO per group whose whole name matches the pattern, each with
   * that group's id. The actual group name is written on the input DTO just before copyTo, so each
   * copy is made while the input holds its own group's name. An invalid regex is caught and
   * returns whatever was collected, which is empty.
   */
  private List<QueryMetricsDTO> processGroupsByGroupNamePattern(String groupNamePattern, GraphNames objGraphNames, QueryMetricsDTO queryMetricDTO)
  {
    List<QueryMetricsDTO> lstQueryMetricsDTO = new ArrayList<QueryMetricsDTO>();

    try
    {
      Pattern pattern = Pattern.compile(groupNamePattern);

      for(Map.Entry<Integer,GroupGraphInfo> entry : objGraphNames.getGroupGraphMap().entrySet())
      {
        String groupName = entry.getValue().getGroupInfoBean().getGroupName();

        // matches() needs the whole name to fit the pattern, so "App" does not match "AppServer"
        // unless a wildcard is given.
        if(pattern.matcher(groupName).matches())//if group actual name equal to group name pattern
        {
          QueryMetricsDTO dtoQueryMetricsDTO = new QueryMetricsDTO();

          queryMetricDTO.setActualGroupName(groupName);//set actual group name here
          
          queryMetricDTO.copyTo(dtoQueryMetricsDTO);//root meta data set here and will set group id in below line

          dtoQueryMetricsDTO.setGroupId(entry.getKey());
          
          lstQueryMetricsDTO.add(dtoQueryMetricsDTO);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGroupIdByGroupNamePattern", "", "", "Exception - ", ex);
    }

    return lstQueryMetricsDTO;
  }

  //return list because more then one metric can match input pattern
  private List<QueryMetricsGraphDTO> processMetricsByPattern(String metricFullPattern, int groupId, GraphNames objGraphNames, QueryMetricsGraphDTO queryMetricsGraphDTO)
  {
    List<QueryMetricsGraphDTO> lstQueryMetricsGraphDTO = new ArrayList<QueryMetricsGraphDTO>();

    try
    {
      Pattern pattern = Pattern.compile(metricFullPattern);

      // A group id missing from the map makes this lookup throw; the exception is caught and the
      // empty list is returned. The bean and id arrays are read in parallel by index.
      GraphInfoBean[] arrGraphInfoBean = objGraphNames.getGroupGraphMap().get(groupId).getGraphInfoBeanArr();
      short[] arrGraphId = objGraphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrGraphId();

      for(int i=0; i< arrGraphInfoBean.length; i++)
      {
        GraphInfoBean objGraphInfoBean = arrGraphInfoBean[i];

        String metricActualName = objGraphInfoBean.getGraphName();

        if(pattern.matcher(metricActualName).matches())
        {
          QueryMetricsGraphDTO dtoQueryMetricsGraphDTO = new QueryMetricsGraphDTO();
          
          dtoQueryMetricsGraphDTO.setActualMetricName(metricActualName);
          
          queryMetricsGraphDTO.copyTo(dtoQueryMetricsGraphDTO);
          
          // The metric id is set after copyTo so the concrete id from the definitions is what the
          // copy ends up with.
          dtoQueryMetricsGraphDTO.setMetricId(arrGraphId[i]);
          lstQueryMetricsGraphDTO.add(dtoQueryMetricsGraphDTO);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGroupIdByGroupNamePattern", "", "", "Exception - ", ex);
    }

    return lstQueryMetricsGraphDTO;
  }

  /**
   * Returns the group's vector names that fully match the pattern. Null means no vectors or a
   * failure, and the caller treats null and empty the same way.
   */
  private List<String> getMatchingVectors(GraphNames objGraphNames, int groupId, String vectorPattern)
  {
    try
    {
      String[] arrVectorNames = objGraphNames.getVectorNamesArrByGroupId(groupId);//actual vector name

      return getVectorListByMatchingPattern(groupId, arrVectorNames, objGraphNames, vectorPattern);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getMatchingVectors", "", "", "Exception - ", ex);
    }

    return null;
  }

  /**
   * Returns null when the group has no vectors or the pattern fails to compile, and a possibly
   * empty list otherwise. Each name must match the whole pattern, including the '>' separators
   * between levels.
   */
  private List<String> getVectorListByMatchingPattern(int groupId, String[] arrVectorNames, GraphNames objGraphNames, String vectorPattern) 
  {
    try
    {
      List<String> vectorList = new ArrayList<String>();

      if(arrVectorNames == null || arrVectorNames.length == 0)
      {
        Log.errorLog(className, "getVectorListByMatchingPattern", "", "", "Vector List is null for group Id = " + groupId);
        return null;
      }

      Pattern pattern = Pattern.compile(vectorPattern);

      for(int i=0; i< arrVectorNames.length; i++)
      {
        if(pattern.matcher(arrVectorNames[i]).matches())
        {
          vectorList.add(arrVectorNames[i]);
        }
      }

      return vectorList;
    }
    catch(Exception ex)
    {
       Log.stackTraceLog(className, "getVectorListByMatchingPattern", "", "", "Exception - ", ex);
    }

    return null;
  }

  /**
   * StringTokenizer skips empty tokens and each token is trimmed, so "A > >B" gives [A, B]. The
   * positional pairing in getVectorMapByMetaData depends on this.
   */
  private List<String> getTokens(String name, String delim)
  {
    StringTokenizer st = new StringTokenizer(name, delim);
    List<String> lstToken = new ArrayList<String>();

    while(st.hasMoreTokens())
    {
      lstToken.add(st.nextToken().trim());
    }

    return lstToken;
  }
  
  /**
   * Used as the class label in every log call.
   */
  private static final String  className   = "DevFetchNDMetricsData";


  /**
   * Builds a one-entry from-list of the shape getVectorPatterns reads, with a "tier" key mapped to
   * a value that is already a regex.
   */
  public static void main(String args[])
  {
    try
    {
      List<Map<String, String>> list = new ArrayList<Map<String, String>>();
      
      Map<String, String> map = new HashMap<String, String>();
      map.put("tier", "Java-Jar.*");
      
      list.add(map);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
 }
  
}
