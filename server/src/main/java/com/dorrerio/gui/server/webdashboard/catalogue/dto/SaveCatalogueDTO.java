/*
 * Holds the outcome of a catalogue save as an error code, a message and a list of catalogue names,
 * through plain accessors.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.dto;

import java.util.ArrayList;

/**
 * Result of a save: errorCode starts at 0 and the catalogue list starts empty.
 */
public class SaveCatalogueDTO 
{
  /**
   * The constructor does not set this, so it is null until setMsg runs.
   */
  private String msg;
  private ArrayList<String> catalogueList;
  private int errorCode;

  public SaveCatalogueDTO()
  {
    this.catalogueList = new ArrayList<>();
    this.errorCode = 0;
  }

  public ArrayList<String> getCatalogueList() {
    return catalogueList;
  }

  public void setCatalogueList(ArrayList<String> catalogueList) {
    this.catalogueList = catalogueList;
  }

  public int getErrorCode() 
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  /**
   * msg does not appear in the text, so a printed result shows only the code and the list.
   */
  @Override
  public String toString() {
    return "SaveCatalogueDTO [catalogueList=" + catalogueList + ", errorCode=" + errorCode + "]";
  }
  
}
