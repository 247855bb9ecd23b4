package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tiers of a mapping of business transactions and, by graph name, the graphs mapped to them
 * (the map's values are the KPI's mapped graph information).
 */
public class TierMap implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<String> tierList = new ArrayList<String>();
  private HashMap hmGraphsInfo = new HashMap();

  public TierMap()
  {
  }

  public ArrayList<String> getTierList()
  {
    return tierList;
  }

  public void setTierList(ArrayList<String> tierList)
  {
    this.tierList = tierList;
  }

  public HashMap getHmGraphsInfo()
  {
    return hmGraphsInfo;
  }

  public void setHmGraphsInfo(HashMap hmGraphsInfo)
  {
    this.hmGraphsInfo = hmGraphsInfo;
  }
}
