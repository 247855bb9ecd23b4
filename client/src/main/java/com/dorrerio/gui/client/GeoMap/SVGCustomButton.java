/*
 * Provides a Swing button that paints its own vertical gradient between two colors. The
 * constructor turns off the default content fill and border so the look comes from paintComponent.
 */
package com.dorrerio.gui.client.GeoMap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JButton;

class SVGCustomButton extends JButton
{
  private static final long serialVersionUID = 8209151935682980239L;
  private Color color1;
  private Color color2;

  public SVGCustomButton(String label, Color color1, Color color2)
  {
    super(label);
    this.color1 = color1;
    this.color2 = color2;
    setOpaque(false);
    setMinimumSize(new Dimension(10,20));
    setPreferredSize(new Dimension(10,30)); //this is for button size 
    setForeground(Color.white);
    setText(label);
    setContentAreaFilled(false);
    setBorderPainted(false);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int w = getWidth();
    int h = getHeight();
    // The gradient runs from color1 at the top to color2 at height h and is cyclic, so it repeats
    // beyond that span.
    GradientPaint gp = new GradientPaint(0, 0, color1, 0, h, color2, true);
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(
    RenderingHints.KEY_ANTIALIASING,
    RenderingHints.VALUE_ANTIALIAS_ON);
    // The previous paint is saved and restored so later drawing with this Graphics object is not
    // changed by the gradient.
    Paint oldPaint = g2d.getPaint();
    g2d.setPaint(gp);
    g2d.fillRect(0, 0, w, h);
    g2d.drawString("Button 1", getWidth()/2, 10);
    g2d.setPaint(oldPaint);
  }

}
