/*
 * Holds one graph's numbers. merge folds another object's numbers into it according to derFormula,
 * and finishMerge turns the sums into means for AVG. Call any number of merge calls first, then
 * one finishMerge; it also resets the tier counters, so the object can start a new round.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stats of one graph (or of one transaction of a graph) of a mapped tier: avg, min, max,
 * last sample, sample count and the samples. Stats of the tiers mapped to one name are folded
 * into one object by the graph's derived formula (SUM, AVG, MIN, MAX, COUNT, SUMCOUNT).
 */
public class BTStats implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String mappedTierName;
  private String graphName;
  private String pctIndex;
  private String typeConvFormula;
  private String derFormula;
  private double avg;
  private double min;
  private double max;
  private long sampleCount;
  private double lastSample;
  private Double[] arrMaxGraphData;
  private double[] graphDataValues;
  private ArrayList<Double> rawDataList;
  /** How many tiers' stats are folded in here; not sent. */
  private transient int tierCount = 1;
  /** How many tiers' samples are folded into each series; not sent. */
  private transient int graphTierCount = 1, maxTierCount = 1, rawTierCount = 1;

  /**
   * Folds the stats of another tier of the same graph into this one.
   */
  public void merge(BTStats other)
  {
    // A null argument leaves this object and all its counts unchanged.
    if(other == null)
      return;
    // fold takes the min or max for "MIN" or "MAX" and sums for any other formula, including null.
    // Under AVG, avg and lastSample therefore hold sums until finishMerge divides them.
    avg = fold(avg, other.avg);
    lastSample = fold(lastSample, other.lastSample);
    // min and max use Math.min and Math.max under every formula, unlike the other fields. A NaN on
    // either side gives NaN.
    min = Math.min(min, other.min);
    max = Math.max(max, other.max);
    // sampleCount is summed under every formula, including MIN and MAX.
    sampleCount += other.sampleCount;
    // A series is folded only when both sides have it with equal length. Otherwise this side keeps
    // its own values and graphTierCount does not grow, so finishMerge divides the series by fewer
    // tiers than tierCount.
    if(graphDataValues != null && other.graphDataValues != null && graphDataValues.length == other.graphDataValues.length)
    {
      for(int i = 0; i < graphDataValues.length; i++)
        graphDataValues[i] = fold(graphDataValues[i], other.graphDataValues[i]);
      // Adds the other object's count, not 1, so merging an object that already holds 3 unfinished
      // tiers adds 3.
      graphTierCount += other.graphTierCount;
    }
    // Elements are Double objects, so a null element throws NullPointerException when fold unboxes
    // it. The same holds for rawDataList.
    if(arrMaxGraphData != null && other.arrMaxGraphData != null && arrMaxGraphData.length == other.arrMaxGraphData.length)
    {
      for(int i = 0; i < arrMaxGraphData.length; i++)
        arrMaxGraphData[i] = fold(arrMaxGraphData[i], other.arrMaxGraphData[i]);
      maxTierCount += other.maxTierCount;
    }
    if(rawDataList != null && other.rawDataList != null && rawDataList.size() == other.rawDataList.size())
    {
      for(int i = 0; i < rawDataList.size(); i++)
        rawDataList.set(i, fold(rawDataList.get(i), other.rawDataList.get(i)));
      rawTierCount += other.rawTierCount;
    }
    // Example under AVG: tiers with avg 4 and 6 give avg 10 and tierCount 2 here, and finishMerge
    // turns that into 5.
    tierCount += other.tierCount;
  }

  /**
   * Ends the folding: with AVG the summed values become the mean over the folded tiers.
   */
  public void finishMerge()
  {
    // Nothing is divided when only one tier was folded in or when the formula is not AVG. Example:
    // tiers with avg 4, 6 and 8 leave avg 18 and tierCount 3, so avg becomes 6.
    if(tierCount > 1 && isAvg())
    {
      avg = avg / tierCount;
      lastSample = lastSample / tierCount;
      // Each series is divided by its own count, so a tier skipped for a length mismatch is left
      // out of both the sum and the divisor.
      if(graphDataValues != null)
        for(int i = 0; i < graphDataValues.length; i++)
          graphDataValues[i] = graphDataValues[i] / graphTierCount;
      if(arrMaxGraphData != null)
        for(int i = 0; i < arrMaxGraphData.length; i++)
          arrMaxGraphData[i] = arrMaxGraphData[i] / maxTierCount;
      if(rawDataList != null)
        for(int i = 0; i < rawDataList.size(); i++)
          rawDataList.set(i, rawDataList.get(i) / rawTierCount);
    }
    // Counters go back to 1, so a second finishMerge with no merge in between does not divide
    // again.
    tierCount = 1;
    graphTierCount = 1;
    maxTierCount = 1;
    rawTierCount = 1;
  }

  private boolean isAvg()
  {
    // A null formula counts as AVG, so fold sums and finishMerge divides for it too.
    return derFormula == null || derFormula.equals("AVG");
  }

  private double fold(double a, double b)
  {
    // Calling equals on the literal makes a null derFormula fall through to summing instead of
    // throwing.
    if("MIN".equals(derFormula))
      return Math.min(a, b);
    if("MAX".equals(derFormula))
      return Math.max(a, b);
    return a + b;
  }

  public String getMappedTierName()
  {
    return mappedTierName;
  }

  public void setMappedTierName(String mappedTierName)
  {
    this.mappedTierName = mappedTierName;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public String getPctIndex()
  {
    return pctIndex;
  }

  public void setPctIndex(String pctIndex)
  {
    this.pctIndex = pctIndex;
  }

  public String getTypeConvFormula()
  {
    return typeConvFormula;
  }

  public void setTypeConvFormula(String typeConvFormula)
  {
    this.typeConvFormula = typeConvFormula;
  }

  public String getDerFormula()
  {
    return derFormula;
  }

  public void setDerFormula(String derFormula)
  {
    this.derFormula = derFormula;
  }

  public double getAvg()
  {
    return avg;
  }

  public void setAvg(double avg)
  {
    this.avg = avg;
  }

  public double getMin()
  {
    return min;
  }

  public void setMin(double min)
  {
    this.min = min;
  }

  public double getMax()
  {
    return max;
  }

  public void setMax(double max)
  {
    this.max = max;
  }

  public long getSampleCount()
  {
    return sampleCount;
  }

  public void setSampleCount(long sampleCount)
  {
    this.sampleCount = sampleCount;
  }

  public double getLastSample()
  {
    return lastSample;
  }

  public void setLastSample(double lastSample)
  {
    this.lastSample = lastSample;
  }

  public Double[] getArrMaxGraphData()
  {
    return arrMaxGraphData;
  }

  public void setArrMaxGraphData(Double[] arrMaxGraphData)
  {
    this.arrMaxGraphData = arrMaxGraphData;
  }

  public double[] getGraphDataValues()
  {
    return graphDataValues;
  }

  public void setGraphDataValues(double[] graphDataValues)
  {
    this.graphDataValues = graphDataValues;
  }

  public ArrayList<Double> getRawDataList()
  {
    return rawDataList;
  }

  public void setRawDataList(ArrayList<Double> rawDataList)
  {
    this.rawDataList = rawDataList;
  }
}
