/*
 * Collects the query parameters of a request that names a test run, user, group, vector hierarchy,
 * role and operation, with each annotated field filled by a JAX-RS runtime that builds the object
 * as a bean parameter. Every injected field has a @DefaultValue, so an absent parameter never
 * leaves a field null: Strings fall back to fixed text and the three ints fall back to -1.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class StartStopMonitorParam {

	/**
	 * A static constant reachable only through getClassname; it is not a query field and is not
	 * part of toString.
	 */
	private static final String className = "StartStopMonitorParam";
	
	@QueryParam("testRun")
	@DefaultValue("-1")
	private String testRun;

	@QueryParam("client_connection_key")
	@DefaultValue("NA")
	private String client_connection_key;
	
	/**
	 * An absent userName falls back to a fixed name, and an absent userRole below falls back to
	 * "guest".
	 */
	@QueryParam("userName")
	@DefaultValue("Netstorm")
	private String userName;
	
	/**
	 * groupId is kept as text here, so "NA" rather than a number marks a missing value.
	 */
	@QueryParam("groupId")
	@DefaultValue("NA")
	private String groupId;
	
	@QueryParam("vectorHierarchy")
	@DefaultValue("NA")
	private String vectorHierarchy;
	
	@QueryParam("userRole")
	@DefaultValue("guest")
	private String userRole;

	/**
	 * These three ints default to -1 when absent; text that is not an int makes the runtime fail
	 * the request.
	 */
	@QueryParam("hmLevel")
	@DefaultValue("-1")
	private int hmLevel;
	
	@QueryParam("operationType")
	@DefaultValue("-1")
	private int operationType;
	
	@QueryParam("operationMode")
	@DefaultValue("-1")
	private int operationMode;
	
	
	public int getHmLevel() {
		return hmLevel;
	}

	public void setHmLevel(int hmLevel) {
		this.hmLevel = hmLevel;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public int getOperationMode() {
		return operationMode;
	}

	public void setOperationMode(int operationMode) {
		this.operationMode = operationMode;
	}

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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getVectorHierarchy() {
		return vectorHierarchy;
	}

	public void setVectorHierarchy(String vectorHierarchy) {
		this.vectorHierarchy = vectorHierarchy;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public static String getClassname() {
		return className;
	}

	/**
	 * Lists every injected field in declaration order; className is left out.
	 */
	@Override
	public String toString() {
		return "StartStopMonitorParam [testRun=" + testRun + ", client_connection_key=" + client_connection_key
				+ ", userName=" + userName + ", groupId=" + groupId + ", vectorHierarchy=" + vectorHierarchy
				+ ", userRole=" + userRole + ", hmLevel=" + hmLevel + ", operationType=" + operationType
				+ ", operationMode=" + operationMode + "]";
	}
	
}
