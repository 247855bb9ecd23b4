package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

import pac1.Bean.DBMonitoringExtLogger;

/**
 * Read-only access to the stored monitoring stats. Every method opens its own session for the test
 * run and hands it to closeSession in finally. It returns null, never an empty list, when no
 * session is available, nothing matches, or any exception is thrown, so callers have to treat null
 * as "no data".
 */
public class QueryResultImpl implements QueryResultInterface {

    private final String className = "QueryResultImpl";

    /**
     * This method will fetch TopSQL data between given start limit and end limit
     * @param params
     * @param fromDate
     * @param toDate
     * @return list of rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<SqlExecutorDTO> getMsSqlReport(CommonParams params, Long fromDate, Long toDate) {
        // Declared outside try so the finally block can close it on every path, including the
        // early returns. It is still null there when createSession returned null or threw.
        Session s = null;
        DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReport", "", "fromDate = " + fromDate + ", toDate = " + toDate
                + ", DataSourceName = " + params.getDataSourceName());
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReport", "", "Session is null in getMsSqlReport method of " + className + " class.");
                return null;
            }

            // Timing starts after the session is open, so the logged execution time covers
            // building and running the query but not opening the session.
            long start = System.currentTimeMillis();

            String testRun = params.getTestRun();
            // The test run is pasted into the SQL text in place of @@TR@@ rather than bound as a
            // parameter, so it must be one or more word characters (letters, digits, underscore).
            // Null or anything else is logged and gives null. This also keeps '$' and '\' out of
            // the replaceAll replacement string, where they would be read as group references or
            // escapes.
            if (testRun == null || !testRun.matches("\\w+")) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReport", "", "Invalid test run: " + testRun);
                return null;
            }

            // The aggregated flag picks which stored text is used; both are read from the entry
            // named Query and are still URL-encoded here.
            String sqlQuery = (String) CommonUtility.getDAOQueryOnlyForStats(params.isAggregrate() ? "QueryStatsAggregated" : "QueryStats").get("Query");
            // The stored query is kept URL-encoded, so it must be decoded before @@TR@@ is
            // replaced. Every occurrence is replaced: test run 1234 turns "..._@@TR@@" into
            // "..._1234".
            String fullQuery = CommonUtility.urlDecoder(sqlQuery).replaceAll("@@TR@@", testRun);

            StringBuilder strBfullQuery = new StringBuilder(fullQuery);

            // The ORDER BY is appended to the end of the stored text, so that query must end where
            // an ORDER BY clause is allowed. Any basis other than CPU or I/O, ALL included, sorts
            // newest first. A null basis throws here and the method returns null.
            if (params.getQueryBasis().equals("CPU")) {                                        //report for TopSQL (CPU, I/O, Time , ALL)
                strBfullQuery.append(" ORDER BY avgworkertime desc");
            } else if (params.getQueryBasis().equals("I/O")) {
                // I/O ranks by the sum of the two averages, e.g. 300 reads plus 50 writes sorts as
                // 350.
                strBfullQuery.append(" ORDER BY (avglogicalreads + avglogicalwrites) desc");
            } else {
                strBfullQuery.append(" ORDER BY timestamp desc");
            }

            Integer maxResults = null;
            // ALL returns every row in the window, while any other basis caps the list at the
            // query count. The count goes through String.valueOf and trim, so " 10 " gives 10. A
            // blank or non-numeric count throws NumberFormatException and the method returns null.
            if (!params.getQueryBasis().equals("ALL")) {
                maxResults = Integer.parseInt(String.valueOf(params.getQueryCount()).trim());
            }

            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReport", "", strBfullQuery.toString()
                    + " WITH globalId =" + params.getGlobalId() + "]");

            //Creating query.
            Query query = s.createSQLQuery(strBfullQuery.toString());
            //Associating value object against query.
            query.setResultTransformer(new AliasToBeanResultTransformer(SqlExecutorDTO.class));

            //Setting all required parameters.
            query.setParameter("start", fromDate);
            query.setParameter("end", toDate);
            query.setParameter("globalid", params.getGlobalId());
            // A null limit leaves the row count unlimited.
            if (maxResults != null) {
                query.setMaxResults(maxResults);
            }

            //Fetching data.
            List<SqlExecutorDTO> data = query.list();
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReport", "", "<Query>" + "Select data from MsSQLReport" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");
            //size should be at least 1.
            if (data == null || data.size() < 1) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReport", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReport", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReport", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch mssql/postgres estimated execution plan for a given source DB
     * @param params
     * @param planHandle
     * @return list of rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<Object[]> getDBQueryPlanData(CommonParams params, String planHandle) {
        //return null if Session is null.
        Session s = null;

        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryPlanData", "", "Session is null in getDBQueryPlanData method of " + className + " class.");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryPlanData", "", "planHandle = '" + planHandle);
            //calculating start time.
            long start = System.currentTimeMillis();

            String DAOQueryPropertiesKey = "QueryPlan";
            Query query = CommonUtility.getDAOQueryForStats(DAOQueryPropertiesKey, params, s, true);
            query.setParameter("globalid", params.getGlobalId());
            query.setParameter("planHandle", planHandle);
            // The same handle is bound under both planHandle and sqlhandle. Hibernate rejects a
            // parameter name the query does not declare, so the stored QueryPlan query has to use
            // every name set here. Otherwise the exception is caught and null is returned.
            query.setParameter("sqlhandle", planHandle);
            query.setParameter("startOffset", CommonUtility.parseLongVal(params.getStartOffset()));
            query.setParameter("endOffset", CommonUtility.parseLongVal(params.getEndOffset()));
            query.setParameter("lastExecutionTime", params.getDrillDownTime());

            // No transformer or entity is set, so each row arrives as a raw column array in the
            // stored query's select order.
            List<Object[]> data = query.list();
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryPlanData", "", "<Query>" + "select query plan from " + "MSSQLEstimatedExecutionPlan" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryPlanData", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryPlanData", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryPlanData", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch mssql actual execution plan for a given source DB
     * @param params
     * @param fromDate
     * @param toDate
     * @param planHandle
     * @return list of plans, or null if nothing was found or an error occurred
     */
    @Override
    public List<String> getDBQueryActualPlanData(CommonParams params, Long fromDate, Long toDate, String planHandle) {
        //return null if Session is null.
        Session s = null;
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryActualPlanData", "", "Session is null in getDBQueryActualPlanData method of " + className + " class.");
                return null;
            }
            // This text is built by hand for the log only. The statement that runs is the stored
            // ActualQueryPlan query, so the two can drift apart.
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryActualPlanData", "", "Full Query " + " [ " + "SELECT queryplan" + " FROM " + "actualplandataview_33333" + params.getTestRun()
                    + " where " + "eventTime BETWEEN " + fromDate + " AND " + toDate + " AND planHandle = '" + planHandle + "' AND serverName = '" + params.getDataSourceName() + "' AND startoffset = "
                    + params.getStartOffset() + " AND endOffset = " + params.getEndOffset() + " " + "]");
            //calculating start time.
            long start = System.currentTimeMillis();

            //preparing DAO name
            String DAOQueryPropertiesKey = "ActualQueryPlan";
            //fetching query
            Query query = CommonUtility.getDAOQueryForStats(DAOQueryPropertiesKey, params, s, true);

            //setting all required params.
            query.setParameter("start", fromDate);
            query.setParameter("end", toDate);
            query.setParameter("serverName", params.getDataSourceName());
            query.setParameter("planHandle", planHandle);
            // Long.parseLong throws on a null, blank or non-numeric offset, which ends in a null
            // result. Parameter names must match the stored query exactly, case included
            // (startoffset, endOffset).
            query.setParameter("startoffset", Long.parseLong(params.getStartOffset()));
            query.setParameter("endOffset", Long.parseLong(params.getEndOffset()));

            //fetching results.
            List<String> data = query.list();

            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryActualPlanData", "", "<Query>" + "select query plan from " + "MSSQLActualExecutionPlan" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            //size should be at least 1.
            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryActualPlanData", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBQueryActualPlanData", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryActualPlanData", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch oracle real execution plan for a given source DB
     * @param params
     * @param sqlHandle
     * @return list of plan rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<OracleExecutionPlan> getOracleQueryPlanData(CommonParams params, String sqlHandle) {
        //return null if Session is null.
        Session s = null;

        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getOracleQueryPlanData", "", "Session is null in getOracleQueryPlanData method of " + className + " class.");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getOracleQueryPlanData", "", "planHandle = '" + sqlHandle);
            //calculating start time.
            long start = System.currentTimeMillis();

            // The key depends on the database type, e.g. type Oracle selects QueryPlanOracle, so
            // each type needs its own entry in the query store.
            String DAOQueryPropertiesKey = "QueryPlan" + params.getDbType();
            Query query = CommonUtility.getDAOQueryForStats(DAOQueryPropertiesKey, params, s, true);
            query.setParameter("globalid", params.getGlobalId());
            query.setParameter("sqlhandle", sqlHandle);
            query.setParameter("planTime", params.getDrillDownTime());

            ((SQLQuery) query).addEntity(OracleExecutionPlan.class);

            // The cast above requires getDAOQueryForStats to return a native SQL query. addEntity
            // then maps each row to an OracleExecutionPlan, so the selected columns must match
            // that entity's mapping. A ClassCastException or a mapping error gives null.
            List<OracleExecutionPlan> data = query.list();
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getOracleQueryPlanData", "", "<Query>" + "select query plan from " + "OracleEstimatedExecutionPlanStat" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getOracleQueryPlanData", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getOracleQueryPlanData", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "getOracleQueryPlanData", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch blocking session data between given start limit and end limit
     * @param params
     * @param fromDate
     * @param toDate
     * @return list of rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<MsSQLBlockingSessionStats> MsSQLBlockingSessionStats(CommonParams params, Long fromDate, Long toDate) {
        //return null if Session is null.
        Session s = null;
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLBlockingSessionStats", "", "Session is null in MsSQLBlockingSessionStats method of " + className + " class.");
                return null;
            }
            //calculating start time.
            long start = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLBlockingSessionStats", "", "Full Query " + " [ " +
                    "FROM " + "MsSQLBlockingSessionStats" + "_" + params.getTestRun()
                    + " where " + "timestamp BETWEEN " + fromDate + " AND " + toDate
                    + " AND serverName = '" + params.getDataSourceName() + "' order by timestamp" + " " + "]");
            // A drill-down session id of -1 means all sessions. Any other id sets hasSession,
            // which is both passed to getDAOQueryForStats and used to bind sessionid below, so the
            // two must stay in step. The query key is BlockStats either way.
            boolean hasSession = false;
            String DAOQueryPropertiesKey;
            //If request is for a specific blocking session..
            if (params.getDrilldownSessionId() != -1l) {
                DAOQueryPropertiesKey = "BlockStats";
                hasSession = true;
            } else {
                DAOQueryPropertiesKey = "BlockStats";
            }
            //fetching generic query using DAO name
            Query query = CommonUtility.getDAOQueryForStats(DAOQueryPropertiesKey, params, s, hasSession);

            query.setParameter("start", fromDate);
            query.setParameter("end", toDate);
            query.setParameter("globalid", params.getGlobalId());
            if (hasSession) {
                query.setParameter("sessionid", params.getDrilldownSessionId());
            }
            //fetching result.
            List<MsSQLBlockingSessionStats> data = query.list();
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLBlockingSessionStats", "", "<Query>" + "select data from MsSQLBlockingSessionStats" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLBlockingSessionStats", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLBlockingSessionStats", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLBlockingSessionStats", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch monitor services data between given start limit and end limit
     * @param params
     * @param fromDate
     * @param toDate
     * @return list of rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<MsSQLMonitorServices> MsSQLMonitorServices(CommonParams params, Long fromDate, Long toDate) {
        //return null if Session is null.
        Session s = null;
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLMonitorServices", "", "Session is null in MsSQLMonitorServices method of " + className + " class.");
                return null;
            }
            //calculating start time.
            long start = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLMonitorServices", "", "Full Query " + " [ "
                    + "FROM " + "MsSQLMonitorServices" + "_" + params.getTestRun()
                    + " where " + "timestamp BETWEEN " + fromDate + " AND " + toDate
                    + " AND serverName = '" + params.getDataSourceName() + "' order by timestamp" + " " + "]");

            //fetching generic query using DAO name
            Query query = CommonUtility.getDAOQueryForStats("SupportServiceStats", params, s, true);

            //Setting all required parameters.
            query.setParameter("start", fromDate);
            query.setParameter("end", toDate);
            query.setParameter("globalid", params.getGlobalId());

            //fetching data.
            List<MsSQLMonitorServices> data = query.list();
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLMonitorServices", "", "<Query>" + "select data from MsSQLMonitorServices" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLMonitorServices", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSQLMonitorServices", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "MsSQLMonitorServices", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * This method will fetch wait stat data between given start limit and end limit
     * @param params        request parameters.
     * @param fromDate      long type fromDate.
     * @param toDate        long type toDate.
     * @param isPostgresDB  whether the source DB is postgres.
     * @return {@link List}, or null if nothing was found or an error occurred
     */
    @Override
    public List<MsSqlWaitStats> MsSqlWaitStats(CommonParams params, Long fromDate, Long toDate, boolean isPostgresDB) {

        //return null if Session is null.
        Session s = null;

        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSqlWaitStats", "", "Session is null in MsSqlWaitStats method of " + className + " class.");
                return null;
            }
            //calculating start time.
            long start = System.currentTimeMillis();

            // NA or an empty category means all categories. Anything else sets hasCategory, which
            // drives both getDAOQueryForStats and the category binding below. A null category
            // throws here and yields null.
            boolean hasCategory = false;
            String DAOQueryPropertiesKey;
            //If request is for database waitstats Details..
            if (!params.getDrilldownWaitCategory().equals("NA") && !params.getDrilldownWaitCategory().equals("")) {
                DAOQueryPropertiesKey = "WaitStats";
                hasCategory = true;
            } else {
                DAOQueryPropertiesKey = "WaitStats";
            }

            //fetching query using DAO name
            Query query = CommonUtility.getDAOQueryForStats(DAOQueryPropertiesKey, params, s, hasCategory);

            query.setParameter("start", fromDate);
            query.setParameter("end", toDate);
            query.setParameter("globalid", params.getGlobalId());
            if (hasCategory) {
                query.setParameter("category", params.getDrilldownWaitCategory());
            }
            //fetching data.
            List<MsSqlWaitStats> data = query.list();

            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSqlWaitStats", "", "<Query>" + "select data from MsSqlWaitStats" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");

            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "MsSqlWaitStats", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "MsSqlWaitStats", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "MsSqlWaitStats", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    /**
     * Fetches query stats whose encoded query text starts with the given query.
     * @param params
     * @param fromDate
     * @param toDate
     * @param query
     * @param sourceDB
     * @return list of rows, or null if nothing was found or an error occurred
     */
    @Override
    public List<SqlExecutorDTO> getMsSqlReportQuery(CommonParams params, Long fromDate, Long toDate, String query, String sourceDB) {
        Session s = null;
        try {
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReportQuery", "", "Session is null");
                return null;
            }
            long start = System.currentTimeMillis();

            //encoding query string.
            query = URLEncoder.encode(query, "UTF-8");

            Query q = CommonUtility.getDAOQueryForStats("QueryStatsForQuery", params, s, true);

            q.setParameter("start", fromDate);
            q.setParameter("end", toDate);
            q.setParameter("sourceDB", sourceDB);
            // The search text is URL-encoded first because the stored query text is matched in
            // encoded form. The % wildcard is appended after encoding so it stays a wildcard
            // instead of becoming %25. For example "select *" becomes "select+*" and is bound as
            // "select+*%", a prefix match. A null query throws during encoding and gives null.
            q.setParameter("query", query + "%");

            q.setResultTransformer(new AliasToBeanResultTransformer(SqlExecutorDTO.class));
            List<SqlExecutorDTO> data = q.list();

            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReportQuery", "", "<Query>" + "select data from MsSQLReport" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + params.getDataSourceName() + "</dbName>");
            //size should be at least 1.
            if (data == null || data.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReportQuery", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlReportQuery", "", "List size: " + data.size());
            return data;
        } catch (Exception e) {
            DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlReportQuery", "", "Exception:-", e);
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
        // Reached only through the catch block, since every path in try returns.
        return null;
    }
    
    @Override
    public List<String> getDBSourceListFromDB(String testRun, String sqlQuery) {
        //return null if Session is null.
        Session s = null;
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(testRun);
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "getDBSourceListFromDB", "", "Session is null in getDBSourceListFromDB method of " + className + " class.");
                return null;
            }
            long start = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBSourceListFromDB", "", "Full Query " + sqlQuery);

            // The caller's SQL text runs as given with no parameters bound, and each row is
            // expected to be a single string column.
            Query query = s.createSQLQuery(sqlQuery);
            
            //fetching result.
            List<String> data = query.list();
            DBMonitoringExtLogger.log(10000, "", "", className, "getDBSourceListFromDB", "", "getting db source list " + data);
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "getDBSourceListFromDB", "", "<Query>" + sqlQuery + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + "NA" + "</dbName>");

            // An empty result gives null without a "No data found" entry; the list itself is
            // logged above.
            if (data == null || data.size() < 1) {
                return null;
            }
            return data;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "getDBSourceListFromDB", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }

    @Override
    public HashMap<String, HashMap<String, String>> sourcemap(CommonParams params) {
        //return null if Session is null.
        Session s = null;
        try {
            //Creating session.
            s = HibernateSessionFactory.createSession(params.getTestRun());
            if (s == null) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "sourcemap", "", "Session is null in getMsSqlReport method of " + className + " class.");
                return null;
            }

            long start = System.currentTimeMillis();

            Query query = CommonUtility.getDAOQueryForStats("DBSourceList", params, s, true);
            
            // Each row must be an array of at least three columns. A single-column result cannot
            // be cast to Object[] in the loop below, and that ends the whole call with null.
            List<Object[]> data = query.list();
            
            // Groups rows by DBMS id (column 0) into a map of globalid (column 2) to server name
            // (column 1). Rows (7, "srvA", 1) and (7, "srvB", 2) give {"7": {"1": "srvA", "2":
            // "srvB"}}. A repeated globalid under the same id keeps the last server name.
            HashMap<String, HashMap<String, String>> m1 = new HashMap<String, HashMap<String, String>>();
            for(Object arr[] : data){
                // Each row has its own try, so one bad row (empty id, null column, fewer than
                // three columns) is logged and skipped while the rest are still mapped. If every
                // row fails, the map stays empty and null is returned.
                try {
                    if(arr[0].toString().isEmpty()){
                        // Thrown only to route an empty id to the per-row log below; it never
                        // leaves the loop.
                        throw new Exception("DBMS ID is empty."+arr[0].toString() +" "+ "globalid=" +arr[2].toString() +" "+"servername=" +arr[1].toString());
                    }else{
                        if(!m1.containsKey(arr[0].toString())){ //dbms id not found
                            HashMap<String, String> m2 = new HashMap<String, String>();
                            m2.put(arr[2].toString(), arr[1].toString());
                            m1.put(arr[0].toString(), m2);               
                        }else{
                                //fill with global and server in map,here m2 is pointer to m1 DBMSid value map
                                HashMap<String, String> m2 = m1.get(arr[0].toString());                              
                                m2.put(arr[2].toString(), arr[1].toString());                          
                        }                                            
                    }
                    
                } catch (Exception ex) {
                    DBMonitoringExtLogger.log(40000, "", "", className, "sourcemap", "", "Exception in filling map for db source = "+ex);
                }
               
            }
            
            //calculating end time.
            long end = System.currentTimeMillis();
            DBMonitoringExtLogger.log(20000, "", "", className, "sourcemap", "", "<Query>" + "select data from dbSourceMeta" + "</Query> "
                    + "<Execution>" + (end - start) + " ms</Execution> <dbName>" + "NA" + "</dbName>");

            if (m1 == null || m1.size() < 1) {
                //system status log
                DBMonitoringExtLogger.log(40000, "", "", className, "sourcemap", "", "No data found");
                return null;
            }
            DBMonitoringExtLogger.log(20000, "", "", className, "sourcemap", "", "List size: " + m1.size());
            return m1;
        } catch (Exception e) {
            //system status log
            DBMonitoringExtLogger.log(40000, "", "", className, "sourcemap", "", "Exception:-", e);
            return null;
        } finally {
            //Closing session.
            HibernateSessionFactory.closeSession(s);
        }
    }
}
