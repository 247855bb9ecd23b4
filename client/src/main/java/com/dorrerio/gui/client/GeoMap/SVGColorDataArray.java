/*
 * Holds two fixed color ramps of 31 entries each, shared as constants with any class that
 * implements this interface. Interface fields are implicitly static and final, but the arrays
 * themselves can still be changed, and an element assignment would change the ramp for every user.
 */
package com.dorrerio.gui.client.GeoMap;

import java.awt.Color;

public interface SVGColorDataArray
{

  /**
   * Red stays at 255 while green rises in steps of about 17.5, reaching yellow (255,255,0) at
   * index 15. Red then falls by the same step to pure green (0,255,0) at index 30.
   */
  public static Color colorArrayRedToGreen[] = { new Color(255,0,0), //dark red
                                                        new Color(255,17,0),
                                                        new Color(255,35,0),
                                                        new Color(255,52,0),
                                                        new Color(255,70,0),
                                                        new Color(255,87,0),
                                                        new Color(255,105,0),
                                                        new Color(255,123,0),
                                                        new Color(255,140,0),
                                                        new Color(255,158,0),
                                                        new Color(255,175,0),
                                                        new Color(255,193,0),
                                                        new Color(255,211,0),
                                                        new Color(255,228,0),
                                                        new Color(255,246,0),
                                                        new Color(255,255,0),
                                                        new Color(247,255,0),
                                                        new Color(229,255,0),
                                                        new Color(212,255,0),
                                                        new Color(194,255,0),
                                                        new Color(176,255,0),
                                                        new Color(159,255,0),
                                                        new Color(141,255,0),
                                                        new Color(124,255,0),
                                                        new Color(106,255,0),
                                                        new Color(88,255,0),
                                                        new Color(71,255,0),
                                                        new Color(53,255,0),
                                                        new Color(36,255,0),
                                                        new Color(18,255,0),
                                                        new Color(00,255,0) };
  
  /**
   * This is the exact reverse of colorArrayRedToGreen, so index i here gives the same color as
   * index 30 - i there; index 15 is yellow in both.
   */
  public static Color colorArrayGreenToRed[] = { new Color(00,255,0), //green
  new Color(18,255,0),
  new Color(36,255,0),
  new Color(53,255,0),
  new Color(71,255,0),
  new Color(88,255,0),
  new Color(106,255,0),
  new Color(124,255,0),
  new Color(141,255,0),
  new Color(159,255,0),
  new Color(176,255,0),
  new Color(194,255,0),
  new Color(212,255,0),
  new Color(229,255,0),
  new Color(247,255,0),
  new Color(255,255,0),
  new Color(255,246,0),
  new Color(255,228,0),
  new Color(255,211,0),
  new Color(255,193,0),
  new Color(255,175,0),
  new Color(255,158,0),
  new Color(255,140,0),
  new Color(255,123,0),
  new Color(255,105,0),
  new Color(255,87,0),
  new Color(255,70,0),
  new Color(255,52,0),
  new Color(255,35,0),
  new Color(255,17,0),
  new Color(255,0,0) };
}
