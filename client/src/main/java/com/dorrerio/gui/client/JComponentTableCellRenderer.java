package com.dorrerio.gui.client;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders cells that hold a component (a label with an icon for a file or folder) as that
 * component, with the table's selection colors when isOpaque; other values as text.
 */
public class JComponentTableCellRenderer extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = 1L;
  private boolean isOpaque = false;

  public JComponentTableCellRenderer(boolean isOpaque)
  {
    this.isOpaque = isOpaque;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    if(!(value instanceof JComponent))
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    JComponent component = (JComponent)value;
    component.setOpaque(isOpaque);
    if(isOpaque)
    {
      component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }
    return component;
  }
}
