/*
 * Logs each request for available SQL data sources with its arguments, parses the test run number
 * and returns null; static synchronized makes callers run one at a time.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.oracle.impl;

import java.util.Set;

import pac1.Bean.DBMonitoringExtLogger;

public class OracleQueryResult
{
  private static String className = OracleQueryResult.class.getSimpleName();

  public static synchronized Set<String> getAvailableSqlDbSource(String testRunNumber, boolean isRefreshForDB, String dataSource)
  {
    DBMonitoringExtLogger.log(10000, "", "", className, "getAvailableSqlDbSource", "", "Method Called. " + "testRunNumber = " + testRunNumber + ", isRefreshForDB = " + isRefreshForDB + ", dataSource = " + dataSource);

    // A non-numeric or null test run number throws NumberFormatException here, after the log line.
    int testRunNo = Integer.parseInt(testRunNumber);
    return null;
  }
  
}
