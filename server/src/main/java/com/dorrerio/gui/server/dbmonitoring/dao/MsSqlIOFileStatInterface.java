/*
 * Declares a lookup returning an ArrayList of MsSQLIOByFileStats rows for common parameters and a
 * Long time array.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.ArrayList;

public interface MsSqlIOFileStatInterface {

    public ArrayList<MsSQLIOByFileStats> getMsSqlIOFileStatFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]);
}
