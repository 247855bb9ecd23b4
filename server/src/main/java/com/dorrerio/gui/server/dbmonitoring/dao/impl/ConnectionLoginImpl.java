/*
 * Reads MSSQL connection login stats for one test run through a Hibernate session opened for each
 * call. The "ConnectionStats" query is built by CommonUtility; its time window, global id and
 * optional database name are bound, and the rows are returned. The session is closed on every
 * path.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.gui.server.dbmonitoring.dao.ConnectionLoginInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.DBMonitoringExtLogger;

public class ConnectionLoginImpl implements ConnectionLoginInterface {
	private String className = "ConnectionLoginImpl";

	/**
	 * Returns null rather than an empty list when the session can't be created, no rows match or
	 * any exception occurs. That includes an arrTime shorter than two elements or a null dbName,
	 * since both are used inside the try.
	 */
	@Override
	public List<MSSQLConnectionStats> getConnectionLoginDetailFromDB(CommonParams param, String dbName, Long arrTime[]) {
		List<MSSQLConnectionStats> list = null;
		Session session = HibernateSessionFactory.createSession(param.getTestRun());
		try {
			DBMonitoringExtLogger.log(10000,"","",className,"getConnectionLoginDetailFromDB","",  "Method Called. testRun = " + param.getTestRun() + ", globalid = "
                        + param.getGlobalId() + ", arrStartAndEndTimeForDB = " + arrTime[0] + ", and " + arrTime[1] + ", dbName= " + dbName);
                        
			if (session == null){
				DBMonitoringExtLogger.log(40000,"","",className,"getConnectionLoginDetailFromDB","","Session is null in getConnectionLoginStatsFromDB method of ConnectionLoginImpl class.");
				return null;
			}
			long time = System.currentTimeMillis() ;

            // Filter by database name only when one is given
            boolean isDBName = !dbName.trim().isEmpty();
			
			// The same flag picks the query variant and decides below whether :Dbname is bound, so
			// the two stay in step. Example: dbName "  " trims to empty, so only start, end and
			// globalid are set; "master" also binds Dbname.
			Query query = CommonUtility.getDAOQueryForStats("ConnectionStats", param, session, isDBName);
			query.setParameter("start", arrTime[0]);
        	query.setParameter("end", arrTime[1]);
			query.setParameter("globalid", param.getGlobalId());
			if(isDBName)
				query.setParameter("Dbname", dbName);

			list = query.list();
			long time2 = System.currentTimeMillis() ;
                         DBMonitoringExtLogger.log(20000,"","",className,"getConnectionLoginDetailFromDB","","<Query>select data from msSQLConnectionStats</Query> <Execution>"
                                         + (time2 - time) + " ms</Execution> <dbName>" + param.getDataSourceName() + "</dbName>");
			if (list == null || list.isEmpty()) {
				DBMonitoringExtLogger.log(40000,"","",className,"getConnectionLoginDetailFromDB","","No data found");
				return null;
			}
			DBMonitoringExtLogger.log(20000,"","",className,"getConnectionLoginDetailFromDB","","List size: " + list.size());
			return list;

		} catch (Exception e) {
                DBMonitoringExtLogger.log(40000,"","",className,"getConnectionLoginDetailFromDB","","error while connectionLogin. Reason:",e);
		} finally {
			 // Runs on every path, including the early null returns, so each call releases the
			 // session it opened.
			 HibernateSessionFactory.closeSession(session);
		}
		return null;
	}
	

}
