/*
 * Fetches SQL Server mirroring statistics for one time window, filtered by server name rather than
 * by global id. The method opens a session for the test run and gets the prepared "MirroringStats"
 * query from CommonUtility. It binds start, end and server, runs the query and logs timing and
 * size. It closes the session in finally. A missing session, an empty result or any exception
 * comes back as null.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlMirroringStats;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlMirroring;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlMirroringImpl implements MsSqlMirroring {

    private static final String className = "MsSqlMirroringImpl";

    @Override
    public List<MsSqlMirroringStats> getMsSqlMirroringFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB) 
    {
        // This is opened before the try, so an exception from createSession is not caught here and
        // reaches the caller.
        Session session = HibernateSessionFactory.createSession(commonParams.getTestRun());
        List<MsSqlMirroringStats> lstMsSqlMirroringStats = null;
        try
        {
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlMirroringFromDB", "", "Method Called. testRun = " + commonParams.getTestRun() + ", dataSource = " + commonParams.getDataSourceName() + ", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB);
            if (session == null)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlMirroringFromDB", "", "Session is null in getMsSqlMirroringFromDB method of MsSqlMirroringImpl class.");
                return null;
            }
            long startTime = System.currentTimeMillis();
             
            // The names bound below must be exactly those the returned query declares; note that
            // this query uses server instead of globalid.
            Query query = CommonUtility.getDAOQueryForStats("MirroringStats", commonParams, session, true);
           
            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            // Rows are matched on the data source name, so data sources that share a name would
            // have their rows returned together.
            query.setParameter("server", commonParams.getDataSourceName());
            lstMsSqlMirroringStats = query.list();
            long endTime = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlMirroringFromDB", "", "<Query>select data from MsSqlMirroringStats</Query> <Execution>" + (endTime - startTime) + " ms</Execution>  <dbName>" + commonParams.getDataSourceName() + "</dbName>");
           
            // An empty result becomes null, the same value as a failure.
            if (lstMsSqlMirroringStats == null || lstMsSqlMirroringStats.size() < 1)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlMirroringFromDB", "", "No data found");
                return null;
            }
            
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlMirroringFromDB", "", "List size: " + lstMsSqlMirroringStats.size());
            return lstMsSqlMirroringStats;
        }
        catch (Exception ex)
        {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlMirroringFromDB", "", "Exception - ", ex);
            return null;
        }
        finally
        {
            // This runs on every exit from the try, including the early returns.
            HibernateSessionFactory.closeSession(session);
        } 
    }    
}
