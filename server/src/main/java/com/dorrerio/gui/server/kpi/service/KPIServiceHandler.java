/*
 * Declares a public class in the KPI service package with no members.
 */
package com.dorrerio.gui.server.kpi.service;

public class KPIServiceHandler
  {
}
