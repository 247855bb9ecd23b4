/*
 * Pairs a list of per-session wait statistics with a list of per-session statistics and an error
 * code, so both travel in one response. Both lists start null, not empty, so readers must check
 * for null before iterating; errorCode starts at 0.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.List;

public class MsSqlWaitAndSessionData {

    private int errorCode = 0;
    private List<MsSQLSessionWaitStats> msSQLSessionWaitStats = null;
    private List<MSSQLSessionStats> msSQLSessionStats = null;

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the msSQLSessionWaitStats
     */
    public List<MsSQLSessionWaitStats> getMsSQLSessionWaitStats() {
        return msSQLSessionWaitStats;
    }

    /**
     * @param msSQLSessionWaitStats the msSQLSessionWaitStats to set
     */
    public void setMsSQLSessionWaitStats(List<MsSQLSessionWaitStats> msSQLSessionWaitStats) {
        this.msSQLSessionWaitStats = msSQLSessionWaitStats;
    }

    /**
     * @return the msSQLSessionStats
     */
    public List<MSSQLSessionStats> getMsSQLSessionStats() {
        return msSQLSessionStats;
    }

    /**
     *
     * @param msSQLSessionStats The msSQLSessionStats to set
     */
    public void setMsSQLSessionStats(List<MSSQLSessionStats> msSQLSessionStats) {
        this.msSQLSessionStats = msSQLSessionStats;
    }

    /**
     * Relies on each list's own toString, so a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "MsSqlWaitAndSessionData [errorCode=" + errorCode + ", msSQLSessionWaitStats=" + msSQLSessionWaitStats + ", msSQLSessionStats=" + msSQLSessionStats + "]";
    }
}
