package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An application of the geo map: the data center it runs in and its tiers (stores).
 */
public class AppTierDetails implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String dcName;
  private ArrayList<String> tierList = new ArrayList<String>();

  public String getDcName()
  {
    return dcName;
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public ArrayList<String> getTierList()
  {
    return tierList;
  }

  public void setTierList(ArrayList<String> tierList)
  {
    this.tierList = tierList;
  }
}
