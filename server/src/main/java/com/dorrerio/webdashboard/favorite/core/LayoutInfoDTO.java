package com.dorrerio.webdashboard.favorite.core;

/**
 * Layout of a favorite's grid: the number of columns and the row height.
 */
public class LayoutInfoDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int columns;
  private int rowHeight;

  public int getColumns()
  {
    return columns;
  }

  public void setColumns(int columns)
  {
    this.columns = columns;
  }

  public int getRowHeight()
  {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight)
  {
    this.rowHeight = rowHeight;
  }

  @Override
  public String toString()
  {
    return "LayoutInfoDTO [columns=" + columns + ", rowHeight=" + rowHeight + "]";
  }
}
