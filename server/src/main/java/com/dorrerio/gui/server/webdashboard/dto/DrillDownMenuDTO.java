/*
 * Carries one drill-down menu result: an int error code, a list of DDRMenuAndSubMenuDTO entries
 * and a flag for derived graphs on the panel, all read and written through plain accessors.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class DrillDownMenuDTO {

   /**
    * A fresh object reports error code 0 with a null list, so readers must check the list for null
    * even when the code is 0.
    */
   private int errorCode = 0;
   private ArrayList<DDRMenuAndSubMenuDTO> dDRMenuAndSubMenuDTO = null;
   private boolean isDerivedGraphAvailOnPanel = false;
   

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Returns the stored list itself, so edits made through it change this object.
   */
  public ArrayList<DDRMenuAndSubMenuDTO> getdDRMenuAndSubMenuDTO() {
    return dDRMenuAndSubMenuDTO;
  }

  public void setdDRMenuAndSubMenuDTO(ArrayList<DDRMenuAndSubMenuDTO> dDRMenuAndSubMenuDTO) {
    this.dDRMenuAndSubMenuDTO = dDRMenuAndSubMenuDTO;
  }
  
  /**
   * Accessor names keep the field's is prefix, giving isIsDerivedGraphAvailOnPanel and
   * setIsDerivedGraphAvailOnPanel.
   */
  public boolean isIsDerivedGraphAvailOnPanel() {
    return isDerivedGraphAvailOnPanel;
  }

  public void setIsDerivedGraphAvailOnPanel(boolean isDerivedGraphAvailOnPanel) {
    this.isDerivedGraphAvailOnPanel = isDerivedGraphAvailOnPanel;
  }

  @Override
  public String toString() {
    return "DrillDownMenuDTO{"
        + "errorCode=" + errorCode
        + ", dDRMenuAndSubMenuDTO=" + dDRMenuAndSubMenuDTO
        + ", isDerivedGraphAvailOnPanel=" + isDerivedGraphAvailOnPanel
        + '}';
  }
}
