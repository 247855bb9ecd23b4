package pac1.Bean;

import java.io.Serializable;

/**
 * One slab (range of values) of a percentile definition: its name and the values it covers.
 */
public class SlabInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String slabName;
  private double minValue;
  private double maxValue;

  public SlabInfo(String slabName, double minValue, double maxValue)
  {
    this.slabName = slabName;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public String getSlabName()
  {
    return slabName;
  }

  public double getMinValue()
  {
    return minValue;
  }

  public double getMaxValue()
  {
    return maxValue;
  }

  public String toString()
  {
    return slabName;
  }
}
