/*
 * Declares wait-statistics queries (overall, drill-down and per-session), each returning an
 * MsSqlResultantDTO.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface WaitStats {
	public MsSqlResultantDTO getWaitStatisticsData(CommonParams commonParams);

	public MsSqlResultantDTO getWaitStatsDataForDrillDown(CommonParams commonParams);

	public MsSqlResultantDTO getSessionWaitStatsData(CommonParams commonParams);
}
