/*
 * Describes one condition of a multi-condition alert as a serializable bean: id, type, operator,
 * threshold and minimum-difference settings, the group and graph it reads as MetricInformation, a
 * ThresholdConditionDTO, and per-vector results in a TreeMap of ConditionCommonVectorData.
 * Accessors store and return values unchanged; unlike ConditionCommonVectorData, no field here has
 * an initializer, so the map and object fields stay null until set.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * ConditionCommonVectorData, ConditionPerVectorData, ConditionThresholdPerVectorData and
 * MetricInformation all implement Serializable, so those parts of a condition can pass through
 * Java object streams with it.
 */
public class ConditionDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String baselineName;
  /**
   * A TreeMap, so iteration follows the natural String order of the keys: Tier10 comes before
   * Tier2 because 1 sorts before 2.
   */
  private TreeMap<String,ConditionCommonVectorData> conditionCommonVectorMap;
  private int conditionId;
  private int conditionType;
  private int dataType;
  private String derivedExpression;
  private MetricInformation graphInfo;
  private int graphType;
  private MetricInformation groupInfo;
  private String metaData;
  /**
   * minDiff and minDiffValue are set separately; nothing here clears the value when the flag is
   * false.
   */
  private boolean minDiff;
  private double minDiffValue;
  private String name;
  private int operator;
  private double threshold;
  private ThresholdConditionDTO thresholdConditionDTO;
  /**
   * Only stored here; no code in this class evaluates NaN.
   */
  private boolean treatedAsTrueForNaN;
  /**
   * A byte, so modes must fit -128 to 127.
   */
  private byte vectorMode;
  private String vectorName;

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  /**
   * Returns the stored map itself, or null if none was set.
   */
  public TreeMap<String,ConditionCommonVectorData> getConditionCommonVectorMap()
  {
    return conditionCommonVectorMap;
  }

  public void setConditionCommonVectorMap(TreeMap<String,ConditionCommonVectorData> conditionCommonVectorMap)
  {
    this.conditionCommonVectorMap = conditionCommonVectorMap;
  }

  public int getConditionId()
  {
    return conditionId;
  }

  public void setConditionId(int conditionId)
  {
    this.conditionId = conditionId;
  }

  public int getConditionType()
  {
    return conditionType;
  }

  public void setConditionType(int conditionType)
  {
    this.conditionType = conditionType;
  }

  public int getDataType()
  {
    return dataType;
  }

  public void setDataType(int dataType)
  {
    this.dataType = dataType;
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

  /**
   * Stores the caller's MetricInformation reference, so later changes to that object show through
   * getGraphInfo.
   */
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

  public String getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String metaData)
  {
    this.metaData = metaData;
  }

  public boolean isMinDiff()
  {
    return minDiff;
  }

  public void setMinDiff(boolean minDiff)
  {
    this.minDiff = minDiff;
  }

  public double getMinDiffValue()
  {
    return minDiffValue;
  }

  public void setMinDiffValue(double minDiffValue)
  {
    this.minDiffValue = minDiffValue;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getOperator()
  {
    return operator;
  }

  public void setOperator(int operator)
  {
    this.operator = operator;
  }

  public double getThreshold()
  {
    return threshold;
  }

  public void setThreshold(double threshold)
  {
    this.threshold = threshold;
  }

  public ThresholdConditionDTO getThresholdConditionDTO()
  {
    return thresholdConditionDTO;
  }

  /**
   * The threshold object is held by reference, like graphInfo and groupInfo.
   */
  public void setThresholdConditionDTO(ThresholdConditionDTO thresholdConditionDTO)
  {
    this.thresholdConditionDTO = thresholdConditionDTO;
  }

  public boolean isTreatedAsTrueForNaN()
  {
    return treatedAsTrueForNaN;
  }

  public void setTreatedAsTrueForNaN(boolean treatedAsTrueForNaN)
  {
    this.treatedAsTrueForNaN = treatedAsTrueForNaN;
  }

  public byte getVectorMode()
  {
    return vectorMode;
  }

  public void setVectorMode(byte vectorMode)
  {
    this.vectorMode = vectorMode;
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
