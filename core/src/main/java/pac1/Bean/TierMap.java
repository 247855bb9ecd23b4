package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.KPI.dto.MappedGraphsInfo;

/**
 * The tiers of a mapping of business transactions and, by graph name, the graphs mapped to them
 * (the map's values are the KPI's mapped graph information).
 */
public class TierMap implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<String> tierList = new ArrayList<String>();
  private HashMap<String, MappedGraphsInfo> hmGraphsInfo = new HashMap<String, MappedGraphsInfo>();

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

  public HashMap<String, MappedGraphsInfo> getHmGraphsInfo()
  {
    return hmGraphsInfo;
  }

  public void setHmGraphsInfo(HashMap<String, MappedGraphsInfo> hmGraphsInfo)
  {
    this.hmGraphsInfo = hmGraphsInfo;
  }
}
