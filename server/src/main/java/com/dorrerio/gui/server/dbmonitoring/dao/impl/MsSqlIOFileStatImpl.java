/*
 * Fetches SQL Server per-file I/O statistics for one time window and one global id, using a
 * Hibernate session opened for the test run. The method gets the prepared "IOStats" query from
 * CommonUtility. It binds start, end and global id, runs the query and logs timing and size. It
 * closes the session in finally. Any failure inside the try, and any empty result, is reported to
 * the caller as null rather than as an exception or an empty list.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlIOFileStatInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.ArrayList;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlIOFileStatImpl implements MsSqlIOFileStatInterface
{
    private static final String className = "MsSqlIOFileStatImpl";
    
    /**
     * arrStartAndEndTimeForDB must hold the window start at index 0 and the end at index 1; a
     * shorter array throws inside the try and yields null. The session is opened before the try,
     * so an exception from createSession is not caught here and reaches the caller.
     */
    @Override
    public ArrayList<MsSQLIOByFileStats> getMsSqlIOFileStatFromDB(CommonParams commonParams,Long[] arrStartAndEndTimeForDB) 
    {
         //calling createSession method of HibernateSessionFactory with parameter testRun.
        Session session = HibernateSessionFactory.createSession(commonParams.getTestRun());
        ArrayList<MsSQLIOByFileStats> lstMsSqlIOFileStat = null;
        try
        {
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlIOFileStatFromDB", "", "Method Called. testRun = " + commonParams.getTestRun() +", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB);
            if (session == null)
            {
               DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlIOFileStatFromDB", "", "Session is null in getMsSqlIOFileStatFromDB method of MsSqlIOFileStatImpl class." );
               return null;
            }
            long startTime = System.currentTimeMillis();
           
           // The parameter names bound below (start, end, globalid) must match those declared by
           // the query this returns, or Hibernate throws and the method returns null.
           Query query = CommonUtility.getDAOQueryForStats("IOStats", commonParams, session, true);
    
            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            query.setParameter("globalid", commonParams.getGlobalId());                       
            // The declared return type is ArrayList, so the generic List from Hibernate is cast.
            // If the runtime list were another type, the ClassCastException would be caught below
            // and turned into null.
            lstMsSqlIOFileStat = (ArrayList<MsSQLIOByFileStats>) query.list();
            long endTime = System.currentTimeMillis();
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlIOFileStatFromDB", "", "size of fetched data from DB= "+lstMsSqlIOFileStat.size()+" took "+(System.currentTimeMillis()-startTime)+" ms.");
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlIOFileStatFromDB", "", "<Query>select data from MsSQLIOByFileStats</Query> <Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlIOFileStatFromDB", "", "Size of data fetched from DB = " + lstMsSqlIOFileStat.size()+" took "+(System.currentTimeMillis()-startTime)+" ms.");
            
            // An empty result is returned as null, the same value used for failures.
            if (lstMsSqlIOFileStat == null || lstMsSqlIOFileStat.size() < 1)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlIOFileStatFromDB", "", "No data found");
                return null;
            }
            
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlIOFileStatFromDB", "", "List size: " + lstMsSqlIOFileStat.size());
            return lstMsSqlIOFileStat;
        }
        catch (Exception ex)
        {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlIOFileStatFromDB", "", "error while fetching data. Resaon:",ex);
            return null;
        }
        finally
        {
            // Also runs after the early returns, so the session is released whether or not rows
            // were found.
            HibernateSessionFactory.closeSession(session);
        }
    }
    
}
