/*
 * JAX-RS bean that gathers the query parameters of a correlation request into fields, with one
 * @QueryParam each. When a parameter is absent, the framework converts its @DefaultValue instead,
 * so strings mostly read "NA", ids -1 and flags false, and a caller sees these values rather than
 * null. Several values, such as testRun and graphCount, arrive as raw strings, so any numeric
 * parsing is left to the caller. Getters and setters are plain, and toString prints every field.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class CorrelationBeanParam {
  /**
   * Kept as a String, so the absent case is the text "-1" rather than an int.
   */
  @QueryParam("testRun")
  @DefaultValue("-1")
  private String testRun;
  
  /**
   * An absent key gives the literal "NA".
   */
  @QueryParam("client_connection_key")
  @DefaultValue("NA")
  private String client_connection_key;
  
  /**
   * The framework converts the text with Boolean.valueOf, so any text other than true (ignoring
   * case) becomes false, and an absent key also falls back to false.
   */
  @QueryParam("allGraphs")
  @DefaultValue("false")
  private boolean allGraphs;

  @QueryParam("skipCumGraphs")
  @DefaultValue("false")
  private boolean skipCumGraphs;
  
  @QueryParam("skipTimesAndTimesStdGraphs")
  @DefaultValue("false")
  private boolean skipTimesAndTimesStdGraphs;
  
  @QueryParam("includeInverse")
  @DefaultValue("false")
  private boolean includeInverse;
  
  /**
   * Converted to a double, so an absent key yields 80.0. A non-numeric value fails conversion,
   * which the JAX-RS rules for query parameters turn into a 404 before the resource method runs.
   */
  @QueryParam("thresholdVal")
  @DefaultValue("80")
  private double thresholdVal;
  
  /**
   * startTime and endTime default to "NA". The HHmmss pair below are separate parameters with
   * their own "NA" default, so a caller may receive either form, or both.
   */
  @QueryParam("startTime")
  @DefaultValue("NA")
  private String startTime;
  
  @QueryParam("endTime")
  @DefaultValue("NA")
  private String endTime;
  
  @QueryParam("startTimeInHHmmss")
  @DefaultValue("NA")
  private String startTimeInHHmmss;
  
  @QueryParam("endTimeInHHmmss")
  @DefaultValue("NA")
  private String endTimeInHHmmss;
  
  /**
   * baselineGUKDTO and arrGUKDTO arrive as raw strings, and any structure inside them is decoded
   * by the caller. "NA" marks an absent value.
   */
  @QueryParam("baselineGUKDTO")
  @DefaultValue("NA")
  private String baselineGUKDTO;
  
  @QueryParam("arrGUKDTO")
  @DefaultValue("NA")
  private String arrGUKDTO;

  /**
   * An int with default 0, so an absent key and an explicit 0 look the same.
   */
  @QueryParam("selectedPanelNum")
  @DefaultValue("0")
  private int selectedPanelNum;
  
  @QueryParam("corrJSON")
  @DefaultValue("NA")
  private String corrJSON;
  
  @QueryParam("baseGraphName")
  @DefaultValue("NA")
  private String baseGraphName;
  
  /**
   * Held as a String, so an absent key reads as "NA" rather than 0, and parsing is up to the
   * caller.
   */
  @QueryParam("graphCount")
  @DefaultValue("NA")
  private String graphCount;
  
  @QueryParam("graphNameList")
  @DefaultValue("NA")
  private String graphNameList;
  
  @QueryParam("panelCaption")
  @DefaultValue("NA")
  private String panelCaption;
  
  @QueryParam("PanelNo")
  @DefaultValue("NA")
  private String PanelNo;
  
  @QueryParam("CorrClientJsonDTO")
  @DefaultValue("NA")
  private String CorrClientJsonDTO;
  
  @QueryParam("userName")
  private String userName;
  
  /**
   * baselineGroupId and baselineGraphId are ints defaulting to -1. A non-integer value fails
   * conversion in the same way as thresholdVal.
   */
  @QueryParam("baselineGroupId")
  @DefaultValue("-1")
  private int baselineGroupId;
  
  @QueryParam("baselineGraphId")
  @DefaultValue("-1")
  private int baselineGraphId;
  
  @QueryParam("baselineVector")
  @DefaultValue("NA")
  private String baselineVector;
  
  /**
   * The query key isMultiDC feeds a field whose accessors are isMultiDC and setMultiDC. Bean-style
   * tools therefore see the property as multiDC, while the query key keeps the is prefix.
   */
  @QueryParam("isMultiDC")
  @DefaultValue("false")
  private boolean isMultiDC;
  
  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getCorrClientJsonDTO() {
    return CorrClientJsonDTO;
  }

  public void setCorrClientJsonDTO(String s) {
    CorrClientJsonDTO = s;
  }

  public String getPanelNo() {
    return PanelNo;
  }

  public void setPanelNo(String s) {
    PanelNo = s;
  }

  public String getPanelCaption() {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption) {
    this.panelCaption = panelCaption;
  }

  public String getGraphNameList() {
    return graphNameList;
  }

  public void setGraphNameList(String graphNameList) {
    this.graphNameList = graphNameList;
  }

  public String getStartTimeInHHmmss() {
    return startTimeInHHmmss;
  }

  public void setStartTimeInHHmmss(String startTimeInHHmmss) {
    this.startTimeInHHmmss = startTimeInHHmmss;
  }

  public String getEndTimeInHHmmss() {
    return endTimeInHHmmss;
  }

  public void setEndTimeInHHmmss(String endTimeInHHmmss) {
    this.endTimeInHHmmss = endTimeInHHmmss;
  }

  public String getBaseGraphName() {
    return baseGraphName;
  }

  public void setBaseGraphName(String baseGraphName) {
    this.baseGraphName = baseGraphName;
  }

  public String getGraphCount() {
    return graphCount;
  }

  public void setGraphCount(String graphCount) {
    this.graphCount = graphCount;
  }

  public int getSelectedPanelNum() {
    return selectedPanelNum;
  }

  public void setSelectedPanelNum(int selectedPanelNum) {
    this.selectedPanelNum = selectedPanelNum;
  }

  public String getTestRun() {
    return testRun;
  }
  
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  
  public String getClient_connection_key() {
    return client_connection_key;
  }
  
  public void setClient_connection_key(String client_connection_key) {
    this.client_connection_key = client_connection_key;
  }
  
  public boolean isAllGraphs() {
    return allGraphs;
  }
  
  public void setAllGraphs(boolean allGraphs) {
    this.allGraphs = allGraphs;
  }
  
  public boolean isSkipCumGraphs() {
    return skipCumGraphs;
  }
  
  public void setSkipCumGraphs(boolean skipCumGraphs) {
    this.skipCumGraphs = skipCumGraphs;
  }
  
  public boolean isSkipTimesAndTimesStdGraphs() {
    return skipTimesAndTimesStdGraphs;
  }
  
  public void setSkipTimesAndTimesStdGraphs(boolean skipTimesAndTimesStdGraphs) {
    this.skipTimesAndTimesStdGraphs = skipTimesAndTimesStdGraphs;
  }
  
  public boolean isIncludeInverse() {
    return includeInverse;
  }
  
  public void setIncludeInverse(boolean includeInverse) {
    this.includeInverse = includeInverse;
  }
  
  public double getThresholdVal() {
    return thresholdVal;
  }
  
  public void setThresholdVal(double thresholdVal) {
    this.thresholdVal = thresholdVal;
  }
  
  public String getStartTime() {
    return startTime;
  }
  
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  
  public String getEndTime() {
    return endTime;
  }
  
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
  
  public String getBaselineGUKDTO() {
    return baselineGUKDTO;
  }

  public void setBaselineGUKDTO(String baselineGUKDTO) {
    this.baselineGUKDTO = baselineGUKDTO;
  }

  public String getArrGUKDTO() {
    return arrGUKDTO;
  }
  public void setArrGUKDTO(String arrGUKDTO) {
    this.arrGUKDTO = arrGUKDTO;
  }
  
  public String getCorrJSON() {
    return corrJSON;
  }

  public void setCorrJSON(String corrJSON) {
    this.corrJSON = corrJSON;
  }

  public boolean isMultiDC() {
    return isMultiDC;
  }

  public void setMultiDC(boolean isMultiDC) {
    this.isMultiDC = isMultiDC;
  }

  public int getBaselineGroupId() {
    return baselineGroupId;
  }

  public void setBaselineGroupId(int baselineGroupId) {
    this.baselineGroupId = baselineGroupId;
  }

  public int getBaselineGraphId() {
    return baselineGraphId;
  }

  public void setBaselineGraphId(int baselineGraphId) {
    this.baselineGraphId = baselineGraphId;
  }

  public String getBaselineVector() {
    return baselineVector;
  }

  public void setBaselineVector(String baselineVector) {
    this.baselineVector = baselineVector;
  }

  /**
   * Prints every field, with userName shown as null when it was absent.
   */
  @Override
  public String toString() {
    return "CorrelationBeanParam [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", allGraphs=" + allGraphs
        + ", skipCumGraphs=" + skipCumGraphs + ", skipTimesAndTimesStdGraphs=" + skipTimesAndTimesStdGraphs + ", includeInverse=" + includeInverse
        + ", thresholdVal=" + thresholdVal + ", startTime=" + startTime + ", endTime=" + endTime + ", startTimeInHHmmss=" + startTimeInHHmmss
        + ", endTimeInHHmmss=" + endTimeInHHmmss + ", baselineGUKDTO=" + baselineGUKDTO + ", arrGUKDTO=" + arrGUKDTO + ", selectedPanelNum="
        + selectedPanelNum + ", corrJSON=" + corrJSON + ", baseGraphName=" + baseGraphName + ", graphCount=" + graphCount + ", graphNameList="
        + graphNameList + ", panelCaption=" + panelCaption + ", PanelNo=" + PanelNo + ", CorrClientJsonDTO=" + CorrClientJsonDTO + ", userName="
        + userName + ", baselineGroupId=" + baselineGroupId + ", baselineGraphId=" + baselineGraphId + ", baselineVector=" + baselineVector
        + ", isMultiDC=" + isMultiDC + "]";
  }
}
