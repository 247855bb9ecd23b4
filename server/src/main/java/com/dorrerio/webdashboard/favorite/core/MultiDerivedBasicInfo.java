/*
 * Pairs a panel array with a boolean flag in a serializable bean; the array is stored and returned
 * by reference, and the flag defaults to false.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Panels of a multi data center derived favorite and whether the user default applies.
 */
public class MultiDerivedBasicInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private PanelJsonInfo[] jsonInfos;
  private boolean userDefaultFlag;

  public PanelJsonInfo[] getJsonInfos()
  {
    return jsonInfos;
  }

  public void setJsonInfos(PanelJsonInfo[] jsonInfos)
  {
    this.jsonInfos = jsonInfos;
  }

  /**
   * A boolean getter with get rather than is, which Java Beans accepts and which names the
   * property userDefaultFlag.
   */
  public boolean getUserDefaultFlag()
  {
    return userDefaultFlag;
  }

  public void setUserDefaultFlag(boolean userDefaultFlag)
  {
    this.userDefaultFlag = userDefaultFlag;
  }

  @Override
  public String toString()
  {
    return "MultiDerivedBasicInfo [jsonInfos=" + jsonInfos + ", userDefaultFlag=" + userDefaultFlag + "]";
  }
}
