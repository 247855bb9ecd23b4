/*
 * Renders table cells with right alignment for the number columns and a tooltip showing the cell
 * text. Column 4 is shown as blue, bold, underlined text.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class ColumnRenderer extends DefaultTableCellRenderer
{
   private boolean blueStored;

	public ColumnRenderer()
   {
      super();
   }

   public Component getTableCellRendererComponent
   (JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column)
   {
      // The renderer component is shared by all cells, so the blue set for column 4 is cleared
      // before the next cell. Otherwise the base class would keep using it as the unselected
      // foreground.
      if(blueStored)
      {
      	setForeground(null);
      	blueStored = false;
      }
      Component component =
      super.getTableCellRendererComponent(table, value,
                       isSelected, hasFocus, row, column);
      
	  JLabel lbl = (JLabel)component;   
	  // The tooltip is taken before column 4's HTML wrapping, so it shows the plain text.
	  lbl.setToolTipText(lbl.getText());  
      
      if(column==0)
      	lbl.setHorizontalAlignment(SwingConstants.LEFT);
      if(column>=1 && column<4)
      	lbl.setHorizontalAlignment(SwingConstants.RIGHT);
      if(column==4)
      {
      	lbl.setText("<HTML><b><u> "+lbl.getText()+" </u></b></HTML>");
      	lbl.setForeground(Color.blue);
      	blueStored = true;
      	lbl.setHorizontalAlignment(SwingConstants.RIGHT);
      	// Adds 20 pixels of padding on the right, and the base call replaces the border on the
      	// next cell.
      	lbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
      }

      return component;
   }
	
}
