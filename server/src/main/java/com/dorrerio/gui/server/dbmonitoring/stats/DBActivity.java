/*
 * Declares SQL Server lock and I/O queries: lock statistics, lock-type graph, I/O file statistics
 * and I/O graph, each returning DBActivityModel.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityModel;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface DBActivity {
	public DBActivityModel getSqlLockStatData(CommonParams commonParams);

	public DBActivityModel getSqlLockTypeGraphData(CommonParams commonParams);

	public DBActivityModel getSqlIOFileStatData(CommonParams commonParams);

	public DBActivityModel getSqlIOGraphData(CommonParams commonParams);

}
