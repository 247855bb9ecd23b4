/*
 * Serializable settings of a graphical KPI view: a list of data center names, a String-keyed map
 * to DataCenterInfo, a list of ChannelInfo entries beside one group ID, a row limit and three
 * panel numbers. It holds values only and computes nothing.
 */
package pac1.Bean.KPI.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GraphicalKPIViewInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The list and the map are set independently, and nothing keeps the list entries and the map
   * keys in step. A lookup of a list entry that has no key in the map gets null.
   */
  private ArrayList<String> dataCenterList;
  /**
   * A LinkedHashMap keeps insertion order, so iterating it gives the entries in the order they
   * were put.
   */
  private LinkedHashMap<String,DataCenterInfo> dataCenterMap;
  private ArrayList<ChannelInfo> ordRevGraphIDs;
  /**
   * A single group ID sits beside the ChannelInfo list, whose entries carry graph IDs only.
   */
  private int ordRevGroupID;
  /**
   * This and the three panel fields below are primitive ints and read 0 until set.
   */
  private int ordRevMaxRows;
  private int orderRevPanel;
  private int ordersPanel;
  private int plannedPanel;

  public ArrayList<String> getDataCenterList()
  {
    return dataCenterList;
  }

  public void setDataCenterList(ArrayList<String> dataCenterList)
  {
    this.dataCenterList = dataCenterList;
  }

  public LinkedHashMap<String,DataCenterInfo> getDataCenterMap()
  {
    return dataCenterMap;
  }

  public void setDataCenterMap(LinkedHashMap<String,DataCenterInfo> dataCenterMap)
  {
    this.dataCenterMap = dataCenterMap;
  }

  public ArrayList<ChannelInfo> getOrdRevGraphIDs()
  {
    return ordRevGraphIDs;
  }

  public void setOrdRevGraphIDs(ArrayList<ChannelInfo> ordRevGraphIDs)
  {
    this.ordRevGraphIDs = ordRevGraphIDs;
  }

  public int getOrdRevGroupID()
  {
    return ordRevGroupID;
  }

  public void setOrdRevGroupID(int ordRevGroupID)
  {
    this.ordRevGroupID = ordRevGroupID;
  }

  public int getOrdRevMaxRows()
  {
    return ordRevMaxRows;
  }

  public void setOrdRevMaxRows(int ordRevMaxRows)
  {
    this.ordRevMaxRows = ordRevMaxRows;
  }

  public int getOrderRevPanel()
  {
    return orderRevPanel;
  }

  public void setOrderRevPanel(int orderRevPanel)
  {
    this.orderRevPanel = orderRevPanel;
  }

  public int getOrdersPanel()
  {
    return ordersPanel;
  }

  public void setOrdersPanel(int ordersPanel)
  {
    this.ordersPanel = ordersPanel;
  }

  public int getPlannedPanel()
  {
    return plannedPanel;
  }

  public void setPlannedPanel(int plannedPanel)
  {
    this.plannedPanel = plannedPanel;
  }

}
