package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * The SQL text table of a test run (sql handle to query text), that the session stats read with their
 * "SessionStatsQuery"; MsSQLExecutionStats takes it in its full constructor.
 */
public class MsSQLTable {
}
