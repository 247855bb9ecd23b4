package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// Renderer class to display servers in the combo
class CheckComboRenderer implements ListCellRenderer
{
   /**
    * This one check box paints every row, so each call must set all of its properties.
    */
   JCheckBox checkBox;                                // renderer's root component

   public CheckComboRenderer() { checkBox = new JCheckBox(); }

   public Component getListCellRendererComponent( JList list, Object value, int modelIndex,
                                                  boolean isSelected, boolean cellHasFocus )
   {
      // Any other element type throws ClassCastException.
      CheckComboServers p = (CheckComboServers)value;         // server represented by element
      checkBox.setText( p.name );                     // set name...
      // A null state fails when the Boolean is unboxed.
      checkBox.setSelected( p.state );
      checkBox.setBackground(isSelected ? new Color(163,184,204) : new Color(238,238,238));               // and background color...
      checkBox.setForeground(isSelected ? Color.white : Color.black);
      return checkBox;
   }
}
