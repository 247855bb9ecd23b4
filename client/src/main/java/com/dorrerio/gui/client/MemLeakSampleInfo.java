/*
 * Holds one memory leak sample: the server time it was taken, the total heap size text, per-object
 * details keyed by object name, and the rows for its pie chart.
 */
package com.dorrerio.gui.client;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class MemLeakSampleInfo  {
   static String className= "MemoryLeakSampleInfo";

  private String totalHeapSize = "0";
  private int pctHeapSize = 0;
  private long executeTimeOnServerMS;
  /**
   * Keeps insertion order. Putting an existing name again replaces its entry but keeps its first
   * position. The getter returns this same map, so edits made by callers change the sample.
   */
  private LinkedHashMap<String, MemLeakObjectInfo> hashMapMemLeak = new LinkedHashMap<String, MemLeakObjectInfo>();
  /**
   * Starts as an empty array, so readers get zero rows rather than null.
   */
  private String[][] arrPieData = new String[0][0];
   
  public void setObjectInLHashMap(String strObjectName, MemLeakObjectInfo objMemLeakObjectInfo) {
    hashMapMemLeak.put(strObjectName, objMemLeakObjectInfo);
  }

  public LinkedHashMap<String, MemLeakObjectInfo> getObjectInLHashMap(){
    return hashMapMemLeak;
  }
  
  public void setTotalHeapSize(String totalHeapSize){
    this.totalHeapSize = totalHeapSize;
  }

  public void setPieChartArrayData(String[][] arrPieData){
    this.arrPieData = arrPieData;
  }
  public String[][] getPieChartArrayData(){
    return arrPieData;
  }
  public long getExecuteTimeOnServer() {
    return executeTimeOnServerMS;
  }

  public void setExecuteTimeOnServer(long executeTimeOnServerMS) {
    this.executeTimeOnServerMS = executeTimeOnServerMS;
  }

  /**
   * Formats the millisecond time as month/day and 24-hour time in the default time zone; for
   * example, 0 ms in UTC gives "01/01 00:00:00". If formatting throws, the raw millisecond number
   * is returned as text.
   */
  public String getDateInFormat(){
    try{
      Format formatter = new SimpleDateFormat("MM/dd HH:mm:ss");
      return formatter.format(new Date(executeTimeOnServerMS));
    }catch(Exception ex){
      return ""+executeTimeOnServerMS;
    }
  }

}
