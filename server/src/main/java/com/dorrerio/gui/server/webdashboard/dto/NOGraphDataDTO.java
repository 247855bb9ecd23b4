/*
 * Carries one service graph as a mutable serializable bean. The samples live in an ArrayList of
 * Long, while status, colour, URL and the last-update fields are text. Each field is set and read
 * one by one, with no check across them.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * One service graph of the NO view: service name, its samples and colour, status, URL, template and who updated it last and when.
 */
public class NOGraphDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String color;
  /**
   * The list given to the setter is stored, not copied, so later changes to it show here. Writing
   * this object serializes the list, and a null element throws NullPointerException if a caller
   * unboxes it to long.
   */
  private ArrayList<Long> graphData;
  private String lastUpdateBy;
  private String lastUpdateTime;
  private String serviceName;
  private String status;
  /**
   * templateName holds an int, 0 until set.
   */
  private int templateName;
  private String url;

  public String getColor()
  {
    return color;
  }

  public void setColor(String color)
  {
    this.color = color;
  }

  public ArrayList<Long> getGraphData()
  {
    return graphData;
  }

  public void setGraphData(ArrayList<Long> graphData)
  {
    this.graphData = graphData;
  }

  public String getLastUpdateBy()
  {
    return lastUpdateBy;
  }

  public void setLastUpdateBy(String lastUpdateBy)
  {
    this.lastUpdateBy = lastUpdateBy;
  }

  public String getLastUpdateTime()
  {
    return lastUpdateTime;
  }

  public void setLastUpdateTime(String lastUpdateTime)
  {
    this.lastUpdateTime = lastUpdateTime;
  }

  public String getServiceName()
  {
    return serviceName;
  }

  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public int getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(int templateName)
  {
    this.templateName = templateName;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  @Override
  public String toString()
  {
    // graphData prints through ArrayList.toString, for example [5, 7, null].
    return "NOGraphDataDTO [color=" + color + ", graphData=" + graphData + ", lastUpdateBy=" + lastUpdateBy + ", lastUpdateTime=" + lastUpdateTime + ", serviceName=" + serviceName + ", status=" + status + ", templateName=" + templateName + ", url=" + url + "]";
  }
}
