/*
 * Holds one NF metric's per-sample values and counts as two parallel arrays indexed by sample;
 * NFTimeBasedTestRunData keys these by graph alongside one shared timestamp array.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.io.Serializable;

/**
 * Samples of one NF metric for one vector: value and count per sample.
 */
public class NFTimeBasedDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private double[] arrGraphSamplesData = new double[0];
  private long[] arrCountData = new long[0];

  public NFTimeBasedDataDTO()
  {
  }

  /** Room for the samples. */
  public void initTimeBasedDTO(int numSamples)
  {
    // Replaces both arrays with zeroed ones of equal length, dropping earlier samples; a negative
    // numSamples throws NegativeArraySizeException.
    arrGraphSamplesData = new double[numSamples];
    arrCountData = new long[numSamples];
  }

  public double[] getArrGraphSamplesData()
  {
    return arrGraphSamplesData;
  }

  public void setArrGraphSamplesData(double[] arrGraphSamplesData)
  {
    this.arrGraphSamplesData = arrGraphSamplesData;
  }

  public long[] getArrCountData()
  {
    return arrCountData;
  }

  public void setArrCountData(long[] arrCountData)
  {
    this.arrCountData = arrCountData;
  }
}
