/*
 * Holds one profile's fields as plain mutable properties with no checks, set and read through
 * paired accessors; toString renders all five fields in declaration order.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

/**
 * A K8s profile as the UI posts it, with the operation to do on it.
 */
public class K8sProfileDTO
{
  private int profileId;
  private String profileName;
  private String profileType;
  /**
   * Kept as an unparsed string; nothing here checks that it is valid JSON.
   */
  private String jsonProps;
  /**
   * Any string is accepted; this class does not check which operations are allowed.
   */
  private String operation;

  public int getProfileId()
  {
    return profileId;
  }

  public void setProfileId(int profileId)
  {
    this.profileId = profileId;
  }

  public String getProfileName()
  {
    return profileName;
  }

  public void setProfileName(String profileName)
  {
    this.profileName = profileName;
  }

  public String getProfileType()
  {
    return profileType;
  }

  public void setProfileType(String profileType)
  {
    this.profileType = profileType;
  }

  public String getJsonProps()
  {
    return jsonProps;
  }

  public void setJsonProps(String jsonProps)
  {
    this.jsonProps = jsonProps;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  @Override
  public String toString()
  {
    // Null fields print as the text null, and jsonProps is included whole.
    return "K8sProfileDTO [" + "profileId=" + profileId + ", " + "profileName=" + profileName + ", " + "profileType=" + profileType + ", " + "jsonProps=" + jsonProps + ", " + "operation=" + operation + "]";
  }
}
