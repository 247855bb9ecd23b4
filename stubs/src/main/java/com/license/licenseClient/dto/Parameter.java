/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.dto;

public class Parameter
{
  private String name;

  public String getName()
  {
    return name;
  }
}
