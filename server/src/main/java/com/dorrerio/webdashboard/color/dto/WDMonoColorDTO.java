package com.dorrerio.webdashboard.color.dto;

import java.util.HashMap;

/**
 * Monochromatic colours sent to the client at dashboard start: the colour of each panel theme.
 */
public class WDMonoColorDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private HashMap<Integer, HashMap<String, String>> monoColors;

  public HashMap<Integer, HashMap<String, String>> getMonoColors()
  {
    return monoColors;
  }

  public void setMonoColors(HashMap<Integer, HashMap<String, String>> monoColors)
  {
    this.monoColors = monoColors;
  }

  @Override
  public String toString()
  {
    return "WDMonoColorDTO [monoColors=" + monoColors + "]";
  }
}
