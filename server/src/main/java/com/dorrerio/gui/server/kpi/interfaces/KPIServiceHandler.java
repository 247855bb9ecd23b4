/*
 * Contract for KPI request handlers: process a request and build its ExtendedTierInfo.
 */
package com.dorrerio.gui.server.kpi.interfaces;

import pac1.Bean.execDashboard.ExtendedTierInfo;

public interface KPIServiceHandler 
{
public void processRequest();
public ExtendedTierInfo chkAndCreateTBTRD();

}
