/*
 * Supplies ready-made comparators as static fields for sorting MSSQL monitoring rows: session
 * stats by timestamp ascending; session wait stats by timestamp or by average wait, both
 * descending; connection stats by wait time descending; and SQL executor map entries by average
 * worker time or average IO, both descending. Callers pass a field straight to a sort call such as
 * Collections.sort or List.sort. Each comparator uses explicit greater and less tests rather than
 * subtraction, so no difference can overflow and flip the sign.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Comparator;
import java.util.Map;

public class SortingComparatorForSession {
  long sessionId;

  public SortingComparatorForSession(short sessionId) {
    this.sessionId = sessionId;
  }

  // This comparator is to sort list in ASC order as per timestamp, for SessionStat data
  public static Comparator<MSSQLSessionStats> TimestampComparator = new Comparator<MSSQLSessionStats>() {
    // Ascending order: the smaller timestamp returns -1, so a sample at 1000 sorts before one at
    // 2000.
    public int compare(MSSQLSessionStats mSSQLSessionStats, MSSQLSessionStats mSSQLSessionStatsInput) {
      if (mSSQLSessionStats.getTimestamp() < mSSQLSessionStatsInput.getTimestamp())
        return -1;
      if (mSSQLSessionStats.getTimestamp() > mSSQLSessionStatsInput.getTimestamp())
        return 1;
      return 0;
    }
  };
  
  public static Comparator<MsSQLSessionWaitStats> TimestampComparatorForSessionWaitStat = new Comparator<MsSQLSessionWaitStats>() {
    // The tests are the reverse of TimestampComparator, so the larger timestamp returns -1 and the
    // newest wait-stat sample comes first.
    public int compare(MsSQLSessionWaitStats mssqlSession, MsSQLSessionWaitStats mssqlSessionInput) {
      if (mssqlSession.getTimestamp() > mssqlSessionInput.getTimestamp())
        return -1;
      if (mssqlSession.getTimestamp() < mssqlSessionInput.getTimestamp())
        return 1;
      return 0;
    }
  };

  // for MSSQL- connection_login_detail-wait Time
  public static Comparator<MSSQLConnectionStats> WaittimeComparatorForConnLoginDetail = new Comparator<MSSQLConnectionStats>() {
    // The larger wait time returns -1, so the longest-waiting connection sorts first; equal wait
    // times return 0 and keep their input order under a stable sort.
    public int compare(MSSQLConnectionStats mSSQLConnectionStats, MSSQLConnectionStats mSSQLConnectionStatsInput) {
      if (mSSQLConnectionStats.getWaitTime() > mSSQLConnectionStatsInput.getWaitTime())
        return -1;
      if (mSSQLConnectionStats.getWaitTime() < mSSQLConnectionStatsInput.getWaitTime())
        return 1;
      return 0;
    }
  };

  public static Comparator<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>> CPUComparatorForSqlExecutorDTO = new Comparator<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>>() {
    // Orders entries by getLongAvgWorkerTime() of the map value, highest first, so 900 sorts
    // before 300. A null value or a null metric throws NullPointerException at the getter or at
    // longValue().
    public int compare(Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO> sqlExecutorDTO1Input,
        Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO> sqlExecutorDTO2Input) {
      if (sqlExecutorDTO1Input.getValue().getLongAvgWorkerTime().longValue() > sqlExecutorDTO2Input.getValue()
          .getLongAvgWorkerTime().longValue())
        return -1;
      if (sqlExecutorDTO1Input.getValue().getLongAvgWorkerTime().longValue() < sqlExecutorDTO2Input.getValue()
          .getLongAvgWorkerTime().longValue())
        return 1;
      return 0;
    }
  };

  public static Comparator<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>> IOComparatorForSqlExecutorDTO = new Comparator<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>>() {
    // Uses the same descending pattern keyed on getAverageIO(), so an entry with 500 precedes one
    // with 120.
    public int compare(Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO> sqlExecutorDTO1Input,
        Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO> sqlExecutorDTO2Input) {
      if (sqlExecutorDTO1Input.getValue().getAverageIO().longValue() > sqlExecutorDTO2Input.getValue().getAverageIO().longValue())
        return -1;
      if (sqlExecutorDTO1Input.getValue().getAverageIO().longValue() < sqlExecutorDTO2Input.getValue().getAverageIO().longValue())
        return 1;
      return 0;
    }
  };

  // Wait Time = wait_time_ms / waiting_tasks_count, sorted in DESC order
  public static Comparator<MsSQLSessionWaitStats> WaitComparatorForSessionWaitStats = new Comparator<MsSQLSessionWaitStats>() {
    @Override
    public int compare(MsSQLSessionWaitStats mSsSQLSessionWaitStats1, MsSQLSessionWaitStats mSsSQLSessionWaitStats2) {
      // The cast binds to getWaitTimeMs() before the division, so the division is floating-point.
      // For example, 300 ms over 3 tasks gives 100.0, which sorts ahead of 50 over 1 (50.0).
      double waitTime1 =
          (double) (mSsSQLSessionWaitStats1).getWaitTimeMs() / (mSsSQLSessionWaitStats1).getWaitingTaskcount();
      double waitTime2 =
              (double) (mSsSQLSessionWaitStats2).getWaitTimeMs() /  (mSsSQLSessionWaitStats2).getWaitingTaskcount();
              
      // A zero task count gives Infinity, which sorts first. Zero over zero (no wait) gives NaN, which
      // fails both tests and is then placed by Double.compare after every number.
      if (waitTime1 > waitTime2) {
        return -1;
      } else if (waitTime1 < waitTime2) {
        return 1;
      } else {
        // Reached when the two averages are equal or either one is NaN; two NaNs compare as 0
        // here, so the no-wait rows stay together.
        return Double.compare(waitTime1, waitTime2);
      }
    }
  };
}
