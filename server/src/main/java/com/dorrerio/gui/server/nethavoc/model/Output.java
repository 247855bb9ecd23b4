/*
 * Carries one result as five text fields, each read and written through a getter and setter with
 * no checks. Null and empty values pass through unchanged, and all five start as null.
 */
package com.dorrerio.gui.server.nethavoc.model;

/**
 * The result of one havoc operation on one server: the fault, the operation, its status and the reason.
 */
public class Output
{
  private String faultId;
  private String faultType;
  private String operation;
  /**
   * Held as free text, so nothing here limits it to a fixed set of values.
   */
  private String faultStatus;
  private String reason;

  public String getFaultId()
  {
    return faultId;
  }

  public void setFaultId(String faultId)
  {
    this.faultId = faultId;
  }

  public String getFaultType()
  {
    return faultType;
  }

  public void setFaultType(String faultType)
  {
    this.faultType = faultType;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getFaultStatus()
  {
    return faultStatus;
  }

  public void setFaultStatus(String faultStatus)
  {
    this.faultStatus = faultStatus;
  }

  public String getReason()
  {
    return reason;
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }
}
