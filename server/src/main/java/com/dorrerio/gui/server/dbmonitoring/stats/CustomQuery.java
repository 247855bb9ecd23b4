/*
 * Defines configuration keys and default values for custom queries against SQL Server, Oracle,
 * PostgreSQL and MySQL, plus two methods that list and run the custom queries. Each database has
 * the same four settings (query name, restricted query mode, admin timeout and query timeout),
 * each paired with a default.
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.CustomQueryModel;

/**
 * This is the interface for Custom Queries Data
 */
public interface CustomQuery {
	
	/**
	 * Interface fields are implicitly static and final, so this name is one constant shared by
	 * every implementer.
	 */
	public static String className = "CustomQuery";
	
	/**
	 * Each DEFAULT_ constant below pairs with the key of the same name, e.g.
	 * DEFAULT_QUERY_NAME_MSSQL with QUERY_NAME_MSSQL.
	 */
	public static final String QUERY_NAME_MSSQL 						= "netstorm.mssql.queryName";
	public static final String RESTRICTED_QUERY_MODE_MSSQL 				= "netstorm.mssql.queryMode";
	public static final String NSU_SERVER_ADMIN_TIMEOUT_MSSQL			= "netstorm.mssql.timeOut";
	public static final String QUERY_TIMEOUT_MSSQL		     			= "netstorm.mssql.query.queryTimeOut";
	/**
	 * A comma-separated list of SQL statement keywords. The same list is the default for all four
	 * databases.
	 */
	public static final String DEFAULT_RESTRICTED_QUERY_MODE_MSSQL		= "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	/**
	 * Timeouts are held as strings, "10" for the admin timeout and "30" for the query timeout,
	 * identical across the four databases.
	 */
	public static final String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_MSSQL	= "10";
	public static final String	DEFAULT_QUERY_TIMEOUT_MSSQL		= "30";
	public static final String DEFAULT_QUERY_NAME_MSSQL = "NA";
	
			
	public static final String QUERY_NAME_ORACLE 						= "netstorm.oracle.queryName";
	public static final String RESTRICTED_QUERY_MODE_ORACLE 			= "netstorm.oracle.queryMode";
	public static final String NSU_SERVER_ADMIN_TIMEOUT_ORACLE			= "netstorm.oracle.timeOut";
	public static final String QUERY_TIMEOUT_ORACLE		     			= "netstorm.oracle.query.queryTimeOut";
	public static final String DEFAULT_RESTRICTED_QUERY_MODE_ORACLE		= "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	public static final String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_ORACLE	= "10";
	public static final String	DEFAULT_QUERY_TIMEOUT_ORACLE		= "30";
	public static final String DEFAULT_QUERY_NAME_ORACLE = "NA";
	
	public static final String QUERY_NAME_POSTGRES 						= "netstorm.postgres.queryName";
	public static final String RESTRICTED_QUERY_MODE_POSTGRES 			= "netstorm.postgres.queryMode";
	public static final String NSU_SERVER_ADMIN_TIMEOUT_POSTGRES		= "netstorm.postgres.timeOut";
	public static final String QUERY_TIMEOUT_POSTGRES		     			= "netstorm.postgres.query.queryTimeOut";
	public static final String DEFAULT_RESTRICTED_QUERY_MODE_POSTGRES	= "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	public static final String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_POSTGRES	= "10";
	public static final String	DEFAULT_QUERY_TIMEOUT_POSTGRES		= "30";
	public static final String DEFAULT_QUERY_NAME_POSTGRES = "NA";
	
	public static final String QUERY_NAME_MYSQL 						= "netstorm.mysql.queryName";
	public static final String RESTRICTED_QUERY_MODE_MYSQL 				= "netstorm.mysql.queryMode";
	public static final String NSU_SERVER_ADMIN_TIMEOUT_MYSQL			= "netstorm.mysql.timeOut";
	public static final String QUERY_TIMEOUT_MYSQL		     			= "netstorm.mysql.query.queryTimeOut";
	public static final String DEFAULT_RESTRICTED_QUERY_MODE_MYSQL		= "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	public static final String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_MYSQL	= "10";
	public static final String	DEFAULT_QUERY_TIMEOUT_MYSQL		= "30";
	public static final String DEFAULT_QUERY_NAME_MYSQL = "NA";
	
	/**
	 * Returns the query list as one String, not a collection.
	 */
	public String getCustomQueryList(CommonParams commonParams);

	/**
	 * Runs the custom queries for the given parameters and returns the results in a
	 * CustomQueryModel.
	 */
	public CustomQueryModel getDataForCustomQueries(CommonParams commonParams);

	
}
