/*
 * Paints striped labels, right-aligned in column 4 and left-aligned elsewhere, with their text as
 * tooltip; Boolean cells instead show a shared check box that mirrors column 0 and, as painting
 * happens, selects or deselects the row to match it.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class ColumnRenderer extends DefaultTableCellRenderer {
  
  JCheckBox checkBox = new JCheckBox();
  
  public ColumnRenderer() {}
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    Component c = null;

    c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    int count = 0;
      JLabel l = (JLabel)c;
    // Only unselected rows are striped so the selection color stays visible: even rows light blue,
    // odd rows white.
    if (!isSelected) {
        c.setBackground(getBackground());

        if (row % 2 == 0) {
            c.setBackground(new Color(217, 226, 243));
        } else {
            c.setBackground(new Color(255, 255, 255));
        }
    }
    
    if (column == 4) {
      l.setToolTipText(l.getText());
      l.setHorizontalAlignment(SwingConstants.RIGHT);
    }
      else {
        l.setToolTipText(l.getText());
        l.setHorizontalAlignment(SwingConstants.LEFT);
      }
    // This is read for every cell, so column 0 of each row must hold a non-null Boolean even when
    // this cell is not Boolean.
    boolean flag = (Boolean) table.getValueAt(row, 0);
    if (value instanceof Boolean ) {
      checkBox.setSelected(flag);
      
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);

          if (flag) {
            if (!table.isRowSelected(row)) table.addRowSelectionInterval(row, row);
          } else if (table.isRowSelected(row)) {
            table.removeRowSelectionInterval(row, row);
          }
      return checkBox;
    }
    return c;
  }

}
