/*
 * Ties a condition id to the MGDIndexData entries kept for it. The list starts empty, and its
 * setter swaps in the given list without copying it.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.List;

public class ConditionData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int conditionID;
  private List<MGDIndexData> mgdIndexDataList = new java.util.ArrayList<MGDIndexData>();

  public int getConditionID()
  {
    return conditionID;
  }

  public void setConditionID(int conditionID)
  {
    this.conditionID = conditionID;
  }

  public List<MGDIndexData> getMgdIndexDataList()
  {
    return mgdIndexDataList;
  }

  public void setMgdIndexDataList(List<MGDIndexData> mgdIndexDataList)
  {
    this.mgdIndexDataList = mgdIndexDataList;
  }

  /** Entries of a condition list are found by their condition id. */
  public boolean equals(Object obj)
  {
    return (obj instanceof ConditionData) && ((ConditionData) obj).conditionID == conditionID;
  }

  public int hashCode()
  {
    // The hash is the id itself, which matches equals, so a HashSet keeps one entry per condition
    // id.
    return conditionID;
  }
}
