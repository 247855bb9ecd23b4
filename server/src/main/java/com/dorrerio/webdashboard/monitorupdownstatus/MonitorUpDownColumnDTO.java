/*
 * Carries the settings of one table column as a serializable bean: each private field is read and
 * written only through its matching getter and setter, and toString prints all of them by name. No
 * setter checks a value or touches another field, so calls may come in any order, and a field
 * never set stays null, false or 0.
 */
package com.dorrerio.webdashboard.monitorupdownstatus;

/**
 * Definition of one column of the monitors up/down status table: its field, header and display options.
 */
public class MonitorUpDownColumnDTO implements java.io.Serializable
{
  /**
   * Fixed serialization version; changing it stops instances serialized under the old value from
   * being read back.
   */
  private static final long serialVersionUID = 1L;

  private String colClass;
  /**
   * Column and row spans are kept as text, not numbers, so no range or format is checked here.
   */
  private String colspan;
  private boolean editable;
  private boolean expander;
  private String field;
  private boolean filter;
  /**
   * Free text, taken as given; the class keeps no list of allowed modes.
   */
  private String filterMatchMode;
  private String filterPlaceholder;
  private String footer;
  private boolean frozen;
  private String header;
  private String headerCellTooltip;
  private boolean hidden;
  /**
   * Stays 0 when never set.
   */
  private int index;
  private String rowspan;
  private String selectionMode;
  /**
   * Held apart from field; nothing here links the two values or defaults one to the other.
   */
  private String sortField;

  public String getColClass()
  {
    return colClass;
  }

  public void setColClass(String colClass)
  {
    this.colClass = colClass;
  }

  public String getColspan()
  {
    return colspan;
  }

  public void setColspan(String colspan)
  {
    this.colspan = colspan;
  }

  /**
   * Boolean getters use the get prefix, which the JavaBeans naming rules accept for boolean
   * properties just as they accept is.
   */
  public boolean getEditable()
  {
    return editable;
  }

  public void setEditable(boolean editable)
  {
    this.editable = editable;
  }

  public boolean getExpander()
  {
    return expander;
  }

  public void setExpander(boolean expander)
  {
    this.expander = expander;
  }

  public String getField()
  {
    return field;
  }

  public void setField(String field)
  {
    this.field = field;
  }

  public boolean getFilter()
  {
    return filter;
  }

  public void setFilter(boolean filter)
  {
    this.filter = filter;
  }

  public String getFilterMatchMode()
  {
    return filterMatchMode;
  }

  public void setFilterMatchMode(String filterMatchMode)
  {
    this.filterMatchMode = filterMatchMode;
  }

  public String getFilterPlaceholder()
  {
    return filterPlaceholder;
  }

  public void setFilterPlaceholder(String filterPlaceholder)
  {
    this.filterPlaceholder = filterPlaceholder;
  }

  public String getFooter()
  {
    return footer;
  }

  public void setFooter(String footer)
  {
    this.footer = footer;
  }

  public boolean getFrozen()
  {
    return frozen;
  }

  public void setFrozen(boolean frozen)
  {
    this.frozen = frozen;
  }

  public String getHeader()
  {
    return header;
  }

  public void setHeader(String header)
  {
    this.header = header;
  }

  public String getHeaderCellTooltip()
  {
    return headerCellTooltip;
  }

  public void setHeaderCellTooltip(String headerCellTooltip)
  {
    this.headerCellTooltip = headerCellTooltip;
  }

  public boolean getHidden()
  {
    return hidden;
  }

  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public String getRowspan()
  {
    return rowspan;
  }

  public void setRowspan(String rowspan)
  {
    this.rowspan = rowspan;
  }

  public String getSelectionMode()
  {
    return selectionMode;
  }

  public void setSelectionMode(String selectionMode)
  {
    this.selectionMode = selectionMode;
  }

  public String getSortField()
  {
    return sortField;
  }

  public void setSortField(String sortField)
  {
    this.sortField = sortField;
  }

  /**
   * Lists every field with its name in declaration order; null strings print as the text null.
   */
  @Override
  public String toString()
  {
    return "MonitorUpDownColumnDTO [colClass=" + colClass + ", colspan=" + colspan + ", editable=" + editable + ", expander=" + expander + ", field=" + field + ", filter=" + filter + ", filterMatchMode=" + filterMatchMode + ", filterPlaceholder=" + filterPlaceholder + ", footer=" + footer + ", frozen=" + frozen + ", header=" + header + ", headerCellTooltip=" + headerCellTooltip + ", hidden=" + hidden + ", index=" + index + ", rowspan=" + rowspan + ", selectionMode=" + selectionMode + ", sortField=" + sortField + "]";
  }
}
