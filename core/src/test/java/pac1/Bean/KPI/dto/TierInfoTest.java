package pac1.Bean.KPI.dto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The stats of the tiers of a KPI mapping folded into one entry per graph.
 */
public class TierInfoTest
{
  private static BTStats stats(double avg, double[] samples)
  {
    BTStats btStats = new BTStats();
    btStats.setGraphName("Response Time");
    btStats.setDerFormula("AVG");
    btStats.setAvg(avg);
    btStats.setGraphDataValues(samples);
    return btStats;
  }

  @Test
  public void averageOverTheTiersThatHaveSamples()
  {
    TierInfo tierInfo = new TierInfo();
    BTStats first = stats(2, new double[] {2, 4});
    tierInfo.addNonBTGraphsIntoList(first, null);
    tierInfo.addNonBTGraphsIntoList(stats(4, new double[] {6, 8}), null);
    // a tier that joined later, with fewer samples
    tierInfo.addNonBTGraphsIntoList(stats(6, new double[] {6}), null);
    tierInfo.postProcess(3);
    assertEquals(4, first.getAvg(), 0.0001);
    assertArrayEquals(new double[] {4, 6}, first.getGraphDataValues(), 0.0001);
  }
}
