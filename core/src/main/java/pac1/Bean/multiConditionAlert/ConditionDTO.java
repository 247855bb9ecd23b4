/*
 * Holds a condition's settings and per-vector state as plain fields, and no setter checks or
 * copies its argument, so callers share the lists and maps they pass in or get back. A separate
 * counter of vectors under maintenance goes up by one per incNumVectorUnderMaintenance call and
 * back to 0 on resetNumVectorUnderMaintenance. resetCondition clears two things: the per-vector
 * data of the event-generation map and the NaN-treated-as-true indices. Because equals and
 * hashCode read only the condition id, a list, set or map holds two instances with the same id as
 * one entry, whatever their other fields are.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;
import pac1.Bean.DerivedGraphInfo;

/**
 * One condition of a multi-condition rule: the metric (group, graph, vectors) it watches, its
 * operator and threshold or baseline, and its evaluation state per vector. Two conditions are equal
 * when their condition ids are.
 */
public class ConditionDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts as an empty list, so its getter returns a non-null list until a setter puts another
   * list, or null, in its place.
   */
  private ArrayList<AlertConditionPerVector> alertConditionPerVectorList = new ArrayList<AlertConditionPerVector>();
  private short baselineConfigIdx;
  private String baselineName;
  /**
   * Null until set; a TreeMap walks its String keys in sorted order.
   */
  private TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap;
  /**
   * resetCondition walks only this map's values, so entries kept only in conditionCommonVectorMap
   * keep their state after a reset.
   */
  private TreeMap<String,ConditonCommonVectorData> conditionCommonVectorMapUsedForGenEve;
  private int conditionId;
  private byte conditionMaintenanceState;
  /**
   * Like alertConditionPerVectorList, this starts empty and non-null, and only its setter can
   * replace it.
   */
  private ArrayList<AlertConditionPerVector> conditionThresholdPerVectorList = new ArrayList<AlertConditionPerVector>();
  private int conditionType;
  private int dataType;
  private String derivedExpression;
  private ArrayList<DerivedGraphInfo> derivedGraphInfoList;
  private ArrayList<DerivedGraphInfo> derivedThresholdGraphInfoList;
  private MetricInformation graphInfo;
  private int graphType;
  private MetricInformation groupInfo;
  private String metaData;
  private boolean minDiff;
  private double minDiffValue;
  private String name;
  private int operator;
  private double threshold;
  private ThresholdConditionDTO thresholdConditionDTO;
  /**
   * A plain flag with no logic in this class; it is false until set.
   */
  private boolean treatedAsTrueForNaN;
  /**
   * Null until set; resetThresholdCondition empties this list in place and does not replace it.
   */
  private ArrayList<String> treatedAsTrueIndices;
  private byte vectorMode;
  private String vectorName;

  public ArrayList<AlertConditionPerVector> getAlertConditionPerVectorList()
  {
    return alertConditionPerVectorList;
  }

  public void setAlertConditionPerVectorList(ArrayList<AlertConditionPerVector> alertConditionPerVectorList)
  {
    this.alertConditionPerVectorList = alertConditionPerVectorList;
  }

  public short getBaselineConfigIdx()
  {
    return baselineConfigIdx;
  }

  public void setBaselineConfigIdx(short baselineConfigIdx)
  {
    this.baselineConfigIdx = baselineConfigIdx;
  }

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  public TreeMap<String, ConditonCommonVectorData> getConditionCommonVectorMap()
  {
    return conditionCommonVectorMap;
  }

  public void setConditionCommonVectorMap(TreeMap conditionCommonVectorMap)
  {
    this.conditionCommonVectorMap = conditionCommonVectorMap;
  }

  public TreeMap<String,ConditonCommonVectorData> getConditionCommonVectorMapUsedForGenEve()
  {
    return conditionCommonVectorMapUsedForGenEve;
  }

  public void setConditionCommonVectorMapUsedForGenEve(TreeMap<String,ConditonCommonVectorData> conditionCommonVectorMapUsedForGenEve)
  {
    this.conditionCommonVectorMapUsedForGenEve = conditionCommonVectorMapUsedForGenEve;
  }

  public int getConditionId()
  {
    return conditionId;
  }

  public void setConditionId(int conditionId)
  {
    this.conditionId = conditionId;
  }

  public byte getConditionMaintenanceState()
  {
    return conditionMaintenanceState;
  }

  public void setConditionMaintenanceState(byte conditionMaintenanceState)
  {
    this.conditionMaintenanceState = conditionMaintenanceState;
  }

  public ArrayList<AlertConditionPerVector> getConditionThresholdPerVectorList()
  {
    return conditionThresholdPerVectorList;
  }

  public void setConditionThresholdPerVectorList(ArrayList<AlertConditionPerVector> conditionThresholdPerVectorList)
  {
    this.conditionThresholdPerVectorList = conditionThresholdPerVectorList;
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

  public ArrayList<DerivedGraphInfo> getDerivedGraphInfoList()
  {
    return derivedGraphInfoList;
  }

  public void setDerivedGraphInfoList(ArrayList<DerivedGraphInfo> derivedGraphInfoList)
  {
    this.derivedGraphInfoList = derivedGraphInfoList;
  }

  public ArrayList<DerivedGraphInfo> getDerivedThresholdGraphInfoList()
  {
    return derivedThresholdGraphInfoList;
  }

  public void setDerivedThresholdGraphInfoList(ArrayList<DerivedGraphInfo> derivedThresholdGraphInfoList)
  {
    this.derivedThresholdGraphInfoList = derivedThresholdGraphInfoList;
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

  public ArrayList<String> getTreatedAsTrueIndices()
  {
    return treatedAsTrueIndices;
  }

  public void setTreatedAsTrueIndices(ArrayList<String> treatedAsTrueIndices)
  {
    this.treatedAsTrueIndices = treatedAsTrueIndices;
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

  /**
   * Counts the vectors of this condition found under maintenance. It starts at 0,
   * incNumVectorUnderMaintenance adds one per call, reset sets it back to 0, and set stores any
   * value as given.
   */
  private int numVectorUnderMaintenance = 0;

  /**
   * Leaves conditionId at 0, so every instance built this way equals every other until an id is
   * set.
   */
  public ConditionDTO()
  {
  }

  /**
   * Sets only the id, and equals reads only the id. So, for example, list.indexOf(new
   * ConditionDTO(7)) finds the stored condition with id 7.
   */
  public ConditionDTO(int conditionId)
  {
    this.conditionId = conditionId;
  }

  public int getNumVectorUnderMaintenance()
  {
    return numVectorUnderMaintenance;
  }

  public void incNumVectorUnderMaintenance()
  {
    numVectorUnderMaintenance++;
  }

  public void setNumVectorUnderMaintenance(int numVectorUnderMaintenance)
  {
    this.numVectorUnderMaintenance = numVectorUnderMaintenance;
  }

  public void resetNumVectorUnderMaintenance()
  {
    numVectorUnderMaintenance = 0;
  }

  /** Clears the condition's evaluation state of every vector. */
  public void resetCondition()
  {
    // A null event-generation map is skipped. Each value resets itself through its own reset
    // method.
    if (conditionCommonVectorMapUsedForGenEve != null)
      for (ConditonCommonVectorData data : conditionCommonVectorMapUsedForGenEve.values())
        data.reset();
    // Runs after the per-vector reset, and also runs when the map is null, so the NaN indices are
    // cleared in every case.
    resetThresholdCondition();
  }

  public void resetThresholdCondition()
  {
    // Clears the list in place, so any caller that holds the list from getTreatedAsTrueIndices
    // then sees it empty. A null list stays null.
    if (treatedAsTrueIndices != null)
      treatedAsTrueIndices.clear();
  }

  public boolean equals(Object obj)
  {
    // instanceof is false for null, so equals(null) returns false. Any other field can differ and
    // the two instances still compare equal.
    return (obj instanceof ConditionDTO) && ((ConditionDTO) obj).conditionId == conditionId;
  }

  public int hashCode()
  {
    // Returning the id itself keeps hashCode consistent with equals: ids 7 and 7 give the same
    // hash of 7, so a HashMap finds either instance under the other.
    return conditionId;
  }
}
