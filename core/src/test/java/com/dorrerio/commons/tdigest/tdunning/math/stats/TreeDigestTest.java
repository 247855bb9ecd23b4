package com.dorrerio.commons.tdigest.tdunning.math.stats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Percentiles read from the digest (as the KPI percentile data merges them) stay close to the
 * exact ones, also after the digest is compressed and after two digests are merged.
 */
public class TreeDigestTest
{
  @Test
  public void quantilesOfMergedDigestsMatchTheValues()
  {
    TreeDigest first = new TreeDigest(100);
    TreeDigest second = new TreeDigest(100);
    for(int i = 1; i <= 5000; i++)
      first.add(i);
    for(int i = 5001; i <= 10000; i++)
      second.add(i);

    first.add(second);

    assertEquals(10000, first.size());
    assertEquals(5000, first.quantile(0.5), 100);
    assertEquals(9000, first.quantile(0.9), 60);
    assertEquals(9900, first.quantile(0.99), 15);
    assertEquals(1, first.quantile(0), 1);
  }
}
