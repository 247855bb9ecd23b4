/*
 * Declares a lookup returning MsSqlTempDB rows for common parameters and a Long array.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;

public interface MsSqlTempDBQueryInterface {
    public List<MsSqlTempDB> getMsSqlTempDBFromDB(CommonParams param, Long[] arr);
}
