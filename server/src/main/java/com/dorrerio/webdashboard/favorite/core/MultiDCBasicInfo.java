package com.dorrerio.webdashboard.favorite.core;

import java.util.ArrayList;

/**
 * Panels of a multi data center favorite exchanged with the client: the panels, the data center mapping of each and a counter.
 */
public class MultiDCBasicInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int counter;
  private ArrayList<Object> dcMapInfoList;
  private PanelJsonInfo[] jsonInfos;

  public int getCounter()
  {
    return counter;
  }

  public void setCounter(int counter)
  {
    this.counter = counter;
  }

  public ArrayList<Object> getDcMapInfoList()
  {
    return dcMapInfoList;
  }

  public void setDcMapInfoList(ArrayList<Object> dcMapInfoList)
  {
    this.dcMapInfoList = dcMapInfoList;
  }

  public PanelJsonInfo[] getJsonInfos()
  {
    return jsonInfos;
  }

  public void setJsonInfos(PanelJsonInfo[] jsonInfos)
  {
    this.jsonInfos = jsonInfos;
  }

  @Override
  public String toString()
  {
    return "MultiDCBasicInfo [counter=" + counter + ", dcMapInfoList=" + dcMapInfoList + ", jsonInfos=" + jsonInfos + "]";
  }
}
