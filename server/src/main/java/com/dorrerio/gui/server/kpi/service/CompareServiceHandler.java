/*
 * Handles the Compare tab by storing the request only; processRequest does nothing, and
 * chkAndCreateTBTRD and getResponse both return null, so CommonServiceHandler stores a null
 * compare DTO.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.kpi.interfaces.KPIServiceHandler;

import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.interfaces.KPIDataDTO;
import pac1.Bean.execDashboard.ExtendedTierInfo;

public class CompareServiceHandler implements KPIServiceHandler 
{
  KPIRequestDTO kpiReqDTO = null;
  
  public CompareServiceHandler(KPIRequestDTO kpiReqDTO)
  {
    this.kpiReqDTO = kpiReqDTO;
  }

  @Override
  public void processRequest() 
  {
  }
  
  @Override
  public ExtendedTierInfo chkAndCreateTBTRD() 
  {
    return null;
  }

  public KPIDataDTO getResponse()
  {
    return null;
  }
}
