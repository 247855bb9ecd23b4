/*
 * Serves the external REST endpoints. Each method turns a request DTO into a TSDB group, graph or
 * data request, sends it through the shared TSDBAdapter, and reshapes the answer into the
 * endpoint's response DTO. Inputs are checked first, and a bad input returns a response carrying
 * an error message instead of throwing. When an exception is caught, the check-graph and metrics
 * methods set a generic message, while getFetchDataResponse, getTransInfoResponse and
 * getMetricInfo return null. Formatted time strings are parsed to epoch milliseconds and sent in a
 * Duration whose preset joins the fixed prefix with start and end. The fields viewBy and
 * responseDTO are written by some calls and keep their values for later calls on the same
 * instance.
 */
package com.dorrerio.gui.server.external.services.impl;

import com.dorrerio.gui.server.external.adapter.CheckGraphDataAPIAdapter;
import com.dorrerio.gui.server.external.dto.CheckGraphDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataV3;
import com.dorrerio.gui.server.external.dto.DataStatsV3;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.external.processor.CheckGraphDataProcessor;
import com.dorrerio.gui.server.external.processor.FetchDataProcessor;
import com.dorrerio.gui.server.external.processor.TransInfoProcessor;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.external.utility.ExternalUtility;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.external.utility.TierConfigurationFiles;
import com.dorrerio.gui.server.external.utility.TierGroupGraphMapping;
import com.dorrerio.gui.server.external.utility.TierMappingStructure;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevQueryMetricDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevToolQueryInputsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricConditionDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryTimeInputsDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryParamDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jfree.util.Log;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.Reports.ReportUtils;

public class ExternalCallServiceImpl implements ExternalCallService
{
  private static final Logger logger = LogManager.getLogger(ExternalCallServiceImpl.class);

  /**
   * Package-visible view-by value that starts at 0. getCheckGraphData overwrites it whenever a
   * request carries something other than -1, and getFetchDataResponse reads it. A value set by one
   * request therefore carries into later requests on the same instance.
   */
  int viewBy = 0;
  /**
   * First part of every Duration preset. With the separator and a start of 1000 and an end of
   * 5000, the preset becomes "SPECIFIED_1000_5000".
   */
  private String preset = "SPECIFIED";
  private String presetSeprator = "_";
  /**
   * Pattern for the start and end strings in the check-graph, fetch, trans-info and metric-info
   * requests. getNDMetricsData uses its own ISO-style pattern instead.
   */
  private String dateFormat = "MM/dd/yyyy HH:mm:ss";
  
   /**
    * One adapter instance is shared by every method of this object. It performs the group, graph
    * and data lookups whose response DTOs are read below.
    */
   TSDBAdapter tsdbAdapter = new TSDBAdapter(); 
   /**
    * Holds the most recent data response from getTransInfoResponse, getNDMetricsData or
    * getCheckGraphDatav3. getCheckGraphData and getCheckGraphDatav2 keep their responses in
    * locals, so they leave this field unchanged.
    */
   DataResponseDTO responseDTO = new DataResponseDTO();

  /**
   * Builds a single-graph data request from the request's subject, measure, context and time
   * range, then turns each returned metric row into one CheckGraphDTO. The timestamp array is
   * shared across all rows. Failures come back as an error message on the response; nothing is
   * thrown.
   */
  @Override
  public CheckGraphDataResponseDTO getCheckGraphData(CheckGraphDataRequestDTO checkGraphDataRequestDTO)
  {
    CheckGraphDataResponseDTO checkGraphDataResponseDTO = new CheckGraphDataResponseDTO();
    try
    {
      // Timings here are taken in microseconds, unlike the other methods, which use milliseconds.
      // This start is later subtracted for the -1 entry of the server-time map.
      long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
      logger.debug("method called.");
      DataContextRequestDTO dataContextRequestDTO = new DataContextRequestDTO();
      Duration duration = new Duration(); 
      CommonUtils commonUtils = new CommonUtils();
      DataContext data = new DataContext(); 
      GraphContext[] gCtx = new GraphContext[1];
      DataResponseDTO responseDTO = new DataResponseDTO();
      int dataFilter[] = getDataFilter();
      logger.debug("request object -- {}",checkGraphDataRequestDTO.toString());
 
      String errorMsg = null;

      // A test run of -1 means the request gave none, so the run configured in ReportUtils is used
      // instead. The resolved number is what goes into the data request.
      int testRunNum = checkGraphDataRequestDTO.getTestRun();
      if (testRunNum == -1) 
      {
        logger.debug("Test run is not valid in request {}, going to get test run from config .", testRunNum);
        testRunNum =  ReportUtils.getNDETest(); 
      }

      String toTestRun = null;
      try 
      {
        toTestRun = Integer.toString(testRunNum);
      }
      catch (Exception e) 
      {
        checkGraphDataResponseDTO.setErrorMsg("Test Run is not valid.Please use valid Test Run.");
        return checkGraphDataResponseDTO;
      }
      
      CheckGraphDataProcessor checkGraphDataProcessor = new CheckGraphDataProcessor();
      // validateInputs returns null when the request is acceptable. Any non-null text is returned
      // to the caller as the error, before any TSDB call is made.
      errorMsg = checkGraphDataProcessor.validateInputs(checkGraphDataRequestDTO, errorMsg);
      logger.debug("error msg -- {}",errorMsg);
      if (errorMsg != null) {
        checkGraphDataResponseDTO.setErrorMsg(errorMsg);
        return checkGraphDataResponseDTO;
      }
         
      // The request shares the same DataContext object that gCtx is attached to below. Filling
      // gCtx after this line is still seen by the request.
      dataContextRequestDTO.setDataCtx(data);
      gCtx[0] = new GraphContext();
      gCtx[0].setSubject(checkGraphDataRequestDTO.getSubject());
      gCtx[0].setMeasure(checkGraphDataRequestDTO.getMeasure());
      // Sets the global metric id to -1 on the one graph context. The same value is set on the
      // single context built in getCheckGraphDatav3.
      gCtx[0].setGlbMetricId("-1");
      data.setgCtx(gCtx);
      dataContextRequestDTO.setCctx(checkGraphDataRequestDTO.getCctx());
      // Writes the shared viewBy field rather than a local. With -1 the field keeps whatever an
      // earlier call left there, which is 0 on a fresh instance.
      if (checkGraphDataRequestDTO.getViewBy() != -1)
      {
      viewBy =  checkGraphDataRequestDTO.getViewBy();
      }
      
      // Both times are parsed in the JVM default zone with dateFormat. For example, "01/02/2024
      // 10:00:00" becomes that local instant in epoch milliseconds.
      long sDate = ExecutionDateTime.convertFormattedDateToMilliscond(checkGraphDataRequestDTO.getStartTime(), dateFormat, TimeZone.getDefault());
      long eDate = ExecutionDateTime.convertFormattedDateToMilliscond(checkGraphDataRequestDTO.getEndTime(), dateFormat, TimeZone.getDefault());
      duration.setEt(eDate);
      duration.setSt(sDate);
      duration.setPreset(preset+presetSeprator+sDate+presetSeprator+eDate);
      duration.setViewBy(viewBy);
      
      dataContextRequestDTO.setDuration(duration);
      dataContextRequestDTO.setTr(testRunNum);
      dataContextRequestDTO.setOpType(RestCallConstant.dataOpType);
      dataContextRequestDTO.setDataFilter(getDataFilter());
      dataContextRequestDTO.setDataFilter(dataFilter);
      dataContextRequestDTO.setClientId(RestCallConstant.defaultID);
      dataContextRequestDTO.setAppId(RestCallConstant.defaultID);
     
      logger.debug("request tsdbCtx -- {}",dataContextRequestDTO);
      // Only this call crosses to the TSDB. t2 marks its return, so the -100 timing below measures
      // just the post-processing.
      responseDTO = tsdbAdapter.getDataDTO(dataContextRequestDTO);
      long t2 = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
      logger.debug("responseDTO responseDTO -- {}",responseDTO);
     
      // A null response or missing group data is reported as a bad subject or measure. No partial
      // result is built in that case.
      if(responseDTO== null || responseDTO.getGrpData() == null) 
      { 
        checkGraphDataResponseDTO.setErrorMsg("Provided Subject Measure fields value is incorrect.");  
        return checkGraphDataResponseDTO;
      } 
      else
      {
        int that = 1;
        // Only the first frequency bucket is read. Its rows and its timestamp details drive the
        // whole response.
        List<ResponseMetricData> dataResp = responseDTO.getGrpData().getMFrequency().get(0).getData();
        
        CheckGraphDTO sampleData[] = new CheckGraphDTO[dataResp.size()];
        
        TimeStampDetails tsDetail = responseDTO.getGrpData().getMFrequency().get(0).getTsDetail();
        // The timestamp strings are generated once from the bucket's frequency, start and count,
        // then reused for every row. totalPacket is set to the same count.
        String[] timeArr = checkGraphDataProcessor.getTimeStampArray(tsDetail.getFrequency(),tsDetail.getSt(),tsDetail.getCount());
        int timeArrLen = tsDetail.getCount(); 
        
        for (int i = 0; i < dataResp.size(); i++) 
        {
          int groupId =  dataResp.get(i).getMeasure().getMgId();
          int graphId = dataResp.get(i).getMeasure().getMetricId();

          CheckGraphDTO checkGraphDTO = new CheckGraphDTO();
          checkGraphDataProcessor.fillResponseObject(checkGraphDTO,dataResp.get(i),timeArr);
          // The vector name comes from the first subject tag of each row. A row with no tags would
          // throw, and the outer catch would turn that into the generic error.
          String vecName = dataResp.get(i).getSubject().getTags().get(0).getsName();
          checkGraphDTO.setGraphId(graphId);
          checkGraphDTO.setGroupId(groupId);
          checkGraphDTO.setVecName(vecName);
          sampleData[i] = checkGraphDTO;
        }
        
        long t3 = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
     
        // The response echoes the request's original start and end strings rather than
        // reformatting the parsed values.
        checkGraphDataResponseDTO.setTotalPacket(timeArrLen);
        checkGraphDataResponseDTO.setStartTime(checkGraphDataRequestDTO.getStartTime());
        checkGraphDataResponseDTO.setEndTime(checkGraphDataRequestDTO.getEndTime());
        checkGraphDataResponseDTO.setSampleData(sampleData);
        checkGraphDataResponseDTO.setTxName(responseDTO.getTxName());
        
        // The server-time map from the TSDB response is extended in place and passed on with two
        // extra entries.
        Map<Short, Long> reponseServerTime = responseDTO.getRsTime();
        // Key -1 holds the microseconds from method entry to the end of the row loop.
        reponseServerTime.put((short) -1, (t3-startTime));
        // Key -100 holds the microseconds from the TSDB call's return to this line.
        reponseServerTime.put((short) -100, (TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())-t2));
        checkGraphDataResponseDTO.setRsTime(reponseServerTime);
     }  
    }
    catch (Exception exception) 
    {
      // Any runtime failure, including a missing bucket or tag, ends here. The caller gets the
      // generic fetch error, with no partial data.
      exception.printStackTrace();
      logger.error("Exception occurred .{} ",exception);
      checkGraphDataResponseDTO.setErrorMsg("Getting Exception while fetching data.");  
    } 
    return checkGraphDataResponseDTO;
  }

  /**
   * Handles a pattern query: it checks the optional start and end strings, builds a data request
   * with a null client context, and lets FetchDataProcessor fill the response for each query
   * parameter. It returns null if an exception is thrown.
   */
  @Override
  public GraphQueryResponseDTO getFetchDataResponse(QueryInputDTO queryInputDTO) 
  {
    
    try {
      long startTime = System.currentTimeMillis();
      logger.debug("method called with parameters - .{} ",queryInputDTO);
      
      DataContextRequestDTO dataContextRequestDTO = new DataContextRequestDTO();
      DataContext dataCtx = new DataContext();
      Duration duration = new Duration();
      CommonUtils commonUtils = new CommonUtils();
      
      int dataFilter[] = getDataFilter();
      GraphQueryResponseDTO graphQueryResponseDTO = new GraphQueryResponseDTO();
      
      // The null check comes before any use of the request. A missing body returns an error DTO
      // instead of null.
      if (queryInputDTO == null) 
      {
        graphQueryResponseDTO.setErrMsg("Request JSON data not available.");
        return graphQueryResponseDTO;
      }

      String toTestRun = Integer.toString(queryInputDTO.getTestRun());

      // -1 means "not given" for either bound. It is sent to the TSDB as is when a date is absent,
      // empty or "NA".
      long st = -1, et = -1;

      // A start of null, empty or "NA" is skipped. Any other value must match dateFormat, or the
      // start-date error is returned.
      if (queryInputDTO.getSdate() != null && !queryInputDTO.getSdate().isEmpty() && !queryInputDTO.getSdate().equals("NA"))
      {
        boolean isDateValid = ExecutionDateTime.isValidDate(queryInputDTO.getSdate(), dateFormat);
        if (!isDateValid) 
        {
          graphQueryResponseDTO.setErrMsg(RestCallConstant.ERROR_START_DATE_TIME);
          return graphQueryResponseDTO;
        }
        // Passing null as the zone here, unlike the check-graph methods, which pass the default
        // zone, leaves the zone choice to ExecutionDateTime.
        st = ExecutionDateTime.convertFormattedDateToMilliscond(queryInputDTO.getSdate(), dateFormat, null);
      }

      if (queryInputDTO.getEdate() != null && !queryInputDTO.getEdate().isEmpty() && !queryInputDTO.getEdate().equals("NA")) 
      {
        boolean isDateValid = ExecutionDateTime.isValidDate(queryInputDTO.getEdate(), dateFormat);
        if (!isDateValid) 
        {
          graphQueryResponseDTO.setErrMsg(RestCallConstant.ERROR_END_DATE_TIME);
          return graphQueryResponseDTO;
        }
        et = ExecutionDateTime.convertFormattedDateToMilliscond(queryInputDTO.getEdate(), dateFormat, null);
      }

      // Ordering is checked only when both bounds were parsed. For example, st = 5000 and et =
      // 5000 is rejected, and st = 5000 with et = -1 passes.
      if (st > 0 && et > 0) 
      {
        if (st >= et) 
        {
          graphQueryResponseDTO.setErrMsg(RestCallConstant.ERROR_DATE_TIME);
          return graphQueryResponseDTO;
        }
      }

      // This runs whenever both strings are non-null, including "NA". An unset bound stays -1, so
      // it never counts as being in the future.
      if (queryInputDTO.getSdate() != null && queryInputDTO.getEdate() != null) 
      {
        if (st > System.currentTimeMillis() || et > System.currentTimeMillis()) 
        {
          graphQueryResponseDTO.setErrMsg(RestCallConstant.ERROR_FUTURE_DATE_TIME);
          return graphQueryResponseDTO;
        }
      }

      duration.setSt(st);
      duration.setEt(et);
      duration.setPreset(preset+presetSeprator+st+presetSeprator+et);
      // Uses the shared viewBy field, which this method never sets itself. Its value is the one
      // last stored by getCheckGraphData, or 0 on a fresh instance.
      duration.setViewBy(viewBy);
      
      dataContextRequestDTO.setDuration(duration);
      dataContextRequestDTO.setTr(queryInputDTO.getTestRun());
      dataContextRequestDTO.setCctx(null);
      dataContextRequestDTO.setDataFilter(dataFilter);
      dataContextRequestDTO.setOpType(RestCallConstant.dataOpType);
      dataContextRequestDTO.setAppId(RestCallConstant.defaultID);
      dataContextRequestDTO.setClientId(RestCallConstant.defaultID);
      QueryParamDTO[] queryMetrics = queryInputDTO.getQuery();

      FetchDataProcessor fetchDataProcessor = new FetchDataProcessor();
      // The processor fills graphQueryResponseDTO in place from the query array. It uses the
      // request DTO and data context prepared here and issues its own calls through tsdbAdapter.
      fetchDataProcessor.fillGraphsData(queryInputDTO.getTestRun(), queryMetrics,graphQueryResponseDTO, dataContextRequestDTO, dataCtx, tsdbAdapter, null);

      graphQueryResponseDTO.setSdate(queryInputDTO.getSdate());
      graphQueryResponseDTO.setEdate(queryInputDTO.getEdate());
      graphQueryResponseDTO.setTestRun(queryInputDTO.getTestRun());

      // A null query-data result after processing is treated as patterns that matched nothing. The
      // error message is set, but the echoed dates and test run stay on the response.
      if(graphQueryResponseDTO.getQueryData() == null) 
      { 
        graphQueryResponseDTO.setErrMsg("Provided pattern fields value is incorrect.");  
        return graphQueryResponseDTO;
      }
      else
      { 
        long totalTime = System.currentTimeMillis();   
        // Key 0 of the server-time map receives the total milliseconds spent in this method.
        Map<Short, Long> reponseServerTime = graphQueryResponseDTO.getRsTime();
        reponseServerTime.put((short) 0, (totalTime-startTime));
        graphQueryResponseDTO.setRsTime(reponseServerTime);
      }
      return graphQueryResponseDTO;
  }
  catch (Exception exception) 
  {
    exception.printStackTrace();
    logger.error("Exception occurred .{} ",exception);
  }
    // Reached only after an exception. Unlike the check-graph methods, callers get null here
    // rather than an error DTO.
    return null;
 }

  /**
   * Answers a transaction-info query for a tier. It fills in missing times, checks mode and test
   * run, loads the tier, group and graph mappings, and builds a derived data request from them.
   * The TSDB answer is then written into a TransInfoJSONDataDTO by TransInfoProcessor. Any
   * exception returns null.
   */
  @Override
  public TransInfoJSONDataDTO getTransInfoResponse(TransInfoQueryParam queryParam)
  {
    try {

      long startTime = System.currentTimeMillis();
      logger .debug("method called with parameters - .{} ",queryParam);
      DataContextRequestDTO dataContextRequestDTO = new DataContextRequestDTO();
      DataContext data = new DataContext();
      CommonUtils commonUtils = new CommonUtils();
      int dataFilter[] = getDataFilter();
      Duration duration = new Duration();
      dataContextRequestDTO.setDataFilter(dataFilter);
      // The client context comes straight from the query. This request carries no graph contexts;
      // it uses the derived context set further down.
      dataContextRequestDTO.setCctx(queryParam.getCctx());
      String startDate = queryParam.getStartTime();
      String endDate = queryParam.getEndTime();
      
      long sDate = 0;
      long eDate = 0;

      // A missing end, or a single space, means "now". The formatted value is written back into
      // the query so that the response's end date echoes it.
      if (endDate == null || endDate.equals(" ")) {
   
        eDate = System.currentTimeMillis();
        queryParam.setEndTime(ExecutionDateTime.convertDateTimeStampToFormattedString(eDate,dateFormat, TimeZone.getDefault()));
      } 
      else
      {
        
        // A '+' in the time string is turned back into a space before parsing. For example,
        // "01/02/2024+10:00:00" parses as "01/02/2024 10:00:00".
        eDate = ExecutionDateTime.convertFormattedDateToMilliscond(
                endDate.replace("+", " "), dateFormat, TimeZone.getDefault());
      }

      if (startDate == null || startDate.equals(" ")) {

        // default window: one hour before the end time
        sDate = eDate - 3600000L;
        queryParam.setStartTime(ExecutionDateTime.convertDateTimeStampToFormattedString(sDate,dateFormat, TimeZone.getDefault()));
      } 
      else
      {
        
        sDate = ExecutionDateTime.convertFormattedDateToMilliscond(
                startDate.replace("+", " "), dateFormat, TimeZone.getDefault());
      }
      // Start and end here are already final: given, defaulted to now, or set one hour back.
      duration.setEt(eDate);
      duration.setSt(sDate);
      
      TransInfoJSONDataDTO transInfoJSONDataDTO = new TransInfoJSONDataDTO();
      transInfoJSONDataDTO.setStartDate(queryParam.getStartTime());
      transInfoJSONDataDTO.setEndDate(queryParam.getEndTime());
      
      // Mode -10 means unset and becomes 0. After that, only 0 and 1 pass the range check below;
      // for example, 2 or -1 returns error code 1.
      if(queryParam.getMode() == -10)
      {
        queryParam.setMode("0");
      }
      if ((queryParam.getMode() > 1) || (queryParam.getMode() < 0)) 
      {
        logger.error("Mode is not correct");
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("Mode can only be 0 or 1.");
        return transInfoJSONDataDTO;
      }
      // View-by -10 means unset and is left off the duration. Later, the response reports the
      // frequency the TSDB chose instead.
      if(queryParam.getViewBy() != -10)
      {
      duration.setViewBy(queryParam.getViewBy());
      }
      duration.setPreset(preset+presetSeprator+sDate+presetSeprator+eDate);
      dataContextRequestDTO.setDuration(duration);
      
      // The configured nde.testRunNum is the only run accepted. A blank query run is replaced by
      // it, and a different run returns the not-running error.
      int testRun= Integer.parseInt(Config.getValue("nde.testRunNum"));
      if(queryParam.getTestRun() == null || queryParam.getTestRun().equals("")) 
      {
          queryParam.setTestRun(Integer.toString(testRun));
      }
      else if(Integer.parseInt(queryParam.getTestRun()) != testRun) 
      {  
        // A test run that parses but differs from the configured run returns the not-running error
        // here. A non-numeric run throws, and the method returns null.
        transInfoJSONDataDTO.setError(RestCallConstant.ERROR_TESTRUN);
        transInfoJSONDataDTO.setErrorCode(RestCallConstant.TESTRUN_NOT_RUNNING);
        return transInfoJSONDataDTO;
      }

      DashboardConfig config = new DashboardConfig();
      config.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
      // The stats keyword is a '>'-separated list of integers, for example "1>2" gives [1, 2]. A
      // non-numeric part throws and makes the method return null.
      String[] TransInfoJSONStats = config.getKeyWordValue("REST_API_TX_STATS", "10245").split(">");
      ArrayList<Integer> tomcatStatsType = new ArrayList<Integer>();
     
      for (int i = 0; i < TransInfoJSONStats.length; i++)
      {
        tomcatStatsType.add(Integer.parseInt(TransInfoJSONStats[i])); 
      }


      logger.debug("getting the mapping configurations.");
      // The mapping is built from the DTO, config, test run and duration. The check below allows
      // for an error already being on the DTO by the time the tier list is found empty.
      TierGroupGraphMapping tierGroupGraphMapping = new TierGroupGraphMapping(transInfoJSONDataDTO,
              config, Integer.parseInt(queryParam.getTestRun()), duration);
      
      // An empty or null tier list stops here. An error already on the DTO is returned unchanged;
      // otherwise error code 1 with a generic message is set.
      if (tierGroupGraphMapping.getNewlistTierGrp() == null || tierGroupGraphMapping.getNewlistTierGrp().size() == 0) 
      {
        if(transInfoJSONDataDTO.getError() != null)
        {
          return transInfoJSONDataDTO;
        }
          
        logger.error("list of tiers is null.");
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("list of tier is null.");
        return transInfoJSONDataDTO;
      }
      
      // Reads the tier configuration files. A non-null error message from them is returned as the
      // DTO's error, with no error code set.
      TierConfigurationFiles tierConfig= new TierConfigurationFiles();
      if(tierConfig.getErrorMsg() != null) 
      {
        transInfoJSONDataDTO.setError(tierConfig.getErrorMsg());
        return transInfoJSONDataDTO;
      }
       
      GroupResponseDTO groupResponseDTO = null;
 
      // The group list is fetched only when a transaction is named. Otherwise groupResponseDTO
      // stays null for derivedDTOForBT.
      if (queryParam.getTx() != null ) 
      {
       
        GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
        groupRequestDTO.setAppId("Default");
        groupRequestDTO.setOpType(RestCallConstant.groupOpType);
        groupRequestDTO.setSelVector(null);
        groupRequestDTO.setTr(Integer.parseInt(queryParam.getTestRun()));
        logger.debug("group request dto -- {}", groupRequestDTO);
        // A null group answer stops processing with an error, because the derived context below
        // depends on it.
        groupResponseDTO = tsdbAdapter.getGroupDTO(groupRequestDTO);
        if(groupResponseDTO == null)
        {
          logger.error("group response is null. --");
          transInfoJSONDataDTO.setError("Getting Group response as null.");
          return transInfoJSONDataDTO;
        }
      }
      TransInfoProcessor fetchTransInfoProcessor = new TransInfoProcessor();
      logger.debug("creating all the mapping structure.");
      // The structure takes the KPI group and KPI mapping properties, the transaction and the test
      // run. createTierMappingMap must run before the processor reads it at the end.
      TierMappingStructure tierMappingStructure= new TierMappingStructure(tierConfig.getKpiGroupMappingProperites(), tierConfig.getKpiMappingProperites(), queryParam.getTx(),queryParam.getTestRun());
      
      tierMappingStructure.createTierMappingMap(queryParam.getTier(), tierGroupGraphMapping);
      // The derived context is built from the tier mapping, the optional group list, the
      // configured stats types and the requested level. It replaces graph contexts in this
      // request.
      data.setDerivedCtx(fetchTransInfoProcessor.derivedDTOForBT(tierGroupGraphMapping, 
              queryParam.getTier(), groupResponseDTO, tomcatStatsType, queryParam.getLevel()));

      // The operation type and derived flag mark the request as derived. The test run sent is the
      // one resolved above.
      dataContextRequestDTO.setOpType(RestCallConstant.derivedOpType);
      data.setDerivedFlag(RestCallConstant.derivedFlag);
      dataContextRequestDTO.setAppId(RestCallConstant.defaultID);
      dataContextRequestDTO.setClientId(RestCallConstant.defaultID);
      dataContextRequestDTO.setTr(Integer.parseInt(queryParam.getTestRun()));
      dataContextRequestDTO.setDataCtx(data);

      if (Log.isDebugEnabled())  {
        logger.debug("request dto - {}" ,dataContextRequestDTO);
      }
      
      // The result is stored in the shared responseDTO field, not a local. Later code here reads
      // it back from that field.
      responseDTO = tsdbAdapter.getDataDTO(dataContextRequestDTO);
      
      if (Log.isDebugEnabled())  {
        logger.debug("getting response dto  - {}" ,responseDTO);
      }
      
      // setStatusDataAvailable runs before the status is read, so the code and message used below
      // are the ones it leaves.
      ExternalUtility.setStatusDataAvailable(responseDTO);
      // Status 1005 gets a fixed subject/measure message. Any other code copies the TSDB's
      // detailed message into the error field, and the status code becomes the error code even on
      // success.
      if(responseDTO.getStatus().getCode() == 1005) {
          transInfoJSONDataDTO.setError("Subject/Measure does not exist");
      }
      else {
          transInfoJSONDataDTO.setError(responseDTO.getStatus().getDetailedMsg());
      }
      
      transInfoJSONDataDTO.setErrorCode(responseDTO.getStatus().getCode());
       
      // Fills transInfoJSONDataDTO in place from the mapping structure, query, TSDB response and
      // tier mapping.
      fetchTransInfoProcessor.getTransJSONDataDTO(tierMappingStructure, transInfoJSONDataDTO, 
                    queryParam,responseDTO,tierGroupGraphMapping);
      
      long endTime = System.currentTimeMillis();
      
      // Timing and transaction name are added only when group data came back. The frequency of the
      // first bucket stands in for view-by when the query gave none.
      if(responseDTO.getGrpData() != null) 
      {
        if(queryParam.getViewBy() == -10)
        {
          transInfoJSONDataDTO.setViewBy(responseDTO.getGrpData().getMFrequency().get(0).getTsDetail().getFrequency());
        }
          transInfoJSONDataDTO.setTxName(responseDTO.getTxName());
          Map<Short, Long> reponseServerTime = responseDTO.getRsTime();
          reponseServerTime.put((short) 0, (endTime-startTime));
          transInfoJSONDataDTO.setRsTime(reponseServerTime);
       }
     return  transInfoJSONDataDTO;
      
    } catch (Exception exception) {
      exception.printStackTrace();
      logger.error("Exception occurred .{} ",exception);
    }
    return null;

  }

  /**
   * Looks up a group by exact name in the test run's group list, then a graph by exact name inside
   * that group. It returns "groupId , graphId" as text, for example "12 , 3". Not-found cases
   * return error strings, and an exception returns null.
   */
  @Override
  public String getMetricInfo(GroupInfoDTO groupInfoDTO) 
  {
    String error = null;
    try 
    {  
      logger .debug("method called with parameters - {}",groupInfoDTO);
      String globalGroupId = "-1";
      int groupId = -1;
      short graphId = -1;
      Duration duration = new Duration();
      CommonUtils commonUtils = new CommonUtils();
      int testRun = groupInfoDTO.getTestRun();
      String testRunString =  Integer.toString(testRun);
      String groupName = groupInfoDTO.getGroupName();
      String grapName = groupInfoDTO.getGraphName();
      GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
      
      // Both times are parsed in the default zone. They bound the group and graph lookups only; no
      // data is fetched.
      long sDate = ExecutionDateTime.convertFormattedDateToMilliscond(groupInfoDTO.getStartTime(), 
              dateFormat, TimeZone.getDefault());
      long eDate = ExecutionDateTime.convertFormattedDateToMilliscond(groupInfoDTO.getEndTime(), 
              dateFormat, TimeZone.getDefault());
      duration.setEt(eDate);
      duration.setSt(sDate);
      duration.setPreset(preset+presetSeprator+sDate+presetSeprator+eDate);
      groupRequestDTO.setAppId(RestCallConstant.defaultID);
      groupRequestDTO.setClientId(RestCallConstant.defaultID);
      groupRequestDTO.setOpType(RestCallConstant.groupOpType);
      groupRequestDTO.setSelVector(null);
      groupRequestDTO.setTr(testRun);
      groupRequestDTO.setDuration(duration);

      logger.debug("group reqDTO -- {}",groupRequestDTO.toString());
      GroupResponseDTO groupResponseDTO = tsdbAdapter.getGroupDTO(groupRequestDTO);
      logger.debug("group groupResponseDTO -- {}",groupResponseDTO);
 
      // The first group whose name equals the requested one wins. Both its global id and its
      // numeric id are kept for the graph request.
      for (GroupDescriptionCtx groupDescriptionCtx : groupResponseDTO.getGroup()) 
      {
        logger.debug("group resp -- {}",groupDescriptionCtx.toString());
        if (groupDescriptionCtx.getGroupName().equals(groupName)) {
          globalGroupId = groupDescriptionCtx.getGlbMgId();
          groupId = groupDescriptionCtx.getMgId();
          break;
        }
      }
      // groupId stays -1 only when no name matched. That case returns the plain error text with no
      // ids.
      if (groupId == -1)
      {
        return "Error: Group Name does not exist.";
      }
        
      GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
      graphRequestDTO.setAppId(RestCallConstant.defaultID);
      graphRequestDTO.setClientId(RestCallConstant.defaultID);
      graphRequestDTO.setOpType(RestCallConstant.graphOpType);
      graphRequestDTO.setGrpName(grapName);
      graphRequestDTO.setMgId(groupId);
      graphRequestDTO.setTr(groupInfoDTO.getTestRun());
      graphRequestDTO.setGlbMgId(globalGroupId);
      graphRequestDTO.setDuration(duration);
      logger.debug("graph  reqGraphDTO -- {}" ,graphRequestDTO.toString());
      // The graph request names the group by both numeric and global id, and filters by the
      // requested graph name.
      GraphResponseDTO graphDTO = tsdbAdapter.getGraphDTO(graphRequestDTO);
      List<GraphDescriptionCtx> graphList = graphDTO.getGraph();
      logger.debug("group graphResponseDTO -- {}",graphDTO.toString());
      for(GraphDescriptionCtx graphDescriptionCtx : graphList) 
      {
        logger.debug("graph GraphDescriptionCtx -- {}",graphDescriptionCtx.toString());
        if(graphDescriptionCtx.getName().equals(grapName)) 
        {
          graphId = graphDescriptionCtx.getMetricId();
          break;
        }
      }
      // A missing graph returns the group id, a newline and the error text. For example, group 12
      // gives "12 \n Error: Graph Name does not exist.".
      if(graphId == -1) 
      {
        error = groupId + " \n " + "Error: Graph Name does not exist.";
        return error; 
      }
      logger.debug("group id -{}, graph id - {}",groupId ,graphId);
       
      return groupId + " , " + graphId;
      
    } catch (Exception exception) 
    {
      exception.printStackTrace();
      logger.error("Exception occurred .{} ",exception);
    }
    return null;
  }

  /**
   * Maps a TSDB status to an HTTP status for the response.
   */
  @Override
  public int getStatusCode(Status status) 
  {
    int statusCode = 200;
    // A null status, a status code of 0, or an HTTP code of 0 or -1 all give 200. Otherwise the
    // status's own HTTP code is used; for example, code 5 with HTTP code 404 gives 404.
    if(status == null || status.getCode() == 0 || status.getHttpCode() == 0 || status.getHttpCode() == -1) 
    {
      statusCode = 200;
    } 
    else 
    {
      statusCode = status.getHttpCode();
    }
    return statusCode;
  }

  /**
   * Resolves the group and metric name patterns of a query against the TSDB catalogue, then builds
   * one graph context per matched metric with subject tags from the "from" list. It fetches the
   * data in one request and converts the samples. Errors and exceptions come back as an error
   * message on the output DTO.
   */
  @Override
  public DevFetchQueryOutputDTO getNDMetricsData(FetchQueryInputDTO queryDTO, int testRun) 
  {
    DevFetchQueryOutputDTO fetchQueryOutputDTO = new DevFetchQueryOutputDTO();
    List<DevQueryMetricDataDTO> metricSamplesArr = null;
    long startTime = 0, endTime = 0;
    // Filled by processGroupsByGroupNamePattern: actual group name to its '>'-joined tag keys.
    // This map is read when building subject tags.
    HashMap<String, String> groupNameTagKeysMap = new HashMap<String, String>();
    ArrayList<GraphContext> graphCtxInputLst = new ArrayList<GraphContext>();
    List<QueryMetricsDTO> finalMetricsLst = new ArrayList<QueryMetricsDTO>();
    // Tag to operation type for every matched metric. A later metric with the same tag overwrites
    // the earlier type.
    Map<String, String> tagKeyValTypeMap = new HashMap<String, String>();
    // Holds one operation type per graph context, in the same order as graphCtxInputLst. The
    // sample filler receives both in that order.
    ArrayList<String> metricsOperationTypesLst = new ArrayList<String>();

    
    try 
    {
      long requestStartTime = System.currentTimeMillis();
      DataContextRequestDTO dataContextRequestDTO = new DataContextRequestDTO();
      DataContext dataCtx = new DataContext();
      metricSamplesArr = new ArrayList<DevQueryMetricDataDTO>();
      Duration duration = new Duration();
      CommonUtils commonUtils = new CommonUtils();
      String testRunString = Integer.toString(testRun);
      dataContextRequestDTO.setTr(testRun);

      FetchDataProcessor processor = new FetchDataProcessor();

      if (queryDTO == null) 
      {
        fetchQueryOutputDTO.setErrorMsg("Request JSON data not available.");
        return fetchQueryOutputDTO;
      }

      DevToolQueryInputsDTO devToolQueryInputsDTO = queryDTO.getQuery();

      if (devToolQueryInputsDTO == null) {
        fetchQueryOutputDTO.setErrorMsg("Query inputs not available.");
        return fetchQueryOutputDTO;
      }

      QueryTimeInputsDTO queryTimeInputsDTO = devToolQueryInputsDTO.getTimeRange();

      if (queryTimeInputsDTO == null) {
        fetchQueryOutputDTO.setErrorMsg("Timing inputs not available in query.");
        return fetchQueryOutputDTO;
      }

      // Times in this query use this ISO-style pattern with milliseconds and a literal Z, for
      // example "2024-01-02T10:00:00.000Z". Other methods use dateFormat.
      String simpleFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
      
      boolean isDateValid = ExecutionDateTime.isValidDate(queryTimeInputsDTO.getStartTime(), simpleFormat);
      if (!isDateValid) 
      {
        fetchQueryOutputDTO.setErrorMsg(RestCallConstant.ERROR_START_DATE_TIME+".SSSZ.");
        return fetchQueryOutputDTO;
      }

      isDateValid = ExecutionDateTime.isValidDate(queryTimeInputsDTO.getEndTime(), simpleFormat);
      if (!isDateValid) 
      {
        fetchQueryOutputDTO.setErrorMsg(RestCallConstant.ERROR_END_DATE_TIME+".SSSZ.");
        return fetchQueryOutputDTO;
      }

      startTime = ExecutionDateTime.convertFormattedDateToMilliscond(queryTimeInputsDTO.getStartTime(), simpleFormat, null);
      endTime = ExecutionDateTime.convertFormattedDateToMilliscond(queryTimeInputsDTO.getEndTime(), simpleFormat, null);

      // A non-positive end, or a start at or after the end, returns the date-time error. There is
      // no future-date check here.
      if (endTime <= 0 || startTime >= endTime)
      {
        fetchQueryOutputDTO.setErrorMsg(RestCallConstant.ERROR_DATE_TIME);
        return fetchQueryOutputDTO;
      }

      duration.setSt(startTime);
      duration.setEt(endTime);
      duration.setPreset(preset+presetSeprator+startTime+presetSeprator+endTime);
      dataContextRequestDTO.setDuration(duration);

      QueryMetricsDTO[] metricsDTOArray = devToolQueryInputsDTO.getMetrics();


      if (metricsDTOArray == null || metricsDTOArray.length == 0)
      {
        fetchQueryOutputDTO.setErrorMsg("Input metrics not available in query");
        return fetchQueryOutputDTO;
      }
     
      // Each non-null metric entry gets its own group lookup. Null entries are skipped before any
      // request is made.
      for (int metricInd = 0; metricInd < metricsDTOArray.length; metricInd++) 
      {
        if (metricsDTOArray[metricInd] != null) 
        {
          // A trailing '*' turns every '*' in the group name into ".*". For example, "Tier*"
          // becomes "Tier.*" and "a*b*" becomes "a.*b.*". A name without a trailing '*' is left
          // unchanged.
          if (metricsDTOArray[metricInd].getGroup().endsWith("*")) 
          {  
            String modifiedGroupName = metricsDTOArray[metricInd].getGroup().replace("*", ".*");
            metricsDTOArray[metricInd].setGroup(modifiedGroupName);
          }
        }
        else
        {
          continue;
        }
        // The group request lists every group in the run for the query's duration. Pattern
        // matching happens locally in processGroupsByGroupNamePattern.
        GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
        groupRequestDTO.setDuration(duration);
        groupRequestDTO.setAppId(RestCallConstant.defaultID);
        groupRequestDTO.setClientId(RestCallConstant.defaultID);
        groupRequestDTO.setOpType(RestCallConstant.groupOpType);
        groupRequestDTO.setSelVector(null);
        groupRequestDTO.setTr(testRun);
        groupRequestDTO.setDuration(duration);
        
        if (Log.isDebugEnabled()) {
          logger.debug("group reqDTO -- {}",groupRequestDTO.toString());
        }
        
        GroupResponseDTO groupResponseDTO = tsdbAdapter.getGroupDTO(groupRequestDTO);
        if (Log.isDebugEnabled()) {
          logger.debug("groupResponseDTO reqDTO -- {}",groupResponseDTO.toString());
        }
       
       ArrayList<GroupDescriptionCtx> filteredGroupDescriptionCtxLst = new ArrayList<GroupDescriptionCtx>();

       // Returns one QueryMetricsDTO per matched group and fills filteredGroupDescriptionCtxLst
       // alongside it. Index s in both refers to the same group.
       List<QueryMetricsDTO> metricsGroupLst = processor.processGroupsByGroupNamePattern(metricsDTOArray
                [metricInd].getGroup(), groupResponseDTO, metricsDTOArray[metricInd], filteredGroupDescriptionCtxLst, 
                groupNameTagKeysMap);

       for (int s = 0; s < metricsGroupLst.size(); s++) 
       {
         QueryMetricsDTO queryMetricsDTO = metricsGroupLst.get(s);

         // Matched groups without graph patterns are skipped, so they add nothing to the final
         // list.
         QueryMetricsGraphDTO[] metricsGraphsArrray = queryMetricsDTO.getGraphs();
         if (metricsGraphsArrray == null || metricsGraphsArrray.length == 0) 
          continue;

         List<QueryMetricsGraphDTO> graphsLst = new ArrayList<QueryMetricsGraphDTO>();

         for (int grpph = 0; grpph < metricsGraphsArrray.length; grpph++) 
         {

           // Metric patterns get the same trailing-star conversion as group names. The entry is
           // changed in place, so a later group with the same entry sees the converted text.
           if (metricsGraphsArrray[grpph].getMetric().endsWith("*")) 
           {
             String modifiedMetricName = metricsGraphsArrray[grpph].getMetric().replace("*", ".*");
             metricsGraphsArrray[grpph].setMetric(modifiedMetricName);
           }
           
           GraphRequestDTO graphRequestDTO = new GraphRequestDTO();

           graphRequestDTO.setAppId(RestCallConstant.defaultID);
           graphRequestDTO.setClientId(RestCallConstant.defaultID);
           graphRequestDTO.setOpType(RestCallConstant.graphOpType);

           // The numeric group id comes from the original query entry. The global id comes from
           // the matched group at index s.
           graphRequestDTO.setMgId(metricsDTOArray[metricInd].getGroupId());
           graphRequestDTO.setGrpName(metricsGraphsArrray[grpph].getMetric());
           graphRequestDTO.setTr(testRun);
           // Indexed by the position of the matched group within the list filled for this entry.
           graphRequestDTO.setGlbMgId(filteredGroupDescriptionCtxLst.get(s).getGlbMgId());
           graphRequestDTO.setDuration(duration);
            logger.debug("graph  reqGraphDTO -- {}" ,graphRequestDTO.toString());
           GraphResponseDTO graphResponseDTO = tsdbAdapter.getGraphDTO(graphRequestDTO);
           if (Log.isDebugEnabled()) {
             logger.debug("graph  graphResponseDTO -- {}",graphResponseDTO.toString());
             }
           List<GraphDescriptionCtx> graphCtxLst = graphResponseDTO.getGraph();
           
           // The processor filters the graph list by the metric pattern and returns the matches as
           // QueryMetricsGraphDTOs for this group. Matches from every pattern are collected
           // together.
           List<QueryMetricsGraphDTO> graphCtxLstFromProcessor = processor.processMetricsByPattern(
                   metricsGraphsArrray[grpph].getMetric(), queryMetricsDTO.getGroupId(), graphCtxLst,
                   metricsGraphsArrray[grpph], queryMetricsDTO.getGroup());
           
           graphsLst.addAll(graphCtxLstFromProcessor);

         }
         // A group is kept only if at least one graph matched. Its graph array is replaced with
         // the matched graphs before it is added.
         if (!graphsLst.isEmpty()) 
         {
           QueryMetricsGraphDTO[] queryMetricsGraphsArray = new QueryMetricsGraphDTO[graphsLst.size()];

           int j = 0;
           for (QueryMetricsGraphDTO graphF : graphsLst) {
             queryMetricsGraphsArray[j++] = graphF;
           }
           metricsGroupLst.get(s).setGraphs(queryMetricsGraphsArray);
           finalMetricsLst.add(metricsGroupLst.get(s));
         }
       }
      }
      
      // An empty result after all pattern matching returns an error without calling the data API.
      if (finalMetricsLst == null || finalMetricsLst.size() == 0) 
      {
        fetchQueryOutputDTO.setErrorMsg("No metrics found based on the graph/metric pattern.");
        return fetchQueryOutputDTO;
      }
      
      QueryMetricConditionDTO queryMetricConditionDTO = devToolQueryInputsDTO.getWhere();
     
      if (queryMetricConditionDTO != null)
      {
        // With a where clause, the filters are checked against the query metrics. On failure the
        // processor is expected to have set the message on the output DTO, which is returned as
        // is.
        if (!processor.isValidInputFilters(metricsDTOArray, queryMetricConditionDTO, fetchQueryOutputDTO)) {
          logger.error("getting filter as null.");
          System.out.println("getting filter as null.");
          return fetchQueryOutputDTO;
        }
      }

      for (int i = 0; i < finalMetricsLst.size(); i++) 
      {
        QueryMetricsDTO queryMetricsGroup = finalMetricsLst.get(i);
        QueryMetricsGraphDTO[] queryMetricsGraphsArrray = finalMetricsLst.get(i).getGraphs();

        // Tag keys for the group come from the map filled during group matching. For example,
        // "Tier>Server" gives the keys Tier and Server.
        String[] tagKeys = groupNameTagKeysMap.get(queryMetricsGroup.getActualGroupName()).split(">");
        
        for (int j = 0; j < queryMetricsGraphsArrray.length; j++) 
        {
          GraphContext graphCtx = new GraphContext();

          MeasureCtx measureCtx = new MeasureCtx();
          SubjectContext subjectContext = new SubjectContext();
          ArrayList<SubjectTags> subjectTagsArrList = new ArrayList<SubjectTags>();
          metricsOperationTypesLst.add(queryMetricsGraphsArrray[j].getType());
          tagKeyValTypeMap.put(queryMetricsGraphsArrray[j].getTag(), queryMetricsGraphsArrray[j].getType());
          List<Map<String, String>> fromLst = devToolQueryInputsDTO.getFrom();
          // Each "from" map adds one tag for every tag key. For example, two maps and two keys
          // give four tags on this one subject.
          for (int fr = 0; fr < fromLst.size(); fr++) 
          {
            Map<String, String> fromMap = fromLst.get(fr);
            for (int tagKInd = 0; tagKInd < tagKeys.length; tagKInd++) 
            {
              SubjectTags subjectTags = new SubjectTags();
              subjectTags.setKey(tagKeys[tagKInd]);
              if (fromMap.get(tagKeys[tagKInd]) != null) 
              {
                String value = fromMap.get(tagKeys[tagKInd]);
                subjectTags.setValue(fromMap.get(tagKeys[tagKInd]));
                // "all" or "*" in any case selects all values, a value containing '*' such as
                // "web*" is a pattern, and anything else must match exactly.
                if (value.equalsIgnoreCase("all") || 
                   value.equalsIgnoreCase("*"))
                  subjectTags.setMode(RestCallConstant.modeAll);
                else if (value.contains("*"))
                  subjectTags.setMode(RestCallConstant.modePattern);
                else
                  subjectTags.setMode(RestCallConstant.modeSame);
              } 
              else {
                // tag key not given in "from": match all values
                subjectTags.setValue("*");
                subjectTags.setMode(RestCallConstant.modeAll);
              }
              subjectTagsArrList.add(subjectTags);
            }
          }
          // The measure names the metric and its actual group with both ids. The group type is
          // fixed to "System Metrics" for every context.
          measureCtx.setMetric(queryMetricsGraphsArrray[j].getMetric());
          measureCtx.setMg(queryMetricsGroup.getActualGroupName());
          measureCtx.setMgId(queryMetricsGroup.getGroupId());
          measureCtx.setMetricId(queryMetricsGraphsArrray[j].getMetricId());
          measureCtx.setMgType("System Metrics");
          subjectContext.setTags(subjectTagsArrList);
          graphCtx.setMeasure(measureCtx);
          graphCtx.setSubject(subjectContext);
          graphCtxInputLst.add(graphCtx);
        }

      }
 
      // The list is copied into an array in insertion order, so the order still lines up with
      // metricsOperationTypesLst.
      GraphContext[] graphCtxInputArr = new GraphContext[graphCtxInputLst.size()];
      int m = 0;
      Iterator<GraphContext> graphCtxInputIt = graphCtxInputLst.iterator();
      while (graphCtxInputIt.hasNext()) 
      {
        graphCtxInputArr[m] = graphCtxInputIt.next();
        m++;
      }
      
      dataCtx.setgCtx(graphCtxInputArr);
      dataContextRequestDTO.setDataCtx(dataCtx);
      // A fresh filter array from getDataFilter is sent, with all five filter values 0 to 4.
      dataContextRequestDTO.setDataFilter(getDataFilter());
      dataContextRequestDTO.setAppId(RestCallConstant.defaultID);
      dataContextRequestDTO.setClientId(RestCallConstant.defaultID);
      dataContextRequestDTO.setOpType(RestCallConstant.dataOpType);
      
      if (Log.isDebugEnabled()) {
          logger.debug("request dto -- {}",new Gson().toJson(dataContextRequestDTO));
      }
      
      // The result goes into the shared responseDTO field. A null response would throw here and
      // give the generic error.
      responseDTO = tsdbAdapter.getDataDTO(dataContextRequestDTO);
      if (Log.isDebugEnabled()) {
        logger.debug("response dto -- {}",responseDTO);
        }
      
      // Samples are filled when the status is absent or 200 and frequency data came back. Only
      // the first bucket's timestamps are used.
      if((responseDTO.getStatus() == null || responseDTO.getStatus().getCode() == 200)
           && responseDTO.getGrpData() != null 
           && responseDTO.getGrpData().getMFrequency() != null) 
      { 
        TimeStampDetails tsDetails = responseDTO.getGrpData().getMFrequency().get(0).getTsDetail();
        processor.fillDataInResposneObject(metricSamplesArr,responseDTO.getGrpData(),tsDetails,
                metricsOperationTypesLst,queryMetricConditionDTO, tagKeyValTypeMap);
      }
      else {
        // A non-200 status passes its detailed message on as the error. Missing group data with a
        // 200 or null status leaves the sample list empty and sets no message.
        if(responseDTO.getStatus() != null && responseDTO.getStatus().getCode() != 200) {
           fetchQueryOutputDTO.setErrorMsg(responseDTO.getStatus().getDetailedMsg());
        }
      }
       
      if (Log.isDebugEnabled()) {
        logger.debug("metricSamplesArr -- {}",metricSamplesArr);
      }
      // The status and samples are set even when the fetch failed, so totalRecords is 0 in that
      // case.
      fetchQueryOutputDTO.setStatus(responseDTO.getStatus());
      fetchQueryOutputDTO.setData(metricSamplesArr);
      fetchQueryOutputDTO.setTotalRecords(metricSamplesArr.size());
      fetchQueryOutputDTO.setStartTime(queryTimeInputsDTO.getStartTime());
      fetchQueryOutputDTO.setEndTime(queryTimeInputsDTO.getEndTime());
      fetchQueryOutputDTO.setTxName(responseDTO.getTxName());

      long totalTime = System.currentTimeMillis();
      // Key 0 of the TSDB's server-time map gets the total milliseconds spent in this method.
      Map<Short, Long> reponseServerTime = responseDTO.getRsTime();
      reponseServerTime.put((short) 0, (totalTime-requestStartTime));
      fetchQueryOutputDTO.setRsTime(reponseServerTime);
      
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
      logger.error("Exception ex - ", ex);
      fetchQueryOutputDTO.setErrorMsg("Getting Exception while fetching data.");
    }
   
    return fetchQueryOutputDTO;
  }

  /**
   * Sends the data request as it is and turns the answer into packets between the request's
   * start and end times.
   */
  @Override
  public CheckGraphDataResponseDTO getCheckGraphDatav2(DataContextRequestDTO requestDto)
  {
    CheckGraphDataResponseDTO checkGraphDataResponseDTO = new CheckGraphDataResponseDTO();
    try
    {
      logger.debug("request dto -- {}", requestDto);
      // A null answer or missing group data gives the subject/measure error. Otherwise the adapter
      // builds the whole response from the data and the request's duration bounds.
      DataResponseDTO dataResponseDTO = tsdbAdapter.getDataDTO(requestDto);
      if(dataResponseDTO == null || dataResponseDTO.getGrpData() == null)
      {
        checkGraphDataResponseDTO.setErrorMsg("Provided Subject Measure fields value is incorrect.");
        return checkGraphDataResponseDTO;
      }
      // A request without a duration throws here, and the caller gets the generic fetch error.
      return new CheckGraphDataAPIAdapter().convertAWSResToPacketForm(dataResponseDTO, requestDto.getDuration().getSt(), requestDto.getDuration().getEt());
    }
    catch (Exception exception)
    {
      logger.error("Exception occurred .{} ", exception);
      checkGraphDataResponseDTO.setErrorMsg("Getting Exception while fetching data.");
    }
    return checkGraphDataResponseDTO;
  }

  /**
   * Has three routes. A named favorite is checked for its file and then uses the request's subject
   * and measure. With no favorite and no derived formula, the work is handed to getCheckGraphData
   * and its result copied into V3 objects. With a derived formula, the data is fetched and each
   * row is computed by getResponseForDerived.
   */
  @Override
  public CheckGraphDataRespV3 getCheckGraphDatav3(CheckGraphDataRequestDTO checkGraphDataRequestDTO) 
  {
    CheckGraphDataRespV3 checkGraphDataRespV3 = new CheckGraphDataRespV3();
    try
    {
      long startTime = System.currentTimeMillis();
      logger.debug("method called.");
      DataContextRequestDTO dataContextRequestDTO = new DataContextRequestDTO();
      DataContext data = null; 
      CommonUtils commonUtils = new CommonUtils();
      Duration duration = new Duration(); 
      String testRunString =  Integer.toString(checkGraphDataRequestDTO.getTestRun());
      GraphContext[] gCtx = null; 
      List<GraphContext> gCtxList = new ArrayList<GraphContext>();
      String favoriteName = checkGraphDataRequestDTO.getFavoriteName();
      // This local hides the field. It starts at 60 and takes the request's viewBy unless that is
      // -1.
      int viewBy = 60;
      
      CheckGraphDataProcessor checkGraphDataProcessor = new CheckGraphDataProcessor();
      // Validation runs with a null starting message. Any non-null result is returned before the
      // favorite or derived handling.
      String errorMsg = checkGraphDataProcessor.validateInputs(checkGraphDataRequestDTO, null);
      if (errorMsg != null) {
        checkGraphDataRespV3.setErrorMsg(errorMsg);
        return checkGraphDataRespV3;
      }
      
      dataContextRequestDTO.setCctx(checkGraphDataRequestDTO.getCctx());
      if (checkGraphDataRequestDTO.getViewBy() != -1)
      {
      viewBy =  checkGraphDataRequestDTO.getViewBy();
      }
      
      long sDate = ExecutionDateTime.convertFormattedDateToMilliscond(checkGraphDataRequestDTO.getStartTime(), 
              dateFormat, TimeZone.getDefault());
      long eDate = ExecutionDateTime.convertFormattedDateToMilliscond(checkGraphDataRequestDTO.getEndTime(), 
              dateFormat, TimeZone.getDefault());
      duration.setEt(eDate);
      duration.setSt(sDate);
      duration.setPreset(preset+presetSeprator+sDate+presetSeprator+eDate);
      duration.setViewBy(viewBy);
      
      dataContextRequestDTO.setDuration(duration);
      dataContextRequestDTO.setTr(checkGraphDataRequestDTO.getTestRun());
      dataContextRequestDTO.setOpType(RestCallConstant.dataOpType);
      dataContextRequestDTO.setDataFilter(getDataFilter());
      dataContextRequestDTO.setClientId(RestCallConstant.defaultID);
      dataContextRequestDTO.setAppId(RestCallConstant.defaultID);
      
      // An empty favorite name is rejected. A non-empty one continues only if the checked path
      // exists, then falls through to the single-context data request below.
      if( favoriteName != null)
      {
        if(favoriteName.equals("")) {
         
          String errorString = "Favorite name is null.";
          checkGraphDataRespV3.setErrorMsg(errorString);
          return checkGraphDataRespV3;
        }
        else 
        {
          String dashboardNameWithRelPath = "";
          logger.debug("dashboardNameWithRelPath -- {}",dashboardNameWithRelPath);
          if(! new File(dashboardNameWithRelPath).exists())
          {
            String errorString = "File doesn't exist on this path - "+dashboardNameWithRelPath;
            checkGraphDataRespV3.setErrorMsg(errorString);
            return checkGraphDataRespV3;
          }
    }
    }
    else
    {  
      // A null formula or a single space means no derived formula, which triggers the delegation
      // to getCheckGraphData. Any other text goes on to the derived path.
      if(checkGraphDataRequestDTO.getDerivedFormula() == null || checkGraphDataRequestDTO.getDerivedFormula().equals(" "))
      {
        List<CheckGraphDataRespV3> checkGraphDataRespV3Arr = new ArrayList<CheckGraphDataRespV3>();
        // Delegates the fetch to getCheckGraphData, which also sets the shared viewBy field. Any
        // non-empty error from it is returned unchanged.
        CheckGraphDataResponseDTO  check = getCheckGraphData(checkGraphDataRequestDTO);
        if(check.getErrorMsg() != null && !check.getErrorMsg().equals("")) {
          checkGraphDataRespV3.setErrorMsg(check.getErrorMsg());
          return checkGraphDataRespV3;
        }
        else {
          checkGraphDataRespV3.setEndTime(checkGraphDataRequestDTO.getEndTime());
          checkGraphDataRespV3.setStartTime(checkGraphDataRequestDTO.getStartTime());
          
          // Each CheckGraphDTO and each of its data points are copied field by field into the V3
          // types. Value, count, packet time and packet number are kept.
          CheckGraphDTO GraphData[] = check.getSampleData();
          CheckGraphDataV3 mainobj[] = new CheckGraphDataV3[GraphData.length];

          for(int i = 0; i < GraphData.length; i++)
          {
            CheckGraphDataV3 obj = new CheckGraphDataV3();
            DataStatsV3 objstat[] = new DataStatsV3[GraphData[i].getData().length];
            for(int j = 0; j < GraphData[i].getData().length; j++)
             {
               DataStatsV3 object = new DataStatsV3();
               object.setGraphValue(GraphData[i].getData()[j].getGraphValue());
               object.setCount(GraphData[i].getData()[j].getCount());
               object.setPacketTime(GraphData[i].getData()[j].getPacketTime());
               object.setPacketNumber(GraphData[i].getData()[j].getPacketNumber());
               objstat[j] = object;
             }
            obj.setData(objstat);
            obj.setVecName(GraphData[i].getVecName());
            obj.setGroupId(GraphData[i].getGroupId());
            obj.setGraphId(GraphData[i].getGraphId());
            mainobj[i] = obj;
          }

          checkGraphDataRespV3.setSampleData(mainobj);
          
          return checkGraphDataRespV3;
        }
        
      }
    }
      
      // The request's graph contexts come from gCtxList when it has entries. When it is empty, one
      // context is built from the request's subject and measure.
      GraphContext gCtxArr [] = null; 
      if(gCtxList.size() >0)
      {
        gCtxArr = new GraphContext[gCtxList.size()];
        int i = 0;
        Iterator<GraphContext> gr = gCtxList.iterator();
        while (gr.hasNext()) 
        {
          gCtxArr[i] = gr.next();
          i++;
        }
      }
      else 
      {
        gCtxArr = new GraphContext[1];
        gCtxArr[0] = new GraphContext();
        gCtxArr[0].setSubject(checkGraphDataRequestDTO.getSubject());
        gCtxArr[0].setMeasure(checkGraphDataRequestDTO.getMeasure());
        gCtxArr[0].setGlbMetricId("-1");
      }
      DataContext dataCtx =  new DataContext();
      dataCtx.setgCtx(gCtxArr);
      dataContextRequestDTO.setDataCtx(dataCtx);
      // The result is stored in the shared responseDTO field.
      responseDTO = tsdbAdapter.getDataDTO(dataContextRequestDTO);
      logger.debug("checkgraphdtaa v3  responseDTO -- {}",responseDTO);
      if(responseDTO== null || responseDTO.getGrpData() == null) 
      { 
        checkGraphDataRespV3.setErrorMsg("Provided Subject Measure fields value is incorrect."); 
      } 
      else
      {
        int j = 1;
        // As in getCheckGraphData, only the first frequency bucket supplies the rows and the
        // timestamp details.
        List<ResponseMetricData> dataResp = responseDTO.getGrpData().getMFrequency().get(0).getData();
        TimeStampDetails tsDetail = responseDTO.getGrpData().getMFrequency().get(0).getTsDetail();
        CheckGraphDataV3 checkGraphDataV3[] = new CheckGraphDataV3[dataResp.size()];
        
        String[] timeArr = checkGraphDataProcessor.getTimeStampArray(tsDetail.getFrequency(),tsDetail.getSt(),tsDetail.getCount());
   
        for (int i = 0; i < dataResp.size(); i++) 
        {
          int groupId =  dataResp.get(i).getMeasure().getMgId();
          int graphId = dataResp.get(i).getMeasure().getMetricId();
          CheckGraphDataV3 checkGraphData = new CheckGraphDataV3();
          // Each row's values are computed by getResponseForDerived using the request's formula
          // and the shared timestamp array.
          checkGraphDataProcessor.getResponseForDerived(checkGraphData,checkGraphDataRequestDTO.getDerivedFormula(),dataResp.get(i),timeArr);
          String vecName = dataResp.get(i).getSubject().getTags().get(0).getsName();
          checkGraphData.setGraphId(graphId);
          checkGraphData.setGroupId(groupId);
          checkGraphData.setVecName(vecName);
          checkGraphDataV3[i]= checkGraphData;
        }
        checkGraphDataRespV3.setTotalPacket(tsDetail.getCount());
        checkGraphDataRespV3.setStartTime(checkGraphDataRequestDTO.getStartTime());
        checkGraphDataRespV3.setEndTime(checkGraphDataRequestDTO.getEndTime());
        checkGraphDataRespV3.setSampleData(checkGraphDataV3);
        long totalTime = System.currentTimeMillis();
        checkGraphDataRespV3.setTxName(responseDTO.getTxName());
        
        // Key 0 of the server-time map gets the total milliseconds since method entry.
        Map<Short, Long> reponseServerTime = responseDTO.getRsTime();
        reponseServerTime.put((short) 0, (totalTime-startTime));
        checkGraphDataRespV3.setRsTime(reponseServerTime);
      }
 
    }
    catch (Exception e) 
    {
      e.printStackTrace();
      logger.error("Exception occurred .{} ",e);
      checkGraphDataRespV3.setErrorMsg("Getting Exception while fetching data.");  
    } 
    return checkGraphDataRespV3;
  }

  /**
   * Returns a new five-element array {0, 1, 2, 3, 4} on each call, so a caller can change its copy
   * without affecting other requests.
   */
  public int[] getDataFilter()
  {
    int[] arr = new int[5];
    arr[0] = 0;
    arr[1] = 1;
    arr[2] = 2;
    arr[3] = 3;
    arr[4] = 4;
    return arr;
  }
 
}
