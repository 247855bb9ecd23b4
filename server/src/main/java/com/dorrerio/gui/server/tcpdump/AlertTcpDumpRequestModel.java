/*
 * Holds the settings for one tcpdump request. AlertTcpDumpManager fills it from an active alert
 * (tier and server split from the vector name, topology, rule, test run) and from the alert's
 * tcpdump DTO (interface, command, duration, file size, packet count, port), then passes it to the
 * executor. The fields are plain values with getters and setters and no checks.
 */
package com.dorrerio.gui.server.tcpdump;

public class AlertTcpDumpRequestModel {

	private String tierName;
    private String serverName;
    private String serverHostName;
    private String testRun;
    private String topologyName;
    private String ruleName;
    private String interfaceName;
    private String tcpDumpCommand;
    /**
     * Each of the four numeric settings stays at -1 until its setter runs; AlertTcpDumpManager
     * sets all four from the DTO, so -1 survives there only if the DTO itself returns it.
     */
    private int dumpDuration = -1;
    private int fileSize = -1;
    private int port = -1;;
    private int packetNum = -1;
    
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
	public String getServerHostName() {
		return serverHostName;
	}
	public void setServerHostName(String serverHostName) {
		this.serverHostName = serverHostName;
	}
	public String getTestRun() {
		return testRun;
	}
	/**
	 * The manager stores the test run as the decimal text of the alert's integer test run, so test
	 * run 42 is held as "42".
	 */
	public void setTestRun(String testrun) {
		this.testRun = testrun;
	}
	
	public String getTopologyName() {
		return topologyName;
	}
	public void setTopologyName(String topology) {
		this.topologyName = topology;
	}
	public String getRuleName() {
		return ruleName;
	}
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
	public String getInterfaceName() {
		return interfaceName;
	}
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	public String getTcpDumpCommand() {
		return tcpDumpCommand;
	}
	public void setTcpDumpCommand(String tcpDumpCommand) {
		this.tcpDumpCommand = tcpDumpCommand;
	}
	public int getDumpDuration() {
		return dumpDuration;
	}
	public void setDumpDuration(int dumpDuration) {
		this.dumpDuration = dumpDuration;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setPacketNum(int packetNum) {
		this.packetNum = packetNum;
	}
	public int getPacketNum() {
		return packetNum;
	}
	@Override
	public int hashCode() {
		// Every instance returns the same hash, which keeps hashCode consistent with equals
		// whatever the field values are, but all instances fall into one bucket of a hash-based
		// collection.
		return 5;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AlertTcpDumpRequestModel other = (AlertTcpDumpRequestModel) obj;
		// The numeric fields compare with != while each string field needs its own null check
		// before equals, so a null on one side and a value on the other gives false.
		if (dumpDuration != other.dumpDuration)
			return false;
		if (fileSize != other.fileSize)
			return false;
		if (interfaceName == null) {
			if (other.interfaceName != null)
				return false;
		} else if (!interfaceName.equals(other.interfaceName))
			return false;
		if (packetNum != other.packetNum)
			return false;
		if (port != other.port)
			return false;
		if (ruleName == null) {
			if (other.ruleName != null)
				return false;
		} else if (!ruleName.equals(other.ruleName))
			return false;
		if (serverHostName == null) {
			if (other.serverHostName != null)
				return false;
		} else if (!serverHostName.equals(other.serverHostName))
			return false;
		if (serverName == null) {
			if (other.serverName != null)
				return false;
		} else if (!serverName.equals(other.serverName))
			return false;
		if (tcpDumpCommand == null) {
			if (other.tcpDumpCommand != null)
				return false;
		} else if (!tcpDumpCommand.equals(other.tcpDumpCommand))
			return false;
		if (tierName == null) {
			if (other.tierName != null)
				return false;
		} else if (!tierName.equals(other.tierName))
			return false;
		if (topologyName == null) {
			if (other.topologyName != null)
				return false;
		} else if (!topologyName.equals(other.topologyName))
			return false;
		return true;
	}
    
    
    
    
}
