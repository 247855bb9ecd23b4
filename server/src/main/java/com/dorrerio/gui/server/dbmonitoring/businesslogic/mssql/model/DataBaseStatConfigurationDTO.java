/*
 * Groups the five connection settings for database statistics as strings: cavMonIPForDataBase,
 * host, port, user name and password. It has plain accessors with no checks or defaults, and all
 * fields start null. It has the same shape as BlockingStatConfigurationDTO but separate field
 * names, so one cannot be passed where the other is expected.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class DataBaseStatConfigurationDTO {
	private String cavMonIPForDataBase;
	private String msSqlHostForDataBase;
	/**
	 * Kept as text; any parsing and range check belongs to whatever reads it.
	 */
	private String portForDataBase;
	private String userNameForDataBase;
	private String passwdForDataBase;
	public String getCavMonIPForDataBase() {
		return cavMonIPForDataBase;
	}
	public void setCavMonIPForDataBase(String cavMonIPForDataBase) {
		this.cavMonIPForDataBase = cavMonIPForDataBase;
	}
	public String getMsSqlHostForDataBase() {
		return msSqlHostForDataBase;
	}
	public void setMsSqlHostForDataBase(String msSqlHostForDataBase) {
		this.msSqlHostForDataBase = msSqlHostForDataBase;
	}
	public String getPortForDataBase() {
		return portForDataBase;
	}
	public void setPortForDataBase(String portForDataBase) {
		this.portForDataBase = portForDataBase;
	}
	public String getUserNameForDataBase() {
		return userNameForDataBase;
	}
	public void setUserNameForDataBase(String userNameForDataBase) {
		this.userNameForDataBase = userNameForDataBase;
	}
	public String getPasswdForDataBase() {
		return passwdForDataBase;
	}
	public void setPasswdForDataBase(String passwdForDataBase) {
		this.passwdForDataBase = passwdForDataBase;
	}
	/**
	 * Lists the fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "DataBaseStatConfigurationDTO [cavMonIPForDataBase="
				+ cavMonIPForDataBase + ", msSqlHostForDataBase="
				+ msSqlHostForDataBase + ", portForDataBase=" + portForDataBase
				+ ", userNameForDataBase=" + userNameForDataBase
				+ ", passwdForDataBase=" + passwdForDataBase + "]";
	}

	
}
