/*
 * Produces graphical KPI dashboard data for one request. The constructor runs processRequest at
 * once: it turns the applied time period and optional start and end times into a graph time key,
 * writes that key back into the request parameters, then calls chkAndCreateTBTRD to pick the tier
 * info and load two TBTRDs, one for the requested window and one for a whole day. Under a lock on
 * the generator's projected-graph processor, it hands the day data to that processor and builds
 * the dashboard DTO with GraphicalKPIJSONGen. getResponse returns that DTO, reprocessing only
 * while it is null.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.kpi.dto.GraphicalKPIDataDTO;
import com.dorrerio.gui.server.kpi.interfaces.KPIServiceHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPIProjectedGraphProcessor;

public class GraphicalInfoServiceHandler implements KPIServiceHandler 
{
  private static final Logger logger = LogManager.getLogger(GraphicalInfoServiceHandler.class);
  private KPIRequestDTO kpiReqDTO = null;
  private KPIDataGenerator kpiDataGenerator = null;
  private TimeBasedTestRunData kpiTBTRD = null;
  private TimeBasedTestRunData todayTBTRD = null;

  private GraphicalKPIDataDTO graphicalKPIDataDTO = null;
  
  /**
   * Because processing happens here, a new handler already holds its response; getResponse retries
   * only if the DTO was never created.
   */
  public GraphicalInfoServiceHandler(KPIRequestDTO kpiReqDTO) 
  {
    logger.debug("Method called.");

    this.kpiReqDTO = kpiReqDTO;

    processRequest();
  }

  @Override
  public void processRequest() 
  {
    logger.debug("Method called.");
    try 
    {
      // The cast needs the parameter map to be a MultivaluedMap; otherwise the outer catch logs a
      // ClassCastException and no response is built.
      MultivaluedMap<String, String> paramHashMap  = (MultivaluedMap<String, String>)kpiReqDTO.getParamHashMap();
      String appliedTimePeriod = kpiReqDTO.getParameter(KPIConstants.APPLIED_TIME_PERIOD);
        
        //Checking whether applied time or last avaliable time is given or not
      String startTimeStr = kpiReqDTO.getParameter(KPIConstants.APPLIED_START_TIME);
      String endTimeStr = kpiReqDTO.getParameter(KPIConstants.APPLIED_END_TIME);

      Date startTime = null;
      Date endTime = null;

      // Null, empty or single-space values leave the time null; anything else is trimmed and
      // parsed as MM/dd/yyyy HH:mm:ss.
      if((startTimeStr != null) && (!startTimeStr.equals(" ")) && (!startTimeStr.isEmpty()))
      {
        startTime = GraphTimeWindowUtils.getDateObject(startTimeStr.trim(),"MM/dd/yyyy HH:mm:ss");
      }else {
        logger.debug("startTime is not correct ");
      }

      if((endTimeStr != null) && (!endTimeStr.equals(" ")) && (!endTimeStr.isEmpty()))
      {
        endTime = GraphTimeWindowUtils.getDateObject(endTimeStr.trim(),"MM/dd/yyyy HH:mm:ss");
      }else {
        logger.debug("endTime is not correct ");
      }

      String tempGraphTimeKey = GraphTimeWindowUtils.getTBTRDGraphTimeKey(appliedTimePeriod, startTime, endTime);

      logger.debug("tempGraphTimeKey = {}", tempGraphTimeKey);
      // Removing before adding replaces any existing graph time key, so the map holds only the
      // derived value.
      paramHashMap.remove(KPIConstants.GRAPH_TIME_KEY);
      paramHashMap.add(KPIConstants.GRAPH_TIME_KEY, tempGraphTimeKey);
      
      // Also sets kpiDataGenerator, kpiTBTRD and todayTBTRD used below; if it fails early the
      // generator can stay null and the outer catch ends processing.
      ExtendedTierInfo extendedTierInfo = chkAndCreateTBTRD();
      graphicalKPIDataDTO = new GraphicalKPIDataDTO();

      String userName = kpiReqDTO.getParameter(KPIConstants.USERNAME);
      String lastSampleTimeStr = kpiReqDTO.getParameter(KPIConstants.LAST_SAMPLE_TIME);
      String avgCountStr = kpiReqDTO.getParameter(KPIConstants.AVG_COUNT);
      String graphAxisStr = kpiReqDTO.getParameter(KPIConstants.GRAPH_AXIS);
      String dcName = kpiReqDTO.getParameter(KPIConstants.DC_NAME);
      String trNumStr = kpiReqDTO.getParameter(KPIConstants.TR_NUM);
      
      logger.debug("Parameters userName = {}, lastSampleTime = {}, avgCount = {}, graphAxis = {}, dcName = {}, trNum = {}",userName,lastSampleTimeStr,avgCountStr,graphAxisStr,dcName,trNumStr);

      // lastSampleTime is parsed on its own. The others are parsed in order inside one try. The first
      // failure there leaves it and every later value at these defaults. For example, a bad avgCount
      // keeps avgCount 1, graphAxis 0 and trNum -1, while lastSampleTime is still parsed.
      long lastSampleTime = 0;
      int avgCount = 1;
      int graphAxis = 0;
      int trNum = -1;
      try{
        lastSampleTime = Long.parseLong(lastSampleTimeStr);
      }catch(Exception e)
      {
        logger.error("Exception = {}", e);
      }
      try{
        avgCount = Integer.parseInt(avgCountStr);
        graphAxis = Integer.parseInt(graphAxisStr);
        trNum = Integer.parseInt(trNumStr);
      }catch(Exception e)
      {
        logger.error("Exception = {}", e);
      }
      logger.debug("Parameters userName = {}, lastSampTime = {}, avgCount = {}, graphAxis = {}, dcName = {}, trNum = {}",userName,ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTime, "MM/dd/yy HH:mm:ss", null),avgCountStr,graphAxis,dcName,trNum);
      
      // The processor comes from the generator, which may be the listener's shared one, so the DTO
      // assignment, day data and JSON build run under its lock to keep concurrent requests from
      // mixing inputs.
      KPIProjectedGraphProcessor kpiProjectedGraphProcessor = kpiDataGenerator.getExtendedGraphicalInfo().getKpiProjectedGraphProcessor();
      synchronized(kpiProjectedGraphProcessor) {
      kpiProjectedGraphProcessor.setKpiProjectedGraphDTO(kpiDataGenerator.getExtendedGraphicalInfo().getKpiProjectedGraphDTO()); //Assigning the DTO to the graph processor
      
      kpiProjectedGraphProcessor.setCurrYearTbtrd(todayTBTRD);
      if(todayTBTRD != null)
        logger.debug("todayTBTRD  = {}", todayTBTRD.getDataItemCount());
      else
        logger.debug("todayTBTRD  is NULL");  
        
      GraphicalKPIJSONGen jsonGen = new GraphicalKPIJSONGen();
      // Combines the generator's favourites, view info and next-day start timestamp with the tier
      // info, both TBTRDs and the parsed parameters.
      WebDashboardDataDTO dataDTO = jsonGen.createJSONFORGraphicalKPI(kpiDataGenerator.getGraphicalFav(),extendedTierInfo,kpiTBTRD, todayTBTRD, lastSampleTime, avgCount, dcName, graphAxis, kpiProjectedGraphProcessor, kpiDataGenerator.nextDayStartTimeStamp, kpiDataGenerator.getGraphicalKPIViewInfo());

      graphicalKPIDataDTO.setDashboardDataDTO(dataDTO);
      }
    } 
    catch (Exception ex) 
    {
      logger.error("printStackTrace -> ",ex);
      logger.error("Exception = {}" , ex);
    }
  }
  
  @Override
  public ExtendedTierInfo chkAndCreateTBTRD() 
  {
    try
    {
      logger.debug("Method called with kpiReqDTO = {}",kpiReqDTO);
      Object responseObj = null;
      int nsListenerTRNum = -1;
      
      if(DashboardServerStartup.nsListener != null) {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      
      int reqTRNum = Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));

      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);

      // An absent parameter means false; otherwise Boolean.parseBoolean yields true only for a
      // case-insensitive "true".
      boolean incDiscontinousBoolean = false;
      String incDiscontinousData = kpiReqDTO.getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH);
       if(incDiscontinousData == null) {
         incDiscontinousBoolean = false;
       }else {
         incDiscontinousBoolean = Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.INC_DISCONTINOUS_GRAPH));
       }
              
      if( DashboardServerStartup.nsListener != null && DashboardServerStartup.nsListener.getKpiDataGenerator() != null ) 
      {
        kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();    
      } 
      else 
      {
        kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener,4);
        ExtendedTierInfo extendedInfo =  new ExtendedTierInfo(reqTRNum);
        kpiDataGenerator.setExtendedTierInfo(extendedInfo);
        kpiDataGenerator.initNewTimeBasedRequest();
      }
      
      
      if(kpiDataGenerator.getExtendedTierInfo() == null)
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo = {}", nsListenerTRNum, reqTRNum, DashboardServerStartup.nsListener, kpiDataGenerator.getExtendedTierInfo());
      else
        logger.debug("nsListenerTRNum = {}, reqTRNum = {}, nsListenerKPIGen = {}, extInfo trNum = {}", nsListenerTRNum, reqTRNum, DashboardServerStartup.nsListener, kpiDataGenerator.getExtendedTierInfo().getTestRunNum());
      
      ExtendedTierInfo extendedTierInfo = null;
      // For a run other than the primary running one, a new unstored ExtendedTierInfo is built;
      // for the running run the generator's instance is used, created and stored if absent.
      if(nsListenerTRNum != reqTRNum)
      {
        extendedTierInfo =  new ExtendedTierInfo(reqTRNum);
      }  
      else
      {
        extendedTierInfo = kpiDataGenerator.getExtendedTierInfo();
        
        if(extendedTierInfo == null)
        {
          extendedTierInfo = new ExtendedTierInfo(reqTRNum);
          kpiDataGenerator.setExtendedTierInfo(extendedTierInfo);
        }
      }  
      
      // Only a specified-time key with discontinuous graphs requested swaps in tier info built
      // from graph names within that window, cached under run and key, e.g.
      // 12_SPECIFIED_TIME_1000_2000 for run 12.
      if(graphTimeKey != null && graphTimeKey.startsWith("SPECIFIED_TIME") && incDiscontinousBoolean == true) {
        String ht_latOfflineExtTierInfoKey = reqTRNum + "_" + graphTimeKey;
        if(kpiDataGenerator.gethMapOfflineExtTierInfo().get(ht_latOfflineExtTierInfoKey) != null) {
          extendedTierInfo = kpiDataGenerator.gethMapOfflineExtTierInfo().get(ht_latOfflineExtTierInfoKey);
        }else {
          // Build ExtendedTierInfo from the graph names of the specified time window and cache it
          long startTimeInMillis = Long.parseLong(graphTimeKey.split("_")[2]);
          // Splitting SPECIFIED_TIME_1000_2000 on underscores gives SPECIFIED, TIME, 1000, 2000,
          // so indexes 2 and 3 are start and end.
          long endTimeInMillis =   Long.parseLong(graphTimeKey.split("_")[3]);
          GraphNames mergedGraphNames = new CommonUtils().getGraphNamesForDisconinuedGraph( reqTRNum , startTimeInMillis , endTimeInMillis);
          // A null result is only logged. The tier info is still built from it but not cached.
          if(mergedGraphNames == null) {
            logger.error("mergedGraphNames is coming null for graphTimeKey = {}", graphTimeKey);
          }
          extendedTierInfo = new ExtendedTierInfo( reqTRNum , mergedGraphNames);
          if(mergedGraphNames != null)
            kpiDataGenerator.gethMapOfflineExtTierInfo().put(ht_latOfflineExtTierInfoKey,extendedTierInfo);
        }
        logger.debug("Specified request is coming for graphTimeKey = {}, HMAP = {}, key = {}", graphTimeKey, kpiDataGenerator.gethMapOfflineExtTierInfo(),ht_latOfflineExtTierInfoKey);
      }
    
      // Loaded with resolution NA, unlike the whole-day TBTRD for a specified window, which uses
      // 120.
      kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTRNum, "NA",  extendedTierInfo, true);  

      if(kpiTBTRD == null)
        logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
      else
        logger.debug("TBTRD created sucessfully with dataItemCount = {}, and ActiveGraphs = {}", kpiTBTRD.getDataItemCount(), kpiTBTRD.getActiveGraphNum());

      // For a specified time range, the whole day containing its end is loaded as the day TBTRD
      if(kpiTBTRD != null && kpiTBTRD.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME && !(graphTimeKey.equalsIgnoreCase("today"))) 
      {
        logger.debug("Creating TBTRD for whole day based on specificed time applied");
        
        // Index of the last sample, used only when the type object gives no usable end time.
        int arrSize = kpiTBTRD.getDataItemCount() - 1;
        String endTimeStamp = kpiTBTRD.getTestRunDataTypeObj().getEndDateTime();
        long startTime = 0;
        long endTime = 0;
        
        // A numeric, positive end string wins; otherwise the last sample timestamp is used. Either
        // way 10 is subtracted, so an end lying exactly at a day's start maps to the previous day.
        if(PartitionInfoUtils.isNumeric(endTimeStamp) == true && Long.parseLong(endTimeStamp) > 0) 
        {
          endTime = Long.parseLong(endTimeStamp);
          endTime -= 10;
        } 
        else 
        {
           endTime = kpiTBTRD.arrTimeStamp[arrSize] - 10;
        }
        
        // The end is reduced to its calendar date, then turned into that day's 00:00:00 and
        // 23:59:59 timestamps.
        String strDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yyyy", null) ;
        endTime = ExecutionDateTime.convertFormattedDateToMilliscond(strDate+" 23:59:59", "MM/dd/yyyy HH:mm:ss", null);
        startTime = ExecutionDateTime.convertFormattedDateToMilliscond(strDate+" 00:00:00", "MM/dd/yyyy HH:mm:ss", null);
        
        String specifiedTimekey = "SPECIFIED_TIME" + "_" + startTime + "_" + endTime;
        
        // The whole-day key uses the same SPECIFIED_TIME_start_end form as request keys.
        todayTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(specifiedTimekey, reqTRNum, "120",  extendedTierInfo, true);
      } 
      else 
      {
        // Any other window, including today, pairs with the last_day data.
        todayTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD("last_day", reqTRNum, "NA",  extendedTierInfo, true); 
      }
      
      if(todayTBTRD == null)
        logger.error("TBTRD is coming null for whole day");
      else
        logger.debug("TBTRD created sucessfully for graphTimeKey = {} with dataItemCount = {}, and ActiveGraphs = {}",todayTBTRD.getTestRunDataTypeObj().getHMapKey(), todayTBTRD.getDataItemCount(), todayTBTRD.getActiveGraphNum());
      
      return extendedTierInfo;
    }catch(Exception e)
    {
      logger.error("Exception:{}" , e);
    }
    return null;
  }  
  
  /**
   * Normally returns the DTO built in the constructor without reprocessing.
   */
  public GraphicalKPIDataDTO getResponse()
  {
    if(graphicalKPIDataDTO == null)   
      processRequest();
    
    return graphicalKPIDataDTO;
  }

  public static void main(String[] args) 
  {
    
  }
}
