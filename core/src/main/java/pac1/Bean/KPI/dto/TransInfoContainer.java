package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.TierMap;

/**
 * The transactions of one graph of a mapped tier. The same transaction coming from several tiers
 * of the mapping is folded into one entry.
 */
public class TransInfoContainer implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String graphName;
  private ArrayList<TransInfo> transactions = new ArrayList<TransInfo>();

  public void addBTGraphs(TransInfo transInfo, TierMap tierMap)
  {
    if(transInfo == null)
      return;
    for(TransInfo added : transactions)
    {
      if(added.getTransName() != null && added.getTransName().equals(transInfo.getTransName()))
      {
        if(added.getGraphStats() == null)
          added.setGraphStats(transInfo.getGraphStats());
        else
          added.getGraphStats().merge(transInfo.getGraphStats());
        return;
      }
    }
    transactions.add(transInfo);
  }

  /**
   * Ends the folding of the tiers' stats of each transaction.
   */
  public void postProcess()
  {
    for(TransInfo transInfo : transactions)
    {
      if(transInfo.getGraphStats() != null)
        transInfo.getGraphStats().finishMerge();
    }
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public ArrayList<TransInfo> getTransactions()
  {
    return transactions;
  }

  public void setTransactions(ArrayList<TransInfo> transactions)
  {
    this.transactions = transactions;
  }
}
