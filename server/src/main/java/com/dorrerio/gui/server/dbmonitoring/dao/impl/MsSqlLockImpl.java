/*
 * Fetches SQL Server lock statistics for one time window and one global id. It can also narrow the
 * result to a single session when a drilldown session id is set in CommonParams. The drilldown
 * flag selects which prepared "LockStats" query CommonUtility returns, and it also decides whether
 * a sessionid parameter is bound. The session is opened per call and closed in finally. The result
 * is null on a missing session, on an empty result or on any exception.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlLockInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlLockImpl implements MsSqlLockInterface
{
    private static final String className = "MsSqlLockImpl";
    
    @Override
    public List<MsSQLLockStats> getMsSqlLockFromDB(CommonParams commonParams,Long[] arrStartAndEndTimeForDB)
    {
          //calling createSession method of HibernateSessionFactory with parameter testRun.
        Session session = HibernateSessionFactory.createSession(commonParams.getTestRun());
        List<MsSQLLockStats> lstMsSqlLock = null;
        try
        {
            // This reads both array slots before the session check. An array with fewer than two
            // elements throws here, and the catch turns that into null.
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlLockFromDB", "", "Method Called. testRun = " + commonParams.getTestRun() + ", dataSource = " + commonParams.getDataSourceName() + ", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB[0] + ", and " + arrStartAndEndTimeForDB[1]);
            if (session == null)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlLockFromDB", "", "Session is null in getMsSqlLockFromDB method of MsSqlLockImpl class.");
                return null;
            }
            long startTime = System.currentTimeMillis();
            // -1 means no drilldown. For example, a drilldown id of 57 gives true, so the query
            // variant for a single session is used and sessionid is bound to 57. With -1, only
            // start, end and globalid are bound.
            boolean isDrilldown = commonParams.getDrilldownSessionId() != -1;
            
            Query query = CommonUtility.getDAOQueryForStats("LockStats", commonParams, session, isDrilldown);

            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            query.setParameter("globalid", commonParams.getGlobalId());
          
            // Bound only in drilldown mode, because only the drilldown variant of the query
            // declares sessionid. Binding it on the other variant would make Hibernate throw.
            if(isDrilldown)
                query.setParameter("sessionid", commonParams.getDrilldownSessionId());
          
            lstMsSqlLock = query.list();
            long endTime = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlLockFromDB", "", "<Query>select data from MsSQLLockStats</Query> <Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
           
            // An empty result is returned as null, the same as a failure.
            if (lstMsSqlLock == null || lstMsSqlLock.size() < 1)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlLockFromDB", "", "No data found");
                return null;
            }
            
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlLockFromDB", "", "List size: " + lstMsSqlLock.size());
            return lstMsSqlLock;
        }
        catch (Exception ex)
        {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlLockFromDB", "", "error while fetching data. Reason:",ex);
            return null;
        }
        finally
        {
            // Also runs on the early returns, so every opened session is closed.
            HibernateSessionFactory.closeSession(session);
        }
    }
}
