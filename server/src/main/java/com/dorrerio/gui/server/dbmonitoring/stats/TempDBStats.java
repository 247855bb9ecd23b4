/*
 * Declares one call returning tempdb statistics as a ResultMsSqlTempDBData.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ResultMsSqlTempDBData;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface TempDBStats {
	public ResultMsSqlTempDBData getSqlTempDbStatData(CommonParams commonParams);
}
