/*
 * Holds the saved state of one favorite as a plain bean: each private field has a getter and a
 * setter that read or replace it with no checks, and unset fields keep the Java defaults of false,
 * 0 and null. Collections and arrays are taken in and handed out by reference, so a caller that
 * changes a returned list, map or panel array changes this object too. Two accessors differ from
 * the rest: the colour rules getter is raw-typed, and the graph time mode has a second setter that
 * takes an int. toString joins every instance field into one line for logging.
 */
package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import pac1.Bean.EntityComponent;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;

/**
 * A saved favorite of the web dashboard (read from and written to its JSON file): its name and path, the global graph time settings, layout, panels, colour rules, compare settings and rules.
 */
public class FavoriteJsonDTO implements java.io.Serializable
{
  /**
   * A fixed version id keeps streams written before a change of fields readable: on reading,
   * fields the stream lacks keep their Java defaults, and fields it has that the class no longer
   * declares are dropped.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Every instance field is written when the object is serialized, so each referenced type (rules,
   * compare settings, layout, panels, pattern entries) must itself be Serializable or writing
   * throws NotSerializableException; a null field is written as null.
   */
  private boolean backToHealthWidget;
  private ArrayList<WDColorRules> colorRules;
  private ComparedJSONDTO compareJsonDTO;
  private CustomMetricsInfo customMetricsInfo;
  private boolean enableAlertOverlay;
  private String errMsg;
  private String favDesc;
  private String favName;
  private String favRelPath;
  private RuleInfo globalRuleInfo;
  private String graphTime;
  private String graphTimeLabel;
  /**
   * A byte holds only -128 to 127; the int setter below shows how wider values fold into that
   * range.
   */
  private byte graphTimeMode;
  private boolean includeCurrentData;
  private boolean isPublic;
  /**
   * The layout id and the layout object are separate fields, and setting one does not update the
   * other.
   */
  private int layoutId;
  private LayoutInfoDTO layoutInfo;
  /**
   * The count is stored apart from panelArr, and nothing here keeps it equal to the array's
   * length, so whoever replaces the panels must set this count as well.
   */
  private int numOfPanels;
  private ArrayList<Integer> pageInfo;
  private PanelJsonInfo[] panelArr;
  private boolean parameteriazationMode;
  /**
   * LinkedHashMap keeps its keys in insertion order, so pattern entries come back in the order
   * they were put.
   */
  private LinkedHashMap<String, EntityComponent> patternData;
  private String preset;
  private boolean readWrite;
  private RuleInfo relatedMetricsRuleInfo;
  private byte ruleType;
  private boolean running;
  private boolean showDiscontinuedGraphs;
  private String strResolution;
  private String timeFormat;
  private String updateBy;
  private String viewBy;

  public boolean isBackToHealthWidget()
  {
    return backToHealthWidget;
  }

  public void setBackToHealthWidget(boolean backToHealthWidget)
  {
    this.backToHealthWidget = backToHealthWidget;
  }

  /**
   * The list is typed for JSON reading; callers take it as a list of rules or of objects.
   */
  @SuppressWarnings("rawtypes")
  public ArrayList getColorRules()
  {
    // Returns the same list object the setter stored, or null if none was set; because the return
    // type is raw, elements come out as Object and adding through this reference skips the element
    // type check, so readers must cast.
    return colorRules;
  }

  public void setColorRules(ArrayList<WDColorRules> colorRules)
  {
    this.colorRules = colorRules;
  }

  public ComparedJSONDTO getCompareJsonDTO()
  {
    return compareJsonDTO;
  }

  public void setCompareJsonDTO(ComparedJSONDTO compareJsonDTO)
  {
    this.compareJsonDTO = compareJsonDTO;
  }

  public CustomMetricsInfo getCustomMetricsInfo()
  {
    return customMetricsInfo;
  }

  public void setCustomMetricsInfo(CustomMetricsInfo customMetricsInfo)
  {
    this.customMetricsInfo = customMetricsInfo;
  }

  public boolean isEnableAlertOverlay()
  {
    return enableAlertOverlay;
  }

  public void setEnableAlertOverlay(boolean enableAlertOverlay)
  {
    this.enableAlertOverlay = enableAlertOverlay;
  }

  public String getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
  }

  public String getFavDesc()
  {
    return favDesc;
  }

  public void setFavDesc(String favDesc)
  {
    this.favDesc = favDesc;
  }

  public String getFavName()
  {
    return favName;
  }

  public void setFavName(String favName)
  {
    this.favName = favName;
  }

  public String getFavRelPath()
  {
    return favRelPath;
  }

  public void setFavRelPath(String favRelPath)
  {
    this.favRelPath = favRelPath;
  }

  public RuleInfo getGlobalRuleInfo()
  {
    return globalRuleInfo;
  }

  public void setGlobalRuleInfo(RuleInfo globalRuleInfo)
  {
    this.globalRuleInfo = globalRuleInfo;
  }

  public String getGraphTime()
  {
    return graphTime;
  }

  public void setGraphTime(String graphTime)
  {
    this.graphTime = graphTime;
  }

  public String getGraphTimeLabel()
  {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel)
  {
    this.graphTimeLabel = graphTimeLabel;
  }

  public byte getGraphTimeMode()
  {
    return graphTimeMode;
  }

  public void setGraphTimeMode(byte graphTimeMode)
  {
    this.graphTimeMode = graphTimeMode;
  }

  /** The mode as an int, as the favorite services read it from another favorite. */
  public void setGraphTimeMode(int graphTimeMode)
  {
    // The cast keeps only the low 8 bits with no error: 0 to 127 pass unchanged, while 200 becomes
    // -56 and 256 becomes 0.
    this.graphTimeMode = (byte) graphTimeMode;
  }

  public boolean isIncludeCurrentData()
  {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData)
  {
    this.includeCurrentData = includeCurrentData;
  }

  /**
   * The get prefix on a name that already starts with is gives the Java Beans property name
   * isPublic, matching the setter, where an is-getter named isPublic would give the property
   * public.
   */
  public boolean getIsPublic()
  {
    return isPublic;
  }

  public void setIsPublic(boolean isPublic)
  {
    this.isPublic = isPublic;
  }

  public int getLayoutId()
  {
    return layoutId;
  }

  public void setLayoutId(int layoutId)
  {
    this.layoutId = layoutId;
  }

  public LayoutInfoDTO getLayoutInfo()
  {
    return layoutInfo;
  }

  public void setLayoutInfo(LayoutInfoDTO layoutInfo)
  {
    this.layoutInfo = layoutInfo;
  }

  public int getNumOfPanels()
  {
    return numOfPanels;
  }

  public void setNumOfPanels(int numOfPanels)
  {
    this.numOfPanels = numOfPanels;
  }

  public ArrayList<Integer> getPageInfo()
  {
    return pageInfo;
  }

  public void setPageInfo(ArrayList<Integer> pageInfo)
  {
    this.pageInfo = pageInfo;
  }

  public PanelJsonInfo[] getPanelArr()
  {
    // Returns the array itself, so writing into one of its slots changes this favorite's panels.
    return panelArr;
  }

  public void setPanelArr(PanelJsonInfo[] panelArr)
  {
    this.panelArr = panelArr;
  }

  public boolean isParameteriazationMode()
  {
    return parameteriazationMode;
  }

  public void setParameteriazationMode(boolean parameteriazationMode)
  {
    this.parameteriazationMode = parameteriazationMode;
  }

  public LinkedHashMap<String, EntityComponent> getPatternData()
  {
    return patternData;
  }

  public void setPatternData(LinkedHashMap<String, EntityComponent> patternData)
  {
    this.patternData = patternData;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  public boolean isReadWrite()
  {
    return readWrite;
  }

  public void setReadWrite(boolean readWrite)
  {
    this.readWrite = readWrite;
  }

  public RuleInfo getRelatedMetricsRuleInfo()
  {
    return relatedMetricsRuleInfo;
  }

  public void setRelatedMetricsRuleInfo(RuleInfo relatedMetricsRuleInfo)
  {
    this.relatedMetricsRuleInfo = relatedMetricsRuleInfo;
  }

  public byte getRuleType()
  {
    return ruleType;
  }

  public void setRuleType(byte ruleType)
  {
    this.ruleType = ruleType;
  }

  public boolean isRunning()
  {
    return running;
  }

  public void setRunning(boolean running)
  {
    this.running = running;
  }

  public boolean isShowDiscontinuedGraphs()
  {
    return showDiscontinuedGraphs;
  }

  public void setShowDiscontinuedGraphs(boolean showDiscontinuedGraphs)
  {
    this.showDiscontinuedGraphs = showDiscontinuedGraphs;
  }

  public String getStrResolution()
  {
    return strResolution;
  }

  public void setStrResolution(String strResolution)
  {
    this.strResolution = strResolution;
  }

  public String getTimeFormat()
  {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat)
  {
    this.timeFormat = timeFormat;
  }

  public String getUpdateBy()
  {
    return updateBy;
  }

  public void setUpdateBy(String updateBy)
  {
    this.updateBy = updateBy;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  @Override
  public String toString()
  {
    // Reference fields print through their own toString and null ones print as the text null, so
    // an empty favorite still yields a full line.
    return "FavoriteJsonDTO [backToHealthWidget=" + backToHealthWidget + ", colorRules=" + colorRules + ", compareJsonDTO=" + compareJsonDTO + ", customMetricsInfo=" + customMetricsInfo + ", enableAlertOverlay=" + enableAlertOverlay + ", errMsg=" + errMsg + ", favDesc=" + favDesc + ", favName=" + favName + ", favRelPath=" + favRelPath + ", globalRuleInfo=" + globalRuleInfo + ", graphTime=" + graphTime + ", graphTimeLabel=" + graphTimeLabel + ", graphTimeMode=" + graphTimeMode + ", includeCurrentData=" + includeCurrentData + ", isPublic=" + isPublic + ", layoutId=" + layoutId + ", layoutInfo=" + layoutInfo + ", numOfPanels=" + numOfPanels + ", pageInfo=" + pageInfo + ", panelArr=" + panelArr + ", parameteriazationMode=" + parameteriazationMode + ", patternData=" + patternData + ", preset=" + preset + ", readWrite=" + readWrite + ", relatedMetricsRuleInfo=" + relatedMetricsRuleInfo + ", ruleType=" + ruleType + ", running=" + running + ", showDiscontinuedGraphs=" + showDiscontinuedGraphs + ", strResolution=" + strResolution + ", timeFormat=" + timeFormat + ", updateBy=" + updateBy + ", viewBy=" + viewBy + "]";
  }
}
