/*
 * Holds an address and port, an optional HTTP proxy address and port, a user name and password,
 * two flags and a test-run number, each with a getter and setter. Addresses start null,
 * credentials empty, ports at 80 and the run number at -1.
 */
package com.dorrerio.gui.server.webreports.main;

public class MultiDCExcelReportInfo {
	private String ndPublicIP = null; 
    /**
     * Both this port and the proxy port default to 80 until set.
     */
    private int ndPublicPort = 80;
	private String ndPublicHttpProxyIP = null;
	private int ndPublicHttpProxyPort = 80;
	private String userName = "";
	private String password = "";
    private boolean isHttpProxyEnable = false;
    private boolean isNDPublicKeyAvail = false;
	/**
	 * Stays -1 until setNdPublicTRNum is called.
	 */
	private int ndPublicTRNum = -1;

	public int getNdPublicTRNum() {
		return ndPublicTRNum;
	}
	public void setNdPublicTRNum(int ndPublicTRNum) {
		this.ndPublicTRNum = ndPublicTRNum;
	}
	public String getNdPublicIP() {
		return ndPublicIP;
	}
	public void setNdPublicIP(String ndPublicIP) {
		this.ndPublicIP = ndPublicIP;
	}
	public int getNdPublicPort() {
		return ndPublicPort;
	}
	public void setNdPublicPort(int ndPublicPort) {
		this.ndPublicPort = ndPublicPort;
	}
	public String getNdPublicHttpProxyIP() {
		return ndPublicHttpProxyIP;
	}
	public void setNdPublicHttpProxyIP(String ndPublicHttpProxyIP) {
		this.ndPublicHttpProxyIP = ndPublicHttpProxyIP;
	}
	public int getNdPublicHttpProxyPort() {
		return ndPublicHttpProxyPort;
	}
	public void setNdPublicHttpProxyPort(int ndPublicHttpProxyPort) {
		this.ndPublicHttpProxyPort = ndPublicHttpProxyPort;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public boolean isHttpProxyEnable() {
		return isHttpProxyEnable;
	}
	public void setHttpProxyEnable(boolean isHttpProxyEnable) {
		this.isHttpProxyEnable = isHttpProxyEnable;
	}
	public boolean isNDPublicKeyAvail() {
		return isNDPublicKeyAvail;
	}
	public void setNDPublicKeyAvail(boolean isNDPublicKeyAvail) {
		this.isNDPublicKeyAvail = isNDPublicKeyAvail;
	}
	/**
	 * Lists every field except ndPublicTRNum.
	 */
	@Override
	public String toString() {
		return "MultiDCExcelReportInfo [ndPublicIP=" + ndPublicIP + ", ndPublicPort=" + ndPublicPort
				+ ", ndPublicHttpProxyIP=" + ndPublicHttpProxyIP + ", ndPublicHttpProxyPort=" + ndPublicHttpProxyPort
				+ ", userName=" + userName + ", password=" + password + ", isHttpProxyEnable=" + isHttpProxyEnable
				+ ", isNDPublicKeyAvail=" + isNDPublicKeyAvail + "]";
	}
	
	
}
