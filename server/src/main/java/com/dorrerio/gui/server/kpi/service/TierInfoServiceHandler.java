/*
 * Serves tier-level dashboard requests. The constructor runs processRequest at once. That method
 * turns any applied time window into a graph time key, resolves the tier info and whole-window
 * time-based data for the requested test run, and then, based on the request-type parameter, calls
 * generator methods that fill one shared TierInfoDataDTO. The resolved tier info (extInfo), the
 * whole-window data (kpiTBTRD), the JSON generator and the KPI data generator are stored in fields
 * during processRequest, and the generator methods read them, so those methods assume setup has
 * already run. Several branches first build a narrower data set by turning tier, vector or
 * database names into graph keys and asking the KPI generator for just those graphs. Each step
 * catches its own exceptions and logs them, so a failure only leaves its part of the response
 * unset.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.KPIDataProcessor;
import com.dorrerio.gui.server.kpi.interfaces.KPIServiceHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.BusinessTransactionEntity;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;
import pac1.Bean.execDashboard.GeoStoreDTO;
import pac1.Bean.execDashboard.StoreHealthStatus;
import pac1.Bean.execDashboard.TierBusinessTransactionDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Holds the state of a single request in instance fields. Each method below reads or writes those
 * fields, so an instance belongs to the request it was built with.
 */
public class TierInfoServiceHandler implements KPIServiceHandler {

  private static final Logger logger = LogManager.getLogger(TierInfoServiceHandler.class);
  public String className = "TierInfoServiceHandler";
  /**
   * Request whose parameters every method reads. It is set only in the constructor, and only when
   * not null; the other methods assume it is present.
   */
  KPIRequestDTO kpiReqDTO = null;
  /**
   * Taken from the listener when the listener has one, otherwise created in chkAndCreateTBTRD. Its
   * bthealthdto holds health thresholds that genDonutChartData and genBTData may overwrite; when
   * the generator comes from the listener, those values outlive this request.
   */
  KPIDataGenerator kpiDataGenerator = null;
  /**
   * Response object, created anew in each processRequest run right after chkAndCreateTBTRD.
   * getResponse treats null here as meaning processing never got that far.
   */
  public TierInfoDataDTO dataDTO = null;
  /**
   * Built in processRequest from extInfo and the request flags. genMainJSON, genChartData,
   * genDonutChartData, genAlertDetail and genBTData read it, and genBTData may reset its
   * non-zero-IP flag.
   */
  ExtendedTierInfoJSONGenerator jsonGenerator = null;
  /**
   * Time-based data for the whole requested window, set by chkAndCreateTBTRD. It may be null when
   * creation failed. The flowmap path of createAndActivateTbtrd passes it to getCombinedTBTRD and
   * then returns this same object.
   */
  TimeBasedTestRunData kpiTBTRD = null;
  /**
   * Tier info for the requested run, returned by chkAndCreateTBTRD. The private graph-key builders
   * read its tier, business-transaction and database maps and its graph names.
   */
  ExtendedTierInfo extInfo = null;
  /**
   * Display label for the applied time window. It stays empty unless an applied time period was
   * sent, and is copied onto geo-map and DB-stats store responses.
   */
  String graphTimeLabel = "";
  
  /**
   * Processes the request eagerly, so getResponse normally only adds the DC name and run number.
   * With a null request nothing is stored or run.
   */
  public TierInfoServiceHandler(KPIRequestDTO kpiReqDTO){

    if(kpiReqDTO != null)
    {
      this.kpiReqDTO = kpiReqDTO;
      processRequest();
    }    
  }

  /**
   * Runs in a fixed order: normalise the time window, resolve tier info and data through
   * chkAndCreateTBTRD, create the DTO and JSON generator, then call each branch whose request type
   * matches. A single outer catch means an early failure skips every later step.
   */
  @Override
  public void processRequest(){

    try {

      logger.debug("Requested Parameters = {}", kpiReqDTO); 
      
      MultivaluedHashMap paramHashMap = kpiReqDTO.getParamHashMap();

      //Genate again Graph Key if Time Period has been applied
      String appliedTimePeriod = kpiReqDTO.getParameter(KPIConstants.APPLIED_TIME_PERIOD);
      String appliedStartTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_START_TIME);
      String appliedEndTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_END_TIME);
      String eventDay = kpiReqDTO.getParameter(KPIConstants.APPLIED_EVENT_DAY);
      
      Date startDate = null;
      Date endDate = null;

      // The graph time key is rebuilt and a label computed only when a time period was applied.
      // Otherwise the key sent by the client is used unchanged and graphTimeLabel stays empty.
      if(appliedTimePeriod != null)
      {
        // The client may send the literal text undefined for unset fields, in any case and with
        // padding. It is treated here like a missing value.
        if(appliedStartTime != null && appliedStartTime.trim().equalsIgnoreCase("undefined"))  
          appliedStartTime = null;
        if(appliedEndTime != null && appliedEndTime.trim().equalsIgnoreCase("undefined"))  
          appliedEndTime = null;
        if(eventDay != null && eventDay.trim().equalsIgnoreCase("undefined"))  
          eventDay = null;

        // A single space or an empty string also counts as unset. The date then stays null, and
        // null is what getTBTRDGraphTimeKey receives for that end of the window.
        if(appliedStartTime != null && !appliedStartTime.equals(" ") && !appliedStartTime.isEmpty())
          startDate = GraphTimeWindowUtils.getDateObject(appliedStartTime.trim(), "MM/dd/yyyy HH:mm:ss");
        else
          logger.debug("startTime is not correct ");
        if(appliedEndTime != null && !appliedEndTime.equals(" ") && !appliedEndTime.isEmpty())
          endDate = GraphTimeWindowUtils.getDateObject(appliedEndTime.trim(), "MM/dd/yyyy HH:mm:ss");
        else
          logger.debug("endTime is not correct ");
        
        String tempGraphTimeKey = GraphTimeWindowUtils.getTBTRDGraphTimeKey(appliedTimePeriod, startDate, endDate);

        logger.debug("tempGraphTimeKey = {}",tempGraphTimeKey);
        // Remove comes before add because MultivaluedHashMap.add appends. Without the remove, the
        // old key would remain as the first value next to the new one.
        paramHashMap.remove(KPIConstants.GRAPH_TIME_KEY);
        paramHashMap.add(KPIConstants.GRAPH_TIME_KEY, tempGraphTimeKey);
        
        String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
        logger.debug("graphTimeKey = {}",graphTimeKey);
        // Falls back to the Last_60_Minutes key so the label can still be computed. The label also
        // depends on eventDay, which may be null.
        if(graphTimeKey == null)
        {
          logger.error("GraphTimeKey time key is null.");
          graphTimeKey = "Last_60_Minutes"; //default case
        }
        //get graph time label according to graph time key and event day
        graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(graphTimeKey, eventDay); 
        
      }
      // Must run before any generator method. It sets kpiDataGenerator and kpiTBTRD and returns
      // the tier info that every branch below receives. It returns null on failure, and that null
      // is passed on as is.
      extInfo = chkAndCreateTBTRD();
      
      dataDTO = new TierInfoDataDTO();
      
      String resolution = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);  
      String userID = kpiReqDTO.getParameter(KPIConstants.USERNAME);
      String entityName = kpiReqDTO.getParameter(KPIConstants.FLOWMAP_NAME);
      String requestType = kpiReqDTO.getParameter(KPIConstants.GRAPH_VALUE_TYPE);
      String requestWhat = kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE);
      String selectedTier = kpiReqDTO.getParameter(KPIConstants.TIER_NAME);  
      String clickedTier = kpiReqDTO.getParameter(KPIConstants.REQ_VEC_NAME);
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      String dcName = kpiReqDTO.getParameter(KPIConstants.DC_NAME);
      // Both flags default to true when the parameter is missing. Any other text that is not true
      // (in any case) gives false, as Boolean.parseBoolean does.
      Boolean isComparing = kpiReqDTO.getParameter(KPIConstants.GLOBAL_RENAMING) == null ? true : Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.GLOBAL_RENAMING));
      Boolean isdbstats = kpiReqDTO.getParameter(KPIConstants.NON_ZERO_IP) == null ? true : Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.NON_ZERO_IP));
      // True only when the parameter equals All in any case, e.g. all or ALL. A missing parameter
      // or any other text gives false.
      boolean isAll = kpiReqDTO.getParameter(KPIConstants.IS_ALL) == null ? false : (kpiReqDTO.getParameter(KPIConstants.IS_ALL).equalsIgnoreCase("All"))? true:false;
      // TR_NUM is required. A missing or non-numeric value throws here, so the outer catch ends
      // processing: the DTO created above stays empty and no branch runs.
      int reqTestRunNum = Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
      // Runs an external command on every request, whatever the type. genGeoMapJson and the other
      // store views use a different notion of running, based on the listener.
      boolean isEntityRunning = isTestRunning(reqTestRunNum);
      boolean isEntitySelected = (entityName != null);
      // Defaults to 0. A value outside -128..127, or one that is not a number, throws and ends the
      // request through the outer catch.
      byte storeAlertType  = kpiReqDTO.getParameter("storeAlertType") == null ? (byte)0 : Byte.parseByte(kpiReqDTO.getParameter("storeAlertType"));
      String storeName = kpiReqDTO.getParameter("storeName");
      String appName = kpiReqDTO.getParameter("appName");
      String isGoodStore = kpiReqDTO.getParameter("isGoodStore");
      // Normalised to an empty string so genStoreListData can call equals on it without a null
      // check.
      String alertSevType = kpiReqDTO.getParameter("alertSevType") ==null ?"" : kpiReqDTO.getParameter("alertSevType");
      // userID, entityName and the entity-selected flag go to the constructor and are also set
      // again through setters. The setters run before any generator method uses the object.
      jsonGenerator = new ExtendedTierInfoJSONGenerator(extInfo,userID, entityName, isEntitySelected, isComparing);
      jsonGenerator.setUserName(userID);
      jsonGenerator.setRequestType(requestType);
      jsonGenerator.setFlowMapName(entityName);
      jsonGenerator.setSaveFlowMap(isEntitySelected);
      jsonGenerator.setDcName(dcName);
      jsonGenerator.setNonNDInfo(isAll);
      jsonGenerator.setNonZeroIP(isdbstats);
      jsonGenerator.setAppName(appName);
      jsonGenerator.setStoreName(storeName);
      jsonGenerator.setRunning(isEntityRunning);

      // An absent, empty or json request type produces the main tier JSON. The later branches are
      // separate if statements, each testing equality with one value.
      if (requestWhat == null || requestWhat.length() == 0 || requestWhat.equals("json")) {
        genMainJSON();
      }

      if (requestWhat != null && requestWhat.equals("geoMap")) {
        genGeoMapJson(extInfo,reqTestRunNum, storeAlertType, appName, dcName, isAll);
      }
      if (requestWhat != null && requestWhat.equals("appInfo")) {
        genAppInfoJson(extInfo,reqTestRunNum, storeAlertType, storeName, appName, dcName, isAll);
      }
      if (requestWhat != null && requestWhat.equals("goodBadStrInfo")) {
        genGoodBadStoreOnAlertBasis(extInfo,reqTestRunNum, storeAlertType, appName, dcName, isAll, isGoodStore);
      }
      if (requestWhat != null && requestWhat.equals("geoMapStoreList")) {
          genStoreListData(extInfo,reqTestRunNum, storeAlertType, appName, dcName, isAll, alertSevType);
        }
      
      if (requestWhat != null && requestWhat.equals("storeTopTrans")) {
        genTopTenTransByRes(extInfo,reqTestRunNum, storeAlertType, appName, dcName, isAll);
      }
      
      if (requestWhat != null && requestWhat.equals("dbStats")) {
        genStoreDBStatsJson(extInfo,reqTestRunNum, storeAlertType, storeName, dcName, isAll);
      }
      
      if (requestWhat != null && requestWhat.equals(KPIConstants.SAVE_CONFIG_COLOR)) {
        saveConfigColor();
      }
      
      if (requestWhat != null && requestWhat.equals("serverInstance")) {
        genServerInstance(dcName, selectedTier, entityName, requestType, isEntitySelected, extInfo);
      }
      
      if (requestWhat != null && requestWhat.equals("instanceFlowMap")) {
        genInstanceFlowMap(clickedTier, userID, entityName, requestType, isEntitySelected, isComparing, isAll, dcName, isdbstats, extInfo);
      }

      if (requestWhat != null && requestWhat.equals("BT")) {
        genBTData(graphTimeKey, reqTestRunNum, resolution, extInfo);
      }

      if (requestWhat != null && requestWhat.equals("chartData")) {
        genChartData(selectedTier, userID, entityName, isEntitySelected, extInfo);
      }

      if (requestWhat != null && requestWhat.equals("donutChartData")) {
        genDonutChartData(selectedTier);
      }

      if(requestWhat != null && requestWhat.equals("getAlertDetail"))
      {
        genAlertDetail(selectedTier);
      }

      if (requestWhat != null && requestWhat.equals("edRelatedTableData")) {
        genEDRelatedTableData(clickedTier, userID, entityName, extInfo);
      }
      
      // Tier names come straight from the JSON generator. No time-based data beyond kpiTBTRD is
      // built for this type.
      if (requestWhat != null && requestWhat.equals("getTierList")) {
        dataDTO.setTierList(jsonGenerator.getAllTierName());
      }

      if (requestWhat != null && requestWhat.equals("BTTableData")) {
        genBTTableData(graphTimeKey, extInfo);
      }

      if (requestWhat != null && requestWhat.equals("getCorrelateData")) {
        genCorrelateData(reqTestRunNum, extInfo);
      }
    } catch(Exception ex)
    {
      // Any exception that escapes, such as a bad TR_NUM or a missing parameter map, is logged
      // here and stops dispatch. dataDTO keeps whatever was already set.
      logger.error("printStackTrace -> ", ex);
    }
  }

  /**
   * Passes the run number to an external command as the -n argument and returns whatever CmdExec
   * reports. Any exception is logged and gives false.
   */
  public boolean isTestRunning(int testrun)
  {
    try
    { 
      logger.debug("Method called. Requested Test Run. TR = {}", testrun);
      String command = "nsu_show_netstorm";
      String arg = " -n " + testrun;
      boolean retValue = false;
      CmdExec ob = new CmdExec();
      retValue = ob.getResultByCommand(new Vector(), command, arg, 0, "RunAsProcessUser", null, "Server");           
      logger.debug("Method End. For Requested Test Run = {}, bolRunningTest = {}", testrun, retValue);
      return retValue;
    }
    catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
    return false;
  }

  /**
   * A selected name containing > is a drilled-down vector and goes through
   * ExtendedTierInfoDrilldown; a plain tier name uses the shared JSON generator. Both read the
   * whole-window data kpiTBTRD.
   */
  public void genChartData(String selectedTierName, String userID, String flowmapName, boolean isFlowMap, ExtendedTierInfo extTierInfo) {
    try
    {
      // A missing lastTime is passed as 0. A non-numeric value throws, is logged, and leaves the
      // chart data unset.
      long lastTime = Long.parseLong(kpiReqDTO.getParameter("lastTime")==null ? "0":kpiReqDTO.getParameter("lastTime"));
      // A null tier name throws here and is logged by the catch below.
      if(selectedTierName.indexOf(">")!= -1)
      {
        ExtendedTierInfoDrilldown drillJsonGen = new ExtendedTierInfoDrilldown(extTierInfo,userID, flowmapName, isFlowMap);
        dataDTO.setChartJSONData(drillJsonGen.getChartJSONData(selectedTierName, kpiTBTRD, lastTime, true));
      }
      else
        dataDTO.setChartJSONData(jsonGenerator.generateChartData(selectedTierName, kpiTBTRD,lastTime, true));  // calling generate chart and setting inside 
      
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }
  public void genDonutChartData(String selectedTier)
  {
     try
    {
         // Thresholds default to 50 for critical and 0 for major. They are written to the
         // generator's shared health DTO only when isWriteable is true, so a read-only request
         // keeps whatever values were there before.
         double criticalValue = Double.parseDouble(kpiReqDTO.getParameter("tierCriticalThreshold")==null ? "50":kpiReqDTO.getParameter("tierCriticalThreshold"));  //to get critical value entered
         double majorMinorValue = Double.parseDouble(kpiReqDTO.getParameter("tierMajorThreshold")==null ? "0":kpiReqDTO.getParameter("tierMajorThreshold"));
         boolean isWriteable = Boolean.parseBoolean(kpiReqDTO.getParameter("isWriteable")==null ? "false":kpiReqDTO.getParameter("isWriteable"));
         if(isWriteable){
           kpiDataGenerator.bthealthdto.setTierCriticalValue(criticalValue);
           kpiDataGenerator.bthealthdto.setTierMajorValue(majorMinorValue);
         }
         // The donut data is built from kpiTBTRD after any threshold update above, so it reflects
         // the new values.
         dataDTO.setDonutChartData(jsonGenerator.generateDonutWithChartData(selectedTier, kpiTBTRD,true));  // calling donut generate and setting inside
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    } 
   }

   /**
    * The alertType argument is the selected tier. The request's own alertType parameter is passed
    * separately as type.
    */
   public TierInfoDataDTO genAlertDetail(String alertType)
    {

     try
     {
       String type = kpiReqDTO.getParameter("alertType");
       String severity1 = kpiReqDTO.getParameter("severity");
       // The severity parameter must be present; a null throws and is logged. The label All Alert
       // asks for every severity without filtering.
       if(severity1.equals("All Alert"))
       {
         dataDTO.setAlertDetail(jsonGenerator.getAllAlertDetail(alertType, type, true));
       }
       else
       {
        // Critical maps to 3, Major to 2 and Minor to 1. Any other label keeps 0 and is passed to
        // the filtered query as is.
        byte severity=0;
        if( severity1.equals("Critical"))
          severity=3;
        else if( severity1.equals("Major"))
          severity=2;
       else if( severity1.equals("Minor"))
          severity=1;
        dataDTO.setAlertDetail(jsonGenerator.getFilteredAlertDetail(alertType, severity, type, true));
       }
     }
     catch(Exception ex)
     {
       logger.error("Exception:{}", ex);
     }
     // Returns the shared dataDTO, the same object getResponse hands out.
     return dataDTO;

    }
  
  public void genEDRelatedTableData(String selectedTier, String userId, String flowPath, ExtendedTierInfo extTierInfo)
  {
    try
    {
      long startTime = 0;
      long endTime = 0;
      String reqType = "NA";
      // Both sample bounds default to 5 when missing. Non-numeric values throw, and the table
      // stays unset.
      int fromSampleNum = Integer.parseInt(kpiReqDTO.getParameter("startSample")==null ? "5":kpiReqDTO.getParameter("startSample")); 
      int toSampleNum = Integer.parseInt(kpiReqDTO.getParameter("endSample")==null ? "5":kpiReqDTO.getParameter("endSample"));
      String resTime = kpiReqDTO.getParameter("resTime");     
      String dateTime = kpiReqDTO.getParameter("startDT");
      // startDT is parsed with a two-digit year, MM/dd/yy HH:mm:ss. The window is start to start
      // plus resTime, in milliseconds: a start of 1000 with resTime 300000 gives an end of 301000.
      long milliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yy HH:mm:ss", null);
      startTime = milliSecond;
      // resTime is required. A missing value makes Long.parseLong throw, which the catch logs.
      endTime = milliSecond+Long.parseLong(resTime);  
      String fileName = "EDRelatedGraphs.rcg";
      KPIDataProcessor kpiDp = new KPIDataProcessor(extTierInfo,2);
      // The interval and run number come from the passed tier info, so a null tier info throws at
      // this call.
      dataDTO.setEdRelatedTableData(kpiDp.getEDRelatedGraphsData(selectedTier, fileName, userId, flowPath, fromSampleNum, toSampleNum, startTime, endTime, reqType, extTierInfo.graphNames.getInterval(),  extTierInfo.getTestRunNum(), true, true));
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    } 
  }

  public void genBTTableData(String graphTimeKey, ExtendedTierInfo extTierInfo)
  { 
    try
    {
      String selectedTier = kpiReqDTO.getParameter("arrBTTier");
      String clickedTier = kpiReqDTO.getParameter("arrBTActualTier");
      String tierList = kpiReqDTO.getParameter("transType");
      Long timeTaken = 0L, startTime = 0L;
      startTime = System.currentTimeMillis();
      // Rather than using kpiTBTRD, builds a data set for only the unique tiers of the selected
      // and clicked lists, joined with commas.
      TimeBasedTestRunData tbtrd = createAndActivateTbtrd(rptUtilsBean.strArrayToStr(kpiDataGenerator.uniqueTierList(selectedTier, clickedTier), ","), extTierInfo.getTestRunNum(), false);
      timeTaken = System.currentTimeMillis();
      // Logs how long the narrowed data set took to build, measured with wall-clock milliseconds.
      logger.debug("Time Taken by tbtrd = {}", (timeTaken-startTime));
      dataDTO.setBtTableData(kpiDataGenerator.checkAndGetTierBTTableData(extTierInfo.getTestRunNum(),graphTimeKey,selectedTier, clickedTier,tierList, extTierInfo, tbtrd, 10, true, true));  
      // The request's DC name is attached to the table returned by the generator.
      dataDTO.getBtTableData().setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    } 
  }

  public void genCorrelateData(int testRun, ExtendedTierInfo extTierInfo)
  {
    try
    {
      String startTimeMS = kpiReqDTO.getParameter("startTimeMS");
      String endTimeMS = kpiReqDTO.getParameter("endTimeMS");
      // A missing antiCorel parses as false. corrThreshold is required, and Double.parseDouble
      // throws on null.
      boolean isAntiCorrel = Boolean.parseBoolean(kpiReqDTO.getParameter("antiCorel"));
      double threshold = Double.parseDouble(kpiReqDTO.getParameter("corrThreshold"));  
      // graphDTO is split on the pipe character into group id, graph id and vector name. For
      // example, 10|5|TierA gives 10, short 5 and TierA. Fewer than three parts, or a graph id
      // outside the short range, throws.
      String[] temp = kpiReqDTO.getParameter("graphDTO").split("\\|");
      GraphUniqueKeyDTO reqDTO = new GraphUniqueKeyDTO(Integer.parseInt(temp[0]),Short.parseShort(temp[1]),temp[2],0,(byte)-1,(byte)-1);
      String fileName = "EDRelatedGraphs.rcg";
      dataDTO.setCorrelateData(kpiDataGenerator.getCorrelationData(extTierInfo,testRun,startTimeMS,endTimeMS,threshold,reqDTO,fileName,isAntiCorrel, true));
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }

  public void genBTData(String selectedGraphTimeKey, int reqTestRunNum, String resolution, ExtendedTierInfo extTierInfo)
  {
    try
    {
      logger.debug("Method Called.");
      String tierName = kpiReqDTO.getParameter("tierName"); 
      String actualBackendName = kpiReqDTO.getParameter("actualBackendName");
      String btCategory = kpiReqDTO.getParameter("btCategory");
      // offset and limit are required integers. A missing one throws before anything is set.
      int offset = Integer.parseInt(kpiReqDTO.getParameter("offset"));  //to get offset entered 
      int limit = Integer.parseInt(kpiReqDTO.getParameter("limit"));  //to get limit entered
      String lastIndex = kpiReqDTO.getParameter("lastIndex"); 
      // Both parameters must be present: only the literal text null maps to 0, while a parameter
      // that is actually missing throws on equals.
      double criticalValue = Double.parseDouble(kpiReqDTO.getParameter("hltCriticalPCT").equals("null") ? "0" : kpiReqDTO.getParameter("hltCriticalPCT"));
      double majorMinorValue = Double.parseDouble(kpiReqDTO.getParameter("hltMajorPCT").equals("null") ? "0" : kpiReqDTO.getParameter("hltMajorPCT"));
      String name = kpiReqDTO.getParameter("btName") == null ? "" : kpiReqDTO.getParameter("btName");
      String health = kpiReqDTO.getParameter("health") == null ? "" : kpiReqDTO.getParameter("health");
      // Each missing filter value and each missing filter type becomes -1 before being passed to
      // genBTJSONForAll.
      double RTValue = kpiReqDTO.getParameter("resTime") == null ? -1 : Double.parseDouble(kpiReqDTO.getParameter("resTime"));
      byte RTType = kpiReqDTO.getParameter("resTimeType") == null ? -1 : Byte.parseByte(kpiReqDTO.getParameter("resTimeType"));
      double ThrouputValue = kpiReqDTO.getParameter("tps") == null ? -1 : Double.parseDouble(kpiReqDTO.getParameter("tps"));
      byte throughputType = kpiReqDTO.getParameter("tpsType") == null ? -1 : Byte.parseByte(kpiReqDTO.getParameter("tpsType"));
      double ErrorPerSecValue = kpiReqDTO.getParameter("errorSec") == null ? -1 : Double.parseDouble(kpiReqDTO.getParameter("errorSec"));
      byte ErrorPerSecType = kpiReqDTO.getParameter("errorSecType") == null ? -1 : Byte.parseByte(kpiReqDTO.getParameter("errorSecType"));
      // Defaults to NA and is used only to derive the compare key below.
      String selectedBT = kpiReqDTO.getParameter("graphTime") == null ? "NA" : kpiReqDTO.getParameter("graphTime"); 
      boolean isCompare = kpiReqDTO.getParameter("isCompare") == null ? false : Boolean.parseBoolean(kpiReqDTO.getParameter("isCompare"));
      boolean isNonZeroIP = kpiReqDTO.getParameter("nonZeroIP") == null ? false : Boolean.parseBoolean(kpiReqDTO.getParameter("nonZeroIP"));
      // Overrides the non-zero-IP flag set in processRequest. This one is read from nonZeroIP,
      // defaults to false, and stays on the shared generator.
      jsonGenerator.setNonZeroIP(isNonZeroIP);
      TimeBasedTestRunData tbtrdcompare = null;
      // When comparing, the key sent in strCGraphKey wins unless it is missing or the text null.
      // Otherwise a key is derived from kpiTBTRD and the selected time.
      if(isCompare){
        String graphTimeKey = null;       
        String compareGraphTimeKey = kpiReqDTO.getParameter("strCGraphKey");
        if(compareGraphTimeKey != null && !compareGraphTimeKey.equals("null") ){
          graphTimeKey = kpiReqDTO.getParameter("strCGraphKey");
        }
        else{
          graphTimeKey = GraphTimeWindowUtils.getTBTRDCompareGraphTimeKey(kpiTBTRD,selectedGraphTimeKey, selectedBT);
        }
        // Compare data for the whole window under the compare key, built the same way as kpiTBTRD.
        // It stays null when not comparing.
        tbtrdcompare = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTestRunNum,resolution,extTierInfo,true);
      }
      
      // btCategory is required. Integration health is answered from kpiTBTRD and returns before
      // any thresholds are stored or a narrowed data set is built.
      if(btCategory.equals("intHealth"))
      {
        dataDTO.setIntegrationData(jsonGenerator.getIntegrationData(tierName, kpiTBTRD, true, actualBackendName));  // Will get data from service and set in dto
        return;
      }
      // Thresholds are stored only when both are non-zero. For example, 80 and 0 leave the shared
      // values unchanged.
      if(criticalValue!= 0 && majorMinorValue!=0)
      {
        kpiDataGenerator.bthealthdto.setHltCriticalPCT(criticalValue);
        kpiDataGenerator.bthealthdto.setHltMajorPCT(majorMinorValue);
      }

      String clickedTier = null;
      String tierType = "0";
      
      Long timeTaken = 0L, startTime = 0L;
      startTime = System.currentTimeMillis();
      // A data set narrowed to this single tier; the BT JSON below is built from it rather than
      // from kpiTBTRD.
      TimeBasedTestRunData tbtrd = createAndActivateTbtrd(tierName, reqTestRunNum, false);      
      timeTaken = System.currentTimeMillis();
      logger.debug("Time Taken by tbtrd = {}", (timeTaken-startTime));

      kpiDataGenerator.checkAndGetTierBTTableData(reqTestRunNum, selectedGraphTimeKey, tierName, clickedTier, tierType, extTierInfo, tbtrd, 10,false);      

      // Combines the narrowed data, the optional compare data, paging values and the filter values
      // collected above into the BT DTO for the tier.
      TierBusinessTransactionDTO tierDtoData = jsonGenerator.genBTJSONForAll(tbtrd,tbtrdcompare,tierName,btCategory,offset,limit,lastIndex,null,kpiDataGenerator.bthealthdto,name,health,RTValue,RTType,ThrouputValue,throughputType,ErrorPerSecValue,ErrorPerSecType, true);  // Will get data from service and set in dto
      dataDTO.setTierBT(tierDtoData);
      
      
        
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }

  public void genServerInstance(String dcName, String tierName, String flowmapName, String requestType, boolean isFlowMap, ExtendedTierInfo extTierInfo) {
     try
    {
      // The drilldown is built without a user name and asked for the meta info of the selected
      // tier.
      ExtendedTierInfoDrilldown drillData = new ExtendedTierInfoDrilldown(extTierInfo,null, flowmapName, isFlowMap);
      drillData.setRequestType(requestType);
      drillData.setDcName(dcName);
      logger.debug("Method Called tierName = {}, flowMapName = {}, valueType = {}, isFlowMap = {}, dcName = {}", tierName, flowmapName, requestType, isFlowMap, dcName);
      dataDTO.setTierMetaInfo(drillData.getTierMetaInfoJSON(tierName, true));
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }

  
  public void genInstanceFlowMap(String clickedServerIP, String userID, String flowmapName, String requestType, boolean isFlowMap, boolean isComparing, boolean isAll, String dcName, boolean isdbstats, ExtendedTierInfo extTierInfo) {
    try
    {
      ExtendedTierInfoDrilldown drillData = new ExtendedTierInfoDrilldown(extTierInfo, userID, flowmapName, isFlowMap, isComparing, isAll);
      drillData.setRequestType(requestType);
      drillData.setNonZeroIP(isdbstats);
      drillData.setDcName(dcName);
      TimeBasedTestRunData tbtrd1 = null;
      Long timeTaken = 0L, startTime = 0L;
      startTime = System.currentTimeMillis();
      // Goes through the flowmap path of createAndActivateTbtrd with the single vector name
      // clickedServerIP>AllTransactions. That path returns kpiTBTRD after merging, so the flowmap
      // reads the whole-window data.
      tbtrd1 = createAndActivateTbtrd(clickedServerIP + ">AllTransactions", extTierInfo.getTestRunNum(), true);      
      timeTaken = System.currentTimeMillis();
      logger.debug("Time Taken by tbtrd = {}", (timeTaken-startTime));
      logger.debug("Method Called reqVecName = {}, flowMapName = {}, valueType = {}, isFlowMap = {}, userName = {}", clickedServerIP, flowmapName, requestType, isFlowMap, userID);
      dataDTO.setInstanceFlowMap(drillData.getEntityFlowMapJSON(clickedServerIP,tbtrd1)); 
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }

  public void saveConfigColor() {
    try
    {
      String critcalString =  kpiReqDTO.getParameter(KPIConstants.CRITICAL_VALUE);
      String majorMinorString =  kpiReqDTO.getParameter(KPIConstants.MAJORMINOR_VALUE);
      
      logger.debug("Method Called criticalValue = {}, majorMinorValue = {}",critcalString,majorMinorString);
      // Missing or empty values fall back to 50 and 20. Values are not checked and are written as
      // given.
      if(critcalString == null || critcalString.length() == 0) {
        critcalString = "50";
      }
      if(majorMinorString == null || majorMinorString.length() == 0) {
        majorMinorString = "20";
      }
      // Writes both values into EDConfig and then calls saveCurrentState, so the change applies
      // beyond this request.
      EDConfig.setValue("netstorm.executivedashboard.critical", critcalString);
      EDConfig.setValue("netstorm.executivedashboard.majorminor", majorMinorString);
      EDConfig.saveCurrentState();
      dataDTO.setSaveConfigColor(KPIConstants.SAVE_CONFIG_COLOR_MSG);
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }
/**
 * Builds the main tier JSON over the whole window. It needs jsonGenerator and kpiTBTRD from
 * processRequest.
 */
public void genMainJSON()
{
    try
    {
      logger.debug("Method Called.");
      dataDTO.setExtTierJSONData(jsonGenerator.generateJSON(kpiTBTRD, true));
    }
    catch(Exception ex)
    {
      logger.error("Exception:{}", ex);
    }
  }

  /**
   * Runs processRequest again if the DTO was never created. With a null request, that run fails
   * inside its own try, and this method returns null.
   */
  public TierInfoDataDTO getResponse() {
     if(dataDTO == null) 
      processRequest();
    if(dataDTO != null){
      dataDTO.setDCName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
      dataDTO.setTRNum(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
    }
    return dataDTO;
  }
  
  private void genGeoMapJson(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String appName, String dcName, boolean isAll) {
    try
    {
      boolean isTestRunning = false;
      // Running here means the run is the listener's primary running run. This can differ from the
      // isTestRunning result that processRequest gets from the external command.
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      // Store health is built from the whole-window data kpiTBTRD, and the geo data is filtered by
      // app name.
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,kpiTBTRD,isTestRunning, storeAlertType, dcName, isAll);
      dataDTO.setGeoStoreDTO(storeHealthStatus.generateStoreGeoData(appName));
      // The time label is attached only to a non-null result, so a null geo DTO is returned
      // unchanged.
      if(dataDTO.getGeoStoreDTO() != null)
        dataDTO.getGeoStoreDTO().setGraphTimeLabel(graphTimeLabel);
    }
    catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  private void genStoreDBStatsJson(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String storeName, String dcName, boolean isAll) {
    try
    {
      boolean isTestRunning = false;
      // Same running check as the other store views: only the listener's primary running run
      // counts.
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      
      TimeBasedTestRunData dbTbtrd = null;
      // Unlike the other store views, DB stats use a data set narrowed to the database transaction
      // graphs of the named store.
      dbTbtrd = createAndActivateDBTbtrd(storeName, trNum);
      
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,dbTbtrd,isTestRunning, storeAlertType, dcName, isAll);
      dataDTO.setGeoStoreDTO(storeHealthStatus.generateDBData(storeName));
      if(dataDTO.getGeoStoreDTO() != null)
        dataDTO.getGeoStoreDTO().setGraphTimeLabel(graphTimeLabel);
    }
    catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  private void genAppInfoJson(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String storeName, String appName, String dcName, Boolean isAll) {
   try
   {
      boolean isTestRunning = false;
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,kpiTBTRD,isTestRunning, storeAlertType, dcName, isAll);
      // Uses kpiTBTRD, and attaches no graph time label, unlike the geo-map and DB-stats views.
      dataDTO.setGeoStoreDTO(storeHealthStatus.generateAppData(storeName, appName));
   }
   catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  private void genTopTenTransByRes(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String appName, String dcName, Boolean isAll) {
    try
    {
      boolean isTestRunning = false;
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      if(kpiDataGenerator == null)
        logger.error("kpiDataGenerator is null.");
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,kpiTBTRD, isTestRunning, storeAlertType, dcName, isAll);
      // Maps a DC name to the set of tiers for the app. The entry under the null key is the set
      // used when no DC is given.
      Map<String, Set<String>> tierGrpData = storeHealthStatus.genStoreTierList(appName);
      if(tierGrpData == null)
      {
        logger.error("tierGrpData is null.");
        dataDTO.setBtTableData(null);
        return;
      }
      Set<String> perDcTierGrpData = tierGrpData.get(null);
      // A non-empty dcName replaces the default set. A DC with no entry leads to the null branch
      // below, which clears the table.
      if(dcName != null && !dcName.equals(""))
        perDcTierGrpData = tierGrpData.get(dcName);
      if(perDcTierGrpData != null){
        // Tiers are joined with commas, e.g. a set of A and B gives A,B in the set's order. A data
        // set narrowed to those tiers is then built.
        String selectedTier = storeHealthStatus.join(perDcTierGrpData, ","); 
        TimeBasedTestRunData tbtrd = createAndActivateTbtrd(selectedTier, trNum, false);      
        String clickedTier = null;
        // clickedTier puts the app name in front of the tier list, or All when the app is null or
        // All. For example, app Shop with tiers A,B gives Shop:A,B.
        if(appName != null && !appName.equals("All"))
          clickedTier = appName+":"+selectedTier;
        else
          clickedTier = "All:" + selectedTier;
        // The narrowed data set's own map key is passed as the graph time key, with an empty
        // selected tier and tier type 1.
        EDTierNodeBTJSONData tierBTTblData = kpiDataGenerator.checkAndGetTierBTTableData(trNum, tbtrd.getTestRunDataTypeObj().getHMapKey(),"", clickedTier,
            "1", extInfo, tbtrd,10,true, true);  
        dataDTO.setBtTableData(tierBTTblData);
      }else{
        logger.error("perDcTierGrpData is coming null.");
        dataDTO.setBtTableData(null);
      }
    }
    catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }
  
  private void genStoreListData(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String appName, String dcName, Boolean isAll, String alertSevType) {
    try
    {
      boolean isTestRunning = false;
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,kpiTBTRD, isTestRunning, storeAlertType, dcName, isAll);
      Map<String, Set<String>> tierGrpData = null;
      // An empty severity lists all tiers for the app. The text -1 builds the list from the alert
      // map, and any other value filters by that severity.
      if(alertSevType.equals(""))
      {
        tierGrpData = storeHealthStatus.genStoreTierList(appName);
      }
      else if(alertSevType.equals("-1"))
      {
        tierGrpData = storeHealthStatus.genStoreTierListFromAlertMap(appName);
      }
      else{
        tierGrpData = storeHealthStatus.genStoreTierList(appName,alertSevType);
      }
      // Only the tier map and the DC name go on a fresh GeoStoreDTO; no graph time label is set.
      GeoStoreDTO geoStoreDTO = new GeoStoreDTO();
      geoStoreDTO.setAppTierListMap(tierGrpData);
      geoStoreDTO.setDcName(dcName);
      dataDTO.setGeoStoreDTO(geoStoreDTO);
    }
    catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  private void genGoodBadStoreOnAlertBasis(ExtendedTierInfo extInfo,int trNum, byte storeAlertType, String appName, String dcName, Boolean isAll, String isGoodStore) {
    try
    {
      boolean isTestRunning = false;
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getPrimaryRunningTR() == trNum) // true with only primary running Test run
        isTestRunning = true;
      StoreHealthStatus storeHealthStatus = new StoreHealthStatus(extInfo,kpiTBTRD, isTestRunning, storeAlertType, dcName, isAll);
      int isGoodStr = 0; /*0: Bad Str, 1: Good Str */
      // Only the text 1 selects good stores. A null value or any other text means bad stores.
      if(isGoodStore !=null && isGoodStore.equals("1"))
        isGoodStr = 1;
      // The flag passed is true for bad stores. For example, isGoodStore=1 gives isGoodStr 1, so
      // false is passed.
      GeoStoreDTO geoStoreDTO = storeHealthStatus.generateGoodBadStoreData(appName, isGoodStr == 0);
      dataDTO.setGeoStoreDTO(geoStoreDTO);
    }
    catch(Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  /**
   * Picks the tier info for the requested run and builds kpiTBTRD from it. The primary running run
   * uses the generator's current tier info. Other runs use a per-run entry in the generator's map.
   * Specified-time keys with discontinued graphs use tier info built from merged graph names,
   * cached per run and key. Any exception returns null and leaves kpiTBTRD as it was.
   */
  @Override
  public ExtendedTierInfo chkAndCreateTBTRD()
  {
    try {
      logger.trace("method called");  
      ExtendedTierInfo extInfo = null;
      // Stays -1 when there is no listener, so every requested run other than -1 then takes the
      // per-run map path.
      int nsListenerTRNum = -1;
      if (DashboardServerStartup.nsListener != null) {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      int reqTestRunNum = Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      String resolution = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);      
      boolean incDiscontinuousGraph = kpiReqDTO.getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH) == null ? false : Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH));
      // Without a listener generator, a new generator is created for this request and given tier
      // info for the requested run before the branch below chooses the final tier info.
      if(DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getKpiDataGenerator() != null)
        kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
      else
      {
        kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener, ModuleDebugLevel.KPILogs); 
        extInfo = new ExtendedTierInfo(reqTestRunNum);        
        kpiDataGenerator.setExtendedTierInfo(extInfo);
        kpiDataGenerator.initNewTimeBasedRequest();
        logger.error("KPI is not enabled. Please enable for update.");
      }
      if(kpiDataGenerator.getExtendedTierInfo() == null)
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo = {}", nsListenerTRNum, reqTestRunNum, kpiDataGenerator, kpiDataGenerator.getExtendedTierInfo());
      else
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo trNum = {}", nsListenerTRNum, reqTestRunNum, kpiDataGenerator, kpiDataGenerator.getExtendedTierInfo().getTestRunNum()); 
      // For a run other than the primary running one, tier info is looked up in the generator's
      // per-run map, or created and stored there, so later requests for that run reuse it.
      if(nsListenerTRNum != reqTestRunNum)
      {
        if(kpiDataGenerator.getExtendedTierInfoMap().containsKey(reqTestRunNum))
          extInfo = kpiDataGenerator.getExtendedTierInfoMap().get(reqTestRunNum);
        else
        {
          extInfo = new ExtendedTierInfo(reqTestRunNum);
          kpiDataGenerator.getExtendedTierInfoMap().put(reqTestRunNum, extInfo);
        }
      }
      else
      {
        // For the primary running run, the generator's current tier info is used. If it is still
        // unset, it is created and stored.
        extInfo = kpiDataGenerator.getExtendedTierInfo();
        if(extInfo==null){
          extInfo = new ExtendedTierInfo(reqTestRunNum);
          kpiDataGenerator.setExtendedTierInfo(extInfo);
        }
      }

      // Only when discontinued graphs are asked for does a specified-time key use this separate
      // cache, keyed as run_key. For example, run 1234 with key SPECIFIED_TIME_1000_2000 gives
      // 1234_SPECIFIED_TIME_1000_2000.
      if(graphTimeKey != null && graphTimeKey.startsWith("SPECIFIED_TIME") && incDiscontinuousGraph){
        long startTime = 0, endTime = 0;

        String keyFormat = reqTestRunNum + "_" + graphTimeKey; 
        if(kpiDataGenerator.gethMapOfflineExtTierInfo().get(keyFormat) != null){
          extInfo = kpiDataGenerator.gethMapOfflineExtTierInfo().get(keyFormat);
        }
        else{
          // The key is split on underscores, and parts 2 and 3 are read as start and end.
          // SPECIFIED_TIME_1000_2000 splits into SPECIFIED, TIME, 1000 and 2000, giving 1000 and
          // 2000.
          startTime = Long.parseLong(graphTimeKey.split("_")[2]);
          endTime = Long.parseLong(graphTimeKey.split("_")[3]);
          CommonUtils commUtils = new CommonUtils();
          GraphNames mergedGraphNames = commUtils.getGraphNamesForDisconinuedGraph(reqTestRunNum, startTime, endTime);
          // A null merge result is only logged. The tier info is still built from it and cached
          // under the key.
          if(mergedGraphNames == null){
            logger.error("mergedGraphNames is coming null for graphTimeKey = {}", graphTimeKey);
          }
          extInfo = new ExtendedTierInfo(reqTestRunNum, mergedGraphNames);
          kpiDataGenerator.gethMapOfflineExtTierInfo().put(keyFormat, extInfo);
        } 
        logger.debug("Specified request is coming for graphTimeKey = {}, HMAP = {}, key = {}",graphTimeKey, kpiDataGenerator.gethMapOfflineExtTierInfo(), keyFormat);
      }

      // kpiTBTRD always comes from this call, whichever tier info was chosen above; the request's
      // resolution and graph time key are passed through.
      kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTestRunNum, resolution, extInfo, true);

      if(kpiTBTRD == null)
        logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
      else
        logger.debug("TBTRD created sucessfully with dataItemCount = {}", kpiTBTRD.getDataItemCount());
      return extInfo;
    } catch (Exception ex) {
      logger.error("Exception:{}", ex);
      return null;
    }    
  }

    
  /**
   * Returns the listener's generator when there is one. Otherwise it returns a newly built
   * generator that is not stored anywhere. It returns null only if that construction throws.
   */
  public static KPIDataGenerator getKPIDataGenObj() {
    try {
      KPIDataGenerator kpiDataGen = null;
      if (DashboardServerStartup.nsListener != null && (DashboardServerStartup.nsListener.getKpiDataGenerator() != null)) {
        kpiDataGen = DashboardServerStartup.nsListener.getKpiDataGenerator();        
      } else {
        kpiDataGen = new KPIDataGenerator(DashboardServerStartup.nsListener, ModuleDebugLevel.KPILogs);       
      }
      return kpiDataGen;
    }
    catch (Exception ex) {
      logger.error("Exception:{}", ex);
    }
    return null;        
  }
  
  /**
   * Turns names into graph keys and asks the generator for only those graphs. Without the flowmap
   * flag, each comma-separated name is either a tier found in the tier map, whose tier vector list
   * is used, or a tier>server>instance vector looked up in the BT entity's server-instance map.
   * With the flag, the whole string is one vector. Returns null on any exception.
   */
  private TimeBasedTestRunData createAndActivateTbtrd(String strTierList, int reqTestRunNum, boolean isFlowmap) {
    TimeBasedTestRunData tbtrd = null;
    try {
      ArrayList<GraphUniqueKeyDTO> graphKeyDTOList = new ArrayList<>();
      if (!isFlowmap) {
        String[] strTierListT = rptUtilsBean.split(strTierList, ",");
        for (int i = 0; i < strTierListT.length; i++) {
          String reqVecName = strTierListT[i];
          boolean isBt = true;
          // A name containing > goes to the vector path. A name without > that is missing from the
          // tier map also goes there and is skipped, because it has fewer than three parts.
          if (reqVecName.contains(">")) {
            isBt = false;
          }

          ExtendedOneToOneTierInfo extTierInfo = extInfo.getExtendedTierMap().get(reqVecName);
          ArrayList<String> graphList = null;
          if (isBt && extTierInfo != null) {
            BusinessTransactionEntity btEntity = extInfo.getBusinessTransactionMap().get(reqVecName);
            graphList = btEntity.getTierVectorList();
          } else {
            // vector name format: tier>server>instance
            String[] keyName = reqVecName.split(">");
            // Names with fewer than three parts are skipped, e.g. TierA>Server1. Parts beyond the
            // third are ignored.
            if (keyName.length < 3) {
              logger.debug("Skipping vector name without tier>server>instance parts = {}", reqVecName);
              continue;
            }
            BusinessTransactionEntity btEntity = extInfo.getBusinessTransactionMap().get(keyName[0]);
            HashMap<String, HashMap<String, ArrayList<String>>> btEntityData = btEntity.getServerInstanceList();
            HashMap<String, ArrayList<String>> serverIpData = btEntityData.get(keyName[1]);
            graphList = serverIpData.get(keyName[2]);
          }

          // Appends this name's keys, so the final array holds every key for every name, in list
          // order.
          ArrayList<GraphUniqueKeyDTO> tempList = addAndActivateGraphUniqueKeyDTO(graphList);
          graphKeyDTOList.addAll(tempList);
        }
      } else {
        ArrayList<String> vecNameList = new ArrayList<>();
        vecNameList.add(strTierList);
        ArrayList<GraphUniqueKeyDTO> tempList = addAndActivateGraphUniqueKeyDTO(vecNameList);
        graphKeyDTOList.addAll(tempList);
      }

      // The resolution and graph time key come from the request, after processRequest may have
      // replaced the key.
      String searchInterval = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);

      GraphUniqueKeyDTO[] graphKeyArray = graphKeyDTOList.toArray(new GraphUniqueKeyDTO[graphKeyDTOList.size()]);

      tbtrd = kpiDataGenerator.genTBTRDForGivenDTOS(reqTestRunNum, graphTimeKey, searchInterval, graphKeyArray, true);
      // With the flowmap flag, getCombinedTBTRD is called with the new data and kpiTBTRD, and
      // kpiTBTRD itself is returned instead of the new data.
      if (isFlowmap) { // combine backend group graphs for compare with current for BT inside flowmap
        MergeTimeBasedTestRunData.getCombinedTBTRD(0, tbtrd, kpiTBTRD);
        tbtrd = kpiTBTRD;
      }
      
    } catch (Exception ex) {
      logger.error("printStackTrace -> ", ex);
    }
    return tbtrd;
  }
  
   private TimeBasedTestRunData createAndActivateDBTbtrd(String dbName, int reqTestRunNum) {
     logger.debug("Method called. EntityName = {}, testRun = {}", dbName, reqTestRunNum);
    TimeBasedTestRunData tbtrd = null;
    try {
      ArrayList<GraphUniqueKeyDTO> graphKeyDTOList = new ArrayList<>();
      // For each comma-separated name without >, collects the vector names under every key of that
      // name's database transaction map. Names with >, or names not in the map, add nothing.
      String[] strTierListT = rptUtilsBean.split(dbName, ",");
      ArrayList<String> vecNameList = new ArrayList<>();
      for (int i = 0; i < strTierListT.length; i++) {
        String reqVecName = strTierListT[i];
        boolean isBt = true;
        if (reqVecName.contains(">")) {
          isBt = false;
        }

        HashMap<String, ArrayList<String>> extDBInfo = extInfo.getDbTransactionMap().get(reqVecName);

        if (isBt && extDBInfo != null) {
          HashMap<String, ArrayList<String>> dbTransData = extInfo.getDbTransactionMap().get(reqVecName);
          Set<String> key = dbTransData.keySet();
          // The set removes duplicates within one name only. The same vector found under two names
          // is added twice to the list.
          HashSet<String> temp = new HashSet<>();
          for(String k: key)
          {
            ArrayList<String> temp1 = dbTransData.get(k);
            temp.addAll(temp1);
          }
          vecNameList.addAll(temp);
        } 
      }
      // Every collected vector gets one key for each database graph id, and all of them go into
      // one request.
      ArrayList<GraphUniqueKeyDTO> graphKeyList = addAndActivateDBGraphUniqueKeyDTO(vecNameList);
      graphKeyDTOList.addAll(graphKeyList);

      String searchInterval = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      GraphUniqueKeyDTO[] graphKeyArray = graphKeyDTOList.toArray(new GraphUniqueKeyDTO[graphKeyDTOList.size()]);

      tbtrd = kpiDataGenerator.genTBTRDForGivenDTOS(reqTestRunNum, graphTimeKey, searchInterval, graphKeyArray, true);
    } catch (Exception ex) {
      logger.error("Exception{}", ex);
    }
    return tbtrd;
  }
  
  /**
   * The group comes from the tier of the first vector, which is the text before its first >, and
   * that group is applied to every vector in the list. The BT group gets one key per BT graph name
   * per vector. Other groups take their graph pairs from the non-ND group map. A null list returns
   * null.
   */
  private ArrayList<GraphUniqueKeyDTO> addAndActivateGraphUniqueKeyDTO(ArrayList<String> vectorList) {
    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = null;

    String tierName = null;
    try {
      if (vectorList != null) {
        graphUniqueKeyDTOList = new ArrayList<>();
        if (vectorList.size() > 0) {
          tierName = vectorList.get(0).split(">")[0];
        }
     
        // A tier with no entry in the tier map makes getGroupID throw, and the method returns the
        // list still empty.
        int groupID = extInfo.getExtendedTierMap().get(tierName).getGroupID();

        // Builds one key per BT graph name for each vector. For example, two vectors and three BT
        // graph names give six keys, grouped by vector.
        if (groupID == ExtendedTierInfo.BUSINESS_TRANS_GROUPID) {
          for (int i = 0; i < vectorList.size(); i++) {
            String vector = vectorList.get(i);
            for(int j = 0; j< ExtendedTierInfo.btGraphNames.length; j++){
              GraphUniqueKeyDTO graphDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.btGraphNames[j], vector, extInfo.graphNames);
              graphUniqueKeyDTOList.add(graphDTO);
            }
          }
        } else {
          Map<String, List<String>> nonNDGrpGrphMap = extInfo.getJsonParser().getNonNdGrpGrph();
          // Group lists are keyed by the group id as decimal text, so group 10 is looked up under
          // the key 10.
          List<String> grpGraphDtoList = nonNDGrpGrphMap.get(Integer.toString(groupID));
          for (int i = 0; i < vectorList.size(); i++) {
            String vector = vectorList.get(i);
            for (String grpGraphObj : grpGraphDtoList) {
              // entry format: name:groupId,graphId
              GraphUniqueKeyDTO graphDTO = new GraphUniqueKeyDTO(Integer.parseInt(grpGraphObj.split(":")[1].split(",")[0]), Integer.parseInt(grpGraphObj.split(":")[1].split(",")[1]), vector, extInfo.graphNames);
              graphUniqueKeyDTOList.add(graphDTO);
            }            
          }
        }        
      }
    } catch (Exception ex) {
      logger.error("Exception{}", ex);
    }
    return graphUniqueKeyDTOList;
  }
  
  /**
   * Pairs each vector with every id in dbGraphNames under the DB transaction group. A null list
   * returns null, and an empty list returns an empty one.
   */
  private ArrayList<GraphUniqueKeyDTO> addAndActivateDBGraphUniqueKeyDTO(ArrayList<String> vectorList) {
    logger.debug(" method called. Vector list = {}", vectorList);
    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = null;

    try {
      if (vectorList != null) {
        graphUniqueKeyDTOList = new ArrayList<>();
        for (int i = 0; i < vectorList.size(); i++) {
          String vector = vectorList.get(i);
          for(int graphId: ExtendedTierInfo.dbGraphNames){
            GraphUniqueKeyDTO graphDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, graphId, vector, extInfo.graphNames);
            graphUniqueKeyDTOList.add(graphDTO);
          }
        }
      }
    } catch (Exception ex) {
      logger.error("Exception{}", ex);
    }
    return graphUniqueKeyDTOList;
  }
  
  /**
   * Builds a request with a few parameters and runs the handler. The response is not read, and
   * processRequest catches its own errors, so any outcome shows only in the log.
   */
  public static void main(String[] args) {
     KPIRequestDTO kpiReq = new KPIRequestDTO();
    MultivaluedHashMap paramHashMap = new MultivaluedHashMap();
    paramHashMap.putSingle("GRAPH_KEY", "WholeScenario");
    paramHashMap.putSingle("reqTestRunNum","5050565");
    paramHashMap.putSingle("requestType","dbStats");
    paramHashMap.putSingle("appName","QATier");
   
      
    kpiReq.setParamHashMap(paramHashMap);
    new TierInfoServiceHandler(kpiReq); 
  }
}
