/*
 * Reads PostgreSQL connection usage and turns it into server-wide totals and percentages, plus
 * per-database and per-application breakdowns by connection state. It also pulls matching lines
 * out of the monitoring log with grep. The two stats methods run the same pair of queries: one
 * uses a plain JDBC connection built from the Hibernate configuration file, the other a Hibernate
 * session chosen by test run. The first query fills the counts and percentages on PostgresStats.
 * The second returns connection counts grouped by state, database and application, which are
 * folded into two maps whose values become the lists on the result. Caught exceptions are logged
 * and the method then returns null instead of throwing.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ApplicationMapsPostgress;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlPostgressInterface;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresApplicationStats;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresDatabaseConnections;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresStats;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.PostgresStates;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Session;
import org.hibernate.cfg.Configuration;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;

/**
 * Holds no per-call state besides the shared number format, and each stats call opens and releases
 * its own connection or session.
 */
public class MsSqlPostgressImpl implements MsSqlPostgressInterface {

	/**
	 * Passed as the class argument of each DBMonitoringExtLogger.log call in this class.
	 */
	private static final String className = "MsSqlPostgressImpl";
	/**
	 * Formats percentages with at least one integer digit and exactly two decimals, so 12.5 prints
	 * as 12.50 and 1/3 of 100 prints as 33.33.
	 */
	private final DecimalFormat df = new DecimalFormat("####0.00");
	
	
	/**
	 * Gets the connection.
	 *
	 * @return the connection
	 */
	public Connection getConnection() {
		Connection con = null;
		try {

			// Loading the driver class by name makes it available to DriverManager for the jdbc
			// URL built below; if the driver jar is absent this throws and the catch returns null.
			Class.forName("org.postgresql.Driver");
			// The ApplicationName parameter sets application_name for this session, so this
			// monitoring connection shows up in pg_stat_activity as postgresStats and is included
			// in the used and per-application counts it reports.
			// The server, user and password are those of sqlHibernate.cfg.xml.
			Configuration cfg = new Configuration().configure(new File(Config.pathToSys() + "sqlHibernate.cfg.xml"));
			con = DriverManager.getConnection(cfg.getProperty("hibernate.connection.url") + "?ApplicationName=postgresStats",
					cfg.getProperty("hibernate.connection.username"), cfg.getProperty("hibernate.connection.password"));
		} catch (Exception e) {
			// Any failure, whether a missing driver, an unreadable configuration file or a refused
			// login, is logged and yields null, which callers must check before use.
			DBMonitoringExtLogger.log(40000, "", "", className,
					"getConnection", "", "Exception - ", e);
			con = null;
		}
		return con;
	}
	
	
	/**
	 * Close connection.
	 *
	 * @param con the con
	 */
	public void closeConnection(Connection con) {
		try {
			// Only an open connection is closed, so a second call on the same connection does
			// nothing; getPostgressforALL relies on this when it closes early and again in
			// finally.
			if (con != null && !con.isClosed()) {
				con.close();
				con = null;
			}
		} catch (Exception e) {
			// If the first close throws, one more close is tried, and if that also fails the first
			// exception is what gets logged.
			DBMonitoringExtLogger.log(10000, "", "", className,
					"closeConnection", "", "");
			try {
				if (con != null && !con.isClosed())
					con.close();
				con = null;
			} catch (Exception e1) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"closeConnection", "", "Exception - " + e.getMessage(), e);
			}
		}
	}



	@Override
	public Vector<String> getServicesLogs() {
		Vector<String> result	= null;
		String message 			= null;
		
		// The timer starts before the command runs, so the logged time covers the whole grep.
		long startTime = System.currentTimeMillis();
		try {
			CmdExec cmd = new CmdExec();
			// Arguments for grep: -i makes the match case-insensitive, and the file searched is
			// dbmonitoring.log under the work path.
			message  = "-i '<serviceName>' " + Config.getWorkPath()  + "/webapps/netstorm/logs/dbmonitoring.log";
			result = cmd.getResultByCommand("grep", message, 1, "root",null);
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000,"","",className,"getServicesLogs",
	                  "", "<Query>get Debug Logs for Services</Query> <Execution>" + (endTime - startTime)
	                  + " ms</Execution> <dbName>NA</dbName>");
		}catch (Exception e) {
			// On failure the stack trace is printed and the same timing message as on success is
			// logged, so the caller learns of the failure only from the null result.
			e.printStackTrace();
			result = null;
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000,"","",className,"getServicesLogs",
	                  "", "<Query>get Debug Logs for Services</Query> <Execution>" + (endTime - startTime)
	                  + " ms</Execution> <dbName>NA</dbName>");
		}
		return result;
	}
	
	@Override
	public Vector<String> getQueriesLogs() {
		Vector<String> result		= null;
		String message 				= null;
		
		try {
			// Unlike getServicesLogs, the timer starts inside the try, and a failure logs the
			// exception instead of a timing line.
			long startTime 			= System.currentTimeMillis();
			CmdExec cmd 			= new CmdExec();
			// Picks out lines containing the <Query> tag, which is the tag the timing messages
			// built in this class wrap their query text in.
			message  				= "-i '<Query>' "+ Config.getWorkPath()  + "/webapps/netstorm/logs/dbmonitoring.log";
			result 					= cmd.getResultByCommand("grep", message, 1, "root",null);
			long endTime 			= System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000,"","",className,"getQueriesLogs",
					  "", "<Query>get Debug Logs for Queries</Query> <Execution>" + (endTime - startTime)
					  + " ms</Execution><dbName>NA</dbName>");
		}catch (Exception e) {
			DBMonitoringExtLogger.log(40000,"","",className,"getQueriesLogs",
                    "", "Exception- " + e.getMessage(), e);
        // null tells the caller the grep could not be run or read.
        result 									= null;
		}
		return result;
	}
	
	

	@Override
	public PostgresStats getPostgressforALL(String testRun) {
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			// A fresh connection per call; it is closed right after the second query and
			// closeConnection is called again in finally.
			con = getConnection();
			if (con == null) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"getPostgressforALL", "",
						"Connection is null in getPostgressforALL method of PostgresStatssImpl class.");
				return null;
			}
			PostgresStats postgresStats = new PostgresStats();

			// The timer starts after the connection is open, so connect time is not part of the
			// logged figure.
			long startTime = System.currentTimeMillis();
			// Cross-joins three one-row subqueries: used is the row count of pg_stat_activity, the
			// two settings are read from pg_settings and cast from text to bigint, and
			// res_for_normal is what is left for ordinary users. The $$...$$ delimiters are
			// PostgreSQL dollar quoting, equivalent to single-quoted literals. Example: max 100,
			// reserved 3, used 10 gives res_for_normal 87.
			String query = "select max_conn,res_for_super,max_conn-used-res_for_super res_for_normal,used from (select count(*) used from pg_stat_activity) t1, (select Cast(setting AS Bigint) res_for_super from pg_settings where name=$$superuser_reserved_connections$$) t2,(select Cast(setting AS Bigint) max_conn from pg_settings where name=$$max_connections$$) t3";

			
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs != null) {
				// The cross join yields one row, so this body normally runs once; if either
				// setting were absent from pg_settings the join would return no rows and none of
				// these fields would be set.
				while (rs.next()) {
					postgresStats.setMaxConnection((int)rs.getLong("max_conn"));
					postgresStats.setSuperUserReservedConnection((int)rs.getLong("res_for_super"));
					postgresStats.setAvailableConnection((int)rs.getLong("res_for_normal"));
					postgresStats.setUsedConnections(rs.getInt("used"));

					double maxCon = postgresStats.getMaxConnection();
					double resCon = postgresStats.getSuperUserReservedConnection();
					double avaiCon = postgresStats.getAvailableConnection();
					double useCon = postgresStats.getUsedConnections();

					// The guard prevents a division by zero; when max is 0 the percentage fields
					// are left as they were. With max 100, reserved 3, available 87 and used 10,
					// the result is reserved 3.00, available 87.00 and used 10.00, with max fixed
					// at 100. These three always add to the max because available is computed as
					// max minus used minus reserved.
					if (postgresStats.getMaxConnection() > 0) {
						postgresStats.setMaxConnectionPercentage("100");
						postgresStats.setReservedPercentage(df.format(((resCon / maxCon) * 100)));
						postgresStats.setAvailableConnectionPercentage(df.format(((avaiCon / maxCon) * 100)));
						postgresStats.setUsedPercentage(df.format(((useCon / maxCon) * 100)));
					}
				}
			}
			// Closing the statement also closes its open result set under JDBC, so the rs check
			// then finds it closed. Both variables are nulled before they are reused for the
			// second query, so the finally block does not act on these objects again.
			try {
				if (stmt != null && !stmt.isClosed()) {
					stmt.close();
				}
				stmt = null;
				if (rs != null && !rs.isClosed()) {
					rs.close();
				}
				rs = null;
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"getPostgressforALL", "", "Exception - " + e.getMessage(), e);
			}

			// One row per distinct combination of state, database and application, with its
			// connection count; state, datname and application_name can each come back null.
			query = "SELECT count(*) cnt,state,datname,application_name  FROM  pg_stat_activity group by state,datname,application_name";
			List<ApplicationMapsPostgress> appsMap = null;
			ApplicationMapsPostgress appsMapBean = null;
			// This bean is replaced by a new one on every row, so this first instance is never
			// stored.
			appsMapBean = new ApplicationMapsPostgress();
			
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs != null) {
				// The list is created whenever a result set exists, so a query with no rows leaves
				// an empty list, which the size check below treats as no data.
				appsMap = new ArrayList<ApplicationMapsPostgress>();
				while (rs.next()) {
					appsMapBean = new ApplicationMapsPostgress();
					// Null or whitespace-only application names are grouped under the
					// NO_APPLICATION_DEFINED label, so they share one entry rather than an empty
					// key.
					if (rs.getString("application_name") != null && !(rs.getString("application_name").trim().equals(""))) {
						appsMapBean.setApplicationName(rs.getString("application_name"));
					} else {
						appsMapBean.setApplicationName(PostgresStates.valueOf("NO_APPLICATION_DEFINED").getState());
					}
					// Null database names and states become empty strings, so the map keys and
					// equalsIgnoreCase calls below never receive null.
					appsMapBean.setDatabaseName(rs.getString("datname") == null ? "" : rs.getString("datname"));
					appsMapBean.setStateCount(rs.getInt("cnt"));
					appsMapBean.setState(rs.getString("state") == null ? "" : rs.getString("state"));
					appsMap.add(appsMapBean);
				}
			}
			if (stmt != null && !stmt.isClosed()) {
				stmt.close();
			}
			stmt = null;
			if (rs != null && !rs.isClosed()) {
				rs.close();
			}
			rs = null;
			// The connection is released as soon as the rows are copied, and everything after this
			// works on the in-memory list.
			closeConnection(con);
			// With no grouped rows, the application and database lists on the result are never set
			// and only the server-wide figures are returned.
			if (appsMap != null && appsMap.size() > 0) {
				Map<String, PostgresDatabaseConnections> databaseConnUsageMaps = null;
				databaseConnUsageMaps = new HashMap<String, PostgresDatabaseConnections>();
				PostgresDatabaseConnections dbConnBean = null;

				Map<String, PostgresApplicationStats> applictionStatsMap = null;
				applictionStatsMap = new HashMap<String, PostgresApplicationStats>();
				PostgresApplicationStats appsStats = null;
				
				// Each grouped row adds its count to two aggregates, one keyed by database name
				// and one by application name, so every row is counted once in each view.
				for (ApplicationMapsPostgress appsMaps : appsMap) {
					String dbName = appsMaps.getDatabaseName();
					// For a database already in the map, the row's count is added to the counter
					// for its state; otherwise a new bean starts that counter at the row's count.
					if (databaseConnUsageMaps.containsKey(dbName)) {
						dbConnBean = databaseConnUsageMaps.get(dbName);
						if (dbConnBean != null) {
							dbConnBean.setDatabaseName(dbName);
							// States are compared case-insensitively with the PostgresStates
							// strings; any other value, including the empty string from a null
							// state, goes to the blank counter.
							if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								dbConnBean.setActiveConnections(
										dbConnBean.getActiveConnections() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								dbConnBean.setIdle(dbConnBean.getIdle() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								dbConnBean.setIdle_in_transaction(
										dbConnBean.getIdle_in_transaction() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								dbConnBean.setIdle_in_transaction_aborted(
										dbConnBean.getIdle_in_transaction_aborted() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								dbConnBean.setFastPathFunctionCall(
										dbConnBean.getFastPathFunctionCall() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								dbConnBean.setDisabled(dbConnBean.getDisabled() + appsMaps.getStateCount());
							} else {
								dbConnBean.setBlank(dbConnBean.getBlank() + appsMaps.getStateCount());
							}
						}
					} else {
						dbConnBean = new PostgresDatabaseConnections();
						dbConnBean.setDatabaseName(dbName);
						if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							dbConnBean.setActiveConnections(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							dbConnBean.setIdle(appsMaps.getStateCount());
						} else if (appsMaps.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							dbConnBean.setIdle_in_transaction(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							dbConnBean.setIdle_in_transaction_aborted(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							dbConnBean.setFastPathFunctionCall(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							dbConnBean.setDisabled(appsMaps.getStateCount());
						} else {
							dbConnBean.setBlank(appsMaps.getStateCount());
						}
					}
					// Used is recomputed from all seven counters after every row, so once the loop
					// ends it equals the total count for that database. Example: db1 rows with 3
					// active and 4 idle give active 3, idle 4, used 7.
					dbConnBean.setUsedConnection(dbConnBean.getActiveConnections() + dbConnBean.getBlank()
							+ dbConnBean.getDisabled() + dbConnBean.getFastPathFunctionCall() + dbConnBean.getIdle()
							+ dbConnBean.getIdle_in_transaction() + dbConnBean.getIdle_in_transaction_aborted());
					// The put is needed for a new bean; for an existing one it stores the same
					// object again.
					databaseConnUsageMaps.put(dbName, dbConnBean);

					// Same accumulation keyed by application name, so one application spread
					// across several databases ends up as a single entry. Example: appA with 2
					// active on db1 and 1 idle on db2 gives active 2, idle 1, used 3.
					String appsName = appsMaps.getApplicationName();
					if (applictionStatsMap.containsKey(appsName)) {
						appsStats = applictionStatsMap.get(appsName);
						if (appsStats != null) {
							appsStats.setApplicationName(appsName);
							if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								appsStats.setActiveConnections(
										appsStats.getActiveConnections() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								appsStats.setIdle(appsStats.getIdle() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								appsStats.setIdle_in_transaction(
										appsStats.getIdle_in_transaction() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								appsStats.setIdle_in_transaction_aborted(
										appsStats.getIdle_in_transaction_aborted() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								appsStats.setFastPathFunctionCall(
										appsStats.getFastPathFunctionCall() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								appsStats.setDisabled(appsStats.getDisabled() + appsMaps.getStateCount());
							} else {
								appsStats.setBlank(appsStats.getBlank() + appsMaps.getStateCount());
							}
						}
					} else {
						appsStats = new PostgresApplicationStats();
						appsStats.setApplicationName(appsName);
						if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							appsStats.setActiveConnections(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							appsStats.setIdle(appsMaps.getStateCount());
						} else if (appsMaps.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							appsStats.setIdle_in_transaction(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							appsStats.setIdle_in_transaction_aborted(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							appsStats.setFastPathFunctionCall(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							appsStats.setDisabled(appsMaps.getStateCount());
						} else {
							appsStats.setBlank(appsMaps.getStateCount());
						}
					}
					appsStats.setUsedConnection(appsStats.getActiveConnections() + appsStats.getBlank()
							+ appsStats.getDisabled() + appsStats.getFastPathFunctionCall() + appsStats.getIdle()
							+ appsStats.getIdle_in_transaction() + appsStats.getIdle_in_transaction_aborted());
					applictionStatsMap.put(appsName, appsStats);
				}
				// Both lists are copied from HashMap values, so their order is not defined.
				ArrayList<PostgresApplicationStats> arrayList = new ArrayList<PostgresApplicationStats>(
						applictionStatsMap.values());
				ArrayList<PostgresDatabaseConnections> dbListConnUsage = new ArrayList<PostgresDatabaseConnections>(
						databaseConnUsageMaps.values());

				postgresStats.setApplicationStats(arrayList);
				postgresStats.setDatabaseConnectionUsage(dbListConnUsage);
				appsMap = null;
				appsMapBean = null;
				databaseConnUsageMaps = null;
				dbConnBean = null;
				applictionStatsMap = null;
				appsStats = null;
			}
			// Logged under the name getPostgressStats, the same as the Hibernate variant; the time
			// spans from after connect through aggregation.
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, "", "", className,
					"getPostgressStats", "", "<Query>select data from pg_stat_activity</Query> "
							+ "<Execution>" + (endTime - startTime) + " ms</Execution><dbName>NA</dbName>");

			return postgresStats;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className,
					"getPostgressStats", "", "Exception - " + e.getMessage(), e);
		} finally {
			// Runs on success too, but by then the statement and result set are null and the
			// connection is closed, so it only does real work when an exception cut the normal
			// path short.
			try {
				if (stmt != null && !stmt.isClosed()) {
					stmt.close();
				}
				stmt = null;
				if (rs != null && !rs.isClosed()) {
					rs.close();
				}
				rs = null;
				closeConnection(con);
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"getPostgressStats", "", "Exception - " + e.getMessage(), e);
			}
		}
		return null;
	}

	
	/**
	 * Produces the same statistics as getPostgressforALL, but runs both queries through a
	 * Hibernate session for the given test run and reads each raw row as an Object[] by column
	 * position.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PostgresStats getPostgressStats(String testRun) {
		List<Object[]> stats = null;
		// The session is created before the try, so the finally block closes it on every path
		// through the method, including the early null return.
		Session session = HibernateSessionFactory.createSession(testRun);
		List<Object[]> appMaps = null;
		try {
			if (session == null) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"getPostgressStats", "",
						"Session is null in getPostgressStats method of PostgresStatssImpl class.");
				return null;
			}
			PostgresStats postgresStats = new PostgresStats();

			long startTime = System.currentTimeMillis();
			String query = "select max_conn,res_for_super,max_conn-used-res_for_super res_for_normal,used from (select count(*) used from pg_stat_activity) t1, (select Cast(setting AS Bigint) res_for_super from pg_settings where name=$$superuser_reserved_connections$$) t2,(select Cast(setting AS Bigint) max_conn from pg_settings where name=$$max_connections$$) t3";
			// Each row is an Object[] in select order: max_conn, res_for_super, res_for_normal,
			// used.
			stats = session.createSQLQuery(query).list();

			if (stats != null) {
				for (Object[] row : stats) {
					// Values pass through String.valueOf and then parseInt, so any numeric type
					// the driver returns is accepted; a null column becomes the text null,
					// parseInt throws, and the outer catch returns null.
					postgresStats.setMaxConnection(Integer.parseInt(String.valueOf(row[0])));
					postgresStats.setSuperUserReservedConnection(Integer.parseInt(String.valueOf(row[1])));
					postgresStats.setAvailableConnection(Integer.parseInt(String.valueOf(row[2])));
					postgresStats.setUsedConnections(Integer.parseInt(String.valueOf(row[3])));

					double maxCon = postgresStats.getMaxConnection();
					double resCon = postgresStats.getSuperUserReservedConnection();
					double avaiCon = postgresStats.getAvailableConnection();
					double useCon = postgresStats.getUsedConnections();

					// Same zero guard and percentage rule as the JDBC variant, giving 3.00, 87.00
					// and 10.00 for a max of 100 with 3 reserved, 87 available and 10 used.
					if (postgresStats.getMaxConnection() > 0) {
						postgresStats.setMaxConnectionPercentage("100");
						postgresStats.setReservedPercentage(df.format(((resCon / maxCon) * 100)));
						postgresStats.setAvailableConnectionPercentage(df.format(((avaiCon / maxCon) * 100)));
						postgresStats.setUsedPercentage(df.format(((useCon / maxCon) * 100)));
					}
				}
			}

			// Same grouping query without a column alias; row[0] is the count, followed by state,
			// datname and application_name.
			query = "SELECT count(*),state,datname,application_name  FROM  pg_stat_activity group by state,datname,application_name";
			appMaps = session.createSQLQuery(query).list();
			List<ApplicationMapsPostgress> appsMap = null;
			ApplicationMapsPostgress appsMapBean = new ApplicationMapsPostgress();

			// An empty or null result skips the whole breakdown, leaving the application and
			// database lists unset on the returned stats.
			if (appMaps != null && appMaps.size() > 0) {
				appsMap = new ArrayList<ApplicationMapsPostgress>();
				for (Object[] row : appMaps) {			
					appsMapBean = new ApplicationMapsPostgress();
					// Null or blank application names fall back to the NO_APPLICATION_DEFINED
					// label, and null databases and states become empty strings, matching the JDBC
					// variant.
					if (row[3] != null && !(String.valueOf(row[3]).trim().equals(""))) {
						appsMapBean.setApplicationName(String.valueOf(row[3]));
					} else {
						appsMapBean.setApplicationName(PostgresStates.valueOf("NO_APPLICATION_DEFINED").getState());
					}
					appsMapBean.setDatabaseName(row[2] == null ? "" : String.valueOf(row[2]));
					appsMapBean.setStateCount(Integer.parseInt(String.valueOf(row[0])));
					appsMapBean.setState(row[1] == null ? "" : String.valueOf(row[1]));
					appsMap.add(appsMapBean);
				}
				// The session is closed once the rows are copied, so aggregation runs without it;
				// finally calls closeSession again afterwards.
				try {
					HibernateSessionFactory.closeSession(session);
				} catch (Exception e) {
					DBMonitoringExtLogger.log(40000, "", "", className,
							"getPostgressStats", "", "Exception- " + e.getMessage(), e);
				}
				Map<String, PostgresDatabaseConnections> databaseConnUsageMaps = null;
				databaseConnUsageMaps = new HashMap<String, PostgresDatabaseConnections>();
				PostgresDatabaseConnections dbConnBean = null;

				Map<String, PostgresApplicationStats> applictionStatsMap = null;
				applictionStatsMap = new HashMap<String, PostgresApplicationStats>();
				PostgresApplicationStats appsStats = null;

				// Same aggregation as in getPostgressforALL, so any change to state handling or
				// counters belongs in both places.
				for (ApplicationMapsPostgress appsMaps : appsMap) {
					String dbName = appsMaps.getDatabaseName();
					if (databaseConnUsageMaps.containsKey(dbName)) {
						dbConnBean = databaseConnUsageMaps.get(dbName);
						if (dbConnBean != null) {
							dbConnBean.setDatabaseName(dbName);
							if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								dbConnBean.setActiveConnections(
										dbConnBean.getActiveConnections() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								dbConnBean.setIdle(dbConnBean.getIdle() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								dbConnBean.setIdle_in_transaction(
										dbConnBean.getIdle_in_transaction() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								dbConnBean.setIdle_in_transaction_aborted(
										dbConnBean.getIdle_in_transaction_aborted() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								dbConnBean.setFastPathFunctionCall(
										dbConnBean.getFastPathFunctionCall() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								dbConnBean.setDisabled(dbConnBean.getDisabled() + appsMaps.getStateCount());
							} else {
								dbConnBean.setBlank(dbConnBean.getBlank() + appsMaps.getStateCount());
							}
						}
					} else {
						dbConnBean = new PostgresDatabaseConnections();
						dbConnBean.setDatabaseName(dbName);
						if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							dbConnBean.setActiveConnections(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							dbConnBean.setIdle(appsMaps.getStateCount());
						} else if (appsMaps.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							dbConnBean.setIdle_in_transaction(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							dbConnBean.setIdle_in_transaction_aborted(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							dbConnBean.setFastPathFunctionCall(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							dbConnBean.setDisabled(appsMaps.getStateCount());
						} else {
							dbConnBean.setBlank(appsMaps.getStateCount());
						}
					}
					// Used is the running sum of all seven state counters for this database after
					// the current row.
					dbConnBean.setUsedConnection(dbConnBean.getActiveConnections() + dbConnBean.getBlank()
							+ dbConnBean.getDisabled() + dbConnBean.getFastPathFunctionCall() + dbConnBean.getIdle()
							+ dbConnBean.getIdle_in_transaction() + dbConnBean.getIdle_in_transaction_aborted());
					databaseConnUsageMaps.put(dbName, dbConnBean);

					String appsName = appsMaps.getApplicationName();
					if (applictionStatsMap.containsKey(appsName)) {
						appsStats = applictionStatsMap.get(appsName);
						if (appsStats != null) {
							appsStats.setApplicationName(appsName);
							if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								appsStats.setActiveConnections(
										appsStats.getActiveConnections() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								appsStats.setIdle(appsStats.getIdle() + appsMaps.getStateCount());
							} else if (appsMaps.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								appsStats.setIdle_in_transaction(
										appsStats.getIdle_in_transaction() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								appsStats.setIdle_in_transaction_aborted(
										appsStats.getIdle_in_transaction_aborted() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(
									PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								appsStats.setFastPathFunctionCall(
										appsStats.getFastPathFunctionCall() + appsMaps.getStateCount());
							} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								appsStats.setDisabled(appsStats.getDisabled() + appsMaps.getStateCount());
							} else {
								appsStats.setBlank(appsStats.getBlank() + appsMaps.getStateCount());
							}
						}
					} else {
						appsStats = new PostgresApplicationStats();
						appsStats.setApplicationName(appsName);
						if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							appsStats.setActiveConnections(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							appsStats.setIdle(appsMaps.getStateCount());
						} else if (appsMaps.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							appsStats.setIdle_in_transaction(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							appsStats.setIdle_in_transaction_aborted(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(
								PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							appsStats.setFastPathFunctionCall(appsMaps.getStateCount());
						} else if (appsMaps.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							appsStats.setDisabled(appsMaps.getStateCount());
						} else {
							appsStats.setBlank(appsMaps.getStateCount());
						}
					}
					// Used is the running sum of all seven state counters for this application
					// after the current row.
					appsStats.setUsedConnection(appsStats.getActiveConnections() + appsStats.getBlank()
							+ appsStats.getDisabled() + appsStats.getFastPathFunctionCall() + appsStats.getIdle()
							+ appsStats.getIdle_in_transaction() + appsStats.getIdle_in_transaction_aborted());
					applictionStatsMap.put(appsName, appsStats);
				}
				// Copied from HashMap values, so list order is not defined.
				ArrayList<PostgresApplicationStats> arrayList = new ArrayList<PostgresApplicationStats>(
						applictionStatsMap.values());
				ArrayList<PostgresDatabaseConnections> dbListConnUsage = new ArrayList<PostgresDatabaseConnections>(
						databaseConnUsageMaps.values());

				postgresStats.setApplicationStats(arrayList);
				postgresStats.setDatabaseConnectionUsage(dbListConnUsage);
				appMaps = null;
				stats = null;
				appsMap = null;
				appsMapBean = null;
				databaseConnUsageMaps = null;
				dbConnBean = null;
				applictionStatsMap = null;
				appsStats = null;
			}
			// Elapsed time covers both queries and the aggregation, measured from after the
			// session was created.
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, "", "", className,
					"getPostgressStats", "", "<Query>select data from pg_stat_activity</Query> "
							+ "<Execution>" + (endTime - startTime) + " ms</Execution><dbName>NA</dbName>");

			return postgresStats;
		} catch (Exception e) {
			// Any exception, including a parse failure on a row value, is logged and the method
			// returns null after finally.
			DBMonitoringExtLogger.log(40000, "", "", className,
					"getPostgressStats", "", "Exception - " + e.getMessage(), e);
		}finally {
			// Called on every exit path, including after the earlier close on the success path and
			// when the session was null.
			HibernateSessionFactory.closeSession(session);
		}
		return null;
	}

}
