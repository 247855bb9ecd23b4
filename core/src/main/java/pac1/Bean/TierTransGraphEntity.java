package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The vectors of one graph of a tier: the BT vectors (tier overall), the vectors of each
 * transaction (hmTransactionVectors, by transaction name) or, for a graph that is not of a
 * transaction group, the tier's vectors; derived tells that the graph's value is made by a derived
 * graph over those vectors (subGraphEntityList).
 */
public class TierTransGraphEntity implements Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean derived = false;
  private ArrayList<String> listBTVectors = null;
  private ArrayList<String> listNonBTVectors = null;
  private ArrayList<String> listTransVectors = null;
  private HashMap<String, TierTransGraphEntity> hmTransactionVectors = null;
  private ArrayList<SubGraphEntity> subGraphEntityList = new ArrayList<SubGraphEntity>();

  public boolean isDerived()
  {
    return derived;
  }

  public void setDerived(boolean derived)
  {
    this.derived = derived;
  }

  public ArrayList<String> getListBTVectors()
  {
    return listBTVectors;
  }

  public void setListBTVectors(ArrayList<String> listBTVectors)
  {
    this.listBTVectors = listBTVectors;
  }

  public ArrayList<String> getListNonBTVectors()
  {
    return listNonBTVectors;
  }

  public void setListNonBTVectors(ArrayList<String> listNonBTVectors)
  {
    this.listNonBTVectors = listNonBTVectors;
  }

  public ArrayList<String> getListTransVectors()
  {
    return listTransVectors;
  }

  public void setListTransVectors(ArrayList<String> listTransVectors)
  {
    this.listTransVectors = listTransVectors;
  }

  public HashMap<String, TierTransGraphEntity> getHmTransactionVectors()
  {
    return hmTransactionVectors;
  }

  public void setHmTransactionVectors(HashMap<String, TierTransGraphEntity> hmTransactionVectors)
  {
    this.hmTransactionVectors = hmTransactionVectors;
  }

  public ArrayList<SubGraphEntity> getSubGraphEntityList()
  {
    return subGraphEntityList;
  }

  public void setSubGraphEntityList(ArrayList<SubGraphEntity> subGraphEntityList)
  {
    this.subGraphEntityList = subGraphEntityList;
  }
}
