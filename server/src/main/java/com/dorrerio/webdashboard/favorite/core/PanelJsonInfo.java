/*
 * Holds the saved settings of one dashboard panel as a serializable bean. These cover its caption,
 * chart type and scaling, legend and colour options, time window, filters and rules. It also holds
 * the grid position kept in its DashboardWidget and the array of PanelGraphJsonInfo entries for
 * the graphs it draws. Nearly every member is a plain getter or setter that stores the value as
 * given, with no checks or derived values. The one piece of behaviour is ordering: panels compare
 * by the column returned by widget.getCol(), so sorting a list of panels puts them in ascending
 * column order. That comparison needs the widget to be set on every panel involved.
 */
package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import java.util.ArrayList;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One panel (widget) of a favorite: its caption, chart settings, time settings, filters, rules and the graphs it shows.
 */
public class PanelJsonInfo implements java.io.Serializable, Comparable<PanelJsonInfo>
{
  /**
   * Fixed serialization version id; changing it stops panels serialized under the old value from
   * being read back.
   */
  private static final long serialVersionUID = 1L;

  /**
   * alertSTime and alertETime are independent longs; nothing here checks how the start relates to
   * the end.
   */
  private long alertETime;
  private boolean alertGGVNotInCurPartition;
  private long alertSTime;
  /**
   * Like every collection field here, the filter list starts null and is stored and returned by
   * reference.
   */
  private ArrayList<GraphSampleFilterDTO> arrGraphSampleFilterDTO;
  /**
   * Graph keys are kept twice, as this array and as listOfGraphUniqueKeyDTOs. No code in this
   * class keeps the two in step, so whoever fills one must also fill the other if both are read.
   */
  private GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs;
  private String btSplitInfo;
  private boolean captionOverridden;
  /**
   * chartType and scaleMode are bytes, while graphStatsType below is a String. PanelGraphJsonInfo
   * stores its own graphStatsType as a byte, and nothing here converts between the two.
   */
  private byte chartType;
  private boolean colorBandRedToGreen;
  private int colorOptionForGeoMap;
  private boolean compareBaselineEnable;
  /**
   * Defaults to 0 like every int field here, so an index that was never set cannot be told apart
   * from an explicit 0.
   */
  private int curPanelIndex;
  private DerivedDataDTO derivedDataDTO;
  private String dial_Meter_Exp;
  private boolean disableParametrization;
  private boolean enableMultiDial;
  private String externalFilePath;
  /**
   * The panel's own filter, stored independently of the filter carried inside widgetRuleInfo.
   */
  private FilterByValue filterByValue;
  private String geoMapThreshold;
  private String graphStatsType;
  private String graphTime;
  private String graphTimeLabel;
  private boolean includeCurrentData;
  private boolean isMinMaxGraph;
  private ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTOs;
  private String mapData;
  private String mapKey;
  private boolean monochronicColorBandHighToLow;
  private String multiDialCount;
  private NFQueryParam nfQueryParam;
  /**
   * numOfGraphs and validGraphCountForFilters are stored counts, not computed from panelGraphArr.
   * They stay at whatever value was last set, even when the array changes length.
   */
  private int numOfGraphs;
  private String panelCaption;
  private String panelFavName;
  private String panelFavRelativePath;
  private PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo;
  private PanelGraphJsonInfo[] panelGraphArr;
  private String panelWiseMonochromaticTheme;
  private int pctOrSlabValue;
  private String preset;
  private String primaryYAxisLabel;
  private boolean running;
  private String scaleBySelectedGraph;
  private byte scaleMode;
  private String secondaryYAxisLabel;
  private String selectedFavLevel;
  private int selectedPanelTimeDelay;
  private boolean showChartValue;
  /**
   * showLegen and showLegendOnWidget are two separate flags; nothing here ties one to the other.
   */
  private boolean showLegen;
  private boolean showLegendOnWidget;
  private String showLegendPosition;
  private boolean showPieData;
  private String strResolution;
  private String trendMode;
  private int validGraphCountForFilters;
  private String viewBy;
  private ArrayList<String> viewByList;
  /**
   * Supplies the column that compareTo uses; comparing a panel whose widget is null throws
   * NullPointerException.
   */
  private DashboardWidget widget;
  private RuleInfo widgetRuleInfo;
  /**
   * bCritical, bMajor and bMinor are Strings kept exactly as set, with no parsing or range check
   * here.
   */
  private String bCritical;
  private String bMajor;
  private String bMinor;
  private String timeFormat;

  public long getAlertETime()
  {
    return alertETime;
  }

  public void setAlertETime(long alertETime)
  {
    this.alertETime = alertETime;
  }

  /**
   * Uses the get prefix for a boolean, which JavaBeans accepts, so the property is still named
   * alertGGVNotInCurPartition.
   */
  public boolean getAlertGGVNotInCurPartition()
  {
    return alertGGVNotInCurPartition;
  }

  public void setAlertGGVNotInCurPartition(boolean alertGGVNotInCurPartition)
  {
    this.alertGGVNotInCurPartition = alertGGVNotInCurPartition;
  }

  public long getAlertSTime()
  {
    return alertSTime;
  }

  public void setAlertSTime(long alertSTime)
  {
    this.alertSTime = alertSTime;
  }

  public ArrayList<GraphSampleFilterDTO> getArrGraphSampleFilterDTO()
  {
    return arrGraphSampleFilterDTO;
  }

  public void setArrGraphSampleFilterDTO(ArrayList<GraphSampleFilterDTO> arrGraphSampleFilterDTO)
  {
    this.arrGraphSampleFilterDTO = arrGraphSampleFilterDTO;
  }

  public GraphUniqueKeyDTO[] getArrOfGraphUniqueKeyDTOs()
  {
    // Returns the stored array itself, so writing into it changes this panel's keys.
    return arrOfGraphUniqueKeyDTOs;
  }

  public void setArrOfGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs)
  {
    this.arrOfGraphUniqueKeyDTOs = arrOfGraphUniqueKeyDTOs;
  }

  public String getBtSplitInfo()
  {
    return btSplitInfo;
  }

  public void setBtSplitInfo(String btSplitInfo)
  {
    this.btSplitInfo = btSplitInfo;
  }

  public boolean isCaptionOverridden()
  {
    return captionOverridden;
  }

  /**
   * By JavaBeans naming, this setter defines a property named isCaptionOverridden, while
   * isCaptionOverridden() is read as property captionOverridden. Tools that pair getters with
   * setters by name therefore see two separate properties.
   */
  public void setIsCaptionOverridden(boolean captionOverridden)
  {
    this.captionOverridden = captionOverridden;
  }

  public byte getChartType()
  {
    return chartType;
  }

  public void setChartType(byte chartType)
  {
    this.chartType = chartType;
  }

  public boolean isColorBandRedToGreen()
  {
    return colorBandRedToGreen;
  }

  public void setColorBandRedToGreen(boolean colorBandRedToGreen)
  {
    this.colorBandRedToGreen = colorBandRedToGreen;
  }

  public int getColorOptionForGeoMap()
  {
    return colorOptionForGeoMap;
  }

  public void setColorOptionForGeoMap(int colorOptionForGeoMap)
  {
    this.colorOptionForGeoMap = colorOptionForGeoMap;
  }

  public boolean isCompareBaselineEnable()
  {
    return compareBaselineEnable;
  }

  public void setCompareBaselineEnable(boolean compareBaselineEnable)
  {
    this.compareBaselineEnable = compareBaselineEnable;
  }

  public int getCurPanelIndex()
  {
    return curPanelIndex;
  }

  public void setCurPanelIndex(int curPanelIndex)
  {
    this.curPanelIndex = curPanelIndex;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public String getDial_Meter_Exp()
  {
    return dial_Meter_Exp;
  }

  public void setDial_Meter_Exp(String dial_Meter_Exp)
  {
    this.dial_Meter_Exp = dial_Meter_Exp;
  }

  public boolean isDisableParametrization()
  {
    return disableParametrization;
  }

  public void setDisableParametrization(boolean disableParametrization)
  {
    this.disableParametrization = disableParametrization;
  }

  public boolean isEnableMultiDial()
  {
    return enableMultiDial;
  }

  public void setEnableMultiDial(boolean enableMultiDial)
  {
    this.enableMultiDial = enableMultiDial;
  }

  public String getExternalFilePath()
  {
    return externalFilePath;
  }

  public void setExternalFilePath(String externalFilePath)
  {
    this.externalFilePath = externalFilePath;
  }

  public FilterByValue getFilterByValue()
  {
    return filterByValue;
  }

  public void setFilterByValue(FilterByValue filterByValue)
  {
    this.filterByValue = filterByValue;
  }

  public String getGeoMapThreshold()
  {
    return geoMapThreshold;
  }

  public void setGeoMapThreshold(String geoMapThreshold)
  {
    this.geoMapThreshold = geoMapThreshold;
  }

  public String getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(String graphStatsType)
  {
    this.graphStatsType = graphStatsType;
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

  public boolean isIncludeCurrentData()
  {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData)
  {
    this.includeCurrentData = includeCurrentData;
  }

  /**
   * Both the getter and the setter carry the Is prefix, so JavaBeans introspection names this
   * property isMinMaxGraph, not minMaxGraph.
   */
  public boolean getIsMinMaxGraph()
  {
    return isMinMaxGraph;
  }

  public void setIsMinMaxGraph(boolean isMinMaxGraph)
  {
    this.isMinMaxGraph = isMinMaxGraph;
  }

  public ArrayList<GraphUniqueKeyDTO> getListOfGraphUniqueKeyDTOs()
  {
    return listOfGraphUniqueKeyDTOs;
  }

  public void setListOfGraphUniqueKeyDTOs(ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTOs)
  {
    this.listOfGraphUniqueKeyDTOs = listOfGraphUniqueKeyDTOs;
  }

  public String getMapData()
  {
    return mapData;
  }

  public void setMapData(String mapData)
  {
    this.mapData = mapData;
  }

  public String getMapKey()
  {
    return mapKey;
  }

  public void setMapKey(String mapKey)
  {
    this.mapKey = mapKey;
  }

  public boolean isMonochronicColorBandHighToLow()
  {
    return monochronicColorBandHighToLow;
  }

  public void setMonochronicColorBandHighToLow(boolean monochronicColorBandHighToLow)
  {
    this.monochronicColorBandHighToLow = monochronicColorBandHighToLow;
  }

  public String getMultiDialCount()
  {
    return multiDialCount;
  }

  public void setMultiDialCount(String multiDialCount)
  {
    this.multiDialCount = multiDialCount;
  }

  public NFQueryParam getNfQueryParam()
  {
    return nfQueryParam;
  }

  public void setNfQueryParam(NFQueryParam nfQueryParam)
  {
    this.nfQueryParam = nfQueryParam;
  }

  public int getNumOfGraphs()
  {
    return numOfGraphs;
  }

  public void setNumOfGraphs(int numOfGraphs)
  {
    this.numOfGraphs = numOfGraphs;
  }

  public String getPanelCaption()
  {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption)
  {
    this.panelCaption = panelCaption;
  }

  public String getPanelFavName()
  {
    return panelFavName;
  }

  public void setPanelFavName(String panelFavName)
  {
    this.panelFavName = panelFavName;
  }

  public String getPanelFavRelativePath()
  {
    return panelFavRelativePath;
  }

  public void setPanelFavRelativePath(String panelFavRelativePath)
  {
    this.panelFavRelativePath = panelFavRelativePath;
  }

  public PanelGraphAlertOverlayInfo getPanelGraphAlertOverlayInfo()
  {
    return panelGraphAlertOverlayInfo;
  }

  public void setPanelGraphAlertOverlayInfo(PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo)
  {
    this.panelGraphAlertOverlayInfo = panelGraphAlertOverlayInfo;
  }

  public PanelGraphJsonInfo[] getPanelGraphArr()
  {
    return panelGraphArr;
  }

  public void setPanelGraphArr(PanelGraphJsonInfo[] panelGraphArr)
  {
    // Stores the caller's array, not a copy; numOfGraphs is not updated to match its length.
    this.panelGraphArr = panelGraphArr;
  }

  public String getPanelWiseMonochromaticTheme()
  {
    return panelWiseMonochromaticTheme;
  }

  public void setPanelWiseMonochromaticTheme(String panelWiseMonochromaticTheme)
  {
    this.panelWiseMonochromaticTheme = panelWiseMonochromaticTheme;
  }

  public int getPctOrSlabValue()
  {
    return pctOrSlabValue;
  }

  public void setPctOrSlabValue(int pctOrSlabValue)
  {
    this.pctOrSlabValue = pctOrSlabValue;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  public String getPrimaryYAxisLabel()
  {
    return primaryYAxisLabel;
  }

  public void setPrimaryYAxisLabel(String primaryYAxisLabel)
  {
    this.primaryYAxisLabel = primaryYAxisLabel;
  }

  public boolean isRunning()
  {
    return running;
  }

  public void setRunning(boolean running)
  {
    this.running = running;
  }

  public String getScaleBySelectedGraph()
  {
    return scaleBySelectedGraph;
  }

  public void setScaleBySelectedGraph(String scaleBySelectedGraph)
  {
    this.scaleBySelectedGraph = scaleBySelectedGraph;
  }

  public byte getScaleMode()
  {
    return scaleMode;
  }

  public void setScaleMode(byte scaleMode)
  {
    this.scaleMode = scaleMode;
  }

  public String getSecondaryYAxisLabel()
  {
    return secondaryYAxisLabel;
  }

  public void setSecondaryYAxisLabel(String secondaryYAxisLabel)
  {
    this.secondaryYAxisLabel = secondaryYAxisLabel;
  }

  public String getSelectedFavLevel()
  {
    return selectedFavLevel;
  }

  public void setSelectedFavLevel(String selectedFavLevel)
  {
    this.selectedFavLevel = selectedFavLevel;
  }

  public int getSelectedPanelTimeDelay()
  {
    return selectedPanelTimeDelay;
  }

  public void setSelectedPanelTimeDelay(int selectedPanelTimeDelay)
  {
    this.selectedPanelTimeDelay = selectedPanelTimeDelay;
  }

  public boolean isShowChartValue()
  {
    return showChartValue;
  }

  public void setShowChartValue(boolean showChartValue)
  {
    this.showChartValue = showChartValue;
  }

  public boolean isShowLegen()
  {
    return showLegen;
  }

  public void setShowLegen(boolean showLegen)
  {
    this.showLegen = showLegen;
  }

  public boolean isShowLegendOnWidget()
  {
    return showLegendOnWidget;
  }

  public void setShowLegendOnWidget(boolean showLegendOnWidget)
  {
    this.showLegendOnWidget = showLegendOnWidget;
  }

  public String getShowLegendPosition()
  {
    return showLegendPosition;
  }

  public void setShowLegendPosition(String showLegendPosition)
  {
    this.showLegendPosition = showLegendPosition;
  }

  public boolean isShowPieData()
  {
    return showPieData;
  }

  public void setShowPieData(boolean showPieData)
  {
    this.showPieData = showPieData;
  }

  public String getStrResolution()
  {
    return strResolution;
  }

  public void setStrResolution(String strResolution)
  {
    this.strResolution = strResolution;
  }

  public String getTrendMode()
  {
    return trendMode;
  }

  public void setTrendMode(String trendMode)
  {
    this.trendMode = trendMode;
  }

  public int getValidGraphCountForFilters()
  {
    return validGraphCountForFilters;
  }

  public void setValidGraphCountForFilters(int validGraphCountForFilters)
  {
    this.validGraphCountForFilters = validGraphCountForFilters;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public ArrayList<String> getViewByList()
  {
    return viewByList;
  }

  public void setViewByList(ArrayList<String> viewByList)
  {
    this.viewByList = viewByList;
  }

  public DashboardWidget getWidget()
  {
    return widget;
  }

  public void setWidget(DashboardWidget widget)
  {
    // Replacing the widget can change where this panel sorts, so a list that is already sorted
    // must be sorted again.
    this.widget = widget;
  }

  public RuleInfo getWidgetRuleInfo()
  {
    return widgetRuleInfo;
  }

  public void setWidgetRuleInfo(RuleInfo widgetRuleInfo)
  {
    // The RuleInfo carries its own filter and metadata list and is stored by reference.
    this.widgetRuleInfo = widgetRuleInfo;
  }

  /**
   * The b-prefixed accessors keep the field names intact, so the bean properties are named
   * bCritical, bMajor and bMinor.
   */
  public String getbCritical()
  {
    return bCritical;
  }

  public void setbCritical(String bCritical)
  {
    this.bCritical = bCritical;
  }

  public String getbMajor()
  {
    return bMajor;
  }

  public void setbMajor(String bMajor)
  {
    this.bMajor = bMajor;
  }

  public String getbMinor()
  {
    return bMinor;
  }

  public void setbMinor(String bMinor)
  {
    this.bMinor = bMinor;
  }

  public String getTimeFormat()
  {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat)
  {
    this.timeFormat = timeFormat;
  }

  @Override
  /** Panels of one row are ordered by their column. */
  public int compareTo(PanelJsonInfo other)
  {
    // Integer.compare avoids the overflow that subtracting the two columns could hit. For columns
    // 2 and 5 it returns a negative number, so the column-2 panel sorts first. Equal columns
    // return 0: a stable sort such as Collections.sort then keeps their existing order, but a
    // TreeSet of panels would keep only one panel per column.
    return Integer.compare(widget.getCol(), other.widget.getCol());
  }

  public String toString()
  {
    // Prints every field in declaration order. Nested objects such as widget and widgetRuleInfo
    // print through their own toString, and unset fields appear as null.
    return "PanelJsonInfo [alertETime=" + alertETime + ", alertGGVNotInCurPartition=" + alertGGVNotInCurPartition + ", alertSTime=" + alertSTime + ", arrGraphSampleFilterDTO=" + arrGraphSampleFilterDTO + ", arrOfGraphUniqueKeyDTOs=" + arrOfGraphUniqueKeyDTOs + ", btSplitInfo=" + btSplitInfo + ", captionOverridden=" + captionOverridden + ", chartType=" + chartType + ", colorBandRedToGreen=" + colorBandRedToGreen + ", colorOptionForGeoMap=" + colorOptionForGeoMap + ", compareBaselineEnable=" + compareBaselineEnable + ", curPanelIndex=" + curPanelIndex + ", derivedDataDTO=" + derivedDataDTO + ", dial_Meter_Exp=" + dial_Meter_Exp + ", disableParametrization=" + disableParametrization + ", enableMultiDial=" + enableMultiDial + ", externalFilePath=" + externalFilePath + ", filterByValue=" + filterByValue + ", geoMapThreshold=" + geoMapThreshold + ", graphStatsType=" + graphStatsType + ", graphTime=" + graphTime + ", graphTimeLabel=" + graphTimeLabel + ", includeCurrentData=" + includeCurrentData + ", isMinMaxGraph=" + isMinMaxGraph + ", listOfGraphUniqueKeyDTOs=" + listOfGraphUniqueKeyDTOs + ", mapData=" + mapData + ", mapKey=" + mapKey + ", monochronicColorBandHighToLow=" + monochronicColorBandHighToLow + ", multiDialCount=" + multiDialCount + ", nfQueryParam=" + nfQueryParam + ", numOfGraphs=" + numOfGraphs + ", panelCaption=" + panelCaption + ", panelFavName=" + panelFavName + ", panelFavRelativePath=" + panelFavRelativePath + ", panelGraphAlertOverlayInfo=" + panelGraphAlertOverlayInfo + ", panelGraphArr=" + panelGraphArr + ", panelWiseMonochromaticTheme=" + panelWiseMonochromaticTheme + ", pctOrSlabValue=" + pctOrSlabValue + ", preset=" + preset + ", primaryYAxisLabel=" + primaryYAxisLabel + ", running=" + running + ", scaleBySelectedGraph=" + scaleBySelectedGraph + ", scaleMode=" + scaleMode + ", secondaryYAxisLabel=" + secondaryYAxisLabel + ", selectedFavLevel=" + selectedFavLevel + ", selectedPanelTimeDelay=" + selectedPanelTimeDelay + ", showChartValue=" + showChartValue + ", showLegen=" + showLegen + ", showLegendOnWidget=" + showLegendOnWidget + ", showLegendPosition=" + showLegendPosition + ", showPieData=" + showPieData + ", strResolution=" + strResolution + ", trendMode=" + trendMode + ", validGraphCountForFilters=" + validGraphCountForFilters + ", viewBy=" + viewBy + ", viewByList=" + viewByList + ", widget=" + widget + ", widgetRuleInfo=" + widgetRuleInfo + ", bCritical=" + bCritical + ", bMajor=" + bMajor + ", bMinor=" + bMinor + ", timeFormat=" + timeFormat + "]";
  }
}
