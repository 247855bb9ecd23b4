/*
 * Holds dashboard state shared between callers: geo-location maps, alert maps, rank and score
 * settings, database metadata, event viewer entries, graph name containers, a SQL data cache and
 * the report graph name cache. Almost every member is a plain getter or setter that stores or
 * hands out the live reference, so changes a caller makes to a returned map are seen by every
 * other holder of this object. Most fields start as null and must be set before use;
 * hmDistGraphNames, restAPIThreadInfoMap, hmDbMetaDataInfoDAO and msSqlDataCacheDAO are created
 * with the object. setReportGraphNameObjCache is the one setter with logic: it ties the cache to a
 * list owned here.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.webdashboard.dto.Country;
import com.dorrerio.gui.server.webdashboard.dto.EventViewerDTO;
import com.dorrerio.gui.server.webdashboard.dto.RankAndScoreStatsDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.AlertEx.ActiveAlertDataDTO;
import pac1.Bean.dashboard.data.MetaDataOutput;

public class WebdashboardDataDAO {

	
	private HashMap<String,ArrayList<String>> nvsmGeoMapLocationMap = null; //add hashmap for GeoMap Location Map
	/**
	 * Starts as an empty ConcurrentHashMap, so several threads can read and fill it without a null
	 * check; setHmDistGraphNames replaces it with whatever map is passed.
	 */
	private Map<Integer,Map<String, DistGraphNamesContainer>>hmDistGraphNames = new ConcurrentHashMap<Integer, Map<String, DistGraphNamesContainer>>();
	/**
	 * The 10 is only an initial sizing hint, and the map grows past it as entries are added.
	 */
	private Map<String,String> restAPIThreadInfoMap = new ConcurrentHashMap<String, String>(10);
	private HashMap<String,String> generatorNameLocationMap = null; //add hashmap for generator name with location
	private HashMap<Integer,DDRGroupMenuConfigDAO> hmDDRGroupMenu = null; //this map is contain menu (DDRGroupMenuConfigDAO)for testrun
	private HashMap<String,String> cityWiseLocationMap = null;
	private HashMap<String,String> stateWiseLocationMap = null;
	//ddr->dbGroups->DB With Tier display on monitor view panel, data for Db Metadata.
	private MetaDataOutput[] dbMetaDataInfoDAO = null;
	private ArrayList<Country> geoMapLoactionJson = null;
	private HashMap<String,ArrayList<ActiveAlertDataDTO>> alertHashMap = null;
	private HashMap<String,ArrayList<pac1.Bean.multiConditionAlert.ActiveAlertDataDTO>> mulAlertHashMap = null;
	private List<RankAndScoreStatsDTO> arrRankAndScoreConfig = null;
	/**
	 * A LinkedHashMap, so iterating it yields the arrays in the order their keys were first put.
	 */
	private LinkedHashMap<Integer,MetaDataOutput[]> hmDbMetaDataInfoDAO = new LinkedHashMap<Integer,MetaDataOutput[]>();
	private ReportGraphNameObjectCache reportGraphNameObjCache = null;
	/**
	 * Created by setReportGraphNameObjCache and kept here so that every cache object given to that
	 * setter works on the same entries, which carry over when the cache is replaced.
	 */
	private ArrayList<ReportGraphNameObjectCache.ReportGraphNameObject> reportGraphNameObjList = null;
	private HashMap<String,String> usaStateMap = null;
	
	private HashMap<String,EventViewerDTO> hmEventViewer;
	private MsSqlCacheDAO msSqlDataCacheDAO = new MsSqlCacheDAO();
	
	/**
	 * Stays -1 until setGeoMapTestRun is called.
	 */
	private int geoMapTestRun = -1;

	
	/**
	 * Returns the live map, so entries a caller adds or removes change the state held here.
	 */
	public LinkedHashMap<Integer, MetaDataOutput[]> getHmDbMetaDataInfoDAO() {
		return hmDbMetaDataInfoDAO;
	}

	public void setHmDbMetaDataInfoDAO(LinkedHashMap<Integer, MetaDataOutput[]> hmDbMetaDataInfoDAO) {
		this.hmDbMetaDataInfoDAO = hmDbMetaDataInfoDAO;
	}
	
	public HashMap<String, ArrayList<String>> getNvsmGeoMapLocationMap() {
		return nvsmGeoMapLocationMap;
	}
	
	public MetaDataOutput[] getDbMetaDataInfoDAO() {
		return dbMetaDataInfoDAO;
	}


	public void setDbMetaDataInfoDAO(MetaDataOutput[] dbMetaDataInfoDAO) {
		this.dbMetaDataInfoDAO = dbMetaDataInfoDAO;
	}


	public HashMap<String, EventViewerDTO> getHmEventViewer() {
		return hmEventViewer;
	}


	public void setHmEventViewer(HashMap<String, EventViewerDTO> hmEventViewer) {
		this.hmEventViewer = hmEventViewer;
	}


	public void setNvsmGeoMapLocationMap(HashMap<String, ArrayList<String>> nvsmGeoMapLocationMap) {
		this.nvsmGeoMapLocationMap = nvsmGeoMapLocationMap;
	}


	public HashMap<String,String>  getGeneratorNameLocationMap(){
		return generatorNameLocationMap;
	}


	public void setGeneratorNameLocationMap( HashMap<String,String>  generatorNameLocationMap){
		this.generatorNameLocationMap = generatorNameLocationMap;
	}
	
	public HashMap<Integer,DDRGroupMenuConfigDAO> getHmDDRGroupMenu() {
		return hmDDRGroupMenu;
	}

	public void setHmDDRGroupMenu(HashMap<Integer,DDRGroupMenuConfigDAO> hmDDRGroupMenu) {
		this.hmDDRGroupMenu = hmDDRGroupMenu;
	}
	public HashMap<String,String> getCityWiseLocationMap() {
		return cityWiseLocationMap;
	}

	public void setCityWiseLocationMap(HashMap<String,String> cityWiseLocationMap) {
		this.cityWiseLocationMap = cityWiseLocationMap;
	}

	public HashMap<String,String> getStateWiseLocationMap() {
		return stateWiseLocationMap;
	}

	public void setStateWiseLocationMap(HashMap<String,String> stateWiseLocationMap) {
		this.stateWiseLocationMap = stateWiseLocationMap;
	}

	public ArrayList<Country> getGeoMapLoactionJson() {
		return geoMapLoactionJson;
	}

	public void setGeoMapLoactionJson(ArrayList<Country> geoMapLoactionJson) {
		this.geoMapLoactionJson = geoMapLoactionJson;
	}

	public HashMap<String,ArrayList<ActiveAlertDataDTO>> getAlertHashMap() {
		return alertHashMap;
	}

	public void setAlertHashMap(HashMap<String, ArrayList<ActiveAlertDataDTO>> alertHashMap) {
		this.alertHashMap = alertHashMap;
	}

	public List<RankAndScoreStatsDTO> getArrRankAndScoreConfig() {
		return arrRankAndScoreConfig;
	}

	public void setArrRankAndScoreConfig(List<RankAndScoreStatsDTO> arrRankAndScoreConfig) {
		this.arrRankAndScoreConfig = arrRankAndScoreConfig;
	}

	
	/**
	 * Null until setReportGraphNameObjCache runs; getGraphNameObjFromCache reads the entry list
	 * through this getter, so lookups before then end in a caught exception and a null result.
	 */
	public ReportGraphNameObjectCache getReportGraphNameObjCache() {
		return reportGraphNameObjCache;
	}

	public Map<Integer,Map<String, DistGraphNamesContainer>> getHmDistGraphNames(){
		return hmDistGraphNames;
	}

	/**
	 * Replaces the map reference, and the type of map passed in decides whether concurrent updates
	 * are supported from then on.
	 */
	public void setHmDistGraphNames(Map<Integer,Map<String, DistGraphNamesContainer>> hmDistGraphNames){
		this.hmDistGraphNames = hmDistGraphNames;
	}

	public MsSqlCacheDAO getMsSqlDataCacheDAO() {
		return msSqlDataCacheDAO;
	}

	public void setMsSqlDataCacheDAO(MsSqlCacheDAO msSqlDataCacheDAO) {
		this.msSqlDataCacheDAO = msSqlDataCacheDAO;
	}

	/**
	 * The list is created only on the first call, and later calls hand that same list to the new
	 * cache, so cached entries carry over. A null argument throws at the list hand-over before the
	 * field is changed.
	 */
	public void setReportGraphNameObjCache(
			ReportGraphNameObjectCache reportGraphNameObjCache) {
		if(reportGraphNameObjList==null)
			reportGraphNameObjList=new ArrayList<ReportGraphNameObjectCache.ReportGraphNameObject>();
		reportGraphNameObjCache.setReportGraphNameObjCacheList(reportGraphNameObjList);
		this.reportGraphNameObjCache = reportGraphNameObjCache;
	}
	
	public HashMap<String,String> getUsaStateMap() {
		return usaStateMap;
	}

	public void setUsaStateMap(HashMap<String,String> usaStateMap) {
		this.usaStateMap = usaStateMap;
	}
	
	public HashMap<String,ArrayList<pac1.Bean.multiConditionAlert.ActiveAlertDataDTO>> getMulAlertHashMap() {
		return mulAlertHashMap;
	}

	public void setMulAlertHashMap(HashMap<String, ArrayList<pac1.Bean.multiConditionAlert.ActiveAlertDataDTO>> mulAlertHashMap) {
		this.mulAlertHashMap = mulAlertHashMap;
	}
	
	public int getGeoMapTestRun() {
		return geoMapTestRun;
	}

	public void setGeoMapTestRun(int geoMapTestRun) {
		this.geoMapTestRun = geoMapTestRun;
	}

	public Map<String, String> getRestAPIThreadInfoMap() {
		return restAPIThreadInfoMap;
	}

	/**
	 * Replaces the map reference, so later readers see only the map passed in and none of the
	 * earlier entries.
	 */
	public void setRestAPIThreadInfoMap(Map<String, String> restAPIThreadInfoMap) {
		this.restAPIThreadInfoMap = restAPIThreadInfoMap;
	}

	/**
	 * The array goes through Arrays.toString so its elements are printed rather than the array's
	 * identity. hmDistGraphNames and restAPIThreadInfoMap are left out. reportGraphNameObjCache
	 * prints in Object's default form because its class declares no toString.
	 */
	@Override
	public String toString() {
		return "WebdashboardDataDAO [nvsmGeoMapLocationMap=" + nvsmGeoMapLocationMap + ", generatorNameLocationMap="
				+ generatorNameLocationMap + ", hmDDRGroupMenu=" + hmDDRGroupMenu + ", cityWiseLocationMap="
				+ cityWiseLocationMap + ", stateWiseLocationMap=" + stateWiseLocationMap + ", dbMetaDataInfoDAO="
				+ Arrays.toString(dbMetaDataInfoDAO) + ", geoMapLoactionJson=" + geoMapLoactionJson + ", alertHashMap="
				+ alertHashMap + ", mulAlertHashMap=" + mulAlertHashMap + ", arrRankAndScoreConfig="
				+ arrRankAndScoreConfig + ", hmDbMetaDataInfoDAO=" + hmDbMetaDataInfoDAO + ", reportGraphNameObjCache="
				+ reportGraphNameObjCache + ", reportGraphNameObjList=" + reportGraphNameObjList + ", usaStateMap="
				+ usaStateMap + ", hmEventViewer=" + hmEventViewer + ", msSqlDataCacheDAO=" + msSqlDataCacheDAO
				+ ", geoMapTestRun=" + geoMapTestRun + "]";
	}
}
