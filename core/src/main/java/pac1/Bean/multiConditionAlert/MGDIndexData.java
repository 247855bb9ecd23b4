package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Position of one vector in the moving graph data list, with the positions of the threshold
 * vectors linked to it. Two entries are equal when their moving graph positions are.
 */
public class MGDIndexData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int mgdIndex;
  private Set<Integer> mgdIndexOfThresholdSet = new LinkedHashSet<Integer>();

  public int getMgdIndex()
  {
    return mgdIndex;
  }

  public void setMgdIndex(int mgdIndex)
  {
    this.mgdIndex = mgdIndex;
  }

  public Set<Integer> getMgdIndexOfThresholdSet()
  {
    return mgdIndexOfThresholdSet;
  }

  /** Links one more threshold vector position to this moving graph position. */
  public void setMgdIndexOfThresholdSet(int mgdIndexOfThreshold)
  {
    mgdIndexOfThresholdSet.add(mgdIndexOfThreshold);
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof MGDIndexData) && ((MGDIndexData) obj).mgdIndex == mgdIndex;
  }

  public int hashCode()
  {
    return mgdIndex;
  }
}
