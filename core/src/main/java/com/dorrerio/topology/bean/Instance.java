/*
 * Holds one monitored instance on a server, as plain data fixed by the constructor and read
 * through getters. TopologyDTO creates these from Instance.conf and stores each in its Server's
 * instance map, under the same id it passes here.
 */
package com.dorrerio.topology.bean;

import java.io.Serializable;

/**
 * An instance (a monitored process: JVM, .NET, Node.js, PHP, ...) on a server of a topology.
 * instanceType is a bit mask, see TopologyUtils.getInstanceDisplayTypeByBitMask.
 */
public class Instance implements Serializable
{
  private static final long serialVersionUID = -6471031937415622309L;

  /**
   * Both ids stay -1 when the no-argument constructor is used; the other constructor stores
   * whatever it is given, without checks.
   */
  private int instanceId = -1;
  private int serverId = -1;
  private String instanceName = "";
  private String instanceDisplayName = "";
  private int instanceType = 0;
  private String searchPattern = "";

  public Instance()
  {
  }

  public Instance(int instanceId, int serverId, String instanceName, String instanceDisplayName, int instanceType, String searchPattern)
  {
    this.instanceId = instanceId;
    this.serverId = serverId;
    this.instanceName = instanceName;
    this.instanceDisplayName = instanceDisplayName;
    this.instanceType = instanceType;
    this.searchPattern = searchPattern;
  }

  public int getInstanceId() { return instanceId; }
  public int getServerId() { return serverId; }
  public String getInstanceName() { return instanceName; }
  public String getInstanceDisplayName() { return instanceDisplayName; }
  public int getInstanceType() { return instanceType; }
  public String getSearchPattern() { return searchPattern; }

  public String toString()
  {
    // The server id is not part of this text, only the instance's own fields.
    return "Instance [id = " + instanceId + ", name = " + instanceName + ", displayName = " + instanceDisplayName + ", type = " + instanceType + ", searchPattern = " + searchPattern + "]";
  }
}
