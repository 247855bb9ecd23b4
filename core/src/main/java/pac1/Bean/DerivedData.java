package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;

/**
 * A derived formula over graphs (see DerivedDataProcessor): its graphs and its samples.
 */
public class DerivedData
{
  private String formula;

  public DerivedData(String formula)
  {
    this.formula = formula;
  }

  /** The graphs of the formula, each as "{group}{graph}[vector]". */
  public static String[] getTokens(String formula)
  {
    return new DerivedDataProcessor().getTokens(formula);
  }

  /** {group, graph, vector} of a graph "{group}{graph}[vector]" (without brackets), null if it is none. */
  public static String[] convertStringToStrinArray(String token)
  {
    return new DerivedDataProcessor().getStringArrayEx(token);
  }

  /**
   * Samples of the formula (over ids) in the test run's default time based data, whose graphs are
   * activated for it; null if the test run holds no time based data.
   */
  public double[] genAllDerivedGraphData(String formula, GraphNames graphNames, TestRunData testRunData, HashMap hmGraphData, String name)
  {
    TimeBasedTestRunData tbtrd = testRunData == null ? null : testRunData.getDefaultTimeBasedTestRunData();
    if(tbtrd == null)
      return null;
    DerivedDataProcessor processor = new DerivedDataProcessor();
    DerivedGraphInfo info = processor.createDerivedGraphInfoObj(name, -1, formula == null ? this.formula : formula, graphNames);
    ArrayList<GraphUniqueKeyDTO> missing = new ArrayList<GraphUniqueKeyDTO>();
    for(GraphUniqueKeyDTO dto : info.getArrGraphsList())
      if(!tbtrd.isGraphExistInMemory(dto))
        missing.add(dto);
    if(!missing.isEmpty())
      return null;
    processor.init(tbtrd, tbtrd.getDataItemCount());
    processor.genDerivedDataByTBTRD(name, -1, info.getDerivedGraphFormula(), null, null);
    return processor.getDerivedGraphInfoByDerivedGraphNumber(-1).getArrDerivedSampleData();
  }
}
