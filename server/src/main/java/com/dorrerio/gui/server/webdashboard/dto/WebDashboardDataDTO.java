/*
 * Holds the state of one dashboard view as plain mutable fields with getter and setter pairs. The
 * fields cover the favorite's identity, the graph time window, sample timestamps, per-panel data,
 * moving-average bookkeeping, compare and merge flags, and layout references. No method computes
 * anything: each setter replaces one field and each getter hands back the stored value, so arrays
 * and lists are shared by reference with callers. Every field has a starting value (empty strings,
 * -1 markers, a 10000 ms interval, a fixed zone id), so a fresh instance can be read before any
 * setter runs. toString joins most fields into one line, using Arrays.toString for the arrays.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.favorite.core.LayoutInfoDTO;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only the implicit no-argument constructor exists, so every instance begins with the field
 * defaults below and is filled in afterwards by setters.
 */
public class WebDashboardDataDTO {
  /**
   * The name fields start as empty strings rather than null, so string operations on a fresh
   * instance do not need a null check.
   */
  private String favoriteName = "";
  private String favoriteDesc = "";
  private String favRelPath = "";
  private String graphTime = ""; //Start time + Duration string
  private String graphTimeLabel = "";
  private String viewByLabel = "Auto";
  private String currentDateTime = "";
  /**
   * totalSamples, maxSample and numPanels have no initializer and so begin at 0.
   */
  private int totalSamples;
  private boolean backToHealthWidget = false; //state of the back to health widget button
  private int maxSample;
  private int numPanels;

  /**
   * This is the zone id used when no setter runs; it is kept as a plain string and never parsed or
   * checked here, so a bad id is only caught by whatever code later resolves it.
   */
  private String timeZoneId = "Asia/Calcutta";

  /**
   * The starting error code is 0, and errorMessage stays null alongside it until it is set.
   */
  private int errorCode = 0;
  /**
   * Null until setArrTimestamp runs; the setter keeps the caller's array and the getter returns
   * that same array, so an edit on either side changes this object's data too.
   */
  private long[] arrTimestamp = null;
  private long lastSampleTime = 0;

  /**
   * Panel payloads, null until set; numPanels is a separate field and is not derived from this
   * array's length, so the two agree only if callers set them together.
   */
  private WebDashboardPanelIDataDTO[] panelData = null;
  private boolean isMovingGraph = false;
  /**
   * avgCount and avgCounter both start at 1 and lastAvgSampleTime at 0; the class only stores
   * them, so any averaging or counting rule lives in the caller.
   */
  private long avgCount = 1; //moving average count
  private long avgCounter = 1; //moving average counter
  private long lastAvgSampleTime = 0; //time of the sample till which avg is computed

  private boolean refreshPanelGraphs = false;

  /**
   * 10000 milliseconds is 10 seconds; as an int it holds at most 2147483647 ms, about 24.8 days.
   */
  private int interval = 10000; //milliseconds

  private String errorMessage = null;
  
  /**
   * The selected panel and the layout id both start at -1 rather than 0, so a fresh instance can
   * be told apart from one that chose panel or layout 0.
   */
  private int selectedPanelNum = -1;
  private int layoutId = -1;

  private DashboardLayoutDTO dashboardLayoutData = null;
  
  private boolean isCompareMode = false;
  /**
   * Compare entries, null until set; isCompareMode is stored separately and is not tied to whether
   * this array is present.
   */
  private CompareDataDTO[] compareDataDTO = null;

  private String gdfVersion = "";
  private String activePartitionName = "";
  private boolean testRunOver = false;

  private boolean isToUpdateComp = false ;
  private boolean pause = false;
  private boolean isShowDiscontinuedEnable = false;

  /**
   * Null, not an empty list, until it is set, so readers must check for null before iterating.
   */
  private ArrayList<String> bestViewByList = null;
  
//*********************************  for  global metric checking and start Counter  *************************************************

  MetaDataInfo metaDataInfoList = null;
    /**
     * This field and metaDataInfoList have no access modifier, so classes in the same package can
     * read and write them directly, without the accessors below.
     */
    int globalRuleStartPanelIndex =-1;
  
    public int getGlobalRuleStartPanelIndex() {
    return globalRuleStartPanelIndex;
  }

  /**
   * Stores any int, including -1, which is the starting value.
   */
  public void setGlobalRuleStartPanelIndex(int globalRuleStartPanelIndex) {
    this.globalRuleStartPanelIndex = globalRuleStartPanelIndex;
  }

  public MetaDataInfo getMetaDataInfoList() {
    return metaDataInfoList;
  }

  /**
   * Replaces the reference, null included; the object passed in is kept, not copied.
   */
  public void setMetaDataInfoList(MetaDataInfo metaDataInfoList) {
    this.metaDataInfoList = metaDataInfoList;
  }
  
//*********************************  for global metric checking and start counter end *************************************************  
  
  private boolean parameteriazationMode = false;
  /**
   * isPublic and isTrendCompareData are boxed Boolean, so their setters accept null and their
   * getters can return it; unboxing that null into a boolean throws NullPointerException.
   */
  private Boolean isPublic = true;
  private Boolean isTrendCompareData = false;
  private String updateBy = "";
  
  private boolean isNewOpenMergeLayout = true; //merge operation on a newly opened layout
  private boolean isRequestForMergeGraphOpration = false; //request is for a merge graph operation
  private boolean isMergeOpertionWithSinglePanel = false; // is Request for merger graph operation  with single layout
  /**
   * The only collection created at construction, so getPageInfo gives an empty list rather than
   * null on a new instance, unless setPageInfo later stores null.
   */
  private ArrayList<Integer> pageInfo = new ArrayList<Integer>(); // page information for merge operation
  private boolean needToUpdateGraphsInFavorite=false; // graphs in the favorite need to be updated
  
  /**
   * startTS and endTS start at 0 and are left out of the toString output.
   */
  private long startTS = 0;
  private long endTS = 0;
  private LayoutInfoDTO layoutInfo = null; // for work on tabs
  /**
   * Has no initializer, so it is null until set and prints as null in toString.
   */
  private String clientConnectionKey;

  
  /**
   * As a byte it holds only values from -128 to 127; it starts at 0.
   */
  private byte graphTimeMode = 0;  // graph time mode

  /**
   * Returns the stored list itself, so additions made by the caller show up in this object.
   */
  public ArrayList<Integer> getPageInfo() {
    return pageInfo;
  }

  public void setPageInfo(ArrayList<Integer> pageInfo) {
    this.pageInfo = pageInfo;
  }

  public LayoutInfoDTO getLayoutInfo() {
    return layoutInfo;
  }

  public void setLayoutInfo(LayoutInfoDTO layoutInfo) {
    this.layoutInfo = layoutInfo;
  }

  
  public boolean isNewOpenMergeLayout() {
    return isNewOpenMergeLayout;
  }

  /**
   * This flag starts true, while the other merge flags start false.
   */
  public void setNewOpenMergeLayout(boolean isNewOpenMergeLayout) {
    this.isNewOpenMergeLayout = isNewOpenMergeLayout;
  }
  
  /**
   * Because the field is a boxed Boolean, this pair uses the get prefix, and bean tools see a
   * property named isTrendCompareData.
   */
  public Boolean getIsTrendCompareData() {
    return isTrendCompareData;
  }

  public void setIsTrendCompareData(Boolean isTrendCompareData) {
    this.isTrendCompareData = isTrendCompareData;
  }
  
  public String getUpdateBy() {
    return updateBy;
  }
  
  public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
  }
  
  public Boolean getIsPublic() {
    return isPublic;
  }

  /**
   * isPublic starts as true; passing null stores null, and getIsPublic then returns null.
   */
  public void setIsPublic(Boolean isPublic) {
    this.isPublic = isPublic;
  }
  public byte getGraphTimeMode() {
    return graphTimeMode;
  }

  public void setGraphTimeMode(byte graphTimeMode) {
    this.graphTimeMode = graphTimeMode;
  }

  public String getClientConnectionKey() {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey) {
    this.clientConnectionKey = clientConnectionKey;
  }
  
  public boolean isParameteriazationMode() {
    return parameteriazationMode;
  }

  public void setParameteriazationMode(boolean parameteriazationMode) {
    this.parameteriazationMode = parameteriazationMode;
  }

  public int getLayoutId() {
    return layoutId;
  }

  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  public int getSelectedPanelNum() {
    return selectedPanelNum;
  }

  public void setSelectedPanelNum(int selectedPanelNum) {
    this.selectedPanelNum = selectedPanelNum;
  }
  

  public String getFavoriteName() {
    return favoriteName;
  }

  public void setFavoriteName(String favoriteName) {
    this.favoriteName = favoriteName;
  }

  public String getFavoriteDesc() {
    return favoriteDesc;
  }

  public void setFavoriteDesc(String favoriteDesc) {
    this.favoriteDesc = favoriteDesc;
  }

  public String getFavRelPath() {
    return favRelPath;
  }

  public void setFavRelPath(String favRelPath) {
    this.favRelPath = favRelPath;
  }

  public String getGraphTime() {
    return graphTime;
  }

  public void setGraphTime(String graphTime) {
    this.graphTime = graphTime;
  }

  public String getCurrentDateTime() {
    return currentDateTime;
  }

  public void setCurrentDateTime(String currentDateTime) {
    this.currentDateTime = currentDateTime;
  }

  public int getTotalSamples() {
    return totalSamples;
  }

  public void setTotalSamples(int totalSamples) {
    this.totalSamples = totalSamples;
  }

  public int getMaxSample() {
    return maxSample;
  }

  public void setMaxSample(int maxSample) {
    this.maxSample = maxSample;
  }

  public int getNumPanels() {
    return numPanels;
  }

  public void setNumPanels(int numPanels) {
    this.numPanels = numPanels;
  }

  public long[] getArrTimestamp() {
    return arrTimestamp;
  }

  public void setArrTimestamp(long[] arrTimestamp) {
    this.arrTimestamp = arrTimestamp;
  }

  public WebDashboardPanelIDataDTO[] getPanelData() {
    return panelData;
  }

  /**
   * Stores the reference given, null included; numPanels is left as it was.
   */
  public void setPanelData(WebDashboardPanelIDataDTO[] panelData) {
    this.panelData = panelData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getTimeZoneId() {
    return timeZoneId;
  }

  public void setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
  }

  public long getLastSampleTime() {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }

  /**
   * With the accessors named isIsMovingGraph and setIsMovingGraph, bean tools that derive property
   * names from accessors see isMovingGraph, not movingGraph.
   */
  public boolean isIsMovingGraph() {
    return isMovingGraph;
  }

  public void setIsMovingGraph(boolean isMovingGraph) {
    this.isMovingGraph = isMovingGraph;
  }

  public long getAvgCount() {
    return avgCount;
  }

  public void setAvgCount(long avgCount) {
    this.avgCount = avgCount;
  }

  public long getAvgCounter() {
    return avgCounter;
  }

  /**
   * Stored as given; the class never resets or increments this counter itself.
   */
  public void setAvgCounter(long avgCounter) {
    this.avgCounter = avgCounter;
  }

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  public int getInterval() {
    return interval;
  }

  /**
   * There is no range check, so zero or a negative interval is stored unchanged.
   */
  public void setInterval(int interval) {
    this.interval = interval;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Setting a message leaves errorCode unchanged; the two fields are independent.
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getGraphTimeLabel() {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel) {
    this.graphTimeLabel = graphTimeLabel;
  }

  public String getViewByLabel() {
    return viewByLabel;
  }

  public void setViewByLabel(String viewByLabel) {
    this.viewByLabel = viewByLabel;
  }

  public long getLastAvgSampleTime() {
    return lastAvgSampleTime;
  }

  public void setLastAvgSampleTime(long lastAvgSampleTime) {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }

  public DashboardLayoutDTO getDashboardLayoutData() {
    return dashboardLayoutData;
  }

  public void setDashboardLayoutData(DashboardLayoutDTO dashboardLayoutData) {
    this.dashboardLayoutData = dashboardLayoutData;
  }

  /**
   * This pair is named isCompareMode and setCompareMode, so the bean property name is compareMode
   * even though the field is isCompareMode.
   */
  public boolean isCompareMode() {
    return isCompareMode;
  }

  public void setCompareMode(boolean isCompareMode) {
    this.isCompareMode = isCompareMode;
  }

  public CompareDataDTO[] getCompareDataDTO() {
    return compareDataDTO;
  }

  public void setCompareDataDTO(CompareDataDTO[] compareDataDTO) {
    this.compareDataDTO = compareDataDTO;
  }

  public String getGdfVersion() {
    return gdfVersion;
  }

  public void setGdfVersion(String gdfVersion) {
    this.gdfVersion = gdfVersion;
  }

  public String getActivePartitionName() {
    return activePartitionName;
  }

  public void setActivePartitionName(String activePartitionName) {
    this.activePartitionName = activePartitionName;
  }

  public boolean isToUpdateComp() {
    return isToUpdateComp;
  }

  public void setToUpdateComp(boolean isToUpdateComp) {
    this.isToUpdateComp = isToUpdateComp;
  }
  
  public boolean isTestRunOver() {
    return testRunOver;
  }

  public void setTestRunOver(boolean testRunOver) {
    this.testRunOver = testRunOver;
  }
  
  public ArrayList<String> getBestViewByList() {
    return bestViewByList;
  }

  public void setBestViewByList(ArrayList<String> bestViewByList) {
    this.bestViewByList = bestViewByList;
  }

  public boolean isPause() {
    return pause;
  }

  public void setPause(boolean pause) {
    this.pause = pause;
  }
  
  public boolean isShowDiscontinuedEnable() {
    return isShowDiscontinuedEnable;
  }

  public void setShowDiscontinuedEnable(boolean isShowDiscontinuedEnable) {
    this.isShowDiscontinuedEnable = isShowDiscontinuedEnable;
  }
  
  public boolean isBackToHealthWidget() {
    return backToHealthWidget;
  }

  public void setBackToHealthWidget(boolean backToHealthWidget) {
    this.backToHealthWidget = backToHealthWidget;
  }
  
  public boolean isRequestForMergeGraphOpration() {
    return isRequestForMergeGraphOpration;
  }

  public void setRequestForMergeGraphOpration(boolean isRequestForMergeGraphOpration) {
    this.isRequestForMergeGraphOpration = isRequestForMergeGraphOpration;
  }

  public boolean isMergeOpertionWithSinglePanel() {
    return isMergeOpertionWithSinglePanel;
  }

  public void setMergeOpertionWithSinglePanel(boolean isMergeOpertionWithSinglePanel) {
    this.isMergeOpertionWithSinglePanel = isMergeOpertionWithSinglePanel;
  }

  public boolean isNeedToUpdateGraphsInFavorite() {
    return needToUpdateGraphsInFavorite;
  }

  public void setNeedToUpdateGraphsInFavorite(boolean needToUpdateGraphsInFavorite) {
    this.needToUpdateGraphsInFavorite = needToUpdateGraphsInFavorite;
  }
  
  public long getStartTS() {
    return startTS;
  }

  /**
   * No check ties startTS to endTS; each setter stores its own value alone, so an end earlier than
   * the start is kept as given.
   */
  public void setStartTS(long startTS) {
    this.startTS = startTS;
  }

  public long getEndTS() {
    return endTS;
  }

  public void setEndTS(long endTS) {
    this.endTS = endTS;
  }

  @Override
  public String toString() {
    // Arrays go through Arrays.toString so their elements print instead of an identity hash, and
    // null arrays print as null; lists and nested objects print through their own toString. Some
    // labels differ from the field names, for example testRunOver appears as isTestRunOver and
    // pause as isPause.
    return "WebDashboardDataDTO [favoriteName=" + favoriteName + ", favoriteDesc=" + favoriteDesc + ", favRelPath=" + favRelPath + ", graphTime=" + graphTime + ", graphTimeLabel=" + graphTimeLabel + ", viewByLabel=" + viewByLabel + ", currentDateTime=" + currentDateTime + ", totalSamples=" + totalSamples + ", backToHealthWidget=" + backToHealthWidget + ", maxSample=" + maxSample + ", numPanels=" + numPanels + ", timeZoneId=" + timeZoneId + ", errorCode=" + errorCode + ", arrTimestamp=" + Arrays.toString(arrTimestamp) + ", lastSampleTime=" + lastSampleTime + ", panelData=" + Arrays.toString(panelData) + ", isMovingGraph=" + isMovingGraph + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", refreshPanelGraphs=" + refreshPanelGraphs + ", interval=" + interval + ", errorMessage=" + errorMessage + ", selectedPanelNum=" + selectedPanelNum + ", layoutId=" + layoutId + ", dashboardLayoutData=" + dashboardLayoutData + ", isCompareMode=" + isCompareMode + ", compareDataDTO=" + Arrays.toString(compareDataDTO) + ", gdfVersion=" + gdfVersion + ", activePartitionName=" + activePartitionName + ", isTestRunOver=" + testRunOver + ", isToUpdateComp=" + isToUpdateComp + ", isPause=" + pause + ", isShowDiscontinuedEnable=" + isShowDiscontinuedEnable + ", bestViewByList=" + bestViewByList + ", metaDataInfoList=" + metaDataInfoList + ", globalRuleStartPanelIndex=" + globalRuleStartPanelIndex + ", isPublic=" + isPublic + ", isTrendCompareData=" + isTrendCompareData + ", updateBy=" + updateBy + ", isNewOpenMergeLayout=" + isNewOpenMergeLayout + ", isRequestForMergeGraphOpration=" + isRequestForMergeGraphOpration + ", isMergeOpertionWithSinglePanel=" + isMergeOpertionWithSinglePanel + ", pageInfo=" + pageInfo + ", needToUpdateGraphsInFavorite=" + needToUpdateGraphsInFavorite + ", layoutInfo=" + layoutInfo + ", clientConnectionKey=" + clientConnectionKey + ", graphTimeMode=" + graphTimeMode + ", parameteriazationMode=" + parameteriazationMode + "]";
  }

 
}
