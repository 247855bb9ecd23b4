/*
 * Wraps a list of CorrelationResultDTO entries; the constructor creates it empty, and the setter
 * swaps in the caller's list reference.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

public class CorrelationDTO
{

  private ArrayList<CorrelationResultDTO> arrCorrelationDTO;

  public CorrelationDTO()
  {
    this.arrCorrelationDTO = new ArrayList<>();

  }

  public ArrayList<CorrelationResultDTO> getArrCorrelationDTO()
  {
    return arrCorrelationDTO;
  }

  public void setArrCorrelationDTO(ArrayList<CorrelationResultDTO> arrCorrelationDTO)
  {
    this.arrCorrelationDTO = arrCorrelationDTO;
  }

  @Override
  public String toString()
  {
    return "[arrCorrelationDTO = " + arrCorrelationDTO + "]";
  }
}
