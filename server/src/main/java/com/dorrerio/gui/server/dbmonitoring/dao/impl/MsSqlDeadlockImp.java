/*
 * Fetches SQL Server deadlock rows for one time window and one global id, using a Hibernate
 * session opened for the test run. The single method opens the session and gets the prepared
 * deadlock query from CommonUtility. It binds the window bounds and the global id, runs the query,
 * logs timing and size, and closes the session on every exit. Callers get null instead of a list
 * when no session is available, when no rows match, or when anything throws.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.gui.server.dbmonitoring.dao.DeadLockInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlDeadlockImp implements DeadLockInterface
{
  /**
   * Passed to each log call so that log entries name this DAO.
   */
  private static String className="MsSqlDeadlockImp";  
    /**
     * The two Long arguments are the lower and upper bounds of the window, bound in that order to
     * the query's start and end parameters.
     */
    @Override
  public List<MsSQLDeadlockStats> getDataFromDB(CommonParams commonParams,Long arrStartAndEndTimeForDB,Long arrStartAndEndTimeForDB1)
  {
  // Declared outside the try so that the finally block can close it. Because createSession runs
  // inside the try, a failure there is caught and becomes null.
  Session session = null;
        List<MsSQLDeadlockStats> lstMsSQLDeadlockStats = null;
        try
        {
            //calling createSession method of HibernateSessionFactory with parameter testRun.
            session = HibernateSessionFactory.createSession(commonParams.getTestRun());
            if (session == null)
            {
               DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "Session is null in getDataFromDB method of MsSqlDeadlockImp class." );
                return null;
            }
            long startTime = System.currentTimeMillis();
            //query text, only written to the log
            String fullQuery = "from MsSQLDeadlockStats as sess  where sess.eventtime between '"+arrStartAndEndTimeForDB+"' AND '"+arrStartAndEndTimeForDB1+"' and sess.globalid = "+commonParams.getGlobalId()+" order by sess.eventtime";
           DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDB", "", "Full Query [ "+fullQuery+" ]"); 
           
           // The flag passed here selects the query variant. Its named parameters must be exactly
           // the three bound below, because Hibernate throws on a name the query doesn't declare,
           // and the catch then returns null.
           Query query = CommonUtility.getDAOQueryForStats("DeadlockStats", commonParams, session, true);
                  
            query.setParameter("start", arrStartAndEndTimeForDB);
            query.setParameter("end", arrStartAndEndTimeForDB1);
            query.setParameter("globalid", commonParams.getGlobalId()); 
            lstMsSQLDeadlockStats = query.list();
            long endTime = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDB", "", "<Query>select data from MsSQLDeadlockStats</Query> <Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");
            DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDB", "", "Size of data fetched from DB = " + lstMsSQLDeadlockStats.size()+" took "+(System.currentTimeMillis()-startTime)+" ms.");
          
            // An empty result comes back as null, the same as a failure, so callers must test for
            // null rather than for emptiness.
            if (lstMsSQLDeadlockStats == null || lstMsSQLDeadlockStats.size() < 1)
            {
               DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "No data found");
                return null;
            }
            
            DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDB", "", "List size: " + lstMsSQLDeadlockStats.size());
            return lstMsSQLDeadlockStats;
        }
        catch (Exception ex)
        {
            DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "error while fetching data. Resaon:",ex);
            return null;
        }
        finally
        {
            // Runs on every path, including the early returns, so no session outlives the call.
            HibernateSessionFactory.closeSession(session);
        }
    }
   
}
