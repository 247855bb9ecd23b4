/*
 * Describes one pattern in a graph query: the guId and grId ints, group and graph names, a
 * formula, label, name, a metaData string and a list of matched vector strings. It holds plain
 * state only. The setters store the references they are given, so the list passed to
 * setArrMatchedVectors is shared with the caller rather than copied.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs;

import java.util.List;

public class QueryPatternDTO {
  private int guId;
  private int grId;
  private String groupName;
  private String graphName;
  private String formula;
  private String label;
  private String name;
  private String metaData;
  /**
   * Held by reference, and getArrMatchedVectors returns that same list, so a change made through
   * it alters this object.
   */
  private List<String> arrMatchedVectors;

  public int getGuId() {
    return guId;
  }

  public void setGuId(int guId) {
    this.guId = guId;
  }

  public int getGrId() {
    return grId;
  }

  public void setGrId(int grId) {
    this.grId = grId;
  }

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<String> getArrMatchedVectors() {
    return arrMatchedVectors;
  }

  public void setArrMatchedVectors(List<String> arrMatchedVectors) {
    this.arrMatchedVectors = arrMatchedVectors;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  /**
   * The output leaves out metaData and prints the list through the list's own toString.
   */
  @Override
  public String toString() {
    return "QueryPatternDTO [guId=" + guId + ", grId=" + grId + ", groupName=" + groupName + ", graphName=" + graphName + ", formula=" + formula
        + ", label=" + label + ", name=" + name + ", arrMatchedVectors=" + arrMatchedVectors + "]";
  }
}
