/*
 * Holds a dashboard grid layout: the layout file name, a panel layout, an id and grid sizing
 * values, each with a plain getter and setter. A new instance describes a 6-column grid with rows
 * 100 high and margins of 10 between columns and rows, with fit-to-screen off.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class DashboardLayoutDTO {
  /**
   * The accessors for this field and for panelLayout are named getLayoutJSONName and
   * getPanelLayoutDTO, not after the fields themselves.
   */
  private String layoutJSONFileName = "NA";
  private PanelLayoutDTO panelLayout = null;
  /**
   * -1 marks that no layout id has been assigned.
   */
  private int layoutId = -1;

  private int columns = 6;
  private int rowHeight = 100;
  private int colMargin = 10;
  private int rowMargin = 10;
  private boolean fitToScreen = false;
  
  public boolean isFitToScreen() {
    return fitToScreen;
  }

  public void setFitToScreen(boolean fitToScreen) {
    this.fitToScreen = fitToScreen;
  }

  public int getLayoutId() {
    return layoutId;
  }

  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  public int getColMargin() {
    return colMargin;
  }

  public void setColMargin(int colMargin) {
    this.colMargin = colMargin;
  }

  public int getRowMargin() {
    return rowMargin;
  }

  public void setRowMargin(int rowMargin) {
    this.rowMargin = rowMargin;
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }
  

  public String getLayoutJSONName() {
    return layoutJSONFileName;
  }

  public void setLayoutJSONName(String layoutJSONFileName) {
    this.layoutJSONFileName = layoutJSONFileName;
  }

  public PanelLayoutDTO getPanelLayoutDTO() {
    return panelLayout;
  }

  public void setPanelLayoutDTO(PanelLayoutDTO panelLayout) {
    this.panelLayout = panelLayout;
  }

  public int getColumns() {
    return columns;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  /**
   * Prints only columns, file name and panel layout. The id, row height, margins and fit-to-screen
   * flag do not appear.
   */
  @Override
  public String toString() {
    return "[" +
       " columns = " + columns +
        ", layoutJSONFileName = " + layoutJSONFileName +
        ", panelLayouts = " + panelLayout
        +"]";
  }
}
