/*
 * Pairs a percentile index with its value. Both fields are zero until they are set.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

public class PercentileStats implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int pctIndex;
  private double pctValue;

  public int getPctIndex()
  {
    return pctIndex;
  }

  public void setPctIndex(int pctIndex)
  {
    this.pctIndex = pctIndex;
  }

  public double getPctValue()
  {
    return pctValue;
  }

  public void setPctValue(double pctValue)
  {
    this.pctValue = pctValue;
  }

}
