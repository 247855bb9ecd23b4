/*
 * Declares session lookups returning MSSQLSessionStats and MsSQLSessionWaitStats, and a
 * plan-and-text lookup returning a json-simple JSONObject. The two stats lookups take one Long
 * named arrStartAndEndTimeForDB, the second also a list of session ids, while wait stats take
 * separate start and end times.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public interface SessionInterface {
    public List<MSSQLSessionStats> getDataFromDB(CommonParams param, Long arrStartAndEndTimeForDB, Long sessionId);
    public JSONObject getPlanAndQueryData(CommonParams param,String sqlId,String sqlText);
    public List<MSSQLSessionStats> getDataFromDBForSpecificID(CommonParams param, Long arrStartAndEndTimeForDB, Long sessionId,ArrayList<Long> session);
    public List<MsSQLSessionWaitStats> getMsSqlSessionWaitStats(CommonParams param, Long startTime, Long endTime, Long sessionId);
}
