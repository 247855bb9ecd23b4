/*
 * Reads database stats rows for a test run, typed as MsSQLIOByFileStats, through a Hibernate
 * session opened for the call and closed in finally. It builds the "DatabaseStats" query through
 * CommonUtility, binds the time window and global id, logs timings and row counts, and returns the
 * rows or null.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlDatabaseStatsInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.ArrayList;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlDatabaseStatsImpl implements MsSqlDatabaseStatsInterface {

    private static final String className = "MsSqlIOFileStatImpl";

    /**
     * Returns null for a missing session, an empty result or any exception, so callers never
     * receive an empty list.
     */
    @Override
    public ArrayList<MsSQLIOByFileStats> getMsSqlDatabaseStatFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]) {

        Session session = HibernateSessionFactory.createSession(param.getTestRun());
        try {
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "Method Called. testRun = " + param.getTestRun() + ", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB);

            if (session == null) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "Session is null in getMsSqlDatabaseStatFromDB method of " + className + " class.");
                return null;
            }
            long time = System.currentTimeMillis();

            // No caller input decides the flag here; it is passed as true, and only :start, :end
            // and :globalid are bound. The array must have at least two elements, or the index
            // throws and the method returns null.
            Query query = CommonUtility.getDAOQueryForStats("DatabaseStats", param, session, true);
            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            query.setParameter("globalid", param.getGlobalId());

            ArrayList<MsSQLIOByFileStats> msSQLJobsStatsList = (ArrayList<MsSQLIOByFileStats>) query.list();
            // time2 fixes the query duration for the <Execution> tag; the two size logs read the
            // clock again, so their elapsed figure can be slightly larger.
            long time2 = System.currentTimeMillis();
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "size of fetched data from DB= " + msSQLJobsStatsList.size() + " took " + (System.currentTimeMillis() - time) + " ms.");
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "<Query>select data from SqlDBStatusDataDTO</Query> <Execution>"
                    + (time2 - time) + " ms</Execution> <dbName>" + param.getDataSourceName() + "</dbName>");

            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "Size of data fetched from DB = " + msSQLJobsStatsList.size() + " took " + (System.currentTimeMillis() - time) + " ms.");

            if (msSQLJobsStatsList == null || msSQLJobsStatsList.size() < 1) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "No data found");
                return null;
            }

            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "List size: " + msSQLJobsStatsList.size());

            return msSQLJobsStatsList;

        } catch (Exception e) {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlDatabaseStatFromDB", "", "error while fetching data. Resaon:", e);
        } finally {
            // Runs on every exit path, including the early returns, so the session never stays
            // open after the call.
            HibernateSessionFactory.closeSession(session);
        }
        return null;
    }
}
