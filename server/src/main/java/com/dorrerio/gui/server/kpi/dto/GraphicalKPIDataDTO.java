/*
 * Wraps one WebDashboardDataDTO in a bean with a getter and setter; the field reads as null until
 * it is set.
 */
package com.dorrerio.gui.server.kpi.dto;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;

public class GraphicalKPIDataDTO
{
  private WebDashboardDataDTO dashboardDataDTO = null;

  public WebDashboardDataDTO getDashboardDataDTO()
  {
    return dashboardDataDTO;
  }

  public void setDashboardDataDTO(WebDashboardDataDTO dashboardDataDTO)
  {
    this.dashboardDataDTO = dashboardDataDTO;
  }
}
