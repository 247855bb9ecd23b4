package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * One pixel border of a table cell with its own color on each side, in the order top, right,
 * bottom, left; a transparent color leaves that side out.
 */
public class ZoneBorder extends AbstractBorder
{
  private static final long serialVersionUID = 1L;
  private Color top, right, bottom, left;

  public ZoneBorder(Color top, Color right, Color bottom, Color left)
  {
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.left = left;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color old = g.getColor();
    g.setColor(top);
    g.drawLine(x, y, x + width - 1, y);
    g.setColor(right);
    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    g.setColor(bottom);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    g.setColor(left);
    g.drawLine(x, y, x, y + height - 1);
    g.setColor(old);
  }

  public Insets getBorderInsets(Component c)
  {
    return new Insets(1, 1, 1, 1);
  }
}
