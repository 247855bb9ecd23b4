/*
 * Builds a graph key either bare or resolved against GraphNames: the five-argument constructor
 * calls setGraphInfo, which calls setVectorName(GraphNames, String) before reading the data index,
 * formula, type, source and state, so the vector is mapped before those lookups. equals and
 * hashCode treat derived graphs by number alone and all scalar vector spellings as one, so keys
 * work in hash maps and sets. clone copies the field list but shares every other reference.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * Key of one graph line of a test run: group id, graph id and vector name (plus the stats type
 * asked for). With the GraphNames of the test run it also carries where the graph's value stands in
 * a data packet (graph data index), its formula and data type, so that data can be read by the key.
 * Node keys (parent, child, derived, merged, custom metrics) of the graph tree carry only a type.
 */
public class GraphUniqueKeyDTO implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;
  private static String className = "GraphUniqueKeyDTO";

  // graph types
  public static final byte NORMAL_GRAPH = 0;
  /**
   * equals compares graphType first, so keys of different types never match each other.
   */
  public static final byte DERIVED_GRAPH = 1;
  public static final byte MERGE_GRAPH = 2;
  public static final byte PARENT_NODE = 3;
  public static final byte CHILD_NODE = 4;
  public static final byte CUSTOM_METRICS_NODE = 5;

  // vector name of a scalar graph
  public static final String SCALAR_VECTOR_NAME = "NA";

  /**
   * -1 group and graph ids mark a key without ids; node keys built with only a type keep them.
   */
  private int groupId = -1;
  /**
   * Kept as a short: ids passed as int are cast, so a value beyond short's range wraps (40000
   * becomes -25536).
   */
  private short graphId = -1;
  private String vectorName = null;
  /**
   * Index of vectorName in the graph names' vector mapping; stays -1 until
   * setVectorName(GraphNames, String) runs with non-null names and vector.
   */
  private int vectorNameIdx = -1;
  private byte graphStatsType = 0;

  /**
   * Stays -1 when no GraphNames is given or setGraphInfo throws before reaching this lookup.
   */
  private int graphDataIndex = -1;
  private byte graphFormula = -1;
  private byte graphDataType = -1;
  private byte dataSourceType = 0;
  private byte graphState = 0;
  private byte graphType = NORMAL_GRAPH;
  private String dataCenterName = null;
  private ArrayList<GraphFieldInfo> graphFieldInfo = null;
  private String derivedGraphFormulaInfo = null;

  // derived graph node
  private String derivedGroupName = null;
  private int derivedGroupId = -1;
  private String derivedGroupDesc = null;
  private String derivedGraphName = null;
  private String derivedGraphFormula = null;
  private String derivedGraphDesc = null;
  private int derivedGraphNumber = -1;
  private int derivedGraphColorIndex = -1;

  public GraphUniqueKeyDTO()
  {
  }

  public GraphUniqueKeyDTO(byte graphType)
  {
    this.graphType = graphType;
  }

  public GraphUniqueKeyDTO(int groupId, int graphId, String vectorName, GraphNames graphNames)
  {
    // Delegates with stats type 0, the field's own default.
    this(groupId, graphId, vectorName, (byte)0, graphNames);
  }

  public GraphUniqueKeyDTO(int groupId, int graphId, String vectorName, byte graphStatsType, GraphNames graphNames)
  {
    this.groupId = groupId;
    this.graphId = (short)graphId;
    this.vectorName = vectorName;
    this.graphStatsType = graphStatsType;
    // Without graph names the key holds only ids, vector and stats type; index, formula and data
    // type stay -1.
    if(graphNames != null)
      setGraphInfo(graphNames);
  }

  public GraphUniqueKeyDTO(int groupId, int graphId, String vectorName, int graphDataIndex, byte graphFormula, byte graphDataType)
  {
    this.groupId = groupId;
    this.graphId = (short)graphId;
    this.vectorName = vectorName;
    setGraphDataIndex(graphDataIndex, graphFormula, graphDataType);
  }

  /**
   * Takes from the test run's graph names where this graph's value stands in a data packet, and
   * the graph's formula, data type, data source and state.
   */
  private void setGraphInfo(GraphNames graphNames)
  {
    // Any exception is logged and swallowed, so fields already set keep their values, the rest
    // keep their defaults, and the constructor still completes.
    try
    {
      // Runs first so the vector is mapped and the packet position updated before the data index
      // is looked up with this key.
      setVectorName(graphNames, vectorName);
      // The lookup receives this key itself, so groupId, graphId and vectorName must already be
      // set.
      graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(this);
      graphFormula = graphNames.getGraphFormula(groupId, graphId);
      graphDataType = graphNames.getDataTypeNum(groupId, graphId);
      dataSourceType = graphNames.getGraphDataSourceByGroupIdGraphId(groupId, graphId);
      graphState = graphNames.getGraphStateByGroupIdGraphId(groupId, graphId);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setGraphInfo", "", "", "Exception - ", e);
    }
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public short getGraphId()
  {
    return graphId;
  }

  /**
   * Takes an int but stores a short, as the constructors do.
   */
  public void setGraphId(int graphId)
  {
    this.graphId = (short)graphId;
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
   * Sets the vector name, the graph's data index, formula and data type in the graph names, and the
   * vector's index in their vector mapping (a new vector name gets the next index).
   */
  public void setVectorName(GraphNames graphNames, String vectorName)
  {
    this.vectorName = vectorName;
    if(graphNames == null)
      return;
    // Runs even for a null vector name; only the vector mapping step below is skipped then.
    graphNames.updateRTGGraphIndexFormulaAndType(this);
    if(vectorName == null)
      return;
    Integer idx = graphNames.getVectorMappingIndxMap().get(vectorName);
    // A name not yet mapped is added here, so this call can grow the mapping held by graphNames.
    if(idx == null)
      idx = graphNames.addVectorMapping(vectorName);
    vectorNameIdx = idx;
  }

  public int getVectorNameIdx()
  {
    return vectorNameIdx;
  }

  public void setVectorNameIdx(int vectorNameIdx)
  {
    this.vectorNameIdx = vectorNameIdx;
  }

  public byte getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType)
  {
    this.graphStatsType = graphStatsType;
  }

  public int getGraphDataIndex()
  {
    return graphDataIndex;
  }

  /**
   * Sets all three in one call; the data-index constructor relies on it instead of GraphNames.
   */
  public void setGraphDataIndex(int graphDataIndex, byte graphFormula, byte graphDataType)
  {
    this.graphDataIndex = graphDataIndex;
    this.graphFormula = graphFormula;
    this.graphDataType = graphDataType;
  }

  public byte getGraphFormula()
  {
    return graphFormula;
  }

  public byte getGraphDataType()
  {
    return graphDataType;
  }

  public void setGraphDataType(byte graphDataType)
  {
    this.graphDataType = graphDataType;
  }

  public byte getDataSourceType()
  {
    return dataSourceType;
  }

  public void setDataSourceType(byte dataSourceType)
  {
    this.dataSourceType = dataSourceType;
  }

  public byte getGraphState()
  {
    return graphState;
  }

  public void setGraphState(byte graphState)
  {
    this.graphState = graphState;
  }

  public byte getGraphType()
  {
    return graphType;
  }

  public void setGraphType(byte graphType)
  {
    this.graphType = graphType;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public ArrayList<GraphFieldInfo> getGraphFieldInfo()
  {
    return graphFieldInfo;
  }

  public void setGraphFieldInfo(ArrayList<GraphFieldInfo> graphFieldInfo)
  {
    this.graphFieldInfo = graphFieldInfo;
  }

  public String getDerivedGraphFormulaInfo()
  {
    return derivedGraphFormulaInfo;
  }

  public void setDerivedGraphFormulaInfo(String derivedGraphFormulaInfo)
  {
    this.derivedGraphFormulaInfo = derivedGraphFormulaInfo;
  }

  public String getDerivedGroupName()
  {
    return derivedGroupName;
  }

  public void setDerivedGroupName(String derivedGroupName)
  {
    this.derivedGroupName = derivedGroupName;
  }

  public int getDerivedGroupId()
  {
    return derivedGroupId;
  }

  public void setDerivedGroupId(int derivedGroupId)
  {
    this.derivedGroupId = derivedGroupId;
  }

  public String getDerivedGroupDesc()
  {
    return derivedGroupDesc;
  }

  public void setDerivedGroupDesc(String derivedGroupDesc)
  {
    this.derivedGroupDesc = derivedGroupDesc;
  }

  public String getDerivedGraphName()
  {
    return derivedGraphName;
  }

  public void setDerivedGraphName(String derivedGraphName)
  {
    this.derivedGraphName = derivedGraphName;
  }

  public String getDerivedGraphFormula()
  {
    return derivedGraphFormula;
  }

  public void setDerivedGraphFormula(String derivedGraphFormula)
  {
    this.derivedGraphFormula = derivedGraphFormula;
  }

  public String getDerivedGraphDesc()
  {
    return derivedGraphDesc;
  }

  public void setDerivedGraphDesc(String derivedGraphDesc)
  {
    this.derivedGraphDesc = derivedGraphDesc;
  }

  public int getDerivedGraphNumber()
  {
    return derivedGraphNumber;
  }

  public void setDerivedGraphNumber(int derivedGraphNumber)
  {
    this.derivedGraphNumber = derivedGraphNumber;
  }

  public int getDerivedGraphColorIndex()
  {
    return derivedGraphColorIndex;
  }

  public void setDerivedGraphColorIndex(int derivedGraphColorIndex)
  {
    this.derivedGraphColorIndex = derivedGraphColorIndex;
  }

  /** Group, graph and vector as "groupId.graphId.vectorName". */
  public String getGroupIdGraphIdVectName()
  {
    return groupId + "." + graphId + "." + vectorName;
  }

  /** Group, graph and vector as "groupId-graphId-vectorName" (the ggv of a graph). */
  public String ggv()
  {
    // Same parts as getGroupIdGraphIdVectName joined with dashes; a null vector prints as "null",
    // so it differs from an "NA" key although equals treats both as scalar.
    return groupId + "-" + graphId + "-" + vectorName;
  }

  private static boolean isScalarName(String name)
  {
    // Null, empty and "NA" all count as scalar, so equals and hashCode treat keys with any of them
    // alike.
    return name == null || name.equals("") || name.equals(SCALAR_VECTOR_NAME);
  }

  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(!(obj instanceof GraphUniqueKeyDTO))
      return false;
    GraphUniqueKeyDTO other = (GraphUniqueKeyDTO)obj;
    // Type is compared first; a derived key then matches on derivedGraphNumber alone, ignoring
    // group, graph, stats type and vector.
    if(graphType != other.graphType)
      return false;
    if(graphType == DERIVED_GRAPH)
      return derivedGraphNumber == other.derivedGraphNumber;
    if(groupId != other.groupId || graphId != other.graphId || graphStatsType != other.graphStatsType)
      return false;
    // If either side is scalar, both must be: vector "NA" equals null but not "cpu0".
    if(isScalarName(vectorName) || isScalarName(other.vectorName))
      return isScalarName(vectorName) && isScalarName(other.vectorName);
    return vectorName.equals(other.vectorName);
  }

  public int hashCode()
  {
    // Mirrors equals: derived keys hash on their number only, and any scalar spelling adds 0, so
    // equal keys get equal hashes.
    if(graphType == DERIVED_GRAPH)
      return 31 * graphType + derivedGraphNumber;
    // Only fields that equals compares are used; graphDataIndex, formula and state are left out,
    // so a resolved key and a bare key with the same ids hash alike.
    int hash = 31 * groupId + graphId;
    hash = 31 * hash + graphStatsType;
    hash = 31 * hash + (isScalarName(vectorName) ? 0 : vectorName.hashCode());
    return 31 * hash + graphType;
  }

  public Object clone()
  {
    try
    {
      GraphUniqueKeyDTO obj = (GraphUniqueKeyDTO)super.clone();
      // super.clone copies fields shallowly; the list is copied so adding to the clone's list
      // leaves this key's list alone, though the GraphFieldInfo entries stay shared.
      if(graphFieldInfo != null)
        obj.graphFieldInfo = new ArrayList<GraphFieldInfo>(graphFieldInfo);
      return obj;
    }
    catch(CloneNotSupportedException e)
    {
      Log.stackTraceLog(className, "clone", "", "", "Exception - ", e);
      return null;
    }
  }

  public String toString()
  {
    // Derived keys print their number, name and formula instead of group and graph ids.
    if(graphType == DERIVED_GRAPH)
      return "GraphUniqueKeyDTO [derivedGraphNumber=" + derivedGraphNumber + ", derivedGraphName=" + derivedGraphName + ", derivedGraphFormula=" + derivedGraphFormula + "]";
    return "GraphUniqueKeyDTO [groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName + ", graphStatsType=" + graphStatsType + ", graphDataIndex=" + graphDataIndex + ", graphType=" + graphType + "]";
  }
}
