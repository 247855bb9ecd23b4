/*
 * Declares a lookup returning MSSQLConnectionStats rows for common parameters, a database name and
 * a Long time array.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface ConnectionLoginInterface {
    public List<MSSQLConnectionStats> getConnectionLoginDetailFromDB(CommonParams param, String dbName, Long arrTime[]);
}
