/*
 * Holds the result of one generator operation as mutable properties with no checks. The status,
 * message, status code and the two error text parts have plain getters and setters. Output and the
 * two generator info values are held as Object and read back in whatever type the caller expects.
 * toString prints all eight fields in declaration order.
 */
package com.dorrerio.gui.server.generator.model;

/**
 * The answer of a generator operation, sent back as JSON: status, message and the output.
 */
public class Response
{
  private String status;
  private String message;
  private String statusCode;
  private Object output;
  private Object genInfo;
  private Object allocatedGenInfo;
  private String errorHeader;
  private String errorFooter;

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getStatusCode()
  {
    return statusCode;
  }

  public void setStatusCode(String statusCode)
  {
    this.statusCode = statusCode;
  }

  /**
   * The cast to T is unchecked because of type erasure, so it never fails here; a wrong T surfaces
   * as ClassCastException where the caller uses the value, for example assigning it to a String
   * while output holds a list.
   */
  @SuppressWarnings("unchecked")
  public <T> T getOutput()
  {
    return (T)output;
  }

  public void setOutput(Object output)
  {
    this.output = output;
  }

  @SuppressWarnings("unchecked")
  public <T> T getGenInfo()
  {
    return (T)genInfo;
  }

  public void setGenInfo(Object genInfo)
  {
    this.genInfo = genInfo;
  }

  @SuppressWarnings("unchecked")
  public <T> T getAllocatedGenInfo()
  {
    return (T)allocatedGenInfo;
  }

  public void setAllocatedGenInfo(Object allocatedGenInfo)
  {
    this.allocatedGenInfo = allocatedGenInfo;
  }

  public String getErrorHeader()
  {
    return errorHeader;
  }

  public void setErrorHeader(String errorHeader)
  {
    this.errorHeader = errorHeader;
  }

  public String getErrorFooter()
  {
    return errorFooter;
  }

  public void setErrorFooter(String errorFooter)
  {
    this.errorFooter = errorFooter;
  }

  @Override
  public String toString()
  {
    return "Response [" + "status=" + status + ", " + "message=" + message + ", " + "statusCode=" + statusCode + ", " + "output=" + output + ", " + "genInfo=" + genInfo + ", " + "allocatedGenInfo=" + allocatedGenInfo + ", " + "errorHeader=" + errorHeader + ", " + "errorFooter=" + errorFooter + "]";
  }
}
