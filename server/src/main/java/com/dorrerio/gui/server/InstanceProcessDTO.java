/*
 * Identifies one tier/server/instance triple, together with the graph key used to read its data
 * and the elapsed time taken from that graph's last sample.
 */
package com.dorrerio.gui.server;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class InstanceProcessDTO {

  private String tierName = ""; 
  private	String serverName	= "";
  private	String instanceName	= "";
  private String className = "InstanceProcessDTO";
  private GraphUniqueKeyDTO graphDTO 	= null; 
  /**
   * Package-private and 0 until InstanceProcessExData sets it from a graph's last sample; it keeps
   * its previous value when no stats are found.
   */
  double elapsedTime = 0;

  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
  public String getServerName() {
    return serverName;
  }
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }
  public String getInstanceName() {
    return instanceName;
  }
  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }
  public GraphUniqueKeyDTO getGraphDTO() {
    return graphDTO;
  }
  public void setGraphDTO(GraphUniqueKeyDTO graphDTO) {
    this.graphDTO = graphDTO;
  }
  public double getElapsedTime() {
    return elapsedTime;
  }
  public void setElapsedTime(double elapsedTime) {
    this.elapsedTime = elapsedTime;
  }
  /**
   * Equality uses only the three names; graphDTO and elapsedTime are ignored, so two DTOs for the
   * same instance with different times are equal. If the other object's names are null, the
   * NullPointerException is caught and logged and false is returned.
   */
  @Override
  public boolean equals(Object obj) 
  {
    try {
      if(!(obj instanceof InstanceProcessDTO)) {
        return false;
      }

      InstanceProcessDTO prcDto = (InstanceProcessDTO) obj;

      if(!prcDto.getTierName().equals(tierName)){
        return false;
      }
      
      if(!prcDto.getServerName().equals(serverName)){
        return false;
      }
      
      if(!prcDto.getInstanceName().equals(instanceName)){
        return false;
      }

      return true;

    } catch (Exception e) {
      Log.stackTraceLog(className, "equals", "", "", "Exception in checking object equality", e);
    }

    return false;
  }
  @Override
	public String toString() {
		return "InstanceProcessDTO [tierName=" + tierName + ", serverName="
				+ serverName + ", instanceName=" + instanceName
				+ ", elapsedTime = " + elapsedTime + "]";
	}
}
