/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.services;

import com.license.licenseClient.dto.CustomerDetails;
import com.license.licenseClient.dto.ResponsePayload;

public class AccountDetails
{
  private CustomerDetails customerDetails;

  public AccountDetails(String saasAccountName, String saasProjectName, short subscriptionType, short paymentType, boolean active)
  {
  }

  public void setCustomerDetails(CustomerDetails customerDetails)
  {
    this.customerDetails = customerDetails;
  }

  public ResponsePayload registerAccount()
  {
    return ResponsePayload.refused();
  }
}
