/*
 * Renders column headers with the header's default label, left-aligned, except column 0, which
 * becomes a new check box checked exactly when its header value is "Select all".
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class CustomHeaderRenderer1 implements TableCellRenderer {
  private static final long serialVersionUID = 1L;


  public CustomHeaderRenderer1() {

  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    if (col == 0) {
      JCheckBox c = new JCheckBox();


      // The cell renderers write this value, and column 0 must have a non-null header value; when
      // it matches and row is not negative, every row is selected.
      if (value.equals("Select all")) {

        c.setSelected(true);
        if (row >= 0)
          table.setRowSelectionInterval(0, table.getRowCount() - 1);
      } else
        c.setSelected(false);
      return c;
    }
    l.setHorizontalAlignment(SwingConstants.LEFT);
    return l;
  }
}
