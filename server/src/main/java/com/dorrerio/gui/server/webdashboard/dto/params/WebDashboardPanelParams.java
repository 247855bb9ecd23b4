package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class WebDashboardPanelParams 
{
  private static final String className ="WebDashboardPanelParams";
  
  @QueryParam("testRun")@DefaultValue("-1")private String testRun;
  @QueryParam("client_connection_key") @DefaultValue("NA") private String client_connection_key;
  @QueryParam("userName") @DefaultValue("netstorm")private String userName;
  @QueryParam("testStartTime") @DefaultValue("NA")private String testStartTime;
  @QueryParam("selectedPanelNum") @DefaultValue("-1")private String selectedPanelNum;
  @QueryParam("currentPage") @DefaultValue("0")private int currentPage;
  @QueryParam("chartType") @DefaultValue("1")private String chartType;
  @QueryParam("graphTime") @DefaultValue("NA")private String graphTime;
  @QueryParam("viewBy") @DefaultValue("-1")private String viewBy;
  @QueryParam("mapKey") @DefaultValue("custom/world")private String mapKey;
  @QueryParam("dialExpression") @DefaultValue("")private String dialExpression;
  @QueryParam("startTime") @DefaultValue("0")private String startTime;
  @QueryParam("endTime") @DefaultValue("0")private String endTime;
  @QueryParam("ggv") @DefaultValue("NA") private String gGV;
  @QueryParam("isCompared") @DefaultValue("false")private boolean isCompared;
  @QueryParam("newColor")@DefaultValue("null")private String newColor;
  @QueryParam("isAll")@DefaultValue("false") private boolean isAll;
  @QueryParam("isVisible") @DefaultValue("true")private boolean isVisible;
  @QueryParam("widgetNum")@DefaultValue("-1") private int widgetTotalNumber;
  @QueryParam("downloadType") @DefaultValue("excel") private String downloadType;
  @QueryParam("productType") @DefaultValue("Netstorm") private String productType;
  @QueryParam("skipColumn")@DefaultValue("") private String skipColumn;
  @QueryParam("isZoomed") @DefaultValue("false") private boolean isZoomed;
  @QueryParam("debugLevelValue")@DefaultValue("0") private int debugLevelValue;
  @QueryParam("percentileValues") @DefaultValue("null") private String percentileValue;
  @QueryParam("percentileValuesForTxDetail") @DefaultValue("null") private String percentileValuesForTxDetail;
  @QueryParam("moduleDebuLevelName") @DefaultValue("null") private String moduleDebugLevelName;
  @QueryParam("moduleDebuglevelValue") @DefaultValue("null") private String moduleDebugLevelValue;
  @QueryParam("isConfigFileSaved") @DefaultValue("false") private boolean saveConfigFile;
  @QueryParam("measurmentName") @DefaultValue("") private String measurmentName;
  @QueryParam("isMobileView") @DefaultValue("false")private boolean isMobileView;
  @QueryParam("zoomStartTime")private String zoomStartTime;
  @QueryParam("zoomEndTime")private String zoomEndTime;
  @QueryParam("widgetLegendPosition") @DefaultValue("") private String widgetLegendPosition;
  @QueryParam("showLegend") @DefaultValue("false")private boolean showLegend;
  @QueryParam("checkWidget") @DefaultValue("false")private boolean checkWidget;
  @QueryParam("showPieDataValues") @DefaultValue("false")private boolean showPieDataValues;
  @QueryParam("selectedMetaData") @DefaultValue("null") private String selectedMetaData;
  @QueryParam("showColorDialog") @DefaultValue("false")private boolean showColorDialog;
  @QueryParam("pctOrSlabValue") @DefaultValue("0") private String pctOrSlabValue;
  @QueryParam("isColorBandRedToGreen") @DefaultValue("false")private boolean isColorBandRedToGreen;
  @QueryParam("colorOptionForGeoMap") @DefaultValue("0") private String colorOptionForGeoMap;
  @QueryParam("monochronicColorBandHighToLow") @DefaultValue("false")private boolean monochronicColorBandHighToLow;
  @QueryParam("selectedGraph") @DefaultValue("") private String selectedGraph;
  @QueryParam("arrLength") @DefaultValue("null")private String arrLength;
  @QueryParam("applyiedTimePeriod") @DefaultValue("null") private String applyiedTimePeriod;
  @QueryParam("graphStatsType") @DefaultValue("NA") private String graphStatstype;
  @QueryParam("isPause") @DefaultValue("false") private boolean isPause;
  @QueryParam("panelCaption") @DefaultValue("") private String panelCaption;
  @QueryParam("isPanelCaptionOveridden") @DefaultValue("false") private boolean isPanelCaptionOveridden;
  @QueryParam("btSplitInfo") @DefaultValue("NA") private String btSplitInfo;
  @QueryParam("isFilterReq") @DefaultValue("false") private boolean isFilterReq;
  @QueryParam("favNameWithRelPath")@DefaultValue("") private String favNameWithRelPath;
  @QueryParam("favName")@DefaultValue("") private String favName;
  @QueryParam("selectedFavLevel")@DefaultValue("-1") private String selectedFavLevel;
  @QueryParam("selectedPanelTimeDelay")@DefaultValue("-1") private int selectedPanelTimeDelay;
  @QueryParam("isShowRankAndScore")@DefaultValue("false") private boolean isShowRankScore;
  @QueryParam("lowerFieldName")@DefaultValue("-1") private String lowerFieldName;
  @QueryParam("lowerFieldValue")@DefaultValue("-1") private String lowerFieldValue;
  @QueryParam("lowerPaneLength")@DefaultValue("-1")private int lowerPaneLength; 
  @QueryParam("lowerFilterCondition")@DefaultValue("") private String lowerFilterCondition;
  @QueryParam("isGeoMapRequest") @DefaultValue("false") private boolean isGeoMapRequest;
  @QueryParam("selectedGraphIndex") @DefaultValue("-1")private int selectedGraphIndex;
  @QueryParam("panelFavName") @DefaultValue("") private String panelFavName;
  @QueryParam("panelFavRelativePath") @DefaultValue("") private String panelFavRelativePath;
  @QueryParam("specifiedTimeForPauseTR") @DefaultValue("NA")private String specifiedTimeForPauseTR;
  @QueryParam("isOverallExist") @DefaultValue("false") private boolean isOverallExist;
  @QueryParam("isFilterEnable") @DefaultValue("false") private boolean isFilterEnable;
  @QueryParam("isInclude") @DefaultValue("true") private boolean isInclude;
  @QueryParam("firstFilterValue") @DefaultValue("-1") private double firstFilterValue;
  @QueryParam("secondFilterValue") @DefaultValue("-1") private double secondFilterValue;
  @QueryParam("filterCriteria") @DefaultValue("Avg") private String filterCriteria;
  @QueryParam("filterOperator") @DefaultValue("") private String filterOperator;
  @QueryParam("isDerived") @DefaultValue("false") private boolean isDerived;
  @QueryParam("scaleBySelectedGraph")@DefaultValue("NA") private String scaleBySelectedGraph;
  @QueryParam("scaleMode") @DefaultValue("0") private byte scaleMode;
  @QueryParam("selectedColorId") private String selectedColorId;
  @QueryParam("isMonoColorEnable") @DefaultValue("false") private boolean isMonoColorEnable;
  @QueryParam("isAdmin") @DefaultValue("false") private boolean isAdmin;
  @QueryParam("permission") private int permission;
  @QueryParam("otherInfo") @DefaultValue("NA") private String otherInfo;
  @QueryParam("primaryYAxisLabel") private String primaryYAxisLabel;
  @QueryParam("secondaryYAxisLabel") private String secondaryYAxisLabel;
  @QueryParam("validGraphCount") @DefaultValue("-1") private String validGraphCount;
  @QueryParam("productKey") @DefaultValue("NA") private String productKey;
  @QueryParam("featureName") @DefaultValue("NA") private String featureName;
  @QueryParam("isMultiDC") @DefaultValue("false") private boolean isMultiDC;
  @QueryParam("multiDc") @DefaultValue("false") private String multiDc;
  @QueryParam("showTogether") @DefaultValue("false") private String  showTogether;
  @QueryParam("dataCenter") @DefaultValue("NA") private String dataCenter;
  @QueryParam("singleDcFavReq") @DefaultValue("false") private String singleDcFavReq;
  @QueryParam("disableParametrization") @DefaultValue("false") private boolean disableParametrization;
  @QueryParam("availGroupIdInfoFav") @DefaultValue("NA") private String availGroupIdInfoFav;
  @QueryParam("dcName") @DefaultValue("NA")private String dcName;
  @QueryParam("graphSampleFilterDTO") @DefaultValue("NA") private String graphSampleFilterDTO;
  @QueryParam("showChartValue") @DefaultValue("false") private boolean showChartValue;
  @QueryParam("selectedPreset") @DefaultValue("NA") private String selectedPreset;
  @QueryParam("endDate") @DefaultValue("NA") private String endDate;
  @QueryParam("startDate") @DefaultValue("NA") private String startDate;
  @QueryParam("dcArray") @DefaultValue("-1") private String dcArray;
  @QueryParam("compareBaselineEnable") @DefaultValue("false") private boolean compareBaselineEnable;
  @QueryParam("trendMode") @DefaultValue("0") private String trendMode;
  @QueryParam("bCritical") @DefaultValue("0") private String bCritical;
  @QueryParam("bMajor") @DefaultValue("0") private String bMajor;
  @QueryParam("bMinor") @DefaultValue("0") private String bMinor;
  @QueryParam("geoMapExtendedEnableFilter") @DefaultValue("false") private boolean geoMapExtendedEnableFilter;
  @QueryParam("geoMapExtendedFilterType") @DefaultValue("0") private String geoMapExtendedFilterType;
  @QueryParam("geoMapExtendedHealthType") @DefaultValue("0") private String geoMapExtendedHealthType;
  @QueryParam("geoMapExtendedTextPattern") @DefaultValue("") private String geoMapExtendedTextPattern;
  @QueryParam("indexPattern") @DefaultValue("*") private String indexPattern;
  @QueryParam("environment") private String environment;
  @QueryParam("query") @DefaultValue("*") private String query;
  @QueryParam("metricAggregationField") @DefaultValue("max") private String metricAggregationField;
  @QueryParam("isNetforestWidget") @DefaultValue("false") private boolean isNetforestWidget;
  @QueryParam("dataSourceType") @DefaultValue("") private String dataSourceType;
  @QueryParam("groupAggregationFields") @DefaultValue("") private String groupAggregationFields;
  @QueryParam("enableMultiDial") @DefaultValue("false") private boolean enableMultiDial;
  @QueryParam("multiDialCount") @DefaultValue("2") private String multiDialCount;
  @QueryParam("geoMapThreshold") @DefaultValue("") private String geoMapThreshold;
  @QueryParam("catalogueName") @DefaultValue("NA") private String catalogueName;
  @QueryParam("catalogueGraphs") @DefaultValue("NA") private String catalogueGraphs;
  @QueryParam("catalogueDescription") @DefaultValue("NA") private String catalogueDescription;
  @QueryParam("isRequestFrmShowGrpData") @DefaultValue("false") private boolean isRequestFrmShowGrpData;
  @QueryParam("isEditCatalogue") @DefaultValue("false") private boolean isEditCatalogue;

    /**
   * This method returns multiDialCount
   * @return
   */
  public String getMultiDialCount() {
    return multiDialCount;
  }

  /**
   * This method sets multiDialCount
   * @param multiDialCount
   */
  public void setMultiDialCount(String multiDialCount) {
    this.multiDialCount = multiDialCount;
  }

  /**
   * This method returns enableMultiDial
   * @return
   */
  public boolean isEnableMultiDial() {
    return enableMultiDial;
  }

  /**
   * This method sets enableMultiDial
   * @param enableMultiDial
   */
  public void setEnableMultiDial(boolean enableMultiDial) {
    this.enableMultiDial = enableMultiDial;
  }

  /**
   * Method this returns geoMapExtendedEnableFilter.
   * @return
   */
  public boolean isGeoMapExtendedEnableFilter() {
    return geoMapExtendedEnableFilter;
  }

  /**
   * Method this sets geoMapExtendedEnableFilter.
   * @param geoMapExtendedEnableFilter
   */
  public void setGeoMapExtendedEnableFilter(boolean geoMapExtendedEnableFilter) {
    this.geoMapExtendedEnableFilter = geoMapExtendedEnableFilter;
  }

  /**
   * Method this returns geoMapExtendedFilterType.
   * @return
   */
  public String getGeoMapExtendedFilterType() {
    return geoMapExtendedFilterType;
  }

  /**
   * Method this sets geoMapExtendedFilterType.
   * @param geoMapExtendedFilterType
   */
  public void setGeoMapExtendedFilterType(String geoMapExtendedFilterType) {
    this.geoMapExtendedFilterType = geoMapExtendedFilterType;
  }

  /**
   * Method this returns geoMapExtendedHealthType.
   * @return
   */
  public String getGeoMapExtendedHealthType() {
    return geoMapExtendedHealthType;
  }

  /**
   * Method this sets geoMapExtendedHealthType.
   * @param geoMapExtendedHealthType
   */
  public void setGeoMapExtendedHealthType(String geoMapExtendedHealthType) {
    this.geoMapExtendedHealthType = geoMapExtendedHealthType;
  }

  /**
   * Method this returns geoMapExtendedTextPattern.
   * @return
   */
  public String getGeoMapExtendedTextPattern() {
    return geoMapExtendedTextPattern;
  }

  /**
   * Method this sets geoMapExtendedTextPattern.
   * @param geoMapExtendedTextPattern
   */
  public void setGeoMapExtendedTextPattern(String geoMapExtendedTextPattern) {
    this.geoMapExtendedTextPattern = geoMapExtendedTextPattern;
  }

  /**
   * Method this returns bCritical.
   * @return
   */
  public String getbCritical() {
    return bCritical;
  }

  /**
   * Method this sets bCritical.
   * @param bCritical
   */
  public void setbCritical(String bCritical) {
    this.bCritical = bCritical;
  }

  /**
   * Method this returns bMajor.
   * @return
   */
  public String getbMajor() {
    return bMajor;
  }

  /**
   * Method this sets bMajor.
   * @param bMajor
   */
  public void setbMajor(String bMajor) {
    this.bMajor = bMajor;
  }

  /**
   * Method this returns bMinor.
   * @return
   */
  public String getbMinor() {
    return bMinor;
  }

  /**
   * Method this sets bMinor.
   * @param bMinor
   */
  public void setbMinor(String bMinor) {
    this.bMinor = bMinor;
  }

  /**
   * Method this returns trendMode.
   * @return
   */
  public String getTrendMode() {
    return trendMode;
  }

  /**
   * Method this sets trendMode.
   * @param trendMode
   */
  public void setTrendMode(String trendMode) {
    this.trendMode = trendMode;
  }

  /**
   * Method this returns compareBaselineEnable.
   * @return
   */
  public boolean isCompareBaselineEnable() {
    return compareBaselineEnable;
  }

  /**
   * Method this sets compareBaselineEnable.
   * @param compareBaselineEnable
   */
  public void setCompareBaselineEnable(boolean compareBaselineEnable) {
    this.compareBaselineEnable = compareBaselineEnable;
  }

  /**
   * Method this returns currentPage.
   * @return
   */
  public int getCurrentPage() {
    return currentPage;
  }

  /**
   * Method this sets currentPage.
   * @param currentPage
   */
  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }//setCurrentPage

  /*
   * Method is use to get showChartValue
   */
  public boolean isShowChartValue() {
    return showChartValue;
  }

  /**
   * Method is use to set showChartValue
   * @param showChartValue
   */
  public void setShowChartValue(boolean showChartValue) {
    this.showChartValue = showChartValue;
  }

  /*
   * Method is returns the value of dcName
   */
  public String getDcName() {
    return dcName;
  }

  /**
   * Method is use to set dcName
   * @param dcName
   */
  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  /*
   * Method is returns the value of availGroupIdInfoFav
   */
  public String getAvailGroupIdInfoFav() {
    return availGroupIdInfoFav;
  }

  /**
   * Method is use to set availGroupIdInfoFav
   * @param availGroupIdInfoFav
   */
  public void setAvailGroupIdInfoFav(String availGroupIdInfoFav) {
    this.availGroupIdInfoFav = availGroupIdInfoFav;
  }

  /*
   * Method is returns the value of disableParametrization
   */
  public boolean isDisableParametrization() {
    return disableParametrization;
  }

  /**
   * Method is use to set disableParametrization
   * @param disableParametrization
   */
  public void setDisableParametrization(boolean disableParametrization) {
    this.disableParametrization = disableParametrization;
  }

  /*
   * Method is returns the value of singleDcFavReq
   */
  public String getSingleDcFavReq() {
    return singleDcFavReq;
  }

  /**
   * Method is use to set singleDcFavReq
   * @param singleDcFavReq
   */
  public void setSingleDcFavReq(String singleDcFavReq) {
    this.singleDcFavReq = singleDcFavReq;
  }

  /*
   * Method is returns the value of showTogether
   */
  public String getShowTogether() {
    return showTogether;
  }

  /**
   * Method is use to set showTogether
   * @param showTogether
   */
  public void setShowTogether(String showTogether) {
    this.showTogether = showTogether;
  }

  /*
   * Method is returns the value of dataCenter
   */
  public String getDataCenter() {
    return dataCenter;
  }

  /**
   * Method is use to set dataCenter 
   * @param dataCenter
   */
  public void setDataCenter(String dataCenter) {
    this.dataCenter = dataCenter;
  }

  /*
   * Method is returns the value of multiDc
   */
  public String getMultiDc() {
    return multiDc;
  }

  /**
   * Method is use to set multiDc
   * @param multiDc
   */
  public void setMultiDc(String multiDc) {
    this.multiDc = multiDc;
  }

  /**
   * This Method set the feature name
   * @param featureName
   */
  public void setFeatureName(String featureName){
    this.featureName = featureName;
  }

  /**
   * This Method get the feature name
   * @return
   */
  public String getFeatureName(){
    return featureName;
  }

  /**
   * This Method get the product key
   * @return
   */
  public String getProductKey() {
    return productKey;
  }

  /**
   * This Method set the product key
   * @param productKey
   */
  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }


  /**
   * This method return the derived.
   * @return
   */
  public boolean isDerived() {
    return isDerived;
  }

  /**
   * This method sets the derived.
   * @param isDerived
   */
  public void setDerived(boolean isDerived) {
    this.isDerived = isDerived;
  }

  /**
   * This method return the filterEnable.
   * @return
   */
  public boolean isFilterEnable() {
    return isFilterEnable;
  }

  /**
   * This method sets the filterEnable.
   * @param isFilterEnable
   */
  public void setFilterEnable(boolean isFilterEnable) {
    this.isFilterEnable = isFilterEnable;
  }

  /**
   * This method return the include.
   * @return
   */
  public boolean isInclude() {
    return isInclude;
  }

  /**
   * This method sets the include.
   * @param isInclude
   */
  public void setInclude(boolean isInclude) {
    this.isInclude = isInclude;
  }

  /**
   * This method return the firstFilterValue.
   * @return
   */
  public double getFirstFilterValue() {
    return firstFilterValue;
  }

  /**
   * This method sets the firstFilterValue.
   * @param firstFilterValue
   */
  public void setFirstFilterValue(double firstFilterValue) {
    this.firstFilterValue = firstFilterValue;
  }

  /**
   * This method return the secondFilterValue.
   * @return
   */
  public double getSecondFilterValue() {
    return secondFilterValue;
  }

  /**
   * This method sets the secondFilterValue.
   * @param secondFilterValue
   */
  public void setSecondFilterValue(double secondFilterValue) {
    this.secondFilterValue = secondFilterValue;
  }

  /**
   * This method return the filterCriteria.
   * @return
   */
  public String getFilterCriteria() {
    return filterCriteria;
  }

  /**
   * This method sets the filterCriteria.
   * @param filterCriteria
   */
  public void setFilterCriteria(String filterCriteria) {
    this.filterCriteria = filterCriteria;
  }

  /**
   * This method return the filterOperator.
   * @return
   */
  public String getFilterOperator() {
    return filterOperator;
  }

  /**
   * This method sets the filterOperator.
   * @param filterOperator
   */
  public void setFilterOperator(String filterOperator) {
    this.filterOperator = filterOperator;
  }

  /**
   * This method return the isOverallExist.
   * @return
   */
  public boolean isOverallExist() {
    return isOverallExist;
  }

  /**
   * This method sets the isOverallExist.
   * @param isOverallExist
   */
  public void setOverallExist(boolean isOverallExist) {
    this.isOverallExist = isOverallExist;
  }

  /**
   * This method return the panelFavName.
   * @return
   */
  public String getPanelFavName() {
    return panelFavName;
  }

  /**
   * This method sets the panelFavName.
   * @param panelFavName
   */
  public void setPanelFavName(String panelFavName) {
    this.panelFavName = panelFavName;
  }

  /**
   * This method return the panelFavRelativePath.
   * @return
   */
  public String getPanelFavRelativePath() {
    return panelFavRelativePath;
  }

  /**
   * This method sets the panelFavRelativePath.
   * @param panelFavRelativePath
   */
  public void setPanelFavRelativePath(String panelFavRelativePath) {
    this.panelFavRelativePath = panelFavRelativePath;
  }

  /**
   * This method return the isShowRankScore.
   * @return
   */
  public boolean isShowRankScore() {
    return isShowRankScore;
  }

  /**
   * This method sets the isShowRankScore.
   * @param isShowRankScore
   */
  public void setIsShowRankScore(boolean isShowRankScore) {
    this.isShowRankScore = isShowRankScore;
  }

  /**
   * This method return the btSplitInfo.
   * @return
   */
  public String getBtSplitInfo() {
    return btSplitInfo;
  }

  /**
   * This method sets the btSplitInfo.
   * @param btSplitInfo
   */
  public void setBtSplitInfo(String btSplitInfo) {
    this.btSplitInfo = btSplitInfo;
  }

  /**
   * This method return the showPieDataValues.
   * @return
   */
  public boolean isShowPieDataValues() {
    return showPieDataValues;
  }

  /**
   * This method sets the showPieDataValues.
   * @param showPieDataValues
   */
  public void setShowPieDataValues(boolean showPieDataValues) {
    this.showPieDataValues = showPieDataValues;
  }

  /**
   * This method return the isPanelCaptionOveridden.
   * @return
   */
  public boolean isPanelCaptionOveridden() {
    return isPanelCaptionOveridden;
  }

  /**
   * This method sets the isPanelCaptionOveridden.
   * @param isPanelCaptionOveridden
   */
  public void setIsPanelCaptionOveridden(boolean isPanelCaptionOveridden) {
    this.isPanelCaptionOveridden = isPanelCaptionOveridden;
  }//setIsPanelCaptionOveridden

  /**
   * This method return the panelCaption.
   * @return
   */
  public String getPanelCaption() {
    return panelCaption;
  }

  /**
   * This method sets the panelCaption.
   * @param panelCaption
   */
  public void setPanelCaption(String panelCaption) {
    this.panelCaption = panelCaption;
  }

  /**
   * This method return the graphStatstype.
   * @return
   */
  public String getGraphStatstype(){
    return graphStatstype;
  }

  /**
   * This method sets the graphStatstype.
   * @param graphStatstype
   */
  public void setGraphStatstype(String graphStatstype){
    this.graphStatstype = graphStatstype;
  }

  /**
   * This method return the selectedGraph.
   * @return
   */
  public String getSelectedGraph() {
    return selectedGraph;
  }

  /**
   * This method sets the selectedGraph.
   * @param selectedGraph
   */
  public void setSelectedGraph(String selectedGraph) {
    this.selectedGraph = selectedGraph;
  }

  /**
   * This method return the pctOrSlabValue.
   * @return
   */
  public String getPctOrSlabValue() {
    return pctOrSlabValue;
  }

  /**
   * This method sets the pctOrSlabValue.
   * @param pctOrSlabValue
   */
  public void setPctOrSlabValue(String pctOrSlabValue) {
    this.pctOrSlabValue = pctOrSlabValue;
  }

  /**
   * This method return the selectedMetaData.
   * @return
   */
  public String getSelectedMetaData() {
    return selectedMetaData;
  }

  /**
   * This method sets the selectedMetaData.
   * @param selectedMetaData
   */
  public void setSelectedMetaData(String selectedMetaData) {
    this.selectedMetaData = selectedMetaData;
  }

  /**
   * This method return the showColorDialog.
   * @return
   */
  public boolean isShowColorDialog() {
    return showColorDialog;
  }

  /**
   * This method sets the showColorDialog.
   * @param showColorDialog
   */
  public void setShowColorDialog(boolean showColorDialog) {
    this.showColorDialog = showColorDialog;
  }

  /**
   * This method return the widgetLegendPosition.
   * @return
   */
  public String getWidgetLegendPosition() {
    return widgetLegendPosition;
  }

  /**
   * This method sets the widgetLegendPosition.
   * @param widgetLegendPosition
   */
  public void setWidgetLegendPosition(String widgetLegendPosition) {
    this.widgetLegendPosition = widgetLegendPosition;
  }

  /**
   * This method return the showLegend.
   * @return
   */
  public boolean isShowLegend() {
    return showLegend;
  }

  /**
   * This method sets the showLegend.
   * @param showLegend
   */
  public void setShowLegend(boolean showLegend) {
    this.showLegend = showLegend;
  }

  /**
   * This method return the checkWidget.
   * @return
   */
  public boolean isCheckWidget() {
    return checkWidget;
  }

  /**
   * This method sets the checkWidget.
   * @param checkWidget
   */
  public void setCheckWidget(boolean checkWidget) {
    this.checkWidget = checkWidget;
  }

  /**
   * This method sets the isMobileView.
   * @param isMobileView
   */
  public void setIsMobileView(boolean isMobileView){
    this.isMobileView = isMobileView;
  }

  /**
   * This method return the isMobileView.
   * @return
   */
  public boolean isMobileView(){
    return isMobileView;
  }

  /**
   * This method sets the measurmentName.
   * @param measurmentName
   */
  public void setMeasurmentName(String measurmentName){
    this.measurmentName = measurmentName;
  }

  /**
   * This method return the measurmentName.
   * @return
   */
  public String getMeasurmentName(){
    return measurmentName;
  }

  /**
   * This method sets isZoomed.
   * @param isZoomed
   */
  public void setZoomed(boolean isZoomed) {
    this.isZoomed = isZoomed;
  }

  /**
   * This method return the isZoomed.
   * @return
   */
  public boolean isZoomed() {
    return isZoomed;
  }

  /**
   * This method return the isEditCatalogue.
   * @return
   */
  public boolean isEditCatalogue() {
    return isEditCatalogue;
  }

  /**
   * This method sets the isEditCatalogue.
   * @param isEditCatalogue
   */
  public void setEditCatalogue(boolean isEditCatalogue) {
    this.isEditCatalogue = isEditCatalogue;
  }

  /**
   * This method return the catalogueDescription.
   * @return
   */
  public String getCatalogueDescription() {
    return catalogueDescription;
  }

  /**
   * This method sets the catalogueDescription.
   * @param catalogueDescription
   */
  public void setCatalogueDescription(String catalogueDescription) {
    this.catalogueDescription = catalogueDescription;
  }

  /**
   * This method return the catalogueGraphs.
   * @return
   */
  public String getCatalogueGraphs() {
    return catalogueGraphs;
  }

  /**
   * This method sets the catalogueGraphs.
   * @param catalogueGraphs
   */
  public void setCatalogueGraphs(String catalogueGraphs) {
    this.catalogueGraphs = catalogueGraphs;
  }

  /**
   * This method return the catalogueName.
   * @return
   */
  public String getCatalogueName() {
    return catalogueName;
  }

  /**
   * This method sets the catalogueName.
   * @param catalogueName
   */
  public void setCatalogueName(String catalogueName) {
    this.catalogueName = catalogueName;
  }

  /**
   * This method return the dialExpression.
   * @return
   */
  public String getDialExpression() {
    return dialExpression;
  }

  /**
   * This method sets the dialExpression.
   * @param dialExpression
   */
  public void setDialExpression(String dialExpression) {
    this.dialExpression = dialExpression;
  }

  /**
   * we are using this method to get the value of the variable testRun
   * @return the testRun
   */
  public String getTestRun() {
    return testRun;
  }

  /**
   * we are using this method to set the value of the variable testRun
   * @param testRun the testRun to set
   */
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  /**
   * we are using this method to get the value of the variable client_connection_key
   * @return the client_connection_key
   */
  public String getClient_connection_key() {
    return client_connection_key;
  }

  /**
   * we are using this method to set the value of the variable client_connection_key
   * @param client_connection_key the client_connection_key to set
   */
  public void setClient_connection_key(String client_connection_key) {
    this.client_connection_key = client_connection_key;
  }

  /**
   * we are using this method to get the value of the variable userName
   * @return the userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * we are using this method to set the value of the variable userName
   * @param userName the userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * we are using this method to get the value of the variable testStartTime
   * @return the testStartTime
   */
  public String getTestStartTime() {
    return testStartTime;
  }

  /**
   * we are using this method to set the value of the variable testStartTime
   * @param testStartTime the testStartTime to set
   */
  public void setTestStartTime(String testStartTime) {
    this.testStartTime = testStartTime;
  }

  /**
   * we are using this method to get the value of the variable selectedPanelNum
   * @return the selectedPanelNum
   */
  public String getSelectedPanelNum() {
    return selectedPanelNum;
  }

  /**
   * we are using this method to set the value of the variable selectedPanelNum
   * @param selectedPanelNum the selectedPanelNum to set
   */
  public void setSelectedPanelNum(String selectedPanelNum) {
    this.selectedPanelNum = selectedPanelNum;
  }

  /**
   * we are using this method to get the value of the variable chartType
   * @return the chartType
   */
  public String getChartType() {
    return chartType;
  }

  /**
   * we are using this method to set the value of the variable chartType
   * @param chartType the chartType to set
   */
  public void setChartType(String chartType) {
    this.chartType = chartType;
  }

  /**
   * we are using this method to get the value of the variable graphTime
   * @return the graphTime
   */
  public String getGraphTime() {
    return graphTime;
  }

  /**
   * we are using this method to set the value of the variable graphTime
   * @param graphTime the graphTime to set
   */
  public void setGraphTime(String graphTime) {
    this.graphTime = graphTime;
  }

  /**
   * we are using this method to get the value of the variable viewBy
   * @return the viewBy
   */
  public String getViewBy() {
    return viewBy;
  }

  /**
   * we are using this method to set the value of the variable viewBy
   * @param viewBy the viewBy to set
   */
  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  /**
   * we are using this method to get the value of the variable mapKey
   * @return the mapKey
   */
  public String getMapKey() {
    return mapKey;
  }

  /**
   * we are using this method to set the value of the variable mapKey
   * @param mapKey the mapKey to set
   */
  public void setMapKey(String mapKey) {
    this.mapKey = mapKey;
  }

  /**
   * we are using this method to get the value of the variable startTime
   * @return the startTime
   */
  public String getStartTime() {
    return startTime;
  }

  /**
   * we are using this method to set the value of the variable startTime
   * @param startTime the startTime to set
   */
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  /**
   * we are using this method to get the value of the variable endTime
   * @return the endTime
   */
  public String getEndTime() {
    return endTime;
  }

  /**
   * we are using this method to set the value of the variable endTime
   * @param endTime the endTime to set
   */
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * we are using this method to get the value of the variable gGV
   * @return the gGV
   */
  public String getGGV() {
    return gGV;
  }

  /**
   * we are using this method to set the value of the variable gGV
   * @param gGV the gGV to set
   */
  public void setGGV(String gGV) {
    this.gGV = gGV;
  }

  /**
   * we are using this method to get the value of the variable isCompared
   * @return the isCompared
   */
  public boolean isCompared() {
    return isCompared;
  }

  /**
   * we are using this method to set the value of the variable isCompared
   * @param isCompared the isCompared to set
   */
  public void setCompared(boolean isCompared) {
    this.isCompared = isCompared;
  }

  /**
   * we are using this method to set the value of the variable newColor
   * @param newColor the newColor to set
   */
  public void setNewColor(String newColor) {
    this.newColor = newColor;
  }

  /**
   * we are using this method to get the value of the variable newColor
   * @return the newColor
   */
  public String getNewColor() {
    return newColor;
  }

  /**
   * we are using this method to get the value of the variable isAll
   * @return the isAll
   */
  public boolean isAll() {
    return isAll;
  }

  /**
   * we are using this method to set the value of the variable isAll
   * @param isAll the isAll to set
   */
  public void setAll(boolean isAll) {
    this.isAll = isAll;
  }

  /**
   * we are using this method to get the value of the variable isVisible
   * @return the isVisible
   */
  public boolean isVisible() {
    return isVisible;
  }

  /**
   * we are using this method to set the value of the variable isVisible
   * @param isVisible the isVisible to set
   */
  public void setVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  /**
   * we are using this method to get the value of the variable widgetTotalNumber
   * @return the widgetTotalNumber
   */
  public int getWidgetTotalNumber() {
    return widgetTotalNumber;
  }

  /**
   * we are using this method to set the value of the variable widgetTotalNumber
   * @param widgetTotalNumber the widgetTotalNumber to set
   */
  public void setWidgetTotalNumber(int widgetTotalNumber) {
    this.widgetTotalNumber = widgetTotalNumber;
  }

  /**
   * we are using this method to get the value of the variable downloadType
   * @return the downloadType
   */
  public String getDownloadType() {
    return downloadType;
  }

  /**
   * we are using this method to set the value of the variable downloadType
   * @param downloadType the downloadType to set
   */
  public void setDownloadType(String downloadType) {
    this.downloadType = downloadType;
  }

  /**
   * we are using this method to get the value of the variable productType
   * @return the productType
   */
  public String getProductType() {
    return productType;
  }

  /**
   * we are using this method to set the value of the variable productType
   * @param productType the productType to set
   */
  public void setProductType(String productType) {
    this.productType = productType;
  }

  /**
   * we are using this method to get the value of the variable skipColumn
   * @return the skipColumn
   */
  public String getSkipColumn() {
    return skipColumn;
  }

  /**
   * we are using this method to set the value of the variable skipColumn
   * @param skipColumn the skipColumn to set
   */
  public void setSkipColumn(String skipColumn) {
    this.skipColumn = skipColumn;
  }

  /**
   * we are using this method to set the value of the variable debugLevelValue
   * @param debugLevelValue the debugLevelValue to set
   */
  public void setDebugLevelValue(int debugLevelValue) {
    this.debugLevelValue = debugLevelValue;
  }

  /**
   * we are using this method to get the value of the variable debugLevelValue
   * @return the debugLevelValue
   */
  public int getDebugLevelValue() {
    return debugLevelValue;
  }

  /**
   * we are using this method to set the value of the variable percentileValue
   * @param percentileValue the percentileValue to set
   */
  public void setPercentileValue(String percentileValue) {
    this.percentileValue = percentileValue;
  }

  /**
   * we are using this method to get the value of the variable percentileValue
   * @return the percentileValue
   */
  public String getPercentileValue() {
    return percentileValue;
  }

  /**
   * we are using this method to set the value of the variable percentileValuesForTxDetail
   * @param percentileValuesForTxDetail the percentileValuesForTxDetail to set
   */
  public void setPercentileValueForTxDetail(String percentileValuesForTxDetail) {
    this.percentileValuesForTxDetail = percentileValuesForTxDetail;
  }//setPercentileValueForTxDetail

  /**
   * we are using this method to get the value of the variable percentileValuesForTxDetail
   * @return the percentileValuesForTxDetail
   */
  public String getPercentileValueForTxDetail() {
    return percentileValuesForTxDetail;
  }//getPercentileValueForTxDetail

  /**
   * we are using this method to set the value of the variable moduleDebugLevelValue
   * @param moduleDebugLevelValue the moduleDebugLevelValue to set
   */
  public void setModuleDebugLevelValue(String moduleDebugLevelValue) {
    this.moduleDebugLevelValue = moduleDebugLevelValue;
  }//setModuleDebugLevelValue

  /**
   * we are using this method to get the value of the variable moduleDebugLevelValue
   * @return the moduleDebugLevelValue
   */
  public String getModuleDebugLevelValue() {
    return moduleDebugLevelValue;
  }//getModuleDebugLevelValue

  /**
   * we are using this method to set the value of the variable moduleDebugLevelName
   * @param moduleDebugLevelName the moduleDebugLevelName to set
   */
  public void setModuleDebugLevelName(String moduleDebugLevelName) {
    this.moduleDebugLevelName = moduleDebugLevelName;
  }//setModuleDebugLevelName

  /**
   * we are using this method to get the value of the variable moduleDebugLevelName
   * @return the moduleDebugLevelName
   */
  public String getModuleDebugLevelName() {
    return moduleDebugLevelName;
  }//getModuleDebugLevelName

  /**
   * we are using this method to set the value of the variable saveConfigFile
   * @param saveConfigFile the saveConfigFile to set
   */
  public void setIsConfigFileSaved(boolean saveConfigFile) {
    this.saveConfigFile = saveConfigFile;
  }//setIsConfigFileSaved

  /**
   * we are using this method to get the value of the variable saveConfigFile
   * @return the saveConfigFile
   */
  public boolean isConfigFileSaved() {
    return saveConfigFile;
  }//isConfigFileSaved

  /**
   * This method return the zoomStartTime.
   * @return
   */
  public String getZoomStartTime() {
    return zoomStartTime;
  }

  /**
   * This method sets the zoomStartTime.
   * @param zoomStartTime
   */
  public void setZoomStartTime(String zoomStartTime) {
    this.zoomStartTime = zoomStartTime;
  }

  /**
   * This method return the zoomEndTime.
   * @return
   */
  public String getZoomEndTime() {
    return zoomEndTime;
  }

  /**
   * This method sets the zoomEndTime.
   * @param zoomEndTime
   */
  public void setZoomEndTime(String zoomEndTime) {
    this.zoomEndTime = zoomEndTime;
  }

  /**
   * This method return the color band Red to green option.
   * @return
   */
  public boolean isColorBandRedToGreen(){
    return isColorBandRedToGreen;
  }//isColorBandRedToGreen

  /**
   * This method return whether the request comes from show group data.
   * @return
   */
  public boolean isRequestFrmShowGrpData() {
    return isRequestFrmShowGrpData;
  }// isRequestFrmShowGrpData

  /**
   * This method sets whether the request comes from show group data.
   * @param isRequestFrmShowGrpData
   */
  public void setIsRequestFrmShowGrpData(boolean isRequestFrmShowGrpData) {
    this.isRequestFrmShowGrpData = isRequestFrmShowGrpData;
  }//setIsRequestFrmShowGrpData

  /**
   * This method sets the arrLength
   * @param arrLength
   */
  public void setArrLength(String arrLength){
    this.arrLength = arrLength;
  }//setArrLength

  /**
   * This method return the arrLength
   * @return
   */
  public String getArrLength() {
    return arrLength;
  }//getArrLength

  /**
   * This method sets the color Band Red To Green
   * @param isColorBandRedToGreen
   */
  public void setColorBandRedToGreen(boolean isColorBandRedToGreen) {
    this.isColorBandRedToGreen = isColorBandRedToGreen;
  }//setColorBandRedToGreen

  /**
   * This method sets the given time Period
   * @param applyiedTimePeriod
   */
  public void setApplyiedTimePeriod(String applyiedTimePeriod){
    this.applyiedTimePeriod = applyiedTimePeriod;
  }//setApplyiedTimePeriod

  /**
   * This method return the given time Period
   * @return
   */
  public String getApplyiedTimePeriod() {
    return applyiedTimePeriod;
  }//getApplyiedTimePeriod
  public boolean isPause() {
    return isPause;
  }//isPause

  /**
   * This method set the value for isPause
   * @param isPause
   */
  public void setPause(boolean isPause) {
    this.isPause = isPause;
  }//setPause

  /**
   * This method set the value for isFilterReq
   * @param isFilterReq
   */
  public void setFilterReq(boolean isFilterReq){
    this.isFilterReq = isFilterReq;
  }//setFilterReq

  /**
   * This method return the value of isFilterReq
   * @return
   */
  public boolean isFilterReq(){
    return isFilterReq;
  }//end method isFilterReq

  public String getSelectedFavLevel() {
    return selectedFavLevel;
  }

  public void setSelectedFavLevel(String selectedFavLevel) {
    this.selectedFavLevel = selectedFavLevel;
  }

  /**
   * we are using this method to get the value of the variable selectedPanelTimeDelay
   * @return the selectedPanelTimeDelay
   */
  public int getSelectedPanelTimeDelay() {
    return selectedPanelTimeDelay;
  }

  /**
   * we are using this method to set the value of the variable selectedPanelTimeDelay
   * @param selectedPanelTimeDelay the selectedPanelTimeDelay to set
   */
  public void setSelectedPanelTimeDelay(int selectedPanelTimeDelay) {
    this.selectedPanelTimeDelay = selectedPanelTimeDelay;
  }

  /**
   * This method return the favNameWithRelPath
   * @return
   */
  public String getFavNameWithRelPath() {
    return favNameWithRelPath;
  }

  /**
   * This method set the favNameWithRelPath
   * @param favNameWithRelPath
   */
  public void setFavNameWithRelPath (String favNameWithRelPath) {
    this.favNameWithRelPath = favNameWithRelPath;
  }
  /**
   * This method return the favName
   * @return
   */
  public String getFavName() {
    return favName;
  }

  /**
   * This method return the isMultiDC
   * @return
   */
  public boolean isMultiDC() {
    return isMultiDC;
  }
  public void setFavName(String favName) {
    this.favName = favName;
  }

  public void setMultiDC(boolean isMultiDC){
    this.isMultiDC = isMultiDC;
  }

  /**
   * This method get the string type geoMapThreshold
   * @return
   */
  public String getGeoMapThreshold(){
    return geoMapThreshold;
  }//getGeoMapThreshold

  /**
   * This method set the geoMapThreshold
   * @param geoMapThreshold
   */
  public void setGeoMapThreshold(String geoMapThreshold){
    this.geoMapThreshold = geoMapThreshold;
  }//setGeoMapThreshold

  public boolean isGeoMapRequest() {
    return isGeoMapRequest;
  }

  public void setGeoMapRequest(boolean isGeoMapRequest) {
    this.isGeoMapRequest = isGeoMapRequest;
  }

  public int getSelectedGraphIndex() {
    return selectedGraphIndex;
  }

  public void setSelectedGraphIndex(int selectedGraphIndex) {
    this.selectedGraphIndex = selectedGraphIndex;
  }

  /**
   * This method return the value for specifiedTimeForPause
   * @return
   */
  public String getSpecifiedTimeForPause() {
    return specifiedTimeForPauseTR;
  }

  /**
   * This method set the value for specifiedTimeForPause
   * @param specifiedTimeForPauseTR
   */
  public void setSpecifiedTimeForPause(String specifiedTimeForPauseTR) {
    this.specifiedTimeForPauseTR = specifiedTimeForPauseTR;
  }

  public String getLowerFieldName() {
    return lowerFieldName;
  }

  public void setLowerFieldName(String lowerFieldName) {
    this.lowerFieldName = lowerFieldName;
  }

  public String getLowerFieldValue() {
    return lowerFieldValue;
  }

  public void setLowerFieldValue(String lowerFieldValue) {
    this.lowerFieldValue = lowerFieldValue;
  }

  public int getLowerPaneLength() {
    return lowerPaneLength;
  }

  public void setLowerPaneLength(int lowerPaneLength) {
    this.lowerPaneLength = lowerPaneLength;
  }

  public String getLowerFilterCondition() {
    return lowerFilterCondition;
  }

  public void setLowerFilterCondition(String lowerFilterCondition) {
    this.lowerFilterCondition = lowerFilterCondition;
  }

  /**
   * This method return the scaleBySelectedGraph.
   * @return
   */
  public String getScaleBySelectedGraph() {
    return scaleBySelectedGraph;
  }

  /**
   * This method sets the scaleBySelectedGraph.
   * @param scaleBySelectedGraph
   */
  public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
    this.scaleBySelectedGraph = scaleBySelectedGraph;
  }

  /**
   * This method return the scaleMode.
   * @return
   */
  public byte getScaleMode() {
    return scaleMode;
  }

  /**
   * This method sets the scaleMode.
   * @param scaleMode
   */
  public void setScaleMode(byte scaleMode) {
    this.scaleMode = scaleMode;
  }

  /**
   * This method return the selectedColorId.
   * @return
   */
  public String getSelectedColorId() {
    return selectedColorId;
  }

  /**
   * This method sets the selectedColorId.
   * @param selectedColorId
   */
  public void setSelectedColorId(String selectedColorId) {
    this.selectedColorId = selectedColorId;
  }

  /**
   * This method return the isMonoColorEnable.
   * @return
   */
  public boolean isMonoColorEnable() {
    return isMonoColorEnable;
  }

  /**
   * This method sets the isMonoColorEnable.
   * @param isMonoColorEnable
   */
  public void setMonoColorEnable(boolean isMonoColorEnable) {
    this.isMonoColorEnable = isMonoColorEnable;
  }

  /**
   * This method return the isAdmin.
   * @return
   */
  public boolean isAdmin() {
    return isAdmin;
  }

  /**
   * This method sets the isAdmin.
   * @param isAdmin
   */
  public void setAdmin(boolean isAdmin) {
    this.isAdmin = isAdmin;
  }

  /**
   * This method return the otherInfo.
   * @return
   */
  public String getOtherInfo() {
    return otherInfo;
  }

  /**
   * This method sets the otherInfo.
   * @param otherInfo
   */
  public void setOtherInfo(String otherInfo) {
    this.otherInfo = otherInfo;
  }

  /**
   * This method return the permission.
   * @return
   */
  public int getPermission() {
    return permission;
  }

  /**
   * This method sets the permission.
   * @param permission
   */
  public void setPermission(int permission) {
    this.permission = permission;
  }

  /**
   * This method return the primaryYAxisLabel.
   * @return
   */
  public String getPrimaryYAxisLabel() {
    return primaryYAxisLabel;
  }

  /**
   * This method sets the primaryYAxisLabel.
   * @param primaryYAxisLabel
   */
  public void setPrimaryYAxisLabel(String primaryYAxisLabel) {
    this.primaryYAxisLabel = primaryYAxisLabel;
  }

  /**
   * This method return the secondaryYAxisLabel.
   * @return
   */
  public String getSecondaryYAxisLabel() {
    return secondaryYAxisLabel;
  }

  /**
   * This method sets the secondaryYAxisLabel.
   * @param secondaryYAxisLabel
   */
  public void setSecondaryYAxisLabel(String secondaryYAxisLabel) {
    this.secondaryYAxisLabel = secondaryYAxisLabel;
  }

  /**
   * This method return the validGraphCount.
   * @return
   */
  public String getValidGraphCount() {
    return validGraphCount;
  }

  /**
   * This method sets the validGraphCount.
   * @param validGraphCount
   */
  public void setValidGraphCount(String validGraphCount) {
    this.validGraphCount = validGraphCount;
  }

  /**
   * this method return color option for geo map.
   * @return 
   */
  public String getColorOptionForGeoMap() {
    return colorOptionForGeoMap;
  }//getColorOptionForGeoMap

  /**
   * This method sets the color option for geo map.
   * @param colorOptionForGeoMap 
   */
  public void setColorOptionForGeoMap(String colorOptionForGeoMap) {
    this.colorOptionForGeoMap = colorOptionForGeoMap;
  }//setColorOptionForGeoMap

  /**
   * This method return the monochronicColorBandHighToLow.
   * @return
   */
  public boolean isMonochronicColorBandHighToLow() {
    return monochronicColorBandHighToLow;
  }//isMonochronicColorBandHighToLow

  /**
   * This method sets the monochronicColorBandHighToLow.
   * @param monochronicColorBandHighToLow
   */
  public void setMonochronicColorBandHighToLow(boolean monochronicColorBandHighToLow) {
    this.monochronicColorBandHighToLow = monochronicColorBandHighToLow;
  }//setMonochronicColorBandHighToLow

  /**
   * Method is returns graphSampleFilterDTO
   * @return
   */
  public String getGraphSampleFilterDTO() {
    return graphSampleFilterDTO;
  }

  /**
   * Method is use to set graphSampleFilterDTO
   * @param graphSampleFilterDTO
   */
  public void setGraphSampleFilterDTO(String graphSampleFilterDTO) {
    this.graphSampleFilterDTO = graphSampleFilterDTO;
  }

  /*
   * Method is returns the value of selectedPreset
   */
  public String getSelectedPreset() {
    return selectedPreset;
  }

  /*
   * Method is use to set selected preset
   * @param selectedPreset
   */
  public void setSelectedPreset(String selectedPreset) {
    this.selectedPreset = selectedPreset;
  }

  /*
   * Method is returns value of endDate
   */
  public String getEndDate() {
      return endDate;
  }

  /**
   * Method is sets value of endDate
   * @param endDate
   */
  public void setEndDate(String endDate) {
      this.endDate = endDate;
  }

  /*
   * Method is return the value of startDate
   */
  public String getStartDate() {
      return startDate;
  }

  /**
   * Method is set the value of startDate
   * @param startDate
   */
  public void setStartDate(String startDate) {
      this.startDate = startDate;
  }

  /*
   * Method is use to return the selected datacenter value
   */
  public String getDcArray() {
    return dcArray;
  }

  /**
   * Method is use to set the selected datacenter value
   * @param dcArray
   */
  public void setDcArray(String dcArray) {
    this.dcArray = dcArray;
  }

  /*
   * Method is use to return the index pattern
   */
  public String getIndexPattern() {
    return indexPattern;
  }

  /**
   * Method is use to set the index pattern
   * @param indexPattern
   */
  public void setIndexPattern(String indexPattern) {
    this.indexPattern = indexPattern;
  }

  /*
   * Method is use to return the environment name
   */
  public String getEnvironment() {
    return environment;
  }

  /**
   * Method is use to set the environment name
   * @param environment
   */
  public void setEnvironment(String environment) {
    this.environment = environment;
  }

  /*
   * Method is use to return the query
   */
  public String getQuery() {
    return query;
  }

  /**
   * Method is use to set the query
   * @param query
   */
  public void setQuery(String query) {
    this.query = query;
  }

  /*
   * Method is use to return te metric aggregation field name
   */
  public String getMetricAggregationField() {
    return metricAggregationField;
  }

  /**
   * Method is use to set the metric aggrigation field name
   * @param metricAggregationField
   */
  public void setMetricAggregationField(String metricAggregationField) {
    this.metricAggregationField = metricAggregationField;
  }

  /*
   * Method is use to check that the widget type is Netforest
   */
  public boolean isNetforestWidget() {
    return isNetforestWidget;
  }

  /**
   * Method is use to set the isNetforestWidget
   * @param isNetforestWidget
   */
  public void setNetforestWidget(boolean isNetforestWidget) {
    this.isNetforestWidget = isNetforestWidget;
  }

  /*
   * Method is use to return the data source type
   */
  public String getDataSourceType() {
    return dataSourceType;
  }

  /**
   * Method is use to set the data source type
   * @param dataSourceType
   */
  public void setDataSourceType(String dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  /*
   * Method is use to return the aggregation field name
   */
  public String getGroupAggregationFields() {
    return groupAggregationFields;
  }

  /**
   * Method is use to set the field name
   * @param groupAggregationFields
   */
  public void setGroupAggregationFields(String groupAggregationFields) {
    this.groupAggregationFields = groupAggregationFields;
  }

  @Override
  public String toString()
  {
    return ("WebDashboardPanelParams [testRun=" + testRun + ", client_connection_key=" + client_connection_key
            + ", userName=" + userName + ", testStartTime=" + testStartTime + 
           ", selectedPanelNum=" + selectedPanelNum + ", currentPage=" + currentPage + 
           ", chartType=" + chartType + ", graphTime=" + graphTime + ", viewBy=" + viewBy + 
           ", mapKey=" + mapKey + ", dialExpression=" + dialExpression + ", startTime=" + startTime + 
           ", endTime=" + endTime + ", gGV=" + gGV + ", isCompared=" + isCompared + ", newColor=" + newColor +
           ", isAll=" + isAll + ", isVisible=" + isVisible + ", widgetTotalNumber=" + widgetTotalNumber + 
           ", downloadType=" + downloadType + ", productType=" + productType + ", skipColumn=" + skipColumn + 
           ", isZoomed=" + isZoomed + ", debugLevelValue=" + debugLevelValue + ", percentileValue=" + percentileValue +
           ", percentileValuesForTxDetail=" + percentileValuesForTxDetail + 
           ", moduleDebugLevelName=" + moduleDebugLevelName + ", moduleDebugLevelValue=" + moduleDebugLevelValue + 
           ", saveConfigFile=" + saveConfigFile + ", measurmentName=" + measurmentName + ", isMobileView=" + isMobileView + 
           ", zoomStartTime=" + zoomStartTime + ", zoomEndTime=" + zoomEndTime + ", widgetLegendPosition=" + widgetLegendPosition +
           ", showLegend=" + showLegend + ", checkWidget=" + checkWidget + ", showPieDataValues=" + showPieDataValues + 
           ", selectedMetaData=" + selectedMetaData + ", showColorDialog=" + showColorDialog + ", pctOrSlabValue=" + 
           pctOrSlabValue + ", isColorBandRedToGreen=" + isColorBandRedToGreen + ", colorOptionForGeoMap=" + colorOptionForGeoMap +
           ", monochronicColorBandHighToLow=" + monochronicColorBandHighToLow + ", selectedGraph=" + selectedGraph +
           ", arrLength=" + arrLength + ", applyiedTimePeriod=" + applyiedTimePeriod + ", graphStatstype=" + graphStatstype +
           ", isPause=" + isPause + ", panelCaption=" + panelCaption + ", isPanelCaptionOveridden=" + isPanelCaptionOveridden + 
           ", btSplitInfo=" + btSplitInfo + ", isFilterReq=" + isFilterReq + ", favNameWithRelPath=" + favNameWithRelPath + 
           ", favName=" + favName + ", selectedFavLevel=" + selectedFavLevel + ", selectedPanelTimeDelay=" + selectedPanelTimeDelay + 
           ", isShowRankScore=" + isShowRankScore + ", lowerFieldName=" + lowerFieldName + ", lowerFieldValue=" + lowerFieldValue + 
           ", lowerPaneLength=" + lowerPaneLength + ", lowerFilterCondition=" + lowerFilterCondition + ", isGeoMapRequest=" + 
           isGeoMapRequest + ", selectedGraphIndex=" + selectedGraphIndex + ", panelFavName=" + panelFavName + 
           ", panelFavRelativePath=" + panelFavRelativePath + ", specifiedTimeForPauseTR=" + specifiedTimeForPauseTR +
           ", isOverallExist=" + isOverallExist + ", isFilterEnable=" + isFilterEnable + ", isInclude=" + isInclude + 
           ", firstFilterValue=" + firstFilterValue + ", secondFilterValue=" + secondFilterValue + ", filterCriteria=" + filterCriteria +
           ", filterOperator=" + filterOperator + ", isDerived=" + isDerived + ", scaleBySelectedGraph=" + scaleBySelectedGraph +
           ", scaleMode=" + scaleMode + ", selectedColorId=" + selectedColorId + ", isMonoColorEnable=" + isMonoColorEnable +
           ", isAdmin=" + isAdmin + ", permission=" + permission + ", otherInfo=" + otherInfo + 
           ", primaryYAxisLabel=" + primaryYAxisLabel + ", secondaryYAxisLabel=" + secondaryYAxisLabel +
           ", validGraphCount=" + validGraphCount + ", productKey=" + productKey +  ", featureName=" + featureName +
           ", isMultiDC=" + isMultiDC + ", multiDc=" + multiDc + ", showTogether=" + showTogether + ", dataCenter=" + dataCenter + 
           ", singleDcFavReq=" + singleDcFavReq + ", disableParametrization=" + disableParametrization + 
           ", availGroupIdInfoFav=" + availGroupIdInfoFav + ", dcName=" + dcName + ", graphSampleFilterDTO=" +
           graphSampleFilterDTO + ", showChartValue=" + showChartValue + ", selectedPreset=" + selectedPreset + 
           ", endDate=" + endDate + ", startDate=" + startDate + ", dcArray=" + dcArray + ", compareBaselineEnable=" +
           compareBaselineEnable + ", trendMode=" + trendMode + ", bCritical=" + bCritical + ", bMajor=" + bMajor + 
           ", bMinor=" + bMinor + ", geoMapExtendedEnableFilter=" + geoMapExtendedEnableFilter + ", geoMapExtendedFilterType=" +
           geoMapExtendedFilterType + ", geoMapExtendedHealthType=" + geoMapExtendedHealthType + ", geoMapExtendedTextPattern=" +
           geoMapExtendedTextPattern + ", indexPattern=" + indexPattern + ", environment=" + environment + ", query=" + query + 
           ", metricAggregationField=" + metricAggregationField + ", isNetforestWidget=" + isNetforestWidget + 
           ", dataSourceType=" + dataSourceType + ", groupAggregationFields=" + groupAggregationFields
           + ", enableMultiDial=" + enableMultiDial + ", multiDialCount=" + multiDialCount + ", geoMapThreshold=" + geoMapThreshold +
           ", catalogueName=" + catalogueName + ", catalogueGraphs=" + catalogueGraphs + ", catalogueDescription=" + catalogueDescription +
           ", isRequestFrmShowGrpData=" + isRequestFrmShowGrpData + ", isEditCatalogue=" + isEditCatalogue + "]");
  }//end toString
}//end WebDashboardPanelParams class
