/*
 * Declares support-service queries: batch statistics and job history tables, the latter filtered
 * by statName and mode, and general support-service data.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface SupportServices {
	public SupportServiceResultant getSqlBatchStatTableData( CommonParams commonParams );

  public SupportServiceResultant getSqlHistoryJobStatTableData(CommonParams commonParams, String statName, String mode);

  public MsSqlResultantDTO getSupportServiceData(CommonParams commonParams);
}
