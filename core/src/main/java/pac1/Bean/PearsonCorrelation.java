package pac1.Bean;

import java.util.ArrayList;

/**
 * Pearson correlation of graphs with a baseline graph.
 */
public class PearsonCorrelation
{
  private static String className = "PearsonCorrelation";

  private double threshold;
  private TestRunData testRunData;

  public PearsonCorrelation(double threshold)
  {
    this.threshold = threshold;
  }

  public void setTestRunDataObj(TestRunData testRunData)
  {
    this.testRunData = testRunData;
  }

  /**
   * Pearson correlation coefficient of the samples both series have (empty ones left out), NaN
   * when fewer than two or one of them does not vary.
   */
  public static double getPearsonCoefficient(double[] x, double[] y)
  {
    int n = 0;
    double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
    for(int i = 0; i < Math.min(x.length, y.length); i++)
    {
      if(TimeBasedDataUtils.isEmptyORNaNSample(x[i]) || TimeBasedDataUtils.isEmptyORNaNSample(y[i]))
        continue;
      n++;
      sx += x[i];
      sy += y[i];
      sxx += x[i] * x[i];
      syy += y[i] * y[i];
      sxy += x[i] * y[i];
    }
    if(n < 2)
      return Double.NaN;
    double denominator = Math.sqrt(n * sxx - sx * sx) * Math.sqrt(n * syy - sy * sy);
    return denominator == 0 ? Double.NaN : (n * sxy - sx * sy) / denominator;
  }

  /**
   * The graphs whose correlation with the baseline (as a percentage, absolute value) reaches the
   * threshold, with their value set (a whole percentage, sign kept), highest first.
   */
  public ArrayList<CorrelationDataDTOForPearson> calculatePearsonForMultiDC(String baseGgv, String baseGraphName, Double[] baseGraphData, ArrayList<CorrelationDataDTOForPearson> arrGraphs)
  {
    ArrayList<CorrelationDataDTOForPearson> list = new ArrayList<CorrelationDataDTOForPearson>();
    if(baseGraphData == null || arrGraphs == null)
      return list;
    double[] base = new double[baseGraphData.length];
    for(int i = 0; i < base.length; i++)
      base[i] = baseGraphData[i] == null ? Double.NaN : baseGraphData[i];
    for(CorrelationDataDTOForPearson dto : arrGraphs)
    {
      double r = getPearsonCoefficient(base, dto.getGraphData());
      if(Double.isNaN(r) || Math.abs(r * 100) < threshold)
        continue;
      dto.setPearsonValue(Math.round(r * 100) + "");
      list.add(dto);
    }
    list.sort((a, b) -> Integer.compare(Math.abs(Integer.parseInt(b.getPearsonValue())), Math.abs(Integer.parseInt(a.getPearsonValue()))));
    Log.debugLog(className, "calculatePearsonForMultiDC", "", "", "Baseline " + baseGgv + " (" + baseGraphName + "): " + list.size() + " of " + arrGraphs.size() + " graphs correlate.");
    return list;
  }
}
