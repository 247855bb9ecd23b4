/*
 * Serializable value holder for one graph copied into a merged metric, with plain getters and
 * setters and no validation. toString lists all eight fields.
 */
package pac1.Bean.webdashboard.tree.dto;

/**
 * A graph taken as is into a custom (merged) metric: its group, graph, vector, stats type, data source, name and colour.
 */
public class MergedNodeInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private Integer color;
  /**
   * Both byte fields default to 0 when unset, so a 0 here cannot be told apart from an explicit 0
   * type.
   */
  private byte dataSourceType;
  /**
   * The boxed Short id, like the Integer groupId and color, may be null; unboxing them without a
   * check throws NullPointerException.
   */
  private Short graphId;
  private String graphName;
  private byte graphStatsType;
  private Integer groupId;
  private boolean isDerived;
  private String veectorName;

  public Integer getColor()
  {
    return color;
  }

  public void setColor(Integer color)
  {
    this.color = color;
  }

  public byte getDataSourceType()
  {
    return dataSourceType;
  }

  public void setDataSourceType(byte dataSourceType)
  {
    this.dataSourceType = dataSourceType;
  }

  public Short getGraphId()
  {
    return graphId;
  }

  public void setGraphId(Short graphId)
  {
    this.graphId = graphId;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public byte getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType)
  {
    this.graphStatsType = graphStatsType;
  }

  public Integer getGroupId()
  {
    return groupId;
  }

  public void setGroupId(Integer groupId)
  {
    this.groupId = groupId;
  }

  /**
   * Named getIsDerived rather than isDerived, so bean tools see a property called isDerived.
   */
  public boolean getIsDerived()
  {
    return isDerived;
  }

  public void setIsDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }

  public String getVeectorName()
  {
    return veectorName;
  }

  public void setVeectorName(String veectorName)
  {
    this.veectorName = veectorName;
  }

  @Override
  public String toString()
  {
    // Null fields print as the text null, so logging an unfilled object does not throw.
    return "MergedNodeInfo [color=" + color + ", dataSourceType=" + dataSourceType + ", graphId=" + graphId + ", graphName=" + graphName + ", graphStatsType=" + graphStatsType + ", groupId=" + groupId + ", isDerived=" + isDerived + ", veectorName=" + veectorName + "]";
  }
}
