/*
 * Holds the connection settings for service-status reads as plain strings: a cavMon IP, an MS SQL
 * host, a port, a user name and a password. Getters and setters store and return values as given,
 * with no parsing or checks. Because the port stays a String, any conversion to a number has to
 * happen wherever it is read.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class ServiceStatConfigurationDTO {
	
	private String cavMonIPForServiceStat;
	private String msSqlHostForServiceStat;
	/**
	 * Kept as text, and no range or format check is made here.
	 */
	private String portForServiceStat;
	private String userNameForServiceStat;
	private String passwdForServiceStat;
	
	
	public String getCavMonIPForServiceStat() {
		return cavMonIPForServiceStat;
	}
	public void setCavMonIPForServiceStat(String cavMonIPForServiceStat) {
		this.cavMonIPForServiceStat = cavMonIPForServiceStat;
	}
	public String getMsSqlHostForServiceStat() {
		return msSqlHostForServiceStat;
	}
	public void setMsSqlHostForServiceStat(String msSqlHostForServiceStat) {
		this.msSqlHostForServiceStat = msSqlHostForServiceStat;
	}
	public String getPortForServiceStat() {
		return portForServiceStat;
	}
	public void setPortForServiceStat(String portForServiceStat) {
		this.portForServiceStat = portForServiceStat;
	}
	public String getUserNameForServiceStat() {
		return userNameForServiceStat;
	}
	public void setUserNameForServiceStat(String userNameForServiceStat) {
		this.userNameForServiceStat = userNameForServiceStat;
	}
	/**
	 * Returns the real stored value, unlike toString, which hides it.
	 */
	public String getPasswdForServiceStat() {
		return passwdForServiceStat;
	}
	public void setPasswdForServiceStat(String passwdForServiceStat) {
		this.passwdForServiceStat = passwdForServiceStat;
	}
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "ServiceStatConfigurationDTO [cavMonIPForServiceStat=" + cavMonIPForServiceStat
				+ ", msSqlHostForServiceStat=" + msSqlHostForServiceStat + ", portForServiceStat=" + portForServiceStat
				+ ", userNameForServiceStat=" + userNameForServiceStat + ", passwdForServiceStat="
				+ (passwdForServiceStat == null ? null : "****") + "]";
	}
	
}
