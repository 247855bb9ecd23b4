/*
 * Constant names shared by the database-monitoring server code: database type and name labels,
 * numeric DBMS ids, screen-type keys, configuration file names, graph and panel captions, property
 * keys with their default values, a separator, a marker token and statistics names. Everything
 * here is a public static final value, so it is inlined into callers at compile time, and changing
 * a value means recompiling every class that uses it. The class cannot be instantiated.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

/**
 * PURPOSE: To maintain all the Constant needed for MS Sql DB monitoring.
 * 
 *
 */

public class CommonConstants {

    /**
     * Upper-case database type labels, one per supported engine; each is a distinct literal from
     * the DATABASE_NAME_ group below, even where the text matches.
     */
    public static final String DATABASE_TYPE_NAME_MSSQL = "MSSQL";
    public static final String DATABASE_TYPE_NAME_MYSQL = "MYSQL";
    public static final String DATABASE_TYPE_NAME_POSTGRES = "POSTGRES";
    public static final String DATABASE_TYPE_NAME_ORACLE = "ORACLE";
    public static final String DATABASE_TYPE_NAME_MONGODB = "MONGODB";
    /**
     * Database name labels; spelling and case differ by engine (lower-case for the first,
     * "POSTGRESQL" rather than "POSTGRES"), so comparisons against these must match them exactly
     * unless the caller ignores case.
     */
    public static final String DATABASE_NAME_MSSQL = "mssql";
    public static final String DATABASE_NAME_POSTGRES = "POSTGRESQL";
    public static final String DATABASE_NAME_MYSQL = "MYSQL";
    public static final String DATABASE_NAME_ORACLE = "ORACLE";
    public static final String DATABASE_NAME_MONGODB = "MONGODB";
    /**
     * Numeric DBMS ids are not contiguous: no constant here takes the value 3, so code that
     * indexes arrays by these ids needs room for index 4.
     */
    public static final int DBMS_ID_MSSQL = 0;
    public static final int DBMS_ID_POSTGRES = 1;
    public static final int DBMS_ID_MYSQL = 2;
    public static final int DBMS_ID_MONGODB = 4;

    //Common
    public static final String SCREEN_TYPE_QUERY = "query";
    /**
     * Screen-type keys; a plain key and its "_V2" counterpart are separate strings, so a screen
     * matched on one will not match the other.
     */
    public static final String SCREEN_TYPE_LOCK_STATS = "locks_stats";
    public static final String SCREEN_TYPE_LOCK_STATS_V2 = "locks_stats_V2";
    public static final String SCREEN_TYPE_IO_FILE_V2 = "io_by_file_V2";
    public static final String SCREEN_TYPE_IO_FILE = "file_stats";
    public static final String SCREEN_TYPE_SERVER_STATS = "serverStats";
    public static final String SCREEN_TYPE_SERVER_NAME = "servername";
    public static final String SCREEN_TYPE_SQL_CONFIGURATION_STATS = "sql_configuration_stats";
    public static final String SCREEN_TYPE_CONFIG_STATS = "config_stats";
    public static final String SCREEN_TYPE_SERVER_CONFIGURATION_STATS = "server_configuration_stats";
    public static final String SCREEN_TYPE_AGENT_JOB_STATS = "agent_job_stats";
    public static final String SCREEN_TYPE_JOB_STATS = "job_stats";
    public static final String SCREEN_TYPE_DEADLOCK_STATS = "deadlock_stats_V2";
    public static final String SCREEN_TYPE_MIRRORING_STATS = "mirroring_stats";
    public static final String SCREEN_TYPE_BLOCKING_STATS_V2 = "blocking_stats_V2";
    public static final String SCREEN_TYPE_BLOCKING_STATS = "blocking_stats";
    public static final String SCREEN_TYPE_WAIT_STATS = "wait_stats_V2";
    public static final String SCREEN_TYPE_SERVICE_STATS_V2 = "service_stats_V2";
    public static final String SCREEN_TYPE_SERVICE_STATS = "service_stats";
    public static final String SCREEN_TYPE_LOG_SPACE_STATS = "log_space_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS = "tempdb_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS_V2 = "tempdb_stats_V2";
    public static final String SCREEN_TYPE_TEMPFILES_STATS = "tempfiles_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS_MON = "tempdb_stats_mon";
    public static final String SCREEN_TYPE_SESSION_STATS = "session_stats";
    public static final String SCREEN_TYPE_SESSION_STATS_V2 = "session_stats_V2";
    public static final String SCREEN_TYPE_SESSION_WAIT_STATS_V2 = "session_wait_stats_V2";
    public static final String SCREEN_TYPE_SESSION_WAIT_STATS = "session_wait_stats";
    public static final String SCREEN_TYPE_CONNECTION_STATS = "sql_db_connection_stats"; 
    public static final String SCREEN_TYPE_MSSQL_CONNECTION_DETAIL_STATS = "db_connection_stats_V2";
    public static final String SCREEN_TYPE_CONNECTION_DETAIL_STATS = "connection_stats";
    
    /**
     * Resource file names for the monitoring properties and the Hibernate configuration.
     */
    public static final String MSSQL_CONFIG_FILE_NAME = "msSqlConfig.properties";
    public static final String HIBERNATE_CONFIG_FILE_NAME = "sqlHibernate.cfg.xml";
    
    /**
     * Graph captions in pairs: the "/sec" names are rates, and the names without it are the totals
     * of the same counters.
     */
    public static final String GRAPH_NAME_LOCK_WAITS = "Lock Waits/sec";
    public static final String GRAPH_NAME_LATCH_WAITS = "Latch Waits/sec";
    public static final String GRAPH_NAME_TOTAL_LOCK_WAITS = "Lock Waits";
    public static final String GRAPH_NAME_TOTAL_LATCH_WAITS = "Latch Waits";
    public static final String GRAPH_NAME_TOTAL_LATCH_WAIT_TIME = "Total Latch Wait Time (ms)";
    public static final String GRAPH_NAME_AVERAGE_LATCH_WAITS = "Average Latch Wait Time (ms)";
    public static final String GRAPH_NAME_LOCK_TIMEOUTS = "Lock Timeouts/sec";
    public static final String GRAPH_NAME_LOCK_REQUESTS = "Lock Requests/sec";
    public static final String GRAPH_NAME_TOTAL_LOCK_TIMEOUTS = "Lock Timeouts";
    public static final String GRAPH_NAME_TOTAL_LOCK_REQUESTS = "Lock Requests";

    /**
     * Captions for the lock-type and latch panels.
     */
    public static final String PANEL_CAPTION_LOCK_TYPES = "Lock Types";
    public static final String PANEL_CAPTION_LATCHES = "Latches";

    /**
     * Property keys for query progress interval, threshold time and timeout, each paired with a
     * DEFAULT_ constant; the defaults are strings, so they must be parsed before use as numbers.
     */
    public static final String MSSQL_PROGRESS_INTERVAL = "netstorm.mssql.query.progressInterval";
    public static final String DEFAULT_MSSQL_PROGRESS_INTERVAL = "60";
    public static final String THRESHOLD_TIME = "netstorm.mssql.query.thresholdTime";
    public static final String DEFAULT_THRESHOLD_TIME = "60";
    public static final String MSSQL_TIMEOUT = "netstorm.mssql.timeOut";
    public static final String DEFAULT_MSSQL_TIMEOUT = "10";

    /**
     * Agent port and NDC host/port keys with their defaults; the NDC defaults "NA" and "-1" are
     * plain strings that callers must recognise themselves.
     */
    public static final String NSU_SERVER_ADMIN_PORT = "netstorm.agentPort";
    public static final String DEFAULT_NSU_SERVER_ADMIN_PORT = "7891";
    public static final String NSU_SERVER_ADMIN_NDC_HOST = "netstorm.ndcHost";
    public static final String DEFAULT_NSU_SERVER_ADMIN_NDC_HOST = "NA";
    public static final String NSU_SERVER_ADMIN_NDC_PORT = "netstorm.ndcPort";
    public static final String DEFAULT_NSU_SERVER_ADMIN_NDC_PORT = "-1";
    /**
     * Key and default for the separator used by the server-admin exchange; the default is a
     * multi-character token, so splitting on it needs a literal split rather than a
     * single-character one.
     */
    public static final String NSU_SERVER_ADMIN_SEPARATOR = "netstorm.mssql.nsuServerAdminSeparator";
    public static final String DEFAULT_NSU_SERVER_ADMIN_SEPARATOR = "_@@##@@_";

    /**
     * Literal marker token; any text that uses it depends on this exact spelling.
     */
    public static final String TR_NUM_REPLACEMENT = "@@TR@@";

    /**
     * Names identifying each kind of statistics request or result; several share a prefix
     * (QueryStats, SessionStats) but are separate keys.
     */
    public static final String STATS_NAME_DB_SOURCE_LIST = "DBSourceList";
    public static final String STATS_NAME_QUERY_STATS = "QueryStats";
    public static final String STATS_NAME_QUERY_STATS_AGGREGATED = "QueryStatsAggregated";
    public static final String STATS_NAME_QUERY_STATS_FOR_QUERY = "QueryStatsForQuery";
    public static final String STATS_NAME_ACTUAL_QUERY_PLAN = "ActualQueryPlan";
    public static final String STATS_NAME_QUERY_PLAN = "QueryPlan";
    public static final String STATS_NAME_LOCK_STATS = "LockStats";
    public static final String STATS_NAME_IO_FILE_STATS = "IOStats";
    public static final String STATS_NAME_DATABASE_STATS = "DatabaseStats";
    public static final String STATS_NAME_BATCH_JOB_STATS = "BatchJobStats";
    public static final String STATS_NAME_BATCH_JOB_HISTORY_STATS = "BatchJobHistoryStats";
    public static final String STATS_NAME_DEADLOCK_STATS = "DeadlockStats";
    public static final String STATS_NAME_MIRRORING_STATS = "MirroringStats";
    public static final String STATS_NAME_BLOCK_STATS = "BlockStats";   
    public static final String STATS_NAME_WAIT_STATS = "WaitStats"; 	
    public static final String STATS_NAME_SERVICE_STATS = "SupportServiceStats";
    public static final String STATS_NAME_TEMPDB_STATS = "TempDBStats";
    public static final String STATS_NAME_SESSION_WAIT_STATS = "SessionWaitStats";
    public static final String STATS_NAME_SESSION_STATS = "SessionStats";
    public static final String STATS_NAME_SESSION_STATS_AGGREGATED = "SessionStatsAggregated";
    public static final String STATS_NAME_SESSION_STATS_QUERY = "SessionStatsQuery";
    public static final String STATS_NAME_SESSION_STATS_PLAN = "SessionStatsPlan";
    public static final String STATS_NAME_MEMORY_STATS = "MemoryStats";
    public static final String STATS_NAME_CONNECTION_STATS = "ConnectionStats";
    
    
    /**
     * Private constructor so the class serves only as a holder of constants.
     */
    private CommonConstants() {
    }

}
