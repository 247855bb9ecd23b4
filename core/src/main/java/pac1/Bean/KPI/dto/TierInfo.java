package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.TierMap;

/**
 * The stats of one mapped tier: its transaction graphs (one container per graph) and its other
 * graphs. The graphs of the several tiers of a mapping are folded into one entry per graph.
 */
public class TierInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String tier;
  /** The TransInfoContainer of each transaction graph (callers add the map values they collect). */
  private ArrayList transactionGraphs;
  private ArrayList<BTStats> graphs = new ArrayList<BTStats>();

  public void addNonBTGraphsIntoList(BTStats btStats, TierMap tierMap)
  {
    if(btStats == null)
      return;
    for(BTStats added : graphs)
    {
      if(added.getGraphName() != null && added.getGraphName().equals(btStats.getGraphName()))
      {
        added.merge(btStats);
        return;
      }
    }
    graphs.add(btStats);
  }

  /**
   * Ends the folding once every tier of the mapping (totalTiers of them) is added.
   */
  public void postProcess(int totalTiers)
  {
    postProcessForBT(totalTiers);
  }

  public void postProcessForBT(int btCount)
  {
    for(BTStats btStats : graphs)
      btStats.finishMerge();
    if(transactionGraphs != null)
    {
      for(Object container : transactionGraphs)
        if(container instanceof TransInfoContainer)
          ((TransInfoContainer) container).postProcess();
    }
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public ArrayList getTransactionGraphs()
  {
    return transactionGraphs;
  }

  public void setTransactionGraphs(ArrayList transactionGraphs)
  {
    this.transactionGraphs = transactionGraphs;
  }

  public ArrayList<BTStats> getGraphs()
  {
    return graphs;
  }

  public void setGraphs(ArrayList<BTStats> graphs)
  {
    this.graphs = graphs;
  }
}
