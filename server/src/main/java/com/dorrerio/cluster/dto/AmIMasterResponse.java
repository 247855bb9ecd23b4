package com.dorrerio.cluster.dto;

/**
 * Whether a host is the master node of its controller's cluster, and which host is.
 */
public class AmIMasterResponse
{
  private boolean master = false;
  private String masterHostName = "";

  public AmIMasterResponse(boolean master, String masterHostName)
  {
    this.master = master;
    this.masterHostName = masterHostName;
  }

  public boolean isMaster() { return master; }
  public String getMasterHostName() { return masterHostName; }
}
