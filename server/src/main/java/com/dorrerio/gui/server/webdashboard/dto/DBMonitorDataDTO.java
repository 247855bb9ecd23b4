/*
 * Holds one row of database query monitoring figures as plain mutable properties, each read and
 * written through a matching getter and setter with no checks or conversion. Every text field
 * starts as an empty string and hasQueryPlan as false, so a fresh instance never returns null
 * until a setter is given null. toString joins all eleven fields into one bracketed line.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class DBMonitorDataDTO 
{
  private String queryId = "";
  
  private String query = "";
  
  /**
   * Timing, count and weight figures are kept as strings, so callers format them before setting
   * and must parse them again before any arithmetic. An unset value reads as an empty string, not
   * zero.
   */
  private String elapsedTime = "";
  
  private String NumberOfExecution = "";
  
  private String AverageResponseTime = "";
  
  private String Weight = "";
  
  private String derivedSqlId = "";
  
  private boolean hasQueryPlan = false;
   
  private String DB = "";
  
  private String startOffset = "";
  
  private String singleQuery = "";
  
  /**
   * isHasQueryPlan is the is-prefix getter for a boolean named hasQueryPlan, so under the
   * JavaBeans convention the property it exposes is hasQueryPlan.
   */
  public boolean isHasQueryPlan() {
	return hasQueryPlan;
}

public void setHasQueryPlan(boolean hasQueryPlan) {
	this.hasQueryPlan = hasQueryPlan;
}

public String getQueryId() {
	return queryId;
}

public void setQueryId(String queryId) {
	this.queryId = queryId;
}

public String getDerivedSqlId() {
	return derivedSqlId;
}

public void setDerivedSqlId(String derivedSqlId) {
	this.derivedSqlId = derivedSqlId;
}

public String getQuery() {
	return query;
}

public void setQuery(String query) {
	this.query = query;
}

public String getElapsedTime() {
	return elapsedTime;
}

public void setElapsedTime(String elapsedTime) {
	this.elapsedTime = elapsedTime;
}

public String getNumberOfExecution() {
	return NumberOfExecution;
}

public void setNumberOfExecution(String numberOfExecution) {
	// The capitalised fields are assigned without this because the parameter names differ from
	// them in case, so the parameter does not hide the field.
	NumberOfExecution = numberOfExecution;
}

public String getAverageResponseTime() {
	return AverageResponseTime;
}

public void setAverageResponseTime(String averageResponseTime) {
	AverageResponseTime = averageResponseTime;
}

public String getWeight() {
	return Weight;
}

public void setWeight(String weight) {
	Weight = weight;
}

public String getDB() {
	return DB;
}

public void setDB(String db) {
	DB = db;
}

public String getStartOffset() {
	return startOffset;
}

public void setStartOffset(String startOffset) {
	this.startOffset = startOffset;
}

public String getSingleQuery() {
	return singleQuery;
}

public void setSingleQuery(String singleQuery) {
	this.singleQuery = singleQuery;
}

@Override
public String toString() {
	return "DBMonitorDataDTO [queryId=" + queryId + ", query=" + query + ", elapsedTime=" + elapsedTime
			+ ", NumberOfExecution=" + NumberOfExecution + ", AverageResponseTime=" + AverageResponseTime + ", Weight="
			+ Weight + ", derivedSqlId=" + derivedSqlId + ", hasQueryPlan=" + hasQueryPlan + ", DB=" + DB
			+ ", startOffset=" + startOffset + ", singleQuery=" + singleQuery + "]";
}



}
