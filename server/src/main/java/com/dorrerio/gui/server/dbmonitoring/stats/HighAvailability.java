/*
 * Declares one call that returns SQL Server mirroring statistics as a
 * SqlHighAvailabilityResultant.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityResultant;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

public interface HighAvailability {
	public SqlHighAvailabilityResultant getSqlMirroringStatData(CommonParams commonParams);
}
