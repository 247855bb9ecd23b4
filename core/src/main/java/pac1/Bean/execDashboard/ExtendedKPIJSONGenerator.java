/*
 * For each graph key that extendedTierInfo gives for the tier and backend groups, generateJSON
 * looks up the samples in the window's data and, when they exist, builds one KPIGraphValue.
 * getLastValue scans back to the latest usable sample, and getAvgValue averages the usable samples
 * of the window and, separately, of the day. The percentile is read from the graph's TreeDigest at
 * pctIdx. pctIdx and percentileDataDTO are read on each call, so setting them before generateJSON
 * changes its result. A graph with no samples in the window gets no entry at all.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;

/**
 * Builds the KPI data of a data center: for each graph of the tiers and backends of the test run,
 * its last value and average over the window asked for, its average of the day, and its
 * percentile (pctIdx) when the percentile data holds it. A value that cannot be had is null (left out
 * of the JSON, which has no NaN).
 */
public class ExtendedKPIJSONGenerator
{
  private static String className = "ExtendedKPIJSONGenerator";
  private ExtendedTierInfo extendedTierInfo = null;
  /**
   * A percent: it is divided by 100.0 when the digest is queried, so the default 90 asks for
   * quantile 0.9.
   */
  private byte pctIdx = 90;
  private PercentileDataDTO percentileDataDTO = null;

  public ExtendedKPIJSONGenerator(ExtendedTierInfo extendedTierInfo)
  {
    this.extendedTierInfo = extendedTierInfo;
  }

  public void setPctIdx(byte pctIdx)
  {
    this.pctIdx = pctIdx;
  }

  public void setPercentileDataDTO(PercentileDataDTO percentileDataDTO)
  {
    this.percentileDataDTO = percentileDataDTO;
  }

  /**
   * The KPI data of the data center from the window's data (tbtrd) and the day's data; null
   * without the window's data. kpiViewConfig, when given, must list the data center.
   */
  public KPIData generateJSON(TimeBasedTestRunData tbtrd, TimeBasedTestRunData tbtrdForLastDay, String dcName, ExtendedGraphicalInfo extendedGraphicalInfo, KpiViewConfig kpiViewConfig, boolean isDashboard)
  {
    if(tbtrd == null || extendedTierInfo == null)
    {
      Log.errorLog(className, "generateJSON", "", "", "No data: tbtrd = " + tbtrd + ", extendedTierInfo = " + extendedTierInfo);
      return null;
    }
    // A null or empty data center list lets every data center through; only a non-empty list that
    // lacks dcName rejects the call.
    if(kpiViewConfig != null && kpiViewConfig.getDataCenterList() != null && kpiViewConfig.getDataCenterList().size() > 0 && !kpiViewConfig.getDataCenterList().contains(dcName))
    {
      Log.errorLog(className, "generateJSON", "", "", "Data center " + dcName + " is not in the KPI view " + kpiViewConfig.getDataCenterList());
      return null;
    }
    KPIData kpiData = new KPIData();
    kpiData.dcName = dcName;
    kpiData.testRun = extendedTierInfo.getTestRunNum();
    kpiData.dashboard = isDashboard;
    kpiData.sampleCount = tbtrd.getDataItemCount();
    // With no samples, lastSampleTime keeps its default of 0.
    if(tbtrd.getDataItemCount() > 0)
      kpiData.lastSampleTime = tbtrd.getTimeStampByIndex(tbtrd.getDataItemCount() - 1);
    for(GraphUniqueKeyDTO dto : extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends())
    {
      TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(dto);
      if(timeBasedDTO == null)
        continue;
      KPIGraphValue value = new KPIGraphValue();
      // The first level of the vector: "A>B>C" gives "A", and a vector with no ">" is the tier
      // name itself.
      value.tierName = dto.getVectorName().split(">")[0];
      value.vectorName = dto.getVectorName();
      value.groupId = dto.getGroupId();
      value.graphId = dto.getGraphId();
      value.graphName = extendedTierInfo.graphNames.getGraphNameByGroupIdGraphId(dto.getGroupId(), dto.getGraphId());
      value.lastValue = getLastValue(timeBasedDTO.getArrGraphSamplesData(), tbtrd.getDataItemCount());
      value.avgValue = getAvgValue(timeBasedDTO.getArrGraphSamplesData(), tbtrd.getDataItemCount());
      TimeBasedDTO dayDTO = (tbtrdForLastDay == null) ? null : tbtrdForLastDay.getTimeBasedDTO(dto);
      // Null when there is no day data or the day data has no samples for this graph.
      value.todayAvgValue = (dayDTO == null) ? null : getAvgValue(dayDTO.getArrGraphSamplesData(), tbtrdForLastDay.getDataItemCount());
      value.percentile = null;
      if(percentileDataDTO != null && percentileDataDTO.getPercentileDataMap() != null)
      {
        TreeDigest digest = percentileDataDTO.getPercentileDataMap().get(dto);
        if(digest != null)
          value.percentile = digest.quantile(pctIdx / 100.0);
      }
      kpiData.graphs.add(value);
    }
    return kpiData;
  }

  private Double getLastValue(double[] samples, int count)
  {
    // Starts at min(count, length) - 1, so it stays in range either way: count 5 with 3 samples
    // starts at index 2. Returns null when count is 0 or every sample is empty or NaN.
    for(int i = Math.min(count, samples.length) - 1; i >= 0; i--)
      if(!TimeBasedDataUtils.isEmptyORNaNSample(samples[i]))
        return samples[i];
    return null;
  }

  private Double getAvgValue(double[] samples, int count)
  {
    double sum = 0;
    int n = 0;
    for(int i = 0; i < Math.min(count, samples.length); i++)
    {
      // Skipped samples count in neither the sum nor n: samples 2, NaN, 4 give 6 / 2 = 3.
      if(TimeBasedDataUtils.isEmptyORNaNSample(samples[i]) || Double.isInfinite(samples[i]))
        continue;
      sum += samples[i];
      n++;
    }
    // Null instead of 0 / 0, which would be NaN.
    return n == 0 ? null : sum / n;
  }

  /** The KPI data of a data center. */
  public static class KPIData implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String dcName;
    private int testRun;
    private boolean dashboard;
    /**
     * generateJSON never sets this; it stays null until setGraphTimeLbl is called.
     */
    private String graphTimeLbl;
    private int sampleCount;
    private long lastSampleTime;
    /**
     * One entry per graph that has samples in the window, in the order extendedTierInfo lists the
     * graph keys.
     */
    private ArrayList<KPIGraphValue> graphs = new ArrayList<KPIGraphValue>();

    public String getDcName()
    {
      return dcName;
    }

    public String getGraphTimeLbl()
    {
      return graphTimeLbl;
    }

    public void setGraphTimeLbl(String graphTimeLbl)
    {
      this.graphTimeLbl = graphTimeLbl;
    }

    public int getSampleCount()
    {
      return sampleCount;
    }

    public long getLastSampleTime()
    {
      return lastSampleTime;
    }

    public ArrayList<KPIGraphValue> getGraphs()
    {
      return graphs;
    }
  }

  /** The values of one graph of a tier. */
  public static class KPIGraphValue implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String tierName;
    private String vectorName;
    private int groupId;
    private int graphId;
    private String graphName;
    /**
     * The values are boxed Doubles so that a missing value can be null.
     */
    private Double lastValue;
    private Double avgValue;
    private Double todayAvgValue;
    private Double percentile;

    public String getTierName()
    {
      return tierName;
    }

    public String getVectorName()
    {
      return vectorName;
    }

    public String getGraphName()
    {
      return graphName;
    }

    public Double getLastValue()
    {
      return lastValue;
    }

    public Double getAvgValue()
    {
      return avgValue;
    }
  }
}
