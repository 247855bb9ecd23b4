/*
 * Carries tabular data for the dashboard: column definitions, one string-to-string map per row,
 * and an integer error code. Getters and setters store and return references unchanged, and
 * toString is for logs.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;

import java.util.ArrayList;
import java.util.HashMap;

public class CorrelationTabularDataDTO
{
 
  /**
   * Both lists stay null until set, and toString then prints "null" for them.
   */
  private ArrayList<TableWidgetColumnDefDTO> tableWidgetDefDTO = null; 
  private ArrayList<HashMap<String, String>> arrGraphDataMapArray = null;
  /**
   * Any non-zero value is an error code set by the producer of this object.
   */
  private int errorCode = 0;// 0 means all fine


  public ArrayList<TableWidgetColumnDefDTO> getTableWidgetDefDTO()
  {
    return tableWidgetDefDTO;
  }


  public void setTableWidgetDefDTO(ArrayList<TableWidgetColumnDefDTO> tableWidgetDefDTO)
  {
    this.tableWidgetDefDTO = tableWidgetDefDTO;
  }


  public ArrayList<HashMap<String, String>> getArrGraphDataMapArray()
  {
    return arrGraphDataMapArray;
  }


  public void setArrGraphDataMapArray(ArrayList<HashMap<String, String>> arrGraphDataMapArray)
  {
    this.arrGraphDataMapArray = arrGraphDataMapArray;
  }


  public int getErrorCode()
  {
    return errorCode;
  }


  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }


  @Override
  public String toString() {
    return "CorrelationTabularDataDTO{" +
            "tableWidgetDefDTO=" + tableWidgetDefDTO +
            ", arrGraphDataMapArray=" + arrGraphDataMapArray +
            ", errorCode = " + errorCode +
            '}';
  }
}
