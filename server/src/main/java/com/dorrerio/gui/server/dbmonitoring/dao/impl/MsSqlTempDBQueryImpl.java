/*
 * Fetches SQL Server tempdb usage rows for one time window and one global id. It can also narrow
 * the result to a single session when CommonParams carries a drilldown session id. The drilldown
 * flag chooses the prepared "TempDBStats" query from CommonUtility and also decides whether
 * sessionid is bound. The session is opened inside the try and closed in finally. A missing
 * session, an empty result or any exception is reported as null.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlTempDBQueryInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlTempDBQueryImpl implements MsSqlTempDBQueryInterface {
    
    private static final String className = "MsSqlTempDBQueryImpl";

    @Override
    public List<MsSqlTempDB> getMsSqlTempDBFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB)
    {
        //calling createSession method of HibernateSessionFactory with parameter testRun.
        Session session = null;
        List<MsSqlTempDB> lstMsSqlTempDBQuery = null;
        try
        {
            // Both array slots are read before the session is opened. An array with fewer than two
            // elements throws into the catch, and the method returns null.
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlTempDBFromDB", "", "Method Called. testRun = " + commonParams.getTestRun() + ", GlobalId = " + commonParams.getGlobalId() + ", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB[0] + ", and " + arrStartAndEndTimeForDB[1]);
            // Opened inside the try, so a failure here is logged and becomes null, unlike the
            // variants that open the session before the try.
            session = HibernateSessionFactory.createSession(commonParams.getTestRun());

            if (session == null)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlTempDBFromDB", "", "Session is null in getMsSqlTempDBFromDB method of MsSqlTempDBQueryImpl class.");
                return null;
            }

            long startTime = System.currentTimeMillis();

            // Any id other than -1 switches to the drilldown variant of the query. For example, an
            // id of 12 gives true, and sessionid is then bound to 12.
            boolean isDrilldown = commonParams.getDrilldownSessionId() != -1;
            Query query = CommonUtility.getDAOQueryForStats("TempDBStats", commonParams, session, isDrilldown);

            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            query.setParameter("globalid", commonParams.getGlobalId());

            // The plain variant declares no sessionid, so binding it there would make Hibernate
            // throw.
            if(isDrilldown) //for drilldown
                query.setParameter("sessionid", commonParams.getDrilldownSessionId()); 
            
            lstMsSqlTempDBQuery = query.list();
            long endTime = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlTempDBFromDB", "", "<Query>select data from MsSqlTempDB</Query> <Execution>" + (endTime - startTime) + " ms</Execution> <dbName>" + commonParams.getDataSourceName() + "</dbName>");

            // An empty result becomes null, so callers cannot tell "no rows" from "query failed"
            // by the return value.
            if (lstMsSqlTempDBQuery == null || lstMsSqlTempDBQuery.size() < 1)
            {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlTempDBFromDB", "", "No data found");
                return null;
            }

            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlTempDBFromDB", "", "List size: " + lstMsSqlTempDBQuery.size());
            return lstMsSqlTempDBQuery;
        }
        catch (Exception ex)
        {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlTempDBFromDB", "", "Exception - ", ex);
            return null;
        }
        finally
        {
            // Runs on every exit, including the early returns, so no session outlives the call.
            HibernateSessionFactory.closeSession(session);
        }
    }   
}
