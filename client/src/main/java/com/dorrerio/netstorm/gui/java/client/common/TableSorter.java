package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model over another one that shows its rows sorted by a column. A click on a column header
 * sorts by that column, a second click reverses the order. The type of each column tells how its
 * values compare: "String" (ignoring case), "Numeric" (as numbers, "1,234" too; non-numbers last),
 * "comparePercentage" (the number before '%'), "Time" (HH:MM:SS) and "DoNotSort" or "Color" (not
 * sortable).
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
  private static final long serialVersionUID = 1L;

  private TableModel tableModel = null;
  private String[] columnTypes = null;
  private int[] nonApplicableColumns = new int[0];
  /** view row to model row */
  private Integer[] viewToModel = new Integer[0];
  private int sortColumn = -1;
  private boolean ascending = true;
  private boolean isTransDetTable = false;
  private JTableHeader tableHeader = null;

  private MouseAdapter headerListener = new MouseAdapter()
  {
    public void mouseClicked(MouseEvent e)
    {
      int viewColumn = tableHeader.columnAtPoint(e.getPoint());
      if(viewColumn < 0)
        return;
      int column = tableHeader.getTable().convertColumnIndexToModel(viewColumn);
      if(!isSortable(column))
        return;
      if(column == sortColumn)
        ascending = !ascending;
      else
      {
        sortColumn = column;
        ascending = !isTransDetTable;
      }
      sort();
    }
  };

  public TableSorter(TableModel tableModel, String[] columnTypes)
  {
    this.tableModel = tableModel;
    this.columnTypes = columnTypes;
    tableModel.addTableModelListener(this);
    resetIndexes();
  }

  public TableModel getTableModel()
  {
    return tableModel;
  }

  /** Clicks on this header sort the table. */
  public void setTableHeader(JTableHeader tableHeader)
  {
    if(this.tableHeader != null)
      this.tableHeader.removeMouseListener(headerListener);
    this.tableHeader = tableHeader;
    if(tableHeader != null)
      tableHeader.addMouseListener(headerListener);
  }

  /** Columns that can not be sorted, whatever their type. */
  public void setNonApplicableColumns(int[] columns)
  {
    nonApplicableColumns = (columns == null) ? new int[0] : columns;
  }

  /** Transaction detail tables: the first click on a column sorts it descending. */
  public void setTransDetTable()
  {
    isTransDetTable = true;
  }

  /** Sorts by column, highest value first, as done for refreshed data of a panel. */
  public void sortRefreshedGeoMapData(int column)
  {
    if(column < 0 || column >= getColumnCount())
      return;
    sortColumn = column;
    ascending = false;
    sort();
  }

  /** View row of the model row, or -1. */
  public int viewIndex(int modelRow)
  {
    for(int i = 0; i < viewToModel.length; i++)
      if(viewToModel[i] == modelRow)
        return i;
    return -1;
  }

  /** Model row shown at the view row. */
  public int modelIndex(int viewRow)
  {
    return viewToModel[viewRow];
  }

  private boolean isSortable(int column)
  {
    for(int c : nonApplicableColumns)
      if(c == column)
        return false;
    String type = columnType(column);
    return !(type.equals("DoNotSort") || type.equals("Color"));
  }

  private String columnType(int column)
  {
    if(columnTypes == null || column >= columnTypes.length || columnTypes[column] == null)
      return "String";
    return columnTypes[column];
  }

  private void resetIndexes()
  {
    viewToModel = new Integer[tableModel.getRowCount()];
    for(int i = 0; i < viewToModel.length; i++)
      viewToModel[i] = i;
  }

  private void sort()
  {
    order();
    fireTableDataChanged();
  }

  private void order()
  {
    resetIndexes();
    if(sortColumn >= 0 && sortColumn < tableModel.getColumnCount())
    {
      final int column = sortColumn;
      final String type = columnType(column);
      Comparator<Integer> comparator = new Comparator<Integer>()
      {
        public int compare(Integer row1, Integer row2)
        {
          Object value1 = tableModel.getValueAt(row1, column);
          Object value2 = tableModel.getValueAt(row2, column);
          boolean missing1 = isMissing(value1, type);
          boolean missing2 = isMissing(value2, type);
          // values that are not of the column's type stay last in both orders
          if(missing1 || missing2)
            return (missing1 ? 1 : 0) - (missing2 ? 1 : 0);
          int result = compareValues(value1, value2, type);
          return ascending ? result : -result;
        }
      };
      Arrays.sort(viewToModel, comparator);
    }
  }

  private static boolean isMissing(Object value, String type)
  {
    if(value == null)
      return true;
    if(type.equals("Numeric") || type.equals("comparePercentage"))
      return toNumber(value) == null;
    if(type.equals("Time"))
      return toSeconds(value.toString()) < 0;
    return false;
  }

  /** Compares two values of the column's type (neither missing). */
  private static int compareValues(Object value1, Object value2, String type)
  {
    if(type.equals("Numeric") || type.equals("comparePercentage"))
      return toNumber(value1).compareTo(toNumber(value2));
    if(type.equals("Time"))
      return Long.compare(toSeconds(value1.toString()), toSeconds(value2.toString()));
    return value1.toString().compareToIgnoreCase(value2.toString());
  }

  private static Double toNumber(Object value)
  {
    if(value instanceof Number)
      return ((Number)value).doubleValue();
    String str = value.toString().trim().replace(",", "");
    int idx = str.indexOf('%');
    if(idx >= 0)
      str = str.substring(0, idx).trim();
    try
    {
      return Double.parseDouble(str);
    }
    catch(NumberFormatException e)
    {
      return null;
    }
  }

  /** Seconds of "HH:MM:SS" (or "MM:SS", "SS"); a value that is not a time is -1. */
  private static long toSeconds(String time)
  {
    long seconds = 0;
    try
    {
      for(String part : time.trim().split(":"))
        seconds = seconds * 60 + Long.parseLong(part.trim());
      return seconds;
    }
    catch(NumberFormatException e)
    {
      return -1;
    }
  }

  public void tableChanged(TableModelEvent e)
  {
    if(e.getFirstRow() == TableModelEvent.HEADER_ROW)
    {
      resetIndexes();
      fireTableStructureChanged();
      return;
    }
    if(viewToModel.length != tableModel.getRowCount() || sortColumn >= 0)
      sort();
    else
      fireTableChanged(e);
  }

  public int getRowCount()
  {
    // a model filled without telling its listeners (TabularChart's) is read as it stands now
    if(viewToModel.length != tableModel.getRowCount())
      order();
    return viewToModel.length;
  }

  public int getColumnCount()
  {
    return tableModel.getColumnCount();
  }

  public String getColumnName(int column)
  {
    return tableModel.getColumnName(column);
  }

  public Class<?> getColumnClass(int column)
  {
    return tableModel.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return tableModel.isCellEditable(viewToModel[row], column);
  }

  public Object getValueAt(int row, int column)
  {
    return tableModel.getValueAt(viewToModel[row], column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    tableModel.setValueAt(value, viewToModel[row], column);
  }
}
