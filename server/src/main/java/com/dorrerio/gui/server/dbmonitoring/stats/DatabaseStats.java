/*
 * Declares database status queries selected by statName and queryId, one returning table data and
 * one filling graph data, plus a key for the query progress interval.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface DatabaseStats {
	public MsSqlResultantDTO getDataBaseStatsData(CommonParams commonParams, String statName, String queryId);

	public DataBaseGraphDataDTO getGraphDataForDataBaseStatus( String statName, String queryId, CommonParams commonParams, DataBaseGraphDataDTO dataBaseGraphData );

	public static final String QUERY_PROGRESS_INTERVAL_MSSQL			= "netstorm.mssql.query.progressInterval";
	/**
	 * The default is the string "60", not a number.
	 */
	public static final String DEFAULT_QUERY_PROGRESS_INTERVAL_MSSQL 	= "60";
}
