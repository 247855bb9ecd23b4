/*
 * Edits a table cell through a combo box that offers the given items.
 */
package com.dorrerio.gui.client.Alert.Policy;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class MyComboBoxEditor extends DefaultCellEditor {
  public MyComboBoxEditor(String[] items) {
    super(new JComboBox(items));
  }
}
