/*
 * Mutable bean for one graph query request: a test run number, two date strings and an array of
 * QueryParamDTO entries. It has no validation, so unset fields stay null or 0.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs;

import java.util.Arrays;

public class QueryInputDTO {
  private int testRun;
  private String sdate;
  private String edate;
  private QueryParamDTO[] query;

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public String getSdate() {
    return sdate;
  }

  public void setSdate(String sdate) {
    this.sdate = sdate;
  }

  public String getEdate() {
    return edate;
  }

  public void setEdate(String edate) {
    this.edate = edate;
  }

  public QueryParamDTO[] getQuery() {
    return query;
  }

  public void setQuery(QueryParamDTO[] query) {
    this.query = query;
  }

  /**
   * Arrays.toString prints null for an unset query array instead of throwing.
   */
  @Override
  public String toString() {
    return "QueryInputDTO [testRun=" + testRun + ", sdate=" + sdate + ", edate=" + edate + ", query=" + Arrays.toString(query) + "]";
  }
}
