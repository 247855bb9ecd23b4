/*
 * Bundles flags and settings for a common menu configuration into one mutable bean. A caller fills
 * the fields it knows through the setters, and readers get them back through the getters. Most
 * booleans start false and most strings start empty, but several fields start with other values. A
 * field that was never set therefore returns its default, not a marker that it is missing.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.Set;

public class CommonMenuConfigurationDTO {
	private boolean isOnlineTest = false;
	private boolean nctesttype = false;
	/**
	 * Kept as text with a default of "60". Nothing here checks that a newly set value is numeric.
	 */
	private String sqlProgressInterval = "60";
	/**
	 * Has no initializer, so it stays null until set; stype and dbTypeList behave the same way.
	 * Readers of these three fields need a null check.
	 */
	private Set<String> enableEventViewerSet;
	private boolean isCM_Mode = false;
	private boolean txStatGraphsAvail = false;
  private String stype = null;
  private boolean enableMsSQLMonitor = false;
  /**
   * Defaults to 0 and accepts any int without checks.
   */
  private int databaseType = 0;
  private String ndConfigUrl = "";
  /**
   * Defaults to the text "0", and drillDownReport defaults to "1". Both are stored as strings, not
   * numbers.
   */
  private String ndConfigOkta = "0";
  private boolean showSummaryReport = false;
  private String drillDownReport = "1";
  /**
   * Starts as the two-character text "{}" rather than an empty string. A reader that parses it as
   * JSON gets an empty object while it is unset.
   */
  private  String readyReportsMenuList = "{}";
  private String startTimeForReports = "";
  private String durationForReports = "";
  private String[] dbTypeList = null;
  private boolean isPerfDashMode = false;
  private boolean netHavocKeyword = false;
  private boolean testsuite_angular_keyword = false;
  private String  netstorm_repository_keyword = "";
  private boolean signature_folder_exists = false;
  private String nvsmUrl = "";
  
  
  /**
   * The accessor names keep the underscores of their field names, so bean tooling sees properties
   * such as signature_folder_exists exactly as spelled.
   */
  public boolean isSignature_folder_exists() {
	return signature_folder_exists;
}

public void setSignature_folder_exists(boolean signature_folder_exists) {
	this.signature_folder_exists = signature_folder_exists;
}

public boolean isTestsuite_angular_keyword() {
	return testsuite_angular_keyword;
}

public void setTestsuite_angular_keyword(boolean testsuite_angular_keyword) {
	this.testsuite_angular_keyword = testsuite_angular_keyword;
}

public String getNetstorm_repository_keyword() {
	return netstorm_repository_keyword;
}

public void setNetstorm_repository_keyword(String netstorm_repository_keyword) {
	this.netstorm_repository_keyword = netstorm_repository_keyword;
}

public boolean isOnlineTest() {
		return isOnlineTest;
	}
	public void setOnlineTest(boolean isOnlineTest) {
		this.isOnlineTest = isOnlineTest;
	}
	public String getSqlProgressInterval() {
		return sqlProgressInterval;
	}
	public void setSqlProgressInterval(String sqlProgressInterval) {
		this.sqlProgressInterval = sqlProgressInterval;
	}
	public Set<String> getEnableEventViewerSet() {
		return enableEventViewerSet;
	}
	public void setEnableEventViewerSet(Set<String> enableEventViewerSet) {
		this.enableEventViewerSet = enableEventViewerSet;
	}
	/**
	 * The accessor pair is isCM_Mode/setCM_Mode. Because the name starts with two capitals, bean
	 * tooling reports the property as CM_Mode.
	 */
	public boolean isCM_Mode() {
		return isCM_Mode;
	}
	public void setCM_Mode(boolean isCM_Mode) {
		this.isCM_Mode = isCM_Mode;
	}
	public boolean isTxStatGraphsAvail() {
		return txStatGraphsAvail;
	}
	public void setTxStatGraphsAvail(boolean txStatGraphsAvail) {
		this.txStatGraphsAvail = txStatGraphsAvail;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public boolean isEnableMsSQLMonitor() {
		return enableMsSQLMonitor;
	}
	public void setEnableMsSQLMonitor(boolean enableMsSQLMonitor) {
		this.enableMsSQLMonitor = enableMsSQLMonitor;
	}
  
	public int getDatabaseType() {
		return databaseType;
	}
	public void setDatabaseType(int databaseType) {
		this.databaseType = databaseType;
	}
public boolean isShowSummaryReport() {
  		return showSummaryReport;
  	}
  	public void setShowSummaryReport(boolean showSummaryReport) {
  		this.showSummaryReport = showSummaryReport;
  	}
public String getDrillDownReport() {
  		return drillDownReport;
  	}
  	public void setDrillDownReport(String drillDownReport) {
  		this.drillDownReport = drillDownReport;
  	}
public String getReadyReportsMenuList() {
  		return readyReportsMenuList;
  	}
   	public void setReadyReportsMenuList(String readyReportsMenuList) {
  		this.readyReportsMenuList = readyReportsMenuList;
  	}
	public String getStartTimeForReports() {
  		return startTimeForReports;
  	}
  	public void setStartTimeForReports(String startTimeForReports) {
  		this.startTimeForReports = startTimeForReports;
  	}
public String getDurationForReports() {
  	return durationForReports;
  	}
  	public void setDurationForReports(String durationForReports) {
  		this.durationForReports = durationForReports;
  	}
/**
 * Returns the stored array itself, and the setter keeps the caller's array. Element changes made
 * on either side are shared.
 */
public String[] getDbTypeList() {
  		return dbTypeList;
  	}
	public void setDbTypeList(String[] dbTypeList) {
  		this.dbTypeList= dbTypeList;
  	}
	public boolean isPerfDashMode() {
		return isPerfDashMode;
	}
	public void setPerfDashMode(boolean isPerfDashMode) {
		this.isPerfDashMode = isPerfDashMode;
	}
	public boolean isNetHavocKeyword() {
		return netHavocKeyword;
	}
	public void setNetHavocKeyword(boolean netHavocKeyword) {
		this.netHavocKeyword = netHavocKeyword;
	}
	public String getNdConfigUrl() {
		return ndConfigUrl;
	}
	public void setNdConfigUrl(String ndConfigUrl) {
		this.ndConfigUrl = ndConfigUrl;
	}
	public String getNdConfigOkta() {
		return ndConfigOkta;
	}
	public void setNdConfigOkta(String ndConfigOkta) {
		this.ndConfigOkta = ndConfigOkta;
	}
	
	/**
	 * Starts as an empty string, not null, so it can be read without a null check unless a caller
	 * sets null.
	 */
	public String getNvsmUrl() {
      return nvsmUrl;
    }

    public void setNvsmUrl(String nvsmUrl) {
      this.nvsmUrl = nvsmUrl;
    }
			
	/**
	 * nctesttype is declared near the top of the class, but its accessors come last. It defaults
	 * to false.
	 */
	public boolean isNctesttype() {
		return nctesttype;
	}
	public void setNctesttype(boolean nctesttype) {
		this.nctesttype = nctesttype;
	}
}
