/*
 * Gathers the query parameters for an event viewer request: test run and client connection key,
 * start and end date and time, the chosen viewer, applied filters, a last-sample flag, and names
 * for the selection, topo, user and product key. A JAX-RS runtime fills each field from the query
 * parameter named in its @QueryParam annotation when it injects the class. The accessors return
 * those values unchanged.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.QueryParam;

public class GenericEventViewerParam {
	private static final String className = "GenericEventViewerParam";
	@QueryParam("testRun") private String testRun;
	@QueryParam("client_connection_key") private String client_connection_key;
	/**
	 * Dates and times arrive as four separate raw strings; nothing here parses them or checks that
	 * the start precedes the end.
	 */
	@QueryParam("startDate")private String startDate;
	@QueryParam("startTime")private String startTime;
	@QueryParam("endDate")private String endDate;
	@QueryParam("endTime")private String endTime;
	@QueryParam("selected_event_viewer")private String selected_event_viewer;
	/**
	 * Filters are held as one unparsed string, so splitting or decoding them falls to the caller.
	 */
	@QueryParam("appliedFilters") private String appliedFilters;
	/**
	 * As a primitive boolean, lastSampleData is false when absent, and standard conversion gives
	 * true only for the text true in any letter case, so values such as 1 or yes also give false.
	 */
	@QueryParam("lastSampleData") private boolean lastSampleData;
	@QueryParam("selectedGGvName")private String selectedGGvName;
	/**
	 * The field and its query parameter are both named getTopoName, while the accessors are
	 * getTopoName and setTopoName, so under JavaBeans naming the property is topoName.
	 */
	@QueryParam("getTopoName") private String getTopoName;
	@QueryParam("userName") private String userName;
	@QueryParam("productKey") private String productKey;
	public String getProductKey() {
    return productKey;
  }
  public void setProductKey( String productKey ) {
    this.productKey = productKey;
  }
  public String getUserName() {
    return userName;
  }
  public void setUserName( String userName ) {
    this.userName = userName;
  }
  public String getTopoName() {
    return getTopoName;
  }
  public void setTopoName( String getTopoName ) {
    this.getTopoName = getTopoName;
  }
  public String getSelectedGGvName() {
    return selectedGGvName;
  }
  public void setSelectedGGvName( String selectedGGvName ) {
    this.selectedGGvName = selectedGGvName;
  }
  public boolean isLastSampleData() {
    return lastSampleData;
  }
  public void setLastSampleData( boolean lastSampleData ) {
    this.lastSampleData = lastSampleData;
  }
  public String getAppliedFilters() {
    return appliedFilters;
  }
  public void setAppliedFilters( String appliedFilters ) {
    this.appliedFilters = appliedFilters;
  }
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun( String testRun ) {
    this.testRun = testRun;
  }
  public String getClient_connection_key() {
    return client_connection_key;
  }
  public void setClient_connection_key( String client_connection_key ) {
    this.client_connection_key = client_connection_key;
  }
  public String getStartDate() {
    return startDate;
  }
  public void setStartDate( String startDate ) {
    this.startDate = startDate;
  }
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime( String startTime ) {
    this.startTime = startTime;
  }
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate( String endDate ) {
    this.endDate = endDate;
  }
  public String getEndTime() {
    return endTime;
  }
  public void setEndTime( String endTime ) {
    this.endTime = endTime;
  }
  public String getSelected_event_viewer() {
    return selected_event_viewer;
  }
  public void setSelected_event_viewer( String selected_event_viewer ) {
    this.selected_event_viewer = selected_event_viewer;
  }
  @Override
  public String toString() {
    // Leaves out userName and productKey, so those two values never appear in this string.
    return "GenericEventViewerParam [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", startDate=" + startDate + ", startTime=" + startTime + ", endDate=" + endDate + ", endTime=" + endTime + ", selected_event_viewer=" + selected_event_viewer + ", appliedFilters=" + appliedFilters + ", lastSampleData=" + lastSampleData + ", selectedGGvName=" + selectedGGvName + ", getTopoName=" + getTopoName + "]";
  }
}
