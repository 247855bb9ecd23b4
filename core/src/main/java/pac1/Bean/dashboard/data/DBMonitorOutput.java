/*
 * Serializable holder of a table's rows in a raw list, so row types go unchecked at compile time.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Rows of a database monitor's table, each as its fields.
 */
public class DBMonitorOutput implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Starts empty, so the getter gives a list, not null, until replaced.
   */
  private ArrayList arrDBMonitorTableData = new ArrayList();

  public DBMonitorOutput()
  {
  }

  public ArrayList getArrDBMonitorTableData()
  {
    return arrDBMonitorTableData;
  }

  public void setArrDBMonitorTableData(ArrayList arrDBMonitorTableData)
  {
    this.arrDBMonitorTableData = arrDBMonitorTableData;
  }
}
