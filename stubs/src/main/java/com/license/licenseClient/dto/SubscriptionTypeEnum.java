/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.dto;

public enum SubscriptionTypeEnum
{
  FREE_TRAIL((short)0), PAID((short)1);

  private final short val;

  SubscriptionTypeEnum(short val)
  {
    this.val = val;
  }

  public short getVal()
  {
    return val;
  }
}
