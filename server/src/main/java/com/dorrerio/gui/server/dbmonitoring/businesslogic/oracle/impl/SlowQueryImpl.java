/*
 * Returns a fixed Oracle-labelled slow-query statistics string without touching any database.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.oracle.impl;

public class SlowQueryImpl 
{
  public static String getSlowQueryStats()
  {
    return "ORACLE:  Slow Query Stats ...................";
  }
}
