/*
 * Holds a panel's alert overlay selection as a serializable bean: a graph given by group id, graph
 * id and vector name as strings, a metadata object, a list of severities and an all-graphs flag,
 * each replaced by its setter with no checks. toString prints all six fields.
 */
package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.favorite.utils.AlertOverlayMetaDataDTO;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlaySeverityDTO;
import java.util.ArrayList;

/**
 * Alert overlay settings of a panel: the graph (group id, graph id, vector) and metadata whose alerts are shown, whether for all graphs, and the selected severities.
 */
public class PanelGraphAlertOverlayInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean allGraphs;
  /**
   * The severity list is stored and returned by reference and is null until set.
   */
  private ArrayList<AlertOverlaySeverityDTO> arrSeverity;
  /**
   * Group and graph ids are strings here, while GraphSampleFilterDTO keeps them as ints, so
   * matching the two needs a conversion.
   */
  private String graphId;
  private String groupId;
  private AlertOverlayMetaDataDTO metaData;
  private String vectorName;

  public boolean isAllGraphs()
  {
    return allGraphs;
  }

  public void setAllGraphs(boolean allGraphs)
  {
    this.allGraphs = allGraphs;
  }

  public ArrayList<AlertOverlaySeverityDTO> getArrSeverity()
  {
    return arrSeverity;
  }

  public void setArrSeverity(ArrayList<AlertOverlaySeverityDTO> arrSeverity)
  {
    this.arrSeverity = arrSeverity;
  }

  public String getGraphId()
  {
    return graphId;
  }

  public void setGraphId(String graphId)
  {
    this.graphId = graphId;
  }

  public String getGroupId()
  {
    return groupId;
  }

  public void setGroupId(String groupId)
  {
    this.groupId = groupId;
  }

  public AlertOverlayMetaDataDTO getMetaData()
  {
    return metaData;
  }

  public void setMetaData(AlertOverlayMetaDataDTO metaData)
  {
    this.metaData = metaData;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  @Override
  public String toString()
  {
    return "PanelGraphAlertOverlayInfo [allGraphs=" + allGraphs + ", arrSeverity=" + arrSeverity + ", graphId=" + graphId + ", groupId=" + groupId + ", metaData=" + metaData + ", vectorName=" + vectorName + "]";
  }
}
