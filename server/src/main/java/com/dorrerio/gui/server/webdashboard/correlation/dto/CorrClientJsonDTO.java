/*
 * Holds a client correlation request: two lists of UpdateCorrDTO entries, one for edited metrics
 * and one for deleted panels, plus a CorrTableDTO of row settings.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

public class CorrClientJsonDTO 
{
  private ArrayList<UpdateCorrDTO> editMetric;
  private ArrayList<UpdateCorrDTO> deletePanel;
  private CorrTableDTO rowInfo;
  
  /**
   * Starts with empty lists and an empty row object, so callers can add to or read them without a
   * null check until a setter replaces them.
   */
  public CorrClientJsonDTO ()
  {
    this.editMetric = new ArrayList<>();
    this.deletePanel = new ArrayList<>();
    this.rowInfo = new CorrTableDTO();
    
  }

  public ArrayList<UpdateCorrDTO> getEditMetric() {
    return editMetric;
  }

  public void setEditMetric(ArrayList<UpdateCorrDTO> editMetric) {
    this.editMetric = editMetric;
  }

  public ArrayList<UpdateCorrDTO> getDeletePanel() {
    return deletePanel;
  }

  public void setDeletePanel(ArrayList<UpdateCorrDTO> deletePanel) {
    this.deletePanel = deletePanel;
  }

  public CorrTableDTO getRowInfo() {
    return rowInfo;
  }
  public void setRowInfo(CorrTableDTO rowInfo) {
    this.rowInfo = rowInfo;
  }

  @Override
  public String toString() {
    return "CorrClientJsonDTO [editMetric=" + editMetric + ", deletePanel=" + deletePanel + ", rowInfo="
           + rowInfo + "]";
  }
  
  
}
