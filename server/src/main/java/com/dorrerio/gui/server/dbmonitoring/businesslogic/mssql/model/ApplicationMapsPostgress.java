/*
 * Holds one grouped result: how many sessions share a given state, database and application, set
 * and read through plain accessors with no checks.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * Count of the PostgreSQL sessions of one state, database and application.
 */
public class ApplicationMapsPostgress
{
  /**
   * A primitive int, so a row never given a count reads 0 rather than null.
   */
  private int stateCount;
  /**
   * The state is kept as the text it was set with; nothing limits it to known values.
   */
  private String state;
  private String databaseName;
  private String applicationName;

  public int getStateCount()
  {
    return stateCount;
  }

  public void setStateCount(int stateCount)
  {
    this.stateCount = stateCount;
  }

  public String getState()
  {
    return state;
  }

  public void setState(String state)
  {
    this.state = state;
  }

  public String getDatabaseName()
  {
    return databaseName;
  }

  public void setDatabaseName(String databaseName)
  {
    this.databaseName = databaseName;
  }

  public String getApplicationName()
  {
    return applicationName;
  }

  public void setApplicationName(String applicationName)
  {
    this.applicationName = applicationName;
  }

  @Override
  public String toString()
  {
    return "ApplicationMapsPostgress [" + "stateCount=" + stateCount + ", " + "state=" + state + ", " + "databaseName=" + databaseName + ", " + "applicationName=" + applicationName + "]";
  }
}
