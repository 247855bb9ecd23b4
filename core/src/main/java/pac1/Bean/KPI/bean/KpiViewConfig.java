/*
 * Serializable data center config of a KPI view: a list of names and an insertion-ordered
 * String-keyed map to DataCenterInfo, the same pair GraphicalKPIViewInfo holds, with no other
 * settings.
 */
package pac1.Bean.KPI.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class KpiViewConfig implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<String> dataCenterList;
  private LinkedHashMap<String,DataCenterInfo> dataCenterMap;

  /**
   * Getters return the stored list and map themselves, so callers share them with this object.
   */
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

}
