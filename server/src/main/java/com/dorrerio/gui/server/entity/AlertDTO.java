/*
 * Takes a one-time snapshot of the active behavioural alerts for one data center when the object
 * is built; the list is not refreshed afterwards.
 */
package com.dorrerio.gui.server.entity;

import com.dorrerio.gui.server.Server;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.Entity.EntityUtils;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * Carries a data center name and an alert list; allAlertLine is filled from the modified active
 * behavioural alerts at construction.
 */
public class AlertDTO {

  private String dataCenterName = "";
  private List<ActiveAlerts> allAlertLine = null;

  public List<ActiveAlerts> getAllAlertLine() {
    return allAlertLine;
  }

  public AlertDTO(String dataCenterName){
    this.dataCenterName = dataCenterName;
    // The constructor has no catch, so Server.entityAlertManager and its alert engine must already
    // exist or building this object throws.
    ArrayList<ActiveAlerts> ndDashboardAlerts = Server.entityAlertManager.getAlertEngine().getAlertInfoClone().getActiveBehaviouralAlerts();
    List<ActiveAlerts> modifiedAlerts = EntityUtils.getModifiedAlerts(Server.debugLevel, ndDashboardAlerts);
    // The result of this second pass is discarded, so allAlertLine holds the list produced by the
    // first call.
    EntityUtils.getModifiedAlerts(Server.debugLevel, modifiedAlerts);
    this.allAlertLine = modifiedAlerts;
  }


  public String getDataCenterName(){
    return dataCenterName;
  }

  @Override
  public String toString() {
    return "AlertDTO [dataCenterName=" + dataCenterName + ", allAlertLine=" + allAlertLine + "]";
  }

}
