/*
 * Collects the query parameters of a request about a graph expression and its hierarchy level,
 * plus report time-window settings, into one object. Each field carries a JAX-RS @QueryParam, so
 * when the runtime injects this class it fills each field from the query parameter named in its
 * annotation, and the getters then hand those values on. Missing parameters leave String fields
 * null and levelofhierarchydata at 0.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.QueryParam;

public class GDFInfoBeanParam {

  @QueryParam("expression")private String expression;
  /**
   * Query names do not always match field names: hierLevelVector fills hierLevelVectorName, and
   * GroupNamevalue and GraphNamevalue begin with a capital letter, which clients must send exactly
   * since query parameter names are matched case-sensitively.
   */
  @QueryParam("hierLevelVector") private String hierLevelVectorName;
  @QueryParam("userName") private String userName;
  @QueryParam("testRun") private String testRun;
  @QueryParam("GroupNamevalue")private String groupNamevalue;
  @QueryParam("GraphNamevalue")private String graphNamevalue;
  /**
   * As a primitive int, levelofhierarchydata becomes 0 when the parameter is absent, and a
   * non-numeric value fails conversion, so the runtime rejects the request instead of building
   * this object.
   */
  @QueryParam("levelofhierarchydata") private int levelofhierarchydata;
  @QueryParam("client_connection_key") private String client_connection_key;
 
  @QueryParam("groupNameID") private String groupNameID;

  /**
   * The report dates and times stay raw strings; nothing here parses them or checks that a start
   * comes before its end.
   */
  @QueryParam("startDateReport") private String startDateReport;
  @QueryParam("endDateReport") private String endDateReport;
  @QueryParam("startTimeReport") private String startTimeReport;
  @QueryParam("endTimeReport") private String endTimeReport;
  @QueryParam("cmpStartTimeDisReport") private String cmpStartTimeDisReport;
  @QueryParam("cmpEndTimeDisReport") private String cmpEndTimeDisReport;
  @QueryParam("phaseName") private String phaseName;
  /**
   * Kept as a String rather than a boolean, so getIsDiscontinuedReport returns exactly the text
   * the request sent, or null if it was absent.
   */
  @QueryParam("isDiscontinuedReport")private String isDiscontinuedReport;

  public String getClient_connection_key() {
    return client_connection_key;
  }
  public String getGroupNameID() {
    return groupNameID;
  }
  public void setGroupNameID( String groupNameID ) {
    this.groupNameID = groupNameID;
  }
  public String getStartDateReport() {
    return startDateReport;
  }
  public void setStartDateReport( String startDateReport ) {
    this.startDateReport = startDateReport;
  }
  public String getStartTimeReport() {
    return startTimeReport;
  }
  public void setStartTimeReport( String startTimeReport ) {
    this.startTimeReport = startTimeReport;
  }
  public String getEndDateReport() {
    return endDateReport;
  }
  public void setEndDateReport( String endDateReport ) {
    this.endDateReport = endDateReport;
  }
  public String getEndTimeReport() {
    return endTimeReport;
  }
  public void setEndTimeReport( String endTimeReport ) {
    this.endTimeReport = endTimeReport;
  }
  public String getCmpStartTimeDisReport() {
    return cmpStartTimeDisReport;
  }
  public void setCmpStartTimeDisReport( String cmpStartTimeDisReport ) {
    this.cmpStartTimeDisReport = cmpStartTimeDisReport;
  }
  public String getCmpEndTimeDisReport() {
    return cmpEndTimeDisReport;
  }
  public void setCmpEndTimeDisReport( String cmpEndTimeDisReport ) {
    this.cmpEndTimeDisReport = cmpEndTimeDisReport;
  }
  public String getPhaseName() {
    return phaseName;
  }
  public void setPhaseNameReport( String phaseName ) {
    this.phaseName = phaseName;
  }
  public String getIsDiscontinuedReport() {
    return isDiscontinuedReport;
  }
  public void setClient_connection_key( String client_connection_key ) {
    this.client_connection_key = client_connection_key;
  }
  public int getLevelofhierarchydata() {
    return levelofhierarchydata;
  }
  public void setLevelofhierarchydata( int levelofhierarchydata ) {
    this.levelofhierarchydata = levelofhierarchydata;
  }
  public String getHierLevelVectorName() {
    return hierLevelVectorName;
  }
  public void setHierLevelVectorName( String hierLevelVectorName ) {
    this.hierLevelVectorName = hierLevelVectorName;
  }
  public String getGroupNamevalue() {
    return groupNamevalue;
  }
  public void setGroupNamevalue( String groupNamevalue ) {
    this.groupNamevalue = groupNamevalue;
  }
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun( String testRun ) {
    this.testRun = testRun;
  }
  public String getExpression() {
    return expression;
  }
  public void setExpression( String expression ) {
    this.expression = expression;
  }
 
  public String getGraphNamevalue() {
    return graphNamevalue;
  }
  public void setGraphNamevalue( String graphNamevalue ) {
    this.graphNamevalue = graphNamevalue;
  }
  @Override
  public String toString() {
    // Prints only the first eight fields; groupNameID and the report date, time, phase and
    // discontinued fields do not appear in this string.
    return "GDFInfoBeanParam [expression=" + expression + ", hierLevelVectorName=" + hierLevelVectorName + ", userName=" + userName + ", testRun=" + testRun + ", groupNamevalue=" + groupNamevalue + ", graphNamevalue=" + graphNamevalue + ", levelofhierarchydata=" + levelofhierarchydata + ", client_connection_key=" + client_connection_key + "]";
  }
  public String getUserName() {
    return userName;
  }
  public void setUserName( String userName ) {
    this.userName = userName;
  }
}
