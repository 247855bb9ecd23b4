/*
 * Declares session-level SQL Server queries: realtime sessions, deadlocks, the plan and query for
 * a statement text and wait type, and wait and session data looked up by one session id or a list
 * of ids.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlDeadLockDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitAndSessionData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.PlanDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SessionDto;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.ArrayList;

public interface SessionStats {
	public SessionDto getSessionDatainRealtime(CommonParams commonParams);

	public MsSqlDeadLockDto getDeadLockData(CommonParams commonParams);

	public PlanDTO getPlanAndQuery(String stmtText, CommonParams commonParams, String waitType);

	public MsSqlWaitAndSessionData getWaitAndSessionDataBySessionID(CommonParams commonParams, Long sessionId);

	/**
	 * Takes a concrete ArrayList rather than a List.
	 */
	public MsSqlWaitAndSessionData getSessionDataBySessionIdList(CommonParams commonParams, ArrayList<Long> sessionIdList);
}
