/*
 * Holds a single nested list, which the setter stores and the getter returns by reference without
 * copying. It is null until the setter runs, and toString prints the nested lists through their
 * own toString.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * Alert overlay data: the alerts of each graph.
 */
public class AlertHistoryDataDTOForOverlay implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<ArrayList<AlertDetailDTO>> arrAlertDetailDTO;

  public ArrayList<ArrayList<AlertDetailDTO>> getArrAlertDetailDTO()
  {
    return arrAlertDetailDTO;
  }

  public void setArrAlertDetailDTO(ArrayList<ArrayList<AlertDetailDTO>> arrAlertDetailDTO)
  {
    this.arrAlertDetailDTO = arrAlertDetailDTO;
  }

  @Override
  public String toString()
  {
    return "AlertHistoryDataDTOForOverlay [arrAlertDetailDTO=" + arrAlertDetailDTO + "]";
  }
}
