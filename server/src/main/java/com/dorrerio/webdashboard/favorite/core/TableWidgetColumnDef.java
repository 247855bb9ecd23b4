/*
 * Describes one column of a table widget as a serializable bean: the data field it shows, its
 * attribute and display names, CSS class names for header and body cells, and its width settings,
 * each a String stored and returned exactly as set.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * One column of a table widget: field, names shown, CSS classes and widths.
 */
public class TableWidgetColumnDef implements java.io.Serializable
{
  /**
   * Fixed serialization version id; changing it breaks reading column definitions saved under the
   * old value.
   */
  private static final long serialVersionUID = 1L;

  private String cellClass;
  private String dataAttrName;
  private String displayName;
  private String field;
  private String headerCellClass;
  /**
   * Widths are Strings, not numbers, so they are kept as given and never parsed or checked here; a
   * width that was never set stays null.
   */
  private String minWidth;
  private String width;

  public String getCellClass()
  {
    return cellClass;
  }

  public void setCellClass(String cellClass)
  {
    this.cellClass = cellClass;
  }

  public String getDataAttrName()
  {
    return dataAttrName;
  }

  public void setDataAttrName(String dataAttrName)
  {
    this.dataAttrName = dataAttrName;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getField()
  {
    return field;
  }

  public void setField(String field)
  {
    this.field = field;
  }

  public String getHeaderCellClass()
  {
    return headerCellClass;
  }

  public void setHeaderCellClass(String headerCellClass)
  {
    this.headerCellClass = headerCellClass;
  }

  public String getMinWidth()
  {
    return minWidth;
  }

  public void setMinWidth(String minWidth)
  {
    this.minWidth = minWidth;
  }

  public String getWidth()
  {
    return width;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  @Override
  public String toString()
  {
    // Prints all seven fields in declaration order, with null for any field not set.
    return "TableWidgetColumnDef [cellClass=" + cellClass + ", dataAttrName=" + dataAttrName + ", displayName=" + displayName + ", field=" + field + ", headerCellClass=" + headerCellClass + ", minWidth=" + minWidth + ", width=" + width + "]";
  }
}
