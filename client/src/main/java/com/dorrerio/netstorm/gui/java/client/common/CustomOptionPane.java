package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Message dialogs of the client windows. The form with a text field gives the focus back to that
 * field, with its text selected, once the message is closed.
 */
public class CustomOptionPane
{
  public static void showMessageDialog(Component parent, String message, String title, int messageType)
  {
    JOptionPane.showMessageDialog(parent, message, title, messageType);
  }

  public static void showMessageDialog(Component parent, String message, String title, int messageType, JTextField field)
  {
    JOptionPane.showMessageDialog(parent, message, title, messageType);
    if(field != null)
    {
      field.requestFocusInWindow();
      field.selectAll();
    }
  }
}
