/*
 * Declares the two blocking-statistics queries, an overview and a drill-down, each returning an
 * MsSqlResultantDTO.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface BlockStats {
	public MsSqlResultantDTO getBlockingStatsData(CommonParams commonParams);

	public MsSqlResultantDTO getBlockingStatsDataForDrillDown(CommonParams commonParams);
}
