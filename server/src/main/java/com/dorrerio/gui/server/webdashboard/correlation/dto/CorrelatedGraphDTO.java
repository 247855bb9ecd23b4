/*
 * Describes one correlated graph by name, group id, graph id and vector name, with an integer
 * correlation value, and supplies a comparator that orders such entries by that value, highest
 * first.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.Comparator;

public class CorrelatedGraphDTO
{

  private String graphName;
  private int groupId;
  private int graphId;
  private String vectorName;
  private int correlatedValue;

  /**
   * Defaults are an empty name, -1 for both ids, NA for the vector name and 0 for the value, kept
   * until the setters overwrite them.
   */
  public CorrelatedGraphDTO()
  {
    this.graphName = "";
    this.groupId = -1;
    this.graphId = -1;
    this.vectorName = "NA";
    this.correlatedValue = 0;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }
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
  public String getVectorName()
  {
    return vectorName;
  }
  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  public int getCorrelatedValue()
  {
    return correlatedValue;
  }
  public void setCorrelatedValue(int correlatedValue)
  {
    this.correlatedValue = correlatedValue;
  }

  /**
   * Shared static comparator for sorting these entries; it returns o2's value minus o1's, so with
   * values 80 and 30, compare(80, 30) gives -50 and the 80 entry sorts first.
   */
  public static Comparator<CorrelatedGraphDTO> compareCorelatedValues = new Comparator<CorrelatedGraphDTO>()
  {

    @Override
    public int compare(CorrelatedGraphDTO o1, CorrelatedGraphDTO o2)
    {
      /*For descending order*/
      int rollno1 = o1.getCorrelatedValue();
      return o2.getCorrelatedValue() - rollno1;

    }
  };
  @Override
  public String toString() {
    return "CorrelatedGraphsDTO [graphName=" + graphName
           + ", groupId=" + groupId + ", graphId=" + graphId
           + ", vectorName=" + vectorName + ", correlatedValue="
           + correlatedValue + "]";
  }



}
