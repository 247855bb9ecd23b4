package com.dorrerio.commons.tdigest.tdunning.math.stats;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A t-digest: a compact summary of a stream of values from which quantiles (percentiles) can be
 * read, kept as centroids (mean, count) ordered by mean. Centroids near the median may hold many
 * values, those near the tails only few, so that tail quantiles stay precise. compression bounds the
 * number of centroids (about 2 * compression after compress()).
 */
public class TreeDigest implements Serializable
{
  private static final long serialVersionUID = -6247418006262018318L;

  private double compression = 100;
  private ArrayList<double[]> centroids = new ArrayList<double[]>(); // {mean, count}, by mean
  private long count = 0;

  public TreeDigest()
  {
  }

  public TreeDigest(double compression)
  {
    this.compression = compression;
  }

  public long size()
  {
    return count;
  }

  public void add(double value)
  {
    add(value, 1);
  }

  public synchronized void add(double value, long weight)
  {
    int pos = 0;
    while(pos < centroids.size() && centroids.get(pos)[0] < value)
      pos++;
    centroids.add(pos, new double[] {value, weight});
    count += weight;
    if(centroids.size() > 5 * compression)
      compress();
  }

  /**
   * Adds every value summarized by the other digest (its centroids).
   */
  public void add(TreeDigest other)
  {
    ArrayList<double[]> otherCentroids;
    synchronized(other)
    {
      otherCentroids = new ArrayList<double[]>(other.centroids);
    }
    for(double[] c : otherCentroids)
      add(c[0], (long) c[1]);
    compress();
  }

  /**
   * Merges neighbour centroids while the merged one stays within the size the t-digest allows at
   * its quantile, 4 * count * q * (1 - q) / compression.
   */
  public synchronized void compress()
  {
    if(centroids.size() <= 1)
      return;
    ArrayList<double[]> merged = new ArrayList<double[]>();
    double[] current = centroids.get(0).clone();
    double before = 0;
    for(int i = 1; i < centroids.size(); i++)
    {
      double[] next = centroids.get(i);
      double q = (before + (current[1] + next[1]) / 2) / count;
      double limit = Math.max(1, 4 * count * q * (1 - q) / compression);
      if(current[1] + next[1] <= limit)
      {
        current[0] = (current[0] * current[1] + next[0] * next[1]) / (current[1] + next[1]);
        current[1] += next[1];
      }
      else
      {
        merged.add(current);
        before += current[1];
        current = next.clone();
      }
    }
    merged.add(current);
    centroids = merged;
  }

  /**
   * The value below which the fraction q (0..1) of the values lie; NaN when the digest is empty.
   */
  public synchronized double quantile(double q)
  {
    if(centroids.isEmpty())
      return Double.NaN;
    if(centroids.size() == 1)
      return centroids.get(0)[0];
    double index = q * count;
    double seen = 0;
    for(int i = 0; i < centroids.size(); i++)
    {
      double[] c = centroids.get(i);
      double center = seen + c[1] / 2;
      if(index <= center)
      {
        if(i == 0)
          return c[0];
        double[] prev = centroids.get(i - 1);
        double prevCenter = seen - prev[1] / 2;
        return prev[0] + (c[0] - prev[0]) * (index - prevCenter) / (center - prevCenter);
      }
      seen += c[1];
    }
    return centroids.get(centroids.size() - 1)[0];
  }

  public String toString()
  {
    return "TreeDigest [count = " + count + ", centroids = " + centroids.size() + "]";
  }
}
