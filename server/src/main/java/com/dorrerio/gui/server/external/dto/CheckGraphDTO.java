/*
 * Mutable bean that holds one graph's group and graph identifiers, a vecName, a gTag and an array
 * of DataStatsDTO statistics. Each getter returns its field and each setter stores its argument as
 * given, with no copying or checks.
 */
package com.dorrerio.gui.server.external.dto;

import java.util.Arrays;

public class CheckGraphDTO
{
  private int groupId;
  private int graphId;
  private String vecName;
  private String gTag;
  private DataStatsDTO[] data;
  
  public int getGroupId()
  { 
    return groupId;
  }
  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }
  public int getGraphId()
  {
    return graphId;
  }
  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }
  public String getVecName()
  {
    return vecName;
  }
  public void setVecName(String vecName)
  {
    this.vecName = vecName;
  }
  public String getgTag()
  {
    return gTag;
  }
  public void setgTag(String gTag)
  {
    this.gTag = gTag;
  }
  public DataStatsDTO[] getData()
  {
    return data;
  }
  public void setData(DataStatsDTO[] data)
  {
    this.data = data;
  }
  
  @Override
  public String toString()
  {
    // Arrays.toString prints each element through its own toString and yields "null" when data was
    // never set, so logging an empty bean does not throw.
    return "CheckGraphDTO [groupId=" + groupId + ", graphId=" + graphId + ", vecName='" + vecName + ", gTag=" + gTag + ", data=" + Arrays.toString(data) + "]";
  }
 
}
