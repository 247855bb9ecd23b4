/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.dto;

public enum PaymentTypeEnum
{
  CHOOSE_YOUR_OWN_PLAN((short)0), FIXED_PLAN((short)1);

  private final short val;

  PaymentTypeEnum(short val)
  {
    this.val = val;
  }

  public short getVal()
  {
    return val;
  }
}
