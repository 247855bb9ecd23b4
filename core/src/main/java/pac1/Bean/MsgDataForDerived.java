/*
 * Feeds a derived graph's plain values through the same GraphStats code used for time based
 * graphs, by wrapping them as a TimeBasedDTO that holds one observation per slot.
 */
package pac1.Bean;

/**
 * Statistics of a derived graph's samples for the lower pane: name, min, max, average, standard
 * deviation and the last sample.
 */
public class MsgDataForDerived
{
  private String reportName;
  private GraphStats stats;
  private int numSamples;

  public MsgDataForDerived(String reportName, double[] arrDerivedData, TestRunData testRunData)
  {
    this.reportName = reportName;
    TimeBasedDTO dto = new TimeBasedDTO();
    // A null array becomes empty, so the statistics cover zero samples and numSamples is 0.
    double[] values = arrDerivedData == null ? new double[0] : arrDerivedData;
    long[] counts = new long[values.length];
    double[] sumSqr = new double[values.length];
    for(int i = 0; i < values.length; i++)
    {
      // An empty or NaN slot gets count 0, so it adds no observation. Each other slot gets count
      // 1, and its square, for example 3.0 to 9.0, feeds the deviation.
      counts[i] = TimeBasedDataUtils.isEmptyORNaNSample(values[i]) ? 0 : 1;
      sumSqr[i] = values[i] * values[i];
    }
    dto.setArrGraphSamplesData(values);
    dto.setArrMinData(values);
    dto.setArrMaxData(values);
    dto.setArrCountData(counts);
    dto.setArrSumSqrData(sumSqr);
    stats = TimeBasedDataUtils.getGraphStats(dto, values.length);
    numSamples = values.length;
  }

  public String getReportName()
  {
    return reportName;
  }

  public double getMinData()
  {
    return stats.getMinData();
  }

  public double getMaxData()
  {
    return stats.getMaxData();
  }

  public double getAvgData()
  {
    return stats.getAvgData();
  }

  public double getStdDev()
  {
    return stats.getStdDev();
  }

  public double getGraphDataInLastSample()
  {
    return stats.getLastSample();
  }

  /** Number of samples of the derived graph. */
  public long getTotalSample(TestRunData testRunData)
  {
    // The argument is unused. The result is the array length, which includes empty or NaN slots.
    return numSamples;
  }
}
