/*
 * Answers a KPI dashboard request by turning its time-window parameters into a graph time key,
 * picking or creating the shared KPIDataGenerator, and building a time-based test run data object
 * (TBTRD) for the requested test run. processRequest drives the work: it rewrites the graph time
 * key in the request, calls chkAndCreateTBTRD to set up the generator and tier info, then either
 * resets the generator or fetches TBTRDs for the window and for the last day. It then runs
 * ExtendedKPIJSONGenerator to fill a KPIInfoDataDTO. The generator, the TBTRD and the response DTO
 * are kept in instance fields, so the methods must run in this order.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.KPIInfoDataDTO;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ExtendedKPIJSONGenerator;
import pac1.Bean.execDashboard.ExtendedTierInfo;

public class KPIInfoServiceHandler implements com.dorrerio.gui.server.kpi.interfaces.KPIServiceHandler
{
  private static final Logger logger = LogManager.getLogger(KPIInfoServiceHandler.class);
  public String className = "KPIInfoServiceHandler";
  /**
   * Set once by the constructor; every parameter read in this class comes from it.
   */
  KPIRequestDTO kpiReqDTO = null;
  /**
   * Assigned only inside chkAndCreateTBTRD, and processRequest relies on it afterwards, so
   * chkAndCreateTBTRD must run first.
   */
  KPIDataGenerator kpiDataGenerator = null;
  /**
   * Holds the TBTRD that chkAndCreateTBTRD last built for the requested window and resolution.
   */
  TimeBasedTestRunData kpiTBTRD=null;
  /**
   * Filled by processRequest and handed out by getResponse; it stays null only if processRequest
   * fails before creating it.
   */
  KPIInfoDataDTO kpiInfoDataDTO = null;



  /**
   * The whole request is processed during construction, so getResponse normally just returns the
   * DTO that is already built.
   */
  public KPIInfoServiceHandler(KPIRequestDTO kpiReqDTO) 
  {
    this.kpiReqDTO = kpiReqDTO;
    processRequest();
  }
  
  /**
   * This method is used to process request parameters and build the KPI data of the response.
   */
  @Override
  public void processRequest() {
    try {
      MultivaluedMap<String, String> paramMap = (MultivaluedMap<String, String>) kpiReqDTO.getParamHashMap();
      String appliedTimePeriodLocal = kpiReqDTO.getParameter(KPIConstants.APPLIED_TIME_PERIOD);
      String appliedStartTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_START_TIME);
      String appliedEndTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_END_TIME);
      String appliedEventDay = kpiReqDTO.getParameter(KPIConstants.APPLIED_EVENT_DAY);
      String temp = "";
      // Used when pctIdx is missing or cannot be parsed as a byte.
      byte pctIdx = 90;//Default Percentile
      Date startTimeGlob = null;
      Date endTimeGlob = null;
      
      // A null, empty or single-space start time leaves startTimeGlob null, and
      // getTBTRDGraphTimeKey then gets a null start.
      if(appliedStartTime == null || appliedStartTime.equals(" ") || appliedStartTime.isEmpty() ){
        logger.debug("startTime is not correct ");
      }else {
        startTimeGlob = GraphTimeWindowUtils.getDateObject(appliedStartTime.trim(),"MM/dd/yyyy HH:mm:ss");
      }
      if(appliedEndTime == null || appliedEndTime.equals(" ") || appliedEndTime.isEmpty() ){
        logger.debug("endTime is not correct ");
      }else {
        endTimeGlob = GraphTimeWindowUtils.getDateObject(appliedEndTime.trim(),"MM/dd/yyyy HH:mm:ss");
      }  
      // Derives the graph time key from the applied period and the two parsed dates.
      temp =  GraphTimeWindowUtils.getTBTRDGraphTimeKey(appliedTimePeriodLocal,startTimeGlob,endTimeGlob); 
      
      logger.debug("tempGraphTimeKey = {}",temp);
      // MultivaluedMap.remove drops every old value and add appends one, so the map now holds only
      // the derived key under GRAPH_TIME_KEY. chkAndCreateTBTRD and the lookup below then ask for
      // that same parameter name.
      paramMap.remove(KPIConstants.GRAPH_TIME_KEY);
      paramMap.add(KPIConstants.GRAPH_TIME_KEY, temp);
  
      
      ExtendedTierInfo info = chkAndCreateTBTRD();
      // Created before any early return, so after this line getResponse sees a non-null DTO and
      // does not process the request again, even if the DTO stays empty.
      kpiInfoDataDTO = new KPIInfoDataDTO();

     
      String testRunNumStr = kpiReqDTO.getParameter(KPIConstants.TR_NUM);
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      logger.debug("graphTimeKey = {}",graphTimeKey);
      String userName = kpiReqDTO.getParameter(KPIConstants.USERNAME);

      String requestType = kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE);
      //Get Call Back
      String callBack = kpiReqDTO.getParameter(KPIConstants.CALL_BACK);
      // Get Percentile Index
      String pctIdxString = kpiReqDTO.getParameter("pctIdx");
      if (pctIdxString != null && pctIdxString.length() > 0)
      {
        try
        {
          // Byte.parseByte accepts only -128..127, so "95" gives 95, while "200" or "abc" throws,
          // is logged, and leaves the default 90.
          pctIdx = Byte.parseByte(pctIdxString);
        }
        catch (Exception e)
        {
          logger.error("Exception is coming {}", e);
        }
      }

      // Stays "-1" when no listener exists; it is used only for logging in this method.
      String nsListenerTRNumStr = "-1";
      if (DashboardServerStartup.nsListener != null)
      {
        nsListenerTRNumStr = DashboardServerStartup.nsListener.getPrimaryRunningTR() + "";
      }

      String dcName = kpiReqDTO.getParameter(KPIConstants.DC_NAME);
     
    
      String lastSampleTime = kpiReqDTO.getParameter(KPIConstants.LAST_SAMPLE_TIME);
      String avgCount = kpiReqDTO.getParameter(KPIConstants.AVG_COUNT);
      String graphAxis = kpiReqDTO.getParameter(KPIConstants.GRAPH_AXIS); 
      logger.debug(
          "testRunNum = {}, graphTimeKey = {}, userName = {}, requestType = {}, callBack = {}, nsListenerTRNum = {}, dcName = {} , lastSampleTime = {}, avgCount = {}, graphAxis = {}",
          testRunNumStr, graphTimeKey, userName, requestType, callBack, nsListenerTRNumStr, dcName, lastSampleTime,
          avgCount, graphAxis);
      // dataCenter name must be given.
      if (dcName == null || dcName.length() == 0)
      {
        // Returns with kpiInfoDataDTO present but holding no KPI data.
        logger.error("Data Center name cannot be null.");
        return;
      }

      if (graphTimeKey == null)
      {
        logger.error("GraphTimeKey time key is null.");
        // Falls back to a fixed last-60-minutes key so the label and TBTRD lookups still have a
        // key.
        graphTimeKey = "Last_60_Minutes";
      }
      String graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(graphTimeKey,appliedEventDay);
      // A null or non-numeric TR_NUM throws here and ends in the outer catch.
      int testRunNum = Integer.parseInt(testRunNumStr.trim());
      logger.debug("kpiDataGenerator = {}, graphTimeKey = {}, testRun = {}",kpiDataGenerator, graphTimeKey, testRunNumStr );

      if (requestType != null && requestType.equals("reset"))
      {

        logger.debug("kpiDataGenerator is reset.");
        // Uses the generator chosen by chkAndCreateTBTRD, then returns without building any KPI
        // data.
        kpiDataGenerator.reset(false, false, null);
        
        return;
      }

      // if request type is KPI Data then we will create dashboard JSON for that
      // else we will just check and create TBTRD object
      String resolution = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);  
      if (resolution == null)
      { 
        // resolution not given in request, derive it from graph time key and test run
        resolution = getResolution(graphTimeKey, testRunNum);
      }
      // The TBTRD for the requested window and the one for "last_day" are both passed to the JSON
      // generator below.
      TimeBasedTestRunData tbtrd = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, testRunNum, resolution, info, true);
      TimeBasedTestRunData tbtrdForLastDay = kpiDataGenerator.checkCreateAndGetTBTRD("last_day", testRunNum, resolution,info,true);
      // Example for test run 1234: a TBTRD whose type is not LAST_N_MINUTES and whose HMapKey is K
      // gives "1234_K". Otherwise the key "SPECIFIED_TIME_1000_2000" gives
      // "1234_SPECIFIED_TIME_1000_2000". A key starting with "Last_" keeps "1234_last_day".
      String percentileKey = testRunNum + "_last_day";

      if (tbtrd != null && tbtrd.getTestRunDataTypeObj() != null && tbtrd.getTestRunDataTypeObj().getType() != TestRunDataType.LAST_N_MINUTES)
        percentileKey = testRunNum + "_" + tbtrd.getTestRunDataTypeObj().getHMapKey();
      else if (graphTimeKey != null && !graphTimeKey.trim().startsWith("Last_"))
        percentileKey = testRunNum + "_" + graphTimeKey;

      // A missing entry is only logged, and the null DTO is still set on the JSON generator.
      PercentileDataDTO percentileDataDTO = kpiDataGenerator.getPercentileDataMap().get(percentileKey);
      if (percentileDataDTO == null)
        logger.error("Percentile data not available for key = {}. Available data for keys = {}", percentileKey, kpiDataGenerator.getPercentileDataMap().keySet());

      boolean isDashboard = true;
      // KPI data is built only for a null or "KPIData" request type; any other type leaves the KPI
      // data unset and reaches the error log below.
      if (requestType == null || requestType.equals("KPIData"))
      {
        ExtendedKPIJSONGenerator kpiJSONGenerator = new ExtendedKPIJSONGenerator(info);
        kpiJSONGenerator.setPctIdx(pctIdx);
        kpiJSONGenerator.setPercentileDataDTO(percentileDataDTO);
        kpiInfoDataDTO.setKpiDataDTO(kpiJSONGenerator.generateJSON(tbtrd, tbtrdForLastDay, dcName, kpiDataGenerator.getExtendedGraphicalInfo(),kpiDataGenerator.getKpiViewInfoList(), isDashboard));
      }
      
      // The label is attached after the JSON is generated, so it is applied only when generation
      // produced a DTO.
      if (kpiInfoDataDTO.getKpiDataDTO() != null)
        kpiInfoDataDTO.getKpiDataDTO().setGraphTimeLbl(graphTimeLabel);
      else
          logger.error("kpiInfoDataDTO is null");
    } catch(Exception e){
      // Every failure is logged and swallowed, so kpiInfoDataDTO keeps whatever state it had
      // reached.
      logger.error("Exception{}",e);
    }
  }
  
  /**
   * API to check and create TBTRD on basis of given test run no and graph time key.
   */
  @Override
  public ExtendedTierInfo chkAndCreateTBTRD()
  {
    try {
      ExtendedTierInfo extTierInfoLoc = null;
      logger.debug("Method called with kpiReqDTO = {}", kpiReqDTO);
      // Stays -1 without a listener, so the request then always gets its own tier info unless the
      // requested run is also -1.
      int nsListenerTRNum = -1;
      if (DashboardServerStartup.nsListener != null)
      {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      int reqTRNum = Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      String resolutionStr = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);
      // Defaults to false when the parameter is absent; any value other than "true" (ignoring
      // case) also gives false.
      boolean includeDisCGraph = kpiReqDTO.getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH) == null ? false : Boolean.parseBoolean(kpiReqDTO
          .getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH));
     
      // Reuses the listener's generator when one exists. Otherwise it builds a standalone
      // generator seeded with tier info for the requested run and starts a new time-based request
      // on it.
      if (DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getKpiDataGenerator() != null) {
        kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
      } else {
        kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener, 4);
        ExtendedTierInfo extendedTierInfo = new ExtendedTierInfo(reqTRNum);
        kpiDataGenerator.setExtendedTierInfo(extendedTierInfo);
        kpiDataGenerator.initNewTimeBasedRequest();
      }
      if (kpiDataGenerator.getExtendedTierInfo() == null) {
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo = {}", nsListenerTRNum, reqTRNum, DashboardServerStartup.nsListener, kpiDataGenerator.getExtendedTierInfo());
      } else {
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo trNum = {}", nsListenerTRNum, reqTRNum, DashboardServerStartup.nsListener, kpiDataGenerator.getExtendedTierInfo().getTestRunNum());
      }
      ExtendedTierInfo info;
      // When the requested run is not the primary running one, a fresh ExtendedTierInfo is used
      // and not stored on the generator. For the running test, the generator's info is reused, or
      // created and stored if absent.
      if (nsListenerTRNum != reqTRNum)
      {
        info = new ExtendedTierInfo(reqTRNum);
      } else
      {
        info = kpiDataGenerator.getExtendedTierInfo();
        if (info == null)
        {
          info = new ExtendedTierInfo(reqTRNum);
          kpiDataGenerator.setExtendedTierInfo(info);
        }
      }
      extTierInfoLoc = info;
      if (resolutionStr == null){
        // resolution not given in request, derive it from graph time key and test run
        resolutionStr = getResolution(graphTimeKey, reqTRNum);
      }
          
         
        // If discontinuos graph request, then load  offline extended tier info from hMapOfflineExTierInfo on basis of reqTRNum and graphTimeKey
        if (graphTimeKey != null && graphTimeKey.startsWith("SPECIFIED_TIME") && includeDisCGraph) { // specific time request
          // Example: run 1234 with key "SPECIFIED_TIME_1000_2000" gives
          // "1234_SPECIFIED_TIME_1000_2000". Offline tier info cached under this key is reused on
          // later requests.
          String key = reqTRNum + "_" + graphTimeKey;
          if (kpiDataGenerator.gethMapOfflineExtTierInfo().get(key) != null) {
            info = kpiDataGenerator.gethMapOfflineExtTierInfo().get(key);
            extTierInfoLoc = info;
          } else {// create new extended tieInfo
            
            // Splitting "SPECIFIED_TIME_1000_2000" on "_" gives SPECIFIED, TIME, 1000 and 2000, so
            // index 2 is the period start and index 3 the period end.
            long currentTimePeriodStart = Long.parseLong(graphTimeKey.split("_")[2]);
            long currentTimePeriodEnd = Long.parseLong(graphTimeKey.split("_")[3]);
            
            GraphNames mergedGraphNames = new CommonUtils().getGraphNamesForDisconinuedGraph(reqTRNum, currentTimePeriodStart, currentTimePeriodEnd);
            // A null result is only logged; the tier info is still built from it and cached.
            if (mergedGraphNames == null){
              logger.error("mergedGraphNames is coming null for graphTimeKey = {}",graphTimeKey);
            }
             
            info = new ExtendedTierInfo(reqTRNum, mergedGraphNames);
              
            kpiDataGenerator.gethMapOfflineExtTierInfo().put(key, info);
            extTierInfoLoc = info;
          }
          logger.debug("Specified request is coming for graphTimeKey = {}, HMAP = {}, key = {}", graphTimeKey, kpiDataGenerator.gethMapOfflineExtTierInfo(), key);
        }

        // The result goes into kpiTBTRD, and the method logs but does not fail when it is null.
        kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTRNum, resolutionStr, info, true);

        
        if (kpiTBTRD == null) {
          logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
        } else {
          logger.debug("TBTRD created sucessfully with dataItemCount = {}, and ActiveGraphs = {}", kpiTBTRD.getDataItemCount(), kpiTBTRD.getActiveGraphNum());
        }
        // Returns the offline tier info when a discontinuous specified-time request chose it,
        // otherwise the info picked above.
        return  extTierInfoLoc;// If at all there is an exception then null will be returned
   
    }catch (Exception e){
      logger.error("Exception:{}",e);
      // processRequest receives this null and passes it on to checkCreateAndGetTBTRD and the JSON
      // generator.
      return null;
    }
      
  }
  
  /**
   * API to get KPIInfoDataDTO object.
   */
  public KPIInfoDataDTO getResponse() {
    // Reprocesses only when the constructor's run failed before the DTO was created.
    if(kpiInfoDataDTO == null)
      processRequest();
    return kpiInfoDataDTO;
  }
    
  /**
   * This method is used to return resolution.
   */
  private String getResolution(String currGraphTimeKey, int testRunNum) {

    // Kept as the result when the key is too short to split or anything throws; a null key throws
    // and also yields 10.
    int resolution = 10;
    try {
      logger.debug("Method Called. graphTimeKey = {}, testRun = {}", currGraphTimeKey, testRunNum);

      // Needs at least four "_"-separated parts; "SPECIFIED_TIME_1000" keeps 10.
      if (currGraphTimeKey.startsWith("SPECIFIED_TIME_")) {
        String[] splittedKey = currGraphTimeKey.split("_");
        if (splittedKey.length > 3) {
          long sTime = Long.parseLong(splittedKey[2]);
          long eTime = Long.parseLong(splittedKey[3]);

          // 86400000 ms is one day. For example, 1000 to 90000000 spans 89999000, which is at
          // least 86400000, so the resolution is 3600.
          if (eTime - sTime >= 86400000) {// Then Resolution will be hour
            resolution = 3600;
          } else {// Its less than one day
            resolution = Scenario.getProgressInterval(testRunNum) / 1000;
          }
        }
      } else {
        resolution = Scenario.getProgressInterval(testRunNum) / 1000;
      }
    } catch (Exception e) {
      logger.error("Exception:{}", e);
    }

    return resolution + "";
  }

  /**
   * Static and independent of any request; it uses the listener's generator if present, else a new
   * one, and returns null if anything throws.
   */
  public static KpiViewConfig getKpiViewDetails() {
    KpiViewConfig graphInfo = null;
    try {

      KPIDataGenerator kpiDataGenerator = null;
      if ((DashboardServerStartup.nsListener != null) && (DashboardServerStartup.nsListener.getKpiDataGenerator() != null))
        kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
      else
        kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener, ModuleDebugLevel.KPILogs);

      graphInfo = kpiDataGenerator.getKpiViewInfoList();
    } catch (Exception e) {
      logger.error("Exception is = {}", e);
    }
    return graphInfo;
  }
}
