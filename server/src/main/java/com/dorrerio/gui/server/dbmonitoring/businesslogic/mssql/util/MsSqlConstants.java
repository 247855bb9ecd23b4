/*
 * Constants shared by database monitoring code: statistic type codes, group ids, and graph ids
 * numbered inside each group, plus caption texts, query basis strings and a session-id threshold.
 * Graph ids restart at 1 in each group, so a graph is identified only by its group id together
 * with its graph id. The class holds no state, and its private constructor keeps it from being
 * instantiated.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

public class MsSqlConstants {

	private MsSqlConstants() {
	}

	/**
	 * Statistic type codes. The sequence continues below with JOB_STAT 5, JOB_HISTORY_STAT 6,
	 * LOCK_STAT 9, IO_FILE_STAT 10 and MIRRORING_STAT 11, so a new code must avoid all of these
	 * values.
	 */
	public static final int SQL_EXECUTION = 0;
	public static final int WAIT_STATS = 1;
	public static final int BLOCKING_STATS = 2;
	public static final int DATABASES = 3;
	public static final int SERVICE_STATUS = 4;
	public static final int SESSION_WAIT_STATS = 7;


	/**
	 * Group id for the file graphs that follow, which are numbered 1 to 8.
	 */
	public static final int MS_SQL_GROUP_ID = 10672; //  Files
	public static final int FILE_STATE_GRAPH = 1;
	public static final int FILE_SIZE_GRAPH = 2;
	public static final int GROWTH_STATUS_GRAPH = 3;
	public static final int DATA_USED_GRAPH = 4;
	public static final int DATA_FREE_GRAPH = 5;
	public static final int PCT_OF_DB_USED_GRAPH = 6;
	public static final int GROWTH_GRAPH = 7;
	public static final int RECOVERY_GRAPH = 8;

	public static final int MSSQL_TEMP_DB_STATS_GROUP_ID = 10725; //  Temp DB
	public static final int FREE_SPACE_TEMP_DB = 1;
	public static final int INTERNAL_OBJECTS_SPACE = 2;
	public static final int USER_OBJECTS_SPACE = 3;
	public static final int VERSION_OBJECTS_SPACE = 4;
	/**
	 * TEMP_DB has the same value 4 as VERSION_OBJECTS_SPACE, so a switch over this group cannot
	 * list both as separate case labels.
	 */
	public static final int TEMP_DB = 4;

	/**
	 * A finite double used as a marker. Unlike Double.NaN it compares equal to itself with ==, so
	 * callers can test for it directly.
	 */
	public static final double NAN_VAL = -1.23456789e8;

	// Lock & Latch
	public static final int LOCK_STAT = 9;

	// Variables
	public static final int SQL_LOCK_LATCH_GROUP_ID = 10724;
	/**
	 * Lock and latch graph ids are not sequential. AVG_LATCH_WAIT_TIME_GRAPH_ID shares the value 7
	 * with GROWTH_GRAPH and is told apart only by its group id.
	 */
	public static final int LATCH_WAIT_PER_SEC_GRAPH_ID = 54;
	public static final int TOTAL_LATCH_WAIT_TIME_GRAPH_ID = 139;
	public static final int LOCk_WAIT_PER_SEC_GRAPH_ID = 70;
	public static final int LOCk_REQUEST_PER_SEC_GRAPH_ID = 66;
	public static final int LOCk_TIMEOUT_PER_SEC_GRAPH_ID = 68;
	public static final int AVG_LATCH_WAIT_TIME_GRAPH_ID = 7;

	/**
	 * Same value 10724 as SQL_LOCK_LATCH_GROUP_ID, so both names select one and the same group.
	 */
	public static final int MSSQL_SERVER_STATS_GROUP_ID = 10724; // Server

	// Variables
	public static final int VERSION_CLEANUP_RATE = 149;
	public static final int VERSION_GENERATION_RATE = 151;

	// Statistics
	public static final int JOB_STAT = 5;
	public static final int JOB_HISTORY_STAT = 6;
	public static final int IO_FILE_STAT = 10;

	// variables
	public static final String WAIT_PER_IO = "Wait per I/O";
	/**
	 * These variables are keyed by label text rather than by number, so changing a label's
	 * spelling changes its identity.
	 */
	public static final String TOTAL_IO_RATE = "Total I/O Rate";
	public static final String READ_RATE = "Read Rate";
	public static final String WRITE_RATE = "Write Rate";
	public static final String TOTAL_IO = "Total I/O";
	public static final String TOTAL_WAIT_TIME = "Total Wait Time";

	public static final String CURR_WAIT_TIME = "Current Wait Time";

	// MirroringStat - DB Level Breakup
	public static final int MIRRORING_STAT = 11;

	public static final int MSSQL_CONNECTION_GROUP_ID = 10796;
	public static final int MSSQL_CONNECTION_GRAPH_ID = 1;

	// Group and Caption
	public static final String MEMORY_STATS_CAPTION = "Memory Stats";
	public static final String CONNECTION_STATS_CAPTION = "Active Connections";

	public static final String TEMP_FILES_COUNT_CAPTION = "Temp Files Count";
	public static final String TEMP_FILES_SIZE_CAPTION = "Temp Files Size";

	/**
	 * The "(MB)" in each memory caption states the unit of the values it labels.
	 */
	public static final String MSSQL_Total_Server_Memory = "Total Server Memory (MB)";
	public static final String MSSQL_Used_Server_Memory = "Used Server Memory (MB)";
	public static final String MSSQL_Free_Server_Memory = "Free Server Memory (MB)";

	public static final String MSSQL_Used_Memory = "MSSQL Used Memory (MB)";

	public static final int SQL_MEMORY_STAT_GROUP_ID = 10795;

	/**
	 * Memory graph ids 1 to 6 belong to the group SQL_MEMORY_STAT_GROUP_ID.
	 */
	public static final int TOTAL_SERVER_MEMORY_GRAPH_ID = 1;
	public static final int TOTAL_USED_SERVER_MEMORY_GRAPH_ID = 2;
	public static final int TOTAL_FREE_SERVER_MEMORY_GRAPH_ID = 3;

	public static final int SQL_USED_SERVER_MEMORY_GRAPH_ID = 4;
	public static final int SQL_USED_SERVER_MEMORY_PCT_GRAPH_ID = 5;
	public static final int TOTAL_USED_SERVER_MEMORY_PCT_GRAPH_ID = 6;

	/**
	 * Group id for the PostgreSQL temp-file graphs, whose ids 1 and 2 below reuse numbers from
	 * other groups.
	 */
	public static final int POSTRESQL_TEMP_DB_STATS_GROUP_ID = 10979; // PostgreSQL Temp DB Group ID

	// PostgreSQL - Temp DBIndex Stats Graph IDs
	public static final int TEMP_FILES_COUNT_GRAPH_ID = 1;
	public static final int TEMP_FILES_SIZE_GRAPH_ID = 2;
	
	
	/**
	 * Basis values are plain strings, so a caller must match them exactly, including case and the
	 * slash in "I/O".
	 */
	public static final String DBQUERY_BASIS_CPU = "CPU";
	public static final String DBQUERY_BASIS_IO = "I/O";
	public static final String DBQUERY_BASIS_ALL = "ALL";
	
	
	public static final int SYSTEM_SESSIONID_THRESHOLD = 50;
}
