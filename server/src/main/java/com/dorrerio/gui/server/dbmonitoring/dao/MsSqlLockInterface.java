/*
 * Declares a lookup returning MsSQLLockStats rows for common parameters and the Long array
 * arrStartAndEndTimeForDB.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlLockInterface {

    public List<MsSQLLockStats> getMsSqlLockFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]);
}
