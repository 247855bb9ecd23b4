package com.dorrerio.gui.client;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Tells of a table cell edited to a new value: when an edit of the table ends with a value other
 * than the old one, the action is performed with this listener as the event's source, which then
 * holds the row, column, old and new value of the cell.
 */
public class TableCellListener implements PropertyChangeListener, Runnable
{
  private JTable table;
  private Action action;
  private int row;
  private int column;
  private Object oldValue;
  private Object newValue;

  public TableCellListener(JTable table, Action action)
  {
    this.table = table;
    this.action = action;
    table.addPropertyChangeListener(this);
  }

  private TableCellListener(JTable table, int row, int column, Object oldValue, Object newValue)
  {
    this.table = table;
    this.row = row;
    this.column = column;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public int getColumn() { return column; }
  public Object getNewValue() { return newValue; }
  public Object getOldValue() { return oldValue; }
  public int getRow() { return row; }
  public JTable getTable() { return table; }

  public void propertyChange(PropertyChangeEvent e)
  {
    if(!"tableCellEditor".equals(e.getPropertyName()))
      return;
    if(table.isEditing())
    {
      // the edit starts: remember the cell and its value (after the editor is in place)
      SwingUtilities.invokeLater(this);
    }
    else
    {
      newValue = table.getModel().getValueAt(row, column);
      if(newValue == null ? oldValue != null : !newValue.equals(oldValue))
      {
        TableCellListener changed = new TableCellListener(table, row, column, oldValue, newValue);
        action.actionPerformed(new ActionEvent(changed, ActionEvent.ACTION_PERFORMED, ""));
      }
    }
  }

  public void run()
  {
    row = table.convertRowIndexToModel(table.getEditingRow());
    column = table.convertColumnIndexToModel(table.getEditingColumn());
    oldValue = table.getModel().getValueAt(row, column);
    newValue = null;
  }
}
