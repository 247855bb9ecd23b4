package com.dorrerio.gui.client;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Editor of the server type combo of check boxes: choosing a server only toggles its check box,
 * so the text keeps the joined list of checked servers that the frame writes into it.
 */
public class ComboEditor extends BasicComboBoxEditor
{
  public void setItem(Object item)
  {
    if(!(item instanceof CheckComboServers))
      super.setItem(item);
  }
}
