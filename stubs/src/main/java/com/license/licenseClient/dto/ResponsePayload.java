/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.dto;

import java.util.ArrayList;
import java.util.List;

public class ResponsePayload
{
  public static class Status
  {
    private final int statusCode;
    private final String message;

    public Status(int statusCode, String message)
    {
      this.statusCode = statusCode;
      this.message = message;
    }

    public int getStatusCode()
    {
      return statusCode;
    }

    public String getMessage()
    {
      return message;
    }
  }

  private final Status status;
  private final List<Object> data = new ArrayList<Object>();

  public ResponsePayload(Status status)
  {
    this.status = status;
  }

  /** The answer of the stand-in to every request. */
  public static ResponsePayload refused()
  {
    return new ResponsePayload(new Status(403, "refused: no licence server"));
  }

  public Status getStatus()
  {
    return status;
  }

  public List<Object> getData()
  {
    return data;
  }
}
