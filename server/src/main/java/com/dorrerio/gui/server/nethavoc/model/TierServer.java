package com.dorrerio.gui.server.nethavoc.model;

/**
 * A tier and the servers of the tier.
 */
public class TierServer
{
  private String tier;
  private String[] server;

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String[] getServer()
  {
    return server;
  }

  public void setServer(String[] server)
  {
    this.server = server;
  }
}
