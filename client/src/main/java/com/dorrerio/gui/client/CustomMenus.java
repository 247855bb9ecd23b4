/*
 * Declares one callback that receives a Swing JMenu so an implementer can add entries to it.
 */
package com.dorrerio.gui.client;

import javax.swing.JMenu;

public interface CustomMenus
{
  public void addCustomMenus(JMenu menu);
}
