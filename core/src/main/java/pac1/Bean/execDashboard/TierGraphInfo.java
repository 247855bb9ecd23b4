package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph of a tier: the graphs of its vectors, or the derived graph that folds them.
 */
public class TierGraphInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private boolean derivedGraph = false;
  private int derivedGraphNumber = -1;
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

  public boolean isDerivedGraph()
  {
    return derivedGraph;
  }

  public int getDerivedGraphNumber()
  {
    return derivedGraphNumber;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOList()
  {
    return graphUniqueKeyDTOList;
  }
}
