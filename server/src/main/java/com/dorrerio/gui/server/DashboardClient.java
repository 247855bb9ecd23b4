/*
 * Holds the state the dashboard server keeps for one client connection: its connection key,
 * network address, activation and last-access times, idle timeout, the graph keys currently active
 * for it, and the request objects for a pending thread dump and alert rule screen. Everything is
 * plain get/set access with no synchronization, so the class needs no call order. toString formats
 * both timestamps through ExecutionDateTime for logging.
 */
package com.dorrerio.gui.server;

import java.util.ArrayList;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ThreadDumpReqDTO;

public class DashboardClient {

	private static String className = "DashboardClient";
	private String clientIP;
	private int clientPort;
	private String client_connection_key;
	/**
	 * Backing list for two accessor pairs, getArrActiveDTOList/setArrActiveDTOList and
	 * getArrActiveGraphDTOList/setArrActiveGraphDTOList; setting it through either pair replaces
	 * the list both pairs see.
	 */
	private ArrayList<GraphUniqueKeyDTO> arrActiveGraphDTOList;
	/**
	 * Epoch milliseconds, taken from System.currentTimeMillis() by both constructors.
	 */
	private long activate_Time;
	/**
	 * Stays 0 until setLast_Access_Time is called; toString still formats that 0 as a date.
	 */
	private long last_Access_Time;
	/**
	 * Exposed through getMax_Idle_Time/setMax_Idle_Time rather than through accessors named after
	 * the field.
	 */
	private long idleTimeout;

	/**
	 * Kept apart from clientIP and clientPort; it is set only through setClientAddress and printed
	 * at the end of toString.
	 */
	private String clientAddress = null;


	//Thread dump process
	private ThreadDumpReqDTO threadDumpReqDTO = null;
	public static final int THREAD_DUMP_RESULT = -4;
	
	
	//Alert Rule Manage Screen
	private AlertExRuleManageDTO alertExRuleManageDTO = null;
	public static final int ALERT_EX_RULE_MANAGE = -7;



	/**
	 * Creates a client with the given connection key and an empty active graph list.
	 */
	public DashboardClient (String client_connection_key)
	{
		activate_Time = System.currentTimeMillis();
		this.client_connection_key = client_connection_key;
		this.arrActiveGraphDTOList 	= new ArrayList<GraphUniqueKeyDTO>();
	}

	/**
	 * Unlike the key-only constructor, this one does not create the active graph list, so the list
	 * stays null until one of its setters supplies one.
	 */
	public DashboardClient (String clientIP, int clientPort, String client_connection_key)
	{
		activate_Time = System.currentTimeMillis();
		this.clientIP = clientIP;
		this.clientPort = clientPort;
		this.client_connection_key = client_connection_key;
	}


	public String getClientIP() {
		return clientIP;
	}
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}
	public int getClientPort() {
		return clientPort;
	}
	public void setClientPort(int clientPort) {
		this.clientPort = clientPort;
	}
	public String getClient_connection_key() {
		return client_connection_key;
	}
	public void setClient_connection_key(String client_connection_key) {
		this.client_connection_key = client_connection_key;
	}
	public ArrayList<GraphUniqueKeyDTO> getArrActiveDTOList() {
		return arrActiveGraphDTOList;
	}
	public void setArrActiveDTOList(ArrayList<GraphUniqueKeyDTO> arrActiveDTOList) {
		this.arrActiveGraphDTOList = arrActiveDTOList;
	}
	public long getActivate_Time() {
		return activate_Time;
	}
	public void setActivate_Time(long activate_Time) {
		this.activate_Time = activate_Time;
	}
	public long getLast_Access_Time() {
		return last_Access_Time;
	}
	public void setLast_Access_Time(long last_Access_Time) {
		this.last_Access_Time = last_Access_Time;

	}
	public long getMax_Idle_Time() {
		return idleTimeout;
	}
	public void setMax_Idle_Time(long max_Idle_Time) {
		this.idleTimeout = max_Idle_Time;
	}
	public ArrayList<GraphUniqueKeyDTO> getArrActiveGraphDTOList() {
		return arrActiveGraphDTOList;
	}
	public void setArrActiveGraphDTOList(
			ArrayList<GraphUniqueKeyDTO> arrActiveGraphDTOList) {
		this.arrActiveGraphDTOList = arrActiveGraphDTOList;
	}
	public ThreadDumpReqDTO getThreadDumpReqDTO() {
		return threadDumpReqDTO;
	}
	public void setThreadDumpReqDTO(ThreadDumpReqDTO threadDumpReqDTO) {
		this.threadDumpReqDTO = threadDumpReqDTO;
	}
	public AlertExRuleManageDTO getAlertExRuleManageDTO() {
		return alertExRuleManageDTO;
	}

	public void setAlertExRuleManageDTO(AlertExRuleManageDTO alertExRuleManageDTO) {
		this.alertExRuleManageDTO = alertExRuleManageDTO;
	}
	
	public String getClientAddress() {
		return clientAddress;
	}

	public void setClientAddress(String clientAddress) {
		this.clientAddress = clientAddress;
	}

	@Override
	public String toString() {
		return "Client Key = "+ client_connection_key + ", " +
				"Client IP = " + clientIP + "," +
				" Port = " + clientPort + ","+
				" activate Time = " + ExecutionDateTime.getDateInFormattedString(activate_Time) + 
				", " + "Last Access Time = "+ ExecutionDateTime.getDateInFormattedString(last_Access_Time)
				+ ", clientAddress = " + clientAddress;
	}
}
