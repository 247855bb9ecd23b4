/*
 * Carries the inputs of a compare request as a mutable bean filled by setters. It does not
 * implement Serializable, so writing it with Java object streams fails with
 * NotSerializableException.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import java.util.ArrayList;

/**
 * Trend compare request: the client and user, the current test run, the test runs to compare and their colours, the trend mode and type, the phase and product.
 */
public class CompareDataInfoParam
{
  /**
   * JavaBeans naming keeps the underscores, so the property is client_connection_key.
   */
  private String client_connection_key;
  /**
   * cmpTrendMode and cmpTrendType are ints that read 0 until set; nothing here limits them to
   * known codes.
   */
  private int cmpTrendMode;
  private int cmpTrendType;
  /**
   * color and trendTestRunList are separate lists stored as passed, and nothing keeps their
   * lengths equal. Pairing them by index with 3 test runs and 2 colours leaves the third run
   * without a colour.
   */
  private ArrayList<String> color;
  /**
   * curTestRun is an int that reads 0 until set, while the compared runs are held as Strings.
   */
  private int curTestRun;
  private String phaseName;
  private String productName;
  private ArrayList<String> trendTestRunList;
  private String userName;

  public String getClient_connection_key()
  {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }

  public int getCmpTrendMode()
  {
    return cmpTrendMode;
  }

  public void setCmpTrendMode(int cmpTrendMode)
  {
    this.cmpTrendMode = cmpTrendMode;
  }

  public int getCmpTrendType()
  {
    return cmpTrendType;
  }

  public void setCmpTrendType(int cmpTrendType)
  {
    this.cmpTrendType = cmpTrendType;
  }

  public ArrayList<String> getColor()
  {
    return color;
  }

  public void setColor(ArrayList<String> color)
  {
    this.color = color;
  }

  public int getCurTestRun()
  {
    return curTestRun;
  }

  public void setCurTestRun(int curTestRun)
  {
    this.curTestRun = curTestRun;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public String getProductName()
  {
    return productName;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public ArrayList<String> getTrendTestRunList()
  {
    return trendTestRunList;
  }

  public void setTrendTestRunList(ArrayList<String> trendTestRunList)
  {
    this.trendTestRunList = trendTestRunList;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  @Override
  public String toString()
  {
    return "CompareDataInfoParam [client_connection_key=" + client_connection_key + ", cmpTrendMode=" + cmpTrendMode + ", cmpTrendType=" + cmpTrendType + ", color=" + color + ", curTestRun=" + curTestRun + ", phaseName=" + phaseName + ", productName=" + productName + ", trendTestRunList=" + trendTestRunList + ", userName=" + userName + "]";
  }
}
