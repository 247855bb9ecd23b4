package com.dorrerio.webdashboard.color.main;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Colours of the web dashboard, as read from webapps/sys/WDColor.JSON of the work path: the colour
 * list of each theme, the best colour of each theme or colour id, and the shades used for each
 * monochromatic base colour.
 */
public class WDColor implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String defaultTheme = "default";
  private LinkedHashMap<String, ArrayList<String>> themes = new LinkedHashMap<String, ArrayList<String>>();
  private LinkedHashMap<String, String> bestThemeColors = new LinkedHashMap<String, String>();
  private LinkedHashMap<String, ArrayList<String>> monoChromaticColors = new LinkedHashMap<String, ArrayList<String>>();

  public String getDefaultTheme()
  {
    return defaultTheme;
  }

  public LinkedHashMap<String, ArrayList<String>> getThemes()
  {
    return themes;
  }

  public LinkedHashMap<String, String> getBestThemeColors()
  {
    return bestThemeColors;
  }

  public LinkedHashMap<String, ArrayList<String>> getMonoChromaticColors()
  {
    return monoChromaticColors;
  }
}
