/*
 * Declares a lookup returning MsSqlMirroringStats rows for common parameters and a Long array.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlMirroringStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlMirroring {
    public List<MsSqlMirroringStats> getMsSqlMirroringFromDB(CommonParams param, Long arr[]);
}
