package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Business transactions of a tier (and of its instances) for the executive dashboard, each with
 * its TPS and average response time over a time based test run data, in two lists: by TPS and by
 * response time, highest first. The vectors of the business transaction group name the tier first
 * and the transaction last ("Tier>BT" or "Tier>Server>Instance>BT"); its rate graph gives the TPS
 * and its times graph the response time. A tier's transaction sums the TPS of its instances and
 * averages their response times weighted by TPS.
 */
public class EDTierNodeBTDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "EDTierNodeBTDTO";

  private String tierName = null;
  private ArrayList<TierBTTableData> tierTPSTopList = new ArrayList<TierBTTableData>();
  private ArrayList<TierBTTableData> tierRESTopList = new ArrayList<TierBTTableData>();
  private ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceTPSTopList = new ConcurrentHashMap<String, ArrayList<TierBTTableData>>();
  private ConcurrentHashMap<String, ArrayList<TierBTTableData>> instanceRESTopList = new ConcurrentHashMap<String, ArrayList<TierBTTableData>>();

  public EDTierNodeBTDTO()
  {
  }

  /**
   * Fills the lists of the tier (isTierOfAll), or of the instance of "tier>...>instance" otherwise.
   */
  public void initTierBTData(String tierNames, boolean isTierOfAll, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd)
  {
    String[] parts = tierNames.split(">");
    if(tierName == null)
      tierName = parts[0].trim();
    if(isTierOfAll)
      fillTierLists(tr, tbtrd);
    else
      fillInstanceLists(parts[parts.length - 1].trim(), tr, tbtrd);
    Log.debugLog(className, "initTierBTData", "", "", "tierNames = " + tierNames + ", isTierOfAll = " + isTierOfAll + ", tier BTs = " + tierTPSTopList.size());
  }

  /** Recomputes the lists of the tier and of each instance already filled, from a newer tbtrd. */
  public void updateTierBTData(ExtendedTierInfo tr, TimeBasedTestRunData tbtrd)
  {
    if(tierName == null)
      return;
    fillTierLists(tr, tbtrd);
    for(String instance : instanceTPSTopList.keySet())
      fillInstanceLists(instance, tr, tbtrd);
  }

  private void fillTierLists(ExtendedTierInfo tr, TimeBasedTestRunData tbtrd)
  {
    ArrayList<TierBTTableData> tpsList = new ArrayList<TierBTTableData>();
    ArrayList<TierBTTableData> resList = new ArrayList<TierBTTableData>();
    computeBTData(null, tr, tbtrd, tpsList, resList);
    tierTPSTopList = tpsList;
    tierRESTopList = resList;
  }

  private void fillInstanceLists(String instance, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd)
  {
    ArrayList<TierBTTableData> tpsList = new ArrayList<TierBTTableData>();
    ArrayList<TierBTTableData> resList = new ArrayList<TierBTTableData>();
    computeBTData(instance, tr, tbtrd, tpsList, resList);
    instanceTPSTopList.put(instance, tpsList);
    instanceRESTopList.put(instance, resList);
  }

  // Transactions of this tier (of the given instance when not null), sorted into the two lists.
  private void computeBTData(String instance, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, ArrayList<TierBTTableData> tpsList, ArrayList<TierBTTableData> resList)
  {
    if(tr == null || tbtrd == null)
      return;
    GraphNames graphNames = tr.getGraphNames();
    // per transaction name: TPS sum, TPS weighted response sum, response sum, response count
    LinkedHashMap<String, double[]> btFigures = new LinkedHashMap<String, double[]>();
    for(GraphUniqueKeyDTO dto : tr.getArrBTVectors())
    {
      String[] parts = dto.getVectorName().split(">");
      if(parts.length < 2 || !parts[0].trim().equals(tierName))
        continue;
      if(instance != null && (parts.length < 3 || !parts[parts.length - 2].trim().equals(instance)))
        continue;
      byte dataType = graphNames.getDataTypeNum(dto.getGroupId(), dto.getGraphId());
      boolean isTPS = (dataType == GraphNames.DATA_TYPE_RATE);
      boolean isRES = (dataType == GraphNames.DATA_TYPE_TIMES || dataType == GraphNames.DATA_TYPE_TIMES_STD);
      if(!isTPS && !isRES)
        continue;
      GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(dto);
      if(stats == null || Double.isNaN(stats.getAvgData()))
        continue;
      String btName = parts[parts.length - 1].trim();
      double[] figures = btFigures.get(btName);
      if(figures == null)
      {
        figures = new double[5];
        btFigures.put(btName, figures);
      }
      // The instance key (all but the transaction name) pairs an instance's TPS with its response.
      String instanceKey = dto.getVectorName().substring(0, dto.getVectorName().lastIndexOf('>'));
      if(isTPS)
        figures[0] += stats.getAvgData();
      else
      {
        figures[2] += stats.getAvgData();
        figures[3]++;
        double instanceTPS = getInstanceTPS(tr, tbtrd, dto, instanceKey + ">" + btName);
        figures[1] += instanceTPS * stats.getAvgData();
        figures[4] += instanceTPS;
      }
    }

    for(Map.Entry<String, double[]> entry : btFigures.entrySet())
    {
      double[] figures = entry.getValue();
      double res = (figures[4] > 0) ? (figures[1] / figures[4]) : ((figures[3] > 0) ? figures[2] / figures[3] : 0);
      tpsList.add(new TierBTTableData(entry.getKey(), figures[0], res, true));
      resList.add(new TierBTTableData(entry.getKey(), figures[0], res, false));
    }
    Collections.sort(tpsList);
    Collections.sort(resList);
  }

  // TPS of the same vector as the given response time graph, 0 when there is none.
  private double getInstanceTPS(ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, GraphUniqueKeyDTO resDTO, String vectorName)
  {
    GraphNames graphNames = tr.getGraphNames();
    for(GraphUniqueKeyDTO dto : tr.getArrBTVectors())
    {
      if(!dto.getVectorName().equals(vectorName) || graphNames.getDataTypeNum(dto.getGroupId(), dto.getGraphId()) != GraphNames.DATA_TYPE_RATE)
        continue;
      GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(dto);
      return (stats == null || Double.isNaN(stats.getAvgData())) ? 0 : stats.getAvgData();
    }
    return 0;
  }

  public String getTierName()
  {
    return tierName;
  }

  public ArrayList<TierBTTableData> getTierTPSTopList()
  {
    return tierTPSTopList;
  }

  public ArrayList<TierBTTableData> getTierRESTopList()
  {
    return tierRESTopList;
  }

  public ConcurrentHashMap<String, ArrayList<TierBTTableData>> getInstanceTPSTopList()
  {
    return instanceTPSTopList;
  }

  public ConcurrentHashMap<String, ArrayList<TierBTTableData>> getInstanceRESTopList()
  {
    return instanceRESTopList;
  }

  @Override
  public String toString()
  {
    return "EDTierNodeBTDTO [tierName = " + tierName + ", tierTPSTopList = " + tierTPSTopList + ", instances = " + instanceTPSTopList.keySet() + "]";
  }

  /** A business transaction with its TPS and response time; ordered by one of them, highest first. */
  public static class TierBTTableData implements Comparable<TierBTTableData>, Serializable
  {
    private static final long serialVersionUID = 1L;

    private String btName;
    private double tps;
    private double res;
    private transient boolean sortByTPS;

    public TierBTTableData(String btName, double tps, double res, boolean sortByTPS)
    {
      this.btName = btName;
      this.tps = tps;
      this.res = res;
      this.sortByTPS = sortByTPS;
    }

    public TierBTTableData copy()
    {
      return new TierBTTableData(btName, tps, res, sortByTPS);
    }

    public String getBtName()
    {
      return btName;
    }

    public double getTps()
    {
      return tps;
    }

    public void setTps(double tps)
    {
      this.tps = tps;
    }

    public double getRes()
    {
      return res;
    }

    public void setRes(double res)
    {
      this.res = res;
    }

    public boolean isSortByTPS()
    {
      return sortByTPS;
    }

    @Override
    public int compareTo(TierBTTableData other)
    {
      return sortByTPS ? Double.compare(other.tps, tps) : Double.compare(other.res, res);
    }

    @Override
    public String toString()
    {
      return btName + "(tps = " + tps + ", res = " + res + ")";
    }
  }
}
