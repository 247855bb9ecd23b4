/*
 * Holds the per-connection state of a web dashboard client on top of DashboardClient: the loaded
 * favorite, configuration, compare flags, caches, test run numbers and times, and the graph name
 * sets. Most members are plain accessors with no checks. The discontinued and merged graph names
 * share one DistGraphNamesContainer per client. Setting either one registers that container in a
 * shared two-level map held by the web dashboard DAO, keyed by test run and then by the favorite's
 * graph time, and reading either one refreshes the container's last access time. A favorite must
 * be set before any graph names are set, because its graph time is the inner key.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.DashboardClient;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.DistGraphNamesContainer;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.MultiDCBasicInfo;
import com.dorrerio.webdashboard.favorite.core.MultiDerivedBasicInfo;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransactionDataCache;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Each instance is bound to the one connection key given to its constructor, and the accessors
 * hand back the stored objects themselves, so every caller shares them.
 */
public class WebDashboardClient extends DashboardClient {

    /* Class name for Logs */
    private static final String className = "WebDashboardClient";
    
    /* Client Specific Objects for WebDashboard*/
    private FavoriteJsonDTO favoriteJsonDTO = null;
    private WDConfigurationDTO wDConfigurationDTO = null;
    /**
     * The two compare flags are independent of each other and stay false until set.
     */
    private boolean isCompareEnable = false;
    private boolean isTrendCompareEnable = false;
    private ColorManager colorManager = null;
    private GeoMapGraphDTO geoMapGraphDTO = null;
    private TransactionDataCache transDataCache = null;
    private FavParameterizationHandler favParamHandler = null;
    /**
     * Null until a stack is set, so readers must check for null before using it.
     */
    private Stack<FavoriteJsonDTO> clonedJsonFavDTO = null;
    /**
     * Package-private, unlike the other fields, so code in this package can reach it without the
     * accessors.
     */
    WebTreeStructure treeDataStructure = null;
    /**
     * This field and lastPartitionName start as empty strings, not null.
     */
    private String lastGDFVersion = "";
    private String lastPartitionName = "";
    /**
     * Used until a request sets other values: a graph time of "Last_10_Minutes" and a request
     * source of "NA".
     */
    private String graphTimeByExtLink = "Last_10_Minutes";
    private String requestFromExtLink = "NA";
    private int groupLevel = 0;
    private boolean isAngularOneCall = false;
    private MultiDCBasicInfo dcBasicInfo = null;
    private MultiDerivedBasicInfo derivedBasicInfo = null;
    private DistGraphNamesContainer distGraphNames = null; // Holds the discontinued and merged graph names of this client.
    /**
     * Both test run numbers hold -1 until set, and the start and end times below hold 0.
     */
    private int primaryTestRun = -1;
    private int nsTestRun = -1;
    private long nsTestST = 0;
    private long nsTestET = 0;
    private String masterDCType = null;
    private long dyWDLastUpdatedTime;
                                     
    /**
     * The key goes to DashboardClient and is read back through getClient_connection_key in the
     * graph name log lines.
     */
    public WebDashboardClient(String connection_key) {
        super(connection_key);
    }
    
    public boolean isTrendCompareEnable() {
        return isTrendCompareEnable;
    }
    
    public void setTrendCompareEnable(boolean isTrendCompareEnable) {
        this.isTrendCompareEnable = isTrendCompareEnable;
    }

    public long getDyWDLastUpdatedTime() {
        return dyWDLastUpdatedTime;
    }

    public void setDyWDLastUpdatedTime(long dyWDLastUpdatedTime) {
        this.dyWDLastUpdatedTime = dyWDLastUpdatedTime;
    }

    public FavoriteJsonDTO getFavoriteJsonDTO() {
        return favoriteJsonDTO;
    }

    public void setFavoriteJsonDTO(FavoriteJsonDTO favoriteJsonDTO) {
        this.favoriteJsonDTO = favoriteJsonDTO;
    }

    public WDConfigurationDTO getwDConfigurationDTO() {
        return wDConfigurationDTO;
    }

    public void setwDConfigurationDTO(WDConfigurationDTO wDConfigurationDTO) {
        this.wDConfigurationDTO = wDConfigurationDTO;
    }

    public boolean isCompareEnable() {
        return isCompareEnable;
    }

    public void setCompareEnable(boolean isCompareEnable) {
        this.isCompareEnable = isCompareEnable;
    }

    public ColorManager getColorManager() {
        return colorManager;
    }

    public void setColorManager(ColorManager colorManager) {
        this.colorManager = colorManager;
    }

    public GeoMapGraphDTO getGeoMapGraphDTO() {
        return geoMapGraphDTO;
    }

    public void setGeoMapGraphDTO(GeoMapGraphDTO geoMapGraphDTO) {
        this.geoMapGraphDTO = geoMapGraphDTO;
    }

    public TransactionDataCache getTransDataCache() {
        return transDataCache;
    }

    public void setTransDataCache(TransactionDataCache transDataCache) {
        this.transDataCache = transDataCache;
    }

    public FavParameterizationHandler getFavParamHandler() {
        return favParamHandler;
    }

    public void setFavParamHandler(FavParameterizationHandler favParamHandler) {
        this.favParamHandler = favParamHandler;
    }

    public Stack<FavoriteJsonDTO> getClonedJsonFavDTO() {
        return clonedJsonFavDTO;
    }

    public void setClonedJsonFavDTO(Stack<FavoriteJsonDTO> clonedJsonFavDTO) {
        this.clonedJsonFavDTO = clonedJsonFavDTO;
    }

    public WebTreeStructure getTreeDataStructure() {
        return treeDataStructure;
    }

    public void setTreeDataStructure(WebTreeStructure treeDataStructure) {
        this.treeDataStructure = treeDataStructure;
    }

    public String getLastGDFVersion() {
        return lastGDFVersion;
    }

    public void setLastGDFVersion(String lastGDFVersion) {
        this.lastGDFVersion = lastGDFVersion;
    }

    public String getLastPartitionName() {
        return lastPartitionName;
    }

    public void setLastPartitionName(String lastPartitionName) {
        this.lastPartitionName = lastPartitionName;
    }

    /**
     * Returns null while no container exists, which is before any graph names are set and after
     * either setter has received null.
     */
    public GraphNames getDiscontinueGraphNameObj() {
        
        if (distGraphNames != null) {
               
            distGraphNames.setLastAccessTime(System.currentTimeMillis()); // Setting lastAcess time on current time
            return distGraphNames.getDiscontinueGraphNameObj();
        } else {
            return null;
        }
    }
    
    /**
     * Stores the discontinued names in this client's container and registers the container in the
     * shared map, in the same way setMergedGraphNameObj does for merged names.
     */
    public void setDiscontinueGraphNameObj(GraphNames discontinueGraphNameObj) {
        
        try {
        
            // One container holds both name sets, so null here also discards the merged names, and
            // the entry already in the shared map is left in place.
            if (discontinueGraphNameObj == null) {
                
                distGraphNames = null; // No graph names given, so the client's container is cleared.
                return;
            }
            
            // The outer map goes from test run to an inner map, and the inner map goes from graph
            // time to a container. Values are read through raw casts, so each outer value must be
            // a Map.
            Map hmDistGraphNames = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmDistGraphNames();
            Map graphNamesContainerObj = (Map) hmDistGraphNames.get(discontinueGraphNameObj.getTestRun());
            if (graphNamesContainerObj == null) {
                // If another inner map was stored for this test run after the get above,
                // putIfAbsent returns it and that map is used, so the container always lands in
                // the map the shared map holds.
                Map newContainerObj = new ConcurrentHashMap<>();
                Object existingContainerObj = hmDistGraphNames.putIfAbsent(discontinueGraphNameObj.getTestRun(), newContainerObj);
                graphNamesContainerObj = (existingContainerObj != null) ? (Map) existingContainerObj : newContainerObj;
            }
            
            if(distGraphNames == null) // First graph names set for this client, so the container is created.
                distGraphNames = new DistGraphNamesContainer();
            
            // An existing container is reused, so any merged names it already holds stay next to
            // the new discontinued names.
            distGraphNames.setDiscontinueGraphNameObj(discontinueGraphNameObj);
            // A test run R and graph time T place the container at hmDistGraphNames[R][T], and a
            // later put by any client with the same R and T replaces it. favoriteJsonDTO must be
            // set first; if it is null, the exception is caught below after the container already
            // holds the new names.
            graphNamesContainerObj.put(favoriteJsonDTO.getGraphTime(), distGraphNames);
            // Logs only when merged names are present, and both the check and the log call refresh
            // the last access time.
            if (getMergedGraphNameObj() != null) {
                
               Log.debugLogAlways(className, "setDiscontinueGraphNameObj", "", "", "Updating discontinued graphNames object for TestRun = " + getMergedGraphNameObj().getTestRun() 
               +", graphTime = " + favoriteJsonDTO.getGraphTime() + ", client Key = " + getClient_connection_key());  
            }
            
            
        } catch (Exception ex) {
            
            // Failures are logged and swallowed, so callers get no signal, and any steps finished
            // before the failure stay in effect.
            Log.stackTraceLog(className, "setDiscontinueGraphNameObj", "", "", "Exception - ", ex);
        }
    }
    
    /**
     * Reads the same container as getDiscontinueGraphNameObj, returns null when none exists, and
     * refreshes the last access time on each read.
     */
    public GraphNames getMergedGraphNameObj() {
    
        
        if (distGraphNames != null) {
            
            distGraphNames.setLastAccessTime(System.currentTimeMillis()); // Setting lastAcess time on current time
            return distGraphNames.getMergedGraphNameObj();
        } else {
            return null;
        }
    }
    
    /* Stores the merged graph names in this client's container and registers the container
     * in the shared map of the test run against the current graph time. */
    public void setMergedGraphNameObj(GraphNames mergedGraphNameObj) {
    
        try {
            
            // A null argument drops the whole container, which discards the discontinued names as
            // well, while the shared map keeps its entry.
            if (mergedGraphNameObj == null) {
                
                distGraphNames = null; // No graph names given, so the client's container is cleared.
                return;
            }
            
            // Looks up or creates the test run's inner map in the same way as
            // setDiscontinueGraphNameObj, including the putIfAbsent step.
            Map hmDistGraphNames = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmDistGraphNames();
            Map graphNamesContainerObj = (Map) hmDistGraphNames.get(mergedGraphNameObj.getTestRun());
            if (graphNamesContainerObj == null) {
                Map newContainerObj = new ConcurrentHashMap<>();
                Object existingContainerObj = hmDistGraphNames.putIfAbsent(mergedGraphNameObj.getTestRun(), newContainerObj);
                graphNamesContainerObj = (existingContainerObj != null) ? (Map) existingContainerObj : newContainerObj;
            }
            
            if(distGraphNames == null) // First graph names set for this client, so the container is created.
                distGraphNames = new DistGraphNamesContainer();
            
            // The existing container is reused, so discontinued names already stored in it are
            // kept.
            distGraphNames.setMergedGraphNameObj(mergedGraphNameObj);
            // Depends on favoriteJsonDTO being set, because its graph time is the inner key, as in
            // setDiscontinueGraphNameObj.
            graphNamesContainerObj.put(favoriteJsonDTO.getGraphTime(), distGraphNames);
            // Logs every time, unlike the discontinued setter; the getter cannot return null here
            // because the container was just filled, and calling it refreshes the last access
            // time.
            Log.debugLogAlways(className, "setMergedGraphNameObj", "", "", "Updating merge graphNames object for TestRun = " + getMergedGraphNameObj().getTestRun() 
            +", graphTime = " + favoriteJsonDTO.getGraphTime() + ", client Key = " + getClient_connection_key());
            
        } catch (Exception ex) {
            
            // The exception is logged and not rethrown, so the container may hold the new names
            // even when registration failed.
            Log.stackTraceLog(className, "setMergedGraphNameObj", "", "", "Exception - ", ex);
        }
        
    }

    public String getGraphTimeByExtLink() {
        return graphTimeByExtLink;
    }

    public void setGraphTimeByExtLink(String graphTimeByExtLink) {
        this.graphTimeByExtLink = graphTimeByExtLink;
    }

    public String getRequestFromExtLink() {
        return requestFromExtLink;
    }

    public void setRequestFromExtLink(String requestFromExtLink) {
        this.requestFromExtLink = requestFromExtLink;
    }
    
    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public boolean isAngularOneCall() {
        return isAngularOneCall;
    }

    public void setAngularOneCall(boolean isAngularOneCall) {
        this.isAngularOneCall = isAngularOneCall;
    }

    public MultiDerivedBasicInfo getDerivedBasicInfo() {
        return derivedBasicInfo;
    }

    public void setDerivedBasicInfo(MultiDerivedBasicInfo derivedBasicInfo) {
        this.derivedBasicInfo = derivedBasicInfo;
    }

    public MultiDCBasicInfo getDcBasicInfo() {
        return dcBasicInfo;
    }

    public void setDcBasicInfo(MultiDCBasicInfo dcBasicInfo) {
        this.dcBasicInfo = dcBasicInfo;
    }

    public int getPrimaryTestRun() {
        return primaryTestRun;
    }

    public void setPrimaryTestRun(int primaryTestRun) {
        this.primaryTestRun = primaryTestRun;
    }

    public int getNsTestRun() {
        return nsTestRun;
    }

    public void setNsTestRun(int nsTestRun) {
        this.nsTestRun = nsTestRun;
    }

    public long getNsTestST() {
        return nsTestST;
    }

    public void setNsTestST(long nsTestST) {
        this.nsTestST = nsTestST;
    }

    public long getNsTestET() {
        return nsTestET;
    }

    public void setNsTestET(long nsTestET) {
        this.nsTestET = nsTestET;
    }

    public String getMasterDCType() {
        return masterDCType;
    }

    /**
     * Stored as given with no check, so null is accepted.
     */
    public void setMasterDCType(String masterDCType) {
        this.masterDCType = masterDCType;
    }
}
