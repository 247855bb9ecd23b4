/*
 * A mutable bean of six String fields, each with a plain getter and setter. Values are stored
 * exactly as given.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

/**
 * One service call of the DB monitoring log: when, where from, the service, database and execution time.
 */
public class ServicesLogs
{
  private String timestamp;
  private String className;
  private String methodName;
  /**
   * Holds the service name as given, with no lookup or check.
   */
  private String serviceName;
  private String dbName;
  /**
   * Like timestamp, this is a String, so its unit and format are whatever the caller set.
   * Comparing or adding values requires parsing them first.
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

  public String getServiceName()
  {
    return serviceName;
  }

  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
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
    // Lists all six fields in declaration order. A field that was never set prints as the text
    // null.
    return "ServicesLogs [" + "timestamp=" + timestamp + ", " + "className=" + className + ", " + "methodName=" + methodName + ", " + "serviceName=" + serviceName + ", " + "dbName=" + dbName + ", " + "executionTime=" + executionTime + "]";
  }
}
