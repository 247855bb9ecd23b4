/*
 * Declares a lookup that returns an ArrayList of MsSQLIOByFileStats for common parameters and a
 * Long time array.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.ArrayList;

public interface MsSqlDatabaseStatsInterface {

    public ArrayList<MsSQLIOByFileStats> getMsSqlDatabaseStatFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]);
}
