/*
 * A mutable bean of six String fields with plain getters and setters. Nothing is parsed or
 * checked.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

/**
 * One query of the DB monitoring log: when, where from, the query, database and execution time.
 */
public class QueriesLogs
{
  private String timestamp;
  private String className;
  private String methodName;
  private String query;
  private String dbName;
  /**
   * timestamp and executionTime are Strings, so any unit or format passes through unchanged.
   * Sorting or arithmetic on them needs the caller to parse first.
   */
  private String executionTime;

  public String getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(String timestamp)
  {
    this.timestamp = timestamp;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public String getMethodName()
  {
    return methodName;
  }

  public void setMethodName(String methodName)
  {
    this.methodName = methodName;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public String getDbName()
  {
    return dbName;
  }

  public void setDbName(String dbName)
  {
    this.dbName = dbName;
  }

  public String getExecutionTime()
  {
    return executionTime;
  }

  public void setExecutionTime(String executionTime)
  {
    this.executionTime = executionTime;
  }

  @Override
  public String toString()
  {
    // A field that was never set prints as null. Long query text is included in full.
    return "QueriesLogs [" + "timestamp=" + timestamp + ", " + "className=" + className + ", " + "methodName=" + methodName + ", " + "query=" + query + ", " + "dbName=" + dbName + ", " + "executionTime=" + executionTime + "]";
  }
}
