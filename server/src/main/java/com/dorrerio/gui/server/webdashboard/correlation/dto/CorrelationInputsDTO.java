/*
 * Collects the inputs for a correlation run: the baseline graph key, a list of
 * CorrelationGraphInfoDTO entries, a correlation mode number, a catalogue name and a list of group
 * names.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

public class CorrelationInputsDTO
{
  private GraphUniqueKeyDTO baselineGraph;
  private ArrayList<CorrelationGraphInfoDTO> arrCorrelatedGraphDTO;
  private int correlationMode;
  private String catalogueName;
  private ArrayList<String> arrGroupNames;
  
  /**
   * The baseline graph and the graph list start null while the group name list starts empty, so
   * only the group list is ready to add to; the mode defaults to 2 and the catalogue name to an
   * empty string.
   */
  public CorrelationInputsDTO ()
  {
    this.baselineGraph = null;
    this.arrCorrelatedGraphDTO = null;
    this.correlationMode = 2;
    this.catalogueName = "";
    this.arrGroupNames = new ArrayList<>();
  }
  
  public ArrayList<String> getArrGroupNames() 
  {
    return arrGroupNames;
  }

  public void setArrGroupNames(ArrayList<String> arrGroupNames)
  {
    this.arrGroupNames = arrGroupNames;
  }

  public GraphUniqueKeyDTO getBaselineGraph()
  {
    return baselineGraph;
  }
  public void setBaselineGraph(GraphUniqueKeyDTO baselineGraph)
  {
    this.baselineGraph = baselineGraph;
  }
  
  public ArrayList<CorrelationGraphInfoDTO> getArrCorrelatedGraphDTO()
  {
    return arrCorrelatedGraphDTO;
  }
  public void setArrCorrelatedGraphDTO(ArrayList<CorrelationGraphInfoDTO> arrCorrelatedGraphDTO)
  {
    this.arrCorrelatedGraphDTO = arrCorrelatedGraphDTO;
  }
  
  
  
  public int getCorrelationMode() {
    return correlationMode;
  }

  public void setCorrelationMode(int correlationMode) {
    this.correlationMode = correlationMode;
  }

  public String getCatalogueName() {
    return catalogueName;
  }

  public void setCatalogueName(String catalogueName) {
    this.catalogueName = catalogueName;
  }

  /**
   * Prints both lists through ArrayList's toString, showing null for the graph list until it is
   * set.
   */
  @Override
  public String toString() {
    return "CorrelationInputsDTO [baselineGraph=" + baselineGraph + ", arrCorrelatedGraphDTO="
           + arrCorrelatedGraphDTO + ", correlationMode=" + correlationMode + ", catalogueName="
           + catalogueName + ", arrGroupNames=" + arrGroupNames + "]";
  }
  
  

}
