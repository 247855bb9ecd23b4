/*
 * Groups disk-usage graph keys and instance names under one environment name; DiskUsageInfo fills
 * it.
 */
package com.dorrerio.gui.server;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

public class DiskUsageDTO {
  
  private static String className = "DiskUsageDTO";
  
  /**
   * Filled in pairs, one pair per instance: for the instance at index i of instanceName, entry 2i
   * is the used-space key and entry 2i+1 is the available-space key.
   */
  public ArrayList<GraphUniqueKeyDTO> diskPartationDTO = new ArrayList<GraphUniqueKeyDTO>();
  public String environmentName = "";
  /**
   * Parallel to diskPartationDTO; a vector name that is repeated in the input is added again,
   * since nothing removes duplicates.
   */
  public ArrayList<String> instanceName = new ArrayList<String>();

  
  public ArrayList<GraphUniqueKeyDTO> getDiskPartationDTO() {
    return diskPartationDTO;
  }

  public void setDiskPartationDTO(ArrayList<GraphUniqueKeyDTO> diskPartationDTO) {
    this.diskPartationDTO = diskPartationDTO;
  }

  public String getEnvironmentName() {
    return environmentName;
  }

  public void setEnvironmentName(String environmentName) {
    this.environmentName = environmentName;
  }

  public ArrayList<String> getIntanceName() {
    return instanceName;
  }

  public void setIntanceName(ArrayList<String> intanceName) {
    this.instanceName = intanceName;
  }  
}
