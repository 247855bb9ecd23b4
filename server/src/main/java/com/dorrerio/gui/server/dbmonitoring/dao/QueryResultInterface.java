/*
 * Declares query-level lookups: SQL report rows, blocking sessions, monitored services and wait
 * stats keyed by a report date and session id, plus query plans, a data source list and a nested
 * string map. Most methods take CommonParams; getDBSourceListFromDB instead takes a test run and
 * test name as plain strings.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.HashMap;
import java.util.List;

public interface QueryResultInterface {
    public List<SqlExecutorDTO> getMsSqlReport(CommonParams param,Long reportDate,Long sessionId);
    /**
     * Returns plan rows untyped as Object arrays, whereas getOracleQueryPlanData returns typed
     * OracleExecutionPlan objects for the same sqlId input.
     */
    public List<Object[]> getDBQueryPlanData(CommonParams param, String sqlId);
    public List<MsSQLBlockingSessionStats> MsSQLBlockingSessionStats(CommonParams param,Long reportDate,Long sessionId);
    public List<MsSQLMonitorServices> MsSQLMonitorServices(CommonParams param,Long start, Long end);
    public List<MsSqlWaitStats> MsSqlWaitStats(CommonParams param,Long reportDate,Long sessionId,boolean chart);
    public List<SqlExecutorDTO> getMsSqlReportQuery(CommonParams param,Long reportDate,Long sessionId,String queryid,String query);
    public List<String> getDBQueryActualPlanData(CommonParams param, Long reportDate,Long sessionId, String sqlId);
       public List<String> getDBSourceListFromDB(String testRun, String testName);
    public HashMap<String, HashMap<String, String>> sourcemap(CommonParams param);
    public List<OracleExecutionPlan> getOracleQueryPlanData(CommonParams param, String sqlId);
}
