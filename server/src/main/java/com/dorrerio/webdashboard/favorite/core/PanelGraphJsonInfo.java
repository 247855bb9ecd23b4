/*
 * Holds the saved state of one graph shown on a dashboard panel as a serializable bean: its key
 * (group id, graph id, vector name), colour, data source, visibility flags and, for a derived
 * graph, its formulas and descriptive names. Almost every field is read and written through plain
 * accessors. The exception is setGraphUniqueKeyDTO, which copies the key's group, graph and vector
 * into groupId, graphId and vecName. Those three fields can therefore be set either directly or
 * from a key object, and whichever call comes later wins. Field-level qualifiers are kept as a
 * list of PanelGraphFieldInfo name/value pairs.
 */
package com.dorrerio.webdashboard.favorite.core;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Set;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph of a favorite's panel: the graph key (group, graph, vector), its colour and state, and for a derived graph its name, formula and group.
 */
public class PanelGraphJsonInfo implements java.io.Serializable
{
  /**
   * Fixed version id for Java serialization; changing it makes instances written under the old
   * value fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name/value pairs qualifying the graph; stays null until set, since no code here creates the
   * list.
   */
  private ArrayList<PanelGraphFieldInfo> arrPanelGraphFieldInfo;
  /**
   * A java.awt.Color, which is itself Serializable, so the colour travels with the rest of the
   * entry when it is serialized.
   */
  private Color color;
  private String dataCenterName;
  private byte dataSourceType;
  private String derFormula;
  private String derGraphDesc;
  /**
   * Kept apart from graphId: nothing here links the two ids, and setGraphUniqueKeyDTO updates only
   * graphId.
   */
  private int derGraphId;
  private String derGraphName;
  private int derGraphNumber;
  private String derGroupDesc;
  private String derGroupName;
  private String derReportName;
  private boolean derived;
  private String derivedArithmeticMultiDcProperty;
  /**
   * graphId, groupId and vecName match graphUniqueKeyDTO only as of the last non-null
   * setGraphUniqueKeyDTO call; their plain setters change them without touching the key object.
   */
  private int graphId;
  private byte graphStatsType;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private boolean groupBy;
  private String groupByMetaData;
  private int groupId;
  private String metaDataInfo;
  private String originalFormula;
  private String pattern;
  private String patternFormula;
  private double scaleFactor;
  private boolean selected;
  private Set<String> tavgSet;
  private String vecName;
  /**
   * The only field given a non-default start value: a new entry is visible until setVisible(false)
   * is called, while every other boolean starts false and every number starts at 0.
   */
  private boolean visible = true;

  public ArrayList<PanelGraphFieldInfo> getArrPanelGraphFieldInfo()
  {
    // Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
    // entry.
    return arrPanelGraphFieldInfo;
  }

  public void setArrPanelGraphFieldInfo(ArrayList<PanelGraphFieldInfo> arrPanelGraphFieldInfo)
  {
    this.arrPanelGraphFieldInfo = arrPanelGraphFieldInfo;
  }

  public Color getColor()
  {
    return color;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public byte getDataSourceType()
  {
    return dataSourceType;
  }

  public void setDataSourceType(byte dataSourceType)
  {
    this.dataSourceType = dataSourceType;
  }

  public String getDerFormula()
  {
    return derFormula;
  }

  public void setDerFormula(String derFormula)
  {
    this.derFormula = derFormula;
  }

  public String getDerGraphDesc()
  {
    return derGraphDesc;
  }

  public void setDerGraphDesc(String derGraphDesc)
  {
    this.derGraphDesc = derGraphDesc;
  }

  public int getDerGraphId()
  {
    return derGraphId;
  }

  public void setDerGraphId(int derGraphId)
  {
    this.derGraphId = derGraphId;
  }

  public String getDerGraphName()
  {
    return derGraphName;
  }

  public void setDerGraphName(String derGraphName)
  {
    this.derGraphName = derGraphName;
  }

  public int getDerGraphNumber()
  {
    return derGraphNumber;
  }

  public void setDerGraphNumber(int derGraphNumber)
  {
    this.derGraphNumber = derGraphNumber;
  }

  public String getDerGroupDesc()
  {
    return derGroupDesc;
  }

  public void setDerGroupDesc(String derGroupDesc)
  {
    this.derGroupDesc = derGroupDesc;
  }

  public String getDerGroupName()
  {
    return derGroupName;
  }

  public void setDerGroupName(String derGroupName)
  {
    this.derGroupName = derGroupName;
  }

  public String getDerReportName()
  {
    return derReportName;
  }

  public void setDerReportName(String derReportName)
  {
    this.derReportName = derReportName;
  }

  public boolean isDerived()
  {
    return derived;
  }

  public void setDerived(boolean derived)
  {
    this.derived = derived;
  }

  public String getDerivedArithmeticMultiDcProperty()
  {
    return derivedArithmeticMultiDcProperty;
  }

  public void setDerivedArithmeticMultiDcProperty(String derivedArithmeticMultiDcProperty)
  {
    this.derivedArithmeticMultiDcProperty = derivedArithmeticMultiDcProperty;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public byte getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType)
  {
    this.graphStatsType = graphStatsType;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  /** The key of the graph; its group, graph and vector are the entry's. */
  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    // The key is stored before the null check, so a null argument still clears graphUniqueKeyDTO
    // even though the copy below is skipped.
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    // On null, groupId, graphId and vecName keep their earlier values, so after
    // setGraphUniqueKeyDTO(null) they still hold the previous key's parts.
    if(graphUniqueKeyDTO == null)
      return;
    // Example: a key with group 10, graph 3 and vector "V1" leaves groupId 10, graphId 3 and
    // vecName "V1"; a later setGroupId(7) changes only groupId, and the key object still reports
    // group 10.
    groupId = graphUniqueKeyDTO.getGroupId();
    graphId = graphUniqueKeyDTO.getGraphId();
    vecName = graphUniqueKeyDTO.getVectorName();
  }

  public boolean isGroupBy()
  {
    return groupBy;
  }

  public void setGroupBy(boolean groupBy)
  {
    this.groupBy = groupBy;
  }

  public String getGroupByMetaData()
  {
    return groupByMetaData;
  }

  public void setGroupByMetaData(String groupByMetaData)
  {
    this.groupByMetaData = groupByMetaData;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String getMetaDataInfo()
  {
    return metaDataInfo;
  }

  public void setMetaDataInfo(String metaDataInfo)
  {
    this.metaDataInfo = metaDataInfo;
  }

  public String getOriginalFormula()
  {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula)
  {
    this.originalFormula = originalFormula;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public String getPatternFormula()
  {
    return patternFormula;
  }

  public void setPatternFormula(String patternFormula)
  {
    this.patternFormula = patternFormula;
  }

  public double getScaleFactor()
  {
    return scaleFactor;
  }

  public void setScaleFactor(double scaleFactor)
  {
    this.scaleFactor = scaleFactor;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public Set<String> getTavgSet()
  {
    // Returns the stored set itself; a caller that adds to it changes this entry.
    return tavgSet;
  }

  public void setTavgSet(Set<String> tavgSet)
  {
    this.tavgSet = tavgSet;
  }

  public String getVecName()
  {
    return vecName;
  }

  public void setVecName(String vecName)
  {
    this.vecName = vecName;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  @Override
  public String toString()
  {
    // Lists every field. The field list prints through PanelGraphFieldInfo.toString, giving for
    // example [PanelGraphFieldInfo [name=a, value=b]], and fields that were never set print as
    // null.
    return "PanelGraphJsonInfo [arrPanelGraphFieldInfo=" + arrPanelGraphFieldInfo + ", color=" + color + ", dataCenterName=" + dataCenterName + ", dataSourceType=" + dataSourceType + ", derFormula=" + derFormula + ", derGraphDesc=" + derGraphDesc + ", derGraphId=" + derGraphId + ", derGraphName=" + derGraphName + ", derGraphNumber=" + derGraphNumber + ", derGroupDesc=" + derGroupDesc + ", derGroupName=" + derGroupName + ", derReportName=" + derReportName + ", derived=" + derived + ", derivedArithmeticMultiDcProperty=" + derivedArithmeticMultiDcProperty + ", graphId=" + graphId + ", graphStatsType=" + graphStatsType + ", graphUniqueKeyDTO=" + graphUniqueKeyDTO + ", groupBy=" + groupBy + ", groupByMetaData=" + groupByMetaData + ", groupId=" + groupId + ", metaDataInfo=" + metaDataInfo + ", originalFormula=" + originalFormula + ", pattern=" + pattern + ", patternFormula=" + patternFormula + ", scaleFactor=" + scaleFactor + ", selected=" + selected + ", tavgSet=" + tavgSet + ", vecName=" + vecName + ", visible=" + visible + "]";
  }
}
