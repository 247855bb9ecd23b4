/*
 * Builds a combined KPI response by first preparing time-based test run data and then filling a
 * CommonInfoDataDTO from the tier, KPI and compare handlers chosen by the request's tab parameter.
 * chkAndCreateTBTRD takes the dashboard listener's KPIDataGenerator when it has one, otherwise
 * creates a new generator, and picks the ExtendedTierInfo by comparing the requested test run
 * number with the listener's primary running one. getResponse runs processRequest only while no
 * DTO is cached; setResponseNull clears it.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.kpi.interfaces.KPIServiceHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.CommonInfoDataDTO;
import pac1.Bean.KPI.dto.CompareDataDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;

public class CommonServiceHandler implements KPIServiceHandler 
{
  private static final Logger logger = LogManager.getLogger(CommonServiceHandler.class);

  public String className = "TierInfoServiceHandler";

  KPIRequestDTO kpiReqDTO = null;

  KPIDataGenerator kpiDataGenerator = null;

  CommonInfoDataDTO dataDTO = null;

  ExtendedTierInfoJSONGenerator jsonGenerator = null;

  TimeBasedTestRunData kpiTBTRD = null;

  TimeBasedTestRunData todayTBTRD = null;
  
  public CommonServiceHandler(KPIRequestDTO kpiReqDTO)
  {
    this.kpiReqDTO = kpiReqDTO;
  }

  @Override
  public void processRequest() 
  {
    try
    {
      logger.debug("Method called.");
      
      // Runs first so the generator and both TBTRD fields are set; its returned tier info is
      // unused here and a failure inside it is only logged.
      chkAndCreateTBTRD();
      
      dataDTO = new CommonInfoDataDTO();
      
      String tab = kpiReqDTO.getParameter("tab");

      // A missing tab fills all three sections, a matching tab fills only its own, and an unknown
      // tab leaves the DTO empty.
      if(tab == null || tab.equals("TierStatus"))
      {
        TierInfoServiceHandler tierInfoServiceHandler = new TierInfoServiceHandler(kpiReqDTO);
        dataDTO.setTierInfoDataDTO(tierInfoServiceHandler.getResponse());
      }

      if(tab == null || tab.equals("KPI"))
      {
        KPIInfoServiceHandler kpiInfoServiceHandler = new KPIInfoServiceHandler(kpiReqDTO);
        dataDTO.setKpiInfoDataDTO(kpiInfoServiceHandler.getResponse());
      }

      if(tab == null || tab.equals("Compare"))
      {
        CompareServiceHandler compareServiceHandler = new CompareServiceHandler(kpiReqDTO);
        dataDTO.setCompareDataDTO((CompareDataDTO) compareServiceHandler.getResponse());
      }      
      
    }catch(Exception e)
    {
      logger.error("Exception:{}" , e);
    }
  }
  
  @Override
  public ExtendedTierInfo chkAndCreateTBTRD() 
  {
    try
    {
      logger.debug("Method called.");
      Object responseObj = null;
      // Stays -1 without a listener, so a request for any other run number takes the new
      // ExtendedTierInfo branch below.
      int nsListenerTRNum = -1;
      
      if(DashboardServerStartup.nsListener != null) {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      
      // A missing or non-numeric run number throws here; the catch logs it and the method returns
      // null.
      int reqTRNum = Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));

      String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
       
     String resolution =  kpiReqDTO.getParameter(KPIConstants.RESOLUTION);
      
              
      
      // Reuse the listener's generator when present; otherwise a new one, given the listener
      // reference and 4, is seeded with tier info for the requested run and initialised.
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
      // For a run other than the primary running one, a new ExtendedTierInfo is built and not
      // stored; for the running run the generator's own instance is used, created and stored if
      // absent.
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
      
      // Loads data for the requested time key and resolution; a null result is only logged.
      kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTRNum, resolution,  extendedTierInfo, true); 
      
      if(kpiTBTRD == null)
        logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
      else
        logger.debug("TBTRD created sucessfully with dataItemCount = {}, and ActiveGraphs = {}", kpiTBTRD.getDataItemCount(), kpiTBTRD.getActiveGraphNum());
      
      // A second TBTRD is always loaded for the fixed key last_day with the same run and
      // resolution.
      todayTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD("last_day", reqTRNum, resolution,  extendedTierInfo, true); 
      
      if(todayTBTRD == null)
        logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
      else
        logger.debug("TBTRD created sucessfully with dataItemCount = {}, and ActiveGraphs = {}", todayTBTRD.getDataItemCount(), todayTBTRD.getActiveGraphNum());
      
      return extendedTierInfo;
    }catch(Exception e)
    {
      logger.error("Exception:{}" , e);
    }
    return null;
  }  
  
  public CommonInfoDataDTO getResponse()
  {
    if(dataDTO == null)
      processRequest();
    return dataDTO;
  }
  
  /**
   * The next getResponse call then reprocesses the request.
   */
  public void setResponseNull(){
    dataDTO = null;
  }
}
