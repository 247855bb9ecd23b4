package com.dorrerio.webdashboard.color.main;

import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;

/**
 * Gives the colours of the graphs of the web dashboard. Graphs take the colours of the current
 * theme one after the other (the colour index counts the colours given out); a graph that matches
 * a colour rule of the favorite takes the colour kept for that rule; a panel with a monochromatic
 * theme gives its graphs shades of the theme colour.
 */
public class ColorManager
{
  private static final String className = "ColorManager";
  private static final String ANY = "Any";
  /*
   * Number of colours of the built-in list used when the configured colours have no list for the
   * theme.
   */
  private static final int DEFAULT_COLOR_COUNT = 20;
  private static final int DEFAULT_SHADE_COUNT = 10;

  /*
   * Colours given out so far; it is kept for the class, as the callers move it on the class.
   */
  private static int colorIndex = 0;

  private String currentTheme = "default";
  private GraphNames graphNamesObj = null;
  private boolean multiDcEnv = false;
  private ArrayList<String> hexColorList = null;
  /*
   * Colour given to each colour rule (or rule and graph) so far.
   */
  private HashMap<String, Object> hmColorPicker = new HashMap<String, Object>();

  public static int getColorIndex()
  {
    return colorIndex;
  }

  public static void setColorIndex(int index)
  {
    colorIndex = index;
  }

  public String getCurrentTheme()
  {
    return currentTheme;
  }

  public void setCurrentTheme(String currentTheme)
  {
    this.currentTheme = currentTheme;
  }

  public GraphNames getGraphNamesObj()
  {
    return graphNamesObj;
  }

  public void setGraphNamesObj(GraphNames graphNamesObj)
  {
    this.graphNamesObj = graphNamesObj;
  }

  public boolean isMultiDcEnv()
  {
    return multiDcEnv;
  }

  public void setMultiDcEnv(boolean multiDcEnv)
  {
    this.multiDcEnv = multiDcEnv;
  }

  public HashMap<String, Object> getHmColorPicker()
  {
    return hmColorPicker;
  }

  public void setHmColorPicker(HashMap<String, Object> hmColorPicker)
  {
    this.hmColorPicker = hmColorPicker;
  }

  /**
   * Takes the colour list of the theme from the configured colours. A theme with no list (or no
   * configured colours) takes the default theme, and then the built-in line colours.
   */
  public void setHexColorList(WDColor wdColor, String theme)
  {
    ArrayList<String> colors = null;
    if(wdColor != null)
    {
      if(theme != null)
        colors = wdColor.getThemes().get(theme);
      if(colors == null || colors.size() == 0)
        colors = wdColor.getThemes().get(wdColor.getDefaultTheme());
    }

    if(colors == null || colors.size() == 0)
    {
      colors = new ArrayList<String>();
      for(int i = 0; i < DEFAULT_COLOR_COUNT; i++)
        colors.add(toHex(NSColor.lineColor(i)));
    }

    if(theme != null)
      currentTheme = theme;

    hexColorList = colors;
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "setHexColorList", "", "", "theme = " + theme + ", colors = " + hexColorList);
  }

  private ArrayList<String> getHexColorList()
  {
    if(hexColorList == null)
      setHexColorList(null, currentTheme);
    return hexColorList;
  }

  /**
   * Best colour of a theme or colour id as configured; an id with no mapping is its own colour.
   */
  public String getMappedColor(String colorId, WDColor wdColor)
  {
    if(colorId == null || wdColor == null)
      return colorId;

    String mappedColor = wdColor.getBestThemeColors().get(colorId);
    if(mappedColor == null)
    {
      ArrayList<String> themeColors = wdColor.getThemes().get(colorId);
      if(themeColors != null && themeColors.size() > 0)
        mappedColor = themeColors.get(0);
    }
    return mappedColor == null ? colorId : mappedColor;
  }

  /**
   * Colour of a graph of a panel with no colour rules.
   */
  public String getColorForGraph(PanelGraphJsonInfo panelGraphJsonInfo, ColorManager colorManager, byte chartType, boolean isMonochromaticEnable, WDColor wdColor, PanelJsonInfo panelJsonInfo, FavoriteJsonDTO favoriteJsonDTO, int graphIndex)
  {
    return getColorForGraph(panelGraphJsonInfo, (ArrayList<?>)null, chartType, isMonochromaticEnable, wdColor, panelJsonInfo, favoriteJsonDTO, graphIndex);
  }

  /**
   * Colour of a graph of a panel. A graph whose vector matches a colour rule takes the colour of
   * that rule (shared by all its graphs when the rule includes them, else one per graph). With
   * monochromatic colours on and a panel theme, the graph takes the shade at its index. Any other
   * graph takes the next colour of the theme.
   */
  public String getColorForGraph(PanelGraphJsonInfo panelGraphJsonInfo, ArrayList<?> colorRules, byte chartType, boolean isMonochromaticEnable, WDColor wdColor, PanelJsonInfo panelJsonInfo, FavoriteJsonDTO favoriteJsonDTO, int graphIndex)
  {
    try
    {
      if(hexColorList == null)
        setHexColorList(wdColor, currentTheme);

      String vectorName = panelGraphJsonInfo == null ? null : panelGraphJsonInfo.getVecName();
      if(colorRules != null && vectorName != null)
      {
        for(Object ruleObj : colorRules)
        {
          if(!(ruleObj instanceof WDColorRules))
            continue;

          WDColorRules rule = (WDColorRules)ruleObj;
          if(!isRuleMatched(rule.getRule(), vectorName))
            continue;

          String key = rule.isIncludeGraph() ? rule.getRule() : rule.getRule() + "#" + panelGraphJsonInfo.getGroupId() + "#" + panelGraphJsonInfo.getGraphId();
          Object color = hmColorPicker.get(key);
          if(color == null)
          {
            color = getNextColor();
            hmColorPicker.put(key, color);
          }
          return color.toString();
        }
      }

      if(isMonochromaticEnable && panelJsonInfo != null && panelJsonInfo.getPanelWiseMonochromaticTheme() != null && panelJsonInfo.getPanelWiseMonochromaticTheme().trim().length() > 0)
      {
        ArrayList<String> shades = getShades(wdColor, panelJsonInfo.getPanelWiseMonochromaticTheme());
        return shades.get(Math.abs(graphIndex) % shades.size());
      }

      return getNextColor();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getColorForGraph", "", "", "Exception - ", e);
      return getNextColor();
    }
  }

  private String getNextColor()
  {
    ArrayList<String> colors = getHexColorList();
    String color = colors.get(Math.abs(colorIndex) % colors.size());
    colorIndex++;
    return color;
  }

  /**
   * A rule such as "T1>Any>I1" matches a vector level by level; "Any" matches every name and a
   * rule longer than the vector does not match.
   */
  private boolean isRuleMatched(String rule, String vectorName)
  {
    if(rule == null)
      return false;

    String[] ruleParts = rule.split(">");
    String[] vectorParts = vectorName.split(">");
    if(ruleParts.length > vectorParts.length)
      return false;
    for(int i = 0; i < ruleParts.length; i++)
    {
      if(ruleParts[i].equals(ANY))
        continue;
      if(i >= vectorParts.length || !ruleParts[i].equals(vectorParts[i]))
        return false;
    }
    return true;
  }

  /**
   * Shades of a colour: the configured ones, else the colour lightened step by step towards white.
   */
  private ArrayList<String> getShades(WDColor wdColor, String colorId)
  {
    if(wdColor != null)
    {
      ArrayList<String> shades = wdColor.getMonoChromaticColors().get(colorId);
      if(shades != null && shades.size() > 0)
        return shades;
    }

    ArrayList<String> shades = new ArrayList<String>();
    Color base = Color.decode(getMappedColor(colorId, wdColor));
    for(int i = 0; i < DEFAULT_SHADE_COUNT; i++)
    {
      float ratio = (float)i / DEFAULT_SHADE_COUNT;
      int red = base.getRed() + (int)((255 - base.getRed()) * ratio);
      int green = base.getGreen() + (int)((255 - base.getGreen()) * ratio);
      int blue = base.getBlue() + (int)((255 - base.getBlue()) * ratio);
      shades.add(toHex(new Color(red, green, blue)));
    }
    return shades;
  }

  private static String toHex(Color color)
  {
    return String.format("#%06x", color.getRGB() & 0xffffff);
  }

  /**
   * Colours of the graphs of the selected panel (of every panel when no panel is selected), keyed
   * by panel index and then by graph index. With a colour the panel takes that monochromatic
   * theme and its graphs its shades; with discard the panel drops its theme and its graphs take
   * the theme colours again.
   */
  public HashMap<Integer, HashMap<String, String>> getPanelWiseMonoColor(WDColor wdColor, FavoriteJsonDTO favoriteJsonDTO, String colorId, String selectedPanel, boolean discardMonoColor, String theme)
  {
    HashMap<Integer, HashMap<String, String>> panelColors = new HashMap<Integer, HashMap<String, String>>();
    try
    {
      if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
        return panelColors;

      if(theme != null && !theme.equals("auto"))
        setHexColorList(wdColor, theme);

      int selectedPanelIndex = -1;
      if(selectedPanel != null && selectedPanel.trim().matches("\\d+"))
        selectedPanelIndex = Integer.parseInt(selectedPanel.trim());

      PanelJsonInfo[] panels = favoriteJsonDTO.getPanelArr();
      for(int p = 0; p < panels.length; p++)
      {
        if(panels[p] == null || (selectedPanelIndex >= 0 && selectedPanelIndex != p))
          continue;

        if(discardMonoColor)
          panels[p].setPanelWiseMonochromaticTheme(null);
        else if(colorId != null)
          panels[p].setPanelWiseMonochromaticTheme(colorId);

        String panelTheme = panels[p].getPanelWiseMonochromaticTheme();
        ArrayList<String> shades = (panelTheme == null) ? null : getShades(wdColor, panelTheme);
        HashMap<String, String> graphColors = new HashMap<String, String>();
        PanelGraphJsonInfo[] graphs = panels[p].getPanelGraphArr();
        for(int g = 0; graphs != null && g < graphs.length; g++)
        {
          String color = (shades == null) ? getNextColor() : shades.get(g % shades.size());
          if(graphs[g] != null)
            graphs[g].setColor(Color.decode(color));
          graphColors.put(g + "", color);
        }
        panelColors.put(p, graphColors);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getPanelWiseMonoColor", "", "", "Exception - ", e);
    }
    return panelColors;
  }

  /**
   * Gives every graph of the favorite its colour again from the colour rules and the current
   * theme. The answer holds the new colour of each graph keyed "panel index>graph index".
   */
  public HashMap<String, String> changeMetricsColorInFavorite(FavoriteJsonDTO favoriteJsonDTO, boolean isChangeThemeReq)
  {
    HashMap<String, String> graphColors = new HashMap<String, String>();
    try
    {
      if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
        return graphColors;

      PanelJsonInfo[] panels = favoriteJsonDTO.getPanelArr();
      for(int p = 0; p < panels.length; p++)
      {
        if(panels[p] == null || panels[p].getPanelGraphArr() == null)
          continue;

        if(isChangeThemeReq)
          panels[p].setPanelWiseMonochromaticTheme(null);

        PanelGraphJsonInfo[] graphs = panels[p].getPanelGraphArr();
        for(int g = 0; g < graphs.length; g++)
        {
          if(graphs[g] == null)
            continue;

          String color = getColorForGraph(graphs[g], favoriteJsonDTO.getColorRules(), panels[p].getChartType(), false, null, panels[p], favoriteJsonDTO, g);
          graphs[g].setColor(Color.decode(color));
          graphColors.put(p + ">" + g, color);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "changeMetricsColorInFavorite", "", "", "Exception - ", e);
    }
    return graphColors;
  }

  /**
   * Columns of the colour rule table: one per level of the metadata hierarchy.
   */
  public ArrayList<TableWidgetColumnDefDTO> createColoumDefs(int hierarchyLevel)
  {
    ArrayList<TableWidgetColumnDefDTO> columnDefs = new ArrayList<TableWidgetColumnDefDTO>();
    for(int i = 0; i < hierarchyLevel; i++)
    {
      TableWidgetColumnDefDTO columnDef = new TableWidgetColumnDefDTO();
      columnDef.setField("level" + i);
      columnDef.setDataAttrName("level" + i);
      columnDef.setDisplayName("Level " + (i + 1));
      columnDef.setHeaderTooltip("Level " + (i + 1));
      columnDefs.add(columnDef);
    }
    return columnDefs;
  }

  /**
   * Names found at the next level of the selected metadata path ("" or null for the first level).
   */
  public ArrayList<String> getMetaDataInfoList(String selectedMetaData, LinkedHashMap<String, ArrayList<String>> hmMetaDataInfoStructure)
  {
    if(hmMetaDataInfoStructure == null)
      return new ArrayList<String>();

    String path = (selectedMetaData == null || selectedMetaData.equals("null")) ? "" : selectedMetaData.trim();
    ArrayList<String> names = hmMetaDataInfoStructure.get(path);
    return names == null ? new ArrayList<String>() : new ArrayList<String>(names);
  }
}
