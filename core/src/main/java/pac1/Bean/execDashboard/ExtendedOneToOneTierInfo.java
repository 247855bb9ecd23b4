package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A tier of the executive dashboard: the group that holds its vectors and its graphs, by graph
 * name in lower case.
 */
public class ExtendedOneToOneTierInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String tierName;
  private int groupID;
  private HashMap<String, TierGraphInfo> tierGraphDTOMap = new HashMap<String, TierGraphInfo>();

  public ExtendedOneToOneTierInfo(String tierName, int groupID)
  {
    this.tierName = tierName;
    this.groupID = groupID;
  }

  public String getTierName()
  {
    return tierName;
  }

  public int getGroupID()
  {
    return groupID;
  }

  public HashMap<String, TierGraphInfo> getTierGraphDTOMap()
  {
    return tierGraphDTOMap;
  }
}
