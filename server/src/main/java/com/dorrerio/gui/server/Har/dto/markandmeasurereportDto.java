/*
 * Holds twenty-five String fields with package-private access, each with a public getter and
 * setter, plus a toString that lists all of them. Fields are declared, accessed and printed in
 * alphabetical order. Because the fields carry no modifier, other classes in this dto package can
 * read or write them directly and skip the setters. Nothing is validated on either path, so values
 * stay exactly as set.
 */
package com.dorrerio.gui.server.Har.dto;

public class markandmeasurereportDto {
	 /**
	  * Package-private like every field below, so code outside this package must go through the
	  * accessors.
	  */
	 String childIndex;
	 String envName;
	 String groupName;
	 String hmMetaData;
	 String pageData;
	 /**
	  * pageStartTime, pageEndTime, startTime and startTimeTR are four independent Strings. None is
	  * derived from another or checked against the others.
	  */
	 String pageEndTime;
	 /**
	  * pageIndex and childIndex are text, so any numeric ordering is left to whoever reads them.
	  */
	 String pageIndex;
	 String pageName;
	 String pageStartTime;
	 String productKey;
	 String productType;
	 String reportHeading;
	 String runPhase;
	 String sesLoginName;
	 String sessionInstance;
	 String startTime;
	 String startTimeTR;
	 String strOperValue;
	 String strRptTitle;
	 String strSessionId;
	 String strSrcFileName;
	 String strTitle;
	 String testRun;
	 String userAgent;
	 String vectorName;
  
	/**
	 * Getters return the stored reference and setters overwrite it, so null and empty strings pass
	 * through unchanged.
	 */
	public String getChildIndex() {
		return childIndex;
	}
	public void setChildIndex(String childIndex) {
		this.childIndex = childIndex;
	}
	public String getEnvName() {
		return envName;
	}
	public void setEnvName(String envName) {
		this.envName = envName;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getHmMetaData() {
		return hmMetaData;
	}
	public void setHmMetaData(String hmMetaData) {
		this.hmMetaData = hmMetaData;
	}
	public String getPageData() {
		return pageData;
	}
	public void setPageData(String pageData) {
		this.pageData = pageData;
	}
	public String getPageEndTime() {
		return pageEndTime;
	}
	public void setPageEndTime(String pageEndTime) {
		this.pageEndTime = pageEndTime;
	}
	public String getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	public String getPageName() {
		return pageName;
	}
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	public String getPageStartTime() {
		return pageStartTime;
	}
	public void setPageStartTime(String pageStartTime) {
		this.pageStartTime = pageStartTime;
	}
	public String getProductKey() {
		return productKey;
	}
	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getReportHeading() {
		return reportHeading;
	}
	public void setReportHeading(String reportHeading) {
		this.reportHeading = reportHeading;
	}
	public String getRunPhase() {
		return runPhase;
	}
	public void setRunPhase(String runPhase) {
		this.runPhase = runPhase;
	}
	public String getSesLoginName() {
		return sesLoginName;
	}
	public void setSesLoginName(String sesLoginName) {
		this.sesLoginName = sesLoginName;
	}
	public String getSessionInstance() {
		return sessionInstance;
	}
	public void setSessionInstance(String sessionInstance) {
		this.sessionInstance = sessionInstance;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartTimeTR() {
		return startTimeTR;
	}
	public void setStartTimeTR(String startTimeTR) {
		this.startTimeTR = startTimeTR;
	}
	public String getStrOperValue() {
		return strOperValue;
	}
	public void setStrOperValue(String strOperValue) {
		this.strOperValue = strOperValue;
	}
	public String getStrRptTitle() {
		return strRptTitle;
	}
	public void setStrRptTitle(String strRptTitle) {
		this.strRptTitle = strRptTitle;
	}
	public String getStrSessionId() {
		return strSessionId;
	}
	public void setStrSessionId(String strSessionId) {
		this.strSessionId = strSessionId;
	}
	public String getStrSrcFileName() {
		return strSrcFileName;
	}
	public void setStrSrcFileName(String strSrcFileName) {
		this.strSrcFileName = strSrcFileName;
	}
	public String getStrTitle() {
		return strTitle;
	}
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getUserAgent() {
		return userAgent;
	}
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	public String getVectorName() {
		return vectorName;
	}
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}
	/**
	 * Prints all twenty-five fields in declared order, for example "markandmeasurereportDto
	 * [childIndex=2, envName=null, ...]". pageData is printed whole, so a large value makes the
	 * line just as long. equals and hashCode are not overridden, so two instances with equal
	 * fields still compare unequal.
	 */
	@Override
	public String toString() {
		return "markandmeasurereportDto [childIndex=" + childIndex + ", envName=" + envName + ", groupName="
				+ groupName + ", hmMetaData=" + hmMetaData + ", pageData=" + pageData + ", pageEndTime=" + pageEndTime
				+ ", pageIndex=" + pageIndex + ", pageName=" + pageName + ", pageStartTime=" + pageStartTime
				+ ", productKey=" + productKey + ", productType=" + productType + ", reportHeading=" + reportHeading
				+ ", runPhase=" + runPhase + ", sesLoginName=" + sesLoginName + ", sessionInstance=" + sessionInstance
				+ ", startTime=" + startTime + ", startTimeTR=" + startTimeTR + ", strOperValue=" + strOperValue
				+ ", strRptTitle=" + strRptTitle + ", strSessionId=" + strSessionId + ", strSrcFileName="
				+ strSrcFileName + ", strTitle=" + strTitle + ", testRun=" + testRun + ", userAgent=" + userAgent
				+ ", vectorName=" + vectorName + "]";
	}
	
	
}
