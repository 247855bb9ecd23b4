/*
 * Bundles one correlation response: an error code, tabular data, correlated graph data and a list
 * of correlated graph names, each stored and returned by reference through plain accessors.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

public class CorrelationDataDTO 
{
  private int errorCode;
  private CorrelationTabularDataDTO correlationTabularDataDTO; 
  private CorrelatedGraphsDataDTO correlatedGraphsDataDTO ;
  private ArrayList<String> listOfCorrelatedGraphs ;
  
  /**
   * Only the graph data object is created up front; the tabular data and the name list start null,
   * so callers must set or check them before reading.
   */
  public CorrelationDataDTO()
  {
    this.errorCode = 0;
    this.correlationTabularDataDTO = null;
    this.correlatedGraphsDataDTO = new CorrelatedGraphsDataDTO();
    this.listOfCorrelatedGraphs = null;
  }

  
  public ArrayList<String> getListOfCorrelatedGraphs() {
    return listOfCorrelatedGraphs;
  }


  public void setListOfCorrelatedGraphs(ArrayList<String> listOfCorrelatedGraphs) {
    this.listOfCorrelatedGraphs = listOfCorrelatedGraphs;
  }


  public int getErrorCode() {
    return errorCode;
  }


  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }


  public CorrelationTabularDataDTO getCorrelationTabularDataDTO() {
    return correlationTabularDataDTO;
  }


  public void setCorrelationTabularDataDTO(CorrelationTabularDataDTO correlationTabularDataDTO) {
    this.correlationTabularDataDTO = correlationTabularDataDTO;
  }


  public CorrelatedGraphsDataDTO getCorrelatedGraphsDataDTO() {
    return correlatedGraphsDataDTO;
  }


  public void setCorrelatedGraphsDataDTO(CorrelatedGraphsDataDTO correlatedGraphsDataDTO) {
    this.correlatedGraphsDataDTO = correlatedGraphsDataDTO;
  }


  /**
   * Relies on each nested object's own toString, printing null for any part not yet set.
   */
  @Override
  public String toString() {
    return "CorrelationDataDTO [errorCode=" + errorCode + ", correlationTabularDataDTO="
           + correlationTabularDataDTO + ", correlatedGraphsDataDTO=" + correlatedGraphsDataDTO
           + ", listOfCorrelatedGraphs=" + listOfCorrelatedGraphs + "]";
  }
  
  
}
