/*
 * Holds the query-string parameters of one request as a mutable bean: a JAX-RS runtime fills each
 * @QueryParam field from the parameter of the same name, and callers read the fields through the
 * getters or replace them through the setters. No method checks or derives anything: each getter
 * returns its field as stored, and each setter overwrites it. An absent parameter leaves a String
 * field null, a primitive at zero or false, and the list empty, unless @DefaultValue or a field
 * initializer gives another value.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class WebdashboardTreeBean
{
  /**
   * Collects every occurrence of the parameter named path[] (brackets included) into the list, so
   * ?path[]=a&path[]=b gives [a, b]. When none is sent, JAX-RS injects an empty list rather than
   * null.
   */
  @QueryParam("path[]")
  private List<String> path;

  @QueryParam("testRun")
  private String testRun;

  @QueryParam("productType")
  private String productType;

  @QueryParam("level")
  private String level;

  @QueryParam("toSearch")
  private String searchParam;

  @QueryParam("client_connection_key")
  private String client_connection_key;

  @QueryParam("graphTime")
  private String graphTime;

  @QueryParam("operation")
  private String operation;

  /**
   * Converted as an int: a missing parameter gives 0, and a non-numeric value such as
   * selectedPanel=x fails conversion, so JAX-RS answers 404 before the bean is used.
   */
  @QueryParam("selectedPanel")
  private int selectedPanel;

  /**
   * A missing parameter gives false, and any text other than true, in any case, also reads as
   * false.
   */
  @QueryParam("isLeafNode")
  private boolean isLeafNode;

  @QueryParam("originalFormula")
  private String originalFormula;

  private String selectedNode;

  /**
   * Only a missing mapKey yields custom/world; an explicit empty mapKey= is bound as the empty
   * string.
   */
  @QueryParam("mapKey")
  @DefaultValue("custom/world")
  private String mapKey;

  @QueryParam("groupName")
  private String groupName;

  @QueryParam("isForMergeSelectedPanel")
  private boolean isForMergeSelectedPanel;

  @QueryParam("multiNodePath")
  private String multiNodePath;
  
  /**
   * The default text -1 is parsed as a byte, so an absent chartType reads as -1. Values outside
   * -128..127, such as 200, fail conversion and the request is rejected.
   */
  @QueryParam("chartType")
  @DefaultValue("-1")
  private byte chartType;	
  
  /**
   * An absent parameter gives -1 rather than the usual 0.
   */
  @QueryParam("selectedPanelTimeDelay")
  @DefaultValue("-1")
  private int selectedPanelTimeDelay;
  
  @QueryParam("searchGraphFromPanel")
  private boolean searchGraphFromPanel;
  
  @QueryParam("ggv")
  private String ggv;
  
  @QueryParam("zoomStartTime")
  private String zoomStartTime;
  
  @QueryParam("zoomEndTime")
  private String zoomEndTime;
  
  @QueryParam("isZoomed")
  private boolean isZoomed;
  
  @QueryParam("userName")
  private String userName;
  
  @QueryParam("isForIncludeAllVectors")
  private boolean isForIncludeAllVectors;
  
 
  
  /**
   * The explicit 0 matches what binding gives for an absent byte, so a bound bean and one built
   * with new both start at 0.
   */
  @QueryParam("scaleMode")
  private byte scaleMode = 0;
  
  @QueryParam("isMultiDc")
  private boolean isMultiDc;
  
  @QueryParam("dcName")
  private String dcName;
  
  /**
   * NA is set twice so that a bean built with new, which skips query binding, also holds NA
   * instead of null.
   */
  @QueryParam("scaleBySelectedGraph")
  @DefaultValue("NA")
  private String scaleBySelectedGraph = "NA";
  
  @QueryParam("derivedFormulaInMultiDc")
  private String derivedFormulaInMultiDc;
  
  
  /**
   * The empty default means an absent parameter binds as the empty string, not null.
   */
  @QueryParam("widgetLegendPosition")
  @DefaultValue("")
  private String widgetLegendPosition;
  
  @QueryParam("showLegend")
  @DefaultValue("false")
  private boolean showLegend;
  
  /**
   * groupID is an int and graphID is a String, so a non-numeric groupID is rejected at binding
   * while any graphID text is accepted.
   */
  @QueryParam("groupID")
  private int groupID;
  
  @QueryParam("graphID")
  private String graphID;
  
  
  
  
  
  
  
  
  
  @QueryParam("nodeValue")
  private String nodeValue;
  
  
  
  
  
  



  public String getDerivedFormulaInMultiDc() {
		return derivedFormulaInMultiDc;
	}

	public void setDerivedFormulaInMultiDc(String derivedFormulaInMultiDc) {
		this.derivedFormulaInMultiDc = derivedFormulaInMultiDc;
	}

/**
 * These is/set accessors drop the field's is prefix, so the bean property is forIncludeAllVectors.
 * The same holds for multiDc, leafNode, zoomed and forMergeSelectedPanel, which matters to any
 * tool that maps properties by accessor name.
 */
public boolean isForIncludeAllVectors() {
	return isForIncludeAllVectors;
}

public void setForIncludeAllVectors(boolean isForIncludeAllVectors) {
	this.isForIncludeAllVectors = isForIncludeAllVectors;
}

public boolean isMultiDc() {
	return isMultiDc;
}

public void setMultiDc(boolean isMultiDc) {
	this.isMultiDc = isMultiDc;
}

public String getDcName() {
	return dcName;
}

public void setDcName(String dcName) {
	this.dcName = dcName;
}

public String getUserName() {
	return userName;
}

public void setUserName(String userName) {
	this.userName = userName;
}

public String getNodeValue() {
	return nodeValue;
}

public void setNodeValue(String nodeValue) {
	this.nodeValue = nodeValue;
}

public int getGroupID() {
	return groupID;
}

public void setGroupID(int groupID) {
	this.groupID = groupID;
}

public String getGraphID() {
	return graphID;
}

public void setGraphID(String graphID) {
	this.graphID = graphID;
}

public String getWidgetLegendPosition() {
	return widgetLegendPosition;
}

public void setWidgetLegendPosition(String widgetLegendPosition) {
	this.widgetLegendPosition = widgetLegendPosition;
}

public String getOriginalFormula() {
	return originalFormula;
}

public void setOriginalFormula(String originalFormula) {
	this.originalFormula = originalFormula;
}

public boolean isShowLegend() {
	return showLegend;
}

public void setShowLegend(boolean showLegend) {
	this.showLegend = showLegend;
}

public String getGgv() {
	return ggv;
}

public void setGgv(String ggv) {
	this.ggv = ggv;
}

public boolean isSearchGraphFromPanel() {
	return searchGraphFromPanel;
}

public void setSearchGraphFromPanel(boolean searchGraphFromPanel) {
	this.searchGraphFromPanel = searchGraphFromPanel;
}

public byte getChartType() {
	return chartType;
}

public void setChartType(byte chartType) {
	this.chartType = chartType;
}

public String getMultiNodePath() {
	return multiNodePath;
}

public void setMultiNodePath(String multiNodePath) {
	this.multiNodePath = multiNodePath;
}

public void setForMergeSelectedPanel(boolean isForMergeSelectedPanel) {
	this.isForMergeSelectedPanel = isForMergeSelectedPanel;
}

public boolean isForMergeSelectedPanel() {
	return isForMergeSelectedPanel;
}

public String getGroupName() {
	return groupName;
}

public void setGroupName(String groupName) {
	this.groupName = groupName;
}

public String getProductType()
  {
    return productType;
  }

  public void setProductType(String productType)
  {
    this.productType = productType;
  }

  public String getSelectedNode()
  {
    return selectedNode;
  }

  public void setSelectedNode(String selectedNode)
  {
    this.selectedNode = selectedNode;
  }

  public boolean isLeafNode()
  {
    return isLeafNode;
  }

  public void setLeafNode(boolean isLeafNode)
  {
    this.isLeafNode = isLeafNode;
  }

  public int getSelectedPanel()
  {
    return selectedPanel;
  }

  public void setSelectedPanel(int selectedPanel)
  {
    this.selectedPanel = selectedPanel;
  }

  public String getClient_connection_key()
  {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }

  public String getGraphTime()
  {
    return graphTime;
  }

  public void setGraphTime(String graphTime)
  {
    this.graphTime = graphTime;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getSearchParam()
  {
    return searchParam;
  }

  public void setSearchParam(String searchParam)
  {
    this.searchParam = searchParam;
  }

  public String getLevel()
  {
    return level;
  }

  public void setLevel(String level)
  {
    this.level = level;
  }

  /**
   * Returns the bound list itself, so a caller's changes to it are seen by everyone holding this
   * bean.
   */
  public List<String> getPath()
  {
    return path;
  }

  /**
   * Stores the given reference without copying; null is accepted, and later getPath calls then
   * return null.
   */
  public void setPath(List<String> path)
  {
    this.path = path;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  
  public String getMapKey()
  {
    return mapKey;
  }

  public void setMapKey(String mapKey)
  {
    this.mapKey = mapKey; 
  }

  public String getZoomStartTime() {
	return zoomStartTime;
}

public void setZoomStartTime(String zoomStartTime) {
	this.zoomStartTime = zoomStartTime;
}

public String getZoomEndTime() {
	return zoomEndTime;
}

public void setZoomEndTime(String zoomEndTime) {
	this.zoomEndTime = zoomEndTime;
}

public boolean isZoomed() {
	return isZoomed;
}

public void setZoomed(boolean isZoomed) {
	this.isZoomed = isZoomed;
}

public byte getScaleMode() {
	return scaleMode;
}

public void setScaleMode(byte scaleMode) {
	this.scaleMode = scaleMode;
}

public String getScaleBySelectedGraph() {
	return scaleBySelectedGraph;
}

public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
	this.scaleBySelectedGraph = scaleBySelectedGraph;
}

/**
 * Prints all fields, selectedPanelTimeDelay included, as name=value pairs in one bracketed line.
 * Null fields print as null, and path prints through List.toString, for example [a, b].
 */
@Override
  public String toString()
  {
    return "WebdashboardTreeBean [path=" + path + ", testRun=" + testRun + ", productType=" + productType + ", level="
            + level + ", selectedPanelTimeDelay=" + selectedPanelTimeDelay +", searchParam=" + searchParam + ", client_connection_key="
            + client_connection_key + ", graphTime=" + graphTime + ", operation=" + operation + ", selectedPanel="
            + selectedPanel + ", isLeafNode=" + isLeafNode + ", originalFormula=" + originalFormula + ", selectedNode="
            + selectedNode + ", mapKey=" + mapKey + ", groupName=" + groupName + ", isForMergeSelectedPanel="
            + isForMergeSelectedPanel + ", multiNodePath=" + multiNodePath + ", chartType=" + chartType + ", searchGraphFromPanel="+searchGraphFromPanel+", ggv="+ggv +
             ", zoomStartTime=" + zoomStartTime + ", zoomEndTime=" + zoomEndTime + ", isZoomed=" + isZoomed + ", userName=" + userName 
             + ", isForIncludeAllVectors=" + isForIncludeAllVectors + ", scaleMode=" + scaleMode + ", isMultiDc=" + isMultiDc + ", dcName=" + dcName+", scaleBySelectedGraph="+scaleBySelectedGraph +
              ", derivedFormulaInMultiDc="+ derivedFormulaInMultiDc+", widgetLegendPosition="+ widgetLegendPosition +", showLegend="+ showLegend +", groupID="+ groupID +", graphID=" + graphID +", nodeValue=" + nodeValue + "]";
  }

}
