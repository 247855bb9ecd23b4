/*
 * Draws a table cell as a centered check box, reusing this one component for every cell, in the
 * table's own colors and font whether or not the row is selected.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class CheckBoxTableRenderer extends JCheckBox implements TableCellRenderer {
  protected CheckBoxTableRenderer() {
    setHorizontalAlignment(JLabel.CENTER);
    setVerticalAlignment(JLabel.CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
    setForeground(table.getForeground());
    setBackground(table.getBackground());
    setFont(table.getFont());

    // Null shows unchecked; any other value must be a Boolean.
    setSelected((value != null && ((Boolean) value).booleanValue()));

    return this;
  }
}
