/*
 * Holds two row lists for one answer, lock statistics and IO by file. Each starts as an empty
 * ArrayList, so a getter returns an empty list rather than null until a setter replaces it.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the DB activity screens (lock statistics, IO by file) of a time range.
 */
public class MsSqlActivityTableWithGraphData
{
  private List<MsSQLLockStats> msSqlLockStats = new ArrayList<MsSQLLockStats>();
  private List<MsSQLIOByFileStats> msSqlIOFileStats = new ArrayList<MsSQLIOByFileStats>();

  public List<MsSQLLockStats> getMsSqlLockStats()
  {
    return msSqlLockStats;
  }

  /**
   * Replaces the list itself, so passing null makes the getter return null.
   */
  public void setMsSqlLockStats(List<MsSQLLockStats> msSqlLockStats)
  {
    this.msSqlLockStats = msSqlLockStats;
  }

  public List<MsSQLIOByFileStats> getMsSqlIOFileStats()
  {
    return msSqlIOFileStats;
  }

  public void setMsSqlIOFileStats(List<MsSQLIOByFileStats> msSqlIOFileStats)
  {
    this.msSqlIOFileStats = msSqlIOFileStats;
  }

  @Override
  public String toString()
  {
    return "MsSqlActivityTableWithGraphData [" + "msSqlLockStats=" + msSqlLockStats + ", " + "msSqlIOFileStats=" + msSqlIOFileStats + "]";
  }
}
