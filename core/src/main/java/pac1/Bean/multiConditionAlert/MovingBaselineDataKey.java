package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class MovingBaselineDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String baselineName;

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

}
