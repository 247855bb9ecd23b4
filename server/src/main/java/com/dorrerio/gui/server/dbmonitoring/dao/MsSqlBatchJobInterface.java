/*
 * Declares two MSSQL batch job lookups: job stats over a Long time array, and job history rows
 * between separate start and end values, filtered by job id.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlBatchJobInterface {
    public List<MsSQLJobsStats> getMsSqlBatchJobsFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]);
    public List<MsSQLJobHistoryStats> getMsSqlBatchHistoryJobsFromDB(CommonParams param, Long start, Long end, String jobId);
}
