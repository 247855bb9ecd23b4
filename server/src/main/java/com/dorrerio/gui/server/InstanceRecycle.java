/*
 * Carries the restart schedule of one tier/server/instance: when it last restarted, the window in
 * which the next restart is allowed, the planned next restart, its type and a check-script value.
 * It only stores and prints these values; no field is derived from another, and
 * getAbsoluteInstanceName is the one computed value.
 */
package com.dorrerio.gui.server;

import java.util.Date;

public class InstanceRecycle {
	private String tierName = null;
	private String serverName = null;
	private String instanceName = null;
	private Date lastRestartTime = null;
	private Date nextAllowedRestartTime = null;
	private Date nextAllowedEndTime = null;
	private Date nextRestartTime = null;
	/**
	 * Preset to a fixed type string, so an object whose type is never set still reports one.
	 */
	private String instanceType = "weblogic"; 
	/**
	 * An int, 0 by default, printed last by toString.
	 */
	private int checkScript = 0;

	public int getCheckScript() {
		return checkScript;
	}

	public void setCheckScript(int checkScript) {
		this.checkScript = checkScript;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public Date getLastRestartTime() {
		return lastRestartTime;
	}

	public void setLastRestartTime(Date lastRestartTime) {
		this.lastRestartTime = lastRestartTime;
	}

	public Date getNextAllowedRestartTime() {
		return nextAllowedRestartTime;
	}

	public void setNextAllowedRestartTime(Date nextAllowedRestartTime) {
		this.nextAllowedRestartTime = nextAllowedRestartTime;
	}

	public Date getNextAllowedEndTime() {
		return nextAllowedEndTime;
	}

	public void setNextAllowedEndTime(Date nextAllowedEndTime) {
		this.nextAllowedEndTime = nextAllowedEndTime;
	}

	public Date getNextRestartTime() {
		return nextRestartTime;
	}

	public void setNextRestartTime(Date nextRestartTime) {
		this.nextRestartTime = nextRestartTime;
	}

	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	/**
	 * Joins the names with '>' in the same tier>server>instance form that InstanceProcessExData
	 * parses; unset names print as "null", so with only tier "T1" set the result is
	 * "T1>null>null".
	 */
	public String getAbsoluteInstanceName(){
		return tierName +">" +serverName +">" +instanceName;
	}

	/**
	 * Dates print through Date.toString, and unset ones print as "null".
	 */
	public String toString(){
		StringBuilder str = new StringBuilder();
		str.append("Instance Recycle: ");
		str.append("Tier Name = ").append(tierName);
		str.append(" , Server Name = ").append(serverName);
		str.append(" ,Instance Name = ").append(instanceName);
		str.append(" ,Last Restart Time = ").append(lastRestartTime);
		str.append(" , Allowed Restart Time = ").append(nextAllowedRestartTime);
		str.append(" , Allowed End Time = ").append(nextAllowedEndTime);
		str.append(" , Next Restart Time = ").append(nextRestartTime);
		str.append(" , Absolute Instance Name = ").append(getAbsoluteInstanceName());
		str.append(", Check Script = ").append(checkScript);

		return str.toString();
	}
}
