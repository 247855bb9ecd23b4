package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import com.google.gson.Gson;

import pac1.Bean.execDashboard.EDTierNodeBTDTO.TierBTTableData;

/**
 * The business transaction table of the executive dashboard: one node a tier (or a tier instance,
 * or a group of tiers), each with its top transactions by TPS or by response time.
 */
public class EDTierNodeBTJSONData implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<EDTierNode> edTierNodes = new ArrayList<EDTierNode>();
  /** Data center of the request the table answers. */
  private String dcName;

  public EDTierNodeBTJSONData()
  {
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public void addEDTierNode(EDTierNode edTierNode)
  {
    edTierNodes.add(edTierNode);
  }

  public ArrayList<EDTierNode> getEDTierNodes()
  {
    return edTierNodes;
  }

  /**
   * Joins the nodes of the tiers of one group into one node named by the group: a transaction's
   * TPS is summed over the tiers and its response time averaged weighted by TPS. Each node then
   * keeps its topN transactions, highest first.
   */
  public void postProcess(int topN)
  {
    LinkedHashMap<String, EDTierNode> byGroup = new LinkedHashMap<String, EDTierNode>();
    for(EDTierNode node : edTierNodes)
    {
      String key = node.getGroupName() + "|" + node.getIsTPS();
      EDTierNode groupNode = byGroup.get(key);
      if(groupNode == null)
      {
        byGroup.put(key, node);
        continue;
      }
      if(groupNode.getTierName() != null && !groupNode.getTierName().equals(groupNode.getGroupName()))
        groupNode.setTierName(groupNode.getGroupName());
      groupNode.mergeData(node.getData());
    }

    edTierNodes = new ArrayList<EDTierNode>(byGroup.values());
    for(EDTierNode node : edTierNodes)
    {
      Collections.sort(node.getData());
      while(topN >= 0 && node.getData().size() > topN)
        node.getData().remove(node.getData().size() - 1);
    }
  }

  /** Rounds TPS and response times to two decimals (on copies, leaving the stored figures). */
  public void roundOffValues()
  {
    for(EDTierNode node : edTierNodes)
    {
      ArrayList<TierBTTableData> data = node.getData();
      for(int i = 0; i < data.size(); i++)
      {
        TierBTTableData rounded = data.get(i).copy();
        rounded.setTps(Math.round(rounded.getTps() * 100) / 100.0);
        rounded.setRes(Math.round(rounded.getRes() * 100) / 100.0);
        data.set(i, rounded);
      }
    }
  }

  public String getJSONObject()
  {
    return new Gson().toJson(this);
  }

  /** A tier (or tier instance, or group of tiers) with its transactions. isTPS is 0 for by TPS, 1 for by response time. */
  public static class EDTierNode implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private String tierName;
    private String groupName;
    private int isTPS;
    private ArrayList<TierBTTableData> data = new ArrayList<TierBTTableData>();

    public EDTierNode()
    {
    }

    public String getTierName()
    {
      return tierName;
    }

    public void setTierName(String tierName)
    {
      this.tierName = tierName;
    }

    public String getGroupName()
    {
      return groupName;
    }

    public void setGroupName(String groupName)
    {
      this.groupName = groupName;
    }

    public int getIsTPS()
    {
      return isTPS;
    }

    public void setIsTPS(int isTPS)
    {
      this.isTPS = isTPS;
    }

    public ArrayList<TierBTTableData> getData()
    {
      return data;
    }

    /** Replaces the transactions by copies, so that joining groups leaves the stored figures. */
    public void deepCopyDataObj()
    {
      ArrayList<TierBTTableData> copy = new ArrayList<TierBTTableData>();
      for(TierBTTableData item : data)
        copy.add(item.copy());
      data = copy;
    }

    // Adds the other tier's transactions to these, by transaction name.
    private void mergeData(ArrayList<TierBTTableData> other)
    {
      for(TierBTTableData item : other)
      {
        TierBTTableData same = null;
        for(TierBTTableData own : data)
          if(own.getBtName().equals(item.getBtName()))
            same = own;
        if(same == null)
        {
          data.add(item.copy());
          continue;
        }
        double tps = same.getTps() + item.getTps();
        double res = (tps > 0) ? (same.getRes() * same.getTps() + item.getRes() * item.getTps()) / tps : (same.getRes() + item.getRes()) / 2;
        same.setTps(tps);
        same.setRes(res);
      }
    }
  }
}
