/*
 * Carries one transaction of one graph in a mapped tier: its tier, transaction name, graph name
 * and stats.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

/**
 * The stats of one transaction of a graph in a mapped tier.
 */
public class TransInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String mappedTierName;
  private String transName;
  private String graphName;
  /**
   * This can be null. In that case TransInfoContainer.addBTGraphs gives this entry the stats of
   * the next transaction with the same name instead of merging into it.
   */
  private BTStats graphStats;

  public String getMappedTierName()
  {
    return mappedTierName;
  }

  public void setMappedTierName(String mappedTierName)
  {
    this.mappedTierName = mappedTierName;
  }

  public String getTransName()
  {
    return transName;
  }

  public void setTransName(String transName)
  {
    this.transName = transName;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public BTStats getGraphStats()
  {
    return graphStats;
  }

  public void setGraphStats(BTStats graphStats)
  {
    this.graphStats = graphStats;
  }
}
