package com.dorrerio.webdashboard.tree.dto;

/**
 * Metadata selection kept with a tree operation or rule: the operator (name and value, for example a pattern) and whether the selected metrics are shown together in one panel.
 */
public class MetaDataInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean isShowTogether;
  private String operatorName;
  private String operatorValue;

  public boolean getIsShowTogether()
  {
    return isShowTogether;
  }

  public void setIsShowTogether(boolean isShowTogether)
  {
    this.isShowTogether = isShowTogether;
  }

  public String getOperatorName()
  {
    return operatorName;
  }

  public void setOperatorName(String operatorName)
  {
    this.operatorName = operatorName;
  }

  public String getOperatorValue()
  {
    return operatorValue;
  }

  public void setOperatorValue(String operatorValue)
  {
    this.operatorValue = operatorValue;
  }

  @Override
  public String toString()
  {
    return "MetaDataInfo [isShowTogether=" + isShowTogether + ", operatorName=" + operatorName + ", operatorValue=" + operatorValue + "]";
  }
}
