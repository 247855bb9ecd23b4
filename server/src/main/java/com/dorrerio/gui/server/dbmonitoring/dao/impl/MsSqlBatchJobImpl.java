/*
 * Fetches MSSQL batch job stats and job history for a test run, each call opening its own
 * Hibernate session and closing it in finally. Both methods build a named stats query through
 * CommonUtility, bind the time window and global id, add one optional filter chosen by a flag, and
 * return the rows. Neither returns an empty list: a missing session, no rows or any exception all
 * give null.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlBatchJobInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlBatchJobImpl implements MsSqlBatchJobInterface{
    private static final String className = "MsSqlBatchJobImpl";

    @Override
    public List<MsSQLJobsStats> getMsSqlBatchJobsFromDB(CommonParams param, Long arrStartAndEndTimeForDB[]) {
   
        Session session = HibernateSessionFactory.createSession(param.getTestRun());
    
        try {
            DBMonitoringExtLogger.log(10000,"","",className,"getMsSqlBatchJobsFromDB","",  "Method Called. testRun = " + param.getTestRun()  + ", dataSource = "+
                param.getDataSourceName() + ", arrStartAndEndTimeForDB = " + arrStartAndEndTimeForDB);

            if (session == null){
              DBMonitoringExtLogger.log(40000,"","",className,"getMsSqlBatchJobsFromDB","","Session is null in getMsSqlBatchJobsFromDB method of "+className+" class."); 
              return null;
            }
            long time = System.currentTimeMillis() ;

            // Restrict to the drilldown session when one is selected
            boolean dbcc = false;
            // -1 means no drilldown session is selected. Example: id 57 sets dbcc, so the
            // flag-true variant of "BatchJobStats" is built and :sessionid is bound to 57; id -1
            // leaves the flag false and binds only start, end and globalid.
            if(param.getDrilldownSessionId() != -1)
              dbcc = true; 

            // arrStartAndEndTimeForDB must hold at least two elements: index 0 binds :start and
            // index 1 binds :end. A shorter array throws inside the try and the method returns
            // null.
            Query query = CommonUtility.getDAOQueryForStats("BatchJobStats", param, session, dbcc);
            query.setParameter("start", arrStartAndEndTimeForDB[0]);
            query.setParameter("end", arrStartAndEndTimeForDB[1]);
            query.setParameter("globalid", param.getGlobalId());
            if(dbcc)
              query.setParameter("sessionid", param.getDrilldownSessionId());

            List<MsSQLJobsStats> msSQLJobsStatsList = (List<MsSQLJobsStats>) query.list();
            long time2 = System.currentTimeMillis() ;
                DBMonitoringExtLogger.log(20000,"","",className,"getMsSqlBatchJobsFromDB","","<Query>select data from MsSQLJobsStats</Query> <Execution>"
                    + (time2 - time) + " ms</Execution> <dbName>" + param.getDataSourceName() + "</dbName>");

            // An empty result is reported as null, so callers test for null rather than for an
            // empty list.
            if (msSQLJobsStatsList == null || msSQLJobsStatsList.size() < 1) {
                DBMonitoringExtLogger.log(40000,"","",className,"getMsSqlBatchJobsFromDB","","No data found");
                return null;
            }
      
            DBMonitoringExtLogger.log(20000,"","",className,"getMsSqlBatchJobsFromDB","","List size: " + msSQLJobsStatsList.size());
      
            return msSQLJobsStatsList;

          }catch (Exception e) {
            DBMonitoringExtLogger.log(40000,"","",className,"getMsSqlBatchJobsFromDB","","error while fetching data. Resaon:",e);
          }finally{
            // Runs after every return in the try, including the null-session one, so the session
            // opened above never outlives the call.
            HibernateSessionFactory.closeSession(session);
          }
          return null;
        }
        /**
    * This Method is used to fetch data from database for mssql batch job history.
    * @param param
    * @param start
    * @param end
    * @param jobid
    * @return 
     */
    @Override
    public List<MsSQLJobHistoryStats> getMsSqlBatchHistoryJobsFromDB(CommonParams param, Long start, Long end, String jobid) {

        // Unlike the jobs lookup, the window arrives as two separate Long values, and the optional
        // filter is a job id instead of a drilldown session.
        Session session = HibernateSessionFactory.createSession(param.getTestRun());
        try {
            DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", "Method Called. testRun = " + param.getTestRun() + ", globalid = "
                    + param.getGlobalId() + ", arrStartAndEndTimeForDB = " + start);

            if (session == null) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", "Session is null in getMsSqlBatchHostoryJobsFromDB method of " + className + " class.");
                return null;
            }
            long time = System.currentTimeMillis();

            // jobid must be non-null, since equals is called on it inside the try; a null one
            // throws and the call returns null. An empty string means all jobs. Example: "" leaves
            // hasJobId false and binds only start, end and globalid, while a non-empty id also
            // binds :jobId.
            boolean hasJobId = false;
            if (!jobid.equals("")) {
                hasJobId = true;
            }
            Query query = CommonUtility.getDAOQueryForStats("BatchJobHistoryStats", param, session, hasJobId);
            query.setParameter("start", start);
            query.setParameter("end", end);
            query.setParameter("globalid", param.getGlobalId());
            if (hasJobId) {
                query.setParameter("jobId", jobid);
            }

            List<MsSQLJobHistoryStats> msSQLJobsStatsList = (List<MsSQLJobHistoryStats>) query.list();
            long time2 = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", "<Query>select data from MsSQLJobHistoryStats</Query> <Execution>"
                    + (time2 - time) + " ms</Execution>");

            // As in the jobs lookup, no rows gives null rather than an empty list.
            if (msSQLJobsStatsList == null || msSQLJobsStatsList.size() < 1) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", "No data found");
                return null;
            }

            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", "List size: " + msSQLJobsStatsList.size());

            return msSQLJobsStatsList;

        } catch (Exception e) {
            String msg = "error while fetching data. Resaon:" + e.getMessage();
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlBatchHostoryJobsFromDB", "", msg, e);
        } finally {
            // Runs on every exit, including the null-session return, so each call releases its own
            // session.
            HibernateSessionFactory.closeSession(session);
        }
        return null;
    }
}
