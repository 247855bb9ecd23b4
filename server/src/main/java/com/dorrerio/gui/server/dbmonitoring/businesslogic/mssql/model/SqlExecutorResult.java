/*
 * Holds the result of one SQL executor query window: start and end strings, an error code and
 * message, forward and rewind navigation flags, and the rows both as a list and as an
 * insertion-ordered map. The map's entry type is the same one that the CPU and IO comparators in
 * SortingComparatorForSession sort. Getters return the live collections themselves, so changes
 * made through them show up in this object.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SqlExecutorResult {
  private String startDateTime = "";
  private String endDateTime = "";
  private int errorCode = 0;

  private String errorMsg = "";
  private boolean enableForward = false;
  private List<SqlExecutorDTO> sqlExecutorList = new ArrayList<SqlExecutorDTO>();

  /**
   * LinkedHashMap iterates in insertion order, so a map refilled from sorted entries keeps that
   * order. Putting an existing key again replaces its value without moving it.
   */
  private LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> hmSqlExecutionData =
      new LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO>();
  /**
   * Rewind starts enabled while forward starts disabled, so a fresh result allows only stepping
   * back.
   */
  private boolean enableRewind = true;

  public String getStartDateTime() {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }

  public LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> getHmSqlExecutionData() {
    return hmSqlExecutionData;
  }

  public void setHmSqlExecutionData(LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> hmSqlExecutionData) {
    this.hmSqlExecutionData = hmSqlExecutionData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }


  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public boolean isEnableRewind() {
    return enableRewind;
  }

  public void setEnableRewind(boolean enableRewind) {
    this.enableRewind = enableRewind;
  }

  public boolean isEnableForward() {
    return enableForward;
  }

  public void setEnableForward(boolean enableForward) {
    this.enableForward = enableForward;
  }

  public List<SqlExecutorDTO> getSqlExecutorList() {
    return sqlExecutorList;
  }

  public void setSqlExecutorList(List<SqlExecutorDTO> sqlExecutorList) {
    this.sqlExecutorList = sqlExecutorList;
  }

  @Override
  public String toString() {
    // sqlExecutorList is left out of the printed form.
    return "SqlExecutorResult [startDateTime=" + startDateTime + ", endDateTime=" + endDateTime + ", errorCode="
        + errorCode + ", errorMsg=" + errorMsg + ", enableForward=" + enableForward + ", hmSqlExecutionData="
        + hmSqlExecutionData + ", enableRewind=" + enableRewind + "]";
  }


}
