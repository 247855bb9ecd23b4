/*
 * Turns a transaction-info request (test run, time window, tier, transactions, pattern,
 * granularity) into per-tier graph statistics written into a TransInfoJSONDataDTO. The DTO-taking
 * constructor runs init, which resolves the test run, loads the dashboard configuration and
 * TestRunData, validates the window and loads GraphNames. processRequestAndGetTBTRD then builds
 * the tier mapping, collects the graph keys it needs and obtains time-based data, either from a
 * shared per-test-run TBTRD or built fresh. getTransJSONDataDTO walks the mapping and fills tier,
 * transaction and BTStats entries through fillDataInBTStats. The startIndex and endIndex fields
 * are shared state: they are set while the TBTRD is obtained and read by the slicing and stats
 * helpers, so processRequestAndGetTBTRD has to run before getTransJSONDataDTO. Failures are
 * reported through an error code and message on the DTO, or as a null return after logging.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.BTStats;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TierInfo;
import pac1.Bean.KPI.dto.TransInfo;
import pac1.Bean.KPI.dto.TransInfoContainer;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.MappedGroupGraphInfo;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.ReportData;
import pac1.Bean.SessionReportData;
import pac1.Bean.SubGraphEntity;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.TierMappingInfo;
import pac1.Bean.rptUtilsBean;

public class TransInfoServiceHandler 
{
	private static final Logger logger = LogManager.getLogger(TransInfoServiceHandler.class);
  TransInfoQueryParam transInfoQueryParam;
  TestRunData testRunData = null;
  String vector_separator = ">";
  GraphNames graphNames = null;
  /**
   * Comma-separated group ids passed to MappedGroupGraphInfo on the fresh-build path; init
   * replaces this default with the REST_API_TX_STATS keyword value, whose own default is only
   * "10245".
   */
  String str_tx_stats_group_id = "10245,10242,10747";
  /**
   * Comma-separated group ids that processRequestAndGetTBTRD parses into the overall transaction
   * group list; init replaces this default with the REST_API_OVERALL_STATS keyword value.
   */
  String str_tx_overall_metrics = "10245,10242";
  /**
   * Holds parallel arrays of derived formulas, names, numbers and unique keys built in
   * processRequestAndGetTBTRD; createNewTBTRD reads the numbers and keys by index.
   */
  DerivedDataDTO derivedDataDTO = null;
  TierMappingInfo tierMappingInfo = null;
  MappedGroupGraphInfo mappedGroupGraphInfo = null;  

  /**
   * Requested window in epoch milliseconds, filled by validateInputParams; a 0 in either bound is
   * treated as invalid input.
   */
  long longStartDateTime = 0;
  long longEndDateTime = 0;
  /**
   * End minus start in milliseconds, compared against the configured maximum and against viewBy.
   */
  long duration = 0;

  /**
   * Granularity in seconds; -10 means the caller asked for automatic selection, which
   * validateInputParams or init later resolves.
   */
  int viewBy;
  /**
   * Stays -1 when no test run could be resolved, which init reports as error code 1.
   */
  int testRun = -1;

  /**
   * Inclusive bounds into the TBTRD sample arrays; every slice built from them has endIndex -
   * startIndex + 1 entries. They stay -1 until getAndSetStartAndEndIndex or createNewTBTRD sets
   * them.
   */
  int startIndex = -1, endIndex = -1;

  /**
   * Created only in init; the GraphNames constructor leaves it null, so that handler cannot run
   * validation or processRequestAndGetTBTRD.
   */
  private DashboardConfig dashboardConfig = null;
  private boolean granularitySameAsProgressInterval = true;
  
  /**
   * All setup happens in init, which records failures on the DTO instead of throwing, so callers
   * must check its error code before calling processRequestAndGetTBTRD.
   */
  public TransInfoServiceHandler(TransInfoQueryParam transInfoQueryParam, TransInfoJSONDataDTO transInfoJSONDataDTO) 
  {
    logger.debug("called.");
    this.transInfoQueryParam = transInfoQueryParam;
    init(transInfoJSONDataDTO);
  }
  
  /**
   * Sets only the query parameters, test run and GraphNames; init is not called, so testRunData,
   * dashboardConfig and the time window keep their initial values.
   */
  public TransInfoServiceHandler(GraphNames graphNames, TransInfoQueryParam transInfoQueryParam)
  {
    this.transInfoQueryParam = transInfoQueryParam;
    // Integer.parseInt throws if the test run parameter is null or not numeric; unlike init, there
    // is no fallback to the primary running test run here.
    testRun = Integer.parseInt(transInfoQueryParam.getTestRun());
    // For discontinued graphs the supplied GraphNames is ignored and one is built for the
    // requested window, parsed with the MM/dd/yy HH:mm:ss pattern in the default time zone; '+' is
    // not replaced here as it is in validateInputParams.
    if (transInfoQueryParam.isShowDiscGraph())
    {
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(transInfoQueryParam.getStartTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(transInfoQueryParam.getEndTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      CommonUtils commonUtils = new CommonUtils();
      this.graphNames = commonUtils.getGraphNamesForDisconinuedGraph(testRun, startTime, endTime);
    } 
    else 
    {
      this.graphNames = graphNames;
    }
  }

  //Method for initializing cctx varibales
  private void init(TransInfoJSONDataDTO transInfoJSONDataDTO)
  {
    // Steps run in a fixed order: test run, configuration, TestRunData, validation (which reads
    // dashboardConfig), then GraphNames. Each early return leaves the later fields null or at
    // their defaults.
    logger.debug("method called.");
    //Check and set the trun whose data need to be retrieved
    if(transInfoQueryParam.getTestRun() != null)
      testRun = Integer.parseInt(transInfoQueryParam.getTestRun());
    else
      testRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();

    // A null test run parameter falls back to the primary running test run; either source can
    // produce -1, which is checked next.
    logger.debug("trNum which data to be retrieved ={}", testRun);
    if(testRun == -1)
    {
      transInfoJSONDataDTO.setErrorCode(1);
      transInfoJSONDataDTO.setError("Error in getting TestRun Number.");
      return;
    }

    // Must exist before validateInputParams, which reads REST_API_MAX_DATA_DURATION_IN_HOURS from
    // it.
    dashboardConfig = new DashboardConfig();
    dashboardConfig.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());

    //Getting TestrunData 
    testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, "KPITransInfoReq");

    // Fills longStartDateTime, longEndDateTime, duration and viewBy, and writes defaulted values
    // back into transInfoQueryParam.
    validateInputParams(transInfoJSONDataDTO);

    if(transInfoJSONDataDTO.getErrorCode() > 0)
    {
      logger.error("duration limit exceeding for pct.");
      return;
    }

    logger.debug("Successfully created testRundata.Getting GraphNames obj.");
    if (transInfoQueryParam.isShowDiscGraph()) 
    {
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(transInfoQueryParam.getStartTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      long endTime = ExecutionDateTime.convertFormattedDateToMilliscond(transInfoQueryParam.getEndTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      CommonUtils commonUtils = new CommonUtils();
      graphNames = commonUtils.getGraphNamesForDisconinuedGraph(testRun, startTime, endTime);
    } 
    else 
    {
      //Creating graph names Obj
      CommonUtils commonUtils = new CommonUtils();
      // Falls back to a ReportData-built GraphNames when CommonUtils returns null.
      graphNames = commonUtils.createGraphNameObj(testRunData.testNum);
      if(graphNames == null)
      {
        ReportData reportData = new ReportData(testRun);
        graphNames = reportData.createGraphNamesObj();
      }
    }

    // validateInputParams replaces -10 only for windows of one hour or more, so a shorter window
    // arrives here still at -10 and takes the GraphNames interval, which is in milliseconds. For
    // example, a 30-minute window with an interval of 60000 ms gives viewBy 60.
    if(viewBy == -10) 
    {
      viewBy = (graphNames.getInterval() / 1000);
      transInfoQueryParam.setViewBy(viewBy + "");
    }

    //Getting the transaction stats group id's and group list
    str_tx_stats_group_id = dashboardConfig.getKeyWordValue("REST_API_TX_STATS", "10245");
    // The two keyword lookups overwrite the field initializers, so the effective group ids come
    // from configuration or these literal defaults.
    str_tx_overall_metrics = dashboardConfig.getKeyWordValue("REST_API_OVERALL_STATS", "10245,10242");
  }

  //Processing TransInfo Request and generating TBTRD
  public TimeBasedTestRunData processRequestAndGetTBTRD(TransInfoJSONDataDTO transInfoJSONDataDTO)
  {
    // Two paths lead to the mapping: a cached path when the TransInfo TBTRD feature is enabled and
    // the requested start falls inside the shared TBTRD, and a fresh path otherwise. The same test
    // is repeated in getTBTRDFromCache, so both methods pick the same path for a request.
    try 
    {
      logger.debug("method called.");
      
      derivedDataDTO = new DerivedDataDTO();
      TimeBasedTestRunData transInfoTbtrd = testRunData.getTransinfoTbtrdDAO().getTransInfoTbTrd();
      if(dashboardConfig.isEnableTransInfoTBTRD() && isTimeStampRangeInTbtrd(longStartDateTime, longEndDateTime, transInfoTbtrd))
      {
        // On the cached path the shared TierMappingInfo goes through DeepCopy.copy, and the
        // result's derived and normal graph lists are reset to empty before this request's
        // transactions and pattern are set, so the lists only hold what this request adds.
        tierMappingInfo = (TierMappingInfo)DeepCopy.copy(testRunData.getTransinfoTbtrdDAO().getTierMappingInfo(), "tierMappingInfo");
        if(tierMappingInfo != null)
        {
          tierMappingInfo.setNormalGraphUniqueDTOs(new ArrayList<GraphUniqueKeyDTO>());
          tierMappingInfo.setDerivedGraphFormulaList(new ArrayList<String>());
          tierMappingInfo.setDerivedGraphNameList(new ArrayList<String>());
          tierMappingInfo.setDerivedGraphNumberList(new ArrayList<Integer>());
          tierMappingInfo.setDerivedGraphUniqueKey(new ArrayList<String>());
          tierMappingInfo.setTransactions(transInfoQueryParam.getTx());
          tierMappingInfo.setPattern(transInfoQueryParam.getPattern());
          mappedGroupGraphInfo = testRunData.getTransinfoTbtrdDAO().getMappedGroupGraphInfo();
        }
        // The cached path always uses 60-second granularity, whatever the request asked for, and
        // writes it back so the response reports 60.
        viewBy = 60;
        transInfoQueryParam.setViewBy(viewBy + "");
      }
      else
      {
        // On the fresh path both objects are built from the request and may record errors on the
        // DTO, which the check after the overall group list catches.
        tierMappingInfo = new TierMappingInfo(transInfoJSONDataDTO, null, transInfoQueryParam.getTx(), transInfoQueryParam.getPattern());
        mappedGroupGraphInfo = new MappedGroupGraphInfo(transInfoJSONDataDTO, str_tx_stats_group_id, testRun + "", graphNames);
      }
      // A new TierMappingInfo is never null, so this check only triggers on the cached path when
      // the copied mapping is null.
      if(tierMappingInfo == null)
      {
        logger.error("getting tierMappingInfo as null.");
        transInfoJSONDataDTO.setErrorCode(2);
        transInfoJSONDataDTO.setError("Tier conifguration error.");
        return null;
      }
      
      tierMappingInfo.setLevel(transInfoQueryParam.getLevel());
      // Entries that fail Integer.parseInt are skipped silently. Entries are trimmed first, so
      // "10245, 10242" yields [10245, 10242].
      String [] arrType = str_tx_overall_metrics.split(",");
      // For example, "10245,abc,10242" yields [10245, 10242].
      ArrayList<Integer> groupList = new ArrayList<Integer>();
      for(int i=0; i<arrType.length; i++)
      {
        try 
        {
          groupList.add(Integer.parseInt(arrType[i].trim()));
        } catch (Exception e) {}
      }
      logger.debug("overallGroupList ={}", groupList);
      tierMappingInfo.setOverallTxGroupsList(groupList);

      // Catches errors recorded on the DTO by the fresh-path constructors.
      if(transInfoJSONDataDTO.getErrorCode() > 0)
        return null;

      //Creating derievedDataDTO for generating tbtrd
      logger.debug("creating tierMappingInfo");
      if(transInfoQueryParam.getTier() == null)
      {
        logger.error("getting tier name from query param null.");
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("Error in getting tier name.");
        return null;
      }
      // On the cached path this holds whatever the shared DAO returned, which can be null.
      if(mappedGroupGraphInfo == null)
      {
        logger.error("getting mappedGroupGraphInfo as null.");
        transInfoJSONDataDTO.setErrorCode(2);
        transInfoJSONDataDTO.setError("Tier conifguration error.");
        return null;
      }

      // The derived and normal graph lists read below are only read after these two calls; on the
      // cached path they were emptied just before, so their content comes from here.
      tierMappingInfo.createTierMappingMap(transInfoQueryParam.getTier(), mappedGroupGraphInfo);
      //Filling tier transInfo Detail
      tierMappingInfo.createTierTransInfoMap(graphNames);

      // The four derived arrays are built from four separate lists; createNewTBTRD treats them as
      // parallel by index, matching derived graph numbers and copying the unique key at the same
      // position.
      String[] arrDerivedForm = new String[tierMappingInfo.getDerivedGraphFormulaList().size()];
      derivedDataDTO.setArrDerivedGraphFormula(tierMappingInfo.getDerivedGraphFormulaList().toArray(arrDerivedForm));

      arrDerivedForm = new String[tierMappingInfo.getDerivedGraphNameList().size()];
      derivedDataDTO.setArrDerivedGraphName(tierMappingInfo.getDerivedGraphNameList().toArray(arrDerivedForm));

      derivedDataDTO.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(tierMappingInfo.getDerivedGraphNumberList()));
      derivedDataDTO.setArrUniqueDerivedKey(rptUtilsBean.convertArrayListToStrArray(tierMappingInfo.getDerivedGraphUniqueKey()));


      logger.trace("size of Normal graph dtos ={}, DTOs are ={}", tierMappingInfo.getNormalGraphUniqueDTOs().size(), tierMappingInfo.getNormalGraphUniqueDTOs());
      // Merges the graph keys referenced by derived formulas with the normal graph keys; the
      // HashSet drops duplicates using GraphUniqueKeyDTO equality, so a graph used by both is
      // requested once.
      HashSet<GraphUniqueKeyDTO> expGraphUniqueDTOs = getAllGraphDTOsFromExp(derivedDataDTO);
      expGraphUniqueDTOs.addAll(tierMappingInfo.getNormalGraphUniqueDTOs());

      // Iteration order of the set is unspecified, so the key array order carries no meaning.
      ArrayList<GraphUniqueKeyDTO> expGraphDtos = new ArrayList(expGraphUniqueDTOs);

      TimeBasedTestRunData tbtrd = generateTBTRD(expGraphDtos.toArray(new GraphUniqueKeyDTO[expGraphDtos.size()]), derivedDataDTO);
      if(tbtrd == null)
      {
        logger.error("error in creating TBTRD.");
        return null;
      }

      tbtrd.checkAndUpdateLastAveragedSample();

      return tbtrd;
    }
    catch (Exception e) {
      // Any exception yields null without setting an error code on the DTO, so callers see a null
      // result with no error message.
      logger.error("Exception :", e);
      return null;
    }
  }

  //Validating input params
  private void validateInputParams(TransInfoJSONDataDTO transInfoJSONDataDTO)
  {
    // The end time is resolved first because a missing start is computed from it. Both defaults
    // are written back to the query parameters so the response echoes the window actually used.
    try 
    {
      String startTimeStampStr = transInfoQueryParam.getStartTime();
      String endTimeStampStr = transInfoQueryParam.getEndTime();
      
      //Get end time in milliseconds
      if(endTimeStampStr != null)
        longEndDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStampStr.replace("+", " "), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      else
      {        
        // With no end time the window ends now, in the default time zone format MM/dd/yy HH:mm:ss.
        longEndDateTime = System.currentTimeMillis();
        transInfoQueryParam.setEndTime(ExecutionDateTime.convertDateTimeStampToFormattedString(longEndDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
      }

      //Get start time in milliseconds
      if(startTimeStampStr != null)
        longStartDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStampStr.replace("+", " "), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      else
      {        
        //Using 60 minutes duration if start time is not provided
        longStartDateTime = longEndDateTime - (1 * 60 * 60 * 1000);
        // With no start time the window is the hour before the end, 3,600,000 ms.
        transInfoQueryParam.setStartTime(ExecutionDateTime.convertDateTimeStampToFormattedString(longStartDateTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
      }

      // A 0 from either conversion is treated as an unparseable date and reported as error code 1.
      if(longStartDateTime == 0 || longEndDateTime == 0)
      {
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("Please enter valid date time to proceed.");
        return;
      }

      // viewBy is in seconds and duration in milliseconds, so the check below compares viewBy with
      // duration/1000; a one-hour window (3600 s) rejects viewBy 3600 but accepts 600.
      viewBy = transInfoQueryParam.getViewBy();
      duration = (longEndDateTime - longStartDateTime);
      //Check duration as per configured value
      String maxDurationAllow = dashboardConfig.getKeyWordValue("REST_API_MAX_DATA_DURATION_IN_HOURS", "24");
      // The configured hours are converted to milliseconds in int arithmetic; 24 gives 86,400,000,
      // and values above 596 hours exceed the int range.
      int durationLimit = Integer.parseInt(maxDurationAllow);
      durationLimit = durationLimit * 60 * 60 * 1000;
      if(viewBy >= (duration/1000))
      {
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("viewBy cannot be greater than or equal to duration.");
        return;
      }

      // With the default of 24 hours, a 25-hour window (90,000,000 ms) is rejected with the
      // configured hour count put into the message.
      if(duration > durationLimit)
      {
        transInfoJSONDataDTO.setErrorCode(1);
        transInfoJSONDataDTO.setError("Not allowed to retrieve large set of data for more than <variable> hours, as it might have impact on the server performance. Please use a smaller time range to fetch the required data.".replace("<variable>", maxDurationAllow));
        return;
      }

      logger.debug("from params viewBy ={}", viewBy);
      // Automatic granularity: a window of 24 hours or more uses 3600 s and one of at least an
      // hour uses 600 s, so a 6-hour window gets 600. Shorter windows stay at -10 and init
      // resolves them from GraphNames.
      if(viewBy == -10)
      {
        if(duration >= 24 * 60 * 60 * 1000)
          viewBy = 60 * 60;//Using Hour granularity
        else if(duration >= 60 * 60 * 1000)
          viewBy = 10 * 60;//Using 10mins granularity
      }

      transInfoQueryParam.setViewBy(viewBy + "");

      logger.debug("after setting viewBy ={}, longStartDateTime={}, longEndDateTime={}", viewBy, longStartDateTime, longEndDateTime);
    } 
    catch (Exception e) 
    {
      // Exceptions are only logged; no error code is set, so init continues with whatever fields
      // were already assigned.
      logger.error("Exception :-", e);
    } 
  }
  
  private TimeBasedTestRunData generateTBTRD(GraphUniqueKeyDTO[] arrayMapGraphUniqueDTO, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      // A null TestRunDataType means getTestrunDataType failed, and the whole request then yields
      // no TBTRD.
      TestRunDataType testRunDataType = getTestrunDataType(longStartDateTime, longEndDateTime, viewBy);
      if (testRunDataType == null)
      {
        logger.error("Getting TestRunDataType null.");
        return null;
      }
      logger.debug("TestRunDataType key ={}, Going to make TBTRD.", testRunDataType.getHMapKey());

      logger.debug("arrUniqueGraphs size ={}.", arrayMapGraphUniqueDTO.length);
      return getTBTRDFromCache(testRunDataType, arrayMapGraphUniqueDTO, derivedDataDTO, viewBy, longStartDateTime, longEndDateTime);
    } catch (Exception e) {
      logger.error("Exception :", e);
      return null;
    }
  }
  
  /**
   * The parameters shadow the fields of the same names, while createNewTBTRD reads the viewBy
   * field; in the flow from processRequestAndGetTBTRD they hold the same values.
   */
  private TimeBasedTestRunData getTBTRDFromCache(TestRunDataType testRunDataType, GraphUniqueKeyDTO[] arrayMapGraphUniqueDTO, DerivedDataDTO derivedDataDTO, int viewBy, long longStartDateTime, long longEndDateTime) {
    //Check data in cache, and get correspodiing TBTRD
    try {
      TimeBasedTestRunData timeBasedTestRunData = null;
      TimeBasedTestRunData timeBasedTestRunDataTemp = null;
      int requestedDataIndx = 0;
      long startTime = System.currentTimeMillis();
      logger.debug("value of keyword -  {}", dashboardConfig.isEnableTransInfoTBTRD());
      TimeBasedTestRunData transInfoTbtrd = testRunData.getTransinfoTbtrdDAO().getTransInfoTbTrd();
      // Repeats the path test from processRequestAndGetTBTRD so the cached path here pairs with a
      // mapping taken from the same shared DAO.
      if(dashboardConfig.isEnableTransInfoTBTRD() && isTimeStampRangeInTbtrd(longStartDateTime, longEndDateTime, transInfoTbtrd))
      {      
        // When the shared data is not ready, error code 4 is set on the DAO's own DTO, not on the
        // request's DTO, and the shared TBTRD is still returned.
        if(!testRunData.getTransinfoTbtrdDAO().isStatus())
        {
          logger.error("Data creation is in progress .");
          testRunData.getTransinfoTbtrdDAO().getTransInfoDataDTO().setErrorCode(4);
          testRunData.getTransinfoTbtrdDAO().getTransInfoDataDTO().setError("Data creation is in progress.");
        }

        // The shared object is returned as it is, and the requested graph keys are not used on
        // this path; only the index window is narrowed to the requested time range.
        timeBasedTestRunDataTemp = testRunData.getTransinfoTbtrdDAO().getTransInfoTbTrd();
        getAndSetStartAndEndIndex(longStartDateTime, longEndDateTime, transInfoTbtrd);
      }
      else
      {
        // Fresh path: a new TBTRD keyed by the data type's map key, filled by createNewTBTRD,
        // which also sets the index window to cover all samples.
        timeBasedTestRunDataTemp = new TimeBasedTestRunData(testRunData, testRunDataType.getHMapKey(), testRunDataType);  
        createNewTBTRD(testRunDataType, arrayMapGraphUniqueDTO, derivedDataDTO, longStartDateTime, longEndDateTime, timeBasedTestRunDataTemp);
      }
      long endTime = System.currentTimeMillis();
      logger.debug("time taken in getting the tbtrd object - {} ", (endTime - startTime));
      return timeBasedTestRunDataTemp;
    } catch(Exception e) {
      logger.error("Exception :-", e);
      return null;
    }
  }
  
  
  /**
   * Generate New TBTRD in case trRun data is not available for this request values
   * @param testRunDataType
   * @param arrayMapGraphUniqueDTO
   * @param derivedDataDTO
   * @param startTime
   * @param endTime
   * @param timeBasedTestRunData
   */
  private void createNewTBTRD(TestRunDataType testRunDataType, GraphUniqueKeyDTO[] arrayMapGraphUniqueDTO, DerivedDataDTO derivedDataDTO, long startTime, long endTime, TimeBasedTestRunData timeBasedTestRunData)
  {
    // Reads partition data from the test run's packet cache to build the session, then lets
    // TestRunData fill the supplied TBTRD with the requested graphs and derived data.
    try 
    {
      long tempStartTime = System.currentTimeMillis();
      SessionReportData sessionData = null;
      sessionData = new SessionReportData(testRunData.testNum, testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());
      testRunData.processAndGetTBTRDFromCache(timeBasedTestRunData, testRunDataType, sessionData, viewBy, startTime, endTime, arrayMapGraphUniqueDTO, derivedDataDTO);

      ArrayList<DerivedGraphInfo> arrDerGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo();
      // Copies each derived graph's unique key onto the processor's matching DerivedGraphInfo, but
      // only when the graph number at the same index agrees. getDerivedGraphInfoBasedOnKey later
      // finds derived data by this key, so an info left without one is never found.
      for(int i=0;i<arrDerGraphInfo.size();i++)
      {
        if(this.derivedDataDTO.getArrDerivedGraphNumber()[i] == arrDerGraphInfo.get(i).getDerivedGraphNumber())
        {
          arrDerGraphInfo.get(i).setUniqueVal(this.derivedDataDTO.getArrUniqueDerivedKey()[i]);
        }
      }

      // A freshly built TBTRD already covers just the requested window, so the slice spans every
      // sample; an empty TBTRD gives endIndex -1 and therefore zero-length slices.
      startIndex = 0;      
      if(timeBasedTestRunData.getDataItemCount() <= 0)
        endIndex = -1;
      else
        endIndex = timeBasedTestRunData.getDataItemCount()-1;

      long tempEndTime = System.currentTimeMillis();
      logger.debug("time taken in creating tbtrd - {} ms for graphs  - {}, ", (tempEndTime - tempStartTime), arrayMapGraphUniqueDTO.length);
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return;
    }
  }

  /**
   * TestRunDataType is built from the raw query time strings: when both are absent it uses a
   * last-60-minutes type, otherwise the explicit window in epoch milliseconds as strings.
   */
  private TestRunDataType getTestrunDataType(long fromTime, long toTime, int viewBy) {
    TestRunDataType testRunDataType = null;
    try {
      testRunDataType = null;
      if (transInfoQueryParam.getStartTime() == null && transInfoQueryParam.getEndTime() == null) {
        testRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, viewBy, 60, "NA", "NA", false, false);
      } else {
        testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewBy, -1, fromTime + "", toTime + "", false, false);
      }
      // Resolution is given in whole minutes by integer division, so viewBy 600 gives 10 and
      // viewBy 30 gives 0.
      String resolution = rptUtilsBean.getStringFromMinutes((viewBy / 60));
      testRunDataType.setResolutionString(resolution);
      logger.debug("Resolution String ={}", resolution);
    } catch (Exception e) {
      logger.error("Exception : ",e);
      return null;
    }
    return testRunDataType;
  }

  /**
   * Narrows the shared TBTRD to the requested window. startIndex becomes the first sample at or
   * after fromTime, and endIndex the last sample at or before toTime. With timestamps [0, 60, 120,
   * 180, 240], fromTime 50 and toTime 130 give startIndex 1 and endIndex 2.
   */
  private void getAndSetStartAndEndIndex(long fromTime, long toTime, TimeBasedTestRunData timeBasedTestRunData) 
  {
    try 
    {
      logger.debug(" startTime = {},endTime= {}", fromTime, toTime);
      // With no samples, the index -1 used in the log throws; the exception is caught and the
      // indices keep their previous values.
      int dataCount = timeBasedTestRunData.getDataItemCount();
      logger.debug("First Sample time{} = ", ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[0]) + ", last sample time = " + ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[dataCount - 1]));

      // Clamping toTime to the last timestamp means a window that extends past the data ends at
      // the final sample.
      if (toTime > timeBasedTestRunData.arrTimeStamp[dataCount - 1]) {
        toTime = timeBasedTestRunData.arrTimeStamp[dataCount - 1];
      }
      int index = 0;
      for (int i = 0; i < dataCount; i++) {
        if ( (timeBasedTestRunData.arrTimeStamp[i] == fromTime) || (timeBasedTestRunData.arrTimeStamp[i] > fromTime) ) {
          startIndex = i;
          break;
        }
      }

      // No sample at or after fromTime leaves startIndex at -1, which becomes 0 here.
      if (startIndex == -1) {
        startIndex = 0;
      }
      for (int i = startIndex; i < dataCount; i++) {
        if (timeBasedTestRunData.arrTimeStamp[i] == toTime) {
          endIndex = i;
          break;
        }
        if (timeBasedTestRunData.arrTimeStamp[i] > toTime) 
        {
          // When the first timestamp past toTime is the final sample, that sample is included
          // rather than the one before it.
          if(i == (dataCount - 1) )
            endIndex = i;
          else
            endIndex = i - 1;
          break;
        }
      }

      // If no sample equals or exceeds the clamped toTime, the slice runs to the last sample.
      if (endIndex == -1) {
        endIndex = timeBasedTestRunData.getDataItemCount() - 1;
      }

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
  * returns true if timestamp is within the available server cache(max granularity) duration, false otherwise
  * @param startDateTime
  * @param endDateTime
  */
  private boolean isTimeStampRangeInTbtrd(long startDateTime, long endDateTime,TimeBasedTestRunData timeBasedTestRunData) 
  {
    // Only the start is tested: the range counts as available when the start is at or after the
    // first cached timestamp, whatever the end is.
    boolean inRange = false;
    try 
    {
      // A null TBTRD, and also an empty one (whose index -1 throws in the log and is caught),
      // reports false, which sends the request down the fresh-build path.
      if(timeBasedTestRunData == null) 
      {
        logger.debug("TimeBased is null so returning");
        return inRange;
      }
      int size = timeBasedTestRunData.getDataItemCount();
      // A missing bound is replaced by the last hour of the cached data, so with the last
      // timestamp T the start becomes T - 3,600,000 ms.
      if(startDateTime == 0 || endDateTime == 0) {
        endDateTime = timeBasedTestRunData.getTimeStampArray()[size -1];
        startDateTime = endDateTime - (1 * 60 * 60 * 1000);
      }
      logger.debug("startTimeStamp - {} , timeStampArr [0] - {} , endTimeStamp - {} , last Timestamp arr - {}  ", startDateTime, timeBasedTestRunData.getTimeStampArray()[0], endDateTime, timeBasedTestRunData.getTimeStampArray()[size - 1]);
      // For example, with the first cached timestamp F, a start of F + 300,000 ms is in range,
      // while one a millisecond before F is not.
      if((startDateTime >= timeBasedTestRunData.getTimeStampArray()[0])) {
        inRange = true;
      }
      logger.debug("In Range of duration - {} ", inRange);
    } catch(Exception e) {
      logger.error("Exception -{} ", e);
      return false;
    }
    return inRange;
  }

  /**
   * Collects every graph key referenced by the derived formulas. A formula that fails to parse is
   * logged and skipped; an exception stops the loop and returns the keys gathered so far.
   */
  private HashSet<GraphUniqueKeyDTO> getAllGraphDTOsFromExp(DerivedDataDTO derivedDataDTO) 
  {
    HashSet<GraphUniqueKeyDTO> uniqueGraphDTOs = new HashSet<>();
    ArrayList<GraphUniqueKeyDTO> listGraphUniqueDTO = null;
    try {
      for (int j = 0; j < derivedDataDTO.getArrDerivedGraphFormula().length; j++) {
        listGraphUniqueDTO = getExpressionGraphNumbers(derivedDataDTO.getArrDerivedGraphFormula()[j], graphNames);
        if(listGraphUniqueDTO != null) {
          uniqueGraphDTOs.addAll(listGraphUniqueDTO);
        }
        else
        {
          logger.error("derivedDataDTO.getArrDerivedGraphFormula()[j] -- {}", derivedDataDTO.getArrDerivedGraphFormula()[j]);
        }
      }
    } catch(Exception e) {
      logger.error("Exception  - {}", e);
    }
    return uniqueGraphDTOs;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public TierMappingInfo getTierMappingInfo()
  {
    return tierMappingInfo;
  }

  public void setTierMappingInfo(TierMappingInfo tierMappingInfo)
  {
    this.tierMappingInfo = tierMappingInfo;
  }



  /**
   * Fills the response DTO from the TBTRD and a tier mapping. One TierInfo is added per mapped
   * tier name; the original tiers listed under it are merged into that entry. Relies on startIndex
   * and endIndex from the same request's processRequestAndGetTBTRD.
   */
  public void getTransJSONDataDTO(TimeBasedTestRunData tbTrData, TransInfoJSONDataDTO transInfoJSONDataDTO, TierMappingInfo tierMappingInfo) 
  {
    try 
    {
      // Error 4 is reported only when no TBTRD came back and the shared data is still being built.
      if(tbTrData == null && !testRunData.getTransinfoTbtrdDAO().isStatus())
      {
        transInfoJSONDataDTO.setErrorCode(4);
        transInfoJSONDataDTO.setError("Data creation is in progress.");
        return;
      }
      logger.debug("method called.");

      //Iterate over hmTierTransInfo and fill DTO
      HashMap<String, TierTransactionInfo> hmTierTransactionInfo = tierMappingInfo.getHmTierTransactionInfo();
      ConcurrentHashMap<String, TierMap> tierMappingMap = tierMappingInfo.getTierMappingMap();

      // If the DTO already holds a tier list, new entries are appended to that same list, so they
      // remain visible even when an exception stops the method before setTiers; a newly created
      // list is attached only at the end.
      ArrayList<TierInfo> arrTierInfo = transInfoJSONDataDTO.getTiers();
      if(arrTierInfo == null)
        arrTierInfo = new ArrayList();

      //Filling Parameter Details to transInfoJSONDataDTO
      transInfoJSONDataDTO.setDc(transInfoQueryParam.getDc());
      // Start and end are the values validateInputParams may have defaulted and written back.
      transInfoJSONDataDTO.setStartDate(transInfoQueryParam.getStartTime());
      transInfoJSONDataDTO.setEndDate(transInfoQueryParam.getEndTime());
      transInfoJSONDataDTO.setViewBy(transInfoQueryParam.getViewBy()); 
      
      // Mode 1 also sends the timestamps of the selected slice, one per sample between startIndex
      // and endIndex inclusive.
      if(transInfoQueryParam.getMode() == 1) //Time stamp to be included in json when mode is 1
      {
        // For example, startIndex 3 and endIndex 7 give five timestamps.
        long[] seletedTimeStamp = new long[endIndex - startIndex + 1];
        int index = 0;
        for(int i = startIndex; i <= endIndex ; i++)
        {
          seletedTimeStamp[index] = tbTrData.getTimeStampArray()[i];//Saving Time and Date data in long format
          index++;
        }
        transInfoJSONDataDTO.setArrTimeStamp(seletedTimeStamp);
      }
      
      //Iterating all tier mapped with respect to tier mapping object
      for (Map.Entry<String, TierMap> tierMappingMapobj : tierMappingMap.entrySet()) 
      {
        // Each mapped tier builds its own container map, so containers are never shared across
        // mapped tiers.
        String mappedTierName = tierMappingMapobj.getKey();
        logger.debug("mappedTierName ={}", mappedTierName);
        
        TierMap tierMap = tierMappingMapobj.getValue();
        if(tierMap == null) 
        {
          continue;
        }
        ArrayList<String> tierList = tierMap.getTierList();
        TierInfo tierInfo = new TierInfo();
        int totalTiers = 0;
        HashMap<String, TransInfoContainer> mapTransInfoContainer = new HashMap<>();
        ArrayList<TransInfoContainer> listTransInfoContainer = tierInfo.getTransactionGraphs();
        //iterate over all tiers
        for (int m = 0; m < tierList.size(); m++) {
          // The inner loop goes over the original tier names grouped under this mapped name,
          // looking each up in the tier transaction map.
          String origTierName = tierList.get(m);
          // Counted before the null checks below, so tiers without transaction info or graphs
          // still count toward postProcess.
          totalTiers++;//to maintain the total  number of tiers in this transactionType
          logger.debug("orig tierName ={}", origTierName);
          TierTransactionInfo tierTransactionInfo = hmTierTransactionInfo.get(origTierName);
          if(tierTransactionInfo == null) 
          {
            logger.error("Getting TierTransactionInfo null for {} .So continuing loop.", origTierName);
            continue;
          }

          // The mapped name is set only once some original tier has transaction info, so a
          // TierInfo whose tiers all miss keeps no name.
          tierInfo.setTier(mappedTierName);

          HashMap<String, TierTransGraphEntity> hmGraphs = tierTransactionInfo.getHmGraphEntity();
          if(hmGraphs == null) 
          {
            logger.error("Getting hmGraphs null for {} .So continuing loop.", origTierName);
            continue;
          }

          /*
           * Computation Logic
           * BT and its TX - TIER->GRAPH->Transaction
           * Non-BT Graphs - TIER->GRAPH
           */

          for (Map.Entry<String, TierTransGraphEntity> hmGraph : hmGraphs.entrySet()) 
          {
            String graphName = hmGraph.getKey();
            TierTransGraphEntity tierTransGraphEntity = hmGraph.getValue();

            //BT and its TX
            if(tierTransGraphEntity.getListBTVectors() != null && transInfoQueryParam.getTx() != null)
            {
              // Reached only for graphs with BT vectors when the request names transactions; a BT
              // graph without a transaction parameter takes the single-stats branch, where
              // fillDataInBTStats handles it with a null transaction name.
              logger.debug("Filling DTO for Transactions.graph name ={}", graphName);
              if(listTransInfoContainer == null)
              { 
                listTransInfoContainer = new ArrayList<>();
                tierInfo.setTransactionGraphs(listTransInfoContainer);
              }
              TransInfoContainer transInfoContainer = null;

              ArrayList<String> listTransNames = null;
              String transactionName = transInfoQueryParam.getTx();
              // "all" matches in any case and expands to every transaction key of this graph.
              if(transactionName.equalsIgnoreCase("all"))
              {
                //Getting keys list from HashMap
                Set<String> setTransVectors = tierTransGraphEntity.getHmTransactionVectors().keySet();
                listTransNames = new ArrayList<>(setTransVectors);
              }
              else
              {
                //using specific transaction name provides by user
                String[] arrTrans = null;
                // Names are split on commas without trimming, so "a, b" looks up " b", which
                // fillDataInBTStats can fail to find.
                arrTrans = transactionName.split(",");
                listTransNames = new ArrayList<>(Arrays.asList(arrTrans));
              }

              // Containers are keyed by mapped tier and graph name, so transactions from several
              // original tiers for the same graph go into one container.
              transInfoContainer = mapTransInfoContainer.get(mappedTierName + "_" + graphName);
              if(transInfoContainer == null)
              {
                logger.error("getting transInfoContainer null for tier = {}, graphName ={}, So creating new.", mappedTierName, graphName);
                transInfoContainer = new TransInfoContainer();
              }

              for(int k = 0; k < listTransNames.size(); k++)
              {                                
                transInfoContainer.setGraphName(graphName);
                TransInfo transInfo = new TransInfo();
                BTStats btStats = new BTStats();
                btStats.setMappedTierName(mappedTierName);
                btStats.setGraphName(graphName);
                btStats.setPctIndex(transInfoQueryParam.getPctId());
                // Formulas come from the first MappedTierInfo of this graph's mapping; a graph
                // missing from the mapping throws here and ends the whole method through the outer
                // catch.
                MappedTierInfo mti = tierMap.getHmGraphsInfo().get(graphName).getListMappedTierInfo().get(0);
                btStats.setTypeConvFormula(mti.getTypeConversionFormula());
                btStats.setDerFormula(mti.getDerivedFormula());

                // The tier count passed in lets fillDataInBTStats report a last sample only for
                // single-tier mappings.
                btStats = fillDataInBTStats(btStats, tierTransGraphEntity, tbTrData, listTransNames.get(k), graphName, tierMap, tierList.size());
                if(btStats == null){
                  logger.error("getting btStats null for tier = {}, graphName ={}, So continuing the loop.", mappedTierName, graphName);
                  continue;
                }
                transInfo.setMappedTierName(mappedTierName);
                transInfo.setTransName(listTransNames.get(k));
                transInfo.setGraphName(graphName);
                transInfo.setGraphStats(btStats);

                // The container is stored after every transaction; repeated puts replace the entry
                // with the same object, so the map holds each container once.
                transInfoContainer.addBTGraphs(transInfo, tierMap);
                mapTransInfoContainer.put(mappedTierName + "_" + graphName, transInfoContainer);
              }
            }
            //Non-BT Graphs
            else
            {  
              logger.debug("filling bt stats for single tier.graph name ={}", graphName);
              //Filling data for single tier.graph
              BTStats btStats = new BTStats();
              // Non-BT graphs, and BT graphs requested without transactions, produce one BTStats
              // each, added straight to the tier.
              btStats.setMappedTierName(mappedTierName);
              btStats.setGraphName(graphName);
              btStats.setPctIndex(transInfoQueryParam.getPctId());
              MappedTierInfo mti = tierMap.getHmGraphsInfo().get(graphName).getListMappedTierInfo().get(0);
              
              btStats.setTypeConvFormula(mti.getTypeConversionFormula());
              btStats.setDerFormula(mti.getDerivedFormula());

              //Create data from tbtrd
              btStats = fillDataInBTStats(btStats, tierTransGraphEntity, tbTrData, null, graphName, tierMap, tierList.size());
              if(btStats == null){
                logger.error("getting btStats null for tier = {}, graphName ={}, So continuing the loop.", mappedTierName, graphName);
                continue;
              }
              tierInfo.addNonBTGraphsIntoList(btStats, tierMap);
            }
          }
        }
        // The merged containers are added only when a transaction graph list exists, which happens
        // after the first BT graph with transactions created one.
        if(tierInfo.getTransactionGraphs() != null)
        {
          if(!tierInfo.getTransactionGraphs().contains(mapTransInfoContainer.values()))
            tierInfo.getTransactionGraphs().addAll(mapTransInfoContainer.values());
        }

        // postProcess receives the count of every original tier under this mapped name, including
        // tiers skipped above.
        tierInfo.postProcess(totalTiers);

        //Adding tierInfo in array
        arrTierInfo.add(tierInfo);
      }
      // A missing key or formula anywhere in the loop throws, is logged, and leaves the DTO with
      // only the tiers completed before it.
      transInfoJSONDataDTO.setTiers(arrTierInfo);
    }
    catch (Exception e) {
      logger.error("Exception : ", e);
    }
  }

  /**
   * Fills one BTStats from the TBTRD slice through one of five cases: no transaction name with BT
   * vectors (derived or not), no transaction name without BT vectors (a derived graph with extra
   * max and min keys), and a named transaction (derived or not). Returns null when data is missing
   * or anything throws.
   */
  private BTStats fillDataInBTStats(BTStats btStats, TierTransGraphEntity tierTransGraphEntity, TimeBasedTestRunData tbTrData, String transName, String graphName, TierMap tierMap, int size) 
  {
    try 
    {
      GraphStats tempStats = null;
      double[] tmpData = null;

      // The first mapped tier entry supplies the group and graph ids used to build non-derived
      // graph keys.
      MappedTierInfo mappedTierInfo = tierMap.getHmGraphsInfo().get(graphName).getListMappedTierInfo().get(0);

      ArrayList<SubGraphEntity> subGraphEntity = tierTransGraphEntity.getSubGraphEntityList();
      int dervGrphNumber = 0;//value of derived graph number
      double arrMaxGraphData[] = null;
      //Keys of derived BT graph and non-derived graph, used for max and min of derived BT graphs
      String dervBTGraphKey = null;
      String nonDervGraphKey = null;
      boolean isDervBTGraph = false;
      DerivedGraphInfo dervedGraphInfo = null;

      if(transName == null) //Case of BT/Non-Bt
      {
        if(tierTransGraphEntity.getListBTVectors() != null) 
        {
          // Derived BT graph without a transaction name: stats and samples come from the
          // DerivedGraphInfo whose unique key matches the first sub-graph entry.
          if(tierTransGraphEntity.isDerived())
          {
            if(subGraphEntity.size() == 0) 
            {
              logger.debug("Getting SubGraphEntity list of size 0.So returning for tier ={}, of BT.", btStats.getMappedTierName());
              return null;
            }
            dervGrphNumber = subGraphEntity.get(0).getDerivedGraphNum();
            dervedGraphInfo = getDerivedGraphInfoBasedOnKey(tbTrData, subGraphEntity.get(0).getDervGraphKey());
            if(dervedGraphInfo == null)
            {
              logger.error("Getting derived info null for tier ={}", mappedTierInfo.getTierName());
              return null;
            }

            tmpData = dervedGraphInfo.getArrDerivedSampleData();
            arrMaxGraphData = getArrayWithSpeSize(tmpData);
            tempStats = getGraphStatsForDerivedGraphs(tbTrData, dervedGraphInfo);
          }
          else
          {            
            // Non-derived BT graph: the key is built from the first BT vector only, and the same
            // TimeBasedDTO supplies both stats and samples.
            GraphUniqueKeyDTO unique = new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), (short)(int)mappedTierInfo.getGraphId(), tierTransGraphEntity.getListBTVectors().get(0), graphNames);
            tempStats = getGraphStatsForNonDerivedGraphs(tbTrData.getTimeBasedDTO(unique), unique.getGraphDataType());
            arrMaxGraphData = getArrayWithSpeSize(tbTrData.getTimeBasedDTO(unique).getArrGraphSamplesData());
          }
        }
        else
        {
          // Without BT vectors the graph is treated as derived, with at least three sub-graph
          // entries: entry 0 for stats and samples, entry 1 for the maximum and entry 2 for the
          // minimum. Fewer than three throws and yields null through the catch.
          if(subGraphEntity.size() == 0) 
          {
            logger.debug("Getting SubGraphEntity list of size 0.So returning for tier ={}", btStats.getMappedTierName());
            return null;
          }
          dervGrphNumber = subGraphEntity.get(0).getDerivedGraphNum();
          dervedGraphInfo = getDerivedGraphInfoBasedOnKey(tbTrData, subGraphEntity.get(0).getDervGraphKey());
          if(dervedGraphInfo == null)
          {
            logger.error("Getting derived info null for tier ={}", mappedTierInfo.getTierName());
            return null;
          }

          tempStats = getGraphStatsForDerivedGraphs(tbTrData, dervedGraphInfo);
          //For Dervived BT Graphs
          dervBTGraphKey = subGraphEntity.get(1).getDervGraphKey();
          //For Non-Dervied Graphs
          nonDervGraphKey = subGraphEntity.get(2).getDervGraphKey();
          tmpData = dervedGraphInfo.getArrDerivedSampleData();
          arrMaxGraphData = getArrayWithSpeSize(tmpData);
          isDervBTGraph = true;
        }
      }
      else
      {
        // Derived transaction graph: stats are found by the transaction's sub-graph key, but the
        // samples are looked up by derived graph number.
        if(tierTransGraphEntity.isDerived()) //For DERVTX
        {
          int dervGrhNo = 0;
          // A transaction name not in the map makes this null and the next call throws, giving
          // null through the catch.
          TierTransGraphEntity tierTransGraphEntityTx = tierTransGraphEntity.getHmTransactionVectors().get(transName);
          if(tierTransGraphEntityTx.getSubGraphEntityList().size() == 0) 
          {
            logger.debug("Getting SubGraphEntity list of size 0.So returning for tier ={}, of BT.", btStats.getMappedTierName());
            return null;
          }
          dervGrhNo = tierTransGraphEntityTx.getSubGraphEntityList().get(0).getDerivedGraphNum();
          
          dervedGraphInfo = getDerivedGraphInfoBasedOnKey(tbTrData, tierTransGraphEntityTx.getSubGraphEntityList().get(0).getDervGraphKey());
          if(dervedGraphInfo == null)
          {
            logger.error("Getting derived info null for tier ={}", mappedTierInfo.getTierName());
            return null;
          }
          tempStats = getGraphStatsForDerivedGraphs(tbTrData, dervedGraphInfo);
          DerivedGraphInfo dervGInfo = tbTrData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(dervGrhNo);
          arrMaxGraphData = getArrayWithSpeSize(dervGInfo.getArrDerivedSampleData());
        }
        else //This is also case of Non_BT
        {
          // Non-derived transaction graph: the key uses only the first vector of the transaction.
          TierTransGraphEntity tierTransGraphEntityTx = tierTransGraphEntity.getHmTransactionVectors().get(transName);
          if(tierTransGraphEntityTx == null)
          {
            logger.error("getting trans entity null for trans ={}", transName);
            return null;
          }
          ArrayList<String> arrVector = tierTransGraphEntityTx.getListTransVectors();

          GraphUniqueKeyDTO unique = new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), (short)(int)mappedTierInfo.getGraphId(), arrVector.get(0), graphNames);
          tempStats = getGraphStatsForNonDerivedGraphs(tbTrData.getTimeBasedDTO(unique), unique.getGraphDataType());
          arrMaxGraphData = getArrayWithSpeSize(tbTrData.getTimeBasedDTO(unique).getArrGraphSamplesData());
        }
      }

      // A missing DerivedGraphInfo in the derived helper gives an empty GraphStats rather than
      // null, so this check only catches explicit nulls.
      if(tempStats == null)
      {
        logger.error("getting graphStats null");
        return null;
      }

      // NaN averages, maxima and minima become 0 so the response carries numbers only.
      double tempValue = tempStats.getAvgData();
      if(Double.isNaN(tempValue))
        tempValue = 0;
      btStats.setAvg(tempValue);

      tempValue = tempStats.getMaxData();
      if(Double.isNaN(tempValue))
        tempValue = 0;
      btStats.setMax(tempValue);

      tempValue = tempStats.getMinData();
      if(Double.isNaN(tempValue))
        tempValue = 0;
      btStats.setMin(tempValue);

      btStats.setSampleCount(tempStats.getCount());

      // A last sample is reported only when the mapped tier holds exactly one original tier, since
      // a single tier's last value stands for the whole entry.
      if(size == 1 && !Double.isNaN(tempStats.getLastSample()))
        btStats.setLastSample(tempStats.getLastSample());

      // Derived graphs without BT vectors replace max and min. Max is the largest value of the
      // entry-1 slice, and min is the smallest value of the entry-2 slice other than the -1
      // marker. For [NaN, 4, 2] the slice becomes [-1, 4, 2], sorted [-1, 2, 4], so min is 2. If
      // every value is -1, min keeps the earlier stats minimum.
      if(isDervBTGraph)
      {
        //Max of derived BT graph
        double[] arrTemp = getArrayWithSpeSize(getDerivedGraphInfoBasedOnKey(tbTrData, dervBTGraphKey).getArrDerivedSampleData());
        Arrays.sort(arrTemp);
        double maxValue = arrTemp[arrTemp.length - 1];

        //First valid sample of non-derived graph as min
        arrTemp = getArrayWithSpeSize(getDerivedGraphInfoBasedOnKey(tbTrData, nonDervGraphKey).getArrDerivedSampleData());
        Arrays.sort(arrTemp);
        for(int indx = 0; indx < arrTemp.length; indx++)
        {
          if(arrTemp[indx] == -1)
          {
            continue;
          }
          tempValue = arrTemp[indx];
          break;
        }
        btStats.setMax(maxValue);
        btStats.setMin(tempValue);
      }

      //converting undefined or NAN record to 0
      Double[] tmpMaxData = new Double[arrMaxGraphData.length];
      // Slices from getArrayWithSpeSize already hold -1 for missing samples, so those -1 values
      // pass through to the max data, graph values and raw data list; only NaN values are changed
      // here.
      for(int indx = 0; indx < tmpMaxData.length; indx++)
      {
        if(Double.isNaN(arrMaxGraphData[indx]))
          arrMaxGraphData[indx] = 0;
        tmpMaxData[indx] = arrMaxGraphData[indx];
      }
      btStats.setArrMaxGraphData(tmpMaxData);

      // Mode 1 adds the per-sample values as primitives; the boxed copy and raw list are always
      // set.
      if(transInfoQueryParam.getMode() == 1) //Adding Graph Sample Data when mode is 1
      {
        btStats.setGraphDataValues(arrMaxGraphData);
      }

      //Converting in ArrayList and setting RawData
      ArrayList<Double> tempData = new ArrayList<>();
      for (double val : arrMaxGraphData) 
      {
        tempData.add(val);
      }
      btStats.setRawDataList(tempData);            
    }
    catch (Exception e) 
    {
      logger.error("Exception:- {}", e);
      e.printStackTrace();
      return null;
    }
    return btStats;
  }

  public String getStr_tx_stats_group_id()
  {
    return str_tx_stats_group_id;
  }

  public void setStr_tx_stats_group_id(String str_tx_stats_group_id)
  {
    this.str_tx_stats_group_id = str_tx_stats_group_id;
  }

  private double[] getArrayWithSpeSize(double[] tmpData)
  {
    try
    {
      // Copies the inclusive slice between startIndex and endIndex, marking NaN samples as -1;
      // startIndex 2 and endIndex 4 give three values. A short source array throws and gives null,
      // which makes the calling fillDataInBTStats fail.
      double[] arr = new double[endIndex - startIndex + 1];
      logger.debug("startIndex -- {}, endIndex - {}", startIndex, endIndex);
      for(int indx = startIndex, counterindx = 0; indx <= endIndex; indx++, counterindx++)
      {
        if(Double.isNaN(tmpData[indx]))
          arr[counterindx] = -1;
        else
          arr[counterindx] = tmpData[indx];
      }
      return arr;
    }
    catch (Exception e) 
    {
      logger.error("Exception:-", e);
      return null;
    }
  }

  private ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression, GraphNames graphNames) 
  {
    logger.trace("derivedGraphExpression = {}", derivedGraphExpression);
    HashSet<GraphUniqueKeyDTO> graphUniqueList = new HashSet<>();
    String[] arrStr = null;
    try 
    {
      DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
      // Each token of the formula is broken into group, graph and key parts; a token that cannot
      // be broken up is logged and skipped.
      String[] tokens = derivedDataProcessor.getTokens(derivedGraphExpression);

      for (int indx = 0; indx < tokens.length; indx++) 
      {
        arrStr = derivedDataProcessor.getStringArrayEx(tokens[indx]);
        if(arrStr == null) 
        {
          logger.error("Error in Parsing Expression Token = {}", tokens[indx]);
          continue;
        }
        String mgroupId = arrStr[0].trim();
        // The group part may carry a derived function name, which
        // ParseDerivedExp.replaceDerivedFunName rewrites before the id is parsed as a number.
        mgroupId = ParseDerivedExp.replaceDerivedFunName(mgroupId);

        String mGraphId = arrStr[1].trim();
        String key2 = arrStr[2].trim();
        // Square brackets around the key are removed, so "[All]" compares as "All".
        key2 = key2.replaceAll("[\\[\\]]", "");

        if(mgroupId == null || mgroupId.trim().equals(""))
        {
          logger.error("groupId is null or empty.{}", mgroupId);
          continue;
        }
        // A key of "All", in any case, expands to one graph key for every index name that
        // GraphNames has for the group; a group with no names adds nothing.
        if(key2.equalsIgnoreCase("All")) 
        {
          String[] arrTransID = graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(mgroupId));
          if(arrTransID == null)
            continue;
          for(int i = 0; i < arrTransID.length; i++) 
          {
            graphUniqueList.add(new GraphUniqueKeyDTO(Integer.parseInt(mgroupId), Short.parseShort(mGraphId), arrTransID[i], graphNames));
          }
        } 
        else 
        {
          graphUniqueList.add(new GraphUniqueKeyDTO(Integer.parseInt(mgroupId), Short.parseShort(mGraphId), key2, graphNames));
        }
      }
      // The HashSet removes duplicate keys across tokens. A non-numeric group or graph id throws,
      // and the whole formula then yields null, dropping keys already found.
      return new ArrayList<>(graphUniqueList);
    }
    catch(Exception e) {
      logger.error("for DerivedGraph Expression - {}", derivedGraphExpression);
      logger.error("Exception - {}", e);
      return null;
    }
  }

  private GraphStats getGraphStatsForDerivedGraphs(TimeBasedTestRunData timeBasedTestRunData, DerivedGraphInfo dervGraphInfo) 
  {
    try 
    {
      GraphStats graphStats = new GraphStats();
      // Slices the derived samples and their counts to the current window.
      int arrIndxSize = endIndex - startIndex + 1;
      double[] arrTmpData = dervGraphInfo.getArrDerivedSampleData();
      long[] arrTmpCount = dervGraphInfo.getArrDerivedCountData();
      double[] arrDerivedSampleData  = new double[arrIndxSize];
      long[] arrDerivedCountData  = new long[arrIndxSize];
      int counter = 0;

      for(int indx = startIndex; indx <= endIndex; indx++)
      {
        arrDerivedSampleData[counter] = arrTmpData[indx];
        arrDerivedCountData[counter] = arrTmpCount[indx];
        counter++;
      }

      double tmpDerMinData = 0;
      double tmpDerMaxData = 0;
      long derivedCount = 0;
      double derivedAvgSamples = 0;
      double derivedLastSampleData = 0;

      // Min and max come from the sliced samples, and the count is the sum of the sliced counts.
      tmpDerMinData = TimeBasedDataUtils.getMinValueFromArray(arrDerivedSampleData, arrIndxSize);
      tmpDerMaxData = TimeBasedDataUtils.getMaxValueFromArray(arrDerivedSampleData, arrIndxSize);
      derivedCount = TimeBasedDataUtils.getSumOfArrayElements(arrDerivedCountData, arrIndxSize);
      // The average is the helper's sum over the samples and counts divided by the total count,
      // and stays 0 when the count is 0 rather than dividing by zero.
      double sum = TimeBasedDataUtils.getAvgSum(arrDerivedSampleData, arrDerivedCountData, arrIndxSize);
      if(derivedCount != 0)
        derivedAvgSamples  = sum / derivedCount;
      // The last sample is the final value in the slice, or 0 for an empty slice.
      if(arrIndxSize > 0)
        derivedLastSampleData = arrDerivedSampleData[arrIndxSize - 1];

      graphStats.setMinData(tmpDerMinData);
      graphStats.setMaxData(tmpDerMaxData);
      graphStats.setCount(derivedCount);
      graphStats.setLastSample(derivedLastSampleData);
      graphStats.setAvgData(derivedAvgSamples);
      graphStats.setGraphName(dervGraphInfo.getDerivedGraphName());

      return graphStats;
    } 
    catch (Exception e) {
      // An exception yields an empty GraphStats rather than null, so callers that test for null
      // still continue with it.
      logger.error("Exception - {}", e);
      return (new GraphStats());
    }    
  }

  private GraphStats getGraphStatsForNonDerivedGraphs(TimeBasedDTO timeBasedDTO, byte graphDataType) 
  {
    double[] arrData = null;
    try 
    {
      double sample1 = 0, sample2 = 0, sampleDouble3 = 0, avgSamples = 0, lastSample = 0;
      long count1 = 0;
      int j = 0, size = 0, numOfEntry = 0;
      GraphStats graphStats = new GraphStats();
      numOfEntry = endIndex - startIndex + 1; 
      // The window must be valid and non-empty; otherwise the method returns all-zero stats at the
      // end.
      if(timeBasedDTO != null && numOfEntry > 0 && startIndex != -1 && endIndex != -1) 
      {
        arrData = new double[numOfEntry];
        long arrayCountData[] = new long[numOfEntry];
        double arrayMinData[] = new double[numOfEntry];
        double arrayMaxData[] = new double[numOfEntry];

        numOfEntry = endIndex - startIndex + 1;
        j = 0;
        for(int indx = startIndex; indx <= endIndex; indx++)
        {
          arrData[j] = timeBasedDTO.getArrGraphSamplesData()[indx];
          arrayCountData[j] = timeBasedDTO.getArrCountData()[indx];
          arrayMinData[j] = timeBasedDTO.getArrMinData()[indx];
          arrayMaxData[j] = timeBasedDTO.getArrMaxData()[indx];
          j++;
        }
        size = numOfEntry;

        sample1 = TimeBasedDataUtils.getMinValueFromArray(arrData, size);
        sample1 = timeBasedDTO.getLastMinData();
        // The minimum is the smallest per-sample minimum in the window, lowered further by the
        // DTO's last minimum when that is a valid sample.
        double minOfArray = TimeBasedDataUtils.getMinValueFromArray(arrayMinData, size);
        if(!TimeBasedDataUtils.isEmptyORNaNSample(sample1) && minOfArray > sample1)
        {
          minOfArray = sample1;
        }
        
        // The maximum is the largest per-sample maximum, raised by the DTO's last maximum unless
        // that is Double.MAX_VALUE, empty or NaN; an empty or NaN result becomes 0.
        sample2 = TimeBasedDataUtils.getMaxValueFromArray(arrayMaxData, size);
        sample1  = timeBasedDTO.getLastMaxData();
        if(Double.MAX_VALUE != sample1 && (!TimeBasedDataUtils.isEmptyORNaNSample(sample1) && sample2 < sample1 ))
        {
          sample2 = sample1;
        }
        if(TimeBasedDataUtils.isEmptyORNaNSample(sample2))
        {
          sample2 = 0;
        }

        // A total count of 0 makes the division below a double division by zero; the check after
        // it resets a result it classes as empty or NaN to 0.
        count1 = TimeBasedDataUtils.getSumOfArrayElements(arrayCountData, size);
        sampleDouble3 = TimeBasedDataUtils.getAvgSum(arrData, arrayCountData, size);
        avgSamples  = sampleDouble3 / count1;

        if(TimeBasedDataUtils.isEmptyORNaNSample(avgSamples))
        {
          avgSamples = 0;
        }
        // By default the last sample is the final value in the slice.
        if(size > 0)
          lastSample = arrData[size - 1];

        //Graph data types 5 and 10 use the sum of samples as last sample
        if(graphDataType == 5 || graphDataType == 10)
        {
          // For example, a slice [1, 2, 3] with a last running average sample of 4 gives 10.
          lastSample = TimeBasedDataUtils.getSumOfDoubleArrayElements(arrData, size);
          //Added previous running avg sample data
          if(!TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastAvgSampleData()))
            lastSample += timeBasedDTO.getLastAvgSampleData();
        }
        // A value at or above Double.MAX_VALUE is reported as 0.
        if(lastSample >= Double.MAX_VALUE)
        {
          lastSample = 0;
        }
        // Rounds to three decimals, so 12.34567 becomes 12.346. DecimalFormat uses the root
        // locale's '.' separator, which Double.parseDouble accepts.
        DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT)); 
        lastSample = Double.parseDouble(decimalFormat.format(lastSample));
        graphStats.setMinData(minOfArray);
        graphStats.setMaxData(sample2);
        graphStats.setCount(count1);
        graphStats.setAvgData(avgSamples);
        graphStats.setLastSample(lastSample);
        //Updating last access time of the DTO
        timeBasedDTO.setLastAccessTime(System.currentTimeMillis());
        return graphStats;
      }
      // Reached when there is no DTO or the window is empty or unset, as after an empty fresh
      // TBTRD where endIndex is -1.
      graphStats.setMaxData(0);
      graphStats.setMinData(0);
      graphStats.setAvgData(0);
      graphStats.setCount(0);
      graphStats.setLastSample(0);
      return graphStats;
    } 
    catch (Exception e) 
    {
      logger.error("Exception - ",e);
      return (new GraphStats());
    }    
  }

  /**
   * Returns the derived graph whose unique value equals uniqueKey. If no key matches, null is
   * returned. A null list throws inside and yields a fresh DerivedGraphInfo.
   */
  public DerivedGraphInfo getDerivedGraphInfoBasedOnKey(TimeBasedTestRunData tbTrData, String uniqueKey)
  {
    try 
    {
      int index = -1;
      ArrayList derivedGraphInfoList = tbTrData.getDerivedDataProcessor().getArrDerivedGraphInfo();
      // Linear scan where the first match wins when several entries share a unique value; entries
      // without one are skipped, and a null uniqueKey matches nothing because equals(null) is
      // false.
      for(int i = 0; i < derivedGraphInfoList.size(); i++)
      {
        if(((DerivedGraphInfo)derivedGraphInfoList.get(i)).getUniqueVal() != null && ((DerivedGraphInfo)derivedGraphInfoList.get(i)).getUniqueVal().equals(uniqueKey))
        {
          index = i;
          break;
        }
      }
      logger.warn("index of derived graph - {}", index);
      if(index == -1)
        return null;
      return (DerivedGraphInfo)derivedGraphInfoList.get(index);
    } 
    catch (Exception e) 
    {
      logger.error("Exception - {}", e);
      return (new DerivedGraphInfo());
    }
  }
}
