package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class MGDIndexData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int mgdIndex;
  private int mgdIndexOfThresholdSet;

  public int getMgdIndex()
  {
    return mgdIndex;
  }

  public void setMgdIndex(int mgdIndex)
  {
    this.mgdIndex = mgdIndex;
  }

  public int getMgdIndexOfThresholdSet()
  {
    return mgdIndexOfThresholdSet;
  }

  public void setMgdIndexOfThresholdSet(int mgdIndexOfThresholdSet)
  {
    this.mgdIndexOfThresholdSet = mgdIndexOfThresholdSet;
  }

}
