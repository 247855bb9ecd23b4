/*
 * Holds one row of process information as plain text: each of its sixteen values is a String with
 * a matching getter and setter, and nothing is parsed, checked or derived. It has no persistence
 * annotations and does not implement Serializable, so it lives only in memory, filled by whatever
 * code reads the process data. toString gives a one-line dump for logging.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class MsSQLProcess
{
	/**
	 * Values stay in whatever text form the caller supplied. Numeric-looking readings such as spid
	 * or waittime must be parsed by the caller, and any field not yet set is null.
	 */
	private String id;
	private String isolationLevel;
	private String loginName;
	private String hostName;
	private String clientApp;
	private String lastBatchCompleted;
	private String lastBatchStarted;
	private String spid;
	private String waittime;
	private String lockMode;
	private String transactionName;
	private String status;
	private String sqlHandle;
	private String query;
	private String time;
	private String plan;
	
	
	public String getId() 
	{
		return id;
	}


	public void setId(String id) 
	{
		this.id = id;
	}


	public String getIsolationLevel() 
	{
		return isolationLevel;
	}


	public void setIsolationLevel(String isolationLevel) 
	{
		this.isolationLevel = isolationLevel;
	}


	public String getLoginName() 
	{
		return loginName;
	}


	public void setLoginName(String loginName) 
	{
		this.loginName = loginName;
	}


	public String getHostName() 
	{
		return hostName;
	}


	public void setHostName(String hostName) 
	{
		this.hostName = hostName;
	}


	public String getClientApp() 
	{
		return clientApp;
	}


	public void setClientApp(String clientApp) 
	{
		this.clientApp = clientApp;
	}


	public String getLastBatchCompleted() 
	{
		return lastBatchCompleted;
	}


	public void setLastBatchCompleted(String lastBatchCompleted) 
	{
		this.lastBatchCompleted = lastBatchCompleted;
	}


	public String getLastBatchStarted() 
	{
		return lastBatchStarted;
	}


	public void setLastBatchStarted(String lastBatchStarted) 
	{
		this.lastBatchStarted = lastBatchStarted;
	}


	public String getSpid() 
	{
		return spid;
	}


	public void setSpid(String spid) 
	{
		this.spid = spid;
	}


	public String getWaittime() 
	{
		return waittime;
	}


	public void setWaittime(String waittime) 
	{
		this.waittime = waittime;
	}


	public String getLockMode() 
	{
		return lockMode;
	}


	public void setLockMode(String lockMode) 
	{
		this.lockMode = lockMode;
	}


	public String getTransactionName() 
	{
		return transactionName;
	}


	public void setTransactionName(String transactionName) 
	{
		this.transactionName = transactionName;
	}


	public String getSqlHandle() 
	{
		return sqlHandle;
	}


	public void setSqlHandle(String sqlHandle) 
	{
		this.sqlHandle = sqlHandle;
	}


	public String getQuery() 
	{
		return query;
	}


	public void setQuery(String query) 
	{
		this.query = query;
	}
	

	public String getStatus() 
	{
		return status;
	}


	public void setStatus(String status) 
	{
		this.status = status;
	}


	public String getTime() 
	{
		return time;
	}


	public String getPlan() 
	{
		return plan;
	}

	public void setTime(String time) 
	{
		this.time = time;
	}


	public void setPlan(String plan) 
	{
		this.plan = plan;
	}


	@Override
	public String toString() 
	{
		// The dump lists id through sqlHandle plus query, but leaves out status, time and plan, so
		// those three never appear in log lines built from it. Null fields print as the word null.
		return "MsSQLProcess [id=" + id + ", isolationLevel=" + isolationLevel + ", loginName=" + loginName + ", hostName=" + hostName + ", clientApp=" + clientApp + ", lastBatchCompleted=" + lastBatchCompleted + ", lastBatchStarted=" + lastBatchStarted + ", spid=" + spid + ", waittime=" + waittime + ", lockMode=" + lockMode + ", transactionName=" + transactionName + ", sqlHandle=" + sqlHandle + ", query=" + query + "]";
	}
}
