package pac1.Bean.Reports;

import java.io.Serializable;

/**
 * Sample filter of a graph of a report: samples of the graph (group, graph) outside the filter (type,
 * one or two values, based on a stats type) are left out of the panel data.
 */
public class ReportGraphSampleFilterDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int groupId = -1;
  private int graphid = -1;
  private String graphName = "";
  private String filterType = "";
  private String filterBasedOn = "";
  private double filterValue1 = 0;
  private double filterValue2 = 0;

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public int getGraphid()
  {
    return graphid;
  }

  public void setGraphid(int graphid)
  {
    this.graphid = graphid;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public String getFilterType()
  {
    return filterType;
  }

  public void setFilterType(String filterType)
  {
    this.filterType = filterType;
  }

  public String getFilterBasedOn()
  {
    return filterBasedOn;
  }

  public void setFilterBasedOn(String filterBasedOn)
  {
    this.filterBasedOn = filterBasedOn;
  }

  public double getFilterValue1()
  {
    return filterValue1;
  }

  public void setFilterValue1(double filterValue1)
  {
    this.filterValue1 = filterValue1;
  }

  public double getFilterValue2()
  {
    return filterValue2;
  }

  public void setFilterValue2(double filterValue2)
  {
    this.filterValue2 = filterValue2;
  }
}
