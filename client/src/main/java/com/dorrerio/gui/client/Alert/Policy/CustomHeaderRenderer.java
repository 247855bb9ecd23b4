package com.dorrerio.gui.client.Alert.Policy;

import java.awt.Component;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class CustomHeaderRenderer implements TableCellRenderer {
  private static final long serialVersionUID = 1L;
  URL url;
  private boolean allSelected;

  public CustomHeaderRenderer(JTable table) {
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    // This reuses the header's default renderer and assumes it returns a JLabel.
    JLabel l = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    if (col == 0) {
      JCheckBox c = new JCheckBox();

      
      // "Select all" is written into the header by the cell renderers when every row is checked.
      // Here it checks the box and selects all rows once when it first appears. A null header value throws here.
      if (value.equals("Select all")) {
      
        c.setSelected(true);
        if (!allSelected && table.getRowCount() > 0) {
          table.setRowSelectionInterval(0, table.getRowCount() - 1);
          allSelected = true;
        }
      } else {
        c.setSelected(false);
        allSelected = false;
      }
      return c;
    }
    l.setHorizontalAlignment(SwingConstants.LEFT);
    return l;
  }
}
