/*
 * Renders table cells, using one label for every column but column 0. Each call resets the label,
 * lets DefaultTableCellRenderer fill it, stripes unselected rows and then styles by column: an
 * html tooltip in column 2, blue underlined bold text in columns 1 and 4, a status icon in column
 * 3 and a fresh check box in column 0. Painting column 0 also rewrites that column's header and
 * extends the row selection.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import pac1.Bean.rptUtilsBean;

class CustomCellRenderer extends DefaultTableCellRenderer {
  
  String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
  URL deleteIconUrl;
  URL applyIconUrl;
  URL urlGmail;
  URL urlSMS;
  URL urlT_Dump;
  
  
  boolean flag = false;
  boolean iteration = true;
  
  public CustomCellRenderer() {
  
    // Icon URLs are built relative to Start.urlCodeBase; if either is malformed the stack trace is
    // printed and that field stays null.
    try {
      deleteIconUrl = new URL(urlCodeBaseForIcons + "delete_icon.png");
      applyIconUrl = new URL(urlCodeBaseForIcons + "apply_.png");
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } 
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    
    Component c = null;
    
    // The same label paints every cell, so the blue color, icon and centering set for columns 1, 3
    // and 4 are cleared first or they would carry over to the next cell.
    setForeground(null);
    setIcon(null);
    setHorizontalAlignment(SwingConstants.LEADING);
    c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    if (!isSelected) {
      c.setBackground(getBackground());
      
      if (row % 2 == 0) {
        c.setBackground(new Color(217, 226, 243));
      } else {
        c.setBackground(new Color(255, 255, 255));
      }
    }
    JLabel l;
    if (column == 2) {
      l = (JLabel) c;
      // The text is passed through rptUtilsBean.replace with "," and "<br>", and the result is
      // wrapped in html for the tooltip.
      String s = rptUtilsBean.replace(l.getText(), ",","<br>");
      l.setToolTipText("<html>"+s+"</html>");
    }  
    if (column == 1 || column == 4) {
      l = (JLabel)c;
      l.setToolTipText(l.getText());
      l.setText("<HTML><body style=\"white-space: nowrap; text-overflow: ellipsis\"><u><b>" + l.getText() + "</b></u></body></HTML>");
      l.setForeground(Color.blue);
    }
    
      /*Enabled/Disabled column */
    if (column == 3) {
      // The text is hidden and a centered icon shows the state instead, applyIconUrl for true and
      // deleteIconUrl for false, while the tooltip still says Enabled or Disabled; the value must
      // be a non-null Boolean.
      l = (JLabel)c;
        String status;
      if(l.getText().equals("true"))
        status = "Enabled";
      else
        status = "Disabled";
      l.setToolTipText(status);
      flag = true;
      iteration = true;
      l.setText("");
      
      l.setHorizontalAlignment(SwingConstants.CENTER);
      
          if ((Boolean) value) {
            l.setIcon(new ImageIcon(applyIconUrl));
          } else {
            l.setIcon(new ImageIcon(deleteIconUrl));
          }
        }
      
      /* select all */
    if (column == 0) {
      JCheckBox checkBox = new JCheckBox();
      checkBox.setSelected((Boolean) value);
      
      if (!(Boolean) value) {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(""); 
          table.getTableHeader().repaint();
      }
        checkBox.setToolTipText(checkBox.getText());
        
        // Every model row is checked: three rows all true give "Select all", while one false among
        // them gives "".
        Boolean headerFlag = true;
        for (int i = 0; i < table.getRowCount(); i++) {
          if (!(table.getModel().getValueAt(i, 0).equals(true)))
            headerFlag = false;
        }
        if (headerFlag) {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Select all");
      }  
      else {
          table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
      }
      table.getTableHeader().repaint();
      
      checkBox.setToolTipText(checkBox.getText());

      if (!isSelected) {
        checkBox.setBackground(getBackground());

        if (row % 2 == 0) {
            checkBox.setBackground(new Color(217, 226, 243));
        } else {
            checkBox.setBackground(new Color(255, 255, 255));
        }
      }
      // Checked rows are added to the selection unless already selected; unchecked rows are never
      // removed from it here.
      if ((Boolean) value) {
          for(int i=0; i< table.getSelectedRowCount(); i++){
            if(table.getSelectedRows()[i]==row)
              return checkBox;
          }
          table.addRowSelectionInterval(row, row);
      }
      checkBox.setHorizontalAlignment(SwingConstants.LEFT);
      return checkBox;
    }
    return c;
  }
}
