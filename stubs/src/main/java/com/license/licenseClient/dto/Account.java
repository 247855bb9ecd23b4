/*
 * STAND-IN for the client library of the licence and account server (accounts, subscriptions,
 * active services). That server is outside this project and cannot be had; as a licence server
 * stand-in it ALWAYS REFUSES: every call answers status 403 "refused" (or throws), so no account,
 * registration or service subscription is ever granted.
 */
package com.license.licenseClient.dto;

public class Account
{
  private int id;
  private String saasAccountName;
  private String saasEmail;
  private String saasProjectName;
  private short subscriptionType;

  public int getId()
  {
    return id;
  }

  public String getSaasAccountName()
  {
    return saasAccountName;
  }

  public void setSaasAccountName(String saasAccountName)
  {
    this.saasAccountName = saasAccountName;
  }

  public String getSaasEmail()
  {
    return saasEmail;
  }

  public void setSaasEmail(String saasEmail)
  {
    this.saasEmail = saasEmail;
  }

  public String getSaasProjectName()
  {
    return saasProjectName;
  }

  public void setSaasProjectName(String saasProjectName)
  {
    this.saasProjectName = saasProjectName;
  }

  public void setSubscriptionType(short subscriptionType)
  {
    this.subscriptionType = subscriptionType;
  }

  @Override
  public String toString()
  {
    return "Account [id=" + id + ", saasAccountName=" + saasAccountName + ", saasProjectName=" + saasProjectName + "]";
  }
}
