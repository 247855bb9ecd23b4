/*
 * Gson-mapped on/off configuration for a policy: a master flag, one flag per notification or
 * diagnostic action, and a nested extension setting. Every boolean starts false, so a JSON that
 * omits a key leaves that action off. The extension part defaults to a fresh ExtenationsConfigDTO,
 * so getExtension() is non-null unless someone sets it to null.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

public class PolicyConfigDTO
{
	/**
	 * Stored independently of the per-action flags below. Nothing in this class clears or checks
	 * those flags when this is false.
	 */
	@SerializedName("onPolicy")
	private boolean onPolicy = false;
	/**
	 * Each flag below maps one-to-one to a JSON key of the same name and starts false.
	 */
	@SerializedName("mail")
	private boolean mail = false;
	@SerializedName("sms")
	private boolean sms = false;
	@SerializedName("snmp")
	private boolean snmp = false;
	@SerializedName("threadDump")
	private boolean threadDump = false;
	@SerializedName("heapDump")
	private boolean heapDump = false;
	@SerializedName("tcpDump")
	private boolean tcpDump = false;
	@SerializedName("cpuProfile")
	private boolean cpuProfile = false;
	@SerializedName("jfr")
	private boolean jfr = false;
	@SerializedName("runScript")
	private boolean runScript = false;
	/**
	 * Created eagerly so that a policy without an "extension" key still has a default extension
	 * config, with onExt false and empty name lists.
	 */
	@SerializedName("extension")
	private ExtenationsConfigDTO extension = new ExtenationsConfigDTO();
	
	
	public boolean isOnPolicy()
	{
		return onPolicy;
	}
	
	public void setOnPolicy(boolean onPolicy)
	{
		this.onPolicy = onPolicy;
	}
	
	public boolean isMail()
	{
		return mail;
	}
	
	public void setMail(boolean mail)
	{
		this.mail = mail;
	}
	
	public boolean isSms()
	{
		return sms;
	}
	
	public void setSms(boolean sms)
	{
		this.sms = sms;
	}
	
	public boolean isSnmp()
	{
		return snmp;
	}
	
	public void setSnmp(boolean snmp)
	{
		this.snmp = snmp;
	}
	
	public boolean isThreadDump()
	{
		return threadDump;
	}
	
	public void setThreadDump(boolean threadDump)
	{
		this.threadDump = threadDump;
	}
	
	public boolean isHeapDump()
	{
		return heapDump;
	}
	
	public void setHeapDump(boolean heapDump)
	{
		this.heapDump = heapDump;
	}
	
	public boolean isTcpDump()
	{
		return tcpDump;
	}
	
	public void setTcpDump(boolean tcpDump)
	{
		this.tcpDump = tcpDump;
	}
	
	public boolean isCpuProfile()
	{
		return cpuProfile;
	}
	
	public void setCpuProfile(boolean cpuProfile)
	{
		this.cpuProfile = cpuProfile;
	}
	
	public boolean isJfr()
	{
		return jfr;
	}
	
	public void setJfr(boolean jfr)
	{
		this.jfr = jfr;
	}

	public boolean isRunScript()
	{
		return runScript;
	}

	public void setRunScript(boolean runScript)
	{
		this.runScript = runScript;
	}

	public ExtenationsConfigDTO getExtension()
	{
		return extension;
	}

	/**
	 * Replaces the nested object outright. Passing null makes getExtension() return null, and
	 * toString then prints "extension=null".
	 */
	public void setExtension(ExtenationsConfigDTO extension)
	{
		this.extension = extension;
	}

	/**
	 * Includes the nested extension through its own toString, so the output contains
	 * "ExtenationsConfigDTO [...]" inline.
	 */
	@Override
	public String toString()
	{
		return "PolicyConfigDTO [onPolicy=" + onPolicy + ", mail=" + mail + ", sms=" + sms + ", snmp=" + snmp + ", threadDump=" + threadDump + ", heapDump=" + heapDump + ", tcpDump=" + tcpDump
				+ ", cpuProfile=" + cpuProfile + ", jfr=" + jfr + ", runScript=" + runScript + ", extension=" + extension + "]";
	}
	
	
	
	
}
