/*
 * Holds five string settings for the blocking-statistics connection and passes them around as one
 * bean: host, port, user name, password and the cavMonIPForBlockStat value. Nothing here checks,
 * parses or defaults any of them, so every field stays null until its setter is called.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class BlockingStatConfigurationDTO {
	
	private String cavMonIPForBlockStat;
	private String msSqlHostForBlockStat;
	/**
	 * The port is kept as text, so any numeric parsing and range check must happen wherever this
	 * value is read.
	 */
	private String portForBlockStat;
	private String userNameForBlockStat;
	private String passwdForBlockStat;
	
	public String getCavMonIPForBlockStat() {
		return cavMonIPForBlockStat;
	}
	public void setCavMonIPForBlockStat(String cavMonIPForBlockStat) {
		this.cavMonIPForBlockStat = cavMonIPForBlockStat;
	}
	public String getMsSqlHostForBlockStat() {
		return msSqlHostForBlockStat;
	}
	public void setMsSqlHostForBlockStat(String msSqlHostForBlockStat) {
		this.msSqlHostForBlockStat = msSqlHostForBlockStat;
	}
	public String getPortForBlockStat() {
		return portForBlockStat;
	}
	public void setPortForBlockStat(String portForBlockStat) {
		this.portForBlockStat = portForBlockStat;
	}
	public String getUserNameForBlockStat() {
		return userNameForBlockStat;
	}
	public void setUserNameForBlockStat(String userNameForBlockStat) {
		this.userNameForBlockStat = userNameForBlockStat;
	}
	public String getPasswdForBlockStat() {
		return passwdForBlockStat;
	}
	public void setPasswdForBlockStat(String passwdForBlockStat) {
		this.passwdForBlockStat = passwdForBlockStat;
	}
	
	/**
	 * Builds the text in the order the fields are declared, with any unset field printed as null.
	 */
	@Override
	public String toString() {
		return "BlockingStatConfigurationDTO [cavMonIPForBlockStat="
				+ cavMonIPForBlockStat + ", msSqlHostForBlockStat="
				+ msSqlHostForBlockStat + ", portForBlockStat="
				+ portForBlockStat + ", userNameForBlockStat="
				+ userNameForBlockStat + ", passwdForBlockStat="
				+ passwdForBlockStat + "]";
	}

}
