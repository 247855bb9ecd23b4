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
  private CorrelationRequestDTO correlationRequestDTO;
  private EventGeneratorAdvisory eventGeneratorAdvisory;
  private java.util.HashMap<GraphUniqueKeyDTO, String> hmCorrelatedGraphs;
  private pac1.Bean.GraphName.GraphNames graphNames;

  public PearsonCorrelation(double threshold)
  {
    this.threshold = threshold;
  }

  /**
   * Correlation of the request's graphs with its baseline graph over the advisory's time range
   * (absolute ms or "NA"); generatePearsonCorrelation() puts the correlated ones into
   * hmCorrelatedGraphs.
   */
  public PearsonCorrelation(CorrelationRequestDTO correlationRequestDTO, EventGeneratorAdvisory eventGeneratorAdvisory, java.util.HashMap<GraphUniqueKeyDTO, String> hmCorrelatedGraphs, pac1.Bean.GraphName.GraphNames graphNames)
  {
    this(correlationRequestDTO.getCorrThreshold());
    this.correlationRequestDTO = correlationRequestDTO;
    this.eventGeneratorAdvisory = eventGeneratorAdvisory;
    this.hmCorrelatedGraphs = hmCorrelatedGraphs;
    this.graphNames = graphNames;
  }

  /**
   * Puts into hmCorrelatedGraphs each graph of the request (all graphs of the graph names when it
   * names none) whose correlation with the baseline, as a whole percentage, reaches the threshold
   * (or, when the request includes inverse ones, whose negative correlation does), with that
   * percentage. Cumulative and times graphs are skipped when the request says so.
   */
  public void generatePearsonCorrelation()
  {
    GraphUniqueKeyDTO baseline = correlationRequestDTO.getBaselineGraphUniqueKeyDTO();
    GraphUniqueKeyDTO[] graphs = correlationRequestDTO.getArrGraphUniqueKeyDTO();
    if(graphs == null)
      graphs = graphNames.getGraphUniqueKeyDTO();
    GraphUniqueKeyDTO[] all = TimeBasedDataUtils.appendGraphUniqueKeyDTOArray(new GraphUniqueKeyDTO[]{baseline}, graphs);
    TestRunDataType type = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, eventGeneratorAdvisory.getStartTime(), eventGeneratorAdvisory.getEndTime(), true, false);
    if(testRunData == null) // a test run that is not running is read from its files
      testRunData = new TestRunData(correlationRequestDTO.getTestRun(), null);
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, type.getHMapKey(), type);
    testRunData.getTBTRDFromCache(tbtrd, type, -1, type.getStartTimeInMillis(), type.getEndTimeInMillis(), all, null);
    correlationRequestDTO.setTimeBasedTestRunDataObj(tbtrd);
    TimeBasedDTO base = tbtrd.getTimeBasedDTO(baseline);
    if(base == null)
    {
      Log.errorLog(className, "generatePearsonCorrelation", "", "", "No data of the baseline graph " + baseline + " in the range.");
      return;
    }
    for(GraphUniqueKeyDTO dto : graphs)
    {
      TimeBasedDTO other = tbtrd.getTimeBasedDTO(dto);
      if(dto.equals(baseline) || other == null)
        continue;
      if(correlationRequestDTO.isSkipTimesAndTimesStd() && (dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES || dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES_STD))
        continue;
      if(correlationRequestDTO.isSkipCumGraph() && dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_CUMULATIVE)
        continue;
      double r = getPearsonCoefficient(base.getArrGraphSamplesData(), other.getArrGraphSamplesData()) * 100;
      if(Double.isNaN(r) || (r < threshold && !(correlationRequestDTO.isIncludeAntiFlag() && -r >= threshold)))
        continue;
      hmCorrelatedGraphs.put(dto, Math.round(r) + "");
    }
    Log.debugLog(className, "generatePearsonCorrelation", "", "", "Baseline " + baseline + ": " + hmCorrelatedGraphs.size() + " of " + graphs.length + " graphs correlate.");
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
