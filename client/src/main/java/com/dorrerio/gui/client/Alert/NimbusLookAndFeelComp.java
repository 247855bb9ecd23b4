package com.dorrerio.gui.client.Alert;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import pac1.Bean.NSColor;

/**
 * Buttons of the alert windows in one look: flat, with the client's button colors and font.
 */
public class NimbusLookAndFeelComp
{
  public static JButton generateNimbusButton()
  {
    JButton button = new JButton();
    button.setFont(NSColor.mediumFont());
    button.setBackground(NSColor.buttonBgColor());
    button.setForeground(NSColor.buttonFgColor());
    button.setFocusPainted(false);
    button.setMargin(new Insets(2, 10, 2, 10));
    button.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 10, 2, 10)));
    return button;
  }
}
