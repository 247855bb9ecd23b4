package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.util.Vector;

import javax.swing.JTable;

/**
 * Holds the table state for one server instance's thread dumps. The getters hand back the stored
 * references, so callers share the same vector and arrays.
 */
public class JavaInstanceObject 
{
  private Vector vecInstanceData = null; //It is to show correct data in table (thread dump files)
  private boolean isMarkTempDelete = false; //It is marked when thread dump is deleted using delete all threads functionality.
  /**
   * Kept separately for sorting because these rows use a different date format from other thread
   * dumps.
   */
  private Object [][]tableData = null; //It is only used while sorting. Date format is different from other thread dumps.
  private JTable instanceTable = null;
  private String serverName = null;
  private TableSorter tableSorter = null;
  private String tierName = null;  
  /**
   * Decides which data applies: arrThreadDumpData holds rows only for the old format.
   */
  private boolean isNewFormat = false;//It is to store new or old format of thread dump
  private String[][] arrThreadDumpData = null;//It is to store thread dump data for old format

  public void setTierName(String tierName) 
  {
    this.tierName = tierName;
  }

  public String getTierName() 
  {
    return tierName;
  }

  public void setIsMarkTempDelete(boolean isMarkTempDelete) {
    this.isMarkTempDelete = isMarkTempDelete;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public void setVecInstanceData(Vector vecInstanceData) {
    this.vecInstanceData = vecInstanceData;
  }
  public void setIsNewFormat(boolean isNewFormat) 
  {
    this.isNewFormat = isNewFormat;
  }
  public void setActualTDData(String[][] arrThreadDumpData) 
  {
    this.arrThreadDumpData = arrThreadDumpData;
  }  

  public void setTableData(Object [][]tableData) 
  {
    this.tableData = tableData;
  }
  
  public void setInstanceTable(JTable instanceTable) 
  {
    this.instanceTable = instanceTable;
  }
  
  public JTable getInstanceTable() 
  {
    return instanceTable;
  }

  public boolean getIsMarkTempDelete() {
    return isMarkTempDelete;
  }

  public Vector getVecInstanceData() {
    return vecInstanceData;
  }

  public Object[][] getTableData() {
    return tableData;
  }

  public String getServerName() {
    return serverName;
  }
  
  public boolean getIsNewFormat() {
    return isNewFormat;
  }
  
  public String[][] getActualTDData() {
    return arrThreadDumpData;
  }
  
  public void setTableSorter(TableSorter tableSorter)
  {
    this.tableSorter = tableSorter;
  }
  
  public TableSorter getTableSorter() {
    return tableSorter;
  }
}
