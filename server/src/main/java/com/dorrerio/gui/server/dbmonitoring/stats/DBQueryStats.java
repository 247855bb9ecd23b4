/*
 * Declares query-execution lookups: overall and per-query execution data, plan and actual plan for
 * a query id, and the data sources available on a server. It also holds a key for showing
 * procedure names, whose default is the string "true".
 */
package com.dorrerio.gui.server.dbmonitoring.stats;

import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;

import java.util.List;
import java.util.Set;

public interface DBQueryStats {
	public Object getDataForSystemQueryExecution(CommonParams commonParams);
	
	public Object getQueryDataForSystemQueryExecution(CommonParams commonParams, String serviceName, String queryId);
	
  public List<String> getDBQueryPlanData(CommonParams commonParams, String queryId);
	
	public String getDBQueryActualPlanData(CommonParams commonParams,String queryId);
	
	public Set<String> getAvailableSqlDbSource(String serverName, boolean isCacheEnabled, String className);
	
	
  public static final String DISPLAY_PROCEDURE_NAME_MSSQL            = "netstorm.mssql.displayProcedureName";
  public static final String DEFAULT_DISPLAY_PROCEDURE_NAME_MSSQL			  = "true";
}
