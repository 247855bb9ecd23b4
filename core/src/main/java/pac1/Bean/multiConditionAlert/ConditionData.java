package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.List;

public class ConditionData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int conditionID;
  private List<MGDIndexData> mgdIndexDataList;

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

}
