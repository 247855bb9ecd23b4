/*
 * Carries the same set of connection-state counts as the per-application holder, keyed by a
 * database name instead. Fields are read and written only through plain accessors, with no
 * toString, equals or validation, so the totals and per-state counts are whatever the filling code
 * stores.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

public class PostgresDatabaseConnections {

	private String databaseName;
	/**
	 * The field name starts with a capital letter, yet the accessors are getUsedConnection and
	 * setUsedConnection, so a JavaBeans property derived from them is named usedConnection.
	 */
	private int UsedConnection;
	private int activeConnections;
	private int idle;
	private int idle_in_transaction;
	private int idle_in_transaction_aborted;
	private int fastPathFunctionCall;
	private int disabled;
	private int blank;

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public int getUsedConnection() {
		return UsedConnection;
	}

	/**
	 * Writes the field without this., which works because the parameter is named i and does not
	 * shadow it.
	 */
	public void setUsedConnection(int i) {
		UsedConnection = i;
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
