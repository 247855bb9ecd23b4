/*
 * Declares the server-level queries for memory statistics and configuration, connection login
 * statistics, and per-database connection detail.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionDetailResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStatDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfigResultant;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface ServerStats {
	public MemoryConfigResultant getMemoryStatsAndConfigData(CommonParams commonParams, boolean isFirstTime);

	public ConnectionLoginStatDto getConnectionLoginStatData(CommonParams commonParams);

	/**
	 * Returns nothing; results go into the ConnectionDetailResultant supplied by the caller.
	 */
	public void getConnectionLoginDetailDB(CommonParams commonParams, ConnectionDetailResultant connDetailResultant, String dbName);
}
