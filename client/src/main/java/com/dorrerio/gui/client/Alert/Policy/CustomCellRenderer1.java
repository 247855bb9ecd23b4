/*
 * Renders table cells with the label's text as tooltip: column 1 as blue underlined bold html,
 * column 0 as a new check box that also sets the column 0 header to "Select all" when every model
 * row is checked and to "" otherwise, and all other cells as striped left-aligned labels.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CustomCellRenderer1 extends DefaultTableCellRenderer {
  
  String urlCodeBaseForIcons = "file:///D:/images/";
  
  boolean flag = false;
  boolean iteration = true;
  
  public CustomCellRenderer1() {
  
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    
    Component c = null;
    
    c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    JLabel l = (JLabel)c;
    l.setToolTipText(l.getText());
     
    if (column == 1 && row >=0 ) {
      l.setText("<HTML><body style=\"white-space: nowrap; text-overflow: ellipsis\"><u><b>" + l.getText() + "</b></u></body></HTML>");
      l.setForeground(Color.blue);
    }
    
    if (column == 0) {
        JCheckBox checkBox = new JCheckBox();
        // Column 0 must hold a non-null Boolean; the check box is returned before striping, so it
        // keeps its default background.
        checkBox.setSelected((Boolean) value);
        
        if (!(Boolean) value) {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
          table.getTableHeader().repaint();
        }
        Boolean headerFlag = true;
        for (int i = 0; i < table.getRowCount(); i++) {
          if (!(table.getModel().getValueAt(i, 0).equals(true)))
            headerFlag = false;
        }
        if (headerFlag) {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Select all");
        } else {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
        }
        table.getTableHeader().repaint();
        
        // The tooltip is the label's text for the cell, such as "true", not the check box text.
        checkBox.setToolTipText(l.getText());
        return checkBox;
      }  
    
    // Only unselected rows are striped, even rows light blue and odd rows white, so the selection
    // color is left alone.
    if (!isSelected) {
        c.setBackground(getBackground());

        if (row % 2 == 0) {
            c.setBackground(new Color(217, 226, 243));
        } else {
            c.setBackground(new Color(255, 255, 255));
        }
    }
      l.setHorizontalAlignment(SwingConstants.LEFT);
      return c;
  }
}
