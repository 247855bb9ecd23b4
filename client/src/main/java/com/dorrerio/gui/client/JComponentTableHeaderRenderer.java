/*
 * Renders a table header cell by returning the cell's value itself, which must already be a Swing
 * component or the cast fails.
 */
package com.dorrerio.gui.client;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class JComponentTableHeaderRenderer implements TableCellRenderer {
  public Component getTableCellRendererComponent(
    JTable table, Object value, boolean selected, boolean focused, int row, int column) 
  {
      return (JComponent)value;
  }
}
