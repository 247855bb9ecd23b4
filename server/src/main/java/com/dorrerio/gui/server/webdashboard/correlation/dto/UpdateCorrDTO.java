/*
 * Holds a panel number and panel caption, both strings and empty by default, with toString listing
 * both.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

public class UpdateCorrDTO
{
  /**
   * The panel number is kept as a String, so no numeric parsing or range check happens here.
   */
  private String PanelNo = "";
  private String panelCaption = "";
  
  public String getPanelNo()
  {
    return PanelNo;
  }

  public void setPanelNo(String panelNo)
  {
    PanelNo = panelNo;
  }

  public String getPanelCaption()
  {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption)
  {
    this.panelCaption = panelCaption;
  }

  @Override
  public String toString()
  {
    return "UpdateCorrDTO [PanelNo=" + PanelNo + ", panelCaption=" + panelCaption
        + "]";
  }

}
