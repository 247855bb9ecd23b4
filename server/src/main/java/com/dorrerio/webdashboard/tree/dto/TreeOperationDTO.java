/*
 * Request holder passed whole to TreeOperationRequestProcessor, which reads its fields on each
 * call instead of copying them, so changing a field between calls changes the widgets that the
 * processor builds. Of its fields, the processor reads groupId, graphId, graphStatsType,
 * graphShowTogether, metaDataInfoList and customPanelCaption.
 */
package com.dorrerio.webdashboard.tree.dto;

import java.util.ArrayList;

/**
 * A tree operation asked by the client (open, merge or show together the metrics of a tree selection, or show related metrics): the client and test run, the active panel, the metadata selection and filter, the selected group and graphs, and how the result is laid out.
 */
public class TreeOperationDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int activePanelNo;
  private boolean autoSuggest;
  private String clientConnectionKey;
  /**
   * When it is not blank after trimming, processRequestAndGetDTOList adds it to the caption list
   * once for each widget it builds; null or blank adds no captions.
   */
  private String customPanelCaption;
  private FilterByValue filterByValue;
  /**
   * A string, not a number. Null, blank, "-1", "Any", "All" or "*" selects every graph of the
   * group. Otherwise it is a comma-separated list such as "3, 7", which becomes graph ids 3 and 7
   * through Short.parseShort, and that call throws on any part that is not a number.
   */
  private String graphId;
  /**
   * When true, all graphs of one vector share a widget keyed group:vector; when false, each graph
   * gets its own widget keyed group:vector:graph. For example, with no level shown together, 2
   * graphs over 3 vectors give 3 widgets in the first case or 6 in the second.
   */
  private boolean graphShowTogether;
  /**
   * Copied into every GraphUniqueKeyDTO the processor builds for this request.
   */
  private byte graphStatsType;
  /**
   * The group whose graphs processRequestAndGetDTOList opens; getOpenRelatedWidgets ignores it and
   * walks every vector group.
   */
  private int groupId;
  private boolean isLeafNode;
  private String layoutName;
  /**
   * Holds one entry for each vector level in order, so entry i matches the i-th '>'-separated part
   * of a vector name. Null selects every vector and keeps each distinct vector in a widget of its
   * own.
   */
  private ArrayList<MetaDataInfo> metaDataInfoList;
  private boolean openWithNewLayout;
  private String operationType;
  private Object relatedMetricsDTO;
  private int testRun;
  private int updateWidgetPerPanel;

  public int getActivePanelNo()
  {
    return activePanelNo;
  }

  public void setActivePanelNo(int activePanelNo)
  {
    this.activePanelNo = activePanelNo;
  }

  public boolean isAutoSuggest()
  {
    return autoSuggest;
  }

  public void setAutoSuggest(boolean autoSuggest)
  {
    this.autoSuggest = autoSuggest;
  }

  public String getClientConnectionKey()
  {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey)
  {
    this.clientConnectionKey = clientConnectionKey;
  }

  public String getCustomPanelCaption()
  {
    return customPanelCaption;
  }

  public void setCustomPanelCaption(String customPanelCaption)
  {
    this.customPanelCaption = customPanelCaption;
  }

  public FilterByValue getFilterByValue()
  {
    return filterByValue;
  }

  public void setFilterByValue(FilterByValue filterByValue)
  {
    this.filterByValue = filterByValue;
  }

  public String getGraphId()
  {
    return graphId;
  }

  public void setGraphId(String graphId)
  {
    this.graphId = graphId;
  }

  public boolean isGraphShowTogether()
  {
    return graphShowTogether;
  }

  public void setGraphShowTogether(boolean graphShowTogether)
  {
    this.graphShowTogether = graphShowTogether;
  }

  public byte getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType)
  {
    this.graphStatsType = graphStatsType;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public boolean getIsLeafNode()
  {
    return isLeafNode;
  }

  public void setIsLeafNode(boolean isLeafNode)
  {
    this.isLeafNode = isLeafNode;
  }

  public String getLayoutName()
  {
    return layoutName;
  }

  public void setLayoutName(String layoutName)
  {
    this.layoutName = layoutName;
  }

  public ArrayList<MetaDataInfo> getMetaDataInfoList()
  {
    return metaDataInfoList;
  }

  public void setMetaDataInfoList(ArrayList<MetaDataInfo> metaDataInfoList)
  {
    this.metaDataInfoList = metaDataInfoList;
  }

  public boolean isOpenWithNewLayout()
  {
    return openWithNewLayout;
  }

  public void setOpenWithNewLayout(boolean openWithNewLayout)
  {
    this.openWithNewLayout = openWithNewLayout;
  }

  public String getOperationType()
  {
    return operationType;
  }

  public void setOperationType(String operationType)
  {
    this.operationType = operationType;
  }

  public Object getRelatedMetricsDTO()
  {
    return relatedMetricsDTO;
  }

  public void setRelatedMetricsDTO(Object relatedMetricsDTO)
  {
    this.relatedMetricsDTO = relatedMetricsDTO;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public int getUpdateWidgetPerPanel()
  {
    return updateWidgetPerPanel;
  }

  public void setUpdateWidgetPerPanel(int updateWidgetPerPanel)
  {
    this.updateWidgetPerPanel = updateWidgetPerPanel;
  }

  @Override
  public String toString()
  {
    return "TreeOperationDTO [activePanelNo=" + activePanelNo + ", autoSuggest=" + autoSuggest + ", clientConnectionKey=" + clientConnectionKey + ", customPanelCaption=" + customPanelCaption + ", filterByValue=" + filterByValue + ", graphId=" + graphId + ", graphShowTogether=" + graphShowTogether + ", graphStatsType=" + graphStatsType + ", groupId=" + groupId + ", isLeafNode=" + isLeafNode + ", layoutName=" + layoutName + ", metaDataInfoList=" + metaDataInfoList + ", openWithNewLayout=" + openWithNewLayout + ", operationType=" + operationType + ", relatedMetricsDTO=" + relatedMetricsDTO + ", testRun=" + testRun + ", updateWidgetPerPanel=" + updateWidgetPerPanel + "]";
  }
}
