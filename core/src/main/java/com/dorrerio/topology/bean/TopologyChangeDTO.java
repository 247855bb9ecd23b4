package com.dorrerio.topology.bean;

import java.io.Serializable;

/**
 * A change to a topology sent by the topology editor: the level changed (0 topology, 1 tier,
 * 2 server, 3 instance), the operation (0 add, 1 update, 2 remove, 3 remove children), the ids of
 * the tier, server and instance, and the new Tier, Server or Instance object. The receiver sets
 * status and errMsg.
 */
public class TopologyChangeDTO implements Serializable
{
  private static final long serialVersionUID = 8832530717263064712L;

  private String topologyName = "";
  private int operationLevel = 0;
  private int operationType = 0;
  private int tierId = -1;
  private int serverId = -1;
  private int instanceId = -1;
  private Object topologyEntityObject = null;
  private boolean status = true;
  private StringBuffer errMsg = new StringBuffer();

  public TopologyChangeDTO(String topologyName, int operationLevel, int operationType, int tierId, int serverId, int instanceId, Object topologyEntityObject)
  {
    this.topologyName = topologyName;
    this.operationLevel = operationLevel;
    this.operationType = operationType;
    this.tierId = tierId;
    this.serverId = serverId;
    this.instanceId = instanceId;
    this.topologyEntityObject = topologyEntityObject;
  }

  public String getTopologyName() { return topologyName; }
  public int getOperationLevel() { return operationLevel; }
  public int getOperationType() { return operationType; }
  public int getTierId() { return tierId; }
  public int getServerId() { return serverId; }
  public int getInstanceId() { return instanceId; }
  public Object getTopologyEntityObject() { return topologyEntityObject; }
  public boolean getStatus() { return status; }
  public void setStatus(boolean status) { this.status = status; }
  public StringBuffer getErrMsg() { return errMsg; }

  public String toString()
  {
    return "TopologyChangeDTO [topology = " + topologyName + ", level = " + operationLevel + ", type = " + operationType + ", tierId = " + tierId + ", serverId = " + serverId + ", instanceId = " + instanceId + ", entity = " + topologyEntityObject + ", status = " + status + ", errMsg = " + errMsg + "]";
  }
}
