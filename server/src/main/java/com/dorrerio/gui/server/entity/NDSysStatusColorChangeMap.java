/*
 * Pairs a data center name with an AlertHistory record as a plain mutable holder; neither field is
 * validated and both read as null until set.
 */
package com.dorrerio.gui.server.entity;

import pac1.Bean.AlertEx.AlertHistory;

public class NDSysStatusColorChangeMap
{
  private String dataCenetrName = null;
  private AlertHistory alertHistory = null;
  
  public AlertHistory getAlertHistory()
  {
    return alertHistory;
  }
  
  public void setAlertHistory(AlertHistory alertHistory)
  {
    this.alertHistory = alertHistory;
  }

  public String getDataCenetrName()
  {
    return dataCenetrName;
  }

  public void setDataCenetrName(String dataCenetrName)
  {
    this.dataCenetrName = dataCenetrName;
  }
}
