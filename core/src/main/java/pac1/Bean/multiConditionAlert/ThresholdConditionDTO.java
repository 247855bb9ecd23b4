/*
 * Serializable description of what a threshold condition watches: group and graph metric
 * information, a graph type code, a vector name with its vector mode, and a derived expression. It
 * only stores values and performs no lookup or validation.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ThresholdConditionDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String derivedExpression;
  private MetricInformation graphInfo;
  private int graphType;
  /**
   * groupInfo and graphInfo share the MetricInformation type and are null until set, so readers
   * must check them before use.
   */
  private MetricInformation groupInfo;
  private String vectorName;
  /**
   * Zero by default, which is what an unset mode reads as.
   */
  private byte vectorMode;

  public byte getVectorMode()
  {
    return vectorMode;
  }

  public void setVectorMode(byte vectorMode)
  {
    this.vectorMode = vectorMode;
  }

  public String getDerivedExpression()
  {
    return derivedExpression;
  }

  public void setDerivedExpression(String derivedExpression)
  {
    this.derivedExpression = derivedExpression;
  }

  public MetricInformation getGraphInfo()
  {
    return graphInfo;
  }

  public void setGraphInfo(MetricInformation graphInfo)
  {
    this.graphInfo = graphInfo;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public MetricInformation getGroupInfo()
  {
    return groupInfo;
  }

  public void setGroupInfo(MetricInformation groupInfo)
  {
    this.groupInfo = groupInfo;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

}
