/*
 * Carries the query-string inputs of a graph request, such as its test run, time window, view
 * choices, panel and data-center choices, as one object. A JAX-RS runtime that builds it as a bean
 * parameter fills each annotated field from the query parameter named in its @QueryParam,
 * converting the text to int, long, Long or boolean. A missing parameter takes its @DefaultValue
 * if one is given; otherwise reference fields stay null and primitives become zero or false.
 * Request code then reads or overrides the values through the getters and setters. Nothing here
 * checks ranges or how fields relate to each other.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

/**
 * Represents a graph time param.
 */

public class GraphTimeBeanParam {

	/**
	 * These accessors for eventName, productKey, graphId, groupId, multiDc and dcArray work on
	 * injected fields declared further down, just like the accessors that follow the field list.
	 */
	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public boolean isMultiDc() {
		return multiDc;
	}

	public void setMultiDc(boolean multiDc) {
		this.multiDc = multiDc;
	}

	public String getDcArray() {
		return dcArray;
	}

	public void setDcArray(String dcArray) {
		this.dcArray = dcArray;
	}

	/**
	 * Kept as text rather than a number, and an absent testRun yields the string "-1", so callers
	 * that need a number must parse it themselves.
	 */
	@QueryParam("testRun")
	@DefaultValue("-1")
	private String testRun;
	/**
	 * This field and the String fields after it, up to product, have no default, so each is null
	 * when its parameter is missing and an empty string when the parameter is sent with no value.
	 */
	@QueryParam("client_connection_key")
	private String client_connection_key;
	@QueryParam("userName")
	private String userName; 
	@QueryParam("selectedPreset")
	private String selectedPreset;
	@QueryParam("eventDay")
	private String eventDay;
	@QueryParam("eventYear")
	private String eventYear;
	@QueryParam("startDate")
	private String startDate;
	@QueryParam("startTime")
	private String startTime;
	@QueryParam("endDate")
	private String endDate;
	@QueryParam("endTime")
	private String endTime;
	@QueryParam("viewBy")
	private String viewBy;
	@QueryParam("viewByValue")
	private String viewByValue;
	/**
	 * These three flags stay Strings, so a value such as "true" or "1" is kept exactly as sent and
	 * each caller decides how to read it, unlike the primitive boolean fields below.
	 */
	@QueryParam("isIncludeCurrentData")
	private String isIncludeCurrentData;
	@QueryParam("isRunning")
	private String isRunning;
	@QueryParam("isOnline")
	private String isOnline;
	@QueryParam("product")
	private String product;
	/**
	 * Declared as Long rather than long, so a missing minDuration is null instead of 0; text that
	 * is not a whole number makes the JAX-RS runtime fail the request.
	 */
	@QueryParam("minDuration")
	private Long minDuration;
 
	/**
	 * The field name starts with an upper-case letter while the query parameter is timeFormat;
	 * setTimeFormat relies on that difference to assign it without using this.
	 */
	@QueryParam("timeFormat")
	private String TimeFormat;
	/**
	 * Primitive booleans become false when the parameter is absent, and a sent value reads as true
	 * only when it equals "true" ignoring case, so "1" or "yes" also give false.
	 */
	@QueryParam("isCompared")
	private boolean isCompared;
	@QueryParam("changeViewByReq")
	private boolean changeViewByReq;
	@QueryParam("isShowDiscontinuedGraphs")
	private boolean isShowDiscontinuedGraphs;
	@QueryParam("graphTimeKey")
	private String graphTimeKey;
	@QueryParam("selTimeFormat")
	private String selTimeFormat;

	@QueryParam("elapsStartTime")
	private String elapsStartTime;
	@QueryParam("elapsEndTime")
	private String elapsEndTime;

	/**
	 * Follows the same convention as testRun: the panel index is kept as text and is "-1" when
	 * absent.
	 */
	@QueryParam("selPanelIndex")
	@DefaultValue("-1")
	private String selPanelIndex;
	
	/**
	 * The explicit default of false is the same value a missing primitive boolean would get
	 * anyway.
	 */
	@QueryParam("multiDc")
	@DefaultValue("false")
	private boolean multiDc;
	
	/**
	 * The default is the four-letter text "null", not a null reference, so an absent dcArray has
	 * to be detected by comparing with that string.
	 */
	@QueryParam("dcArray")
	@DefaultValue("null")
	private String dcArray;
	
	/**
	 * graphId and groupId have no default, so an absent parameter leaves 0; a value that is sent
	 * must parse as an int or the request fails.
	 */
	@QueryParam("graphId")
	private int graphId;
	
	@QueryParam("groupId")
	private int groupId;
	
	@QueryParam("productKey")
	private String productKey;
	
	/**
	 * Defaults to 0, the same value an absent int would have.
	 */
	@QueryParam("updateWidgetPerPanel")
	@DefaultValue("0")
	private int updateWidgetPerPanel;
	
	@QueryParam("eventName")
	private String eventName;
	
	/**
	 * These three numeric fields have no default and hold 0 when absent; masterTRST and masterTRET
	 * are long, so they accept values beyond the int range.
	 */
	@QueryParam("masterTR")
	private int masterTR;
	
	@QueryParam("masterTRST")
	private long masterTRST;
	
	@QueryParam("masterTRET")
	private long masterTRET;
	
	public int getUpdateWidgetPerPanel() {
		return updateWidgetPerPanel;
	}

	public void setUpdateWidgetPerPanel(int updateWidgetPerPanel) {
		this.updateWidgetPerPanel = updateWidgetPerPanel;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getClient_connection_key() {
		return client_connection_key;
	}

	public void setClient_connection_key(String client_connection_key) {
		this.client_connection_key = client_connection_key;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSelectedPreset() {
		return selectedPreset;
	}

	public void setSelectedPreset(String selectedPreset) {
		this.selectedPreset = selectedPreset;
	}

	public String getEventDay() {
		return eventDay;
	}

	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}

	public String getEventYear() {
		return eventYear;
	}

	public void setEventYear(String eventYear) {
		this.eventYear = eventYear;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getViewBy() {
		return viewBy;
	}

	public void setViewBy(String viewBy) {
		this.viewBy = viewBy;
	}

	public String getViewByValue() {
		return viewByValue;
	}

	public void setViewByValue(String viewByValue) {
		this.viewByValue = viewByValue;
	}

	public String getIsIncludeCurrentData() {
		return isIncludeCurrentData;
	}

	public void setIsIncludeCurrentData(String isIncludeCurrentData) {
		this.isIncludeCurrentData = isIncludeCurrentData;
	}

	public String getIsRunning() {
		return isRunning;
	}

	public void setIsRunning(String isRunning) {
		this.isRunning = isRunning;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * The property is exposed as productName, although both the field and the query parameter are
	 * named product.
	 */
	public String getProductName() {
		return product;
	}

	public void setProductName(String product) {
		this.product = product;
	}

	public Long getMinDuration() {
		return minDuration;
	}

	public void setMinDuration(Long minDuration) {
		this.minDuration = minDuration;
	}

	public String getTimeFormat() {
		return TimeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		TimeFormat = timeFormat;
	}

	public boolean isCompared() {
		return isCompared;
	}

	public void setCompared(boolean isCompared) {
		this.isCompared = isCompared;
	}

	public boolean isChangeViewByReq() {
		return changeViewByReq;
	}

	public void setChangeViewByReq(boolean changeViewByReq) {
		this.changeViewByReq = changeViewByReq;
	}

	public boolean isShowDiscontinuedGraphs() {
		return isShowDiscontinuedGraphs;
	}

	public void setShowDiscontinuedGraphs(boolean isShowDiscontinuedGraphs) {
		this.isShowDiscontinuedGraphs = isShowDiscontinuedGraphs;
	}

	public String getGraphTimeKey() {
		return graphTimeKey;
	}

	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}

	public String getSelTimeFormat() {
		return selTimeFormat;
	}

	public void setSelTimeFormat(String selTimeFormat) {
		this.selTimeFormat = selTimeFormat;
	}

	public String getSelPanelIndex() {
		return selPanelIndex;
	}

	public void setSelPanelIndex(String selPanelIndex) {
		this.selPanelIndex = selPanelIndex;
	}

	public int getMasterTR() {
		return masterTR;
	}

	public void setMasterTR(int masterTR) {
		this.masterTR = masterTR;
	}

	public long getMasterTRST() {
		return masterTRST;
	}

	public void setMasterTRST(long masterTRST) {
		this.masterTRST = masterTRST;
	}

	public long getMasterTRET() {
		return masterTRET;
	}

	public void setMasterTRET(long masterTRET) {
		this.masterTRET = masterTRET;
	}

	/**
	 * Builds a one-line description listing the fields in declaration order from testRun through
	 * updateWidgetPerPanel; null references appear as the word null.
	 */
	@Override
	public String toString() {
		return "GraphTimeBeanParam [testRun=" + testRun
				+ ", client_connection_key=" + client_connection_key
				+ ", userName=" + userName + ", selectedPreset="
				+ selectedPreset + ", eventDay=" + eventDay + ", eventYear="
				+ eventYear + ", startDate=" + startDate + ", startTime="
				+ startTime + ", endDate=" + endDate + ", endTime=" + endTime
				+ ", viewBy=" + viewBy + ", viewByValue=" + viewByValue
				+ ", isIncludeCurrentData=" + isIncludeCurrentData
				+ ", isRunning=" + isRunning + ", isOnline=" + isOnline
				+ ", product=" + product + ", minDuration=" + minDuration
				+ ", TimeFormat=" + TimeFormat + ", isCompared=" + isCompared
				+ ", changeViewByReq=" + changeViewByReq
				+ ", isShowDiscontinuedGraphs=" + isShowDiscontinuedGraphs
				+ ", graphTimeKey=" + graphTimeKey + ", selTimeFormat="
				+ selTimeFormat + ", elapsStartTime=" + elapsStartTime
				+ ", elapsEndTime=" + elapsEndTime + ", selPanelIndex="
				+ selPanelIndex + ", multiDc=" + multiDc + ", dcArray="
				+ dcArray + ", graphId=" + graphId + ", groupId=" + groupId
				+ ", productKey=" + productKey + ", updateWidgetPerPanel="
				+ updateWidgetPerPanel + "]";
	}
}
