/*
 * Groups a group id, graph id, baseline name and two vector strings, mbdVector and mgdVector, into
 * one serializable value. It defines no equals or hashCode, so two instances with the same fields
 * are still different map keys.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class MGDProcessedInfoKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String baselineName;
  private int graphId;
  private int groupId;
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

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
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
