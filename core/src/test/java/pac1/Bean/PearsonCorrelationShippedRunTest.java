/*
 * Runs PearsonCorrelation over test run 1234 with the vusers graph (group 1, graph 1) as the
 * baseline, and checks the scores it writes. correlate loads TestRunData and builds the request
 * and an advisory. The correlation then fills the HashMap it is handed with graph keys mapped to
 * scores held as strings. The test checks the score range, that the baseline is left out, the
 * effect of the inverse flag, and a threshold above 100.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

/**
 * Correlation of a baseline graph with the graphs of the shipped test run TR1234 (the correlation
 * job of the web dashboard: CorrelationRequestHandler.generatePearson).
 */
public class PearsonCorrelationShippedRunTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  private HashMap<GraphUniqueKeyDTO, String> correlate(boolean includeInverse, double threshold)
  {
    TestRunData testRunData = new TestRunData(1234, null);
    GraphNames graphNames = testRunData.graphNames;
    CorrelationRequestDTO request = new CorrelationRequestDTO();
    request.setTestRun(1234);
    request.setBaselineGraphUniqueKeyDTO(new GraphUniqueKeyDTO(1, 1, "NA", graphNames));
    request.setCorrThreshold(threshold);
    request.setIncludeAntiFlag(includeInverse);
    EventGeneratorAdvisory advisory = new EventGeneratorAdvisory(1234, null, 2, "NA", "NA", -1);
    HashMap<GraphUniqueKeyDTO, String> correlated = new HashMap<GraphUniqueKeyDTO, String>();
    // The result map is handed in and filled in place. The loaded TestRunData is set on the object
    // before the correlation runs.
    PearsonCorrelation pc = new PearsonCorrelation(request, advisory, correlated, graphNames);
    pc.setTestRunDataObj(testRunData);
    pc.generatePearsonCorrelation();
    return correlated;
  }

  @Test
  public void correlatedGraphsOfTheShippedRunReachTheThreshold()
  {
    HashMap<GraphUniqueKeyDTO, String> correlated = correlate(true, 50);
    assertFalse(correlated.isEmpty());
    for(String value : correlated.values())
      assertTrue(value, Math.abs(Integer.parseInt(value)) >= 50 && Math.abs(Integer.parseInt(value)) <= 100);
    // The baseline graph itself never appears among the correlated ones.
    assertFalse(correlated.containsKey(new GraphUniqueKeyDTO(1, 1, "NA", new GraphNames(1234))));

    // without inverse ones only positive correlations stay
    for(String value : correlate(false, 50).values())
      assertTrue(value, Integer.parseInt(value) >= 50);
    // No score above 100 exists, so a threshold of 101 leaves the map empty.
    assertEquals(0, correlate(true, 101).size());
  }
}
