/*
 * Builds monitoring data for SQL Server sessions over a user-chosen time window of a test run.
 * Both public methods turn the start and end date-times in CommonParams into seconds offset from
 * the test run's epoch, then query a SessionInterface with that window.
 * getWaitAndSessionDataFromDB fills both wait statistics and session statistics for one session
 * ID, while getSessionDataFromDB fills only session statistics for a list of IDs. Wait rows get a
 * formatted timestamp string and are sorted by timestamp before being returned; session rows are
 * passed through as the data layer returns them.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitAndSessionData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.gui.server.dbmonitoring.dao.SessionInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class MsSqlWaitAndSessionDataRequestHandler
{
  private static final String className = "MsSqlWaitAndSessionDataRequestHandler";

  /**
   * Returns a new MsSqlWaitAndSessionData whose wait list and session list may each be null when
   * the data layer returns null.
   */
  public MsSqlWaitAndSessionData getWaitAndSessionDataFromDB(CommonParams commonParams, Long sessionId)
  {
    int logLevel = 10000;
    String methodName = "getWaitAndSessionDataFromDB";

    DBMonitoringExtLogger.log(logLevel, "", "", className, methodName, "", "commonParams = " + commonParams + ", sessionId = " + sessionId);

    MsSqlWaitAndSessionData msSqlWaitAndSessionData = new MsSqlWaitAndSessionData();

    // Epoch of the test run in seconds, used as the zero point for the query window.
    long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());
    String fDate = commonParams.getStartDate() + " " + commonParams.getStartTime();
    String tDate = commonParams.getEndDate() + " " + commonParams.getEndTime();
    // Splitting on ':' only counts the time fields so the matching date pattern can be chosen for
    // each end separately.
    String[] sArr = rptUtilsBean.split(commonParams.getStartTime(), ":");
    String[] eArr = rptUtilsBean.split(commonParams.getEndTime(), ":");
    long from = 0;
    long to = 0;
    // For example "10:30" splits into 2 parts and is parsed with "MM/dd/yy HH:mm", while
    // "10:30:15" gives 3 parts and uses the pattern with seconds.
    if (sArr.length < 3) {
      from = ExecutionDateTime.convertFormattedDateToMilliscond(fDate, "MM/dd/yy HH:mm", null);
    }
    else {
      from = ExecutionDateTime.convertFormattedDateToMilliscond(fDate, "MM/dd/yy HH:mm:ss", null);
    }
    if (eArr.length < 3) {
      to = ExecutionDateTime.convertFormattedDateToMilliscond(tDate, "MM/dd/yy HH:mm", null);
    }
    else {
      to = ExecutionDateTime.convertFormattedDateToMilliscond(tDate, "MM/dd/yy HH:mm:ss", null);
    }

    // Seconds relative to the test run epoch
    long fromDate = (from / 1000) - unixEpochTime;
    // For example, with to = 5000000 ms and an epoch of 4000 s, toDate = 5000 - 4000 = 1000
    // seconds into the run; the integer division drops any milliseconds.
    long toDate = (to / 1000) - unixEpochTime;

    DBMonitoringExtLogger.log(logLevel, "", "", className, methodName, "", "fromDate = " + fromDate + ", toDate = " + toDate + ", unixEpochTime = " + unixEpochTime);

    // A single SessionImpl instance serves both the wait-stat query and the session-stat query.
    SessionInterface sessionInterface = new SessionImpl();
    msSqlWaitAndSessionData.setMsSQLSessionWaitStats(getDataForSessionWaitStat(commonParams, fromDate, toDate, sessionId, sessionInterface));
    // The single ID is wrapped in a list so the same list-based session query used by
    // getSessionDataFromDB can be reused.
    ArrayList<Long> sessionIdList = new ArrayList<>();
    sessionIdList.add(sessionId);
    msSqlWaitAndSessionData.setMsSQLSessionStats(getDataForSessionStat(commonParams, fromDate, toDate, sessionIdList, sessionInterface));
    DBMonitoringExtLogger.log(5000, "", "", className, methodName, "", "msSqlWaitAndSessionData size = " + msSqlWaitAndSessionData);
    return msSqlWaitAndSessionData;
  }

  /**
   * Computes the window exactly as getWaitAndSessionDataFromDB does, but only sets session
   * statistics, for every ID in sessionIdList, and never calls setMsSQLSessionWaitStats.
   */
  public MsSqlWaitAndSessionData getSessionDataFromDB(CommonParams commonParams, ArrayList<Long> sessionIdList)
  {
    int logLevel = 10000;
    String methodName = "getSessionDataFromDB";

    DBMonitoringExtLogger.log(logLevel, "", "", className, methodName, "", "commonParams = " + commonParams + ", sessionIdList = " + sessionIdList);
   
    MsSqlWaitAndSessionData msSqlWaitAndSessionData = new MsSqlWaitAndSessionData();

    long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());
    String fDate = commonParams.getStartDate() + " " + commonParams.getStartTime();
    String tDate = commonParams.getEndDate() + " " + commonParams.getEndTime();
    String[] sArr = rptUtilsBean.split(commonParams.getStartTime(), ":");
    String[] eArr = rptUtilsBean.split(commonParams.getEndTime(), ":");
    long from = 0;
    long to = 0;
    if (sArr.length < 3) {
      from = ExecutionDateTime.convertFormattedDateToMilliscond(fDate, "MM/dd/yy HH:mm", null);
    }
    else {
      from = ExecutionDateTime.convertFormattedDateToMilliscond(fDate, "MM/dd/yy HH:mm:ss", null);
    }
    if (eArr.length < 3) {
      to = ExecutionDateTime.convertFormattedDateToMilliscond(tDate, "MM/dd/yy HH:mm", null);
    }
    else {
      to = ExecutionDateTime.convertFormattedDateToMilliscond(tDate, "MM/dd/yy HH:mm:ss", null);
    }

    // Seconds relative to the test run epoch
    long fromDate = (from / 1000) - unixEpochTime;
    long toDate = (to / 1000) - unixEpochTime;

    DBMonitoringExtLogger.log(logLevel, "", "", className, methodName, "", "fromDate = " + fromDate + ", toDate = " + toDate + ", unixEpochTime = " + unixEpochTime);
    msSqlWaitAndSessionData.setMsSQLSessionStats(getDataForSessionStat(commonParams, fromDate, toDate, sessionIdList, new SessionImpl()));

    DBMonitoringExtLogger.log(logLevel, "", "", className, methodName, "", "msSqlWaitAndSessionData = " + msSqlWaitAndSessionData);
    return msSqlWaitAndSessionData;

  }


  /**
   * A null result from the data layer is returned as null before any formatting or sorting is
   * tried, so callers must handle a null list.
   */
  private List<MsSQLSessionWaitStats> getDataForSessionWaitStat(CommonParams commonParams, long fromDate, long toDate, Long sessionId, SessionInterface sessionInterface)
  {
    SessionInterface sessionInterfaceObj = sessionInterface;
    List<MsSQLSessionWaitStats> msSQLSessionWaitStat = sessionInterfaceObj.getMsSqlSessionWaitStats(commonParams, fromDate, toDate, sessionId);
    if (msSQLSessionWaitStat == null) {
      return null;
    }

    for (MsSQLSessionWaitStats msSQLSessionWaitStats : msSQLSessionWaitStat) {
      // Each row's raw timestamp is turned into a display string using the test run's epoch, so
      // the string matches the run-relative scale used for the query window.
      msSQLSessionWaitStats.setTimeStampStr(CommonUtility.timeStampConverterInFormatWithEpoch(msSQLSessionWaitStats.getTimestamp(), commonParams.getTestRun()));
    }
    // Sorts the returned list in place, so the caller gets rows ordered by the comparator's
    // timestamp rule.
    Collections.sort(msSQLSessionWaitStat, SortingComparatorForSession.TimestampComparatorForSessionWaitStat);
    return msSQLSessionWaitStat;
  }

  /**
   * Both the null branch and the normal branch return the data layer's list unchanged, with no
   * formatting or sorting, unlike the wait-stat path.
   */
  private List<MSSQLSessionStats> getDataForSessionStat(CommonParams commonParams, long fromDate, long toDate, ArrayList<Long> sessionIdList, SessionInterface sessionInterface)
  {
    SessionInterface sessionInterfaceObj = sessionInterface;
    List<MSSQLSessionStats> mssqlSessionStats = sessionInterfaceObj.getDataFromDBForSpecificID(commonParams, fromDate, toDate, sessionIdList);
    if (mssqlSessionStats == null) {
      return null;
    }

    return mssqlSessionStats;
  }
}
