/*
 * Groups connection counts for one application name: used, active, idle, idle in transaction, idle
 * in transaction aborted, fast-path function call, disabled and blank. It is a plain mutable
 * holder with no toString and no checks. Nothing here makes the per-state counts add up to
 * usedConnection.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

public class PostgresApplicationStats {
	
	private String applicationName;
	
	/**
	 * Every count is an int with no initializer, so each starts at 0, and the setters accept any
	 * value, negative ones included.
	 */
	private int usedConnection;
	private int activeConnections;
	private int idle;
	private int idle_in_transaction;
	private int idle_in_transaction_aborted;
	private int fastPathFunctionCall;
	private int disabled;
	private int blank;
	
	
	/**
	 * Returns null for a new object, since applicationName has no initializer.
	 */
	public String getApplicationName() {
		return applicationName;
	}


	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	
	public int getUsedConnection() {
		return usedConnection;
	}


	public void setUsedConnection(int usedConnection) {
		this.usedConnection = usedConnection;
	}


	public int getActiveConnections() {
		return activeConnections;
	}


	public void setActiveConnections(int activeConnections) {
		this.activeConnections = activeConnections;
	}


	public int getIdle() {
		return idle;
	}


	public void setIdle(int idle) {
		this.idle = idle;
	}


	/**
	 * The accessor names keep the underscores of the fields, for example getIdle_in_transaction.
	 */
	public int getIdle_in_transaction() {
		return idle_in_transaction;
	}


	public void setIdle_in_transaction(int idle_in_transaction) {
		this.idle_in_transaction = idle_in_transaction;
	}


	public int getIdle_in_transaction_aborted() {
		return idle_in_transaction_aborted;
	}


	public void setIdle_in_transaction_aborted(int idle_in_transaction_aborted) {
		this.idle_in_transaction_aborted = idle_in_transaction_aborted;
	}


	public int getFastPathFunctionCall() {
		return fastPathFunctionCall;
	}


	public void setFastPathFunctionCall(int fastPathFunctionCall) {
		this.fastPathFunctionCall = fastPathFunctionCall;
	}


	public int getDisabled() {
		return disabled;
	}


	public void setDisabled(int disabled) {
		this.disabled = disabled;
	}


	public int getBlank() {
		return blank;
	}


	public void setBlank(int blank) {
		this.blank = blank;
	}


	
	
	     
}
