/*
 * Carries the tier, server and instance of a panel's alert overlay as three independent String
 * properties with plain accessors and a toString for logs; unset values stay null.
 */
package com.dorrerio.webdashboard.favorite.utils;

/**
 * Tier, server and instance whose alerts the alert overlay of a panel shows.
 */
public class AlertOverlayMetaDataDTO implements java.io.Serializable
{
  /**
   * A fixed serial version keeps serialized instances readable across compatible changes to the
   * class.
   */
  private static final long serialVersionUID = 1L;

  private String instance;
  private String server;
  private String tier;

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  @Override
  public String toString()
  {
    return "AlertOverlayMetaDataDTO [instance=" + instance + ", server=" + server + ", tier=" + tier + "]";
  }
}
