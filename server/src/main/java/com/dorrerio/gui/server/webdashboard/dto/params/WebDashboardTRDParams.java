/*
 * Holds the values of one request's URL query parameters, each field bound to a parameter name by
 * @QueryParam so a JAX-RS runtime can fill the fields directly when it builds the object. Where
 * @DefaultValue is given, an absent parameter gets that text converted to the field's type.
 * Without it, an absent String stays null and an absent int or long stays 0. Most numeric-looking
 * values are kept as String and never parsed here, so whatever text is sent is stored unchanged.
 * Setters let other code overwrite injected values, and toString renders the fields as one line of
 * text.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import com.dorrerio.webdashboard.compare.dto.CompareBean;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class WebDashboardTRDParams
{
  private static final String className = "WebDashboardTRDParams";
  
  /**
   * The default "-1" is text, not a number; code that needs an integer must parse it, and a
   * non-numeric value such as "abc" is stored as sent.
   */
  @QueryParam("testRun")
  @DefaultValue("-1")
  private String testRun;
  /**
   * An absent parameter becomes the text "NA" rather than null, here and on the other fields with
   * that default, so a sent value of "NA" looks the same as no value.
   */
  @QueryParam("client_connection_key")
  @DefaultValue("NA")
  private String client_connection_key;
  @QueryParam("userName")
  @DefaultValue("Netstorm")
  private String userName;
  @QueryParam("testStartTime")
  @DefaultValue("NA")
  private String testStartTime;
  @QueryParam("testRunDuration")
  @DefaultValue("NA")
  private String testRunDuration;
  /**
   * avgCount, lastPktTimeStamp, avgCounter and lastAvgSampleTime default to the text "0", so an
   * absent value and an explicit "0" cannot be told apart.
   */
  @QueryParam("avgCount")
  @DefaultValue("0")
  private String avgCount;
  @QueryParam("graphTime")
  @DefaultValue("NA")
  private String graphTime;
  @QueryParam("viewBy")
  @DefaultValue("NA")
  private String viewBy;
  @QueryParam("productKey")
  @DefaultValue("NA")
  private String productKey;
  @QueryParam("lastPktTimeStamp")
  @DefaultValue("0")
  private String lastPktTimeStamp;
  @QueryParam("avgCounter")
  @DefaultValue("0")
  private String avgCounter;
  @QueryParam("lastAvgSampleTime")
  @DefaultValue("0")
  private String lastAvgSampleTime;  
  /**
   * Boolean fields are converted with Boolean.valueOf, so only "true" in any letter case gives
   * true; other text such as "yes" or "1" gives false, the same as the "false" default.
   */
  @QueryParam("isDisabled")
  @DefaultValue("false")
  private boolean isDisabled;
  /**
   * The query name isLayoutChanged differs from the field name layoutChanged, as do multiDc and
   * CompareTrend below. Clients must send the annotation value, so renaming a field leaves the
   * request format unchanged, while editing the annotation changes the name clients must send.
   */
  @QueryParam("isLayoutChanged")
  @DefaultValue("false")
  private boolean layoutChanged;
  @QueryParam("isTABChange")
  @DefaultValue("false")
  private boolean isTABChange;
  @QueryParam("isTrendCompareMode")
  @DefaultValue("false")
  private boolean isTrendCompareMode;
  /**
   * The default text "null" goes through the same String-to-CompareBean conversion as a sent
   * value, so what an absent parameter yields depends on that conversion rather than being Java
   * null.
   */
  @QueryParam("CompareTrend")
  @DefaultValue("null")
  private CompareBean compare;
  @QueryParam("isCompared")
  @DefaultValue("false")
  private boolean isCompared;
  
  @QueryParam("multiDc")
  @DefaultValue("false")
  private boolean isMultiDc;
  /**
   * An absent dcArray is the four-character text "null", not Java null; both print the same in
   * toString, so that output cannot tell them apart.
   */
  @QueryParam("dcArray")
  @DefaultValue("null")
  private String dcArray;
  /**
   * Text that does not parse as an int, for example "2a", makes the runtime fail the request
   * instead of falling back to -1, which is used only when the parameter is absent.
   */
  @QueryParam("panelNum")
  @DefaultValue("-1")
  private int panelNum;
  
  @QueryParam("favName")
  @DefaultValue("")
  private String favName;
  @QueryParam("favNameWithRelPath")
  @DefaultValue("")
  private String favNameWithRelPath;
  @QueryParam("selPanelIndex")
  @DefaultValue("-1")
  private String selPanelIndex;
  
  /**
   * The master* parameters and productType have no default. An absent masterTR, masterTRST or
   * masterTRET is 0, while an absent masterDCType or productType is null.
   */
  @QueryParam("masterTR")
  private int masterTR;
  @QueryParam("masterTRST")
  private long masterTRST;
  @QueryParam("masterTRET")
  private long masterTRET;
  @QueryParam("masterDCType")
  private String masterDCType;
  
  @QueryParam("productType")
  private String productType;
  
  public int getPanelNum() {
    return panelNum;
  }

  public void setPanelNum(int panelNum) {
    this.panelNum = panelNum;
  }
  
  public boolean isTrendCompareMode() {
    return isTrendCompareMode;
  }

  public void setTrendCompareMode(boolean isTrendCompareMode) {
    this.isTrendCompareMode = isTrendCompareMode;
  }

 
  public void setIsDisabled(boolean isDisabled){
    this.isDisabled = isDisabled;
  }
  
  public String getDcArray() {
    return dcArray;
  }

  public void setDcArray(String dcArray) {
    this.dcArray = dcArray;
  }

  public boolean isMultiDc() {
    return isMultiDc;
  }

  public void setMultiDc(boolean isMultiDc) {
    this.isMultiDc = isMultiDc;
  }

 
  public boolean isIsDisabled() {
    return isDisabled;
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

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getTestStartTime() {
    return testStartTime;
  }

  public void setTestStartTime(String testStartTime) {
    this.testStartTime = testStartTime;
  }

  public String getTestRunDuration() {
    return testRunDuration;
  }

  public void setTestRunDuration(String testRunDuration) {
    this.testRunDuration = testRunDuration;
  }


  public String getAvgCount() {
    return avgCount;
  }
  
  public void setAvgCount(String avgCount)
  {
    this.avgCount = avgCount;
  }
  
  public String getGraphTime() {
    return graphTime;
  }
  
  public void setGraphTime(String graphTime)
  {
    this.graphTime = graphTime;
  }
  
  public String getViewBy() {
    return viewBy;
  }
  
  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }
  
  public String getLastPktTimeStamp() {
    return lastPktTimeStamp;
  }
  
  public void setLastPktTimeStamp(String lastPktTimeStamp)
  {
    this.lastPktTimeStamp = lastPktTimeStamp;
  }
  
  public String getAvgCounter() {
    return avgCounter;
  }
  
  public void setAvgCounter(String avgCounter)
  {
    this.avgCounter = avgCounter;
  }
  
  public String getLastAvgSampleTime() {
    return lastAvgSampleTime;
  }
  
  public void setLastAvgSampleTime(String lastAvgSampleTime)
  {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }
  
  public boolean isLayoutChanged()
  {
      return layoutChanged;
  }
   
  public void setLayoutChanged(boolean layoutChanged)
  {
       this.layoutChanged = layoutChanged;
  }

  public boolean isTABChange()
  {
    return isTABChange;
  }


  public void setIsTABChange(boolean isTABChange)
  {
  this.isTABChange = isTABChange;
  }
  
  public String getProductKey()
  {
    return productKey;
  }
  
  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }
  
  public String getFavName() {
    return favName;
  }

  public void setFavName(String favName) {
    this.favName = favName;
  }
  
  public String getFavNameWithRelPath() {
    return favNameWithRelPath;
  }

  public void setFavNameWithRelPath(String favNameWithRelPath) {
    this.favNameWithRelPath = favNameWithRelPath;
  }

  public String getSelPanelIndex() {
    return selPanelIndex;
  }

  public void setSelPanelIndex(String selPanelIndex) {
    this.selPanelIndex = selPanelIndex;
  }

  public boolean isCompared()
  {
    return isCompared;
  }


  public void setCompared(boolean isCompared)
  {
    this.isCompared = isCompared;
  }
  
  public int getMasterTR() {
    return masterTR;
  }

  public void setMasterTR(int masterTR) {
    this.masterTR = masterTR;
  }

  public long getMasterTRST() {
    return masterTRST;
  }

  public void setMasterTRST(long masterTRST) {
    this.masterTRST = masterTRST;
  }

  public long getMasterTRET() {
    return masterTRET;
  }

  public void setMasterTRET(long masterTRET) {
    this.masterTRET = masterTRET;
  }

  public String getMasterDCType() {
    return masterDCType;
  }

  public void setMasterDCType(String masterDCType) {
    this.masterDCType = masterDCType;
  }
  
  public String getProductType()
  {
    return productType;
  }
  
  public void setProductType(String productType)
  {
    this.productType = productType;
  }
  
  /**
   * Concatenates the fields into one line. Null Strings and a null compare appear as "null", and
   * compare contributes whatever CompareBean.toString returns.
   */
  @Override
  public String toString() {
    return "WebDashboardTRDParams [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", userName=" + userName
        + ", testStartTime=" + testStartTime + ", testRunDuration=" + testRunDuration + ", avgCount=" + avgCount + ", graphTime=" + graphTime
        + ", viewBy=" + viewBy + ", productKey=" + productKey + ", lastPktTimeStamp=" + lastPktTimeStamp
        + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", isDisabled="
        + isDisabled + ", layoutChanged=" + layoutChanged + ", isTABChange=" + isTABChange + ", isTrendCompareMode=" + isTrendCompareMode
        + ", compare=" + compare + ", isCompared=" + isCompared + ", isMultiDc=" + isMultiDc + ", dcArray=" + dcArray
        + ", panelNum=" + panelNum + ", favName=" + favName + ", favNameWithRelPath=" + favNameWithRelPath + ", selPanelIndex="
        + selPanelIndex + ", masterTR=" + masterTR + ", masterTRST=" + masterTRST + ", masterTRET=" + masterTRET + "]";
  }
}
