/*
 * Gathers in one mutable bean the results of several MS SQL monitoring reads: server wait stats,
 * session wait stats with per-category wait totals, service status history, blocking status with a
 * blocked-process graph, and database status with its graphs. Each group has its own long
 * timestamp field, which stays 0 until a caller sets it, so the groups can be refreshed at
 * different moments. The class does no work of its own: each getter returns the stored reference
 * and each setter replaces it. Callers that change a returned list or map therefore change this
 * object too. An error code, a time zone ID and two navigation flags travel alongside the data.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.simple.JSONObject;

public class SQLTableWithGraphDataDTO {

	/**
	 * Starts as an empty ArrayList, so a reader can iterate it without a null check unless a
	 * setter stores null.
	 */
	private List<MsSqlWaitStats> msSqlWaitStatsDTO = new ArrayList<MsSqlWaitStats>();
	private long timeStampForWaitStat = 0;
	
	/**
	 * Has the same empty-list default as msSqlWaitStatsDTO, and its timestamp below is 0 until
	 * set.
	 */
	private List<MsSQLSessionWaitStats> sessionWaitStatsDTO = new ArrayList<MsSQLSessionWaitStats>();
	private long timeStampForSessionWaitStats = 0;
	/**
	 * Stays null until setCategoryWithWaitTime is called; a LinkedHashMap keeps categories in the
	 * order they were put.
	 */
	private LinkedHashMap<String, Double> categoryWithWaitTime;
	/**
	 * Values are typed Object, so each entry can hold any value type; the map is null until set.
	 */
	private LinkedHashMap<String, Object> waitTimeWithTime;
	
	/**
	 * Unlike the wait-stat lists this starts null, so callers must check it before iterating.
	 */
	private List<MsSQLMonitorServices> msSqlServiceStatusDTO;
	private long timeStampForServiceStat = 0;
	private LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime;						//Collection of linkedHashMap<time, status>
	/**
	 * A LinkedHashSet drops a repeated service name and keeps first-insertion order; it starts
	 * empty, not null.
	 */
	private LinkedHashSet<String>  arrServiceNameList = new LinkedHashSet<String>();								//List of Service Name
	
	/**
	 * A json-simple JSONObject, which is a Map, stored exactly as given to the setter.
	 */
	private JSONObject msSqlBlockingStatusDTO;
	private long timeStampForBlockingStat = 0;
	private MsSQLBlockedGraphDTO totalBlockedProcessesWithTime;//list of blocked stats with serverTime
	/**
	 * Null until set; toString prints it through Arrays.toString, which also handles null.
	 */
	private String[] arrStartAndEndTimeForDB;
	/**
	 * A plain int, so it reads 0 until setErrorcode is called.
	 */
	private int errorcode;
    /**
     * A time zone ID string that stays in effect until setTimeZoneId replaces it.
     */
    private String timeZoneId="Asia/Calcutta";
	private ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO;
	private DataBaseGraphDataDTO  dbGraphs;
	
	private long timeStampForDataBase = 0;
	/**
	 * Defaults are rewind on and forward off until the setters change them.
	 */
	private boolean enableRewind = true;
	private boolean enableForward = false; 
	
	public String[] getArrStartAndEndTimeForDB() {
		return arrStartAndEndTimeForDB;
	}



	public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
		this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
	}



	public ArrayList<SqlDBStatusDataDTO> getSqlDBStatusDataDTO() {
		return sqlDBStatusDataDTO;
	}



	public void setSqlDBStatusDataDTO(ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO) {
		this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
	}



	public DataBaseGraphDataDTO getDbGraphs() {
		return dbGraphs;
	}



	public void setDbGraphs(DataBaseGraphDataDTO dbGraphs) {
		this.dbGraphs = dbGraphs;
	}



	/**
	 * Returns the live set, so names a caller adds to it are seen by later readers of this object.
	 */
	public LinkedHashSet<String> getArrServiceNameList() {
		return arrServiceNameList;
	}



	public void setArrServiceNameList(LinkedHashSet<String> arrServiceNameList) {
		this.arrServiceNameList = arrServiceNameList;
	}



	public String getTimeZoneId() {
		return timeZoneId;
	}


	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}


	public MsSQLBlockedGraphDTO getTotalBlockedProcessesWithTime() {
		return totalBlockedProcessesWithTime;
	}


	public void setTotalBlockedProcessesWithTime(MsSQLBlockedGraphDTO totalBlockedProcessesWithTime) {
		this.totalBlockedProcessesWithTime = totalBlockedProcessesWithTime;
	}


	public int getErrorcode() {
		return errorcode;
	}


	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}


	/**
	 * Returns the stored list itself, not a copy; adding to it changes this DTO.
	 */
	public List<MsSqlWaitStats> getMsSqlWaitStatsDTO() {
		return msSqlWaitStatsDTO;
	}

	public void setMsSqlWaitStatsDTO(List<MsSqlWaitStats> msSqlWaitStatsDTO) {
		this.msSqlWaitStatsDTO = msSqlWaitStatsDTO;
	}

	public List<MsSQLSessionWaitStats> getSessionWaitStatsDTO() {
		return sessionWaitStatsDTO;
	}




	public long getTimeStampForSessionWaitStats() {
		return timeStampForSessionWaitStats;
	}

	public void setSessionWaitStatsDTO(List<MsSQLSessionWaitStats> sessionWaitStatsDTO) {
		this.sessionWaitStatsDTO = sessionWaitStatsDTO;
	}




	public void setTimeStampForSessionWaitStats(long timeStampForSessionWaitStats) {
		this.timeStampForSessionWaitStats = timeStampForSessionWaitStats;
	}

	public LinkedHashMap<String, Double> getCategoryWithWaitTime() {
		return categoryWithWaitTime;
	}
	

	
	public void setCategoryWithWaitTime(LinkedHashMap<String, Double> categoryWithWaitTime) {
		this.categoryWithWaitTime = categoryWithWaitTime;
	}





	public List<MsSQLMonitorServices> getMsSqlServiceStatusDTO() {
		return msSqlServiceStatusDTO;
	}

	

	public void setMsSqlServiceStatusDTO(List<MsSQLMonitorServices> msSqlServiceStatusDTO) {
		this.msSqlServiceStatusDTO = msSqlServiceStatusDTO;
	}

	public LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> getServiceNameWithTime() {
		return serviceNameWithTime;
	}

	public void setServiceNameWithTime(LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime) {
		this.serviceNameWithTime = serviceNameWithTime;
	}

	public JSONObject getMsSqlBlockingStatusDTO() {
		return msSqlBlockingStatusDTO;
	}

	public void setMsSqlBlockingStatusDTO(JSONObject msSqlBlockingStatusDTO) {
		this.msSqlBlockingStatusDTO = msSqlBlockingStatusDTO;
	}
	
	public long getTimeStampForWaitStat() {
		return timeStampForWaitStat;
	}

	public void setTimeStampForWaitStat(long timeStampForWaitStat) {
		this.timeStampForWaitStat = timeStampForWaitStat;
	}




	public long getTimeStampForServiceStat() {
		return timeStampForServiceStat;
	}

	public void setTimeStampForServiceStat(long timeStampForServiceStat) {
		this.timeStampForServiceStat = timeStampForServiceStat;
	}

	public long getTimeStampForBlockingStat() {
		return timeStampForBlockingStat;
	}

	public void setTimeStampForBlockingStat(long timeStampForBlockingStat) {
		this.timeStampForBlockingStat = timeStampForBlockingStat;
	}
	

	public LinkedHashMap<String, Object> getWaitTimeWithTime() {
		return waitTimeWithTime;
	}



	public void setWaitTimeWithTime(LinkedHashMap<String, Object> waitTimeWithTime) {
		this.waitTimeWithTime = waitTimeWithTime;
	}

	public long getTimeStampForDataBase() {
		return timeStampForDataBase;
	}

	public void setTimeStampForDataBase(long timeStampForDataBase) {
		this.timeStampForDataBase = timeStampForDataBase;
	}

	public boolean isEnableRewind() {
		return enableRewind;
	}

	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}

	public boolean isEnableForward() {
		return enableForward;
	}

	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	@Override
	public String toString() {
		// Arrays.toString is needed for arrStartAndEndTimeForDB because an array's own toString
		// prints only its type and hash. Collections and the JSONObject print through their own
		// toString, so the output grows with the amount of data held.
		return "SQLTableWithGraphDataDTO [msSqlWaitStatsDTO=" + msSqlWaitStatsDTO + ", timeStampForWaitStat=" + timeStampForWaitStat + ",sessionWaitStatsDTO=" 
				+ sessionWaitStatsDTO +",timeStampForSessionWaitStats=" + timeStampForSessionWaitStats+ ", categoryWithWaitTime=" + categoryWithWaitTime + ", waitTimeWithTime="
				+ waitTimeWithTime + ", msSqlServiceStatusDTO=" + msSqlServiceStatusDTO + ", timeStampForServiceStat="
				+ timeStampForServiceStat + ", serviceNameWithTime=" + serviceNameWithTime + ", arrServiceNameList="
				+ arrServiceNameList + ", msSqlBlockingStatusDTO=" + msSqlBlockingStatusDTO + ", timeStampForBlockingStat="
				+ timeStampForBlockingStat + ", totalBlockedProcessesWithTime=" + totalBlockedProcessesWithTime
				+ ", arrStartAndEndTimeForDB=" + Arrays.toString(arrStartAndEndTimeForDB) + ", errorcode=" + errorcode
				+ ", timeZoneId=" + timeZoneId + ", sqlDBStatusDataDTO=" + sqlDBStatusDataDTO + ", dbGraphs=" + dbGraphs
				+ ", timeStampForDataBase=" + timeStampForDataBase + ", enableRewind=" + enableRewind
				+ ", enableForward=" + enableForward + "]";
	}
}
