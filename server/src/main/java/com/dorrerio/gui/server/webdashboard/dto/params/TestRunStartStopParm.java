/*
 * Collects the query parameters of a test-run request, such as the run, user, stop type, admin
 * flag, permission and module, for injection by a JAX-RS runtime that builds it as a bean
 * parameter. Absent parameters take their @DefaultValue, except permission, which has none and
 * becomes 0.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class TestRunStartStopParm {
	private static final String className = "TestRunStartStopParm"; 
	
	@QueryParam("testRun")
	@DefaultValue("-1")
	private String testRun;
	
	@QueryParam("client_connection_key")
	@DefaultValue("NA")
	private String client_connection_key;
	
	@QueryParam("userName")
	@DefaultValue("netstorm")
	private String userName;
	
	
	/**
	 * The empty default means an absent stopType is the empty string, not null.
	 */
	@QueryParam("stopType")
	@DefaultValue("")
	private String stopType;
	
	/**
	 * Reads as true only for "true" in any letter case; any other value gives false.
	 */
	@QueryParam("isAdmin")
	@DefaultValue("false")
	private boolean isAdmin;

	@QueryParam("permission")
	private int permission;
	
	/**
	 * Filled from the query parameter "module" rather than "moduleName", and holds "NA" when that
	 * parameter is absent.
	 */
	@QueryParam("module")
	@DefaultValue("NA")
	private String moduleName;
	
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getClient_connection_key() {
		return client_connection_key;
	}
	public void setClient_connection_key(String client_connection_key) {
		this.client_connection_key = client_connection_key;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getStopType() {
		return stopType;
	}
	public void setStopType(String stopType) {
		this.stopType = stopType;
	}
	/**
	 * The accessor pair is isAdmin and setAdmin, which drop the "is" prefix of the field name.
	 */
	public boolean isAdmin() {
		return isAdmin;
	}
	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
	public int getPermission() {
		return permission;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	
public String getModuleName() {
	return moduleName;
}
public void setModuleName(String moduleName) {
	this.moduleName = moduleName;
}
	/**
	 * Lists the fields from testRun through permission; moduleName does not appear in this text.
	 */
	@Override
	public String toString() {
		return "TestRunStartStopParm [testRun=" + testRun + ", client_connection_key=" + client_connection_key
				+ ", userName=" + userName + ", stopType=" + stopType + ", isAdmin=" + isAdmin + ", permission="
				+ permission + "]";
	}
	
}
