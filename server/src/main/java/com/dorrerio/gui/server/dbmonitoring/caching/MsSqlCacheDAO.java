/*
 * Keeps a set of monitoring results in memory: one configuration object, maps from a Long key to
 * result objects, two-level maps that end in lists of wait, session-wait, blocking, service,
 * log-status and IO-by-file rows, graph data, a query JSON object and a custom time range. Each
 * field starts as an empty container or a default-built object, so no getter returns null unless a
 * setter was given null. Getters hand out the live references and setters swap them whole, so a
 * caller that fills a returned map is changing this cache. No method derives one field from
 * another, and toString is the only method that reads them all.
 */
package com.dorrerio.gui.server.dbmonitoring.caching;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityModel;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MemoryConfigResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlConfigurationDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ResultMsSqlTempDBData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmonProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * A plain bean with only the implicit no-argument constructor. All state lives in the fields and
 * is reached through the accessor pairs or, for the two package-private maps, directly.
 */
public class MsSqlCacheDAO {

	/**
	 * Built eagerly rather than left null, so getMsSqlConfigurationDTO can be dereferenced before
	 * any setter runs.
	 */
	private MsSqlConfigurationDTO msSqlConfigurationDTO = new MsSqlConfigurationDTO();
	
	/**
	 * Iteration follows the order in which keys were first inserted. Putting a key that already
	 * exists replaces its value but keeps its original place, so re-stored keys do not move to the
	 * end.
	 */
	private LinkedHashMap<Long, MsSqlResultantDTO> msSqlResultantDTO = new LinkedHashMap<Long, MsSqlResultantDTO>();

	/**
	 * Has no access modifier, unlike most fields, so classes in the same package can read or
	 * replace it without the accessor. The inner map is keyed by String and keeps insertion order,
	 * like the outer one.
	 */
	Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = new LinkedHashMap<Integer, LinkedHashMap<String, CavWmon>>();

	//Store Query execution plan
	private List<String> dbPlanData = new ArrayList<String>();

	/**
	 * Two levels: the outer Long key maps to an insertion-ordered inner map from a Long key to a
	 * list of rows. The next four fields and arrListToStoreCSVDataForIOFileStat share this shape.
	 * Nothing here creates the inner maps or lists, so a writer must create the outer and inner
	 * entries before adding a row.
	 */
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>> arrListToStoreCSVDataForWaitStat = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>>();
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>> 	arrListToStoreCSVDataForSessionWaitStat = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>>();
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>> arrListToStoreCSVDataForBlockStat = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>>();
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>> 	arrListToStoreCSVDataForServiceStat = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>>();
	/**
	 * Same two-level shape as the wait maps above, holding status rows. Each inner key holds a
	 * list, so several rows can be kept for one key pair.
	 */
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>>> 	linkHashToStoreCSVDataForLogsStats = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>>>();
	/**
	 * Unlike linkHashToStoreCSVDataForLogsStats, each inner key maps to a single graph object
	 * instead of a list. A second put for the same key pair therefore replaces the first object
	 * rather than adding to it.
	 */
	private LinkedHashMap<Long, LinkedHashMap<Long, DataBaseGraphDataDTO>> linkHashToStoreCSVDataForLogsStatsGraph = new LinkedHashMap<Long, LinkedHashMap<Long, DataBaseGraphDataDTO>>(); 
	/**
	 * A single default-built graph object. It is kept apart from the keyed graph map above, and
	 * nothing here copies between the two.
	 */
	private DataBaseGraphDataDTO dbGraphData = new DataBaseGraphDataDTO();
	private LinkedHashMap<Long, DBActivityModel> hmDBActivityModel = new LinkedHashMap<Long, DBActivityModel>();

	//Use for TempDBStat
	private LinkedHashMap<Long, ResultMsSqlTempDBData> hmSqlTempDBResultantDTO = new LinkedHashMap<Long, ResultMsSqlTempDBData>();
	/**
	 * One level only: each Long key maps to one result object. A new value under an existing key
	 * overwrites the old one.
	 */
	private LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO = new LinkedHashMap<Long, SupportServiceResultant>();
	/**
	 * One level, Long key to a list of IO rows. The two-level arrListToStoreCSVDataForIOFileStat
	 * holds the same row type with an extra inner key.
	 */
	private LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>> arrSqlIOFileStatData = new LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>();
	/**
	 * Primitive, so it defaults to false and can never be null. Nothing in this class reads or
	 * changes it apart from its accessor pair and toString.
	 */
	private boolean refreshPanelGraphs = false;
	private LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>> arrListToStoreCSVDataForIOFileStat = new LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>>();
	private LinkedHashMap<Long, SqlHighAvailabilityResultant> hmSqlHighAvailabilityResultant = new LinkedHashMap<Long, SqlHighAvailabilityResultant>();

	private LinkedHashMap<Long, MemoryConfigResultant> hmMemoryConfig = new LinkedHashMap<Long, MemoryConfigResultant>();

	/**
	 * Package-private like mapServerInfo. It is declared as the Map interface, so
	 * setHmTierNameWithProperties accepts any Map, and insertion order then holds only if the map
	 * passed in keeps it.
	 */
	Map<String, CavWmonProperties> hmTierNameWithProperties = new LinkedHashMap<String, CavWmonProperties>();
	
	/**
	 * Two slots, both null until assigned, so unboxing either element before it is set throws
	 * NullPointerException.
	 */
	private Long[] startAndEndTimeForCustom = new Long[2];

	/**
	 * The json-simple JSONObject extends HashMap, so unlike the LinkedHashMap fields it does not
	 * keep insertion order. Its toString renders it as JSON text.
	 */
	private JSONObject daoQueriesJson = new JSONObject();

	/**** Getters Setters *****************************************************************/
	public Map<String, CavWmonProperties> getHmTierNameWithProperties() {
		// Like every getter in this class, it returns the stored reference itself, not a copy.
		// Puts and removes made through the result show up here at once.
		return hmTierNameWithProperties;
	}
	public void setHmTierNameWithProperties(
			Map<String, CavWmonProperties> hmTierNameWithProperties) {
		// Replaces the reference without merging. A map handed out earlier keeps its contents but
		// is no longer the one this object holds.
		this.hmTierNameWithProperties = hmTierNameWithProperties;
	}
	public LinkedHashMap<Long, SqlHighAvailabilityResultant> getHmSqlHighAvailabilityResultant() {
		return hmSqlHighAvailabilityResultant;
	}
	public void setHmSqlHighAvailabilityResultant(
			LinkedHashMap<Long, SqlHighAvailabilityResultant> hmSqlHighAvailabilityResultant) {
		this.hmSqlHighAvailabilityResultant = hmSqlHighAvailabilityResultant;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>> getArrListToStoreCSVDataForIOFileStat() {
		return arrListToStoreCSVDataForIOFileStat;
	}
	public void setArrListToStoreCSVDataForIOFileStat(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>>> arrListToStoreCSVDataForIOFileStat) {
		this.arrListToStoreCSVDataForIOFileStat = arrListToStoreCSVDataForIOFileStat;
	}
	/**
	 * A plain boolean accessor. Setting the flag has no side effect here; any refresh it triggers
	 * depends on callers that read it.
	 */
	public boolean isRefreshPanelGraphs() {
		return refreshPanelGraphs;
	}
	public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
		this.refreshPanelGraphs = refreshPanelGraphs;
	}
	public LinkedHashMap<Long, DBActivityModel> getHmDBActivityModel() {
		return hmDBActivityModel;
	}
	public void setHmDBActivityModel(
			LinkedHashMap<Long, DBActivityModel> hmDBActivityModel) {
		this.hmDBActivityModel = hmDBActivityModel;
	}
	public LinkedHashMap<Long, ResultMsSqlTempDBData> getHmSqlTempDBResultantDTO() {
		return hmSqlTempDBResultantDTO;
	}
	public void setHmSqlTempDBResultantDTO(
			LinkedHashMap<Long, ResultMsSqlTempDBData> hmSqlTempDBResultantDTO) {
		this.hmSqlTempDBResultantDTO = hmSqlTempDBResultantDTO;
	}
	public DataBaseGraphDataDTO getDbGraphData() {
		return dbGraphData;
	}
	public void setDbGraphData(DataBaseGraphDataDTO dbGraphData) {
		this.dbGraphData = dbGraphData;
	}
	public List<String> getDbPlanData() {
		return dbPlanData;
	}
	public void setDbPlanData(List<String> dbPlanData) {
		this.dbPlanData = dbPlanData;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>> getArrListToStoreCSVDataForWaitStat() {
		return arrListToStoreCSVDataForWaitStat;
	}
	public void setArrListToStoreCSVDataForWaitStat(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>> arrListToStoreCSVDataForWaitStat) {
		this.arrListToStoreCSVDataForWaitStat = arrListToStoreCSVDataForWaitStat;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>> getArrListToStoreCSVDataForSessionWaitStat() {
		return arrListToStoreCSVDataForSessionWaitStat;
	}
	public void setArrListToStoreCSVDataForSessionWaitStat(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>> arrListToStoreCSVDataForSessionWaitStat) {
		this.arrListToStoreCSVDataForSessionWaitStat = arrListToStoreCSVDataForSessionWaitStat;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>> getArrListToStoreCSVDataForBlockStat() {
		return arrListToStoreCSVDataForBlockStat;
	}
	public void setArrListToStoreCSVDataForBlockStat(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>> arrListToStoreCSVDataForBlockStat) {
		this.arrListToStoreCSVDataForBlockStat = arrListToStoreCSVDataForBlockStat;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>> getArrListToStoreCSVDataForServiceStat() {
		return arrListToStoreCSVDataForServiceStat;
	}
	public void setArrListToStoreCSVDataForServiceStat(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>> arrListToStoreCSVDataForServiceStat) {
		this.arrListToStoreCSVDataForServiceStat = arrListToStoreCSVDataForServiceStat;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>>> getLinkHashToStoreCSVDataForLogsStats() {
		return linkHashToStoreCSVDataForLogsStats;
	}
	public void setLinkHashToStoreCSVDataForLogsStats(
			LinkedHashMap<Long, LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>>> linkHashToStoreCSVDataForLogsStats) {
		this.linkHashToStoreCSVDataForLogsStats = linkHashToStoreCSVDataForLogsStats;
	}
	public LinkedHashMap<Long, LinkedHashMap<Long, DataBaseGraphDataDTO>> getLinkHashToStoreCSVDataForLogsStatsGraph() {
		return linkHashToStoreCSVDataForLogsStatsGraph;
	}
	public void setLinkHashToStoreCSVDataForLogsStatsGraph(
			LinkedHashMap<Long, LinkedHashMap<Long, DataBaseGraphDataDTO>> linkHashToStoreCSVDataForLogsStatsGraph) {
		this.linkHashToStoreCSVDataForLogsStatsGraph = linkHashToStoreCSVDataForLogsStatsGraph;
	}
	public MsSqlConfigurationDTO getMsSqlConfigurationDTO() {
		return msSqlConfigurationDTO;
	}
	public void setMsSqlConfigurationDTO(MsSqlConfigurationDTO msSqlConfigurationDTO) {
		this.msSqlConfigurationDTO = msSqlConfigurationDTO;
	}
	public LinkedHashMap<Long, MsSqlResultantDTO> getMsSqlResultantDTO() {
		return msSqlResultantDTO;
	}
	/**
	 * The parameter type is LinkedHashMap rather than Map, so a caller cannot pass a HashMap here.
	 * This keeps iteration in insertion order.
	 */
	public void setMsSqlResultantDTO(
			LinkedHashMap<Long, MsSqlResultantDTO> msSqlResultantDTO) {
		this.msSqlResultantDTO = msSqlResultantDTO;
	}
	public Map<Integer, LinkedHashMap<String, CavWmon>> getMapServerInfo() {
		return mapServerInfo;
	}
	/**
	 * Declared with the Map interface, unlike most setters here, so after this call the iteration
	 * order depends on the map the caller supplies.
	 */
	public void setMapServerInfo(Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo) {
		this.mapServerInfo = mapServerInfo;
	}
	public LinkedHashMap<Long, SupportServiceResultant> getHmSqlSupportServiceResultantDTO() {
		return hmSqlSupportServiceResultantDTO;
	}
	public void setHmSqlSupportServiceResultantDTO(
			LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO) {
		this.hmSqlSupportServiceResultantDTO = hmSqlSupportServiceResultantDTO;
	}
	public LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>> getArrSqlIOFileStatData() {
		return arrSqlIOFileStatData;
	}
	public void setArrSqlIOFileStatData(
			LinkedHashMap<Long, ArrayList<MsSQLIOByFileStats>> arrSqlIOFileStatData) {
		this.arrSqlIOFileStatData = arrSqlIOFileStatData;
	}
	/**
	 * Returns the array itself, so writing index 0 or 1 through the result changes the cache
	 * without calling the setter.
	 */
	public Long[] getStartAndEndTimeForCustom() {
		return startAndEndTimeForCustom;
	}
	/**
	 * Stores the caller's array as given, with no length check, and the two-slot default is then
	 * discarded.
	 */
	public void setStartAndEndTimeForCustom(Long[] startAndEndTimeForCustom) {
		this.startAndEndTimeForCustom = startAndEndTimeForCustom;
	}
	public LinkedHashMap<Long, MemoryConfigResultant> getHmMemoryConfig() {
		return hmMemoryConfig;
	}
	public void setHmMemoryConfig(
			LinkedHashMap<Long, MemoryConfigResultant> hmMemoryConfig) {
		this.hmMemoryConfig = hmMemoryConfig;
	}
	/**
	 * Returns the live JSONObject. Because it is a HashMap, callers can put entries into it
	 * directly.
	 */
	public JSONObject getDaoQueriesJson() {
		return daoQueriesJson;
	}
	public void setDaoQueriesJson(JSONObject daoQueriesJson) {
		this.daoQueriesJson = daoQueriesJson;
	}
	
	
	/**
	 * Plain concatenation calls each field's toString, and every map prints all of its keys and
	 * values. The output therefore grows with every cached row. Arrays.toString is needed for the
	 * Long array because an array's own toString gives only its type and identity hash.
	 */
	@Override
	public String toString() {
		return "MsSqlCacheDAO [msSqlConfigurationDTO=" + msSqlConfigurationDTO
				+ ", msSqlResultantDTO=" + msSqlResultantDTO
				+ ", mapServerInfo=" + mapServerInfo + ", dbPlanData="
				+ dbPlanData + ", arrListToStoreCSVDataForWaitStat="
				+ arrListToStoreCSVDataForWaitStat
				+ ", arrListToStoreCSVDataForSessionWaitStat="
				+ arrListToStoreCSVDataForSessionWaitStat
				+ ", arrListToStoreCSVDataForBlockStat="
				+ arrListToStoreCSVDataForBlockStat
				+ ", arrListToStoreCSVDataForServiceStat="
				+ arrListToStoreCSVDataForServiceStat
				+ ", linkHashToStoreCSVDataForLogsStats="
				+ linkHashToStoreCSVDataForLogsStats
				+ ", linkHashToStoreCSVDataForLogsStatsGraph="
				+ linkHashToStoreCSVDataForLogsStatsGraph + ", dbGraphData="
				+ dbGraphData + ", hmDBActivityModel=" + hmDBActivityModel
				+ ", hmSqlTempDBResultantDTO=" + hmSqlTempDBResultantDTO
				+ ", hmSqlSupportServiceResultantDTO="
				+ hmSqlSupportServiceResultantDTO + ", arrSqlIOFileStatData="
				+ arrSqlIOFileStatData + ", refreshPanelGraphs="
				+ refreshPanelGraphs + ", arrListToStoreCSVDataForIOFileStat="
				+ arrListToStoreCSVDataForIOFileStat
				+ ", hmSqlHighAvailabilityResultant="
				+ hmSqlHighAvailabilityResultant + ", hmMemoryConfig="
				+ hmMemoryConfig + ", hmTierNameWithProperties="
				+ hmTierNameWithProperties + ", startAndEndTimeForCustom="
				+ Arrays.toString(startAndEndTimeForCustom)
				+ ", daoQueriesJson=" + daoQueriesJson + "]";
	}
}
