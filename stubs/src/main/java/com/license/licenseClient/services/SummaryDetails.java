/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.services;

import java.util.List;

import com.license.licenseClient.dto.Service;

public class SummaryDetails
{
  public List<Service> getActiveServices() throws Exception
  {
    throw new Exception("refused: no licence server");
  }
}
