/*
 * Serializable description of one compared graph whose fields are independent and unchecked, so
 * whether the der fields or pattern fields mean anything depends only on what callers set, since
 * nothing here reads the derived flag.
 */
package com.dorrerio.webdashboard.compare.dto;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph compared in a panel: its key (group, graph, vector, stats type), name, scale factor and, for a derived graph, its name, number, group and formula.
 */
public class CompareGraphInfo implements java.io.Serializable
{
  /**
   * graphName is declared apart from the other fields and is the one field that toString leaves
   * out.
   */
  private String graphName;
  private static final long serialVersionUID = 1L;

  /**
   * Both this array and the single graphUniqueKeyDTO are held, and nothing ties the single key to
   * any element of the array.
   */
  private GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs;
  /**
   * chartType and graphStatsType are raw bytes stored unchanged; no range is checked here.
   */
  private byte chartType;
  private String derFormula;
  private String derGraphName;
  private int derGraphNumber;
  private String derGroupName;
  /**
   * Setting derived neither clears nor requires derFormula, derGraphName, derGraphNumber or
   * derGroupName.
   */
  private boolean derived;
  private int graphId;
  private byte graphStatsType;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private int groupId;
  /**
   * Null until set and held by reference like the other array, so the caller's later writes to its
   * elements are visible here.
   */
  private PanelGraphJsonInfo[] panelGraphArr;
  /**
   * pattern and patternFormula are plain strings kept as given; nothing here parses or validates
   * them.
   */
  private String pattern;
  private String patternFormula;
  /**
   * A primitive double that reads 0.0 until set, which cannot be told apart from an explicit zero.
   */
  private double scaleFactor;
  private String vecName;

  public GraphUniqueKeyDTO[] getArrOfGraphUniqueKeyDTOs()
  {
    return arrOfGraphUniqueKeyDTOs;
  }

  public void setArrOfGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs)
  {
    this.arrOfGraphUniqueKeyDTOs = arrOfGraphUniqueKeyDTOs;
  }

  public byte getChartType()
  {
    return chartType;
  }

  public void setChartType(byte chartType)
  {
    this.chartType = chartType;
  }

  public String getDerFormula()
  {
    return derFormula;
  }

  public void setDerFormula(String derFormula)
  {
    this.derFormula = derFormula;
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

  public String getDerGroupName()
  {
    return derGroupName;
  }

  public void setDerGroupName(String derGroupName)
  {
    this.derGroupName = derGroupName;
  }

  public boolean isDerived()
  {
    return derived;
  }

  public void setDerived(boolean derived)
  {
    this.derived = derived;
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

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public PanelGraphJsonInfo[] getPanelGraphArr()
  {
    return panelGraphArr;
  }

  public void setPanelGraphArr(PanelGraphJsonInfo[] panelGraphArr)
  {
    this.panelGraphArr = panelGraphArr;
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

  public String getVecName()
  {
    return vecName;
  }

  public void setVecName(String vecName)
  {
    this.vecName = vecName;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  /**
   * Both arrays are appended by concatenation, so they print as type and identity hash rather than
   * their elements, while graphUniqueKeyDTO prints through its own toString.
   */
  @Override
  public String toString()
  {
    return "CompareGraphInfo [arrOfGraphUniqueKeyDTOs=" + arrOfGraphUniqueKeyDTOs + ", chartType=" + chartType + ", derFormula=" + derFormula + ", derGraphName=" + derGraphName + ", derGraphNumber=" + derGraphNumber + ", derGroupName=" + derGroupName + ", derived=" + derived + ", graphId=" + graphId + ", graphStatsType=" + graphStatsType + ", graphUniqueKeyDTO=" + graphUniqueKeyDTO + ", groupId=" + groupId + ", panelGraphArr=" + panelGraphArr + ", pattern=" + pattern + ", patternFormula=" + patternFormula + ", scaleFactor=" + scaleFactor + ", vecName=" + vecName + "]";
  }
}
