/*
 * Bundles the settings a dashboard needs when it starts: scenario, project, subproject and test
 * run, default favourite, layout, graph time and view, time zone strings, mode flags, feature
 * permissions, colour data and database monitor options. Each field has a plain getter and setter
 * with no checks, so an instance is filled field by field and then read back whole. Unset text
 * fields mostly start as "NA" and unset numbers as -1 or 0, which readers must treat as no value
 * rather than real data. toString prints nested objects through their own toString and the layout
 * array through Arrays.toString.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.color.dto.WDMonoColorDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class DashboardInitDTO
{
  /**
   * Zero here means no timestamp has been set. By contrast, testStartTimeStamp uses -1 for the
   * same purpose.
   */
  private long currentDateTimestamp = 0;
  /**
   * These text fields default to "NA" rather than null, so their getters return "NA" until a
   * setter replaces them.
   */
  private String defaultFavName = "NA";
  private String defaultLayoutName = "NA";
  private String defaultGraphTime = "NA";
  private String defaultViewBy = "NA";
  /**
   * The two time zone fields are independent: timeZoneString holds a region id such as
   * Asia/Calcutta and systemTimeZone a short name such as IST. Nothing here keeps them consistent
   * when one is changed.
   */
  private String timeZoneString = "Asia/Calcutta";
  /**
   * Starts at 0 and changes only through setErrorCode. This class attaches no meaning to any
   * value.
   */
  private int errorCode = 0;
  /**
   * The array, list and set fields start as null rather than empty, so readers must null-check
   * them. Their getters hand back the same reference that was set, not a copy.
   */
  private LayoutTypeDTO[] arrLayoutDTO = null;
  private DashboardLayoutDTO dashboardLayoutData = null;
  private String systemTimeZone = "IST";
  private String scenarioName = "NA";
  private String projectName = "NA";
  private String subProjectName = "NA";
  private boolean isOnlineTest = false;
  private String controllerName;
  /**
   * controllerName and stype have no initializer, so they are null until set, unlike most other
   * strings here, which start with a value.
   */
  private String stype ;
  private WDConfigurationDTO wDConfigurationDTO = null;
  private CategoryGraphInfoDTO categoryGraphInfo = null; //Store default parameters of category graphs
  /**
   * The executive, KPI, CM, perf and debug trace flags are separate booleans, all false by
   * default. Nothing in this class stops more than one of them from being true at once.
   */
  private boolean isExecutiveDashMode = false;
  private boolean isKpi = false;
  /**
   * -1 marks a partition type that was not set.
   */
  private int partitionType = -1;
  private boolean isCM_Mode = false;
  private boolean isPerfDashMode = false;
  private boolean isDebugTrace = false;
  /**
   * -1 marks that no test start time was set.
   */
  private long testStartTimeStamp = -1;
  private  List<RankAndScoreStatsDTO> arrRankAndScoreConfig = null;
  private boolean txStatGraphsAvail = false; //A flag to signal enabling of Tx specific stats graphs, on the GUI side. 
  private ArrayList<FeaturePermissionDTO>  featurePermissionList = null;
  private Set<String> enableEventViewerSet; //we will send a set of event component for which event viewer is enable e.g : {"All","Tomcat"}
  private WDMonoColorDTO monoColorDto = null; //Monocolor data
  private boolean enableMsSQLMonitor = false;
  /**
   * Kept as text with a default of "60", so readers must parse it before using it as a number.
   */
  private String sqlProgressInterval = "60";
  /**
   * This is the only boolean here that defaults to true, so a caller must clear it explicitly to
   * turn it off.
   */
  private boolean isJsPlumbQueryPlan = true;
  /**
   * Read by getMssqlFields and written by setMssqlShownFields, whose names do not match the field.
   * Both reach this one value, which starts as "NA".
   */
  private String MSSQL_EXCLUDE_KILL_SWITCH = "NA";
  private boolean isAggrigateInMSQL = false;
  private int databaseType = 0;
  /**
   * The two plan thresholds start as empty strings rather than "NA", so a test for an unset value
   * differs from the one used on the other text fields.
   */
  private String msSqlPlanThreshold = "";
  private String postgresPlanThreshold = "";
  /**
   * Starts as null. The array passed to setDbTypeList is stored as is, so later writes to it by
   * the caller show through getDbTypeList.
   */
  private String[]dbTypeList =null;
  /**
   * -1 marks that no test run number was set.
   */
  private int testRun = -1;
  /**
   * @return the databaseType
   */
  public int getDatabaseType() {
    // Defaults to 0. This class does not map the number to any kind of database, so its meaning
    // comes from the code that sets it.
    return databaseType;
  }

  /**
   * @param databaseType the databaseType to set
   */
  public void setDatabaseType(int databaseType) {
    this.databaseType = databaseType;
  }

  /**
   * @return the isAggrigateInMSQL
   */
  public boolean isAggrigateInMSQL() {
    return isAggrigateInMSQL;
  }

  /**
   * @param isAggrigateInMSQL the isAggrigateInMSQL to set
   */
  public void setAggrigateInMSQL(boolean isAggrigateInMSQL) {
    this.isAggrigateInMSQL = isAggrigateInMSQL;
  }

  /**
   * @return the sqlProgressInterval
   */
  public String getSqlProgressInterval() {
    return sqlProgressInterval;
  }

  /**
   * @param sqlProgressInterval the sqlProgressInterval to set
   */
  public void setSqlProgressInterval(String sqlProgressInterval) {
    this.sqlProgressInterval = sqlProgressInterval;
  }

  /**
   * @return the enableMsSQLMonitor
   */
  public boolean isEnableMsSQLMonitor() {
    return enableMsSQLMonitor;
  }

  /**
   * @param enableMsSQLMonitor the enableMsSQLMonitor to set
   */
  public void setEnableMsSQLMonitor(boolean enableMsSQLMonitor) {
    this.enableMsSQLMonitor = enableMsSQLMonitor;
  }

  public ArrayList<FeaturePermissionDTO> getFeaturePermissionList()
  {
    return featurePermissionList;
  }

  public void setFeaturePermissionList(ArrayList<FeaturePermissionDTO> featurePermissionList)
  {
    this.featurePermissionList = featurePermissionList;
  }
  
  /**
   * These accessors are spelled TxStats while the field is txStatGraphsAvail, but they read and
   * write that same field.
   */
  public boolean isTxStatsGraphsAvail() {
      return txStatGraphsAvail;
    }

    public void setTxStatsGraphsAvail(boolean txStatsGraphsAvail) {
      this.txStatGraphsAvail = txStatsGraphsAvail;
    }
  
  public void setExecutiveDashMode(boolean isExecutiveDashMode) {
    this.isExecutiveDashMode = isExecutiveDashMode;
  }
  
  public boolean isExecutiveDashMode() {
    return isExecutiveDashMode;
  }
  
  public void setPerfDashMode(boolean isPerfDashMode) {
    this.isPerfDashMode = isPerfDashMode;
  }
  
  public boolean isPerfDashMode() {
    return isPerfDashMode;
  }
  
  /**
   * Leaves every field at its declared default.
   */
  public DashboardInitDTO()
  {
    
  }
  
  public String getScenarioName() {
    return scenarioName;
  }

  public List<RankAndScoreStatsDTO> getArrRankAndScoreConfig() {
      return arrRankAndScoreConfig;
  }

  public void setArrRankAndScoreConfig(List<RankAndScoreStatsDTO> arrRankAndScoreConfig) {
      this.arrRankAndScoreConfig = arrRankAndScoreConfig;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public String getSubProjectName() {
    return subProjectName;
  }

  public void setSubProjectName(String subProjectName) {
    this.subProjectName = subProjectName;
  }
  
  /**
   * isIsOnlineTest is the is-prefix getter for the field isOnlineTest, so under the JavaBeans
   * convention its property name is isOnlineTest.
   */
  public boolean isIsOnlineTest() {
    return isOnlineTest;
  }

  public void setIsOnlineTest(boolean isOnlineTest) {
    this.isOnlineTest = isOnlineTest;
  }

  public String getSystemTimeZone() {
    return systemTimeZone;
  }

  public void setSystemTimeZone(String systemTimeZone) {
    this.systemTimeZone = systemTimeZone;
  }

  public long getCurrentDateTimestamp() 
  {
    return currentDateTimestamp;
  }
  public void setCurrentDateTimestamp(long currentDateTimestamp) 
  {
    this.currentDateTimestamp = currentDateTimestamp;
  }
  public String getDefaultFavName() 
  {
    return defaultFavName;
  }
  public void setDefaultFavName(String defaultFavName) 
  {
    this.defaultFavName = defaultFavName;
  }
  public DashboardLayoutDTO getDashboardLayoutData() 
  {
    return dashboardLayoutData;
  }
  public void setDashboardLayoutData(DashboardLayoutDTO dashboardLayoutData) 
  {
    this.dashboardLayoutData = dashboardLayoutData;
  }
  public String getDefaultLayoutName() 
  {
    return defaultLayoutName;
  }
  public void setDefaultLayoutName(String defaultLayoutName) 
  {
    this.defaultLayoutName = defaultLayoutName;
  }
  public String getDefaultGraphTime() 
  {
    return defaultGraphTime;
  }
  public void setDefaultGraphTime(String defaultGraphTime) 
  {
    this.defaultGraphTime = defaultGraphTime;
  }
  public String getDefaultViewBy() 
  {
    return defaultViewBy;
  }
  public void setDefaultViewBy(String defaultViewBy) 
  {
    this.defaultViewBy = defaultViewBy;
  }
  public String getTimeZoneString() 
  {
    return timeZoneString;
  }
  public void setTimeZoneString(String timeZoneString) 
  {
    this.timeZoneString = timeZoneString;
  }
  public int getErrorCode()
  {
    return errorCode;
  }
  public void setErrorCode(int errorCode) 
  {
    this.errorCode = errorCode;
  }
  public LayoutTypeDTO[] getArrLayoutDTO() 
  {
    return arrLayoutDTO;
  }
  public void setArrLayoutDTO(LayoutTypeDTO[] arrLayoutDTO) 
  {
    this.arrLayoutDTO = arrLayoutDTO;
  }
  public void setControllerName(String controllerName)
  {
    this.controllerName=controllerName;
  }
  public String getControllerName()
  {
    return controllerName;
  }

  public void setStype(String stype) {
    this.stype = stype;
  }

  public String getStype() {
    return stype;
  }

  public WDConfigurationDTO getwDConfigurationDTO() {
      return wDConfigurationDTO;
  }

  public void setwDConfigurationDTO(WDConfigurationDTO wDConfigurationDTO) {
      this.wDConfigurationDTO = wDConfigurationDTO;
  }

  public int getPartitionType() {
    return partitionType;
  }

  public void setPartitionType(int partitionType) {
    this.partitionType = partitionType;
  }

  public boolean isCM_Mode() {
    return isCM_Mode;
  }

  public void setCM_Mode(boolean isCM_Mode) {
    this.isCM_Mode = isCM_Mode;
  }

  public boolean isDebugTrace() {
    return isDebugTrace;
  }

  public void setDebugTrace(boolean isDebugTrace) {
    this.isDebugTrace = isDebugTrace;
  }
  public long getTestStartTimeStamp() {
    return testStartTimeStamp;
  }

  public void setTestStartTimeStamp(long testStartTimeStamp) {
    this.testStartTimeStamp = testStartTimeStamp;
  }
  public CategoryGraphInfoDTO getCategoryGraphInfo() {
    return categoryGraphInfo;
  }

  public void setCategoryGraphInfo(CategoryGraphInfoDTO categoryGraphInfo) {
    this.categoryGraphInfo = categoryGraphInfo;
  }
  
  public Set<String> getEnableEventViewerSet() {
    return enableEventViewerSet;
  }

  public void setEnableEventViewerSet(Set<String> enableEventViewerSet) {
    this.enableEventViewerSet = enableEventViewerSet;
  }
  
  public WDMonoColorDTO getMonoColorDto() {
    return monoColorDto;
  }

  public void setMonoColorDto(WDMonoColorDTO monoColorDto) {
    this.monoColorDto = monoColorDto;
  }
  
    public boolean isKpi() {
      return isKpi;
    }

    public void setKpi(boolean isKpi) {
      this.isKpi = isKpi;
    } 

    /**
     * @return the isJsPlumbQueryPlan
     */
    public boolean isJsPlumbQueryPlan() {
      return isJsPlumbQueryPlan;
    }
    
    /**
     * @return the MSSQL_EXCLUDE_KILL_SWITCH
     */
    public String getMssqlFields() 
    {
      return MSSQL_EXCLUDE_KILL_SWITCH;
    }

    /**
     * @param mssqlShownFields the MSSQL_EXCLUDE_KILL_SWITCH to set
     */
    public void setMssqlShownFields(String mssqlShownFields) 
    {
      this.MSSQL_EXCLUDE_KILL_SWITCH = mssqlShownFields;
    }

    /**
     * @param isJsPlumbQueryPlan the isJsPlumbQueryPlan to set
     */
    public void setJsPlumbQueryPlan(boolean isJsPlumbQueryPlan) {
      this.isJsPlumbQueryPlan = isJsPlumbQueryPlan;
    }

    /**
     * @return the msSqlPlanThreshold
     */
    public String getMsSqlPlanThreshold() {
      return msSqlPlanThreshold;
    }

    /**
     * @param msSqlPlanThreshold the msSqlPlanThreshold to set
     */
    public void setMsSqlPlanThreshold(String msSqlPlanThreshold) {
      this.msSqlPlanThreshold = msSqlPlanThreshold;
    }
    
    /**
     * Returns the postgresPlanThreshold
     * @return
     */
    public String getPostgresPlanThreshold() {
      return postgresPlanThreshold;
    }

    /**
     * Set the postgresPlanThreshold
     * @param postgresPlanThreshold
     */
    public void setPostgresPlanThreshold(String postgresPlanThreshold) {
      this.postgresPlanThreshold = postgresPlanThreshold;
    }
    /**
     * Returns the dbTypeList
     * @return
     */
    public String[] getDbTypeList() {
      return dbTypeList;
    }
    /*
     *set the dbTypeList
     */
    public void setDbTypeList(String[] dbTypeList) {
       this.dbTypeList = dbTypeList;
    }

    public int getTestRun() {
      return testRun;
    }

    public void setTestRun(int testRun) {
      this.testRun = testRun;
    }
  /**
   * Arrays.toString prints the layout entries one by one instead of the array's identity.
   * dashboardLayoutData prints through DashboardLayoutDTO.toString, which shows only its columns,
   * file name and panel layout.
   */
  @Override
  public String toString() {
    return "DashboardInitDTO [currentDateTimestamp=" + currentDateTimestamp + ", defaultFavName=" + defaultFavName
        + ", defaultLayoutName=" + defaultLayoutName + ", defaultGraphTime=" + defaultGraphTime + ", defaultViewBy="
        + defaultViewBy + ", timeZoneString=" + timeZoneString + ", errorCode=" + errorCode + ", enableEventViewerSet="
        + enableEventViewerSet + ", arrLayoutDTO=" + Arrays.toString(arrLayoutDTO) + ", dashboardLayoutData="
        + dashboardLayoutData + ", systemTimeZone=" + systemTimeZone + ", scenarioName=" + scenarioName
        + ", projectName=" + projectName + ", subProjectName=" + subProjectName + ", isOnlineTest=" + isOnlineTest
        + ", controllerName=" + controllerName + ", stype=" + stype + ", wDConfigurationDTO=" + wDConfigurationDTO
        + ", categoryGraphInfo=" + categoryGraphInfo + ", isExecutiveDashMode=" + isExecutiveDashMode + ", isKpi="
        + isKpi + ", partitionType=" + partitionType + ", isCM_Mode=" + isCM_Mode + ", isPerfDashMode=" + isPerfDashMode
        + ", isDebugTrace=" + isDebugTrace + ", testStartTimeStamp=" + testStartTimeStamp + ", arrRankAndScoreConfig="
        + arrRankAndScoreConfig + ", txStatGraphsAvail=" + txStatGraphsAvail + ", featurePermissionList="
        + featurePermissionList + ", enableMsSQLMonitor=" + enableMsSQLMonitor + ", sqlProgressInterval="
        + sqlProgressInterval + ", isJsPlumbQueryPlan=" + isJsPlumbQueryPlan + ", isAggrigateInMSQL=" + isAggrigateInMSQL
        + ", databaseType=" + databaseType + ", msSqlPlanThreshold=" + msSqlPlanThreshold + "]";
  }

  

}
