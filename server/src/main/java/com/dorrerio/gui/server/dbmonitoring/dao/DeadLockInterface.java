/*
 * Declares a lookup of MsSQLDeadlockStats rows from common parameters, a single Long time value
 * and a session id.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface DeadLockInterface {
    public List<MsSQLDeadlockStats> getDataFromDB(CommonParams param, Long arrStartAndEndTimeForDB, Long sessionId);
}
