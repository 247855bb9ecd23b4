package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class MGDProcessedInfoKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String baselineName;
  private String mbdVector;
  private String mgdVector;

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  public String getMbdVector()
  {
    return mbdVector;
  }

  public void setMbdVector(String mbdVector)
  {
    this.mbdVector = mbdVector;
  }

  public String getMgdVector()
  {
    return mgdVector;
  }

  public void setMgdVector(String mgdVector)
  {
    this.mgdVector = mgdVector;
  }

}
