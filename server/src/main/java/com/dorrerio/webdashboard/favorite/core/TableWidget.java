/*
 * Holds the display settings of a table-style dashboard widget as a serializable bean. These are
 * grid switches for resizing, filtering, menu, sorting and footers, the row and table heights, a
 * type string, and the array of TableWidgetColumnDef entries that define its columns. Accessors
 * store and return values as given, with no checks.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of a table widget: grid options and its column definitions.
 */
public class TableWidget implements java.io.Serializable
{
  /**
   * Fixed serialization version id; changing it stops earlier serialized table settings from being
   * read back.
   */
  private static final long serialVersionUID = 1L;

  private TableWidgetColumnDef[] columnDefs;
  private boolean enableColumnResizing;
  private boolean enableFiltering;
  private boolean enableGridMenu;
  private boolean enableSorting;
  private boolean fastWatch;
  /**
   * rowHeight and tableHeight default to 0 when never set; no unit or range is enforced here.
   */
  private int rowHeight;
  private boolean showColumnFooter;
  private boolean showGridFooter;
  private int tableHeight;
  private String tableType;

  public TableWidgetColumnDef[] getColumnDefs()
  {
    // Returns the stored array itself, so changes a caller makes to its elements affect this
    // widget.
    return columnDefs;
  }

  /**
   * The array is read through getColumnDefs but written through this setter. JavaBeans
   * introspection therefore sees a read-only columnDefs property and a write-only
   * arrTableWidgetColumnDef property.
   */
  public void setArrTableWidgetColumnDef(TableWidgetColumnDef[] arrTableWidgetColumnDef)
  {
    this.columnDefs = arrTableWidgetColumnDef;
  }

  /**
   * Boolean getters here use the get prefix, which JavaBeans accepts, so their property names
   * match the fields.
   */
  public boolean getEnableColumnResizing()
  {
    return enableColumnResizing;
  }

  public void setEnableColumnResizing(boolean enableColumnResizing)
  {
    this.enableColumnResizing = enableColumnResizing;
  }

  public boolean getEnableFiltering()
  {
    return enableFiltering;
  }

  public void setEnableFiltering(boolean enableFiltering)
  {
    this.enableFiltering = enableFiltering;
  }

  public boolean getEnableGridMenu()
  {
    return enableGridMenu;
  }

  public void setEnableGridMenu(boolean enableGridMenu)
  {
    this.enableGridMenu = enableGridMenu;
  }

  public boolean getEnableSorting()
  {
    return enableSorting;
  }

  public void setEnableSorting(boolean enableSorting)
  {
    this.enableSorting = enableSorting;
  }

  public boolean getFastWatch()
  {
    return fastWatch;
  }

  public void setFastWatch(boolean fastWatch)
  {
    this.fastWatch = fastWatch;
  }

  public int getRowHeight()
  {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight)
  {
    this.rowHeight = rowHeight;
  }

  public boolean getShowColumnFooter()
  {
    return showColumnFooter;
  }

  public void setShowColumnFooter(boolean showColumnFooter)
  {
    this.showColumnFooter = showColumnFooter;
  }

  public boolean getShowGridFooter()
  {
    return showGridFooter;
  }

  public void setShowGridFooter(boolean showGridFooter)
  {
    this.showGridFooter = showGridFooter;
  }

  public int getTableHeight()
  {
    return tableHeight;
  }

  public void setTableHeight(int tableHeight)
  {
    this.tableHeight = tableHeight;
  }

  public String getTableType()
  {
    return tableType;
  }

  public void setTableType(String tableType)
  {
    this.tableType = tableType;
  }

  @Override
  public String toString()
  {
    return "TableWidget [columnDefs=" + columnDefs + ", enableColumnResizing=" + enableColumnResizing + ", enableFiltering=" + enableFiltering + ", enableGridMenu=" + enableGridMenu + ", enableSorting=" + enableSorting + ", fastWatch=" + fastWatch + ", rowHeight=" + rowHeight + ", showColumnFooter=" + showColumnFooter + ", showGridFooter=" + showGridFooter + ", tableHeight=" + tableHeight + ", tableType=" + tableType + "]";
  }
}
