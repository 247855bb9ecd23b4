/*
 * Runs a graph query through FetchDataProcessor.fillGraphsData for run 1234 and checks the series
 * it writes into a caller-made GraphQueryResponseDTO. query() wraps the patterns in one
 * QueryParamDTO with a 300 s viewBy. The test then recomputes the derived AVG series from the
 * plain series and compares the two sample by sample.
 */
package com.dorrerio.gui.server.external.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryParamDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryPatternDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphDataStats;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphSamples;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;

/**
 * Graph data query of the shipped test run 1234 (CPU of tier AppTier, servers Server1 and Server2):
 * the series of the plain pattern and the derived series of the formula pattern.
 */
public class FetchDataProcessorShippedRunTest
{
  /**
   * Every pattern points at the same graph, group 10001 graph 1 of tier AppTier; only the formula
   * and the label change.
   */
  private QueryPatternDTO pattern(String formula, String label)
  {
    QueryPatternDTO pattern = new QueryPatternDTO();
    pattern.setName("AppTier");
    pattern.setMetaData("Tier");
    pattern.setGuId(10001);
    pattern.setGrId(1);
    pattern.setGroupName("System Stats");
    pattern.setGraphName("CPU Utilization (Pct)");
    pattern.setFormula(formula);
    pattern.setLabel(label);
    return pattern;
  }

  private GraphQueryResponseDTO query(QueryPatternDTO... patterns)
  {
    QueryParamDTO query = new QueryParamDTO();
    query.setAlias("cpu");
    query.setPattern(patterns);
    Duration duration = new Duration();
    duration.setViewBy(300);
    DataContextRequestDTO request = new DataContextRequestDTO();
    request.setTr(1234);
    request.setDuration(duration);
    request.setDataFilter(new int[]{0, 1, 2, 3, 4});
    GraphQueryResponseDTO result = new GraphQueryResponseDTO();
    // The processor fills result in place, and query() returns that same object.
    new FetchDataProcessor().fillGraphsData(1234, new QueryParamDTO[]{query}, result, request, new DataContext(), new TSDBAdapter(), null);
    return result;
  }

  @Test
  public void derivedAverageIsKeptBesideThePlainSeriesAndWeightedByCounts()
  {
    // The AVG pattern comes first, so the derived series is found by isDerived rather than by its
    // position.
    GraphQueryResponseDTO result = query(pattern("AVG", "avg"), pattern(null, "cpu"));
    assertNull(result.getErrMsg());
    List<GraphSamples> graphs = result.getQueryData().get(0).getData();
    GraphSamples derived = null;
    int plain = 0;
    for(GraphSamples graph : graphs)
    {
      if(graph.isDerived())
        derived = graph;
      else
        plain++;
    }
    assertTrue(plain > 0);
    assertNotNull("derived series of the AVG pattern", derived);

    boolean countAboveOne = false;
    // For each sample index, this takes a count-weighted mean of the plain series. For example,
    // avg 10 with count 2 and avg 40 with count 1 give (20 + 40) / 3 = 20, not the plain mean of
    // 25.
    for(int i = 0; i < derived.getSamples().size(); i++)
    {
      double sum = 0, count = 0;
      for(GraphSamples graph : graphs)
      {
        if(graph.isDerived())
          continue;
        GraphDataStats stats = graph.getSamples().get(i);
        // A sample whose avg is zero or less adds nothing to the sum or the count.
        if(stats.getAvg() > 0)
        {
          sum += stats.getAvg() * stats.getCount();
          count += stats.getCount();
          countAboveOne |= stats.getCount() > 1;
        }
      }
      // When no series counted, sum is still 0, so the expected value is 0.
      double expected = count > 0 ? sum / count : sum;
      assertEquals("sample " + i, expected, derived.getSamples().get(i).getAvg(), 0.0001);
    }
    // With every count at 1 the weighted and plain means would be equal, so at least one larger
    // count is needed for the test to prove anything.
    assertTrue("samples of more than one count", countAboveOne);
  }
}
