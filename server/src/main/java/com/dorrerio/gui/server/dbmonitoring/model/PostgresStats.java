/*
 * Summarises server connection capacity: maximum, available, superuser-reserved and used counts as
 * ints, the matching percentages as strings, and two lists that break usage down per database and
 * per application. The class only stores what callers set. It does not derive the percentages from
 * the counts, so the two can disagree unless the filling code computes them together.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import java.util.List;

public class PostgresStats {
	
	/**
	 * The counts start at 0 and are not checked against one another; for example, nothing here
	 * requires used plus available to fit within maxConnection.
	 */
	private int maxConnection;
	private int availableConnection;
	private int superUserReservedConnection;
	private int usedConnections;
	
	
	//stats in percentages 
	private String maxConnectionPercentage;
	/**
	 * Percentages are held as strings, so any formatting, such as a percent sign or decimal
	 * places, is fixed by whoever sets them, and each starts null.
	 */
	private String reservedPercentage;
	private String usedPercentage;
	private String availableConnectionPercentage;
	
	
	/**
	 * Both lists start null and are stored by reference, so a caller that later adds to the list
	 * it passed in changes what this object returns.
	 */
	private List<PostgresDatabaseConnections> databaseConnectionUsage;
	private List<PostgresApplicationStats> applicationStats;
	
	
	public List<PostgresApplicationStats> getApplicationStats() {
		return applicationStats;
	}
	public void setApplicationStats(List<PostgresApplicationStats> applicationStats) {
		this.applicationStats = applicationStats;
	}


	


	public String getMaxConnectionPercentage() {
		return maxConnectionPercentage;
	}
	public void setMaxConnectionPercentage(String maxConnectionPercentage) {
		this.maxConnectionPercentage = maxConnectionPercentage;
	}
	public String getReservedPercentage() {
		return reservedPercentage;
	}
	public void setReservedPercentage(String reservedPercentage) {
		this.reservedPercentage = reservedPercentage;
	}
	public String getUsedPercentage() {
		return usedPercentage;
	}
	public void setUsedPercentage(String usedPercentage) {
		this.usedPercentage = usedPercentage;
	}
	public String getAvailableConnectionPercentage() {
		return availableConnectionPercentage;
	}
	public void setAvailableConnectionPercentage(String availableConnectionPercentage) {
		this.availableConnectionPercentage = availableConnectionPercentage;
	}
	public int getUsedConnections() {
		return usedConnections;
	}
	public void setUsedConnections(int usedConnections) {
		this.usedConnections = usedConnections;
	}
	public int getMaxConnection() {
		return maxConnection;
	}
	public void setMaxConnection(int maxConnection) {
		this.maxConnection = maxConnection;
	}
	public int getAvailableConnection() {
		return availableConnection;
	}
	public void setAvailableConnection(int availableConnection) {
		this.availableConnection = availableConnection;
	}
	public int getSuperUserReservedConnection() {
		return superUserReservedConnection;
	}
	public void setSuperUserReservedConnection(int superUserReservedConnection) {
		this.superUserReservedConnection = superUserReservedConnection;
	}
	public List<PostgresDatabaseConnections> getDatabaseConnectionUsage() {
		return databaseConnectionUsage;
	}
	public void setDatabaseConnectionUsage(List<PostgresDatabaseConnections> databaseConnectionUsage) {
		this.databaseConnectionUsage = databaseConnectionUsage;
	}
	
	
}
