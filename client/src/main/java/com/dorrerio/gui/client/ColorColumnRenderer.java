/*
 * Renders table cells centered in a fixed foreground color, using a smaller font for column 2.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import pac1.Bean.NSColor;

class ColorColumnRenderer extends DefaultTableCellRenderer
{
   Color fgndColor;

   public ColorColumnRenderer(Color fgndColor)
   {
      super();
      this.fgndColor = fgndColor;
   }

   public Component getTableCellRendererComponent
                      (JTable table, Object value, boolean isSelected,
                       boolean hasFocus, int row, int column)
   {
      Component component =
      super.getTableCellRendererComponent(table, value,
                       isSelected, hasFocus, row, column);
      if (column==2)
      	component.setFont(NSColor.smallFont());

      component.setForeground(fgndColor);
	  // Selection overrides the fixed color with white and switches to the medium font, which also
	  // replaces column 2's small font.
	  if (isSelected)
	  {
		  component.setForeground(Color.white);
		  component.setFont(NSColor.mediumFont());
	  }
      ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);


      return component;
   }
}
