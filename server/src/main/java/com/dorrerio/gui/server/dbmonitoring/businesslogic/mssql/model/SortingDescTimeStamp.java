/*
 * Orders MsSQLReport objects newest first: the larger getTimestamp() returns -1, and equal
 * timestamps return 0, so a stable sort keeps their input order.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Comparator;

public class SortingDescTimeStamp implements Comparator<MsSQLReport> {
  @Override
  public int compare(MsSQLReport mssqlReport1, MsSQLReport mssqlReport2) {
    int tempInt = 0;
    if (mssqlReport1.getTimestamp() > mssqlReport2.getTimestamp()) {
      tempInt = -1;
    } else if (mssqlReport1.getTimestamp() < mssqlReport2.getTimestamp()) {
      tempInt = 1;
    } else {
      tempInt = 0;
    }
    return tempInt;
  }
}
